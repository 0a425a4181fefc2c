package com.miriro.frontline.synchro.domino;

import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.synchro.ExternalCollection;
import com.miriro.frontline.synchro.ExternalItemFactory;
import com.miriro.frontline.synchro.SyncSource;
import com.miriro.frontline.synchro.SyncUser;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Hashtable;
import java.util.NoSuchElementException;

import lotus.domino.Database;
import lotus.domino.Document;
import lotus.domino.DocumentCollection;
import lotus.domino.NotesException;
import lotus.domino.Session;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Specific Domino implementation of ExternalCollection
 * 
 * */
public class DominoCollection extends ExternalCollection<DominoSession> {

	private static final Log logger = LogFactory.getLog(DominoCollection.class);
	
	private SyncUser user = null;
	
	private ExternalItemFactory factory = null;
	
	// This boolean is to know if the first document has already been read
	// from the collection (first call to getNextObject)
	private boolean firstItemReached = false;
	
	private DominoItem currentObject = null;
	
	// isUsed is to know if the current object has been used
	// by next
	private boolean isUsed = true;
	
	private SyncSource source = null;
	
	private Session session = null;
	
	private Database database;

	private DocumentCollection docs = null;
	
	/**
	 * Default constructor
	 */
	public DominoCollection() {
	}


	@Override
	public void close() {

	}


	/**
	 * Returns the next wrapped document, or null once the collection is exhausted. The first call
	 * uses getFirstDocument and every later call uses getNextDocument, so the firstItemReached
	 * flag must not be reset between calls.
	 */
	private DominoItem getNextObject() {

		DominoItem obj = null;

		try {

			Document doc = null;

			if(!firstItemReached){

				doc = docs.getFirstDocument();
				firstItemReached = true;
			}
			else
				doc = docs.getNextDocument();

			if(doc!=null)
				try {
					// A factory failure is rethrown as a NotesException so that the outer catch
					// reports it, like any Notes error, as a NoSuchElementException.
					obj = (DominoItem) factory.getExternalObject(objType, doc);
				} catch (FrontlineException e) {
					// should never happen
					NotesException ne = new NotesException();
					throw ne;
				}

		} catch(NotesException ne) {
			throw new NoSuchElementException("Cannot retrieve next element. NotesException ID : " + ne.id + ". Description : " + ne.text);
		}

		return obj;

	}


	@Override
	public boolean hasMoreElements() {

		try{
			// Only one item is fetched ahead. Repeated calls return the same answer until
			// nextElement consumes the item by setting isUsed back to true.
			if(isUsed) {
				currentObject = getNextObject();
				isUsed = false;

			}
		} catch(NoSuchElementException nsee) {
			// A fetch error is propagated so the caller does not take a partial result as complete.
			throw nsee;
		}

		return currentObject!=null;

	}


