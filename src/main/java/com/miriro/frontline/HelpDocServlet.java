/*
 * Sends a user to a help document chosen by code. doGet delegates to doPost, which resolves the
 * context from the "webapp" parameter, then the session "contextPath", then the request's context
 * path. It saves that choice in the session and makes the session actor Anonymous unless it is a
 * valid non-System actor. It then looks up HelID for codeDoc and redirects to read_body.jsp,
 * adding a codePara anchor when that paragraph exists. Otherwise it forwards to the read-only list
 * page. Context and actor failures forward to the Frontline error page; anything else is only
 * logged.
 */
package com.miriro.frontline;

import java.io.IOException;
import java.util.Hashtable;
import java.util.Vector;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class HelpDocServlet extends HttpServlet {

	private final static Log logger = LogFactory.getLog(HelpDocServlet.class);

	/**
	 * Checking whether the code doc exists in the database or not 
	 * @param context FlContext instance
	 * @param codeDoc Code Doc  
	 * @return true if exists 
	 */
	private boolean checkCodeDoc(FlContext context, String codeDoc) {
		try {
			HelpDocBean help = new HelpDocBean();
			String[] fields = new String[] {"HelCode"};
			String query[][] = new String[][]{
				{"HelCode = " + Utils.formatToSQL(context, codeDoc)}
			};

			Vector list = HelpDocBean.listSummary(context, fields, query);

			// Any matching row counts as existing. A lookup exception is reported as not existing.
			if (list.size() <= 0)
				return false;
			return true;

		} catch (FrontlineException e) {
			return false;
		}
	}

	/**
	 * Checking whether the code paragraphe exists in the database or not.
	 * @param context FlContext instance
	 * @param codePara the id paragraph
	 * @return true if exists 
	 */
	private boolean checkCodePara(FlContext context, String codePara) {
		try {

			ParagraphBean paragraph = new ParagraphBean();
			String[] fields = new String[] {"ParCode"};
			String query[][] = new String[][]{
				{"ParCode = " + Utils.formatToSQL(context, codePara)}
			};

			Vector list = ParagraphBean.listSummary(context, fields, query);

			// An unknown or failing paragraph code only drops the anchor; it never blocks the
			// redirect.
			if (list.size() <= 0)
				return false;
			return true;

		} catch (FrontlineException e) {
			logger.error("[HelpDocServlet] error in Paragraph Parameter");
			return false;
		}
	}

	// method override doGet
	/**
	 * doGet method
	 * @param request HttpServletRequest request
	 * @param response HttpServletResponse response
	 */
	public void doGet(HttpServletRequest request, HttpServletResponse response)
		throws ServletException, IOException {
		doPost(request, response);
	}

	// method override doPost
	/**
	 * doPost method
	 * @param request HttpServletRequest request
	 * @param response HttpServletResponse response
	 */
	public void doPost(HttpServletRequest request, HttpServletResponse response)
		throws ServletException, IOException {

		try {

			HttpSession session = request.getSession(true);

			// Context selection
			FlContext context = null;

			// An explicit webapp parameter overrides the path stored in the session.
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
				logger.error("Error in HelpDoc:" + e.getClass().getName() + " : " + e.getMessage());
				Utils.forward(request, response, "/errors/FrontlineException.jsp");
				return;
			}

			// Stored so later requests without a webapp parameter reuse the same context.
			session.setAttribute("contextPath", contextPath);

			// retrieve the parameters

			String codeDoc = Utils.translateParam(context, request.getParameter("codeDoc"));
			String codePara = Utils.translateParam(context, request.getParameter("codePara"));
			// if actor is System then it should be anonymous.

			try {

				String actID = (String) session.getAttribute("actorID");
				// The Anonymous and System ids are resolved by name through Utils.validateActor,
				// each with a null third argument.
				String anonymousID = Utils.validateActor(context, "Anonymous", null);

				// A missing actor, an invalid actor and the System actor are all replaced by
				// Anonymous. Any other valid actor is kept.
				if (actID != null) {

					if (!Utils.validateActor(context, actID)) {
						session.setAttribute("actorID", anonymousID);
					} else {

						String systemID = Utils.validateActor(context, "System", null);

						if (actID.equalsIgnoreCase(systemID)) {
							session.setAttribute("actorID", anonymousID);
						}
					}
				} else {
					session.setAttribute("actorID", anonymousID);
				}

			} catch (FrontlineException e) {
				logger.error("Error in HelpDoc:" + e.getClass().getName() + " : " + e.getMessage());
				Utils.forward(request, response, "/errors/FrontlineException.jsp");
				return;

			}

			String baseURL = "/helpguide/helpdoc/read_body.jsp";

			String id = getIdDoc(context, codeDoc);

			if (id != null) {

				// For id "12", codeDoc "INTRO" and codePara "P3", this gives
				// "/helpguide/helpdoc/read_body.jsp?id=12&codeDoc=INTRO#P3".
				String nextURL = baseURL + "?id=" + id + "&codeDoc=" + codeDoc;

				if (checkCodePara(context, codePara))
					nextURL = nextURL + '#' + codePara;

				// sendRedirect takes a path relative to the server, so the context path is
				// prepended here. The forwards elsewhere use paths inside the webapp.
				response.sendRedirect(contextPath+nextURL);

			} else {
				// Reached when codeDoc matches no help document or its lookup failed.
				Utils.forward(request, response, "/helpguide/helpdoc/list_body.jsp?readOnly=1");
			}

		} catch (Throwable theException) {
			// Catches Throwable, so an unexpected failure leaves only a log entry and whatever
			// response was already started.
			logger.error("STACK TRACE", theException);
		}
	}

	/**
	 * get the Id Doc from helpdoc table
	 * 
	 * @param context FlContext instance
	 * @param codeDoc code of the help doc
	 * @return id of helpdoc
	 */
	private String getIdDoc(FlContext context, String codeDoc) {

		try {
			HelpDocBean help = new HelpDocBean();
			String[] fields = new String[] {"HelID"};
			String query[][] = new String[][]{
				{"HelCode = " + Utils.formatToSQL(context, codeDoc)}
			};

			Vector list = HelpDocBean.listSummary(context, fields, query);

			// Returns the HelID of the first matching row. It returns null when nothing matches or
			// the lookup throws.
			if (list != null) {

				if (list.size() > 0) {

					Hashtable doc = (Hashtable) list.elementAt(0);
					String id = (String) doc.get("HelID");

					return id;
				}
			}

		} catch (FrontlineException fe) {
			return null;
		}

		return null;
	}

	// method override getServletInfo
	/**
	 * getServletInfo method
	 */
	public String getServletInfo() {
		return super.getServletInfo();
	}

}
