/*
 * Synchronizes internal interactions (appointments and tasks) and contacts for a set of users with
 * an external calendar or contact system. The Synchronization table pairs each internal ID with an
 * external ID and href. Setup runs initialize, either from command-line arguments or from a
 * SyncModelBean; it parses the model's XML into sources, users and options, and postInitialization
 * then builds the external context, the default activities and the actor e-mail maps. performSync
 * calls synchronizeUser for each user, which locks the login, checks the licence, logs on an
 * ExternalSession and runs the contact, appointment and task passes. Recurring appointments go
 * through processRepeatingRDV and processSyncPairChanges. Static registries guarded by one monitor
 * keep two runs in this JVM from synchronizing the same login at once.
 */
package com.miriro.frontline.synchro;

import com.miriro.frontline.AccessDeniedException;
import com.miriro.frontline.ActorBean;
import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FlLocale;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.InteractionBean;
import com.miriro.frontline.SyncModelBean;
import com.miriro.frontline.Utils;
import com.miriro.frontline.tasks.FlTaskActionUnit;
import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Hashtable;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import com.miriro.frontline.CorrespondentBean;
import java.util.Iterator;
import com.miriro.frontline.Frontline;
import com.miriro.frontline.SynchronizationBean;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import com.miriro.frontline.UnfinishedTaskException;
import com.miriro.frontline.synchro.webdavex.WebDavExContact;
import com.miriro.frontline.tasks.ETaskStatus;
import java.io.IOException;
import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import com.miriro.frontline.FieldBean;
import com.miriro.frontline.OperationResult;
import com.miriro.frontline.BasicBean;
import com.miriro.frontline.helper.custom.ActorHelper;
import com.miriro.frontline.synchro.googleapps.GoogleAppsConstants;
import java.util.HashMap;
import com.miriro.frontline.synchro.exchwebservice.EWSAppointment;
import java.lang.reflect.Method;
import java.util.TreeMap;
import org.apache.commons.lang.time.DateUtils;
import com.miriro.frontline.LicenceManager;
import java.io.ByteArrayInputStream;
import javax.xml.parsers.FactoryConfigurationError;
import javax.xml.parsers.ParserConfigurationException;
import org.xml.sax.SAXException;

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
public class SyncManager extends FlTaskActionUnit
{
    /**
     * Same key that copyExternalAppointmentToMiriro and copyExternalTaskToMiriro write literally
     * into the interaction's external data, with value 1, before the interaction is saved.
     */
    public static final String FROM_SYNC_FLAG = "SaveFromSyncManager";

   private static final Log logger = LogFactory.getLog(SyncManager.class);
   /**
    * Upper bound for how long synchronizeUser waits for another thread to hand over a login's lock
    * before giving up: 20 × 60 × 1000 = 1,200,000 ms.
    */
   private final long TWENTY_MINUTES_MILLIS = 1200000L;
   /**
    * synchronizeUser checks the actor's permanent licence against this same code, written there as
    * a literal.
    */
   public final String SYNCHRO_LIC_CODE = "LXNCC";
   public final String SYNCHRO_VERSION = "Synchro_MIRIRO_2011";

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
    * Directory for the per-login .out and .err files opened by initWriters(String). When it is
    * empty, the context parameter DefaultSynchroLogDir is read and kept here for later calls;
    * cleanup does not reset it.
    */
   protected String logDir = "";

    /**
     * The users to synchronize.
     *  */
    protected Vector<SyncUser> users = new Vector<SyncUser>();
   /**
    * Every actor whose sync model has this model's sync type, filled by parseModel. users is the
    * subset whose sync model is this model. verifyExternalAppt and getGlobalUserByEmail consult
    * this wider list to tell whether an address is synchronized by any model, not just this one.
    */
   protected Vector<SyncUser> allSyncedUsers = new Vector<SyncUser>();

    /**
     * The connection parameters to use as a hashtable - a hashtable is certainly
     * much easier to maintain (adding a new parameter)
     */
    private Hashtable<String, String> connectionParameters;

    /**
     * Type of external system, as defined in the configuration XML.
     */
    protected SyncConstants.ExternalSystemType externalSystemType;
    /**
     * Decides which side wins when both sides changed since the last sync, or when there is no
     * last sync date. Any mode not matched by the switch falls back to copying from e-DEAL.
     * Decides which side wins on a conflict. Values handled: MIRIRO, External and LastModified.
     */
    private SyncConstants.ConflictResolutionType conflictResolutionMode;
	
	/* command line arguments as option-value pairs */
	private Hashtable hashArgs;

    /** The miriRo context */
    protected FlContext miriroContext;
   /**
    * Destination of writeToOut. While it is null, messages go to the logger at debug level
    * instead.
    */
   protected PrintWriter outWriter = null;
	/**
	 * While null, writeToErr sends messages to the logger at error level instead.
	 * initWriters(Hashtable) may point this at the same PrintWriter as outWriter.
	 */
	protected PrintWriter errWriter = null; // to log errors
   /**
    * Built by postInitialization from externalSystemType and connectionParameters.
    * copyMiriroAppointmentToExternal takes from it the per-correspondent SQL and the conversion of
    * that query's row into an external contact value.
    */
   protected ExternalContext externalContext = null;

	//the description of the contact object for this actor
	protected ConfigObject contactDescription = null;

    /**
     * The date when the synchronization process begins.
     *  */
    public Date syncDate;
	
	/**
	 * Holds an activity ID, not a code. postInitialization resolves it from the first Apr entry
	 * flagged 1 in Nu1. copyExternalAppointmentToMiriro uses it when neither privacy nor the
	 * subject prefix yields an activity.
	 */
	private String defaultAppointmentActivity; // Code d'activit de dfaut copie appointment
	
	/**
	 * Task counterpart of defaultAppointmentActivity, taken from the first Apr entry flagged 1 in
	 * Nu2. It is used only for non-private tasks whose subject prefix maps to no activity.
	 */
	private String defaultTaskActivity; // Code d'activit de dfaut copie task

       /**
        * Determines if email invitations are to be sent to others.
        * By default, this will be true
        */
   private boolean sendInvitesToOthers = true;

   /**
    * Months of Synchronization history to keep, read from -purge. A value of 1 or more makes
    * synchronizeUser call purgeSyncTableForActor after each user; -1 (missing or non-numeric
    * option) disables purging.
    */
   private Integer purgeSyncTableLimit = -1;

   /**
    * Shared runtime, used for the memory figures printed when -showmemory is true and by the GC
    * helpers.
    */
   protected static final Runtime rt = Runtime.getRuntime();

   private boolean showMemory = false;

   /**
    * Per-user contact counters: examined, sent to the external side, and failed.
    * synchronizeContacts increments them, writes them as its summary, and resets all three to zero
    * in its finally block.
    */
   private int nbContacts = 0;
   private int nbContactsOut = 0;
   private int nbContactsErr = 0;

	/* number of writings (saving) to the external system before performing a 
	 * reconnecting operation
	 */
	private int nbExtSaveBeforeReconnect = 0;
   public static final int NB_SYNC_CONTACTS = 100;
  
  /**
   * External saves in the current user's run. synchronizeUser resets it to zero, and the
   * appointment code increments it before each external save. checkReconnect reconnects when the
   * counter is a positive multiple of nbExtSaveBeforeReconnect.
   */
  private int nbCurrentExtSaves = 0;
   /**
    * Passed to the external context in postInitialization. It is replaced by the
    * external_system_version tag when exactly one such tag exists, and cleanup puts it back to
    * 2000.
    */
   private String externalSystemVersion = "2000";

    /** should System.exit be called at the end of the execution? */
    protected boolean exitWhenDone = false;

	/**
	 * When false, verifyMiriroAppt and verifyExternalAppt reject private appointments. When true,
	 * parseSyncConfigXML refuses a configuration without private_appointment_activity.
	 */
	private boolean synchronizePrivateAppointments = false; // Est-ce qu'on synchronise les rendez-vous qui sont priv?es chez l'utilisateur de facon externe ?

    /** the activity to be used for private appointment */
    private String privateApptActivity = null;

    /** the subject to be used for private appointment */
    private String privateApptSubject = null;
	/**
	 * When false, verifyMiriroTask and verifyExternalTask reject private tasks on both sides.
	 */
	private boolean synchronizePrivateTasks = false; // Est-ce qu'on synchronise les tasks qui sont priv?es chez l'utilisateur de facon externe ?

    /** the activity to be used for private task */
    private String privateTaskActivity = null;

    /** the subject to be used for private task */
    private String privateTaskSubject = null;
	/**
	 * Allows an appointment organized by another address to be synchronized for one of its
	 * participants. verifyExternalAppt decides which participant, and
	 * copyExternalAppointmentToMiriro puts the organizer's actor (or the generic actor) first in
	 * IntActID.
	 */
	private boolean synchronizeAppointmentsFromOtherUsers = false; // Est-ce qu'on synchronise les rendez-vous de l'utilisateur sync chez d'autres utilisateurs ?
	
	private String genericMiriroActor = null; //	Code acteur e-DEAL gnrique afin de synchroniser les rendez-vous d'autres utilisateurs 

   /**
    * Lower-cased addresses of all actors that have a mail, without duplicates. It backs
    * isMiriroActor and stays null when no actor has a mail.
    */
   private Vector<String> actorsEmail = null;
   /**
    * Maps ActID to lower-cased mail; actorIDByEmail below is the inverse map. postInitialization
    * fills both. They stay null when no actor has a mail, and then every lookup returns null.
    */
   private Hashtable<String, String> actorEmailByID = null;
   private Hashtable<String, String> actorIDByEmail = null;
  
  /**
   * Series IDs already handled for the current user. synchronizeUser replaces it with an empty
   * list, and processRepeatingRDV adds each series it processes. Both appointment passes then skip
   * every other occurrence of that series.
   */
  private ArrayList<String> processedSeriesIDs = null;

   /**
    * Maps ActID to SyncUser for this model's users. deleteAppointment and deleteTask use it to
    * pick the session owner from the interaction's emitter. postInitialization rebuilds it on each
    * call.
    */
   private Hashtable usersByActorID = null;

    /** the storage for externalID */
    private String externalPersonIDStorage = null;    

   /** number of threads */
   protected int numberThreads;
	
	/**
	 * Controls the direction in which correspondents are copied. Outgoing or Both lets
	 * copyMiriroAppointmentToExternal send them, and Incoming or Both lets
	 * copyExternalAppointmentToMiriro resolve them. A missing or invalid tag means None.
	 */
	private SyncConstants.CorrespondentHandlingMode correspondantHandling; // The parameter to tell how to handle correspondent of synchronized appointements 

   /**
    * The model this manager was built from. It is passed to the notification manager each time a
    * new interaction is subscribed after creation.
    */
   private SyncModelBean syncModel = null;
  
  /**
   * Replaced with an empty Vector at the start of each call. In the second pass, interaction IDs
   * listed here skip conflict resolution.
     * Replaced by a fresh Vector at the start of every synchronizeTask run, so nothing from an
     * earlier run carries over.
   */
  private Vector externalModificationsByOTF = null;
	
	/* minimum number of seconds for a pause (-pauseMinNoSeconds, 5 by default) */
	private int nbSecondsMinForPause;

    /** whether missing contacts are synchronized anyway */
    private boolean forceMissingContactSynchronization;

   public static final int ACCEPTABLE_NUM_SYNC_ERRORS = 0;

   /**
    * Shared parser with external general entities, external parameter entities and external DTD
    * loading turned off, and entity references left unexpanded. parseModel rebuilds it the same
    * way if the static build failed, and locks on it while parsing.
    */
   private static DocumentBuilder cleanDocBuilder = null;

   /**
    * Strings written at the end of each pass and exposed by the getters. The appointment and task
    * summaries read created/deleted/errors/total; the contact summary reads
    * synchronized/errors/total.
    */
   private String contactsSummary = "";
   private String rdvSummary = "";
   private String taskSummary = "";

   /**
    * Set by synchronizeUser when logon fails or the run throws. cleanup leaves it in place, so
    * getErrorMessage reports the last failure of this instance.
    */
   private String errorMessage = null;

   /**
    * Logins that are currently inside synchronizeUser, keyed by login with a dummy value. A login
    * is marked before the lock is taken and unmarked when the run ends or gives up.
    */
   private static Hashtable markedUsers;
   /**
    * Maps each login holding the synchronization lock to its queue of waiting threads.
    * lockUserForSynch creates an empty queue when it grants the lock, and freeUserForSynch hands
    * the lock to the head of the queue.
    */
   private static Hashtable currentlySynchingUsers;

	// // SYNC LOCKING /////////////

	// We need a static object here to be able to synchronize on it
	private static final Object synchingUsersMonitor;


   static {
      // Builds the shared parser and the registries once per class load. A failure to build the
      // parser is only logged; cleanDocBuilder stays null and parseModel builds one later.
      try {
         DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
         // Refuse les entités et DTD externes
         factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
         factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
         factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
         factory.setExpandEntityReferences(false);
         cleanDocBuilder = factory.newDocumentBuilder();
      } catch (Exception e) {
         cleanDocBuilder = null;
         logger.info("Could not initialize our document builder");
      }
      markedUsers = new Hashtable();
      currentlySynchingUsers = new Hashtable();
      synchingUsersMonitor = new Object();
   }

   /**
    * No-argument form, used by main and getInstance. Nothing is usable until one of the initialize
    * methods has run.
    */
   public SyncManager() {}


   /**
    * Parses and applies the arguments at once; see initialize(String[]).
    */
   public SyncManager(String[] args) throws FrontlineException { initialize(args); }

   /**
    * Repeats finalization, GC and a yield while used memory keeps falling. It stops at the first
    * round that frees nothing or after 500 rounds. usedMem2 starts at Long.MAX_VALUE so the first
    * test always passes.
    */
   private static void _runGC() {
      long usedMem1 = usedMemory(), usedMem2 = Long.MAX_VALUE;
      int i = 0;
      while ((usedMem1 < usedMem2) && (i < 500))
      {
         rt.runFinalization();
         rt.gc();
         Thread.yield();

         usedMem2 = usedMem1;
         usedMem1 = usedMemory();
         i++;
      }
   }

   /**
    * Example: with nb_write_before_reconnect set to 50, the session logs off and on again when the
    * save counter reads 50, 100, and so on. The counter is read as it stands, so every call made
    * while it equals such a multiple reconnects. A failed logon aborts with FrontlineException.
    */
   public void checkReconnect(ExternalSession session) throws FrontlineException
   {
      if ( (nbExtSaveBeforeReconnect > 0) &&
           (nbCurrentExtSaves != 0) &&
           ((nbCurrentExtSaves % nbExtSaveBeforeReconnect) == 0)) {
         verbosePrint("Logoff");
         session.logoff();
         verbosePrint("Logon");
         if (!session.logon()) throw new FrontlineException("Cannot log on");
      }
   }

   /**
    * Fetch the external system id/internal system id tuple from the Synchronization table,
    * such that the external system id is an exact match (case sensitive)
    *
    * @param context context giving access to the database
    * @param synExternalID the SynExternalID value to search
    * @return null if synExternalID is empty, otherwise a String[] containing the SynID, SynExternalID
    * and SynMiriroID values if found, or null entries if not found.
    */
   public static String[] retrieveSynFromExternalIDWithCase(FlContext context, String synExternalID)
   {
      if (StringUtils.isEmpty(synExternalID)) {
         return null;
      }
         // Three slots for SynID, SynExternalID and SynMiriroID. They stay null when no row
         // matches exactly; null is returned only for an empty input.
         String[] rtrn = new String[3];
      Connection conn = null;
      Statement stmt = null;
        ResultSet rs = null;
      try {
            conn = context.getConnection();
         // case sensitive: the most recent changes come first
            stmt = conn.createStatement();
            rs = stmt.executeQuery("SELECT SynID, SynExternalID, SynMiriroID FROM Synchronization WHERE SynExternalID = " +
                                   Utils.formatToSQL(context, synExternalID) + " order by syncrdt desc");
         String tmpSynExternalID;
         // The SQL equality may also match IDs that differ only in letter case, depending on the
         // database collation. Each row is therefore compared again with exact equality, and the
         // first exact match wins. Rows are sorted by syncrdt descending, so this is the newest
         // exact match.
         while (rs.next()) {
            tmpSynExternalID = rs.getString(2);
            if (StringUtils.equals(tmpSynExternalID, synExternalID)) {
                  rtrn[0] = rs.getString(1);
               rtrn[1] = tmpSynExternalID;
                  rtrn[2] = rs.getString(3);
               break;
            }
         }
      } catch (SQLException sqle) {
         // A SQL error is logged and the array, possibly still all null, is returned anyway.
         logger.error("Error retrieving SynID", sqle);
      } finally {
            try {
                conn.close();
            } catch(Exception e) { }
            try {
                stmt.close();
            } catch(Exception e) { }
            try {
                rs.close();
            } catch(Exception e) { }
        }
      return rtrn;
   } /* retrieveSynFromExternalIDWithCase() */


