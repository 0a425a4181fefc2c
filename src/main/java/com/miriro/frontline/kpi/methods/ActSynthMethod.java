/*
 * Counts interactions grouped by up to three axes. It turns the chosen axes into a SELECT COUNT(*)
 * over Interaction with matching joins and a GROUP BY, runs the query on a context connection, and
 * hands the open result set to a DBDataSet. Axis user codes drive the whole process:
 * getSupportedAxes declares four of them, and addAxisField and addAxisJoin translate each into a
 * column and, where needed, a join. The locale methods set the inherited locale field before they
 * choose French or English text.
 */
package com.miriro.frontline.kpi.methods;

import com.miriro.frontline.FlLocale;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.Utils;
import com.miriro.frontline.kpi.AbstractCalcAxis;
import com.miriro.frontline.kpi.AbstractCalcMethod;
import com.miriro.frontline.kpi.Aggregate;
import com.miriro.frontline.kpi.CalcParam;
import com.miriro.frontline.kpi.DBDataSet;
import com.miriro.frontline.kpi.FobAxis;
import com.miriro.frontline.kpi.ICalcAxis;
import com.miriro.frontline.kpi.IDataSet;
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

public class ActSynthMethod extends AbstractCalcMethod {

	@Override
	public Collection<ICalcAxis> getSupportedAxes() {
		// A new list is built per call. Each user code here must match a branch in addAxisField,
		// and also one in addAxisJoin when it needs a join.
		List<ICalcAxis> axes = new LinkedList<ICalcAxis>();
		
		axes.add(new RefAxis("IntStiID", new String[] {AbstractCalcAxis.FRENCH_LOCALE, "Etat", AbstractCalcAxis.ENGLISH_LOCALE, "State"}));
		axes.add(new FobAxis("IntActID", new String[] {AbstractCalcAxis.FRENCH_LOCALE, "Acteur(s)", AbstractCalcAxis.ENGLISH_LOCALE, "Actor(s)"}, "Actor"));
		// The date axis has no join and reads IntDate from Interaction directly, at week
		// granularity.
		axes.add(new TimeAxis("IntDate", new String[] {AbstractCalcAxis.FRENCH_LOCALE, "Date", AbstractCalcAxis.ENGLISH_LOCALE, "Date"}, "IntDate", TimeGranularity.WEEK));
		axes.add(new RefAxis("IntAtvID", new String[] {AbstractCalcAxis.FRENCH_LOCALE, "Activité", AbstractCalcAxis.ENGLISH_LOCALE, "Activity"}));
		
		return axes;
	}

	@Override
	public IDataSet run(Map<CalcParam, String> params, Calendar cal, ICalcAxis axis1, ICalcAxis axis2, ICalcAxis axis3) throws FrontlineException {
		String query = null;
		DBDataSet dataSet = null;
		Connection con = null;
		Statement st = null;
		ResultSet rs = null;
		try {
			query = composeQuery(params, axis1, axis2, axis3);
		} catch (FrontlineException e) {
			logger.error("cannot get the query", e);
			throw new FrontlineException("SQL Error in performing query [" + query + "]:" + e.getMessage(), e);
		}
		// The connection stays open on success: the data set reads from it.
		try {
			con = ctx.getConnection();
			st = con.createStatement();
			
			rs = st.executeQuery(query);
			
			// Each row holds one COUNT(*) value followed by the axis columns in axis order, and
			// the set is built with the SUM aggregate.
			dataSet = new DBDataSet(axis1, axis2, axis3, Aggregate.SUM, rs, con);
			return dataSet;
		} catch (SQLException sqle) {
			logger.error(sqle.getMessage(), sqle);
			// Releases whatever was opened; any resource not yet created is still null when
			// passed.
			Utils.cleanUp(con, st, rs);
			throw new FrontlineException("SQLException in performing query [" + query + "]:" + sqle.getMessage(), sqle);
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			Utils.cleanUp(con, st, rs);
			throw new FrontlineException("Exception in performing query [" + query + "]:" + e.getMessage(), e);
		}
	}

