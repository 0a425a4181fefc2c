package com.miriro.frontline.synchro;

import java.io.PrintWriter;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.DateFormat;

/**
 * Per-connection settings, parameters and output writers for one external system, plus the queries
 * used to read its contacts.
 */
public interface ExternalContext
{
  /**
   * @return DateFormat Date format defined for this connection
   */
  public DateFormat getDateFormat();

  /**
   * @return PrintWriter Error writer for this connection
   */
  public PrintWriter getErrWriter();

  public SyncConstants.ExternalSystemType getExternalSystemType();

  public String getExternalSystemVersion();

  public PrintWriter getOutWriter();

  public String getParameterValue(String value);

  public void setExternalSystemVersion(String newExternalSystemVersion);

  /**
   * Links the context to the SyncManager running the synchronisation.
   */
  public SyncManager getManager();

  public void setManager(SyncManager manager);

  public void writeToErr(String message);

  public void writeToOut(String message);

  /**
   * @param name String Property name to set
   * @param value Object Value to store for property
   */
  public void setContextProperty(String name, Object value);

  /**
   * @param name {@link String} Name of property who's value is to be returned
   * @return {@link Object} Value stored for requested property
   */
  public Object getContextProperty(String name);

  /**
   * Get an SQL statement which may be used to obtain all contacts form the external server. The caller should execute this and pass the resulting
   * resultSet to processContactResultSet().
   * 
   * @return Query SQL
   */
  public String getContactSQL();

  /**
   * Process the specified resultSet and return a query to be executed with the resulting data. The caller is responsible for executing this query
   * to obtain contact details. If null is returned to the caller then all contacts were processed in this method.
   * 
   * @param rs ResultSet Query results from server
   * @return QueryToExecute for contact details
   */
  public String processContactResultSet(ResultSet rs) throws SQLException;
}
