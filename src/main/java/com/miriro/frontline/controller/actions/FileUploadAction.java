/*
 * Receives one uploaded file and stores it as an attachment. It accepts either a multipart form,
 * with the file in the "qqfile" or "AttFile" part, or a raw request body named by the X-File-Name
 * header. Both paths enforce MaxUploadSize, which is given in megabytes, and an oversized upload
 * returns "size_limit_exceeded" with a JSON error. A successful read saves the attachment record,
 * then its binary. The result is a JSON object for the caller, keyed by the "colID" parameter and
 * holding the new attachment ID.
 */
package com.miriro.frontline.controller.actions;

import com.miriro.frontline.AccessDeniedException;
import com.miriro.frontline.AttachmentBean;
import com.miriro.frontline.FailureReport;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.Utils;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.fileupload.FileItem;
import org.apache.commons.fileupload.FileUploadBase;
import org.apache.commons.fileupload.FileUploadException;
import org.apache.commons.fileupload.disk.DiskFileItemFactory;
import org.apache.commons.fileupload.servlet.ServletFileUpload;
import org.apache.commons.io.IOUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class FileUploadAction extends Action {

	private static final Log logger = LogFactory.getLog(FileUploadAction.class);
	
	private static final String SIZE_LIMIT_EXCEEDED = "size_limit_exceeded";

	public String execute(Map params, HttpServletRequest request, HttpServletResponse response) throws Exception {
		
		HttpSession session = request.getSession();
		String desc =null;
		String fileName = null;
		byte[] content = null;
		String contentType = null; 
	    // This placeholder is replaced by the success prefix once a file is read. The closing
	    // brace and the ID entry are added only at the end.
	    String json ="{\"error\":\"error message to display\"";
		
		final boolean isMultipart = ServletFileUpload.isMultipartContent(request);

		// 12582912 is 12 × 1024 × 1024 bytes.
		long maxUploadSize = 12582912L; //12Mo par défaut
		String strMaxUploadSize = null;
		try {
			strMaxUploadSize = getContext().getContextParameter("MaxUploadSize");
		}catch(FrontlineException e) {}
		if(strMaxUploadSize != null) {
			try {
				// Converts megabytes to bytes: "20" gives 20971520. A non-numeric value keeps the
				// default.
				maxUploadSize = Long.parseLong(strMaxUploadSize) * 1024L * 1024L;
			} catch(Exception ex) {}
		}

		if (isMultipart) { //multipart form upload

			final ServletFileUpload upload = new ServletFileUpload(
					new DiskFileItemFactory());
			
			// setSizeMax caps the whole multipart request, form fields included, not just the file
			// part.
			upload.setSizeMax(maxUploadSize);
			
			upload.setHeaderEncoding("UTF-8");

             List files = null;
            
			try {
                files = upload.parseRequest(request);

            } catch (FileUploadBase.SizeLimitExceededException slee){		
            	FailureReport report = new FailureReport();
            	report.setException(slee);
				report.setMessage("The size of the file you are trying to upload exceeds the configured maximum." +
						" Either set the E-DEAL CRM option \"MaxUploadSize\" to a higher value, either set the related parameters of your application server to a higher value.");
				request.setAttribute("FailureReport", report);

				String msg = Utils.getMessage(session, "M902D","Le fichier {file} dépasse la taille maximum autorisée de {sizeLimit}.");				
				// The file name placeholder is emptied, and the limit is shown in whole megabytes,
				// so 12582912 prints as "12Mo".
				msg = msg.replace("{file}","");
				msg = msg.replace("{sizeLimit}",(maxUploadSize / 1024L / 1024L) +"Mo");
				json ="{\"success\": false, \"error\": \""+msg+"\"}";				
				request.setAttribute("json", json);
				return SIZE_LIMIT_EXCEEDED;	

			}catch (FileUploadException fue) {		
				FailureReport report = new FailureReport();
				report.setException(fue);
				report.setMessage("Unable to parse request");
				request.setAttribute("FailureReport", report);
				return "failure";
			}catch (Exception e) {		
				FailureReport report = new FailureReport();
				report.setException(e);
				report.setMessage("Unable to parse request");
				request.setAttribute("FailureReport", report);
				throw e;
			}
			
			final Iterator iter = files.iterator();
			while(iter.hasNext()){
				final FileItem fileItem = (FileItem) iter.next();
				final String fieldName = fileItem.getFieldName(); //variable du formulaire dans JSP

				// Form fields other than the description are copied unchanged into request
				// attributes for the view.
				if(fileItem.isFormField()){
					if ("AttDesc".equals(fieldName)){ 
						desc = fileItem.getString("UTF-8");
						
					}else if ("multivalSeparator".equals(fieldName)){
						request.setAttribute("multivalSeparator", fileItem.getString("UTF-8"));
					}else if ("initAttID".equals(fieldName)){
						request.setAttribute("initAttID", fileItem.getString("UTF-8"));						
					}else if ("initAttFileName".equals(fieldName)){
						request.setAttribute("initAttFileName", fileItem.getString("UTF-8"));						
					}else if("IDColName".equals(fieldName)){
					    //le nom de la colonne d'id stratReq ou strDoss ou autre
						request.setAttribute("IDColName", fileItem.getString("UTF-8"));									
					}
					else if("FileNameColName".equals(fieldName)){
						 //le nom de la colonne de nom de fichier
						request.setAttribute("FileNameColName", fileItem.getString("UTF-8"));																	
					}
					
				}else if("qqfile".equals(fieldName) || "AttFile".equals(fieldName)){
					String fullFileName = fileItem.getName();
					// Keeps only the last path segment, so "C:\docs\a.pdf" gives "a.pdf", and a
					// bare "a.pdf" gives startIndex -1 and stays whole.
					String slashType = (fullFileName.lastIndexOf("\\") > 0) ? "\\" : "/";
					int startIndex = fullFileName.lastIndexOf(slashType);
					fileName = fullFileName.substring(startIndex + 1, fullFileName.length());
					contentType = fileItem.getContentType();
					// If several file parts arrive, each overwrites the previous, so the last one
					// is saved.
					content = fileItem.get(); //FileItem.getString() for a String
					
					response.setStatus(HttpServletResponse.SC_OK);
					json ="{\"success\": true ";
				}
			}
			
		} else { //raw request body upload, file name in the X-File-Name header
			InputStream is = null;
			fileName = request.getHeader("X-File-Name");
			// A missing header gives an empty file name, and a present one is URL-decoded as
			// UTF-8.
			fileName = (fileName == null ? "" : URLDecoder.decode(fileName, "UTF-8"));
			contentType = request.getHeader("Content-Type"); 
            
			try {
				is = request.getInputStream();
				// The declared Content-Length rejects an oversized body before any read. Since an
				// unknown length is -1, readLimited also enforces the limit on the bytes actually
				// received.
				content = (request.getContentLength() > maxUploadSize) ? null : readLimited(is, maxUploadSize);
				if (content == null) {
					FailureReport report = new FailureReport();
					report.setMessage("The size of the file you are trying to upload exceeds the configured maximum." +
							" Either set the E-DEAL CRM option \"MaxUploadSize\" to a higher value, either set the related parameters of your application server to a higher value.");
					request.setAttribute("FailureReport", report);

					String msg = Utils.getMessage(session, "M902D","Le fichier {file} dépasse la taille maximum autorisée de {sizeLimit}.");
					msg = msg.replace("{file}","");
					msg = msg.replace("{sizeLimit}",(maxUploadSize / 1024L / 1024L) +"Mo");
					json ="{\"success\": false, \"error\": \""+msg+"\"}";
					request.setAttribute("json", json);
					return SIZE_LIMIT_EXCEEDED;
				}
				response.setStatus(HttpServletResponse.SC_OK);
				json ="{\"success\": true";
			} catch (FileNotFoundException ex) {
				response.setStatus(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
				logger.error(FileUploadAction.class.getName() + "has thrown an exception: " + ex.getMessage());
			} catch (IOException ex) {
				response.setStatus(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
				logger.error(FileUploadAction.class.getName() + "has thrown an exception: " + ex.getMessage());
				FailureReport report = new FailureReport();
				report.setException(ex);
				report.setMessage("Unable to read request body");
				request.setAttribute("FailureReport", report);
				return "failure";
			} finally {
				try {
					is.close();
				} catch (IOException ignored) {}
			}
		}
			
		//Dans tous les cas: on save l'attachment
		AttachmentBean attach = null;
		// The attachment is built and saved on every path that reaches here, whichever way the
		// file arrived.
		attach = new AttachmentBean(session);

		FailureReport report = new FailureReport(FailureReport.FR_OPERATION_CREATE, "Attachment", null);
		attach.setAttContentType(contentType);
		attach.setAttDesc(desc);
		attach.setAttFileName(fileName);
		attach.setAttFile(content);

		try{
			attach.save();
		}catch(AccessDeniedException ade) {
			report.setMessage("No permission to save Attachmentbean ");
			report.setException(ade);
			request.setAttribute("FailureReport", report);
			throw(ade);
		}
		// The binary is written only after save returns. An AccessDeniedException from save stops
		// before any binary is stored.
		attach.saveBinary();
				
		request.setAttribute("Attachment", attach);
		request.setAttribute("justSavedID",attach.getID());
		//retourne attach id dans la variable qui a envoye la requete
		String colID = request.getParameter("colID");
		// escape the caller supplied key so it cannot break out of the JSON string
		colID = (colID == null ? null : colID.replace("\\", "\\\\").replace("\"", "\\\""));
		// For colID "docId" and ID "42" the finished string is {"success": true, "docId": "42"}.
		json+= ", \""+colID+"\": \"" + attach.getID()+  "\"";
		json+="}";
		request.setAttribute("json", json);		
		return "success";

	}


	public ActionDescription getDescription() {
		return null;
	}

	/**
	 * Reads in 8 KB chunks and returns null as soon as the running total goes past maxSize. With a
	 * limit of 10 and chunks of 8 and 3 bytes, the total reaches 11 and the method returns null. A
	 * body of exactly maxSize bytes is accepted.
	 */
	private static byte[] readLimited(InputStream is, long maxSize) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		long total = 0;
		int n;
		while ((n = is.read(buffer)) != -1) {
			total += n;
			if (total > maxSize) {
				return null;
			}
			out.write(buffer, 0, n);
		}
		return out.toByteArray();
	}

}
