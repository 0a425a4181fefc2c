/*
 * Lists the categorizations attached to one invoice entry, whose id comes from the "id" request
 * parameter. Each row is priced at its unit count times that entry's unit price. getQueryResult
 * adds view and delete link columns and a computed budget to each row, then stores total budget,
 * total units and the entry id as request attributes. getAjaxURLParams carries the grid name and
 * id into later grid requests.
 */
package com.miriro.frontline.controller.actions.custom;

import com.miriro.frontline.AccessDeniedException;
import com.miriro.frontline.CategorizationBean;
import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.InvoiceEntryBean;
import com.miriro.frontline.Utils;
import com.miriro.frontline.controller.actions.CustomListAction;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class IneCtnCustomList
	extends CustomListAction
{
	private static final Log logger = LogFactory.getLog(IneCtnCustomList.class);

	/**
	 * Yields "&gridName=IneCtn" followed by "&id=" and the id, or the grid name part alone when id
	 * is missing or empty.
	 */
	protected String getAjaxURLParams()
	{ 	StringBuffer url = new StringBuffer();
		String id = _flRequest.getParameter("id");

		url.append("&gridName=IneCtn");
		if (id != null && ! id.equals(""))
			url.append( "&id=" + id );

		return url.toString();
	}


    protected String getListObject()
    {
		return "Categorization";
	}


	protected String[] getSQLFields()
	{
		return new String[] {"CtnLook", "CtnDelete", "CtnCampID:CpgCode", "CtnStageID:StgCode", "CtnNumUnits", "CtnBudget"};
	}

	protected String[] getFieldWidths()
	{
		return new String[] { "3%", "3%", "25%", "25%", "19%", "25%" };
	}

	protected String[]	getSQLFieldTypes()
	{
		return new String[] { "LINK", "LINK", "STRING", "STRING", "INT", "CURR" };
	}

	protected String[] getFieldNames()
	{
		return new String[] { "", "", Utils.getMessage(_session, "L2026", true, "Campagne"), Utils.getMessage(_session, "L3046", true, "Etape"), Utils.getMessage(_session, "F60DB", true, "Quantité"), Utils.getMessage(_session, "L2009", true, "Budget")};
	}

	protected Vector getQueryResult()
	{
		// A missing id becomes the empty string before the entry is loaded and used as the
		// CtnFactLn filter.
		String      id                 = _flRequest.getParameter("id");
		if (id == null)
			id = "";

		Vector              rtrn                = new Vector ();
		InvoiceEntryBean     InvoiceEntry ;
		float               prixUnit            = 0             ;

		// If the entry cannot be loaded or its price read, the catches below return rtrn as an
		// empty vector and set no total attributes.
		try
		{
			InvoiceEntry = new InvoiceEntryBean(id, _context);
			prixUnit      = InvoiceEntry.getIneUnitPrice();

			String[] realFields = {	"CtnID", "CtnCampID:CpgCode", "CtnStageID:StgCode", "CtnNumUnits", "CtnCrDt"};
			String[][] query = {{"CtnFactLn = " + Utils.formatToSQL(_context, id)}};

			// Newest categorizations come first. A listing failure is logged and gives an empty
			// list, so both totals become zero.
			try
			{	rtrn = CategorizationBean.listSummary(_context, realFields, query, new String[]{"CtnCrDt DESC"}, true);
			}catch(Exception e)
			{	logger.error("[IneCtnCustomList.getQueryResult() - " + e.toString());
				rtrn = new Vector();
			}

			Iterator       iter             = rtrn.iterator();
			Hashtable      row              = null;
			Integer        quant;
			float          montant;
			float          montantTtl     = 0;
			int            unitsTtl     = 0;
			String        strCtnID         = null;
			String[]  linkArray        ;

			// Budget per row is units times unit price in float arithmetic. For example, 3 units
			// at 12.5 give 37.5, which is added to montantTtl while unitsTtl gains 3.
			while (iter.hasNext())
			{	row   = (Hashtable)(iter.next());
				quant = (Integer)row.get("CtnNumUnits");
				montant = quant.intValue() * prixUnit;
				montantTtl += montant;
				unitsTtl += quant.intValue();
				strCtnID = (String)row.get("CtnID");

				// Each link column holds a four-slot array: the first slot is the target and the
				// third the icon HTML. The delete link calls the page's deleteCtn script with the
				// row id; the view link opens the categorization editor.
				linkArray = new String[4];
				linkArray[0] = "javascript:deleteCtn('" + strCtnID + "');";
				linkArray[1] = null;
				linkArray[2] = "<img src=\"" + _flRequest.computeURL("/icons/ico/supprimer.gif") + "\">";
				linkArray[3] = null;
				row.put("CtnDelete", linkArray);

				linkArray = new String[4];
				linkArray[0] = _flRequest.computeURL("/edit_categorization.fl?id=" + strCtnID);
				linkArray[1] = null;
				linkArray[2] = "<img src=\"" + _flRequest.computeURL("/icons/ico/zoom.gif") + "\">";
				linkArray[3] = null;

				row.put("CtnLook", linkArray);
				row.put("CtnBudget", new Float(montant));
			}
			_flRequest.setAttribute("montantTtl", new Float(montantTtl));
			_flRequest.setAttribute("unitsTtl", new Integer(unitsTtl));
			_flRequest.setAttribute("IneID", id);
		}catch(FieldNotInitializedException e)
		{}catch(AccessDeniedException e)
		{}catch(FrontlineException e)
		{}
		return rtrn;
	}
}
