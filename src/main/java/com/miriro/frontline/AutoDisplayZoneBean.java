package com.miriro.frontline;

import com.miriro.frontline.transfer.MiriroMetaData;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/** -----------------------------------------------------------------------------<br>
  * This class is used to interface with the 'AutoDisplayZone' SQL table<br>
  * ----------------------------------------------------------------------------- 
  */
@MiriroMetaData
public class AutoDisplayZoneBean extends BasicBean implements FrontlineLoadable {
	
	/**
	  * Logging.
	  */
	private static final Log  logger = LogFactory.getLog(AutoDisplayZoneBean.class);

	/**
	 * String fields use null for "not set". The setters and the request loader turn blank input
	 * into null. The string getters throw FieldNotInitializedException when the value is null or
	 * empty.
	 */
	private String   adzID         = null;
	private String   adzName       = null;
	private String   adzLabelCode  = null;
	private String   adzObjID      = null;
	/**
	 * Integer.MIN_VALUE marks an int field as unset. The getters throw on it, saveStandards writes
	 * SQL null for it, and populateStandardsFromRS restores it when the column is NULL. A real
	 * value of Integer.MIN_VALUE therefore cannot be stored or read back.
	 */
	private int      adzCols       = Integer.MIN_VALUE;
	private String   adzWidth      = null;
	private String   adzNotes      = null;
	private String   adzCreID      = null;
	private String   adzModID      = null;
	/**
	 * Date fields use plain null for "not set", and there is no blank state to normalize.
	 * getAdzCrDt/getCrDt and getAdzUpd/getUpd throw only on null.
	 */
	private java.util.Date adzCrDt = null;
	private java.util.Date adzUpd  = null;
	private int      adzMbm        = Integer.MIN_VALUE;
	private int      adzMbs        = Integer.MIN_VALUE;
	private String   adzCode       = null;

		
	/** ------------------------------------------------------------------------- 
	  * Create a new AutoDisplayZoneBean : NO CONTEXT
	  * ------------------------------------------------------------------------- 
	  */
	public AutoDisplayZoneBean () throws FrontlineException {
		super();
		// Every constructor sets the table name right after super(). The loading constructors set
		// it before populateFromID or populateFromRS runs, and that order should be kept.
		this.SQL_TABLE_NAME = "AutoDisplayZone";
	} // End of AutoDisplayZoneBean () 


	
	/** ------------------------------------------------------------------------- 
	  * Create a new AutoDisplayZoneBean with FlContext
	  * ------------------------------------------------------------------------- 
	  */
	public AutoDisplayZoneBean (FlContext context) throws FrontlineException {
		super();
		this.SQL_TABLE_NAME = "AutoDisplayZone";
		// Only the context is assigned here, so this.session keeps whatever the superclass left.
		// populateStandardsFromRequest still passes this.session to Utils.formatNumberFromWeb when
		// it parses AdzCols.
		this.context = context;
	} // End of AutoDisplayZoneBean () - Constructor 
	


	/** ------------------------------------------------------------------------ 
	  * Create a new AutoDisplayZoneBean and retrieve data from SQL with FlContext
	  * ------------------------------------------------------------------------ 
	  */
	public AutoDisplayZoneBean (String id, FlContext context) 
	throws FrontlineException,AccessDeniedException {
		super();
		this.SQL_TABLE_NAME = "AutoDisplayZone";
		// The context is assigned before populateFromID. The load receives no context argument and
		// can only read it from the bean.
		this.context = context;
		try {
			this.populateFromID(id);
		} catch (FrontlineException ex) {
			// The rethrown exception carries the id and the original message as text only. The
			// original exception is not attached as the cause, so its stack trace is lost.
			throw new FrontlineException("[AutoDisplayZoneBean.populateFromRS()] "
			+ "unable to initialize bean with id = " + id + " (" + ex.getMessage() + ")");
		}
	} // End of AutoDisplayZoneBean () - Constructor 
	


	/** ------------------------------------------------------------------------ 
	  * Create a new AutoDisplayZoneBean and retrieve data from SQL
	  * ------------------------------------------------------------------------ 
	  */
	public AutoDisplayZoneBean (String id, HttpSession session) 
	throws FrontlineException,AccessDeniedException {
		super();
		this.SQL_TABLE_NAME = "AutoDisplayZone";
		this.session = session;
		// This constructor never assigns the context directly, so initializeContext(session) must
		// run before populateFromID.
		this.initializeContext(session);
		try {
			this.populateFromID(id);
		} catch (FrontlineException ex) {
			// Same wrapping as the FlContext variant: the id and message text are kept, and the
			// original exception is dropped.
			throw new FrontlineException("[AutoDisplayZoneBean.populateFromRS()] "
			+ "unable to initialize bean with id = " + id + " (" + ex.getMessage() + ")");
		}
	} // End of AutoDisplayZoneBean () - Constructor


	
	/** ------------------------------------------------------------------------ 
	  * Create a new AutoDisplayZoneBean and retrieve data from a ResultSet
	  * ------------------------------------------------------------------------ 
	  */
	public AutoDisplayZoneBean (ResultSet rs, FlContext context) 
	throws FrontlineException,AccessDeniedException {
		super();
		this.SQL_TABLE_NAME = "AutoDisplayZone";
		this.context = context;
		try {
			// An SQLException is logged and rethrown as a FrontlineException, so no partly filled
			// bean reaches the caller.
			this.populateFromRS(rs);
		} catch (SQLException ex) {
			logger.error("[AutoDisplayZoneBean] SQLException : " + ex.getMessage());
			logger.error("[AutoDisplayZoneBean] SQLState : " + ex.getSQLState());
			logger.error("[AutoDisplayZoneBean] Vendor : " + ex.getErrorCode());
			throw new FrontlineException("[AutoDisplayZoneBean.populateFromRS()] "
			+ "unable to initialize bean from ResultSet (" + ex.getMessage() + ")");
		}
	} // End of AutoDisplayZoneBean () - Constructor 
	

	
	/** ------------------------------------------------------------------------ 
	  * Create a new AutoDisplayZoneBean and retrieve data from a ResultSet
	  * ------------------------------------------------------------------------ 
	  */
	public AutoDisplayZoneBean (ResultSet rs, HttpSession session) 
	throws FrontlineException,AccessDeniedException {
		super();
		this.SQL_TABLE_NAME = "AutoDisplayZone";
		this.session = session;
		this.initializeContext(session);
		try {
			// As in the FlContext variant, a failing read is logged and rethrown as a
			// FrontlineException.
			this.populateFromRS(rs);
		} catch (SQLException ex) {
			logger.error("[AutoDisplayZoneBean] SQLException : " + ex.getMessage());
			logger.error("[AutoDisplayZoneBean] SQLState : " + ex.getSQLState());
			logger.error("[AutoDisplayZoneBean] Vendor : " + ex.getErrorCode());
			throw new FrontlineException("[AutoDisplayZoneBean.populateFromRS()] "
			+ "unable to initialize bean from ResultSet (" + ex.getMessage() + ")");
		}
	} // End of AutoDisplayZoneBean () - Constructor


	
	/** ------------------------------------------------------------------------- 
	  * Create a new AutoDisplayZoneBean bound to a session
	  * ------------------------------------------------------------------------- 
	  */
	public AutoDisplayZoneBean (HttpSession session) throws FrontlineException {
		super();
		this.SQL_TABLE_NAME = "AutoDisplayZone";
		this.session = session;
		// The session is bound and the context is initialized from it, but no row is loaded. All
		// fields stay at their unset defaults.
		this.initializeContext(session);
	} // End of AutoDisplayZoneBean (HttpSession) - Constructor 
	


	
	/**
	  * returns the value of the field AutoDisplayZone.adz_cols 
	  * @throws FieldNotInitializedException if the field hasn't been initialized.
	  */
	public int getAdzCols() 
	throws FieldNotInitializedException {
		// The int getters compare against the Integer.MIN_VALUE sentinel. A stored 0 is a valid
		// value and is returned.
		if (this.adzCols!=Integer.MIN_VALUE) return this.adzCols;
		throw new FieldNotInitializedException("AdzCols");
	}

			

	/**
	  * returns the value of the field AutoDisplayZone.adz_cr_dt 
	  * @throws FieldNotInitializedException if the field hasn't been initialized.
	  */
	public java.util.Date getAdzCrDt() 
	throws FieldNotInitializedException {
		if (this.adzCrDt!=null) return this.adzCrDt;
		throw new FieldNotInitializedException("AdzCrDt");
	}

			

