/*
 * Builds the grid of rows a user can pick from for a dictionary table type, used when choosing
 * objects for a population operation. execute resolves the type and, if a population id is given,
 * appends that population's flags and object fields to the query string as extra comma-separated
 * conditions. getGridData reads the table's select fields, display expressions and to-string
 * expression from the data dictionary. It turns them into fetched columns, filters and ordering,
 * loads rows through ObjectsBean.listSummary, and fills a GridData whose first column is a select
 * link. The is* helpers classify a field through getField.
 */
package com.miriro.frontline.controller.actions;

import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.FieldBean;
import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.ObjectsBean;
import com.miriro.frontline.PopulationBean;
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

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Populations creation (operations) selection list.
 */
public class PopOperationsSelectListAction extends Action {
	/**
	 * The log.
	 */
	private static final Log logger =
		LogFactory.getLog(PopOperationsSelectListAction.class);

	/**
	 * @see com.miriro.frontline.controller.actions.Action#execute(
	 *  java.util.Map, HttpServletRequest, HttpServletResponse)
	 */
	@Override
	public String execute(Map params, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		HttpSession session = request.getSession();
		FlRequest flRequest = new FlRequest(request);
		FlContext context = flRequest.getContext();
		// The request parameter or attribute wins; the action parameters are used only when it is
		// null or empty.
		String type = flRequest.getRequestParameterOrAttribute("type");
		if (type == null || "".equals(type)) {
			type = (String) params.get("type");
		}
		if (type != null
				&& !"".equals(type)) {
			// query is never null after this point, so the population conditions below can always
			// be appended to it.
			String query =
				StringUtils.defaultString(flRequest.getRequestParameterOrAttribute("query"));
			String popid = flRequest.getRequestParameterOrAttribute("popID");
			// The plain parameter is tried only when the first lookup returns null, not when it
			// returns an empty string.
			if(popid == null){
				popid = flRequest.getParameter("popID");
			}
			PopulationBean Popbean = null;
			// Once a population id is present, all ten conditions are always appended in this
			// order. An uninitialized flag is compared with a formatted empty value, and an
			// uninitialized PopObj field with NULL. For example, a population whose PopObj1 is not
			// set contributes ",PopObj1  = NULL" at that position.
			if( popid != null && !"".equals(popid)){
				Popbean = new PopulationBean(popid, context);
				try {
				  boolean isEnt = Popbean.isPopIsEnt();
				  query = query + ",PopIsEnt = "
				      + Utils.formatToSQL(context, new Boolean(isEnt));
				  } catch (FieldNotInitializedException ex) {
				    query = query + ",PopIsEnt ="
				        + Utils.formatToSQL(context, "");
				}
				try {
					  boolean IsJou = Popbean.isPopIsJou();
					  query = query + ",PopIsJou = "
					      + Utils.formatToSQL(context, new Boolean(IsJou));
					  } catch (FieldNotInitializedException ex) {
					    query = query + ",PopIsJou ="
					        + Utils.formatToSQL(context, "");
				}
				try {
					  boolean IsPer = Popbean.isPopIsPer();
					  query = query + ",PopIsPer = "
					      + Utils.formatToSQL(context, new Boolean(IsPer));
					  } catch (FieldNotInitializedException ex) {
					    query = query + ",PopIsPer ="
					        + Utils.formatToSQL(context, "");
				}
				try {
					  boolean IsSil = Popbean.isPopIsSil();
					  query = query + ",PopIsSil = "
					      + Utils.formatToSQL(context, new Boolean(IsSil));
					  } catch (FieldNotInitializedException ex) {
					    query = query + ",PopIsSil ="
					        + Utils.formatToSQL(context, "");
				}
				try {
					  boolean IsSup = Popbean.isPopIsSup();
					  query = query + ",PopIsSup = "
					      + Utils.formatToSQL(context, new Boolean(IsSup));
				 } catch (FieldNotInitializedException ex) {
                    query = query + ",PopIsSup ="
                        + Utils.formatToSQL(context, "");
                }
                try {
                    String popobj1 = Popbean.getPopObj1();
                    query =
                        query + ",PopObj1 = " + Utils.formatToSQL(context, popobj1);
                } catch (FieldNotInitializedException ex) {
                    query = query + ",PopObj1  = NULL";
                }
                try {
                    String popobj2 = Popbean.getPopObj2();
                    query =
                        query + ",PopObj2 = " + Utils.formatToSQL(context, popobj2);
                } catch (FieldNotInitializedException ex) {
                    query = query + ",PopObj2  = NULL";
                }  
                try {
                    String popobj3 = Popbean.getPopObj3();
                    query =
                        query + ",PopObj3 = " + Utils.formatToSQL(context, popobj3);
                } catch (FieldNotInitializedException ex) {
                    query = query + ",PopObj3 = NULL";
                }
                
                try {
                    String popobj4 = Popbean.getPopObj4();
                    query =
                        query + ",PopObj4 = " + Utils.formatToSQL(context, popobj4);
                } catch (FieldNotInitializedException ex) {
                    query = query + ",PopObj4  = NULL";
                }
                
                try {
                    String popobj5 = Popbean.getPopObj5();
                    query =
                        query + ",PopObj5 = " + Utils.formatToSQL(context, popobj5);
                } catch (FieldNotInitializedException ex) {
                    query = query + ",PopObj5  = NULL";
                }
			}
			
			GridData grid = getGridData(
					session, flRequest, type, query);
			if (grid != null) {
				// The grid is published under the attribute name given by gridName, here "select".
				request.setAttribute("gridName", "select");
				request.setAttribute("select", grid);
			}
			// Success is returned even when no rows matched.
			return "success";
		}
		// Reached only when type is empty or null from both the request and the action parameters.
		logger.error("[SelectAction.execute()] Parameter 'type' must be not null");
		request.setAttribute("ErrorMsg",
				"Parameter 'type' must be not null");
		return "failure";
	}

