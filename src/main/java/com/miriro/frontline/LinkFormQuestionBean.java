/*
 * Holds one row of the LinkFormQuestion table: a form ID, a form question ID, a position and a
 * paragraph, plus the LfqID key, the CreID, ModID, CrDt and Upd columns and the LfqMbm and LfqMbs
 * integers. Every constructor points the inherited BasicBean machinery at that table through
 * SQL_TABLE_NAME, then optionally fills the bean through the inherited populateFromID or
 * populateFromRS. populateStandardsFromRS, populateStandardsFromRequest and saveStandards provide
 * the column mapping for this table. Unset values are kept as null for strings and dates and as
 * Integer.MIN_VALUE for ints, and every getter throws FieldNotInitializedException instead of
 * returning them.
 */
package com.miriro.frontline;

import java.util.Date;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * String fields hold trimmed text or null; the setters and the request parser turn blank input
 * into null, while populateStandardsFromRS only trims, so an all-space column leaves "" until a
 * getter resets it. lfqPosition, lfqMbm and lfqMbs use Integer.MIN_VALUE both for unset and for
 * SQL NULL, so the real value -2147483648 cannot be stored or read back. Short-named accessors
 * such as getID or getMbm and Lfq-prefixed ones such as getLfqID read and write the same fields.
 */
public class LinkFormQuestionBean extends com.miriro.frontline.BasicBean implements com.miriro.frontline.FrontlineLoadable {


	 //Bean : LinkFormQuestionBean


private static final Log logger=LogFactory.getLog(com.miriro.frontline.LinkFormQuestionBean.class);

	  //----------------------
	 // Properties Variables :
	//----------------------

	/**
	 	<b>Description :</b>
		Primary Key
	 **/
	private  String lfqID			=	null;

	/**
	 	<b>Description :</b>
		Form identifier
	 **/
	private  String lfqFormID			=	null;

	/**
	 	<b>Description :</b>
		Form question identifier
	 **/
	private  String lfqFormQuestionID			=	null;

	/**
	 	<b>Description :</b>
		Position of the question in the form
	 **/
	private int lfqPosition			=  java.lang.Integer.MIN_VALUE ;

	/**
	 	<b>Description :</b>
		Paragraph Identifier
	 **/
	private  String lfqParagraph			=	null;

	/**
	 	<b>Description :</b>
		LfqCrDt (Create Date)
	**/
	private Date lfqCrDt			=	null;

	/**
	 	<b>Description :</b>
		LfqCreID (ID of the User who creates the instance of the object)
	**/
	private String lfqCreID			=	null;

	/**
	 	<b>Description :</b>
		LfqModID (ID of the User who modifies the last time the instance of the object)
	**/
	private String lfqModID			=	null;

	/**
	 	<b>Description :</b>
		LfqUpd (Modify Date)
	**/
	private Date lfqUpd				=	null;

	/**
	 	<b>Description :</b>
		LfqMbm
	**/
	private int lfqMbm				=	Integer.MIN_VALUE;

	/**
	 	<b>Description :</b>
		LfqMbs
	**/
	private int lfqMbs				=	Integer.MIN_VALUE;
	//------------------------
	// CONSTRUCTORS =>
	//------------------------

	/**
	 * Default constructor.
	 */
	public LinkFormQuestionBean() throws FrontlineException {
		// This form leaves context and session as BasicBean sets them;
		// populateStandardsFromRequest and saveStandards pass context to Utils, so it has to be
		// supplied before those are used.
		super();
		// Assigned only after super() returns, so code in the BasicBean constructor cannot see
		// this table name; each constructor repeats this assignment.
		this.SQL_TABLE_NAME="LinkFormQuestion";
	}

	/**
	 * Construct a new instance
	 *
	 * @param context a valid context object
	 */
	public LinkFormQuestionBean( FlContext context )
		throws com.miriro.frontline.FrontlineException
	{
		super();
		this.SQL_TABLE_NAME="LinkFormQuestion";

		// Only the context is stored here; session keeps whatever BasicBean gave it, which matters
		// because populateStandardsFromRequest parses LfqPosition with session rather than
		// context.
		this.context = context;
	}

	/**
	 * Construct a FLH-FW bean object loaded from its primary key
	 *
	 * <b>Note:</b> <br>
	 * The session is not stored.
	 *
	 *
	 * @param id    primary key id
	 * @param context Frontline execution context
	 * @exception FrontlineException
	 * @exception AccessDeniedException
	 *
	 **/
	public LinkFormQuestionBean(String id,FlContext context)
		throws FrontlineException, AccessDeniedException
	{
		super();

		this.SQL_TABLE_NAME="LinkFormQuestion";

		this.context = context;

		try
		{
			// populateFromID is inherited and runs after context is assigned, so the lookup has an
			// execution context; its FrontlineException is rethrown with the id added, e.g. id
			// "42" gives a message containing "id = 42 (" followed by the cause's message.
			this.populateFromID( id );
		}
		catch(FrontlineException ex)
		{
			// Only the cause's message is carried over; the original exception object and its
			// stack trace are not attached to the new one.
			throw new FrontlineException("[LinkFormQuestionBean.populateFromRS()] unable to initialize bean with id = "+ id + " (" + ex.getMessage() + ")");
		}
	}

	/**
	 * Construct a FLH-FW bean object loaded from its primary key
	 *
	 *
	 * @param id    primary key id
	 * @param session WEB HttpSession session
	 * @exception FrontlineException
	 * @exception AccessDeniedException
	 *
	 **/
	public LinkFormQuestionBean(String id,javax.servlet.http.HttpSession session)
		throws FrontlineException, AccessDeniedException
	{
		super();

		this.SQL_TABLE_NAME="LinkFormQuestion";

		// The session is kept first and context is then built from it by initializeContext, so the
		// row lookup below runs with a context derived from the session instead of one passed in.
		this.session = session;
		this.initializeContext(session);


		try
		{
			this.populateFromID(id);
		}
		catch(FrontlineException ex)
		{
			throw new FrontlineException("[LinkFormQuestionBean.populateFromRS()] unable to initialize bean with id = "+ id +" (" + ex.getMessage() + ")");
		}
	}

