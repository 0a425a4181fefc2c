/*
 * Custom helper for e-mail snippet beans that only passes the bean to its base helper.
 */
package com.miriro.frontline.helper.custom;

import com.miriro.frontline.EMailSnippetBean;
import com.miriro.frontline.helper.EMailSnippetBaseHelper;

public class EMailSnippetHelper extends EMailSnippetBaseHelper {

    public EMailSnippetHelper(EMailSnippetBean snippet) {
        super(snippet);
    }
}
