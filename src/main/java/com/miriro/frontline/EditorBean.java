package com.miriro.frontline;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Date;
import java.util.Enumeration;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Edition d'un éditeur
 */
public class EditorBean extends BasicBean implements FrontlineLoadable
{
    /**
     * Bean for one row of the Editor table. String fields use null for "no value", and the two int
     * fields use Integer.MIN_VALUE. No getter ever returns an unset value; each throws
     * FieldNotInitializedException instead. Several getters and setters come in pairs, such as
     * getID and getEdiID, or setMbm and setEdiMbm, and both members of a pair read or write the
     * same field with the same checks.
     */
    private static final Log logger = LogFactory.getLog(EditorBean.class);

    private String		ediID	= null;
    private String		ediCorpName	= null;
    private String		ediAd1	= null;
    private String		ediAd2	= null;

    private String		ediAd3	= null;
    private String		ediZip	= null;
    private String		ediCity	= null;
    private String		ediCtrID	= null;
    private String		ediPhone	= null;
    private String		ediFax	= null;
    private String		ediWeb	= null;
    private String		ediCreID	= null;
    private String		ediModID	= null;
    private java.util.Date	ediCrDt	= null;
    private java.util.Date	ediUpd	= null;
    /**
     * Integer.MIN_VALUE is the "no value" marker for this column. populateStandardsFromRS stores
     * it for SQL NULL, getEdiMbm and getMbm throw on it, and saveStandards writes null for it. A
     * genuine value of Integer.MIN_VALUE therefore cannot be kept: once saved and reloaded, it
     * reads back as unset.
     */
    private int		ediMbm	= Integer.MIN_VALUE;
    /**
     * Same sentinel rule as ediMbm: SQL NULL is stored as Integer.MIN_VALUE and written back as
     * null.
     */
    private int		ediMbs	= Integer.MIN_VALUE;


		/**
		 * This constructor see {@link BasicBean#BasicBean()}.
		 * @exception FrontlineException
		 */
    public EditorBean() throws FrontlineException
    {
        // Every constructor sets the table name first, before it sets up the context or loads any
        // data.
        SQL_TABLE_NAME = "Editor";
    }

		/**
		 * This constructor see {@link BasicBean#BasicBean(FlContext)}.
		 * @exception FrontlineException
		 */
    public EditorBean(FlContext context) throws FrontlineException
    {
        SQL_TABLE_NAME = "Editor";
        this.context = context;
    }

    /**
     * Loads the row with this id through populateFromID. A FrontlineException from loading is
     * replaced by a new one that adds the id to the message. Only the message text is carried
     * over, not the original exception object.
     */
    public EditorBean(String id, FlContext context) throws FrontlineException, AccessDeniedException
    {
        SQL_TABLE_NAME = "Editor";
        this.context = context;
        try
        {
            this.populateFromID(id);
        }
        catch (FrontlineException ex)
        {
            throw new FrontlineException("[EditorBean.populateFromRS()] unable to initialize bean with id = " + id + " (" + ex.getMessage() + ")");
        }
    }

    /**
     * Same as the id/context constructor, except that the context comes from the session.
     * initializeContext must therefore run before populateFromID.
     */
    public EditorBean(String id, HttpSession session) throws FrontlineException, AccessDeniedException
    {
        SQL_TABLE_NAME = "Editor";
        this.session = session;
        initializeContext(session);
        try
        {
            this.populateFromID(id);
        }
        catch (FrontlineException ex)
        {
            throw new FrontlineException("[EditorBean.populateFromRS()] unable to initialize bean with id = " + id + " (" + ex.getMessage() + ")");
        }
    }

    /**
     * Fills the bean from the current row of rs. An SQLException is only logged and is never
     * rethrown. The caller still gets a bean, which may be partly filled and does not report the
     * failure.
     */
    public EditorBean(ResultSet rs, FlContext context) throws FrontlineException, AccessDeniedException
    {
        SQL_TABLE_NAME = "Editor";
        this.context = context;
        try
        {
            populateFromRS(rs);
        }
        catch (SQLException ex)
        {
            logger.error("[EditorBean] SQLException : " + ex.getMessage());
            logger.error("[EditorBean] SQLState : " + ex.getSQLState());
            logger.error("[EditorBean] Vendor : " + ex.getErrorCode());
        }
    }

    /**
     * Session variant of the ResultSet constructor. The context is built from the session first,
     * and an SQLException is logged and swallowed here as well.
     */
    public EditorBean(ResultSet rs, HttpSession session) throws FrontlineException, AccessDeniedException
    {
        SQL_TABLE_NAME = "Editor";
        this.session = session;
        initializeContext(session);
        try
        {
            populateFromRS(rs);
        }
        catch (SQLException ex)
        {
            logger.error("[EditorBean] SQLException : " + ex.getMessage());
            logger.error("[EditorBean] SQLState : " + ex.getSQLState());
            logger.error("[EditorBean] Vendor : " + ex.getErrorCode());
        }
    }

		/**
		 * This constructor see {@link BasicBean#BasicBean(HttpSession)}.
		 * @exception FrontlineException
		 */
    public EditorBean(HttpSession session) throws FrontlineException
    {
        SQL_TABLE_NAME = "Editor";
        this.session = session;
        initializeContext(session);
    }

    /**
     * Accesseur de l'attribut ediCrDt
     * @return : <B>ediCrDt</B>  de type <I>"java.util.Date"
     * @exception FieldNotInitializedException
     */
    public java.util.Date getCrDt() throws FieldNotInitializedException
    {
        // Returns the same field as getEdiCrDt. A date has no empty form, so null is the only
        // unset state.
        if(ediCrDt != null)
            return  ediCrDt;
        else
            throw new FieldNotInitializedException("EdiCrDt");
    }

    /**
     * Accesseur de l'attribut ediCreID
     * @return : <B>ediCreID</B>  de type <I>"String"
     * @exception FieldNotInitializedException
     */
    public String getCreID() throws FieldNotInitializedException
    {
        // An empty string counts as unset, just like null. The field is reset to null before the
        // throw, so any later read sees plain null.
        if((ediCreID != null) && !"".equals(ediCreID))
            return  ediCreID;
        else
        {
            ediCreID = null;
            throw new FieldNotInitializedException("EdiCreID");
        }
    }

    /**
     * Accesseur de l'attribut ediAd1
     * @return : <B>ediAd1</B>  de type <I>"String"
     * @exception FieldNotInitializedException
     */
    public String getEdiAd1() throws FieldNotInitializedException
    {
        // A blank value loaded from the database arrives here as "" after trimming. This check
        // reports it as unset and clears it to null.
        if((ediAd1 != null) && !"".equals(ediAd1))
            return  ediAd1;
        else
        {
            ediAd1 = null;
            throw new FieldNotInitializedException("EdiAd1");
        }
    }

    /**
     * Accesseur de l'attribut ediAd2
     * @return : <B>ediAd2</B>  de type <I>"String"
     * @exception FieldNotInitializedException
     */
    public String getEdiAd2() throws FieldNotInitializedException
    {
        if((ediAd2 != null) && !"".equals(ediAd2))
            return  ediAd2;
        else
        {
            ediAd2 = null;
            throw new FieldNotInitializedException("EdiAd2");
        }
    }

    /**
     * Accesseur de l'attribut ediAd3
     * @return : <B>ediAd3</B>  de type <I>"String"
     * @exception FieldNotInitializedException
     */
    public String getEdiAd3() throws FieldNotInitializedException
    {
        if((ediAd3 != null) && !"".equals(ediAd3))
            return  ediAd3;
        else
        {
            ediAd3 = null;
            throw new FieldNotInitializedException("EdiAd3");
        }
    }

