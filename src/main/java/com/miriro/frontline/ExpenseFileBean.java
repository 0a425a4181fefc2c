package com.miriro.frontline;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Enumeration;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Bean over one row of the ExpenseFile table. Unset fields hold a marker: null for strings and
 * dates, Integer.MIN_VALUE for ints, Float.MIN_VALUE for floats. Getters throw
 * FieldNotInitializedException for a marker, and saveStandards writes it as NULL. The child
 * lookups in this class use the session when one is set and the context otherwise.
 */
public class ExpenseFileBean extends BasicBean implements FrontlineLoadable
{
	private static final Log logger = LogFactory.getLog(ExpenseFileBean.class);
	
	/**
	 * String and date fields use null for unset.
	 */
	private String 		exfID = null;
	/**
	 * Integer fields use Integer.MIN_VALUE for unset. The getters reject it, and saveStandards
	 * writes it as NULL.
	 */
	private int 		exfNumber = Integer.MIN_VALUE;
	private String 		exfActID = null;
	private String 		exfNumEmployee = null;
	private java.util.Date	exfBegDate = null;
	private java.util.Date	exfEndDate = null;
	private int 		exfWeek = Integer.MIN_VALUE;
	private String 		exfEfsID = null;
	private java.util.Date	exfEmitDate = null;
	private java.util.Date	exfMangerDate = null;
	private java.util.Date	exfAccountDate = null;
	private java.util.Date	exfPayementDate = null;
	private String 		exfNotes = null;
	private int 		exfProof = Integer.MIN_VALUE;
	/**
	 * Float fields use Float.MIN_VALUE, the smallest positive float, for unset. A real 0 is
	 * distinct from it.
	 */
	private float 		exfUCAmount = Float.MIN_VALUE;
	private float 		exfUCAmountKM = Float.MIN_VALUE;
	private float 		exfUCAmountTotal = Float.MIN_VALUE;
	private float 		exfUCAdvanced = Float.MIN_VALUE;
	private float 		exfUCAmountPayement = Float.MIN_VALUE;
	private int 		exfKM = Integer.MIN_VALUE;
	private String 		exfCreID = null;
	private String 		exfModID = null;
	private java.util.Date	exfCrDt = null;
	private java.util.Date	exfUpd = null;
	private int 		exfMbm = Integer.MIN_VALUE;
	private int 		exfMbs = Integer.MIN_VALUE;

	/**
	 * Constructor with an empty initialization.
	 * He must be used carefully : no business check is done !
	 * Use only when not connected !
	 */
	public ExpenseFileBean() throws FrontlineException
	{
		// This constructor assigns neither a context nor a session.
		super();
		SQL_TABLE_NAME = "ExpenseFile";
	}

	public ExpenseFileBean(FlContext context) throws FrontlineException
	{
		super();
		
		// Assign the real table name (may differ from the object name !)
		SQL_TABLE_NAME = "ExpenseFile";
		
		// No session is set, so the child lookups in this bean go through the context.
		this.context = context;
	}

	/**
	 * Bean constructor from it's unique ID.
	 */
	public ExpenseFileBean(String id, FlContext context) throws FrontlineException, AccessDeniedException
	{
		super();
		
		// Assign the real table name (may differ from the object name !)
		SQL_TABLE_NAME = "ExpenseFile";
		
		this.context = context;
		try
		{
			populateFromID(id);
		}
		catch(FrontlineException ex)
		{
			// The cause's message is kept, but the cause itself is not chained.
			throw new FrontlineException("[ExpenseFileBean.populateFromRS()] unable to initialize bean with id = " + id + " (" + ex.getMessage() + ")");
		}
	}

	/**
	 * Bean constructor from it's unique ID with session.
	 */
	public ExpenseFileBean(String id, HttpSession session) throws FrontlineException, AccessDeniedException
	{
		super();
		
		// Assign the real table name (may differ from the object name !)
		SQL_TABLE_NAME = "ExpenseFile";
		
		// The session is kept, so the child lookups in this bean go through it rather than the
		// context.
		this.session = session;
		
		// Initialize context from session
		initializeContext(session);
		
		try
		{
			populateFromID(id);
		}
		catch(FrontlineException ex)
		{
			throw new FrontlineException("[ExpenseFileBean.populateFromRS()] unable to initialize bean with id = " + id + " (" + ex.getMessage() + ")");
		}
	}

	public ExpenseFileBean(ResultSet rs, FlContext context) throws FrontlineException, AccessDeniedException
	{
		super();
		
		// Assign the real table name (may differ from the object name !)
		SQL_TABLE_NAME = "ExpenseFile";
		
		this.context = context;

		// An SQLException while reading the row is logged and not rethrown, so the constructor
		// returns normally even when the row could not be read.
		try
		{
			populateFromRS(rs);
		}
		catch(SQLException ex)
		{
			logger.error("[ExpenseFileBean] SQLException : " + ex.getMessage());
			logger.error("[ExpenseFileBean] SQLState : " + ex.getSQLState());
			logger.error("[ExpenseFileBean] Vendor : " + ex.getErrorCode());
		}
	}

	public ExpenseFileBean(ResultSet rs, HttpSession session) throws FrontlineException, AccessDeniedException
	{
		super();
		
		// Assign the real table name (may differ from the object name !)
		SQL_TABLE_NAME = "ExpenseFile";
		
		this.session = session;
		
		// Initialize context from session
		initializeContext(session);
		
		// As in the context variant, a read failure is only logged.
		try
		{
			populateFromRS(rs);
		}
		catch(SQLException ex)
		{
			logger.error("[ExpenseFileBean] SQLException : " + ex.getMessage());
			logger.error("[ExpenseFileBean] SQLState : " + ex.getSQLState());
			logger.error("[ExpenseFileBean] Vendor : " + ex.getErrorCode());
		}
	}

	public ExpenseFileBean(HttpSession session) throws FrontlineException
	{
		super();

		// Assign the real table name (may differ from the object name !)
		SQL_TABLE_NAME = "ExpenseFile";
		
		this.session = session;
		
		// Initialize context from session
		initializeContext(session);
	}

	/**
	 * Compute KM for this expense : part of business rules, should be here
	 */
	public int computeKM() throws FrontlineException
	{
		String query = "SELECT ExkKM FROM ExpenseKM " +
				"WHERE ExkExfID = " + Utils.formatToSQL(context, exfID);
		
		int result = 0;
		
		Connection   con = null;
		Statement    stmt = null;
		ResultSet    rs = null;
		
		try
		{
			
			con = context.getConnection();
			stmt = con.createStatement();

			rs = stmt.executeQuery(query);
			
			while(rs.next())
			{
				// Each row is added as a float, and the running sum is cast back to int on every
				// step, so fractions are dropped as they come. For example, rows of 1.6 and 1.6
				// give 1 after the first row and 2 after the second, not 3. A NULL ExkKM reads as
				// 0 and adds nothing.
				result += rs.getFloat("ExkKM");
			}
		}
		catch(SQLException e)
		{
			// Only the message is kept. SQLState and the vendor code are dropped.
			throw new FrontlineException(e.getMessage());
		}
		finally
		{
			// If getConnection or createStatement fails, rs and stmt stay null, and their close
			// calls throw NullPointerException, which the catch-all swallows. Each close has its
			// own try so that one failure does not skip the others. Resources close in the reverse
			// order of opening.
			try
			{
				rs.close();
			} 
			catch (Exception ignore) {}

			try
			{
				stmt.close();
			}
			catch (Exception ignore) {}
			
			try
			{
				con.close();
			}
			catch (Exception ignore) {}
		}

		return result;
	}
	
	/**
	 * Compute Proof for this expense : part of business rules, should be here
	 */
	public int computeProof() throws FrontlineException
	{

		String query = "SELECT ExpProof FROM Expense " +
		"WHERE ExpExfID = " + Utils.formatToSQL(context, exfID);

		int result = 0;

		Connection   con = null;
		Statement    stmt = null;
		ResultSet    rs = null;

		try
		{

			con = context.getConnection();
			stmt = con.createStatement();

			rs = stmt.executeQuery(query);

			while(rs.next())
			{
				// NULL reads as 0. With no rows the result is 0, not the unset marker.
				result += rs.getInt("ExpProof");
			}
		}
		catch(SQLException e)
		{
			throw new FrontlineException(e.getMessage());
		}
		finally
		{
			try
			{
				rs.close();
			} 
			catch (Exception ignore) {}

			try
			{
				stmt.close();
			}
			catch (Exception ignore) {}

			try
			{
				con.close();
			}
			catch (Exception ignore) {}
		}

		return result;
	}

	/**
	 * Compute the Unity Cost amount : sum of all unity costs coming from detail expenses
	 */
	public float computeUCAmount() throws FrontlineException
	{
		String query = "SELECT ExpUCITAmount FROM Expense " +
		"WHERE ExpExfID = " + Utils.formatToSQL(context, exfID);

		float result = 0;

		Connection   con = null;
		Statement    stmt = null;
		ResultSet    rs = null;

		try
		{

			con = context.getConnection();
			stmt = con.createStatement();

			rs = stmt.executeQuery(query);

			while(rs.next())
			{
				// A NULL amount reads as 0. The sum is a float, so near one million the step
				// between representable values is 0.0625 and cents are lost.
				result += rs.getFloat("ExpUCITAmount");
			}
		}
		catch(SQLException e)
		{
			throw new FrontlineException(e.getMessage());
		}
		finally
		{
			try
			{
				rs.close();
			} 
			catch (Exception ignore) {}

			try
			{
				stmt.close();
			}
			catch (Exception ignore) {}

			try
			{
				con.close();
			}
			catch (Exception ignore) {}
		}

		return result;
	}
	
	/**
	 * Compute the Unity Cost amount KM: sum of all unity costs coming from ExpenseKM
	 */
	public float computeUCAmountKM() throws FrontlineException
	{
		String query = "SELECT ExkUCAmount FROM ExpenseKM " +
		"WHERE ExkExfID = " + Utils.formatToSQL(context, exfID);

		float result = 0;

		Connection   con = null;
		Statement    stmt = null;
		ResultSet    rs = null;

		try
		{

			con = context.getConnection();
			stmt = con.createStatement();

			rs = stmt.executeQuery(query);

			while(rs.next())
			{
				// The sum is computed the same way over ExpenseKM, and with no rows it returns 0.
				result += rs.getFloat("ExkUCAmount");
			}
		}
		catch(SQLException e)
		{
			throw new FrontlineException(e.getMessage());
		}
		finally
		{
			try
			{
				rs.close();
			} 
			catch (Exception ignore) {}

			try
			{
				stmt.close();
			}
			catch (Exception ignore) {}

			try
			{
				con.close();
			}
			catch (Exception ignore) {}
		}

		return result;
	}
	
	/**
	 * Get attribute cRDT
	 * 
	 * @return the field's value.
	 * @exception FieldNotInitializedException
	 *                if the field's value has not been received yet.
	 */
	public java.util.Date getCrDt() throws FieldNotInitializedException
	{
		// This reads the same field as getExfCrDt.
		if(exfCrDt != null)
		{
			return exfCrDt;
		}
		throw new FieldNotInitializedException("ExfCrDt");
	}

	/**
	 * Get attribute creID
	 * 
	 * @return the field's value.
	 * @exception FieldNotInitializedException
	 *                if the field's value has not been received yet.
	 */
	public String getCreID() throws FieldNotInitializedException
	{
		// An empty ID counts as unset. The getter clears the field to null, so a later save writes
		// NULL, and then throws.
		if(exfCreID != null && !"".equals(exfCreID))
		{
			return exfCreID;
		}
		else
		{
			exfCreID = null;
		}
		throw new FieldNotInitializedException("ExfCreID");
	}

