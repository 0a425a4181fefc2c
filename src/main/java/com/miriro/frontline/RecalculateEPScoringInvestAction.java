/*
 * Recomputes investment totals from SalesInvest rows dated after a cutoff and writes them back to
 * Opportunity, Enterprise and Person rows. For enterprises and persons it also stores a scoring
 * bracket and a delta between that bracket's position and the row's current position. run turns
 * nbDay, set by retrieveParams from the arguments, into the cutoff date. executeUpdates then opens
 * the connection and runs each selected table update in the order O, E, P. The three update
 * methods share the JDBC fields, so executeUpdates closes and nulls them after each one. A failing
 * table update is logged and does not stop the following ones.
 */
package com.miriro.frontline;

import com.miriro.frontline.tasks.ETaskStatus;
import com.miriro.frontline.tasks.FlTaskActionUnit;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Task unit whose arguments choose the window length and the tables to refresh; retrieveParams
 * must fill nbDay and beanToSave before any query runs.
 */
public class RecalculateEPScoringInvestAction extends FlTaskActionUnit {

	private static final Log logger = LogFactory.getLog(RecalculateEPScoringInvestAction.class);

	/**
	 * Obtained in executeUpdates and closed only in run's finally block.
	 */
	private Connection cx = null;
	/**
	 * These three are overwritten by whichever run*Updates method runs, so each must be closed
	 * between updates.
	 */
	private Statement stmt = null;
	private PreparedStatement pstmt = null;
	private ResultSet rs = null;
	private DataDictionary dico;
	/**
	 * Letters E, P and O select the Enterprise, Person and Opportunity updates; matching uses
	 * indexOf, so "EO" runs two of them and other characters are ignored.
	 */
	private String beanToSave;
	/**
	 * Window length in days, counted back from the current time.
	 */
	private int nbDay = 0;

	/**
	 * Requires a non-null context. Any exception from the updates comes back wrapped in
	 * UnfinishedTaskException.
	 */
	public ETaskStatus run(String[] args) throws UnfinishedTaskException {
		if (context == null) {
			throw new UnfinishedTaskException("Unable to get a context.");
		}
		dico = context.getDataDictionary();
		
		retrieveParams(args);			
		
		// With nbDay = 360 the cutoff is 360 days before now, at the same time of day; only
		// SalesInvest rows strictly after it are summed.
		GregorianCalendar cal = new GregorianCalendar();			
		cal.setTime(new Date());
		cal.add(Calendar.DATE,-nbDay);

		Date dateDiff = cal.getTime();
		logger.debug("Date diff is " + dateDiff);

		try {
			executeUpdates(dateDiff);
		} catch (Exception ex) {
			logger.error("Exception while running updates", ex);
			throw new UnfinishedTaskException("[RecalculateScoringInvestAction.java] - " + ex.getClass().getName() + " : " + ex.getMessage());
		} finally {
			// Runs on success and on failure alike; an error while closing is ignored.
			try {
				cx.close();
			} catch (Exception ex) {
			}
		}

		return FINISH_WITH_SUCCES;
	}
	/**
	 * Calcul la date à partir de laquelle. On recherche les changements d'investissement de manière défaut sur les 360 dernier jour
	 * @param args
	 * @throws UnfinishedTaskException
	 */
	private void retrieveParams(String[] args) throws UnfinishedTaskException {

		// With no arguments, the defaults are 360 days and all three tables.
		if (args == null || args.length == 0){
			
			this.nbDay = 360;
			beanToSave = "EPO";
		
		}else {		
			if (args.length > 1) {			
				
				// les deux paramètres sont saisies
				String firstParam = args[0];
		
				// A slash after the first character means a DD/MM date. The current year is
				// appended, and the day count from that date to now becomes nbDay.
				if(firstParam != null && firstParam.indexOf("/") > 0){
					// nous sommes dans le cas de la saisie d'une date du type JJ/MM				
					GregorianCalendar cal = new GregorianCalendar();			
					cal.setTime(new Date());			
					int currentYear = cal.get(GregorianCalendar.YEAR);
					String year = new Integer(currentYear).toString();			
					String nbDate = firstParam + "/" + year ;			
					Date currentDate = Utils.formatFromWeb(nbDate);
					this.nbDay = Utils.compareDay(currentDate, new Date());
					// A negative count makes the code retry with the same day and month of the
					// previous year.
					if(nbDay < 0){
						currentYear--;				
						year = new Integer(currentYear).toString();			
						nbDate = firstParam + "/" + year ;			
						currentDate = Utils.formatFromWeb(nbDate);
						this.nbDay = Utils.compareDay(currentDate, new Date());				
					}	
				}else if(firstParam == null || (new Integer(firstParam)) == null){
					throw new UnfinishedTaskException("first Param must be a number or a string de type jj/mm.");	
				}else{
					// Plain numbers such as "30" become the day count. Non-numeric text makes new
					// Integer throw NumberFormatException, which leaves run without being wrapped.
					this.nbDay = new Integer(firstParam);
				}		
				// récupérer les beans à mettre à jour
				this.beanToSave = args[1];		
		
			}else if( args.length <= 1){
				
				String firstParam = args[0];
			
				if(firstParam != null && firstParam.indexOf("/") > 0){
					// nous sommes dans le cas de la saisie d'une date du type JJ/MM				
					GregorianCalendar cal = new GregorianCalendar();			
					cal.setTime(new Date());			
					int currentYear = cal.get(GregorianCalendar.YEAR);
					String year = new Integer(currentYear).toString();			
					String nbDate = firstParam + "/" + year ;			
					Date currentDate = Utils.formatFromWeb(nbDate);
					this.nbDay = Utils.compareDay(currentDate, new Date());
					if(nbDay < 0){
						currentYear--;				
						year = new Integer(currentYear).toString();			
						nbDate = firstParam + "/" + year ;			
						currentDate = Utils.formatFromWeb(nbDate);
						this.nbDay = Utils.compareDay(currentDate, new Date());				
					}
					this.beanToSave = "EPO";
				}else if( firstParam != null && (firstParam.indexOf("E") > -1 || firstParam.indexOf("P") > -1 || firstParam.indexOf("O") > -1 )){
					// on est sur le bean à mettre à jour
					this.beanToSave = firstParam;
					// A lone argument containing E, P or O (case-sensitive) selects tables and
					// keeps the 360-day default. This test comes after the slash test and before
					// the numeric parse.
					this.nbDay = 360;
				}else if(firstParam == null || (new Integer(firstParam)) == null){
					// pas de paramètre correct
					throw new UnfinishedTaskException("first Param must be a number or a string de type jj/mm. or A type of Bean to calculate E or P or O");	
				}else{
					// For example "45" gives a 45-day window over all three tables.
					this.nbDay = new Integer(firstParam);
					this.beanToSave = "EPO";
				}		
			}	
		}
	}