	/**
	 * Construct a FLH-FW bean object filled from a result set
	 *
	 * <b>Note:</b> <br>
	 * The session is not stored.
	 *
	 *
	 * @param rs    instance of result set
	 * @param context Frontline execution context
	 * @exception FrontlineException
	 * @exception AccessDeniedException
	 *
	 **/
	public LinkFormQuestionBean(java.sql.ResultSet rs,FlContext context)
	throws com.miriro.frontline.FrontlineException, com.miriro.frontline.AccessDeniedException
	{
			super();
			this.SQL_TABLE_NAME="LinkFormQuestion";

			this.context = context;


			try
			{
				// A SQLException from populateFromRS is logged and not rethrown, so the
				// constructor still returns a bean holding whatever populateFromRS had set before
				// failing; the fields left unset then surface as FieldNotInitializedException from
				// the getters.
				this.populateFromRS(rs);
			}
			catch(java.sql.SQLException ex)
			{
					// Message, SQLState and vendor error code are written as three separate error
					// lines, all prefixed with the class name.
					logger.error("[LinkFormQuestionBean] SQLException : "+ex.getMessage());
					logger.error("[LinkFormQuestionBean] SQLState : "+ex.getSQLState());
					logger.error("[LinkFormQuestionBean] Vendor : "+ex.getErrorCode());
			}
	}

	/**
	 * Construct a FLH-FW bean object filled from a result set
	 *
	 * <b>Note:</b> <br>
	 * The session is stored in the bean.
	 *
	 *
	 * @param rs    instance of result set
	 * @param session servlet HttpSession
	 * @exception FrontlineException
	 * @exception AccessDeniedException
	 *
	 **/
	public LinkFormQuestionBean(java.sql.ResultSet rs,javax.servlet.http.HttpSession session)
	throws com.miriro.frontline.FrontlineException, com.miriro.frontline.AccessDeniedException
	{
			super();
			this.SQL_TABLE_NAME="LinkFormQuestion";

			this.session = session;

			// Unlike the FlContext variant, this one keeps the session and derives context from it
			// before the row is read.
			this.initializeContext(session);

			try
			{
				this.populateFromRS(rs);
			}
			catch(java.sql.SQLException ex)
			{
					logger.error("[LinkFormQuestionBean] SQLException : "+ex.getMessage());
					logger.error("[LinkFormQuestionBean] SQLState : "+ex.getSQLState());
					logger.error("[LinkFormQuestionBean] Vendor : "+ex.getErrorCode());
			}
	}

	/**
	 * Construct a FLH-FW bean object
	 *
	 * <b>Note:</b> <br>
	 * The session is stored in the bean.
	 *
	 *
	 * @param session servlet HttpSession
	 * @exception FrontlineException
	 *
	 **/
	public LinkFormQuestionBean(javax.servlet.http.HttpSession session)
		throws FrontlineException
	{
		super();
		this.SQL_TABLE_NAME="LinkFormQuestion";

		this.session = session;
		// Builds an empty bean bound to the session; every field stays at its unset value until a
		// setter or a populate method assigns it.
		this.initializeContext(session);

	}

	//-------------------------
	// ACCESSORS =>
	//-------------------------

	/**
	 	<b>Description :</b>
		CrDt (Create Date)
	 **/
	public java.util.Date getCrDt()
		throws FieldNotInitializedException
	{
		// Dates have no empty form, so only null counts as unset; getCrDt and getLfqCrDt read the
		// same field and throw with the same name.
		if( lfqCrDt != null )
		{
			return lfqCrDt;
		}
		else
		{
			throw new FieldNotInitializedException("LfqCrDt");
		}

	}

	/**
	 	<b>Description :</b>
		CrEID (ID of the User who creates the instance of the object)
	 **/
	public String getCreID()
		throws FieldNotInitializedException
	{
		// An empty string counts as unset just like null, and the else branch normalises "" to
		// null, so this read can change the field before throwing.
		if( lfqCreID != null && ! "".equals( lfqCreID ) )
		{
			return lfqCreID;
		}
		else
		{
			lfqCreID = null;

			throw new FieldNotInitializedException("LfqCreID");
		}

	}

	/**
	 	<b>Description :</b>
		Primary Key
	 **/
	public String getID()
		throws FieldNotInitializedException
	{
		// Returns the primary key through the same checks as getLfqID; a bean built without
		// loading throws here until setID, setLfqID or a populate method assigns the key.
		if( lfqID != null && ! "".equals( lfqID ) )
		{
			return lfqID;
		}
		else
		{
			lfqID = null;

			throw new FieldNotInitializedException("LfqID");
		}

	}

	/**
	 	<b>Description :</b>
		LfqCrDt (Create Date)
	 **/
	public java.util.Date getLfqCrDt()
		throws FieldNotInitializedException
	{
		if( lfqCrDt != null )
		{
			return lfqCrDt;
		}
		else
		{
			throw new FieldNotInitializedException("LfqCrDt");
		}

	}

	/**
	 	<b>Description :</b>
		LfqCreID (ID of the User who creates the instance of the object)
	 **/
	public String getLfqCreID()
		throws FieldNotInitializedException
	{
		if( lfqCreID != null && ! "".equals( lfqCreID ) )
		{
			return lfqCreID;
		}
		else
		{
			lfqCreID = null;

			throw new FieldNotInitializedException("LfqCreID");
		}

	}

	/**
	 	<b>Description :</b>
		Form identifier
	 **/
	public String getLfqFormID()
		throws FieldNotInitializedException
	{
		if( lfqFormID != null && ! "".equals( lfqFormID ) )
		{
			return lfqFormID;
		}
		else
		{
			lfqFormID = null;

			throw new FieldNotInitializedException("LfqFormID");
		}

	}

	/**
	 	<b>Description :</b>
		Form question identifier
	 **/
	public String getLfqFormQuestionID()
		throws FieldNotInitializedException
	{
		if( lfqFormQuestionID != null && ! "".equals( lfqFormQuestionID ) )
		{
			return lfqFormQuestionID;
		}
		else
		{
			lfqFormQuestionID = null;

			throw new FieldNotInitializedException("LfqFormQuestionID");
		}

	}

	/**
	 	<b>Description :</b>
		Primary Key
	 **/
	public String getLfqID()
		throws FieldNotInitializedException
	{
		if( lfqID != null && ! "".equals( lfqID ) )
		{
			return lfqID;
		}
		else
		{
			lfqID = null;

			throw new FieldNotInitializedException("LfqID");
		}

	}

	/**
	 	<b>Description :</b>
		LfqMbm
	 **/
	public int getLfqMbm()
		throws FieldNotInitializedException
	{
		// Integer.MIN_VALUE is the only value that throws, so 0 and negative numbers are returned
		// normally; it covers both a never-set field and a SQL NULL read by
		// populateStandardsFromRS.
		if( lfqMbm != Integer.MIN_VALUE )
		{
			return lfqMbm;
		}
		else
		{
			throw new FieldNotInitializedException("LfqMbm");
		}

	}

	/**
	 	<b>Description :</b>
		LfqMbs
	 **/
	public int getLfqMbs()
		throws FieldNotInitializedException
	{
		if( lfqMbs != Integer.MIN_VALUE )
		{
			return lfqMbs;
		}
		else
		{
			throw new FieldNotInitializedException("LfqMbs");
		}

	}

