/*
 * Represents one row of the Selection2 table as a mutable bean and moves its values between an
 * HTTP request, a JDBC ResultSet and SQL column lists. Each constructor sets the table name, then
 * either takes an FlContext or stores an HttpSession and derives the context from it, and may fill
 * the bean by ID or from a ResultSet. The static list and listSummary overloads fill in default
 * arguments and pass everything to BasicBean with the table name "Selection2". Unset values use
 * one convention across the file: null for strings, dates and the partition vector,
 * Integer.MIN_VALUE for ints and false for the flag. Getters throw FieldNotInitializedException on
 * those markers, and saveStandards writes SQL null for them.
 */
package com.miriro.frontline;

import com.miriro.frontline.transfer.MiriroMetaData;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.ParseException;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Bean for the Selection2 table; the shown members handle field mapping, default arguments for
 * listing and null-marker handling.
 */
@MiriroMetaData
public class Selection2Bean extends BasicBean  implements FrontlineLoadable {

    /**
     * Used only by the two ResultSet constructors, which log a swallowed SQLException at warn
     * level.
     */
    private static final Log logger = LogFactory.getLog(Selection2Bean.class);

    
	/**
	 * Trimmed identifier of the row; setID and getID read and write this same field as aliases of
	 * setSe2ID and getSe2ID.
	 */
	private String 	se2ID = null;
	private String 	se2CreID = null;
	private String 	se2ModID = null;
	/**
	 * Both dates are read from timestamp columns and hold null when unset; saveStandards never
	 * writes them.
	 */
	private Date 	se2CrDt = null;
	private Date	se2Upd = null;
	/**
	 * Integer.MIN_VALUE marks "no value": populateStandardsFromRS stores it for SQL NULL, the
	 * getter throws on it, and saveStandards turns it into the literal null.
	 */
	private int 	se2Mbm = Integer.MIN_VALUE;
	private int 	se2Mbs = Integer.MIN_VALUE;
	private String 	se2Code = null;
	private String 	se2Name = null;
	private String 	se2Description = null;
	private String 	se2Cr2ID = null;
	/**
	 * Uses the same Integer.MIN_VALUE convention as se2Mbm; populateStandardsFromRequest stores it
	 * when the form field is empty.
	 */
	private int 	se2Condition = Integer.MIN_VALUE;
	private String 	se2Model = null;
	/**
	 * A primitive flag with no unset state: SQL NULL, an empty form value and an absent but listed
	 * form field all become false.
	 */
	private boolean se2FctUnique = false;
	private Hashtable hashResult = new Hashtable();
	private String	se2Event = null;
        /**
         * Holds the multi-valued Se2PartitionID entries as Strings; the setter and the request
         * parser store null rather than an empty Vector.
         */
        private Vector	se2PartitionID = null;
        private PopulationBean	dummy_result_population = null;
        
        /**
         * Returns the field as it stands, with no check and no exception.
         */
        public PopulationBean getPopulation()
        {
            return dummy_result_population;
        }

	/**
	 * Each constructor sets SQL_TABLE_NAME right after super() and before any context or populate
	 * call, so the name is in place when the populate calls run.
	 */
	public Selection2Bean () throws FrontlineException {
            super();
            super.SQL_TABLE_NAME = "Selection2";
	}

	/**
	 * Takes the context directly; the session field is left as it was, which matters because
	 * populateStandardsFromRequest passes session to number parsing for Se2Condition.
	 */
	public Selection2Bean (FlContext ctx) throws FrontlineException {
            super();
            super.SQL_TABLE_NAME = "Selection2";
            this.context = ctx;
	}

	/**
	 * Stores the session first, then derives the context from it with initializeContext.
	 */
	public Selection2Bean (HttpSession ses) throws FrontlineException {
            super();

            // Tablename etablishment
            super.SQL_TABLE_NAME = "Selection2";

            session = ses;
            // After this call the bean has both a session and a context, unlike the FlContext
            // constructors.
            initializeContext(ses);
	}

	/**
	 * Loads the row with the given ID; the context must be set before populateFromID is called.
	 */
	public Selection2Bean
            (String aSe2ID, FlContext ctx) throws FrontlineException, AccessDeniedException {
           super();

            // Tablename etablishment
            super.SQL_TABLE_NAME = "Selection2";

            this.context = ctx;

	try {
            // A FrontlineException from the load is wrapped in a new one whose message adds the
            // requested id and the original message; the original exception object is not chained.
            populateFromID (aSe2ID);
	} catch (FrontlineException e) {
            throw new FrontlineException
                ("[Selection2Bean.populateFromRS()] unable to initialize bean with id = " 
                + aSe2ID + " (" + e.getMessage() + ")");
	}
	}

	/**
	 * Same as the FlContext-and-ID constructor, except that the session is stored and the context
	 * is built from it before the load.
	 */
	public Selection2Bean
            (String aSe2ID, HttpSession frontSession) throws FrontlineException, AccessDeniedException {
        super();

        // Tablename etablishment
        super.SQL_TABLE_NAME = "Selection2";

        session = frontSession;
        initializeContext(frontSession);

	try {
            populateFromID (aSe2ID);
	} catch (FrontlineException e) {
            throw new FrontlineException
                ("[Selection2Bean.populateFromRS()] unable to initialize bean with id = " 
                + aSe2ID + " (" + e.getMessage() + ")");
	}
	}

	/**
	 * Fills the bean from the current ResultSet row; a read failure does not stop construction.
	 */
	public Selection2Bean
            (ResultSet selection2RS, FlContext ctx) throws FrontlineException, AccessDeniedException {

            super();

            // Tablename etablishment
            super.SQL_TABLE_NAME = "Selection2";

            this.context = ctx;

	try {
            // On SQLException the bean keeps whatever fields were assigned before the failing
            // column, and the caller gets a partly filled object with no exception.
            populateFromRS(selection2RS);
	} catch (SQLException e) { // continue treatment
            // Logs message, SQLState and vendor error code as three separate warn lines and then
            // carries on.
            logger.warn
                ("[Selection2Bean] SQLException : " + e.getMessage());
            logger.warn
                ("[Selection2Bean] SQLState : " + e.getSQLState());
            logger.warn
                ("[Selection2Bean] Vendor : "  + e.getErrorCode());
	}
	}

