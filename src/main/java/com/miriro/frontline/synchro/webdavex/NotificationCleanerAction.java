/*
 * Removes the notification subscriptions of interactions whose date falls outside the
 * synchronization date range of their actor's sync user. run reads an optional debug flag, gets
 * the notification manager and calls doCleanup, and any failure becomes an
 * UnfinishedTaskException. doCleanup walks a join grouped by sync model and opens one WebDAV
 * session and SyncManager per group. For each out-of-range row it unsubscribes, but only when the
 * manager is activated, and then deletes the Synchronization row.
 */
package com.miriro.frontline.synchro.webdavex;

import com.miriro.frontline.ExternalNotificationBean;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.SyncModelBean;
import com.miriro.frontline.UnfinishedTaskException;
import com.miriro.frontline.synchro.SyncManager;
import com.miriro.frontline.synchro.SyncUser;
import com.miriro.frontline.tasks.ETaskStatus;
import com.miriro.frontline.tasks.FlTaskActionUnit;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Date;
import java.util.Iterator;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.webdav.lib.WebdavResource;

/**
 * Task action unit that removes the external notifications of interactions
 * lying outside the synchronization date range of their user.
 */
public class NotificationCleanerAction extends FlTaskActionUnit {

	private static final Log logger = LogFactory.getLog(NotificationCleanerAction.class);

	/**
	 * Set from args[0] by run; Boolean.valueOf gives true only for the text "true" in any case, so
	 * a missing or other argument leaves it false.
	 */
	boolean isDebug = false;

	ExternalNotificationManager enm;

	FlContext context;

	/**
	 * Query handles are kept as fields so the finally block in run can close them, whether
	 * doCleanup finished or failed part way.
	 */
	Connection conn = null;
	Statement stmt = null;
	ResultSet rset = null;

	/**
	 * A second connection carries the DELETE statement, so deletes do not run on the connection
	 * whose result set is still being read.
	 */
	Connection connPStmt = null;
	PreparedStatement pstmt = null;

	WebdavResource wdResource = null;

	public ETaskStatus run(String[] args) throws UnfinishedTaskException {

		if (args.length > 0) {
			try {
				isDebug = Boolean.valueOf(args[0]).booleanValue();
			} catch (Exception e) {
				// ignore any error here
			}
		}

		context = getContext();

		enm = context.getExtNotificationManager();

		if (enm.isActivated() == false) {
			getOut().write("ENM is not activated. Tables will be cleaned, but UNSUBSCRIBE messages will not be sent");
			logger.warn("ENM is not activated. Tables will be cleaned, but UNSUBSCRIBE messages will not be sent");
		}

		try {

			doCleanup();

		} catch (Exception e) {

			logger.error("Exception thrown while cleaning tables", e);

			throw new UnfinishedTaskException(e.toString());

		} finally {

			// Each close has its own try because a handle may still be null if doCleanup failed
			// early; the exception is swallowed so the remaining handles still close.
			try {
				rset.close();
			} catch (Exception e) {// ignore any error here
			}
			try {
				stmt.close();
			} catch (Exception e) {// ignore any error here
			}
			try {
				conn.close();
			} catch (Exception e) {// ignore any error here
			}

			try {
				pstmt.close();
			} catch (Exception e) {// ignore any error here
			}
			try {
				connPStmt.close();
			} catch (Exception e) {// ignore any error here
			}

			try {
				wdResource.closeSession();
			} catch (Exception e) {// ignore any error here
			}

			try {
				wdResource.close();
			} catch (Exception e) {// ignore any error here
			}

		}

		return FINISH_WITH_SUCCES;

	}

