/*
 * Works with one PersonEventBean, which records a person's link to an event, plus static queries
 * over PersonEvent rows and event-status reference lists. updateSalesInvest finds the SalesInvest
 * row for the bean's event and person. It then writes an amount to that row through raw SQL, or
 * builds and saves a new SalesInvestBean when no row is found. deletePersonEvent removes other
 * PersonEvent rows that share the bean's person and event. The status helpers read a reference
 * list from the data dictionary and keep entries whose Te2 text contains the event category's Te2
 * display; the counting helpers run SQL joins against RefValues. Most failures are logged and
 * swallowed, so callers get null, zero or an empty collection.
 */
package com.miriro.frontline.helper;

import com.miriro.frontline.AccessDeniedException;
import com.miriro.frontline.BasicBean;
import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.EventBean;
import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.PersonBean;
import com.miriro.frontline.PersonEventBean;
import com.miriro.frontline.SalesInvestBean;
import com.miriro.frontline.SyntaxException;
import com.miriro.frontline.TablesBean;
import com.miriro.frontline.Utils;
import com.miriro.frontline.helper.custom.ActorHelper;
import com.miriro.frontline.helper.custom.EventHelper;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Date;
import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.Vector;

import javax.servlet.http.HttpSession;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Instance methods read the wrapped bean and the context that this class uses without declaring
 * it; the static methods take an FlContext argument instead.
 */
public class PersonEventBaseHelper extends BasicHelper<PersonEventBean> {
	
	/**
	 * One logger shared by the instance and static methods; it records swallowed errors and the
	 * generated SQL at debug level.
	 */
	protected static final Log logger = LogFactory.getLog(PersonEventBaseHelper.class);

	public PersonEventBaseHelper (PersonEventBean bean) {
		super(bean);
	}

