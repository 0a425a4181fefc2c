/*
 * Maps one row of the "Signature" table onto a bean whose fields are read from a JDBC result set,
 * from an id lookup, or from HTTP request parameters, and are written back as parallel column-name
 * and column-value vectors in saveStandards. Every constructor sets the inherited table name
 * first, then attaches either an FlContext or a session-derived context, and only then loads data.
 * Unset values are kept as null for strings and dates and as Integer.MIN_VALUE for ints, and each
 * getter throws FieldNotInitializedException on those markers. The static list and listSummary
 * overloads fix the table name to "Signature", fill every omitted argument with a default, and
 * hand off to BasicBean.
 */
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

public class SignatureBean extends BasicBean implements FrontlineLoadable {

  /**
   * Shared by both result-set constructors to record the message, SQL state and vendor code of a
   * failed row read before it is rethrown.
   */
  private static final Log logger = LogFactory.getLog(SignatureBean.class);

  /** Le SigID du bean */
  private String  sigID     = null;

  /** Le SigOutDate du bean */
  private Date    sigOutDate    = null;

  /** Le SigRulID du bean */
  private String  sigRulID    = null;

  /** Le SigTargetID du bean */
  private String  sigTargetID   = null;

  /** Le SigCreID du bean */
  private String  sigCreID    = null;

  /** Le SigModID du bean */
  private String  sigModID    = null;

  /** Le SigCrDt du bean */
  private Date    sigCrDt     = null;

  /** Le SigUpd du bean */
  private Date    sigUpd      = null;

  /** Le SigMbm du bean */
  private int     sigMbm      = Integer.MIN_VALUE;

  /** Le SigMbs du bean */
  private int     sigMbs      = Integer.MIN_VALUE;

  public SignatureBean() throws FrontlineException {
    // SQL_TABLE_NAME is an inherited field, and every constructor assigns it before doing anything
    // else, so later inherited calls see "Signature".
    SQL_TABLE_NAME = "Signature";
  }

  public SignatureBean( FlContext cx) throws FrontlineException {
    SQL_TABLE_NAME = "Signature";
    // No load happens here, so every field keeps its unset marker until a populate method or a
    // setter runs.
    this.context = cx;
  }
  
  public SignatureBean( String id, FlContext cx) throws FrontlineException, AccessDeniedException
  {
    SQL_TABLE_NAME = "Signature";
    this.context = cx;
    try
    {
      // Any FrontlineException from the lookup is replaced by a new one that adds the requested
      // id; only the caught exception's message is carried over, not the exception itself.
      populateFromID( id);
    }
    catch ( FrontlineException e)
    {
      // The thrown message starts with the text "populateFromRS" even though this path calls
      // populateFromID, so a search of the logs for this failure should use that text.
      throw new FrontlineException( "[SignatureBean.populateFromRS()] unable to initialize bean with id = " + id + " (" + e.getMessage() + ")");
    }
  }

  public SignatureBean( String id, HttpSession session) throws FrontlineException, AccessDeniedException
  {
    SQL_TABLE_NAME = "Signature";
    // The session is stored before initializeContext is called, in the same order as the other
    // session constructors.
    this.session = session;
    //initialise le context
    initializeContext(session);
    try
    {
      populateFromID( id);
    }
    catch ( FrontlineException e)
    {
      throw new FrontlineException( "[SignatureBean.populateFromRS()] unable to initialize bean with id = " + id + " (" + e.getMessage() + ")");
    }
  }

  public SignatureBean( ResultSet rs, FlContext cx) throws FrontlineException, AccessDeniedException
  {
    SQL_TABLE_NAME = "Signature";
    this.context = cx;
    try
    {
      // The caller supplies the result set, and this bean does not move its cursor.
      populateFromRS( rs);
    }
    catch ( java.sql.SQLException e)
    {
      // The three log lines record the message, the SQL state and the vendor error code
      // separately, because the FrontlineException thrown next keeps only the message.
      logger.error( "[SignatureBean] SQLException : " + e.getMessage());
      logger.error( "[SignatureBean] SQLState : " + e.getSQLState());
      logger.error( "[SignatureBean] Vendor : " + e.getErrorCode());
      throw new FrontlineException( "[SignatureBean.populateFromRS()] unable to initialize bean from result set (" + e.getMessage() + ")");
    }
  }


