/*
 * Snapshot form initializer: initSnaCmeID writes a supplied calculation method ID onto the bean,
 * and preShow only runs the inherited preparation.
 */
package com.miriro.frontline.initializers;

import com.miriro.frontline.BasicBean;
import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.SnapshotBean;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class SnapshotWriteInitializer extends GenericInitializer {

	
	private static final Log logger = LogFactory.getLog(SnapshotWriteInitializer.class);
	
	public void initSnaCmeID(HttpServletRequest request, BasicBean bean, String CalcMethod){
		logger.info("initSnaCmeID with " + CalcMethod);
		SnapshotBean snaBean = (SnapshotBean) bean;
		// With a null argument the bean keeps its current value; a non-null argument overwrites
		// it.
		if (CalcMethod == null)
	 		try {
	 			CalcMethod = snaBean.getSnaCmeID();
	 		} catch (FieldNotInitializedException e1) {
				//ignore
			}
		else 
			snaBean.setSnaCmeID(CalcMethod);		
	}
	
	@Override
	public void preShow(HttpServletRequest request, BasicBean bean){
		super.preShow(request, bean);
	}
}
