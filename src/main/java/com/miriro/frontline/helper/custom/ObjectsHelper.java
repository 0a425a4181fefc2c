/*
 * Hands an ObjectsBean to ObjectsBaseHelper through the constructor and inherits everything else
 * unchanged.
 */
package com.miriro.frontline.helper.custom;

import com.miriro.frontline.ObjectsBean;
import com.miriro.frontline.helper.ObjectsBaseHelper;

/**
 * Mapping helper for table Objects
 */
public class ObjectsHelper extends ObjectsBaseHelper {

	public ObjectsHelper ( ObjectsBean obj ) {
		super( obj ) ;		
	}
}
