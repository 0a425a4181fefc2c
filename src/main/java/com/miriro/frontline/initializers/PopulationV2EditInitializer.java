package com.miriro.frontline.initializers;

import com.miriro.frontline.BasicBean;
import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.PopulationBean;
import com.miriro.frontline.PopulationEntryBean;
import com.miriro.frontline.Utils;

import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * PopulationV2EditInitializer - Used for determining whether
 * the "editType" version of the page should be shown.
 */
public class PopulationV2EditInitializer extends GenericInitializer {
	private static final Log logger = LogFactory.getLog(PopulationV2EditInitializer.class);

	/**
	 * We will determine if we can/should show the "editType" version of the JSP page.
	 * 
	 * This is the case when the population exists, has no PopulationEntry records
	 *   that were not added, and has neither PopSelID nor PopSe2ID set.
	 */
	public void preShow(HttpServletRequest request, BasicBean bean) {
		PopulationBean popBean = (PopulationBean) bean;
		String popID = null;
		
		// A population without an ID is never the edit type. The attribute is still set to false
		// below.
		try { popID = popBean.getID(); }
		catch(FieldNotInitializedException fnie) { popID = null; }

		String popselID = null;
		String popse2ID = null;
		
		try { popselID = popBean.getPopSelID(); }
		catch(FieldNotInitializedException fnie) { }
		
		try { popse2ID = popBean.getPopSe2ID(); }
		catch(FieldNotInitializedException fnie) { }

		boolean isEditType = false;
		
		if(popID != null) {
			// Retrieve the old PopulationEntry records (PpeAdded = 0)
			//   with a frugal listSummary.
			String[] keys = { "PpeID", "PpePopID" };
			String[][] query = { { "PpePopID = "+Utils.formatToSQL(this.getContext(),popID), "PpeAdded = 0" } };

			Vector oldPpe;
			// If the listing fails, it is treated as having no old entries, so the decision rests
			// only on PopSelID and PopSe2ID.
			try { oldPpe = PopulationEntryBean.listSummary(this.getContext(), keys, query); }
			catch(Exception e) {
				oldPpe = new Vector();
			}
			
			if(oldPpe.isEmpty() && popselID == null && popse2ID == null) {
				isEditType = true;
			}
			else {
				isEditType = false;
				logger.debug("Soit oldPpe != null soit popselID != null soit popse2ID != null");
			}
		}
		
		// This is set on every call, true or false, so the page can always read it.
		request.setAttribute("isEditType", new Boolean(isEditType));
	}

} // end PopulationV2EditInitializer
