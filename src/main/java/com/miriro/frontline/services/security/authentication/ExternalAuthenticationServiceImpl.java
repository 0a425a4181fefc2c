/*
 * Delegates authentication to a class named AuthenticationExtension, loaded by name at call time.
 * It invokes that class's static validateActor(FlContext, String, String) with the context and the
 * stored login and password. The package comes from the "CustomPackage" context parameter, or a
 * fixed default when the parameter is absent. Every failure to load, find or run the extension is
 * logged as a warning and yields null, so callers see failures the same as rejected credentials.
 */
package com.miriro.frontline.services.security.authentication;

import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public final class ExternalAuthenticationServiceImpl extends AbstractAuthenticationService {

	private static final Log logger = LogFactory.getLog(ExternalAuthenticationServiceImpl.class);

	ExternalAuthenticationServiceImpl() {
	}

	/** 
	 *  An external mechanism definition is defined like this :<br/>
	 *		 
	 *	1) String package = contextParameter("CustomPackage")<br/>
	 *	2) Class class=Class.forName( (package==null?"com.miriro.frontline.custom.":package+".")+"AuthenticationExtension"); <br/> 
	 *  3) Class<?>[] params = { Class.forName("com.miriro.frontline.FlContext"), Class.forName("java.lang.String"), Class.forName("java.lang.String") }; <br/> 
	 *  4) Method m = c.getMethod("validateActor", params);, <br/>
	 *  5) Object[] args = { flContext, login, password }; <br/>
	 *  6) return (String) method.invoke(null, args);
	 */
	@Override
	public String validateActor(final FlContext flContext) throws FrontlineException {
		String result = null;
		String customPackage = flContext.getContextParameter("CustomPackage");
		try {
			// With CustomPackage "x.y", the class loaded is "x.y.AuthenticationExtension". With
			// null, the default custom package is used.
			Class<?> authClass = Class.forName((customPackage == null ? "com.miriro.frontline.custom." : customPackage + ".") + "AuthenticationExtension");
			Class<?>[] params = { Class.forName("com.miriro.frontline.FlContext"), Class.forName("java.lang.String"), Class.forName("java.lang.String") };
			// getMethod finds public methods only, including inherited ones, and the parameter
			// types must match exactly.
			Method authMethod = authClass.getMethod("validateActor", params);
			Object[] args = { flContext, login, password };
			// The null receiver requires a static method. An instance method throws
			// NullPointerException, and a non-String return fails the cast. Both are caught by the
			// last catch.
			result = (String) authMethod.invoke(null, args);
		} catch (ClassNotFoundException e) {
			logger.warn("Error occured during external actor authentication: " + e.getMessage());
		} catch (NoSuchMethodException e) {
			logger.warn("Error occured during external actor authentication: " + e.getMessage());
		} catch (IllegalAccessException e) {
			logger.warn("Error occured during external actor authentication: " + e.getMessage());
		} catch (InvocationTargetException e) {
			// Unwraps the extension's own exception so the log shows its real type, message and
			// stack trace instead of the reflection wrapper.
			Throwable t = e.getCause();
			logger.warn("Error occured during external actor authentication: Found implementation, but method raised an exception. Cause is " + t.getClass().getName() + " : " + t.getMessage(), t);
		} catch (Exception e) {
			// Any other Exception is logged too, so these failures reach the caller only as a null
			// result, never as a thrown exception.
			logger.warn("Error occured during external actor authentication: " + e.getMessage());
		}
		return result;
	}

}
