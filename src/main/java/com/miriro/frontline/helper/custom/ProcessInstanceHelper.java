/*
 * Extends ProcessInstanceBaseHelper without new behaviour, so every helper operation on a
 * ProcessInstanceBean is inherited.
 */
package com.miriro.frontline.helper.custom;

import com.miriro.frontline.ProcessInstanceBean;
import com.miriro.frontline.helper.ProcessInstanceBaseHelper;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * <p>DB values helper for GENERATED Beans.
 * @see     AbstractHelper and ProcessInstanceBean.
 *
 */
public class ProcessInstanceHelper extends ProcessInstanceBaseHelper {

private static final Log logger = LogFactory.getLog(ProcessInstanceHelper.class);

/**
 * Passes the bean straight to the base constructor; all setup happens there.
 */
public ProcessInstanceHelper(ProcessInstanceBean bean) {
    super(bean);
}

}
