package com.miriro.frontline;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Title : PricingBean<br>
 * Description : PricingBean is the java class which  validates the values of the columns of the 'Pricing' table.<br>
 */
public class PricingBean extends BasicBean implements FrontlineLoadable {

	/**
	 * ID
	 */
	private String prcID = null;

	/**
	 * Name
	 */
	private String prcName = null;

	/**
	 * Parent ID
	 */
	private String prcParent = null;

	/**
	 * Note
	 */
	private String prcNote = null;

	/**
	 * Creator's ID
	 */
	private String prcCreID = null;

	/**
	 * Modifier's ID
	 */
	private String prcModID = null;

	/**
	 * Creation date
	 */
	private Date prcCrDt = null;

	/**
	 * Update date
	 */
	private Date prcUpd = null;

	/**
	 * Beginning month
	 */
	private int prcMbm = Integer.MIN_VALUE;

	/**
	 * Duration in months
	 */
	private int prcMbs = Integer.MIN_VALUE;

	/**
	 * This field contains the initialized {@link org.apache.commons.logging.Log Commons Logging} logger for this class.
	 */
	private static final Log logger = LogFactory.getLog(PricingBean.class);

	/**
	 * Constructs the PricingBean object.
	 * Do not use this constructor if you want to inform the session of modifications this bean has performed.
	 * @exception	FrontlineException
	 */
	public PricingBean() throws FrontlineException {
		// Every constructor sets SQL_TABLE_NAME right after super(), so each instance targets the
		// Pricing table whichever constructor built it.
		super();
		SQL_TABLE_NAME = "Pricing";
	}

	/**
	 * Constructs the PricingBean object
	 * Do not use this constructor if you want to inform the session of modifications this bean has performed.
	 * @param context		the context to work under
	 * @exception			FrontlineException
	 */
	public PricingBean(FlContext context) throws FrontlineException {
		super();
		SQL_TABLE_NAME = "Pricing" ;
		this.context = context;
	}

	/**
	 * Constructs the PricingBean object by instantiating from the ID
	 * Do not use this constructor if you want to inform the session of modifications this bean has performed.
	 * @param context			the context to work under
	 * @param id			String
	 * @exception			FrontlineException
	 * @exception			AccessDeniedException
	 */
	public PricingBean(String id, FlContext context) throws FrontlineException, AccessDeniedException {
		super();
		SQL_TABLE_NAME = "Pricing";
		// The context is assigned before populateFromID so that the load runs under it.
		this.context = context;
		try {
			populateFromID(id);
		} catch (FrontlineException ex) {
			// A load failure is rethrown with the requested ID added in front of the original
			// message.
			throw new FrontlineException("[PricingBean.populateFromRS()] unable to initialize bean with id = " + id +
				" (" + ex.getMessage() + ")");
		}
	}

	/**
	 * Constructs the PricingBean object by instantiating from the ID. This constructor is designed to be used by Server Side Java
	 * @param id		String
	 * @param session	The session object of this bean.
	 * @exception		FrontlineException
	 * @exception		AccessDeniedException
	 */
	public PricingBean(String id, HttpSession session) throws FrontlineException, AccessDeniedException {
		super();
		SQL_TABLE_NAME = "Pricing" ;
		this.session = session;
		// The session is stored and its context set up before the load, so both are in place when
		// populateFromID runs.
		initializeContext(session);
		try {
			populateFromID(id);
		} catch (FrontlineException ex) {
			throw new FrontlineException("[PricingBean.populateFromRS()] unable to initialize bean with id = " + id +
				" (" + ex.getMessage() + ")");
		}
	}

	/**
	 * Constructs the PricingBean object from a result set. This constructor is designed to be used by SQL queries.
	 * Do not use this constructor if you want to inform the session of modifications this bean has performed.
	 * @param rs				the result set
	 * @param context					the context to work under
	 * @exception				FrontlineException
	 * @exception				AccessDeniedException
	 */
	public PricingBean(ResultSet rs, FlContext context) throws FrontlineException, AccessDeniedException {
		super();
		SQL_TABLE_NAME = "Pricing" ;
		this.context = context ;
		try {
			// An SQLException is logged and not rethrown. The constructor still returns, holding
			// whatever fields were read before the failure.
			populateFromRS(rs);
		} catch (SQLException ex) {
			logger.error("[PricingBean] SQLException : " + ex.getMessage());
			logger.error("[PricingBean] SQLState : " + ex.getSQLState());
			logger.error("[PricingBean] Vendor : " + ex.getErrorCode());
		}
	}

	/**
	 * Constructs the PricingBean object from a result set. This constructor is designed to be used by Server Side Java
	 * @param rs				the result set
	 * @param session			the session object of this bean.
	 * @exception				FrontlineException
	 * @exception				AccessDeniedException
	 */
	public PricingBean(ResultSet rs, HttpSession session) throws FrontlineException, AccessDeniedException {
		super();
		SQL_TABLE_NAME = "Pricing" ;
		this.session = session;
		initializeContext(session);
		try {
			// Same logging behaviour as the FlContext variant: the bean is returned even if
			// reading the row failed.
			populateFromRS(rs);
		} catch (SQLException ex) {
			logger.error("[PricingBean] SQLException : " + ex.getMessage());
			logger.error("[PricingBean] SQLState : " + ex.getSQLState());
			logger.error("[PricingBean] Vendor : " + ex.getErrorCode());
		}
	}

	/**
	 * Constructs the PricingBean object.  Empty constructor that takes the session as argument. This constructor is designed to be used by Server Side Java
	 * @param session			the session of this bean.
	 * @exception	FrontlineException
	 */
	public PricingBean(HttpSession session) throws FrontlineException  {
		super();
		SQL_TABLE_NAME = "Pricing" ;
		this.session = session;
		// No load happens here, so every field keeps its unset value until filled.
		initializeContext(session);
	}

	/**
	 * Returns the creation date.
	 * @return			the creation date
	 * @exception			FieldNotInitializedException
	 */
	@Override
	public Date getCrDt() throws FieldNotInitializedException
	{
		// Same value and check as getPrcCrDt, under the name the supertype declares.
		if (prcCrDt != null) return prcCrDt;
		throw new FieldNotInitializedException("PrcCrDt");
	}

	/**
	 * Returns the creator's ID.
	 * @return			the creator's ID
	 * @exception			FieldNotInitializedException
	 */
	@Override
	public String getCreID() throws FieldNotInitializedException
	{
		// An empty ID counts as unset. The field is reset to null before the exception, so later
		// calls see a plain null.
		if ((prcCreID != null) && (!"".equals(prcCreID))) return prcCreID;
		prcCreID = null;
		throw new FieldNotInitializedException("PrcCreID");
	}

	/**
	 * Returns the pricing ID.
	 * @return			the pricing ID
	 * @exception			FieldNotInitializedException
	 */
	@Override
	public String getID() throws FieldNotInitializedException
	{
		// Same empty-as-unset rule as getCreID, so an ID made only of blanks from the database is
		// reported as missing.
		if ((prcID != null) && (!"".equals(prcID))) return prcID;
		prcID = null;
		throw new FieldNotInitializedException("PrcID");
	}

	/**
	 * Returns the beginning month.
	 * @return			the beginning month
	 * @exception			FieldNotInitializedException
	 */
	public int getMbm() throws FieldNotInitializedException
	{
		// Integer.MIN_VALUE marks an unset month, so that one value can never be returned. 0 is a
		// valid stored value.
		if (prcMbm != Integer.MIN_VALUE) return prcMbm;
		throw new FieldNotInitializedException("PrcMbm");
	}

	/**
	 * Returns the duration in months.
	 * @return			the duration in months
	 * @exception			FieldNotInitializedException
	 */
	public int getMbs() throws FieldNotInitializedException
	{
		// Same unset marker as getMbm.
		if (prcMbs != Integer.MIN_VALUE) return prcMbs;
		throw new FieldNotInitializedException("PrcMbs");
	}