  public SignatureBean( ResultSet rs, HttpSession session) throws FrontlineException, AccessDeniedException
  {
    SQL_TABLE_NAME = "Signature";
    this.session = session;
    //initialise le context
    initializeContext(session);
    try
    {
      // Same load as the FlContext result-set constructor, but with a context taken from the
      // session, and with the same logging and rethrow on SQLException.
      populateFromRS( rs);
    }
    catch ( SQLException e)
    {
      logger.error( "[SignatureBean] SQLException : " + e.getMessage());
      logger.error( "[SignatureBean] SQLState : " + e.getSQLState());
      logger.error( "[SignatureBean] Vendor : " + e.getErrorCode());
      throw new FrontlineException( "[SignatureBean.populateFromRS()] unable to initialize bean from result set (" + e.getMessage() + ")");
    }
  }

/**
 *  Constructeur avec session
 *
 */
  public SignatureBean( HttpSession session) throws FrontlineException {
    SQL_TABLE_NAME = "Signature";
    // Only the session and its context are set; the bean stays empty until populated or filled
    // through setters.
    this.session = session;
    //initialise le context
    initializeContext(session);
  }
/**
 *  Retourne le champ CrDt de la table SignatureBean
 */
  public java.util.Date getCrDt() throws FieldNotInitializedException
  {
    // Reads the same field as getSigCrDt; a null date, whether never set or read from a SQL NULL
    // column, is reported as uninitialized and not returned.
    if ( sigCrDt == null)
      throw new FieldNotInitializedException( "SigCrDt");
    return(sigCrDt);
  }

/**
 *  Retourne le champ CreID de la table SignatureBean
 */
  public String getCreID() throws FieldNotInitializedException
  {
    // An empty string counts as unset: the field is reset to null before the throw, so this getter
    // can change the bean. Because populateStandardsFromRS trims, a column holding "   " is stored
    // as "" and is then turned into null here on the first call.
    if ( sigCreID == null || "".equals( sigCreID) )
    {
      sigCreID = null;
      throw new FieldNotInitializedException( "SigCreID");
    }
    return(sigCreID);
  }

/**
 *  Retourne le champ ID de la table SignatureBean
 */
  public String getID() throws FieldNotInitializedException
  {
    // getID and getSigID run the same check on the same field, so either name gives the same
    // result and the same null reset.
    if ( sigID == null || "".equals( sigID) )
    {
      sigID = null;
      throw new FieldNotInitializedException( "SigID");
    }
    return(sigID);
  }

/**
 *  Retourne le champ Mbm de la table SignatureBean
 */
  public int getMbm() throws FieldNotInitializedException
  {
    // Integer.MIN_VALUE is the marker for "no value", so a column that really holds -2147483648
    // also reads as uninitialized.
    if ( sigMbm == Integer.MIN_VALUE)
      throw new FieldNotInitializedException( "SigMbm");
    return(sigMbm);
  }

/**
 *  Retourne le champ Mbs de la table SignatureBean
 */
  public int getMbs() throws FieldNotInitializedException
  {
    // Same marker rule as getMbm, applied to sigMbs.
    if ( sigMbs == Integer.MIN_VALUE)
      throw new FieldNotInitializedException( "SigMbs");
    return(sigMbs);
  }

/**
 *  Retourne le champ ModID de la table SignatureBean
 */
  public String getModID() throws FieldNotInitializedException
  {
    // Same empty-to-null reset as getCreID; getModID and getSigModID share the field.
    if ( sigModID == null || "".equals( sigModID) )
    {
      sigModID = null;
      throw new FieldNotInitializedException( "SigModID");
    }
    return(sigModID);
  }

/**
 *  Retourne le champ SigCrDt de la table SignatureBean
 */
  public java.util.Date getSigCrDt() throws FieldNotInitializedException
  {
    // Same field and check as getCrDt.
    if ( sigCrDt == null)
      throw new FieldNotInitializedException( "SigCrDt");
    return(sigCrDt);
  }

/**
 *  Retourne le champ SigCreID de la table SignatureBean
 */
  public String getSigCreID() throws FieldNotInitializedException
  {
    // Same check as getCreID, including the reset of an empty value to null before the throw.
    if ( sigCreID == null || "".equals( sigCreID) )
    {
      sigCreID = null;
      throw new FieldNotInitializedException( "SigCreID");
    }
    return(sigCreID);
  }

/**
 *  Retourne le champ SigID de la table SignatureBean
 */
  public String getSigID() throws FieldNotInitializedException
  {
    if ( sigID == null || "".equals( sigID) )
    {
      sigID = null;
      throw new FieldNotInitializedException( "SigID");
    }
    return(sigID);
  }

/**
 *  Retourne le champ SigMbm de la table SignatureBean
 */
  public int getSigMbm() throws FieldNotInitializedException
  {
    // Same field and marker check as getMbm.
    if ( sigMbm == Integer.MIN_VALUE)
      throw new FieldNotInitializedException( "SigMbm");
    return(sigMbm);
  }

/**
 *  Retourne le champ SigMbs de la table SignatureBean
 */
  public int getSigMbs() throws FieldNotInitializedException
  {
    // Same field and marker check as getMbs.
    if ( sigMbs == Integer.MIN_VALUE)
      throw new FieldNotInitializedException( "SigMbs");
    return(sigMbs);
  }

/**
 *  Retourne le champ SigModID de la table SignatureBean
 */
  public String getSigModID() throws FieldNotInitializedException
  {
    if ( sigModID == null || "".equals( sigModID) )
    {
      sigModID = null;
      throw new FieldNotInitializedException( "SigModID");
    }
    return(sigModID);
  }

/**
 *  Retourne le champ SigOutDate de la table SignatureBean
 */
  public java.util.Date getSigOutDate() throws FieldNotInitializedException
  {
    // sigOutDate can also be cleared by a blank or absent form field in
    // populateStandardsFromRequest, and after that this getter throws.
    if ( sigOutDate == null)
      throw new FieldNotInitializedException( "SigOutDate");
    return(sigOutDate);
  }

/**
 *  Retourne le champ SigRulID de la table SignatureBean
 */
  public String getSigRulID() throws FieldNotInitializedException
  {
    // Blank values sent from the request are already stored as null, so the empty-string branch
    // only matters for values loaded from the result set.
    if ( sigRulID == null || "".equals( sigRulID) )
    {
      sigRulID = null;
      throw new FieldNotInitializedException( "SigRulID");
    }
    return(sigRulID);
  }

/**
 *  Retourne le champ SigTargetID de la table SignatureBean
 */
  public String getSigTargetID() throws FieldNotInitializedException
  {
    // Same rule as getSigRulID: a null or empty target id throws, and an empty one is first reset
    // to null.
    if ( sigTargetID == null || "".equals( sigTargetID) )
    {
      sigTargetID = null;
      throw new FieldNotInitializedException( "SigTargetID");
    }
    return(sigTargetID);
  }

/**
 *  Retourne le champ SigUpd de la table SignatureBean
 */
  public java.util.Date getSigUpd() throws FieldNotInitializedException
  {
    // Same field as getUpd; sigUpd is loaded from the result set but never sent by saveStandards.
    if ( sigUpd == null)
      throw new FieldNotInitializedException( "SigUpd");
    return(sigUpd);
  }

/**
 *  Retourne le champ Upd de la table SignatureBean
 */
  public java.util.Date getUpd() throws FieldNotInitializedException
  {
    // Identical to getSigUpd.
    if ( sigUpd == null)
      throw new FieldNotInitializedException( "SigUpd");
    return(sigUpd);
  }

/**
 *  list
 *  Elle appelle la methode list statique (surchargee) de la classe BasicBean
 *  @param params les parametres de recherche
 *  @param debut entier optionnel
 *  @param nbRes entier optionnel
 */
  public static Vector list( FlContext cx) throws SyntaxException, FrontlineException
  {
    // Every list overload passes "Signature" as the table and fills omitted arguments with the
    // same defaults: null params, null order, 0 for debut and nbRes, and false for orFlag. Only
    // the supplied arguments differ between overloads.
    return BasicBean.list( cx, "Signature", null, null, 0, 0, false);
  }
  /**
   * params carries the search criteria as a two-dimensional string array that is passed through
   * unchanged; orFlag stays false unless an overload takes it.
   */
  public static Vector list( FlContext cx, String[][] params) throws SyntaxException, FrontlineException
  {
    return BasicBean.list( cx, "Signature", params, null, 0, 0, false);
  }
  public static Vector list( FlContext cx, String[][] params, String[] order) throws SyntaxException, FrontlineException
  {
    return BasicBean.list( cx, "Signature", params, order, 0, 0, false);
  }
  /**
   * debut and nbRes are handed through as given; the overloads without them send 0 for both.
   */
  public static Vector list( FlContext cx, String[][] params, String[] order, int debut, int nbRes) throws SyntaxException, FrontlineException
  {
    return BasicBean.list( cx, "Signature", params, order, debut, nbRes, false);
  }
  public static Vector list( FlContext cx, String[][] params, String[] order, int debut, int nbRes, boolean orFlag) throws SyntaxException, FrontlineException
  {
    return BasicBean.list( cx, "Signature", params, order, debut, nbRes, orFlag);
  }

