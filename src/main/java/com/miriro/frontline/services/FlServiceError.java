/*
 * Describes a service failure as a code and message plus service, provider and diagnostic details,
 * and turns itself into an FlServiceException. The static constants are the predefined errors.
 * Callers fill in details through the setters and then call exception, which records the cause's
 * class, message and cause and embeds the toString text in the new exception. Because each
 * constant is a single shared object, every such call changes state seen by every later user.
 */
package com.miriro.frontline.services;

import java.lang.reflect.InvocationTargetException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class FlServiceError {

	private static final Log logger = LogFactory.getLog(FlServiceError.class);

	/**
	 * Fixed prefix shown before errorCode in toString, as in "SERVICE.0004".
	 */
	protected String serviceErrorCode = "SERVICE";
	protected String errorCode = "";
	protected String errorMessage = "";
	protected String additionalInformation = "";

	protected String serviceName = "";
	protected String providerId = "";
	/**
	 * Declared as Object so it can hold whatever FlService.getLastErrorCode returns.
	 */
	protected Object providerErrorCode = new String("");
	protected String providerErrorMessage = "";

	public FlServiceError(String errorCode, String errorMessage) {
		this.errorCode = errorCode;
		this.errorMessage = errorMessage;
	}

	private String getMessage(int errorCode) {
		return "";
	}

	/**
	 * The exception's message is the toString text at this moment, while getError returns this
	 * same object, whose fields later calls may change.
	 */
	public FlServiceException exception(Exception e) {
		Class exceptionClass = e.getClass();
		String exceptionMessage = e.getMessage();
		Throwable exceptionCause = e.getCause();

		// For reflective calls the real failure is the target exception, so its class, message and
		// cause are appended as well.
		if (e instanceof InvocationTargetException) {
			Throwable ite = ((InvocationTargetException) e).getTargetException();
			Throwable iteCause = ite.getCause();
			setAdditionalInformation("Exception class : " + exceptionClass + " / Exception message : " + exceptionMessage
						+ " / Exception's cause : " + exceptionCause + " / Target exception's class : " + ite.getClass()
						+ " / Target exception's message : " + ite.getMessage() + " / Target exception's cause : "
						+ iteCause);
		} else {
			setAdditionalInformation("Exception class : " + exceptionClass + " / Exception message : " + exceptionMessage
						+ " / Exception's cause : " + exceptionCause);
		}

		return (new FlServiceException(this.toString(), this));
	}

	/**
	 * For service "Geo" and SERVICE_INITIALISATION_ERROR this gives "service:Geo", "error
	 * code:SERVICE.0004", "error message:Service Initialisation error" and the additional info,
	 * each on its own line.
	 */
	public String toString() {
		return "service:" + serviceName + "\nerror code:" + serviceErrorCode + "." + errorCode + "\nerror message:"
					+ errorMessage + "\nadditional info:" + additionalInformation;
	}

	/**
	 * Compares only errorCode, ignoring messages and provider details; an argument that is not an
	 * FlServiceError throws ClassCastException.
	 */
	public boolean equals(Object o) {
		FlServiceError err = (FlServiceError) o;
		return errorCode == err.errorCode;
	}

	public String getProviderId() {
		return providerId;
	}

	public void setProviderId(String providerId) {
		this.providerId = providerId;
	}

	public String getServiceName() {
		return serviceName;
	}

	public void setServiceName(String serviceName) {
		this.serviceName = serviceName;
	}

	public String getAdditionalInformation() {
		return additionalInformation;
	}

	public void setAdditionalInformation(String additionalInformation) {
		this.additionalInformation = additionalInformation;
	}

	public String getErrorCode() {
		return errorCode;
	}

	public void setErrorCode(String errorCode) {
		this.errorCode = errorCode;
	}

	public String getErrorMessage() {
		return errorMessage;
	}

	public void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}

	public Object getProviderErrorCode() {
		return providerErrorCode;
	}

	public void setProviderErrorCode(Object providerErrorCode) {
		this.providerErrorCode = providerErrorCode;
	}

	public String getProviderErrorMessage() {
		return providerErrorMessage;
	}

	public void setProviderErrorMessage(String providerErrorMessage) {
		this.providerErrorMessage = providerErrorMessage;
	}

	/**
	 * Codes 000x cover the service life cycle, 001x the provider class, 002x service configuration
	 * and lookup, and 0030 provider errors.
	 */
	public static final FlServiceError SERVICE_NOT_AVAILABLE = new FlServiceError("0000", "Service Not Available");
	public static final FlServiceError SERVICE_CALL_ERROR = new FlServiceError("0002", "Service call error");

	public static final FlServiceError SERVICE_AUTHENTICATION_ERROR = new FlServiceError("0003",
				"Service Authentication error");
	public static final FlServiceError SERVICE_INITIALISATION_ERROR = new FlServiceError("0004",
				"Service Initialisation error");
	public static final FlServiceError SERVICE_FINALIZATION_ERROR = new FlServiceError("0005", "Service Finalization error");

	public static final FlServiceError PROVIDER_CLASS_NOT_FOUND = new FlServiceError("0010", "Provider class not found");
	public static final FlServiceError PROVIDER_CLASS_NOT_INSTANCIABLE = new FlServiceError("0011",
				"Provider class cannot be instanciated");
	public static final FlServiceError SERVICE_CLASS_NOT_FOUND = new FlServiceError("0020", "Service class cannot not found");
	public static final FlServiceError SERVICE_CLASS_NOT_INSTANCIABLE = new FlServiceError("0021",
				"Service class cannot be instanciated");
	public static final FlServiceError SERVICE_NO_SERVICES = new FlServiceError("0022",
				"No Services Defineds [option AvalailableServices]");
	public static final FlServiceError SERVICE_CLASS_GETINSTANCE = new FlServiceError("0023",
				"Service method getInstance not found");
	public static final FlServiceError SERVICE_NOT_FOUND = new FlServiceError("0024", "Service Unknown");
	public static final FlServiceError SERVICE_NO_CLASS_DEFINED = new FlServiceError("0025",
				"No class defined for service [Option Service._service_id_]");
	public static final FlServiceError PROVIDER_NO_CLASS_DEFINED = new FlServiceError("0026",
				"No class defined for provider [Option _service_id_.Provider]");

	public static final FlServiceError PROVIDER_ERROR = new FlServiceError("0030", "Provider Error");

}
