package com.miriro.frontline.services.security.identification;

import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public final class ExternalSSOIdentificationServiceImpl extends AbstractIdentificationService {

	private static final Log logger = LogFactory.getLog(ExternalSSOIdentificationServiceImpl.class);
	
	/** 
	 * <p>
	 * <em>WARNING</em> : The constructor is only visible from the IdentificationServiceFactory
	 * to force the use of this factory method to get back the <code>IdentificationService</code> 
	 * instance. This class has to be used only throught an abstraction layer.
	 * </p>
	 */
	ExternalSSOIdentificationServiceImpl() {}

	/**
	 * Never throws for a failed lookup. Every failure is logged at warn level and gives null,
	 * which is also what a null result from ssoCheck gives.
	 */
	@Override
	public String identifyActor(HttpServletRequest request, FlContext flContext) throws FrontlineException{
	
		String resActID = null;
		String customPackage = null;
		Method		authMethod;
		Class<?>	authClass;
		Class<?>	params[];
		Object 		args[];
		
		try {
			// If this lookup fails, customPackage stays null and the default custom package is
			// used below.
			customPackage = flContext.getContextParameter("CustomPackage");
		} catch (FrontlineException e) {
			logger.warn("Error occured during External SSO actor identification: " + e.getMessage());
		}

		// The class name is built from the package. For example, CustomPackage "acme.ext" gives
		// "acme.ext.AuthenticationExtension", and no value gives
		// "com.miriro.frontline.custom.AuthenticationExtension".
		try {
			// Get the AuthenticationExtension extension class
			authClass = Class.forName((customPackage==null ? "com.miriro.frontline.custom." : customPackage + ".")+ "AuthenticationExtension");
			// Prepare parameters for invoke method
			params = new Class[2];
			params[0] = Class.forName("com.miriro.frontline.FlContext");
			params[1] = Class.forName("javax.servlet.http.HttpServletRequest");
			// Get identification method
			authMethod = authClass.getMethod("ssoCheck", params);
			// Invoke method
			args = new Object[2]; 
			args[0] = flContext;
			args[1] = request;
			// Invoked with a null target, so ssoCheck must be static and take exactly (FlContext,
			// HttpServletRequest). If it returns something other than a String, the cast fails and
			// the generic catch logs it.
			resActID = (String)authMethod.invoke(null, args);
		} catch (ClassNotFoundException e) {
			logger.warn("Error occured during External SSO actor identification: " + e.getMessage());
		} catch (NoSuchMethodException e) {
			logger.warn("Error occured during External SSO actor identification: " + e.getMessage());
		} catch (IllegalAccessException e) {
			logger.warn("Error occured during External SSO actor identification: " + e.getMessage());
		} catch (InvocationTargetException e) {
			// Unwraps the cause so the log shows the extension's own exception instead of the
			// reflection wrapper.
			Throwable t = e.getCause();
			logger.warn("External SSO: Found implementation, but method raised an exception. "
						+ "Cause is " + t.getClass().getName() + " : " + t.getMessage(), t);
		} catch (Exception e) {
			logger.warn("Error occured during External SSO actor identification: " + e.getMessage());
		}

		return resActID;
	}

	
}
