/*
 * Renders graphs by posting the graph text to the services hub and reading back either an image or
 * a text map. initialize loads the hub host and basic-auth credentials from the context, so it
 * must run first. Both generate methods then build the URL from the host, the GenerateGraphUrl
 * option and the format. The image path streams the response body into a byte array, while the map
 * path goes through set, which posts and returns the body as text. Each request releases its
 * client resource and the graph representation in finally blocks.
 */
package com.miriro.frontline.services.graphviz.impl;

import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.services.FlAbstractService;
import com.miriro.frontline.services.FlServiceException;
import com.miriro.frontline.services.RestletClientHttpHandler;
import com.miriro.frontline.services.graphviz.GraphVizService;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.restlet.Response;
import org.restlet.data.ChallengeScheme;
import org.restlet.representation.Representation;
import org.restlet.representation.StringRepresentation;
import org.restlet.resource.ClientResource;
import org.restlet.resource.ResourceException;

public class HubGraphVizServiceImpl extends FlAbstractService implements GraphVizService  {

	private static final Log logger = LogFactory.getLog(HubGraphVizServiceImpl.class);
	/**
	 * Filled by initialize; a field whose context parameter fails to load stays null, and the
	 * failure is only logged.
	 */
	FlContext context = null;
	String host;
	String login;
	String password;
	
	@Override
	public void initialize(FlContext context) {
		this.context = context;
		try {
			host = context.getContextParameter("Hub.Option.Host");
		} catch (FrontlineException e1) {
			logger.error("Error when getting Hub host",e1);
		}
		try {
			login = context.getContextParameter("Hub.Option.Login");
		} catch (FrontlineException e1) {
			logger.error("Error when getting Hub login",e1);
		}
		try {
			password = context.getContextParameter("Hub.Option.Password");
		} catch (FrontlineException e2) {
			logger.error("Error when getting Hub password",e2);
		}
		return;
	}

	@Override
	public String getAPIInfo() {
		return "version 1.0";
	}

	@Override
	public String getProviderId() {
		return "ServicesHub";
	}

	@Override
	public String getProviderInfo() {
		return "Net Business Services Hub";
	}

	@Override
	public String getServiceStatus() {
		return null;
	}
	
	/**
	 * Posts the entity with basic auth and reads the body before checking the status, so on a
	 * failure status the body text itself becomes the exception message.
	 */
	public String set(String url, Representation entity) throws FlServiceException {
		ClientResource resource = null;
		String result = null;
		try {
			resource = RestletClientHttpHandler.getHandler().getClientResource(url);
			resource.setChallengeResponse(ChallengeScheme.HTTP_BASIC, login, password);
			resource.post(entity);
		    logger.debug("Resource status:" + resource.getStatus());
		    Response response = resource.getResponse();
		    result = response.getEntity().getText();
	        if(!response.getStatus().isSuccess()) {
	            throw new FlServiceException(result);
	    	}
	    } catch(ResourceException e) {
	        // errors are logged and reported to the caller as a service error
	        logger.error("Error getting Graph from hub",e);
	        throw new FlServiceException("Error getting Graph from hub",e);
	    } catch(IOException e) {
	        logger.error("Error getting Graph from hub",e);
	        throw new FlServiceException("Error getting Graph from hub",e);
	    } finally {
	    	// Closing in finally returns the client resource to the shared handler whether the
	    	// post succeeded or threw.
	    	RestletClientHttpHandler.getHandler().closeClientResource(resource);
	    }
		return result;
	}

	@Override
	public byte[] generateGraphAsAnImg(String graph, String format) throws FlServiceException {
		ClientResource resource = null;
		// With host H, option value P and format svg, the URL is H+P+"/svg".
		String url = host+getOption("GenerateGraphUrl", null)+"/"+format;
		logger.debug("request service for url ["+url+"]");
		Representation representation = new StringRepresentation(graph);
		ByteArrayOutputStream out = null;
		byte[] result = null;
		InputStream is = null;
		try {
			out = new ByteArrayOutputStream();
			resource = RestletClientHttpHandler.getHandler().getClientResource(url);
			resource.setChallengeResponse(ChallengeScheme.HTTP_BASIC, login, password);
			resource.post(representation);
			logger.debug("Resource status:" + resource.getStatus());
			Response response = resource.getResponse();
			// On a failure status the body text becomes the exception message; if that body cannot
			// be read, the read error is wrapped instead.
			if (!response.getStatus().isSuccess()) {
				try {
					throw new FlServiceException(response.getEntity().getText());
				} catch (IOException e) {
					throw new FlServiceException(e);
				}
			}
			// Availability is checked before reading the stream; a response without an available
			// body is reported as a service error naming the URL.
			boolean isAvailable = response.getEntity().isAvailable();
			long availableSize = response.getEntity().getAvailableSize();
			if (isAvailable) {
				logger.debug(availableSize + " available size in response at '"
						+ url + "'");
				is = response.getEntity().getStream();
				byte buf[] = new byte[1024];
				int len;
				// Copies in 1024-byte chunks until read returns no more data, so a 2500-byte body
				// is read as 1024, 1024 and 452 bytes.
				while ((len = is.read(buf,0,1024)) > 0)
					out.write(buf, 0, len);
				result = out.toByteArray();
				logger.debug("Stream of  " + result.length
						+ " bytes recovered from '" + url + "'");
			} else {
				throw new FlServiceException("No stream available returned in response at '"
						+ url + "'");
			}
		}
		catch(IOException e) {
			// read errors are logged and reported to the caller as a service error
			logger.error("Error getting graph content",e);
			throw new FlServiceException("Error getting graph content",e);
		} catch (ResourceException e) {
			logger.error("Error getting Graph from hub",e);
			throw new FlServiceException("Error getting Graph from hub",e);
		} finally {
			// Cleanup releases the client resource, the byte buffer, the posted representation,
			// then the response stream; close failures of the buffer and stream are only logged,
			// so later steps still run.
			RestletClientHttpHandler.getHandler().closeClientResource(resource);
			if (out != null) {
				try {
					out.close();
				} catch (Exception e) {
					logger.error("Error closing output", e);
				}
			}
			if (representation != null) {
				 representation.release();
			}
			if (is != null ) {
				try {
					is.close();
				} catch (Exception e) {
					logger.error("Error closing input", e);
				}
			}
	    }
		return result;
	}

	@Override
	public String generateGraphAsAMap(String graph, String format) throws FlServiceException {
		String url = host+getOption("GenerateGraphUrl", null)+"/"+format;
		logger.debug("request service for url ["+url+"]");
		Representation representation = new StringRepresentation(graph);
		String result = null;
		try {
			// Delegates to set, so the map is the response body as text; the representation is
			// released here because set does not release it.
			result = set(url, representation);
		} finally {
			if (representation != null) {
				 representation.release();
			}
		}
		return result;
	}

}
