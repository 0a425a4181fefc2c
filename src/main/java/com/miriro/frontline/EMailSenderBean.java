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
 * Representation of a EMailSender entity in DB.
 * 
 * This class is a Java representation of the EMailSender table.
 */
public class EMailSenderBean extends BasicBean implements FrontlineLoadable {


    /**
     * Logger
     */
    private static final Log logger = LogFactory.getLog(EMailSenderBean.class);

  
    /**
     * For the serializable interface
     */
    private static final long serialVersionUID = 2011L;


  
    /**
     * Persistent properties declaration
     */
    private String esnID = null;

    
    /**
     * Persistent properties declaration
     */
    private String esnType = null;

    
    /**
     * Persistent properties declaration
     */
    private String esnStatus = null;

    
    /**
     * Persistent properties declaration
     */
    private String esnActorID = null;

    
    /**
     * Persistent properties declaration
     */
    private String esnName = null;

    
    /**
     * Persistent properties declaration
     */
    private String esnEmail = null;

    
    /**
     * Persistent properties declaration
     */
    private String esnBounceMailServer = null;

    
    /**
     * Persistent properties declaration
     */
    private String esnBounceUser = null;

    
    /**
     * Persistent properties declaration
     */
    private String esnBouncePwd = null;

    
    /**
     * Persistent properties declaration
     */
    private String esnBounceAccessType = null;

    
    /**
     * Persistent properties declaration
     */
    private String esnDefaultServer = null;

    
    /**
     * Persistent properties declaration
     */
    private String esnCreID = null;

    
    /**
     * Persistent properties declaration
     */
    private String esnModID = null;

    
    /**
     * Persistent properties declaration
     */
    private Date esnCrDt = null;

    
    /**
     * Persistent properties declaration
     */
    private Date esnUpd = null;

    
    /**
     * Persistent properties declaration
     */
    private int esnMbm = Integer.MIN_VALUE;

    
    /**
     * Persistent properties declaration
     */
    private int esnMbs = Integer.MIN_VALUE;

    
    /**
     * Persistent properties declaration
     */
    private String esnFax = null;

    
    /**
     * Persistent properties declaration
     */
    private String esnMobile = null;



    /**
     * Constructor for no argument beans
     *
     * @throws  FrontlineException If an error occurs during the construction (access to DB, ...)
     */
    public EMailSenderBean() throws FrontlineException {
        // Every constructor assigns the table name first, ahead of setting the session or context
        // and ahead of any load, so the name is in place for every later step.
        super.SQL_TABLE_NAME = "EMailSender";
    }


    /**
     * Constructor for no argument business beans, when used in server-side
     *
     * @param context   Object used by Frontline to store functional and systems
     *                  data related to connection to the app server
     *
     * @throws  FrontlineException If an error occurs during the construction (access to DB, ...)
     */
    public EMailSenderBean(FlContext context) throws FrontlineException {
        super.SQL_TABLE_NAME = "EMailSender";
        this.context = context;
    }

    /**
     * Constructor for no argument business beans, when used in Struts
     *
     * @param session   Session object
     *
     * @throws  FrontlineException If an error occurs during the construction (access to DB, ...)
     */
    public EMailSenderBean(HttpSession session) throws FrontlineException {
        super.SQL_TABLE_NAME = "EMailSender";
        this.session = session;
        // The session is stored and the context derived from it before anything else uses the
        // bean.
        initializeContext(session);
    }


    /**
     * Constructor used to initialize the bean with its primary key
     *
     * @param pkvalues  The actual values for each column involved in the primary key
     * @param context   Object used by Frontline to store functional and systems
     *                  data related to connection to the app server
     *
     * @throws  FrontlineException If an error occurs during the construction (access to DB, ...)
     */
    public EMailSenderBean(String pkvalues, FlContext context) throws FrontlineException, AccessDeniedException {
        super.SQL_TABLE_NAME = "EMailSender";
        this.context = context;
        try {
            populateFromID(pkvalues);
        } catch (FrontlineException e) {
            // Only FrontlineException is wrapped, with pkvalues added to the message.
            // AccessDeniedException passes through unchanged. The new exception carries the
            // original message text, not the original exception object.
            throw new FrontlineException("[EMailSenderBean.populateFromID()] unable to initialize bean " +
                                         "with id = " + pkvalues + " (" + e.getMessage() + ")");
        }
    }

    /**
     * Constructor used to initialize the bean with its primary key, for Struts
     *
     * @param pkvalues  The actual values for each column involved in the primary key
     * @param session   Session object
     *
     * @throws  FrontlineException If an error occurs during the construction (access to DB, ...)
     */
    public EMailSenderBean(String pkvalues, HttpSession session) throws FrontlineException, AccessDeniedException {
        super.SQL_TABLE_NAME = "EMailSender";
        this.session = session;
        // initializeContext runs before the load, so the context is in place when populateFromID
        // is called. The other session constructor with a ResultSet keeps the same order.
        initializeContext(session);
        try {
            populateFromID(pkvalues);
        } catch (FrontlineException e) {
            // Same wrapping as the FlContext variant, so the caller sees the id that failed to
            // load.
            throw new FrontlineException("[EMailSenderBean.populateFromID()] unable to initialize bean " +
                                         "with id = " + pkvalues + " (" + e.getMessage() + ")");
        }
    }
    

    /**
     * Constructor used to initialize the bean with a resultset and the context, for server-side
     *
     * @param rs        Row of a resultset already fetched
     * @param context   Object used by Frontline to store functional and systems
     *                  data related to connection to the app server
     *
     * @throws  FrontlineException If an error occurs during the construction (access to DB, ...)
     */
    public EMailSenderBean(ResultSet rs, FlContext context) throws FrontlineException, AccessDeniedException {
        super.SQL_TABLE_NAME = "EMailSender";
        this.context = context;
        try {
            populateFromRS(rs);
        } catch (SQLException e) {
          // A SQLException here is logged and rethrown as a FrontlineException, so no partially
          // populated bean is returned. Other exceptions propagate to the caller.
          logger.error("Error populating from ResultSet EMailSender ctor", e);
          throw new FrontlineException("[EMailSenderBean.populateFromRS()] unable to initialize bean " +
                                       "from ResultSet (" + e.getMessage() + ")");
        }
    }

    /**
     * Constructor used to initialize the bean with a resultset and the session, for Struts
     *
     * @param rs        Row of a resultset already fetched
     * @param session   Session object
     *
     * @throws  FrontlineException If an error occurs during the construction (access to DB, ...)
     */
    public EMailSenderBean(ResultSet rs, HttpSession session) throws FrontlineException, AccessDeniedException {
        super.SQL_TABLE_NAME = "EMailSender";
        this.session = session;
        initializeContext(session);
        try {
            populateFromRS(rs);
        } catch (SQLException e) {
          // Same handling as the FlContext variant: the SQLException is logged and rethrown. The
          // session and context are already set before the read starts.
          logger.error("Error populating from ResultSet EMailSender ctor", e);
          throw new FrontlineException("[EMailSenderBean.populateFromRS()] unable to initialize bean " +
                                       "from ResultSet (" + e.getMessage() + ")");
        }
    }

    /*
     * Shortcuts for list(); missing arguments default to no filter, no sorting,
     * start index 0, size 0 and no OR operator.
     */
     public static Vector list(FlContext context) throws SyntaxException, FrontlineException {
         // Static methods cannot read the instance field SQL_TABLE_NAME, so every list and
         // listSummary shortcut passes "EMailSender" itself. That literal must stay equal to the
         // name set in the constructors. The cast gives the null filter the String[][] type.
         return list(context, "EMailSender", (String[][]) null, null, 0, 0, false);
     }

