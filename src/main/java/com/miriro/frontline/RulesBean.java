/*
 * Maps one row of the Rules table onto fields, fills them from a ResultSet, an ID or request
 * parameters, and writes them back through saveStandards. execute runs the rule in one of two
 * ways. An asynchronous rule runs its first condition and applies every action to each row that
 * condition returns. A synchronized rule asks the class named in rulJConstraints, through
 * reflection, whether to run, then applies each action once to synchronousParams. Callers set
 * engine and synchronousParams, and may set VERBOSE and SIMULATE, before execute; execute then
 * resets VERBOSE, and may set SIMULATE, from the rule's mode. preDelete removes dependent triggers
 * or conditions and signatures unless the database cascades the delete itself.
 */
package com.miriro.frontline;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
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
 * Every constructor sets SQL_TABLE_NAME to "Rules", and the static list helpers below pass the
 * same table name explicitly, so both routes reach the same table.
 */
public class RulesBean extends BasicBean implements FrontlineLoadable {

    // Logger classique
    private static final Log logger = LogFactory.getLog(RulesBean.class);

    /**
     * Fields mirror the Rules columns: null marks an unset string or date, and Integer.MIN_VALUE
     * marks an unset int; populateStandardsFromRS maps SQL NULL to these markers and saveStandards
     * maps them back to SQL null.
     */
    private String rulID = null;
    private String rulCaption = null;
    private Date rulBeginDate =null;
    private Date rulEndDate = null;
    /**
     * Passed as the second argument to every action's executeFromRS or executeFromHash, unchanged,
     * including Integer.MIN_VALUE when unset.
     */
    private int rulLengthTime = Integer.MIN_VALUE;
    /**
     * Stored code, not the mode number itself; execute turns it into an int through the data
     * dictionary's "RulModeID" reference list.
     */
    private String rulModeID = null;
    private String rulConstraints = null;
    /**
     * Fully qualified class name that execute loads by reflection on the synchronized path; when
     * null, a synchronized rule runs no action.
     */
    private String rulJConstraints = null;
    /**
     * Chooses the execute path and which dependents preDelete removes; saved as "1" or "0".
     */
    private boolean rulSynchronized = false;
    /**
     * Creator and modifier IDs and the two audit dates are read from the row but are not among the
     * columns saveStandards writes.
     */
    private String rulCreID = null;
    private String rulModID = null;
    private Date rulCrDt = null;
    private Date rulUpd = null;
    /**
     * Unset is Integer.MIN_VALUE, so a stored value equal to Integer.MIN_VALUE reads back as
     * unset.
     */
    private int rulMbm = Integer.MIN_VALUE;
    private int rulMbs = Integer.MIN_VALUE;

    private static final boolean DEVMODE = false;
    
    /**
     * Output sink for the verbose trace; execute calls engine.write only while VERBOSE is true, so
     * a verbose mode needs setEngine first, otherwise the call fails and the outer catch in
     * execute turns it into status 0.
     */
    private com.miriro.frontline.CAMEngine engine;
    /**
     * execute sets this to true for mode 2 but never back to false; only setSIMULATE clears it.
     */
    private boolean SIMULATE = false;
    /**
     * Input record for a synchronized rule, handed both to the constraint class's isValid and to
     * each action's executeFromHash.
     */
    private Hashtable synchronousParams;
    /**
     * Reassigned by execute from the rule's mode before it is read.
     */
    private boolean VERBOSE = false;

    /**
     * Constructor without parameter.
     */
    public RulesBean() throws FrontlineException {
        super();
        // Names the table this bean maps; no record is loaded by this constructor.
        SQL_TABLE_NAME = "Rules";
    }

    /**
     * Builds a RulesBean with a context.
     *
     * @param context A FlContext object containing the context of this object.
     */
    public RulesBean(FlContext context) throws FrontlineException {
        super();
        SQL_TABLE_NAME = "Rules";
        // Only the context is stored; the fields stay unset until a populate method or the setters
        // fill them.
        this.context = context;
    }

    /**
     * Builds a RulesBean by getting the record with the ID given in parameter.
     *
     * @param id A String containing the ID of the rule to build.
     * @param context A FlContext object containing the context of this object.
     */
    public RulesBean(String id, FlContext context) throws FrontlineException, AccessDeniedException {
        super();
        SQL_TABLE_NAME = "Rules";
        this.context = context;
        try {
            // A FrontlineException from the load is rethrown with the id and its message only; the
            // cause object itself is not attached.
            populateFromID(id);
        } catch(FrontlineException ex) {
            throw new FrontlineException("[RulesBean.populateFromRS()] unable to initialize bean with id = " + id + " (" + ex.getMessage() + ")");
        }
    }

    /**
     * Builds a RulesBean by getting the record with the ID given in parameter.
     * The Session parameter allow to initialize the current context.
     *
     * @param id A String containing the ID of the rule to build.
     * @param session An HttpSession object (used to compute the context).
     */
    public RulesBean(String id, HttpSession session) throws FrontlineException, AccessDeniedException{
        super();
        SQL_TABLE_NAME = "Rules";
        this.session = session;
        // The context is derived from the session before populateFromID runs, so the load runs
        // with that context.
        initializeContext(session);
        try {
            populateFromID(id);
        } catch(FrontlineException ex) {
            // Same wrapping as the context-based constructor: only the id and the message survive.
            throw new FrontlineException("[RulesBean.populateFromRS()] unable to initialize bean with id = " + id + " (" + ex.getMessage() + ")");
        }
    }

    /**
     * Builds a RulesBean from a ResultSet.
     *
     * @param rs A ResultSet containing the query result from which the
     *        object must be populated.
     * @param context A FlContext object containing the context of this object.
     */
    public RulesBean(ResultSet rs, FlContext context) throws FrontlineException, AccessDeniedException {
        super();
        SQL_TABLE_NAME = "Rules";
        this.context = context;

        try {
            // SQL failures are only logged, so the constructor returns normally with whatever
            // fields were set before the failure.
            populateFromRS(rs);
        } catch (SQLException ex) {
            logger.error("[RulesBean] SQLException : " + ex.getMessage());
            logger.error("[RulesBean] SQLState : " + ex.getSQLState());
            logger.error("[RulesBean] Vendor : " + ex.getErrorCode());
        }
    }

    /**
     * Builds a RulesBean from a ResultSet.
     * The Session parameter allow to initialize the current context.
     *
     * @param rs A ResultSet containing the query result from which the
     *        object must be populated.
     * @param session An HttpSession object (used to compute the context).
     */
    public RulesBean(ResultSet rs, HttpSession session) throws FrontlineException, AccessDeniedException {
        super();
        SQL_TABLE_NAME = "Rules";
        this.session = session;
        // Context comes from the session before the row is read, as in the ID-based session
        // constructor.
        initializeContext(session);

        try {
            // SQL failures are logged and swallowed here too; the caller gets a bean that may be
            // incompletely populated.
            populateFromRS(rs);
        } catch (SQLException ex) {
            logger.error("[RulesBean] SQLException : " + ex.getMessage());
            logger.error("[RulesBean] SQLState : " + ex.getSQLState());
            logger.error("[RulesBean] Vendor : " + ex.getErrorCode());
        }
    }

