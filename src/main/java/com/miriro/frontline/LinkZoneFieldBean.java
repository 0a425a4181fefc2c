package com.miriro.frontline;

import com.miriro.frontline.transfer.MiriroMetaData;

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
 * Bean for one row of the LinkZoneField table. Unset is null for the strings and dates,
 * Integer.MIN_VALUE for the ints and false for the flag. Every getter except isLzfDefaultAttribute
 * throws FieldNotInitializedException on an unset value, and saveStandards writes unset values as
 * SQL NULL.
 */
@MiriroMetaData
public class LinkZoneFieldBean extends BasicBean implements FrontlineLoadable
{
  /**
   * Declare the object used for logging.
   */
  private static final Log logger = LogFactory.getLog( LinkZoneFieldBean.class );

  /**
   * Field : lzfAdzID
   */
  private String lzfAdzID = null;

  /**
   * Field : lzfID
   */
  private String lzfID = null;

  /**
   * Field : lzfFldID
   */
  private String lzfFldID = null;

  /**
   * Field : lzfPreText
   */
  private String lzfPreText = null;

  /**
   * Field : lzfPostText
   */
  private String lzfPostText = null;

  /**
   * Field : lzfPosition
   */
  private int lzfPosition = Integer.MIN_VALUE;

  /**
   * Field : lzfUrl
   */
  private String lzfUrl = null;

  /**
   * Field : lzfDefaultAttribute
   */
  private boolean lzfDefaultAttribute = false;

  /**
   * Field : lzfHrefAttribute
   */
  private String lzfHrefAttribute = null;

  /**
   * Field : lzfCreID
   */
  private String lzfCreID = null;

  /**
   * Field : lzfModID
   */
  private String lzfModID = null;

  /**
   * Field : lzfCrDt
   */
  private Date lzfCrDt = null;

  /**
   * Field : lzfUpd
   */
  private Date lzfUpd = null;

  /**
   * Field : lzfMbm
   */
  private int lzfMbm = Integer.MIN_VALUE;

  /**
   * Field : lzfMbs
   */
  private int lzfMbs = Integer.MIN_VALUE;

  /**
   * Field : lzfEditTagAttributes
   */
  private String lzfEditTagAttributes = null;

  /**
   * Field : lzfReadTagAttributes
   */
  private String lzfReadTagAttributes = null;

  /**
   * Constructor for LinkZoneFieldBean.
   * 
   * @throws FrontlineException
   */
  public LinkZoneFieldBean() throws FrontlineException
  {
    super();
    // Each constructor assigns the table name right after super(), before any context, session or
    // load step.
    this.SQL_TABLE_NAME = "LinkZoneField";
  }

  /**
   * Constructor for LinkZoneFieldBean.
   * 
   * @param p_context
   * @throws FrontlineException
   */
  public LinkZoneFieldBean( FlContext p_context ) throws FrontlineException
  {
    super();
    this.SQL_TABLE_NAME = "LinkZoneField";
    this.context = p_context;
  }

  /**
   * Constructor for LinkZoneFieldBean.
   * 
   * @param p_bean_id
   * @param p_context
   * @throws FrontlineException
   * @throws AccessDeniedException
   */
  public LinkZoneFieldBean( String p_bean_id, FlContext p_context ) throws FrontlineException, AccessDeniedException
  {
    super();
    this.SQL_TABLE_NAME = "LinkZoneField";
    this.context = p_context;
    try
    {
      // The context is assigned before populateFromID runs. A FrontlineException from the load is
      // rethrown as a new FrontlineException carrying the id and the original message.
      this.populateFromID( p_bean_id );
    }
    catch ( FrontlineException e )
    {
      throw new FrontlineException( "[LinkZoneFieldBean.populateFromRS()] unable to initialize bean with id = "
          + p_bean_id + " (" + e.getMessage() + ")" );
    }
  }

  /**
   * Constructor for LinkZoneFieldBean.
   * 
   * @param p_bean_id
   * @param session
   * @throws FrontlineException
   * @throws AccessDeniedException
   */
  public LinkZoneFieldBean( String p_bean_id, HttpSession session ) throws FrontlineException, AccessDeniedException
  {
    super();
    this.SQL_TABLE_NAME = "LinkZoneField";
    this.session = session;
    // initializeContext(session) runs before the load, so the context is taken from the session
    // before populateFromID.
    initializeContext( session );
    try
    {
      this.populateFromID( p_bean_id );
    }
    catch ( FrontlineException e )
    {
      throw new FrontlineException( "[LinkZoneFieldBean.populateFromRS()] unable to initialize bean with id = "
          + p_bean_id + " (" + e.getMessage() + ")" );
    }
  }

  /**
   * Constructor for LinkZoneFieldBean.
   * 
   * @param p_resultset
   * @param p_context
   * @throws FrontlineException
   * @throws AccessDeniedException
   */
  public LinkZoneFieldBean( ResultSet p_resultset, FlContext p_context ) throws FrontlineException,
      AccessDeniedException
  {
    super();
    this.SQL_TABLE_NAME = "LinkZoneField";
    this.context = p_context;
    try
    {
      this.populateFromRS( p_resultset );
    }
    catch ( SQLException e )
    {
      logger.error( "[LinkZoneFieldBean] SQLException : " + e.getMessage() );
      logger.error( "[LinkZoneFieldBean] SQLState : " + e.getSQLState() );
      logger.error( "[LinkZoneFieldBean] Vendor : " + e.getErrorCode() );
      throw new FrontlineException( "[LinkZoneFieldBean.populateFromRS()] unable to initialize bean from result set ("
          + e.getMessage() + ")" );
    }
  }

  /**
   * Constructor for LinkZoneFieldBean.
   * 
   * @param p_resultset
   * @param session
   * @throws FrontlineException
   * @throws AccessDeniedException
   */
  public LinkZoneFieldBean( ResultSet p_resultset, HttpSession session ) throws FrontlineException,
      AccessDeniedException
  {
    super();
    this.SQL_TABLE_NAME = "LinkZoneField";
    this.session = session;
    // The context is initialized from the session before the result set is read.
    initializeContext( session );
    try
    {
      this.populateFromRS( p_resultset );
    }
    catch ( SQLException e )
    {
      logger.error( "[LinkZoneFieldBean] SQLException : " + e.getMessage() );
      logger.error( "[LinkZoneFieldBean] SQLState : " + e.getSQLState() );
      logger.error( "[LinkZoneFieldBean] Vendor : " + e.getErrorCode() );
      throw new FrontlineException( "[LinkZoneFieldBean.populateFromRS()] unable to initialize bean from result set ("
          + e.getMessage() + ")" );
    }
  }

  /**
   * Constructor for LinkZoneFieldBean.
   * 
   * @param session
   * @throws FrontlineException
   */
  public LinkZoneFieldBean( HttpSession session ) throws FrontlineException
  {
    super();
    this.SQL_TABLE_NAME = "LinkZoneField";
    this.session = session;
    initializeContext( session );
  }

  /**
   * Method getCrDt.
   * 
   * @return java.util.Date
   * @throws FieldNotInitializedException
   */
  @Override
  public java.util.Date getCrDt() throws FieldNotInitializedException
  {
    // This override and getLzfCrDt read the same field and behave alike.
    if ( lzfCrDt != null )
    {
      return lzfCrDt;
    }
    throw new FieldNotInitializedException( "LzfCrDt" );
  }

  /**
   * Method getCreID.
   * 
   * @return String
   * @throws FieldNotInitializedException
   */
  @Override
  public String getCreID() throws FieldNotInitializedException
  {
    // An empty string counts as unset just like null. The field is normalized to null before
    // throwing, so later reads of the field see null rather than "".
    if ( ( lzfCreID == null ) || ( "".equals( lzfCreID ) ) )
    {
      lzfCreID = null;
      throw new FieldNotInitializedException( "LzfCreID" );
    }
    return lzfCreID;
  }

