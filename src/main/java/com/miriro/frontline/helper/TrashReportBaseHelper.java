/*
 * Binds BasicHelper to TrashReportBean and adds a logger; the protected constructor limits
 * creation to subclasses and package code.
 */
package com.miriro.frontline.helper;

import com.miriro.frontline.TrashReportBean;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class TrashReportBaseHelper extends BasicHelper<TrashReportBean>
{
	protected static final Log logger = LogFactory.getLog(TrashReportBaseHelper.class);
	protected TrashReportBaseHelper(TrashReportBean bean) {
		super(bean);
	}

}