	/**
	 * Looks up the SalesInvest linked to the event and person of the PersonEvent:
	 * updates its amount if found, otherwise creates a new one
	 */
	public void updateSalesInvest (EventBean pvtEventBean) throws FrontlineException, AccessDeniedException {
		
		// The session comes from the wrapped bean and is reused for the SalesInvest lookup, the
		// amount lookup and any new SalesInvestBean.
		HttpSession session = bean.getSession ();
		// The current actor becomes the owner of a newly created SalesInvest; it is not used on
		// the update path.
		String strActID     = ActorHelper.getSessionActorID (session);
		
		// fields requested
		String [] field = { "SinID" };
		
		// objs stays null when the lookup throws, which sends control to the create branch, so a
		// failed lookup leads to a new SalesInvest rather than no change.
		Vector<Hashtable<String,Object>> objs = null; 
		try {
			// where clause
			String [][] query = new String [][] {{
				"SinEventID = " + Utils.formatToSQL (context, bean.getPvtEventID ()),
				"SinPersID = "  + Utils.formatToSQL (context, bean.getPvtPersonID ())
			}};
			objs = SalesInvestBean.listSummary (session, field, query);
		}
		catch (FieldNotInitializedException e) {
			// Raised when the bean's event or person ID is unset; the method still goes on to
			// compute an amount.
			logger.error ("getPvtPersonID is null" + e.toString ());
		}
		catch (FrontlineException ex) { 
			logger.error ("Error retrieving Sales Invest", ex);
		}
		
		String eventID   = null;
		// The amount stays 0 when the event ID is unset, when no participation status is set, or
		// when the average amount lookup fails.
		float montantToSave = 0;
		try { 
			eventID = bean.getPvtEventID ();
		} 
		catch (FieldNotInitializedException ex) {}
		if (eventID != null) {
			try {
				// the amount is only taken when a participation status is set
				bean.getPvtParStatus ();
				try {
					// A null lookup result throws NullPointerException when the Float is unboxed;
					// the broad catch below turns that into an amount of 0.
					montantToSave = (Float) BasicBean.lookup (session, "EvtAvgAmountInvest", eventID);
				} 
				catch (Exception e) {
					montantToSave = 0;
				}
			} 
			catch (FieldNotInitializedException ex) {}
		}

		// Only the first matching SalesInvest is updated; any further rows for the same event and
		// person are left as they are.
		if (objs != null && objs.size () > 0) {
			// if we find a Sales invest, we just modify it
			@SuppressWarnings("unchecked")
			Hashtable <String, Object> cur = objs.firstElement ();
			String sinID = (String) cur.get ("SinID");
			
			// Update SalesInvest object
			Statement stmt = null;
			Connection conn = null;
			try {
				conn = context.getConnection ();
				stmt = conn.createStatement ();

				// The update goes through SQL directly instead of the bean, and it changes only
				// SinMt. Title, date and owner of the existing row stay unchanged.
				StringBuilder query = new StringBuilder ("UPDATE SalesInvest SET SinMt = ");
				query.append (Utils.formatToSQL(context, Float.valueOf(montantToSave)));		
				query.append (" WHERE SinID = " + Utils.formatToSQL (context, sinID));
				
				logger.debug ("Query to update SalesInvest : " + query.toString());
				stmt.execute (query.toString());
				
			} catch (SQLException ex) {
				logger.error ("Error updating SalesInvest object" , ex);
			} finally {
				// If getConnection failed, stmt is still null and close throws; the empty catch
				// absorbs this so that the connection close is still attempted.
				try {stmt.close ();} catch (Exception ex) {}
				try {conn.close ();} catch (Exception ex) {}
			}
			
		}
		else {
			// if not found, then we create one
			SalesInvestBean sinBean = new SalesInvestBean (session);
			
			// A new row gets the computed amount (possibly 0) and the current time as its date.
			sinBean.setSinMt (montantToSave);
			sinBean.setSinDt (new Date ()); 
			try {
				// Joins the event label, the message for key L62E6 (with "du" passed as the
				// fallback argument) and the formatted event date, separated by single spaces. If
				// the label or date is unset, the title is left unset.
				String subject = pvtEventBean.getEvtLabel () + " "+ Utils.getMessage (session, "L62E6", "du") +" " + Utils.formatToWebDate (pvtEventBean.getEvtDate (), true);
				sinBean.setSinTitle (subject);
			}
			catch (FieldNotInitializedException ex) {}
			sinBean.setSinActID (strActID);
			
			// Each link field is copied in its own try, so one unset ID on the PersonEvent does
			// not stop the others from being set.
			try{ sinBean.setSinPersEventID (bean.getPvtID ()); } catch (FieldNotInitializedException ex) {}
			try{ sinBean.setSinEventID (bean.getPvtEventID ()); } catch (FieldNotInitializedException ex) {}
			try{ sinBean.setSinPersID (bean.getPvtPersonID ()); } catch (FieldNotInitializedException ex) {}
			try{
				// The entity is taken from the person record; when that lookup throws a
				// FrontlineException, SinEntID is left unset.
				sinBean.setSinEntID ( (String) PersonBean.lookup (context, "PerEntID", bean.getPvtPersonID ()));
			} catch (FrontlineException fe) {}
			
			// Exceptions from save are not caught here and propagate to the caller.
			sinBean.save ();
		}
	}

	/**
	 * Deletes the other PersonEvents linked to the same person and event
	 */
	public void deletePersonEvent() throws SyntaxException, FrontlineException{
		// id is null for a bean that has no ID yet; then every PersonEvent for the pair matches,
		// and none is excluded.
		String id = null;
		try{
			id = bean.getID();
		}catch (FieldNotInitializedException fie){}
		
		String[][] query = new String[1][];
		// The condition array has two entries, or three when an ID exists. Example: with id set,
		// the third entry PvtID <> id keeps the bean's own row from being deleted.
		String cond[] = new String[(id != null)? 3 : 2];
		// The person and event getters are called outside any try, so an unset ID raises an
		// exception out of this method before anything is deleted.
		cond[0] = "PvtPersonID = "+Utils.formatToSQL(context, bean.getPvtPersonID());
		cond[1] = "PvtEventID = "+Utils.formatToSQL(context, bean.getPvtEventID());
		if(id != null)
			cond[2] = "PvtID <> "+Utils.formatToSQL(context, id);
		query[0] = cond;
		
		Vector<PersonEventBean> list = PersonEventBean.list(context, query);
		if(list != null && list.size() > 0){
			
			for (int i = 0; i < list.size(); i++) {
				PersonEventBean pvtToDel = list.elementAt(i);
				// Each deletion is tried on its own; a failure is logged and the loop moves on to
				// the next row.
				try{
					pvtToDel.delete();
				}catch (AccessDeniedException ade) {
					logger.error("ERROR when deleting PersonEvent", ade);
				}catch (FrontlineException fe1) {
					logger.error("ERROR when deleting PersonEvent", fe1);
				}
			}
		}
	}
	
