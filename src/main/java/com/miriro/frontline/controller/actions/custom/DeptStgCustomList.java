/*
 * Produces a one-row grid with the total amount imputed to a department's campaigns for a fiscal
 * year, and that total as a percentage of the department's own budget. getQueryResult lists the
 * matching campaigns, then each campaign's stages. For each stage it reads the categorization rows
 * tied to both that campaign and that stage, and sums units times invoice-line unit price. The
 * percentage divides that sum by the budgetPropre request value cut to an integer. The returned
 * Vector always holds exactly one Hashtable, even when there are no campaigns.
 */
package com.miriro.frontline.controller.actions.custom;

import com.miriro.frontline.CampaignBean;
import com.miriro.frontline.CategorizationBean;
import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.ExpenseCategoryBean;
import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.StageBean;
import com.miriro.frontline.Utils;
import com.miriro.frontline.controller.actions.CustomListAction;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class DeptStgCustomList extends CustomListAction {

	private static final Log logger = LogFactory.getLog(DeptStgCustomList.class);

	/**
	 * getAjaxURLParams: returns a string of parameters (with key values) to be
	 * appended to the base URL.
	 * 
	 * @return <code>String</code> the parameters (filter params).
	 */
	@Override
	protected String getAjaxURLParams() {

		StringBuffer url = new StringBuffer();
		String id = _flRequest.getParameter("id");
		String gridName = (String) _params.get("gridName");

		// gridName is always appended and id only when non-empty, e.g. &gridName=G2&id=7.
		url.append("&gridName=" + gridName);
		if (id != null && !id.equals(""))
			url.append("&id=" + id);

		return url.toString();

	}
	
	
    /**
	 * getListObject:<br>
	 * returns the object name for the list passed as parameter in the GUI
	 * schema.
	 * 
	 * @return <code>String</code> the object name in the GUI Schema.
	 */
	@Override
	protected String getListObject() {
		return "Department";
	}

	/**
	 * getQueryResult:<br>
	 * returns the result of the query in a Vector of Hashtables.
	 * 
	 * @return <code>Vector</code> the result of the query.
	 */
	@SuppressWarnings("unchecked")
	@Override
	protected Vector getQueryResult() {

		DataDictionary dico = _context.getDataDictionary();
		String anneeFiscal = _flRequest.getRequestParameterOrAttribute("anneeFiscal");
		String bp = _flRequest.getRequestParameterOrAttribute("budgetPropre");

		String deptID = _flRequest.getRequestParameterOrAttribute("id");
		String gridName = (String) this._params.get("gridName");
		

		Vector vectResult = new Vector();
		float budgetPropre = bp == null ? 0 : Float.parseFloat(bp);
		// The budget is truncated toward zero before the division, e.g. 2000.9 becomes 2000.
		int budgetTotal = (int) budgetPropre;
		String refID = null;
		try {
			// On lookup failure refID stays null and is still used in the CpgYear condition.
			refID = dico.getRefIdByCode("Anf", "Te1", anneeFiscal);
		} catch (FrontlineException e) {

		}

		// If the listing fails, campaigns stays empty, the loop below is skipped and both output
		// values end as 0.
		Vector campaigns = new Vector();
		try {
			String[][] query2 = { { "CpgYear = " + Utils.formatToSQL(_context, refID), "CpgDept = " + Utils.formatToSQL(_context, deptID) } };
			campaigns = CampaignBean.list(_context, query2);
		} catch (FrontlineException e) {

		}

		// Déclaration de l'iterateur des campagnes
		Iterator iter = campaigns.iterator();
		// Déclaration du total imputé & total budget
		float totalImputed = 0;
		float totalBudget = 0;
		
		// variable campagne
		CampaignBean campaign = null;
		// A single row is created before the loops and filled only after every campaign has been
		// processed.
		Hashtable line = new Hashtable();

		while (iter.hasNext()) {
			
			campaign = (CampaignBean) iter.next();
			
			String cpgID = null;
			try {
				cpgID = campaign.getCpgID();
			} catch (FieldNotInitializedException e) {

			}
			
			// Valeurs pour la requete expenseCatégorie
			String[] excKeys = { "ExcID", "ExcQuant", "ExcUnitP", "ExcCampID" };
			// Expense categories are selected per campaign by ExcCampID, with only the keys listed
			// above fetched.
			String[][] excQuery = { { "ExcCampID = " + Utils.formatToSQL(_context, cpgID) } };
			// Execution récupération des listes de ExpenseCategory.	
			Vector excResult = new Vector();
			try {
				excResult = ExpenseCategoryBean.listSummary(_context, excKeys, excQuery);
			} catch (FrontlineException ex) {
				
			}
			
			for (int cnt = 0; cnt < excResult.size(); cnt++) {
				Hashtable row = (Hashtable) excResult.elementAt(cnt);
				float montant = 0;
				// Each expense row adds quantity times unit price; a missing value or one of
				// another type makes it add 0.
				try {
					Integer quantI = (Integer) row.get("ExcQuant"); 
					Float unitPF = (Float) row.get("ExcUnitP");
					montant = quantI.intValue() * unitPF;
				} catch (Exception e) {
					
				}
				totalBudget = totalBudget + montant;
			}

			Vector stages = new Vector();
			try {
				String[][] query3 = { { "StgCpgID = " + Utils.formatToSQL(_context, campaign.getCpgID()) } };
				stages = StageBean.list(_context, query3);
			} catch (FrontlineException frx) {
				
			}

			Iterator iter2 = stages.iterator();
			while (iter2.hasNext()) {
				
				StageBean stageB = (StageBean) iter2.next();

				Vector ctnResults = new Vector();

				float imputed = 0;
				int target = 0;

				try {

					String stgID = stageB.getStgID();

					String[] ctnFields = { "CtnID", "CtnNumUnits", "CtnCampID",
							"CtnStageID", "CtnFactLn:IneUnitPrice" };
					String[][] ctnQuery = { {
							"CtnCampID = " + Utils.formatToSQL(_context, cpgID),
							"CtnStageID = " + Utils.formatToSQL(_context, stgID) } };
					// The colon path CtnFactLn:IneUnitPrice is read back from each row under that
					// same key. If the stage ID is uninitialized or the listing fails, ctnResults
					// stays empty and the stage adds 0.
					ctnResults = CategorizationBean.listSummary(_context, ctnFields, ctnQuery);

				} catch (FieldNotInitializedException fe) {
						
				} catch (FrontlineException frx) {
					
				}

				for (int cnt2 = 0; cnt2 < ctnResults.size(); cnt2++) {
					Hashtable row2 = (Hashtable) ctnResults.elementAt(cnt2);

					int numUnits;
					float unitPrice;
					
					try {
													
						// Values go through toString, so numeric or text results both parse; any
						// missing or unparsable value sets both to 0. For example, 3 units at 12.5
						// add 37.5.
						numUnits = Integer.parseInt(row2.get("CtnNumUnits").toString());
						unitPrice = Float.parseFloat(row2.get("CtnFactLn:IneUnitPrice").toString());
							
					} catch (Exception e) {
						numUnits = 0;
						unitPrice = 0;
					}

					imputed = imputed + (numUnits * unitPrice);
				}

				totalImputed = totalImputed + imputed;
				imputed = 0;

			} 
		}
		
		// For example, 500 imputed over a budget of 2000 gives 25.0; with a zero budget and
		// nothing imputed, 0/0 yields NaN.
		float avancement = ((totalImputed / budgetTotal) * 100);
		
		line.put("impute", new Float(totalImputed));
		// Only NaN is replaced by 0 here; any other result is kept as computed.
		avancement = Float.isNaN(avancement) ? 0 : avancement;
		line.put("avancement", avancement);
		
		vectResult.addElement(line);
		
		logger.debug(vectResult);
		
		return vectResult;

	}

	/**
	 * getSQLFields:<br>
	 * returns the fields names in the Query result Vector.<br>
	 * <u>Note: <code>getQueryResult</code> must be overridden to use
	 * this.</u>
	 * 
	 * @return <code>String []</code> the fields names of the query.
	 */
	@Override
	protected String[] getSQLFields() {

		// Keys of the single row, aligned by index with the CURR and PERC types, the widths and
		// the headers.
		String[] fields = { "impute", "avancement" };
		return fields;

	}

	@Override
	protected String[] getFieldWidths() {
		String[] fieldWidths = { "80%", "20%" };
		return fieldWidths;
	}

	@Override
	protected String[] getSQLFieldTypes() {
		String[] sqlFieldTypes = { "CURR", "PERC" };
		return sqlFieldTypes;
	}

	@Override
	protected boolean[] getColumnSorting() {
		boolean[] sorting = { false, false };
		return sorting;
	}

	@Override
	protected String[] getFieldNames() {
		String[] fieldNames = {
				Utils.getMessage(_session, "L634B", false, true, "Total imputé"),
				Utils.getMessage(_session, "F1052", false, true, "Avancement")};
		return fieldNames;
	}

}
