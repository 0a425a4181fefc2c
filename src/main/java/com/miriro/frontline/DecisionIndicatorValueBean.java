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
 *
 * Bean for table DecisionIndicatorValue
 *
 * 
 */
public class DecisionIndicatorValueBean extends BasicBean implements FrontlineLoadable
{
	private static final Log logger = LogFactory.getLog(DecisionIndicatorValueBean.class);
	private String divID=null;              // ID 
	private String divDinID=null;           // Relation with DecisionIndicator
	private String divActorID=null;         // ActorId
	/**
	 * Double.MIN_VALUE marks "no value" for the three double fields. The getters throw on it,
	 * saveStandards writes SQL null for it, and empty request input or a SQL NULL is mapped to it.
	 * It is the smallest positive double, about 4.9E-324, not a negative bound, so a stored value
	 * of exactly that amount reads back as unset.
	 */
	private double divOldValue=Double.MIN_VALUE; // Indicator old value
	private double divNewValue=Double.MIN_VALUE; // Indicator new value
	private double divGap=Double.MIN_VALUE; // Difference between 2 indicator values

	private String divCreID=null;           // Créateur
	private String divModID=null;           // Modifieur
	private Date divCrDt=null;              // Timestamp
	private Date divUpd=null;               // Timestamp
	/**
	 * Integer.MIN_VALUE plays the same "no value" role for the two int fields, both when read from
	 * the result set and when written in saveStandards.
	 */
	private int divMbm=Integer.MIN_VALUE;   // Bit
	private int divMbs=Integer.MIN_VALUE;   // Bit

	/**
	 *  Standard constructor
	* @throws FrontlineException 
	 */
	public DecisionIndicatorValueBean() throws FrontlineException
	{
		super();
		// The table name must be set before any load or save, which is why every constructor
		// assigns it right after super().
		SQL_TABLE_NAME="DecisionIndicatorValue";
	}

	/**
	* Standard constructor with context 
	 * @throws FrontlineException 
	*/
	public DecisionIndicatorValueBean(FlContext context) throws FrontlineException
	{
		super();
		SQL_TABLE_NAME="DecisionIndicatorValue";
		this.context=context;
	}

	/**
	* Standard constructor with context 
	 * @throws FrontlineException 
	 * @throws AccessDeniedException 
	*/
	public DecisionIndicatorValueBean(String id, FlContext context) throws FrontlineException, AccessDeniedException
	{
		super();
		SQL_TABLE_NAME="DecisionIndicatorValue";
		this.context=context;
		try
		{
			// A FrontlineException from loading is rethrown as a new one carrying the id and the
			// first message. AccessDeniedException is not caught and passes through unchanged.
			populateFromID(id);
		}
		catch(FrontlineException ex)
		{
			throw new FrontlineException("[DecisionIndicatorValueBean.populateFromRS()] unable to initialize bean with id = "+id+" ("+ex.getMessage()+")");
		}	
	}

	/**
	 *  Standard constructor
	 * @throws FrontlineException 
	 * @throws AccessDeniedException 
	 */
	public DecisionIndicatorValueBean(String id, HttpSession session) throws FrontlineException, AccessDeniedException
	{
		super();
		SQL_TABLE_NAME="DecisionIndicatorValue";
		this.session=session;
		// initializeContext runs before populateFromID so the load has a context built from the
		// session.
		initializeContext(session);
		try
		{
			populateFromID(id);
		}
		catch(FrontlineException ex)
		{
			throw new FrontlineException("[DecisionIndicatorValueBean.populateFromRS()] unable to initialize bean with id = "+id+" ("+ex.getMessage()+")");
		}	
	}

	/**
	 *  Standard constructor using result set values
	 * @throws FrontlineException 
	 * @throws AccessDeniedException 
	 */
	public DecisionIndicatorValueBean(ResultSet rs, FlContext context) throws FrontlineException, AccessDeniedException
	{
		super();
		SQL_TABLE_NAME="DecisionIndicatorValue";
		this.context=context;
		try
		{
			// A SQLException while reading the row is logged with its message, SQL state and
			// vendor code, then swallowed. The caller receives a bean whose fields may be only
			// partly loaded and cannot tell this from the constructor.
			populateFromRS(rs);
		}
		catch(SQLException ex)
		{
			logger.error("[DecisionIndicatorValueBean] SQLException : "+ex.getMessage());
			logger.error("[DecisionIndicatorValueBean] SQLState : "+ex.getSQLState());
			logger.error("[DecisionIndicatorValueBean] Vendor : "+ex.getErrorCode());
		}
	}

	/**
	 *  Standard constructor using result set values
	 * @throws FrontlineException 
	 * @throws AccessDeniedException 
	 */
	public DecisionIndicatorValueBean(ResultSet rs, HttpSession session) throws FrontlineException, AccessDeniedException
	{
		super();
		SQL_TABLE_NAME="DecisionIndicatorValue";
		this.session=session;
		// The context must be initialised from the session before the row is read.
		initializeContext(session);
		try
		{
			// This uses the same handling as the context-based result-set constructor: SQL errors
			// are logged, not rethrown.
			populateFromRS(rs);
		}
		catch(SQLException ex)
		{
			logger.error("[DecisionIndicatorValueBean] SQLException : "+ex.getMessage());
			logger.error("[DecisionIndicatorValueBean] SQLState : "+ex.getSQLState());
			logger.error("[DecisionIndicatorValueBean] Vendor : "+ex.getErrorCode());
		}
	}

