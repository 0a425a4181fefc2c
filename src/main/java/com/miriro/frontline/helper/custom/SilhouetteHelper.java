package com.miriro.frontline.helper.custom;

import com.miriro.frontline.SilhouetteBean;
import com.miriro.frontline.helper.SilhouetteBaseHelper;

/**
 * <p>DB values helper for GENERATED Beans.
 * @see     AbstractHelper and SilhouetteBean.
 *
 */
public class SilhouetteHelper extends SilhouetteBaseHelper {

/**
 * Only hands the bean to SilhouetteBaseHelper; no extra state is kept here.
 */
public SilhouetteHelper(SilhouetteBean bean) {
    super(bean);
}

}
