package com.miriro.frontline.synchro;

import com.miriro.frontline.ActorBean;
import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.FieldBean;
import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.helper.BasicHelper;
import com.miriro.frontline.helper.custom.ActorHelper;
import com.miriro.frontline.synchro.domino.DominoConstants;
import com.miriro.frontline.synchro.exchwebservice.EWSConstants;
import com.miriro.frontline.synchro.googleapps.GoogleAppsConstants;
import com.miriro.frontline.synchro.webdavex.WebDavExConstants;

import java.util.HashMap;
import java.util.Hashtable;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.w3c.dom.Node;

/**
 * This object is a "peer" of the actor bean, but for synchronization features.
 */
public class SyncUser 
{
	private static final Log logger = LogFactory.getLog(SyncUser.class);
	
	
	private ActorBean actor =  null;
	private HashMap<Enum,String> params = null;

	private SyncSource apptSource = null;
	private SyncSource taskSource = null;
	private SyncSource contactSource = null;

	private String login;
	private SyncConstants.ExternalSystemType extSystemType;
	
	public enum MiriroActorSynchroParams {
		ApptSource("A3075","Source RDV",SynchroParamType.String),
		ContactSource("A3076","Source Contact",SynchroParamType.String),
		TaskSource("A3077","Source Tâches",SynchroParamType.String);
		
		private String msgCode;
		private String msgCodeDefault;
		private SynchroParamType paramType;
		
		MiriroActorSynchroParams(String msgCode, 
				String msgCodeDefault, SynchroParamType paramType) {
			this.msgCode = msgCode;
			this.msgCodeDefault = msgCodeDefault;
			this.paramType = paramType;
		}
		
		/**
		 * @return the msgCode
		 */
		public String getMsgCode() {
			return msgCode;
		}

		/**
		 * @return the msgCodeDefault
		 */
		public String getMsgCodeDefault() {
			return msgCodeDefault;
		}

		/**
		 * @param msgCode the msgCode to set
		 */
		public void setMsgCode(String msgCode) {
			// Enum constants are shared across the JVM, so this changes the message code of that
			// constant for every SyncUser.
			this.msgCode = msgCode;
		}

		/**
		 * @param msgCodeDefault the msgCodeDefault to set
		 */
		public void setMsgCodeDefault(String msgCodeDefault) {
			this.msgCodeDefault = msgCodeDefault;
		}

		/**
		 * @return the paramType
		 */
		public SynchroParamType getParamType() {
			return paramType;
		}
	}
	
	public static enum SynchroParamType {
		Password,
		String
	}
	
	public static enum SynchroTypeRefCodes {
		
		WEBDAVEX,
		DOMINO,
		GOOGLEAPPS,
		EXCHWS;
		
		
		
		/**
		 * Matches refVal exactly and case-sensitively against the constant names. A null or
		 * unknown value returns null.
		 */
		public static Class getEnumClassFromRefVal(String refVal) {
			
			Class rtrn = null;
			
			if (WEBDAVEX.toString().equals(refVal)){
				rtrn = WebDavExConstants.WebDavExActorSynchroOptions.class;
			} else	if (DOMINO.toString().equals(refVal)) {
				rtrn = DominoConstants.DominoActorSynchroParams.class;
			} else if (GOOGLEAPPS.toString().equals(refVal)) {
				rtrn = GoogleAppsConstants.GoogleAppsActorOptions.class;
			} else if (EXCHWS.toString().equals(refVal)) {
				rtrn = EWSConstants.ExchangeWSActorSynchroOptions.class;
			}
			
			return rtrn;
		}
	}
	
