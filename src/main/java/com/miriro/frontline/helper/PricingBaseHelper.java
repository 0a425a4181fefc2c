package com.miriro.frontline.helper;

import com.miriro.frontline.AccessDeniedException;
import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.OpportunityBean;
import com.miriro.frontline.PricingBean;
import com.miriro.frontline.PricingLineBean;
import com.miriro.frontline.ProductBean;
import com.miriro.frontline.ProductOpportunityBean;
import com.miriro.frontline.Utils;
import com.miriro.frontline.helper.custom.PricingHelper;

import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class PricingBaseHelper extends BasicHelper<PricingBean>{

  protected static final Log logger = 
    LogFactory.getLog(PricingBaseHelper.class);
  
  /*  Constructors *
   * ***************/
  /**
   * Creates a new Helper instance from an obtained bean
   * @param pricing
   */
  public PricingBaseHelper(PricingBean pricing){
    super (pricing);
  }
  /*  Constructors *
   * ***************/

  /* ******************* *
   * Instance business   *
   * ******************* */
  /**
   * Get the price of a product for this pricing.
   * 
   * This method is using several settings at different levels to determine the formula to apply.
   * - At product level: "PrdPrice" value is the default.
   * - At pricing level: "PrcParent" value is a parent pricing available. All his prices definition are applicable by default
   *  if not superseeded by more pertinent information presently registered for the current pricing. 
   * - At pricing level: "PrlVariationRel"/"PrlVariationAbs", it recurse on parents applicables pricings lines to set the price.
   *  It is possible to set relative or absolute price variation, by product id or by family.
   *  It is possible to have different prices for the same product with start and end date.
   * 
   * @param prdId
   * @return the discounted price (minimum 0).
   */
  public double productPrice(String prdId) throws FrontlineException {
    // Starts from the product's PrdPrice and family. Lookup errors are swallowed and reported as
    // "unable to find product".
    double defaultPrice = 0.;

    /* Default price */
    String productFamily = null;
    String [][] queryPrd = { { "PrdID = " + Utils.formatToSQL(context, prdId) } };
    String [] fieldsPrd = { "PrdPrice", "PrdFamilyID" };
    Vector listPrd=null;
    
    try {
      if (bean.getSession()!=null){
        listPrd = ProductBean.listSummary(bean.getSession(), fieldsPrd, queryPrd);
      } else {
        listPrd = ProductBean.listSummary(bean.getContext(), fieldsPrd, queryPrd);
      }
    } catch (FrontlineException fex) {}
    
    if (listPrd==null||listPrd.isEmpty()) throw new FrontlineException("[PricingBean.productPrice()] Unable to find product having bean id : "+prdId);
    
    productFamily = (String)((Hashtable) listPrd.firstElement()).get("PrdFamilyID");
    Number priceN = (Number)((Hashtable) listPrd.firstElement()).get("PrdPrice");
    if (priceN==null) throw new FrontlineException("[PricingBean.productPrice()] Unable to get default price for product having bean id : "+prdId);
    
    defaultPrice = priceN.doubleValue();
 
    // A fresh visited list for each top-level call.
    return productPriceRecursive(prdId, defaultPrice, productFamily, new Vector<String>());
  }


  /**
   * Recursive to get price from product, pricing and pricing parents, by product id, family, absolute amount or relative percent variation.
   * @param prdId Product ID.
   * @param defaultPrice Current price, in case of parent pricing to recurse by relative variation.
   * @param productFamily Product family to set price by family.
   * @param checkedPricings Pricing ID list who was checked to have a price, in order to not recurse on it if exists twice in case of pricing duplicate parentage.
   * @returns discounted price (0 if negative)
   */
  public double productPriceRecursive(String prdId, double defaultPrice, String productFamily, Vector checkedPricings) {

    /* Recurse on Parent if it exist */
    String prcParent=null;
    try {
      prcParent = bean.getPrcParent();
    } catch (FieldNotInitializedException e) {}
    String prcID=null;
    try {
      prcID = bean.getPrcID();
    } catch (FieldNotInitializedException e) {}

    if (prcParent!=null) {

      // Cycle guard. With A→B→A, A is recorded, B is recorded, and B's parent A is then skipped.
      // The ID is recorded only when there is a parent.
      checkedPricings.add(prcID);

      if (checkedPricings.indexOf(prcParent)==-1) {          
        PricingBean parent = null;

        try {
          if (bean.getSession()!=null){
            parent = new PricingBean(prcParent, bean.getSession());
          } else {
            parent = new PricingBean(prcParent, bean.getContext());
          }
        } catch (AccessDeniedException ade) {
        } catch (FrontlineException fex) {
        }

        // A parent that cannot be loaded is ignored and the price passes through unchanged.
        if (parent!=null) {
          PricingHelper parentPricingHelper = new PricingHelper(parent);
          
          // A parent's absolute result is only the starting price here. This pricing's own lines
          // are still applied to it.
          defaultPrice = parentPricingHelper.productPriceRecursive(prdId, defaultPrice, productFamily, checkedPricings);
        }
      }
    }


    /* Pricing lines specifics by product */
    String [][] queryL1 = {
        { "PrlStartDate = null", "PrlStartDate < " + Utils.formatToSQL(bean.getContext(), new Date()) },
        { "PrlEndDate = null", "PrlEndDate > " + Utils.formatToSQL(bean.getContext(), new Date()) },
        { "PrlPrdID = " + Utils.formatToSQL(bean.getContext(), prdId) },
        { "PrlPricing = " + Utils.formatToSQL(bean.getContext(), prcID) }
    };

    // Only lines for this pricing whose start and end dates are checked against the current time
    // are considered. The newest by PrlCrDt wins, since only the first row is read.
    String [] fieldsL1 = { "PrlVariationAbs", "PrlVariationRel", "PrlCrDt" };
    String [] orderByL1 = { "PrlCrDt DESC" };

    Vector listL1=null;
    try{
      if (bean.getSession()!=null){
        listL1 = PricingLineBean.listSummary(bean.getSession(), fieldsL1, queryL1, orderByL1, true);
      } else {
        listL1 = PricingLineBean.listSummary(bean.getContext(), fieldsL1, queryL1, orderByL1, true);
      }
    } catch (FrontlineException fex) {}

    if (listL1!=null && !listL1.isEmpty()) {
      Number absN = (Number)((Hashtable) listL1.firstElement()).get("PrlVariationAbs");
      if (absN!=null) {
        double abs = absN.doubleValue();

        // Floors at 0. Example: 100 with abs 30 gives 70, with abs 150 gives 0.
        if (defaultPrice > abs) {
          return defaultPrice-abs;
        } else {
          return 0.;
        }
      } else {
        Number relN = (Number)((Hashtable) listL1.firstElement()).get("PrlVariationRel");
        if (relN!=null) {
          double rel = relN.doubleValue();
          // The percentage is a reduction. Example: rel 10 multiplies by 0.9.
          defaultPrice = defaultPrice * (1. - (rel/100.));
        }
      }
    }


    /* Pricing lines specifiques par famille */
    if (productFamily!=null) {
      // Same rules as the product line, matched on the family instead. It applies to the price
      // left after the product step.
      String [][] queryL2 = {
          { "PrlStartDate = null", "PrlStartDate < " + Utils.formatToSQL(bean.getContext(), new Date()) },
          { "PrlEndDate = null", "PrlEndDate > " + Utils.formatToSQL(bean.getContext(), new Date()) },
          { "PrlFamilyID = " + Utils.formatToSQL(bean.getContext(), productFamily) },
          { "PrlPricing = " + Utils.formatToSQL(bean.getContext(), prcID) }
      };

      String [] fieldsL2 = { "PrlVariationAbs", "PrlVariationRel", "PrlCrDt" };
      String [] orderByL2 = { "PrlCrDt DESC" };
      Vector listL2=null;
      try{
        if(bean.getSession()!=null){
          listL2 = PricingLineBean.listSummary(bean.getSession(), fieldsL2, queryL2, orderByL2, true); 
        }else{
          listL2 = PricingLineBean.listSummary(bean.getContext(), fieldsL2, queryL2, orderByL2, true); 
        }
      } catch(FrontlineException fex){}


      if (listL2!=null && !listL2.isEmpty()) {
        Number absN = (Number)((Hashtable) listL2.firstElement()).get("PrlVariationAbs");
        if (absN!=null) {
          double abs = absN.doubleValue();

          if (defaultPrice > abs) {
            return defaultPrice-abs;
          } else {
            return 0.;
          }
        } else {
          Number relN = (Number)((Hashtable) listL2.firstElement()).get("PrlVariationRel");
          if (relN!=null) {
            double rel = relN.doubleValue();
            defaultPrice = defaultPrice * (1. - (rel/100.));
          }
        }
      }
    }

    return defaultPrice;
  }
  /* ******************* *
   * Instance business   *
   * ******************* */
  
  
  
  /* ******************* *
   * Static business     *
   * ******************* */
  /**
   * View the price of a product.
   * 
   * @param prdID Product ID. See directly the product class if possible.
   * @param oppID Opportunity ID. For entity pricing if specified on the opportunity.
   * @param proID Product opportunity ID. For direct price in the product opportunity link if specified.
   * @return MIN_VALUE if price not existing.
   */
  public static double getPrice(FlContext context,
       String prdID, String oppID, String proID) {
    // Double.MIN_VALUE is the smallest positive double, not a negative number. Callers must
    // compare for equality to detect "no price".
    double prdPrice = Double.MIN_VALUE;
    try {
      ProductOpportunityBean productOpportunity;
      // An empty proID is treated like null.
      if (proID == null || "".equals(proID)) {
        productOpportunity = null;
      } else {
        productOpportunity = new ProductOpportunityBean(proID, context);
      }
      ProductBean product;
      if (prdID == null || "".equals(prdID)) {
        if (proID == null || "".equals(proID)) {
          prdID = "";
          product = new ProductBean(context);
        } else {
          // Without a product ID, the product comes from the product opportunity.
          prdID = productOpportunity.getProPrdID();
          product = new ProductBean(prdID, context);
        }
      } else {
        product = new ProductBean(prdID, context);
      }
      if (productOpportunity == null) {
        productOpportunity = new ProductOpportunityBean(context);
      }
      try {
        // A unit price stored on the product opportunity takes precedence over any computed price.
        prdPrice = productOpportunity.getProUnitPrice();
      } catch (FieldNotInitializedException e) {
        // Si le prix final n'est pas complete dans l'objet product
        // opportunity on essaie de l'obtenir a partir du produit le
        // concerne
        
        String strDispPricing = context
            .getContextParameter("DisplayPricing");
        // DisplayPricing set to anything other than true/yes uses the product's default price.
        // When it is unset, true or yes, the customer entity's pricing is used.
        if (strDispPricing != null
            && !"true".equalsIgnoreCase(strDispPricing)
            && !"yes".equalsIgnoreCase(strDispPricing)) {
          try {
            prdPrice = product.getPrdPrice();
          } catch (FieldNotInitializedException e2) {
          }
        } else {
          try {  //By client's pricing
            Vector vectPrc = OpportunityBean.listSummary(context,
                new String[] { "OppEntID:EntPrcID" },
                new String[][] { { "OppID = " + Utils.formatToSQL(context, oppID) } });
            
            // With no matching opportunity row, the product's default price is used.
            if (vectPrc != null && !vectPrc.isEmpty()) {
              String strPrcID = (String) ((Hashtable) vectPrc.firstElement()).get("OppEntID:EntPrcID");
              PricingBean prcBean = new PricingBean(strPrcID, context);
              PricingHelper pricingHelper = new PricingHelper(prcBean);
              
              prdPrice = pricingHelper.productPrice(prdID);
              
            } else {
              try {  //By default price
                prdPrice = product.getPrdPrice();
              } catch (FieldNotInitializedException e2) {
              }
            }
          } catch (Exception e3) {
            // Any failure on the pricing path is logged and leaves prdPrice at MIN_VALUE.
            logger.error("[SelectProdOppAction.execute()] " + e3.getClass().getName() + " : " + e3.getMessage());
          }
        }
      }
    } catch (FrontlineException e5) {
      // Bean loading errors never propagate. They are logged and MIN_VALUE is returned.
      logger.error("Error while calculating the unit price", e5);
    } catch (AccessDeniedException e5) {
      logger.error("Error while calculating the unit price", e5);
    }
    
    return prdPrice;
  }
  /* ******************* *
   * Static business     *
   * ******************* */
}