   public void cleanup()
   {
      // Resets per-run state so the instance can be reused. logDir, miriroContext and
      // allSyncedUsers are not reset and carry over.
      sources = new Hashtable<String, SyncSource>();
      users = new Vector<SyncUser>();
      connectionParameters = null;
      externalSystemType = null;
      conflictResolutionMode = null;
      hashArgs = null;
      outWriter = null;
      errWriter = null;
      externalContext = null;
      contactDescription = null;
      syncDate = null;
      defaultAppointmentActivity = null;
      defaultTaskActivity = null;
      showMemory = false;
      nbContacts = 0;
      nbContactsOut = 0;
      nbContactsErr = 0;
      nbExtSaveBeforeReconnect = 0;
      nbCurrentExtSaves = 0;
      externalSystemVersion = "2000";
      exitWhenDone = false;
      synchronizePrivateAppointments = false;
      privateApptActivity = null;
      privateApptSubject = null;
      synchronizePrivateTasks = false;
      privateTaskActivity = null;
      privateTaskSubject = null;
      synchronizeAppointmentsFromOtherUsers = false;
      actorsEmail = null;
      actorEmailByID = null;
      actorIDByEmail = null;
      ExternalItemFactory.release();
   } /* cleanup() */


   /**
    * Opens the .out and .err log files of the given login in the log directory,
    * falling back to the context's default log directory.
    */
   public void initWriters(String actLogin)
   {
      // The context parameter is consulted only when no directory has been set yet. With no
      // directory at all, or a path that is not a directory, the writers are left alone and output
      // goes through the logger fallbacks.
      if (StringUtils.isEmpty(logDir)) {
         try {
            logDir = miriroContext.getContextParameter("DefaultSynchroLogDir");
         } catch (FrontlineException e) { }
         if (StringUtils.isEmpty(logDir)) {
            writeToErr("No logdir specified! Writing to stdout & stderr");
            return;
         }
      }
      File logDirFile = new File(logDir);
      if (!logDirFile.isDirectory()) {
         writeToErr("logdir is not a directory! Writing to stdout & stderr");
         return;
      }
      try {
         // Files are opened in append mode, so repeated runs for one login accumulate in
         // <logDir>/<login>.out and <logDir>/<login>.err. A failed open keeps the previous writer,
         // and while that writer is null, messages go to the logger.
         String fileName = logDir + File.separatorChar + actLogin + ".out";
         outWriter = new PrintWriter(new FileWriter(fileName, true));
      } catch (Exception e) {
         writeToErr("Using stdout, could not create out file: " + e.toString());
      }
      try {
         String fileName = logDir + File.separatorChar + actLogin + ".err";
         errWriter = new PrintWriter(new FileWriter(fileName, true));
      } catch (Exception e) {
         writeToErr("Using stderr, could not create err file: " + e.toString());
      }
   } /* initWriters() */


   /**
    * Each writer is flushed, closed and set to null independently. A null writer throws inside its
    * own try and is skipped, so one missing writer does not prevent closing the other.
    */
   public void closeWriters()
   {
      try {
         outWriter.flush();
         outWriter.close();
         outWriter = null;
      } catch (Exception e) { }
      try {
         errWriter.flush();
         errWriter.close();
         errWriter = null;
      } catch (Exception e) { }
   } /* closeWriters() */


   /**
    * Fills an external appointment from an interaction. It sets the private flag and the start and
    * end times first; for non-private appointments it then sets subject, participant addresses,
    * location, correspondents, notes and the activity ID. The caller saves the external item
    * afterwards.
    */
   public void copyMiriroAppointmentToExternal(InteractionBean interaction,
                                              Appointment appt) throws FrontlineException
   {
      // first, set a boolean to indicate if the appointment is private
      String activityCode = null;
      // The activity code decides privacy. A failed lookup leaves the code null, which never
      // equals privateApptActivity, so the appointment is treated as non-private.
      DataDictionary dico = miriroContext.getDataDictionary();
      try {
         String atvID = interaction.getIntAtvID();
         activityCode = dico.getRefCode("IntAtvID", atvID);
      } catch (FieldNotInitializedException fnie) {
      } catch (FrontlineException fe) {
      }

      boolean isPrivate = privateApptActivity.equals(activityCode);
      appt.setPrivate(isPrivate);

      Date date = null;
      Date begTime = null;
      Date endTime = null;
      try { date = interaction.getIntDate(); }
      catch (FieldNotInitializedException fnie) { }
      try { begTime = interaction.getIntTimeBeg(); }
      catch (FieldNotInitializedException fnie) { }
      try { endTime = interaction.getIntTimeEnd(); }
      catch (FieldNotInitializedException fnie) { }
      // The emitter's actor supplies the locale, and so the time zone, used to merge day and
      // times. An access error is logged and act stays null when the locale is requested.
      ActorBean act = null;
      try {
         act = new ActorBean(interaction.getIntEmetteur(), context);
      } catch (AccessDeniedException e1) {
         logger.error(e1.getMessage(), e1);
      }

      FlLocale locale = FlLocale.getInstance(act);

      // IntDate carries the day while IntTimeBeg and IntTimeEnd carry only clock times;
      // getDateTime merges each time with the day into one instant.
      Date startDate = getDateTime(begTime, date, locale);
      appt.setStartDate(startDate);
      Date endDate = getDateTime(endTime, date, locale);
      appt.setEndDate(endDate);

      // if the appointment is private, stop here
      if (isPrivate) {
         // set the subject if the field is empty
         String apptSubject = appt.getSubject();
         // A private appointment keeps its existing external subject and receives
         // privateApptSubject only when that subject is empty. The return below means
         // participants, location, correspondents and notes are never sent for private
         // appointments.
         if (apptSubject == null || "".equals(apptSubject)) {
            appt.setSubject(privateApptSubject);
         }
         return;
      }

      // set subject
      try {
        String subject = interaction.getIntSubject();
        appt.setSubject(subject);
      } catch (FieldNotInitializedException fnie) { appt.setSubject(""); }


      // set actors
      try {
         // The vector is cloned before refused actors are merged in. addAll and the removal of the
         // emitter below therefore leave the interaction's own IntActID untouched.
         Vector actors = interaction.getIntActID();
         if (actors != null) actors = (Vector)actors.clone();
         try {
            actors.addAll(interaction.getIntRefusedActID());
         } catch (FieldNotInitializedException fnie) { }
         Vector emails = new Vector();
         ResultSet rs;
         String email;
         String actID = interaction.getIntEmetteur();
         // Removing the emitter leaves only the other accepted and refused actors as candidates.
         // Every remaining actor is turned into an e-mail address.
         actors.remove(actID); //remove actor that set up the appointment
         if (actors.size()>0) {
            //convert from actorsID to actorsEmail
            Connection con = null;
            PreparedStatement pstmt = null;
            try {
               // One prepared statement serves every actor. An actor with no row or with a null
               // ActMail adds nothing, and a SQL error for one actor skips only that actor.
               con = miriroContext.getConnection();
                   pstmt = con.prepareStatement(Utils.formatPreparedStatementQueryForUnicode(miriroContext, "SELECT ActFstName, ActName, ActMail FROM Actor WHERE ActID = ?", new int[] {1}));

               for (int i = 0; i < actors.size(); i++) {
                  try {
                     pstmt.setString(1, (String)actors.elementAt(i));
                     rs = pstmt.executeQuery();

                     if (rs.next()) {
                        rs.getString(1);
                        rs.getString(2);
                        email = rs.getString(3);
                        if (email!=null) {
                           emails.addElement(email);
                        }
                     }
                  } catch (SQLException sqle) {}
               }
            } catch (SQLException sqle) {
                } finally {
                   try { pstmt.close(); } catch (Exception e) { }
                   try { con.close(); } catch (Exception e) { }
            }
            if (emails.size()>0) {
            }
         }
         verbosePrint("###########################");
         verbosePrint("setParticipants : "+emails);
         // Participants are always replaced. When IntActID is not initialised, the external side
         // receives an empty list instead.
         appt.setParticipants(emails);
      } catch (FieldNotInitializedException fnie) {
         appt.setParticipants(new Vector());
      }

      // Set the location
      try {
         String location = interaction.getIntPlace();
         appt.setLocation(location);
      } catch (FieldNotInitializedException fnie) { appt.setLocation(""); }


      // Set the notes
      String notes = null;
      try {
         notes = interaction.getIntDetails();

      } catch (FieldNotInitializedException fnie) { notes = ""; }

          // Correspondents are copied only in Outgoing or Both mode; otherwise the external
          // contacts are left exactly as they were.
          if (this.correspondantHandling != SyncConstants.CorrespondentHandlingMode.Both && this.correspondantHandling != SyncConstants.CorrespondentHandlingMode.Outgoing) {
         verbosePrint("Correspondants not processed. See option correspondant_handling");
      }
      else {

         // set correspondants
         try {
            Vector corrs = interaction.getIntCorID();
            if (corrs.size() > 0) {
               verbosePrint("Correspondants : "+corrs);
               Vector names = new Vector();

               // convert from corsID to corsName
               Connection con = null;
               PreparedStatement pstmt = null;
               try {
                   con = miriroContext.getConnection();
                   // The external context supplies both the SQL (one parameter, the correspondent
                   // ID) and the conversion of its first row into the external contact value.
                   // Correspondents without a row, and conversions that come back empty, are
                   // dropped.
                   pstmt = con.prepareStatement(Utils.formatPreparedStatementQueryForUnicode(miriroContext, externalContext.getContactSQL(), new int[] {1}));
                  for (int i = 0; i < corrs.size(); i++) {
                     try {
                        pstmt.setString(1, (String)corrs.elementAt(i));

                            // retrieves only ONE correspondant and convert it
                        ResultSet rs = pstmt.executeQuery();
                        if (rs.next()) {
                               String contactToAdd = externalContext.processContactResultSet(rs);
                           if (StringUtils.isNotEmpty(contactToAdd)) {
                             names.addElement(contactToAdd);
                           }
                        }
                     } catch (SQLException sqle) {
                        writeToErr("Error processing contact result set");
                        sqle.printStackTrace(getErrWriter());
                     }
                  }
               } catch (SQLException sqle) {
                   writeToErr("Error processing contact result set");
                   sqle.printStackTrace(getErrWriter());
                } finally {
                   try { pstmt.close(); } catch (Exception e) { }
                   try { con.close(); } catch (Exception e) { }
               }
               verbosePrint("Valeurs externes: "+names);
               // When at least one correspondent converted, the list replaces the external
               // contacts. When none converted, the external contacts are left unchanged. When
               // IntCorID is not initialised, they are cleared.
               if (names.size() > 0) {
                  appt.setContacts(names);
               }
             }
          } catch (FieldNotInitializedException fnie) { appt.setContacts(new Vector()); }
      }


      // An uninitialised IntDetails sends an empty string. A null value read from IntDetails
      // leaves the external notes as they were.
      if (notes != null) {
         appt.setNotes(notes);
      }
      appt.setInteractionActivity(interaction.getIntAtvID());
   } /* copyMiriroAppointmentToExternal() */


   /**
    * Combines the calendar day of date with the hour and minute of the time argument, both read in
    * the locale's time zone; seconds and milliseconds come from date. Example: date at 00:00 and a
    * time of 14:30 on the epoch day give that same day at 14:30.
    */
   private Date getDateTime(Date endTime, Date date, FlLocale locale) {
      Calendar endCalendar = new GregorianCalendar(locale.getTimeZone());
      endCalendar.setTime(endTime);
      Calendar dateCalendar = new GregorianCalendar(locale.getTimeZone());
      dateCalendar.setTime(date);
      dateCalendar.set(Calendar.HOUR_OF_DAY, endCalendar.get(Calendar.HOUR_OF_DAY));
      dateCalendar.set(Calendar.MINUTE, endCalendar.get(Calendar.MINUTE));
      Date endDate = dateCalendar.getTime();
      return endDate;
   }


   /**
    * Fills an external task from an interaction: private flag, subject, due date taken from
    * IntDate, notes, and completion when the status code is DONE. A missing field becomes an empty
    * string, a null date or false. Unlike appointments, private tasks still get every field.
    */
   protected void copyMiriroTaskToExternal(InteractionBean interaction, Task task) throws FrontlineException
   {
      // first, set a boolean to indicate if the task is private
      String activityCode = null;
      DataDictionary dico = miriroContext.getDataDictionary();
      try {
         String atvID = interaction.getIntAtvID();
         activityCode = dico.getRefCode("IntAtvID", atvID);
      } catch (FieldNotInitializedException fnie) {
      } catch (FrontlineException fe) {
      }

      // Unlike appointments, private tasks still copy every field. Only the private flag differs.
      boolean isPrivate = privateTaskActivity.equals(activityCode);
      task.setPrivate(isPrivate);
      try {
        String subject = interaction.getIntSubject();
        task.setSubject(subject);
      } catch (FieldNotInitializedException fnie) { task.setSubject(""); }

      Date date = null;
      try {
           date = interaction.getIntDate();
           task.setEndDate(date);
      } catch (FieldNotInitializedException fnie) { task.setEndDate(null); }


      // set the notes
      try {
        String notes = interaction.getIntDetails();
        task.setNotes(notes);
      } catch (FieldNotInitializedException fnie) { task.setNotes(""); }


      // set the status
      try {
        String status = interaction.getIntStiID();
        DataDictionary dic = miriroContext.getDataDictionary();
        String statusCode = dic.getRefCode("IntStiID", status);

        // Any status other than DONE, including an ID with no known code, counts as not complete.
        boolean complete = "DONE".equals(statusCode);
        task.setComplete(complete);
     } catch (FieldNotInitializedException fnie) { task.setComplete(false); }

   } /* copyMiriroTaskToExternal() */




	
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
		// Marks this save as coming from the synchronizer under the FROM_SYNC_FLAG key, before any
		// field is set.
		interaction.putExternalData("SaveFromSyncManager", "1");
		
