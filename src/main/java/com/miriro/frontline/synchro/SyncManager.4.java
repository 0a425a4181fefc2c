package com.miriro.frontline.synchro;

import com.miriro.frontline.AccessDeniedException;
import com.miriro.frontline.ActorBean;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.SynchronizationBean;
import com.miriro.frontline.UnfinishedTaskException;
import com.miriro.frontline.Utils;
import com.miriro.frontline.synchro.webdavex.WebDavExContact;
import com.miriro.frontline.tasks.ETaskStatus;
import com.miriro.frontline.tasks.FlTaskActionUnit;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.sql.Connection;
import java.sql.Statement;
import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/*

The main class of the synchronization package. This class handles the
synchronization of each configured user with an external system.

In order to proceed, you need to follow these steps:
- smgr = new SyncManager()
- smgr.initialize(args)
- smgr.performSync()


Example of config file:

  <synchronization>
    <external_system_type>...</external_system_type>
    <external_system_version>2000</external_system_version>
    <conflict_resolution>...</conflict_resolution>
    <external_personid_storage>...</external_personid_storage>
    <correspondant_handling>...</correspondant_handling>
    <sendInvitesToOthers>true</sendInvitesToOthers>
    <forceMissingContactSynchronization>true</forceMissingContactSynchronization>
    <connection>
      <connection_param name="..." value="..." />
    </connection>
    <object>
      ...
    </object>
  </synchronization>

Here is a brief description of the parameters of the config file:

   - external_system_type: the type of remote system to synchronize with;
   exactly one is required.

   - external_system_version: the version of the external system; defaults
   to 2000.

   - conflict_resolution: how to resolve conflicts; exactly one is required.

   - connection: exactly one is required; each connection_param child gives
   a name/value pair of connection parameters.

   - object: one per object to synchronize.

*/
public class SyncManager extends FlTaskActionUnit {

    private static final Log logger = LogFactory.getLog(SyncManager.class);       

    ////////////////////////////////////////////////////////////////////////////
    // Class members

    /**
     * Options from configuration
     */
    private boolean verboseDebug = false;

    /**
     * The sources to sync with, gained from the object tags found in
     * the configuration
     *  */
    protected Hashtable<String,SyncSource> sources = new Hashtable<String,SyncSource>();

    /**
     * The users to synchronize.
     *  */
    protected Vector<SyncUser> users = new Vector<SyncUser>();

    /**
     * The connection parameters to use as a hashtable - a hashtable is certainly
     * much easier to maintain (adding a new parameter)
     */
    private Hashtable<String, String> connectionParameters;

    /**
     * Type of external system, as defined in the configuration XML.
     */
    protected SyncConstants.ExternalSystemType externalSystemType;
    private SyncConstants.ConflictResolutionType conflictResolutionMode; // how to resolve conflicts

    /** The miriRo context */
    protected FlContext miriroContext;

    /** The printwriters for out and err */
    protected PrintWriter outWriter = null, errWriter = null;

    /** The object descriptions */
    protected ConfigObject contactDescription = null;

    /**
     * The date when the synchronization process begins.
     *  */
    public Date syncDate;

    /** Whether to send invites to others */
    private boolean sendInvitesToOthers = true;

    /** The version of the external system */
    private String externalSystemVersion = "2000";

    /** should System.exit be called at the end of the execution? */
    protected boolean exitWhenDone = false;

    /** should private appointment be synchronized */
    private boolean synchronizePrivateAppointments = false;

    /** the activity to be used for private appointment */
    private String privateApptActivity = null;

    /** the subject to be used for private appointment */
    private String privateApptSubject = null;


    /** should private tasks be synchronized */
    private boolean synchronizePrivateTasks = false;

    /** the activity to be used for private task */
    private String privateTaskActivity = null;

    /** the subject to be used for private task */
    private String privateTaskSubject = null;

    /** should appointments of other users be synchronized */
    private boolean synchronizeAppointmentsFromOtherUsers = false;

    /** the storage for externalID */
    private String externalPersonIDStorage = null;    

    /** how correspondants are handled */
    private SyncConstants.CorrespondentHandlingMode correspondantHandling;

    /** whether missing contacts are synchronized anyway */
    private boolean forceMissingContactSynchronization;
   
