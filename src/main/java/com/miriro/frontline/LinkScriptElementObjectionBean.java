/*
 * Represents one row of the LinkScriptElementObjection table as ten lso fields, and moves those
 * fields between a JDBC ResultSet, HTTP request parameters and SQL value lists. A row comes in
 * through populateStandardsFromRS, form input through populateStandardsFromRequest, and field data
 * goes out through saveStandards, which appends matching column names and SQL value text to two
 * vectors. All of these share the same state: null marks an unset String or Date,
 * Integer.MIN_VALUE marks an unset int, and every getter throws FieldNotInitializedException on an
 * unset field. The static list and listSummary overloads only fill in default arguments and
 * forward to the general form with the table name.
 */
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
 * SQL_TABLE_NAME, context and session are inherited fields that the constructors assign; every
 * constructor sets SQL_TABLE_NAME as its first step, before any loading call.
 */
public class LinkScriptElementObjectionBean extends BasicBean implements FrontlineLoadable  
{
  /**
   * Only the two ResultSet constructors use it, logging a SQLException's message, SQL state and
   * vendor error code at error level.
   */
  private static final Log logger = LogFactory.getLog(LinkScriptElementObjectionBean.class);
  // Integer.MIN_VALUE marks an int field as not set (stored as SQL null)
  private String lsoID = null;
  /**
   * For the String fields, null means unset; the getters also treat "" as unset and reset it to
   * null, and the setters store trimmed text, or null for blank input.
   */
  private String lsoScriptElementID = null;
  private String lsoObjectionID = null;
  /**
   * Can be filled from the request, from the row or through a setter; saveStandards writes it as
   * decimal text or as the text null.
   */
  private int    lsoPosition = Integer.MIN_VALUE;
  private String lsoCreID = null;
  private String lsoModID = null;
  /**
   * The two Date fields are filled only from the row or by a setter; saveStandards writes neither
   * of them, nor lsoID, lsoCreID or lsoModID.
   */
  private java.util.Date lsoCrDt = null;
  private java.util.Date lsoUpd = null;
  /**
   * saveStandards writes lsoMbm and lsoMbs like lsoPosition, but populateStandardsFromRequest
   * never touches either one.
   */
  private int    lsoMbm = Integer.MIN_VALUE;
  private int    lsoMbs = Integer.MIN_VALUE;
  
  /**
   * Leaves every field unset and assigns neither context nor session, so a caller must supply one
   * before any call that needs it.
   */
  public LinkScriptElementObjectionBean() throws FrontlineException {
    SQL_TABLE_NAME = "LinkScriptElementObjection";
  }
  
  /**
   * Binds the bean to an existing FlContext without loading a row.
   */
  public LinkScriptElementObjectionBean(FlContext context_) throws FrontlineException 
  {
    SQL_TABLE_NAME = "LinkScriptElementObjection";
    this.context = context_;
  }
  /**
   * Loads the row with the inherited populateFromID. A FrontlineException from it is replaced by a
   * new one whose message carries the id and the original message. AccessDeniedException passes
   * through unchanged.
   */
  public LinkScriptElementObjectionBean(String id_, FlContext context_) throws FrontlineException, AccessDeniedException 
  {
    SQL_TABLE_NAME = "LinkScriptElementObjection";
    this.context = context_;
    try 
    {
      populateFromID (id_) ;
    } catch(FrontlineException fe) 
    {
      throw new FrontlineException("[LinkScriptElementObjectionBean.populateFromRS()] unable to initialize bean with id = "+id_+" ("+fe.getMessage()+")");
    }
  }
  /**
   * Works like the id constructor, but initializeContext derives the context from the session
   * first, so populateFromID runs only after the context exists.
   */
  public LinkScriptElementObjectionBean(String id_, HttpSession session_) throws FrontlineException, AccessDeniedException 
  {  
    SQL_TABLE_NAME = "LinkScriptElementObjection";
    this.session = session_;
    initializeContext(session_) ;
    try 
    {
      populateFromID (id_) ;        
    } catch(FrontlineException fe) 
    {
      throw new FrontlineException("[LinkScriptElementObjectionBean.populateFromRS()] unable to initialize bean with id = "+id_+" ("+fe.getMessage()+")");
    }
  }
  /**
   * Fills the bean from the ResultSet's current row with populateFromRS. A SQLException is logged
   * and not rethrown, so the constructor returns normally and the caller sees no exception.
   */
  public LinkScriptElementObjectionBean(java.sql.ResultSet resultSet_, FlContext context_) throws FrontlineException, AccessDeniedException 
  { 
    SQL_TABLE_NAME = "LinkScriptElementObjection";
    this.context = context_;
    try 
    {
      populateFromRS (resultSet_) ;
    } catch (SQLException sqle) 
    {
      logger.error("[LinkScriptElementObjectionBean] SQLException : " + sqle.getMessage () );
      logger.error("[LinkScriptElementObjectionBean] SQLState : " + sqle.getSQLState () );
      logger.error("[LinkScriptElementObjectionBean] Vendor : " + sqle.getErrorCode () );
    } 
  }
  /**
   * Session form of the ResultSet constructor: initializeContext runs before populateFromRS, and a
   * SQLException gets the same log-only handling.
   */
  public LinkScriptElementObjectionBean(java.sql.ResultSet resultSet_, javax.servlet.http.HttpSession session_) throws FrontlineException, AccessDeniedException 
  {
    SQL_TABLE_NAME = "LinkScriptElementObjection";
    this.session = session_;
    initializeContext(session_);
    try 
    {
      populateFromRS (resultSet_) ;
    } catch (SQLException sqle) 
    {
      logger.error("[LinkScriptElementObjectionBean] SQLException : " + sqle.getMessage () );
      logger.error("[LinkScriptElementObjectionBean] SQLState : " + sqle.getSQLState () );
      logger.error("[LinkScriptElementObjectionBean] Vendor : " + sqle.getErrorCode () );
    } 
  }
  /**
   * Only stores the session and derives the context from it; no row is loaded.
   */
  public LinkScriptElementObjectionBean(javax.servlet.http.HttpSession session_) throws FrontlineException 
  {  
    SQL_TABLE_NAME = "LinkScriptElementObjection";
    this.session = session_;
    initializeContext(session_);
  }
 
