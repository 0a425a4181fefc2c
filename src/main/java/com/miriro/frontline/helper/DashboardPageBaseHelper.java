package com.miriro.frontline.helper;

import com.miriro.frontline.DashboardBean;
import com.miriro.frontline.DashboardPageBean;
import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.Utils;

import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Static lookup of the pages of a dashboard, plus reads of a page's name and URL from the Dpa
 * referential.
 */
public class DashboardPageBaseHelper extends BasicHelper<DashboardPageBean> {
	private static Log logger = LogFactory.getLog(DashboardPageBaseHelper.class);

	/**
	 * Collect all the Dashboard Pages corresponding to a given Dashboard
	 * 
	 * @param dashboardBean
	 *            The DashboardBean on which find linked pages
	 * @return The list of DashboardPageBeans corresponding to a DashboardBean
	 */
	public static Vector<DashboardPageBean> collectDashboardPages(FlContext context, DashboardBean dashboardBean) {
		// This empty Vector is what the method returns when the dashboard has no ID or the query
		// fails, so callers receive a list, not an exception.
		Vector<DashboardPageBean> dashboardPageBeans = new Vector<DashboardPageBean>();

		try {
			String[][] query = { { "DspDshID = " + Utils.formatToSQL(context, dashboardBean.getDshID()) } };
			dashboardPageBeans = DashboardPageBean.list(context, query);
		} catch (FieldNotInitializedException fnie) {
			logger.debug("DashboardPage Collect - The pages of the Dashboard '" + dashboardBean + "' cannot be collected");
		} catch (FrontlineException fe) {
			logger.debug("DashboardPage Collect - The pages of the Dashboard '" + dashboardBean + "' cannot be collected");
		}

		return dashboardPageBeans;
	}

	// //////////////////////////////////////////
	// DashboardPageBean WIDGET-RELATED METHODS //
	// (i.e. methods related to the Dashboard) //
	// //////////////////////////////////////////

	private static String readId(FlContext context, String code) {
		// Returns null when the code cannot be resolved. The failure is only logged.
		String id = null;
		try {
			id = context.getDataDictionary().getRefIdByCode("Dpa", "", code);
		} catch (FrontlineException fe) {
			logger.warn("Unable to find the Dashboard ID with code '" + code + "'");
		}

		return id;
	}

	public DashboardPageBaseHelper(DashboardPageBean dashboardPageBean) {
		super(dashboardPageBean);
	}

	/**
	 * Return the internal name of the dashboard
	 * 
	 * @return The internal name from the referential
	 */
	public String readName() {
		// Returns "" when the page has no ID or the Te1 lookup fails. The row is keyed by the
		// page's DspID.
		String name = "";

		try {
			// The name is given by the first column
			name = (String) getContext().getDataDictionary().getRefDisp("Dpa", "Te1", getBean().getDspID());
		} catch (FieldNotInitializedException fnie) {
			logger.error("The DashboardPage has not an ID", fnie);
		} catch (FrontlineException fe) {
			logger.error("Unable to read the DashboardPage name from the referential", fe);
		}

		return name;
	}

	/**
	 * Return the URL of the dashboard page
	 * 
	 * @return The URL from the referential (second column)
	 */
	public String readUrl() {
		// Same rules as readName, but the value comes from column Te2 of the Dpa referential.
		String url = "";

		try {
			// The URL is given by the second column
			url = (String) getContext().getDataDictionary().getRefDisp("Dpa", "Te2", getBean().getDspID());
		} catch (FieldNotInitializedException fnie) {
			logger.error("The DashboardPage has not an ID", fnie);
		} catch (FrontlineException fe) {
			logger.error("Unable to read the DashboardPage URL from the referential", fe);
		}

		return url;
	}
}
