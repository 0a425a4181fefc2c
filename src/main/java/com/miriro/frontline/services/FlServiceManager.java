/*
 * Holds the activated service clients by id and loads them from the ActivatedServices context
 * parameter. reload starts one ServiceLoader per id and records it. Each loader later reports back
 * through putServiceClient, which moves the id from the loader map to the client map, or through
 * removeServiceLoader. getServiceClient reads only the client map, so a service whose loader has
 * not reported back yet is not found. terminate stops every client and resets both maps, and
 * reload calls it first when clients exist.
 */
package com.miriro.frontline.services;

import com.miriro.frontline.FlContext;
import com.miriro.frontline.FlManager;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.Utils;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class FlServiceManager implements FlManager {

	private static final Log logger = LogFactory.getLog(FlServiceManager.class);

	private FlContext context = null;
	private Hashtable<String, FlServiceClient> serviceClients = null;
	private Hashtable<String, ServiceLoader> serviceLoaders = null;

	/**
	 * Rejects a null context at once because reload and every client depend on it; services start
	 * loading as soon as the manager is built.
	 */
	public FlServiceManager(FlContext initContext) throws FrontlineException {
		if (initContext == null) {
			throw new FrontlineException("unable to initialize ServiceManager : context in constructor is null");
		}
		this.context = initContext;
		this.serviceClients = new Hashtable<String, FlServiceClient>();
		this.serviceLoaders = new Hashtable<String, ServiceLoader>();
		this.reload();
	}

	/**
	 * Synchronized so that concurrent callbacks update both maps as one step; an empty loader map
	 * afterwards means no loader is still pending.
	 */
	synchronized void putServiceClient(String serviceId, FlServiceClient serviceClient) {
		serviceClients.put(serviceId, serviceClient);
		serviceLoaders.remove(serviceId);
		if (serviceLoaders.size() == 0) {
			logger.info("ServiceManager : Done retrieve all services");
		}
	}

	public void reload() throws FrontlineException {
		if (serviceClients.size() > 0) {
			logger.info("ServiceManager : services are already loaded so terminating them before");
			terminate();
		}

		String allServicesParameter = null;
		logger.info("ServiceManager : Starting to retrieve all services");

		try {
			allServicesParameter = context.getContextParameter("ActivatedServices");
			if (allServicesParameter != null) {
				// Line breaks are removed so a multi-line value such as "Geo;\nMail" becomes
				// "Geo;Mail" before being split on ";".
				allServicesParameter = allServicesParameter.replaceAll("\\n", "");
				allServicesParameter = allServicesParameter.replaceAll("\\r", "");
			}
		} catch (Exception e) {
			logger.error("No Services defined [option ActivatedServices]");
		}

		if (allServicesParameter != null) {
			Vector<String> allServicesId = Utils.explodeList(allServicesParameter, ";");

			if (allServicesId != null) {
				for (int i = 0; i < allServicesId.size(); i++) {
					String serviceId = allServicesId.elementAt(i);

					// The loader is recorded before start so that a callback from it finds its own
					// entry to remove.
					ServiceLoader sl = new ServiceLoader(context, this, serviceId);
					serviceLoaders.put(serviceId, sl);

					sl.start();
				}
			}
		}
	}

	public FlServiceClient getServiceClient(HttpSession session, String serviceId)
		throws FlServiceException {
		FlServiceClient serviceClient = null;

		try {
			serviceClient = serviceClients.get(serviceId);
			if (serviceClient == null) {
				throw new Exception("Service client " + serviceId + " not found");
			}
		} catch (Exception e) {
			// An unknown id is reported as SERVICE_NOT_FOUND, kept distinct from an id whose
			// client reports itself unavailable.
			throw FlServiceError.SERVICE_NOT_FOUND.exception(e);
		}

		try {
			// A false result or an exception marks the service as unavailable.
			if (!serviceClient.isAvailable(session, context)) {
				throw new Exception("Service client " + serviceId + " not available");
			}
			return serviceClient;
		} catch (Exception e) {
			throw FlServiceError.SERVICE_NOT_AVAILABLE.exception(e);
		}
	}

	public FlServiceClient getServiceClient(String serviceId) throws FlServiceException {
		return getServiceClient(null, serviceId);
	}

	public void terminate() {
		try {
			// The try wraps the whole loop, so the first client whose terminate throws stops the
			// remaining clients from being terminated.
			for (Enumeration<String> e = serviceClients.keys(); e.hasMoreElements();) {
				String serviceId = e.nextElement();
				FlServiceClient serviceClient = serviceClients.get(serviceId);
				if (serviceClient != null) {
					logger.warn("try to terminate the service : " + serviceId);
					serviceClient.terminate();
				}
			}
		} catch (Exception ex) {
			logger.warn("Bad termination of the services : " + ex.getLocalizedMessage());
		}

		try {
			// Loaders still present never reported a client, so they are listed as failed.
			if (serviceLoaders.size() > 0) {
				String servicesNames = "";
				for (Enumeration<String> e = serviceLoaders.keys(); e.hasMoreElements();) {
					String serviceId = e.nextElement();

					servicesNames = servicesNames + ("".equals(servicesNames) ? "" : ", ") + serviceId;
				}
				logger.warn("Failed to stop service(s) : " + servicesNames);
			}
		} catch (Exception ex) {
			logger.warn("Failure when stopping the services : " + ex.getLocalizedMessage());
		}

		logger.info("ServiceManager unloaded.");

		// Fresh empty maps let a following reload start again from nothing.
		serviceClients = null;
		serviceLoaders = null;
		serviceClients = new Hashtable<String, FlServiceClient>();
		serviceLoaders = new Hashtable<String, ServiceLoader>();
	}

	void removeServiceLoader(String serviceId) {
		serviceLoaders.remove(serviceId);
		logger.info("ServiceLoader for service id: " + serviceId + " removed from ServiceManager");
	}

}
