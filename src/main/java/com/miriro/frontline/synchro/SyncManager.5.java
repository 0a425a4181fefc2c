package com.miriro.frontline.synchro;

import com.miriro.frontline.AccessDeniedException;
import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.FieldBean;
import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.InteractionBean;
import com.miriro.frontline.OperationResult;
import com.miriro.frontline.SyncModelBean;
import com.miriro.frontline.Utils;
import com.miriro.frontline.tasks.FlTaskActionUnit;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.Vector;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 *
 * User RDVs are synchronized in two passes: In First Pass, the provided
 * MiriRoCollection is used to check modifications, additions and deletions
 * of RDVs within this collection. Any RDV in the ExternalCollection
 * that has not been already synchronized by First Pass is processed in
 * Second Pass.<br/>
 * 
 */
public class SyncManager extends FlTaskActionUnit {
  private static final Log logger = LogFactory.getLog(SyncManager.class);
  
  /**
   * Decides which side wins on a conflict. Values handled: MIRIRO, External and LastModified.
   */
  private SyncConstants.ConflictResolutionType conflictResolutionMode;
  
  protected FlContext miriroContext;
  
  /**
   * Counts external save attempts. It grows before each save() call.
   */
  private int nbCurrentExtSaves = 0;
  
  /**
   * Only read with contains() in both passes. It must be non-null before synchronizeAppointments
   * runs.
   */
  private ArrayList<String> processedSeriesIDs = null;
  
  private SyncModelBean syncModel = null;
  
  /**
   * Replaced with an empty Vector at the start of each call. In the second pass, interaction IDs
   * listed here skip conflict resolution.
   */
  private Vector externalModificationsByOTF = null;
  
  /**
   * Set at the end of synchronizeAppointments to "created/deleted/errors/total".
   */
  private String rdvSummary = "";
  
  /*
   * sync results are stored here.
   */
  public static class SyncCount {
    public int nbTotalSynched = 0;
    public int nbCreated = 0;
    public int nbDeleted = 0;
    public int nbError = 0;

    /**
     * Adds every field of toAdd. toAdd itself is left unchanged.
     */
    void addSyncCount(SyncCount toAdd) {
      nbTotalSynched += toAdd.nbTotalSynched;
      nbCreated += toAdd.nbCreated;
      nbDeleted += toAdd.nbDeleted;
      nbError += toAdd.nbError;
    }

    public void totalIncr() {
      nbTotalSynched ++;
    }

    public void createdIncr() {
      nbCreated ++;
    }

    public void errIncr() {
      nbError ++;
    }

    public void delIncr() {
      nbDeleted ++;
    }
  }//SyncCount
  
