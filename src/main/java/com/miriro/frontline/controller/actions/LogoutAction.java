/*
 * Logs the current actor out. When the session holds an actorID, that actor's status is set to the
 * INACTIF reference id. If the browser sent an edrememberme cookie, the actor's stored remember id
 * is cleared, its expiry is set to now and the browser is told to delete the cookie. The actor is
 * then saved and the session invalidated. "success" is returned in every case, including when
 * there is no session.
 */
package com.miriro.frontline.controller.actions;

import com.miriro.frontline.ActorBean;
import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.navigation.FlRequest;

import java.util.GregorianCalendar;
import java.util.Map;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class LogoutAction extends Action 
{
    private static final Log logger = LogFactory.getLog(LogoutAction.class);

  @Override
  public String execute(Map params, HttpServletRequest request, HttpServletResponse response) 
  	throws Exception
  {
	FlRequest flRequest = new FlRequest(request);
	FlContext context = flRequest.getContext();
	DataDictionary dico = context.getDataDictionary();
	HttpSession session = flRequest.getSession();
	if(session != null) {		  
	  String actID = (String)session.getAttribute("actorID");
	  if (actID != null) 
	  {
		ActorBean actor = new ActorBean(actID, context);
	    actor.setActStaID(dico.getRefIdByCode("ActStaID", "INACTIF"));
	    Cookie[] cookies = request.getCookies();
	    if(cookies != null)
	    {
		  for(int i = 0; i < cookies.length; i++) {
		  	if("edrememberme".equals(cookies[i].getName())) {
		  		// With the stored id emptied, LoginAction's cookie lookup no longer finds this
		  		// actor, even if the browser keeps the cookie.
		  		actor.setActRememberCookieID("");
		  		actor.setActRememberCookieExpiration(GregorianCalendar.getInstance().getTime());
		  		// Max age 0 on the returned cookie asks the browser to delete it; the loop stops
		  		// at the first matching cookie.
		  		cookies[i].setMaxAge(0);
		  		response.addCookie(cookies[i]);
		  		break;
		  	}
		  }
	    }
	    // Saved whether or not a cookie was found, so the INACTIF status is always written.
	    actor.save();
	  }	  
	  // Invalidated after the save, since the actor id was read from this session.
	  session.invalidate();
	}
    return "success";
  }
  
  @Override
  public ActionDescription getDescription() 
  {
      return null;
  }

}
