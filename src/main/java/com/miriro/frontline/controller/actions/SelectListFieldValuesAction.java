/*
 * Builds a paged selection grid of records of a requested object type, where each row has a select
 * link and columns computed from the syntax expression passed as "field". execute resolves type,
 * query, field and lc, then stores the grid as a request attribute named by lc. getGridData parses
 * the expression to find variable names, turns request parameters with those names into search
 * criteria, adds fixed and caller-supplied criteria, and derives the selected fields and order. It
 * then fetches one page through ObjectsBean.listSummary and evaluates the expression on each row.
 * The is* helpers classify a field through getField, which strips ":" segments before the data
 * dictionary lookup.
 */
package com.miriro.frontline.controller.actions;

import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.FieldBean;
import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.ObjectsBean;
import com.miriro.frontline.SqlQuery;
import com.miriro.frontline.SyntaxNode;
import com.miriro.frontline.Utils;
import com.miriro.frontline.grid.GridData;
import com.miriro.frontline.navigation.MiriroBigTabsNavigation;
import com.miriro.frontline.navigation.FlRequest;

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
 * Affiche la liste des résultats associés à un objet.
 * Les paramètres sont les suivants :
 * <ul>
 * <li>type : type de l'objet dans lequel on affiche les résultats ; champ obligatoire</li>
 * <li>query : critères supplémentaires de la requête, séparés par "|"</li>
 * <li>field : syntaxe du résultat, utilisée pour obtenir les valeurs à afficher</li>
 * </ul>
 */
public class SelectListFieldValuesAction extends Action
{
	private static final Log logger = LogFactory.getLog(SelectListFieldValuesAction.class);

	/**
	 * Returns "failure" with an ErrorMsg attribute only when type is missing or empty in both the
	 * request and pMapping; otherwise it stores the grid and returns "success".
	 */
	@Override
	public String execute(Map pMapping, HttpServletRequest request, HttpServletResponse response) throws Exception {
		// Récupération des paramètres
		HttpSession session = request.getSession();
		FlRequest flRequest = new FlRequest(request);
		String type = flRequest.getRequestParameterOrAttribute("type");
		// The request value wins; pMapping is consulted only when the request gives null or an
		// empty string.
		if (type==null || "".equals(type)) type = (String)pMapping.get("type");
		if (type==null || "".equals(type)) {
			logger.error("[SelectAction.execute()] Parameter 'type' must be not null");
			request.setAttribute("ErrorMsg","Parameter 'type' must be not null");
			return "failure";
		}
		String query = flRequest.getRequestParameterOrAttribute("query");
		String field = flRequest.getRequestParameterOrAttribute("field");
		// Récupération des données
		FlContext context = flRequest.getContext();
		DataDictionary dico = context.getDataDictionary();
		String lc = flRequest.getRequestParameterOrAttribute("lc");
		// lc names the attribute that holds the grid, and it is also the navigation name used for
		// paging in getGridData, which reads lc again with the same "select" default so both
		// agree.
		if (lc==null) lc = "select";
		GridData grid = getGridData(session, flRequest, type, query, field);
		if (grid != null) {
			request.setAttribute("gridName", lc);
			request.setAttribute(lc, grid);
		}
		return "success";
	}
	
