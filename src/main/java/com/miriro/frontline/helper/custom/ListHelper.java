/*
 * List helper that only passes its ListBean on to ListBaseHelper.
 */
package com.miriro.frontline.helper.custom;

import com.miriro.frontline.ListBean;
import com.miriro.frontline.helper.ListBaseHelper;

public class ListHelper extends ListBaseHelper {
	public ListHelper(ListBean bean) {
		super(bean);
	}
}