	public java.util.Date getExfAccountDate() throws FieldNotInitializedException
	{		if(exfAccountDate != null)
		{
			return exfAccountDate;
		}
		throw new FieldNotInitializedException("ExfAccountDate");
	}

	/**
	 * Get attribute ActID
	 * 
	 * @return the field's value.
	 * @exception FieldNotInitializedException
	 *                if the field's value has not been received yet.
	 */
	public String getExfActID() throws FieldNotInitializedException
	{
		if(exfActID != null && !"".equals(exfActID))
		{
			return exfActID;
		}
		else
		{
			exfActID = null;
		}
		throw new FieldNotInitializedException("ExfActID");
	}

	/**
	 * Get attribute BegDate
	 * 
	 * @return the field's value.
	 * @exception FieldNotInitializedException
	 *                if the field's value has not been received yet.
	 */
	public java.util.Date getExfBegDate() throws FieldNotInitializedException
	{		if(exfBegDate != null)
		{
			return exfBegDate;
		}
		throw new FieldNotInitializedException("ExfBegDate");
	}

	/**
	 * Get attribute cRDT
	 * 
	 * @return the field's value.
	 * @exception FieldNotInitializedException
	 *                if the field's value has not been received yet.
	 */
	public java.util.Date getExfCrDt() throws FieldNotInitializedException
	{
		if(exfCrDt != null)
		{
			return exfCrDt;
		}
		throw new FieldNotInitializedException("ExfCrDt");
	}

	/**
	 * Get attribute creID
	 * 
	 * @return the field's value.
	 * @exception FieldNotInitializedException
	 *                if the field's value has not been received yet.
	 */
	public String getExfCreID() throws FieldNotInitializedException
	{
		if(exfCreID != null && !"".equals(exfCreID))
		{
			return exfCreID;
		}
		else
		{
			exfCreID = null;
		}
		throw new FieldNotInitializedException("ExfCreID");
	}

	/**
	 * Get attribute EfsID
	 * 
	 * @return the field's value.
	 * @exception FieldNotInitializedException
	 *                if the field's value has not been received yet.
	 */
	public String getExfEfsID() throws FieldNotInitializedException
	{
		if(exfEfsID != null && !"".equals(exfEfsID))
		{
			return exfEfsID;
		}
		else
		{
			exfEfsID = null;
		}
		throw new FieldNotInitializedException("ExfEfsID");
	}

	public java.util.Date getExfEmitDate() throws FieldNotInitializedException
	{		if(exfEmitDate != null)
		{
			return exfEmitDate;
		}
		throw new FieldNotInitializedException("ExfEmitDate");
	}

	public java.util.Date getExfEndDate() throws FieldNotInitializedException
	{		if(exfEndDate != null)
		{
			return exfEndDate;
		}
		throw new FieldNotInitializedException("ExfEndDate");
	}

	/**
	 * Get attribute ExfID
	 * 
	 * @return the field's value.
	 * @exception FieldNotInitializedException
	 *                if the field's value has not been received yet.
	 */
	public String getExfID() throws FieldNotInitializedException
	{
		if(exfID != null && !"".equals(exfID))
		{
			return exfID;
		}
		else
		{
			exfID = null;
		}
		throw new FieldNotInitializedException("ExfID");
	}

	public int getExfKM() throws FieldNotInitializedException
	{
		// Integer.MIN_VALUE is the unset marker, so that value cannot be held as a real count.
		if(exfKM != Integer.MIN_VALUE)
		{
			return exfKM;
		}
		throw new FieldNotInitializedException("ExfKM");
	}

	public java.util.Date getExfMangerDate() throws FieldNotInitializedException
	{		if(exfMangerDate != null)
		{
			return exfMangerDate;
		}
		throw new FieldNotInitializedException("ExfMangerDate");
	}

	/**
	 * Get attribute Mbm
	 * 
	 * @return the field's value.
	 * @exception FieldNotInitializedException
	 *                if the field's value has not been received yet.
	 */
	public int getExfMbm() throws FieldNotInitializedException
	{
		if(exfMbm != Integer.MIN_VALUE)
		{
			return exfMbm;
		}
		throw new FieldNotInitializedException("ExfMbm");
	}

	/**
	 * Get attribute Mbs
	 * 
	 * @return the field's value.
	 * @exception FieldNotInitializedException
	 *                if the field's value has not been received yet.
	 */
	public int getExfMbs() throws FieldNotInitializedException
	{
		if(exfMbs != Integer.MIN_VALUE)
		{
			return exfMbs;
		}
		throw new FieldNotInitializedException("ExfMbs");
	}

	/**
	 * Get attribute modID
	 * 
	 * @return the field's value.
	 * @exception FieldNotInitializedException
	 *                if the field's value has not been received yet.
	 */
	public String getExfModID() throws FieldNotInitializedException
	{
		if(exfModID != null && !"".equals(exfModID))
		{
			return exfModID;
		}
		else
		{
			exfModID = null;
		}
		throw new FieldNotInitializedException("ExfModID");
	}

	public String getExfNotes() throws FieldNotInitializedException
	{
		if(exfNotes != null && !"".equals(exfNotes))
		{
			return exfNotes;
		}
		else
		{
			exfNotes = null;
		}
		throw new FieldNotInitializedException("ExfNotes");
	}

	/**
	 * Get attribute ExfNumber
	 * 
	 * @return the field's value.
	 * @exception FieldNotInitializedException
	 *                if the field's value has not been received yet.
	 */
	public int getExfNumber() throws FieldNotInitializedException
	{		if(exfNumber != Integer.MIN_VALUE)
		{
			return exfNumber;
		}
		throw new FieldNotInitializedException("ExfNumber");
	}

	/**
	 * Get attribute NumEmployee
	 * 
	 * @return the field's value.
	 * @exception FieldNotInitializedException
	 *                if the field's value has not been received yet.
	 */
	public String getExfNumEmployee() throws FieldNotInitializedException
	{
		if(exfNumEmployee != null && !"".equals(exfNumEmployee))
		{
			return exfNumEmployee;
		}
		else
		{
			exfNumEmployee = null;
		}
		throw new FieldNotInitializedException("ExfNumEmployee");
	}

	public java.util.Date getExfPayementDate() throws FieldNotInitializedException
	{		if(exfPayementDate != null)
		{
			return exfPayementDate;
		}
		throw new FieldNotInitializedException("ExfPayementDate");
	}

	/**
	 * Get attribute Proof
	 * 
	 * @return the field's value.
	 * @exception FieldNotInitializedException
	 *                if the field's value has not been received yet.
	 */
	public int getExfProof() throws FieldNotInitializedException
	{		if(exfProof != Integer.MIN_VALUE)
		{
			return exfProof;
		}
		throw new FieldNotInitializedException("ExfProof");
	}

	public float getExfUCAdvanced() throws FieldNotInitializedException
	{
		// Float.MIN_VALUE is the smallest positive float, not the most negative one. Zero and
		// negative amounts are returned normally.
		if(exfUCAdvanced != Float.MIN_VALUE)
		{
			return exfUCAdvanced;
		}
		throw new FieldNotInitializedException("ExfUCAdvanced");
	}

	public float getExfUCAmount() throws FieldNotInitializedException
	{
		if(exfUCAmount != Float.MIN_VALUE)
		{
			return exfUCAmount;
		}
		throw new FieldNotInitializedException("ExfUCAmount");
	}

	public float getExfUCAmountKM() throws FieldNotInitializedException
	{
		if(exfUCAmountKM != Float.MIN_VALUE)
		{
			return exfUCAmountKM;
		}
		throw new FieldNotInitializedException("ExfUCAmountKM");
	}
	
	public float getExfUCAmountPayement() throws FieldNotInitializedException
	{
		if(exfUCAmountPayement != Float.MIN_VALUE)
		{
			return exfUCAmountPayement;
		}
		throw new FieldNotInitializedException("ExfUCAmountPayement");
	}
	
	public float getExfUCAmountTotal() throws FieldNotInitializedException
	{
		if(exfUCAmountTotal != Float.MIN_VALUE)
		{
			return exfUCAmountTotal;
		}
		throw new FieldNotInitializedException("ExfUCAmountTotal");
	}
	
	/**
	 * Get attribute upd
	 * 
	 * @return the field's value.
	 * @exception FieldNotInitializedException
	 *                if the field's value has not been received yet.
	 */
	public java.util.Date getExfUpd() throws FieldNotInitializedException
	{
		if(exfUpd != null)
		{
			return exfUpd;
		}
		throw new FieldNotInitializedException("ExfUpd");
	}

	public int getExfWeek() throws FieldNotInitializedException
	{
		if(exfWeek != Integer.MIN_VALUE)
		{
			return exfWeek;
		}
		throw new FieldNotInitializedException("ExfWeek");
	}

	/**
	 * Return the Expense ID list for this ExpenseFile
	 */
	public Vector getExpenseIDs() throws FrontlineException
	{
		String query = "SELECT ExpID FROM Expense " +
				"WHERE ExpExfID = " + Utils.formatToSQL(context, exfID);

		Vector result = new Vector();

		Connection   con = null;
		Statement    stmt = null;
		ResultSet    rs = null;

		try
		{

			con = context.getConnection();
			stmt = con.createStatement();

			rs = stmt.executeQuery(query);

			while(rs.next())
			{
				// IDs are listed without building beans, so rows that getExpenses leaves out still
				// appear here.
				result.addElement(rs.getString("ExpID"));
			}
		}
		catch(SQLException e)
		{
			throw new FrontlineException(e.getMessage());
		}
		finally
		{
			try
			{
				rs.close();
			} 
			catch (Exception ignore) {}

			try
			{
				stmt.close();
			}
			catch (Exception ignore) {}

			try
			{
				con.close();
			}
			catch (Exception ignore) {}
		}

		return result;
	}
	
	/**
	 * Return the ExpenseKM at date for this ExpenseFile, or null if none is found
	 */
	public ExpenseKMBean getExpenseKM(java.util.Date date) throws FrontlineException
	{
		// Rows match only when ExkDate equals the formatted date exactly.
		String dateSql = Utils.formatToSQL(context, date);
		
		String query = "SELECT ExkID FROM ExpenseKM " +
				"WHERE ExkExfID = " + Utils.formatToSQL(context, exfID) + " " +
				"AND ExkDate = " + dateSql;

		ExpenseKMBean result = null;

		Connection   con = null;
		Statement    stmt = null;
		ResultSet    rs = null;

		try
		{

			con = context.getConnection();
			stmt = con.createStatement();

			rs = stmt.executeQuery(query);

			// Only the first matching row is used. There is no ORDER BY, so if several rows share
			// the date, the database decides which one comes first. The method returns null both
			// when no row matches and when access to that row is denied.
			if(rs.next())
			{
				if(session != null)
				{
					try
					{
						result = new ExpenseKMBean(rs.getString("ExkID"), session);
					}
					//! Access denied means that no value is returned
					catch(AccessDeniedException ignore) {}
				}
				else
				{
					try
					{
						result = new ExpenseKMBean(rs.getString("ExkID"), context);
					}
					//! Access denied means that no value is returned
					catch(AccessDeniedException ignore) {}
				}
			}
		}
		catch(SQLException e)
		{
			throw new FrontlineException(e.getMessage());
		}
		finally
		{
			try
			{
				rs.close();
			} 
			catch (Exception ignore) {}

			try
			{
				stmt.close();
			}
			catch (Exception ignore) {}

			try
			{
				con.close();
			}
			catch (Exception ignore) {}
		}

		return result;
	}