  /**
   * Method getID.
   * 
   * @return String
   * @throws FieldNotInitializedException
   */
  @Override
  public String getID() throws FieldNotInitializedException
  {
    // getID and getLzfID read the same field and behave alike.
    if ( ( lzfID == null ) || ( "".equals( lzfID ) ) )
    {
      lzfID = null;
      throw new FieldNotInitializedException( "LzfID" );
    }
    return lzfID;
  }

  /**
   * Method getLzfAdzID.
   * 
   * @return String
   * @throws FieldNotInitializedException
   */
  public String getLzfAdzID() throws FieldNotInitializedException
  {
    // Normalizing "" to null here also means saveStandards will write LzfAdzID as SQL NULL rather
    // than as an empty string.
    if ( ( lzfAdzID == null ) || ( "".equals( lzfAdzID ) ) )
    {
      lzfAdzID = null;
      throw new FieldNotInitializedException( "LzfAdzID" );
    }
    return lzfAdzID;
  }

  /**
   * Method getLzfCrDt.
   * 
   * @return Date
   * @throws FieldNotInitializedException
   */
  public Date getLzfCrDt() throws FieldNotInitializedException
  {
    if ( lzfCrDt != null )
    {
      return lzfCrDt;
    }
    throw new FieldNotInitializedException( "LzfCrDt" );
  }

  /**
   * Method getLzfCreID.
   * 
   * @return String
   * @throws FieldNotInitializedException
   */
  public String getLzfCreID() throws FieldNotInitializedException
  {
    if ( ( lzfCreID == null ) || ( "".equals( lzfCreID ) ) )
    {
      lzfCreID = null;
      throw new FieldNotInitializedException( "LzfCreID" );
    }
    return lzfCreID;
  }

  /**
   * Method getLzfFldID.
   * 
   * @return String
   * @throws FieldNotInitializedException
   */
  public String getLzfFldID() throws FieldNotInitializedException
  {
    if ( ( lzfFldID == null ) || ( "".equals( lzfFldID ) ) )
    {
      lzfFldID = null;
      throw new FieldNotInitializedException( "LzfFldID" );
    }
    return lzfFldID;
  }

  /**
   * Method getLzfHrefAttribute.
   * 
   * @return String
   * @throws FieldNotInitializedException
   */
  public String getLzfHrefAttribute() throws FieldNotInitializedException
  {
    if ( ( lzfHrefAttribute == null ) || ( "".equals( lzfHrefAttribute ) ) )
    {
      lzfHrefAttribute = null;
      throw new FieldNotInitializedException( "LzfHrefAttribute" );
    }
    return lzfHrefAttribute;
  }

  /**
   * Method getLzfID.
   * 
   * @return String
   * @throws FieldNotInitializedException
   */
  public String getLzfID() throws FieldNotInitializedException
  {
    if ( ( lzfID == null ) || ( "".equals( lzfID ) ) )
    {
      lzfID = null;
      throw new FieldNotInitializedException( "LzfID" );
    }
    return lzfID;
  }

  /**
   * Method getLzfMbm.
   * 
   * @return int
   * @throws FieldNotInitializedException
   */
  public int getLzfMbm() throws FieldNotInitializedException
  {
    // Integer.MIN_VALUE is the unset marker for the int fields. Zero and negative numbers are real
    // values and are returned normally.
    if ( lzfMbm != Integer.MIN_VALUE )
    {
      return lzfMbm;
    }
    throw new FieldNotInitializedException( "LzfMbm" );
  }

  /**
   * Method getLzfMbs.
   * 
   * @return int
   * @throws FieldNotInitializedException
   */
  public int getLzfMbs() throws FieldNotInitializedException
  {
    if ( lzfMbs != Integer.MIN_VALUE )
    {
      return lzfMbs;
    }
    throw new FieldNotInitializedException( "LzfMbs" );
  }

  /**
   * Method getLzfModID.
   * 
   * @return String
   * @throws FieldNotInitializedException
   */
  public String getLzfModID() throws FieldNotInitializedException
  {
    if ( ( lzfModID == null ) || ( "".equals( lzfModID ) ) )
    {
      lzfModID = null;
      throw new FieldNotInitializedException( "LzfModID" );
    }
    return lzfModID;
  }

  /**
   * Method getLzfPosition.
   * 
   * @return int
   * @throws FieldNotInitializedException
   */
  public int getLzfPosition() throws FieldNotInitializedException
  {
    if ( lzfPosition != Integer.MIN_VALUE )
    {
      return lzfPosition;
    }
    throw new FieldNotInitializedException( "LzfPosition" );
  }

  /**
   * Method getLzfPostText.
   * 
   * @return String
   * @throws FieldNotInitializedException
   */
  public String getLzfPostText() throws FieldNotInitializedException
  {
    if ( ( lzfPostText == null ) || ( "".equals( lzfPostText ) ) )
    {
      lzfPostText = null;
      throw new FieldNotInitializedException( "LzfPostText" );
    }
    return lzfPostText;
  }

  /**
   * Method getLzfPreText.
   * 
   * @return String
   * @throws FieldNotInitializedException
   */
  public String getLzfPreText() throws FieldNotInitializedException
  {
    if ( ( lzfPreText == null ) || ( "".equals( lzfPreText ) ) )
    {
      lzfPreText = null;
      throw new FieldNotInitializedException( "LzfPreText" );
    }
    return lzfPreText;
  }

  /**
   * Method getLzfUpd.
   * 
   * @return Date
   * @throws FieldNotInitializedException
   */
  public Date getLzfUpd() throws FieldNotInitializedException
  {
    if ( lzfUpd != null )
    {
      return lzfUpd;
    }
    throw new FieldNotInitializedException( "LzfUpd" );
  }

  /**
   * Method getLzfEditTagAttributes.
   * 
   * @return String
   * @throws FieldNotInitializedException
   */
  public String getLzfEditTagAttributes() throws FieldNotInitializedException
  {
    if ( ( lzfEditTagAttributes == null ) || ( "".equals( lzfEditTagAttributes ) ) )
    {
      lzfEditTagAttributes = null;
      throw new FieldNotInitializedException( "LzfEditTagAttributes" );
    }
    return lzfEditTagAttributes;
  }

  /**
   * Method getLzfReadTagAttributes.
   * 
   * @return String
   * @throws FieldNotInitializedException
   */
  public String getLzfReadTagAttributes() throws FieldNotInitializedException
  {
    if ( ( lzfReadTagAttributes == null ) || ( "".equals( lzfReadTagAttributes ) ) )
    {
      lzfReadTagAttributes = null;
      throw new FieldNotInitializedException( "LzfReadTagAttributes" );
    }
    return lzfReadTagAttributes;
  }

  /**
   * Method getLzfUrl.
   * 
   * @return String
   * @throws FieldNotInitializedException
   */
  public String getLzfUrl() throws FieldNotInitializedException
  {
    if ( ( lzfUrl == null ) || ( "".equals( lzfUrl ) ) )
    {
      lzfUrl = null;
      throw new FieldNotInitializedException( "LzfUrl" );
    }
    return lzfUrl;
  }

  /**
   * Method getMbm.
   * 
   * @return int
   * @throws FieldNotInitializedException
   */
  public int getMbm() throws FieldNotInitializedException
  {
    // getMbm and getLzfMbm are equivalent. setMbm is protected while setLzfMbm is public.
    if ( lzfMbm != Integer.MIN_VALUE )
    {
      return lzfMbm;
    }
    throw new FieldNotInitializedException( "LzfMbm" );
  }

  /**
   * Method getMbs.
   * 
   * @return int
   * @throws FieldNotInitializedException
   */
  public int getMbs() throws FieldNotInitializedException
  {
    if ( lzfMbs != Integer.MIN_VALUE )
    {
      return lzfMbs;
    }
    throw new FieldNotInitializedException( "LzfMbs" );
  }