    /**
     * Accesseur de l'attribut ediCity
     * @return : <B>ediCity</B>  de type <I>"String"
     * @exception FieldNotInitializedException
     */
    public String getEdiCity() throws FieldNotInitializedException
    {
        if((ediCity != null) && !"".equals(ediCity))
            return  ediCity;
        else
        {
            ediCity = null;
            throw new FieldNotInitializedException("EdiCity");
        }
    }

    /**
     * Accesseur de l'attribut ediCorpName
     * @return : <B>ediCorpName</B>  de type <I>"String"
     * @exception FieldNotInitializedException
     */
    public String getEdiCorpName() throws FieldNotInitializedException
    {
        if((ediCorpName != null) && !"".equals(ediCorpName))
            return  ediCorpName;
        else
        {
            ediCorpName = null;
            throw new FieldNotInitializedException("EdiCorpName");
        }
    }

    /**
     * Accesseur de l'attribut ediCrDt
     * @return : <B>ediCrDt</B>  de type <I>"java.util.Date"
     * @exception FieldNotInitializedException
     */
    public java.util.Date getEdiCrDt() throws FieldNotInitializedException
    {
        // Returns the same field as getCrDt.
        if(ediCrDt != null)
            return  ediCrDt;
        else
            throw new FieldNotInitializedException("EdiCrDt");
    }

    /**
     * Accesseur de l'attribut ediCreID
     * @return : <B>ediCreID</B>  de type <I>"String"
     * @exception FieldNotInitializedException
     */
    public String getEdiCreID() throws FieldNotInitializedException
    {
        if((ediCreID != null) && !"".equals(ediCreID))
            return  ediCreID;
        else
        {
            ediCreID = null;
            throw new FieldNotInitializedException("EdiCreID");
        }
    }

    /**
     * Accesseur de l'attribut ediCtrID
     * @return : <B>ediCtrID</B>  de type <I>"String"
     * @exception FieldNotInitializedException
     */
    public String getEdiCtrID() throws FieldNotInitializedException
    {
        if((ediCtrID != null) && !"".equals(ediCtrID))
            return  ediCtrID;
        else
        {
            ediCtrID = null;
            throw new FieldNotInitializedException("EdiCtrID");
        }
    }

    /**
     * Accesseur de l'attribut ediFax
     * @return : <B>ediFax</B>  de type <I>"String"
     * @exception FieldNotInitializedException
     */
    public String getEdiFax() throws FieldNotInitializedException
    {
        if((ediFax != null) && !"".equals(ediFax))
            return  ediFax;
        else
        {
            ediFax = null;
            throw new FieldNotInitializedException("EdiFax");
        }
    }

    /**
     * Accesseur de l'attribut ediID
     * @return : <B>ediID</B>  de type <I>"String"
     * @exception FieldNotInitializedException
     */
    public String getEdiID() throws FieldNotInitializedException
    {
        // getSupports calls this getter. An editor without an id therefore throws here before any
        // support query is built.
        if((ediID != null) && !"".equals(ediID))
            return  ediID;
        else
        {
            ediID = null;
            throw new FieldNotInitializedException("EdiID");
        }
    }

    /**
     * Accesseur de l'attribut ediMbm
     * @return : <B>ediMbm</B>  de type <I>"int"
     * @exception FieldNotInitializedException
     */
    public int getEdiMbm() throws FieldNotInitializedException
    {
        // Any value other than the sentinel is returned, including 0 and negative numbers.
        if(ediMbm != Integer.MIN_VALUE)
            return  ediMbm;
        else
            throw new FieldNotInitializedException("EdiMbm");
    }

    /**
     * Accesseur de l'attribut ediMbs
     * @return : <B>ediMbs</B>  de type <I>"int"
     * @exception FieldNotInitializedException
     */
    public int getEdiMbs() throws FieldNotInitializedException
    {
        if(ediMbs != Integer.MIN_VALUE)
            return  ediMbs;
        else
            throw new FieldNotInitializedException("EdiMbs");
    }

    /**
     * Accesseur de l'attribut ediModID
     * @return : <B>ediModID</B>  de type <I>"String"
     * @exception FieldNotInitializedException
     */
    public String getEdiModID() throws FieldNotInitializedException
    {
        if((ediModID != null) && !"".equals(ediModID))
            return  ediModID;
        else
        {
            ediModID = null;
            throw new FieldNotInitializedException("EdiModID");
        }
    }

    /**
     * Accesseur de l'attribut ediPhone
     * @return : <B>ediPhone</B>  de type <I>"String"
     * @exception FieldNotInitializedException
     */
    public String getEdiPhone() throws FieldNotInitializedException
    {
        if((ediPhone != null) && !"".equals(ediPhone))
            return  ediPhone;
        else
        {
            ediPhone = null;
            throw new FieldNotInitializedException("EdiPhone");
        }
    }

    /**
     * Accesseur de l'attribut ediUpd
     * @return : <B>ediUpd</B>  de type <I>"java.util.Date"
     * @exception FieldNotInitializedException
     */
    public java.util.Date getEdiUpd() throws FieldNotInitializedException
    {
        if(ediUpd != null)
            return  ediUpd;
        else
            throw new FieldNotInitializedException("EdiUpd");
    }

    /**
     * Accesseur de l'attribut ediWeb
     * @return : <B>ediWeb</B>  de type <I>"String"
     * @exception FieldNotInitializedException
     */
    public String getEdiWeb() throws FieldNotInitializedException
    {
        if((ediWeb != null) && !"".equals(ediWeb))
            return  ediWeb;
        else
        {
            ediWeb = null;
            throw new FieldNotInitializedException("EdiWeb");
        }
    }

    /**
     * Accesseur de l'attribut ediZip
     * @return : <B>ediZip</B>  de type <I>"String"
     * @exception FieldNotInitializedException
     */
    public String getEdiZip() throws FieldNotInitializedException
    {
        if((ediZip != null) && !"".equals(ediZip))
            return  ediZip;
        else
        {
            ediZip = null;
            throw new FieldNotInitializedException("EdiZip");
        }
    }

    /**
     * Accesseur de l'attribut ediID
     * @return : <B>ediID</B>  de type <I>"String"
     * @exception FieldNotInitializedException
     */
    public String getID() throws FieldNotInitializedException
    {
        // Returns the same field as getEdiID, with the same empty-to-null handling.
        if((ediID != null) && !"".equals(ediID))
            return  ediID;
        else
        {
            ediID = null;
            throw new FieldNotInitializedException("EdiID");
        }
    }

    /**
     * Accesseur de l'attribut ediMbm
     * @return : <B>ediMbm</B>  de type <I>"int"
     * @exception FieldNotInitializedException
     */
    public int getMbm() throws FieldNotInitializedException
    {
        // Returns the same field as getEdiMbm.
        if(ediMbm != Integer.MIN_VALUE)
            return  ediMbm;
        else
            throw new FieldNotInitializedException("EdiMbm");
    }

    /**
     * Accesseur de l'attribut ediMbs
     * @return : <B>ediMbs</B>  de type <I>"int"
     * @exception FieldNotInitializedException
     */
    public int getMbs() throws FieldNotInitializedException
    {
        if(ediMbs != Integer.MIN_VALUE)
            return  ediMbs;
        else
            throw new FieldNotInitializedException("EdiMbs");
    }

    /**
     * Accesseur de l'attribut ediModID
     * @return : <B>ediModID</B>  de type <I>"String"
     * @exception FieldNotInitializedException
     */
    public String getModID() throws FieldNotInitializedException
    {
        if((ediModID != null) && !"".equals(ediModID))
            return  ediModID;
        else
        {
            ediModID = null;
            throw new FieldNotInitializedException("EdiModID");
        }
    }

