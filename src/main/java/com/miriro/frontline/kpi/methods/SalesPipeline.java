/*
 * Computes the sales pipeline amount: it sums OppStake, optionally weighted by a percentage read
 * from the OppOpbID reference, over Opportunity rows whose state reference has RefTe2 = 'RUN' and
 * whose OppDate is null or later than now. run gets the SQL from composeQuery, which uses one
 * JoinHelper for field names and joins and calls addAxisField and addAxisJoin for each of up to
 * three axes. run then executes the query and wraps the open ResultSet and Connection in a
 * DBDataSet with SUM aggregation. The ponderate map holds the single boolean parameter per locale,
 * and the getSignature methods expose it.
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
import com.miriro.frontline.kpi.StringAxis;
import com.miriro.frontline.kpi.TimeAxis;
import com.miriro.frontline.kpi.TimeGranularity;
import com.miriro.frontline.kpi.impl.SqlHelper;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Sales Pipeline method in Frontline KPI.
 * <p>
 * This method calculates amount under negociation following their states.
 * </p>
 */
public class SalesPipeline extends AbstractCalcMethod {
	/**
	 * Signature of this method per available translation.
	 * There is only one parameter translated in english and in french.
	 */
	public HashMap<String, CalcParam[]> ponderate = new HashMap<String, CalcParam[]>();
	
	/**
	 * Constructor initializing the list of calculation parameters keyed off the different locale.
	 */
	public SalesPipeline() {
		super();
		
		// Both locales use the parameter code "ponderate" with default "false" and differ only in
		// label; run reads the value through the English entry's CalcParam.
		ponderate.put(
				ENGLISH_LOCALE,
				new CalcParam[] {
						new CalcParam("ponderate", "Use ponderate amount",
								"false") });
		ponderate.put(FRENCH_LOCALE,
				new CalcParam[] {
						new CalcParam("ponderate", "Utiliser montant pondéré",
								"false") });
	}
	
	@Override
	public Collection<ICalcAxis> getSupportedAxes() {
		List<ICalcAxis> axis = new LinkedList<ICalcAxis>();
		
		// The user code "OppActID:ActName" is matched verbatim in addAxisField and addAxisJoin,
		// which select ActName through an inner join on OppActID.
		axis.add(new StringAxis("OppActID:ActName", new String[] {
				AbstractCalcAxis.FRENCH_LOCALE, "Commercial responsable", // french title
				AbstractCalcAxis.ENGLISH_LOCALE, "Responsible business" }, "ActName"));
		// This axis and the monthly one added last share the user code OppDate, so both produce
		// the same SQL column; only the TimeAxis object passed to DBDataSet differs.
		axis.add(new TimeAxis("OppDate", new String[] {
				AbstractCalcAxis.FRENCH_LOCALE, "Date de signature", // french title
				AbstractCalcAxis.ENGLISH_LOCALE, "Signing date" }, "OppDate", TimeGranularity.WEEK));
		axis.add(new FobAxis("OppPerID", new String[] {
				AbstractCalcAxis.FRENCH_LOCALE, "Personne", // french title
				AbstractCalcAxis.ENGLISH_LOCALE, "Person" }, "Person"));
		// The state axis emits the raw OppStoID column, not a joined label.
		axis.add(new RefAxis("OppStoID", new String[] {
				AbstractCalcAxis.FRENCH_LOCALE, "Etat", // french title
				AbstractCalcAxis.ENGLISH_LOCALE, "State" }));
		axis.add(new TimeAxis("OppDate", new String[] {
				AbstractCalcAxis.FRENCH_LOCALE, "Date de signature", // french title
				AbstractCalcAxis.ENGLISH_LOCALE, "Signing date" }, "OppDate", TimeGranularity.MONTH));
		
		return axis;
	}
	
////////////////////////////////////////////////////////////////////
// FUNCTIONAL PART
////////////////////////////////////////////////////////////////////
	/* (non-Javadoc)
	 * @see com.miriro.frontline.kpi.ICalcMethod#run(java.util.Map, Calendar, ICalcAxis, ICalcAxis,
	 *      ICalcAxis)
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

		try  {
			// locate the db conection
			con = ctx.getConnection();
			
			// connect to the db and perform the query
			st = con.createStatement();
			// On success, the result set and connection are handed to the DBDataSet and are not
			// closed by this method.
			rs = st.executeQuery(query);
			
			// Then conserve the resultset
			result = new DBDataSet(axis1, axis2, axis3, Aggregate.SUM, rs,
			con);
		} catch (SQLException sqle) {
			logger.error(sqle.getMessage(), sqle);
			// Releases whichever of con, st and rs were opened before the failure; any not yet
			// assigned are still null.
			Utils.cleanUp(con, st, rs);
			throw new FrontlineException("SQLException in performing query ["
			+ query + "]:" + sqle.getMessage(), sqle);
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			// Same cleanup for non-SQL failures, for example one raised while the DBDataSet is
			// built; it is rethrown as FrontlineException.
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
		SqlHelper sh = jh.getSqlHelper();
		
		
		q.append("SELECT ");
		
		// amount calculation
		// either simple amount
		// or ponderated amount
		if ("true".equals(params.get(this.ponderate.get(ENGLISH_LOCALE)[0]))) {
				// Only the exact string "true" selects this branch; a missing or null value gives
				// the plain sum. For example, a stake of 20000 with RefNu1 25 contributes 5000,
				// and the divisor 100.0 keeps the division in floating point.
				q.append("SUM(OppStake * "+ jh.field("OppOpbID","RefNu1") +" / 100.0) ");
		} else {
			q.append("SUM(OppStake) ");
		}
		
		// axis fields
		addAxisField(q, true, jh, axis1);
		// Each non-null axis appends ", column" after the aggregate; null axes add nothing.
		addAxisField(q, true, jh, axis2);
		addAxisField(q, true, jh, axis3);
		
		q.append(" FROM Opportunity ");
		
		// join requirements
		q.append(jh.innerJoin("OppOpbID"));
		// Both reference joins are added whatever the parameter or axes: the WHERE clause reads
		// RefTe2 of the state reference, and the weighted sum reads RefNu1 of the OppOpbID
		// reference.
		q.append(jh.innerJoin("OppStoID"));
		// Only the ActName axis needs an extra join; other axis columns live on Opportunity
		// itself.
		addAxisJoin(q, jh, axis1);
		addAxisJoin(q, jh, axis2);
		addAxisJoin(q, jh, axis3);
		
		// where clause: no signing date or signing date still to come
		q.append(" WHERE (OppDate IS NULL OR OppDate > ").append(sh.now())
			.append(") AND ");
		
		// selecting only RUN opportunity
		q.append(jh.field("OppStoID","RefTe2")).append("='RUN' ");
		
		// group by clause
		if(axis1!=null) q.append(" GROUP BY ");
		
		// axis addition
		addAxisField(q, false, jh, axis1);
		// The first GROUP BY item has no leading comma, so the list is well formed only when axes
		// are filled from axis1 onward, mirroring the SELECT list.
		addAxisField(q, true, jh, axis2);
		addAxisField(q, true, jh, axis3);
		
		String query = q.toString();
		return query;
	}
	
	/**
	 * Adds the OppActID inner join when the axis is the responsible-business axis, so the ActName
	 * field selected by addAxisField resolves; null or other axes add nothing.
	 */
	private void addAxisJoin(StringBuilder q, JoinHelper jh, ICalcAxis axis) throws FrontlineException {
		if ( axis == null ) return;
		
		if (axis.getUserCode().equals("OppActID:ActName")) {
			// extended activity info
			q.append(" ").append(jh.innerJoin("OppActID"));
		}
	}
	
