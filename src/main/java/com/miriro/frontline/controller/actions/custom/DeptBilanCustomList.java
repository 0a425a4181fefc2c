/*
 * Builds a balance for one department and fiscal year: for each other department, what was
 * received from it, what was contributed to it, and the difference. getQueryResult resolves the
 * fiscal-year code to a reference ID and calls findDeptContributions twice, once for contributions
 * to the department's campaigns and once for contributions the department made. It merges the two
 * department-keyed tables into one row per department. The sum of all deltas plus the budgetPropre
 * parameter is stored as a request attribute named after the grid.
 */
package com.miriro.frontline.controller.actions.custom;

import com.miriro.frontline.AccessDeniedException;
import com.miriro.frontline.ContributionBean;
import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.DepartmentBean;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.Utils;
import com.miriro.frontline.controller.actions.CustomListAction;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class DeptBilanCustomList extends CustomListAction {

	private final static Log logger = LogFactory
			.getLog(DeptBilanCustomList.class);

	/**
	 * Extra parameters for the grid's AJAX requests: gridName is always added, and id only when it
	 * is non-empty; for example, gridName g1 and id 42 give "&gridName=g1&id=42".
	 */
	protected String getAjaxURLParams() {
		StringBuffer url = new StringBuffer();
		String id = _flRequest.getParameter("id");

		String gridName = (String) _params.get("gridName");
		url.append("&gridName=" + gridName);

		if (id != null && !id.equals(""))
			url.append("&id=" + id);

		return url.toString();
	}

	/**
	 * Selects rows for campaigns owned by toDeptID, keyed by the contributing department.
	 */
	private Hashtable findToDeptContributions(String AnfID, FlContext context,
			String toDeptID) {
		return findDeptContributions(AnfID, context, toDeptID, null);
	}

	/**
	 * Selects rows contributed by fromDeptID, keyed by the department that owns the campaign.
	 */
	private Hashtable findFromDeptContributions(String AnfID,
			FlContext context, String fromDeptID) {
		return findDeptContributions(AnfID, context, null, fromDeptID);
	}

	/**
	 * Find all contributions for the given year. It can be searching
	 * contributions from a specific department that went to others, or to
	 * specific department
	 *
	 * @param AnfID
	 *            fiscal year ID to limit the search
	 * @param context
	 *            context used to run the query
	 * @param toDeptID
	 *            dept ID that only shows contributions to this department
	 * @param fromDeptID
	 *            dept ID that only shows contributions from this department
	 * @return contribution title and value per department ID
	 */
	private Hashtable findDeptContributions(String AnfID, FlContext context,
			String toDeptID, String fromDeptID) {
		Hashtable rtrn = new Hashtable();

		StringBuffer query = new StringBuffer();
		query.append("SELECT CtbID, CtbCampID, CtbNumUnits, CtbDeptID, CtbType, CpgCost, CpgUnitNo, DptID, DptTitle FROM Contribution ");
		query.append("JOIN Campaign on CtbCampID = CpgID ");
		query.append("JOIN Department on DptID = CpgDept ");

		String targetDepField;

		// fromDeptID wins when set: the filter is on the contributor and rows are keyed by DptID,
		// the campaign's department. Otherwise the filter is on the campaign's department and rows
		// are keyed by CtbDeptID.
		if (fromDeptID != null) {
			query.append("WHERE CtbDeptID = "
					+ Utils.formatToSQL(context, fromDeptID));
			targetDepField = "DptID";
		} else {
			query.append("WHERE DptID = "
					+ Utils.formatToSQL(context, toDeptID));
			targetDepField = "CtbDeptID";
		}

		query.append(" AND CpgYear = " + Utils.formatToSQL(context, AnfID));

		Vector contributions;
		try {
			logger.debug("QUERY: " + query.toString());
			String[] keys = new String[] { "CtbID", "CtbCampID", "CtbNumUnits",
					"CtbDeptID", "CtbType", "CpgCost", "CpgUnitNo", "DptID",
					"DptTitle" };
			contributions = ContributionBean.listSQL(context, keys,
					query.toString());
		} catch (Exception e) {
			// Any failure while listing yields an empty result table instead of an exception.
			contributions = new Vector();
		}

		for (Iterator iter = contributions.iterator(); iter.hasNext();) {
			Hashtable ctbHash = (Hashtable) iter.next();
			Hashtable line = new Hashtable();

			float ctbNumUnits, cpgUnitCost;
			int cpgUnitNo, ctbType;

			// Missing or non-numeric values fall back to 0; CpgUnitNo must be an Integer, and any
			// other type also gives 0.
			try {
				ctbNumUnits = ((Number) ctbHash.get("CtbNumUnits"))
						.floatValue();
			} catch (Exception e) {
				ctbNumUnits = 0;
			}

			try {
				cpgUnitCost = ((Number) ctbHash.get("CpgCost"))
						.floatValue();
			} catch (Exception e) {
				cpgUnitCost = 0;
			}

			try {
				cpgUnitNo = ((Integer) ctbHash.get("CpgUnitNo")).intValue();
			} catch (Exception e) {
				cpgUnitNo = 0;
			}

			// Unlike the fields above, CtbType has no fallback, so a null or non-Integer value
			// throws out of the method.
			ctbType = ((Integer) ctbHash.get("CtbType")).intValue();
			String deptID = (String) ctbHash.get(targetDepField);
			String deptTitle = (String) ctbHash.get("DptTitle");

			float tmp;
			// Type 0 gives units times unit cost, so 3 units at 50 give 150. Type 1 treats
			// CtbNumUnits as a percentage of the campaign's unit count, so 10 of 40 units at 50
			// gives 10*40*50/100 = 200. Any other type takes CtbNumUnits itself as the amount.
			switch (ctbType) {
			case 0:// Units
				tmp = ctbNumUnits * cpgUnitCost;
				break;
			case 1:// Prourcentage
				tmp = ctbNumUnits * cpgUnitNo * cpgUnitCost / 100;
				break;
			default:
				tmp = ctbNumUnits;
				break;
			}

			logger.debug("\tFound Dept: " + deptTitle + " - " + tmp);
			// Several contributions for one department are summed, so an earlier 150 plus this 200
			// stores 350 under the same key; the title comes from the latest row.
			if (rtrn.containsKey(deptID))
				tmp += ((Number) ((Hashtable) rtrn.get(deptID)).get("value")).floatValue();
			line.put("DptTitle", deptTitle);
			line.put("value", tmp);
			rtrn.put(deptID, line);
		}

		return rtrn;
	}

	protected String getListObject() {
		return "Department";
	}

	protected String[] getSQLFields() {
		String[] s = { "departement", "recu", "contribue", "delta" };
		return s;
	}

	protected Vector getQueryResult() {
		FlContext context = this.getContext();
		DataDictionary dico = context.getDataDictionary();
		// nous recuperons l'année fiscale et le ID du département associés à la
		// demande
		// du bilan; et le budget propre du département à cette année fiscale

		String anneeFiscal = _flRequest
				.getRequestParameterOrAttribute("anneeFiscal");
		String bp = _flRequest.getRequestParameterOrAttribute("budgetPropre");
		String gridName = _gridName;
		String deptID = _flRequest.getRequestParameterOrAttribute("id");
		DepartmentBean Department = null;
		try {
			Department = new DepartmentBean(deptID, _context);
		} catch (AccessDeniedException e) {
		} catch (FrontlineException ex) {
		}

		// A missing budgetPropre counts as 0; a non-numeric value makes Float.parseFloat throw.
		float budgetPropre = (bp == null) ? 0.0F : Float.parseFloat(bp);

		// on cherche le refID correspondant à l'année fiscale dont les
		// categories de l'analytique
		// sera affichée
		String refID = null;
		try {
			// refID stays null if the lookup throws, and that value is what both contribution
			// searches receive.
			refID = dico.getRefIdByCode("Anf", "Te1", anneeFiscal);
		} catch (FrontlineException e) {
		}

		Vector vectResult = new Vector();
		Hashtable resultsRecv = new Hashtable();
		Hashtable resultsGiven = new Hashtable();

		try {
			// A failure here is logged and leaves resultsRecv as the empty table created above.
			resultsRecv = findToDeptContributions(refID, _context, deptID);
		} catch (Exception e) {
			logger.error("Exception in finding contributions: "
					+ e.toString());
		}

		// Scan the fromDeptContributions
		float budgetTotal = 0;

		resultsGiven = findFromDeptContributions(refID, _context, deptID);

		float totalRecv = 0, totalGiven = 0, totalDelta = 0;
		boolean hasEntries = false;
		// build the result vector from the recv / given hashtables
		Vector deptKeys = new Vector();
		deptKeys.addAll(resultsRecv.keySet());
		for (Iterator iter = resultsGiven.keySet().iterator(); iter.hasNext();) {
			Object tmpDeptID = iter.next();
			// Make sure unique
			if (!deptKeys.contains(tmpDeptID)) {
				deptKeys.add(tmpDeptID);
			}
		}

		for (Iterator iter = deptKeys.iterator(); iter.hasNext();) {
			String givenDeptID = (String) iter.next();
			logger.debug("\tDept: " + givenDeptID);
			Hashtable recdDep, giveDep;
			Number receivedF, givenF;

			recdDep = (Hashtable) resultsRecv.get(givenDeptID);
			giveDep = (Hashtable) resultsGiven.get(givenDeptID);
			receivedF = (recdDep == null) ?
					null : (Number) recdDep.get("value");
			givenF = (giveDep == null) ?
					null : (Number) giveDep.get("value");

			// Skip departments with neither a received nor a given value
			if (receivedF == null && givenF == null)
				continue;

			logger.debug("\t\treceivedF: " + receivedF);
			logger.debug("\t\tgivenF: " + givenF);
			Hashtable line = new Hashtable();
			hasEntries = true;

			// A missing side counts as 0, so received 350 with nothing given gives a delta of 350,
			// and given 120 alone gives -120.
			float received = (receivedF == null) ? 0F
					: receivedF.floatValue();
			float given = (givenF == null) ? 0F : givenF.floatValue();
			float delta = received - given;

			totalRecv += received;
			totalGiven += given;
			totalDelta += delta;
			// The title comes from the received entry, then from the given entry, and falls back
			// to "<N/A>".
			Object dptTitle = null;

			// Try to get a dept title
			if (recdDep != null)
				dptTitle = recdDep.get("DptTitle");

			if (dptTitle == null && giveDep != null)
				dptTitle = giveDep.get("DptTitle");

			if (dptTitle == null)
				dptTitle = "<N/A>";

			line.put("departement", dptTitle);
			line.put("recu", new Float(received));
			line.put("contribue", new Float(given));
			line.put("delta", new Float(delta));

			vectResult.addElement(line);
		}

		// Runs after the loop so every delta is included; budgetPropre 1000 with deltas 350 and
		// -120 stores 1230 under gridName + "_budgetTotal".
		budgetTotal = budgetPropre;
		budgetTotal += totalDelta;
		logger.debug("vectResult is : " + vectResult);
		_flRequest.setAttribute(gridName + "_budgetTotal", new Float(
				budgetTotal));
		return vectResult;
	}

	protected String[] getFieldWidths() {
		String[] width = { "40%", "20%", "20%", "20%" };
		return width;
	}

	protected String[] getSQLFieldTypes() {
		// Follows the getSQLFields order: the department title as STRING, then the three Float
		// values as FLOAT.
		String[] types = { "STRING", "FLOAT", "FLOAT", "FLOAT" };
		return types;
	}

	protected boolean[] getColumnSorting() {
		boolean[] sort = { false, false, false, false };
		return sort;
	}

	protected String[] getFieldNames() {
		String[] s = { Utils.getMessage(_session, "F2079", false, true,
				"Département"),
				Utils.getMessage(_session, "L6335", false, true, "Reçu"),
				Utils.getMessage(_session, "L6337", false, true, "Contribué"),
				Utils.getMessage(_session, "L6336", false, true, "Delta") };
		return s;
	}

}