     public static Vector list(FlContext context, int startIdx, int size) throws SyntaxException, FrontlineException {
         return list(context, "EMailSender", (String[][]) null, null, startIdx, size, false);
     }

     public static Vector list(FlContext context, String[][] subQuery) throws SyntaxException, FrontlineException {
         return list(context, "EMailSender", subQuery, null, 0, 0, false);
     }

     public static Vector list(FlContext context, String[][] subQuery, String[] orderBy) throws SyntaxException, FrontlineException {
         return list(context, "EMailSender", subQuery, orderBy, 0, 0, false);
     }

     public static Vector list(FlContext context, String[][] subQuery, String[] orderBy, int startIdx, int size) throws SyntaxException, FrontlineException {
         return list(context, "EMailSender", subQuery, orderBy, startIdx, size, false);
     }

    /**
     * Lists all the instances matching the filter ordered by the
     * order given in parameter.
     *
     * @param context   Object used by Frontline to store functional and systems
     *                  data related to connection to the app server
     * @param subQuery  Part of the query appended to "WHERE"
     * @param orderBy   String array of columns used for sorting the returned list.
     *                  Each element is a pair with column name as the first element
     *                  and A or D as the second element to mean ascending or
     *                  descending order.
     * @param startIdx  Request beginning item (line n in resultset)
     * @param size      Number of items to retrieve. 0 means no max value.
     *
     * @return          A vector of objects corresponding to each instance
     *                  found.
     *
     * @throws          SyntaxException If an error occurs during query assembling
     * @throws          FrontlineException if create bean fails
     */
     public static Vector list(FlContext context, String[][] subQuery, String[] orderBy, int startIdx, int size, boolean isOrOperator) throws SyntaxException, FrontlineException {
         // Full form for FlContext callers. Every other FlContext shortcut forwards to the same
         // inherited seven-argument list, with the missing arguments filled in.
         return list(context, "EMailSender", subQuery, orderBy, startIdx, size, isOrOperator);
     }

     public static Vector list(FlContext context, String[][] subQuery, String[] orderBy, boolean isOrOperator) throws SyntaxException, FrontlineException {
         return list(context, "EMailSender", subQuery, orderBy, 0, 0, isOrOperator);
     }

     public static Vector list(FlContext context, String[][] subQuery, int startIdx, int size) throws SyntaxException, FrontlineException {
         return list(context, "EMailSender", subQuery, null, startIdx, size, false);
     }

     public static Vector list(FlContext context, String[][] subQuery, int startIdx, int size, boolean isOrOperator) throws SyntaxException, FrontlineException {
         return list(context, "EMailSender", subQuery, null, startIdx, size, isOrOperator);
     }

     public static Vector list(FlContext context, String[][] subQuery, boolean isOrOperator) throws SyntaxException, FrontlineException {
         return list(context, "EMailSender", subQuery, null, 0, 0, isOrOperator);
     }

     public static Vector list(FlContext context, String[] orderBy) throws SyntaxException, FrontlineException {
         return list(context, "EMailSender", (String[][]) null, orderBy, 0, 0, false);
     }

     public static Vector list(FlContext context, String[] orderBy, int startIdx, int size) throws SyntaxException, FrontlineException {
         return list(context, "EMailSender", (String[][]) null, orderBy, startIdx, size, false);
     }

     /**
      * The session variants mirror the FlContext ones argument for argument, with the session
      * passed where the context was.
      */
     public static Vector list(HttpSession session) throws SyntaxException, FrontlineException {
         return list(session, "EMailSender", (String[][]) null, null, 0, 0, false);
     }

     public static Vector list(HttpSession session, int startIdx, int size) throws SyntaxException, FrontlineException {
         return list(session, "EMailSender", (String[][]) null, null, startIdx, size, false);
     }

     public static Vector list(HttpSession session, String[][] subQuery) throws SyntaxException, FrontlineException {
         return list(session, "EMailSender", subQuery, null, 0, 0, false);
     }

     public static Vector list(HttpSession session, String[][] subQuery, String[] orderBy) throws SyntaxException, FrontlineException {
         return list(session, "EMailSender", subQuery, orderBy, 0, 0, false);
     }

     public static Vector list(HttpSession session, String[][] subQuery, String[] orderBy, int startIdx, int size) throws SyntaxException, FrontlineException {
         return list(session, "EMailSender", subQuery, orderBy, startIdx, size, false);
     }


    /**
     * Lists all the instances matching the filter ordered by the
     * order given in parameter.
     *
     * @param session   Session object
     * @param subQuery  Part of the query appended to "WHERE"
     * @param orderBy   String array of columns used for sorting the returned list.
     *                  Each element is a pair with column name as the first element
     *                  and A or D as the second element to mean ascending or
     *                  descending order.
     * @param startIdx  Request beginning item (line n in resultset)
     * @param size      Number of items to retrieve. 0 means no max value.
     *
     * @return          A vector of objects corresponding to each instance
     *                  found.
     *
     * @throws          SyntaxException If an error occurs during query assembling
     * @throws          FrontlineException if create bean fails
     */
     public static Vector list(HttpSession session, String[][] subQuery, String[] orderBy, int startIdx, int size, boolean isOrOperator)
         throws SyntaxException, FrontlineException
     {
         // Full form for session callers; it adds only the table name before forwarding.
         return list(session, "EMailSender", subQuery, orderBy, startIdx, size, isOrOperator);
     }

     public static Vector list(HttpSession session, String[][] subQuery, String[] orderBy, boolean isOrOperator) throws SyntaxException, FrontlineException {
         return list(session, "EMailSender", subQuery, orderBy, 0, 0, isOrOperator);
     }

     public static Vector list(HttpSession session, String[][] subQuery, int startIdx, int size) throws SyntaxException, FrontlineException {
         return list(session, "EMailSender", subQuery, null, startIdx, size, false);
     }

     public static Vector list(HttpSession session, String[][] subQuery, int startIdx, int size, boolean isOrOperator) throws SyntaxException, FrontlineException {
         return list(session, "EMailSender", subQuery, null, startIdx, size, isOrOperator);
     }

     public static Vector list(HttpSession session, String[][] subQuery, boolean isOrOperator) throws SyntaxException, FrontlineException {
         return list(session, "EMailSender", subQuery, null, 0, 0, isOrOperator);
     }

     public static Vector list(HttpSession session, String[] orderBy) throws SyntaxException, FrontlineException {
         return list(session, "EMailSender", (String[][]) null, orderBy, 0, 0, false);
     }

     public static Vector list(HttpSession session, String[] orderBy, int startIdx, int size) throws SyntaxException, FrontlineException {
         return list(session, "EMailSender", (String[][]) null, orderBy, startIdx, size, false);
     }

    /*
     * Shortcuts for listSummary(); missing arguments default to no filter, no sorting,
     * start index 0, size 0 and no OR operator.
     */
    public static Vector listSummary(FlContext context, String[] cols) throws SyntaxException, FrontlineException {
        // Same table name literal as in list. The call names BasicBean explicitly and inserts the
        // table name ahead of cols.
        return BasicBean.listSummary(context, "EMailSender", cols, (String[][]) null, null, 0, 0, false);
    }

