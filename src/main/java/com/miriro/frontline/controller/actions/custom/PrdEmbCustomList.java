/*
 * Builds the product pick list shown in an embedded grid. getQueryResult reads family, code-prefix
 * and name-prefix filters from the request and always leaves out the product given as pgeGrpPrdID.
 * It queries ProductBean sorted by code, then rewrites each row so the ID cell becomes a selection
 * icon link and the creation date becomes locale-formatted text. The other getters return parallel
 * six-entry arrays (fields, widths, types, headers, sorting) that describe the same columns in the
 * same order, so a column added to one must be added to all.
 */
package com.miriro.frontline.controller.actions.custom;

import com.miriro.frontline.FlLocale;
import com.miriro.frontline.ProductBean;
import com.miriro.frontline.Utils;
import com.miriro.frontline.controller.actions.CustomListAction;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class PrdEmbCustomList extends CustomListAction
{
    private static final Log logger =
    LogFactory.getLog (PrdEmbCustomList.class);

    /**
     * Holds the link markup for the current row only; it is reassigned on every row before use, so
     * no value carries over from one row to the next.
     */
    private String cellHtml = "";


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
    { "PrdID", "PrdCode", "PrdFamilyID:PrfTitle", "PrdName", "PrdPrice","PrdCrDt"};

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
        Hashtable row = null;
        FlLocale flLocale = FlLocale.getInstance(_session);
        SimpleDateFormat sdf = flLocale.getDateFormat ();

        if (id == null)
            id = "";

        // The product to leave out of the list; it is excluded whether or not any other filter is
        // set.
        String prdID      = _flRequest.getRequestParameterOrAttribute("pgeGrpPrdID");
        String famID      = _flRequest.getRequestParameterOrAttribute("PrdFamilyID");
        String code       = _flRequest.getRequestParameterOrAttribute("PrdCode");
        String des        = _flRequest.getRequestParameterOrAttribute("PrdName");

        // Compte le nombre de paramètre de selection
        int nb = 0;
        // nb counts the non-empty filters so the clause array can be sized exactly; a null or
        // empty filter adds nothing.
        if (famID!=null && !"".equals(famID)) {
            nb++;
        }
        if (code!=null && !"".equals(code)) {
            nb++;
        }
        if (des!=null && !"".equals(des)) {
            nb++;
        }

        String[] realFields = new String[] { "PrdID", "PrdCode", "PrdFamilyID", "PrdName", "PrdPrice","PrdCrDt", "PrdFamilyID:PrfTitle"};
        Vector result = new Vector();
        String[][] query = (String[][]) null;
        if (nb==0) {
            // With no filters, the exclusion clause is the only condition, and results are ordered
            // by PrdCode.
            query = new String[][]{{"PrdID <> " + Utils.formatToSQL(_context,prdID)}};
            try
            {
                result = ProductBean.listSummary(_context, realFields, query,new String[]{"PrdCode"});
            }
            catch (Exception e) {
                // Any failure is logged and yields an empty list instead of propagating, so the
                // grid simply shows no rows.
                logger.error ("[PrdEmbCustomList.getQueryResult() - " + e.toString ());
                result = new Vector();
            }
        } else {
            // defini la requete sql en fonction des parametre de selection
            query = new String[1][nb+1];
            // One extra slot holds the exclusion clause, which always goes first. Example: family
            // 12 and code AB with no name give nb = 2 and three clauses: PrdID <> the excluded id,
            // PrdFamilyID=12, and PrdCode like the formatted AB%.
            int compt = 0;
            query[0][compt] = "PrdID <> " + Utils.formatToSQL(_context,prdID);
            compt ++;
            if (famID!=null && !"".equals(famID)) {
                query[0][compt] = "PrdFamilyID=" + Utils.formatToSQL(_context,famID);
                compt ++;
            }
            if (code!=null && !"".equals(code)) {
                // Code and name filters are prefix matches, because % is appended before
                // formatting: AB matches AB1 and ABC.
                query[0][compt] = "PrdCode like " + Utils.formatToSQL(_context,code+"%");
                compt ++;
            }
            if (des!=null && !"".equals(des)) {
                query[0][compt] = "PrdName like " + Utils.formatToSQL(_context,des+"%");
                compt ++;
            }
            try {
                result = ProductBean.listSummary(_context, realFields, query,new String[]{"PrdCode"});
            }
            catch (Exception e) {
                logger.error ("[PrdEmbCustomList.getQueryResult() - " + e.toString ());
                result = new Vector();
            }
        }

        //Mise en forme des cellules
        Iterator iter = result.iterator ();
        while (iter.hasNext ()) {
            row = (Hashtable) iter.next ();

            String val = "";
            val = (String) row.get ("PrdID");
            if (val!=null && !"".equals(val)){
                // Replaces the raw ID with an icon link that calls selectProd with that ID; the
                // escaped quote literals put a backslash before each attribute quote.
                String lnk = "javascript:selectProd('"+val+"');";
                String image = "<img src=\\\""+_flRequest.computeURL ("/icons/ico/cochevalid.gif")+"\\\"" +
                               "/>";
                cellHtml = "<a href=\\\"" + lnk + "\\\">" + image + "</a>";
                row.put("PrdID", cellHtml);
            }
            // PrdCrDt arrives as a Date and is replaced by a string in the session locale's date
            // format; rows without a date are left unchanged.
            Date date = (Date)row.get("PrdCrDt");
            if (date != null)
                row.put("PrdCrDt",sdf.format(date));
        }

        return result;
    }



    /**
     * return the list widths
     */
    protected String [] getFieldWidths ()
    {
        return new String[]
        {    "25",   "125",  "170",  "200",  "110",  "80"};
    }

    /**
     * return the list sql fields type
     */
    protected String [] getSQLFieldTypes ()
    {
        return new String[]{ "ASIS", "STRING", "STRING", "STRING", "CURR", "DATE"};
    }

    /**
     * return names of columns (displayable in the header)
     */
    protected String [] getFieldNames ()
    {
        // The first header is blank because that column holds only the selection icon.
        return new String []
        {
             ""
            ,Utils.getMessage (_session, "F2049",  false, true, "Code produit")
            ,Utils.getMessage (_session, "F6030",  false, true, "Famille")
            ,Utils.getMessage (_session, "L6375",  false, true, "Designation")     // Designation,
            ,Utils.getMessage (_session, "F60B8",  false, true, "Prix")            // Prix
            ,Utils.getMessage (_session, "F2019",  false, true, "Date")            // Date
        };
    }

    /**
     * return boolean array which indicate if the column is sorting (in the SQL request) or no.
     */
    protected boolean[] getColumnSorting() 
    {
        return new boolean[]{ false, false, false, false, false, false};
    }
}
