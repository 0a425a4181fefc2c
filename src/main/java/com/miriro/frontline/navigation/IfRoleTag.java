package com.miriro.frontline.navigation;

import com.miriro.frontline.AccessDeniedException;
import com.miriro.frontline.ActorBean;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.Utils;

import java.util.Iterator;
import java.util.Vector;

import javax.servlet.http.HttpSession;
import javax.servlet.jsp.tagext.TagSupport;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Tag that shows or hides its content depending on whether the current user
 * has at least one of the roles, and on the <code>show</code> flag.
 */
public class IfRoleTag extends TagSupport
{
  private static final Log logger = LogFactory.getLog( IfRoleTag.class );

  /**
   * The list of roles to test, separated by a semi colon (;).
   */
  private String roles = null;

  /**
   * Flag that indicates if the tag must display its content on success (true)
   * or on fail (false).
   */
  private boolean show = false;

  private static final String SEPARATOR = ";";

  public IfRoleTag()
  {
    super();
  }

  public int doStartTag()
  {
    HttpSession session = pageContext.getSession();
    String actorID = (String) session.getAttribute( "actorID" );
    ActorBean actor = null;

    // If the actor cannot be built, the body is skipped whatever show says.
    try
    {
      actor = new ActorBean( actorID, session );
    }
    catch( FrontlineException fe )
    {
      logger.error( "Cannot retreive session actor : " + fe );
      return SKIP_BODY;
    }
    catch( AccessDeniedException ade )
    {
      logger.error( "Cannot retreive session actor : " + ade );
      return SKIP_BODY;
    }
    boolean hasAtLeastOneRole = false;
    Vector rolesv = Utils.explodeList( roles, SEPARATOR );
    if( rolesv != null && rolesv.size() > 0 )
    {
      Iterator iter = rolesv.iterator();
      while( iter.hasNext() )
      {
        String roleCode = (String) iter.next();
        // Roles are tried in list order, and the loop stops at the first one held. A role whose
        // check throws counts as not held.
        try
        {
          if( actor.hasRole( roleCode ) )
          {
            hasAtLeastOneRole = true;
            break;
          }
        }
        catch( FrontlineException e )
        {
          // the role is treated as not held
        }
      }
    }

    // The body is shown when hasAtLeastOneRole equals show: show=true with a matching role, or
    // show=false with none. A null or empty role list counts as no role held.
    return (hasAtLeastOneRole ^ show) ? SKIP_BODY : EVAL_BODY_INCLUDE;
  }

  public int doEndTag()
  {
    return EVAL_PAGE;
  }

  public String getRoles()
  {
    return roles;
  }

  public void setRoles( String roles )
  {
    this.roles = roles;
  }

  public boolean isShow()
  {
    return show;
  }

  public void setShow( boolean show )
  {
    this.show = show;
  }

  /**
   * Only "true", in any case, sets the flag. Any other text, null included, clears it.
   */
  public void setShow( String show )
  {
    this.show = "true".equalsIgnoreCase( show );
  }
}