  /**
   * Method getModID.
   * 
   * @return String
   * @throws FieldNotInitializedException
   */
  @Override
  public String getModID() throws FieldNotInitializedException
  {
    if ( ( lzfModID == null ) || ( "".equals( lzfModID ) ) )
    {
      lzfModID = null;
      throw new FieldNotInitializedException( "LzfModID" );
    }
    return lzfModID;
  }

  /**
   * Method getUpd.
   * 
   * @return Date
   * @throws FieldNotInitializedException
   */
  @Override
  public Date getUpd() throws FieldNotInitializedException
  {
    // getUpd and getLzfUpd read the same field and behave alike.
    if ( lzfUpd != null )
    {
      return lzfUpd;
    }
    throw new FieldNotInitializedException( "LzfUpd" );
  }

  /**
   * Method isLzfDefaultAttribute.
   * 
   * @return boolean
   * @throws FieldNotInitializedException
   */
  public boolean isLzfDefaultAttribute() throws FieldNotInitializedException
  {
    // This getter never throws despite its signature. The flag starts false, and false stands for
    // both unset and an explicit false.
    return lzfDefaultAttribute;
  }

  /**
   * Method list.
   * 
   * @param p_context
   * @return Vector
   * @throws SyntaxException
   */
  public static Vector list( FlContext p_context ) throws SyntaxException, FrontlineException
  {
    // Overloads fill omitted arguments with a null query, a null orderBy, 0 and 0 for beginIndex
    // and nbEntry, and false for andThenOr. The cast gives the null a type so the call resolves to
    // the String[][] parameter.
    return BasicBean.list( p_context, "LinkZoneField", ( String[][] ) null, null, 0, 0, false );
  }

  /**
   * Method list.
   * 
   * @param p_context
   * @param query
   * @return Vector
   * @throws SyntaxException
   */
  public static Vector list( FlContext p_context, String[][] query ) throws SyntaxException, FrontlineException
  {
    return BasicBean.list( p_context, "LinkZoneField", query, null, 0, 0, false );
  }

  /**
   * Method list.
   * 
   * @param p_context
   * @param query
   * @param orderBy
   * @return Vector
   * @throws SyntaxException
   */
  public static Vector list( FlContext p_context, String[][] query, String[] orderBy ) throws SyntaxException,
      FrontlineException
  {
    return BasicBean.list( p_context, "LinkZoneField", query, orderBy, 0, 0, false );
  }

  /**
   * Method list.
   * 
   * @param p_context
   * @param query
   * @param orderBy
   * @param beginIndex
   * @param nbEntry
   * @return Vector
   * @throws SyntaxException
   */
  public static Vector list( FlContext p_context, String[][] query, String[] orderBy, int beginIndex, int nbEntry )
      throws SyntaxException, FrontlineException
  {
    return BasicBean.list( p_context, "LinkZoneField", query, orderBy, beginIndex, nbEntry, false );
  }

  /**
   * Method list.
   * 
   * @param p_context
   * @param query
   * @param orderBy
   * @param beginIndex
   * @param nbEntry
   * @param andThenOr
   * @return Vector
   * @throws SyntaxException
   */
  public static Vector list( FlContext p_context, String[][] query, String[] orderBy, int beginIndex, int nbEntry,
      boolean andThenOr ) throws SyntaxException, FrontlineException
  {
    return BasicBean.list( p_context, "LinkZoneField", query, orderBy, beginIndex, nbEntry, andThenOr );
  }

  /**
   * Method list.
   * 
   * @param p_context
   * @param query
   * @param orderBy
   * @param andThenOr
   * @return Vector
   * @throws SyntaxException
   */
  public static Vector list( FlContext p_context, String[][] query, String[] orderBy, boolean andThenOr )
      throws SyntaxException, FrontlineException
  {
    return BasicBean.list( p_context, "LinkZoneField", query, orderBy, 0, 0, andThenOr );
  }

  /**
   * Method list.
   * 
   * @param p_context
   * @param query
   * @param beginIndex
   * @param nbEntry
   * @return Vector
   * @throws SyntaxException
   */
  public static Vector list( FlContext p_context, String[][] query, int beginIndex, int nbEntry ) throws SyntaxException,
      FrontlineException
  {
    return BasicBean.list( p_context, "LinkZoneField", query, null, beginIndex, nbEntry, false );
  }

  /**
   * Method list.
   * 
   * @param p_context
   * @param query
   * @param beginIndex
   * @param nbEntry
   * @param andThenOr
   * @return Vector
   * @throws SyntaxException
   */
  public static Vector list( FlContext p_context, String[][] query, int beginIndex, int nbEntry, boolean andThenOr )
      throws SyntaxException, FrontlineException
  {
    return BasicBean.list( p_context, "LinkZoneField", query, null, beginIndex, nbEntry, andThenOr );
  }

  /**
   * Method list.
   * 
   * @param p_context
   * @param query
   * @param andThenOr
   * @return Vector
   * @throws SyntaxException
   */
  public static Vector list( FlContext p_context, String[][] query, boolean andThenOr ) throws SyntaxException,
      FrontlineException
  {
    return BasicBean.list( p_context, "LinkZoneField", query, null, 0, 0, andThenOr );
  }

  /**
   * Method list.
   * 
   * @param p_context
   * @param orderBy
   * @return Vector
   * @throws SyntaxException
   */
  public static Vector list( FlContext p_context, String[] orderBy ) throws SyntaxException, FrontlineException
  {
    return BasicBean.list( p_context, "LinkZoneField", ( String[][] ) null, orderBy, 0, 0, false );
  }

  /**
   * Method list.
   * 
   * @param p_context
   * @param orderBy
   * @param beginIndex
   * @param nbEntry
   * @return Vector
   * @throws SyntaxException
   */
  public static Vector list( FlContext p_context, String[] orderBy, int beginIndex, int nbEntry ) throws SyntaxException,
      FrontlineException
  {
    return BasicBean.list( p_context, "LinkZoneField", ( String[][] ) null, orderBy, beginIndex, nbEntry, false );
  }

  /**
   * Method list.
   * 
   * @param p_context
   * @param beginIndex
   * @param nbEntry
   * @return Vector
   * @throws SyntaxException
   */
  public static Vector list( FlContext p_context, int beginIndex, int nbEntry ) throws SyntaxException,
      FrontlineException
  {
    return BasicBean.list( p_context, "LinkZoneField", ( String[][] ) null, null, beginIndex, nbEntry, false );
  }

  /**
   * Method list.
   * 
   * @param session
   * @return Vector
   * @throws SyntaxException
   */
  public static Vector list( HttpSession session ) throws SyntaxException, FrontlineException
  {
    // Session variants pass the HttpSession instead of an FlContext, with the same defaults as the
    // context variants.
    return BasicBean.list( session, "LinkZoneField", ( String[][] ) null, null, 0, 0, false );
  }

  /**
   * Method list.
   * 
   * @param session
   * @param query
   * @return Vector
   * @throws SyntaxException
   */
  public static Vector list( HttpSession session, String[][] query ) throws SyntaxException, FrontlineException
  {
    return BasicBean.list( session, "LinkZoneField", query, null, 0, 0, false );
  }

  /**
   * Method list.
   * 
   * @param session
   * @param query
   * @param orderBy
   * @return Vector
   * @throws SyntaxException
   */
  public static Vector list( HttpSession session, String[][] query, String[] orderBy ) throws SyntaxException,
      FrontlineException
  {
    return BasicBean.list( session, "LinkZoneField", query, orderBy, 0, 0, false );
  }

  /**
   * Method list.
   * 
   * @param session
   * @param query
   * @param orderBy
   * @param beginIndex
   * @param nbEntry
   * @return Vector
   * @throws SyntaxException
   */
  public static Vector list( HttpSession session, String[][] query, String[] orderBy, int beginIndex, int nbEntry )
      throws SyntaxException, FrontlineException
  {
    return BasicBean.list( session, "LinkZoneField", query, orderBy, beginIndex, nbEntry, false );
  }