	private void executeUpdates(Date dateDiff) throws SQLException, FrontlineException {
		// The connection stays in cx so run can close it after every table has been handled.
		cx = context.getConnection();
		// opportunité
		if(this.beanToSave.indexOf("O") > -1 ){
			try {
				int nbResults = runOppUpdates(dateDiff);
				getOut().write("Opportunités - Mise à jour du champ Scoring Investissement - Nombre de lignes mises à jour = " + nbResults);
			} catch (Exception e) {
				logger.error("Error running Opportunity updates", e);
			} finally {
				// Each resource is closed in its own try so one failure cannot skip the others.
				// Nulling them lets the next update start from fresh objects.
				try {
					rs.close();
				} catch (Exception e) {
				} finally {
					rs = null;
				}
				try {
					stmt.close();
				} catch (Exception e) {
				} finally {
					stmt = null;
				}
				try {
					pstmt.close();
				} catch (Exception e) {
				} finally {
					pstmt = null;
				}
			}
		}
		// entreprise
		if(this.beanToSave.indexOf("E") > -1 ){
			try {
	
				int nbResults = runEntUpdates(dateDiff);
				getOut().write("\n Entreprise - Mise à jour du champ Scoring Investissement - Nombre de lignes mises à jour = " + nbResults);
			} catch (Exception e) {
				logger.error("Error running Enterprise updates", e);
			} finally {
				try {
					rs.close();
				} catch (Exception e) {
				} finally {
					rs = null;
				}
				try {
					stmt.close();
				} catch (Exception e) {
				} finally {
					stmt = null;
				}
				try {
					pstmt.close();
				} catch (Exception e) {
				} finally {
					pstmt = null;
				}
			}
		}
		// personne
		if(this.beanToSave.indexOf("P") > -1 ){
			try {
				int nbResults = runPerUpdates(dateDiff);
				getOut().write("\n Personne - Mise à jour du champ Scoring Investissement - Nombre de lignes mises à jour = " + nbResults);
			} catch (Exception e) {
				logger.error("Error running Person updates", e);
			} finally {
				try {
					rs.close();
				} catch (Exception e) {
				} finally {
					rs = null;
				}
				try {
					stmt.close();
				} catch (Exception e) {
				} finally {
					stmt = null;
				}
				try {
					pstmt.close();
				} catch (Exception e) {
				} finally {
					pstmt = null;
				}
			}
		}
	}
	
