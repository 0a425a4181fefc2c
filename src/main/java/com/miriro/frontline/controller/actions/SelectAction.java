/*
 * Prepares the data for a selection screen for the object type named by the "type" request value.
 * It looks that type up in the data dictionary, parses its select-field syntax into one row per
 * selectable field (with an optional label and the variable names it uses), and collects the
 * reference fields in a separate list. prepareGridData then turns the object's select-display
 * syntax into the column layout of the "select" grid. The rows, references and grid are put on the
 * request as attributes, and a two-column "result" grid is added when "multiple" is true. Missing
 * type or select fields ends in "failure".
 */
package com.miriro.frontline.controller.actions;

import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.FieldBean;
import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.ObjectsBean;
import com.miriro.frontline.SyntaxNode;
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

public class SelectAction extends Action {

	private static final Log logger = LogFactory.getLog(SelectAction.class);

	/** Width of the selection window */

	public static int SELECT_WINDOW_WIDTH = 800;

	/** Width shared by the display columns of the selection grid */

	public static int SELECT_GRID_WIDTH = 400;

	public SelectAction() {
		super();
	}

	public String execute(Map params,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {

		HttpSession session = request.getSession();

		
		// The request parameter or attribute takes precedence; the params map is only a fallback
		// when that is null or empty.
		FlRequest flRequest = new FlRequest(request);
		String type = flRequest.getRequestParameterOrAttribute("type");
		if (type == null || "".equals(type)) {
			type = (String) params.get("type");
		}
		if (type == null || "".equals(type)) {
			logger.error("[SelectAction.execute()] Parameter 'type' must be not null");
			request.setAttribute("ErrorMsg", "Parameter 'type' must be not null");
			return "failure";
		}

		FlContext context = flRequest.getContext();
		DataDictionary dico = context.getDataDictionary();
		Vector<Hashtable<String, Object>> vectFld = new Vector<Hashtable<String, Object>>();
		Vector<String> vectRefs = new Vector<String>();
		GridData grid = null;
		// Any exception from here on is logged and execution still returns "success" with whatever
		// rows were gathered before it; grid stays null in that case.
		try {

			ObjectsBean objBean = dico.getTable("sql", type);
			String objSelectFields = null;
			// An uninitialized field is treated the same as a null or empty one, which leads to
			// the failure below.
			try {
				objSelectFields = objBean.getObjSelectFields();
			} catch (FieldNotInitializedException fnie) {
			}
			if (objSelectFields == null || "".equals(objSelectFields)) {
				logger.error("No objSelectFields specified for object "
						+ type + ". No selection is possible");
				request
						.setAttribute(
								"ErrorMsg",
								Utils
										.getMessage(
												session,
												"L65CD",
												"Aucun champ de s\u00e9lection sp\u00e9cifi\u00e9 pour cet objet. Contactez votre administrateur."));
				return "failure";
			}

			SyntaxNode rootNode = SyntaxNode.parse(objBean
					.getObjSelectFields());
			Vector<SyntaxNode> vectNode = rootNode.getChild();

			for (int i = 0; i < vectNode.size(); i++) {

				SyntaxNode fldNode = vectNode.elementAt(i);

				String strDisplay = null;
				Vector<String> vect = null;
				// A node with one child carries only variables; with more, child 0 is the display
				// label (evaluated with an empty variable map) and child 1 holds the variables.
				if (fldNode.getChild().size() == 1) {
					vect = fldNode.getNameByType(SyntaxNode.TYPE_VARIABLE);
				} else {
					strDisplay = (String) ((SyntaxNode) fldNode.getChild().elementAt(0)).eval(
							session, new Hashtable());
					vect = ((SyntaxNode) fldNode.getChild().elementAt(1)).getNameByType(
							SyntaxNode.TYPE_VARIABLE);
				}

				for (int j = 0; j < vect.size(); j++) {
					try {

						String strFldSql = vect.elementAt(j);
						String completeFld = vect.elementAt(j);
						// Only the part after the last colon is looked up in the dictionary, so
						// "A:B" is resolved as "B", while vectRefs keeps the full "A:B".
						int idx = strFldSql.lastIndexOf(":");
						if (idx != -1) {
							strFldSql = strFldSql.substring(idx + 1);
						}

						FieldBean fldBean = dico.getFieldByName(strFldSql);

						try {
							if (fldBean.getFldFobID() != null) {
								// Removing the name and stepping j back keeps the next name from
								// being skipped; the reference check below still runs for the
								// removed name because completeFld was captured first.
								vect.removeElementAt(j);
								j--;
							}
						} catch (FieldNotInitializedException fnie) {
						}
						try {
							if (fldBean.getFldTabID() != null) {
								vectRefs.addElement(completeFld);
							}
						} catch (FieldNotInitializedException fnie) {
						}
					} catch (Exception ex) {
					}
				}

				Hashtable<String, Object> row = new Hashtable<String, Object>();
				if (strDisplay != null) row.put("disp", strDisplay);
				row.put("fld", vect);
				vectFld.addElement(row);
			}

			grid = this.prepareGridData(session, objBean);

		} catch (Exception ex) {
			logger.error("Exception retrieving Object select field syntax", ex);
		}

		// Attributes are set only when non-empty, so the view sees them as absent otherwise.
		if (vectFld != null && vectFld.size() > 0) {
			request.setAttribute("vectFld", vectFld);
		}
		if (vectRefs != null && vectRefs.size() > 0) {
			request.setAttribute("vectRefs", vectRefs);
		}

		if (grid != null) {
			request.setAttribute("gridName", "select");
			request.setAttribute("select", grid);
		}

		// "multiple" is read only from the params map, not from the request.
		boolean isMultiple = "true"
				.equalsIgnoreCase((String) params.get("multiple"));

		if (isMultiple) {
			// Building result grid
			GridData result = new GridData();
			result.setNbColumns(2);
			result.setColumnTitles(new String[] {
					"",
					Utils.getMessage(session, "L638A", false, true,
							"S\ufffdlection") });
			result.setColumnTypes(new String[] { "LINK",
					"STRING" });
			result.setColumnWidth(new String[] { "30px", "400px" });
			request.setAttribute("result", result);
		}

		return "success";
	}

	/**
	 * Builds the column layout of the selection grid: a leading link column plus one string column
	 * per display entry; no data rows are added here.
	 */
	private GridData prepareGridData(HttpSession session, ObjectsBean obj) {

		GridData grid = new GridData();

		Vector<Hashtable<String, Object>> vectDisplay = new Vector<Hashtable<String, Object>>();
		String[] columnTitles = null;
		String[] columnTypes = null;

		try {

			SyntaxNode dispNode = SyntaxNode.parse(obj.getObjSelectDisplay());
			Vector<SyntaxNode> vectNode = dispNode.getChild();

			for (int i = 0; i < vectNode.size(); i++) {
				// An "=" operator gives a titled column, with the title evaluated from child 0 and
				// the value node from child 1; any other node with children gives a column with a
				// null title and child 0 as value. Any parse or eval error stops the loop, keeping
				// the columns already found.
				SyntaxNode colNode = obj.retrieveToString(vectNode.elementAt(i));
				if (colNode.getType() == SyntaxNode.TYPE_OPERATOR
						&& "=".equals(colNode.getName())) {
					Hashtable<String, Object> row = new Hashtable<String, Object>();
					row.put("disp", ((SyntaxNode) colNode.getChild().elementAt(0)).eval(
							session, new Hashtable<String, Object>()));
					SyntaxNode valNode = (SyntaxNode) colNode.getChild().elementAt(1);
					row.put("value", valNode);
					vectDisplay.addElement(row);
				} else if (colNode.getChild() != null) {
					Hashtable<String, Object> row = new Hashtable<String, Object>();
					SyntaxNode valNode = (SyntaxNode) colNode.getChild().elementAt(0);
					row.put("value", valNode);
					vectDisplay.addElement(row);
				}
			}

		} catch (Exception ex) {
		}

		columnTitles = new String[vectDisplay.size() + 1];
		columnTypes = new String[vectDisplay.size() + 1];
		String[] columnWidth = new String[vectDisplay.size() + 1];

		{
			columnTitles[0] = "";
			columnTypes[0] = "LINK";
			columnWidth[0] = "1%";
		}

		for (int i = 0; i < vectDisplay.size(); i++) {
			Hashtable row = (Hashtable) vectDisplay.elementAt(i);
			columnTypes[i + 1] = "STRING";
			columnTitles[i + 1] = (String) row.get("disp");
			// The shared width is split by integer division, so 3 columns of 400 give "133px"
			// each; with no columns the loop never runs, so there is no division by zero and the
			// grid has only the link column.
			columnWidth[i + 1] = SELECT_GRID_WIDTH / vectDisplay.size() + "px";
		}

		// No columns to sort, so every column is marked as not sortable
		boolean[] colSort = new boolean[columnTitles.length];
		for (int idx = 0; idx < columnTitles.length; idx++)
			colSort[idx] = false;

		grid.setNbColumns(columnTitles.length);
		grid.setIsColumnSorting(colSort);
		grid.setColumnTitles(columnTitles);
		grid.setColumnTypes(columnTypes);
		grid.setColumnWidth(columnWidth);

		return grid;

	}

	public ActionDescription getDescription() {
		return null;
	}

}
