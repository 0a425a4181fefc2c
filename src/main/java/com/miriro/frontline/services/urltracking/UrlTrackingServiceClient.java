package com.miriro.frontline.services.urltracking;

import com.miriro.frontline.AttachmentBean;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.Utils;
import com.miriro.frontline.services.FlAbstractServiceClient;
import com.miriro.frontline.services.FlServiceError;
import com.miriro.frontline.services.FlServiceException;
import com.miriro.frontline.services.filestorage.FileStorageServiceError;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Class used to access and use the <code>UrlTrackingService</code> of the application.
 */
public class UrlTrackingServiceClient extends FlAbstractServiceClient {
	
	private static final Log logger = LogFactory.getLog(UrlTrackingServiceClient.class);
	
	/**
	 * The context is handed to the base client, which supplies getImplementation() and
	 * errorFactory() used by every method here.
	 */
	public UrlTrackingServiceClient(FlContext context) {
		super(context);
	}
	
	/**
	 * Get the tracking URL for the given wop type
	 * 
	 * @return		the tracking url
	 */	
	public String getTrackingUrl(UrlTrackingService.WopType wopType) throws FlServiceException {
		
		String url = null;
		// The cast sits outside the try. If the configured implementation is not a
		// UrlTrackingService, a ClassCastException escapes instead of a provider error.
		final UrlTrackingService utp = (UrlTrackingService)getImplementation();
		
		try {
			url = utp.getTrackingUrl(wopType);
		} catch (Exception e) {
			/* Error in the implementation */
			FlServiceError err = errorFactory(UrlTrackingServiceError.PROVIDER_ERROR);
			// Any exception from the implementation, even a FlServiceException, is rewrapped as
			// PROVIDER_ERROR with the original as cause.
			throw err.exception(e);
		}
		
		/* Return result */
		return url;
	}
	
	/**
	 * Create an url for redirection
	 * 
	 * @return		the tracking url
	 */	
	public String createTrackingUrl(UrlTrackingService.WopType wopType, String url) throws FlServiceException {
		
		final UrlTrackingService utp = (UrlTrackingService)getImplementation();
		String urlCreated = null;
		
		try {
			urlCreated = utp.createTrackingUrl(wopType, url);
		} catch (Exception e) {
			/* Error in the implementation */
			FlServiceError err = errorFactory(UrlTrackingServiceError.PROVIDER_ERROR);
			throw err.exception(e);
		}
		
		/* Return result */
		return urlCreated;
	}
	

	/**
	 * Update an url for a redirection
	 * 
	 * @param	hubWopCode the code of the wop to update
	 * @param	url the new wop url
	 */	
	public String updateTrackingUrl(String hubWopCode, String url) throws FlServiceException {
		
		final UrlTrackingService utp = (UrlTrackingService)getImplementation();
		String urlCreated = null;
		
		try {
			urlCreated = utp.updateTrackingUrl(hubWopCode, url);
		} catch (Exception e) {
			/* Error in the implementation */
			FlServiceError err = errorFactory(UrlTrackingServiceError.PROVIDER_ERROR);
			throw err.exception(e);
		}
		
		/* Return result */
		return urlCreated;
	}
	
	/**
	 * Save the message attachment through the service
	 */
	public String saveMessage(AttachmentBean attachment) throws FlServiceException {
		
		final UrlTrackingService utp = (UrlTrackingService)getImplementation();
		String url = null;
		
		try {
			url = utp.saveMessage(attachment);
		} catch (Exception e) {
			/* Error in the implementation */
			FlServiceError err = errorFactory(FileStorageServiceError.PROVIDER_ERROR);
			// From here on, failures are reported with FileStorageServiceError.PROVIDER_ERROR, not
			// the UrlTrackingServiceError code used by the tracking URL methods above.
			throw err.exception(e);
		}
		

		/* Return result */
		return url;
	}
	
	/**
	 * Get subscribe parameters
	 * 
	 * @return		returns the parameters
	 */
	public String getSubscribeParams(String nsl, String mail) throws FlServiceException {
		
		final UrlTrackingService utp = (UrlTrackingService)getImplementation();
		String url = null;
		
		try {
			url = utp.getSubscribeParams(nsl, mail);
		} catch (Exception e) {
			/* Error in the implementation */
			FlServiceError err = errorFactory(FileStorageServiceError.PROVIDER_ERROR);
			throw err.exception(e);
		}
		
		/* Return result */
		return url;
	}
	
	/**
	 * Get unsubcribe parameters
	 * 
	 * @return		returns the parameters
	 */
	public String getUnsubscribeParams(String nsl, String mail) throws FlServiceException {
		
		final UrlTrackingService utp = (UrlTrackingService)getImplementation();
		String url = null;
		
		try {
			url = utp.getUnsubscribeParams(nsl, mail);
		} catch (Exception e) {
			/* Error in the implementation */
			FlServiceError err = errorFactory(FileStorageServiceError.PROVIDER_ERROR);
			throw err.exception(e);
		}
		
		/* Return result */
		return url;
	}
	
	
	/**
	 * Get No mail parameters
	 * 
	 * @return		returns the parameters
	 */
	public String getNoMailParams(String mail) throws FlServiceException {
		
		final UrlTrackingService utp = (UrlTrackingService)getImplementation();
		String url = null;
		
		try {
			url = utp.getNoMailParams(mail);
		} catch (Exception e) {
			/* Error in the implementation */
			FlServiceError err = errorFactory(FileStorageServiceError.PROVIDER_ERROR);
			throw err.exception(e);
		}
		

		/* Return result */
		return url;
	}	
	
	/**
	 * Get track url parameters
	 * 
	 * @return		returns the parameters
	 */
	public String getTrackURLParams(String utk, String wop, String eml, String elk, String nsl) throws FlServiceException {
		
		final UrlTrackingService utp = (UrlTrackingService)getImplementation();
		String params = null;
		
		try {
			// The implementation declares no checked exception here, so only runtime exceptions
			// reach this catch. They are still wrapped the same way.
			params = utp.getTrackURLParams(utk, wop, eml, elk, nsl);
		} catch (Exception e) {
			/* Error in the implementation */
			FlServiceError err = errorFactory(FileStorageServiceError.PROVIDER_ERROR);
			throw err.exception(e);
		}
		
		/* Return result */
		return params;
	}
	



	/**
	 * Get trackURL parameters (utk) from a single UTK
	 * 
	 * @return		returns the parameters
	 */
	public static String getTrackURLParamsFromSingleUtk(String utk){				
		// Null or empty utk leaves this empty, yet it is still scrambled and encoded. For example,
		// utk "42" gives "utk=42", which is scrambled first and then encoded with paramEncode.
		String params = "";
			
		if(utk != null && !"".equals(utk))
			params += "utk=" + utk;

		params = Utils.scramble(params);
		params = Utils.paramEncode(params);
		
		return params;
	}

}
