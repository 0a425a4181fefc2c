package com.miriro.frontline.helper.custom;

import com.miriro.frontline.CorrespondentBean;
import com.miriro.frontline.helper.CorrespondentBaseHelper;

/**
 * Customization Helper for CorrespondentBean.
 *
 */
public class CorrespondentHelper extends CorrespondentBaseHelper {


    /**
     * Constructor.
     * @param correspondent The bean to adapt.
     */
    public CorrespondentHelper(CorrespondentBean correspondent) {
        // This class adds nothing to CorrespondentBaseHelper; the bean is only passed up.
        super(correspondent);
    }

}