  /**
   * Overloads without debut and nbRes send 0 for both, while orFlag is forwarded.
   */
  public static Vector list( FlContext cx, String[][] params, String[] order, boolean orFlag) throws SyntaxException, FrontlineException
  {
    return BasicBean.list( cx, "Signature", params, order, 0, 0, orFlag);
  }
  public static Vector list( FlContext cx, String[][] params, int debut, int nbRes) throws SyntaxException, FrontlineException
  {
    return BasicBean.list( cx, "Signature", params, null, debut, nbRes, false);
  }
  public static Vector list( FlContext cx, String[][] params, int debut, int nbRes, boolean orFlag) throws SyntaxException, FrontlineException
  {
    return BasicBean.list( cx, "Signature", params, null, debut, nbRes, orFlag);
  }
  public static Vector list( FlContext cx, String[][] params, boolean orFlag) throws SyntaxException, FrontlineException
  {
    return BasicBean.list( cx, "Signature", params, null, 0, 0, orFlag);
  }

  /**
   * A one-dimensional array is taken as the order list; the overloads that also take params
   * receive the criteria as a separate two-dimensional array.
   */
  public static Vector list( FlContext cx, String[] order) throws SyntaxException, FrontlineException
  {
    return BasicBean.list( cx, "Signature", null, order, 0, 0, false);
  }
  public static Vector list( FlContext cx, String[] order, int debut, int nbRes) throws SyntaxException, FrontlineException
  {
    return BasicBean.list( cx, "Signature", null, order, debut, nbRes, false);
  }
  public static Vector list( FlContext cx, int debut, int nbRes) throws SyntaxException, FrontlineException
  {
    return BasicBean.list( cx, "Signature", null, null, debut, nbRes, false);
  }