	/**
	 * returns the personEvent from the specified person and event ID
	 */
	public static String getPersonEvent(FlContext context, String personID, String eventID) {
		
		// Stays null when no row matches or when the list call throws.
		String pvtID = null;
		try {
			
			// fields requested
			String [] field = { "PvtID" };
			
			// where clause
			String [][] query = new String [][] {{
				"PvtPersonID = " + Utils.formatToSQL (context, personID),
				"PvtEventID = " + Utils.formatToSQL (context, eventID)
			}};

			// obtain list
			Vector<Hashtable<String,Object>> pvtList = PersonEventBean.listSummary (context, field, query);
			
			if ( pvtList != null && pvtList.size() > 0) {
				
				// Duplicates are only logged; the ID of the first row in list order is returned.
				if(pvtList.size() > 1 ) {
					logger.warn("There are many PersonEvent !!!" + pvtList.toString());
				}
				//return selected ID
				@SuppressWarnings("unchecked")
				Hashtable <String, Object> cur = pvtList.firstElement ();
				pvtID = (String) cur.get ("PvtID");
			}
		}
		catch (SyntaxException e) { 
			logger.error ("Error when getting PersonEventBean list", e);
		}
		catch (FrontlineException e) { 
			logger.error ("Error when getting PersonEventBean list", e);
		} 
		
		return pvtID;
	}
	
	/**
	 * Returns a LinkedHashMap containing all the status avaliable for the type 
	 * of an event, each one with an occurence of 0
	 * STATUS								OCCURENCE OF STATUS (0 - NB)
	 * Initial status						0
	 * Registration for interesting status	0
	 * Cancel status						0
	 * Null status							0 
	 */	
	public static LinkedHashMap<String, Integer> getAllStatusIDByRadical(FlContext context,
							String radical, String eventID) { 
																					
		DataDictionary dico = context.getDataDictionary();
					
		LinkedHashMap<String, Integer> statusAndNum = new LinkedHashMap<String, Integer>();
		
		//type of the event linked to this new person event
		String eventType = EventHelper.getEventCategoryStringByID(context, eventID);
		
		Vector <Vector<String>> categoryStatus = null;
		try {
			// Each row of the reference list is read as element 0, the status ID, and element 1,
			// its Te2 text, which lists the categories the status applies to.
			categoryStatus = dico.getRefList (radical, "Te2");
		} catch (FrontlineException e) {
			logger.error("ERROR when getting StatusType", e);
		}
		
		if (categoryStatus != null) {
			for (int i = 0 ; i< categoryStatus.size() ; i++) {
				String statusID = categoryStatus.elementAt(i).elementAt(0);
				String statusCategory = categoryStatus.elementAt(i).elementAt(1);
				// Matching is a case-insensitive substring test. StringUtils.containsIgnoreCase
				// returns false when either argument is null, so an event with no resolvable
				// category yields an empty map.
				if (StringUtils.containsIgnoreCase (statusCategory, eventType)) {
					// Each kept status starts at 0, so it stays in the result even when no person
					// has it; the LinkedHashMap keeps the reference list order.
					statusAndNum.put(statusID, 0);
				}			
			}
		}		
		
		return statusAndNum;
							
	}	//end getAllStatusIDByRadical
	
