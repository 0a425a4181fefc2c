package com.miriro.frontline.synchro;

import com.miriro.frontline.AccessDeniedException;
import com.miriro.frontline.ActorBean;
import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.InteractionBean;
import com.miriro.frontline.LicenceManager;
import com.miriro.frontline.Utils;
import com.miriro.frontline.tasks.FlTaskActionUnit;
import java.io.PrintWriter;
import java.lang.reflect.Method;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;
import org.apache.commons.lang.time.DateUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Synchronizes each user's contacts, appointments and tasks with an external calendar, and decides
 * which entries on either side qualify.
 */
public class SyncManager extends FlTaskActionUnit {
	private static final Log logger = LogFactory.getLog(SyncManager.class);

	private boolean verboseDebug = false;

	protected Vector<SyncUser> users = new Vector<>();

	protected Vector<SyncUser> allSyncedUsers = new Vector<>();

	protected FlContext miriroContext;

	protected PrintWriter outWriter = null;

	protected PrintWriter errWriter = null;

	protected ExternalContext externalContext = null;

	private Integer purgeSyncTableLimit = -1;

	protected static final Runtime rt = Runtime.getRuntime();

	private boolean showMemory = false;

	private int nbCurrentExtSaves = 0;

	private boolean synchronizePrivateAppointments = false;

	private String privateApptActivity = null;

	private boolean synchronizePrivateTasks = false;

	private String privateTaskActivity = null;

	private boolean synchronizeAppointmentsFromOtherUsers = false;

	private Vector<String> actorsEmail = null;

	private Hashtable<String, String> actorEmailByID = null;

	private Hashtable<String, String> actorIDByEmail = null;

	private ArrayList<String> processedSeriesIDs = null;

	private Vector externalModificationsByOTF = null;