	/**
	 *  Standard constructor
	 * @throws FrontlineException 
	 */
	public DecisionIndicatorValueBean(HttpSession session) throws FrontlineException
	{
		super();
		SQL_TABLE_NAME="DecisionIndicatorValue";
		this.session=session;
		initializeContext(session);
	}

	/**
	 * Getter : crDt
	  * @throws FieldNotInitializedException 
	 */
	public Date getCrDt() throws FieldNotInitializedException
	{
		// Getters throw FieldNotInitializedException rather than return null or a marker value, so
		// callers must catch it for any field that may be unset.
		if(divCrDt!=null)
			return(divCrDt);
		else
			throw new FieldNotInitializedException("DivCrDt");
	}

	/**
	 * Getter : creID
	  * @throws FieldNotInitializedException 
	 */
	public String getCreID() throws FieldNotInitializedException
	{
		// An empty string is treated like null: the field is normalised to null and the getter
		// throws, so callers never receive "".
		if((divCreID==null)||("".equals(divCreID)))
		{
			divCreID=null;
			throw new FieldNotInitializedException("DivCreID");
		}
		return(divCreID);
	}

	/**
	 * Getter : divActorID
  * @throws FieldNotInitializedException 
	 */
	public String getDivActorID() throws FieldNotInitializedException
	{
		if((divActorID==null)||("".equals(divActorID)))
		{
			divActorID=null;
			throw new FieldNotInitializedException("DivActorID");
		}
		return(divActorID);
	}

	/**
	 * Getter : divCrDt
  * @throws FieldNotInitializedException 
	 */
	public Date getDivCrDt() throws FieldNotInitializedException
	{
		if(divCrDt!=null)
			return(divCrDt);
		else
			throw new FieldNotInitializedException("DivCrDt");
	}

	/**
	 * Getter : divCreID
  * @throws FieldNotInitializedException 
	 */
	public String getDivCreID() throws FieldNotInitializedException
	{
		if((divCreID==null)||("".equals(divCreID)))
		{
			divCreID=null;
			throw new FieldNotInitializedException("DivCreID");
		}
		return(divCreID);
	}

	/**
	 * Getter : divDinID
  * @throws FieldNotInitializedException 
	 */
	public String getDivDinID() throws FieldNotInitializedException
	{
		if((divDinID==null)||("".equals(divDinID)))
		{
			divDinID=null;
			throw new FieldNotInitializedException("DivDinID");
		}
		return(divDinID);
	}

	/**
	 * Getter : divGap
  * @throws FieldNotInitializedException 
	 */
	public double getDivGap() throws FieldNotInitializedException
	{
		// Only the exact marker value counts as unset; 0.0 and negative values are returned
		// normally.
		if(divGap!=Double.MIN_VALUE)
			return(divGap);
		else
			throw new FieldNotInitializedException("DivGap");
	}

	/**
	 * Getter : divID
  * @throws FieldNotInitializedException 
	 */
	public String getDivID() throws FieldNotInitializedException
	{
		if((divID==null)||("".equals(divID)))
		{
			divID=null;
			throw new FieldNotInitializedException("DivID");
		}
		return(divID);
	}

	/**
	 * Getter : divMbm
  * @throws FieldNotInitializedException 
	 */
	public int getDivMbm() throws FieldNotInitializedException
	{
		// Integer.MIN_VALUE is the only int that throws; every other value, including 0, is
		// returned.
		if(divMbm!=Integer.MIN_VALUE)
			return(divMbm);
		else
			throw new FieldNotInitializedException("DivMbm");
	}

	/**
	 * Getter : divMbs
  * @throws FieldNotInitializedException 
	 */
	public int getDivMbs() throws FieldNotInitializedException
	{
		if(divMbs!=Integer.MIN_VALUE)
			return(divMbs);
		else
			throw new FieldNotInitializedException("DivMbs");
	}

	/**
	 * Getter : divModID
  * @throws FieldNotInitializedException 
	 */
	public String getDivModID() throws FieldNotInitializedException
	{
		if((divModID==null)||("".equals(divModID)))
		{
			divModID=null;
			throw new FieldNotInitializedException("DivModID");
		}
		return(divModID);
	}

	/**
	 * Getter : divNewValue
  * @throws FieldNotInitializedException 
	 */
	public double getDivNewValue() throws FieldNotInitializedException
	{
		if(divNewValue!=Double.MIN_VALUE)
			return(divNewValue);
		else
			throw new FieldNotInitializedException("DivNewValue");
	}

	/**
	 * Getter : divOldValue
  * @throws FieldNotInitializedException 
	 */
	public double getDivOldValue() throws FieldNotInitializedException
	{
		if(divOldValue!=Double.MIN_VALUE)
			return(divOldValue);
		else
			throw new FieldNotInitializedException("DivOldValue");
	}

	/**
	 * Getter : divUpd
  * @throws FieldNotInitializedException 
	 */
	public Date getDivUpd() throws FieldNotInitializedException
	{
		if(divUpd!=null)
			return(divUpd);
		else
			throw new FieldNotInitializedException("DivUpd");
	}

	/**
	 * Getter : id
 * @throws FieldNotInitializedException 
	 */
	public String getID() throws FieldNotInitializedException
	{
		// getID and getDivID read and check the same field.
		if((divID==null)||("".equals(divID)))
		{
			divID=null;
			throw new FieldNotInitializedException("DivID");
		}
		return(divID);
	}

