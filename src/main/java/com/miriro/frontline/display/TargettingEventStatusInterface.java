/*
 * Supplies the event-status choices for a targeting criterion shown as a select list. Both
 * criterion-based methods build a Criteria2Helper from the criterion and ask it for the event id
 * tied to the Event table. They then ask an EventHelper for that event's statuses.
 * getSelectChoices returns the whole status map, and getValue returns the status for the
 * criterion's first stored choice. Errors are logged and turned into an empty map or null.
 */
package com.miriro.frontline.display;

import com.miriro.frontline.Criteria2Bean;
import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.EventBean;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.Selection2Bean;
import com.miriro.frontline.helper.BasicHelper;
import com.miriro.frontline.helper.custom.Criteria2Helper;
import com.miriro.frontline.helper.custom.EventHelper;
import com.miriro.frontline.navigation.FlRequest;

import java.util.HashMap;
import java.util.Vector;

import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class TargettingEventStatusInterface extends TargettingFieldInterface {
  protected static final Log logger = LogFactory.getLog(TargettingEventStatusInterface.class);
  
  
  public TargettingEventStatusInterface(HttpSession session, FlRequest request, String fieldName) {
    super(session, request, fieldName);
  }

  @Override
  public HashMap<String, String> getSelectChoices(Selection2Bean sel2, Criteria2Bean criteria2) {
     
    FlContext context = criteria2.getContext();
    DataDictionary dico = context.getDataDictionary();
    
    HashMap<String, String> evtStatus = new HashMap<String, String>();
    
    try {
         Criteria2Helper critHlpr = (Criteria2Helper)BasicHelper.factory(criteria2);
         // The table argument comes from the data dictionary for "sql" and "Event". A null id
         // skips the lookup and leaves the map empty.
         String eventID = critHlpr.getIdForFobCondition(dico.getTable("sql", "Event"));
    
         logger.debug("found event:"+eventID);
      
         if(eventID != null) {
           EventBean event = new EventBean(eventID, context);
           EventHelper evtHlpr = (EventHelper)BasicHelper.factory(event);
           evtStatus = evtHlpr.getEventStatus();
         }
      } catch (Exception e) {
        logger.error("[getSelectChoices] exception", e);
      }
      
      return evtStatus;
    
  }
  
  @Override
  public UIInputType getUIType() {
    return TargettingFieldInterface.UIInputType.SELECT;
  }

  /**
   * Returns the event status matching the first value stored in the criteria.
   */
  @Override
  public String getValue(Selection2Bean sel2, Criteria2Bean criteria2) {
    
    FlContext context = criteria2.getContext();
    DataDictionary dico = context.getDataDictionary();
    String evtStatus = null;
    
    try {
         Criteria2Helper critHlpr = (Criteria2Helper)BasicHelper.factory(criteria2);
         String eventID = critHlpr.getIdForFobCondition(dico.getTable("sql", "Event"));
    
         logger.debug("found event:"+eventID);
      
         if(eventID != null) {
           // Cr2Chx holds the stored choices, and only the first one is used.
           Vector vStoredValues = criteria2.getCr2Chx();
           
           if(vStoredValues != null) {
             String storedValue = (String)vStoredValues.firstElement();
             EventHelper evtHlpr = (EventHelper)BasicHelper.factory(new EventBean(eventID, context));
             
             // The stored choice must be an integer string. Text such as "abc" throws
             // NumberFormatException, and an empty vector throws from firstElement. Both are
             // logged and the method returns null.
             evtStatus = evtHlpr.getEventStatus(new Integer(storedValue).intValue());
           }
         }
      } catch (Exception e) {
        logger.error("[getValue] exception", e);
      }
      
      return evtStatus;
    
  }

  /**
   * Returns null for named lists. Only the criterion-based overload yields choices.
   */
  @Override
  public HashMap<String, String> getSelectChoices(String listName) {
    return null;
  }
  
  


}
