package com.miriro.frontline.navigation;

import com.miriro.frontline.FlContext;
import com.miriro.frontline.Frontline;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.Utils;

import java.util.Enumeration;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * <code>FlRequest</code> is a request wrapper providing custom access
 * methods, useful for cross-context requests.
 */
public class FlRequest
{
  private static final Log logger =
          LogFactory.getLog( FlRequest.class );

  private FlContext context = null;

  private HttpServletRequest request = null;

  private FlRequest()
  {
  }

  public FlRequest( HttpServletRequest request )
  {
    if( null == request )
    {
      throw new IllegalArgumentException( "null parameter is not allowed" );
    }

    this.request = request;
  }

  /**
   * Gets the <code>FlContext</code> attached to the current request.
   * @return the <code>FlContext</code> or <code>null</code> if an exception occurs.
   */
  public FlContext getContext()
  {
    if( null == request )
    {
      return null;
    }

    // The context is resolved once and cached. A failed lookup leaves it null, so the next call
    // tries again.
    if( context == null )
    {
      // getSession() creates a session when none exists. A "contextPath" stored in the session
      // takes precedence over the request's own context path, which is what serves cross-context
      // requests.
      HttpSession session = request.getSession();
      String contextPath = null;
      if( session != null )
      {
        contextPath = (String) session.getAttribute( "contextPath" );
      }
      try
      {
        context = Frontline.getContext( ( contextPath != null ) ? contextPath : request.getContextPath() );
      }
      catch( FrontlineException fe )
      {
        logger.error( "Cannot retreive context." );
        logger.error( "STACK TRACE", fe );
      }
    }

    return context;
  }

  /**
   * This method reads the parameter or attribute with the parameter
   * name <code>name</code>.
   * Menu arguments can be passed as parameter or attribute depending on the
   * context of the request, so this method looks in both.<br>
   * <b>Usage of this method should be restricted to menu argument. For parameter
   * or attribute that are commonly passed as <code>GET</code> argument (like
   * search criteria or list action argument), use <code>getParameter</code></b>
   * @param name the name of the parameter or attribute
   * @return the value of the parameter if not <code>null</code> and not empty,
   * <code>null</code> or the value of the attribute.
   */
  public String getRequestParameterOrAttribute( String name )
  {
    FlContext context = getContext();
    // Without a context the raw request parameter is read, since getParameter goes through the
    // context.
    String param = ( context != null )
            ? getParameter( name )
            : request.getParameter( name );

    // An empty parameter counts as absent. The attribute is then used, converted with toString().
    if( null == param || "".equals( param ) )
    {
      Object attr = getAttribute( name );

      return ( attr != null ) ? attr.toString() : null;
    }
    else
    {
      return param;
    }
  }

  /**
   * A null enum value is looked up under the name "".
   */
  public String getRequestParameterOrAttribute( MiriroBigTabsNavigation.BigTabsParams param )
  {
    return getRequestParameterOrAttribute( (param == null) ? "" : param.toString() );
  }

  /**
   * Returns {matched name, value, "P" or "A"} for the first match, or null when there is none.
   * Request parameters are searched before attributes, and within each source the container's
   * enumeration order decides which of several matches wins. An exception while searching
   * parameters is swallowed and the attributes are still searched.
   */
  public String[] searchForParameterOrAttribute( String name )
  {
    try
    {
      Enumeration e = this.getRequest().getParameterNames();

      while( e.hasMoreElements() )
      {
        String paramName = (String) e.nextElement();

        // A name matches exactly or as a suffix after an underscore, so "sc" also finds
        // "grid1_sc": the index of "_sc" is 5, and 8 - 2 - 1 = 5. Only the first occurrence of the
        // underscore form is tested, so it has to be the last characters of the name.
        if( paramName.equals( name ) ||
                ( ( paramName.indexOf( "_" + name ) > -1 ) &&
                        ( paramName.indexOf( "_" + name ) == paramName.length() - name.length() - 1 ) ) )
        {
          // The value is read through getParameter, the context-aware lookup, not taken raw from
          // the request.
          return new String[]{paramName, getParameter( paramName ), "P"};
        }
      }
    }
    catch( Exception e )
    {
      //  nothing to do here
    }
    try
    {
      Enumeration e = this.getRequest().getAttributeNames();

      while( e.hasMoreElements() )
      {
        String attrName = (String) e.nextElement();

        if( attrName.equals( name ) ||
                ( ( attrName.indexOf( "_" + name ) > -1 ) &&
                        ( attrName.indexOf( "_" + name ) == attrName.length() - name.length() - 1 ) ) )
        {
          return new String[]{attrName, getAttribute( attrName ).toString(), "A"};
        }
      }
    }
    catch( Exception e )
    {
      //  nothing to do here
    }
    return null;
  }

