package com.miriro.frontline.tasks.action;

import com.miriro.frontline.AccessDeniedException;
import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.EMailLinkBean;
import com.miriro.frontline.EmailingStatsBean;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.MassEmailingBean;
import com.miriro.frontline.UnfinishedTaskException;
import com.miriro.frontline.Utils;
import com.miriro.frontline.helper.BasicHelper;
import com.miriro.frontline.tasks.ETaskStatus;
import com.miriro.frontline.tasks.FlTaskActionUnit;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Task that generates for every emailing in SENT status its statistics.
 * For every emailing in SENT status:
 * - change the status of its existing EmailingStats to TEMPORARY
 * - add EmailingStats in FINAL status to the EmailingStats table, containing the global emailing statistics and all link statistics.
 */
public class NetBusinessStatisticsTask extends FlTaskActionUnit{
	private static final Log logger = LogFactory.getLog(NetBusinessStatisticsTask.class);

	private FlContext context;
	/**
	 * These are compared with EMailSent.EmsStatus. TOTAL is not a stored status:
	 * getStatusNumberOfEmailing() drops the status filter for it.
	 */
	public static final int SOFT_BOUNCE = 1;
	public static final int HARD_BOUNCE = 3;
	public static final int SENT = -1;
	public static final int OPENED = 0;
	public static final int SENDING_ERROR = 4;
	public static final int TOTAL = 99;
	public static final int SPAM = 2;
	/**
	 * This is reset before each emailing and incremented in createEmailStats(), so it holds the
	 * link rows saved for one emailing.
	 */
	int countCreatedStatLink = 0;
	/**
	 * Set by getStatusNumberOfEmailing() or getNumberUnsubscribe() when a count query fails.
	 */
	private boolean countFailed = false;
	
	@Override
	public ETaskStatus run(String[] args) throws UnfinishedTaskException {
		long start = System.currentTimeMillis();
		context = this.getContext();
		ArrayList<String> emlArrID = null; // List of emailing ID
		// A missing or non-numeric args[0] keeps 15 days; -1 selects every SENT emailing
		// regardless of date.
		int period = 15;
		
		try {
			// Get the period from the task arguments
			period = Integer.parseInt(args[0]);
			getOut().write("Statistics period is  : " + period + " days<br>");
			logger.debug("La période pour élaborer les statistiques sur les e-mailings est " + period + " jours");
		} catch (Exception e) {
			logger.error("ERROR when getting the period parameter", e);
		}
		
		try {
			// Get the list of emailing that is in SENT status
			emlArrID = getSentEmailingIDs(period);
		} catch (FrontlineException e) {
			logger.error("ERROR when getting e-mailing list", e);
		}
		
		getOut().write("Nbr e-mailings processed is : " + (emlArrID != null? emlArrID.size(): 0) + "<br>");
		
		if (emlArrID != null && emlArrID.size() > 0) {
			for (String emlID : emlArrID) {
				try {
					countCreatedStatLink = 0;
					// Build statistics of every emailing and every link
					// Create an EmailingStats for every emailing and link
					createEmailStats(emlID);
					getOut().write("E-mailing -" + emlID);
					getOut().write("- Nbr link is  : " + countCreatedStatLink + "<br>");
				} catch (FrontlineException e) {	
					logger.error("ERROR when creating EmailingStats", e);
				}
			}	
		}
		
		long elapsedTime = System.currentTimeMillis() - start;
		logger.debug("getSentEmailingIDs() ---- Time spent : " + elapsedTime + " milliseconds");
		
		return FINISH_WITH_SUCCES;
	}
	
