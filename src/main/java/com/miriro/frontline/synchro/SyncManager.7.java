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
import java.util.Date;
import java.util.Vector;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Runs a two-pass task synchronization between e-DEAL interactions and an external system. The
 * first pass walks e-DEAL tasks and the second walks external tasks. Results are tallied in a
 * SyncCount and kept in taskSummary as created/deleted/errors/total.
 */
public class SyncManager extends FlTaskActionUnit
{
    private static final Log logger = LogFactory.getLog(SyncManager.class);
    /**
     * Decides which side wins when both sides changed since the last sync, or when there is no
     * last sync date. Any mode not matched by the switch falls back to copying from e-DEAL.
     */
    private SyncConstants.ConflictResolutionType conflictResolutionMode;
    protected FlContext miriroContext;

    private SyncModelBean syncModel = null;
    
    /**
     * Replaced by a fresh Vector at the start of every synchronizeTask run, so nothing from an
     * earlier run carries over.
     */
    private Vector externalModificationsByOTF = null;
    
    /**
     * Holds "created/deleted/errors/total" from the last completed run, e.g. "2/1/0/5". It stays
     * empty until a run reaches the end of synchronizeTask.
     */
    private String taskSummary = "";
    /**
     * synchronizeTask cette méthode synchronise les taches entre e-dealContext et le système externe
     *  - Une première passe parcourt les tâches e-DEAL et les copie dans le système externe
     *  - Une deuxième passe parcourt les tâches externes et les copie dans e-DEAL
     * 
     *  @param user l'utilisateur dans le monde Off
     *  @param externalSession la session dans le système externe
     *  @param lastSyncDate la date de dernière synchronisation
     *
    */
    private void synchronizeTask(SyncUser user,
                                 ExternalSession externalSession,
                                 Date lastSyncDate) throws FrontlineException
    {
        ExternalCollection extTasks = null;
        // Fetched outside any try block, so a failure here leaves the method before either pass
        // runs.
        MiriRoCollection miriroTasks = externalSession.getMiriRoTaskList();
        SyncCount sCount = new SyncCount();
        
		externalModificationsByOTF = new Vector();
        
        // ********** Premiere passe **********
        verbosePrint("**************");
        verbosePrint("première passe");
        verbosePrint("**************");
        Connection modifOTFConn = null;
        PreparedStatement modifOTFPStmt = null;
        DataDictionary dico = getContext().getDataDictionary();
        boolean needOTFConn;
        // The IntModifExtOTF reset is only set up when the data dictionary knows the field. Any
        // exception during the lookup disables it too, not only a missing field.
        try
        {
            FieldBean field = dico.getFieldByName("IntModifExtOTF");
            needOTFConn = field!= null;
        }
        catch (Exception e)
        {
            needOTFConn = false;
        }
        try
        {
            // Vérification de la validité des objets
            if (miriroTasks == null)
            {
                // Thrown inside the try so it lands in the first-pass catch below. The first pass
                // is then skipped, but the second pass still runs.
                throw new FrontlineException("miriroTasks is null! Cannot continue");
            }
            if (needOTFConn)
            {
                // A separate connection and statement are opened once and reused for every task.
                // They are closed in the finally of the first pass.
                modifOTFConn = getContext().getConnection();
                modifOTFPStmt = modifOTFConn.prepareStatement("update Interaction set IntModifExtOTF = 0 where IntID = ?");
            }
            String edApptID = null;
            // On parcourt les taches du contexte e-DEAL
            while (miriroTasks.hasMoreElements())
            {
                // On dépile un objet tache de l'objet collection
                checkReconnect(externalSession);
                try
                {
                    InteractionBean edTask = (InteractionBean)miriroTasks.nextElement();
                    
                    // Vérification de la concordance de l'objet tache avec le modèle de synchronisation
                    if (!verifyMiriroTask(user, edTask))
                    {
                        // La tache courante ne correspond pas aux critères du modèle de synchro
                        // elle ne sera pas prise en compte
                        continue;
                    }
                    // The finally block uses edApptID to reset the flag. It is assigned only for
                    // tasks that passed verifyMiriroTask.
                    edApptID = edTask.getID();
                    // The task is counted in the total as soon as it matches the model, whether or
                    // not the later copy succeeds.
                    sCount.totalIncr();
                    // On cherche l'objet dans le système externe
                    String miriroID = edTask.getID();
                    // On vérifie que l'objet a déjà été synchronisé
                    Vector externalIDs = getExternalIDFromMiriroID(user, miriroID);

                    // A null result means the task was never synchronized. Otherwise element 0 is
                    // the key for the external lookup, and element 1 is the sync record ID given
                    // to updateSync and updateUrlForExnRow.
                    if (externalIDs != null) 
                    {
                        verbosePrint("l'objet e-DEAL a deja ete synchronisé");
                        ExternalItem extItem = null;
                        // On récupére l'objet dans le système externe
                        try
                        {
                            // A failed lookup only counts as an error and skips the task. The
                            // e-DEAL task is deleted only when getTask returns null.
                            extItem = externalSession.getFactory().getTask(externalIDs.elementAt(0));
                        }
                        catch(FrontlineException fe)
                        {
                            writeToErr("Error retrieving task : "+fe);
                            fe.printStackTrace(getErrWriter());
                            sCount.errIncr();
                            continue;
                        }
                        if (extItem != null)
                        {
                            verbosePrint("l'objet externe existe, on synchronise");
                            // l'objet a déja été synchronisé -> On compare les 2 dernières modifications
                            boolean copyFromMiriro = false;
                            boolean copyFromExternal = false;
                            boolean miriroHasBeenModified = false;
                            boolean externalHasBeenModified = false;
                            boolean miriroIsLastModified = false;
                            boolean isConflict = false;
                            
                            Date edUpd = null;
                            try
                            {
                                edUpd = edTask.getUpd();
                                // Rebuilt as a plain Date from the millisecond value, so the
                                // comparisons below work on milliseconds. If the getter throws,
                                // edUpd stays null.
                                edUpd = new Date(edUpd.getTime());
                            }
                            catch (Exception e)
                            {
                                //nothing
                            }
                            Date extUpd = null;
                            try
                            {
                                extUpd = extItem.getLstModificationDate();
                                extUpd = new Date(extUpd.getTime());
                            }
                            catch (Exception e)
                            {
                                //nothing
                            }
                            verbosePrint("UPD e-DEAL : " + edUpd);
                            verbosePrint("UPD externe : " + extUpd);
                            // Ties go to e-DEAL: equal timestamps make miriroIsLastModified true.
                            // This value is used only by the LastModified conflict mode.
                            miriroIsLastModified = edUpd.compareTo(extUpd) >= 0;
                            // On compare la date de mise à jour de l'objet externe avec la date de derniere synchronisation
                            // L'objet a 2 mises-à-jour possibles (e-DEAL ou externe). 
                            // On compare avec la date de derniere synchro pour savoir 
                            // quelle mise-a-jour ou les 2 mises-à-jour sont prise en compte
                            
                            if(lastSyncDate != null)
                            {
                                // Only dates strictly after lastSyncDate count as modified.
                                // Example: lastSyncDate 10:00, edUpd 10:05 and extUpd 09:50 give
                                // e-DEAL modified only, so the task is copied from e-DEAL.
                                miriroHasBeenModified = lastSyncDate.compareTo(edUpd) < 0;
                                externalHasBeenModified = lastSyncDate.compareTo(extUpd) < 0;
                                
                                if (miriroHasBeenModified && !externalHasBeenModified)
                                {
                                    verbosePrint("seul e-DEAL a été modifié, on copie depuis e-DEAL");
                                    copyFromMiriro = true;
                                    copyFromExternal = false;
                                }
                                else if (!miriroHasBeenModified && externalHasBeenModified)
                                {
                                    verbosePrint("seul externe a été modifié, on copie depuis externe");
                                    copyFromMiriro = false;
                                    copyFromExternal = true;
                                }
                                else if (miriroHasBeenModified && externalHasBeenModified)
                                {
                                    verbosePrint("conflit");
                                    isConflict = true;
                                }
                                else
                                {
                                    verbosePrint("Aucun a ete modifie");
                                    copyFromMiriro = false;
                                    copyFromExternal = false;
                                }
                            }
                            else
                            {
                                // Without a last sync date, both sides are treated as changed, so
                                // conflictResolutionMode alone picks the direction.
                                verbosePrint("conflit, jamais synchronisé");
                                isConflict = true;
                            }
                            
                            if (isConflict)
                            {
                                switch (conflictResolutionMode)
                                {
                                    case MIRIRO :
                                        copyFromMiriro = true;
                                        copyFromExternal = false;
                                        break;
                                    case External :
                                        copyFromMiriro = false;
                                        copyFromExternal = true;
                                        break;
                                    // Example: edUpd 10:05 and extUpd 10:03 copy from e-DEAL, and
                                    // edUpd 10:03 with extUpd 10:05 copy from external.
                                    case LastModified :
                                        copyFromMiriro = miriroIsLastModified;
                                        copyFromExternal = !miriroIsLastModified;
                                        break;
                                    default :
                                        copyFromMiriro = true;
                                        copyFromExternal = false;
                                        break;
                                }
                            }
                            
                            if (copyFromMiriro)
                            {
                                verbosePrint("copie depuis e-DEAL");
                                // Copie des données de l'objet e-DEAL vers l'objet externe
                                try
                                {
                                    StringBuffer msg = new StringBuffer("Copie depuis e-DEAL de '");
                                    try
                                    {
                                        msg.append(edTask.getIntSubject());
                                    }
                                    catch (Exception e)
                                    {
                                        msg.append("<Sujet inconnu>");
                                    }
                                    msg.append("' (");
                                    try
                                    {
                                        msg.append(Utils.formatToWebDate(edTask.getIntDate(), false));
                                    }
                                    catch (Exception e)
                                    {
                                        msg.append("<Date inconnue>");
                                    }
                                    msg.append(")");
                                    verbosePrint(msg.toString());
                                    // The external item is saved before its ID and href are read,
                                    // so the sync record and the notification URL get the values
                                    // of the saved item. If the copy or save fails, neither is
                                    // updated.
                                    copyMiriroTaskToExternal(edTask, (Task)extItem);
                                    extItem.save();
                                    String extID = extItem.getID();
                                    String extHref = extItem.getHref();
                                    updateSync(miriroContext, (String)externalIDs.elementAt(1), extID, extHref);
									miriroContext.getExtNotificationManager().updateUrlForExnRow((String)externalIDs.elementAt(1), user.getActor().getActID(), extHref);
                                }
                                catch(FrontlineException fe)
                                {
                                    writeToErr("[SyncManager.synchronizeTask()] Cannot save external task : "+fe);
                                    logger.error("Stack Trace : ", fe);
                                    sCount.errIncr();
                                }
                            }
                            else if (copyFromExternal)
                            {
                                verbosePrint("copie depuis externe");
                                // L'objet externe a été modifié depuis la derniere synchro
                                // on met à jour les infos de l'objet e-DEAL
                                try
                                {
                                    try
                                    {
                                        // extItem is cast to Appointment only for this message.
                                        // Any failure is swallowed so that logging never stops the
                                        // copy.
                                        verbosePrint("Copie depuis le système externe de '"+((Appointment)extItem).getSubject()+"' ("+Utils.formatToWebDate(((Appointment)extItem).getEndDate(), false)+")");
                                    }
                                    catch (Exception e)
                                    {
                                        //nothing;
                                    }
                                    copyExternalTaskToMiriro(user, (Task)extItem, edTask);
                                    // The interaction is saved before the sync record is touched.
                                    // A failed save skips updateSync and the URL update.
                                    edTask.save();
                                    String extID = extItem.getID();
                                    String extHref = extItem.getHref();
                                    updateSync(miriroContext, (String)externalIDs.elementAt(1), extID, extHref);
									miriroContext.getExtNotificationManager().updateUrlForExnRow((String)externalIDs.elementAt(1), user.getActor().getActID(), extHref);
                                }
                                catch(FrontlineException fe)
                                {
                                    writeToErr("[SyncManager.synchronizeTask()] Cannot save interaction ("+miriroID+") : "+fe);
                                    logger.error("Stack Trace : ", fe);
                                    sCount.errIncr();
                                }
                                catch (AccessDeniedException ade)
                                {
                                    writeToErr("[SyncManager.synchronizeTask()] Cannot save interaction ("+miriroID+") : Permission denied - "+ade);
                                }
                            }
                        }
                        else
                        {
                            // l'objet externe n'existe plus, on supprime dans e-DEAL 
                            verbosePrint("l'objet externe n'existe plus, on supprime dans e-DEAL et dans le log de sync");
                            try
                            {
                                try
                                {
                                    verbosePrint("Suppression dans e-DEAL de '"+edTask.getIntSubject()+"'");
                                }
                                catch (FieldNotInitializedException fnie)
                                {
                                    //nothing;
                                }
                                // The external item is gone, so the e-DEAL task is deleted.
                                // nbDeleted counts only a successful delete.
                                edTask.delete();
                                sCount.delIncr();
                            }
                            catch(FrontlineException fe)
                            {
                                writeToErr("[SyncManager.synchronizeTask()] Cannot delete interaction ("+miriroID+") : "+fe);
                                logger.error("Stack Trace : ", fe);
                            }
                            catch (AccessDeniedException ade)
                            {
                                writeToErr("[SyncManager.synchronizeTask()] Cannot delete interaction ("+miriroID+") : Permission denied - "+ade);
                            }
                            
                            // on supprime l'enregistrement de synchronisation
                            deleteSyncLogForMiriroID(miriroID);
                        }
                    }
                    else 
                    {
                        // L'objet e-DEAL n'a pas encore été synchronisé
                        String newExternalID = null;
                        String newExternalHref = null;
                        verbosePrint("l'objet e-DEAL n'a jamais été synchronisé, on crée l'objet externe");
                        try
                        {
                            // On créé l'objet externe
                            // et on y copie les données de l'objet e-DEAL
                            ExternalItem extTask = externalSession.getFactory().createTask();
                            copyMiriroTaskToExternal(edTask, (Task)extTask);
                            try
                            {
                                verbosePrint("Copie depuis e-DEAL de '"+edTask.getIntSubject()+"'");
                            }
                            catch (FieldNotInitializedException fnie)
                            {
                                //nothing
                            }
                            extTask.save();
                            newExternalID = extTask.getID();
                            newExternalHref = extTask.getHref();
                            sCount.createdIncr();
                        }
                        catch(FrontlineException fe)
                        {
                            writeToErr("[SyncManager.synchronizeTask()] Cannot save external task : "+fe);
                            logger.error("Stack Trace : ", fe);
                            sCount.errIncr();
                        }
                        if (newExternalID != null)
                        {
                            // L'objet a bien été crée
                            try
                            {
                                // On log la synchro
                                String synID = logSync(user, miriroID, newExternalID, newExternalHref, 3, null, null, null, null);
                				if (miriroContext.getExtNotificationManager().isReady())
                				{
                                	miriroContext.getExtNotificationManager().subscribeNewInteraction(newExternalHref, synID, user.getActor().getActID(), true, syncModel, null);
                				}   
                            }
                            catch(FrontlineException fe)
                            {
                                writeToErr("[SyncManager.synchronizeTask()] Cannot save Synchronization log : "+fe);
                                logger.error("Stack Trace : ", fe);
                            }
                        }
                    }
                }
                catch (Exception e)
                {
                    writeToErr("Unable to synchronize task : "+e);
                    logger.error("Stack Trace : ", e);
                    sCount.errIncr();
                }
                finally
                {
                    // Remise à zéro du flag IntModifExtOTF de l'interaction traitée
                    try
                    {
                        // This runs for every element the loop takes, including ones left by
                        // continue or failed. Without the IntModifExtOTF field the statement is
                        // null and nothing is reset. An SQL failure is logged and the loop
                        // continues.
                        if (modifOTFPStmt != null)
                        {
                            modifOTFPStmt.setString(1, edApptID);
                            modifOTFPStmt.executeUpdate();                          
                        }
                    }
                    catch (SQLException sqle)
                    {
                        logger.error("Could not update IntID " + edApptID + " with modifOTFPStmt", sqle);
                        verbosePrintErr("Could not update IntID " + edApptID + " with modifOTFPStmt" + sqle.toString() );          
                    }
                }
            }
        }
        catch (FrontlineException fe)
        {
            // A FrontlineException or SQLException ends the first pass early, but the second pass
            // still runs.
            logger.error("First pass FrontlineException", fe);
            verbosePrintErr("First pass FrontlineException: " + fe.toString());
        }
        catch(SQLException sqle)
        {
            logger.error("Error creating prepared statement", sqle);
            verbosePrintErr("Error creating prepared statement: " + sqle.toString());
        }
        finally
        {
            // Both are wrapped because either may be null when the field is absent or the
            // connection could not be opened. Close errors are ignored.
            try{modifOTFPStmt.close();}catch(Exception e){}
            try{modifOTFConn.close();}catch(Exception e){}
            try
            {
                miriroTasks.close();
            }
            catch (Exception e)
            {
                //nothing
            }
            modifOTFPStmt = null;
            modifOTFConn = null;
        }
        
        
        // ********** Deuxieme passe **********
        verbosePrint("**************");
        verbosePrint("deuxième passe");
        verbosePrint("**************");
        // External tasks created in the first pass already have a sync log entry. If they are
        // listed here, they take the existing-link branch.
        extTasks = externalSession.getExtTaskList();
        try 
        {
            // Vérification de la validité des objets
            if (extTasks == null)
            {
                throw new FrontlineException("extTasks is null! Cannot continue");
            }
            // On parcourt les taches du contexte externe
            while (extTasks.hasMoreElements())
            {
                ExternalItem item = (ExternalItem)extTasks.nextElement();
                // A null item is skipped without being counted.
                if (item == null) // Par sécurité !!!!!!!
                {
                    writeToErr("Null External Task... skipping");
                    continue;
                }
                
                if (!verifyExternalTask(user, (Task)item))
                {
                    // La tache courante ne correspond pas aux critères du modèle de synchro
                    // elle ne sera pas prise en compte
                    continue;
                }
                verbosePrint("Synchronisation de "+((Task)item).getSubject());
                // Récupère l'MiriroID correspondant à l'externalID
                String externalID = item.getID();
                // An item without an external ID is skipped without being counted.
                if (externalID != null)
                {
                    String miriroID = getMiriroIDFromExternalID(user, externalID);
                    // miriroID vaut peut-être null : il n'y a pas d'objet synchronisé avec l'objet externe
                    if (miriroID == null)
                    {
                        // On créé l'objet e-DEAL
                        // et on y copie les données de l'objet externe
                        String newExternalID = null;
                        String newExternalHref = null;
                        InteractionBean interaction = null;
						
                        try
                        {
                            interaction = new InteractionBean(miriroContext);
                            copyExternalTaskToMiriro(user, (Task)item, interaction);
                            try
                            {
                                verbosePrint("Copie depuis le système externe de '"+interaction.getIntSubject()+"'");
                            }
                            catch (FieldNotInitializedException fnie)
                            {
                                //nothing
                            }
                            OperationResult result = interaction.save();
                            // A non-zero status is treated as a successful save here. Only then
                            // are the new interaction ID and the external ID and href captured.
                            // Second-pass items add to the total only when they create or delete
                            // something.
                            if (result.getStatus() != 0)
                            {
                                miriroID = interaction.getID();
                                newExternalID = item.getID();
                                newExternalHref = item.getHref();
                                sCount.createdIncr();
                                sCount.totalIncr();
                            }
                            else
                            {
                                writeToErr("[SyncManager.synchronizeTask()] Cannot save interaction ("+miriroID+") : "+result.getMessage());
                                sCount.errIncr();
                            }
                        }
                        catch(FrontlineException fe)
                        {
                            writeToErr("[SyncManager.synchronizeTask()] Cannot save interaction ("+miriroID+") : "+fe);
                            logger.error("Stack Trace : ", fe);
                            sCount.errIncr();
                        }
                        catch (AccessDeniedException ade)
                        {
                            // A denied permission is logged but not counted in nbError.
                            writeToErr("[SyncManager.synchronizeTask()] Cannot save interaction ("+miriroID+") : Permission denied - "+ade);
                        }
                        
                        // miriroID was null when this branch began, so it is non-null only if the
                        // save above succeeded.
                        if (miriroID != null)
                        {
                            try
                            {
                                // On log la synchro
                                String synID = logSync(user, miriroID, newExternalID, newExternalHref, 3, null, null, null, null);
    					        if (miriroContext.getExtNotificationManager().isReady())
    					        {
                                    miriroContext.getExtNotificationManager().subscribeNewInteraction(newExternalHref, synID, user.getActor().getActID(), true, syncModel, null);
    					        }   
                            }
                            catch(FrontlineException fe)
                            {
                                writeToErr("[SyncManager.synchronizeTask()] Cannot save Synchronization log : "+fe);
                                logger.error("Stack Trace : ", fe);
                            }
                        }
                    }
                    else
                    {
                        // on vérifie que l'interaction n'a pas été supprimée
                        // Si elle a été supprimée, on supprime aussi l'objet externe
                        InteractionBean interaction = null;
                        try
                        {
                            // Load failures are swallowed. An interaction whose ID is not
                            // initialized is treated as deleted in e-DEAL, and the external task
                            // is then deleted.
                            interaction = new InteractionBean(miriroID, miriroContext);
                        }
                        catch (FrontlineException fe)
                        {
                            // nothing
                        }
                        catch (AccessDeniedException ade)
                        {
                            // nothing
                        }
                        try
                        {
                            interaction.getID();
                        }
                        catch (FieldNotInitializedException fnie)
                        {
                            interaction = null;
                        }
                        if (interaction != null)
                        {
                            // The link exists and e-DEAL still has the interaction, so nothing
                            // changes here. Updates to linked tasks happen only in the first pass.
                            verbosePrint("No action needed");
                        }
                        else
                        {
                            try
                            {
                                verbosePrint("Suppression dans la système externe de '"+((Task)item).getSubject()+"'");
                                item.delete();
                                sCount.delIncr();
                                sCount.totalIncr();
                            }
                            catch(FrontlineException fe)
                            {
                                writeToErr("[SyncManager.synchronizeTask()] Cannot delete external task : "+fe);
                                logger.error("Stack Trace : ", fe);
                                sCount.errIncr();
                            }
                            // on delete l'enregistrement Sync
                            deleteSyncLogForExternalID(externalID);
                        }
                    }
                }
            }
        }
        catch (FrontlineException e)
        {
            logger.error("Second pass FrontlineException", e);
            verbosePrintErr("Second pass FrontlineException: " + e.toString() );
        }
        finally
        {
            try
            {
                // Runs after the second pass even when it failed, and its own errors are ignored.
                externalSession.postTaskCallback(null);
            }
            catch (Exception e)
            {
                //nothing
            }
            try
            {
                extTasks.close();
            }
            catch (Exception e)
            {
                //nothing
            }
            
        }
		
        // The order created/deleted/errors/total matches taskSummary below.
        writeToOut("Tâches créés / supprimés / erreurs / total : "+sCount.nbCreated+"/"+sCount.nbDeleted+"/"+sCount.nbError+"/"+sCount.nbTotalSynched);
        
        taskSummary = sCount.nbCreated+"/"+sCount.nbDeleted+"/"+sCount.nbError+"/"+sCount.nbTotalSynched;
		
    }
    
    
    /**
     * Plain per-run counters with no synchronization. nbTotalSynched counts tasks matching the
     * model in the first pass, plus creations and deletions in the second.
     */
    public static class SyncCount
    {
        public int nbTotalSynched = 0;
        public int nbCreated = 0;
        public int nbDeleted = 0;
        public int nbError = 0;
        
        /**
         * Adds another count into this one field by field. Example: 2/1/0/5 plus 1/0/1/3 gives
         * 3/1/1/8.
         */
        void addSyncCount(SyncCount toAdd)
        {
            nbTotalSynched += toAdd.nbTotalSynched;
            nbCreated += toAdd.nbCreated;
            nbDeleted += toAdd.nbDeleted;
            nbError += toAdd.nbError;
        }
        
        public void totalIncr()
        {
            nbTotalSynched++;
        }
        
        public void createdIncr()
        {
            nbCreated++;
        }      
        
        public void errIncr()
        {
            nbError++;
        }
        
        public void delIncr()
        {
            nbDeleted++;
        }
    }   
}