	/**
	 * Session variant of the ResultSet constructor: it initializes the context from the session
	 * and swallows an SQLException in the same way.
	 */
	public Selection2Bean
            (ResultSet selection2RS, HttpSession frontSession) throws FrontlineException, AccessDeniedException {

        super();

        // Tablename etablishment
        super.SQL_TABLE_NAME = "Selection2";

        session = frontSession;
        initializeContext(frontSession);
        try {
            populateFromRS(selection2RS);
	} catch (SQLException e) { // continue treatment
            logger.warn
                ("[Selection2Bean] SQLException : " + e.getMessage());
            logger.warn
                ("[Selection2Bean] SQLState : " + e.getSQLState());
            logger.warn
                ("[Selection2Bean] Vendor : "  + e.getErrorCode());
	}
	}

	/**
	 * Every list overload replaces the arguments it lacks with a null querySpec, null
	 * orderedFields, 0 for startIndex and nbrRes, and false for exactSearch. It then calls
	 * BasicBean.list with the table name fixed to "Selection2".
	 */
	public static Vector list
	    (FlContext ctx) throws SyntaxException, FrontlineException {
		// The (String[][]) cast gives the null argument a definite array type, so overload
		// resolution picks the querySpec form.
		return BasicBean.list(ctx,"Selection2",
									(String [][])null,
									null,
									0,
									0,
									false);
	}

	/**
	 * Paging only: no filter and no ordering, and exactSearch stays false.
	 */
	public static Vector list
	    (FlContext ctx,int startIndex,
	     int nbrRes) throws SyntaxException, FrontlineException {
		return BasicBean.list(ctx,"Selection2",
								(String [][])null,
								null,
								startIndex,
								nbrRes,
								false);
	}

	/**
	 * Filter only; ordering stays null and the paging arguments stay 0.
	 */
	public static Vector list
	    (FlContext ctx,String [][] querySpec) throws SyntaxException, FrontlineException {
		return BasicBean.list(ctx,"Selection2",
								querySpec,
								null,
								0,
								0,
								false);
	}

	public static Vector list
	    (FlContext ctx,String [][] querySpec,
	     String[] orderedFields) throws SyntaxException, FrontlineException {
	    return BasicBean.list(ctx,"Selection2",
								querySpec,
								orderedFields,
								0,
								0,
								false);
	}

	public static Vector list
	    (FlContext ctx,
	     String [][] querySpec,
	     String[] orderedFields,
	     int startIndex,
	     int nbrRes) throws SyntaxException, FrontlineException {
		return BasicBean.list(ctx,"Selection2",
								querySpec,
								orderedFields,
								startIndex,
								nbrRes,
								false);
	}

	/**
	 * The fullest FlContext overload; every argument is passed through unchanged.
	 */
	public static Vector list
	    (FlContext ctx,String [][] querySpec,
	     String[] orderedFields,int startIndex,
	     int nbrRes,boolean exactSearch) throws SyntaxException, FrontlineException {
		return BasicBean.list(ctx,"Selection2",
								querySpec,
								orderedFields,
								startIndex,
								nbrRes,
								exactSearch);
	}

	public static Vector list
	    (FlContext ctx,String [][] querySpec,
	     String[] orderedFields,
	     boolean exactSearch) throws SyntaxException, FrontlineException {
		return BasicBean.list(ctx,"Selection2",
								querySpec,
								orderedFields,
								0,
								0,
								exactSearch);
	}

	public static Vector list
	    (FlContext ctx,String [][] querySpec,
	     int startIndex,int nbrRes) throws SyntaxException, FrontlineException {
		return BasicBean.list(ctx,"Selection2",
								querySpec,
								null,
								startIndex,
								nbrRes,
								false);
	}

	public static Vector list
	    (FlContext ctx,String [][] querySpec,
	     int startIndex,int nbrRes,
	     boolean exactSearch) throws SyntaxException, FrontlineException {
		return BasicBean.list(ctx,"Selection2",
								querySpec,
								null,
								startIndex,
								nbrRes,
								exactSearch);
	}

	public static Vector list
	    (FlContext ctx,String [][] querySpec,
	     boolean exactSearch) throws SyntaxException, FrontlineException {
		return BasicBean.list(ctx,"Selection2",
								querySpec,
								null,
								0,
								0,
								exactSearch);
	}

	/**
	 * Ordering only; querySpec is passed as a typed null.
	 */
	public static Vector list
	    (FlContext ctx,String[] orderedFields) throws SyntaxException, FrontlineException {
		return BasicBean.list(ctx,"Selection2",
								(String[][])null,
								orderedFields,
								0,
								0,
								false);
	}

	public static Vector list
	    (FlContext ctx,String[] orderedFields, int startIndex,
	     int nbrRes) throws SyntaxException, FrontlineException {
		return BasicBean.list(ctx,"Selection2",
								(String [][])null,
								orderedFields,
								startIndex,
								nbrRes,
								false);
	}

	/**
	 * The HttpSession overloads mirror the FlContext ones one for one, with the same defaults, but
	 * hand the session rather than a context to BasicBean.list.
	 */
	public static Vector list
	    (HttpSession frontSession) throws SyntaxException, FrontlineException {
		return BasicBean.list(frontSession,"Selection2",
										(String [][])null,
										null,
										0,
										0,
										false);
	}

	public static Vector list
	    (HttpSession frontSession,int startIndex,
	     int nbrRes) throws SyntaxException, FrontlineException {
		return BasicBean.list(frontSession,"Selection2",
										(String [][])null,
										null,
										startIndex,
										nbrRes,
										false);
	}

