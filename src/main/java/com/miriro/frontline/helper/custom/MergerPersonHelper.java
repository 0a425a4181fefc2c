/*
 * Binds a PersonBean to MergerPersonBaseHelper through its constructor, leaving all other
 * behaviour to the base class.
 */
package com.miriro.frontline.helper.custom;

import com.miriro.frontline.PersonBean;
import com.miriro.frontline.helper.MergerPersonBaseHelper;

/**
 * Mapping helper for table Person
 */
public class MergerPersonHelper extends MergerPersonBaseHelper {
	public MergerPersonHelper ( PersonBean bean ) {
		super( bean ) ;		
	}
}
