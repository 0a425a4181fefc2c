/*
 * Hands an OperationGroupBean to OperationGroupBaseHelper through the constructor and adds no
 * other behaviour.
 */
package com.miriro.frontline.helper.custom;

import com.miriro.frontline.OperationGroupBean;
import com.miriro.frontline.helper.OperationGroupBaseHelper;

public class OperationGroupHelper extends OperationGroupBaseHelper {

	public OperationGroupHelper ( OperationGroupBean operation ) {
		super( operation ) ;		
	}
}
