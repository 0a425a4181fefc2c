/*
 * Sums opportunity stakes for opportunities whose state is 'RUN', optionally weighting each stake
 * by a percentage from the OppOpbID referential, and groups the sum by up to three chosen axes.
 * run gets SQL from composeQuery, which calls addAxisField for select and group-by columns and
 * addAxisJoin for joins. Those helpers share the fields entJoinCount and oppDateInUse, which
 * composeQuery resets first, so one instance must not build two queries at once. The open result
 * set and connection are handed to a DBDataSet with SUM aggregation.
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

public class OpportunityAmountCalcMethod extends AbstractCalcMethod {
	SqlHelper sqlHlpr = new SqlHelper(ctx);
	/**
	 * Counts Enterprise-based axes in the current query so that the Enterprise join under alias E
	 * is appended only once.
	 */
	private int entJoinCount;
	
	/**
	 * The English CalcParam is the key composeQuery reads from the params map, so callers must
	 * store the flag under that entry.
	 */
	public HashMap<String, CalcParam[]> balanced = new HashMap<String, CalcParam[]>();
    {
    	// Instance initializer, so each instance gets its own map and CalcParam objects.
    	balanced.put(FRENCH_LOCALE, new CalcParam[] {
				new CalcParam("balanced" , "Indique les montants pondérés plutôt que les montants bruts des opportunités", "false" )
		});
		balanced.put(ENGLISH_LOCALE, new CalcParam[] {
			new CalcParam("balanced" , "Shows the weighted amounts rather than gross opportunities", "false" )
		});
    }
	
	public OpportunityAmountCalcMethod() {
	}

	@Override
	public Collection<ICalcAxis> getSupportedAxes() {
		// Each user code added here needs a matching branch in addAxisField and addAxisJoin, or
		// the axis adds no column or join to the query.
		List<ICalcAxis> axes = new LinkedList<ICalcAxis>();
		axes.add(
			new FobAxis(
				"OppActID",
				new String[]{AbstractCalcAxis.FRENCH_LOCALE, "Commercial responsable", AbstractCalcAxis.ENGLISH_LOCALE, "Sales rep"},
				"Actor"
			)
		);
		axes.add(
			new RefAxis(
				"OppStuID",
				new String[]{AbstractCalcAxis.FRENCH_LOCALE, "Statut", AbstractCalcAxis.ENGLISH_LOCALE, "Status"}
			)
		);
		axes.add(
			new RefAxis(
				"OppStoID", 
				new String[]{AbstractCalcAxis.FRENCH_LOCALE, "Etat", AbstractCalcAxis.ENGLISH_LOCALE, "State"}
			)
		);
		axes.add(
			new TimeAxis(
				"OppCrDt",
				new String[]{AbstractCalcAxis.FRENCH_LOCALE, "Date de création", AbstractCalcAxis.ENGLISH_LOCALE, "Creation date"}, 
				"OppCrDt",
				TimeGranularity.MONTH
			)
		);
		axes.add(
				new TimeAxis(
					"OppDate",
					new String[]{AbstractCalcAxis.FRENCH_LOCALE, "Date de signature", AbstractCalcAxis.ENGLISH_LOCALE, "Signing date"}, 
					"OppDate",
					TimeGranularity.MONTH
				)
		);
		axes.add(
				new FobAxis(
					"ActDeptID",
					new String[]{AbstractCalcAxis.FRENCH_LOCALE, "Département du commercial", AbstractCalcAxis.ENGLISH_LOCALE, "Sales Rep Dept"},
					"Department"
				)
			);
		axes.add(
				new FobAxis(
					"ActSitID",
					new String[]{AbstractCalcAxis.FRENCH_LOCALE, "Site du commercial", AbstractCalcAxis.ENGLISH_LOCALE, "Sales Rep site"},
					"Site"
				)
			);
		// Unlike the other Enterprise axes, this one also gets a JoinHelper join on EntOriID in
		// addAxisJoin.
		axes.add(
				new RefAxis(
					"EntOriID", 
					new String[]{AbstractCalcAxis.FRENCH_LOCALE, "Origine du contact", AbstractCalcAxis.ENGLISH_LOCALE, "Contact origin"}
				)
			);
		axes.add(
				new FobAxis(
					"EntActID",
					new String[]{AbstractCalcAxis.FRENCH_LOCALE, "Commercial du compte", AbstractCalcAxis.ENGLISH_LOCALE, "Account Sales rep"},
					"Actor"
				)
			);
		axes.add(
				new RefAxis(
					"EntAtvID", 
					new String[]{AbstractCalcAxis.FRENCH_LOCALE, "Activité de l'entreprise", AbstractCalcAxis.ENGLISH_LOCALE, "Business activity"}
				)
			);

		// Grouping uses only a prefix of E.EntZip, built by SqlHelper.subStringFromStart with
		// length 2.
		axes.add(
				new StringAxis(
					"EntZip",
					new String[]{AbstractCalcAxis.FRENCH_LOCALE, "Entreprise-Departement", AbstractCalcAxis.ENGLISH_LOCALE, "Enterprise-Department"},
					"EntZip"
				)
			);
		return axes;
	}

	
	@Override
	public IDataSet run(
			Map<CalcParam, String> params, 
			Calendar cal, 
			ICalcAxis axis1, 
			ICalcAxis axis2, 
			ICalcAxis axis3
		) throws FrontlineException {
		
		String query = null;
		try {
			// If composeQuery throws, query is still null in the wrapped message.
			query = composeQuery(params, axis1, axis2, axis3);
		} catch(FrontlineException e) {
			logger.error("cannot get the query", e);
			throw new FrontlineException("SQL Error in performing query [" + query + "]:" + e.getMessage(), e);
		}

		DBDataSet dataSet = null;
		Connection con = null;
		Statement st = null;
		ResultSet rs = null;
		try {
			try {
				// On success the connection and result set stay open because the DBDataSet reads
				// from them; closing them here would break the returned data set.
				con = ctx.getConnection();
				st = con.createStatement();
				rs = st.executeQuery(query);
				// the data set keeps the connection and result set open
				dataSet = new DBDataSet(axis1, axis2, axis3, Aggregate.SUM, rs, con);
				return dataSet;
			} catch (SQLException sqle) {
				logger.error(sqle.getMessage(), sqle);
				// Releases whatever was obtained before the failure, since no data set takes
				// ownership.
				Utils.cleanUp(con, st, rs);
				throw new FrontlineException(			
						"SQLException in performing query [" + query + "]:" + sqle.getMessage(), sqle);
			} catch(Exception e) {
				logger.error(e.getMessage(), e);
				Utils.cleanUp(con, st, rs);
				throw new FrontlineException(			
						"Exception in performing query [" + query + "]:" + e.getMessage(), e);		
			}	
		} finally {
			
		}
	}
	
	/**
	 * Set by addAxisField when the OppDate axis is selected; it makes composeQuery filter out null
	 * signing dates.
	 */
	private boolean oppDateInUse;
	private String composeQuery(
			Map<CalcParam, String> params, 
			ICalcAxis axis1, 
			ICalcAxis axis2, 
			ICalcAxis axis3) throws FrontlineException {
		
		// Resets per-query state because the instance can build more than one query.
		entJoinCount = 0;
		oppDateInUse = false;
		StringBuilder q = new StringBuilder();
		
		JoinHelper jh = new JoinHelper(ctx);
		
		q.append("SELECT ");
		// Only the exact strings "true" or "1" enable weighting; a missing value, "TRUE" or "yes"
		// all give the gross sum.
		if(!"true".equals(params.get(balanced.get(ENGLISH_LOCALE)[0])) && !"1".equals(params.get(balanced.get(ENGLISH_LOCALE)[0]))) {
			q.append("SUM(OppStake) ");
		} else {
			// Weighted sum divides by 100.0 to keep decimals, e.g. stake 10000 with RefNu1 25
			// contributes 2500.
			q.append("SUM(OppStake * " + jh.field("OppOpbID", "RefNu1") + " / 100.0) ");		
		}
		// Each axis column is prefixed with a comma because the SUM expression comes first.
		addAxisField(q, true, jh, axis1);
		addAxisField(q, true, jh, axis2);
		addAxisField(q, true, jh, axis3);
		
		q.append(" FROM Opportunity ");
		// These two joins are always needed, since OppOpbID supplies the weight and OppStoID
		// supplies the state tested in the WHERE clause.
		q.append(jh.innerJoin("OppOpbID"));
		q.append(jh.innerJoin("OppStoID"));
		addAxisJoin(q, jh, axis1);
		addAxisJoin(q, jh, axis2);
		addAxisJoin(q, jh, axis3);

		q.append(" WHERE ");
		// Keeps only opportunities whose state referential has RefTe2 equal to 'RUN'.
		q.append(jh.field("OppStoID", "RefTe2")).append("='RUN' ");
		// Must come after the addAxisField calls above, which set this flag.
		if(oppDateInUse) {
			q.append("AND OppDate IS NOT NULL ");
		}
		// Same test as the SELECT choice, so the weighted sum only covers opportunities that have
		// an OppOpbID.
		if("true".equals(params.get(balanced.get(ENGLISH_LOCALE)[0])) || "1".equals(params.get(balanced.get(ENGLISH_LOCALE)[0]))) {
			q.append(" AND OppOpbID IS NOT NULL ");
		}
		
		// Groups by the same expressions as the SELECT so each axis value combination yields one
		// sum; the first call passes false because nothing precedes it after GROUP BY.
		if(axis1 != null || axis2 != null || axis3 != null) {
			q.append(" GROUP BY ");
			addAxisField(q, false, jh, axis1);
			addAxisField(q, true, jh, axis2);
			addAxisField(q, true, jh, axis3);
		}
		
		String query = q.toString();
		
		return query;
	}
	
	/**
	 * Appends the SQL expression for one axis, choosing it by user code; a null axis appends
	 * nothing, not even the comma.
	 */
	private void addAxisField(StringBuilder q, boolean comma, JoinHelper jh, ICalcAxis axis) throws FrontlineException {
		if(axis == null) {
			return;
		}
		if(comma) {
			q.append(", ");
		}
		
		if(axis.getUserCode().equals("OppActID")) {
			String fieldName =  "OppActID";
			q.append(fieldName);
		} else  if(axis.getUserCode().equals("OppStuID")) {
			String fieldName = "OppStuID";
			q.append(fieldName);
		} else  if(axis.getUserCode().equals("OppStoID")) {
			String fieldName = "OppStoID";
			q.append(fieldName);
		} else  if(axis.getUserCode().equals("OppCrDt")) {
			q.append("OppCrDt");
		} else if(axis.getUserCode().equals("OppDate")) {
			q.append("OppDate");
			// Side effect read later by composeQuery to add the IS NOT NULL filter.
			oppDateInUse = true;
		} else if(axis.getUserCode().equals("ActDeptID")) {
			// Aliases AD and ASI match the separate Actor joins in addAxisJoin, so department and
			// site axes can be used together.
			q.append("AD.ActDeptID");
		} else  if(axis.getUserCode().equals("ActSitID")) {
			q.append("ASI.ActSitID");
		} else  if(axis.getUserCode().equals("EntOriID")) {
			q.append("E.EntOriID");
		} else  if(axis.getUserCode().equals("EntActID")) {
			q.append("E.EntActID");
		} else  if(axis.getUserCode().equals("EntAtvID")) {
			q.append("E.EntAtvID");
		} else if(axis.getUserCode().equals("EntZip")) {
			q.append(jh.getSqlHelper().subStringFromStart("E.EntZip", 2));
		}
	}

	/**
	 * Appends the join a selected axis needs; must run after the base joins and before the WHERE
	 * clause.
	 */
	private void addAxisJoin(StringBuilder q,	JoinHelper jh, ICalcAxis axis) throws FrontlineException {
		if(axis == null) {
			return;
		}

		if(axis.getUserCode().equals("OppActID")) {
			q.append(" ").append(jh.innerJoin("OppActID"));
		} else  if(axis.getUserCode().equals("OppStuID")) {
			q.append(" ").append(jh.innerJoin("OppStuID"));
		} else  if(axis.getUserCode().equals("OppStoID")) {
			q.append(" ").append(jh.innerJoin("OppStoID"));
		} else  if(axis.getUserCode().equals("ActDeptID")) {
			q.append(" INNER JOIN Actor " + jh.getSqlHelper().as() +" AD ON OppActID=AD.actID ");
		} else  if(axis.getUserCode().equals("ActSitID")) {
			q.append(" INNER JOIN Actor " + jh.getSqlHelper().as() +" ASI ON OppActID=ASI.actID ");
		} else  if(axis.getUserCode().equals("EntOriID")) {
			// With axes EntOriID then EntZip, the first appends the Enterprise join and raises the
			// count to 1, so the second skips it.
			if(entJoinCount == 0) {
				q.append(" INNER JOIN Enterprise " + jh.getSqlHelper().as() + " E ON OppEntID=E.entID ");
			}
			entJoinCount++;
			q.append(" ").append(jh.innerJoin("EntOriID"));
		} else  if(axis.getUserCode().equals("EntActID")) {
			if(entJoinCount == 0) {
				q.append(" INNER JOIN Enterprise " + jh.getSqlHelper().as() + " E ON OppEntID=E.entID ");
			}
			entJoinCount++;
		} else  if(axis.getUserCode().equals("EntAtvID")) {
			if(entJoinCount == 0) {
				q.append(" INNER JOIN Enterprise " + jh.getSqlHelper().as() + " E ON OppEntID=E.entID ");
			}
			entJoinCount++;
		} else if(axis.getUserCode().equals("EntZip")) {
			if(entJoinCount == 0) {
				q.append(" INNER JOIN Enterprise " + jh.getSqlHelper().as() + " E ON OppEntID=E.entID ");
			}
			entJoinCount++;
		}
	}

	@Override
	public String getUnit(FlLocale flLocale) {
		// Stores the locale in the inherited field; France and plain French give French text,
		// every other locale English.
		locale = flLocale.getLocale();
		String result = super.getUnit(flLocale);
		if(locale.equals(Locale.FRANCE) || locale.equals(Locale.FRENCH)) {
			result = "Montant (\u20ac)";
		} else {
			result = "Amount (\u20ac)";
		}
		return result;
	}

	@Override
	public String getDescription(FlLocale flLocale) {
		// Same locale rule as getUnit.
		locale = flLocale.getLocale();
		String result = super.getDescription(flLocale);
		if(locale.equals(Locale.FRANCE) || locale.equals(Locale.FRENCH)) {
			result = "Montant des opportunités en cours";
		} else {
			result = "Amount of current opportunities";
		}
		return result;
	}
	
	@Override
	public void dispose() {
	}
	
	@Override
	public Collection<CalcParam> getSignature() {
		CalcParam[] calcParams = null;
		// Prefers the English entry, then any entry, else an empty list; with the initializer
		// above the English entry is present.
		if(balanced.containsKey(ENGLISH_LOCALE)) {
			calcParams =  balanced.get(ENGLISH_LOCALE);
		} else if(balanced.size() > 0) {
			calcParams =  balanced.values().iterator().next();
		}
		
		Collection<CalcParam> calcParamCollection = Collections.emptyList();	
		if(calcParams != null && calcParams.length > 0) {
			// Arrays.asList wraps the stored array, so callers get the same CalcParam objects the
			// map holds.
			calcParamCollection = Arrays.asList(calcParams);
		}
		return calcParamCollection;
	}

	@Override
	public Collection<CalcParam> getSignature(String locale) {
		CalcParam[] calcParams = null;
		if(balanced.containsKey(locale)) {
			calcParams =  balanced.get(locale);
		} else if(balanced.containsKey(ENGLISH_LOCALE)) {
			calcParams =  balanced.get(ENGLISH_LOCALE);
		} else if(balanced.size() > 0) {
			calcParams =  balanced.values().iterator().next();
		}

		Collection<CalcParam> calcParamCollection = Collections.emptyList();	
		if(calcParams != null && calcParams.length > 0) {
			calcParamCollection = Arrays.asList(calcParams);
		}
		return calcParamCollection;
	}

}