	/**
	 * Gets the number total of person having the selected status type for one eventID
	 * using the Data dictionary
	 */
	public static int getEventNbPersonByStatusType(FlContext context, EventBaseHelper.StatusType type,
										String eventID) throws FrontlineException {
		
		// The status field name becomes the join column, and the radical selects which reference
		// table's rows are counted.
		String fieldStatus = EventBaseHelper.StatusType.getFieldNameStatus(type);
		
		String radical = EventBaseHelper.StatusType.getRadicalRefTable(type);
		
		int numTotal = 0;
		
		String tabStatusID = getTableIDByRadical(context, radical); 
		
		//SQL QUERY :
		StringBuffer querySelect = new StringBuffer();
		
		// The WHERE test on RefTe1 discards PersonEvent rows whose status found no RefValues
		// match, so only rows with a status from this table and with a RefTe1 value are counted.
		querySelect.append ("SELECT COUNT(*) AS NUM_INS FROM PersonEvent");
		querySelect.append("\n\tLEFT OUTER JOIN RefValues ON " + fieldStatus+" = RefID");
		querySelect.append("\nWHERE RefTe1 IS NOT NULL");
		querySelect.append("\n\tAND RefTabID = ");
		querySelect.append (Utils.formatToSQL(context, tabStatusID));
		querySelect.append ("\n\tAND PvtEventID = ");
		querySelect.append (Utils.formatToSQL(context, eventID));
		
		Connection con = null;
		Statement stmt = null;
		ResultSet rs = null;
		
		try {			
			con = context.getConnection();
			
			stmt = con.createStatement();
			
			logger.debug("Query : " + querySelect.toString());
			
			rs = stmt.executeQuery(querySelect.toString());
								
			// COUNT without GROUP BY returns exactly one row, so this branch is taken whenever the
			// query runs.
			if (rs.next()) {
				numTotal = rs.getInt("NUM_INS");		
			}
		}
		catch (Exception ex) {
			logger.error ("Une Exception s'est produite quand on tente d'exécuter la requête " + querySelect.toString(), ex);
		}
		finally {
			// Resources close in reverse order of opening; each close has its own try, so a null
			// or failing resource does not stop the rest.
			try {rs.close ();} catch (Exception ex) {}
			try {stmt.close ();} catch (Exception ex) {}
			try {con.close ();} catch (Exception ex) {}
		}
		return numTotal;
	}

	
	/**
	 * Returns a LinkedHashMap containing all the status avaliable for the type 
	 * of an event. At each status could be affected the number of people for
	 * the same status for the same eventID. ( 0 - NB)
	 * Uses method:
	 * getAllStatusIDByRadical(FlContext ,String , String )
	 * to get the arrayList of status ID
	 * STATUS								OCCURENCE OF STATUS (0 - NB)
	 * Initial status						0
	 * Registration for interesting status	0
	 * Cancel status						0
	 * Null status							0 
	 */
	public static LinkedHashMap<String, Integer> getListNbPersonByStatusType
					(FlContext context, EventBaseHelper.StatusType type, String eventID) throws FrontlineException {
		
		String fieldStatus = EventBaseHelper.StatusType.getFieldNameStatus(type);
		
		String radical = EventBaseHelper.StatusType.getRadicalRefTable(type);
		
		//recovery of hashmap
		LinkedHashMap<String, Integer> statusAndNum = getAllStatusIDByRadical(context, radical, eventID);
		
		String tabStatusID = getTableIDByRadical(context, radical); 
		
		//SQL QUERY :
		StringBuffer querySelect = new StringBuffer();
		querySelect.append ("SELECT RefID, COUNT(*) AS NUM_INS FROM PersonEvent");
		querySelect.append("\n\tLEFT OUTER JOIN RefValues ON "+fieldStatus+" = RefID");
		querySelect.append("\nWHERE RefTe1 IS NOT NULL");
		querySelect.append("\n\tAND RefTabID = ");
		querySelect.append(Utils.formatToSQL(context, tabStatusID ));
		querySelect.append("\n\tAND PvtEventID = ");
		querySelect.append(Utils.formatToSQL(context, eventID));
		// Grouping by RefID gives one count per status that has at least one matching PersonEvent.
		querySelect.append("\nGROUP BY RefID");
				
		Connection con = null;
		Statement stmt = null;
		ResultSet rs = null;
		
		
		try {
				
			con = context.getConnection();
					
			stmt = con.createStatement();
					
			logger.debug("Query : " + querySelect.toString());
					
			rs = stmt.executeQuery(querySelect.toString());
						
			while (rs.next()) {
				String statusRefID = rs.getString("RefID");
				int numStatus = rs.getInt("NUM_INS");
				// put replaces the seeded zero. Example: seed {A=0, B=0} and a result row (B, 3)
				// give {A=0, B=3}. A RefID missing from the seed is appended at the end.
				statusAndNum.put(statusRefID, numStatus);
			}
		}
		catch (Exception ex) {
			// On failure, the map keeps whatever counts were written before the error, with the
			// rest still at 0.
			logger.error ("Une Exception s'est produite quand on tente d'exécuter la requête " + querySelect.toString(), ex);
		}
		finally {
			try {rs.close ();} catch (Exception ex) {}
			try {stmt.close ();} catch (Exception ex) {}
			try {con.close ();} catch (Exception ex) {}
		}
	 
		return statusAndNum;
									
	}	//end getListNbPersonByStatusType
	
	
	/**
	 * return table for the radical of references (ex: "Sp2")
	 */
	public static String getTableIDByRadical(FlContext context, String radical){
		
		String tableID = null;
		
		// liste des colonnes
		String[] fields = { "TabID"};
		
		// critères de la liste
		String[][] query = new String[1][1];
		query[0][0]="TabRadical = " + Utils.formatToSQL (context, radical);
				
			// appel Frontline
		Vector <Hashtable<String, Object>> tables = new Vector<Hashtable<String, Object>>();
		try{
			tables = TablesBean.listSummary (context, fields, query);
		}catch (SyntaxException e) {
			logger.error("ERROR when getting tables for radical "+radical, e);
		}catch (FrontlineException e) {
			logger.error("ERROR when getting tables for radical "+radical, e);
		}
		
		// When no table matches the radical, null is returned and callers go on to use it as the
		// RefTabID value in their queries.
		if(tables.size()==0){
			logger.warn("Could not find table for radical " +radical);
		}else{
			// If several tables share a radical, the first returned row wins.
			@SuppressWarnings("unchecked")
			Hashtable<String, Object>  rowTab = tables.firstElement();
			tableID = (String)rowTab.get("TabID") ;
		}
		return tableID;
	}
	
	
	/** returns the string of the event Category linked to a specific eventID
	 */
	public static String getEventCategoryStringByID(FlContext context, String eventID) { 
		
		DataDictionary dico = context.getDataDictionary();
		
		String eventType = null;
		String evtCategory = null;
		try {
			// EvtCategory holds the ID of the event's category in the reference data; it is null
			// when the lookup fails.
			evtCategory = (String) BasicBean.lookup(context, "EvtCategory", eventID);
		} catch (FrontlineException e) {
			logger.error("ERROR when getting EvtCategory ", e);
		}
		
		if(evtCategory != null){
			try {
				// Resolves the Te2 display of that category in the Ect reference table; the status
				// filters match this text against each status's Te2 text.
				eventType = (String) dico.getRefDisp("Ect", "Te2", evtCategory);
			} catch (FrontlineException e) {
				logger.error("ERROR when getting EvtType from EvtCategory ", e);
			}
		}
		
		return eventType;
	}	//end getEventCategoryStringByID
	
