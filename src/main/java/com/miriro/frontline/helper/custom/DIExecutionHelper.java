package com.miriro.frontline.helper.custom;

import com.miriro.frontline.DIExecutionBean;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.helper.DIExecutionBaseHelper;

/**
 * Custom helper for DIExecution beans.
 *
 * @see DIExecutionBean
 */
public class DIExecutionHelper extends DIExecutionBaseHelper {

    /**
     * Creates a helper for the bean without a context.
     */
    public DIExecutionHelper(DIExecutionBean bean) {
        super(bean);
    }

    /**
     * Creates a helper for the bean, attached to the given context.
     *
     * @param bean
     * @param context
     */
    public DIExecutionHelper(DIExecutionBean bean, FlContext context) {
        super(bean, context);
    }
}
