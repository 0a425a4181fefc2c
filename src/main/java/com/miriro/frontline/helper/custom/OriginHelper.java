/*
 * Hands an OriginBean to OriginBaseHelper through the constructor and inherits everything else
 * unchanged.
 */
package com.miriro.frontline.helper.custom;

import com.miriro.frontline.OriginBean;
import com.miriro.frontline.helper.OriginBaseHelper;

/**
 * Mapping helper for table Origin
 */
public class OriginHelper extends OriginBaseHelper {
	public OriginHelper ( OriginBean orig ) {
		super( orig ) ;		
	}
}