		String subject = null;
		if (appt.isPrivate()) {
			// The real subject of a private appointment is never copied. The configured private
			// subject is used, or a built-in French fallback when none is configured.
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
			// A private appointment takes the configured private activity. If that code is
			// unknown, atvID stays null, the error writer is told, and the default appointment
			// activity is used further down.
			atvID = dic.getRefIdByCode("IntAtvID", privateApptActivity);
			if (atvID == null)
				writeToErr("Activity with code "
					+ "\"" + privateApptActivity + "\"" + " does not exist in dictionnary. Private appointments will be created with normal IntAtvID (Activity)"
				);
		} else {
			// The first word of the subject, upper-cased, is looked up as a Te1 code in the Apr
			// reference table, and its Te2 value gives an activity code. Example: subject "abc
			// follow-up" gives prefix ABC; if ABC's Te2 is code X, atvID becomes the IntAtvID of
			// X. A subject without a space skips this step.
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
						logger.error("STACK TRACE",  fe);
					}
				}
			}
		}
		if (atvID == null)
			atvID = defaultAppointmentActivity;

		// Recherche de la catgorie
		String categID = null;
		try {
			// The category is the IntCatID whose code is the activity's Acv Te2 value. Any failure
			// leaves categID null and is reported to both the logger and the error writer.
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
		// An interaction with an empty or uninitialised IntID counts as new, so it always receives
		// activity and category. An existing one is updated only when privacy differs between the
		// two sides.
		try {
			String intID = interaction.getIntID();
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
			
			// Participants holds every invitee address and real participants those who accepted; a
			// null list of real participants counts as empty. Invitees that map to an actor go to
			// IntActID when they accepted and to IntRefusedActID otherwise. Addresses without an
			// actor are ignored, and each actor is added only once.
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
				// Flags the interaction so that the first appointment pass later copies it from
				// the external side whenever either side has changed, instead of running the usual
				// comparison.
				interaction.setIntSyncOnlyFromExt(true);
				// Mise dans les participants, l'acteur e-DEAL gnrique
				String organizerID = this.getActorIDFromEmail(actor.toLowerCase());
				// Util l'acteur e-DEAL gnrique uniquement si le propritaire de l'vnement outlook n'est pas un acteur de e-DEAL
				if ( organizerID == null )
					organizerID = genericMiriroActor;
				intActID.addElement(organizerID);
			}
			
			// The current user is always a participant. It is placed after the organizer entry
			// when one was added, and is skipped if it shows up again among the invitees.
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
			interaction.setIntActID(intActID);
			interaction.setIntRefusedActID(intRefusedActID_);
		} catch (FieldNotInitializedException fnie) {
	// do nothing = c'est OK
		}
	
		Date intDate = null;
		Date intTimeBeg = null;
		Date intTimeEnd = null;
		// All-day events cover the whole day: IntDate is midnight of the start day, and the times
		// are 00:00 and 23:59 on the epoch day. These calendars use the JVM's default time zone,
		// not the actor's.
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
			// Adding a day to the start checks whether the appointment ends exactly 24 hours after
			// it begins. If so, the end is pulled back one minute so the time-only end does not
			// land on the start time. Example: 00:00 to 00:00 the next day becomes 00:00 to 23:59.
			// The start day is restored right after.
			if (calBeg.equals(calEnd))
			  calEnd.add(Calendar.MINUTE, -1);
			calBeg.add(Calendar.DAY_OF_YEAR, -1);
			
			// Only clock time is kept: year and day move to day 1 of 1970 and milliseconds are
			// cleared, while seconds remain. getInteractionFromUID builds its IntTimeBeg query
			// value the same way.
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
			if (now.compareTo(intDate) > 0)
				interaction.setIntStiID(doneID);
			else
				interaction.setIntStiID(todoID);
		}
		
		// Location
		if (!appt.isPrivate()) {
			String location = appt.getLocation();
			interaction.setIntPlace(location);
		}
		
		// Correspondants ( receveurs des mails )
		Vector rejectedContacts = new Vector();
		// Incoming or Both mode. Each contact address is looked up with the model's cor_query,
		// binding the address to all cor_query_nb_params placeholders (default 1). The first row's
		// columns, named by cor_query_columns (default CorEntID,CorPerID), identify the
		// correspondent. Addresses with no row, or with no correspondent for those values, become
		// rejected contacts.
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
						int nbParams = 1;
						try {
							// A missing or non-numeric parameter count keeps a single placeholder.
							nbParams = Integer.parseInt(nbParamsStr);
						} catch (NumberFormatException nfe) {
							// garder nbParams  1
						}
						
						String strQueryColumns = (String) user.getApptSource()
							.getMiriroQuery().get("cor_query_columns");
						if (strQueryColumns == null) {
							strQueryColumns = "CorEntID,CorPerID";
						}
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
								if (rs.next()) {
									// Columns are read by position, so the query must return them
									// in the order listed in cor_query_columns.
									String[] keys = new String[vQueryColumns.size()];
									keys = (String[]) (vQueryColumns.toArray(keys)); 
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
				// IntCorID is replaced even when nothing matched, so a non-private appointment
				// whose contacts cannot be resolved ends up with no correspondents. A SQL error on
				// one contact only logs it; that contact is neither matched nor rejected.
				interaction.setIntCorID(corrs);
				
				// Les adresses appartenant  un acteur ne sont pas des correspondants rejets
				Iterator iter = rejectedContacts.iterator();
				// Addresses that belong to actors are participants rather than correspondents, so
				// they are taken off the rejected list and are not reported as missing.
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
			// The list of unmatched contacts is written into the details only when the external
			// notes are empty, so existing notes are never replaced by it.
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
			// IntDetails is overwritten with the external notes, or with the generated list, even
			// when that value is null. Private appointments keep their internal details untouched.
			interaction.setIntDetails(notes);
		}
	}
	