	private String errorMessage = null;
	
	
	/**
	 * Runs one user's synchronization: mark and lock the user, check the connector licence, log
	 * on, sync each configured source, store the new sync date, then release the user and
	 * optionally purge old rows.
	 */
	protected void synchronizeUser(SyncUser user, boolean wait) throws FrontlineException {
		markUserAsSynching(user.getLogin());
		processedSeriesIDs = new ArrayList<>();
		
		try {
			lockUserForSynch(user.getLogin(), wait ? this : null);
		}
		catch (UserAlreadySynchronizingException e) {
			if (!wait) {
				unmarkUserAsSynching(user.getLogin());
				throw e; // No waiting called...
			}

			try {
				synchronized (this) {
					// The wait is on this manager's monitor, the same object handed to
					// lockUserForSynch above. 1,200,000 ms is 20 minutes. Whether the wait ends by
					// timeout or by notification, the user is unmarked and the method returns
					// without synchronizing.
					this.wait(1200000); // 20 minutes of waiting... Really, that should be enough.

					writeToErr("[NotificationWorker.processStartup()] - Too much time has passed waiting.... Quitting...");
					unmarkUserAsSynching(user.getLogin());
				}

				return;
			} catch (InterruptedException ie) {} // Keep on chugging
		}
		
		ExternalSession session = null;
		Date lastSyncDate = null;

		try {
			writeToOut("---------------------------------------------------------");
			writeToOut("------------- Début de synchronisation de " + user.getLogin());
			writeToOut("---------------------------------------------------------");
			writeToErr("---------------------------------------------------------");
			writeToErr("------------- Début de synchronisation de " + user.getLogin());
			writeToErr("---------------------------------------------------------");
			// The counter is reset for each user synchronized.
			nbCurrentExtSaves = 0;

			if (showMemory) {
				writeToOut("===============Etat de la memoire===============");
				writeToOut("Memoire totale : " + rt.totalMemory());
				writeToOut("Memoire libre : " + rt.freeMemory());
				writeToOut("Memoire utilisée : " + usedMemory());
				writeToOut("================================================");
			}

			//Before use this synchronizer, Frontline must host permanent licences for software 
			//in relation with CodesBtn matching connector licence.
			boolean response = false;
			LicenceManager licMgr = miriroContext.getLicenceManager();
			
			try {
				//Now use the connector software : LXNCC
				if (!licMgr.actorHasSoftware(user.getActor().getActID(), "LXNCC", LicenceManager.LicenceType.PermanentLicence, null)) {
					writeToErr("User " + user.getLogin() + " cannot be synchronized. Permanent connector licence is needed.");
					return;
				}
			} catch (Throwable t) {
				// The licence check failed in some way, so fall back to the per-actor access
				// flags. If no licenced software entry contains "LXNCC", field number 1 is used.
				int groupwareSoftNo = 1; // Default is 1

				// Fall back on the licenced software list, looked up by reflection
				try {
					Method meth = licMgr.getClass().getMethod("getLicencedSoftware", (Class[]) null);
					String[] software = (String[]) meth.invoke(licMgr, (Object[]) null);

					// Field numbers are 1-based and the last matching entry wins. A match at index
					// 2 selects isActAccessSoftware3.
					for (int cnt = 0; cnt < software.length; cnt++)
						if (software[cnt].indexOf("LXNCC") >= 0)
							groupwareSoftNo = cnt + 1; // Software # (field name) starts at 1, not 0.
						
				} catch (Exception e) {
					writeToErr("Error checking for appropriate licence: " + e.toString());
					return;
				}

				try {
					Method licMethod = ActorBean.class.getMethod("isActAccessSoftware" + groupwareSoftNo, (Class[]) null);
					Boolean resp = (Boolean) licMethod.invoke(user.getActor(), (Object[]) null);

					if (!resp) {
						writeToErr("User " + user.getLogin() + " cannot be synchronized. Connector licence is needed.");
						return;
					}
				} catch (Exception e) {
					writeToErr("Error checking for appropriate licence: " + e.toString());
					return;
				}

			}

			//TABLE ACTOR FIELD EMAIL MUST BE CORRECTLY ALIMENTED AND DIFFER FOR EACH USER because 
			// external calendar use this field to match external vs frontline properties 
			try {
				// The value is read only to detect a missing email. Synchronization goes on with a
				// warning.
				user.getActor().getActMail();
			} catch (FieldNotInitializedException e) {
				writeToOut("WARNING: Actor's email address does not exist. This may cause errors during the synchronization.");
				writeToErr("WARNING: Actor's email address does not exist. This may cause errors during the synchronization.");
			}

			//Establish connection with external calendar
			session = ExternalSession.getInstance(this, miriroContext, externalContext, user);
			lastSyncDate = null;
			
			//Read the last synchronization date of the current user
			try {
				lastSyncDate = user.getActor().getActLastSyncDate();
				lastSyncDate = new Date(lastSyncDate.getTime());
			} catch (FieldNotInitializedException fnie) {}

			// Set the default date of the beginning of everything to January 1st, 1970.
			if (lastSyncDate == null)
				lastSyncDate = new Date(0);

			try {
				response = session.logon();

				if (response) //Opening session OK
				{
					writeToOut("Connexion réussie");

					// Each source is synchronized on its own. A failure in one is logged and does
					// not stop the others, nor the update of the last sync date.
					if (user.getContactSource() != null) {
						try {
							writeToOut("Synchronisation des contacts");
							writeToErr("Synchronisation des contacts");
							synchronizeContacts(user, session, lastSyncDate);
						} catch (Exception e) {
							if (this.errWriter != null) {
								logger.error(new PrintWriter(this.errWriter), e);
							}
							else
								writeToErr(e.toString());
						}
					}

					if (user.getApptSource() != null) {
						try {
							writeToOut("Synchronisation des rdv");
							writeToErr("Synchronisation des rdv");
							synchronizeAppointments(user, session, lastSyncDate);
						} catch (Exception e) {
							if (this.errWriter != null) {
								logger.error(new PrintWriter(this.errWriter), e);
							}
							else
								writeToErr(e.toString());
						}
					}

					if (user.getTaskSource() != null) {
						try {
							writeToOut("Synchronisation des tâches");
							writeToErr("Synchronisation des tâches");
							synchronizeTask(user, session, lastSyncDate);
						} catch (Exception e) {
							if (this.errWriter != null) {
								logger.error(new PrintWriter(this.errWriter), e);
							}
							else
								writeToErr(e.toString());
						}
					}

					//store the new synchronisation date
					try {
						// Reload the actor from its ID before stamping the date, so the save
						// starts from the stored record rather than the copy loaded before
						// synchronizing.
						user.getActor().populateFromID(user.getActor().getID());
						user.getActor().setActLastSyncDate(new Date());
						user.getActor().save();
					} catch (FrontlineException fe) {
						logger.error("STACK TRACE", fe);
					} catch (AccessDeniedException ade) {
						logger.error("STACK TRACE", ade);
					}
				} else {
					// On a failed logon the last sync date is left unchanged, so the next run
					// covers the same period.
					errorMessage = "Connection failed. Please see logs for further information";
					writeToOut("La connexion a échoué");
				}
			} catch (Exception e) {
				errorMessage = "Synchronization failed: " + e.toString();
				writeToErr("Erreur : " + e.getClass().getName() + ". Message is : " + e.getMessage());
				logger.error("Stack Trace : ", e);
				
				// Only the message is kept in the rethrown exception. Logoff and the release of
				// the user still run through the finally blocks.
				throw new FrontlineException(e.getMessage());
			} finally {
				//when the communication is no longer necessary close the channel
				session.logoff();
			}
		} finally {
			// The lock and the synching mark are always released, including on the early returns
			// after a failed licence check.
			freeUserForSynch(user.getLogin());
			unmarkUserAsSynching(user.getLogin());
 		}
		
		// The purge runs only when the limit is 1 or more, so the default of -1 disables it. It is
		// skipped whenever synchronizeUser returned or threw earlier.
		if (purgeSyncTableLimit >= 1) {
			verbosePrint("Purge option specfied. Purging any task/RDV rows in Synchronization older than " + purgeSyncTableLimit + " months");
			purgeSyncTableForActor(user.getActor().getActID());
		}
		
		writeToOut("Fin de synchronisation de " + user.getLogin());
		writeToErr("Fin de synchronisation de " + user.getLogin());

		//for test purposes
		if (showMemory) {
			writeToOut("===============Etat de la memoire===============");
			writeToOut("Memoire totale : " + rt.totalMemory());
			writeToOut("Memoire libre : " + rt.freeMemory());
			writeToOut("Memoire utilisée : " + usedMemory());
			writeToOut("================================================");
		}

		//free the memory
		Runtime.getRuntime().gc();
	}
	
