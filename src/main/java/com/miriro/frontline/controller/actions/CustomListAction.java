/*
 * Turns a request into a paged grid of records linked to a parent id, storing a GridData under the
 * grid name as a request attribute. execute() first stores the params, response, request wrapper
 * and context in fields, then reads paging and sort settings, then loads rows through
 * getQueryResult(). Only after that does it call the column helpers (getSQLFieldTypes,
 * getFieldNames and the rest). That order matters because type detection inspects the first loaded
 * row. The overridable hooks (init, getUpdtableFields, getRowsID, isListUpdatable) let subclasses
 * change the setup without touching the row-building loop.
 */
package com.miriro.frontline.controller.actions;

import com.miriro.frontline.BasicBean;
import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.FieldBean;
import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.Utils;
import com.miriro.frontline.grid.GridData;
import com.miriro.frontline.navigation.FlRequest;
import com.miriro.frontline.navigation.WebUtils;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Map;
import java.util.TreeMap;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Class to build a generic customized list
 */
public class CustomListAction extends Action {

	/**
	 * The opening values of _orderBy and _reverseOrderBy, Integer.MIN_VALUE, are what they keep
	 * when the request gives no number.
	 */
	private static final Log logger = LogFactory.getLog(CustomListAction.class);
	public static final String NO_SUCH_LIST_CODE = "nolist";

	/**
	 * Action parameters; every lookup here tries them before or after request values, depending on
	 * the key.
	 */
	protected Map _params;

	protected HttpServletResponse _response;

	protected FlRequest _flRequest;

	protected FlContext _context;

	/**
	 * Column keys used to read each row map; when preview is on, execute() prepends "$$preview" so
	 * index j matches grid column j.
	 */
	protected String _fields[];

	/**
	 * Rows from getQueryResult(); each is read as a Hashtable or TreeMap keyed by the entries of
	 * _fields.
	 */
	protected Vector _dataList;

	protected HttpSession _session;

	protected String _gridName;

	protected boolean _embedded;

	/**
	 * Page size; 0 means no paging, so every loaded row is rendered.
	 */
	protected int _nb 		= 0;
	/**
	 * Zero-based page index; the query offset is _idx * _nb.
	 */
	protected int _idx 		= 0;
	protected int _orderBy 		= Integer.MIN_VALUE;
	protected int _reverseOrderBy 	= Integer.MIN_VALUE;

	/**
	 * Returns null here.
	 */
	public ActionDescription getDescription() {
		return null;
	}

