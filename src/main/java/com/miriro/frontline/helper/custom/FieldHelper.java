/*
 * Field helper that only passes its FieldBean on to FieldBaseHelper.
 */
package com.miriro.frontline.helper.custom;

import com.miriro.frontline.FieldBean;
import com.miriro.frontline.helper.FieldBaseHelper;

public class FieldHelper extends FieldBaseHelper
{
	public FieldHelper(FieldBean bean) {
	    super(bean);
	}
}
