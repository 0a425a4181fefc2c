/*
 * Builds the product pick list for an opportunity. getQueryResult reads family, code and name
 * filters from the request, decides whether a pricing scale applies, queries ProductBean, and then
 * rewrites each row's price and ID cell. When the DisplayPricing context parameter allows it, the
 * pricing scale linked to the opportunity's entity, found through OppID, replaces catalog prices
 * row by row; otherwise PrdPrice stays as stored. The column getters return parallel six-entry
 * arrays in the order PrdID, PrdCode, family title, PrdName, PrdPrice, PrdUpd.
 */
package com.miriro.frontline.controller.actions.custom;

import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.OpportunityBean;
import com.miriro.frontline.PricingBean;
import com.miriro.frontline.ProductBean;
import com.miriro.frontline.Utils;
import com.miriro.frontline.controller.actions.CustomListAction;
import com.miriro.frontline.helper.custom.PricingHelper;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ProEmbCustomList extends CustomListAction
{
    private static final Log logger =
    LogFactory.getLog (ProEmbCustomList.class);

    /** {@inheritDoc} */
    protected String getAjaxURLParams ()
    {
        StringBuffer url = new StringBuffer ();
        
        url.append ("gridName=ListProduct");
        
        return url.toString ();
    }
    
    /**
     * return object on which the request is executed
     */
    protected String getListObject ()
    {
        return "Product";
    }


    private String[] fields =
    new String[]
    { "PrdID", "PrdCode", "PrdFamilyID:PrfTitle", "PrdName", "PrdPrice","PrdUpd"};

    /**
     * return fields to select in the ResultSet
     */
    protected String[] getSQLFields ()
    {
        return fields;
    }

    /**
     * execute the sql request in the database and keep non key fields in a Vector or Hashtables.
     */
    protected Vector getQueryResult ()
    {
        String id = _flRequest.getParameter("id");
        if (id == null)
            id = "";
        Hashtable row = null;

        // Filters come from request parameters or attributes; OppID is used only to find the
        // pricing scale, not to filter products.
        String famID = _flRequest.getRequestParameterOrAttribute("PrdFamilyID");
        String code  = _flRequest.getRequestParameterOrAttribute("PrdCode");
        String des   = _flRequest.getRequestParameterOrAttribute("PrdName");
        String OppID = _flRequest.getRequestParameterOrAttribute("OppID");
        // Compte le nombre de paramètre de selection
        int nb = 0;
        // nb counts the non-empty filters and sizes the clause array below; zero selects the
        // unfiltered query path.
        if (famID!=null && !"".equals(famID))
        {
            nb++;
        }
        if (code!=null && !"".equals(code))
        {
            nb++;
        }
        if (des!=null && !"".equals(des))
        {
            nb++;
        }
        //Recherche du barème utilisé (si actif)
        PricingBean prcBean = null;
        String strDispPricing;
        try
        {
            // A missing parameter and a failed lookup are treated alike: both leave strDispPricing
            // null, which counts as enabled.
            strDispPricing = _context.getContextParameter("DisplayPricing");
        }
        catch (FrontlineException e)
        {
            strDispPricing = null;
        }
        //Actif ?
        if ((strDispPricing==null) || "true".equalsIgnoreCase(strDispPricing)
                                   || "yes".equalsIgnoreCase(strDispPricing))
        {
            //Oui, recherche du baréme associé à l'opportunité
            try {
                //Recherche de l'ID du pricing utilisé pour l'opportunité
                Vector vectPrc =
                    OpportunityBean.listSummary (_context,
                            new String[]{"OppEntID:EntPrcID"},
                            new String[][]{{"OppID = " + Utils.formatToSQL(_context,OppID)}});
                // Only the first matching opportunity row is used, and with no match prcBean stays
                // null. Any exception in this block is swallowed, so a missing or invalid scale
                // falls back to catalog prices.
                if (vectPrc!=null && !vectPrc.isEmpty())
                {
                    String strPrcID = (String)((Hashtable)vectPrc.firstElement()).get("OppEntID:EntPrcID");
                    prcBean = new PricingBean(strPrcID,_context);
                }
            }
            catch (Exception e) {}
        }


        // Also fetches PrdCrDt and the raw PrdFamilyID, though neither is among the displayed
        // columns.
        String[] realFields = new String[]
        { "PrdID", "PrdCode", "PrdFamilyID", "PrdName", "PrdPrice","PrdCrDt","PrdFamilyID:PrfTitle","PrdUpd"};
        Vector result;
        if (nb==0)
        {
            try
            {
                // Without filters the call passes no clause array, so every product is listed,
                // ordered by PrdCode.
                result = ProductBean.listSummary(_context, realFields,new String[]{"PrdCode"});
            }
            catch (Exception e) {
                logger.error ("[ProEmbCustomList.getQueryResult() - " + e.toString ());
                result = new Vector();
            }
        }
        else
        {
            // Each present filter gets its own inner array, in the fixed order family, code, name,
            // so compt ends equal to nb.
            String[][] query = new String[nb][];
            int compt = 0;
            if (famID!=null && !"".equals(famID))
            {
                query[compt] = new String[1];
                query[compt][0] = "PrdFamilyID=" + Utils.formatToSQL(_context,famID);
                compt++;
            }
            if (code!=null && !"".equals(code))
            {
                query[compt] = new String[1];
                query[compt][0] = "PrdCode like " + Utils.formatToSQL(_context,code+"%");
                compt++;
            }
            if (des!=null && !"".equals(des))
            {
                // The name filter carries two patterns: one for names that start with the text and
                // one for a word inside the name that starts with it. Example: des = vis gives
                // vis% and % vis%, which match vis m6 and lot vis a2.
                query[compt] = new String[2];
                query[compt][0] = "PrdName like " + Utils.formatToSQL(_context,des+"%");
                query[compt][1] = "PrdName like " + Utils.formatToSQL(_context,"% "+des+"%");
                compt++;
            }
            try
            {
                result = ProductBean.listSummary(_context, realFields, query, new String[]{"PrdCode"}, true);
            }
            catch (Exception e) {
                logger.error ("[ProEmbCustomList.getQueryResult() - " + e.toString ());
                result = new Vector();
            }
        }

        //Mise en forme des cellules
        Iterator iter = result.iterator ();
        while (iter.hasNext ())
        {
            row = (Hashtable) iter.next ();

            String val = "";

            //*****************************************************************
            //Prix issu du barème, si actif
            if (prcBean!=null)
            {
                try
                {
                    // A new helper is built for every row from the same prcBean; if one row fails,
                    // that row keeps its catalog price and the loop moves on.
                    PricingHelper pricingHelper = new PricingHelper(prcBean);
                    // NaN and Double.MIN_VALUE, the smallest positive double, both mean the scale
                    // has no price; any other value, zero included, replaces PrdPrice as a Double.
                    double prdPrice = pricingHelper.productPrice((String)row.get("PrdID"));
                    //Prix du barème anormal ?
                    if (!Double.isNaN(prdPrice) && prdPrice!=Double.MIN_VALUE)
                    {
                        //Non : utilisation du prix du barème
                        row.put("PrdPrice",new Double(prdPrice));
                    }
                }
                catch (Exception e) {}
            }
            //*****************************************************************

            val = (String) row.get ("PrdID");

            if (val!=null && !"".equals(val))
            {
                // The ID cell becomes an icon link that calls selectProd with the product ID; the
                // escaped quote literals put a backslash before each attribute quote.
                String lnk = "javascript:selectProd('"+val+"');";

                String image = "<img src=\\\""+_flRequest.computeURL ("/icons/ico/cochevalid.gif")+"\\\""
                               +"/>";

                String cellHtml = "<a href=\\\""+lnk+"\\\">"+image+"</a>";
                
                row.put("PrdID", cellHtml);
            }
        }

        return result;
    }



    /**
     * return the list widths
     */
    protected String [] getFieldWidths ()
    {
        return new String[]
        {  "25",   "120",  "175",  "225",  "100",  "75"};
           //PrdID  PrdCode PrdFamilyID:PrfTitle PrdName PrdPrice PrdUpd
    }

    /**
     * return the list sql fields type
     */
    protected String [] getSQLFieldTypes ()
    {
        return new String[]{    "ASIS","STRING","STRING","STRING","CURR", "DATE"};
    }

    /**
     * return name
     */
    protected String [] getFieldNames()
    {
        // The first header is blank because that column holds only the selection icon.
        return new String []
        {
             ""
            ,Utils.getMessage (_session, "F2049", "Code produit") // F2049
            ,Utils.getMessage (_session, "F6030",  false, true, "Famille")  //  Famille
            ,Utils.getMessage (_session, "L6375", "Designation")     // Designation,
            ,Utils.getMessage (_session, "F60B8", "Prix")            // Prix
            ,Utils.getMessage (_session, "F2019", "Date")            // Date
        };
    }

    /**
     * return boolean array which indicate if the column is sorting (in the SQL request) or no.
     */
    protected boolean[] getColumnSorting()
    {
        // Every column is flagged false for sorting, one flag for each of the six display columns.
        return new boolean[]{ false, false, false, false, false, false};
    }
}
