/*
 * After a stage is saved, postSave makes sure the stage's campaign lists it. It loads the campaign
 * named by the stage's campaign ID, adds the stage ID to the campaign's stage list when it is
 * missing, and saves the campaign. While this runs, the session attribute "effectiveActorID" holds
 * the result of validating the "System" actor. toString shows the stage title.
 */
package com.miriro.frontline.custom;

import com.miriro.frontline.AccessDeniedException;
import com.miriro.frontline.CampaignBean;
import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.StageBean;
import com.miriro.frontline.Utils;

import java.util.Vector;

import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class StageBeanExtension {
	
	private static final Log logger = LogFactory.getLog(StageBeanExtension.class);
	
	
	public static void postSave(FlContext context,Object bean) throws FrontlineException {

		StageBean stg = (StageBean) bean;

		HttpSession session = stg.getSession();
		if(session != null){
			// Set before the campaign is read or saved. The finally block removes it even on the
			// early return or when an exception occurs.
			session.setAttribute("effectiveActorID", Utils.validateActor(context, "System", null));
		}

		try {
			String cpgID = stg.getStgCpgID();

			CampaignBean campaign = null;			
			
			try {
				campaign = new CampaignBean(cpgID, context);
			} catch (AccessDeniedException e1) {
				//user doesn't have permission to read campaign, do nothing
			}
			
			// Reached when reading the campaign was denied; the stage is then not added to it.
			if (campaign == null) {
				return;
			}
			
			// A campaign whose stage list is unset starts from this empty Vector, so its first
			// stage gives a list of one element.
			Vector stages = new Vector();
			
			try {
				stages = campaign.getCpgStgID();	
			} catch (FieldNotInitializedException e) {
				// nothing
			}			
			
			// The contains check keeps the list free of duplicates, so saving an already linked
			// stage does not save the campaign again.
			if(!stages.contains(stg.getID())){
				stages.addElement(stg.getID());
				campaign.setCpgStgID(stages);
				
				try {
					// Failures saving the campaign are swallowed and do not affect the stage save.
					campaign.save();
				} catch (AccessDeniedException e) {
					//user doesn't have permission to update campaign, do nothing
				} catch (FrontlineException e) {
				}
			}

		}catch (FieldNotInitializedException e) {
			// nothing
		} finally {
		
		if(session != null){
			session.removeAttribute("effectiveActorID");
		}
		}
	}
	
	public static void preDelete(FlContext context,Object bean) throws FrontlineException { 
	    
	}
	
	public static String toString(FlContext context,Object bean){
		StageBean stg = (StageBean) bean;		
		try{
			return stg.getStgTitle();		
		}catch(FieldNotInitializedException fnie){
			return "";
		}
			
	}
	
}