   /**
    * The session overloads mirror the FlContext ones one for one, passing the session to
    * BasicBean.list in place of a context.
    */
   public static Vector list( HttpSession session) throws SyntaxException, FrontlineException
  {
    return BasicBean.list( session, "Signature", null, null, 0, 0, false);
  }
  public static Vector list( HttpSession session, String[][] params) throws SyntaxException, FrontlineException
  {
    return BasicBean.list( session, "Signature", params, null, 0, 0, false);
  }
  public static Vector list( HttpSession session, String[][] params, String[] order) throws SyntaxException, FrontlineException
  {
    return BasicBean.list( session, "Signature", params, order, 0, 0, false);
  }
  public static Vector list( HttpSession session, String[][] params, String[] order, int debut, int nbRes) throws SyntaxException, FrontlineException
  {
    return BasicBean.list( session, "Signature", params, order, debut, nbRes, false);
  }
  public static Vector list( HttpSession session, String[][] params, String[] order, int debut, int nbRes, boolean orFlag) throws SyntaxException, FrontlineException
  {
    return BasicBean.list( session, "Signature", params, order, debut, nbRes, orFlag);
  }

  public static Vector list( HttpSession session, String[][] params, String[] order, boolean orFlag) throws SyntaxException, FrontlineException
  {
    return BasicBean.list( session, "Signature", params, order, 0, 0, orFlag);
  }
  public static Vector list( HttpSession session, String[][] params, int debut, int nbRes) throws SyntaxException, FrontlineException
  {
    return BasicBean.list( session, "Signature", params, null, debut, nbRes, false);
  }
  public static Vector list( HttpSession session, String[][] params, int debut, int nbRes, boolean orFlag) throws SyntaxException, FrontlineException
  {
    return BasicBean.list( session, "Signature", params, null, debut, nbRes, orFlag);
  }
  public static Vector list( HttpSession session, String[][] params, boolean orFlag) throws SyntaxException, FrontlineException
  {
    return BasicBean.list( session, "Signature", params, null, 0, 0, orFlag);
  }

  public static Vector list( HttpSession session, String[] order) throws SyntaxException, FrontlineException
  {
    return BasicBean.list( session, "Signature", null, order, 0, 0, false);
  }
  public static Vector list( HttpSession session, String[] order, int debut, int nbRes) throws SyntaxException, FrontlineException
  {
    return BasicBean.list( session, "Signature", null, order, debut, nbRes, false);
  }
  public static Vector list( HttpSession session, int debut, int nbRes) throws SyntaxException, FrontlineException
  {
    return BasicBean.list( session, "Signature", null, null, debut, nbRes, false);
  }

 /* -------------------------- listSummary methods -------------------------*/



