/*
 * Creates a DynamicFilter by reflection from the class name stored in a DynamicFilterBean, using
 * its no-argument constructor.
 */
package com.miriro.frontline.helper;

import com.miriro.frontline.DynamicFilterBean;
import com.miriro.frontline.kpi.DynamicFilter;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class DynamicFilterBaseHelper extends BasicHelper<DynamicFilterBean>{

	protected Log logger = LogFactory.getLog(getClass());
	
	public DynamicFilterBaseHelper(DynamicFilterBean bean) {
		super(bean);
	}

	/**
	 * Instantiates the filter class named by the bean, or returns null on failure.
	 */
	public DynamicFilter instanciate(){
	    DynamicFilter ret = null;
		try {
			String klass = getBean().getDfiClassName();
			
			// A missing class, one without an accessible no-argument constructor, or one that is
			// not a DynamicFilter is logged and yields null.
			ret = (DynamicFilter)Class.forName(klass).newInstance();
			
		} catch (Exception e) {
			this.logger.error(e.getMessage(),e);
		}
		
		return ret;
	}
	
}