	/**
	  * returns the value of the field AutoDisplayZone.adz_cre_id 
	  * @throws FieldNotInitializedException if the field hasn't been initialized.
	  */
	public String getAdzCreID()
	throws FieldNotInitializedException {
		// A blank value is cleared to null before the throw, so calling this getter changes state.
		// After it, saveStandards writes SQL null instead of a formatted empty string. The same
		// applies to every string getter below.
		if (this.adzCreID!=null && !adzCreID.equals("")) return this.adzCreID;
		this.adzCreID=null;
		throw new FieldNotInitializedException("AdzCreID");
	}


				
	/**
	  * returns the value of the field AutoDisplayZone.adz_id 
	  * @throws FieldNotInitializedException if the field hasn't been initialized.
	  */
	public String getAdzID() 
	throws FieldNotInitializedException {
		if (this.adzID!=null && !adzID.equals("")) return this.adzID;
		this.adzID=null;
		throw new FieldNotInitializedException("AdzID");
	}



	/**
	  * returns the value of the field AutoDisplayZone.adz_label_code 
	  * @throws FieldNotInitializedException if the field hasn't been initialized.
	  */
	public String getAdzLabelCode() 
	throws FieldNotInitializedException {
		if (this.adzLabelCode!=null && !adzLabelCode.equals("")) return this.adzLabelCode;
		this.adzLabelCode=null;
		throw new FieldNotInitializedException("AdzLabelCode");
	} //end of getAdzLabelCode
		
	/**
	  * returns the value of the field AutoDisplayZone.adz_code 
	  * @throws FieldNotInitializedException if the field hasn't been initialized.
	  */
	public String getAdzCode() 
	throws FieldNotInitializedException {
		if (this.adzCode!=null && !adzCode.equals("")) return this.adzCode;
		this.adzCode=null;
		throw new FieldNotInitializedException("AdzCode");
	} //end of getAdzCode		



	/**
	  * returns the value of the field AutoDisplayZone.adz_mbm 
	  * @throws FieldNotInitializedException if the field hasn't been initialized.
	  */
	public int getAdzMbm() 
	throws FieldNotInitializedException {
		if (this.adzMbm!=Integer.MIN_VALUE) return this.adzMbm;
		throw new FieldNotInitializedException("AdzMbm");
	}

			

	/**
	  * returns the value of the field AutoDisplayZone.adz_mbs 
	  * @throws FieldNotInitializedException if the field hasn't been initialized.
	  */
	public int getAdzMbs() 
	throws FieldNotInitializedException {
		if (this.adzMbs!=Integer.MIN_VALUE) return this.adzMbs;
		throw new FieldNotInitializedException("AdzMbs");
	}

			

	/**
	  * returns the value of the field AutoDisplayZone.adz_mod_id 
	  * @throws FieldNotInitializedException if the field hasn't been initialized.
	  */
	public String getAdzModID()
	throws FieldNotInitializedException {
		if (this.adzModID!=null && !adzModID.equals("")) return this.adzModID;
		this.adzModID=null;
		throw new FieldNotInitializedException("AdzModID");
	}


				
	/**
	  * returns the value of the field AutoDisplayZone.adz_name 
	  * @throws FieldNotInitializedException if the field hasn't been initialized.
	  */
	public String getAdzName()
	throws FieldNotInitializedException {
		if (this.adzName!=null && !adzName.equals("")) return this.adzName;
		this.adzName=null;
		throw new FieldNotInitializedException("AdzName");
	}


				
	/**
	  * returns the value of the field AutoDisplayZone.adz_notes 
	  * @throws FieldNotInitializedException if the field hasn't been initialized.
	  */
	public String getAdzNotes() 
	throws FieldNotInitializedException {
		if (this.adzNotes!=null && !adzNotes.equals("")) return this.adzNotes;
		this.adzNotes=null;
		throw new FieldNotInitializedException("AdzNotes");
	}


				
	/**
	  * returns the value of the field AutoDisplayZone.adz_obj_id 
	  * @throws FieldNotInitializedException if the field hasn't been initialized.
	  */
	public String getAdzObjID() 
	throws FieldNotInitializedException {
		if (this.adzObjID!=null && !adzObjID.equals("")) return this.adzObjID;
		this.adzObjID=null;
		throw new FieldNotInitializedException("AdzObjID");
	}


				
	/**
	  * returns the value of the field AutoDisplayZone.adz_upd 
	  * @throws FieldNotInitializedException if the field hasn't been initialized.
	  */
	public java.util.Date getAdzUpd() 
	throws FieldNotInitializedException {
		if (this.adzUpd!=null) return this.adzUpd;
		throw new FieldNotInitializedException("AdzUpd");
	}


				
	/**
	  * returns the value of the field AutoDisplayZone.adz_width 
	  * @throws FieldNotInitializedException if the field hasn't been initialized.
	  */
	public String getAdzWidth() 
	throws FieldNotInitializedException {
		if (this.adzWidth!=null && !adzWidth.equals("")) return this.adzWidth;
		this.adzWidth=null;
		throw new FieldNotInitializedException("AdzWidth");
	}



	/**
	  * returns the value of the field AutoDisplayZone.adz_cr_dt 
	  * @throws FieldNotInitializedException if the field hasn't been initialized.
	  */
	@Override
	public java.util.Date getCrDt() 
	throws FieldNotInitializedException {
		// getCrDt reads the same field as getAdzCrDt. @Override ties the inherited accessor to
		// this table's column, so the two getters must stay in step.
		if (this.adzCrDt!=null) return this.adzCrDt;
		throw new FieldNotInitializedException("AdzCrDt");
	}

			

	/**
	  * returns the value of the field AutoDisplayZone.adz_cre_id 
	  * @throws FieldNotInitializedException if the field hasn't been initialized.
	  */
	@Override
	public String getCreID()
	throws FieldNotInitializedException {
		// Same rule and side effect as getAdzCreID: a blank value is nulled, then the exception is
		// thrown.
		if (this.adzCreID!=null && !adzCreID.equals("")) return this.adzCreID;
		this.adzCreID=null;
		throw new FieldNotInitializedException("AdzCreID");
	}


				
	/**
	  * returns the value of the field AutoDisplayZone.adz_id 
	  * @throws FieldNotInitializedException if the field hasn't been initialized.
	  */
	@Override
	public String getID() 
	throws FieldNotInitializedException {
		// getID shares adzID with getAdzID. Clearing a blank id here also affects hasField, which
		// tests the raw field.
		if (this.adzID!=null && !adzID.equals("")) return this.adzID;
		this.adzID=null;
		throw new FieldNotInitializedException("AdzID");
	}


				
	/**
	  * returns the value of the field AutoDisplayZone.adz_mbm 
	  * @throws FieldNotInitializedException if the field hasn't been initialized.
	  */
	public int getMbm() 
	throws FieldNotInitializedException {
		// getMbm carries no @Override, yet it reads the same field and sentinel as getAdzMbm.
		// getMbs below pairs with getAdzMbs the same way.
		if (this.adzMbm!=Integer.MIN_VALUE) return this.adzMbm;
		throw new FieldNotInitializedException("AdzMbm");
	}

			

	/**
	  * returns the value of the field AutoDisplayZone.adz_mbs 
	  * @throws FieldNotInitializedException if the field hasn't been initialized.
	  */
	public int getMbs() 
	throws FieldNotInitializedException {
		if (this.adzMbs!=Integer.MIN_VALUE) return this.adzMbs;
		throw new FieldNotInitializedException("AdzMbs");
	}

			

	/**
	  * returns the value of the field AutoDisplayZone.adz_mod_id 
	  * @throws FieldNotInitializedException if the field hasn't been initialized.
	  */
	@Override
	public String getModID()
	throws FieldNotInitializedException {
		if (this.adzModID!=null && !adzModID.equals("")) return this.adzModID;
		this.adzModID=null;
		throw new FieldNotInitializedException("AdzModID");
	}

			

	/**
	  * returns the value of the field AutoDisplayZone.adz_upd 
	  * @throws FieldNotInitializedException if the field hasn't been initialized.
	  */
	@Override
	public java.util.Date getUpd() 
	throws FieldNotInitializedException {
		if (this.adzUpd!=null) return this.adzUpd;
		throw new FieldNotInitializedException("AdzUpd");
	}