	public String execute(Map params, HttpServletRequest request, HttpServletResponse response) {

		FlContext context = getContext();
		FlRequest flRequest = new FlRequest(request);
		_session = request.getSession();

		/*
		 * initialization
		 */
		_params = params;
		_response = response;
		_flRequest = flRequest;
		_context = context;
		// Only the literal "true", in any case, makes the grid embedded; embedded grids use
		// attribute names prefixed by the grid name.
		_embedded = "true".equalsIgnoreCase((String) params.get("embedded"));
		String gridName = (String) params.get("gridName");
		if (gridName == null || "".equals(gridName)) {
			gridName = _flRequest.getParameter("gridName");
		}
		if (gridName == null || "".equals(gridName)) {
			logger.error("[CustomListAction] Param \"gridName\" is not specified");
			return "failure";
		}
		_gridName = gridName;

		/*
		 * place to implement child-specific init methods
		 */
		init();

		// The request is checked before the action params, and only an explicit "false" skips the
		// query, so a missing value still runs it.
		String executeQueryStr = flRequest.getRequestParameterOrAttribute("executeQuery");
		if (executeQueryStr == null || "".equals(executeQueryStr)) {
			executeQueryStr = (String) params.get("executeQuery");
		}
		boolean executeQuery = !"false".equalsIgnoreCase(executeQueryStr);

		/*
		 * retrieve fields list from url
		 */
		_fields = getSQLFields();
		if (_fields.length == 0) {
			logger.error("[CustomListAction] Param \"fields\" is not specified");
			return "failure";
		}

		// Sort indexes come from the grid's stored search criteria first and the action params
		// second.
		String strOrderBy = flRequest.getSearchCriteria("$$OrderBy", gridName, _embedded);
		if (strOrderBy == null) {
			strOrderBy = (String) _params.get("$$OrderBy");
		}
		String strReverseOrderBy = flRequest.getSearchCriteria("$$ReverseOrderBy", gridName, _embedded);
		if (strReverseOrderBy == null) {
			strReverseOrderBy = (String) _params.get("$$ReverseOrderBy");
		}
		// Unparseable or missing values, including null, make parseInt throw and leave the
		// Integer.MIN_VALUE default.
		int nOrderBy = Integer.MIN_VALUE;
		try {
			nOrderBy = Integer.parseInt(strOrderBy);
		} catch (Exception ex) {
		}
		int nReverseOrderBy = Integer.MIN_VALUE;
		try {
			nReverseOrderBy = Integer.parseInt(strReverseOrderBy);
		} catch (Exception ex) {
		}
		_orderBy = nOrderBy;
		_reverseOrderBy = nReverseOrderBy;

		// check page infos
		String strQty = flRequest.getSearchCriteria("$$nb", gridName, _embedded);
		if (Utils.isEmpty(strQty)) {
			strQty = (String) _params.get("$$nb");
		}
		if (Utils.isEmpty(strQty)) {
			strQty = flRequest.getRequestParameterOrAttribute("$$nb");
		}
		String strPage = flRequest.getSearchCriteria("$$idx", gridName, _embedded);
		if (Utils.isEmpty(strPage)) {
			strPage = (String) _params.get("$$idx");
		}
		if (Utils.isEmpty(strPage)) {
			strPage = flRequest.getRequestParameterOrAttribute("$$idx");
		}
		int nQty = 0;
		try {
			nQty = Integer.parseInt(strQty);
		} catch (Exception ex) {
		}
		int nPage = 0;
		try {
			nPage = Integer.parseInt(strPage);
		} catch (Exception ex) {
		}
		_nb = nQty;
		_idx = nPage;

		/*
		 * Retrieve data
		 */
		_dataList = executeQuery ? getQueryResult() : new Vector();

		/*
		 * set gridName as request parameter
		 */
		if (!_embedded) {
			request.setAttribute("lc", gridName);
		} else {
			request.setAttribute(gridName + "_lc", gridName);
		}
		request.setAttribute("gridName", gridName);

		/*
		 * sc parameter for the current grid
		 */
		String sc = flRequest.getRequestParameterOrAttribute(_embedded ? gridName + "_sc" : "sc");
		// With no criteria for this grid, the placeholder "NoCriteria" is stored under the same
		// key.
		if (sc == null) {
			request.setAttribute(_embedded ? gridName + "_sc" : "sc", "NoCriteria");
		}

		/*
		 * check the existence of preview field
		 */
		String strPreview = flRequest.getParameter(gridName + "_$$preview");
		if (strPreview == null) {
			strPreview = flRequest.getSearchCriteria("$$preview", gridName, _embedded);
		}

		if (!_embedded && strPreview == null) {
			strPreview = flRequest.getParameter("$$preview");
			if (strPreview == null) {
				strPreview = flRequest.getSearchCriteria("$$preview");
			}
		}

		if (_embedded && strPreview == null) {
			strPreview = "true".equals(params.get("preview")) ? "true" : null;
		}

		// A numeric value maps 1 to "true" and 0 to "false"; parseInt(null) and non-numbers throw
		// and are ignored, so the text is kept.
		try {
			int integerStrPreview = Integer.parseInt(strPreview);
			if (integerStrPreview == 1) {
				strPreview = "true";
			} else if (integerStrPreview == 0) {
				strPreview = "false";
			}
		} catch (NumberFormatException e) {
		}

		if (strPreview == null)
			strPreview = "false";
		// Only exactly "true" turns preview on; "TRUE" or "yes" do not.
		boolean hasPreview = ("true".equals(strPreview)) ? true : false;

		/*
		 * set attributes to build the grid
		 */
		GridData gridData = new GridData();

		// One extra leading cell holds the preview icon, so with three fields and preview on there
		// are four columns.
		int nCells = _fields.length + ((hasPreview) ? 1 : 0);

		String sqlFieldTypes[] = getSQLFieldTypes();
		String sqlFieldNames[] = getFieldNames();
		String sqlFieldWidths[] = getFieldWidths();
		String sqlUpdFlds[] = getUpdtableFields();
		boolean sqlColumnSorting[] = getColumnSorting();

		/*
		 * add the preview field into the datagrid
		 */
		if (hasPreview) {
			if (sqlFieldNames != null) {
				String[] tmpNames = new String[nCells];
				tmpNames[0] = "";
				System.arraycopy(sqlFieldNames, 0, tmpNames, 1, sqlFieldNames.length);
				sqlFieldNames = tmpNames;
			}
			if (sqlFieldTypes != null) {
				String[] tmpTypes = new String[nCells];
				tmpTypes[0] = "ASIS";
				System.arraycopy(sqlFieldTypes, 0, tmpTypes, 1, sqlFieldTypes.length);
				sqlFieldTypes = tmpTypes;
			}
			if (sqlFieldWidths != null) {
				String[] tmpWidths = new String[nCells];
				tmpWidths[0] = "30px";
				System.arraycopy(sqlFieldWidths, 0, tmpWidths, 1, sqlFieldWidths.length);
				sqlFieldWidths = tmpWidths;
			}
			if (sqlUpdFlds != null) {
				String[] tmpUpds = new String[nCells];
				tmpUpds[0] = null;
				System.arraycopy(sqlUpdFlds, 0, tmpUpds, 1, sqlUpdFlds.length);
				sqlUpdFlds = tmpUpds;
			}
			if (sqlColumnSorting != null) {
				boolean[] tmpCS = new boolean[nCells];
				tmpCS[0] = false;
				System.arraycopy(sqlColumnSorting, 0, tmpCS, 1, sqlColumnSorting.length);
				sqlColumnSorting = tmpCS;
			}

			if (_fields != null) {
				String[] tmp = new String[_fields.length + 1];
				tmp[0] = "$$preview";
				System.arraycopy(_fields, 0, tmp, 1, _fields.length);
				_fields = tmp;
			}
		}

		gridData.setNbColumns(nCells);
		gridData.setColumnTitles(sqlFieldNames);
		gridData.setColumnTypes(sqlFieldTypes);
		gridData.setColumnWidth(sqlFieldWidths);
		gridData.setLocalSorting(false);
		gridData.setIsColumnSorting(sqlColumnSorting);
		gridData.setUpdatable(isListUpdatable());
		if (sqlUpdFlds != null) {
			gridData.setColumnUpdFld(sqlUpdFlds);
		}

		ArrayList<String> rowsID = getRowsID();
		if (rowsID != null) {
			gridData.setRowsId(rowsID);
		}

		request.setAttribute(gridName, gridData);

		if (!_embedded)
			request.setAttribute("selectedTab", "1");

		// get the search criteria for the current grid
		String searchCriteria = flRequest.getRequestParameterOrAttribute(gridName + "_sc");
		if (!_embedded && searchCriteria == null) {
			searchCriteria = sc;
		}
		gridData.setSearchCriteria(searchCriteria);

		// getQueryResult() asks for _nb + 1 rows, so receiving more than _nb means another page
		// exists. For example, with _nb=20, 21 returned rows give hasNextPage true, and only 20
		// are rendered.
		boolean hasNextPage = _nb > 0 && _dataList.size() > _nb;
		boolean hasPreviousPage = _idx > 0;

		gridData.setFirstPage(!hasPreviousPage);
		gridData.setLastPage(!hasNextPage);
		gridData.setNbLines(_nb);
		gridData.setPageNumber(_idx);

		if (hasNextPage) {
			request.setAttribute(gridName + "_hasNextPage", new Boolean(true));
		}
		if (hasPreviousPage) {
			request.setAttribute(gridName + "_hasPreviousPage", new Boolean(true));
		}

		/*
		 * for each line
		 */
		Hashtable row = null;
		Object tempObj = null;
		int limit = _dataList.size();
		// When paging, the extra probe row is left out of the grid.
		if (_nb > 0 && _nb < _dataList.size()) {
			limit = _nb;
		}
		for (int i = 0; i < limit; i++) {
			Object[] line = new Object[nCells];

			Object rowObj = _dataList.elementAt(i);
			if (rowObj != null) {
				// Other row types leave row as it was, so such an element is processed with the
				// row map of an earlier iteration.
				if (rowObj instanceof Hashtable) {
					row = (Hashtable) _dataList.elementAt(i);
				} else if (rowObj instanceof TreeMap) {
					row = new Hashtable((TreeMap) rowObj);
				}
			}

			if (row != null) {
				if (hasPreview) {
					// A non-empty "$$preview" value becomes an icon with a hover and click
					// tooltip; otherwise a blank spacer image keeps the column width.
					String preview = (String) row.get("$$preview");
					if (preview != null && !"".equals(preview)) {
						StringBuffer buf = new StringBuffer();
						buf.append("<a href=\"#void\" onmouseover=\"tooltip(this, event, '");
						// The text is escaped for JavaScript and then for an HTML attribute,
						// because it sits inside a quoted JS string within an onmouseover
						// attribute.
						buf.append(Utils.formatToHTMLAttributes(Utils.formatToJavascript(preview), false));
						buf.append("', 'Preview');\" onclick=\"return makeFalse(stickyTooltip(this, event, '");
						buf.append(Utils.formatToHTMLAttributes(Utils.formatToJavascript(preview), false));
						buf.append("', 'Preview'));\"><img src=\"");
						buf.append(request.getContextPath());
						buf.append("/icons/ico/aide.gif\" border=\"0\" width=\"17\" height=\"17\" class=\"img_preview\"></a>");
						line[0] = Utils.formatToJavascript(buf.toString());
					} else {
						StringBuffer buf = new StringBuffer();
						buf.append("<img src=\"");
						buf.append(request.getContextPath());
						buf.append("/icons/spacer.gif\" border=\"0\" width=\"17\" height=\"17\">");
						line[0] = Utils.formatToJavascript(buf.toString());
					}
				}
				/*
				 * for each column
				 */
				int begin = (hasPreview) ? 1 : 0;
				for (int j = begin; j < nCells; j++) {
					// get the type and process the column
					String type = sqlFieldTypes[j];
					// sqlFieldTypes must not be null here, because every rendered cell's type is
					// read from it.
					if (type.equals("LINK")) {
						// to generate a link we check first it the value is
						// a String[] object. If not it's a simple
						// link.
						try {
							// A LINK value can be a ready GridLink or a String[] of exactly 4
							// parts passed to createGridLink; any other array length yields an
							// "ERR" link to "#".
							Object link = row.get(_fields[j]);

							if (link != null) {
								if (link instanceof GridData.GridLink) {
									line[j] = link;
								} else {
									String[] linkArray = (String[]) link;
									if (linkArray == null || linkArray.length != 4) {
										line[j] = GridData.createGridLink("#", null, "ERR", null);
									} else {
										boolean isFobLink = linkArray[0].contains("/read_");
										// For targets containing "/read_", the name between
										// "/read_" and ".fl" is capitalised. For example,
										// ".../read_order.fl?id=..." gives "Order". The 16
										// characters after "id=" are also passed as extra link
										// data.
										if (isFobLink) {
											String fobName = linkArray[0].split("/read_")[1].split(".fl")[0];
											if (!Utils.isEmpty(fobName)) {
												fobName = fobName.substring(0, 1).toUpperCase() + fobName.substring(1);
											}

											String fobId = linkArray[0].split("id=")[1].substring(0, 16);
											line[j] = GridData.createGridLink(linkArray[0], linkArray[1], linkArray[2],
													linkArray[3], "true", fobId, fobName);
										} else {
											// Regular case
											line[j] = GridData.createGridLink(linkArray[0], linkArray[1], linkArray[2],
													linkArray[3]);
										}
									}
								}
							}
						} catch (Exception e) {
							// Any failure above, for example a plain String value that cannot be
							// cast to String[], falls back to using the value itself as both the
							// URL and the link text.
							tempObj = row.get(_fields[j]);
							String value = (tempObj == null) ? "" : tempObj.toString().trim();
							value = flRequest.computeURL(value, true, true, true);
							line[j] = GridData.createGridLink(value, "target=\\\"" + value + "\\\"", value, null);
						}
					} else if ("CURR".equals(type) || "FLOAT".equals(type)) {
						tempObj = row.get(_fields[j]);
						// Missing numbers become NaN (CURR/FLOAT) or Integer.MAX_VALUE (INT)
						// instead of null, so the cell keeps a numeric type.
						line[j] = (tempObj == null) ? new Float(Float.NaN) : tempObj;
					} else if ("INT".equals(type)) {
						tempObj = row.get(_fields[j]);
						line[j] = (tempObj == null) ? new Integer(Integer.MAX_VALUE) : tempObj;
					} else if ("DATE".equals(type) || "TIME".equals(type) || "DATETIME".equals(type)) {
						tempObj = row.get(_fields[j]);
						line[j] = (tempObj == null) ? "" : tempObj;
					} else {
						tempObj = row.get(_fields[j]);
						// Untyped and STRING values are converted with toString() and trimmed;
						// date and time values above are kept as objects.
						line[j] = (tempObj == null) ? "" : tempObj.toString().trim();
					}
				}
				// add a line to the data grid
				try {
					gridData.addRow(line);
				} catch (FrontlineException e) {
					logger.error("cannot add line to griddata for grid [" + _gridName + "]");
				}
			}
		}

		/*
		 * store parameters used to insert and update
		 */
		gridData.setAjaxURLParams(getAjaxURLParams());

		if (_embedded) {
			_flRequest.setAttribute(_gridName + "_Embedded", "true");
		}

		/*
		 * ajouter l'objet de la liste à la requête
		 */
		_flRequest.setAttribute("objSql", getListObject());

		return "success";
	}

