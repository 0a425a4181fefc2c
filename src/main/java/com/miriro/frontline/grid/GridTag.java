/*
 * A JSP tag handler that renders a data grid for a named list. doStartTag clears the column set,
 * normalises the height and, inside a small tab, queues a render call. Nested column tags then
 * register through addColumn. doEndTag resolves the Frontline context from the session and works
 * out the SQL object name, then writes the script includes, the container div with the MiriroGrid
 * setup script, and the GridData's own script. The columns, context and session are state filled
 * in during the tag cycle and read by the private print helpers, so those helpers only work after
 * doStartTag and after the context lookup in doEndTag; the static printAjaxGridData methods reuse
 * the row serialisation by building a throwaway instance.
 */
package com.miriro.frontline.grid;

import com.miriro.frontline.FlContext;
import com.miriro.frontline.FlLocale;
import com.miriro.frontline.Frontline;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.ListBean;
import com.miriro.frontline.Utils;
import com.miriro.frontline.helper.custom.ListHelper;
import com.miriro.frontline.navigation.MiriroBigTabsNavigation;
import com.miriro.frontline.navigation.FlRequest;
import com.miriro.frontline.navigation.STabTag;
import com.miriro.frontline.navigation.SmallTabsTag;
import com.miriro.frontline.navigation.WebUtils;

import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.Tag;

