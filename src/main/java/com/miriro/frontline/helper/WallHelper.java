/*
 * Builds and runs the SQL that reads wall posts and rewrites wall links. Posts for one object are
 * read through SqlQuery on WallPostObject. Posts for an actor are read through a hand-written
 * query that also follows WallTarget rows. Both readers turn each result row into a WallPostBean
 * wrapped in a WallPostHelper. Paging is done by date, with a toDate upper bound, an optional
 * fromDate lower bound and an optional row cap. merge repoints the WallPostObject and WallTarget
 * links of one object ID onto another with two separate updates.
 */
package com.miriro.frontline.helper;

import com.miriro.frontline.ActorBean;
import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.SqlQuery;
import com.miriro.frontline.Utils;
import com.miriro.frontline.WallPostBean;
import com.miriro.frontline.WallTargetBean;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Date;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class WallHelper {
	private static final Log logger = LogFactory.getLog(WallHelper.class);

	/**
	 * getSelectPostQuery
	 * 
	 * @param fromDate
	 * @param toDate
	 * @param actorId
	 * @param top
	 * @param context
	 * @return query
	 */
	private static String getSelectPostQuery(Date fromDate, Date toDate,
			String actorId, Integer top, FlContext context) {
		// Selects posts linked to the actor itself as a GroupActor object, or linked to any object
		// that a WallTarget row ties to the actor. The row cap is written in the database's
		// dialect: TOP here for SQL Server, and LIMIT or FETCH FIRST at the end for PostgreSQL and
		// DB2. On any other database, top is ignored.
		StringBuilder sqlQuery = new StringBuilder("SELECT DISTINCT ");
		if (top != null && context.isDbMsSqlServer())
			sqlQuery.append(" TOP ").append(top);
		sqlQuery.append(" WptID, WptJsonData, WptDate, WptNbComment ");
		sqlQuery.append(" FROM WallPost INNER JOIN WallPostObject ON WptID = WpoPostID");
		// WallTarget is joined by a comma, so a post can come back once per matching WallTarget
		// row; DISTINCT collapses these repeats.
		sqlQuery.append(", WallTarget");
		sqlQuery.append(" WHERE (( WpoObjType = ")
				.append(Utils.formatToSQL(context, "GroupActor"))
				.append(" AND WpoObjID = ")
				.append(Utils.formatToSQL(context, actorId)).append(")");
		sqlQuery.append(" OR (WpoObjID = WtaObjID ");
		sqlQuery.append(" AND WpoObjType = WtaObjType ");
		sqlQuery.append(" AND  WtaActID = ")
				.append(Utils.formatToSQL(context, actorId)).append("))");
		// For Pagination
		if (fromDate != null) {
			// fromDate is inclusive and toDate is exclusive, so two pages sharing a boundary date
			// do not both include a post dated exactly at it.
			sqlQuery.append(" AND WptDate >= ").append(
					Utils.formatToSQL(context, fromDate));
		}
		sqlQuery.append(" AND WptDate < ")
				.append(Utils.formatToSQL(context, toDate))
				.append(" ORDER BY WptDate desc");
		// Example: top = 10 on PostgreSQL ends the query with "ORDER BY WptDate desc LIMIT 10". On
		// SQL Server the same call puts TOP 10 right after SELECT DISTINCT and adds no suffix.
		if (top != null && context.isDbPostgreSQL()) {
			sqlQuery.append(" LIMIT " + top);
		} else if (top != null && context.isDbDB2()) {
			sqlQuery.append(" FETCH FIRST " + top + " ROWS ONLY");
		}
		logger.info("================ Requete ====================");
		logger.info(sqlQuery.toString());
		logger.info("==================== fin requete ========================");
		return sqlQuery.toString();
	}

	/**
	 * @param fromDate
	 * @param toDate
	 * @param objType
	 * @param objId
	 * @param top
	 * @param flContext
	 * @return query
	 */
	public static String getSelectPostQuery(Date fromDate, Date toDate,
			String objType, String objId, Integer top, FlContext flContext)
			throws FrontlineException {
		// Post columns are reached through WpoPostID; these same four strings are the row keys
		// that getPostForObject reads back.
		String[] fields = { "WpoPostID:WptID", "WpoPostID:WptJsonData",
				"WpoPostID:WptDate", "WpoPostID:WptNbComment" };
		// The condition array is sized 3 or 4 so that no slot is left null when fromDate is
		// absent.
		int nbcond = fromDate == null ? 3 : 4;
		String[][] query = new String[1][nbcond];
		query[0][0] = "WpoObjID=" + Utils.formatToSQL(flContext, objId);
		query[0][1] = "WpoPostID:WptDate < " + Utils.formatToSQL(flContext, toDate);
		query[0][2] = "WpoObjType=" + Utils.formatToSQL(flContext, objType);
		if (fromDate != null) {
			query[0][3] = "WpoPostID:WptDate >= "
					+ Utils.formatToSQL(flContext, fromDate);
		}
		String[] orderby = { "WpoPostID:WptDate DESC" };
		SqlQuery sqlQuery2 = null;
		try {
			sqlQuery2 = new SqlQuery(flContext, "WallPostObject", fields,
					query, orderby);
			// With a cap, only the first top entries from index 0 are requested; when top is null,
			// every matching post is returned.
			if (top != null) {
				sqlQuery2.setNbEntries(top);
				sqlQuery2.setBeginIndex(0);
			}
			logger.debug(sqlQuery2.getSQL());
		} catch (FrontlineException fe) {
			logger.error("error in sqlQuery", fe);
		}
		return sqlQuery2.getSQL();
	}

	/**
	 * @param fromDate
	 * @param toDate
	 * @param objType
	 * @param objId
	 * @param top
	 * @param flContext
	 * @param session
	 * @return wall post list
	 * @throws FrontlineException
	 * @throws FieldNotInitializedException
	 */
	public static List<WallPostHelper> getPostForObject(Date fromDate,
			Date toDate, String objType, String objId, Integer top,
			FlContext flContext, HttpSession session)
			throws FieldNotInitializedException, FrontlineException {
		// Any failure while listing is printed and leaves result null, so the method returns an
		// empty list instead of throwing.
		Vector result = null;
		try {
			result = WallPostBean.listSQL(session, new String[] {
					"WpoPostID:WptID", "WpoPostID:WptJsonData",
					"WpoPostID:WptDate", "WpoPostID:WptNbComment" }, getSelectPostQuery(
					fromDate, toDate, objType, objId, top, flContext));
		} catch (Exception e) {
			e.printStackTrace();
		}
		List<WallPostHelper> wallPosts = new ArrayList<WallPostHelper>();
		if (result != null && !result.isEmpty()) {
			Iterator iter = result.iterator();
			Hashtable row = null;
			while (iter.hasNext()) {
				row = (Hashtable) iter.next();
				try {
					WallPostBean pb = new WallPostBean(session);
					pb.setWptID((String) row.get("WpoPostID:WptID"));
					pb.setWptJsonData((String) row
							.get("WpoPostID:WptJsonData"));
					// A null comment count becomes 0; any other value must be a Number.
					pb.setWptNbComment(((Number) (row.get("WpoPostID:WptNbComment") != null ? row
							.get("WpoPostID:WptNbComment") : 0)).intValue());
					WallPostHelper helper = new WallPostHelper(pb);
					wallPosts.add(helper);
				} catch (Exception e) {
					// A row that fails to convert is logged and skipped, so the list can hold
					// fewer posts than rows returned.
					logger.error(
							"Error occured during wall post getting for object "
									+ objType + " with object ID: " + objId, e);
				}
			}
		}
		return wallPosts;
	}

	/**
	 * getPostsListForActor
	 * 
	 * @param session
	 * @param flContext
	 * @param fromDate
	 * @param toDate
	 * @param top
	 * @param currentActor
	 * @return List<WallPostHelper> list of post
	 * @throws FieldNotInitializedException
	 * @throws FrontlineException
	 */
	public static List<WallPostHelper> getPostsListForActor(
			HttpSession session, FlContext flContext, Date fromDate,
			Date toDate, Integer top, ActorBean currentActor)
			throws FieldNotInitializedException, FrontlineException {
		// Unlike getPostForObject, a listing failure here propagates to the caller. Row keys are
		// bare column names because the query is plain SQL. currentActor must be non-null.
		Vector result = WallTargetBean.listSQL(session, new String[] {
				"WptID", "WptJsonData", "WptDate", "WptNbComment" },
				getSelectPostQuery(fromDate, toDate, currentActor.getID(), top,
						flContext));
		List<WallPostHelper> wallPosts = new ArrayList<WallPostHelper>();
		if (result != null && !result.isEmpty()) {
			Iterator iter = result.iterator();
			Hashtable row = null;
			while (iter.hasNext()) {
				row = (Hashtable) iter.next();
				try {
					WallPostBean pb = new WallPostBean(session);
					pb.setWptID((String) row.get("WptID"));
					pb.setWptJsonData((String) row.get("WptJsonData"));
					pb.setWptNbComment(((Number) (row.get("WptNbComment") != null ? row
							.get("WptNbComment") : 0)).intValue());
					WallPostHelper helper = new WallPostHelper(pb);
					wallPosts.add(helper);
				} catch (Exception e) {
					logger.error(
							"Error occured during wall post getting for actor with actor ID: "
									+ currentActor.getID(), e);
				}
			}
		}
		return wallPosts;
	}

	/**
	 * Builds an unordered SqlQuery on WallPostObject for the link rows of postID with the given
	 * object type, passing the session to SqlQuery.
	 */
	private static String getWallParentPostQuery(FlContext flContext,
			String postID, String objType, HttpSession session)
			throws FrontlineException {
		String[] fields = { "WpoPostID:WptID", "WpoObjId" };
		String[][] query = { { "WpoPostID=" + Utils.formatToSQL(flContext, postID),
				"WpoObjType=" + Utils.formatToSQL(flContext, objType) } };
		SqlQuery sqlQuery = null;
		try {
			sqlQuery = new SqlQuery(session, flContext, "WallPostObject",
					fields, query, null, false);
			logger.debug(sqlQuery.getSQL());
		} catch (FrontlineException fe) {
			logger.error("error in sqlQuery", fe);
		}
		return sqlQuery.getSQL();
	}

	/**
	 * Returns the WpoObjId of the first link row found for postID and objType, or null when there
	 * is none; further rows are ignored.
	 */
	public static String getParentPost(FlContext flContext, String postID,
			String objType, HttpSession session)
			throws FieldNotInitializedException, FrontlineException {
		Vector result = WallPostBean.listSQL(session, new String[] {
				"WpoPostID:WptID", "WpoObjId", }, getWallParentPostQuery(
				flContext, postID, objType, session));
		if (result != null && !result.isEmpty()
				&& result.iterator().hasNext()) {
			Hashtable row = (Hashtable) result.iterator().next();
			return (String) row.get("WpoObjId");
		}
		return null;
	}

	/**
	 * Each update runs on its own connection with no shared transaction. A SQLException in one is
	 * only logged at debug level, so the other still runs and neither is undone.
	 */
	public static void merge(final String type, final String idMaster,
			final String idSlave, FlContext context) {
		mergePostObject(type, idMaster, idSlave, context);
		mergePostTarget(type, idMaster, idSlave, context);
	}

	private static void mergePostObject(String type, String idMaster,
			String idSlave, FlContext context) {
		Connection con = null;
		Statement stmt = null;
		try {
			con = context.getConnection();
			stmt = con.createStatement();
			// The update run here is the one getMergePostObjectQuery builds, which rewrites
			// WtaObjID in WallTarget.
			int nbUpd = stmt.executeUpdate(getMergePostObjectQuery(type,
					idMaster, idSlave, context));
			logger.debug(nbUpd + " WallPostObject updated");
		} catch (SQLException e) {
			logger.debug("WallPostObject merge impossible");
		} finally {
			// Each close has its own catch, so a null statement left by a failed getConnection or
			// createStatement, or a failing close, still lets the connection close run.
			try {
				stmt.close();
			} catch (Exception fe) {
			}
			try {
				con.close();
			} catch (Exception fe) {
			}
		}
	}

	private static void mergePostTarget(String type, String idMaster,
			String idSlave, FlContext context) {
		Connection con = null;
		Statement stmt = null;
		try {
			con = context.getConnection();
			stmt = con.createStatement();
			// The update run here rewrites WpoObjID in WallPostObject.
			int nbUpd = stmt.executeUpdate(getMerTargetgeQuery(type, idMaster,
					idSlave, context));
			logger.debug(nbUpd + " WallTarget updated");
		} catch (SQLException e) {
			logger.debug("WallTarget merge impossible");
		} finally {
			try {
				stmt.close();
			} catch (Exception fe) {
			}
			try {
				con.close();
			} catch (Exception fe) {
			}
		}
	}

	private static String getMerTargetgeQuery(String type, String idMaster,
			String idSlave, FlContext context) {
		// The positional specifiers place the formatted values as master, slave, type: with master
		// M and slave S, each WallPostObject row of this type pointing at S is repointed at M.
		String query = "UPDATE WallPostObject SET WpoObjID = %1$2s "
				+ "WHERE WpoObjID = %2$2s AND WpoObjType = %3$2s";
		return String.format(query,
				new Object[] { Utils.formatToSQL(context, idMaster),
						Utils.formatToSQL(context, idSlave),
						Utils.formatToSQL(context, type) });
	}

	private static String getMergePostObjectQuery(String type, String idMaster,
			String idSlave, FlContext context) {
		// Same shape as the query above, applied to WtaObjID and WtaObjType in WallTarget.
		String query = "UPDATE WallTarget SET WtaObjID = %1$2s "
				+ "WHERE WtaObjID = %2$2s AND WtaObjType = %3$2s";
		return String.format(query,
				new Object[] { Utils.formatToSQL(context, idMaster),
						Utils.formatToSQL(context, idSlave),
						Utils.formatToSQL(context, type) });
	}
}
