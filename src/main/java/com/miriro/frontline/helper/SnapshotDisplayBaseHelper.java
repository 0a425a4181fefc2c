/*
 * Prepares a snapshot display for actions and JSPs. loadSnapshot reads a snapshot's three
 * configured axes plus the time axis and collects possible string values per axis, storing the
 * results in activeSnapshot, axes, activatedAxes and possibleValues. getStoredFields, the request
 * variant of loadSnapshot and the getters read that shared state, so loadSnapshot must run first;
 * getDisplayAxis loads on demand when no snapshot is active. loadDisplayTypes publishes the single
 * (non-dual) display types and defaults the bean's type to the first one. Granularity reference
 * IDs are turned into TimeDisplay values, with null on any failure.
 */
package com.miriro.frontline.helper;

import com.miriro.frontline.AccessDeniedException;
import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FlLocale;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.SnapshotBean;
import com.miriro.frontline.SnapshotDisplayBean;
import com.miriro.frontline.helper.custom.SnapshotHelper;
import com.miriro.frontline.kpi.AxisType;
import com.miriro.frontline.kpi.DisplayType;
import com.miriro.frontline.kpi.ICalcAxis;
import com.miriro.frontline.kpi.ICalcMethod;
import com.miriro.frontline.kpi.IgnoredAxis;
import com.miriro.frontline.kpi.TimeDisplay;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/** Helper for SnapshotDisplay actions / jsp. */
public class SnapshotDisplayBaseHelper extends BasicHelper<SnapshotDisplayBean> {

	protected Log logger = LogFactory.getLog(getClass());
	
	public SnapshotDisplayBaseHelper(SnapshotDisplayBean bean) { super(bean); }
	
	// Display type code, PIE by default
	@Override public String getType() {
		// Fallback used when the type ID is unset or the reference lookup fails.
		String ret = "PIE";
		try {
			DataDictionary dict = getContext().getDataDictionary();
			ret = dict.getRefCode("SdiSdtID", bean.getSdiSdtID());
		}
		catch(Exception e) {
			logger.warn(e.getMessage());
		}
		return ret;
	}
	
	/**
	 * Load a snapshot, and set (and return) the axes necessary for current display type.
	 */
	private SnapshotBean activeSnapshot; 
	/**
	 * Always four entries after loadSnapshot, where index i holds axis i+1, with IgnoredAxis
	 * standing in for unset axes so that positions stay aligned with column numbers.
	 */
	private List<ICalcAxis> axes;
	/**
	 * Only the configured axes plus the time axis, so indexes here do not match axis numbers when
	 * an axis is unset.
	 */
	private List<ICalcAxis> activatedAxes;
	/**
	 * One list per axis, in the same order as axes.
	 */
	private List[] possibleValues;
	public void loadSnapshot(String newSnapId, String languageCode) throws FrontlineException, AccessDeniedException {
		SnapshotBean snap = new SnapshotBean(newSnapId, this.getContext());
		SnapshotHelper snapHelper = (SnapshotHelper) BasicHelper.factory(snap);
		// With no language given, the snapshot's own locale language is used for the axis labels.
		if (languageCode==null) {
			languageCode = snapHelper.getLocale().getLanguage();
		}
		activeSnapshot = snap;
		// read axes labels from snapshot
		ICalcMethod method = snapHelper.instanciate();
		List<ICalcAxis> axes = new LinkedList<ICalcAxis>();
		List<ICalcAxis> activatedAxes = new LinkedList<ICalcAxis>();

		Object axe1 = null;
		try {
			axe1 = method.getAxeFromCode(snap.getSnaAxis1Code(), languageCode);
			activatedAxes.add((ICalcAxis) axe1);
		}
		catch(FieldNotInitializedException e) {
			axe1 = new IgnoredAxis();
		}
		axes.add((ICalcAxis) axe1);
		
		Object axe2 = null;
		try {
			axe2 = method.getAxeFromCode(snap.getSnaAxis2Code(), languageCode);
			activatedAxes.add((ICalcAxis) axe2);
		}
		catch(FieldNotInitializedException e) {
			axe2 = new IgnoredAxis();
		}
		axes.add((ICalcAxis) axe2);
		
		Object axe3 = null;
		try {
			axe3 = method.getAxeFromCode(snap.getSnaAxis3Code(), languageCode);
			activatedAxes.add((ICalcAxis) axe3);
		}
		catch(FieldNotInitializedException e) {
			axe3 = new IgnoredAxis();
		}
		axes.add((ICalcAxis) axe3);
		
		axes.add(snapHelper.getAxis4());
		// Each getAxis4 call builds a new TimeAxis, so the two lists hold separate instances.
		activatedAxes.add(snapHelper.getAxis4());
		
		this.axes = axes;
		this.activatedAxes = activatedAxes;

		// now search possible values in records.
		List<List<Object>> theList = new ArrayList<List<Object>>();
		for(int i=0; i<axes.size(); i++) {
			// Only STRING axes query the database, with i+1 as the column number (index 1 gives
			// SreAxis2String); every other axis gets an empty list, so each position stays filled.
			if (axes.get(i)!=null && axes.get(i).getType()==AxisType.STRING) {
				List<Object> vals = snapHelper.getAvailableAxisValues(i+1);
				theList.add(vals);
			}
			else {
				theList.add(new LinkedList());
			}
		}
		logger.info("setting possibleValues from "+theList);
		// The list has four elements, so toArray allocates a new array of length 4 instead of
		// using the length-3 one.
		possibleValues = theList.toArray(new List[3]);
		logger.info("setting possibleValues to "+possibleValues);

	}
	public void loadSnapshot(HttpServletRequest request, String newSnapId) throws FrontlineException, AccessDeniedException {
		// Labels use the session's language, then the loaded state is exposed to the JSP.
		this.loadSnapshot(newSnapId, FlLocale.getInstance(request.getSession()).getLanguage());
		request.setAttribute("activeSnapshot", activeSnapshot);
		request.setAttribute("activeAxes", this.axes);
		request.setAttribute("possibleValues", this.possibleValues);
	}
	
