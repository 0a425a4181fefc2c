/*
 * Static readers of the EmailingStats table for one e-mailing, or for every e-mailing that shares
 * its EmlRegroupement code. Every query is limited to rows whose status is the ID finalStatusID
 * looks up. Each query goes through runQuery, which binds string parameters, opens and closes its
 * own connection and returns raw rows. toCounts and toMap then turn those rows into count lists or
 * key-to-count maps, and every list follows the order of COUNT_COLUMNS.
 */
package com.miriro.frontline.helper;

import com.miriro.frontline.EmailingStatsBean;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.MassEmailingBean;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Helper for EmailingStatsBean: reads back the statistics NetBusinessStatisticsTask stores for an
 * e-mailing. Only the rows in the FINAL status (reference Ses) are read. The global row of an
 * e-mailing has no link click count; each link has its own row with EstElnID and EstLinkClick.
 */
public class EmailingStatsBaseHelper extends BasicHelper<EmailingStatsBean> {
	private static final Log logger = LogFactory.getLog(EmailingStatsBaseHelper.class);

	/**
	 * The counts of getEmailingStats and getEmailingStatsHavingSameRegrouping, in this order.
	 */
	public static final String[] COUNT_COLUMNS = { "EstNbFatalError", "EstNbTempError", "EstNbOpened", "EstNbSent",
			"EstNbTotal", "EstNbUnsubscribed", "EstNbSentError", "EstNbSpam" };

	public EmailingStatsBaseHelper(EmailingStatsBean bean) {
		super(bean);
	}

	/**
	 * Counts of the global FINAL row of the e-mailing, in the order of COUNT_COLUMNS (an unset
	 * count gives 0). Empty when the e-mailing has no statistics yet.
	 */
	public static ArrayList<Integer> getEmailingStats(FlContext context, String emlID) throws FrontlineException {
		// Only rows without a link click count are taken, newest date first, so when several such
		// rows exist only the latest one is used.
		String query = "SELECT " + countColumns(false) + " FROM EmailingStats"
				+ " WHERE EstEmlID = ? AND EstEmlStatus = ? AND EstLinkClick IS NULL ORDER BY EstEmlDate DESC";
		ArrayList<Object[]> rows = runQuery(context, query, emlID, finalStatusID(context));
		// Row 0 is the latest global row; its columns come back in COUNT_COLUMNS order, with unset
		// counts turned into 0 by toCounts.
		return rows.isEmpty() ? new ArrayList<Integer>() : toCounts(rows.get(0));
	}

	/**
	 * Sums of the counts of the global FINAL rows of every e-mailing sharing the grouping code
	 * (EmlRegroupement) of this one, in the order of COUNT_COLUMNS. Empty when the e-mailing has
	 * no grouping code.
	 */
	public static ArrayList<Integer> getEmailingStatsHavingSameRegrouping(FlContext context, String emlID) throws FrontlineException {
		String regroupement = getRegroupement(context, emlID);
		// A missing or blank grouping code returns an empty list without any query.
		if (regroupement == null)
			return new ArrayList<Integer>();
		// Sums without GROUP BY always give one row. When nothing matches, that row holds nulls,
		// so toCounts returns eight zeros rather than an empty list.
		String query = "SELECT " + countColumns(true) + " FROM EmailingStats"
				+ " JOIN MassEmailing ON EmlID = EstEmlID"
				+ " WHERE EmlRegroupement = ? AND EstEmlStatus = ? AND EstLinkClick IS NULL";
		ArrayList<Object[]> rows = runQuery(context, query, regroupement, finalStatusID(context));
		return rows.isEmpty() ? new ArrayList<Integer>() : toCounts(rows.get(0));
	}

	/**
	 * Clicks of each link of the e-mailing, by EmailLink ID.
	 */
	public static HashMap<String, Integer> getEmailLinkStats(FlContext context, String emlID) throws FrontlineException {
		// Only link rows (EstElnID set) are summed, per link, so a link found in several rows gets
		// their total.
		String query = "SELECT EstElnID, SUM(EstLinkClick) FROM EmailingStats"
				+ " WHERE EstEmlID = ? AND EstEmlStatus = ? AND EstElnID IS NOT NULL GROUP BY EstElnID";
		return toMap(runQuery(context, query, emlID, finalStatusID(context)));
	}

	/**
	 * Clicks on the links of the e-mailing, by grouping code of the web operation they lead to.
	 */
	public static HashMap<String, Integer> getEmailLinkStatsRegrouped(FlContext context, String emlID) throws FrontlineException {
		// Joins each link row to its web operation and sums clicks per WopRegroupement; links
		// whose operation has no grouping code are left out.
		String query = "SELECT WopRegroupement, SUM(EstLinkClick) FROM EmailingStats"
				+ " JOIN EMailLink ON ElnID = EstElnID JOIN WebOperation ON WopID = ElnWopID"
				+ " WHERE EstEmlID = ? AND EstEmlStatus = ? AND WopRegroupement IS NOT NULL GROUP BY WopRegroupement";
		return toMap(runQuery(context, query, emlID, finalStatusID(context)));
	}

