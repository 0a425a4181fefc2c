package com.miriro.frontline.services.security.identification;

import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.services.security.identification.AbstractIdentificationService.IdentificationMechanism;

import java.util.concurrent.Semaphore;

public class IdentificationServiceFactory {
	
	private static final String							SUFFIX = "IdentificationServiceImpl";
	private static IdentificationServiceFactory			INSTANCE = null;
	private static final Semaphore 						SEMAPHORE = new Semaphore(1);
	
	/**
	 * <p>
	 * <em>WARNING</em> : The default constructor is private in order to force the use of 
	 * the singleton design pattern provided for this factory.
	 * </p>
	 */
	private IdentificationServiceFactory() {}

	/** Get the <code>IndentificationServiceFactory</code> instance */
	public static IdentificationServiceFactory getInstance()  throws InterruptedException {
		
		// Lets only one thread test and create INSTANCE at a time, so at most one factory is
		// built. An interrupt while waiting is passed on as InterruptedException.
		SEMAPHORE.acquire();
		
		if (INSTANCE == null)
			INSTANCE = new IdentificationServiceFactory();
		
		SEMAPHORE.release();
		
		return INSTANCE;
	}
	
	/**
	 * Get the instance of identification service need by the user
	 * 
	 * @param identificationMechanism the identification mechanism wanted by the user
	 * @return an <code>AbstractIdentificationService</code> instance corresponding to the identification
	 * mechanism wanted by the user
	 */
	public AbstractIdentificationService getService(IdentificationMechanism identificationMechanism) throws FrontlineException {
		// No caching is done. Each call loads the class and returns a new service instance.
		return getImplementation(identificationMechanism);
	}

	/**
	 * Get an implementation of the service need by the user
	 * 
	 * @param identificationMechanism an <code>IdentificationMechanism</code>object containing the information
	 * about the identification mechanism wanted by the user. These information contains the name of the Service
	 * @return an <code>AbstractIdentificationService</code> instance corresponding to the identification
	 * mechanism wanted by the user
	 */
	private AbstractIdentificationService getImplementation(IdentificationMechanism identificationMechanism) throws FrontlineException {
		
		AbstractIdentificationService service = null;

		/* Build class name from package, mechanism type and suffix */
		final StringBuilder classNameBuilder = new StringBuilder();
		// Example: for WINDOWS the name is "com.miriro.frontline.services.security.identification"
		// + "." + "WindowsSSO" + "IdentificationServiceImpl". A mechanism with no matching class
		// in this package fails with FrontlineException.
		classNameBuilder.append(IdentificationServiceFactory.class.getPackage().getName());
		classNameBuilder.append(".");
		// A null mechanism throws NullPointerException here, not FrontlineException.
		classNameBuilder.append(identificationMechanism.getType());
		classNameBuilder.append(SUFFIX);
		
		Class<?> loadedClass = null;
		try  {
			loadedClass = Class.forName(classNameBuilder.toString());
		} catch (ClassNotFoundException e) {
			// No class corresponding to the given mechanism was found
			throw new FrontlineException("Error occurred during class recovering", e);
		}
		
		try {
			// Needs a no-argument constructor that this package can access. The implementations'
			// package-private constructors qualify because the factory is in the same package. If
			// the class is not an AbstractIdentificationService, the cast throws an uncaught
			// ClassCastException.
			service = (AbstractIdentificationService)loadedClass.newInstance();
			
		} catch (InstantiationException e) {
			 throw new FrontlineException("Error occurred during invoked class instantiation for identification service implementation getting", e);
		} catch (IllegalAccessException e) {
			 throw new FrontlineException("Error occurred during invoked class instantiation for identification service implementation getting", e);
		} catch (IllegalArgumentException e){
			 throw new FrontlineException("Error occurred during invoked class instantiation for identification service implementation getting", e);
		} catch (SecurityException e) {
			 throw new FrontlineException("Error occurred during invoked class instantiation for identification service implementation getting", e);
		}
		
		/* Return the fetched implementation */
		return service;	
	}
}