	/**
	 * Returns the modifier's ID.
	 * @return			the modifier's ID
	 * @exception			FieldNotInitializedException
	 */
	@Override
	public String getModID() throws FieldNotInitializedException
	{
		// Same empty-as-unset rule as getCreID.
		if ((prcModID != null) && (!"".equals(prcModID))) return prcModID;
		prcModID = null;
		throw new FieldNotInitializedException("PrcModID");
	}

	/**
	 * Returns the creation date.
	 * @return			the creation date
	 * @exception			FieldNotInitializedException
	 */
	public Date getPrcCrDt() throws FieldNotInitializedException
	{
		if (prcCrDt != null) return prcCrDt;
		throw new FieldNotInitializedException("PrcCrDt");
	}

	/**
	 * Returns the creator's ID.
	 * @return			the creator's ID
	 * @exception			FieldNotInitializedException
	 */
	public String getPrcCreID() throws FieldNotInitializedException
	{
		// Same rule and result as getCreID, under the prefixed name.
		if ((prcCreID != null) && (!"".equals(prcCreID))) return prcCreID;
		prcCreID = null;
		throw new FieldNotInitializedException("PrcCreID");
	}

	/**
	 * Returns the pricing ID.
	 * @return			the pricing ID
	 * @exception			FieldNotInitializedException
	 */
	public String getPrcID() throws FieldNotInitializedException
	{
		// Same rule and result as getID, under the prefixed name.
		if ((prcID != null) && (!"".equals(prcID))) return prcID;
		prcID = null;
		throw new FieldNotInitializedException("PrcID");
	}

	/**
	 * Returns the beginning month.
	 * @return		the beginning month
	 * @exception		FieldNotInitializedException
	 */
	public int getPrcMbm() throws FieldNotInitializedException
	{
		// Same check and result as getMbm.
		if (prcMbm!= Integer.MIN_VALUE) return prcMbm;
		throw new FieldNotInitializedException("PrcMbm");
	}

	/**
	 * Returns the duration in months.
	 * @return		the duration in months
	 * @exception		FieldNotInitializedException
	 */
	public int getPrcMbs() throws FieldNotInitializedException
	{
		// Same check and result as getMbs.
		if (prcMbs != Integer.MIN_VALUE) return prcMbs;
		throw new FieldNotInitializedException("PrcMbs");
	}

	/**
	 * Returns the modifier's ID.
	 * @return			the modifier's ID
	 * @exception			FieldNotInitializedException
	 */
	public String getPrcModID() throws FieldNotInitializedException
	{
		// Same rule and result as getModID, under the prefixed name.
		if ((prcModID != null) && (!"".equals(prcModID))) return prcModID;
		prcModID = null;
		throw new FieldNotInitializedException("PrcModID");
	}

	/**
	 * Returns the pricing name.
	 * @return			the pricing name
	 * @exception			FieldNotInitializedException
	 */
	public String getPrcName() throws FieldNotInitializedException
	{
		// An empty name counts as unset and is reset to null before the exception.
		if ((prcName != null) && (!"".equals(prcName))) return prcName;
		prcName = null;
		throw new FieldNotInitializedException("PrcName");
	}

	/**
	 * Returns the note.
	 * @return			the note
	 * @exception			FieldNotInitializedException
	 */
	public String getPrcNote() throws FieldNotInitializedException
	{
		// An empty note counts as unset and is reset to null before the exception.
		if ((prcNote != null) && (!"".equals(prcNote))) return prcNote;
		prcNote = null;
		throw new FieldNotInitializedException("PrcNote");
	}

	/**
	 * Returns the parent ID.
	 * @return			the parent ID
	 * @exception			FieldNotInitializedException
	 */
	public String getPrcParent() throws FieldNotInitializedException
	{
		// An empty parent counts as unset. productPriceRecursive reads the field directly and only
		// follows a non-null parent.
		if ((prcParent != null) && (!"".equals(prcParent))) return prcParent;
		prcParent = null;
		throw new FieldNotInitializedException("PrcParent");
	}

	/**
	 * Returns the last update date.
	 * @return			the last update date
	 * @exception			FieldNotInitializedException
	 */
	public Date getPrcUpd() throws FieldNotInitializedException
	{
		if (prcUpd != null) return prcUpd;
		throw new FieldNotInitializedException("PrcUpd");
	}

	/**
	 * Returns the last update date.
	 * @return			the last update date
	 * @exception			FieldNotInitializedException
	 */
	@Override
	public Date getUpd() throws FieldNotInitializedException
	{
		// Same value and check as getPrcUpd, under the name the supertype declares.
		if (prcUpd != null) return prcUpd;
		throw new FieldNotInitializedException("PrcUpd");
	}

	/**
	 * Gets all PricingBean from the database
	 * @param context					the context used to get query results.
	 * @return			the vector of all PricingBean
	 * @exception			SyntaxException
	 * @exception			FrontlineException
	 */
	public static Vector list(FlContext context) throws SyntaxException, FrontlineException
	{
		// The cast types the null as the query array so that the call binds to the seven-argument
		// list. Every shorter overload passes 0 for beginIndex and nbEntry and false for andThenOr
		// when it has no such argument.
		return list(context, "Pricing", (String[][])null, null, 0, 0, false);
	}

	/**
	 * Gets all PricingBean from the database matching some criteria (see BasicBean.list() for more details)
	 * @param context					the context used to get query results.
	 * @param query		the query
	 * @return			the vector of all PricingBean
	 * @exception			SyntaxException
	 * @exception			FrontlineException
	 */
	public static Vector list(FlContext context, String[][] query) throws SyntaxException, FrontlineException
	{
		return list(context, "Pricing", query, null, 0, 0, false);
	}

	/**
	 * Gets all PricingBean from the database matching some criteria and being sorted (see BasicBean.list() for more details)
	 * @param context					the context used to get query results.
	 * @param query		the query
	 * @param orderBy		the next expression used to sort results
	 * @return			the vector of all PricingBean
	 * @exception			SyntaxException
	 * @exception			FrontlineException
	 */
	public static Vector list(FlContext context, String[][] query, String[] orderBy) throws SyntaxException, FrontlineException
	{
		return list(context, "Pricing", query, orderBy, 0, 0, false);
	}

