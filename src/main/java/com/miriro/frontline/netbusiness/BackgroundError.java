/*
 * Holds the name and id of an object with an error type and detail, and renders them as a
 * one-level JSON object through getJson.
 */
package com.miriro.frontline.netbusiness;

import com.miriro.frontline.Utils;

class BackgroundError {

  String nameObject = null;
  String idObject = null;
  String typeError = null;
  String detailError = null;

  /**
   * The typeProblem and detailProblem arguments fill typeError and detailError, and any of the
   * four may be null.
   */
  public BackgroundError(String nameObject, String idObject, String typeProblem, String detailProblem) {
    this.nameObject = nameObject;
    this.idObject = idObject;
    this.typeError = typeProblem;
    this.detailError = detailProblem;
  }

  /**
   * Null fields become empty strings, and only detailError goes through Utils.encodeURIComponent;
   * for example, nameObject "Order" with everything else null gives
   * {"nameObject":"Order","idObject":"","typeError":"","detailError":""}.
   */
  public String getJson() {
    return "{\"nameObject\":\"" + ((this.nameObject == null) ? "" : this.nameObject) + "\",\"idObject\":\"" + ((this.idObject == null) ? "" : this.idObject) + "\",\"typeError\":\"" + ((this.typeError == null) ? "" : this.typeError) + "\",\"detailError\":\"" + ((this.detailError == null) ? "" : Utils.encodeURIComponent(this.detailError)) + "\"}";
  }

  /**
   * Each call returns a new instance built by the constructor.
   */
  public static BackgroundError getNewIstance(String nameObject, String idObject, String typeProblem, String detailProblem) {
    return new BackgroundError(nameObject, idObject, typeProblem, detailProblem);
  }

  public String getNameObject() {
    return nameObject;
  }

  public void setNameObject(String nameObject) {
    this.nameObject = nameObject;
  }

  public String getIdObject() {
    return idObject;
  }

  public void setIdObject(String idObject) {
    this.idObject = idObject;
  }

  public String getTypeError() {
    return typeError;
  }

  public void setTypeError(String typeError) {
    this.typeError = typeError;
  }

  public String getDetailError() {
    return detailError;
  }

  public void setDetailError(String detailError) {
    this.detailError = detailError;
  }
}