	// ---------------------------------------------------------------------------------

	/**
	 * Override this method to perform specific tasks
	 */
	protected void init() {
	}

	// ---------------------------------------------------------------------------------

	/**
	 * get field type
	 * 
	 * @param fieldName
	 * @param fieldValue
	 * @return
	 */
	protected String getType(String fieldName, String fieldValue) {
		// The result starts empty so that the "ASIS" fallback applies when no type flag matches.
		String rtrnType = "";

		/** * initialization** */
		if (fieldName == null || fieldName.equals(""))
			return "STRING";

		// Only the last colon-separated part is looked up, except when it is "val", in which case
		// the part before it is used. For example, "a:b" gives "b", and "a:b:val" also gives "b".
		int idx = fieldName.lastIndexOf(":");
		if (idx > -1) {
			String begin = fieldName.substring(0, idx);
			fieldName = fieldName.substring(idx + 1, fieldName.length());
			if ("val".equalsIgnoreCase(fieldName)) {
				int idx2 = begin.lastIndexOf(":");
				if (idx2 > -1) {
					fieldName = begin.substring(idx2 + 1, begin.length());
				} else {
					fieldName = begin;
				}
			}
		}

		/*
		 * Récupération du dictionnaire des données (DataDictionary).
		 */
		DataDictionary dico = _context.getDataDictionary();

		/*
		 * instance du champ designé par fieldName.
		 */
		FieldBean field = null;

		// Names missing from the data dictionary are treated as plain strings.
		try {
			field = dico.getFieldByName(fieldName);
		} catch (FrontlineException e1) {
			// Si le champ n'existe pas dans le dico on retourne une valeur par
			// defaut.
			return "STRING";
		}

		// A getter that does not throw means the attribute is set; a field with either the tab ID
		// or the fob ID set is shown as STRING without checking its value type.
		try {
			field.getFldTabID();
			return "STRING";
		} catch (FieldNotInitializedException fnie) {
			try {
				field.getFldFobID();
				return "STRING";
			} catch (FieldNotInitializedException fnie1) {
				// These checks are not exclusive; a later match overrides an earlier one, so
				// BOOLEAN has the highest priority.
				if (field.isString()) {
					rtrnType = "STRING";
				}
				if (field.isInteger() || field.isShort() || field.isByte() || field.isLong()) {
					rtrnType = "INT";
				}
				if (field.isFloat() || field.isDouble()) {
					rtrnType = "FLOAT";
				}
				if (field.isDate()) {
					rtrnType = "DATE";
				}
				if (field.isTime()) {
					rtrnType = "TIME";
				}
				if (field.isDateTime()) {
					rtrnType = "DATETIME";
				}
				if (field.isBoolean()) {
					rtrnType = "BOOLEAN";
				}
				if (rtrnType.equals("")) {
					rtrnType = "ASIS";
				}
				// A null fieldValue throws here; getSQLFieldTypes() catches that and uses ASIS for
				// the column.
				if (rtrnType.equals("STRING") && fieldValue.startsWith("http")) {
					rtrnType = "LINK";
				}
				return rtrnType;
			}
		}
	}

