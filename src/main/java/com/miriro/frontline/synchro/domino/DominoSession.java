package com.miriro.frontline.synchro.domino;

import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.synchro.Appointment;
import com.miriro.frontline.synchro.ExternalContext;
import com.miriro.frontline.synchro.ExternalItemFactory;
import com.miriro.frontline.synchro.ExternalSession;
import com.miriro.frontline.synchro.SyncManager;
import com.miriro.frontline.synchro.SyncSource;
import com.miriro.frontline.synchro.SyncUser;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Hashtable;
import java.util.TreeMap;
import java.util.Vector;

import javax.naming.InitialContext;
import javax.rmi.PortableRemoteObject;

import lotus.domino.Database;
import lotus.domino.DateTime;
import lotus.domino.Document;
import lotus.domino.DocumentCollection;
import lotus.domino.NotesException;
import lotus.domino.NotesFactory;
import lotus.domino.Session;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.time.DateUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.omg.CORBA.ORB;

/**
 * A Domino session
 */
public class DominoSession extends ExternalSession {
	
	/*
	 * Class level logger
	 */
	private static final Log logger = LogFactory.getLog(DominoSession.class);

	/** An external context for Domino */
	private DominoContext dominoContext = null;

	/**
	 * Constructor calling one of <code>ExternalSession</code> constructors
	 * @param miriroContext an FlContext
	 * @param extContext an ExternalContext
	 * @param user a SyncUser
	 */
	public DominoSession(FlContext miriroContext, ExternalContext extContext, SyncUser user) {
		super();
		this.miriroContext = miriroContext;
		this.extContext = extContext;
		// extContext must be a DominoContext; the cast is kept so logon and searches can read
		// Domino parameters.
		this.dominoContext = (DominoContext)extContext;
		this.user = user;
		this.externalSystemType = extContext.getExternalSystemType();
	}

	/**
	 * Closes the Domino session
	 * @return always true
	 */
	public boolean logoff() {
		// The factory link for this session is removed before the native session is released.
		ExternalItemFactory.removeInstance(this);
		try {
			if (nativeExternalSession != null) {
				((Session)nativeExternalSession).recycle();
			}
		} catch (Exception e) {
			e.printStackTrace(getErrWriter());
			logger.error("Stack Trace : ", e);
			// A failed recycle is logged but still reported as success; the finally block clears
			// the native session in both cases.
			return true;
		} finally {
			nativeExternalSession = null;
		}
		return true;
	}

	/**
	 * Function used to authenticate with Domino
	 * @return true if the session could be created, otherwise false
	 */
	public boolean logon() {
		boolean rtrn = false;

		String _userName = user.getParam(DominoConstants.DominoActorSynchroParams.Login);
		String _password = user.getParam(DominoConstants.DominoActorSynchroParams.Password);

		// Per-user credentials are used only when both login and password are present; if either
		// is empty, both come from the context.
		if ( StringUtils.isEmpty(_userName) || StringUtils.isEmpty(_password) ) {
			_userName = dominoContext.getParameterValue("username");
			_password = dominoContext.getParameterValue("password");
		}

		String _host = dominoContext.getParameterValue("servername");

		ORB orb;
		try {
			InitialContext ctx = new InitialContext();
			// The ORB is looked up through JNDI; any failure leaves it null and the login falls
			// back to a session without an ORB.
			orb = (ORB)PortableRemoteObject.narrow(ctx.lookup("java:comp/ORB"), org.omg.CORBA.ORB.class);
		} catch (Exception e) {
			orb = null;
		}

		try {
			if ( orb != null ) {
				writeToOut("Using CORBA ORB object to login");
				nativeExternalSession = NotesFactory.createSession(_host, orb, _userName, _password);
			} else {
				nativeExternalSession = NotesFactory.createSession(_host, _userName, _password);
			}

			// Reached only when createSession returned without a NotesException.
			rtrn = true;
		} catch (NotesException ne) {
			writeToErr("Cannot log on : " + ne.id + " : " + ne.text);
			logger.error(getErrWriter(),ne);
		}

		return rtrn;
	}

	/**
	 * Pauses the synchronization process. For the moment, does nothing
	 * @param seconds An integer corresponding to the number of seconds on which the sessions pauses synchro.
	 */
	public void pauseSynchro(int seconds) { }

	public void verbosePrint(String str) {
		boolean verbose = getExtContext().getManager().verboseDebug();
		if ( verbose ) {
			this.writeToOut(str);
		}
	}
	
