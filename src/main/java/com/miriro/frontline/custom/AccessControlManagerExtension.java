/*
 * Builds, for every actor row, the list of all its superiors reached through the ActManager,
 * ActAssistant and ActBackup links. The public method reads each actor row once and walks each
 * link with the private recursive overload. That overload queries one actor by ID and appends that
 * actor's own links to the same Vector. The shared Vector is both the result and the visited set,
 * so an actor already present is not walked again.
 */
package com.miriro.frontline.custom;

import com.miriro.frontline.AccessControlManager;
import com.miriro.frontline.ActorBean;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.Utils;

import java.util.Hashtable;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class AccessControlManagerExtension {
	private static final Log logger = LogFactory.getLog(AccessControlManagerExtension.class);
	
	private FlContext context = null;

	/**
	 * Returns a Hashtable from ActID to a Vector of superiors in depth-first order: the manager
	 * branch, then the assistant, then the backup. Example: A has manager B and assistant D, and B
	 * has manager C, so A maps to [B, C, D]. Any exception stops the loop, and the table built so
	 * far is returned.
	 */
	public static Hashtable populateHierarchy(FlContext context, AccessControlManager acm){
		// Populate Hierarchy (Actor --> Superiors)
		logger.info("Populate Hierarchy Custom start");
		Hashtable hierarchy = new Hashtable();
		Hashtable row = null;
		try {
			String[] f = new String[] {"ActID", "ActManager", "ActAssistant", "ActBackup"};
			Vector l = ActorBean.listSummary(context, f);
			if (l != null && l.size() > 0) {
				for (int i = 0; i < l.size() ; i++ ) {
					row = (Hashtable)l.get(i);
					Vector superiorsInRank = new Vector();
					String actID = (String)row.get("ActID");
					String manager = (String)row.get("ActManager");
					String assistant = (String)row.get("ActAssistant");
					String backup = (String)row.get("ActBackup");
					// The contains check also ends cycles, but the actor itself is not put in the
					// list first. So if A's manager is B and B's manager is A, A maps to [B, A].
					if (manager != null && ! superiorsInRank.contains(manager)) {
						superiorsInRank.addElement(manager);		
						populateHierarchy(context, manager, superiorsInRank);
					}
					if (assistant != null && ! superiorsInRank.contains(assistant)) {
						superiorsInRank.addElement(assistant);		
						populateHierarchy(context, assistant, superiorsInRank);
					}
					if (backup != null && ! superiorsInRank.contains(backup)) {
						superiorsInRank.addElement(backup);		
						populateHierarchy(context, backup, superiorsInRank);
					}
					hierarchy.put(actID, superiorsInRank);
				}
	
			}
		} catch (Exception e) {
			logger.error("Population Hierarchy Custom Error" , e);
		}
		
		return hierarchy;
	}
	
	/**
	 * Appends the superiors of actID to superiorsInRank in place. A failed query or an unknown ID
	 * is logged and ends only this branch, and the ID the caller already added stays in the list.
	 */
	private static void populateHierarchy(FlContext context, String actID, Vector superiorsInRank) throws FrontlineException {
		// get all superiors of actID and put them into hashtable using recursive call, avoid duplicates and loop
		String[] ActorFieldsList = new String[] {"ActID", "ActManager", "ActAssistant", "ActBackup"};
		String[][] m_where = new String[][] {
					new String[] {"ActID = " + Utils.formatToSQL(context, actID)
				   		 }
				};
		
		Vector actorData = null;
		
		try {
			actorData = ActorBean.listSummary(context, ActorFieldsList, m_where);
		} catch (Exception e) {
			logger.error("AccessControlManager.populateHierarchy error" , e);
		}
		
		if (actorData == null || actorData.size() == 0) { 
			logger.error("AccessControlManager.populateHierarchy error for actID :" + actID);
			return;
		}
		
		Hashtable row = (Hashtable)actorData.get(0);
		
		String manager = (String)row.get("ActManager");
		String assistant = (String)row.get("ActAssistant");
		String backup = (String)row.get("ActBackup");

		if (manager != null && ! superiorsInRank.contains(manager)) {
			superiorsInRank.addElement(manager);		
			populateHierarchy(context, manager, superiorsInRank);
		}

		if (assistant != null && ! superiorsInRank.contains(assistant)) {
			superiorsInRank.addElement(assistant);		
			populateHierarchy(context, assistant, superiorsInRank);
		}

		if (backup != null && ! superiorsInRank.contains(backup)) {
			superiorsInRank.add(backup);		
			populateHierarchy(context, backup, superiorsInRank);
		}
		
	}

}
