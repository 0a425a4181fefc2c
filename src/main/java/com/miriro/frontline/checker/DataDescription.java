/*
 * Carries the name, value, free-text description and type of one checked datum, so a check result
 * can be reported in readable form. build() fills these fields by asking a Description strategy
 * about the datum. When the datum is null it uses only a fallback title.
 */
package com.miriro.frontline.checker;

import com.miriro.frontline.checker.description.Description;

public class DataDescription {
  // ---------------------------------------------------------------------------------------------
  // Data Description
  private String name;
  private String value;
  private String description;
  
  // ---------------------------------------------------------------------------------------------
  // TYPAGE
  private DataType type;

  // ---------------------------------------------------------------------------------------------
  // Construction
  // ---------------------------------------------------------------------------------------------
 
  public static <T> DataDescription build(Description<T> dataDescription, T data, String defaultTitle, DataType type) {
    // With null data the Description is never called, so no getter runs on a null bean; name
    // becomes defaultTitle and value and description stay null.
    if (data == null) {
      return new DataDescription(defaultTitle, type);
    }
    else {
      String name = dataDescription.getName(data);
      String value = dataDescription.getValue(data);
      String description = dataDescription.getDescription(data);
      return new DataDescription(name, value, description, type);
    }
  }
  
  /**
   * Leaves value and description null; getValue() and getDescription() then return null.
   */
  public DataDescription(String name, DataType type) {
    this.name = name;
    this.type = type;
  }  
  public DataDescription(String name, String value, String description, DataType type) {
    this.name = name;
    this.value = value;
    this.description = description;
    this.type = type;
  }

  // ---------------------------------------------------------------------------------------------
  // GETTERS / SETTERS
  // ---------------------------------------------------------------------------------------------
  public String getName() {
    return name;
  }

  public String getValue() {
    return value;
  }

  public String getDescription() {
    return description;
  }
  
  public DataType getType() {
    return type;
  }
}