	public static Vector list
	    (HttpSession frontSession,String [][] querySpec) throws SyntaxException, FrontlineException {
		return BasicBean.list(frontSession,"Selection2",
										querySpec,
										null,
										0,
										0,
										false);
	}

	public static Vector list
	    (HttpSession frontSession,String [][] querySpec,
	     String[] orderedFields) throws SyntaxException, FrontlineException {
	    return BasicBean.list(frontSession,"Selection2",
										querySpec,
										orderedFields,
										0,
										0,
										false);
	}

	public static Vector list
	    (HttpSession frontSession,
	     String [][] querySpec,
	     String[] orderedFields,
	     int startIndex,
	     int nbrRes) throws SyntaxException, FrontlineException {
		return BasicBean.list(frontSession,"Selection2",
										querySpec,
										orderedFields,
										startIndex,
										nbrRes,
										false);
	}

	/**
	 * The fullest HttpSession overload; every argument is passed through unchanged.
	 */
	public static Vector list
	    (HttpSession frontSession,String [][] querySpec,
	     String[] orderedFields,int startIndex,
	     int nbrRes,boolean exactSearch) throws SyntaxException, FrontlineException {
		return BasicBean.list(frontSession,"Selection2",
										querySpec,
										orderedFields,
										startIndex,
										nbrRes,
										exactSearch);
	}

	public static Vector list
	    (HttpSession frontSession,String [][] querySpec,
	     String[] orderedFields,
	     boolean exactSearch) throws SyntaxException, FrontlineException {
		return BasicBean.list(frontSession,"Selection2",
										querySpec,
										orderedFields,
										0,
										0,
										exactSearch);
	}

	public static Vector list
	    (HttpSession frontSession,String [][] querySpec,
	     int startIndex,int nbrRes) throws SyntaxException, FrontlineException {
		return BasicBean.list(frontSession,"Selection2",
										querySpec,
										null,
										startIndex,
										nbrRes,
										false);
	}

	public static Vector list
	    (HttpSession frontSession,String [][] querySpec,
	     int startIndex,int nbrRes,
	     boolean exactSearch) throws SyntaxException, FrontlineException {
		return BasicBean.list(frontSession,"Selection2",
										querySpec,
										null,
										startIndex,
										nbrRes,
										exactSearch);
	}

	public static Vector list
	    (HttpSession frontSession,String [][] querySpec,
	     boolean exactSearch) throws SyntaxException, FrontlineException {
		return BasicBean.list(frontSession,"Selection2",
										querySpec,
										null,
										0,
										0,
										exactSearch);
	}

	public static Vector list
	    (HttpSession frontSession,String[] orderedFields) throws SyntaxException, FrontlineException {
		return BasicBean.list(frontSession,"Selection2",
										(String[][])null,
										orderedFields,
										0,
										0,
										false);
	}

	public static Vector list
	    (HttpSession frontSession,String[] orderedFields, int startIndex,
	     int nbrRes) throws SyntaxException, FrontlineException {
		return BasicBean.list(frontSession,"Selection2",
										(String [][])null,
										orderedFields,
										startIndex,
										nbrRes,
										false);
	}

	/**
	 * Every listSummary overload passes summaryFields right after the table name and uses the same
	 * defaults as list: null querySpec, null orderedFields, 0 and 0 for paging, and false for
	 * exactSearch.
	 */
	public static Vector listSummary
	    (FlContext ctx,String[] summaryFields) throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(ctx,"Selection2",
									summaryFields,
									(String[][])null,
									null,
									0,
									0,
									false);
	}

	public static Vector listSummary
	    (FlContext ctx,String[] summaryFields,
	     int startIndex,int nbrRes) throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(ctx,"Selection2",
										summaryFields,
										(String[][])null,
										null,
										startIndex,
										nbrRes,
										false);
	}

	public static Vector listSummary
	    (FlContext ctx,String[] summaryFields,
	     String[][] querySpec) throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(ctx,"Selection2",
										summaryFields,
										querySpec,
										null,
										0,
										0,
										false);
	}

	public static Vector listSummary
	    (FlContext ctx,String[] summaryFields,String[][] querySpec,
	     String[] orderedFields) throws SyntaxException, FrontlineException {
	    return BasicBean.listSummary(ctx,"Selection2",
										summaryFields,
										querySpec,
										orderedFields,
										0,
										0,
										false);
	}

	public static Vector listSummary
(FlContext ctx,String[] summaryFields,
 String[][] querySpec,String[] orderedFields,int startIndex,int nbrRes) throws SyntaxException, FrontlineException {
	return BasicBean.listSummary(ctx,"Selection2",
				summaryFields,
				querySpec,
				orderedFields,
				startIndex,
				nbrRes,
				false);
	}

/**
 * The fullest FlContext overload of listSummary; it is the only FlContext listSummary form that
 * forwards exactSearch together with both ordering and paging.
 */
public static Vector listSummary
(FlContext ctx,String[] summaryFields,
 String[][] querySpec,String[] orderedFields,int startIndex,
 int nbrRes,boolean exactSearch) throws SyntaxException, FrontlineException {
	return BasicBean.listSummary(ctx,"Selection2",
				summaryFields,
				querySpec,
				orderedFields,
				startIndex,
				nbrRes,
				exactSearch);
	}

public static Vector listSummary
(FlContext ctx,String[] summaryFields,
String[][] querySpec,
String[] orderedFields,
boolean exactSearch) throws SyntaxException, FrontlineException {
	return BasicBean.listSummary(ctx,"Selection2",
				summaryFields,
				querySpec,
				orderedFields,
				0,
				0,
				exactSearch);
	}

public static Vector listSummary
(FlContext ctx,String[] summaryFields,
 String[][] querySpec,int startIndex,int nbrRes) throws SyntaxException, FrontlineException {
	return BasicBean.listSummary(ctx,"Selection2",
				summaryFields,
				querySpec,
				null,
				startIndex,
				nbrRes,
				false);
	}