	/**
	 	<b>Description :</b>
		LfqModID (ID of the User who modifies the last time the instance of the object)
	 **/
	public String getLfqModID()
		throws FieldNotInitializedException
	{
		if( lfqModID != null && ! "".equals( lfqModID ) )
		{
			return lfqModID;
		}
		else
		{
			lfqModID = null;

			throw new FieldNotInitializedException("LfqModID");
		}

	}

	/**
	 	<b>Description :</b>
		Paragraph Identifier
	 **/
	public String getLfqParagraph()
		throws FieldNotInitializedException
	{
		if( lfqParagraph != null && ! "".equals( lfqParagraph ) )
		{
			return lfqParagraph;
		}
		else
		{
			lfqParagraph = null;

			throw new FieldNotInitializedException("LfqParagraph");
		}

	}

	/**
	 	<b>Description :</b>
		Position of the question in the form
	 **/
	public int getLfqPosition()
		throws FieldNotInitializedException
	{
		// A position of 0 or -5 is returned as is; only Integer.MIN_VALUE, which the populate
		// methods store for a NULL column or blank request value, makes this throw.
		if( lfqPosition != Integer.MIN_VALUE )
		{
			return lfqPosition;
		}
		else
		{
			throw new FieldNotInitializedException("LfqPosition");
		}

	}

	/**
	 	<b>Description :</b>
		LfqUpd (Modify Date)
	 **/
	public java.util.Date getLfqUpd()
		throws FieldNotInitializedException
	{
		if( lfqUpd != null )
		{
			return lfqUpd;
		}
		else
		{
			throw new FieldNotInitializedException("LfqUpd");
		}

	}

	/**
	 	<b>Description :</b>
		LfqMbm
	 **/
	public int getMbm()
		throws FieldNotInitializedException
	{
		// Same field and same exception name as getLfqMbm, so callers of either name see identical
		// behaviour.
		if( lfqMbm != Integer.MIN_VALUE )
		{
			return lfqMbm;
		}
		else
		{
			throw new FieldNotInitializedException("LfqMbm");
		}

	}

	/**
	 	<b>Description :</b>
		LfqMbs
	 **/
	public int getMbs()
		throws FieldNotInitializedException
	{
		if( lfqMbs != Integer.MIN_VALUE )
		{
			return lfqMbs;
		}
		else
		{
			throw new FieldNotInitializedException("LfqMbs");
		}

	}

	/**
	 	<b>Description :</b>
		LfqModID (ID of the User who modifies the last time the instance of the object)
	 **/
	public String getModID()
		throws FieldNotInitializedException
	{
		// Shares lfqModID with getLfqModID, including resetting an empty string to null before
		// throwing.
		if( lfqModID != null && ! "".equals( lfqModID ) )
		{
			return lfqModID;
		}
		else
		{
			lfqModID = null;

			throw new FieldNotInitializedException("LfqModID");
		}

	}

	/**
	 	<b>Description :</b>
		LfqUpd (Modify Date)
	 **/
	public java.util.Date getUpd()
		throws FieldNotInitializedException
	{
		// Reads the same field as getLfqUpd; a null update date throws with the name LfqUpd.
		if( lfqUpd != null )
		{
			return lfqUpd;
		}
		else
		{
			throw new FieldNotInitializedException("LfqUpd");
		}

	}

	//----------------------------------
	//Non final methodes list  =>
	//----------------------------------

	public static java.util.Vector list(FlContext context)
	    throws com.miriro.frontline.SyntaxException,
	                com.miriro.frontline.FrontlineException
	{
	    // Every list overload forwards to the inherited seven-argument list with the table name
	    // fixed; omitted arguments become a null query, a null orderBy, beginIndex 0, nbEntry 0
	    // and andThenOr false, and that inherited method decides what those defaults mean.
	    return list(context, "LinkFormQuestion", (java.lang.String[][])null, null, 0, 0, false);
	}
	
	/**
	 * The query array is passed through unchanged; its layout is defined by the inherited list,
	 * not checked here.
	 */
	public static java.util.Vector list(FlContext context, java.lang.String[][]  query)
	    throws com.miriro.frontline.SyntaxException,
	                com.miriro.frontline.FrontlineException
	{
	    return list(context, "LinkFormQuestion", query, null, 0, 0, false);
	}
	
	public static java.util.Vector list(FlContext context, java.lang.String[][]  query, java.lang.String[] orderBy)
	    throws com.miriro.frontline.SyntaxException,
	                com.miriro.frontline.FrontlineException
	{
	    return list(context, "LinkFormQuestion", query, orderBy, 0, 0, false);
	}
	
	public static java.util.Vector list(FlContext context, java.lang.String[][]  query, java.lang.String[] orderBy, int beginIndex, int nbEntry)
	    throws com.miriro.frontline.SyntaxException,
	                com.miriro.frontline.FrontlineException
	{
	    return list(context, "LinkFormQuestion", query, orderBy, beginIndex, nbEntry, false);
	}
	
	/**
	 * Passes every option unchanged; each shorter FlContext overload here is this same call with
	 * some arguments replaced by the defaults.
	 */
	public static java.util.Vector list(FlContext context, java.lang.String[][]  query, java.lang.String[] orderBy, int beginIndex, int nbEntry, boolean andThenOr)
	    throws com.miriro.frontline.SyntaxException,
	                com.miriro.frontline.FrontlineException
	{
	    return list(context, "LinkFormQuestion", query, orderBy, beginIndex, nbEntry, andThenOr);
	}
	
	/**
	 * Sorting and the andThenOr flag are passed, but no paging: beginIndex and nbEntry go as 0.
	 */
	public static java.util.Vector list(FlContext context, java.lang.String[][]  query, java.lang.String[] orderBy, boolean andThenOr)
	    throws com.miriro.frontline.SyntaxException,
	                com.miriro.frontline.FrontlineException
	{
	    return list(context, "LinkFormQuestion", query, orderBy, 0, 0, andThenOr);
	}
	
	public static java.util.Vector list(FlContext context, java.lang.String[][]  query, int beginIndex, int nbEntry)
	    throws com.miriro.frontline.SyntaxException,
	                com.miriro.frontline.FrontlineException
	{
	    return list(context, "LinkFormQuestion", query, null, beginIndex, nbEntry, false);
	}
	
	public static java.util.Vector list(FlContext context, java.lang.String[][]  query, int beginIndex, int nbEntry, boolean andThenOr)
	    throws com.miriro.frontline.SyntaxException,
	                com.miriro.frontline.FrontlineException
	{
	    return list(context, "LinkFormQuestion", query, null, beginIndex, nbEntry, andThenOr);
	}
	
