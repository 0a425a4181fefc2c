/*
 * Builds the rows of the operation-group list grid. getQueryResult reads optional begin and end
 * dates from the encoded "sc" parameter and turns them into OpgActivation bounds. It fetches one
 * page of groups and converts each group into a Hashtable keyed by the getSQLFields names. Each
 * row holds a detail link, a delete link when the user has the right, the type, the activation,
 * the description taken from the group's executer, and the untreated and treated operation counts.
 * The seven-entry arrays for names, widths, sorting, SQL fields and types are matched by position.
 * The method also writes the cu, lu, lc, list.title and sc request attributes used by the list
 * page.
 */
package com.miriro.frontline.controller.actions.custom;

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
import com.miriro.frontline.navigation.WebUtils;

import java.util.Hashtable;
import java.util.Map;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Cette action permet d'afficher les groupes d'op&eacute;rations. On peut
 * consulter le nombre d'op&eacute;rations trait&eacute;es et non
 * trait&eacute;es pour chaque groupe d'op&eacute;rations ainsi que ses
 * param&egrave;tres globaux. L'utilisateur a aussi la possiblit&eacute; de
 * supprimer ces groupes d'op&eacute;rations.
 */
public class OperationGroupListAction extends CustomListAction {

	private static final Log logger = LogFactory
			.getLog(OperationGroupListAction.class);

	@Override
	protected String[] getFieldNames() {
		// Seven headers, matched by position with getSQLFields. The first two are blank because
		// those columns hold the detail and delete icons.
		return new String[] {
				"",
				"",
				Utils.getMessage(_session, "F1023", false, true, "Type"),
				Utils.getMessage(_session, "L64B8", false, true, "Activation"),
				Utils.getMessage(_session, "L2007", false, true, "Description"),
				Utils.getMessage(_session, "L61E2", false, true, "Non trait\ufffdes"),
				Utils.getMessage(_session, "L1009", false, true, "Traitées") };
	}

	@Override
	protected String[] getFieldWidths() {
		return new String[] { "4%", "4%", "10%", "12%", "30%", "13%", "27%" };
	}

	@Override
	protected boolean[] getColumnSorting() {
		// No column is sortable, so row order comes only from orderBy in getQueryResult.
		return new boolean[] { false, false, false, false, false, false, false };
	}

	@Override
	protected String getListObject() {
		return "OperationGroup";
	}