	public void verbosePrintErr(String str) {
		boolean verbose = getExtContext().getManager().verboseDebug();
		if ( verbose ) {
			this.writeToErr(str);
		}
	}

	/**
	 * Called after synchro has been made
	 * @param param An object containing extra parameters
	 */
	public void postContactCallback(Object param) { }

	/**
	 * Called after synchro has been made
	 * @param param An object containing extra parameters
	 */
	public void postRDVCallback(Object param) { }

	/**
	 * Called after synchro has been made
	 * @param param An object containing extra parameters
	 */
	public void postTaskCallback(Object param) { }

	/**
	 * Retrieves the instances of an appointment series, keyed by their start day
	 * @param seriesID the UNID of the series
	 */
  @Override
	protected TreeMap<Date, Appointment> retrieveExternalRDV(
	      String seriesID) throws FrontlineException {
    // The TreeMap keeps instances ordered by start day; it is returned empty when nothing is found
    // or on an early exit.
    TreeMap<Date, Appointment> extList = new TreeMap<Date,Appointment>();
    
	    factory = DominoItemFactory.getInstance(this);
	
	    try {
	      Enum dbParamEnum = null;
	      String documentForm = null;
	
	      SyncSource source = null;
	      String databaseName = null;
	
	      Session session = (Session)getNativeExternalSession();
	
	      source = user.getApptSource();
	
	      documentForm = "Appointment";
	      dbParamEnum = DominoConstants.DominoActorSynchroParams.ApptDatabase;
	      
	      databaseName = user.getParam(dbParamEnum);
	
	      Database database = session.getDatabase(((DominoContext)getExtContext()).getCreateDBParam(), databaseName);
	
	      
        StringBuilder filterBuf = new StringBuilder();
        filterBuf.append("(Form = \"");
        filterBuf.append(documentForm);
        filterBuf.append("\")");

        // A missing appointment source ends the search with an empty map, before any query is run.
        if (source == null) {
        	verbosePrintErr("Could not retrieve user appointment source");
          return extList;
        }

        Hashtable hashQuery = source.getExtQuery();

        if (hashQuery != null) {
          if (hashQuery.get("from") != null)
          {
            // "from" and "to" are day offsets from today at 00:00. With from = -7 and to = 30, the
            // filter is (Form = "Appointment") & (STARTDATETIME >= [today-7 00:00]) &
            // (STARTDATETIME <= [today+30 00:00]) & (ApptUNID = "..."). A non-numeric value throws
            // NumberFormatException, which is not caught below.
            String nbDaysStr = (String) hashQuery.get("from");
            int nbDays = Integer.parseInt(nbDaysStr);
            Calendar cal = new GregorianCalendar();
            cal.set(Calendar.HOUR_OF_DAY, 0);
            cal.set(Calendar.MINUTE, 0);
            cal.set(Calendar.SECOND, 0);
            cal.set(Calendar.MILLISECOND, 0);
            cal.add(Calendar.DAY_OF_YEAR, nbDays);
            Date begDate = cal.getTime();

            filterBuf.append(" & (");
            filterBuf.append("STARTDATETIME >= [");
            filterBuf.append(getExtContext().getDateFormat().format(begDate));
            filterBuf.append("])");
          }

          if ( hashQuery.get("to") != null) {
            String nbDaysStr = (String) hashQuery.get("to");
            int nbDays = Integer.parseInt(nbDaysStr);
            Calendar cal = new GregorianCalendar();
            cal.set(Calendar.HOUR_OF_DAY, 0);
            cal.set(Calendar.MINUTE, 0);
            cal.set(Calendar.SECOND, 0);
            cal.set(Calendar.MILLISECOND, 0);
            cal.add(Calendar.DAY_OF_YEAR, nbDays);
            // The upper bound is midnight, so instances starting after 00:00 on the "to" day fall
            // outside the filter.
            Date endDate = cal.getTime();

            filterBuf.append(" & (");
            filterBuf.append("STARTDATETIME <= [");
            filterBuf.append(getExtContext().getDateFormat().format(endDate));
            filterBuf.append("])");
          }
        }

        filterBuf.append(" & (");
        filterBuf.append("ApptUNID = \"");
        // escape the value so it stays inside the formula string literal
        filterBuf.append(seriesID == null ? null : seriesID.replace("\\", "\\\\").replace("\"", "\\\""));
        filterBuf.append("\")");
        
        verbosePrint("External SQL: " + filterBuf.toString());
        DocumentCollection docs = database.search(filterBuf.toString());
        verbosePrint("Found " + docs.getCount() + " documents");
	
	      if ( docs.getCount() > 0 ) {
		      Document doc = docs.getNextDocument();
		      
		      while ( doc != null) {
		      	//skip the series parent document if it's returned
		        if ( doc.getUniversalID().equals(doc.getItemValueString("ApptUNID")) ) {
		        	doc = docs.getNextDocument();
		        	continue;
		        }

		        int index = 0;
		        
		        // Start and end values are parallel lists: the n-th end belongs to the n-th start.
		        // Fewer end values than start values makes elementAt throw.
		        java.util.Vector<DateTime> datesBeg = doc.getItemValue("STARTDATETIME");
		        java.util.Vector<DateTime> datesEnd = doc.getItemValue("EndDateTime");
		  
		        Date key;
		        Date keyEnd;
		        for (DateTime dt : datesBeg) {
		        	key = dt.toJavaDate();
		        	keyEnd = datesEnd.elementAt(index++).toJavaDate();
			        DominoAppointment value = new DominoAppointment(doc, key,keyEnd);
	            value.setSession(this);
	            
	            verbosePrint("Placing Document: " + key.toString());

		        	// Keys are truncated to the day, so two instances on the same day keep only
		        	// the one placed last; for example, 15:00 replaces 10:00.
		        	extList.put(DateUtils.truncate(key, Calendar.DATE), value);
		        }
		        
	          doc = docs.getNextDocument();
		      }
	      }

	    } catch (NotesException ne) {
	      // Only NotesException is caught; the instances collected before the error are still
	      // returned.
	      writeToErr("NotesException. ID : " + ne.id + ". Text : " + ne.text);
	      logger.error("Received notes exception while search for series", ne);
	    }

    return extList;
	}
	
