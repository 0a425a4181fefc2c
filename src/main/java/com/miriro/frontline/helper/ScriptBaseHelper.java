/*
 * Helper for script beans that deletes every stored response to its script, along with each
 * response's element responses, and unlinks those responses from the person events of the script's
 * event.
 */
package com.miriro.frontline.helper;

import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.ScriptBean;
import com.miriro.frontline.Utils;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ScriptBaseHelper extends BasicHelper<ScriptBean> {

	private static final Log logger = LogFactory.getLog(ScriptBaseHelper.class);

	public ScriptBaseHelper(ScriptBean script) {
		super(script);
	}
	
	/**
	 * Returns the number of ScriptResponse rows deleted. A missing script id throws
	 * FieldNotInitializedException before any delete, while an SQLException stops the loop and
	 * returns the count reached so far.
	 */
	public int removeAllResponses() throws FieldNotInitializedException {
		int nbDel = 0;
		Connection conn1 = null;
    	Connection conn2 = null;
    	Statement stmt1 = null;
    	Statement stmt2 = null;
    	ResultSet rs = null;
		
    	try {
			conn1 = context.getConnection();
			// A second connection carries the updates, which keeps the result set being read on
			// conn1 apart from them.
			conn2 = context.getConnection();
			stmt1 = conn1.createStatement();
			rs = stmt1.executeQuery("select SrpID from ScriptResponse where SrpScriptID = " + Utils.formatToSQL(context, bean.getScrID()));
			while (rs.next()) {
				String srpID = rs.getString("SrpID");
				stmt2 = conn2.createStatement();
				// Element responses are deleted before their parent response row.
				stmt2.executeUpdate("delete from ScriptElementResponse where SerSrpID = " + Utils.formatToSQL(context, srpID));
				stmt2.close();
				stmt2 = conn2.createStatement();
				stmt2.executeUpdate("delete from ScriptResponse where SrpID = " + Utils.formatToSQL(context, srpID));
				stmt2.close();
				nbDel++;
			}
			stmt2 = conn2.createStatement();
			// A script without an event has no person event to unlink; its responses stay deleted.
			try {
				stmt2.executeUpdate("update PersonEvent set PvtSrpID = null where PvtEventID = " + Utils.formatToSQL(context, bean.getScrEventID()));
			} catch (FieldNotInitializedException fnie) {
			}
		} catch (SQLException sqle) {
			logger.error("@@DBG@@ SQLException : " + sqle.getMessage());
		} finally {
			// Resources close in the reverse order of opening, and each close is guarded so that a
			// null or failed close does not stop the rest.
			try {stmt2.close();} catch(Exception e){}
			try {conn2.close();} catch(Exception e){}
			try {rs.close();} catch (Exception e) {}
			try {stmt1.close();} catch(Exception e){}
			try {conn1.close();} catch(Exception e){}
		}
		
		return nbDel;
	};

}