	/********************************************************************
	 * This Method returns a list (ArrayList<String>) of e-mailing IDs that are in SENT status.
	 * 
	 * @param nbrOfDays Period in days
	 * @throws FrontlineException
	 * @return ArrayList<String></String>
	 *******************************************************************/
	private ArrayList<String> getSentEmailingIDs(int nbrOfDays) throws FrontlineException {
		long start = System.currentTimeMillis();
		DataDictionary dico = context.getDataDictionary();
		ArrayList<String> emlArrID = new ArrayList<String>();
		// Get the ID of the status SENT
		String sentStatusID = dico.getRefIdByCode("EmlStatus", "SENT");

		Calendar calendar = GregorianCalendar.getInstance();
		
		// Subtract nbrOfDays from the current date
		calendar.add(Calendar.DAY_OF_YEAR, -nbrOfDays);
		
		String[] orderby = { "EmlSndDate ASC" };
		String[] fields = {"EmlID"};
		String[][] query = null;

		// If nbrOfDays = -1, the query will return all emalings SENT regardless of their date
		if (nbrOfDays != -1) {
			// The second group covers emailings with no send date and judges them by creation date
			// instead.
			query = new String[][] { 
				{ "EmlStatus = " + Utils.formatToSQL(context, sentStatusID), "EmlSndDate > " + Utils.formatToSQL(context, calendar.getTime())},
				{ "EmlStatus = " + Utils.formatToSQL(context, sentStatusID), "EmlCrDt > " + Utils.formatToSQL(context, calendar.getTime()), "EmlSndDate = NULL" }
			};
		} else {
			query = new String[][] {
				{ "EmlStatus = " + Utils.formatToSQL(context, sentStatusID)}
			};
		}

		// Check the query
		Utils.showQuery(fields, query);
		
		// The empty default keeps the loop safe; a listing error returns whatever IDs were
		// collected before it.
		Vector<Hashtable<String,String>> list = new Vector<Hashtable<String,String>>();
		try {
			list = MassEmailingBean.listSummary(context, fields, query, orderby,false);
			for (int i=0;i<list.size();i++){
				String emlID = list.elementAt(i).get("EmlID");
				// Rows without an EmlID are skipped.
				if (emlID != null) {
					logger.debug("Un e-mailing de statut envoyé a été trouvé avec ID " + emlID);
					emlArrID.add(emlID);
				}
			}
		} catch (Exception e){
			logger.error("ERROR when getting list of e-mailing ", e);
		}

		long elapsedTime = System.currentTimeMillis() - start;
		logger.debug("getSentEmailingIDs() ---- Time spent : " + elapsedTime + " milliseconds");
		return emlArrID;
	}
	
	
	/********************************************************************
	 * This methods updates the status of the EmailingStats of an emailing to TEMPORARY.
	 * 
	 * @param emlID
	 * @throws FrontlineException.
	 *******************************************************************/
	private void updateMassEmailingStatusToTemporary(String emlID) throws FrontlineException {
		long start = System.currentTimeMillis();
		DataDictionary dico = context.getDataDictionary();

		// Get the TEMPORARY status form the RefItem
		String temporaryStatusID = dico.getRefIdByCode("Ses", "Te1", "TEMPORARY");
		// Every existing stats row of the emailing becomes TEMPORARY, previous FINAL ones
		// included, so only rows written by the latest run stay FINAL.
		String query = "UPDATE EmailingStats"
				+ " SET EstEmlStatus = " + Utils.formatToSQL(context, temporaryStatusID)
				+ " WHERE EstEmlID = " + Utils.formatToSQL(context, emlID);
		
		logger.debug("updateMassEmailingStatusToTemporary() query : " + query);
		int nbUpdated = BasicHelper.runSQLQueryUpdate(context, query);
		 logger.debug(nbUpdated + " éléments d'EmailStats liés à l'e-mailing (" + emlID + ") ont été mis à jour au statut Temporaire");
		 
		long elapsedTime = System.currentTimeMillis() - start;
		logger.debug("updateMassEmailingStatusToTemporary() ---- Time spent : " + elapsedTime + " milliseconds");
	}
	
