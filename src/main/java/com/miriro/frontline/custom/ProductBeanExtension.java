package com.miriro.frontline.custom;

import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.ProductBean;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This class is a custom class to be used as a delegate for many
 * methods of the ProductBean class
 */
public class ProductBeanExtension {

    /**
     * Logger
     */
	private static final Log logger = LogFactory.getLog(ProductBeanExtension.class);

	/**
	 * Returns the product name, or an empty string when it is not set.
	 */
	public static String toString(FlContext pContext, Object pObj) {
        ProductBean prd = (ProductBean)pObj;
        try {
            return prd.getPrdName();
        } catch (FieldNotInitializedException f) {
            return "";
        }
    }
	
}
