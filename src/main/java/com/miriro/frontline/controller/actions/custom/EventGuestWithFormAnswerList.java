/*
 * Builds the paged guest grid for one event. Each PersonEvent row of the event named by the id
 * request parameter becomes a line with links to the person and the enterprise, the initial status
 * label, an HTML status selector and the form-response state. getQueryResult first loads the
 * event's status labels through GetEventStatusProperties and resolves paging. It then runs one
 * joined SQL query and turns each row into a Hashtable keyed by the getSQLFields names. The five
 * column arrays (fields, widths, types, names, sorting) are parallel, so they must keep the same
 * length and order.
 */
package com.miriro.frontline.controller.actions.custom;

import com.miriro.frontline.BasicBean;
import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.EventBean;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.SyntaxException;
import com.miriro.frontline.Utils;
import com.miriro.frontline.controller.actions.CustomListAction;

import java.util.Hashtable;
import java.util.Vector;

import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class EventGuestWithFormAnswerList extends CustomListAction {
	private static final Log logger = LogFactory.getLog(EventGuestWithFormAnswerList.class);

	@Override
	protected String getAjaxURLParams() {
		// The grid name and the event id are appended as extra query-string pairs; a missing or
		// empty id is left out, giving just &gridName=GUEST.
		StringBuffer url = new StringBuffer();
		String id = _flRequest.getParameter("id");
		url.append("&gridName=GUEST");
		if((id != null) && (!id.equals(""))) {
			url.append("&id=" + id);
		}
		return url.toString() ;
	}
	
	@Override
	protected String getListObject() {
		return "PersonEvent";
	}

	@Override
	protected String[] getSQLFields() {
		// These are the keys getQueryResult puts into each line, so renaming one here needs the
		// same change there.
		return new String[] { "Person", "Enterprise","InitStatus", "Statuts","ResponseStatus" };
	}

	@Override
	protected String[] getFieldWidths() {
		return new String[] { "10%", "15%", "15%","10%","5%"  };
	}
	
	/**
	 * Reads the EvtID and the ten labels EvtStatus0 to EvtStatus9 of one event. A syntax or
	 * framework exception is swallowed, and the method returns the empty Vector created before the
	 * call.
	 */
	public Vector GetEventStatusProperties(FlContext context, HttpSession session,String evtID) {
		String[] evtFields = new String[] { "EvtID", "EvtStatus0", "EvtStatus1", "EvtStatus2", "EvtStatus3", "EvtStatus4", "EvtStatus5", "EvtStatus6", "EvtStatus7", "EvtStatus8", "EvtStatus9"};
		String[][]evtQuery = new String[][] {
				{"EvtID = " + Utils.formatToSQL(context, evtID)}
		};
		Vector evtRes = new Vector();
		Utils.showQuery(evtFields, evtQuery);
		try {
			evtRes = EventBean.listSummary(session, evtFields, evtQuery);
		} catch (SyntaxException e) {
		} catch (FrontlineException e) {
		}
		return evtRes;
	}

	@Override
	protected Vector getQueryResult() {
		String id = _flRequest.getParameter("id");
		HttpSession session = _flRequest.getSession();
		
		if (id == null) {
			id = "";
		}
		
		DataDictionary dico = this._context.getDataDictionary();
		
		
		Vector vectStatus = new Vector();
		
		// When this Vector is null or empty, no line gets an InitStatus or Statuts entry.
		vectStatus = GetEventStatusProperties(this._context,this._session, id); 
		String evtStatus = _flRequest.getSearchCriteria("EvtStatus");
		Vector stgResult = new Vector();
		
		// The page size is looked up in order: grid-prefixed request parameter or attribute, grid
		// search criteria, action parameters, then the unprefixed request value; the first
		// non-empty one wins. The start index uses the same order.
		String nbStr = _flRequest.getRequestParameterOrAttribute(_gridName + "_$$nb");
		if (Utils.isEmpty(nbStr)) {
			nbStr = _flRequest.getSearchCriteria("$$nb", _gridName, _embedded);
		}
		if (Utils.isEmpty(nbStr)) {
			nbStr = (String) this._params.get("$$nb");
		}
		if (Utils.isEmpty(nbStr)) {
			nbStr = _flRequest.getRequestParameterOrAttribute("$$nb");
		}
		String idxStr = _flRequest.getRequestParameterOrAttribute(_gridName + "_$$idx");
		if (Utils.isEmpty(idxStr)) {
			idxStr = _flRequest.getSearchCriteria("$$idx", _gridName, _embedded);
		}
		if (Utils.isEmpty(idxStr)) {
			idxStr = (String) this._params.get("$$idx");
		}
		if (Utils.isEmpty(idxStr)) {
			idxStr = _flRequest.getRequestParameterOrAttribute("$$idx");
		}
		
		// The defaults are page 0 and 15 rows, and a value that does not parse as an integer keeps
		// its default.
		int begIdx = 0;
		if (idxStr != null) {
			try {
				begIdx = Integer.parseInt(idxStr);
			} catch (NumberFormatException e) {
			}
		}
		
		int nb = 15;
		if (nbStr != null) {
			try {
				nb = Integer.parseInt(nbStr);
			} catch (NumberFormatException e) {
			}
		}
		
		_nb = nb;
		_idx = begIdx;
		
		_flRequest.setAttribute("$$nb", _nb);
		_flRequest.setAttribute("$$idx", _idx);

		// Keys name the selected columns by position, so PvtStatus is read as Status,
		// PerCivility.RefTe1 as PerCiv and Person.PerEntID as EntID; both lists must stay aligned.
		String[] keys = new String[]{"PvtID", "PerID", "Status", "PerCounselor","PerPhone","PerCiv","PerFstName", "PerName", "EntID", "EntCorpName","FrpID","FrpStatus" };

		String sqlQuery = "SELECT PvtID, PerID, PvtStatus, PerCounselor, PerPhone, PerCivility.RefTe1, Person.PerFstName, Person.PerName, Person.PerEntID, Enterprise.EntCorpName, FrpID, FrpStatus";
		sqlQuery += " FROM PersonEvent";
		// Left joins keep guests whose person, enterprise, form response or civility is missing;
		// those values come back null and are handled below.
		sqlQuery += " LEFT OUTER JOIN Person ON PvtPersonID = PerID";
		sqlQuery += " LEFT OUTER JOIN Enterprise ON PerEntID = EntID";
		sqlQuery += " LEFT OUTER JOIN FormResponse ON PvtFrpID = FrpID";
		sqlQuery += " LEFT OUTER JOIN RefValues PerCivility ON Person.PerCivID = PerCivility.RefID";
		sqlQuery += " WHERE PvtEventID = " + Utils.formatToSQL(this._context, id);

		// When the EvtStatus search criterion is present and is not the text null, it restricts
		// rows to that status, and it is converted to an int before being appended.
		if ((evtStatus != null) && (!"".equals(evtStatus)) && (!"null".equals(evtStatus))&& (new Integer(evtStatus) != null)) {
			sqlQuery += " AND PvtStatus = " + new Integer(evtStatus).intValue();
		}

		String fieldOrderBy = null;

		// An ascending sort index is checked first, and the descending index is used only when
		// _orderBy matches none of 0, 1, 2 or 4. For example, _orderBy 1 gives ORDER BY
		// Enterprise.EntCorpName. Index 3, the status selector, has no sort, matching
		// getColumnSorting.
		if (_orderBy == 0 ) {
			fieldOrderBy = " ORDER BY Person.PerName";
		}
		else if (_orderBy == 1 ) {
			fieldOrderBy = " ORDER BY Enterprise.EntCorpName";
		}
		else if (_orderBy == 2 ) {
			fieldOrderBy = " ORDER BY PvtStatus";
		}
		else if (_orderBy == 4 ) {
			fieldOrderBy = " ORDER BY FrpStatus";
		}
		else if (_reverseOrderBy == 0 ) {
			fieldOrderBy = " ORDER BY Person.PerName DESC";
		}
		else if (_reverseOrderBy == 1 ) {
			fieldOrderBy = " ORDER BY Enterprise.EntCorpName DESC";
		}
		else if (_reverseOrderBy == 2 ) {
			fieldOrderBy = " ORDER BY PvtStatus DESC";
		}
		else if (_reverseOrderBy == 4 ) {
			fieldOrderBy = " ORDER BY FrpStatus DESC";
		}
		
		if (fieldOrderBy == null) {
			// Default order by
			sqlQuery += " ORDER BY Person.PerName, Enterprise.EntCorpName, PvtStatus, FrpStatus";
		} else {
			sqlQuery += fieldOrderBy;
		}

		Vector objs = new Vector();
		try {
			// The offset is page index times page size, and the limit is two more than the page
			// size: index 2 with 15 rows starts at row 30 and asks for 17. A query failure is
			// logged and leaves an empty grid.
			objs = BasicBean.listSQL(this._context, keys, sqlQuery, (_idx * _nb), (_nb + 2));
		} catch(FrontlineException e) {
			logger.error("Exception in query :", e);
		}
		
		for(int i=0; i < objs.size() ; i++) {
			
			Hashtable obj = (Hashtable) objs.elementAt(i);
			
			Hashtable line = new Hashtable();
			String interlocutor = null;
			String interlocutorID = null;
			String entID = (String) obj.get("EntID");
			String corpName = (String) obj.get("EntCorpName");
			
			interlocutorID = (String) obj.get("PerID");
			String intCivID = (String) obj.get("PerCiv");
			String intFstName = (String) obj.get("PerFstName");
			String intName = (String) obj.get("PerName");
			
			// The display name joins civility, first name and last name and skips null parts: a
			// null civility with Ann and Lee gives Ann Lee.
			interlocutor = intCivID == null ? "" : intCivID + " ";
			interlocutor = interlocutor + (intFstName == null ? "" : intFstName + " ");
			interlocutor = interlocutor + (intName == null ? "" : intName);
			
			Number status =  (Number) obj.get("Status");
			String pvtId = (String) obj.get("PvtID");
			
			// A LINK cell is a four-element array with the URL first and the label third. With no
			// person id, the array stays all null, yet the key is still set.
			String[] linkArray = new String[4];
				
			if (interlocutorID != null) {
				linkArray[0] = _flRequest.computeURL("/read_person.fl?id=" + interlocutorID);
				linkArray[1] = null;
				linkArray[2] = interlocutor;
				linkArray[3] = null;
				
				line.put("Person", linkArray);
			} else {
				line.put("Person", linkArray);
			}
			
			linkArray = new String[4];
			
			if (entID != null) {
				linkArray[0] = _flRequest.computeURL("/read_enterprise.fl?id=" + entID);
				linkArray[1] = null;
				linkArray[2] = corpName;
				linkArray[3] = null;
				
				line.put("Enterprise", linkArray);
			} else {
				line.put("Enterprise", linkArray);
			}
			
			if(vectStatus != null && vectStatus.size() > 0) {
				
				String strStatus = "<select name=\\\"EvtStatus" + encodeHtml(pvtId)+ "\\\" onChange=\\\"updateStatus('" + Utils.formatToJavascript(pvtId)+ "')\\\">";
				strStatus +=  "<option></option>"; 
				// Only the first row of the event result supplies the labels.
				Hashtable evt = (Hashtable) vectStatus.elementAt(0);
				
				if(status!=null){
					
					// The guest's numeric status picks the matching label; for example, status 3
					// reads EvtStatus3. A missing label leaves InitStatus unset.
					String initStatus = (String) evt.get("EvtStatus" + status.intValue());
					if (initStatus != null) {
						line.put("InitStatus", initStatus);
					}
					
				}
				
				
				
				// Adds one option for each defined label among EvtStatus0 to EvtStatus9 and marks
				// the guest's current status as selected; changing the choice calls updateStatus
				// with the PvtID.
				for(int j=0;j<=9;j++){
					
					String propName = "EvtStatus" + j;
					
					if(evt.get(propName)!=null){
						strStatus += "<option value=\\\"" + j + "\\\" "
							+ ((status != null) && (j == status.intValue()) ? " selected"
									: "") + " >" + encodeHtml(evt.get(propName)) + "</option>";
				
					}
					
				}
				strStatus += "</select>";
				
				line.put("Statuts", strStatus);
				
				
			}
			// Any exception while building this cell is logged, and the line is still added
			// without a ResponseStatus entry.
			try {
				String respStatus = (String) obj.get("FrpStatus");
				
				if(respStatus != null) {
					String respPreview = "formResponsePreview(this,event,'" + encodeHtml((String) obj.get("FrpID")) + "')";
					String respValidate;
					String toDisplay = null;
					String respStatusLbl = encodeHtml((String) dico.getRefDisp(session, "FrpStatus", respStatus));
					
					// A validated response is shown as a link that previews on hover and calls
					// formResponseValidation on click. Any other status only previews on hover.
					// The HTML passes through formatToJavascript before it is stored.
					if(respStatus.equals(dico.getRefIdByCode("FrpStatus", "VALIDATED"))) {
						respValidate = "formResponseValidation('" + encodeHtml((String) obj.get("PerID")) + "','" + encodeHtml((String) obj.get("FrpID")) + "')";
						toDisplay = "<a href=\"#\" onmouseover=\"" + respPreview + "\""; 
						toDisplay += " onclick=\"" + respValidate + "\">" + respStatusLbl + "</a>";
					}
					else {
						toDisplay = "<span onmouseover=\"" + respPreview + "\">" + respStatusLbl + "</span>";
					}
					line.put("ResponseStatus", Utils.formatToJavascript(toDisplay));
				}
			} catch (Exception e) {
				logger.error("error in getting formQuestion", e);
			}
			
			stgResult.addElement(line);
			
		}
		return stgResult;
	}

	/**
	 * Escapes &, <, >, double quote, apostrophe and backslash as HTML entities, and returns null
	 * for null. For example, a<b becomes a&lt;b.
	 */
	private static String encodeHtml(Object value) {
		if (value == null) {
			return null;
		}
		String text = value.toString();
		StringBuffer out = new StringBuffer(text.length());
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			switch (c) {
				case '&': out.append("&amp;"); break;
				case '<': out.append("&lt;"); break;
				case '>': out.append("&gt;"); break;
				case '"': out.append("&quot;"); break;
				case '\'': out.append("&#39;"); break;
				case '\\': out.append("&#92;"); break;
				default: out.append(c);
			}
		}
		return out.toString();
	}

	@Override
	protected String[] getSQLFieldTypes() {
		// Types line up with getSQLFields: Person and Enterprise receive link arrays, InitStatus
		// receives plain text, and the two HTML cells are ASIS.
		return new String[] {"LINK", "LINK", "STRING", "ASIS","ASIS"};
	}
	
	@Override
	protected String[] getFieldNames() {
		// Each header is looked up by message code, with the French text as fallback.
		return new String[] {
				Utils.getMessage(this._session, "F002E", false, true, "Personne"),
				Utils.getMessage(this._session, "F002B", false, true, "Entreprise"),
				Utils.getMessage(this._session, "L654D", false, true, "Statut initial"),
				Utils.getMessage(this._session, "F1010", false, true, "Statut"),
				Utils.getMessage(this._session, "L63F4", false, true, "Réponse au questionnaire")
		};
	}
	
	@Override
	protected boolean[] getColumnSorting() {
		return new boolean[] {true,true,true,false,true};
	}
}
