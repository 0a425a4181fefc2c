/*
 * Runs one or more bean operations from a single HTTP request and then sends the user on. The
 * servlet resolves the Frontline context and error pages and sets the session actor to a usable
 * ID. It then reads "op", "typ" and "id" as parallel ";"-separated lists and, for each entry,
 * creates the bean class by reflection, loads it by ID, and deletes, saves or refreshes it from
 * the request parameters. It then forwards to an explicit next page, to the page configured for
 * the last object type, or writes a minimal HTML page. Any failure forwards to failure_report.jsp
 * with a FailureReport.
 */
package com.miriro.frontline;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Vector;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class PerformActionServlet extends HttpServlet
{

	private static final Log logger = LogFactory.getLog(PerformActionServlet.class);

	/**
	 * Process the HTTP Get request
	 *
	 * @param request HttpServletRequest
	 * @param response HttpServletResponse
	 */
	public void doGet(HttpServletRequest request, HttpServletResponse response)
							throws ServletException, IOException
	{
		// GET and POST are handled the same way.
		doPost(request, response);
	}


	/**
	 * Process the HTTP Post request
	 *
	 * @param request HttpServletRequest
	 * @param response HttpServletResponse
	 */
	public void doPost(HttpServletRequest request, HttpServletResponse response)
							throws ServletException, IOException
	{

		HttpSession			session = request.getSession();
		FlContext			context = null;
		String				contextPath = request.getParameter("webapp");
		FailureReport		report = null;
								
		 /** GET CONTEXT **/
		try{
			// if no webApp defined as a parameter, webapp defined as Attribute for the session
			if (contextPath == null){
				// The context path comes from the "webapp" parameter, then from the session's
				// "contextPath", then from the request's own context path, and is stored in the
				// session below for later requests.
				contextPath = (String)session.getAttribute("contextPath");
				// else set webApp as context path
				if (contextPath == null){
					contextPath = request.getContextPath();
				}
			}
			context = Frontline.getContext(contextPath);
		}
		catch (FrontlineException ex)
		{
			logger.error("[PerformActionServlet] unable to retrieve context ("
						+ ex.getClass().getName() + " : " + ex.getMessage() + ")");
			request.setAttribute("exception", ex);
			// A fixed page is used here because the configurable error pages are read from the
			// context that just failed to load.
			Utils.forward(request, response, "/errors/FrontlineException.jsp");
			return;
		}

        // set path as session parameter
        session.setAttribute("contextPath", contextPath);

		String	pOp,pTyp,pID;
		String  pageFrontlineException = null;
		String  pageAccessDenied = null;
		String  pageOpError = null;


        try{
			// Each of the three error pages falls back to a built-in JSP path when the parameter
			// is missing or reading it throws.
			pageAccessDenied = context.getContextParameter("AccessDeniedPage");
		}
		catch(FrontlineException ex){}
		if (pageAccessDenied == null){
            pageAccessDenied = "/errors/AccessDenied.jsp";
		}

		try{
			pageFrontlineException = context.getContextParameter("FrontlineExceptionPage");
		}
		catch(FrontlineException ex){}
		if (pageFrontlineException == null){
            pageFrontlineException = "/errors/FrontlineException.jsp";
		}

		try{
			pageOpError = context.getContextParameter("OpErrorPage");
		}
		catch(FrontlineException ex){}
		if (pageOpError == null){
            pageOpError = "/errors/op_error.jsp";
		}

		/** GET ACTOR **/
		try
		{
			// Default SESSION
			String actID = (String)session.getAttribute("actorID");
			// The three-argument validateActor returns an actor ID; the Anonymous ID is fetched
			// first so that it can replace a session actor that is missing, fails validation or
			// equals the System actor's ID (compared ignoring case). A valid other actor is left
			// unchanged.
			String anonymousID = Utils.validateActor(context, "Anonymous", null);
			if(actID != null){
				if(Utils.validateActor(context, actID)){
					String systemID = Utils.validateActor(context, "System", null);
					if(actID.equalsIgnoreCase(systemID)){
						// default if system
						session.setAttribute("actorID", anonymousID);
					}
				}else{
					// default if invalid actor
					session.setAttribute("actorID", anonymousID);
				}
			}else{
				// default if null
				session.setAttribute("actorID", anonymousID);
			}
		}
		catch(FrontlineException e)
		{
			logger.error("[PerformActionServlet] unable to retrieve current actor ("
						+ e.getClass().getName() + " : " + e.getMessage() + ")");
			// The Anonymous lookup happens inside this try, so if it fails the request stops here.
			Utils.forward(request, response, pageFrontlineException);
			return;
		}

		pOp = Utils.getRequestParameter(context, request, "op");
		pTyp = Utils.getRequestParameter(context, request, "typ");
		pID = Utils.getRequestParameter(context, request, "id");

		// Blank parameters count as absent, so an "op" of only spaces leads to the "not specified"
		// report at the end.
		if (pOp != null && "".equals(pOp.trim())){
			pOp = null;
		}
		if (pTyp != null && "".equals(pTyp.trim())){
			pTyp = null;
		}
		if (pID != null && "".equals(pID.trim())){
			pID = null;
		}

		if (pOp != null && pTyp != null){

			// Retrieve operations data
			Vector vectOperation = Utils.explodeList(pOp, ";", true);
			Vector vectObjType = Utils.explodeList(pTyp, ";", true);
			Vector vectObjID = null;
			// Without "id", one null per type is added so every entry is processed without loading
			// an existing object.
			if (pID == null) {
				vectObjID = new Vector();
				for (int i = 0; i < vectObjType.size(); i++) {
					vectObjID.addElement(null);
				}
			}else{
				vectObjID = Utils.explodeList(pID, ";", true);
			}

			// The three lists must have the same size: for example op "save;del", typ "A;B" and id
			// "1" give sizes 2, 2 and 1 and are rejected before anything runs.
			if (vectOperation.size() != vectObjType.size() || vectOperation.size() != vectObjID.size()) {
				report = new FailureReport();
				report.setMessage("Number of operation, object type and object ID not corresponding :\n"
							+ "  - operation = " + vectOperation + "\n"
							+ "  - object type = " + vectObjType + "\n"
							+ "  - object ID = " + vectObjID);
				request.setAttribute("FailureReport", report);
				logger.debug("[PerformActionServlet] " + report.getMessage());
				Utils.forward(request, response, "/errors/failure_report.jsp");
				return;
			}

			String whatNext = Utils.getRequestParameter(context, request, "$$whatNext");
			String returnedHtmlHead = Utils.getRequestParameter(context, request, "$$returnedHtmlHead");
			String returnedHtmlBody = Utils.getRequestParameter(context, request, "$$returnedHtmlBody");
			if (whatNext == null || "".equals(whatNext.trim())) {
				// fall back on the "disp" parameter
				whatNext = Utils.getRequestParameter(context, request, "disp");
			}
			// whatNext will be forwarded, so if it did not start with a '/', add it......
			if (whatNext == null || "".equals(whatNext.trim())) {
				whatNext = null;
			}
			else if (!whatNext.startsWith("/")) {
				// Forward targets need a leading slash, so "page.jsp" becomes "/page.jsp".
				whatNext = "/" + whatNext;
			}
			if (returnedHtmlHead != null && "".equals(returnedHtmlHead.trim())) {
				returnedHtmlHead = null;
			}
			if (returnedHtmlBody != null && "".equals(returnedHtmlBody.trim())) {
				returnedHtmlBody = null;
			}


			// Operations Processing
			DataDictionary dico = null;
			String strOperation = null; // current operation
			String strObjType = null, strObjID = null; // current object
			try {
				try {
					dico = context.getDataDictionary();
				}
                catch(Exception ex) {
					report = new FailureReport();
					report.setMessage("Unable to retrieve data dictionary");
					throw new FrontlineException("[PerformActionServlet] " + report.getMessage());
				}

				// IDs of the saved objects
				Vector vectSavedID = new Vector();

				// Indexed like the input lists, with one load result and one operation result per
				// entry.
				OperationResult[] loadResult = new OperationResult[vectObjID.size()];
				OperationResult[] opResult = new OperationResult[vectObjID.size()];

				for (int i = 0; i < vectOperation.size(); i++){
					strOperation = (String)vectOperation.elementAt(i);
					strObjType = (String)vectObjType.elementAt(i);
					strObjID = (String)vectObjID.elementAt(i);

					// define error message according to operation
					if ("save".equalsIgnoreCase(strOperation) || "add".equalsIgnoreCase(strOperation)) {
						// A save that has an ID is reported as a modification; an add, or a save
						// without an ID, is reported as a creation. For example, "save" with id
						// "12" gives FR_OPERATION_MODIFY, while "add" with id "12" gives
						// FR_OPERATION_CREATE.
						if (strObjID != null && !"add".equalsIgnoreCase(strOperation)) {
							report = new FailureReport(FailureReport.FR_OPERATION_MODIFY, strObjType, strObjID);
						}
						else {
							report = new FailureReport(FailureReport.FR_OPERATION_CREATE, strObjType, strObjID);
						}
					}
					else if ("del".equalsIgnoreCase(strOperation)) {
						report = new FailureReport(FailureReport.FR_OPERATION_DELETE, strObjType, strObjID);
					}

					ObjectsBean objBean = null;
					try {
						objBean = dico.getTable("sql", strObjType);
					}
					catch(Exception ex) {
						report.setMessage("Unable to retrieve " + strObjType + " object information");
						throw new FrontlineException("[PerformActionServlet] " + report.getMessage());
					}

					Class objClass = null;
					try {
						if (objBean.isObjStandard()) {
							// Standard objects resolve to "<typ>Bean" in this package; other
							// objects resolve in the CustomPackage context parameter, with a dot
							// appended when missing, so "a.b" and type "Foo" give "a.b.FooBean".
							objClass = Class.forName("com.miriro.frontline." + strObjType + "Bean");
						}
						else {
							String strCustomPkg = context.getContextParameter("CustomPackage");
							// When CustomPackage is not set, objClass stays null, and the
							// constructor lookup below fails and is reported as "Unable to
							// instanciate".
							if (strCustomPkg != null) {
								if (!strCustomPkg.endsWith(".")) {
									strCustomPkg += ".";
								}
								objClass = Class.forName(strCustomPkg + strObjType + "Bean");
							}
						}
					}
					catch(ClassNotFoundException ex) {
						report.setMessage("Unable to find " + strObjType + "Bean");
						throw new FrontlineException("[PerformActionServlet] " + report.getMessage());
					}

					FrontlineLoadable obj = null;
					try {
						// The bean class must have a public constructor taking an FlContext and
						// must implement FrontlineLoadable.
						obj = (FrontlineLoadable)objClass.getConstructor(FlContext.class).newInstance(context);
					}
					catch(java.lang.Exception ex) {
						if (ex instanceof java.lang.reflect.InvocationTargetException) {
							// Unwrapping the InvocationTargetException puts the exception thrown
							// by the bean constructor itself into the report.
							report.setException(((java.lang.reflect.InvocationTargetException)ex).getTargetException());
						}
						else {
							report.setException(ex);
						}
						report.setMessage("Unable to instanciate " + strObjType + "Bean");
						throw new FrontlineException("[PerformActionServlet] " + report.getMessage());
					}

					// load object, if ID is defined set object with retrieved data
					if (strObjID != null) {
						try {
							// An exception from loading is reported as a permission problem,
							// whatever its type; a returned non-SUCCESS result is attached to the
							// report instead.
							loadResult[i] = obj.populateFromID(strObjID);
						}
						catch(Exception ex) {
							report.setException(ex);
							report.setMessage("No permission to load " + strObjType + "Bean");
							throw new FrontlineException("[PerformActionServlet] " + report.getMessage());
						}
						if (loadResult[i].getStatus() != BasicBean.SUCCESS) {
							report.setOperationResult(loadResult[i]);
							throw new FrontlineException("[PerformActionServlet] unable to load " + strObjType + "Bean");
						}
					}
					else {
						// Entries without an ID get a synthetic SUCCESS result, so loadResult has
						// no null slots for processed entries.
						loadResult[i] = new OperationResult(BasicBean.SUCCESS);
					}

					obj.setSession(session);

					// do operation
					if (!("save".equalsIgnoreCase(strOperation) || "add".equalsIgnoreCase(strOperation) )
								&& !"refresh".equalsIgnoreCase(strOperation)) {
						if ("del".equalsIgnoreCase(strOperation)) {
							try{
								opResult[i] = obj.delete();
							}
							catch(Exception ex) {
								report.setException(ex);
								report.setMessage("No permission to delete " + strObjType + "Bean");
								throw new FrontlineException("[PerformActionServlet] " + report.getMessage());
							}
							if(opResult[i].getStatus() != BasicBean.SUCCESS) {
								report.setOperationResult(opResult[i]);
								throw new FrontlineException("[PerformActionServlet] unable to delete " + strObjType + "Bean");
							}
						}
					}
					else {
						// Request parameters are applied for save, add and refresh; refresh stops
						// here without saving, so the page can show the edited but unsaved object.
						obj.populateFromRequest(request);
						if (!"refresh".equalsIgnoreCase(strOperation)) {
							try{
								opResult[i] = obj.save();
							}
							catch(Exception ex) {
								report.setException(ex);
								report.setMessage("No permission to save " + strObjType + "Bean");
								throw new FrontlineException("[PerformActionServlet] " + report.getMessage());
							}
							if(opResult[i].getStatus() != BasicBean.SUCCESS) {
								report.setOperationResult(opResult[i]);
								throw new FrontlineException("[PerformActionServlet] unable to save " + strObjType + "Bean");
							}

							// store saved ID if save or add was performed and status is not 0
							if (!(opResult[i].getStatus() == BasicBean.FAILED)) {
								try	{
									strObjID = obj.getID();
								}
								catch (FieldNotInitializedException ex) {
									strObjID = "";
								}
								vectSavedID.addElement(strObjID);
							}
						}else {
							opResult[i] = new OperationResult(BasicBean.SUCCESS);
						}

						// store saved object in request attribute
						request.setAttribute(strObjType, obj);
					}
				}

				// expose the saved IDs in the request
				if (!vectSavedID.isEmpty()) {
					// The IDs of all saved objects are joined with ";" in processing order, e.g.
					// "12;57".
					request.setAttribute("justSavedID", Utils.implodeList(vectSavedID, ";"));
				}

				if (whatNext == null) {
					String url = null;

					// When no next page is given but head or body HTML was supplied, url stays
					// null and that HTML is written back directly.
					if (returnedHtmlHead != null || returnedHtmlBody != null) {
						// whatNext is not set but html code is specified to be returned => do nothing
					}
					else {
						// retrieve last operation applied
						strOperation = (String)vectOperation.lastElement();
						strObjType = (String)vectObjType.lastElement();
						strObjID = (String)vectObjID.lastElement();

						report = new FailureReport();
						ObjectsBean objBean = null;
						try {
							objBean = dico.getTable("sql", strObjType);
						}
						catch(Exception ex) {
							report.setMessage("Unable to retrieve " + strObjType + " object information");
							throw new FrontlineException("[PerformActionServlet] " + report.getMessage());
						}

						// define next page according to operation
						if ("save".equalsIgnoreCase(strOperation)){
							if (strObjID != null){ // in update mode
								try {
									url = objBean.getObjWhatNextEdit();
								}
								catch (FieldNotInitializedException ex){}
								// The body text is used only if the object type has no next page
								// configured; otherwise the request is forwarded to that page.
								returnedHtmlBody = "Entry saved";
							}else{                   // in create mode
								try {
									url = objBean.getObjWhatNextCreate();
								}
								catch (FieldNotInitializedException ex){}
								returnedHtmlBody = "Entry saved";
							}
						}
						else if ("add".equalsIgnoreCase(strOperation)){
							try {
								url = objBean.getObjWhatNextCreate();
							}
							catch (FieldNotInitializedException ex){}
							returnedHtmlBody = "Entry saved";
						}
						else if ("del".equalsIgnoreCase(strOperation)) {
							try	{
								url = objBean.getObjWhatNextDelete();
							}
							catch (FieldNotInitializedException ex) {}
							returnedHtmlBody = "Entry deleted";
						}
					}
					// When no configured page is found, including for "refresh" and unrecognised
					// operations, a minimal HTML page is written from the head and body values.
					if (url == null) {          // Les parties "Head" et "Body" restent disponibles

						//set character encoding for response to default page encoding
						String defPageEnc = null;
						try{
							defPageEnc = context.getContextParameter("DefaultPageEncoding");
						}
						catch (FrontlineException fex){}
						if (defPageEnc == null){
							// With no DefaultPageEncoding parameter the page is sent as UTF-8; the
							// value "NONE" sends it without a charset; any other value is used as
							// the charset name.
							response.setContentType("text/html; charset=UTF-8");
						}else if ("NONE".equalsIgnoreCase(defPageEnc)){
							response.setContentType("text/html");
						}else{
							response.setContentType("text/html; charset=" + defPageEnc);
						}

						PrintWriter out = response.getWriter();
						out.println("<html>");
						out.println("<head>");
						if (returnedHtmlHead != null) {
							out.println(returnedHtmlHead);
						}
						out.println("</head>");
						out.println("<body>");
						if (returnedHtmlBody != null) {
							out.println(returnedHtmlBody);
						}
						out.println("</body>");
						out.println("<html>");
						out.close();
						return;
					}
					// url will be forwarded, so if it did not start with a '/', add it......
					else if (!url.startsWith("/")) {
						url = "/" + url;
					}
					Utils.forward(request, response, url);
					return;
				}
				else {
					Utils.forward(request, response, whatNext);
					return;
				}
			}
			catch(Exception ex) {
				// Entries completed before the failure stay done; the report, if any, describes
				// the entry that failed or the routing step.
				if(ex instanceof FrontlineException){
					logger.error("PerformActionServlet : exception " + ex.getMessage());
				}else{
					logger.error("[PerformActionServlet] error while processing ("
								+ ex.getClass().getName() + " : " + ex.getMessage() + ")");
				}
				if (report != null) {
					request.setAttribute("FailureReport", report);
				}
				Utils.forward(request, response, "/errors/failure_report.jsp");
				return;
			}
		}
		else {
			// get the report
			report = new FailureReport();
			// Reached when either "op" or "typ" is missing or blank; a missing "op" is reported
			// first when both are absent.
			if (pOp == null) {
				report.setMessage("Parameter 'op' not specified");
			}
			else{
				report.setMessage("Parameter 'typ' not specified");
			}
			request.setAttribute("FailureReport", report);
			logger.debug("[PerformActionServlet] " + report.getMessage());
			Utils.forward(request, response, "/errors/failure_report.jsp");
			return;
		}
	}
}