/*
 *  Dtermine si la privacit (prive ou non) de l'appointment et de l'interaction diffre.
 *  Si les deux sont prives, ou les deux non prives, alors ce n'est pas modifi.
*/
	private boolean isPrivacyChanges(Appointment appt, InteractionBean interaction) throws FrontlineException
	{
		// Returns true only when exactly one side is private.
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
			// Compares activity IDs ignoring case. An unknown private activity code gives a null
			// ID, so nothing matches and the interaction counts as non-private.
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
		// A private task takes the private task activity, which may be null if its code is
		// unknown, and never the default. A non-private task uses the same subject-prefix lookup
		// as appointments and falls back to defaultTaskActivity.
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
		// Unlike appointments, activity and category are overwritten on every copy, even for
		// existing interactions, and even with null values.
		interaction.setIntCatID(categID);
		
		// Participants
		try {
			// IntActID is replaced by the current user alone; tasks keep no other participants.
			Vector intActID = new Vector();
			String actID = user.getActor().getID();
			intActID.addElement(actID);
			interaction.setIntActID(intActID);
		} catch (FieldNotInitializedException fnie) {
			// do nothing
		}
		
		Date intDate = null;
		Date endDate = task.getEndDate();
		// IntDate is the task's due day at midnight in the JVM's default time zone; no time of day
		// is stored for tasks.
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
	
	/**
	 * Removes every Synchronization row for this internal ID, whatever the actor or object type.
	 * An empty ID does nothing, and errors are reported and otherwise ignored.
	 */
	public void deleteSyncLogForMiriroID(String miriroID) {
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
		
		// Removes only the newest row whose external ID matches exactly, letter case included.
		// With no such row the lookup still returns an array, so the delete then runs with a null
		// SynID.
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
	
	/**
	 * Removes the rows of one occurrence of a series, identified by series ID and occurrence day;
	 * processSyncPairChanges passes the day truncated to midnight.
	 */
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
	
	
	/**
	 * Remove the entry with the specified parameters from the Synchronization 
	 * table of a database, thus removing its chances to be updated during 
	 * a next synchronization.
	 * @param actID
	 * @param miriroID
	 * @param externalID
	 * @param externalHref
	 * @param objectType
	 * @return 1 if a SyncLog entry was found and deleted, 0 otherwise
	 */
	public int deleteSingleSyncLogEntry(String actID, String miriroID, String externalID, String externalHref, int objectType)
	{
		// With every filter empty, the query would match all rows of the object type, so the call
		// is refused and returns 0.
		if(StringUtils.isEmpty(actID) && StringUtils.isEmpty(miriroID) && StringUtils.isEmpty(externalID) 
				&& StringUtils.isEmpty(externalHref))
		{
			logger.error("Too many empty values! Returning...");
			return 0;
		}
		
		Statement stmt = null;
		Connection conn = null;
		StringBuilder buf = new StringBuilder();
		ResultSet rs = null;
		
		String synID = null;

		try
		{
			// objectType is always a filter, and each non-empty argument adds one more equality
			// condition.
			buf.append("SELECT SynID, SynExternalID FROM Synchronization WHERE ");
			buf.append("SynObjectType = " + objectType);
			if(StringUtils.isNotEmpty(actID)) buf
				.append(" AND SynActID = " + Utils.formatToSQL(context, actID));
			if(StringUtils.isNotEmpty(miriroID)) buf
				.append(" AND SynMiriroID = " + Utils.formatToSQL(context, miriroID));
			if(StringUtils.isNotEmpty(externalID)) buf
				.append(" AND SynExternalID = " + Utils.formatToSQL(context, externalID));
			if(StringUtils.isNotEmpty(externalHref)) buf
				.append(" AND SynExternalHref = " + Utils.formatToSQL(context, externalHref));
			
			logger.debug("Finding specific SyncLog entry. Query: " + buf.toString());
			
			conn = context.getConnection();
			stmt = conn.createStatement();
			rs = stmt.executeQuery(buf.toString());

			// the first matching row is the one deleted
			while(rs.next())
			{
				if(StringUtils.isNotEmpty(externalID))
				{
					// keep only an exact match on the external ID
					String tmpExtID = rs.getString(2);
					if(!StringUtils.equals(tmpExtID, externalID)) continue;
				}
				synID = rs.getString(1);
				break;
			}
			
			// Only the first qualifying row is deleted, even if several match. SQL errors are
			// logged and end with 0 unless a row had already been found.
			if(synID != null)
			{
				stmt.executeUpdate("DELETE FROM Synchronization WHERE SynID = " + Utils.formatToSQL(context, synID));
			}
		} 
		catch(SQLException sqle)
		{
			logger.error("Error deleting lines from Synchronization table", sqle);
		}
		finally
		{
			try {	stmt.close(); 	} 	catch (Exception e2) {}
			try {	conn.close(); 	} 	catch (Exception e2) {}
			try {	rs.close(); 	} 	catch (Exception e2) {}
		}
		
		return synID == null ? 0 : 1;
	}
	
	/**
	 * Converts command line arguments given as an array of String into a
	 * Hashtable with option-value pairs (like -option value)
	 */

	private static Hashtable getArguments(String[] args)
	{
		Hashtable hashResult = new Hashtable();

		// Example: "-ctx prod -f dir" maps -ctx to prod and -f to dir, because any next token not
		// starting with '-' becomes the value. "-f -ctx prod" gives -f an empty value. Tokens that
		// follow no option collect, in order, in a Vector stored under "args".
		for (int i = 0; i < args.length; i++)
		{
			String paramOption = args[i];
			if (paramOption != null)
			{
				if (paramOption.startsWith("-"))
				{
					i++;
					String paramValue = null;
					
					if (i < args.length && !args[i].startsWith("-"))
					{
						paramValue = args[i];
					}
					else
					{
						i--;
						paramValue = "";
					}
					
					// A bare "-" is dropped; if a plain token follows it, that token is consumed
					// as its value and lost as well.
					if (paramOption.length() > 1 && paramValue != null)
					{
						hashResult.put(paramOption, paramValue);
					}
				}
				else
				{
					// this is just an argument (no option name... "-optionname")
					Vector vectArgs = (Vector) hashResult.get("args");

					if (vectArgs == null)
						vectArgs = new Vector();

					vectArgs.addElement(args[i]);
					hashResult.put("args", vectArgs);
				}
			}
		}
		return hashResult;
	}

	public String getMiriroIDFromExternalID(SyncUser user, String externalID)
	{
		// Returns the SynMiriroID of the newest exact-case match, or null for an empty external
		// ID. When there is no match, the array's null slot is returned.
		String[] rtrn = retrieveSynFromExternalIDWithCase(this.miriroContext, externalID);
			
		return rtrn == null ? null : rtrn[2];
	}
	
	public String getMiriroIDFromExternalSeriesID(SyncUser user, String externalID, String externalHref,
			String seriesID, Date seriesApptDate)
	{
		return getMiriroIDFromExternalSeriesID(user, externalID, externalHref, seriesID, 
				seriesApptDate, null);
	}
	
	/**
	 * Retrieves the miriroID from a synID entry with the given series contents.
	 * @param user
	 * @param externalID
	 * @param externalHref
	 * @param seriesID
	 * @param seriesApptDate Set to null to ignore it.
	 * @param seriesOccurrenceIndex Set to null to ignore it.
	 * @return the miriroID, or null if none was found
	 */
	public String getMiriroIDFromExternalSeriesID(SyncUser user, String externalID, String externalHref,
			String seriesID, Date seriesApptDate, Integer seriesOccurrenceIndex)
	{
		String rtrn = null;
		try
		{
			ActorBean actor = user.getActor();
			String[] fields = new String[] { "SynID", "SynMiriRoID","SynExternalID" };
			String [][] query;
			
			// The four query shapes cover the combinations of optional occurrence day and
			// occurrence index. External ID, actor and series ID are always included.
			if(seriesApptDate == null)
			{
				if(seriesOccurrenceIndex != null)
				{
					query = new String[][]{
						{ "SynExternalID = " + Utils.formatToSQL(miriroContext, externalID)},
						{ "SynActID = " + Utils.formatToSQL(miriroContext, actor.getID()) },
						{ "SynSeriesID = " + Utils.formatToSQL(miriroContext, seriesID) },
						{ "SynSeriesOccurrenceIndex = " + Utils.formatToSQL(miriroContext, seriesOccurrenceIndex) }};
				}
				else
				{
					query = new String[][]{
						{ "SynExternalID = " + Utils.formatToSQL(miriroContext, externalID)},
						{ "SynActID = " + Utils.formatToSQL(miriroContext, actor.getID()) },
						{ "SynSeriesID = " + Utils.formatToSQL(miriroContext, seriesID) }};
				}
			}
			else
			{
				if(seriesOccurrenceIndex != null)
				{
					query = new String[][]{
						{ "SynExternalID = " + Utils.formatToSQL(miriroContext, externalID)},
						{ "SynActID = " + Utils.formatToSQL(miriroContext, actor.getID()) },
						{ "SynSeriesID = " + Utils.formatToSQL(miriroContext, seriesID) },
						{ "SynSeriesApptDate = " + Utils.formatToSQL(miriroContext, seriesApptDate) },
						{ "SynSeriesOccurrenceIndex = " + Utils.formatToSQL(miriroContext, seriesOccurrenceIndex) }};
				}
				else
				{
					query = new String[][]{
						{ "SynExternalID = " + Utils.formatToSQL(miriroContext, externalID)},
						{ "SynActID = " + Utils.formatToSQL(miriroContext, actor.getID()) },
						{ "SynSeriesID = " + Utils.formatToSQL(miriroContext, seriesID) },
						{ "SynSeriesApptDate = " + Utils.formatToSQL(miriroContext, seriesApptDate) }};
				}
			}
			
			// When an href is given, the first entry also requires the href.
			if(externalHref != null)
			{
				query[0] = new String[]{ "SynExternalID = " + Utils.formatToSQL(miriroContext, externalID),
					"SynExternalHref = " + Utils.formatToSQL(miriroContext, externalHref) };
			}
			
			Vector list = SynchronizationBean.listSummary(miriroContext, fields, query, true);
			if (list != null)
			{
				for(int cnt = 0; cnt < list.size(); cnt++)
				{
					// Rows come back from the database comparison and are then checked with exact
					// Java equality, as in retrieveSynFromExternalIDWithCase; the first exact
					// match wins. Errors from listSummary give null.
					Hashtable row = (Hashtable)list.elementAt(cnt);
					String tmpExtID = (String)row.get("SynExternalID");
					if(StringUtils.equals(tmpExtID, externalID))
					{
						rtrn = (String) row.get("SynMiriRoID");
						break;
					}
				}	
			}
		} catch (FrontlineException fe) {}
		return rtrn;
	}

	public PrintWriter getErrWriter()
	{
		return errWriter;
	}
	
	public Vector getExternalIDFromMiriroID(SyncUser user, String miriroID)
	{
		Vector resp = null;
		try
		{
			ActorBean actor = user.getActor();
			String[] fields = new String[] { "SynID", "SynExternalID", "SynExternalHref", "SynObjectType",
					"SynSeriesID", "SynSeriesApptDate", "SynSeriesOccurrenceIndex"};
			String[][] query = { { 
					"SynMiriRoID = " + Utils.formatToSQL(miriroContext, miriroID), 
					"SynActID = " + Utils.formatToSQL(miriroContext, actor.getID()) }};
			Vector list = SynchronizationBean.listSummary(miriroContext, fields, query);
			
			if (list != null && list.size() > 0)
			{
				if (list.size() > 1)
				{
					logger.warn("Multiple SynID entries for miriroID: " + miriroID + ", actID: " + actor.getActID());
				}
				
				// Only the first row is used when several entries share this miriroID and actor.
				Hashtable row = (Hashtable)list.elementAt(0);
				
				// A row without an external ID counts as never synchronized, so null is returned.
				if((row.get("SynExternalID") == null || "".equals(row.get("SynExternalID"))))
				{
					return resp;
				}
				
				String synExternalHref = (String) row.get("SynExternalHref");
				if(synExternalHref == null)
					synExternalHref = "";
				
				Integer synObjectType = (Integer) row.get("SynObjectType");
				if(synObjectType == null)
					synObjectType = new Integer(-1);
				
				String seriesID = (String) row.get("SynSeriesID");
				if(StringUtils.isEmpty(seriesID))
					seriesID = "";
				
				Integer seriesOccurrenceIndex = (Integer) row.get("SynSeriesOccurrenceIndex");
				if(seriesOccurrenceIndex == null)
					seriesOccurrenceIndex = new Integer(-1);
				
				Date seriesApptDate = (Date) row.get("SynSeriesApptDate");
				
				// Layout: 0 external ID, 1 SynID, 2 href ("" if null), 3 object type (-1 if null),
				// 4 series ID ("" if empty), then the occurrence day only when present, then the
				// occurrence index (-1 if null). The index therefore sits at position 6 when a day
				// is logged and at 5 when it is not.
				resp = new Vector();
				resp.add(row.get("SynExternalID"));
				resp.add(row.get("SynID"));
				resp.add(synExternalHref);
				resp.add(synObjectType);
				resp.add(seriesID);
				if(seriesApptDate != null)
					resp.add(seriesApptDate);
				resp.add(seriesOccurrenceIndex);
			}		
		} catch (FrontlineException fe) {}
		return resp;
	}
	
	public Integer getSeriesOccurrenceIndexFromMiriroIDAndSeriesID(String seriesID, String miriroID)
	{
		// Returns null when no row links this interaction to the series, and -1 when a row exists
		// without an index. Lookup errors are logged and also give null.
		Integer seriesOccurrenceIndex = null;
		
		try
		{
			String[] fields = new String[] { "SynSeriesOccurrenceIndex" };
			String[][] query = { { 
					"SynMiriRoID = " + Utils.formatToSQL(miriroContext, miriroID), 
					"SynSeriesID = " + Utils.formatToSQL(miriroContext, seriesID) }};
			Vector list = SynchronizationBean.listSummary(miriroContext, fields, query);
			
			if (list != null && list.size() > 0)
			{
				if (list.size() > 1)
				{
					logger.warn("Multiple SynSeriesOccurrenceIndex entries for miriroID: " + 
							miriroID + ", seriesID: " + seriesID);
				}
				
				Hashtable row = (Hashtable)list.elementAt(0);
				
				seriesOccurrenceIndex = (Integer) row.get("SynSeriesOccurrenceIndex");
				if(seriesOccurrenceIndex == null)
					seriesOccurrenceIndex = new Integer(-1);
			}
		}
		catch (FrontlineException e)
		{
			logger.error("Error occurred during series occurrence index getting with seriesID: " + 
					seriesID + ", and miriroID: " + miriroID , e);
		}
		
		return seriesOccurrenceIndex;
	}
	
	/**
	 * External IDs of every occurrence logged for this series and actor, in the order listSummary
	 * returns them. The vector is empty when there are no rows or an error occurs.
	 */
	public Vector<String> getExternalIDsFromSeriesID(String actID, String seriesID)
	{
		Vector<String> resp = new Vector<String>();
		
		try
		{
			String[] fields = new String[] { "SynExternalID" };
			String[][] query = { { 
					"SynSeriesID = " + Utils.formatToSQL(miriroContext, seriesID), 
					"SynActID = " + Utils.formatToSQL(miriroContext, actID) }};
			Vector list = SynchronizationBean.listSummary(miriroContext, fields, query);
			if (list != null && list.size() > 0)
			{
				for(int cnt = 0; cnt < list.size(); cnt++)
				{
					Hashtable row = (Hashtable)list.elementAt(cnt);
					resp.add((String)row.get("SynExternalID"));
				}
			}		
		} catch (FrontlineException fe) {}
		return resp;
	}
	
	/**
	 * Concatenates the direct text and CDATA children, then trims. Text inside nested elements is
	 * ignored. Example: "<a> x <![CDATA[y]]> </a>" gives "x y". A null node, a node without
	 * children, or one without text gives null.
	 */
	private static String getNodeContent(Node pNode)
	{
		StringBuffer strResult = new StringBuffer();
		
		if(pNode != null && pNode.hasChildNodes())
		{
			NodeList nodes = pNode.getChildNodes();
			for (int i = 0; i < nodes.getLength(); i++)
			{
				Node node = nodes.item(i);
				if (node != null && (node.getNodeType() == Node.TEXT_NODE || node.getNodeType() == Node.CDATA_SECTION_NODE))
					strResult.append(node.getNodeValue());
			}
			return strResult.length() == 0 ? null : strResult.toString().trim();
		}
		
		return null;
	}
	
	public PrintWriter getOutWriter()
	{
		return outWriter;
	}
	
	/**
	 * Command-line setup. It parses options, opens writers, resolves the context, reads the
	 * numeric options, loads exactly one SyncModelBean by -model and configures from it. Writers
	 * are opened first so later messages can reach them, and parseModel must run before
	 * postInitialization, which reads what parsing set.
	 */
	protected void initialize(String[] args) throws FrontlineException
	{
		if (args == null)
		{
			throw new FrontlineException(
					"[SyncManager.initialize()] arguments must be not null");
		}
		this.hashArgs = getArguments(args);
		initWriters(this.hashArgs);
		
		// A context already set on the task unit takes precedence over -ctx.
		miriroContext = this.getContext();
		
		if (miriroContext == null)
		{
			String ctxName = (String) hashArgs.get("-ctx");
			if (ctxName == null)
			{
				throw new FrontlineException(
						"[SyncManager.initialize()] argument -ctx must be not null");
			}
			
			try
			{
				miriroContext = Frontline.getContext(ctxName);
				// the command line's context is the task's context too, which the passes read
				setContext(miriroContext);
			}
			catch (FrontlineException fe)
			{
				throw new FrontlineException(
						"[SyncManager.initialize()] unable to retrieve context " + ctxName
								+ ". Exception is : " + fe.getClass().getName() + "Message is : "
								+ fe.getMessage());
			}
		}
		
		// number of concurrent threads
		try	{
			// Missing or non-numeric values fall back to defaults: 1 thread, purging off (-1), and
			// a 5-second pause.
			numberThreads = Integer.parseInt((String) hashArgs.get("-threads"));
		} catch (Exception e) { 
			numberThreads = 1;
		}
		
		try	
		{
			purgeSyncTableLimit = Integer.parseInt((String) hashArgs.get("-purge"));
		} catch (Exception e) {
			purgeSyncTableLimit = -1;
		}
		
		try	
		{
			nbSecondsMinForPause = Integer.parseInt((String) hashArgs.get("-pauseMinNoSeconds"));
		} catch (Exception e) {
			// if this value is not specified I simply set 5
			nbSecondsMinForPause = 5;
		}
		
		// -f may carry any value, even an empty one; only its presence is tested.
		this.exitWhenDone = (hashArgs.get("-f") != null);
		
		String showMemoryStr = (String) hashArgs.get("-showmemory");
		showMemory = showMemoryStr != null && "true".equalsIgnoreCase(showMemoryStr);
		
		String syncModelCode = (String) hashArgs.get("-model");
		
		if(StringUtils.isEmpty(syncModelCode))
		{
			throw new FrontlineException("[SyncManager.initialize()] Argument -model must not be null");
		}
		
		final String[][] MODEL_QUERY =
		{
			{	"SymCode = " + Utils.formatToSQL(miriroContext, syncModelCode) }
		};
		
		Vector modelList = SyncModelBean.list(miriroContext, MODEL_QUERY);
		
		// No model, or several models, with this code aborts initialization before any
		// configuration is read.
		if(modelList == null || modelList.size() == 0)
		{
			throw new FrontlineException(
					"[SyncManager.initialize()] There is no model with code "
							+ syncModelCode);
		}
		else if (modelList.size() > 1)
		{
			throw new FrontlineException(
					"[SyncManager.initialize()] There is more than one model with code "
					+ syncModelCode);
		}
		
		syncModel = (SyncModelBean) modelList.firstElement();

		parseModel(syncModel);
		
		postInitialization();
	}
	
	/**
	 * Second phase of setup, which needs parseModel to have run first. It resolves the GEN actor,
	 * builds the external context, picks the default activities, reads the reconnect threshold,
	 * and builds the actor e-mail maps and usersByActorID from users.
	 */
	private void postInitialization() throws FrontlineException
	{
		// Determine Generic Miriro actor ID, Default activities
		final String[] ACT_FIELDS =
			{ "ActID" };
		final String[][] ACT_QUERY =
			{
				{ "ActCode = " + Utils.formatToSQL(miriroContext, "GEN")} 
			};
		// Only the first actor with code GEN is read; if there is none, genericMiriroActor stays
		// null.
		Vector actors = ActorBean.listSummary(miriroContext, ACT_FIELDS, ACT_QUERY, 0, 1);
		if(actors != null && actors.size() > 0)
			this.genericMiriroActor = (String) ((Hashtable) (actors.elementAt(0))).get("ActID");
		
		// Uses externalSystemType, connectionParameters and externalSystemVersion as
		// parseSyncConfigXML left them, and registers this manager with the context.
		externalContext = ExternalContextFactory.createExternalContext(externalSystemType, connectionParameters);
		externalContext.setExternalSystemVersion(externalSystemVersion);
		externalContext.setManager(this);

		DataDictionary dic = miriroContext.getDataDictionary();
		  
		  // Each entry of the Apr Nu1 list is a pair (reference ID, flag). The first entry flagged
		  // 1 gives, through its Te2 code, the default appointment activity ID; later flagged
		  // entries are ignored. The task loop below does the same with Nu2.
		  Vector apptActivities = dic.getRefList("Apr", "Nu1");
	      if(apptActivities != null && apptActivities.size() > 0)
	      {
	    	  for(int i = 0; i < apptActivities.size(); i++)
	    	  {
	    		  Vector couple = (Vector) apptActivities.elementAt(i);
		    	  String prefixID = (String) couple.elementAt(0);  
		    	  Number def = (Number) couple.elementAt(1);
		    	  if(def != null && def.intValue() == 1)
		    	  {
		    		  String atvCode = (String) dic.getRefDisp("Apr", "Te2", prefixID);
		    		  defaultAppointmentActivity = dic.getRefIdByCode("IntAtvID", atvCode);
		    		  break;
		    	  }
	    	  } 	  
	      }
        
        if(StringUtils.isEmpty(defaultAppointmentActivity))
    	{
    		this.logger.warn("Default appointment activity not defined. " +
    				"This could cause errors in the synchro");
    	}
        
        Vector taskActivities = dic.getRefList("Apr", "Nu2");
        if(taskActivities != null && taskActivities.size() > 0)
	      {
	    	  for(int i = 0; i < taskActivities.size(); i++)
	    	  {
	    		  Vector couple = (Vector) taskActivities.elementAt(i);
		    	  String prefixID = (String) couple.elementAt(0);  
		    	  Number def = (Number) couple.elementAt(1);
		    	  if(def != null && def.intValue() == 1)
		    	  {
		    		  String atvCode = (String) dic.getRefDisp("Apr", "Te2", prefixID);
		    		  defaultTaskActivity = dic.getRefIdByCode("IntAtvID", atvCode);
		    		  break;
		    	  }
	    	  } 	  
	      }
        
        if(StringUtils.isEmpty(defaultTaskActivity))
    	{
    		this.logger.warn("Default task activity not defined. " +
    				"This could cause errors in the synchro");
    	}
        
        String strNb;
        try
        {
        	// An absent, empty or non-numeric nb_write_before_reconnect leaves reconnecting off. A
        	// non-numeric value explicitly resets it to 0.
        	strNb = connectionParameters.get("nb_write_before_reconnect");
        	if (strNb != null && !"".equals(strNb))
			{
				nbExtSaveBeforeReconnect = Integer.parseInt(strNb);
			}
		} catch (NumberFormatException nfe)
		{
			nbExtSaveBeforeReconnect = 0;
		}

		final String[] FIELDS =
			{ "ActID", "ActMail" };

		// Loads actors whose mail is set. Addresses are lower-cased so lookups ignore case. With a
		// duplicate address, the later actor overwrites the earlier one in actorIDByEmail, while
		// actorsEmail keeps the address once.
		final String[][] QUERY =
			{ { "ActMail <> null" } };
		
		Vector mailList = ActorBean.listSummary(miriroContext, FIELDS, QUERY);
		
		if (mailList != null && mailList.size() > 0)
		{	
			actorsEmail = new Vector<String>(mailList.size());
			actorEmailByID = new Hashtable<String, String>(mailList.size());
			actorIDByEmail = new Hashtable<String, String>(mailList.size());
			Iterator iter = mailList.iterator();
			Hashtable element = null;
			String currID, currMail;
			while (iter.hasNext())
			{
				element = (Hashtable) iter.next();
				currID = (String) element.get("ActID");
				currMail = (String) element.get("ActMail");
				
				if(currID != null && currMail != null)
				{
					actorEmailByID.put(currID, currMail.toLowerCase());
					actorIDByEmail.put(currMail.toLowerCase(), currID);
				}
				
				
				if (currMail != null && !actorsEmail.contains(currMail.toLowerCase()))
				{
					actorsEmail.addElement(currMail.toLowerCase());
				}
			}
		}
		
		// Rebuilt from users on every call. If two users share an actor, the later one wins.
		usersByActorID = new Hashtable();
		
		SyncUser element = null;
		Iterator iter = users.iterator();
		while (iter.hasNext())
		{
			element = (SyncUser) iter.next();
			usersByActorID.put(element.getActor().getID(), element);
		}
	}
   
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
        // The first positional argument is a base directory, to which a separator is appended if
        // missing; relative -out and -err paths are resolved against it. Example: positional
        // argument "logs" with -out sync.out opens logs/sync.out in append mode.
        if( _hashArgs.get("args") != null )
        {
            strPath = (String) ((Vector) _hashArgs.get("args")).firstElement();
            if( !strPath.endsWith(System.getProperty("file.separator")) ){
                strPath += System.getProperty("file.separator");
            }
        }

        // An open failure is silent: the writer stays as it was and messages fall back to the
        // logger.
        if (tmpOut != null) {
            try {
                File outFile = new File(tmpOut);
                if( !outFile.isAbsolute() ){
                    tmpOut = strPath + tmpOut;
                }
                outFile = null;
                outWriter = new PrintWriter(new FileWriter(tmpOut, true));
            } catch (IOException ex) {
            }
        }
        if (tmpErr != null) {
            // When -err names the same path as -out, ignoring case, both writers share one
            // PrintWriter and their lines interleave in one file. The comparison uses the raw
            // option values, before any base directory is added.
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
        // Deleting the earlier matching row first keeps a single row per object. The match
        // requires actor, internal ID, external ID, href and type to be equal, so a row that
        // differs in any of these survives.
        ActorBean actor = user.getActor();
        // delete any previous entry for the same object before logging it
        deleteSingleSyncLogEntry(actor.getID(), localID,
                                 externalID, externalHref, objectType);
        String synID = null;

        try {
            snBean = new SynchronizationBean(miriroContext);
            snBean.setSynMiriRoID(localID);
            snBean.setSynActID(actor.getID());
            snBean.setSynExternalID(externalID);
            snBean.setSynExternalHref(externalHref);
            snBean.setSynObjectType(objectType);
            snBean.setSynMeetingID( _strConvocationID );
            // A null occurrence index leaves that field unset. The series ID and day are set even
            // when they are null, and the meeting ID comes from the convocation argument.
            if( _intSeriesOccurrenceIndex != null ){
                snBean.setSynSeriesOccurrenceIndex( _intSeriesOccurrenceIndex );
            }
            snBean.setSynSeriesID(_strSeriesID);
            snBean.setSynSeriesApptDate( _dtSeriesApptDate );
            snBean.save();
            
            synID = snBean.getID();
            snBean = null;

        } catch (FrontlineException fe){            
            // Storage errors propagate to the caller. An access denial is only logged and gives a
            // null ID, which callers pass on to the notification manager unchanged.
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
        // Rewrites the external ID and href of one row and stamps SynUpd with the current time.
        // Failures, including a failed connection, are silently ignored.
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
        // Applies the same update to every row of an internal ID, across all actors.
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
        // Changes only the href and SynUpd of one row.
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
        // Runs one full synchronization, always cleans up and exits with status 0; errors are only
        // logged.
        SyncManager manager = new SyncManager();
        try {
            manager.initialize(args);
            manager.performSync();

        } catch (Throwable t) {
            logger.error("STACK TRACE", t);
        } finally {
            manager.cleanup();
        }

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
        // Only Contact objects are kept. If several exist, the last one wins, and its description
        // is passed to the static WebDavExContact.setFields. An empty list is only logged.
        ConfigObject objectDescription = null;

        NodeList objectList = doc.getElementsByTagName("object");

        if (objectList == null || objectList.getLength() == 0) {
            logger.warn("No objects in objects XML");
        }

        for (int i = 0; i < objectList.getLength(); i++) {
            objectDescription = new ConfigObject(objectList.item(i));
            switch (objectDescription.getObjType()) {
                case Contact:
                    contactDescription = objectDescription;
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
            // The type is the trimmed text of the single tag. An unknown value is fatal and is
            // reported to both the error writer and the caller.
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

        if (curNodeList == null || curNodeList.getLength() == 0) {
            writeToErr("No external system version in the config file. Default value (2000) is assumed.");
        } else if (curNodeList.getLength() > 1) {
            writeToErr("More than one external system version in the config file. Default value (2000) is assumed.");
        } else {
            // A tag that is present but empty gives a null version rather than the default.
            externalSystemVersion = getNodeContent(curNodeList.item(0));
        }

        //retrieve resolution mode
        curNodeList = doc.getElementsByTagName("conflict_resolution");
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
            // Optional setting; an absent or empty tag gives null.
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

            // getElementsByTagName returns an empty list rather than null. For an absent optional
            // tag, item(0) is therefore null, getNodeContent returns null and the flag becomes
            // false, so these null checks never skip the assignment.
            curNodeList = doc.getElementsByTagName("verbose_debug");
            if( curNodeList != null ) {
                verboseDebug = "true".equalsIgnoreCase(getNodeContent(curNodeList.item(0)));
            }

            curNodeList = doc.getElementsByTagName("forceMissingContactSynchronization");
            // By the same reasoning, an absent tag gives false here, not true.
            forceMissingContactSynchronization = curNodeList == null ? true : "true".equalsIgnoreCase(getNodeContent(curNodeList.item(0)));

            curNodeList = doc.getElementsByTagName("sendInvitesToOthers");
            // Unlike the flags around it, sendInvitesToOthers keeps its default of true when the
            // tag is missing.
            if( curNodeList != null && curNodeList.getLength() > 0 ) {
                sendInvitesToOthers = "true".equalsIgnoreCase(getNodeContent(curNodeList.item(0)));
            }

            // check "synchronize_private_appointments" & "private_appointment_activity" & "private_appointment_subject"
            curNodeList = doc.getElementsByTagName("synchronize_private_appointments");
            if( curNodeList != null ) {
                synchronizePrivateAppointments = "true".equalsIgnoreCase(getNodeContent(curNodeList.item(0)));
            }
            // An absent tag gives an empty string through trimToEmpty. An empty activity is
            // refused only when private appointments are synchronized.
            curNodeList = doc.getElementsByTagName("private_appointment_activity");
            if( curNodeList != null ) {
                String privateActivity = getNodeContent(curNodeList.item(0));
                privateApptActivity = StringUtils.trimToEmpty(privateActivity);
            }
            else {
                privateApptActivity = "";
            }

            if(synchronizePrivateAppointments && StringUtils.isEmpty(privateApptActivity))
            {
                writeToErr("private_appointment_activity must be define to synchronize private appointments");
                throw new FrontlineException("private_appointment_activity must be define to synchronize private appointments");
            }
            // An absent subject stays null; copyExternalAppointmentToMiriro then falls back to its
            // built-in private subject.
            curNodeList = doc.getElementsByTagName("private_appointment_subject");
            if( curNodeList != null ) {
                privateApptSubject = getNodeContent(curNodeList.item(0));
            }

            // check "synchronize_private_tasks" & "private_task_activity" & "private_task_subject"
            curNodeList = doc.getElementsByTagName("synchronize_private_tasks");
            if( curNodeList != null ) {
                synchronizePrivateTasks = "true".equalsIgnoreCase(getNodeContent(curNodeList.item(0)));
            }
            // An absent tag gives an empty string, which matches no activity code, so no task is
            // then treated as private.
            curNodeList = doc.getElementsByTagName("private_task_activity");
            if( curNodeList != null ) {
                privateTaskActivity = StringUtils.trimToEmpty(getNodeContent(curNodeList.item(0)));
            }
            curNodeList = doc.getElementsByTagName("private_task_subject");
            if( curNodeList != null ) {
                privateTaskSubject = getNodeContent(curNodeList.item(0));
            }
            // check "synchronize_appointments_from_other_users"
            curNodeList = doc.getElementsByTagName("synchronize_appointments_from_other_users");
            if( curNodeList != null ) {
                synchronizeAppointmentsFromOtherUsers = "true".equalsIgnoreCase(getNodeContent(curNodeList.item(0)));
            }

            // Parameters accumulate across calls to this method. The table is created only when it
            // is null, and cleanup sets it back to null.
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

                // Only element children named connection_param (in any case) count. Each needs
                // both a name and a value attribute; if one is missing, the lookup throws inside
                // the try and the parameter is reported and skipped. A repeated name overwrites
                // the earlier value.
                NodeList connectionParamNodeList = connectionNode.getChildNodes();

                for (int i = 0; i < connectionParamNodeList.getLength(); i++) {
                    Node connectionParamNode = connectionParamNodeList.item(i);
                    if (connectionParamNode.getNodeType() == Node.ELEMENT_NODE) {
                        String nodeName = connectionParamNode.getNodeName();
                        // we look for connection_param
                        if ("connection_param".equalsIgnoreCase(nodeName)) {
                            NamedNodeMap attributes = connectionParamNode.getAttributes();
                            try {
                                if( attributes != null ) {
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
                // Each object tag becomes a SyncSource keyed by its name. A null name makes
                // Hashtable.put throw, which skips that object, and a duplicate name replaces the
                // earlier source.
                for (int i = 0; i < curNodeList.getLength(); i++) {
                    SyncSource source = new SyncSource(curNodeList.item(i));
                    try
                    {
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
        if( users == null )
        {
            writeToErr("[SyncManager.performSync()] - No users defined for sync model! Nothing to synchronize");
            users = new Vector<SyncUser>();
        }

        // One timestamp for the whole run, taken before the first user.
        syncDate = new java.util.Date();

        // Users run one after another. A user already being synchronized is logged and skipped,
        // while any other FrontlineException stops the loop for all remaining users.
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
                // An active but not-ready notification manager refuses the run. The catch below
                // turns that refusal, like any other failure, into UnfinishedTaskException.
                throw new UserAlreadySynchronizingException();
            } else {
                initialize(args);
                performSync();
            }

    	} catch( Throwable e ){
            errorCode = 1;
            logger.error(e.toString());
            throw new UnfinishedTaskException("An error occured during initialization. Exception is : " + e.getClass().getName() +
                ". Message is : " + e.getMessage());
    	} finally{
            // cleanup runs on success and on failure, resetting per-run state so the instance can
            // be initialized again.
            cleanup();
    	}
    	if( exitWhenDone ){
    		System.exit(errorCode);
    	}

    	return FINISH_WITH_SUCCES;
	}

    public static void runGC() {
        // calls _runGC() several times
        for (int r = 0; r < 4; ++r) {
            // Four rounds of the GC loop, each stopping once memory no longer falls.
            _runGC();
        }
    }


/**
 *
 * User RDVs are synchronized in two passes: In First Pass, the provided
 * MiriRoCollection is used to check modifications, additions and deletions
 * of RDVs within this collection. Any RDV in the ExternalCollection
 * that has not been already synchronized by First Pass is processed in
 * Second Pass.<br/>
 * 
 */
	//Compteurs de synchronisation (rendez-vous, contacts, tâches)
	public static class SyncCount{
		/**
		 * Items examined, created, deleted and failed. Series processing returns its own instance,
		 * which addSyncCount folds into the pass total.
		 */
		public int nbTotalSynched;
		public int nbCreated;
		public int nbDeleted;
		public int nbError;

		public SyncCount(){
			nbTotalSynched = 0;
			nbCreated = 0;
			nbDeleted = 0;
			nbError = 0;
		}
		//Addition += sur les différents compteurs
		void addSyncCount(SyncCount toAdd){
			// Adds another counter set into this one; both appointment passes use it to include
			// the results of processRepeatingRDV.
			nbTotalSynched += toAdd.nbTotalSynched;
			nbCreated += toAdd.nbCreated;
			nbDeleted += toAdd.nbDeleted;
			nbError += toAdd.nbError;
		}
		
		//Incrémentation par 1 sur les différents compteurs
		public void totalIncr(){
			nbTotalSynched++;
		}

		public void createdIncr(){
			nbCreated++;
		}

		public void errIncr(){
			nbError++;
		}

		public void delIncr(){
			nbDeleted++;
		}
	}
  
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
    // Pass one walks the internal appointments; pass two walks the external ones and acts only on
    // those pass one did not handle, tracked in synchronizedInteractions. startOfSync lets pass
    // two ignore anything modified after this run began.
    MiriRoCollection miriroAppts = session.getMiriRoApptList();
    Date startOfSync = new Date();
    Vector synchronizedInteractions = new Vector();
    String writeSubject = "";
    verbosePrint("**************");
    verbosePrint("première passe");
    verbosePrint("**************");
    SyncCount sCount = new SyncCount();
    externalModificationsByOTF = new Vector();
    Connection modifOTFConn = null;
    PreparedStatement modifOTFPStmt = null;
    DataDictionary dico = getContext().getDataDictionary();
    // The IntModifExtOTF reset is prepared only when the data dictionary knows that field;
    // otherwise modifOTFPStmt stays null and every reset is skipped.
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
          modifOTFConn = getContext().getConnection();
          modifOTFPStmt = modifOTFConn.prepareStatement(
                  "update Interaction set IntModifExtOTF = 0 where IntID = ?");
        }
        while (miriroAppts.hasMoreElements()) {
          // Runs before each internal appointment so that a long run reconnects every
          // nb_write_before_reconnect external saves.
          checkReconnect(session);
          String edApptID = null;
          try {
            InteractionBean edAppt =
                    (InteractionBean)miriroAppts.nextElement();
            try {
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
              // Series membership comes from the Synchronization table, so only series already
              // logged are recognised here. A null series ID is never in processedSeriesIDs, so
              // single appointments always pass this test.
              String seriesID = retrieveSeriesIDFromInteraction(edAppt);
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
                  // Recorded before any outcome, so pass two leaves this interaction alone even
                  // when the copy below fails.
                  synchronizedInteractions.addElement(edApptID);
                  Vector externalIDs =
                          getExternalIDFromMiriroID(user, edApptID);
                  if (externalIDs != null) {
                    verbosePrint("L'objet e-DEAL a deja ete synchronisé");
                    // A logged series is handed whole to processRepeatingRDV, which records the
                    // series ID; every later occurrence of it is then skipped in both passes.
                    if (StringUtils.isNotEmpty(seriesID)) {
                      verbosePrint(writeSubject
                              + " is part of a series - processing entire series");
                      SyncCount changes = processRepeatingRDV(session, seriesID, null);
                      sCount.addSyncCount(changes);
                      verbosePrint("Finished with Repeating RDV:  " + seriesID);
                      verbosePrintErr("Finished with Repeating RDV:  " + seriesID);
                      continue;
                    } else {   
                      sCount.nbTotalSynched++;
                      ExternalItem extItem = null;
                      try {
                        // Element 0 of externalIDs is the external ID and element 1 the SynID that
                        // the updates below rewrite.
                        extItem = session.getFactory().getAppointment(
                                externalIDs.elementAt(0));
                      } catch (FrontlineException fe) {
                        fe.printStackTrace(this.getErrWriter());
                        writeToErr("Error retrieving appointment : " + fe);
                        sCount.nbError++;
                        continue;
                      }
                      if (extItem != null) {
                        boolean copyFromMiriro = false;
                        boolean copyFromExternal = false;
                        boolean miriroHasBeenModified = false;
                        boolean externalHasBeenModified = false;
                        boolean miriroIsLastModified = false;
                        boolean isConflict = false;
                        // Both stamps are copied into plain Date objects before comparison.
                        Date edUpd = null;
                        try {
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
                        // With no external stamp the internal side counts as last modified. With
                        // equal stamps it does too, because of >=.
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
                          // For an interaction flagged sync-only-from-external, a change on either
                          // side counts as an external win.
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
                          // When neither side changed, a difference in who accepted or refused
                          // still forces an external copy. Both sides are reduced to lower-cased
                          // actor addresses, other than the user, before comparing.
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
                            // Real participants are read only when invitees remain after removing
                            // the owner; otherwise extRealParticipants stays empty.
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
                            // Addresses without an actor cannot appear on the internal side, so
                            // they are dropped from both external lists before comparing.
                            while (particFilter.hasNext()) {
                              String email = (String)particFilter.next();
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
                            // Example: external invitees a and b (both actors) and accepted a;
                            // internally IntActID holds a and b with none refused. External
                            // refused is {b} and internal refused is {}, so the sets differ and
                            // copyFromExternal is set.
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
                              // Internal participants are converted from ActIDs to lower-cased
                              // mails. Actors without a mail drop out, and the user's own actor is
                              // excluded, mirroring the removal of the owner on the external side.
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
                            if (!extRealParticipants.containsAll(miriroParticipants)
                                  || !miriroParticipants.containsAll(extRealParticipants)
                                  || !extRefusedParticipants.containsAll(miriroRefusedParticipants)
                                  || !miriroRefusedParticipants.containsAll(extRefusedParticipants)) {
                              // The participant lists differ: the external side wins.
                              copyFromExternal = true;
                            }
                          }
                        }   
                        // Conflicts include a first synchronization without a last sync date.
                        // LastModified uses miriroIsLastModified, so ties go to the internal side.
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
                            // The counter feeds checkReconnect. After the save, the row is updated
                            // with the possibly new external ID and href, and the notification row
                            // is pointed at the new href.
                            copyMiriroAppointmentToExternal(edAppt, (Appointment) extItem);
                            nbCurrentExtSaves++;
                            extItem.save();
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
                            // The interaction is updated in place from the external item and
                            // saved; the sync row and notification row are refreshed the same way
                            // as for the other direction.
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
                            // A permission denial is reported but not counted in nbError.
                            writeToErr("[SyncManager.synchronizeAppointments()] "
                                    + "Cannot save interaction ("
                                    + edApptID + ") : " + "Permission denied - "
                                    + ade);
                          }
                        }
                      } else { // pas de rendez-vous externe correspondant
                        // Delete interaction from e-Deal
                        try {
                          // The logged external item no longer exists, so the interaction is
                          // deleted. Its sync rows and notification row are removed even when that
                          // delete fails.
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
                        verbosePrint("Suppression dans l'entrée dans Synchronization");
                        deleteSyncLogForMiriroID(edApptID);
                        miriroContext.getExtNotificationManager().deleteExnRowBySynID((String) externalIDs.
                              elementAt(1));
                      }
                    }
                  } else { //jamais synchronisé entre l'objet interne et l'externe.
                    // Never synchronized: a new external appointment is created. Its meeting UID
                    // is then stored on the interaction, which is what getInteractionFromUID
                    // matches on in pass two.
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
                    // The sync row is logged only after a successful external save, and the
                    // subscription is made only when the notification manager is ready. A failed
                    // save leaves newExternalID null, so neither happens.
                    if (newExternalID != null) {
                      // Save sync log
                      try {
                        String synID = logSync(user, edApptID, newExternalID,
                                newExternalHref,
                                SynchronizationBean.TYPE_RDV,
                                null, null, null, seriesOccurrenceIndex);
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
            // Runs for every element, including skipped ones, because continue also passes through
            // finally. verifyMiriroAppt has already recorded flagged IDs in
            // externalModificationsByOTF, so clearing the flag here does not lose that information
            // for pass two.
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
          writeSubject = "";
        } //while
      } else {
        // A null collection ends pass one through the catch below; pass two still runs.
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
      // Closing a null collection throws NullPointerException, which is ignored.
      try {
        miriroAppts.close();
      } catch (NullPointerException e) {
        // ignore it... the collection is null.
      }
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
                // Items that are not appointments fail the cast and are skipped.
                appt = (Appointment) item;
              } catch (Exception e) {
                continue; // not our class
              }
              
              writeSubject = appt.getSubject();
              verbosePrint("****************************************************************");
              verbosePrint("2nd pass synchronization of " + writeSubject);
              // verifyExternalAppt applies the privacy, all-day, single-day and ownership rules.
              if (verifyExternalAppt(user, (Appointment)item)) {
                // Recurring items go to processRepeatingRDV once per series. Occurrences of a
                // series already processed, in pass one or earlier in pass two, are skipped.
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
                    // The sync table decides the case: a known external ID means update or delete,
                    // and an unknown one means creation.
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
                      try {
                        interaction.getID();
                      } catch (FieldNotInitializedException fnie) {
                        interaction = null;
                      }
                      if (interaction != null) {
                        verbosePrint("l'objet existe dans e-DEAL");
                        // Interactions already handled in pass one are not revisited.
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
                          // Acts only on external changes made after the last sync and before this
                          // run started, and only when the interaction also predates the run.
                          // Example: last sync 08:00, run start 09:00, external change 08:30,
                          // internal 07:50 gives an external copy. With internal at 08:15 it is a
                          // conflict, unless the interaction was recorded in
                          // externalModificationsByOTF, in which case the external side is copied.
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
                            // The flag is cleared for every existing interaction that reaches
                            // here, whether or not anything was copied.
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
                        // When interaction ends up null, the external appointment is deleted and
                        // its sync row removed. The sync row is removed even if the external
                        // delete fails.
                        try {
                          verbosePrint("Suppression dans le système externe de '"
                                  + ((Appointment) item).getSubject() + "' ("
                                  + Utils.formatToWebDate(((Appointment) item).getEndDate(),
                                  false) + ")");
                          item.delete();
                          sCount.nbDeleted++;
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
                        // An interaction with the same meeting UID, day and start time is reused
                        // instead of creating a duplicate. Its old sync rows are dropped first, so
                        // the log written below is its only row.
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
                        newExternalID = item.getID();
                        newExternalHref = item.getHref();
                        seriesOccurrenceIndex = ((Appointment) item).getSeriesOccurrenceIndex();
                        OperationResult result = interaction.save();
                        // A non-zero status is treated as success here. On failure miriroID stays
                        // null and no sync log is written.
                        if (result.getStatus() != BasicBean.FAILED) {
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
                      // miriroID started null in this branch and is set only by a successful save,
                      // so logging happens only for a saved interaction.
                      if (miriroID != null) {
                        // Save sync log
                        try {
                          String synID = logSync(user, miriroID, newExternalID,
                                  newExternalHref,
                                  SynchronizationBean.TYPE_RDV,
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
      // postRDVCallback is called even after a failure, and its errors are ignored.
      try{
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
    // The summary reads created/deleted/errors/total and is also kept in rdvSummary.
    writeToOut("RDVs créés / supprimés / erreurs / total : "
            + sCount.nbCreated + "/" + sCount.nbDeleted
            + "/" + sCount.nbError + "/" + sCount.nbTotalSynched);
    rdvSummary = new StringBuilder().append(sCount.nbCreated)
            .append("/").append(sCount.nbDeleted)
            .append("/").append(sCount.nbError)
            .append("/").append(sCount.nbTotalSynched).toString();
  }//synchronizeAppointments()


/*
 * subclassable manager that has the common methods to all different synchronization systems
 */

	/*
	 * does the actual bulk synchronization of contacts
	 *  
	 */
	private void synchronizeContacts(SyncUser user, ExternalSession extSess, Date lastSyncDate) throws FrontlineException {

		// Missing contacts are synchronized by default. Only for GoogleApps does the actor option
		// MissingContactSynchronisation ("true" or "vrai", any case) decide, or the model flag
		// when that option is empty. An ActorHelper failure keeps the default.
		boolean syncMissingContacts = true;
		
		MiriRoCollection miriRoContacts = null;
		//TODO: very ugly!  
		if (this.getExternalContext().getExternalSystemType() == SyncConstants.ExternalSystemType.GoogleApps) {

			try {
				ActorHelper aH = (ActorHelper)ActorHelper.factory( user.getActor() );
				
				HashMap<Enum, String> actSOMap = aH.getActSyncOptions(); 
				String forceContactsOption = actSOMap.get( GoogleAppsConstants.GoogleAppsActorOptions.MissingContactSynchronisation );

				if( StringUtils.isNotEmpty( forceContactsOption ) ) {
					syncMissingContacts = "true".equalsIgnoreCase( forceContactsOption ) ||
										"vrai".equalsIgnoreCase( forceContactsOption );	
				} else {
					syncMissingContacts = this.isForceMissingContactSynchronization();
				}

								
			} catch (FrontlineException e) {

				logger.error( "Could not instantiate ActorHelper", e );
				
			}
			
			this.verbosePrint( "SyncMissingContacts: " + syncMissingContacts );
		}
		
		
		
		try {

			this.verbosePrint("Recuperation collection e-DEAL");
			
			//get the collection of contacts in E-Deal
			//TODO: use per actor date
			miriRoContacts = extSess.getMiriRoContactList();

			SyncItem currSynchron = null; 
			BasicBean miriroContact = null; //basic contact here as we need ext context description
			ExternalItem externContact=null ;

			// Each internal contact runs through an inner loop. The loop ends once the external
			// side is saved, when nothing needs copying, or when a missing contact must be
			// skipped.
			while (miriRoContacts.hasMoreElements()) {
				
				//permet le suivi des cooperation de tache
				checkReconnect(extSess);
				
				try {
					
					//if show memory, then allow to determine if leak
					if (showMemory){
						writeToOut("Memory state : total - "+rt.totalMemory()+" / free - "+rt.freeMemory()+" / used - "+usedMemory());
					}

					this.verbosePrint("********************************************");
					this.verbosePrint("recuperation contact e-DEAL n°" + nbContacts);
					this.verbosePrint("********************************************");
					nbContacts++;
					//get the first contact in e-deal
					miriroContact = (BasicBean) miriRoContacts.nextElement();
				
					boolean probRecupExt = false;
					boolean forceSyncUpdate = false;
					boolean loop =true;
			
					boolean creation=false;
					boolean nextContext=false;
					int nbTryException=0;
	
					
					//on boucle tant que l'on a pas sauvegedé l'objet externe et loqué dans la table de correspondance
					while (loop) {
					
						// récupération contact externe associe
						
						this.verbosePrint("Retrieving external item");
						externContact = null;
						try {
							// A fresh SyncItem per attempt pairs the internal contact with its
							// external counterpart using the contact description parsed from the
							// object configuration.
							currSynchron = new SyncItem(this, extSess, this.contactDescription);
							currSynchron.setMiriroObject( miriroContact );
							currSynchron.retrieveExtObject();
							
							externContact=  currSynchron.getExtObject();
							
							
						} catch (RetrieveException re){

							// With missing-contact sync off, a retrieval in invalid state skips
							// the contact entirely, so no new external contact is created for it.
							if( re.isInvalidState() && syncMissingContacts == false ) {
								this.verbosePrint( "Could not find external contact, and syncMissingContacts is false, so skipping this contact to avoid possible doubles." );
								nextContext=true;
								break;
							} 
							
							// Any other retrieval problem proceeds as a copy and later forces the
							// sync row to be rewritten.
							probRecupExt=true;
							
						} catch (Exception e) {
							
							writeToErr("Exception received while retrieving external - Contact N° "
									+nbContacts+". Pausing synchronisation for this actor"	);

							nbTryException++;
							if(nbTryException>0) {
								throw e;
							}
							extSess.pauseSynchro(nbSecondsMinForPause);
							//on reiterera la boucle
							continue;
						}
					
					
						this.verbosePrint("Recup upd e-DEAL");
						
						Date contactUpdateMiriRo = null;
						
						if (externContact==null) {
							creation= true;
						}
						
						try {
							contactUpdateMiriRo = miriroContact.getUpd();
							this.verbosePrint("\tMiriro Item ts: " + contactUpdateMiriRo.toString());
						} catch ( FieldNotInitializedException fnie) { }
						
						// recup date derniere modification de l'objet externe
						
						this.verbosePrint("Recup upd externe");
						
						Date contactUpdateExterne = null;
						if (externContact!=null){
							contactUpdateExterne= externContact.getLstModificationDate();
							this.verbosePrint("\tExternal Item ts:: " + contactUpdateExterne.toString());
						}

						this.verbosePrint("LastSyncDate" +lastSyncDate);
						this.verbosePrint("MiriroLastModification: "+ contactUpdateMiriRo);
						this.verbosePrint("ExternalLastModification: "+contactUpdateExterne);
						
						
						// Copy to the external side when there is no external item, no last sync
						// date, or either side changed after the last sync. Example: last sync
						// 10:00, external 09:00, internal 10:30 copies; both at 09:00 does
						// nothing. Contacts only flow from internal to external here.
						if (externContact == null || 
							lastSyncDate == null ||
							lastSyncDate.compareTo(contactUpdateExterne) < 0 || 
							lastSyncDate.compareTo(contactUpdateMiriRo) < 0){
							
							this.verbosePrint("Copying e-DEAL --> ext");
							
							//appel du transcodage
							try{
								currSynchron.copyMiriRoToExt();
							} catch (Exception e) {
								
								this.writeToErr("Exception: "+e.toString());
								
								this.writeToErr("Exception received while copying to external - Contact N° "
										+nbContacts+". Pausing synchronisation for this actor"	);
							
								nbTryException++;
								if(nbTryException>0){
									throw e;
								}
								extSess.pauseSynchro(nbSecondsMinForPause);
							}
							
							this.verbosePrint("Saving external item");
							//on essaie d'enrgistrer
							try{
								//TODO: set the ID in setextobj? NOT HERE! should record this only once.
								currSynchron.getExtObject().setMiriRoID(miriroContact.getID());
								// The external object receives the internal ID before saving. For
								// a Contact, postCopyItem may return true to request a sync-row
								// rewrite.
								currSynchron.saveExtObject();
								
								if (currSynchron.objectDescription.getObjType() == SyncConstants.ExternalObjectType.Contact) {
									forceSyncUpdate=  ((Contact)currSynchron.getExtObject()).postCopyItem();
								}

								nbCurrentExtSaves++;
								//on sort de la boucle
								loop=false;
									
							}  catch (Exception e){
								writeToErr("Exception received while saving external object - Contact N° "
										+nbContacts+". Pausing synchronisation for this actor"	);
							
								nbTryException++;
								if(nbTryException>0){
									throw e;
								}
								extSess.pauseSynchro(nbSecondsMinForPause);
								//on reiterera la boucle
								continue;
							}  
	
						} else {
							
							//l'objet est a jour, on sort de la boucle sans rien faire
							nextContext=true;
	
						}
	
						if (nextContext){
							//on sort
							break;
						}
					
					}//fin boucle externe tant qu'on a pas sauvegardé l'objet externe

					//contact skipped or already up to date: nothing to log
					if (nextContext) {
						continue;
					}
				
					//on recupere les cod ext
					String codExt = currSynchron.getExtObject().getID();
					String codHref = currSynchron.getExtObject().getHref();

					// The sync row is written for creations, for a failed retrieval, or when
					// postCopyItem asked for it. Known pairs that were merely updated keep their
					// row.
					if (creation || forceSyncUpdate || probRecupExt) {
						this.verbosePrint("Logging contact in synchronisation table");
						
						//logger la synchro en base
						((SynchronizableContact) miriroContact).setSyncExtID(
								extSess.getUser().getActor(), 
								codExt, 
								codHref);
					}

					nbContactsOut ++;
								
					//par precaution, on vide les objets ext, miriro et sync
					externContact=null;
					currSynchron=null;
					miriroContact =null;

					this.verbosePrint("Fin sync contact num "+(nbContacts-1));
					
				} catch (Exception e1) { //leger
					//TODO: only log an error (to send emails?) if error is not too severe
					writeToErr("erreur lors du contact "+nbContacts+" "+e1.toString() );
					// A failure for one contact is counted and logged, and the outer loop moves on
					// to the next contact.
					e1.printStackTrace( this.getErrWriter() );
					nbContactsErr++;
					logger.error("Stack Trace : ",e1);
					
				}
								
			}//fin while
			
			
		}finally {

			// Counters are reset after the summary, so the next user starts from zero.
			try {
				miriRoContacts.close();
				
			}catch (Exception close ) {
				
			} finally {
				
				miriRoContacts=null;
				writeToOut("Contacts synchronisés / erreurs / total : "+nbContactsOut+"/"+nbContactsErr+"/"+nbContacts);
				
				contactsSummary=nbContactsOut+"/"+nbContactsErr+"/"+nbContacts;
				
				nbContactsOut=0;
				nbContactsErr=0;
				nbContacts=0;
				
			}
		}

	}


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
        // Same two-pass shape as appointments, without series handling. Pass two only creates
        // interactions for unknown external tasks and deletes external tasks whose interaction is
        // gone; existing pairs are never updated there.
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
        try
        {
            FieldBean field = dico.getFieldByName("IntModifExtOTF");
            needOTFConn = field!= null;
        }
        catch (Exception e)
        {
            needOTFConn = false;
        }
        // A null task collection aborts pass one, but pass two still runs.
        try
        {
            // Vérification de la validité des objets
            if (miriroTasks == null)
            {
                throw new FrontlineException("miriroTasks is null! Cannot continue");
            }
            if (needOTFConn)
            {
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
                    sCount.totalIncr();
                    // On cherche l'objet dans le système externe
                    String miriroID = edTask.getID();
                    // On vérifie que l'objet a déjà été synchronisé
                    Vector externalIDs = getExternalIDFromMiriroID(user, miriroID);

                    // externalIDs holds the external ID at position 0 and the SynID at position 1.
                    if (externalIDs != null) 
                    {
                        verbosePrint("l'objet e-DEAL a deja ete synchronisé");
                        ExternalItem extItem = null;
                        // On récupére l'objet dans le système externe
                        try
                        {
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
                            miriroIsLastModified = extUpd == null || edUpd.compareTo(extUpd) >= 0;
                            // On compare la date de mise à jour de l'objet externe avec la date de derniere synchronisation
                            // L'objet a 2 mises-à-jour possibles (e-DEAL ou externe). 
                            // On compare avec la date de derniere synchro pour savoir 
                            // quelle mise-a-jour ou les 2 mises-à-jour sont prise en compte
                            
                            if(lastSyncDate != null)
                            {
                                // Each side counts as changed only when its stamp is strictly
                                // after the last sync. Example: last sync 10:00, internal 10:10,
                                // external 10:20 means both changed, which is a conflict.
                                miriroHasBeenModified = lastSyncDate.compareTo(edUpd) < 0;
                                externalHasBeenModified = extUpd != null && lastSyncDate.compareTo(extUpd) < 0;
                                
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
                                verbosePrint("conflit, jamais synchronisé");
                                isConflict = true;
                            }
                            
                            // A missing last sync date is also a conflict; the mode decides as it
                            // does for appointments, with ties favouring the internal side under
                            // LastModified.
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
                                    // Unlike appointments, task saves do not advance
                                    // nbCurrentExtSaves, so they never bring the counter to a
                                    // reconnect point.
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
                                        verbosePrint("Copie depuis le système externe de '"+((Appointment)extItem).getSubject()+"' ("+Utils.formatToWebDate(((Appointment)extItem).getEndDate(), false)+")");
                                    }
                                    catch (Exception e)
                                    {
                                        //nothing;
                                    }
                                    copyExternalTaskToMiriro(user, (Task)extItem, edTask);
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
                                // The external task is gone, so the interaction is deleted and its
                                // sync rows removed even if the delete fails. A failed delete here
                                // is reported but not counted in nbError.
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
                            // A new external task is filled from the interaction. The sync row is
                            // written only if saving produced an ID, and the subscription flag
                            // passed is true, where appointments pass false.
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
                                String synID = logSync(user, miriroID, newExternalID, newExternalHref, SynchronizationBean.TYPE_TASK, null, null, null, null);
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
                // Pass two walks the external tasks. Null items and those failing
                // verifyExternalTask are skipped.
                ExternalItem item = (ExternalItem)extTasks.nextElement();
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
                if (externalID != null)
                {
                    // When the external ID is known and its interaction still loads, nothing is
                    // done; updates of pairs are decided only in pass one.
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
                            if (result.getStatus() != BasicBean.FAILED)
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
                            writeToErr("[SyncManager.synchronizeTask()] Cannot save interaction ("+miriroID+") : Permission denied - "+ade);
                        }
                        
                        // miriroID was null when this branch began, so it is non-null only if the
                        // save above succeeded.
                        if (miriroID != null)
                        {
                            try
                            {
                                // On log la synchro
                                String synID = logSync(user, miriroID, newExternalID, newExternalHref, SynchronizationBean.TYPE_TASK, null, null, null, null);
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
                            verbosePrint("No action needed");
                        }
                        else
                        {
                            // The interaction is gone, so the external task and its sync row are
                            // deleted. The row is removed even if the external delete fails.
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
                // postTaskCallback runs even after a failure, and its errors are ignored.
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
		
        writeToOut("Tâches créés / supprimés / erreurs / total : "+sCount.nbCreated+"/"+sCount.nbDeleted+"/"+sCount.nbError+"/"+sCount.nbTotalSynched);
        
        taskSummary = sCount.nbCreated+"/"+sCount.nbDeleted+"/"+sCount.nbError+"/"+sCount.nbTotalSynched;
		
    }

	


	/**
	 * Pairs one occurrence from each side for processSyncPairChanges. Either member may be null,
	 * for a creation or deletion. The constructor only logs the two dates before storing them.
	 */
	public class SyncPair {
		public Appointment extItem;
		public InteractionBean miriroItem;

		SyncPair(Appointment extItem, InteractionBean miriroItem) {
			verbosePrint("Sync Pair:");
			verbosePrint(
					"External: " + (extItem == null ? "null" : extItem.getStartDate().toString()));
			try {
				verbosePrint(
						"MIRIRO: "
								+ (miriroItem == null ? "null" : miriroItem.getIntDate().toString()));
			} catch (FieldNotInitializedException fnie) {
				verbosePrint("MIRIRO FNIE - New Item?");
			}

			this.extItem = extItem;
			this.miriroItem = miriroItem;							
		}

	}

	/**
	 * Lets each side's changes decide the direction; see the five-argument form.
	 */
	public SyncCount processRepeatingRDV(ExternalSession session, String seriesID, Thread callbackThread) {
		return processRepeatingRDV(session, seriesID, callbackThread, false, false);
	}
	
	/**
	 * Cas où on lui indique quelle mode de synchro on veut
	 */
	public SyncCount processRepeatingRDV(ExternalSession session, String seriesID, Thread callbackThread, boolean forceExtResolution, boolean forceMiriroResolution) {

		// Both maps are keyed by occurrence date and kept sorted by TreeMap. The session fills
		// them, and pairing happens date by date.
		TreeMap<Date, Appointment> extList = new TreeMap<Date, Appointment>();

		TreeMap<Date, InteractionBean> miriroList = new TreeMap<Date, InteractionBean>();

		SyncCount sCount = new SyncCount();

		// A retrieval error is ignored, and the maps are used as the session left them.
		try {
			session.retrieveRepeatingRDV(seriesID, extList, miriroList);
		} catch (FrontlineException fe) {
		}

		ArrayList<SyncPair> synchFromExtToMiriro = new ArrayList<SyncPair>();

		ArrayList<SyncPair> synchFromMiriroToExt = new ArrayList<SyncPair>();

		Date actLastSyncDate;

		try {
			// Without a last sync date, every stamp after the epoch counts as a change.
			actLastSyncDate = session.getUser().getActor().getActLastSyncDate();
		} catch (FieldNotInitializedException fne) {
			actLastSyncDate = new Date(0);
		}

		// we add the series ID
		if (processedSeriesIDs == null)
			processedSeriesIDs = new ArrayList<String>();
		// Recorded before processing, so both appointment passes skip every other occurrence of
		// this series.
		processedSeriesIDs.add(seriesID);

		verbosePrint("User last sync time: " + actLastSyncDate);

		// Iterates a copy of the external keys, because matched entries are removed from extList
		// inside the loop.
		for (Date apptDate : ((TreeMap<Date, Appointment>) extList.clone()).keySet()) {

			// Normally the same day key as the external one; it is replaced when the match comes
			// from the synchro table, since the miriro item then sits under its own, different
			// date.
			Date miriroDateToRemove = apptDate;

			Appointment extItem = extList.get(apptDate);

			// only EWS occurrences are paired here, recurring masters are skipped
			if (!(extItem instanceof EWSAppointment) || ((EWSAppointment) extItem).isRecurringMaster())
				continue;

			// First looks for an internal occurrence on the same date. Failing that, the sync
			// table is consulted, which finds an internal occurrence whose date was moved on the
			// external side.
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

			// The forced modes skip the stamp comparison and send every matched pair in one
			// direction.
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

				// Uses a strict after, so a stamp equal to the last sync is unchanged. Example:
				// last sync 10:00, internal 10:20 and external 09:30 goes internal to external;
				// both after 10:00 is a conflict settled by resolveApptConflict.
				miriroChanged = miriroModDate.after(actLastSyncDate);

				extChanged = extModDate.after(actLastSyncDate);

				// NE VERIFIE PAS SI LA DATE A CHANGE... NI SI L'HEURE !!!!!!

				SyncPair syncPair = new SyncPair(extItem, miriroItem);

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
			// Matched occurrences leave both maps even when nothing changed, so only unmatched
			// ones reach the leftover handling.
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

				Appointment appt = extList.get(apptExtDate);

				// Leftovers without an external modification stamp are left in extList and never
				// paired.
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

				// External leftovers not modified since the last sync are skipped and stay in
				// extList.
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
						InteractionBean miriroAppt = miriroList.get(apptMiriroDate);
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
						// firstKey is the earliest remaining internal date; the pair's direction
						// is settled by resolveApptConflict on the two stamps.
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
		// All decisions are applied together. Creations, deletions and errors from that step are
		// added to this series' totals.
		SyncCount changes = processSyncPairChanges(session, synchFromMiriroToExt, synchFromExtToMiriro, callbackThread);
		sCount.addSyncCount(changes);
		return sCount;
	}

	/**
	 * @return true if the MIRIRO side wins the conflict
	 */
	private boolean resolveApptConflict(Date miriroDate, Date externalDate) {
		// Returns true (the internal side wins) in MIRIRO mode and in any unlisted mode, and false
		// in External mode.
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
			// The session saves the whole internal-to-external batch, receiving the worker thread
			// as well.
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

					// The occurrence day at midnight, the form that is logged as
					// SynSeriesApptDate.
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
					// A new interaction in the task unit's context is counted as created before it
					// is even saved.
					sp.miriroItem = new InteractionBean(context);
				} else {
					// The old SynID is kept for the notification manager. The rows are then
					// removed, so logSync writes a fresh one after the save.
					oldSynID = retrieveSynIDFromMiriroID(sp.miriroItem.getID());
					deleteSyncLogForMiriroID(sp.miriroItem.getID());
				}

				copyExternalAppointmentToMiriro(session.getUser(), sp.extItem, sp.miriroItem);
				// With a worker thread, the save is marked with SaveFromExtOTF in the
				// interaction's external data.
				if (workerThread != null)
					sp.miriroItem.putExternalData("SaveFromExtOTF", "1");
				sp.miriroItem.save();
				Date roundedDate = DateUtils.truncate(sp.extItem.getStartDate(), Calendar.DATE);
				String newSynID = null;
				// EWS occurrences log the meeting ID where other items log the series ID, matching
				// how getMiriroIDFromExternalSeriesID is queried in processRepeatingRDV.
				if (sp.extItem instanceof EWSAppointment) {
					newSynID = logSync(session.getUser(), sp.miriroItem.getID(), ((ExternalItem) sp.extItem).getID(),
							((ExternalItem) sp.extItem).getHref(), SynchronizationBean.TYPE_RDV, sp.extItem.getMeetingID(), sp.extItem
									.getMeetingID(), roundedDate, sp.extItem.getSeriesOccurrenceIndex());
				} else {
					newSynID = logSync(session.getUser(), sp.miriroItem.getID(), ((ExternalItem) sp.extItem).getID(),
							((ExternalItem) sp.extItem).getHref(), SynchronizationBean.TYPE_RDV, sp.extItem.getMeetingID(), sp.extItem
									.getSeriesID(), roundedDate, sp.extItem.getSeriesOccurrenceIndex());
				}

				// Notification bookkeeping happens only when a worker thread is given. For an
				// update, the notification row moves from the old SynID to the new one; for a
				// creation, notifCreationCallback is called on the thread if it defines one, and
				// any failure there is ignored.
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
				// A failure for one pair is counted, and the remaining pairs still run.
				sCount.nbError++;
				writeToErr("Error writing to miriro appointment: " + fe.toString());
				fe.printStackTrace(getErrWriter());
			}
		}
		return sCount;
	}

	/**
	 * @exception com.miriro.frontline.synchro.UserAlreadySynchronizingException
	 *                 Thrown if the user is currently synchronizing.
	 */
	public static void markUserAsSynching(String login) throws UserAlreadySynchronizingException {
		// Marking fails fast: a login already marked throws at once, with no waiting. A null login
		// is ignored.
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
		// The first caller takes the lock with an empty wait list. Later callers are queued when
		// they pass a thread (SyncManager threads at the front, others at the back, each only
		// once), and every later caller gets UserAlreadySynchronizingException.
		synchronized (synchingUsersMonitor) {
			if (login == null) {

				logger.warn("null login passed into SyncManager.lockUser()");

				return;
			}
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
			currentlySynchingUsers.put(login, new Vector());
		}
	}

	public static void freeUserForSynch(String login) {
		synchronized (synchingUsersMonitor) {
			if (login == null) {

				logger.warn("null login passed into SyncManager.freeUser(). Not good....");

				return;
			}
			// Releasing hands the lock straight to the first waiter: it is removed from the queue
			// and interrupted, while the login stays in the map. The login is removed only when no
			// thread is waiting.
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


	
	
	protected void synchronizeUser(SyncUser user, boolean wait) throws FrontlineException {
		// Marking comes first, so a second call for the same login in this JVM fails before
		// touching the lock.
		markUserAsSynching(user.getLogin());
		// Series handled for earlier users are forgotten.
		processedSeriesIDs = new ArrayList<>();
		
		try {
			// With wait set, this instance joins the queue and sleeps up to twenty minutes.
			// freeUserForSynch interrupts it when the lock is handed over, and the
			// InterruptedException lets it continue while holding the lock. If the wait ends
			// without an interrupt, the login is unmarked and the method returns.
			lockUserForSynch(user.getLogin(), wait ? this : null);
		}
		catch (UserAlreadySynchronizingException e) {
			if (!wait) {
				unmarkUserAsSynching(user.getLogin());
				throw e; // No waiting called...
			}

			try {
				synchronized (this) {
					this.wait(TWENTY_MINUTES_MILLIS); // 20 minutes of waiting... Really, that should be enough.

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
			// The reconnect counter restarts for each user.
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
			
			// The connector licence is checked directly first. If that check throws, the slot
			// number is found by searching the licensed software list, and
			// ActorBean.isActAccessSoftwareN is called by reflection with N counting from 1.
			// Example: list [A, B, LXNCC] gives N = 3; the last matching entry wins.
			try {
				//Now use the connector software : LXNCC
				if (!licMgr.actorHasSoftware(user.getActor().getActID(), "LXNCC", LicenceManager.LicenceType.PermanentLicence, null)) {
					writeToErr("User " + user.getLogin() + " cannot be synchronized. Permanent connector licence is needed.");
					// Returning here still runs the outer finally, which frees and unmarks the
					// login.
					return;
				}
			} catch (Throwable t) {
				int groupwareSoftNo = 1; // Default is 1

				// Fall back on the licenced software list, looked up by reflection
				try {
					Method meth = licMgr.getClass().getMethod("getLicencedSoftware", (Class[]) null);
					String[] software = (String[]) meth.invoke(licMgr, (Object[]) null);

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
				// Only warns. An actor without a mail is still synchronized, although address
				// matching on the external side will then find nothing for it.
				user.getActor().getActMail();
			} catch (FieldNotInitializedException e) {
				writeToOut("WARNING: Actor's email address does not exist. This may cause errors during the synchronization.");
				writeToErr("WARNING: Actor's email address does not exist. This may cause errors during the synchronization.");
			}

			//Establish connection with external calendar
			session = ExternalSession.getInstance(this, miriroContext, externalContext, user);
			// A missing last sync date becomes the epoch, so every stamp counts as changed.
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

					// Contacts, appointments and tasks run in that order, each only when its
					// source is configured. A failure in one is logged and the next still runs.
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
						// The actor is reloaded before the new date is set, so the save starts
						// from the stored row. The date is taken at the end of the run, so changes
						// this run made carry older stamps.
						user.getActor().populateFromID(user.getActor().getID());
						user.getActor().setActLastSyncDate(new Date());
						user.getActor().save();
					} catch (FrontlineException fe) {
						logger.error("STACK TRACE", fe);
					} catch (AccessDeniedException ade) {
						logger.error("STACK TRACE", ade);
					}
				} else {
					// A failed logon skips every pass and leaves the last sync date unchanged.
					errorMessage = "Connection failed. Please see logs for further information";
					writeToOut("La connexion a échoué");
				}
			} catch (Exception e) {
				errorMessage = "Synchronization failed: " + e.toString();
				writeToErr("Erreur : " + e.getClass().getName() + ". Message is : " + e.getMessage());
				logger.error("Stack Trace : ", e);
				
				// Rethrown as FrontlineException after logoff and after the lock is released;
				// performSync then stops for the remaining users.
				throw new FrontlineException(e.getMessage());
			} finally {
				//when the communication is no longer necessary close the channel
				session.logoff();
			}
		} finally {
			freeUserForSynch(user.getLogin());
			unmarkUserAsSynching(user.getLogin());
 		}
		
		// Purging runs after the lock has been released.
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
	
	private void purgeSyncTableForActor(String actID) {
		// The cutoff is the first instant of the current month minus purgeSyncTableLimit months;
		// with 3 during month M, it is the start of month M-3. Rows of any actor and any type are
		// removed for interactions dated before the cutoff that have a non-contact row for this
		// actor.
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
			buf.append(" and ext2.SynObjectType <> " + Utils.formatToSQL(this.context, Integer.valueOf(SynchronizationBean.TYPE_CONTACT)));
			buf.append(" and ext2.SynActID = " + Utils.formatToSQL(this.context, actID));
			buf.append(")");
			
			logger.debug("Purge SQL: " + buf.toString());
			
			int num = stmt.executeUpdate(buf.toString());
			this.verbosePrint("Number of entries deleted: " + num);

		} catch (SQLException e) {
			logger.error("Error", e);
			
		} finally {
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
		// Checks run in order and the first failure rejects: not synchronizable, private while
		// private appointments are off, all-day, or starting and ending on different calendar
		// days.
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
		
		// Example: an appointment from 23:00 to 01:00 the next day is rejected.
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
		String userMail = "";
		
		try {
			userMail = user.getActor().getActMail();
			verbosePrint("user = " + userMail);
		} catch (FieldNotInitializedException fnie) {}
		
		// The organizer always syncs its own appointment, and a null organizer passes. For another
		// organizer, the option must be on, the organizer must not be synchronized by any model,
		// and the user must be an invitee. Among the synchronized invitees other than the
		// organizer, taken in list order, the user must come first. Example: with invitees x,
		// user, y and x synchronized, it is rejected here and kept in x's run.
		if (organizer != null) {
			try {
				boolean isOrganizer = userMail.equalsIgnoreCase(organizer);
				
				if (!isOrganizer) {
					if (!synchronizeAppointmentsFromOtherUsers) {
						return false;
					} else {
						if (isUserSynchronizedByAnySyncModel(organizer)) {
							verbosePrint("User is not organizer and the organizer is synced. " + organizer + " will synchronise that appointment : " + userMail);
							return false;
						} else {
							if (!appt.getParticipants().contains(userMail)) {
								verbosePrint("User is not organizer and does not belong to participants. KO ActMail : " + user.getActor().getActMail());
								return false;
							} else {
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
		// An end date equal to the epoch is treated as missing.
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
		// Each line is prefixed with the current time and flushed at once.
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
		// A private interaction is rejected when private appointments are off. An unreadable
		// activity gives a null code, which passes.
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
			// isIntModifExtOTF is looked up by reflection, and the check is skipped if it is
			// absent or throws. A flagged interaction is recorded for pass two's conflict logic
			// and rejected here.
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
			// Only the emitter's own run pushes the appointment. An error while reading the
			// emitter is logged and lets the interaction through.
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
		// Only the private-activity rule applies to tasks; there is no organizer check.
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

		// The loop does not stop at a match, so with duplicate addresses the last user wins. Users
		// without a mail are skipped.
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

	/**
	 * Compares the address, ignoring case, against each user of this model.
	 * isUserSynchronizedByAnySyncModel does the same over allSyncedUsers.
	 */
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
	
	/**
	 * Covers actors of every model sharing this model's sync type; verifyExternalAppt uses it to
	 * leave an appointment to whichever synchronized user owns it.
	 */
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
		// The address is lower-cased because the list holds lower-cased mails.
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
		// The key is lower-cased to match the map, so lookups ignore case.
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
		if (uid == null)
			return null;

		Date intDate = null;
		Date intTimeBeg = null;
		// IntDate is midnight of the start day, and IntTimeBeg is the start time moved to day 1 of
		// 1970, with seconds and milliseconds kept; both use the JVM's default time zone. The
		// first matching interaction is returned, and a list error gives null.
		Calendar cal = Calendar.getInstance();
		cal.setTime(startDate);
		cal.set(Calendar.HOUR_OF_DAY, 0);
		cal.set(Calendar.MINUTE, 0);
		cal.set(Calendar.SECOND, 0);
		cal.set(Calendar.MILLISECOND, 0);
		intDate = cal.getTime();
		cal.setTime(startDate);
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



	public static synchronized SyncManager getInstance(SyncModelBean model) throws FrontlineException{
		// The class-level lock builds one manager at a time. The elapsed time is logged even when
		// building fails.
		long begin = System.currentTimeMillis();
		try{
			SyncManager instance = new SyncManager();
			instance.initialize(model);
			return instance;
		}
		finally{
			logger.info("Temps pass\u00e9 dans SyncManager.getInstance(SyncModel) = "+(System.currentTimeMillis() - begin)+" ms");
		}
	}

	private void parseModel(SyncModelBean model) throws FrontlineException{
		// Reads the sync configuration, then the object configuration; each is optional. Parse
		// errors are logged and that step skipped, while FrontlineException from the configuration
		// checks propagates.
		String syncConfig = null;
		try{
			syncConfig = model.getSymSyncConfig();
		}
		catch(FieldNotInitializedException fnie){
		}
		if(syncConfig != null){
			ByteArrayInputStream bais = new ByteArrayInputStream(syncConfig.getBytes());
			try {
				if(cleanDocBuilder == null) {
					DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
					// Refuse les entités et DTD externes
					factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
					factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
					factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
					factory.setExpandEntityReferences(false);
					cleanDocBuilder = factory.newDocumentBuilder();
				}
				Document doc = null;
				// DocumentBuilder instances are not thread-safe, so each parse locks the shared
				// builder.
				synchronized (cleanDocBuilder) {
					doc = cleanDocBuilder.parse(bais);
				}
				this.parseSyncConfigXML(doc);
			} catch (SAXException e) {
				logger.error("STACK TRACE", e);
			} catch (IOException e) {
				logger.error("STACK TRACE", e);
			} catch (ParserConfigurationException e) {
				logger.error("STACK TRACE", e);
			} catch (FactoryConfigurationError e) {
				logger.error("STACK TRACE", e);
			} 
		}
		String objConfig = null;
		try{
			objConfig = model.getSymObjConfig();
		}
		catch(FieldNotInitializedException fnie){
		}
		if(objConfig != null){
			ByteArrayInputStream bais = new ByteArrayInputStream(objConfig.getBytes());
			try {
				if(cleanDocBuilder == null) {
					DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
					// Refuse les entités et DTD externes
					factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
					factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
					factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
					factory.setExpandEntityReferences(false);
					cleanDocBuilder = factory.newDocumentBuilder();
				}
				Document doc = null;
				synchronized (cleanDocBuilder) {
					doc = cleanDocBuilder.parse(bais);
				}
				this.parseObjectsConfigXML(doc);
			} catch (ParserConfigurationException ex) {
				logger.error("STACK TRACE", ex);
			} catch (SAXException e) {
				logger.error("STACK TRACE", e);
			} catch (IOException e) {
				logger.error("STACK TRACE", e);
			} catch (FactoryConfigurationError e) {
				logger.error("STACK TRACE", e);
			} 
		}
		// On a peupl\u00e9 les users et sources.
		// Il ne reste plus qu'\u00e0 peupler les accounts.
		users = new Vector<SyncUser>();
		// Users are rebuilt after the sources exist, because each SyncUser receives the sources
		// table.
		allSyncedUsers = new Vector<SyncUser>();
		try{
			// Get all users having a sync model of this model's sync type;
			// those whose sync model is this one are also synchronized users
			String symID = model.getSymID();
			String[] fields = new String[] { "ActID", "ActSyncModel" };
			// Selects actors with any sync model whose sync type equals this model's. Each one
			// becomes a SyncUser whose external system type comes from the actor's own sync type.
			String[][] query = new String[][] { { "ActSyncModel <> null",
					"ActSyncType = " + Utils.formatToSQL(context, model.getSymType()) } };
			Vector list = ActorBean.listSummary(miriroContext, fields, query);
			if (list != null && list.size() > 0) {
				Iterator iter = list.iterator();
				while (iter.hasNext()) {
					Hashtable row = (Hashtable) iter.next();
					String actorID = (String) row.get("ActID");
					String actSyncModel = (String) row.get("ActSyncModel");
					// A failure for one actor is logged and that actor is skipped.
					try {
						ActorBean toAdd = new ActorBean(actorID, miriroContext);
						String actSyncType =  miriroContext.getDataDictionary().getRefCode("ActSyncType", toAdd.getActSyncType());
						SyncUser suToAdd = new SyncUser(toAdd, sources, SyncConstants.ExternalSystemType.fromRefCode(actSyncType));
						allSyncedUsers.add(suToAdd);
						// Only actors on this model are synchronized by this manager; the others
						// only feed the checks on whether an address is synchronized by any model.
						if (actSyncModel.equals(symID))
							users.addElement(suToAdd);
					} catch (FieldNotInitializedException fnie) {
						logger.error("User does not have a SyncModel!", fnie);
					} catch (Exception e) {
						logger.error("Error initializing user", e);
					}
				}
			}
		}
		catch(FieldNotInitializedException fnie){
		}
	}

	public void initialize(  SyncModelBean model) throws FrontlineException {


		// Setup from a stored model, with no command-line options. The empty table opens no
		// writers, so output goes to the logger, and exit and memory reporting are off.
		miriroContext = model.getContext();
		// writers have their default values
		this.initWriters(new Hashtable());
		exitWhenDone = false;
		showMemory = false;

		// extract parameters
		syncModel = model;

		//From xml (sources and user-accounts)
		parseModel(model);

		this.postInitialization();
	} 


	public void deleteAppointment(InteractionBean interaction) throws FrontlineException{
		// Removes an interaction's external counterpart, using the session of the user found under
		// the emitter's ActID in usersByActorID, then drops its sync rows.
		if (interaction == null) {
			this.writeToErr("[SyncManager.pushInteraction()] cannot push a null interaction.");
			return;
		}

		String miriroID = null;
		try {
			miriroID = interaction.getID();
		} catch (FieldNotInitializedException fnie) {}

		String emetteurID = null;
		try {
			emetteurID = interaction.getIntEmetteur();
		} catch (FieldNotInitializedException fnie) {
			this.writeToErr("[SyncManager.pushInteraction()] cannot retrieve interaction organizer.");
			return;
		}

		SyncUser user = (SyncUser) this.usersByActorID.get(emetteurID);

		ExternalSession session = ExternalSession.getInstance(this, miriroContext, externalContext, user);
		try {

			if (session.logon() == false) {
				return;
			}

			Vector externalIDs = this.getExternalIDFromMiriroID(user, miriroID);
			ExternalItem item = null;
			if (externalIDs != null) {		
				item = session.getFactory().getAppointment(externalIDs.elementAt(0));
				// When the logged ID leads to an EWSAppointment that is a recurring master, the
				// occurrence is fetched instead, by series ID (element 4) and element 6, the
				// occurrence index whenever an occurrence day was logged.
				if(item != null && EWSAppointment.class.equals(item.getClass())){
					EWSAppointment ewsAppointment = (EWSAppointment)item;			
					if(ewsAppointment.isRecurringMaster()){
						item = session.getFactory().getAppointmentWithSeriesIDAndSeriesOccurrenceIndex(externalIDs.elementAt(4), externalIDs.elementAt(6));
					}	
				}	
				// An item already gone is only reported. The sync rows are removed in both cases.
				if(item != null)
					item.delete();
				else
					this.writeToErr("Le rendez-vous a d\u00e9j\u00e0 \u00e9t\u00e9 supprim\u00e9 sur le syst\u00e8me externe.");
				this.deleteSyncLogForMiriroID(miriroID);
			} else {
				this.writeToErr("L'interaction n'a jamais \u00e9t\u00e9 synchronis\u00e9e");
			}
		} catch (Exception e) {
			this.writeToErr("Erreur : " + e.getClass().getName() + ". Message is : " + e.getMessage());
			logger.error("Stack Trace : ", e);
			throw new FrontlineException(e.getMessage());
		}finally{
			// Logoff runs in every case, including after a failed logon returned early.
			session.logoff();
		}
		
	}

	public void deleteTask(InteractionBean interaction) throws FrontlineException{
		// Same flow as deleteAppointment for tasks, without the recurrence case.
		if (interaction == null) {
			this.writeToErr("[SyncManager.pushInteraction()] cannot push a null interaction.");
			return;
		}

		String miriroID = null;
		try {
			miriroID = interaction.getID();
		} catch (FieldNotInitializedException fnie) {}

		String emetteurID = null;
		try {
			emetteurID = interaction.getIntEmetteur();
		} catch (FieldNotInitializedException fnie) {
			this.writeToErr("[SyncManager.pushInteraction()] cannot retrieve interaction organizer.");
			return;
		}

		SyncUser user = (SyncUser) this.usersByActorID.get(emetteurID);

		ExternalSession session = ExternalSession.getInstance(this, miriroContext, externalContext, user);
		try {

			if (session.logon() == false) {
				return;
			}

			Vector externalIDs = this.getExternalIDFromMiriroID(user, miriroID);
			ExternalItem item = null;
			if (externalIDs != null) {
				item = session.getFactory().getTask(externalIDs.elementAt(0));
				if(item != null)
					item.delete();
				else
					this.writeToErr("La t\u00e2che a d\u00e9j\u00e2 \u00e9t\u00e9 supprim\u00e9 sur le syst\u00e8me externe.");
				this.deleteSyncLogForMiriroID(miriroID);
			} else {
				this.writeToErr("L'interaction n'a jamais \u00e9t\u00e9 synchronis\u00e9e");
			}
		} catch (Exception e) {
			this.writeToErr("Erreur : " + e.getClass().getName() + ". Message is : " + e.getMessage());
			logger.error("Stack Trace : ", e);
			throw new FrontlineException(e.getMessage());
		}finally{
			session.logoff();
		}
	}

	/**
	 * First SynSeriesID logged for the interaction, or null when there is none or on error. A null
	 * result makes the first appointment pass treat the interaction as a single appointment.
	 */
	protected String retrieveSeriesIDFromInteraction(InteractionBean intBean) {
		String rtrn = null;
		Statement stmt = null;
		Connection conn = null;
		ResultSet rs = null;

		try {
			conn = context.getConnection();
			stmt = conn.createStatement();
			rs = stmt.executeQuery("SELECT SynSeriesID FROM Synchronization WHERE SynMiriroID = "
					+ Utils.formatToSQL(context, intBean.getID()));
			if (rs.next())
				rtrn = rs.getString(1);
		}catch (Exception e) {
			logger.error("Error retrieving SynSeriesID", e);
		}finally{
			try {
				rs.close();
			} catch (Exception e) {
			}
			try {
				stmt.close();
			} catch (Exception e) {
			}
			try {
				conn.close();
			} catch (Exception e) {
			}

		}
		return rtrn;
	}

	/**
	 * First SynID logged for the internal ID, regardless of actor; null when none exists or on
	 * error.
	 */
	public String retrieveSynIDFromMiriroID(String miriroID) {
		Statement stmt = null;
		Connection conn = null;
		ResultSet rs = null;
		String rtrn = null;

		try {
			conn = context.getConnection();
			stmt = conn.createStatement();
			rs = stmt.executeQuery("SELECT SynID FROM Synchronization WHERE SynMiriroID = "
					+ Utils.formatToSQL(miriroContext, miriroID));
			if (rs.next())
				rtrn = rs.getString(1);
		} catch (SQLException e) {
			logger.error("Error", e);
		}finally{
			try {
				rs.close();
			} catch (Exception e) {
			}
			try {
				stmt.close();
			} catch (Exception e) {
			}
			try {
				conn.close();
			} catch (Exception e) {
			}			
		}
		return rtrn;
	}

	/**
	 * True when any row exists for the series on that day. processSyncPairChanges reads that as
	 * the internal occurrence having been deleted.
	 */
	private boolean externalSeriesHasBeenSynchronized(String seriesID, Date apptDate) {
		Statement stmt = null;
		Connection conn = null;
		ResultSet rs = null;
		boolean rtrn = false;
		try {
			conn = context.getConnection();
			stmt = conn.createStatement();
			rs = stmt.executeQuery("SELECT SynID FROM Synchronization WHERE SynSeriesID = "
					+ Utils.formatToSQL(miriroContext, seriesID)+" "+"AND SynSeriesApptDate = "
					+ Utils.formatToSQL(miriroContext, apptDate));
			rtrn = rs.next();
		} catch (SQLException e) {
			logger.error("Error", e);
		}finally{
			try {
				rs.close();
			} catch (Exception e) {
			}
			try {
				stmt.close();
			} catch (Exception e) {
			}
			try {
				conn.close();
			} catch (Exception e) {
			}			
		}
		return rtrn;
	}

	/**
	 * Runs the supplied query and returns its first column as strings. Any error gives an empty
	 * vector.
	 */
	protected Vector processUserSourceQuery(String sqlQuery) {
		Connection conn = null;
		Statement stmt = null;
		ResultSet rs = null;
		Vector toReturn;
		try {
			conn = getContext().getConnection();
			stmt = conn.createStatement();
			rs = stmt.executeQuery(sqlQuery);

			toReturn = new Vector();
			while (rs.next()) {
				toReturn.add(rs.getString(1));
			}
		} catch (Exception e) {
			toReturn = new Vector();
		}finally{
			try {
				rs.close();
			} catch (Exception e) {
			}
			try {
				stmt.close();
			} catch (Exception e) {
			}
			try {
				conn.close();
			} catch (Exception e) {
			}

		}
		return toReturn;
	}


	public String getContactsSummary() {
		return contactsSummary;
	}

	public String getRdvSummary() {
		return rdvSummary;
	}

	public String getTaskSummary() {
		return taskSummary;
	}

	public String getErrorMessage() {
		return errorMessage;
	}

	public String getExternalPersonIDStorage() {
		return externalPersonIDStorage;
	}

	public ExternalContext getExternalContext() {
		return externalContext;
	}

	/**
	 * Returns whether private appointments are synchronized.
	 */
	public boolean isSynchronizeExternalAppts() {
		return synchronizePrivateAppointments;
	}

	/**
	 * Returns whether private tasks are synchronized.
	 */
	public boolean isSynchronizeExternalTasks() {
		return synchronizePrivateTasks;
	}

	public boolean isForceMissingContactSynchronization() {
		return forceMissingContactSynchronization;
	}
	public boolean isSynchronizeAppointmentsFromOtherUsers() {
		return synchronizeAppointmentsFromOtherUsers;
	}
	public boolean isSendInvitesToOthers() {
		return sendInvitesToOthers;
	}

	public SyncCount createNewSyncCount(){
		return new SyncCount();
	}

	/**
	 * Process-wide cache of models by SymID, and of model IDs by ActID. The setters ignore a null
	 * key or value, and the getters return null for a null key.
	 */
	public static class SyncModelCache {
		private SyncModelCache(){

		}

		private static SyncModelCache _instance = null;
		/**
		 * Created lazily on the first call.
		 */
		public static SyncModelCache getInstance(){
			if(_instance == null){
				_instance = new SyncModelCache();
			}
			return _instance;
		}

		/**
		 * Maps SymID to model; actSMMap maps ActID to SymID.
		 */
		private Hashtable<String, SyncModelBean> smMap = new Hashtable<String, SyncModelBean>();
		private Hashtable<String,String> actSMMap = new Hashtable<String, String>();

		public SyncModelBean getSyncModelBean(String symID){
			if(symID == null){
				return null;
			}
			return smMap.get(symID);
		}

		public void setSyncModelBean(String symID, SyncModelBean  smBean){
			if(symID == null || smBean == null){

			}
			else{
				smMap.put(symID, smBean);
			}
		}

		public String getSyncModelIDFromActID(String actID){
			if(actID == null){
				return null;
			}
			return actSMMap.get(actID);
		}

		public void setSyncModelIDFromActID(String actID, String symID){
			if(actID == null || symID == null){

			}
			else{
				actSMMap.put(actID, symID);
			}
		}
	}

} /* class SyncManager */
