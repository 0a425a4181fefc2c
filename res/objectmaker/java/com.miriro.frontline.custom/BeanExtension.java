{{#text}}
package com.miriro.frontline.custom;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * The hooks of $$_classNameBean_$$ (preSave, postLoad, preDelete, toString... as static methods taking the
 * context and the bean), found by BasicBean in the CustomPackage. None yet.
 */
public class $$_classNameExtension_$$ {
	/**
	 * Logs under the extension class's own name, apart from the bean and helper classes.
	 */
	private static final Log logger = LogFactory.getLog($$_classNameExtension_$$.class);

}
{{/text}}
