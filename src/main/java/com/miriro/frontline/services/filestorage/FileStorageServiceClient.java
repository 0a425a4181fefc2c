package com.miriro.frontline.services.filestorage;

import com.miriro.frontline.AttachmentBean;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.services.FlAbstractServiceClient;
import com.miriro.frontline.services.FlServiceError;
import com.miriro.frontline.services.FlServiceException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Client-side facade over the configured FileStorageService. Each method casts getImplementation()
 * to FileStorageService and forwards the call unchanged. Any exception from the provider, checked
 * or unchecked, is turned into a PROVIDER_ERROR FileStorageServiceError built by errorFactory and
 * thrown as its exception, so callers see one error type.
 */
public class FileStorageServiceClient extends FlAbstractServiceClient {

	private static final Log logger = LogFactory.getLog(FileStorageServiceClient.class);

	public FileStorageServiceClient(FlContext context) {
		super(context);
	}
	
	public String uploadFile(AttachmentBean attachmentBean) throws FlServiceException {
		FileStorageService fsp = (FileStorageService) getImplementation();
		String url = null;
		try {
			url = fsp.uploadFile(attachmentBean);
		} catch (Exception e) {
			FlServiceError err = errorFactory(FileStorageServiceError.PROVIDER_ERROR);
			throw err.exception(e);
		}		
		return url;
	}

	public String uploadFile(AttachmentBean attachmentBean, String folder) throws FlServiceException {
		FileStorageService fsp = (FileStorageService) getImplementation();
		String url = null;
		try {
			url = fsp.uploadFile(attachmentBean, folder);
		} catch (Exception e) {
			FlServiceError err = errorFactory(FileStorageServiceError.PROVIDER_ERROR);
			throw err.exception(e);
		}		
		return url;
	}


	public String getDirectories(String path) throws Exception {
		FileStorageService fsp = (FileStorageService) getImplementation();
		// Starts as an empty string, but a provider exception never returns it, because the catch
		// always throws.
		String result = "";
		try {
			result = fsp.getDirectories(path);
		} catch (Exception e) {
			FlServiceError err = errorFactory(FileStorageServiceError.PROVIDER_ERROR);
			throw err.exception(e);
		}
		return result;
	}

	public void createFolder(String dir) throws FlServiceException {
		FileStorageService fsp = (FileStorageService) getImplementation();
		try {
			fsp.createFolder(dir);
		} catch (Exception e) {
			FlServiceError err = errorFactory(FileStorageServiceError.PROVIDER_ERROR);
			throw err.exception(e);
		}		
	}

	public void deleteFile(String dir, String fileName) throws FlServiceException {
		FileStorageService fsp = (FileStorageService) getImplementation();
		try {
			fsp.deleteFile(dir, fileName);
		} catch (Exception e) {
			FlServiceError err = errorFactory(FileStorageServiceError.PROVIDER_ERROR);
			throw err.exception(e);
		}		
	}

}
