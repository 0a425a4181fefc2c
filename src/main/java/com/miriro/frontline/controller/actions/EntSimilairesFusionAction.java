/*
 * Merges groups of similar enterprises submitted from a form. "numGroupings" gives the number of
 * groups, and "groupingSize<n>" gives the number of entries in group n. Each entry has an
 * enterprise id in "involve<n>_<k>" and may set the group's master in "master<n>_<k>". For each
 * group that has a master, every other id is merged into the master through
 * MergerEnterpriseHelper. Failures are logged and skipped, and the action always returns
 * "success".
 */
package com.miriro.frontline.controller.actions;

import com.miriro.frontline.EnterpriseBean;
import com.miriro.frontline.Utils;
import com.miriro.frontline.helper.custom.MergerEnterpriseHelper;
import com.miriro.frontline.navigation.FlRequest;

import java.util.Map;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class EntSimilairesFusionAction extends Action {
	/** logger. */
    private static final Log logger = LogFactory.getLog(EntSimilairesFusionAction.class);
    
	public String execute(Map params,HttpServletRequest request,HttpServletResponse response) throws Exception {
		FlRequest flRequest=new FlRequest(request);
		flRequest.getContext();
		
		String numGroupings = flRequest.getParameter("numGroupings");
		// A missing or non-numeric count falls back to 0, and then no group is processed.
		int numG = 0;
		try {
			numG = Integer.parseInt(numGroupings);
		} catch (Exception e) {
			numG = 0;
		}
		
		Vector subEnts = new Vector();
		String masterID = null;
		for (int cnt = 0; cnt < numG; cnt ++) {
			String numEntGroup = flRequest.getParameter("groupingSize" + cnt);
			int subNum = 0;
			try {
				subNum = Integer.parseInt(numEntGroup);
			} catch (Exception e) {
				subNum = 0;
			}
			
			for (int subCnt = 0; subCnt < subNum; subCnt++) {
				String subID = flRequest.getParameter("involve" + cnt + "_" + subCnt);				
				String tmpMasterID = flRequest.getParameter("master" + cnt + "_" + subCnt);
				// The last non-empty master in a group wins; with master0_1=A and master0_3=B, B
				// becomes the master.
				if (!Utils.isNullEmptyString(tmpMasterID))
					masterID = tmpMasterID;
				if (!Utils.isNullEmptyString(subID))
					subEnts.add(subID);
			}
			
			if (masterID != null) {
				// The master is taken out of the list so it is not merged into itself;
				// Vector.remove drops only the first matching entry.
				subEnts.remove(masterID);
				
				try {
					EnterpriseBean principalBean = new EnterpriseBean(masterID, flRequest.getSession());
					MergerEnterpriseHelper principalMerger = new MergerEnterpriseHelper(principalBean);
					
					for (int mergeCnt = 0; mergeCnt < subEnts.size(); mergeCnt++) {
						// Each merge has its own try, so one failing enterprise does not stop the
						// rest of the group.
						try {
							EnterpriseBean toMerge = new EnterpriseBean((String) subEnts.elementAt(mergeCnt), flRequest.getSession());
							principalMerger.mergeWithSlave(toMerge);
						} catch (Exception e) {
							logger.error("[EntSimilairesFusionAction.execute()] - " + e.toString(), e);
						}
					}
				} catch (Exception e) {
					logger.error("[EntSimilairesFusionAction.execute()] - " + e.toString(), e);
				}
				
				// The reset stops a later group with no master from reusing this group's master.
				masterID = null;
			}
			
			// The list is cleared for every group, so the ids of a group with no master are
			// dropped without being merged.
			subEnts.clear();
		}
		
		return "success";
	}
	
	
	/*
  	 * @see com.miriro.frontline.controller.actions.Action#getDescription()
  	 */
	public ActionDescription getDescription()
	{
		return null;
	}
}
