package com.miriro.frontline.controller.actions.custom;

import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.ProductOpportunityBean;
import com.miriro.frontline.Utils;
import com.miriro.frontline.controller.actions.Action;
import com.miriro.frontline.controller.actions.ActionDescription;
import com.miriro.frontline.navigation.FlRequest;

import java.util.Map;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * <p><b>Description</b> : Permet d'afficher les produits associés à une opportunité dans une jsp</p>
 */
public class ProductOppTableAction extends Action
{
    private static final Log logger =
        LogFactory.getLog (ProductOppTableAction.class);

    /**
     * @param params The Map argument that defines arguments to the
     *<code>execute ()</code> method. Not used yet.
     * @param request The command request
     * @param response The command response
     * @return error-key 
     */
    public String execute(Map params, HttpServletRequest request, HttpServletResponse response) throws Exception
    {
        FlRequest flRequest = new FlRequest (request);
        FlContext context = flRequest.getContext ();
        Vector result;

        String OppID = flRequest.getParameter ("OppID");
        // A null or empty OppID returns "failure" before any query runs.
        if (Utils.isNullEmptyString (OppID))
        {
            return "failure";
        }

        String[] fields =
        {
             "ProID" ,"ProPrdID" ,"ProPrdID:PrdCode","ProDesignation"
            ,"ProUnitPrice", "ProQuantity", "ProDiscountMny"
            ,"ProDiscountP","ProPrice"
        };
 
        // Same fields, condition and PrdCode order as the ProductOpportunity grid.
        String[][] query = {{ "ProOppID = " + Utils.formatToSQL(context,OppID) }};
        String[] orderby = {"ProPrdID:PrdCode"};


        try
        {
            // get the list of objects.
            result = ProductOpportunityBean.listSummary (context, fields, query, orderby);
        }
        catch (FrontlineException e) {
            // A FrontlineException still leads to "success", with an empty "products" list.
            result = new Vector ();
        }
        // The page reads "products" as a Vector of Hashtable rows keyed by the field names above.
        flRequest.setAttribute("products", result);

        return "success";
    }

    public ActionDescription getDescription()
    {
        return null;
    }
}
