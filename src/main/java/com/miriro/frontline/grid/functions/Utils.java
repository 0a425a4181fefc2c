/*
 * Thin JSP helpers: one forwards a translator message lookup to com.miriro.frontline.Utils with
 * fixed extra arguments, and the other renders a yes or no image from a Boolean.
 */
package com.miriro.frontline.grid.functions;

import com.miriro.frontline.AccessDeniedException;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;

import java.lang.reflect.InvocationTargetException;
import java.util.Vector;

import javax.servlet.http.HttpSession;

/**
 * This class has other methods helping to display data in a particular way in jsp page
 *
 */
public class Utils {

	/**
	 * Returns the message of the given code in the given language, for the translator.
	 * 
	 * @return the message, built by com.miriro.frontline.Utils
	 */
	public static String getMessageForTranslator(FlContext context, String LngIdOrCode, String msgCode, String alt) {
		// The second argument is always null, and the false and true flags are passed as given;
		// LngIdOrCode and alt are forwarded unchanged.
		return com.miriro.frontline.Utils.getMessageForTranslator(context, null, LngIdOrCode, msgCode, false, true, alt);
	}
	
	/**
	 * Returns an html image showing whether the flag is true (a null flag counts as false).
	 */
	public static String is(HttpSession session, Boolean bool) throws FrontlineException,
			AccessDeniedException, SecurityException, NoSuchMethodException, ClassNotFoundException,
			IllegalArgumentException, IllegalAccessException, InvocationTargetException {
		
		Vector lics = null;

		// Only a true value picks bigvalid.gif; both null and false give bigvalid_non.gif.
		String imgname = bool!=null && bool.booleanValue() ? "bigvalid.gif" : "bigvalid_non.gif";
		
		// The image is read from /icons/ directly, not from the /icons/ico/ folder used by
		// SyntaxActions.getIconPath, and its alt text is the file name.
		String imgHtml = "<img src=\"" + (String) session.getAttribute("contextPath") + "/icons/" + imgname + "\" alt=\"" + imgname + "\"/>";
		return imgHtml;
	}
	
}