	// ---------------------------------------------------------------------------------

	/**
	 * Retourne la liste des champs (séparés par '|') sous forme de tableau
	 * 
	 * @return
	 */
	protected String[] getSQLFields() {
		// Action params take priority over the request "fields" parameter; a missing list returns
		// an empty array, which makes execute() fail.
		String fieldStr = (String) _params.get("fields");
		if (fieldStr == null || fieldStr.equals(""))
			fieldStr = _flRequest.getParameter("fields");
		Vector fields = Utils.explodeList(fieldStr, "|");

		if (fields == null)
			return new String[0];
		String[] keys = new String[fields.size()];
		return (String[]) fields.toArray(keys);
	}

	// ---------------------------------------------------------------------------------

	/**
	 * Récupère le type de chaque champ et le stocke dans un tableau
	 * 
	 * @return
	 */
	protected String[] getSQLFieldTypes() {
		if (_fields == null || _fields.length == 0)
			return new String[0];
		String rtrn[] = new String[_fields.length];

		for (int i = 0; i < _fields.length; i++) {
			try {
				String fieldName = _fields[i];
				// Types come from the first loaded row only; an empty list or a non-Hashtable row
				// throws, and the column becomes ASIS.
				Hashtable values = (Hashtable) _dataList.elementAt(0);
				rtrn[i] = getType(fieldName, (String) values.get(fieldName));
			} catch (Exception e) {
				rtrn[i] = "ASIS";
			}
		}
		return rtrn;
	}

