/*
 * Wraps a SilhouetteBean in BasicHelper and adds no behaviour of its own.
 */
package com.miriro.frontline.helper;

import com.miriro.frontline.SilhouetteBean;

public class SilhouetteBaseHelper extends BasicHelper<SilhouetteBean> {

	public SilhouetteBaseHelper(SilhouetteBean bean) {
		super(bean);

	}

}
