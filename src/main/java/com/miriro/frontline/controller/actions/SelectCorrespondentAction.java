/*
 * Builds the grids of a correspondent selection screen and turns the correspondent IDs already
 * selected in the request into rows of the "result" grid. Each ID is looked up with one prepared
 * query that outer-joins the correspondent to its enterprise, person, support and journalist,
 * choosing Oracle "(+)" syntax or ANSI joins from the DatabaseVendor context parameter. Each found
 * row yields an id of the form "individual:organisation", a display text and a type. These are
 * stored in three parallel vectors and as a grid row with an unselect link. The group and
 * individual grids are always empty column layouts.
 */
package com.miriro.frontline.controller.actions;

import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.Utils;
import com.miriro.frontline.grid.GridData;
import com.miriro.frontline.helper.ContextHelper;
import com.miriro.frontline.navigation.FlRequest;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Map;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class SelectCorrespondentAction extends Action {

	private static final Log logger = LogFactory
			.getLog(SelectCorrespondentAction.class);

	public SelectCorrespondentAction() {
		super();
	}

	@Override
	public String execute(Map params,
			HttpServletRequest request, HttpServletResponse response) {

		FlRequest flRequest = new FlRequest(request);
		FlContext context = flRequest.getContext();
		
		DataDictionary dico = context.getDataDictionary();
		HttpSession session = request.getSession();

		// Building select groups grid
		GridData groupGrid = new GridData();
		groupGrid.setNbColumns(3);
		groupGrid
				.setColumnTitles(new String[] {
						"",
						Utils.getMessage(session, "F0046", false, true,
								"Soci\u00e9t\u00e9"), "" });
		groupGrid.setColumnTypes(new String[] { "LINK",
				"STRING", "LINK" });
		groupGrid.setColumnWidth(new String[] { "30px", "250px", "30px" });

		request.setAttribute("select_group", groupGrid);

		// Building select individuals grid
		GridData indivGrid = new GridData();
		indivGrid.setNbColumns(2);
		indivGrid.setColumnTitles(new String[] { "",
				Utils.getMessage(session, "F2025", false, true, "Nom") });
		indivGrid.setColumnTypes(new String[] { "LINK",
				"STRING" });
		indivGrid.setColumnWidth(new String[] { "30px", "250px" });

		request.setAttribute("select_indiv", indivGrid);

		// Building result grid
		GridData result = new GridData();
		result.setNbColumns(2);
		result.setColumnTitles(new String[] { "",
				Utils.getMessage(session, "L638A", false, true, "S\u00e9lection") });
		result.setColumnTypes(new String[] { "LINK", "STRING" });
		result.setColumnWidth(new String[] { "30px", "600px" });

		// CorID holds several IDs in one string; with no multivalSeparator given, "|" is used, so
		// "7|9" becomes two IDs.
		String strCorrs = flRequest.getRequestParameterOrAttribute("CorID");
		String multivalSeparator = flRequest
				.getRequestParameterOrAttribute("multivalSeparator");

		if (strCorrs != null) {

			Vector vectCorr = Utils
					.explodeList(strCorrs,
							(multivalSeparator != null && !"".equals(multivalSeparator)) ? multivalSeparator
									: "|");

			if (vectCorr != null && vectCorr.size() > 0) {

				StringBuffer query = null;

				boolean isOracle = false;

				try {
					// A failure reading the vendor leaves isOracle false, so the ANSI LEFT OUTER
					// JOIN form is used.
					isOracle = "Oracle".equalsIgnoreCase(context.getContextParameter("DatabaseVendor"));
				} catch (FrontlineException fe) {
				}

				query = new StringBuffer();
				query
						.append("SELECT CorEntID, EntCorpName, CorPerID, PerCivID, PerFstName, PerName, CorSupID, SupTitle, CorJouID, JouCivID, JouFstName, JouName, PerTitle, PerFctID ");
				if (isOracle) {
					// Oracle (+) outer join syntax
					query.append("FROM Correspondent, Enterprise, Person, Support, Journalist ");
					query
							.append("WHERE CorEntID = EntID (+) AND CorPerID = PerID (+) ");
					query.append("AND CorSupID = SupID (+) ");
					query.append("AND CorJouID = JouID (+) ");
					query.append("AND ");
				} else {
					query.append("FROM Correspondent ");
					query
							.append("LEFT OUTER JOIN Enterprise ON CorEntID = EntID ");
					query
							.append("LEFT OUTER JOIN Person ON CorPerID = PerID ");
					query
							.append("LEFT OUTER JOIN Support ON CorSupID = SupID ");
					query
							.append("LEFT OUTER JOIN Journalist ON CorJouID = JouID ");
					query.append("WHERE ");
				}
				// The single placeholder lets the statement be prepared once and executed again
				// for each ID.
				query.append("CorID = ?");

				Connection con = null;
				PreparedStatement pstmt = null;

				Vector<String> ids = new Vector<String>();
				Vector<String> types = new Vector<String>();
				Vector<String> displays = new Vector<String>();

				try {

					con = context.getConnection();

					pstmt = con.prepareStatement(Utils
							.formatPreparedStatementQueryForUnicode(context, query.toString(), new int[] {1}));

					for (int i = 0; i < vectCorr.size(); i++) {
						String cor = (String) vectCorr.elementAt(i);
						if (cor != null) {
							pstmt.setString(1, cor);
	
							ResultSet rs = pstmt.executeQuery();
							// Only the first matching row is used; an unknown ID adds nothing to
							// the vectors or the grid.
							if (rs.next()) {
								String id = "";
								String disp = "";
								String type = "";
								
								String corPerID = rs.getString("CorPerID");
								String corEntID = rs.getString("CorEntID");
								String corJouID = rs.getString("CorJouID");
								String corSupID = rs.getString("CorSupID");
	
								// The individual part comes from the person if present, else the
								// journalist, as civility display, first name and name, trimmed of
								// the trailing space. With neither, the id part stays empty and
								// the text is "-- ? --".
								if (corPerID != null) {
									id = id + rs.getString("CorPerID");
									try {
										disp = disp
												+ (rs.getString("PerCivID") == null ? ""
														: dico
																.getRefDisp(
																		session,
																		"PerCivID",
																		rs
																				.getString("PerCivID"))
																+ " ");
									} catch (FrontlineException fle) {
									}
									disp = disp
											+ (rs.getString("PerFstName") == null ? ""
													: rs
															.getString("PerFstName")
															+ " ");
									disp = disp
											+ (rs.getString("PerName") == null ? ""
													: rs.getString("PerName"));
									disp = disp.trim();
									type = "Person";
								} else if (corJouID != null) {
									id = id + rs.getString("CorJouID");
									try {
										disp = disp
												+ (rs.getString("JouCivID") == null ? ""
														: dico
																.getRefDisp(
																		session,
																		"JouCivID",
																		rs
																				.getString("JouCivID"))
																+ " ");
									} catch (FrontlineException fle) {
									}
									disp = disp
											+ (rs.getString("JouFstName") == null ? ""
													: rs
															.getString("JouFstName")
															+ " ");
									disp = disp
											+ (rs.getString("JouName") == null ? ""
													: rs.getString("JouName"));
									disp = disp.trim();
									type = "Journalist";
								}
								
								else {
									disp = disp + "-- ? --";
								}
								// The colon always separates the two parts, so a person 12 at
								// enterprise 5 gives "12:5" and a correspondent with only support
								// 3 gives ":3".
								id = id + ":";
	
								if (corEntID != null) {
									id = id + rs.getString("CorEntID");
									disp = disp + " (";
									try {
										// In multifunction contexts, the text in parentheses
										// starts with the person title, else the function
										// reference display, else "...", then " - " and the
										// company name, as in "First Last (Title - Corp)". A
										// lookup error skips that prefix but keeps the company
										// part.
										if (ContextHelper
												.hasMultifunction(context)) {
											disp = disp
													+ (rs.getString("PerTitle") == null ? (rs
															.getString("PerFctID") == null ? "..."
															: (String) dico
																	.getRefDisp(
																			session,
																			"PerFctID",
																			rs
																					.getString("PerFctID")))
															: rs
																	.getString("PerTitle"));
											disp = disp + " - ";
										}
									} catch (FrontlineException fe) {
									}
									disp = disp
											+ (rs.getString("EntCorpName") == null ? ""
													: rs
															.getString("EntCorpName"))
											+ ")";
									// This assignment and the one for a support override the type
									// set above, so a journalist attached to an enterprise is
									// typed "Person".
									type = "Person";
								}
								
								else if (corSupID != null) {
									id = id + rs.getString("CorSupID");
									disp = disp
											+ (" ("
													+ (rs.getString("SupTitle") == null ? ""
															: rs
																	.getString("SupTitle")) + ")");
									type = "Journalist";

								}
	
								ids.addElement(id);
								displays.addElement(disp);
								types.addElement(type);
	
								/****************************** GRID **************************/
	
								Object[] line = new Object[2];
	
								StringBuffer url = new StringBuffer();						
								// The link calls unselect(id, display) with the display escaped
								// for JavaScript; the whole URL is escaped again when the link is
								// created.
								url.append("javascript:unselect('");
								url.append(id);
								url.append("', ");
								url.append("'");
								url.append(disp == null ? "" : Utils
										.formatToJavascript(disp));
								url.append("')");
	
	
								StringBuffer linkText = new StringBuffer();
								linkText.append("<img src=\"");
								linkText.append(flRequest
										.computeURL("/icons/ico/close.gif"));
								linkText
										.append("\" class=\"unselect_button\" alt=\"");
		
								linkText.append("\">");
								
								GridData.GridLink link = GridData.createGridLink(
										Utils.formatToJavascript(url.toString()), null, linkText
												.toString(), null);
								
								line[0] = link;
								line[1] = disp;
	
								try {
									// A row that cannot be added is dropped silently while the
									// ids, displays and types vectors keep it.
									result.addRow(line);
								} catch (FrontlineException fe) {
								}
	
							}//end if (rs.next())
	
						}
					}
				} catch (SQLException sqle) {
					// On a database error the rows built before it are kept and the action still
					// returns "success".
					logger.error("Unable to resolve the selected correspondents", sqle);
				} finally {
					// If getting the connection or statement failed, the null close throws and is
					// caught here, so the finally block never throws.
					try {
						pstmt.close();
					} catch (Exception e) {
					}
					try {
						con.close();
					} catch (Exception e) {
					}
				}

				// The three vectors share indexes, so entry i of each describes the same
				// correspondent.
				if (ids.size() > 0) {

					request.setAttribute("ids", ids);
					request.setAttribute("displays", displays);
					request.setAttribute("types", types);

				}

			}

		}

		// The result grid is always set, empty when no CorID was given or none resolved.
		request.setAttribute("result", result);
		return "success";

	}

	public ActionDescription getDescription() {
		return null;
	}

}