    /**
     * Builds a RulesBean whose context is initialized from the session.
     *
     * @param session An HttpSession object.
     */
    public RulesBean(HttpSession session) throws FrontlineException {
        // No record is read; the bean holds only the session and the context derived from it.
        SQL_TABLE_NAME = "Rules";
        this.session = session;
        initializeContext(session);
    }

    /**
     * Never throws: every failure ends up in the returned OperationResult, which starts at status
     * 1 and drops to 0 on the first failing action or on any exception. Action failures add to the
     * message and the remaining actions still run. An exception caught at the end replaces the
     * whole message.
     */
    public OperationResult  execute() {
        
        // Used only to turn the stored mode code into a number.
        DataDictionary dico = context.getDataDictionary();
        // One result for the whole run; a single failing action is enough to leave it at status 0.
        OperationResult result = new OperationResult(1);
                                
        try {
            
            // The reference code must parse as an int; a non-numeric code makes parseInt throw,
            // which the outer catch reports as status 0 before any action runs.
            int mode = Integer.parseInt(dico.getRefCode("RulModeID", rulModeID));
            
            // Modes 1 and 2 are verbose; mode 2 also simulates the actions
            if (mode == 1 || mode == 2) {                
                if (mode == 2)
                    SIMULATE = true;
                                
                VERBOSE = true;
                                
            } else {
                // Any other mode clears VERBOSE but leaves SIMULATE as it was, so a SIMULATE set
                // by an earlier mode-2 run or by setSIMULATE still applies.
                VERBOSE = false;

            }


            // Asynchronous path: the population comes from the rule's condition, not from
            // synchronousParams.
            if (rulSynchronized == false) {

                // getAsynchronousCondition may return null when the bean could not be built; the
                // next call on it then fails and the outer catch reports status 0.
                ConditionBean condition = getAsynchronousCondition();
                        
                // The condition gets the engine and verbose flag only in a verbose mode, matching
                // what actions get below.
                if (VERBOSE) {
                    condition.setEngine(engine);
                    condition.setVERBOSE(VERBOSE);
                }
                                                
                // Each row of this ResultSet drives one full round of the rule's actions.
                ResultSet rs = condition.execute();

                if (VERBOSE) {
                    engine.write("\t\t[Recuperation de la population ... OK!]\r\n");
                }
                
                // Loaded once and reused for every row; null slots stand for actions whose bean
                // could not be built.
                Vector actions = getActions();
                                
                if (VERBOSE) {
                    engine.write("\t\t[Lancement des actions]\r\n");
                }
                
                // Rows times actions calls in total: 3 rows and 2 actions give 6 executeFromRS
                // calls, in row order and, within a row, in caption order.
                while (rs.next()) {
                    
                    for (int i = 0; i < actions.size(); i++) {
                        
                        ActionBean action = (ActionBean)actions.get(i);
                                                
                        // Null entries left by getActions are skipped without counting as a
                        // failure.
                        if (action == null) {
                            continue;
                        }

                        OperationResult r = null;
                        
                        if (VERBOSE) {
                            action.setEngine(engine);
                            action.setVERBOSE(VERBOSE);
                        }
                        
                        // Only ever switches the action's flag on; a non-simulating run does not
                        // switch it off.
                        if (SIMULATE) {
                            action.setSIMULATE(true);
                        }                                                                                
                                                
                        // Wall-clock time around the call, used only for the verbose trace.
                        long start = new Date().getTime();
                        // The action reads from the ResultSet at its current row; the rule's
                        // length time is passed through as is.
                        r = action.executeFromRS(rs, rulLengthTime);                        
                        long end = new Date().getTime();                        

                        long length = end-start;
                        
                        // Each failure appends its own bracketed part, so two failing actions
                        // leave two "[Error in the execution of the action ...]" parts in the
                        // message.
                        if (r.getStatus() == 0) {                            
                            String errorMsg = result.getMessage();
                            if (errorMsg == null)
                                errorMsg = "";

                            errorMsg += " [Error in the execution of the action " + action.getAacCaption() + " \"" + r.getMessage() + "\" ]";
                            

                            result.setMessage(errorMsg);
                            result.setStatus(0);
                            
                            errorMsg = null;
                        }

                        if (VERBOSE) {
                            String msg = "";

                            if (r.getStatus() == 0) {
                                msg = "echec";
                            } else {
                                msg = "ok";
                            }
                            // Splits the milliseconds into days, hours, minutes, seconds and
                            // milliseconds: 90061001 ms gives 1 day, rest 3661001, so 1 hour, rest
                            // 61001, so 1 minute, rest 1001, so 1 second and 1 millisecond.
                            long days = length/(1000*3600*24);
                            long rest = length%(1000*3600*24);
                            long hours = rest/(1000*3600);
                            rest = rest%(1000*3600);
                            long minutes = rest/(1000*60);
                            rest = rest%(1000*60);
                            long seconds = rest/1000;
                            long milliseconds = rest%1000;

                            String duree = "";
                            duree += days + " jours, ";
                            duree += hours + " heures, ";
                            duree += minutes + " minutes, ";
                            duree += seconds + " secondes et ";
                            duree += milliseconds + " millisecondes";
                            
                                                        
                            // One trace line per action call, with the status word, the action ID
                            // and the duration text.
                            engine.write("\t\t\t[Action status='" + msg + "' id='" + action.getAacID() + "' duree='" + duree + "']\r\n");
                        }

                        r = null;                        
                        action = null;
                    }
                }
                
                if (VERBOSE) {
                    engine.write("\t\t[Fin lancement des actions]\r\n");
                }
                                                    
                condition = null;
                rs = null;
                
                actions = null;                                
                
            } else {
                                
                // Synchronized path: execution is refused unless the constraint class explicitly
                // answers true, so with rulJConstraints null no action runs and the result stays
                // at status 1.
                boolean authorizedExecution = false;

                if (rulJConstraints != null) {
                    try {
                        if (VERBOSE) {
							engine.write("\t\t[Execution de la contrainte supplementaire]\r\n");
						}
                        // Loaded through this class's loader without running its static
                        // initialisation yet.
                        Class purgeClass = Class.forName(rulJConstraints, false, RulesBean.class.getClassLoader());
                        // These two lookups make sure setContext and isValid exist before an
                        // instance is built; getMethod matches the exact runtime classes of
                        // context and synchronousParams, so a method declared with another
                        // parameter type is not found.
                        purgeClass.getMethod("setContext", new Class[] {context.getClass()});
                        purgeClass.getMethod("isValid", new Class[] {synchronousParams.getClass()});
                        // Needs a public no-argument constructor; instantiation errors are not
                        // among the inner catches and reach the outer catch, giving status 0 with
                        // no action run.
                        Object purge = purgeClass.getConstructor(null).newInstance(null);
                                                                        
                        if (VERBOSE) {
                            // setEngine is looked up with the engine's runtime class, and the
                            // lookup only happens in a verbose mode, so a non-verbose run does not
                            // need that method.
                            Class[] argsTyps1 = {engine.getClass()};
                            Object[] args1 = {engine};
                            purgeClass.getMethod("setEngine", argsTyps1).invoke(purge, args1);
                            argsTyps1 = null;
                            args1 = null;
                            
                            // setVERBOSE must take a primitive boolean; the argument is boxed for
                            // invoke.
                            Class[] argsTyps2 = {boolean.class};
                            Object[] args2 = {new Boolean(VERBOSE)};
                            purgeClass.getMethod("setVERBOSE", argsTyps2).invoke(purge, args2);
                            argsTyps2 = null;
                            args2 = null;
                        }
                        
                        // The context is set after the optional engine and verbose setup and
                        // before isValid is called.
                        Class[] argsTyps3 = {context.getClass()};
                        Object[] args3 = {context};
                        purgeClass.getMethod("setContext", argsTyps3).invoke(purge, args3);
                        argsTyps3 = null;
                        args3 = null;
                        
                        
                        Class[] argTyps = {synchronousParams.getClass()};
                        Object[] params = {synchronousParams};
                        // isValid must return a Boolean; a null or non-Boolean return throws, and
                        // the outer catch reports status 0.
                        authorizedExecution = ((Boolean)purgeClass.getMethod("isValid", argTyps).invoke(purge, params)).booleanValue();
                        argTyps = null;
                        params = null;
                    } catch (ClassNotFoundException cnfe) {
                        logger.error("[RuleBean.execute() :: Exception -> ClassNotFoundException] " + cnfe.getMessage());
                        logger.error("STACK TRACE", cnfe);                        
                    } catch (IllegalAccessException iae) {
                        logger.error("[RuleBean.execute() :: Exception -> IllegalAccessException] " + iae.getMessage());
                        logger.error("STACK TRACE", iae);                         
                    } catch (NoSuchMethodException nsme) {
                        logger.error("[RuleBean.execute() :: Exception -> NoSuchMethodException] " + nsme.getMessage());
                        logger.error("STACK TRACE", nsme);                        
                    }
                    
                }
                
                if (authorizedExecution) {
                    // Actions are loaded only after authorization succeeds.
                    Vector actions = getActions();
                    if (VERBOSE) {
                        engine.write("\t\t[Lancement des actions]\r\n");
                    }
                    
                    // Each action runs exactly once, in caption order, against the same
                    // synchronousParams.
                    for (int i = 0; i < actions.size(); i++) {
                        ActionBean action = (ActionBean)actions.get(i);
                            
                        if (action == null) {
                            continue;
                        }

                        logger.debug("[RuleBean.execute() :: actions] " + action.getAacCaption());
                                                
                        if (VERBOSE) {
                            action.setEngine(engine);
                            action.setVERBOSE(VERBOSE);
                        }

                        if (SIMULATE) {
                            action.setSIMULATE(true);
                        }                                                
                        
                        OperationResult ope = null;
                        
                        long start = new Date().getTime();
                        // The hashtable is passed to every action as is, so a change one action
                        // makes to it is seen by the next.
                        ope = action.executeFromHash(synchronousParams, rulLengthTime);
                        long end = new Date().getTime();

                        // A null result counts as a failure and its message names the action, so
                        // callers still see which action returned nothing.
                        if (ope == null || ope.getStatus() == 0) {
                            String errorMsg = result.getMessage();
                            if (errorMsg == null) {
                                errorMsg = "";
                            }
                            errorMsg += " [Error : " + (ope == null ? "no result returned by the action " + action.getAacCaption() : ope.getMessage()) + " ] ";
                            result.setStatus(0);
                            result.setMessage(errorMsg);
                        }

                        // Each non-null value overwrites the previous one, so the last action that
                        // sets AlterWhatNext decides the value on the result.
                        if (ope != null && ope.getAlterWhatNext() != null) {
                            result.setAlterWhatNext(ope.getAlterWhatNext());
                        }
                            
                        if (VERBOSE) {
                            String msg = "";

                            if (ope == null || ope.getStatus() == 0) {
                                msg = "echec";
                            } else {
                                msg = "ok";
                            }

                            // Same split as the asynchronous trace: 1001 ms gives 0 days, 0 hours,
                            // 0 minutes, 1 second and 1 millisecond.
                            long length = end-start;
                            
                            long days = length/(1000*3600*24);
                            long rest = length%(1000*3600*24);
                            long hours = rest/(1000*3600);
                            rest = rest%(1000*3600);
                            long minutes = rest/(1000*60);
                            rest = rest%(1000*60);
                            long seconds = rest/1000;
                            long milliseconds = rest%1000;

                            String duree = "";
                            duree += days + " jours, ";
                            duree += hours + " heures, ";
                            duree += minutes + " minutes, ";
                            duree += seconds + " secondes et ";
                            duree += milliseconds + " millisecondes";

                            engine.write("\t\t\t[Action status='" + msg + "' id='" + action.getAacID() + "' duree='" + duree + "']\r\n");
                        }

                        action = null;
                    }

                    if (VERBOSE) {
                        engine.write("\t\t[Fin lancement des actions]\r\n");
                    }
                }
            }
        } catch (Exception fle) {
            result.setMessage("[RuleBean.execute()::FrontlineException] " + fle.getMessage());
            result.setStatus(0);
            logger.error("[RuleBean.execute()::FrontlineException] " + fle.getMessage());
            logger.error("STACK TRACE", fle);            
        }
        
        
        return result;
    }