	public static java.util.Vector list(FlContext context, java.lang.String[][]  query, boolean andThenOr)
	    throws com.miriro.frontline.SyntaxException,
	                com.miriro.frontline.FrontlineException
	{
	    return list(context, "LinkFormQuestion", query, null, 0, 0, andThenOr);
	}
	
	public static java.util.Vector list(FlContext context, java.lang.String[] orderBy)
	    throws com.miriro.frontline.SyntaxException,
	                com.miriro.frontline.FrontlineException
	{
	    // The cast types the null query as String[][], so the call binds to the overload with that
	    // parameter type even if a bare null would match more than one.
	    return list(context, "LinkFormQuestion", (java.lang.String[][])null, orderBy, 0, 0, false);
	}
	
	public static java.util.Vector list(FlContext context, java.lang.String[] orderBy, int beginIndex, int nbEntry)
	    throws com.miriro.frontline.SyntaxException,
	                com.miriro.frontline.FrontlineException
	{
	    return list(context, "LinkFormQuestion", (java.lang.String[][])null, orderBy, beginIndex, nbEntry, false);
	}
	
	public static java.util.Vector list(FlContext context, int beginIndex, int nbEntry)
	    throws com.miriro.frontline.SyntaxException,
	                com.miriro.frontline.FrontlineException
	{
	    return list(context, "LinkFormQuestion", (java.lang.String[][])null, null, beginIndex, nbEntry, false);
	}
	
	/**
	 * The HttpSession overloads mirror the FlContext set one for one with the same defaults,
	 * handing the session to the inherited list instead of a context.
	 */
	public static java.util.Vector list(javax.servlet.http.HttpSession session)
	    throws com.miriro.frontline.SyntaxException,
	                com.miriro.frontline.FrontlineException
	{
	    return list(session, "LinkFormQuestion", (java.lang.String[][])null, null, 0, 0, false);
	}
	
	public static java.util.Vector list(javax.servlet.http.HttpSession session,  java.lang.String[][]  query)
	    throws com.miriro.frontline.SyntaxException,
	                com.miriro.frontline.FrontlineException
	{
	    return list(session, "LinkFormQuestion", query, null, 0, 0, false);
	}
	
	public static java.util.Vector list(javax.servlet.http.HttpSession session, java.lang.String[][]  query, java.lang.String[] orderBy)
	    throws com.miriro.frontline.SyntaxException,
	                com.miriro.frontline.FrontlineException
	{
	    return list(session, "LinkFormQuestion", query, orderBy, 0, 0, false);
	}
	
	public static java.util.Vector list(javax.servlet.http.HttpSession session,  java.lang.String[][]  query, java.lang.String[] orderBy, int beginIndex, int nbEntry)
	    throws com.miriro.frontline.SyntaxException,
	                com.miriro.frontline.FrontlineException
	{
	    return list(session, "LinkFormQuestion", query, orderBy, beginIndex, nbEntry, false);
	}
	
	public static java.util.Vector list(javax.servlet.http.HttpSession session,  java.lang.String[][]  query, java.lang.String[] orderBy, int beginIndex, int nbEntry, boolean andThenOr)
	    throws com.miriro.frontline.SyntaxException,
	                com.miriro.frontline.FrontlineException
	{
	    // Full pass-through of the session variant; the shorter session overloads are this call
	    // with defaults substituted.
	    return list(session, "LinkFormQuestion", query, orderBy, beginIndex, nbEntry, andThenOr);
	}
	
	public static java.util.Vector list(javax.servlet.http.HttpSession session, java.lang.String[][]  query, java.lang.String[] orderBy, boolean andThenOr)
	    throws com.miriro.frontline.SyntaxException,
	                com.miriro.frontline.FrontlineException
	{
	    return list(session, "LinkFormQuestion", query, orderBy, 0, 0, andThenOr);
	}
	
	public static java.util.Vector list(javax.servlet.http.HttpSession session, java.lang.String[][]  query, int beginIndex, int nbEntry)
	    throws com.miriro.frontline.SyntaxException,
	                com.miriro.frontline.FrontlineException
	{
	    return list(session, "LinkFormQuestion", query, null, beginIndex, nbEntry, false);
	}
	
	public static java.util.Vector list(javax.servlet.http.HttpSession session, java.lang.String[][]  query, int beginIndex, int nbEntry, boolean andThenOr)
	    throws com.miriro.frontline.SyntaxException,
	                com.miriro.frontline.FrontlineException
	{
	    return list(session, "LinkFormQuestion", query, null, beginIndex, nbEntry, andThenOr);
	}
	
	public static java.util.Vector list(javax.servlet.http.HttpSession session, java.lang.String[][]  query, boolean andThenOr)
	    throws com.miriro.frontline.SyntaxException,
	                com.miriro.frontline.FrontlineException
	{
	    return list(session, "LinkFormQuestion", query, null, 0, 0, andThenOr);
	}
	
	public static java.util.Vector list(javax.servlet.http.HttpSession session, java.lang.String[] orderBy)
	    throws com.miriro.frontline.SyntaxException,
	                com.miriro.frontline.FrontlineException
	{
	    return list(session, "LinkFormQuestion", (java.lang.String[][])null, orderBy, 0, 0, false);
	}
	
	public static java.util.Vector list(javax.servlet.http.HttpSession session, java.lang.String[] orderBy, int beginIndex, int nbEntry)
	    throws com.miriro.frontline.SyntaxException,
	                com.miriro.frontline.FrontlineException
	{
	    return list(session, "LinkFormQuestion", (java.lang.String[][])null, orderBy, beginIndex, nbEntry, false);
	}
	
	public static java.util.Vector list(javax.servlet.http.HttpSession session, int beginIndex, int nbEntry)
	    throws com.miriro.frontline.SyntaxException,
	                com.miriro.frontline.FrontlineException
	{
	    return list(session, "LinkFormQuestion", (java.lang.String[][])null, null, beginIndex, nbEntry, false);
	}
	
	public static java.util.Vector listSummary(FlContext context,java.lang.String[]       fields)
	    throws com.miriro.frontline.SyntaxException,
	                com.miriro.frontline.FrontlineException
	{
	    // listSummary overloads add a fields array placed right after the table name and call
	    // BasicBean.listSummary explicitly, using the same defaults as the list overloads.
	    return BasicBean.listSummary(context, "LinkFormQuestion", fields, (java.lang.String[][])null, null, 0, 0, false);
	}
	
	public static java.util.Vector listSummary(FlContext context, java.lang.String[]       fields, java.lang.String[][]       query)
	    throws com.miriro.frontline.SyntaxException,
	                com.miriro.frontline.FrontlineException
	{
	    return BasicBean.listSummary(context, "LinkFormQuestion", fields, query, null, 0, 0, false);
	}
	
