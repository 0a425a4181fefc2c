package com.miriro.frontline.synchro;

import com.miriro.frontline.CorrespondentBean;
import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.InteractionBean;
import com.miriro.frontline.Utils;
import com.miriro.frontline.tasks.FlTaskActionUnit;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Iterator;
import java.util.Vector;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Copies external appointments and tasks into e-DEAL interactions and removes rows from the
 * Synchronization table.
 */
public class SyncManager extends FlTaskActionUnit {

	private final static Log logger = LogFactory.getLog(SyncManager.class);

	
	protected FlContext miriroContext;
	
	private String defaultAppointmentActivity; // Code d'activit de dfaut copie appointment
	
	private String defaultTaskActivity; // Code d'activit de dfaut copie task
	
	private String privateApptActivity = null;
	
	private String privateApptSubject = null;
	
	private String privateTaskActivity = null;
	
	private String privateTaskSubject = null;
	
	private boolean synchronizeAppointmentsFromOtherUsers = false;
	
	private String genericMiriroActor = null; //	Code acteur e-DEAL gnrique afin de synchroniser les rendez-vous d'autres utilisateurs 
	
	private SyncConstants.CorrespondentHandlingMode correspondantHandling; // The parameter to tell how to handle correspondent of synchronized appointements 
	
	/**
	 * Copies an external Appointment to an InteractionBean.
	 * @param user The SyncUser to which the origin Appointment belongs
	 * @param appt The origin Appointment itself
	 * @param interaction The destination InteractionBean
	 * @throws FrontlineException
	 */
	public void copyExternalAppointmentToMiriro(SyncUser user, Appointment appt, InteractionBean interaction) 
		throws FrontlineException
	{
		interaction.putExternalData("SaveFromSyncManager", "1");
		
		String subject = null;
		if (appt.isPrivate()) {
			subject = privateApptSubject != null ? privateApptSubject : "Rendez-vous priv\u00e9"; 
			interaction.setIntSubject(subject);
		} else {
			subject = appt.getSubject();
			interaction.setIntSubject(subject);
		}
		DataDictionary dic = miriroContext.getDataDictionary();
		
		// Recherche de l'activit
		String atvID = null;
		if (appt.isPrivate()) {
			atvID = dic.getRefIdByCode("IntAtvID", privateApptActivity);
			if (atvID == null)
				writeToErr("Activity with code "
					+ "\"" + privateApptActivity + "\"" + " does not exist in dictionnary. Private appointments will be created with normal IntAtvID (Activity)"
				);
		} else {
			if (subject != null) {
				// The first word of the subject, upper-cased, is looked up as an Apr prefix whose
				// Te2 gives the activity code; "abc meeting" looks up "ABC". A subject without a
				// space skips this and gets the default activity.
				int index = subject.indexOf(" ");
				if (index > -1) {
					String prefix = subject.substring(0, index).toUpperCase();
					try {
						String prefixID = dic.getRefIdByCode("Apr", "Te1", prefix);
						if (prefixID != null) {
							String atvCode = (String) dic.getRefDisp("Apr", "Te2", prefixID);
							if (atvCode != null)
								atvID = dic.getRefIdByCode("IntAtvID", atvCode);
						}
					} catch (FrontlineException fe) {
						logger.error("STACK TRACE",  fe);
					}
				}
			}
		}
		// The default also replaces a private activity code that is missing from the dictionary.
		if (atvID == null)
			atvID = defaultAppointmentActivity;

		// Recherche de la catgorie
		String categID = null;
		// A failed category lookup leaves categID null, and that null is still written along with
		// the activity.
		try {
			String categCode = (String) dic.getRefDisp("Acv", "Te2", atvID);
			categID = dic.getRefIdByCode("IntCatID", categCode);
			
		} catch (Exception e) {
			logger.warn("Error reading categorie", e);
			this.writeToErr("Error reading category for external app copy:" + e.toString());
		}
		 
		// Dtermination quoi rafraichir concernant l'activit
		// Si c'est une nouvelle interaction, c'est ncessaire.
		// Si c'est une mise  jour, c'est ncessaire uniquement si la privacit a chang.
		// Car si la privacit n'a pas chang, l'utilisateur peut avoir chang l'activit  dessein, auquel cas on ne veut pas la rinitialiser.
		// User : Rervation, Updt: Rservation, Cor, Conf ==> Rervation
		// User : Rservation, Updt: Comm ==> Rservation
		// User : Prive, Updt: Privacit inchange ==> Prive
		// User : Rservation, Updt: Privacit change (devient Prive) ==> Prive
		boolean copyAcv = false;
		try {
			String intID = interaction.getIntID();
			// An empty or never-set IntID means a new interaction, which always receives the
			// computed activity. An existing one is only overwritten when privacy flipped, so an
			// activity picked by hand is kept.
			if (StringUtils.isEmpty(intID) || this.isPrivacyChanges(appt, interaction))
				copyAcv = true;
		} catch (FieldNotInitializedException fnie) {
			copyAcv = true;
		}
				// Transfert d'activit et catgorie  ...
		if (copyAcv) 
		{
			if (StringUtils.isNotEmpty(atvID)) // ... si une activit a t trouve.
			{
				logger.debug("Setting Activity and category code");
				interaction.setIntAtvID(atvID);
				interaction.setIntCatID(categID);
			}
		}
		
		// Participants
		try {
			Vector intActID = new Vector();
//			Id de non prsentation participants
			Vector intRefusedActID_ = new Vector();
			
			Vector actors = appt.getParticipants();
			verbosePrint("Participants : " + actors);
			Vector realActors = appt.getRealParticipants();
			verbosePrint("Participants reel : " + realActors);
			if (realActors == null) realActors = new Vector();
				
			// Scnarios de synchronisation
			// 1. Je cre un rdv sur outlook et j'y mti des participants ==> je synchronise les rdv
			// 2. Un autre utilisateur cre un rdv sur outlook et y met un participant ==> Je synchronise le rdv pour ce participant.
			// L'organisateur de l'vnement tant l'autre utilisateur, j'utilise un code acteur e-DEAL gnrique afin que cet vnement n'apparaisse que dans le front-office du participant
			
			// L'organisateur de l'vnement
			String actor = appt.getOrganizer();
			
			
			// L'utilisateur en cours ( pour lequel on synchronise )
			String actID = user.getActor().getID();
			String userMail = user.getActor().getMail();
			
			// This applies only to appointments organized by another address (compared ignoring
			// case), and only when both options are set. The organizer's actor, or
			// genericMiriroActor when that address is not an actor, goes first in IntActID, ahead
			// of the current user.
			if (!actor.equalsIgnoreCase(userMail) 
					&& (synchronizeAppointmentsFromOtherUsers) 
					&& (genericMiriroActor != null))
			{
				interaction.setIntSyncOnlyFromExt(true);
				// Mise dans les participants, l'acteur e-DEAL gnrique
				String organizerID = this.getActorIDFromEmail(actor.toLowerCase());
				// Util l'acteur e-DEAL gnrique uniquement si le propritaire de l'vnement outlook n'est pas un acteur de e-DEAL
				if ( organizerID == null )
					organizerID = genericMiriroActor;
				intActID.addElement(organizerID);
			}
			
			intActID.addElement(actID);
			if (actors != null) 
			{
				if (actors.size() > 0) 
				{
					Iterator iter = actors.iterator();
					while (iter.hasNext()) 
					{
						String currMail = (String) iter.next();
						String currID = this.getActorIDFromEmail(currMail);
						if (currID != null) 
						{
							// Each actor lands in at most one list, once. The organizer and the
							// current user are already in intActID, so they are never refused. An
							// invitee is accepted only if its exact address string is among the
							// real participants. Addresses with no actor are dropped.
							if  (	
									(!intActID.contains(currID))
										&& (!intRefusedActID_.contains(currID))
								)
							{
								if ( realActors.contains(currMail))
									intActID.addElement(currID);
								else
									intRefusedActID_.addElement(currID);								  
							} // Participents n'appartenant pas  intActID
						} // Mail n'appartenant pas  un acteur
					} // seule la boucle while des participants
				} // Test sur la taille du vecteur participants
			}
			
			verbosePrint("[copyExternalAppointmentToMiriro] intActID = " + intActID);
			verbosePrint("[copyExternalAppointmentToMiriro] intRefusedActID_ = " + intRefusedActID_);
			// A FieldNotInitializedException anywhere in this block skips the remaining
			// participant setters.
			interaction.setIntActID(intActID);
			interaction.setIntRefusedActID(intRefusedActID_);
		} catch (FieldNotInitializedException fnie) {
	// do nothing = c'est OK
		}
	
		Date intDate = null;
		Date intTimeBeg = null;
		Date intTimeEnd = null;
		if (appt.isAllDayEvent()) 
		{
			Date ourDate = appt.getStartDate();
			Calendar cal = new GregorianCalendar();
			cal.setTime(ourDate);
			cal.set(Calendar.HOUR_OF_DAY, 0);
			cal.set(Calendar.MINUTE, 0);
			cal.set(Calendar.SECOND, 0);
			cal.set(Calendar.MILLISECOND, 0);
			intDate = cal.getTime();
			interaction.setIntDate(intDate);
			
			// Set time
			cal.setTime(ourDate);
			// All-day events always get 00:00 and 23:59 on 1 January 1970. The start date only
			// supplies the day stored in IntDate.
			cal.set(Calendar.YEAR, 1970);
			cal.set(Calendar.MONTH, Calendar.JANUARY);
			cal.set(Calendar.DATE, 1);
			cal.set(Calendar.HOUR_OF_DAY, 0);
			cal.set(Calendar.MINUTE, 0);
			cal.set(Calendar.SECOND, 0);
			cal.set(Calendar.MILLISECOND, 0);
			intTimeBeg = cal.getTime();
			interaction.setIntTimeBeg(intTimeBeg);
			cal.set(Calendar.HOUR_OF_DAY, 23);
			cal.set(Calendar.MINUTE, 59);
			intTimeEnd = cal.getTime();
			interaction.setIntTimeEnd(intTimeEnd);
			
			verbosePrint("RDV is all-day event.");
			verbosePrint("IntDate: " + interaction.getIntDate());
			verbosePrint("Beg time will be 00:00 and end time will be 23:59");
		} 
		else
		{
			// Set Date and event
			Date startDate = appt.getStartDate();
			Date endDate = appt.getEndDate();
			Date jvnInteractionDate, jvnBegDate, jvnEndDate;
	
			// Initialisation des intractions
			// Date de la collection
			Calendar cal = new GregorianCalendar();
			cal.setTime(startDate);
			cal.set(Calendar.HOUR_OF_DAY, 0);
			cal.set(Calendar.MINUTE, 0);
			cal.set(Calendar.SECOND, 0);
			cal.set(Calendar.MILLISECOND, 0);
			jvnInteractionDate = cal.getTime();
			intDate = jvnInteractionDate;
			
			// Date de dbut et Date de fin de la prestation
			Calendar calBeg = new GregorianCalendar();
			calBeg.setTime(startDate);
			
			Calendar calEnd = new GregorianCalendar();
			calEnd.setTime(endDate);
			
			// date de dbut 00h00m=>00h00m -> date de fin  00h00m=>23h59m
			calBeg.add(Calendar.DAY_OF_YEAR, 1);
			// Shifting the start by one day and comparing it to the end catches an appointment
			// lasting exactly 24 hours. Its end is pulled back one minute so that it stays on the
			// same day: start 00:00 and end 00:00 the next day gives 00:00–23:59 instead of
			// 00:00–00:00. Any other duration is left as is, and the start shift is undone right
			// after.
			if (calBeg.equals(calEnd))
			  calEnd.add(Calendar.MINUTE, -1);
			calBeg.add(Calendar.DAY_OF_YEAR, -1);
			
			// Begin and end keep only their time of day, stored on 1 January 1970. Unlike the
			// all-day branch, seconds are kept here and only milliseconds are cleared.
			calBeg.set(Calendar.YEAR, 1970);
			calBeg.set(Calendar.DAY_OF_YEAR, 1);
			calBeg.set(Calendar.MILLISECOND, 0);
			jvnBegDate = calBeg.getTime();
	
			calEnd.set(Calendar.YEAR, 1970);
			calEnd.set(Calendar.DAY_OF_YEAR, 1);
			calEnd.set(Calendar.MILLISECOND, 0);
			jvnEndDate = calEnd.getTime();
	
			interaction.setIntDate(jvnInteractionDate);
			interaction.setIntTimeBeg(jvnBegDate);
			interaction.setIntTimeEnd(jvnEndDate);
			
			verbosePrint("Date de d\u00e9but externe : " + startDate);
			verbosePrint("Date de fin externe : " + endDate);
			verbosePrint("Date e-DEAL : " + jvnInteractionDate);
			verbosePrint("Heure de d\u00e9but e-DEAL : " + jvnBegDate);
			verbosePrint("Heure de d\u00e9but e-DEAL : " + jvnEndDate);
		}
			
		Date now = new Date();
		
		String doneID = dic.getRefIdByCode("IntStiID", "DONE");
		String todoID = dic.getRefIdByCode("IntStiID", "TODO");

		boolean initialiseStiID = false;
		try {
			interaction.getIntStiID();
		} catch(FieldNotInitializedException fnie) {
			initialiseStiID = true;
		}
		
		if(initialiseStiID)
		{
			// A status is only chosen for an interaction that has none yet, so a status changed
			// later survives resynchronization. intDate is midnight of the start day, so any
			// appointment on the current day is marked DONE, even one later today.
			if (now.compareTo(intDate) > 0)
				interaction.setIntStiID(doneID);
			else
				interaction.setIntStiID(todoID);
		}
		
		// Location
		if (!appt.isPrivate()) {
			// Private appointments never copy place, notes or correspondents, so those fields keep
			// whatever the interaction already holds.
			String location = appt.getLocation();
			interaction.setIntPlace(location);
		}
		
		// Correspondants ( receveurs des mails )
		Vector rejectedContacts = new Vector();
		// Contacts are resolved to correspondents only in Both or Incoming mode; otherwise
		// IntCorID is left untouched.
		if ((correspondantHandling == SyncConstants.CorrespondentHandlingMode.Both) 
			|| (correspondantHandling == SyncConstants.CorrespondentHandlingMode.Incoming))
		{
			if (!appt.isPrivate()) {
				Vector contacts = appt.getContacts();
				Vector corrs = new Vector();
						
				if (contacts != null && contacts.size() > 0) {
					Connection con = null;
					PreparedStatement pstmt = null;
					try {
						con = miriroContext.getConnection();
						String corQuery = (String) user.getApptSource().getMiriroQuery().get("cor_query");
						String nbParamsStr = (String) user.getApptSource().getMiriroQuery().get("cor_query_nb_params");
						// A missing or non-numeric cor_query_nb_params leaves one placeholder;
						// Integer.parseInt throws NumberFormatException on null too. Every
						// placeholder is bound to the same contact address.
						int nbParams = 1;
						try {
							nbParams = Integer.parseInt(nbParamsStr);
						} catch (NumberFormatException nfe) {
							// garder nbParams  1
						}
						
						String strQueryColumns = (String) user.getApptSource()
							.getMiriroQuery().get("cor_query_columns");
						if (strQueryColumns == null) {
							strQueryColumns = "CorEntID,CorPerID";
						}
						// Result columns are paired with these names by position, so cor_query
						// must select them in this order, by default CorEntID then CorPerID.
						Vector vQueryColumns = Utils.explodeList(strQueryColumns.trim(), ",");						
						int[] paramArray = new int[nbParams];
						for (int i = 0; i < paramArray.length; i++) {
							paramArray[i] = i + 1;
						}
						
						pstmt = con.prepareStatement(Utils.formatPreparedStatementQueryForUnicode(miriroContext , corQuery, paramArray));
						
						for (int i = 0; i < contacts.size(); i++) {
							try {
								for (int j = 0; j < nbParams; j++) {
									pstmt.setString(j + 1, (String)contacts.elementAt(i));
								}
								ResultSet rs = pstmt.executeQuery();
								// Only the first matching row is used. A contact with no row, or
								// whose keys give no correspondent, is rejected. A contact whose
								// query throws is only logged and ends up in neither list.
								if (rs.next()) {
									String[] keys = new String[vQueryColumns.size()];
									keys = (String[]) ((Object[]) vQueryColumns.toArray(keys)); 
									String[] values = new String[vQueryColumns.size()];
									for (int j = 0; j < values.length; j++) {
										values[j] = rs.getString(j + 1);
									}
									
									try {
										String corID = CorrespondentBean.getCorrespondentIDBy(
												miriroContext, keys, values 
										);										
										corrs.addElement(corID);										
									} catch (Exception e) {
										rejectedContacts.addElement(contacts.elementAt(i));
									}
								} else {
									rejectedContacts.addElement(contacts.elementAt(i));
								}							
							} catch (SQLException sqle) {
								logger.error("STACK TRACE",  sqle);
							}
						}
					} catch (SQLException sqle) {
						logger.error("STACK TRACE",  sqle);
					} finally {
						try {
							pstmt.close();
						} catch (Exception e) {
							// do nothing, plus qu' se bider les doigts
						}
						
						try {
							con.close();
						} catch (Exception e) {
							// do nothing, plus qu' se bider les doigts
						}
					}
				}
				
				verbosePrint("[SyncManager.copyExternalAppointmentToMiriro()] corrs = "+corrs);
				interaction.setIntCorID(corrs);
				
				// Les adresses appartenant  un acteur ne sont pas des correspondants rejets
				Iterator iter = rejectedContacts.iterator();
				// Addresses that belong to an actor are participants, not unknown correspondents,
				// so they are kept out of the notes.
				while (iter.hasNext()) {
					String email = (String) iter.next();
					String acteur = getActorIDFromEmail(email); 
					if (acteur != null) iter.remove();
				}
			}
		} else {
			verbosePrint("Correspondants not processed. See option correspondant_handling");
		}
		// Notes
		if (!appt.isPrivate()) 
		{
			String notes = appt.getNotes();
			// The list of unresolved contacts only fills empty notes and never replaces notes from
			// the external appointment. With correspondent handling off, the list is always empty.
			if ((notes == null || "".equals(notes)) 
					&& rejectedContacts != null && rejectedContacts.size() > 0) 
			{
				StringBuffer buf = new StringBuffer();
				buf.append("Impossible de trouver le(s) correspondant(s) :\n");
				for (int i = 0; i < rejectedContacts.size(); i++) {
					buf.append(rejectedContacts.elementAt(i));
					buf.append("\n");
				}
				notes = buf.toString();
			}
			interaction.setIntDetails(notes);
		}
	}
	
/*
 *  Dtermine si la privacit (prive ou non) de l'appointment et de l'interaction diffre.
 *  Si les deux sont prives, ou les deux non prives, alors ce n'est pas modifi.
*/
	private boolean isPrivacyChanges(Appointment appt, InteractionBean interaction) throws FrontlineException
	{
		if ((appt.isPrivate()) && (isPrivate(interaction)))
			return false;
		if ((!appt.isPrivate()) && (!isPrivate(interaction)))
			return false;
		return true;
	}
	
	
/*
 * 	Vrifie si l'interaction est une interaction compose d'une activit prive.
 * 	Si l'activit n'est pas renseigne, l'interaction est considre comme prive.
*/
	private boolean isPrivate(InteractionBean interaction) throws FrontlineException
	{
		try {
			DataDictionary dic = miriroContext.getDataDictionary();
			// Recherche de l'activit priv
			String privateAtvID = dic.getRefIdByCode("IntAtvID", privateApptActivity);
			// If privateApptActivity has no dictionary entry, privateAtvID is null and
			// equalsIgnoreCase returns false. Then only interactions without an activity count as
			// private.
			return (interaction.getIntAtvID().equalsIgnoreCase(privateAtvID));
		} catch (FieldNotInitializedException e) {
			// Pas d'activit : considre comme prive
			return true;
		}
	}
	

	
	
