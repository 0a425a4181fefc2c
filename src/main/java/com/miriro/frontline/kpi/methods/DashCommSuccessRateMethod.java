/*
 * Counts actors who hold the COMMERCIAL role and have non-zero ActDoneBus and ActCAWon, grouped by
 * up to three axes, and returns the open result set wrapped in a DBDataSet summed per cell. Every
 * axis maps to an Actor column of the same name, so no joins are added; the actor, role and
 * reference tables are linked in the WHERE clause instead. composeQuery writes the select fields,
 * the fixed filters and the GROUP BY in that order, and run executes the query on a context
 * connection. The locale methods set the inherited locale field before they choose French or
 * English labels.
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
import com.miriro.frontline.kpi.ICalcAxis;
import com.miriro.frontline.kpi.IDataSet;
import com.miriro.frontline.kpi.IntegerAxis;
import com.miriro.frontline.kpi.JoinHelper;
import com.miriro.frontline.kpi.RefAxis;
import com.miriro.frontline.kpi.StringAxis;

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

public class DashCommSuccessRateMethod extends AbstractCalcMethod {

	@Override
	public Collection<ICalcAxis> getSupportedAxes() {
		// Ten axes in total: two integer counts, one civility reference and seven text-typed
		// columns. Each user code must have a matching branch in addAxisField.
		List<ICalcAxis> axes = new LinkedList<ICalcAxis>();
		
		// The third argument repeats the user code, which is also the column name that
		// addAxisField writes.
		axes.add(new IntegerAxis("ActWonBus", new String[] {AbstractCalcAxis.FRENCH_LOCALE, "Affaires gagnées", AbstractCalcAxis.ENGLISH_LOCALE, "Won affairs"}, "ActWonBus"));
		axes.add(new IntegerAxis("ActDoneBus", new String[] {AbstractCalcAxis.FRENCH_LOCALE, "Affaires abouties", AbstractCalcAxis.ENGLISH_LOCALE, "Accomplished affairs"}, "ActDoneBus"));
		axes.add(new RefAxis("ActCivID", new String[] {AbstractCalcAxis.FRENCH_LOCALE, "Civilité", AbstractCalcAxis.ENGLISH_LOCALE, "Civility"}));
		axes.add(new StringAxis("ActCode", new String[] {AbstractCalcAxis.FRENCH_LOCALE, "Code", AbstractCalcAxis.ENGLISH_LOCALE, "Code"}, "ActCode"));
		axes.add(new StringAxis("ActName", new String[] {AbstractCalcAxis.FRENCH_LOCALE, "Nom", AbstractCalcAxis.ENGLISH_LOCALE, "Last name"}, "ActName"));
		axes.add(new StringAxis("ActFstName", new String[] {AbstractCalcAxis.FRENCH_LOCALE, "Prénom", AbstractCalcAxis.ENGLISH_LOCALE, "First name"}, "ActFstName"));
		axes.add(new StringAxis("ActCALost", new String[] {AbstractCalcAxis.FRENCH_LOCALE, "Chiffre d'affaire perdu", AbstractCalcAxis.ENGLISH_LOCALE, "Lost turnover"}, "ActCALost"));
		axes.add(new StringAxis("ActCAWon", new String[] {AbstractCalcAxis.FRENCH_LOCALE, "Chiffre d'affaire gagné", AbstractCalcAxis.ENGLISH_LOCALE, "Won turnover"}, "ActCAWon"));
		axes.add(new StringAxis("ActVolWon", new String[] {AbstractCalcAxis.FRENCH_LOCALE, "Taux de réussite en volume", AbstractCalcAxis.ENGLISH_LOCALE, "Success rate in volume"}, "ActVolWon"));
		axes.add(new StringAxis("ActValWon", new String[] {AbstractCalcAxis.FRENCH_LOCALE, "Taux de réussite en valeur", AbstractCalcAxis.ENGLISH_LOCALE, "Success rate in value"}, "ActValWon"));
		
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
			
			// The data set is built with the SUM aggregate over rows that each hold one COUNT(*)
			// followed by the axis columns.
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
	 * With axis1 on ActCivID, the query reads "SELECT COUNT(*) , ActCivID FROM Actor, MvaActRoles,
	 * RefValues WHERE ... GROUP BY ActCivID". With no axes, it returns a single overall count.
	 */
	private String composeQuery(Map<CalcParam, String> params, ICalcAxis axis1, ICalcAxis axis2, ICalcAxis axis3) throws FrontlineException {
		StringBuilder q = new StringBuilder();
		JoinHelper jh = new JoinHelper(ctx);
		
		q.append("SELECT COUNT(*) ");
		
		addAxisField(q, true, jh, axis1);
		addAxisField(q, true, jh, axis2);
		addAxisField(q, true, jh, axis3);		
		
		// A comma join: the WHERE conditions below tie the three tables together, and without them
		// the result would be a cross product.
		q.append(" FROM Actor, MvaActRoles, RefValues ");

		// Links each actor to its role rows, and links each role row to its reference value.
		q.append(" WHERE ActID = MvaColID");
		q.append(" AND MvaText = RefID");
		// Formats the role name as an SQL literal for the current context before it is compared.
		q.append(" AND RefVal = " + Utils.formatToSQL(ctx, "COMMERCIAL"));
		// Excludes actors whose done-business or won-turnover fields are zero.
		q.append(" AND ActDoneBus <> 0 AND ActCAWon <> 0");
		
		// The keyword is only written when axis1 is set, so axis2 and axis3 are meant to follow a
		// set axis1.
		if (axis1 != null) q.append(" GROUP BY ");
		// false stops a comma from following the GROUP BY keyword; the later axes add their own
		// separator.
		addAxisField(q, false, jh, axis1);
		addAxisField(q, true, jh, axis2);
		addAxisField(q, true, jh, axis3);	
		
		return q.toString();
	}
	
	
	/**
	 * Writes the separator and then the column for a known user code. Each branch writes the code
	 * verbatim because the column names match the axis codes.
	 */
	private void addAxisField(StringBuilder q, boolean comma, JoinHelper jh, ICalcAxis axis) throws FrontlineException {
		if (axis == null) return;
		if (comma) q.append(", ");
		if (axis.getUserCode().equals("ActWonBus")) {
			q.append("ActWonBus");
		} else if (axis.getUserCode().equals("ActDoneBus")) {
			q.append("ActDoneBus");	
		} else if (axis.getUserCode().equals("ActCivID")) {
			q.append("ActCivID");
		} else if (axis.getUserCode().equals("ActCode")) {
			q.append("ActCode");
		} else if (axis.getUserCode().equals("ActName")) {
			q.append("ActName");	
		} else if (axis.getUserCode().equals("ActFstName")) {
			q.append("ActFstName");
		} else if (axis.getUserCode().equals("ActCALost")) {
			q.append("ActCALost");
		} else if (axis.getUserCode().equals("ActCAWon")) {
			q.append("ActCAWon");	
		} else if (axis.getUserCode().equals("ActVolWon")) {
			q.append("ActVolWon");
		} else if (axis.getUserCode().equals("ActValWon")) {
			q.append("ActValWon");	
		} 
	}
	
	
	@Override
    public String getUnit(FlLocale flLocale) {
        // The value from super is overwritten in both branches below.
        this.locale = flLocale.getLocale();
        String result = super.getUnit(flLocale);
        // Only fr_FR and plain fr match, so other French locales such as fr_CA get English.
        if (locale.equals(Locale.FRANCE) || locale.equals(Locale.FRENCH)) {
            result = "Nb. opportunités";

        } else {
            result = "Opportunities Nb";
        }
        return result;
    }

	
	@Override
    public String getDescription(FlLocale flLocale) {
        this.locale = flLocale.getLocale();
        String result = super.getDescription(flLocale);
        if (locale.equals(Locale.FRANCE) || locale.equals(Locale.FRENCH)) {
            result = "Comptage opportunités";
        } else {
            result = "Opportunities counting";
        }
        return result;
    }

	@Override
	public Collection<CalcParam> getSignature(String locale) {
		return null;
	}

	@Override
	public Collection<CalcParam> getSignature() {
		// The method takes no parameters and returns an empty list.
		return Collections.emptyList();
	}
	
	/**
	 * No resources are held between calls.
	 */
	@Override
	public void dispose() {
		
	}

}
