/*
 * Servlet that forwards a request to the in-app path named by its disp parameter, after screening
 * that path. The disp value is first translated through the Frontline context; if that fails, the
 * raw value is used.
 */
package com.miriro.frontline;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
Used to handle form posting
 */

public class ForwardServlet extends HttpServlet {

  private static final Log logger = LogFactory.getLog(ForwardServlet.class);

  public void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
    doPost(request, response);

  }

  public void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {

    HttpSession session = request.getSession(false);

    // A contextPath stored in the session takes priority over the request's own.
    String contextPath = (session != null) ? (String) session.getAttribute("contextPath") : null;

    if (contextPath == null) {
      contextPath = request.getContextPath();
    }

    try{
      FlContext context = Frontline.getContext(contextPath);

      String disp = Utils.translateParam(context,request.getParameter("disp"));

      if (!isForwardable(disp)) {
        response.sendError(HttpServletResponse.SC_NOT_FOUND);
        return;
      }

      Utils.forward(request,response,"/" + disp);
    }
    catch (FrontlineException fe) {
      // Same check on the untranslated value.
      String disp = request.getParameter("disp");
      if (!isForwardable(disp)) {
        response.sendError(HttpServletResponse.SC_NOT_FOUND);
        return;
      }
      Utils.forward(request,response,"/" + disp);
    }


  }

  /**
   * Rejects any path with a '..' segment or starting with WEB-INF or META-INF in any case, after
   * turning backslashes into slashes, dropping the query and ';' parameters and skipping empty or
   * '.' segments. Example: "./web-inf/x.jsp" fails, "a/WEB-INF/x" passes; null passes.
   */
  private static boolean isForwardable(String path) {
    if (path == null) {
      return true;
    }
    String p = path.replace('\\', '/');
    int q = p.indexOf('?');
    if (q >= 0) {
      p = p.substring(0, q);
    }
    boolean first = true;
    for (String segment : p.split("/")) {
      int sc = segment.indexOf(';');
      String name = (sc >= 0) ? segment.substring(0, sc) : segment;
      if (name.length() == 0 || ".".equals(name)) {
        continue;
      }
      if ("..".equals(name)) {
        return false;
      }
      if (first && ("WEB-INF".equalsIgnoreCase(name) || "META-INF".equalsIgnoreCase(name))) {
        return false;
      }
      first = false;
    }
    return true;
  }
}