  /**
   * Adds a name value pair in the given URL.
   * @param sname the name of the parameter/attribute
   * @param buf  the {@link StringBuffer} that contains the URL
   * @param hasQueryString boolean which indicates if the URL already contains a query string
   * @return boolean which indicates if the URL contains a query string
   */
  public boolean repeatParam( String sname, StringBuffer buf, boolean hasQueryString )
  {
    // Returns the updated flag. The caller must pass it to the next call so that exactly one "?"
    // is written and later pairs use "&". Both name and value are URL-encoded. Nothing is appended
    // when there is no match.
    boolean newHasQueryString = hasQueryString;
    String[] match;

    match = searchForParameterOrAttribute( sname );

    if( match != null )
    {
      if( !hasQueryString )
      {
        buf.append( "?" );
        newHasQueryString = true;
      }
      else
      {
        buf.append( "&" );
      }
      buf.append( this.urlEncode( match[ 0 ] ) );
      buf.append( "=" );
      buf.append( this.urlEncode( match[ 1 ] ) );
    }
    return newHasQueryString;
  }

  /**
   * close defaults to false here, and repeatIdxOrder defaults to true in the next overload.
   */
  public String computeURL( String url, boolean repeatMenu, boolean repeatListArguments, boolean webapp )
  {
    return computeURL( url, repeatMenu, repeatListArguments, webapp, false );
  }

  public String computeURL( String url, boolean repeatMenu, boolean repeatListArguments, boolean webapp, boolean close )
  {
    return computeURL( url, repeatMenu, repeatListArguments, webapp, close, true );
  }

  /**
   * Computes an URL depending on the arguments.
   *
   * @param url       the base url to which the parameters or attributes are added
   * @param repeatMenu if true, the menu arguments are added
   * @param repeatListArguments if true, the list manipulation arguments are added
   * @param webapp if true the context is added to the URL file path
   * @param close if true, certain arguments are not added : ou and obj.title
   * @param repeatIdxOrder if false, certain arguments are not added : $$idx, $$OrderBy and $$ReverseOrderBy
   * @return the url in a form of a string
   */
  public String computeURL( String url,
                            boolean repeatMenu,
                            boolean repeatListArguments,
                            boolean webapp,
                            boolean close,
                            boolean repeatIdxOrder )
  {
    // A null URL gives "". Absolute or scripted URLs (mailto:, javascript:, http, https, ftp) are
    // returned untouched, with no context path and no repeated arguments.
    if( null == url )
    {
      return "";
    }
    else if( url.startsWith( "mailto:" ) ||
            url.startsWith( "javascript:" ) ||
            url.startsWith( "http://" ) ||
            url.startsWith( "https://" ) ||
            url.startsWith( "ftp://" ) )
    {
      return url;
    }
    // This is tested on the caller's URL before the context path is prepended.
    boolean hasQueryString = ( url.indexOf( "?" ) > -1 );
    StringBuffer buf = new StringBuffer();
    // Example: url "list.jsp", context path "/crm" and webapp true give "/crm/list.jsp". A URL
    // already holding "://" never gets the prefix.
    if( ( url.indexOf( "://" ) < 0 ) && webapp )
    {
      buf.append( request.getContextPath() );
      buf.append( ( url.startsWith( "/" ) ) ? "" : "/" );
    }
    buf.append( url );
    if( true == repeatMenu )
    {
      String mn = getRequestParameterOrAttribute( "mn" );
      if( mn != null )
      {
        if( !hasQueryString )
        {
          buf.append( "?" );
          hasQueryString = true;
        }
        else
        {
          buf.append( "&" );
        }
        buf.append( "mn=" );
        buf.append( this.urlEncode( mn ) );
      }
      String sfwID = getRequestParameterOrAttribute( "SfwID" );
      if( sfwID != null )
      {
        // Only the caller's url is checked for an existing SfwID.
        if( url.indexOf( "SfwID=" ) == -1 ) // Add the SfwID only if there is no SfwID in the url
        {
          if( !hasQueryString )
          {
            buf.append( "?" );
            hasQueryString = true;
          }
          else
          {
            buf.append( "&" );
          }
          buf.append( "SfwID=" );
          buf.append( this.urlEncode( sfwID ) );
        }
      }
    }

    // Each repeatParam also matches grid-prefixed names such as "grid1_lc" and copies the name as
    // found. The order of these calls fixes the order of the pairs in the URL.
    if( true == repeatListArguments )
    {
      hasQueryString = repeatParam( "lc", buf, hasQueryString );
      hasQueryString = repeatParam( "sc", buf, hasQueryString );
      if( !close )
        hasQueryString = repeatParam( "ou", buf, hasQueryString );
      hasQueryString = repeatParam( "lu", buf, hasQueryString );
      hasQueryString = repeatParam( "au", buf, hasQueryString );
      hasQueryString = repeatParam( "cu", buf, hasQueryString );
      hasQueryString = repeatParam( "doList", buf, hasQueryString );
      hasQueryString = repeatParam( "list.title", buf, hasQueryString );
      if( !close )
        hasQueryString = repeatParam( "obj.title", buf, hasQueryString );
      hasQueryString = repeatParam( "criteria.title", buf, hasQueryString );
      hasQueryString = repeatParam( MiriroBigTabsNavigation.BigTabsParams.SelectedTab.toString(), buf, hasQueryString );
      hasQueryString = repeatParam( "$$nb", buf, hasQueryString );
      if( repeatIdxOrder )
      {
        hasQueryString = repeatParam( "$$idx", buf, hasQueryString );
        hasQueryString = repeatParam( "$$OrderBy", buf, hasQueryString );
        hasQueryString = repeatParam( "$$ReverseOrderBy", buf, hasQueryString );
      }
      hasQueryString = repeatParam( "$$preview", buf, hasQueryString );
      hasQueryString = repeatParam( "olToken", buf, hasQueryString );
    }
    // The result always holds a "?", so "/crm/list.jsp" with nothing repeated becomes
    // "/crm/list.jsp?".
    if( !hasQueryString )
    {
      buf.append( "?" );
    }
    return buf.toString();
  }

