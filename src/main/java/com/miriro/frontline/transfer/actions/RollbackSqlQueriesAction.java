/*
 * Undoes the database changes recorded for one metadata transfer. It reads that transfer's changes
 * whose policy is the APPL reference and whose update date is set, runs each stored rollback
 * script newest first, and clears the update date of each change whose script fully succeeded. One
 * connection runs the scripts and date resets, while a second writes error details and the
 * transfer status, so errors can be committed apart from the scripts. The "transac" request
 * parameter chooses all-or-nothing or per-statement commits, and the method returns "success" or
 * "failure".
 */
package com.miriro.frontline.transfer.actions;

import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.MetaDataTransferBean;
import com.miriro.frontline.Utils;
import com.miriro.frontline.controller.actions.Action;
import com.miriro.frontline.navigation.FlRequest;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Rollbacks the queries done to run a transfer.
 */
public class RollbackSqlQueriesAction extends Action {

	/** Logger for this class. */
	private static final Log logger = LogFactory.getLog(RollbackSqlQueriesAction.class);

	/** The metadata transfer ID. */
	private String mdTransferID;
	/**
	 * SQL-formatted reference id of the APPL code in MocPolitique; it is set again on each execute
	 * call and used in the change query.
	 */
	private String politique;
	/**
	 * SQL-formatted transfer id, reassigned on each call; it filters the changes to this transfer.
	 */
	private String mocMdtID;