	// ---------------------------------------------------------------------------------

	protected String[] getFieldNames() {
		if (_fields == null || _fields.length == 0)
			return new String[0];

		DataDictionary dico = _context.getDataDictionary();
		String rtrn[] = new String[_fields.length];
		String field = "";
		for (int i = 0; i < _fields.length; i++) {
			try {
				field = _fields[i];
				// Only the part before the first colon is looked up, and only when the colon is
				// not the first character; lookup failures are logged and give the title "ERR".
				if (field.indexOf(":") > 0)
					field = field.substring(0, field.indexOf(":"));
				FieldBean fBean = dico.getFieldByName(field);
				rtrn[i] = fBean.getFldDisplay();
			} catch (Exception e) {
				logger.error("[CustomListAction.getFieldNames()] - " + e.toString());
				rtrn[i] = "ERR";
			}
		}
		return rtrn;
	}

	// ---------------------------------------------------------------------------------

	/**
	 * Retrieve widths of fields
	 * 
	 * @return array of widths, read from the '|' separated "widths" parameter
	 */
	protected String[] getFieldWidths() {
		// Vector.toArray reuses rtrn when the widths fit and returns a new array sized to the
		// widths when there are more of them; missing trailing widths stay null.
		String rtrn[] = new String[_fields.length];
		Vector widths = Utils.explodeList((String) _params.get("widths"), "|");
		if (widths == null || widths.size() == 0) {
			for (int i = 0; i < rtrn.length; i++)
				rtrn[i] = "";
		} else
			rtrn = (String[]) widths.toArray(rtrn);
		return rtrn;
	}

