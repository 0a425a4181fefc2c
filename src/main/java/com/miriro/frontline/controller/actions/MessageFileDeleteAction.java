/*
 * Deletes a stored attachment identified by its URL. The last path segment is taken as the file
 * name and the segment before it as the folder. Both are passed to the FileStorage service client,
 * and a JSON status of OK is placed in the "json" attribute.
 */
package com.miriro.frontline.controller.actions;

import com.miriro.frontline.FlContext;
import com.miriro.frontline.navigation.FlRequest;
import com.miriro.frontline.services.filestorage.FileStorageServiceClient;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.json.JSONObject;

/**
 * Supprime une pièce jointe du stockage de fichiers
 */
public class MessageFileDeleteAction extends Action {
	public MessageFileDeleteAction() {
    }

	/**
	 * Supprime le fichier identifié par l'url passée en paramètre
	 */
	public String execute(Map params, HttpServletRequest request, HttpServletResponse response) throws Exception {

		// Récupération du context
		request.getSession();
		FlRequest flRequest = new FlRequest(request);
		FlContext context = flRequest.getContext();
		
		String url = flRequest.getRequestParameterOrAttribute("url");
		String folder = null;
		String filename = null;
		
		// With no url, folder and filename stay null and are handed to deleteFile unchanged.
		if (url != null) {
			// retrieve the folder name and the filename from de url
			int lastIndexOfSlash = url.lastIndexOf("/");
			
			// For "a/b/docs/report.pdf", filename is "report.pdf". The url then becomes
			// "a/b/docs", giving folder "docs". The url needs at least one slash; with none,
			// lastIndexOf returns -1 and substring(0, -1) throws.
			filename = url.substring(lastIndexOfSlash + 1);
			url = url.substring(0, lastIndexOfSlash);
			
			folder = url.substring(url.lastIndexOf("/") + 1);
		}
		
		FileStorageServiceClient fileStorageServiceClient = (FileStorageServiceClient) context.getServiceManager().getServiceClient("FileStorage");	
		// The client is initialized on every request before it is used.
		fileStorageServiceClient.initialize();
		
		fileStorageServiceClient.deleteFile(folder, filename);
		
		// Prépaer le return en Json
		request.setAttribute("json", new JSONObject().put("status", "OK"));
		
		return "success";
	} 
}