  /**
   * Method list.
   * 
   * @param session
   * @param query
   * @param orderBy
   * @param beginIndex
   * @param nbEntry
   * @param andThenOr
   * @return Vector
   * @throws SyntaxException
   */
  public static Vector list( HttpSession session, String[][] query, String[] orderBy, int beginIndex, int nbEntry,
      boolean andThenOr ) throws SyntaxException, FrontlineException
  {
    return BasicBean.list( session, "LinkZoneField", query, orderBy, beginIndex, nbEntry, andThenOr );
  }

  /**
   * Method list.
   * 
   * @param session
   * @param query
   * @param orderBy
   * @param andThenOr
   * @return Vector
   * @throws SyntaxException
   */
  public static Vector list( HttpSession session, String[][] query, String[] orderBy, boolean andThenOr )
      throws SyntaxException, FrontlineException
  {
    return BasicBean.list( session, "LinkZoneField", query, orderBy, 0, 0, andThenOr );
  }

  /**
   * Method list.
   * 
   * @param session
   * @param query
   * @param beginIndex
   * @param nbEntry
   * @return Vector
   * @throws SyntaxException
   */
  public static Vector list( HttpSession session, String[][] query, int beginIndex, int nbEntry )
      throws SyntaxException, FrontlineException
  {
    return BasicBean.list( session, "LinkZoneField", query, null, beginIndex, nbEntry, false );
  }

  /**
   * Method list.
   * 
   * @param session
   * @param query
   * @param beginIndex
   * @param nbEntry
   * @param andThenOr
   * @return Vector
   * @throws SyntaxException
   */
  public static Vector list( HttpSession session, String[][] query, int beginIndex, int nbEntry, boolean andThenOr )
      throws SyntaxException, FrontlineException
  {
    return BasicBean.list( session, "LinkZoneField", query, null, beginIndex, nbEntry, andThenOr );
  }

  /**
   * Method list.
   * 
   * @param session
   * @param query
   * @param andThenOr
   * @return Vector
   * @throws SyntaxException
   */
  public static Vector list( HttpSession session, String[][] query, boolean andThenOr ) throws SyntaxException,
      FrontlineException
  {
    return BasicBean.list( session, "LinkZoneField", query, null, 0, 0, andThenOr );
  }

  /**
   * Method list.
   * 
   * @param session
   * @param orderBy
   * @return Vector
   * @throws SyntaxException
   */
  public static Vector list( HttpSession session, String[] orderBy ) throws SyntaxException, FrontlineException
  {
    return BasicBean.list( session, "LinkZoneField", ( String[][] ) null, orderBy, 0, 0, false );
  }

  /**
   * Method list.
   * 
   * @param session
   * @param orderBy
   * @param beginIndex
   * @param nbEntry
   * @return Vector
   * @throws SyntaxException
   */
  public static Vector list( HttpSession session, String[] orderBy, int beginIndex, int nbEntry )
      throws SyntaxException, FrontlineException
  {
    return BasicBean.list( session, "LinkZoneField", ( String[][] ) null, orderBy, beginIndex, nbEntry, false );
  }

  /**
   * Method list.
   * 
   * @param session
   * @param beginIndex
   * @param nbEntry
   * @return Vector
   * @throws SyntaxException
   */
  public static Vector list( HttpSession session, int beginIndex, int nbEntry ) throws SyntaxException,
      FrontlineException
  {
    return BasicBean.list( session, "LinkZoneField", ( String[][] ) null, null, beginIndex, nbEntry, false );
  }

  /**
   * Method listSummary.
   * 
   * @param p_context
   * @param fields
   * @return Vector
   * @throws SyntaxException
   */
  public static Vector listSummary( FlContext p_context, String[] fields ) throws SyntaxException, FrontlineException
  {
    // listSummary uses the same defaults as list and also passes the requested fields.
    return BasicBean.listSummary( p_context, "LinkZoneField", fields, ( String[][] ) null, null, 0, 0, false );
  }

  /**
   * Method listSummary.
   * 
   * @param p_context
   * @param fields
   * @param query
   * @return Vector
   * @throws SyntaxException
   */
  public static Vector listSummary( FlContext p_context, String[] fields, String[][] query ) throws SyntaxException,
      FrontlineException
  {
    return BasicBean.listSummary( p_context, "LinkZoneField", fields, query, null, 0, 0, false );
  }

  /**
   * Method listSummary.
   * 
   * @param p_context
   * @param fields
   * @param query
   * @param orderBy
   * @return Vector
   * @throws SyntaxException
   */
  public static Vector listSummary( FlContext p_context, String[] fields, String[][] query, String[] orderBy )
      throws SyntaxException, FrontlineException
  {
    return BasicBean.listSummary( p_context, "LinkZoneField", fields, query, orderBy, 0, 0, false );
  }

  /**
   * Method listSummary.
   * 
   * @param p_context
   * @param fields
   * @param query
   * @param orderBy
   * @param beginIndex
   * @param nbEntry
   * @return Vector
   * @throws SyntaxException
   */
  public static Vector listSummary( FlContext p_context, String[] fields, String[][] query, String[] orderBy,
      int beginIndex, int nbEntry ) throws SyntaxException, FrontlineException
  {
    return BasicBean.listSummary( p_context, "LinkZoneField", fields, query, orderBy, beginIndex, nbEntry, false );
  }

  /**
   * Method listSummary.
   * 
   * @param p_context
   * @param fields
   * @param query
   * @param orderBy
   * @param beginIndex
   * @param nbEntry
   * @param andThenOr
   * @return Vector
   * @throws SyntaxException
   */
  public static Vector listSummary( FlContext p_context, String[] fields, String[][] query, String[] orderBy,
      int beginIndex, int nbEntry, boolean andThenOr ) throws SyntaxException, FrontlineException
  {
    return BasicBean.listSummary( p_context, "LinkZoneField", fields, query, orderBy, beginIndex, nbEntry, andThenOr );
  }

  /**
   * Method listSummary.
   * 
   * @param p_context
   * @param fields
   * @param query
   * @param orderBy
   * @param andThenOr
   * @return Vector
   * @throws SyntaxException
   */
  public static Vector listSummary( FlContext p_context, String[] fields, String[][] query, String[] orderBy,
      boolean andThenOr ) throws SyntaxException, FrontlineException
  {
    return BasicBean.listSummary( p_context, "LinkZoneField", fields, query, orderBy, 0, 0, andThenOr );
  }

  /**
   * Method listSummary.
   * 
   * @param p_context
   * @param fields
   * @param query
   * @param beginIndex
   * @param nbEntry
   * @return Vector
   * @throws SyntaxException
   */
  public static Vector listSummary( FlContext p_context, String[] fields, String[][] query, int beginIndex, int nbEntry )
      throws SyntaxException, FrontlineException
  {
    return BasicBean.listSummary( p_context, "LinkZoneField", fields, query, null, beginIndex, nbEntry, false );
  }

  /**
   * Method listSummary.
   * 
   * @param p_context
   * @param fields
   * @param query
   * @param beginIndex
   * @param nbEntry
   * @param andThenOr
   * @return Vector
   * @throws SyntaxException
   */
  public static Vector listSummary( FlContext p_context, String[] fields, String[][] query, int beginIndex,
      int nbEntry, boolean andThenOr ) throws SyntaxException, FrontlineException
  {
    return BasicBean
        .listSummary( p_context, "LinkZoneField", fields, query, null, beginIndex, nbEntry, andThenOr );
  }

  /**
   * Method listSummary.
   * 
   * @param p_context
   * @param fields
   * @param query
   * @param andThenOr
   * @return Vector
   * @throws SyntaxException
   */
  public static Vector listSummary( FlContext p_context, String[] fields, String[][] query, boolean andThenOr )
      throws SyntaxException, FrontlineException
  {
    return BasicBean.listSummary( p_context, "LinkZoneField", fields, query, null, 0, 0, andThenOr );
  }

