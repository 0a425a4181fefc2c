/*
 * Gathers, for a product and an opportunity, the product-opportunity record, the product and
 * opportunity beans, a display name and a unit price, and stores them all as request attributes.
 * Each bean is loaded from its ID parameter when given, else derived from the ProID record, else
 * created empty from the session. The name comes from the record's designation, falling back to
 * the product name. The price comes from the record's unit price, else from the pricing linked
 * through the opportunity's entity, else from the product's standard price.
 */
package com.miriro.frontline.controller.actions.custom;

import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.OpportunityBean;
import com.miriro.frontline.PricingBean;
import com.miriro.frontline.ProductBean;
import com.miriro.frontline.ProductOpportunityBean;
import com.miriro.frontline.Utils;
import com.miriro.frontline.controller.actions.Action;
import com.miriro.frontline.controller.actions.ActionDescription;
import com.miriro.frontline.helper.custom.PricingHelper;
import com.miriro.frontline.navigation.FlRequest;

import java.util.Hashtable;
import java.util.Map;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/*
 * Pemet de ramener les infos liees a une opportunité et un produit
 *
 */
public class SelectProdOppAction extends Action
{
    private static final Log logger = LogFactory.getLog(SelectProdOppAction.class);

    public String execute(Map params, HttpServletRequest request, HttpServletResponse response) throws Exception
    {
        FlRequest flRequest = new FlRequest(request);
        FlContext flContext = flRequest.getContext();
        HttpSession session = flRequest.getSession();
        String PrdID = flRequest.getParameter("PrdID");
        String ProID = flRequest.getParameter("ProID");
        String OppID = flRequest.getParameter("OppID");
        ProductOpportunityBean ProductOpportunity;
        ProductBean Product;
        OpportunityBean Opportunity;

        // ProID is resolved first because the product and opportunity steps below fall back to the
        // IDs its record holds.
        if (ProID!=null && !"".equals(ProID)) {
            ProductOpportunity = new ProductOpportunityBean(ProID, session);
        } else {
            ProductOpportunity = null;
        }

        if (PrdID!=null && !"".equals(PrdID)) {
            Product = new ProductBean(PrdID, session);
        } else if (ProID!=null && !"".equals(ProID)) {
            // Reached only when ProID is non-empty, so ProductOpportunity was loaded above and
            // supplies the product ID.
            PrdID = ProductOpportunity.getProPrdID();
            Product = new ProductBean(PrdID, session);
        } else {
            PrdID = "";
            Product = new ProductBean(session);
        }

        if (OppID!=null && !"".equals(OppID)) {
            Opportunity = new OpportunityBean(OppID, session);
        } else if (ProductOpportunity!=null) {
            OppID = ProductOpportunity.getProOppID();
            Opportunity = new OpportunityBean(OppID, session);
        } else {
            OppID = "";
            Opportunity = new OpportunityBean(session);
        }

        // With no ProID, a new empty record is created and given the product's name as its
        // designation, so the name lookup below finds it; an unset product name leaves the
        // designation unset.
        if (ProductOpportunity==null) {
            ProductOpportunity = new ProductOpportunityBean(session);
            try {
                ProductOpportunity.setProDesignation(Product.getPrdName());
            } catch (FieldNotInitializedException ex) {
                //Rien
            }
        }

        // Recherche du prix produit : celui de l'EntProduct lié ou bien en fonction du prix standard
        String prdName = "";
        try {
            prdName = ProductOpportunity.getProDesignation();
        } catch (FieldNotInitializedException e) {
            try {
            prdName = Product.getPrdName();
            } catch (FieldNotInitializedException ex) {
                // Rien
            }
        }

        // Double.MIN_VALUE, the smallest positive double and not zero, stays the price when every
        // source below fails or is unset.
        double prdPrice = Double.MIN_VALUE;
        try {
            prdPrice = ProductOpportunity.getProUnitPrice();
        } catch (FieldNotInitializedException e) {
            // Ramener le prix de la table pricing si liaison possible
            String strDispPricing = flContext.getContextParameter("DisplayPricing");
            // Pricing is consulted when DisplayPricing is absent, "true" or "yes"
            // (case-insensitive); any other value goes straight to the product's standard price.
            if (strDispPricing == null || "true".equalsIgnoreCase(strDispPricing) || "yes".equalsIgnoreCase(strDispPricing)) {
                try {
                    // Recupérer le prix de l'EntPrcID lié à l'opportunity
                    Vector vectPrc = OpportunityBean.listSummary(flContext, new String[]{"OppEntID:EntPrcID"}, new String[][]{{"OppID = "+Utils.formatToSQL(flContext, OppID)}});
                    if (vectPrc != null && !vectPrc.isEmpty()){
                        String strPrcID = (String)((Hashtable)vectPrc.firstElement()).get("OppEntID:EntPrcID");
                        PricingBean prcBean = new PricingBean(strPrcID,flContext);
                        PricingHelper pricingHelper = new PricingHelper(prcBean);
                        // PricingHelper computes the price of product PrdID from that pricing
                        // record.
                        prdPrice = pricingHelper.productPrice(PrdID);
                    } else {
                        // Pas de liaison possible : ramener le prix produit standard
                        try {
                        prdPrice = Product.getPrdPrice();
                        } catch (FieldNotInitializedException exc) {
                            //Rien
                        }
                    }
                } catch (Exception ex) {
                    // Errors on the pricing path are logged and leave prdPrice at its initial
                    // value; the standard product price is not tried in that case.
                    logger.error("[SelectProdOppAction.execute()] " + ex.getClass().getName() + " : "+ ex.getMessage());
                }
            } else {
                try {
                    // Pas d'affichage des prix, ramener le prix produit
                    prdPrice = Product.getPrdPrice();
                } catch (FieldNotInitializedException ex) {
                    //Rien
                }
            }
        }

        // prdName is escaped for JavaScript before it is stored; the price is boxed as a Double.
        request.setAttribute("prdName", Utils.formatToJavascript(prdName));
        request.setAttribute("prdPrice", new Double(prdPrice));
        request.setAttribute("ProductOpportunity", ProductOpportunity);
        request.setAttribute("Product", Product);
        request.setAttribute("Opportunity", Opportunity);

        return "success";
    }

    /* (non-Javadoc)
     * @see com.miriro.frontline.controller.actions.Action#getDescription()
     */
    public ActionDescription getDescription() {
        // Returns null, so no ActionDescription is provided.
        return null;
    }
}
