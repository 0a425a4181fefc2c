/*
 * Builds the opportunity list grid. getQueryResult collects up to seven filters, each taken from
 * the request parameter or else from the saved search criteria, and reads the scroll index and
 * page size for the "OppList" grid. It fetches opportunity summaries ordered by date descending,
 * then rewrites each row into display form. The probability and state become dictionary labels,
 * the number, recipient and actor become link arrays, and the date becomes month/year. A link
 * array is a four-element String array with the URL at index 0 and the label at index 2. The
 * names, widths, SQL fields and types arrays each hold eight entries matched by position.
 */
package com.miriro.frontline.controller.actions.custom;

import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.DateParseException;
import com.miriro.frontline.FlLocale;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.OpportunityBean;
import com.miriro.frontline.Utils;
import com.miriro.frontline.controller.actions.ActionDescription;
import com.miriro.frontline.controller.actions.CustomListAction;

import java.util.Calendar;
import java.util.Date;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class OpportunityListAction extends CustomListAction {

	private static final Log logger = LogFactory
			.getLog(OpportunityListAction.class);

	/**
	 * Prefixes the scroll parameters ("OppList_$$idx", "OppList_$$nb") and names the
	 * saved-criteria scope for the grid.
	 */
	String gridName = "OppList";

	public ActionDescription getDescription() {
		return null;
	}

	protected String getAjaxURLParams() {
		StringBuffer url = new StringBuffer();
		// Uses the same grid name as the gridName field, so Ajax requests read the same scroll
		// keys.
		url.append("&gridName=OppList");

		return url.toString();
	}

	protected String getListObject() {
		return "Opportunity";
	}

	protected void init() {
	}

	protected String[] getSQLFields() {
		// OppDest is not a fetched key; getQueryResult fills it for each row. The LINK-typed
		// columns receive the arrays built there.
		return new String[] { "OppDate", "OppNumRef", "OppDest", "OppTitle",
				"OppStake", "OppOpbID", "OppStoID", "OppActID:ActCode" };
	}

	protected String[] getFieldWidths() {
		return new String[] { "70", "120", "100", "125", "100", "50", "125",
				"50" };
	}

	protected String[] getSQLFieldTypes() {
		return new String[] { "STRING", "LINK", "LINK", "STRING", "CURR",
				"STRING", "STRING", "LINK" };
	}

	protected String[] getFieldNames() {
		return new String[] { Utils.getMessage(_session, "F2019", true, "Date"),
				Utils.getMessage(_session, "L3044", true, "Proposition"),
				Utils.getMessage(_session, "F000E", true, "Destinaire"),
				Utils.getMessage(_session, "F2016", true, "Titre"),
				Utils.getMessage(_session, "L3045", true, "Enjeu"),
				Utils.getMessage(_session, "L3047", true, "Proba."),
				Utils.getMessage(_session, "F206F", true, "Etat"),
				Utils.getMessage(_session, "F6100", true, "Comm.") };
	}

	public Vector getQueryResult() {
		DataDictionary dico = _context.getDataDictionary();
		int queryLength = 0;
		String[] critCorpName = null;
		String[] critPerName = null;
		String[] critActName = null;
		String[] critPartenaire = null;
		String[] critEtat = null;
		String[] critDate1 = null;
		String[] critDate2 = null;
		String[] critNumero = null;

		// Each filter prefers the live request parameter and falls back to the stored search
		// criteria when the parameter is null or empty.
		String corpName = _flRequest.getParameter("OppEntID");
		if (Utils.isNullEmptyString(corpName)) {
			corpName = _flRequest.getSearchCriteria("OppEntID");
		}

		// queryLength counts the accepted criteria so the query array below can be sized exactly.
		if (corpName != null && !corpName.equals("")) {
			queryLength++;
			String[] tmpArray = { "OppEntID = "
					+ Utils.formatToSQL(_context, corpName) };
			critCorpName = tmpArray;
		}

		String perName = _flRequest.getParameter("OppPerID");
		if (Utils.isNullEmptyString(perName)) {
			perName = _flRequest.getSearchCriteria("OppPerID");
		}

		if (perName != null && !perName.equals("")) {
			queryLength++;
			String[] tmpArray = { "OppPerID = "
					+ Utils.formatToSQL(_context, perName) };
			critPerName = tmpArray;
		}
		
		String actID = _flRequest.getParameter("OppActID");
		if (Utils.isNullEmptyString(actID)) {
			actID = _flRequest.getSearchCriteria("OppActID");
		}

		if (actID != null && !actID.equals("")) {
			queryLength++;
			String[] tmpArray = { "OppActID = "
					+ Utils.formatToSQL(_context, actID) };
			critActName = tmpArray;
		}
		
		String etat = _flRequest.getParameter("Etat");
		if (Utils.isNullEmptyString(etat)) {
			etat = _flRequest.getSearchCriteria("Etat");
		}

		if (etat != null && !etat.equals("")) {
			queryLength++;
			String[] tmpArray = { "OppStoID = "
					+ Utils.formatToSQL(_context, etat) };
			critEtat = tmpArray;
		}
		
		String numero = _flRequest.getParameter("OppNumRef");
		if (Utils.isNullEmptyString(numero)) {
			numero = _flRequest.getSearchCriteria("OppNumRef");
		}

		// The localized placeholder text of the number field counts as no input.
		if (numero != null && !"".equals(numero)
				&& !numero.equals(Utils.getMessage(_session, "L6139", true, "<Numéro>"))) {
			queryLength++;
			// One criterion carries two patterns, a prefix match and a contains match; numero "12"
			// gives like '12%' and like '%12%'.
			String[] tmpArray = { "OppNumRef like " + Utils.formatToSQL(_context,numero+"%"),
					"OppNumRef like " + Utils.formatToSQL(_context,"%"+numero+"%") };
			critNumero = tmpArray;
		}

		
		String oppDate1 = _flRequest.getParameter("OppDate1");
		if (Utils.isNullEmptyString(oppDate1)) {
			oppDate1 = _flRequest.getSearchCriteria("OppDate1");
		}

		// A date bound is kept only if it parses. queryLength is incremented after parsing, so a
		// DateParseException drops the bound without leaving an empty slot.
		if (oppDate1 != null) {
			try {
				Date oppDate1Java = Utils.formatDateFromWeb(_session,
						oppDate1);
				String[] tmpArray = { "OppDate >= "
						+ Utils.formatToSQL(_context, oppDate1Java) };
				critDate1 = tmpArray;
				queryLength++;
			} catch (DateParseException e1) {
			}
		}

		String oppDate2 = _flRequest.getParameter("OppDate2");
		if (Utils.isNullEmptyString(oppDate2)) {
			oppDate2 = _flRequest.getSearchCriteria("OppDate2");
		}

		if (oppDate2 != null) {
			try {
				Date oppDate2Java = Utils.formatDateFromWeb(_session,
						oppDate2);
				String[] tmpArray = { "OppDate <= "
						+ Utils.formatToSQL(_context, oppDate2Java) };
				critDate2 = tmpArray;
				queryLength++;
			} catch (DateParseException e1) {
			}
		}
		
		/*
		 * Gestion du scroll
		 */
	    String begin =  _flRequest.getRequestParameterOrAttribute(gridName+"_$$idx");
	    // The scroll index comes from the grid-prefixed parameter or attribute, otherwise from the
	    // saved criteria for this grid.
	    if(begin==null) {
	    	begin = _flRequest.getSearchCriteria("$$idx",gridName,false);
	    }
	    String nbIntStr = _flRequest.getRequestParameterOrAttribute(gridName+"_$$nb");
	    if(nbIntStr==null) {
	    	nbIntStr = _flRequest.getSearchCriteria("$$nb",gridName,false);
	    }	
	    
	    boolean everyOpp = false;
	    // 20 opportunités par défaut
	    int nbInt = 20;
	    if(nbIntStr!=null) {
	    	if("all".equalsIgnoreCase(nbIntStr)) {
	    		everyOpp = true;
	    		nbInt = -1;
	    	} else {
	    		try {
	    			nbInt = Integer.parseInt(nbIntStr);
	    		} catch (NumberFormatException e) {}
	    	}
	    }
	    
	    int begIdx = 0;
	    if(begin!=null) {
	    	try {
	    		begIdx = Integer.parseInt(begin);
	    	} catch (NumberFormatException e) {}
	    }
	    
	    
	    
		// Filled in a fixed order: company, person, actor, partner, state, number, start date, end
		// date.
		String[][] query = new String[queryLength][];
		int k = 0;

		if (critCorpName != null)
			query[k++] = critCorpName;
		if (critPerName != null)
			query[k++] = critPerName;
		if (critActName != null)
			query[k++] = critActName;
		if (critPartenaire != null)
			query[k++] = critPartenaire;
		if (critEtat != null)
			query[k++] = critEtat;
		if (critNumero != null)
			query[k++] = critNumero;
		if (critDate1 != null)
			query[k++] = critDate1;
		if (critDate2 != null)
			query[k++] = critDate2;

		String[] orderBy = { "OppDate DESC" };

		// colonnes affichées (cles en hashtable)
		String[] keys = { "OppID", "OppDate", "OppNumRef", "OppPerID",
				"OppEntID", "OppTitle", "OppStake", "OppOpbID", "OppStoID",
				"OppActID:ActCode", "OppEntID:EntCorpName",
				"OppPerID:PerCivID:Val", "OppPerID:PerName", "OppActID" };

		Vector list;
		try {
			if(everyOpp) {
				list = OpportunityBean.listSummary(_session, keys, query,orderBy, true);
			} else {
				// The offset is begIdx*nbInt and nbInt+2 rows are requested; begIdx 3 with nbInt
				// 20 starts at 60 and asks for 22. On FrontlineException the list is empty.
				list = OpportunityBean.listSummary(_session, keys, query,orderBy, begIdx*nbInt, (nbInt+2), true);
			}

		} catch (FrontlineException e) {
			list = new Vector();
		}
		

		Iterator iter = list.iterator();
		while (iter.hasNext()) {
			Hashtable row = (Hashtable) iter.next();
			try {
				String refID = (String) row.get("OppOpbID");
				Number num = (Number) dico.getRefDisp(_session,
						"OppOpbID", refID);
				// The probability reference shows as a whole percentage, for example 75 becomes
				// "75 %". Without probability the cell stays empty, as an empty stake does.
				if (num != null)
					row.put("OppOpbID", String.valueOf(num.intValue()) + " %");
				// The state is replaced by its dictionary display only when one is found;
				// otherwise the raw ID stays.
				refID = (String) row.get("OppStoID");
				Object sto = dico.getRefDisp(_session,
						"OppStoID", refID);
				if (sto != null)
					row.put("OppStoID", sto);
				String tmp = (String) row.get("OppNumRef");
				// An empty number shows "-" so the opportunity link still has a visible label.
				if(tmp==null||"".equals(tmp)) {
					row.put("OppNumRef", "-");
				}
				row.put("OppNumRef", returnOppLink("OppNumRef",row));

				String[] linkArray;
				String oppPerID = (String) row.get("OppPerID");
				String oppEntID = (String) row.get("OppEntID");

				// The recipient cell prefers the enterprise, then the person. A row with neither
				// gets a "#" link labelled ERR.
				if (oppEntID != null) {
					String entCorpName = (String) row
							.get("OppEntID:EntCorpName");
					int truncate = 20;
					// Names over 20 characters are cut to 20 plus "...", so a 25-character name
					// shows 23 characters.
					if (entCorpName.length() > truncate)
						entCorpName = entCorpName.substring(0, 20) + "...";
					linkArray = new String[] {

						_flRequest.computeURL("/read_enterprise.fl?id=" + oppEntID,
								true,false,true), null, entCorpName,
						null };
					row.put("OppDest", linkArray);
				} else {
					if (oppPerID != null) {

						String person = "";

						// The label is the civility value, a space, then the name; a missing part
						// is simply left out.
						if (row.get("OppPerID:PerCivID:Val") != null) {
							person = (String) row
									.get("OppPerID:PerCivID:Val")
									+ " ";
						}
						if (row.get("OppPerID:PerName") != null) {
							person = person
									+ (String) row.get("OppPerID:PerName");
						}

						linkArray = new String[] {
								_flRequest.computeURL("/read_person.fl?id=" + oppPerID,
										true,false,true), null, person, null };

						row.put("OppDest", linkArray);
					} else {

						linkArray = new String[] {
								"#", null,
								"ERR",
								null };

						row.put("OppDest", linkArray);
					}
				}

				// The actor cell links to read_actor using the row's OppActID, with the actor code
				// as its label.
				String actCode = (String) row.get("OppActID:ActCode");
				linkArray = new String[] {
					_flRequest.computeURL("/read_actor.fl?id=" + (String) row.get("OppActID"),
								true,false,true), null, actCode,
						null };
				row.put("OppActID:ActCode", linkArray);

				// Shown as MM/YYYY in the session locale's calendar, with MONTH raised by one
				// because it is zero-based; month 3 prints "03/" and the year. A missing date
				// shows the current month.
				Date oppDate = (Date) row.get("OppDate");
				Calendar cal = FlLocale.getInstance(_session).getCalendar();
				StringBuffer buf = new StringBuffer();
				cal.setTime(oppDate == null ? new Date() : oppDate);
				int month = (cal.get(Calendar.MONTH)) + 1;
				buf.append(month < 10 ? "0" + month : String.valueOf(month));
				buf.append("/");
				buf.append(cal.get(Calendar.YEAR));

				row.put("OppDate", buf.toString());

			} catch (Exception e) {
				// Any failure leaves that row partly converted but still in the list, and the
				// error is logged.
				logger.error("[OpportuntyListAction.getQueryResult()] - "
						+ e.toString());
				logger.error("STACK TRACE", e);
			}

		}

		return list;
	}

	/**
	 * Builds the opportunity link: index 0 is the read_opportunity URL for the row's OppID, index
	 * 2 is the label taken from oppField, and indexes 1 and 3 are null.
	 */
	private String[] returnOppLink(String oppField,Hashtable row) {
		String[] linkArray = new String[4];
		String oppID = (String) row.get("OppID");

		linkArray[0] = _flRequest.computeURL("/read_opportunity.fl?id=" + oppID,
				true, true, true);
		linkArray[1] = null;
		linkArray[2] = (String) row.get(oppField);
		linkArray[3] = null;
		return linkArray;
	}
}