	// set display types
	public void loadDisplayTypes(HttpServletRequest request) {
		List<DisplayType> dts = null;
		FlContext ctx = getContext();
		DataDictionary dict = ctx.getDataDictionary();
		
		// create display types
		try {
			Vector codes = dict.getRefCodeList("SdiSdtID");
			dts = new ArrayList<DisplayType>(codes.size());
			for(Object o: codes) {
				logger.info("code: "+o);
				Vector<String> keyCode = (Vector<String>) o;
				// The first two elements of each reference entry are passed to DisplayType, and
				// the first becomes its key.
				DisplayType dt = new DisplayType(keyCode.get(0), keyCode.get(1));
				// keep only simple display types, not dual ex: only line, not line+bar
				Double isUnitaire = (Double) dict.getRefDisp("Sdt", "Nu1", dt.getKey());
				logger.info("isUnitaire: "+isUnitaire.getClass()+" "+isUnitaire);
				if (isUnitaire==1) {
					// The name is the session-localized display text; the icon comes from the Te2
					// column.
					String display = dict.getRefDisp(request.getSession(), "SdiSdtID", dt.getKey()).toString();
					dt.setName(display);
					dt.setIcon(dict.getRefDisp("Sdt", "Te2", dt.getKey()).toString());
					dts.add(dt);
				}
			}
			// Set only when the whole loop completes; on a FrontlineException no attribute is set
			// and dts may be partly filled.
			request.setAttribute("displayTypes", dts);
		}
		catch(FrontlineException e) { 
			logger.error(e.getMessage(), e); 
		}
		
		// default to the first display type when none is set
		SnapshotDisplayBean sdi = this.getBean();
		// An unset type throws here, and the first listed display type becomes the default;
		// nothing is set when the list is null or empty.
		try { sdi.getSdiSdtID(); }
		catch(FieldNotInitializedException fe) {
			if (dts!=null && !dts.isEmpty()) { sdi.setSdiSdtID(dts.get(0).getKey()); }
		}
	}
	public List<String> getStoredFields() throws FrontlineException, AccessDeniedException {

		String snaId = this.bean.getSdiSnaID();
		// Always reloads the snapshot named by the bean, replacing any previously loaded state.
		this.loadSnapshot(snaId, null);
		
		int i=0;
		// i advances only when an element exists; with the four entries loadSnapshot builds, all
		// four axes are read.
		ICalcAxis ax1 = (axes.size()>i? axes.get(i++): null);
		ICalcAxis ax2 = (axes.size()>i? axes.get(i++): null);
		ICalcAxis ax3 = (axes.size()>i? axes.get(i++): null);
		ICalcAxis ax4 = (axes.size()>i? axes.get(i++): null);
		
		// depends on the snapshot
		LinkedList<String> ret = new LinkedList<String>();
		// One column name per non-null axis, in axis order 1 to 4.
		if (ax1!=null) { ret.add(this.getReadColumns(1, ax1)); }
		if (ax2!=null) { ret.add(this.getReadColumns(2, ax2)); }
		if (ax3!=null) { ret.add(this.getReadColumns(3, ax3)); }
		if (ax4!=null) { ret.add(this.getReadColumns(4, ax4)); }
		return ret;
	}
	
