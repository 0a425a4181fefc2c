/*
 * Authenticates an actor against the Actor table. It looks up the row whose login matches ignoring
 * case, hashes the supplied password with Utils.encrypt and compares the result with the stored
 * value. For API applications, the hash may instead match the mobile PIN when mobile access is
 * enabled. It returns ActID on success. A missing row, a mismatch or an SQL error all return null.
 */
package com.miriro.frontline.services.security.authentication;

import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.Utils;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public final class BuiltInAuthenticationServiceImpl extends AbstractAuthenticationService {

	private static final Log logger = LogFactory.getLog(BuiltInAuthenticationServiceImpl.class);

	BuiltInAuthenticationServiceImpl() {
	}

	@Override
	public String validateActor(final FlContext flContext) throws FrontlineException {
		String result = null;
		Connection flDbConnection = null;
		Statement stmt = null;
		ResultSet rs = null;
		try {
			flDbConnection = flContext.getConnection();
			stmt = flDbConnection.createStatement();

			// Both sides are lowercased, so "Alice" and "alice" match the same row. The login is
			// passed through Utils.formatToSQL before it is concatenated.
			String selectQueryActeur = "SELECT ActPwd, ActMobilePin, ActMobileEnable, ActID FROM Actor WHERE lower(ActLogin)=lower(" + Utils.formatToSQL(flContext, login) + ")";

			rs = stmt.executeQuery(selectQueryActeur);

			// Only the first matching row is checked. No row leaves result null.
			if (rs.next()) {
				String actPwdBase = Utils.trimNull(rs.getString("ActPwd"));
				String ActMobilePin = Utils.trimNull(rs.getString("ActMobilePin"));
				// JDBC getBoolean returns false for SQL NULL, so an unset enable flag blocks PIN
				// login.
				Boolean ActMobileEnable = rs.getBoolean("ActMobileEnable");

				String actIDBase = Utils.trimNull(rs.getString("ActID"));

				// With no password supplied, success depends only on the stored password being
				// null after Utils.trimNull.
				if (password == null) {
					result = (actPwdBase == null ? actIDBase : null);
				} else {
					boolean success = false;
					// Non-API callers can match only ActPwd. API callers can also match
					// ActMobilePin, but only when ActMobileEnable is true.
					if (!flContext.isApiApplication()) {
						success = password != null && Utils.encrypt(password).equals(actPwdBase);
					} else {
						success = password != null && (Utils.encrypt(password).equals(actPwdBase) || (Utils.encrypt(password).equals(ActMobilePin) && ActMobileEnable));
					}
					result = (success ? actIDBase : null);
				}
			}
		} catch (SQLException ex) {
			// The SQL error is logged and not rethrown, so the caller gets null, the same as for
			// wrong credentials.
			logger.error("Error occured during Built In actor authentication: " + ex.getMessage());
		} finally {
			// Each close has its own try, so a failure closing one resource still lets the later
			// ones be closed.
			try {
				rs.close();
			} catch (Exception e) {
				logger.error("Error occured during result set closing into Built In validate actor: " + e.getMessage());
			}
			try {
				stmt.close();
			} catch (Exception e) {
				logger.error("Error occured during statement closing into Built In validate actor: " + e.getMessage());
			}
			try {
				flDbConnection.close();
			} catch (Exception e) {
				logger.error("Error occured during connection closing into Built In validate actor: " + e.getMessage());
			}
		}
		return result;
	}

}