	/**
	 * Copies an external Task to an InteractionBean.
	 * @param user The SyncUser to which the origin Task belongs
	 * @param task The origin Task itself
	 * @param interaction The destination InteractionBean
	 * @throws FrontlineException
	 */
	public void copyExternalTaskToMiriro(SyncUser user, Task task, InteractionBean interaction) 
		throws FrontlineException
	{
		String subject = null;
		if (task.isPrivate()) {
			subject = privateTaskSubject != null ? privateTaskSubject : "T\ufffdche priv\ufffde"; 
			interaction.setIntSubject(subject);
		} else {
			subject = task.getSubject();
			interaction.setIntSubject(subject);
		}
		
		interaction.putExternalData("SaveFromSyncManager", "1");
		DataDictionary dic = miriroContext.getDataDictionary();
		
		// Recherche de l'activit
		String atvID = null;
		if (task.isPrivate()) {
			atvID = dic.getRefIdByCode("IntAtvID", privateTaskActivity);
		} else {
			if (subject != null) {
				int index = subject.indexOf(" ");
				if (index > -1) {
					String prefix = subject.substring(0, index).toUpperCase();
					try {
						String prefixID = dic.getRefIdByCode("Apr", "Te1", prefix);
						if (prefixID != null) {
							String atvCode = (String) dic.getRefDisp("Apr", "Te2", prefixID);
							if (atvCode != null)
								atvID = dic.getRefIdByCode("IntAtvID", atvCode);
						}
					} catch (FrontlineException fe) {
						logger.error("STACK TRACE", fe);
					}
				}
			}
			// Unlike appointments, the default applies only to non-private tasks. A private task
			// whose activity code is unknown gets a null activity.
			if (atvID == null)
				atvID = defaultTaskActivity;
		}
		
		// Recherche de la catgorie
		String categID = null;
		try {
			String categCode = (String) dic.getRefDisp("Acv", "Te2", atvID);
			categID = dic.getRefIdByCode("IntCatID", categCode);
		} catch (FrontlineException e) {
			// ignorer
		}
		
		// Transfert d'activit et catgorie  ...
		interaction.setIntAtvID(atvID);
		// Tasks always overwrite activity and category, whereas appointments keep an activity
		// chosen by the user.
		interaction.setIntCatID(categID);
		
		// Participants
		try {
			Vector intActID = new Vector();
			String actID = user.getActor().getID();
			intActID.addElement(actID);
			interaction.setIntActID(intActID);
		} catch (FieldNotInitializedException fnie) {
			// do nothing
		}
		
		Date intDate = null;
		Date endDate = task.getEndDate();
		Calendar cal = new GregorianCalendar();
		cal.setTime(endDate);
		cal.set(Calendar.HOUR_OF_DAY, 0);
		cal.set(Calendar.MINUTE, 0);
		cal.set(Calendar.SECOND, 0);
		cal.set(Calendar.MILLISECOND, 0);
		intDate = cal.getTime();
		interaction.setIntDate(intDate);
		
		verbosePrint("Date de fin externe : " + endDate);
		verbosePrint("Date e-DEAL : " + intDate);

		// Le status
		if (task.isComplete()) {
			interaction.setIntStiID(dic.getRefIdByCode("IntStiID", "DONE"));
		} else {
			interaction.setIntStiID(dic.getRefIdByCode("IntStiID", "TODO"));
		}

		// On ne traite pas la correspondance pour les tches.
		//
		// Notes
		if (!task.isPrivate()) {
			String notes = task.getNotes();
			interaction.setIntDetails(notes);
		}
	}
	