	// -----------------------------------------------------------------------------
	// * Id doit etre initialise avant d'appeler cette fonction
	// -----------------------------------------------------------------------------
	public boolean hasField()
	{
		// The precondition above (the id must be set first) is enforced only against null. With a
		// null id no query is issued and the result is false, but an empty-string id still reaches
		// the query.
		if ( adzID == null )
			return ( false );

		boolean   result = false;
		Connection con = null;
		Statement stmt = null;

		// Any SQLException leaves result at false. A false return can therefore mean either no
		// linked row or a failed query.
		try
		{
			// A connection is taken from the context on every call and closed in the finally
			// block.
			con  = this.context.getConnection();
			stmt = con.createStatement();

			// The id passes through Utils.formatToSQL before being concatenated into the statement
			// text.
			String SQL_command = "SELECT LzfID FROM LinkZoneField WHERE LzfAdzID = " + Utils.formatToSQL( this.context, this.adzID );
			ResultSet rs = stmt.executeQuery( SQL_command );

			// Only existence matters. The first row sets true, and any further rows are not read.
			if ( rs.next () )
			{
				result = true;
			}
		}
		catch ( SQLException e )
		{
		}
		finally 
		{
			// Each close has its own try, so a failure closing the statement still lets the
			// connection close. This includes a null stmt when getConnection or createStatement
			// failed.
			try { stmt.close(); } catch( Exception e ) { } 
			try { con.close(); } catch( Exception e ) { }
		}
		return result;
	} // End of AutoDisplayZoneBean.hasField ( 0 ) - Method


	
	/** ----------------------------------------------------------------------------- 
	  * Returns a Vector of all the objects in SQL
	  * for a specific context. Use Only when no params.
	  * ----------------------------------------------------------------------------- 
	  */
	public static java.util.Vector list (FlContext context)
	throws SyntaxException, FrontlineException {
		// Every list overload forwards to the inherited seven-argument list with "AutoDisplayZone"
		// as the table name. Omitted arguments become null query, null orderBy, 0 beginIndex, 0
		// nbEntry and false andThenOr. The casts on null make the target signature explicit. A
		// caller writing list(context, null) would not compile, because list(FlContext,
		// String[][]) and list(FlContext, String[]) both match.
		return list(context,"AutoDisplayZone",(String[][])null,(String[])null,0,0,false);
	} // End of list (FlContext)



	
	/** ----------------------------------------------------------------------------- 
	  * Returns a Vector of all the objects in SQL
	  * for a specific context.
	  * ----------------------------------------------------------------------------- 
	  */
	public static java.util.Vector list (FlContext context, String[][] query)
	throws SyntaxException, FrontlineException {
		// Same defaults as list(FlContext), with query passed through unchanged.
		return list(context,"AutoDisplayZone",query,(String[])null,0,0,false);
	} // End of list (FlContext, String[][])

	
	
	
	/** ------------------------------------------------------------------------------------- 
	  * Returns a Vector of all the objects in SQL
	  * using 'orderBy' statement parameters.
	  * Beware of passing the FlContext as first parameter in other methods.
	  * See the basic 'list(FlContext)' static method & other overloads for example.
	  * ------------------------------------------------------------------------------------- 
	  */
	public static java.util.Vector list (FlContext context, 
	                                     String[][] query, 
	                                     String[] orderBy) 
	throws SyntaxException, FrontlineException {
		// orderBy is forwarded as given, and paging and andThenOr keep their defaults.
		return list(context,"AutoDisplayZone",query,orderBy,0,0,false);
	} // End of list (FlContext, String[][], String[])



	
	/** ------------------------------------------------------------------------------------- 
	  * Returns a Vector of all the objects in SQL
	  * using 'orderBy' statement parameters,
	  * limiting the number of the result,
	  * and starting at 'beginIndex' element.
	  * Beware of passing the FlContext as first parameter in other methods.
	  * See the basic 'list(FlContext)' static method & other overloads for example.
	  * ------------------------------------------------------------------------------------- 
	  */
	public static java.util.Vector list (FlContext context, 
	                                     String[][] query, 
	                                     String[] orderBy, 
										 int beginIndex, 
										 int nbEntry) 
	throws SyntaxException, FrontlineException {
		// beginIndex and nbEntry are forwarded unchecked. Any range rule for them belongs to the
		// inherited list.
		return list(context,"AutoDisplayZone",query,orderBy,beginIndex,nbEntry,false);
	} // End of list (FlContext, String[][], String[], int, int)



	
	/** --------------------------------------------------------------------------------------- 
	  * Returns a Vector of all the objects in SQL
	  * using 'orderBy' statement parameters,
	  * limiting the number of the result,
	  * and starting at 'beginIndex' element.
	  * Beware of passing the FlContext as first parameter in other methods.
	  * See the basic 'list(FlContext)' static method & other overloads for example.
	  * --------------------------------------------------------------------------------------- 
	  */
	public static java.util.Vector list (FlContext context, 
	                                     String[][] query, 
	                                     String[] orderBy, 
										 int beginIndex , 
										 int nbEntry,
										 boolean andThenOr ) 
	throws SyntaxException, FrontlineException {
		// This is the only FlContext overload that passes every argument through. The others
		// differ from it only by the defaults they fill in.
		return list(context,"AutoDisplayZone",query,orderBy,beginIndex,nbEntry,andThenOr);
	} // End of list (FlContext, String[][], String[], int, int, boolean)

	
		
	/** ----------------------------------------------------------------------------------------- 
	  * Returns a Vector of all the objects in SQL
	  * for a specific context.
	  * ----------------------------------------------------------------------------------------- 
	  */
	public static java.util.Vector list (FlContext context,
	                                     String[][] query,
										 String[] orderBy, 
										 boolean andThenOr)
	throws SyntaxException, FrontlineException {
		return list(context,"AutoDisplayZone",query,orderBy,0,0,andThenOr);
	} // End of list (FlContext, String[][], String[], boolean)


		
	/** -------------------------------------------------------------------------------------------- 
	  * Returns a Vector of all the objects in SQL
	  * for a specific context.
	  * -------------------------------------------------------------------------------------------- 
	  */
	public static java.util.Vector list (FlContext context, 
	                                     String[][] query, 
	                                     int beginIndex, 
										 int nbEntry ) 
	throws SyntaxException, FrontlineException {
		// There is no orderBy here, so a null String[] is sent alongside the caller's paging
		// values.
		return list(context,"AutoDisplayZone",query,(String[])null,beginIndex,nbEntry,false);
	} // End of list (FlContext, String[][], int, int)


		
	/** ------------------------------------------------------------------------------------------ 
	  * Returns a Vector of all the objects in SQL
	  * for a specific context.
	  * ------------------------------------------------------------------------------------------ 
	  */
	public static java.util.Vector list (FlContext context, 
	                                     String[][] query, 
	                                     int beginIndex , 
										 int nbEntry,
										 boolean andThenOr ) 
	throws SyntaxException, FrontlineException {
		return list(context,"AutoDisplayZone",query,(String[])null,beginIndex,nbEntry,andThenOr);
	} // End of list (FlContext, String[][], int, int, boolean)


		
	/** ----------------------------------------------------------------------------------- 
	  * Returns a Vector of all the objects in SQL
	  * for a specific context.
	  * ----------------------------------------------------------------------------------- 
	  */
	public static java.util.Vector list (FlContext context,
										 String[][] query,
										 boolean andThenOr)
	throws SyntaxException, FrontlineException {
		return list(context,"AutoDisplayZone",query,(String[])null,0,0,andThenOr);
	} // End of list (FlContext, String[][], boolean)


	
	/** ----------------------------------------------------------------------------- 
	  * Returns a Vector of all the objects in SQL
	  * for a specific context.
	  * ----------------------------------------------------------------------------- 
	  */
	public static java.util.Vector list (FlContext context, String[] orderBy)
	throws SyntaxException, FrontlineException {
		// A null String[][] query is sent so that only the ordering applies.
		return list(context,"AutoDisplayZone",(String[][])null,orderBy,0,0,false);
	} // End of list (FlContext, String[])


		
	/** ------------------------------------------------------------------------------ 
	  * Returns a Vector of all the objects in SQL
	  * for a specific context.
	  * ------------------------------------------------------------------------------ 
	  */
	public static java.util.Vector list (FlContext context, 
	                                     String[] orderBy, 
	                                     int beginIndex, 
										 int nbEntry ) 
	throws SyntaxException, FrontlineException {
		return list(context,"AutoDisplayZone",(String[][])null,orderBy,beginIndex,nbEntry,false);
	} // End of list (FlContext, String[], int, int)


		
	/** ------------------------------------------------------------------------------ 
	  * Returns a Vector of all the objects in SQL
	  * for a specific context.
	  * ------------------------------------------------------------------------------ 
	  */
	public static java.util.Vector list (FlContext context, 
	                                     int beginIndex, 
	                                     int nbEntry ) 
	throws SyntaxException, FrontlineException {
		// Both query and orderBy are null. Only the paging values come from the caller.
		return list(context,"AutoDisplayZone",(String[][])null,(String[])null,beginIndex,nbEntry,false);
	} // End of list (FlContext, int, int)

	
	