	/**
	 * Appends the SQL expression for one axis, preceded by ", " when comma is true; the same
	 * expressions are used in SELECT and GROUP BY so the two lists match.
	 */
	private void addAxisField(StringBuilder q, boolean comma, JoinHelper jh,
	ICalcAxis axis) throws FrontlineException {
		
		if(axis == null) return;
		
		if (comma) q.append(", ");
		
		if (axis.getUserCode().equals("OppActID:ActName")) {
			// extended activity info
			String actField = jh.field("OppActID","ActName");
			q.append(actField);
		} else if (axis.getUserCode().equals("OppDate")) {
			q.append("OppDate");
		} else if (axis.getUserCode().equals("OppStoID")) {
			q.append("OppStoID");
		} else if (axis.getUserCode().equals("OppEntID")) {
			q.append("OppEntID");
		} else if (axis.getUserCode().equals("OppPerID")) {
			q.append("OppPerID");
		} 
		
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
		// Sets the inherited locale field as a side effect before choosing the text.
		locale = flLocale.getLocale();
		String result = super.getDescription(flLocale);
		// Only Locale.FRANCE or Locale.FRENCH give French; other French variants such as fr_CA get
		// the English text.
		if (locale.equals(Locale.FRANCE) || locale.equals(Locale.FRENCH)) {
			result = "Calcul du montant du pipe commercial";
		} else {
			result = "Amount of pipe business calculating";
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
	
	/* (non-Javadoc)
	 * @see com.miriro.frontline.kpi.ICalcMethod#getSignature()
	 */
	@Override
	public Collection<CalcParam> getSignature() {
		CalcParam[] calcParams = null;
		// Falls back from the English entry to any entry, then to an empty list; Arrays.asList
		// returns a fixed-size view backed by the array stored in ponderate.
		if (ponderate.containsKey(ENGLISH_LOCALE)) {
			calcParams = ponderate.get(ENGLISH_LOCALE);
		} else if (ponderate.size() > 0) {
			calcParams = ponderate.values().iterator().next();
		}
		Collection<CalcParam> signature = Collections.emptyList();
		if (calcParams != null && calcParams.length > 0) {
			signature = Arrays.asList(calcParams);
		}
		return signature;
	}
	
	/* (non-Javadoc)
	 * @see com.miriro.frontline.kpi.ICalcMethod#getSignature(java.lang.String)
	 */
	@Override
	public Collection<CalcParam> getSignature(String locale) {
		CalcParam[] calcParams = null;
		// Looks up the exact locale key first, then English, then any entry.
		if (ponderate.containsKey(locale)) {
			calcParams = ponderate.get(locale);
		} else if (ponderate.containsKey(ENGLISH_LOCALE)) {
			calcParams = ponderate.get(ENGLISH_LOCALE);
		} else if (ponderate.size() > 0) {
			calcParams = ponderate.values().iterator().next();
		}
		Collection<CalcParam> signature = Collections.emptyList();
		if (calcParams != null && calcParams.length > 0) {
			signature = Arrays.asList(calcParams);
		}
		return signature;
		
	}
	
}
