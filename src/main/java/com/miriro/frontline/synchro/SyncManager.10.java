package com.miriro.frontline.synchro;
import com.miriro.frontline.ActorBean;
import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.InteractionBean;
import com.miriro.frontline.SyncModelBean;
import com.miriro.frontline.Utils;
import com.miriro.frontline.synchro.exchwebservice.EWSAppointment;
import com.miriro.frontline.tasks.FlTaskActionUnit;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Date;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.FactoryConfigurationError;
import javax.xml.parsers.ParserConfigurationException;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.w3c.dom.Document;
import org.xml.sax.SAXException;

/**
 * Sync task unit built from one SyncModelBean. The sources come from the model's XML. users holds
 * only actors whose sync model is this one, and allSyncedUsers holds every actor whose sync type
 * matches this model's.
 */
public class SyncManager extends FlTaskActionUnit {
	// Logging
	private final static Log logger = LogFactory.getLog(SyncManager.class); 

	protected Hashtable<String, SyncSource> sources = new Hashtable<String, SyncSource>();

	protected Vector<SyncUser> users = new Vector<SyncUser>();
	protected Vector<SyncUser> allSyncedUsers = new Vector<SyncUser>();
	protected FlContext miriroContext; // MIRIRO context

	protected ExternalContext externalContext = null;

	// Variable qui dit s'il faut ou non envoyer des invitations aux rdvs de l'utilisateur non sync
	// Défaut : Envoyer.
	private boolean sendInvitesToOthers = true;

	private boolean showMemory = false;
	protected boolean exitWhenDone = false; // Doit-on quitter lorsqu'on a fini.

	private boolean synchronizePrivateAppointments = false; // Est-ce qu'on synchronise les rendez-vous qui sont priv?es chez l'utilisateur de facon externe ?
	private boolean synchronizePrivateTasks = false; // Est-ce qu'on synchronise les tasks qui sont priv?es chez l'utilisateur de facon externe ?
	private boolean synchronizeAppointmentsFromOtherUsers = false; // Est-ce qu'on synchronise les rendez-vous de l'utilisateur sync chez d'autres utilisateurs ?
	
	private Hashtable usersByActorID = null;
	private String externalPersonIDStorage = null;

	private SyncModelBean syncModel = null;

	private boolean forceMissingContactSynchronization;

	private static DocumentBuilder cleanDocBuilder = null;
	
	private String contactsSummary = ""; 
	private String rdvSummary = ""; 
	private String taskSummary = ""; 
	private String errorMessage = null;