	/**
	 * Return the ExpenseKM ID at date for this ExpenseFile, or null if none is found
	 */
	public String getExpenseKMID(java.util.Date date) throws FrontlineException
	{
		String dateSql = Utils.formatToSQL(context, date);
		
		String query = "SELECT ExkID FROM ExpenseKM " +
				"WHERE ExkExfID = " + Utils.formatToSQL(context, exfID) + " " +
				"AND ExkDate = " + dateSql;

		String result = null;

		Connection   con = null;
		Statement    stmt = null;
		ResultSet    rs = null;

		try
		{

			con = context.getConnection();
			stmt = con.createStatement();

			rs = stmt.executeQuery(query);

			if(rs.next())
			{
				// Unlike getExpenseKM, this returns the ID without building a bean, so no access
				// check applies. It also uses only the first matching row.
				result = rs.getString("ExkID");
			}
		}
		catch(SQLException e)
		{
			throw new FrontlineException(e.getMessage());
		}
		finally
		{
			try
			{
				rs.close();
			} 
			catch (Exception ignore) {}

			try
			{
				stmt.close();
			}
			catch (Exception ignore) {}

			try
			{
				con.close();
			}
			catch (Exception ignore) {}
		}

		return result;
	}

	/**
	 * Return the ExpenseKM ID list for this ExpenseFile
	 */
	public Vector getExpenseKMIDs() throws FrontlineException
	{
		String query = "SELECT ExkID FROM ExpenseKM " +
				"WHERE ExkExfID = " + Utils.formatToSQL(context, exfID);

		Vector result = new Vector();

		Connection   con = null;
		Statement    stmt = null;
		ResultSet    rs = null;

		try
		{

			con = context.getConnection();
			stmt = con.createStatement();

			rs = stmt.executeQuery(query);

			while(rs.next())
			{
				// IDs are listed without building beans, so rows that getExpenseKMs leaves out
				// still appear here.
				result.addElement(rs.getString("ExkID"));
			}
		}
		catch(SQLException e)
		{
			throw new FrontlineException(e.getMessage());
		}
		finally
		{
			try
			{
				rs.close();
			} 
			catch (Exception ignore) {}

			try
			{
				stmt.close();
			}
			catch (Exception ignore) {}

			try
			{
				con.close();
			}
			catch (Exception ignore) {}
		}

		return result;
	}

	/**
	 * Return the ExpenseKMs for this ExpenseFile
	 */
	public Vector getExpenseKMs() throws FrontlineException
	{
		String query = "SELECT ExkID FROM ExpenseKM " +
				"WHERE ExkExfID = " + Utils.formatToSQL(context, exfID);

		Vector result = new Vector();

		Connection   con = null;
		Statement    stmt = null;
		ResultSet    rs = null;

		try
		{

			con = context.getConnection();
			stmt = con.createStatement();

			rs = stmt.executeQuery(query);

			while(rs.next())
			{
				// Rows the caller may not read are skipped, so this list can be shorter than
				// getExpenseKMIDs for the same file.
				if(session != null)
				{
					try
					{
						result.addElement(new ExpenseKMBean(rs.getString("ExkID"), session));
					}
					//! Due to AccessDenied management, one bean can not be instanciate
					//! We have to ignore it in the list
					catch(AccessDeniedException ignore) {}
				}
				else
				{
					try
					{
						result.addElement(new ExpenseKMBean(rs.getString("ExkID"), context));
					}
					//! Due to AccessDenied management, one bean can not be instanciate
					//! We have to ignore it in the list
					catch(AccessDeniedException ignore) {}
				}
			}
		}
		catch(SQLException e)
		{
			throw new FrontlineException(e.getMessage());
		}
		finally
		{
			try
			{
				rs.close();
			} 
			catch (Exception ignore) {}

			try
			{
				stmt.close();
			}
			catch (Exception ignore) {}

			try
			{
				con.close();
			}
			catch (Exception ignore) {}
		}

		return result;
	}

	/**
	 * Return the Expenses for this ExpenseFile
	 */
	public Vector getExpenses() throws FrontlineException
	{
		String query = "SELECT ExpID FROM Expense " +
				"WHERE ExpExfID = " + Utils.formatToSQL(context, exfID);

		Vector result = new Vector();

		Connection   con = null;
		Statement    stmt = null;
		ResultSet    rs = null;

		try
		{

			con = context.getConnection();
			stmt = con.createStatement();

			rs = stmt.executeQuery(query);

			while(rs.next())
			{
				if(session != null)
				{
					try
					{
						result.addElement(new ExpenseBean(rs.getString("ExpID"), session));
					}
					//! Due to AccessDenied management, one bean can not be instanciate
					//! We have to ignore it in the list
					catch(AccessDeniedException ignore) {}
				}
				else
				{
					try
					{
						result.addElement(new ExpenseBean(rs.getString("ExpID"), context));
					}
					//! Due to AccessDenied management, one bean can not be instanciate
					//! We have to ignore it in the list
					catch(AccessDeniedException ignore) {}
				}
			}
		}
		catch(SQLException e)
		{
			throw new FrontlineException(e.getMessage());
		}
		finally
		{
			try
			{
				rs.close();
			} 
			catch (Exception ignore) {}

			try
			{
				stmt.close();
			}
			catch (Exception ignore) {}

			try
			{
				con.close();
			}
			catch (Exception ignore) {}
		}

		return result;
	}

	/**
	 * Return the Expenses at date for this ExpenseFile
	 */
	public Vector getExpenses(java.util.Date date) throws FrontlineException
	{
		// Dates match by the same rule as getExpenseKM, but every matching row is returned.
		String dateSql = Utils.formatToSQL(context, date);
		
		String query = "SELECT ExpID FROM Expense " +
				"WHERE ExpExfID = " + Utils.formatToSQL(context, exfID) + " " +
				"AND ExpDate = " + dateSql;

		Vector result = new Vector();

		Connection   con = null;
		Statement    stmt = null;
		ResultSet    rs = null;

		try
		{

			con = context.getConnection();
			stmt = con.createStatement();

			rs = stmt.executeQuery(query);

			while(rs.next())
			{
				if(session != null)
				{
					try
					{
						result.addElement(new ExpenseBean(rs.getString("ExpID"), session));
					}
					//! Due to AccessDenied management, one bean can not be instanciate
					//! We have to ignore it in the list
					catch(AccessDeniedException ignore) {}
				}
				else
				{
					try
					{
						result.addElement(new ExpenseBean(rs.getString("ExpID"), context));
					}
					//! Due to AccessDenied management, one bean can not be instanciate
					//! We have to ignore it in the list
					catch(AccessDeniedException ignore) {}
				}
			}
		}
		catch(SQLException e)
		{
			throw new FrontlineException(e.getMessage());
		}
		finally
		{
			try
			{
				rs.close();
			} 
			catch (Exception ignore) {}

			try
			{
				stmt.close();
			}
			catch (Exception ignore) {}

			try
			{
				con.close();
			}
			catch (Exception ignore) {}
		}

		return result;
	}

	/**
	 * Get the record's unique ID number.
	 * 
	 * @return the field's value.	 
	 * @exception FieldNotInitializedException
	 *                if the field's value has not been received yet.
	 */
	public String getID() throws FieldNotInitializedException
	{
		// This follows the same rule and reads the same field as getExfID.
		if(exfID != null && !"".equals(exfID))
		{
			return exfID;
		}
		else
		{
			exfID = null;
		}

		throw new FieldNotInitializedException("ExfID");
	}

	/**
	 * Get attribute Mbm
	 * 
	 * @return the field's value.
	 * @exception FieldNotInitializedException
	 *                if the field's value has not been received yet.
	 */
	public int getMbm() throws FieldNotInitializedException
	{
		if(exfMbm != Integer.MIN_VALUE)
		{
			return exfMbm;
		}
		throw new FieldNotInitializedException("ExfMbm");
	}

	/**
	 * Get attribute Mbs
	 * 
	 * @return the field's value.
	 * @exception FieldNotInitializedException
	 *                if the field's value has not been received yet.
	 */
	public int getMbs() throws FieldNotInitializedException
	{
		if(exfMbs != Integer.MIN_VALUE)
		{
			return exfMbs;
		}
		throw new FieldNotInitializedException("ExfMbs");
	}

	/**
	 * Get attribute modID
	 * 
	 * @return the field's value.
	 * @exception FieldNotInitializedException
	 *                if the field's value has not been received yet.
	 */
	public String getModID() throws FieldNotInitializedException
	{
		if(exfModID != null && !"".equals(exfModID))
		{
			return exfModID;
		}
		else
		{
			exfModID = null;
		}
		throw new FieldNotInitializedException("ExfModID");
	}

	/**
	 * Get attribute upd
	 * 
	 * @return the field's value.
	 * @exception FieldNotInitializedException
	 *                if the field's value has not been received yet.
	 */
	public java.util.Date getUpd() throws FieldNotInitializedException
	{
		if(exfUpd != null)
		{
			return exfUpd;
		}
		throw new FieldNotInitializedException("ExfUpd");
	}

	/**
	 * Get a list of the records of type "ExpenseFile".
	 * 
	 * @param context
	 *            the foundation's runtime context.
	 * @return a Vector of ExpenseFileBean objects or an empty Vector if no
	 *         record was found.
	 */
	public static Vector list(FlContext context) throws SyntaxException, FrontlineException
	{
		// When an argument is not given, the list overloads pass null for query and orderBy, 0 for
		// beginIndex and nbEntry, and false for andThenOr. The cast gives null the static type
		// String[][], so this call resolves to the same inherited overload that the query-taking
		// variants use.
		return list(context, "ExpenseFile", (String[][])null, null, 0, 0, false);
	}

	/**
	 * Get a list of the records of type "ExpenseFile".
	 * 
	 * @param query
	 *            a two-dimensional array of SQL filters, i.e. of strings valid
	 *            in SQL Where clauses, e.g. : MyString[0][0] = "FieldName";
	 *            MyString[0][1] = "="; MyString[0][2] = "'Hello'";
	 * @param context
	 *            the foundation's runtime context.
	 * @return a Vector of ExpenseFileBean objects or an empty Vector if no
	 *         record was found.
	 */
	public static Vector list(FlContext context, String[][] query) throws SyntaxException, FrontlineException
	{
		return list(context, "ExpenseFile", query, null, 0, 0, false);
	}

	/**
	 * Get a list of the records of type "ExpenseFile" satisfying the specified
	 * filter in a given order
	 * 
	 * @param query
	 *            A two-dimensional array of SQL filters, i.e. of strings valid
	 *            in SQL Where clauses, e.g. : MyString[0][0] = "FieldName";
	 *            MyString[0][1] = "="; MyString[0][2] = "'Hello'";
	 * @param orderBy
	 *            A String array of SQL order criteria, i.e. : String[0] =
	 *            "myField1"; String[1] = "myField2";
	 * @param context
	 *            the foundation's runtime context.
	 * @return a Vector of ExpenseFileBean objects or an empty Vector if no
	 *         record was found.
	 */
	public static Vector list(FlContext context, String[][] query, String[] orderBy) throws SyntaxException, FrontlineException
	{
		return list(context, "ExpenseFile", query, orderBy, 0, 0, false);
	}

