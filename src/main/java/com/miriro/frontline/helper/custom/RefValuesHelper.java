package com.miriro.frontline.helper.custom;

import com.miriro.frontline.RefValuesBean;
import com.miriro.frontline.helper.RefValuesBaseHelper;

/**
 * <p>DB values helper for GENERATED Beans.
 * @see AbstractHelper and RefValuesBean.
 *
 */
public class RefValuesHelper extends RefValuesBaseHelper {

/**
 * Only hands the bean to the base helper; no extra state is kept here.
 */
public RefValuesHelper(RefValuesBean refValues) {
    super(refValues);
}

}