		/**
		 * Récupération des supports édités par cet éditeur.
		 * @return a {@link Vector} of {@link SupportBean}.
		 * @exception FrontlineException
		 */
		public Vector getSupports() throws FrontlineException {
			// Supports come back sorted by title.
			String[] orderBy = { "SupTitle" };
			// getEdiID throws when the id is unset, so no query runs for an editor without an id.
			// The id is passed through Utils.formatToSQL before it is put into the condition text.
			// The query holds a single group with one condition.
			String[][] query = { { "SupEdiId = " + Utils.formatToSQL(context,getEdiID()) } };
			// The session-based list is used whenever this bean has a session; otherwise the
			// stored context is used. preDelete relies on this method to find every support that
			// points at this editor.
			return session == null ? SupportBean.list(context,query,orderBy) : SupportBean.list(session,query,orderBy);
		}

    /**
     * Accesseur de l'attribut ediUpd
     * @return : <B>ediUpd</B>  de type <I>"java.util.Date"
     * @exception FieldNotInitializedException
     */
    public java.util.Date getUpd() throws FieldNotInitializedException
    {
        if(ediUpd != null)
            return  ediUpd;
        else
            throw new FieldNotInitializedException("EdiUpd");
    }

		/**
		 * list all editors
		 * @return a vector where each element is a EditorBean object
		 * @exception SyntaxException
		 * @exception FrontlineException
		 */
		public static Vector list(FlContext context)
			throws	SyntaxException,
				FrontlineException
		{
			// All list overloads fill in defaults and delegate to the inherited list for table
			// "Editor". The defaults are a null query, a null orderBy, 0 for both begin and
			// nbEntry, and false for verifAtLeastOnes. The cast gives the null query its static
			// type String[][], which keeps the call bound to the overload that takes a query.
			return list(context,"Editor",(String[][])null,null,0,0,false);
		}

		/**
		 * list all editors corresponding to a query
		 * @param conditions to be verified
		 * @exception SyntaxException syntax error in request
		 * @exception FrontlineException
		 */
		public static Vector list(FlContext context,String[][] query)
			throws	SyntaxException,
				FrontlineException
		{
			return list(context,"Editor",query,null,0,0,false);
		}

		/**
		 * list all editors corresponding to a query ordered by order conditions
		 * @param conditions to be verified
		 * @param order conditions
		 * @exception SyntaxException syntax error in request
		 * @exception FrontlineException
		 */
		public static Vector list(FlContext context,String[][] query,String[] orderBy)
			throws	SyntaxException,
				FrontlineException
		{
			return list(context,"Editor",query,orderBy,0,0,false);
		}

		/**
		 * list all editors corresponding to a query ordered by order conditions<BR>
		 * @param conditions to be verified
		 * @param order conditions
		 * @param begin and the begin element of returned vector
		 * @param maximum returned elements
		 * @exception SyntaxException syntax error in request
		 * @exception FrontlineException
		 */
		public static Vector list(FlContext context,String[][] query,String[] orderBy, int begin, int nbEntry)
			throws	SyntaxException,
				FrontlineException
		{
			return list(context,"Editor",query,orderBy,begin,nbEntry,false);
		}

		/**
		 * list all editors corresponding to a query ordered by order conditions<BR>
		 * @param conditions to be verified
		 * @param order conditions
		 * @param begin and the begin element of returned vector
		 * @param maximum returned elements<BR>
		 * @param verification at least ones (<i>or</i>)
		 * @exception SyntaxException syntax error in request
		 * @exception FrontlineException
		 */
		public static Vector list(FlContext context,String[][] query,String[] orderBy, int begin, int nbEntry,boolean verifAtLeastOnes)
			throws	SyntaxException,
				FrontlineException
		{
			return list(context,"Editor",query,orderBy,begin,nbEntry,verifAtLeastOnes);
		}

		/**
		 * list all editors corresponding to a query ordered by order conditions<BR>
		 * @param conditions to be verified
		 * @param order conditions
		 * @param verification at least ones (<i>or</i>)
		 * @exception SyntaxException syntax error in request
		 * @exception FrontlineException
		 */
		public static Vector list(FlContext context,String[][] query,String[] orderBy,boolean verifAtLeastOnes)
			throws	SyntaxException,
				FrontlineException
		{
			return list(context,"Editor",query,orderBy,0,0,verifAtLeastOnes);
		}

		/**
		 * list all editors corresponding to a query<BR>
		 * @param conditions to be verified
		 * @param begin and the begin element of returned vector
		 * @param maximum returned elements<BR>
		 * @exception SyntaxException syntax error in request
		 * @exception FrontlineException
		 */
		public static Vector list(FlContext context,String[][] query, int begin, int nbEntry)
			throws	SyntaxException,
				FrontlineException
		{
			return list(context,"Editor",query,null,begin,nbEntry,false);
		}

		/**
		 * list all editors corresponding to a query<BR>
		 * @param conditions to be verified
		 * @param begin and the begin element of returned vector
		 * @param maximum returned elements<BR>
		 * @param verification at least ones (<i>or</i>)
		 * @exception SyntaxException syntax error in request
		 * @exception FrontlineException
		 */
		public static Vector list(FlContext context,String[][] query, int begin, int nbEntry,boolean verifAtLeastOnes)
			throws	SyntaxException,
				FrontlineException
		{
			return list(context,"Editor",query,null,begin,nbEntry,verifAtLeastOnes);
		}

		/**
		 * list all editors corresponding to a query<BR>
		 * @param conditions to be verified
		 * @param verification at least ones (<i>or</i>)
		 * @exception SyntaxException syntax error in request
		 * @exception FrontlineException
		 */
		public static Vector list(FlContext context,String[][] query,boolean verifAtLeastOnes)
			throws	SyntaxException,
				FrontlineException
		{
			return list(context,"Editor",query,null,0,0,verifAtLeastOnes);
		}

		/**
		 * list all editors ordered by order conditions
		 * @param order conditions
		 * @exception SyntaxException
		 * @exception FrontlineException
		 */
		public static Vector list(FlContext context,String[] orderBy)
			throws	SyntaxException,
				FrontlineException
		{
			return list(context,"Editor",(String[][])null,orderBy,0,0,false);
		}

		/**
		 * list all editors ordered by order conditions<BR>
		 * @param order conditions
		 * @param begin and the begin element of returned vector
		 * @param maximum returned elements<BR>
		 * @exception SyntaxException
		 * @exception FrontlineException
		 */
		public static Vector list(FlContext context,String[] orderBy, int begin, int nbEntry)
			throws	SyntaxException,
				FrontlineException
		{
			return list(context,"Editor",(String[][])null,orderBy,begin,nbEntry,false);
		}

		/**
		 * list all editors
		 * @param begin and the begin element of returned vector
		 * @param maximum returned elements<BR>
		 * @exception SyntaxException
		 * @exception FrontlineException
		 */
		public static Vector list(FlContext context,int begin, int nbEntry)
			throws	SyntaxException,
				FrontlineException
		{
			return list(context,"Editor",(String[][])null,null,begin,nbEntry,false);
		}

		/**
		 * list all editors
		 * @param session http
		 * @exception SyntaxException
		 * @exception FrontlineException
		 */
		public static Vector list(HttpSession session)
			throws	SyntaxException,
				FrontlineException
		{
			// The HttpSession overloads mirror the FlContext ones with the same defaults. They
			// delegate to the session-based list instead.
			return list(session,"Editor",(String[][])null,null,0,0,false);
		}

		/**
		 * list all editors corresponding to a query
		 * @param conditions to be verified
		 * @param session http
		 * @exception SyntaxException syntax error in request
		 * @exception FrontlineException
		 */
		public static Vector list(HttpSession session,String[][] query)
			throws	SyntaxException,
				FrontlineException
		{
			return list(session,"Editor",query,null,0,0,false);
		}

		/**
		 * list all editors corresponding to a query ordered by order conditions
		 * @param conditions to be verified
		 * @param order conditions
		 * @param session http
		 * @exception SyntaxException syntax error in request
		 * @exception FrontlineException
		 */
		public static Vector list(HttpSession session,String[][] query,String[] orderBy)
			throws	SyntaxException,
				FrontlineException
		{
			return list(session,"Editor",query,orderBy,0,0,false);
		}

