/*
 * Labels every cart with one localized text, key F7098, resolved through the cart's session rather
 * than the context.
 */
package com.miriro.frontline.custom;

import com.miriro.frontline.CartBean;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.Utils;

public class CartBeanExtension {
	public static String toString(FlContext context, Object obj) {
		CartBean cart = (CartBean)obj;
		return Utils.getMessage(cart.getSession(), "F7098", 
				false, true, "Panier");
	}

}