	private int runPerUpdates(Date dateDiff) throws SQLException,FrontlineException {
		// One row per person with SinMt summed since the cutoff; the date is inlined into the SQL
		// through Utils.formatToSQL. Persons with no recent SalesInvest row are not touched and
		// keep their old values.
		String selectQueryPer = "SELECT SUM(SinMt) as somme, SinPersID, PerImpID FROM SalesInvest, Person Where " 
							   + "PerID = SinPersID AND SinDt > " + Utils.formatToSQL(context, dateDiff) 
							   + " Group by SinPersID, PerImpID";
		String updateQueryPer = "UPDATE Person SET PerMtInvest = ?, PerScoringX = ?, PerDeltaInvest = ? WHERE PerID = ?";
		// Parameters 2 and 4 are the string ones (scoring id and PerID), passed for Unicode
		// formatting.
		updateQueryPer = Utils.formatPreparedStatementQueryForUnicode(context, updateQueryPer, new int[] { 2, 4 });
		pstmt = cx.prepareStatement(updateQueryPer);
		stmt = cx.createStatement();
		rs = stmt.executeQuery(selectQueryPer);
		int nb = 0;
		while (rs.next()) {
			float mtInvest = rs.getFloat("somme");
			String currentPerID = rs.getString("SinPersID");

			String refID = null;
			int delta = 0;
			int ordreMpr = 0;
			// on cherche sur quelle tranche verser le montant d'investissement
			Vector vectMpr = dico.getRefCodeList("Sip", "Te1", false);

			// Brackets are scanned in list order, and the first one whose inclusive [Nu1, Nu2]
			// range holds the amount wins. A missing bound is open-ended, and bounds are truncated
			// by intValue. With amount 1500 and a bracket of 1000 to 4999, that bracket's code is
			// mapped to a PerScoringX id.
			for (int l = 0; l < vectMpr.size(); l++) {
				Vector curRef = (Vector) vectMpr.elementAt(l);
				String refMprID = (String) curRef.elementAt(0);
				String refMprCode = (String) curRef.elementAt(1);

				// on groupe les lignes par montant d'investissement
				Number minValue = (Number) dico.getRefDisp("Sip", "Nu1", refMprID);
				Number maxValue = (Number) dico.getRefDisp("Sip", "Nu2", refMprID);
				int valMin = minValue != null ? minValue.intValue() : Integer.MIN_VALUE;
				int valMax = maxValue != null ? maxValue.intValue() : Integer.MAX_VALUE;

				if (mtInvest >= valMin && mtInvest <= valMax) {
					refID = dico.getRefIdByCode("PerScoringX", refMprCode);
					break;
				}
			}

			// The delta is the bracket's position minus the person's PerImpID position. A null
			// PerImpID uses the position of the first list entry. With bracket position 4 and
			// impact position 2, the delta is 2.
			if (refID != null) {
				Integer orderMprValue = dico.getRefPos("PerScoringX", refID);
				if (orderMprValue != null) {
					ordreMpr = orderMprValue.intValue();
				}

				String posID = rs.getString("PerImpID");

				int posPer = 0;

				if (posID != null) {
					// récupérer la position de l'impact
					Integer posOrder = dico.getRefPos("PerImpID", posID);
					if (posOrder != null) {
						posPer = posOrder.intValue();
					}
				} else {
					// récupérer position minimale
					Vector vectPos = dico.getRefCodeList("PerImpID", false);
					if (vectPos != null && vectPos.size() > 0) {
						Vector curPos = (Vector) vectPos.firstElement();
						String minPosID = (String) curPos.elementAt(0);
						Integer posMinOrder = dico.getRefPos("PerImpID", minPosID);
						if (posMinOrder != null) {
							posPer = posMinOrder.intValue();
						}
					}
				}
				// mettre à jour le delta
				delta = ordreMpr - posPer;

			}

			// Persons with no matching bracket are still updated: the amount is stored, the
			// scoring is NULL and the delta is 0.
			pstmt.setFloat(1, mtInvest);
			if (refID == null)
				pstmt.setNull(2, java.sql.Types.VARCHAR);
			else
				pstmt.setString(2, refID);
			pstmt.setInt(3, delta);
			pstmt.setString(4, currentPerID);
			// Adds the affected-row count of each update, so the total reported is rows changed,
			// not rows read.
			nb += pstmt.executeUpdate();
		}
		return nb;
	}

