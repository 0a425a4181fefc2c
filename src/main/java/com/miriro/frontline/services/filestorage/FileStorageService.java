/*
 * Contract for storing attachments and managing folders on a file server; upload calls return a
 * URL string.
 */
package com.miriro.frontline.services.filestorage;

import com.miriro.frontline.AttachmentBean;
import com.miriro.frontline.services.FlServiceException;

/**
 * File storage service interface
 *
 */
public interface FileStorageService {

	/**
	 * Upload File to files server
	 * @throws FlServiceException 
	 */
	public String uploadFile(AttachmentBean attachmentBean) throws FlServiceException;
	public String uploadFile(AttachmentBean attachmentBean, String folder) throws FlServiceException;
	
	public String getDirectories(String path) throws FlServiceException;

	public void   createFolder(String dir) throws FlServiceException;

	public void   deleteFile(String dir, String fileName) throws FlServiceException;
}
