/*
 * Accepts a multipart upload of a message attachment and stores it in the file storage service.
 * The form is parsed under a size cap, and the description, file part and target folder are
 * collected. Several form fields are copied to request attributes for the next view. An
 * AttachmentBean is then saved and uploaded to the chosen folder, and the returned URL is stored
 * as "url". After that the binary content is saved, and the bean and its ID are exposed. A request
 * that is not multipart is left untouched and still returns success.
 */
package com.miriro.frontline.controller.actions;

import com.miriro.frontline.AccessDeniedException;
import com.miriro.frontline.AttachmentBean;
import com.miriro.frontline.FailureReport;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.navigation.FlRequest;
import com.miriro.frontline.services.filestorage.FileStorageServiceClient;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.fileupload.DefaultFileItemFactory;
import org.apache.commons.fileupload.FileItem;
import org.apache.commons.fileupload.FileUpload;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Crée un attachement à partir d'un MessageObj
 */
public class MessageFileUploadAction extends Action {
	//the logger	
	private static final Log logger = LogFactory.getLog(MessageFileUploadAction.class);

	public MessageFileUploadAction() {
	}

	/**
	 * Ajoute la PJ de type attachmentFile
	 */
	public String execute(Map params, HttpServletRequest request, HttpServletResponse response) throws Exception {
		//Récuperer la session
		HttpSession session = request.getSession();
		FlRequest flRequest = new FlRequest(request);
		
		//Récuperer les paramètres de multipart
		
		String folder = null;
		boolean isMultipart = FileUpload.isMultipartContent(request);
		if (isMultipart) {
			//Initialiser les paramètres de la taille max
			FileUpload upload = new FileUpload(new DefaultFileItemFactory());
			// 12582912 is the value a MaxUploadSize of "12" would produce below, and it is used
			// when the parameter is absent or invalid.
			long maxUploadSize = 12582912;
			String strMaxUploadSize = null;
			try {
				
				// A missing context parameter raises FrontlineException, which is ignored so the
				// default stands.
				strMaxUploadSize =  getContext().getContextParameter("MaxUploadSize");
			} catch(FrontlineException fe){
				//pass this is only parameter
			}
			if (strMaxUploadSize != null) {
				try {
					// The parameter is in megabytes; "5" gives 5 * 1024 * 1024 = 5242880 bytes. A
					// non-numeric value falls back to the default.
					maxUploadSize = Long.parseLong(strMaxUploadSize) * 1024 * 1024;
				} catch (Exception ex) {
					maxUploadSize = 12582912;
				}
			}
			upload.setSizeMax(maxUploadSize);
			upload.setHeaderEncoding("UTF-8");

			List files = null;
			try {
				// A body over the limit, or any other parse error, is recorded in a FailureReport
				// attribute and rethrown.
				files = upload.parseRequest(request);
			} catch (Exception e) {
				FailureReport report = new FailureReport();
				report.setException(e);
				report.setMessage("Unable to parse request");
				request.setAttribute("FailureReport", report);
				throw e;
			}
			String desc = null;
			String fileName = null;
			String contentType = null;
			byte[] content = null;

			for (Iterator iter = files.iterator(); iter.hasNext();) {
				FileItem item = (FileItem) iter.next();

				String fieldName = item.getFieldName();
				if (item.isFormField()) {
				    if ("AttDesc".equals(fieldName)) {
						desc = item.getString("UTF-8");
						// The description doubles as a fallback file name. A file part later in
						// the stream replaces it with the uploaded name. If the file part comes
						// first, the description overwrites the name.
						fileName = desc;
					} else if ("multivalSeparator".equals(fieldName)) {
						request.setAttribute("multivalSeparator", item.getString("UTF-8"));
					} else if ("initAttID".equals(fieldName)) {
						request.setAttribute("initAttID", item.getString("UTF-8"));
					} else if ("initAttFileName".equals(fieldName)) {
						request.setAttribute("initAttFileName", item.getString("UTF-8"));
					} else if ("IDColName".equals(fieldName)) {
						request.setAttribute("IDColName", item.getString("UTF-8"));
					} else if ("FileNameColName".equals(fieldName)) {
						request.setAttribute("FileNameColName", item.getString("UTF-8"));
					} else if ("actualpath".equals(fieldName)) {
						folder = item.getString("UTF-8");
					}
				} else {
					// Either field name is accepted. If several file parts arrive, the last one
					// wins. With none, contentType and content stay null.
					if ("AttFile".equals(fieldName) || "upload".equals(fieldName)) {
						fileName = item.getName();
						contentType = item.getContentType();
						content = item.get();						
					} 
				}
			}
			
			AttachmentBean attach = null;
			attach = new AttachmentBean(session);

			FailureReport report = new FailureReport(FailureReport.FR_OPERATION_CREATE, "Attachment", null);
			attach.setAttContentType(contentType);
			attach.setAttDesc(desc);
			attach.setAttFileName(fileName);
			attach.setAttFile(content);
			try {
				// The bean is saved before the upload, so uploadFile receives a persisted
				// attachment. Only AccessDeniedException is turned into a FailureReport; other
				// exceptions propagate without one.
				attach.save();
				FlContext context = flRequest.getContext();
				FileStorageServiceClient fileStorageServiceClient = (FileStorageServiceClient) (Object) context.getServiceManager().getServiceClient("FileStorage");	
				fileStorageServiceClient.initialize();
				String result =  fileStorageServiceClient.uploadFile(attach, folder);
				request.setAttribute("url", result);
			} catch (AccessDeniedException ade) {
				report.setMessage("No permission to save Attachmentbean ");
				report.setException(ade);
				request.setAttribute("FailureReport", report);
				throw ade;
			 }
			//sauvegarde du contenu binaire
			attach.saveBinary();
			request.setAttribute("Attachment", attach);
			request.setAttribute("justSavedID", attach.getID());

		}
		return "success";
	} 

    public ActionDescription getDescription() {
        return null;
    }  
}