    public static Vector listSummary(FlContext context, String[] cols, int startIdx, int size) throws SyntaxException, FrontlineException {
        return BasicBean.listSummary(context, "EMailSender", cols, (String[][]) null, null, startIdx, size, false);
    }

    public static Vector listSummary(FlContext context, String[] cols, String[][] subQuery) throws SyntaxException, FrontlineException {
        return BasicBean.listSummary(context, "EMailSender", cols, subQuery, null, 0, 0, false);
    }

    public static Vector listSummary(FlContext context, String[] cols, String[][] subQuery, String[] orderBy) throws SyntaxException, FrontlineException {
        return BasicBean.listSummary(context, "EMailSender", cols, subQuery, orderBy, 0, 0, false);
    }

    public static Vector listSummary(FlContext context, String[] cols, String[][] subQuery, String[] orderBy, int startIdx, int size) throws SyntaxException, FrontlineException {
        return BasicBean.listSummary(context, "EMailSender", cols, subQuery, orderBy, startIdx, size, false);
    }


    /**
     * Lists all the instances matching the filter ordered by the
     * order given in parameter but only with columns given in parameter.
     *
     * @param context   Object used by Frontline to store functional and systems
     *                  data related to connection to the app server
     * @param cols      Columns to be fetched in DB
     * @param subQuery  Part of the query appended to "WHERE"
     * @param orderBy   String array of columns used for sorting the returned list.
     *                  Each element is a pair with column name as the first element
     *                  and A or D as the second element to mean ascending or
     *                  descending order.
     * @param startIdx  Request beginning item (line n in resultset)
     * @param size      Number of items to retrieve. 0 means no max value.
     *
     * @return          A vector with the requested column values for
     *                    each item retrieved
     *
     * @throws          SyntaxException If an error occurs during query assembling
     * @throws          FrontlineException If creating a summary beans fails
     */
    public static Vector listSummary(FlContext context, String[] cols, String[][] subQuery, String[] orderBy, int startIdx, int size, boolean isOrOperator)
        throws SyntaxException, FrontlineException
    {
        // Full form for FlContext callers. cols limits the fetched columns, and the other
        // arguments mean the same as in list.
        return BasicBean.listSummary(context, "EMailSender", cols, subQuery, orderBy, startIdx, size, isOrOperator);
    }

    public static Vector listSummary(FlContext context, String[] cols, String[][] subQuery, String[] orderBy, boolean isOrOperator) throws SyntaxException, FrontlineException {
        return BasicBean.listSummary(context, "EMailSender", cols, subQuery, orderBy, 0, 0, isOrOperator);
    }

    public static Vector listSummary(FlContext context, String[] cols, String[][] subQuery, int startIdx, int size) throws SyntaxException, FrontlineException {
        return BasicBean.listSummary(context, "EMailSender", cols, subQuery, null, startIdx, size, false);
    }

    public static Vector listSummary(FlContext context, String[] cols, String[][] subQuery, int startIdx, int size, boolean isOrOperator) throws SyntaxException, FrontlineException {
        return BasicBean.listSummary(context, "EMailSender", cols, subQuery, null, startIdx, size, isOrOperator);
    }

    public static Vector listSummary(FlContext context, String[] cols, String[][] subQuery, boolean isOrOperator) throws SyntaxException, FrontlineException {
        return BasicBean.listSummary(context, "EMailSender", cols, subQuery, null, 0, 0, isOrOperator);
    }

    public static Vector listSummary(FlContext context, String[] cols, String[] orderBy) throws SyntaxException, FrontlineException {
        return BasicBean.listSummary(context, "EMailSender", cols, (String[][]) null, orderBy, 0, 0, false);
    }

    public static Vector listSummary(FlContext context, String[] cols, String[] orderBy, int startIdx, int size) throws SyntaxException, FrontlineException {
        return BasicBean.listSummary(context, "EMailSender", cols, (String[][]) null, orderBy, startIdx, size, false);
    }

    public static Vector listSummary(HttpSession session, String[] cols) throws SyntaxException, FrontlineException {
        return BasicBean.listSummary(session, "EMailSender", cols, (String[][]) null, null, 0, 0, false);
    }

    public static Vector listSummary(HttpSession session, String[] cols, int startIdx, int size) throws SyntaxException, FrontlineException {
        return BasicBean.listSummary(session, "EMailSender", cols, (String[][]) null, null, startIdx, size, false);
    }

    public static Vector listSummary(HttpSession session, String[] cols, String[][] subQuery) throws SyntaxException, FrontlineException {
        return BasicBean.listSummary(session, "EMailSender", cols, subQuery, null, 0, 0, false);
    }

    public static Vector listSummary(HttpSession session, String[] cols, String[][] subQuery, String[] orderBy) throws SyntaxException, FrontlineException {
        return BasicBean.listSummary(session, "EMailSender", cols, subQuery, orderBy, 0, 0, false);
    }

    public static Vector listSummary(HttpSession session, String[] cols, String[][] subQuery, String[] orderBy, int startIdx, int size) throws SyntaxException, FrontlineException {
        return BasicBean.listSummary(session, "EMailSender", cols, subQuery, orderBy, startIdx, size, false);
    }


    /**
     * Lists all the instances matching the filter ordered by the
     * order given in parameter but only with columns given in parameter.
     *
     * @param session   Session object
     * @param cols      Columns to be fetched in DB
     * @param subQuery  Part of the query appended to "WHERE"
     * @param orderBy   String array of columns used for sorting the returned list.
     *                  Each element is a pair with column name as the first element
     *                  and A or D as the second element to mean ascending or
     *                  descending order.
     * @param startIdx  Request beginning item (line n in resultset)
     * @param size      Number of items to retrieve. 0 means no max value.
     *
     * @return          A vector with the requested column values for
     *                    each item retrieved
     *
     * @throws          SyntaxException If an error occurs during query assembling
     * @throws          FrontlineException If creating a summary beans fails
     */
    public static Vector listSummary(HttpSession session, String[] cols, String[][] subQuery, String[] orderBy, int startIdx, int size, boolean isOrOperator)
        throws SyntaxException, FrontlineException
    {
        // Full form for session callers, forwarding unchanged apart from the table name.
        return BasicBean.listSummary(session, "EMailSender", cols, subQuery, orderBy, startIdx, size, isOrOperator);
    }

    public static Vector listSummary(HttpSession session, String[] cols, String[][] subQuery, String[] orderBy, boolean isOrOperator) throws SyntaxException, FrontlineException {
        return BasicBean.listSummary(session, "EMailSender", cols, subQuery, orderBy, 0, 0, isOrOperator);
    }

    public static Vector listSummary(HttpSession session, String[] cols, String[][] subQuery, int startIdx, int size) throws SyntaxException, FrontlineException {
        return BasicBean.listSummary(session, "EMailSender", cols, subQuery, null, startIdx, size, false);
    }

    public static Vector listSummary(HttpSession session, String[] cols, String[][] subQuery, int startIdx, int size, boolean isOrOperator) throws SyntaxException, FrontlineException {
        return BasicBean.listSummary(session, "EMailSender", cols, subQuery, null, startIdx, size, isOrOperator);
    }

    public static Vector listSummary(HttpSession session, String[] cols, String[][] subQuery, boolean isOrOperator) throws SyntaxException, FrontlineException {
        return BasicBean.listSummary(session, "EMailSender", cols, subQuery, null, 0, 0, isOrOperator);
    }

