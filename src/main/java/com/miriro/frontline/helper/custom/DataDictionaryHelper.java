/*
 * Custom data dictionary helper that only hands the context to its base helper constructor.
 */
package com.miriro.frontline.helper.custom;

import com.miriro.frontline.FlContext;
import com.miriro.frontline.helper.DataDictionaryBaseHelper;

public class DataDictionaryHelper extends DataDictionaryBaseHelper {

    public DataDictionaryHelper(FlContext context) {
        super(context);
    }
}
