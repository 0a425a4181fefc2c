package com.miriro.frontline.helper.custom;

import com.miriro.frontline.ProcessBean;
import com.miriro.frontline.helper.ProcessBaseHelper;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * <p>DB values helper for GENERATED Beans.
 * @see     AbstractHelper and ProcessBean.
 *
 */
public class ProcessHelper extends ProcessBaseHelper {

private static final Log logger = LogFactory.getLog(ProcessHelper.class);

/**
 * Only forwards the bean to ProcessBaseHelper; this class adds no fields or behaviour.
 */
public ProcessHelper(ProcessBean bean) {
    super(bean);
}

}
