package com.miriro.frontline;

import com.miriro.frontline.synchro.SyncManager;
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
import java.util.Hashtable;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * <b>Generic WEB development tools for MIRIRO Back End</b>
 * <P>
 * <b>class SyncModelBean</b><br>
 * <P>
 * Java Bean corresponding to the table found in any MIRIRO FrontEnd database.
 * </p>
 */

@MiriroMetaData
public class SyncModelBean extends BasicBean implements FrontlineLoadable
{
	private static final Log logger = LogFactory.getLog(SyncModelBean.class);

	private String symID=null;
	private String symCreID=null;
	private String symModID=null;
	private java.util.Date symCrDt=null;
	private java.util.Date symUpd=null;
	/**
	 * Integer.MIN_VALUE stands for "no value" in both number fields, because an int cannot hold
	 * null.
	 */
	private int     symMbm=Integer.MIN_VALUE;
	private int     symMbs=Integer.MIN_VALUE;
	private String  symCode=null;
	private String  symObjConfig=null;
	private String  symTitle=null;
	private String  symSyncConfig=null;
	private String  symType=null;

	public SyncModelBean() throws FrontlineException
	{
		super();
		SQL_TABLE_NAME="SyncModel";
	}
	
	public SyncModelBean(FlContext context) throws FrontlineException
	{
		super();
		SQL_TABLE_NAME="SyncModel";
		this.context=context;
	}
	
	/**
	 * Session-based constructors build the context from the session before anything is loaded.
	 */
	public SyncModelBean(HttpSession session) throws FrontlineException
	{
		super();
		SQL_TABLE_NAME="SyncModel";
		this.session=session;
		initializeContext(session);
	}

	/**
	 * A load failure is rethrown with the id added to the message. The original exception is kept
	 * only as text.
	 */
	public SyncModelBean(String id, FlContext context) throws FrontlineException,AccessDeniedException
	{
		super();
		SQL_TABLE_NAME="SyncModel";
		this.context=context;
		try
		{
			populateFromID(id);		
		}
		catch(FrontlineException ex)
		{
			throw new FrontlineException("[SyncModelBean.populateFromRS()] unable to initialize bean with id = "+id+" ("+ex.getMessage()+")");
		}
	}
	

	public SyncModelBean(String id, HttpSession session) throws FrontlineException,AccessDeniedException
	{
		super();
		SQL_TABLE_NAME="SyncModel";
		this.session=session;
		initializeContext(session);
		try
		{
			populateFromID(id);		
		}
		catch(FrontlineException ex)
		{
			throw new FrontlineException("[SyncModelBean.populateFromRS()] unable to initialize bean with id = "+id+" ("+ex.getMessage()+")");
		}
	}


	/**
	 * An SQLException while reading the row is logged and not thrown, so the bean may come back
	 * only partly filled.
	 */
	public SyncModelBean(ResultSet rs, FlContext context) throws FrontlineException,AccessDeniedException
	{
		super();
		SQL_TABLE_NAME="SyncModel";
		this.context=context;
		try
		{
			populateFromRS(rs);		
		}
		catch(SQLException ex)
		{
			logger.warn("[SyncModelBean] SQLException : "+ex.getMessage());
			logger.warn("[SyncModelBean] SQLState : "+ex.getSQLState());
			logger.warn("[SyncModelBean] Vendor : "+ex.getErrorCode());
		}
	}

	public SyncModelBean(ResultSet rs, HttpSession session) throws FrontlineException,AccessDeniedException
	{
		super();
		SQL_TABLE_NAME="SyncModel";
		this.session=session;
		initializeContext(session);
		try
		{
			populateFromRS(rs);		
		}
		catch(SQLException ex)
		{
			logger.warn("[SyncModelBean] SQLException : "+ex.getMessage());
			logger.warn("[SyncModelBean] SQLState : "+ex.getSQLState());
			logger.warn("[SyncModelBean] Vendor : "+ex.getErrorCode());
		}
	}




////////////////////////////////////////////////////////////////////
//////////////////////           METHODES           ////////////////
///////////////////////////////////////////////////////////////////////////////////

	public static Vector list(FlContext context)
		throws SyntaxException, FrontlineException
	{
		// Every list overload delegates with the table "SyncModel". A missing query or orderBy is
		// passed as null, missing paging as 0,0, and andThenOr as false.
		return list(context,"SyncModel",(String[][])null,null,0,0,false);
	}

	public static Vector list(FlContext context, int beginIndex, int nbEntry)
		throws SyntaxException, FrontlineException
	{
		return list(context,"SyncModel",(String[][])null,null,beginIndex,nbEntry,false);
	}


	public static Vector list(FlContext context, String[][] query)
		throws SyntaxException, FrontlineException
	{
		return list(context,"SyncModel",query,null,0,0,false);
	}

	public static Vector list(FlContext context, String[][] query, String[] orderBy)
		throws SyntaxException, FrontlineException
	{
		return list(context,"SyncModel",query,orderBy,0,0,false);
	}
	

	public static Vector list(FlContext context, String[][] query, String[] orderBy, int beginIndex, int nbEntry)
		throws SyntaxException, FrontlineException
	{
		return list(context,"SyncModel",query,orderBy,beginIndex,nbEntry,false);
	}


	public static Vector list(FlContext context, String[][] query, String[] orderBy, int beginIndex, int nbEntry, boolean andThenOr)
		throws SyntaxException, FrontlineException
	{
		return list(context,"SyncModel",query,orderBy,beginIndex,nbEntry,andThenOr);
	}


	public static Vector list(FlContext context, String[][] query, String[] orderBy, boolean andThenOr)
		throws SyntaxException, FrontlineException
	{
		return list(context,"SyncModel",query,orderBy,0,0,andThenOr);
	}
	

	public static Vector list(FlContext context, String[][] query, int beginIndex, int nbEntry)
		throws SyntaxException, FrontlineException
	{
		return list(context,"SyncModel",query,null,beginIndex,nbEntry,false);
	}

	public static Vector list(FlContext context, String[][] query,  int beginIndex, int nbEntry, boolean andThenOr)
		throws SyntaxException, FrontlineException
	{
		return list(context,"SyncModel",query,null,beginIndex,nbEntry,andThenOr);
	}

	public static Vector list(FlContext context, String[][] query,  boolean andThenOr)
		throws SyntaxException, FrontlineException
	{
		return list(context,"SyncModel",query,null,0,0,andThenOr);
	}


