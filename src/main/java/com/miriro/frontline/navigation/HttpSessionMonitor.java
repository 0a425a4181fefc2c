/*
 * Reacts to servlet session lifecycle events, mostly on teardown. When a session ends,
 * sessionDestroyed reads the actorID, GenesysLogged, AlgoriaLogged and contextPath attributes. It
 * logs the agent out of at most one CTI provider through the matching invalidate method, then uses
 * the context found for contextPath to release the session's licences and remove the session from
 * it. Each method looks up the context again from the contextPath session attribute, so a session
 * without that attribute skips licence release and removal. Lookup and CTI errors are logged or
 * ignored rather than rethrown, so the container's teardown continues.
 */
package com.miriro.frontline.navigation;

import com.miriro.frontline.FlContext;
import com.miriro.frontline.Frontline;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.LicenceManager;
import com.miriro.frontline.helper.CTIHelper;
import com.miriro.frontline.services.cti.CTIServiceClient;
import com.miriro.frontline.services.cti.impl.CTIProviderAlgoria;
import com.miriro.frontline.services.cti.impl.CTIProviderGenesys;

import java.io.Serializable;

import javax.servlet.http.HttpSession;
import javax.servlet.http.HttpSessionEvent;
import javax.servlet.http.HttpSessionListener;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Listener that is attached to our servlet so that we can monitor
 * our user sessions.<br>
 * When a session is destroyed, CTI agents are logged out, floating licences
 * are released and the session is removed from the context.
 */
public class HttpSessionMonitor
        implements HttpSessionListener, Serializable
{
  private static final Log logger =
          LogFactory.getLog( HttpSessionMonitor.class );

  public HttpSessionMonitor()
  {
    super();
  }

  public void sessionCreated( HttpSessionEvent se )
  {
    // The contextPath of the user's session may still be null at this point.
    HttpSession session = se.getSession();
    // contextPath is read from the session, not the request, so a session created before the
    // attribute is set takes the warning branch.
    String contextPath = (String) session.getAttribute( "contextPath" );
    if( contextPath == null )
    {
      logger.warn( "Null contextPath in session. Cannot add this session to our list" );
    }
    else
    {
      try
      {
        // The returned context is discarded: the call only tries to resolve the path, and a
        // FrontlineException is ignored so session creation proceeds.
        Frontline.getContext( contextPath );
      }
      catch( FrontlineException e )
      {
        //outouch! Our session does not seem to be part of Frontline
      }
    }
  }

  public void sessionDestroyed( HttpSessionEvent se )
  {
    HttpSession session = se.getSession();
    String actorID = (String) session.getAttribute( "actorID" );
    logger.debug( "Session is destroyed. actorID is : " + actorID );
    String genesysLoggedStatus = null;
    String algoriaLoggedStatus = null;
    // Only the string "1" counts as logged in; null, "0" or any other value means no CTI logout is
    // attempted.
    String LOGGED = "1";

    // if actorID is not null, the session's user might be logged in Genesys | Algoria
    // in order to set the AgentState to "logout"
    if( actorID != null )
    {
      genesysLoggedStatus = (String) session.getAttribute( "GenesysLogged" );
      algoriaLoggedStatus = (String) session.getAttribute( "AlgoriaLogged" );
      // Genesys is checked first, so if both flags are "1" only the Genesys logout runs.
      if( LOGGED.equalsIgnoreCase( genesysLoggedStatus ) )
      {
        invalidateGenesysSession( session );
      }
      else if( LOGGED.equalsIgnoreCase( algoriaLoggedStatus ) )
      {
        invalidateAlgoriaSession( session );
      }
    }
    String contextPath = (String) session.getAttribute( "contextPath" );
    FlContext context = null;
    if( contextPath == null )
    {
      logger.warn( "Null contextPath in session. Cannot release this user's floating licences" );
    }
    else
    {
      try
      {
        // If getContext throws, context stays null and the removal below is skipped; if
        // releaseLicences throws instead, context is already set and the session is still removed.
        context = Frontline.getContext( contextPath );
        LicenceManager licMgr = context.getLicenceManager();
        licMgr.releaseLicences( session );
      }
      catch( FrontlineException e )
      {
        //outouch! Our session does not seem to be part of Frontline
      }
    }
    if( context != null )
    {
      context.removeHttpSession( session );
    }
  }

  public void invalidateGenesysSession( HttpSession session )
  {
    // The flag is checked again so the method can be called on its own; it does nothing unless
    // GenesysLogged is "1".
    if( "1".equalsIgnoreCase( (String) session.getAttribute( "GenesysLogged" ) ) )
    {
      CTIServiceClient cti = null;

      String actorID = (String) session.getAttribute( "actorID" );
      String contextPath = (String) session.getAttribute( "contextPath" );

      FlContext context = null;
      try
      {
        if( contextPath != null )
        {
          context = Frontline.getContext( contextPath );
        }
      }
      catch( FrontlineException fe )
      {
        logger.warn( fe.getLocalizedMessage() );
      }

      logger.debug( "Invalidating Genesys session" );
      try
      {

        cti = (CTIServiceClient) context.getServiceManager().getServiceClient( session, "CTI" );
        // The flag is cleared before logoutAgent, so even when the logout throws, the session is
        // already marked "0" and a repeated call skips the logout.
        session.setAttribute( "GenesysLogged", "0" );
        ( (CTIProviderGenesys) cti.getImplementation() ).logoutAgent( actorID, session );
      }
      catch( Throwable e )
      {
        // Any Throwable from the service lookup, the cast to CTIProviderGenesys or the logout ends
        // here and is only logged, so session destruction continues.
        logger.warn( "Error in CTI Service http session manager :\n" + e.getMessage() );
      }
    }
  }

  public void invalidateAlgoriaSession( HttpSession session )
  {
    String LOGGED = "1";
    String LOGOUT = "0";
    if( LOGGED.equalsIgnoreCase( (String) session.getAttribute( "AlgoriaLogged" ) ) )
    {
      CTIServiceClient cti = null;

      String actorID = (String) session.getAttribute( "actorID" );
      String contextPath = (String) session.getAttribute( "contextPath" );

      FlContext context = null;
      try
      {
        if( contextPath != null )
        {
          context = Frontline.getContext( contextPath );
        }
      }
      catch( FrontlineException fe )
      {
        logger.warn( fe.getLocalizedMessage() );
      }

      logger.debug( "Invalidating Algoria session" );
      try
      {

        cti = (CTIServiceClient) context.getServiceManager().getServiceClient( session, "CTI" );
        // Same order as the Genesys path: AlgoriaLogged becomes "0" before the logout, which also
        // receives the CTIHelper.EDEALIP value.
        session.setAttribute( "AlgoriaLogged", LOGOUT );
        String EDEALIP = CTIHelper.EDEALIP;
        ( (CTIProviderAlgoria) cti.getImplementation() ).logoutAgent( actorID, EDEALIP, session );
      }
      catch( Throwable e )
      {
        logger.warn( "Error in CTI Service http session manager :\n" + e.getMessage() );
      }
    }
  }
}