  public static Vector listSummary( FlContext cx, String[] cols) throws SyntaxException, FrontlineException
  {
    // listSummary follows the same default-filling pattern as list, with cols, the columns to
    // return, always required and always passed second after the table name.
    return BasicBean.listSummary( cx, "Signature", cols, null, null, 0, 0, false);
  }
  public static Vector listSummary( FlContext cx, String[] cols, String[][] params) throws SyntaxException, FrontlineException
  {
    return BasicBean.listSummary( cx, "Signature", cols, params, null, 0, 0, false);
  }
  public static Vector listSummary( FlContext cx, String[] cols, String[][] params, String[] order) throws SyntaxException, FrontlineException
  {
    return BasicBean.listSummary( cx, "Signature", cols, params, order, 0, 0, false);
  }
  public static Vector listSummary( FlContext cx, String[] cols, String[][] params, String[] order, int debut, int nbRes) throws SyntaxException, FrontlineException
  {
    return BasicBean.listSummary( cx, "Signature", cols, params, order, debut, nbRes, false);
  }
  public static Vector listSummary( FlContext cx, String[] cols, String[][] params, String[] order, int debut, int nbRes, boolean orFlag) throws SyntaxException, FrontlineException
  {
    return BasicBean.listSummary( cx, "Signature", cols, params, order, debut, nbRes, orFlag);
  }
  public static Vector listSummary( FlContext cx, String[] cols, String[][] params, String[] order, boolean orFlag) throws SyntaxException, FrontlineException
  {
    return BasicBean.listSummary( cx, "Signature", cols, params, order, 0, 0, orFlag);
  }
  public static Vector listSummary( FlContext cx, String[] cols, String[][] params, int debut, int nbRes) throws SyntaxException, FrontlineException
  {
    return BasicBean.listSummary( cx, "Signature", cols, params, null, debut, nbRes, false);
  }
  public static Vector listSummary( FlContext cx, String[] cols, String[][] params, int debut, int nbRes, boolean orFlag) throws SyntaxException, FrontlineException
  {
    return BasicBean.listSummary( cx, "Signature", cols, params, null, debut, nbRes, orFlag);
  }
  public static Vector listSummary( FlContext cx, String[] cols, String[][] params, boolean orFlag) throws SyntaxException, FrontlineException
  {
    return BasicBean.listSummary( cx, "Signature", cols, params, null, 0, 0, orFlag);
  }
  public static Vector listSummary( FlContext cx, String[] cols, String[] order) throws SyntaxException, FrontlineException
  {
    return BasicBean.listSummary( cx, "Signature", cols, null, order, 0, 0, false);
  }
  public static Vector listSummary( FlContext cx, String[] cols, String[] order, int debut, int nbRes) throws SyntaxException, FrontlineException
  {
    return BasicBean.listSummary( cx, "Signature", cols, null, order, debut, nbRes, false);
  }
  public static Vector listSummary( FlContext cx, String[] cols, int debut, int nbRes) throws SyntaxException, FrontlineException
  {
    return BasicBean.listSummary( cx, "Signature", cols, null, null, debut, nbRes, false);
  }


