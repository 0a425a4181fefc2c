/*
 * Replaces the display pattern of the "Person" table in the data dictionary when a multifunction
 * setup is in use. extend is the single entry point and applies only this override.
 */
package com.miriro.frontline.custom;

import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.ObjectsBean;
import com.miriro.frontline.helper.MultifunctionHelper;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Extensions for FlContext.
 * 
 */

public class FlContextExtension {

	private static final Log logger = LogFactory.getLog(FlContextExtension.class);
	
	public static void extend(FlContext context) {
		overWritePersonObjectToStringPattern(context);
	}
	
	/**
	 * Changes nothing unless the context parameter "MultiFunction.Person.Display.Pattern" is
	 * defined and MultifunctionHelper reports the context as active. A FrontlineException from
	 * either lookup is logged and swallowed, so context setup continues.
	 */
	public static void overWritePersonObjectToStringPattern(
			FlContext context) {
		
		String multiFunctionPersonDisplayPattern = null;
		try {
			multiFunctionPersonDisplayPattern = MultifunctionHelper.getContextParameter(context,
					"MultiFunction.Person.Display.Pattern",
					null);
	
			if(multiFunctionPersonDisplayPattern != null) {
				if(MultifunctionHelper.isActive(context)) {
					ObjectsBean objPerson = context.getDataDictionary().getTable(
							"sql", "Person");
					objPerson.setObjToString(multiFunctionPersonDisplayPattern);
				}
			}
		} catch (FrontlineException fe) {
			logger.error("error in extending the person to String in case of multifunction", fe);
		}
	}
	
}
