/*
 * Builds the data for a mailing export of one population, in rows plus matching field and label
 * lists, and puts them on the request. The execute method reads the population type, entry id and
 * model id, then tries to load the model's attachment and parse it into field and label lists. If
 * that attachment parses into at least one field, rows come from getData. Otherwise, for
 * population type "0" only, rows come from getPersonDefaultMailing and fixed column names serve as
 * both fields and labels. The three lists are stored as the "Data", "Labels" and "Fields" request
 * attributes.
 */
package com.miriro.frontline.controller.actions;

import com.miriro.frontline.AccessDeniedException;
import com.miriro.frontline.AttachmentBean;
import com.miriro.frontline.DocumentBean;
import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.PopulationEntryBean;
import com.miriro.frontline.Utils;
import com.miriro.frontline.navigation.FlRequest;

import java.util.Arrays;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Action to read attachement file of Modele (ModeleSel) to get fields and
 * labels. If there is no mailing file and the population type is "0", the default
 * fields/labels are Civilite/Prenom/Nom/Tel/Fax/Email and the company address.
 */
public class PopulationMailingAction extends Action {

	/** Logger */
	private static final Log logger = LogFactory.getLog(PopulationMailingAction.class);

	@SuppressWarnings("unchecked")
	@Override
	public String execute(Map params, HttpServletRequest request, HttpServletResponse response) throws Exception {

		FlRequest flRequest = new FlRequest(request);
		FlContext context = flRequest.getContext();
		context.getDataDictionary();
		HttpSession session = flRequest.getSession();

		// The request parameter or attribute wins, then the params map, then "0", so a missing
		// type falls into the default person mailing below.
		String popType = flRequest.getRequestParameterOrAttribute("PopType");
		if (popType == null)
			popType = (String) params.get("PopType");
		if (popType == null)
			popType = "0";

		String id = flRequest.getRequestParameterOrAttribute("id");

		// Line separators tried in turn: CRLF, LFCR, then LF
		String lineSepRN = String.valueOf ((char)13) + String.valueOf ((char)10); 
		String lineSepNR = String.valueOf ((char)10) + String.valueOf ((char)13); 
		String lineSepN  = String.valueOf ((char)10); 

		// The model id selects the DocumentBean whose attachment, if any, holds the field
		// template.
		String modelID = Utils.getRequestParameter(context, request, "model");

		// Cleared on any of the three caught exceptions or when no field was parsed, which sends
		// execution to the default branch.
		boolean useTemplate = true;
		DocumentBean doc = new DocumentBean(modelID, context);
		// Each template line is "field<TAB>label"
		Vector fields = new Vector();
		Vector lib = new Vector();
		try {
			String attID = doc.getDocAttID();

			try {
				AttachmentBean att = new AttachmentBean(attID, context);
				byte[] file = att.getAttFile();
				String fileStr = new String(file);

				// A one-element result is taken to mean the separator did not occur, so the next
				// one is tried. For example, "Nom\tName\nTel\tPhone" stays one piece under CRLF
				// and LFCR, then splits into two rows on LF once any stray CR has become a space.
				Vector template = Utils.explodeList(fileStr, lineSepRN);
				if (template.size() == 1)
					template = Utils.explodeList(fileStr, lineSepNR);
				if (template.size() == 1) {
					fileStr = fileStr.replace('\r', ' ');
					template = Utils.explodeList(fileStr, lineSepN);
				}
				if (template != null && !template.isEmpty()) {
					for (int i = 0; i < template.size(); i++) {
						String row = (String) template.elementAt(i);
						// For "Nom\tName" the tab is at 3, giving field "Nom" and label "Name".
						// For "Nom\t" index+1 equals the length 4, so the label is "". A row with
						// no tab becomes a field with an empty label.
						int index = row.indexOf("\t");
						if (index > -1) {
							fields.addElement(row.substring(0, index));
							if (index + 1 < row.length()) {
								lib.addElement(row.substring(index + 1, row.length()));
							} else {
								lib.addElement("");
							}
						} else {
							fields.addElement(row);
							lib.addElement("");
						}
					}
				}
			} catch (FrontlineException e) {
				useTemplate = false;
			} catch (AccessDeniedException e) {
				useTemplate = false;
			}
		} catch (FieldNotInitializedException e) {
			useTemplate = false;
		}

		// A template that loaded but gave no rows is treated like a missing one.
		if (fields == null || fields.isEmpty())
			useTemplate = false;

		Vector result = new Vector();
		
		// When the template is unused and the type is not "0", Data stays an empty Vector and
		// Fields and Labels keep the empty lists built above.
		if (useTemplate) {
			result = getData(session, context, id, fields);
		} else if("0".equals(popType)) {
			result = getPersonDefaultMailing(session, context, id);
			String[] columnNames = { "Civilite", "Prenom", "Nom", "Tel", "Fax", "Email", "RaisonSociale", "Adresse1", "Adresse2", "Adresse3", "CodePostal", "Ville", "Pays" };
			// Both lists get the same names, so each label equals its field name, and these names
			// are the keys used in the row maps built by getPersonDefaultMailing.
			fields = new Vector(Arrays.asList(columnNames));
			lib = new Vector(Arrays.asList(columnNames));
		}

		flRequest.setAttribute("Data", result);
		flRequest.setAttribute("Labels", lib);
		flRequest.setAttribute("Fields", fields);

		return "success";
	}
	
	/**
	 * Get population content according to an attachment file
	 * @param session
	 * @param context
	 * @param popID
	 * @param fields
	 * @return population content
	 */
	