		/**
		 * list all editors corresponding to a query ordered by order conditions<BR>
		 * @param conditions to be verified
		 * @param order conditions
		 * @param begin and the begin element of returned vector
		 * @param maximum returned elements
		 * @param session http
		 * @exception SyntaxException syntax error in request
		 * @exception FrontlineException
		 */
		public static Vector list(HttpSession session,String[][] query,String[] orderBy, int begin, int nbEntry)
			throws	SyntaxException,
				FrontlineException
		{
			return list(session,"Editor",query,orderBy,begin,nbEntry,false);
		}

		/**
		 * list all editors corresponding to a query ordered by order conditions<BR>
		 * @param conditions to be verified
		 * @param order conditions
		 * @param begin and the begin element of returned vector
		 * @param maximum returned elements<BR>
		 * @param verification at least ones (<i>or</i>)
		 * @param session http
		 * @exception SyntaxException syntax error in request
		 * @exception FrontlineException
		 */
		public static Vector list(HttpSession session,String[][] query,String[] orderBy, int begin, int nbEntry,boolean verifAtLeastOnes)
			throws	SyntaxException,
				FrontlineException
		{
			return list(session,"Editor",query,orderBy,begin,nbEntry,verifAtLeastOnes);
		}

		/**
		 * list all editors corresponding to a query ordered by order conditions<BR>
		 * @param conditions to be verified
		 * @param order conditions
		 * @param verification at least ones (<i>or</i>)
		 * @param session http
		 * @exception SyntaxException syntax error in request
		 * @exception FrontlineException
		 */
		public static Vector list(HttpSession session,String[][] query,String[] orderBy,boolean verifAtLeastOnes)
			throws	SyntaxException,
				FrontlineException
		{
			return list(session,"Editor",query,orderBy,0,0,verifAtLeastOnes);
		}

		/**
		 * list all editors corresponding to a query<BR>
		 * @param conditions to be verified
		 * @param begin and the begin element of returned vector
		 * @param maximum returned elements
		 * @param session http
		 * @exception SyntaxException syntax error in request
		 * @exception FrontlineException
		 */
		public static Vector list(HttpSession session,String[][] query, int begin, int nbEntry)
			throws	SyntaxException,
				FrontlineException
		{
			return list(session,"Editor",query,null,begin,nbEntry,false);
		}

		/**
		 * list all editors corresponding to a query<BR>
		 * @param conditions to be verified
		 * @param begin and the begin element of returned vector
		 * @param maximum returned elements
		 * @param verification at least ones (<i>or</i>)
		 * @param session http
		 * @exception SyntaxException syntax error in request
		 * @exception FrontlineException
		 */
		public static Vector list(HttpSession session,String[][] query, int begin, int nbEntry,boolean verifAtLeastOnes)
			throws	SyntaxException,
				FrontlineException
		{
			return list(session,"Editor",query,null,begin,nbEntry,verifAtLeastOnes);
		}

		/**
		 * list all editors corresponding to a query
		 * @param conditions to be verified
		 * @param verification at least ones (<i>or</i>)
		 * @param session http
		 * @exception SyntaxException syntax error in request
		 * @exception FrontlineException
		 */
		public static Vector list(HttpSession session,String[][] query,boolean verifAtLeastOnes)
			throws	SyntaxException,
				FrontlineException
		{
			return list(session,"Editor",query,null,0,0,verifAtLeastOnes);
		}

		/**
		 * list all editors ordered by order conditions
		 * @param order conditions
		 * @param session http
		 * @exception SyntaxException
		 * @exception FrontlineException
		 */
		public static Vector list(HttpSession session,String[] orderBy)
			throws	SyntaxException,
				FrontlineException
		{
			return list(session,"Editor",(String[][])null,orderBy,0,0,false);
		}

		/**
		 * list all editors ordered by order conditions
		 * @param order conditions
		 * @param begin and the begin element of returned vector
		 * @param maximum returned elements
		 * @param session http
		 * @exception SyntaxException
		 * @exception FrontlineException
		 */
		public static Vector list(HttpSession session,String[] orderBy, int begin, int nbEntry)
			throws	SyntaxException,
				FrontlineException
		{
			return list(session,"Editor",(String[][])null,orderBy,begin,nbEntry,false);
		}

		/**
		 * list all editors
		 * @param begin and the begin element of returned vector
		 * @param maximum returned elements
		 * @param session http
		 * @exception SyntaxException
		 * @exception FrontlineException
		 */
		public static Vector list(HttpSession session,int begin, int nbEntry)
			throws	SyntaxException,
				FrontlineException
		{
			return list(session,"Editor",(String[][])null,null,begin,nbEntry,false);
		}

		/**
		 * list all editors
		 * @param fields to be returned
		 * @exception SyntaxException
		 * @exception FrontlineException
		 */
		public static Vector listSummary(FlContext context,String[] fields)
			throws	SyntaxException,
				FrontlineException
		{
			// The listSummary overloads use the same defaults as list. They also pass the
			// requested field names through to BasicBean.listSummary for table "Editor".
			return BasicBean.listSummary(context,"Editor",fields,(String[][])null,null,0,0,false);
		}

		/**
		 * list all editors corresponding to a query
		 * @param fields to be returned
		 * @param conditions to be verified
		 * @exception SyntaxException syntax error in request
		 * @exception FrontlineException
		 */
		public static Vector listSummary(FlContext context,String[] fields,String[][] query)
			throws	SyntaxException,
				FrontlineException
		{
			return BasicBean.listSummary(context,"Editor",fields,query,null,0,0,false);
		}

		/**
		 * list all editors corresponding to a query ordered by order conditions
		 * @param fields to be returned
		 * @param conditions to be verified
		 * @param order conditions
		 * @exception SyntaxException syntax error in request
		 * @exception FrontlineException
		 */
		public static Vector listSummary(FlContext context,String[] fields,String[][] query,String[] orderBy)
			throws	SyntaxException,
				FrontlineException
		{
			return BasicBean.listSummary(context,"Editor",fields,query,orderBy,0,0,false);
		}

		/**
		 * list all editors corresponding to a query ordered by order conditions<BR>
		 * @param fields to be returned
		 * @param conditions to be verified
		 * @param order conditions
		 * @param begin and the begin element of returned vector
		 * @param maximum returned elements
		 * @exception SyntaxException syntax error in request
		 * @exception FrontlineException
		 */
		public static Vector listSummary(FlContext context,String[] fields,String[][] query,String[] orderBy, int begin, int nbEntry)
			throws	SyntaxException,
				FrontlineException
		{
			return BasicBean.listSummary(context,"Editor",fields,query,orderBy,begin,nbEntry,false);
		}

		/**
		 * list all editors corresponding to a query ordered by order conditions<BR>
		 * @param fields to be returned
		 * @param conditions to be verified
		 * @param order conditions
		 * @param begin and the begin element of returned vector
		 * @param maximum returned elements<BR>
		 * @param verification at least ones (<i>or</i>)
		 * @exception SyntaxException syntax error in request
		 * @exception FrontlineException
		 */
		public static Vector listSummary(FlContext context,String[] fields,String[][] query,String[] orderBy, int begin, int nbEntry,boolean verifAtLeastOnes)
			throws	SyntaxException,
				FrontlineException
		{
			return BasicBean.listSummary(context,"Editor",fields,query,orderBy,begin,nbEntry,verifAtLeastOnes);
		}

		/**
		 * list all editors corresponding to a query ordered by order conditions<BR>
		 * @param fields to be returned
		 * @param conditions to be verified
		 * @param order conditions
		 * @param verification at least ones (<i>or</i>)
		 * @exception SyntaxException syntax error in request
		 * @exception FrontlineException
		 */
		public static Vector listSummary(FlContext context,String[] fields,String[][] query,String[] orderBy,boolean verifAtLeastOnes)
			throws	SyntaxException,
				FrontlineException
		{
			return BasicBean.listSummary(context,"Editor",fields,query,orderBy,0,0,verifAtLeastOnes);
		}

