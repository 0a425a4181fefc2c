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

public class SyncManager extends FlTaskActionUnit
{
    public static final String FROM_SYNC_FLAG = "SaveFromSyncManager";

   private static final Log logger = LogFactory.getLog(SyncManager.class);
   /**
    * 20 × 60 × 1000 = 1,200,000 ms.
    */
   private final long TWENTY_MINUTES_MILLIS = 1200000L;
   public final String SYNCHRO_LIC_CODE = "LXNCC";
   public final String SYNCHRO_VERSION = "Synchro_MIRIRO_2011";
   private boolean verboseDebug = false;
   protected Hashtable<String, SyncSource> sources = new Hashtable<String, SyncSource>();
   protected String logDir = "";
   protected Vector<SyncUser> users = new Vector<SyncUser>();
   protected Vector<SyncUser> allSyncedUsers = new Vector<SyncUser>();
       private Hashtable<String, String> connectionParameters;
   protected SyncConstants.ExternalSystemType externalSystemType;
   private SyncConstants.ConflictResolutionType conflictResolutionMode;
   private Hashtable hashArgs;
   protected FlContext miriroContext;
   protected PrintWriter outWriter = null;
   protected PrintWriter errWriter = null;
   protected ExternalContext externalContext = null;
   protected ConfigObject contactDescription = null;
   public Date syncDate;
   private String defaultAppointmentActivity;
   private String defaultTaskActivity;

       /**
        * Determines if email invitations are to be sent to others.
        * By default, this will be true
        */
   private boolean sendInvitesToOthers = true;

   private Integer purgeSyncTableLimit = -1;

   protected static final Runtime rt = Runtime.getRuntime();

   private boolean showMemory = false;

   private int nbContacts = 0;
   private int nbContactsOut = 0;
   private int nbContactsErr = 0;
   private int nbExtSaveBeforeReconnect = 0;
   public static final int NB_SYNC_CONTACTS = 100;
   private int nbCurrentExtSaves = 0;
   private String externalSystemVersion = "2000";

   protected boolean exitWhenDone = false;
   private boolean synchronizePrivateAppointments = false;
   private String privateApptActivity = null;
   private String privateApptSubject = null;
   private boolean synchronizePrivateTasks = false;
   private String privateTaskActivity = null;
   private String privateTaskSubject = null;
   private boolean synchronizeAppointmentsFromOtherUsers = false;
   private String genericMiriroActor = null;

   private Vector<String> actorsEmail = null;
   private Hashtable<String, String> actorEmailByID = null;
   private Hashtable<String, String> actorIDByEmail = null;

   private ArrayList<String> processedSeriesIDs = null;

   private Hashtable usersByActorID = null;

   private String externalPersonIDStorage = null;

   /** number of threads */
   protected int numberThreads;

   private SyncConstants.CorrespondentHandlingMode correspondantHandling;

   private SyncModelBean syncModel = null;

   private Vector externalModificationsByOTF = null;

   private int nbSecondsMinForPause;

   private boolean forceMissingContactSynchronization;

   public static final int ACCEPTABLE_NUM_SYNC_ERRORS = 0;

   private static DocumentBuilder cleanDocBuilder = null;

   private String contactsSummary = "";
   private String rdvSummary = "";
   private String taskSummary = "";

   private String errorMessage = null;

   private static Hashtable markedUsers;
   private static Hashtable currentlySynchingUsers;

   private final static Object synchingUsersMonitor;


   static {
      try {
         // cleanDocBuilder stays null when the parser factory fails, so users of it must allow for
         // null.
         cleanDocBuilder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
      } catch (Exception e) {
         cleanDocBuilder = null;
         logger.info("Could not initialize our document builder");
      }
      // Static, so these tables are shared by every SyncManager in the JVM. synchingUsersMonitor
      // is the lock object for them.
      markedUsers = new Hashtable();
      currentlySynchingUsers = new Hashtable();
      synchingUsersMonitor = new Object();
   }

   public SyncManager() {}


   public SyncManager(String[] args) throws FrontlineException { initialize(args); }