	private Vector getData(HttpSession session, FlContext context, String popID, Vector fields) {
		Vector result = new Vector();

		// To implement
		
		return result;
	}

	/**
	 * Get population content without attachment file
	 * @param session
	 * @param context
	 * @param popID
	 * @return population content
	 * @throws FrontlineException 
	 */

	@SuppressWarnings("unchecked")
	private Vector getPersonDefaultMailing(HttpSession session, FlContext context, String popID) throws FrontlineException {

		Vector result = new Vector();

		// Get lines on population
		String[] pFields = { "PpeID", "PpePerID", "PpePerID:PerCivID:Val", "PpePerID:PerFstName", "PpePerID:PerName", "PpePerID:PerPhone", "PpePerID:PerFax", "PpePerID:PerMail", "PpeSilID", "PpeSilID:SilCivID:Val", "PpeSilID:SilFstName", "PpeSilID:SilName", "PpeSilID:SilPhone", "PpeSilID:SilMail", "PpePopID:PopSelID:SelDefault",
				"PpeEntID", "PpeEntID:EntCorpName", "PpeEntID:EntAd1", "PpeEntID:EntAd2", "PpeEntID:EntAd3", "PpeEntID:EntZip", "PpeEntID:EntCity", "PpeEntID:EntCtrID:Val" };
		String[] orderBy = { "PpeEntID:EntCorpName", "PpePerID:PerName", "PpeSilID:SilName" };
		// A single condition group, holding the population id escaped by Utils.formatToSQL and the
		// PpeRemoved = 0 filter.
		String[][] query = { { "PpePopID = " + Utils.formatToSQL(context, popID), "PpeRemoved = 0" } };
		
		// Rows come back ordered by company name, then person name, then the PpeSilID name, each
		// as a Hashtable keyed by the paths in pFields.
		Vector list = PopulationEntryBean.listSummary(session, pFields, query, orderBy);
		
		String[] columnNames = { "Civilite", "Prenom", "Nom", "Tel", "Fax", "Email", "RaisonSociale", "Adresse1", "Adresse2", "Adresse3", "CodePostal", "Ville", "Pays" };
		
		// A null or empty list yields an empty result, not null.
		if (list != null && list.size() > 0) {

			Iterator iter = list.iterator();
			while (iter.hasNext()) {
				Hashtable row = (Hashtable) iter.next();
				Hashtable line = new Hashtable();
				
				// Get interlocutor
				String intID = (String) row.get("PpePerID");
				String intCiv = null;
				String intFstName = null;
				String intName = null;
				String intPhone = null;
				String intFax = null;
				String intMail = null;
				// Contact details come from PpePerID when it is set. Otherwise they come from
				// PpeSilID, which supplies no fax. If neither is set, only a civility is taken,
				// from the population's PpePopID:PopSelID:SelDefault.
				if (intID != null) {
					intCiv = (String) row.get("PpePerID:PerCivID:Val");
					intFstName = (String) row.get("PpePerID:PerFstName");
					intName = (String) row.get("PpePerID:PerName");
					intPhone = (String) row.get("PpePerID:PerPhone");
					intFax = (String) row.get("PpePerID:PerFax");
					intMail = (String) row.get("PpePerID:PerMail");
				} else {
					intID = (String) row.get("PpeSilID");
					if (intID != null) {
						intCiv = (String) row.get("PpeSilID:SilCivID:Val");
						intFstName = (String) row.get("PpeSilID:SilFstName");
						intName = (String) row.get("PpeSilID:SilName");
						intPhone = (String) row.get("PpeSilID:SilPhone");
						intMail = (String) row.get("PpeSilID:SilMail");
					} else {
						intCiv = (String) row.get("PpePopID:PopSelID:SelDefault");
					}
				}
				
				// Null values are left out instead of stored, since Hashtable rejects null values,
				// so a row may lack some of the thirteen keys.
				if(intCiv!=null)
					line.put(columnNames[0], intCiv);
				if(intFstName!=null)
					line.put(columnNames[1], intFstName);
				if(intName!=null)
					line.put(columnNames[2], intName);
				if(intPhone!=null)
					line.put(columnNames[3], intPhone);
				if(intFax!=null)
					line.put(columnNames[4], intFax);
				if(intMail!=null)
					line.put(columnNames[5], intMail);
				
				// Company infos
				if(row.get("PpeEntID:EntCorpName")!=null)
					line.put(columnNames[6], row.get("PpeEntID:EntCorpName"));
				if(row.get("PpeEntID:EntAd1")!=null)
					line.put(columnNames[7], row.get("PpeEntID:EntAd1"));
				if(row.get("PpeEntID:EntAd2")!=null)
					line.put(columnNames[8], row.get("PpeEntID:EntAd2"));
				if(row.get("PpeEntID:EntAd3")!=null)
					line.put(columnNames[9], row.get("PpeEntID:EntAd3"));
				if(row.get("PpeEntID:EntZip")!=null)
					line.put(columnNames[10], row.get("PpeEntID:EntZip"));
				if(row.get("PpeEntID:EntCity")!=null)
					line.put(columnNames[11], row.get("PpeEntID:EntCity"));
				if(row.get("PpeEntID:EntCtrID:Val")!=null)
					line.put(columnNames[12], row.get("PpeEntID:EntCtrID:Val"));
				
				result.addElement(line);				
			}
		} 
		return result;
	}

	@Override
	public ActionDescription getDescription() {
		return null;
	}
}