	/**
	 * A new instance is built on every call and nothing is cached. Class-level synchronization
	 * makes concurrent callers initialize one at a time, and the elapsed time is logged even when
	 * initialize throws.
	 */
	public static synchronized SyncManager getInstance(SyncModelBean model) throws FrontlineException{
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

	/**
	 * The sync config is parsed before the object config, and an uninitialized field just skips
	 * its block. SAX, IO and configuration errors are logged and swallowed, so a bad XML leaves
	 * only what was parsed before the error.
	 */
	private void parseModel(SyncModelBean model) throws FrontlineException{
		String syncConfig = null;
		try{
			syncConfig = model.getSymSyncConfig();
		}
		catch(FieldNotInitializedException fnie){
		}
		if(syncConfig != null){
			ByteArrayInputStream bais = new ByteArrayInputStream(syncConfig.getBytes());
			try {
				// The builder is created once and shared by all instances through a static field.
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
				// DocumentBuilder is not guaranteed thread-safe, so parsing on the shared builder
				// is serialized.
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
		allSyncedUsers = new Vector<SyncUser>();
		// The user lists are rebuilt on every call. Each SyncUser is handed the sources table, so
		// the XML is parsed first. If the model has no ID, the outer catch leaves both lists
		// empty.
		try{
			// Get all users having a sync model of this model's sync type;
			// those whose sync model is this one are also synchronized users
			String symID = model.getSymID();
			String[] fields = new String[] { "ActID", "ActSyncModel" };
			// Selects actors that have a sync model and share this model's sync type, whatever
			// model they use.
			String[][] query = new String[][] { { "ActSyncModel <> null",
					"ActSyncType = " + Utils.formatToSQL(context, model.getSymType()) } };
			Vector list = ActorBean.listSummary(miriroContext, fields, query);
			if (list != null && list.size() > 0) {
				Iterator iter = list.iterator();
				while (iter.hasNext()) {
					Hashtable row = (Hashtable) iter.next();
					String actorID = (String) row.get("ActID");
					String actSyncModel = (String) row.get("ActSyncModel");
					// An actor that fails to load is logged and skipped, and the remaining rows
					// are still processed.
					try {
						ActorBean toAdd = new ActorBean(actorID, miriroContext);
						// The actor's own sync type ref code picks the external system type for
						// that user.
						String actSyncType =  miriroContext.getDataDictionary().getRefCode("ActSyncType", toAdd.getActSyncType());
						SyncUser suToAdd = new SyncUser(toAdd, sources, SyncConstants.ExternalSystemType.fromRefCode(actSyncType));
						allSyncedUsers.add(suToAdd);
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

	/**
	 * Order matters: the context and default writers are set before parsing, and
	 * postInitialization runs last so it sees the parsed sources and users.
	 */
	public void initialize(  SyncModelBean model) throws FrontlineException {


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


	/**
	 * A null interaction or a missing organizer only writes an error and returns. A failed logon
	 * returns without touching the sync log. Any other exception is reported and rethrown as
	 * FrontlineException, and logoff always runs.
	 */
	public void deleteAppointment(InteractionBean interaction) throws FrontlineException{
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

		// The organizer's actor ID selects the SyncUser whose external account is used. The value
		// is null when the organizer is not in usersByActorID.
		SyncUser user = (SyncUser) this.usersByActorID.get(emetteurID);

		ExternalSession session = ExternalSession.getInstance(this, miriroContext, externalContext, user);
		try {

			if (session.logon() == false) {
				return;
			}

			// Element 0 is passed as the external item ID. Elements 4 and 6 are passed as series
			// ID and occurrence index for recurring masters.
			Vector externalIDs = this.getExternalIDFromMiriroID(user, miriroID);
			ExternalItem item = null;
			if (externalIDs != null) {		
				item = session.getFactory().getAppointment(externalIDs.elementAt(0));
				if(item != null && EWSAppointment.class.equals(item.getClass())){
					EWSAppointment ewsAppointment = (EWSAppointment)item;			
					// A recurring master found by ID is swapped for the occurrence looked up by
					// series ID and index, so the delete targets that occurrence.
					if(ewsAppointment.isRecurringMaster()){
						item = session.getFactory().getAppointmentWithSeriesIDAndSeriesOccurrenceIndex(externalIDs.elementAt(4), externalIDs.elementAt(6));
					}	
				}	
				if(item != null)
					item.delete();
				else
					this.writeToErr("Le rendez-vous a d\u00e9j\u00e0 \u00e9t\u00e9 supprim\u00e9 sur le syst\u00e8me externe.");
				// The sync log is cleared whether the item was deleted now or was already gone
				// externally, so the interaction no longer maps to an external ID.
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
	 * Same flow as deleteAppointment, without recurring-series handling.
	 */
	public void deleteTask(InteractionBean interaction) throws FrontlineException{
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
	 * Pairs an external appointment with its E-DEAL interaction, and either side may be null. An
	 * uninitialized IntDate is only logged, as a likely new item.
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
	 * Returns the series ID from the first matching Synchronization row. It returns null when
	 * there is no row or on any error, which is logged.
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
			// Close failures are swallowed, including the null resource left when the connection
			// or query never succeeded.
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
	 * Returns the SynID of the first row for this E-DEAL ID. It returns null when there is none or
	 * when SQL fails.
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
	 * True when any row exists for this series and occurrence date. SQL errors are logged and give
	 * false.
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
	 * Collects the first column of every row as a string. Any failure, including a partial read,
	 * yields an empty Vector, never null, and nothing is logged.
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
	 * Reports the private-appointments flag.
	 */
	public boolean isSynchronizeExternalAppts() {
		return synchronizePrivateAppointments;
	}

	/**
	 * Reports the private-tasks flag.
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
	//Compteurs de synchronisation (rendez-vous, contacts, tâches)
	public static class SyncCount{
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

	public SyncCount createNewSyncCount(){
		return new SyncCount();
	}

	/**
	 * Process-wide singleton, created lazily on first use. It maps model IDs to beans and actor
	 * IDs to model IDs.
	 */
	public static class SyncModelCache {
		private SyncModelCache(){

		}

		private static SyncModelCache _instance = null;
		public static SyncModelCache getInstance(){
			if(_instance == null){
				_instance = new SyncModelCache();
			}
			return _instance;
		}

		private Hashtable<String, SyncModelBean> smMap = new Hashtable<String, SyncModelBean>();
		private Hashtable<String,String> actSMMap = new Hashtable<String, String>();

		public SyncModelBean getSyncModelBean(String symID){
			// Hashtable rejects null keys, so a null ID returns null instead of throwing.
			if(symID == null){
				return null;
			}
			return smMap.get(symID);
		}

		public void setSyncModelBean(String symID, SyncModelBean  smBean){
			// Null keys or values are ignored, because Hashtable would throw on them.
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
			// Null actor or model IDs are ignored for the same reason.
			if(actID == null || symID == null){

			}
			else{
				actSMMap.put(actID, symID);
			}
		}
	}

}