public static Vector listSummary
(FlContext ctx,String[] summaryFields,
 String[][] querySpec,int startIndex,
 int nbrRes,boolean exactSearch) throws SyntaxException, FrontlineException {
	return BasicBean.listSummary(ctx,"Selection2",
				summaryFields,
				querySpec,
				null,
				startIndex,
				nbrRes,
				exactSearch);
	}

public static Vector listSummary
(FlContext ctx,String[] summaryFields,
 String[][] querySpec,boolean exactSearch) throws SyntaxException, FrontlineException {
	return BasicBean.listSummary(ctx,"Selection2",
				summaryFields,
				querySpec,
				null,
				0,
				0,
				exactSearch);
	}

public static Vector listSummary
(FlContext ctx,String[] summaryFields,
String[] orderedFields) throws SyntaxException, FrontlineException {
	return BasicBean.listSummary(ctx,"Selection2",
					summaryFields,
					(String[][])null,
					orderedFields,
					0,
					0,
					false);
	}

public static Vector listSummary
(FlContext ctx,String[] summaryFields,
 String[] orderedFields,
 int startIndex,int nbrRes) throws SyntaxException, FrontlineException {
	return BasicBean.listSummary(ctx,"Selection2",
					summaryFields,
					(String[][])null,
					orderedFields,
					startIndex,
					nbrRes,
					false);
	}

/**
 * The HttpSession overloads of listSummary mirror the FlContext ones with identical defaults.
 */
public static Vector listSummary
	(HttpSession frontSession,
	 String[] summaryFields) throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(frontSession,"Selection2",
										summaryFields,
										(String[][])null,
										null,
										0,
										0,
										false);
	}

public static Vector listSummary
	(HttpSession frontSession,String[] summaryFields,
	 int startIndex,int nbrRes) throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(frontSession,"Selection2",
										summaryFields,
										(String[][])null,
										null,
										startIndex,
										nbrRes,
										false);
	}

public static Vector listSummary
	(HttpSession frontSession,String[] summaryFields,
	 String[][] querySpec) throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(frontSession,"Selection2",
										summaryFields,
										querySpec,
										null,
										0,
										0,
										false);
	}

public static Vector listSummary
	(HttpSession frontSession,String[] summaryFields,
	 String[][] querySpec,String[] orderedFields) throws SyntaxException, FrontlineException {
	    return BasicBean.listSummary(frontSession,"Selection2",
										summaryFields,
										querySpec,
										orderedFields,
										0,
										0,
										false);
	}

public static Vector listSummary
	    (HttpSession frontSession,String[] summaryFields
,String[][] querySpec,
String[] orderedFields,
int startIndex,int nbrRes) throws SyntaxException, FrontlineException {
	return BasicBean.listSummary(frontSession,"Selection2",
				summaryFields,
				querySpec,
				orderedFields,
				startIndex,
				nbrRes,
				false);
	}

/**
 * The fullest HttpSession overload of listSummary; every argument is forwarded as given.
 */
public static Vector listSummary
	(HttpSession frontSession,
	 String[] summaryFields
, String[][] querySpec,
String[] orderedFields,
int startIndex,
int nbrRes,boolean exactSearch) throws SyntaxException, FrontlineException {
	return BasicBean.listSummary(frontSession,"Selection2",
				summaryFields,
				querySpec,
				orderedFields,
				startIndex,
				nbrRes,
				exactSearch);
	}

public static Vector listSummary
	(HttpSession frontSession,String[] summaryFields,
	 String[][] querySpec,
	 String[] orderedFields,
	 boolean exactSearch) throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(frontSession,"Selection2",
										summaryFields,
										querySpec,
										orderedFields,
										0,
										0,
										exactSearch);
	}

public static Vector listSummary
	    (HttpSession frontSession,
	     String[] summaryFields,
		 String[][] querySpec,
		 int startIndex,int nbrRes) throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(frontSession,"Selection2",
										summaryFields,
										querySpec,
										null,
										startIndex,
										nbrRes,
										false);
	}

public static Vector listSummary
	(HttpSession frontSession,
	 String[] summaryFields,
	 String[][] querySpec,int startIndex,
	 int nbrRes,boolean exactSearch) throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(frontSession,"Selection2",
										summaryFields,
										querySpec,
										null,
										startIndex,
										nbrRes,
										exactSearch);
	}

public static Vector listSummary
	(HttpSession frontSession,String[] summaryFields,
	 String[][] querySpec,boolean exactSearch) throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(frontSession,"Selection2",
										summaryFields,
										querySpec,
										null,
										0,
										0,
										exactSearch);
	}

public static Vector listSummary(
	 HttpSession frontSession,String[] summaryFields,String[] orderedFields) throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(frontSession,"Selection2",
										summaryFields,
										(String[][])null,
										orderedFields,
										0,
										0,
										false);
	}

public static Vector listSummary(
 HttpSession frontSession,String[] summaryFields,
 String[] orderedFields,
 int startIndex,int nbrRes) throws SyntaxException, FrontlineException {
	return BasicBean.listSummary(frontSession,"Selection2",
									summaryFields,
									(String[][])null,
									orderedFields,
									startIndex,
									nbrRes,
									false);
	}

/** 
 * @deprecated use the PopulationGenerator framework
 *
 */
@Deprecated
public PopulationBean createPopulation (String populationName, String oldPopulationID) throws FrontlineException,
        AccessDeniedException {
            // Throws on every call, so no population is built and no state changes.
            throw new FrontlineException ("DEPRECATED, use PopulationGenerator framework");
}

/** 
 * @deprecated use the PopulationGenerator framework
 *
 */
@Deprecated
public PopulationBean createPopulation(String populationName, String oldPopulationID, boolean count) throws FrontlineException,
        AccessDeniedException {
            // Ignores count and throws just like the two-argument form.
            throw new FrontlineException ("DEPRECATED, use PopulationGenerator framework");
}

/**
 * The six pre and post hooks for delete, load and save have empty bodies, so this bean adds no
 * work around those operations.
 */