	/**
	 * Applies a list of series instance pairs: deletes the external instance when the miriRo item is missing,
	 * deletes the miriRo item when the external instance is missing, otherwise updates the external appointment.
	 *
	 * @param toSave The list of miriRo/external pairs.
	 * @return the counts of processed, deleted and failed pairs
	 */
	  public SyncManager.SyncCount saveExternalSeries(ArrayList<SyncManager.SyncPair> toSave) {
		// Each pair adds one to the total, and deletions add to the deleted or error count.
		// Failures in the update branch are logged but counted in neither.
		SyncManager.SyncCount sCount = getExtContext().getManager().createNewSyncCount();
		
    DominoItemFactory dif = (DominoItemFactory)DominoItemFactory.getInstance(this);
    SyncManager sManager = getExtContext().getManager();
    
    for (SyncManager.SyncPair sp : toSave) {
    	sCount.totalIncr();
    	if (sp.miriroItem == null) {
    		//Removes the interaction from the series document at sp.extItem.getStartDate()
				try {
					deleteExternInstanceFromRRDV((DominoAppointment) sp.extItem);
					// The sync log entry, keyed by series ID and instance day, is removed only
					// after the Domino documents were stripped and saved.
					sManager.deleteSyncLogForSeriesApptDate(sp.extItem.getSeriesID(), DateUtils.truncate(sp.extItem.getStartDate(),Calendar.DATE));
	    		sCount.delIncr();
				} catch (Exception ne) {
	    		logger.error("Couldn't delete external RDV",ne);
	    		sCount.errIncr();
				}
    	} else if (sp.extItem == null) {
    		try {
    			sp.miriroItem.putExternalData("DelFromENM", "1");
    			sp.miriroItem.delete();
    			sManager.deleteSyncLogForMiriroID(sp.miriroItem.getID());
    			sCount.delIncr();
				} catch (Exception fe) {
					logger.error("Could delete miriro interaction",fe);
					sCount.errIncr();
				}
    	} else {
	    	//Updates the external appointment from the miriRo interaction
	    	try {
					// The appointment is reloaded by its UNID, and the miriRo data is saved on that
					// fresh copy rather than on sp.extItem.
					DominoAppointment domAppt = (DominoAppointment) dif.getAppointment( ((DominoAppointment)sp.extItem).getID() );
					domAppt.setIntBean(sp.miriroItem);
					domAppt.save();
				} catch (Exception e) {
	  			logger.error("Exception handling domino RRDV",e);
	  			verbosePrint("Exception handling Domino RRDV: " + e.toString());
				}
    	}
    }

    return sCount;
	}

