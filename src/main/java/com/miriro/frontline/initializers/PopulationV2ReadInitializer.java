/*
 * Prepares a population's read page: it makes sure the stored PopDisplay is filled, regenerates
 * the display through PopulationHelper, saves the bean when the helper reports changed entry
 * counts, and publishes isPopParent and the linked list's lstCode as request attributes.
 * fillPopDisplay writes a newly generated display straight to the Population table over its own
 * JDBC connection.
 */
package com.miriro.frontline.initializers;

import com.miriro.frontline.AccessDeniedException;
import com.miriro.frontline.BasicBean;
import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.ListBean;
import com.miriro.frontline.ListManager;
import com.miriro.frontline.PopulationBean;
import com.miriro.frontline.Utils;
import com.miriro.frontline.helper.custom.PopulationHelper;
import com.miriro.frontline.navigation.FlRequest;

import java.sql.Connection;
import java.sql.Statement;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * PopulationV2ReadInitializer - Updates the PopDisplay field of a Population bean.
 */
public class PopulationV2ReadInitializer extends GenericInitializer {
	private static final Log logger = LogFactory.getLog(PopulationV2ReadInitializer.class);
	HttpSession session;
	
	/**
	 * We will generate and place the "PopDisplay" into the bean.  This is
	 *   the display for a Population (V2).
	 * We also update the population entry counts if needed, and set the
	 *   "isPopParent" and "lstCode" request attributes.
	 */
	public void preShow(HttpServletRequest request, BasicBean bean) {
		PopulationBean popBean = (PopulationBean) bean;
		session = popBean.getSession();
		// Without a session the method returns before any request attribute is set.
		if (session == null) return;
		try
		{
			String popDisplay;
			try { popDisplay = popBean.getPopDisplay(); }
			catch(FieldNotInitializedException fnie) { popDisplay = null; }
			// An uninitialized field counts the same as an empty one, and both lead to a database
			// write of a newly generated display.
			if(popDisplay == null || "".equals(popDisplay))
			{
				fillPopDisplay(popBean);
			}
			
			PopulationHelper popHlpr = (PopulationHelper) PopulationHelper.factory(popBean);
			// The display is regenerated on every call, even right after fillPopDisplay, so the
			// bean always carries the helper's current text.
			String newPopDisplay = popHlpr.generatePopDisplay();
			popBean.setPopDisplay(newPopDisplay);
	
			// If we've changed the numeric fields, let's update the DB.
			if(popHlpr.updateCountField()) {
				try { popBean.save(); }
				catch(AccessDeniedException ade) {
					logger.error("Couldn't update population entry counts", ade);
				}
			}

			String popID = null;
			
			Boolean isParent = Boolean.FALSE;
			
			try { 
				popID = popBean.getID();
				// isParent stays FALSE when the bean has no ID, because the exception skips the
				// helper call.
				isParent = popHlpr.isPopParent(popID);
				}
			catch(FieldNotInitializedException fnie) { }

			request.setAttribute("isPopParent", isParent);
		}
		catch(FrontlineException fe) {
			logger.error("Couldn't recuperate or update population entry counts", fe);
		}
		
		
		new FlRequest(request);
		String lstID=null;
		ListBean listBean=null;

		try
		{
			// lstCode is set only when the bean has a list ID and the list manager resolves it;
			// otherwise the attribute is left absent.
			lstID = popBean.getPopLstID();
			ListManager listManager = this.getContext().getListManager();
			listBean = listManager.getListByID(lstID);
			request.setAttribute("lstCode",listBean.getLstCode());
			
		}
		catch(FieldNotInitializedException fnie) { }
		catch(FrontlineException fe) { 
			logger.error("An error occured while trying to retrieve list of ID "+lstID, fe);
		}
		
		
		
	} // end preShow

	/**
	 * Calculates the PopDisplay and updates the PopDisplay field in the Population
	 *   table.
	 */
	private void fillPopDisplay(PopulationBean popBean) {

		Statement stmt = null;
		Connection conn = null;

		try {
			PopulationHelper popHlpr = (PopulationHelper) PopulationHelper.factory(popBean);
			String newPopDisplay = popHlpr.generatePopDisplay();
			popBean.setPopDisplay(newPopDisplay);
			
			
			conn = this.getContext().getConnection();
			stmt = conn.createStatement();
			StringBuffer query = new StringBuffer();
			query.append("update Population set PopDisplay = "+Utils.formatToSQL(this.getContext(), newPopDisplay));
			query.append(" where PopID = "+Utils.formatToSQL(this.getContext(), popBean.getPopID()));
			stmt.executeUpdate( query.toString() );
		}
		catch(Exception e) {
			logger.error("Fill pop display Error updating Population", e);
		}
		finally {
			try { stmt.close(); }   catch(Exception e) { }
			try { conn.close(); }   catch(Exception e) { }
		}

		return;
	}
	
	
}
