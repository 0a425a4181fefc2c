/*
 * Streams the bytes of a stored attachment back to the HTTP caller. It first resolves a FlContext
 * from the request or session, then makes sure the session actor is a known, non-System actor and
 * falls back to the anonymous actor otherwise. It then translates the requested id, loads the
 * AttachmentBean, sets the content type and filename headers, and writes the file in 1024-byte
 * chunks. Errors before streaming forward to the error page; errors during streaming send a 500
 * only if nothing was committed yet.
 */
package com.miriro.frontline;

import java.io.IOException;
import java.io.OutputStream;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This servlet retrives a document attached to any record and returns the
 * information to a http request.
 * 
 */

public class DownloadServlet extends HttpServlet {

    private static final Log logger = LogFactory.getLog(DownloadServlet.class);
    
    
    /**
     * GET requests are handled exactly like POST, so both links and form posts reach the same
     * download logic.
     */
    public void doGet (HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException
   {
       doPost(request, response);
   }
	
    public void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {

        HttpSession session = request.getSession(true);
        FlContext context = null;

        String contextPath = request.getParameter("webapp");

        try {
            if (contextPath == null) {
                contextPath = (String) session.getAttribute("contextPath");
              if (contextPath == null) {
                contextPath = request.getContextPath();
              }
            }

            context = Frontline.getContext(contextPath);
        } catch (FrontlineException e) {
            logger.error("Error in DownloadServlet :" + e.getClass().getName() + " : " + e.getMessage());
            Utils.forward(request, response, "/errors/FrontlineException.jsp");
            return;
        }

        String id = null;

        session.setAttribute("contextPath", contextPath);

			try {
				String actID = (String) session.getAttribute("actorID");

	            // The anonymous ID is resolved on every request because both the unknown-actor and
	            // System branches need it; a lookup failure here also aborts with the error page.
	            String anonymousID = Utils.validateActor(context, "Anonymous", null);
	            
				if (actID != null) { // l'utilisateur existe, ok
					if (!Utils.validateActor(context, actID)) {
		                session.setAttribute("actorID", anonymousID);
		            }
					else {
						String systemID = Utils.validateActor(context, "System", null);
						// A session holding the System actor's ID is downgraded to anonymous, so
						// downloads never run under the System identity.
						if (actID.equalsIgnoreCase(systemID)) {
							session.setAttribute("actorID", anonymousID);
						}
					}
					// s'il n'existe pas dans la base, il est devenu anonyme
				}
	            else {
	                session.setAttribute("actorID", anonymousID);  // on cree le acteur_id anonyme dans la session
	            }
			} catch (FrontlineException e) {
				logger.error("Error in DownloadServlet :" + e.getClass().getName() + " : " + e.getMessage());
				Utils.forward(request, response, "/errors/FrontlineException.jsp");
				return;
			}

        // The request parameter wins over a request attribute of the same name, which lets a
        // forwarding component pass the id; both go through translateParam.
        if (request.getParameter("id") != null) {
            id = Utils.translateParam(context, request.getParameter("id"));
        } else {
            id = Utils.translateParam(context, (String) request.getAttribute("id"));
        }

        // The stream is opened before the id check, so a request without an id gets an empty body
        // that is simply closed.
        OutputStream out = response.getOutputStream();

        if (id != null) {
            try {
                AttachmentBean att = new AttachmentBean(id, session);

                // set correct MIME content type
                try {
                    String attContentType = att.getAttContentType();
                    if (!"".equals(attContentType)) {
                        response.setContentType(attContentType);
                    }
                } catch (FieldNotInitializedException fnie) {

                }
                // and set filename (if no temp one)
                if(!Boolean.parseBoolean(request.getParameter("skipDownload")))
	                try {
	                    response.setHeader ("Content-Disposition", "attachment; filename=\"" + att.getAttFileName() + "\"");
	                } catch (FieldNotInitializedException fnie) {
	
	                }
                
                // Example: a 2500-byte file is written as 1024, 1024, then min(1024, 452) = 452
                // bytes, after which offset is 3072 and the loop ends.
                byte[] data = att.getAttFile();
                int offset = 0;
                int len = 1024;
                // write the file out
                while (offset < data.length) {
                    out.write(data, offset, Math.min(len, data.length - offset));
                    offset += len;
                }
            } catch (Exception ex) {
                logger.error("[DownloadServlet] cannot retrieve attachment " + id + " exception is : " + ex.getClass().getName() + ". Message is : " + ex.getMessage());
                // Once the response is committed, the status can no longer change, so a failure
                // mid-stream leaves the partial body as it is.
                if (!response.isCommitted()) {
                    response.reset();
                    response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
                }
            }
            out.flush();
        }
        out.close();
    }
}