    /**
     * Builds one ActionBean per Action row of this rule, sorted by caption, using the session when
     * there is one and the context otherwise; a bean that cannot be built leaves a null in its
     * slot, so the Vector size always equals the row count.
     */
    public Vector  getActions() throws FrontlineException {

        Vector result = null;

        // The rule ID is turned into an SQL literal by Utils.formatToSQL and concatenated into the
        // query text.
        String sqlQuery = "SELECT DISTINCT AacID, AacCaption FROM Action " +
                          "WHERE AacRulID = " + Utils.formatToSQL(context, rulID) + " ORDER BY AacCaption";

        Connection con = null;
        Statement stmt = null;
        ResultSet rs = null;

        try {
            // The connection comes from the context and is closed in the finally block below.
            con = context.getConnection();
            stmt = con.createStatement();
            rs = stmt.executeQuery(sqlQuery);
            result = new Vector<ActionBean>();

            while (rs.next()) {

                ActionBean currAup = null;

                // Session-based construction is preferred when the bean holds a session; otherwise
                // the context is used.
                if (session != null) {

                   try {
                       currAup = new ActionBean(rs.getString("AacID"), session);
                   } catch (AccessDeniedException ade) {

                   } catch (FrontlineException fle) {
                       logger.error("[RulesBean.getActions()] " + fle.getMessage());
                       logger.error("STACK TRACE", fle);                       
                   }
               } else {

                   try {
                       currAup = new ActionBean(rs.getString("AacID"), context);

                   } catch (AccessDeniedException ade) {

                   } catch (FrontlineException fle) {
                       logger.error("[RulesBean.getActions()] " + fle.getMessage());
                       logger.error("STACK TRACE", fle);                       
                   }
               }

                // Added even when null, so positions keep matching the query rows; execute skips
                // the nulls.
                result.addElement(currAup);
                currAup = null;
            }
        } catch (SQLException e) {
            // Only the SQL message is kept in the rethrown exception.
            throw new FrontlineException(e.getMessage());
        } finally {
            // Each close is guarded on its own, including when an earlier step failed and the
            // reference is still null, so one failed close does not skip the others.
            try {
                rs.close();
            } catch (Exception e) {}
            try {
                stmt.close();
            } catch (Exception e) {}
            try {
                con.close();
            } catch (Exception e) {}
        }

        return result;
    }