protected void postDelete () throws FrontlineException 
{
}
protected void postLoad () throws FrontlineException 
{
}
protected void postSave () throws FrontlineException 
{
}
protected void preDelete () throws FrontlineException 
{
}
protected void preLoad () throws FrontlineException 
{
}
protected void preSave () throws FrontlineException 
{
}

/** Initialize this beans from an HttpServletRequest
@param request is the HttpServletRequest that contains new values
@exception FrontlineException is thrown in case of error
      */
public void populateStandardsFromRequest (
	HttpServletRequest request) throws FrontlineException {
	// For each field the rule is the same. If the request carries the parameter, its trimmed value
	// is stored, and an empty value becomes the unset marker. If the parameter is absent but named
	// in $$presentFields, the field is reset to its marker. Otherwise the field is left untouched.
	Enumeration names = request.getParameterNames();
	String [] params = null;
	Vector newValues = null;
	Vector values = null;
	String param = null;
        // The separator is used both to split $$presentFields and to split a single Se2PartitionID
        // value; it defaults to "|" when not supplied.
        String multivalSeparator = Utils.translateParam(context,request.getParameter("$$multivalSeparator"));

        if (multivalSeparator==null)
            multivalSeparator="|";
        // $$presentFields names fields that the form showed, so a field can be cleared even when
        // the browser sends nothing for it. For example, presentFields "Se2Code|Se2FctUnique" with
        // only Se2Code=" ABC " sent gives se2Code "ABC" and se2FctUnique false, while se2Name
        // keeps its old value.
        Vector presentFields = Utils.explodeList
            (Utils.translateParam(context,request.getParameter("$$presentFields")),multivalSeparator);
            
        // The parameter names are copied into a Vector so that each field check below can use
        // contains().
        Vector attributeNames = new Vector();
        while (names.hasMoreElements()) {
            attributeNames.addElement(names.nextElement());
        }

    // Fields are processed in a fixed order, and there is no rollback. If Se2Condition fails to
    // parse, Se2Code through Se2Cr2ID have already been overwritten.
    if (attributeNames.contains("Se2Code")) {
        param = Utils.translateParam(context,request.getParameter("Se2Code")).trim();
		se2Code  = 	param.equals("")?
			null:
			param
            ;
    } else if (presentFields.contains("Se2Code")) {
                // The field is listed as shown on the form but was not submitted, so it is
                // cleared.
                se2Code = null;
        }
    if (attributeNames.contains("Se2Name")) {
        param = Utils.translateParam(context,request.getParameter("Se2Name")).trim();
		se2Name  = 	param.equals("")?
			null:
			param
            ;
    } else if (presentFields.contains("Se2Name")) {
                se2Name = null;
        }
    if (attributeNames.contains("Se2Description")) {
        param = Utils.translateParam(context,request.getParameter("Se2Description")).trim();
		se2Description  = 	param.equals("")?
			null:
			param
            ;
    } else if (presentFields.contains("Se2Description")) {
                se2Description = null;
        }
    if (attributeNames.contains("Se2Cr2ID")) {
        param = Utils.translateParam(context,request.getParameter("Se2Cr2ID")).trim();
		se2Cr2ID  = 	param.equals("")?
			null:
			param
            ;
    } else if (presentFields.contains("Se2Cr2ID")) {
                se2Cr2ID = null;
        }
    // This is the only numeric field read from the request; it is parsed with the session's web
    // number format, not with Integer.parseInt.
    if (attributeNames.contains("Se2Condition")) {
        param = Utils.translateParam(context,request.getParameter("Se2Condition")).trim();
        try {
            // An empty string maps to Integer.MIN_VALUE, the same marker getSe2Condition throws on
            // and saveStandards writes as null.
            se2Condition = param.equals("")?
                Integer.MIN_VALUE:
                    Utils.formatNumberFromWeb(session, param).intValue()
                ;
                
        } catch (ParseException pe) {
            // A ParseException is rethrown as a FrontlineException, so the fields after this one
            // (Se2Model onward) are not read.
            throw new FrontlineException("Cannot parse se2Condition field value as a Number");
        }
        }
    else if (presentFields.contains("Se2Condition")) {
                se2Condition = Integer.MIN_VALUE;
        }
    if (attributeNames.contains("Se2Model")) {
        param = Utils.translateParam(context,request.getParameter("Se2Model")).trim();
		se2Model  = 	param.equals("")?
			null:
			param
            ;
    } else if (presentFields.contains("Se2Model")) {
                se2Model = null;
        }
    if (attributeNames.contains("Se2FctUnique")) {
        param = Utils.translateParam(context,request.getParameter("Se2FctUnique")).trim();
		// Boolean parsing is true only for "true" in any letter case; values such as "1", "on" or
		// "yes" give false.
		se2FctUnique  = 	param.equals("")?
			false:
			new Boolean(param).booleanValue()
            ;
    } else if (presentFields.contains("Se2FctUnique")) {
                se2FctUnique = false;
        }
    if (attributeNames.contains("Se2Event")) {
        param = Utils.translateParam(context,request.getParameter("Se2Event")).trim();
		se2Event  = 	param.equals("")?
			null:
			param
            ;
    } else if (presentFields.contains("Se2Event")) {
                se2Event = null;
        }

        // Se2PartitionID is the only multi-valued request field; it may arrive as several
        // parameters or as one joined string.
        if (attributeNames.contains("Se2PartitionID")) {
            params = Utils.translateParameterValues(context,request.getParameterValues("Se2PartitionID"));
            newValues = new Vector();
            for(int i = 0; i < params.length; i++){
                newValues.addElement(params[i].trim());
            }
            // Only a single value is split on the separator. For example, one value "A|B||C"
            // becomes A, B, "", C, while two values "A|B" and "C" are kept as those two entries.
            if (newValues.size()==1)
                newValues = Utils.explodeList
                    ((String)(newValues.elementAt(0)),multivalSeparator);
            values = new Vector();
            // Null and empty entries are dropped, so "A|B||C" ends up as A, B, C.
            for(int i = 0; i < newValues.size(); i++){
                param = (String)newValues.elementAt(i);
                if (param != null && !"".equals(param)) 
                    values.addElement(param);
                }

            // An all-empty submission clears the field to null instead of storing an empty Vector.
            if (values.size() == 0){
                se2PartitionID = null;
            }else{
                se2PartitionID = values;
            }
        } else if (presentFields.contains("Se2PartitionID")) {
                se2PartitionID = null;
        }
    }
    
