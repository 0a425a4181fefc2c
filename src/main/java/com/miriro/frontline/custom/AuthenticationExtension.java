package com.miriro.frontline.custom;

import com.miriro.frontline.FlContext;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Custom login hooks. Both return null for every input.
 */
public class AuthenticationExtension {
	private static final Log logger = LogFactory.getLog(AuthenticationExtension.class);

	public static String validateActor(FlContext context, String actorLogin, String actorPassword) {
		// no custom validation of login and password
		return null;
	}

	/**
	 *  Called to check if user is already logged in (ex: checking in a particular header for SSO page)
	 */
	public static String ssoCheck(FlContext context, HttpServletRequest request) {
		// Always null; the request is not examined.
		return null;
	}
}
