{{#text}}
package com.miriro.frontline.helper;

import $$_classBean_$$;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Binds BasicHelper to $$_classNameBean_$$.
 */
public class $$_classNameBaseHelper_$$ extends BasicHelper<$$_classNameBean_$$> {

	private static final Log logger = LogFactory.getLog($$_classNameBaseHelper_$$.class);

	/**
	 * Hands the bean to BasicHelper typed as the generated bean class, so the generic helper code
	 * works on it without casts.
	 */
	public $$_classNameBaseHelper_$$($$_classNameBean_$$ $$_varbean_$$) {
		super($$_varbean_$$);
	}

}
{{/text}}