	/**
	 * Retourne la liste des groupes d'op&eacute;rations (op&eacute;rations
	 * statistiques). On affiche la liste des groupes d'op&eacute;rations selon
	 * les crit&egrave;res de date donn&eacute;s. Le tri porte sur la date
	 * d'activation, puis sur le type de groupe d'op&eacute;rations. Le nombre
	 * d'op&eacute;rations non trait&eacute;es et les op&eacute;rations
	 * trait&eacute;es (avec le code d'&eacute;tat) sont aussi
	 * affich&eacute;s, ainsi que les param&egrave;tres globaux du groupe.
	 * 
	 * @return List de HashTable (1 HashTable = 1 ligne du tableau)
	 */
	@Override
	protected Vector getQueryResult() {
		FlContext context = getContext();
		DataDictionary dico = context.getDataDictionary();
		String gridName = (String) _params.get("gridName");
		String sc = _flRequest.getRequestParameterOrAttribute("sc");
		_flRequest.setAttribute("cu", "/list_criteria_operationgroup.fl");
		_flRequest.setAttribute("lu", "/list_operationgroup.fl");
		_flRequest.setAttribute("lc", "OperationGroup");
		_flRequest.setAttribute("list.title", Utils.getMessage(_session,
				"L61E0", false, true, "Liste des op\u00e9rations"));

		// Values in the parsed map are Vectors, as the casts below require. Without sc the map
		// stays empty and both dates stay null.
		Map searchCriteria = new Hashtable();
		if (sc != null) {
			searchCriteria = WebUtils.parseQueryString(sc);
		}
		
		Vector vectbeginDate = (Vector) searchCriteria.get("beginDate");
		Vector vectendDate = (Vector) searchCriteria.get("endDate");
		String beginDate = null;
		String endDate = null;

		if (vectbeginDate != null) {
			// Only the first value of a repeated parameter is used.
			beginDate = (String) vectbeginDate.firstElement();
		}
		if (vectendDate != null) {
			endDate = (String) vectendDate.firstElement();
		}

		// Newest activation first, with ties ordered by group type.
		String[] orderBy = { "OpgActivation DESC", "OpgType" };
		// hasCrit counts the non-empty date bounds and sizes the criteria array. For example, only
		// endDate set gives one entry holding "OpgActivation <= ...".
		int hasCrit = 0;

		String[] critbeginDate = null;
		String[] critendDate = null;

		// sc is rebuilt from scratch, so it carries Type=Opg plus only the dates actually applied,
		// e.g. "Type=Opg&beginDate=<value>". It is then stored back in the request.
		sc = "Type=Opg";

		if (beginDate != null && !beginDate.equals("")) {
			hasCrit++;
			String[] tmpArray = { "OpgActivation >= "
					+ Utils.formatToSQL(context, Utils.formatFromWeb(beginDate)) };
			critbeginDate = tmpArray;
			sc = sc + "&beginDate=" + beginDate;
		}
		if (endDate != null && !endDate.equals("")) {
			hasCrit++;
			String[] tmpArray = { "OpgActivation <= "
					+ Utils.formatToSQL(context, Utils.formatFromWeb(endDate)) };
			critendDate = tmpArray;
			sc = sc + "&endDate=" + endDate;
		}

		_flRequest.setAttribute("sc", sc);
		
		
		Vector objs = new Vector();
		if (hasCrit > 0) {
			// Entries are filled in begin-then-end order, and only the bounds that are present are
			// added.
			String[][] query = new String[hasCrit][];
			int k = 0;
			if (critbeginDate != null) {
				query[k++] = critbeginDate;
			}
			if (critendDate != null) {
				query[k++] = critendDate;
			}
			try {
				// The offset is _idx*_nb and one more row than the page size is requested; page 2
				// at 20 per page starts at 40 and asks for 21. When _nb is 0 the limit passed is
				// 0. If the call fails, objs stays empty and the grid shows no rows.
				objs = OperationGroupBean.list(_session, query, orderBy, _idx
						* _nb, _nb == 0 ? 0 : _nb + 1, true);
			} catch (FrontlineException e) {
			}
		} else {
			try {
				objs = OperationGroupBean.list(_session, orderBy, _idx * _nb,
						_nb == 0 ? 0 : _nb + 1);
			} catch (FrontlineException e) {
			}
		}

		Vector vectResult = new Vector();

		boolean accessSupp = false;
		for (int i = 0; i < objs.size(); i++) {
			Hashtable line = new Hashtable();
			OperationGroupBean obj = (OperationGroupBean) objs.elementAt(i);
			// Reset for each group, so a failed access check leaves the delete link hidden.
			accessSupp = false;
			try {
				// 3 : droit de suppression
				accessSupp = obj.enforceAccess(3);
			} catch (FrontlineException e) {
			}

			String opgID = null;
			try {
				opgID = obj.getID();
			} catch (FieldNotInitializedException fnie) {
			}

			// Suppression
			StringBuffer dispdel = new StringBuffer();
			// Attribute quotes are written as a backslash followed by a quote, giving e.g. <a
			// href=\"javascript:delOpg('ID')\">.
			dispdel.append("<a href=\\\"");
			dispdel.append("javascript:delOpg('");
			dispdel.append(opgID);
			dispdel.append("')");
			dispdel.append("\\\">");
			dispdel.append("<img src=\\\"");
			dispdel.append(_flRequest.computeURL("/icons/ico/supprimer.gif"));
			dispdel.append("\\\" alt=\\\"");
			dispdel.append(Utils.getMessage(_session, "A0007", false, true,
					"Supprimer"));
			dispdel.append("\\\" title=\\\"");
			dispdel.append(Utils.getMessage(_session, "A0007", false, true,
					"Supprimer"));
			dispdel.append("\\\">");
			dispdel.append("</a>");
			// The delete link is built for every group but stored under "del" only when right 3 is
			// granted; otherwise that row has no "del" entry.
			if (accessSupp)
				line.put("del", dispdel.toString());

			// Edition: détail
			StringBuffer dispedit = new StringBuffer();
			dispedit.append("<a href=\\\"");
			dispedit.append("javascript:doSeeDetails('");
			dispedit.append(opgID);
			dispedit.append("')");
			dispedit.append("\\\">");
			dispedit.append("<img src=\\\"");
			dispedit.append(_flRequest
					.computeURL("/icons/ico/rechercher.gif"));
			dispedit.append("\\\" alt=\\\"");
			dispedit.append(Utils.getMessage(_session, "L1035", false, true,
					"Détail"));
			dispedit.append("\\\" title=\\\"");
			dispedit.append(Utils.getMessage(_session, "L1035", false, true,
					"Détail"));
			dispedit.append("\\\">");
			dispedit.append("</a>");
			line.put("edit", dispedit.toString());

			try {

				// The helper built from the bean supplies both the executer and the per-result
				// operation counts.
				OperationGroupHelper opgHlpr = (OperationGroupHelper) OperationGroupHelper
						.factory(obj);

				// Execute
				Executer executer = opgHlpr.getExecuter();
				
				// The executer receives the context and the group data here, before its display
				// text is read for the description column. Group data that is not initialized is
				// passed as null.
				executer.setContext(context);
				try {
					executer.setGroupData(obj.getOpgData());
				} catch (FieldNotInitializedException e) {
					executer.setGroupData(null);
				}

				// The treated text starts with the total from countOperations(1); the per-result
				// counts are appended below.
				String traitees = Utils.getMessage(_session, "F1058", "Total")
						+ " : " + opgHlpr.countOperations(1);

				String[] fields = { "OpeResult" };
				// Distinct non-null result codes of this group's operations, each expanded below
				// into a label and a count.
				String query = "SELECT DISTINCT OpeResult FROM Operation WHERE OpeResult IS NOT NULL AND OpeOpgID = "
						+ Utils.formatToSQL(context, opgID);
				Vector results = new Vector();

				try {
					results = OperationBean.listSQL(context, fields, query);
				} catch (FrontlineException e1) {
				}

				// With two codes labelled A and B, counts 3 and 5 and total 8, the result is
				// "Total : 8 (A : 3 / B : 5) ". With no codes the text is just the total.
				if (results.size() > 0) {
					traitees += " (";
				}
				for (int j = 0; j < results.size(); j++) {
					Hashtable result = (Hashtable) results.elementAt(j);
					String resultID = (String) result.get("OpeResult");
					try {
						String disp = (String) dico.getRefDisp(_session, "Opr",
								"Te1", resultID);
						int count = opgHlpr.countOperations(resultID);
						traitees += disp + " : " + count;
						if (j == results.size() - 1) {
							traitees += ") ";
						} else if (results.size() > 1) {
							traitees += " / ";
						}
					} catch (FrontlineException e3) {
					}
				}

				try {
					// Shows the dictionary display value of the group type code; if the lookup
					// fails, the "type" key is left absent.
					line.put("type", dico.getRefDisp("OpgType", obj
							.getOpgType()));
				} catch (FieldNotInitializedException e) {
				} catch (FrontlineException ex) {
				}
				try {
					line.put("activation", obj.getOpgActivation());
				} catch (FieldNotInitializedException e) {
				}
				try {
					// The untreated count comes from the bean with argument 0, while the treated
					// counts above come from the helper.
					line.put("nontraite", new Integer(obj
							.countOperations(0)));
				} catch (FrontlineException ex) {
				}
				line.put("traitee", traitees);
				line.put("description", executer.getGroupDataForDisplay());
				// A row is added only when the whole block completes; a FrontlineException from
				// the helper or executer drops that group from the grid and is logged.
				vectResult.addElement(line);

			} catch (FrontlineException e) {
				logger.error("Exception occured", e);
			}
		}
		
		return vectResult;
	}

	@Override
	protected String[] getSQLFields() {
		// Row keys in display-column order, matched by position with getFieldNames and
		// getSQLFieldTypes.
		return new String[] { "edit", "del", "type", "activation",
				"description", "nontraite", "traitee" };
	}

	@Override
	protected String[] getSQLFieldTypes() {
		// The two icon columns and the treated column, which hold prebuilt strings, are typed
		// ASIS.
		return new String[] { "ASIS", "ASIS", "STRING", "DATE", "STRING",
				"INT", "ASIS" };
	}
}