	/**
	 * Clicks on the links of every e-mailing sharing the grouping code of this one, by grouping
	 * code of the web operation. Empty when the e-mailing has no grouping code.
	 */
	public static HashMap<String, Integer> getEmailLinkStatsHavingSameRegrouping(FlContext context, String emlID) throws FrontlineException {
		// Same short cut as getEmailingStatsHavingSameRegrouping: no usable grouping code, no
		// query.
		String regroupement = getRegroupement(context, emlID);
		if (regroupement == null)
			return new HashMap<String, Integer>();
		// Same sums as getEmailLinkStatsRegrouped, but over every e-mailing whose EmlRegroupement
		// equals this one's.
		String query = "SELECT WopRegroupement, SUM(EstLinkClick) FROM EmailingStats"
				+ " JOIN MassEmailing ON EmlID = EstEmlID"
				+ " JOIN EMailLink ON ElnID = EstElnID JOIN WebOperation ON WopID = ElnWopID"
				+ " WHERE EmlRegroupement = ? AND EstEmlStatus = ? AND WopRegroupement IS NOT NULL GROUP BY WopRegroupement";
		return toMap(runQuery(context, query, regroupement, finalStatusID(context)));
	}

	/**
	 * Date the FINAL statistics of the e-mailing were computed, null when there are none.
	 */
	public static Date getLastStatsDate(FlContext context, String emlID) throws FrontlineException {
		// Latest date among all rows of the e-mailing in that status, global and per link alike.
		String query = "SELECT MAX(EstEmlDate) FROM EmailingStats WHERE EstEmlID = ? AND EstEmlStatus = ?";
		ArrayList<Object[]> rows = runQuery(context, query, emlID, finalStatusID(context));
		// MAX with no matching row still returns one row holding null, which ends up as a null
		// result.
		Object date = rows.isEmpty() ? null : rows.get(0)[0];
		// A Timestamp is copied into a plain Date with the same milliseconds; any other value is
		// cast as it is.
		return (date instanceof Timestamp) ? new Date(((Timestamp) date).getTime()) : (Date) date;
	}

	private static String finalStatusID(FlContext context) throws FrontlineException {
		// Looked up on every call through the data dictionary, from the codes Ses, Te1 and FINAL.
		return context.getDataDictionary().getRefIdByCode("Ses", "Te1", "FINAL");
	}

	private static String getRegroupement(FlContext context, String emlID) {
		String regroupement = (String) MassEmailingBean.lookup(context, "EmlRegroupement", emlID, null);
		// A blank code is treated like a missing one, so callers only ever see null or a non-blank
		// code.
		return (regroupement == null || "".equals(regroupement.trim())) ? null : regroupement;
	}

	/**
	 * With sum true, EstNbFatalError, EstNbTempError… becomes SUM(EstNbFatalError),
	 * SUM(EstNbTempError)…; both forms keep the COUNT_COLUMNS order.
	 */
	private static String countColumns(boolean sum) {
		StringBuilder columns = new StringBuilder();
		for (int i = 0; i < COUNT_COLUMNS.length; i++) {
			if (i > 0)
				columns.append(", ");
			columns.append(sum ? "SUM(" + COUNT_COLUMNS[i] + ")" : COUNT_COLUMNS[i]);
		}
		return columns.toString();
	}

	/**
	 * Any numeric column type is accepted through Number, and a null becomes 0.
	 */
	private static ArrayList<Integer> toCounts(Object[] row) {
		ArrayList<Integer> counts = new ArrayList<Integer>();
		for (Object value : row)
			counts.add(value == null ? 0 : ((Number) value).intValue());
		return counts;
	}

	private static HashMap<String, Integer> toMap(ArrayList<Object[]> rows) {
		HashMap<String, Integer> map = new HashMap<String, Integer>();
		for (Object[] row : rows)
			map.put(row[0] == null ? null : row[0].toString().trim(), row[1] == null ? 0 : ((Number) row[1]).intValue());
		return map;
	}

	/**
	 * Runs a query whose parameters are all strings and returns its rows as arrays of column
	 * values.
	 */
	private static ArrayList<Object[]> runQuery(FlContext context, String query, String... params) throws FrontlineException {
		ArrayList<Object[]> rows = new ArrayList<Object[]>();
		Connection con = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		try {
			con = context.getConnection();
			pstmt = con.prepareStatement(query);
			// JDBC parameters start at 1, so params[0] binds the first ? and the parameters must
			// follow the order of the placeholders.
			for (int i = 0; i < params.length; i++)
				pstmt.setString(i + 1, params[i]);
			rs = pstmt.executeQuery();
			// The column count is read from the metadata, so the same loop serves queries of any
			// width.
			int nbColumns = rs.getMetaData().getColumnCount();
			while (rs.next()) {
				Object[] row = new Object[nbColumns];
				for (int i = 0; i < nbColumns; i++)
					row[i] = rs.getObject(i + 1);
				rows.add(row);
			}
		} catch (SQLException e) {
			logger.error("Exception when trying to run the query : " + query, e);
			throw new FrontlineException("Exception in performing query [" + query + "]:" + e.getMessage(), e);
		} finally {
			// Each close is tried on its own and ignores errors, including the null left by a
			// failed open, so one failure does not skip the other closes.
			try {rs.close();} catch (Exception ex) {}
			try {pstmt.close();} catch (Exception ex) {}
			try {con.close();} catch (Exception ex) {}
		}
		return rows;
	}
}