/**
 * Reads the current row column by column; the caller must have positioned rs, and the bean needs a
 * context because the data dictionary comes from it.
 */
public void populateStandardsFromRS (java.sql.ResultSet rs)
    throws java.sql.SQLException, FrontlineException {
    // The dictionary is fetched before any column is read, so a missing context fails before any
    // field is changed.
    DataDictionary dico = getContext().getDataDictionary();

        // String columns keep SQL NULL as null and are trimmed otherwise. A blank column therefore
        // becomes "", which the getters then treat as unset.
        se2ID = rs.getString("Se2ID");
        se2ID = se2ID==null?null:se2ID.trim();
        se2CreID = rs.getString("Se2CreID");
        se2CreID = se2CreID==null?null:se2CreID.trim();
        se2ModID = rs.getString("Se2ModID");
        se2ModID = se2ModID==null?null:se2ModID.trim();
        se2CrDt = rs.getTimestamp("Se2CrDt");
        se2Upd = rs.getTimestamp("Se2Upd");
        // wasNull must be checked immediately after getInt, before another column is read, because
        // it reports only on the last read. getInt returns 0 for NULL, and this step turns that
        // into Integer.MIN_VALUE.
        se2Mbm = rs.getInt("Se2Mbm");
        if (rs.wasNull()) se2Mbm = Integer.MIN_VALUE;

        se2Mbs = rs.getInt("Se2Mbs");
        if (rs.wasNull()) se2Mbs = Integer.MIN_VALUE;

        se2Code = rs.getString("Se2Code");
        se2Code = se2Code==null?null:se2Code.trim();
        se2Name = rs.getString("Se2Name");
        se2Name = se2Name==null?null:se2Name.trim();
        se2Description = rs.getString("Se2Description");
        se2Description = se2Description==null?null:se2Description.trim();
        se2Cr2ID = rs.getString("Se2Cr2ID");
        se2Cr2ID = se2Cr2ID==null?null:se2Cr2ID.trim();
        se2Condition = rs.getInt("Se2Condition");
        if (rs.wasNull()) se2Condition = Integer.MIN_VALUE;

        se2Model = rs.getString("Se2Model");
        se2Model = se2Model==null?null:se2Model.trim();
        // getBoolean gives false for SQL NULL, so NULL and false cannot be told apart once loaded.
        se2FctUnique = rs.getBoolean("Se2FctUnique");
        se2Event = rs.getString("Se2Event");
        se2Event = se2Event==null?null:se2Event.trim();
        //Handling multivals

        try {
            // The partition values come from a separate lookup keyed by this field's dictionary
            // entry and the raw, untrimmed Se2ID column value, rather than from the trimmed se2ID
            // field.
            this.se2PartitionID = this.dbGetMultival(dico.getFieldByName("Se2PartitionID"),rs.getString("Se2ID"));
        } catch (FrontlineException e) {
            // A FrontlineException from the lookup is rewrapped with the field name in the
            // message.
            throw new FrontlineException ("[Selection2Bean.populateFromRS()] unable to retrieve multival value for field Se2PartitionID ("
                                                     +  e.getMessage() + ")");
    } catch (Exception e) {
            // Any other exception, including an SQLException from reading Se2ID inside the try,
            // becomes a FrontlineException whose message carries the exception's class name and
            // message.
            throw new FrontlineException ("[Selection2Bean.populateFromRS()] unknown exception on retrieving field Se2PartitionID ("
                                                     +  e.getClass().getName() + " : " + e.getMessage() + ")");
    }

    
    }

/**
 * Appends column names and SQL literal values to two parallel Vectors, so index i in columnNames
 * always pairs with index i in columnValues. Se2ID, Se2CreID, Se2ModID, Se2CrDt, Se2Upd and
 * Se2PartitionID are not appended here.
 */
protected void saveStandards
   (java.util.Vector columnNames, java.util.Vector columnValues)
   throws FrontlineException
{
      // Ints are written as decimal text, and the Integer.MIN_VALUE marker as the bare word null.
      // For example, se2Mbm 5 gives "5".
      columnNames. addElement("Se2Mbm");
      if (se2Mbm == Integer.MIN_VALUE)
         columnValues.addElement("null");
      else
         columnValues.addElement(String.valueOf(se2Mbm));

      columnNames. addElement("Se2Mbs");
      if (se2Mbs == Integer.MIN_VALUE)
         columnValues.addElement("null");
      else
         columnValues.addElement(String.valueOf(se2Mbs));

      // String values pass through Utils.formatToSQL with the context, while a null field becomes
      // the unquoted word null.
      columnNames. addElement("Se2Code");
      if (se2Code == null)
         columnValues.addElement("null");
      else
         columnValues.addElement(Utils.formatToSQL(context,se2Code));

      columnNames. addElement("Se2Name");
      if (se2Name == null)
         columnValues.addElement("null");
      else
         columnValues.addElement(Utils.formatToSQL(context,se2Name));

      columnNames. addElement("Se2Description");
      if (se2Description == null)
         columnValues.addElement("null");
      else
         columnValues.addElement(Utils.formatToSQL(context,se2Description));

      columnNames. addElement("Se2Cr2ID");
      if (se2Cr2ID == null)
         columnValues.addElement("null");
      else
         columnValues.addElement(Utils.formatToSQL(context,se2Cr2ID));

      columnNames. addElement("Se2Condition");
      if (se2Condition == Integer.MIN_VALUE)
         columnValues.addElement("null");
      else
         columnValues.addElement(String.valueOf(se2Condition));

      columnNames. addElement("Se2Model");
      if (se2Model == null)
         columnValues.addElement("null");
      else
         columnValues.addElement(Utils.formatToSQL(context,se2Model));

      // The flag is always written as "1" or "0" and is never null, because the field has no unset
      // state.
      columnNames. addElement("Se2FctUnique");
      columnValues.addElement(se2FctUnique?"1":"0");

      columnNames. addElement("Se2Event");
      if (se2Event == null)
         columnValues.addElement("null");
      else
         columnValues.addElement(Utils.formatToSQL(context,se2Event));

}