	/**
	 * Getter : mbm
 * @throws FieldNotInitializedException 
	 */
	public int getMbm() throws FieldNotInitializedException
	{
		if(divMbm!=Integer.MIN_VALUE)
			return(divMbm);
		else
			throw new FieldNotInitializedException("DivMbm");
	}

	/**
	 * Getter : mbs
 * @throws FieldNotInitializedException 
	 */
	public int getMbs() throws FieldNotInitializedException
	{
		if(divMbs!=Integer.MIN_VALUE)
			return(divMbs);
		else
			throw new FieldNotInitializedException("DivMbs");
	}

	/**
	 * Getter : modID
 * @throws FieldNotInitializedException 
	 */
	public String getModID() throws FieldNotInitializedException
	{
		if((divModID==null)||("".equals(divModID)))
		{
			divModID=null;
			throw new FieldNotInitializedException("DivModID");
		}
		return(divModID);
	}

	/**
	 * Getter : upd
 * @throws FieldNotInitializedException 
	 */
	public Date getUpd() throws FieldNotInitializedException
	{
		if(divUpd!=null)
			return(divUpd);
		else
			throw new FieldNotInitializedException("DivUpd");
	}

	/**
	 * Query database to get a list of DecisionIndicatorValue items
	* @throws FrontlineException 
	* @throws SyntaxException 
	**/	
	public static Vector list(FlContext context) throws SyntaxException, FrontlineException
	{
		// Every list overload delegates to the inherited seven-argument list with this table name.
		// Missing arguments are filled with a null query or order, 0 for beginIndex and nbEntry,
		// and false for andThenOr. The cast gives the null a definite array type so overload
		// resolution picks the query-array form.
		return(list(context,"DecisionIndicatorValue",(String[][])null,null,0,0,false));
	}
	
	/**
	 * Query database to get a list of DecisionIndicatorValue items
	* @throws FrontlineException 
	* @throws SyntaxException 
	**/	
	public static Vector list(FlContext context, String[][] query) throws SyntaxException, FrontlineException
	{
		return(list(context,"DecisionIndicatorValue",query,null,0,0,false));
	}
	
	/**
	 * Query database to get a list of DecisionIndicatorValue items
	* @throws FrontlineException 
	* @throws SyntaxException 
	**/	
	public static Vector list(FlContext context, String[][] query, String[] orderBy) throws SyntaxException, FrontlineException
	{
		return(list(context,"DecisionIndicatorValue",query,orderBy,0,0,false));
	}
	
