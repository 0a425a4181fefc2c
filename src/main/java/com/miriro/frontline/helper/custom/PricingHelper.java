package com.miriro.frontline.helper.custom;

import com.miriro.frontline.PricingBean;
import com.miriro.frontline.helper.PricingBaseHelper;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * <p>DB values helper for GENERATED Beans.
 * @see     AbstractHelper and PricingBean.
 *
 */
public class PricingHelper extends PricingBaseHelper {

private static final Log logger = LogFactory.getLog(PricingHelper.class);

/**
 * Only forwards the bean to PricingBaseHelper; this class adds no fields or behaviour.
 */
public PricingHelper(PricingBean bean) {
    super(bean);
}

}