	public static Vector list(FlContext context, String[] orderBy)
		throws SyntaxException, FrontlineException
	{
		return list(context,"SyncModel",(String[][])null,orderBy,0,0,false);
	}
 
	public static Vector list(FlContext context, String[] orderBy, int beginIndex, int nbEntry)
			throws SyntaxException, FrontlineException
	{
		return list(context,"SyncModel",(String[][])null,orderBy,beginIndex,nbEntry,false);
	}


	public static Vector list(HttpSession session)
		throws SyntaxException, FrontlineException
	{
		return list(session,"SyncModel",(String[][])null,null,0,0,false);
	}

	public static Vector list(HttpSession session, int beginIndex, int nbEntry)
		throws SyntaxException, FrontlineException
	{
		return list(session,"SyncModel",(String[][])null,null,beginIndex,nbEntry,false);
	}


	public static Vector list(HttpSession session, String[][] query)
		throws SyntaxException, FrontlineException
	{
		return list(session,"SyncModel",query,null,0,0,false);
	}

	public static Vector list(HttpSession session, String[][] query, String[] orderBy)
		throws SyntaxException, FrontlineException
	{
		return list(session,"SyncModel",query,orderBy,0,0,false);
	}
	

	public static Vector list(HttpSession session, String[][] query, String[] orderBy, int beginIndex, int nbEntry)
		throws SyntaxException, FrontlineException
	{
		return list(session,"SyncModel",query,orderBy,beginIndex,nbEntry,false);
	}


	public static Vector list(HttpSession session, String[][] query, String[] orderBy, int beginIndex, int nbEntry, boolean andThenOr)
		throws SyntaxException, FrontlineException
	{
		return list(session,"SyncModel",query,orderBy,beginIndex,nbEntry,andThenOr);
	}


	public static Vector list(HttpSession session, String[][] query, String[] orderBy, boolean andThenOr)
		throws SyntaxException, FrontlineException
	{
		return list(session,"SyncModel",query,orderBy,0,0,andThenOr);
	}
	

	public static Vector list(HttpSession session, String[][] query, int beginIndex, int nbEntry)
		throws SyntaxException, FrontlineException
	{
		return list(session,"SyncModel",query,null,beginIndex,nbEntry,false);
	}

	public static Vector list(HttpSession session, String[][] query,  int beginIndex, int nbEntry, boolean andThenOr)
		throws SyntaxException, FrontlineException
	{
		return list(session,"SyncModel",query,null,beginIndex,nbEntry,andThenOr);
	}

	public static Vector list(HttpSession session, String[][] query,  boolean andThenOr)
		throws SyntaxException, FrontlineException
	{
		return list(session,"SyncModel",query,null,0,0,andThenOr);
	}


	public static Vector list(HttpSession session, String[] orderBy)
		throws SyntaxException, FrontlineException
	{
		return list(session,"SyncModel",(String[][])null,orderBy,0,0,false);
	}
 
	public static Vector list(HttpSession session, String[] orderBy, int beginIndex, int nbEntry)
			throws SyntaxException, FrontlineException
	{
		return list(session,"SyncModel",(String[][])null,orderBy,beginIndex,nbEntry,false);
	}




	/**
	 * The listSummary overloads follow the same defaults and return only the requested fields.
	 */
	public static Vector listSummary(FlContext context, String[] fields)
		throws SyntaxException, FrontlineException
	{
		return BasicBean.listSummary(context,"SyncModel",fields,(String[][])null,null,0,0,false);
	}

	public static Vector listSummary(FlContext context, String[] fields,  int beginIndex, int nbEntry)
		throws SyntaxException, FrontlineException
	{
		return BasicBean.listSummary(context,"SyncModel",fields,(String[][])null,null,beginIndex,nbEntry,false);
	}

	public static Vector listSummary(FlContext context, String[] fields, String[][] query)
		throws SyntaxException, FrontlineException
	{
		return BasicBean.listSummary(context,"SyncModel",fields,query,null,0,0,false);
	}

	public static Vector listSummary(FlContext context, String[] fields, String[][] query, String[] orderBy)
		throws SyntaxException, FrontlineException
	{
		return BasicBean.listSummary(context,"SyncModel",fields,query,orderBy,0,0,false);
	}

	

	public static Vector listSummary(FlContext context, String[] fields, String[][] query, String[] orderBy, int beginIndex, int nbEntry)
		throws SyntaxException, FrontlineException
	{
		return BasicBean.listSummary(context,"SyncModel",fields,query,orderBy,beginIndex,nbEntry,false);
	}

	public static Vector listSummary(FlContext context, String[] fields, String[][] query, String[] orderBy, int beginIndex, int nbEntry, boolean andThenOr)
		throws SyntaxException, FrontlineException
	{
		return BasicBean.listSummary(context,"SyncModel",fields,query,orderBy,beginIndex,nbEntry,andThenOr);
	}

	
	public static Vector listSummary(FlContext context, String[] fields, String[][] query, String[] orderBy, boolean andThenOr)
		throws SyntaxException, FrontlineException
	{
		return BasicBean.listSummary(context,"SyncModel",fields,query,orderBy,0,0,andThenOr);
	}
	

	public static Vector listSummary(FlContext context, String[] fields, String[][] query, int beginIndex, int nbEntry)
		throws SyntaxException, FrontlineException
	{
		return BasicBean.listSummary(context,"SyncModel",fields,query,null,beginIndex,nbEntry,false);
	}

	public static Vector listSummary(FlContext context, String[] fields, String[][] query,  int beginIndex, int nbEntry, boolean andThenOr)
		throws SyntaxException, FrontlineException
	{
		return BasicBean.listSummary(context,"SyncModel",fields,query,null,beginIndex,nbEntry,andThenOr);
	}

	public static Vector listSummary(FlContext context, String[] fields, String[][] query,  boolean andThenOr)
		throws SyntaxException, FrontlineException
	{
		return BasicBean.listSummary(context,"SyncModel",fields,query,null,0,0,andThenOr);
	}


	public static Vector listSummary(FlContext context, String[] fields, String[] orderBy)
		throws SyntaxException, FrontlineException
	{
		return BasicBean.listSummary(context,"SyncModel",fields,(String[][])null,orderBy,0,0,false);
	}
 
	public static Vector listSummary(FlContext context, String[] fields, String[] orderBy, int beginIndex, int nbEntry)
			throws SyntaxException, FrontlineException
	{
		return BasicBean.listSummary(context,"SyncModel",fields,(String[][])null,orderBy,beginIndex,nbEntry,false);
	}

	