  /**
   * Synchronize user interactions with an external session.
   *
   * @param user The <code>SyncUser</code> to synchronize.
   * @param session An external <code>ExternalSession</code> instance.
   * @param lastSyncDate Date de la dernière synchronisation. Peut être nulle si
   * la synchronisation est inconnue.
   * @exception FrontlineException In case of problems during inner operations.
   */
  private void synchronizeAppointments(SyncUser user,
          ExternalSession session, Date lastSyncDate) throws FrontlineException {
    MiriRoCollection miriroAppts = session.getMiriRoApptList();
    // Taken before the first pass, so that anything saved during this run is stamped after it. The
    // second pass then leaves those items alone.
    Date startOfSync = new Date();
    // IDs of interactions handled in the first pass. The second pass skips these.
    Vector synchronizedInteractions = new Vector();
    String writeSubject = "";
    verbosePrint("**************");
    verbosePrint("première passe");
    verbosePrint("**************");
    SyncCount sCount = new SyncCount();
    // Reset on every call.
    externalModificationsByOTF = new Vector();
    Connection modifOTFConn = null;
    PreparedStatement modifOTFPStmt = null;
    // The reset statement is prepared only if the data dictionary knows IntModifExtOTF. Any lookup
    // failure counts as absent, and the reset is then skipped in both passes.
    DataDictionary dico = getContext().getDataDictionary();
    boolean needOTFConn = false;
    try {
      FieldBean field = dico.getFieldByName("IntModifExtOTF");
      needOTFConn = (field != null);
    } catch (Exception e) {
      needOTFConn = false;
    }
    try {
      if (miriroAppts != null) {
        if (needOTFConn) {
          // A connection separate from the beans' work. It is closed after each pass and reopened
          // for the next.
          modifOTFConn = getContext().getConnection();
          modifOTFPStmt = modifOTFConn.prepareStatement(
                  "update Interaction set IntModifExtOTF = 0 where IntID = ?");
        }
        while (miriroAppts.hasMoreElements()) {
          // Called before each item.
          checkReconnect(session);
          String edApptID = null;
          try {
            InteractionBean edAppt =
                    (InteractionBean)miriroAppts.nextElement();
            try {
              // A failure leaves edApptID null, and the item is then skipped below.
              edApptID = edAppt.getID();
            } catch (Exception e) {
              // Don't worry...                  
            }
            try {
              writeSubject = edAppt.getIntSubject();
            } catch (FieldNotInitializedException e) {
              writeSubject = "<No subject given>";
            }
            verbosePrint(
                    "****************************************************************");
            verbosePrint("1st pass synchronization of " + edApptID + " - "
                    + writeSubject);
            if (edApptID != null) {
              String seriesID = retrieveSeriesIDFromInteraction(edAppt);
              // Series already handled are skipped. The check relies on processedSeriesIDs being
              // assigned before this method runs.
              if (!processedSeriesIDs.contains(seriesID)) {
                // Appointments failing verifyMiriroAppt are skipped and not recorded for the second
                // pass.
                if (verifyMiriroAppt(user, edAppt)) {
                  boolean syncOnlyFromExternalToMiriRo = false;
                  try {
                    syncOnlyFromExternalToMiriRo =
                        edAppt.isIntSyncOnlyFromExt();
                  } catch (FrontlineException fe) {
                    // Hopefully not reached...
                  }
                  // Recorded before any copy is tried, so the second pass skips this interaction
                  // even if the copy below fails.
                  synchronizedInteractions.addElement(edApptID);
                  // Null means this interaction has never been synchronized. Otherwise element 0
                  // is the external ID and element 1 is the synchronization row ID passed to
                  // updateSync and the notification manager.
                  Vector externalIDs =
                          getExternalIDFromMiriroID(user, edApptID);
                  if (externalIDs != null) {
                    verbosePrint("L'objet e-DEAL a deja ete synchronisé");
                    if (StringUtils.isNotEmpty(seriesID)) {
                      verbosePrint(writeSubject
                              + " is part of a series - processing entire series");
                      // The whole series is handled at once. The continue still runs the finally
                      // that resets IntModifExtOTF.
                      SyncCount changes = processRepeatingRDV(session, seriesID, null);
                      sCount.addSyncCount(changes);
                      verbosePrint("Finished with Repeating RDV:  " + seriesID);
                      verbosePrintErr("Finished with Repeating RDV:  " + seriesID);
                      continue;
                    } else {   
                      // Counted before the fetch, so a failed fetch is counted both here and in
                      // nbError.
                      sCount.nbTotalSynched++;
                      ExternalItem extItem = null;
                      try {
                        extItem = session.getFactory().getAppointment(
                                externalIDs.elementAt(0));
                      } catch (FrontlineException fe) {
                        fe.printStackTrace(this.getErrWriter());
                        writeToErr("Error retrieving appointment : " + fe);
                        sCount.nbError++;
                        continue;
                      }
                      // No external appointment behind the stored ID means it was removed
                      // externally, so the interaction is deleted from e-DEAL.
                      if (extItem != null) {
                        boolean copyFromMiriro = false;
                        boolean copyFromExternal = false;
                        boolean miriroHasBeenModified = false;
                        boolean externalHasBeenModified = false;
                        boolean miriroIsLastModified = false;
                        boolean isConflict = false;
                        Date edUpd = null;
                        try {
                          // Copied into a new Date. Any failure leaves the value null.
                          edUpd = edAppt.getUpd();
                          edUpd = new Date(edUpd.getTime());
                        } catch (Exception e) {
                        }
                        Date extUpd =
                                null;
                        try {
                          extUpd = 
                                  extItem.getLstModificationDate();
                          extUpd = new Date(extUpd.getTime());
                        } catch (Exception e) {
                        }
                        verbosePrint("Date de dernière synchro : " + lastSyncDate);
                        verbosePrint("UPD e-DEAL : " + edUpd);
                        verbosePrint("UPD externe : " + extUpd);
                        // A missing external stamp counts as e-DEAL being the latest. Equal stamps
                        // also favour e-DEAL (>=).
                        if (extUpd != null) {
                          miriroIsLastModified = (edUpd.compareTo(extUpd) >= 0);
                        } else {
                          miriroIsLastModified = true;
                        }
                        // A side counts as modified only when its update stamp is strictly after
                        // lastSyncDate. Example: last sync 10:00, e-DEAL 10:05, external 09:50
                        // gives copyFromMiriro.
                        if (lastSyncDate != null) {
                          miriroHasBeenModified = (lastSyncDate.compareTo(edUpd) < 0);
                          if(extUpd != null){
                            externalHasBeenModified = (lastSyncDate.compareTo(
                                    extUpd) < 0);
                          } else {
                            externalHasBeenModified = false;
                          }
                          // The sync-only-from-external flag wins over the table below, even when
                          // only the e-DEAL side changed.
                          if (syncOnlyFromExternalToMiriRo
                                  && (miriroHasBeenModified
                                  || externalHasBeenModified)) {
                            // Case of ForceSynchroFromExt : an external change
                            // is priority#1.
                            copyFromExternal = true;
                            copyFromMiriro = false;
                          } else if (miriroHasBeenModified
                                  && !externalHasBeenModified) {
                            copyFromMiriro = true;
                            copyFromExternal = false;
                          } else if (!miriroHasBeenModified
                                  && externalHasBeenModified) {
                            copyFromMiriro = false;
                            copyFromExternal = true;
                          } else if (miriroHasBeenModified
                                  && externalHasBeenModified) {
                            isConflict = true;
                          } else {
                            // case 4: neither side modified; the participant
                            // check below may still force a copy
                            copyFromMiriro = false;
                            copyFromExternal = false;
                          }
                        } else {
                          // Première synchronisation : traitée comme un conflit.
                          isConflict = true;
                        }
                        verbosePrint("Conflict: " + isConflict);
                        verbosePrint("miriroHasBeenModified: "
                                + miriroHasBeenModified);
                        verbosePrint("externalModified: "
                                + externalHasBeenModified);
                        verbosePrint("copyFromMiriro: " + copyFromMiriro);
                        verbosePrint("copyFromExternal: " + copyFromExternal);
                        // Gestion des refus de participants quand aucune des deux
                        // parties n'a été modifiée.
                        if (!miriroHasBeenModified && !externalHasBeenModified) {
                          Vector v = ((Appointment)extItem).getParticipants();
                          if(v!=null){
                            // List of participants in the external item.
                            Vector extParticipants = v != null ? (Vector) v.clone() : null;
                            // "extParticipants": We remove the webBox owner (in order not to treat him as a refusing participant person
                            extParticipants.remove(user.getActor().getActMail()); 
                            // List of real participants in the external item (=the ones who accepted).
                            Vector extRealParticipants = new Vector();
                            // List of refused participants in the external item.
                            Vector extRefusedParticipants = new Vector();
                            // With no other participants, extRealParticipants stays empty.
                            if(extParticipants!=null&&extParticipants.size()>0){
                              // Real participants are retrieved.
                              extRealParticipants=((Appointment)extItem).getRealParticipants();
                              if(extRealParticipants!=null){
                                extRealParticipants = (Vector) extRealParticipants.clone();
                              } else {
                                extRealParticipants=new Vector();
                              }
                              // Removing "our" webBox owner address in case it is a participant.
                              extRealParticipants.remove(user.getActor().getActMail());
                            }
                            // Iterators are used here so that elements can be
                            // removed from the Vectors while walking through them.
                            // *****************
                            // Removing from the lists people who don't have 
                            // an entry in the actor table i.e. people 
                            // who are without e-deal interest. 
                            Iterator particFilter = extParticipants.iterator();
                            while (particFilter.hasNext()) {
                              String email = (String)particFilter.next();
                              // Addresses with no actor row play no part in the comparison.
                              if (getActorIDFromEmail(email) == null) {
                                particFilter.remove();
                              }
                            }
                            particFilter = extRealParticipants.iterator();
                            while (particFilter.hasNext()) {
                              String email = (String)particFilter.next();
                              if (getActorIDFromEmail(email) == null) {
                                particFilter.remove();
                              }
                            }
                            // *****************               
                            // Determining refused participants by comparing all the users 
                            // (extParticipants) and the ones who accepted (extRealParticipants).
                            Iterator iter = extParticipants.iterator();
                            // Refused means invited but not accepted, minus the owner. This runs
                            // before lowercasing, so this contains() compares the addresses as
                            // they came.
                            while (iter.hasNext()) {
                              String element = (String) iter.next();
                              if ((element != null)
                                      && (!extRealParticipants.contains(element))
                                      && (!element.equalsIgnoreCase(user.
                                      getActor().getActMail()))) {                                  
                                extRefusedParticipants.addElement(element);                                
                              }
                            }
                            // *****************
                            // We lower the case for all participants (by pushing
                            // them into temporary lists) so that differences
                            // in case are not taken as real differences.
                            Vector tmpExtRefusedParticipants = new Vector();
                            Vector tmpExtRealParticipants = new Vector();
                            iter = extRealParticipants.iterator();
                            while (iter.hasNext()) {
                              String element = (String) iter.next();
                              tmpExtRealParticipants.add(element.toLowerCase());
                            }
                            extRealParticipants = tmpExtRealParticipants;
                            iter = extRefusedParticipants.iterator();
                            while (iter.hasNext()) {
                              String element = (String) iter.next();
                              tmpExtRefusedParticipants.add(element.toLowerCase());
                            }
                            extRefusedParticipants = tmpExtRefusedParticipants;
                            // *****************
                            // Initializing the e-deal participants and the refused participants vectors
                            Vector miriroParticipants = new Vector();
                            Vector miriroRefusedParticipants = new Vector();
                            // Initializing the list of participants in e-deal
                            try {
                              // Actor IDs become lowercased e-mails to match the external lists.
                              // The user's own actor and actors without an e-mail are skipped, and
                              // an uninitialised field leaves the list empty.
                              Vector intActID = edAppt.getIntActID();
                              iter = intActID.iterator();
                              while (iter.hasNext()) {
                                String element = (String) iter.next();
                                // We exclude the user's own actor.
                                if ((element != null) && (!element.equalsIgnoreCase(user.
                                        getActor().getActID()))) {
                                  // the actID attribute is converted into the e-mail
                                  // address of the actor so that it can be used
                                  // to compare e-deal data with external ones.
                                  String currMail = getActorEmailFromID(element);
                                  if(currMail!=null){                                  
                                    miriroParticipants.addElement(currMail.toLowerCase());
                                  }
                                }
                              }
                            } catch (FieldNotInitializedException fnie) { }
                            // Initializing the list of refused participants in e-deal
                            try {
                              Vector intRefusedActID = edAppt.getIntRefusedActID();
                              iter = intRefusedActID.iterator();          
                              while (iter.hasNext()) {
                                String element = (String) iter.next();
                                // We exclude the user's own actor.
                                if ((element != null) && (!element.equalsIgnoreCase(user.
                                        getActor().getActID()))) {
                                  // the actID attribute is converted into the e-mail
                                  // address of the actor so that it can be used
                                  // to compare e-deal data with external ones.
                                  String currMail = getActorEmailFromID(element);
                                  if(currMail!=null){                                  
                                    miriroRefusedParticipants.addElement(currMail.toLowerCase());
                                  }
                                }
                              }
                            } catch (FieldNotInitializedException fnie) { }
                            // Doing the actual availability checks (We use the
                            // containsAll() method to check whether the Vector
                            // is included in the other or not)!
                            verbosePrint("verif des dispo :");
                            verbosePrint("extRealParticipants = "+extRealParticipants);
                            verbosePrint("miriroParticipants = "+miriroParticipants);
                            verbosePrint("extRefusedParticipants = "+extRefusedParticipants);
                            verbosePrint("miriroRefusedParticipants = "+miriroRefusedParticipants);
                            // Mutual containsAll is set equality that ignores order and
                            // duplicates. Example: external accepted {a,b} against e-DEAL {a}
                            // differs, so the external copy is taken.
                            if (!extRealParticipants.containsAll(miriroParticipants)
                                  || !miriroParticipants.containsAll(extRealParticipants)
                                  || !extRefusedParticipants.containsAll(miriroRefusedParticipants)
                                  || !miriroRefusedParticipants.containsAll(extRefusedParticipants)) {
                              // The participant lists differ: the external side wins.
                              copyFromExternal = true;
                            }
                          }
                        }   
                        // Runs after the participant check and overwrites both flags. On a
                        // conflict, including a first synchronization, the participant result is
                        // discarded in favour of the resolution mode.
                        if (isConflict) {
                          switch (conflictResolutionMode) {
                            case MIRIRO:
                              copyFromMiriro = true;
                              copyFromExternal = false;
                              break;
                            case External:
                              copyFromMiriro = false;
                              copyFromExternal = true;
                              break;
                            case LastModified:
                              copyFromMiriro = miriroIsLastModified;
                              copyFromExternal = !miriroIsLastModified;
                              break;
                            // Any other mode resolves the same way as MIRIRO.
                            default:
                              copyFromMiriro = true;
                              copyFromExternal = false;
                              break;
                          }
                        }
                        verbosePrint("apres gestion des refus");
                        verbosePrint("copyFromMiriro: " + copyFromMiriro);
                        verbosePrint("copyFromExternal: " + copyFromExternal);
                        // *******************************************************
                        if (copyFromMiriro) {
                          try {
                            StringBuffer msg = new StringBuffer();
                            msg.append("Copie depuis e-DEAL de '");
                            try {
                              msg.append(edAppt.
                                      getIntSubject());
                            } catch (Exception e) {
                              msg.append("<Sujet inconnu>");
                            }
                            msg.append("' (");
                            try {
                              msg.append(Utils.formatToWebDate(edAppt.
                                      getIntDate(), false));
                            } catch (Exception e) {
                              msg.append("<Date inconnue>");
                            }
                            msg.append(")");
                            verbosePrint(msg.toString());                            
                            copyMiriroAppointmentToExternal(edAppt, (Appointment) extItem);
                            // Incremented before save(), so failed saves are counted too.
                            nbCurrentExtSaves++;
                            extItem.save();
                            // ID and href are read after save(), and those values are what gets
                            // written to the synchronization row.
                            String extID = extItem.getID();
                            String extHref = extItem.getHref();                            
                            updateSync(miriroContext, (String) externalIDs.
                                  elementAt(1), extID, extHref);                            
                            miriroContext.getExtNotificationManager().
                                    updateUrlForExnRow((String) externalIDs.
                                                        elementAt(1),                                                   
                                                        user.getActor().getActID(),                    
                                                        extHref);                      
                          } catch (FrontlineException fe) {
                            writeToErr("[SyncManager.synchronizeAppointments()] "
                                    + "Cannot save external appointment : " + fe);
                            sCount.nbError++;
                            logger.error("Stack Trace : ", fe);
                          }
                        } else if (copyFromExternal) {
                          try {
                            try {
                              verbosePrint("Copie depuis le système externe de '"
                                      + ((Appointment) extItem).getSubject() + "' ("
                                      + Utils.formatToWebDate(((Appointment)
                                      extItem).
                                      getEndDate(), false) + ")");
                            } catch (Exception e) {
                              // optionnal...
                            }
                            copyExternalAppointmentToMiriro(user,
                                    (Appointment) extItem,
                                    edAppt);
                            edAppt.save();
                            String extID = extItem.getID();
                            String extHref = extItem.getHref();
                            
                            updateSync(miriroContext, (String) externalIDs.
                                  elementAt(1), extID, extHref);                            
                            miriroContext.getExtNotificationManager().
                                    updateUrlForExnRow((String) externalIDs.
                                                        elementAt(1),
                                                        user.getActor().getActID(),                    
                                                        extHref);                      
                          } catch (FrontlineException fe) {
                            writeToErr("[SyncManager.synchronizeAppointments()] "
                                    + "Cannot save interaction ("
                                    + edApptID + ") : " + fe);
                            logger.error("Stack Trace : ", fe);
                            sCount.nbError++;
                          } catch (AccessDeniedException ade) {
                            writeToErr("[SyncManager.synchronizeAppointments()] "
                                    + "Cannot save interaction ("
                                    + edApptID + ") : " + "Permission denied - "
                                    + ade);
                          }
                        }
                      } else { // pas de rendez-vous externe correspondant
                        // Delete interaction from e-Deal
                        try {
                          StringBuffer msg = new StringBuffer();
                          msg.append("Suppression dans e-DEAL de '");
                          try {
                            msg.append(edAppt.
                                    getIntSubject());
                          } catch (Exception e) {
                            msg.append("<Sujet inconnu>");
                          }
                          msg.append("' (");
                          try {
                            msg.append(Utils.formatToWebDate(edAppt.
                                    getIntDate(), false));
                          } catch (Exception e) {
                            msg.append("<Date inconnue>");
                          }
                          msg.append(")");
                          verbosePrint(msg.toString());
                          edAppt.delete();
                          sCount.nbDeleted++;
                        } catch (FrontlineException fe) {
                          writeToErr("[SyncManager.synchronizeAppointments()] "
                                  + "Cannot delete interaction ("
                                  + edApptID + ") : " + fe);
                          logger.error("Stack Trace : ", fe);
                          sCount.nbError++;
                        } catch (AccessDeniedException ade) {
                          writeToErr("[SyncManager.synchronizeAppointments()] "
                                  + "Cannot delete interaction ("
                                  + edApptID + ") : " + "Permission denied - "
                                  + ade);
                        }
                        // Runs whether or not the delete above succeeded.
                        verbosePrint("Suppression dans l'entrée dans Synchronization");
                        deleteSyncLogForMiriroID(edApptID);
                        miriroContext.getExtNotificationManager().deleteExnRowBySynID((String) externalIDs.
                              elementAt(1));
                      }
                    }
                  } else { //jamais synchronisé entre l'objet interne et l'externe.
                    // Never synchronized: an external appointment is created. nbCreated rises only
                    // after save() returns.
                    sCount.nbTotalSynched++;
                    String newExternalID = null;
                    String newExternalHref = null;
                    Integer seriesOccurrenceIndex = null;
                    try {
                      // Create external appointment
                      ExternalItem extAppt = session.getFactory().
                              createAppointment();
                      StringBuffer msg = new StringBuffer();
                      msg.append("Copie depuis e-DEAL de '");
                      try {
                        msg.append(edAppt.
                                getIntSubject());
                      } catch (Exception e) {
                        msg.append("<Sujet inconnu>");
                      }
                      msg.append("' (");
                      try {
                        msg.append(Utils.formatToWebDate(edAppt.
                                getIntDate(), false));
                      } catch (Exception e) {
                        msg.append("<Date inconnue>");
                      }
                      msg.append(")");
                      verbosePrint(msg.toString());                      
                      copyMiriroAppointmentToExternal(edAppt, (Appointment) extAppt);
                      nbCurrentExtSaves++;
                      extAppt.save();
                      sCount.nbCreated++;
                      newExternalID = extAppt.getID();
                      newExternalHref = extAppt.getHref();
                      seriesOccurrenceIndex = ((Appointment) extAppt).getSeriesOccurrenceIndex();
                      // Sync UID in e-Deal Internal object
                      String extUID = ((Appointment) extAppt).getMeetingID();
                      // The interaction is saved a second time only when the external side reports
                      // a meeting ID. A failure here is logged but not counted, and the sync log
                      // below is still written.
                      if (extUID != null) {
                        try {
                          try {
                            verbosePrint("avant setUID : actors = "+edAppt.getIntActID());
                          } catch(FieldNotInitializedException fnie) {
                            verbosePrint("avant setUID : pas d'acteur");
                          }
                          edAppt.setIntExternalUID(extUID);
                          try {
                            verbosePrint("avant save : actors = "+edAppt.getIntActID());
                          } catch(FieldNotInitializedException fnie) {
                            verbosePrint("avant save : pas d'acteur");
                          }
                          // Set on this save only, before edAppt.save().
                          edAppt.putExternalData("DontPushInteraction", "1");
                          edAppt.save();
                          try {
                            verbosePrint("apres save : actors = "+edAppt.getIntActID());
                          } catch(FieldNotInitializedException fnie) {
                            verbosePrint("apres save : pas d'acteur");
                          }
                        } catch (FrontlineException fe) {
                          writeToErr(
                                  "[SyncManager.synchronizeAppointments()] "
                                  + "Cannot update external UID in e-DEAL "
                                  + "appointment : " + fe);
                          logger.error("Stack Trace : ", fe);
                        } catch (AccessDeniedException ade) {
                          writeToErr(
                                  "[SyncManager.synchronizeAppointments()] "
                                  + "Cannot update external UID in e-DEAL "
                                  + "appointment : " + ade);
                          logger.error("Stack Trace : ", ade);
                        }
                      }
                    } catch (FrontlineException fe) {
                      writeToErr("[SyncManager.synchronizeAppointments()] "
                              + "Cannot save external appointment : " + fe);
                      logger.error("Stack Trace : ", fe);
                      sCount.nbError++;
                    }
                    // The sync log is written only when the external save produced an ID. logSync
                    // returns the row ID that the notification subscription needs.
                    if (newExternalID != null) {
                      // Save sync log
                      try {
                        String synID = logSync(user, edApptID, newExternalID,
                                newExternalHref,
                                2,
                                null, null, null, seriesOccurrenceIndex);
                        // Subscription is skipped while the notification manager is not ready.
                        if(miriroContext.getExtNotificationManager().isReady()){
                          miriroContext.getExtNotificationManager().subscribeNewInteraction(newExternalHref,
                                                                             synID,
                                                                             user.getActor().getActID(),         
                                                                             false,
                                                                             syncModel,        
                                                                             null);
                        }
                      } catch (FrontlineException fe) {
                        writeToErr(
                                "[SyncManager.synchronizeAppointments()] "
                                + "Cannot save Synchronization log : " + fe);
                        logger.error("Stack Trace : ", fe);
                        sCount.nbError++;
                      }
                    }
                  }
                } else {
                  continue;
                }
              } else { 
                verbosePrint(writeSubject + " is part of a series that has already been processed");
                continue;
              }
            } else { 
              verbosePrint(writeSubject + " is part of a series that has already been processed");
              continue;
            }
          } catch (Exception e) {
            writeToErr(
                    "Unable to synchronize appointment : " + e);
            e.printStackTrace(this.getErrWriter());
            logger.error("Stack Trace : ", e);
            sCount.nbError++;
          } finally {
            try {
              if (modifOTFPStmt != null) {
                modifOTFPStmt.setString(1, edApptID);
                modifOTFPStmt.executeUpdate();
              }
            } catch (SQLException sqle) {
              logger.error("Could not update IntID " +
                      edApptID + " with modifOTFPStmt", sqle);
              verbosePrintErr("Could not update IntID " +
                      edApptID + " with modifOTFPStmt" + sqle.toString());
            }
          }
          
          verbosePrintErr("Finished with RDV: " + writeSubject);
          verbosePrint(
                  "********** End of 1st pass: " + edApptID + " - " + writeSubject + " **********");
          // Cleared so the next item's log does not show this subject.
          writeSubject = "";
        } //while
      } else {
        // Caught just below, so a missing e-DEAL list is logged and the second pass still runs.
        throw new FrontlineException("miriroAppts is null! Cannot continue");
      }
    } catch (FrontlineException e) {
      logger.error("First pass FrontlineException", e);
      verbosePrintErr("First pass FrontlineException: " + e.toString());
    } catch (SQLException sqle) {
      logger.error(
          "Error creating prepared statement", sqle);
      verbosePrintErr("Error creating prepared statement: " + sqle.toString());
    } finally {
      // Both handles are null when needOTFConn is false. The catch absorbs that along with close
      // errors.
      try {
        modifOTFPStmt.close();
      } catch(Exception e) {
        //ignore cleanup exception
      }
      try {
        modifOTFConn.close();
      } catch(Exception e) {
        //ignore cleanup exception
      }
      try {
        // Only a null collection is ignored here.
        miriroAppts.close();
      } catch (NullPointerException e) {
        // ignore it... the collection is null.
      }
      // Cleared so the second pass opens its own connection and statement.
      modifOTFPStmt = null;
      modifOTFConn = null;
    }
    verbosePrint("**************");
    verbosePrint("deuxième passe");
    verbosePrint("**************");
    ExternalCollection extAppts = session.getExtApptList();
    try {
      if (extAppts != null) {
        if (needOTFConn) {
          modifOTFConn = getContext().getConnection();
          modifOTFPStmt = modifOTFConn.prepareStatement(
                  "update Interaction set IntModifExtOTF = 0 where IntID = ?");
        }
        while(extAppts.hasMoreElements()) {
          try {
            ExternalItem item = (ExternalItem)extAppts.nextElement();
            if (item != null) {
              Appointment appt = null;
              try {
                // Items of another class are skipped.
                appt = (Appointment) item;
              } catch (Exception e) {
                continue; // not our class
              }
              
              writeSubject = appt.getSubject();
              verbosePrint("****************************************************************");
              verbosePrint("2nd pass synchronization of " + writeSubject);
              if (verifyExternalAppt(user, (Appointment)item)) {
                // A recurring item is handed over with its whole series once, and later items of
                // that series are skipped.
                if(((Appointment)item).isRecurring()) {
                  //on verifie que la serie n'a pas déjà été traitée.
                  String seriesID = ((Appointment)item).getSeriesID();
                  if (!processedSeriesIDs.contains(seriesID)) {
                    verbosePrint("It's a recurring item... processing...");
                    SyncCount changes = processRepeatingRDV(session,
                                              ((Appointment)item).getSeriesID(), null);
                    sCount.addSyncCount(changes);
                  } else {
                    verbosePrint("This item is in a series that was already processed... skipping");
                  }
                  continue;
                } else {
                  verbosePrint("Le rdv repond aux criteres");
                  String externalID = item.getID();
                  if (externalID != null) {
                    verbosePrint("il y a un externalID : " + externalID);
                    String miriroID = getMiriroIDFromExternalID(user,
                            externalID);
                    verbosePrint("miriroID : " + miriroID);
                    if (miriroID != null) {
                      InteractionBean interaction = null;
                      verbosePrint("recup de l'InteractionBean");
                      try {
                        interaction = new InteractionBean(miriroID,
                                miriroContext);
                      } catch (FrontlineException fe) {
                        // OK... interaction is null => not found.
                      } catch (AccessDeniedException ade) {
                        // OK... Interaction is null => not found.
                      }
                      // A bean whose ID is not initialised is treated as not found.
                      try {
                        interaction.getID();
                      } catch (FieldNotInitializedException fnie) {
                        interaction = null;
                      }
                      if (interaction != null) {
                        verbosePrint("l'objet existe dans e-DEAL");
                        // Interactions handled in the first pass are skipped entirely, including
                        // the reset below, because the first pass already reset them.
                        if (!synchronizedInteractions.contains(miriroID)) {
                          Date intUpd = null;
                          try {
                             intUpd = interaction.getIntUpd();
                          } catch(FieldNotInitializedException fnie) {
                            // null
                          }
                          String intID;
                          try {
                            intID = interaction.getID();
                          } catch(Exception e) {
                            intID = "";
                          }
                          Date extUpd =
                                  item.getLstModificationDate();
                          // The external copy is only taken when its change falls inside the
                          // window from lastSyncDate to startOfSync and the interaction has not
                          // been touched since startOfSync. Saves made earlier in this run carry
                          // later stamps, so they are left alone. Example: last sync 10:00, run
                          // start 11:00, external 10:30 and interaction 09:00 gives an external
                          // copy; external 11:05 gives no copy.
                          if (intUpd != null
                                  && extUpd != null
                                  && extUpd.after(lastSyncDate)
                                  && extUpd.before(startOfSync)
                                  && intUpd.before(startOfSync)) {
                            // l'objet externe a été modifié depuis la dernière
                            // synchro, et aucun des deux objets depuis le début
                            // de celle-ci.
                            if (intUpd.after(lastSyncDate)
                                && !externalModificationsByOTF.contains(intID)) {
                              // Les deux objets ont été modifiés depuis la dernière synchro
                              // => il y a conflit.
                              switch (conflictResolutionMode) {
                                case MIRIRO:
                                  try {
                                    StringBuffer msg = new StringBuffer();
                                    msg.append("Copie depuis e-DEAL de '");
                                    try {
                                      msg.append(interaction.
                                              getIntSubject());
                                    } catch (Exception e) {
                                      msg.append("<Sujet inconnu>");
                                    }
                                    msg.append("' (");
                                    try {
                                      msg.append(Utils.formatToWebDate(interaction.
                                              getIntDate(), false));
                                    } catch (Exception e) {
                                      msg.append("<Date inconnue>");
                                    }
                                    msg.append(")");
                                    verbosePrint(msg.toString());
                                    copyMiriroAppointmentToExternal(
                                            interaction, (Appointment)item);
                                    nbCurrentExtSaves++;
                                    item.save();
                                    // update synchro
                                    Vector externalIDs =
                                            getExternalIDFromMiriroID(user,
                                            interaction.getID());
                                    String extID = item.getID();
                                    String extHref = item.getHref();
                                    updateSync(miriroContext, (String) externalIDs.
                                            elementAt(1), extID, extHref);
                                    
                                    miriroContext.getExtNotificationManager().
                                      updateUrlForExnRow((String) externalIDs.
                                                          elementAt(1),
                                                          user.getActor().getActID(),                    
                                                          extHref);
                                  } catch (FrontlineException fe) {
                                    writeToErr(
                                            "[SyncManager.synchronizeAppointments()] "
                                            + "Cannot save external appointment : "
                                            + fe);
                                    logger.error("Stack Trace : ", fe);
                                    sCount.nbError++;
                                  }
                                  break;
                                case External:
                                  try {
                                    try {
                                      verbosePrint("Copie depuis le système externe de '"
                                              + ((Appointment) item).getSubject() + "' ("
                                              + Utils.formatToWebDate(((Appointment)
                                              item).
                                              getEndDate(), false) + ")");
                                    } catch (Exception e) {
                                    }
                                    copyExternalAppointmentToMiriro(user,
                                            (Appointment) item,
                                            interaction);
                                    interaction.save();
                                    // update synchro
                                    Vector externalIDs =
                                          getExternalIDFromMiriroID(user,
                                          interaction.getID());
                                    String extID = item.getID();
                                    String extHref = item.getHref();
                                    updateSync(miriroContext, (String) externalIDs.
                                            elementAt(1), extID,
                                            extHref);
                                    miriroContext.getExtNotificationManager().
                                      updateUrlForExnRow((String) externalIDs.
                                                          elementAt(1),
                                                          user.getActor().getActID(),                    
                                                          extHref);
                                  } catch (FrontlineException fe) {
                                    writeToErr(
                                            "[SyncManager.synchronizeAppointments()] "
                                            + "Cannot save interaction ("
                                            + miriroID + ") : " + fe);
                                    logger.error("Stack Trace : ", fe);
                                    sCount.nbError++;
                                  } catch (AccessDeniedException ade) {
                                    writeToErr(
                                            "[SyncManager.synchronizeAppointments()] "
                                            + "Cannot save interaction ("
                                            + miriroID + ") : "
                                            + "Permission denied - " + ade);
                                  }
                                  break;
                                case LastModified:
                                  // A strict after(): when both stamps are equal, the external
                                  // side wins here. In the first pass (>= at miriroIsLastModified)
                                  // a tie goes to e-DEAL.
                                  if (intUpd.after(extUpd)) {
                                    try {
                                      StringBuffer msg = new StringBuffer();
                                      msg.append("Copie depuis e-DEAL de '");
                                      try {
                                        msg.append(interaction.getIntSubject());
                                      } catch (Exception e) {
                                        msg.append("<Sujet inconnu>");
                                      }
                                      msg.append("' (");
                                      try {
                                        msg.append(Utils.formatToWebDate(interaction.
                                                getIntDate(), false));
                                      } catch (Exception e) {
                                        msg.append("<Date inconnue>");
                                      }
                                      msg.append(")");
                                      verbosePrint(msg.toString());
                                      copyMiriroAppointmentToExternal(interaction,
                                              (Appointment) item);
                                      nbCurrentExtSaves++;
                                      item.save();
                                      // update synchro
                                      Vector externalIDs =
                                              getExternalIDFromMiriroID(user,
                                              interaction.getID());
                                      String extID = item.getID();
                                      String extHref = item.getHref();
                                      updateSync(miriroContext, (String) externalIDs.
                                              elementAt(1), extID,
                                              extHref);
                                      miriroContext.getExtNotificationManager().
                                                updateUrlForExnRow((String) externalIDs.
                                                          elementAt(1),
                                                          user.getActor().getActID(),                    
                                                          extHref);
                                    } catch (FrontlineException fe) {
                                      writeToErr(
                                              "[SyncManager.synchronizeAppointments()] "
                                              + "Cannot save external appointment : "
                                              + fe);
                                      logger.error("Stack Trace : ", fe);
                                      sCount.nbError++;
                                    }
                                  } else {
                                    try {
                                      try {
                                        verbosePrint("Copie depuis le syst\ufffdme externe de '"
                                                + ((Appointment) item).
                                                getSubject() + "' ("
                                                + Utils.formatToWebDate(((Appointment) item).
                                                getEndDate(),
                                                false) + ")");
                                      } catch (Exception e) {
                                      }
                                      copyExternalAppointmentToMiriro(user, (Appointment)item, interaction);
                                      interaction.save();
                                      Vector externalIDs = getExternalIDFromMiriroID(user, interaction.getID());                      
                                      String extID = item.getID();
                                      String extHref = item.getHref();
                                      updateSync(miriroContext, (String) externalIDs.elementAt(1), extID, extHref);
                                      miriroContext.getExtNotificationManager().
                                          updateUrlForExnRow((String) externalIDs.
                                                              elementAt(1),
                                                              user.getActor().getActID(),                    
                                                              extHref);
                                    } catch (FrontlineException fe) {
                                      writeToErr(
                                              "[SyncManager.synchronizeAppointments()] "
                                              + "Cannot save interaction ("
                                              + miriroID + ") : " + fe);
                                      logger.error("Stack Trace : ", fe);
                                      sCount.nbError++;
                                    } catch (AccessDeniedException ade) {
                                      writeToErr(
                                              "[SyncManager.synchronizeAppointments()] "
                                              + "Cannot save interaction ("
                                              + miriroID + ") : "
                                              + "Permission denied - " + ade);
                                    }
                                  }
                                  break;
                              }
                            } else {
                              // seule la partie externe a été modifiée
                              // depuis la dernière synchro.
                              try {
                                try {
                                  verbosePrint("Copie depuis le système externe de '"
                                          + ((Appointment) item).getSubject() + "' ("
                                          + Utils.formatToWebDate(((Appointment) item).
                                          getEndDate(),
                                          false) + ")");
                                } catch (Exception e) {
                                }
                                copyExternalAppointmentToMiriro(user,
                                        (Appointment) item,
                                        interaction);
                                interaction.save();
                                Vector externalIDs = getExternalIDFromMiriroID(user,
                                        interaction.getID());
                                String extID = item.getID();
                                String extHref = item.getHref();
                                updateSync(miriroContext, (String) externalIDs.
                                        elementAt(1), extID,
                                        extHref);
                                miriroContext.getExtNotificationManager().
                                    updateUrlForExnRow((String) externalIDs.
                                                        elementAt(1),
                                                        user.getActor().getActID(),                    
                                                        extHref);
                              } catch (FrontlineException fe) {
                                writeToErr(
                                        "[SyncManager.synchronizeAppointments()] "
                                        + "Cannot save interaction ("
                                        + miriroID + ") : " + fe);
                                logger.error("Stack Trace : ", fe);
                                sCount.nbError++;
                              } catch (AccessDeniedException ade) {
                                writeToErr(
                                        "[SyncManager.synchronizeAppointments()] "
                                        + "Cannot save interaction ("
                                        + miriroID + ") : " + "Permission denied - "
                                        + ade);
                              }
                            }
                          }
                          // Remise à 0 de Interaction[IntModifExtOTF].
                          try {
                            if (modifOTFPStmt != null) {
                              modifOTFPStmt.setString(1, intID);
                              modifOTFPStmt.executeUpdate();
                            }
                          } catch(SQLException sqle) {
                            logger.error(
                              "Could not update IntID " + intID +
                              " with modifOTFPStmt", sqle);
                            verbosePrintErr(
                              "Could not update IntID " + intID +
                              " with modifOTFPStmt" + sqle.toString());
                          }
                        }
                      } else {
                        // l'interaction e-DEAL n'existe plus : on supprime
                        // le rdv externe.
                        verbosePrint("l'objet n'existe plus, on le supprime de e-DEAL");
                        try {
                          verbosePrint("Suppression dans le système externe de '"
                                  + ((Appointment) item).getSubject() + "' ("
                                  + Utils.formatToWebDate(((Appointment) item).getEndDate(),
                                  false) + ")");
                          item.delete();
                          sCount.nbDeleted++;
                          // Deletions and creations count toward the total in this pass, but
                          // updates of already linked items do not.
                          sCount.nbTotalSynched++;
                        } catch (FrontlineException fe) {
                          writeToErr(
                                  "[SyncManager.synchronizeAppointments()] "
                                  + "Cannot delete external appointment : "
                                  + fe);
                          logger.error("Stack Trace : ", fe);
                          sCount.nbError++;
                        }
                        deleteSyncLogForExternalID(externalID);
                      }
                    } else { // jamais syncronisé... on le créé dans e-DEAL
                      String newExternalID = null;
                      String newExternalHref = null;
                      Integer seriesOccurrenceIndex = null;
                      verbosePrint("l'objet n'a jamais été synchronisé, on le crée dans e-DEAL");
                      InteractionBean interaction = null;
                      // Create e-Deal interaction
                      try {
                        // An interaction with the same meeting UID and start date is reused. Its
                        // old synchronization row is dropped before a new one is written below.
                        interaction = getInteractionFromUID(((Appointment) item).getMeetingID(),
                                                            ((Appointment) item).getStartDate());
                        if (interaction == null) {
                            interaction = new InteractionBean(miriroContext);
                        }
                        else {
                          verbosePrint("\tMiriro ID already exists for this UID! Deleting row from synchronization table before adding new one.");
                          try {
                            deleteSyncLogForMiriroID(interaction.getID());
                          }
                          catch (FieldNotInitializedException fnie) {
                            //ignore it
                          }
                          
                        }
                        interaction.setIntExternalUID(((Appointment) item).getMeetingID());
                        try {
                          verbosePrint("Copie depuis le système externe de '"
                                  + ((Appointment) item).getSubject() + "' ("
                                  + Utils.formatToWebDate(((Appointment) item).getEndDate(),
                                  false) + ")");
                        } catch (Exception e) {
                        }
                        copyExternalAppointmentToMiriro(user, 
                                                       (Appointment) item, 
                                                       interaction);
                        // ID, href and occurrence index are captured before the interaction save.
                        newExternalID = item.getID();
                        newExternalHref = item.getHref();
                        seriesOccurrenceIndex = ((Appointment) item).getSeriesOccurrenceIndex();
                        OperationResult result = interaction.save();
                        // A non-zero status is treated as success here. On failure miriroID stays
                        // null and no sync log is written.
                        if (result.getStatus() != 0) {
                          miriroID = interaction.getID();
                          sCount.nbCreated++;
                          sCount.nbTotalSynched++;
                        } else {
                          writeToErr("[SyncManager.synchronizeAppointments()] "
                                  + "Cannot save interaction ("
                                  + miriroID + ") : " + result.getMessage());
                          sCount.nbError++;
                        }
                      } catch (FrontlineException fe) {
                        writeToErr("[SyncManager.synchronizeAppointments()] "
                                + "Cannot save interaction ("
                                + miriroID + ") : " + fe);
                        logger.error("Stack Trace : ", fe);
                        sCount.nbError++;
                      } catch (AccessDeniedException ade) {
                        writeToErr("[SyncManager.synchronizeAppointments()] "
                                + "Cannot save interaction ("
                                + miriroID + ") : " + "Permission denied - " + ade);
                      }
                      if (miriroID != null) {
                        // Save sync log
                        try {
                          String synID = logSync(user, miriroID, newExternalID,
                                  newExternalHref,
                                  2,
                                  null, null, null,
                                  seriesOccurrenceIndex);
                          if(miriroContext.getExtNotificationManager().isReady()){
                            miriroContext.getExtNotificationManager().         
                                      subscribeNewInteraction(newExternalHref,
                                                               synID,
                                                               user.getActor().getActID(),         
                                                               false,
                                                               syncModel,        
                                                               null);
                          }
                        } catch (FrontlineException fe) {
                          writeToErr(
                                  "[SyncManager.synchronizeAppointments()] "
                                  + "Cannot save Synchronization log : " + fe);
                          logger.error("Stack Trace : ", fe);
                          sCount.nbError++;
                        }
                      }
                    }
                  } else { //pas d'identifiant, on ne peut rien faire.
                    verbosePrint("Il n'y a pas une ID externe! On ne peut pas continuer"
                            + " avec cette RDV");
                    continue;
                  }
                }
              } else {
                verbosePrint("Le rdv ne repond pas aux criteres");
                continue;
              }
            } else {
              writeToErr("RDV retourné est null! On continue avec la prochaine.");
              continue;
            }
          } catch(Exception e) {
            writeToErr(
              "unable to synchronize appointment : " + e);
            e.printStackTrace(this.getErrWriter());
            logger.error("Stack Trace : ", e);
            sCount.nbError++;
          }
          verbosePrintErr("Finished with RDV: " + writeSubject);
          verbosePrint(
                  "************* End of 2nd pass - " + writeSubject + " *************");
          writeSubject = "";
        } //while
      } else {
        // Caught just below. The finally still calls postRDVCallback and closes resources.
        throw new FrontlineException("extAppts is null! Cannot continue");
      }
    } catch (FrontlineException e) {
      logger.error("Second pass FrontlineException", e);
      verbosePrintErr("Second pass FrontlineException: " + e.toString());
    } catch (SQLException sqle) {
      logger.error(
          "Error creating prepared statement", sqle);
      verbosePrintErr("Error creating prepared statement: " + sqle.toString());
    } finally {
      try{
        // Called once after the second pass, even when it failed. Errors are ignored.
        session.postRDVCallback(null);
      } catch(Exception e) {
        // Ignore it...
      }
      try {
        modifOTFPStmt.close();
      } catch(Exception e) {
        //ignore cleanup exception
      }
      try {
        modifOTFConn.close();
      } catch(Exception e) {
        //ignore cleanup exception
      }
      try {
        extAppts.close();
      } catch (NullPointerException e) {
        // ignore it... the collection is null.
      }
      modifOTFPStmt = null;
      modifOTFConn = null;
    }
    // Order is created / deleted / errors / total.
    writeToOut("RDVs créés / supprimés / erreurs / total : "
            + sCount.nbCreated + "/" + sCount.nbDeleted
            + "/" + sCount.nbError + "/" + sCount.nbTotalSynched);
    // Same order without labels, e.g. "3/1/0/12" for 3 created, 1 deleted, no error and 12
    // handled.
    rdvSummary = new StringBuilder().append(sCount.nbCreated)
            .append("/").append(sCount.nbDeleted)
            .append("/").append(sCount.nbError)
            .append("/").append(sCount.nbTotalSynched).toString();
  }//synchronizeAppointments()
  
  
}//com.miriro.frontline.synchro.SyncManager
