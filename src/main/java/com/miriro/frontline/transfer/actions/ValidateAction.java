/*
 * Re-checks the logged-in actor's password by encrypting the submitted password value with
 * Utils.encrypt and comparing it with the ActPwd stored for the session's actorID. Returns success
 * on a match and failure otherwise.
 */
package com.miriro.frontline.transfer.actions;

import com.miriro.frontline.FlContext;
import com.miriro.frontline.Utils;
import com.miriro.frontline.controller.actions.Action;
import com.miriro.frontline.navigation.FlRequest;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ValidateAction extends Action {

	/** Logger for this class */
	private static final Log logger = LogFactory.getLog(ValidateAction.class);

	@Override
	public String execute(Map params, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		boolean valid = false;
		FlRequest flRequest = new FlRequest(request);
		FlContext context = flRequest.getContext();
		// The actor is taken from the session, not from the request, so only the current user's
		// password is checked.
		String actID = (String) flRequest.getSession().getAttribute("actorID");
		String psswTest = flRequest.getRequestParameterOrAttribute("password");
		String pswEncr = Utils.encrypt(psswTest);

		Connection connect = null;
		Statement stmt = null;
		ResultSet rs = null;
		try {
			connect = context.getConnection();
			stmt = connect.createStatement();
			String sql = "SELECT ActPwd FROM Actor WHERE ActID = "
					+ Utils.formatToSQL(context, actID);
			try {
				rs = stmt.executeQuery(sql);
			} catch (Exception e) {
				logger.error("ERROR stmt execute", e);
			}
			// No matching actor, a failed query or any other exception leaves valid false, so each
			// of those cases yields failure.
			if (rs.next()) {
				String pwd = rs.getString("ActPwd");
				// Encrypted forms are compared, so ActPwd must hold the value Utils.encrypt
				// produces for the same password.
				valid = pswEncr.equals(pwd);
			}
		} catch (Exception e) {
			logger.error("ERROR when try to compare password into data base", e);
		} finally {
			try {
				rs.close();
			} catch (Exception e) {
			}
			try {
				stmt.close();
			} catch (Exception e) {
			}
			try {
				connect.close();
			} catch (Exception e) {
			}
		}

		return valid ? "success" : "failure";
	}
}
