/*
 * Answers suggest requests sent by text fields. It reads the search text and options from the
 * request, finds the data dictionary table to search, runs a prefix query, and writes back one
 * JavaScript call listing the matching values with their object IDs. Missing input, an unavailable
 * context, or an unknown field or table ends the response with an empty body. Query errors are
 * logged and also leave the body empty. The SQL dialect depends on the database type reported by
 * the context.
 */
package com.miriro.frontline.navigation;

import com.miriro.frontline.BasicBean;
import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.FieldBean;
import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.ObjectsBean;
import com.miriro.frontline.SyntaxException;
import com.miriro.frontline.Utils;

import java.io.IOException;
import java.io.PrintWriter;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Enumeration;
import java.util.Hashtable;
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
 * <p>This class is responsible for de execution of queries from a AJAX
 * request sent by a text field with suggests (see SuggestTag).</p>
 * <p>Parmameters dealed with the request are :</p>
 * <ul>
 * <li>search : the string to search for</li> 
 * <li>table : the table source used to execute the query</li>
 * <li>field : the field of the table that we want to return</li>
 * <li>trigger : the number of caracters entered before the event occurs</li>
 * <li>maxlimit : the number of result we want from the query</li>
 * <li>casesensitive : if the response is case senstive or not (true or false)</li>
 * <li>distinct : don't take doublon from the same query (true or false)</li>
 * <li>query : parts of query, separated by "|", that will be concatenated to the search query (if needed)</li>
 * </ul>
 */
public class TextAjaxAutoComplete extends HttpServlet {

	private static final long serialVersionUID = 2455174722760447947L;

	/**
	 * Logger
	 */
	private final static Log logger = LogFactory.getLog(TextAjaxAutoComplete.class);

    /**
     * Name of the context parameter defining the type of encoding to apply for the responses of the
     * autocomplete feature
     */
    public static final String AUTOCOMPLETE_ENCODING = "AutoCompleteEncoding";

	/**
	 * The session of the user during the AjaxRequest
	 */
	private HttpSession session;

	/**
	 * The Frontline context of the request
	 */
	private FlContext context;

	/**
	 * Initialisation
	 * @throws ServletException 
	 */
	public void init() throws ServletException { 
	} 

	/* 
	*************************************************************** 
	* Main Method for Servlet Body 
	******************************************************************* 
	*/ 