	public static java.util.Vector listSummary(FlContext context, java.lang.String[]       fields, java.lang.String[][]       query, java.lang.String[]       orderBy)
	    throws com.miriro.frontline.SyntaxException,
	                com.miriro.frontline.FrontlineException
	{
	    return BasicBean.listSummary(context, "LinkFormQuestion", fields, query, orderBy, 0, 0, false);
	}
	
	public static java.util.Vector listSummary(FlContext context, java.lang.String[]       fields, java.lang.String[][]       query, java.lang.String[]       orderBy, int beginIndex, int nbEntry)
	    throws com.miriro.frontline.SyntaxException,
	                com.miriro.frontline.FrontlineException
	{
	    return BasicBean.listSummary(context, "LinkFormQuestion", fields, query, orderBy, beginIndex, nbEntry, false);
	}
	
	public static java.util.Vector listSummary(FlContext context, java.lang.String[]       fields, java.lang.String[][]       query, java.lang.String[]       orderBy, int beginIndex, int nbEntry, boolean andThenOr)
	    throws com.miriro.frontline.SyntaxException,
	                com.miriro.frontline.FrontlineException
	{
	    // Passes fields, query, orderBy, paging and andThenOr unchanged; every shorter FlContext
	    // listSummary is this call with defaults filled in.
	    return BasicBean.listSummary(context, "LinkFormQuestion", fields, query, orderBy, beginIndex, nbEntry, andThenOr);
	}
	
	public static java.util.Vector listSummary(FlContext context, java.lang.String[]       fields, java.lang.String[][]       query, java.lang.String[]       orderBy, boolean andThenOr)
	    throws com.miriro.frontline.SyntaxException,
	                com.miriro.frontline.FrontlineException
	{
	    return BasicBean.listSummary(context, "LinkFormQuestion", fields, query, orderBy, 0, 0, andThenOr);
	}
	
	public static java.util.Vector listSummary(FlContext context, java.lang.String[]       fields, java.lang.String[][]       query, int beginIndex, int nbEntry)
	    throws com.miriro.frontline.SyntaxException,
	                com.miriro.frontline.FrontlineException
	{
	    return BasicBean.listSummary(context, "LinkFormQuestion", fields, query, null, beginIndex, nbEntry, false);
	}
	
	public static java.util.Vector listSummary(FlContext context, java.lang.String[]       fields, java.lang.String[][]       query, int beginIndex, int nbEntry, boolean andThenOr)
	    throws com.miriro.frontline.SyntaxException,
	                com.miriro.frontline.FrontlineException
	{
	    return BasicBean.listSummary(context, "LinkFormQuestion", fields, query, null, beginIndex, nbEntry, andThenOr);
	}
	
	public static java.util.Vector listSummary(FlContext context, java.lang.String[]       fields, java.lang.String[][]       query, boolean andThenOr)
	    throws com.miriro.frontline.SyntaxException,
	                com.miriro.frontline.FrontlineException
	{
	    return BasicBean.listSummary(context, "LinkFormQuestion", fields, query, null, 0, 0, andThenOr);
	}
	
	public static java.util.Vector listSummary(FlContext context, java.lang.String[]       fields, java.lang.String[]       orderBy)
	    throws com.miriro.frontline.SyntaxException,
	                com.miriro.frontline.FrontlineException
	{
	    return BasicBean.listSummary(context, "LinkFormQuestion", fields, (java.lang.String[][])null, orderBy, 0, 0, false);
	}
	
	public static java.util.Vector listSummary(FlContext context, java.lang.String[]       fields, java.lang.String[]       orderBy, int beginIndex, int nbEntry)
	    throws com.miriro.frontline.SyntaxException,
	                com.miriro.frontline.FrontlineException
	{
	    return BasicBean.listSummary(context, "LinkFormQuestion", fields, (java.lang.String[][])null, orderBy, beginIndex, nbEntry, false);
	}
	
	public static java.util.Vector listSummary(FlContext context, java.lang.String[]       fields, int beginIndex, int nbEntry)
	    throws com.miriro.frontline.SyntaxException,
	                com.miriro.frontline.FrontlineException
	{
	    return BasicBean.listSummary(context, "LinkFormQuestion", fields, (java.lang.String[][])null, null, beginIndex, nbEntry, false);
	}
	
	public static java.util.Vector listSummary(javax.servlet.http.HttpSession session, java.lang.String[]       fields)
	    throws com.miriro.frontline.SyntaxException,
	                com.miriro.frontline.FrontlineException
	{
	    // The session-based listSummary overloads match the FlContext ones argument for argument,
	    // passing the session in place of a context.
	    return BasicBean.listSummary(session, "LinkFormQuestion", fields, (java.lang.String[][])null, null, 0, 0, false);
	}
	
	public static java.util.Vector listSummary(javax.servlet.http.HttpSession session, java.lang.String[]       fields,  java.lang.String[][]       query)
	    throws com.miriro.frontline.SyntaxException,
	                com.miriro.frontline.FrontlineException
	{
	    return BasicBean.listSummary(session, "LinkFormQuestion", fields, query, null, 0, 0, false);
	}
	
	public static java.util.Vector listSummary(javax.servlet.http.HttpSession session, java.lang.String[]       fields,  java.lang.String[][]       query, java.lang.String[]       orderBy)
	    throws com.miriro.frontline.SyntaxException,
	                com.miriro.frontline.FrontlineException
	{
	    return BasicBean.listSummary(session, "LinkFormQuestion", fields, query, orderBy, 0, 0, false);
	}
	
	public static java.util.Vector listSummary(javax.servlet.http.HttpSession session, java.lang.String[]       fields,  java.lang.String[][]       query, java.lang.String[]       orderBy, int beginIndex, int nbEntry)
	    throws com.miriro.frontline.SyntaxException,
	                com.miriro.frontline.FrontlineException
	{
	    return BasicBean.listSummary(session, "LinkFormQuestion", fields, query, orderBy, beginIndex, nbEntry, false);
	}
	
	public static java.util.Vector listSummary(javax.servlet.http.HttpSession session, java.lang.String[]       fields,  java.lang.String[][]       query, java.lang.String[]       orderBy, int beginIndex, int nbEntry, boolean andThenOr)
	    throws com.miriro.frontline.SyntaxException,
	                com.miriro.frontline.FrontlineException
	{
	    return BasicBean.listSummary(session, "LinkFormQuestion", fields, query, orderBy, beginIndex, nbEntry, andThenOr);
	}
	