	public static Vector listSummary(HttpSession session, String[] fields)
		throws SyntaxException, FrontlineException
	{
		return BasicBean.listSummary(session,"SyncModel",fields,(String[][])null,null,0,0,false);
	}

	public static Vector listSummary(HttpSession session, String[] fields,  int beginIndex, int nbEntry)
		throws SyntaxException, FrontlineException
	{
		return BasicBean.listSummary(session,"SyncModel",fields,(String[][])null,null,beginIndex,nbEntry,false);
	}

	public static Vector listSummary(HttpSession session, String[] fields, String[][] query)
		throws SyntaxException, FrontlineException
	{
		return BasicBean.listSummary(session,"SyncModel",fields,query,null,0,0,false);
	}

	public static Vector listSummary(HttpSession session, String[] fields, String[][] query, String[] orderBy)
		throws SyntaxException, FrontlineException
	{
		return BasicBean.listSummary(session,"SyncModel",fields,query,orderBy,0,0,false);
	}

	

	public static Vector listSummary(HttpSession session, String[] fields, String[][] query, String[] orderBy, int beginIndex, int nbEntry)
		throws SyntaxException, FrontlineException
	{
		return BasicBean.listSummary(session,"SyncModel",fields,query,orderBy,beginIndex,nbEntry,false);
	}

	public static Vector listSummary(HttpSession session, String[] fields, String[][] query, String[] orderBy, int beginIndex, int nbEntry, boolean andThenOr)
		throws SyntaxException, FrontlineException
	{
		return BasicBean.listSummary(session,"SyncModel",fields,query,orderBy,beginIndex,nbEntry,andThenOr);
	}

	
	public static Vector listSummary(HttpSession session, String[] fields, String[][] query, String[] orderBy, boolean andThenOr)
		throws SyntaxException, FrontlineException
	{
		return BasicBean.listSummary(session,"SyncModel",fields,query,orderBy,0,0,andThenOr);
	}
	

	public static Vector listSummary(HttpSession session, String[] fields, String[][] query, int beginIndex, int nbEntry)
		throws SyntaxException, FrontlineException
	{
		return BasicBean.listSummary(session,"SyncModel",fields,query,null,beginIndex,nbEntry,false);
	}

	public static Vector listSummary(HttpSession session, String[] fields, String[][] query,  int beginIndex, int nbEntry, boolean andThenOr)
		throws SyntaxException, FrontlineException
	{
		return BasicBean.listSummary(session,"SyncModel",fields,query,null,beginIndex,nbEntry,andThenOr);
	}

	public static Vector listSummary(HttpSession session, String[] fields, String[][] query,  boolean andThenOr)
		throws SyntaxException, FrontlineException
	{
		return BasicBean.listSummary(session,"SyncModel",fields,query,null,0,0,andThenOr);
	}


	public static Vector listSummary(HttpSession session, String[] fields, String[] orderBy)
		throws SyntaxException, FrontlineException
	{
		return BasicBean.listSummary(session,"SyncModel",fields,(String[][])null,orderBy,0,0,false);
	}
 
	public static Vector listSummary(HttpSession session, String[] fields, String[] orderBy, int beginIndex, int nbEntry)
			throws SyntaxException, FrontlineException
	{
		return BasicBean.listSummary(session,"SyncModel",fields,(String[][])null,orderBy,beginIndex,nbEntry,false);
	}





////////////////////////////////////////////////////////////////////
//////////////////////           BASS NIVEAU           ////////////////
/////////////////////////////////////////////////////////////////////////////////


	/**actions faites au chargement des données
	*
	**/
	protected void postLoad()
		throws FrontlineException
	{}

	protected void preLoad() 
		throws FrontlineException
	{}



	/**Est appelé juste avant l'enregistrement en base de données.
	*
	**/
	protected void preSave()
		throws FrontlineException
	{}