	/**
	 * Dispatch the Get request to the <code>doPost</code> method (since both are implemented in the same manner)
	 */
	public void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		doPost(request, response);
	}

	/**
	 * Executes the search query of an AJAX suggest request and writes a JavaScript
	 * call holding the matching values and their IDs
	 */
	@SuppressWarnings("unchecked")
	public void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {

		// Preparing response
		HttpSession session = request.getSession();
		FlRequest flRequest = new FlRequest(request);
		FlContext context = flRequest.getContext();

        // The encoding comes from the AutoCompleteEncoding context parameter, and a missing, empty
        // or unreadable value gives UTF-8. It is set before getWriter is called, which the servlet
        // API requires for the writer to use it.
        String encType;
        try {
            encType = context.getContextParameter(AUTOCOMPLETE_ENCODING);
        } catch (FrontlineException e) {
            encType = null;
        }
        if(StringUtils.isEmpty(encType)) {
            encType = "UTF-8";
        }
		response.setContentType("text/html");
		response.setCharacterEncoding(encType);

		// Getting parameters
		String search = request.getParameter("search");
		String field = request.getParameter("field");
		PrintWriter out = response.getWriter();
		// An empty or missing search or field produces an empty response.
		if(search==null || search.equals("") || field==null || field.equals("")) {
			out.flush();
			out.close();
			return;
		}
		// number of caracters entered before the event occurs
		int trigger = Integer.parseInt(request.getParameter("trigger")!=null ? request.getParameter("trigger") : "5"); 
		// Check the trigger
		if(search.length()<trigger) {
			// Reached when the search is shorter than the trigger: search "ab" with the default
			// trigger 5 returns an empty body.
			out.flush();
			out.close();
			return;
		}
		String queryParam = request.getParameter("query");
		// Defaults when a parameter is absent are maxlimit 20, casesensitive true and distinct
		// true. Boolean.parseBoolean reads any text other than true, in any letter case, as false.
		int maxLimit = Integer.parseInt(request.getParameter("maxlimit")!=null ? request.getParameter("maxlimit") : "20"); 
		boolean caseSensitive = Boolean.parseBoolean(request.getParameter("casesensitive")!=null ? request.getParameter("casesensitive") : "true"); 
		String table = request.getParameter("table");
		boolean isDistinct = Boolean.parseBoolean(request.getParameter("distinct")!=null ? request.getParameter("distinct") : "true"); 

		if(context==null) {
			logger.error("[TextAjaxAutoComplete] - Context not available.");
			out.flush();
			out.close();
			return;
		}
		// Getting the object id of the field
		DataDictionary dico = context.getDataDictionary();
		ObjectsBean objBean = null;
        // With a table parameter, the table is looked up by its SQL name. Otherwise the field is
        // resolved in the data dictionary and its table is found by ID, using FobID first and
        // ObjID when FobID is not initialized.
        if (table != null && !table.equals("")) {
			try {
				objBean = dico.getTable("sql", table);
			} catch(FrontlineException e) { }
        } else {
			FieldBean fldBean = null;
			String objID = null;
			try {
	      		fldBean = dico.getFieldByName(field);
			} catch (Exception e) {
				logger.error("[TextAjaxAutoComplete] - Field not found: " + field);
				out.flush();
				out.close();
				return;				
			}
			try {
				objID = fldBean.getFldFobID();
			} catch (FieldNotInitializedException e) {
				try {
					objID = fldBean.getFldObjID();
				} catch (FieldNotInitializedException e1) {
					logger.error("[TextAjaxAutoComplete] - Field " + field);
					out.flush();
					out.close();
					return;				
				}
			} 
			try {
				objBean = dico.getTable("id", objID);
			} catch (FrontlineException e) { }
    }
		// Both lookup paths swallow their exceptions and leave objBean null, which leads here.
		if(objBean==null) { 
			logger.error("[TextAjaxAutoComplete] - Field: " + field + " doesn't exist");
			out.flush();
			out.close();
			return;
		}
		try {			
			// Setting query parameters
			String objBeanSQL = objBean.getObjSql();
			// The ID column is the table's radical followed by ID: radical Cust gives CustID.
			String objectID = objBean.getObjRadical() + "ID";

			// Getting all the queries
			Vector allQueries = null;
			// The query parameter is split on | and each part is added with AND after the LIKE
			// test: a=1|b=2 adds " AND a=1 AND b=2".
			if (StringUtils.isNotEmpty(queryParam)) {
				allQueries = Utils.explodeList(queryParam, "|");
			}
			StringBuffer query = new StringBuffer();
			// Appending the query parts as additional conditions
			if(allQueries!=null) {
				Enumeration enAllQueries = allQueries.elements();
				while(enAllQueries.hasMoreElements()) {
					String queryPart = (String) enAllQueries.nextElement();
					query.append(" AND " + queryPart);
				}
			}

			// An uninitialized AjaxOrder leaves orderBy null; otherwise its |-separated parts
			// become the ordering passed to every ID lookup.
			String objAjaxOrder = null;
			try {
				objAjaxOrder = objBean.getObjAjaxOrder();
			} catch (FieldNotInitializedException fnie) {
				// ignored
			}
			Vector orderValues = Utils.explodeList(objAjaxOrder,"|");
			String[] orderBy = null;
			// without an AjaxOrder the list is empty (no ORDER BY)
			if(orderValues != null && !orderValues.isEmpty()) {
				orderBy = new String[orderValues.size()];
				for(int k=0; k<(orderValues.size()); k++) {
					orderBy[k]=orderValues.elementAt(k).toString();
				}
			}

			// Database resources
			Connection con = null;
			PreparedStatement stmt = null;
			ResultSet rs = null;

			try {
				String querySupp = query.toString();
				// The search text is bound as a statement parameter
				String searchTerm = caseSensitive ? "UPPER(?)" : "?";
				String compareField = caseSensitive ? "UPPER(" + field + ")" : field;
				String distinct = isDistinct ? "DISTINCT" : "";
				// Buidling the SQL Query
				String sql = "";
				// The row limit is written per database: LIMIT for PostgreSQL, a ROWNUM condition
				// for Oracle, FETCH FIRST for DB2 and TOP for any other. For example, PostgreSQL
				// with field name, object SQL T and the defaults gives SELECT DISTINCT name FROM T
				// WHERE UPPER(name) LIKE UPPER(?) ORDER BY name ASC LIMIT 20.
				if(context.isDbPostgreSQL()) {
					// Special construction for postgreSQL (TOP isn't available)
					sql = "SELECT " + distinct + " " + field + " FROM " + objBeanSQL + " WHERE " + compareField + " LIKE " + searchTerm + querySupp +
						" ORDER BY " + field + " ASC LIMIT " + maxLimit;
				} else if(context.isDbOracle()) {
					// Special construction for oracle (TOP isn't available)
					sql = "SELECT " + distinct + " " + field + " FROM " + objBeanSQL + " WHERE ROWNUM<" + maxLimit + " AND " + compareField + " LIKE " + searchTerm + querySupp +
						" ORDER BY " + field + " ASC";
				} else if(context.isDbDB2()) {
					// Special construction for DB2 (TOP isn't available)
					sql = "SELECT " + distinct + " " + field + " FROM " + objBeanSQL + " WHERE " + compareField + " LIKE " + searchTerm + querySupp +
						" ORDER BY " + field + " ASC FETCH FIRST " + maxLimit + " ROWS ONLY";
				} else {
					// Default construction whit TOP parameters
					sql = "SELECT " + distinct + " TOP " + maxLimit + " " + field + " FROM " + objBeanSQL + " WHERE " + compareField + " LIKE " + searchTerm + querySupp +
						" ORDER BY " + field + " ASC";
				}

				con = context.getConnection();
				stmt = con.prepareStatement(sql);
				// Only the search text is bound, with % appended, so matching is by prefix: search
				// ab with casesensitive true binds AB%.
				stmt.setString(1, (caseSensitive ? search.toUpperCase() : search) + "%");
				rs = stmt.executeQuery();

				StringBuffer resultValues = new StringBuffer();
				StringBuffer resultIDs = new StringBuffer();
				boolean firstOne = true;

				// For each value, a second lookup fetches one row with exactly that value to get
				// its object ID. When no row comes back the ID is an empty string, so the two
				// arrays always have the same length.
				while(rs.next()) {
					String strResult = rs.getString(field);
					String idResult = "";
					Vector objectIDV = new Vector();
					// The listSummary overload is chosen by whether a session is available.
					if (session == null) {
						objectIDV = BasicBean.listSummary(context, objBeanSQL,
							new String[]{objectID, field},
							new String[][]{{field + " = " + Utils.formatToSQL(context, strResult)}},
							orderBy, 0, 1,
							true);
					} else {
						objectIDV = BasicBean.listSummary(session, objBeanSQL,
							new String[]{objectID, field},
							new String[][]{{field + " = " + Utils.formatToSQL(context, strResult)}},
							orderBy, 0, 1,
							true);
					}
					if(objectIDV.size()>0) {
						Hashtable idRow = (Hashtable)objectIDV.elementAt(0);
						idResult = (String) idRow.get(objectID);
					}
					// Commas go only between entries, so one match gives new Array('Alpha') and
					// two give new Array('Alpha','Alpine').
					if(firstOne) {
						firstOne = false;
					} else {
						resultValues.append(',');
						resultIDs.append(',');
					}
					resultValues.append("'");
					resultValues.append(Utils.formatToJavascript(strResult));
					resultValues.append("'");
					resultIDs.append("'");
					resultIDs.append(Utils.formatToJavascript(idResult));
					resultIDs.append("'");
				}    
				// The output is a single statement that passes frameElement, the escaped search,
				// the query parameter and the two arrays to parseAjaxResponse__Text__;
				// frameElement refers to the frame element hosting the window that evaluates it.
				out.println("parseAjaxResponse__Text__(frameElement, \"" + Utils.formatToJavascript(search) + "\", \"" + Utils.formatToJavascript(queryParam) + "\" , new Array(" + resultValues.toString() + "), new Array(" + resultIDs.toString() + "));");
			} catch (SQLException e) { 
				// On an SQL error nothing is written, so the client receives an empty body.
				logger.error("[TextAjaxAutoComplete] " + e.getClass().getName() + " : " + e.getMessage(), e);

			} finally {
				// Each close is wrapped on its own, so a null resource, such as when getConnection
				// failed, or a close that throws does not stop the others from closing.
				try {
					rs.close();
				} catch (Exception e) { } 
				try { 
					stmt.close(); 
				} catch (Exception e) { }
				try { 
					con.close();
				} catch (Exception e) { } 
			}
		} catch (SyntaxException e) {
			// These catch errors from reading the object's SQL or radical and from the ID lookups;
			// the response then ends with whatever was written, which is nothing.
			logger.error("[ObjectsBean.toString()] " + e.getClass().getName() + " : " + e.getMessage(), e);
		} catch (FrontlineException e) {
			logger.error("[ObjectsBean.toString()] " + e.getClass().getName() + " : " + e.getMessage(), e);
		}
		out.flush();
		out.close();
		return;
	}
}
