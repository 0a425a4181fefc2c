/*
 * Drives an FlService implementation through its life cycle under a service name, wrapping each
 * failure in an FlServiceException built from a shared FlServiceError plus the provider's last
 * error. setImplementation and setName must be called before initialize. initialize loads the
 * provider's options from option records prefixed with the name, then initializes the provider
 * with the context, then gives it the licence's webapp number as its customer id.
 */
package com.miriro.frontline.services;

import com.miriro.frontline.FlContext;
import com.miriro.frontline.FlOptionBean;
import com.miriro.frontline.LicenceBean;
import com.miriro.frontline.Utils;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public abstract class FlAbstractServiceClient implements FlServiceClient {
	private static final Log logger = LogFactory.getLog(FlAbstractServiceClient.class);

	protected String name;
	protected FlService serviceImpl;
	protected FlContext context;

	FlAbstractServiceClient() {
	}

	protected FlAbstractServiceClient(FlContext context) {
		this.context = context;
	}

	public void initialize() throws FlServiceException {
		try {
			// Options are set before serviceImpl.initialize so the provider can already read them
			// while it initializes.
			setAllOptions();
			serviceImpl.initialize(context);
			serviceImpl.setCustomerID(retrieveCustomerID());
		} catch (Exception e) {
			throw errorFactory(FlServiceError.SERVICE_INITIALISATION_ERROR).exception(e);
		}

	}

	public void authenticate() throws FlServiceException {
		try {
			serviceImpl.authenticate();
		} catch (Exception e) {
			throw errorFactory(FlServiceError.SERVICE_AUTHENTICATION_ERROR).exception(e);
		}
	}

	public void terminate() throws FlServiceException {
		try {
			serviceImpl.terminate();
		} catch (Exception e) {
			throw errorFactory(FlServiceError.SERVICE_FINALIZATION_ERROR).exception(e);
		}
	}

	/**
	 * Writes onto the passed error itself, so with the static constants these details are shared
	 * by every client until the next call overwrites them.
	 */
	public FlServiceError errorFactory(FlServiceError error) {
		error.setServiceName(name);
		error.setProviderId(serviceImpl.getProviderId());
		error.setProviderErrorCode(serviceImpl.getLastErrorCode());
		error.setProviderErrorMessage(serviceImpl.getLastErrorMessage());
		return error;
	}

	public void setImplementation(FlService provider) {
		this.serviceImpl = provider;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public FlService getImplementation() {
		return serviceImpl;
	}

	public boolean isAvailable(HttpSession session, FlContext context) throws FlServiceException {
		return true;
	}

	public void setAllOptions() {

		String optionString = name + ".Option.";

		String[] fields = { "OptID", "OptName", "OptValue" };
		// The name "Geo" selects rows whose OptName is like "Geo.Option.%"; a row named
		// "Geo.Option.ApiKey" is passed on as "ApiKey".
		String[][] query = { { "OptName like " + Utils.formatToSQL(context, optionString + "%") } };

		try {
			Vector options = FlOptionBean.listSummary(context, fields, query);
			Enumeration enOptions = options.elements();

			while (enOptions.hasMoreElements()) {
				Hashtable optionRow = (Hashtable) enOptions.nextElement();
				String optionName = (String) optionRow.get("OptName");
				String optionValue = (String) optionRow.get("OptValue");
				// A failing row is skipped without logging so the remaining options still get set;
				// only a failed query is logged.
				try {
					optionName = optionName.replaceAll(optionString, "");

					serviceImpl.setOption(optionName, optionValue);
				} catch (Exception e) {
				}
			}
		} catch (Exception e) {
			logger.error("cannot set the options");
		}
	}

	/**
	 * Returns null when the licence or its webapp number cannot be read.
	 */
	private String retrieveCustomerID() {
		String custID = null;
		try {
			LicenceBean licence = context.getLicenceManager().getLicence();
			custID = licence.getWebappNumber();
		} catch (Exception e) {
		}
		return custID;
	}

}
