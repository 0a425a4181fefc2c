package com.miriro.frontline.synchro;

import com.miriro.frontline.BasicBean;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.NoSuchElementException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Enumerates miriRo beans selected by an SQL query whose first column is the record ID. It holds
 * the connection, statement and result set open until close().
 */
public class MiriRoCollection implements SyncCollection
{
  private static final Log logger = LogFactory.getLog(MiriRoCollection.class);

  private String table;
  private FlContext context;

  private String sqlQuery;
  private Connection con = null;
  private Statement stmt = null;
  private ResultSet rs = null;
  private BasicBean currentObject = null;
  private boolean isUsed = true;

  /**
   * The query runs here. On SQLException, whatever was opened is closed before rethrowing; closing
   * a resource that is still null throws and is ignored.
   */
  public MiriRoCollection(FlContext context, String table, String sqlQuery) throws FrontlineException
  {
    this.context = context;
    this.table = table;
    this.sqlQuery = sqlQuery;
    try
    {
    	con = context.getConnection();
    	stmt = con.createStatement();
    	rs = stmt.executeQuery(this.sqlQuery);
    }
    catch (SQLException sqle)
    {
      try { rs.close(); } catch (Exception e) {}
      try { stmt.close(); } catch (Exception e) {}
      try { con.close(); } catch (Exception e) {}

      throw new FrontlineException("SQLException in MiriRoCollection constructor. Message is " + sqle.getMessage());
    }
  }

  /**
   * Failures while closing are ignored. Afterwards hasMoreElements always returns false.
   */
  public void close()
  {
    try { rs.close(); } catch (Throwable t) {}
    try { stmt.close(); } catch (Throwable t) {}
    try { con.close(); } catch (Throwable t) {}
    context = null;
    currentObject = null;
    rs = null;
    stmt = null;
    table = null;
    con = null;
  }

  /**
   * Repeats close() in case the caller never called it.
   */
  protected void finalize()
  {
    try { rs.close(); } catch (Throwable t) {}
    try { stmt.close(); } catch (Throwable t) {}
    try { con.close(); } catch (Throwable t) {}
    context = null;
    currentObject = null;
    rs = null;
    stmt = null;
    table = null;
    con = null;
  }

  /**
   * Get the next object.
   * 
   * @return The object.
   * @throws NoSuchElementException if no more items are available or the item cannot be loaded.
   */
  private BasicBean getNextObject()
  {
    BasicBean obj = null;

    try
    {
      if (rs.next())
      {
        String id = rs.getString(1);
        // A null ID leaves obj null, which ends the enumeration even if rows remain.
        if (id != null)
        {
          try
          {
            // The class name is built from the table, e.g. table "Per" gives
            // com.miriro.frontline.PerBean. If that class is missing, the package comes from the
            // CustomPackage context parameter.
            obj = (BasicBean) Class.forName("com.miriro.frontline." + table + "Bean").newInstance();
          }
          catch (ClassNotFoundException e)
          {
            obj = (BasicBean) Class.forName(context.getContextParameter("CustomPackage") + "." + table + "Bean").newInstance();
          }

          obj.setContext(context);
          obj.populateFromID(id);
        }
      }
    }
    catch (Exception e)
    {
      logger.error("STACK TRACE", e);
      throw new NoSuchElementException("Cannot retrieve next element");
    }

    if (obj == null)
      throw new NoSuchElementException();

    return obj;
  }

  /**
   * Look-ahead: isUsed means currentObject has been handed out. Repeated calls without nextElement
   * do not advance the result set.
   */
  public boolean hasMoreElements()
  {
    try
    {
      if (isUsed)
      {
        currentObject = getNextObject();
        isUsed = false;
      }
    }
    catch (NoSuchElementException nsee)
    {
      return false;
    }
    return (currentObject != null);
  }

  public Object nextElement()
  {
    BasicBean obj = null;

    // Without a prior hasMoreElements, the next row is read directly.
    if (isUsed)
    {
      try
      {
        obj = getNextObject();
      }
      catch (Exception e)
      {
        throw new NoSuchElementException();
      }
    }
    else
    {
      obj = currentObject;
      isUsed = true;
    }
    return obj;
  }
}
