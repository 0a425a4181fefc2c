/*
 * Prepares a product-opportunity line before it is shown: it finds the product, either from the
 * Product request attribute or from the line's ProPrdID, fills ProDesignation with the product
 * name for a line without an ID, and publishes prdName and prdPrice as request attributes. The
 * price comes from the pricing linked to the opportunity's entity when the DisplayPricing context
 * parameter is absent, true or yes, and from the product's own PrdPrice otherwise.
 */
package com.miriro.frontline.initializers;

import com.miriro.frontline.BasicBean;
import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.OpportunityBean;
import com.miriro.frontline.PricingBean;
import com.miriro.frontline.ProductBean;
import com.miriro.frontline.ProductOpportunityBean;
import com.miriro.frontline.Utils;
import com.miriro.frontline.helper.custom.PricingHelper;
import com.miriro.frontline.navigation.FlRequest;

import java.util.Hashtable;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * ProdOpportunityInitializer - initialise proDesignation field and the
 * prdName and prdPrice request attributes.
 */
public class ProdOpportunityInitializer extends GenericInitializer
{
	private static final Log logger = LogFactory.getLog(ProdOpportunityInitializer.class);
	public void preShow(HttpServletRequest request, BasicBean bean)
	{
		FlRequest flRequest = new FlRequest(request);
		// prepare du fSession et context
		HttpSession session = flRequest.getSession();
		FlContext context = flRequest.getContext();

		ProductOpportunityBean ProductOpportunity = (ProductOpportunityBean)bean;
		// A product put on the request by an earlier step is reused; otherwise an empty bean is
		// built from the session, and if that fails nothing is set at all.
		ProductBean Product = (ProductBean)(request.getAttribute("Product"));

		if (Product == null)
		{
			try
			{
				Product = new ProductBean(session);
			}
			catch (FrontlineException e) { return;}
		}

		String strPrdID = null;
		try
		{
			strPrdID = Product.getPrdID();
		}
		catch (FieldNotInitializedException e)
		{
			// On le cherche maintenant
			try
			{
				// strPrdID is assigned inside the call, so the pricing lookup below uses the
				// line's product ID even if populateFromID throws.
				Product.populateFromID(strPrdID = ProductOpportunity.getProPrdID());
			}
			catch (Exception ex) {}
		}


		String proOppID = null;
		try
		{
			proOppID = ProductOpportunity.getProOppID();
		}
		catch (FieldNotInitializedException e) 
		{ 
			proOppID = flRequest.getParameter("ProOppID");
		}

		String proID = null;
		try
		{
			proID = ProductOpportunity.getProID();
		}
		catch (FieldNotInitializedException e) 
		{ 
			try
			{
				// A line with no ProID is treated as new, and its designation defaults to the
				// product name.
				ProductOpportunity.setProDesignation(Product.getPrdName());
			}
			catch (FieldNotInitializedException e2) { }
		}
		String prdName = "";
		try
		{
			prdName = Product.getPrdName();
		}
		catch (FieldNotInitializedException e) { }

		// Double.MIN_VALUE, the smallest positive double, is what gets published when no price
		// lookup succeeds.
		double prdPrice = Double.MIN_VALUE;
		String strDispPricing = null;
		try
		{
			strDispPricing = context.getContextParameter("DisplayPricing");
		}
		catch (FrontlineException e) { }

		// Le prix brut se lit à partir du Pricing.
		if (strDispPricing == null || "true".equalsIgnoreCase(strDispPricing) || "yes".equalsIgnoreCase(strDispPricing))
		{
			try
			{
				// The opportunity is read through the joined key OppEntID:EntPrcID; the first
				// row's value identifies the PricingBean whose helper prices strPrdID.
				Vector vectPrc = OpportunityBean.listSummary( context, new String[]{"OppEntID:EntPrcID"}, new String[][]{{"OppID = " + Utils.formatToSQL(context, proOppID)}});

				if( vectPrc !=null  && !vectPrc.isEmpty() )
				{
					String strPrcID = (String)((Hashtable)vectPrc.firstElement()).get("OppEntID:EntPrcID");
					// Construction du pricing Bean lie a cette opportunity
					PricingBean prcBean = new PricingBean(strPrcID, context );
					PricingHelper pricingHelper = new PricingHelper(prcBean);
					prdPrice = pricingHelper.productPrice(strPrdID);
				}
			}
			catch(Exception ex)
			{
				logger.error("[/sales/product_opportunity/product_list.jsp] " +  ex.getClass().getName() + " : " + ex.getMessage());
			}
		}
		else
		{
			try
			{
				prdPrice = Product.getPrdPrice();
			}
			catch (FieldNotInitializedException e) 
			{
			}
		}

		/* ======= Recuperation des infos du produit lie a cette opportunite ========== */
		flRequest.setAttribute("prdName", prdName);
		flRequest.setAttribute("prdPrice", new Double(prdPrice));

	}

}
