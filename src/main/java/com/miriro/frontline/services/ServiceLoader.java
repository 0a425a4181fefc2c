package com.miriro.frontline.services;

import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;

import java.lang.reflect.Constructor;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * A service loader thread responsible for finding a service and to register it to the service manager.
 */

public class ServiceLoader extends Thread
{
	/**
	 * Frontline Logger
	 */
	private static final Log logger = LogFactory
			.getLog(ServiceLoader.class);
	/**
	 * Service Manager Reference for the service loader to register the service / client when it has been found
	 */
	private FlServiceManager serviceManager = null;
	/**
	 * Id of service to load.
	 */
	private String serviceId = null;
	/**
	 * Implementation class name
	 */
	private String serviceImplName = null;
	/**
	 * Service name class
	 */
	private String serviceName = null;

	/**
	 * Frontline Context
	 */
	private FlContext context = null;

	/**
	 * Constructor method for ServiceLoader (standard information)
	 * 
	 * @param initContext
	 *            Frontline Context
	 * @param initServiceManager
	 *            Service Manager
	 * @param initServiceId
	 *            Service identifier
	 */

	public ServiceLoader(FlContext initContext,
			FlServiceManager initServiceManager, String initServiceId)
	{
		// get the service manager reference

		serviceManager = initServiceManager;
		serviceId = initServiceId;
		context = initContext;
	}

	/**
	 * Thread run method.
	 */
	public void run()
	{

		// Runs on its own thread. The client is registered with the manager only after both
		// classes are resolved and both objects are built and bound. Any FlServiceException on the
		// way leaves nothing registered and removes this loader from the manager instead.
		FlService service = null;
		FlServiceClient serviceClient = null;

		try
		{
			// Initialisation

			logger.info("Loading service client : " + serviceId);

			// retrieve the service provider class
			Class<FlService> serviceImplClass = getServiceImplementationClass();
			// Both classes are resolved before anything is instantiated, so a configuration
			// mistake is reported without constructing the provider.
			logger.debug("Service: " + serviceImplClass.getName()
					+ " class correctly recovered");

			// retrieve the service client class
			Class<FlServiceClient> serviceClientImplClass = getServiceClientImplementationClass();
			logger.debug("Service: " + serviceClientImplClass.getName()
					+ " class correctly recovered");

			// load service
			service = loadServiceImplementation(serviceImplClass);
			logger.info("Service: " + serviceId + " correctly loaded");

			// load client
			serviceClient = loadServiceClientImplementation(serviceClientImplClass);
			logger.info("Service client: " + serviceId + " correctly loaded");

			// bind client and service

			bindServiceToClient(service, serviceClient);
			logger.info("Service: " + serviceId + " correctly bound");

			// Save client into the service manager
			serviceManager.putServiceClient(serviceId, serviceClient);

		} catch (FlServiceException e)
		{
			// Loading failed: forget the loader
			serviceManager.removeServiceLoader(serviceId);

			// serviceName and serviceImplName are filled during the lookups, so either may still
			// be null here when the failing step came before it.
			logger.warn("Service [" + serviceName
					+ "] with provider [" + serviceImplName
					+ "] not correctly loaded for service id: " + serviceId,
					e);
		}
	}

	/**
	 * Service registration
	 */
	private void bindServiceToClient(FlService service,
			FlServiceClient serviceClient) throws FlServiceException

	{

		// Set service implementation class to its client
		serviceClient.setImplementation(service);

		// Set service client functional name

		serviceClient.setName(serviceId);

		// Initialization of the service client
		serviceClient.initialize();

		// initialize runs last, after the implementation and the name have been set on the client.
		logger.debug("Done registering service : " + serviceId);

	}

	private Class<FlService> getServiceImplementationClass()
			throws FlServiceException
	{
		try
		{
			// The provider class name is read from the context parameter "<serviceId>.Provider".
			serviceImplName = context.getContextParameter(serviceId
					+ ".Provider");
		} catch (FrontlineException e)
		{
			throw FlServiceError.SERVICE_NO_CLASS_DEFINED.exception(e);
		}

		Class<FlService> serviceImplClass = null;
		try
		{
			serviceImplClass = (Class<FlService>) Class.forName(serviceImplName);

		} catch (ClassNotFoundException e)
		{
			throw FlServiceError.PROVIDER_CLASS_NOT_FOUND.exception(e);
		}
		return serviceImplClass;

	}

	private Class<FlServiceClient> getServiceClientImplementationClass()
			throws FlServiceException
	{
		try
		{
			// The client class name is the parameter "Service.<serviceId>" with "Client" appended:
			// a value of "pkg.Foo" loads "pkg.FooClient".
			serviceName = context.getContextParameter("Service."
					+ serviceId);
		} catch (FrontlineException e)
		{
			throw FlServiceError.SERVICE_NO_CLASS_DEFINED.exception(e);
		}

		Class<FlServiceClient> serviceClientImplClass = null;

		try
		{
			serviceClientImplClass = (Class<FlServiceClient>) Class.forName(serviceName
					+ "Client");
		} catch (ClassNotFoundException e)
		{
			throw FlServiceError.SERVICE_CLASS_NOT_FOUND.exception(e);
		}

		return serviceClientImplClass;
	}

	private FlService loadServiceImplementation(
			Class<FlService> serviceImplClass) throws FlServiceException
	{
		FlService service = null;

		try
		{
			// Needs an accessible no-argument constructor. A class that does not implement
			// FlService fails the cast here and is reported as not instanciable, not as not found.
			service = serviceImplClass.newInstance();

		} catch (Exception e)
		{
			throw FlServiceError.PROVIDER_CLASS_NOT_INSTANCIABLE
					.exception(e);
		}
		return service;

	}

	private FlServiceClient loadServiceClientImplementation(
			Class<FlServiceClient> serviceClientImplClass) throws FlServiceException
	{

		logger.debug("Start to load service client : " + serviceId);
		Class<?>[] classArgs =
		{ FlContext.class };

		Constructor<FlServiceClient> serviceClientConstructor = null;

		try
		{
			// getConstructor only finds a public constructor taking exactly one FlContext.
			serviceClientConstructor = (serviceClientImplClass.getConstructor(classArgs));
		} catch (Exception e)
		{
			throw FlServiceError.SERVICE_CLASS_NOT_INSTANCIABLE.exception(e);
		}

		FlServiceClient serviceClient = null;
		Object[] objArgs =
		{ context };

		try
		{
			// A class that does not implement FlServiceClient fails here too and is reported as
			// not instanciable.
			serviceClient = serviceClientConstructor.newInstance(objArgs);
		} catch (Exception e)
		{
			throw FlServiceError.SERVICE_CLASS_NOT_INSTANCIABLE.exception(e);
		}

		return serviceClient;

	}

}
