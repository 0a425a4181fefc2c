/*
 * Passes a MassEmailingBean to MassEmailingBaseHelper and adds no behaviour of its own.
 */
package com.miriro.frontline.helper.custom;

import com.miriro.frontline.MassEmailingBean;
import com.miriro.frontline.helper.MassEmailingBaseHelper;

public class MassEmailingHelper extends MassEmailingBaseHelper {
	public MassEmailingHelper(MassEmailingBean mem) {
		super(mem) ;
	}
}