	/**
	 * Executes the rollback queries.
	 * 
	 * @param params
	 *            the map
	 * @param request
	 *            the request
	 * @param response
	 *            the response
	 * @return the string
	 * @throws Exception
	 *             the exception
	 */
	@Override
	public String execute(Map params, HttpServletRequest request, HttpServletResponse response) throws Exception {
		String forward = null;
		StringBuffer msgOut = new StringBuffer();
		FlRequest flRequest = new FlRequest(request);
		mdTransferID = flRequest.getRequestParameterOrAttribute("id");
		FlContext context = flRequest.getContext();
		DataDictionary dico = context.getDataDictionary();
		// Transaction mode is on whenever "transac" is present, whatever its value, even an empty
		// one.
		boolean transaction = flRequest.getRequestParameterOrAttribute("transac") != null;
		MetaDataTransferBean mdtb = new MetaDataTransferBean(mdTransferID, context);
		politique = Utils.formatToSQL(context, dico.getRefIdByCode("MocPolitique", "APPL"));
		mocMdtID = Utils.formatToSQL(context, mdTransferID);
		String statusDiff = dico.getRefIdByCode("MdtStatus", "DIFF");
		Connection connect = null;
		Connection connUpd = null;
		ResultSet rs = null;
		Statement stmt = null;
		Statement stmtUpd = null;
		PreparedStatement preStmtUpd = null;
		try {
			connect = context.getConnection();
			// A separate connection for the error and status writes lets them be committed before
			// the scripts' connection is rolled back.
			connUpd = context.getConnection();
			stmt = connect.createStatement();
			stmtUpd = connUpd.createStatement();

			// En mode transactionnel rien n'est valide avant la fin et une
			// erreur annule ce qui a ete execute jusque-la ; sinon chaque
			// requete est validee independamment.

			connect.setAutoCommit(!transaction);
			connUpd.setAutoCommit(!transaction);

			// Prepared on the scripts' connection, so in transaction mode each date reset is
			// undone together with the scripts if any of them fails.
			preStmtUpd = connect.prepareStatement("UPDATE MetaDataObjectChange SET MocUpdateDate = ? WHERE MocID = ?");

			// Descending MocOrder undoes the latest changes first. Only changes with a set
			// MocUpdateDate are taken, and a successful rollback clears that date, so a rerun
			// skips changes already undone.
			String sql = "SELECT MocID, MocRollbackSQL FROM MetaDataObjectChange WHERE MocMdtID = " + mocMdtID + " AND MocPolitique = "
					+ politique + " AND MocUpdateDate IS NOT NULL ORDER BY MocOrder DESC";

			// The rows are all read into lists before the loop, because running queries on stmt
			// later would close this result set.
			rs = stmt.executeQuery(sql);

			HashMap<String, String> map = new HashMap<String, String>();
			ArrayList<String> listID = new ArrayList<String>();
			ArrayList<String> listModif = new ArrayList<String>();
			boolean rollbackFailed = false;
			while (rs.next()) {
				map.put(rs.getString("MocID"), rs.getString("MocRollbackSQL"));
				listID.add(rs.getString("MocID"));
				listModif.add(rs.getString("MocRollbackSQL"));
			}

			for (int cnt = 0; cnt < listID.size(); cnt++) {
				String indQuery;
				String id = listID.get(cnt);
				// One stored value may hold several statements. For example "A _##SEP##_ B" splits
				// into "A " and " B", which are trimmed to two statements; blank pieces are
				// skipped.
				String[] individualQueries = StringUtils.splitByWholeSeparator(listModif.get(cnt), "_##SEP##_");
				boolean queryFailed = false;
				for (String query : individualQueries) {
					indQuery = query.trim();
					if (!StringUtils.isBlank(indQuery)) {
						try {
							// Outside transaction mode a failing statement does not stop the loop:
							// later statements and changes still run, but this change keeps its
							// update date.
							stmt.execute(indQuery);
							logger.debug("Succes de l'execution de la requete : " + indQuery);
						} catch (SQLException sqle) {
							rollbackFailed = true;
							queryFailed = true;
							try {
								Calendar cal = GregorianCalendar.getInstance();
								SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy hh:mm");
								String date = format.format(cal.getTime());

								// A single call sends two UPDATEs joined by ";". They store the
								// exception on the change and an HTML error message on the
								// transfer, and that message ends with the "_#-#_" marker followed
								// by the whole unsplit script.
								stmtUpd.execute(
										"UPDATE MetaDataObjectChange SET MocRollbackError = "
										+ Utils.formatToSQL(context, sqle)
										+ " WHERE MocID = "
										+ Utils.formatToSQL(context, id) + "" +
                                        ";UPDATE MetaDataTransfer SET MdtErrorMsg = "
										+ Utils.formatToSQL(context,
										"<tr><span class=\"titrePartie titreTexte\">"
										+ date + "<br/>Erreur lors de l'application des requêtes du rollback "
                                                + "</span></tr>  <br/>"
										+ sqle.toString() + "<br/> "
										+ "<br/><span class=\"dataLabel\">Lors de l'éxecution de la requête suivante : </span><br/>" + "_#-#_"
										+ listModif.get(cnt).trim())
										+ " WHERE MdtID = "
										+ Utils.formatToSQL(context, mdTransferID));
								logger.debug("\nLe MetaDataobjectchange en erreur a été sauvé. MocID = " + id);
								// Si on utilise le mode transactionnel
								// alors il faut aussi terminer de mettre
								// à jour les champs MocRollbackError et MdtErrorMsg
								// avant de réaliser le rollback.
								if (transaction) {
									try {
										// Committing here keeps the error record when both
										// connections are rolled back just below.
										connUpd.commit();
									} catch (SQLException sqle2) {
										logger.error("the transactionnal commit() for updating mocRollbackError didn't run.", sqle2);
									}
								}
							} catch (Exception e) {
								logger.error("error wasn't store into MocRollbackError field ", e);
							}
							logger.error(" Error when execute rollback query : " + indQuery, sqle);
							// Si on est en mode transactionnel alors on
							// annule
							// Toutes les requêtes envoyées auparavant s'il y
							// a eu
							// un error
							if (transaction) {
								try {
									// Undoes every script and date reset run so far in this call.
									// The finally block still closes everything after the return.
									connect.rollback();
								} catch (SQLException sqle2) {
									logger.error("error when try to apply the transactionnal rollback when found an error", sqle2);
								}
								try {
									connUpd.rollback();
								} catch (SQLException sqle3) {
									logger.error(
											"error when try to apply the transactionnal rollback to update all values of "
													+ "MocUpdateDate and MocError", sqle3);
								}
								return "failure";
							}
						}
					}
				}
				if (!queryFailed) {
					try {
						// A null date marks the change as rolled back, so the change query no
						// longer selects it.
						preStmtUpd.setNull(1, Types.TIMESTAMP);
						preStmtUpd.setString(2, id);
						preStmtUpd.execute();
					} catch (SQLException sqle) {
						logger.error(" The field MocUpdateDate wasn't update to null into MetaDataObjectChange(MocID:" + id, sqle);
					}
				}
			}
			// On change le status et la date du Mdt
			if (!rollbackFailed) {
			try {
				stmtUpd.execute("UPDATE MetaDataTransfer SET MdtTransferEnded = null, MdtStatus=" + Utils.formatToSQL(context, statusDiff)
						+ ", MdtErrorMsg = null WHERE MdtID="
						+ Utils.formatToSQL(context, mdTransferID));
				logger.debug("\nLe status du MetaDataTransfer a été sauvé.");
			} catch (Exception e) {
				logger.error("update mdt", e);
			}
			// On remet la date de fin du transfert et le message d'erreur à null
			try {
				// Clears the end date and message again on its own, so they are still reset when
				// the status update above fails.
				String queryUpd = "UPDATE Metadatatransfer SET MdtTransferEnded = null, MdtErrorMsg = null WHERE MdtID = "
						+ Utils.formatToSQL(context, mdTransferID);
                stmtUpd.executeUpdate(queryUpd);
			} catch (Exception e) {
				logger.error("le rollback s'est bien déroulé mais la date du champs MdtTransferEnded n'a pas pu être remise à null");
			}
			}

			// In transaction mode any failure has already returned, so this commits a run where
			// every script succeeded.
			if (transaction) {
				try {
					connect.commit();
				} catch (SQLException sqle) {
					logger.error("the transactionnal commit() didn't run. No applied queries ", sqle);
				}
				try {
					connUpd.commit();
				} catch (SQLException sqle2) {
					logger.error("the transactionnal commit() for updating  didn't run. No applied queries ", sqle2);
				}
			}
			// Only outside transaction mode can a failure reach here, after its successful
			// statements were already committed.
			if (rollbackFailed) {
				return "failure";
			}
		} catch (SQLException e) {
			logger.error("\nError when try to execute rollback", e);
			return "failure";
		} finally {

			// Autocommit is restored before closing, so the connections are not left in
			// transaction mode.
			connect.setAutoCommit(true);
			connUpd.setAutoCommit(true);
			// Each close is in its own try, so one failure does not skip closing the rest.
			try {
				preStmtUpd.close();
			} catch (Exception e) {
			}
			try {
				stmt.close();
			} catch (Exception e) {
			}
			try {
				stmtUpd.close();
			} catch (Exception e) {
			}
			try {
				rs.close();
			} catch (Exception e) {
			}
			try {
				connUpd.close();
			} catch (Exception e) {
				logger.error("a connection to DataBase can't be closed", e);
			}
			try {
				connect.close();
			} catch (Exception e) {
				logger.error("a connection to DataBase can't be closed", e);
			}
		}
		// Reached only when no script failed, in either mode.
		return "success";
	}
};