	/**
	 * This constructor reads the actor's synchronization parameters and looks up its appointment,
	 * contact and task sources by name.
	 * 
	 * @param actor bean to be converted into a sync user
	 * @param sources the list of synchro sources to use
	 * @param extSystemType the external system type
	 */
	public SyncUser(ActorBean actor, Hashtable<String,SyncSource> sources, SyncConstants.ExternalSystemType extSystemType)
	{
		this.actor = actor;
		this.extSystemType = extSystemType;
		
		try {
            // If the login field is not initialized, login stays null.
            this.login = this.actor.getActLogin(); 
    	} catch (FieldNotInitializedException e) {
    	    // not set: don't care
    	}
		
		// The presence of the ActSyncOptions field in the data dictionary picks the parameter
		// layout. Without it, parameters come from the separate per-system actor fields. A
		// FrontlineException on lookup counts as absent.
		DataDictionary dico = actor.getContext().getDataDictionary();
		
		FieldBean actSyncOptions;
		try {
			// try to get the field bean
			actSyncOptions = dico.getFieldByName("ActSyncOptions");
		} catch (FrontlineException e) {
			actSyncOptions = null;
		}
		
		if(actSyncOptions == null){
			
			initUserPre2010();
			
		} else {
			
			initWithActSyncOptions();
		}
		
		// Both init paths are expected to fill params with the three source-name keys, whose
		// values may be null.
		String apptSourceName = params.get(SyncUser.MiriroActorSynchroParams.ApptSource);
		String contactSourceName = params.get(SyncUser.MiriroActorSynchroParams.ContactSource);
		String taskSourceName = params.get(SyncUser.MiriroActorSynchroParams.TaskSource);
		
		// look up the sources whose names are set
		if(StringUtils.isNotEmpty(apptSourceName)){
			// Hashtable.get throws on a null key, hence the emptiness checks. An empty name or a
			// name missing from sources leaves that source null.
			apptSource = sources.get(apptSourceName);
		}
		if(StringUtils.isNotEmpty(contactSourceName)){
			contactSource = sources.get(contactSourceName);
		}
		if(StringUtils.isNotEmpty(taskSourceName)){
			taskSource = sources.get(taskSourceName);
		}
	}

	/**
	 * Initializing from a node is no longer supported: this constructor always throws.
	 * 
	 * @throws FrontlineException always
	 */
	public SyncUser(Node node, FlContext context, Hashtable sources) throws FrontlineException {
		
		// Callers must use the ActorBean constructor.
		throw new FrontlineException("Node initializing method no longer supported");
	}
	
    /**
     * Init params map from the per-system actor fields (used when the ActSyncOptions field does not exist)
     */
    private void initUserPre2010() {
    	
		// Each read is wrapped on its own, so one missing or failing field does not stop the
		// others. A failed read leaves that key absent, while a read that returns null stores
		// null.
		params = new HashMap<Enum,String>();
		
		try {
			params.put(WebDavExConstants.WebDavExActorSynchroOptions.ExchangeAccount,(String) actor.getProperty("ActExchMailbox"));
		} catch (Exception e) { /* Not our fault */ }
		try {
			params.put(WebDavExConstants.WebDavExActorSynchroOptions.ApptFolder,(String) actor.getProperty("ActExchApptFolder"));
		} catch (Exception e) { /* Not our fault */ }
		try {
			params.put(WebDavExConstants.WebDavExActorSynchroOptions.ContactFolder,(String) actor.getProperty("ActExchContactFolder"));
		} catch (Exception e) { /* Not our fault */ }
		try {
			params.put(WebDavExConstants.WebDavExActorSynchroOptions.TaskFolder,(String) actor.getProperty("ActExchTaskFolder"));
		} catch (Exception e) { /* Not our fault */ }
		try {
			params.put(WebDavExConstants.WebDavExActorSynchroOptions.Inbox,(String) actor.getProperty("ActExchInboxFolder"));
		} catch (Exception e) { /* Not our fault */ }

		try {
            params.put(DominoConstants.DominoActorSynchroParams.Login, (String) actor.getProperty("ActDominoLogin"));
        } catch (Exception e) { /* Not our fault */ }
        try {
            params.put(DominoConstants.DominoActorSynchroParams.Password, (String) actor.getProperty("ActDominoPwd"));
        } catch (Exception e) { /* Not our fault */ }
        try {
            params.put(DominoConstants.DominoActorSynchroParams.ApptDatabase, (String) actor.getProperty("ActDominoApptDatabase"));
        } catch (Exception e) { /* Not our fault */ }
        try {
            params.put(DominoConstants.DominoActorSynchroParams.TaskDatabase, (String) actor.getProperty("ActDominoTaskDatabase"));
        } catch (Exception e) { /* Not our fault */ }
        try {
            params.put(DominoConstants.DominoActorSynchroParams.ContactDatabase, (String) actor.getProperty("ActDominoContactDatabase"));
        } catch (Exception e) { /* Not our fault */ }
		
		DataDictionary dico = actor.getContext().getDataDictionary();
		
		boolean isWebDavEx = false;
		boolean isDomino = false;
		
		try {
			// If ActSyncType cannot be read or is null, the outer catch leaves both flags false
			// and no source names are read.
			String type = ((String) actor.getProperty("ActSyncType"));
			try {
				// The stored value is the reference id for the code, not the code text itself.
				isWebDavEx = type.equals(dico.getRefIdByCode("ActSyncType", "WEBDAVEX"));
			} catch (FrontlineException e) { /* Type does not exist, don't care */ }
			try {
				isDomino = type.equals(dico.getRefIdByCode("ActSyncType", "DOMINO"));
			} catch (FrontlineException e) { /* Type does not exist, don't care */ }
		} catch (Exception e) { /* Not our fault */ }
			
		String apptSourceName = null;
		String contactSourceName = null;
		String taskSourceName = null;

		// WebDavEx is tested first, so it wins if both flags are set. For any other system type
		// the three names stay null.
		if(isWebDavEx) {
			try {
				apptSourceName = (String) actor.getProperty("ActExchApptSource");
			} catch (Exception e) { /* Not our fault */ }
			try {
				contactSourceName = (String) actor.getProperty("ActExchContactSource");
			} catch (Exception e) { /* Not our fault */ }
			try {
				taskSourceName = (String) actor.getProperty("ActExchTaskSource");
			} catch (Exception e) { /* Not our fault */ }
		} else if (isDomino) {
			try {
				apptSourceName = (String) actor.getProperty("ActDominoApptSource");
			} catch (Exception e) { /* Not our fault */ }
			try {
				contactSourceName = (String) actor.getProperty("ActDominoContactSource");
			} catch (Exception e) { /* Not our fault */ }
			try {
				taskSourceName = (String) actor.getProperty("ActDominoTaskSource");
			} catch (Exception e) { /* Not our fault */ }
		}
		
		// The three source keys are always written, with null when unset, so the constructor's
		// lookups see a null value rather than a missing key.
		params.put(SyncUser.MiriroActorSynchroParams.ApptSource, apptSourceName);
		params.put(SyncUser.MiriroActorSynchroParams.ContactSource, contactSourceName);
		params.put(SyncUser.MiriroActorSynchroParams.TaskSource, taskSourceName);
	}
	
