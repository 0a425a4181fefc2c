/*
 * Lists the non-archived Word documents that the current actor's roles can see, as a seven-column
 * grid for merging them with the object or objects named by the "id" request parameter.
 * getQueryResult works out the page size and index, loads the actor's roles, and returns nothing
 * when there are none. It then builds the SQL with Oracle or ANSI outer-join syntax, fetches one
 * page through DocumentBean.listSQL, and turns each row into a grid line. A line holds HTML
 * checkboxes and links for Word and PDF merging, link objects for title and author, and display
 * strings. The field, type, width, header and sorting arrays are parallel and indexed by column.
 */
package com.miriro.frontline.controller.actions.custom;

import com.miriro.frontline.AccessDeniedException;
import com.miriro.frontline.ActorBean;
import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.DocumentBean;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FlLocale;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.Utils;
import com.miriro.frontline.controller.actions.CustomListAction;
import com.miriro.frontline.grid.GridData;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Objects;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ObjDocFusionCustomList extends CustomListAction {

	private static final Log	logger	= LogFactory.getLog(ObjDocFusionCustomList.class);

	/**
	 * Scratch string reused for every row's type label and download link; being an instance field,
	 * it keeps the last value written.
	 */
	private String				str		= "";

	@Override
	protected String getAjaxURLParams() {
		StringBuffer url = new StringBuffer();
		url.append("gridName=ListDoc");
		return url.toString();
	}

	/**
	 * @see com.miriro.frontline.controller.actions.CustomListAction#getListObject()
	 */
	@Override
	protected String getListObject() {
		return "Document";
	}

	/**
	 * Column keys in display order; each grid line built in getQueryResult is filled under these
	 * same keys.
	 */
	private final String[] fields = new String[] { "DocID", "DocDate", "DocActID", "DocTitle", "DocVersion", "DocType", "DocAttID" };

	/**
	 * @see com.miriro.frontline.controller.actions.CustomListAction#getSQLFields()
	 */
	@Override
	protected String[] getSQLFields() {
		return fields;
	}

	@Override
	protected Vector getQueryResult() {
		// Page size lookup order: the grid-prefixed request value, the grid's search criteria, the
		// action parameters, then the plain request value; the first non-empty one wins.
		String nbStr = _flRequest.getRequestParameterOrAttribute(_gridName + "_$$nb");
		if (Utils.isEmpty(nbStr)) {
			nbStr = _flRequest.getSearchCriteria("$$nb", _gridName, _embedded);
		}
		if (Utils.isEmpty(nbStr)) {
			nbStr = (String) _params.get("$$nb");
		}
		if (Utils.isEmpty(nbStr)) {
			nbStr = _flRequest.getRequestParameterOrAttribute("$$nb");
		}

		String idxStr = _flRequest.getRequestParameterOrAttribute(_gridName + "_$$idx");
		if (Utils.isEmpty(idxStr)) {
			idxStr = _flRequest.getSearchCriteria("$$idx", _gridName, _embedded);
		}
		if (Utils.isEmpty(idxStr)) {
			idxStr = (String) _params.get("$$idx");
		}
		if (Utils.isEmpty(idxStr)) {
			idxStr = _flRequest.getRequestParameterOrAttribute("$$idx");
		}

		// Defaults are index 0 and size 15; a value that does not parse, such as "abc", keeps the
		// default.
		int begIdx = 0;
		if (idxStr != null) {
			try {
				begIdx = Integer.parseInt(idxStr);
			} catch (NumberFormatException ex) {
			}
		}
		int nb = 15;
		if (nbStr != null) {
			try {
				nb = Integer.parseInt(nbStr);
			} catch (NumberFormatException ex) {
			}
		}
		_nb = nb;
		_idx = begIdx;

		// The resolved paging values are also stored on the request.
		_flRequest.setAttribute("$$nb", _nb);
		_flRequest.setAttribute("$$idx", _idx);

		FlContext context = getContext();
		DataDictionary dico = context.getDataDictionary();

		Hashtable row = null;
		String val = null;

		FlLocale flLocale = FlLocale.getInstance(_session);
		SimpleDateFormat sdf = flLocale.getDateFormat();

		String idObj = _flRequest.getRequestParameterOrAttribute("id");
		String outFormat = "Word";
		String oFormatStr = _flRequest.getRequestParameterOrAttribute("format");
		if ("pdf".equalsIgnoreCase(oFormatStr)) {
			outFormat = "PDF";
		}

		String actorID = (String) _session.getAttribute("actorID");
		ActorBean actor = null;
		Vector roles = new Vector();
		try {
			actor = new ActorBean(actorID, context);
			roles = actor.getRoles();
		} catch (FrontlineException ex) {
		} catch (com.miriro.frontline.AccessDeniedException e) {
			logger.error("STACK TRACE", e);
		}
		// An actor with no roles, or one that failed to load, sees an empty list. This also
		// ensures strRoleID below is always built.
		if (roles.isEmpty()) {
			return new Vector();
		}

		String typeDocID = null;
		try {
			// If the WORDML type code cannot be resolved, typeDocID stays null and the
			// document-type filter is left out.
			typeDocID = dico.getRefIdByCode("DocType", "WORDML");
		} catch (Exception e1) {
		}

		// Keys match the SELECT columns by position; the joined actor columns are read back under
		// the "DocActID:" prefix.
		String keys[] = new String[] { "DocID", "DocDate", "DocActID", "DocVersion", "DocType", "DocAttID", "DocTitle", "DocActID:ActName", "DocActID:ActFstName", "DocActID:ActCivID", "DocLngID" };

		String strArchive = "DocIsArchive = 0";
		String strWord = "DocIsWord = 1";
		String strDocType = null;

		if (typeDocID != null) {
			strDocType = "DocType = " + Utils.formatToSQL(context, typeDocID);
		}

		String pObject = _flRequest.getRequestParameterOrAttribute("object");
		String strObject = null;

		if (pObject != null && !"".equals(pObject.trim())) {
			try {
				// The object parameter is resolved to its table's object ID; any lookup failure
				// drops the object filter.
				strObject = " DocObjID = " + Utils.formatToSQL(context, dico.getTable("sql", pObject).getObjID());
			} catch (Exception ex) {
				pObject = null;
			}
		}

		String strRoleID = null;

		if (roles.size() > 0) {
			// A document qualifies when at least one of its roles in MvaDocRolesID is among the
			// actor's roles. For roles A and B the clause ends with IN (A, B), each value
			// formatted by formatToSQL.
			strRoleID = " EXISTS (SELECT MvaText FROM MvaDocRolesID WHERE MvaColID = DocID AND MvaText IN (";
			for (int i = 0; i < roles.size(); i++) {
				strRoleID += (i == 0 ? "" : ", ") + Utils.formatToSQL(context, roles.elementAt(i));
			}
			strRoleID += "))";
		}

		String sqlQuery = null;
		// Oracle joins Actor with the (+) outer-join marker inside WHERE, so further conditions
		// must start with AND; other databases use LEFT OUTER JOIN and a bare WHERE.
		if (context.isDbOracle()) {
			sqlQuery = "SELECT DISTINCT DocID, DocDate, DocActID, DocVersion, DocType, DocAttID, DocTitle, ActName, ActFstName, ActCivID, DocLngID\n" + "FROM Document, Actor\n" + "WHERE DocActID = ActID (+)\n";
			if ((strObject != null) || (strWord != null) || (strArchive != null) || (strRoleID != null)) {
				sqlQuery += " AND ";
			}
		} else {
			sqlQuery = "SELECT DISTINCT DocID, DocDate, DocActID, DocVersion, DocType, DocAttID, DocTitle, ActName, ActFstName, ActCivID, DocLngID\n" + "FROM Document\n"
					+ " LEFT OUTER JOIN Actor ON ActID = DocActID\n" + "WHERE ";
		}

		// Every clause except the role clause ends with " AND ". The role clause is appended last
		// and always present, which closes the chain.
		if (strObject != null) {
			sqlQuery += strObject + " AND ";
		}
		if (strWord != null) {
			sqlQuery += strWord + " AND ";
		}
		if (strArchive != null) {
			sqlQuery += strArchive + " AND ";
		}
		if (strDocType != null) {
			sqlQuery += strDocType + " AND ";
		}
		if (strRoleID != null) {
			sqlQuery += strRoleID;
		}

		sqlQuery += "\nORDER BY DocDate DESC";

		Vector list = new Vector();
		try {
			// The fetch is passed _idx * _nb and _nb + 2; for page 2 with 15 per page, that is 30
			// and 17. A failed fetch gives an empty list.
			list = DocumentBean.listSQL(context, keys, sqlQuery, _idx * _nb, _nb + 2);
		} catch (FrontlineException e) {
			list = new Vector();
		}

		Iterator iter = list.iterator();
		String docID = null;
		String lnk = null;
		Vector vectResult = new Vector();

		Vector vectID = new Vector();
		// The object ids are URL-encoded once and reused in every row's merge links.
		String idObjParam = encodeURLParam(idObj);
		while (iter.hasNext()) {
			row = (Hashtable) iter.next();
			Hashtable line = new Hashtable();
			docID = (String) row.get("DocID");
			String lngid = (String) row.get("DocLngID");
			String attID = (String) row.get("DocAttID");
			vectID = Utils.explodeList(idObj, ",");
			String objects = "";
			String attIDs = "";
			if (vectID != null) {
				for (int k = 0; k < vectID.size(); k++) {
					objects += (k == 0 ? "" : ",") + pObject;
					attIDs += (k == 0 ? "" : ",") + attID;
				}
			}
			// The first cell holds two checkbox-plus-icon pairs, Word and PDF, each linking to
			// /WordFusion with the encoded object ids, the attachment ID and the document
			// language.
			val = "<input type='checkbox' name='fusion_word' ed:docid='" + attID + "'>";
			val += "<a href=\\\"" + _flRequest.computeURL("/WordFusion?id=" + idObjParam + "&docid=" + attID + "&lngid=" + lngid + "&format=word")
					+ "\\\">";
			val += "<img src='" + context.getContextName() + "/icons/ico_word_inv.gif' border='0' width='15' height='15'>&nbsp;";
			val += "</a>";

			val += "<input type='checkbox' name='fusion_pdf' ed:docid='" + attID + "'>";
			val += "<a href=\\\"" + _flRequest.computeURL("/WordFusion?id=" + idObjParam + "&docid=" + attID + "&lngid=" + lngid + "&format=pdf") + "\\\">";
			val += "<img src='" + context.getContextName() + "/icons/ico_acrobat_inv.gif' border='0' width='15' height='15'>";
			val += "</a>";
			line.put("DocID", val);
			val = (String) row.get("DocTitle");
			if (val != null) {
				String strLink = "/read_document.fl?id=" + docID;
				String linkURL = _flRequest.computeURL(strLink, true, false, true);
				// The title becomes a link to the document page; a null title still gets an empty
				// link object, so the column always has a value.
				GridData.GridLink linkGrid = GridData.createGridLink(linkURL, null, Utils.formatToWeb(val, false), Utils.formatToWeb(val, false));
				line.put("DocTitle", linkGrid);
			} else {
				GridData.GridLink linkGrid = GridData.createGridLink(null, null, null, null);
				line.put("DocTitle", linkGrid);
			}
			val = (String) row.get("DocActID");
			if (val != null) {
				String civ = (String) row.get("DocActID:ActCivID");
				try {
					// The civility code is replaced by its display label; if the lookup throws,
					// the raw code is kept.
					civ = (String) dico.getRefDisp(flLocale, "ActCivID", civ);
				} catch (Exception e) {
				}
				String name = (String) row.get("DocActID:ActName");
				String fstName = (String) row.get("DocActID:ActFstName");
				if (name == null) {
					name = "";
				}
				if (fstName == null) {
					fstName = "";
				}
				if (civ == null) {
					civ = "";
				}
				// Missing parts become empty strings, so a missing civility gives a leading space,
				// as in " Name First".
				String actFullName = civ + " " + name + " " + fstName;
				String strLink = "/read_actor.fl?id=" + val;
				String linkURL = _flRequest.computeURL(strLink, true, false, true);
				GridData.GridLink linkGrid = GridData.createGridLink(linkURL, null, Utils.formatToWeb(actFullName, false), Utils.formatToWeb(actFullName, false));
				line.put("DocActID", linkGrid);
			} else {
				GridData.GridLink linkGrid = GridData.createGridLink(null, null, null, null);
				line.put("DocActID", linkGrid);
			}
			val = (String) row.get("DocType");
			if (val != null) {
				try {
					// The type cell is set only when a display label is found; a lookup failure
					// leaves the cell absent.
					str = (String) dico.getRefDisp(flLocale, "DocType", val);
					if (str != null) {
						line.put("DocType", str);
					}
				} catch (FrontlineException e) {
				}
			}

			Date madate = (Date) row.get("DocDate");
			if (madate != null) {
				// The date is formatted with the session locale's date format.
				line.put("DocDate", sdf.format(madate));
			}
			val = (String) row.get("DocVersion");
			line.put("DocVersion", Objects.toString(val, ""));

			val = (String) row.get("DocAttID");
			if (val != null) {
				lnk = "<a href=\\\"";
				str = _flRequest.computeURL("/download?id=" + val, true, false, true);
				// The file cell links to /download for the attachment, labelled with the localized
				// "Ouvrir" message.
				str = lnk + str + "\\\">" + Utils.getMessage(_session, "L63DB", false, true, "Ouvrir") + "</a>";
				line.put("DocAttID", str);
			}

			vectResult.addElement(line);
		}

		return vectResult;
	}

	/**
	 * Returns null for null input. UTF-8 is a charset every Java platform must support, so the
	 * empty-string fallback is only reached if encoding throws.
	 */
	private static String encodeURLParam(String value) {
		if (value == null) {
			return null;
		}
		try {
			return URLEncoder.encode(value, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			return "";
		}
	}

	@Override
	protected String[] getFieldWidths() {
		return new String[] { "8%", "8%", "16%", "22%", "8%", "7%", "7%", };

	}

	@Override
	protected String[] getSQLFieldTypes() {
		return new String[] { "ASIS", "DATE", "LINK", "LINK", "STRING", "STRING", "ASIS" };
	}

	@Override
	protected String[] getFieldNames() {
		return new String[] { "", Utils.getMessage(_session, "F2019", false, true, "Date"), Utils.getMessage(_session, "F105D", false, true, "Auteur"), Utils.getMessage(_session, "F2016", false, true, "Titre"),
				Utils.getMessage(_session, "F602D", false, true, "Version"), Utils.getMessage(_session, "F1023", false, true, "Type"), Utils.getMessage(_session, "F003C", false, true, "Fichier") };
	}

	/**
	 * @see com.miriro.frontline.controller.actions.CustomListAction#getColumnSorting()
	 */
	@Override
	protected boolean[] getColumnSorting() {
		// All seven columns are unsortable; the order is fixed by DocDate DESC in the query.
		boolean res[] = { false, false, false, false, false, false, false };
		return res;
	}

}