	/** ----------------------------------------------------------------------------- 
	  * Returns a Vector of all the objects in SQL
	  * for a specific session. Use Only when no params.
	  * ----------------------------------------------------------------------------- 
	  */
	public static java.util.Vector list (HttpSession session) 
	throws SyntaxException, FrontlineException {
		// The HttpSession overloads mirror the FlContext ones argument for argument, with the same
		// defaults. A change to a default must be made in both sets.
		return list(session,"AutoDisplayZone",(String[][])null,(String[])null,0,0,false);
	} // End of list (HttpSession)

	
	
	/** ----------------------------------------------------------------------------------------- 
	  * Returns a Vector of all the objects in SQL
	  * for a specific session.
	  * ----------------------------------------------------------------------------------------- 
	  */
	public static java.util.Vector list (HttpSession session, String[][] query) 
	throws SyntaxException, FrontlineException {
		// list(session, null) is ambiguous for the same reason as the FlContext form, so callers
		// need a cast.
		return list(session,"AutoDisplayZone",query,(String[])null,0,0,false);
	} // End of list (HttpSession, String[][])

	
	
	
	/** ------------------------------------------------------------------------------------- 
	  * Returns a Vector of all the objects in SQL
	  * using 'orderBy' statement parameters.
	  * See the basic 'list(HttpSession)' static method & other overloads for example.
	  * ------------------------------------------------------------------------------------- 
	  */
	public static java.util.Vector list (HttpSession session, 
	                                     String[][] query, 
	                                     String[] orderBy) 
	throws SyntaxException, FrontlineException {
		return list(session,"AutoDisplayZone",query,orderBy,0,0,false);
	} // End of list (HttpSession, String[][], String[])



	
	/** ------------------------------------------------------------------------------------- 
	  * Returns a Vector of all the objects in SQL
	  * using 'orderBy' statement parameters,
	  * limiting the number of the result,
	  * and starting at 'beginIndex' element.
	  * See the basic 'list(HttpSession)' static method & other overloads for example.
	  * ------------------------------------------------------------------------------------- 
	  */
	public static java.util.Vector list (HttpSession session, 
	                                     String[][] query, 
	                                     String[] orderBy, 
										 int beginIndex, 
										 int nbEntry) 
	throws SyntaxException, FrontlineException {
		return list(session,"AutoDisplayZone",query,orderBy,beginIndex,nbEntry,false);
	} // End of list (HttpSession, String[][], String[], int, int)



	
	/** --------------------------------------------------------------------------------------- 
	  * Returns a Vector of all the objects in SQL
	  * using 'orderBy' statement parameters,
	  * limiting the number of the result,
	  * and starting at 'beginIndex' element.
	  * See the basic 'list(HttpSession)' static method & other overloads for example.
	  * --------------------------------------------------------------------------------------- 
	  */
	public static java.util.Vector list (HttpSession session, 
	                                     String[][] query, 
	                                     String[] orderBy, 
										 int beginIndex , 
										 int nbEntry,
										 boolean andThenOr ) 
	throws SyntaxException, FrontlineException {
		// This is the only HttpSession overload that passes every argument through. The others
		// only fill in defaults.
		return list(session,"AutoDisplayZone",query,orderBy,beginIndex,nbEntry,andThenOr);
	} // End of list (HttpSession, String[][], String[], int, int, boolean)

	
		
	/** ----------------------------------------------------------------------------------------- 
	  * Returns a Vector of all the objects in SQL
	  * for a specific session.
	  * ----------------------------------------------------------------------------------------- 
	  */
	public static java.util.Vector list (HttpSession session,
	                                     String[][] query,
										 String[] orderBy, 
										 boolean andThenOr)
	throws SyntaxException, FrontlineException {
		return list(session,"AutoDisplayZone",query,orderBy,0,0,andThenOr);
	} // End of list (HttpSession, String[][], String[], boolean)


		
	/** -------------------------------------------------------------------------------------------- 
	  * Returns a Vector of all the objects in SQL
	  * for a specific session.
	  * -------------------------------------------------------------------------------------------- 
	  */
	public static java.util.Vector list (HttpSession session, 
	                                     String[][] query, 
	                                     int beginIndex, 
										 int nbEntry ) 
	throws SyntaxException, FrontlineException {
		return list(session,"AutoDisplayZone",query,(String[])null,beginIndex,nbEntry,false);
	} // End of list (HttpSession, String[][], int, int)


		
	/** ------------------------------------------------------------------------------------------ 
	  * Returns a Vector of all the objects in SQL
	  * for a specific session.
	  * ------------------------------------------------------------------------------------------ 
	  */
	public static java.util.Vector list (HttpSession session, 
	                                     String[][] query, 
	                                     int beginIndex , 
										 int nbEntry,
										 boolean andThenOr ) 
	throws SyntaxException, FrontlineException {
		return list(session,"AutoDisplayZone",query,(String[])null,beginIndex,nbEntry,andThenOr);
	} // End of list (HttpSession, String[][], int, int, boolean)


		
	/** ----------------------------------------------------------------------------------- 
	  * Returns a Vector of all the objects in SQL
	  * for a specific session.
	  * ----------------------------------------------------------------------------------- 
	  */
	public static java.util.Vector list (HttpSession session,
										 String[][] query,
										 boolean andThenOr)
	throws SyntaxException, FrontlineException {
		return list(session,"AutoDisplayZone",query,(String[])null,0,0,andThenOr);
	} // End of list (HttpSession, String[][], boolean)


	
	/** ----------------------------------------------------------------------------- 
	  * Returns a Vector of all the objects in SQL
	  * for a specific session.
	  * ----------------------------------------------------------------------------- 
	  */
	public static java.util.Vector list (HttpSession session, String[] orderBy)
	throws SyntaxException, FrontlineException {
		return list(session,"AutoDisplayZone",(String[][])null,orderBy,0,0,false);
	} // End of list (HttpSession, String[])


		
	/** ------------------------------------------------------------------------------ 
	  * Returns a Vector of all the objects in SQL
	  * for a specific session.
	  * ------------------------------------------------------------------------------ 
	  */
	public static java.util.Vector list (HttpSession session, 
	                                     String[] orderBy, 
	                                     int beginIndex, 
										 int nbEntry ) 
	throws SyntaxException, FrontlineException {
		return list(session,"AutoDisplayZone",(String[][])null,orderBy,beginIndex,nbEntry,false);
	} // End of list (HttpSession, String[], int, int)


		
	/** ------------------------------------------------------------------------------ 
	  * Returns a Vector of all the objects in SQL
	  * for a specific session.
	  * ------------------------------------------------------------------------------ 
	  */
	public static java.util.Vector list (HttpSession session, 
	                                     int beginIndex, 
	                                     int nbEntry ) 
	throws SyntaxException, FrontlineException {
		return list(session,"AutoDisplayZone",(String[][])null,(String[])null,beginIndex,nbEntry,false);
	} // End of list (HttpSession, int, int)


	
	/** ------------------------------------------------------------------------- 
	  * Returns a Vector of all the objects in <b>SQL</b> but with only a fieldList
	  * ------------------------------------------------------------------------- 
	  */
	public static java.util.Vector listSummary (FlContext          context,
	                                            String[]           fields) 
	throws SyntaxException, FrontlineException {

		// Every listSummary overload forwards fields unchanged and uses the same defaults as list:
		// null query, null orderBy, 0, 0 and false. The table name is always "AutoDisplayZone".
		return BasicBean.listSummary ( context     , 
								       "AutoDisplayZone"     ,
								       fields       ,
								       (String[][])null , 
								       null  , 
								       0  , 
								       0   , 
								       false );
	}




	/** ------------------------------------------------------------------------- 
	 * Returns a Vector of all the objects in <b>SQL</b> but with only a fieldList
	 * ------------------------------------------------------------------------- 
	 */
	public static java.util.Vector listSummary (FlContext          context     , 
	                                            String[]           fields      ,
												String[][]         query ) 
	throws SyntaxException, FrontlineException {

		// query is forwarded, while orderBy and paging keep their defaults.
		return BasicBean.listSummary ( context     , 
								       "AutoDisplayZone"     ,
								       fields       ,
								       query        , 
								       null  , 
								       0  , 
								       0   , 
								       false );
	}



