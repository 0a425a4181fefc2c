/*
 * Implements the Net Business log service against a remote Hub, using HTTP GET with basic
 * authentication. initialize reads the host, login and password from the context, and it must run
 * before generateLog or updateLog because both build their URLs from host and get authenticates
 * with login and password. Each operation joins host, a configured path option and slash-separated
 * segments into a URL and passes it to get. get reads the whole response into memory and returns
 * it as a byte array stream.
 */
package com.miriro.frontline.services.netbusinesslog.impl;

import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.Utils;
import com.miriro.frontline.services.FlAbstractService;
import com.miriro.frontline.services.FlServiceException;
import com.miriro.frontline.services.RestletClientHttpHandler;
import com.miriro.frontline.services.netbusinesslog.NetBusinessLogService;

import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.restlet.Response;
import org.restlet.data.ChallengeScheme;
import org.restlet.resource.ClientResource;
import org.restlet.resource.ResourceException;

public class HubNetBusinessLogServiceImpl extends FlAbstractService implements
		NetBusinessLogService {

	private static final Log logger = LogFactory
			.getLog(HubNetBusinessLogServiceImpl.class);

	FlContext context = null;

	String host;
	String login;
	String password;

	/**
	 * Initialize the Hub system
	 * @param context
	 */
	@Override
	public void initialize(FlContext context) {
		// Each parameter is read in its own try, so a missing one is logged and leaves only that
		// field null while the others still load.
		this.context = context;

		// Get Hub connection data
		try {
			this.host = context.getContextParameter("Hub.Option.Host");
		} catch (FrontlineException e) {
			logger.error("Error when getting Hub host", e);
		}
		try {
			this.login = context.getContextParameter("Hub.Option.Login");
		} catch (FrontlineException e) {
			logger.error("Error when getting Hub login", e);
		}
		try {
			this.password = context.getContextParameter("Hub.Option.Password");
		} catch (FrontlineException e) {
			logger.error("Error when getting Hub password", e);
		}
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
	 * Request the Hub at the given URL
	 * Note : the input stream must be closed by the caller
	 * @param url Requested URL
	 * @return Response as an InputStream
	 * @throws FlServiceException
	 */
	public InputStream get(String url)
			throws FlServiceException {
		ClientResource resource = null;
		InputStream responseStream = null;
		InputStream inputStream = null;

		try {
			// Entry point for both operations; the client resource is released in finally on every
			// path.
			resource = RestletClientHttpHandler.getHandler().getClientResource(url);
			resource.setChallengeResponse(ChallengeScheme.HTTP_BASIC, login, password);
			resource.get();
			logger.debug("Resource status:" + resource.getStatus());
			Response resp = resource.getResponse();

			// Check response code
			if (!resp.getStatus().isSuccess()) {
				try {
					throw new FlServiceException(resp.getEntity().getText());
				} catch (IOException e) {
					throw new FlServiceException(e);
				}
			}

			// Stream response
			inputStream = resp.getEntity().getStream();

			// Convert InputStream to ByteArrayInputStream, to allow it to be closed
			ByteArrayOutputStream outStream = new ByteArrayOutputStream();
			// The entity is copied into memory in 1024-byte chunks, so the network stream and the
			// resource can be released here while the caller still gets a readable stream.
			byte[] buffer = new byte[1024];
			OutputStream bufferStream = new BufferedOutputStream(outStream, 1024);
			int count;
			while ((count = inputStream.read(buffer)) > 0) {
				bufferStream.write(buffer, 0, count);
			}
			bufferStream.flush();
			inputStream.close();
			responseStream = new ByteArrayInputStream(outStream.toByteArray());			
		} catch (ResourceException e) {
			throw new FlServiceException(e);
		} catch (IOException e) {
			throw new FlServiceException(e);
		} finally {
			RestletClientHttpHandler.getHandler().closeClientResource(resource);
			// The finally block closes the entity stream even when the copy loop throws partway
			// through.
			if (inputStream != null) {
				try {
					inputStream.close();
				} catch (IOException e) {
					throw new FlServiceException(e);
				}
			}
		}
		return responseStream;
	}


	@Override
	public InputStream generateLog(String wopType, String params) throws FlServiceException {

		// The raw parameters go through Utils.scramble and then Utils.paramEncode before they
		// become the last path segment.
		String parameters = Utils.scramble(params);
		parameters = Utils.paramEncode(parameters);

		String url = host + getOption("GenerateUrl", null) 
				+ "/" + wopType
				+ "/" + parameters;

		logger.debug("request service for url [" + url + "]");
		return get (url);
	}


	@Override
	public void updateLog(String md5, String status) throws FlServiceException {
		
		// md5 and status go into the path as given, without the scramble and encode steps used by
		// generateLog.
		String url = host + getOption("UpdateUrl", null) 
				+ "/" + md5
				+ "/" + status;

		// The response stream is discarded; only success, or the exception on failure, matters
		// here.
		get (url);
	}
}