    ///////////////////////////////////////////////////////////////////////////
    // Helper functions

    /**
     * Initializes the two internal printwriters. These are mapped against the
     * parameters passed to the main() method of the program.
     *
     * @param  _hashArgs the parsed arguments ("-out", "-err" and "args")
     *  */
    protected void initWriters(Hashtable _hashArgs) {
        String tmpOut = (String) _hashArgs.get("-out");
        String tmpErr = (String) _hashArgs.get("-err");
        String strPath = "";
        if( _hashArgs.get("args") != null )
        {
            // The first "args" entry is the base directory for relative -out and -err names. A
            // separator is appended when missing, so "/var/sync" with -out "out.log" gives
            // "/var/sync/out.log" on a '/' system. Without "args" the prefix stays empty and
            // relative names are used as given.
            strPath = (String) ((Vector) _hashArgs.get("args")).firstElement();
            if( !strPath.endsWith(System.getProperty("file.separator")) ){
                strPath += System.getProperty("file.separator");
            }
        }

        if (tmpOut != null) {
            try {
                File outFile = new File(tmpOut);
                if( !outFile.isAbsolute() ){
                    tmpOut = strPath + tmpOut;
                }
                outFile = null;
                // The file is opened in append mode, so earlier runs' output is kept. If opening
                // fails, outWriter stays null.
                outWriter = new PrintWriter(new FileWriter(tmpOut, true));
            } catch (IOException ex) {
            }
        }
        if (tmpErr != null) {
            // The err name is compared, ignoring case, with the out path as already resolved
            // above. On a match both streams share one writer, and that writer is null if the out
            // file could not be opened.
            if (tmpErr.equalsIgnoreCase(tmpOut)) {
                errWriter = outWriter;
            }
            else {
                File errFile = new File(tmpErr);
                if( !errFile.isAbsolute() ){
                    tmpErr = strPath + tmpErr;
                }
                errFile = null;
                try {
                    // Opened in append mode like the out file; on failure errWriter stays null.
                    errWriter = new PrintWriter(new FileWriter(tmpErr, true));
                } catch (IOException ex) {
                }
            }
        }
    }

    /**
     * Logs a synchronized external id and an miriRo id in the synchronization
     * log, replacing any previous entry for the same object.
     *
     * @param   localID The id of the local record, miriRo format
     * @param   externalID The id of the external object
     * @param   objectType The type of the synchronized object
     * @return  the id of the new synchronization record
     */
    public String  logSync(SyncUser user, String localID,
                           String externalID, String externalHref, int objectType
                           , String _strConvocationID
                           , String _strSeriesID
                           , Date _dtSeriesApptDate
                           , Integer _intSeriesOccurrenceIndex 
                           ) throws FrontlineException {
        SynchronizationBean snBean = null;
        ActorBean actor = user.getActor();
        // delete any previous entry for the same object before logging it
        deleteSingleSyncLogEntry(actor.getID(), localID,
                                 externalID, externalHref, objectType);
        // Stays null when saving is denied, so callers must accept a null id as well as an
        // exception.
        String synID = null;

        try {
            snBean = new SynchronizationBean(miriroContext);
            snBean.setSynMiriRoID(localID);
            snBean.setSynActID(actor.getID());
            snBean.setSynExternalID(externalID);
            snBean.setSynExternalHref(externalHref);
            snBean.setSynObjectType(objectType);
            snBean.setSynMeetingID( _strConvocationID );
            // The occurrence index is set only when given; the other series fields are passed on
            // even when null.
            if( _intSeriesOccurrenceIndex != null ){
                snBean.setSynSeriesOccurrenceIndex( _intSeriesOccurrenceIndex );
            }
            snBean.setSynSeriesID(_strSeriesID);
            snBean.setSynSeriesApptDate( _dtSeriesApptDate );
            snBean.save();
            
            synID = snBean.getID();
            snBean = null;

        } catch (FrontlineException fe){            
            throw fe;
        } catch (AccessDeniedException ade) {
            logger.error("STACK TRACE", ade);
            snBean = null;
        } finally {
            snBean = null;
        }

        return synID;
    }