	/**
	 * Order matters: the criteria, display columns and selected fields must all be gathered before
	 * the fields array is built, because each row can only be evaluated from columns that were
	 * selected.
	 */
	private GridData getGridData(HttpSession session, FlRequest flRequest, String type, String query, String field) throws FrontlineException {
		FlContext context = flRequest.getContext();
		DataDictionary dico = context.getDataDictionary();
		ObjectsBean objBean = null;
		// strKeyID stays "key" unless the table has a radical; it is the first selected field and
		// the key read from each row for the select link.
		String strKeyID = "key";
		String fieldLbl = "";
		// A two-element entry is built only for string fields, holding the whole-value and
		// word-start prefix conditions.
		Vector vectQuery = new Vector(); // (String tableau contenant 1 ou 2 chaines)
		// Every variable found in the expression, in parse order, even without a request value;
		// used later to build the order by.
		Vector vectQueryFields = new Vector();
		Vector vectOrderBy = new Vector();
		Vector vectDisplay = new Vector(); // (Hashtable contenant disp et SyntaxNode)
		// Names of the fields to select, kept without duplicates; it becomes the fields array
		// passed to the query.
		Vector vectDispKey = new Vector();
		String strValue;
		SyntaxNode toStringNode = null, dispNode = null;
		try {
			// Any exception up to the end of this try is swallowed without logging, keeping
			// whatever the collections hold so far.
			objBean = dico.getTable("sql", type);
			// toStringNode is evaluated on each row to build the label passed to doSelect.
			toStringNode = SyntaxNode.parse(field);
			// on cherche le champ de l'objet
			try {
				// If the table has no radical, FieldNotInitializedException leaves strKeyID as
				// "key" and adds nothing to the selected fields.
				strKeyID = objBean.getObjRadical()+"ID";
				vectDispKey.addElement(strKeyID);
			}
			catch (FieldNotInitializedException pEx) {}
			// Le nom du champ lui-même
			FieldBean fieldBean = null;
			try {
				// A failed lookup leaves fieldBean null, and both the column label and the display
				// mapping then stay empty.
				fieldBean = dico.getFieldByName(field);
			}
			catch (FieldNotInitializedException pEx) {}
			// Le label du champ et eventuellement son mapping
			String fldDisplayLabel = "";
			String fldDisplay = "";
			if (fieldBean != null) {
				try { fldDisplayLabel = fieldBean.getFldDisplayLabel(); } catch(FieldNotInitializedException ex){}
				try { fldDisplay = fieldBean.getFldDisplay(); } catch(FieldNotInitializedException ex3){}
			}
			// Une gestion spécifique pour parser la requête
			try {
				String selectFields = "";
				// field is wrapped as msg("label","display")=field so that the parsed tree has an
				// "=" whose right side is the field expression; for example, label L, display D
				// and field ActName give msg("L","D")=ActName.
				SyntaxNode rootNode = SyntaxNode.parse("msg(\""+fldDisplayLabel+"\",\""+fldDisplay+"\")="+field);
				Vector vectNode = rootNode.getChild();
				for (int i = 0; i < vectNode.size(); i++) {
					SyntaxNode fldNode = (SyntaxNode)vectNode.elementAt(i);
					Vector vect = null;
					int sizeNode = 0;
					// sizeNode stays 0 when the node has no children, which sends it to the else
					// branch.
					try { sizeNode = fldNode.getChild().size(); }
					catch(Exception e) { logger.error(e); }
					// A one-child node is searched as a whole; otherwise only its second child,
					// the right side of "=", is searched, so names inside msg(...) never become
					// criteria.
					if (sizeNode == 1) {
						try { vect = fldNode.getNameByType(SyntaxNode.TYPE_VARIABLE); } catch(Exception ex) { vect = new Vector(); }
					}
					else {
						// On either path a failure gives an empty list, so that node adds no
						// criteria.
						try { vect = ((SyntaxNode)fldNode.getChild().elementAt(1)).getNameByType(SyntaxNode.TYPE_VARIABLE); } catch(Exception ex1) { vect = new Vector(); }
					}
					for (int j=0; j < vect.size(); j++) {
						String strFld = (String)vect.elementAt(j);
						// Recherche
						vectQueryFields.addElement(strFld);
						// The request parameter with the variable's name supplies the search
						// value; null or blank values add no criterion.
						strValue = flRequest.getParameter(strFld);
						if (strValue != null && strValue.trim().length() > 0) {
							// Checks run in order: reference and fob fields match exactly, strings
							// by prefix, dates after conversion from the web format, numbers as
							// literals, and anything else as a quoted value.
							if (isRef(context, strFld) || isFob(context, strFld)) {
								vectQuery.addElement(new String[] {strFld+ " = "+Utils.formatToSQL(context, strValue)});
							}
							else if (isString(context, strFld)) {
								// The two conditions match the value at the start of the field or
								// at the start of any word after a space; for example, "dup" gives
								// patterns "dup%" and "% dup%", which match "dupont" and "jean
								// dupont".
								vectQuery.addElement(new String[] {strFld+ " like "+Utils.formatToSQL(context, strValue+"%"), strFld+ " like "+Utils.formatToSQL(context, "% "+strValue+"%")});
							}
							else if (isDate(context, strFld)) {
								// Date formatée
								vectQuery.addElement(new String[] {strFld + " = " +Utils.formatToSQL(context, Utils.formatDateFromWeb(session, strValue))});
							}
							// Seules les valeurs numériques sont insérées telles quelles dans la requête
							else if (strValue.trim().matches("-?\\d+(\\.\\d+)?"))
								vectQuery.addElement(new String[] {strFld + " = " +strValue.trim()});
							else
								vectQuery.addElement(new String[] {strFld + " = " +Utils.formatToSQL(context, strValue)});
						}
					}
				}
			}
			catch (Exception ex) { logger.error(ex); }
			// Affichage et clé : le premier argument sert au titre de la colonne, le second aux valeurs affichées
			try {
				// The same expression is parsed again in a separate try, so a failure while
				// building criteria does not stop the display column from being built.
				dispNode = SyntaxNode.parse("msg(\""+fldDisplayLabel+"\",\""+fldDisplay+"\")="+field);
				Vector vectNode = dispNode.getChild();
				SyntaxNode colNode = (SyntaxNode)vectNode.elementAt(0);
				Vector vectKey = null;
				// With a top-level "=", the column title is the left side evaluated with no
				// variables; otherwise a child-bearing node gives a row with no "disp", so its
				// title is null.
				if (colNode.getType() == SyntaxNode.TYPE_OPERATOR && "=".equals(colNode.getName())) {
					Hashtable row = new Hashtable(); // On stocke le display et le SyntaxNode
					row.put("disp", (String)((SyntaxNode)colNode.getChild().elementAt(0)).eval(session, new Hashtable()));
					SyntaxNode valNode = (SyntaxNode)colNode.getChild().elementAt(1);
					// Variables of the value expression are selected so that each row holds what
					// eval needs.
					vectKey = valNode.getNameByType(SyntaxNode.TYPE_VARIABLE);
					row.put("value", valNode);
					vectDisplay.addElement(row);
				}
				else if (colNode.getChild() != null) {
					Hashtable row = new Hashtable(); // On stocke le SyntaxNode
					SyntaxNode valNode = (SyntaxNode)colNode.getChild().elementAt(0);
					vectKey = valNode.getNameByType(SyntaxNode.TYPE_VARIABLE);
					row.put("value", valNode);
					vectDisplay.addElement(row);
				}
				if (vectKey != null) {
					for (int j = 0; j < vectKey.size(); j++) {
						String strKey = (String)vectKey.elementAt(j);
						// The contains test keeps names unique, so strKeyID stays at the front.
						if (!vectDispKey.contains(strKey))
							vectDispKey.addElement(strKey);
					}
				}
			}
			catch (Exception ex) { logger.error(ex); }
			if (toStringNode != null) {
				// Variables of the raw expression are selected as well, so that toStringNode can
				// be evaluated on each row.
				Vector vectKey = toStringNode.getNameByType(SyntaxNode.TYPE_VARIABLE);
				if (vectKey != null) {
					for (int j = 0; j < vectKey.size(); j++) {
						String strKey = (String)vectKey.elementAt(j);
						if (!vectDispKey.contains(strKey))
							vectDispKey.addElement(strKey);
					}
				}
			}
		}
		catch (Exception ex) { }
		// This ensures that the per-row eval below always has a node, even when parsing failed.
		if (toStringNode ==null)
			toStringNode = new SyntaxNode(SyntaxNode.TYPE_ROOT);
		// Faut il des critères particuliers ?
		if ("Actor".equalsIgnoreCase(type)) {
			// Actor lists always exclude ActName System and Anonymous, whatever the request asks.
			vectQuery.addElement(new String[] {"not(ActName in ("+Utils.formatToSQL(context, "System")+", "+Utils.formatToSQL(context, "Anonymous")+"))"});
		}
		if (query != null) {
			// Each "|"-separated piece becomes its own single-condition entry, unchanged; for
			// example, "A = 1|B = 2" adds two entries.
			Vector tmpVect = Utils.explodeList(query, "|");
			for (Iterator iter = tmpVect.iterator(); iter.hasNext();) {
				vectQuery.addElement(new String[] {(String)iter.next()});
			}
		}
		// Reformulation de l'order by
		if (vectQueryFields != null && vectQueryFields.size()>0 && vectDispKey != null && vectDispKey.size()>0) {
			for (int i=0; i < vectQueryFields.size(); i++) {
				String strFld = (String)vectQueryFields.elementAt(i);
				if (vectDispKey.contains(strFld)) {
					if (isDate(context, strFld)) {
						vectOrderBy.addElement(strFld+" DESC");
					}
					else
						vectOrderBy.addElement(strFld);
				}
			}
		}

		String[] fields = (String[])vectDispKey.toArray(new String[vectDispKey.size()]);
		String[][] queryFields = null;
		String[] orderBy = null;
		// Null, rather than an empty array, is passed when there are no criteria or no order.
		if (!vectQuery.isEmpty()) {
			queryFields = new String[vectQuery.size()][];
			for (int i =0; i < vectQuery.size(); i++) {
				queryFields[i] = (String[])vectQuery.elementAt(i);
			}
		}
		if (!vectOrderBy.isEmpty())
			orderBy = (String[])vectOrderBy.toArray(new String[vectOrderBy.size()]);
		if (logger.isDebugEnabled()) {
			// This SqlQuery is built only to log its SQL; the listing itself is done by
			// listSummary.
			logger.debug("listSummary SQL: "+new SqlQuery(session, context, type, fields, queryFields, orderBy, true).getSQL());
		}
		String lc = flRequest.getRequestParameterOrAttribute("lc");
		if (lc==null) lc = "select";
		MiriroBigTabsNavigation ebtn = new MiriroBigTabsNavigation(flRequest, lc);
		String strQty = ebtn.getBigTabsParameterValue(MiriroBigTabsNavigation.BigTabsParams.NumItemsPerPage);
		String strPage = ebtn.getBigTabsParameterValue(MiriroBigTabsNavigation.BigTabsParams.PageNumber);
		int nQty=0, nPage=0;
		// A missing or non-numeric value leaves 0; the offset is nPage*nQty, so page 2 with 20 per
		// page starts at 40.
		try { nQty = Integer.parseInt(strQty); } catch(Exception ex){}
		try { nPage = Integer.parseInt(strPage); } catch(Exception ex1){}
		Vector vectObj = ObjectsBean.listSummary(session, type, fields, queryFields, orderBy, (nPage*nQty), (nQty==0?0:nQty), true);
		GridData grid = new GridData();
		boolean hasPreviousPage =(nPage>0);
		// A next page is reported whenever the page came back full; with 20 per page, 20 rows give
		// hasNextPage true and 19 rows mark the last page, and nb never exceeds nQty.
		boolean hasNextPage =(nQty>0)&&((vectObj.size()+1)>nQty);
		int nb = (nQty!=0)&&(vectObj.size()>=nQty)?nQty:vectObj.size();
		grid.setNbLines(nb);
		grid.setFirstPage(!hasPreviousPage);
		grid.setLastPage(hasNextPage?false:true);
		grid.setPageNumber(nPage);
		// Column 0 is the select link, with an empty title, type LINK and the only width that is
		// set (1%); each display entry adds an unsortable STRING column.
		String[] columnTitles = new String[vectDisplay.size()+1];
		String[] columnTypes = new String[vectDisplay.size()+1];
		boolean[] columnSort = new boolean[vectDisplay.size()+1];
		columnTitles[0] = "";
		columnTypes[0] = "LINK";
		for (int i=0; i<vectDisplay.size();i++) {
			Hashtable row = (Hashtable)vectDisplay.elementAt(i);
			columnTypes[i+1] = "STRING";
			columnTitles[i+1] = (String)row.get("disp");
			columnSort[i+1] = false;
		}
		grid.setIsColumnSorting(columnSort);
		grid.setNbColumns(columnTitles.length);
		String[] columnWidth = new String[columnTitles.length];
		columnWidth[0] = "1%";
		grid.setColumnWidth(columnWidth);
		grid.setColumnTitles(columnTitles);
		grid.setColumnTypes(columnTypes);
		// Renplissage des données
		for (int i=0; i<vectObj.size();i++) {
			Hashtable row = (Hashtable)vectObj.elementAt(i);
			// On calcule le libellé de l'objet que l'on stocke, et ceux à afficher
			Object objToString = null;
			try {
				// A failed eval is logged and leaves the label empty in the link.
				objToString = toStringNode.eval(session, row);
			}
			catch (Exception ex) {
				logger.error("STACK TRACE", ex);
			}
			// The link calls doSelect with the row key, the JavaScript-escaped label and the type.
			StringBuffer url = new StringBuffer("javascript:doSelect('");
			url.append((String)row.get(strKeyID));
			url.append("', '");

			url.append(objToString==null?"":Utils.formatToJavascript(objToString.toString()));
			url.append("','"+type+"')");
			StringBuffer linkText = new StringBuffer("<img src=\"");
			linkText.append(flRequest.computeURL("/icons/ico/cochevalid.gif"));
			linkText.append("\" class=\"select_button\" alt=\"");
			linkText.append(Utils.getMessage(session, "A2003", false, true, "Sélectionner"));
			linkText.append("\">");
			GridData.GridLink link = GridData.createGridLink(url.toString(), null, linkText.toString(), null, false);
			Object[] data = new Object[vectDisplay.size()+1];
			data[0] = link;
			for(int j=0;j<vectDisplay.size();j++) {
				SyntaxNode dispNode1 = (SyntaxNode)((Hashtable)vectDisplay.elementAt(j)).get("value");
				try {
					// A failing cell shows "ERR" without stopping the rest of the row.
					data[j+1] = dispNode1.eval(session, row);
				}
				catch (Exception ex) {
					data[j+1] = "ERR";
				}
			}
			grid.addRow(data);
		}
		return grid;
	}