	private void deleteExternInstanceFromRRDV(DominoAppointment toDel) throws NotesException {
		// Every date on this day is removed, whatever its time.
		Date seriesDate = DateUtils.truncate(toDel.getStartDate(), Calendar.DATE);
		
		Document origDocument = findDominoDocument(toDel.doc.getUniversalID());
		// The instance document and its parent are edited together. findDominoDocument returns
		// null on failure, which makes this line throw NullPointerException.
		Document parentDocument = findDominoDocument(origDocument.getParentDocumentUNID());
	  
		//OriginalDocument
    stripSeriesDateFromDominoField("CalendarDateTime",origDocument,seriesDate);
    stripSeriesDateFromDominoField("STARTDATETIME",origDocument,seriesDate);
    stripSeriesDateFromDominoField("StartDate",origDocument,seriesDate);
    stripSeriesDateFromDominoField("StartTime",origDocument,seriesDate);
    stripSeriesDateFromDominoField("RepeatInstanceDates",origDocument,seriesDate);
    stripSeriesDateFromDominoField("EndDateTime",origDocument,seriesDate);
    stripSeriesDateFromDominoField("EndDate",origDocument,seriesDate);
    stripSeriesDateFromDominoField("EndTime",origDocument,seriesDate);

    //ParentDocument
    stripSeriesDateFromDominoField("CalendarDateTime",parentDocument,seriesDate);
    stripSeriesDateFromDominoField("STARTDATETIME",parentDocument,seriesDate);
    stripSeriesDateFromDominoField("StartDate",parentDocument,seriesDate);
    stripSeriesDateFromDominoField("StartTime",parentDocument,seriesDate);
    stripSeriesDateFromDominoField("RepeatInstanceDates",parentDocument,seriesDate);
    stripSeriesDateFromDominoField("EndDateTime",parentDocument,seriesDate);
    stripSeriesDateFromDominoField("EndDate",parentDocument,seriesDate);
    stripSeriesDateFromDominoField("EndTime",parentDocument,seriesDate);
    
    // The documents are saved one after the other; if the first save throws, the parent keeps its
    // stripped values unsaved.
    origDocument.save();
    parentDocument.save();
	}

	/**
	 * Keeps every value whose day differs from seriesDate. For values on the 3rd, 4th and 5th with
	 * seriesDate on the 4th, the 3rd and 5th are written back. A null item vector leaves the field
	 * untouched. Errors are logged and rethrown unchecked.
	 */
	private void stripSeriesDateFromDominoField(String domField, Document origDocument, Date seriesDate) {
		java.util.Vector<DateTime> newValues = new java.util.Vector<DateTime>();
    Vector<DateTime> values;
		try {
			values = (Vector<DateTime>) origDocument.getItemValue(domField);
			if (values != null) {
				for (DateTime dt : values) {
					if (!DateUtils.isSameDay(dt.toJavaDate(), seriesDate)) {
							newValues.add(dt);
					}
				}
				origDocument.replaceItemValue(domField, (java.util.Vector<?>) newValues);
			}
		} catch (NotesException ne) {
			logger.error("Error stripping series date");
  		writeToErr("Error stripping series date: " + ne.toString());
			throw new RuntimeException(ne);
		}
	}

	/**
	 * Returns null on any failure, including a missing document, because getAppointment then
	 * returns null and the dereference is caught.
	 */
	protected Document findDominoDocument(String domApptID) {
		Document dDoc = null;
		DominoItemFactory dif;
		try {
			dif = (DominoItemFactory)DominoItemFactory.getInstance(this);
			DominoAppointment dap = (DominoAppointment)dif.getAppointment(domApptID);
			dDoc = dap.doc;
		} catch (Exception e) {
			logger.error("Error retrieving document",e);
			writeToErr("Error retrieving document: " + e.toString());
		}
		return dDoc;
	}

	@Override
	public void deleteExternalSeriesInstance(Appointment toDel) {
		try {
			// Failures are logged and swallowed; callers get no failure signal.
			deleteExternInstanceFromRRDV((DominoAppointment)toDel);
		} catch (Exception e) {
			logger.error("Could not delete external RRDV instance",e);
			writeToErr("Could not delete external RRDV instance: " + e.toString());
		}
	}

	@Override
	public SyncManager.SyncCount saveExternalSeries(ArrayList<SyncManager.SyncPair> toSave,
			Thread workerThread) {
		// This overload does no work and returns null rather than a SyncCount.
		return null;
	}
}