	/**
	 * Returns null here, so execute() leaves the grid's update-field setting unchanged.
	 */
	public String[] getUpdtableFields() {
		return null;
	}

	/**
	 * Returns null here, so no row ids are set on the grid.
	 */
	public ArrayList<String> getRowsID() {
		return null;
	}

	// ---------------------------------------------------------------------------------

	/**
	 * get data from database
	 * 
	 * @return
	 */
	protected Vector getQueryResult() {

		// retrieve parameters from request
		String linkField = (String) _params.get("linkField");
		if (linkField == null || linkField.equals("")) {
			linkField = _flRequest.getParameter("linkField");
			if (linkField != null && !linkField.equals("")) {
				try {
					if (_context.getDataDictionary().getFieldByName(linkField) == null)
						throw new FrontlineException("unknown field " + linkField);
				} catch (FrontlineException e) {
					logger.error("[CustomListAction] Param \"linkField\" is not a known field");
					return new Vector();
				}
			}
		}

		String id = _flRequest.getParameter("id");

		String orderBy = (String) _params.get("orderBy");
		if (orderBy == null || orderBy.equals(""))
			orderBy = _flRequest.getParameter("orderBy");

		String type = getListObject();

		// Missing linkField, id or type are only logged; the query still runs, and any failure it
		// throws is turned into an empty list below.
		if (linkField == null || "".equals(linkField)) {
			logger.error("[CustomListAction] Param \"linkField\" is not specified");
		}

		if (id == null || "".equals(id)) {
			logger.error("[CustomListAction] Param \"id\" is not specified");
		}

		if (type == null || "".equals(type)) {
			logger.error("[CustomListAction] Param \"type\" is not specified");
		}

		// build sql query
		String[] orderByArr = null;
		if (orderBy != null && !"".equals(orderBy)) {
			orderByArr = new String[] { orderBy };
		}
		// The single condition is linkField equal to the id formatted by Utils.formatToSQL for the
		// context.
		String[][] strQuery = { { linkField + " = " + Utils.formatToSQL(_context, id) } };
		Vector rtrn;
		try {
			// run query
			rtrn = BasicBean.listSummary(_context, type, _fields, strQuery, orderByArr, _idx * _nb, (_nb == 0 ? 0 : _nb + 1), true);
		} catch (Exception e) {
			rtrn = new Vector();
		}
		return rtrn;
	}

