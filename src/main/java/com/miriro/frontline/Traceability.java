/*
 * Declares two lookups, each turning a user ID and full name into named values for SQL creation or
 * update.
 */
package com.miriro.frontline;

import java.util.Map;

public interface Traceability {
  public Map<String, Object> getSQLCreationInformation(String userID, String fullUserName) ;
  public Map<String, Object> getSQLUpdateInformation(String userID, String fullUserName) ;
}
