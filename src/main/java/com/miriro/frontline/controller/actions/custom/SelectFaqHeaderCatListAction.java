package com.miriro.frontline.controller.actions.custom;

import com.miriro.frontline.FAQHeaderBean;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.Utils;
import com.miriro.frontline.controller.actions.CustomListAction;

import java.util.Hashtable;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Customized list action for FaqHeader categories listing
 */
public class SelectFaqHeaderCatListAction extends CustomListAction
{
    private static final Log logger = LogFactory.getLog(SelectFaqHeaderCatListAction.class);

    /**
     * Define the list object.
     *
     * @return the list object
     */
    protected String getListObject()
    {
        return "FAQHeader";
    }

    /**
     * Compute the fields names to put in the SQL query.
     *
     * @return the fields names
     */
    protected String[] getSQLFields()
    {
        // The "link" column holds the markup built in getQueryResult. Its position must match the
        // widths, types and names arrays.
        return new String[] { "link", "FahCatLev1" };
    }

    /**
     * Utility method : get the list of objects from the list object.
     *
     * @return the result as a <code>Vector</code> containing one <code>Hashtable</code> per returned object
     */
    protected Vector getQueryResult()
    {
        // The UNION folds the three category levels into one column, named after the first select.
        // It also drops duplicates, so a category used at several levels is listed once.
        String query
            = "select distinct fahcatlev1 from faqheader"
            +" union "
            +"select distinct fahcatlev2 from faqheader"
            +" union "
            +"select distinct fahcatlev3 from faqheader";
        // This key must match the column name that the first select of the union produces.
        String[] keys = new String[] { "FahCatLev1" };
        Vector result;
        // On a listing failure the list is simply empty and nothing is logged.
        try
        {
            // Appelle la fonction e-DEAL statique de listage
            result = FAQHeaderBean.listSQL(_session, keys, query);
        }
        catch (FrontlineException ex)
        {
            // Si erreur : M.à.j. du résultat avec un vecteur vide
            result = new Vector();
        }

        // Post traitement : ajout des liens en définissant l'image de sélection
        // et tests de validité des objets en entrée
        for (int i = 0; i < result.size(); i++)
        {
            Hashtable row = (Hashtable)result.get(i);
            String val = (String)row.get("FahCatLev1");
            if ((val != null) && (!"".equals(val)))
            {
                StringBuffer buf = new StringBuffer();
                // The Java literal \\\" emits a backslash followed by a quote, so every quote in
                // this markup reaches the output already backslash-escaped.
                buf.append("<a href=\\\"javascript:Add('" + Utils.formatToJavascript(val) + "')\\\">");
                buf.append("<img src=\\\"" + _flRequest.computeURL("/icons/ico/cochevalid.gif") + "\\\"/>");
                buf.append("</a>");
                row.put("link", buf.toString());
            }
            else
            {
                // Rows with a null or empty category are dropped. Removing shifts the next row
                // down to index i, so i is decremented to revisit it rather than skip it.
                result.remove(i);
                i--;
            }
        }

        return result;
    }

    /**
     * Define the width of the displayed columns.
     *
     * @return the fields widths
     */
    protected String[] getFieldWidths()
    {
        return new String[] { "50", "300" };
    }

    /**
     * Compute the fields types to put in the SQL query.
     *
     * @return the field types
     */
    protected String[] getSQLFieldTypes()
    {
        return new String[] { "ASIS","STRING" };
    }

    /**
     * Compute the fields names to be displayed.
     *
     * @return the type chooser fields names
     */
    protected String[] getFieldNames()
    {
        return new String[] { "", Utils.getMessage(_session,"F2029",false,true,"Catégorie") };
    }
}