    /**
     * Loads the rule's first condition as a ConditionBean; it is valid only for asynchronous rules
     * and returns null when the bean could not be built.
     */
    public ConditionBean  getAsynchronousCondition() throws FrontlineException {

        ConditionBean bean = null;

        // Guard: a synchronized rule has no condition to run, so the call is refused with a
        // FrontlineException.
        if (rulSynchronized) {
            throw new FrontlineException("This method mustn't be invoked in a synchronous rule");
        }

        Vector result = null;

        // The query has no ORDER BY, so which condition comes first is up to the database.
        String sqlQuery = "SELECT DISTINCT AcoID FROM Condition " +
                          "WHERE AcoRulID = " + Utils.formatToSQL(context, rulID);

        Connection con = null;
        Statement stmt = null;
        ResultSet rs = null;

        try {
            con = context.getConnection();
            stmt = con.createStatement();
            rs = stmt.executeQuery(sqlQuery);
            result = new Vector<ConditionBean>();

            // Only the first condition of the rule is used
            rs.next();

            // As in getActions, the session is preferred over the context when building the bean.
            if (session != null) {

               try {
                    bean = new ConditionBean(rs.getString("AcoID"),
                                                             session);
               } catch (AccessDeniedException ade) {

               } catch (FrontlineException fle) {
                   logger.error("[RulesBean.getAsynchronousCondition()] " + fle.getMessage());
                   logger.error("STACK TRACE", fle);                       
               }
           } else {

               try {
                   bean = new ConditionBean(rs.getString("AcoID"),
                                                             context);

               } catch (AccessDeniedException ade) {

               } catch (FrontlineException fle) {
                   logger.error("[RulesBean.getAsynchronousCondition()] " + fle.getMessage());
                   logger.error("STACK TRACE", fle);                       
               }
           }
        } catch (SQLException e) {
            // SQL errors, including those from reading the row, are rethrown with the message
            // only.
            throw new FrontlineException(e.getMessage());
        } finally {
            try {
                rs.close();
            } catch (Exception e) {}
            try {
                stmt.close();
            } catch (Exception e) {}
            try {
                con.close();
            } catch (Exception e) {}
        }

        // Null when the bean could not be built; execute does not check for that case itself.
        return bean;
    }

    /**
     * Same field as getRulCrDt; throws when the date was never set or was NULL in the row.
     */
    public Date  getCrDt() throws FieldNotInitializedException {
        if (rulCrDt != null)
            return rulCrDt;
        else
            throw new FieldNotInitializedException("RulCrDt");
    }

    /**
     * Like every String getter here, an empty string counts as unset and is reset to null before
     * the exception, so a later saveStandards writes null for it.
     */
    public String  getCreID() throws FieldNotInitializedException {
        if ((rulCreID == null) || ("".equals(rulCreID))) {
            rulCreID = null;
            throw new FieldNotInitializedException("RulCreID");
        } else
            return rulCreID;
    }

    /**
     * Returns the engine as set by setEngine, possibly null.
     */
    public CAMEngine  getEngine() {
        return engine;
    }

    /**
     * Same field and behavior as getRulID.
     */
    public String  getID() throws FieldNotInitializedException {
        if ((rulID == null) || ("".equals(rulID))) {
            rulID = null;
            throw new FieldNotInitializedException("RulID");
        } else
            return rulID;
    }

    /**
     * Same field as getRulMbm; Integer.MIN_VALUE is the unset marker.
     */
    public int  getMbm() throws FieldNotInitializedException {
        if (rulMbm != Integer.MIN_VALUE)
            return rulMbm;
        else
            throw new FieldNotInitializedException("RulMbm");
    }

    public int  getMbs() throws FieldNotInitializedException {
        if (rulMbs != Integer.MIN_VALUE)
            return rulMbs;
        else
            throw new FieldNotInitializedException("RulMbs");
    }

    public String  getModID() throws FieldNotInitializedException {
        if ((rulModID == null) || ("".equals(rulModID))) {
            rulModID = null;
            throw new FieldNotInitializedException("RulModID");
        } else
            return rulModID;
    }

    /**
     * Throws rather than returning null when no begin date is set.
     */
    public Date  getRulBeginDate() throws FieldNotInitializedException {
        if (rulBeginDate != null)
            return rulBeginDate;
        else
            throw new FieldNotInitializedException("RulBeginDate");
    }

    public String  getRulCaption() throws FieldNotInitializedException {
        if ((rulCaption == null) || ("".equals(rulCaption))) {
            rulCaption = null;
            throw new FieldNotInitializedException("RulCaption");
        } else
            return rulCaption;
    }

    public String  getRulConstraints() throws FieldNotInitializedException {
        if ((rulConstraints == null) || ("".equals(rulConstraints))) {
            rulConstraints = null;
            throw new FieldNotInitializedException("RulConstraints");
        } else
            return rulConstraints;
    }

    public Date  getRulCrDt() throws FieldNotInitializedException {
        if (rulCrDt != null)
            return rulCrDt;
        else
            throw new FieldNotInitializedException("RulCrDt");
    }

    public String  getRulCreID() throws FieldNotInitializedException {
        if ((rulCreID == null) || ("".equals(rulCreID))) {
            rulCreID = null;
            throw new FieldNotInitializedException("RulCreID");
        } else
            return rulCreID;
    }

    public Date  getRulEndDate() throws FieldNotInitializedException {
        if (rulEndDate != null)
            return rulEndDate;
        else
            throw new FieldNotInitializedException("RulEndDate");
    }

    /**
     * Blank IDs are normalised to null before throwing, as in getID.
     */
    public String  getRulID() throws FieldNotInitializedException {
        if ((rulID == null) || ("".equals(rulID))) {
            rulID = null;
            throw new FieldNotInitializedException("RulID");
        } else
            return rulID;
    }

    /**
     * Returns the constraint class name execute loads; throws when none is set.
     */
    public String  getRulJConstraints() throws FieldNotInitializedException {
        if ((rulJConstraints == null) || ("".equals(rulJConstraints))) {
            rulJConstraints = null;
            throw new FieldNotInitializedException("RulJConstraints");
        } else
            return rulJConstraints;
    }

    /**
     * Throws for Integer.MIN_VALUE, although execute itself passes that value to actions without
     * checking.
     */
    public int  getRulLengthTime() throws FieldNotInitializedException {
        if (rulLengthTime != Integer.MIN_VALUE)
            return rulLengthTime;
        else
            throw new FieldNotInitializedException("RulLengthTime");
    }

    public int  getRulMbm() throws FieldNotInitializedException {
        if (rulMbm != Integer.MIN_VALUE)
            return rulMbm;
        else
            throw new FieldNotInitializedException("RulMbm");
    }

    public int  getRulMbs() throws FieldNotInitializedException {
        if (rulMbs != Integer.MIN_VALUE)
            return rulMbs;
        else
            throw new FieldNotInitializedException("RulMbs");
    }

    /**
     * Returns the raw stored code, not the numeric mode that execute derives from it.
     */
    public String  getRulModeID() throws FieldNotInitializedException {
        if ((rulModeID == null) || ("".equals(rulModeID))) {
            rulModeID = null;
            throw new FieldNotInitializedException("RulModeID");
        } else
            return rulModeID;
    }

