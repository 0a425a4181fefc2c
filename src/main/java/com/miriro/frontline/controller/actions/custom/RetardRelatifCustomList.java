/*
 * Lists the enterprises of one actor and one sector, sorted by relative delay with the largest
 * first. getQueryResult reads actID and entSector from the request and fetches enterprise
 * summaries. It then turns each row into display values: the corporate name becomes a link to the
 * enterprise page, and zip and city are merged into a derived EntCPVille column. The fields array,
 * shared by getSQLFields and the link step, lines up with the four widths, types, headers and
 * sorting flags.
 */
package com.miriro.frontline.controller.actions.custom;

import com.miriro.frontline.EnterpriseBean;
import com.miriro.frontline.Utils;
import com.miriro.frontline.controller.actions.CustomListAction;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Liste des entreprises triées par retard relatif
 */
public class RetardRelatifCustomList extends CustomListAction {

	/**
	 * logger
	 */
	private static final Log logger = LogFactory.getLog(RetardRelatifCustomList.class);

	/**
	 * Constructor for RetardRelatifCustomList.
	 *  
	 */

	public RetardRelatifCustomList() {
		super();
	}

	/**
	 * These are extra parameters for the grid's Ajax URLs, naming this grid RetRel.
	 */
	protected String getAjaxURLParams() {
		return "&gridName=RetRel";
	}

	protected String getListObject() {
		return "Enterprise";
	}

	private String[] fields = {
		"EntCorpName",
		"EntRelativeDelay",
		"EntPhone",
		"EntCPVille" };

	protected String[] getSQLFields() {
		return fields;
	}

	@SuppressWarnings("unchecked")
	protected Vector getQueryResult() {

		String actID = _flRequest.getParameter("actID");
		// A missing actID becomes an empty string, so the criterion still compares EntActID
		// against an empty literal rather than being dropped.
		if (actID == null)
			actID = "";

		String entSector = _flRequest.getParameter("entSector");
		// The localized no-sector label can arrive as the sector value. It is mapped to null, so
		// the criterion text becomes EntSector = null instead of containing the label.
		if (Utils.getMessage(_session, "L6023", "Sans secteur").equals(entSector))
			entSector = null;

		// ajout des champs
		String[] realFields =
			{
				"EntID",
				"EntActID",
				"EntCorpName",
				"EntRelativeDelay",
				"EntSector",
				"EntCity",
				"EntZip",
				"EntPhone" };

		/*
		 * Critères de recherche
		 */
		String[][] query = { { "EntSector = " + ((entSector == null) ? "null" : Utils.formatToSQL(_context, entSector))}, { "EntActID = " + Utils.formatToSQL(_context, actID)}};

		// remplissage du résultat à partir de la base
		Vector rtrn;
		try {
			// The order is fixed to EntRelativeDelay descending, which is why every column is
			// marked unsortable. Any failure is logged and yields an empty list.
			rtrn = EnterpriseBean.listSummary(_context, realFields, query, new String[] { "EntRelativeDelay DESC" }, true);
		} catch (Exception e) {
			logger.error("[RetardRelatifCustomList.getQueryResult() - " + e.toString());
			rtrn = new Vector();
		}

		/*
		 * on modifie les valeurs à afficher
		 */
		Iterator iter = rtrn.iterator();
		Hashtable row = null;
		while (iter.hasNext()) {
			row = (Hashtable) iter.next();

			//Pour l'entreprise => lien cliquable
			String[] linkArray = new String[4];
			linkArray[0] = _flRequest.computeURL("/read_enterprise.fl?id=" + row.get("EntID"));
			linkArray[1] = null;
			linkArray[2] = (String) row.get(fields[0]);
			linkArray[3] = null;
			row.put(fields[0], linkArray);

			//Pour la colonne ville
			StringBuffer entCPVille = new StringBuffer();
			// Zip and city are joined with one space, so zip 75001 and city Paris give "75001
			// Paris". With only a city the result is just the city, with only a zip it is the zip
			// followed by a space, and with neither it is an empty string.
			String tmpAdr = (String) row.get("EntZip");
			if (!Utils.isNullEmptyString(tmpAdr)) {
				entCPVille.append(tmpAdr).append(" ");
			}
			tmpAdr = (String) row.get("EntCity");
			if (!Utils.isNullEmptyString(tmpAdr)) {
				entCPVille.append(tmpAdr);
			}

			row.put("EntCPVille", entCPVille.toString());

		} // fin de la boucle
		return rtrn;
	}

	protected boolean[] getColumnSorting() {
		return new boolean[] { false, false, false, false };
	}

	protected String[] getFieldWidths() {
		return new String[] { "175", "75", "150", "200" };
	}

	protected String[] getSQLFieldTypes() {
		return new String[] { "LINK", "FLOAT", "STRING", "STRING" };
	}

	protected String[] getFieldNames() {
		return new String[] {
			Utils.getMessage(_session, "F003B", false, true, "Raison sociale"),
			Utils.getMessage(_session, "L6447", false, true, "R. relatif"),
			Utils.getMessage(_session, "F2073", false, true, "T\u00e9l\u00e9phone"),
			Utils.getMessage(_session, "F2014", false, true, "CP Ville")};
	}

}