	/**
	 * Deletes this actor's Synchronization rows for interactions dated before the first day of the
	 * month that lies purgeSyncTableLimit months back. In the middle of a month, with a limit of
	 * 3, the cutoff is the first day of the month three months earlier. Rows whose SynObjectType
	 * is 1 are kept. SQL errors are logged and not rethrown.
	 */
	private void purgeSyncTableForActor(String actID) {
		Calendar cal = GregorianCalendar.getInstance();
		cal = DateUtils.truncate(cal, Calendar.MONTH);
		cal.add(Calendar.MONTH, purgeSyncTableLimit * -1);
		
		Statement stmt = null;
		Connection conn = null;
		
		try {
			conn = this.context.getConnection();
			stmt = conn.createStatement();
			
			StringBuilder buf = new StringBuilder();
			buf.append("delete from Synchronization where SynMiriroID in (");
			buf.append(" select IntID from Interaction");
			buf.append(" join Synchronization ext2 on ext2.SynMiriroID = IntID");
			buf.append(" where IntDate < " + Utils.formatToSQL(this.context, cal.getTime()));
			buf.append(" and ext2.SynObjectType <> " + Utils.formatToSQL(this.context, Integer.valueOf(1)));
			buf.append(" and ext2.SynActID = " + Utils.formatToSQL(this.context, actID));
			buf.append(")");
			
			logger.debug("Purge SQL: " + buf.toString());
			
			int num = stmt.executeUpdate(buf.toString());
			this.verbosePrint("Number of entries deleted: " + num);

		} catch (SQLException e) {
			logger.error("Error", e);
			
		} finally {
			// Close failures are ignored, including those for a statement or connection that was
			// never opened.
			try {
				stmt.close();
			} catch (Exception e) {
				
			}
			
			try {
				conn.close();
			} catch (Exception e) {
				
			}			
		}
	}	
	
	//for test purposes
	private static long usedMemory() {
		return rt.totalMemory() - rt.freeMemory();
	}
	 
