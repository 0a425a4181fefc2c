/*
 * Runs controller actions in-process: post builds a request through TestRequests, wraps it in a
 * proxy that supplies the servlet path and the body reader, and passes it to a single shared
 * ControllerServlet. Attributes the action sets land on the wrapped request, which is returned for
 * the test to read. The response text goes into out and the headers into sent. The static JDBC
 * helpers each take a connection from the test context and close it in finally.
 */
package com.miriro.frontline.controller.actions;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.StringReader;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import com.miriro.frontline.TestContexts;
import com.miriro.frontline.TestRequests;
import com.miriro.frontline.controller.ControllerServlet;

/**
 * The mapped actions as ControllerServlet runs them (web.xml's init-params): run() serves a request of the
 * session on a path such as "save.fl"; the page forwarded to goes into the request's attribute "forwardedTo",
 * the response's text and headers into out and sent.
 */
final class MappedActions {

	/**
	 * Created on the first call to servlet() and then shared by every instance and test class.
	 */
	private static ControllerServlet servlet;

	/**
	 * Per instance and never reset by post, so one instance used for several requests gathers all
	 * their output. A fresh instance gives empty buffers.
	 */
	final ByteArrayOutputStream out = new ByteArrayOutputStream();
	final Map<String, Object> sent = new HashMap<String, Object>();
	/** The content type of the bodies posted. */
	String contentType = "application/json";

	static HttpSession admin() throws Exception {
		// Called only for its side effect; its return value is discarded before the session is
		// built.
		TestContexts.get();
		return TestRequests.session(TestRequests.adminID());
	}

	/** Serves a GET of the session on the path with the parameters name1, value1...; returns the request. */
	HttpServletRequest run(String path, HttpSession session, String... nameValues) throws Exception {
		// A null body means no content type and no bytes are given to the request.
		return post(path, session, null, nameValues);
	}

	/** The same, a POST of the body (read by getReader) when it is not null. */
	HttpServletRequest post(String path, HttpSession session, final String body, String... nameValues) throws Exception {
		final HttpServletRequest request = TestRequests.request(session, body == null ? null : contentType,
				body == null ? null : body.getBytes(StandardCharsets.UTF_8), nameValues);
		// The path is given a leading slash to serve as the servlet path by which
		// ControllerServlet picks the mapped action, for example "/list.fl".
		final String servletPath = "/" + path;
		// Only getServletPath and getReader are answered by the proxy. Every other call goes to
		// the wrapped request, so attributes and parameters stay on one object.
		HttpServletRequest at = (HttpServletRequest)Proxy.newProxyInstance(MappedActions.class.getClassLoader(),
				new Class[] { HttpServletRequest.class }, (proxy, method, args) -> "getServletPath".equals(method.getName()) ? servletPath
						: "getReader".equals(method.getName()) ? new BufferedReader(new StringReader(body)) : method.invoke(request, args));
		// The proxy is served, not the wrapped request, so the action sees the overridden path and
		// reader.
		servlet().service(at, TestRequests.response(out, sent));
		return at;
	}

	/** The first row the query gives with the values, as strings (trimmed); empty when none. */
	static List<String> row(String sql, Object... values) throws Exception {
		Connection con = TestContexts.get().getConnection();
		try {
			PreparedStatement ps = con.prepareStatement(sql);
			// JDBC parameters are numbered from 1, so values[0] binds the first "?".
			for (int i = 0; i < values.length; i++) ps.setObject(i + 1, values[i]);
			ResultSet rs = ps.executeQuery();
			List<String> row = new ArrayList<String>();
			// Only the first row is read. With no row, an empty list is returned rather than null.
			if (rs.next()) {
				for (int i = 1; i <= rs.getMetaData().getColumnCount(); i++) {
					// Null columns stay null; other values have surrounding blanks trimmed.
					row.add(rs.getString(i) == null ? null : rs.getString(i).trim());
				}
			}
			return row;
		} finally {
			con.close();
		}
	}

	/** Deletes the wall posts that the saves of the enterprise made (deleting it leaves them). */
	static void dropWallPosts(String enterpriseID) throws Exception {
		Connection con = TestContexts.get().getConnection();
		try {
			// The WITH clause deletes the enterprise's WallPostObject links and returns their post
			// IDs. The outer DELETE then removes those posts, all in one statement.
			PreparedStatement ps = con.prepareStatement("WITH linked AS (DELETE FROM WallPostObject WHERE WpoObjID = ? RETURNING WpoPostID)"
					+ " DELETE FROM WallPost WHERE WptID IN (SELECT WpoPostID FROM linked)");
			ps.setString(1, enterpriseID);
			ps.executeUpdate();
		} finally {
			con.close();
		}
	}

	/** Gives the Enterprise object's dictionary column (ObjSelectFields, ObjToString...) the value, and reloads the dictionary. */
	static void enterpriseObject(String column, String value) throws Exception {
		Connection con = TestContexts.get().getConnection();
		try {
			// The column name is concatenated into the SQL because a "?" parameter cannot name a
			// column; only the value is bound.
			PreparedStatement ps = con.prepareStatement("UPDATE Objects SET " + column + " = ? WHERE ObjSql = 'Enterprise'");
			ps.setString(1, value);
			ps.executeUpdate();
		} finally {
			con.close();
		}
		// The dictionary is reloaded after the update so that later actions read the new value.
		TestContexts.get().getDataDictionary().reload();
	}

	/**
	 * Synchronized so that concurrent first calls build only one servlet.
	 */
	private static synchronized ControllerServlet servlet() throws Exception {
		if (servlet == null) servlet = TestRequests.controllerServlet(null);
		return servlet;
	}
}
