/*
 * Decides whether a snapshot should run on a given date, resolves its timezone, locale and stored
 * key=value parameters from the data dictionary, and reaches its calculation method through the
 * calc-method helper. The frequency reference code maps to a RunFrequency constant, which is
 * tested against a Calendar built in the snapshot's own timezone and locale. Axes 1 to 3 each come
 * from a freshly instantiated calc method that is disposed right after the lookup. Axis 4 is a
 * fixed day-granular time axis on SreSnapshotTime. getAvailableAxisValues lists the distinct
 * string values stored in StatRecords for one axis of this snapshot.
 */
package com.miriro.frontline.helper;

import com.miriro.frontline.AccessDeniedException;
import com.miriro.frontline.CalcMethodBean;
import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.SnapshotBean;
import com.miriro.frontline.Utils;
import com.miriro.frontline.helper.custom.CalcMethodHelper;
import com.miriro.frontline.kpi.AbstractCalcAxis;
import com.miriro.frontline.kpi.ICalcAxis;
import com.miriro.frontline.kpi.ICalcMethod;
import com.miriro.frontline.kpi.RunFrequency;
import com.miriro.frontline.kpi.TimeAxis;
import com.miriro.frontline.kpi.TimeGranularity;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.Vector;

import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class SnapshotBaseHelper extends BasicHelper<SnapshotBean> {

	protected Log logger = LogFactory.getLog(getClass());
	public SnapshotBaseHelper(SnapshotBean bean) { super(bean); }
	
	/** Launch this snapshot for this date ? */
	public boolean isCompatibleWith(Date runDate) { 
		
		// Any failure while resolving the frequency makes the method return false before the enum
		// lookup below.
		String freqCode=null;
		try {
			String freq = bean.getSnaFreq();
			DataDictionary dict = getContext().getDataDictionary();
			freqCode = dict.getRefCode("SnaFreq", freq);
		}
		catch(Exception e) {
			logger.warn("snapshot without valid RunFrequency, will not run.");
			return false; 
		}
		logger.info("freqCode: "+freqCode);
		// Dashes are stripped so that a code such as "weekly-monday" matches the constant
		// weeklymonday.
		RunFrequency freq = RunFrequency.valueOf(freqCode.replace("-", ""));
		switch(freq) {
		case never: return false;
		case daily: return true;
		case weeklysunday: return cal(runDate).get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY;
		case weeklymonday: return cal(runDate).get(Calendar.DAY_OF_WEEK) == Calendar.MONDAY;
		case weeklytuesday: return cal(runDate).get(Calendar.DAY_OF_WEEK) == Calendar.TUESDAY;
		case weeklywednesday: return cal(runDate).get(Calendar.DAY_OF_WEEK) == Calendar.WEDNESDAY;
		case weeklythursday: return cal(runDate).get(Calendar.DAY_OF_WEEK) == Calendar.THURSDAY;
		case weeklyfriday: return cal(runDate).get(Calendar.DAY_OF_WEEK) == Calendar.FRIDAY;
		case weeklysaturday: return cal(runDate).get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY;
		
		case firstdayofmonth: return cal(runDate).get(Calendar.DAY_OF_MONTH) == 1;
		case lastdayofmonth: {
			// The last day of the month is found by adding one day and checking that the result is
			// the 1st: 31 Jan becomes 1 Feb (true), while 30 Jan becomes 31 Jan (false); leap
			// years are handled by Calendar.
			Calendar c=cal(runDate); c.add(Calendar.DAY_OF_MONTH, 1);
			return c.get(Calendar.DAY_OF_MONTH) == 1;
		}
		// Calendar.MONTH is zero-based, so only months 0, 3, 6 and 9 (January, April, July,
		// October) satisfy % 3 == 0.
		case firstdayofquarter: return cal(runDate).get(Calendar.DAY_OF_MONTH) == 1 && cal(runDate).get(Calendar.MONTH) % 3 ==0;
		case lastdayofquarter: {
			Calendar c=cal(runDate); c.add(Calendar.DAY_OF_MONTH, 1);
			// For example, 31 March plus one day is 1 April, which is month 3, so the result is
			// true.
			return c.get(Calendar.DAY_OF_MONTH) == 1 && c.get(Calendar.MONTH) % 3 ==0;
		}
		// Only months 0 and 6 (January and July) satisfy % 6 == 0.
		case firstdayofhalfyear: return cal(runDate).get(Calendar.DAY_OF_MONTH) == 1 && cal(runDate).get(Calendar.MONTH) % 6 ==0;
		case lastdayofhalfyear: {
			Calendar c=cal(runDate); c.add(Calendar.DAY_OF_MONTH, 1);
			return c.get(Calendar.DAY_OF_MONTH) == 1 && c.get(Calendar.MONTH) % 6 ==0;
		}
		case firstdayofyear: return cal(runDate).get(Calendar.DAY_OF_MONTH) == 1 && cal(runDate).get(Calendar.MONTH) == Calendar.JANUARY;
		case lastdayofyear: {
			Calendar c=cal(runDate); c.add(Calendar.DAY_OF_MONTH, 1);
			return c.get(Calendar.DAY_OF_MONTH) == 1 && c.get(Calendar.MONTH) == Calendar.JANUARY;
		}
		}
		// Reached only for enum constants that have no case above.
		return false;
	}
	
	/** Run date into a calendar in snapshot's timezone & language */
	private Calendar cal(Date runDate) {
		// Day-of-week and day-of-month are computed in the snapshot's zone, so the same instant
		// near midnight can match different days in different zones.
		Calendar cal = Calendar.getInstance(getTimeZone(), getLocale());
		cal.setTime(runDate);
		return cal;
	}

	/** Return the Timezone for this snapshot. */
	public TimeZone getTimeZone() {
		// This default is used when the snapshot has no timezone set (the exception is ignored) or
		// when the lookup fails (a warning is logged).
		String tz = "Europe/Paris";
		try {
			String ref = bean.getSnaTzoID();
			DataDictionary dict = getContext().getDataDictionary();
			tz = dict.getRefCode("Tzo", "Te2", ref);
			logger.info("Timezone from ref table is "+tz);
		}
		catch(FieldNotInitializedException fnie) {}
		catch(FrontlineException e) {
			logger.warn(e.getMessage(), e);
		}
		return TimeZone.getTimeZone(tz);
	}
	
	/** Return the Locale for this snapshot (used when calculating). */
	public Locale getLocale() {
		// Whatever code ends up here must look like ll_CC: "fr_FR" splits into language "fr"
		// (chars 0-1) and country "FR" (from index 3), so it needs at least three characters.
		String lng = "fr_FR";
		try {
			String ref = bean.getSnaLngID();
			DataDictionary dict = getContext().getDataDictionary();
			lng = dict.getRefCode("Lna", "Te2", ref);
			logger.info("Langcode from ref table is "+lng);
		}
		catch(FieldNotInitializedException fnie) {}
		catch(FrontlineException e) {
			logger.warn(e.getMessage(), e);
		}
		String lang = lng.substring(0, 2);
		String country = lng.substring(3);
		return new Locale(lang, country);
	}
	
	/** Get user stored parameters, as a map. */
	public Map<String, String> getStoredParameters() {
		
		// Each entry is split on '=': "a=b" gives a→b, "a" and "a=" both give a→"" because split
		// drops trailing empties, and "a=b=c" gives three parts and is skipped; later duplicate
		// keys overwrite earlier ones, and an unset field yields an empty map.
		HashMap<String, String> ret = new HashMap<String, String>();
		try {
			Vector<String> params = bean.getSnaParams();
			logger.info("store params count: "+params.size());
			for(Object o: params) {
				String[] p = ((String)o).split("="); 
				logger.info("snaParams: "+o);
				if (p.length==2) { ret.put(p[0], p[1]); }
				else if (p.length==1) { ret.put(p[0], ""); }
			}
		}
		catch(FieldNotInitializedException e) {}
		return ret;
	}
	
	// following methods helps going from this bean to its nature helper by allowing cascade.
	public ICalcMethod instanciate() throws FrontlineException, AccessDeniedException {
		// The returned calc method uses this snapshot's locale and timezone; the caller owns it
		// and must dispose it, as getAxis1 to getAxis3 do.
		return getCalcMethodHelper().instantiate(getLocale(), getTimeZone());
	}
	public String displayName(HttpSession session, String axisCode) throws FrontlineException, AccessDeniedException {
		return getCalcMethodHelper().displayName(session, axisCode);
	}
	public CalcMethodHelper getCalcMethodHelper() throws FrontlineException, AccessDeniedException {
		// factory chooses a helper from the bean, and the cast requires it to be a
		// CalcMethodHelper.
		String cmeId = bean.getSnaCmeID();
		CalcMethodBean cmb = new CalcMethodBean(cmeId, bean.getContext());
		return (CalcMethodHelper) factory(cmb);
	}
	
	/** Get the first axis. */
	public ICalcAxis getAxis1() {
		// Returns null when any step fails, including an unset axis code; the calc method is
		// disposed in finally whether or not the lookup succeeded.
		ICalcAxis ret = null;
		ICalcMethod cme = null;
		try {
			cme = instanciate();
			ret = cme.getAxeFromCode(this.getBean().getSnaAxis1Code(), getLocale().getLanguage());
		}
		catch(Exception e) {}
		finally {
			if (cme!=null) { cme.dispose(); }
		}
		return ret; 
	}
	/**
	 * Same pattern as getAxis1, using the second axis code.
	 */
	public ICalcAxis getAxis2() {
		ICalcAxis ret = null;
		ICalcMethod cme = null;
		try {
			cme = instanciate();
			ret = cme.getAxeFromCode(this.getBean().getSnaAxis2Code(), getLocale().getLanguage());
		}
		catch(Exception e) {}
		finally {
			if (cme!=null) { cme.dispose(); }
		}
		return ret; 
	}
	/**
	 * Same pattern as getAxis1, using the third axis code.
	 */
	public ICalcAxis getAxis3() {
		ICalcAxis ret = null;
		ICalcMethod cme = null;
		try {
			cme = instanciate();
			ret = cme.getAxeFromCode(this.getBean().getSnaAxis3Code(), getLocale().getLanguage());
		}
		catch(Exception e) {}
		finally {
			if (cme!=null) { cme.dispose(); }
		}
		return ret; 
	}
	/** Get the always-present time axis. */
	public ICalcAxis getAxis4() {
		
		// Alternating locale key and label pairs; both labels use message L8259, with the given
		// text as fallback.
		String[] axis4labels = {
			AbstractCalcAxis.FRENCH_LOCALE, Utils.getMessage(context, "fr_FR", "L8259", false, true, "Version des données"),
			AbstractCalcAxis.ENGLISH_LOCALE, Utils.getMessage(context, "en_US", "L8259", false, true, "Version des données")
		};
		// Unlike axes 1 to 3, this axis needs no calc method, so it is never null.
		return new TimeAxis("__axis4", axis4labels, "SreSnapshotTime", TimeGranularity.DAY);
	}
	
	/** 
	 * Get all the distinct values used during snapshots calculation, i.e the
	 * result of the question "SELECT DISTINCT SreAxisXString FROM StatRecords".
	 */
	public List<Object> getAvailableAxisValues(int axisNumber) throws FieldNotInitializedException {
		// The axis number selects the column, e.g. 2 gives SreAxis2String; the filter keeps only
		// non-null values of this snapshot's records.
		String q = "SELECT DISTINCT SreAxis"+axisNumber+"String FROM StatRecords"
		+" WHERE SreAxis"+axisNumber+"String IS NOT NULL"
		+" AND SreSnaID="+Utils.formatToSQL(context, getBean().getID());
		ResultSet rs = null;
		Statement st = null;
		Connection con = null;
		LinkedList<Object> ret = new LinkedList<Object>();
		try {
			con = getContext().getConnection();
			st = con.createStatement();
			rs = st.executeQuery(q);
			while(rs.next()) {
				ret.add(rs.getString(1));
			}
		}
		catch(Exception e) {
			// Errors are logged and the rows read so far are returned, possibly none.
			logger.error(e.getMessage(), e);
		}
		finally {
			// Connection, statement and result set are released on both success and failure.
			Utils.cleanUp(con, st, rs);
		}
		return ret;
	}
	/**
	 * Numbers 1 to 4 map to the axis getters; any other number gives null.
	 */
	public ICalcAxis getAxis(Integer i) {
		switch(i) {
		case 1: return getAxis1();
		case 2: return getAxis2();
		case 3: return getAxis3();
		case 4: return getAxis4();
		default: return null;
		}
	}
}