    /**
     * Init params map from the dedicated ActSyncOptions field
     */
    private void initWithActSyncOptions() {
    
    	// init sync params from ActSyncOptions field
    	ActorHelper actHelper = null;
    	
    	try {
			actHelper = (ActorHelper) (Object) BasicHelper.factory(actor);
		} catch (FrontlineException e) {
			logger.error("Could not get ActorHelper(?!)",e);
		}
    	
    	try {
    		// When getActSyncOptions throws, params is left empty, so getParam returns null for
    		// every key.
    		params = actHelper.getActSyncOptions();
    	}catch(FrontlineException fe) {
    		logger.error("Could not retrieve actor sync options", fe);
    		params = new HashMap<Enum,String>();
    	}
    }
    
	/**
	 * Get the actor bean from which this instance was initialized
	 * 
	 * @return the actor
	 */
	public ActorBean getActor() {
		return actor;
	}
	
	/**
	 * @return the synchro source for appointments
	 */
	public SyncSource getApptSource() {
		return apptSource;
	}
	
	/**
	 * @return the contact source for persons
	 */
	public SyncSource getContactSource() {
		return contactSource;
	}

	/**
	 * @return the login information
	 */
	public String getLogin() {
		return login;
	}
	
	/**
	 * @param paramName the name of a sync user parameter
	 * @return a sync parameter, after initialization of this object (see {@link SyncUser} constructor)
	 */
	public String getParam(Enum paramName)
	{
		// Returns null instead of throwing when initialization left params null or no key is
		// given.
		if(params == null || paramName == null){
			return null;
		}
		else {
			return params.get(paramName);
		}
	}
	
	/**
	 * @return the tasks source
	 */
	public SyncSource getTaskSource() {
		return taskSource;
	}

	/**
	 * @param paramName the name of the parameter to set
	 * @param paramValue the value of the parameter 
	 */
	public void setParam(String paramName, String paramValue)
	{
		// DO NOTHING !
	}

	public String toString() {
		StringBuffer buf = new StringBuffer();
		buf.append("params = ");
		buf.append(params);
		
		return buf.toString();
	}
}
