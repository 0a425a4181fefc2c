/*
 * Builds the grid of persons taking part in the event of one guest list, whose ID comes from the
 * "id" request parameter. getQueryResult looks up the event through GuestListBean and runs one SQL
 * query. It keeps the event's participants whose counselor is the guest list's actor, and turns
 * each result row into a Hashtable keyed by the names from getSQLFields. Each row holds person and
 * enterprise links, a phone call link and two status select boxes. getSQLFields, getFieldWidths,
 * getSQLFieldTypes and getFieldNames are parallel arrays read by position, so a column added to
 * one must be added to all four.
 */
package com.miriro.frontline.controller.actions.custom;

import com.miriro.frontline.AccessDeniedException;
import com.miriro.frontline.BasicBean;
import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.GuestListBean;
import com.miriro.frontline.Utils;
import com.miriro.frontline.controller.actions.CustomListAction;
import com.miriro.frontline.helper.EventBaseHelper;
import com.miriro.frontline.helper.custom.EventHelper;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class PersonEventCustomList extends CustomListAction {
	private static final Log logger = LogFactory.getLog(PersonEventCustomList.class);

	/**
	 * Builds the parameter suffix for the grid's Ajax reloads; the result starts with '&', e.g. id
	 * "42" gives "&gridName=PersonEvent&id=42", and a null or empty id leaves only the grid name.
	 */
	protected String getAjaxURLParams() {
		StringBuffer url = new StringBuffer();
		
		String id = _flRequest.getParameter("id");
		
		url.append("&gridName=PersonEvent");
		
		if(id != null && !id.equals(""))
			url.append("&id=" + id);

		return url.toString();
	}
	
	protected String getListObject() {
		return "PersonEvent";
	}

	/**
	 * Each key here must be put into every row by getQueryResult, or that cell has no value in the
	 * column at the same position.
	 */
	protected String[] getSQLFields() {
		return new String[] {"Person", "Enterprise", "Tel", "InitInsStatus", "Inscription", "InitParStatus", "Participation"};
	}
	
	protected String[] getFieldWidths() {
		return new String[] {"20%", "20%", "16%", "11%", "11%", "11%", "11%"};
	}

	protected Vector getQueryResult() {
		String id = _flRequest.getParameter("id");
        String evtID = null;

		// A missing id becomes "" so that GuestListBean and formatToSQL always receive a string.
		if (id == null)
			id = "";

		_context.getDataDictionary();
        try {
            // If the bean cannot be read, the exception is dropped and evtID stays null, which is
            // then passed to both status lookups below.
            GuestListBean guest = (new GuestListBean(id, _context));
            evtID = guest.getGliEvtID();
        } catch (AccessDeniedException ex) {
        } catch (FieldNotInitializedException ex) {
        } catch (FrontlineException e) {
        }

        Vector stgResult = new Vector();
		// One key per selected column, in the same order as the SELECT list below (eleven of
		// each).
		String[] keys = new String[] {"PvtID", "PerID", "StatusIns", "StatusPar", "PerCounselor", "PerPhone", "PerCiv", "PerFstName", "PerName", "EntID", "EntCorpName"};
        String sqlQuery = "SELECT PvtID, PerID, PvtInsStatus, PvtParStatus, PerCounselor, PerPhone, PerCivility.RefTe1, Person.PerFstName, Person.PerName, Person.PerEntID, Enterprise.EntCorpName";
        sqlQuery += " FROM GuestList, PersonEvent";
        // Outer joins keep a participation row even when its person, enterprise or civility is
        // absent, so those values are handled as null further down.
        sqlQuery += " LEFT OUTER JOIN Person ON PvtPersonID = PerID";
        sqlQuery += " LEFT OUTER JOIN Enterprise ON PerEntID = EntID";
        sqlQuery += " LEFT OUTER JOIN RefValues PerCivility ON Person.PerCivID = PerCivility.RefID";
        sqlQuery += " WHERE GliEvtID = PvtEventID AND GliID = " + Utils.formatToSQL(_context, id);
        // Matches only participants whose counselor is the actor recorded on the guest list, on
        // top of the event match.
        sqlQuery += " AND GliActID = PerCounselor";
        sqlQuery += " ORDER BY Enterprise.EntCorpName, Person.PerName, Person.PerFstName";

        logger.debug(sqlQuery);

        Vector objs = new Vector();
		try {
			// On a failed query objs stays the empty Vector, so the grid gets no rows.
			objs = BasicBean.listSQL(_context, keys, sqlQuery);
		} catch (FrontlineException e) {
		}

		for (int i = 0; i < objs.size(); i++) {
			Hashtable obj = (Hashtable)objs.elementAt(i);
			Hashtable line = new Hashtable();
            String entID = null;
			String corpName = null;
            String pvtId = null;
            String interlocutorID = null;
            String interlocutor = null;
            String intCivID = null;
            String intFstName = null;
            String intName = null;
			String phone = null;
            String strIns = null;
            String strPar = null;
            String statusIns = null;
            String statusPar = null;
            String strPhone = null;
            String linkArray[] = new String[4];


            entID = (String)obj.get("EntID");
            corpName = (String)obj.get("EntCorpName");
            interlocutorID = (String)obj.get("PerID");
            intCivID = (String)obj.get("PerCiv");
            intFstName = (String)obj.get("PerFstName");
            intName = (String)obj.get("PerName");
            // Adds a trailing space only after parts that are present, e.g. civility "X", first
            // name "Y" and no name give "X Y ".
            interlocutor = intCivID == null ? "" : intCivID+" ";
			interlocutor += intFstName == null ? "" : intFstName+" ";
			interlocutor += intName == null ? "" : intName;

			statusIns = (String)obj.get("StatusIns");
			statusPar = (String)obj.get("StatusPar");
			// The raw status IDs are kept as plain text for the "initial status" columns; the same
			// values preselect the options further down.
			line.put("InitInsStatus", statusIns != null ? statusIns : "");
			line.put("InitParStatus", statusPar != null ? statusPar : "");

			pvtId = (String)obj.get("PvtID");
			phone = (String)obj.get("PerPhone");

			linkArray = new String[4];
			// A LINK cell is a four-slot array with the URL in slot 0 and the label in slot 2; a
			// row without a person ID gets an empty string instead.
			if (interlocutorID != null) {
				linkArray[0] = _flRequest.computeURL("/read_person.fl?id=" + interlocutorID);
				linkArray[1] = null;
				linkArray[2] = interlocutor;
				linkArray[3] = null;

				line.put("Person", linkArray);
			}
			else {
				line.put("Person", "");
			}

			linkArray = new String[4];
			// Unlike the person cell, the enterprise cell is always an array; without an
			// enterprise all four slots are null.
			if (entID != null) {
				linkArray[0] = _flRequest.computeURL("/read_enterprise.fl?id=" + entID);
				linkArray[1] = null;
				linkArray[2] = corpName;
				linkArray[3] = null;

				line.put("Enterprise", linkArray);
			}
			else {
				linkArray[0] = null;
				linkArray[1] = null;
				linkArray[2] = null;
				linkArray[3] = null;

				line.put("Enterprise", linkArray);
			}

			// The anchor calls doCall with the escaped phone, the type 'Person' and the person ID,
			// in a target named CTI; its quotes are written as backslash-escaped \" in the
			// produced markup.
			if (phone != null) {
				strPhone = "<a " +
					"href=\\\"javascript:doCall('" +
						Utils.formatToJavascript(phone) +
						"', 'Person', '" +
						interlocutorID + "')\\\" " +
					"target=\\\"CTI\\\">";
				strPhone += Utils.formatToWeb(phone, false);
				strPhone += "</a>";
				line.put("Tel", strPhone);
			}
			else {
				line.put("Tel", "");
			}

			// Statut d'inscription
			strIns = "<select " +
				"name=\\\"EvtInsStatus" + pvtId +
				"\\\" onChange=\\\"updateStatus('" +
				Utils.formatToJavascript(pvtId) + "')\\\" class=\\\"input select\\\">";
			// The leading empty option lets a row show no status when its current value matches
			// none of the listed IDs.
			strIns += "<option></option>";
            LinkedHashMap<String, String> statusInsIDAndDisplay = null;
            try {
                // The list is fetched again for each row with the same evtID; a null result or an
                // exception leaves only the empty option.
                statusInsIDAndDisplay = EventHelper.getListStatusByEvent(_context, EventBaseHelper.StatusType.INSCRIPTION, evtID);
            } catch (FrontlineException e) { }
            if (statusInsIDAndDisplay != null && !statusInsIDAndDisplay.isEmpty()) {
                Iterator<String> iter = statusInsIDAndDisplay.keySet().iterator();
                while (iter.hasNext()) {
                    String currStatusID = iter.next();
                    String currStatusDisplay = statusInsIDAndDisplay.get(currStatusID);
                    // The option whose ID equals the row's current status is marked selected;
                    // options follow the LinkedHashMap's iteration order.
                    strIns += "<option value=" + currStatusID +
                            (currStatusID.equals(statusIns) ? " selected" : "") +
                            ">" + Utils.formatToWeb(currStatusDisplay, false) + "</option>";
                }
            }
			strIns += "</select>";
			line.put("Inscription", strIns);

			// Statut de participation
			strPar = "<select " +
				"name=\\\"EvtParStatus" + pvtId +
				"\\\" onChange=\\\"updateStatus('" +
				Utils.formatToJavascript(pvtId) + "')\\\" class=\\\"input select\\\">";
			strPar += "<option></option>";
            LinkedHashMap<String, String> statusParIDAndDisplay = null;
            try {
                statusParIDAndDisplay = EventHelper.getListStatusByEvent(_context, EventBaseHelper.StatusType.PARTICIPATION, evtID);
            } catch (FrontlineException e) { }
            if (statusParIDAndDisplay != null && !statusParIDAndDisplay.isEmpty()) {
                Iterator<String> iter = statusParIDAndDisplay.keySet().iterator();
                while (iter.hasNext()) {
                    String currStatusID = iter.next();
                    String currStatusDisplay = statusParIDAndDisplay.get(currStatusID);
                    strPar += "<option value=" + currStatusID +
                            (currStatusID.equals(statusPar) ? " selected" : "") +
                            ">" + Utils.formatToWeb(currStatusDisplay, false) + "</option>";
                }
            }
			strPar += "</select>";
			line.put("Participation", strPar);

			stgResult.addElement(line);
		}

		return stgResult;
	}

	/**
	 * LINK columns take the four-slot arrays, ASIS columns take the prebuilt HTML and STRING
	 * columns take the raw status IDs.
	 */
	protected String[] getSQLFieldTypes() {
		return new String[] {"LINK", "LINK", "ASIS", "STRING", "ASIS", "STRING", "ASIS"};
	}
	
	/**
	 * Message L654D appears twice because both initial status columns share one header; the last
	 * argument is the text used when no message is found.
	 */
	protected String[] getFieldNames() {
		return new String[] {
			Utils.getMessage(_session, "F002E", false, true, "Personne"),
			Utils.getMessage(_session, "F002B", false, true, "Entreprise"),
			Utils.getMessage(_session, "F0049", false, true, "Tel"),
			Utils.getMessage(_session, "L654D", false, true, "Statut initial"),
			Utils.getMessage(_session, "F80AF", false, true, "Inscription"),
            Utils.getMessage(_session, "L654D", false, true, "Statut initial"),
            Utils.getMessage(_session, "L8186", false, true, "Participation")
		};
	}
}
