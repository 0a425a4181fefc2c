package com.miriro.frontline.controller.actions;

import com.miriro.frontline.FlContext;
import com.miriro.frontline.navigation.FlRequest;
import com.miriro.frontline.services.filestorage.FileStorageServiceClient;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 *  Creates a folder through the FileStorage service.
 **/

public class CreateFolderAction extends Action {
  // Commons Logging instance.
  private static final Log logger =
    LogFactory.getLog(CreateFolderAction.class);


  /**
   * Creates the folder given by the "Folder" request parameter or attribute.
   * @param mapping The action parameters.
   * @param req The request we are processing.
   * @param res The response we are creating.
   * @return the forward name
   * @exception Exception if the folder cannot be created
   */
  public String execute(Map mapping,
          HttpServletRequest req,
          HttpServletResponse res
 )
                 throws Exception {
     // Is there a valid session?
     req.getSession();
     FlRequest request = new FlRequest(req);
     FlContext ctx = request.getContext();
    // The folder path comes from a request parameter or, failing that, a request attribute, and is
    // passed on unchecked.
    String parentFolder = request.getRequestParameterOrAttribute("Folder");
    FileStorageServiceClient fileStorageServiceClient = (FileStorageServiceClient)ctx.getServiceManager().getServiceClient("FileStorage");
	// The client is initialized before createFolder on every call. Any exception from either step
	// propagates out of execute, and no forward is returned.
	fileStorageServiceClient.initialize();
	fileStorageServiceClient.createFolder(parentFolder);
   return "success_html";
  }

  public ActionDescription getDescription() {
    return null;
  }
}
