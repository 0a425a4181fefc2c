/*
 * Adds no members to PopulationBaseHelper; all behaviour for the wrapped PopulationBean comes from
 * the base class.
 */
package com.miriro.frontline.helper.custom;

import com.miriro.frontline.PopulationBean;
import com.miriro.frontline.helper.PopulationBaseHelper;

/**
 * @see AbstractHelper and PopulationBean.
 */
public class PopulationHelper extends PopulationBaseHelper {

    public PopulationHelper(PopulationBean pop) {
        super(pop);
    }

}