    public static Vector listSummary(HttpSession session, String[] cols, String[] orderBy) throws SyntaxException, FrontlineException {
        return BasicBean.listSummary(session, "EMailSender", cols, (String[][]) null, orderBy, 0, 0, false);
    }

    public static Vector listSummary(HttpSession session, String[] cols, String[] orderBy, int startIdx, int size) throws SyntaxException, FrontlineException {
        return BasicBean.listSummary(session, "EMailSender", cols, (String[][]) null, orderBy, startIdx, size, false);
    }


    /**
     * To do before saving information in database.
     *
     * @throws  FrontlineException      If an error with a foreign key occurs
     */
    @Override
    protected void preSave() throws FrontlineException {
    }

    /**
     * To do after saving information in database.
     *
     * @throws  FrontlineException If an error with a foreign object occurs
     */
    @Override
    protected void postSave() throws FrontlineException {
    }


    /**
     * To do before deleting information in database.
     *
     * @throws  FrontlineException      If an error with a foreign key occurs
     */
    @Override
    protected void preDelete() throws FrontlineException {
    }

    /**
     * To do after deleting information in database.
     *
     * @throws  FrontlineException      If an error with a foreign object occurs
     */
    @Override
    protected void postDelete() throws FrontlineException {
    }

    /**
     * To do before loading information from database.
     *
     * @throws  FrontlineException      If an error with a foreign key occurs
     */
    @Override
    protected void preLoad() throws FrontlineException {
    }

    /**
     * To do after loading information from database.
     *
     * @throws  FrontlineException      If an error with a foreign key occurs
     */
    @Override
    protected void postLoad() throws FrontlineException {
    }


    /**
     * If running through Struts, this method is used to retrieve standard values
     * for all columns from the request and set them in the bean.
     * Blank values, and fields listed in $$presentFields but absent from the
     * request, are reset to null.
     *
     * @param request       The Http request sent to UI
     *
     * @throws  FrontlineException If an error occurs while reading the request
     */
    @Override
    public void populateStandardsFromRequest(HttpServletRequest request) throws FrontlineException {

        // The names are copied into a Vector because an Enumeration can be walked only once and
        // offers no contains() lookup.
        Enumeration en = request.getParameterNames();
        String multivalSeparator = Utils.translateParam(context, request.getParameter("$$multivalSeparator"));
        if (multivalSeparator == null) multivalSeparator = "|";
        Vector presentFieldsVect = Utils.explodeList(Utils.translateParam(context, request.getParameter("$$presentFields")), multivalSeparator);
        Vector parameterNames = new Vector();

        while (en.hasMoreElements()) parameterNames.addElement(en.nextElement());
  
        // Each field below follows the same three-way rule. If the parameter is sent, its
        // translated value is trimmed and stored, or set to null when blank; for example "  "
        // gives null and " abc " gives "abc". If it is not sent but is named in $$presentFields,
        // the field is cleared to null. Otherwise the field keeps its current value. EsnID,
        // EsnCreID, EsnModID, EsnCrDt, EsnUpd, EsnMbm and EsnMbs are never read from the request.
        if (parameterNames.contains("EsnType")) {
            if (Utils.translateParam(context, request.getParameter("EsnType")).trim().equals("")) esnType = null;
            else esnType = Utils.translateParam(context, request.getParameter("EsnType")).trim();
        } else if (presentFieldsVect.contains("EsnType")) {            esnType = null;
        }
          
        if (parameterNames.contains("EsnStatus")) {
            if (Utils.translateParam(context, request.getParameter("EsnStatus")).trim().equals("")) esnStatus = null;
            else esnStatus = Utils.translateParam(context, request.getParameter("EsnStatus")).trim();
        } else if (presentFieldsVect.contains("EsnStatus")) {            esnStatus = null;
        }
          
        if (parameterNames.contains("EsnActorID")) {
            if (Utils.translateParam(context, request.getParameter("EsnActorID")).trim().equals("")) esnActorID = null;
            else esnActorID = Utils.translateParam(context, request.getParameter("EsnActorID")).trim();
        } else if (presentFieldsVect.contains("EsnActorID")) {            esnActorID = null;
        }
          
        if (parameterNames.contains("EsnName")) {
            if (Utils.translateParam(context, request.getParameter("EsnName")).trim().equals("")) esnName = null;
            else esnName = Utils.translateParam(context, request.getParameter("EsnName")).trim();
        } else if (presentFieldsVect.contains("EsnName")) {            esnName = null;
        }
          
        if (parameterNames.contains("EsnEmail")) {
            if (Utils.translateParam(context, request.getParameter("EsnEmail")).trim().equals("")) esnEmail = null;
            else esnEmail = Utils.translateParam(context, request.getParameter("EsnEmail")).trim();
        } else if (presentFieldsVect.contains("EsnEmail")) {            esnEmail = null;
        }
          
        if (parameterNames.contains("EsnBounceMailServer")) {
            if (Utils.translateParam(context, request.getParameter("EsnBounceMailServer")).trim().equals("")) esnBounceMailServer = null;
            else esnBounceMailServer = Utils.translateParam(context, request.getParameter("EsnBounceMailServer")).trim();
        } else if (presentFieldsVect.contains("EsnBounceMailServer")) {            esnBounceMailServer = null;
        }
          
        if (parameterNames.contains("EsnBounceUser")) {
            if (Utils.translateParam(context, request.getParameter("EsnBounceUser")).trim().equals("")) esnBounceUser = null;
            else esnBounceUser = Utils.translateParam(context, request.getParameter("EsnBounceUser")).trim();
        } else if (presentFieldsVect.contains("EsnBounceUser")) {            esnBounceUser = null;
        }
          
        // The password follows the same rule as the other fields, so leading and trailing spaces
        // are removed before it is stored.
        if (parameterNames.contains("EsnBouncePwd")) {
            if (Utils.translateParam(context, request.getParameter("EsnBouncePwd")).trim().equals("")) esnBouncePwd = null;
            else esnBouncePwd = Utils.translateParam(context, request.getParameter("EsnBouncePwd")).trim();
        } else if (presentFieldsVect.contains("EsnBouncePwd")) {            esnBouncePwd = null;
        }
          
        if (parameterNames.contains("EsnBounceAccessType")) {
            if (Utils.translateParam(context, request.getParameter("EsnBounceAccessType")).trim().equals("")) esnBounceAccessType = null;
            else esnBounceAccessType = Utils.translateParam(context, request.getParameter("EsnBounceAccessType")).trim();
        } else if (presentFieldsVect.contains("EsnBounceAccessType")) {            esnBounceAccessType = null;
        }
          
        if (parameterNames.contains("EsnDefaultServer")) {
            if (Utils.translateParam(context, request.getParameter("EsnDefaultServer")).trim().equals("")) esnDefaultServer = null;
            else esnDefaultServer = Utils.translateParam(context, request.getParameter("EsnDefaultServer")).trim();
        } else if (presentFieldsVect.contains("EsnDefaultServer")) {            esnDefaultServer = null;
        }
          
        if (parameterNames.contains("EsnFax")) {
            if (Utils.translateParam(context, request.getParameter("EsnFax")).trim().equals("")) esnFax = null;
            else esnFax = Utils.translateParam(context, request.getParameter("EsnFax")).trim();
        } else if (presentFieldsVect.contains("EsnFax")) {            esnFax = null;
        }
          
        if (parameterNames.contains("EsnMobile")) {
            if (Utils.translateParam(context, request.getParameter("EsnMobile")).trim().equals("")) esnMobile = null;
            else esnMobile = Utils.translateParam(context, request.getParameter("EsnMobile")).trim();
        } else if (presentFieldsVect.contains("EsnMobile")) {            esnMobile = null;
        }
          
    }


