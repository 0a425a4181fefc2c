/*
 * Sets one field to a single value on every object listed in a population. The objsql parameter
 * names the object table and the populationentry column holding object IDs; fieldID names the
 * field, id the population and value the new value. For multi-valued fields, the rows in the
 * field's Mva table are deleted for all those objects and the ';'-separated values are inserted
 * again for each object. Other fields have the value parsed by field type and written with one
 * UPDATE over a subselect of the population. The work runs in one transaction on a connection from
 * the context, and the count is stored in "upd" when no exception escapes.
 */
package com.miriro.frontline.controller.actions;

import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.DateParseException;
import com.miriro.frontline.FieldBean;
import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.IdFactory;
import com.miriro.frontline.ObjectsBean;
import com.miriro.frontline.Utils;
import com.miriro.frontline.navigation.FlRequest;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.ParseException;
import java.util.Map;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Assigns a field value to all the entries of a population
 */
public class AssignmentProcessAction extends Action {

    /**
     * Logger
     */
    private static final Log logger = LogFactory.getLog(AssignmentProcessAction.class);

    /* (non-Javadoc)
     * @see com.miriro.frontline.controller.actions.Action#execute(java.util.Map, javax.servlet.http.HttpServletRequest, javax.servlet.http.HttpServletResponse)
     */
    public String execute(Map parameters, HttpServletRequest request, HttpServletResponse response) throws Exception {
        FlRequest flRequest = new FlRequest(request);
        FlContext context = flRequest.getContext();
        DataDictionary dico = context.getDataDictionary();
        HttpSession session = flRequest.getSession();
        ObjectsBean objBean = null;
        FieldBean fldBean = null;
        String radical = null;
        String fldSql = null;

        //get the parameters
        String id = flRequest.getParameter("id");
        String obj = flRequest.getParameter("objsql");
        String fldID = flRequest.getParameter("fieldID");
        String value = flRequest.getParameter("value");

  
        logger.debug("(id,objsql,fieldID,value) => ("+id+","+obj+","+fldID+","+value+")");
        logger.info("(id,objsql,fieldID,value) => ("+id+","+obj+","+fldID+","+value+")");
        String sqlTabName = null;
        String sqlFldName = null;

        boolean isMultival = false;
        if (obj != null) {
	        // objsql has the form "table|column": the first element is the SQL table name and the
	        // last is the populationentry column, so a value with no "|" uses the same text for
	        // both.
	        Vector vectobjfldsql = Utils.explodeList(obj, "|");
	        sqlTabName = (String) vectobjfldsql.firstElement();
	        sqlFldName = (String) vectobjfldsql.lastElement();
	        // The table's radical is later joined with "ID" to form the key column that the UPDATE
	        // matches against.
	        objBean = dico.getTable("sql", sqlTabName);
	        try {
	            radical = objBean.getObjRadical();
	        } catch (FieldNotInitializedException e) {
	            logger.error("Error object can not be intialized!!!");
	        }
        }
        // the population column name comes from the request and is inserted as is in the queries
        if (sqlFldName != null && !sqlFldName.matches("[\\w.]+")) {
            logger.error("Invalid population column name: " + sqlFldName);
            flRequest.setAttribute("upd", new Integer(0));
            // This return comes before any connection is opened, so nothing needs cleaning up; the
            // page reads upd as 0.
            return "success";
        }
        // fldSql is both the column to set and the suffix of the Mva table name for multi-valued
        // fields.
        if (fldID != null) {
	        fldBean = dico.getFieldByID(fldID);
	        try {
	            fldSql = fldBean.getFldSql();
	        } catch (FieldNotInitializedException e) {
	            logger.error("Error Field can not be intialized!!!");
	        }
	        try {
	            isMultival = fldBean.isFldMultival();
	        } catch (FieldNotInitializedException e) {
	            logger.error("Error Field can not be intialized!!!");
	        }
        }

        Connection con = null;
        Statement stmt = null;
        PreparedStatement pstmtInsert = null;
        IdFactory idFactory = context.getIdFactory();
        int upd = 0;
        // Holds the connection's original mode so the finally block can restore it; it defaults to
        // true in case getAutoCommit is never reached.
        boolean autoCommit = true;
        try {
            con = context.getConnection();
            autoCommit = con.getAutoCommit();
            // Manual commit keeps the delete and the inserts, or the single update, in one unit.
            // Any exception before the commit is undone by the rollback in finally.
            con.setAutoCommit(false);

            if (isMultival) {
	            //query to delete the existing mva values for all the lines of a population
	            String deleteQuery = "DELETE FROM Mva"
	                + fldSql
	                + " WHERE MvaColID "
	                + "IN (SELECT DISTINCT "
	                + sqlFldName
	                + " FROM populationentry "
	                + "WHERE PpeRemoved = "
	                + Utils.formatToSQL(context, new Integer(0))
	                + " AND PpePopID =" + Utils.formatToSQL(context, id) + ")";
	            //query to extract the objet ids of a population
	            String selectSql = "SELECT DISTINCT "
	                + sqlFldName
	                + " FROM populationentry "
	                + "WHERE PpeRemoved = "
	                + Utils.formatToSQL(context, new Integer(0))
	                + " AND PpePopID =" + Utils.formatToSQL(context, id)
	                + " AND " + sqlFldName + " is not null";
	            //query to insert new values in the mva table
	            String insertsql = "INSERT INTO Mva"
	                + fldSql
	                + "(MvaID ,MvaColID ,MvaText ,MvaPosition)"
	                + " VALUES "
	                + "( ?, ?, ?, ?)";

	            logger.debug("MVA SQL Queries:");
	            logger.debug("delete query: " + deleteQuery);
	            logger.debug("select query: " + selectSql);
	            logger.debug("insert query: " + insertsql);
	            logger.info("MVA SQL Queries:");
	            logger.info("delete query: " + deleteQuery);
	            logger.info("select query: " + selectSql);
	            logger.info("insert query: " + insertsql);

	            stmt = con.createStatement();

	            // The delete must run before the inserts, or the old values would remain alongside
	            // the new ones.
	            stmt.executeUpdate(deleteQuery);
	            ResultSet rs = stmt.executeQuery(selectSql);
	            // Adjusts the insert text for Unicode through the context, for all four
	            // placeholders.
	            insertsql = Utils.formatPreparedStatementQueryForUnicode(context, insertsql, new int[]{1, 2, 3, 4});
	            pstmtInsert = con.prepareStatement(insertsql);
	            
	            // Each ';'-separated element becomes one row, stored with its index as
	            // MvaPosition.
	            Vector vect = Utils.explodeList(value, ";");
	            String newMultivalID;
	            String mvacolID;
	            while (rs.next()) {
	                //id of the object the multival values belong to
	                mvacolID = rs.getString(1);
	                // loop on the string vector created above to execute an insert query
	                for (int i = 0; i < vect.size(); i++) {
	                    // Each inserted row gets a fresh ID from the context's IdFactory.
	                    newMultivalID = idFactory.getID();
                        pstmtInsert.setString(1, newMultivalID);
                        pstmtInsert.setString(2, mvacolID);
                        pstmtInsert.setString(3, (String) vect.elementAt(i));
                        pstmtInsert.setInt(4, i);
                        pstmtInsert.executeUpdate();
	                }
	                // upd counts objects, not rows: the value "a;b;c" on a population with 2
	                // objects inserts 6 rows and reports 2.
	                upd++;
	            }
	        } else {
                // This branch needs fieldID to have been given, since fldBean is only looked up in
                // that case.
                boolean isDate = fldBean.isDate() 
                		|| fldBean.isTime() 
                		|| fldBean.isDateTime();
                boolean isInt = fldBean.isInteger();
                boolean isFloat = fldBean.isFloat();
                boolean isDouble = fldBean.isDouble();
                boolean isBoolean = fldBean.isBoolean();
                boolean isByte = fldBean.isByte();
                boolean isShort = fldBean.isShort();
                boolean isLong = fldBean.isLong();
                boolean isNumeric = fldBean.isNumeric();
                Object parsedValue = null;
                // A numeric type not listed below leaves parsedValue null. A parse failure is
                // logged and no update runs, unless the value is empty, which clears the field.
                if (isNumeric) {
                	try
                	{
	                	// Utils.formatNumberFromWeb takes the session along with the text, and the
	                	// resulting Number is then narrowed to the field's exact type.
	                	Number numeric = Utils.formatNumberFromWeb(session, value);
		                if (isInt) {
		                    parsedValue = new Integer(numeric.intValue());
		                } else 
		                if (isFloat) {
		                    parsedValue = new Float(numeric.floatValue());                
		                } else if (isDouble) {
		                    parsedValue = new Double(numeric.doubleValue());
		                } else if (isByte) {
		                	parsedValue = new Byte(numeric.byteValue());
		                } else if (isShort) {
		                	parsedValue = new Short(numeric.shortValue());
		                } else if (isLong) {
		                	parsedValue = new Long(numeric.longValue());
		                } 
                	} 
                	catch (ParseException pe)
                	{
                		logger.error("Unable to convert "+value+" to number", pe);
                		// An empty value clears the field.
                		if (!Utils.isEmpty(value)) {
                			flRequest.setAttribute("upd", new Integer(0));
                			// This return runs inside the try, so the finally block still rolls
                			// back, restores auto-commit and closes the connection.
                			return "success";
                		}
                	}
                } 
                else if (isDate) 
                {
                	try
                	{
	                    parsedValue = Utils.formatDateFromWeb(session, value);
                	}
                	catch (DateParseException dpe)
                	{
                		logger.error("Unable to convert "+value+" to date", dpe);
                		if (!Utils.isEmpty(value)) {
                			flRequest.setAttribute("upd", new Integer(0));
                			return "success";
                		}
                	}
                } 
                else if (isBoolean)
                {
                	// Only "1" gives true; every other value, including null, gives false.
                	parsedValue = new Boolean("1".equalsIgnoreCase(value));
                }
                else
                {
                	// Text and any other type are written as received.
                	parsedValue = value;
                }
                // Entries that are not removed are matched here with Boolean.FALSE, whereas the
                // multi-valued queries use the integer 0. A null parsedValue, such as an empty
                // value after a failed parse, is passed to Utils.formatToSQL as is.
                String sqlQuery  = "UPDATE " + sqlTabName
	                + " SET " + fldSql + " = "
	                + Utils.formatToSQL(context, parsedValue)
	                + " WHERE " + radical + "ID IN ("                          // IN (select id from pop where...)
	                + "SELECT DISTINCT " + sqlFldName            
	                + " FROM populationentry"
	                + " WHERE PpeRemoved = " + Utils.formatToSQL(context, Boolean.FALSE)
	                + " AND PpePopID = " + Utils.formatToSQL(context, id)
	                + ")";

	            logger.debug("SQL Update query = "+sqlQuery);
	            logger.info("SQL Update query = "+sqlQuery);
	
	            stmt = con.createStatement();
	
	            // Here upd is the number of rows the database reports as updated.
	            upd = stmt.executeUpdate(sqlQuery);
        	}
            // The commit comes before the rollback in finally, so that rollback only has effect
            // when an exception skipped this line.
            con.commit();
            logger.debug("nb updated rows = "+upd);
            logger.info("nb updated rows = "+upd);
        } catch (SQLException e) {
            // Only SQLException is logged here. The work is rolled back and the exception
            // propagates, as does any other exception.
            logger.error("Error on updating entries",e);
            throw e;
        }finally {
            // Each cleanup step has its own empty catch, so a failure, or a handle that was never
            // opened, does not stop the remaining steps.
            try {
                con.rollback();
            } catch (Exception e) {}
            try {
                con.setAutoCommit(autoCommit);
            } catch (Exception e) {}
            try {
            	pstmtInsert.close();
            } catch (Exception e) {}
            try {
                stmt.close();
            } catch (Exception e) {}
            try {
                con.close();
            } catch (Exception e) {}
        }
        // The count is reported once the work is committed.
        flRequest.setAttribute("upd", new Integer(upd));
        return "success";
    }

    /* (non-Javadoc)
     * @see com.miriro.frontline.controller.actions.Action#getDescription()
     */
    public ActionDescription getDescription() {
        return null;
    }

}