    public String  getRulModID() throws FieldNotInitializedException {
        if ((rulModID == null) || ("".equals(rulModID))) {
            rulModID = null;
            throw new FieldNotInitializedException("RulModID");
        } else
            return rulModID;
    }

    public Date  getRulUpd() throws FieldNotInitializedException {
        if (rulUpd != null)
            return rulUpd;
        else
            throw new FieldNotInitializedException("RulUpd");
    }

    /**
     * Returns the stored table itself, so changes made through it are seen by execute.
     */
    public Hashtable  getSynchronousParams() {
        return synchronousParams;
    }

    /**
     * Same field as getRulUpd.
     */
    public Date  getUpd() throws FieldNotInitializedException {
        if (rulUpd != null)
            return rulUpd;
        else
            throw new FieldNotInitializedException("RulUpd");
    }

    /**
     * Declares FieldNotInitializedException but always returns; a rule never set reads as false.
     */
    public boolean  isRulSynchronized() throws FieldNotInitializedException {
        return rulSynchronized;
    }

    /**
     * True after any mode-2 execute until setSIMULATE(false) is called.
     */
    public boolean  isSIMULATE() {
        return SIMULATE;
    }

    /**
     * Reflects the last mode execute applied, or the value from setVERBOSE if execute has not
     * reset it since.
     */
    public boolean  isVERBOSE() {
        return VERBOSE;
    }

    /**
     * Each list overload below forwards to the inherited list with table "Rules", filling omitted
     * arguments with null query, null order, 0 and 0 for beginIndex and nbEntry, and false for
     * andThenOr.
     */
    public static  Vector list(FlContext context) throws SyntaxException, FrontlineException {
        return list(context, "Rules", (String[][])null, null, 0, 0, false);
    }

    public static  Vector list(FlContext context, String[][] query) throws SyntaxException, FrontlineException {
        return list(context, "Rules", query, null, 0, 0, false);
    }

    public static  Vector list(FlContext context, String[][] query, String[] orderBy) throws SyntaxException, FrontlineException {
        return list(context, "Rules", query, orderBy, 0, 0, false);
    }

    public static  Vector list(FlContext context, String[][] query, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
        return list(context, "Rules", query, orderBy, beginIndex, nbEntry, false);
    }