/**
 * String setters all trim their input and store null for null or blank input; for example, "  X1 "
 * is stored as "X1" and "   " as null.
 */
public void setSe2ID (String aSe2ID) {
  if (aSe2ID==null || "".equals(aSe2ID.trim())) {
     se2ID=null;
  } else {
     se2ID=aSe2ID.trim();
  }
}

/**
 * String getters throw FieldNotInitializedException for null or "". An empty string, which
 * populateStandardsFromRS can produce from a blank column, is reset to null before the throw.
 */
public String getSe2ID () throws FieldNotInitializedException {
  if (se2ID==null || "".equals(se2ID)) {
     se2ID=null;
     throw new FieldNotInitializedException ("Se2ID");
  }
  return se2ID;
}


/**
 * Alias of setSe2ID that writes the same field with the same trim and blank rules.
 */
public void setID (String theSe2ID) {
  if (theSe2ID==null || "".equals(theSe2ID.trim())) {
     se2ID=null;
  } else {
     se2ID=theSe2ID.trim();
  }
}


/**
 * Alias of getSe2ID with the same exception rule.
 */
public String getID () throws FieldNotInitializedException {
  if (se2ID==null || "".equals(se2ID)) {
     se2ID=null;
     throw new FieldNotInitializedException ("Se2ID");
  }
  return se2ID;
}


public void setSe2CreID (String aSe2CreID) {
  if (aSe2CreID==null || "".equals(aSe2CreID.trim())) {
     se2CreID=null;
  } else {
     se2CreID=aSe2CreID.trim();
  }
}

public String getSe2CreID () throws FieldNotInitializedException {
  if (se2CreID==null || "".equals(se2CreID)) {
     se2CreID=null;
     throw new FieldNotInitializedException ("Se2CreID");
  }
  return se2CreID;
}


/**
 * Protected alias of setSe2CreID; both write se2CreID.
 */
protected void setCreID (String theSe2CreID) {
  if (theSe2CreID==null || "".equals(theSe2CreID.trim())) {
     se2CreID=null;
  } else {
     se2CreID=theSe2CreID.trim();
  }
}


public String getCreID ()   throws FieldNotInitializedException {
  if (se2CreID==null || "".equals(se2CreID)) {
     se2CreID=null;
     throw new FieldNotInitializedException ("Se2CreID");
  }
  return se2CreID;
}


public void setSe2ModID (String aSe2ModID) {
  if (aSe2ModID==null || "".equals(aSe2ModID.trim())) {
     se2ModID=null;
  } else {
     se2ModID=aSe2ModID.trim();
  }
}

public String getSe2ModID () throws FieldNotInitializedException {
  if (se2ModID==null || "".equals(se2ModID)) {
     se2ModID=null;
     throw new FieldNotInitializedException ("Se2ModID");
  }
  return se2ModID;
}


/**
 * Protected alias of setSe2ModID that applies the same trimming.
 */
protected void setModID (String theSe2ModID) {
  if (theSe2ModID==null || "".equals(theSe2ModID.trim())) {
     se2ModID=null;
  } else {
     se2ModID=theSe2ModID.trim();
  }
}


public String getModID() throws FieldNotInitializedException {
  if (se2ModID==null || "".equals(se2ModID)) {
     se2ModID=null;
     throw new FieldNotInitializedException ("Se2ModID");
  }
  return se2ModID;
}


/**
 * Date setters store the value as given, and null makes the getter throw.
 */
public void setSe2CrDt (java.util.Date aSe2CrDt) {
    se2CrDt= aSe2CrDt;
}

/**
 * Date getters return the stored object itself and throw only when it is null.
 */
public java.util.Date getSe2CrDt () throws FieldNotInitializedException {
  if (se2CrDt != null) {
     return se2CrDt;
  }
  throw new FieldNotInitializedException ("Se2CrDt");
}


protected void setCrDt (java.util.Date theSe2CrDt) {
   se2CrDt= theSe2CrDt;
}


public java.util.Date getCrDt () throws FieldNotInitializedException {
  if (se2CrDt != null) {
     return se2CrDt;
  }
  throw new FieldNotInitializedException ("Se2CrDt");
}


public void setSe2Upd (java.util.Date aSe2Upd) {
    se2Upd= aSe2Upd;
}

public java.util.Date getSe2Upd () throws FieldNotInitializedException {
  if (se2Upd != null) {
     return se2Upd;
  }
  throw new FieldNotInitializedException ("Se2Upd");
}


protected void setUpd (java.util.Date theSe2Upd) {
   se2Upd= theSe2Upd;
}


public java.util.Date getUpd () throws FieldNotInitializedException {
  if (se2Upd != null) {
     return se2Upd;
  }
  throw new FieldNotInitializedException ("Se2Upd");
}


/**
 * Int setters accept any value; passing Integer.MIN_VALUE marks the field unset, and saveStandards
 * then writes it as null.
 */
public void setSe2Mbm (int aSe2Mbm) {
  se2Mbm =   aSe2Mbm;
}

/**
 * Int getters throw when the field holds the Integer.MIN_VALUE marker, and only then.
 */
public int getSe2Mbm () throws FieldNotInitializedException {
  if (se2Mbm != Integer.MIN_VALUE) {
     return se2Mbm;
  }
  throw new FieldNotInitializedException ("Se2Mbm");
}