	// Get the name of the column(s) to be read for this axis. 
	private String getReadColumns(int axisNumber, ICalcAxis axis) {

		if (axisNumber==4) {
			// Axis 4 always reads the snapshot time column, whatever its type.
			return "SreSnapshotTime";
		}
		
		// DELAY and INT share the Integer column; types not listed return null.
		switch(axis.getType()) {
		case DELAY: 	return "SreAxis"+axisNumber+"Integer";
		case INT: 		return "SreAxis"+axisNumber+"Integer";
		case REF: 		return "SreAxis"+axisNumber+"Ref";
		case FOB: 		return "SreAxis"+axisNumber+"Fob";
		case STRING: 	return "SreAxis"+axisNumber+"String";
		case TIME: 		return "SreAxis"+axisNumber+"Date";
		}
		return null;
	}
	
	public TimeDisplay getTimeDisplay1() {
		TimeDisplay td = null;
		try {
			DataDictionary dict = getContext().getDataDictionary();
			String refId = this.getBean().getSdiGranularity1();
			String code = dict.getRefCode("SdiGranularity1", refId);
			if (code!=null) {
				td = TimeDisplay.valueOf(code);
			}
		}
		catch(Throwable e) {}
		return td;
	}
	private ICalcAxis getDisplayAxis(int value) {
		SnapshotHelper sh = null;
		try {
			// Loads the bean's snapshot on first use; any failure, including a failed load,
			// returns null.
			if (activeSnapshot==null) {
				this.loadSnapshot(this.bean.getSdiSnaID(), null);
			}
			// A new snapshot helper is built on every call, and axes 1 to 3 each instantiate and
			// dispose a calc method.
			sh = (SnapshotHelper) BasicHelper.factory(activeSnapshot);
		}
		catch(Exception e) {
			return null;
		}
		switch(value) {
		case 1: return sh.getAxis1();
		case 2: return sh.getAxis2();
		case 3: return sh.getAxis3();
		case 4: return sh.getAxis4();
		default: return null;
		}
	}
	public TimeDisplay getTimeDisplay2() {
		TimeDisplay td = null;
		try {
			DataDictionary dict = getContext().getDataDictionary();
			String refId = this.getBean().getSdiGranularity2();
			// The SdiGranularity1 reference table is used here too, as it is for the third and
			// fourth granularities.
			String code = dict.getRefCode("SdiGranularity1", refId);
			if (code!=null) {
				td = TimeDisplay.valueOf(code);
			}
		}
		catch(Exception e) {}
		return td;
	}
	public TimeDisplay getTimeDisplay3() {
		TimeDisplay td = null;
		try {
			DataDictionary dict = getContext().getDataDictionary();
			String refId = this.getBean().getSdiGranularity3();
			String code = dict.getRefCode("SdiGranularity1", refId);
			if (code!=null) {
				td = TimeDisplay.valueOf(code);
			}
		}
		catch(Exception e) {}
		return td;
	}
	public TimeDisplay getTimeDisplay4() {
		TimeDisplay td = null;
		try {
			DataDictionary dict = getContext().getDataDictionary();
			String refId = this.getBean().getSdiGranularity4();
			String code = dict.getRefCode("SdiGranularity1", refId);
			if (code!=null) {
				td = TimeDisplay.valueOf(code);
			}
		}
		catch(Exception e) {}
		return td;
	}
	/**
	 * These getters return null until loadSnapshot has run.
	 */
	public SnapshotBean getActiveSnapshot() { return activeSnapshot; }
	public List<ICalcAxis> getAxes() { return this.axes; }
	public List<ICalcAxis> getActivatedAxes() { return this.activatedAxes; }
}
