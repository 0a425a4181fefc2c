/*
 * File storage through an HTTP service with basic auth, where every operation is a single request.
 * initialize reads the host and credentials from context parameters, and every URL starts with
 * host followed by a configured path option. Upload POSTs the raw bytes. Listing a directory,
 * creating a folder and deleting a file are all GET requests, and each returns the response body
 * text. A non-success status throws an FlServiceException holding the response text, and the
 * ClientResource is always returned to the shared handler.
 */
package com.miriro.frontline.services.filestorage.impl;

import com.miriro.frontline.AttachmentBean;
import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.Utils;
import com.miriro.frontline.services.FlAbstractService;
import com.miriro.frontline.services.FlServiceException;
import com.miriro.frontline.services.RestletClientHttpHandler;
import com.miriro.frontline.services.filestorage.FileStorageService;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.restlet.Response;
import org.restlet.data.ChallengeScheme;
import org.restlet.data.MediaType;
import org.restlet.representation.InputRepresentation;
import org.restlet.representation.Representation;
import org.restlet.resource.ClientResource;
import org.restlet.resource.ResourceException;

public class HubFileStorageServiceImpl extends FlAbstractService implements
		FileStorageService {

	private static final Log logger = LogFactory
			.getLog(HubFileStorageServiceImpl.class);

	FlContext context = null;

	String host;
	String login;
	String password;

	/**
	 * Each parameter is read on its own; a failed read is logged and leaves only that field null.
	 */
	public void initialize(FlContext context) {
		this.context = context;
		try {
			this.host = context.getContextParameter("Hub.Option.Host");
		} catch (FrontlineException e1) {
			logger.error("Error when getting Hub host", e1);
		}
		try {
			this.login = context.getContextParameter("Hub.Option.Login");
		} catch (FrontlineException e1) {
			logger.error("Error when getting Hub login", e1);
		}
		try {
			this.password = context.getContextParameter("Hub.Option.Password");
		} catch (FrontlineException e1) {
			logger.error("Error when getting Hub password", e1);
		}
	}

	public String getAPIInfo() {
		return "version 1.0";
	}

	public String getProviderId() {
		return "ServicesHub";
	}

	public String getProviderInfo() {
		return "Net Business Services Hub";
	}

	public String getServiceStatus() {
		return null;
	}

	/**
	 * Returns the response body as text. ResourceException and IOException are logged and wrapped;
	 * a non-success status is thrown directly with its body text.
	 */
	public String get(String url) throws FlServiceException {
		ClientResource resource = null;
		String result = null;
		try {
			resource = RestletClientHttpHandler.getHandler()
					.getClientResource(url);
			resource.setChallengeResponse(ChallengeScheme.HTTP_BASIC, login,
					password);
			resource.get();
			logger.debug("Resource status:"+resource.getStatus());
			Response response = resource.getResponse();
			if (!response.getStatus().isSuccess()) {
				throw new FlServiceException("FileStorage service error: "
						+ response.getEntityAsText());
			}
			result = response.getEntity().getText();
		} catch (ResourceException e) {
			logger.error("Error get file from hub filestorge", e);
			throw new FlServiceException(e);
		} catch (IOException e) {
			logger.error("Error get file from hub filestorge", e);
			throw new FlServiceException(e);
		} finally {
			RestletClientHttpHandler.getHandler().closeClientResource(resource);
		}
		return result;
	}

	/**
	 * POSTs entity and returns the response body text. The caller keeps ownership of entity and
	 * releases it.
	 */
	public String set(String url, Representation	 entity) throws FlServiceException {
		ClientResource resource = null;
		String result = null;
		try {
			resource = RestletClientHttpHandler.getHandler().getClientResource(
					url);
			resource.setChallengeResponse(ChallengeScheme.HTTP_BASIC, login,
					password);
			resource.post(entity);
			logger.debug("Resource status:"+resource.getStatus());
			Response response = resource.getResponse();
			if (!response.getStatus().isSuccess()) {
				throw new FlServiceException("FileStorage service error: "
						+ response.getEntityAsText());
			}
			result = response.getEntity().getText();
		} catch (ResourceException e) {
			logger.error("Error PUTing file to hub filestorge", e);
			throw new FlServiceException(e);
		} catch (IOException e) {
			logger.error("Error PUTing file to hub filestorge", e);
			throw new FlServiceException(e);
		} finally {
			RestletClientHttpHandler.getHandler().closeClientResource(resource);
		}
		return result;
	}

	@Override
	public String uploadFile(AttachmentBean attachmentBean)
			throws FlServiceException {
		return uploadFile(attachmentBean, "common");
	}

	@Override
	public String uploadFile(AttachmentBean attachmentBean, String folder)
			throws FlServiceException {
		// A missing file or file name is wrapped as FlServiceException before any request is sent.
		byte []bytes = null;
		try {
			bytes = attachmentBean.getAttFile();
		} catch (FieldNotInitializedException e1) {
			throw new FlServiceException(e1);
		}
         // Wraps the whole byte array as an octet-stream body.
         Representation representation = new InputRepresentation(new ByteArrayInputStream(bytes), MediaType.APPLICATION_OCTET_STREAM);
        String fileName = "";
		try {
			fileName = attachmentBean.getAttFileName();
		} catch (FieldNotInitializedException e) {
			throw new FlServiceException(e);
		}
		// Strips everything up to the last backslash, so "C:\docs\a.pdf" becomes "a.pdf"; forward
		// slashes are left in place.
		int index = fileName.lastIndexOf("\\");
		if(index > -1)
			fileName = fileName.substring(index+1);


        String url = this.host + getOption("Hub.Url", null);
        // An empty folder falls back to "common", just as the one-argument overload does.
        if (Utils.isEmpty(folder)) folder = "common";
		try {
			// For example, host "H", option "/u", folder "common" and file "a.pdf" give
			// "H/u/common/a.pdf". The finally block releases the representation whether set
			// succeeds or throws.
			return set(url + "/" + folder + "/" + fileName, representation);
		} finally {
			if (representation !=null)
				representation.release();
		}
	}
	
	@Override
	public String getDirectories(String path) throws FlServiceException {
        String url = this.host + getOption("Hub.DirUrl", null);
        // The encoded path is appended as the whole query string; an empty path sends no query.
        if (!"".equals(path)) url = url + "?" + Utils.paramEncode(path);
		return get(url);
	}

	@Override
	public void createFolder(String folder)
			throws FlServiceException {
        String url = this.host + getOption("Hub.CreateFolderUrl", null);
        url = url + "/" + folder;
		// Creation is a GET. Only a null body is logged as not created; a failed status has
		// already thrown.
		String s  = get(url);
		if (s != null)
			logger.info("Folder '"+folder+"' correctly created to: "+s);
		else
			logger.info("Folder '"+folder+"' not correctly created");
	}

	@Override
	public void deleteFile(String folder, String fileName)
			throws FlServiceException {
        String url = this.host + getOption("Hub.DeleteFileUrl", null);
        url = url + "/" + folder + "/" + fileName;
		// Deletion is also a GET on "<option>/<folder>/<fileName>", and its result is only logged.
		String s  = get(url);
		if (s != null)
			logger.info("Folder '"+folder+"' correctly deleted to: "+s);
		else
			logger.info("Folder '"+folder+"' not correctly deleted");
	}

}
