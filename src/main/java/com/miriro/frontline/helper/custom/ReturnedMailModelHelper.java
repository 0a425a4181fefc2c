package com.miriro.frontline.helper.custom;

import com.miriro.frontline.ReturnedMailModelBean;
import com.miriro.frontline.helper.ReturnedMailModelBaseHelper;

/**
 * <p>DB values helper for GENERATED Beans.
 * @see     AbstractHelper and ReturnedMailModelBean.
 *
 */
public class ReturnedMailModelHelper extends ReturnedMailModelBaseHelper {

/**
 * Only forwards the bean to ReturnedMailModelBaseHelper; no extra state is kept here.
 */
public ReturnedMailModelHelper(ReturnedMailModelBean bean) {
    super(bean);
}

}
