package com.miriro.frontline.controller.actions.custom;

import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.ProductOpportunityBean;
import com.miriro.frontline.Utils;
import com.miriro.frontline.controller.actions.CustomListAction;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Product lines of an opportunity. Each line gets edit and delete icons calling doEdit and
 * doDelete with the line's ProID.
 */
public class ProPrdSelectCustomList extends CustomListAction
{
    private static final Log logger =
    LogFactory.getLog (ProPrdSelectCustomList.class);


    /** {@inheritDoc} */
    protected String getAjaxURLParams ()
    {
        StringBuffer url = new StringBuffer ();
        
        url.append ("gridName=ListSelectedProduct");
        
        String id = _flRequest.getRequestParameterOrAttribute ("id");
        
        // id
        if (id!=null && !id.equals(""))
            url.append ("&id="+id);
        
        String oppID = _flRequest.getRequestParameterOrAttribute ("OppID");
        
        // OppID
        if (oppID!=null && !oppID.equals(""))
            url.append ("&OppID="+oppID);
        
        return url.toString ();
    }
    
    /** return object on which the request is executed */
    protected String getListObject ()
    {
        return "ProductOpportunity";
    }

    /**
     * return fields to select in the ResultSet
     */
    protected String[] getSQLFields()
    {
        // ProLink is not fetched. It is filled per row from ProID in getQueryResult, and ProID and
        // ProPrdID are fetched but not displayed.
        return new String[]
        { "ProLink", "ProPrdID:PrdCode","ProDesignation","ProUnitPrice", "ProQuantity", "ProDiscountMny","ProDiscountP","ProPrice"};
    }

    /**
     * execute the sql request in the database and keep non key fields in a Vector or Hashtables.
     */
    protected Vector getQueryResult()
    {
        String[] realFields =
        {
             "ProID" ,"ProPrdID" ,"ProPrdID:PrdCode","ProDesignation"
            ,"ProUnitPrice", "ProQuantity", "ProDiscountMny"
            ,"ProDiscountP","ProPrice"
        };
 

        String OppID = _flRequest.getParameter("OppID");

        // Lines are restricted to the opportunity given by the OppID request parameter.
        String[][] query = {{ "ProOppID = " + Utils.formatToSQL(_context,OppID) }};
        String[] orderby = {"ProPrdID:PrdCode"};
        Vector result;
        try
        {
            result = ProductOpportunityBean.listSummary (_context, realFields, query, orderby);
        }
        catch (FrontlineException e)
        {
            result = new Vector();
        }

        //Mise en forme de la cellule comportant les liens de modification et de suppression
        Iterator iter = result.iterator ();
        while (iter.hasNext ())
        {
            Hashtable row = (Hashtable) iter.next ();

            String val = (String) row.get ("ProID");
            // A row without ProID gets no ProLink entry.
            if (val!=null && !"".equals(val))
            {
                StringBuffer buf = new StringBuffer();
                buf.append ("<a href=\\\"javascript:doEdit('"+val+"')\\\">");
                buf.append ("<img src=\\\"" + _flRequest.computeURL ("/icons/ico/zoom.gif") + "\\\"/>");
                buf.append ("</a>");
                buf.append ("&nbsp;<a href=\\\"javascript:doDelete('"+val+"')\\\">");
                buf.append ("<img src=\\\"" + _flRequest.computeURL ("/icons/ico/supprimer.gif") + "\\\"/>");
                buf.append ("</a>");
                row.put("ProLink", buf.toString());
            }
        }

        return result;
    }



    /**
     * return the list widths
     */
    protected String [] getFieldWidths ()
    {
        return new String[]{  "50",  "100",     "165",    "100",      "50",      "100",       "70",         "95"};
                            //ProLink  Code   Designation  P. U.       Qte        Remise    Remise %        Prix
    }

    /**
     * return the list sql fields type
     */
    protected String [] getSQLFieldTypes ()
    {
        // Eight types, one per display column. The discount percentage and net price are FLOAT.
        return new String[]{  "ASIS",   "STRING", "STRING", "CURR",    "INT",         "CURR",     "FLOAT",     "FLOAT"};
                            //ProLink  Code    Designation   P. U.       Qte        Remise    Remise %        Prix
    }

    /**
     * return name of columns (will be displayale in the header)
     */
    protected String [] getFieldNames ()
    {
        return new String []
        {
             ""
            ,Utils.getMessage (_session, "F2049",  false, true, "Code produit")
            ,Utils.getMessage (_session, "F203F",  false, true, "D\uFFFDsignation")
            ,Utils.getMessage (_session, "F3023",  false, true, "P. U.")       //Price unit : PrixU
            ,Utils.getMessage (_session, "F3024",  false, true, "Qte")         //quantity   : Qte
            ,Utils.getMessage (_session, "F3025",  false, true, "Remise")      //Discount   : Remise 
            ,Utils.getMessage (_session, "F3025",  false, true, "Remise") + " %" 
            ,Utils.getMessage (_session, "F3026",  false, true, "Prix net")
        };
    }

    /**
     * return boolean array which indicate if the column is sorting (in the SQL request) or no.
     */
    protected boolean[] getColumnSorting()
    {
        return new boolean[]{ false, false, false, false, false, false, false, false};
    }
    
}