	/** returns the category linked to a specific eventID
	 */
	public static EventBaseHelper.EventCategory getEventCategoryByID(FlContext context, String eventID) 
			throws FrontlineException {
		
		// A null category string, from an unknown event or a failed lookup, is passed straight
		// into getTypeFromString.
		return EventBaseHelper.EventCategory.getTypeFromString(getEventCategoryStringByID(context, eventID));
		
	} //end getEventCategoryByID
	
	
	/**
	 * Returns an Vector object containing all the status ID  avaliable for 
	 * the type of the event.
	 */
	public static Vector<String> getAllStatusID(FlContext context, EventBaseHelper.StatusType type, String eventID) { 
		
		DataDictionary dico = context.getDataDictionary();
		
		Vector <String> allStatus = new Vector<String>();
			
		// Same filtering as getAllStatusIDByRadical, but the reference table is chosen by the
		// status type and only the IDs are kept, in list order.
		String eventType = EventHelper.getEventCategoryStringByID(context, eventID);
		
		Vector <Vector<String>> categoryStatus = null;
		try {
			categoryStatus = dico.getRefList (EventBaseHelper.StatusType.getRadicalRefTable(type), "Te2");
		} catch (FrontlineException e) {
			logger.error("ERROR when getting StatusType", e);
		}
		
		if (categoryStatus != null) {
			for (int i = 0 ; i< categoryStatus.size() ; i++) {
				String statusID = categoryStatus.elementAt(i).elementAt(0);
				String statusCategory = categoryStatus.elementAt(i).elementAt(1);
				// A null eventType matches nothing, so an event without a resolvable category
				// gives an empty vector.
				if (StringUtils.containsIgnoreCase (statusCategory, eventType)) {
					allStatus.add(statusID);
				}			
			}
		}		
		
		return allStatus;
									
	}	//end getAllStatusID
	
	
	/**
	 * Returns an Vector object containing all the status Display avaliable for 
	 * the type of the event.
	 */
	public static Vector<String> getAllStatusDisplayByCategory(FlContext context, EventBaseHelper.StatusType type, String categoryID) {
		
		Vector<String> statusDisplay = new Vector<String>();
		DataDictionary dico = context.getDataDictionary();
				
		String eventType = null;
		// The category ID is given directly, so no event lookup is needed; a null ID leaves
		// eventType null and the result empty.
		if (categoryID != null) {
			try {
				eventType = (String) dico.getRefDisp("Ect", "Te2", categoryID);
			} 
			catch (FrontlineException e) {
				logger.error("ERROR when getting EvtType from EvtCategory ", e);
			}
		}
		
		Vector <Vector<String>> status = null;
		try {
			status = dico.getRefList (EventBaseHelper.StatusType.getRadicalRefTable(type), "Te2");
		} 
		catch (FrontlineException e) {
			logger.error("ERROR when getting Status", e);
		}
		
		if (status != null) {
			for (int i = 0 ; i < status.size() ; i++) {
				String statusID = status.elementAt(i).elementAt(0);
				String statusCategory = status.elementAt(i).elementAt(1);
				if (StringUtils.containsIgnoreCase (statusCategory, eventType)) {
					try {
						// The Te1 display of each matching status is added; a status whose display
						// lookup fails is logged and left out, so the result can be shorter than
						// the number of matching statuses.
						statusDisplay.add( (String) dico.getRefDisp(EventBaseHelper.StatusType.getRadicalRefTable(type), "Te1", statusID));
					} catch (FrontlineException e) {
						logger.error ("ERROR", e);
					}
				}			
			}
		}		
		
		return statusDisplay;
							
	}	//end getAllStatusDisplayByCategory
	