  /**
   * In this short form, menu arguments and the context path are added, but list arguments are not.
   */
  public String computeURL( String url )
  {
    return computeURL( url, true, false, true );
  }

  public String urlEncode( String url )
  {
    return WebUtils.urlEncode( this.getContext(), url );
  }

  public String getParameter( String paramName )
  {
    return Utils.getRequestParameter( getContext(), request, paramName );
  }

  /**
   * A null enum value is looked up under the name "".
   */
  public String getParameter( MiriroBigTabsNavigation.BigTabsParams paramName )
  {
    return getParameter( (paramName == null) ? "" : paramName.toString() );
  }

  public String[] getParameterValues( String paramName )
  {
    return Utils.translateParameterValues( getContext(), request.getParameterValues( paramName ) );
  }

  public Object getAttribute( String attributeName )
  {
    return request.getAttribute( attributeName );
  }

  /**
   * A null enum value is looked up under the name "".
   */
  public Object getAttribute( MiriroBigTabsNavigation.BigTabsParams attributeName )
  {
    return request.getAttribute( (attributeName == null) ? "" : attributeName.toString() );
  }

  /**
   * Retrieves a global search criteria.<br>
   * The request parameter is read first. If it is missing or empty, the criteria
   * is looked up in the <code>sc</code> parameter or attribute, parsed as a query
   * string (only the first value is returned). For API applications, a non-empty
   * string request attribute with the criteria name is used as a last resort.
   * @param criteriaName the name of the search criteria
   * @return the criteria value or <code>null</code>
   */
  public String getSearchCriteria( String criteriaName )
  {
    // This is a fresh wrapper over the same request, so it resolves its own context instead of
    // reusing this instance's cache.
    FlRequest flRequest = new FlRequest( request );
    String param = flRequest.getParameter( criteriaName );
    if( param == null || "".equals( param ) )
    {
      String sc = flRequest.getRequestParameterOrAttribute( "sc" );
      if( sc != null )
      {
        Vector params = (Vector) WebUtils.parseQueryString( sc ).get( criteriaName );
        if( params != null )
        {
          return (String) params.firstElement();
        }
      }

      // Le champ concerné par la recherche n'était pas dans les paramètres
      // et n'a pas été trouvé dans l'attribut "sc". Nous recherchons une valeur dans les attributs.
      if( getContext().isApiApplication() )
      {
        Object attribute = flRequest.getAttribute(criteriaName);
        if( attribute != null && String.class.isInstance(attribute) )
        {
          String attributeStr = (String) attribute;
          if( !StringUtils.isEmpty(attributeStr) )
            return attributeStr;
        }
      }
      return null;
    }
    else
    {
      return param;
    }
  }