	public static java.util.Vector listSummary(javax.servlet.http.HttpSession session, java.lang.String[]       fields,  java.lang.String[][]       query, java.lang.String[]       orderBy, boolean andThenOr)
	    throws com.miriro.frontline.SyntaxException,
	                com.miriro.frontline.FrontlineException
	{
	    return BasicBean.listSummary(session, "LinkFormQuestion", fields, query, orderBy, 0, 0, andThenOr);
	}
	
	public static java.util.Vector listSummary(javax.servlet.http.HttpSession session, java.lang.String[]       fields,  java.lang.String[][]       query, int beginIndex, int nbEntry)
	    throws com.miriro.frontline.SyntaxException,
	                com.miriro.frontline.FrontlineException
	{
	    return BasicBean.listSummary(session, "LinkFormQuestion", fields, query, null, beginIndex, nbEntry, false);
	}
	
	public static java.util.Vector listSummary(javax.servlet.http.HttpSession session, java.lang.String[]       fields,  java.lang.String[][]       query, int beginIndex, int nbEntry, boolean andThenOr)
	    throws com.miriro.frontline.SyntaxException,
	                com.miriro.frontline.FrontlineException
	{
	    return BasicBean.listSummary(session, "LinkFormQuestion", fields, query, null, beginIndex, nbEntry, andThenOr);
	}
	
	public static java.util.Vector listSummary(javax.servlet.http.HttpSession session, java.lang.String[]       fields,  java.lang.String[][]       query, boolean andThenOr)
	    throws com.miriro.frontline.SyntaxException,
	                com.miriro.frontline.FrontlineException
	{
	    return BasicBean.listSummary(session, "LinkFormQuestion", fields, query, null, 0, 0, andThenOr);
	}
	
	public static java.util.Vector listSummary(javax.servlet.http.HttpSession session, java.lang.String[]       fields, java.lang.String[]       orderBy)
	    throws com.miriro.frontline.SyntaxException,
	                com.miriro.frontline.FrontlineException
	{
	    return BasicBean.listSummary(session, "LinkFormQuestion", fields, (java.lang.String[][])null, orderBy, 0, 0, false);
	}
	
	public static java.util.Vector listSummary(javax.servlet.http.HttpSession session, java.lang.String[]       fields, java.lang.String[]       orderBy, int beginIndex, int nbEntry)
	    throws com.miriro.frontline.SyntaxException,
	                com.miriro.frontline.FrontlineException
	{
	    return BasicBean.listSummary(session, "LinkFormQuestion", fields, (java.lang.String[][])null, orderBy, beginIndex, nbEntry, false);
	}
	
	public static java.util.Vector listSummary(javax.servlet.http.HttpSession session, java.lang.String[]       fields, int beginIndex, int nbEntry)
	    throws com.miriro.frontline.SyntaxException,
	                com.miriro.frontline.FrontlineException
	{
	    // Last of the session listSummary overloads: no query and no ordering, only fields and the
	    // paging pair.
	    return BasicBean.listSummary(session, "LinkFormQuestion", fields, (java.lang.String[][])null, null, beginIndex, nbEntry, false);
	}
	
	//---------------------------
	// PROTECTED METHODS =>
	//---------------------------

	    protected void postDelete() throws FrontlineException
	    {
	                
	    }
	
	    /**
	     * postLoad, like postDelete, has an empty body for this table: it throws nothing and
	     * changes no field.
	     */
	    protected void postLoad() throws FrontlineException
	    {
	                
	    }                                               
	
	    /**
	     * Empty as well; nothing runs here after a save for this table.
	     */
	    protected void postSave() throws FrontlineException
	    {
	       
	    }
		
		
		/**
		 * Empty; no field is checked or changed before a delete.
		 */
		protected void preDelete() throws FrontlineException
	    {
	        
	    }
	    
	    /**
	     * Empty; no field is reset before a load.
	     */
	    protected void preLoad() throws FrontlineException
	    {
	        
	    }
	    
	    /**
	     * Empty; no field is checked or filled before a save.
	     */
	    protected void preSave() throws FrontlineException
	    {
	        
	    }
	
	
	/**
	 	<b>Description :</b>
		Set method for LfqCrDt (Create Date)

		@param newLfqCrDt
	 **/
	protected  void setCrDt(Date newLfqCrDt)
	{
		// Protected, unlike setLfqCrDt, so only subclasses and same-package code use this name;
		// the Date reference is kept as given, null included, so later changes to the caller's
		// Date object show in the bean.
		lfqCrDt = newLfqCrDt;
	}

	/**
	 	<b>Description :</b>
		Set method for LfqCreID (ID of the User who creates the instance of the object)

		@param newLfqCreID
	 **/
	protected  void setCreID(String newLfqCreID)
	{
		// Trims before storing: null, "" and whitespace such as "   " all store null, while " U7 "
		// is stored as "U7".
		if( newLfqCreID != null && !"".equals(newLfqCreID.trim()))
		{
			lfqCreID = newLfqCreID.trim();
		}
		else
		{
			lfqCreID = null;
		}

	}

	/**
	 	<b>Description :</b>
		Set method for LfqID (Primary Key)

		@param newLfqID
	 **/
	public  void setID(String newLfqID)
	{
		// Public and writing the same key field as setLfqID; blank input clears the key rather
		// than keeping the previous one.
		if( newLfqID != null && !"".equals(newLfqID.trim()))
		{
			lfqID = newLfqID.trim();
		}
		else
		{
			lfqID = null;
		}

	}

	/**
	 	<b>Description :</b>
		Set method for LfqCrDt (Create Date)

		@param newLfqCrDt
	 **/
	public  void setLfqCrDt(Date newLfqCrDt)
	{
		// Public counterpart of setCrDt; the reference is stored without validation, so null makes
		// getLfqCrDt throw.
		lfqCrDt = newLfqCrDt;
	}

	/**
	 	<b>Description :</b>
		Set method for LfqCreID (ID of the User who creates the instance of the object)

		@param newLfqCreID
	 **/
	public  void setLfqCreID(String newLfqCreID)
	{
		// Same trimming rule as setCreID and the same field, but public.
		if( newLfqCreID != null && !"".equals(newLfqCreID.trim()))
		{
			lfqCreID = newLfqCreID.trim();
		}
		else
		{
			lfqCreID = null;
		}

	}

	/**
	 	<b>Description :</b>
		Set method for LfqFormID (Form identifier)

		@param newLfqFormID
	 **/
	public  void setLfqFormID(String newLfqFormID)
	{
		// E.g. " F12 " stores "F12", and "  " stores null so getLfqFormID then throws.
		if( newLfqFormID != null && !"".equals(newLfqFormID.trim()))
		{
			lfqFormID = newLfqFormID.trim();
		}
		else
		{
			lfqFormID = null;
		}

	}