  /**
   * These session variants mirror the FlContext listSummary overloads, with the session in place
   * of the context.
   */
  public static Vector listSummary( HttpSession session, String[] cols) throws SyntaxException, FrontlineException
  {
    return BasicBean.listSummary( session, "Signature", cols, null, null, 0, 0, false);
  }
  public static Vector listSummary( HttpSession session, String[] cols, String[][] params) throws SyntaxException, FrontlineException
  {
    return BasicBean.listSummary( session, "Signature", cols, params, null, 0, 0, false);
  }
  public static Vector listSummary( HttpSession session, String[] cols, String[][] params, String[] order) throws SyntaxException, FrontlineException
  {
    return BasicBean.listSummary( session, "Signature", cols, params, order, 0, 0, false);
  }
  public static Vector listSummary( HttpSession session, String[] cols, String[][] params, String[] order, int debut, int nbRes) throws SyntaxException, FrontlineException
  {
    return BasicBean.listSummary( session, "Signature", cols, params, order, debut, nbRes, false);
  }
  public static Vector listSummary( HttpSession session, String[] cols, String[][] params, String[] order, int debut, int nbRes, boolean orFlag) throws SyntaxException, FrontlineException
  {
    return BasicBean.listSummary( session, "Signature", cols, params, order, debut, nbRes, orFlag);
  }
  public static Vector listSummary( HttpSession session, String[] cols, String[][] params, String[] order, boolean orFlag) throws SyntaxException, FrontlineException
  {
    return BasicBean.listSummary( session, "Signature", cols, params, order, 0, 0, orFlag);
  }
  public static Vector listSummary( HttpSession session, String[] cols, String[][] params, int debut, int nbRes) throws SyntaxException, FrontlineException
  {
    return BasicBean.listSummary( session, "Signature", cols, params, null, debut, nbRes, false);
  }
  public static Vector listSummary( HttpSession session, String[] cols, String[][] params, int debut, int nbRes, boolean orFlag) throws SyntaxException, FrontlineException
  {
    return BasicBean.listSummary( session, "Signature", cols, params, null, debut, nbRes, orFlag);
  }
  public static Vector listSummary( HttpSession session, String[] cols, String[][] params, boolean orFlag) throws SyntaxException, FrontlineException
  {
    return BasicBean.listSummary( session, "Signature", cols, params, null, 0, 0, orFlag);
  }
  public static Vector listSummary( HttpSession session, String[] cols, String[] order) throws SyntaxException, FrontlineException
  {
    return BasicBean.listSummary( session, "Signature", cols, null, order, 0, 0, false);
  }
  public static Vector listSummary( HttpSession session, String[] cols, String[] order, int debut, int nbRes) throws SyntaxException, FrontlineException
  {
    return BasicBean.listSummary( session, "Signature", cols, null, order, debut, nbRes, false);
  }
  public static Vector listSummary( HttpSession session, String[] cols, int debut, int nbRes) throws SyntaxException, FrontlineException
  {
    // Like every session overload, this one gives BasicBean the session itself rather than a
    // context built from it.
    return BasicBean.listSummary( session, "Signature", cols, null, null, debut, nbRes, false);
  }


/**
 *  populateStandardsFromRequest
 */
  public void populateStandardsFromRequest( HttpServletRequest req) throws FrontlineException
  {

    // Parameter names are read once here and copied into a Vector below, so that contains can test
    // whether each field was sent.
    Enumeration names = req.getParameterNames();

    //traitement des champs muliples

    String multivalSeparator = Utils.translateParam( context,req.getParameter( "$$multivalSeparator" ));
    // The form may choose its own separator through $$multivalSeparator; without it, "|" is used
    // to split the present-fields list.
    if ( multivalSeparator == null)
      multivalSeparator = "|"; // on a toujours des valeurs par defaut
    // presentFields lists the fields that the form displayed. A field named there but missing from
    // the request is cleared rather than left unchanged.
    Vector presentFields = Utils.explodeList( Utils.translateParam( context, req.getParameter( "$$presentFields" )), multivalSeparator); // tableau des champs présent ds le form (affichage ou saisie).


    Vector v_req = new Vector();
    // Copying the names into a Vector makes each field check a simple contains call; the
    // enumeration itself can only be walked once.
    while( names.hasMoreElements())
      v_req.addElement(names.nextElement());


    // SigOutDate
    if (v_req.contains("SigOutDate"))
    {
      // Three cases apply to each field. If it is sent with a value, it is parsed and stored. If
      // it is sent blank, or not sent but listed in $$presentFields, it is set to null. If it is
      // neither sent nor listed, it is left untouched. For example, SigOutDate sent as "  " trims
      // to "" and becomes null.
      String paramSigOutDate = Utils.translateParam( context,req.getParameter( "SigOutDate" )).trim();

      try
      {
        // The date text is parsed with the session, so its format depends on that session's
        // settings. A DateParseException becomes a FrontlineException that does not include the
        // rejected text.
        sigOutDate = ( paramSigOutDate.equals("") ? null : Utils.formatDateFromWeb( session, paramSigOutDate));
      }
      catch (DateParseException dpe)
        { throw new FrontlineException( "Cannot parse sigOutDate field value as a Date"); }
    }
    else if (presentFields.contains("SigOutDate")) sigOutDate = null;

    // SigRulID
    if (v_req.contains("SigRulID"))
    {
      String paramSigRulID = Utils.translateParam( context,req.getParameter( "SigRulID" )).trim();

      // The value is already trimmed, so a parameter made only of spaces becomes null, in line
      // with what setSigRulID would store.
      sigRulID = ( paramSigRulID.equals("") ? null : paramSigRulID);
    }
    else if (presentFields.contains("SigRulID")) sigRulID = null;

    // SigTargetID
    if (v_req.contains("SigTargetID"))
    {
      String paramSigTargetID = Utils.translateParam( context,req.getParameter( "SigTargetID" )).trim();

      // Only SigOutDate, SigRulID and SigTargetID are taken from the request. Ids, creator and
      // modifier, timestamps, SigMbm and SigMbs cannot be changed through this method.
      sigTargetID = ( paramSigTargetID.equals("") ? null : paramSigTargetID);
    }
    else if (presentFields.contains("SigTargetID")) sigTargetID = null;


  }

/**
 *  populateStandardsFromRS
 */
  public void populateStandardsFromRS( ResultSet rs) throws SQLException, FrontlineException
  {
    // Columns are read by name from the result set's current row, so the caller must have moved
    // the cursor onto a row first. Each string column is trimmed when not null, so padded values
    // come back without spaces.
    sigID = rs.getString( "SigID");
    sigID = ( sigID == null ? null : sigID.trim());

    // sigOutDate
    sigOutDate = rs.getTimestamp( "SigOutDate");

    // sigRulID
    sigRulID = rs.getString( "SigRulID");
    // Trimming turns an all-blank column into "", which the getters then treat as unset.
    sigRulID = ( sigRulID == null ? null : sigRulID.trim());

    // sigTargetID
    sigTargetID = rs.getString( "SigTargetID");
    sigTargetID = ( sigTargetID == null ? null : sigTargetID.trim());

    // CreID
    sigCreID = rs.getString( "SigCreID");
    // CreID and ModID are loaded here, but saveStandards never writes them back.
    sigCreID = ( sigCreID == null ? null : sigCreID.trim());

    // ModID
    sigModID = rs.getString( "SigModID");
    sigModID = ( sigModID == null ? null : sigModID.trim());

    // SigCrDt
    sigCrDt = rs.getTimestamp( "SigCrDt");

    // SigUpd
    sigUpd = rs.getTimestamp( "SigUpd");

    // SigMbm
    sigMbm = rs.getInt( "SigMbm");
    // getInt returns 0 for a SQL NULL, so wasNull is what separates NULL, mapped to the MIN_VALUE
    // marker, from a real 0. For example, NULL leads to MIN_VALUE and then "null" on save, while 0
    // stays 0.
    if ( rs.wasNull())
      sigMbm = Integer.MIN_VALUE;

    // SigMbs
    sigMbs = rs.getInt( "SigMbs");
    // Same NULL handling as SigMbm, and it must be checked straight after this getInt call because
    // wasNull refers to the last column read.
    if ( rs.wasNull())
      sigMbs = Integer.MIN_VALUE;


  }

// SERVICE METHODS
/**
 *  preLoad
 */
  protected void preLoad() throws FrontlineException
  {
  }

/**
 *  postLoad
 */
  protected void postLoad() throws FrontlineException
  {
  }

/**
 *  preSave
 */
  protected void preSave() throws FrontlineException
  {
  }

/**
 *  postSave
 */
  protected void postSave() throws FrontlineException
  {
  }

/**
 *  preDelete
 */
  protected void preDelete() throws FrontlineException
  {
  }

/**
 *  postDelete
 */
  protected void postDelete() throws FrontlineException
  {
  }

/**
 *  saveStandards
 */
  protected void saveStandards(
    Vector columnNames,
    Vector columnValues
  ) throws FrontlineException {
    // sigRulID
    columnNames.addElement( "SigRulID");
    // columnNames and columnValues must stay index-aligned: each field adds exactly one name and
    // one value, in the order SigRulID, SigTargetID, SigMbm, SigMbs, SigOutDate. A null field is
    // written as the bare text "null", not a quoted string.
    if ( sigRulID == null)
      columnValues.addElement( "null");
    else
      columnValues.addElement( Utils.formatToSQL( context,sigRulID));

    // sigTargetID
    columnNames.addElement( "SigTargetID");
    // Non-null strings go through Utils.formatToSQL with the context, so quoting and escaping are
    // done there and not here.
    if ( sigTargetID == null)
      columnValues.addElement( "null");
    else
      columnValues.addElement( Utils.formatToSQL( context,sigTargetID));

    // sigMbm
    columnNames.addElement( "SigMbm");
    // The MIN_VALUE marker is written as "null"; any other int is written as its decimal text, for
    // example 42 becomes "42".
    if ( sigMbm == Integer.MIN_VALUE)
      columnValues.addElement( "null");
    else
      columnValues.addElement( String.valueOf(sigMbm));

    // sigMbs
    columnNames.addElement( "SigMbs");
    if ( sigMbs == Integer.MIN_VALUE)
      columnValues.addElement( "null");
    else
      columnValues.addElement( String.valueOf(sigMbs));

    // sigOutDate
    columnNames.addElement( "SigOutDate");
    // Only these five columns are added. SigID, SigCreID, SigModID, SigCrDt and SigUpd never reach
    // the vectors from this method.
    if ( sigOutDate == null)
      columnValues.addElement( "null");
    else
      columnValues.addElement( Utils.formatToSQL( context,sigOutDate));

  }

/**
 *  Positionne le champ CrDt de la table SignatureBean
 */
  protected void setCrDt(java.util.Date newSigCrDt)
  {
    // Protected twin of setSigCrDt writing the same field. Dates are stored as given, with no
    // normalization, and null marks the field unset.
    this.sigCrDt = newSigCrDt;
  }

/**
 *  Positionne le champ CreID de la table SignatureBean
 */
  protected void setCreID(String newSigCreID)
  {
    // A null or whitespace-only input becomes null and anything else is trimmed, so "  ab " is
    // stored as "ab". This keeps the empty-string case in the getters from arising through
    // setters.
    if ( newSigCreID == null || "".equals( newSigCreID.trim()) )
      this.sigCreID = null;
    else
      this.sigCreID = newSigCreID.trim();
  }

/**
 *  Positionne le champ ID de la table SignatureBean
 */
 public void setID(String newSigID)
  {
    // Public, unlike the other short-named setters, and stores the same trimmed value as setSigID.
    if ( newSigID == null || "".equals( newSigID.trim()) )
      this.sigID = null;
    else
      this.sigID = newSigID.trim();
  }

/**
 *  Positionne le champ Mbm de la table SignatureBean
 */
  protected void setMbm(int newSigMbm)
  {
    // No check is made on the value, so passing Integer.MIN_VALUE marks the field unset and
    // saveStandards then writes "null".
    this.sigMbm = newSigMbm;
  }
/**
 *  Positionne le champ Mbs de la table SignatureBean
 */
  protected void setMbs(int newSigMbs)
  {
    // Protected twin of setSigMbs; the same MIN_VALUE marker rule applies.
    this.sigMbs = newSigMbs;
  }
/**
 *  Positionne le champ ModID de la table SignatureBean
 */
  protected void setModID(String newSigModID)
  {
    // Same trim-or-null rule as the other string setters; sigModID is not part of saveStandards.
    if ( newSigModID == null || "".equals( newSigModID.trim()) )
      this.sigModID = null;
    else
      this.sigModID = newSigModID.trim();
  }
/**
 *  Positionne le champ SigCrDt de la table SignatureBean
 */
  public void setSigCrDt(java.util.Date newSigCrDt)
  {
    // Public counterpart of setCrDt.
    this.sigCrDt = newSigCrDt;
  }

/**
 *  Positionne le champ SigCreID de la table SignatureBean
 */
  public void setSigCreID(String newSigCreID)
  {
    // Public counterpart of setCreID, with the same trimming.
    if ( newSigCreID == null || "".equals( newSigCreID.trim()) )
      this.sigCreID = null;
    else
      this.sigCreID = newSigCreID.trim();
  }

/**
 *  Positionne le champ SigID de la table SignatureBean
 */
  public void setSigID(String newSigID)
  {
    // Public counterpart of setID; an id of only spaces leaves the bean without an id.
    if ( newSigID == null || "".equals( newSigID.trim()) )
      this.sigID = null;
    else
      this.sigID = newSigID.trim();
  }
/**
 *  Positionne le champ SigMbm de la table SignatureBean
 */
  public void setSigMbm(int newSigMbm)
  {
    // Public counterpart of setMbm, with the same marker rule.
    this.sigMbm = newSigMbm;
  }
/**
 *  Positionne le champ SigMbs de la table SignatureBean
 */
  public void setSigMbs(int newSigMbs)
  {
    // Public counterpart of setMbs.
    this.sigMbs = newSigMbs;
  }
/**
 *  Positionne le champ SigModID de la table SignatureBean
 */
  public void setSigModID(String newSigModID)
  {
    // Public counterpart of setModID.
    if ( newSigModID == null || "".equals( newSigModID.trim()) )
      this.sigModID = null;
    else
      this.sigModID = newSigModID.trim();
  }
/**
 *  Positionne le champ SigOutDate de la table SignatureBean
 */
  public void setSigOutDate(java.util.Date newSigOutDate)
  {
    // A null argument clears the date, and saveStandards then writes "null" for SigOutDate.
    this.sigOutDate = newSigOutDate;
  }

/**
 *  Positionne le champ SigRulID de la table SignatureBean
 */
  public void setSigRulID(String newSigRulID)
  {
    // Stores the trimmed value or null. This is the same outcome as sending SigRulID through
    // populateStandardsFromRequest.
    if ( newSigRulID == null || "".equals( newSigRulID.trim()) )
      this.sigRulID = null;
    else
      this.sigRulID = newSigRulID.trim();
  }

/**
 *  Positionne le champ SigTargetID de la table SignatureBean
 */
  public void setSigTargetID(String newSigTargetID)
  {
    // Same trim-or-null rule; a null value is sent to SQL as "null" by saveStandards.
    if ( newSigTargetID == null || "".equals( newSigTargetID.trim()) )
      this.sigTargetID = null;
    else
      this.sigTargetID = newSigTargetID.trim();
  }

/**
 *  Positionne le champ SigUpd de la table SignatureBean
 */
  public void setSigUpd(java.util.Date newSigUpd)
  {
    // Sets the in-memory value only, because saveStandards does not include SigUpd.
    this.sigUpd = newSigUpd;
  }

/**
 *  Positionne le champ Upd de la table SignatureBean
 */
  protected void setUpd(java.util.Date newSigUpd)
  {
    // Protected twin of setSigUpd, writing the same field.
    this.sigUpd = newSigUpd;
  }

}