	/********************************************************************
	 * This methods adds an emailingStat to the EmailingStats table.
	 * 
	 * @param emlID
	 * @throws FrontlineException
	 *******************************************************************/
	private void createEmailStats(String emlID) throws FrontlineException {
		long start = System.currentTimeMillis();
		DataDictionary dico = context.getDataDictionary();
		
		// Get the FINAL status from the RefItem
		String finalStatusID = dico.getRefIdByCode("Ses", "Te1", "FINAL");
		// Build a token
		String token = Utils.getRandomCode(16);
		Date toDay = new GregorianCalendar().getTime();

		/********** Global emailing statistics ************/
		EmailingStatsBean statBeanForEmailing = new EmailingStatsBean(context);
		statBeanForEmailing.setEstToken(token);
		statBeanForEmailing.setEstEmlID(emlID);
		// Each count is a separate query; a failed count prevents the stats from being saved.
		countFailed = false;
		statBeanForEmailing.setEstNbOpened(getStatusNumberOfEmailing(emlID, OPENED));
		statBeanForEmailing.setEstNbSpam(getStatusNumberOfEmailing(emlID, SPAM));
		statBeanForEmailing.setEstNbTempError(getStatusNumberOfEmailing(emlID, SOFT_BOUNCE));
		statBeanForEmailing.setEstNbFatalError(getStatusNumberOfEmailing(emlID, HARD_BOUNCE));
		statBeanForEmailing.setEstNbSent(getStatusNumberOfEmailing(emlID, SENT));
		statBeanForEmailing.setEstNbTotal(getStatusNumberOfEmailing(emlID, TOTAL));
		statBeanForEmailing.setEstNbSentError(getStatusNumberOfEmailing(emlID, SENDING_ERROR));
		statBeanForEmailing.setEstNbUnsubscribed(getNumberUnsubscribe(emlID));
		if (countFailed) {
			logger.error("EmailingStats not created for e-mailing " + emlID + " because a count query failed");
			return;
		}
		try {
			// Change the status of the EmailingStats of the emailing to TEMPORARY
			updateMassEmailingStatusToTemporary(emlID);
		} catch (FrontlineException e) {
			logger.error("ERROR when updating MassEmailingStatus", e);
		}
		statBeanForEmailing.setEstEmlDate(toDay);
		statBeanForEmailing.setEstEmlStatus(finalStatusID);

		try {
			// An access-denied save is only logged, and the link rows are still created. Any other
			// FrontlineException leaves the method and skips them.
			statBeanForEmailing.save();
			logger.debug("Un EmailStat a été créé pour l'e-mailing " + emlID + " avec ID " + statBeanForEmailing.getID());

		} catch (AccessDeniedException e) {
			logger.error("Une Exception s'est produite quand on tente de sauvegarder EmailingStatsBean ", e);
		}

		/********** Create EmailingStats for every link ************/

		EmailingStatsBean statBeanForLink = null;
		HashMap<String, Integer> mapLink = getNumberClickLink(emlID);
		Set<Entry<String, Integer>> set = mapLink.entrySet();
		Iterator<Entry<String, Integer>> i = set.iterator();
		/*
		 * create an EmailingStats for each link of the map
		 */
		while (i.hasNext()) {
			Map.Entry<String, Integer> currentEntry = i.next();
			statBeanForLink = new EmailingStatsBean(context);
			statBeanForLink.setEstToken(token);
			// Only link rows carry an EmailLink ID; the global row has none.
			statBeanForLink.setEstElnID(currentEntry.getKey());
			statBeanForLink.setEstEmlID(emlID);
			statBeanForLink.setEstLinkClick(currentEntry.getValue());
			statBeanForLink.setEstEmlStatus(finalStatusID);
			statBeanForLink.setEstEmlDate(toDay);
			try {
				statBeanForLink.save();
				logger.debug("Un EmailStat a été créé pour l'EmailLink " + currentEntry.getKey() + " avec ID " + statBeanForLink.getID());
				countCreatedStatLink += 1;
			} catch (AccessDeniedException e) {
				logger.error("Une Exception s'est produite quand on tente de sauvegarder EmailingStatsBean ", e);
			}
		}

		long elapsedTime = System.currentTimeMillis() - start;
		logger.debug("createEmailStats() ---- Time spent : " + elapsedTime + " milliseconds");

	}