	public void deleteSyncLogForMiriroID(String miriroID) {
		// A null or empty ID deletes nothing. As in the other delete methods, failures are written
		// to the error output and not thrown.
		if (miriroID == null || "".equals(miriroID)) return;
		
		Connection conn = null;
		Statement stmt = null;
		try {
			conn = miriroContext.getConnection();
			stmt = conn.createStatement();
			stmt.executeUpdate(
				"DELETE FROM Synchronization WHERE SynMiriRoID = " + Utils.formatToSQL(miriroContext, miriroID)
			);
		} catch (Exception e) {
			writeToErr("Could not delete Synchronization log for MiriRoID: " + miriroID);
		} finally {
			try { stmt.close(); } catch (Exception e) {}
			try { conn.close(); } catch (Exception e) {}
		}
	}	
	
	public void deleteSyncLogForExternalID(String externalID) {
		if (externalID == null || "".equals(externalID)) return;
		
		// The external ID is resolved to its Synchronization row first, and the row's first
		// element is used as SynID. An ID with no row deletes nothing.
		String[] synLine = SyncManager.retrieveSynFromExternalIDWithCase(miriroContext, externalID);
		if (synLine == null) {
			// Aucune ligne de synchronisation pour cet identifiant externe
			return;
		}
		
		Connection conn = null;
		Statement stmt = null;

		try {
			conn = miriroContext.getConnection();
			stmt = conn.createStatement();			
			stmt.executeUpdate(
				"DELETE FROM Synchronization WHERE SynID = " + Utils.formatToSQL(miriroContext, synLine[0])
			);
		} catch (Exception e) {
			writeToErr("Could not delete Synchronization log for ExternalID: " + externalID);
		} finally {
			try { stmt.close(); } catch (Exception e) {}
			try { conn.close(); } catch (Exception e) {}
		}
	}
	
	public void deleteSyncLogForSeriesApptDate(String seriesID, Date apptDate) {		
		Connection conn = null;
		Statement stmt = null;
		try {
			conn = miriroContext.getConnection();
			stmt = conn.createStatement();
			stmt.executeUpdate(
				"DELETE FROM Synchronization " +
				"WHERE SynSeriesID = " + Utils.formatToSQL(miriroContext, seriesID) +
				" AND SynSeriesApptDate = " + Utils.formatToSQL(miriroContext, apptDate)
			);
		} catch (Exception e) {
			writeToErr("Could not delete Synchronization log for seriesID: " + seriesID);
		} finally {
			try { stmt.close(); } catch (Exception e) {}
			try { conn.close(); } catch (Exception e) {}
		}		
	}
}