  /**
   * Method listSummary.
   * 
   * @param p_context
   * @param fields
   * @param orderBy
   * @return Vector
   * @throws SyntaxException
   */
  public static Vector listSummary( FlContext p_context, String[] fields, String[] orderBy ) throws SyntaxException,
      FrontlineException
  {
    return BasicBean.listSummary( p_context, "LinkZoneField", fields, ( String[][] ) null, orderBy, 0, 0, false );
  }

  /**
   * Method listSummary.
   * 
   * @param p_context
   * @param fields
   * @param orderBy
   * @param beginIndex
   * @param nbEntry
   * @return Vector
   * @throws SyntaxException
   */
  public static Vector listSummary( FlContext p_context, String[] fields, String[] orderBy, int beginIndex, int nbEntry )
      throws SyntaxException, FrontlineException
  {
    return BasicBean.listSummary( p_context, "LinkZoneField", fields, ( String[][] ) null, orderBy, beginIndex,
        nbEntry, false );
  }

  /**
   * Method listSummary.
   * 
   * @param p_context
   * @param fields
   * @param beginIndex
   * @param nbEntry
   * @return Vector
   * @throws SyntaxException
   */
  public static Vector listSummary( FlContext p_context, String[] fields, int beginIndex, int nbEntry )
      throws SyntaxException, FrontlineException
  {
    return BasicBean.listSummary( p_context, "LinkZoneField", fields, ( String[][] ) null, null, beginIndex, nbEntry,
        false );
  }

  /**
   * Method listSummary.
   * 
   * @param session
   * @param fields
   * @return Vector
   * @throws SyntaxException
   */
  public static Vector listSummary( HttpSession session, String[] fields ) throws SyntaxException, FrontlineException
  {
    return BasicBean.listSummary( session, "LinkZoneField", fields, ( String[][] ) null, null, 0, 0, false );
  }

  /**
   * Method listSummary.
   * 
   * @param session
   * @param fields
   * @param query
   * @return Vector
   * @throws SyntaxException
   */
  public static Vector listSummary( HttpSession session, String[] fields, String[][] query ) throws SyntaxException,
      FrontlineException
  {
    return BasicBean.listSummary( session, "LinkZoneField", fields, query, null, 0, 0, false );
  }

  /**
   * Method listSummary.
   * 
   * @param session
   * @param fields
   * @param query
   * @param orderBy
   * @return Vector
   * @throws SyntaxException
   */
  public static Vector listSummary( HttpSession session, String[] fields, String[][] query, String[] orderBy )
      throws SyntaxException, FrontlineException
  {
    return BasicBean.listSummary( session, "LinkZoneField", fields, query, orderBy, 0, 0, false );
  }

  /**
   * Method listSummary.
   * 
   * @param session
   * @param fields
   * @param query
   * @param orderBy
   * @param beginIndex
   * @param nbEntry
   * @return Vector
   * @throws SyntaxException
   */
  public static Vector listSummary( HttpSession session, String[] fields, String[][] query, String[] orderBy,
      int beginIndex, int nbEntry ) throws SyntaxException, FrontlineException
  {
    return BasicBean.listSummary( session, "LinkZoneField", fields, query, orderBy, beginIndex, nbEntry, false );
  }

  /**
   * Method listSummary.
   * 
   * @param session
   * @param fields
   * @param query
   * @param orderBy
   * @param beginIndex
   * @param nbEntry
   * @param andThenOr
   * @return Vector
   * @throws SyntaxException
   */
  public static Vector listSummary( HttpSession session, String[] fields, String[][] query, String[] orderBy,
      int beginIndex, int nbEntry, boolean andThenOr ) throws SyntaxException, FrontlineException
  {
    return BasicBean
        .listSummary( session, "LinkZoneField", fields, query, orderBy, beginIndex, nbEntry, andThenOr );
  }

  /**
   * Method listSummary.
   * 
   * @param session
   * @param fields
   * @param query
   * @param orderBy
   * @param andThenOr
   * @return Vector
   * @throws SyntaxException
   */
  public static Vector listSummary( HttpSession session, String[] fields, String[][] query, String[] orderBy,
      boolean andThenOr ) throws SyntaxException, FrontlineException
  {
    return BasicBean.listSummary( session, "LinkZoneField", fields, query, orderBy, 0, 0, andThenOr );
  }

  /**
   * Method listSummary.
   * 
   * @param session
   * @param fields
   * @param query
   * @param beginIndex
   * @param nbEntry
   * @return Vector
   * @throws SyntaxException
   */
  public static Vector listSummary( HttpSession session, String[] fields, String[][] query, int beginIndex, int nbEntry )
      throws SyntaxException, FrontlineException
  {
    return BasicBean.listSummary( session, "LinkZoneField", fields, query, null, beginIndex, nbEntry, false );
  }

  /**
   * Method listSummary.
   * 
   * @param session
   * @param fields
   * @param query
   * @param beginIndex
   * @param nbEntry
   * @param andThenOr
   * @return Vector
   * @throws SyntaxException
   */
  public static Vector listSummary( HttpSession session, String[] fields, String[][] query, int beginIndex,
      int nbEntry, boolean andThenOr ) throws SyntaxException, FrontlineException
  {
    return BasicBean
        .listSummary( session, "LinkZoneField", fields, query, null, beginIndex, nbEntry, andThenOr );
  }

  /**
   * Method listSummary.
   * 
   * @param session
   * @param fields
   * @param query
   * @param andThenOr
   * @return Vector
   * @throws SyntaxException
   */
  public static Vector listSummary( HttpSession session, String[] fields, String[][] query, boolean andThenOr )
      throws SyntaxException, FrontlineException
  {
    return BasicBean.listSummary( session, "LinkZoneField", fields, query, null, 0, 0, andThenOr );
  }

  /**
   * Method listSummary.
   * 
   * @param session
   * @param fields
   * @param orderBy
   * @return Vector
   * @throws SyntaxException
   */
  public static Vector listSummary( HttpSession session, String[] fields, String[] orderBy ) throws SyntaxException,
      FrontlineException
  {
    return BasicBean.listSummary( session, "LinkZoneField", fields, ( String[][] ) null, orderBy, 0, 0, false );
  }

  /**
   * Method listSummary.
   * 
   * @param session
   * @param fields
   * @param orderBy
   * @param beginIndex
   * @param nbEntry
   * @return Vector
   * @throws SyntaxException
   */
  public static Vector listSummary( HttpSession session, String[] fields, String[] orderBy, int beginIndex, int nbEntry )
      throws SyntaxException, FrontlineException
  {
    return BasicBean.listSummary( session, "LinkZoneField", fields, ( String[][] ) null, orderBy, beginIndex,
        nbEntry, false );
  }

  /**
   * Method listSummary.
   * 
   * @param session
   * @param fields
   * @param beginIndex
   * @param nbEntry
   * @return Vector
   * @throws SyntaxException
   */
  public static Vector listSummary( HttpSession session, String[] fields, int beginIndex, int nbEntry )
      throws SyntaxException, FrontlineException
  {
    return BasicBean.listSummary( session, "LinkZoneField", fields, ( String[][] ) null, null, beginIndex, nbEntry,
        false );
  }