	/********************************************************************
	 * This Methods return the number of emailing with specified status.
	 * 
	 * @param emlID
	 * @param nbStatus Status of emailing.
	 * @return int
	 *******************************************************************/
	private int getStatusNumberOfEmailing(String emlID, int nbStatus) {
		long start = System.currentTimeMillis();
		String query = "SELECT COUNT(*) AS counter FROM EMailSent WHERE EmsEmlID = " + Utils.formatToSQL(context, emlID);

		// Check whether we are searching all mailings
		if (nbStatus != TOTAL) {
			// For TOTAL, every EMailSent row of the emailing is counted.
			query += " AND EmsStatus = " + Utils.formatToSQL(context, nbStatus);
		}
		logger.debug("getStatusNumberOfEmailing() query : " + query);
		int count = 0;
		try {
			// A query error returns 0 and sets countFailed.
			count = BasicHelper.runSQLCount(context, query, "counter");
		} catch (Exception e) {
			logger.error("Exception when getting model EMailSent. query : " + query, e);
			countFailed = true;
		}

		long elapsedTime = System.currentTimeMillis() - start;
		logger.debug("getStatusNumberOfEmailing() ---- Time spent : " + elapsedTime + " milliseconds");
		return count;
	}

	/********************************************************************
	 * This methods return a HashMap that contains a key with ElnID 
	 * and the value is the number of Click.
	 * 
	 * @param emlID
	 * @return HashMap<String,Integer>
	 *******************************************************************/
	private HashMap<String, Integer> getNumberClickLink(String emlID) {
		long start = System.currentTimeMillis();
		HashMap<String, Integer> mapLink = new HashMap<String, Integer>();
		
		String[] fields = {"ElnID", "ElnNbDistinctClick"};
		String[][] query = { { "ElnEmlID = " + Utils.formatToSQL(context, emlID), "ElnNbDistinctClick <> NULL" } };

		// Check the query
		Utils.showQuery(fields, query);

		Vector<Hashtable<String,Object>> list = new Vector<Hashtable<String,Object>>();
		try {
			list = EMailLinkBean.listSummary(context, fields, query);
			for (int i=0;i<list.size();i++){
				Hashtable<String,Object> row = list.elementAt(i);
				String elnID = (String) row.get("ElnID");
				// A row whose value is not an Integer ends in the catch below, leaving a partial
				// map.
				Integer elnNbDistinctClick = (Integer) row.get("ElnNbDistinctClick");
				// Links lacking an ID or a click count get no stats row.
				if (elnID != null && elnNbDistinctClick != null) {
					mapLink.put(elnID, elnNbDistinctClick);
				}
			}
		} catch (Exception e) {
			logger.error("ERROR when getting list of link ", e);
		}
		
		long elapsedTime = System.currentTimeMillis() - start;
		logger.debug("getNumberClickLink() ---- Time spent : " + elapsedTime + " milliseconds");
		return mapLink;
	}

	/********************************************************************
	 * This methods returns the number of unsubsribe for an emailing
	 * 
	 * @param emlID
	 * @return int
	 *******************************************************************/
	private int getNumberUnsubscribe(String emlID) {
		long start = System.currentTimeMillis();
		int nbUnsubscribe = 0;
		// Count the number of distinct person ID + count the number of distinct silo ID that click Unsubscribe link of the emailing
		String query = "SELECT COUNT(DISTINCT IblPerID) + COUNT(DISTINCT IblSilID) AS counter" 
			+ " FROM InBoundLog"
			+ " WHERE IblEmlID = " + Utils.formatToSQL(context, emlID)
			+ " AND IblStatus = " + Utils.formatToSQL(context, 21) 
			+ " AND (IblPerID IS NOT NULL OR IblSilID IS NOT NULL)";

		logger.debug("getNumberUnsubscribe() query : " + query);
		try {
			nbUnsubscribe = BasicHelper.runSQLCount(context, query, "counter");
		} catch (Exception e) {
			logger.error("Exception when getting model InBoundLog. query : " + query, e);
			countFailed = true;
		}

		long elapsedTime = System.currentTimeMillis() - start;
		logger.debug("getNumberUnsubscribe() ---- Time spent : " + elapsedTime + " milliseconds");
		return nbUnsubscribe;
	}

}
