package com.miriro.frontline.helper.custom;

import com.miriro.frontline.CartBean;
import com.miriro.frontline.helper.CartBaseHelper;

/**
 * Customization Helper for CartBean.
 *
 */
public class CartHelper extends CartBaseHelper {


    /**
     * Constructor.
     * @param bean The bean to adapt.
     */
    public CartHelper(CartBean bean) {
        // All behaviour comes from CartBaseHelper.
        super(bean);
    }

}
