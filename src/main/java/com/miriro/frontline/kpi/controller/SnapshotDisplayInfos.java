/*
 * Answers a request for one snapshot and display type by building a JavaScript object literal with
 * three arrays and storing it as the "json" request attribute. sdiAxes lists the axis slots the
 * display type offers with their current selection. displayAxes lists the snapshot's axes 1 to 3
 * plus the time axis from the snapshot helper, with a time axis split into one entry per
 * granularity. calcAxes lists the same axes with their type and quickview flag. Selections use the
 * form "axis/granularity", which is the same form the display-axis entries carry in their number
 * field.
 */
package com.miriro.frontline.kpi.controller;

import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.FlLocale;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.SnapshotBean;
import com.miriro.frontline.SnapshotDisplayBean;
import com.miriro.frontline.Utils;
import com.miriro.frontline.controller.actions.Action;
import com.miriro.frontline.helper.BasicHelper;
import com.miriro.frontline.helper.custom.SnapshotHelper;
import com.miriro.frontline.kpi.AxisType;
import com.miriro.frontline.kpi.ICalcAxis;
import com.miriro.frontline.kpi.ICalcMethod;
import com.miriro.frontline.kpi.TimeDisplay;
import com.miriro.frontline.navigation.FlRequest;

import java.lang.reflect.Method;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This action creates the json description of active axes, display axes and
 *  filter refinements possible for a given snapshot.
 *  
 *  The entry params are:
 *  	SdtID (snapshot display type id)
 *  	SnaID (snapshot id)
 *  	SdiID (snapshot display id)
 *  
 *  One json structure will be returned as result.
 */
public class SnapshotDisplayInfos extends Action {
	
	private Log logger = LogFactory.getLog(getClass());

