/*
 * Maps one row of the Workflow table onto a bean with thirteen fields, filled from a database row,
 * from HTTP request parameters or through setters. The static list and listSummary overloads pin
 * the table name "Workflow", fill in default arguments and pass everything to the inherited list
 * helpers. Saving is split in two: saveStandards supplies column-name and SQL-value text for seven
 * editable columns, and postSave writes the WkfContent column on its own, through a CLOB on Oracle
 * and a bound string elsewhere. Absent values use null for strings and dates and Integer.MIN_VALUE
 * for the two int fields, and every getter throws FieldNotInitializedException on them. Most
 * methods use the shared context field, which the FlContext constructors set directly and the
 * HttpSession constructors derive from the session.
 */
package com.miriro.frontline;

import com.miriro.frontline.transfer.MiriroMetaData;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.sql.Clob;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Date;
import java.util.Enumeration;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Bean de la table Workflow.
 * <br>Sur Oracle, le contenu (WkfContent) est stocké en CLOB : il est écrit dans postSave()
 * et lu depuis le CLOB dans populateStandardsFromRS().
 */


@MiriroMetaData
public class WorkflowBean extends BasicBean implements FrontlineLoadable
{
	/**
	 * One logger shared by every instance; the constructors, postSave and the CLOB read in
	 * populateStandardsFromRS send their warnings through it.
	 */
	private static final Log logger = LogFactory.getLog(WorkflowBean.class);
    
  /**
   * Sets only the table name; no context or session is assigned here.
   */
  public WorkflowBean() throws FrontlineException
  {
    SQL_TABLE_NAME = "Workflow";
  }
  
  
  /**
   * Takes the context as given, with no session, for callers that already hold one.
   */
  public WorkflowBean(FlContext flContext) throws FrontlineException
  {
  	SQL_TABLE_NAME = "Workflow";
    context = flContext; 
  }
  
  
  /**
   * The session is stored before initializeContext runs, and the context is then built from that
   * session.
   */
  public WorkflowBean(HttpSession session) throws FrontlineException
  {
    SQL_TABLE_NAME = "Workflow";
    this.session = session;
    initializeContext(session);
  }


  /**
   * The context is assigned before populateFromID is called, so the load can use it.
   * AccessDeniedException is not caught and reaches the caller unchanged.
   */
  public WorkflowBean(String id, FlContext flContext) throws FrontlineException, AccessDeniedException
  {
    SQL_TABLE_NAME = "Workflow";
  	context = flContext;
    try
    {
      populateFromID(id);
    }
    catch (FrontlineException ex)
    {
      // Any FrontlineException from the load is rethrown as a new one whose text carries the
      // requested id and the original message.
      throw new FrontlineException("[WorkflowBean.populateFromRS()] unable to initialize bean with id = " + id + " (" + ex.getMessage() + ")");
    }
  }


  public WorkflowBean(String id, HttpSession session) throws FrontlineException, AccessDeniedException
  {
    SQL_TABLE_NAME = "Workflow";
    this.session = session;
    initializeContext(session);
    try
    {
      populateFromID(id);
    }
    catch (FrontlineException ex)
    {
      throw new FrontlineException("[WorkflowBean.populateFromRS()] unable to initialize bean with id = " + id + " (" + ex.getMessage() + ")");
    }
  }


  /**
   * A SQLException thrown while reading the row is logged and not rethrown. The constructor then
   * returns normally, and only the log shows that the bean may be partly filled.
   */
  public WorkflowBean(ResultSet rs, FlContext flContext) throws FrontlineException, AccessDeniedException
  {
    SQL_TABLE_NAME = "Workflow";
   	context = flContext;
    try
    {
      populateFromRS(rs);
    }
    catch (SQLException ex)
    {
      // These three lines log the message, the SQL state and the vendor error code of the
      // swallowed exception.
      logger.warn("[WorkflowBean] SQLException : " + ex.getMessage());
      logger.warn("[WorkflowBean] SQLState : " + ex.getSQLState());
      logger.warn("[WorkflowBean] Vendor : " + ex.getErrorCode());
    }      
  }


