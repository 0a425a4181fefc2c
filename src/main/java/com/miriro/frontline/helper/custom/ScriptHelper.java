package com.miriro.frontline.helper.custom;

import com.miriro.frontline.ScriptBean;
import com.miriro.frontline.helper.ScriptBaseHelper;

/**
 * <p>DB values helper for GENERATED Beans.
 * @see     AbstractHelper and ScriptBean.
 *
 */
public class ScriptHelper extends ScriptBaseHelper {

/**
 * Only hands the script bean to the base helper; no extra state is kept.
 */
public ScriptHelper(ScriptBean script) {
    super(script);
}

}