	/**
	 * Returns an Vector containing a couple (statusID - status displayed)
	 * avaliable for the type of the event.
	 */
	public static Vector<Vector<String>> getVectStatusForEvent(FlContext context, HttpSession session,
					EventBaseHelper.StatusType type, String eventID) {
		
		Vector<Vector<String>> statusForEventCategory = new Vector<Vector<String>>();
		DataDictionary dico = context.getDataDictionary();
		
		String eventType = getEventCategoryStringByID(context, eventID);
		
		Vector <Vector<String>> status = null;
		try {
			status = dico.getRefList (EventBaseHelper.StatusType.getRadicalRefTable(type), "Te2");
		} 
		catch (FrontlineException e) {
			logger.error ("ERROR when getting Status", e);
		}
		
		if (status != null) {
			for (int i = 0 ; i < status.size() ; i++) {
				String statusID = status.elementAt(i).elementAt(0);
				String statusCategory = status.elementAt(i).elementAt(1);
				// Each matching status becomes a pair of its ID and its Te1 display.
				if (StringUtils.containsIgnoreCase (statusCategory, eventType)) {
					try {
						// The pair is built inside the try, so it is added only when the display
						// lookup succeeds.
						Vector<String> vectStatus = new Vector<String>();
						vectStatus.add(statusID);
						vectStatus.add( (String) dico.getRefDisp(EventBaseHelper.StatusType.getRadicalRefTable(type), "Te1", statusID));
						statusForEventCategory.add(vectStatus);
					} catch (FrontlineException e) {
						logger.error ("ERROR when affecting Status", e);
					}
				}			
			}
		}
		
		return statusForEventCategory;
							
	}	//end getVectStatusForEvent
	

