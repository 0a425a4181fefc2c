package com.miriro.frontline.controller.actions.custom;

import com.miriro.frontline.ActorBean;
import com.miriro.frontline.ProductBean;
import com.miriro.frontline.Utils;
import com.miriro.frontline.controller.actions.CustomListAction;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * <p><b>Description</b> : Custom list Action for the list of the products in a product family</p>
 */
public class PrdFamEmbCustomListAction extends CustomListAction
{
    /**
     * Lists the products of one family, the family being the "id" request value.
     */
    private static final Log logger = LogFactory.getLog (PrdFamEmbCustomListAction.class);
    private String cellHtml = "";

    /** {@inheritDoc} */
    protected String getAjaxURLParams ()
    {
        StringBuffer url = new StringBuffer ();
        
        url.append ("gridName=productList");
        
        return url.toString ();
    }
    
    /** return object on which the request is executed */
    protected String getListObject ()
    {
        return "Product";
    }

    private String[] fields = new String[] { "PrdID", "PrdCode", "PrdName", "PrdActID", "PrdPrice" };

    /** return fields to select in the ResultSet (Product List) */
    protected String[] getSQLFields ()
    {
        return fields;
    }

    /** execute the sql request in the database and keep non key fields in a Vector or Hashtables. */
    protected Vector getQueryResult ()
    {
        String id = _flRequest.getParameter ("id");
        Hashtable row = null;

        if (id == null)
        	id = "";
        
        // The family ID is read as a parameter or an attribute, so a forwarding action can supply
        // it.
        String famID = _flRequest.getRequestParameterOrAttribute ("id");

        String[] realFields = new String[] { "PrdID", "PrdCode", "PrdName", "PrdActID", "PrdPrice" };

        Vector result = new Vector();
        String[][] query = {{ "PrdFamilyID=" + Utils.formatToSQL (_context,famID) }};

        try
        {
            result = ProductBean.listSummary (_context, realFields, query, new String[]{"PrdCode"});
        }
        catch (Exception e) {
            logger.error ("[PrdEmbCustomList.getQueryResult() - " + e.toString ());
            result = new Vector();
        }

        //Mise en forme des cellules
        Iterator iter = result.iterator ();
        while (iter.hasNext ())
        {
            row = (Hashtable) iter.next ();

            String val = "";
            String link;

            // mise en forme personnalise pour le produit

            val = (String) row.get ("PrdID");
            // The raw PrdID is kept for the read_product link built below.
            String prid = (String) row.get ("PrdID");

            if (val!=null && !"".equals(val))
            {
                String lnk = "javascript:selectProd('"+val+"');";

                String image = "<img src=\\\""+_flRequest.computeURL ("/icons/ico/zoom.gif")+"\\\""
                               +"/>";
                    
                cellHtml = "<a href=\\\""+lnk+"\\\">"+image+"</a>";
                row.put ("PrdID", cellHtml);
            }


            // mise en forme personnalise pour la propriete ATTACHEE

            String name = "";
            val = (String) row.get("PrdActID");
           
            if(val!=null && !"".equals(val)){

                ActorBean actBean = null;
                // A failing actor lookup is swallowed. The name then stays empty and the link has
                // no visible text.
                try { actBean = new ActorBean(val,_flRequest.getContext()); }
                catch(Exception e){}
                // The actor name is JavaScript-formatted because the cell text is embedded in a
                // script string.
                if (actBean!=null) name = Utils.formatToJavascript(escapeHtml(actBean.toString()));
                String lnk = "javascript:viewActor('"+val+"');";
                cellHtml  ="<a href=\\\""+lnk+"\\\">"+name+"</a>";

                row.put("PrdActID",cellHtml);
            }
            String link0 = _flRequest.computeURL("/read_product.fl?id="+prid);
            link = "<a href=\\\""+link0+"\\\">";

            // HTML escaping comes first and JavaScript formatting second, so the code is valid as
            // markup and then as a string literal. Example: "A&B" becomes "A&amp;B" before
            // JavaScript formatting.
            String strlink = link + Utils.formatToJavascript (escapeHtml ((String) row.get ("PrdCode")))+"</a>";

            row.put ("PrdCode", strlink);
        }
        return result;
    }

    /** encode a plain text value for display inside an html cell */
    private static String escapeHtml (String text)
    {
        if (text == null)
            return "";
        StringBuffer buf = new StringBuffer (text.length ());
        for (int i = 0; i < text.length (); i++)
        {
            char c = text.charAt (i);
            switch (c)
            {
                case '&':  buf.append ("&amp;");  break;
                case '<':  buf.append ("&lt;");   break;
                case '>':  buf.append ("&gt;");   break;
                case '"':  buf.append ("&quot;"); break;
                case '\'': buf.append ("&#39;");  break;
                default:   buf.append (c);
            }
        }
        return buf.toString ();
    }

    /** return the list widths */
    protected String [] getFieldWidths ()
    {
        // PrdID gets zero width. Product code, owner and price follow in the order of fields.
        return new String[]{ "0" , "125",  "210",  "210",   "130" };
    }

    /**
     * return the list sql fields type
     */
    protected String [] getSQLFieldTypes ()
    {
        // PrdCode and PrdActID hold built links, so they are ASIS rather than STRING.
        return new String[]{ "ASIS", "ASIS", "STRING","ASIS", "CURR" };
    }


    /** return names of columns (displayable in the header) */
    protected String [] getFieldNames ()
    {
        return new String []
        {
            ""
            ,Utils.getMessage (_session, "F2049", "Code produit")
            ,Utils.getMessage (_session, "L6375", "Designation")
            ,Utils.getMessage (_session, "F2042", "Chef produit")    // Propri\u00e9taire
            ,Utils.getMessage (_session, "F60B8", "Prix")
        };
    }

    /**
     * return boolean array which indicate if the column is sorting (in the SQL request) or no.
     */
    protected boolean[] getColumnSorting()
    {
        return new boolean[]{ false, false, false, false, false };
    }
}
