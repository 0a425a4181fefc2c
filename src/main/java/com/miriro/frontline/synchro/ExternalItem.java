/*
 * Contract for one appointment, contact or task held in an external system, as the synchronizer
 * sees it. It covers the item's external and MiriRo identifiers, its last modification date and
 * link, field reads, typed field writes, delete and save, and where its output and error text go.
 */
package com.miriro.frontline.synchro;

import com.miriro.frontline.FrontlineException;

import java.io.PrintWriter;
import java.util.Date;

public interface ExternalItem {

  public void setMiriRoID(String miriroID);

  public String getID();

  public Date getLstModificationDate();

  public void setLstModificationDate(Date lstDate);

  public String getHref();

  public Object getFieldValue(Object field) throws FrontlineException;

  public Object getValue(ConfigFieldPart part) throws FrontlineException;

  public String getValue(ConfigField field) throws FrontlineException;

  /**
   * The compiler picks an overload from the value's static type, so a bare null value matches
   * several of them and needs a cast.
   */
  public void setFieldValue(Object field, String value) throws FrontlineException;

  public void setFieldValue(Object field, Double value) throws FrontlineException;

  public void setFieldValue(Object field, Integer value) throws FrontlineException;

  public void setFieldValue(Object field, Long value) throws FrontlineException;

  public void setFieldValue(Object field, Date value) throws FrontlineException;

  public void setValue(ConfigField configField, String value) throws FrontlineException;

  public void delete() throws FrontlineException;

  public void save() throws FrontlineException;

  public void writeToOut(String toWrite);

  public void writeToErr(String toWrite);

  public PrintWriter getOutWriter();

  public PrintWriter getErrWriter();

}
