/*
 * Link helper that only passes its LinkBean on to LinkBaseHelper.
 */
package com.miriro.frontline.helper.custom;

import com.miriro.frontline.LinkBean;
import com.miriro.frontline.helper.LinkBaseHelper;

public class LinkHelper extends LinkBaseHelper {
	public LinkHelper(LinkBean link) {
		super(link);
	}
}