	/**
	 * Gets some PricingBean from the database matching some criteria, being sorted and with the first result beeing at beginIndex (see BasicBean.list() for more details)
	 * @param context					the context used to get query results.
	 * @param query		the query
	 * @param orderBy		the next expression used to sort results
	 * @param beginIndex		the index of the first result to send back
	 * @param nbEntry		the maximum number of results sent back
	 * @return			the vector of all PricingBean
	 * @exception			SyntaxException
	 * @exception			FrontlineException
	 */
	public static Vector list(FlContext context, String[][] query, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException
	{
		return list(context, "Pricing", query, orderBy, beginIndex, nbEntry, false);
	}

	/**
	 * Gets some PricingBean from the database matching some criteria, being sorted and with the first result beeing at beginIndex.(see BasicBean.list() for more details).
	 * Can join clauses with AND or OR operator.
	 * @param context					the context used to get query results.
	 * @param query		the query
	 * @param orderBy		the next expression used to sort results
	 * @param beginIndex		the index of the first result to send back
	 * @param nbEntry		the maximum number of results sent back
	 * @param andThenOr		if true, clauses of a same group are joined with OR and the groups with AND
	 * @return			the vector of all PricingBean
	 * @exception			SyntaxException
	 * @exception			FrontlineException
	 */
	public static Vector list(FlContext context, String[][] query, String[] orderBy, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException
	{
		return list(context, "Pricing", query, orderBy, beginIndex, nbEntry, andThenOr);
	}

	/**
	 * Gets some PricingBean from the database matching some criteria and being sorted.(see BasicBean.list() for more details).
	 * Can join clauses with AND or OR operator.
	 * @param context					the context used to get query results.
	 * @param query		the query
	 * @param orderBy		the next expression used to sort results
	 * @param andThenOr		if true, clauses of a same group are joined with OR and the groups with AND
	 * @return			the vector of all PricingBean
	 * @exception			SyntaxException
	 * @exception			FrontlineException
	 */
	public static Vector list(FlContext context, String[][] query, String[] orderBy, boolean andThenOr) throws SyntaxException, FrontlineException
	{
		return list(context, "Pricing", query, orderBy, 0, 0, andThenOr);
	}

	/**
	 * Gets some PricingBean from the database matching some criteria and with the first result beeing at beginIndex.(see BasicBean.list() for more details).
	 * @param context					the context used to get query results.
	 * @param query		the query
	 * @param beginIndex		the index of the first result to send back
	 * @param nbEntry		the max number of results
	 * @return			the vector of all PricingBean
	 * @exception			SyntaxException
	 * @exception			FrontlineException
	 */
	public static Vector list(FlContext context, String[][] query, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException
	{
		return list(context, "Pricing", query, null, beginIndex, nbEntry, false);
	}

	/**
	 * Gets some PricingBean from the database matching some criteria and with the first result beeing at beginIndex.(see BasicBean.list() for more details).
	 * Can join clauses with AND or OR operator.
	 * @param context					the context used to get query results.
	 * @param query		the query
	 * @param beginIndex		the index of the first result to send back
	 * @param nbEntry		the max number of results
	 * @param andThenOr		if true, clauses of a same group are joined with OR and the groups with AND
	 * @return			the vector of all PricingBean
	 * @exception			SyntaxException
	 * @exception			FrontlineException
	 */
	public static Vector list(FlContext context, String[][] query, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException
	{
		return list(context, "Pricing", query, null, beginIndex, nbEntry, andThenOr);
	}

	/**
	 * Gets some PricingBean from the database matching some criteria.(see BasicBean.list() for more details).
	 * Can join clauses with AND or OR operator.
	 * @param context					the context used to get query results.
	 * @param query		the query
	 * @param andThenOr		if true, clauses of a same group are joined with OR and the groups with AND
	 * @return			the vector of all PricingBean
	 * @exception			SyntaxException
	 * @exception			FrontlineException
	 */
	public static Vector list(FlContext context, String[][] query, boolean andThenOr) throws SyntaxException, FrontlineException
	{
		return list(context, "Pricing", query, null, 0, 0, andThenOr);
	}

	/**
	 * Gets all PricingBean from the database being sorted.(see BasicBean.list() for more details).
	 * @param context					the context used to get query results.
	 * @param orderBy		the next expression used to sort results
	 * @return			the vector of all PricingBean
	 * @exception			SyntaxException
	 * @exception			FrontlineException
	 */
	public static Vector list(FlContext context, String[] orderBy) throws SyntaxException, FrontlineException
	{
		return list(context, "Pricing", (String[][])null, orderBy, 0, 0, false);
	}

	/**
	 * Gets some PricingBean from the database being sorted.(see BasicBean.list() for more details).
	 * @param context					the context used to get query results.
	 * @param orderBy		the next expression used to sort results
	 * @param beginIndex		the index of the first result to send back
	 * @param nbEntry		the max number of results
	 * @return			the vector of all PricingBean
	 * @exception			SyntaxException
	 * @exception			FrontlineException
	 */
	public static Vector list(FlContext context, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException
	{
		return list(context, "Pricing", (String[][])null, orderBy, beginIndex, nbEntry, false);
	}

	/**
	 * Gets some PricingBean from the database with the first result beeing at beginIndex.(see BasicBean.list() for more details).
	 * @param context					the context used to get query results.
	 * @param beginIndex		the index of the first result to send back
	 * @param nbEntry		the max number of results
	 * @return			the vector of all PricingBean
	 * @exception			SyntaxException
	 * @exception			FrontlineException
	 */
	public static Vector list(FlContext context, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException
	{
		return list(context, "Pricing", (String[][])null, null, beginIndex, nbEntry, false);
	}

	/**
	 * Gets all PricingBean from the database. This method is designed to be used by Server Side Java
	 * @param session					the session object from which we get the context.
	 * @return			the vector of all PricingBean
	 * @exception			SyntaxException
	 * @exception			FrontlineException
	 */
	public static Vector list(HttpSession session) throws SyntaxException, FrontlineException
	{
		// The session variants pass the session on instead of a context. Otherwise each one
		// mirrors the FlContext overload with the same arguments.
		return list(session, "Pricing", (String[][])null, null, 0, 0, false);
	}

	/**
	 * Gets all PricingBean from the database matching some criteria (see BasicBean.list() for more details). This method is designed to be used by Server Side Java
	 * @param session					the session object from which we get the context.
	 * @param query		the query
	 * @return			the vector of all PricingBean
	 * @exception			SyntaxException
	 * @exception			FrontlineException
	 */
	public static Vector list(HttpSession session, String[][] query) throws SyntaxException, FrontlineException
	{
		return list(session, "Pricing", query, null, 0, 0, false);
	}

	/**
	 * Gets all PricingBean from the database matching some criteria and being sorted (see BasicBean.list() for more details). This method is designed to be used by Server Side Java
	 * @param session					the session object from which we get the context.
	 * @param query		the query
	 * @param orderBy		the next expression used to sort results
	 * @return			the vector of all PricingBean
	 * @exception			SyntaxException
	 * @exception			FrontlineException
	 */
	public static Vector list(HttpSession session, String[][] query, String[] orderBy) throws SyntaxException, FrontlineException
	{
		return list(session, "Pricing", query, orderBy, 0, 0, false);
	}

	/**
	 * Gets some PricingBean from the database matching some criteria, being sorted and with the first result beeing at beginIndex (see BasicBean.list() for more details). This method is designed to be used by Server Side Java
	 * @param session					the session object from which we get the context.
	 * @param query		the query
	 * @param orderBy		the next expression used to sort results
	 * @param beginIndex		the index of the first result to send back
	 * @param nbEntry		the maximum number of results sent back
	 * @return			the vector of all PricingBean
	 * @exception			SyntaxException
	 * @exception			FrontlineException
	 */
	public static Vector list(HttpSession session, String[][] query, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException
	{
		return list(session, "Pricing", query, orderBy, beginIndex, nbEntry, false);
	}

	/**
	 * Gets some PricingBean from the database matching some criteria, being sorted and with the first result beeing at beginIndex.(see BasicBean.list() for more details).
	 * Can join clauses with AND or OR operator. This method is designed to be used by Server Side Java
	 * @param session					the session object from which we get the context.
	 * @param query		the query
	 * @param orderBy		the next expression used to sort results
	 * @param beginIndex		the index of the first result to send back
	 * @param nbEntry		the maximum number of results sent back
	 * @param andThenOr		if true, clauses of a same group are joined with OR and the groups with AND
	 * @return			the vector of all PricingBean
	 * @exception			SyntaxException
	 * @exception			FrontlineException
	 */
	public static Vector list(HttpSession session, String[][] query, String[] orderBy, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException
	{
		return list(session, "Pricing", query, orderBy, beginIndex, nbEntry, andThenOr);
	}

	/**
	 * Gets some PricingBean from the database matching some criteria and being sorted.(see BasicBean.list() for more details).
	 * Can join clauses with AND or OR operator. This method is designed to be used by Server Side Java
	 * @param session					the session object from which we get the context.
	 * @param query		the query
	 * @param orderBy		the next expression used to sort results
	 * @param andThenOr		if true, clauses of a same group are joined with OR and the groups with AND
	 * @return			the vector of all PricingBean
	 * @exception			SyntaxException
	 * @exception			FrontlineException
	 */
	public static Vector list(HttpSession session, String[][] query, String[] orderBy, boolean andThenOr) throws SyntaxException, FrontlineException
	{
		return list(session, "Pricing", query, orderBy, 0, 0, andThenOr);
	}

	/**
	 * Gets some PricingBean from the database matching some criteria and with the first result beeing at beginIndex.(see BasicBean.list() for more details).
	 * This method is designed to be used by Server Side Java
	 * @param session					the session object from which we get the context.
	 * @param query		the query
	 * @param beginIndex		the index of the first result to send back
	 * @param nbEntry		the max number of results
	 * @return			the vector of all PricingBean
	 * @exception			SyntaxException
	 * @exception			FrontlineException
	 */
	public static Vector list(HttpSession session, String[][] query, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException
	{
		return list(session, "Pricing", query, null, beginIndex, nbEntry, false);
	}

	/**
	 * Gets some PricingBean from the database matching some criteria and with the first result beeing at beginIndex.(see BasicBean.list() for more details).
	 * Can join clauses with AND or OR operator.  This method is designed to be used by Server Side Java
	 * @param session					the session object from which we get the context.
	 * @param query		the query
	 * @param beginIndex		the index of the first result to send back
	 * @param nbEntry		the max number of results
	 * @param andThenOr		if true, clauses of a same group are joined with OR and the groups with AND
	 * @return			the vector of all PricingBean
	 * @exception			SyntaxException
	 * @exception			FrontlineException
	 */
	public static Vector list(HttpSession session, String[][] query, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException
	{
		return list(session, "Pricing", query, null, beginIndex, nbEntry, andThenOr);
	}

	/**
	 * Gets some PricingBean from the database matching some criteria.(see BasicBean.list() for more details).
	 * Can join clauses with AND or OR operator. This method is designed to be used by Server Side Java
	 * @param session					the session object from which we get the context.
	 * @param query		the query
	 * @param andThenOr		if true, clauses of a same group are joined with OR and the groups with AND
	 * @return			the vector of all PricingBean
	 * @exception			SyntaxException
	 * @exception			FrontlineException
	 */
	public static Vector list(HttpSession session, String[][] query, boolean andThenOr) throws SyntaxException, FrontlineException
	{
		return list(session, "Pricing", query, null, 0, 0, andThenOr);
	}

	/**
	 * Gets all PricingBean from the database being sorted.(see BasicBean.list() for more details).
	 * This method is designed to be used by Server Side Java
	 * @param session					the session object from which we get the context.
	 * @param orderBy		the next expression used to sort results
	 * @return			the vector of all PricingBean
	 * @exception			SyntaxException
	 * @exception			FrontlineException
	 */
	public static Vector list(HttpSession session, String[] orderBy) throws SyntaxException, FrontlineException
	{
		return list(session, "Pricing", (String[][])null, orderBy, 0, 0, false);
	}

	/**
	 * Gets some PricingBean from the database being sorted.(see BasicBean.list() for more details).
	 * This method is designed to be used by Server Side Java
	 * @param session					the session object from which we get the context.
	 * @param orderBy		the next expression used to sort results
	 * @param beginIndex		the index of the first result to send back
	 * @param nbEntry		the max number of results
	 * @return			the vector of all PricingBean
	 * @exception			SyntaxException
	 * @exception			FrontlineException
	 */
	public static Vector list(HttpSession session, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException
	{
		return list(session, "Pricing", (String[][])null, orderBy,  beginIndex, nbEntry, false);
	}

	/**
	 * Gets some PricingBean from the database with the first result beeing at beginIndex.(see BasicBean.list() for more details).
	 * This method is designed to be used by Server Side Java
	 * @param session					the session object from which we get the context.
	 * @param beginIndex		the index of the first result to send back
	 * @param nbEntry		the max number of results
	 * @return			the vector of all PricingBean
	 * @exception			SyntaxException
	 * @exception			FrontlineException
	 */
	public static Vector list(HttpSession session, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException
	{
		return list(session, "Pricing", (String[][])null, null,  beginIndex, nbEntry, false);
	}

	/**
	 * Gets all PricingBean. Retrieve only specified fields
	 * @param context					the context used to get query results.
	 * @param fields	filled fields
	 * @return			the vector of retrieved PricingBean
	 * @exception			SyntaxException
	 * @exception			FrontlineException
	 */
	public static Vector listSummary(FlContext context, String[] fields) throws SyntaxException, FrontlineException
	{
		// The listSummary overloads mirror list but fetch only the named fields, with the same
		// defaults for missing arguments.
		return listSummary(context, "Pricing", fields, (String[][])null, null, 0, 0, false);
	}

	/**
	 * Gets all PricingBean matching some criteria. Retrieve only specified fields
	 * @param context					the context used to get query results.
	 * @param fields	filled fields
	 * @param query		the query
	 * @return			the vector of retrieved PricingBean
	 * @exception			SyntaxException
	 * @exception			FrontlineException
	 */
	public static Vector listSummary(FlContext context, String[] fields, String[][] query) throws SyntaxException, FrontlineException
	{
		return listSummary(context, "Pricing", fields, query, null, 0, 0, false);
	}

	/**
	 * Gets all PricingBean from the database matching some criteria and being sorted. Retrieve only specified fields
	 * @param context					the context used to get query results.
	 * @param fields	filled fields
	 * @param query		the query
	 * @param orderBy		the next expression used to sort results
	 * @return			the vector of retrieved PricingBean
	 * @exception			SyntaxException
	 * @exception			FrontlineException
	 */
	public static Vector listSummary(FlContext context, String[] fields, String[][] query, String[] orderBy) throws SyntaxException, FrontlineException
	{
		return listSummary(context, "Pricing", fields, query, orderBy, 0, 0, false);
	}

	/**
	 * Gets some PricingBean from the database matching some criteria, being sorted and with the first result beeing at beginIndex. Retrieve only specified fields
	 * @param context					the context used to get query results.
	 * @param fields	filled fields
	 * @param query		the query
	 * @param orderBy		the next expression used to sort results
	 * @param beginIndex		the index of the first result to send back
	 * @param nbEntry		the maximum number of results sent back
	 * @return			the vector of retrieved PricingBean
	 * @exception			SyntaxException
	 * @exception			FrontlineException
	 */
	public static Vector listSummary(FlContext context, String[] fields, String[][] query, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException
	{
		return listSummary(context, "Pricing", fields, query, orderBy, beginIndex, nbEntry, false);
	}

	/**
	 * Gets some PricingBean from the database matching some criteria, being sorted and with the first result beeing at beginIndex. Retrieve only specified fields
	 * Can join clauses with AND or OR operator.
	 * @param context					the context used to get query results.
	 * @param fields	filled fields
	 * @param query		the query
	 * @param orderBy		the next expression used to sort results
	 * @param beginIndex		the index of the first result to send back
	 * @param nbEntry		the maximum number of results sent back
	 * @param andThenOr		if true, clauses of a same group are joined with OR and the groups with AND
	 * @return			the vector of retrieved PricingBean
	 * @exception			SyntaxException
	 * @exception			FrontlineException
	 */
	public static Vector listSummary(FlContext context, String[] fields, String[][] query, String[] orderBy, int beginIndex, int nbEntry, boolean andThenOr)throws SyntaxException, FrontlineException
	{
		return listSummary(context, "Pricing", fields, query, orderBy, beginIndex, nbEntry, andThenOr);
	}

	/**
	 * Gets some PricingBean from the database matching some criteria and being sorted. Retrieve only specified fields
	 * Can join clauses with AND or OR operator.
	 * @param context					the context used to get query results.
	 * @param fields	filled fields
	 * @param query		the query
	 * @param orderBy		the next expression used to sort results
	 * @param andThenOr		if true, clauses of a same group are joined with OR and the groups with AND
	 * @return			the vector of retrieved PricingBean
	 * @exception			SyntaxException
	 * @exception			FrontlineException
	 */
	public static Vector listSummary(FlContext context, String[] fields, String[][] query, String[] orderBy, boolean andThenOr)
		throws SyntaxException, FrontlineException
	{
		return listSummary(context, "Pricing", fields, query, orderBy, 0, 0, andThenOr);
	}

	/**
	 * Gets some PricingBean from the database matching some criteria and with the first result beeing at beginIndex.
	 * Retrieve only specified fields
	 * @param context					the context used to get query results.
	 * @param fields	filled fields
	 * @param query		the query
	 * @param beginIndex		the index of the first result to send back
	 * @param nbEntry		the max number of results
	 * @return			the vector of retrieved PricingBean
	 * @exception			SyntaxException
	 * @exception			FrontlineException
	 */
	public static Vector listSummary(FlContext context, String[] fields, String[][] query, int beginIndex, int nbEntry)
		throws SyntaxException, FrontlineException
	{
		return listSummary(context, "Pricing", fields, query, null, beginIndex, nbEntry, false);
	}

	/**
	 * Gets some PricingBean from the database matching some criteria and with the first result beeing at beginIndex.
	 * Retrieve only specified fields.
	 * Can join clauses with AND or OR operator.
	 * @param context					the context used to get query results.
	 * @param fields	filled fields
	 * @param query		the query
	 * @param beginIndex		the index of the first result to send back
	 * @param nbEntry		the max number of results
	 * @param andThenOr		if true, clauses of a same group are joined with OR and the groups with AND
	 * @return			the vector of retrieved PricingBean
	 * @exception			SyntaxException
	 * @exception			FrontlineException
	 */
	public static Vector listSummary(FlContext context, String[] fields, String[][] query, int beginIndex, int nbEntry, boolean andThenOr)
		throws SyntaxException, FrontlineException
	{
		return listSummary(context, "Pricing", fields, query, null, beginIndex, nbEntry, andThenOr);
	}

	/**
	 * Gets some PricingBean from the database matching some criteria. Retrieve only specified fields.
	 * Can join clauses with AND or OR operator.
	 * @param context					the context used to get query results.
	 * @param fields	filled fields
	 * @param query		the query
	 * @param andThenOr		if true, clauses of a same group are joined with OR and the groups with AND
	 * @return			the vector of retrieved PricingBean
	 * @exception			SyntaxException
	 * @exception			FrontlineException
	 */
	public static Vector listSummary(FlContext context, String[] fields, String[][] query, boolean andThenOr)
		throws SyntaxException, FrontlineException
	{
		return listSummary(context, "Pricing", fields, query, null, 0, 0, andThenOr);
	}

	/**
	 * Gets all PricingBean from the database being sorted. Retrieve only specified fields
	 * @param context					the context used to get query results.
	 * @param fields	filled fields
	 * @param orderBy		the next expression used to sort results
	 * @return			the vector of retrieved PricingBean
	 * @exception			SyntaxException
	 * @exception			FrontlineException
	 */
	public static Vector listSummary(FlContext context, String[] fields, String[] orderBy)
		throws SyntaxException, FrontlineException
	{
		return listSummary(context, "Pricing", fields, (String[][])null, orderBy, 0, 0, false);
	}

	/**
	 * Gets some PricingBean from the database being sorted and starting at 'beginIndex' position. Retrieve only specified fields.
	 * @param context					the context used to get query results.
	 * @param fields	filled fields
	 * @param orderBy		the next expression used to sort results
	 * @param beginIndex		the index of the first result to send back
	 * @param nbEntry		the max number of results
	 * @return			the vector of retrieved PricingBean
	 * @exception			SyntaxException
	 * @exception			FrontlineException
	 */
	public static Vector listSummary(FlContext context, String[] fields, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException
	{
		return listSummary(context, "Pricing", fields, (String[][])null, orderBy, beginIndex, nbEntry, false);
	}

	/**
	 * Gets some PricingBean from the database starting at 'beginIndex' position. Retrieve only specified fields.
	 * @param context					the context used to get query results.
	 * @param fields	filled fields
	 * @param beginIndex				the index of the first result to send back
	 * @param nbEntry		the max number of results
	 * @return			the vector of retrieved PricingBean
	 * @exception			SyntaxException
	 * @exception			FrontlineException
	 */
	public static Vector listSummary(FlContext context, String[] fields, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException
	{
		return listSummary(context, "Pricing", fields, (String[][])null, null, beginIndex, nbEntry, false);
	}

	/**
	 * Gets all PricingBean. Retrieve only specified fields. This method is designed to be used by Server Side Java
	 * @param session					the session object from which we get the context.
	 * @param fields	filled fields
	 * @return			the vector of retrieved PricingBean
	 * @exception			SyntaxException
	 * @exception			FrontlineException
	 */
	public static Vector listSummary(HttpSession session, String[] fields) throws SyntaxException, FrontlineException
	{
		return listSummary(session, "Pricing", fields, (String[][])null, null, 0, 0, false);
	}

	/**
	 * Gets all PricingBean matching some criteria. Retrieve only specified fields. This method is designed to be used by Server Side Java
	 * @param session					the session object from which we get the context.
	 * @param fields	filled fields
	 * @param query		the query
	 * @return			the vector of retrieved PricingBean
	 * @exception			SyntaxException
	 * @exception			FrontlineException
	 */
	public static Vector listSummary(HttpSession session, String[] fields, String[][] query) throws SyntaxException, FrontlineException
	{
		return listSummary(session, "Pricing", fields, query, null, 0, 0, false);
	}

	/**
	 * Gets all PricingBean from the database matching some criteria and being sorted. Retrieve only specified fields. This method is designed to be used by Server Side Java
	 * @param session					the session object from which we get the context.
	 * @param fields	filled fields
	 * @param query		the query
	 * @param orderBy		the next expression used to sort results
	 * @return			the vector of retrieved PricingBean
	 * @exception			SyntaxException
	 * @exception			FrontlineException
	 */
	public static Vector listSummary(HttpSession session, String[] fields, String[][] query, String[] orderBy)
		throws SyntaxException, FrontlineException
	{
		return listSummary(session, "Pricing", fields, query, orderBy, 0, 0, false);
	}

	/**
	 * Gets some PricingBean from the database matching some criteria, being sorted and with the first result beeing at beginIndex. Retrieve only specified fields. This method is designed to be used by Server Side Java
	 * @param session					the session object from which we get the context.
	 * @param fields	filled fields
	 * @param query		the query
	 * @param orderBy		the next expression used to sort results
	 * @param beginIndex		the index of the first result to send back
	 * @param nbEntry		the maximum number of results sent back
	 * @return			the vector of retrieved PricingBean
	 * @exception			SyntaxException
	 * @exception			FrontlineException
	 */
	public static Vector listSummary(HttpSession session, String[] fields, String[][] query, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException
	{
		return listSummary(session, "Pricing", fields, query, orderBy, beginIndex, nbEntry, false);
	}

	/**
	 * Gets some PricingBean from the database matching some criteria, being sorted and with the first result beeing at beginIndex. Retrieve only specified fields.
	 * Can join clauses with AND or OR operator. This method is designed to be used by Server Side Java
	 * @param session					the session object from which we get the context.
	 * @param fields	filled fields
	 * @param query		the query
	 * @param orderBy		the next expression used to sort results
	 * @param beginIndex		the index of the first result to send back
	 * @param nbEntry		the maximum number of results sent back
	 * @param andThenOr		if true, clauses of a same group are joined with OR and the groups with AND
	 * @return			the vector of retrieved PricingBean
	 * @exception			SyntaxException
	 * @exception			FrontlineException
	 */
	public static Vector listSummary(HttpSession session, String[] fields, String[][] query, String[] orderBy, int beginIndex, int nbEntry, boolean andThenOr)
		throws SyntaxException, FrontlineException
	{
		return listSummary(session, "Pricing", fields, query, orderBy, beginIndex, nbEntry, andThenOr);
	}

	/**
	 * Gets some PricingBean from the database matching some criteria and being sorted. Retrieve only specified fields.
	 * Can join clauses with AND or OR operator. This method is designed to be used by Server Side Java
	 * @param session					the session object from which we get the context.
	 * @param fields	filled fields
	 * @param query		the query
	 * @param orderBy		the next expression used to sort results
	 * @param andThenOr		if true, clauses of a same group are joined with OR and the groups with AND
	 * @return			the vector of retrieved PricingBean
	 * @exception			SyntaxException
	 * @exception			FrontlineException
	 */
	public static Vector listSummary(HttpSession session, String[] fields, String[][] query, String[] orderBy, boolean andThenOr)
		throws SyntaxException, FrontlineException
	{
		return listSummary(session, "Pricing", fields, query, orderBy, 0, 0, andThenOr);
	}

	/**
	 * Gets some PricingBean from the database matching some criteria and with the first result beeing at beginIndex.
	 * Retrieve only specified fields. This method is designed to be used by Server Side Java
	 * @param session					the session object from which we get the context.
	 * @param fields	filled fields
	 * @param query		the query
	 * @param beginIndex		the index of the first result to send back
	 * @param nbEntry		the max number of results
	 * @return			the vector of retrieved PricingBean
	 * @exception			SyntaxException
	 * @exception			FrontlineException
	 */
	public static Vector listSummary(HttpSession session, String[] fields, String[][] query, int beginIndex, int nbEntry)
		throws SyntaxException, FrontlineException
	{
		return listSummary(session, "Pricing", fields, query, null, beginIndex, nbEntry, false);
	}

	/**
	 * Gets some PricingBean from the database matching some criteria and with the first result beeing at beginIndex.
	 * Retrieve only specified fields.
	 * Can join clauses with AND or OR operator. This method is designed to be used by Server Side Java
	 * @param session					the session object from which we get the context.
	 * @param fields	filled fields
	 * @param query		the query
	 * @param beginIndex		the index of the first result to send back
	 * @param nbEntry		the max number of results
	 * @param andThenOr		if true, clauses of a same group are joined with OR and the groups with AND
	 * @return			the vector of retrieved PricingBean
	 * @exception			SyntaxException
	 * @exception			FrontlineException
	 */
	public static Vector listSummary(HttpSession session, String[] fields, String[][] query, int beginIndex, int nbEntry, boolean andThenOr)
		throws SyntaxException, FrontlineException
	{
		return listSummary(session, "Pricing", fields, query, null, beginIndex, nbEntry, andThenOr);
	}

	/**
	 * Gets some PricingBean from the database matching some criteria. Retrieve only specified fields.
	 * Can join clauses with AND or OR operator. This method is designed to be used by Server Side Java
	 * @param session					the session object from which we get the context.
	 * @param fields	filled fields
	 * @param query		the query
	 * @param andThenOr		if true, clauses of a same group are joined with OR and the groups with AND
	 * @return			the vector of retrieved PricingBean
	 * @exception			SyntaxException
	 * @exception			FrontlineException
	 */
	public static Vector listSummary(HttpSession session, String[] fields, String[][] query,	boolean andThenOr)
		throws SyntaxException, FrontlineException
	{
		return listSummary(session, "Pricing", fields, query, null, 0, 0, andThenOr);
	}

	/**
	 * Gets all PricingBean from the database being sorted. Retrieve only specified fields. This method is designed to be used by Server Side Java
	 * @param session					the session object from which we get the context.
	 * @param fields	filled fields
	 * @param orderBy		the next expression used to sort results
	 * @return			the vector of retrieved PricingBean
	 * @exception			SyntaxException
	 * @exception			FrontlineException
	 */
	public static Vector listSummary(HttpSession session, String[] fields, String[] orderBy) throws SyntaxException, FrontlineException
	{
		return listSummary(session, "Pricing", fields, (String[][])null, orderBy, 0, 0, false);
	}

	/**
	 * Gets some PricingBean from the database being sorted and starting at 'beginIndex' position. Retrieve only specified fields. This method is designed to be used by Server Side Java
	 * @param session					the session object from which we get the context.
	 * @param fields	filled fields
	 * @param orderBy		the next expression used to sort results
	 * @param beginIndex		the index of the first result to send back
	 * @param nbEntry		the max number of results
	 * @return			the vector of retrieved PricingBean
	 * @exception			SyntaxException
	 * @exception			FrontlineException
	 */
	public static Vector listSummary(HttpSession session, String[] fields, String[] orderBy, int beginIndex, int nbEntry)
		throws SyntaxException, FrontlineException
	{
		return listSummary(session, "Pricing", fields, (String[][])null, orderBy, beginIndex, nbEntry, false);
	}

	/**
	 * Gets some PricingBean from the database starting at 'beginIndex' position. Retrieve only specified fields.
	 * This method is designed to be used by Server Side Java
	 * @param session					the session object from which we get the context.
	 * @param fields	filled fields
	 * @param beginIndex		the index of the first result to send back
	 * @param nbEntry		the max number of results
	 * @return			the vector of retrieved PricingBean
	 * @exception			SyntaxException
	 * @exception			FrontlineException
	 */
	public static Vector listSummary(HttpSession session, String[] fields, int beginIndex, int nbEntry)
		throws SyntaxException, FrontlineException
	{
		return listSummary(session, "Pricing", fields, (String[][])null, null, beginIndex, nbEntry, false);
	}

	/**
	 * Fills in the name, parent and note fields with the values found in the request.
	 * A field listed in '$$presentFields' but absent from the request is cleared.
	 * @param request			request from which filling the bean
	 * @exception				FrontlineException
	 */
	@Override
	public void populateStandardsFromRequest(HttpServletRequest request) throws FrontlineException {
		Enumeration names = request.getParameterNames();

		// The default separator is "|", so a $$presentFields value of "PrcName|PrcNote" lists two
		// fields.
		String multivalSeparator = Utils.translateParam(context, (request.getParameter("$$multivalSeparator")));
		if(multivalSeparator == null)
			multivalSeparator = "|";

		// A field listed in presentFields but not submitted is cleared below. A field neither
		// submitted nor listed keeps its current value.
		Vector presentFields = Utils.explodeList(Utils.translateParam(context, (request.getParameter("$$presentFields"))), multivalSeparator);

		// The parameter names are copied into a Vector so that each field can be tested with
		// contains.
		Vector attributeNames = new Vector();

		while (names.hasMoreElements()) {
			attributeNames.addElement(names.nextElement());
		}

		if (attributeNames.contains("PrcName"))
		{
			// Blank input, after trimming, is stored as null, matching what the setters do. Only
			// name, parent and note are taken from the request.
			String param = Utils.translateParam(context, (request.getParameter("PrcName"))).trim();
			prcName = (param.equals("")) ? null : param;
		}
		else if (presentFields.contains("PrcName"))
			prcName = null;
		if (attributeNames.contains("PrcParent"))
		{
			// Same blank-to-null rule as PrcName.
			String param = Utils.translateParam(context, (request.getParameter("PrcParent"))).trim();
			prcParent = (param.equals("")) ? null : param;
		}
		else if (presentFields.contains("PrcParent"))
			prcParent = null;
		if (attributeNames.contains("PrcNote"))
		{
			// Same blank-to-null rule as PrcName.
			String param = Utils.translateParam(context, (request.getParameter("PrcNote"))).trim();
			prcNote = (param.equals("")) ? null : param;
		}
		else if (presentFields.contains("PrcNote"))
			prcNote = null;
	}

	/**
	 * Fills the standard fields with values contained in the specified ResultSet.
	 * This ResultSet is supposed to be correctly positioned in the JDBC2.0 way.
	 * @param	rs		a ResultSet from which filling the bean. It must contain all fields for a
	 * 			complete bean.
	 * @exception	SQLException
	 * @exception	FrontlineException
	 */
	@Override
	public void populateStandardsFromRS(ResultSet rs) throws SQLException, FrontlineException {
		// Every column read below must be present in the result set, so a row holding only some
		// fields cannot fill the bean here. Strings are trimmed, but a value made only of blanks
		// becomes an empty string, and the getters then treat it as unset.
		prcID = rs.getString("PrcID");
		prcID = prcID == null ? null : prcID.trim();
		prcName = rs.getString("PrcName");
		prcName = prcName == null ? null : prcName.trim();
		prcParent = rs.getString("PrcParent");
		prcParent = prcParent == null ? null : prcParent.trim();
		prcNote = rs.getString("PrcNote");
		prcNote = prcNote == null ? null : prcNote.trim();
		prcCreID = rs.getString("PrcCreID");
		prcCreID = prcCreID == null ? null : prcCreID.trim();
		prcModID = rs.getString("PrcModID");
		prcModID = prcModID == null ? null : prcModID.trim();
		// getTimestamp yields null for SQL NULL, which the date getters report as unset.
		prcCrDt = rs.getTimestamp("PrcCrDt");
		prcUpd = rs.getTimestamp("PrcUpd");
		// getInt returns 0 for SQL NULL, so wasNull is what tells a stored 0 from a missing value.
		// A missing value becomes Integer.MIN_VALUE, the unset marker the getters and
		// saveStandards check for.
		prcMbm = rs.getInt("PrcMbm");
		if(rs.wasNull())
			prcMbm = Integer.MIN_VALUE;
		prcMbs = rs.getInt("PrcMbs");
		if(rs.wasNull())
			prcMbs = Integer.MIN_VALUE;
	}

	/**
	 * The load, save and delete hooks add no behaviour for this bean.
	 */
	@Override
	protected void postDelete() throws FrontlineException {};
	@Override
	protected void postLoad() throws FrontlineException {};
	@Override
	protected void postSave() throws FrontlineException {};
	@Override
	protected void preDelete() throws FrontlineException {};
	@Override
	protected void preLoad() throws FrontlineException {};
	@Override
	protected void preSave() throws FrontlineException {};

	/**
	 * Returns the unit price for a product that is subject to this pricing.
	 * Let's return this product default price if none of the pricings
	 * defined for this product is active.
	 * @param prdId the product to calculate the price of
	 * @return	the unit price of the product
	 * @throws	FrontlineException	if the provided product cannot be found, or if it
	 *				has no default price
	 */
	@Deprecated
	public float productPrice(String prdId) throws FrontlineException {
		// This resolves the product's default price and family, then runs the pricing chain
		// starting at this bean. Every failure path ends in an exception rather than a returned
		// value.
		float defaultPrice = 0;
		String productFamily = null;

		// get this product default price + family
		String[][] queryPrd = {{"PrdID = " + Utils.formatToSQL(getContext(), prdId)}};
		String[] fieldsPrd = {"PrdPrice", "PrdFamilyID"};
		Vector listPrd = null;
		try {
			// The session-based lookup is used when this bean has a session, otherwise the
			// context. Every lookup in this file makes the same choice.
			if (getSession() != null)
				listPrd = ProductBean.listSummary(getSession(), fieldsPrd, queryPrd);
			else
				listPrd = ProductBean.listSummary(getContext(), fieldsPrd, queryPrd);
		}
		catch(FrontlineException fex) {}
		// A failed lookup leaves listPrd null and ends in the "Unable to find product" exception,
		// the same as an unknown ID. If several rows match, only the first is used.
		if(listPrd != null && !listPrd.isEmpty()) {
			// PrdFamilyID may be null, and the family step of the calculation is then skipped.
			productFamily = ((String)((Hashtable)listPrd.firstElement()).get("PrdFamilyID"));
			Number priceN = (Number)((Hashtable)listPrd.firstElement()).get("PrdPrice");
			// A product with no PrdPrice ends in an exception rather than a price computed from 0.
			if(priceN != null) {
				defaultPrice = priceN.floatValue();
				// A fresh vector starts cycle tracking for each call. Example: a default of 100
				// and a parent product line of relative 10 gives 90. This pricing's product line
				// of relative 20 then gives 72, and a family line of relative 50 gives 36.
				return productPriceRecursive(prdId, defaultPrice, productFamily, new Vector());
			}
			throw new FrontlineException("[PricingBean.productPrice()] Unable to get default price for product having this id : " + prdId);
		}
		throw new FrontlineException("[PricingBean.productPrice()] Unable to find product having this id : " + prdId);
	}

	/**
	 * USED BY productPrice() METHOD
	 * Returns the price for a given product, given that the provided price is the default price.
	 * Parent pricings are applied first, then the pricing lines of this pricing concerning the product,
	 * then those concerning its family. An absolute variation ends the computation.
	 * @param prdId the product to calculate the price of
	 * @param defaultPrice the price to apply variation to, should be a default price
	 * @param productFamily the family of the product to calculate the price of
	 * @param checkedPricings already checked pricings (should be only parent pricings)
	 * @return	the price after the variations have been applied
	 */
	@Deprecated
	private float productPriceRecursive(String prdId, float defaultPrice, String productFamily, Vector checkedPricings) {

		/** 1/ Parent pricings **/
		if(prcParent != null) {
			// This pricing is recorded before its parent is followed, which stops cycles. If A's
			// parent is B and B's parent is A, A records itself and loads B. B records itself,
			// finds A already listed and stops. A pricing whose parent is itself is skipped the
			// same way. The vector is shared down the whole chain, so every ancestor visited stays
			// recorded for the deeper calls.
			checkedPricings.add(prcID); // No more recursion to this pricing !
			if(checkedPricings.indexOf(prcParent) == -1) {
				PricingBean parent = null;
				try {
					if (getSession() != null)
						parent = new PricingBean(prcParent, getSession());
					else
						parent = new PricingBean(prcParent, getContext());
				} catch (AccessDeniedException ade) {
				} catch (FrontlineException fex) {}
				// The parent's result becomes the base price for this pricing's own lines. An
				// absolute variation in the parent only returns from the parent's level, and this
				// pricing still applies its lines to that value afterwards. If the parent cannot
				// be loaded, its level is skipped and the price goes on unchanged.
				if (parent != null)
					defaultPrice = parent.productPriceRecursive(prdId, defaultPrice, productFamily, checkedPricings);
			}
		}

		/** 2/ This pricing pricing lines **/
		// a) Concerning this product
	
		// Get appropriate pricing lines for this product
		String[][] queryL1 = {
			{"PrlStartDate = null", "PrlStartDate < " + Utils.formatToSQL(getContext(), new Date())},
			{"PrlEndDate = null", "PrlEndDate > " + Utils.formatToSQL(getContext(), new Date())},
			{"PrlPrdID = " + Utils.formatToSQL(getContext(), prdId)},
			{"PrlPricing = " + Utils.formatToSQL(getContext(), prcID)}};
		// The calls below pass andThenOr as true, so each inner array of queryL1 is one OR group
		// and the groups are joined with AND. A line matches when it has no start date or one
		// strictly before now, has no end date or one strictly after now, and names both this
		// product and this pricing. A line starting or ending exactly at the current instant does
		// not match.
		String[] fieldsL1 = {"PrlVariationAbs", "PrlVariationRel", "PrlCrDt"};
		String[] orderByL1 = {"PrlCrDt DESC"}; // We choose the most recent line
		Vector listL1 = null;
		try {
			if (getSession() != null)
				listL1 = PricingLineBean.listSummary(getSession(), fieldsL1, queryL1, orderByL1, true);
			else
				listL1 = PricingLineBean.listSummary(getContext(), fieldsL1, queryL1, orderByL1, true);
		}
		catch(FrontlineException fex) {}
		// Only firstElement is used, so when several lines match, all but one are ignored. A
		// failed query leaves listL1 null and is handled like no matching line.
		if(listL1 != null && !listL1.isEmpty()) {
			Number absN = (Number)((Hashtable)listL1.firstElement()).get("PrlVariationAbs");
			if(absN != null) {
				float abs = absN.floatValue();
				// An absolute variation subtracts a fixed amount, never going below zero, and
				// returns at once, so the family lines of this pricing are not applied. Example:
				// 72 with an absolute variation of 5 gives 67, and with 80 it gives 0.
				if(defaultPrice > abs)
					return defaultPrice - abs;
				return 0;
			}
			// The relative variation is read only when the absolute one is null, so a line
			// carrying both uses only the absolute amount.
			Number relN = (Number)((Hashtable)listL1.firstElement()).get("PrlVariationRel");
			if(relN != null) {
				float rel = relN.floatValue();
				// The relative variation is a percentage reduction. Example: 100 with a relative
				// variation of 20 becomes 100 * (1 - 20 / 100) = 80. The reduced price carries on
				// to the family lines below.
				defaultPrice = defaultPrice * (1 - (rel / 100));
			}
		}

		// b) Concerning its family
	
		// Get appropriate pricing lines for this product family
		if(productFamily != null) {
			// Family lines are looked up only when the product has a family. The query is the one
			// above with PrlFamilyID in place of PrlPrdID.
			String[][] queryL2 = {
				{"PrlStartDate = null", "PrlStartDate < " + Utils.formatToSQL(getContext(), new Date())},
				{"PrlEndDate = null", "PrlEndDate > " + Utils.formatToSQL(getContext(), new Date())},
				{"PrlFamilyID = " + Utils.formatToSQL(getContext(), productFamily)},
				{"PrlPricing = " + Utils.formatToSQL(getContext(), prcID)}};
			String[] fieldsL2 = {"PrlVariationAbs", "PrlVariationRel", "PrlCrDt"};
			String[] orderByL2 = {"PrlCrDt DESC"}; // We choose the most recent line
			Vector listL2 = null;
			try {
				if (getSession() != null)
					listL2 = PricingLineBean.listSummary(getSession(), fieldsL2, queryL2, orderByL2, true);
				else
					listL2 = PricingLineBean.listSummary(getContext(), fieldsL2, queryL2, orderByL2, true);
			}
			catch(FrontlineException fex) {}
			// Same rules as the product step, applied to the price already reduced by the product
			// line. Example: 80 with a family relative variation of 50 gives 40, and with an
			// absolute variation of 100 it gives 0.
			if(listL2 != null && !listL2.isEmpty()) {
				Number absN = (Number)((Hashtable)listL2.firstElement()).get("PrlVariationAbs");
				if(absN != null) {
					float abs = absN.floatValue();
					if(defaultPrice > abs)
						return defaultPrice - abs;
					return 0;
				}
				Number relN = (Number)((Hashtable)listL2.firstElement()).get("PrlVariationRel");
				if(relN != null) {
					float rel = relN.floatValue();
					defaultPrice = defaultPrice * (1 - (rel / 100));
				}
		    }
		}

		// This is reached only when no absolute variation applied at this level. The price may
		// have been reduced by relative variations from parents, the product line and the family
		// line, or it may be the input unchanged.
		return defaultPrice;
	}

	/**
	 * Saves standard fields.
	 * @param columnNames		vector of columns names
	 * @param columnValues		vector of columns values
	 * @exception			FrontlineException
	 */
	@Override
	protected void saveStandards(Vector columnNames, Vector columnValues) throws FrontlineException
	{
		// Names and values are appended in pairs, so index i of each vector describes the same
		// column. Only name, parent, note and the two month fields are written here, not the ID,
		// creator, modifier or dates. Values are SQL literals: strings go through
		// Utils.formatToSQL and unset fields become the bare word null.
		columnNames.addElement("PrcName");
		if (prcName == null) columnValues.addElement("null");
		else columnValues.addElement(Utils.formatToSQL(context, prcName));
		columnNames.addElement("PrcParent");
		if (prcParent == null) columnValues.addElement("null");
		else columnValues.addElement(Utils.formatToSQL(context, prcParent));
		columnNames.addElement("PrcNote");
		if (prcNote == null) columnValues.addElement("null");
		else columnValues.addElement(Utils.formatToSQL(context, prcNote));
		columnNames.addElement("PrcMbm");
		// Integer.MIN_VALUE goes out as SQL NULL, the reverse of the wasNull mapping in
		// populateStandardsFromRS.
		if (prcMbm == Integer.MIN_VALUE) columnValues.addElement("null");
		else columnValues.addElement(String.valueOf(prcMbm));
		columnNames.addElement("PrcMbs");
		if (prcMbs == Integer.MIN_VALUE) columnValues.addElement("null");
		else columnValues.addElement(String.valueOf(prcMbs));
	}

	/**
	 * Sets the creation date.
	 * @param newPrcCrDt	the new creation date
	 */
	@Override
	protected void setCrDt(Date newPrcCrDt)
	{
		prcCrDt = newPrcCrDt;
	}

	/**
	 * Sets the creator's ID.
	 * @param newPrcCreID	the new creator's ID
	 */
	@Override
	protected void setCreID(String newPrcCreID)
	{
		// Input is trimmed and blank becomes null, so a setter never leaves an empty string in the
		// field.
		if ((newPrcCreID == null) || ("".equals(newPrcCreID.trim()))) prcCreID = null;
		else prcCreID = newPrcCreID.trim();
	}

	/**
	 * Sets the pricing ID.
	 * @param newPrcID	the new pricing ID
	 */
	@Override
	public void setID(String newPrcID)
	{
		// Same trim and blank-to-null rule as setCreID.
		if ((newPrcID == null) || ("".equals(newPrcID.trim()))) prcID = null;
		else prcID = newPrcID.trim();
	}

	/**
	 * Sets the beginning month.
	 * @param newPrcMbm		the new beginning month
	 */
	protected void setMbm(int newPrcMbm)
	{
		// There is no range check. Passing Integer.MIN_VALUE marks the month as unset, and it is
		// then saved as NULL.
		prcMbm = newPrcMbm;
	}

	/**
	 * Sets the duration in months.
	 * @param newPrcMbs		the new duration in months
	 */
	protected void setMbs(int newPrcMbs)
	{
		// There is no range check. Integer.MIN_VALUE marks the duration as unset.
		prcMbs = newPrcMbs;
	}

	/**
	 * Sets the modifier's ID.
	 * @param newPrcModID	the new modifier's ID
	 */
	@Override
	protected void setModID(String newPrcModID)
	{
		if ((newPrcModID == null) || ("".equals(newPrcModID.trim()))) prcModID = null;
		else prcModID = newPrcModID.trim();
	}

	/**
	 * Sets the creation date.
	 * @param newPrcCrDt	the new creation date
	 */
	public void setPrcCrDt(Date newPrcCrDt)
	{
		prcCrDt = newPrcCrDt;
	}

	/**
	 * Sets the creator's ID.
	 * @param newPrcCreID	the new creator's ID
	 */
	public void setPrcCreID(String newPrcCreID)
	{
		if ((newPrcCreID == null) || ("".equals(newPrcCreID.trim()))) prcCreID = null;
		else prcCreID = newPrcCreID.trim();
	}

	/**
	 * Sets the pricing ID.
	 * @param newPrcID	the new pricing ID
	 */
	public void setPrcID(String newPrcID)
	{
		if ((newPrcID == null) || ("".equals(newPrcID.trim()))) prcID = null;
		else prcID = newPrcID.trim();
	}

	/**
	 * Sets the beginning month.
	 * @param newPrcMbm		the new beginning month
	 */
	public void setPrcMbm(int newPrcMbm)
	{
		// There is no range check. Integer.MIN_VALUE marks the month as unset, and it is then
		// saved as NULL.
		prcMbm = newPrcMbm;
	}

	/**
	 * Sets the duration in months.
	 * @param newPrcMbs		the new duration in months
	 */
	public void setPrcMbs(int newPrcMbs)
	{
		// There is no range check. Integer.MIN_VALUE marks the duration as unset.
		prcMbs = newPrcMbs;
	}

	/**
	 * Sets the modifier's ID.
	 * @param newPrcModID	the new modifier's ID
	 */
	public void setPrcModID(String newPrcModID)
	{
		if ((newPrcModID == null) || ("".equals(newPrcModID.trim()))) prcModID = null;
		else prcModID = newPrcModID.trim();
	}

	/**
	 * Sets the pricing name.
	 * @param newPrcName	the new pricing name
	 */
	public void setPrcName(String newPrcName)
	{
		if ((newPrcName == null) || ("".equals(newPrcName.trim()))) prcName = null;
		else prcName = newPrcName.trim();
	}

	/**
	 * Sets the note.
	 * @param newPrcNote	the new note
	 */
	public void setPrcNote(String newPrcNote)
	{
		if ((newPrcNote == null) || ("".equals(newPrcNote.trim()))){
			prcNote = null;
		} else
			prcNote = newPrcNote.trim();
	}

	/**
	 * Sets the parent ID.
	 * @param newPrcParent	the new parent ID
	 */
	public void setPrcParent(String newPrcParent)
	{
		// Same trim and blank-to-null rule. A null parent ends the parent step of
		// productPriceRecursive.
		if ((newPrcParent == null) || ("".equals(newPrcParent.trim()))) prcParent = null;
		else prcParent = newPrcParent.trim();
	}

	/**
	 * Sets the last update date.
	 * @param newPrcUpd	the new last update date
	 */
	public void setPrcUpd(Date newPrcUpd)
	{
		prcUpd = newPrcUpd;
	}

	/**
	 * Set the last update date.
	 * @param newPrcUpd	the new last update date
	 */
	@Override
	protected void setUpd(Date newPrcUpd)
	{
		prcUpd = newPrcUpd;
	}
}