	/**
	 * Query database to get a list of DecisionIndicatorValue items
	* @throws FrontlineException 
	* @throws SyntaxException 
	**/	
	public static Vector list(FlContext context, String[][] query, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException
	{
		return(list(context,"DecisionIndicatorValue",query,orderBy,beginIndex,nbEntry,false));
	}
	
	/**
	 * Query database to get a list of DecisionIndicatorValue items
	* @throws FrontlineException 
	* @throws SyntaxException 
	**/	
	public static Vector list(FlContext context, String[][] query, String[] orderBy, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException
	{
		return(list(context,"DecisionIndicatorValue",query,orderBy,beginIndex,nbEntry,andThenOr));
	}
	
	/**
	 * Query database to get a list of DecisionIndicatorValue items
	* @throws FrontlineException 
	* @throws SyntaxException 
	**/	
	public static Vector list(FlContext context, String[][] query, String[] orderBy, boolean andThenOr) throws SyntaxException, FrontlineException
	{
		return(list(context,"DecisionIndicatorValue",query,orderBy,0,0,andThenOr));
	}
	
	/**
	 * Query database to get a list of DecisionIndicatorValue items
	* @throws FrontlineException 
	* @throws SyntaxException 
	**/	
	public static Vector list(FlContext context, String[][] query, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException
	{
		return(list(context,"DecisionIndicatorValue",query,null,beginIndex,nbEntry,false));
	}
	
	/**
	 * Query database to get a list of DecisionIndicatorValue items
	* @throws FrontlineException 
	* @throws SyntaxException 
	**/	
	public static Vector list(FlContext context, String[][] query, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException
	{
		return(list(context,"DecisionIndicatorValue",query,null,beginIndex,nbEntry,andThenOr));
	}
	
	/**
	 * Query database to get a list of DecisionIndicatorValue items
	* @throws FrontlineException 
	* @throws SyntaxException 
	**/	
	public static Vector list(FlContext context, String[][] query, boolean andThenOr) throws SyntaxException, FrontlineException
	{
		return(list(context,"DecisionIndicatorValue",query,null,0,0,andThenOr));
	}
	
	/**
	 * Query database to get a list of DecisionIndicatorValue items
	* @throws FrontlineException 
	* @throws SyntaxException 
	**/	
	public static Vector list(FlContext context, String[] orderBy) throws SyntaxException, FrontlineException
	{
		return(list(context,"DecisionIndicatorValue",(String[][])null,orderBy,0,0,false));
	}
	
	/**
	 * Query database to get a list of DecisionIndicatorValue items
	* @throws FrontlineException 
	* @throws SyntaxException 
	**/	
	public static Vector list(FlContext context, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException
	{
		return(list(context,"DecisionIndicatorValue",(String[][])null,orderBy,beginIndex,nbEntry,false));
	}
	
	/**
	 * Query database to get a list of DecisionIndicatorValue items
	* @throws FrontlineException 
	* @throws SyntaxException 
	**/	
	public static Vector list(FlContext context, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException
	{
		return(list(context,"DecisionIndicatorValue",(String[][])null,null,beginIndex,nbEntry,false));
	}
	
	/**
	 * Query database to get a list of DecisionIndicatorValue items
	* @throws FrontlineException 
	* @throws SyntaxException 
	**/	
	public static Vector list(HttpSession session) throws SyntaxException, FrontlineException
	{
		// The session-based list overloads mirror the context-based ones, with the same default
		// arguments.
		return(list(session,"DecisionIndicatorValue",(String[][])null,null,0,0,false));
	}
	
	/**
	 * Query database to get a list of DecisionIndicatorValue items
	* @throws FrontlineException 
	* @throws SyntaxException 
	**/	
	public static Vector list(HttpSession session, String[][] query) throws SyntaxException, FrontlineException
	{
		return(list(session,"DecisionIndicatorValue",query,null,0,0,false));
	}
	
	/**
	 * Query database to get a list of DecisionIndicatorValue items
	* @throws FrontlineException 
	* @throws SyntaxException 
	**/	
	public static Vector list(HttpSession session, String[][] query, String[] orderBy) throws SyntaxException, FrontlineException
	{
		return(list(session,"DecisionIndicatorValue",query,orderBy,0,0,false));
	}
	
	/**
	 * Query database to get a list of DecisionIndicatorValue items
	* @throws FrontlineException 
	* @throws SyntaxException 
	**/	
	public static Vector list(HttpSession session, String[][] query, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException
	{
		return(list(session,"DecisionIndicatorValue",query,orderBy,beginIndex,nbEntry,false));
	}
	
	/**
	 * Query database to get a list of DecisionIndicatorValue items
	* @throws FrontlineException 
	* @throws SyntaxException 
	**/	
	public static Vector list(HttpSession session, String[][] query, String[] orderBy, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException
	{
		return(list(session,"DecisionIndicatorValue",query,orderBy,beginIndex,nbEntry,andThenOr));
	}
	
	/**
	 * Query database to get a list of DecisionIndicatorValue items
	* @throws FrontlineException 
	* @throws SyntaxException 
	**/	
	public static Vector list(HttpSession session, String[][] query, String[] orderBy, boolean andThenOr) throws SyntaxException, FrontlineException
	{
		return(list(session,"DecisionIndicatorValue",query,orderBy,0,0,andThenOr));
	}
	
	/**
	 * Query database to get a list of DecisionIndicatorValue items
	* @throws FrontlineException 
	* @throws SyntaxException 
	**/	
	public static Vector list(HttpSession session, String[][] query, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException
	{
		return(list(session,"DecisionIndicatorValue",query,null,beginIndex,nbEntry,false));
	}
	
	/**
	 * Query database to get a list of DecisionIndicatorValue items
	* @throws FrontlineException 
	* @throws SyntaxException 
	**/	
	public static Vector list(HttpSession session, String[][] query, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException
	{
		return(list(session,"DecisionIndicatorValue",query,null,beginIndex,nbEntry,andThenOr));
	}
	
	/**
	 * Query database to get a list of DecisionIndicatorValue items
	* @throws FrontlineException 
	* @throws SyntaxException 
	**/	
	public static Vector list(HttpSession session, String[][] query, boolean andThenOr) throws SyntaxException, FrontlineException
	{
		return(list(session,"DecisionIndicatorValue",query,null,0,0,andThenOr));
	}
	
	/**
	 * Query database to get a list of DecisionIndicatorValue items
	* @throws FrontlineException 
	* @throws SyntaxException 
	**/	
	public static Vector list(HttpSession session, String[] orderBy) throws SyntaxException, FrontlineException
	{
		return(list(session,"DecisionIndicatorValue",(String[][])null,orderBy,0,0,false));
	}
	
	/**
	 * Query database to get a list of DecisionIndicatorValue items
	* @throws FrontlineException 
	* @throws SyntaxException 
	**/	
	public static Vector list(HttpSession session, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException
	{
		return(list(session,"DecisionIndicatorValue",(String[][])null,orderBy,beginIndex,nbEntry,false));
	}
	
	/**
	 * Query database to get a list of DecisionIndicatorValue items
	* @throws FrontlineException 
	* @throws SyntaxException 
	**/	
	public static Vector list(HttpSession session, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException
	{
		return(list(session,"DecisionIndicatorValue",(String[][])null,null,beginIndex,nbEntry,false));
	}
	
	/**
	 * Query database to get a list of DecisionIndicatorValue items
	* @throws FrontlineException 
	* @throws SyntaxException 
	**/	
	public static Vector listSummary(FlContext context, String[] fields) throws SyntaxException, FrontlineException
	{
		// The listSummary overloads follow the same defaulting as list, with fields passed through
		// unchanged.
		return(listSummary(context,"DecisionIndicatorValue",fields,(String[][])null,null,0,0,false));
	}
		
	/**
	 * Query database to get a list of DecisionIndicatorValue items
	* @throws FrontlineException 
	* @throws SyntaxException 
	**/	
	public static Vector listSummary(FlContext context, String[] fields, String[][] query) throws SyntaxException, FrontlineException
	{
		return(listSummary(context,"DecisionIndicatorValue",fields,query,null,0,0,false));
	}
		
	/**
	 * Query database to get a list of DecisionIndicatorValue items
	* @throws FrontlineException 
	* @throws SyntaxException 
	**/	
	public static Vector listSummary(FlContext context, String[] fields, String[][] query, String[] orderBy) throws SyntaxException, FrontlineException
	{
		return(listSummary(context,"DecisionIndicatorValue",fields,query,orderBy,0,0,false));
	}
		
	/**
	 * Query database to get a list of DecisionIndicatorValue items
	* @throws FrontlineException 
	* @throws SyntaxException 
	**/	
	public static Vector listSummary(FlContext context, String[] fields, String[][] query, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException
	{
		return(listSummary(context,"DecisionIndicatorValue",fields,query,orderBy,beginIndex,nbEntry,false));
	}
		
	/**
	 * Query database to get a list of DecisionIndicatorValue items
	* @throws FrontlineException 
	* @throws SyntaxException 
	**/	
	public static Vector listSummary(FlContext context, String[] fields, String[][] query, String[] orderBy, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException
	{
		return(listSummary(context,"DecisionIndicatorValue",fields,query,orderBy,beginIndex,nbEntry,andThenOr));
	}
		
	/**
	 * Query database to get a list of DecisionIndicatorValue items
	* @throws FrontlineException 
	* @throws SyntaxException 
	**/	
	public static Vector listSummary(FlContext context, String[] fields, String[][] query, String[] orderBy, boolean andThenOr) throws SyntaxException, FrontlineException
	{
		return(listSummary(context,"DecisionIndicatorValue",fields,query,orderBy,0,0,andThenOr));
	}
		
	/**
	 * Query database to get a list of DecisionIndicatorValue items
	* @throws FrontlineException 
	* @throws SyntaxException 
	**/	
	public static Vector listSummary(FlContext context, String[] fields, String[][] query, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException
	{
		return(listSummary(context,"DecisionIndicatorValue",fields,query,null,beginIndex,nbEntry,false));
	}
		
	/**
	 * Query database to get a list of DecisionIndicatorValue items
	* @throws FrontlineException 
	* @throws SyntaxException 
	**/	
	public static Vector listSummary(FlContext context, String[] fields, String[][] query, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException
	{
		return(listSummary(context,"DecisionIndicatorValue",fields,query,null,beginIndex,nbEntry,andThenOr));
	}
		
	/**
	 * Query database to get a list of DecisionIndicatorValue items
	* @throws FrontlineException 
	* @throws SyntaxException 
	**/	
	public static Vector listSummary(FlContext context, String[] fields, String[][] query, boolean andThenOr) throws SyntaxException, FrontlineException
	{
		return(listSummary(context,"DecisionIndicatorValue",fields,query,null,0,0,andThenOr));
	}
		
	/**
	 * Query database to get a list of DecisionIndicatorValue items
	* @throws FrontlineException 
	* @throws SyntaxException 
	**/	
	public static Vector listSummary(FlContext context, String[] fields, String[] orderBy) throws SyntaxException, FrontlineException
	{
		return(listSummary(context,"DecisionIndicatorValue",fields,(String[][])null,orderBy,0,0,false));
	}
		
	/**
	 * Query database to get a list of DecisionIndicatorValue items
	* @throws FrontlineException 
	* @throws SyntaxException 
	**/	
	public static Vector listSummary(FlContext context, String[] fields, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException
	{
		return(listSummary(context,"DecisionIndicatorValue",fields,(String[][])null,orderBy,beginIndex,nbEntry,false));
	}
		
	/**
	 * Query database to get a list of DecisionIndicatorValue items
	* @throws FrontlineException 
	* @throws SyntaxException 
	**/	
	public static Vector listSummary(FlContext context, String[] fields, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException
	{
		return(listSummary(context,"DecisionIndicatorValue",fields,(String[][])null,null,beginIndex,nbEntry,false));
	}
		
	/**
	 * Query database to get a list of DecisionIndicatorValue items
	* @throws FrontlineException 
	* @throws SyntaxException 
	**/	
	public static Vector listSummary(HttpSession session, String[] fields) throws SyntaxException, FrontlineException
	{
		// The session-based listSummary overloads mirror the context-based ones, with the same
		// default arguments.
		return(listSummary(session,"DecisionIndicatorValue",fields,(String[][])null,null,0,0,false));
	}
		
	/**
	 * Query database to get a list of DecisionIndicatorValue items
	* @throws FrontlineException 
	* @throws SyntaxException 
	**/	
	public static Vector listSummary(HttpSession session, String[] fields, String[][] query) throws SyntaxException, FrontlineException
	{
		return(listSummary(session,"DecisionIndicatorValue",fields,query,null,0,0,false));
	}
		
	/**
	 * Query database to get a list of DecisionIndicatorValue items
	* @throws FrontlineException 
	* @throws SyntaxException 
	**/	
	public static Vector listSummary(HttpSession session, String[] fields, String[][] query, String[] orderBy) throws SyntaxException, FrontlineException
	{
		return(listSummary(session,"DecisionIndicatorValue",fields,query,orderBy,0,0,false));
	}
		
	/**
	 * Query database to get a list of DecisionIndicatorValue items
	* @throws FrontlineException 
	* @throws SyntaxException 
	**/	
	public static Vector listSummary(HttpSession session, String[] fields, String[][] query, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException
	{
		return(listSummary(session,"DecisionIndicatorValue",fields,query,orderBy,beginIndex,nbEntry,false));
	}
		
	/**
	 * Query database to get a list of DecisionIndicatorValue items
	* @throws FrontlineException 
	* @throws SyntaxException 
	**/	
	public static Vector listSummary(HttpSession session, String[] fields, String[][] query, String[] orderBy, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException
	{
		return(listSummary(session,"DecisionIndicatorValue",fields,query,orderBy,beginIndex,nbEntry,andThenOr));
	}
		
	/**
	 * Query database to get a list of DecisionIndicatorValue items
	* @throws FrontlineException 
	* @throws SyntaxException 
	**/	
	public static Vector listSummary(HttpSession session, String[] fields, String[][] query, String[] orderBy, boolean andThenOr) throws SyntaxException, FrontlineException
	{
		return(listSummary(session,"DecisionIndicatorValue",fields,query,orderBy,0,0,andThenOr));
	}
		
	/**
	 * Query database to get a list of DecisionIndicatorValue items
	* @throws FrontlineException 
	* @throws SyntaxException 
	**/	
	public static Vector listSummary(HttpSession session, String[] fields, String[][] query, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException
	{
		return(listSummary(session,"DecisionIndicatorValue",fields,query,null,beginIndex,nbEntry,false));
	}
		
	/**
	 * Query database to get a list of DecisionIndicatorValue items
	* @throws FrontlineException 
	* @throws SyntaxException 
	**/	
	public static Vector listSummary(HttpSession session, String[] fields, String[][] query, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException
	{
		return(listSummary(session,"DecisionIndicatorValue",fields,query,null,beginIndex,nbEntry,andThenOr));
	}
		
	/**
	 * Query database to get a list of DecisionIndicatorValue items
	* @throws FrontlineException 
	* @throws SyntaxException 
	**/	
	public static Vector listSummary(HttpSession session, String[] fields, String[][] query, boolean andThenOr) throws SyntaxException, FrontlineException
	{
		return(listSummary(session,"DecisionIndicatorValue",fields,query,null,0,0,andThenOr));
	}
		
	/**
	 * Query database to get a list of DecisionIndicatorValue items
	* @throws FrontlineException 
	* @throws SyntaxException 
	**/	
	public static Vector listSummary(HttpSession session, String[] fields, String[] orderBy) throws SyntaxException, FrontlineException
	{
		return(listSummary(session,"DecisionIndicatorValue",fields,(String[][])null,orderBy,0,0,false));
	}
		
	/**
	 * Query database to get a list of DecisionIndicatorValue items
	* @throws FrontlineException 
	* @throws SyntaxException 
	**/	
	public static Vector listSummary(HttpSession session, String[] fields, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException
	{
		return(listSummary(session,"DecisionIndicatorValue",fields,(String[][])null,orderBy,beginIndex,nbEntry,false));
	}
		
	/**
	 * Query database to get a list of DecisionIndicatorValue items
	* @throws FrontlineException 
	* @throws SyntaxException 
	**/	
	public static Vector listSummary(HttpSession session, String[] fields, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException
	{
		return(listSummary(session,"DecisionIndicatorValue",fields,(String[][])null,null,beginIndex,nbEntry,false));
	}
		
	/**
	 * Populate standard fields values from requests attributes
	 * @throws FrontlineException 
	 */
	public void populateStandardsFromRequest(HttpServletRequest request) throws FrontlineException
	{
		// Only DivDinID, DivActorID and the three numeric fields are read from the request. A
		// field whose parameter is present takes its trimmed value, with "" meaning unset. A field
		// that is absent but listed in $$presentFields is cleared. Any other field keeps its
		// current value.
		Enumeration names=request.getParameterNames();
		// $$presentFields is split on this separator, which is "|" unless the request supplies
		// $$multivalSeparator. For example, "DivGap|DivOldValue" with the default clears both
		// fields when neither parameter is sent.
		String multivalSeparator=Utils.translateParam(context,request.getParameter("$$multivalSeparator"));
		if(multivalSeparator==null)
			multivalSeparator="|";
		
		Vector presentFields=Utils.explodeList(Utils.translateParam(context,request.getParameter("$$presentFields")),multivalSeparator);
		
		Vector attributeNames=new Vector();
		
		String param=null;
		while(names.hasMoreElements())
		{
			// The names are copied into a Vector so that contains can be used for each field test
			// below.
			attributeNames.addElement(names.nextElement());
		}

		if(attributeNames.contains("DivDinID"))
		{
			// The translated value is trimmed before the empty test, so whitespace-only input also
			// clears the field.
			param=Utils.translateParam(context,request.getParameter("DivDinID")).trim();
			divDinID=(param.equals(""))?null:param;
		}
		else if(presentFields.contains("DivDinID"))
		{
			divDinID=null;
		}

		if(attributeNames.contains("DivActorID"))
		{
			param=Utils.translateParam(context,request.getParameter("DivActorID")).trim();
			divActorID=(param.equals(""))?null:param;
		}
		else if(presentFields.contains("DivActorID"))
		{
			divActorID=null;
		}

		// Fields are applied in order and earlier assignments are not rolled back. A parse failure
		// on DivOldValue therefore leaves DivDinID and DivActorID already changed on the bean.
		if(attributeNames.contains("DivOldValue"))
		{
			param=Utils.translateParam(context,request.getParameter("DivOldValue")).trim();
			try
			{

				// The text is parsed by formatNumberFromWeb using the session rather than by
				// Double.parseDouble. An unparseable value raises FrontlineException naming the
				// field.
				divOldValue=(param.equals(""))?Double.MIN_VALUE:Utils.formatNumberFromWeb(session,param).doubleValue();
			}
			catch(java.text.ParseException pe)
			{
				throw new FrontlineException("Cannot parse divOldValue field value as a Number");
			}
		}
		else if(presentFields.contains("DivOldValue"))
		{
			divOldValue=Double.MIN_VALUE;
		}

		if(attributeNames.contains("DivNewValue"))
		{
			param=Utils.translateParam(context,request.getParameter("DivNewValue")).trim();
			try
			{

				divNewValue=(param.equals(""))?Double.MIN_VALUE:Utils.formatNumberFromWeb(session,param).doubleValue();
			}
			catch(java.text.ParseException pe)
			{
				throw new FrontlineException("Cannot parse divNewValue field value as a Number");
			}
		}
		else if(presentFields.contains("DivNewValue"))
		{
			divNewValue=Double.MIN_VALUE;
		}

		if(attributeNames.contains("DivGap"))
		{
			param=Utils.translateParam(context,request.getParameter("DivGap")).trim();
			try
			{

				divGap=(param.equals(""))?Double.MIN_VALUE:Utils.formatNumberFromWeb(session,param).doubleValue();
			}
			catch(java.text.ParseException pe)
			{
				throw new FrontlineException("Cannot parse divGap field value as a Number");
			}
		}
		else if(presentFields.contains("DivGap"))
		{
			divGap=Double.MIN_VALUE;
		}

	}
	
	/**
	 * Populate standard fields values from result set
	* @throws FrontlineException 
	 */
	public void populateStandardsFromRS(ResultSet rs) throws SQLException, FrontlineException
	{
		// String columns are trimmed after reading, so leading or trailing spaces from the
		// database never reach the bean, matching the trimming done by the setters.
		divID=rs.getString("DivID");
		divID=(divID==null)?null:divID.trim();
		divDinID=rs.getString("DivDinID");
		divDinID=(divDinID==null)?null:divDinID.trim();
		divActorID=rs.getString("DivActorID");
		divActorID=(divActorID==null)?null:divActorID.trim();
		// getDouble returns 0 for a SQL NULL, so wasNull must be checked straight after each read,
		// before any other column is fetched. Without it a stored 0 and a missing value look the
		// same.
		divOldValue=rs.getDouble("DivOldValue");
		if(rs.wasNull())	divOldValue=Double.MIN_VALUE;
		divNewValue=rs.getDouble("DivNewValue");
		if(rs.wasNull())	divNewValue=Double.MIN_VALUE;
		divGap=rs.getDouble("DivGap");
		if(rs.wasNull())	divGap=Double.MIN_VALUE;
		divCreID=rs.getString("DivCreID");
		divCreID=(divCreID==null)?null:divCreID.trim();
		divModID=rs.getString("DivModID");
		divModID=(divModID==null)?null:divModID.trim();
		// Timestamps are stored as returned. A NULL column leaves the field null, and the matching
		// getters then throw.
		divCrDt=rs.getTimestamp("DivCrDt");
		divUpd=rs.getTimestamp("DivUpd");
		// The same rule applies to getInt. Without the wasNull check a NULL column would load as 0
		// and be saved back as 0 instead of null.
		divMbm=rs.getInt("DivMbm");
		if(rs.wasNull())	divMbm=Integer.MIN_VALUE;
		divMbs=rs.getInt("DivMbs");
		if(rs.wasNull())	divMbs=Integer.MIN_VALUE;
	
	}

	/**
	 * Pre populate operations
	* @throws FrontlineException 
	 */
	protected void preLoad() throws FrontlineException
	{
	}

	/**
	 * Post populate operations
	* @throws FrontlineException 
	 */
	protected void postLoad() throws FrontlineException
	{
	}
	
	/**
	 * Pre delete operations
	* @throws FrontlineException 
	 */
	protected void preDelete() throws FrontlineException
	{
	}

	/**
	 * Post delete operations
	* @throws FrontlineException 
	 */
	protected void postDelete() throws FrontlineException
	{
	}
	
	/**
	 * Pre save operations
	* @throws FrontlineException 
	 */
	protected void preSave() throws FrontlineException
	{
	}

	/**
	 * Post save operations
	* @throws FrontlineException 
	 */
	protected void postSave() throws FrontlineException
	{
	}
	
	/**
	 * Return a list of the fields values in the correct order for sql
	 * @throws FrontlineException 
	 */
	protected void saveStandards(Vector columnNames, Vector columnValues) throws FrontlineException
	{
		// Names and values are appended in lockstep, so index i of columnNames always matches
		// index i of columnValues; add or reorder both together. Only these seven columns are
		// added here. Values are already SQL literals: the bare word null for unset fields,
		// formatToSQL output for strings, and String.valueOf for numbers, e.g. 12.5 becomes "12.5"
		// and 1.0E7 stays "1.0E7".
		columnNames.addElement("DivMbm");
		if(divMbm==Integer.MIN_VALUE)
			columnValues.addElement("null");
		else
			columnValues.addElement(String.valueOf(divMbm));
		columnNames.addElement("DivMbs");
		if(divMbs==Integer.MIN_VALUE)
			columnValues.addElement("null");
		else
			columnValues.addElement(String.valueOf(divMbs));
		columnNames.addElement("DivDinID");
		if(divDinID==null)
			columnValues.addElement("null");
		else
			columnValues.addElement(Utils.formatToSQL(context,divDinID));
		columnNames.addElement("DivActorID");
		if(divActorID==null)
			columnValues.addElement("null");
		else
			columnValues.addElement(Utils.formatToSQL(context,divActorID));
		columnNames.addElement("DivOldValue");
		// Equality with the marker is exact, so 0.0 and negative values are written as numbers and
		// only the marker itself becomes null.
		if(divOldValue==Double.MIN_VALUE)
			columnValues.addElement("null");
		else
			columnValues.addElement(String.valueOf(divOldValue));
		columnNames.addElement("DivNewValue");
		if(divNewValue==Double.MIN_VALUE)
			columnValues.addElement("null");
		else
			columnValues.addElement(String.valueOf(divNewValue));
		columnNames.addElement("DivGap");
		if(divGap==Double.MIN_VALUE)
			columnValues.addElement("null");
		else
			columnValues.addElement(String.valueOf(divGap));
	
	}
	
	/**
	 * Setter : crDt
	 */
	protected void setCrDt(Date newDivCrDt)
	{
		// Creator, modifier and the two timestamps each have a protected short-name setter and a
		// public div-prefixed one that assign the same field.
		divCrDt=newDivCrDt;
	}
	
		
	/**
	 * Setter : creID
	 */
	protected void setCreID(String newDivCreID)
	{
		// Setters trim input and turn blank input into null, e.g. "  A1 " is stored as "A1" and "
		// " as null. This matches what populateStandardsFromRS stores.
		if ((newDivCreID==null)||("".equals(newDivCreID.trim())))
			divCreID=null;
		else
			divCreID=newDivCreID.trim();
	}
	
		
	/**
	 * Setter : divActorID
	 */
	public void setDivActorID(String newDivActorID)
	{
		if ((newDivActorID==null)||("".equals(newDivActorID.trim())))
			divActorID=null;
		else
			divActorID=newDivActorID.trim();
	}
	
		
	/**
	 * Setter : divCrDt
	 */
	public void setDivCrDt(Date newDivCrDt)
	{
		divCrDt=newDivCrDt;
	}
	
		
	/**
	 * Setter : divCreID
	 */
	public void setDivCreID(String newDivCreID)
	{
		if ((newDivCreID==null)||("".equals(newDivCreID.trim())))
			divCreID=null;
		else
			divCreID=newDivCreID.trim();
	}
	
		
	/**
	 * Setter : divDinID
	 */
	public void setDivDinID(String newDivDinID)
	{
		if ((newDivDinID==null)||("".equals(newDivDinID.trim())))
			divDinID=null;
		else
			divDinID=newDivDinID.trim();
	}
	
		
	/**
	 * Setter : divGap
	 */
	public void setDivGap(double newDivGap)
	{
		// No check is made here. Passing Double.MIN_VALUE marks the field as unset, and
		// saveStandards then writes null for it.
		divGap=newDivGap;
	}
	
		
	/**
	 * Setter : divID
	 */
	public void setDivID(String newDivID)
	{
		if ((newDivID==null)||("".equals(newDivID.trim())))
			divID=null;
		else
			divID=newDivID.trim();
	}
	
		
	/**
	 * Setter : divMbm
	 */
	public void setDivMbm(int newDivMbm)
	{
		// Passing Integer.MIN_VALUE likewise makes the field unset for both getters and
		// saveStandards.
		divMbm=newDivMbm;
	}
	
		
	/**
	 * Setter : divMbs
	 */
	public void setDivMbs(int newDivMbs)
	{
		divMbs=newDivMbs;
	}
	
		
	/**
	 * Setter : divModID
	 */
	public void setDivModID(String newDivModID)
	{
		if ((newDivModID==null)||("".equals(newDivModID.trim())))
			divModID=null;
		else
			divModID=newDivModID.trim();
	}
	
		
	/**
	 * Setter : divNewValue
	 */
	public void setDivNewValue(double newDivNewValue)
	{
		divNewValue=newDivNewValue;
	}
	
		
	/**
	 * Setter : divOldValue
	 */
	public void setDivOldValue(double newDivOldValue)
	{
		divOldValue=newDivOldValue;
	}
	
		
	/**
	 * Setter : divUpd
	 */
	public void setDivUpd(Date newDivUpd)
	{
		divUpd=newDivUpd;
	}
	
		
	/**
	 * Setter : id
	 */
	public void setID(String newDivID)
	{
		if ((newDivID==null)||("".equals(newDivID.trim())))
			divID=null;
		else
			divID=newDivID.trim();
	}
	
		
	/**
	 * Setter : mbm
	 */
	protected void setMbm(int newDivMbm)
	{
		divMbm=newDivMbm;
	}
	
		
	/**
	 * Setter : mbs
	 */
	protected void setMbs(int newDivMbs)
	{
		divMbs=newDivMbs;
	}
	
		
	/**
	 * Setter : modID
	 */
	protected void setModID(String newDivModID)
	{
		if ((newDivModID==null)||("".equals(newDivModID.trim())))
			divModID=null;
		else
			divModID=newDivModID.trim();
	}
	
		
	/**
	 * Setter : upd
	 */
	protected void setUpd(Date newDivUpd)
	{
		divUpd=newDivUpd;
	}
	
		
}