	/**
	 * Same flow as runPerUpdates, but with Sie brackets, EntScoringInvest ids and EntPosID
	 * positions. An SQLException on one row ends this loop, and executeUpdates logs it.
	 */
	private int runEntUpdates(Date dateDiff) throws SQLException, FrontlineException {
		String selectQueryEnt = "SELECT SUM(SinMt) as somme, SinEntID, EntPosID FROM SalesInvest, Enterprise Where "
					+ "EntID = SinEntID AND SinDt > " + Utils.formatToSQL(context, dateDiff) + " GROUP BY SinEntID, EntPosID";
		String updateQueryEnt = "UPDATE Enterprise SET EntMtInvest = ?, EntScoringInvest = ?, EntDeltaInvest = ? WHERE EntID = ?";
		updateQueryEnt = Utils.formatPreparedStatementQueryForUnicode(context, updateQueryEnt, new int[] { 2, 4 });
		stmt = cx.createStatement();
		pstmt = cx.prepareStatement(updateQueryEnt);
		rs = stmt.executeQuery(selectQueryEnt);
		int nb = 0;
		while (rs.next()) {
			float mtInvest = rs.getFloat("somme");
			String currentEntID = rs.getString("SinEntID");

			String refID = null;
			int delta = 0;
			int ordreMpr = 0;
			// on cherche sur quelle tranche verser le montant d'investissement
			Vector vectMpr = dico.getRefCodeList("Sie", "Te1", false);

			for (int l = 0; l < vectMpr.size(); l++) {
				Vector curRef = (Vector) vectMpr.elementAt(l);
				String refMprID = (String) curRef.elementAt(0);
				String refMprCode = (String) curRef.elementAt(1);

				// on groupe les lignes par montant d'investissement
				Number minValue = (Number) dico.getRefDisp("Sie", "Nu1", refMprID);
				Number maxValue = (Number) dico.getRefDisp("Sie", "Nu2", refMprID);
				int valMin = minValue != null ? minValue.intValue() : Integer.MIN_VALUE;
				int valMax = maxValue != null ? maxValue.intValue() : Integer.MAX_VALUE;

				if (mtInvest >= valMin && mtInvest <= valMax) {
					refID = dico.getRefIdByCode("EntScoringInvest", refMprCode);
					break;
				}
			}

			// A null EntPosID falls back to the position of the first entry in the EntPosID list.
			if (refID != null) {
				Integer orderValue = dico.getRefPos("EntScoringInvest", refID);
				if (orderValue != null) {
					ordreMpr = orderValue.intValue();
				}

				String posID = rs.getString("EntPosID");

				int posEnt = 0;

				if (posID != null) {
					// récupérer la position
					Integer posOrder = dico.getRefPos("EntPosID", posID);
					if (posOrder != null) {
						posEnt = posOrder.intValue();
					}
				} else {
					// récupérer position minimale
					Vector vectPos = dico.getRefCodeList("EntPosID", false);
					if (vectPos != null && vectPos.size() > 0) {
						Vector curPos = (Vector) vectPos.firstElement();
						String minPosID = (String) curPos.elementAt(0);
						Integer posMinOrder = dico.getRefPos("EntPosID", minPosID);
						if (posMinOrder != null) {
							posEnt = posMinOrder.intValue();
						}
					}
				}
				// mettre à jour le delta
				delta = ordreMpr - posEnt;

			}
			// Enterprises with no matching bracket get a NULL scoring and a delta of 0.
			pstmt.setFloat(1, mtInvest);
			if (refID == null)
				pstmt.setNull(2, java.sql.Types.VARCHAR);
			else
				pstmt.setString(2, refID);
			pstmt.setInt(3, delta);
			pstmt.setString(4, currentEntID);
			nb += pstmt.executeUpdate();
		}
		return nb;
	}

	private int runOppUpdates(Date dateDiff) throws SQLException {
		// Only the amount is refreshed for opportunities, with no scoring. Investments without an
		// opportunity are excluded by the IS NOT NULL filter.
		String selectQueryOpp = "SELECT SUM(SinMt) as somme, SinOppID FROM SalesInvest where SinOppID IS NOT NULL AND SinDt > " + Utils.formatToSQL(context, dateDiff)
								+ " Group by SinOppID";
		String updateQueryOpp = "UPDATE Opportunity SET OppMtInvest  = ? WHERE OppID = ?";
		updateQueryOpp = Utils.formatPreparedStatementQueryForUnicode(context, updateQueryOpp, new int[] { 2 });
		stmt = cx.createStatement();
		pstmt = cx.prepareStatement(updateQueryOpp);
		rs = stmt.executeQuery(selectQueryOpp);
		int nb = 0;
		while (rs.next()) {
			String oppID = null;
			// The per-row catch logs a failing opportunity and goes on with the next one.
			try {
				oppID = rs.getString("SinOppID");
				// The sum is read as a double here, while the other two updates use float.
				pstmt.setDouble(1, rs.getDouble("somme"));
				pstmt.setString(2, oppID);
				nb += pstmt.executeUpdate();
			} catch (SQLException e) {
				logger.error("Error updating OppID: " + oppID, e);
			}
		}
		return nb;
	}
}