	/** ------------------------------------------------------------------------- 
	 * Returns a Vector of all the objects in <b>SQL</b> but with only a fieldList
	 * ------------------------------------------------------------------------- 
	 */
	public static java.util.Vector listSummary (FlContext          context     , 
	                                            String[]           fields      ,
												String[][]         query       ,
												String[]           orderBy  )
	throws SyntaxException, FrontlineException {

		return BasicBean.listSummary ( context     , 
								       "AutoDisplayZone"     ,
								       fields       ,
								       query        , 
								       orderBy  , 
								       0  , 
								       0   , 
								       false );
	}



	/** ------------------------------------------------------------------------- 
	 * Returns a Vector of all the objects in <b>SQL</b> but with only a fieldList
	 * ------------------------------------------------------------------------- 
	 */
	public static java.util.Vector listSummary (FlContext          context     , 
	                                            String[]           fields      ,
												String[][]         query       ,
												String[]           orderBy     ,
												int                beginIndex  , 
												int                nbEntry )
	throws SyntaxException, FrontlineException {

		return BasicBean.listSummary ( context     , 
								       "AutoDisplayZone"     ,
								       fields       ,
								       query        , 
								       orderBy  , 
								       beginIndex  , 
								       nbEntry   , 
								       false );
	}




	/** ------------------------------------------------------------------------- 
	 * Returns a Vector of all the objects in <b>SQL</b> but with only a fieldList
	 * ------------------------------------------------------------------------- 
	 */
	public static java.util.Vector listSummary (FlContext          context     , 
	                                            String[]           fields      ,
												String[][]         query       ,
												String[]           orderBy     ,
												int                beginIndex  , 
												int                nbEntry     ,
												boolean            andThenOr )
	throws SyntaxException, FrontlineException {

		// This is the full FlContext form, and every other FlContext listSummary reduces to it.
		return BasicBean.listSummary ( context     , 
								       "AutoDisplayZone"     ,
								       fields       ,
								       query        , 
								       orderBy  , 
								       beginIndex  , 
								       nbEntry   , 
								       andThenOr );
	}



	/** ------------------------------------------------------------------------- 
	 * Returns a Vector of all the objects in <b>SQL</b> but with only a fieldList
	 * ------------------------------------------------------------------------- 
	 */
	public static java.util.Vector listSummary (FlContext          context     , 
	                                            String[]           fields      ,
												String[][]         query       ,
												String[]           orderBy     ,
												boolean            andThenOr )
	throws SyntaxException, FrontlineException {

		return BasicBean.listSummary ( context     , 
								       "AutoDisplayZone"     ,
								       fields       ,
								       query        , 
								       orderBy  , 
								       0  , 
								       0   , 
								       andThenOr );
	}



	/** ------------------------------------------------------------------------- 
	 * Returns a Vector of all the objects in <b>SQL</b> but with only a fieldList
	 * ------------------------------------------------------------------------- 
	 */
	public static java.util.Vector listSummary (FlContext          context     , 
	                                            String[]           fields      ,
												String[][]         query       ,
												int                beginIndex  , 
												int                nbEntry )
	throws SyntaxException, FrontlineException {

		return BasicBean.listSummary ( context     , 
								       "AutoDisplayZone"     ,
								       fields       ,
								       query        , 
								       null  , 
								       beginIndex  , 
								       nbEntry   , 
								       false );
	}



	/** ------------------------------------------------------------------------- 
	 * Returns a Vector of all the objects in <b>SQL</b> but with only a fieldList
	 * ------------------------------------------------------------------------- 
	 */
	public static java.util.Vector listSummary (FlContext          context     , 
	                                            String[]           fields      ,
												String[][]         query       ,
												int                beginIndex  , 
												int                nbEntry     ,
												boolean            andThenOr )
	throws SyntaxException, FrontlineException {

		return BasicBean.listSummary ( context     , 
								       "AutoDisplayZone"     ,
								       fields       ,
								       query        , 
								       null  , 
								       beginIndex  , 
								       nbEntry   , 
								       andThenOr );
	}



	/** ------------------------------------------------------------------------- 
	 * Returns a Vector of all the objects in <b>SQL</b> but with only a fieldList
	 * ------------------------------------------------------------------------- 
	 */
	public static java.util.Vector listSummary (FlContext          context     , 
	                                            String[]           fields      ,
												String[][]         query       ,
												boolean            andThenOr )
	throws SyntaxException, FrontlineException {

		return BasicBean.listSummary ( context     , 
								       "AutoDisplayZone"     ,
								       fields       ,
								       query        , 
								       null  , 
								       0  , 
								       0   , 
								       andThenOr );
	}



	/** ------------------------------------------------------------------------- 
	 * Returns a Vector of all the objects in <b>SQL</b> but with only a fieldList
	 * ------------------------------------------------------------------------- 
	 */
	public static java.util.Vector listSummary (FlContext          context     , 
	                                            String[]           fields      ,
												String[]           orderBy )
	throws SyntaxException, FrontlineException {

		// query is sent as a typed null, so only fields and orderBy vary.
		return BasicBean.listSummary ( context     , 
								       "AutoDisplayZone"     ,
								       fields       ,
								       (String[][])null , 
								       orderBy  , 
								       0  , 
								       0   , 
								       false );
	}



	/** ------------------------------------------------------------------------- 
	 * Returns a Vector of all the objects in <b>SQL</b> but with only a fieldList
	 * ------------------------------------------------------------------------- 
	 */
	public static java.util.Vector listSummary (FlContext          context     , 
	                                            String[]           fields      ,
												String[]           orderBy     ,
												int                beginIndex  , 
												int                nbEntry )
	throws SyntaxException, FrontlineException {

		return BasicBean.listSummary ( context     , 
								       "AutoDisplayZone"     ,
								       fields       ,
								       (String[][])null , 
								       orderBy  , 
								       beginIndex  , 
								       nbEntry   , 
								       false );
	}



	/** ------------------------------------------------------------------------- 
	 * Returns a Vector of all the objects in <b>SQL</b> but with only a fieldList
	 * ------------------------------------------------------------------------- 
	 */
	public static java.util.Vector listSummary (FlContext          context     , 
	                                            String[]           fields      ,
												int                beginIndex  , 
												int                nbEntry )
	throws SyntaxException, FrontlineException {

		// Only fields and the paging values come from the caller.
		return BasicBean.listSummary ( context     , 
								       "AutoDisplayZone"     ,
								       fields       ,
								       (String[][])null , 
								       null  , 
								       beginIndex  , 
								       nbEntry   , 
								       false );
	}



	/** ------------------------------------------------------------------------- 
	 * Returns a Vector of all the objects in <b>SQL</b> but with only a fieldList
	 * ------------------------------------------------------------------------- 
	 */
	public static java.util.Vector listSummary (HttpSession        session       , 
	                                            String[]           fields     ) 
	throws SyntaxException, FrontlineException {

		// The HttpSession listSummary overloads mirror the FlContext ones with identical defaults.
		// Keep both sets in step.
		return BasicBean.listSummary ( session     , 
								       "AutoDisplayZone"     ,
								       fields       ,
								       (String[][])null , 
								       null  , 
								       0  , 
								       0   , 
								       false );
	}




	/** ------------------------------------------------------------------------- 
	 * Returns a Vector of all the objects in <b>SQL</b> but with only a fieldList
	 * ------------------------------------------------------------------------- 
	 */
	public static java.util.Vector listSummary (HttpSession        session       , 
	                                            String[]           fields      ,
												String[][]         query ) 
	throws SyntaxException, FrontlineException {

		return BasicBean.listSummary ( session  , 
								       "AutoDisplayZone"     ,
								       fields       ,
								       query        , 
								       null  , 
								       0  , 
								       0   , 
								       false );
	}



	/** ------------------------------------------------------------------------- 
	 * Returns a Vector of all the objects in <b>SQL</b> but with only a fieldList
	 * ------------------------------------------------------------------------- 
	 */
	public static java.util.Vector listSummary (HttpSession        session       , 
	                                            String[]           fields      ,
												String[][]         query       ,
												String[]           orderBy  )
	throws SyntaxException, FrontlineException {

		return BasicBean.listSummary ( session  , 
								       "AutoDisplayZone"     ,
								       fields       ,
								       query        , 
								       orderBy  , 
								       0  , 
								       0   , 
								       false );
	}



