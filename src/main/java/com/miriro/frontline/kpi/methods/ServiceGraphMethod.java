package com.miriro.frontline.kpi.methods;

import com.miriro.frontline.FlLocale;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.Utils;
import com.miriro.frontline.kpi.AbstractCalcAxis;
import com.miriro.frontline.kpi.AbstractCalcMethod;
import com.miriro.frontline.kpi.Aggregate;
import com.miriro.frontline.kpi.CalcParam;
import com.miriro.frontline.kpi.DBDataSet;
import com.miriro.frontline.kpi.ICalcAxis;
import com.miriro.frontline.kpi.IDataSet;
import com.miriro.frontline.kpi.IntegerAxis;
import com.miriro.frontline.kpi.JoinHelper;
import com.miriro.frontline.kpi.RefAxis;
import com.miriro.frontline.kpi.TimeAxis;
import com.miriro.frontline.kpi.TimeGranularity;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Service Graph method. This method returns the number of
 * solicitations, grouped by the chosen axes.
 * 
 */
public class ServiceGraphMethod extends AbstractCalcMethod {
	
	
	/**
	 * Returns the axes supported by this method.
	 * 
	 * @return state, creation date, closing date and total time axes.
	 */
	@Override
	public Collection<ICalcAxis> getSupportedAxes() {
		
		// Each user code here is also the Solicitation column name used in addAxisField.
		List<ICalcAxis> axes = new LinkedList<ICalcAxis>();
		
		axes.add(new RefAxis("SolStsID", new String[] {AbstractCalcAxis.FRENCH_LOCALE, "Etat", // french title
			AbstractCalcAxis.ENGLISH_LOCALE, "State" }));


		axes.add(new TimeAxis("SolCrDt", new String[] {	AbstractCalcAxis.FRENCH_LOCALE, "Date de création", // french title
				AbstractCalcAxis.ENGLISH_LOCALE, "Creation date" }, "SolCrDt", TimeGranularity.MONTH));
		
		axes.add(new TimeAxis("SolClsDate", new String[] {	AbstractCalcAxis.FRENCH_LOCALE, "Date de cloture", // french title
				AbstractCalcAxis.ENGLISH_LOCALE, "Closing date" },"SolClsDate", TimeGranularity.MONTH));
		
		axes.add(new IntegerAxis("SolDelay", new String[] {	AbstractCalcAxis.FRENCH_LOCALE, "Durée totale", // french title
				AbstractCalcAxis.ENGLISH_LOCALE, "Total time" },"SolDelay"));
 
		return axes;
	}
	
	////////////////////////////////////////////////////////////////////
	// FUNCTIONAL PART
	////////////////////////////////////////////////////////////////////
	/*
	 * (non-Javadoc)
	 * 
	 * @see com.miriro.frontline.kpi.ICalcMethod#run(java.util.Map, Calendar,
	 *      ICalcAxis, ICalcAxis, ICalcAxis)
	 */
	@Override
	public IDataSet run(Map<CalcParam, String> params, Calendar cal,
			ICalcAxis axis1, ICalcAxis axis2, ICalcAxis axis3)
			throws FrontlineException {
		
		IDataSet result = null;
		String query = null;
		Connection con = null;
		Statement st = null;
		ResultSet rs = null;
		
		try {
			query = composeQuery(params, axis1, axis2, axis3);
		} catch (FrontlineException e) {
			logger.error("cannot get the query", e);
			throw new FrontlineException("SQL Error in performing query ["
					+ query + "]:" + e.getMessage(), e);
		}
		
		// On success, the result set and connection stay open inside DBDataSet. They are only
		// cleaned up here when an exception is caught.
		try {
			// locate the db conection
			con = ctx.getConnection();
			
			// connect to the db and perform the query
			st = con.createStatement();
			rs = st.executeQuery(query);
			
			// Then conserve the resultset
			result = new DBDataSet(axis1, axis2, axis3, Aggregate.SUM, rs,
					con);
		} catch (SQLException sqle) {
			logger.error(sqle.getMessage(), sqle);
			Utils.cleanUp(con, st, rs);
			throw new FrontlineException(
					"SQLException in performing query [" + query + "]:"
							+ sqle.getMessage(), sqle);
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			Utils.cleanUp(con, st, rs);
			throw new FrontlineException("Exception in performing query ["
					+ query + "]:" + e.getMessage(), e);
		}
		return result;
	}
	