	/**
	 * Emits the select fields, then the joins, then the GROUP BY. With axis1 on state and axis2 on
	 * date, the result is "SELECT COUNT(*) , IntStiID, IntDate FROM Interaction  <state join>
	 * GROUP BY IntStiID, IntDate". The GROUP BY keyword is only written when axis1 is set, so
	 * axis2 and axis3 are meant to follow a set axis1.
	 */
	private String composeQuery(Map<CalcParam, String> params, ICalcAxis axis1, ICalcAxis axis2, ICalcAxis axis3) throws FrontlineException {
		StringBuilder q = new StringBuilder();
		JoinHelper jh = new JoinHelper(ctx);
		
		q.append("SELECT COUNT(*) ");
		
		addAxisField(q, true, jh, axis1);
		addAxisField(q, true, jh, axis2);
		addAxisField(q, true, jh, axis3);		
		
		q.append(" FROM Interaction ");
		
		addAxisJoin(q, jh, axis1);
		addAxisJoin(q, jh, axis2);
		addAxisJoin(q, jh, axis3);
		
		if (axis1 != null) q.append(" GROUP BY ");
		// Repeats the same fields for grouping; false here keeps a comma from following the GROUP
		// BY keyword.
		addAxisField(q, false, jh, axis1);
		addAxisField(q, true, jh, axis2);
		addAxisField(q, true, jh, axis3);

		return q.toString();
	}

	
	/**
	 * A true comma writes the ", " separator before the column. The actor axis reads A.ActID,
	 * which depends on the alias set up in addAxisJoin.
	 */
	private void addAxisField(StringBuilder q, boolean comma, JoinHelper jh, ICalcAxis axis) throws FrontlineException {
		if (axis == null) return;
		if (comma) q.append(", ");
		// Runs on each call, so each axis is logged once for the select list and once for the
		// GROUP BY.
		logger.info("ucode: " + axis.getUserCode());
		if (axis.getUserCode().equals("IntStiID")) {
			q.append("IntStiID");
		} else if (axis.getUserCode().equals("IntDate")) {
			q.append("IntDate");
		} else if (axis.getUserCode().equals("IntActID")) {
			q.append("A.ActID");	
		} else if (axis.getUserCode().equals("IntAtvID")) {
			q.append("IntAtvID");	
		} 
	}

	
	private void addAxisJoin(StringBuilder q, JoinHelper jh, ICalcAxis axis) throws FrontlineException {
		if (axis == null) return;
		if (axis.getUserCode().equals("IntStiID")) {
			q.append(" ").append(jh.innerJoin("IntStiID"));
		} else if (axis.getUserCode().equals("IntActID")) {
			// The multi-value table links each interaction to its actors, so an interaction with
			// two actors is counted once per actor. The inner join on Actor drops rows that have
			// no matching actor.
			q.append(" LEFT OUTER JOIN MvaIntActID ON MvaColID = IntID ");
			q.append(" INNER JOIN Actor "+jh.getSqlHelper().as()+" A ON MvaText = A.ActID ");
		} else if (axis.getUserCode().equals("IntAtvID")) {
			q.append(" ").append(jh.innerJoin("IntAtvID"));
		}
	}

	@Override
	public String getUnit(FlLocale flLocale) {
		// The value from super is overwritten in both branches below.
		this.locale = flLocale.getLocale();
		
		String result = super.getUnit(flLocale);
		// Only fr_FR and plain fr match, so fr_CA gets the English text.
		if (locale.equals(Locale.FRANCE) || locale.equals(Locale.FRENCH)) {
			result = "Nombre";
		} else {
			result = "Number";
		}
		return result;
	}
	
	
	@Override
	public String getDescription(FlLocale flLocale) {
		this.locale = flLocale.getLocale();
		
		String result = super.getDescription(flLocale);
		if (locale.equals(Locale.FRANCE) || locale.equals(Locale.FRENCH)) {
			result = "Comptage";
		} else {
			result = "Counting";
		}
		return result;
	}

	@Override
	public Collection<CalcParam> getSignature(String locale) {
		// The method takes no parameters.
		return Collections.emptyList();
	}


	@Override
	public Collection<CalcParam> getSignature() {
		return Collections.emptyList();
	}
	
	/**
	 * Nothing is held between calls.
	 */
	@Override
	public void dispose() {
	
	}
}