    /**
     * Updates the external id and href of a synchronization record.
     */
    public static void updateSync(FlContext fcontext, String synID, String _strNewExternalID, String _strSyncExternalHref) {
        Connection conn = null;
        Statement stmt = null;
        StringBuffer query = new StringBuffer();

        query.append("UPDATE Synchronization SET SynExternalID = ");
        query.append(Utils.formatToSQL(fcontext, _strNewExternalID));
        query.append(", SynExternalHref = ");
        query.append(Utils.formatToSQL(fcontext, _strSyncExternalHref));
        query.append(", SynUpd = " + Utils.formatToSQL(fcontext, new Date()));
        query.append(" WHERE SynID = ");
        query.append(Utils.formatToSQL(fcontext, synID));
        try {
            conn = fcontext.getConnection();
            stmt = conn.createStatement();
            stmt.executeUpdate(query.toString());
        } catch (Exception e) {

        } finally {
            try {
                stmt.close();
            } catch (Exception e) {
            }
            try {
                conn.close();
            } catch (Exception e) {
            }

            query = null;
        }
    }
    
    /**
     * Updates the external id and href of the synchronization records of an miriRo id.
     */
    public static void updateSyncFromMiriRoID(FlContext fcontext, String pstrMiriRoID, String _strNewExternalID, String _strSyncExternalHref) {
        Connection conn = null;
        Statement stmt = null;
        StringBuffer query = new StringBuffer();

        query.append("UPDATE Synchronization SET SynExternalID = ");
        query.append(Utils.formatToSQL(fcontext, _strNewExternalID));
        query.append(", SynExternalHref = ");
        query.append(Utils.formatToSQL(fcontext, _strSyncExternalHref));
        query.append(", SynUpd = " + Utils.formatToSQL(fcontext, new Date()));
        query.append(" WHERE SynMiriRoID = ");
        query.append(Utils.formatToSQL(fcontext, pstrMiriRoID));
        try {
            conn = fcontext.getConnection();
            stmt = conn.createStatement();
            stmt.executeUpdate(query.toString());
        } catch (Exception e) {

        } finally {
            try {
                stmt.close();
            } catch (Exception e) {
            }
            try {
                conn.close();
            } catch (Exception e) {
            }

            query = null;
        }
    }

    /**
     * Updates the external href of a synchronization record.
     * @param _strSyncID
     * @param _strSyncExternalHref
     */
    public static void updateSyncHref(FlContext fcontext, String _strSyncID, String _strSyncExternalHref) {
        Connection conn = null;
        Statement stmt = null;
        StringBuffer query = new StringBuffer();

        query.append("UPDATE Synchronization SET SynExternalHref = ");
        query.append(Utils.formatToSQL(fcontext, _strSyncExternalHref));
        query.append(", SynUpd = " + Utils.formatToSQL(fcontext, new Date()));
        query.append(" WHERE SynID = ");
        query.append(Utils.formatToSQL(fcontext, _strSyncID));
        try {
            conn = fcontext.getConnection();
            stmt = conn.createStatement();
            stmt.executeUpdate(query.toString());
        } catch (Exception e) {

        } finally {
            try {
                stmt.close();
            } catch (Exception e) {
            }
            try {
                conn.close();
            } catch (Exception e) {
            }

            query = null;
        }

    }

    /**
     * Main entry point for the synchronization program
     * @param args The arguments from the command-line as an array of strings.
     */
    public static void main(String[] args) {
        SyncManager manager = new SyncManager();
        try {
            // cleanup in the finally block runs even when initialize fails. Any Throwable is only
            // logged.
            manager.initialize(args);
            manager.performSync();

        } catch (Throwable t) {
            logger.error("STACK TRACE", t);
        } finally {
            manager.cleanup();
        }

        // The exit status is always 0, so failures appear only in the log.
        System.exit(0);
    }



    //////////////////////////////////////////////////////////////////////////
    // XML method part

