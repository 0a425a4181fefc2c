package com.miriro.frontline.helper.custom;

import com.miriro.frontline.RequesterBean;
import com.miriro.frontline.helper.RequesterBaseHelper;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * <p>DB values helper for GENERATED Beans.
 * @see     AbstractHelper and RequesterBean.
 *
 */
public class RequesterHelper extends RequesterBaseHelper {

private static final Log logger = LogFactory.getLog(RequesterHelper.class);

/**
 * Only forwards the bean to RequesterBaseHelper; this class adds no fields or behaviour.
 */
public RequesterHelper(RequesterBean bean) {
    super(bean);
}

}
