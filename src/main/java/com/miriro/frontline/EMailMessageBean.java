/*
 * Maps one row of the EMailMessage table to a bean. The constructors set the table name and a
 * context, which is either passed in or set up from an HTTP session, and some of them then load
 * the row by id or from a JDBC ResultSet. The static list and listSummary overloads only fill in
 * default arguments and hand off to BasicBean, passing the table name as a string. Field values
 * come in through populateStandardsFromRS or populateStandardsFromRequest and go out through
 * saveStandards, which appends matching column-name and column-value entries to two vectors the
 * caller supplies. All accessors share one rule: a null or blank string, a null date, or
 * Integer.MIN_VALUE in an int means the field is unset, and the getters throw
 * FieldNotInitializedException for it.
 */
package com.miriro.frontline;

import java.sql.SQLException;
import java.util.Enumeration;

/**
 * Implements the BasicBean hooks for this one table. Every constructor assigns the inherited
 * SQL_TABLE_NAME to "EMailMessage" before doing anything else, so the base class code it calls
 * afterwards already sees the right table.
 */
public class EMailMessageBean extends com.miriro.frontline.BasicBean implements com.miriro.frontline.FrontlineLoadable
  {
    /**
     * A single logger shared by all instances. It is used only by the two ResultSet constructors,
     * to record an SQLException before that exception is wrapped.
     */
    private final static org.apache.commons.logging.Log logger = org.apache.commons.logging.LogFactory.getLog(EMailMessageBean.class);
    /**
     * Fixes the serialization version id, so serialized beans stay compatible as long as this
     * constant is left unchanged.
     */
    private static final long serialVersionUID = 2010L;
    /**
     * String fields hold trimmed values or null. The setters turn blank input into null.
     * populateStandardsFromRS trims but keeps an empty result, so an all-space column arrives here
     * as "" and is only reset to null by the getter.
     */
    private String emmMsgID = null;
    private String emmEmlID = null;
    /**
     * Backs both getEmmID/setEmmID and the overridden getID/setID, so the two pairs always read
     * and write the same value.
     */
    private String emmID = null;
    /**
     * emmCreID and emmModID are each shared by two accessor pairs: the Emm-prefixed ones and the
     * overridden CreID and ModID ones.
     */
    private String emmCreID = null;
    private String emmModID = null;
    /**
     * Null means unset. Both date fields are filled from SQL timestamps in populateStandardsFromRS
     * and are shared with the overridden CrDt and Upd accessors.
     */
    private java.util.Date emmCrDt = null;
    private java.util.Date emmUpd = null;
    /**
     * Integer.MIN_VALUE stands for an unset field or SQL NULL in both int fields. It is checked
     * when reading a row, when saving and in every int getter, so the value itself can never be
     * stored: setting it reads back as unset and saves as null.
     */
    private int emmMbm = Integer.MIN_VALUE;
    private int emmMbs = Integer.MIN_VALUE;

    /**
     * Sets only the table name and leaves the inherited context and session untouched. A caller
     * must make sure a context exists before using any method that passes context to Utils.
     */
    public EMailMessageBean () throws com.miriro.frontline.FrontlineException
      {
        SQL_TABLE_NAME = "EMailMessage";
      }

    /**
     * Uses the given context directly and loads nothing, so every field keeps its unset value
     * until it is populated or set.
     */
    public EMailMessageBean (com.miriro.frontline.FlContext flContext) throws com.miriro.frontline.FrontlineException
      {
        SQL_TABLE_NAME = "EMailMessage";
        context = flContext;
      }


    /**
     * Stores the session first and then calls initializeContext with it. The context is not passed
     * in, so this constructor depends on that inherited call to set it up.
     */
    public EMailMessageBean (javax.servlet.http.HttpSession session) throws com.miriro.frontline.FrontlineException
      {
        SQL_TABLE_NAME = "EMailMessage";
        this.session = session;
        initializeContext(session);
      }

    /**
     * Loads the row whose id is given by calling the inherited populateFromID with the supplied
     * context. If that call throws a FrontlineException, the constructor throws a new one.
     */
    public EMailMessageBean (String id, com.miriro.frontline.FlContext flContext) throws com.miriro.frontline.FrontlineException, com.miriro.frontline.AccessDeniedException
      {
        SQL_TABLE_NAME = "EMailMessage";
        context = flContext;
        try
          {
            populateFromID(id);
          }
        catch (com.miriro.frontline.FrontlineException ex)
          {
            // The new exception keeps the id and the original message text, but it is built from a
            // string only, so the original exception is not attached as its cause.
            throw new com.miriro.frontline.FrontlineException("[EMailMessageBean.populateFromID()] unable to initialize bean with id = " + id + " (" + ex.getMessage() + ")");
          }
      }

    /**
     * Same loading and exception wrapping as the id-and-context constructor. The difference is
     * that populateFromID runs after initializeContext, so loading uses whatever context that call
     * set up.
     */
    public EMailMessageBean (String id, javax.servlet.http.HttpSession session) throws com.miriro.frontline.FrontlineException, com.miriro.frontline.AccessDeniedException
      {
        SQL_TABLE_NAME = "EMailMessage";
        this.session = session;
        initializeContext(session);
        try
          {
            populateFromID(id);
          }
        catch (com.miriro.frontline.FrontlineException ex)
          {
            throw new com.miriro.frontline.FrontlineException("[EMailMessageBean.populateFromID()] unable to initialize bean with id = " + id + " (" + ex.getMessage() + ")");
          }
      }

    /**
     * Builds the bean from the row the ResultSet is currently positioned on. The constructor does
     * not move the cursor, so the caller must position it first.
     */
    public EMailMessageBean (java.sql.ResultSet rs, com.miriro.frontline.FlContext flContext) throws com.miriro.frontline.FrontlineException, com.miriro.frontline.AccessDeniedException
      {
        SQL_TABLE_NAME = "EMailMessage";
        context = flContext;
        // An SQLException while reading the row is logged and rethrown as a FrontlineException,
        // so no partly filled bean is returned.
        try
          {
            populateFromRS(rs);
          }
        catch (SQLException ex)
          {
            logger.error("Error populating from ResultSet EMailMessage ctor", ex);
            throw new com.miriro.frontline.FrontlineException("[EMailMessageBean.populateFromRS()] unable to initialize bean from ResultSet (" + ex.getMessage() + ")");
          }
      }

    /**
     * Session variant of the ResultSet constructor. The context is set up by initializeContext
     * before the row is read.
     */
    public EMailMessageBean (java.sql.ResultSet rs, javax.servlet.http.HttpSession session) throws com.miriro.frontline.FrontlineException, com.miriro.frontline.AccessDeniedException
      {
        SQL_TABLE_NAME = "EMailMessage";
        this.session = session;
        initializeContext(session);
        // Same as the context variant: an SQLException is logged and rethrown as a
        // FrontlineException.
        try
          {
            populateFromRS(rs);
          }
        catch (SQLException ex)
          {
            logger.error("Error populating from ResultSet EMailMessage ctor", ex);
            throw new com.miriro.frontline.FrontlineException("[EMailMessageBean.populateFromRS()] unable to initialize bean from ResultSet (" + ex.getMessage() + ")");
          }
      }

    /**
     * The simplest list overload. It passes no query and no orderBy, zero for both beginIndex and
     * nbEntry, and false for andThenOr. The other overloads below replace only the arguments they
     * take, so results differ only in those arguments.
     */
    public static java.util.Vector list (com.miriro.frontline.FlContext flContext) throws com.miriro.frontline.SyntaxException, com.miriro.frontline.FrontlineException
      {
        return BasicBean.list(flContext, "EMailMessage", (String [][])null, null, 0, 0, false);
      }

    /**
     * Only the paging values come from the caller. For example, list(ctx, 20, 10) becomes
     * BasicBean.list(ctx, "EMailMessage", null, null, 20, 10, false).
     */
    public static java.util.Vector list (com.miriro.frontline.FlContext flContext, int beginIndex, int nbEntry) throws com.miriro.frontline.SyntaxException, com.miriro.frontline.FrontlineException
      {
        return BasicBean.list(flContext, "EMailMessage", (String [][])null, null, beginIndex, nbEntry, false);
      }

    /**
     * The query is passed through unchanged. orderBy stays null and paging stays at 0 and 0.
     */
    public static java.util.Vector list (com.miriro.frontline.FlContext flContext, String query[][]) throws com.miriro.frontline.SyntaxException, com.miriro.frontline.FrontlineException
      {
        return BasicBean.list(flContext, "EMailMessage", query, null, 0, 0, false);
      }

    public static java.util.Vector list (com.miriro.frontline.FlContext flContext, String query[][], String[] orderBy) throws com.miriro.frontline.SyntaxException, com.miriro.frontline.FrontlineException
      {
        return BasicBean.list(flContext, "EMailMessage", query, orderBy, 0, 0, false);
      }

    public static java.util.Vector list (com.miriro.frontline.FlContext flContext, String query[][], String[] orderBy, int beginIndex, int nbEntry) throws com.miriro.frontline.SyntaxException, com.miriro.frontline.FrontlineException
      {
        return BasicBean.list(flContext, "EMailMessage", query, orderBy, beginIndex, nbEntry, false);
      }

    /**
     * The only context-based list overload that forwards all of its arguments unchanged. Every
     * other context-based list overload reduces to this same call with defaults filled in.
     */
    public static java.util.Vector list (com.miriro.frontline.FlContext flContext, String query[][], String[] orderBy, int beginIndex, int nbEntry, boolean andThenOr) throws com.miriro.frontline.SyntaxException, com.miriro.frontline.FrontlineException
      {
        return BasicBean.list(flContext, "EMailMessage", query, orderBy, beginIndex, nbEntry, andThenOr);
      }

    public static java.util.Vector list (com.miriro.frontline.FlContext flContext, String query[][], String[] orderBy, boolean andThenOr) throws com.miriro.frontline.SyntaxException, com.miriro.frontline.FrontlineException
      {
        return BasicBean.list(flContext, "EMailMessage", query, orderBy, 0, 0, andThenOr);
      }

    public static java.util.Vector list (com.miriro.frontline.FlContext flContext, String query[][], int beginIndex, int nbEntry) throws com.miriro.frontline.SyntaxException, com.miriro.frontline.FrontlineException
      {
        return BasicBean.list(flContext, "EMailMessage", query, null, beginIndex, nbEntry, false);
      }

    public static java.util.Vector list (com.miriro.frontline.FlContext flContext, String query[][], int beginIndex, int nbEntry, boolean andThenOr) throws com.miriro.frontline.SyntaxException, com.miriro.frontline.FrontlineException
      {
        return BasicBean.list(flContext, "EMailMessage", query, null, beginIndex, nbEntry, andThenOr);
      }

    public static java.util.Vector list (com.miriro.frontline.FlContext flContext, String query[][], boolean andThenOr) throws com.miriro.frontline.SyntaxException, com.miriro.frontline.FrontlineException
      {
        return BasicBean.list(flContext, "EMailMessage", query, null, 0, 0, andThenOr);
      }

    public static java.util.Vector list (com.miriro.frontline.FlContext flContext, String[] orderBy) throws com.miriro.frontline.SyntaxException, com.miriro.frontline.FrontlineException
      {
        return BasicBean.list(flContext, "EMailMessage", (String [][])null, orderBy, 0, 0, false);
      }

    public static java.util.Vector list (com.miriro.frontline.FlContext flContext, String[] orderBy, int beginIndex, int nbEntry) throws com.miriro.frontline.SyntaxException, com.miriro.frontline.FrontlineException
      {
        return BasicBean.list(flContext, "EMailMessage", (String [][])null, orderBy, beginIndex, nbEntry, false);
      }

    /**
     * The session-based overloads mirror the context-based ones argument for argument. They hand
     * the session to BasicBean.list instead of a context.
     */
    public static java.util.Vector list (javax.servlet.http.HttpSession session) throws com.miriro.frontline.SyntaxException, com.miriro.frontline.FrontlineException
      {
        return BasicBean.list(session, "EMailMessage", (String [][])null, null, 0, 0, false);
      }

    public static java.util.Vector list (javax.servlet.http.HttpSession session, int beginIndex, int nbEntry) throws com.miriro.frontline.SyntaxException, com.miriro.frontline.FrontlineException
      {
        return BasicBean.list(session, "EMailMessage", (String [][])null, null, beginIndex, nbEntry, false);
      }

    public static java.util.Vector list (javax.servlet.http.HttpSession session, String query[][]) throws com.miriro.frontline.SyntaxException, com.miriro.frontline.FrontlineException
      {
        return BasicBean.list(session, "EMailMessage", query, null, 0, 0, false);
      }

    public static java.util.Vector list (javax.servlet.http.HttpSession session, String query[][], String[] orderBy) throws com.miriro.frontline.SyntaxException, com.miriro.frontline.FrontlineException
      {
        return BasicBean.list(session, "EMailMessage", query, orderBy, 0, 0, false);
      }

    public static java.util.Vector list (javax.servlet.http.HttpSession session, String query[][], String[] orderBy, int beginIndex, int nbEntry) throws com.miriro.frontline.SyntaxException, com.miriro.frontline.FrontlineException
      {
        return BasicBean.list(session, "EMailMessage", query, orderBy, beginIndex, nbEntry, false);
      }

    /**
     * The only session-based list overload that forwards all of its arguments unchanged.
     */
    public static java.util.Vector list (javax.servlet.http.HttpSession session, String query[][], String[] orderBy, int beginIndex, int nbEntry, boolean andThenOr) throws com.miriro.frontline.SyntaxException, com.miriro.frontline.FrontlineException
      {
        return BasicBean.list(session, "EMailMessage", query, orderBy, beginIndex, nbEntry, andThenOr);
      }

    public static java.util.Vector list (javax.servlet.http.HttpSession session, String query[][], String[] orderBy, boolean andThenOr) throws com.miriro.frontline.SyntaxException, com.miriro.frontline.FrontlineException
      {
        return BasicBean.list(session, "EMailMessage", query, orderBy, 0, 0, andThenOr);
      }

    public static java.util.Vector list (javax.servlet.http.HttpSession session, String query[][], int beginIndex, int nbEntry) throws com.miriro.frontline.SyntaxException, com.miriro.frontline.FrontlineException
      {
        return BasicBean.list(session, "EMailMessage", query, null, beginIndex, nbEntry, false);
      }

    public static java.util.Vector list (javax.servlet.http.HttpSession session, String query[][], int beginIndex, int nbEntry, boolean andThenOr) throws com.miriro.frontline.SyntaxException, com.miriro.frontline.FrontlineException
      {
        return BasicBean.list(session, "EMailMessage", query, null, beginIndex, nbEntry, andThenOr);
      }

    public static java.util.Vector list (javax.servlet.http.HttpSession session, String query[][], boolean andThenOr) throws com.miriro.frontline.SyntaxException, com.miriro.frontline.FrontlineException
      {
        return BasicBean.list(session, "EMailMessage", query, null, 0, 0, andThenOr);
      }

    public static java.util.Vector list (javax.servlet.http.HttpSession session, String[] orderBy) throws com.miriro.frontline.SyntaxException, com.miriro.frontline.FrontlineException
      {
        return BasicBean.list(session, "EMailMessage", (String [][])null, orderBy, 0, 0, false);
      }

    public static java.util.Vector list (javax.servlet.http.HttpSession session, String[] orderBy, int beginIndex, int nbEntry) throws com.miriro.frontline.SyntaxException, com.miriro.frontline.FrontlineException
      {
        return BasicBean.list(session, "EMailMessage", (String [][])null, orderBy, beginIndex, nbEntry, false);
      }

    /**
     * listSummary follows the same defaulting scheme as list. It also passes the caller's fields
     * array, which is always required and is forwarded unchanged.
     */
    public static java.util.Vector listSummary (com.miriro.frontline.FlContext flContext, String[] fields) throws com.miriro.frontline.SyntaxException, com.miriro.frontline.FrontlineException
      {
        return BasicBean.listSummary(flContext, "EMailMessage", fields, (String [][])null, null, 0, 0, false);
      }

    public static java.util.Vector listSummary (com.miriro.frontline.FlContext flContext, String[] fields, int beginIndex, int nbEntry) throws com.miriro.frontline.SyntaxException, com.miriro.frontline.FrontlineException
      {
        return BasicBean.listSummary(flContext, "EMailMessage", fields, (String [][])null, null, beginIndex, nbEntry, false);
      }

    public static java.util.Vector listSummary (com.miriro.frontline.FlContext flContext, String[] fields, String query[][]) throws com.miriro.frontline.SyntaxException, com.miriro.frontline.FrontlineException
      {
        return BasicBean.listSummary(flContext, "EMailMessage", fields, query, null, 0, 0, false);
      }

    public static java.util.Vector listSummary (com.miriro.frontline.FlContext flContext, String[] fields, String query[][], String[] orderBy) throws com.miriro.frontline.SyntaxException, com.miriro.frontline.FrontlineException
      {
        return BasicBean.listSummary(flContext, "EMailMessage", fields, query, orderBy, 0, 0, false);
      }

    public static java.util.Vector listSummary (com.miriro.frontline.FlContext flContext, String[] fields, String query[][], String[] orderBy, int beginIndex, int nbEntry) throws com.miriro.frontline.SyntaxException, com.miriro.frontline.FrontlineException
      {
        return BasicBean.listSummary(flContext, "EMailMessage", fields, query, orderBy, beginIndex, nbEntry, false);
      }

    /**
     * The only context-based listSummary overload that forwards all of its arguments unchanged.
     * The shorter ones fill in null, 0 or false for what they leave out.
     */
    public static java.util.Vector listSummary (com.miriro.frontline.FlContext flContext, String[] fields, String query[][], String[] orderBy, int beginIndex, int nbEntry, boolean andThenOr) throws com.miriro.frontline.SyntaxException, com.miriro.frontline.FrontlineException
      {
        return BasicBean.listSummary(flContext, "EMailMessage", fields, query, orderBy, beginIndex, nbEntry, andThenOr);
      }

    public static java.util.Vector listSummary (com.miriro.frontline.FlContext flContext, String[] fields, String query[][], String[] orderBy, boolean andThenOr) throws com.miriro.frontline.SyntaxException, com.miriro.frontline.FrontlineException
      {
        return BasicBean.listSummary(flContext, "EMailMessage", fields, query, orderBy, 0, 0, andThenOr);
      }

    public static java.util.Vector listSummary (com.miriro.frontline.FlContext flContext, String[] fields, String query[][], int beginIndex, int nbEntry) throws com.miriro.frontline.SyntaxException, com.miriro.frontline.FrontlineException
      {
        return BasicBean.listSummary(flContext, "EMailMessage", fields, query, null, beginIndex, nbEntry, false);
      }

    public static java.util.Vector listSummary (com.miriro.frontline.FlContext flContext, String[] fields, String query[][], int beginIndex, int nbEntry, boolean andThenOr) throws com.miriro.frontline.SyntaxException, com.miriro.frontline.FrontlineException
      {
        return BasicBean.listSummary(flContext, "EMailMessage", fields, query, null, beginIndex, nbEntry, andThenOr);
      }

    public static java.util.Vector listSummary (com.miriro.frontline.FlContext flContext, String[] fields, String query[][], boolean andThenOr) throws com.miriro.frontline.SyntaxException, com.miriro.frontline.FrontlineException
      {
        return BasicBean.listSummary(flContext, "EMailMessage", fields, query, null, 0, 0, andThenOr);
      }

    public static java.util.Vector listSummary (com.miriro.frontline.FlContext flContext, String[] fields, String[] orderBy) throws com.miriro.frontline.SyntaxException, com.miriro.frontline.FrontlineException
      {
        return BasicBean.listSummary(flContext, "EMailMessage", fields, (String [][])null, orderBy, 0, 0, false);
      }

    public static java.util.Vector listSummary (com.miriro.frontline.FlContext flContext, String[] fields, String[] orderBy, int beginIndex, int nbEntry) throws com.miriro.frontline.SyntaxException, com.miriro.frontline.FrontlineException
      {
        return BasicBean.listSummary(flContext, "EMailMessage", fields, (String [][])null, orderBy, beginIndex, nbEntry, false);
      }

    /**
     * Session-based listSummary overloads. They match the context-based ones in argument order and
     * in their defaults.
     */
    public static java.util.Vector listSummary (javax.servlet.http.HttpSession session, String[] fields) throws com.miriro.frontline.SyntaxException, com.miriro.frontline.FrontlineException
      {
        return BasicBean.listSummary(session, "EMailMessage", fields, (String [][])null, null, 0, 0, false);
      }

    public static java.util.Vector listSummary (javax.servlet.http.HttpSession session, String[] fields, int beginIndex, int nbEntry) throws com.miriro.frontline.SyntaxException, com.miriro.frontline.FrontlineException
      {
        return BasicBean.listSummary(session, "EMailMessage", fields, (String [][])null, null, beginIndex, nbEntry, false);
      }

    public static java.util.Vector listSummary (javax.servlet.http.HttpSession session, String[] fields, String query[][]) throws com.miriro.frontline.SyntaxException, com.miriro.frontline.FrontlineException
      {
        return BasicBean.listSummary(session, "EMailMessage", fields, query, null, 0, 0, false);
      }

    public static java.util.Vector listSummary (javax.servlet.http.HttpSession session, String[] fields, String query[][], String[] orderBy) throws com.miriro.frontline.SyntaxException, com.miriro.frontline.FrontlineException
      {
        return BasicBean.listSummary(session, "EMailMessage", fields, query, orderBy, 0, 0, false);
      }

    public static java.util.Vector listSummary (javax.servlet.http.HttpSession session, String[] fields, String query[][], String[] orderBy, int beginIndex, int nbEntry) throws com.miriro.frontline.SyntaxException, com.miriro.frontline.FrontlineException
      {
        return BasicBean.listSummary(session, "EMailMessage", fields, query, orderBy, beginIndex, nbEntry, false);
      }

    /**
     * The only session-based listSummary overload that forwards all of its arguments unchanged.
     */
    public static java.util.Vector listSummary (javax.servlet.http.HttpSession session, String[] fields, String query[][], String[] orderBy, int beginIndex, int nbEntry, boolean andThenOr) throws com.miriro.frontline.SyntaxException, com.miriro.frontline.FrontlineException
      {
        return BasicBean.listSummary(session, "EMailMessage", fields, query, orderBy, beginIndex, nbEntry, andThenOr);
      }

    public static java.util.Vector listSummary (javax.servlet.http.HttpSession session, String[] fields, String query[][], String[] orderBy, boolean andThenOr) throws com.miriro.frontline.SyntaxException, com.miriro.frontline.FrontlineException
      {
        return BasicBean.listSummary(session, "EMailMessage", fields, query, orderBy, 0, 0, andThenOr);
      }

    public static java.util.Vector listSummary (javax.servlet.http.HttpSession session, String[] fields, String query[][], int beginIndex, int nbEntry) throws com.miriro.frontline.SyntaxException, com.miriro.frontline.FrontlineException
      {
        return BasicBean.listSummary(session, "EMailMessage", fields, query, null, beginIndex, nbEntry, false);
      }

    public static java.util.Vector listSummary (javax.servlet.http.HttpSession session, String[] fields, String query[][], int beginIndex, int nbEntry, boolean andThenOr) throws com.miriro.frontline.SyntaxException, com.miriro.frontline.FrontlineException
      {
        return BasicBean.listSummary(session, "EMailMessage", fields, query, null, beginIndex, nbEntry, andThenOr);
      }

    public static java.util.Vector listSummary (javax.servlet.http.HttpSession session, String[] fields, String query[][], boolean andThenOr) throws com.miriro.frontline.SyntaxException, com.miriro.frontline.FrontlineException
      {
        return BasicBean.listSummary(session, "EMailMessage", fields, query, null, 0, 0, andThenOr);
      }

    public static java.util.Vector listSummary (javax.servlet.http.HttpSession session, String[] fields, String[] orderBy) throws com.miriro.frontline.SyntaxException, com.miriro.frontline.FrontlineException
      {
        return BasicBean.listSummary(session, "EMailMessage", fields, (String [][])null, orderBy, 0, 0, false);
      }

    public static java.util.Vector listSummary (javax.servlet.http.HttpSession session, String[] fields, String[] orderBy, int beginIndex, int nbEntry) throws com.miriro.frontline.SyntaxException, com.miriro.frontline.FrontlineException
      {
        return BasicBean.listSummary(session, "EMailMessage", fields, (String [][])null, orderBy, beginIndex, nbEntry, false);
      }

    /**
     * The six pre/post hooks below are empty overrides. Because they override BasicBean methods,
     * code added to any of them runs at whatever point BasicBean calls that hook.
     */
    @Override
    protected void postDelete () throws com.miriro.frontline.FrontlineException
      {
        // Do nothing
      }

    @Override
    protected void postLoad () throws com.miriro.frontline.FrontlineException
      {
        // Do nothing
      }

    @Override
    protected void postSave () throws com.miriro.frontline.FrontlineException
      {
        // Do nothing
      }

    @Override
    protected void preDelete () throws com.miriro.frontline.FrontlineException
      {
        // Do nothing
      }

    @Override
    protected void preLoad () throws com.miriro.frontline.FrontlineException
      {
        // Do nothing
      }

    @Override
    protected void preSave () throws com.miriro.frontline.FrontlineException
      {
        // Do nothing
      }

    /**
     * Updates the two message fields from request parameters. It uses the optional $$presentFields
     * list so that a field the form included but the browser did not send is cleared rather than
     * left as it was.
     */
    @Override
    public void populateStandardsFromRequest (javax.servlet.http.HttpServletRequest request) throws com.miriro.frontline.FrontlineException
      {
        Enumeration names = request.getParameterNames();
        // The separator comes from the $$multivalSeparator parameter after context translation. If
        // the result is null it falls back to "|".
        String multivalSeparator = Utils.translateParam(context, request.getParameter("$$multivalSeparator"));
        if (multivalSeparator == null)
          {
            multivalSeparator = "|";
          }
        // Splits the $$presentFields value on the separator. For example, "EmmMsgID|EmmEmlID" with
        // the default separator yields both names.
        java.util.Vector presentFields = Utils.explodeList(Utils.translateParam(context, request.getParameter("$$presentFields")), multivalSeparator);
        // Parameter names are copied into a Vector so that the checks below can use contains
        // instead of walking the Enumeration again.
        java.util.Vector attributeNames = new java.util.Vector();
        while (names.hasMoreElements())
          {
            attributeNames.addElement(names.nextElement());
          }
        // Parameter names are matched exactly: "EmmMsgID" and "EmmEmlID". Only these two fields are
        // read from a request. ID, creator, modifier,
        // dates and the two int fields are left as they were.
        if (attributeNames.contains("EmmMsgID"))
          {
            // The value is translated with the context and then trimmed, so surrounding spaces are
            // never stored.
            String param0 = Utils.translateParam(context, request.getParameter("EmmMsgID")).trim();
            // A value that is blank after trimming becomes null. For example, "  " clears the
            // field, and " 42 " stores "42".
            emmMsgID = param0.equals("") ? null : param0;
          }
        else if (presentFields.contains("EmmMsgID"))
          {
          // Reached only when the parameter is missing but listed in $$presentFields. A field that
          // is neither sent nor listed keeps its current value.
          emmMsgID = null;
          }
        if (attributeNames.contains("EmmEmlID"))
          {
            // Same handling as EmmMsgID: the value is translated and trimmed, and an empty result
            // becomes null.
            String param1 = Utils.translateParam(context, request.getParameter("EmmEmlID")).trim();
            emmEmlID = param1.equals("") ? null : param1;
          }
        else if (presentFields.contains("EmmEmlID"))
          {
          // Cleared for the same reason as emmMsgID: the field was listed in $$presentFields but
          // not sent.
          emmEmlID = null;
          }
      }

    /**
     * Reads every field of this bean from the current row of the ResultSet. It does not move the
     * cursor.
     */
    @Override
    public void populateStandardsFromRS (java.sql.ResultSet rs) throws java.sql.SQLException, com.miriro.frontline.FrontlineException
      {
        // Only null is checked before trimming, so a column holding only spaces ends up as ""
        // rather than null.
        emmMsgID = rs.getString("EmmMsgID");
        emmMsgID = emmMsgID == null ? null : emmMsgID.trim();
        emmEmlID = rs.getString("emmEmlID");
        emmEmlID = emmEmlID == null ? null : emmEmlID.trim();
        emmID = rs.getString("EmmID");
        emmID = emmID == null ? null : emmID.trim();
        emmCreID = rs.getString("EmmCreID");
        emmCreID = emmCreID == null ? null : emmCreID.trim();
        emmModID = rs.getString("EmmModID");
        emmModID = emmModID == null ? null : emmModID.trim();
        // getTimestamp returns a java.sql.Timestamp, which is a subclass of java.util.Date, so it
        // can be assigned directly. A NULL column gives null, which the getters treat as unset.
        emmCrDt = rs.getTimestamp("EmmCrDt");
        emmUpd = rs.getTimestamp("EmmUpd");
        // getInt returns 0 for SQL NULL, so wasNull is what tells a stored 0 apart from NULL. A
        // NULL becomes Integer.MIN_VALUE, the unset marker.
        emmMbm = rs.getInt("EmmMbm");
        if (rs.wasNull())
          {
            emmMbm = Integer.MIN_VALUE;
          }
        // Handled the same way as EmmMbm: NULL becomes Integer.MIN_VALUE, and a real 0 stays 0.
        emmMbs = rs.getInt("EmmMbs");
        if (rs.wasNull())
          {
            emmMbs = Integer.MIN_VALUE;
          }
      }

    /**
     * Appends exactly four name/value pairs, always in the same order, so index i of columnNames
     * matches index i of columnValues. The ID, creator, modifier and date fields are not added by
     * this method.
     */
    @Override
    protected void saveStandards (java.util.Vector columnNames, java.util.Vector columnValues) throws com.miriro.frontline.FrontlineException
      {
        columnNames.addElement("EmmMsgID");
        if (emmMsgID == null)
          {
            // An unset field is written as the bare text null, not as a quoted string.
            columnValues.addElement("null");
          }
        else
          {
            // Non-null strings go through Utils.formatToSQL with the context before being added.
            // The int columns below skip this step.
            columnValues.addElement(Utils.formatToSQL(context, emmMsgID));
          }
        columnNames.addElement("emmEmlID");
        if (emmEmlID == null)
          {
            columnValues.addElement("null");
          }
        else
          {
            columnValues.addElement(Utils.formatToSQL(context, emmEmlID));
          }
        columnNames.addElement("EmmMbm");
        // An emmMbm of Integer.MIN_VALUE is saved as null, and any other value as its decimal
        // text. For example, 5 becomes "5" and -3 becomes "-3".
        if (emmMbm == Integer.MIN_VALUE)
          {
            columnValues.addElement("null");
          }
        else
          {
            columnValues.addElement(String.valueOf(emmMbm));
          }
        // Same rule as EmmMbm: Integer.MIN_VALUE becomes null, and any other value becomes its
        // decimal digits.
        columnNames.addElement("EmmMbs");
        if (emmMbs == Integer.MIN_VALUE)
          {
            columnValues.addElement("null");
          }
        else
          {
            columnValues.addElement(String.valueOf(emmMbs));
          }
      }

    /** Accessors */

    public void setEmmMsgID (String newEmmMsgID)
      {
        // Trims before testing, so null, "" and "   " all leave the field null. Every string
        // setter in this class follows this pattern.
        if (newEmmMsgID == null || "".equals(newEmmMsgID.trim()))
          {
            emmMsgID = null;
          }
        else
          {
            emmMsgID = newEmmMsgID.trim();
          }
      }

    /**
     * Throws instead of returning null or "". The "" case exists because populateStandardsFromRS
     * can store an empty trimmed string.
     */
    public String getEmmMsgID () throws com.miriro.frontline.FieldNotInitializedException
      {
        if (emmMsgID == null || "".equals(emmMsgID))
          {
            // Normalizes "" to null before throwing, so later checks see the usual unset value.
            emmMsgID = null;
            FieldNotInitializedException ex = new FieldNotInitializedException ("EmmMsgID");
            throw ex;
          }
        return emmMsgID;
      }

    public void setEmmEmlID (String newEmmEmlID)
      {
        if (newEmmEmlID == null || "".equals(newEmmEmlID.trim()))
          {
            emmEmlID = null;
          }
        else
          {
            emmEmlID = newEmmEmlID.trim();
          }
      }

    public String getEmmEmlID () throws com.miriro.frontline.FieldNotInitializedException
      {
        if (emmEmlID == null || "".equals(emmEmlID))
          {
            emmEmlID = null;
            FieldNotInitializedException ex = new FieldNotInitializedException ("EmmEmlID");
            throw ex;
          }
        return emmEmlID;
      }

    /**
     * Writes the same field as setID, so the two setters can be used interchangeably.
     */
    public void setEmmID (String newEmmID)
      {
        if (newEmmID == null || "".equals(newEmmID.trim()))
          {
            emmID = null;
          }
        else
          {
            emmID = newEmmID.trim();
          }
      }

    public String getEmmID () throws com.miriro.frontline.FieldNotInitializedException
      {
        if (emmID == null || "".equals(emmID))
          {
            emmID = null;
            FieldNotInitializedException ex = new FieldNotInitializedException ("EmmID");
            throw ex;
          }
        return emmID;
      }
    /**
     * Overrides the base class id setter but stores into emmID, the same field that setEmmID
     * writes. Base class code that sets the id therefore changes what getEmmID returns.
     */
    @Override
    public void setID (String newEmmID)
      {
        if (newEmmID == null || "".equals(newEmmID.trim()))
          {
            emmID = null;
          }
        else
          {
            emmID = newEmmID.trim();
          }
      }

    /**
     * Applies the same unset check as getEmmID and throws with the column name "EmmID".
     */
    @Override
    public String getID () throws com.miriro.frontline.FieldNotInitializedException
      {
        if (emmID == null || "".equals(emmID))
          {
            emmID = null;
            FieldNotInitializedException ex = new FieldNotInitializedException ("EmmID");
            throw ex;
          }
        return emmID;
      }

    public void setEmmCreID (String newEmmCreID)
      {
        if (newEmmCreID == null || "".equals(newEmmCreID.trim()))
          {
            emmCreID = null;
          }
        else
          {
            emmCreID = newEmmCreID.trim();
          }
      }

    public String getEmmCreID () throws com.miriro.frontline.FieldNotInitializedException
      {
        if (emmCreID == null || "".equals(emmCreID))
          {
            emmCreID = null;
            FieldNotInitializedException ex = new FieldNotInitializedException ("EmmCreID");
            throw ex;
          }
        return emmCreID;
      }
    /**
     * The protected override that base code uses to set the creator. It applies the same trimming
     * and blank-to-null rule as setEmmCreID.
     */
    @Override
    protected void setCreID (String newEmmCreID)
      {
        if (newEmmCreID == null || "".equals(newEmmCreID.trim()))
          {
            emmCreID = null;
          }
        else
          {
            emmCreID = newEmmCreID.trim();
          }
      }

    /**
     * Reads the same field as getEmmCreID and throws with the same field name when it is unset.
     */
    @Override
    public String getCreID () throws com.miriro.frontline.FieldNotInitializedException
      {
        if (emmCreID == null || "".equals(emmCreID))
          {
            emmCreID = null;
            FieldNotInitializedException ex = new FieldNotInitializedException ("EmmCreID");
            throw ex;
          }
        return emmCreID;
      }

    public void setEmmModID (String newEmmModID)
      {
        if (newEmmModID == null || "".equals(newEmmModID.trim()))
          {
            emmModID = null;
          }
        else
          {
            emmModID = newEmmModID.trim();
          }
      }

    public String getEmmModID () throws com.miriro.frontline.FieldNotInitializedException
      {
        if (emmModID == null || "".equals(emmModID))
          {
            emmModID = null;
            FieldNotInitializedException ex = new FieldNotInitializedException ("EmmModID");
            throw ex;
          }
        return emmModID;
      }
    /**
     * The protected override for the modifier. It writes emmModID, the same field as setEmmModID.
     */
    @Override
    protected void setModID (String newEmmModID)
      {
        if (newEmmModID == null || "".equals(newEmmModID.trim()))
          {
            emmModID = null;
          }
        else
          {
            emmModID = newEmmModID.trim();
          }
      }

    @Override
    public String getModID () throws com.miriro.frontline.FieldNotInitializedException
      {
        if (emmModID == null || "".equals(emmModID))
          {
            emmModID = null;
            FieldNotInitializedException ex = new FieldNotInitializedException ("EmmModID");
            throw ex;
          }
        return emmModID;
      }

    /**
     * Stores the given Date reference as is. Null marks the field unset, so getEmmCrDt will throw.
     */
    public void setEmmCrDt (java.util.Date newEmmCrDt)
      {
          emmCrDt = newEmmCrDt;
      }

    /**
     * Throws when the date is null. Unlike the string getters, there is no empty value to check
     * here.
     */
    public java.util.Date getEmmCrDt () throws com.miriro.frontline.FieldNotInitializedException
      {
        if (emmCrDt == null)
          {
            FieldNotInitializedException ex = new FieldNotInitializedException ("EmmCrDt");
            throw ex;
          }
        return emmCrDt;
      }
    /**
     * Override used by base code for the creation date. It writes the same field as setEmmCrDt.
     */
    @Override
    protected void setCrDt (java.util.Date newEmmCrDt)
      {
          emmCrDt = newEmmCrDt;
      }
    @Override
    public java.util.Date getCrDt () throws com.miriro.frontline.FieldNotInitializedException
      {
        if (emmCrDt == null)
          {
            FieldNotInitializedException ex = new FieldNotInitializedException ("EmmCrDt");
            throw ex;
          }
        return emmCrDt;
      }

    public void setEmmUpd (java.util.Date newEmmUpd)
      {
          emmUpd = newEmmUpd;
      }

    public java.util.Date getEmmUpd () throws com.miriro.frontline.FieldNotInitializedException
      {
        if (emmUpd == null)
          {
            FieldNotInitializedException ex = new FieldNotInitializedException ("EmmUpd");
            throw ex;
          }
        return emmUpd;
      }
    @Override
    protected void setUpd (java.util.Date newEmmUpd)
      {
          emmUpd = newEmmUpd;
      }
    @Override
    public java.util.Date getUpd () throws com.miriro.frontline.FieldNotInitializedException
      {
        if (emmUpd == null)
          {
            FieldNotInitializedException ex = new FieldNotInitializedException ("EmmUpd");
            throw ex;
          }
        return emmUpd;
      }

    /**
     * Stores any int. Passing Integer.MIN_VALUE makes the field read as unset and save as SQL
     * NULL.
     */
    public void setEmmMbm (int newEmmMbm)
      {
          emmMbm = newEmmMbm;
      }

    /**
     * Throws only for the Integer.MIN_VALUE marker. 0 and negative values are returned normally.
     */
    public int getEmmMbm () throws com.miriro.frontline.FieldNotInitializedException
      {
        if (emmMbm == Integer.MIN_VALUE)
          {
            FieldNotInitializedException ex = new FieldNotInitializedException ("EmmMbm");
            throw ex;
          }
        return emmMbm;
      }
    protected void setMbm (int newEmmMbm)
      {
          emmMbm = newEmmMbm;
      }
    /**
     * Same check and result as getEmmMbm, reading the same field.
     */
    public int getMbm () throws com.miriro.frontline.FieldNotInitializedException
      {
        if (emmMbm == Integer.MIN_VALUE)
          {
            FieldNotInitializedException ex = new FieldNotInitializedException ("EmmMbm");
            throw ex;
          }
        return emmMbm;
      }

    /**
     * Stores the value unchecked. Integer.MIN_VALUE turns the field into unset.
     */
    public void setEmmMbs (int newEmmMbs)
      {
          emmMbs = newEmmMbs;
      }

    public int getEmmMbs () throws com.miriro.frontline.FieldNotInitializedException
      {
        if (emmMbs == Integer.MIN_VALUE)
          {
            FieldNotInitializedException ex = new FieldNotInitializedException ("EmmMbs");
            throw ex;
          }
        return emmMbs;
      }
    /**
     * Protected alias of setEmmMbs that writes the same field.
     */
    protected void setMbs (int newEmmMbs)
      {
          emmMbs = newEmmMbs;
      }
    public int getMbs () throws com.miriro.frontline.FieldNotInitializedException
      {
        if (emmMbs == Integer.MIN_VALUE)
          {
            FieldNotInitializedException ex = new FieldNotInitializedException ("EmmMbs");
            throw ex;
          }
        return emmMbs;
      }

  } // End EMailMessageBean
