/*
 * Shows events in a paged grid of six columns, filtered against the current date and sorted by
 * label. The columns are an event link, the date range, the category, the count of targeted
 * persons, booked places against quota, and persons with a participation status. getQueryResult
 * resolves paging, fetches event summaries, then calls PersonEventHelper three times per event to
 * fill the counts.
 */
package com.miriro.frontline.controller.actions.custom;

import com.miriro.frontline.EventBean;
import com.miriro.frontline.Utils;
import com.miriro.frontline.controller.actions.ActionDescription;
import com.miriro.frontline.controller.actions.CustomListAction;
import com.miriro.frontline.helper.custom.PersonEventHelper;

import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

public class EventListAction extends CustomListAction{
	
	@Override
	public ActionDescription getDescription() { 
		return null;
	}
	
	@Override
	protected String getListObject() {
		return "Event";
	}
	
	@Override
	protected String[] getSQLFields() {
		return new String[] {"Event", "Date", "Category", "Target", "Places", "Returns"};
	}
	
	@Override
	@SuppressWarnings("unchecked")
	protected Vector getQueryResult() {
		 
		// The page size, then the start index, are each taken from the first non-empty source:
		// grid-prefixed request value, grid search criteria, action parameters, unprefixed request
		// value.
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

		int begIdx = 0;
		if (idxStr != null) {
			try {
				begIdx = Integer.parseInt(idxStr);
			} catch (NumberFormatException e) {
			}
		}

		// The defaults are 15 rows from index 0, and a non-numeric value keeps its default.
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

		Vector resultToAdd = new Vector();
		Vector results;
		
		String[] keys = new String[] {"EvtID", "EvtDate", "EvtEndDate","EvtCategory:Val","EvtLabel", "EvtQuota"};
		String[] orderby = new String[] {"EvtLabel"};
		Date dateEvt = new Date();
		// The criteria compare EvtDate and EvtEndDate with the current time; the second row pairs
		// an end-date bound with an EvtEndDate = null condition.
		String[][] queryCrit = {{"EvtDate <= " + Utils.formatToSQL(this._context, dateEvt)},
				{"EvtEndDate >= " + Utils.formatToSQL(this._context, dateEvt), "EvtEndDate = null"}};
		String[] linkArray;
		
		try {
			// The offset is index times size and the limit is size plus two, so index 1 with 15
			// rows reads from row 15 and asks for 17. Any exception yields an empty list.
			results = EventBean.listSummary(this._context, keys, queryCrit, orderby, (_idx * _nb), (_nb + 2), true);
		} catch (Exception e) {
			results = new Vector();
		}
		
		this._context.getDataDictionary();
		
		Hashtable line;
		Hashtable row;
		Date date;
		Date endDate;
		int countScore;
		int nbPerson;
		int nbPersonWithParticipationStatus;
		for (int cnt=0; cnt < results.size(); cnt++) {
			line = new Hashtable();
			row = (Hashtable) results.elementAt(cnt);
			
			linkArray = new String[4];
			// The event label becomes a link to the event page, stored in slot 0 (URL) and slot 2
			// (text) of the LINK array.
			linkArray[0] = _flRequest.computeURL("/read_event.fl?id=" + (String) row.get("EvtID"), true, false, true);
			linkArray[1] = null;
			linkArray[2] = (String) row.get("EvtLabel");
			linkArray[3] = null;
 
			line.put("Event", linkArray);
			
			date = (Date) row.get("EvtDate");
			endDate =  (Date) row.get("EvtEndDate");
			if (date != null) {
				// With both dates, the cell reads start - end; with no end date, it shows only the
				// start. With no start date, the column is left unset.
				line.put("Date", Utils.formatToWebDate(this._session, date, false) + ((endDate != null)?" - " + Utils.formatToWebDate(this._session, endDate, false):""));
			}
			
			if(row.get("EvtCategory:Val") != null) {
				line.put("Category", row.get("EvtCategory:Val"));
			}
			
			nbPerson =  PersonEventHelper.getCountAllPersonEvent(this._context, (String) row.get("EvtID"));
			line.put("Target", new Integer(nbPerson));
			
			// Without a quota the cell shows -; otherwise it shows the counted persons against the
			// quota, e.g. 12/50.
			if(row.get("EvtQuota") != null) {
				countScore = PersonEventHelper.getCountPersonEvent(this._context, (String) row.get("EvtID"));
				line.put("Places",  countScore+ "/" + row.get("EvtQuota"));
			} else {
				line.put("Places", "-"); //pas de nombre de place définie
			}
			
			nbPersonWithParticipationStatus = PersonEventHelper.getCountPersonEventWithParticipationStatus(this._context, (String) row.get("EvtID"));
			line.put("Returns", new Integer(nbPersonWithParticipationStatus));
			resultToAdd.addElement(line);
		}
		return resultToAdd;
	}
	

	@Override
	protected boolean[] getColumnSorting() {
		// No column is sortable, so the fixed EvtLabel order always applies.
		return new boolean[] { false, false,false,false,false,false};
	}

	@Override
	protected String[] getFieldWidths() {
		return new String[] {"30%", "20%", "20%", "10%", "10%", "10%"};
	}
	
	@Override
	protected String[] getSQLFieldTypes() {
		return new String[] {"LINK", "STRING", "STRING", "INT", "INT", "INT"};
	}
	
	@Override
	protected String[] getFieldNames() {
		return new String[] {	Utils.getMessage(this._session, "L305F", false, true, "Evénement"),
				                Utils.getMessage(this._session, "F2019", false, true, "Date"),
				                Utils.getMessage(this._session, "F2029", false, true, "Catégorie"),
				                Utils.getMessage(this._session, "F6121", false, true, "Cibles"),
				                Utils.getMessage(this._session, "L82A4", false, true, "Places"),
				                Utils.getMessage(this._session, "L7113", false, true, "Retours")
		};
	}
}
