/*
 * Delegate hooks for ProductOpportunityBean. The display string joins the opportunity and product
 * labels, and a new line takes its partitions from its opportunity.
 */
package com.miriro.frontline.custom;

import com.miriro.frontline.AccessDeniedException;
import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.OpportunityBean;
import com.miriro.frontline.ProductBean;
import com.miriro.frontline.ProductOpportunityBean;
import com.miriro.frontline.partition.PartitionManager;

import java.util.Vector;

/**
 * This class is a custom class to be used as a delegate for many
 * methods of the ProductOpportunityBean class
 */
public class ProductOpportunityBeanExtension {

	  public static String toString(FlContext pContext, Object pObj) {
	        ProductOpportunityBean prodOpp = (ProductOpportunityBean) pObj ;
	        try {
	       	 	// Gives "opportunity - product" from both beans' toString. A missing ID, a load
	       	 	// failure or an access denial returns "".
	       	 	return new OpportunityBean(prodOpp.getProOppID(), pContext).toString() + " - " + new ProductBean(prodOpp.getProPrdID(), pContext);
	        } catch (FieldNotInitializedException f) {
	            return "" ;
	        } catch (FrontlineException fe) {
	        	return "" ;
			} catch (AccessDeniedException e) {
				return "" ;
			}
	  }
	  public static void setPartitionForCreation(ProductOpportunityBean bean) {
	        Vector partitionIDs;
	        try {
	            partitionIDs = (Vector)OpportunityBean.lookup(
	                    bean.getSession(), "OppPartitionID", bean.getProOppID());
	            // Drops every partition in the PartitionManager's getDiffListe from the
	            // opportunity's list before assigning it. A missing opportunity ID or a failed
	            // lookup leaves the partition unset.
	            partitionIDs.removeAll(PartitionManager.getInstance(bean.getContext()).getDiffListe());
	            bean.setProperty(bean.getPartitionField(), partitionIDs);
	            return;
	            
	        }
	        catch (FieldNotInitializedException fnie) { }
	        catch (FrontlineException fe) {}
	       }
}