		/**
		 * list all editors corresponding to a query<BR>
		 * @param fields to be returned
		 * @param conditions to be verified
		 * @param begin and the begin element of returned vector
		 * @param maximum returned elements<BR>
		 * @exception SyntaxException syntax error in request
		 * @exception FrontlineException
		 */
		public static Vector listSummary(FlContext context,String[] fields,String[][] query, int begin, int nbEntry)
			throws	SyntaxException,
				FrontlineException
		{
			return BasicBean.listSummary(context,"Editor",fields,query,null,begin,nbEntry,false);
		}

		/**
		 * list all editors corresponding to a query<BR>
		 * @param fields to be returned
		 * @param conditions to be verified
		 * @param begin and the begin element of returned vector
		 * @param maximum returned elements<BR>
		 * @param verification at least ones (<i>or</i>)
		 * @exception SyntaxException syntax error in request
		 * @exception FrontlineException
		 */
		public static Vector listSummary(FlContext context,String[] fields,String[][] query, int begin, int nbEntry,boolean verifAtLeastOnes)
			throws	SyntaxException,
				FrontlineException
		{
			return BasicBean.listSummary(context,"Editor",fields,query,null,begin,nbEntry,verifAtLeastOnes);
		}

		/**
		 * list all editors corresponding to a query
		 * @param fields to be returned
		 * @param conditions to be verified
		 * @param verification at least ones (<i>or</i>)
		 * @exception SyntaxException syntax error in request
		 * @exception FrontlineException
		 */
		public static Vector listSummary(FlContext context,String[] fields,String[][] query,boolean verifAtLeastOnes)
			throws	SyntaxException,
				FrontlineException
		{
			return BasicBean.listSummary(context,"Editor",fields,query,null,0,0,verifAtLeastOnes);
		}

		/**
		 * list all editors ordered by order conditions
		 * @param fields to be returned
		 * @param order conditions
		 * @exception SyntaxException
		 * @exception FrontlineException
		 */
		public static Vector listSummary(FlContext context,String[] fields,String[] orderBy)
			throws	SyntaxException,
				FrontlineException
		{
			return BasicBean.listSummary(context,"Editor",fields,(String[][])null,orderBy,0,0,false);
		}

		/**
		 * list all editors ordered by order conditions<BR>
		 * @param fields to be returned
		 * @param order conditions
		 * @param begin and the begin element of returned vector
		 * @param maximum returned elements<BR>
		 * @exception SyntaxException
		 * @exception FrontlineException
		 */
		public static Vector listSummary(FlContext context,String[] fields,String[] orderBy, int begin, int nbEntry)
			throws	SyntaxException,
				FrontlineException
		{
			return BasicBean.listSummary(context,"Editor",fields,(String[][])null,orderBy,begin,nbEntry,false);
		}

		/**
		 * list all editors
		 * @param fields to be returned
		 * @param begin and the begin element of returned vector
		 * @param maximum returned elements<BR>
		 * @exception SyntaxException
		 * @exception FrontlineException
		 */
		public static Vector listSummary(FlContext context,String[] fields,int begin, int nbEntry)
			throws	SyntaxException,
				FrontlineException
		{
			return BasicBean.listSummary(context,"Editor",fields,(String[][])null,null,begin,nbEntry,false);
		}

		/**
		 * list all editors
		 * @param fields to be returned
		 * @param session http
		 * @exception SyntaxException
		 * @exception FrontlineException
		 */
		public static Vector listSummary(HttpSession session,String[] fields)
			throws	SyntaxException,
				FrontlineException
		{
			// Session counterparts of the context listSummary overloads, with identical defaults.
			return BasicBean.listSummary(session,"Editor",fields,(String[][])null,null,0,0,false);
		}

		/**
		 * list all editors corresponding to a query
		 * @param fields to be returned
		 * @param conditions to be verified
		 * @param session http
		 * @exception SyntaxException syntax error in request
		 * @exception FrontlineException
		 */
		public static Vector listSummary(HttpSession session,String[] fields,String[][] query)
			throws	SyntaxException,
				FrontlineException
		{
			return BasicBean.listSummary(session,"Editor",fields,query,null,0,0,false);
		}

		/**
		 * list all editors corresponding to a query ordered by order conditions
		 * @param fields to be returned
		 * @param conditions to be verified
		 * @param order conditions
		 * @param session http
		 * @exception SyntaxException syntax error in request
		 * @exception FrontlineException
		 */
		public static Vector listSummary(HttpSession session,String[] fields,String[][] query,String[] orderBy)
			throws	SyntaxException,
				FrontlineException
		{
			return BasicBean.listSummary(session,"Editor",fields,query,orderBy,0,0,false);
		}

		/**
		 * list all editors corresponding to a query ordered by order conditions<BR>
		 * @param fields to be returned
		 * @param conditions to be verified
		 * @param order conditions
		 * @param begin and the begin element of returned vector
		 * @param maximum returned elements
		 * @param session http
		 * @exception SyntaxException syntax error in request
		 * @exception FrontlineException
		 */
		public static Vector listSummary(HttpSession session,String[] fields,String[][] query,String[] orderBy, int begin, int nbEntry)
			throws	SyntaxException,
				FrontlineException
		{
			return BasicBean.listSummary(session,"Editor",fields,query,orderBy,begin,nbEntry,false);
		}

		/**
		 * list all editors corresponding to a query ordered by order conditions<BR>
		 * @param fields to be returned
		 * @param conditions to be verified
		 * @param order conditions
		 * @param begin and the begin element of returned vector
		 * @param maximum returned elements<BR>
		 * @param verification at least ones (<i>or</i>)
		 * @param session http
		 * @exception SyntaxException syntax error in request
		 * @exception FrontlineException
		 */
		public static Vector listSummary(HttpSession session,String[] fields,String[][] query,String[] orderBy, int begin, int nbEntry,boolean verifAtLeastOnes)
			throws	SyntaxException,
				FrontlineException
		{
			return BasicBean.listSummary(session,"Editor",fields,query,orderBy,begin,nbEntry,verifAtLeastOnes);
		}

		/**
		 * list all editors corresponding to a query ordered by order conditions<BR>
		 * @param fields to be returned
		 * @param conditions to be verified
		 * @param order conditions
		 * @param verification at least ones (<i>or</i>)
		 * @param session http
		 * @exception SyntaxException syntax error in request
		 * @exception FrontlineException
		 */
		public static Vector listSummary(HttpSession session,String[] fields,String[][] query,String[] orderBy,boolean verifAtLeastOnes)
			throws	SyntaxException,
				FrontlineException
		{
			return BasicBean.listSummary(session,"Editor",fields,query,orderBy,0,0,verifAtLeastOnes);
		}

		/**
		 * list all editors corresponding to a query<BR>
		 * @param fields to be returned
		 * @param conditions to be verified
		 * @param begin and the begin element of returned vector
		 * @param maximum returned elements
		 * @param session http
		 * @exception SyntaxException syntax error in request
		 * @exception FrontlineException
		 */
		public static Vector listSummary(HttpSession session,String[] fields,String[][] query, int begin, int nbEntry)
			throws	SyntaxException,
				FrontlineException
		{
			return BasicBean.listSummary(session,"Editor",fields,query,null,begin,nbEntry,false);
		}

		/**
		 * list all editors corresponding to a query<BR>
		 * @param fields to be returned
		 * @param conditions to be verified
		 * @param begin and the begin element of returned vector
		 * @param maximum returned elements
		 * @param verification at least ones (<i>or</i>)
		 * @param session http
		 * @exception SyntaxException syntax error in request
		 * @exception FrontlineException
		 */
		public static Vector listSummary(HttpSession session,String[] fields,String[][] query, int begin, int nbEntry,boolean verifAtLeastOnes)
			throws	SyntaxException,
				FrontlineException
		{
			return BasicBean.listSummary(session,"Editor",fields,query,null,begin,nbEntry,verifAtLeastOnes);
		}

