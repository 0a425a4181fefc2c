{{#text}}
package com.miriro.frontline.helper.custom;

import $$_classBean_$$;
import $$_classBaseHelper_$$;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Customization Helper for $$_classNameBean_$$.
 */
public class $$_classNameHelper_$$ extends $$_classNameBaseHelper_$$ {
	private static final Log logger = LogFactory.getLog($$_classNameHelper_$$.class);

	/**
	 * Passes the bean unchanged to the base helper, which binds it to BasicHelper; anything added
	 * here works on that same bean.
	 */
	public $$_classNameHelper_$$($$_classNameBean_$$ $$_varbean_$$) {
		super($$_varbean_$$);
	}

}
{{/text}}