  /**
   * Method populateStandardsFromRequest.
   * Copies the submitted request parameters into the fields; a field listed in
   * $$presentFields but not submitted is reset.
   * 
   * @param req
   * @throws FrontlineException
   */
  @Override
  public void populateStandardsFromRequest( HttpServletRequest req ) throws FrontlineException
  {
    // s holds the trimmed text of LzfPosition and, later, of LzfDefaultAttribute.
    String s = "";
    Enumeration en = req.getParameterNames();
    // If the translated separator comes back null, "|" is used. The same separator also splits
    // $$presentFields below.
    String multivalSeparator = Utils.translateParam( this.context, req.getParameter( "$$multivalSeparator" ) );
    if ( multivalSeparator == null )
    {
      multivalSeparator = "|";
    }
    // $$presentFields is split with the separator chosen above. A custom $$multivalSeparator must
    // therefore also be the one used inside $$presentFields.
    Vector presentFields = Utils.explodeList( Utils.translateParam( this.context, req.getParameter( "$$presentFields" ) ),
        multivalSeparator );
    // Parameter names are collected into a Vector so each field below can be tested with contains.
    // A name submitted with an empty value still counts as caught, and the field is then set to
    // null or to its unset value.
    Vector catchedFieldNames = new Vector();
    while ( en.hasMoreElements() )
    {
      catchedFieldNames.addElement( en.nextElement() );
    }
    // Only the fields handled below are taken from the request. LzfID, LzfCreID, LzfModID, the two
    // dates, LzfMbm and LzfMbs are never set here.
    if ( catchedFieldNames.contains( "LzfAdzID" ) )
    {
      this.lzfAdzID = Utils.translateParam( this.context, req.getParameter( "LzfAdzID" ) ).trim();
      // The value is trimmed before the empty check, so input made only of spaces clears the field
      // to null.
      this.lzfAdzID = this.lzfAdzID.equals( "" ) ? null : this.lzfAdzID;
    }
    else
    {
      if ( presentFields.contains( "LzfAdzID" ) )
        this.lzfAdzID = null;
    }
    if ( catchedFieldNames.contains( "LzfFldID" ) )
    {
      this.lzfFldID = Utils.translateParam( this.context, req.getParameter( "LzfFldID" ) ).trim();
      this.lzfFldID = this.lzfFldID.equals( "" ) ? null : this.lzfFldID;
    }
    else
    {
      if ( presentFields.contains( "LzfFldID" ) )
        this.lzfFldID = null;
    }
    if ( catchedFieldNames.contains( "LzfPreText" ) )
    {
      this.lzfPreText = Utils.translateParam( this.context, req.getParameter( "LzfPreText" ) ).trim();
      this.lzfPreText = this.lzfPreText.equals( "" ) ? null : this.lzfPreText;
    }
    else
    {
      if ( presentFields.contains( "LzfPreText" ) )
        this.lzfPreText = null;
    }
    if ( catchedFieldNames.contains( "LzfPostText" ) )
    {
      this.lzfPostText = Utils.translateParam( this.context, req.getParameter( "LzfPostText" ) ).trim();
      this.lzfPostText = this.lzfPostText.equals( "" ) ? null : this.lzfPostText;
    }
    else
    {
      if ( presentFields.contains( "LzfPostText" ) )
        this.lzfPostText = null;
    }
    if ( catchedFieldNames.contains( "LzfPosition" ) )
    {
      s = Utils.translateParam( this.context, req.getParameter( "LzfPosition" ) ).trim();
      try
      {
        // A blank value clears the position to Integer.MIN_VALUE, which saveStandards writes as
        // SQL NULL. The field is assigned only once parsing succeeds, so on a ParseException it
        // keeps its previous value. The method then stops: fields handled above are already
        // updated and those below are left as they were.
        this.lzfPosition = s.equals( "" ) ? Integer.MIN_VALUE
            : Utils.formatNumberFromWeb( session, s ).intValue();
      }
      catch ( ParseException pe )
      {
        throw new FrontlineException( "Cannot parse lzfPosition field value as a Number" );
      }
    }
    else
    {
      // A field listed in $$presentFields but absent from the request is reset to
      // Integer.MIN_VALUE, not to 0.
      if ( presentFields.contains( "LzfPosition" ) )
        this.lzfPosition = Integer.MIN_VALUE;
    }
    if ( catchedFieldNames.contains( "LzfUrl" ) )
    {
      this.lzfUrl = Utils.translateParam( this.context, req.getParameter( "LzfUrl" ) ).trim();
      this.lzfUrl = this.lzfUrl.equals( "" ) ? null : this.lzfUrl;
    }
    else
    {
      if ( presentFields.contains( "LzfUrl" ) )
        this.lzfUrl = null;
    }
    if ( catchedFieldNames.contains( "LzfHrefAttribute" ) )
    {
      this.lzfHrefAttribute = Utils.translateParam( this.context, req.getParameter( "LzfHrefAttribute" ) ).trim();
      this.lzfHrefAttribute = this.lzfHrefAttribute.equals( "" ) ? null : this.lzfHrefAttribute;
    }
    else
    {
      if ( presentFields.contains( "LzfHrefAttribute" ) )
        this.lzfHrefAttribute = null;
    }
    if ( catchedFieldNames.contains( "LzfDefaultAttribute" ) )
    {
      s = Utils.translateParam( this.context, req.getParameter( "LzfDefaultAttribute" ) ).trim();
      // new Boolean(s) is true only when s equals "true", ignoring case. Values such as "1", "on"
      // or "yes" all give false. A blank value also gives false, so an empty submission and an
      // explicit false end up the same.
      this.lzfDefaultAttribute = s.equals( "" ) ? false : ( new Boolean( s ) ).booleanValue();
    }
    else
    {
      // For the flag, reset means false.
      if ( presentFields.contains( "LzfDefaultAttribute" ) )
        this.lzfDefaultAttribute = false;
    }
    if ( catchedFieldNames.contains( "LzfEditTagAttributes" ) )
    {
      this.lzfEditTagAttributes = Utils.translateParam( this.context,
          req.getParameter( "LzfEditTagAttributes" ) ).trim();
      this.lzfEditTagAttributes = "".equals( this.lzfEditTagAttributes ) ? null : this.lzfEditTagAttributes;
    }
    else
    {
      if ( presentFields.contains( "LzfEditTagAttributes" ) )
        this.lzfEditTagAttributes = null;
    }
    if ( catchedFieldNames.contains( "LzfReadTagAttributes" ) )
    {
      this.lzfReadTagAttributes = Utils.translateParam( this.context,
          req.getParameter( "LzfReadTagAttributes" ) ).trim();
      this.lzfReadTagAttributes = "".equals( this.lzfReadTagAttributes ) ? null : this.lzfReadTagAttributes;
    }
    else
    {
      if ( presentFields.contains( "LzfReadTagAttributes" ) )
        this.lzfReadTagAttributes = null;
    }
  }

