/*
 * Applies the stored modification SQL of one metadata transfer, in MocOrder, and records progress
 * on each change row and on the transfer. It selects the pending changes: those of the transfer
 * with the APPL policy and no MocUpdateDate. If asked, it dates the first one without running it.
 * It then splits each change's SQL on a separator, runs the pieces on one connection and stamps
 * MocUpdateDate on a second connection. On a failing statement it marks the transfer ERR, writes
 * the error text through a third connection and, in transaction mode, rolls back both working
 * connections before returning failure. After a full pass it recounts all changes to set the
 * status to APPLIED or ENCOURS.
 */
package com.miriro.frontline.transfer.actions;

import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.MetaDataTransferBean;
import com.miriro.frontline.Utils;
import com.miriro.frontline.controller.actions.Action;
import com.miriro.frontline.navigation.FlRequest;

import java.io.Reader;
import java.sql.Clob;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ApplySqlQueriesAction extends Action {
	private static final Log logger = LogFactory
	.getLog(ApplySqlQueriesAction.class);
	
	/**
	 * Inserted just before the failing MocID at the end of the MdtErrorMsg text, marking where the
	 * ID starts.
	 */
	public static final String jspSeparator = "_#-#_";
	private String mdTransferID; // id du transfer MetaDataTransfer
	/**
	 * Reset from the request on every execute. When true, the first pending change is dated but
	 * its SQL is never run.
	 */
	public boolean skip = false; // pour appliquer manuellement une modif dans le prod
	/**
	 * Set when transac equals 1. Both working connections then run with auto-commit off, so the
	 * SQL and the stamps are committed at the end or rolled back on the first error.
	 */
	public boolean transaction = false; // false par defaut
	/**
	 * Holds an already formatted SQL literal from Utils.formatToSQL, so it is concatenated
	 * straight into the selection query.
	 */
	private String politique;
	/**
	 * Also pre-formatted as a SQL literal. The raw mdTransferID is kept apart because later
	 * statements format it again themselves.
	 */
	private String mocMdtID;
	
	/**
	 * The method __execute__ is to apply modifications : it reads all parameters
	 * and enables to call some methods to set applied Moc to mdTransfer.
	 * The request will be done for each action 
	 */
	@Override
	public String execute(Map params, HttpServletRequest request, HttpServletResponse response)
	throws Exception {
		
		PreparedStatement prepstmt = null;
		FlRequest flRequest = new FlRequest(request);
		Calendar cal = GregorianCalendar.getInstance();
		// Used only for the timestamp inside the HTML error message. The pattern hh is the 12-hour
		// hour field.
		SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy hh:mm");
		Date tmp = cal.getTime();
		String date = format.format(tmp);
		FlContext context = flRequest.getContext();
		DataDictionary dico = context.getDataDictionary();
		this.mdTransferID =  flRequest.getRequestParameterOrAttribute(DifferenceHandlingGenAction.MTD_ID);
		// The bean is loaded once here and saved both on error and at the end, so its other fields
		// keep the values from this load.
		MetaDataTransferBean mdTransferBean = new MetaDataTransferBean(this.mdTransferID, context);
		// Only the exact value 1 turns skipping on; any other value leaves it off.
		this.skip = flRequest.getParameter("skip").equals("1");
		this.transaction = flRequest.getParameter("transac").equals("1");
		
		// Status reference IDs, looked up once by code from the data dictionary and reused for
		// every status write below.
		String statusErr = dico.getRefIdByCode("MdtStatus", "ERR");
		String statusApplied = dico.getRefIdByCode("MdtStatus", "APPLIED");
		String statusEnCours = dico.getRefIdByCode("MdtStatus", "ENCOURS");
		this.politique = Utils.formatToSQL(context, dico.getRefIdByCode("MocPolitique", "APPL"));
		
		this.mocMdtID = Utils.formatToSQL(context , this.mdTransferID);
		
		Connection connect = null;
		Connection connUpdateMoc = null;
		Statement stmtUpdate = null;
		ResultSet rs = null;
		Statement stmt = null;
		Statement stmtSkip = null;
		
		try {
			// connect runs the change SQL and connUpdateMoc only stamps MocUpdateDate, so in
			// transaction mode each is committed or rolled back on its own.
			connect = context.getConnection();
			connUpdateMoc = context.getConnection();
			// Outside transaction mode every statement commits as it runs, so a later failure
			// leaves the earlier changes and stamps in place.
			connect.setAutoCommit(!this.transaction);
			connUpdateMoc.setAutoCommit(!this.transaction);
			stmt = connect.createStatement();
			stmtUpdate = connUpdateMoc.createStatement();
			
			/*
			 *  We select each modification still to apply (policy APPL, no MocUpdateDate),
			 *  in their order.
			 */
        	
			 String sql =
				 "SELECT MocID, MocModifySQL FROM MetaDataObjectChange WHERE MocMdtID = "           + this.mocMdtID +
				 " AND MocPolitique = "       + this.politique  +
				 " AND MocUpdateDate IS NULL ORDER BY MocOrder ASC";
			
			 try{
				 rs = stmt.executeQuery(sql);
			 }catch(Exception e){
				 logger.error("rs", e);
			 }

			 /*
			  * If we select the skip button, the first next MocID will not be applied.
			  * There is just an UPDATE on his MocUpdateDate which is our reference to
			  * know if a MetaDataObjectChange referencing the mdTransferID is applied.
			  */
			
			 if(this.skip){
				 // Consumes the first pending row in MocOrder, so the collection loop below starts
				 // from the second row.
				 rs.next(); // premiere modification, qui sera ignoree
				 stmtSkip = connect.createStatement();
				 // This update runs on connect, so in transaction mode the skip date is committed
				 // or rolled back together with the applied SQL, not with the other stamps.
				 String sqlSkip = 	"UPDATE MetaDataObjectChange "+
				 "SET MocUpdateDate = "+ Utils.formatToSQL(context, new Date()) +
				 " WHERE MocID = " +  Utils.formatToSQL(context, rs.getString("MocID")) ;
				 // A failure to date the skipped row is only logged. That change stays pending and
				 // is selected again on the next run.
				 try {
					 stmtSkip.execute(sqlSkip);
				 } catch (SQLException e) {
					 logger.error("When try to update date of skipped MetaDataObjectChange",e);
				 } finally{
					 try{stmtSkip.close();} catch(Exception e){}
				 }
				 logger.debug("\nOne query skipped");
			 }
	        
			/*
			* In this lists, we store each request before running them
			*/
			ArrayList<String> listID = new ArrayList<String>();
			// listID and listModif must stay index-aligned. Whenever a CLOB cannot be read, the ID
			// just added is removed, so position cnt pairs each MocID with its SQL.
			ArrayList<String> listModif = new ArrayList<String>();
			
			while (rs.next()) {
				listID.add(rs.getString("MocID"));
				Object objField = rs.getObject("MocModifySQL");
				
				// MocModifySQL can come back either as a Clob or as a plain value cast to String.
				// A Clob is copied into a String here.
				if (objField instanceof Clob) {
					Clob clobField = (Clob)objField;
					Reader reader = clobField.getCharacterStream();
					StringBuffer sb = new StringBuffer();
					// The buffer is sized to the whole CLOB length, cast to int. The loop still
					// appends each partial read until read returns -1.
					int length = (int)clobField.length();

					// A zero-length CLOB is treated as unreadable. Its ID is dropped, so that
					// change keeps no date and stays pending.
					if (length > 0) {
						char[] buffer = new char[length];
						int count = 0;
						try {
							while ((count = reader.read(buffer)) != -1) {
								sb.append(buffer, 0, count);
							}
							listModif.add(sb.toString());
						} catch(Exception e) {
							 logger.error("Cannot read Clob value for MocModifySQL field", e);
							 listID.remove(listID.size() - 1);
						}
					} else {
						logger.error("Cannot read Clob value for MocModifySQL field, because Clob is empty");
						listID.remove(listID.size() - 1);
					}
				} else {
					listModif.add((String)objField);
				}
				 logger.debug("\nAdd MetaDataObjectChange, MocID = "+ rs.getString("MocID"));
			}
			
			// Every row has already been copied into the two lists, so the result set can be
			// closed early; the finally block closes it again harmlessly.
			try{
				rs.close();
			}catch(Exception e){}
			
			// Prepared once on connUpdateMoc and reused for every change, binding the current date
			// and the MocID each time.
			String prepSql = "UPDATE MetaDataObjectChange SET MocUpdateDate = ? WHERE MocID = ? ";
			prepstmt = connUpdateMoc.prepareStatement(prepSql);
			
			// Changes run in MocOrder. A change is stamped only after all of its pieces succeed,
			// so a failure leaves that change and every later one pending.
			for(int cnt = 0 ; cnt < listID.size(); cnt++) {
				
				/*
				* Multiple query splitting
				*/
				logger.debug("----------------------------------------------\n" +
				"Multiple query to be splitted:\n" +
														listModif.get(cnt));
				// One stored change can hold several statements joined by _##SEP##_. For example
				// "A _##SEP##_ B" splits into "A " and " B", which are trimmed to A and B; blank
				// pieces are skipped.
				String[] individualQueries =
						StringUtils.splitByWholeSeparator(listModif.get(cnt), "_##SEP##_");
				logger.debug("----------------------------------------------\n" +
														 "Multiple query splitted in [" +
														 individualQueries.length +
														"] subqueries");
						
				for (String indQuery: individualQueries){
					indQuery = indQuery.trim();
					if (!StringUtils.isBlank(indQuery)) {
						try {
							logger.debug(
								"----------------------------------------------\n" +
								"attempt to run individual query:\n" +
								indQuery);
							
							 // Pieces run on connect, so with auto-commit off they wait for the
							 // final commit or rollback.
							 stmt.execute(indQuery);

							 logger.debug("\nThe following query has been run : "+indQuery);
	                    	
						} catch(SQLException sqle) {
								 logger.error(
										 "error while running query: " +
										 indQuery, sqle);
	                 
								 // The ERR status is saved through the bean before the error
								 // details are written; a failed save is only logged.
								 try {
									 mdTransferBean.setMdtStatus(statusErr);
									 mdTransferBean.save();
								 } catch (FrontlineException e) {
									 logger.error("Error while updating error code into status transfer ",e);
								 }
								 
								 Connection connErrorMsg = null;
								 Statement stmtErrorMsg = null;
								 
								 // Error details go through their own connection and commit, so
								 // the transactional rollback of connect and connUpdateMoc below
								 // does not undo them.
								 try {
									 connErrorMsg = context.getConnection();
									 stmtErrorMsg = connErrorMsg.createStatement();
									 connErrorMsg.setAutoCommit(false);
	                    	
									 // je remets a NULL les champs MocError du transfert
									 String sqlError = "UPDATE MetaDataObjectChange SET MocError = null "+
									 					"WHERE MocMdtId = " + Utils.formatToSQL(context,this.mdTransferID);
									 
									 stmtErrorMsg.execute(sqlError);

									// Un mettre a null pour preparer environnement puis remplir...					 
									 sqlError = "UPDATE MetaDataObjectChange "+
	                    		 				"SET MocError = "+Utils.formatToSQL(context, sqle.toString()) +
	                    		 				" WHERE MocID = "+Utils.formatToSQL(context, listID.get(cnt));
	                    		 
			                    	stmtErrorMsg.execute(sqlError);
			                    	
			                    	 // MdtErrorMsg receives an HTML fragment: the date, the error
			                    	 // text and a label, followed by jspSeparator and the failing
			                    	 // MocID.
			                    	 sqlError = "UPDATE MetaDataTransfer SET MdtErrorMsg = "+
											Utils.formatToSQL(context,
															"<tr><span class=\"titrePartie titreTexte\">"+
	                    		 										date+
	                    		 										"<br/>Erreur lors de l'application des requêtes</span></tr>  "+
	                    		 										"<br/>"+ 
	                    		 										sqle.toString() +
		                    		 									"<br/><br/> " +
		                    		 									"<span class=\"dataLabel\">" +
		                    		 										"Lors de l'éxecution de la requete suivante : " +
		                    		 									"</span><br/>" +
		                    		 								jspSeparator + listID.get(cnt)
		                    		 									).trim()+		                    		 								
	                    		 			" WHERE MdtID = "+ Utils.formatToSQL(context, this.mdTransferID) ;
	                    		       	
	                    		stmtErrorMsg.execute(sqlError);	
	                    		connErrorMsg.commit();
								 } catch (SQLException sqle2) {
									logger.error("Error the MetaDataObjectChange didn't update the field MocError",sqle2);
								 } finally {
									 // After a successful commit this rollback has nothing to
									 // undo. After a failure it discards any partial error
									 // updates.
									 try {
										 connErrorMsg.rollback();
									 } catch(Exception e) {
										 logger.error("Error trying to rollback insertion of error messages", e);
									 }
									 
									 // Auto-commit is restored before the connection is closed.
									 connErrorMsg.setAutoCommit(true);
									 try{stmtErrorMsg.close();} catch(Exception e){}
									 try{connErrorMsg.close();} catch(Exception e){}
								 }
	                    		
	                    		// In transaction mode every piece and stamp from this run is
	                    		// undone, including any skip date. Otherwise everything already
	                    		// run stays committed.
	                    		if(this.transaction) {
	                    			try {
	                    				connect.rollback();
	                    			}catch(SQLException sqle2) {
	                    				logger.error("error when try to apply the transactionnal rollback after found an error", sqle2);
	                    			}
	                    			
	                    			// si on applique des requetes dans une transaction, alors, on annule les insertions/delete dans MocUpdateDate et MocError
	                    			// et on sort !
	                    			try {
	                    				connUpdateMoc.rollback();
	                    			}catch(SQLException sqle3) {
	                    				logger.error("error when try to apply the transactionnal rollback to update all values of MocUpdateDate and MocError", sqle3);
	                    			}
	                    		}
	                    		// The finally block below still closes statements and connections.
	                    		// The recount after it is not reached, so the transfer keeps the
	                    		// ERR status.
	                    		return "failure";
	                		} // fin PART - Erreur
					} // fin SI MocModifySQL non null
				} // fin FOR individualQueries
				// Stamps this change as applied. java.sql.Date keeps only the day, not the time.
				int compteur = 1;
				prepstmt.setDate(compteur++, new java.sql.Date(new Date().getTime()));
				prepstmt.setString(compteur++, listID.get(cnt));
				prepstmt.execute();
				} // fin FOR listIDs
				
				try{
					prepstmt.close();
				}catch(Exception e){}
				
			// connect commits before connUpdateMoc. If only the second commit fails, the SQL stays
			// applied while those changes still look pending, and only a log entry records it.
			if(this.transaction) {
				try {
					connect.commit();
				} catch( SQLException sqle ) {
					logger.error("the transactionnal commit() didn't run. No applied queries ", sqle);
				}
				try {
					connUpdateMoc.commit();
				} catch( SQLException sqle ) {
					logger.error("the transactionnal commit() for updating  didn't run. No applied queries ", sqle);
				}
			} // fin si transaction
			
			/*
			 * #######################
			 *  Modify MetadataTransferDate with the date of now
			 */
			mdTransferBean.setMdtTransferEnded(new Date());
			// APPLIED is saved even when some changes are still pending; the recount below
			// replaces it in that case.
			mdTransferBean.setMdtStatus(statusApplied);
			mdTransferBean.setMdtErrorMsg(null);
			try {
				mdTransferBean.save();				
			}catch(Exception e) {
				 logger.error("error when try to save the MetaDataTransferBean ", e);
			}
		} catch(SQLException e) {
			// A SQLException raised outside the per-piece handler ends here without setting ERR or
			// recording an error message.
			return "failure";	
		} finally {
			try{rs.close();} catch(Exception e2){}
			try{stmt.close();} catch(Exception e2){}
			try{stmtUpdate.close();} catch(Exception e2){}
			// Auto-commit is put back to true on both connections before they are closed.
			connect.setAutoCommit(true);
			connUpdateMoc.setAutoCommit(true);
			try{connect.close();} catch(Exception e2){}
			try{connUpdateMoc.close();} catch(Exception e2){}
		}
		
		// Statut final : APPLIED si toutes les modifications sont appliquees, sinon ENCOURS
		try {
			// count(MocUpdateDate) counts only non-null dates, so mocApplied is the number of
			// changes applied or skipped. For example, 5 changes with 3 dated give 5 and 3.
			StringBuilder sqlBuf = new StringBuilder();
			sqlBuf.append("select count(MocID) as mocCount, count(MocUpdateDate) as mocApplied");
			sqlBuf.append(" from MetaDataObjectChange");
			sqlBuf.append(" where MocMdtID = " + Utils.formatToSQL(context, this.mdTransferID));
			connect = context.getConnection();
			stmt = connect.createStatement();
			rs = stmt.executeQuery(sqlBuf.toString());
			int total = 0;
			int applied = 0;
			if (rs.next()) {
				total = rs.getInt(1);
				applied = rs.getInt(2);
			}
			try{rs.close();} catch(SQLException e){}
			
			String statusToApply;
			// Counts cover every change of the transfer whatever its policy, so a single undated
			// change of any policy keeps the status at ENCOURS.
			if (total == applied) {
				logger.debug("All differences have been applied. Setting status to done");
				statusToApply = statusApplied;
			} else {
				logger.debug("There are still differences to apply. Setting status to en cours");
				statusToApply = statusEnCours;
			}
			// Written directly with SQL, this replaces the APPLIED status that was just saved
			// through the bean.
			stmt.executeUpdate("UPDATE MetaDataTransfer SET MdtStatus = " +
					Utils.formatToSQL(context, statusToApply) +
					" WHERE MdtID = " + Utils.formatToSQL(context, this.mdTransferID));
		} catch(SQLException e) {
			// A failed recount is only logged; the action still returns success with the status
			// saved earlier.
			logger.error("Error running moc counts", e);
		} finally {
			try{rs.close();} catch(Exception e2){}
			try{stmt.close();} catch(Exception e2){}
			try{connect.close();} catch(Exception e2){}
		}
		return "success";
	}
}