	private void doCleanup() throws SQLException {

		Vector subjectsDeleted = new Vector();

		connPStmt = context.getConnection();
		pstmt = connPStmt.prepareStatement("DELETE FROM Synchronization WHERE SynID = ?");

		StringBuffer query = new StringBuffer();
		query.append("SELECT DISTINCT ExnSymID, IntDate, ExnSynId, ActMail, ExnObjectType, IntSubject");
		query.append(" FROM ExternalNotification, Interaction, Synchronization, Actor");
		query.append(" WHERE SynID = ExnSynID");
		query.append(" AND SynMiriroID = IntID");
		query.append(" AND ActID = ExnActID");
		// Ordering by sync model ID keeps each model's rows together, so a session and SyncManager
		// are built once per group rather than once per row.
		query.append(" ORDER BY ExnSymID DESC, ActMail DESC");

		conn = context.getConnection();
		stmt = conn.createStatement();
		rset = stmt.executeQuery(query.toString());

		// Starts null so the first row always opens a new group, since equalsIgnoreCase(null) is
		// false.
		String currentSymID = null;
		SyncManager syncMang = null;

		int numProc = 0;
		int numErrs = 0;
		int numRemoved = 0;

		while (rset.next()) {

			String exnSymID = rset.getString(1);
			if (exnSymID == null) {
				// A null model ID becomes an empty string so the comparison below works; all such
				// rows then form one group.
				exnSymID = "";
			}

			// Only if the symID has changed create new connection
			if (!exnSymID.equalsIgnoreCase(currentSymID)) {

				try {
					wdResource.closeSession();
				} catch (Exception e) {
				}
				try {
					wdResource.close();
				} catch (Exception e) {
				}

				SyncModelBean syncModelBean = null;
				try {
					// If either the bean or the resource cannot be built, wdResource becomes null
					// and the whole group is skipped.
					syncModelBean = new SyncModelBean(exnSymID, context);
					wdResource = WebDavExSession.createWebdavResource(syncModelBean);
				} catch (Exception e) {
					wdResource = null;
				}

				try {
					syncMang = new SyncManager();
					// User lookup needs the SyncManager, so an initialization failure also closes
					// and nulls the resource, which skips the group.
					syncMang.initialize(syncModelBean);
				} catch (Exception e) {
					try {
						wdResource.closeSession();
					} catch (Exception e1) {
					}
					try {
						wdResource.close();
					} catch (Exception e1) {
					}
					wdResource = null;
				}

				// If we can't connect, we ignore the remaining items
				if (wdResource == null) {
					logger.error("Could not connect to External Resource with SymID = " + exnSymID
							+ ". Remaining items with this syncModel will be ignored");
				}

				// Remember which resource is being processed...
				currentSymID = exnSymID;

			}

			// If we couldn't connect, ignore this item...
			if (wdResource == null)
				continue;

			numProc++;

			Date intDate = rset.getDate(2);

			String exnSynID = rset.getString(3);

			String actMail = rset.getString(4);

			int exnObjectType = rset.getInt(5);

			// getInt returns 0 for SQL NULL, so a zero object type is treated as missing.
			if (intDate == null || actMail == null || exnObjectType == 0) {

				logger
						.error("Cannot process Interaction without IntDate or Actor without ActMail or ExnObjectType == null");
				numErrs++;

				continue;

			}

			// Find syncuser
			SyncUser sUser = syncMang.getUserByEmail(actMail);
			if (sUser == null) {
				logger.error("SyncUser not found with email: " + actMail);
				numErrs++;
				continue;
			}

			boolean isTask = exnObjectType == ExternalNotificationBean.OBJECT_TYPE_TASK;

			Date begDate = enm.getSourceStartDateForUser(sUser, isTask);
			Date endDate = enm.getSourceEndDateForUser(sUser, isTask);

			// Only interactions outside the user's date range are removed
			if (intDate.before(begDate) || intDate.after(endDate)) {

				// Subjects are collected only when debug logging is on. Otherwise the list printed
				// at the end stays empty even when rows were removed.
				if (logger.isDebugEnabled()) {
					String intSubject = rset.getString(6);
					if (intSubject == null) {
						subjectsDeleted.add("<Pas de sujet>");
					} else {
						subjectsDeleted.add(intSubject);
					}
					logger.debug("Removing Exn/Syn entries for interaction: " + intSubject);
				}

				// Send unsubscribe messages only if ENM is activated
				if (enm.isActivated()) {
					enm.removeNotificationsForInteraction(exnSynID, wdResource, null);
				}

				pstmt.clearParameters();
				pstmt.setString(1, exnSynID);
				pstmt.executeUpdate();

				numRemoved++;

			}

		}

		logger.debug("Cleanup finished - Total / Unsubscribed / Errors : " + numProc + "/" + numRemoved + "/" + numErrs);

		getOut().write(
				"Cleanup finished - Total / Unsubscribed / Errors : " + numProc + "/" + numRemoved + "/" + numErrs);

		if (numRemoved > 0) {

			getOut().write("\n\nAffected Interactions:\n");

			Iterator iter = subjectsDeleted.iterator();
			while (iter.hasNext()) {
				getOut().write("\t\"" + iter.next() + "\"\n");
			}

		}

	}

}
