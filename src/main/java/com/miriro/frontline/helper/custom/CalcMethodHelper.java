package com.miriro.frontline.helper.custom;

import com.miriro.frontline.CalcMethodBean;
import com.miriro.frontline.helper.CalcMethodBaseHelper;

/**
 * Customization Helper for CalcMethodBean.
 *
 */
public class CalcMethodHelper extends CalcMethodBaseHelper {


    /**
     * Constructor.
     * @param bean The bean to adapt.
     */
    public CalcMethodHelper(CalcMethodBean bean) {
        // This class adds nothing to CalcMethodBaseHelper; the bean is only passed up.
        super(bean);
    }

}
