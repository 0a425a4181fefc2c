/*
 * Answers an autocomplete request by printing one line of JavaScript that the client runs. doPost
 * picks the response encoding and reads the "search", "field" and "query" parameters. It resolves
 * the field to a FieldBean and then to the ObjectsBean it points at. It then asks
 * AutoCompleteSearch for matches and writes them as two parallel arrays. Any missing parameter or
 * lookup failure ends with an empty, closed response instead.
 */
package com.miriro.frontline.navigation;

import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.FieldBean;
import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.ObjectsBean;
import com.miriro.frontline.Utils;
import com.miriro.frontline.util.search.AutoCompleteSearch;
import com.miriro.frontline.util.search.ResultData;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class AjaxAutoComplete extends HttpServlet {

	private static final transient Log logger = LogFactory.getLog(AjaxAutoComplete.class);

	
	public static final String AUTOCOMPLETE_ENCODING = "AutoCompleteEncoding"; 
	

	private HttpSession session;
	private FlContext context;
	private AutoCompleteSearch searchManager;

	@Override
	public void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		// GET and POST are handled alike, so the parameters may come from a query string or a form
		// body.
		doPost(request, response);
	}

	@Override
	public void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		HttpSession session = request.getSession();

		FlRequest flRequest = new FlRequest(request);
		FlContext context = flRequest.getContext();

		
		String encType = null;
		try {
			// A missing parameter throws, and an empty value is also possible; both cases fall
			// through to the UTF-8 default below.
			encType = context.getContextParameter(AUTOCOMPLETE_ENCODING);
		} catch (FrontlineException e) {
			//nothing: will be set to UTF-8
		}
		if (StringUtils.isEmpty(encType)) {
			encType = "UTF-8";
		}
		

		response.setContentType("text/html");
		// The Servlet API ignores a character encoding set after getWriter has been called, so
		// this must stay above response.getWriter().
		response.setCharacterEncoding(encType); // This line must be before all other "write" stuff !!!!

		String search	= request.getParameter("search");
		String field	= request.getParameter("field");
		String queryParam 	= request.getParameter("query");

		PrintWriter out = response.getWriter();

		// Without both a search text and a field name there is nothing to look up, so the client
		// gets an empty body.
		if (search == null || search.equals("") || field == null || field.equals("")) {
			out.flush();
			out.close();
			return;
		}

		if (context == null) {
			logger.error("[AjaxAutoComplete] - Context not available.");
			out.flush();
			out.close();
			return;
		}

		DataDictionary dico = context.getDataDictionary();

		ResultData result = null;

		try {
			// Case 1 - Field existence
			//
			FieldBean fieldBean =  controlFieldLevel2(field, dico);

			// Case 2 - For Foreign-Object fields : existence of the object
			//		          in dictionary and definition of such fields.
			//
			ObjectsBean objectsBean = controlObjectLevel2(fieldBean, dico);

			AutoCompleteSearch searchManager = new AutoCompleteSearch();
			// When the search manager declines this object and text, no query runs and the result
			// is built from the search text alone.
			if(searchManager.isActiveAutoCompleteSearch(objectsBean, search)){
				result = searchManager.searchForAutoComplete(context, fieldBean, objectsBean, search, queryParam, session);
			} else {
				result = new ResultData(search);
			}
		} catch (FrontlineException e) {
			// Every FrontlineException from the two lookups or the search is logged as a missing
			// field, whatever its real cause was.
			logger.error("[AjaxAutoComplete] - Field not found: " + field);
			out.flush();
			out.close();
			return;
		}

		StringBuffer resultValues = new StringBuffer();
		StringBuffer resultIDs = new StringBuffer();
		boolean firstOne = true;
		// Both buffers get a comma before every entry except the first, so the value at position n
		// always belongs to the ID at position n. For example, keys 7 and 9 give IDs '7','9' and
		// their two values in the same order.
		for (String id : result.keySet()) {
			if (firstOne) {
				firstOne = false;
			} else {
				resultValues.append(',');
				resultIDs.append(',');
			}
			resultIDs.append("'");
			resultIDs.append(id);
			resultIDs.append("'");
			resultValues.append("'");
			resultValues.append(Utils.formatToJavascript(result.get(id)));
			resultValues.append("'");
		}

		// NB: the value is going to be shown (it's the information of interest),
		//     and the ID the value in the backend field
		out.println("parseAjaxResponse(frameElement, \"" + Utils.formatToJavascript(search) + "\", "
				+ "new Array(" + resultValues.toString() + "), "
				+ "new Array(" + resultIDs.toString() + "));");
		out.flush();
		out.close();
	}

	/**
	 * The name is cut after its last "$", so "form$sub$Name" looks up "Name". A name with no "$"
	 * gives lastIndexOf -1, which plus one is 0, so the whole string is used. Any lookup error
	 * becomes a FrontlineException.
	 */
	private FieldBean controlFieldLevel2(String field, DataDictionary dico) throws FrontlineException {
		// Case 1 - Field existence
		//
		field = field.substring(StringUtils.lastIndexOf(field, "$") + 1);
		FieldBean fldBean = null;
		try {
			fldBean = dico.getFieldByName(field);
		} catch(Exception e) {
			throw new FrontlineException("[AjaxAutoComplete] - Field not found: " + field);
		}
		return fldBean;

	}

	private ObjectsBean controlObjectLevel2(FieldBean fldBean, DataDictionary dico) throws FieldNotInitializedException, FrontlineException {
		// Case 2 - For Foreign-Object fields : existence of the object
		//		          in dictionary and definition of such fields.

		String objID = null;
		// A foreign-object ID takes precedence over the field's own object ID. Only when neither
		// is set is the field rejected.
		try {
			objID = fldBean.getFldFobID();
		} catch (FieldNotInitializedException e) {
			try {
				objID = fldBean.getFldObjID();
			} catch (FieldNotInitializedException v) {
				throw new FrontlineException("[AjaxAutoComplete] - Field " + fldBean.getFldDisplay() + " is not a FOB.");
			}
		}

		try {
			// The object is looked up by its ID here, whereas the field above was looked up by
			// name.
			ObjectsBean objBean = dico.getTable("id", objID);
			return objBean;
		} catch (FrontlineException e) {
			throw new FrontlineException("[AjaxAutoComplete] - Object " + objID + " - Field: " + fldBean.getFldDisplay() + " doesn't exist");
		}
	}

	@Override
	public void init() throws ServletException {

	}
}