    /**
     * Retrieves standard values for all columns from a database row and sets
     * them in the bean.
     *
     * @param rs    Database result set (just one row)
     *
     * @throws  SQLException        If reading the database fails (dataset corrupted)
     * @throws  FrontlineException If an error occurs during the bean population
     */
    @Override
    public void populateStandardsFromRS(ResultSet rs) throws SQLException, FrontlineException {
  
        // Every string column is trimmed. Unlike in the setters, a blank value stays "" rather
        // than becoming null; the getters normalise it later.
        esnID = rs.getString("EsnID");
          // The trim is guarded because getString returns null for an SQL NULL column, and that
          // null is kept as is.
          esnID = esnID == null ? null : esnID.trim();
            esnType = rs.getString("EsnType");
          esnType = esnType == null ? null : esnType.trim();
            esnStatus = rs.getString("EsnStatus");
          esnStatus = esnStatus == null ? null : esnStatus.trim();
            esnActorID = rs.getString("EsnActorID");
          esnActorID = esnActorID == null ? null : esnActorID.trim();
            esnName = rs.getString("EsnName");
          esnName = esnName == null ? null : esnName.trim();
            esnEmail = rs.getString("EsnEmail");
          esnEmail = esnEmail == null ? null : esnEmail.trim();
            esnBounceMailServer = rs.getString("EsnBounceMailServer");
          esnBounceMailServer = esnBounceMailServer == null ? null : esnBounceMailServer.trim();
            esnBounceUser = rs.getString("EsnBounceUser");
          esnBounceUser = esnBounceUser == null ? null : esnBounceUser.trim();
            esnBouncePwd = rs.getString("EsnBouncePwd");
          esnBouncePwd = esnBouncePwd == null ? null : esnBouncePwd.trim();
            esnBounceAccessType = rs.getString("EsnBounceAccessType");
          esnBounceAccessType = esnBounceAccessType == null ? null : esnBounceAccessType.trim();
            esnDefaultServer = rs.getString("EsnDefaultServer");
          esnDefaultServer = esnDefaultServer == null ? null : esnDefaultServer.trim();
            esnCreID = rs.getString("EsnCreID");
          esnCreID = esnCreID == null ? null : esnCreID.trim();
            esnModID = rs.getString("EsnModID");
          esnModID = esnModID == null ? null : esnModID.trim();
            // Timestamps are kept as returned, with no trimming and no sentinel. An SQL NULL
            // leaves the field null, and the date getters then throw.
            esnCrDt = rs.getTimestamp("EsnCrDt");
            esnUpd = rs.getTimestamp("EsnUpd");
            // getInt returns 0 for an SQL NULL, so wasNull has to be checked straight after it,
            // before any other column is read, to tell NULL from a real 0. NULL is mapped to the
            // Integer.MIN_VALUE sentinel, which the getters and saveStandards treat as "no value".
            esnMbm = rs.getInt("EsnMbm"); if (rs.wasNull()) esnMbm = Integer.MIN_VALUE;
            // Same NULL-to-sentinel rule as EsnMbm. wasNull reports only on the last column read,
            // so this check must stay paired with its own getInt.
            esnMbs = rs.getInt("EsnMbs"); if (rs.wasNull()) esnMbs = Integer.MIN_VALUE;
            esnFax = rs.getString("EsnFax");
          esnFax = esnFax == null ? null : esnFax.trim();
            esnMobile = rs.getString("EsnMobile");
          esnMobile = esnMobile == null ? null : esnMobile.trim();
    }


    /**
     * Fills the column names and their SQL-formatted values to be saved.
     *
     * @param colinfos  Vector with columns in SQL statement
     * @param colvalues Vector with columns values in SQL statement
     * 
     * @throws  FrontlineException
     */
    @Override
    protected void saveStandards(Vector colinfos, Vector colvalues) throws FrontlineException {
    

        // colinfos and colvalues are parallel vectors. Each column appends exactly one name and
        // then exactly one value, so index i of one matches index i of the other. A new column
        // must be added to both, in the same position. EsnID, EsnCreID, EsnModID, EsnCrDt and
        // EsnUpd are never added here, so this method never writes them.
        colinfos.addElement("EsnType");
            if (esnType == null) {
                // The bare word null is added as text so the statement carries an SQL NULL rather
                // than a quoted string. Only non-null strings go through Utils.formatToSQL.
                colvalues.addElement("null");
        } else {
                colvalues.addElement(Utils.formatToSQL(context, esnType));
        }
            colinfos.addElement("EsnStatus");
            if (esnStatus == null) {
                colvalues.addElement("null");
        } else {
                colvalues.addElement(Utils.formatToSQL(context, esnStatus));
        }
            colinfos.addElement("EsnActorID");
            if (esnActorID == null) {
                colvalues.addElement("null");
        } else {
                colvalues.addElement(Utils.formatToSQL(context, esnActorID));
        }
            colinfos.addElement("EsnName");
            if (esnName == null) {
                colvalues.addElement("null");
        } else {
                colvalues.addElement(Utils.formatToSQL(context, esnName));
        }
            colinfos.addElement("EsnEmail");
            if (esnEmail == null) {
                colvalues.addElement("null");
        } else {
                colvalues.addElement(Utils.formatToSQL(context, esnEmail));
        }
            colinfos.addElement("EsnBounceMailServer");
            if (esnBounceMailServer == null) {
                colvalues.addElement("null");
        } else {
                colvalues.addElement(Utils.formatToSQL(context, esnBounceMailServer));
        }
            colinfos.addElement("EsnBounceUser");
            if (esnBounceUser == null) {
                colvalues.addElement("null");
        } else {
                colvalues.addElement(Utils.formatToSQL(context, esnBounceUser));
        }
            colinfos.addElement("EsnBouncePwd");
            if (esnBouncePwd == null) {
                colvalues.addElement("null");
        } else {
                colvalues.addElement(Utils.formatToSQL(context, esnBouncePwd));
        }
            colinfos.addElement("EsnBounceAccessType");
            if (esnBounceAccessType == null) {
                colvalues.addElement("null");
        } else {
                colvalues.addElement(Utils.formatToSQL(context, esnBounceAccessType));
        }
            colinfos.addElement("EsnDefaultServer");
            if (esnDefaultServer == null) {
                colvalues.addElement("null");
        } else {
                colvalues.addElement(Utils.formatToSQL(context, esnDefaultServer));
        }
            colinfos.addElement("EsnMbm");
            // Integer.MIN_VALUE is the "unset" sentinel, so it is written as SQL null. The value
            // -2147483648 itself can therefore never be stored in EsnMbm. Any other int, including
            // 0 and negatives, is written unquoted; for example 25 becomes the text 25.
            if (esnMbm == Integer.MIN_VALUE) {
                colvalues.addElement("null");
        } else {
                colvalues.addElement(String.valueOf(esnMbm));
        }
            colinfos.addElement("EsnMbs");
            // Same sentinel rule as EsnMbm: Integer.MIN_VALUE is saved as null, and every other
            // value as its decimal text.
            if (esnMbs == Integer.MIN_VALUE) {
                colvalues.addElement("null");
        } else {
                colvalues.addElement(String.valueOf(esnMbs));
        }
            colinfos.addElement("EsnFax");
            if (esnFax == null) {
                colvalues.addElement("null");
        } else {
                colvalues.addElement(Utils.formatToSQL(context, esnFax));
        }
            colinfos.addElement("EsnMobile");
            if (esnMobile == null) {
                colvalues.addElement("null");
        } else {
                colvalues.addElement(Utils.formatToSQL(context, esnMobile));
        }
  
  }
  