	/**
	 * Generates the grid data.
	 */
	private GridData getGridData(HttpSession session, FlRequest flRequest,
			String type, String query) throws FrontlineException {
		FlContext context = flRequest.getContext();
		DataDictionary dico = context.getDataDictionary();
		// Stays "key" when the table has no radical, and each row's link then reads the "key"
		// value from the row.
		String strKeyID = "key";
		// Each entry is a String[] of one or more condition strings; string fields contribute two
		// patterns in a single entry.
		Vector vectQuery = new Vector();
		// Every variable named in the SELECT fields, in order; it drives the ordering built later.
		Vector vectQueryFields = new Vector();
		Vector vectOrderBy = new Vector();
		// For the display, keep order
		Vector vectDisplay = new Vector();
		// Columns to fetch, without duplicates; the ID key is added first so the select link can
		// always be built.
		Vector vectDispKey = new Vector();
		SyntaxNode toStringNode = null;
		// Get the ObjectsBean
		try {
			// Any exception in this outer block is swallowed, and the lists keep whatever was
			// added before it.
			ObjectsBean objBean = dico.getTable("sql", type);
			// Get the syntax tree from SELECT TO STRING expression
			toStringNode = objBean.retrieveToString(null);
			// Get the mandatory field ID even if there is no display defined
			try {
				strKeyID = objBean.getObjRadical() + "ID";
				vectDispKey.addElement(strKeyID);
			} catch(FieldNotInitializedException ex) {}
			// Get the SELECT fields list
			try {
				SyntaxNode rootNode = SyntaxNode.parse(objBean
						.getObjSelectFields());
				Vector vectNode = rootNode.getChild();
				for (int i = 0; i < vectNode.size(); i++) {
					SyntaxNode fldNode = (SyntaxNode) vectNode.elementAt(i);
					Vector vect = null;
					// A field node with a single child contributes all its variables. Otherwise
					// only the variables of its second child are used.
					if (fldNode.getChild().size() == 1) {
						vect = fldNode.getNameByType(SyntaxNode.TYPE_VARIABLE);
					} else { // CALC should have only one
						vect = ((SyntaxNode) fldNode.getChild().elementAt(1))
								.getNameByType(SyntaxNode.TYPE_VARIABLE);
					}
					for (int j = 0; j < vect.size(); j++) {
						String strFld = (String) vect.elementAt(j);
						vectQueryFields.addElement(strFld);
						String strValue = flRequest.getParameter(strFld);
						// Blank or missing request values add no condition for that field.
						if (strValue != null && strValue.trim().length() > 0) {
							// References and fobs match exactly. A string value "dup" yields the
							// patterns "dup%" and "% dup%", matching at the start of the field or
							// at the start of a later word. Dates are first converted with
							// formatDateFromWeb for the session. Any other field matches exactly.
							if (isRef(context, strFld)
									|| isFob(context, strFld)) {
								vectQuery.addElement(new String[] { strFld
										+ " = "
										+ Utils.formatToSQL(context,
												strValue) });
							} else if (isString(context, strFld)) {
								vectQuery
										.addElement(new String[] {
												strFld
														+ " like "
														+ Utils.formatToSQL(
																context,
																strValue + "%"),
												strFld
														+ " like "
														+ Utils
																.formatToSQL(
																		context,
																		"% "
																				+ strValue
																				+ "%") });
							} else if (isDate(context, strFld)) {
								vectQuery
										.addElement(new String[] { strFld
												+ " = "
												+ Utils.formatToSQL(context,
														Utils
																.formatDateFromWeb(
																		session,
																		strValue)) });
							} else {
								vectQuery.addElement(new String[] { strFld
										+ " = " + Utils.formatToSQL(context, strValue) });
							}
						}
					}
				}
			} catch (Exception ex) {
			} 
			// Get the DISPLAY list
			try {
				// Display parsing failures are swallowed separately, so filters already built are
				// kept.
				SyntaxNode dispNode = SyntaxNode.parse(objBean
						.getObjSelectDisplay());
				Vector vectNode = dispNode.getChild();
				for (int i = 0; i < vectNode.size(); i++) {
					SyntaxNode colNode = objBean
							.retrieveToString((SyntaxNode) vectNode
									.elementAt(i));
					Vector vectKey = null;
					// A "title = expr" column evaluates its title with an empty variable table and
					// keeps expr as the value. Other nodes with children use their first child as
					// the value and get no title, so that column's title is null.
					if (colNode.getType() == SyntaxNode.TYPE_OPERATOR
							&& "=".equals(colNode.getName())) {
						// = operator:
						Hashtable row = new Hashtable();
						row.put("disp", ((SyntaxNode) colNode.getChild()
								.elementAt(0)).eval(session, new Hashtable()));
						SyntaxNode valNode = (SyntaxNode) colNode.getChild()
								.elementAt(1);
						vectKey = valNode
								.getNameByType(SyntaxNode.TYPE_VARIABLE);
						row.put("value", valNode);
						vectDisplay.addElement(row);
					} else if (colNode.getChild() != null) {
						Hashtable row = new Hashtable();
						SyntaxNode valNode = (SyntaxNode) colNode.getChild()
								.elementAt(0);
						vectKey = valNode
								.getNameByType(SyntaxNode.TYPE_VARIABLE);
						row.put("value", valNode);
						vectDisplay.addElement(row);
					}
					// Variables used by display values are fetched too, since each cell is
					// evaluated against the fetched row.
					if (vectKey != null) {
						for (int j = 0; j < vectKey.size(); j++) {
							String strKey = (String) vectKey.elementAt(j);
							if (!vectDispKey.contains(strKey)) {
								vectDispKey.addElement(strKey);
							}
						}
					}
				}
			} catch (Exception ex) {
			}
			// Is there are fields in the SelectToString Syntax ?
			if (toStringNode != null) {
				// The to-string expression's variables are fetched as well, because it is
				// evaluated per row for the link label.
				Vector vectKey = toStringNode
						.getNameByType(SyntaxNode.TYPE_VARIABLE);
				if (vectKey != null) {
					for (int j = 0; j < vectKey.size(); j++) {
						String strKey = (String) vectKey.elementAt(j);
						if (!vectDispKey.contains(strKey)) {
							vectDispKey.addElement(strKey);
						}
					}
				}
			}
		} catch (Exception ex) {
		}
		// Default to-string node when none is defined
		if (toStringNode == null) {
			toStringNode = new SyntaxNode(SyntaxNode.TYPE_ROOT);
		}
		// For Actor, rows whose ActName is System or Anonymous are always excluded.
		if ("Actor".equalsIgnoreCase(type)) {
			vectQuery.addElement(new String[] { "not(ActName in ("
					+ Utils.formatToSQL(context, "System")
					+ ", " + Utils.formatToSQL(context, "Anonymous") + "))" });
		}
		if (query != null) {
			// Each comma-separated piece becomes its own one-element condition, added after the
			// field filters.
			Vector vtempquery = Utils.explodeList(query, ",");
			for (int compt = 0; compt < vtempquery.size(); compt++) {
				  vectQuery.addElement(new String[] { (String)vtempquery.elementAt(compt)});
		   }
		}
	
		// Determine order by
		if (vectQueryFields != null && vectQueryFields.size() > 0
				&& vectDispKey != null && vectDispKey.size() > 0) {
			for (int i = 0; i < vectQueryFields.size(); i++) {
				String strFld = (String) vectQueryFields.elementAt(i);
				if (vectDispKey.contains(strFld)) {
					if (isDate(context, strFld)) {
						vectOrderBy.addElement(strFld + " DESC");
					} else {
						vectOrderBy.addElement(strFld);
					}
				}
			}
		}
		// Build final data to pass to the function
		String[] fields = (String[]) vectDispKey
				.toArray(new String[vectDispKey.size()]);
		// Both stay null, rather than becoming empty arrays, when there is nothing to pass.
		String[][] queryFields = null;
		String[] orderBy = null;
		if (!vectQuery.isEmpty()) {
			queryFields = new String[vectQuery.size()][];
			for (int i = 0; i < vectQuery.size(); i++) {
				queryFields[i] = (String[]) vectQuery.elementAt(i);
			}
		}
		if (!vectOrderBy.isEmpty()) {
			orderBy = (String[]) vectOrderBy.toArray(new String[vectOrderBy
					.size()]);
		}
		// Get the data
		Vector vectObj = ObjectsBean.listSummary(session, type, fields,
				queryFields, orderBy, 0, 0, true);
		GridData grid = new GridData();
		// Configure titles line
		String[] columnTitles = new String[vectDisplay.size() + 1];
		String[] columnTypes = new String[vectDisplay.size() + 1];
		columnTitles[0] = "";
		columnTypes[0] = "LINK";
		for (int i = 0; i < vectDisplay.size(); i++) {
			Hashtable row = (Hashtable) vectDisplay.elementAt(i);
			columnTypes[i + 1] = "STRING";
			columnTitles[i + 1] = (String) row.get("disp");
		}
		grid.setNbColumns(columnTitles.length);
		grid.setColumnTitles(columnTitles);
		grid.setColumnTypes(columnTypes);
		grid.setNbLines(vectObj.size());
		// Configure grid
		for (int i = 0; i < vectObj.size(); i++) {
			Hashtable row = (Hashtable) vectObj.elementAt(i);
			Object objToString = null;
			try {
				// A failed to-string evaluation is logged and leaves the label empty; the row is
				// still shown.
				objToString = toStringNode.eval(session, row);
			} catch (Exception e) {
			  logger.error("Exception trying to evaluate SyntaxNode", e);
			}
			StringBuffer url = new StringBuffer();
			url.append("javascript:doSelect('");
			// The link calls doSelect with the row's key value and the label escaped by
			// formatToJavascript twice.
			url.append((String) row.get(strKeyID));
			url.append("', '");
			url.append(objToString == null ? "" : Utils
							.formatToJavascript(Utils
									.formatToJavascript(objToString.toString())));
			url.append("')");
			StringBuffer linkText = new StringBuffer(
					"<img src=\"");
			linkText.append(flRequest
					.computeURL("/icons/ico/cochevalid.gif"));
			linkText.append("\" class=\"select_button\" alt=\"");
			linkText.append(Utils.getMessage(session, "A2003", false, true,
					"Sélectionner"));
			linkText.append("\">");
			GridData.GridLink link = GridData.createGridLink(url.toString(),
					null, linkText.toString(), null);
			Object[] data = new Object[vectDisplay.size() + 1];
			data[0] = link;
			for (int j = 0; j < vectDisplay.size(); j++) {
				SyntaxNode dispNode = (SyntaxNode) ((Hashtable) vectDisplay
						.elementAt(j)).get("value");
				try {
					// A failing cell shows "ERR" instead of aborting the row or the grid.
					data[j + 1] = dispNode.eval(session, row);
				} catch (Exception e1) {
					data[j + 1] = "ERR";

				}
			}
			grid.addRow(data);
		}
		return grid;
	}