	/** ------------------------------------------------------------------------- 
	 * Returns a Vector of all the objects in <b>SQL</b> but with only a fieldList
	 * ------------------------------------------------------------------------- 
	 */
	public static java.util.Vector listSummary (HttpSession        session       , 
	                                            String[]           fields      ,
												String[][]         query       ,
												String[]           orderBy     ,
												int                beginIndex  , 
												int                nbEntry )
	throws SyntaxException, FrontlineException {

		return BasicBean.listSummary ( session  , 
								       "AutoDisplayZone"     ,
								       fields       ,
								       query        , 
								       orderBy  , 
								       beginIndex  , 
								       nbEntry   , 
								       false );
	}




	/** ------------------------------------------------------------------------- 
	 * Returns a Vector of all the objects in <b>SQL</b> but with only a fieldList
	 * ------------------------------------------------------------------------- 
	 */
	public static java.util.Vector listSummary (HttpSession        session       , 
	                                            String[]           fields      ,
												String[][]         query       ,
												String[]           orderBy     ,
												int                beginIndex  , 
												int                nbEntry     ,
												boolean            andThenOr )
	throws SyntaxException, FrontlineException {

		// This is the full HttpSession form, and every other HttpSession listSummary reduces to
		// it.
		return BasicBean.listSummary ( session  , 
								       "AutoDisplayZone"     ,
								       fields       ,
								       query        , 
								       orderBy  , 
								       beginIndex  , 
								       nbEntry   , 
								       andThenOr );
	}



	/** ------------------------------------------------------------------------- 
	 * Returns a Vector of all the objects in <b>SQL</b> but with only a fieldList
	 * ------------------------------------------------------------------------- 
	 */
	public static java.util.Vector listSummary (HttpSession        session       , 
	                                            String[]           fields      ,
												String[][]         query       ,
												String[]           orderBy     ,
												boolean            andThenOr )
	throws SyntaxException, FrontlineException {

		return BasicBean.listSummary ( session  , 
								       "AutoDisplayZone"     ,
								       fields       ,
								       query        , 
								       orderBy  , 
								       0  , 
								       0   , 
								       andThenOr );
	}



	/** ------------------------------------------------------------------------- 
	 * Returns a Vector of all the objects in <b>SQL</b> but with only a fieldList
	 * ------------------------------------------------------------------------- 
	 */
	public static java.util.Vector listSummary (HttpSession        session       , 
	                                            String[]           fields      ,
												String[][]         query       ,
												int                beginIndex  , 
												int                nbEntry )
	throws SyntaxException, FrontlineException {

		return BasicBean.listSummary ( session  , 
								       "AutoDisplayZone"     ,
								       fields       ,
								       query        , 
								       null  , 
								       beginIndex  , 
								       nbEntry   , 
								       false );
	}



	/** ------------------------------------------------------------------------- 
	 * Returns a Vector of all the objects in <b>SQL</b> but with only a fieldList
	 * ------------------------------------------------------------------------- 
	 */
	public static java.util.Vector listSummary (HttpSession        session       , 
	                                            String[]           fields      ,
												String[][]         query       ,
												int                beginIndex  , 
												int                nbEntry     ,
												boolean            andThenOr )
	throws SyntaxException, FrontlineException {

		return BasicBean.listSummary ( session  , 
								       "AutoDisplayZone"     ,
								       fields       ,
								       query        , 
								       null  , 
								       beginIndex  , 
								       nbEntry   , 
								       andThenOr );
	}



	/** ------------------------------------------------------------------------- 
	 * Returns a Vector of all the objects in <b>SQL</b> but with only a fieldList
	 * ------------------------------------------------------------------------- 
	 */
	public static java.util.Vector listSummary (HttpSession        session       , 
	                                            String[]           fields      ,
												String[][]         query       ,
												boolean            andThenOr )
	throws SyntaxException, FrontlineException {

		return BasicBean.listSummary ( session  , 
								       "AutoDisplayZone"     ,
								       fields       ,
								       query        , 
								       null  , 
								       0  , 
								       0   , 
								       andThenOr );
	}



	/** ------------------------------------------------------------------------- 
	 * Returns a Vector of all the objects in <b>SQL</b> but with only a fieldList
	 * ------------------------------------------------------------------------- 
	 */
	public static java.util.Vector listSummary (HttpSession        session       , 
	                                            String[]           fields      ,
											    String[]           orderBy )
	throws SyntaxException, FrontlineException {

		return BasicBean.listSummary ( session  , 
								       "AutoDisplayZone"     ,
								       fields       ,
								       (String[][])null , 
								       orderBy  , 
								       0  , 
								       0   , 
								       false );
	}



	/** ------------------------------------------------------------------------- 
	 * Returns a Vector of all the objects in <b>SQL</b> but with only a fieldList
	 * ------------------------------------------------------------------------- 
	 */
	public static java.util.Vector listSummary (HttpSession        session       , 
	                                            String[]           fields      ,
												String[]           orderBy     ,
												int                beginIndex  , 
												int                nbEntry )
	throws SyntaxException, FrontlineException {

		return BasicBean.listSummary ( session  , 
								       "AutoDisplayZone"     ,
								       fields       ,
								       (String[][])null , 
								       orderBy  , 
								       beginIndex  , 
								       nbEntry   , 
								       false );
	}



	/** ------------------------------------------------------------------------- 
	 * Returns a Vector of all the objects in <b>SQL</b> but with only a fieldList
	 * ------------------------------------------------------------------------- 
	 */
	public static java.util.Vector listSummary (HttpSession        session       , 
	                                            String[]           fields      ,
												int                beginIndex  , 
												int                nbEntry )
	throws SyntaxException, FrontlineException {

		// Only fields and paging vary, with query and orderBy left null.
		return BasicBean.listSummary ( session  , 
								       "AutoDisplayZone"     ,
								       fields       ,
								       (String[][])null , 
								       null  , 
								       beginIndex  , 
								       nbEntry   , 
								       false );
	}



	/** --------------------------------------------------------------------------------------- 
	  * methode utilisee pour remplir les champs 'Standard' a partir d'une requete HTTP.<br>
	  * --------------------------------------------------------------------------------------- 
	  */
	@Override
	public void populateStandardsFromRequest (HttpServletRequest request) 
	throws FrontlineException {
		// Only the editable fields are read from the request. AdzID, AdzCreID, AdzModID, AdzCrDt,
		// AdzUpd, AdzMbm and AdzMbs are never changed by this method.
		java.util.Enumeration names  = request.getParameterNames();
		// The $$multivalSeparator parameter sets how $$presentFields is split. "|" is used when
		// translation of it yields null.
		String multivalSeparator     = Utils.translateParam(this.context,request.getParameter("$$multivalSeparator"));
		if (multivalSeparator==null) multivalSeparator="|";
		// $$presentFields lists fields the form showed even when no parameter was sent. For
		// example, "AdzName|AdzNotes" with no AdzName parameter clears adzName, while absent
		// fields not in the list keep their values.
		Vector presentFields 		= Utils.explodeList(Utils.translateParam(this.context,request.getParameter("$$presentFields")),multivalSeparator);
		// The parameter names are copied into a Vector so that each field can be tested with
		// contains().
		Vector attributeNames = new Vector();
		while (names.hasMoreElements()) attributeNames.addElement(names.nextElement());
		// Each field has three cases. If the parameter is present, its trimmed value is used, with
		// blank becoming null. If it is absent but listed in presentFields, the field is cleared.
		// If it is absent and unlisted, the field is left as it was.
		if (attributeNames.contains("AdzName")) {
			String param 	 = Utils.translateParam(this.context,request.getParameter("AdzName")).trim();
			this.adzName = param.equals("")?null:param;
		} else if (presentFields.contains("AdzName")) {
			this.adzName = null;
		}
		if (attributeNames.contains("AdzLabelCode")) {
			String param 	 = Utils.translateParam(this.context,request.getParameter("AdzLabelCode")).trim();
			this.adzLabelCode = param.equals("")?null:param;
		} else if (presentFields.contains("AdzLabelCode")) {
			this.adzLabelCode = null;
		}
		if (attributeNames.contains("AdzObjID")) {
			String param 	 = Utils.translateParam(this.context,request.getParameter("AdzObjID")).trim();
			this.adzObjID = param.equals("")?null:param;
		} else if (presentFields.contains("AdzObjID")) {
			this.adzObjID = null;
		}
		// Fields are handled in order. A bad AdzCols value throws after AdzName, AdzLabelCode and
		// AdzObjID are already updated, while AdzWidth, AdzNotes and AdzCode stay unchanged.
		if (attributeNames.contains("AdzCols")) {
			String param 	 = Utils.translateParam(this.context,request.getParameter("AdzCols")).trim();
			try {
				// A blank value resets the sentinel. Otherwise the text is parsed by
				// Utils.formatNumberFromWeb with this.session, and intValue() drops any fractional
				// part, so a parsed 3.9 is stored as 3.
				this.adzCols = param.equals("")?Integer.MIN_VALUE:Utils.formatNumberFromWeb(this.session,param).intValue();
			} catch (java.text.ParseException pe) {
				// The ParseException is replaced by a FrontlineException whose message names the
				// field but not the rejected text.
				throw new FrontlineException("Cannot parse adzCols field value as a Number");
			}
		} else if (presentFields.contains("AdzCols")) {
			// Listed in presentFields but not sent means unset, which is written as SQL null on
			// save.
			this.adzCols = Integer.MIN_VALUE;
		}
		if (attributeNames.contains("AdzWidth")) {
			String param 	 = Utils.translateParam(this.context,request.getParameter("AdzWidth")).trim();
			this.adzWidth = param.equals("")?null:param;
		} else if (presentFields.contains("AdzWidth")) {
			this.adzWidth = null;
		}
		if (attributeNames.contains("AdzNotes")) {
			String param 	 = Utils.translateParam(this.context,request.getParameter("AdzNotes")).trim();
			this.adzNotes = param.equals("")?null:param;
		} else if (presentFields.contains("AdzNotes")) {
			this.adzNotes = null;
		}
		if (attributeNames.contains("AdzCode")) {
			String param 	 = Utils.translateParam(this.context,request.getParameter("AdzCode")).trim();
			this.adzCode = param.equals("")?null:param;
		} else if (presentFields.contains("AdzCode")) {
			this.adzCode = null;
		}
	} 