    /**
     * SETTER used to define replacement for entityID primary key field.
     *
     * @param newEsnID   New value for EsnID
     */
    public void setEsnID(String newEsnID) {
        // Blank input is stored as null, never "", so the getter's "not initialized" check and the
        // null branch in saveStandards treat it the same way. For example, "  42 " is stored as
        // "42" and "   " as null.
        if (newEsnID == null || "".equals(newEsnID.trim())) esnID = null;
        else esnID = newEsnID.trim();
    }

    
    /**
     * GETTER used to retrieve entityID primary key field.
     *
     * @return  The entityID field value
     *
     * @throws  FieldNotInitializedException        If field has not been initialized
     */
    public String getEsnID() throws FieldNotInitializedException {
        // The setters never store an empty string, but populateStandardsFromRS can, because an
        // all-blank column trims to "". The getter treats that like null: it resets the field to
        // null and throws. After that reset, saveStandards takes its null branch for this column
        // instead of passing "" to formatToSQL.
        if (esnID == null || "".equals(esnID)) {
            esnID = null;
            throw new FieldNotInitializedException("EsnID");
        }
        return esnID;
    }


    /**
     * Generic SETTER for the primary key field EsnID.
     *
     * @param newEsnID   New value for EsnID
     */
    @Override
    public void setID(String newEsnID) {
        // Same rule and same field as setEsnID. Both setters write esnID, so a value set through
        // one is read back through getEsnID or getID.
        if (newEsnID == null || "".equals(newEsnID.trim())) esnID = null;
        else esnID = newEsnID.trim();
    }
    
    /**
     * Generic GETTER for the primary key field EsnID.
     *
     * @return  The EsnID field value
     *
     * @throws  FieldNotInitializedException        If field has not been initialized
     */
    @Override
    public String getID() throws FieldNotInitializedException {
        // Same check and reset as getEsnID, on the same field.
        if (esnID == null || "".equals(esnID)) {
            esnID = null;
            throw new FieldNotInitializedException("EsnID");
        }
        return esnID;
    }

  

    /**
     * SETTER used to define replacement for entityType field.
     *
     * @param newEsnType   New value for EsnType
     */
    public void setEsnType(String newEsnType) {
        // Same trim and blank-to-null rule as setEsnID. A value of only spaces clears the type.
        if (newEsnType == null || "".equals(newEsnType.trim())) esnType = null;
        else esnType = newEsnType.trim();
    }


    /**
     * GETTER used to retrieve entityType field.
     *
     * @return  The entityType field value
     *
     * @throws  FieldNotInitializedException        If field has not been initialized
     */
    public String getEsnType() throws FieldNotInitializedException {
        // Same blank-or-null check as getEsnID. The reset to null only affects a blank value
        // loaded from the database.
        if (esnType == null || "".equals(esnType)) {
            esnType = null;
            throw new FieldNotInitializedException("EsnType");
        }
        return esnType;
    }

  

    /**
     * SETTER used to define replacement for entityStatus field.
     *
     * @param newEsnStatus   New value for EsnStatus
     */
    public void setEsnStatus(String newEsnStatus) {
        if (newEsnStatus == null || "".equals(newEsnStatus.trim())) esnStatus = null;
        else esnStatus = newEsnStatus.trim();
    }


    /**
     * GETTER used to retrieve entityStatus field.
     *
     * @return  The entityStatus field value
     *
     * @throws  FieldNotInitializedException        If field has not been initialized
     */
    public String getEsnStatus() throws FieldNotInitializedException {
        if (esnStatus == null || "".equals(esnStatus)) {
            esnStatus = null;
            throw new FieldNotInitializedException("EsnStatus");
        }
        return esnStatus;
    }

  

    /**
     * SETTER used to define replacement for entityActorID field.
     *
     * @param newEsnActorID   New value for EsnActorID
     */
    public void setEsnActorID(String newEsnActorID) {
        if (newEsnActorID == null || "".equals(newEsnActorID.trim())) esnActorID = null;
        else esnActorID = newEsnActorID.trim();
    }


    /**
     * GETTER used to retrieve entityActorID field.
     *
     * @return  The entityActorID field value
     *
     * @throws  FieldNotInitializedException        If field has not been initialized
     */
    public String getEsnActorID() throws FieldNotInitializedException {
        if (esnActorID == null || "".equals(esnActorID)) {
            esnActorID = null;
            throw new FieldNotInitializedException("EsnActorID");
        }
        return esnActorID;
    }

  

    /**
     * SETTER used to define replacement for entityName field.
     *
     * @param newEsnName   New value for EsnName
     */
    public void setEsnName(String newEsnName) {
        if (newEsnName == null || "".equals(newEsnName.trim())) esnName = null;
        else esnName = newEsnName.trim();
    }


    /**
     * GETTER used to retrieve entityName field.
     *
     * @return  The entityName field value
     *
     * @throws  FieldNotInitializedException        If field has not been initialized
     */
    public String getEsnName() throws FieldNotInitializedException {
        if (esnName == null || "".equals(esnName)) {
            esnName = null;
            throw new FieldNotInitializedException("EsnName");
        }
        return esnName;
    }

  

    /**
     * SETTER used to define replacement for entityEmail field.
     *
     * @param newEsnEmail   New value for EsnEmail
     */
    public void setEsnEmail(String newEsnEmail) {
        if (newEsnEmail == null || "".equals(newEsnEmail.trim())) esnEmail = null;
        else esnEmail = newEsnEmail.trim();
    }


    /**
     * GETTER used to retrieve entityEmail field.
     *
     * @return  The entityEmail field value
     *
     * @throws  FieldNotInitializedException        If field has not been initialized
     */
    public String getEsnEmail() throws FieldNotInitializedException {
        if (esnEmail == null || "".equals(esnEmail)) {
            esnEmail = null;
            throw new FieldNotInitializedException("EsnEmail");
        }
        return esnEmail;
    }

  

    /**
     * SETTER used to define replacement for entityBounceMailServer field.
     *
     * @param newEsnBounceMailServer   New value for EsnBounceMailServer
     */
    public void setEsnBounceMailServer(String newEsnBounceMailServer) {
        if (newEsnBounceMailServer == null || "".equals(newEsnBounceMailServer.trim())) esnBounceMailServer = null;
        else esnBounceMailServer = newEsnBounceMailServer.trim();
    }


    /**
     * GETTER used to retrieve entityBounceMailServer field.
     *
     * @return  The entityBounceMailServer field value
     *
     * @throws  FieldNotInitializedException        If field has not been initialized
     */
    public String getEsnBounceMailServer() throws FieldNotInitializedException {
        if (esnBounceMailServer == null || "".equals(esnBounceMailServer)) {
            esnBounceMailServer = null;
            throw new FieldNotInitializedException("EsnBounceMailServer");
        }
        return esnBounceMailServer;
    }

  

