/*
 * Hands a PersonEventBean to PersonEventBaseHelper through the constructor and inherits everything
 * else unchanged.
 */
package com.miriro.frontline.helper.custom;

import com.miriro.frontline.PersonEventBean;
import com.miriro.frontline.helper.PersonEventBaseHelper;

/**
 * Mapping helper for table PersonEvent
 */
public class PersonEventHelper extends PersonEventBaseHelper {

	public PersonEventHelper ( PersonEventBean event ) {
		super( event ) ;		
	}
}