	@Override
	public ActionDescription getDescription() {
		return null;
	}
	
	/**
	 * Any lookup failure is logged and gives false.
	 */
	private boolean isString(FlContext context, String field) {
		boolean bResult = false;
		try {
			FieldBean fldBean = getField(context, field);
			bResult =  fldBean.isString();
		}
		catch (Exception ex) {
			logger.error("STACK TRACE", ex);
		}
		return bResult;
	}
	/**
	 * True only when the field has a table id; a missing id gives false without logging.
	 */
	private boolean isRef(FlContext context, String field) {
		boolean bResult = false;
		try {
			FieldBean fldBean = getField(context, field);
			try {
				bResult =  fldBean.getFldTabID() != null;
			}
			catch (FieldNotInitializedException ex)	{
			}
		}
		catch (Exception ex) {
			logger.error("STACK TRACE", ex);
		}
		return bResult;
	}
	/**
	 * True only when the field has a fob id; a missing id gives false without logging.
	 */
	private boolean isFob(FlContext context, String field) {
		boolean bResult = false;
		try {
			FieldBean fldBean = getField(context, field);
			try {
				bResult =  fldBean.getFldFobID() != null;
			}
			catch (FieldNotInitializedException ex) {}
		}
		catch (Exception ex) {
			logger.error("STACK TRACE", ex);
		}
		return bResult;
	}
	
	/**
	 * Date, datetime and time fields all count; any failure gives false without logging.
	 */
	private boolean isDate(FlContext context, String field) {
		boolean bResult = false;
		try {
			FieldBean fldBean = getField(context, field);
			bResult =  fldBean.isDate() || fldBean.isDateTime() || fldBean.isTime();
		}
		catch (Exception ex) {}
		return bResult;
	}
	

	/**
	 * Keeps the segment after the last ":", or the segment before it when that is "Val"; "A:B" and
	 * "A:B:Val" both give "B", while "Name" stays unchanged.
	 */
	private FieldBean getField(FlContext context, String field) throws FrontlineException {
		DataDictionary dico = context.getDataDictionary();
		int idx = field.lastIndexOf(":");
		if (idx != -1) {
			String tmpFld = field.substring(idx + 1);
			if ("Val".equalsIgnoreCase(tmpFld)) {
				int idx2 = field.substring(0, idx).lastIndexOf(":");
				tmpFld = field.substring(idx2 + 1, idx);
			}
			field = tmpFld;
		}
		return dico.getFieldByName(field);
	}
	
}