	/**
	 * Verification if the field is a character string field.
	 * 
	 * @param context
	 *            the context
	 * @param field
	 *            the field name
	 * @return true if the field is a character string field
	 */
	private boolean isString(FlContext context, String field) {
		boolean bResult = false;
		// Any lookup or type failure is logged and reported as false.
		try {
			FieldBean fldBean = getField(context, field);
			bResult = fldBean.isString();
		} catch (Exception ex) {
		  logger.error("Exception trying to get FieldBean", ex);
		}
		return bResult;
	}

	/**
	 * Verification if the field is a reference.
	 * 
	 * @param context
	 *            the context
	 * @param field
	 *            the field name
	 * @return true if the field is a reference
	 */
	private boolean isRef(FlContext context, String field) {
		boolean bResult = false;
		try {
			FieldBean fldBean = getField(context, field);
			// A field counts as a reference when it has a table id; an uninitialized id means
			// false, without logging.
			try {
				bResult = fldBean.getFldTabID() != null;
			} catch (FieldNotInitializedException ex) {
			}
		} catch (Exception ex) {
		  logger.error("Exception trying to get FieldBean", ex);
		}
		return bResult;
	}

	/**
	 * Verification if the field is a fob.
	 * 
	 * @param context
	 *            the context
	 * @param field
	 *            the field name
	 * @return true if the field is a fob
	 */
	private boolean isFob(FlContext context, String field) {
		boolean bResult = false;
		try {
			FieldBean fldBean = getField(context, field);
			// Same rule as isRef, but based on the fob id.
			try {
				bResult = fldBean.getFldFobID() != null;
			} catch (FieldNotInitializedException ex) {
			}
		} catch (Exception ex) {
		  logger.error("STACK TRACE", ex);
		}
		return bResult;
	}

	/**
	 * Verification if the field is a date.
	 * 
	 * @param context
	 *            the context
	 * @param field
	 *            the field name
	 * @return true if the field is a date
	 */
	private boolean isDate(FlContext context, String field) {
		boolean bResult = false;
		try {
			FieldBean fldBean = getField(context, field);
			// Date, date-time and time fields all count as dates; lookup failures give false
			// without logging.
			bResult = fldBean.isDate() || fldBean.isDateTime()
					|| fldBean.isTime();
		} catch (Exception ex) {
		}
		return bResult;
	}

	/**
	 * Get the field bean from the dictionary.
	 * 
	 * @param context
	 *            the context
	 * @param field
	 *            the field name
	 * @return the field bean
	 */
	private FieldBean getField(FlContext context, String field)
			throws FrontlineException {
		DataDictionary dico = context.getDataDictionary();
		// Keeps the last colon segment, or the one before it when the last is "Val". "Pop:ActName"
		// and "Pop:ActName:Val" both give "ActName". For "ActName:Val" the second search finds no
		// colon and returns -1, so the whole prefix "ActName" is kept. A name without a colon is
		// used as is.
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
