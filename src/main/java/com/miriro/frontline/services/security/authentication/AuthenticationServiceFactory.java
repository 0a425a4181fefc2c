/*
 * Builds authentication service instances by reflection from a mechanism constant. The class name
 * is this package, then the mechanism type, then the suffix, so BUILTIN loads "<this
 * package>.BuiltInAuthenticationServiceImpl". Each getService call creates a new instance through
 * the no-argument constructor and sets its login and password. For LDAP_UPDATE it then calls the
 * boolean setUpdateBehavior(true) on the instance. The factory itself is a lazily created
 * singleton guarded by a one-permit semaphore.
 */
package com.miriro.frontline.services.security.authentication;

import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.services.security.authentication.AbstractAuthenticationService.AuthenticationMechanism;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.concurrent.Semaphore;

public class AuthenticationServiceFactory {

	private final static String SUFFIX = "AuthenticationServiceImpl";

	/**
	 * Boolean setter looked up by name on the loaded class, only for LDAP_UPDATE.
	 */
	private final static String LDAP_UPDATE_ACCESSOR = "setUpdateBehavior";

	private static AuthenticationServiceFactory INSTANCE = null;
	/**
	 * A single permit lets only one thread at a time run the null check and creation in
	 * getInstance, so only one instance is ever assigned.
	 */
	private final static Semaphore SEMAPHORE = new Semaphore(1);

	private AuthenticationServiceFactory() {
	}

	/**
	 * Blocks until the permit is free. If the thread is interrupted while waiting,
	 * InterruptedException is thrown before any instance is created.
	 */
	public static AuthenticationServiceFactory getInstance() throws InterruptedException {
		AuthenticationServiceFactory.SEMAPHORE.acquire();
		if (AuthenticationServiceFactory.INSTANCE == null) {
			AuthenticationServiceFactory.INSTANCE = new AuthenticationServiceFactory();
		}
		AuthenticationServiceFactory.SEMAPHORE.release();
		return AuthenticationServiceFactory.INSTANCE;
	}

	public AbstractAuthenticationService getService(final AuthenticationMechanism authenticationMechanism, final String login, final String password) throws FrontlineException {
		return getImplementation(authenticationMechanism, login, password);
	}

	/**
	 * A null mechanism throws NullPointerException at getType before any class is loaded. EXTERNAL
	 * resolves to "<this package>.ExternalAuthenticationServiceImpl".
	 */
	private AbstractAuthenticationService getImplementation(final AuthenticationMechanism authenticationMechanism, final String login, final String password) throws FrontlineException {

		AbstractAuthenticationService service = null;
		StringBuilder classNameBuilder = new StringBuilder();
		classNameBuilder.append(AuthenticationServiceFactory.class.getPackage().getName());
		classNameBuilder.append(".");
		classNameBuilder.append(authenticationMechanism.getType());
		classNameBuilder.append(AuthenticationServiceFactory.SUFFIX);
		Class<?> loadedClass = null;
		try {
			loadedClass = Class.forName(classNameBuilder.toString());
		} catch (ClassNotFoundException e) {
			throw new FrontlineException("Error occurred during class recovering", e);
		}

		try {
			// Uses the no-argument constructor. The implementations declare it package-private,
			// which the factory can reach because it is in the same package.
			service = (AbstractAuthenticationService) loadedClass.newInstance();
		} catch (InstantiationException e) {
			throw new FrontlineException("Error occurred during invoked class instantiation for authentication service implementation getting", e);
		} catch (IllegalAccessException e) {
			throw new FrontlineException("Error occurred during invoked class instantiation for authentication service implementation getting", e);
		} catch (IllegalArgumentException e) {
			throw new FrontlineException("Error occurred during invoked class instantiation for authentication service implementation getting", e);
		} catch (SecurityException e) {
			throw new FrontlineException("Error occurred during invoked class instantiation for authentication service implementation getting", e);
		}
		if (service != null) {
			service.setLogin(login);
			service.setPassword(password);

			// Only LDAP_UPDATE reaches this step. Plain LDAP loads the same class but leaves the
			// update behavior at its default.
			if (AuthenticationMechanism.LDAP_UPDATE.equals(authenticationMechanism)) {
				try {
					// getDeclaredMethod searches only methods declared on the loaded class itself,
					// not inherited ones, and requires a primitive boolean parameter.
					Method method = loadedClass.getDeclaredMethod(LDAP_UPDATE_ACCESSOR, boolean.class);

					method.invoke(service, true);
				} catch (SecurityException e) {
					throw new FrontlineException("LDAP updateBehavior accessor cannot be accessibled during authentication service implementation getting for following reason: ", e);
				} catch (NoSuchMethodException e) {
					throw new FrontlineException("LDAP updateBehavior accessor cannot be found during authentication service implementation getting");
				} catch (IllegalArgumentException e) {
					throw new FrontlineException("LDAP updateBehavior cannot be set during authentication service implementation getting for following reason: ", e);
				} catch (IllegalAccessException e) {
					throw new FrontlineException("LDAP updateBehavior cannot be set during authentication service implementation getting for following reason: ", e);
				} catch (InvocationTargetException e) {
					throw new FrontlineException("LDAP updateBehavior cannot be set during authentication service implementation getting for following reason: ", e);
				}
			}
		}
		return service;
	}
}
