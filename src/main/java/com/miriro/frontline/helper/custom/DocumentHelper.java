/*
 * Custom helper for document beans that only passes the bean to its base.
 */
package com.miriro.frontline.helper.custom;

import com.miriro.frontline.DocumentBean;
import com.miriro.frontline.helper.DocumentBaseHelper;

public class DocumentHelper extends DocumentBaseHelper {

    public DocumentHelper(DocumentBean doc) {
        super(doc);
    }
}