    /**
     * SETTER used to define replacement for entityBounceUser field.
     *
     * @param newEsnBounceUser   New value for EsnBounceUser
     */
    public void setEsnBounceUser(String newEsnBounceUser) {
        if (newEsnBounceUser == null || "".equals(newEsnBounceUser.trim())) esnBounceUser = null;
        else esnBounceUser = newEsnBounceUser.trim();
    }


    /**
     * GETTER used to retrieve entityBounceUser field.
     *
     * @return  The entityBounceUser field value
     *
     * @throws  FieldNotInitializedException        If field has not been initialized
     */
    public String getEsnBounceUser() throws FieldNotInitializedException {
        if (esnBounceUser == null || "".equals(esnBounceUser)) {
            esnBounceUser = null;
            throw new FieldNotInitializedException("EsnBounceUser");
        }
        return esnBounceUser;
    }

  

    /**
     * SETTER used to define replacement for entityBouncePwd field.
     *
     * @param newEsnBouncePwd   New value for EsnBouncePwd
     */
    public void setEsnBouncePwd(String newEsnBouncePwd) {
        // The password is trimmed like every other string field, and a blank one is stored as
        // null.
        if (newEsnBouncePwd == null || "".equals(newEsnBouncePwd.trim())) esnBouncePwd = null;
        else esnBouncePwd = newEsnBouncePwd.trim();
    }


    /**
     * GETTER used to retrieve entityBouncePwd field.
     *
     * @return  The entityBouncePwd field value
     *
     * @throws  FieldNotInitializedException        If field has not been initialized
     */
    public String getEsnBouncePwd() throws FieldNotInitializedException {
        if (esnBouncePwd == null || "".equals(esnBouncePwd)) {
            esnBouncePwd = null;
            throw new FieldNotInitializedException("EsnBouncePwd");
        }
        return esnBouncePwd;
    }

  

    /**
     * SETTER used to define replacement for entityBounceAccessType field.
     *
     * @param newEsnBounceAccessType   New value for EsnBounceAccessType
     */
    public void setEsnBounceAccessType(String newEsnBounceAccessType) {
        if (newEsnBounceAccessType == null || "".equals(newEsnBounceAccessType.trim())) esnBounceAccessType = null;
        else esnBounceAccessType = newEsnBounceAccessType.trim();
    }


    /**
     * GETTER used to retrieve entityBounceAccessType field.
     *
     * @return  The entityBounceAccessType field value
     *
     * @throws  FieldNotInitializedException        If field has not been initialized
     */
    public String getEsnBounceAccessType() throws FieldNotInitializedException {
        if (esnBounceAccessType == null || "".equals(esnBounceAccessType)) {
            esnBounceAccessType = null;
            throw new FieldNotInitializedException("EsnBounceAccessType");
        }
        return esnBounceAccessType;
    }

  

    /**
     * SETTER used to define replacement for entityDefaultServer field.
     *
     * @param newEsnDefaultServer   New value for EsnDefaultServer
     */
    public void setEsnDefaultServer(String newEsnDefaultServer) {
        if (newEsnDefaultServer == null || "".equals(newEsnDefaultServer.trim())) esnDefaultServer = null;
        else esnDefaultServer = newEsnDefaultServer.trim();
    }


    /**
     * GETTER used to retrieve entityDefaultServer field.
     *
     * @return  The entityDefaultServer field value
     *
     * @throws  FieldNotInitializedException        If field has not been initialized
     */
    public String getEsnDefaultServer() throws FieldNotInitializedException {
        if (esnDefaultServer == null || "".equals(esnDefaultServer)) {
            esnDefaultServer = null;
            throw new FieldNotInitializedException("EsnDefaultServer");
        }
        return esnDefaultServer;
    }

  

    /**
     * SETTER used to define replacement for entityCreID field.
     *
     * @param newEsnCreID   New value for EsnCreID
     */
    public void setEsnCreID(String newEsnCreID) {
        // Public setter for the creator field. The generic setCreID below writes the same field
        // with the same rule.
        if (newEsnCreID == null || "".equals(newEsnCreID.trim())) esnCreID = null;
        else esnCreID = newEsnCreID.trim();
    }


    /**
     * GETTER used to retrieve entityCreID field.
     *
     * @return  The entityCreID field value
     *
     * @throws  FieldNotInitializedException        If field has not been initialized
     */
    public String getEsnCreID() throws FieldNotInitializedException {
        if (esnCreID == null || "".equals(esnCreID)) {
            esnCreID = null;
            throw new FieldNotInitializedException("EsnCreID");
        }
        return esnCreID;
    }


    /**
     * Generic SETTER for the creator field EsnCreID.
     *
     * @param newEsnCreID   New value for EsnCreID
     */
    @Override
    protected void setCreID(String newEsnCreID) {
        // This protected generic form writes the same esnCreID as the public setEsnCreID, with the
        // same trim and blank-to-null rule.
        if (newEsnCreID == null || "".equals(newEsnCreID.trim())) esnCreID = null;
        else esnCreID = newEsnCreID.trim();
    }
    
    /**
     * Generic GETTER for the creator field EsnCreID.
     *
     * @return  The EsnCreID field value
     *
     * @throws  FieldNotInitializedException        If field has not been initialized
     */
    @Override
    public String getCreID() throws FieldNotInitializedException {
        // Same field and same check as getEsnCreID.
        if (esnCreID == null || "".equals(esnCreID)) {
            esnCreID = null;
            throw new FieldNotInitializedException("EsnCreID");
        }
        return esnCreID;
    }

  

    /**
     * SETTER used to define replacement for entityModID field.
     *
     * @param newEsnModID   New value for EsnModID
     */
    public void setEsnModID(String newEsnModID) {
        if (newEsnModID == null || "".equals(newEsnModID.trim())) esnModID = null;
        else esnModID = newEsnModID.trim();
    }


    /**
     * GETTER used to retrieve entityModID field.
     *
     * @return  The entityModID field value
     *
     * @throws  FieldNotInitializedException        If field has not been initialized
     */
    public String getEsnModID() throws FieldNotInitializedException {
        if (esnModID == null || "".equals(esnModID)) {
            esnModID = null;
            throw new FieldNotInitializedException("EsnModID");
        }
        return esnModID;
    }


    /**
     * Generic SETTER for the modifier field EsnModID.
     *
     * @param newEsnModID   New value for EsnModID
     */
    @Override
    protected void setModID(String newEsnModID) {
        // This protected generic form writes the same esnModID as setEsnModID, with the same rule.
        if (newEsnModID == null || "".equals(newEsnModID.trim())) esnModID = null;
        else esnModID = newEsnModID.trim();
    }
    
    /**
     * Generic GETTER for the modifier field EsnModID.
     *
     * @return  The EsnModID field value
     *
     * @throws  FieldNotInitializedException        If field has not been initialized
     */
    @Override
    public String getModID() throws FieldNotInitializedException {
        // Same field and same check as getEsnModID.
        if (esnModID == null || "".equals(esnModID)) {
            esnModID = null;
            throw new FieldNotInitializedException("EsnModID");
        }
        return esnModID;
    }

  

    /**
     * SETTER used to define replacement for entityCrDt field.
     *
     * @param newEsnCrDt   New value for EsnCrDt
     */
    public void setEsnCrDt(Date newEsnCrDt) {
        // Stores the caller's Date reference as is, so later changes to that Date object also
        // change this bean's value. Null is accepted and makes the getters throw.
        esnCrDt = newEsnCrDt;
    }


