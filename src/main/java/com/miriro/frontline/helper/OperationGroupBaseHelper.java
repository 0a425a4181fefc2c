/*
 * Reads operation groups and their operations from the database with plain JDBC statements. The
 * countOperations overloads run a SELECT COUNT(*) on the Operation table, filtered by group and by
 * either completion state or result. getOperationGroupBeans builds a dynamic WHERE clause on
 * OperationGroup, and hasOperationsLeft checks whether at least one open operation exists. Each
 * query opens its own connection from the FlContext and closes the result set, statement and
 * connection in a finally block. Instance methods take the group from the wrapped bean and use the
 * context held by BasicHelper, and getExecuter loads a class whose name comes from the data
 * dictionary.
 */
package com.miriro.frontline.helper;

import com.miriro.frontline.AccessDeniedException;
import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.Executer;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.OperationGroupBean;
import com.miriro.frontline.Utils;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Date;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class OperationGroupBaseHelper extends BasicHelper<OperationGroupBean>
{
    protected final static Log logger = LogFactory.getLog(OperationGroupBaseHelper.class);

    public OperationGroupBaseHelper(OperationGroupBean bean) {
    	super(bean);
    }

	/*
		 Used to add complete and incomplete operations
		 Static version to calculate progress
	 */
	  public static int countOperations(FlContext context, String opgID, int complete)
		  throws FrontlineException
	  {
		// Create query
		String query = new String();
		query = query + "SELECT COUNT(*) FROM Operation WHERE \n";
		query = query + "OpeOpgID = " + Utils.formatToSQL(context,opgID);
		// complete selects the filter: 0 counts open operations (OpeDone still NULL), 1 counts
		// finished ones, and any other value adds no condition, so complete = 2 counts every
		// operation of the group.
		if (complete == 0)
		  query = query + "\n AND OpeDone IS NULL";
		else if (complete == 1)
		  query = query + "\n AND OpeDone IS NOT NULL";

		// Send query
		int count = 0;
		Connection con = null;
		Statement stmt = null;
		ResultSet rs = null;
		try{
			con = context.getConnection();
			stmt = con.createStatement();
			rs = stmt.executeQuery(query);
			// COUNT(*) without GROUP BY returns a single row, so the loop reads that one value,
			// and count stays 0 only if no row comes back.
			while (rs.next())
				count = rs.getInt(1);
		}catch(SQLException ex){
			logger.error("countOperations "+ex.getClass().getName()+" : "+ex.getMessage());
			// The SQLException is logged and rethrown as a FrontlineException carrying its class
			// name and message, so callers only have to handle the application exception.
			throw new FrontlineException("countOperations "+ex.getClass().getName()+" : "+ex.getMessage());
		}finally{
			// Each close has its own try so that a null reference or a failing close does not skip
			// the remaining closes; the reference is null when getConnection or createStatement
			// failed before assignment.
			try{rs.close();}catch(Exception ex){}
			try{stmt.close();}catch(Exception ex){}
			try{con.close();}catch(Exception ex){}
		}
		return count;
	}

	/*
		Counts the operations of the given group that have the given result.
	*/

	public int countOperations(FlContext context, String opgID, String resultID)
		  throws FrontlineException
	  {
		// Verify that resultID was passed in.
		if (resultID == null)
		  throw new FrontlineException("OperationGroupBean.countOperations(String) : no resultID was passed in.");

		// Create query
		String query = new String();
		query = query + "SELECT COUNT(*) FROM Operation WHERE \n";
		query = query + "OpeOpgID = " + Utils.formatToSQL(context,opgID);
		// Both IDs are inserted as literals through Utils.formatToSQL; a null resultID is rejected
		// above before any SQL is built, while opgID is used as given.
		query = query + "\n AND OpeResult = " + Utils.formatToSQL(context,resultID);

		// Send query
		int count = 0;
		Connection con = null;
		Statement stmt = null;
		ResultSet rs = null;
		try{
			con = context.getConnection();
			stmt = con.createStatement();
			rs = stmt.executeQuery(query);
			while (rs.next())
				count = rs.getInt(1);
		}catch(SQLException ex){
			logger.error("countOperations(String) "+ex.getClass().getName()+" : "+ex.getMessage());
			throw new FrontlineException("countOperations(String) "+ex.getClass().getName()+" : "+ex.getMessage());
		}finally{
			try{rs.close();}catch(Exception ex){}
			try{stmt.close();}catch(Exception ex){}
			try{con.close();}catch(Exception ex){}
		}
		return count;
	}

	/*
		 Used to add complete and incomplete operations
	 */
	  public int countOperations(int complete)
		  throws FrontlineException
	  {
		// Create query
		String query = new String();
		query = query + "SELECT COUNT(*) FROM Operation WHERE \n";
		// The group ID comes from the wrapped bean and the connection from the inherited context,
		// so this overload needs a helper built around a loaded bean; the completion filter works
		// as in the static version.
		query = query + "OpeOpgID = " + Utils.formatToSQL(context,bean.getOpgID());
		if (complete == 0)
		  query = query + "\n AND OpeDone IS NULL";
		else if (complete == 1)
		  query = query + "\n AND OpeDone IS NOT NULL";
		// Send query

		Vector result = new Vector();

		int count = 0;
		Connection con = null;
		Statement stmt = null;
		ResultSet rs = null;
		try{
			con = context.getConnection();
			stmt = con.createStatement();
			rs = stmt.executeQuery(query);
			while (rs.next())
				count = rs.getInt(1);
		}catch(SQLException ex){
			logger.error("OperationGroupBean.countOperations "+ex.getClass().getName()+" : "+ex.getMessage());
			throw new FrontlineException("OperationGroupBean.countOperations "+ex.getClass().getName()+" : "+ex.getMessage());
		}finally{
			try{rs.close();}catch(Exception ex){}
			try{stmt.close();}catch(Exception ex){}
			try{con.close();}catch(Exception ex){}
		}
		return count;
	}

	/*
		Counts the operations of this group that have the given result.
	*/

	public int countOperations(String resultID)
		  throws FrontlineException
	  {
		// Verify that resultID was passed in.
		if (resultID == null)
		  throw new FrontlineException("OperationGroupBean.countOperations(String) : no resultID was passed in.");

		// Create query
		String query = new String();
		query = query + "SELECT COUNT(*) FROM Operation WHERE \n";
		// Same query as the static result-based overload, limited to the wrapped bean's group.
		query = query + "OpeOpgID = " + Utils.formatToSQL(context,bean.getOpgID());
		query = query + "\n AND OpeResult = " + Utils.formatToSQL(context,resultID);

		Vector result = new Vector();

		int count = 0;
		Connection con = null;
		Statement stmt = null;
		ResultSet rs = null;
		try{
			con = context.getConnection();
			stmt = con.createStatement();
			rs = stmt.executeQuery(query);
			while (rs.next())
				count = rs.getInt(1);
		}catch(SQLException ex){
			logger.error("OperationGroupBean.countOperations(String) "+ex.getClass().getName()+" : "+ex.getMessage());
			throw new FrontlineException("OperationGroupBean.countOperations(String) "+ex.getClass().getName()+" : "+ex.getMessage());
		}finally{
			try{rs.close();}catch(Exception ex){}
			try{stmt.close();}catch(Exception ex){}
			try{con.close();}catch(Exception ex){}
		}
		return count;
	}

	/**
	 Used to retrieve a list of operation groups, optionally filtered by ID,
	 type and activation date. If complete is true, only groups without open
	 operations are listed, otherwise only groups that still have open operations.
	 */
	public static Vector getOperationGroupBeans(FlContext context, String type, Date date,
								 boolean complete, String operationGroupID)
		  throws FrontlineException
	 {
        // A null context is rejected up front because both the data dictionary and the connection
        // are taken from it.
        if(context==null){
          throw new FrontlineException("OperationGroupHelper.getOperationGroupBeans : No context was passed in!");
        }
		DataDictionary dico = context.getDataDictionary();
		// Create query
		String query = new String();
		query = query + "SELECT OpgID FROM OperationGroup WHERE \n";
		// firstCondition records whether an AND is needed before the next clause; each optional
		// filter clears it once it has been appended.
		boolean firstCondition = true;

		if (operationGroupID != null ){
		  query = query + "OpgID = "+Utils.formatToSQL(context,operationGroupID)+" \n";
		  firstCondition = false;
		}

		if (type != null) {
		  if (!firstCondition)
			query +="AND ";
		  firstCondition = false;
		  // The type code is translated to its reference ID through the data dictionary before it
		  // is compared with OpgType.
		  query +="OpgType = "+Utils.formatToSQL(context, dico.getRefIdByCode("Ogt", "Te1", type))+" ";
		  query +="\n";
		}

		if (date != null) {
		  if (!firstCondition)
			query +="AND ";
		  firstCondition = false;
		  // Groups with no activation date count as active; the others must have been activated on
		  // or before the given date.
		  query +="(OpgActivation IS NULL OR OpgActivation <= "+Utils.formatToSQL(context,date)+") ";
		  query +="\n";
		}

		if (!firstCondition)
		  query += "AND ";
		firstCondition = false;
		if (complete)
		  query += "NOT ";
		// The EXISTS clause is always appended, so the WHERE is never empty. With all filters null
		// and complete true, the query is just WHERE NOT EXISTS (an open operation of this group)
		// ORDER BY OpgCrDt, which lists groups whose operations are all done, including groups
		// with no operation at all.
		query += "EXISTS (SELECT OpeID FROM Operation WHERE OpeOpgID = OperationGroup.OpgID AND OpeDone IS NULL) \n";
		query += "ORDER BY OpgCrDt";

		logger.debug("OperationGroupBean.getOperationGroupBeans query : \n" + query);


		Vector result = new Vector();

		// Send query
		Connection con = null;
		Statement stmt = null;
		ResultSet rs = null;
		try{
			con = context.getConnection();
			stmt = con.createStatement();
			rs = stmt.executeQuery(query);
			while (rs.next()) {
				String opgID = rs.getString("OpgID");
				// Each ID is reloaded as a full OperationGroupBean; an AccessDeniedException for
				// any one group ends the loop and fails the whole call instead of skipping that
				// group.
				OperationGroupBean opg = new OperationGroupBean(opgID,context);
				result.add(opg);
			}
		}catch(SQLException ex){
			logger.error("OperationGroupBean.getOperationGroupBeans "+ex.getClass().getName()+" : "+ex.getMessage());
			throw new FrontlineException("OperationGroupBean.getOperationGroupBeans "+ex.getClass().getName()+" : "+ex.getMessage());
		}catch(AccessDeniedException ex){
			logger.error("OperationGroupBean.getOperationGroupBeans "+ex.getClass().getName()+" : "+ex.getMessage());
			throw new FrontlineException("OperationGroupBean.getOperationGroupBeans "+ex.getClass().getName()+" : "+ex.getMessage());
		}finally{
			try{rs.close();}catch(Exception ex){}
			try{stmt.close();}catch(Exception ex){}
			try{con.close();}catch(Exception ex){}
		}
		return result;
	}

	/*
		 Instantiates the executer class configured for this group's type
	 */
	public Executer getExecuter() throws FrontlineException {
		Executer executer = null;
		try {
			// The executer class name is the Te2 display value for the group's type under Ogt;
			// Class.forName and newInstance need it to name a public Executer class with a
			// no-argument constructor.
			String className = (String) context.getDataDictionary().getRefDisp("Ogt", "Te2", bean.getOpgType());
			Class executorClass = Class.forName(className);
			executer = (Executer) executorClass.newInstance();
			executer.setContext(context);
			return executer;
		} catch (Exception e) {
			// Any failure, whether lookup, class loading, instantiation or cast, is reported as
			// one FrontlineException carrying only the cause's message.
			throw new FrontlineException("Cannot get executer for operation group:" + e.getMessage());
		}
	}


	public static boolean hasOperationsLeft(FlContext context, String opgID) {
		Connection con = null;
		Statement stmt = null;
		ResultSet rs = null;
		// result starts true, so if the query fails the method logs the error and reports that
		// operations remain.
		boolean result = true;
		try{
			String query = "SELECT * FROM OPERATION WHERE OpeOpgID = "+Utils.formatToSQL(context,opgID)+" AND OpeDone IS NULL";
			con = context.getConnection();
			stmt = con.createStatement();
			rs = stmt.executeQuery(query);
			// Only the presence of a first row matters: the result is true when at least one
			// operation of the group has OpeDone NULL.
			result = rs.next();
		}catch(SQLException ex){
        	logger.error("OperationGroupBean.noMoreOperationsLeft"+ex.getClass().getName()+" : "+ex.getMessage());
		}finally{
			try{rs.close();}catch(Exception ex){}
			try{stmt.close();}catch(Exception ex){}
			try{con.close();}catch(Exception ex){}
		}
		return result;
	}
}
