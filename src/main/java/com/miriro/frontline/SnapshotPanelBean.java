package com.miriro.frontline;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.ParseException;
import java.util.Date;
import java.util.Enumeration;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * The SnapshotPanelBean bean class inherits from BasicBean and implements 
 * FrontlineLoadable interfaces.
 * This class manages a table data and related business rules.
 * It provides CRUD (Create/Retrieve/Update/Delete) functions for <tt>SnapshotPanel</tt> SQL Table.
 * It is based on BasicBean abstract class extended to manage SnapshotPanel business annotations.
 * 
 * @see com.miriro.frontline.FrontlineLoadable
 * @see com.miriro.frontline.BasicBean
 */
public class SnapshotPanelBean extends BasicBean
    implements FrontlineLoadable {

	/**
	 * The logger is used only by the ResultSet constructors, to record an SQLException before it is
	 * rethrown as a FrontlineException.
	 */
	private static final Log logger = LogFactory.getLog(SnapshotPanelBean.class);	
	
    /**
* Unique version number of this object class.
*/
    private static final long serialVersionUID = 2011L;
    
    /** 
     * SpaID
     * A string<p/>*/
    private String spaID = null;
    /** 
     * SpaCreID
     * A string<p/>*/
    private String spaCreID = null;
    /** 
     * SpaModID
     * A string<p/>*/
    private String spaModID = null;
    /** 
     * SpaCrDt
     * A Date<p/>*/
    private Date spaCrDt = null;
    /** 
     * SpaUpd
     * A Date<p/>*/
    private Date spaUpd = null;
    /** 
     * SpaMbm
     * A Number<p/>*/
    private int spaMbm = Integer.MIN_VALUE;
    /** 
     * SpaMbs
     * A Number<p/>*/
    private int spaMbs = Integer.MIN_VALUE;
    /** 
     * SpaName
     * A string<p/>*/
    private String spaName = null;
    /** 
     * SpaDisplays
     * Multival Field
     * A Vector of strings<p/>*/
    private Vector spaDisplays = null;
    /** 
     * SpaRows
     * A Number<p/>*/
    private int spaRows = Integer.MIN_VALUE;
    /** 
     * SpaColumns
     * A Number<p/>*/
    private int spaColumns = Integer.MIN_VALUE;

    /*
     * Constructors
     * 
     */
    /**
     * Creates a new SnapshotPanelBean.
     */
    public SnapshotPanelBean()
        throws FrontlineException {
        super();
        // SQL_TABLE_NAME is assigned after super() has returned, so the BasicBean constructor runs
        // before the table name is set. Every constructor repeats this assignment so that none is
        // left with the inherited value.
        SQL_TABLE_NAME = "SnapshotPanel";
    }

    /**
     * Creates a new SnapshotPanelBean with context.
     * Intialize latter with populate method.
     * 
     * @param	flContext   	an online context
     */
    public SnapshotPanelBean(FlContext flContext)
        throws FrontlineException {
        super();
        SQL_TABLE_NAME = "SnapshotPanel";
        this.context = flContext;
    }

    /**
     * Creates a new SnapshotPanelBean with session.
     * Intialize latter with populate method.
     * 
     * @param	session   	an online object stored into session
     */
    public SnapshotPanelBean(HttpSession session)
        throws FrontlineException {
        super();
        SQL_TABLE_NAME = "SnapshotPanel";
        this.session = session;
        // Keep this ahead of any populate call in the session constructors.
        // populateStandardsFromRS reads the data dictionary through getContext().
        initializeContext(session);
    }

    /**
     * Creates a new SnapshotPanelBean loaded from the given id.
     */
    public SnapshotPanelBean(String id, FlContext flContext)
        throws FrontlineException, AccessDeniedException {
        super();
        SQL_TABLE_NAME = "SnapshotPanel";
        this.context = flContext;
        try {
            // Only FrontlineException is rewrapped, adding the id to the message; the original
            // exception is not kept as a cause. AccessDeniedException passes through unchanged.
            populateFromID(id);
        } catch (FrontlineException e) {
            throw new FrontlineException("[SnapshotPanelBean.populateFromID()] unable to initialize bean with id = "
            + id
            + " ("
            + e.getMessage()
            + ")");
        }
    }

    /**
     * Creates a new SnapshotPanelBean loaded from the given id, with session.
     */
    public SnapshotPanelBean(String id, HttpSession session)
        throws FrontlineException, AccessDeniedException {
        super();
        SQL_TABLE_NAME = "SnapshotPanel";
        this.session = session;
        // The context is set up from the session first, and only then is the row loaded by id.
        initializeContext(session);
        try {
            // Same wrapping as the FlContext variant: the id is added to the message, and
            // AccessDeniedException is not caught.
            populateFromID(id);
        } catch (FrontlineException e) {
            throw new FrontlineException("[SnapshotPanelBean.populateFromID()] unable to initialize bean with id = "
            + id
            + " ("
            + e.getMessage()
            + ")");
        }
    }

    /**
 * Creates a new data object from a ResultSet with context.
 *
 * @param rs a ResultSet.
 * @param flContext   	an online context
 */
    public SnapshotPanelBean(ResultSet rs, FlContext flContext) throws FrontlineException, AccessDeniedException {
        super();
        SQL_TABLE_NAME = "SnapshotPanel";
        this.context = flContext;
        try {
            // An SQLException here is logged and rethrown as a FrontlineException, so no partly
            // filled bean is returned. FrontlineException and AccessDeniedException are not
            // caught and still reach the caller.
            populateFromRS(rs);
        } catch (SQLException ex) {
            logger.error("Error populating from ResultSet SnapshotPanel ctor", ex);
            throw new FrontlineException("[SnapshotPanelBean.populateFromRS()] unable to initialize bean from ResultSet ("
            + ex.getMessage()
            + ")");
        }
    }

    /**
 * Creates a new data object from a ResultSet.
 *
 * @param rs a ResultSet.
 */
    public SnapshotPanelBean(ResultSet rs, HttpSession session) throws FrontlineException, AccessDeniedException {
        super();
        SQL_TABLE_NAME = "SnapshotPanel";
        this.session = session;
        initializeContext(session);
        try {
            // Same handling as the FlContext variant: an SQLException is logged and rethrown as
            // a FrontlineException.
            populateFromRS(rs);
        } catch (SQLException ex) {
            logger.error("Error populating from ResultSet SnapshotPanel ctor", ex);
            throw new FrontlineException("[SnapshotPanelBean.populateFromRS()] unable to initialize bean from ResultSet ("
            + ex.getMessage()
            + ")");
        }
    }

    /*
     *  Generated methods
     */
    /**
* Returns a collection of all SnapshotPanels ordered by default order.
* 
* @param flContext   	an online context
*/
    public static Vector list(FlContext flContext)
        throws SyntaxException, FrontlineException {
        // Every list overload delegates to BasicBean's list with the table "SnapshotPanel".
        // Omitted arguments become a null query, a null orderBy, 0 and 0 for beginIndex and
        // nbEntry, and false for andThenOr. The (String[][]) cast picks the query-array overload
        // when the query is null.
        return list(flContext, "SnapshotPanel", (String[][])null, null, 0, 0, false);
    }

    /**
* Returns a collection of SnapshotPanels ordered by default order
* between given beginIndex and beginIndex + nbEntry.
* 
* @param flContext   	an online context
*/
    public static Vector list(FlContext flContext, int beginIndex, int nbEntry)
        throws SyntaxException, FrontlineException {
        return list(flContext, "SnapshotPanel", (String[][])null, null, beginIndex, nbEntry, false);
    }

    /**
* Returns a collection of SnapshotPanels ordered by default order
* according to the condition parameter.
* 
* @param flContext   	an online context
*/
    public static Vector list(FlContext flContext, String[][] query)
        throws SyntaxException, FrontlineException {
        return list(flContext, "SnapshotPanel", query, null, 0, 0, false);
    }

    /**
* Returns a collection of SnapshotPanels ordered as in parameter
* according to the condition parameter.
* 
* @param flContext   	an online context
*/
    public static Vector list(FlContext flContext, String[][] query, String[] orderBy)
        throws SyntaxException, FrontlineException {
        return list(flContext, "SnapshotPanel", query, orderBy, 0, 0, false);
    }

    /**
* Returns a collection of SnapshotPanels ordered as in parameter
* according to the condition parameter.
* Stop when max value is reached and starts at first value.
* 
* @param flContext   	an online context
*/
    public static Vector list(FlContext flContext, String[][] query, String[] orderBy, int beginIndex, int nbEntry)
        throws SyntaxException, FrontlineException {
        return list(flContext, "SnapshotPanel", query, orderBy, beginIndex, nbEntry, false);
    }

    /**
* Returns a collection of SnapshotPanels ordered as in parameter
* according to the condition parameter.
* Stop when max value is reached and starts at first value.
* 
* @param flContext   	an online context
*/
    public static Vector list(FlContext flContext, String[][] query, String[] orderBy, int beginIndex, int nbEntry, boolean andThenOr)
        throws SyntaxException, FrontlineException {
        return list(flContext, "SnapshotPanel", query, orderBy, beginIndex, nbEntry, andThenOr);
    }

    /**
* Returns a collection of SnapshotPanels ordered as in parameter
* according to the condition parameter.
* 
* @param flContext   	an online context
*/
    public static Vector list(FlContext flContext, String[][] query, String[] orderBy, boolean andThenOr)
        throws SyntaxException, FrontlineException {
        return list(flContext, "SnapshotPanel", query, orderBy, 0, 0, andThenOr);
    }

    /**
* Returns a collection of SnapshotPanels ordered by default order
* according to the condition parameter.
* Stop when max value is reached and starts at first value.
* 
* @param flContext   	an online context
*/
    public static Vector list(FlContext flContext, String[][] query, int beginIndex, int nbEntry)
        throws SyntaxException, FrontlineException {
        return list(flContext, "SnapshotPanel", query, null, beginIndex, nbEntry, false);
    }

    /**
* Returns a collection of SnapshotPanels ordered by default order
* according to the condition parameter.
* Stop when max value is reached and starts at first value.
* 
* @param flContext   	an online context
*/
    public static Vector list(FlContext flContext, String[][] query, int beginIndex, int nbEntry, boolean andThenOr)
        throws SyntaxException, FrontlineException {
        return list(flContext, "SnapshotPanel", query, null, beginIndex, nbEntry, andThenOr);
    }

    /**
* Returns a collection of SnapshotPanels ordered by default order
* according to the condition parameter.
* 
* @param flContext   	an online context
*/
    public static Vector list(FlContext flContext, String[][] query, boolean andThenOr)
        throws SyntaxException, FrontlineException {
        return list(flContext, "SnapshotPanel", query, null, 0, 0, andThenOr);
    }

    /**
* Returns a collection of SnapshotPanels ordered as in parameter.
* 
* @param flContext   	an online context
*/
    public static Vector list(FlContext flContext, String[] orderBy)
        throws SyntaxException, FrontlineException {
        return list(flContext, "SnapshotPanel", (String[][])null, orderBy, 0, 0, false);
    }

    /**
* Returns a collection of SnapshotPanels ordered as in parameter.
* Stop when max value is reached and starts at first value.
* 
* @param flContext   	an online context
*/
    public static Vector list(FlContext flContext, String[] orderBy, int beginIndex, int nbEntry)
        throws SyntaxException, FrontlineException {
        return list(flContext, "SnapshotPanel", (String[][])null, orderBy, beginIndex, nbEntry, false);
    }

    /**
* Returns a collection of SnapshotPanels ordered by default order.
* 
* @param session   	an online object stored into session
*/
    public static Vector list(HttpSession session)
        throws SyntaxException, FrontlineException {
        // The HttpSession overloads mirror the FlContext ones argument for argument, with the same
        // defaults.
        return list(session, "SnapshotPanel", (String[][])null, null, 0, 0, false);
    }

    /**
* Returns a collection of SnapshotPanels ordered by default order
* between given beginIndex and beginIndex + nbEntry.
* 
* @param session   	an online object stored into session
*/
    public static Vector list(HttpSession session, int beginIndex, int nbEntry)
        throws SyntaxException, FrontlineException {
        return list(session, "SnapshotPanel", (String[][])null, null, beginIndex, nbEntry, false);
    }

    /**
* Returns a collection of SnapshotPanels ordered by default order
* according to the condition parameter.
* 
* @param session   	an online object stored into session
*/
    public static Vector list(HttpSession session, String[][] query)
        throws SyntaxException, FrontlineException {
        return list(session, "SnapshotPanel", query, null, 0, 0, false);
    }

    /**
* Returns a collection of SnapshotPanels ordered as in parameter
* according to the condition parameter.
* 
* @param session   	an online object stored into session
*/
    public static Vector list(HttpSession session, String[][] query, String[] orderBy)
        throws SyntaxException, FrontlineException {
        return list(session, "SnapshotPanel", query, orderBy, 0, 0, false);
    }

    /**
* Returns a collection of SnapshotPanels ordered as in parameter
* according to the condition parameter.
* Stop when max value is reached and starts at first value.
* 
* @param session   	an online object stored into session
*/
    public static Vector list(HttpSession session, String[][] query, String[] orderBy, int beginIndex, int nbEntry)
        throws SyntaxException, FrontlineException {
        return list(session, "SnapshotPanel", query, orderBy, beginIndex, nbEntry, false);
    }

    /**
* Returns a collection of SnapshotPanels ordered as in parameter
* according to the condition parameter.
* Stop when max value is reached and starts at first value.
* 
* @param session   	an online object stored into session
*/
    public static Vector list(HttpSession session, String[][] query, String[] orderBy, int beginIndex, int nbEntry, boolean andThenOr)
        throws SyntaxException, FrontlineException {
        return list(session, "SnapshotPanel", query, orderBy, beginIndex, nbEntry, andThenOr);
    }

    /**
* Returns a collection of SnapshotPanels ordered as in parameter
* according to the condition parameter.
* 
* @param session   	an online object stored into session
*/
    public static Vector list(HttpSession session, String[][] query, String[] orderBy, boolean andThenOr)
        throws SyntaxException, FrontlineException {
        return list(session, "SnapshotPanel", query, orderBy, 0, 0, andThenOr);
    }

    /**
* Returns a collection of SnapshotPanels ordered by default order
* according to the condition parameter.
* Stop when max value is reached and starts at first value.
* 
* @param session   	an online object stored into session
*/
    public static Vector list(HttpSession session, String[][] query, int beginIndex, int nbEntry)
        throws SyntaxException, FrontlineException {
        return list(session, "SnapshotPanel", query, null, beginIndex, nbEntry, false);
    }

    /**
* Returns a collection of SnapshotPanels ordered by default order
* according to the condition parameter.
* Stop when max value is reached and starts at first value.
* 
* @param session   	an online object stored into session
*/
    public static Vector list(HttpSession session, String[][] query, int beginIndex, int nbEntry, boolean andThenOr)
        throws SyntaxException, FrontlineException {
        return list(session, "SnapshotPanel", query, null, beginIndex, nbEntry, andThenOr);
    }

    /**
* Returns a collection of SnapshotPanels ordered by default order
* according to the condition parameter.
* 
* @param session   	an online object stored into session
*/
    public static Vector list(HttpSession session, String[][] query, boolean andThenOr)
        throws SyntaxException, FrontlineException {
        return list(session, "SnapshotPanel", query, null, 0, 0, andThenOr);
    }

    /**
* Returns a collection of SnapshotPanels ordered as in parameter.
* 
* @param session   	an online object stored into session
*/
    public static Vector list(HttpSession session, String[] orderBy)
        throws SyntaxException, FrontlineException {
        return list(session, "SnapshotPanel", (String[][])null, orderBy, 0, 0, false);
    }

    /**
* Returns a collection of SnapshotPanels ordered as in parameter.
* Stop when max value is reached and starts at first value.
* 
* @param session   	an online object stored into session
*/
    public static Vector list(HttpSession session, String[] orderBy, int beginIndex, int nbEntry)
        throws SyntaxException, FrontlineException {
        return list(session, "SnapshotPanel", (String[][])null, orderBy, beginIndex, nbEntry, false);
    }

    /**
* Returns a collection of SnapshotPanels.
* Returns only the fields names in fields array parameter.
* 
* @param flContext   	an online context
*/
    public static Vector listSummary(FlContext flContext, String[] fields)
        throws SyntaxException, FrontlineException {
        // The listSummary overloads use the same defaults as list. The fields array is passed
        // through as given.
        return BasicBean.listSummary(flContext, "SnapshotPanel", fields, (String[][])null, null, 0, 0, false);
    }

    /**
* Returns a collection of SnapshotPanels.
* Returns only the fields names in fields array parameter.
* 
* @param flContext   	an online context
*/
    public static Vector listSummary(FlContext flContext, String[] fields, int beginIndex, int nbEntry)
        throws SyntaxException, FrontlineException {
        return BasicBean.listSummary(flContext, "SnapshotPanel", fields, (String[][])null, null, beginIndex, nbEntry, false);
    }

    /**
* Returns a collection of SnapshotPanels according to the condition parameter.
* Returns only the fields names in fields array parameter.
* 
* @param flContext   	an online context
*/
    public static Vector listSummary(FlContext flContext, String[] fields, String[][] query)
        throws SyntaxException, FrontlineException {
        return BasicBean.listSummary(flContext, "SnapshotPanel", fields, query, null, 0, 0, false);
    }

    /**
* Returns a collection of SnapshotPanels according to the condition parameter.
* Returns only the fields names in fields array parameter.
* 
* @param flContext   	an online context
*/
    public static Vector listSummary(FlContext flContext, String[] fields, String[][] query, String[] orderBy)
        throws SyntaxException, FrontlineException {
        return BasicBean.listSummary(flContext, "SnapshotPanel", fields, query, orderBy, 0, 0, false);
    }

    /**
* Returns a collection of SnapshotPanels according to the condition parameter.
* Returns only the fields names in fields array parameter.
* 
* @param flContext   	an online context
*/
    public static Vector listSummary(FlContext flContext, String[] fields, String[][] query, String[] orderBy, int beginIndex, int nbEntry)
        throws SyntaxException, FrontlineException {
        return BasicBean.listSummary(flContext, "SnapshotPanel", fields, query, orderBy, beginIndex, nbEntry, false);
    }

    /**
* Returns a collection of SnapshotPanels according to the condition parameter.
* Returns only the fields names in fields array parameter.
* 
* @param flContext   	an online context
*/
    public static Vector listSummary(FlContext flContext, String[] fields, String[][] query, String[] orderBy, int beginIndex, int nbEntry, boolean andThenOr)
        throws SyntaxException, FrontlineException {
        return BasicBean.listSummary(flContext, "SnapshotPanel", fields, query, orderBy, beginIndex, nbEntry, andThenOr);
    }

    /**
* Returns a collection of SnapshotPanels according to the condition parameter.
* Returns only the fields names in fields array parameter.
* 
* @param flContext   	an online context
*/
    public static Vector listSummary(FlContext flContext, String[] fields, String[][] query, String[] orderBy, boolean andThenOr)
        throws SyntaxException, FrontlineException {
        return BasicBean.listSummary(flContext, "SnapshotPanel", fields, query, orderBy, 0, 0, andThenOr);
    }

    /**
* Returns a collection of SnapshotPanels according to the condition parameter.
* Returns only the fields names in fields array parameter.
* 
* @param flContext   	an online context
*/
    public static Vector listSummary(FlContext flContext, String[] fields, String[][] query, int beginIndex, int nbEntry)
        throws SyntaxException, FrontlineException {
        return BasicBean.listSummary(flContext, "SnapshotPanel", fields, query, null, beginIndex, nbEntry, false);
    }

    /**
* Returns a collection of SnapshotPanels according to the condition parameter.
* Returns only the fields names in fields array parameter.
* 
* @param flContext   	an online context
*/
    public static Vector listSummary(FlContext flContext, String[] fields, String[][] query, int beginIndex, int nbEntry, boolean andThenOr)
        throws SyntaxException, FrontlineException {
        return BasicBean.listSummary(flContext, "SnapshotPanel", fields, query, null, beginIndex, nbEntry, andThenOr);
    }

    /**
* Returns a collection of SnapshotPanels according to the condition parameter.
* Returns only the fields names in fields array parameter.
* 
* @param flContext   	an online context
*/
    public static Vector listSummary(FlContext flContext, String[] fields, String[][] query, boolean andThenOr)
        throws SyntaxException, FrontlineException {
        return BasicBean.listSummary(flContext, "SnapshotPanel", fields, query, null, 0, 0, andThenOr);
    }

    /**
* Returns a collection of SnapshotPanels ordered as in parameter.
* Returns only the fields names in fields array parameter.
* 
* @param flContext   	an online context
*/
    public static Vector listSummary(FlContext flContext, String[] fields, String[] orderBy)
        throws SyntaxException, FrontlineException {
        return BasicBean.listSummary(flContext, "SnapshotPanel", fields, (String[][])null, orderBy, 0, 0, false);
    }

    /**
* Returns a collection of SnapshotPanels ordered as in parameter.
* Returns only the fields names in fields array parameter.
* 
* @param flContext   	an online context
*/
    public static Vector listSummary(FlContext flContext, String[] fields, String[] orderBy, int beginIndex, int nbEntry)
        throws SyntaxException, FrontlineException {
        return BasicBean.listSummary(flContext, "SnapshotPanel", fields, (String[][])null, orderBy, beginIndex, nbEntry, false);
    }

    /**
* Returns a collection of SnapshotPanels.
* Returns only the fields names in fields array parameter.
* 
* @param session   	an online object stored into session
*/
    public static Vector listSummary(HttpSession session, String[] fields)
        throws SyntaxException, FrontlineException {
        // Session form of listSummary, with the same defaults as the FlContext form.
        return BasicBean.listSummary(session, "SnapshotPanel", fields, (String[][])null, null, 0, 0, false);
    }

    /**
* Returns a collection of SnapshotPanels.
* Returns only the fields names in fields array parameter.
* 
* @param session   	an online object stored into session
*/
    public static Vector listSummary(HttpSession session, String[] fields, int beginIndex, int nbEntry)
        throws SyntaxException, FrontlineException {
        return BasicBean.listSummary(session, "SnapshotPanel", fields, (String[][])null, null, beginIndex, nbEntry, false);
    }

    /**
* Returns a collection of SnapshotPanels according to the condition parameter.
* Returns only the fields names in fields array parameter.
* 
* @param session   	an online object stored into session
*/
    public static Vector listSummary(HttpSession session, String[] fields, String[][] query)
        throws SyntaxException, FrontlineException {
        return BasicBean.listSummary(session, "SnapshotPanel", fields, query, null, 0, 0, false);
    }

    /**
* Returns a collection of SnapshotPanels according to the condition parameter.
* Returns only the fields names in fields array parameter.
* 
* @param session   	an online object stored into session
*/
    public static Vector listSummary(HttpSession session, String[] fields, String[][] query, String[] orderBy)
        throws SyntaxException, FrontlineException {
        return BasicBean.listSummary(session, "SnapshotPanel", fields, query, orderBy, 0, 0, false);
    }

    /**
* Returns a collection of SnapshotPanels according to the condition parameter.
* Returns only the fields names in fields array parameter.
* 
* @param session   	an online object stored into session
*/
    public static Vector listSummary(HttpSession session, String[] fields, String[][] query, String[] orderBy, int beginIndex, int nbEntry)
        throws SyntaxException, FrontlineException {
        return BasicBean.listSummary(session, "SnapshotPanel", fields, query, orderBy, beginIndex, nbEntry, false);
    }

    /**
* Returns a collection of SnapshotPanels according to the condition parameter.
* Returns only the fields names in fields array parameter.
* 
* @param session   	an online object stored into session
*/
    public static Vector listSummary(HttpSession session, String[] fields, String[][] query, String[] orderBy, int beginIndex, int nbEntry, boolean andThenOr)
        throws SyntaxException, FrontlineException {
        return BasicBean.listSummary(session, "SnapshotPanel", fields, query, orderBy, beginIndex, nbEntry, andThenOr);
    }

    /**
* Returns a collection of SnapshotPanels according to the condition parameter.
* Returns only the fields names in fields array parameter.
* 
* @param session   	an online object stored into session
*/
    public static Vector listSummary(HttpSession session, String[] fields, String[][] query, String[] orderBy, boolean andThenOr)
        throws SyntaxException, FrontlineException {
        return BasicBean.listSummary(session, "SnapshotPanel", fields, query, orderBy, 0, 0, andThenOr);
    }

    /**
* Returns a collection of SnapshotPanels according to the condition parameter.
* Returns only the fields names in fields array parameter.
* 
* @param session   	an online object stored into session
*/
    public static Vector listSummary(HttpSession session, String[] fields, String[][] query, int beginIndex, int nbEntry)
        throws SyntaxException, FrontlineException {
        return BasicBean.listSummary(session, "SnapshotPanel", fields, query, null, beginIndex, nbEntry, false);
    }

    /**
* Returns a collection of SnapshotPanels according to the condition parameter.
* Returns only the fields names in fields array parameter.
* 
* @param session   	an online object stored into session
*/
    public static Vector listSummary(HttpSession session, String[] fields, String[][] query, int beginIndex, int nbEntry, boolean andThenOr)
        throws SyntaxException, FrontlineException {
        return BasicBean.listSummary(session, "SnapshotPanel", fields, query, null, beginIndex, nbEntry, andThenOr);
    }

    /**
* Returns a collection of SnapshotPanels according to the condition parameter.
* Returns only the fields names in fields array parameter.
* 
* @param session   	an online object stored into session
*/
    public static Vector listSummary(HttpSession session, String[] fields, String[][] query, boolean andThenOr)
        throws SyntaxException, FrontlineException {
        return BasicBean.listSummary(session, "SnapshotPanel", fields, query, null, 0, 0, andThenOr);
    }

    /**
* Returns a collection of SnapshotPanels ordered as in parameter.
* Returns only the fields names in fields array parameter.
* 
* @param session   	an online object stored into session
*/
    public static Vector listSummary(HttpSession session, String[] fields, String[] orderBy)
        throws SyntaxException, FrontlineException {
        return BasicBean.listSummary(session, "SnapshotPanel", fields, (String[][])null, orderBy, 0, 0, false);
    }

    /**
* Returns a collection of SnapshotPanels ordered as in parameter.
* Returns only the fields names in fields array parameter.
* 
* @param session   	an online object stored into session
*/
    public static Vector listSummary(HttpSession session, String[] fields, String[] orderBy, int beginIndex, int nbEntry)
        throws SyntaxException, FrontlineException {
        return BasicBean.listSummary(session, "SnapshotPanel", fields, (String[][])null, orderBy, beginIndex, nbEntry, false);
    }

    /**
* postDelete method is called by delete() method 
* after execution of SQL DELETE statement.
* Do nothing in default mode.
* Override it if needed.
*/
    @Override
    protected void postDelete() throws FrontlineException {
    }

    /**
* postLoad method is called by loadBean methods 
* after execution of SQL SELECT statement.
* Do nothing in default mode.
* Override it if needed.
*/
    @Override
    protected void postLoad() throws FrontlineException {
    }

    /**
* postSave method is called by save() method 
* after execution of SQL INSERT/UPDATE statement.
* Do nothing in default mode.
* Override it if needed.
*/
    @Override
    protected void postSave() throws FrontlineException {
    }

    /**
* preDelete method is called by delete() method 
* before execution of SQL DELETE statement.
* Do nothing in default mode.
* Override it if needed.
*/
    @Override
    protected void preDelete() throws FrontlineException {
    }

    /**
* preLoad method is called by loadBean methods 
* before execution of SQL SELECT statement.
* Do nothing in default mode.
* Override it if needed.
*/
    @Override
    protected void preLoad() throws FrontlineException {
    }

    /**
* preSave method is called by save() method 
* before execution of SQL INSERT/UPDATE statement.
* Do nothing in default mode.
* Override it if needed.
*/
    @Override
    protected void preSave() throws FrontlineException {
    }

    /**
 * populateStandardsFromRequest method is called by populate() 
 * method. It reads object properties from request parameters 
 * and initializes the table fields.
 *
 	 * @param   request a HttpServletRequest instance containing parameters.
 */
    @Override
    public void populateStandardsFromRequest(HttpServletRequest request)
        throws FrontlineException {
        // Each field read here follows three rules. If a parameter with the field's name is sent,
        // the field is set from it. If the field is only listed in $$presentFields, it is cleared
        // to null or Integer.MIN_VALUE; this lets a form clear a field whose input sends nothing.
        // If the field is in neither, its current value is left untouched. Only SpaName,
        // SpaDisplays, SpaRows and SpaColumns are read from the request.
        String param;
        String[] params;
        Vector newValues;
        Vector values;
        Enumeration names;
        Vector attributeNames;
        int i;
        names = request.getParameterNames();
        // Get multivalued separator if exists
        String multivalSeparator =
                            Utils.translateParam(
                                context,
                                request.getParameter("$$multivalSeparator"));
        // The "|" default applies to the $$presentFields split and the SpaDisplays split below.
        if (multivalSeparator == null) {
            multivalSeparator = "|";
        }

        // Get present fields
        Vector presentFields =
                            Utils.explodeList(
                                Utils.translateParam(
                                    context,
                                    request.getParameter("$$presentFields")),
                                multivalSeparator);


        // Save all names of attributes
        attributeNames = new Vector();
        // Parameter names are copied into a Vector so each field test below can use contains().
        // The Enumeration itself can be walked only once.
        while (names.hasMoreElements()) {
            attributeNames.addElement(names.nextElement());
        }

        /*  ==============  Table Fields  ============== */
        // SpaName  : A string
        if (attributeNames.contains("SpaName")) {
            param =
                Utils
                    .translateParam(context, request.getParameter("SpaName"))
                    .trim();
            // Trimmed blank input is stored as null, the same rule setSpaName applies.
            spaName = (param.equals("") ? null : param);
        } else if (presentFields.contains("SpaName"))
            spaName = null;
        // SpaDisplays  : multival string
        if (attributeNames.contains("SpaDisplays")) {
            params =
                Utils.translateParameterValues(
                    context,
                    request.getParameterValues("SpaDisplays"));

            newValues = new Vector();
            // Each submitted value is trimmed before the single-value split below.
            for (i = 0; i < params.length; i++)
                newValues.addElement(params[i].trim());
            // A single submitted value is treated as a packed list and split on the separator. For
            // example, "a|b|c" with the default separator gives a, b, c. When several values are
            // submitted under the same name, they are kept as sent and not split further.
            if (newValues.size() == 1) {
                newValues =
                    Utils.explodeList(
                        (String) newValues.elementAt(0),
                        multivalSeparator);
            }
            // Empty entries are dropped, so "a||b" gives a, b. If nothing remains, the field
            // becomes null, never an empty Vector.
            values = new Vector();
            for (i = 0; i < newValues.size(); i++) {
                // Get Parameter Value
                param = (String) newValues.elementAt(i);

                // Check Parameter Value
                if ((param != null) && (!"".equals(param)))
                    values.addElement(param);
            }
            if (values.size() == 0)
                spaDisplays = null;
            else
                spaDisplays = values;
        } else if (presentFields.contains("SpaDisplays"))
            spaDisplays = null;
        // SpaRows  : A Number
        if (attributeNames.contains("SpaRows")) {
            param =
                Utils
                    .translateParam(context, request.getParameter("SpaRows"))
                    .trim();
            // Blank input means unset (Integer.MIN_VALUE). Any other text is parsed by
            // Utils.formatNumberFromWeb with the session. A ParseException aborts the rest of this
            // method with a FrontlineException. Fields assigned earlier in the method, such as
            // SpaName and SpaDisplays, keep their new values.
            try {
                spaRows =
                    ((param.equals("")) ? Integer.MIN_VALUE : Utils
                        .formatNumberFromWeb(session, param)
                        .intValue());
            } catch (ParseException pe) {
                throw new FrontlineException(
                    "Cannot parse spaRows field value as a Number");
            }
        } else if (presentFields.contains("SpaRows"))
            spaRows = Integer.MIN_VALUE;
        // SpaColumns  : A Number
        if (attributeNames.contains("SpaColumns")) {
            param =
                Utils
                    .translateParam(context, request.getParameter("SpaColumns"))
                    .trim();
            // Same rules as SpaRows. A parse failure here comes after SpaRows has already been
            // assigned.
            try {
                spaColumns =
                    ((param.equals("")) ? Integer.MIN_VALUE : Utils
                        .formatNumberFromWeb(session, param)
                        .intValue());
            } catch (ParseException pe) {
                throw new FrontlineException(
                    "Cannot parse spaColumns field value as a Number");
            }
        } else if (presentFields.contains("SpaColumns"))
            spaColumns = Integer.MIN_VALUE;
    }

 	/**
	 * Populates this bean's fields from the current row of a ResultSet.
	 * 
	 	 * @param   rs a ResultSet.
	 */
    @Override
    public void populateStandardsFromRS(ResultSet rs)
        throws SQLException, FrontlineException {
        // Get the data dictionary
        DataDictionary dico = getContext().getDataDictionary();
        // SpaID  : A string
        spaID = rs.getString("SpaID");
        // String columns are trimmed, so padded values come back without trailing blanks; NULL
        // stays null. A column holding only blanks becomes "", which the getters treat as unset.
        // The data dictionary obtained above through getContext() is only used for the SpaDisplays
        // lookup. This is why every constructor sets context or session before it populates.
        spaID = spaID == null ? null : spaID.trim();
        // SpaCreID  : A string
        spaCreID = rs.getString("SpaCreID");
        spaCreID = spaCreID == null ? null : spaCreID.trim();
        // SpaModID  : A string
        spaModID = rs.getString("SpaModID");
        spaModID = spaModID == null ? null : spaModID.trim();
        // SpaCrDt  : A Date
        spaCrDt = rs.getTimestamp("SpaCrDt");
        // SpaUpd  : A Date
        spaUpd = rs.getTimestamp("SpaUpd");
        // SpaMbm  : A Number
        spaMbm = rs.getInt("SpaMbm");
        // getInt returns 0 for an SQL NULL, so wasNull() must be checked right after it and before
        // any other column is read. A NULL becomes Integer.MIN_VALUE, the "not set" marker that
        // every int getter and saveStandards test for. A stored 0 stays 0 and counts as set.
        spaMbm = rs.wasNull() ? Integer.MIN_VALUE : spaMbm;
        // SpaMbs  : A Number
        spaMbs = rs.getInt("SpaMbs");
        spaMbs = rs.wasNull() ? Integer.MIN_VALUE : spaMbs;
        // SpaName  : A string
        spaName = rs.getString("SpaName");
        spaName = spaName == null ? null : spaName.trim();
        // SpaDisplays  : multival string
        try {
            // SpaDisplays is loaded by a separate lookup keyed by the row's SpaID column. That key
            // is read again from the ResultSet as the raw, untrimmed value, not from the trimmed
            // spaID field. Every failure, including runtime exceptions, is rethrown as a
            // FrontlineException that carries only the message text, not the cause.
            spaDisplays =
                dbGetMultival(
                    dico.getFieldByName("SpaDisplays"),
                    rs.getString("SpaID"));
        } catch (FrontlineException fe) {
            throw new FrontlineException(
                "[SnapshotPanelBean.populateFromRS()] unable to retrieve multival value for field SpaDisplays ("
                    + fe.getMessage()
                    + ")");
        } catch (Exception exc) {
            throw new FrontlineException(
                "[SnapshotPanelBean.populateFromRS()] unknown exception on retrieving field SpaDisplays ("
                    + exc.getClass().getName()
                    + " : "
                    + exc.getMessage()
                    + ")");
        }
        // SpaRows  : A Number
        spaRows = rs.getInt("SpaRows");
        spaRows = rs.wasNull() ? Integer.MIN_VALUE : spaRows;
        // SpaColumns  : A Number
        spaColumns = rs.getInt("SpaColumns");
        spaColumns = rs.wasNull() ? Integer.MIN_VALUE : spaColumns;
    }

    /**
* Fills SQL Insert/Update column names and values from current bean property values
*
* @param columnNames 	columns fields for SQL insert or update
* @param columnValues 	columns values for SQL insert or update
*/
    @Override
    protected void saveStandards(Vector columnNames, Vector columnValues)
        throws FrontlineException {
        // Fields' values are given in an SQL string
        getContext().getDataDictionary();
        // Check SpaMbm
        columnNames.addElement("SpaMbm");
        // Each column name is added together with its value, so the two vectors stay
        // index-aligned. Adding a name without its value would pair every later column with the
        // wrong value. Values are SQL text: an unset number becomes the bare literal null and a
        // set one its decimal form, e.g. 12 gives "12".
        if (spaMbm == Integer.MIN_VALUE)
            columnValues.addElement("null");
        else
            columnValues.addElement(String.valueOf(spaMbm));
        // Check SpaMbs
        columnNames.addElement("SpaMbs");
        if (spaMbs == Integer.MIN_VALUE)
            columnValues.addElement("null");
        else
            columnValues.addElement(String.valueOf(spaMbs));
        // Check SpaName
        columnNames.addElement("SpaName");
        // SpaName is the only value passed through Utils.formatToSQL. The numeric columns are
        // added as plain digits, and a null name as the unquoted literal null.
        if (spaName == null)
            columnValues.addElement("null");
        else
            columnValues.addElement(
              Utils.formatToSQL(context, spaName));
        // Check SpaRows
        columnNames.addElement("SpaRows");
        if (spaRows == Integer.MIN_VALUE)
            columnValues.addElement("null");
        else
            columnValues.addElement(String.valueOf(spaRows));
        // Check SpaColumns
        columnNames.addElement("SpaColumns");
        if (spaColumns == Integer.MIN_VALUE)
            columnValues.addElement("null");
        else
            columnValues.addElement(String.valueOf(spaColumns));
    }

    /**
     * Sets the Bean's primary field
     *
     * @param newSpaID a String, the value to be set
     */
    public void setSpaID(String newSpaID) {
        // setSpaID and setID apply the same rule. A null, empty or whitespace-only id is stored as
        // null, so getID then throws instead of returning "".
        if ((newSpaID != null) && (!"".equals(newSpaID.trim())))
            spaID = newSpaID.trim();
        else
            spaID = null;
    }

    /**
     * Returns the Bean's primary field
     *
     * @return a String, Bean's field value
     */
    public String getSpaID()
        throws com.miriro.frontline.FieldNotInitializedException {
        // setSpaID trims and maps blank to null, but a blank column read from a ResultSet is
        // trimmed to "". So this empty check can still fire. The field is reset to null before the
        // exception is thrown.
        if (spaID != null && !"".equals(spaID)) 
            return spaID;
        else {
            spaID = null;
            throw new FieldNotInitializedException("SpaID");
        }
    }

    /**
* Sets the Bean's ID
*
* @param newSpaID a String.
*/
    @Override
    public void setID(String newSpaID) {
        if ((newSpaID != null) && (!"".equals(newSpaID.trim())))
            spaID = newSpaID.trim();
        else
            spaID = null;
    }

    /**
* Returns the Bean's ID.
*
* @return a String.
*/
    @Override
    public String getID() throws FieldNotInitializedException {
        // The object ID must look as a filled string
        if (spaID != null && !"".equals(spaID)) 
            return spaID;
        else {
            // Same rule as getSpaID: an empty id is reset to null and reported as not initialized.
            spaID = null;
            throw new FieldNotInitializedException("SpaID");
        }
    }

    /**
     * Sets the Bean's field SpaCreID
     *
     * @param newSpaCreID a String, the value to be set
     */
    public void setSpaCreID(String newSpaCreID) {
        // Same blank-to-null rule as setSpaID. setCreID below stores into the same field.
        if ((newSpaCreID != null) && (!"".equals(newSpaCreID.trim())))
            spaCreID = newSpaCreID.trim();
        else
            spaCreID = null;
    }

    /**
     * Returns the Bean's field SpaCreID
     *
     * @return a String, Bean's field value
     */
    public String getSpaCreID()
        throws com.miriro.frontline.FieldNotInitializedException {
        // An empty creator id, e.g. from a blank column, is reset to null before the exception.
        if (spaCreID != null && !"".equals(spaCreID)) 
            return spaCreID;
        else {
            spaCreID = null;
            throw new FieldNotInitializedException("SpaCreID");
        }
    }

    /**
 * Sets the Bean's creation user Id.
 *
 * @param newSpaCreID a String.
 */
    @Override
    protected void setCreID(String newSpaCreID) {
        if ((newSpaCreID != null) && (!"".equals(newSpaCreID.trim())))
            spaCreID = newSpaCreID.trim();
        else
            spaCreID = null;
    }

    /**
 * Returns the Bean's creation user Id.
 *
 * @return a String.
 */
    @Override
    public String getCreID() throws FieldNotInitializedException {
        if (spaCreID != null && !"".equals(spaCreID)) 
            return spaCreID;
        else {
            spaCreID = null;
            throw new FieldNotInitializedException("SpaCreID");
        }
    }

    /**
     * Sets the Bean's field SpaModID
     *
     * @param newSpaModID a String, the value to be set
     */
    public void setSpaModID(String newSpaModID) {
        // Same blank-to-null rule. setModID below writes the same field.
        if ((newSpaModID != null) && (!"".equals(newSpaModID.trim())))
            spaModID = newSpaModID.trim();
        else
            spaModID = null;
    }

    /**
     * Returns the Bean's field SpaModID
     *
     * @return a String, Bean's field value
     */
    public String getSpaModID()
        throws com.miriro.frontline.FieldNotInitializedException {
        if (spaModID != null && !"".equals(spaModID)) 
            return spaModID;
        else {
            spaModID = null;
            throw new FieldNotInitializedException("SpaModID");
        }
    }

    /**
 * Sets the Bean's modification user Id.
 *
 * @param newSpaModID a String.
 */
    @Override
    protected void setModID(String newSpaModID) {
        if ((newSpaModID != null) && (!"".equals(newSpaModID.trim())))
            spaModID = newSpaModID.trim();
        else
            spaModID = null;
    }

    /**
 * Returns the Bean's modification user Id.
 *
 * @return a string.
 */
    @Override
    public String getModID() throws FieldNotInitializedException {
        if (spaModID != null && !"".equals(spaModID)) 
            return spaModID;
        else {
            spaModID = null;
            throw new FieldNotInitializedException("SpaModID");
        }
    }

    /**
     * Sets the Bean's field SpaCrDt
     *
     * @param newSpaCrDt a Date, the value to be set
     */
    public void setSpaCrDt(Date newSpaCrDt) {
        spaCrDt = newSpaCrDt;
    }

    /**
     * Returns the Bean's field SpaCrDt
     *
     * @return a Date, Bean's field value
     */
    public Date getSpaCrDt()
        throws com.miriro.frontline.FieldNotInitializedException {
        // Date fields have no blank form, so only null counts as unset. The setters store the
        // given Date reference as is, and the getters return it the same way.
        if (spaCrDt != null) 
            return spaCrDt;
        else {
            throw new FieldNotInitializedException("SpaCrDt");
        }
    }

    /**
 * Sets the Bean's creation date .
 *
 * @param newSpaCrDt a Date
 */
    @Override
    protected void setCrDt(Date newSpaCrDt) {
        spaCrDt = newSpaCrDt;
    }

    /**
 * Returns the Bean's creation date .
 *
 * @return a Date
 */
    @Override
    public Date getCrDt() throws FieldNotInitializedException {
        if (spaCrDt != null) 
            return spaCrDt;
        else {
            throw new FieldNotInitializedException("SpaCrDt");
        }
    }

    /**
     * Sets the Bean's field SpaUpd
     *
     * @param newSpaUpd a Date, the value to be set
     */
    public void setSpaUpd(Date newSpaUpd) {
        spaUpd = newSpaUpd;
    }

    /**
     * Returns the Bean's field SpaUpd
     *
     * @return a Date, Bean's field value
     */
    public Date getSpaUpd()
        throws com.miriro.frontline.FieldNotInitializedException {
        if (spaUpd != null) 
            return spaUpd;
        else {
            throw new FieldNotInitializedException("SpaUpd");
        }
    }

    /**
 * Sets the Bean's update date .
 *
 * @param newSpaUpd a Date.
 */
    @Override
    protected void setUpd(Date newSpaUpd) {
        spaUpd = newSpaUpd;
    }

    /**
 * Returns the Bean's update date .
 *
 * @return a Date.
 */
    @Override
    public Date getUpd() throws FieldNotInitializedException {
        if (spaUpd != null) 
            return spaUpd;
        else {
            throw new FieldNotInitializedException("SpaUpd");
        }
    }

    /**
     * Sets the Bean's field SpaMbm
     *
     * @param newSpaMbm a int, the value to be set
     */
    public void setSpaMbm(int newSpaMbm) {
        spaMbm = newSpaMbm;
    }

    /**
     * Returns the Bean's field SpaMbm
     *
     * @return a int, Bean's field value
     */
    public int getSpaMbm() throws com.miriro.frontline.FieldNotInitializedException {
        // Integer.MIN_VALUE means unset, so a real value of Integer.MIN_VALUE cannot be held.
        // setSpaMbm(Integer.MIN_VALUE) makes this getter throw and saveStandards write null.
        if (spaMbm != Integer.MIN_VALUE) 
            return spaMbm;
        else {
            throw new FieldNotInitializedException("SpaMbm");
        }
    }

    /**
 * Sets the Bean's field SpaMbm.
 *
 * @param newSpaMbm an int.
 */
    protected void setMbm(int newSpaMbm) {
        // setMbm and getMbm read and write the same field as setSpaMbm and getSpaMbm.
        spaMbm = newSpaMbm;
    }

    /**
 * Returns the Bean's field SpaMbm.
 *
 * @return an int.
 */
    public int getMbm() throws FieldNotInitializedException {
        if (spaMbm != Integer.MIN_VALUE) 
            return spaMbm;
        else {
            throw new FieldNotInitializedException("SpaMbm");
        }
    }

    /**
     * Sets the Bean's field SpaMbs
     *
     * @param newSpaMbs a int, the value to be set
     */
    public void setSpaMbs(int newSpaMbs) {
        spaMbs = newSpaMbs;
    }

    /**
     * Returns the Bean's field SpaMbs
     *
     * @return a int, Bean's field value
     */
    public int getSpaMbs() throws com.miriro.frontline.FieldNotInitializedException {
        if (spaMbs != Integer.MIN_VALUE) 
            return spaMbs;
        else {
            throw new FieldNotInitializedException("SpaMbs");
        }
    }

    /**
 * Sets the Bean's field SpaMbs.
 *
 * @param newSpaMbs an int.
 */
    protected void setMbs(int newSpaMbs) {
        // setMbs and getMbs read and write the same field as setSpaMbs and getSpaMbs.
        spaMbs = newSpaMbs;
    }

    /**
 * Returns the Bean's field SpaMbs.
 *
 * @return an int.
 */
    public int getMbs() throws FieldNotInitializedException {
        if (spaMbs != Integer.MIN_VALUE) 
            return spaMbs;
        else {
            throw new FieldNotInitializedException("SpaMbs");
        }
    }

    /**
     * Sets the Bean's field SpaName
     *
     * @param newSpaName a String, the value to be set
     */
    public void setSpaName(String newSpaName) {
        // Blank or whitespace-only names are stored as null, matching the request path, so "  "
        // clears the name.
        if ((newSpaName != null) && (!"".equals(newSpaName.trim())))
            spaName = newSpaName.trim();
        else
            spaName = null;
    }

    /**
     * Returns the Bean's field SpaName
     *
     * @return a String, Bean's field value
     */
    public String getSpaName()
        throws com.miriro.frontline.FieldNotInitializedException {
        if (spaName != null && !"".equals(spaName)) 
            return spaName;
        else {
            spaName = null;
            throw new FieldNotInitializedException("SpaName");
        }
    }

    /**
* Sets the Bean's vector field SpaDisplays
*
* @param newSpaDisplays a Vector of Strings, the value to be set
*/
    public void setSpaDisplays(Vector newSpaDisplays) {
        // Initialize variables
        Vector values;
        String strValue;

        // Initialize vector of values
        if (newSpaDisplays == null) {
            // A null argument clears the field. A Vector whose entries are all null or "" clears
            // it too, below.
            spaDisplays = null;
        } else {
            // A new Vector is built, so later changes to the caller's Vector do not reach the
            // bean; the String elements themselves are shared. Elements are cast to String, so a
            // non-String element throws ClassCastException. Unlike the request path, entries are
            // not trimmed, so "  " is kept as a value.
            values = new Vector();

            // Loop on values to add
            for (int i = 0; i < newSpaDisplays.size(); i++) {
                // Create a tempory string with current string value (for checking value)
                strValue = (String) newSpaDisplays.elementAt(i);

                // If value is not empty, then add it to list
                if ((strValue != null) && (!"".equals(strValue)))
                    values.addElement(newSpaDisplays.elementAt(i));
            }

            // Check if values is not empty
            if (values.size() > 0)
                spaDisplays = values;
            else
                spaDisplays = null;
        }
    }

    /**
* Returns the Bean's vector field SpaDisplays
*
* @return a Vector of Strings, Bean's field multi-valued value
*/
    public Vector getSpaDisplays()
        throws FieldNotInitializedException {
        // Check if vector is filled
        if ((spaDisplays != null) && (spaDisplays.size() > 0))
            return spaDisplays;
        else {
            // An empty Vector is reset to null before the exception. When the field is filled, the
            // internal Vector itself is returned above, so changes made by the caller alter the
            // bean's value.
            spaDisplays = null;
            throw new FieldNotInitializedException("SpaDisplays");
        }
    }

    /**
     * Sets the Bean's field SpaRows
     *
     * @param newSpaRows a int, the value to be set
     */
    public void setSpaRows(int newSpaRows) {
        // Any int is stored without a range check, including 0 and negatives. Only
        // Integer.MIN_VALUE is read back as unset.
        spaRows = newSpaRows;
    }

    /**
     * Returns the Bean's field SpaRows
     *
     * @return a int, Bean's field value
     */
    public int getSpaRows()
        throws com.miriro.frontline.FieldNotInitializedException {
        if (spaRows != Integer.MIN_VALUE) 
            return spaRows;
        else {
            throw new FieldNotInitializedException("SpaRows");
        }
    }

    /**
     * Sets the Bean's field SpaColumns
     *
     * @param newSpaColumns a int, the value to be set
     */
    public void setSpaColumns(int newSpaColumns) {
        // Same rule as setSpaRows: only Integer.MIN_VALUE counts as unset.
        spaColumns = newSpaColumns;
    }

    /**
     * Returns the Bean's field SpaColumns
     *
     * @return a int, Bean's field value
     */
    public int getSpaColumns()
        throws com.miriro.frontline.FieldNotInitializedException {
        if (spaColumns != Integer.MIN_VALUE) 
            return spaColumns;
        else {
            throw new FieldNotInitializedException("SpaColumns");
        }
    }

}