	/**
	 * The two config columns are not part of saveStandards; they are written only here, after the
	 * base save. Each column gets its own connection, and every error is logged rather than
	 * thrown.
	 */
	protected void postSave()
		throws FrontlineException	
	{
	
		//Mise à jour du clob ;
		if(context.isDbOracle())
		{			
			// On Oracle the config text goes through a CLOB locator in three steps: reset the
			// column to EMPTY_CLOB(), select that locator with FOR UPDATE, write into it, then
			// bind it back. The select has to follow the reset so that it returns the fresh, empty
			// locator.
			String reqEmptyClob="UPDATE SyncModel set SymObjConfig = EMPTY_CLOB() where SymID = "+Utils.formatToSQL(context,symID);
			String reqLock="SELECT SymObjConfig from SyncModel where SymID = "+Utils.formatToSQL(context,symID)+" FOR UPDATE";
			String reqUpdateClob="UPDATE SyncModel set SymObjConfig = ? where SymID = "+Utils.formatToSQL(context,symID);

			Connection con=null;
			Statement stmt=null;
			try
			{
				con=context.getConnection();
				// Auto-commit is off so that the FOR UPDATE row lock and the locator stay valid
				// until the commit below. Per JDBC, turning auto-commit back on also commits any
				// work still pending, so uncommitted work such as an unwritten EMPTY_CLOB update is
				// rolled back first.
				con.setAutoCommit(false);
				stmt=con.createStatement();
				int nb=stmt.executeUpdate(reqEmptyClob);
				stmt.close();
				// The locator is fetched and written only when exactly one row matched symID. With
				// zero rows, or more than one, the text is not written.
				if(nb==1)
				{
					stmt=con.createStatement();
					ResultSet rs=stmt.executeQuery(reqLock);
					if(rs.next())
					{
						PreparedStatement pstmt=null;
						try
						{
							Object oracleClob = rs.getClob(1);
							Class[] params={long.class,String.class};
							try
							{
								// putString(long, String) is looked up on the driver's runtime
								// clob class by reflection, so this class does not name that class
								// at compile time. If the method is missing, the text is written
								// through the standard Clob.setString instead.
								Method putString = oracleClob.getClass().getMethod("putString",params);
								// CLOB positions start at 1, so the text is written from the first
								// character. For example, putString(1, "abc") fills characters 1
								// to 3.
								Object[] paramValues={ new Long(1), symObjConfig };

    							// The call returns the number of characters written. The log line
    							// prints -1 when that result is null.
    							Integer nbCharI = (Integer) putString.invoke(oracleClob, paramValues);

								logger.warn("le putString a ecrit " + (nbCharI != null ? nbCharI.intValue() : -1));

							}
							catch(NoSuchMethodException e)
							{
								((Clob) oracleClob).setString(1, symObjConfig);
								logger.warn("NoSuchMethodException "+e.getMessage());
							}
							pstmt=con.prepareStatement(reqUpdateClob);
							// Binding the locator back to the column stores what putString wrote.
							// The commit that follows releases the row lock.
							pstmt.setClob(1, (java.sql.Clob) oracleClob);
							pstmt.executeUpdate();
							con.commit();
						}
						catch(IllegalAccessException e)
						{
							logger.warn("IllegalAccessException "+e.getMessage());
							con.rollback();
						}
						catch(InvocationTargetException e)
						{
							logger.warn("InvocationTargetException "+e.getMessage());
							con.rollback();
						}
						finally
						{
							try
							{
								pstmt.close();
							}
							catch(Exception e)
							{
								logger.warn("Exception "+e.getMessage());
							}
						}
					}
					try
					{
						rs.close();
					}
					catch(Exception e)
					{}
				}
				con.rollback();
				con.setAutoCommit(true);
			}
			catch(Throwable t)
			{
				try
				{
					con.rollback();
				}
				catch(Exception e)
				{}
				// Any failure here is logged and swallowed. The caller's save is never undone or
				// reported as failed because of the CLOB write.
				logger.warn("[SyncModelBean.postSave()] "+t.getClass().getName()+" : "+t.getMessage());						
			}
			finally
			{
				try
				{
					// This runs even after a failure, so the connection is returned with
					// auto-commit on.
					con.setAutoCommit(true);
				}
				catch(SQLException sqle)
				{}
				try
				{
					stmt.close();					
				}
				catch(Exception ex)
				{}
				try
				{
					con.close();
				}
				catch(Exception ex)
				{}
			}
		}
		else
		{
			Connection cx=null;
			PreparedStatement pstmt=null;
			try
			{
				cx=context.getConnection();
				// On other databases a single parameterised UPDATE writes the text. Position 1 is
				// the only placeholder, and symID is inlined through Utils.formatToSQL.
				pstmt=cx.prepareStatement(Utils.formatPreparedStatementQueryForUnicode(context,"UPDATE SyncModel SET SymObjConfig = ? WHERE SymID = "+Utils.formatToSQL(context,symID),new int[]{1}));
				pstmt.setString(1,symObjConfig);

				pstmt.executeUpdate();
			}
			catch(Throwable ex)
			{
				logger.warn("[MessagesBean.postSave()] "+ex.getClass().getName()+" : "+ex.getMessage());
			}
			finally
			{
				try
				{
					pstmt.close();
				}
				catch(Exception ex)
				{}
				try
				{
					cx.close();
				}
				catch(Exception ex)
				{}
			}
		}
		//Mise à jour du clob ;
		if(context.isDbOracle())
		{			
			// This is the same locator sequence, run for SymSyncConfig in its own transaction. If
			// this one fails, SymObjConfig keeps whatever was already committed for it.
			String reqEmptyClob="UPDATE SyncModel set SymSyncConfig = EMPTY_CLOB() where SymID = "+Utils.formatToSQL(context,symID);
			String reqLock="SELECT SymSyncConfig from SyncModel where SymID = "+Utils.formatToSQL(context,symID)+" FOR UPDATE";
			String reqUpdateClob="UPDATE SyncModel set SymSyncConfig = ? where SymID = "+Utils.formatToSQL(context,symID);

			Connection con=null;
			Statement stmt=null;
			try
			{
				con=context.getConnection();
				con.setAutoCommit(false);
				stmt=con.createStatement();
				int nb=stmt.executeUpdate(reqEmptyClob);
				stmt.close();
				if(nb==1)
				{
					stmt=con.createStatement();
					ResultSet rs=stmt.executeQuery(reqLock);
					if(rs.next())
					{
						PreparedStatement pstmt=null;
						try
						{
							Object oracleClob = rs.getClob(1);
							Class[] params={long.class,String.class};
							try
							{
								Method putString = oracleClob.getClass().getMethod("putString",params);
								Object[] paramValues={ new Long(1), symSyncConfig };

    							Integer nbCharI = (Integer) putString.invoke(oracleClob, paramValues);

								logger.warn("le putString a ecrit " + (nbCharI != null ? nbCharI.intValue() : -1));

							}
							catch(NoSuchMethodException e)
							{
								((Clob) oracleClob).setString(1, symSyncConfig);
								logger.warn("NoSuchMethodException "+e.getMessage());
							}
							pstmt=con.prepareStatement(reqUpdateClob);
							pstmt.setClob(1, (java.sql.Clob) oracleClob);
							pstmt.executeUpdate();
							con.commit();
						}
						catch(IllegalAccessException e)
						{
							logger.warn("IllegalAccessException "+e.getMessage());
							con.rollback();
						}
						catch(InvocationTargetException e)
						{
							logger.warn("InvocationTargetException "+e.getMessage());
							con.rollback();
						}
						finally
						{
							try
							{
								pstmt.close();
							}
							catch(Exception e)
							{
								logger.warn("Exception "+e.getMessage());
							}
						}
					}
					try
					{
						rs.close();
					}
					catch(Exception e)
					{}
				}
				con.rollback();
				con.setAutoCommit(true);
			}
			catch(Throwable t)
			{
				try
				{
					con.rollback();
				}
				catch(Exception e)
				{}
				logger.warn("[SyncModelBean.postSave()] "+t.getClass().getName()+" : "+t.getMessage());						
			}
			finally
			{
				try
				{
					con.setAutoCommit(true);
				}
				catch(SQLException sqle)
				{}
				try
				{
					stmt.close();					
				}
				catch(Exception ex)
				{}
				try
				{
					con.close();
				}
				catch(Exception ex)
				{}
			}
		}
		else
		{
			Connection cx=null;
			PreparedStatement pstmt=null;
			try
			{
				cx=context.getConnection();
				pstmt=cx.prepareStatement(Utils.formatPreparedStatementQueryForUnicode(context,"UPDATE SyncModel SET SymSyncConfig = ? WHERE SymID = "+Utils.formatToSQL(context,symID),new int[]{1}));
				pstmt.setString(1,symSyncConfig);

				pstmt.executeUpdate();
			}
			catch(Throwable ex)
			{
				logger.warn("[SyncModelBean.postSave()] "+ex.getClass().getName()+" : "+ex.getMessage());
			}
			finally
			{
				try
				{
					pstmt.close();
				}
				catch(Exception ex)
				{}
				try
				{
					cx.close();
				}
				catch(Exception ex)
				{}
			}
		}

		//update du cache
		SyncModelBean cacheBean=new SyncModelBean(context);
		cacheBean.setSymID(symID);
		cacheBean.setSymObjConfig(symObjConfig);
		cacheBean.setSymSyncConfig(symSyncConfig);
		cacheBean.setSymCode(symCode);
		cacheBean.setSymTitle(symTitle);
		cacheBean.setSymType(symType);
		SyncManager.SyncModelCache smc=SyncManager.SyncModelCache.getInstance();
		smc.setSyncModelBean(symID,cacheBean);

	}
	

