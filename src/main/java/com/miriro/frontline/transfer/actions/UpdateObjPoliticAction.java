/*
 * Sets the MocPolitique of every not-yet-applied MetaDataObjectChange of one transfer that
 * concerns a given object, whether through MocObjID or MocNewObjID. The values come from the
 * objID, mdtID and mocPolitic request values; errors are logged and swallowed, and success_html is
 * always returned.
 */
package com.miriro.frontline.transfer.actions;

import com.miriro.frontline.FlContext;
import com.miriro.frontline.Utils;
import com.miriro.frontline.controller.actions.Action;
import com.miriro.frontline.navigation.FlRequest;

import java.sql.Connection;
import java.sql.Statement;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class UpdateObjPoliticAction extends Action {

	/** Logger for this class */
	private static final Log logger = LogFactory
			.getLog(UpdateObjPoliticAction.class);

	public String execute(Map params, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		FlRequest flRequest = new FlRequest(request);
		FlContext context = flRequest.getContext();
		String objID = flRequest.getRequestParameterOrAttribute("objID");
		String mdtID = flRequest.getRequestParameterOrAttribute("mdtID");
		String mocPolitic = flRequest
				.getRequestParameterOrAttribute("mocPolitic");
		StringBuilder query = new StringBuilder();
		query.append("UPDATE MetaDataObjectChange SET MocPolitique = ");
		query.append(Utils.formatToSQL(context, mocPolitic));
		// The parentheses group the two object-ID tests so the MocUpdateDate and MocMdtID
		// conditions apply to both; without them, a row matching MocObjID in any transfer, applied
		// or not, would be updated.
		query.append(" WHERE (MocObjID = " + Utils.formatToSQL(context, objID));
		query.append(" OR MocNewObjID = " + Utils.formatToSQL(context, objID)
				+ ")");
		query.append(" AND MocUpdateDate is null");
		// Restricting to mdtID limits the change to this transfer even when the same object
		// appears in others.
		query.append(" AND MocMdtID = " + Utils.formatToSQL(context, mdtID));

		Connection con = null;
		Statement stmt = null;
		try {
			con = context.getConnection();
			stmt = con.createStatement();
			stmt.executeUpdate(query.toString());
		} catch (Exception ex) {
			logger.error("Une Exception s'est produite quand on tente d'exécuter la requête "
					+ query, ex);
		} finally {
			try {
				stmt.close();
			} catch (Exception ex) {
			}
			try {
				con.close();
			} catch (Exception ex) {
			}
		}
		return "success_html";
	}
}