import org.apache.commons.lang.StringEscapeUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * The Grid tag is used by a list to display the result of a query. The columns
 * of the grid are described by the sub-tag Column, which registers itself on
 * the grid through {@link #addColumn(GridColumnTag)}.
 */
public class GridTag implements Tag {

	/** The Constant logger. */
	private static final Log logger = LogFactory.getLog(GridTag.class);

	/** The parent. */
	Tag parent;

	/** The page context. */
	PageContext pageContext;

	/** HTTP session. */
	HttpSession session;

	/** The Frontline context. */
	FlContext context;

	/** The cols. */
	Vector<GridColumnTag> cols = new Vector<GridColumnTag>();

	/** The name of the list displayed. */
	String name;

	/** The height of the grid. */
	String height;

	/** The width of the grid. */
	String width;

	/** The font. */
	String font;

	/** The ajax url. */
	String ajaxUrl;

	/** The hidePage. */
	String hidePage;

	/** The has javascript included. */
	boolean hasJavascriptIncluded = false;

	/** The Constant GRID_NAME_PREFIX. */
	private static final String GRID_NAME_PREFIX = "_grid_";

	/** The SQL name of the object displayed by the grid. */
	String sqlNameBean = "";

	/** The variable indicating that any update is allowed. */
	String allowUpdate = "true";

	/**
	 * Checks if is editable.
	 * 
	 * @return true, if is editable
	 */
	public boolean isEditable() {
		// A null value counts as editable, and so does any value other than "false" compared
		// case-insensitively: "FALSE" gives false, while "no" or "" give true.
		if (allowUpdate == null) {
			return true;
		}
		if ("false".equalsIgnoreCase(allowUpdate)) {
			return false;
		}
		return true;
	}

	/**
	 * Gets the allow update.
	 * 
	 * @return the allow update
	 */
	public String getAllowUpdate() {
		return allowUpdate;
	}

	/**
	 * Sets the allow update.
	 * 
	 * @param allowUpdate
	 *            the new allow update
	 */
	public void setAllowUpdate(String allowUpdate) {
		this.allowUpdate = allowUpdate;
	}

	/**
	 * Gets the sql name bean.
	 * 
	 * @return the sql name bean
	 */
	public String getSqlNameBean() {
		return sqlNameBean;
	}

	/**
	 * Gets the width.
	 * 
	 * @return the width
	 */
	public String getWidth() {
		return width;
	}

	/**
	 * Sets the width.
	 * 
	 * @param width
	 *            the new width
	 */
	public void setWidth(String width) {
		this.width = width;
	}

	/**
	 * Sets the page context.
	 * 
	 * @param pageContext
	 *            the new page context
	 */
	public void setPageContext(PageContext pageContext) {
		this.pageContext = pageContext;
	}

	/**
	 * Sets the parent.
	 * 
	 * @see javax.servlet.jsp.tagext.Tag#setParent(javax.servlet.jsp.tagext.Tag)
	 */
	public void setParent(Tag parent) {
		this.parent = parent;
	}

	/**
	 * Gets the parent.
	 * 
	 * @see javax.servlet.jsp.tagext.Tag#getParent()
	 */
	@Override
	public Tag getParent() {
		return parent;
	}

	/**
	 * Called by the column. It helps keeping track of the columns: <br>
	 * <ul>
	 * <li>column position : In the event of fixed columns, it is important to
	 * know exactly which column is which so as to allow column width changes.
	 * </li>
	 * <li>result set row title : used to display column data in JS/JSON</li>
	 * <li>column data type</li>
	 * <li>rendering function</li>
	 * </ul>
	 * 
	 * @param gtc
	 *            tag column
	 */
	public void addColumn(GridColumnTag gtc) {
		if (gtc == null) {
			return;
		}
		// Null columns are ignored; otherwise a new GridColumnTag built from the registering one
		// is stored, and the registration order becomes the column index used by the print
		// methods.
		cols.addElement(new GridColumnTag(gtc));
	}

	/**
	 * Start processing the tag. Initialize some stuff. Returns
	 * EVAL_BODY_INCLUDE so that the column tags inside the grid tag are
	 * processed.
	 * 
	 * @see javax.servlet.jsp.tagext.Tag#doStartTag()
	 */
	public int doStartTag() throws JspException {

		// The JSP container can reuse tag handler instances, so the column list is emptied here;
		// without this, columns from an earlier use would be emitted again ahead of the new ones.
		cols = new Vector<GridColumnTag>();

		// Reads the page attribute that printJavascript sets, so it tells whether an earlier grid
		// on this page already wrote the script includes.
		hasJavascriptIncluded = pageContext.getAttribute("grid.javascript.included") != null;

		// A bare number gets a pixel unit: "300" becomes "300px", while "50%" and "300px" are
		// kept; an empty or null height is left alone and later skipped by printInitCode.
		if (!StringUtils.isEmpty(height) && !height.endsWith("%")
				&& !height.endsWith("px")) {
			height = height + "px";
		}

		/**
		 * A grid can be included in a tab, in this case the javascript must be
		 * forwarded to the smallTabTag
		 */
		if (parent != null && parent.getClass().equals(STabTag.class)) {

			// Only an exact STabTag parent qualifies, not a subclass; when that tab has no
			// onSelect handler the grid's render call is queued on the enclosing tag, whose type
			// must be SmallTabsTag or the cast fails.
			if (((STabTag) parent).getOnSelect() == null) {

				((SmallTabsTag) ((STabTag) parent).getParent()).getJsEvals()
						.add(getJsGridName() + ".render();");
			}
		}

		// EVAL_BODY_INCLUDE lets the nested column tags run and call addColumn before doEndTag
		// prints the grid.
		return EVAL_BODY_INCLUDE;

	}

	/**
	 * End processing the tag.
	 * 
	 * @see javax.servlet.jsp.tagext.Tag#doEndTag()
	 */
	public int doEndTag() throws JspException {

		// Wraps the request so values can be read from either request parameters or request
		// attributes.
		FlRequest flRequest = new FlRequest((HttpServletRequest) pageContext
				.getRequest());

		JspWriter jspOut = pageContext.getOut();

		String webapp = null;
		try {
			// The session attribute "contextPath" selects the Frontline context and also prefixes
			// the script URLs; any failure here returns SKIP_PAGE, so the rest of the page is not
			// evaluated.
			session = pageContext.getSession();
			webapp = (String) session.getAttribute("contextPath");

			context = Frontline.getContext(webapp);

		} catch (Exception e) {
			logger.error("GridTag: Error getting context: " + e.toString());
			logger.error("STACK TRACE", e);
			return SKIP_PAGE;
		}

		// The GridData is expected as a request attribute stored under the grid's name; when it is
		// absent, printInitCode adds no extra Ajax parameters and the printStrScript step prints
		// nothing.
		GridData gridData = (GridData) pageContext.getRequest().getAttribute(
				getName());

		// The SQL object name is resolved in three steps, first non-empty wins: the
		// "<name>_objSql" parameter or attribute (e.g. "orders_objSql" for grid "orders"), then
		// the generic "objSql", then the object id of the list definition looked up in the data
		// dictionary.
		sqlNameBean = flRequest
				.getRequestParameterOrAttribute(new StringBuilder().append(
						this.name).append("_objSql").toString());
		if (StringUtils.isEmpty(sqlNameBean)) {
			sqlNameBean = flRequest
					.getRequestParameterOrAttribute(new StringBuilder().append(
							"objSql").toString());
		}
		if (StringUtils.isEmpty(sqlNameBean)) {
			try {
				String objID = context.getListManager().getList(getName())
						.getLstObjID();
				sqlNameBean = context.getDataDictionary()
						.getTable("id", objID).getObjSql();
			} catch (FrontlineException fe) {
				// Lookup failures only log a warning, so the grid still renders with whatever the
				// request lookups produced.
				logger.warn("cannot retrieve the object name for grid ["
						+ getName() + "] :frontline exception:"
						+ fe.getMessage());
			} catch (Exception e) {
				logger.warn("cannot retrieve the object name: for grid ["
						+ getName() + "] :exception:" + e.getMessage());
			}
		}

		// The script includes must precede the init code that calls new MiriroGrid, and the
		// GridData script is written after the grid object has been declared.
		try {
			jspOut.println(printJavascript(webapp));
		} catch (IOException e1) {
			logger.error("[GridData.endTag()] - Error printing javascript: "
					+ e1.toString());

		} catch (Exception e) {
			logger.error("STACK TRACE", e);

		}

		// The init code is written even when GridData is null; it produces the container div and
		// the grid setup script.
		try {
			jspOut.println(printInitCode(gridData));
		} catch (Exception e) {
			logger.error("STACK TRACE", e);

		}

		// Any error from the GridData script step, including a missing GridData, is discarded and
		// nothing is printed for it.
		try {
			jspOut.println(printStrScript(gridData, webapp));
		} catch (Exception e) {
		}

		try {
			jspOut.println("&nbsp;");
		} catch (Exception e) {
		}

		// EVAL_PAGE continues with the rest of the page, unlike the SKIP_PAGE returned when no
		// context could be found.
		return EVAL_PAGE;
	}

	/**
	 * Prints the str script.
	 * 
	 * @param gridData
	 *            the grid data
	 * @param webapp
	 *            the webapp
	 * @return the string
	 */
	private String printStrScript(GridData gridData, String webapp) {
		String script = null;

		// The GridData script is passed to ListHelper with the context and session before being
		// written; the webapp argument plays no part.
		script = gridData.getStrScript();

		return ListHelper.processXmlListScriptExtension(context, session, script);
	}

	/**
	 * Prints the javascript.
	 * 
	 * @param webapp
	 *            the webapp
	 * @return the string
	 */
	private String printJavascript(String webapp) {
		StringBuffer rtrn = new StringBuffer();

		try {
			// Both includes are written unconditionally with the webapp path as prefix, e.g.
			// "/shop/js/grid/MiriroGrid.js" for webapp "/shop"; the page attribute set afterwards
			// marks them as written for this page.
			rtrn.append("<script language=\"javascript\" type=\"text/javascript\" src=\""
					+ webapp + "/js/grid/MiriroGrid.js\"></script>\n");
			rtrn.append("<script language=\"javascript\" type=\"text/javascript\" src=\""
					+ webapp
					+ "/js/miriro/libraries/json.org/json2/json2.js\"></script>\n");
			pageContext.setAttribute("grid.javascript.included", "1");

		} catch (Exception e) {
			logger.error("[GridTag.printJavascript()] - Exception printing javascript information: "
					+ e.toString());
		}
		return rtrn.toString();

	}

	/**
	 * allow an ajax call to print some grid data.
	 * 
	 * @param gridData
	 *            the grid data
	 * @param gridName
	 *            the grid name
	 * @param session
	 *            the session
	 * @return the string
	 * @throws FrontlineException
	 *             the frontline exception
	 * @deprecated
	 */
	@Deprecated
	public static String printAjaxGridData(GridData gridData, String gridName,
			HttpSession session) throws FrontlineException {
		// Builds a bare GridTag holding only the session and name; with isAjax true,
		// printObjectData needs neither column tags nor a pageContext.
		GridTag gridTag = new GridTag();
		gridTag.session = session;
		gridTag.name = gridName;
		return gridTag.printObjectData(gridData, true);
	}

	/**
	 * allow an ajax call to print some grid data.
	 * 
	 * @param gridData
	 *            the grid data
	 * @param gridName
	 *            the grid name
	 * @param session
	 *            the session
	 * @param megaContext
	 *            the Frontline context
	 * @return the string
	 * @throws FrontlineException
	 *             the frontline exception
	 */
	public static String printAjaxGridData(GridData gridData, String gridName,
			HttpSession session, FlContext megaContext)
			throws FrontlineException {
		// Same as the deprecated overload but also sets the context, which the CURR branch of
		// printObjectData reads for the Grid.Currency parameter.
		GridTag gridTag = new GridTag();
		gridTag.session = session;
		gridTag.name = gridName;
		gridTag.context = megaContext;
		return gridTag.printObjectData(gridData, true);
	}

	/**
	 * Prints the object data.
	 * 
	 * @param gridData
	 *            the grid data
	 * @param isAjax
	 *            the is ajax
	 * @return the string
	 */
	private String printObjectData(GridData gridData, boolean isAjax)
			throws FrontlineException {

		Object[][] data;
		String[] colNames;
		String[] colTypes;
		String[] colFormats;
		try {
			// Any failure while reading the GridData, including a null gridData, is rethrown as a
			// FrontlineException.
			data = gridData.getData();

			colNames = gridData.getColumnTitles();
			colTypes = gridData.getColumnTypes();

			// Formats are filled from the column tags only on the page path; on the Ajax path
			// every entry stays null, so INT and FLOAT fall back to their default patterns.
			colFormats = new String[gridData.getNbColumns()]; // 0-indexed

		} catch (Exception e) {
			throw new FrontlineException(
					"[GridTag.printObjectData] - Unable to gather needed data: "
							+ e.toString());
		}

		StringBuffer buf = new StringBuffer();

		// One locale-aware two-decimal format serves every CURR and PERC cell; its pattern writes
		// negative numbers with a "- " prefix.
		DecimalFormat currFormat = FlLocale.getInstance(
				session).getDecimalFormat("#,##0.00;- #,##0.00");
		currFormat.setMaximumFractionDigits(2);
		currFormat.setMinimumFractionDigits(2);

		StringBuffer orderBuf = new StringBuffer();
		StringBuffer preTextBuf = new StringBuffer();
		StringBuffer postTextBuf = new StringBuffer();

		// Only the page version opens a script element and declares the column order, pretext and
		// posttext arrays; the Ajax version emits a bare myData_<name> assignment followed by
		// refresh calls.
		if (!isAjax) {
			buf.append("<script language=\"javascript\" type=\"text/javascript\">\n");

			orderBuf.append("colOrder_" + getName() + " = [");
			preTextBuf.append("preTextOrder_" + getName() + " = [");
			postTextBuf.append("postTextOrder_" + getName() + " = [");

			for (int col = 0; col < cols.size(); col++) {
				GridColumnTag currentColTag = cols
						.elementAt(col);
				if (col > 0) {
					orderBuf.append(',');
					preTextBuf.append(',');
					postTextBuf.append(',');
				}
				int currentCol;
				try {
					// The column's pos attribute must parse as an integer; it is the GridData
					// column index used for the order array and for the header titles.
					currentCol = Integer.parseInt(currentColTag.getPos());
				} catch (NumberFormatException e) {
					logger.error("[GridTag.printObjectData()] - Invalid position passed for column: "
							+ (col + 1));
					continue;
				}
				orderBuf.append(currentCol);
				preTextBuf.append("\"" + currentColTag.getPretext() + "\"");
				postTextBuf.append("\"" + currentColTag.getPosttext()
						+ "<br/>\"");

				// The format is stored under the registration index col, not under pos.
				colFormats[col] = currentColTag.getFormat();
			}
			orderBuf.append("];\n");
			preTextBuf.append("];\n");
			postTextBuf.append("];\n\n");
			buf.append(orderBuf.toString());
			buf.append(preTextBuf.toString());
			buf.append(postTextBuf.toString());
			buf.append("var ");
		}
		buf.append("myData_" + getName() + " = [\n");
		// Each row becomes a JavaScript array of quoted strings, e.g. two rows print as
		// ["a","b"],["c","d"] inside myData_<name>; the cell count per row comes from gridData,
		// not from the column tags.
		int rowsToDisplay = gridData.getNbRows();
		for (int row = 0; row < rowsToDisplay; row++) {
			if (row > 0)
				buf.append(",\n");
			buf.append("\t[");
			int numCols = gridData.getNbColumns();
			for (int col = 0; col < numCols; col++) {
				String toAdd = "";

				try {
					String curType = colTypes[col];
					// DATE, TIME and DATETIME share one rule: a whitespace-only String goes
					// through formatToWeb, a Date is formatted for the session, and any other type
					// raises a ClassCastException that is logged and falls back to formatToWeb.
					if ("DATE".equalsIgnoreCase(curType)) {
						try {
							Object date = data[row][col];
							if (date != null && date instanceof String
									&& ((String) date).trim().equals("")) {
								toAdd = com.miriro.frontline.Utils
								.formatToWeb(data[row][col], false);

							} else {
								toAdd = com.miriro.frontline.Utils
										.formatToWebDate(session,
												(Date) data[row][col], false);
							}
						} catch (ClassCastException e) {
							logger.info("[GridTag.printObjectData()] - col ("
									+ col + ") - Expected Date object, but got "
									+ data[row][col].getClass().getName()
									+ ". Using toString().");
							toAdd = com.miriro.frontline.Utils.formatToWeb(
									data[row][col], false);
						}
					} else if ("TIME".equalsIgnoreCase(curType)) {
						try {
							Object time = data[row][col];
							if (time != null && time instanceof String
									&& ((String) time).trim().equals("")) {
								toAdd = com.miriro.frontline.Utils
								.formatToWeb(data[row][col], false);

							} else {
								toAdd = com.miriro.frontline.Utils
								.formatToWebTime(session, (Date) data[row][col],
										false);
							}

						} catch (ClassCastException e) {
							logger.info("[GridTag.printObjectData()] - col ("
									+ col + ") - Expected Date object, but got "
									+ data[row][col].getClass().getName()
									+ ". Using toString().");
							toAdd = com.miriro.frontline.Utils.formatToWeb(
									data[row][col], false);
						}
					} else if ("DATETIME".equalsIgnoreCase(curType)) {
						try {
							Object datetime = data[row][col];
							if (datetime != null && datetime instanceof String
									&& ((String) datetime).trim().equals("")) {
								toAdd = com.miriro.frontline.Utils
								.formatToWeb(data[row][col], false);

							} else {
								// DATETIME joins the session-formatted date and time with a single
								// space.
								toAdd = com.miriro.frontline.Utils
										.formatToWebDate(session,
												(Date) data[row][col], false)
										+ " "
										+ com.miriro.frontline.Utils
												.formatToWebTime(session,
														(Date) data[row][col],
														false);
							}
						} catch (ClassCastException e) {
							logger.info("[GridTag.printObjectData()] - col ("
									+ col + ") - Expected Date object, but got "
									+ data[row][col].getClass().getName()
									+ ". Using toString().");
							toAdd = com.miriro.frontline.Utils.formatToWeb(
									data[row][col], false);
						}
					} else if ("LINK".equalsIgnoreCase(curType)) {
						// A LINK cell must hold a GridData.GridLink; a non-empty linkSort is
						// written first in a hidden span, then the anchor. Quotes are
						// backslash-escaped because the markup lands inside a double-quoted
						// JavaScript string, and toAdd starts as "" so the += also works without a
						// sort value.
						GridData.GridLink gl = (GridData.GridLink) data[row][col]; // get
																					// the
																					// link
																					// object

						if (gl.linkSort != null && !gl.linkSort.equals(""))
							toAdd = "<span style=\\\"display: none;\\\">"
									+ com.miriro.frontline.Utils
											.formatToJavascript(gl.linkSort)
									+ "</span>";

						toAdd += "<a href=\\\"" + gl.linkHref + "\\\" "
								+ gl.linkAttr + ">"
								+ com.miriro.frontline.Utils
										.formatToJavascript(gl.linkText)
								+ "</a>";
					} else if ("INT".equalsIgnoreCase(curType)) {
						// A String INT cell is emitted as is; otherwise the value must be an
						// Integer and uses the column format or the default grouping pattern, e.g.
						// 12345 gives "12,345" where the locale groups with commas.
						// Integer.MAX_VALUE is emitted as an empty cell.
						Object obj = data[row][col];
						if (obj instanceof String) {
							toAdd = (String) obj;
						} else {
							Integer num = (Integer) obj;
							DecimalFormat intFormat;

							if (colFormats[col] != null
									&& !"".equals(colFormats[col])) {
								intFormat = FlLocale.getInstance(session)
										.getDecimalFormat(colFormats[col]);

							} else {
								intFormat = FlLocale.getInstance(session)
										.getDecimalFormat("#,##0;- #,##0");
							}

							if (num.intValue() == Integer.MAX_VALUE) {
								toAdd = "";
							} else {

								toAdd = intFormat.format(num.intValue());
							}
						}
					} else if ("FLOAT".equalsIgnoreCase(curType)) {
						// A String FLOAT cell passes through; a Number uses the column format or a
						// default forced to exactly two decimals, e.g. 3.1 gives "3.10". Only a
						// Float NaN is blanked; other Number types fail the Float cast and are
						// formatted through floatValue.
						Object obj = data[row][col];
						if (obj instanceof String) {
							toAdd = (String) obj;
						} else {
							Number num = (Number) obj;
							DecimalFormat floatFormat;

							if (colFormats[col] != null
									&& !"".equals(colFormats[col])) {
								floatFormat = FlLocale.getInstance(session)
										.getDecimalFormat(colFormats[col]);
							} else {
								floatFormat = FlLocale.getInstance(session)
										.getDecimalFormat("#,##0.##;- #,##0.##");
								floatFormat.setMaximumFractionDigits(2);
								floatFormat.setMinimumFractionDigits(2);
							}

							try {
								Float tmpFloat = (Float) num;
								if (tmpFloat.isNaN()) {
									toAdd = "";
								} else {
									toAdd = floatFormat.format(tmpFloat
											.floatValue());
								}
							} catch (ClassCastException e) {
								toAdd = floatFormat.format(num.floatValue());
							}
						}
					} else if ("ASIS".equalsIgnoreCase(curType)) {

						// ASIS cells must be Strings and are written without any conversion or
						// escaping.
						toAdd = (String) data[row][col];

					} else if ("CURR".equalsIgnoreCase(curType)) {
						// A Float NaN gives an empty cell; otherwise the shared two-decimal format
						// is followed by a space and the currency text, e.g. 1234.5 gives
						// "1,234.50 " plus the currency where the locale groups with commas.
						Object obj = data[row][col];
						if (obj instanceof Float && ((Float) obj).isNaN()) {
							toAdd = "";
						} else {

							// The currency text starts as a session message with "&euro;" given as
							// its default. A non-empty Grid.Currency context parameter replaces
							// it, and the thrown exception only routes the empty case into the
							// warning; the lookup repeats for every cell.
							String currency = com.miriro.frontline.Utils
									.getMessage(session, "L648F", false, true,
											"&euro;");
							try {
								String optCurrency = context
										.getContextParameter("Grid.Currency");
								if (Utils.isEmpty(optCurrency)) {
									throw new FrontlineException(
											"No option Grid.Currency set");
								}
								currency = optCurrency;
							} catch (FrontlineException fe) {
								logger.warn("No option grid.currency set, use euro");
							}

							toAdd = currFormat.format(data[row][col]) + " "
									+ currency;
						}
					} else if ("PERC".equalsIgnoreCase(curType)) {
						// A Float NaN prints "0%" with no space; other values use the shared
						// format unscaled, e.g. 12.5 gives "12.50 %".
						Object obj = data[row][col];
						if (obj instanceof Float && ((Float) obj).isNaN()) {
							toAdd = "0%";
						} else {
							toAdd = currFormat.format(data[row][col]) + " %";
						}
					} else {
						// Other types are converted by formatToWeb and then escaped by
						// formatToJavascript for use inside a JavaScript string.
						toAdd = com.miriro.frontline.Utils
								.formatToJavascript(com.miriro.frontline.Utils
										.formatToWeb(data[row][col], false));
					}

					// The separator is written only once the value is ready, so a failure in any
					// branch still produces exactly one "ERR" entry in that cell's place.
					if (col > 0)
						buf.append(',');
					buf.append("\"" + toAdd + "\"");

				} catch (Exception e) {
					logger.error("[GridTag.printObjectData()] - Error converting value : "
							+ e.toString());
					if (col > 0)
						buf.append(',');
					buf.append("\"ERR\"");
				}
			}
			buf.append(']');
		}
		buf.append("];\n\n");

		// The Ajax reply updates the existing client object myGrid_<name> with the new row count
		// and refreshes it; it is plain script text with no enclosing element.
		if (isAjax) {
			buf.append("myGrid_");
			buf.append(this.getName());
			buf.append(".setRowCount(");
			buf.append(rowsToDisplay);
			buf.append(");\n");
			buf.append("myGrid_");
			buf.append(this.getName());
			buf.append(".refresh();");
			return buf.toString();
		} else {

			// Header titles are taken from the GridData titles at each column's pos, e.g. pos "2"
			// picks the third title; a bad pos or a missing title yields "ERR".
			buf.append("var myColumns_" + getName() + " = [");
			for (int col = 0; col < cols.size(); col++) {
				String toAdd;
				try {
					GridColumnTag currentColTag = cols
							.elementAt(col);

					toAdd = com.miriro.frontline.Utils
							.formatToWeb(
									colNames[Integer.parseInt(currentColTag
											.getPos())], false);
				} catch (NumberFormatException e) {
					logger.error("[GridTag] - Invalid position passed for column : "
							+ (col + 1));
					toAdd = "ERR";
				} catch (Exception e2) {
					logger.error("[GridTag] - Invalid column name for column : "
							+ (col + 1) + " - " + e2.toString());
					toAdd = "ERR";
				}
				if (col > 0)
					buf.append(',');
				buf.append("\"<span class=\\\"headerDataGrid\\\">" + toAdd
						+ "</span>\"");

			}
			buf.append("];\n");

			buf.append("</script>\n");

			return buf.toString();
		}
	}

	/**
	 * Gets the default pagination of the list, "10" if none is found.
	 * 
	 * @return the default pagination
	 */
	private String getDftPagination() {
		// The first entry of the list's pagination vector is the default page size; with no list
		// bean, an empty vector or a non-String entry, "10" is kept.
		ListBean lstBean = getListBean();
		String nb = "10";
		if (lstBean != null) {
			try {
				Vector vectPagination = lstBean.getResultZone()
						.getPagination();
				nb = (String) vectPagination.elementAt(0);
			} catch (Exception e) {
				logger.info(new StringBuilder().append("getDftPagination(")
						.append(this.getName()).append("): ").append(
								e.getMessage()));
			}
		}
		return nb;
	}

	/**
	 * Gets the listBean.
	 * 
	 * @return the listBean
	 */
	private ListBean getListBean() {

		ListBean lstBean = null;

		try {
			// A FrontlineException yields null, which the callers treat as having no list
			// definition.
			lstBean = context.getListManager().getList(getName());

		} catch (FrontlineException e) {
		}

		return lstBean;
	}

	/**
	 * Prints the init code.
	 * 
	 * @param gridData
	 *            the grid data
	 * @return the string
	 */
	private String printInitCode(GridData gridData) {

		FlRequest flRequest = new FlRequest((HttpServletRequest) pageContext
				.getRequest());

		StringBuffer buf = new StringBuffer();
		String gridName = getName();
		// Used only for its gridColumnsToJson conversion of each column tag.
		MiriroGrid miriroGrid = new MiriroGrid();// new empty MiriroGrid to
												// be used
												// to get json conversion
												// properties
		String url = getAjaxUrl();

		// The Ajax URL gets the list name as lc, the JavaScript object name as nameGridJs, and the
		// default page size under "<name>_$$nb", e.g. orders_$$nb with 10 for grid "orders" when
		// no pagination is defined.
		url = WebUtils.addParamToUrl(url, "lc", getName(), false);
		url = WebUtils.addParamToUrl(url, "nameGridJs", getJsGridName(), false);

		String nb = this.getDftPagination();

		if (nb != null) {
			url = WebUtils.addParamToUrl(url, this.getName() + "_$$nb",
					String.valueOf(nb), false);
		}

		// GridData parameters are joined with "&" when the URL already holds a query string and
		// with "?" otherwise; the separator is appended even when ajaxParams is null.
		boolean hasQueryString = url.indexOf("?") > -1;

		if (gridData != null) {
			String ajaxParams = gridData.getAjaxURLParams();
			url += (hasQueryString ? "&" : "?")
					+ (ajaxParams == null ? "" : ajaxParams);
		}

		url = flRequest.computeURL(url, false, false, true, false, false);

		ListBean myListBean = this.getListBean();

		boolean fCanUpdateList = false;
		fCanUpdateList = (myListBean == null || myListBean.isUpdatable())
				&& isEditable();
		fCanUpdateList = isEditable();

		// Insert into Grid Tag.
		buf.append(" <div ed:grid-name=\"");
		// The div id and the JavaScript variable name both derive from the grid name, so grid
		// names must be distinct on a page.
		buf.append(gridName);
		buf.append("\" id=\"");
		buf.append(this.getDivGridName());
		buf.append("\" class=\"miriroGrid\" style=\"miriro:v2010");
		buf.append(";width:");
		buf.append(Utils.isEmpty(this.getWidth()) ? "100%" : this.getWidth());
		buf.append(";\"></div>\n");
		buf.append("<script language=\"JavaScript\" type=\"text/JavaScript\">\n");
		// The same URL is exposed as myAjaxURL_<name> and passed to the MiriroGrid constructor
		// together with the escaped SQL object name and the context name.
		buf.append("\tvar myAjaxURL_");
		buf.append(gridName);
		buf.append(" = '");
		buf.append(url);
		buf.append("';\n");
		buf.append("\tvar ");
		buf.append(this.getJsGridName());
		buf.append("= new MiriroGrid('");
		buf.append(url);
		buf.append("','");
		buf.append(StringEscapeUtils.escapeJavaScript(this.getSqlNameBean()));
		buf.append("','");
		buf.append(context.getContextName());
		buf.append("');\n");
		buf.append(this.getJsGridName() + ".allowUserUpdate("
				+ fCanUpdateList + ");\n");

		String softwareID = null;
		// The software module id is read from the request's big-tabs navigation state and passed
		// to the grid only when non-empty.
		MiriroBigTabsNavigation ebtn = new MiriroBigTabsNavigation(flRequest);
		softwareID = ebtn.getBigTabsParameterValue(MiriroBigTabsNavigation.BigTabsParams.SoftwareModule);

		if (!StringUtils.isEmpty(softwareID)) {
			buf
					.append(this.getJsGridName() + ".setSoftwareID('"
							+ StringEscapeUtils.escapeJavaScript(softwareID)
							+ "');\n");
		}

		if (!StringUtils.isEmpty(this.getHeight())) {
			// The height normalised in doStartTag is URL-encoded before being placed in the
			// script.
			buf.append(this.getJsGridName() + ".setGridHeight('"
					+ WebUtils.urlEncode(context, this.getHeight()) + "');\n");
		}
		// Columns are added and the grid is bound to its div inside the document-ready handler, so
		// the div written above exists by then; each column is passed as the JSON built from its
		// tag, in registration order.
		buf.append("$(document).ready(function(){\n");
		buf.append("\t //columns to be added here\n");
		if (cols.size() > 0) {
			Iterator<GridColumnTag> itCols = cols.iterator();
			while (itCols.hasNext()) {
				buf.append("  ");
				buf.append(this.getJsGridName());
				buf.append(".addJsonColumn(");
				buf.append(miriroGrid.gridColumnsToJson(itCols.next()));
				buf.append(");\n");
			}
		}
		buf.append(" ");
		buf.append(this.getJsGridName());
		buf.append(".bindTo('");
		buf.append(this.getDivGridName());
		buf.append("');\n");
		buf.append("})</script>\n");
		return buf.toString();
	}


	/**
	 * Display grid html.
	 * 
	 * @param session
	 *            the session
	 * @param gridName
	 *            the grid name
	 * @param gridData
	 *            the grid data
	 * @return the string buffer
	 * @deprecated
	 */
	@Deprecated
	public static StringBuffer displayGridHtml(HttpSession session,
			String gridName, GridData gridData) throws FrontlineException {
		// Always returns an empty buffer; the arguments are ignored.
		return new StringBuffer();

	}

	/**
	 * Display grid html.
	 * 
	 * @param session
	 *            the session
	 * @param gridName
	 *            the grid name
	 * @param gridData
	 *            the grid data
	 * @return the string buffer
	 * @deprecated
	 */
	@Deprecated
	public static StringBuffer displayGridHtml(HttpSession session,
			String gridName, GridData gridData, ArrayList<String> rowsId)
			throws FrontlineException {
		// Always returns an empty buffer; the arguments, including rowsId, are ignored.
		return new StringBuffer();

	}

	/* (non-Javadoc)
	 * @see javax.servlet.jsp.tagext.Tag#release()
	 */
	public void release() {
	}

	/**
	 * Gets the name.
	 * 
	 * @return the name
	 */
	public String getName() {
		return name;
	}

	/**
	 * Sets the name.
	 * 
	 * @param name
	 *            the new name
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * Gets the height.
	 * 
	 * @return the height
	 */
	public String getHeight() {
		return height;
	}

	/**
	 * Sets the height.
	 * 
	 * @param height
	 *            the new height
	 */
	public void setHeight(String height) {
		this.height = height;
	}

	/**
	 * Gets the font.
	 * 
	 * @return the font
	 */
	public String getFont() {
		return font;
	}

	/**
	 * Sets the font.
	 * 
	 * @param font
	 *            the new font
	 */
	public void setFont(String font) {
		this.font = font;
	}

	/**
	 * Gets the ajax url.
	 * 
	 * @return the ajax url
	 */
	public String getAjaxUrl() {
		// A missing ajaxUrl is returned as "", so printInitCode can always add parameters to it.
		return ajaxUrl == null ? "" : ajaxUrl;
	}

	/**
	 * Sets the ajax url.
	 * 
	 * @param ajaxUrl
	 *            the new ajax url
	 */
	public void setAjaxUrl(String ajaxUrl) {
		this.ajaxUrl = ajaxUrl;
	}

	/**
	 * Gets the display first.
	 * 
	 * @return the display first
	 */
	public String getDisplayFirst() {
		// Always returns "", and setDisplayFirst discards its argument.
		return "";
	}

	/**
	 * Sets the display first. The value is ignored.
	 * 
	 * @param displayFirst
	 *            the new display first
	 */
	public void setDisplayFirst(String displayFirst) {
	}

	/**
	 * Gets the hide page option.
	 * 
	 * @return hidePage
	 */
	public String getHidePage() {
		return hidePage;
	}

	/**
	 * Sets the hide page.
	 * 
	 * @param hidePage
	 *            the new hide page
	 */
	public void setHidePage(String hidePage) {
		this.hidePage = hidePage;
	}

	/**
	 * Gets the js grid name.
	 * 
	 * @return the js grid name
	 */
	private String getJsGridName() {
		// For grid "orders" this gives "_grid__orders_js_", with two underscores because the
		// prefix already ends in one; doStartTag uses the same name for the queued render call.
		return GRID_NAME_PREFIX + "_" + this.getName() + "_js_";
	}

	/**
	 * Gets the div grid name.
	 * 
	 * @return the div grid name
	 */
	private String getDivGridName() {
		// For grid "orders" this gives "_grid__orders_div_", the id of the container div that
		// bindTo attaches the grid to.
		return GRID_NAME_PREFIX + "_" + this.getName() + "_div_";
	}
}