  /**
   * Method populateStandardsFromRS.
   * 
   * @param rs
   * @throws SQLException
   * @throws FrontlineException
   */
  @Override
  public void populateStandardsFromRS( ResultSet rs ) throws SQLException, FrontlineException
  {
    // Each string column is trimmed, but an empty string is kept as it is here. The getters treat
    // "" like null: they reset the field to null and throw. LzfID is loaded here although
    // saveStandards never writes it.
    this.lzfID = rs.getString( "LzfID" );
    this.lzfID = this.lzfID == null ? null : this.lzfID.trim();
    this.lzfAdzID = rs.getString( "LzfAdzID" );
    this.lzfAdzID = this.lzfAdzID == null ? null : this.lzfAdzID.trim();
    this.lzfFldID = rs.getString( "LzfFldID" );
    this.lzfFldID = this.lzfFldID == null ? null : this.lzfFldID.trim();
    this.lzfPreText = rs.getString( "LzfPreText" );
    this.lzfPreText = this.lzfPreText == null ? null : this.lzfPreText.trim();
    this.lzfPostText = rs.getString( "LzfPostText" );
    this.lzfPostText = this.lzfPostText == null ? null : this.lzfPostText.trim();
    this.lzfPosition = rs.getInt( "LzfPosition" );
    // wasNull reports on the column read last, so it must come directly after the getInt for
    // LzfPosition. A read of any other column in between would make the check describe that column
    // instead. A SQL NULL becomes Integer.MIN_VALUE because getInt alone returns 0, and an unset
    // position would then look like position 0.
    if ( rs.wasNull() )
    {
      this.lzfPosition = Integer.MIN_VALUE;
    }
    this.lzfUrl = rs.getString( "LzfUrl" );
    this.lzfUrl = this.lzfUrl == null ? null : this.lzfUrl.trim();
    this.lzfHrefAttribute = rs.getString( "LzfHrefAttribute" );
    this.lzfHrefAttribute = this.lzfHrefAttribute == null ? null : this.lzfHrefAttribute.trim();
    // JDBC getBoolean returns false for SQL NULL, so a NULL column loads the same as a stored
    // false.
    this.lzfDefaultAttribute = rs.getBoolean( "LzfDefaultAttribute" );
    this.lzfCreID = rs.getString( "LzfCreID" );
    this.lzfCreID = this.lzfCreID == null ? null : this.lzfCreID.trim();
    this.lzfModID = rs.getString( "LzfModID" );
    this.lzfModID = this.lzfModID == null ? null : this.lzfModID.trim();
    // getTimestamp returns a Timestamp, which is a Date. A SQL NULL stays null, and the date
    // getters then throw FieldNotInitializedException.
    this.lzfCrDt = rs.getTimestamp( "LzfCrDt" );
    this.lzfUpd = rs.getTimestamp( "LzfUpd" );
    this.lzfMbm = rs.getInt( "LzfMbm" );
    // Same pairing for LzfMbm: keep the wasNull check directly after its getInt.
    if ( rs.wasNull() )
    {
      this.lzfMbm = Integer.MIN_VALUE;
    }
    this.lzfMbs = rs.getInt( "LzfMbs" );
    // Same pairing for LzfMbs: keep the wasNull check directly after its getInt.
    if ( rs.wasNull() )
    {
      this.lzfMbs = Integer.MIN_VALUE;
    }
    this.lzfEditTagAttributes = rs.getString( "LzfEditTagAttributes" );
    this.lzfEditTagAttributes = this.lzfEditTagAttributes == null ? null : this.lzfEditTagAttributes.trim();
    this.lzfReadTagAttributes = rs.getString( "LzfReadTagAttributes" );
    this.lzfReadTagAttributes = this.lzfReadTagAttributes == null ? null : this.lzfReadTagAttributes.trim();
  }

  /**
   * Method postDelete.
   * 
   * @throws FrontlineException
   */
  @Override
  protected void postDelete() throws FrontlineException
  {
    // Do nothing
  }

  /**
   * Method postLoad.
   */
  @Override
  protected void postLoad() throws FrontlineException
  {
    // Do nothing
  }

  /**
   * Method postSave.
   * 
   * @throws FrontlineException
   */
  @Override
  protected void postSave() throws FrontlineException
  {
    // Do nothing
  }

  /**
   * Method preDelete.
   * 
   * @throws FrontlineException
   */
  @Override
  protected void preDelete() throws FrontlineException
  {
    // Do nothing
  }

  /**
   * Method preLoad.
   */
  @Override
  protected void preLoad() throws FrontlineException
  {
    // Do nothing
  }

  /**
   * Method preSave.
   * 
   * @throws FrontlineException
   */
  @Override
  protected void preSave() throws FrontlineException
  {
    // Do nothing
  }

  /**
   * Method saveStandards. LzfID is not written here.
   * 
   * @param columnNames
   * @param columnValues
   * @throws FrontlineException
   * @see java.lang.String#valueOf(int)
   */
  @Override
  protected void saveStandards( Vector columnNames, Vector columnValues ) throws FrontlineException
  {
    // columnNames and columnValues are paired by index, so every name added must be followed by
    // exactly one value. LzfID, LzfCreID, LzfModID, LzfCrDt and LzfUpd are not added here.
    columnNames.addElement( "LzfAdzID" );
    if ( this.lzfAdzID == null )
    {
      // The literal text "null" is added instead of a formatted string so the column receives SQL
      // NULL. Non-null strings go through Utils.formatToSQL.
      columnValues.addElement( "null" );
    }
    else
    {
      columnValues.addElement( Utils.formatToSQL( this.context, this.lzfAdzID ) );
    }
    columnNames.addElement( "LzfFldID" );
    if ( this.lzfFldID == null )
    {
      columnValues.addElement( "null" );
    }
    else
    {
      columnValues.addElement( Utils.formatToSQL( this.context, this.lzfFldID ) );
    }
    columnNames.addElement( "LzfPreText" );
    if ( this.lzfPreText == null )
    {
      columnValues.addElement( "null" );
    }
    else
    {
      columnValues.addElement( Utils.formatToSQL( this.context, this.lzfPreText ) );
    }
    columnNames.addElement( "LzfPostText" );
    if ( this.lzfPostText == null )
    {
      columnValues.addElement( "null" );
    }
    else
    {
      columnValues.addElement( Utils.formatToSQL( this.context, this.lzfPostText ) );
    }
    columnNames.addElement( "LzfPosition" );
    // Integer.MIN_VALUE is written as SQL NULL, so that one number can never be stored as a real
    // position. Any other int is written as its decimal text, e.g. -1 becomes "-1".
    if ( this.lzfPosition == Integer.MIN_VALUE )
    {
      columnValues.addElement( "null" );
    }
    else
    {
      columnValues.addElement( String.valueOf( this.lzfPosition ) );
    }
    columnNames.addElement( "LzfUrl" );
    if ( this.lzfUrl == null )
    {
      columnValues.addElement( "null" );
    }
    else
    {
      columnValues.addElement( Utils.formatToSQL( this.context, this.lzfUrl ) );
    }
    columnNames.addElement( "LzfHrefAttribute" );
    if ( this.lzfHrefAttribute == null )
    {
      columnValues.addElement( "null" );
    }
    else
    {
      columnValues.addElement( Utils.formatToSQL( this.context, this.lzfHrefAttribute ) );
    }
    columnNames.addElement( "LzfDefaultAttribute" );
    // The flag has no unset state and is always written, as "1" for true or "0" for false.
    columnValues.addElement( this.lzfDefaultAttribute ? "1" : "0" );
    columnNames.addElement( "LzfMbm" );
    if ( this.lzfMbm == Integer.MIN_VALUE )
    {
      columnValues.addElement( "null" );
    }
    else
    {
      columnValues.addElement( String.valueOf( this.lzfMbm ) );
    }
    columnNames.addElement( "LzfMbs" );
    if ( this.lzfMbs == Integer.MIN_VALUE )
    {
      columnValues.addElement( "null" );
    }
    else
    {
      columnValues.addElement( String.valueOf( this.lzfMbs ) );
    }
    columnNames.addElement( "LzfEditTagAttributes" );
    if ( this.lzfEditTagAttributes == null )
    {
      columnValues.addElement( "null" );
    }
    else
    {
      columnValues.addElement( Utils.formatToSQL( this.context, this.lzfEditTagAttributes ) );
    }
    columnNames.addElement( "LzfReadTagAttributes" );
    if ( this.lzfReadTagAttributes == null )
    {
      columnValues.addElement( "null" );
    }
    else
    {
      columnValues.addElement( Utils.formatToSQL( this.context, this.lzfReadTagAttributes ) );
    }
  }

  /**
   * Method setCrDt.
   * 
   * @param p_date
   */
  @Override
  protected void setCrDt( Date p_date )
  {
    lzfCrDt = p_date;
  }

  /**
   * Method setCreID.
   * 
   * @param p_creator_id
   */
  @Override
  protected void setCreID( String p_creator_id )
  {
    // Setters trim their input and map null or blank input to null. For example, "  " clears the
    // field and " a " is stored as "a".
    if ( ( p_creator_id == null ) || ( "".equals( p_creator_id.trim() ) ) )
    {
      lzfCreID = null;
    }
    else
    {
      lzfCreID = p_creator_id.trim();
    }
  }

