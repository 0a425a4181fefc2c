/*
 * Builds the rows of an inbound-log export. The action first collects optional date and page-name
 * filters and queries the log newest first. It then resolves each row's visitor ID to a display
 * name and type through two batched lookups, one on persons and one on silhouettes. Finally it
 * turns each log row into a table keyed by the localized column labels and stores the rows and
 * labels as the request attributes "Data" and "Labels" for the view to render.
 */
package com.miriro.frontline.controller.actions;

import com.miriro.frontline.FlContext;
import com.miriro.frontline.InBoundLogBean;
import com.miriro.frontline.PersonBean;
import com.miriro.frontline.SilhouetteBean;
import com.miriro.frontline.Utils;
import com.miriro.frontline.navigation.FlRequest;

import java.util.Date;
import java.util.Hashtable;
import java.util.Map;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Request information from the InBound log and uses the data to generate a CSV
 * file so that the user can receive it locally
 */

public class ExportInBoundLogAction extends Action {

	private static final Log logger = LogFactory
			.getLog(ExportInBoundLogAction.class);

	@Override
	public String execute(Map parames, HttpServletRequest request,
			HttpServletResponse response) throws Exception {

		FlRequest flRequest = new FlRequest(request);
		// Passing false means no session is created; if none exists, null is what reaches the bean
		// queries.
		HttpSession httpSession = request.getSession(false);

		FlContext context = flRequest.getContext();
		context.getDataDictionary();

		//-------------------------------
		// buidling query and filling information for csv creation
		//-------------------------------

		Vector vectQuery = new Vector();

		// Dates
		String beginDate = flRequest.getSearchCriteria("beginDate");
		String endDate = flRequest.getSearchCriteria("endDate");
		
		// Each bound is optional; the web-format date is parsed and then re-rendered as an SQL
		// literal for the context's database.
		if (beginDate != null) {
			vectQuery.addElement("IblDate >= "
					+ Utils.formatToSQL(context, Utils
							.formatFromWeb(beginDate)));
		}

		if (endDate != null) {
			vectQuery.addElement("IblDate <= "
					+ Utils.formatToSQL(context, Utils.formatFromWeb(endDate)));
		}

		// Page name
		String pageName = flRequest
				.getRequestParameterOrAttribute("pageName");

		// Page name comes from the parameter or attribute, not from the search criteria used for
		// the dates.
		if (pageName != null) {
			vectQuery.addElement("IblPageName = "
					+ Utils.formatToSQL(context, pageName));
		}

		// Data
		Vector objs = null;
		// Colon entries such as "IblOriID:OriName" ask for a value reached through the foreign
		// key, and they are read back under the same combined key.
		String[] fields = new String[] { "IblID", "IblOriID", "IblBrowser",
				"IblPageName", "IblRemoteIP", "IblTyvID", "IblVisitorID",
				"IblWopID", "IblOri", "IblCookie", "IblDestination",
				"IblDate",
				// grouping
				"IblOriID:OriName", "IblWopID:WopNam", };

		String[] orderBy = new String[] { "IblDate DESC", };

		// All filter conditions go into the single row of the two-dimensional query; with no
		// filters, the overload without a query lists the whole log.
		if (vectQuery.size() > 0) {
			String[][] query = { { null } };
			query[0] = (String[]) vectQuery.toArray(new String[1]);

			objs = InBoundLogBean.listSummary(httpSession, fields, query,
					orderBy);
		} else {

			objs = InBoundLogBean.listSummary(httpSession, fields, orderBy);

		}

		boolean hasEntries = objs.size() > 0;

		//-------------------------------
		// visitor searching - knowing visitor type for ID
		//-------------------------------

		String personID = Utils.getTableID(context, "Person");

		// Maps a visitor ID to {display name, "Person" or "Silhouette"} and is filled only when
		// the log has entries.
		Hashtable vis = new Hashtable(); // 0: name; 1: type;

		if (hasEntries) {
			// check whether a person or a silhouette
			Vector silID = new Vector();
			Vector perID = new Vector();

			for (int i = 0; i < objs.size(); i++) {
				Hashtable row = (Hashtable) objs.elementAt(i);

				String visType = (String) row.get("IblTyvID");
				String visID = (String) row.get("IblVisitorID");
				// A row counts as a person when its visitor type equals the Person table ID; any
				// other non-null type counts as a silhouette, and rows with a null type are
				// skipped. The contains checks keep each ID only once per lookup.
				if (personID.equals(visType) && !perID.contains(visID)) {
					// this is a person
					perID.addElement(visID);
				} else if (visType != null && !silID.contains(visID)) {
					// this is a sil
					silID.addElement(visID);
				}
			}

			if (perID.size() > 0) {
				String[] perFields = new String[] { "PerID", "PerFstName",
						"PerName" };
				// Builds one query row per distinct ID, each holding a single "PerID = ..."
				// condition, so all persons are fetched in one call.
				String[][] query = new String[perID.size()][1];
				for (int i = 0; i < perID.size(); i++) {
					query[i][0] = "PerID = "
							+ Utils.formatToSQL(context, (String) perID
									.elementAt(i));
				}
				Vector per = PersonBean.listSummary(httpSession, perFields,
						query);

				for (int i = 0; i < per.size(); i++) {
					Hashtable row = (Hashtable) per.elementAt(i);

					String visName = "";
					// First name plus a space, then last name, trimmed: "Jean" and "Dupont" give
					// "Jean Dupont", and a missing first name gives just "Dupont".
					visName += row.get("PerFstName") == null ? "" : ((String) row
							.get("PerFstName")) + " ";
					visName += row.get("PerName") == null ? "" : (String) row
							.get("PerName");

					String[] visNfo = { visName.trim(), "Person" };

					vis.put(row.get("PerID"), visNfo);
				}
			}

			if (silID.size() > 0) {
				String[] silFields = new String[] { "SilID", "SilFstName",
						"SilName" };
				// Same batched lookup as for persons, on silhouette IDs.
				String[][] query = new String[silID.size()][1];
				for (int i = 0; i < silID.size(); i++) {
					query[i][0] = "SilID = "
							+ Utils.formatToSQL(context, (String) silID
									.elementAt(i));
				}

				Vector sil = SilhouetteBean.listSummary(httpSession, silFields,
						query);

				for (int i = 0; i < sil.size(); i++) {
					Hashtable row = (Hashtable) sil.elementAt(i);

					String visName = "";
					visName += row.get("SilFstName") == null ? "" : ((String) row
							.get("SilFstName")) + " ";
					visName += row.get("SilName") == null ? "" : (String) row
							.get("SilName");

					String[] visNfo = { visName.trim(), "Silhouette" };

					vis.put(row.get("SilID"), visNfo);
				}
			}
		}

		// Labels are resolved from message codes with French fallbacks; their order is fixed
		// because positions 0 to 11 are used below as the keys of each line.
		Vector vectlabel = new Vector();

		// mandatory fields that will be displayed in the summary
		String[][] labels = new String[][] { { "F2019", "Date" },
				{ "F000F", "Heure" }, { "F0013", "Nom de page" },
				{ "F202A", "Origine" }, { "F0015", "Origine connue" },
				{ "F0016", "Destination" }, { "F0017", "Opération web" },
				{ "F0018", "Visiteur" }, { "F001B", "Type de visiteur" },
				{ "F001C", "Cookie" }, { "F0019", "Adresse IP" },
				{ "F001A", "Navigateur" } };

		for (int i = 0; i < labels.length; i++) {
			vectlabel.addElement(Utils.getMessage(httpSession, labels[i][0],
					labels[i][1]));
		}

		// reprocessing the data
		Vector Data = new Vector();
		// Each value ends with a tab, except the browser column, which ends with a newline.
		for (int i = 0; i < objs.size(); i++) {
			Hashtable obj = (Hashtable) objs.elementAt(i);
			Hashtable line = new Hashtable();

			String[] visNfo = null;
			String visID = (String) obj.get("IblVisitorID");
			if (visID != null) {
				visNfo = (String[]) vis.get(visID);
			}

			// Date and time columns both come from IblDate, formatted separately for the session.
			line.put(vectlabel.elementAt(0), Utils.formatToWebDate(httpSession,
					(java.util.Date) obj.get("IblDate"), true) + "\t");

			line.put(vectlabel.elementAt(1), Utils.formatToWebTime(httpSession,
					(java.util.Date) obj.get("IblDate"), true) + "\t");

			line.put(vectlabel.elementAt(2), ((obj.get("IblPageName") == null) ? ""
					: (String) obj.get("IblPageName"))
					+ "\t");

			line.put(vectlabel.elementAt(3), ((obj.get("IblOri") == null) ? ""
					: (String) obj.get("IblOri"))
					+ "\t");

			line.put(vectlabel.elementAt(4),
					((obj.get("IblOriID:OriName") == null) ? ""
							: (String) obj.get("IblOriID:OriName"))
							+ "\t");

			line.put(vectlabel.elementAt(5), ((obj.get("IblDestination") == null) ? ""
					: (String) obj.get("IblDestination"))
					+ "\t");

			line.put(vectlabel.elementAt(6), ((obj.get("IblWopID:WopNam") == null) ? ""
					: obj.get("IblWopID:WopNam"))
					+ "\t");

			// When the visitor ID is null or was not found by either lookup, the visitor name and
			// type keys are left out of the line entirely rather than set to empty strings.
			if (visNfo != null) {
				line.put(vectlabel.elementAt(7), ((visNfo[0] == null) ? ""
						: visNfo[0]) + "\t");

				line.put(vectlabel.elementAt(8), ((visNfo[1] == null) ? ""
						: visNfo[1]) + "\t");
			}

			line.put(vectlabel.elementAt(9), ((obj.get("IblCookie") == null) ? ""
					: (String) obj.get("IblCookie"))
					+ "\t");

			line.put(vectlabel.elementAt(10), ((obj.get("IblRemoteIP") == null) ? ""
					: (String) obj.get("IblRemoteIP"))
					+ "\t");

			line.put(vectlabel.elementAt(11), ((obj.get("IblBrowser") == null) ? ""
					: (String) obj.get("IblBrowser"))
					+ "\n");

			Data.addElement(line);
		}

		// The view reads these two attributes to write the file; "Labels" gives the column order
		// for each line's keys.
		flRequest.setAttribute("Data", Data);
		flRequest.setAttribute("Labels", vectlabel);

		return "success";
	}

	@Override
	public ActionDescription getDescription() {
		return null;
	}
}
