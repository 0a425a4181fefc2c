/*
 * Builds a selection grid of form questions, filtered by the optional FqtLabel, FqtSeqNum and
 * FqtCategory request values and sorted by FqtSeqNum. execute checks type, looking in the request
 * and then the mapping, and stores the grid under the fixed attribute name "select". getGridData
 * builds the criteria, calls FormQuestionBean.listSummary, and turns each row into an addQuestion
 * link followed by number, label and category columns. The is* helpers classify a field through
 * getField, which strips ":" segments before the data dictionary lookup.
 */
package com.miriro.frontline.controller.actions;

import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.FieldBean;
import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FlLocale;
import com.miriro.frontline.FormQuestionBean;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.Utils;
import com.miriro.frontline.grid.GridData;
import com.miriro.frontline.navigation.FlRequest;

import java.util.Hashtable;
import java.util.Map;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Affiche la liste des questions de formulaire à sélectionner.
 */
public class SelectListLinkAction extends Action
{
	private static final Log logger = LogFactory.getLog(SelectListLinkAction.class);

	/**
	 * Returns "failure" with an ErrorMsg attribute only when type is missing or empty in both the
	 * request and pMapping; otherwise it returns "success".
	 */
	@Override
	public String execute(Map pMapping, HttpServletRequest request, HttpServletResponse response) throws Exception
	{
		// Récupération des paramètres
		HttpSession session = request.getSession();
		FlRequest flRequest = new FlRequest(request);
		String type = flRequest.getRequestParameterOrAttribute("type");
		if (type==null || "".equals(type)) type = (String)pMapping.get("type");
		if (type==null || "".equals(type))
		{
			logger.error("[SelectAction.execute()] Parameter 'type' must be not null");
			request.setAttribute("ErrorMsg","Parameter 'type' must be not null");
			return "failure";
		}
		String query = flRequest.getRequestParameterOrAttribute("query");

		// Récupération des données
		GridData grid = getGridData(session, flRequest, type, query);

		if (grid != null)
		{
			request.setAttribute("gridName", "select");
			request.setAttribute("select", grid);
		}

		return "success";
	}
	
	/**
	 * Any exception while building criteria or querying is swallowed, leaving result empty, so the
	 * grid still has its titles but no rows.
	 */
	private GridData getGridData(HttpSession session, FlRequest flRequest, String type, String query) throws FrontlineException
	{
		FlContext context = flRequest.getContext();
		FlLocale flLocale = FlLocale.getInstance(session);
		Vector result = new Vector();

		try
		{
			String formLabel = flRequest.getRequestParameterOrAttribute ("FqtLabel");
			String num = flRequest.getRequestParameterOrAttribute ("FqtSeqNum");
			String catID =flRequest.getRequestParameterOrAttribute ("FqtCategory");
			String[] keys = {"FqtID",
							 "FqtLabel",
							 "FqtSeqNum",
							 "FqtCategory:Val"
							};
			// compt sizes the criteria array exactly, so the three tests below must match these
			// ones in the same order, or an index would overflow or a slot stay null.
			int compt = 0;
			// Label and number count whenever the parameter is present; category counts only when
			// it is also non-empty.
			if (formLabel != null)
			{
				compt++;
			}
			if (num != null)
			{
				compt++;
			}
			if (catID != null && !"".equals(catID))
			{
				compt++;
			}

			String[][] myquery = null;
			if (compt >0)
			{
				myquery = new String[compt][];
				int curcompt = 0;

				if (formLabel != null)
				{
					// The label matches anywhere in FqtLabel; for example, "age" gives the pattern
					// "%age%".
					myquery[curcompt++] = new String[] {"FqtLabel like " + Utils.formatToSQL (context, "%" + formLabel + "%" ) };
				}
				if (num != null)
				{
					// Un numéro non entier fait échouer la recherche
					myquery[curcompt++] = new String[] { "FqtSeqNum = " + Integer.parseInt(num.trim()) };
				}
				if (catID != null && !"".equals(catID))
				{
					myquery[curcompt++] = new String[] { "FqtCategory = " + Utils.formatToSQL (context, catID) };
				}
			}
			String[] orderby = {"FqtSeqNum"};
			// Each row is keyed by these names, including "FqtCategory:Val", which is read back
			// under exactly that key for the category column.
			result = FormQuestionBean.listSummary (context, keys, myquery, orderby);
		}
		catch (Exception e) {}

		GridData grid = new GridData();
		grid.setNbColumns(4);
		String[] titles = new String[4];
		titles[0] = "";
		titles[1] = Utils.getMessage(session, "F202D", false, true, "Numéro");
		titles[2] = Utils.getMessage(session, "L0038", false, true, "Question");
		titles[3] = Utils.getMessage(session, "F2029", false, true, "Catégorie");
		grid.setColumnTitles(titles);
		String[] cTypes = {"LINK", "STRING", "STRING", "STRING"};
		grid.setColumnTypes(cTypes);
		grid.setNbLines(result.size());
		for (int i=0; i<result.size(); i++)
		{
			Hashtable row = (Hashtable)result.elementAt(i);
			// The link calls addQuestion with the question id and the label passed twice through
			// formatToJavascript.
			StringBuffer url = new StringBuffer("javascript:addQuestion('");
			url.append((String)row.get("FqtID"));
			url.append("', '");
			url.append(Utils.formatToJavascript(Utils.formatToJavascript((String)row.get("FqtLabel"))));
			url.append("')");
			StringBuffer linkText = new StringBuffer("<img src=\"");
			linkText.append(flRequest.computeURL("/icons/ico/cochevalid.gif"));
			linkText.append("\" class=\"select_button\" alt=\"");
			linkText.append(Utils.getMessage(session, "A2003", false, true, "Sélectionner"));
			linkText.append("\">");
			GridData.GridLink link = GridData.createGridLink(url.toString(), null, linkText.toString(), null, false);
			Object[] data = new Object[4];
			data[0] = link;
			data[1] = row.get("FqtSeqNum");
			data[2] = row.get("FqtLabel");
			data[3] = row.get("FqtCategory:Val");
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
	 * Keeps the segment after the last ":", or the one before it when that is "Val"; for example,
	 * "FqtCategory:Val" gives "FqtCategory".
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