  /**
   * Same as the FlContext variant, except that the context is first derived from the session.
   */
  public WorkflowBean(ResultSet rs, HttpSession session) throws FrontlineException, AccessDeniedException
  {
    SQL_TABLE_NAME = "Workflow";
    this.session = session;
    initializeContext(session);
    try
    {
      populateFromRS(rs);
    }
    catch (SQLException ex)
    {
      logger.warn("[WorkflowBean] SQLException : " + ex.getMessage());
      logger.warn("[WorkflowBean] SQLState : " + ex.getSQLState());
      logger.warn("[WorkflowBean] Vendor : " + ex.getErrorCode());
    }
  }
  
 
	/**
	 * Each FlContext list overload fixes the table as "Workflow" and passes its own arguments on.
	 * Missing ones are filled with a null query, a null orderBy, 0 for both beginIndex and
	 * nbEntry, and false for andThenOr.
	 */
	public static Vector list(FlContext flContext) throws SyntaxException, FrontlineException 
	{
		return list(flContext, "Workflow", (String[][]) null, null, 0, 0, false); 
	}
	
	
  /**
   * beginIndex and nbEntry go through unchanged; there is no filter and no ordering.
   */
  public static Vector list(FlContext flContext, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException 
  {
  	return list(flContext, "Workflow", (String[][]) null, null, beginIndex, nbEntry, false); 
  }

	
	/**
	 * The query array is passed on as it is; this class does not check its shape.
	 */
	public static Vector list(FlContext flContext, String[][] query) throws SyntaxException, FrontlineException 
	{
		return list(flContext, "Workflow", query, null, 0, 0, false); 
	}


	public static Vector list(FlContext flContext, String[][] query, String[] orderBy) throws SyntaxException, FrontlineException 
	{
  	return list(flContext, "Workflow", query, orderBy, 0, 0, false); 
	}


	public static Vector list(FlContext flContext, String[][] query, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException 
	{
  	return list(flContext, "Workflow", query, orderBy, beginIndex, nbEntry, false); 
	}


	/**
	 * This is the only FlContext list overload that passes every argument through without a
	 * default.
	 */
	public static Vector list(FlContext flContext, String[][] query, String[] orderBy, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException 
	{
  	return list(flContext, "Workflow", query, orderBy, beginIndex, nbEntry, andThenOr); 
	}


	public static Vector list(FlContext flContext, String[][] query, String[] orderBy, boolean andThenOr) throws SyntaxException, FrontlineException 
	{
  	return list(flContext, "Workflow", query, orderBy, 0, 0, andThenOr); 
	}


	public static Vector list(FlContext flContext, String[][] query, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException 
	{
  	return list(flContext, "Workflow", query, null, beginIndex, nbEntry, false); 
	}


	public static Vector list(FlContext flContext, String[][] query, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException 
	{
  	return list(flContext, "Workflow", query, null, beginIndex, nbEntry, andThenOr); 
	}


	public static Vector list(FlContext flContext, String[][] query, boolean andThenOr) throws SyntaxException, FrontlineException 
	{
  	return list(flContext, "Workflow", query, null, 0, 0, andThenOr); 
	}


	/**
	 * Both the filter and the paging are left at their defaults; only the ordering is supplied.
	 */
	public static Vector list(FlContext flContext, String[] orderBy) throws SyntaxException, FrontlineException 
	{
  	return list(flContext, "Workflow", (String[][]) null, orderBy, 0, 0, false); 
	}


	public static Vector list(FlContext flContext, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException 
	{
  	return list(flContext, "Workflow", (String[][]) null, orderBy, beginIndex, nbEntry, false); 
	}

	
	/**
	 * The HttpSession list overloads mirror the FlContext family one for one and use the same
	 * defaults, but hand the session to the inherited list instead of a context.
	 */
	public static Vector list(HttpSession session) throws SyntaxException, FrontlineException 
	{
		return list(session, "Workflow", (String[][]) null, null, 0, 0, false); 
	}
	
	
  public static Vector list(HttpSession session, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException 
  {
  	return list(session, "Workflow", (String[][]) null, null, beginIndex, nbEntry, false); 
  }


	public static Vector list(HttpSession session, String[][] query) throws SyntaxException, FrontlineException 
	{
		return list(session, "Workflow", query, null, 0, 0, false); 
	}


	public static Vector list(HttpSession session, String[][] query, String[] orderBy) throws SyntaxException, FrontlineException 
	{
  	return list(session, "Workflow", query, orderBy, 0, 0, false); 
	}


	public static Vector list(HttpSession session, String[][] query, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException 
	{
  	return list(session, "Workflow", query, orderBy, beginIndex, nbEntry, false); 
	}


	/**
	 * Full HttpSession form: every argument is passed through unchanged.
	 */
	public static Vector list(HttpSession session, String[][] query, String[] orderBy, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException 
	{
  	return list(session, "Workflow", query, orderBy, beginIndex, nbEntry, andThenOr); 
	}


	public static Vector list(HttpSession session, String[][] query, String[] orderBy, boolean andThenOr) throws SyntaxException, FrontlineException 
	{
  	return list(session, "Workflow", query, orderBy, 0, 0, andThenOr); 
	}


	public static Vector list(HttpSession session, String[][] query, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException 
	{
  	return list(session, "Workflow", query, null, beginIndex, nbEntry, false); 
	}


	public static Vector list(HttpSession session, String[][] query, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException 
	{
  	return list(session, "Workflow", query, null, beginIndex, nbEntry, andThenOr); 
	}


	public static Vector list(HttpSession session, String[][] query, boolean andThenOr) throws SyntaxException, FrontlineException 
	{
  	return list(session, "Workflow", query, null, 0, 0, andThenOr); 
	}


	public static Vector list(HttpSession session, String[] orderBy) throws SyntaxException, FrontlineException 
	{
  	return list(session, "Workflow", (String[][]) null, orderBy, 0, 0, false); 
	}


	public static Vector list(HttpSession session, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException 
	{
  	return list(session, "Workflow", (String[][]) null, orderBy, beginIndex, nbEntry, false); 
	}
    
    
  /**
   * Same pattern as list, with a fields array naming the columns to fetch. The call is addressed
   * explicitly to BasicBean.listSummary, with the defaults null query, null orderBy, 0, 0 and
   * false.
   */
  public static Vector listSummary(FlContext flContext, String[] fields) throws SyntaxException, FrontlineException 
	{
    return BasicBean.listSummary(flContext, "Workflow", fields, (String[][]) null, null, 0, 0, false);
	}

				
  public static Vector listSummary(FlContext flContext, String[] fields, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException 
	{
  	return BasicBean.listSummary(flContext, "Workflow", fields, (String[][]) null, null, beginIndex, nbEntry, false);
	}

		
  public static Vector listSummary(FlContext flContext, String[] fields, String[][] query) throws SyntaxException, FrontlineException 
	{
		return BasicBean.listSummary(flContext, "Workflow", fields, query, null, 0, 0, false);
	}

				
  public static Vector listSummary(FlContext flContext, String[] fields, String[][] query, String[] orderBy) throws SyntaxException, FrontlineException 
	{
		return BasicBean.listSummary(flContext, "Workflow", fields, query, orderBy, 0, 0, false);
	}

				
  public static Vector listSummary(FlContext flContext, String[] fields, String[][] query, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException 
	{
		return BasicBean.listSummary(flContext, "Workflow", fields, query, orderBy, beginIndex, nbEntry, false);
	}

				
  /**
   * The only FlContext listSummary overload that passes every argument without a default.
   */
  public static Vector listSummary(FlContext flContext, String[] fields, String[][] query, String[] orderBy, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException 
	{
		return BasicBean.listSummary(flContext, "Workflow", fields, query, orderBy, beginIndex, nbEntry, andThenOr);
	}

				
  public static Vector listSummary(FlContext flContext, String[] fields, String[][] query, String[] orderBy, boolean andThenOr) throws SyntaxException, FrontlineException 
	{
		return BasicBean.listSummary(flContext, "Workflow", fields, query, orderBy, 0, 0, andThenOr);
	}

				
  public static Vector listSummary(FlContext flContext, String[] fields, String[][] query, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException 
	{
		return BasicBean.listSummary(flContext, "Workflow", fields, query, null, beginIndex, nbEntry, false);
	}

				
  public static Vector listSummary(FlContext flContext, String[] fields, String[][] query, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException 
	{
		return BasicBean.listSummary(flContext, "Workflow", fields, query, null, beginIndex, nbEntry, andThenOr);
	}

				
  public static Vector listSummary(FlContext flContext, String[] fields, String[][] query, boolean andThenOr) throws SyntaxException, FrontlineException 
	{
		return BasicBean.listSummary(flContext, "Workflow", fields, query, null, 0, 0, andThenOr);
	}

					
  public static Vector listSummary(FlContext flContext, String[] fields, String[] orderBy) throws SyntaxException, FrontlineException 
	{
		return BasicBean.listSummary(flContext, "Workflow", fields, (String[][]) null, orderBy, 0, 0, false);
	}

	
  public static Vector listSummary(FlContext flContext, String[] fields, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException 
	{
		return BasicBean.listSummary(flContext, "Workflow", fields, (String[][]) null, orderBy, beginIndex, nbEntry, false);
	}

    
  /**
   * The HttpSession listSummary overloads mirror the FlContext ones and use the same defaults.
   */
  public static Vector listSummary(HttpSession session, String[] fields) throws SyntaxException, FrontlineException 
	{
    return BasicBean.listSummary(session, "Workflow", fields, (String[][]) null, null, 0, 0, false);
	}

				
  public static Vector listSummary(HttpSession session, String[] fields, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException 
	{
  	return BasicBean.listSummary(session, "Workflow", fields, (String[][]) null, null, beginIndex, nbEntry, false);
	}

		
  public static Vector listSummary(HttpSession session, String[] fields, String[][] query) throws SyntaxException, FrontlineException 
	{
		return BasicBean.listSummary(session, "Workflow", fields, query, null, 0, 0, false);
	}

				
  public static Vector listSummary(HttpSession session, String[] fields, String[][] query, String[] orderBy) throws SyntaxException, FrontlineException 
	{
		return BasicBean.listSummary(session, "Workflow", fields, query, orderBy, 0, 0, false);
	}

				
  public static Vector listSummary(HttpSession session, String[] fields, String[][] query, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException 
	{
		return BasicBean.listSummary(session, "Workflow", fields, query, orderBy, beginIndex, nbEntry, false);
	}

				
  /**
   * Full HttpSession summary form: all arguments are passed through unchanged.
   */
  public static Vector listSummary(HttpSession session, String[] fields, String[][] query, String[] orderBy, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException 
	{
		return BasicBean.listSummary(session, "Workflow", fields, query, orderBy, beginIndex, nbEntry, andThenOr);
	}

				
  public static Vector listSummary(HttpSession session, String[] fields, String[][] query, String[] orderBy, boolean andThenOr) throws SyntaxException, FrontlineException 
	{
		return BasicBean.listSummary(session, "Workflow", fields, query, orderBy, 0, 0, andThenOr);
	}

				
  public static Vector listSummary(HttpSession session, String[] fields, String[][] query, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException 
	{
		return BasicBean.listSummary(session, "Workflow", fields, query, null, beginIndex, nbEntry, false);
	}

				
  public static Vector listSummary(HttpSession session, String[] fields, String[][] query, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException 
	{
		return BasicBean.listSummary(session, "Workflow", fields, query, null, beginIndex, nbEntry, andThenOr);
	}

				
  public static Vector listSummary(HttpSession session, String[] fields, String[][] query, boolean andThenOr) throws SyntaxException, FrontlineException 
	{
		return BasicBean.listSummary(session, "Workflow", fields, query, null, 0, 0, andThenOr);
	}

					
  public static Vector listSummary(HttpSession session, String[] fields, String[] orderBy) throws SyntaxException, FrontlineException 
	{
		return BasicBean.listSummary(session, "Workflow", fields, (String[][]) null, orderBy, 0, 0, false);
	}

	
  public static Vector listSummary(HttpSession session, String[] fields, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException 
	{
		return BasicBean.listSummary(session, "Workflow", fields, (String[][]) null, orderBy, beginIndex, nbEntry, false);
	}
    
    
  /**
   * postDelete has an empty body, so nothing extra happens after a delete.
   */
  @Override
  protected void postDelete() throws FrontlineException
  {
  }


  @Override
  protected void postLoad() throws FrontlineException
  {
  }


  /**
   * Writes wkfContent for the row whose id is wkfID. It is the only lifecycle hook here with a
   * body. Every failure leaves as a FrontlineException, after a rollback on the Oracle path.
   */
  @Override
  protected void postSave() throws FrontlineException
  {
    // Oracle is chosen through context.isDbOracle(), while populateStandardsFromRS tests the
    // DatabaseVendor context parameter instead. Both checks have to agree, or content is written
    // one way and read the other.
    if (context.isDbOracle())
    {
      // Oracle CLOB method implementation
      final String reqEmptyClob = "UPDATE Workflow set WkfContent = EMPTY_CLOB() where WkfID = " + Utils.formatToSQL(context, wkfID);
      // FOR UPDATE locks the row while the CLOB locator is fetched, and the lock lasts until the
      // transaction ends.
      final String reqLock = "SELECT WkfContent from Workflow where WkfID = " + Utils.formatToSQL(context, wkfID) + " FOR UPDATE";
      // Only the content is a bound parameter; the id is formatted into the SQL text by
      // Utils.formatToSQL, as in the two statements above.
      String reqUpdateClob = "UPDATE Workflow set WkfContent = ? where WkfID = " + Utils.formatToSQL(context, wkfID);
      ResultSet rs;
      int nb;
      Connection con = null;
      Statement stmt = null;
      try
      {
        con = context.getConnection();
        // Autocommit is switched off so that emptying the column, locking the row and writing the
        // text happen in one transaction that can be rolled back as a whole.
        con.setAutoCommit(false);
        stmt = con.createStatement();
        // Vider le champ !
        nb = stmt.executeUpdate(reqEmptyClob);
        // The statement is closed right after the update; a new one is created for the lock query.
        stmt.close();
        // s'il y'a bien une ligne affectée (celle qui est concernée !)
        if (nb == 1)
        {
        	// on verrouille la ligne (FOR UPDATE) pour récupérer le champ
          stmt = con.createStatement();
          // Reached only when the emptying update touched exactly one row. With zero rows, for
          // instance when no row has this wkfID, nothing is written and no error is raised.
          rs = stmt.executeQuery(reqLock);
          // If the locked query finds no row, the write is skipped and the block falls through to
          // closing the ResultSet.
          if (rs.next())
          {
          	PreparedStatement pstmt = null;
          	try
          	{
              // The column was just set to EMPTY_CLOB(), so this reads that fresh locator, which
              // the driver writes into.
              Object oracleClob = rs.getClob(1);
              Class[] params = {Long.TYPE, String.class};
              try
              {
                oracleClob.getClass();
                // putString(long, String) is looked up by reflection on the driver's runtime CLOB
                // class, so no driver class is named at compile time. If the class lacks the
                // method, the catch below writes through the standard interface instead.
                Method putString = oracleClob.getClass().getMethod("putString", params);
                // CLOB positions start at 1, so the text is written from the first character.
                Object[] paramValues = {new Long(1), wkfContent};
	              Integer nbCharI = (Integer) putString.invoke(oracleClob, paramValues);
              }
              catch (NoSuchMethodException e) 
              {
                // If the driver's CLOB has no putString, the text is written through the standard
                // Clob.setString instead.
                ((Clob) oracleClob).setString(1, wkfContent);
                logger.warn("NoSuchMethodException " + e.getMessage());
              }
              // The written CLOB is then bound back into an UPDATE of the same row. The commit
              // ends the transaction and releases the row lock.
              pstmt = con.prepareStatement(reqUpdateClob);
              pstmt.setClob(1, (Clob) oracleClob);
              pstmt.executeUpdate();
              con.commit();
          	}
          	catch (IllegalAccessException e) 
      		  {
      		  	// A reflective failure rolls back the emptied column and is rethrown; the outer
      		  	// catch turns it into a FrontlineException.
      		  	logger.warn("IllegalAccessException " + e.getMessage());
      		  	con.rollback();
      		  	throw e;
      		  }
          	catch (InvocationTargetException e)
          	{
          		// An exception thrown inside putString arrives wrapped in
          		// InvocationTargetException. It gets the same rollback and rethrow.
          		logger.warn("InvocationTargetException " + e.getMessage());
          		con.rollback();
          		throw e;
          	}
          	finally
          	{
          		// The prepared statement is closed on every exit from the inner try. A failure to
          		// close is only logged, so it does not hide the original outcome.
          		try
            	{
          			pstmt.close();
            	}
            	catch (Exception e)
            	{
            		logger.warn("Exception " + e.getMessage());
            	}
          	} // finally
          }
	        // The ResultSet is closed whether or not a row was found, and errors while closing are
	        // ignored.
	        try
	        {
	          rs.close();
	        }
	       	catch (Exception e)
	       	{
	       		/*ignore*/
	       	}
        }
        // Under JDBC, turning autocommit back on in the middle of a transaction commits it. When
        // the lock query found no row, the emptied column is committed here.
        con.setAutoCommit(true);
      }
      catch (Throwable t) 
      {
        // Every failure, including Errors, is logged, the open transaction is rolled back and the
        // failure is reported to the caller of postSave as a FrontlineException.
        logger.warn("[WorkflowBean.postSave()] " + t.getClass().getName() + " : " + t.getMessage());
        try
        {
        	// A failed rollback is ignored, so the exception reported below is always the first
        	// failure.
        	con.rollback();
        }
       	catch (Exception ex)
       	{
       		/*ignore*/
       	}
        throw new FrontlineException("[WorkflowBean.postSave()] " + t.getClass().getName() + " : " + t.getMessage());
      }
      finally 
      { 
        // Each cleanup step has its own try, so one failure does not skip the later steps. That
        // includes a null statement or connection when getConnection or createStatement threw.
        try
        {
        	// Autocommit is restored on every exit path, failures included, before the connection
        	// is closed.
        	con.setAutoCommit(true);
        }
       	catch (SQLException sqle)
       	{
       		/*ignore*/
       	}
        try
        {
        	// stmt refers to the last statement created, the lock query's when it ran; the first
        	// one was already closed.
        	stmt.close();
        }
       	catch (Exception ex)
       	{
       		/*ignore*/
       	} 	
        try
        {
        	con.close();
        }
       	catch (Exception ex)
       	{
       		/*ignore*/
       	}
      } // finally
    }
    else
    {
    	// if not Oracle
      Connection cx = null;
      // Outside Oracle the content is written with a single UPDATE on a connection left in its
      // default commit mode.
      PreparedStatement pstmt = null;
      try
      {
        cx = context.getConnection();
        // The array {1} passed to formatPreparedStatementQueryForUnicode lists the index of the
        // placeholder that receives the text.
        pstmt = cx.prepareStatement(Utils.formatPreparedStatementQueryForUnicode(context, "UPDATE Workflow SET WkfContent = ? WHERE WkfID = " + Utils.formatToSQL(context, wkfID), new int[] {1}));
        // The content, null included, is bound as an ordinary string parameter.
        pstmt.setString(1, wkfContent);
        pstmt.executeUpdate();
      } 
      catch (Throwable ex)
      {
        // As on the Oracle path, failures are logged and reported as a FrontlineException.
        logger.warn("[Workflow.postSave()] " + ex.getClass().getName() + " : " + ex.getMessage());
        throw new FrontlineException("[Workflow.postSave()] " + ex.getClass().getName() + " : " + ex.getMessage());
      } 
      finally 
      {
      	// Both closes are wrapped in try blocks, so a null statement or connection after an early
      	// failure raises nothing further.
      	try
        {
        	pstmt.close();
        }
       	catch (Exception ex)
       	{
       		/*ignore*/
       	} 	
        try
        {
        	cx.close();
        }
       	catch (Exception ex)
       	{
       		/*ignore*/
       	}
      } 
    }
  }


  @Override
  protected void preDelete() throws FrontlineException
  {
  }


  @Override
  protected void preLoad() throws FrontlineException
  {
  }


  @Override
  protected void preSave() throws FrontlineException
  {
  }

  /**
   * Alimente les champs standards à partir des paramètres de la requête.
   * @param request -
   * @throws FrontlineException -
   */
  @Override
  public void populateStandardsFromRequest(HttpServletRequest request) throws FrontlineException
  {
  	// Only six fields are taken from the request. The id, creator and modifier ids, both dates,
  	// WkfMbm and WkfMbs are left as they are.
  	Enumeration names = request.getParameterNames();
    // Reads the separator for the $$presentFields list from the request and falls back to "|" when
    // none is sent.
    String multivalSeparator = Utils.translateParam(context, request.getParameter("$$multivalSeparator"));
    if (multivalSeparator == null) multivalSeparator = "|";
    // The form lists the fields it showed. For example "WkfStatus|WkfName" gives [WkfStatus,
    // WkfName], which lets a field that was displayed but not submitted be cleared below.
    Vector presentFields = Utils.explodeList(Utils.translateParam(context, request.getParameter("$$presentFields")), multivalSeparator);
    // on fait une recopie de tous les paramètres pour pouvoir tester
    // facilement la notion d'existence d'un paramètre.
    Vector attributeNames = new Vector();
    // The parameter names are copied into a Vector so that contains() can test for each field.
    while (names.hasMoreElements())
    {
      attributeNames.addElement(names.nextElement());
    }
    // ici, traiter tous les paramètres spécifiques
    if (attributeNames.contains("WkfDescription"))
    {
      // A submitted value is trimmed, and blank becomes null. For example "  Draft " is stored as
      // "Draft" and "   " as null.
      String param = Utils.translateParam(context, request.getParameter("WkfDescription")).trim();
      wkfDescription = (param.equals("") ? null : param);
    }
    else if (presentFields.contains("WkfDescription")) // si présent et non rempli
    {
      // Listed in $$presentFields but not submitted, so the field is cleared. A field found in
      // neither place keeps its current value.
      wkfDescription = null;
    }
    // Same rule for WkfObjID: a submitted value is trimmed, blank becomes null, and a field that
    // is only listed is cleared.
    if (attributeNames.contains("WkfObjID"))
    {
      String param = Utils.translateParam(context, request.getParameter("WkfObjID")).trim();
      wkfObjID = (param.equals("") ? null : param);
    }
    else if (presentFields.contains("WkfObjID")) // si présent et non rempli
    {
      wkfObjID = null;
    }
    // Content is trimmed like the other fields, so leading and trailing whitespace never reaches
    // postSave.
    if (attributeNames.contains("WkfContent"))
    {
      String param = Utils.translateParam(context, request.getParameter("WkfContent")).trim();
      wkfContent = (param.equals("") ? null : param);
    }
    else if (presentFields.contains("WkfContent")) // si présent et non rempli
    {
      wkfContent = null;
    }
    // Same submitted, listed or untouched rule for WkfMsgID.
    if (attributeNames.contains("WkfMsgID"))
    {
      String param = Utils.translateParam(context, request.getParameter("WkfMsgID")).trim();
      wkfMsgID = (param.equals("") ? null : param);
    }
    else if (presentFields.contains("WkfMsgID")) // si présent et non rempli
    {
      wkfMsgID = null;
    }
    // Same rule for WkfStatus.
    if (attributeNames.contains("WkfStatus"))
    {
      String param = Utils.translateParam(context, request.getParameter("WkfStatus")).trim();
      wkfStatus = (param.equals("") ? null : param);
    }
    else if (presentFields.contains("WkfStatus")) // si présent et non rempli
    {
      wkfStatus = null;
    }
    // Same rule for WkfName, the last of the six request-driven fields.
    if (attributeNames.contains("WkfName"))
    {
      String param = Utils.translateParam(context, request.getParameter("WkfName")).trim();
      wkfName = (param.equals("") ? null : param);
    }
    else if (presentFields.contains("WkfName")) // si présent et non rempli
    {
      wkfName = null;
    }
  }
  
  
  /**
   * Alimente les champs standards à partir du ResultSet.
   * <BR>Sur Oracle, le contenu est lu depuis le CLOB.
   * @param rs -
   * @throws SQLException -
   * @throws FrontlineException -
   */
  @Override
  public void populateStandardsFromRS(ResultSet rs) throws SQLException, FrontlineException
  {
    // Each string column is read and then trimmed, and SQL NULL stays null. A column of spaces
    // becomes "", which the getters later treat as unset.
    wkfID = rs.getString("WkfID");
    wkfID = (wkfID == null ? null : wkfID.trim());
    wkfCreID = rs.getString("WkfCreID");
    wkfCreID = (wkfCreID == null ? null : wkfCreID.trim());
    wkfModID = rs.getString("WkfModID");
    wkfModID = (wkfModID == null ? null : wkfModID.trim());
    // Timestamps are stored as Date values without any conversion. NULL gives null, which makes
    // getWkfCrDt and getWkfUpd throw.
    wkfCrDt = rs.getTimestamp("WkfCrDt");
    wkfUpd = rs.getTimestamp("WkfUpd");
    // wasNull has to be called right after getInt, because getInt returns 0 for SQL NULL. NULL is
    // then stored as the Integer.MIN_VALUE sentinel instead of 0.
    wkfMbm = rs.getInt("WkfMbm");
    if (rs.wasNull()) wkfMbm = Integer.MIN_VALUE;
    // Same NULL-to-sentinel handling for WkfMbs.
    wkfMbs = rs.getInt("WkfMbs");
    if (rs.wasNull()) wkfMbs = Integer.MIN_VALUE;
    wkfDescription = rs.getString("WkfDescription");
    wkfDescription = (wkfDescription == null ? null : wkfDescription.trim());
    wkfObjID = rs.getString("WkfObjID");
    wkfObjID = (wkfObjID == null ? null : wkfObjID.trim());
    // code spécifique au cas où on est sur Oracle
    if ("oracle".equalsIgnoreCase(context.getContextParameter("DatabaseVendor")))
    {
      // On Oracle the content comes from a CLOB, so it is read through the Clob interface instead
      // of getString.
      Clob clobContent = rs.getClob("WkfContent");
      if (clobContent != null)
      {
      	try
      	{
	        // Reads the whole CLOB from position 1 (1-based). The long length is cast to int.
	        wkfContent = clobContent.getSubString(1, (int) clobContent.length());
      	}
      	catch (SQLException sqle)
      	{
      		// The failure is only logged, and wkfContent keeps whatever it held before this call.
      		logger.warn("SQLException on clob.getSubString : " + sqle.getMessage());
      	}
      }
      else
      {
      	// cas où c'est null
      	wkfContent = null;
      }
    }
    else
    {
	    // traite les autres vendeurs
	    wkfContent = rs.getString("WkfContent");
    }
    // Trimming applies to content from both branches, matching the trimming done on input.
    wkfContent = (wkfContent == null ? null : wkfContent.trim());
    // The remaining string columns follow the same read-then-trim pattern.
    wkfMsgID = rs.getString("WkfMsgID");
    wkfMsgID = (wkfMsgID == null ? null : wkfMsgID.trim());
    wkfStatus = rs.getString("WkfStatus");
    wkfStatus = (wkfStatus == null ? null : wkfStatus.trim());
    wkfName = rs.getString("WkfName");
    wkfName = (wkfName == null ? null : wkfName.trim());
  }
  
  
  /**
   * The string and Date fields use null for "not set", and their getters throw in that case.
   */
  private String wkfID = null;
	private String wkfCreID = null;
	private String wkfModID = null;
	private Date wkfCrDt = null;
	private Date wkfUpd = null;
	/**
	 * The int fields use Integer.MIN_VALUE for "not set", so that exact value cannot be stored and
	 * read back. setWkfMbm(Integer.MIN_VALUE) leaves getWkfMbm throwing.
	 */
	private int wkfMbm = Integer.MIN_VALUE; //start ie non initialized
	private int wkfMbs = Integer.MIN_VALUE;
	private String wkfDescription = null;
	private String wkfObjID = null;
	/**
	 * Content is absent from saveStandards; only postSave writes it to the database.
	 */
	private String wkfContent = null;
	private String wkfMsgID = null;
	private String wkfStatus = null;
	private String wkfName = null;
  
	
  /**
   * Appends matching entries to columnNames and columnValues for seven columns, so both vectors
   * grow by seven. The values are SQL text, and unset values become the literal null. The id,
   * creator, modifier, dates and content are not included.
   */
  @Override
  protected void saveStandards(java.util.Vector columnNames, java.util.Vector columnValues) throws com.miriro.frontline.FrontlineException
  {
    columnNames.addElement("WkfMbm");
    // The sentinel is written as SQL NULL. For example MIN_VALUE gives "null" and 5 gives "5".
    if (wkfMbm == Integer.MIN_VALUE)
      columnValues.addElement("null");
    else
      columnValues.addElement(String.valueOf(wkfMbm));
    columnNames.addElement("WkfMbs");
    if (wkfMbs == Integer.MIN_VALUE)
      columnValues.addElement("null");
    else
      columnValues.addElement(String.valueOf(wkfMbs));
    columnNames.addElement("WkfDescription");
    // Strings go through Utils.formatToSQL with the context, and null becomes the bare word null.
    if (wkfDescription == null)
      columnValues.addElement("null");
    else
      columnValues.addElement(Utils.formatToSQL(context, wkfDescription));
    columnNames.addElement("WkfObjID");
    if (wkfObjID == null)
      columnValues.addElement("null");
    else
      columnValues.addElement(Utils.formatToSQL(context, wkfObjID));
    columnNames.addElement("WkfMsgID");
    if (wkfMsgID == null)
      columnValues.addElement("null");
    else
      columnValues.addElement(Utils.formatToSQL(context, wkfMsgID));
    columnNames.addElement("WkfStatus");
    if (wkfStatus == null)
      columnValues.addElement("null");
    else
      columnValues.addElement(Utils.formatToSQL(context, wkfStatus));
    columnNames.addElement("WkfName");
    if (wkfName == null)
      columnValues.addElement("null");
    else
      columnValues.addElement(Utils.formatToSQL(context, wkfName));
  }
  
  
  // getters and setters
  
  public void setWkfID(String newWkfID)
  {
    // Blank or whitespace-only input clears the id; anything else is trimmed. For example " W12 "
    // is stored as "W12".
    if (newWkfID == null || "".equals(newWkfID.trim()))
    {
      wkfID = null;
    }
    else 
    {
      wkfID = newWkfID.trim();
    }
  }
  
  
 /**
  * @return value of the wkf_id field
  * @throws FieldNotInitializedException.
  */
  public String getWkfID() throws FieldNotInitializedException
  {
    // Throws when the id is null or empty. An empty string, which can come from a space-filled
    // column, is also reset to null here.
    if (wkfID == null || "".equals(wkfID))
    {
      wkfID = null;
      throw new FieldNotInitializedException("WkfID");
    } 
    else
    {
      return(wkfID);
    }
  }
  
	@Override
	public void setID(String newWkfID)
	{
    // Same rule as setWkfID; this is the override that generic base-class code calls.
    if (newWkfID == null || "".equals(newWkfID.trim()))
    {
      wkfID = null;
    }
    else 
    {
      wkfID = newWkfID.trim();
    }
	}
  
 /**
  * @return value of the wkf_id field
  * @throws FieldNotInitializedException.
  */
  @Override
  public String getID() throws FieldNotInitializedException
  {
    // Same check as getWkfID, through the generic name.
    if (wkfID == null || "".equals(wkfID))
    {
      wkfID = null;
      throw new FieldNotInitializedException("WkfID");
    } 
    else
    {
      return(wkfID);
    }
  }
  
  /**
   * Creator id setter, using the blank-to-null and trim rule.
   */
  public void setWkfCreID(String newWkfCreID)
  {
    if (newWkfCreID == null || "".equals(newWkfCreID.trim()))
    {
      wkfCreID = null;
    }
    else 
    {
      wkfCreID = newWkfCreID.trim();
    }
  }
  
  
 /**
  * @return value of the wkf_cre_id field
  * @throws FieldNotInitializedException.
  */
  public String getWkfCreID() throws FieldNotInitializedException
  {
    // Throws on null or empty, and resets an empty value to null, like the other string getters.
    if (wkfCreID == null || "".equals(wkfCreID))
    {
      wkfCreID = null;
      throw new FieldNotInitializedException("WkfCreID");
    } 
    else
    {
      return(wkfCreID);
    }
  }
  
	/**
	 * Protected override used by the base class; it behaves like setWkfCreID.
	 */
	@Override
	protected void setCreID(String newWkfCreID)
	{
    if (newWkfCreID == null || "".equals(newWkfCreID.trim()))
    {
      wkfCreID = null;
    }
    else 
    {
      wkfCreID = newWkfCreID.trim();
    }
	}
  
 /**
  * @return value of the wkf_cre_id field
  * @throws FieldNotInitializedException.
  */
  @Override
  public String getCreID() throws FieldNotInitializedException
  {
    if (wkfCreID == null || "".equals(wkfCreID))
    {
      wkfCreID = null;
      throw new FieldNotInitializedException("WkfCreID");
    } 
    else
    {
      return(wkfCreID);
    }
  }
  
  /**
   * Modifier id setter with the same blank-to-null and trim rule.
   */
  public void setWkfModID(String newWkfModID)
  {
    if (newWkfModID == null || "".equals(newWkfModID.trim()))
    {
      wkfModID = null;
    }
    else 
    {
      wkfModID = newWkfModID.trim();
    }
  }
  
  
 /**
  * @return value of the wkf_mod_id field
  * @throws FieldNotInitializedException.
  */
  public String getWkfModID() throws FieldNotInitializedException
  {
    if (wkfModID == null || "".equals(wkfModID))
    {
      wkfModID = null;
      throw new FieldNotInitializedException("WkfModID");
    } 
    else
    {
      return(wkfModID);
    }
  }
  
	/**
	 * Protected override; it behaves like setWkfModID.
	 */
	@Override
	protected void setModID(String newWkfModID)
	{
    if (newWkfModID == null || "".equals(newWkfModID.trim()))
    {
      wkfModID = null;
    }
    else 
    {
      wkfModID = newWkfModID.trim();
    }
	}
  
 /**
  * @return value of the wkf_mod_id field
  * @throws FieldNotInitializedException.
  */
  @Override
  public String getModID() throws FieldNotInitializedException
  {
    if (wkfModID == null || "".equals(wkfModID))
    {
      wkfModID = null;
      throw new FieldNotInitializedException("WkfModID");
    } 
    else
    {
      return(wkfModID);
    }
  }
  
  /**
   * Stored as given with no checks; null is accepted and then makes getWkfCrDt throw.
   */
  public void setWkfCrDt(Date newWkfCrDt)
  {
    wkfCrDt = newWkfCrDt;
  }
  
  
 /**
  * @return value of the wkf_cr_dt field
  * @throws FieldNotInitializedException.
  */
  public Date getWkfCrDt() throws FieldNotInitializedException
  {
    // Returns the stored Date itself, so a caller that changes it changes the bean's value.
    if (wkfCrDt != null)
    {
      return(wkfCrDt);
    } 
    else
    {
      throw new FieldNotInitializedException("WkfCrDt");
    }
  }
  
	@Override
	protected void setCrDt(Date newWkfCrDt)
	{
    wkfCrDt = newWkfCrDt;
	}
  
 /**
  * @return value of the wkf_cr_dt field
  * @throws FieldNotInitializedException.
  */
  @Override
  public Date getCrDt() throws FieldNotInitializedException
  {
    if (wkfCrDt != null)
    {
      return(wkfCrDt);
    } 
    else
    {
      throw new FieldNotInitializedException("WkfCrDt");
    }
  }
  
  /**
   * Update date setter; like setWkfCrDt, it does no checks.
   */
  public void setWkfUpd(Date newWkfUpd)
  {
    wkfUpd = newWkfUpd;
  }
  
  
 /**
  * @return value of the wkf_upd field
  * @throws FieldNotInitializedException.
  */
  public Date getWkfUpd() throws FieldNotInitializedException
  {
    if (wkfUpd != null)
    {
      return(wkfUpd);
    } 
    else
    {
      throw new FieldNotInitializedException("WkfUpd");
    }
  }
  
	@Override
	protected void setUpd(Date newWkfUpd)
	{
    wkfUpd = newWkfUpd;
	}
  
 /**
  * @return value of the wkf_upd field
  * @throws FieldNotInitializedException.
  */
  @Override
  public Date getUpd() throws FieldNotInitializedException
  {
    if (wkfUpd != null)
    {
      return(wkfUpd);
    } 
    else
    {
      throw new FieldNotInitializedException("WkfUpd");
    }
  }
  
  /**
   * Any int is accepted, but Integer.MIN_VALUE leaves the field reading as unset.
   */
  public void setWkfMbm(int newWkfMbm)
  {
    wkfMbm = newWkfMbm;
  }
  
  
 /**
  * @return value of the wkf_mbm field
  * @throws FieldNotInitializedException.
  */
  public int getWkfMbm() throws FieldNotInitializedException
  {
    // A value of 0 is returned normally; only the MIN_VALUE sentinel throws.
    if (wkfMbm != Integer.MIN_VALUE)
    {
      return(wkfMbm);
    } 
    else
    {
      throw new FieldNotInitializedException("WkfMbm");
    }
  }
  
	protected void setMbm(int newWkfMbm)
	{
    wkfMbm = newWkfMbm;
	}
  
 /**
  * @return value of the wkf_mbm field
  * @throws FieldNotInitializedException.
  */
  public int getMbm() throws FieldNotInitializedException
  {
    if (wkfMbm != Integer.MIN_VALUE)
    {
      return(wkfMbm);
    } 
    else
    {
      throw new FieldNotInitializedException("WkfMbm");
    }
  }
  
  /**
   * Same sentinel rule as WkfMbm.
   */
  public void setWkfMbs(int newWkfMbs)
  {
    wkfMbs = newWkfMbs;
  }
  
  
 /**
  * @return value of the wkf_mbs field
  * @throws FieldNotInitializedException.
  */
  public int getWkfMbs() throws FieldNotInitializedException
  {
    if (wkfMbs != Integer.MIN_VALUE)
    {
      return(wkfMbs);
    } 
    else
    {
      throw new FieldNotInitializedException("WkfMbs");
    }
  }
  
	/**
	 * Protected twin of setWkfMbs.
	 */
	protected void setMbs(int newWkfMbs)
	{
    wkfMbs = newWkfMbs;
	}
  
 /**
  * @return value of the wkf_mbs field
  * @throws FieldNotInitializedException.
  */
  public int getMbs() throws FieldNotInitializedException
  {
    if (wkfMbs != Integer.MIN_VALUE)
    {
      return(wkfMbs);
    } 
    else
    {
      throw new FieldNotInitializedException("WkfMbs");
    }
  }
  
  /**
   * Description setter; blank input clears the field and anything else is trimmed.
   */
  public void setWkfDescription(String newWkfDescription)
  {
    if (newWkfDescription == null || "".equals(newWkfDescription.trim()))
    {
      wkfDescription = null;
    }
    else 
    {
      wkfDescription = newWkfDescription.trim();
    }
  }
  
  
 /**
  * @return value of the wkf_description field
  * @throws FieldNotInitializedException.
  */
  public String getWkfDescription() throws FieldNotInitializedException
  {
    if (wkfDescription == null || "".equals(wkfDescription))
    {
      wkfDescription = null;
      throw new FieldNotInitializedException("WkfDescription");
    } 
    else
    {
      return(wkfDescription);
    }
  }
  
  /**
   * Object id setter with the same blank-to-null and trim rule.
   */
  public void setWkfObjID(String newWkfObjID)
  {
    if (newWkfObjID == null || "".equals(newWkfObjID.trim()))
    {
      wkfObjID = null;
    }
    else 
    {
      wkfObjID = newWkfObjID.trim();
    }
  }
  
  
 /**
  * @return value of the wkf_obj_id field
  * @throws FieldNotInitializedException.
  */
  public String getWkfObjID() throws FieldNotInitializedException
  {
    if (wkfObjID == null || "".equals(wkfObjID))
    {
      wkfObjID = null;
      throw new FieldNotInitializedException("WkfObjID");
    } 
    else
    {
      return(wkfObjID);
    }
  }
  
  /**
   * Content is held only in memory here; it reaches the database through postSave, not
   * saveStandards.
   */
  public void setWkfContent(String newWkfContent)
  {
    if (newWkfContent == null || "".equals(newWkfContent.trim()))
    {
      wkfContent = null;
    }
    else 
    {
      wkfContent = newWkfContent.trim();
    }
  }
  
  
 /**
  * @return value of the wkf_content field
  * @throws FieldNotInitializedException.
  */
  public String getWkfContent() throws FieldNotInitializedException
  {
    // Throws when the content is null or empty, as with the other string fields.
    if (wkfContent == null || "".equals(wkfContent))
    {
      wkfContent = null;
      throw new FieldNotInitializedException("WkfContent");
    } 
    else
    {
      return(wkfContent);
    }
  }
  
  /**
   * Message id setter; blank becomes null and other input is trimmed.
   */
  public void setWkfMsgID(String newWkfMsgID)
  {
    if (newWkfMsgID == null || "".equals(newWkfMsgID.trim()))
    {
      wkfMsgID = null;
    }
    else 
    {
      wkfMsgID = newWkfMsgID.trim();
    }
  }
  
  
 /**
  * @return value of the wkf_msg_id field
  * @throws FieldNotInitializedException.
  */
  public String getWkfMsgID() throws FieldNotInitializedException
  {
    if (wkfMsgID == null || "".equals(wkfMsgID))
    {
      wkfMsgID = null;
      throw new FieldNotInitializedException("WkfMsgID");
    } 
    else
    {
      return(wkfMsgID);
    }
  }
  
  /**
   * Status setter; the value is trimmed but not checked against any list of allowed values.
   */
  public void setWkfStatus(String newWkfStatus)
  {
    if (newWkfStatus == null || "".equals(newWkfStatus.trim()))
    {
      wkfStatus = null;
    }
    else 
    {
      wkfStatus = newWkfStatus.trim();
    }
  }
  
  
 /**
  * @return value of the wkf_status field
  * @throws FieldNotInitializedException.
  */
  public String getWkfStatus() throws FieldNotInitializedException
  {
    if (wkfStatus == null || "".equals(wkfStatus))
    {
      wkfStatus = null;
      throw new FieldNotInitializedException("WkfStatus");
    } 
    else
    {
      return(wkfStatus);
    }
  }
  
  /**
   * Name setter; " Review " is stored as "Review" and "  " as null.
   */
  public void setWkfName(String newWkfName)
  {
    if (newWkfName == null || "".equals(newWkfName.trim()))
    {
      wkfName = null;
    }
    else 
    {
      wkfName = newWkfName.trim();
    }
  }
  
  
 /**
  * @return value of the wkf_name field
  * @throws FieldNotInitializedException.
  */
  public String getWkfName() throws FieldNotInitializedException
  {
    // Last of the string getters; it throws on null or empty and resets empty to null.
    if (wkfName == null || "".equals(wkfName))
    {
      wkfName = null;
      throw new FieldNotInitializedException("WkfName");
    } 
    else
    {
      return(wkfName);
    }
  }
        
}