		/**
		 * list all editors corresponding to a query
		 * @param fields to be returned
		 * @param conditions to be verified
		 * @param verification at least ones (<i>or</i>)
		 * @param session http
		 * @exception SyntaxException syntax error in request
		 * @exception FrontlineException
		 */
		public static Vector listSummary(HttpSession session,String[] fields,String[][] query,boolean verifAtLeastOnes)
			throws	SyntaxException,
				FrontlineException
		{
			return BasicBean.listSummary(session,"Editor",fields,query,null,0,0,verifAtLeastOnes);
		}

		/**
		 * list all editors ordered by order conditions
		 * @param fields to be returned
		 * @param order conditions
		 * @param session http
		 * @exception SyntaxException
		 * @exception FrontlineException
		 */
		public static Vector listSummary(HttpSession session,String[] fields,String[] orderBy)
			throws	SyntaxException,
				FrontlineException
		{
			return BasicBean.listSummary(session,"Editor",fields,(String[][])null,orderBy,0,0,false);
		}

		/**
		 * list all editors ordered by order conditions
		 * @param fields to be returned
		 * @param order conditions
		 * @param begin and the begin element of returned vector
		 * @param maximum returned elements
		 * @param session http
		 * @exception SyntaxException
		 * @exception FrontlineException
		 */
		public static Vector listSummary(HttpSession session,String[] fields,String[] orderBy, int begin, int nbEntry)
			throws	SyntaxException,
				FrontlineException
		{
			return BasicBean.listSummary(session,"Editor",fields,(String[][])null,orderBy,begin,nbEntry,false);
		}

		/**
		 * list all editors
		 * @param fields to be returned
		 * @param begin and the begin element of returned vector
		 * @param maximum returned elements
		 * @param session http
		 * @exception SyntaxException
		 * @exception FrontlineException
		 */
		public static Vector listSummary(HttpSession session,String[] fields, int begin, int nbEntry)
			throws	SyntaxException,
				FrontlineException
		{
			return BasicBean.listSummary(session,"Editor",fields,(String[][])null,null,begin,nbEntry,false);
		}

    /**
     * Method populateStandardsFromRequest
     *
     */
    public void populateStandardsFromRequest(HttpServletRequest request) throws FrontlineException
    {
        // Three rules apply to each field. If the parameter is present, its value is translated,
        // trimmed and stored, with a blank value stored as null. If it is absent but named in
        // $$presentFields, the field is cleared to null. If it is absent and not named, the field
        // is left unchanged. Only the ten address and contact fields are read. The id, creator,
        // modifier, dates, EdiMbm and EdiMbs never come from the request.
        Enumeration names = request.getParameterNames();

        // When the request does not supply a separator, "|" is used.
        String multivalSeparator = Utils.translateParam(context, request.getParameter("$$multivalSeparator"));
        if(multivalSeparator == null)
            multivalSeparator = "|";
        // $$presentFields lists the fields the form showed, and they are separated by
        // multivalSeparator. A field listed here but not submitted is treated as deliberately
        // emptied.
        Vector presentFields = Utils.explodeList(Utils.translateParam(context, request.getParameter("$$presentFields")), multivalSeparator);
        // Presence is tested on the parameter name, not its value. A parameter sent with an empty
        // value still counts as present, and it clears the field through the blank-to-null rule.
        Vector attributeNames = new java.util.Vector();
        while(names.hasMoreElements())
            attributeNames.addElement(names.nextElement());

        if(attributeNames.contains("EdiCorpName"))
        {
            String param = Utils.translateParam(context, request.getParameter("EdiCorpName")).trim();
            // A blank value after trimming becomes null, the same rule the setters apply.
            ediCorpName = param.equals("") ? null : param;
        }
        else if(presentFields.contains("EdiCorpName"))
            ediCorpName = null;

        if(attributeNames.contains("EdiAd1"))
        {
            String param = Utils.translateParam(context, request.getParameter("EdiAd1")).trim();
            ediAd1 = param.equals("") ? null : param;
        }
        else if(presentFields.contains("EdiAd1"))
            ediAd1 = null;

        if(attributeNames.contains("EdiAd2"))
        {
            String param = Utils.translateParam(context, request.getParameter("EdiAd2")).trim();
            ediAd2 = param.equals("") ? null : param;
        }
        else if(presentFields.contains("EdiAd2"))
            ediAd2 = null;

        if(attributeNames.contains("EdiAd3"))
        {
            String param = Utils.translateParam(context, request.getParameter("EdiAd3")).trim();
            ediAd3 = param.equals("") ? null : param;
        }
        else if(presentFields.contains("EdiAd3"))
            ediAd3 = null;

        if(attributeNames.contains("EdiZip"))
        {
            String param = Utils.translateParam(context, request.getParameter("EdiZip")).trim();
            ediZip = param.equals("") ? null : param;
        }
        else if(presentFields.contains("EdiZip"))
            ediZip = null;

        if(attributeNames.contains("EdiCity"))
        {
            String param = Utils.translateParam(context, request.getParameter("EdiCity")).trim();
            ediCity = param.equals("") ? null : param;
        }
        else if(presentFields.contains("EdiCity"))
            ediCity = null;

        if(attributeNames.contains("EdiCtrID"))
        {
            String param = Utils.translateParam(context, request.getParameter("EdiCtrID")).trim();
            ediCtrID = param.equals("") ? null : param;
        }
        else if(presentFields.contains("EdiCtrID"))
            ediCtrID = null;

        if(attributeNames.contains("EdiPhone"))
        {
            String param = Utils.translateParam(context, request.getParameter("EdiPhone")).trim();
            ediPhone = param.equals("") ? null : param;
        }
        else if(presentFields.contains("EdiPhone"))
            ediPhone = null;

        if(attributeNames.contains("EdiFax"))
        {
            String param = Utils.translateParam(context, request.getParameter("EdiFax")).trim();
            ediFax = param.equals("") ? null : param;
        }
        else if(presentFields.contains("EdiFax"))
            ediFax = null;

        if(attributeNames.contains("EdiWeb"))
        {
            String param = Utils.translateParam(context, request.getParameter("EdiWeb")).trim();
            ediWeb = param.equals("") ? null : param;
        }
        else if(presentFields.contains("EdiWeb"))
            ediWeb = null;

    }

