package com.miriro.frontline.helper.custom;

import com.miriro.frontline.ProcessTaskBean;
import com.miriro.frontline.helper.ProcessTaskBaseHelper;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * <p>DB values helper for GENERATED Beans.
 * @see     AbstractHelper and ProcessTaskBean.
 *
 */
public class ProcessTaskHelper extends ProcessTaskBaseHelper {

private static final Log logger = LogFactory.getLog(ProcessTaskHelper.class);

/**
 * Only forwards the bean to ProcessTaskBaseHelper; this class adds no fields or behaviour of its
 * own.
 */
public ProcessTaskHelper(ProcessTaskBean bean) {
    super(bean);
}

}