  /**
   * Method setID.
   * 
   * @param p_bean_id
   */
  @Override
  public void setID( String p_bean_id )
  {
    // Same trimming and blank-to-null rule as the other string setters.
    if ( ( p_bean_id == null ) || ( "".equals( p_bean_id.trim() ) ) )
    {
      lzfID = null;
    }
    else
    {
      lzfID = p_bean_id.trim();
    }
  }

  /**
   * Method setLzfAdzID.
   * 
   * @param param_id
   */
  public void setLzfAdzID( String param_id )
  {
    if ( ( param_id == null ) || ( "".equals( param_id.trim() ) ) )
    {
      lzfAdzID = null;
    }
    else
    {
      lzfAdzID = param_id.trim();
    }
  }

  /**
   * Method setLzfCrDt.
   * 
   * @param p_date
   */
  public void setLzfCrDt( Date p_date )
  {
    lzfCrDt = p_date;
  }

  /**
   * Method setLzfCreID.
   * 
   * @param p_creator_id
   */
  public void setLzfCreID( String p_creator_id )
  {
    if ( ( p_creator_id == null ) || ( "".equals( p_creator_id.trim() ) ) )
    {
      lzfCreID = null;
    }
    else
    {
      lzfCreID = p_creator_id.trim();
    }
  }

  /**
   * Method setLzfDefaultAttribute.
   * 
   * @param p_deft
   */
  public void setLzfDefaultAttribute( boolean p_deft )
  {
    // The flag has no unset state, so false passed here is the same as never setting it.
    lzfDefaultAttribute = p_deft;
  }

  /**
   * Method setLzfFldID.
   * 
   * @param Field_id
   */
  public void setLzfFldID( String Field_id )
  {
    if ( ( Field_id == null ) || ( "".equals( Field_id.trim() ) ) )
    {
      lzfFldID = null;
    }
    else
    {
      lzfFldID = Field_id.trim();
    }
  }

  /**
   * Method setLzfHrefAttribute.
   * 
   * @param LzfHrefAttribute
   */
  public void setLzfHrefAttribute( String LzfHrefAttribute )
  {
    if ( ( LzfHrefAttribute == null ) || ( "".equals( LzfHrefAttribute.trim() ) ) )
    {
      lzfHrefAttribute = null;
    }
    else
    {
      lzfHrefAttribute = LzfHrefAttribute.trim();
    }
  }

  /**
   * Method setLzfID.
   * 
   * @param p_bean_id
   */
  public void setLzfID( String p_bean_id )
  {
    if ( ( p_bean_id == null ) || ( "".equals( p_bean_id.trim() ) ) )
    {
      lzfID = null;
    }
    else
    {
      lzfID = p_bean_id.trim();
    }
  }

  /**
   * Method setLzfMbm.
   * 
   * @param p_lzfMbm
   */
  public void setLzfMbm( int p_lzfMbm )
  {
    // The value is not checked. Passing Integer.MIN_VALUE marks the field unset: getLzfMbm then
    // throws and saveStandards writes NULL.
    lzfMbm = p_lzfMbm;
  }

  /**
   * Method setLzfMbs.
   * 
   * @param p_lzfMbs
   */
  public void setLzfMbs( int p_lzfMbs )
  {
    lzfMbs = p_lzfMbs;
  }

  /**
   * Method setLzfModID.
   * 
   * @param p_modifier_id
   */
  public void setLzfModID( String p_modifier_id )
  {
    if ( ( p_modifier_id == null ) || ( "".equals( p_modifier_id.trim() ) ) )
    {
      lzfModID = null;
    }
    else
    {
      lzfModID = p_modifier_id.trim();
    }
  }

  /**
   * Method setLzfPosition.
   * 
   * @param pos
   */
  public void setLzfPosition( int pos )
  {
    // Passing Integer.MIN_VALUE marks the position unset: getLzfPosition then throws and
    // saveStandards writes NULL.
    lzfPosition = pos;
  }

  /**
   * Method setLzfPostText.
   * 
   * @param LzfPostText_param
   */
  public void setLzfPostText( String LzfPostText_param )
  {
    if ( ( LzfPostText_param == null ) || ( "".equals( LzfPostText_param.trim() ) ) )
    {
      lzfPostText = null;
    }
    else
    {
      lzfPostText = LzfPostText_param.trim();
    }
  }

  /**
   * Method setLzfPreText.
   * 
   * @param lzfPreText_param
   */
  public void setLzfPreText( String lzfPreText_param )
  {
    if ( ( lzfPreText_param == null ) || ( "".equals( lzfPreText_param.trim() ) ) )
    {
      lzfPreText = null;
    }
    else
    {
      lzfPreText = lzfPreText_param.trim();
    }
  }

  /**
   * Method setLzfUpd.
   * 
   * @param p_date
   */
  public void setLzfUpd( Date p_date )
  {
    lzfUpd = p_date;
  }

  /**
   * Method setLzfUrl.
   * 
   * @param LzfUrl
   */
  public void setLzfUrl( String LzfUrl )
  {
    if ( ( LzfUrl == null ) || ( "".equals( LzfUrl.trim() ) ) )
    {
      lzfUrl = null;
    }
    else
    {
      lzfUrl = LzfUrl.trim();
    }
  }

  /**
   * Method setMbm.
   * 
   * @param p_lzfMbm
   */
  protected void setMbm( int p_lzfMbm )
  {
    lzfMbm = p_lzfMbm;
  }

  /**
   * Method setMbs.
   * 
   * @param p_lzfMbs
   */
  protected void setMbs( int p_lzfMbs )
  {
    lzfMbs = p_lzfMbs;
  }

  /**
   * Method setModID.
   * 
   * @param p_modifier_id
   */
  @Override
  protected void setModID( String p_modifier_id )
  {
    if ( ( p_modifier_id == null ) || ( "".equals( p_modifier_id.trim() ) ) )
    {
      lzfModID = null;
    }
    else
    {
      lzfModID = p_modifier_id.trim();
    }
  }

  /**
   * Method setUpd.
   * 
   * @param p_date
   */
  @Override
  protected void setUpd( Date p_date )
  {
    lzfUpd = p_date;
  }

  /**
   * Set the LzfEditTagAttributes field.
   * 
   * @param p_lzfEditTagAttributes
   *          The LzfEditTagAttributes to set.
   */
  public void setLzfEditTagAttributes( String p_lzfEditTagAttributes )
  {
    if ( ( p_lzfEditTagAttributes == null ) || ( "".equals( p_lzfEditTagAttributes.trim() ) ) )
    {
      lzfEditTagAttributes = null;
    }
    else
    {
      lzfEditTagAttributes = p_lzfEditTagAttributes.trim();
    }
  }

  /**
   * Set the LzfReadTagAttributes field.
   * 
   * @param p_lzfReadTagAttributes
   *          The LzfReadTagAttributes to set.
   */
  public void setLzfReadTagAttributes( String p_lzfReadTagAttributes )
  {
    if ( ( p_lzfReadTagAttributes == null ) || ( "".equals( p_lzfReadTagAttributes.trim() ) ) )
    {
      lzfReadTagAttributes = null;
    }
    else
    {
      lzfReadTagAttributes = p_lzfReadTagAttributes.trim();
    }
  }

  /**
   * Method resetProperties.
   * 
   */
  public void resetProperties()
  {
    // Returns the fields listed below to their unset values: null, Integer.MIN_VALUE or false.
    lzfID = null;
    lzfFldID = null;
    lzfPreText = null;
    lzfPostText = null;
    lzfPosition = Integer.MIN_VALUE;
    lzfUrl = null;
    lzfHrefAttribute = null;
    lzfDefaultAttribute = false;
    lzfCreID = null;
    lzfModID = null;
    lzfCrDt = null;
    lzfUpd = null;
    lzfMbm = Integer.MIN_VALUE;
    lzfMbs = Integer.MIN_VALUE;
    lzfEditTagAttributes = null;
    lzfReadTagAttributes = null;
  }
}