    public static  Vector list(FlContext context, String[][] query, String[] orderBy, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException {
        return list(context, "Rules", query, orderBy, beginIndex, nbEntry, andThenOr);
    }

    public static  Vector list(FlContext context, String[][] query, String[] orderBy, boolean andThenOr) throws SyntaxException, FrontlineException {
        return list(context, "Rules", query, orderBy, 0, 0, andThenOr);
    }

    public static  Vector list(FlContext context, String[][] query, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
        return list(context, "Rules", query, null, beginIndex, nbEntry, false);
    }

    public static  Vector list(FlContext context, String[][] query, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException {
        return list(context, "Rules", query, null, beginIndex, nbEntry, andThenOr);
    }

    public static  Vector list(FlContext context, String[][] query, boolean andThenOr) throws SyntaxException, FrontlineException {
        return list(context, "Rules", query, null, 0, 0, andThenOr);
    }

    public static  Vector list(FlContext context, String[] orderBy) throws SyntaxException, FrontlineException {
        return list(context, "Rules", (String[][])null, orderBy, 0, 0, false);
    }

    public static  Vector list(FlContext context, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
        return list(context, "Rules", (String[][])null, orderBy, beginIndex, nbEntry, false);
    }

    public static  Vector list(FlContext context, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
        return list(context, "Rules", (String[][])null, null, beginIndex, nbEntry, false);
    }

    /**
     * Session variants follow the same defaults as the context variants above.
     */
    public static  Vector list(HttpSession session) throws SyntaxException, FrontlineException {
        return list(session, "Rules", (String[][])null, null, 0, 0, false);
    }

    public static  Vector list(HttpSession session, String[][] query) throws SyntaxException, FrontlineException {
        return list(session, "Rules", query, null, 0, 0, false);
    }

    public static  Vector list(HttpSession session, String[][] query, String[] orderBy) throws SyntaxException, FrontlineException {
        return list(session, "Rules", query, orderBy, 0, 0, false);
    }

    public static  Vector list(HttpSession session, String[][] query, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
        return list(session, "Rules", query, orderBy, beginIndex, nbEntry, false);
    }

    public static  Vector list(HttpSession session, String[][] query, String[] orderBy, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException {
        return list(session, "Rules", query, orderBy, beginIndex, nbEntry, andThenOr);
    }

    public static  Vector list(HttpSession session, String[][] query, String[] orderBy, boolean andThenOr) throws SyntaxException, FrontlineException {
        return list(session, "Rules", query, orderBy, 0, 0, andThenOr);
    }

    public static  Vector list(HttpSession session, String[][] query, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
        return list(session, "Rules", query, null, beginIndex, nbEntry, false);
    }

    public static  Vector list(HttpSession session, String[][] query, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException {
        return list(session, "Rules", query, null, beginIndex, nbEntry, andThenOr);
    }

    public static  Vector list(HttpSession session, String[][] query, boolean andThenOr) throws SyntaxException, FrontlineException {
        return list(session, "Rules", query, null, 0, 0, andThenOr);
    }

    public static  Vector list(HttpSession session, String[] orderBy) throws SyntaxException, FrontlineException {
        return list(session, "Rules", (String[][])null, orderBy, 0, 0, false);
    }

    public static  Vector list(HttpSession session, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
        return list(session, "Rules", (String[][])null, orderBy, beginIndex, nbEntry, false);
    }

    public static  Vector list(HttpSession session, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
        return list(session, "Rules", (String[][])null, null, beginIndex, nbEntry, false);
    }

    /**
     * Each listSummary overload forwards to the inherited listSummary with table "Rules" and the
     * requested fields, filling omitted arguments with the same defaults as list.
     */
    public static  Vector listSummary(FlContext context, String[] fields) throws SyntaxException, FrontlineException {
        return listSummary(context, "Rules", fields, (String[][])null, null, 0, 0, false);
    }

    public static  Vector listSummary(FlContext context, String[] fields, String[][] query) throws SyntaxException, FrontlineException {
        return listSummary(context, "Rules", fields, query, null, 0, 0, false);
    }

    public static  Vector listSummary(FlContext context, String[] fields, String[][] query, String[] orderBy) throws SyntaxException, FrontlineException {
        return listSummary(context, "Rules", fields, query, orderBy, 0, 0, false);
    }

    public static  Vector listSummary(FlContext context, String[] fields, String[][] query, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
        return listSummary(context, "Rules", fields, query, orderBy, beginIndex, nbEntry, false);
    }

    public static  Vector listSummary(FlContext context, String[] fields, String[][] query, String[] orderBy, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException {
        return listSummary(context, "Rules", fields, query, orderBy, beginIndex, nbEntry, andThenOr);
    }

    public static  Vector listSummary(FlContext context, String[] fields, String[][] query, String[] orderBy, boolean andThenOr) throws SyntaxException, FrontlineException {
        return listSummary(context, "Rules", fields, query, orderBy, 0, 0, andThenOr);
    }

    public static  Vector listSummary(FlContext context, String[] fields, String[][] query, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
        return listSummary(context, "Rules", fields, query, null, beginIndex, nbEntry, false);
    }

    public static  Vector listSummary(FlContext context, String[] fields, String[][] query, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException {
        return listSummary(context, "Rules", fields, query, null, beginIndex, nbEntry, andThenOr);
    }

    public static  Vector listSummary(FlContext context, String[] fields, String[][] query, boolean andThenOr) throws SyntaxException, FrontlineException {
        return listSummary(context, "Rules", fields, query, null, 0, 0, andThenOr);
    }

    public static  Vector listSummary(FlContext context, String[] fields, String[] orderBy) throws SyntaxException, FrontlineException {
        return listSummary(context, "Rules", fields, (String[][])null, orderBy, 0, 0, false);
    }

    public static  Vector listSummary(FlContext context, String[] fields, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
        return listSummary(context, "Rules", fields, (String[][])null, orderBy, beginIndex, nbEntry, false);
    }

    public static  Vector listSummary(FlContext context, String[] fields, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
        return listSummary(context, "Rules", fields, (String[][])null, null, beginIndex, nbEntry, false);
    }

    /**
     * Session variants of listSummary, with the same defaults.
     */
    public static  Vector listSummary(HttpSession session, String[] fields) throws SyntaxException, FrontlineException {
        return listSummary(session, "Rules", fields, (String[][])null, null, 0, 0, false);
    }

    public static  Vector listSummary(HttpSession session, String[] fields, String[][] query) throws SyntaxException, FrontlineException {
        return listSummary(session, "Rules", fields, query, null, 0, 0, false);
    }

    public static  Vector listSummary(HttpSession session, String[] fields, String[][] query, String[] orderBy) throws SyntaxException, FrontlineException {
        return listSummary(session, "Rules", fields, query, orderBy, 0, 0, false);
    }

    public static  Vector listSummary(HttpSession session, String[] fields, String[][] query, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
        return listSummary(session, "Rules", fields, query, orderBy, beginIndex, nbEntry, false);
    }

    public static  Vector listSummary(HttpSession session, String[] fields, String[][] query, String[] orderBy, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException {
        return listSummary(session, "Rules", fields, query, orderBy, beginIndex, nbEntry, andThenOr);
    }

    public static  Vector listSummary(HttpSession session, String[] fields, String[][] query, String[] orderBy, boolean andThenOr) throws SyntaxException, FrontlineException {
        return listSummary(session, "Rules", fields, query, orderBy, 0, 0, andThenOr);
    }

    public static  Vector listSummary(HttpSession session, String[] fields, String[][] query, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
        return listSummary(session, "Rules", fields, query, null, beginIndex, nbEntry, false);
    }

    public static  Vector listSummary(HttpSession session, String[] fields, String[][] query, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException {
        return listSummary(session, "Rules", fields, query, null, beginIndex, nbEntry, andThenOr);
    }

    public static  Vector listSummary(HttpSession session, String[] fields, String[][] query, boolean andThenOr) throws SyntaxException, FrontlineException {
        return listSummary(session, "Rules", fields, query, null, 0, 0, andThenOr);
    }

    public static  Vector listSummary(HttpSession session, String[] fields, String[] orderBy) throws SyntaxException, FrontlineException {
        return listSummary(session, "Rules", fields, (String[][])null, orderBy, 0, 0, false);
    }

    public static  Vector listSummary(HttpSession session, String[] fields, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
        return listSummary(session, "Rules", fields, (String[][])null, orderBy, beginIndex, nbEntry, false);
    }

    public static  Vector listSummary(HttpSession session, String[] fields, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
        return listSummary(session, "Rules", fields, (String[][])null, null, beginIndex, nbEntry, false);
    }

    /**
     * Populate the standard fields of the current BasicBean from a javax.servlet.http.HttpServletRequest parameters set.
     *
     * @param request Request from which the parameters are retrieved.
     * @exception FrontlineException If an unexpected problem occurs while populating.
     */
    public void populateStandardsFromRequest(HttpServletRequest request) throws FrontlineException {
        // For each field: a submitted parameter is trimmed and an empty one means unset; a field
        // named in $$presentFields but not submitted is reset to unset; any other field keeps its
        // value. Only the eight editable fields are read here, not the ID, audit fields, RulMbm or
        // RulMbs.
        Enumeration names = request.getParameterNames();
        // The separator applies to $$presentFields and defaults to "|" when translateParam yields
        // null.
        String multivalSeparator = Utils.translateParam(context, request.getParameter("$$multivalSeparator"));
                        
        if (multivalSeparator == null)
            multivalSeparator = "|";
            
        Vector presentFields = Utils.explodeList(Utils.translateParam(context, request.getParameter("$$presentFields")), multivalSeparator);
        // Parameter names are copied into a Vector so each field can be tested with contains.
        Vector attributeNames = new Vector();
            
        while (names.hasMoreElements())
            attributeNames.addElement(names.nextElement());

        if (attributeNames.contains("RulCaption")) {
            String param = Utils.translateParam(context, request.getParameter("RulCaption")).trim();
            rulCaption = ((param.equals(""))?null:param);
        } else if (presentFields.contains("RulCaption")) {
            rulCaption = null;
        }
            
        if (attributeNames.contains("RulBeginDate")) {
            String param = Utils.translateParam(context, request.getParameter("RulBeginDate")).trim();

            try {
                // A parse failure throws, but fields handled earlier in this method keep their new
                // values, so the bean can be left partly updated.
                rulBeginDate = ((param.equals(""))?null:Utils.formatDateFromWeb(session, param));
            } catch (DateParseException dpe) {
                throw new FrontlineException("Cannot parse rulBeginDate field value as a Date");
            }
        } else if (presentFields.contains("RulBeginDate")) {
            rulBeginDate = null;
        }
            
        if (attributeNames.contains("RulEndDate")) {
            String param = Utils.translateParam(context, request.getParameter("RulEndDate")).trim();

            try {
                rulEndDate = ((param.equals(""))?null:Utils.formatDateFromWeb(session, param));
            } catch (DateParseException dpe) {
                throw new FrontlineException("Cannot parse rulEndDate field value as a Date");
            }
        } else if (presentFields.contains("RulEndDate")) {
            rulEndDate = null;
        }
            
        if (attributeNames.contains("RulLengthTime")) {
            String param = Utils.translateParam(context, request.getParameter("RulLengthTime")).trim();

            try {
                // intValue() drops any fraction the parsed Number carries; an empty parameter
                // gives Integer.MIN_VALUE, the unset marker.
                rulLengthTime = ((param.equals(""))?Integer.MIN_VALUE:(Utils.formatNumberFromWeb(session, param).intValue()));
            } catch (ParseException pe) {
                throw new FrontlineException("Cannot parse rulLengthTime field value as a Number");
            }
        } else if (presentFields.contains("RulLengthTime")) {
            rulLengthTime = Integer.MIN_VALUE;
        }
            
        if (attributeNames.contains("RulModeID")) {
            String param = Utils.translateParam(context, request.getParameter("RulModeID")).trim();
            rulModeID = ((param.equals(""))?null:param);
        } else if (presentFields.contains("RulModeID")) {
            rulModeID = null;
        }
            
        if (attributeNames.contains("RulConstraints")) {
            String param = Utils.translateParam(context, request.getParameter("RulConstraints")).trim();
            rulConstraints = ((param.equals(""))?null:param);
        } else if (presentFields.contains("RulConstraints")) {
            rulConstraints = null;
        }
            
        if (attributeNames.contains("RulJConstraints")) {
            String param = Utils.translateParam(context, request.getParameter("RulJConstraints")).trim();
            rulJConstraints = ((param.equals(""))?null:param);
        } else if (presentFields.contains("RulJConstraints")) {
            rulJConstraints = null;
        }
            
        if (attributeNames.contains("RulSynchronized")) {
            String param = Utils.translateParam(context, request.getParameter("RulSynchronized")).trim();
            // Boolean's String constructor gives true only for "true" in any letter case, so
            // values such as "1" or "on" set the flag to false.
            rulSynchronized = ((param.equals(""))?false:(new Boolean(param)).booleanValue());
        } else if (presentFields.contains("RulSynchronized")) {
            rulSynchronized = false;
        }
    }

    /**
     * Reads every mapped column from the current row; the caller must have positioned the
     * ResultSet on a row.
     */
    public void populateStandardsFromRS(ResultSet rs) throws SQLException, FrontlineException {
        // Value for the primary key
        rulID = rs.getString("RulID");
        // Strings are trimmed so that padded values, such as CHAR columns, compare and save
        // without trailing spaces.
        rulID = ((rulID==null)?null:rulID.trim());
        rulCaption = rs.getString("RulCaption");
        rulCaption = ((rulCaption==null)?null:rulCaption.trim());
        rulBeginDate = rs.getTimestamp("RulBeginDate");
        rulEndDate = rs.getTimestamp("RulEndDate");
        // getInt returns 0 for SQL NULL, so wasNull is what tells a real 0 from an unset value.
        rulLengthTime = rs.getInt("RulLengthTime");
        rulLengthTime = (rs.wasNull()?Integer.MIN_VALUE:rulLengthTime);
        rulModeID = rs.getString("RulModeID");
        rulModeID = ((rulModeID==null)?null:rulModeID.trim());
        rulConstraints = rs.getString("RulConstraints");
        rulConstraints = ((rulConstraints==null)?null:rulConstraints.trim());
        rulJConstraints = rs.getString("RulJConstraints");
        rulJConstraints = ((rulJConstraints==null)?null:rulJConstraints.trim());
        // A NULL flag reads as false, the same as an asynchronous rule.
        rulSynchronized = rs.getBoolean("RulSynchronized");
        rulCreID = rs.getString("RulCreID");
        rulCreID = ((rulCreID==null)?null:rulCreID.trim());
        rulModID = rs.getString("RulModID");
        rulModID = ((rulModID==null)?null:rulModID.trim());
        rulCrDt = rs.getTimestamp("RulCrDt");
        rulUpd = rs.getTimestamp("RulUpd");
        rulMbm = rs.getInt("RulMbm");
        rulMbm = (rs.wasNull()?Integer.MIN_VALUE:rulMbm);
        rulMbs = rs.getInt("RulMbs");
        rulMbs = (rs.wasNull()?Integer.MIN_VALUE:rulMbs);
    }

    /**
     * Empty hook: nothing extra happens after a delete.
     */
    protected void postDelete() throws FrontlineException {
    }

    /**
     * Empty hooks around load.
     */
    protected void postLoad() throws FrontlineException {
    }

    /**
     * Empty hook after save.
     */
    protected void postSave() throws FrontlineException {
    }

    protected void preDelete() throws FrontlineException {

        // Dependent records are deleted here unless the DBMS enforces integrity itself.
        boolean isDbmsEnforced = false;
         
        		
        // A missing or failing parameter is ignored and counts as not enforced, so the cleanup
        // below runs.
        try{
            String integrityParam = context.getContextParameter("DbmsEnforcedIntegrity");
            // equalsIgnoreCase returns false on null, so only a value of "true" in any case
            // enables database enforcement.
            isDbmsEnforced = "true".equalsIgnoreCase(integrityParam);
        } catch (FrontlineException e) {            
        }

        String dbVendor = null;
        try {
        	// Stays null when the parameter cannot be read; the vendor check below then decides
        	// with null.
        	dbVendor = context.getContextParameter("DatabaseVendor");
        } catch (FrontlineException e) {
        	
        }
        // Manual cleanup is skipped only when integrity is declared enforced and the vendor
        // supports cascading deletes; either condition failing runs it.
        if (!isDbmsEnforced || !Utils.isSupportedDbmsIntegrity(dbVendor, FieldBean.DEL_POLICY_CASCADE)) { 
        	HttpSession session = this.getSession();
            if (session != null) {
                // The dependent deletes run with the actor switched to "System"; the finally block
                // removes the attribute again.
                session.setAttribute("effectiveActorID", Utils.validateActor(context, "System", null));
            }

            try {

                // Synchronized rules own automation triggers, asynchronous rules own conditions;
                // exactly one of the two sets is deleted.
                if (this.rulSynchronized == true) {
                        String[][] query = { {"TrgRulID = " + Utils.formatToSQL(context, this.rulID)} };
                        String[] fields = { "TrgID" };
                        // Fetches only trigger IDs, then loads and deletes each trigger bean one
                        // at a time.
                        Vector list = AutomationTriggerBean.listSummary(context, fields, query);

                        for (int i = 0; i < list.size(); i++) {
                                Hashtable row = null;
                                row = (Hashtable) list.get(i);
                                AutomationTriggerBean bean = new AutomationTriggerBean((String) row.get("TrgID"), context);
                                bean.delete();
                        }
                }
                else {
                	// Same pattern for conditions: IDs first, then one load and delete per
                	// condition.
                	String[][] query = { {"AcoRulID = " + Utils.formatToSQL(context, this.rulID)} };
            		Vector list = ConditionBean.listSummary(context, new String[] {"AcoID"}, query);
            		ConditionBean bean = null;
            		Hashtable row = null;
            		for (int i=0; i<list.size(); i++) {
            			row = (Hashtable)list.get(i);
            			bean = new ConditionBean((String)row.get("AcoID"), context);
            			bean.delete();
            		}
                }
                
                // Signatures are deleted for both kinds of rule.
                String[] fields = { "SigID" };
                String[][] query = { {"SigRulID = " + Utils.formatToSQL(context, this.rulID)} };
                Vector list = SignatureBean.listSummary(context, fields, query);
                SignatureBean s = null;
                Hashtable h = null;
                for (int i = 0; i < list.size(); i++) {
                        h = (Hashtable) list.get(i);
                        s = new SignatureBean((String) h.get("SigID"), context);
                        s.delete();
                }

        	} catch (AccessDeniedException ade) {
        	} finally {
            	// Runs on every exit path so the "System" actor never outlives this delete.
            	if (session != null) {
                    session.removeAttribute("effectiveActorID");
            	}
        	}
        }
    }

    /**
     * Empty hooks around load and save.
     */
    protected void preLoad() throws FrontlineException {
    }

    protected void preSave() throws FrontlineException {
    }

    /**
     * Appends column names and SQL literal texts in step, so both vectors must stay aligned index
     * by index. Unset values become the text "null", strings and dates go through
     * Utils.formatToSQL, ints are written in decimal (rulLengthTime 30 becomes "30") and the flag
     * becomes "1" or "0". The ID and audit columns are not added here.
     */
    protected void saveStandards(Vector columnNames, Vector columnValues) throws FrontlineException {
        columnNames.addElement("RulCaption");

        if (rulCaption == null)
            columnValues.addElement("null");
        else
            columnValues.addElement(Utils.formatToSQL(context, rulCaption));

        columnNames.addElement("RulBeginDate");

        if (rulBeginDate == null)
            columnValues.addElement("null");
        else
            columnValues.addElement(Utils.formatToSQL(context, rulBeginDate));

        columnNames.addElement("RulEndDate");

        if (rulEndDate == null)
            columnValues.addElement("null");
        else
            columnValues.addElement(Utils.formatToSQL(context, rulEndDate));

        columnNames.addElement("RulLengthTime");

        if (rulLengthTime == Integer.MIN_VALUE)
            columnValues.addElement("null");
        else
            columnValues.addElement(String.valueOf(rulLengthTime));

        columnNames.addElement("RulModeID");

        if (rulModeID == null)
            columnValues.addElement("null");
        else
            columnValues.addElement(Utils.formatToSQL(context, rulModeID));

        columnNames.addElement("RulConstraints");

        if (rulConstraints == null)
            columnValues.addElement("null");
        else
            columnValues.addElement(Utils.formatToSQL(context, rulConstraints));

        columnNames.addElement("RulJConstraints");

        if (rulJConstraints == null)
            columnValues.addElement("null");
        else
            columnValues.addElement(Utils.formatToSQL(context, rulJConstraints));

        columnNames.addElement("RulSynchronized");

        // The flag is always written, since a boolean has no unset marker.
        columnValues.addElement((rulSynchronized?"1":"0"));

        columnNames.addElement("RulMbm");

        if (rulMbm == Integer.MIN_VALUE)
            columnValues.addElement("null");
        else
            columnValues.addElement(String.valueOf(rulMbm));

        columnNames.addElement("RulMbs");

        if (rulMbs == Integer.MIN_VALUE)
            columnValues.addElement("null");
        else
            columnValues.addElement(String.valueOf(rulMbs));
    }

    /**
     * Audit setters are protected, while the getRul variants of the same fields have public
     * setters below.
     */
    protected void setCrDt(Date newRulCrDt) {
        rulCrDt = newRulCrDt;
    }

    /**
     * Like all String setters here, trims the value and stores null for null or blank input.
     */
    protected void setCreID(String newRulCreID) {
        if ((newRulCreID != null) && (!"".equals(newRulCreID.trim())))
            rulCreID = newRulCreID.trim();
        else
            rulCreID = null;
    }

    /**
     * Needed before execute runs in a verbose mode, since the trace is written through this
     * engine.
     */
    public void setEngine(com.miriro.frontline.CAMEngine newEngine) {
        engine = newEngine;
    }

    /**
     * Same trimming rule as setRulID; "  R1 " is stored as "R1".
     */
    public void setID(String newRulID) {
        if ((newRulID != null) && (!"".equals(newRulID.trim())))
            rulID = newRulID.trim();
        else
            rulID = null;
    }

    /**
     * No range check: any int is stored, and Integer.MIN_VALUE makes the field read as unset.
     */
    protected void setMbm(int newRulMbm) {
        rulMbm = newRulMbm;
    }

    protected void setMbs(int newRulMbs) {
        rulMbs = newRulMbs;
    }

    protected void setModID(String newRulModID) {
        if ((newRulModID != null) && (!"".equals(newRulModID.trim())))
            rulModID = newRulModID.trim();
        else
            rulModID = null;
    }

    /**
     * Date setters store the reference as given, with null meaning unset.
     */
    public void setRulBeginDate(Date newRulBeginDate) {
        rulBeginDate = newRulBeginDate;
    }

    public void setRulCaption(String newRulCaption) {
        if ((newRulCaption != null) && (!"".equals(newRulCaption.trim())))
            rulCaption = newRulCaption.trim();
        else
            rulCaption = null;
    }

    public void setRulConstraints(String newRulConstraints) {
        if ((newRulConstraints != null) && (!"".equals(newRulConstraints.trim())))
            rulConstraints = newRulConstraints.trim();
        else
            rulConstraints = null;
    }

    public void setRulCrDt(Date newRulCrDt) {
        rulCrDt = newRulCrDt;
    }

    public void setRulCreID(String newRulCreID) {
        if ((newRulCreID != null) && (!"".equals(newRulCreID.trim())))
            rulCreID = newRulCreID.trim();
        else
            rulCreID = null;
    }

    public void setRulEndDate(Date newRulEndDate) {
        rulEndDate = newRulEndDate;
    }

    public void setRulID(String newRulID) {
        if ((newRulID != null) && (!"".equals(newRulID.trim())))
            rulID = newRulID.trim();
        else
            rulID = null;
    }

    /**
     * The trimmed value must be a loadable class name for a synchronized rule to run any action.
     */
    public void setRulJConstraints(String newRulJConstraints) {
        if ((newRulJConstraints != null) && (!"".equals(newRulJConstraints.trim())))
            rulJConstraints = newRulJConstraints.trim();
        else
            rulJConstraints = null;
    }

    /**
     * Integer.MIN_VALUE stores as unset and saves as SQL null.
     */
    public void setRulLengthTime(int newRulLengthTime) {
        rulLengthTime = newRulLengthTime;
    }

    public void setRulMbm(int newRulMbm) {
        rulMbm = newRulMbm;
    }

    public void setRulMbs(int newRulMbs) {
        rulMbs = newRulMbs;
    }

    /**
     * Must name a code the data dictionary maps to a numeric value, or execute fails before
     * running any action.
     */
    public void setRulModeID(String newRulModeID) {
        if ((newRulModeID != null) && (!"".equals(newRulModeID.trim())))
            rulModeID = newRulModeID.trim();
        else
            rulModeID = null;
    }

    public void setRulModID(String newRulModID) {
        if ((newRulModID != null) && (!"".equals(newRulModID.trim())))
            rulModID = newRulModID.trim();
        else
            rulModID = null;
    }

    /**
     * Switches both the execute path and which dependents preDelete removes.
     */
    public void setRulSynchronized(boolean newRulSynchronized) {
        rulSynchronized = newRulSynchronized;
    }

    public void setRulUpd(Date newRulUpd) {
        rulUpd = newRulUpd;
    }

    /**
     * The only way to clear simulation once a mode-2 execute has set it.
     */
    public void setSIMULATE(boolean newSIMULATE) {
        SIMULATE = newSIMULATE;
    }

    /**
     * Stored as the same reference; must be set before a synchronized execute, since the
     * constraint check uses its runtime class.
     */
    public void setSynchronousParams(Hashtable newSynchronousParams) {
        synchronousParams = newSynchronousParams;
    }

    protected void setUpd(Date newRulUpd) {
        rulUpd = newRulUpd;
    }

    /**
     * execute reassigns the flag from the rule's mode, so a value set here before execute does not
     * survive.
     */
    public void setVERBOSE(boolean newVERBOSE) {
        VERBOSE = newVERBOSE;
    }
}
