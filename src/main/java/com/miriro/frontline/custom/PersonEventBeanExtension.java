/*
 * Delegate hooks for PersonEventBean. The display string starts with a localized label for message
 * F2006 (default "Cible"). When the event and person load, it adds " : person (event)" using their
 * own toString; load failures are logged and leave just the label. At creation the partition is
 * copied from the event's EvtPartitionID.
 */
package com.miriro.frontline.custom;

import com.miriro.frontline.AccessDeniedException;
import com.miriro.frontline.EventBean;
import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.PersonBean;
import com.miriro.frontline.PersonEventBean;
import com.miriro.frontline.Utils;

import java.util.Vector;

import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This class is a custom class to be used as a delegate for many
 * methods of the PersonEventBean class
 */
public class PersonEventBeanExtension {

    /**
     * Logger
     */
	private static final Log logger = LogFactory.getLog(PersonEventBeanExtension.class);

    public static String toString(FlContext pContext, Object pObj) {
        PersonEventBean perevent = (PersonEventBean) pObj ;
        HttpSession session = perevent.getSession();
        StringBuilder result = new StringBuilder();
        result.append(Utils.getMessage(session, "F2006", false, true, "Cible" )); //Target
        String id = null;
        try {
            id = perevent.getPvtEventID();
            // Event and person are loaded from their IDs with this context. A missing ID, a load
            // failure or an access denial stops before anything after the label is appended.
            EventBean event = new EventBean(perevent.getPvtEventID(), pContext);
            PersonBean person = new PersonBean(perevent.getPvtPersonID(), pContext);
            result.append(" : ").append(person.toString()).append(" (").append(event.toString()).append(")");
        } catch (FieldNotInitializedException f) {
            // A missing field is logged at debug level, while load and access errors go to the
            // error log with the event ID.
            logger.debug("Error occuring during getting Event of PersonEvent :"+ perevent);
        } catch (FrontlineException fe) {
            logger.error("Error occuring during getting Event :" + id, fe);
        } catch (AccessDeniedException e) {
            logger.error("Error occuring during getting Event :" + id, e);
        }
  
        return result.toString();
    }
    
    
    /**
     * Copies the event's partition. A missing event ID or a failed lookup leaves the partition
     * unset.
     */
    public static void setPartitionForCreation(PersonEventBean bean) {
        Vector partitionIDs;
        try {
        	
                partitionIDs = (Vector)EventBean.lookup(
                    bean.getSession(), "EvtPartitionID", bean.getPvtEventID());
                bean.setProperty(bean.getPartitionField(), partitionIDs);
                return;
            
        }
        
        catch (FieldNotInitializedException fnie) { }
        catch ( FrontlineException fe) {} 
    }
    
}