protected void setMbm (int theSe2Mbm) {
  se2Mbm =   theSe2Mbm;
}


public int getMbm () throws FieldNotInitializedException {
  if (se2Mbm != Integer.MIN_VALUE) {
     return se2Mbm;
  }
  throw new FieldNotInitializedException ("Se2Mbm");
}


public void setSe2Mbs (int aSe2Mbs) {
  se2Mbs =   aSe2Mbs;
}

public int getSe2Mbs () throws FieldNotInitializedException {
  if (se2Mbs != Integer.MIN_VALUE) {
     return se2Mbs;
  }
  throw new FieldNotInitializedException ("Se2Mbs");
}


protected void setMbs (int theSe2Mbs) {
  se2Mbs =   theSe2Mbs;
}


public int getMbs () throws FieldNotInitializedException {
  if (se2Mbs != Integer.MIN_VALUE) {
     return se2Mbs;
  }
  throw new FieldNotInitializedException ("Se2Mbs");
}


public void setSe2Code (String aSe2Code) {
  if (aSe2Code==null || "".equals(aSe2Code.trim())) {
     se2Code=null;
  } else {
     se2Code=aSe2Code.trim();
  }
}

public String getSe2Code () throws FieldNotInitializedException {
  if (se2Code==null || "".equals(se2Code)) {
     se2Code=null;
     throw new FieldNotInitializedException ("Se2Code");
  }
  return se2Code;
}


public void setSe2Name (String aSe2Name) {
  if (aSe2Name==null || "".equals(aSe2Name.trim())) {
     se2Name=null;
  } else {
     se2Name=aSe2Name.trim();
  }
}

public String getSe2Name () throws FieldNotInitializedException {
  if (se2Name==null || "".equals(se2Name)) {
     se2Name=null;
     throw new FieldNotInitializedException ("Se2Name");
  }
  return se2Name;
}


public void setSe2Description (String aSe2Description) {
  if (aSe2Description==null || "".equals(aSe2Description.trim())) {
     se2Description=null;
  } else {
     se2Description=aSe2Description.trim();
  }
}

public String getSe2Description () throws FieldNotInitializedException {
  if (se2Description==null || "".equals(se2Description)) {
     se2Description=null;
     throw new FieldNotInitializedException ("Se2Description");
  }
  return se2Description;
}


public void setSe2Cr2ID (String aSe2Cr2ID) {
  if (aSe2Cr2ID==null || "".equals(aSe2Cr2ID.trim())) {
     se2Cr2ID=null;
  } else {
     se2Cr2ID=aSe2Cr2ID.trim();
  }
}

public String getSe2Cr2ID () throws FieldNotInitializedException {
  if (se2Cr2ID==null || "".equals(se2Cr2ID)) {
     se2Cr2ID=null;
     throw new FieldNotInitializedException ("Se2Cr2ID");
  }
  return se2Cr2ID;
}


/**
 * Setting Integer.MIN_VALUE here has the same effect as an empty Se2Condition form value.
 */
public void setSe2Condition (int aSe2Condition) {
  se2Condition =   aSe2Condition;
}

public int getSe2Condition () throws FieldNotInitializedException {
  if (se2Condition != Integer.MIN_VALUE) {
     return se2Condition;
  }
  throw new FieldNotInitializedException ("Se2Condition");
}


public void setSe2Model (String aSe2Model) {
  if (aSe2Model==null || "".equals(aSe2Model.trim())) {
     se2Model=null;
  } else {
     se2Model=aSe2Model.trim();
  }
}

public String getSe2Model () throws FieldNotInitializedException {
  if (se2Model==null || "".equals(se2Model)) {
     se2Model=null;
     throw new FieldNotInitializedException ("Se2Model");
  }
  return se2Model;
}


/**
 * Never throws; an unloaded bean reports false.
 */
public boolean isSe2FctUnique () {
  return se2FctUnique;
}

public void setSe2FctUnique (boolean aSe2FctUnique) {
  se2FctUnique=aSe2FctUnique;
}

public void setSe2Event (String aSe2Event) {
  if (aSe2Event==null || "".equals(aSe2Event.trim())) {
     se2Event=null;
  } else {
     se2Event=aSe2Event.trim();
  }
}

public String getSe2Event () throws FieldNotInitializedException {
  if (se2Event==null || "".equals(se2Event)) {
     se2Event=null;
     throw new FieldNotInitializedException ("Se2Event");
  }
  return se2Event;
}

/**
 * Builds a new Vector from the argument, so later changes to the caller's Vector do not reach the
 * bean; elements must be Strings for the cast to succeed.
 */
public void setSe2PartitionID (Vector aSe2PartitionID) {
    if (aSe2PartitionID == null){
        se2PartitionID = null;
    }else{
        
        Vector values = new Vector();
        String strValue = null;
        for(int i = 0; i < aSe2PartitionID.size(); i++){
            strValue = (String) aSe2PartitionID.elementAt(i);
                // Null and "" elements are skipped, but the other elements are not trimmed, unlike
                // values parsed from a request.
                if (strValue == null || "".equals(strValue)) {
                    continue;
            }else{
                values.addElement(aSe2PartitionID.elementAt(i));
            }
        }
            // If every element was empty, the field becomes null, which keeps the rule that the
            // setter never stores an empty Vector.
            if (values.size() > 0){
                se2PartitionID = values;
            }else{
                se2PartitionID = null;
            }
    }
}



/**
 * Treats both null and an empty Vector as unset; an empty Vector, which can come from the database
 * lookup, is reset to null before the throw.
 */
public Vector getSe2PartitionID () throws FieldNotInitializedException {
      if (se2PartitionID == null || se2PartitionID.size() <= 0 ) {
         se2PartitionID=null;
         throw new FieldNotInitializedException ("Se2PartitionID");
      }
  // Returns the stored Vector itself, so changes a caller makes to it change the bean.
  return se2PartitionID;
}

}