  /**
   * Reads the same field as getLsoCrDt. A null date throws FieldNotInitializedException naming
   * "LsoCrDt" and does not return null.
   */
  public java.util.Date getCrDt() throws FieldNotInitializedException
  {
    if (lsoCrDt == null) {
      throw new FieldNotInitializedException("LsoCrDt") ;
    }
    return lsoCrDt ;
  }
  public String getCreID() throws FieldNotInitializedException
  {
    // An empty string counts as unset. The field is reset to null before the throw, so a failed
    // call still changes state.
    if (( lsoCreID == null) || ("".equals(lsoCreID)) )  {
      lsoCreID = null ;
      throw new FieldNotInitializedException("LsoCreID") ;
    }
    return lsoCreID ;
  }
  /**
   * Shares lsoID with getLsoID. A blank id that was set directly is normalised to null here, and
   * the call then throws.
   */
  public String getID() throws FieldNotInitializedException
  {
    if (( lsoID == null) || ("".equals(lsoID)) )  {
      lsoID = null ;
      throw new FieldNotInitializedException("LsoID") ;
    }
    return lsoID ;
  }
  /**
  * @return java.util.Date
  * @throws FieldNotInitializedException 
  */
  public java.util.Date getLsoCrDt() throws FieldNotInitializedException
  {
    if (lsoCrDt == null) {
      throw new FieldNotInitializedException("LsoCrDt") ;
    }
    return lsoCrDt ;
  }
  /**
  * @return String
  * @throws FieldNotInitializedException 
  */
  public String getLsoCreID() throws FieldNotInitializedException
  {
    if (( lsoCreID == null) || ("".equals(lsoCreID)) )  {
      lsoCreID = null ;
      throw new FieldNotInitializedException("LsoCreID") ;
    }
    return lsoCreID ;
  }
  /**
  * @return String
  * @throws FieldNotInitializedException 
  */
  public String getLsoID() throws FieldNotInitializedException
  {
    if (( lsoID == null) || ("".equals(lsoID)) )  {
      lsoID = null ;
      throw new FieldNotInitializedException("LsoID") ;
    }
    return lsoID ;
  }
  /**
  * @return int
  * @throws FieldNotInitializedException 
  */
  public int getLsoMbm() throws FieldNotInitializedException
  {
    // Integer.MIN_VALUE is the unset marker, so an int that really equals Integer.MIN_VALUE can
    // never be read back; it throws instead.
    if (lsoMbm == Integer.MIN_VALUE) {
      throw new FieldNotInitializedException("LsoMbm") ;
    }
    return lsoMbm ;
  }
  /**
  * @return int
  * @throws FieldNotInitializedException 
  */
  public int getLsoMbs() throws FieldNotInitializedException
  {
    if (lsoMbs == Integer.MIN_VALUE) {
      throw new FieldNotInitializedException("LsoMbs") ;
    }
    return lsoMbs ;
  }
  /**
  * @return String
  * @throws FieldNotInitializedException 
  */
  public String getLsoModID() throws FieldNotInitializedException
  {
    if (( lsoModID == null) || ("".equals(lsoModID)) )  {
      lsoModID = null ;
      throw new FieldNotInitializedException("LsoModID") ;
    }
    return lsoModID ;
  }
  /**
  * @return String
  * @throws FieldNotInitializedException 
  */
  public String getLsoObjectionID() throws FieldNotInitializedException
  {
    // Same rule as the other String getters: "" is cleared to null and reported as
    // "LsoObjectionID".
    if (( lsoObjectionID == null) || ("".equals(lsoObjectionID)) )  {
      lsoObjectionID = null ;
      throw new FieldNotInitializedException("LsoObjectionID") ;
    }
    return lsoObjectionID ;
  }
  /**
  * @return int
  * @throws FieldNotInitializedException 
  */
  public int getLsoPosition() throws FieldNotInitializedException
  {
    // Throws when the position was left unset, was empty in the request, or was SQL NULL in the
    // row.
    if (lsoPosition == Integer.MIN_VALUE) {
      throw new FieldNotInitializedException("LsoPosition") ;
    }
    return lsoPosition ;
  }
  /**
  * @return String
  * @throws FieldNotInitializedException 
  */
  public String getLsoScriptElementID() throws FieldNotInitializedException
  {
    if (( lsoScriptElementID == null) || ("".equals(lsoScriptElementID)) )  {
      lsoScriptElementID = null ;
      throw new FieldNotInitializedException("LsoScriptElementID") ;
    }
    return lsoScriptElementID ;
  }
  /**
  * @return java.util.Date
  * @throws FieldNotInitializedException 
  */
  public java.util.Date getLsoUpd() throws FieldNotInitializedException
  {
    if (lsoUpd == null) {
      throw new FieldNotInitializedException("LsoUpd") ;
    }
    return lsoUpd ;
  }
  /**
   * getMbm, getMbs, getModID and getUpd repeat the checks of their getLso counterparts on the same
   * fields, with the same exception names.
   */
  public int getMbm() throws FieldNotInitializedException
  {
    if (lsoMbm == Integer.MIN_VALUE) {
      throw new FieldNotInitializedException("LsoMbm") ;
    }
    return lsoMbm ;
  }
  public int getMbs() throws FieldNotInitializedException
  {
    if (lsoMbs == Integer.MIN_VALUE) {
      throw new FieldNotInitializedException("LsoMbs") ;
    }
    return lsoMbs ;
  }
  public String getModID() throws FieldNotInitializedException
  {
    if (( lsoModID == null) || ("".equals(lsoModID)) )  {
      lsoModID = null ;
      throw new FieldNotInitializedException("LsoModID") ;
    }
    return lsoModID ;
  }
  public java.util.Date getUpd() throws FieldNotInitializedException
  {
    if (lsoUpd == null) {
      throw new FieldNotInitializedException("LsoUpd") ;
    }
    return lsoUpd ;
  }
  /**
   * Each list overload fills the arguments it leaves out with null query, null orderBy, 0 for
   * beginIndex and nbEntry and false for andThenOr, then forwards them with the table name. For
   * example, list(context, orderBy) becomes list(context, "LinkScriptElementObjection", null,
   * orderBy, 0, 0, false).
   */
  public static java.util.Vector list(FlContext context)
    throws SyntaxException, FrontlineException
  {
    return LinkScriptElementObjectionBean.list(context, "LinkScriptElementObjection", null, null, 0, 0, false);
  }
  public static java.util.Vector list(FlContext context, String[][] query)
    throws SyntaxException, FrontlineException
  {
    return LinkScriptElementObjectionBean.list(context, "LinkScriptElementObjection", query, null, 0, 0, false);
  }
  public static java.util.Vector list(FlContext context, String[][] query, String[] orderBy)
    throws SyntaxException, FrontlineException
  {
    return LinkScriptElementObjectionBean.list(context, "LinkScriptElementObjection", query, orderBy, 0, 0, false);
  }
  public static java.util.Vector list(FlContext context, String[][] query, String[] orderBy, int beginIndex, int nbEntry)
    throws SyntaxException, FrontlineException
  {
    return LinkScriptElementObjectionBean.list(context, "LinkScriptElementObjection", query, orderBy, beginIndex, nbEntry, false);
  }
  /**
   * The full form passes every argument through unchanged; the general list interprets query,
   * orderBy, paging and andThenOr.
   */
  public static java.util.Vector list(FlContext context, String[][] query, String[] orderBy, int beginIndex, int nbEntry, boolean andThenOr)
    throws SyntaxException, FrontlineException
  {
    return LinkScriptElementObjectionBean.list(context, "LinkScriptElementObjection", query, orderBy, beginIndex, nbEntry, andThenOr);
  }
  public static java.util.Vector list(FlContext context, String[][] query, String[] orderBy, boolean andThenOr)
    throws SyntaxException, FrontlineException
  {
    return LinkScriptElementObjectionBean.list(context, "LinkScriptElementObjection", query, orderBy, 0, 0, andThenOr);
  }
  public static java.util.Vector list(FlContext context, String[][] query, int beginIndex, int nbEntry)
    throws SyntaxException, FrontlineException
  {
    return LinkScriptElementObjectionBean.list(context, "LinkScriptElementObjection", query, null, beginIndex, nbEntry, false);
  }
  public static java.util.Vector list(FlContext context, String[][] query, int beginIndex, int nbEntry, boolean andThenOr)
    throws SyntaxException, FrontlineException
  {
    return LinkScriptElementObjectionBean.list(context, "LinkScriptElementObjection", query, null, beginIndex, nbEntry, andThenOr);
  }
  public static java.util.Vector list(FlContext context, String[][] query, boolean andThenOr)
    throws SyntaxException, FrontlineException
  {
    return LinkScriptElementObjectionBean.list(context, "LinkScriptElementObjection", query, null, 0, 0, andThenOr);
  }
  public static java.util.Vector list(FlContext context, String[] orderBy)
    throws SyntaxException, FrontlineException
  {
    return LinkScriptElementObjectionBean.list(context, "LinkScriptElementObjection", null, orderBy, 0, 0, false);
  }
  public static java.util.Vector list(FlContext context, String[] orderBy, int beginIndex, int nbEntry)
    throws SyntaxException, FrontlineException
  {
    return LinkScriptElementObjectionBean.list(context, "LinkScriptElementObjection", null, orderBy, beginIndex, nbEntry, false);
  }
  public static java.util.Vector list(FlContext context, int beginIndex, int nbEntry)
    throws SyntaxException, FrontlineException
  {
    return LinkScriptElementObjectionBean.list(context, "LinkScriptElementObjection", null, null, beginIndex, nbEntry, false);
  }
  /**
   * The session overloads mirror the context ones argument for argument, with the same defaults,
   * and forward the HttpSession in place of an FlContext.
   */
  public static java.util.Vector list(HttpSession session)
    throws SyntaxException, FrontlineException
  {
    return LinkScriptElementObjectionBean.list(session, "LinkScriptElementObjection", null, null, 0, 0, false);
  }
  public static java.util.Vector list(HttpSession session, String[][] query)
    throws SyntaxException, FrontlineException
  {
    return LinkScriptElementObjectionBean.list(session, "LinkScriptElementObjection", query, null, 0, 0, false);
  }
  public static java.util.Vector list(HttpSession session, String[][] query, String[] orderBy)
    throws SyntaxException, FrontlineException
  {
    return LinkScriptElementObjectionBean.list(session, "LinkScriptElementObjection", query, orderBy, 0, 0, false);
  }
  public static java.util.Vector list(HttpSession session, String[][] query, String[] orderBy, int beginIndex, int nbEntry)
    throws SyntaxException, FrontlineException
  {
    return LinkScriptElementObjectionBean.list(session, "LinkScriptElementObjection", query, orderBy, beginIndex, nbEntry, false);
  }
  public static java.util.Vector list(HttpSession session, String[][] query, String[] orderBy, int beginIndex, int nbEntry, boolean andThenOr)
    throws SyntaxException, FrontlineException
  {
    return LinkScriptElementObjectionBean.list(session, "LinkScriptElementObjection", query, orderBy, beginIndex, nbEntry, andThenOr);
  }
  public static java.util.Vector list(HttpSession session, String[][] query, String[] orderBy, boolean andThenOr)
    throws SyntaxException, FrontlineException
  {
    return LinkScriptElementObjectionBean.list(session, "LinkScriptElementObjection", query, orderBy, 0, 0, andThenOr);
  }
  public static java.util.Vector list(HttpSession session, String[][] query, int beginIndex, int nbEntry)
    throws SyntaxException, FrontlineException
  {
    return LinkScriptElementObjectionBean.list(session, "LinkScriptElementObjection", query, null, beginIndex, nbEntry, false);
  }
  public static java.util.Vector list(HttpSession session, String[][] query, int beginIndex, int nbEntry, boolean andThenOr)
    throws SyntaxException, FrontlineException
  {
    return LinkScriptElementObjectionBean.list(session, "LinkScriptElementObjection", query, null, beginIndex, nbEntry, andThenOr);
  }
  public static java.util.Vector list(HttpSession session, String[][] query, boolean andThenOr)
    throws SyntaxException, FrontlineException
  {
    return LinkScriptElementObjectionBean.list(session, "LinkScriptElementObjection", query, null, 0, 0, andThenOr);
  }
  public static java.util.Vector list(HttpSession session, String[] orderBy)
    throws SyntaxException, FrontlineException
  {
    return LinkScriptElementObjectionBean.list(session, "LinkScriptElementObjection", null, orderBy, 0, 0, false);
  }
  public static java.util.Vector list(HttpSession session, String[] orderBy, int beginIndex, int nbEntry)
    throws SyntaxException, FrontlineException
  {
    return LinkScriptElementObjectionBean.list(session, "LinkScriptElementObjection", null, orderBy, beginIndex, nbEntry, false);
  }
  public static java.util.Vector list(HttpSession session, int beginIndex, int nbEntry)
    throws SyntaxException, FrontlineException
  {
    return LinkScriptElementObjectionBean.list(session, "LinkScriptElementObjection", null, null, beginIndex, nbEntry, false);
  }
  /**
   * The listSummary overloads forward to BasicBean.listSummary with the caller's fields array and
   * the same defaults as list. For example, listSummary(context, fields, 10, 20) becomes (context,
   * table, fields, null, null, 10, 20, false).
   */
  public static java.util.Vector listSummary(FlContext context, String[] fields)
    throws SyntaxException, FrontlineException
  {
    return BasicBean.listSummary(context, "LinkScriptElementObjection", fields, null, null, 0, 0, false);
  }
  public static java.util.Vector listSummary(FlContext context, String[] fields, String[][] query)
    throws SyntaxException, FrontlineException
  {
    return BasicBean.listSummary(context, "LinkScriptElementObjection", fields, query, null, 0, 0, false);
  }
  public static java.util.Vector listSummary(FlContext context, String[] fields, String[][] query, String[] orderBy)
    throws SyntaxException, FrontlineException
  {
    return BasicBean.listSummary(context, "LinkScriptElementObjection", fields, query, orderBy, 0, 0, false);
  }
  public static java.util.Vector listSummary(FlContext context, String[] fields, String[][] query, String[] orderBy, int beginIndex, int nbEntry)
    throws SyntaxException, FrontlineException
  {
    return BasicBean.listSummary(context, "LinkScriptElementObjection", fields, query, orderBy, beginIndex, nbEntry, false);
  }
  public static java.util.Vector listSummary(FlContext context, String[] fields, String[][] query, String[] orderBy, int beginIndex, int nbEntry, boolean andThenOr)
    throws SyntaxException, FrontlineException
  {
    return BasicBean.listSummary(context, "LinkScriptElementObjection", fields, query, orderBy, beginIndex, nbEntry, andThenOr);
  }
  public static java.util.Vector listSummary(FlContext context, String[] fields, String[][] query, String[] orderBy, boolean andThenOr)
    throws SyntaxException, FrontlineException
  {
    return BasicBean.listSummary(context, "LinkScriptElementObjection", fields, query, orderBy, 0, 0, andThenOr);
  }
  public static java.util.Vector listSummary(FlContext context, String[] fields, String[][] query, int beginIndex, int nbEntry)
    throws SyntaxException, FrontlineException
  {
    return BasicBean.listSummary(context, "LinkScriptElementObjection", fields, query, null, beginIndex, nbEntry, false);
  }
  public static java.util.Vector listSummary(FlContext context, String[] fields, String[][] query, int beginIndex, int nbEntry, boolean andThenOr)
    throws SyntaxException, FrontlineException
  {
    return BasicBean.listSummary(context, "LinkScriptElementObjection", fields, query, null, beginIndex, nbEntry, andThenOr);
  }
  public static java.util.Vector listSummary(FlContext context, String[] fields, String[][] query, boolean andThenOr)
    throws SyntaxException, FrontlineException
  {
    return BasicBean.listSummary(context, "LinkScriptElementObjection", fields, query, null, 0, 0, andThenOr);
  }
  public static java.util.Vector listSummary(FlContext context, String[] fields, String[] orderBy)
    throws SyntaxException, FrontlineException
  {
    return BasicBean.listSummary(context, "LinkScriptElementObjection", fields, null, orderBy, 0, 0, false);
  }
  public static java.util.Vector listSummary(FlContext context, String[] fields, String[] orderBy, int beginIndex, int nbEntry)
    throws SyntaxException, FrontlineException
  {
    return BasicBean.listSummary(context, "LinkScriptElementObjection", fields, null, orderBy, beginIndex, nbEntry, false);
  }
  public static java.util.Vector listSummary(FlContext context, String[] fields, int beginIndex, int nbEntry)
    throws SyntaxException, FrontlineException
  {
    return BasicBean.listSummary(context, "LinkScriptElementObjection", fields, null, null, beginIndex, nbEntry, false);
  }
  /**
   * Session forms of listSummary, built the same way as the context forms.
   */
  public static java.util.Vector listSummary(HttpSession session, String[] fields)
    throws SyntaxException, FrontlineException
  {
    return BasicBean.listSummary(session, "LinkScriptElementObjection", fields, null, null, 0, 0, false);
  }
  public static java.util.Vector listSummary(HttpSession session, String[] fields, String[][] query)
    throws SyntaxException, FrontlineException
  {
    return BasicBean.listSummary(session, "LinkScriptElementObjection", fields, query, null, 0, 0, false);
  }
  public static java.util.Vector listSummary(HttpSession session, String[] fields, String[][] query, String[] orderBy)
    throws SyntaxException, FrontlineException
  {
    return BasicBean.listSummary(session, "LinkScriptElementObjection", fields, query, orderBy, 0, 0, false);
  }
  public static java.util.Vector listSummary(HttpSession session, String[] fields, String[][] query, String[] orderBy, int beginIndex, int nbEntry)
    throws SyntaxException, FrontlineException
  {
    return BasicBean.listSummary(session, "LinkScriptElementObjection", fields, query, orderBy, beginIndex, nbEntry, false);
  }
  public static java.util.Vector listSummary(HttpSession session, String[] fields, String[][] query, String[] orderBy, int beginIndex, int nbEntry, boolean andThenOr)
    throws SyntaxException, FrontlineException
  {
    return BasicBean.listSummary(session, "LinkScriptElementObjection", fields, query, orderBy, beginIndex, nbEntry, andThenOr);
  }
  public static java.util.Vector listSummary(HttpSession session, String[] fields, String[][] query, String[] orderBy, boolean andThenOr)
    throws SyntaxException, FrontlineException
  {
    return BasicBean.listSummary(session, "LinkScriptElementObjection", fields, query, orderBy, 0, 0, andThenOr);
  }
  public static java.util.Vector listSummary(HttpSession session, String[] fields, String[][] query, int beginIndex, int nbEntry)
    throws SyntaxException, FrontlineException
  {
    return BasicBean.listSummary(session, "LinkScriptElementObjection", fields, query, null, beginIndex, nbEntry, false);
  }
  public static java.util.Vector listSummary(HttpSession session, String[] fields, String[][] query, int beginIndex, int nbEntry, boolean andThenOr)
    throws SyntaxException, FrontlineException
  {
    return BasicBean.listSummary(session, "LinkScriptElementObjection", fields, query, null, beginIndex, nbEntry, andThenOr);
  }
  public static java.util.Vector listSummary(HttpSession session, String[] fields, String[][] query, boolean andThenOr)
    throws SyntaxException, FrontlineException
  {
    return BasicBean.listSummary(session, "LinkScriptElementObjection", fields, query, null, 0, 0, andThenOr);
  }
  public static java.util.Vector listSummary(HttpSession session, String[] fields, String[] orderBy)
    throws SyntaxException, FrontlineException
  {
    return BasicBean.listSummary(session, "LinkScriptElementObjection", fields, null, orderBy, 0, 0, false);
  }
  public static java.util.Vector listSummary(HttpSession session, String[] fields, String[] orderBy, int beginIndex, int nbEntry)
    throws SyntaxException, FrontlineException
  {
    return BasicBean.listSummary(session, "LinkScriptElementObjection", fields, null, orderBy, beginIndex, nbEntry, false);
  }
  /**
   * Last overload: no query or order, only fields and the paging pair.
   */
  public static java.util.Vector listSummary(HttpSession session, String[] fields, int beginIndex, int nbEntry)
    throws SyntaxException, FrontlineException
  {
    return BasicBean.listSummary(session, "LinkScriptElementObjection", fields, null, null, beginIndex, nbEntry, false);
  }
  /**
   * Reads only LsoScriptElementID, LsoObjectionID and LsoPosition from the request. Each field
   * follows three cases: if the parameter is present, its trimmed value is stored, with empty
   * meaning unset. If it is absent but named in $$presentFields, it is cleared. Otherwise it is
   * left untouched, so a partial form does not wipe fields it never showed.
   */
  public void populateStandardsFromRequest(HttpServletRequest request) throws FrontlineException 
  {
    String param = null;
    Enumeration names = request.getParameterNames () ;
    // The form may choose its own list separator; without the $$multivalSeparator parameter, "|"
    // is used.
    String multivalSeparator = Utils.translateParam(context, request.getParameter ("$$multivalSeparator"));
    multivalSeparator = (multivalSeparator==null) ? "|" : multivalSeparator;
    // Example: with $$presentFields "LsoObjectionID|LsoPosition" and only LsoPosition=" 3 "
    // submitted, lsoObjectionID becomes null, lsoPosition becomes 3 and lsoScriptElementID keeps
    // its value.
    Vector presentFields  = Utils.explodeList (Utils.translateParam(context, request.getParameter ("$$presentFields")),multivalSeparator);
    Vector attributeNames = new Vector ();
    
    // The parameter names are copied into a Vector so that the checks below can use contains.
    while (names.hasMoreElements ()) 
      attributeNames.addElement (names.nextElement ()) ;

    if (attributeNames.contains ("LsoScriptElementID")) 
    {
      param = Utils.translateParam(context, request.getParameter ("LsoScriptElementID"));
      param = param.trim() ;
      // Whitespace-only input trims to "" and is stored as null, matching what the setters do.
      if(param.equals("") )  
        lsoScriptElementID = null ;     
      else
        lsoScriptElementID = param ;
    } 
    else if (presentFields.contains("LsoScriptElementID")) 
      lsoScriptElementID = null ;
    if (attributeNames.contains ("LsoObjectionID")) 
    {
      param = Utils.translateParam(context, request.getParameter ("LsoObjectionID"));
      param = param.trim() ;
      if(param.equals("") )  
        lsoObjectionID = null ;     
      else
        lsoObjectionID = param ;
    } 
    else if (presentFields.contains("LsoObjectionID")) 
      lsoObjectionID = null ;
    if (attributeNames.contains ("LsoPosition")) 
    {
      param = Utils.translateParam(context, request.getParameter ("LsoPosition"));
      param = param.trim() ;
      try 
      {
        // An empty value stores the Integer.MIN_VALUE marker. Otherwise the text goes through
        // Utils.formatNumberFromWeb with the session, and intValue() drops any fractional part, so
        // a parsed 3.7 becomes 3.
        lsoPosition = (param.equals("")) ? Integer.MIN_VALUE : Utils.formatNumberFromWeb(this.session,param).intValue() ;
      } catch (ParseException pe) 
      {  
        // The original ParseException message is not kept in the new exception, and lsoPosition
        // keeps its previous value.
        throw new FrontlineException("Cannot parse lsoPosition field value as a Number") ;
      }
    } 
    else if (presentFields.contains("LsoPosition")) 
      lsoPosition = Integer.MIN_VALUE ;
  }  
  /**
   * Copies all ten columns from the ResultSet's current row; the caller must have the cursor on a
   * row already.
   */
  public void populateStandardsFromRS (java.sql.ResultSet resultSet_) throws java.sql.SQLException, FrontlineException
  {
    lsoID = resultSet_.getString("LsoID");
    // Strings are trimmed, so trailing blanks such as padding from fixed-width columns do not
    // reach the getters. SQL NULL stays null.
    lsoID = (lsoID==null) ? null : lsoID.trim() ;
    lsoScriptElementID = resultSet_.getString("LsoScriptElementID");
    lsoScriptElementID = (lsoScriptElementID==null) ? null : lsoScriptElementID.trim() ;
    lsoObjectionID = resultSet_.getString("LsoObjectionID");
    lsoObjectionID = (lsoObjectionID==null) ? null : lsoObjectionID.trim() ;
    // getInt returns 0 for SQL NULL, so wasNull is needed to tell a real 0 from NULL. It must be
    // checked right after this getInt, because it refers to the last column read.
    lsoPosition = resultSet_.getInt("LsoPosition");
    if (resultSet_.wasNull()) 
      lsoPosition = Integer.MIN_VALUE ;
    lsoCreID = resultSet_.getString("LsoCreID");
    lsoCreID = (lsoCreID==null) ? null : lsoCreID.trim() ;
    lsoModID = resultSet_.getString("LsoModID");
    lsoModID = (lsoModID==null) ? null : lsoModID.trim() ;
    // getTimestamp returns a java.sql.Timestamp, a Date subclass, or null for SQL NULL; that null
    // is what the Date getters report as unset.
    lsoCrDt = resultSet_.getTimestamp("LsoCrDt");
    lsoUpd = resultSet_.getTimestamp("LsoUpd");
    // Each int column has its own wasNull check right after its read; moving another read between
    // the two would test the wrong column.
    lsoMbm = resultSet_.getInt("LsoMbm");
    if (resultSet_.wasNull()) 
      lsoMbm = Integer.MIN_VALUE ;
    lsoMbs = resultSet_.getInt("LsoMbs");
    if (resultSet_.wasNull()) 
      lsoMbs = Integer.MIN_VALUE ;
  }
  /**
   * The load, save and delete hooks have empty bodies, so this bean adds no work around those
   * steps.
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
  protected void preDelete() throws FrontlineException 
  {

  }
  protected void preLoad() throws FrontlineException 
  {

  }
  protected void preSave() throws FrontlineException 
  {

  }
  /**
   * Appends one entry to fields and one to values per column, in the same order, so index i of
   * values belongs to index i of fields. Reordering only one of the two appends would pair values
   * with the wrong columns.
   */
  protected void saveStandards(java.util.Vector fields, java.util.Vector values) throws FrontlineException
  {
    fields.addElement("LsoScriptElementID");
    if ( (lsoScriptElementID == null) ) 
      values.addElement("null");
    else
      values.addElement(Utils.formatToSQL(context, lsoScriptElementID));
    fields.addElement("LsoObjectionID");
    if ( (lsoObjectionID == null) ) 
      values.addElement("null");
    else
      values.addElement(Utils.formatToSQL(context, lsoObjectionID));
    fields.addElement("LsoPosition");
    // Example: lsoPosition 2 appends "LsoPosition" and "2"; Integer.MIN_VALUE appends
    // "LsoPosition" and "null".
    if (lsoPosition == Integer.MIN_VALUE ) 
      values.addElement("null");
    else
      values.addElement(String.valueOf(lsoPosition));
    fields.addElement("LsoMbm");
    if (lsoMbm == Integer.MIN_VALUE ) 
      values.addElement("null");
    else
      values.addElement(String.valueOf(lsoMbm));
    fields.addElement("LsoMbs");
    if (lsoMbs == Integer.MIN_VALUE ) 
      values.addElement("null");
    else
      values.addElement(String.valueOf(lsoMbs));
  }
  /**
   * The protected setters share fields with the public setLso setters; setCrDt stores the given
   * Date reference as is, including null.
   */
  protected void setCrDt(java.util.Date crDt_)
  {
    lsoCrDt = crDt_;
  }
  protected void setCreID(String creID_)
  {
    // Blank or whitespace-only input is stored as null, so " " and "" both read back as unset;
    // anything else is stored trimmed.
    if (( creID_ == null) || ("".equals(creID_.trim())) ) 
      lsoCreID = null ;
    else
      lsoCreID = creID_.trim() ;
  }
  /**
   * Public, unlike the other unprefixed setters, and it writes the same lsoID field as setLsoID.
   */
  public void setID(String id_)
  {
    if (( id_ == null) || ("".equals(id_.trim())) ) 
      lsoID = null ;
    else
      lsoID = id_.trim() ;
  }
  /**
  * @param newLsoCrDt java.util.Date
  */
  public void setLsoCrDt(java.util.Date newLsoCrDt)
  {
    // Stores the reference as given with no null check; null makes getLsoCrDt throw.
    lsoCrDt = newLsoCrDt;
  }
  /**
  * @param newLsoCreID String
  */
  public void setLsoCreID(String newLsoCreID)
  {
    if (( newLsoCreID == null) || ("".equals(newLsoCreID.trim())) ) 
      lsoCreID = null ;
    else
      lsoCreID = newLsoCreID.trim() ;
  }
  /**
  * @param newLsoID String
  */
  public void setLsoID(String newLsoID)
  {
    if (( newLsoID == null) || ("".equals(newLsoID.trim())) ) 
      lsoID = null ;
    else
      lsoID = newLsoID.trim() ;
  }
  /**
  * @param newLsoMbm int
  */
  public void setLsoMbm(int newLsoMbm)
  {
    // There is no range check; passing Integer.MIN_VALUE marks the field unset, so saveStandards
    // writes null for it.
    lsoMbm = newLsoMbm;
  }
  /**
  * @param newLsoMbs int
  */
  public void setLsoMbs(int newLsoMbs)
  {
    lsoMbs = newLsoMbs;
  }
  /**
  * @param newLsoModID String
  */
  public void setLsoModID(String newLsoModID)
  {
    if (( newLsoModID == null) || ("".equals(newLsoModID.trim())) ) 
      lsoModID = null ;
    else
      lsoModID = newLsoModID.trim() ;
  }
  /**
  * @param newLsoObjectionID String
  */
  public void setLsoObjectionID(String newLsoObjectionID)
  {
    if (( newLsoObjectionID == null) || ("".equals(newLsoObjectionID.trim())) ) 
      lsoObjectionID = null ;
    else
      lsoObjectionID = newLsoObjectionID.trim() ;
  }
  /**
  * @param newLsoPosition int
  */
  public void setLsoPosition(int newLsoPosition)
  {
    // Setting Integer.MIN_VALUE here has the same effect as an empty LsoPosition request
    // parameter.
    lsoPosition = newLsoPosition;
  }
  /**
  * @param newLsoScriptElementID String
  */
  public void setLsoScriptElementID(String newLsoScriptElementID)
  {
    // Trims its input, so " 42 " is stored as "42" and saveStandards formats the trimmed text.
    if (( newLsoScriptElementID == null) || ("".equals(newLsoScriptElementID.trim())) ) 
      lsoScriptElementID = null ;
    else
      lsoScriptElementID = newLsoScriptElementID.trim() ;
  }
  /**
  * @param newLsoUpd java.util.Date
  */
  public void setLsoUpd(java.util.Date newLsoUpd)
  {
    lsoUpd = newLsoUpd;
  }
  /**
   * setMbm and setMbs are protected forms of setLsoMbm and setLsoMbs and write the same fields
   * with no check.
   */
  protected void setMbm(int newLsoMbm)
  {
    lsoMbm = newLsoMbm;
  }
  protected void setMbs(int newLsoMbs)
  {
    lsoMbs = newLsoMbs;
  }
  protected void setModID(String newLsoModID)
  {
    if (( newLsoModID == null) || ("".equals(newLsoModID.trim())) ) 
      lsoModID = null ;
    else
      lsoModID = newLsoModID.trim() ;
  }
  /**
   * Stores the Date reference as given; null leaves getUpd and getLsoUpd throwing.
   */
  protected void setUpd(java.util.Date upd_)
  {
    lsoUpd = upd_;
  }
}
