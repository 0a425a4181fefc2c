/*
 * Streams the rows kept in the session attribute "toBeExported" back to the client as a CSV
 * attachment, then clears that attribute. The list is looked up by its code, or by its ID when no
 * code is given, and a failed lookup ends in a 404. The file name comes from the list's translated
 * label, or from its name when there is no label. Each row's newlines become commas, and rows are
 * joined by the platform line separator in the context's default output encoding.
 */
package com.miriro.frontline;

import com.miriro.frontline.helper.BasicHelper;
import com.miriro.frontline.navigation.FlRequest;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Vector;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * export the rows stored in the session attribute 'toBeExported' into a CSV response
 * parameters:
 *  code:    list code name
 *  id:      list ID (used when no code is given)
 */
public class ExportXMLListToCSVServlet extends HttpServlet {
	/** Logger */
	private static final Log logger = LogFactory.getLog(ExportXMLListToCSVServlet.class);

	/**
	 * GET requests are handled exactly like POST.
	 */
	public void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		doPost(request, response);
	}
	public void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		FlRequest			flRequest;									// Frontline core request
		HttpSession			session;									// session
		FlContext			context;									// webapp context
		OutputStream 		out;										// output stream
		String				pCode, pID;									// parameters
		ListBean			lstBean;
		String				strTitle, strName, strLabel;				// the title is the list label, or the list name
		Vector<String>		vectLst;									// content
		String				fileName;									// CSV file name
		String				encoding;									// CSV encoding
		String				lineSep;									// line separator
		int					nb;

		
		flRequest = new FlRequest(request);
		session = flRequest.getSession();
		context = flRequest.getContext();						// frontline context
		out = response.getOutputStream();
		
		pCode = flRequest.getRequestParameterOrAttribute("code");
		pID = flRequest.getRequestParameterOrAttribute("id");
		// Blank parameters count as absent, so a blank code falls through to the ID lookup.
		if (pCode!=null && "".equals(pCode.trim())) pCode = null;
		if (pID!=null && "".equals(pID.trim())) pID = null;
		
		lstBean = null;
		try {
			if (pCode!=null) {
				// Lookup exceptions are swallowed here, and the null bean then leads to the 404
				// below.
				try {	lstBean = context.getListManager().getList(pCode);	} catch (FrontlineException ex) { }
			}
			else {
				try {	lstBean = context.getListManager().getListByID(pID);	} catch (FrontlineException ex) { }
			}
		} catch (Exception ex) { }
		if (lstBean==null) {
			logger.error("List not found for code="+pCode+" id="+pID);
			response.sendError(HttpServletResponse.SC_NOT_FOUND);
			return;
		}
		strTitle = null;
		strName = null;
		try {	strName = lstBean.getLstName();		} catch (FieldNotInitializedException fnie) { }
		strLabel = null;
		try {	strLabel = lstBean.getLstLabel();	} catch (FieldNotInitializedException fnie) { }
		// The label is resolved through the session's messages, with the list name passed as the
		// last argument.
		if (strLabel!=null) {	strTitle = Utils.getMessage(session, strLabel, false, true, strName);	} 
		else {	strTitle = strName;	}
		

		vectLst = (Vector) session.getAttribute("toBeExported");
		
		// Spaces are removed from the title, so "Open Orders" gives "OpenOrders.csv".
		fileName = strTitle.replaceAll(" ", "");
		lineSep = System.getProperty("line.separator");
		encoding = BasicHelper.getContextParameter(context, "DefaultOutputEncoding", "ISO-8859-1");
		
		response.setHeader("Content-Type", "text/csv; charset=\""+encoding+"\"");
		response.setCharacterEncoding(encoding); 
		response.setHeader("Content-Disposition", "attachment;filename="+fileName+".csv");

		// A missing session attribute counts as zero rows, so an empty file is still sent.
		nb = (vectLst!=null)?vectLst.size():0;
		for (int i=0;i<nb;i++) {
			String row = vectLst.elementAt(i);
			
			// A row "a\nb" is written as "a,b".
			out.write(StringUtils.replace(row, "\n", ",").getBytes(encoding));
			// The separator bytes use the platform default charset, not the chosen encoding.
			out.write(lineSep.getBytes());
		}
		out.flush();
		out.close();
		// Clearing the attribute means a repeated request exports no rows.
		session.setAttribute("toBeExported", null);									// free memory
	}
}
