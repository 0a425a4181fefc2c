package com.miriro.frontline.transfer.actions;

import com.miriro.frontline.FieldBean;
import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.Utils;
import com.miriro.frontline.controller.actions.Action;
import com.miriro.frontline.navigation.FlRequest;

import java.sql.Clob;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Loads one MetaDataFieldChange row and exposes one of its columns as "content", along with the
 * field's SQL name and display label.
 */
public class GetFieldChangeDetailAction extends Action {
	private static final Log logger = LogFactory.getLog(GetFieldChangeDetailAction.class);

	
	/**
	 * execute
	 * 
	 * @param params Map
	 * @param request HttpServletRequest
	 * @param response HttpServletResponse
	 * @return String
	 * @throws Exception
	 */
	public String execute(Map params, HttpServletRequest request, HttpServletResponse response) throws Exception {
		FlRequest flRequest = new FlRequest(request);
		FlContext context = flRequest.getContext();
		String mfcID = flRequest.getRequestParameterOrAttribute("id");
		String fldName = flRequest.getRequestParameterOrAttribute("fldName");

		// only a plain column name may be put into the query
		String column = (fldName == null || fldName.matches("\\w+")) ? fldName : "NULL";
		// The requested column is always column 1 of the result. A null fldName becomes the SQL
		// literal null, so content then comes back empty.
		String query = "SELECT " + column + ", MfcFldID, MfcNewFldID FROM MetaDataFieldChange WHERE MfcID = " + Utils.formatToSQL(context, mfcID);

		Connection con = null;
		Statement stmt = null;
		ResultSet rs = null;

		Clob clobContent = null;
		String mfcFldID = null;
		String mfcNewFldID = null;

		// Stays "" when no row matches the given MfcID or when the query fails.
		String content = "";
		try {
			con = context.getConnection();
			stmt = con.createStatement();
			rs = stmt.executeQuery(query);
			if (rs.next()) {
				// PostgreSQL returns the column as text. Other databases return a Clob, which is
				// converted to a string below.
				if (context.isDbPostgreSQL()) {
					content = rs.getString(1);
				} else {
					clobContent = rs.getClob(1);
				}
				mfcFldID = rs.getString(2);
				mfcNewFldID = rs.getString(3);
			}
			if (!context.isDbPostgreSQL() && clobContent != null) {
				try {
					// Clob positions start at 1, so this copies the whole value. For example, a length
					// of 120 copies characters 1 to 120.
					content = clobContent.getSubString(1, (int) clobContent.length());
				} catch (SQLException e) {
					logger.error("SQLException on getting value from Clob", e);
				}
			}
		} catch (Exception ex) {
			logger.error("Une Exception s'est produite quand on tente d'exécuter la requête "+query , ex);
		} finally {
			try {
				rs.close();
			} catch (Exception ex) {
			}
			try {
				stmt.close();
			} catch (Exception ex1) {
			}
			try {
				con.close();
			} catch (Exception ex2) {
			}
		}

		//try to get field
		FieldBean fld = null;
		String fldSql = null;
		String label = null;
		
		//first by old field
		try{
			fld = context.getDataDictionary().getFieldByID(mfcFldID);
			fldSql = fld.getFldSql();
		} catch (FrontlineException fe){
			//Old field is unknown - try to use new field 
			fldSql = mfcNewFldID;
		}
		if (fld!=null){
			/*The display label is computed 
			 - first from dico, 
			 - if a label is set, it is translated through the messages, 
			 - if label is empty or has no translation, display of field is used */
			try{
				// The label falls back to the field's display name when it is unset, empty, or has
				// no translated message.
				label = fld.getFldDisplayLabel();
			} catch (FieldNotInitializedException fnie){}
			try {
				if (StringUtils.isEmpty(label)) {
					label = fld.getFldDisplay();
				} else {
					label = Utils.getMessage(request.getSession(), label, false, true, "");
					if (StringUtils.isEmpty(label)){
						label = fld.getFldDisplay();
					}
				}
			} catch (FrontlineException fe){}
		}
		//we add only label if it is set
        if (StringUtils.isNotEmpty(label)){
        	flRequest.setAttribute("label", label);
        }
        flRequest.setAttribute("fldSql", fldSql);
        flRequest.setAttribute("content", content);
        flRequest.setAttribute("fldName", fldName);

		return "success";
	}
	
}
