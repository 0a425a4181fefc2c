/*
 * Shows one page of the operations in the operation group whose ID comes in the "id" request
 * parameter, as rows of position, processing date, result and description. getQueryResult loads
 * the group and sets the navigation and title attributes on the request. It then gets the group's
 * executer through OperationGroupHelper and gives it the group data. Next it reads operation IDs
 * in position order over JDBC, skips to the page start and builds one row per operation, with the
 * executer rendering each description. getSQLFields, getSQLFieldTypes, getFieldWidths and
 * getFieldNames are parallel four-entry arrays matching the row keys.
 */
package com.miriro.frontline.controller.actions.custom;

import com.miriro.frontline.AccessDeniedException;
import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.Executer;
import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.OperationBean;
import com.miriro.frontline.OperationGroupBean;
import com.miriro.frontline.Utils;
import com.miriro.frontline.controller.actions.CustomListAction;
import com.miriro.frontline.helper.custom.OperationGroupHelper;
import com.miriro.frontline.navigation.MiriroBigTabsNavigation;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Hashtable;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class OperationGroupDetailListAction extends CustomListAction {

	private final static Log	logger	= LogFactory.getLog(OperationGroupDetailListAction.class);

	@Override
	protected String[] getFieldNames() {
		return new String[] {
				Utils.getMessage(_session, "F300A", false, true, "Position"),
				Utils.getMessage(_session, "F6073", false, true, "Date de traitement"),
				Utils.getMessage(_session, "L200C", false, true, "Résultat"),
				Utils.getMessage(_session, "L2007", false, true, "Description"),
		};

	}

	@Override
	protected String[] getFieldWidths() {
		return new String[] { "10%", "20%", "20%", "50%" };
	}

	@Override
	protected boolean[] getColumnSorting() {
		return new boolean[] { false, false, false, false };
	}

	@Override
	protected String getListObject() {
		return "Operation";
	}

	@Override
	protected Vector getQueryResult() {
		FlContext context = getContext();
		DataDictionary dico = context.getDataDictionary();
		String opgID = _flRequest.getRequestParameterOrAttribute("id");

		OperationGroupBean opg = null;
		try {
			// A failed load is logged and leaves opg null, which makes the method return an empty
			// list further down.
			opg = new OperationGroupBean(opgID, context);
		} catch (com.miriro.frontline.AccessDeniedException e) {
			logger.error("exception occured", e);
		} catch (FrontlineException e) {
			logger.error("exception occured", e);
		}

		String gridName = (String) _params.get("gridName");
		String sc = _flRequest.getRequestParameterOrAttribute(gridName + "_sc");

		if (sc == null) {
			sc = _flRequest.getRequestParameterOrAttribute("sc");
		}

		// The list URL, criteria URL, list class and localized titles are set before the
		// null-group return, so they are present even when the group fails to load.
		_flRequest.setAttribute("lu", "/list_operationgroup.fl");
		_flRequest.setAttribute("cu", "/list_criteria_operationgroup.fl");
		_flRequest.setAttribute("lc", "OperationGroup");
		_flRequest.setAttribute("list.title", Utils.getMessage(_session, "L61E0", false, true, "Liste des opèrations"));
		_flRequest.setAttribute("criteria.title", Utils.getMessage(_session, "F612A", false, true, "Recherche Opèrations"));
		_flRequest.setAttribute("obj.title", Utils.getMessage(_session, "L61E3", false, true, "Détail du groupe d'opèrations"));

		Vector result = new Vector();
		if (opg == null) {
			return result;
		}

		try {
			OperationGroupHelper opgHlpr = (OperationGroupHelper) OperationGroupHelper.factory(opg);
			Executer executer = opgHlpr.getExecuter();
			executer.setContext(context);
			String idx = _flRequest.getSearchCriteria(MiriroBigTabsNavigation.BigTabsParams.PageNumber.toString(), "OperationGroupDetail", false);
			String nbOfItem = _flRequest.getSearchCriteria(MiriroBigTabsNavigation.BigTabsParams.NumItemsPerPage.toString(), "OperationGroupDetail", false);

			// A missing page number or page size becomes "0"; with size 0, start and end are both
			// 0.
			idx = idx == null ? "0" : idx;
			nbOfItem = nbOfItem == null ? "0" : nbOfItem;

			// For example, page 2 with 10 items gives start 20 and end 30.
			int start = Integer.parseInt(idx) * Integer.parseInt(nbOfItem);
			int end = start + Integer.parseInt(nbOfItem);

			try {
				// The executer receives the group data before any operation is rendered; data that
				// was never initialized is passed as null.
				executer.setGroupData(opg.getOpgData());
			} catch (FieldNotInitializedException e) {
				executer.setGroupData(null);
			}

			// Ordering by OpePosition makes the row skipping below follow the operations' position
			// order.
			String query = "SELECT OpeID FROM Operation WHERE OpeOpgID = " + Utils.formatToSQL(context, opgID) + "ORDER BY OpePosition";

			Connection con = null;
			Statement stmt = null;
			ResultSet rs = null;

			try {
				con = context.getConnection();
				stmt = con.createStatement();
				rs = stmt.executeQuery(query);
				int index = 0;
				// Moves the cursor past the first start rows and leaves index at start + 1.
				while (index++ < start) {
					// Parcourique des op qui sont avant notre page
					rs.next();
				}

				// With start 20 and end 30, rows are accepted while index runs from 21 to 31, so
				// at most 11 rows; with size 0, exactly one row is accepted if one exists.
				while (rs.next() && index++ <= end + 1) {

					Hashtable line = new Hashtable();

					String opeID = rs.getString("OpeID");
					OperationBean ope = new OperationBean(opeID, context);

					Serializable data;
					try {
						data = ope.getOpeData();
					} catch (FieldNotInitializedException e) {
						data = null;
					}

					String opeResult = null;

					try {
						opeResult = ope.getOpeResult();
					} catch (FieldNotInitializedException e) {
					}

					if (opeResult != null) {
						// The stored result code is replaced by its localized display label.
						opeResult = (String) dico.getRefDisp(_session, "OpeResult", opeResult);
					}

					try {
						// Position and date are left out of the line when they are not
						// initialized, while result and description are always present, empty when
						// missing.
						line.put("position", ope.getOpePosition());
					} catch (FieldNotInitializedException e) {
					}
					try {
						line.put("DateTraitement", ope.getOpeDone());
					} catch (FieldNotInitializedException e) {
					}

					if (opeResult == null) {
						opeResult = "";
					}

					line.put("resultat", opeResult);
					// The executer, primed with the group data, turns each operation's data into
					// display text; null becomes "".
					String description = executer.getOpeDataForDisplay(data);
					line.put("description", description == null ? "" : description);

					result.addElement(line);
				}

			} catch (SQLException ex) {
				logger.error("OperationGroupAction : " + ex.getClass().getName() + " : " + ex.getMessage());
				// SQL and access errors are logged and rethrown as FrontlineException. The outer
				// catch logs them again, and the rows built so far are still returned.
				throw new FrontlineException("OperationGroupAction : " + ex.getClass().getName() + " : " + ex.getMessage());
			} catch (com.miriro.frontline.AccessDeniedException ex) {
				logger.error("OperationGroupAction : " + ex.getClass().getName() + " : " + ex.getMessage());
				throw new FrontlineException("OperationGroupAction : " + ex.getClass().getName() + " : " + ex.getMessage());
			} finally {
				// Each resource is closed in its own try, so a null or failing one, for example
				// after a connection error, does not stop the others from closing.
				try {
					rs.close();
				} catch (Exception ex) {
				}
				try {
					stmt.close();
				} catch (Exception ex) {
				}
				try {
					con.close();
				} catch (Exception ex) {
				}
			}

		} catch (FrontlineException e) {
			logger.error("exception occured", e);
		}

		return result;
	}

	@Override
	protected String[] getSQLFields() {
		// These keys are the ones each row is filled under, in column order.
		return new String[] { "position", "DateTraitement", "resultat", "description" };
	}

	@Override
	protected String[] getSQLFieldTypes() {
		return new String[] { "INT", "DATETIME", "STRING", "STRING" };
	}
}
