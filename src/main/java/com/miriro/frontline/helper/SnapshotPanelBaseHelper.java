/*
 * Helper for SnapshotPanelBean that only passes the bean to BasicHelper and keeps a logger named
 * after the runtime class.
 */
package com.miriro.frontline.helper;

import com.miriro.frontline.SnapshotPanelBean;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class SnapshotPanelBaseHelper extends BasicHelper<SnapshotPanelBean> {
	
	protected Log logger = LogFactory.getLog(getClass());
	public SnapshotPanelBaseHelper(SnapshotPanelBean bean) {  super(bean); }
}
