/*
 * Hands a MessagesBean to MessagesBaseHelper through the constructor and inherits everything else
 * unchanged.
 */
package com.miriro.frontline.helper.custom;

import com.miriro.frontline.MessagesBean;
import com.miriro.frontline.helper.MessagesBaseHelper;

/**
 * Mapping helper for table Messages
 */
public class MessagesHelper extends MessagesBaseHelper {

	public MessagesHelper ( MessagesBean msg ) {
		super( msg ) ;		
	}
}
