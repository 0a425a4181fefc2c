/*
 * Prepares the grids of a group selection popup. It sets header-only grids under "select_group"
 * and "select_indiv", and fills a "result" grid from the entries passed in "ctl". Each "id:type"
 * entry is looked up by id as a person or a silhouette, first with the enterprise joined and, if
 * that finds nothing, without it. Each resolved entry adds a display text and an unselect link to
 * the grid. It also adds its id, display text and type to three parallel Vectors, which go into
 * the request only when at least one entry resolved.
 */
package com.miriro.frontline.controller.actions;

import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.Utils;
import com.miriro.frontline.grid.GridData;
import com.miriro.frontline.navigation.FlRequest;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Map;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class SelectEmaGroupAction extends Action {

	private static final Log logger = LogFactory.getLog(SelectEmaGroupAction.class);

	/**
	 * Initializes the headers of the grids "select_group" and "select_indiv" put in request.
	 * Fills the grid "result" with the entries given in the "ctl" parameter and puts their
	 * ids, displays and types in request as "ids", "displays" and "types".
	 * 
	 * @param params
	 *            The action parameters
	 * @param request
	 *            The HTTP request we are processing
	 * @param response
	 *            The HTTP response we are creating
	 * @return "success"
	 */
	public String execute( Map params, HttpServletRequest request, HttpServletResponse response ) {

		// Initialise the FrontLine request wrapper and useful variables
		FlRequest flRequest = new FlRequest(request);
		FlContext context = flRequest.getContext();
		DataDictionary dico = context.getDataDictionary();
		HttpSession session = request.getSession();
		
		// Only headers are set here; this action adds no rows to the group grid.
		GridData groupGrid = new GridData(); // The grid containing the organization link that allows to display the individuals of the selected organization
		groupGrid.setNbColumns(2);
		groupGrid.setColumnTitles(new String[] { Utils.getMessage(session, "F0046", false, true, "Soci\u00e9t\u00e9"), ""});
		groupGrid.setColumnTypes(new String[] { "STRING", "LINK"});
		groupGrid.setColumnWidth(new String[] { "280px", "30px"});
		request.setAttribute("select_group", groupGrid);


		// Intializes the grids that will contain the links to select the wanted entry
		GridData indivGrid = new GridData();
		indivGrid.setNbColumns(2);
		indivGrid.setColumnTitles(new String[] { "", Utils.getMessage(session, "F2025", false, true, "Nom")});
		indivGrid.setColumnTypes(new String[] { "LINK", "STRING"});
		indivGrid.setColumnWidth(new String[] { "30px", "250px"});
		
		// Header-only as well: no rows are added to the individual grid.
		request.setAttribute("select_indiv", indivGrid);

		// Grid of the selected entries
		GridData resultGrid = new GridData();
		resultGrid.setNbColumns(2);
		resultGrid.setColumnTitles(new String[] { "", Utils.getMessage(session, "L638A", false, true, "S\u00e9lection")});
		resultGrid.setColumnTypes(new String[] { "LINK", "STRING"});
		resultGrid.setColumnWidth(new String[] { "30px", "600px"});

		// When ctl is absent, nothing is looked up and "result" is set as a grid with headers
		// only.
		String strCtl = flRequest.getRequestParameterOrAttribute("ctl");
		// Separator of the entries of ctl, "|" by default
		String multivalSeparator = flRequest.getRequestParameterOrAttribute("multivalSeparator");
		if(strCtl != null) {
			// strCtl is given as "id1:type1|id2:type2|..."
			Vector groupes = Utils.explodeList(strCtl, multivalSeparator == null || "".equals(multivalSeparator) ? "|" : multivalSeparator);
			if ((groupes != null) && (groupes.size() > 0)) {
				// The first query also returns the enterprise name; the second, used only when the
				// first returns no row, finds ids without an enterprise link.
				StringBuffer grpPerQuery = new StringBuffer();
				StringBuffer grpPer = new StringBuffer();
				grpPerQuery.append("SELECT EntID, EntCorpName, PerID, PerCivID, PerFstName, PerName,SilID, SilCivID, SilFstName, SilName ");
				grpPerQuery.append("FROM Enterprise, Person, Silhouette ");
				grpPerQuery.append("WHERE EntID = PerEntID ");
				grpPerQuery.append(" AND (PerID = ? OR SilID = ? )");
				// Same query without the enterprise, used when the first one returns nothing
				grpPer.append("SELECT  PerID, PerCivID, PerFstName, PerName,SilID, SilCivID, SilFstName, SilName ");
				grpPer.append("FROM  Person, Silhouette ");
				grpPer.append("WHERE (PerID = ? OR SilID = ? )");
				Connection con = null;
				PreparedStatement pstmt = null;
				PreparedStatement pstmt1 = null;
				ResultSet rs = null;
				ResultSet rs1 = null;
				Vector ids = new Vector();
				Vector types = new Vector();
				Vector displays = new Vector();
				try {
					con = context.getConnection();
					// Both statements are prepared once before the loop and reused for every entry
					// by rebinding their parameters.
					pstmt = con.prepareStatement(Utils.formatPreparedStatementQueryForUnicode(context, grpPerQuery.toString(), new int[]{1}));
					pstmt1 = con.prepareStatement(Utils.formatPreparedStatementQueryForUnicode(context, grpPer.toString(), new int[]{1}));
					for (int i = 0; i < groupes.size(); i++) {
						String id;
						String disp;
						String type;
						String grp = (String) groupes.elementAt(i);
							// Element 0 is the looked-up id and element 1 the expected type,
							// "Person" or "Silhouette".
							Vector VectID = Utils.explodeList(grp, ":");
							String cor = (String) VectID.elementAt(0);
							String corType = (String) VectID.elementAt(1);
							if (cor != null) {
								// The same id is bound to both placeholders, so a row matches
								// whether the id is a person id or a silhouette id.
								pstmt.setString(1, cor);
								pstmt.setString(2, cor); 
								pstmt1.setString(1, cor);
								pstmt1.setString(2, cor);
								rs = pstmt.executeQuery();
								rs1 = pstmt1.executeQuery();
								id = "";
								disp = "";
								type = "";
								// Only the first returned row is used; an entry that matches in
								// neither query adds nothing to the grid or the Vectors.
								if (rs.next()) {
									String corPerID = rs.getString("PerID");
									String corEntID = rs.getString("EntID");
									String corSilID = rs.getString("SilID");
									// Nous prenons soin d'avérer l'existence d'un id indiv avant le type entreprise, comme cela,
									// on peut aussi utilisé la méthode à partir de l'organisation pour obtenir les individus
									if ((corPerID != null) && (corType.equals("Person")) ) {
										id = id + rs.getString("PerID");
										try {
											// If the civility lookup fails, the display simply
											// omits it.
											disp = disp + (rs.getString("PerCivID") == null ? "" : dico.getRefDisp(session, "PerCivID", rs.getString("PerCivID")) + " ");
										} catch (com.miriro.frontline.FrontlineException fe) {
										}
										disp = disp + (rs.getString("PerFstName") == null ? "" : rs.getString("PerFstName") + " ");
										disp = disp + (rs.getString("PerName") == null ? "" : rs.getString("PerName"));
										disp = disp.trim();
										type = "Person";
									} else if ((corSilID != null) && (corType.equals("Silhouette")) ) {
										id = id + rs.getString("SilID");
										try {
											disp = disp + (rs.getString("SilCivID") == null ? "" : dico.getRefDisp(session, "SilCivID", rs.getString("SilCivID")) + " ");
										} catch (com.miriro.frontline.FrontlineException fe) {
										}
										disp = disp + (rs.getString("SilFstName") == null ? "" : rs.getString("SilFstName") + " ");
										disp = disp + (rs.getString("SilName") == null ? "" : rs.getString("SilName"));
										disp = disp.trim();
										type = "Silhouette";
									} else {
										// When the requested type has no matching id column, the
										// entry is still added, with empty id and type and the
										// display "-- ? --".
										disp = disp + "-- ? --";
									}
									// An enterprise name in parentheses is appended, and the type
									// is reset to the type given in ctl.
									if (corEntID != null) {
										disp = disp + " (" + (rs.getString("EntCorpName") == null ? "" : rs.getString("EntCorpName")) + ")";
										type = corType;
									}
									// The three Vectors stay index-aligned: element i of each
									// describes the same entry.
									ids.addElement(id);
									displays.addElement(disp);
									types.addElement(type);
									Object[] line = new Object[2];
									// The link calls e.g. unselect('P1', 'Mr Ann Lee (Acme)'),
									// passing the display through formatToJavascript.
									StringBuffer url = new StringBuffer("javascript:unselect('");
									url.append(id);
									url.append("', '");
									url.append(disp == null ? "" : Utils.formatToJavascript(disp));
									url.append("')");
									StringBuffer linkText = new StringBuffer("<img src=\"");
									linkText.append(flRequest.computeURL("/icons/ico/close.gif"));
									linkText.append("\" class=\"unselect_button\" alt=\"");
									linkText.append("\">");
									GridData.GridLink link = GridData.createGridLink(url.toString(), null, linkText.toString(), null);
									line[0] = link;
									line[1] = disp;
									try {
										resultGrid.addRow(line);
									} catch (com.miriro.frontline.FrontlineException fe) {
									}
								} else if (rs1.next()) { // coming here when rs is empty
									String corPerID1 = rs1.getString("PerID");
									String corSilID1 = rs1.getString("SilID");
									if ((corPerID1 != null) && (corType.equals("Person")) ) {
										id = id + rs1.getString("PerID");
										try {
											disp = disp + (rs1.getString("PerCivID") == null ? "" : dico.getRefDisp(session, "PerCivID", rs1.getString("PerCivID")) + " ");
										} catch (com.miriro.frontline.FrontlineException fe) {
										}
										disp = disp + (rs1.getString("PerFstName") == null ? "" : rs1.getString("PerFstName") + " ");
										disp = disp + (rs1.getString("PerName") == null ? "" : rs1.getString("PerName"));
										disp = disp.trim();
										type = "Person";
									} else if ( (corSilID1 != null) && (corType.equals("Silhouette")) ) {
										id = id + rs1.getString("SilID");
										try {
											disp = disp + (rs1.getString("SilCivID") == null ? "" : dico.getRefDisp(session, "SilCivID", rs1.getString("SilCivID")) + " ");
										} catch (com.miriro.frontline.FrontlineException fe) {
										}
										disp = disp + (rs1.getString("SilFstName") == null ? "" : rs1.getString("SilFstName") + " ");
										disp = disp + (rs1.getString("SilName") == null ? "" : rs1.getString("SilName"));
										disp = disp.trim();
										type = "Silhouette";
									} else {
										disp = disp + "-- ? --";
									}

									ids.addElement(id);
									displays.addElement(disp);
									types.addElement(type);
									Object[] line = new Object[2];
									StringBuffer url = new StringBuffer("javascript:unselect('");
									url.append(id);
									url.append("', '");
									url.append(disp == null ? "" : Utils.formatToJavascript(disp));
									url.append("')");
									StringBuffer linkText = new StringBuffer("<img src=\"");
									linkText.append(flRequest.computeURL("/icons/ico/close.gif"));
									linkText.append("\" class=\"unselect_button\" alt=\"");
									linkText.append("\">");
									GridData.GridLink link = GridData.createGridLink(url.toString(), null, linkText.toString(), null);
									line[0] = link;
									line[1] = disp;
									try {
										resultGrid.addRow(line);
									} catch (com.miriro.frontline.FrontlineException fe) {
									}
								}
							}
					}
				} catch (java.sql.SQLException sqle) {
					// On a database error the loop stops, and entries collected so far are still
					// published.
					logger.error("erreur de requete l'erreur is : " + sqle.getMessage());
				} finally {
					// Closing errors are ignored so that the connection close below is always
					// attempted.
					try { pstmt.close(); pstmt1.close(); } catch (Exception e) {}
					try { con.close(); } catch (Exception e) {}
				}
				// The parallel Vectors are published only when at least one entry resolved.
				if (ids.size() > 0) {
					logger.debug("ids is : " + ids);
					logger.debug("displays is : " + displays);
					logger.debug("types is : " + types);
					request.setAttribute("ids", ids);
					request.setAttribute("displays", displays);
					request.setAttribute("types", types);
				}
			}
		}
		// The result grid is always set, even when empty.
		request.setAttribute("result", resultGrid);

		return "success";
	}

	/**
	 * No action description is provided for this action.
	 */
	public ActionDescription getDescription() {
		return null;
	}
	
}