	/**
	 	<b>Description :</b>
		Set method for LfqFormQuestionID (Form question identifier)

		@param newLfqFormQuestionID
	 **/
	public  void setLfqFormQuestionID(String newLfqFormQuestionID)
	{
		// Trims the question ID; blank input leaves the field unset so saveStandards writes null
		// for LfqFormQuestionID.
		if( newLfqFormQuestionID != null && !"".equals(newLfqFormQuestionID.trim()))
		{
			lfqFormQuestionID = newLfqFormQuestionID.trim();
		}
		else
		{
			lfqFormQuestionID = null;
		}

	}

	/**
	 	<b>Description :</b>
		Set method for LfqID (Primary Key)

		@param newLfqID
	 **/
	public  void setLfqID(String newLfqID)
	{
		// Same key field and trimming as setID.
		if( newLfqID != null && !"".equals(newLfqID.trim()))
		{
			lfqID = newLfqID.trim();
		}
		else
		{
			lfqID = null;
		}

	}

	/**
	 	<b>Description :</b>
		Set method for LfqMbm

		@param newLfqMbm
	 **/
	public  void setLfqMbm(int newLfqMbm)
	{
		// Stored without a check; passing Integer.MIN_VALUE marks the field unset, so getLfqMbm
		// throws and saveStandards writes null.
		lfqMbm = newLfqMbm;
	}

	/**
	 	<b>Description :</b>
		Set method for LfqMbs

		@param newLfqMbs
	 **/
	public  void setLfqMbs(int newLfqMbs)
	{
		// Same rule as setLfqMbm: any int is kept, and Integer.MIN_VALUE reads back as unset.
		lfqMbs = newLfqMbs;
	}

	/**
	 	<b>Description :</b>
		Set method for LfqModID (ID of the User who modifies the last time the instance of the object)

		@param newLfqModID
	 **/
	public  void setLfqModID(String newLfqModID)
	{
		// Trims the modifier ID; blank input clears it.
		if( newLfqModID != null && !"".equals(newLfqModID.trim()))
		{
			lfqModID = newLfqModID.trim();
		}
		else
		{
			lfqModID = null;
		}

	}

	/**
	 	<b>Description :</b>
		Set method for LfqParagraph (Paragraph Identifier)

		@param newLfqParagraph
	 **/
	public  void setLfqParagraph(String newLfqParagraph)
	{
		// Trims the paragraph identifier; blank input clears it so saveStandards writes null for
		// LfqParagraph.
		if( newLfqParagraph != null && !"".equals(newLfqParagraph.trim()))
		{
			lfqParagraph = newLfqParagraph.trim();
		}
		else
		{
			lfqParagraph = null;
		}

	}

	/**
	 	<b>Description :</b>
		Set method for LfqPosition (Position of the question in the form)

		@param newLfqPosition
	 **/
	public  void setLfqPosition(int newLfqPosition)
	{
		// No range check: negative positions are kept, and Integer.MIN_VALUE means unset rather
		// than a position.
		lfqPosition = newLfqPosition;
	}

	/**
	 	<b>Description :</b>
		Set method for LfqUpd (Modify Date)

		@param newLfqUpd
	 **/
	public  void setLfqUpd(Date newLfqUpd)
	{
		// Stored as given; null clears the update date so getLfqUpd and getUpd throw.
		lfqUpd = newLfqUpd;
	}

	/**
	 	<b>Description :</b>
		Set method for LfqMbm

		@param newLfqMbm
	 **/
	protected  void setMbm(int newLfqMbm)
	{
		// Protected twin of setLfqMbm on the same field.
		lfqMbm = newLfqMbm;
	}

	/**
	 	<b>Description :</b>
		Set method for LfqMbs

		@param newLfqMbs
	 **/
	protected  void setMbs(int newLfqMbs)
	{
		// Protected twin of setLfqMbs on the same field.
		lfqMbs = newLfqMbs;
	}

	/**
	 	<b>Description :</b>
		Set method for LfqModID (ID of the User who modifies the last time the instance of the object)

		@param newLfqModID
	 **/
	protected  void setModID(String newLfqModID)
	{
		// Protected twin of setLfqModID with identical trimming and clearing.
		if( newLfqModID != null && !"".equals(newLfqModID.trim()))
		{
			lfqModID = newLfqModID.trim();
		}
		else
		{
			lfqModID = null;
		}

	}

	/**
	 	<b>Description :</b>
		Set method for LfqUpd (Modify Date)

		@param newLfqUpd
	 **/
	protected  void setUpd(Date newLfqUpd)
	{
		// Protected twin of setLfqUpd; the reference is stored as given.
		lfqUpd = newLfqUpd;
	}

	//------------------------
	//SQL RELATED METHODS =>
	//------------------------

	public   void populateStandardsFromRequest( javax.servlet.http.HttpServletRequest request ) throws FrontlineException
	{
		// Only LfqFormID, LfqFormQuestionID, LfqPosition and LfqParagraph are taken from the
		// request; the key, the CreID, ModID, CrDt and Upd fields and LfqMbm and LfqMbs are left
		// as they are.
		java.util.Enumeration names=request.getParameterNames();



		// Request values pass through Utils.translateParam with the context; when the result for
		// $$multivalSeparator is null, "|" is used to split $$presentFields.
		String multivalSeparator = Utils.translateParam(context,request.getParameter("$$multivalSeparator"));
		if( multivalSeparator == null )
		{
				multivalSeparator = "|";
		}


		// presentFields is built from the $$presentFields parameter with that separator; a field
		// named there but missing from the parameters is cleared rather than kept.
		java.util.Vector presentFields = Utils.explodeList(Utils.translateParam(context,request.getParameter("$$presentFields")),multivalSeparator);

		// The parameter names are copied into a Vector so contains can be asked once per field; an
		// Enumeration can only be walked once.
		java.util.Vector attributeNames = new java.util.Vector();

		while( names.hasMoreElements() )
		{
				attributeNames.addElement(names.nextElement());
		}

		// Each field has three cases: sent, it takes the trimmed value or null if blank; not sent
		// but listed in presentFields, it is cleared; neither, the current value stays, so a
		// partial request changes only what it carries. E.g. LfqFormID=" F9 " stores "F9".
		if( attributeNames.contains("LfqFormID") )
		{
			   String param =  Utils.translateParam(context,request.getParameter("LfqFormID")).trim();
			   lfqFormID = param.equals("") ? null : param;
		}
		else
		if( presentFields.contains("LfqFormID") )
		{
				// Listed as present but not sent, so the form ID is cleared instead of left at its
				// loaded value.
				lfqFormID = null;
		}

		if( attributeNames.contains("LfqFormQuestionID") )
		{
			   // Same trim-then-blank-to-null rule as the form ID, applied to the question ID.
			   String param =  Utils.translateParam(context,request.getParameter("LfqFormQuestionID")).trim();
			   lfqFormQuestionID = param.equals("") ? null : param;
		}
		else
		if( presentFields.contains("LfqFormQuestionID") )
		{
				lfqFormQuestionID = null;
		}

		if( attributeNames.contains("LfqPosition") )
		{
	        // Blank input stores Integer.MIN_VALUE, the unset marker, instead of being parsed.
	        String param =  Utils.translateParam(context,request.getParameter("LfqPosition")).trim();
	        try
	        {
	            // Parsing goes through Utils.formatNumberFromWeb with the session field, not
	            // context; intValue() drops any fraction, so a Double 2.7 becomes 2.
	            lfqPosition = param.equals("") ? java.lang.Integer.MIN_VALUE : Utils.formatNumberFromWeb(session ,  param).intValue();
	        }
			catch (java.text.ParseException pe)
			{
				// Fields handled earlier in this call, LfqFormID and LfqFormQuestionID, are
				// already updated when this is thrown; LfqParagraph is not yet touched.
				throw new FrontlineException("Cannot parse lfqPosition field value as a Number");
			}
		}
		else
		if( presentFields.contains("LfqPosition") )
		{
				// Listed as present but not sent, so the position becomes Integer.MIN_VALUE and
				// saveStandards writes null.
				lfqPosition = java.lang.Integer.MIN_VALUE;
		}

		if( attributeNames.contains("LfqParagraph") )
		{
			   // Last field handled; same trim-then-blank-to-null rule as the string fields above.
			   String param =  Utils.translateParam(context,request.getParameter("LfqParagraph")).trim();
			   lfqParagraph = param.equals("") ? null : param;
		}
		else
		if( presentFields.contains("LfqParagraph") )
		{
				lfqParagraph = null;
		}

	}