	/** --------------------------------------------------------------------------------------- 
	  * methode utilisee pour remplir les champs 'Standard' a partir d'un ResultSet.<br> 
	  * --------------------------------------------------------------------------------------- 
	  */
	@Override
	public void populateStandardsFromRS (ResultSet rs) throws SQLException, FrontlineException {
		// Strings are trimmed here but not turned into null. A whitespace-only column becomes "",
		// and the getters then treat it as unset.
		this.adzID        = rs.getString   ("AdzID"); 
		this.adzID        = this.adzID==null?null:this.adzID.trim();
		this.adzName      = rs.getString   ("AdzName"); 
		this.adzName      = this.adzName==null?null:this.adzName.trim();
		this.adzLabelCode = rs.getString   ("AdzLabelCode"); 
		this.adzLabelCode = this.adzLabelCode==null?null:this.adzLabelCode.trim();
		this.adzObjID     = rs.getString   ("AdzObjID"); 
		this.adzObjID     = this.adzObjID==null?null:this.adzObjID.trim();
		// getInt returns 0 for SQL NULL, so wasNull must be checked right after it, before the
		// next column is read. This is what tells NULL apart from a stored 0 and restores the
		// sentinel.
		this.adzCols      = rs.getInt      ("AdzCols"); if (rs.wasNull()) this.adzCols = Integer.MIN_VALUE;
		this.adzWidth     = rs.getString   ("AdzWidth"); 
		this.adzWidth     = this.adzWidth==null?null:this.adzWidth.trim();
		this.adzNotes     = rs.getString   ("AdzNotes"); 
		this.adzNotes     = this.adzNotes==null?null:this.adzNotes.trim();
		this.adzCreID     = rs.getString   ("AdzCreID"); 
		this.adzCreID     = this.adzCreID==null?null:this.adzCreID.trim();
		this.adzModID     = rs.getString   ("AdzModID"); 
		this.adzModID     = this.adzModID==null?null:this.adzModID.trim();
		// getTimestamp yields a java.sql.Timestamp, which is a java.util.Date subclass, or null
		// for NULL. It is stored without conversion.
		this.adzCrDt      = rs.getTimestamp("AdzCrDt"); 
		this.adzUpd       = rs.getTimestamp("AdzUpd"); 
		// The same getInt/wasNull pairing applies to AdzMbm and AdzMbs. Moving either read away
		// from its wasNull check would map NULL to 0.
		this.adzMbm       = rs.getInt      ("AdzMbm"); if (rs.wasNull()) this.adzMbm = Integer.MIN_VALUE;
		this.adzMbs       = rs.getInt      ("AdzMbs"); if (rs.wasNull()) this.adzMbs = Integer.MIN_VALUE;
		this.adzCode      = rs.getString   ("AdzCode"); 
		this.adzCode      = this.adzCode==null?null:this.adzCode.trim();
	} 



	
	/**
	  * ajoute les champs correspondant aux champs 'standard' du bean
	  * aux vecteurs columnNames et columnValues
	  */
	@Override
	protected void saveStandards (Vector columnNames, Vector columnValues) throws FrontlineException { 
	    // Names and values are appended in pairs, so index i of columnNames matches index i of
	    // columnValues. A new column needs both appends together. For example, adzCols 4 adds
	    // "AdzCols"/"4", and unset adds "AdzCols"/"null". AdzID, AdzCreID, AdzModID, AdzCrDt and
	    // AdzUpd are not added here.
	    columnNames.addElement("AdzCols");
	    // Unset ints become the literal text "null". Set ints go in as plain digits from
	    // String.valueOf, without going through formatToSQL.
	    if (this.adzCols==Integer.MIN_VALUE) { columnValues.addElement("null"); } 
	    else columnValues.addElement(String.valueOf(this.adzCols));
	    columnNames.addElement("AdzWidth");
	    // Non-null strings go through Utils.formatToSQL. A null string gives the same literal
	    // "null" as an unset int.
	    if (this.adzWidth==null) { columnValues.addElement("null"); } 
	    else columnValues.addElement(Utils.formatToSQL(this.context,this.adzWidth));
	    columnNames.addElement("AdzNotes");
	    if (this.adzNotes==null) { columnValues.addElement("null"); } 
	    else columnValues.addElement(Utils.formatToSQL(this.context,this.adzNotes));
	    columnNames.addElement("AdzMbm");
	    if (this.adzMbm==Integer.MIN_VALUE) { columnValues.addElement("null"); } 
	    else columnValues.addElement(String.valueOf(this.adzMbm));
	    columnNames.addElement("AdzMbs");
	    if (this.adzMbs==Integer.MIN_VALUE) { columnValues.addElement("null"); } 
	    else columnValues.addElement(String.valueOf(this.adzMbs));
	    columnNames.addElement("AdzName");
	    if (this.adzName==null) { columnValues.addElement("null"); } 
	    else columnValues.addElement(Utils.formatToSQL(this.context,this.adzName));
	    columnNames.addElement("AdzLabelCode");
	    if (this.adzLabelCode==null) { columnValues.addElement("null"); } 
	    else columnValues.addElement(Utils.formatToSQL(this.context,this.adzLabelCode));
	    columnNames.addElement("AdzObjID");
	    if (this.adzObjID==null) { columnValues.addElement("null"); } 
	    else columnValues.addElement(Utils.formatToSQL(this.context,this.adzObjID));
	    columnNames.addElement("AdzCode");
	    if (this.adzCode==null) { columnValues.addElement("null"); } 
	    else columnValues.addElement(Utils.formatToSQL(this.context,this.adzCode));
	} // End of saveStandards (Vector, Vector)



	/**
	  * Field setter
	  * @param newAdzCols the new value
	  */
	public void setAdzCols (int newAdzCols) {
		// There is no check. Passing Integer.MIN_VALUE marks the field unset, so the getter throws
		// and saveStandards writes SQL null.
		this.adzCols = newAdzCols;
	} // End of setAdzCols (int)


			  

	/**
	  * Field setter
	  * @param newAdzCrDt the new value
	  */
	public void setAdzCrDt (java.util.Date newAdzCrDt) {
		// The given Date reference is stored as is, and null marks the field unset.
		this.adzCrDt = newAdzCrDt;
	} // End of setAdzCrDt (java.util.Date)


			  

	/**
	  * Field setter
	  * @param newAdzCreID the new value
	  */
	public void setAdzCreID (String newAdzCreID) {
		// The string setters trim and turn null or blank into null, so a stored string is never
		// empty or padded. For example, "  x " becomes "x" and "   " becomes null.
		if (newAdzCreID!=null && !"".equals(newAdzCreID.trim())) this.adzCreID     = newAdzCreID.trim();
		else this.adzCreID=null;
	} // End of setAdzCreID (String)


			  
	/**
	  * Field setter
	  * @param newAdzID the new value
	  */
	public void setAdzID (String newAdzID) {
		// setAdzID and setID apply the same rule to the same field.
		if (newAdzID!=null && !"".equals(newAdzID.trim())) this.adzID = newAdzID.trim();
		else this.adzID=null;
	} // End of setAdzID (String)