	public boolean verifyExternalAppt(SyncUser user, Appointment appt) {
		if (!appt.isSynchronizable()) 
			return false;
		
		//Verify that the user have the right to read this entry
		if (!synchronizePrivateAppointments) {
			if (appt.isPrivate()){
				verbosePrint("Le rdv est privé : KO");
				return false;
			}
		}
		
		//All-day events are not synchronized
		if (appt.isAllDayEvent()){
			verbosePrint("Le rdv est an \"all day\" rdv : KO");
			return false;
		}

		verbosePrint("Le rdv est public ou on synchronise les rendez-vous privés : OK");

		//verify that day beginning is equals to the day finishing because we will otherwise get to many synchronisations
		Date startDate = appt.getStartDate();
		Calendar startCal = new GregorianCalendar();
		startCal.setTime(startDate);
		Date endDate = appt.getEndDate();
		Calendar endCal = new GregorianCalendar();
		endCal.setTime(endDate);
		
		// Start and end must fall on the same calendar day, compared by day of year and year. An
		// appointment from 23:00 to 01:00 the next day is refused.
		if (startDate != null && endDate != null && 
			(startCal.get(Calendar.DAY_OF_YEAR) != endCal.get(Calendar.DAY_OF_YEAR)
			|| startCal.get(Calendar.YEAR) != endCal.get(Calendar.YEAR)))
		{
			verbosePrint("Jour de début != jour de fin : KO");
			return false;
		}

		verbosePrint("Jour de début = jour de fin : OK");
				
		//For external appointments, we can make this synchronized to every body if
		//the owner is one frontline user we want to synchronize, but
		//if he is not, only one of his participants can.
		//then if a connected user is a participant, he will receive this appointment...
		String organizer = appt.getOrganizer();
		verbosePrint("organizer = " + organizer);
		Vector extParticipants = appt.getParticipants();
		verbosePrint("participants = " + extParticipants);
		// With no actor email the empty string never matches the organizer, so the user is treated
		// as not being the organizer.
		String userMail = "";
		
		try {
			userMail = user.getActor().getActMail();
			verbosePrint("user = " + userMail);
		} catch (FieldNotInitializedException fnie) {}
		
		// Appointments without an organizer are accepted.
		if (organizer != null) {
			try {
				boolean isOrganizer = userMail.equalsIgnoreCase(organizer);
				
				// A non-organizer gets the appointment only if the option is on, the organizer is
				// not synced by any model and the user is a participant.
				if (!isOrganizer) {
					if (!synchronizeAppointmentsFromOtherUsers) {
						return false;
					} else {
						if (isUserSynchronizedByAnySyncModel(organizer)) {
							verbosePrint("User is not organizer and the organizer is synced. " + organizer + " will synchronise that appointment : " + userMail);
							return false;
						} else {
							// This contains check is case-sensitive, while the other address
							// comparisons here ignore case.
							if (!appt.getParticipants().contains(userMail)) {
								verbosePrint("User is not organizer and does not belong to participants. KO ActMail : " + user.getActor().getActMail());
								return false;
							} else {
								// Only one synchronized participant should receive the
								// appointment. The first one in list order, skipping the
								// organizer, is accepted and the others are refused. For example,
								// with participants listed as B then C, both synced, only B gets
								// the appointment.
								Iterator iter = extParticipants.iterator();
								while (iter.hasNext()) {
									String tempPartic = (String) iter.next();
									
									if (organizer.equalsIgnoreCase(tempPartic))
										continue;
									
									if (isUserSynchronizedByAnySyncModel(tempPartic)) {
										if (!userMail.equalsIgnoreCase(tempPartic)) {
											verbosePrint("User is not first particpant in list. KO to avoid duplicate RDVs");
											return false;											
										} else
											break;
									}
								}
							}
						}
					}
				}
			} catch (FieldNotInitializedException fnie) {}
		}
		
		verbosePrint("(Organisateur == user) ou (organiseur != user et on synchronise les rdv des users non synchronis\ufffds) : OK");
		return true;
	}

	/**
	 * Returns true if this task is suitable to be synchronized, false otherwise.
	 */
	private boolean verifyExternalTask(SyncUser user, Task task) {
		//Private tasks are only synchronized when the option is set.
		if (task.isPrivate() && !synchronizePrivateTasks) {
			verbosePrint("La tâche est privee et on ne synchronise pas les taches privées : KO");
			return false;
		}
		
		verbosePrint("La tache est publique ou on synchronise les taches privées : OK");
		
		Date endDate = task.getEndDate();
		// An end date equal to the epoch is treated the same as no end date.
		if (endDate == null || endDate.equals(new Date(0))) {
			verbosePrint("date de fin == null : KO");
			return false;
		}
		
		verbosePrint("date de fin != null : OK");
		return true;
	}

	// ================================================
	//	 Synchro Utility methods
	// ================================================
	
	/**
	 * Publication of errors.  Write a message to the stderr of the process.
	 * This method is not thread safe.
	 *
	 * @param	toWrite The message to write
	 */
	public void writeToErr(String toWrite) {
		// Without a writer, messages go to the logger at error level. writeToOut uses debug level
		// instead.
		if (errWriter == null)
			logger.error(toWrite);
		else {
			errWriter.write(new Date() + " - " + toWrite + System.getProperty("line.separator"));
			errWriter.flush();
		}
	}

