package com.miriro.frontline.helper.custom;

import com.miriro.frontline.SolicitationBean;
import com.miriro.frontline.helper.SolicitationBaseHelper;

/**
 * <p>DB values helper for GENERATED Beans.
 * @see     AbstractHelper and SolicitationBean.
 *
 */
public class SolicitationHelper extends SolicitationBaseHelper {

/**
 * Only forwards the bean to SolicitationBaseHelper; no extra state is kept here.
 */
public SolicitationHelper(SolicitationBean bean) {
    super(bean);
}

}
