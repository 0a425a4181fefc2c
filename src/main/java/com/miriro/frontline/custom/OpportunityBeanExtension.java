/*
 * Delegate hooks for OpportunityBean, each taking the bean as an Object and casting it. Before
 * save, the opportunity's parent owners are refreshed from the direct owners of its linked
 * enterprise. After save or delete, a "statusManagement" publication for that enterprise is made.
 * The display string is the title. At creation the partition comes from the enterprise, or from
 * the person when no enterprise ID is set. A missing enterprise ID or an access denial makes
 * preSave skip the owner copy rather than fail.
 */
package com.miriro.frontline.custom;

import com.miriro.frontline.AccessDeniedException;
import com.miriro.frontline.EnterpriseBean;
import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.OpportunityBean;
import com.miriro.frontline.PersonBean;

import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This class is a custom class to be used as a delegate for many
 * methods of the OpportunityBean class
 */
public class OpportunityBeanExtension {

    /**
     * Logger
     */
	private static final Log logger = LogFactory.getLog(OpportunityBeanExtension.class);

	public static void preSave(FlContext context, Object obj) throws FrontlineException {
        OpportunityBean opp = (OpportunityBean)obj;
        try {
        	// getOppEntID throws FieldNotInitializedException when the opportunity has no
        	// enterprise, which skips the whole owner copy.
        	String entID = opp.getOppEntID();      
        	try{    
        		EnterpriseBean ent = new EnterpriseBean(entID,context);
        		String [] owners = ent.getDirectOwners(entID);
        		Vector<String> parentOwners = new Vector<String>();
        		if (owners != null) {
        			for (int i = 0; i < owners.length; i++) {
        				// Keeps each owner once and skips null and blank entries. The untrimmed
        				// value is stored and compared, so {"u1", " ", "u1", null} yields ["u1"].
        				if (owners[i] != null && !"".equals(owners[i].trim()) && !parentOwners.contains(owners[i])) {
        					parentOwners.addElement(owners[i]);        					
        				}
        			}
        		}
        		// With no usable owners, the previous parent owners stay as they were instead of
        		// being cleared.
        		if (parentOwners.size() > 0) {
                    opp.setOppParentOwners(parentOwners);
                }        		
        	}
        	catch(AccessDeniedException ade) {};
        }
        catch(FieldNotInitializedException fnie) {};
	}
	
	public static String toString(FlContext context, Object obj) {
		OpportunityBean opp = (OpportunityBean) obj ;
        try {
            return opp.getOppTitle();
        } catch (FieldNotInitializedException f) {
            return "" ;
        }
	}
	
	public static void postSave(FlContext context, Object obj) throws FrontlineException{
        OpportunityBean opp = (OpportunityBean)obj;
        try {
        	String entID = opp.getOppEntID();
        	// Publication failures other than a missing enterprise ID are only logged, so they do
        	// not propagate out of postSave.
        	opp.publish("statusManagement", "Enterprise", entID, null);
        }
        catch(FieldNotInitializedException fnie) {}
        catch (Exception ex) {
            logger.error("[Exception when publishing task] " + ex.getClass().getName() + " : " + ex.getMessage());
            logger.error("STACK TRACE",ex);
        }
    }
	
	/**
	 * Sets the partition field of a new opportunity from the enterprise's EntPartitionID. Only
	 * when the enterprise ID is unset does it fall back on the person's PerPartitionID.
	 */
	public static void setPartitionForCreation(OpportunityBean bean) {
        Vector partitionIDs;
        try {
        	partitionIDs = (Vector)EnterpriseBean.lookup(
                bean.getSession(), "EntPartitionID", bean.getOppEntID());
            bean.setProperty(bean.getPartitionField(), partitionIDs);
            return;
        }
        catch (FieldNotInitializedException fnie) {}
        catch ( FrontlineException fe) {
            // A failed enterprise lookup ends here without trying the person, leaving the
            // partition unset.
            return;
        }
        // No enterprise: fall back on the partition of the person
        try {
        	partitionIDs = (Vector)PersonBean.lookup(
                    bean.getSession(), "PerPartitionID", bean.getOppPerID());
                bean.setProperty(bean.getPartitionField(), partitionIDs);
                return;
            }
        catch (FieldNotInitializedException fnie) {}
        catch ( FrontlineException fe) {} 
    }	
	
	public static void postDelete(FlContext context, Object obj) throws FrontlineException{
        OpportunityBean opp = (OpportunityBean)obj;
        try {
        	String entID = opp.getOppEntID();
        	// Same publication and error handling as postSave.
        	opp.publish("statusManagement", "Enterprise", entID, null);
        }
        catch(FieldNotInitializedException fnie) {}
        catch (Exception ex) {
            logger.error("[Exception when publishing task] " + ex.getClass().getName() + " : " + ex.getMessage());
            logger.error("STACK TRACE",ex);
        }
	}
}
