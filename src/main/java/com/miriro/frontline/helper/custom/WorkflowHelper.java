package com.miriro.frontline.helper.custom;

import com.miriro.frontline.WorkflowBean;
import com.miriro.frontline.helper.WorkflowBaseHelper;

/**
 * <p>DB values helper for GENERATED Beans.
 * @see     AbstractHelper and WorkflowBean.
 *
 */
public class WorkflowHelper extends WorkflowBaseHelper {

/**
 * Only hands the bean to WorkflowBaseHelper; no extra state is kept here.
 */
public WorkflowHelper(WorkflowBean bean) {
    super(bean);
}

}
