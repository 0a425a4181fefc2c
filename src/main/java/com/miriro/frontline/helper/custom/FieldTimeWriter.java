/*
 * Reuses FieldDateTimeWriter and changes only the date type code it reports, which is 'T'.
 */
package com.miriro.frontline.helper.custom;

import com.miriro.frontline.FlContext;
import com.miriro.frontline.helper.FieldCaster;

public class FieldTimeWriter extends FieldDateTimeWriter implements FieldCaster {
    public FieldTimeWriter (FlContext context) {
	super(context);
    }

    protected char getDateType() {
	return 'T';
    }
}
