/*
 * Computes, for each finished bulk-fax campaign, the share of its total volume that ended in each
 * of four outcomes: error, no answer, presumed arrived and wrong fax number. getEmailingStats
 * reads one row per campaign from EmailingStats joined to MassEmailing and packs the counts into a
 * string list keyed by the campaign id. run turns each list into four percentage SnapValues for a
 * summed ListDataSet. Label lookup goes through the nested enum, and the unit and description are
 * chosen from the caller's locale.
 */
package com.miriro.frontline.kpi.methods;

import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FlLocale;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.Utils;
import com.miriro.frontline.kpi.AbstractCalcAxis;
import com.miriro.frontline.kpi.AbstractCalcMethod;
import com.miriro.frontline.kpi.Aggregate;
import com.miriro.frontline.kpi.CalcParam;
import com.miriro.frontline.kpi.FobAxis;
import com.miriro.frontline.kpi.ICalcAxis;
import com.miriro.frontline.kpi.IDataSet;
import com.miriro.frontline.kpi.ListDataSet;
import com.miriro.frontline.kpi.SnapValue;
import com.miriro.frontline.kpi.StringAxis;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class NetBusinessFaxingStatsMethod extends AbstractCalcMethod
{
	/**
	 * Outcome categories, each mapped by getStatusValue to the French label that becomes the state
	 * value of a SnapValue.
	 */
	enum StatutsMail {
		HARD, SOFT, ARRIVED, ERRORSENT; 
		public static String getStatusValue(StatutsMail status) {
			switch (status) {
			case HARD:
				return "Erreur";
			case SOFT:
				return "Non réponse";
			case ARRIVED:
				return "Présumés arrivés";
			case ERRORSENT:
				return "Numéros fax erronés";
		}
		return "";
		}
	}
	/**
	 * Declares three axes: campaign, outcome state and grouping code. Each SnapValue built in run
	 * carries its values in this same order: EmlID, outcome label, EmlRegroupement.
	 */
	@Override
	public Collection<ICalcAxis> getSupportedAxes()
	{
		List<ICalcAxis> axes = new LinkedList<ICalcAxis>();
		axes.add(new FobAxis("EstEmlID", new String[] { AbstractCalcAxis.FRENCH_LOCALE, "Faxing", AbstractCalcAxis.ENGLISH_LOCALE, "Faxing" }, "MassEmailing"));
		axes.add(new StringAxis("EmsState", new String[] { AbstractCalcAxis.FRENCH_LOCALE, "Etat", AbstractCalcAxis.ENGLISH_LOCALE, "State" }, "EstToken"));
		axes.add(new StringAxis("EmlRegroupement", new String[] { AbstractCalcAxis.FRENCH_LOCALE, "Code de regroupement", AbstractCalcAxis.ENGLISH_LOCALE, "Grouping code" }, "EmlRegroupement"));
		return axes;
	}

	@Override
	public IDataSet run(Map<CalcParam, String> params, Calendar cal, ICalcAxis axis1, ICalcAxis axis2, ICalcAxis axis3)
	{
		LinkedList<SnapValue> list = new LinkedList<SnapValue>();

		// Only the campaign axis is handled as the first axis; with any other first axis the data
		// set is returned empty.
		if (axis1.getUserCode().equals("EstEmlID")) {

			LinkedHashMap<String, ArrayList<String>> lhmapEmailingStats = null;
			try {
				 // A FrontlineException is logged and leaves the map null, so run still returns an
				 // empty data set instead of failing.
				 lhmapEmailingStats = getEmailingStats(ctx);
			} catch (FrontlineException e) {
				 logger.error("Une Exception s'est produite dans NetBusinessFaxingStatsMethod ", e);
			}
			float volumeCible = 0;
			if (lhmapEmailingStats != null && !lhmapEmailingStats.isEmpty()) {

				for (Iterator<String> i = lhmapEmailingStats.keySet().iterator(); i.hasNext();) {
					ArrayList<String> arrEmailingStats = lhmapEmailingStats
							.get(i.next());
					
					try {
						// Index 5 holds EstNbTotal. A SQL NULL reaches here as the text "null",
						// fails to parse and drops to 0. The volumeCible > 0 test then skips that
						// campaign, which also avoids dividing by zero.
						volumeCible = Float.parseFloat(arrEmailingStats.get(5));
					} catch (NumberFormatException e) {
						volumeCible = 0;
					}
					float hardB = 0;
					float softB = 0;
					float opened = 0;
					float sentError = 0;
					if (volumeCible > 0) {
						try {
							// Each outcome is count / total * 100, e.g. 10 fatal errors out of 200
							// sent gives 5.0. Each outcome has its own try, so one bad value loses
							// only that SnapValue.
							hardB = (Float.parseFloat(arrEmailingStats.get(0)) / volumeCible) * 100;
							// valeur = valeur hard bounce
							list.addFirst(new SnapValue(new BigDecimal(hardB), 
									arrEmailingStats.get(4),StatutsMail.getStatusValue(StatutsMail.HARD),
									arrEmailingStats.get(7)));
						} catch (Exception ex) {
							logger.error("Une Exception s'est produite quand on tente de calculer la valeur de 'hardB'", ex);
						}
						try {
							// Index 1 is EstNbTempError, reported as "no answer".
							softB = (Float.parseFloat(arrEmailingStats.get(1)) / volumeCible) * 100;
							// valeur = valeur soft bounce
							list.addFirst(new SnapValue(new BigDecimal(softB),arrEmailingStats
									.get(4),StatutsMail.getStatusValue(StatutsMail.SOFT),arrEmailingStats.get(7)));
						} catch (Exception ex) {
							logger.error("Une Exception s'est produite quand on tente de calculer la valeur de 'softB'", ex);
						}
						try {
							// Index 2 is EstNbOpened, reported as "presumed arrived".
							opened = (Float.parseFloat(arrEmailingStats.get(2)) / volumeCible) * 100;
							// valeur = valeur ouvert
							list.addFirst(new SnapValue(new BigDecimal(opened), arrEmailingStats.get(4),
									StatutsMail.getStatusValue(StatutsMail.ARRIVED),arrEmailingStats.get(7)));
						} catch (Exception ex) {
							logger.error("Une Exception s'est produite quand on tente de calculer la valeur de 'ouvert'", ex);
						}
						try {
							// Index 3 is EstNbSentError, reported as a wrong fax number. Because
							// of addFirst, each campaign's values end up in the list in reverse
							// order of computation.
							sentError = (Float.parseFloat(arrEmailingStats.get(3)) / volumeCible) * 100;
							// valeur = valeur sent
							list.addFirst(new SnapValue(new BigDecimal(sentError), arrEmailingStats.get(4),
									StatutsMail.getStatusValue(StatutsMail.ERRORSENT),arrEmailingStats.get(7)));
						} catch (Exception ex) {
							logger.error("Une Exception s'est produite quand on tente de calculer la valeur de 'sent'", ex);
						}
					}
		
				}
			}
		}
		// Aggregate.SUM adds up the percentages that fall into the same axis cell.
		return new ListDataSet(axis1, axis2, axis3, Aggregate.SUM, list);
	}

	@Override
	public String getUnit(FlLocale flLocale)
	{
		// Stores the locale in the inherited field. Only fr_FR and plain fr match; a locale such
		// as fr_CA gets the English label.
		locale = flLocale.getLocale();
		String result = super.getUnit(flLocale);
		if (locale.equals(Locale.FRANCE) || locale.equals(Locale.FRENCH)) {
			result = "Pourcent de réception faxing";
		} else {
			result = "Receiving faxing percent";
		}
		return result;
	}

	@Override
	public String getDescription(FlLocale flLocale)
	{
		// Same locale rule as getUnit: only fr_FR and fr produce the French text.
		locale = flLocale.getLocale();
		String result = super.getDescription(flLocale);
		if (locale.equals(Locale.FRANCE) || locale.equals(Locale.FRENCH)) {
			result = "Pourcentage de réception faxing";
		} else {
			result = "Receiving faxing percentage";
		}
		return result;
	}

	public LinkedHashMap<String, ArrayList<String>> getEmailingStats(FlContext context) throws FrontlineException {
		DataDictionary dico = context.getDataDictionary();
		// Both ids are looked up by code in the data dictionary, so the query filters on the final
		// status and the bulk-fax campaign type.
		String finalStatusID = dico.getRefIdByCode("Ses", "Te1", "FINAL");
		String faxCostumTypeID = dico.getRefIdByCode("Mty", "Te1", "CBULKFAX");
		String query = "";
		LinkedHashMap<String, ArrayList<String>> lhmapEmailingStats = new LinkedHashMap<String, ArrayList<String>>();
		// Oracle uses the (+) outer-join syntax; other databases get the same join written as LEFT
		// OUTER JOIN.
		if (context.isDbOracle()) {
			query = "SELECT EmlName, EstNbFatalError, EstNbTempError, EstNbOpened, EstNbSentError, EmlID, EmlSndDate, EstNbTotal, EstNbUnsubscribed, EmlRegroupement ";
			query = query + " FROM EmailingStats, MassEmailing";
			query = query + " WHERE EmlID (+) = EstEmlID";
			query = query + " AND EstEmlStatus = "+ Utils.formatToSQL(context,finalStatusID) + " AND EstLinkClick IS NULL";
			query = query + " AND EmlType = "+ Utils.formatToSQL(context,faxCostumTypeID);

		} else {
			query = "SELECT EmlName, EstNbFatalError, EstNbTempError, EstNbOpened, EstNbSentError, EmlID, EmlSndDate, EstNbTotal, EstNbUnsubscribed, EmlRegroupement ";
			query = query + " FROM EmailingStats LEFT OUTER JOIN MassEmailing ON EmlID = EstEmlID";
			query = query + " WHERE EstEmlStatus = " + Utils.formatToSQL(context,finalStatusID) + " AND EstLinkClick IS NULL";
			query = query + " AND EmlType = "+ Utils.formatToSQL(context,faxCostumTypeID);
		}
		Connection con = null;
		Statement stmt = null;
		ResultSet rs = null;
		try {
			con = context.getConnection();
			stmt = con.createStatement();
			rs = stmt.executeQuery(query);
			// List layout: 0–3 are the fatal, temporary, opened and sent-error counts, 4 is EmlID,
			// 5 EstNbTotal, 6 EstNbUnsubscribed, 7 EmlRegroupement. If a campaign appears in more
			// than one row, the last row replaces the earlier ones under the same key.
			while (rs.next()) {
				ArrayList<String> arrEmailingStats = new ArrayList<String>();
				arrEmailingStats.add(String.valueOf(rs.getInt(2)));
				arrEmailingStats.add(String.valueOf(rs.getInt(3)));
				arrEmailingStats.add(String.valueOf(rs.getInt(4)));
				arrEmailingStats.add(String.valueOf(rs.getInt(5)));
				arrEmailingStats.add(String.valueOf(rs.getString(6)));
				arrEmailingStats.add(String.valueOf(rs.getString(8)));
				arrEmailingStats.add(String.valueOf(rs.getString(9)));
				arrEmailingStats.add(String.valueOf(rs.getString(10)));
				lhmapEmailingStats.put(rs.getString(6), arrEmailingStats);
			}
		} catch (Exception ex) {
			// A query or read error is only logged, and the rows gathered so far are still
			// returned.
			logger.error("Une Exception s'est produite quand on tente d'exécuter la requête " + query, ex);
		} finally {
			// Each close sits in its own try, so a null or failing resource does not stop the rest
			// from being closed.
			try {
				rs.close();
			} catch (Exception ex1) {
			}
			try {
				stmt.close();
			} catch (Exception ex1) {
			}
			try {
				con.close();
			} catch (Exception ex1) {
			}
		}
		return lhmapEmailingStats;
	}

	/**
	 * This method takes no parameters in any locale.
	 */
	@Override
	public Collection<CalcParam> getSignature(String locale)
	{
		return Collections.emptyList();
	}

	@Override
	public void dispose()
	{
	}

	@Override
	public Collection<CalcParam> getSignature() {
		return Collections.emptyList();
	}
}
