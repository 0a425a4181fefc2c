/*
 * Counts opportunities grouped by up to three chosen axes, by building one SQL COUNT query and
 * returning its open result set wrapped in a data set. getSupportedAxes lists the axis user codes
 * that the query builder recognises. run asks composeQuery for the SQL, and composeQuery walks the
 * same three axes in a SELECT pass, a JOIN pass and a GROUP BY pass through addAxisField and
 * addAxisJoin. Those passes share two instance fields that are reset at the start of each
 * composeQuery: a counter that keeps the Enterprise table joined only once, and a flag that adds a
 * filter when the signing date is an axis.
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
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class OpportunityNumberCalcMethod extends AbstractCalcMethod {

	/**
	 * The zip axis code is built with this helper, and addAxisField and addAxisJoin test incoming
	 * user codes against the same expression, so the two must be generated the same way.
	 */
	SqlHelper sqlHlpr = new SqlHelper(ctx);
	
	/**
	 * Counts the axes in the current query that need the Enterprise table; the join to Enterprise
	 * under alias E is written only while this is still zero, so several enterprise axes share one
	 * join.
	 */
	private int    entJoinCount;
	/**
	 * Set during the SELECT pass when an axis is OppDate and read before the WHERE clause is
	 * written, so the SELECT pass must run before that check.
	 */
	private boolean oppDateInUse;
	@Override
	public Collection<ICalcAxis> getSupportedAxes() {
		// The user codes given here are the ones addAxisField and addAxisJoin test for, so an axis
		// added here needs a branch in each of them as well.
		List<ICalcAxis> axes = new LinkedList<ICalcAxis>();
		axes.add(new FobAxis("OppActID", 
				new String[]{AbstractCalcAxis.FRENCH_LOCALE, "Commercial responsable", 
					AbstractCalcAxis.ENGLISH_LOCALE, "Sales rep"},
				"Actor"));
		axes.add(new RefAxis("OppStuID", 
				new String[]{AbstractCalcAxis.FRENCH_LOCALE, "Statut", 
					AbstractCalcAxis.ENGLISH_LOCALE, "Status"}));
		axes.add(new RefAxis("OppStoID", 
				new String[]{AbstractCalcAxis.FRENCH_LOCALE, "Etat", 
					AbstractCalcAxis.ENGLISH_LOCALE, "State"}));
		// Both date axes use month granularity.
		axes.add(new TimeAxis("OppCrDt", 
				new String[]{AbstractCalcAxis.FRENCH_LOCALE, "Date de création", 
					AbstractCalcAxis.ENGLISH_LOCALE, "Creation date"},
				"OppCrDt", TimeGranularity.MONTH));
		axes.add(new TimeAxis("OppDate", 
				new String[]{AbstractCalcAxis.FRENCH_LOCALE, "Date de signature", 
					AbstractCalcAxis.ENGLISH_LOCALE, "Signing date"},
				"OppDate", TimeGranularity.MONTH));
		
		
		axes.add(new FobAxis("ActDeptID", 
				new String[]{AbstractCalcAxis.FRENCH_LOCALE, "Département du commercial", 
					AbstractCalcAxis.ENGLISH_LOCALE, "Sales Rep Dept"},
				"Department"));

		axes.add(new FobAxis("ActSitID", 
				new String[]{AbstractCalcAxis.FRENCH_LOCALE, "Site du commercial", 
					AbstractCalcAxis.ENGLISH_LOCALE, "Sales Rep site"},
				"Site"));

		axes.add(new RefAxis("EntOriID", 
				new String[]{AbstractCalcAxis.FRENCH_LOCALE, "Origine du contact", 
					AbstractCalcAxis.ENGLISH_LOCALE, "Contact origin"}));
		
		axes.add(new FobAxis("EntActID", 
				new String[]{AbstractCalcAxis.FRENCH_LOCALE, "Commercial du compte", 
					AbstractCalcAxis.ENGLISH_LOCALE, "Account Sales rep"},
				"Actor"));

		axes.add(new RefAxis("EntAtvID", 
				new String[]{AbstractCalcAxis.FRENCH_LOCALE, "Activité de l'entreprise", 
					AbstractCalcAxis.ENGLISH_LOCALE, "Business activity"}));

		axes.add(new StringAxis("EntZip", 
				new String[]{AbstractCalcAxis.FRENCH_LOCALE, "Entreprise-Departement", 
					AbstractCalcAxis.ENGLISH_LOCALE, "Enterprise-Department"},
				"EntZip"));

		// This axis has the same labels and target column as the previous one, but its user code
		// is the SQL expression for the first two characters of EntZip; addAxisField emits that
		// truncated form of E.EntZip for both codes.
		axes.add(new StringAxis(sqlHlpr.subStringFromStart("EntZip", 2), 
				new String[]{AbstractCalcAxis.FRENCH_LOCALE, "Entreprise-Departement", 
					AbstractCalcAxis.ENGLISH_LOCALE, "Enterprise-Department"},
				"EntZip"));
		
		return axes;
	}

	
	@Override
	public IDataSet run(Map<CalcParam, String> params, Calendar cal,
			ICalcAxis axis1, ICalcAxis axis2, ICalcAxis axis3)
			throws FrontlineException {
		String query = null;
		try {
		query = composeQuery(params, axis1, axis2, axis3);
		} catch (FrontlineException e) {
			logger.error("cannot get the query", e);
			throw (new FrontlineException("SQL Error in performing query ["+query+"]:"+e.getMessage(), e));
		}
		DBDataSet dataSet = null;
		Connection con = null;
		java.sql.Statement st = null;
		ResultSet rs = null;
		// On success the resources stay open: the returned data set reads from them
		try {
			con = ctx.getConnection();
			st = con.createStatement();
			rs = st.executeQuery(query);
			// Each row holds one count followed by the axis values in axis order, and these rows
			// are handed over with Aggregate.SUM.
			dataSet = new DBDataSet(axis1, axis2, axis3,
					Aggregate.SUM, rs, con);
		} catch (SQLException sqle) {
			logger.error(sqle.getMessage(), sqle);
			// Closes whichever of the connection, statement and result set were obtained before
			// the failure; those not yet obtained are still null here.
			Utils.cleanUp(con, st, rs);
			throw new FrontlineException(
					"SQLException in performing query [" + query + "]:"
							+ sqle.getMessage(), sqle);
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			Utils.cleanUp(con, st, rs);
			throw new FrontlineException(
					"Exception in performing query [" + query + "]:"
							+ e.getMessage(), e);
		}
		return dataSet;
	}

	private String composeQuery(Map<CalcParam, String> params,
			ICalcAxis axis1, ICalcAxis axis2, ICalcAxis axis3) throws FrontlineException {
		// axisNN.getUserCode() are used everywhere. The corresponding SQL fields
		// should be the column name or the parameter user code.
		entJoinCount = 0;
		oppDateInUse = false;

		// Main query
		StringBuilder q = new StringBuilder();		

		// Join helper
		JoinHelper jh = new JoinHelper(ctx);
		
		// SELECT and FROM clauses
		q.append("SELECT count(*) ");
		// Worked example: axis1 OppStuID and axis2 EntActID give "SELECT count(*) , OppStuID,
		// E.EntActID FROM Opportunity", then the status join from the helper and one Enterprise
		// join aliased E, then " GROUP BY OppStuID, E.EntActID".
		addAxisField(q,  true, jh, axis1);
		addAxisField(q,  true, jh, axis2);
		addAxisField(q,  true, jh, axis3);
		q.append(" FROM Opportunity ");


		// JOIN Clause
		addAxisJoin(q, jh, axis1);
		addAxisJoin(q, jh, axis2);
		addAxisJoin(q, jh, axis3);
		
		// WHERE
		if (oppDateInUse) {
			// Written only when OppDate is an axis, so opportunities without a signing date are
			// left out of the count instead of forming their own null group.
			q.append("WHERE OppDate IS NOT NULL ");
		}
		// GROUP BY
		if (axis1 !=null) q.append(" GROUP BY ");
		addAxisField(q,  false, jh, axis1);
		addAxisField(q,  true, jh, axis2);
		addAxisField(q,  true, jh, axis3);
		
		String query = q.toString();
		return query;
	}
	private void addAxisField(StringBuilder q,  boolean comma, JoinHelper jh, ICalcAxis axis) throws FrontlineException {
		if (axis == null) return;
		if (comma) q.append(", ");
		// Each branch emits the column or expression for one user code: opportunity columns stay
		// unqualified, actor columns use the AD or ASI alias created in addAxisJoin, and
		// enterprise columns use alias E.
		if (axis.getUserCode().equals("OppActID")) {
			String fieldName = "OppActID";
			q.append(fieldName);
		} else if (axis.getUserCode().equals("OppStuID")) {
			String fieldName = "OppStuID";
			q.append(fieldName);
		} else if (axis.getUserCode().equals("OppStoID")) {
			String fieldName = "OppStoID";
			q.append(fieldName);
		} else if (axis.getUserCode().equals("OppCrDt")) {
			q.append("OppCrDt");
		} else if (axis.getUserCode().equals("OppDate")) {
			oppDateInUse = true;
			q.append("OppDate");
		} else if (axis.getUserCode().equals("ActDeptID")) {
			q.append("AD.ActDeptID");
		} else if (axis.getUserCode().equals("ActSitID")) {
			q.append("ASI.ActSitID");
		} else if (axis.getUserCode().equals("EntOriID")) {
			q.append("E.EntOriID");
		} else if (axis.getUserCode().equals("EntActID")) {
			q.append("E.EntActID");
		} else if (axis.getUserCode().equals("EntAtvID")) {
			q.append("E.EntAtvID");
		} else if (axis.getUserCode().equals("EntZip")
				|| axis.getUserCode().equals(sqlHlpr.subStringFromStart("EntZip", 2))) {
			q.append(jh.getSqlHelper().subStringFromStart("E.EntZip", 2));
		}
	}
	private void addAxisJoin(StringBuilder q, JoinHelper jh, ICalcAxis axis) throws FrontlineException {
		if (axis == null) return;
		if (axis.getUserCode().equals("OppActID")) {
			q.append(" ").append(jh.innerJoin("OppActID"));
		} else if (axis.getUserCode().equals("OppStuID")) {
			q.append(" ").append(jh.innerJoin("OppStuID"));
		} else if (axis.getUserCode().equals("OppStoID")) {
			q.append(" ").append(jh.innerJoin("OppStoID"));
		} else if (axis.getUserCode().equals("ActDeptID")) {
			// Actor is joined once per actor axis, each under its own alias, so the department and
			// site axes can be used together in one query.
			q.append(" INNER JOIN Actor "+jh.getSqlHelper().as()+" AD ON OppActID=AD.actID ");
		} else if (axis.getUserCode().equals("ActSitID")) {
			q.append(" INNER JOIN Actor "+jh.getSqlHelper().as()+" ASI ON OppActID=ASI.actID ");
		} else if (axis.getUserCode().equals("EntOriID")) {
			if (entJoinCount == 0)
				q.append(" INNER JOIN Enterprise "+jh.getSqlHelper().as()+" E ON OppEntID=E.entID ");
			entJoinCount++;
			// The origin axis also joins its reference table through the helper, while the other
			// enterprise axes need only alias E.
			q.append(" ").append(jh.innerJoin("EntOriID"));
		} else if (axis.getUserCode().equals("EntActID")) {
			if (entJoinCount == 0)
				q.append(" INNER JOIN Enterprise "+jh.getSqlHelper().as()+" E ON OppEntID=E.entID ");
			entJoinCount++;
		} else if (axis.getUserCode().equals("EntAtvID")) {
			if (entJoinCount == 0)
				q.append(" INNER JOIN Enterprise "+jh.getSqlHelper().as()+" E ON OppEntID=E.entID ");
			entJoinCount++;
		} else if (axis.getUserCode().equals("EntZip")
				|| axis.getUserCode().equals(sqlHlpr.subStringFromStart("EntZip", 2))) {
			if (entJoinCount == 0)
				q.append(" INNER JOIN Enterprise "+jh.getSqlHelper().as()+" E ON OppEntID=E.entID ");
			entJoinCount++;
		}
	}
	@Override
	public String getUnit(FlLocale flLocale) {
		// Stores the locale in the inherited field; France or plain French gets the French label
		// and every other locale gets the English one.
		locale = flLocale.getLocale();
		String result = super.getUnit(flLocale);
		if ((locale.equals(Locale.FRANCE)) || (locale.equals(Locale.FRENCH))) {
			result = "Nombre";
		}
		else{
			result = "Number";
		}
		return result;
	}
	@Override
	public String getDescription(FlLocale flLocale) {
		// The same locale test as getUnit picks the description.
		locale = flLocale.getLocale();
		String result = super.getDescription(flLocale);
		if ((locale.equals(Locale.FRANCE)) || (locale.equals(Locale.FRENCH))) {
			result = "Comptage opportunités";
		}
		else {
			result = "Opportunities counting";
		}
		return result;
	}

	@Override
	public Collection<CalcParam> getSignature() {
		// The method takes no parameters, so both signature forms are empty.
		return Collections.emptyList();
	}

	@Override
	public Collection<CalcParam> getSignature(String locale) {
		return Collections.emptyList();
	}

	@Override
	public void dispose() {
	}

}