	/**
	  * Field setter
	  * @param newAdzLabelCode the new value
	  */
	public void setAdzLabelCode (String newAdzLabelCode) {
		if (newAdzLabelCode!=null && !"".equals(newAdzLabelCode.trim())) this.adzLabelCode = newAdzLabelCode.trim();
		else this.adzLabelCode=null;
	} // End of setAdzLabelCode (String)



	/**
	  * Field setter
	  * @param newAdzCode the new value
	  */
	public void setAdzCode (String newAdzCode) {
		if (newAdzCode!=null && !"".equals(newAdzCode.trim())) this.adzCode = newAdzCode.trim();
		else this.adzCode=null;
	} // End of setAdzCode (String)

	

	/**
	  * Field setter
	  * @param newAdzMbm the new value
	  */
	public void setAdzMbm (int newAdzMbm) {
		// As with setAdzCols, Integer.MIN_VALUE here means unset rather than a number.
		this.adzMbm = newAdzMbm;
	} // End of setAdzMbm (int)


			  

	/**
	  * Field setter
	  * @param newAdzMbs the new value
	  */
	public void setAdzMbs (int newAdzMbs) {
		this.adzMbs = newAdzMbs;
	} // End of setAdzMbs (int)


			  

	/**
	  * Field setter
	  * @param newAdzModID the new value
	  */
	public void setAdzModID (String newAdzModID) {
		if (newAdzModID!=null && !"".equals(newAdzModID.trim())) this.adzModID     = newAdzModID.trim();
		else this.adzModID=null;
	} // End of setAdzModID (String)


			  

	/**
	  * Field setter
	  * @param newAdzName the new value
	  */
	public void setAdzName (String newAdzName) {
		if (newAdzName!=null && !"".equals(newAdzName.trim())) this.adzName = newAdzName.trim();
		else this.adzName=null;
	} // End of setAdzName (String)


			  

	/**
	  * Field setter
	  * @param newAdzNotes the new value
	  */
	public void setAdzNotes (String newAdzNotes) {
		if (newAdzNotes!=null && !"".equals(newAdzNotes.trim())) this.adzNotes = newAdzNotes.trim();
		else this.adzNotes=null;
	} // End of setAdzNotes (String)


			  

	/**
	  * Field setter
	  * @param newAdzObjID the new value
	  */
	public void setAdzObjID (String newAdzObjID) {
		if (newAdzObjID!=null && !"".equals(newAdzObjID.trim())) this.adzObjID = newAdzObjID.trim();
		else this.adzObjID=null;
	} // End of setAdzObjID (String)


			  

	/**
	  * Field setter
	  * @param newAdzUpd the new value
	  */
	public void setAdzUpd (java.util.Date newAdzUpd) {
		this.adzUpd = newAdzUpd;
	} // End of setAdzUpd (java.util.Date)


			  

	/**
	  * Field setter
	  * @param newAdzWidth the new value
	  */
	public void setAdzWidth (String newAdzWidth) {
		if (newAdzWidth!=null && !"".equals(newAdzWidth.trim())) this.adzWidth = newAdzWidth.trim();
		else this.adzWidth=null;
	} // End of setAdzWidth (String)



	/**
	  * Field setter
	  * @param newAdzCrDt the new value
	  */
	@Override
	protected void setCrDt (java.util.Date newAdzCrDt) {
		// This protected override writes the same field as setAdzCrDt. It gives inherited code a
		// way to set the date without the public setter.
		this.adzCrDt = newAdzCrDt;
	} // End of setCrDt (java.util.Date)


			  

	/**
	  * Field setter
	  * @param newAdzCreID the new value
	  */
	@Override
	protected void setCreID (String newAdzCreID) {
		// Same trim and blank-to-null rule as setAdzCreID, on the same field.
		if (newAdzCreID!=null && !"".equals(newAdzCreID.trim())) this.adzCreID     = newAdzCreID.trim();
		else this.adzCreID=null;
	} // End of setCreID (String)


			  
	/**
	  * Field setter
	  * @param newAdzID the new value
	  */
	@Override
	public void setID (String newAdzID) {
		// The @Override form of setAdzID. Either call changes the id that hasField and getID read.
		if (newAdzID!=null && !"".equals(newAdzID.trim())) this.adzID = newAdzID.trim();
		else this.adzID=null;
	} // End of setID (String)


	/**
	  * Field setter
	  * @param newAdzMbm the new value
	  */
	protected void setMbm (int newAdzMbm) {
		// setMbm carries no @Override and writes the same field as setAdzMbm. setMbs below pairs
		// with setAdzMbs the same way.
		this.adzMbm = newAdzMbm;
	} // End of setMbm (int)


			  

	/**
	  * Field setter
	  * @param newAdzMbs the new value
	  */
	protected void setMbs (int newAdzMbs) {
		this.adzMbs = newAdzMbs;
	} // End of setMbs (int)


			  

	/**
	  * Field setter
	  * @param newAdzModID the new value
	  */
	@Override
	protected void setModID (String newAdzModID) {
		// Same trim and blank-to-null rule as setAdzModID, on the same field.
		if (newAdzModID!=null && !"".equals(newAdzModID.trim())) this.adzModID     = newAdzModID.trim();
		else this.adzModID=null;
	} // End of setModID (String)


			  

	/**
	  * Field setter
	  * @param newAdzUpd the new value
	  */
	@Override
	protected void setUpd (java.util.Date newAdzUpd) {
		// Same field as setAdzUpd, and the reference is stored as given.
		this.adzUpd = newAdzUpd;
	} // End of setUpd (java.util.Date)


			  

	/**
	  * this method is called before a record is loaded from the database.<br>
	  * It can be used to check if there is any injection attempt in calling parameters.<br>
	  * If any error is found, it can throw a FrontlineException to abort the process.<br>
	  * Though calling parameters are checked, it is not guaranteed that the object exists in database<br>
	  * @throws FrontlineException thrown to abort the process
	  */
	@Override
	protected void preLoad ()
	throws FrontlineException {
	} // End of preLoad ()



	/**
	  * this method is called before a delete is issued to the database.<br>
	  * It can be used to check if the object where used by another object, and if any injection is found<br>
	  * If any error is found, it can throw a FrontlineException to abort the deletion<br>
	  * @throws FrontlineException thrown to abort the process
	  */
	@Override
	protected void preDelete ()
	throws FrontlineException {
	} // End of preDelete ()



	/**
	  * this method is called before an save (update or insert) is issued to the database<br>
	  * It can be used to check if any of the provided field is incorrect, if any injection is detected,<br>
	  * if mandatory fields are missing ...<br>
	  * If any error is found, it can throw a FrontlineException to abort the save<br>
	  * @throws FrontlineException thrown to abort the process
	  */
	@Override
	protected void preSave ()
	throws FrontlineException {
	} // End of preSave ()



	/**
	  * this method is called after a record is loaded. It can be used to check access priviledges on the record.<br>
	  * If the connected user does not have the right to load this record, a FrontlineException may be thrown.<br>
	  * Warning : true transmission of this exception is not guaranteed, it may be embended in a more global top level exception.<br>
	  * If any error is found, it can throw a FrontlineException to make loading fail<br>
	  * @throws FrontlineException thrown to abort the process
	  */
	@Override
	protected void postLoad ()
	throws FrontlineException {
	} // End of postLoad ()



	/**
	  * this method is called right after the a deletion occured.<br>
	  * It can be used to log the deletion in a history table, remove paths to this object in a cache, log this event ...<br>
	  * If any error is found, it can throw a FrontlineException to make the deleteion fail.<br>
	  * Warning : the object has already been removed from the database.<br>
	  * @throws FrontlineException thrown to abort the process
	  */
	@Override
	protected void postDelete ()
	throws FrontlineException {
	} // End of postDelete ()



	/**
	  * this method is called right after the a save occured.<br>
	  * It can be used to log the creation/edition in a history table, remove paths to this object in a cache, log this event ...<br>
	  * If any error is found, it can throw a FrontlineException to abort the save.<br>
	  * Warning : the object has already been modified in the database.<br>
	  * @throws FrontlineException thrown to abort the process
	  */
	@Override
	protected void postSave ()
	throws FrontlineException {
	} // End of postSave ()



} // End of AutoDisplayZoneBean
