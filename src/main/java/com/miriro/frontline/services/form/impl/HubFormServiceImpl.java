/*
 * Performs form operations against the Hub over HTTP with basic authentication. It uses a host, a
 * login, a password and three URL suffixes that initialize reads from the context, and these must
 * be set before any request. get and delete return the response body, or null on any failure. post
 * and put return the body on success and a text starting with ERROR on failure, so their callers
 * detect failure by that prefix rather than by an exception. Every method takes its client
 * resource from the shared RestletClientHttpHandler and returns it to the handler in a finally
 * block.
 */
package com.miriro.frontline.services.form.impl;

import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.services.FlAbstractService;
import com.miriro.frontline.services.FlServiceException;
import com.miriro.frontline.services.RestletClientHttpHandler;
import com.miriro.frontline.services.form.FormService;

import java.io.IOException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.restlet.Response;
import org.restlet.data.ChallengeScheme;
import org.restlet.ext.json.JsonRepresentation;
import org.restlet.representation.Representation;
import org.restlet.representation.StringRepresentation;
import org.restlet.resource.ClientResource;
import org.restlet.resource.ResourceException;

public class HubFormServiceImpl extends FlAbstractService implements
        FormService {
	
	
	
	private static final Log LOGGER = LogFactory.getLog(HubFormServiceImpl.class);

	private FlContext context = null;
	
	/**
	 * All six fields are set only by initialize and stay null when their parameter cannot be read.
	 * A null suffix then becomes the literal text null inside the URL built by getRequestedUrl.
	 */
	private String host,login,password,wwwFormGetUrl,miriroFormPostUrl,miriroFormPutUrl;

	/**
	 * @see com.miriro.frontline.services.FlService#initialize(FlContext)
	 */
	public void initialize(FlContext context) {

		this.context = context;

		// Separate try blocks let each missing key be logged on its own while the remaining
		// parameters are still read.
		try {
			this.host = context.getContextParameter("Hub.Option.Host");
		} catch (FrontlineException e) {
			LOGGER.error("Error when getting Hub host", e);
		}
		try {
			this.login = context.getContextParameter("Hub.Option.Login");
		} catch (FrontlineException e) {
			LOGGER.error("Error when getting Hub login", e);
		}
		try {
			this.password = context.getContextParameter("Hub.Option.Password");
		} catch (FrontlineException e) {
			LOGGER.error("Error when getting Hub password", e);
		}
		try {
			this.wwwFormGetUrl = context.getContextParameter("Form.Option.WWWFormGetUrl");
		} catch (FrontlineException e) {
			LOGGER.error("Error when getting www form get url", e);
		}
		try {
			this.miriroFormPostUrl = context.getContextParameter("Form.Option.MiriroFormPostUrl");
		} catch (FrontlineException e) {
			LOGGER.error("Error when getting miriro form post url", e);
		}
		try {
			this.miriroFormPutUrl = context.getContextParameter("Form.Option.MiriroFormPutUrl");
		} catch (FrontlineException e) {
			LOGGER.error("Error when getting miriro form put url", e);
		}

	}

	/**
	 * @see com.miriro.frontline.services.FlService#getAPIInfo()
	 */
	public String getAPIInfo() {
		return "version 1.0";
	}

	/**
	 * @see com.miriro.frontline.services.FlService#getProviderId()
	 */
	public String getProviderId() {
		return "ServicesHub";
	}

	/**
	 * @see com.miriro.frontline.services.FlService#getProviderInfo()
	 */
	public String getProviderInfo() {
		return ("Form Services Hub");
	}

	/**
	 * @see com.miriro.frontline.services.FlService#getServiceStatus()
	 */
	public String getServiceStatus() {
		return null;
	}

	/**
	 * Get form from Hub for a specific form id
	 *  
	 * @see com.miriro.frontline.services.form.FormService#get(String)
	 */
	public String get(String formId) throws FlServiceException {
		
		ClientResource resource = null;
        String result = null;
		// With host H, get suffix /form and formId 42, the request goes to H/form/42; a null
		// formId gives H/form/null.
		String requestedUrl = getRequestedUrl(wwwFormGetUrl + "/" + formId);

		LOGGER.debug("Get form from following URL: "+requestedUrl);
		try {

			resource = RestletClientHttpHandler.getHandler().getClientResource(requestedUrl);

			resource.setChallengeResponse(ChallengeScheme.HTTP_BASIC,login,password);

			// A failed call or an error status raises ResourceException, which is only logged and
			// leaves result null. To the caller, an HTTP error therefore looks the same as an
			// empty answer.
			resource.get();

			Response response = resource.getResponse();
			
			if (response != null) {
				try {
                   result = response.getEntity().getText();
				   
				} catch (IOException e) {
					LOGGER.error("Error during form getting from Hub", e);
				}

			} else {
				LOGGER.error("Response null for requested url: "+requestedUrl);
			}
			
			LOGGER.debug("Resource status:" + resource.getStatus());
			
		} catch (ResourceException e) {
			LOGGER.error("Error during form getting from Hub", e);
		}
		finally{
			RestletClientHttpHandler.getHandler().closeClientResource(resource);
		} 
		return result;
	}

	/**
	 * Delete form from Hub; the form id is appended to the Hub host
	 * 
	 *  
	 * @see com.miriro.frontline.services.form.FormService#delete(String)
	 */
	public String delete(String formId) throws FlServiceException {
		
		ClientResource resource = null;
        String result = null;
		// formId serves as the whole path, with no suffix or separator added: host H and formId 42
		// give H42. Any slash must therefore come from the configured host or from formId itself.
		String requestedUrl = getRequestedUrl(formId);

		LOGGER.debug("Delete form from following URL: "+requestedUrl);
		try {

			resource = RestletClientHttpHandler.getHandler().getClientResource(requestedUrl);

			resource.setChallengeResponse(ChallengeScheme.HTTP_BASIC,login,password);

			// As with get, a ResourceException from the DELETE is only logged, and the method
			// returns null.
			resource.delete();

			Response response = resource.getResponse();
			
			if (response != null) {
				try {
                   result = response.getEntity().getText();
				   
				} catch (IOException e) {
					LOGGER.error("Error during form deleting from Hub", e);
				}

			} else {
				LOGGER.error("Response null for requested url: "+requestedUrl);
			}
			
			LOGGER.debug("Resource status:" + resource.getStatus());
			
		} catch (ResourceException e) {
			LOGGER.error("Error during form deleting from Hub", e);
		}
		finally{
			RestletClientHttpHandler.getHandler().closeClientResource(resource);
		} 
		return result;
	}

	/**
	 * @param jsonObjectString
	 * 
	 * Post form to hub
	 * 
	 * @see com.miriro.frontline.services.form.FormService#post(String)
	 */
	public String post(String jsonObjectString) throws FlServiceException {
		ClientResource resource = null;
        String result = null;
		Representation entity= null;
		StringBuilder requestedUrl= new StringBuilder();
		requestedUrl.append(getRequestedUrl(miriroFormPostUrl));
		// A trailing slash is added only when the URL does not already end with one: host H and
		// suffix /forms give H/forms/, while a suffix of /forms/ is left as it is.
		if(requestedUrl.charAt(requestedUrl.length()-1) != '/'){
			requestedUrl.append("/");
		}

		LOGGER.debug("Post form from following URL: "+requestedUrl);
		try {
			resource = RestletClientHttpHandler.getHandler().getClientResource(requestedUrl.toString());

			resource.setChallengeResponse(ChallengeScheme.HTTP_BASIC,login,password);

			// The string is sent as a JSON entity, and the entity is released in the finally block
			// after the request.
			entity = new JsonRepresentation(jsonObjectString);

			resource.post(entity);

			Response response = resource.getResponse();
			
			if (response != null) {
				try {

                   result = response.getEntity().getText();
				   
				} catch (IOException e) {
					LOGGER.error("Error during form posting from Hub", e);
					// Failures are reported in the returned string rather than thrown. Each is
					// prefixed with ERROR so it can be told apart from a normal body.
					result = "ERROR Error during form posting from Hub \n" + e.getMessage() ;
				}

			} else {
				LOGGER.error("Response null for requested url: "+requestedUrl);
				result = "ERROR Response null for requested url: "+requestedUrl;
			}
			
			LOGGER.debug("Resource status:" + resource.getStatus());
			
		} catch (ResourceException e) {
			LOGGER.error("Error during form posting from Hub", e);
			
			try {
	            // On an error status, the server's own body is returned as long as it already
	            // starts with ERROR. Otherwise it is replaced: a body of Invalid form, for
	            // example, becomes ERROR Error during form posting from Hub, a newline, and the
	            // exception message.
	            result = resource.getResponse().getEntity().getText();
	            
	            if(result == null || !result.startsWith("ERROR")){
	            	//if for some reason the content doesn't look like an error, be clear, it is one, anyway
	            	result = "ERROR Error during form posting from Hub \n" + e.getMessage();
	            }
			} catch (IOException ex) {
				LOGGER.error("Error during form posting from Hub, when trying to get the occured error", ex);
				result = "ERROR Error during form posting from Hub, when trying to get the occured error \n" + ex.getMessage();
			}
		}
		finally{
			// The resource is handed back to the handler before the entity is released. The null
			// check is needed because entity is still null when the failure came before it was
			// built.
			RestletClientHttpHandler.getHandler().closeClientResource(resource);
			if (null != entity) {
				entity.release();
			}
		} 
		return result;
	}

	private String getRequestedUrl(String urlSuffix) {
		return host + urlSuffix;
	}

	/**
	 * Put to hub for a specific form id
	 * 
	 * @see com.miriro.frontline.services.form.FormService#put(String)
	 */
	public String put(String formId) throws FlServiceException {
		ClientResource resource = null;
        String result = null;
		// With host H, put suffix /put and formId 42, the URL is H/put/42.
		String requestedUrl = getRequestedUrl(miriroFormPutUrl + "/" + formId);

		LOGGER.debug("Put form to following URL: "+requestedUrl);
		try {

			resource = RestletClientHttpHandler.getHandler().getClientResource(requestedUrl);

			resource.setChallengeResponse(ChallengeScheme.HTTP_BASIC,login,password);

			// The form id is sent twice: once in the URL and once as a plain-text body.
			resource.put(new StringRepresentation(formId));

			Response response = resource.getResponse();
			
			if (response != null) {
				try {
                   result = response.getEntity().getText();
				   
				} catch (IOException e) {
					LOGGER.error("Error during form putting to Hub", e);
					
					result = "ERROR Error during form putting to Hub, cause by: " + e.getMessage();
				}

			} else {
				LOGGER.error("Error response null for requested url: "+requestedUrl);
				
				result = "ERROR Error response null for requested url: "+requestedUrl ;
			}
			
			
			LOGGER.debug("Resource status:" + resource.getStatus());
			
		} catch (ResourceException e) {
			LOGGER.error("Error during form putting from Hub", e);
			
			// Unlike post, put does not read the error response body, so the ERROR text carries
			// only the exception message.
			result = "ERROR Error during form putting to Hub, cause by: " + e.getMessage();
			
		}
		finally{
			RestletClientHttpHandler.getHandler().closeClientResource(resource);
		} 
		return result;
	}
}