    /**
     * Strips the configuration of the objects to sync and handles the
     * contact description.
     * @param doc
     */
    private void parseObjectsConfigXML(Document doc) throws FrontlineException {
        ConfigObject objectDescription = null;

        NodeList objectList = doc.getElementsByTagName("object");

        if (objectList == null || objectList.getLength() == 0) {
            logger.warn("No objects in objects XML");
        }

        // Only Contact objects are used here, and the last Contact object in the document wins.
        // Other object types are read again as sources in parseSyncConfigXML.
        for (int i = 0; i < objectList.getLength(); i++) {
            objectDescription = new ConfigObject(objectList.item(i));
            switch (objectDescription.getObjType()) {
                case Contact:
                    contactDescription = objectDescription;
                    // The contact description is also handed to WebDavExContact through a static
                    // call.
                    WebDavExContact.setFields(contactDescription);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Parses the synchronization configuration: external system, conflict
     * resolution, options, connection parameters and sources.
     * 
     * @param doc The configuration DOM document.
     */
    private void parseSyncConfigXML(Document doc) throws FrontlineException {

        // exactly one external system type is required
        NodeList curNodeList = doc.getElementsByTagName("external_system_type");

        if (curNodeList == null || curNodeList.getLength() == 0) {
            writeToErr("No external system type in the config file. Please set the value \"external_system_type\"");
            throw new FrontlineException(
            "No external system type in the config file. Please set the value \"external_system_type\"");
        } else if (curNodeList.getLength() > 1) {
            writeToErr("More than one external system type in the config file. Please specify one and only one");
            throw new FrontlineException(
            "More than one external system type in the config file. Please specify one and only one");
        } else {
            // fromString returns null for an unrecognised value, which is fatal just like a
            // missing or repeated tag.
            externalSystemType = SyncConstants.ExternalSystemType.fromString(getNodeContent(curNodeList.item(0)));
            if (externalSystemType == null) {
                writeToErr("Invalid value for external_system_type. Please specify a valid value");
                throw new FrontlineException(
                "Invalid value for external_system_type. Please specify a valid value");
            } else {
                verbosePrint("ExternalSystemType = " + externalSystemType);
            }
        }

        // retrieve the version of the external system if specified
        // otherwise the field's default version is kept
        curNodeList = doc.getElementsByTagName("external_system_version");

        // A missing or repeated version is not fatal; the field keeps its initial value "2000" and
        // only a message is written.
        if (curNodeList == null || curNodeList.getLength() == 0) {
            writeToErr("No external system version in the config file. Default value (2000) is assumed.");
        } else if (curNodeList.getLength() > 1) {
            writeToErr("More than one external system version in the config file. Default value (2000) is assumed.");
        } else {
            externalSystemVersion = getNodeContent(curNodeList.item(0));
        }

        //retrieve resolution mode
        curNodeList = doc.getElementsByTagName("conflict_resolution");
        // The conflict resolution is required. Every error path throws, so none of the options or
        // connection parameters below are read when it is absent, repeated or invalid.
        if (curNodeList == null || curNodeList.getLength() == 0) {
            writeToErr("No conflict resolution type in the config file. Please specify a value.");
            throw new FrontlineException("No conflict resolution type in the config file. Please specify a value.");
        } else if( curNodeList.getLength() > 1 ){
            writeToErr("More than one conflict resolution type in the config file. Please specify one value.");
            throw new FrontlineException("More than one conflict resolution type in the config file. Please specify one value.");
        } else {
            conflictResolutionMode = SyncConstants.ConflictResolutionType.fromString( getNodeContent( curNodeList.item(0) ) );
            if( conflictResolutionMode ==  null ) {
                writeToErr("Invalid value for conflict_resolution");
                throw new FrontlineException("Invalid value for conflict_resolution"); 
            }

            // load now the storage of external personid            
            curNodeList = doc.getElementsByTagName("external_personid_storage");
            // This setting is optional and becomes null when absent or unreadable. If the tag is
            // repeated, only the first one counts.
            if (curNodeList == null || curNodeList.getLength() == 0) {
                externalPersonIDStorage = null;
            }
            else {
                try {
                    externalPersonIDStorage = getNodeContent(curNodeList.item(0));
                }
                catch (Exception e) {
                    externalPersonIDStorage = null;
                }
            }

            curNodeList = doc.getElementsByTagName("correspondant_handling");
            verbosePrint("Correspondant handling: ");
            
            // Unlike the conflict resolution, a missing or invalid value here is not fatal and
            // falls back to None with a message.
            if( curNodeList != null && curNodeList.getLength() != 0 ){
                correspondantHandling = SyncConstants.CorrespondentHandlingMode.fromString( 
                                            getNodeContent( curNodeList.item(0) ) );
                if( correspondantHandling == null ){
                    writeToErr("Invalid value for correspondant_handling. Defaulting to None");
                    correspondantHandling = SyncConstants.CorrespondentHandlingMode.None;
                }
            } else {
                writeToErr("Correspondant handling is not specified, defaulting to None");
                correspondantHandling = SyncConstants.CorrespondentHandlingMode.None;
            }

            if( correspondantHandling == SyncConstants.CorrespondentHandlingMode.None ) {
                verbosePrint("\tNo corresponants will be processed");
            }

            curNodeList = doc.getElementsByTagName("verbose_debug");
            if( curNodeList != null ) {
                // Only "true", in any case, enables the flag; any other value disables it. The
                // same rule applies to the boolean options below.
                verboseDebug = "true".equalsIgnoreCase(getNodeContent(curNodeList.item(0)));
            }

            curNodeList = doc.getElementsByTagName("forceMissingContactSynchronization");
            forceMissingContactSynchronization = curNodeList == null ? true : "true".equalsIgnoreCase(getNodeContent(curNodeList.item(0)));

            curNodeList = doc.getElementsByTagName("sendInvitesToOthers");
            if( curNodeList != null ) {
                sendInvitesToOthers = "true".equalsIgnoreCase(getNodeContent(curNodeList.item(0)));
            }

            // check "synchronize_private_appointments" & "private_appointment_activity" & "private_appointment_subject"
            curNodeList = doc.getElementsByTagName("synchronize_private_appointments");
            if( curNodeList != null ) {
                synchronizePrivateAppointments = getNodeContent(curNodeList.item(0)).equalsIgnoreCase("true");
            }
            curNodeList = doc.getElementsByTagName("private_appointment_activity");
            if( curNodeList != null ) {
                String privateActivity = getNodeContent(curNodeList.item(0));
                // The activity is trimmed, so a value of only spaces counts as empty and fails the
                // check below.
                privateApptActivity = StringUtils.trimToEmpty(privateActivity);
            }
            else {
                privateApptActivity = "";
            }

            // Enabling private appointments without an activity aborts parsing. It must therefore
            // come after both settings have been read.
            if(synchronizePrivateAppointments && StringUtils.isEmpty(privateApptActivity))
            {
                writeToErr("private_appointment_activity must be define to synchronize private appointments");
                throw new FrontlineException("private_appointment_activity must be define to synchronize private appointments");
            }
            curNodeList = doc.getElementsByTagName("private_appointment_subject");
            if( curNodeList != null ) {
                privateApptSubject = getNodeContent(curNodeList.item(0));
            }

            // check "synchronize_private_tasks" & "private_task_activity" & "private_task_subject"
            curNodeList = doc.getElementsByTagName("synchronize_private_tasks");
            if( curNodeList != null ) {
                synchronizePrivateTasks = getNodeContent(curNodeList.item(0)).equalsIgnoreCase("true");
            }
            curNodeList = doc.getElementsByTagName("private_task_activity");
            if( curNodeList != null ) {
                privateTaskActivity = getNodeContent(curNodeList.item(0));
            }
            curNodeList = doc.getElementsByTagName("private_task_subject");
            if( curNodeList != null ) {
                privateTaskSubject = getNodeContent(curNodeList.item(0));
            }
            // check "synchronize_appointments_from_other_users"
            curNodeList = doc.getElementsByTagName("synchronize_appointments_from_other_users");
            if( curNodeList != null ) {
                synchronizeAppointmentsFromOtherUsers = getNodeContent(curNodeList.item(0)).equalsIgnoreCase("true");
            }

            // The table is created once, so repeated parsing adds to it. A name seen again
            // replaces the earlier value.
            if( connectionParameters == null ){
                connectionParameters = new Hashtable<String, String>();
            }
            curNodeList = doc.getElementsByTagName("connection");

            // exactly one <connection/> tag is expected
            if (curNodeList == null || curNodeList.getLength() == 0) {
                throw new FrontlineException("[SyncManager.parseSyncConfigFile()] there is no connection tag in synchronization config file");
            } else if (curNodeList.getLength() > 1) {
                throw new FrontlineException("[SyncManager.parseSyncConfigFile()] more than one connection tag in synchronization config file");
            } else {
                Node connectionNode = curNodeList.item(0);

                NodeList connectionParamNodeList = connectionNode.getChildNodes();

                for (int i = 0; i < connectionParamNodeList.getLength(); i++) {
                    Node connectionParamNode = connectionParamNodeList.item(i);
                    // Whitespace text and other non-element children are skipped. Element names
                    // are compared ignoring case.
                    if (connectionParamNode.getNodeType() == Node.ELEMENT_NODE) {
                        String nodeName = connectionParamNode.getNodeName();
                        // we look for connection_param
                        if ("connection_param".equalsIgnoreCase(nodeName)) {
                            NamedNodeMap attributes = connectionParamNode.getAttributes();
                            try {
                                if( attributes != null ) {
                                    // A missing name or value attribute, or a null passed to
                                    // Hashtable, throws NullPointerException. That parameter is
                                    // then skipped with a message and the other parameters are
                                    // still read.
                                    connectionParameters.put(attributes.getNamedItem("name").getNodeValue(), attributes.getNamedItem("value").getNodeValue());
                                }
                            } catch (Exception ex) {
                                this.writeToErr("[SyncManager.parseSyncConfigFile()] unable to load param");
                            }
                            attributes = null;
                        }
                    }

                }

                connectionParamNodeList = null;
                connectionNode = null;

                // Now, we will look for synchro objects definitions
                curNodeList = doc.getElementsByTagName("object");
                // Sources are keyed by name, so an object with the same name as an earlier one
                // replaces it.
                for (int i = 0; i < curNodeList.getLength(); i++) {
                    SyncSource source = new SyncSource(curNodeList.item(i));
                    try
                    {
                        // Hashtable throws NullPointerException on a null key, which is how
                        // objects without a name are skipped.
                        sources.put(source.getName(), source);
                    }
                    catch (NullPointerException npe)
                    {
                        //if name is null => object is skip!
                    }
                }
            }
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // Processing methods

    /**
     * Synchronizes each configured user, skipping users that are already
     * being synchronized.
     */
    public void performSync() throws FrontlineException {
        writeToOut("Début Synchronisation");
        // A null list is replaced by an empty one, so the loop below does nothing instead of
        // failing.
        if( users == null )
        {
            writeToErr("[SyncManager.performSync()] - No users defined for sync model! Nothing to synchronize");
            users = new Vector<SyncUser>();
        }

        // Set once before the loop, so every user in this run shares the same synchronization
        // date.
        syncDate = new java.util.Date();

        for( SyncUser currentUser : users  ){
            try{
                synchronizeUser(currentUser, true);
            }catch( UserAlreadySynchronizingException e ){
                log("An error occured during synchronisation. Message is : " + e.getMessage() );
                verbosePrint("[SyncManager.performSync()] - User " + currentUser.getLogin() + " is already being synchronized");
            }
        }
        writeToOut("Fin Synchronisation");
    }

    /**
     * {@inheritDoc}
     */
    public ETaskStatus run(String[] args) throws UnfinishedTaskException{
        int errorCode = 0;
    	try {
            //if extNotifyMgr is activated and we are NOT READY then throw UserAlreadySynchronizingException
            if( getContext().getExtNotificationManager().isActivated() && !getContext().getExtNotificationManager().isReady() ){
                throw new UserAlreadySynchronizingException();
            } else {
                initialize(args);
                performSync();
            }

    	} catch( Throwable e ){
            // The exception is rethrown after this, so System.exit below is reached only on
            // success.
            errorCode = 1;
            logger.error(e.toString());
            throw new UnfinishedTaskException("An error occured during initialization. Exception is : " + e.getClass().getName() +
                ". Message is : " + e.getMessage());
    	} finally{
            cleanup();
    	}
    	if( exitWhenDone ){
    		// Only after a run without exceptions, so the status passed here is 0.
    		System.exit(errorCode);
    	}

    	return FINISH_WITH_SUCCES;
	}

    public static void runGC() {
        // calls _runGC() several times
        for (int r = 0; r < 4; ++r) {
            _runGC();
        }
    }

}
