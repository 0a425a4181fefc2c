package com.miriro.frontline.helper.custom;

import com.miriro.frontline.TagBean;
import com.miriro.frontline.helper.TagBaseHelper;

/**
 * <p>DB values helper for GENERATED Beans.
 * @see AbstractHelper and TagBean.
 *
 */
public class TagHelper extends TagBaseHelper {

/**
 * A static final String constant is inlined into classes that use it, so changing its text
 * requires recompiling them too.
 */
public static final String DEFAULT_LANGUAGE = "defaultLng";

public TagHelper(TagBean bean) {
        super(bean);
    }

}
