/*
 * Static queries used to display events and the persons linked to them. One lists an event's label
 * and its 25 status fields by event ID; the other lists, for a guest list, the event's registered
 * persons whose counselor is the guest list's actor, with their enterprise and civility label.
 * Both format the ID with Utils.formatToSQL and return an empty Vector when the query throws, so
 * callers cannot tell a failure from an empty result.
 */
package com.miriro.frontline;

import java.util.Vector;

import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class PersonEventList{
    private static final Log logger = LogFactory.getLog(PersonEventList.class);

   public static Vector GetEventStatusProperties(FlContext context, HttpSession session, String evtID)
   {
	    String evtLabel = "";
	    // The status fields run from EvtStatus0 to EvtStatus24; EvtID and EvtLabel are requested
	    // as well.
	    String[] evtFields = { "EvtID",
							"EvtLabel",
						    "EvtStatus0",
						    "EvtStatus1",
						    "EvtStatus2",
						    "EvtStatus3",
						    "EvtStatus4",
						    "EvtStatus5",
						    "EvtStatus6",
						    "EvtStatus7",
						    "EvtStatus8",
						    "EvtStatus9",
						    "EvtStatus10",
						    "EvtStatus11",
						    "EvtStatus12",
						    "EvtStatus13",
						    "EvtStatus14",
							"EvtStatus15",
							"EvtStatus16",
							"EvtStatus17",
							"EvtStatus18",
							"EvtStatus19",
							"EvtStatus20",
							"EvtStatus21",
							"EvtStatus22",
							"EvtStatus23",
							"EvtStatus24"};
		String[][] evtQuery = {{"EvtID = " + Utils.formatToSQL(context, evtID)}};

		Vector evtRes = new Vector();
		try{
			// Errors are swallowed, so the initial empty Vector is returned.
			evtRes = EventBean.listSummary(session, evtFields, evtQuery);
		}catch(SyntaxException e){}
		catch(FrontlineException e){}

		return evtRes;

	}

   public static Vector GetPersonsFromPersonEvent(FlContext context, String gliID)
   {

		// Listed in the same order as the selected columns below; the names Status, PerCiv and
		// EntID differ from their columns PvtStatus, PerCivility.RefTe1 and Person.PerEntID.
		String[] keys = { "PvtID",
                           "PerID",
                           "Status",
                           "PerCounselor",
                           "PerPhone",
						   "PerCiv",
						   "PerFstName",
                           "PerName",
                           "EntID",
                           "EntCorpName"};


		String sqlQuery = "SELECT PvtID, PerID, PvtStatus, PerCounselor, PerPhone, PerCivility.RefTe1, Person.PerFstName, Person.PerName, Person.PerEntID, Enterprise.EntCorpName";
		sqlQuery += " FROM GuestList, PersonEvent";
		// Outer joins keep a person-event row even when the person, enterprise or civility value
		// is missing, in which case those columns come back null.
		sqlQuery += " LEFT OUTER JOIN Person ON PvtPersonID = PerID";
		sqlQuery += " LEFT OUTER JOIN Enterprise ON PerEntID = EntID";
  	    sqlQuery += " LEFT OUTER JOIN RefValues PerCivility ON Person.PerCivID = PerCivility.RefID";
		sqlQuery += " WHERE GliEvtID = PvtEventID AND GliID = " + Utils.formatToSQL(context, gliID);
  	    // Only persons whose counselor is the guest list's actor are returned.
  	    sqlQuery += " AND GliActID = PerCounselor";
  	    // Rows are sorted by company name, then by last name and first name.
  	    sqlQuery += " ORDER BY Enterprise.EntCorpName, Person.PerName, Person.PerFstName";

		logger.debug(sqlQuery);

		Vector objs = new Vector();
		try{
			objs = BasicBean.listSQL(context, keys, sqlQuery);
		}
		catch(FrontlineException e) {}

		return objs;

	}
}
