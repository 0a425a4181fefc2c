package com.miriro.frontline.helper.custom;

import com.miriro.frontline.Selection2Bean;
import com.miriro.frontline.helper.Selection2BaseHelper;

/**
 * <p>DB values helper for GENERATED Beans.
 * @see     AbstractHelper and Selection2Bean.
 *
 */
public class Selection2Helper extends Selection2BaseHelper {

/**
 * Only hands the bean to Selection2BaseHelper; no extra state is kept here.
 */
public Selection2Helper(Selection2Bean selection2) {
    super(selection2);
}

}