	/**
	 * Everything is appended to one StringBuilder in a fixed order. Each array is opened with "["
	 * just before its entries, so the helper methods can tell from the last character whether a
	 * comma separator is needed. The result name is "success" even when an error object is stored
	 * instead.
	 */
	public String execute(Map params, HttpServletRequest req, 
			                 HttpServletResponse response) throws Exception {
		
		FlRequest request = new FlRequest(req);
		HttpSession session = request.getSession();
		
		String sdtId =  request.getParameter("SdtID");
		String snaId =  request.getParameter("SnaID");
		String sdiId =  request.getParameter("SdiID");
		
		logger.info("sdtID: " + sdtId + " snaID: " + snaId + " sdiID: " + sdiId);
		
		// A snapshot id sent as the literal text "null" counts as missing. SdiID may be absent,
		// and then every selection defaults to "0".
		if (sdtId == null || snaId == null || "null".equals(snaId)) {
			// error!
			sendError(req, response);
			return "success";
		}

		DataDictionary dict = getContext().getDataDictionary();

		// generate a json description of this snapshot-sd association
		StringBuilder json = new StringBuilder();
		json.append("{");
		json.append(" sdiAxes: [");
		
		// The display type id is mapped to its reference code, and that code decides below how
		// many axis slots the display offers.
		String sdtCode = dict.getRefCode("SdiSdtID", sdtId);
	
		SnapshotDisplayBean sdi = null;
		if (sdiId != null) {
			sdi = new SnapshotDisplayBean(sdiId, getContext());
		}

		logger.info("sdtCode: " + sdtCode);

		// Both selected axes stay 0 when there is no stored display or when the bean field was
		// never set.
		int axe1 = 0;
		if (sdi != null) {
			try {
				axe1 = sdi.getSdiDisplayAxe1();
			} catch (FieldNotInitializedException e) {
				// silent
			}
		}

		int axe2 = 0;
		if (sdi != null) {
			try {
				axe2 = sdi.getSdiDisplayAxe2();
			} catch (FieldNotInitializedException e) {
				// silent
			}
		}

		// PIE and TABLE offer one slot. BAR, LINE and PIVOT_TABLE offer two, with only the first
		// mandatory. MERGED_TABLES leaves sdiAxes empty. Any other code, including null, replaces
		// the whole answer with the error object.
		if ("PIE".equals(sdtCode)) {
			sdiAxis(session, json, "T0021", "T0022", true, sdi == null ? "0" : getSelected(axe1, sdi));
		} else if ("BAR".equals(sdtCode)) {
			sdiAxis(session, json, "T0021", "T0023", true, sdi == null ? "0" : getSelected(axe1, sdi));
			json.append(", ");
			sdiAxis(session, json, "T0024", "T0025", false, sdi == null ? "0" : getSelected(axe2, sdi));				
		} else if ("LINE".equals(sdtCode)) {
			sdiAxis(session, json, "T0026", "T0028", true, sdi == null ? "0" : getSelected(axe1, sdi));
			json.append(", ");
			sdiAxis(session, json, "T0027", "T0029", false, sdi == null ? "0" : getSelected(axe2, sdi));
		} else if ("PIVOT_TABLE".equals(sdtCode)) {
			sdiAxis(session, json, "L8117", "L8119", true, sdi == null ? "0" : getSelected(axe1, sdi));
			json.append(", ");
			sdiAxis(session, json, "L8118", "L811A", false, sdi == null ? "0" : getSelected(axe2, sdi));				
		} else if ("TABLE".equals(sdtCode)) {
			sdiAxis(session, json, "T0021", "T002A", false, sdi == null ? "0" : getSelected(axe1, sdi));
		} else if ("MERGED_TABLES".equals(sdtCode)) {
			logger.warn("merged tables not yet implemented");
		} else {
			// error
			sendError(req, response);
			return "success";
		}
		json.append(" ],");

		json.append(" displayAxes: [");

		SnapshotBean sb = new SnapshotBean(snaId, getContext());

		// instantiate the calculation method...
		SnapshotHelper sh = (SnapshotHelper) BasicHelper.factory(sb);
		FlLocale loc = FlLocale.getInstance(session);
		// The calculation method is instantiated with the session's locale and time zone and is
		// used to turn axis codes into axis objects.
		ICalcMethod method = sh.getCalcMethodHelper().instantiate(loc.getLocale(), loc.getTimeZone());

		// display axes over all snapshot axes
		try {
			// An axis whose code field was never initialized is skipped, and so is one whose code
			// is null or unknown to the method.
			addDisplayAxes(json, method, sb.getSnaAxis1Code(), 1, req);
		} catch (FieldNotInitializedException fne) {
			// silent
		}
		
		try {
			addDisplayAxes(json, method, sb.getSnaAxis2Code(), 2, req);
		} catch (FieldNotInitializedException fne) {
			// silent
		}

		try {
			addDisplayAxes(json, method, sb.getSnaAxis3Code(), 3, req);
		} catch (FieldNotInitializedException fne) {
			// silent
		}
		
		// The fourth axis is the snapshot's time axis. It is taken from the helper, not from a
		// code field, and its code is resolved again by language for the calcAxes step.
		ICalcAxis snapshotTime = sh.getAxis4();
		
		try {
			addDisplayAxes(json, snapshotTime, 4, req);
		} catch (FieldNotInitializedException fne) {
			// silent
		}

		json.append(" ],");
		
		json.append(" calcAxes: [");
		
		try {
			addCalcAxes(json, method, sb.getSnaAxis1Code(), 1, sdi, session);
		} catch (FieldNotInitializedException fne) {
			// silent
		}
		
		try {
			addCalcAxes(json, method, sb.getSnaAxis2Code(), 2, sdi, session);
		} catch (FieldNotInitializedException fne) {
			// silent
		}
		
		try {
			addCalcAxes(json, method, sb.getSnaAxis3Code(), 3, sdi, session);
		} catch (FieldNotInitializedException fne) {
			// silent
		}
		
		// The time axis code is read from the axis object itself and passed back through the
		// method like the other codes.
		addCalcAxes(json, method, snapshotTime.getCode(loc.getLanguage()), 4, sdi, session);

		json.append(" ]");

		json.append("}");

		// put result in attribute
		request.setAttribute("json", json.toString());

		return "success";

	}

	/**
	 * Builds the selection string "axis" or "axis/granularity". The granularity is read by
	 * reflection from getSdiGranularityN, where N is the selected axis number and not the slot.
	 * For example, axis 2 with granularity id 15 gives "2/15", and axis 0 gives "0". A missing
	 * getter or any failure while invoking it leaves just the number.
	 */
	private String getSelected(int axisNumber, SnapshotDisplayBean sdb) {
		StringBuilder ret = new StringBuilder();
		ret.append(axisNumber);
		// add possible granularity
		if (axisNumber > 0) {
			try {
				Method meth = sdb.getClass().getMethod("getSdiGranularity"+axisNumber);
				String granularity = (String)meth.invoke(sdb);
				if (granularity != null) 
					ret.append("/").append(granularity);
			} catch (Exception e) {
				// ignore silently...
			}
		}
		return ret.toString();
	}