  public String[] getSearchCriteriaValues( String criteriaName )
  {
    FlRequest flRequest = new FlRequest( request );
    String[] param = flRequest.getParameterValues( criteriaName );

    // An empty array counts as a missing parameter. Unlike getSearchCriteria, there is no
    // attribute fallback here.
    if( param == null || param.length <= 0 )
    {
      String sc = flRequest.getRequestParameterOrAttribute( "sc" );

      if( sc != null )
      {
        Vector params = (Vector) WebUtils.parseQueryString( sc ).get( criteriaName );
        if( params != null )
        {
          return (String[]) params.toArray( new String[ 0 ] );
        }
      }
      return null;
    }
    else
    {
      return param;
    }
  }

  public String[] getSearchCriteriaValues( String criteriaName, String gridName, boolean isEmbedded )
  {
    FlRequest flRequest = new FlRequest( request );
    String[] param = flRequest.getParameterValues( criteriaName );

    // Lookup order: all parameter values, then a single parameter-or-attribute value, then the
    // grid's "<gridName>_sc", then the global "sc" only when the grid is not embedded.
    if( param == null || param.length <= 0 )
    {
      String paramOrAttribute = flRequest.getRequestParameterOrAttribute( criteriaName );
      if( paramOrAttribute != null )
      {
        return new String[]{paramOrAttribute};
      }
      String sc = flRequest.getRequestParameterOrAttribute( gridName + "_sc" );

      if( sc != null )
      {
        Vector params = (Vector) WebUtils.parseQueryString( sc ).get( criteriaName );
        if( params != null )
        {
          return (String[]) params.toArray( new String[ 0 ] );
        }
      }
      if( !isEmbedded )
      {
        sc = flRequest.getRequestParameterOrAttribute( "sc" );
        if( sc != null )
        {
          Vector params = (Vector) WebUtils.parseQueryString( sc ).get( criteriaName );
          if( params != null )
          {
            return (String[]) params.toArray( new String[ 0 ] );
          }
        }
      }
      return null;
    }
    else
    {
      return param;
    }
  }

  public String getSearchCriteria( String criteriaName, String gridName, boolean isEmbedded )
  {
    FlRequest flRequest = new FlRequest( request );
    String param = null;
    // List-state names are read first as the grid-prefixed parameter, e.g. "grid1_$$idx", then
    // unprefixed, and only from request parameters, never attributes. The unprefixed read happens
    // only on null, so an empty prefixed value goes straight to the "sc" lookups.
    if( "$$nb".equals( criteriaName )
            || "$$idx".equals( criteriaName )
            || "$$OrderBy".equals( criteriaName )
            || "$$ReverseOrderBy".equals( criteriaName )
            || "$$preview".equals( criteriaName ) )
    {
      param = flRequest.getParameter( gridName + "_" + criteriaName );
      if( null == param )
      {
        param = flRequest.getParameter( criteriaName );
      }
    }
    else
    {
      param = flRequest.getRequestParameterOrAttribute( criteriaName );
    }
    // Only the first value parsed for criteriaName is returned. The global "sc" is consulted only
    // when the grid is not embedded.
    if( param == null || "".equals( param ) )
    {
      String sc = flRequest.getRequestParameterOrAttribute( gridName + "_sc" );

      if( sc != null )
      {
        Vector params = (Vector) WebUtils.parseQueryString( sc ).get( criteriaName );
        if( params != null )
        {
          return (String) params.firstElement();
        }
      }
      if( !isEmbedded )
      {
        sc = flRequest.getRequestParameterOrAttribute( "sc" );
        if( sc != null )
        {
          Vector params = (Vector) WebUtils.parseQueryString( sc ).get( criteriaName );
          if( params != null )
          {
            return (String) params.firstElement();
          }
        }
      }

      return null;
    }
    else
    {
      return param;
    }
  }

  public String getContextPath()
  {
    return request.getContextPath();
  }

  public void setAttribute( String name, Object value )
  {
    request.setAttribute( name, value );
  }

  public void removeAttribute( String attributeName )
  {
    request.removeAttribute( attributeName );
  }

  public HttpSession getSession()
  {
    return request.getSession();
  }

  public HttpSession getSession( boolean createSession )
  {
    return request.getSession( createSession );
  }

  public HttpServletRequest getRequest()
  {
    return request;
  }
}