	/**Est appelé juste avant la suppression de l'enregistrement en base de données.
	*
	**/
	protected void preDelete()
		throws FrontlineException	
	{}

	protected void postDelete()
		throws FrontlineException
	{
	}	

	/*** Overridable populateFromRequest.
	*/
	public void populateStandardsFromRequest(HttpServletRequest request) throws FrontlineException
	{
		Enumeration names=request.getParameterNames();
		// The separator defaults to "|" when the request does not send one.
		String multivalSeparator=Utils.translateParam(context,request.getParameter("$$multivalSeparator"));
		if(multivalSeparator==null)
		{
			multivalSeparator="|";
		}
		// $$presentFields lists the fields that were present in the form. A field named there but
		// missing from the parameters is cleared to null. A field absent from both is left
		// unchanged.
		Vector presentFields=Utils.explodeList(Utils.translateParam(context,request.getParameter("$$presentFields")),multivalSeparator);
		Vector attributeNames=new Vector();
		while(names.hasMoreElements())
		{		
			attributeNames.addElement(names.nextElement());
		}
		if(attributeNames.contains("SymCode"))
		{
			String param=Utils.translateParam(context,request.getParameter("SymCode")).trim();
			// A value that is blank after trimming is stored as null, never as an empty string.
			symCode=(param.equals("")?null:param);
		}
		else if(presentFields.contains("SymCode"))
		{
			symCode=null;
		}
		if(attributeNames.contains("SymObjConfig"))
		{
			String param=Utils.translateParam(context,request.getParameter("SymObjConfig")).trim();
			symObjConfig=(param.equals("")?null:param);
		}
		else if(presentFields.contains("SymObjConfig"))
		{
			symObjConfig=null;
		}
		if(attributeNames.contains("SymTitle"))
		{
			String param=Utils.translateParam(context,request.getParameter("SymTitle")).trim();
			symTitle=(param.equals("")?null:param);
		}
		else if(presentFields.contains("SymTitle"))
		{
			symTitle=null;
		}
		if(attributeNames.contains("SymSyncConfig"))
		{
			String param=Utils.translateParam(context,request.getParameter("SymSyncConfig")).trim();
			symSyncConfig=(param.equals("")?null:param);
		}
		else if(presentFields.contains("SymSyncConfig"))
		{
			symSyncConfig=null;
		}
		if(attributeNames.contains("SymType"))
		{
			String param=Utils.translateParam(context,request.getParameter("SymType")).trim();
			symType=(param.equals("")?null:param);
		}
		else if(presentFields.contains("SymType"))
		{
			symType=null;
		}
	}
	/*** Overridable populateFromRS.
	*/
	public void populateStandardsFromRS(ResultSet rs) throws SQLException, FrontlineException
	{
		// Every string column is trimmed on load, and a NULL stays null.
		symID=rs.getString("SymID");symID=(symID==null?null:symID.trim());
		symCreID=rs.getString("SymCreID");symCreID=(symCreID==null?null:symCreID.trim());
		symModID=rs.getString("SymModID");symModID=(symModID==null?null:symModID.trim());
		symCrDt=rs.getTimestamp("SymCrDt");
		symUpd=rs.getTimestamp("SymUpd");
		// getInt returns 0 for a SQL NULL, so wasNull is the only way to tell NULL from a real 0.
		// NULL is mapped to the MIN_VALUE sentinel.
		symMbm=rs.getInt("SymMbm");
		if(rs.wasNull())symMbm=Integer.MIN_VALUE;
		symMbs=rs.getInt("SymMbs");
		if(rs.wasNull())symMbs=Integer.MIN_VALUE;
		symCode=rs.getString("SymCode");symCode=(symCode==null?null:symCode.trim());
		// Récupération du CLOB (stocké dans symObjConfig mais uniquement avec oracle)
		if(context.isDbOracle())
		{
			// On Oracle the config columns are read as CLOBs, elsewhere as plain strings.
			java.sql.Clob clobContent=rs.getClob("SymObjConfig");
			if(clobContent!=null)
			{
				try
				{
					// The whole CLOB is read from position 1. The length is cast to int, so at
					// most Integer.MAX_VALUE characters fit. If the read fails, the field keeps
					// its previous value and only a warning is logged.
					symObjConfig=clobContent.getSubString(1,(int)clobContent.length());
				}
				catch(java.sql.SQLException sqle)
				{
					logger.warn("SQLException on clob.getSubString : "+sqle.getMessage());
				}
			}
			else
			{
				symObjConfig=null;
			}
		}
		else
		{
			symObjConfig=rs.getString("SymObjConfig");
		}
		// Trimming happens after either read path, so Oracle and other databases yield the same
		// text.
		symObjConfig=(symObjConfig==null?null:symObjConfig.trim());
		symTitle=rs.getString("SymTitle");symTitle=(symTitle==null?null:symTitle.trim());
		// Récupération du CLOB (stocké dans symSyncConfig mais uniquement avec oracle)
		if(context.isDbOracle())
		{
			java.sql.Clob clobContent=rs.getClob("SymSyncConfig");
			if(clobContent!=null)
			{
				try
				{
					symSyncConfig=clobContent.getSubString(1,(int)clobContent.length());
				}
				catch(java.sql.SQLException sqle)
				{
					logger.warn("SQLException on clob.getSubString : "+sqle.getMessage());
				}
			}
			else
			{
				symSyncConfig=null;
			}
		}
		else
		{
			symSyncConfig=rs.getString("SymSyncConfig");
		}
		symSyncConfig=(symSyncConfig==null?null:symSyncConfig.trim());
		symType=rs.getString("SymType");symType=(symType==null?null:symType.trim());
	}
	/*** Overridable saveStandards.
	*/
	protected void saveStandards(Vector columnNames, Vector columnValues) throws FrontlineException
	{
		// columnNames and columnValues are parallel lists: each name is followed by exactly one
		// value, in the same order. Values are SQL literals, so an unset field is sent as the bare
		// word null.
		columnNames.addElement("SymMbm");
		// Integer.MIN_VALUE marks an unset number. A real MIN_VALUE therefore cannot be stored: it
		// is saved as null and the getter throws.
		if(symMbm==Integer.MIN_VALUE)
		{
			columnValues.addElement("null");
		}
		else
		{
			columnValues.addElement(String.valueOf(symMbm));
		}
		columnNames.addElement("SymMbs");
		if(symMbs==Integer.MIN_VALUE)
		{
			columnValues.addElement("null");
		}
		else
		{
			columnValues.addElement(String.valueOf(symMbs));
		}
		columnNames.addElement("SymCode");
		if(symCode==null)
		{
			columnValues.addElement("null");
		}
		else
		{
			columnValues.addElement(Utils.formatToSQL(context,symCode));
		}
		columnNames.addElement("SymTitle");
		if(symTitle==null)
		{
			columnValues.addElement("null");
		}
		else
		{
			columnValues.addElement(Utils.formatToSQL(context,symTitle));
		}
		columnNames.addElement("SymType");
		if(symType==null)
		{
			columnValues.addElement("null");
		}
		else
		{
			columnValues.addElement(Utils.formatToSQL(context,symType));
		}
	}


////////////////////////////////////////////////////////////////////
//////////////////////           ACCESEURS           ////////////////
/////////////////////////////////////////////////////////////////////////////////