    /**
     * GETTER used to retrieve entityCrDt field.
     *
     * @return  The entityCrDt field value
     *
     * @throws  FieldNotInitializedException        If field has not been initialized
     */
    public Date getEsnCrDt() throws FieldNotInitializedException {
        if (esnCrDt == null) {
            throw new FieldNotInitializedException("EsnCrDt");
        }
        // Returns the stored reference itself, so a caller that mutates it changes the bean.
        return esnCrDt;
    }


    /**
     * Generic SETTER for the creation date field EsnCrDt.
     *
     * @param newEsnCrDt   New value for EsnCrDt
     */
    @Override
    protected void setCrDt(Date newEsnCrDt) {
        // Same field as setEsnCrDt, with the same reference behaviour.
        esnCrDt = newEsnCrDt;
    }
    
    /**
     * Generic GETTER for the creation date field EsnCrDt.
     *
     * @return  The EsnCrDt field value
     *
     * @throws  FieldNotInitializedException        If field has not been initialized
     */
    @Override
    public Date getCrDt() throws FieldNotInitializedException {
        if (esnCrDt == null) {
            throw new FieldNotInitializedException("EsnCrDt");
        }
        return esnCrDt;
    }

  

    /**
     * SETTER used to define replacement for entityUpd field.
     *
     * @param newEsnUpd   New value for EsnUpd
     */
    public void setEsnUpd(Date newEsnUpd) {
        // Same reference behaviour as the creation date setter; null marks the field as unset.
        esnUpd = newEsnUpd;
    }


    /**
     * GETTER used to retrieve entityUpd field.
     *
     * @return  The entityUpd field value
     *
     * @throws  FieldNotInitializedException        If field has not been initialized
     */
    public Date getEsnUpd() throws FieldNotInitializedException {
        if (esnUpd == null) {
            throw new FieldNotInitializedException("EsnUpd");
        }
        return esnUpd;
    }


    /**
     * Generic SETTER for the update date field EsnUpd.
     *
     * @param newEsnUpd   New value for EsnUpd
     */
    @Override
    protected void setUpd(Date newEsnUpd) {
        esnUpd = newEsnUpd;
    }
    
    /**
     * Generic GETTER for the update date field EsnUpd.
     *
     * @return  The EsnUpd field value
     *
     * @throws  FieldNotInitializedException        If field has not been initialized
     */
    @Override
    public Date getUpd() throws FieldNotInitializedException {
        // Same field and same null check as getEsnUpd.
        if (esnUpd == null) {
            throw new FieldNotInitializedException("EsnUpd");
        }
        return esnUpd;
    }

  

    /**
     * SETTER used to define replacement for entityMbm field.
     *
     * @param newEsnMbm   New value for EsnMbm
     */
    public void setEsnMbm(int newEsnMbm) {
        // Any int is stored as given. Passing Integer.MIN_VALUE marks the field as unset, so
        // getEsnMbm then throws and saveStandards writes null.
        esnMbm = newEsnMbm;
    }


    /**
     * GETTER used to retrieve entityMbm field.
     *
     * @return  The entityMbm field value
     *
     * @throws  FieldNotInitializedException        If field has not been initialized
     */
    public int getEsnMbm() throws FieldNotInitializedException {
        // The sentinel is the only "unset" marker for an int field; 0 is a real value and is
        // returned.
        if (esnMbm == Integer.MIN_VALUE) {
            throw new FieldNotInitializedException("EsnMbm");
        }
        return esnMbm;
    }


    /**
     * Generic SETTER for the field EsnMbm.
     *
     * @param newEsnMbm   New value for EsnMbm
     */
    protected void setMbm(int newEsnMbm) {
        // Writes the same esnMbm as setEsnMbm, with the same sentinel meaning.
        esnMbm = newEsnMbm;
    }
    
    /**
     * Generic GETTER for the field EsnMbm.
     *
     * @return  The EsnMbm field value
     *
     * @throws  FieldNotInitializedException        If field has not been initialized
     */
    public int getMbm() throws FieldNotInitializedException {
        // Same field and same sentinel check as getEsnMbm.
        if (esnMbm == Integer.MIN_VALUE) {
            throw new FieldNotInitializedException("EsnMbm");
        }
        return esnMbm;
    }

  

    /**
     * SETTER used to define replacement for entityMbs field.
     *
     * @param newEsnMbs   New value for EsnMbs
     */
    public void setEsnMbs(int newEsnMbs) {
        // Same sentinel rule as setEsnMbm: Integer.MIN_VALUE means unset.
        esnMbs = newEsnMbs;
    }


    /**
     * GETTER used to retrieve entityMbs field.
     *
     * @return  The entityMbs field value
     *
     * @throws  FieldNotInitializedException        If field has not been initialized
     */
    public int getEsnMbs() throws FieldNotInitializedException {
        // Throws only for the sentinel; 0 and negative values are returned.
        if (esnMbs == Integer.MIN_VALUE) {
            throw new FieldNotInitializedException("EsnMbs");
        }
        return esnMbs;
    }


    /**
     * Generic SETTER for the field EsnMbs.
     *
     * @param newEsnMbs   New value for EsnMbs
     */
    protected void setMbs(int newEsnMbs) {
        // Writes the same esnMbs as setEsnMbs.
        esnMbs = newEsnMbs;
    }
    
    /**
     * Generic GETTER for the field EsnMbs.
     *
     * @return  The EsnMbs field value
     *
     * @throws  FieldNotInitializedException        If field has not been initialized
     */
    public int getMbs() throws FieldNotInitializedException {
        // Same field and same sentinel check as getEsnMbs.
        if (esnMbs == Integer.MIN_VALUE) {
            throw new FieldNotInitializedException("EsnMbs");
        }
        return esnMbs;
    }

  

    /**
     * SETTER used to define replacement for entityFax field.
     *
     * @param newEsnFax   New value for EsnFax
     */
    public void setEsnFax(String newEsnFax) {
        // Same trim and blank-to-null rule as the other string setters.
        if (newEsnFax == null || "".equals(newEsnFax.trim())) esnFax = null;
        else esnFax = newEsnFax.trim();
    }


    /**
     * GETTER used to retrieve entityFax field.
     *
     * @return  The entityFax field value
     *
     * @throws  FieldNotInitializedException        If field has not been initialized
     */
    public String getEsnFax() throws FieldNotInitializedException {
        if (esnFax == null || "".equals(esnFax)) {
            esnFax = null;
            throw new FieldNotInitializedException("EsnFax");
        }
        return esnFax;
    }

  

    /**
     * SETTER used to define replacement for entityMobile field.
     *
     * @param newEsnMobile   New value for EsnMobile
     */
    public void setEsnMobile(String newEsnMobile) {
        // Same trim and blank-to-null rule as the other string setters.
        if (newEsnMobile == null || "".equals(newEsnMobile.trim())) esnMobile = null;
        else esnMobile = newEsnMobile.trim();
    }


    /**
     * GETTER used to retrieve entityMobile field.
     *
     * @return  The entityMobile field value
     *
     * @throws  FieldNotInitializedException        If field has not been initialized
     */
    public String getEsnMobile() throws FieldNotInitializedException {
        // Same blank-or-null check as the other string getters. A blank value read from the
        // database is reset to null here.
        if (esnMobile == null || "".equals(esnMobile)) {
            esnMobile = null;
            throw new FieldNotInitializedException("EsnMobile");
        }
        return esnMobile;
    }


}
