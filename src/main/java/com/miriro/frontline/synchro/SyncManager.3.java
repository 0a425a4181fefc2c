package com.miriro.frontline.synchro;
import com.miriro.frontline.ActorBean;
import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.Frontline;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.SyncModelBean;
import com.miriro.frontline.SynchronizationBean;
import com.miriro.frontline.Utils;
import com.miriro.frontline.tasks.FlTaskActionUnit;
import java.io.PrintWriter;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Date;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class SyncManager extends FlTaskActionUnit
{
	private static final Log logger = LogFactory.getLog(SyncManager.class);
	
	protected Vector<SyncUser> users = new Vector<SyncUser>();
	
	/* external system connection parameters */
	private Hashtable<String, String> connectionParameters;
	
	/* external system type */
	protected SyncConstants.ExternalSystemType externalSystemType;
	
	/* command line arguments as option-value pairs */
	private Hashtable hashArgs;
	
	protected FlContext miriroContext;
	
	protected PrintWriter outWriter = null; // to log info message
	protected PrintWriter errWriter = null; // to log errors
	
	protected ExternalContext externalContext = null;
	
	private String defaultAppointmentActivity;
	private String defaultTaskActivity;
	private Integer purgeSyncTableLimit = -1;
	private boolean showMemory = false;

	/* number of writings (saving) to the external system before performing a 
	 * reconnecting operation
	 */
	private int nbExtSaveBeforeReconnect = 0;
	
	/**
	 * this variable contains the version number of the external database (external server).
	 */
	private String externalSystemVersion = "2000";
	
	/* if true, finish the program */
	protected boolean exitWhenDone = false;
	
	private String genericMiriroActor = null;
	
	
	private Vector<String> actorsEmail = null;

	private Hashtable<String, String> actorEmailByID = null;
	private Hashtable<String, String> actorIDByEmail = null;
	
	private Hashtable usersByActorID = null;
	
	protected int numberThreads;
	
	private SyncModelBean syncModel = null;
	
	/* minimum number of seconds for a pause (-pauseMinNoSeconds, 5 by default) */
	private int nbSecondsMinForPause;
	
	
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
		// With every identifier empty the query would match every row of this object type, so
		// nothing is searched or deleted.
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
			
			if(synID != null)
			{
				// Only the one chosen row is deleted, even when the query matched several.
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
						// Step back so the next token, which is itself an option, is read on the
						// next pass.
						i--;
						paramValue = "";
					}
					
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
		String[] rtrn = retrieveSynFromExternalIDWithCase(this.miriroContext, externalID);
			
		return rtrn == null ? null : rtrn[2];
	}
	
	public String getMiriroIDFromExternalSeriesID(SyncUser user, String externalID, String externalHref,
			String seriesID, Date seriesApptDate)
	{
		// A null occurrence index means that column is not filtered.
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
			
			// The appointment date and the occurrence index each add a condition only when
			// non-null, which gives the four query shapes below.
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
			
			// The href condition joins the first condition group, next to the external ID
			// condition.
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
					Hashtable row = (Hashtable)list.elementAt(cnt);
					String tmpExtID = (String)row.get("SynExternalID");
					// An exact comparison on the external ID decides the row; the first exact
					// match wins.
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
				
				// A row without an external ID is treated like no row at all and yields null.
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
				
				// The vector is positional: external ID, SynID, href ("" if null), object type (-1
				// if null), series ID ("" if empty), then the appointment date only when it is
				// set, then the occurrence index (-1 if null). A caller must check the size, 7
				// with a date and 6 without, before reading the items after the series ID.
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
	
	/**
	 * Returns null when no entry exists, and -1 when an entry exists but has no occurrence index.
	 */
	public Integer getSeriesOccurrenceIndexFromMiriroIDAndSeriesID(String seriesID, String miriroID)
	{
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
	 * Never returns null; the vector is empty when nothing matches or the lookup fails.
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
	 * Only direct text and CDATA children are joined; element children and their text are ignored.
	 * The result is trimmed after the emptiness test, so whitespace-only content returns "" rather
	 * than null.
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
	
	protected void initialize(String[] args) throws FrontlineException
	{
		if (args == null)
		{
			throw new FrontlineException(
					"[SyncManager.initialize()] arguments must be not null");
		}
		this.hashArgs = getArguments(args);
		initWriters(this.hashArgs);
		
		// A context supplied by the task takes precedence; -ctx is only required when there is
		// none.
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
			// A missing or non-numeric -threads gives 1. Zero or negative values are kept as
			// given.
			numberThreads = Integer.parseInt((String) hashArgs.get("-threads"));
		} catch (Exception e) { 
			numberThreads = 1;
		}
		
		try	
		{
			// A missing or non-numeric -purge gives -1.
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
		
		// The presence of -f is enough, so "-f" with no value also sets it.
		this.exitWhenDone = (hashArgs.get("-f") != null);
		
		String showMemoryStr = (String) hashArgs.get("-showmemory");
		// Only "true" in any case enables this; any other value, or none, leaves it off.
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
		
		// The model code must match exactly one synchronization model; zero or several stop
		// initialization.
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
		
		// This runs last because it reads the external system type, the connection parameters and
		// the user list.
		postInitialization();
	}
	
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
		
		// The external context is built only once the connection parameters and the external
		// system type are in place.
		externalContext = ExternalContextFactory.createExternalContext(externalSystemType, connectionParameters);
		externalContext.setExternalSystemVersion(externalSystemVersion);
		externalContext.setManager(this);

		DataDictionary dic = miriroContext.getDataDictionary();
		  
		  // The default activity comes from the first Nu1 entry whose second element is 1. Its Te2
		  // display value is the code resolved to an IntAtvID.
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
        
        // A missing default only produces a warning, and the field stays null.
        if(StringUtils.isEmpty(defaultAppointmentActivity))
    	{
    		this.logger.warn("Default appointment activity not defined. " +
    				"This could cause errors in the synchro");
    	}
        
        // Same selection as for appointments, using the Nu2 list.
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
        	// An absent, empty or non-numeric value leaves 0.
        	strNb = (String) connectionParameters.get("nb_write_before_reconnect");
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

		final String[][] QUERY =
			{ { "ActMail <> null" } };
		
		Vector mailList = ActorBean.listSummary(miriroContext, FIELDS, QUERY);
		
		if (mailList != null && mailList.size() > 0)
		{	
			// When no actor has an email, these three tables stay null rather than empty.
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
					// Emails are stored in lower case, so lookups by email only match a lowercased
					// key. If two actors share an address, actorIDByEmail keeps the last one read,
					// while actorsEmail lists the address once.
					actorEmailByID.put(currID, currMail.toLowerCase());
					actorIDByEmail.put(currMail.toLowerCase(), currID);
				}
				
				
				if (currMail != null && !actorsEmail.contains(currMail.toLowerCase()))
				{
					actorsEmail.addElement(currMail.toLowerCase());
				}
			}
		}
		
		// Users are keyed by actor ID, so a later user with the same actor replaces an earlier
		// one.
		usersByActorID = new Hashtable();
		
		SyncUser element = null;
		Iterator iter = users.iterator();
		while (iter.hasNext())
		{
			element = (SyncUser) iter.next();
			usersByActorID.put(element.getActor().getID(), element);
		}
	}
	
	
}
