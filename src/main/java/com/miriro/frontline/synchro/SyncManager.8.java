package com.miriro.frontline.synchro;
import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.InteractionBean;
import com.miriro.frontline.synchro.exchwebservice.EWSAppointment;
import com.miriro.frontline.tasks.FlTaskActionUnit;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Hashtable;
import java.util.TreeMap;
import java.util.Vector;
import org.apache.commons.lang.time.DateUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class SyncManager extends FlTaskActionUnit {

	private static final Log logger = LogFactory.getLog(SyncManager.class);
	
	private SyncConstants.ConflictResolutionType conflictResolutionMode;
	
	protected FlContext miriroContext;
	
	// series IDs already handled by processRepeatingRDV
	private ArrayList<String> processedSeriesIDs = null;

	private static Hashtable markedUsers;

	private static Hashtable currentlySynchingUsers;

	public static class SyncCount {

		public int nbTotalSynched = 0;

		public int nbCreated = 0;

		public int nbDeleted = 0;

		public int nbError = 0;

		void addSyncCount(SyncCount toAdd) {
			nbTotalSynched += toAdd.nbTotalSynched;
			nbCreated += toAdd.nbCreated;
			nbDeleted += toAdd.nbDeleted;
			nbError += toAdd.nbError;
		}

		public void totalIncr() {
			nbTotalSynched++;
		}

		public void createdIncr() {
			nbCreated++;
		}

		public void errIncr() {
			nbError++;
		}

		public void delIncr() {
			nbDeleted++;
		}
	};

	/**
	 * Either side may be null, meaning that occurrence has no counterpart yet.
	 */
	public class SyncPair {

		public Appointment extItem;

		public InteractionBean miriroItem;

		SyncPair(Appointment extItem1, InteractionBean miriroItem1) {
			verbosePrint("Sync Pair:");
			verbosePrint("External: " + (extItem1 == null ? "null" : extItem1.getStartDate().toString()));
			try {
				verbosePrint("MIRIRO: " + (miriroItem1 == null ? "null" : miriroItem1.getIntDate().toString()));
			} catch (FieldNotInitializedException fnie) {
				verbosePrint("MIRIRO FNIE - New Item?");
			}
			extItem = extItem1;
			miriroItem = miriroItem1;
		}
	}

	public SyncCount processRepeatingRDV(ExternalSession session, String seriesID, Thread callbackThread) {
		return processRepeatingRDV(session, seriesID, callbackThread, false, false);
	}
	
	/**
	 * Cas où on lui indique quelle mode de synchro on veut
	 */
	public SyncCount processRepeatingRDV(ExternalSession session, String seriesID, Thread callbackThread, boolean forceExtResolution, boolean forceMiriroResolution) {

		TreeMap<Date, Appointment> extList = new TreeMap<Date, Appointment>();

		TreeMap<Date, InteractionBean> miriroList = new TreeMap<Date, InteractionBean>();

		SyncCount sCount = new SyncCount();

		try {
			session.retrieveRepeatingRDV(seriesID, extList, miriroList);
		} catch (FrontlineException fe) {
		}

		ArrayList<SyncPair> synchFromExtToMiriro = new ArrayList<SyncPair>();

		ArrayList<SyncPair> synchFromMiriroToExt = new ArrayList<SyncPair>();

		Date actLastSyncDate;

		try {
			actLastSyncDate = session.getUser().getActor().getActLastSyncDate();
		} catch (FieldNotInitializedException fne) {
			// Without a last sync date the epoch is used, so every item counts as modified.
			actLastSyncDate = new Date(0);
		}

		// we add the series ID
		if (processedSeriesIDs == null)
			processedSeriesIDs = new ArrayList<String>();
		processedSeriesIDs.add(seriesID);

		verbosePrint("User last sync time: " + actLastSyncDate);

		// Iterates over a clone because matched entries are removed from extList inside the loop,
		// and removing from the live key set during iteration would throw
		// ConcurrentModificationException.
		for (Date apptDate : ((TreeMap<Date, Appointment>) extList.clone()).keySet()) {

			// Normally the same day key as the external one; it is replaced when the match comes
			// from the synchro table, since the miriro item then sits under its own, different
			// date.
			Date miriroDateToRemove = apptDate;

			Appointment extItem = (Appointment) extList.get(apptDate);

			// only EWS occurrences are paired here, recurring masters are skipped
			if (!(extItem instanceof EWSAppointment) || ((EWSAppointment) extItem).isRecurringMaster())
				continue;

			InteractionBean miriroItem = miriroList.get(apptDate);

			if (miriroItem == null) {

				verbosePrint("Date: " + apptDate + " not found in miriro... Checking synchro table....");

				String tmpMiriroID = null;

				if (extItem instanceof EWSAppointment) {
					tmpMiriroID = getMiriroIDFromExternalSeriesID(session.getUser(), ((ExternalItem) extItem).getID(),
							((ExternalItem) extItem).getHref(), extItem.getMeetingID(), null, extItem.getSeriesOccurrenceIndex());
				} else {
					tmpMiriroID = getMiriroIDFromExternalSeriesID(session.getUser(), ((ExternalItem) extItem).getID(),
							((ExternalItem) extItem).getHref(), seriesID, null, extItem.getSeriesOccurrenceIndex());
				}
				if (tmpMiriroID != null) {

					verbosePrint("We found a corresponding miriro item! Possible external date changed detected...");

					try {
						miriroItem = new InteractionBean(tmpMiriroID, miriroContext);
						miriroItem.getIntID(); // to see if we barf or not...
						// Truncated to the day, the same rounding used for the sync log dates.
						miriroDateToRemove = DateUtils.truncate(miriroItem.getIntDate(), Calendar.DATE);
					} catch (Exception fnie) {
						miriroItem = null;
					}
				}
				if (miriroItem == null) {
					verbosePrint("Item not found in synchro table nor in MIRIRO. Possible creation/deletion");
					continue;
				}
			}

			if (forceExtResolution) {
				// We're simply adding to the synch list, no need to check date
				// changes.
				SyncPair syncPair = new SyncPair(extItem, miriroItem);
				synchFromExtToMiriro.add(syncPair);
			} else if (forceMiriroResolution) {
				SyncPair syncPair = new SyncPair(extItem, miriroItem);
				synchFromMiriroToExt.add(syncPair);
			} else {
				Date extModDate = extItem.getLstModificationDate();

				Date miriroModDate = null;

				try {
					miriroModDate = miriroItem.getUpd();
					verbosePrint("Miriro Modification time: " + miriroModDate);
				} catch (FieldNotInitializedException fnie) {
					logger.warn("FNIE get miriro upd", fnie);
					continue;
				}

				boolean miriroChanged = false;

				boolean extChanged = false;

				// Changed means modified strictly after the last sync, so a timestamp equal to it
				// counts as unchanged.
				miriroChanged = miriroModDate.after(actLastSyncDate);

				extChanged = extModDate.after(actLastSyncDate);

				// NE VERIFIE PAS SI LA DATE A CHANGE... NI SI L'HEURE !!!!!!

				SyncPair syncPair = new SyncPair(extItem, miriroItem);

				// Only one changed side decides the direction; both changed goes through
				// resolveApptConflict; neither changed adds no pair but still consumes both
				// entries below.
				if (miriroChanged && !extChanged) {
					verbosePrint("Miriro side has changed");
					synchFromMiriroToExt.add(syncPair);
				} else if (!miriroChanged && extChanged) {
					verbosePrint("Exchange side has changed");
					synchFromExtToMiriro.add(syncPair);
				} else if (miriroChanged && extChanged) {
					verbosePrint("Conflict detected");
					if (resolveApptConflict(miriroModDate, extModDate)) {
						verbosePrint("Miriro side has changed");
						synchFromMiriroToExt.add(syncPair);
					} else {
						verbosePrint("Exchange side has changed");
						synchFromExtToMiriro.add(syncPair);
					}
				} else {
					verbosePrint("No changes detected");
					verbosePrintErr("Finished w/ date: " + apptDate);
				}
			}
			extList.remove(apptDate);
			miriroList.remove(miriroDateToRemove);
			sCount.nbTotalSynched++;
		}
		// leftovers come from creations or deletions on one side, or from
		// an altered external date
		if (extList.size() > 0 || miriroList.size() > 0) {

			verbosePrint("We have leftover items.... checking for creations and deletions.");
			verbosePrint("External list first...");

			// copy the extList... we'll keep popping out values
			for (Date apptExtDate : ((TreeMap<Date, Appointment>) extList.clone()).keySet()) {

				Appointment appt = (Appointment) extList.get(apptExtDate);

				Date apptLMD = appt.getLstModificationDate();

				if (apptLMD == null) {
					// we skip the ExternalItem because we can't get the
					// modification time on that one...
					continue;
				}

				// With no miriro entries left, the external occurrence goes to miriro with no
				// counterpart; processSyncPairChanges then either creates it or deletes the
				// external item.
				if (miriroList.size() == 0) {
					verbosePrint("No more miriro RDVs... it's a creation/deletion");
					SyncPair syncPair = new SyncPair(appt, null);
					synchFromExtToMiriro.add(syncPair);
					extList.remove(apptExtDate);
					continue;
				}

				// Unchanged external leftovers stay in extList and are not paired.
				if (apptLMD.before(actLastSyncDate)) {
					// this one hasn't changed --> skipping
					verbosePrint("Skipping: " + apptLMD + " because it hasn't changed");
					continue;
				}

				InteractionBean tmpBeanToCopy = null;

				verbosePrint("Searching for MIRIRO RDV to copy");

				Date miriroDateToRemove = null;

				// Entries come in ascending date order. The first miriro occurrence that has not
				// changed since the last sync is taken, and the external side overwrites it;
				// entries whose upd is missing are skipped.
				for (Date apptMiriroDate : miriroList.keySet()) {
					try {
						InteractionBean miriroAppt = (InteractionBean) miriroList.get(apptMiriroDate);
						if (!miriroAppt.getIntUpd().before(actLastSyncDate)) {
							continue;
						}
						verbosePrint("Miriro RDV: " + apptMiriroDate + " has Upd before actlastsync.. we found a RDV");
						tmpBeanToCopy = miriroAppt;
						miriroDateToRemove = apptMiriroDate;
					} catch (FieldNotInitializedException fnie) {
						continue;
					}
					break;
				}

				// No unchanged miriro occurrence was found, so the earliest-dated one is paired and
				// the conflict rule picks the direction.
				if (tmpBeanToCopy == null) {

					if (miriroList.size() == 0) {
						verbosePrint("No more miriro RDVs... it's a creation/deletion");
						SyncPair syncPair = new SyncPair(appt, null);
						synchFromExtToMiriro.add(syncPair);
						extList.remove(apptExtDate);
						sCount.nbTotalSynched++;
						continue;
					}

					verbosePrint("It's still null.... Find the first one and go with it");
					try {
						miriroDateToRemove = miriroList.firstKey();
						InteractionBean tmpIntBean = miriroList.get(miriroDateToRemove);
						SyncPair syncPair = new SyncPair(appt, tmpIntBean);
						if (resolveApptConflict(tmpIntBean.getIntUpd(), appt.getLstModificationDate())) {
							synchFromMiriroToExt.add(syncPair);
						} else
							synchFromExtToMiriro.add(syncPair);
						extList.remove(apptExtDate);
						miriroList.remove(miriroDateToRemove);
						sCount.nbTotalSynched++;
					} catch (FieldNotInitializedException fe) {

					}
				} else {
					SyncPair syncPair = new SyncPair(appt, tmpBeanToCopy);
					synchFromExtToMiriro.add(syncPair);
					extList.remove(apptExtDate);
					miriroList.remove(miriroDateToRemove);
					sCount.nbTotalSynched++;
				}
			}
			// verify if there are leftovers ... should be None...
			if (extList.size() != 0) {
				verbosePrint("There are extra external RDVs... This shouldn't happen.");
			}
		}

		// Remaining miriro occurrences have no external counterpart and are pushed to the external
		// side with a null external item.
		for (Date apptDate : miriroList.keySet()) {

			InteractionBean intBean = miriroList.get(apptDate);
			verbosePrint("Miriro RDV: " + apptDate + " is a creation/deletion");
			SyncPair sp = new SyncPair(null, intBean);
			synchFromMiriroToExt.add(sp);
			sCount.nbTotalSynched++;
		}
		SyncCount changes = processSyncPairChanges(session, synchFromMiriroToExt, synchFromExtToMiriro, callbackThread);
		sCount.addSyncCount(changes);
		return sCount;
	}

	/**
	 * @return true if the MIRIRO side wins the conflict
	 */
	private boolean resolveApptConflict(Date miriroDate, Date externalDate) {
		switch (conflictResolutionMode) {
		case MIRIRO:
			return true;
		case External:
			return false;
		case LastModified:
			// In LastModified mode miriro wins only when strictly newer; a tie goes to the external
			// side.
			return (miriroDate.getTime() > externalDate.getTime()) ? true : false;
		default:
			return true;
		}
	}

	private void processRemainingRecurringChanges(TreeMap extList, TreeMap miriroList) {
	}

	private SyncCount processSyncPairChanges(ExternalSession session, ArrayList<SyncPair> synchFromMiriroToExt,
			ArrayList<SyncPair> synchFromExtToMiriro, Thread workerThread) {

		SyncCount sCount = new SyncCount();

		// The Miriro to Ext batch is saved before any Ext to Miriro pair is written.
		if (synchFromMiriroToExt.size() > 0) {
			verbosePrint("Processing Miriro --> Ext changes");
			session.saveExternalSeries(synchFromMiriroToExt, workerThread);
		} else
			verbosePrint("No MiriRo --> Ext changes to process");

		if (synchFromExtToMiriro.size() > 0) {
			verbosePrint("Processing Ext --> Miriro changes");

		} else
			verbosePrint("No Ext --> Miriro changes to process");

		// modify and insert in miriro for each syncPair
		for (SyncPair sp : synchFromExtToMiriro) {
			try {
				String oldSynID = null;
				// If miriroItem is null --> we now create it if it hasn't been
				// deleted....
				if (sp.miriroItem == null) {

					Date apptDate = DateUtils.truncate(sp.extItem.getStartDate(), Calendar.DATE);

					// An miriro counterpart missing for a date already synchronized means it was
					// deleted on the miriro side, so the external occurrence and its sync log are
					// deleted instead of recreating it.
					if (externalSeriesHasBeenSynchronized(sp.extItem.getSeriesID(), apptDate)) {
						// Delete external
						((ExternalItem) sp.extItem).delete();
						sCount.nbDeleted++;

						// and deletion of sync log, too
						deleteSyncLogForSeriesApptDate(sp.extItem.getSeriesID(), apptDate);
						continue;
					}
					// Ok, not deleted
					sCount.nbCreated++;
					sp.miriroItem = new InteractionBean(context);
				} else {
					// The old sync ID must be read before its log is deleted so it can be remapped
					// to the new one below.
					oldSynID = retrieveSynIDFromMiriroID(sp.miriroItem.getID());
					deleteSyncLogForMiriroID(sp.miriroItem.getID());
				}

				copyExternalAppointmentToMiriro(session.getUser(), sp.extItem, sp.miriroItem);
				// Set only when a worker thread drives the sync.
				if (workerThread != null)
					sp.miriroItem.putExternalData("SaveFromExtOTF", "1");
				sp.miriroItem.save();
				Date roundedDate = DateUtils.truncate(sp.extItem.getStartDate(), Calendar.DATE);
				String newSynID = null;
				// EWS occurrences log the meeting ID where other items log the series ID, matching
				// how getMiriroIDFromExternalSeriesID is queried in processRepeatingRDV.
				if (sp.extItem instanceof EWSAppointment) {
					newSynID = logSync(session.getUser(), sp.miriroItem.getID(), ((ExternalItem) sp.extItem).getID(),
							((ExternalItem) sp.extItem).getHref(), 2, sp.extItem.getMeetingID(), sp.extItem
									.getMeetingID(), roundedDate, ((Appointment) sp.extItem).getSeriesOccurrenceIndex());
				} else {
					newSynID = logSync(session.getUser(), sp.miriroItem.getID(), ((ExternalItem) sp.extItem).getID(),
							((ExternalItem) sp.extItem).getHref(), 2, sp.extItem.getMeetingID(), sp.extItem
									.getSeriesID(), roundedDate, sp.extItem.getSeriesOccurrenceIndex());
				}

				if (workerThread != null) {
					if (oldSynID != null) {
						miriroContext.getExtNotificationManager().updateSynIDForOldSynID(oldSynID, newSynID);
					} else {
						try {
							// optional callback on the worker thread, looked up by reflection
							Method method = workerThread.getClass().getMethod("notifCreationCallback", Appointment.class,
									InteractionBean.class, String.class);
							method.invoke(workerThread, sp.extItem, sp.miriroItem, newSynID);
						} catch (Exception e) {
							// NoSuchMethod
						}
					}
				}
				verbosePrintErr("Finished w/ date: " + roundedDate);
			} catch (Exception fe) {
				// A failure on one pair counts one error and processing continues with the next
				// pair.
				sCount.nbError++;
				writeToErr("Error writing to miriro appointment: " + fe.toString());
				fe.printStackTrace(getErrWriter());
			}
		}
		return sCount;
	}

	// // SYNC LOCKING /////////////

	// We need a static object here to be able to synchronize on it
	private static final Object synchingUsersMonitor;

	/**
	 * @exception com.miriro.frontline.synchro.UserAlreadySynchronizingException
	 *                 Thrown if the user is currently synchronizing.
	 */
	public static void markUserAsSynching(String login) throws UserAlreadySynchronizingException {
		// A null login is ignored; marking an already marked login throws.
		synchronized (synchingUsersMonitor) {
			if (login == null)
				return;
			if (markedUsers.containsKey(login))
				throw new UserAlreadySynchronizingException();
			markedUsers.put(login, "1");
		}
	}

	public static boolean isUserMarkedForSynching(String login) {
		synchronized (synchingUsersMonitor) {
			if (login == null)
				return false;
			return markedUsers.containsKey(login);
		}
	}

	public static void unmarkUserAsSynching(String login) {
		synchronized (synchingUsersMonitor) {
			if (login == null)
				return;
			markedUsers.remove(login);
		}
	}

	/**
	 * @exception com.miriro.frontline.synchro.UserAlreadySynchronizingException
	 *                 Thrown if the user is currently synchronizing.
	 */
	public static void lockUserForSynch(String login, Thread ourThread) throws UserAlreadySynchronizingException {
		synchronized (synchingUsersMonitor) {
			if (login == null) {

				logger.warn("null login passed into SyncManager.lockUser()");

				return;
			}
			// A waiting thread is queued and the caller still gets the exception; it must wait to
			// be interrupted by freeUserForSynch. SyncManager threads jump to the front, others go
			// to the back, and a thread is never queued twice.
			if (currentlySynchingUsers.containsKey(login)) {
				if (ourThread != null) {
					// We queue up our current thread
					Vector waitList = (Vector) currentlySynchingUsers.get(login);
					// SyncManager threads go to the front of the queue
					if (!waitList.contains(ourThread))
						if (ourThread instanceof SyncManager)
							waitList.add(0, ourThread);
						else
							waitList.add(ourThread);
				}
				throw new UserAlreadySynchronizingException();
			}
			// An empty wait list in the map is what marks the login as locked.
			currentlySynchingUsers.put(login, new Vector());
		}
	}

	public static void freeUserForSynch(String login) {
		synchronized (synchingUsersMonitor) {
			if (login == null) {

				logger.warn("null login passed into SyncManager.freeUser(). Not good....");

				return;
			}
			// The lock is handed to the first waiter by interrupting it, and the login entry stays
			// so the lock remains held for that thread; it is removed only when nobody is waiting.
			Vector waitList = (Vector) currentlySynchingUsers.get(login);
			if (waitList != null && waitList.size() != 0) {
				Thread t = (Thread) waitList.firstElement();
				waitList.remove(0);
				t.interrupt();
			} else
				currentlySynchingUsers.remove(login);
		}
	}

	public static boolean isUserLockedForSynch(String login) {
		synchronized (synchingUsersMonitor) {
			if (login == null)
				return false;
			return currentlySynchingUsers.containsKey(login);
		}
	}
}
