/*
 * Builds two HTML tables of status counts for one event, inscription first and then participation,
 * each wrapped in a JSON object keyed by its status type. createTable counts people per status
 * through PersonEventHelper and turns each count into a percentage of total inscriptions. It
 * assembles header, rows and footers with createThead, addLine and createTfoot. The
 * percentTotalIns field carries the inscription percentage sum from the first createTable call
 * into the participation footer, so the inscription table must be built first.
 */
package com.miriro.frontline.controller.actions;

import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FlLocale;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.Utils;
import com.miriro.frontline.helper.EventBaseHelper;
import com.miriro.frontline.helper.custom.PersonEventHelper;
import com.miriro.frontline.navigation.FlRequest;

import java.text.NumberFormat;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetEventStatisticsAction extends Action {
	private static final Log logger = LogFactory.getLog(GetEventStatisticsAction.class);

	FlContext context = null;
	HttpSession session = null;
	DataDictionary dico = null;
	/**
	 * Holds the percentage sum of the inscription table; it is read only while the participation
	 * table's footer is written.
	 */
	float percentTotalIns = 0;

	@SuppressWarnings("rawtypes")
	public String execute(Map params, HttpServletRequest request, HttpServletResponse response) throws Exception {

		FlRequest flRequest = new FlRequest(request);
		context = flRequest.getContext();
		session = flRequest.getSession();
		dico = context.getDataDictionary();
		String id = flRequest.getParameter("id");
		JSONArray jsonArr = new JSONArray();

		if (!Utils.isNullEmptyString(id)) {
			// The total number of inscriptions is the denominator for both tables, so
			// participation percentages are shares of the people inscribed.
			int nbrTotal = PersonEventHelper.getEventNbPersonByStatusType(context, EventBaseHelper.StatusType.INSCRIPTION, id);
			jsonArr.put(createTable(EventBaseHelper.StatusType.INSCRIPTION, id, nbrTotal));
			jsonArr.put(createTable(EventBaseHelper.StatusType.PARTICIPATION, id, nbrTotal));
		}
		flRequest.setAttribute("json", jsonArr.toString());
		logger.debug("json to send : " + jsonArr.toString());

		return "success";
	}

	@SuppressWarnings("unchecked")
	private JSONObject createTable(EventBaseHelper.StatusType type, String id, int nbrTotal) throws FrontlineException,
			JSONException {
		String label = EventBaseHelper.StatusType.getLabel(type, session);
		NumberFormat floatFormat = FlLocale.getInstance(session).getDecimalFormat("#,##0");

		String radical = EventBaseHelper.StatusType.getRadicalRefTable(type);

		// We search the list status with nb person
		LinkedHashMap<String, Integer> statusAndNum = PersonEventHelper
				.getListNbPersonByStatusType(context, type, id);

		JSONObject status = new JSONObject();
		Iterator<String> iter = statusAndNum.keySet().iterator();

		StringBuffer html = new StringBuffer();
		html.append(createThead(label));
		html.append("<tbody>");
		int index = 0;
		float percentTotal = 0;
		while (iter.hasNext()) {
			String statusID = iter.next();
			String statusDisp = (String) dico.getRefDisp(session, radical, "Te1", statusID);
			Integer statusNbr = statusAndNum.get(statusID);
			float statusNbrPer = 0;
			// Example: 3 people out of 12 inscribed gives 3 / 12 * 100 = 25. With a zero total no
			// division happens and every percentage stays 0.
			if (nbrTotal > 0) {
				try {
					float nbTotalFloat = (float) nbrTotal;
					float statusNbrFloat = (float) statusNbr.intValue();
					statusNbrPer = statusNbrFloat / nbTotalFloat * 100;
					percentTotal += statusNbrPer;
				} catch (Exception e) {
				}

			}

			// A zero count is shown as plain text; a non-zero count becomes a link calling
			// createPopulation with the status type and status id.
			if (statusNbr.intValue() == 0) {
				html.append(addLine(index, statusDisp, statusNbr.toString(), floatFormat.format(statusNbrPer)));
			} else {

				StringBuffer linkPop = new StringBuffer("<a href=\"javascript:createPopulation('"
						+ type.toString() + "', '" + statusID + "')\">");
				linkPop.append(statusNbr);
				linkPop.append("</a>");

				html.append(addLine(index, statusDisp, linkPop.toString(), floatFormat.format(statusNbrPer)));
			}
			index++;
		}
		html.append("</tbody>");
		// The participation table gets two footers. The first shows the inscription total with its
		// saved percentage sum; the second shows a separately counted participation total with the
		// sum of this table's percentages.
		if (EventBaseHelper.StatusType.PARTICIPATION.equals(type)) {
			int nbrTotalParticipation = PersonEventHelper.getEventNbPersonByStatusType(context,
					EventBaseHelper.StatusType.PARTICIPATION, id);
			html.append(createTfoot(EventBaseHelper.StatusType.INSCRIPTION.toString(), nbrTotal,
					floatFormat.format(percentTotalIns),
					EventBaseHelper.StatusType.getLabel(EventBaseHelper.StatusType.INSCRIPTION, session)));
			html.append(createTfoot(type.toString(), nbrTotalParticipation, floatFormat.format(percentTotal),
					EventBaseHelper.StatusType.getLabel(EventBaseHelper.StatusType.PARTICIPATION, session)));
		} else {
			// Saved here because the participation footer is built later, by the second
			// createTable call.
			percentTotalIns = percentTotal;
			html.append(createTfoot(type.toString(), nbrTotal, floatFormat.format(percentTotal)));
		}
		status.put(type.toString(), html);
		return status;
	}

	private StringBuffer addLine(int order, String Status, String nbr, String nbrPercent) {
		StringBuffer tr = new StringBuffer();
		// Rows alternate between the even and odd classes, starting with even at index 0.
		tr.append("\t<tr class='" + (order % 2 == 0 ? "even bean" : "odd bean") + "'>");
		tr.append("\t\t<td>" + Status + "</td>");
		tr.append("\t\t<td align='right'>" + nbr + "</td>");
		tr.append("\t\t<td align='right'>" + nbrPercent + "%</td>");
		tr.append("\t</tr>");
		return tr;
	}

	private StringBuffer createThead(String type) {
		StringBuffer thead = new StringBuffer();
		thead.append("<thead>");
		thead.append("\t<tr class='fieldline'>");
		thead.append("\t\t<th width='58%'>" + Utils.getMessage(session, "F1010", "Statut") + "</th>");
		thead.append("\t\t<th colspan='2' width='42%'>" + type + "</th>");
		thead.append("\t</tr>");
		thead.append("</thead>");
		return thead;
	}

	private StringBuffer createTfoot(String type, int total, String percent, String label) {
		StringBuffer tfoot = new StringBuffer();
		tfoot.append("<tfoot>");
		tfoot.append("\t<tr class='fieldline'>");
		tfoot.append("\t\t<th width='58%'>" + Utils.getMessage(session, "F1058", "Total")
				+ (label != null ? " " + label : "") + "</th>");
		// A zero total is printed without a link; otherwise the total links to createPopulation
		// with the type and an empty status id.
		if (total == 0) {
			tfoot.append("\t\t<th width='21%'><div style='text-align:right'>" + total + "<div></th>");
		} else {
			tfoot.append("\t\t<th width='21%'>");
			tfoot.append("\t\t\t<div style='text-align:right'><a href=\"javascript:createPopulation('" + type
					+ "','')\">" + total + "</a><div>");
			tfoot.append("\t\t</th>");
		}
		tfoot.append("\t\t<th width='21%'><div style='text-align:right'>" + percent + "%<div></th>");
		tfoot.append("\t</tr>");
		tfoot.append("</tfoot>");
		return tfoot;
	}

	/**
	 * Builds the footer with no label after the Total text, as used for the inscription table.
	 */
	private StringBuffer createTfoot(String type, int total, String percent) {
		return createTfoot(type, total, percent, null);
	}
}