	/**
	 * Add info about a display axis name
	 */
	private void addDisplayAxes(StringBuilder json, ICalcMethod method, String axisCode, int i, HttpServletRequest req) throws FrontlineException {
		// A null code or a code the method does not know adds nothing, so no separator is written
		// either.
		if (axisCode == null) return;
		
		ICalcAxis axis = method.getAxeFromCode(axisCode, FlLocale.getInstance(req.getSession()).getLanguage());
		
		if (axis == null)
			return;
		
		addDisplayAxes(json, axis, i, req);
	}
	
	/**
	 * Add info about a display axis name
	 */
	private void addDisplayAxes(StringBuilder json, ICalcAxis axis, int i, HttpServletRequest req) throws FrontlineException {

		HttpSession session = req.getSession();
		
		// separator
		if (json.charAt(json.length() - 1) != '[') json.append(", ");

		// A non-time axis gives one entry numbered by its axis position. A time axis gives one
		// entry per granularity from TimeDisplay.expand, each numbered "position/refId". This
		// matches the value getSelected produces and the value SnapshotDisplaySave splits on save.
		if (axis.getType() != AxisType.TIME) {
			json.append("{ ");
			json.append("name: \"" + axis.getDisplayName(FlLocale.getInstance(session).getLocale().getLanguage()) + "\", ");
			json.append("number: \"" + i);
			json.append("\" }");
		} else {
			// need to split this axis into many in order to cover for each possible granularity
			List<TimeDisplay> displays = TimeDisplay.expand(axis.getTimeGranularity());
			DataDictionary dict = getContext().getDataDictionary();
			for (int j = 0; j < displays.size(); j++) {
				if (j > 0) 
					json.append(", ");
				TimeDisplay d = displays.get(j);
				// For every axis position, the granularity name is mapped to its reference id and
				// label under the SdiGranularity1 field.
				String refId = dict.getRefIdByCode("SdiGranularity1", d.name());
				String label = dict.getRefDisp(session, "SdiGranularity1", refId).toString();
				json.append("{ ");
				json.append("name: \"" + axis.getDisplayName() + " (" + label + ")\", ");
				json.append("number: \"" + i + "/" + refId + "\", ");
				json.append("granularity: \"" + refId + "\"");
				json.append(" }");
			}
		}
	}
	
	/**
	 * Add info about a calculation axis name, its type and its quickview flag
	 */
	private void addCalcAxes(StringBuilder json, ICalcMethod method, String axisCode, int axeNum, SnapshotDisplayBean sdi, HttpSession session) {
		
		// Like addDisplayAxes, this skips null or unknown codes before writing any separator.
		if (axisCode == null) return;
		ICalcAxis axis = method.getAxeFromCode(axisCode, FlLocale.getInstance(session).getLanguage());
		if (axis == null) return;

		// put a separator...
		if (json.charAt(json.length() - 1) != '[') json.append(", ");
		
		json.append("{ ");
		json.append("name: \"" + axis.getDisplayName(FlLocale.getInstance(session).getLanguage()) + "\", ");
		json.append("type: \"" + axis.getType().name() + "\", ");
		json.append("number: \"" + axeNum + "\", ");
		json.append("quickview: ");
		// The quickview flag comes from the stored display's getter for that axis. With no stored
		// display, the null bean throws, and any exception writes false.
		try {
			switch (axeNum) {
				case 1: json.append(sdi.isSdiHasAxis1QView()); break;
				case 2: json.append(sdi.isSdiHasAxis2QView()); break;
				case 3: json.append(sdi.isSdiHasAxis3QView()); break;
				case 4: json.append(sdi.isSdiHasAxis4QView()); break;
			}
		} catch (Exception e) {
			json.append("false");
		}
		json.append(" }");		
	
	}

	/**
	 * Writes one slot object whose name and description are message texts looked up by label key.
	 * It also writes the mandatory flag and the preselected value in "axis/granularity" form.
	 */
	private void sdiAxis(HttpSession session, StringBuilder json,
			String nameLbl, String descLbl, boolean mandatory, String selected) {
		logger.info("selected for "+nameLbl+" "+selected);
		json.append("{ name: \"" + message(session, nameLbl) + 
				"\", desc: \"" + message(session, descLbl) + 
				"\", mandatory: " + mandatory + ", " +
				"selected: \"" + selected + "\" }");
	}

	private String message(HttpSession session, String lbl) {
		return Utils.getMessage(session, lbl, lbl);
	}

	/**
	 * Only sets the attribute and leaves the response untouched. The caller still returns
	 * "success", so the view renders this error object in place of the snapshot description.
	 */
	private void sendError(HttpServletRequest request, HttpServletResponse response) {
		logger.warn("sending error json");
		request.setAttribute("json", "{ error: \""+ "No snapshot selected" +"\" }");
	}

}
