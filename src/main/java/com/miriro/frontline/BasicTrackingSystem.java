/*
 * Supplies audit column values for SQL inserts and updates, keyed by a table radical followed by
 * fixed suffixes.
 */
package com.miriro.frontline;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class BasicTrackingSystem implements Traceability {
  
  public Map<String, Object> getSQLCreationInformation(final String radical, final String actID) {
    
    Map<String, Object> result = new HashMap<String, Object>();
    // On creation, the creator and the modifier are the same actor, and both dates share one
    // timestamp. Radical OPF gives the keys OPFCreID, OPFModID, OPFCrDt and OPFUpd.
    result.put(radical + "CreID", actID);
    result.put(radical + "ModID", actID);
    Date now = new Date();
    result.put(radical + "CrDt", now);
    result.put(radical + "Upd", now);
    
    return result;
  }
  
  public Map<String, Object> getSQLUpdateInformation(final String radical, final String actID) {
    Map<String, Object> result = new HashMap<String, Object>();
    // An update map holds only the modifier and the update date, with no creation keys.
    result.put(radical + "ModID", actID);
    Date now = new Date();
    result.put(radical + "Upd", now);
    return result;
  }
}