	/**
	 * Allows to set a value for SymID
	 * @param newSymID the new value.
	 */
	public void setSymID(String newSymID)
	{
		// null or blank input clears the field. Any other value is stored trimmed, so "  ab "
		// becomes "ab".
		if(newSymID==null||"".equals(newSymID.trim()))
		{
			symID=null;
		}
		else
		{
			symID=newSymID.trim();
		}
	}


	/**
	 * Allows to retrieve the value of SymID
	 * @return the value of SymID
	 * @exception FieldNotInitializedException occurs when field is not initialized.
	 */
	public String getSymID() throws FieldNotInitializedException
	{
		// The getter throws instead of returning null or an empty string, and resets an empty
		// value to null first.
		if(symID==null||"".equals(symID))
		{
			symID=null;
			throw new FieldNotInitializedException("SymID");
		}
		return symID;
	}


	/**
	 * Allows to set a cached value for ID
	 * @param newSymID the new value.
	 */
	public void setID(String newSymID)
	{
		// This is an alias of setSymID and writes the same field.
		if(newSymID==null||"".equals(newSymID.trim()))
		{
			symID=null;
		}
		else
		{
			symID=newSymID.trim();
		}
	}



	/**
	 * Allows to retrieve the value of the cached ID field.
	 * @return the value of ID
	 * @exception FieldNotInitializedException occurs when field is not initialized.
	 */
	public String getID() throws FieldNotInitializedException
	{
		if(symID==null||"".equals(symID))
		{
			symID=null;
			throw new FieldNotInitializedException("SymID");
		}
		return symID;
	}


	/**
	 * Allows to set a value for SymCreID
	 * @param newSymCreID the new value.
	 */
	public void setSymCreID(String newSymCreID)
	{
		if(newSymCreID==null||"".equals(newSymCreID.trim()))
		{
			symCreID=null;
		}
		else
		{
			symCreID=newSymCreID.trim();
		}
	}


	/**
	 * Allows to retrieve the value of SymCreID
	 * @return the value of SymCreID
	 * @exception FieldNotInitializedException occurs when field is not initialized.
	 */
	public String getSymCreID() throws FieldNotInitializedException
	{
		if(symCreID==null||"".equals(symCreID))
		{
			symCreID=null;
			throw new FieldNotInitializedException("SymCreID");
		}
		return symCreID;
	}


	/**
	 * Allows to set a cached value for CreID
	 * @param newSymCreID the new value.
	 */
	protected void setCreID(String newSymCreID)
	{
		if(newSymCreID==null||"".equals(newSymCreID.trim()))
		{
			symCreID=null;
		}
		else
		{
			symCreID=newSymCreID.trim();
		}
	}



	/**
	 * Allows to retrieve the value of the cached CreID field.
	 * @return the value of CreID
	 * @exception FieldNotInitializedException occurs when field is not initialized.
	 */
	public String getCreID() throws FieldNotInitializedException
	{
		if(symCreID==null||"".equals(symCreID))
		{
			symCreID=null;
			throw new FieldNotInitializedException("SymCreID");
		}
		return symCreID;
	}


	/**
	 * Allows to set a value for SymModID
	 * @param newSymModID the new value.
	 */
	public void setSymModID(String newSymModID)
	{
		if(newSymModID==null||"".equals(newSymModID.trim()))
		{
			symModID=null;
		}
		else
		{
			symModID=newSymModID.trim();
		}
	}


	/**
	 * Allows to retrieve the value of SymModID
	 * @return the value of SymModID
	 * @exception FieldNotInitializedException occurs when field is not initialized.
	 */
	public String getSymModID() throws FieldNotInitializedException
	{
		if(symModID==null||"".equals(symModID))
		{
			symModID=null;
			throw new FieldNotInitializedException("SymModID");
		}
		return symModID;
	}


	/**
	 * Allows to set a cached value for ModID
	 * @param newSymModID the new value.
	 */
	protected void setModID(String newSymModID)
	{
		if(newSymModID==null||"".equals(newSymModID.trim()))
		{
			symModID=null;
		}
		else
		{
			symModID=newSymModID.trim();
		}
	}



	/**
	 * Allows to retrieve the value of the cached ModID field.
	 * @return the value of ModID
	 * @exception FieldNotInitializedException occurs when field is not initialized.
	 */
	public String getModID() throws FieldNotInitializedException
	{
		if(symModID==null||"".equals(symModID))
		{
			symModID=null;
			throw new FieldNotInitializedException("SymModID");
		}
		return symModID;
	}


	/**
	 * Allows to set a value for SymCrDt
	 * @param newSymCrDt the new value.
	 */
	public void setSymCrDt(java.util.Date newSymCrDt)
	{
		symCrDt=newSymCrDt;
	}


