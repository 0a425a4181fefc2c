/*
 * Counts opportunities whose state reference carries RUN in its RefTe2 column, grouped by up to
 * three axes. run asks composeQuery for the SQL and returns the open result set wrapped in a data
 * set. composeQuery walks the axes in a SELECT pass, a JOIN pass and a GROUP BY pass through
 * addAxisField and addAxisJoin. The state reference table is always joined, because the WHERE
 * filter reads from it.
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
import com.miriro.frontline.kpi.IntegerAxis;
import com.miriro.frontline.kpi.JoinHelper;
import com.miriro.frontline.kpi.RefAxis;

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

public class PipeEtatMethod extends AbstractCalcMethod {

	@Override
	public Collection<ICalcAxis> getSupportedAxes() {
		// The user codes listed here are the ones addAxisField and addAxisJoin test for, so an
		// axis added here needs matching branches in both.
		List<ICalcAxis> axes = new LinkedList<ICalcAxis>();
		axes.add(new RefAxis("OppStoID", 
				new String[]{AbstractCalcAxis.FRENCH_LOCALE, "Etat", 
					AbstractCalcAxis.ENGLISH_LOCALE, "State"}));
		// The stake is grouped on its raw integer value, so each distinct amount forms its own
		// group.
		axes.add(new IntegerAxis("OppStake", 
				new String[]{AbstractCalcAxis.FRENCH_LOCALE, "Enjeu", 
					AbstractCalcAxis.ENGLISH_LOCALE, "Issue"},
				"OppStake"));
		
		axes.add(new RefAxis("OppOpbID", 
				new String[]{AbstractCalcAxis.FRENCH_LOCALE, "Probabilité", 
					AbstractCalcAxis.ENGLISH_LOCALE, "Probability"}));

		axes.add(new FobAxis("OppActID", 
				new String[]{AbstractCalcAxis.FRENCH_LOCALE, "Acteur en charge", 
					AbstractCalcAxis.ENGLISH_LOCALE, "Responsible actor"},
				"Actor"));
		
		return axes;
	}

	@Override
	public IDataSet run(Map<CalcParam, String> params, Calendar cal,
			ICalcAxis axis1, ICalcAxis axis2, ICalcAxis axis3) throws FrontlineException {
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
			// The rows are handed over with Aggregate.SUM, one count per combination of axis
			// values.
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
		// axisNN.getUserCode are used everywhere. The corresponding SQL fields
		// should be the column name or the parameter user code.

		// Main query
		StringBuilder q = new StringBuilder();		

		// Join helper
		JoinHelper jh = new JoinHelper(ctx);
		
		// SELECT and FROM clauses
		q.append("SELECT COUNT(*) ");
		// COUNT(*) counts every matching row, so opportunities without a stake are counted too.
		// The axis columns follow the count.
		addAxisField(q,  true, jh, axis1);
		addAxisField(q,  true, jh, axis2);
		addAxisField(q,  true, jh, axis3);
		q.append(" FROM Opportunity ");
		// Added whatever axes are chosen, because the WHERE clause reads RefTe2 through this state
		// join.
		q.append(jh.innerJoin("OppStoID"));


		// JOIN Clause
		addAxisJoin(q, jh, axis1);
		addAxisJoin(q, jh, axis2);
		addAxisJoin(q, jh, axis3);
		
		// WHERE
		q.append(" WHERE ");
		
		// Worked example: with axis1 OppOpbID the query reads "SELECT COUNT(*) , OppOpbID FROM
		// Opportunity", then the state join and the probability join, then the RefTe2 = 'RUN'
		// filter, then " GROUP BY OppOpbID".
		q.append(jh.field("OppStoID", "RefTe2")).append("='RUN' ");
		
		// GROUP BY
		if (axis1 !=null) q.append(" GROUP BY ");
		// axis1 follows GROUP BY directly and so gets no comma, while the other two axes keep
		// theirs.
		addAxisField(q,  false, jh, axis1);
		addAxisField(q,  true, jh, axis2);
		addAxisField(q,  true, jh, axis3);
		
		String query = q.toString();
		return query;
	}
	private void addAxisField(StringBuilder q,  boolean comma, JoinHelper jh, ICalcAxis axis) throws FrontlineException {
		if (axis == null) return;
		if (comma) q.append(", ");
		// All four axis columns belong to Opportunity itself and are written unqualified, matching
		// the GROUP BY list.
		if (axis.getUserCode().equals("OppStake")) {
			q.append("OppStake");
		} else if (axis.getUserCode().equals("OppStoID")) {
			q.append("OppStoID");
		} else if (axis.getUserCode().equals("OppActID")) {
			q.append("OppActID");
		} else if (axis.getUserCode().equals("OppOpbID")) {
			q.append("OppOpbID");
		}
	}
	private void addAxisJoin(StringBuilder q, JoinHelper jh, ICalcAxis axis) throws FrontlineException {
		if (axis == null) return;
		// Reference and actor axes join their table through the helper, while the stake axis needs
		// no join.
		if (axis.getUserCode().equals("OppStoID")) {
			q.append(" ").append(jh.innerJoin("OppStoID"));
		} else if (axis.getUserCode().equals("OppOpbID")) {
			q.append(" ").append(jh.innerJoin("OppOpbID"));
		} else if (axis.getUserCode().equals("OppOpbID")) {
			q.append(" ").append(jh.innerJoin("OppOpbID"));
		} else if (axis.getUserCode().equals("OppActID")) {
			q.append(" ").append(jh.innerJoin("OppActID"));
		}
	}

	@Override	
	public String getUnit(FlLocale flLocale) {
		// Stores the locale in the inherited field; France or plain French gets the French unit
		// and every other locale gets the English one.
		locale = flLocale.getLocale();
		String result = super.getUnit(flLocale);
		if ((locale.equals(Locale.FRANCE)) || (locale.equals(Locale.FRENCH))) {
			result = "Nb. opportunités";
		}
		else{
			result = "Opportunities Nb";
		}
		return result;
	}

	@Override
	public String getDescription(FlLocale flLocale) {
		locale = flLocale.getLocale();
		// The same locale test as getUnit picks the description.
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