	private String composeQuery(Map<CalcParam, String> params, ICalcAxis axis1,
			ICalcAxis axis2, ICalcAxis axis3) throws FrontlineException {
		
		StringBuilder q = new StringBuilder();
		JoinHelper jh = new JoinHelper(ctx);
		
		// COUNT(*) counts every Solicitation row, since there is no WHERE clause. With no axes,
		// the query returns a single grand total.
		q.append("SELECT COUNT(*) ");
		addAxisField(q, true, jh, axis1);
		addAxisField(q, true, jh, axis2);
		addAxisField(q, true, jh, axis3);
			
		q.append(" FROM Solicitation ");
		
		// Axes must be filled in order. Without axis1 no GROUP BY keyword is written, so an axis2
		// or axis3 would produce invalid SQL.
		if (axis1 != null)
			q.append(" GROUP BY ");
		// axis addition
		addAxisField(q, false, jh, axis1);
		addAxisField(q, true, jh, axis2);
		addAxisField(q, true, jh, axis3);
		
		String query = q.toString();
		
		return query;
	}

	private void addAxisField(StringBuilder q, boolean comma, JoinHelper jh,
			ICalcAxis axis) throws FrontlineException {
		
		if (axis == null)
			return;
		
		if (comma)
			q.append(", ");
		
		// The comma is written before this test. A supported axis whose user code has no branch
		// would leave a dangling comma.
		if (axis.getUserCode().equals("SolStsID")) {
			q.append("SolStsID");
		} else if (axis.getUserCode().equals("SolCrDt")) {
			q.append("SolCrDt");
		} else if (axis.getUserCode().equals("SolClsDate")) {
			q.append("SolClsDate");
		}  else if (axis.getUserCode().equals("SolDelay")) {
			// SolDelay is grouped on its exact value, one row per distinct delay.
			q.append("SolDelay");
		}
	}
	
	/**
	 * Override the method to customize the unit.
	 * 
	 * @param flLocale
	 *            The current locale.
	 * @return unit of the method.
	 */
	@Override
	public String getUnit(FlLocale flLocale) {
		// This also assigns the inherited locale field. Only fr_FR and plain fr get the French
		// unit.
		locale = flLocale.getLocale();
		String result = super.getUnit(flLocale);
		if (locale.equals(Locale.FRANCE) || locale.equals(Locale.FRENCH)) {
			result = "Nombre";
		} else {
			result = "Number";
		}
		return result;
	}
	
	/**
	 * Override the method to customize the description.
	 * 
	 * @param flLocale
	 *            The current locale.
	 * @return description of the method.
	 */
	@Override
	public String getDescription(FlLocale flLocale) {	
		locale = flLocale.getLocale();
		String result = super.getDescription(flLocale);
		if (locale.equals(Locale.FRANCE) || locale.equals(Locale.FRENCH)) {
			result = "Comptage";
		} else {
			result = "Counting";
		}
		return result;
	}
	
	////////////////////////////////////////////////////////////////////
	// INIT and DISPOSE part
	////////////////////////////////////////////////////////////////////
	/**
	 * Releases resources; nothing is held by this method.
	 */
	@Override
	public void dispose() {
		// nothing to do here
		
	}
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see com.miriro.frontline.kpi.ICalcMethod#getSignature()
	 */
	@Override
	public Collection<CalcParam> getSignature() {
		
		// This method takes no parameters, and composeQuery never reads params.
		return Collections.emptyList();
	}
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see com.miriro.frontline.kpi.ICalcMethod#getSignature(java.lang.String)
	 */
	@Override
	public Collection<CalcParam> getSignature(String locale) {
		
		return Collections.emptyList();
	}
	
}