	/**
	 * Allows to retrieve the value of SymCrDt
	 * @return the value of SymCrDt
	 * @exception FieldNotInitializedException occurs when field is not initialized.
	 */
	public java.util.Date getSymCrDt() throws FieldNotInitializedException
	{
		// A null date is reported as an uninitialised field.
		if(symCrDt!=null)
		{
			return symCrDt;
		}
		else
		{
			throw new FieldNotInitializedException("SymCrDt");
		}
	}


	/**
	 * Allows to set a cached value for CrDt
	 * @param newSymCrDt the new value.
	 */
	protected void setCrDt(java.util.Date newSymCrDt)
	{
		symCrDt=newSymCrDt;
	}



	/**
	 * Allows to retrieve the value of the cached CrDt field.
	 * @return the value of CrDt
	 * @exception FieldNotInitializedException occurs when field is not initialized.
	 */
	public java.util.Date getCrDt() throws FieldNotInitializedException
	{
		if(symCrDt!=null)
		{
			return symCrDt;
		}
		else
		{
			throw new FieldNotInitializedException("SymCrDt");
		}
	}


	/**
	 * Allows to set a value for SymUpd
	 * @param newSymUpd the new value.
	 */
	public void setSymUpd(java.util.Date newSymUpd)
	{
		symUpd=newSymUpd;
	}


	/**
	 * Allows to retrieve the value of SymUpd
	 * @return the value of SymUpd
	 * @exception FieldNotInitializedException occurs when field is not initialized.
	 */
	public java.util.Date getSymUpd() throws FieldNotInitializedException
	{
		if(symUpd!=null)
		{
			return symUpd;
		}
		else
		{
			throw new FieldNotInitializedException("SymUpd");
		}
	}


	/**
	 * Allows to set a cached value for Upd
	 * @param newSymUpd the new value.
	 */
	protected void setUpd(java.util.Date newSymUpd)
	{
		symUpd=newSymUpd;
	}



	/**
	 * Allows to retrieve the value of the cached Upd field.
	 * @return the value of Upd
	 * @exception FieldNotInitializedException occurs when field is not initialized.
	 */
	public java.util.Date getUpd() throws FieldNotInitializedException
	{
		if(symUpd!=null)
		{
			return symUpd;
		}
		else
		{
			throw new FieldNotInitializedException("SymUpd");
		}
	}


	/**
	 * Allows to set a value for SymMbm
	 * @param newSymMbm the new value.
	 */
	public void setSymMbm(int newSymMbm)
	{
		// No check is made here. Passing Integer.MIN_VALUE makes the field read as unset.
		symMbm=newSymMbm;
	}


	/**
	 * Allows to retrieve the value of SymMbm
	 * @return the value of SymMbm
	 * @exception FieldNotInitializedException occurs when field is not initialized.
	 */
	public int getSymMbm() throws FieldNotInitializedException
	{
		// The MIN_VALUE sentinel is reported as an uninitialised field, never returned.
		if(symMbm==Integer.MIN_VALUE)
		{
			throw new FieldNotInitializedException("SymMbm");
		}
		else
		{
			return symMbm;
		}
	}


	/**
	 * Allows to set a cached value for Mbm
	 * @param newSymMbm the new value.
	 */
	protected void setMbm(int newSymMbm)
	{
		symMbm=newSymMbm;
	}



	/**
	 * Allows to retrieve the value of the cached Mbm field.
	 * @return the value of Mbm
	 * @exception FieldNotInitializedException occurs when field is not initialized.
	 */
	public int getMbm() throws FieldNotInitializedException
	{
		if(symMbm==Integer.MIN_VALUE)
		{
			throw new FieldNotInitializedException("SymMbm");
		}
		else
		{
			return symMbm;
		}
	}


	/**
	 * Allows to set a value for SymMbs
	 * @param newSymMbs the new value.
	 */
	public void setSymMbs(int newSymMbs)
	{
		symMbs=newSymMbs;
	}


	/**
	 * Allows to retrieve the value of SymMbs
	 * @return the value of SymMbs
	 * @exception FieldNotInitializedException occurs when field is not initialized.
	 */
	public int getSymMbs() throws FieldNotInitializedException
	{
		if(symMbs==Integer.MIN_VALUE)
		{
			throw new FieldNotInitializedException("SymMbs");
		}
		else
		{
			return symMbs;
		}
	}


	/**
	 * Allows to set a cached value for Mbs
	 * @param newSymMbs the new value.
	 */
	protected void setMbs(int newSymMbs)
	{
		symMbs=newSymMbs;
	}



	/**
	 * Allows to retrieve the value of the cached Mbs field.
	 * @return the value of Mbs
	 * @exception FieldNotInitializedException occurs when field is not initialized.
	 */
	public int getMbs() throws FieldNotInitializedException
	{
		if(symMbs==Integer.MIN_VALUE)
		{
			throw new FieldNotInitializedException("SymMbs");
		}
		else
		{
			return symMbs;
		}
	}


	/**
	 * Allows to set a value for SymCode
	 * @param newSymCode the new value.
	 */
	public void setSymCode(String newSymCode)
	{
		if(newSymCode==null||"".equals(newSymCode.trim()))
		{
			symCode=null;
		}
		else
		{
			symCode=newSymCode.trim();
		}
	}


	/**
	 * Allows to retrieve the value of SymCode
	 * @return the value of SymCode
	 * @exception FieldNotInitializedException occurs when field is not initialized.
	 */
	public String getSymCode() throws FieldNotInitializedException
	{
		if(symCode==null||"".equals(symCode))
		{
			symCode=null;
			throw new FieldNotInitializedException("SymCode");
		}
		return symCode;
	}


	/**
	 * Allows to set a value for SymObjConfig
	 * @param newSymObjConfig the new value.
	 */
	public void setSymObjConfig(String newSymObjConfig)
	{
		if(newSymObjConfig==null||"".equals(newSymObjConfig.trim()))
		{
			symObjConfig=null;
		}
		else
		{
			symObjConfig=newSymObjConfig.trim();
		}
	}


	/**
	 * Allows to retrieve the value of SymObjConfig
	 * @return the value of SymObjConfig
	 * @exception FieldNotInitializedException occurs when field is not initialized.
	 */
	public String getSymObjConfig() throws FieldNotInitializedException
	{
		if(symObjConfig==null||"".equals(symObjConfig))
		{
			symObjConfig=null;
			throw new FieldNotInitializedException("SymObjConfig");
		}
		return symObjConfig;
	}


