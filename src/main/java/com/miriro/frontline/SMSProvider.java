/*
 * Builds the SMS sender named in configuration. getInstance reads the class name from the context
 * parameter SMS.ProviderClassName, creates that class reflectively, calls its init method with the
 * context, and returns it ready to send. Subclasses supply init and send. Every setup failure
 * (null context, missing parameter, unknown or unsuitable class, failing init) is rethrown as
 * NoSuchSmsProviderException, so callers catch a single exception type.
 */
package com.miriro.frontline;

import java.lang.reflect.InvocationTargetException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public abstract class SMSProvider {
	private static final Log logger = LogFactory.getLog(SMSProvider.class);
	
	protected SMSProvider() {		
	}

	public static final SMSProvider getInstance(FlContext context) throws NoSuchSmsProviderException {
		if ( context == null ) {
			throw new NoSuchSmsProviderException("Context must be not null");
		}
		String className = null;
		try {
			className = context.getContextParameter("SMS.ProviderClassName");
		} catch (FrontlineException e) {
			throw new NoSuchSmsProviderException("cannot get SMS.ProviderClassName context parameter");
		}
		// A null value means the parameter is absent, which is reported separately from a failure
		// to read it.
		if ( className == null ) {
			throw new NoSuchSmsProviderException("SMS.ProviderClassName context parameter has no value in the configuration file");
		}
		SMSProvider provider = null;
		try {
			// newInstance needs an accessible no-argument constructor. A class that is not an
			// SMSProvider subclass fails at the cast and is reported as ClassCastException.
			provider = (SMSProvider)Class.forName(className).newInstance();
		} catch (ClassNotFoundException e) {
			throw new NoSuchSmsProviderException("Class "+className+" not found");
		} catch (InstantiationException e) {
			throw new NoSuchSmsProviderException(e.getMessage());
		} catch (ClassCastException e) {
			throw new NoSuchSmsProviderException("Class "+className+" does not extends com.miriro.frontline.SMSProvider");
		} catch (IllegalAccessException e) {
			throw new NoSuchSmsProviderException(e.getMessage());
		}
		try {
			Class [] paramClass = { context.getClass() };
			Object [] parameters = { context };
			// init is called reflectively on the concrete instance, so the provider is configured
			// before getInstance returns it.
			provider.getClass().getMethod("init", paramClass).invoke(provider, parameters);
		} catch (NoSuchMethodException e) {
			throw new NoSuchSmsProviderException("Methode init(FlContext) not implemented in "+className);
		} catch (IllegalAccessException e) {
			throw new NoSuchSmsProviderException(e.getMessage());
		} catch (InvocationTargetException e) {
			// InvocationTargetException wraps the exception that init threw. Only that exception's
			// message is kept.
			throw new NoSuchSmsProviderException("Excpetion while inita=ializing SMSProvider : "+e.getTargetException().getMessage());
		}
		return provider;
	}		
	
	public abstract void init(FlContext context) throws FrontlineException;
	public abstract void send(SMS msg) throws FlSmsSendingException;

}