	/**
	 * Write a message to the stdout of the process.  This method is not thread safe.
	 * 
	 * @param	toWrite The message to write
	 */
	public void writeToOut(String toWrite) {
		if (outWriter == null)
			logger.debug(toWrite);
		else {
			outWriter.write(new Date() + " - " + toWrite + System.getProperty("line.separator"));
			outWriter.flush();
		}
	}

	public boolean verboseDebug() {
		return verboseDebug;
	}
	
	/** 
	 * Write a message to the stdout of the process if verbose debugging has been enabled.  This method is not
	 * thread safe.
	 * 
	 * @param	message The message to write.  
	 */
	public void verbosePrint(String message) {
		if (verboseDebug)
			writeToOut(message);
	}

	/**
	 * Write a message to the stderr of the process if verbose debugging has been enabled.  This method is not
	 * thread safe.
	 * 
	 * @param message The message to write.
	 */
	public void verbosePrintErr(String message) {
		if (verboseDebug)
			writeToErr(message);
	}

	/**
	 * Checks to see if a Frontline meeting should be synchronized with external calendar.
	 *
	 * @param	user SyncUser requesting the synchronization
	 * @param	interaction InteractionBean object to be synchronized
 	 * @return boolean if the frontline meeting object should be synchronized or not
	 */
	public boolean verifyMiriroAppt(SyncUser user, InteractionBean interaction) {
		boolean OK = true;
		// If the activity code cannot be resolved it stays null and never matches the private
		// activity.
		if (OK && !synchronizePrivateAppointments && privateApptActivity != null) {

			String activityCode = null;
			DataDictionary dico = miriroContext.getDataDictionary();
			try {
				String atvID = interaction.getIntAtvID();
				activityCode = dico.getRefCode("IntAtvID", atvID);
			} catch (FieldNotInitializedException fnie) {
			} catch (FrontlineException fe) {
			}

			if (privateApptActivity.equals(activityCode)) {
				OK = false;
				verbosePrint("Le rdv est priv\ufffd et on ne les synchronise pas : KO");
				return false;
			}

		}

		//Interactions flagged as modified externally (OTF) are recorded and skipped.
		try {
			// The flag is read by reflection. If it cannot be read, the check is skipped. Flagged
			// interactions have their ID recorded and are not synchronized.
			Method method = InteractionBean.class.getMethod("isIntModifExtOTF", (Class[]) null);
			Boolean resp = (Boolean) method.invoke(interaction, (Object[]) null);

			if (resp) {
				externalModificationsByOTF.add(interaction.getID());
				return false;
			}
		}
		catch (Exception e) {}

		// Check to make sure the user attempting to sync is the meeting organizer
		try {
			// Only the organizer (IntEmetteur equal to the actor ID) synchronizes a meeting. If
			// the check itself fails, the meeting is synchronized.
			if (interaction.getIntEmetteur().equals(user.getActor().getID()))
				return true;
			verbosePrint("User is not organizer: KO");
			return false;
		} catch (Exception e) {
			logger.error("Error verifying meeting organizer", e);

			return true;
		}
	}

	/**
	 * Checks whether a FL task should be synchronized or not
	 * @param	user SyncUser requesting the synchronization
	 * @param	interaction task object to be synchronized
 	 * @return boolean if the frontline task object should be synchronized or not
	 */
	protected boolean verifyMiriroTask(SyncUser user, InteractionBean interaction) {
		if (!synchronizePrivateTasks && privateTaskActivity != null) {
			String activityCode = null;
			DataDictionary dico = miriroContext.getDataDictionary();
			try {
				String atvID = interaction.getIntAtvID();
				activityCode = dico.getRefCode("IntAtvID", atvID);
			} catch (FieldNotInitializedException fnie) {}
			catch (FrontlineException fe) {}

			if (privateTaskActivity.equals(activityCode)) {
				verbosePrint("La tâche est privée et on ne les synchronise pas : KO");
				return false;
			}
		}
		return true;
	}

	
	/**
	 * Method to retrive in the users Vector a synched user based on its email address
	 * @param	email to find user
	 */
	public SyncUser getUserByEmail(String email) {
		if (users == null || email == null)
			return null;

		SyncUser user = null;

		// The loop does not stop at a match, so with duplicate emails the last user in the list is
		// returned.
		for (SyncUser element : users) {
			try {
				ActorBean actor = element.getActor();
				String actMail = actor.getActMail();

				if (email.equalsIgnoreCase(actMail))
					user = element;
			} catch (FieldNotInitializedException fnie) {}
		}

		return user;
	}
	
