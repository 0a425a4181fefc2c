/*
 * Wraps a CounterFactoryBean in the inherited CounterFactoryBaseHelper behaviour, adding just a
 * class logger and no methods of its own.
 */
package com.miriro.frontline.helper.custom;

import com.miriro.frontline.CounterFactoryBean;
import com.miriro.frontline.helper.CounterFactoryBaseHelper;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Customization Helper for CounterFactoryBean.
 *
 */
public class CounterFactoryHelper extends CounterFactoryBaseHelper {
    /**
     * Logged under this class's own name, not the base helper's.
     */
    private static final Log logger = LogFactory.getLog(CounterFactoryHelper.class);

    /**
     * Constructor.
     * @param bean The bean to adapt.
     */
    public CounterFactoryHelper(CounterFactoryBean bean) {
        // This class keeps no reference to the bean itself.
        super(bean);
    }

}