	/**
	 * Get a list of the records of type "ExpenseFile" satisfying the specified
	 * filter in a given order and beginning at the specified index and return a
	 * maximum number of records
	 * 
	 * @param context
	 *            the foundation's runtime context
	 * @param query
	 *            A two-dimensional array of SQL filters, i.e. of strings valid
	 *            in SQL Where clauses, e.g. : MyString[0][0] = "FieldName";
	 *            MyString[0][1] = "="; MyString[0][2] = "'Hello'";
	 * @param orderBy
	 *            A String array of SQL order criteria, i.e. : String[0] =
	 *            "myField1"; String[1] = "myField2";
	 * @param beginIndex
	 *            The beginning index of return value
	 * @param nbEntry
	 *            The number of entry max returned
	 * @return a Vector of ExpenseFileBean objects or an empty Vector if no
	 *         record was found.
	 */
	public static Vector list(FlContext context, String[][] query, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException
	{
		return list(context, "ExpenseFile", query, orderBy, beginIndex, nbEntry, false);
	}
	
	/**
	 * Get a list of the records of type "ExpenseFile" satisfying the specified
	 * filter in a given order and beginning at the specified index and return a
	 * maximum number of records
	 * 
	 * @param context
	 *            the foundation's runtime context
	 * @param query
	 *            A two-dimensional array of SQL filters, i.e. of strings valid
	 *            in SQL Where clauses, e.g. : MyString[0][0] = "FieldName";
	 *            MyString[0][1] = "="; MyString[0][2] = "'Hello'";
	 * @param orderBy
	 *            A String array of SQL order criteria, i.e. : String[0] =
	 *            "myField1"; String[1] = "myField2";
	 * @param beginIndex
	 *            The beginning index of return value
	 * @param nbEntry
	 *            The number of entry max returned
	 * @param andThenOr
	 *            To switch from AND to OR when the query is processed
	 * 
	 * @return a Vector of ExpenseFileBean objects or an empty Vector if no
	 *         record was found.
	 */
	public static Vector list(FlContext context, String[][] query, String[] orderBy, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException
	{
		return list(context, "ExpenseFile", query, orderBy, beginIndex, nbEntry, andThenOr);
	}
	
	/**
	 * Get a list of the records of type "ExpenseFile" satisfying the specified
	 * filter in a given order 
	 * 
	 * @param context
	 *            the foundation's runtime context
	 * @param query
	 *            A two-dimensional array of SQL filters, i.e. of strings valid
	 *            in SQL Where clauses, e.g. : MyString[0][0] = "FieldName";
	 *            MyString[0][1] = "="; MyString[0][2] = "'Hello'";
	 * @param orderBy
	 *            A String array of SQL order criteria, i.e. : String[0] =
	 *            "myField1"; String[1] = "myField2";
	 * @param andThenOr
	 *            To switch from AND to OR when the query is processed
	 * 
	 * @return a Vector of ExpenseFileBean objects or an empty Vector if no
	 *         record was found.
	 */
	public static Vector list(FlContext context, String[][] query, String[] orderBy, boolean andThenOr) throws SyntaxException, FrontlineException
	{
		return list(context, "ExpenseFile", query, orderBy, 0, 0, andThenOr);
	}
	
	/**
	 * Get a list of the records of type "ExpenseFile" satisfying the specified
	 * filter in a given order and beginning at the specified index and return a
	 * maximum number of records
	 * 
	 * @param context
	 *            the foundation's runtime context
	 * @param query
	 *            A two-dimensional array of SQL filters, i.e. of strings valid
	 *            in SQL Where clauses, e.g. : MyString[0][0] = "FieldName";
	 *            MyString[0][1] = "="; MyString[0][2] = "'Hello'";
	 * @param beginIndex
	 *            The beginning index of return value
	 * @param nbEntry
	 *            The number of entry max returned
	 * @return a Vector of ExpenseFileBean objects or an empty Vector if no
	 *         record was found.
	 */
	public static Vector list(FlContext context, String[][] query, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException
	{
		return list(context, "ExpenseFile", query, null, beginIndex, nbEntry, false);
	}
	
	/**
	 * Get a list of the records of type "ExpenseFile" satisfying the specified
	 * filter in a given order and beginning at the specified index and return a
	 * maximum number of records
	 * 
	 * @param context
	 *            the foundation's runtime context
	 * @param query
	 *            A two-dimensional array of SQL filters, i.e. of strings valid
	 *            in SQL Where clauses, e.g. : MyString[0][0] = "FieldName";
	 *            MyString[0][1] = "="; MyString[0][2] = "'Hello'";
	 * @param beginIndex
	 *            The beginning index of return value
	 * @param nbEntry
	 *            The number of entry max returned
	 * @param andThenOr
	 *            To switch from AND to OR when the query is processed
	 * 
	 * @return a Vector of ExpenseFileBean objects or an empty Vector if no
	 *         record was found.
	 */
	public static Vector list(FlContext context, String[][] query, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException
	{
		return list(context, "ExpenseFile", query, null, beginIndex, nbEntry, andThenOr);
	}
	
	/**
	 * Get a list of the records of type "ExpenseFile" satisfying the specified
	 * filter in a given order
	 * 
	 * @param context
	 *            the foundation's runtime context
	 * @param query
	 *            A two-dimensional array of SQL filters, i.e. of strings valid
	 *            in SQL Where clauses, e.g. : MyString[0][0] = "FieldName";
	 *            MyString[0][1] = "="; MyString[0][2] = "'Hello'";
	 * @param andThenOr
	 *            To switch from AND to OR when the query is processed
	 * 
	 * @return a Vector of ExpenseFileBean objects or an empty Vector if no
	 *         record was found.
	 */
	public static Vector list(FlContext context, String[][] query, boolean andThenOr) throws SyntaxException, FrontlineException
	{
		return list(context, "ExpenseFile", query, null, 0, 0, andThenOr);
	}
	
	/**
	 * Get a list of the records of type "ExpenseFile" that must be ordered
	 * 
	 * @param context
	 *            the foundation's runtime context
	 * @param orderBy
	 *            A String array of SQL order criteria, i.e. : String[0] =
	 *            "myField1"; String[1] = "myField2";
	 * @return a Vector of ExpenseFileBean objects or an empty Vector if no
	 *         record was found.
	 */
	public static Vector list(FlContext context, String[] orderBy) throws SyntaxException, FrontlineException
	{
		return list(context, "ExpenseFile", (String[][])null, orderBy, 0, 0, false);
	}
	
	/**
	 * Get a list of the records of type "ExpenseFile" that must be ordered
	 * 
	 * @param context
	 *            the foundation's runtime context
	 * @param orderBy
	 *            A String array of SQL order criteria, i.e. : String[0] =
	 *            "myField1"; String[1] = "myField2";
	 * @param beginIndex
	 *            The beginning index of return value
	 * @param nbEntry
	 *            The number of entry max returned
	 * @return a Vector of ExpenseFileBean objects or an empty Vector if no
	 *         record was found.
	 */
	public static Vector list(FlContext context, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException
	{
		return list(context, "ExpenseFile", (String[][])null, orderBy, beginIndex, nbEntry, false);
	}

	/**
	 * Get a list of the records of type "ExpenseFile" beginning at the
	 * specified index and return a maximum number of records
	 * 
	 * @param context
	 *            the foundation's runtime context
	 * @param beginIndex
	 *            The beginning index of return value
	 * @param nbEntry
	 *            The number of entry max returned
	 * @return a Vector of ExpenseFileBean objects or an empty Vector if no
	 *         record was found.
	 */
	public static Vector list(FlContext context, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException
	{
		return list(context, "ExpenseFile", (String[][])null, null, beginIndex, nbEntry, false);
	}
	
	/**
	 * Get a list of the records of type "ExpenseFile".
	 * 
	 * @param session
	 *            the http session.
	 * @return a Vector of ExpenseFileBean objects or an empty Vector if no
	 *         record was found.
	 */
	public static Vector list(HttpSession session) throws SyntaxException, FrontlineException
	{
		// These are the session counterparts of the context overloads above, with the same
		// defaults.
		return list(session, "ExpenseFile", (String[][]) null, null, 0, 0, false);
	}
	
	/**
	 * Get a list of the records of type "ExpenseFile".
	 * 
	 * @param query
	 *            a two-dimensional array of SQL filters, i.e. of strings valid
	 *            in SQL Where clauses, e.g. : MyString[0][0] = "FieldName";
	 *            MyString[0][1] = "="; MyString[0][2] = "'Hello'";
	 * @param session
	 *            the http session.
	 * @return a Vector of ExpenseFileBean objects or an empty Vector if no
	 *         record was found.
	 */
	public static Vector list(HttpSession session, String[][] query) throws SyntaxException, FrontlineException
	{
		return list(session, "ExpenseFile", query, null, 0, 0, false);
	}
	
	/**
	 * Get a list of the records of type "ExpenseFile" satisfying the specified
	 * filter in a given order
	 * 
	 * @param query
	 *            A two-dimensional array of SQL filters, i.e. of strings valid
	 *            in SQL Where clauses, e.g. : MyString[0][0] = "FieldName";
	 *            MyString[0][1] = "="; MyString[0][2] = "'Hello'";
	 * @param orderBy
	 *            A String array of SQL order criteria, i.e. : String[0] =
	 *            "myField1"; String[1] = "myField2";
	 * @param session
	 *            the http session.
	 * @return a Vector of ExpenseFileBean objects or an empty Vector if no
	 *         record was found.
	 */
	public static Vector list(HttpSession session, String[][] query, String[] orderBy) throws SyntaxException, FrontlineException
	{
		return list(session, "ExpenseFile", query, orderBy, 0, 0, false);
	}
	
	/**
	 * Get a list of the records of type "ExpenseFile" satisfying the specified
	 * filter in a given order and beginning at the specified index and return a
	 * maximum number of records
	 * 
	 * @param session
	 *           the http session
	 * @param query
	 *            A two-dimensional array of SQL filters, i.e. of strings valid
	 *            in SQL Where clauses, e.g. : MyString[0][0] = "FieldName";
	 *            MyString[0][1] = "="; MyString[0][2] = "'Hello'";
	 * @param orderBy
	 *            A String array of SQL order criteria, i.e. : String[0] =
	 *            "myField1"; String[1] = "myField2";
	 * @param beginIndex
	 *            The beginning index of return value
	 * @param nbEntry
	 *            The number of entry max returned
	 *            
	 * @return a Vector of ExpenseFileBean objects or an empty Vector if no
	 *         record was found.
	 */
	public static Vector list(HttpSession session, String[][] query, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException
	{
		return list(session, "ExpenseFile", query, orderBy, beginIndex, nbEntry, false);
	}
	
	/**
	 * Get a list of the records of type "ExpenseFile" satisfying the specified
	 * filter in a given order and beginning at the specified index and return a
	 * maximum number of records
	 * 
	 * @param session
	 *           the http session
	 * @param query
	 *            A two-dimensional array of SQL filters, i.e. of strings valid
	 *            in SQL Where clauses, e.g. : MyString[0][0] = "FieldName";
	 *            MyString[0][1] = "="; MyString[0][2] = "'Hello'";
	 * @param orderBy
	 *            A String array of SQL order criteria, i.e. : String[0] =
	 *            "myField1"; String[1] = "myField2";
	 * @param beginIndex
	 *            The beginning index of return value
	 * @param nbEntry
	 *            The number of entry max returned
	 * @param andThenOr
	 *            To switch from AND to OR when the query is processed
	 * 
	 * @return a Vector of ExpenseFileBean objects or an empty Vector if no
	 *         record was found.
	 */
	public static Vector list(HttpSession session, String[][] query, String[] orderBy, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException
	{
		return list(session, "ExpenseFile", query, orderBy, beginIndex, nbEntry, andThenOr);
	}
	
	/**
	 * Get a list of the records of type "ExpenseFile" satisfying the specified
	 * filter in a given order
	 * 
	 * @param session
	 *           the http session
	 * @param query
	 *            A two-dimensional array of SQL filters, i.e. of strings valid
	 *            in SQL Where clauses, e.g. : MyString[0][0] = "FieldName";
	 *            MyString[0][1] = "="; MyString[0][2] = "'Hello'";
	 * @param orderBy
	 *            A String array of SQL order criteria, i.e. : String[0] =
	 *            "myField1"; String[1] = "myField2";
	 * @param andThenOr
	 *            To switch from AND to OR when the query is processed
	 * 
	 * @return a Vector of ExpenseFileBean objects or an empty Vector if no
	 *         record was found.
	 */
	public static Vector list(HttpSession session, String[][] query, String[] orderBy, boolean andThenOr) throws SyntaxException, FrontlineException
	{
		return list(session, "ExpenseFile", query, orderBy, 0, 0, andThenOr);
	}
	
	/**
	 * Get a list of the records of type "ExpenseFile" satisfying the specified
	 * filter in a given order and beginning at the specified index and return a
	 * maximum number of records
	 * 
	 * @param session
	 *           the http session
	 * @param query
	 *            A two-dimensional array of SQL filters, i.e. of strings valid
	 *            in SQL Where clauses, e.g. : MyString[0][0] = "FieldName";
	 *            MyString[0][1] = "="; MyString[0][2] = "'Hello'";
	 * @param beginIndex
	 *            The beginning index of return value
	 * @param nbEntry
	 *            The number of entry max returned
	 * 
	 * @return a Vector of ExpenseFileBean objects or an empty Vector if no
	 *         record was found.
	 */
	public static Vector list(HttpSession session, String[][] query, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException
	{
		return list(session, "ExpenseFile", query, null, beginIndex, nbEntry, false);
	}
	
	/**
	 * Get a list of the records of type "ExpenseFile" satisfying the specified
	 * filter in a given order and beginning at the specified index and return a
	 * maximum number of records
	 * 
	 * @param session
	 *           the http session
	 * @param query
	 *            A two-dimensional array of SQL filters, i.e. of strings valid
	 *            in SQL Where clauses, e.g. : MyString[0][0] = "FieldName";
	 *            MyString[0][1] = "="; MyString[0][2] = "'Hello'";            
	 * @param beginIndex
	 *            The beginning index of return value
	 * @param nbEntry
	 *            The number of entry max returned
	 * @param andThenOr
	 *            To switch from AND to OR when the query is processed
	 * 
	 * @return a Vector of ExpenseFileBean objects or an empty Vector if no
	 *         record was found.
	 */
	public static Vector list(HttpSession session, String[][] query, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException
	{
		return list(session, "ExpenseFile", query, null, beginIndex, nbEntry, andThenOr);
	}
	
	/**
	 * Get a list of the records of type "ExpenseFile" satisfying the specified
	 * filter in a given order
	 * 
	 * @param session
	 *           the http session
	 * @param query
	 *            A two-dimensional array of SQL filters, i.e. of strings valid
	 *            in SQL Where clauses, e.g. : MyString[0][0] = "FieldName";
	 *            MyString[0][1] = "="; MyString[0][2] = "'Hello'";
	 * @param andThenOr
	 *            To switch from AND to OR when the query is processed
	 * 
	 * @return a Vector of ExpenseFileBean objects or an empty Vector if no
	 *         record was found.
	 */
	public static Vector list(HttpSession session, String[][] query, boolean andThenOr) throws SyntaxException, FrontlineException
	{
		return list(session, "ExpenseFile", query, null, 0, 0, andThenOr);
	}
	
	/**
	 * Get a list of the records of type "ExpenseFile" that must be ordered
	 * 
	 * @param session
	 *           the http session
	 * @param orderBy
	 *            A String array of SQL order criteria, i.e. : String[0] =
	 *            "myField1"; String[1] = "myField2";
	 * @return a Vector of ExpenseFileBean objects or an empty Vector if no
	 *         record was found.
	 */
	public static Vector list(HttpSession session, String[] orderBy) throws SyntaxException, FrontlineException
	{
		return list(session, "ExpenseFile", (String[][])null, orderBy, 0, 0, false);
	}
	
	/**
	 * Get a list of the records of type "ExpenseFile" that must be ordered
	 * 
	 * @param session
	 *           the http session
	 * @param orderBy
	 *            A String array of SQL order criteria, i.e. : String[0] =
	 *            "myField1"; String[1] = "myField2";
	 * @param beginIndex
	 *            The beginning index of return value
	 * @param nbEntry
	 *            The number of entry max returned
	 * @return a Vector of ExpenseFileBean objects or an empty Vector if no
	 *         record was found.
	 */
	public static Vector list(HttpSession session, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException
	{
		return list(session, "ExpenseFile", (String[][])null, orderBy, beginIndex, nbEntry, false);
	}

	/**
	 * Get a list of the records of type "ExpenseFile" beginning at the
	 * specified index and return a maximum number of records
	 * 
	 * @param session
	 *           the http session
	 * @param beginIndex
	 *            The beginning index of return value
	 * @param nbEntry
	 *            The number of entry max returned
	 * @return a Vector of ExpenseFileBean objects or an empty Vector if no
	 *         record was found.
	 */
	public static Vector list(HttpSession session, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException
	{
		return list(session, "ExpenseFile", (String[][])null, null, beginIndex, nbEntry, false);
	}
	
	public static Vector listSummary(FlContext context, String[] fields) throws SyntaxException, FrontlineException
	{
		// The listSummary overloads use the same defaults as list and pass fields through
		// unchanged.
		return listSummary(context, "ExpenseFile", fields, (String[][])null, null, 0, 0, false);
	}
	
	public static Vector listSummary(FlContext context, String[] fields, String[][] query) throws SyntaxException, FrontlineException
	{
		return listSummary(context, "ExpenseFile", fields, query, null, 0, 0, false);
	}
	
	public static Vector listSummary(FlContext context, String[] fields, String[][] query, String[] orderBy) throws SyntaxException, FrontlineException
	{
		return listSummary(context, "ExpenseFile", fields, query, orderBy, 0, 0, false);
	}
	
	public static Vector listSummary(FlContext context, String[] fields, String[][] query, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException
	{
		return listSummary(context, "ExpenseFile", fields, query, orderBy, beginIndex, nbEntry, false);
	}
	
	public static Vector listSummary(FlContext context, String[] fields, String[][] query, String[] orderBy, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException
	{
		return listSummary(context, "ExpenseFile", fields, query, orderBy, beginIndex, nbEntry, andThenOr);
	}
	
	public static Vector listSummary(FlContext context, String[] fields, String[][] query, String[] orderBy, boolean andThenOr) throws SyntaxException, FrontlineException
	{
		return listSummary(context, "ExpenseFile", fields, query, orderBy, 0, 0, andThenOr);
	}
	
	public static Vector listSummary(FlContext context, String[] fields, String[][] query, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException
	{
		return listSummary(context, "ExpenseFile", fields, query, null, beginIndex, nbEntry, false);
	}
	
	public static Vector listSummary(FlContext context, String[] fields, String[][] query, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException
	{
		return listSummary(context, "ExpenseFile", fields, query, null, beginIndex, nbEntry, andThenOr);
	}
	
	public static Vector listSummary(FlContext context, String[] fields, String[][] query, boolean andThenOr) throws SyntaxException, FrontlineException
	{
		return listSummary(context, "ExpenseFile", fields, query, null, 0, 0, andThenOr);
	}
	
	public static Vector listSummary(FlContext context, String[] fields, String[] orderBy) throws SyntaxException, FrontlineException
	{
		return listSummary(context, "ExpenseFile", fields, (String[][])null, orderBy, 0, 0, false);
	}
	
	public static Vector listSummary(FlContext context, String[] fields, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException
	{
		return listSummary(context, "ExpenseFile", fields, (String[][])null, orderBy, beginIndex, nbEntry, false);
	}
	
	public static Vector listSummary(FlContext context, String[] fields, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException
	{
		return listSummary(context, "ExpenseFile", fields, (String[][])null, null, beginIndex, nbEntry, false);
	}
	
	public static Vector listSummary(HttpSession session, String[] fields) throws SyntaxException, FrontlineException
	{
		return listSummary(session, "ExpenseFile", fields, (String[][])null, null, 0, 0, false);
	}
	
	public static Vector listSummary(HttpSession session, String[] fields, String[][] query) throws SyntaxException, FrontlineException
	{
		return listSummary(session, "ExpenseFile", fields, query, null, 0, 0, false);
	}
	
	public static Vector listSummary(HttpSession session, String[] fields, String[][] query, String[] orderBy) throws SyntaxException, FrontlineException
	{
		return listSummary(session, "ExpenseFile", fields, query, orderBy, 0, 0, false);
	}
	
	public static Vector listSummary(HttpSession session, String[] fields, String[][] query, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException
	{
		return listSummary(session, "ExpenseFile", fields, query, orderBy, beginIndex, nbEntry, false);
	}
	
	public static Vector listSummary(HttpSession session, String[] fields, String[][] query, String[] orderBy, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException
	{
		return listSummary(session, "ExpenseFile", fields, query, orderBy, beginIndex, nbEntry, andThenOr);
	}
	
	public static Vector listSummary(HttpSession session, String[] fields, String[][] query, String[] orderBy, boolean andThenOr) throws SyntaxException, FrontlineException
	{
		return listSummary(session, "ExpenseFile", fields, query, orderBy, 0, 0, andThenOr);
	}
	
	public static Vector listSummary(HttpSession session, String[] fields, String[][] query, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException
	{
		return listSummary(session, "ExpenseFile", fields, query, null, beginIndex, nbEntry, false);
	}
	
	public static Vector listSummary(HttpSession session, String[] fields, String[][] query, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException
	{
		return listSummary(session, "ExpenseFile", fields, query, null, beginIndex, nbEntry, andThenOr);
	}
	
	public static Vector listSummary(HttpSession session, String[] fields, String[][] query, boolean andThenOr) throws SyntaxException, FrontlineException
	{
		return listSummary(session, "ExpenseFile", fields, query, null, 0, 0, andThenOr);
	}
	
	public static Vector listSummary(HttpSession session, String[] fields, String[] orderBy) throws SyntaxException, FrontlineException
	{
		return listSummary(session, "ExpenseFile", fields, (String[][])null, orderBy, 0, 0, false);
	}
	
	public static Vector listSummary(HttpSession session, String[] fields, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException
	{
		return listSummary(session, "ExpenseFile", fields, (String[][])null, orderBy, beginIndex, nbEntry, false);
	}
	
	public static Vector listSummary(HttpSession session, String[] fields, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException
	{
		return listSummary(session, "ExpenseFile", fields, (String[][])null, null, beginIndex, nbEntry, false);
	}
	
    /**
     * Used to populate the bean's fields from an HttpRequest
     *
     * @param request the incoming web request
     */
     public void populateStandardsFromRequest(HttpServletRequest request) throws FrontlineException
     {
		// Parameter names are collected first because a parameter's presence, not its value,
		// decides whether a field is overwritten. ExfID, ExfCreID, ExfModID, ExfCrDt, ExfUpd,
		// ExfMbm and ExfMbs are never read from the request.
		Enumeration names = request.getParameterNames();

		String multivalSeparator = Utils.translateParam(context, request.getParameter("$$multivalSeparator"));
		// When the separator resolves to null, "|" is used instead.
		if(multivalSeparator == null)
		{
			multivalSeparator = "|";
		}
		// The list of present fields is split on the separator, so "ExfNotes|ExfKM" gives two
		// names.
		Vector presentFields = Utils.explodeList(Utils.translateParam(context, request.getParameter("$$presentFields")), multivalSeparator);
		
		Vector attributeNames = new Vector();
		while(names.hasMoreElements())
		{
			attributeNames.addElement(names.nextElement());
		}
		
		// Every field in this method follows the same three cases. If it is sent as a parameter,
		// its value is parsed, and a blank value resets it to its unset marker. If it is not sent
		// but is named in $$presentFields, it is reset the same way. Otherwise it keeps its
		// current value.
		if(attributeNames.contains("ExfNumber"))
		{
			String param = Utils.translateParam(context, request.getParameter("ExfNumber")).trim();
			try
			{
				// intValue() drops any fraction of the parsed number. A parse failure throws at
				// once, and fields handled earlier in this method have already been changed.
				exfNumber = (param.equals("")) ? Integer.MIN_VALUE : Utils.formatNumberFromWeb(session, param).intValue();
			}
			catch(java.text.ParseException pe)
			{
				throw new FrontlineException("Cannot parse exfNumber field value as a Number");
			}
		}
		else if (presentFields.contains("ExfNumber"))
		{
			exfNumber = Integer.MIN_VALUE;
		}
		
		if(attributeNames.contains("ExfActID"))
		{
			String param = Utils.translateParam(context, request.getParameter("ExfActID")).trim();
			exfActID = (param.equals("")) ? null : param;
		}
		else if (presentFields.contains("ExfActID"))
		{
			exfActID = null;
		}
		
		if(attributeNames.contains("ExfNumEmployee"))
		{
			String param = Utils.translateParam(context, request.getParameter("ExfNumEmployee")).trim();
			exfNumEmployee = (param.equals("")) ? null : param;
		}
		else if (presentFields.contains("ExfNumEmployee"))
		{
			exfNumEmployee = null;
		}
		
		if(attributeNames.contains("ExfBegDate"))
		{
			String param = Utils.translateParam(context, request.getParameter("ExfBegDate")).trim();
			try
			{
				// A blank date resets the field to null. A date that cannot be parsed throws and
				// stops the remaining fields.
				exfBegDate = (param.equals("")) ? null : Utils.formatDateFromWeb(session, param);
			}
			catch(DateParseException dpe)
			{
				throw new FrontlineException("Cannot parse exfBegDate field value as a Date");
			}
		}
		else if (presentFields.contains("ExfBegDate"))
		{
			exfBegDate = null;
		}
		
		if(attributeNames.contains("ExfEndDate"))
		{
			String param = Utils.translateParam(context, request.getParameter("ExfEndDate")).trim();
			try
			{
				exfEndDate = (param.equals("")) ? null : Utils.formatDateFromWeb(session, param);
			}
			catch(DateParseException dpe)
			{
				throw new FrontlineException("Cannot parse exfEndDate field value as a Date");
			}
		}
		else if (presentFields.contains("ExfEndDate"))
		{
			exfEndDate = null;
		}
		
		if(attributeNames.contains("ExfWeek"))
		{
			String param = Utils.translateParam(context, request.getParameter("ExfWeek")).trim();
			try
			{
				exfWeek = (param.equals("")) ? Integer.MIN_VALUE : Utils.formatNumberFromWeb(session, param).intValue();
			}
			catch(java.text.ParseException pe)
			{
				throw new FrontlineException("Cannot parse exfWeek field value as a Number");
			}
		}
		else if (presentFields.contains("ExfWeek"))
		{
			exfWeek = Integer.MIN_VALUE;
		}
		
		if(attributeNames.contains("ExfEfsID"))
		{
			String param = Utils.translateParam(context, request.getParameter("ExfEfsID")).trim();
			exfEfsID = (param.equals("")) ? null : param;
		}
		else if (presentFields.contains("ExfEfsID"))
		{
			exfEfsID = null;
		}
		
		if(attributeNames.contains("ExfEmitDate"))
		{
			String param = Utils.translateParam(context, request.getParameter("ExfEmitDate")).trim();
			try
			{
				exfEmitDate = (param.equals("")) ? null : Utils.formatDateFromWeb(session, param);
			}
			catch(DateParseException dpe)
			{
				throw new FrontlineException("Cannot parse exfEmitDate field value as a Date");
			}
		}
		else if (presentFields.contains("ExfEmitDate"))
		{
			exfEmitDate = null;
		}
		
		if(attributeNames.contains("ExfMangerDate"))
		{
			String param = Utils.translateParam(context, request.getParameter("ExfMangerDate")).trim();
			try
			{
				exfMangerDate = (param.equals("")) ? null : Utils.formatDateFromWeb(session, param);
			}
			catch(DateParseException dpe)
			{
				throw new FrontlineException("Cannot parse exfMangerDate field value as a Date");
			}
		}
		else if (presentFields.contains("ExfMangerDate"))
		{
			exfMangerDate = null;
		}
		
		if(attributeNames.contains("ExfAccountDate"))
		{
			String param = Utils.translateParam(context, request.getParameter("ExfAccountDate")).trim();
			try
			{
				exfAccountDate = (param.equals("")) ? null : Utils.formatDateFromWeb(session, param);
			}
			catch(DateParseException dpe)
			{
				throw new FrontlineException("Cannot parse exfAccountDate field value as a Date");
			}
		}
		else if (presentFields.contains("ExfAccountDate"))
		{
			exfAccountDate = null;
		}
		
		if(attributeNames.contains("ExfPayementDate"))
		{
			String param = Utils.translateParam(context, request.getParameter("ExfPayementDate")).trim();
			try
			{
				exfPayementDate = (param.equals("")) ? null : Utils.formatDateFromWeb(session, param);
			}
			catch(DateParseException dpe)
			{
				throw new FrontlineException("Cannot parse exfPayementDate field value as a Date");
			}
		}
		else if (presentFields.contains("ExfPayementDate"))
		{
			exfPayementDate = null;
		}
		
		if(attributeNames.contains("ExfNotes"))
		{
			String param = Utils.translateParam(context, request.getParameter("ExfNotes")).trim();
			exfNotes = (param.equals("")) ? null : param;
		}
		else if (presentFields.contains("ExfNotes"))
		{
			exfNotes = null;
		}
		
		if(attributeNames.contains("ExfProof"))
		{
			String param = Utils.translateParam(context, request.getParameter("ExfProof")).trim();
			try
			{
				exfProof = (param.equals("")) ? Integer.MIN_VALUE : Utils.formatNumberFromWeb(session, param).intValue();
			}
			catch(java.text.ParseException pe)
			{
				throw new FrontlineException("Cannot parse exfProof field value as a Number");
			}
		}
		else if (presentFields.contains("ExfProof"))
		{
			exfProof = Integer.MIN_VALUE;
		}
		
		if(attributeNames.contains("ExfUCAmount"))
		{
			String param = Utils.translateParam(context, request.getParameter("ExfUCAmount")).trim();
			try
			{
				// Float fields use Float.MIN_VALUE as the unset marker, so a blank entry saves as
				// NULL, while an entered 0 saves as 0.
				exfUCAmount = (param.equals("")) ? Float.MIN_VALUE : Utils.formatNumberFromWeb(session, param).floatValue();
			}
			catch(java.text.ParseException pe)
			{
				throw new FrontlineException("Cannot parse exfUCAmount field value as a Number");
			}
		}
		else if (presentFields.contains("ExfUCAmount"))
		{
			exfUCAmount = Float.MIN_VALUE;
		}
		
		if(attributeNames.contains("ExfUCAmountKM"))
		{
			String param = Utils.translateParam(context, request.getParameter("ExfUCAmountKM")).trim();
			try
			{
				exfUCAmountKM = (param.equals("")) ? Float.MIN_VALUE : Utils.formatNumberFromWeb(session, param).floatValue();
			}
			catch(java.text.ParseException pe)
			{
				throw new FrontlineException("Cannot parse exfUCAmountKM field value as a Number");
			}
		}
		else if (presentFields.contains("ExfUCAmountKM"))
		{
			exfUCAmountKM = Float.MIN_VALUE;
		}
		
		if(attributeNames.contains("ExfUCAmountTotal"))
		{
			String param = Utils.translateParam(context, request.getParameter("ExfUCAmountTotal")).trim();
			try
			{
				exfUCAmountTotal = (param.equals("")) ? Float.MIN_VALUE : Utils.formatNumberFromWeb(session, param).floatValue();
			}
			catch(java.text.ParseException pe)
			{
				throw new FrontlineException("Cannot parse exfUCAmountTotal field value as a Number");
			}
		}
		else if (presentFields.contains("ExfUCAmountTotal"))
		{
			exfUCAmountTotal = Float.MIN_VALUE;
		}
		
		if(attributeNames.contains("ExfUCAdvanced"))
		{
			String param = Utils.translateParam(context, request.getParameter("ExfUCAdvanced")).trim();
			try
			{
				exfUCAdvanced = (param.equals("")) ? Float.MIN_VALUE : Utils.formatNumberFromWeb(session, param).floatValue();
			}
			catch(java.text.ParseException pe)
			{
				throw new FrontlineException("Cannot parse exfUCAdvanced field value as a Number");
			}
		}
		else if (presentFields.contains("ExfUCAdvanced"))
		{
			exfUCAdvanced = Float.MIN_VALUE;
		}
		
		if(attributeNames.contains("ExfUCAmountPayement"))
		{
			String param = Utils.translateParam(context, request.getParameter("ExfUCAmountPayement")).trim();
			try
			{
				exfUCAmountPayement = (param.equals("")) ? Float.MIN_VALUE : Utils.formatNumberFromWeb(session, param).floatValue();
			}
			catch(java.text.ParseException pe)
			{
				throw new FrontlineException("Cannot parse exfUCAmountPayement field value as a Number");
			}
		}
		else if (presentFields.contains("ExfUCAmountPayement"))
		{
			exfUCAmountPayement = Float.MIN_VALUE;
		}
		
		if(attributeNames.contains("ExfKM"))
		{
			String param = Utils.translateParam(context, request.getParameter("ExfKM")).trim();
			try
			{
				exfKM = (param.equals("")) ? Integer.MIN_VALUE : Utils.formatNumberFromWeb(session, param).intValue();
			}
			catch(java.text.ParseException pe)
			{
				throw new FrontlineException("Cannot parse exfKM field value as a Number");
			}
		}
		else if (presentFields.contains("ExfKM"))
		{
			exfKM = Integer.MIN_VALUE;
		}
     }
     
    /**
     * Every column read here must be in the result set, or the named getter throws SQLException.
     */
    public void populateStandardsFromRS(ResultSet rs) throws SQLException, FrontlineException
	{
		
		exfID = rs.getString("ExfID");
		// Strings are trimmed, but an empty value stays empty. The String getters treat an empty
		// value as unset.
		exfID = (exfID == null) ? null : exfID.trim();
		
		// getInt and getFloat return 0 for SQL NULL, so wasNull is checked right after each
		// numeric read to tell NULL from a real 0. No other read may come between a getter and its
		// check.
		exfNumber = rs.getInt("ExfNumber");
		if(rs.wasNull())
		{
			exfNumber = Integer.MIN_VALUE;
		}
		exfActID = rs.getString("ExfActID");
		exfActID = (exfActID == null) ? null : exfActID.trim();
		
		exfNumEmployee = rs.getString("ExfNumEmployee");
		exfNumEmployee = (exfNumEmployee == null) ? null : exfNumEmployee.trim();
		
		// getTimestamp returns null for SQL NULL, so dates need no wasNull check.
		exfBegDate = rs.getTimestamp("ExfBegDate");
		
		exfEndDate = rs.getTimestamp("ExfEndDate");
		
		exfWeek = rs.getInt("ExfWeek");
		if(rs.wasNull())
		{
			exfWeek = Integer.MIN_VALUE;
		}
		exfEfsID = rs.getString("ExfEfsID");
		exfEfsID = (exfEfsID == null) ? null : exfEfsID.trim();
		
		exfEmitDate = rs.getTimestamp("ExfEmitDate");
		
		exfMangerDate = rs.getTimestamp("ExfMangerDate");
		
		exfAccountDate = rs.getTimestamp("ExfAccountDate");
		
		exfPayementDate = rs.getTimestamp("ExfPayementDate");
		
		exfNotes = rs.getString("ExfNotes");
		exfNotes = (exfNotes == null) ? null : exfNotes.trim();
		exfProof = rs.getInt("ExfProof");
		if(rs.wasNull())
		{
			exfProof = Integer.MIN_VALUE;
		}
		exfUCAmount = rs.getFloat("ExfUCAmount");
		if(rs.wasNull())
		{
			exfUCAmount = Float.MIN_VALUE;
		}
		exfUCAmountKM = rs.getFloat("ExfUCAmountKM");
		if(rs.wasNull())
		{
			exfUCAmountKM = Float.MIN_VALUE;
		}
		exfUCAmountTotal = rs.getFloat("ExfUCAmountTotal");
		if(rs.wasNull())
		{
			exfUCAmountTotal = Float.MIN_VALUE;
		}
		exfUCAdvanced = rs.getFloat("ExfUCAdvanced");
		if(rs.wasNull())
		{
			exfUCAdvanced = Float.MIN_VALUE;
		}
		exfUCAmountPayement = rs.getFloat("ExfUCAmountPayement");
		if(rs.wasNull())
		{
			exfUCAmountPayement = Float.MIN_VALUE;
		}
		exfKM = rs.getInt("ExfKM");
		if(rs.wasNull())
		{
			exfKM = Integer.MIN_VALUE;
		}
		exfCreID = rs.getString("ExfCreID");
		exfCreID = (exfCreID == null) ? null : exfCreID.trim();
		
		exfModID = rs.getString("ExfModID");
		exfModID = (exfModID == null) ? null : exfModID.trim();
		
		exfCrDt = rs.getTimestamp("ExfCrDt");
		
		exfUpd = rs.getTimestamp("ExfUpd");
		
		exfMbm = rs.getInt("ExfMbm");
		if(rs.wasNull())
		{
			exfMbm = Integer.MIN_VALUE;
		}
		exfMbs = rs.getInt("ExfMbs");
		if(rs.wasNull())
		{
			exfMbs = Integer.MIN_VALUE;
		}
		
	}
	
	protected void postDelete() throws FrontlineException
	{
	}

	protected void postLoad() throws FrontlineException
	{
	}

	protected void postSave() throws FrontlineException
	{
	}

	protected void preDelete() throws FrontlineException
	{
		boolean isDbmsEnforced = false;
    	// A FrontlineException while reading the parameter is ignored and leaves false, which
    	// makes this method delete the children itself. Only the text true, in any letter case,
    	// turns it on. A failed vendor lookup below leaves dbVendor null.
    	try {
			String integrityParam = context.getContextParameter("DbmsEnforcedIntegrity");
			isDbmsEnforced = "true".equalsIgnoreCase(integrityParam);
		} catch (FrontlineException e) {}
    	
		String dbVendor = null;
		try {
			dbVendor = context.getContextParameter("DatabaseVendor");
		} catch (FrontlineException e) {}

		// Do not implement integrity if DBMS support it AND it should be activated in context conf
		if(!isDbmsEnforced || !Utils.isSupportedDbmsIntegrity(dbVendor, FieldBean.DEL_POLICY_CASCADE)) {
			// This local hides the bean's session field and comes from getSession(). With no
			// session the children are still deleted, but neither session attribute is set.
			HttpSession session = getSession();
			if (session != null)
			{
				// While the children are deleted, the session carries the validated System actor
				// as effectiveActorID. The finally block removes it whatever the outcome.
				session.setAttribute("effectiveActorID", Utils.validateActor(context, "System", null));
			}
        	
        	try
			{
        		if (session != null)
				{
					String deleteAll = "1";
					// deleteAll stays in the session until both loops have finished.
					session.setAttribute("deleteAll", deleteAll);
				}
        		
				// Delete children expense
	        	Vector expenses = getExpenses();
	        	// Expenses are deleted before expense KMs. getExpenses already leaves out rows
	        	// this caller may not read, so those children are not deleted here.
	        	for(int i = 0; i < expenses.size(); i++)
				{
					ExpenseBean expense = (ExpenseBean)expenses.elementAt(i);
					expense.delete();
				}

	        	// Delete children expense KMs
	        	Vector expenseKMs = getExpenseKMs();
	        	for(int i = 0; i < expenseKMs.size(); i++)
				{
	        		ExpenseKMBean expenseKM = (ExpenseKMBean)expenseKMs.elementAt(i);
					expenseKM.delete();
				}
				
				if (session != null)
				{
					session.removeAttribute("deleteAll");
				}
			}
			catch(AccessDeniedException e)
			{
				// A denied child delete stops both loops. The remaining children are left in
				// place, and the method returns without an exception.
				return;
			}
			finally
			{
				if (session != null)
				{
					session.removeAttribute("effectiveActorID");
				}
			}
		}
	}

	protected void preLoad() throws FrontlineException
	{
	}

	protected void preSave() throws FrontlineException
	{
		// Compute some values : employee number, week, proofs, amounts & KM
		
		ActorBean actor = null;
		// The employee number is copied from the owning actor. When ExfActID is unset or access to
		// the actor is denied, the employee number keeps its current value and actor stays null.
		// The actor then also cannot serve as a locale source below.
		try {
			if(session != null) {
				actor = new ActorBean(getExfActID(), session);
			}
			else {
				actor = new ActorBean(getExfActID(), context);
			}
			setExfNumEmployee(actor.getActNumEmployee());
		}
		catch(FieldNotInitializedException fnie) {}
		catch(AccessDeniedException ade) {}
        
        DataDictionary dictionary = context.getDataDictionary();
        GregorianCalendar calendar = null;
        String language = "fr";
        String country = "FR";
        
		// Get user locale either from session or from actor :
		FlLocale locale = FlLocale.getInstance(session);
		// Locale lookup order is the session, then the actor, then the session's actorLng code.
		// When all of them fail, the calendar is built for fr_FR.
		if(locale == null && actor != null) {
			locale = FlLocale.getInstance(actor);
		}
		if(locale != null) {
			calendar = locale.getCalendar();
		}
		else {
			// Without a session there is no actorLng, so when neither locale lookup succeeds this
			// path always ends at fr_FR.
			String lngCode = (session != null) ? (String)session.getAttribute("actorLng") : null;
			String lngStd = null;
			if(lngCode != null) {
				try {
					lngStd = (String) dictionary.getRefDisp("Lna", "Te2", lngCode);
				} catch (FrontlineException fex) {}
			}
			
			// Only a five-character code is split. Characters 0 and 1 give the language,
			// characters 3 and 4 give the country, and the middle one is skipped, so "en_GB" gives
			// en and GB. Any other length, a missing code or a failed lookup leaves the fr/FR
			// defaults.
			if(lngStd != null && lngStd.length() == 5) {
				language = lngStd.substring(0, 2);
				country = lngStd.substring(3, 5);
			}
			Locale usrLocale = new Locale(language, country);
			calendar = new GregorianCalendar(usrLocale);
		}
        
		// If ExfBegDate is unset, its getter throws and the catch below leaves the end date and
		// the week unchanged. Otherwise the begin date is moved within its week to the locale's
		// first weekday. The end date is then six days later and keeps the same time of day. For
		// example, with a Monday-first locale, a Wednesday becomes that week's Monday and the end
		// date becomes the following Sunday.
		try {
			// Compute week
			calendar.setTime(getExfBegDate());
			// Go to first week day
			calendar.set(calendar.DAY_OF_WEEK, calendar.getFirstDayOfWeek());
			// The stored begin date can differ from the one entered. The locale chosen above
			// decides which weekday counts as first, so it changes both dates and the week number.
			setExfBegDate(calendar.getTime());
			// Add six days for last week day of the calendar week
			calendar.add(calendar.DAY_OF_YEAR, 6);
			setExfEndDate(calendar.getTime());
			// The week number follows this calendar's own week rules, so the same dates can get a
			// different number under another locale.
			setExfWeek(calendar.get(calendar.WEEK_OF_YEAR));
		} catch (FieldNotInitializedException fnie) {}
		
		
		// Compute proof
		int exfProof = computeProof();
		// The locals in this method have the same names as the fields and hide them. Only the
		// setter calls change the bean.
		setExfProof(exfProof);
		
		
		
		
		// Compute UC amount
		float exfUCAmount = computeUCAmount();
		setExfUCAmount(exfUCAmount);
		
		// Compute KM UC amount
		float exfUCAmountKM = computeUCAmountKM();
		setExfUCAmountKM(computeUCAmountKM());
		
		// Total UC
		float exfUCAmountTotal = exfUCAmount + exfUCAmountKM;
		// The total is the detail-line sum plus the KM sum, for example 120.5 + 30 = 150.5. Both
		// sums are 0 when there are no child rows, so a file without children saves 0 rather than
		// NULL.
		setExfUCAmountTotal(exfUCAmountTotal);
		
		// Uc Payement
		float exfUCAdvanced = 0; // Let this value to 0 by default
		try
		{
			exfUCAdvanced = getExfUCAdvanced();
		}
		catch(FieldNotInitializedException ignore) {}
		// An unset advance counts as 0 here, but the ExfUCAdvanced field itself is not changed, so
		// it still saves as NULL. For example, a total of 150.5 with an advance of 50 gives 100.5
		// to pay. The result is negative when the advance exceeds the total.
		float exfUCAmountPayement = exfUCAmountTotal - exfUCAdvanced;
		setExfUCAmountPayement(exfUCAmountPayement);
		
		// compute KM
		int exfKM = computeKM();
		// The KM count comes from the same ExpenseKM rows as the KM amount but through its own
		// query, and it keeps computeKM's per-row truncation.
		setExfKM(exfKM);
		
	}

	/**
	 * Names and values are appended in pairs, so index i of one vector matches index i of the
	 * other. Each branch adds exactly one value to keep them aligned. The ID, creator, modifier,
	 * creation date and update columns are not written here.
	 */
	protected void saveStandards(Vector columnNames, Vector columnValues) throws FrontlineException
	{
		columnNames.addElement("ExfNumber");
		if(exfNumber == Integer.MIN_VALUE)
		{
			// The text null goes in as a raw SQL literal. Strings and dates go through
			// formatToSQL, but this marker must not.
			columnValues.addElement("null");
		}
		else
		{
			columnValues.addElement(String.valueOf(exfNumber));
		}
		
		columnNames.addElement("ExfActID");
		if(exfActID == null)
		{
			columnValues.addElement("null");
		}
		else
		{
			columnValues.addElement(Utils.formatToSQL(context, exfActID));
		}
		
		columnNames.addElement("ExfNumEmployee");
		if(exfNumEmployee == null)
		{
			columnValues.addElement("null");
		}
		else
		{
			columnValues.addElement(Utils.formatToSQL(context, exfNumEmployee));
		}
		
		columnNames.addElement("ExfBegDate");
		if(exfBegDate == null)
		{
			columnValues.addElement("null");
		}
		else
		{
			columnValues.addElement(Utils.formatToSQL(context, exfBegDate));
		}
		
		columnNames.addElement("ExfEndDate");
		if(exfEndDate == null)
		{
			columnValues.addElement("null");
		}
		else
		{
			columnValues.addElement(Utils.formatToSQL(context, exfEndDate));
		}
		
		columnNames.addElement("ExfWeek");
		if(exfWeek == Integer.MIN_VALUE)
		{
			columnValues.addElement("null");
		}
		else
		{
			columnValues.addElement(String.valueOf(exfWeek));
		}
		
		columnNames.addElement("ExfEfsID");
		if(exfEfsID == null)
		{
			columnValues.addElement("null");
		}
		else
		{
			columnValues.addElement(Utils.formatToSQL(context, exfEfsID));
		}
		
		columnNames.addElement("ExfEmitDate");
		if(exfEmitDate == null)
		{
			columnValues.addElement("null");
		}
		else
		{
			columnValues.addElement(Utils.formatToSQL(context, exfEmitDate));
		}
		
		columnNames.addElement("ExfMangerDate");
		if(exfMangerDate == null)
		{
			columnValues.addElement("null");
		}
		else
		{
			columnValues.addElement(Utils.formatToSQL(context, exfMangerDate));
		}
		
		columnNames.addElement("ExfAccountDate");
		if(exfAccountDate == null)
		{
			columnValues.addElement("null");
		}
		else
		{
			columnValues.addElement(Utils.formatToSQL(context, exfAccountDate));
		}
		
		columnNames.addElement("ExfPayementDate");
		if(exfPayementDate == null)
		{
			columnValues.addElement("null");
		}
		else
		{
			columnValues.addElement(Utils.formatToSQL(context, exfPayementDate));
		}
		
		columnNames.addElement("ExfNotes");
		if(exfNotes == null)
		{
			columnValues.addElement("null");
		}
		else
		{
			columnValues.addElement(Utils.formatToSQL(context, exfNotes));
		}
		
		columnNames.addElement("ExfProof");
		if(exfProof == Integer.MIN_VALUE)
		{
			columnValues.addElement("null");
		}
		else
		{
			columnValues.addElement(String.valueOf(exfProof));
		}
		
		columnNames.addElement("ExfUCAmount");
		if(exfUCAmount == Float.MIN_VALUE)
		{
			columnValues.addElement("null");
		}
		else
		{
			// String.valueOf on a float switches to exponent form from 10 000 000 up and below
			// 0.001. For example, 1.0E7f gives "1.0E7" and 0.0005f gives "5.0E-4".
			columnValues.addElement(String.valueOf(exfUCAmount));
		}
		
		columnNames.addElement("ExfUCAmountKM");
		if(exfUCAmountKM == Float.MIN_VALUE)
		{
			columnValues.addElement("null");
		}
		else
		{
			columnValues.addElement(String.valueOf(exfUCAmountKM));
		}
		
		columnNames.addElement("ExfUCAmountTotal");
		if(exfUCAmountTotal == Float.MIN_VALUE)
		{
			columnValues.addElement("null");
		}
		else
		{
			columnValues.addElement(String.valueOf(exfUCAmountTotal));
		}
		
		columnNames.addElement("ExfUCAdvanced");
		if(exfUCAdvanced == Float.MIN_VALUE)
		{
			columnValues.addElement("null");
		}
		else
		{
			columnValues.addElement(String.valueOf(exfUCAdvanced));
		}
		
		columnNames.addElement("ExfUCAmountPayement");
		if(exfUCAmountPayement == Float.MIN_VALUE)
		{
			columnValues.addElement("null");
		}
		else
		{
			columnValues.addElement(String.valueOf(exfUCAmountPayement));
		}
		
		columnNames.addElement("ExfKM");
		if(exfKM == Integer.MIN_VALUE)
		{
			columnValues.addElement("null");
		}
		else
		{
			columnValues.addElement(String.valueOf(exfKM));
		}
		
		columnNames.addElement("ExfMbm");
		if(exfMbm == Integer.MIN_VALUE)
		{
			columnValues.addElement("null");
		}
		else
		{
			columnValues.addElement(String.valueOf(exfMbm));
		}
		
		columnNames.addElement("ExfMbs");
		if(exfMbs == Integer.MIN_VALUE)
		{
			columnValues.addElement("null");
		}
		else
		{
			columnValues.addElement(String.valueOf(exfMbs));
		}
	}

    /**
     * Set attribute cRDT
	 *
     * @param the field's possible values.
     */
	protected void setCrDt(java.util.Date newExfCrDt)
	{
		exfCrDt = newExfCrDt;
	}

    /**
     * Set attribute creID
	 *
     * @param the field's possible values.
     */
	protected void setCreID(String newExfCreID)
	{
		// Blank or whitespace-only input is stored as null, and other input is trimmed, so "  A1 "
		// becomes "A1".
		if(newExfCreID == null || "".equals(newExfCreID.trim()))
		{
			exfCreID = null;
		}
		else
		{
			exfCreID = newExfCreID.trim();
		}
	}

	public void setExfAccountDate(java.util.Date newExfAccountDate)
	{
		exfAccountDate = newExfAccountDate;
	}

    /**
     * Set attribute ActID
	 *
     * @param the field's possible values.
     */
	public void setExfActID(String newExfActID)
	{
		if(newExfActID == null || "".equals(newExfActID.trim()))
		{
			exfActID = null;
		}
		else
		{
			exfActID = newExfActID.trim();
		}
	}

    /**
     * Set attribute BegDate
	 *
     * @param the field's possible values.
     */
	public void setExfBegDate(java.util.Date newExfBegDate)
	{
		exfBegDate = newExfBegDate;
	}

    /**
     * Set attribute cRDT
	 *
     * @param the field's possible values.
     */
	public void setExfCrDt(java.util.Date newExfCrDt)
	{
		exfCrDt = newExfCrDt;
	}

    /**
     * Set attribute creID
	 *
     * @param the field's possible values.
     */
	public void setExfCreID(String newExfCreID)
	{
		if(newExfCreID == null || "".equals(newExfCreID.trim()))
		{
			exfCreID = null;
		}
		else
		{
			exfCreID = newExfCreID.trim();
		}
	}

    /**
     * Set attribute EfsID
	 *
     * @param the field's possible values.
     */
	public void setExfEfsID(String newExfEfsID)
	{
		if(newExfEfsID == null || "".equals(newExfEfsID.trim()))
		{
			exfEfsID = null;
		}
		else
		{
			exfEfsID = newExfEfsID.trim();
		}
	}

	public void setExfEmitDate(java.util.Date newExfEmitDate)
	{
		exfEmitDate = newExfEmitDate;
	}

    /**
     * Set attribute EndDate
	 *
     * @param the field's possible values.
     */
	public void setExfEndDate(java.util.Date newExfEndDate)
	{
		exfEndDate = newExfEndDate;
	}

    /**
     * Set attribute ExfID
	 *
     * @param the field's possible values.
     */
	public void setExfID(String newExfID)
	{
		if(newExfID == null || "".equals(newExfID.trim()))
		{
			exfID = null;
		}
		else
		{
			exfID = newExfID.trim();
		}
	}

	/**
	 * There is no check here. Passing Integer.MIN_VALUE marks the field unset, and it then saves
	 * as NULL.
	 */
	public void setExfKM(int newExfKM)
	{
		exfKM = newExfKM;
	}

	public void setExfMangerDate(java.util.Date newExfMangerDate)
	{
		exfMangerDate = newExfMangerDate;
	}

    /**
     * Set attribute Mbm
	 *
     * @param the field's possible values.
     */
	public void setExfMbm(int newExfMbm)
	{
		exfMbm = newExfMbm;
	}

    /**
     * Set attribute Mbs
	 *
     * @param the field's possible values.
     */
	public void setExfMbs(int newExfMbs)
	{
		exfMbs = newExfMbs;
	}

    /**
     * Set attribute modID
	 *
     * @param the field's possible values.
     */
	public void setExfModID(String newExfModID)
	{
		if(newExfModID == null || "".equals(newExfModID.trim()))
		{
			exfModID = null;
		}
		else
		{
			exfModID = newExfModID.trim();
		}
	}

	public void setExfNotes(String newExfNotes)
	{
		if(newExfNotes == null || "".equals(newExfNotes.trim()))
		{
			exfNotes = null;
		}
		else
		{
			exfNotes = newExfNotes.trim();
		}
	}

    /**
     * Set attribute ExfNumber
	 *
     * @param the field's possible values.
     */
	public void setExfNumber(int newExfNumber)
	{
		exfNumber = newExfNumber;
	}

    /**
     * Set attribute NumEmployee
	 *
     * @param the field's possible values.
     */
	public void setExfNumEmployee(String newExfNumEmployee)
	{
		if(newExfNumEmployee == null || "".equals(newExfNumEmployee.trim()))
		{
			exfNumEmployee = null;
		}
		else
		{
			exfNumEmployee = newExfNumEmployee.trim();
		}
	}

	public void setExfPayementDate(java.util.Date newExfPayementDate)
	{
		exfPayementDate = newExfPayementDate;
	}

    /**
     * Set attribute Proof
	 *
     * @param the field's possible values.
     */
	public void setExfProof(int newExfProof)
	{
		exfProof = newExfProof;
	}

	/**
	 * Passing Float.MIN_VALUE marks the field unset, and preSave then counts the advance as 0.
	 */
	public void setExfUCAdvanced(float newExfUCAdvanced)
	{
		exfUCAdvanced = newExfUCAdvanced;
	}

	public void setExfUCAmount(float newExfUCAmount)
	{
		exfUCAmount = newExfUCAmount;
	}

	public void setExfUCAmountKM(float newExfUCAmountKM)
	{
		exfUCAmountKM = newExfUCAmountKM;
	}
	
	public void setExfUCAmountPayement(float newExfUCAmountPayement)
	{
		exfUCAmountPayement = newExfUCAmountPayement;
	}
	
	public void setExfUCAmountTotal(float newExfUCAmountTotal)
	{
		exfUCAmountTotal = newExfUCAmountTotal;
	}
	
    /**
     * Set attribute upd
	 *
     * @param the field's possible values.
     */
	public void setExfUpd(java.util.Date newExfUpd)
	{
		exfUpd = newExfUpd;
	}

	public void setExfWeek(int newExfWeek)
	{
		exfWeek = newExfWeek;
	}
	
    /**
     * Set the record's unique ID number.
	 *
     * @param newExfID	New value for this field.
     */
	public void setID(String newExfID)
	{
		if(newExfID == null || "".equals(newExfID.trim()))
		{
			exfID = null;
		}
		else
		{
			exfID = newExfID.trim();
		}
	}

    /**
     * Set attribute Mbm
	 *
     * @param the field's possible values.
     */
	protected void setMbm(int newExfMbm)
	{
		exfMbm = newExfMbm;
	}

    /**
     * Set attribute Mbs
	 *
     * @param the field's possible values.
     */
	protected void setMbs(int newExfMbs)
	{
		exfMbs = newExfMbs;
	}

    /**
     * Set attribute modID
	 *
     * @param the field's possible values.
     */
	protected void setModID(String newExfModID)
	{
		if(newExfModID == null || "".equals(newExfModID.trim()))
		{
			exfModID = null;
		}
		else
		{
			exfModID = newExfModID.trim();
		}
	}

    /**
     * Set attribute upd
	 *
     * @param the field's possible values.
     */
	protected void setUpd(java.util.Date newExfUpd)
	{
		exfUpd = newExfUpd;
	}

}