    /**
     * Method populateStandardsFromRS
     *
     */
    public void populateStandardsFromRS(ResultSet rs) throws SQLException, FrontlineException
    {
        // String columns are trimmed, but a blank column stays "" here rather than becoming null.
        // The getters treat "" as unset and clear it.
        ediID = rs.getString("EdiID");
        ediID = (ediID == null) ? null : ediID.trim();
        ediCorpName = rs.getString("EdiCorpName");
        ediCorpName = (ediCorpName == null) ? null : ediCorpName.trim();
        ediAd1 = rs.getString("EdiAd1");
        ediAd1 = (ediAd1 == null) ? null : ediAd1.trim();
        ediAd2 = rs.getString("EdiAd2");
        ediAd2 = (ediAd2 == null) ? null : ediAd2.trim();
        ediAd3 = rs.getString("EdiAd3");
        ediAd3 = (ediAd3 == null) ? null : ediAd3.trim();
        ediZip = rs.getString("EdiZip");
        ediZip = (ediZip == null) ? null : ediZip.trim();
        ediCity = rs.getString("EdiCity");
        ediCity = (ediCity == null) ? null : ediCity.trim();
        ediCtrID = rs.getString("EdiCtrID");
        ediCtrID = (ediCtrID == null) ? null : ediCtrID.trim();
        ediPhone = rs.getString("EdiPhone");
        ediPhone = (ediPhone == null) ? null : ediPhone.trim();
        ediFax = rs.getString("EdiFax");
        ediFax = (ediFax == null) ? null : ediFax.trim();
        ediWeb = rs.getString("EdiWeb");
        ediWeb = (ediWeb == null) ? null : ediWeb.trim();
        ediCreID = rs.getString("EdiCreID");
        ediCreID = (ediCreID == null) ? null : ediCreID.trim();
        ediModID = rs.getString("EdiModID");
        ediModID = (ediModID == null) ? null : ediModID.trim();
        // getTimestamp returns null for SQL NULL, and the date getters then report the field as
        // unset. A Timestamp is a java.util.Date, so it is stored directly.
        ediCrDt = rs.getTimestamp("EdiCrDt");
        ediUpd = rs.getTimestamp("EdiUpd");
        // getInt returns 0 for SQL NULL. wasNull has to be checked right after it to tell NULL
        // apart from a real 0. wasNull refers to the last column read, so no other column read may
        // come between the two calls.
        ediMbm = rs.getInt("EdiMbm");
        if(rs.wasNull())
            ediMbm = Integer.MIN_VALUE;
        // Same NULL-to-sentinel step as EdiMbm, and the wasNull check must again directly follow
        // the getInt call.
        ediMbs = rs.getInt("EdiMbs");
        if(rs.wasNull())
            ediMbs = Integer.MIN_VALUE;

    }

    /**
     * The post and pre hooks of this class are empty, except preDelete.
     */
    protected void postDelete() throws FrontlineException
    {
    }

    protected void postLoad() throws FrontlineException
    {
    }

    protected void postSave() throws FrontlineException
    {
    }

