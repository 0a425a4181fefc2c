/*
 * Marks listed e-mail addresses as erroneous across three tables. The emailList parameter is split
 * into trimmed addresses, then one shared connection runs four prepared UPDATEs that prefix "ERR:"
 * to exact matches in Person.PerMail, Silhouette.SilMail, Journalist.JouPerMail and
 * Journalist.JouProMail. Affected-row counts are summed per table and exposed as request
 * attributes.
 */
package com.miriro.frontline.controller.actions;

import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.Utils;
import com.miriro.frontline.navigation.FlRequest;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * ImportMPAIAction marks the given e-mail addresses as erroneous by prefixing
 * them with "ERR:" in persons, silhouettes and journalists.
 */
public
class ImportMPAIAction
extends Action {
    //--------------------------------------------------------------------------
    //  CLASS VARIABLES
    //--------------------------------------------------------------------------
    private static final Log logger = LogFactory.getLog(ImportMPAIAction.class);

    //--------------------------------------------------------------------------
    // ACTION DESCRIPTION
    //--------------------------------------------------------------------------
    public ActionDescription getDescription() {
    	return null;
    }

    //--------------------------------------------------------------------------
    //  EXECUTE
    //--------------------------------------------------------------------------
    public String
    execute(
        Map parames,
        HttpServletRequest request,
        HttpServletResponse response
    )
    throws Exception {
        FlRequest flRequest = new FlRequest(request);
        FlContext context = flRequest.getContext();
        context.getDataDictionary();
        // Picks the string concatenation operator used in the UPDATEs: Oracle and PostgreSQL join
        // with ||, and any other database gets +.
        boolean isOracleOrPostgres = context.isDbOracle() || context.isDbPostgreSQL();
        String emailList = Utils.getRequestParameter(context, request, "emailList");
        int numberJ = 0;
        int numberS = 0;
        int numberP = 0;

        Vector emailV = new Vector();
        StringTokenizer tok = new StringTokenizer(emailList, "\r\n,;");
        while (tok.hasMoreTokens()) {
            // Extract the eMail
            String email = tok.nextToken().trim();
            // A token made only of spaces trims to an empty string and is dropped here.
            if (email.length() > 0) {
                emailV.addElement(email);
            }

        }

        Connection con = null;
        PreparedStatement stmt = null;
        try {
            con = context.getConnection();
            String concatenateSymbol = isOracleOrPostgres ? "||" : "+";
            String updateQuery = "UPDATE Person SET PerMail = "
                                + Utils.formatToSQL(context, "ERR:")
                                + concatenateSymbol + "PerMail WHERE PerMail = ?";
            updateQuery = Utils.formatPreparedStatementQueryForUnicode(context, updateQuery, new int[]{1});
            stmt = con.prepareStatement(updateQuery);
            for(int i = 0; i < emailV.size(); i++) {
                stmt.setString(1, (String)emailV.elementAt(i));
                // executeUpdate returns the number of rows changed, so numberP counts rows rather
                // than addresses: an address held by two persons adds 2, an unknown one adds 0.
                numberP += stmt.executeUpdate();
            }

            updateQuery = "UPDATE Silhouette SET SilMail = "
                        + Utils.formatToSQL(context, "ERR:")
                        + concatenateSymbol + "SilMail WHERE SilMail = ?";
            updateQuery = Utils.formatPreparedStatementQueryForUnicode(context, updateQuery, new int[]{1});
            stmt = con.prepareStatement(updateQuery);
            for(int i = 0; i < emailV.size(); i++) {
                stmt.setString(1, (String)emailV.elementAt(i));
                numberS += stmt.executeUpdate();
            }

            updateQuery = "UPDATE Journalist SET JouPerMail = "
                        + Utils.formatToSQL(context, "ERR:")
                        + concatenateSymbol + "JouPerMail WHERE JouPerMail = ?";
            updateQuery = Utils.formatPreparedStatementQueryForUnicode(context, updateQuery, new int[]{1});
            stmt = con.prepareStatement(updateQuery);
            for(int i = 0; i < emailV.size(); i++) {
                stmt.setString(1, (String)emailV.elementAt(i));
                // Both Journalist columns add into numberJ, so a journalist whose personal and
                // professional addresses are the same listed address counts twice.
                numberJ += stmt.executeUpdate();
            }

            updateQuery = "UPDATE Journalist SET JouProMail = "
                        + Utils.formatToSQL(context, "ERR:")
                        + concatenateSymbol + "JouProMail WHERE JouProMail = ?";
            updateQuery = Utils.formatPreparedStatementQueryForUnicode(context, updateQuery, new int[]{1});
            stmt = con.prepareStatement(updateQuery);
            for(int i = 0; i < emailV.size(); i++) {
                stmt.setString(1, (String)emailV.elementAt(i));
                numberJ += stmt.executeUpdate();
            }
        } catch (SQLException ex) {
            // Only SQLException is logged and rewrapped as FrontlineException with its class and
            // message; other exceptions propagate unchanged through the throws clause.
            logger.error("netbusiness/mpai/do_import.jsp : " + ex.getClass().getName() + " : " + ex.getMessage());
            throw new FrontlineException("netbusiness/mpai/do_import.jsp : " + ex.getClass().getName()
                                      + " : " + ex.getMessage());
        }finally {
            // Each close swallows its own exception, so a null statement or a failed close still
            // lets the connection be closed.
            try {stmt.close();} catch (Exception ex) {}
            try {con.close();} catch (Exception ex) {}
        }

        // The counts are published for the view, and "success" is returned even when no row
        // matched.
        flRequest.setAttribute("numberP", new Integer(numberP));
        flRequest.setAttribute("numberS", new Integer(numberS));
        flRequest.setAttribute("numberJ", new Integer(numberJ));
        return "success";
    } // End of execute(...)
} // End of class ImportMPAIAction