	/**
	 * get the number of participant linked per eventID calculating "participation
	 * coefficient" (RefNu2)
	 */
	public static int getCountPersonEvent(FlContext context, String eventID) { 
						
		int numParticipant = 0;		
		
		StringBuffer querySelect = new StringBuffer();
		// The sum weights each PersonEvent by the RefNu2 coefficient of its PvtInsStatus reference
		// row instead of counting rows.
		querySelect.append ("SELECT SUM(RefNu2) AS NUM_PAR FROM PersonEvent");
		querySelect.append("\n\tLEFT OUTER JOIN RefValues ON PvtInsStatus = RefID");
		querySelect.append("\n\tAND PvtEventID = ");
		querySelect.append ( Utils.formatToSQL( context, eventID ) );
		querySelect.append("\n\tAND PvtPersonID IS NOT NULL");
		
		Connection con = null;
		Statement stmt = null;
		ResultSet rs = null;
		
		try {			
			con = context.getConnection();
			
			stmt = con.createStatement();
			
			logger.debug("Query : " + querySelect.toString());
			
			rs = stmt.executeQuery(querySelect.toString());
				
			if (rs.next()) {
				// SUM over no rows gives SQL NULL, which getInt reads as 0.
				numParticipant = rs.getInt("NUM_PAR");
			}
			
		}
		catch (Exception ex) {
			logger.error ("Une Exception s'est produite quand on tente d'exécuter la requête " + querySelect.toString(), ex);
		}
		finally {
			try {rs.close ();} catch (Exception ex) {}
			try {stmt.close ();} catch (Exception ex) {}
			try {con.close ();} catch (Exception ex) {}
		}
		
		return numParticipant;
	}	//end getCountPersonEvent
	
	
	/**
	 * returns numbers of PersonEvent linked to the event whose ID is sent
	 * PvtPersonID couldn't be null
	 */
	public static int getCountAllPersonEvent(FlContext context, String eventID) { 
		// Counts matching rows through Utils.countResult; PersonEvent rows with no person are left
		// out.
		return Utils.countResult(context, "PersonEvent", "PvtPersonID IS NOT NULL AND PvtEventID = "+Utils.formatToSQL(context, eventID));
	}
	
	
	/**
	 * returns numbers of PersonEvent linked to the event whose ID is sent
	 * Avec Pvt Status ID IS NOT NULL PvtPersonID IS NOT NULL
	 */
	public static int getCountPersonEventWithParticipationStatus(
			FlContext context, String eventID) {
		// Like getCountAllPersonEvent, but it also requires a participation status.
		return Utils.countResult(context, "PersonEvent", "PvtPersonID IS NOT NULL AND PvtParStatus IS NOT NULL AND PvtEventID = "+Utils.formatToSQL(context, eventID));
	}

	
	/**
	 * Get the default PersonEvent status for an event
	 */
	public static String getDefautParticipationStatus(String eventID, FlContext context) 
		throws FrontlineException {
		
		String defautStatus = null;
		DataDictionary dico = context.getDataDictionary();
					
		String eventType = getEventCategoryStringByID(context, eventID);

		// Exceptions from the reference list and display lookups are not caught here; they
		// propagate to the caller as declared.
		Vector<Vector<String> > vectStatus = dico.getRefList("Esp", "Te2");
					
		if (vectStatus != null) {

			Boolean stop = Boolean.FALSE;

			// The loop ends at the first applicable status whose Nu1 score is 1 or more, so the
			// order of the Esp list decides the default.
			for (int i=0; i < vectStatus.size() && !stop; i++) {
				Vector couple = vectStatus.elementAt(i);
				String statusID = (String) couple.elementAt(0);
				String statusCategory = (String) couple.elementAt(1);

				// Only statuses whose Te2 text contains the event's category display are
				// considered; with no category, nothing matches and null is returned.
				if (StringUtils.containsIgnoreCase (statusCategory, eventType)) {

					Number statusScore = (Number) dico.getRefDisp("Esp", "Nu1", statusID);

					if (statusScore.intValue() >= 1) {
						
						stop = Boolean.TRUE;
						// Example: applicable statuses scored 0, 2 and 1 in list order give the
						// one scored 2, and the loop stops there.
						defautStatus = statusID;
					}
					logger.debug(i+"° statusID:"+statusID+"/statusScore:"+statusScore );
				}
			}
		}  
		logger.debug( "type:"+eventType+"/defautStatus:"+defautStatus );
		return defautStatus;
	}

	/**
	 * gets the PersonEvent's ID list linked to the event whose ID is sent
	 */
	public static ArrayList<String> getListPersonEventForEvent (FlContext context, String eventID) { 
		
		ArrayList<String> IDs = new ArrayList<String>();
		
			// fields requested
			String [] field = { "PvtID" };
			
			// where clause
			String [][] query = new String [][] {{
				"PvtEventID = " + Utils.formatToSQL (context, eventID)
			}};
			
			// obtain list
			Vector<Hashtable<String,Object>> perEvents = null;
			// Any exception leaves perEvents null, and the method then returns the empty list.
			try {
				perEvents = PersonEventBean.listSummary (context, field, query);
			}
			catch (Exception e) {
				logger.error ("Error when getting person event list", e);				
			}
			if (perEvents == null) {
				return IDs;
			}
			for (Hashtable<String, Object> hashPerEvents : perEvents)
			{
				String pvtID = (String) hashPerEvents.get("PvtID"); 
				// A row without a PvtID is logged and skipped, so the list holds only non-null IDs
				// in listSummary order.
				if ( pvtID == null ) {
					logger.warn("There is not PersonEvent linked to the event ID :"+eventID);
				} else {
					IDs.add(pvtID);
				}
			}
			return IDs;
		
	}
}
