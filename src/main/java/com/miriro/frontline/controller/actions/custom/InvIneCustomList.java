/*
 * Builds the grid of invoice entry lines for the invoice whose id comes from the request parameter
 * "id". getQueryResult loads that invoice's lines ordered by creation date, then rewrites each
 * row. The expense reference becomes its display text and the description becomes a link to the
 * line's read page. IneBudget is filled with quantity times unit price, and IneImp with the share
 * of the quantity already categorized. The other getters return parallel arrays of headers,
 * widths, types and row keys, which must keep the same length and order. The sum of all line
 * amounts is left in the request attribute "montantTtl".
 */
package com.miriro.frontline.controller.actions.custom;

import com.miriro.frontline.BasicBean;
import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.FlLocale;
import com.miriro.frontline.InvoiceEntryBean;
import com.miriro.frontline.Utils;
import com.miriro.frontline.controller.actions.CustomListAction;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class InvIneCustomList extends CustomListAction
{

    public InvIneCustomList()
    {
    }

	private static final Log logger = LogFactory.getLog(InvIneCustomList.class);

    /**
     * Extra query string for grid refreshes: the grid name, plus the invoice id when it is
     * non-empty, so that a refresh keeps showing the same invoice.
     */
    protected String getAjaxURLParams()
    {
        StringBuffer url = new StringBuffer();
        String id = _flRequest.getParameter("id");
        url.append("&gridName=InvIne");
        if(id != null && !id.equals(""))
            url.append("&id=" + id);
        return url.toString();
    }

    protected String getListObject()
    {
        return "InvoiceEntry";
    }

    protected String[] getFieldWidths()
    {
        // One width per column, index-matched with getFieldNames, getSQLFieldTypes and
        // getSQLFields.
        return new String[] {
            "150", "150", "75", "60", "90", "75"
        };
    }

    protected String[] getSQLFieldTypes()
    {
        // The IneDescr column is LINK, and getQueryResult replaces its value with a four-element
        // array. The CURR and FLOAT columns receive the Float values computed there.
        return new String[] {
            "LINK", "STRING", "CURR", "INT", "CURR", "FLOAT"
        };
    }

    protected String[] getFieldNames()
    {
        return (new String[] {
            Utils.getMessage(_session, "L62C6", true, "Ligne"), Utils.getMessage(_session, "F60E4", true, "Poste"), Utils.getMessage(_session, "F6104", true, "Prix U."), Utils.getMessage(_session, "F6101", true, "Qt\351"), Utils.getMessage(_session, "L2009", true, "Budget"), Utils.getMessage(_session, "F60DA", true, "Imputation")
        });
    }

    protected String[] getSQLFields()
    {
        // IneBudget and IneImp are not among the keys loaded in getQueryResult; both are computed
        // and filled in for each row there.
        return new String[] {
            "IneDescr", "IneExpId", "IneUnitPrice", "IneNumUnits", "IneBudget", "IneImp"
        };
    }

    protected Vector getQueryResult()
    {
        Vector ineResult;
        String id = _flRequest.getParameter("id");
        // A missing id is replaced by the empty string, so formatToSQL always receives a string.
        if(id == null)
            id = "";
        try
        {
            String ineKeys[] = {
                "IneID", "IneDescr", "IneExpId", "IneNumUnits", "IneUnitPrice", "IneCrDt"
            };
            // A single inner array that holds one condition on the parent invoice id.
            String ineQuery[][] = {
                {
                    "IneInvId = " + Utils.formatToSQL(_context, id)
                }
            };
            String ineOrderBy[] = {
                "IneCrDt ASC"
            };
            ineResult = InvoiceEntryBean.listSummary(_context, ineKeys, ineQuery, ineOrderBy);
        }
        catch(Exception e)
        {
            // Any failure while listing gives an empty grid, and "montantTtl" is not set in that
            // case.
            return new Vector();
        }
        java.util.Iterator iter = ineResult.iterator();
        FlLocale fll = FlLocale.getInstance(_session);
        fll.getDecimalFormat("#,##0.##;- #,##0.##");
        DataDictionary dico = _context.getDataDictionary();
        Hashtable row = null;
        float totalFact = 0.0F;
        float percentage = 0.0F;
        while(iter.hasNext()) 
        {
            row = (Hashtable)iter.next();
            String ineID = (String)row.get("IneID");
            String refID = (String)row.get("IneExpId");
            try
            {
                // The raw reference id is swapped for its display text. If the lookup throws, the
                // cell shows N/A.
                row.put("IneExpId", dico.getRefDisp(_session, "IneExpId", refID));
            }
            catch(Exception e)
            {
                row.put("IneExpId", "N/A");
            }
            // The description is read before the row entry is overwritten. The link array holds
            // the line's read URL at index 0 and the description at index 2.
            String linkArray[] = {
                _flRequest.computeURL("/read_invoiceEntry.fl?id=" + ineID), null, (String)row.get("IneDescr"), null
            };
            row.put("IneDescr", linkArray);
            Number quant = (Number)row.get("IneNumUnits");
            Number unitP = (Number)row.get("IneUnitPrice");
            // Quantity is truncated to an int before multiplying, e.g. 3 units at 12.5 give 37.5,
            // which is added to the invoice total and shown as the line's budget.
            float montant = (float)quant.intValue() * unitP.floatValue();
            totalFact += montant;
            row.put("IneBudget", new Float(montant));
            // Stays 0 when the sum query throws, returns no row or has a null sum, which makes the
            // percentage 0.
            int categoriesToGo = 0;
            try
            {
                String ctnKeys2[] = {
                    "Sum"
                };
                Vector resp = BasicBean.listSQL(_context, ctnKeys2, "SELECT SUM(CtnNumUnits) from Categorization where CtnFactLn = " + Utils.formatToSQL(_context, ineID));
                Hashtable hash = (Hashtable)resp.firstElement();
                categoriesToGo = ((Number)hash.get("Sum")).intValue();
            }
            catch(Exception e) { }
            // Gives the share of units already categorized, e.g. 2 categorized out of 4 units
            // gives 2 / 4 * 100 = 50. With a zero quantity the float division gives Infinity, or
            // NaN when the sum is also 0, instead of an exception.
            percentage =(float)categoriesToGo / (float)quant.intValue() * 100F;
            row.put("IneImp", new Float(percentage));
        }
        // The total of every line's amount, exposed as a request attribute.
        _flRequest.setAttribute("montantTtl", new Float(totalFact));
        return ineResult;
    }
}
