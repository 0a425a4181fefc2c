package com.miriro.frontline.helper;

import com.miriro.frontline.FieldBean;

/**
 * This class is meant to implement the methods that are generic or 
 * that can be used in almost every project.<br>
 * If any of your custom projects requires the override of any of those
 * functions, you will write it in {@link FieldBeanHelper}
 */
public class FieldBeanBaseHelper extends BasicHelper<FieldBean> {

    public FieldBeanBaseHelper(FieldBean fieldBean) {
        super(fieldBean);
    }

    /**
     * Null becomes "", and any other value uses its own toString. FieldBeanHelper overrides this
     * with its chosen writer.
     */
    public String toString(Object property) {
        if (null != property) {
            return property.toString();
        }
        return "";
    }


}