	@Override
	public void initialize() throws FrontlineException {

		factory = ExternalItemFactory.getInstance(extSession);

		try {
			Enum dbParamEnum = null;
			String documentForm = null;
			
			session = (Session) extSession.getNativeExternalSession();
			user = extSession.getUser();
			// init the db object "database", according to the source of the collection
			// and the objType required in this collection
			
			switch (objType) {
			case  RDV:
				source = user.getApptSource();
				dbParamEnum = DominoConstants.DominoActorSynchroParams.ApptDatabase;
				documentForm = DominoConstants.APPOINTMENT_FORM_NAME;
				break;
			case  Contact:
				source = user.getContactSource();
				dbParamEnum = DominoConstants.DominoActorSynchroParams.ContactDatabase;
				documentForm = DominoConstants.CONTACT_FORM_NAME;
				break;
			case  Task:
				source = user.getTaskSource();
				dbParamEnum = DominoConstants.DominoActorSynchroParams.TaskDatabase;
				documentForm = DominoConstants.TASK_FORM_NAME;
				break;
			default:
				break;
			}
			// For an objType outside the three cases, dbParamEnum and documentForm stay null and
			// are used as they are.
			String databaseName = user.getParam(dbParamEnum);
			database = session.getDatabase(((DominoContext) extSession.getExtContext()).getCreateDBParam(), databaseName);

			


			// build the formula to filter the search of the bd :
			// (1) The document must be of the right form
			StringBuffer filterBuf = new StringBuffer();


			// For an appointment source with both bounds, the formula reads (Form = "Appointment")
			// & (CalendarDateTime >= [d1]) & (CalendarDateTime <= [d2]) & (Repeats = null).
			filterBuf.append("(");
			filterBuf.append(DominoConstants.FORM_FIELD);
			filterBuf.append(" = \"");
			filterBuf.append(documentForm);
			filterBuf.append("\")");
			
			// add the init period, deduced from the source
			if(source!=null) {
				
				Hashtable hashQuery = source.getExtQuery();
				if(hashQuery!=null) {
					// (2) The date of beginning of the Domino Appointment must be after the initial date
					if(hashQuery.get("from")!=null) {
						String nbDaysStr = (String)hashQuery.get("from");
						// "from" is a day offset from today and may be negative. For example,
						// "-30" gives midnight 30 days ago. A non-numeric value ends up as a
						// FrontlineException through the generic catch.
						int nbDays = Integer.parseInt(nbDaysStr);

						Calendar cal = new GregorianCalendar();
						// Time fields are cleared so the bound falls on local midnight whatever
						// the hour of the run.
						cal.set(Calendar.HOUR_OF_DAY,0);
						cal.set(Calendar.MINUTE,0);
						cal.set(Calendar.SECOND,0);
						cal.set(Calendar.MILLISECOND,0);
						cal.add(Calendar.DAY_OF_YEAR, nbDays);
						Date begDate = cal.getTime();

						filterBuf.append(" & (");
						filterBuf.append(DominoConstants.APPOINTMENT_START_DATE_FIELD_1);
						filterBuf.append(" >= [");
						filterBuf.append(extSession.getExtContext().getDateFormat().format(begDate));
						filterBuf.append("])");
					}

					// (3) The date of beginning of the Domino Appointment must be before the final date
					if(hashQuery.get("to")!=null) {
						String nbDaysStr = (String)hashQuery.get("to");
						int nbDays = Integer.parseInt(nbDaysStr);
						Calendar cal = new GregorianCalendar();
						cal.set(Calendar.HOUR_OF_DAY,0);
						cal.set(Calendar.MINUTE,0);
						cal.set(Calendar.SECOND,0);
						cal.set(Calendar.MILLISECOND,0);
						cal.add(Calendar.DAY_OF_YEAR, nbDays);
						Date endDate = cal.getTime();

						filterBuf.append(" & (");
						// The upper bound is also tested against the start date field, so an item
						// qualifies by when it begins.
						filterBuf.append(DominoConstants.APPOINTMENT_START_DATE_FIELD_1);
						filterBuf.append(" <= [");
						filterBuf.append(extSession.getExtContext().getDateFormat().format(endDate));
						filterBuf.append("])");
					}
				}
			}
			// (4) And we are interested in non-repeating documents only
			filterBuf.append(" & (");
			filterBuf.append(DominoConstants.APPOINTMENT_REPEATS);
			filterBuf.append(" = null)");

			// The search runs once, here. Iteration afterwards only walks this result.
			docs = database.search(filterBuf.toString());

			return;

		} catch(NotesException ne) {
			extSession.writeToErr("NotesException. ID : " + ne.id + ". Text : " + ne.text);
			logger.error("Stack Trace : ", ne);
			throw new FrontlineException("[DominoCollection.initialize()] : " + ne);
		} catch (Exception e) {
			logger.error("Stack Trace : ", e);
			throw new FrontlineException("[DominoCollection.initialize()] : " + e);
		}
		
	}


	@Override
	public Object nextElement() {

		DominoItem obj = null;
		
		// With no item pending, this fetches directly. At the end of the collection it returns
		// null rather than throwing.
		if(isUsed) {
			try {
				obj = getNextObject();
			} catch(Exception e) {
				throw new NoSuchElementException();
			}
		} else {
			obj = currentObject;
			isUsed = true;
		}
		
		return obj;
		
	}
}
