/*
 * Maps one row of the Correspondent table onto a bean. Constructors build it empty, from an ID or
 * from a ResultSet row, bound either to an FlContext or to an HttpSession. populateStandardsFromRS
 * reads all eleven columns, populateStandardsFromRequest takes the four editable ID columns from
 * form parameters, and saveStandards hands six columns back to BasicBean as parallel name and
 * value lists of SQL literals. Unset strings are held as null and unset ints as Integer.MIN_VALUE,
 * and the getters throw FieldNotInitializedException for either. Static list and listSummary
 * overloads fill in default arguments and delegate to BasicBean with the table name; the two
 * getCorrespondent...By helpers use them to find a matching row, or create and save one.
 */
package com.miriro.frontline;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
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
 * Bean for one Correspondent row. SQL_TABLE_NAME, context and session are inherited fields, and
 * each constructor sets the ones it needs before any load runs.
 */
public class CorrespondentBean
    extends BasicBean
    implements FrontlineLoadable
{
    /**
     * Class-wide log, assigned once in the static block near the end of the class. The two
     * ResultSet constructors write SQL error details to it.
     */
    private static final Log logger;
    /**
     * String column values, each trimmed on the way in. Null stands for unset or SQL NULL, and the
     * getters treat an empty string the same as null.
     */
    private String corID;
    private String corEntID;
    private String corPerID;
    private String corSupID;
    private String corJouID;
    private String corCreID;
    private String corModID;
    /**
     * Timestamp columns, filled with getTimestamp from a row or through the setters. For these,
     * null is the only unset state.
     */
    private Date corCrDt;
    private Date corUpd;
    /**
     * An int can't hold null, so the integer columns use Integer.MIN_VALUE as the unset marker.
     * populateStandardsFromRS maps SQL NULL to it and saveStandards writes it back as null, so
     * MIN_VALUE itself can't be kept as a real value.
     */
    private int corMbm;
    private int corMbs;
    
    /**
     * Builds an empty bean with no context or session. Every field starts at its unset value.
     */
    public CorrespondentBean()
        throws FrontlineException
    {
        corID = null;
        corEntID = null;
        corPerID = null;
        corSupID = null;
        corJouID = null;
        corCreID = null;
        corModID = null;
        corCrDt = null;
        corUpd = null;
        corMbm = Integer.MIN_VALUE;
        corMbs = Integer.MIN_VALUE;
        // Set in every constructor to the same table name that the static list and listSummary
        // methods pass to BasicBean.
        SQL_TABLE_NAME = "Correspondent";
    }
    
    /**
     * Empty bean bound to the caller's context. The find-or-create helpers use this constructor
     * before they apply keys and save.
     */
    public CorrespondentBean(FlContext actx)
        throws FrontlineException
    {
        corID = null;
        corEntID = null;
        corPerID = null;
        corSupID = null;
        corJouID = null;
        corCreID = null;
        corModID = null;
        corCrDt = null;
        corUpd = null;
        corMbm = Integer.MIN_VALUE;
        corMbs = Integer.MIN_VALUE;
        SQL_TABLE_NAME = "Correspondent";
        context = actx;
    }
    
    /**
     * Sets the context first, because populateFromID runs with it, and then loads the row with the
     * given ID through the inherited populateFromID.
     */
    public CorrespondentBean(String strID, FlContext actx)
        throws FrontlineException, AccessDeniedException
    {
        corID = null;
        corEntID = null;
        corPerID = null;
        corSupID = null;
        corJouID = null;
        corCreID = null;
        corModID = null;
        corCrDt = null;
        corUpd = null;
        corMbm = Integer.MIN_VALUE;
        corMbs = Integer.MIN_VALUE;
        SQL_TABLE_NAME = "Correspondent";
        context = actx;
        try {
			populateFromID(strID);
		} catch (FrontlineException e) {
			// The FrontlineException from the load is replaced by a new one whose text carries the
			// requested ID and the original message.
			throw new FrontlineException("[CorrespondentBean.populateFromRS()] unable to initialize bean with id = " + strID + " (" + e.getMessage() + ")");
		}
    }
    
    /**
     * Session variant of the ID constructor. It stores the session and calls
     * initializeContext(session) before populateFromID, so the load runs after that setup.
     */
    public CorrespondentBean(String strID, HttpSession session)
        throws FrontlineException, AccessDeniedException
    {
        corID = null;
        corEntID = null;
        corPerID = null;
        corSupID = null;
        corJouID = null;
        corCreID = null;
        corModID = null;
        corCrDt = null;
        corUpd = null;
        corMbm = Integer.MIN_VALUE;
        corMbs = Integer.MIN_VALUE;
        SQL_TABLE_NAME = "Correspondent";
        this.session = session;
        initializeContext(session);
        try
        {
        	populateFromID(strID);
        }
        catch(FrontlineException e) {
			// Same wrapping as in the context variant: the new message carries the requested ID
			// and the original text.
			throw new FrontlineException("[CorrespondentBean.populateFromRS()] unable to initialize bean with id = " + strID + " (" + e.getMessage() + ")");
		}
    }
    
    /**
     * Fills the bean from a ResultSet row through the inherited populateFromRS, with the given
     * context already set.
     */
    public CorrespondentBean(ResultSet rs, FlContext actx)
        throws FrontlineException, AccessDeniedException
    {
        corID = null;
        corEntID = null;
        corPerID = null;
        corSupID = null;
        corJouID = null;
        corCreID = null;
        corModID = null;
        corCrDt = null;
        corUpd = null;
        corMbm = Integer.MIN_VALUE;
        corMbs = Integer.MIN_VALUE;
        SQL_TABLE_NAME = "Correspondent";
        context = actx;
        try
        {
        	populateFromRS(rs);
        }
        catch(SQLException e) {
			// An SQLException is logged with its message, SQLState and vendor code and is not
			// rethrown. Construction then completes, and fields not filled before the failure keep
			// their unset values.
			logger.error("[CorrespondentBean] SQLException : " + e.getMessage());
	        logger.error("[CorrespondentBean] SQLState : " + e.getSQLState());
	        logger.error("[CorrespondentBean] Vendor : " + e.getErrorCode());
		}
    }
    
    /**
     * Session variant of the ResultSet constructor. The session is stored and initializeContext is
     * called before the row is read.
     */
    public CorrespondentBean(ResultSet rs, HttpSession session)
        throws FrontlineException, AccessDeniedException
    {
        corID = null;
        corEntID = null;
        corPerID = null;
        corSupID = null;
        corJouID = null;
        corCreID = null;
        corModID = null;
        corCrDt = null;
        corUpd = null;
        corMbm = Integer.MIN_VALUE;
        corMbs = Integer.MIN_VALUE;
        SQL_TABLE_NAME = "Correspondent";
        this.session = session;
        initializeContext(session);
        try
        {
        	populateFromRS(rs);
        }
        catch(SQLException e) {
			logger.error("[CorrespondentBean] SQLException : " + e.getMessage());
	        logger.error("[CorrespondentBean] SQLState : " + e.getSQLState());
	        logger.error("[CorrespondentBean] Vendor : " + e.getErrorCode());
		}
    }
    
    /**
     * Empty bean bound to a session. initializeContext(session) runs during construction, so no
     * separate setup call is needed afterwards.
     */
    public CorrespondentBean(HttpSession session)
        throws FrontlineException
    {
        corID = null;
        corEntID = null;
        corPerID = null;
        corSupID = null;
        corJouID = null;
        corCreID = null;
        corModID = null;
        corCrDt = null;
        corUpd = null;
        corMbm = Integer.MIN_VALUE;
        corMbs = Integer.MIN_VALUE;
        SQL_TABLE_NAME = "Correspondent";
        this.session = session;
        initializeContext(session);
    }
    
    /**
     * Returns the stored Date. Unlike the String getters, only null counts as unset here.
     */
    public Date getCorCrDt()
        throws FieldNotInitializedException
    {
        if(corCrDt != null)
            return corCrDt;
        else
            throw new FieldNotInitializedException("CorCrDt");
    }
    
    public String getCorCreID()
        throws FieldNotInitializedException
    {
        // A null or empty value is unset. An empty string is first reset to null, so later reads
        // see null, and then FieldNotInitializedException is thrown. The other String getters
        // follow the same rule.
        if(corCreID != null && !"".equals(corCreID))
            return corCreID;
        corCreID = null;
        throw new FieldNotInitializedException("CorCreID");
    }
    
    public String getCorEntID()
        throws FieldNotInitializedException
    {
        if(corEntID != null && !"".equals(corEntID))
            return corEntID;
        corEntID = null;
        throw new FieldNotInitializedException("CorEntID");
    }
    
    /**
     * Reads the same field as getID, so the two always agree.
     */
    public String getCorID()
        throws FieldNotInitializedException
    {
        if(corID != null && !"".equals(corID))
            return corID;
        corID = null;
        throw new FieldNotInitializedException("CorID");
    }
    
    public String getCorJouID()
        throws FieldNotInitializedException
    {
        if(corJouID != null && !"".equals(corJouID))
            return corJouID;
        corJouID = null;
        throw new FieldNotInitializedException("CorJouID");
    }
    
    public int getCorMbm()
        throws FieldNotInitializedException
    {
        // Integer.MIN_VALUE marks unset. Any other value, including 0 and negative numbers, is
        // returned as is.
        if(corMbm != Integer.MIN_VALUE)
        {
            return corMbm;
        } else
        {
            throw new FieldNotInitializedException("CorMbm");
        }
    }
    
    public int getCorMbs()
        throws FieldNotInitializedException
    {
        if(corMbs != Integer.MIN_VALUE)
        {
            return corMbs;
        } else
        {
            throw new FieldNotInitializedException("CorMbs");
        }
    }
    
    public String getCorModID()
        throws FieldNotInitializedException
    {
        if(corModID != null && !"".equals(corModID))
            return corModID;
        corModID = null;
        throw new FieldNotInitializedException("CorModID");
    }
    
    public String getCorPerID()
        throws FieldNotInitializedException
    {
        if(corPerID != null && !"".equals(corPerID))
            return corPerID;
        corPerID = null;
        throw new FieldNotInitializedException("CorPerID");
    }
    
    /**
     * Returns the first Correspondent matching the given key columns, or creates and saves one.
     * keys[i] names a column and id[i] holds its value; the two arrays are paired by index, which
     * is why their lengths must match.
     */
    public static CorrespondentBean getCorrespondentBeanBy(FlContext context, String keys[], String id[])
            throws AccessDeniedException, FrontlineException
    {
    	if ( context == null )
    		throw new FrontlineException("CorrespondentBean::getCorrespondentByPerson() : argument context must be not null");
    	if ( keys == null )
    		throw new FrontlineException("CorrespondentBean::getCorrespondentByPerson() : argument keys must be not null");
    	if ( id == null )
    		throw new FrontlineException("CorrespondentBean::getCorrespondentByPerson() : argument id must be not null");

    	if ( keys.length != id.length)
    		throw new FrontlineException("CorrespondentBean::getCorrespondentByPerson() : argument keys and argument id must have the same length");
    	
        // The data dictionary supplies the table's column names, and the code below turns them
        // into the query.
        DataDictionary dico = context.getDataDictionary();
        Vector fields = dico.getTableFields("sql", "Correspondent", false, false);
        
        // extract key fields into a vector
        Vector argKey = new Vector();
        // Copied into a Vector so that contains and indexOf can find a column's position in keys,
        // which is also the position of its value in id. If a column name appears twice in keys,
        // indexOf picks the first.
        for(int i = 0; i < keys.length; i++)
            argKey.addElement(keys[i]);
        

        // One query row with one slot for each column outside the seven excluded below. The size
        // assumes each of those seven names appears in the field list; for example, twelve columns
        // give five slots.
        String query[][] = new String[1][fields.size() - 7];
        int j = 0; 
        for(int i = 0; i < fields.size(); i++)
        {
            String currField = (String)fields.elementAt(i);
            // Every remaining column gets a condition. A key column gets "name = " plus its value
            // formatted by Utils.formatToSQL, and any other column gets "name = null". For keys
            // {"CorPerID"} this yields a CorPerID condition with the value plus "CorEntID = null",
            // "CorSupID = null" and so on. A key naming one of the seven excluded columns adds no
            // condition.
            if(!"CorID".equals(currField) && !"CorCreID".equals(currField) && !"CorModID".equals(currField) && !"CorCrDt".equals(currField) && !"CorUpd".equals(currField) && !"CorMbm".equals(currField) && !"CorMbs".equals(currField))
            {
            	// check if the field is present in the keys vector
            	if (argKey.contains(currField))
            		query[0][j++] = currField + " = " + Utils.formatToSQL(context, id[argKey.indexOf(currField)]);
            	else
            		query[0][j++] = currField + " = null";
            }
        }

        // Only the first element is used when several rows satisfy the query.
        Vector list = CorrespondentBean.list(context, query);
        if(list != null && list.size() > 0)
        {
            CorrespondentBean result = (CorrespondentBean)list.firstElement();
            if(result != null)
                return result;
        }
       // No match was found, so a new context-bound bean receives each key value and is then
       // saved.
       CorrespondentBean cor = new CorrespondentBean(context);
       for(int i = 0; i < keys.length; i++)
       {
           // The key's dictionary entry decides the path: standard fields go through their
           // generated setter, and all others go through setCustomProperty.
           FieldBean currField = dico.getFieldByName(keys[i]);
            if(currField.isFldStd())
            {
                try
                {
                    Class corClass = cor.getClass();
                    Class parameters[] = {
                        Class.forName("java.lang.String")
                    };
                    // The setter name is "set" plus the field's SQL name, so CorPerID gives
                    // setCorPerID(String). If the lookup or the call throws, the empty catches
                    // move on and that key stays unset on the bean.
                    Method getMethod = corClass.getMethod("set" + currField.getFldSql(), parameters);
                    Object arg[] = {
                        id[i]
                    };
                    getMethod.invoke(cor, arg);
                }
                catch(ClassNotFoundException e) { }
                catch(NoSuchMethodException e) { }
                catch(IllegalAccessException e) { }
                catch(InvocationTargetException e) { }
            } else
            {
            	cor.setCustomProperty(keys[i], id[i]);
            }
        }

        try
        {
            // An AccessDeniedException from save is absorbed, and the bean is returned either way.
            cor.save();
        }
        catch(AccessDeniedException e) { }
        return cor;
    } 
    
    /**
     * Runs the same find-or-create as getCorrespondentBeanBy, but reads only CorID through
     * listSummary and returns that ID string.
     */
    public static String getCorrespondentIDBy(FlContext context, String keys[], String id[])
        throws AccessDeniedException, FrontlineException
    {
    	if ( context == null )
    		throw new FrontlineException("CorrespondentBean::getCorrespondentByPerson() : argument context must be not null");
    	if ( keys == null )
    		throw new FrontlineException("CorrespondentBean::getCorrespondentByPerson() : argument keys must be not null");
    	if ( id == null )
    		throw new FrontlineException("CorrespondentBean::getCorrespondentByPerson() : argument id must be not null");

    	if ( keys.length != id.length)
    		throw new FrontlineException("CorrespondentBean::getCorrespondentByPerson() : argument keys and argument id must have the same length");
    	
        // Only CorID is requested; the code reads just that key from the first summary row.
        String fields[] = {
                "CorID"
            };
        DataDictionary dico = context.getDataDictionary();
        Vector corFields = dico.getTableFields("sql", "Correspondent", false, false);
        
        // extract key fields into a vector
        Vector argKey = new Vector();
        for(int i = 0; i < keys.length; i++)
            argKey.addElement(keys[i]);
        

        // Same sizing rule and same conditions as in getCorrespondentBeanBy: one slot for each
        // column outside the seven excluded names.
        String query[][] = new String[1][corFields.size() - 7];
        int j = 0; 
        for(int i = 0; i < corFields.size(); i++)
        {
            String currField = (String)corFields.elementAt(i);
            if(!"CorID".equals(currField) && !"CorCreID".equals(currField) && !"CorModID".equals(currField) && !"CorCrDt".equals(currField) && !"CorUpd".equals(currField) && !"CorMbm".equals(currField) && !"CorMbs".equals(currField))
            {
            	// check if the field is present in the keys vector
            	if (argKey.contains(currField))
            		query[0][j++] = currField + " = " + Utils.formatToSQL(context, id[argKey.indexOf(currField)]);
            	else
            		query[0][j++] = currField + " = null";
            }
        }

        Vector list = CorrespondentBean.listSummary(context, fields, query);
        if(list != null && list.size() > 0)
        {
            // Summary rows come back as Hashtables keyed by column name. A missing CorID falls
            // through to creating a new row.
            Hashtable firstEnreg = (Hashtable)list.firstElement();
            String result = (String)firstEnreg.get("CorID");
            if(result != null)
                return result;
        }
       CorrespondentBean cor = new CorrespondentBean(context);
       for(int i = 0; i < keys.length; i++)
       {
           FieldBean currField = dico.getFieldByName(keys[i]);
            if(currField.isFldStd())
            {
                try
                {
                    Class corClass = cor.getClass();
                    Class parameters[] = {
                        Class.forName("java.lang.String")
                    };
                    Method getMethod = corClass.getMethod("set" + currField.getFldSql(), parameters);
                    Object arg[] = {
                        id[i]
                    };
                    getMethod.invoke(cor, arg);
                }
                catch(ClassNotFoundException e) { }
                catch(NoSuchMethodException e) { }
                catch(IllegalAccessException e) { }
                catch(InvocationTargetException e) { }
            } else
            {
            	cor.setCustomProperty(keys[i], id[i]);
            }
        }

        try
        {
            cor.save();
        }
        catch(AccessDeniedException e) { }
        // If the bean's ID is still null or empty after save, getID throws
        // FieldNotInitializedException instead of returning.
        return cor.getID();
    } 
    
    public String getCorSupID()
        throws FieldNotInitializedException
    {
        if(corSupID != null && !"".equals(corSupID))
            return corSupID;
        corSupID = null;
        throw new FieldNotInitializedException("CorSupID");
    }
    
    public Date getCorUpd()
        throws FieldNotInitializedException
    {
        if(corUpd != null)
            return corUpd;
        else
            throw new FieldNotInitializedException("CorUpd");
    }
    
    /**
     * Alias of getCorCrDt that reads the same field. Each getter without the Cor prefix below
     * mirrors its prefixed twin one to one.
     */
    public Date getCrDt()
        throws FieldNotInitializedException
    {
        if(corCrDt != null)
            return corCrDt;
        else
            throw new FieldNotInitializedException("CorCrDt");
    }
    
    public String getCreID()
        throws FieldNotInitializedException
    {
        if(corCreID != null && !"".equals(corCreID))
            return corCreID;
        corCreID = null;
        throw new FieldNotInitializedException("CorCreID");
    }
    
    /**
     * Primary key accessor. getCorrespondentIDBy returns its result after a save.
     */
    public String getID()
        throws FieldNotInitializedException
    {
        if(corID != null && !"".equals(corID))
            return corID;
        corID = null;
        throw new FieldNotInitializedException("CorID");
    }
    
    public int getMbm()
        throws FieldNotInitializedException
    {
        if(corMbm != Integer.MIN_VALUE)
        {
            return corMbm;
        } else
        {
            throw new FieldNotInitializedException("CorMbm");
        }
    }
    
    public int getMbs()
        throws FieldNotInitializedException
    {
        if(corMbs != Integer.MIN_VALUE)
        {
            return corMbs;
        } else
        {
            throw new FieldNotInitializedException("CorMbs");
        }
    }
    
    public String getModID()
        throws FieldNotInitializedException
    {
        if(corModID != null && !"".equals(corModID))
            return corModID;
        corModID = null;
        throw new FieldNotInitializedException("CorModID");
    }
    
    public Date getUpd()
        throws FieldNotInitializedException
    {
        if(corUpd != null)
            return corUpd;
        else
            throw new FieldNotInitializedException("CorUpd");
    }
    
    static 
    {
        // Runs once when the class loads, so the final logger already has its value before any
        // constructor can log.
        logger = LogFactory.getLog(CorrespondentBean.class);
    }

    /**
     * Each list overload fills the arguments it lacks with a null query, a null orderBy, 0 for
     * nRef and nbElt and false for andThenOr, then calls BasicBean.list with the Correspondent
     * table. getCorrespondentBeanBy casts the elements to CorrespondentBean.
     */
    public static Vector list(FlContext context)
    throws SyntaxException, FrontlineException
{
    return BasicBean.list(context, "Correspondent", (String[][]) null, null, 0, 0, false);
}

/**
 * Each query row holds condition strings of the form "column = value", the shape
 * getCorrespondentBeanBy builds.
 */
public static Vector list(FlContext context, String query[][])
    throws SyntaxException, FrontlineException
{
    return BasicBean.list(context, "Correspondent", query, null, 0, 0, false);
}

public static Vector list(FlContext context, String query[][], String orderBy[])
    throws SyntaxException, FrontlineException
{
    return BasicBean.list(context, "Correspondent", query, orderBy, 0, 0, false);
}

/**
 * nRef and nbElt are forwarded untouched, and the overloads without them pass 0 for both.
 */
public static Vector list(FlContext context, String query[][], String orderBy[], int nRef, int nbElt)
    throws SyntaxException, FrontlineException
{
    return BasicBean.list(context, "Correspondent", query, orderBy, nRef, nbElt, false);
}

/**
 * The only overloads that forward andThenOr as given; the rest pass false.
 */
public static Vector list(FlContext context, String query[][], String orderBy[], int nRef, int nbElt, boolean andThenOr)
    throws SyntaxException, FrontlineException
{
    return BasicBean.list(context, "Correspondent", query, orderBy, nRef, nbElt, andThenOr);
}

public static Vector list(FlContext context, String query[][], String orderBy[], boolean andThenOr)
    throws SyntaxException, FrontlineException
{
    return BasicBean.list(context, "Correspondent", query, orderBy, 0, 0, andThenOr);
}

public static Vector list(FlContext context, String query[][], int nRef, int nbElt)
    throws SyntaxException, FrontlineException
{
    return BasicBean.list(context, "Correspondent", query, null, nRef, nbElt, false);
}

public static Vector list(FlContext context, String query[][], int nRef, int nbElt, boolean andThenOr)
    throws SyntaxException, FrontlineException
{
    return BasicBean.list(context, "Correspondent", query, null, nRef, nbElt, andThenOr);
}

public static Vector list(FlContext context, String query[][], boolean andThenOr)
    throws SyntaxException, FrontlineException
{
    return BasicBean.list(context, "Correspondent", query, null, 0, 0, andThenOr);
}

/**
 * Here the String[] is orderBy, not a query. The array dimension separates these overloads from
 * the String[][] query ones.
 */
public static Vector list(FlContext context, String orderBy[])
    throws SyntaxException, FrontlineException
{
    return BasicBean.list(context, "Correspondent", (String[][]) null, orderBy, 0, 0, false);
}

public static Vector list(FlContext context, String orderBy[], int nRef, int nbElt)
    throws SyntaxException, FrontlineException
{
    return BasicBean.list(context, "Correspondent", (String[][]) null, orderBy, nRef, nbElt, false);
}

public static Vector list(FlContext context, int nRef, int nbElt)
    throws SyntaxException, FrontlineException
{
    return BasicBean.list(context, "Correspondent", (String[][]) null, null, nRef, nbElt, false);
}

/**
 * The session overloads mirror the context ones, passing the session to BasicBean.list instead of
 * a context.
 */
public static Vector list(HttpSession session)
    throws SyntaxException, FrontlineException
{
    return BasicBean.list(session, "Correspondent", (String[][]) null, null, 0, 0, false);
}

public static Vector list(HttpSession session, String query[][])
    throws SyntaxException, FrontlineException
{
    return BasicBean.list(session, "Correspondent", query, null, 0, 0, false);
}

public static Vector list(HttpSession session, String query[][], String orderBy[])
    throws SyntaxException, FrontlineException
{
    return BasicBean.list(session, "Correspondent", query, orderBy, 0, 0, false);
}

public static Vector list(HttpSession session, String query[][], String orderBy[], int nRef, int nbElt)
    throws SyntaxException, FrontlineException
{
    return BasicBean.list(session, "Correspondent", query, orderBy, nRef, nbElt, false);
}

public static Vector list(HttpSession session, String query[][], String orderBy[], int nRef, int nbElt, boolean andThenOr)
    throws SyntaxException, FrontlineException
{
    return BasicBean.list(session, "Correspondent", query, orderBy, nRef, nbElt, andThenOr);
}

public static Vector list(HttpSession session, String query[][], String orderBy[], boolean andThenOr)
    throws SyntaxException, FrontlineException
{
    return BasicBean.list(session, "Correspondent", query, orderBy, 0, 0, andThenOr);
}

public static Vector list(HttpSession session, String query[][], int nRef, int nbElt)
    throws SyntaxException, FrontlineException
{
    return BasicBean.list(session, "Correspondent", query, null, nRef, nbElt, false);
}

public static Vector list(HttpSession session, String query[][], int nRef, int nbElt, boolean andThenOr)
    throws SyntaxException, FrontlineException
{
    return BasicBean.list(session, "Correspondent", query, null, nRef, nbElt, andThenOr);
}

public static Vector list(HttpSession session, String query[][], boolean andThenOr)
    throws SyntaxException, FrontlineException
{
    return BasicBean.list(session, "Correspondent", query, null, 0, 0, andThenOr);
}

public static Vector list(HttpSession session, String orderBy[])
    throws SyntaxException, FrontlineException
{
    return BasicBean.list(session, "Correspondent", (String[][]) null, orderBy, 0, 0, false);
}

public static Vector list(HttpSession session, String orderBy[], int nRef, int nbElt)
    throws SyntaxException, FrontlineException
{
    return BasicBean.list(session, "Correspondent", (String[][]) null, orderBy, nRef, nbElt, false);
}

public static Vector list(HttpSession session, int nRef, int nbElt)
    throws SyntaxException, FrontlineException
{
    return BasicBean.list(session, "Correspondent", (String[][]) null, null, nRef, nbElt, false);
}

/**
 * The listSummary overloads use the same defaults but also pass the column names in fields.
 * getCorrespondentIDBy reads each returned row as a Hashtable keyed by column name.
 */
public static Vector listSummary(FlContext context, String fields[])
    throws SyntaxException, FrontlineException
{
    return BasicBean.listSummary(context, "Correspondent", fields, (String[][]) null, null, 0, 0, false);
}

public static Vector listSummary(FlContext context, String fields[], String query[][])
    throws SyntaxException, FrontlineException
{
    return BasicBean.listSummary(context, "Correspondent", fields, query, null, 0, 0, false);
}

public static Vector listSummary(FlContext context, String fields[], String query[][], String orderBy[])
    throws SyntaxException, FrontlineException
{
    return BasicBean.listSummary(context, "Correspondent", fields, query, orderBy, 0, 0, false);
}

public static Vector listSummary(FlContext context, String fields[], String query[][], String orderBy[], int nRef, int nbElt)
    throws SyntaxException, FrontlineException
{
    return BasicBean.listSummary(context, "Correspondent", fields, query, orderBy, nRef, nbElt, false);
}

public static Vector listSummary(FlContext context, String fields[], String query[][], String orderBy[], int nRef, int nbElt, boolean andThenOr)
    throws SyntaxException, FrontlineException
{
    return BasicBean.listSummary(context, "Correspondent", fields, query, orderBy, nRef, nbElt, andThenOr);
}

public static Vector listSummary(FlContext context, String fields[], String query[][], String orderBy[], boolean andThenOr)
    throws SyntaxException, FrontlineException
{
    return BasicBean.listSummary(context, "Correspondent", fields, query, orderBy, 0, 0, andThenOr);
}

public static Vector listSummary(FlContext context, String fields[], String query[][], int nRef, int nbElt)
    throws SyntaxException, FrontlineException
{
    return BasicBean.listSummary(context, "Correspondent", fields, query, null, nRef, nbElt, false);
}

public static Vector listSummary(FlContext context, String fields[], String query[][], int nRef, int nbElt, boolean andThenOr)
    throws SyntaxException, FrontlineException
{
    return BasicBean.listSummary(context, "Correspondent", fields, query, null, nRef, nbElt, andThenOr);
}

public static Vector listSummary(FlContext context, String fields[], String query[][], boolean andThenOr)
    throws SyntaxException, FrontlineException
{
    return BasicBean.listSummary(context, "Correspondent", fields, query, null, 0, 0, andThenOr);
}

/**
 * As in list, the String[] following fields is orderBy, told apart from the query by its
 * dimension.
 */
public static Vector listSummary(FlContext context, String fields[], String orderBy[])
    throws SyntaxException, FrontlineException
{
    return BasicBean.listSummary(context, "Correspondent", fields, (String[][]) null, orderBy, 0, 0, false);
}

public static Vector listSummary(FlContext context, String fields[], String orderBy[], int nRef, int nbElt)
    throws SyntaxException, FrontlineException
{
    return BasicBean.listSummary(context, "Correspondent", fields, (String[][]) null, orderBy, nRef, nbElt, false);
}

public static Vector listSummary(FlContext context, String fields[], int nRef, int nbElt)
    throws SyntaxException, FrontlineException
{
    return BasicBean.listSummary(context, "Correspondent", fields, (String[][]) null, null, nRef, nbElt, false);
}

/**
 * Session forms of listSummary, with the same defaults and argument order as the context forms.
 */
public static Vector listSummary(HttpSession session, String fields[])
    throws SyntaxException, FrontlineException
{
    return BasicBean.listSummary(session, "Correspondent", fields, (String[][]) null, null, 0, 0, false);
}

public static Vector listSummary(HttpSession session, String fields[], String query[][])
    throws SyntaxException, FrontlineException
{
    return BasicBean.listSummary(session, "Correspondent", fields, query, null, 0, 0, false);
}

public static Vector listSummary(HttpSession session, String fields[], String query[][], String orderBy[])
    throws SyntaxException, FrontlineException
{
    return BasicBean.listSummary(session, "Correspondent", fields, query, orderBy, 0, 0, false);
}

public static Vector listSummary(HttpSession session, String fields[], String query[][], String orderBy[], int nRef, int nbElt)
    throws SyntaxException, FrontlineException
{
    return BasicBean.listSummary(session, "Correspondent", fields, query, orderBy, nRef, nbElt, false);
}

public static Vector listSummary(HttpSession session, String fields[], String query[][], String orderBy[], int nRef, int nbElt, boolean andThenOr)
    throws SyntaxException, FrontlineException
{
    return BasicBean.listSummary(session, "Correspondent", fields, query, orderBy, nRef, nbElt, andThenOr);
}

public static Vector listSummary(HttpSession session, String fields[], String query[][], String orderBy[], boolean andThenOr)
    throws SyntaxException, FrontlineException
{
    return BasicBean.listSummary(session, "Correspondent", fields, query, orderBy, 0, 0, andThenOr);
}

public static Vector listSummary(HttpSession session, String fields[], String query[][], int nRef, int nbElt)
    throws SyntaxException, FrontlineException
{
    return BasicBean.listSummary(session, "Correspondent", fields, query, null, nRef, nbElt, false);
}

public static Vector listSummary(HttpSession session, String fields[], String query[][], int nRef, int nbElt, boolean andThenOr)
    throws SyntaxException, FrontlineException
{
    return BasicBean.listSummary(session, "Correspondent", fields, query, null, nRef, nbElt, andThenOr);
}

public static Vector listSummary(HttpSession session, String fields[], String query[][], boolean andThenOr)
    throws SyntaxException, FrontlineException
{
    return BasicBean.listSummary(session, "Correspondent", fields, query, null, 0, 0, andThenOr);
}

public static Vector listSummary(HttpSession session, String fields[], String orderBy[])
    throws SyntaxException, FrontlineException
{
    return BasicBean.listSummary(session, "Correspondent", fields, (String[][]) null, orderBy, 0, 0, false);
}

public static Vector listSummary(HttpSession session, String fields[], String orderBy[], int nRef, int nbElt)
    throws SyntaxException, FrontlineException
{
    return BasicBean.listSummary(session, "Correspondent", fields, (String[][]) null, orderBy, nRef, nbElt, false);
}

public static Vector listSummary(HttpSession session, String fields[], int nRef, int nbElt)
    throws SyntaxException, FrontlineException
{
    return BasicBean.listSummary(session, "Correspondent", fields, (String[][]) null, null, nRef, nbElt, false);
}
    
    /**
     * Copies form input into the four editable ID fields. The primary key, CorCreID, CorModID,
     * dates and ints are not read from the request.
     */
    public void populateStandardsFromRequest(HttpServletRequest request)
        throws FrontlineException
    {
        Enumeration names = request.getParameterNames();
        // The separator comes from the $$multivalSeparator parameter after Utils.translateParam,
        // and falls back to "|" when that yields null.
        String multivalSeparator = Utils.translateParam(context,request.getParameter("$$multivalSeparator"));
        if(multivalSeparator == null)
            multivalSeparator = "|";
        // $$presentFields is split on the separator into field names; for example,
        // "CorEntID|CorSupID" gives two entries.
        Vector presentFields = Utils.explodeList(Utils.translateParam(context,request.getParameter("$$presentFields")), multivalSeparator);

        Vector attributeNames = new Vector();
        // Drains the enumeration into a Vector so that contains can test each field name below.
        for(; names.hasMoreElements(); attributeNames.addElement(names.nextElement()));
        // Three cases apply to each field. A sent parameter sets the trimmed value, with an empty
        // value stored as null. A field named in $$presentFields but not sent is cleared to null.
        // A field in neither keeps its current value.
        if(attributeNames.contains("CorEntID"))
        {
            String param = Utils.translateParam(context,request.getParameter("CorEntID")).trim();
            corEntID = param.equals("") ? null : param;
        } else
        if(presentFields.contains("CorEntID"))
            corEntID = null;
        if(attributeNames.contains("CorPerID"))
        {
            String param = Utils.translateParam(context,request.getParameter("CorPerID")).trim();
            corPerID = param.equals("") ? null : param;
        } else
        if(presentFields.contains("CorPerID"))
            corPerID = null;
        if(attributeNames.contains("CorSupID"))
        {
            String param = Utils.translateParam(context,request.getParameter("CorSupID")).trim();
            corSupID = param.equals("") ? null : param;
        } else
        if(presentFields.contains("CorSupID"))
            corSupID = null;
        if(attributeNames.contains("CorJouID"))
        {
            String param = Utils.translateParam(context,request.getParameter("CorJouID")).trim();
            corJouID = param.equals("") ? null : param;
        } else
        if(presentFields.contains("CorJouID"))
            corJouID = null;
    }
    
    /**
     * Reads all eleven columns of the ResultSet's current row by column name, trimming strings and
     * keeping SQL NULL as null.
     */
    public void populateStandardsFromRS(ResultSet rs)
        throws SQLException, FrontlineException
    {
        corPerID = rs.getString("CorPerID");
        corPerID = corPerID == null ? null : corPerID.trim();
        corID = rs.getString("CorID");
        corID = corID == null ? null : corID.trim();
        corCreID = rs.getString("CorCreID");
        corCreID = corCreID == null ? null : corCreID.trim();
        corModID = rs.getString("CorModID");
        corModID = corModID == null ? null : corModID.trim();
        corCrDt = rs.getTimestamp("CorCrDt");
        corUpd = rs.getTimestamp("CorUpd");
        // JDBC getInt returns 0 for SQL NULL, so wasNull restores the Integer.MIN_VALUE marker.
        // Without this, a NULL column would come back as a real 0.
        corMbm = rs.getInt("CorMbm");
        if(rs.wasNull())
            corMbm = Integer.MIN_VALUE;
        corMbs = rs.getInt("CorMbs");
        if(rs.wasNull())
            corMbs = Integer.MIN_VALUE;
        corEntID = rs.getString("CorEntID");
        corEntID = corEntID == null ? null : corEntID.trim();
        corSupID = rs.getString("CorSupID");
        corSupID = corSupID == null ? null : corSupID.trim();
        corJouID = rs.getString("CorJouID");
        corJouID = corJouID == null ? null : corJouID.trim();
    }
    
    /**
     * The six pre and post hooks are empty overrides, so this table adds no steps around delete,
     * load or save.
     */
    protected void postDelete()
        throws FrontlineException
    {
    }
    
    protected void postLoad()
        throws FrontlineException
    {
    }
    
    protected void postSave()
        throws FrontlineException
    {
    }
    
    protected void preDelete()
        throws FrontlineException
    {
    }
    
    protected void preLoad()
        throws FrontlineException
    {
    }
    
    protected void preSave()
        throws FrontlineException
    {
    }
    
    /**
     * Appends six column names with their SQL literal values at matching positions; each name gets
     * exactly one value, so the two Vectors stay index-aligned. CorID, CorCreID, CorModID, CorCrDt
     * and CorUpd are not added here.
     */
    protected void saveStandards(Vector columnNames, Vector columnValues)
        throws FrontlineException
    {
        columnNames.addElement("CorPerID");
        // String values go through Utils.formatToSQL, and unset ones become the bare literal null.
        if(corPerID == null)
            columnValues.addElement("null");
        else
            columnValues.addElement(Utils.formatToSQL(context, corPerID));
        columnNames.addElement("CorMbm");
        // Ints become their decimal text, so 3 gives "3", while the MIN_VALUE marker becomes null.
        if(corMbm == Integer.MIN_VALUE)
        {
            columnValues.addElement("null");
        } else
        {
            columnValues.addElement(String.valueOf(corMbm));
        }
        columnNames.addElement("CorMbs");
        if(corMbs == Integer.MIN_VALUE)
        {
            columnValues.addElement("null");
        } else
        {
            columnValues.addElement(String.valueOf(corMbs));
        }
        columnNames.addElement("CorEntID");
        if(corEntID == null)
            columnValues.addElement("null");
        else
            columnValues.addElement(Utils.formatToSQL(context, corEntID));
        columnNames.addElement("CorSupID");
        if(corSupID == null)
            columnValues.addElement("null");
        else
            columnValues.addElement(Utils.formatToSQL(context, corSupID));
        columnNames.addElement("CorJouID");
        if(corJouID == null)
            columnValues.addElement("null");
        else
            columnValues.addElement(Utils.formatToSQL(context, corJouID));
    }
    
    /**
     * Stores the Date reference as given; null makes the field unset.
     */
    public void setCorCrDt(Date newCorCrDt)
    {
        corCrDt = newCorCrDt;
    }
    
    public void setCorCreID(String newCorCreID)
    {
        // The value is trimmed, and null or blank input stores null, so both " " and "" leave the
        // field unset. Every String setter below uses the same rule.
        if(newCorCreID == null || "".equals(newCorCreID.trim()))
        {
            corCreID = null;
        } else
        {
            corCreID = newCorCreID.trim();
        }
    }
    
    public void setCorEntID(String newCorEntID)
    {
        if(newCorEntID == null || "".equals(newCorEntID.trim()))
        {
            corEntID = null;
        } else
        {
            corEntID = newCorEntID.trim();
        }
    }
    
    public void setCorID(String newCorID)
    {
        if(newCorID == null || "".equals(newCorID.trim()))
        {
            corID = null;
        } else
        {
            corID = newCorID.trim();
        }
    }
    
    public void setCorJouID(String newCorJouID)
    {
        if(newCorJouID == null || "".equals(newCorJouID.trim()))
        {
            corJouID = null;
        } else
        {
            corJouID = newCorJouID.trim();
        }
    }
    
    /**
     * Stores any int. Passing Integer.MIN_VALUE makes the field read as unset and save as null.
     */
    public void setCorMbm(int newCorMbm)
    {
        corMbm = newCorMbm;
    }
    
    public void setCorMbs(int newCorMbs)
    {
        corMbs = newCorMbs;
    }
    
    public void setCorModID(String newCorModID)
    {
        if(newCorModID == null || "".equals(newCorModID.trim()))
        {
            corModID = null;
        } else
        {
            corModID = newCorModID.trim();
        }
    }
    
    public void setCorPerID(String newCorPerID)
    {
        if(newCorPerID == null || "".equals(newCorPerID.trim()))
        {
            corPerID = null;
        } else
        {
            corPerID = newCorPerID.trim();
        }
    }
    
    public void setCorSupID(String newCorSupID)
    {
        if(newCorSupID == null || "".equals(newCorSupID.trim()))
        {
            corSupID = null;
        } else
        {
            corSupID = newCorSupID.trim();
        }
    }
    
    public void setCorUpd(Date newCorUpd)
    {
        corUpd = newCorUpd;
    }
    
    /**
     * The protected aliases below set the same fields as their public Cor-prefixed setters, with
     * identical trimming and blank-to-null handling.
     */
    protected void setCrDt(Date newCorCrDt)
    {
        corCrDt = newCorCrDt;
    }
    
    protected void setCreID(String newCorCreID)
    {
        if(newCorCreID == null || "".equals(newCorCreID.trim()))
        {
            corCreID = null;
        } else
        {
            corCreID = newCorCreID.trim();
        }
    }
    
    /**
     * Public like setCorID and identical to it; both write corID.
     */
    public void setID(String newCorID)
    {
        if(newCorID == null || "".equals(newCorID.trim()))
        {
            corID = null;
        } else
        {
            corID = newCorID.trim();
        }
    }
    
    /**
     * Protected alias of setCorMbm. Integer.MIN_VALUE again means unset.
     */
    protected void setMbm(int newCorMbm)
    {
        corMbm = newCorMbm;
    }
    
    protected void setMbs(int newCorMbs)
    {
        corMbs = newCorMbs;
    }
    
    protected void setModID(String newCorModID)
    {
        if(newCorModID == null || "".equals(newCorModID.trim()))
        {
            corModID = null;
        } else
        {
            corModID = newCorModID.trim();
        }
    }
    
    protected void setUpd(Date newCorUpd)
    {
        corUpd = newCorUpd;
    }

}
