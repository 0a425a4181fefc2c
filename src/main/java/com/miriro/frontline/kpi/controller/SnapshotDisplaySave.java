/*
 * Saves a snapshot display from its edit form. When reloadSnapshot is "true", it instead rebuilds
 * an unsaved display bean from the form and reloads the chosen snapshot and the display types so
 * the form can be redrawn. On a real save the request is wrapped and rewritten first: "__null__"
 * filter ids are dropped, "on" quickview checkboxes become "true", and "axis/granularity"
 * selections are split into axis and granularity fields. The generic save then runs. After it, the
 * saved bean is adjusted, its static filter values are read from request parameters by reflection
 * for each snapshot axis, and it is saved again.
 */
package com.miriro.frontline.kpi.controller;

import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.SnapshotDisplayBean;
import com.miriro.frontline.controller.actions.SaveAction;
import com.miriro.frontline.helper.BasicHelper;
import com.miriro.frontline.helper.custom.SnapshotDisplayHelper;
import com.miriro.frontline.kpi.AxisType;
import com.miriro.frontline.kpi.ICalcAxis;
import com.miriro.frontline.navigation.FlRequest;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class SnapshotDisplaySave extends SaveAction {
	
	private Log logger = LogFactory.getLog(getClass());
	
	public String execute(Map params, HttpServletRequest req, 
			   HttpServletResponse response) throws Exception {

		FlRequest request = new FlRequest(req);

		String reloadSnap = request.getParameter("reloadSnapshot");
		
		logger.info("*** SnashotDisplaySave reloadSnapshot: "+reloadSnap);
		
		// This result name is returned on the reload path; the save path replaces it with the name
		// the generic save returns.
		String ret = "reload_snapshot";
		if ("true".equals(reloadSnap)) {
			logger.info("reload_snapshot !!! ");
			
			// execute the reloading of snaphot stuff
			String newSnapId = request.getParameter("SdiSnaID");
			// The bean is filled from the form but not saved here. It is exposed under
			// "SnapshotDisplay", with type and id attributes, for the redraw.
			SnapshotDisplayBean sdi = new SnapshotDisplayBean(getContext());
			SnapshotDisplayHelper helper = (SnapshotDisplayHelper)BasicHelper.factory(sdi);
			sdi.setSdiSnaID(newSnapId);
			sdi.setSdiName(request.getParameter("SdiName"));
			sdi.setSdiSdtID(request.getParameter("SdiSdtID"));
			if (request.getParameter("id") != null) {
				sdi.setSdiID(request.getParameter("id"));
			}
			sdi.setSdiCode(request.getParameter("SdiCode"));
			
			helper.loadSnapshot(req, newSnapId);
			helper.loadDisplayTypes(req);

			request.setAttribute("type", "SnapshotDisplay");
			request.setAttribute("id", request.getParameter("id"));
			request.setAttribute("SnapshotDisplay", sdi);
			
		} else {
		
			// debug print only
			Enumeration pn = req.getParameterNames();
			while (pn.hasMoreElements()) {
				String name = pn.nextElement().toString();
				if (logger.isDebugEnabled())				
					logger.debug(" - '"+name+"' ==> '"+req.getParameter(name)+"'");
			}
			
			// Parameters are rewritten on a wrapper, so the original request keeps the raw values,
			// which are checked again after the save.
			UpdatableRequest updReq = new UpdatableRequest(req);
			// work around, let user forget about filters
			// check if the Filter ID is set to '__null__'
			if (updReq.getParameter("SdiFilter1DfiID") != null &&
				"__null__".equals(updReq.getParameter("SdiFilter1DfiID")))
				updReq.removeParameter("SdiFilter1DfiID");
			if (updReq.getParameter("SdiFilter2DfiID") != null &&
				"__null__".equals(updReq.getParameter("SdiFilter2DfiID")))
				updReq.removeParameter("SdiFilter2DfiID");
			if (updReq.getParameter("SdiFilter3DfiID") != null &&
				"__null__".equals(updReq.getParameter("SdiFilter3DfiID")))
				updReq.removeParameter("SdiFilter3DfiID");
			if (updReq.getParameter("SdiFilter4DfiID") != null &&
					"__null__".equals(updReq.getParameter("SdiFilter4DfiID")))
					updReq.removeParameter("SdiFilter4DfiID");
			
			// adding workaround, whenever a quickview checkbox is checked, append "true" value
			for (int i = 1; i <= 4; i++) {
				// Checkbox fields arrive as "on" and are turned into "true" before the generic
				// save reads them.
				if ("on".equals(updReq.getParameter("SdiHasAxis" + i + "QView"))) {
					updReq.setParameter("SdiHasAxis" + i + "QView", "true");
				}
			}
			
			// work around, complex fields are serialzed in the gui...
			updateDisplayAxe(updReq, 1);
			updateDisplayAxe(updReq, 2);
			updateDisplayAxe(updReq, 3);
			
			ret = super.execute(params, updReq, response);

			// The saved bean is read back from the "SnapshotDisplay" request attribute after the
			// generic save.
			SnapshotDisplayBean sdi = (SnapshotDisplayBean)req.getAttribute("SnapshotDisplay");
			SnapshotDisplayHelper sdiHelper = (SnapshotDisplayHelper)BasicHelper.factory(sdi);
			logger.debug("sdi: " + sdi.getID());
			
			// Filters sent as "__null__" were removed from the wrapped request, so the save
			// received no value for them. Here the original request is checked and the bean's
			// filter ids are cleared explicitly.
			if (req.getParameter("SdiFilter1DfiID") != null && "__null__".equals(req.getParameter("SdiFilter1DfiID"))) sdi.setSdiFilter1DfiID(null);
			if (req.getParameter("SdiFilter2DfiID") != null && "__null__".equals(req.getParameter("SdiFilter2DfiID"))) sdi.setSdiFilter2DfiID(null);
			if (req.getParameter("SdiFilter3DfiID") != null && "__null__".equals(req.getParameter("SdiFilter3DfiID"))) sdi.setSdiFilter3DfiID(null);
			if (req.getParameter("SdiFilter4DfiID") != null && "__null__".equals(req.getParameter("SdiFilter4DfiID"))) sdi.setSdiFilter4DfiID(null);
		
			// PIE is the fallback when the type lookup fails, which also clears the second axis.
			// PIE and TABLE displays keep only one axis, so axis 2 is set to 0.
			String type = "PIE";
			try {
				type = getContext().getDataDictionary().getRefCode("SdiSdtID", sdi.getSdiSdtID());
			} catch (Exception e) {
				logger.error("error fetching sdt type");
			}
			if ("PIE".equals(type) || "TABLE".equals(type)) {
				sdi.setSdiDisplayAxe2(0);
				logger.info("resseting sdi axis2, only one axe on this sd type");
			}
			
			// read the snapshot selected 
				String snaId = null;
				try {
					snaId = sdi.getSdiSnaID();
				} catch (FieldNotInitializedException fne) {
					// silent
				}
		
				// Filter values are rebuilt, and the bean saved a second time, only when a
				// snapshot is set. That second save also persists the cleared filter ids and the
				// reset axis 2.
				if (snaId != null) {

				sdiHelper.loadSnapshot(req, snaId);

				List<ICalcAxis> axes = sdiHelper.getAxes();
				// Axes are numbered 1, 2, ... in the order the helper returns them, and that
				// number picks which filter getter and setter of the bean are used.
				int i = 1;
				for (ICalcAxis ica : axes) {
					storeFilterParams(sdi, i++, ica, req);
				}
			
				// re-saving the samec sdi structure so that we have clean fields for this fields...
				sdi.save();
			}
			
		}
		
		return ret;
	}

	/**
	 * Splits a selection such as SdiDisplayAxe1="2/15" into SdiDisplayAxe1="2" and
	 * SdiGranularity2="15". The granularity field is indexed by the chosen axis number, not by the
	 * slot, which matches how SnapshotDisplayInfos reads it back. Values without "/" stay
	 * unchanged, parts after the second are dropped, and a non-numeric axis part throws
	 * NumberFormatException.
	 */
	private void updateDisplayAxe(UpdatableRequest req, int i) {
		String val = req.getParameter("SdiDisplayAxe"+i);
		if (val != null && val.contains("/")) {
			String[] split = val.split("/");
			
			req.setParameter("SdiDisplayAxe"+i, split[0]);
			req.setParameter("SdiGranularity"+Integer.parseInt(split[0]), split[1]);
		}
	}

	/**
	 * Store the possible parameters for an eventual filter, working on every
	 * axis... Params are coming from the request object.
	 * 
	 * Filters types handled:
	 *  	INT   ==> from / to 
	 *  	TIME  ==> from / to
	 *  	DELAY ==> from / to
	 *  	REF   ==> static set of IDs
	 *  	FOB   ==> pipe separated set of IDs
	 *  	STRING ==> set of values
	 *   	IGNORED ==> no filter possible
	 */
	private void storeFilterParams(SnapshotDisplayBean sdi, int i, ICalcAxis ica, HttpServletRequest req) throws FrontlineException {
		logger.info("storing filter params for axis " + i);
		
		if (ica.getType() == AxisType.IGNORED) return; // no filter on ignored axes.
		
		DataDictionary dict = getContext().getDataDictionary();
		FlRequest flr = new FlRequest(req);
		
		// check the type of filter we're using, starting with an hack...
		String none = dict.getRefIdByCode("SdiFilter1Type", "NONE");
		String stat = dict.getRefIdByCode("SdiFilter1Type", "STATIC");

		
		try {
			// The getter and setter for axis i are found by name. Any failure, including a null
			// filter type, is logged and leaves the stored values unchanged.
			Method m = sdi.getClass().getMethod("getSdiFilter"+i+"Type");
			Method set = sdi.getClass().getMethod("setSdiFilter"+i+"Values", Vector.class);
		
			String fType = (String) m.invoke(sdi);
			
			if (fType.equals(none)) {
				logger.info("no filter selected for axis " + i);
			} else if (fType.equals(stat)) {
				logger.info("active static filter on axis " + i);
				// we have to create the valuelist as appropriate depending on the type of filter required 
				// so far, store all parameters in the valueslist

				Vector<String> values = new Vector<String>();

				switch (ica.getType()) {
				case DELAY:
				case INT: {
					// The list always holds two entries, min then max. A missing bound is stored
					// as the text "null" through the string concatenation.
					String min = req.getParameter("sfMin"+i);
					String max = req.getParameter("sfMax"+i);
					values.add(""+min);
					values.add(""+max);
					break;
				}
				case REF:
				case FOB: {
					// REF values come from a multi-valued parameter named after the axis field.
					// FOB values come from one pipe-separated parameter under that name, so
					// "12|40" gives two ids. A null field stores an empty list.
					String field = ica.getField();
					if (field != null) {
						if (ica.getType() == AxisType.FOB) {
							String pipeSeparated = req.getParameter(field);
							if (pipeSeparated != null) {
								String[] vals = pipeSeparated.split("\\|");
								values.addAll(Arrays.asList(vals));
							}
							break;
						}
						String[] vals = req.getParameterValues(field);
						if (vals != null) {
							logger.info("found "+vals.length+" values");
							values.addAll(Arrays.asList(vals));
						}
					}
					break;
				}
				case STRING: {
					String[] vals = flr.getParameterValues("sfString"+i);
					if (vals != null) values.addAll(Arrays.asList(vals));
					break;
				}
				case TIME: {
					String start = req.getParameter("sfStart"+i);
					String end = req.getParameter("sfEnd"+i);
					values.add(""+start);
					values.add(""+end);
					break;
				}
				}
				
				// Any axis type without a case reaches this point with an empty list, which is
				// still passed to the setter.
				set.invoke(sdi, values);
				
			} else {
				logger.info("active filter with type " + fType);
			}
		
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
		}		
	}
}