	/**
	 * Method to retrive in all synced users a synched user based on its email address
	 * @param	email to find user
	 */
	public SyncUser getGlobalUserByEmail(String email) {
		if (allSyncedUsers == null || email == null)
			return null;

		SyncUser user = null;
		for (SyncUser element : allSyncedUsers) {
			try {
				ActorBean actor = element.getActor();
				String actMail = actor.getActMail();

				if (email.equalsIgnoreCase(actMail))
					user = element;
			} catch (FieldNotInitializedException fnie) {}
		}
		return user;
	}

	public boolean isUserSynchronizedWithThisSyncModel(String address) {
		if (address == null)
			return false;

		if (users == null)
			return false;

		for (SyncUser user : users) {
			try {
				if (address.equalsIgnoreCase(user.getActor().getMail()))
					return true;
			} catch (FieldNotInitializedException e) {
			}
		}

		return false;
	}
	
	public boolean isUserSynchronizedByAnySyncModel(String address) {
		if (address == null)
			return false;

		if (allSyncedUsers == null)
			return false;
		
		for (SyncUser user : allSyncedUsers) {
			try {
				if (address.equalsIgnoreCase(user.getActor().getMail()))
					return true;
			} catch (FieldNotInitializedException e) {
			}
		}

		return false;
	}

	/**
	 * Method to tell if the provided email is the one of a frontline actor
	 * @param	email address to check
	 */
	public boolean isMiriroActor(String email){
		// The address is lowercased before lookup, so the actorsEmail entries are matched in
		// lowercase.
		return (email != null && actorsEmail != null && actorsEmail.contains(email.toLowerCase()));
	}


	/**
	 * Method to retrive the email address of a frontline actor based on its MiriroActID
	 * @param	id of the actor for witch we want the email
	 */
	public String getActorEmailFromID(String id){
		return (id != null && actorEmailByID != null ? actorEmailByID.get(id) : null);
	}

	/**
	 * Method to retrive the miriro actID of a frontline actor based on its email address
	 * @param	email address witch we want to know miriroActID
	 */
	public String getActorIDFromEmail(String email){
		// The email is lowercased before lookup, whereas IDs in getActorEmailFromID are looked up
		// as given.
		return (email != null && actorIDByEmail != null ? actorIDByEmail.get(email.toLowerCase()) : null);
	}

	/**
	* Method to load in frontline the external interaction object from external interaction UID
	* date argument is necessary because data entries won't be findable without it.
	*
	* @param uid unique identifier used to match external and frontline objects
	* @param startDate date necessary to create query
	*/
	private InteractionBean getInteractionFromUID(String uid, Date startDate) {
		// The start is split into a date at midnight and a time of day on 1 January 1970, the two
		// forms matched against IntDate and IntTimeBeg. A start at 14:30 gives that day at 00:00
		// and 14:30 on 1 January 1970. The first match is returned, and lookup errors give null.
		if (uid == null)
			return null;

		Date intDate = null;
		Date intTimeBeg = null;
		Calendar cal = Calendar.getInstance();
		cal.setTime(startDate);
		cal.set(Calendar.HOUR_OF_DAY, 0);
		cal.set(Calendar.MINUTE, 0);
		cal.set(Calendar.SECOND, 0);
		cal.set(Calendar.MILLISECOND, 0);
		intDate = cal.getTime();
		cal.setTime(startDate);
		// Setting the year and day of year keeps the hour, minute, second and millisecond of
		// startDate.
		cal.set(Calendar.YEAR, 1970);
		cal.set(Calendar.DAY_OF_YEAR, 1);
		intTimeBeg = cal.getTime();

		String query[][] = { { "IntExternalUID = " + Utils.formatToSQL(miriroContext, uid), "IntDate = " + Utils.formatToSQL(miriroContext, intDate), "IntTimeBeg = " + Utils.formatToSQL(miriroContext, intTimeBeg) } };

		try {
			Vector intList = InteractionBean.list(miriroContext, query);
			if (intList != null && intList.size() > 0)
				return (InteractionBean) intList.elementAt(0);
			else
				return null;
		} catch (FrontlineException e) {
			logger.error("STACK TRACE", e);
			return null;
		}
	}
}