	// ---------------------------------------------------------------------------------

	/**
	 * get parameters used for ajax functions (grid_newRecord and grid_saveData)
	 * 
	 * @return
	 */
	protected String getAjaxURLParams() {

		// Builds a query-string fragment that starts with "&", so callers can append it to an
		// existing URL.
		StringBuffer url = new StringBuffer();

		String linkField = (String) _params.get("linkField");
		if (linkField == null || linkField.equals(""))
			linkField = _flRequest.getParameter("linkField");

		String id = _flRequest.getParameter("id");

		String orderBy = (String) _params.get("orderBy");
		if (orderBy == null || orderBy.equals(""))
			orderBy = _flRequest.getParameter("orderBy");

		url.append("&type=" + getListObject());
		url.append("&gridName=" + _gridName);
		// Field list and orderBy are URL-encoded; linkField and id are appended as they are.
		url.append("&fields=" + WebUtils.urlEncode(_context, Utils.implodeList(_fields, "|")));
		if (linkField != null && !linkField.equals(""))
			url.append("&linkField=" + linkField);
		if (orderBy != null && !orderBy.equals(""))
			url.append("&orderBy=" + WebUtils.urlEncode(_context, orderBy));
		if (id != null && !id.equals(""))
			url.append("&id=" + id);

		return url.toString();
	}

	// ---------------------------------------------------------------------------------

	protected String getListObject() {

		// Action param "type" wins over the request; an empty string is returned rather than null.
		String type = (String) _params.get("type");
		if (type == null || type.equals(""))
			type = _flRequest.getParameter("type");

		return (type == null) ? "" : type;
	}

	// ---------------------------------------------------------------------------------

	protected boolean[] getColumnSorting() {
		// Every data column is sortable; execute() sets the preview column to false when it
		// prepends it.
		if (_fields == null || _fields.length == 0)
			return new boolean[0];
		boolean[] rtrn = new boolean[_fields.length];
		for (int cnt = 0; cnt < _fields.length; cnt++) {
			rtrn[cnt] = true;
		}
		return rtrn;
	}

	// ---------------------------------------------------------------------------------

	public boolean isListUpdatable() {
		// Returns false here, so the grid is not updatable.
		return false;
	}
}