   /**
    * Repeats finalization and collection while the usedMemory() reading keeps dropping, capped at
    * 500 rounds. usedMem2 starts at Long.MAX_VALUE so the first round always runs.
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

   public void checkReconnect(ExternalSession session) throws FrontlineException
   {
      // A limit of 0 or less turns reconnection off. The zero check skips the reconnect before any
      // save. With a limit of 50, the session is cycled after saves 50, 100, 150, and so on.
      if ( (nbExtSaveBeforeReconnect > 0) &&
           (nbCurrentExtSaves != 0) &&
           ((nbCurrentExtSaves % nbExtSaveBeforeReconnect) == 0)) {
         verbosePrint("Logoff");
         session.logoff();
         verbosePrint("Logon");
         // A failed logon ends the run here rather than continuing on a session that was already
         // logged off.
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
         // Stays all null when no row matches exactly or when the query fails, so callers must
         // check the entries as well as the array.
         String[] rtrn = new String[3];
      Connection conn = null;
      Statement stmt = null;
        ResultSet rs = null;
      try {
            conn = context.getConnection();
         // case sensitive: the most recent changes come first
            stmt = conn.createStatement();
            // The SQL comparison may ignore case, depending on the database collation, so rows are
            // filtered again below with a case-sensitive equals. Sorting by syncrdt descending
            // makes the first exact match the most recent one.
            rs = stmt.executeQuery("SELECT SynID, SynExternalID, SynMiriroID FROM Synchronization WHERE SynExternalID = " +
                                   Utils.formatToSQL(context, synExternalID) + " order by syncrdt desc");
         String tmpSynExternalID;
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
      // The looked-up directory is stored in logDir, so later calls reuse it without querying the
      // context again.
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
         String fileName = logDir + File.separatorChar + actLogin + ".out";
         // Files are opened in append mode, one pair per login, so earlier runs are kept. A writer
         // that cannot be created stays null, and output falls back to the console.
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


   public void closeWriters()
   {
      // Each writer is closed on its own, and exceptions are swallowed so one null or failing
      // writer does not stop the other.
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


   public void copyMiriroAppointmentToExternal(InteractionBean interaction,
                                              Appointment appt) throws FrontlineException
   {
      // first, set a boolean to indicate if the appointment is private
      String activityCode = null;
      DataDictionary dico = miriroContext.getDataDictionary();
      try {
         String atvID = interaction.getIntAtvID();
         activityCode = dico.getRefCode("IntAtvID", atvID);
      } catch (FieldNotInitializedException fnie) {
      } catch (FrontlineException fe) {
      }

      // privateApptActivity must be set before this call. When the activity lookup fails,
      // activityCode stays null and the appointment counts as not private.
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
      ActorBean act = null;
      try {
         act = new ActorBean(interaction.getIntEmetteur(), context);
      } catch (AccessDeniedException e1) {
         logger.error(e1.getMessage(), e1);
      }

      FlLocale locale = FlLocale.getInstance(act);

      Date startDate = getDateTime(begTime, date, locale);
      appt.setStartDate(startDate);
      Date endDate = getDateTime(endTime, date, locale);
      appt.setEndDate(endDate);

      // if the appointment is private, stop here
      if (isPrivate) {
         // set the subject if the field is empty
         String apptSubject = appt.getSubject();
         // An existing subject on the external item is kept, and the generic private subject only
         // fills an empty one.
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
         Vector actors = interaction.getIntActID();
         // The clone lets the refused actors be appended without changing the list held by the
         // interaction.
         if (actors != null) actors = (Vector)actors.clone();
         try {
            actors.addAll(interaction.getIntRefusedActID());
         } catch (FieldNotInitializedException fnie) { }
         Vector emails = new Vector();
         ResultSet rs;
         String email;
         String actID = interaction.getIntEmetteur();
         // The organizer is dropped so they are not listed as a participant of their own
         // appointment.
         actors.remove(actID); //remove actor that set up the appointment
         if (actors.size()>0) {
            //convert from actorsID to actorsEmail
            Connection con = null;
            PreparedStatement pstmt = null;
            try {
               con = miriroContext.getConnection();
                   pstmt = con.prepareStatement(Utils.formatPreparedStatementQueryForUnicode(miriroContext, "SELECT ActFstName, ActName, ActMail FROM Actor WHERE ActID = ?", new int[] {1}));

               for (int i = 0; i < actors.size(); i++) {
                  // An SQL error on one actor skips only that actor. Actors with no mail address
                  // are left out, so the list can be shorter than the actor list.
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

          // Correspondents go out only in Both or Outgoing mode.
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
               // When no name resolves, the contacts already on the external item stay unchanged.
               // An uninitialized correspondent field clears them instead.
               if (names.size() > 0) {
                  appt.setContacts(names);
               }
             }
          } catch (FieldNotInitializedException fnie) { appt.setContacts(new Vector()); }
      }


      // Notes become "" when the field is uninitialized, so the existing external notes are kept
      // only if getIntDetails returns null.
      if (notes != null) {
         appt.setNotes(notes);
      }
      appt.setInteractionActivity(interaction.getIntAtvID());
   } /* copyMiriroAppointmentToExternal() */


   private Date getDateTime(Date endTime, Date date, FlLocale locale) {
      // Takes the calendar day from date and the hour and minute from the time argument, both read
      // in the actor's time zone. Seconds and milliseconds come from date. For example, a day at
      // midnight and a time of 14:30 give that day at 14:30. Both arguments must be non-null, and
      // the first is used for start times as well as end times.
      Calendar endCalendar = new GregorianCalendar(locale.getTimeZone());
      endCalendar.setTime(endTime);
      Calendar dateCalendar = new GregorianCalendar(locale.getTimeZone());
      dateCalendar.setTime(date);
      dateCalendar.set(Calendar.HOUR_OF_DAY, endCalendar.get(Calendar.HOUR_OF_DAY));
      dateCalendar.set(Calendar.MINUTE, endCalendar.get(Calendar.MINUTE));
      Date endDate = dateCalendar.getTime();
      return endDate;
   }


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
      // privateTaskActivity must be non-null.
      boolean isPrivate = privateTaskActivity.equals(activityCode);
      task.setPrivate(isPrivate);
      try {
        String subject = interaction.getIntSubject();
        task.setSubject(subject);
      } catch (FieldNotInitializedException fnie) { task.setSubject(""); }

      Date date = null;
      try {
           date = interaction.getIntDate();
           // The interaction date becomes the task's due date, and an uninitialized date clears
           // it.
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

        // A task counts as complete only when its status code is exactly "DONE". A failed status
        // lookup is not caught here and aborts the copy.
        boolean complete = "DONE".equals(statusCode);
        task.setComplete(complete);
     } catch (FieldNotInitializedException fnie) { task.setComplete(false); }

   } /* copyMiriroTaskToExternal() */


} /* class SyncManager */