	/**
	 * Allows to set a value for SymTitle
	 * @param newSymTitle the new value.
	 */
	public void setSymTitle(String newSymTitle)
	{
		if(newSymTitle==null||"".equals(newSymTitle.trim()))
		{
			symTitle=null;
		}
		else
		{
			symTitle=newSymTitle.trim();
		}
	}


	/**
	 * Allows to retrieve the value of SymTitle
	 * @return the value of SymTitle
	 * @exception FieldNotInitializedException occurs when field is not initialized.
	 */
	public String getSymTitle() throws FieldNotInitializedException
	{
		if(symTitle==null||"".equals(symTitle))
		{
			symTitle=null;
			throw new FieldNotInitializedException("SymTitle");
		}
		return symTitle;
	}


	/**
	 * Allows to set a value for SymSyncConfig
	 * @param newSymSyncConfig the new value.
	 */
	public void setSymSyncConfig(String newSymSyncConfig)
	{
		if(newSymSyncConfig==null||"".equals(newSymSyncConfig.trim()))
		{
			symSyncConfig=null;
		}
		else
		{
			symSyncConfig=newSymSyncConfig.trim();
		}
	}


	/**
	 * Allows to retrieve the value of SymSyncConfig
	 * @return the value of SymSyncConfig
	 * @exception FieldNotInitializedException occurs when field is not initialized.
	 */
	public String getSymSyncConfig() throws FieldNotInitializedException
	{
		if(symSyncConfig==null||"".equals(symSyncConfig))
		{
			symSyncConfig=null;
			throw new FieldNotInitializedException("SymSyncConfig");
		}
		return symSyncConfig;
	}


	/**
	 * Allows to set a value for SymType
	 * @param newSymType the new value.
	 */
	public void setSymType(String newSymType)
	{
		if(newSymType==null||"".equals(newSymType.trim()))
		{
			symType=null;
		}
		else
		{
			symType=newSymType.trim();
		}
	}


	/**
	 * Allows to retrieve the value of SymType
	 * @return the value of SymType
	 * @exception FieldNotInitializedException occurs when field is not initialized.
	 */
	public String getSymType() throws FieldNotInitializedException
	{
		if(symType==null||"".equals(symType))
		{
			symType=null;
			throw new FieldNotInitializedException("SymType");
		}
		return symType;
	}






////////////////////////////////////////////////////////////////////
//////////////////////         OUTILS                ////////////////
/////////////////////////////////////////////////////////////////////////////////
	private static SyncManager getSyncManager(InteractionBean interaction) throws FrontlineException
	{
		// Several preconditions must hold before a manager is returned: a non-null interaction
		// with a context, an ID and an intEmetteur, and a model reachable from that emetteur. Each
		// missing piece fails with its own exception.
		if(interaction==null)
		{
			throw new IllegalArgumentException("[SyncModelBean.copyToExternalSystem()] null argument is not accepted.");
		}
		if(interaction.getContext()==null)
		{
			throw new FrontlineException("[SyncModelBean.copyToExternalSystem()] Cannot retrieve context from interaction.");
		}
		String emetteurID=null;
		try
		{
			// The returned value is ignored. The call only checks that the interaction already has
			// an ID.
			interaction.getID();
		}
		catch(FieldNotInitializedException fnie)
		{
			// l'interaction est nouvelle et n'a pas encore d'ID -> c'est une erreur puisqu'on veut la copier dans un autre systeme
			throw new FrontlineException("[SyncModelBean.copyToExternalSystem()] Interaction must have an ID to be copied.");
		}
		try
		{
			// FieldNotInitializedException here only means intEmetteur is empty. That case is left
			// to the null check that follows.
			emetteurID=interaction.getIntEmetteur();
		}
		catch(FieldNotInitializedException fnie)
		{
			// uniquement dans le cas ou intEmetteur est vide
		}
		if(emetteurID==null)
		{
			// il faut penser à peupler le parametre intEmetteur de l'interaction avant de la synchroniser dans un autre systeme externe
			throw new FrontlineException("[SyncModelBean.copyToExternalSystem()] Cannot retrieve interaction organizer.");
		}
		SyncModelBean model =getModel(interaction.getContext(), emetteurID);
		if(model==null)
		{
			// si l'acteur n'a pas de modèle de synchronisation, on arrête
			throw new FrontlineException("[SyncModelBean.copyToExternalSystem()] Cannot retrieve synchronization model from the interaction organizer.");
		}

		// The manager is obtained from the emetteur's model, not from the interaction itself.
		return SyncManager.getInstance(model);
	}

	/**
	 * The lookup uses two cache levels: actor ID to model ID, then model ID to bean. It returns
	 * null for a null argument, for an actor whose ActSyncModel is empty, or when loading the bean
	 * fails.
	 */
	public static SyncModelBean getModel(FlContext context, String actorID)
	{
		if(actorID == null || context == null)
		{
			return null;
		}
		String symID = SyncManager.SyncModelCache.getInstance().getSyncModelIDFromActID(actorID);
		if(symID == null)
		{
			String[] fields = new String[]{"ActSyncModel"};
			String[][] query=new String[][]{{"ActID = "+Utils.formatToSQL(context,actorID)}};
			Vector list=null;
			try 
			{
				list= ActorBean.listSummary(context,fields, query);
			}
			catch (Exception e)
			{
			    logger.error("SError retrieving actor syncmodel", e);
			}
			if (list !=null && list.size()>0)
			{
				Hashtable row = (Hashtable)list.firstElement();
				symID =(String) row.get("ActSyncModel");
				// An actor without a model is not cached, so every call for it queries the Actor
				// table again.
				if(symID == null) return null;

				// Only non-null model IDs are remembered for an actor.
				SyncManager.SyncModelCache.getInstance().setSyncModelIDFromActID(actorID, symID);
			}
		}

		SyncModelBean rtrn=null;
		rtrn =SyncManager.SyncModelCache.getInstance().getSyncModelBean(symID);
		if(rtrn == null)
		{
			try 
			{
				// Loading by ID can fail. The error is logged, null is returned, and nothing is
				// cached, so the next call tries again.
				rtrn=new SyncModelBean(symID,context);
				// The cache is keyed by model ID, not by actor ID
				SyncManager.SyncModelCache.getInstance().setSyncModelBean(symID, rtrn);

			}
			catch(Exception e)
			{
				logger.error("Error retrieving SyncModelBean", e);
			}
		}
		return rtrn;
	}
}