	/**
	 * populate a bean object with standards columns
	 *
	 * @param rs a valid result set
	 * @throws FrontlineException
	 * @throws SQLException
	 **/
	public  void populateStandardsFromRS(java.sql.ResultSet rs)
		throws java.sql.SQLException, com.miriro.frontline.FrontlineException
	{

		// Reads every column by name, so the result set must include all eleven columns; JDBC
		// raises SQLException for a missing one, leaving fields read so far already overwritten.
		lfqID = rs.getString("LfqID");
		// Strings are trimmed but not blank-checked, so an all-space column becomes "" here, which
		// the getters then treat as unset.
		lfqID = lfqID == null ? null:lfqID.trim();

		lfqFormID = rs.getString("LfqFormID");
		lfqFormID = lfqFormID == null ? null:lfqFormID.trim();

		lfqFormQuestionID = rs.getString("LfqFormQuestionID");
		lfqFormQuestionID = lfqFormQuestionID == null ? null:lfqFormQuestionID.trim();

		// getInt returns 0 for SQL NULL, so wasNull has to be checked right after it, before any
		// other column is read, to tell NULL from a real 0.
		lfqPosition= rs.getInt("LfqPosition");
		if( rs.wasNull() ) lfqPosition = java.lang.Integer.MIN_VALUE;

		lfqParagraph = rs.getString("LfqParagraph");
		lfqParagraph = lfqParagraph == null ? null:lfqParagraph.trim();



		// The CreID and ModID values are loaded here even though populateStandardsFromRequest and
		// saveStandards never handle them.
		lfqCreID = rs.getString("LfqCreID");
		lfqCreID = lfqCreID == null ? null:lfqCreID.trim();

		lfqModID = rs.getString("LfqModID");
		lfqModID = lfqModID == null ? null:lfqModID.trim();

		// getTimestamp returns a java.sql.Timestamp, a Date subclass, stored directly; a NULL
		// column leaves the field null.
		lfqCrDt = rs.getTimestamp("LfqCrDt");
		lfqUpd = rs.getTimestamp("LfqUpd");
		// Same getInt and wasNull pairing as LfqPosition, so NULL maps to Integer.MIN_VALUE.
		lfqMbm= rs.getInt("LfqMbm");
		if( rs.wasNull() ) lfqMbm = java.lang.Integer.MIN_VALUE;

		lfqMbs= rs.getInt("LfqMbs");
		if( rs.wasNull() ) lfqMbs = java.lang.Integer.MIN_VALUE;

	}

	/**
	 * @param columnNames
	 * @param columnValues
	 * @throws FrontlineException
	 */
	protected   void saveStandards(java.util.Vector columnNames, java.util.Vector columnValues)
	throws com.miriro.frontline.FrontlineException
	{

		// Appends to two parallel vectors in step, so index i of columnNames always matches index
		// i of columnValues; six columns are added: LfqFormID, LfqFormQuestionID, LfqPosition,
		// LfqParagraph, LfqMbm and LfqMbs, while LfqID, CreID, ModID, CrDt and Upd are not.
		columnNames.addElement("LfqFormID");
		if( lfqFormID == null )
		{
				// An unset field adds the four-letter text null, not a Java null, so every entry
				// in columnValues is a String.
				columnValues.addElement("null");
		}
		else
		{
				// String values go through Utils.formatToSQL with the context; int columns use
				// String.valueOf directly.
				columnValues.addElement(Utils.formatToSQL(context,lfqFormID));
		}
		columnNames.addElement("LfqFormQuestionID");
		if( lfqFormQuestionID == null )
		{
				columnValues.addElement("null");
		}
		else
		{
				columnValues.addElement(Utils.formatToSQL(context,lfqFormQuestionID));
		}
		columnNames.addElement("LfqPosition");
		// E.g. lfqPosition 3 adds "3", while Integer.MIN_VALUE adds "null".
		if( lfqPosition == java.lang.Integer.MIN_VALUE )
		{
				columnValues.addElement("null");
		}
		else
		{
				columnValues.addElement(String.valueOf(lfqPosition));
		}
		columnNames.addElement("LfqParagraph");
		if( lfqParagraph == null )
		{
				columnValues.addElement("null");
		}
		else
		{
				columnValues.addElement(Utils.formatToSQL(context,lfqParagraph));
		}

		// LfqMbm and LfqMbs are saved from the bean even though the request parser never sets
		// them, so their values come from a loaded row or the setters.
		columnNames.addElement("LfqMbm");
		if( lfqMbm == java.lang.Integer.MIN_VALUE )
		{
		columnValues.addElement("null");
		}
		else
		{
		columnValues.addElement(String.valueOf(lfqMbm));
		}

		columnNames.addElement("LfqMbs");
		if( lfqMbs == java.lang.Integer.MIN_VALUE )
		{
		columnValues.addElement("null");
		}
		else
		{
		columnValues.addElement(String.valueOf(lfqMbs));
		}
	}

}
