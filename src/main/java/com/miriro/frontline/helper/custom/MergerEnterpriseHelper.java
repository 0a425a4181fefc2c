/*
 * Binds an EnterpriseBean to MergerEnterpriseBaseHelper through its constructor; all other
 * behaviour comes from the base class.
 */
package com.miriro.frontline.helper.custom;

import com.miriro.frontline.EnterpriseBean;
import com.miriro.frontline.helper.MergerEnterpriseBaseHelper;

/**
 * Mapping helper for table Enterprise
 */
public class MergerEnterpriseHelper extends MergerEnterpriseBaseHelper {
	public MergerEnterpriseHelper ( EnterpriseBean bean ) {
		super( bean ) ;		
	}
}