    /**
     * When the database is not relied on for referential integrity, every support pointing at this
     * editor is detached before the delete. Each one has its SupEdiID cleared and is saved, so the
     * supports themselves remain.
     */
    protected void preDelete() throws FrontlineException
    {
			boolean isDbmsEnforced = false;
			try {
				// Only the value "true", in any letter case, counts as enforced. A missing or
				// unreadable parameter counts as not enforced.
				String integrityParam = context.getContextParameter("DbmsEnforcedIntegrity");
				isDbmsEnforced = "true".equalsIgnoreCase(integrityParam);
			} catch(FrontlineException e) { /* ignore it and consider it as not "true" */ }
			String dbVendor = null;
			try {
				// If the vendor cannot be read, it stays null and is passed on as is.
				dbVendor = context.getContextParameter("DatabaseVendor");
			} catch(FrontlineException e) { /* ignore it and consider it as unknown vendor */ }
			// The cleanup is skipped only when both conditions hold: the flag is true and
			// Utils.isSupportedDbmsIntegrity accepts the vendor for level 3. If either check
			// fails, the cleanup runs.
			if(!isDbmsEnforced || !Utils.isSupportedDbmsIntegrity(dbVendor,FieldBean.DEL_POLICY_SET_NULL)) {
				HttpSession session = getSession();
				if(session != null) {
					// The support saves run under the actor that validateActor returns for
					// "System", which is set in the session attribute effectiveActorID. When the
					// bean has no session, no actor is set.
					session.setAttribute("effectiveActorID",Utils.validateActor(context,"System",null));
				}
				try {
					// remove any occurrence of this editor in supports
					Vector supports = getSupports();
					// getSupports is called once before the loop, so supports added after that
					// call are not detached.
					for(int i = 0 ; i < supports.size() ; i++) {
						SupportBean sup = (SupportBean)supports.elementAt(i);
						// The support keeps its own row and only loses its link to this editor.
						sup.setSupEdiID(null);
						try {
							// An AccessDeniedException on one support is ignored, and the loop
							// moves on; that support keeps its SupEdiID. Any other
							// FrontlineException stops the loop and the delete. Supports already
							// saved stay detached.
							sup.save();
						} catch(AccessDeniedException e) {
						}
					}
				} catch(FrontlineException e) {
					// The exception is rethrown unchanged. The catch only exists alongside the
					// finally block.
					throw e;
				} finally {
					// The finally block removes effectiveActorID on every path, including after an
					// exception, so the System actor does not stay in the session beyond this
					// delete.
					if(session != null) {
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
    }

    /**
     * Method saveStandards
     *
     */
    protected void saveStandards(Vector columnNames, Vector columnValues) throws FrontlineException {
			// Appends one column name and one value at matching positions in the two vectors. The
			// vectors must always grow together, or names and values fall out of step. SQL NULL is
			// written as the literal text "null", and strings go through Utils.formatToSQL. The
			// id, the creator and modifier ids and the two dates are not written here.
			columnNames.addElement("EdiCorpName");
			if(ediCorpName == null)
				columnValues.addElement("null");
			else
				columnValues.addElement(Utils.formatToSQL(context, ediCorpName));
			columnNames.addElement("EdiAd1");
			if(ediAd1 == null)
				columnValues.addElement("null");
			else
				columnValues.addElement(Utils.formatToSQL(context, ediAd1));

			columnNames.addElement("EdiAd2");
			if(ediAd2 == null)
				columnValues.addElement("null");
			else
				columnValues.addElement(Utils.formatToSQL(context, ediAd2));

			columnNames.addElement("EdiAd3");
			if(ediAd3 == null)
				columnValues.addElement("null");
			else
				columnValues.addElement(Utils.formatToSQL(context, ediAd3));

			columnNames.addElement("EdiZip");
			if(ediZip == null)
				columnValues.addElement("null");
			else
				columnValues.addElement(Utils.formatToSQL(context, ediZip));

			columnNames.addElement("EdiCity");
			if(ediCity == null)
				columnValues.addElement("null");
			else
				columnValues.addElement(Utils.formatToSQL(context, ediCity));

			columnNames.addElement("EdiPhone");
			if(ediPhone == null)
				columnValues.addElement("null");
			else
				columnValues.addElement(Utils.formatToSQL(context, ediPhone));

			// The column order is free, as long as each name is added together with its own value.
			columnNames.addElement("EdiCtrID");
			if(ediCtrID == null)
				columnValues.addElement("null");
			else
				columnValues.addElement(Utils.formatToSQL(context, ediCtrID));

			columnNames.addElement("EdiFax");
			if(ediFax == null)
				columnValues.addElement("null");
			else
				columnValues.addElement(Utils.formatToSQL(context, ediFax));

			columnNames.addElement("EdiWeb");
			if(ediWeb == null)
				columnValues.addElement("null");
			else
				columnValues.addElement(Utils.formatToSQL(context, ediWeb));

			columnNames.addElement("EdiMbm");
			// The sentinel becomes the text "null". Any other value is written as unquoted decimal
			// text, for example 42 becomes "42" and -7 becomes "-7".
			if(ediMbm == Integer.MIN_VALUE)
				columnValues.addElement("null");
			else
				columnValues.addElement(String.valueOf(ediMbm));

			columnNames.addElement("EdiMbs");
			if(ediMbs == Integer.MIN_VALUE)
				columnValues.addElement("null");
			else
				columnValues.addElement(String.valueOf(ediMbs));
    }

    /**
     * Mutateur de l'attribut ediCrDt
     * @param newEdiCrDt : la nouvelle date de cr&eacute;ation
     */
    protected void setCrDt(java.util.Date newEdiCrDt)
    {
        // Protected counterpart of setEdiCrDt. Null is accepted, and afterwards getCrDt throws.
        ediCrDt = newEdiCrDt;
    }

    /**
     * Mutateur de l'attribut ediCreID
     * @param newEdiCreID : la nouvelle <I>String</I>
     */
    protected void setCreID(String newEdiCreID)
    {
											// The input is trimmed before storing. Null, empty or
											// whitespace-only input stores null. For example, "
											// A12 " stores "A12", and "   " stores null.
											if((newEdiCreID != null) && !"".equals(newEdiCreID.trim()))
												ediCreID = newEdiCreID.trim();
											else
												ediCreID = null;
    }

    /**
     * Mutateur de l'attribut ediAd1
     * @param newEdiAd1 : le nouveau <I>String</I>
     */
    public void setEdiAd1(String newEdiAd1)
    {
											// Same trim and blank-to-null rule as setCreID. This
											// keeps values from setters and from the request in
											// the same shape.
											if((newEdiAd1 != null) && !"".equals(newEdiAd1.trim()))
												ediAd1 = newEdiAd1.trim();
											else
												ediAd1 = null;
    }

    /**
     * Mutateur de l'attribut ediAd2
     * @param newEdiAd2 : le nouveau <I>String</I>
     */
    public void setEdiAd2(String newEdiAd2)
    {
											if((newEdiAd2 != null) && !"".equals(newEdiAd2.trim()))
												ediAd2 = newEdiAd2.trim();
											else
												ediAd2 = null;
    }

    /**
     * Mutateur de l'attribut ediAd3
     * @param newEdiAd3 : le nouveau <I>String</I>
     */
    public void setEdiAd3(String newEdiAd3)
    {
											if((newEdiAd3 != null) && !"".equals(newEdiAd3.trim()))
												ediAd3 = newEdiAd3.trim();
											else
												ediAd3 = null;
    }

    /**
     * Mutateur de l'attribut ediCity
     * @param newEdiCity : le nouveau <I>String</I>
     */
    public void setEdiCity(String newEdiCity)
    {
											if((newEdiCity != null) && !"".equals(newEdiCity.trim()))
												ediCity = newEdiCity.trim();
											else
												ediCity = null;
    }

    /**
     * Mutateur de l'attribut ediCorpName
     * @param newEdiCorpName : le nouveau <I>String</I>
     */
    public void setEdiCorpName(String newEdiCorpName)
    {
											if((newEdiCorpName != null) && !"".equals(newEdiCorpName.trim()))
												ediCorpName = newEdiCorpName.trim();
											else
												ediCorpName = null;
    }

    /**
     * Mutateur de l'attribut ediCrDt
     * @param newEdiCrDt : la nouvelle date de cr&eacute;ation
     */
    public void setEdiCrDt(java.util.Date newEdiCrDt)
    {
        // Public counterpart of setCrDt, with no check on the value.
        ediCrDt = newEdiCrDt;
    }

    /**
     * Mutateur de l'attribut ediCreID
     * @param newEdiCreID : le nouveau <I>String</I>
     */
    public void setEdiCreID(String newEdiCreID)
    {
											if((newEdiCreID != null) && !"".equals(newEdiCreID.trim()))
												ediCreID = newEdiCreID.trim();
											else
												ediCreID = null;
    }

    /**
     * Mutateur de l'attribut ediCtrID
     * @param newEdiCtrID : le nouveau <I>String</I>
     */
    public void setEdiCtrID(String newEdiCtrID)
    {
											if((newEdiCtrID != null) && !"".equals(newEdiCtrID.trim()))
												ediCtrID = newEdiCtrID.trim();
											else
												ediCtrID = null;
    }

    /**
     * Mutateur de l'attribut ediFax
     * @param newEdiFax : le nouveau <I>String</I>
     */
    public void setEdiFax(String newEdiFax)
    {
											if((newEdiFax != null) && !"".equals(newEdiFax.trim()))
												ediFax = newEdiFax.trim();
											else
												ediFax = null;
    }

    /**
     * Mutateur de l'attribut ediID
     * @param newEdiID : le nouveau <I>String</I>
     */
    public void setEdiID(String newEdiID)
    {
											// Same trim and blank-to-null rule. setID writes this
											// same field.
											if((newEdiID != null) && !"".equals(newEdiID.trim()))
												ediID = newEdiID.trim();
											else
												ediID = null;
    }

    /**
     * Mutateur de l'attribut ediMbm
     * @param newEdiMbm : le nouveau <I>int</I>
     */
    public void setEdiMbm(int newEdiMbm)
    {
        // No check is made. Passing Integer.MIN_VALUE marks the field as unset, and saveStandards
        // then writes null.
        ediMbm = newEdiMbm;
    }

    /**
     * Mutateur de l'attribut ediMbs
     * @param newEdiMbs : le nouveau <I>int</I>
     */
    public void setEdiMbs(int newEdiMbs)
    {
        // Same as setEdiMbm: Integer.MIN_VALUE here means unset.
        ediMbs = newEdiMbs;
    }

    /**
     * Mutateur de l'attribut ediModID
     * @param newEdiModID : le nouveau <I>String</I>
     */
    public void setEdiModID(String newEdiModID)
    {
											if((newEdiModID != null) && !"".equals(newEdiModID.trim()))
												ediModID = newEdiModID.trim();
											else
												ediModID = null;
    }

    /**
     * Mutateur de l'attribut ediPhone
     * @param newEdiPhone : le nouveau <I>String</I>
     */
    public void setEdiPhone(String newEdiPhone)
    {
											if((newEdiPhone != null) && !"".equals(newEdiPhone.trim()))
												ediPhone = newEdiPhone.trim();
											else
												ediPhone = null;
    }

    /**
     * Mutateur de l'attribut ediUpd
     * @param newEdiUpd : la nouvelle date de mise &agrave; jour
     */
    public void setEdiUpd(java.util.Date newEdiUpd)
    {
        ediUpd = newEdiUpd;
    }

    /**
     * Mutateur de l'attribut ediWeb
     * @param newEdiWeb : le nouveau <I>String</I>
     */
    public void setEdiWeb(String newEdiWeb)
    {
											if((newEdiWeb != null) && !"".equals(newEdiWeb.trim()))
												ediWeb = newEdiWeb.trim();
											else
												ediWeb = null;
    }

    /**
     * Mutateur de l'attribut ediZip
     * @param newEdiZip : le nouveau <I>String</I>
     */
    public void setEdiZip(String newEdiZip)
    {
											if((newEdiZip != null) && !"".equals(newEdiZip.trim()))
												ediZip = newEdiZip.trim();
											else
												ediZip = null;
    }

    /**
     * Mutateur de l'attribut ediID
     * @param newEdiID : la nouvelle <I>String</I>
     */
    public void setID(String newEdiID)
    {
											// Writes the same field as setEdiID, with the same
											// trimming.
											if((newEdiID != null) && !"".equals(newEdiID.trim()))
												ediID = newEdiID.trim();
											else
												ediID = null;
    }

    /**
     * Mutateur de l'attribut ediMbm
     * @param newEdiMbm : le nouveau <I>int</I>
     */
    protected void setMbm(int newEdiMbm)
    {
        // Protected counterpart of setEdiMbm, also without checks.
        ediMbm = newEdiMbm;
    }

    /**
     * Mutateur de l'attribut ediMbs
     * @param newEdiMbs : le nouveau <I>int</I>
     */
    protected void setMbs(int newEdiMbs)
    {
        // Protected counterpart of setEdiMbs.
        ediMbs = newEdiMbs;
    }

    /**
     * Mutateur de l'attribut ediModID
     * @param newEdiModID : le nouveau <I>String</I>
     */
    protected void setModID(String newEdiModID)
    {
											// Protected counterpart of setEdiModID, with the same
											// trim and blank-to-null rule.
											if((newEdiModID != null) && !"".equals(newEdiModID.trim()))
												ediModID = newEdiModID.trim();
											else
												ediModID = null;
    }

    /**
     * Mutateur de l'attribut ediUpd
     * @param newEdiUpd : la nouvelle date de mise &agrave; jour
     */
    protected void setUpd(java.util.Date newEdiUpd)
    {
        // Protected counterpart of setEdiUpd. Null is accepted, and afterwards getUpd throws.
        ediUpd = newEdiUpd;
    }

}
