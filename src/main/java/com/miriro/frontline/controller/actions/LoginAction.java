/*
 * Authenticates a web user by an edrememberme cookie or by the login and pwd form fields. It then
 * checks licence expiry, licence count and password expiry before opening the session. On success
 * the old session is replaced by a new one that keeps contextPath, screen size values are stored,
 * floating licences are acquired and the actor is logged in. After that either "reloop" is
 * returned for the CTI check, or the remember-me cookie is issued on request. The cookie carries a
 * random UUID saved on the actor with an expiry date, and a later request is matched on it through
 * findActorInformationsByRememberCookieID.
 */
package com.miriro.frontline.controller.actions;

import com.miriro.frontline.AccessDeniedException;
import com.miriro.frontline.ActorBean;
import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FlLocale;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.LicenceManager;
import com.miriro.frontline.SyntaxException;
import com.miriro.frontline.Utils;
import com.miriro.frontline.helper.ActorBaseHelper;
import com.miriro.frontline.helper.CTIHelper;
import com.miriro.frontline.helper.authentication.AuthenticationHelper;
import com.miriro.frontline.helper.custom.ActorHelper;
import com.miriro.frontline.navigation.WebUtils;

import java.io.IOException;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.Vector;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * LoginAction
 * <br>
 * Action qui procède au login
 * <br><b>parameters : </b>
 * @input=login
 * @input=pwd
 * @output=contextPath context de l'application
 * @output=errorMsg message d'erreur qui sera affiche dans la page de  <code>login.jsp
 * <br>return string 
 * <br>succes : <code>success</code>
 * <br>echec : <code>failure</code>
 * 
 */

public class LoginAction extends Action 
{
  
	/**
	 * Request attribute that carries the failure text back to the login page.
	 */
	public static final String  ERROR_MSG_ATTRIBUTE_NAME = "errorMsg";
	private static final Log logger = LogFactory.getLog(LoginAction.class);
	/**
	 * Request attribute that holds the Hashtable of licences acquired for the actor at login.
	 */
	public static final String ACQUIRED_LICS_ATTR = "licsAcquis";
	/**
     * Code of string returned to reloop for CTI action. 
     */
    public static final String RELOOP_CODE = "reloop";  
    
	/**
	 * Option name that state if edrememberme cookie broadcast is enabled or not.
	 */
	public static final String EDREMEMBERME_COOKIE_ENABLED_OPTION_NAME = "edrememberme.cookie.enabled";
	
	/**
	 * Option name that contains edrememberme cookie duration.
	 */
	public static final String EDREMEMBERME_COOKIE_DURATION_OPTION_NAME = "edrememberme.cookie.validity.duration";
	
	/**
	 * Request attribute value for expired cookie validity
	 */
	public static final String EXPIRED_COOKIE_VALIDITY = "expired.cookie.validity";
	
	/**
	 * French message displayed when the license has expired.
	 */
	public static final String FR_EXPIRED_VALIDITY_LICENSE_ALT_MESSAGE = "Dur\u00e9e de validit\u00e9 de la licence expir\u00e9e. Contactez votre distributeur.";
	
	/**
	 * French message displayed when the authorized user number has been exceeded.
	 */
	public static final String FR_AUTORIZED_USER_EXCEEDED_ALT_MESSAGE = "Nombre d'utilisateurs autoris\u00e9s d\u00e9pass\u00e9. Contactez votre distributeur.";
	
	/**
	 * French message displayed when the expired "remember me" cookie is detected.
	 */
	public static final String FR_EXPIRED_REMEMBER_COOKIE_ALT_MESSAGE = "Cookie de souvenir expir\u00e9, veuillez vous reconnecter.";
	
	/**
	 * French message displayed when not enough floating licences are available.
	 */
	public static final String FR_NOT_ENOUGH_FLOATING_LICENCES_AVAILABLE_ALT_MESSAGE = "Pas assez de licences flottantes disponibles.";
	
	/**
	 * French message displayed when the login is incorrect.
	 */
	public static final String FR_LOGIN_PASSWORD_INCORRECT_ALT_MESSAGE = "Identifiant/Mot de passe incorrect.";
	
	/**
	 * English message displayed when the login is incorrect.
	 */
	public static final String EN_LOGIN_PASSWORD_INCORRECT_ALT_MESSAGE = "Login/password incorrect.";
	
	/**
	 * French message displayed when the password has expired.
	 */
	public static final String FR_PASSWORD_EXPIRATION_ALT_MESSAGE = "Password a expir\u00e9 et doit \u00eatre chang\u00e9.";
	
	/**
	 * English message displayed when the password has expired.
	 */
	public static final String EN_PASSWORD_EXPIRATION_ALT_MESSAGE = "Password has expired and must be changed.";

  
  @Override
  public String execute(Map params, HttpServletRequest request, HttpServletResponse response) throws Exception
  {
	// default locale		
	Locale locale = request.getLocale();
	FlContext context = getContext();
    DataDictionary dico = context.getDataDictionary();
    String actorID =null;
    HttpSession session = request.getSession(true);
    String login = null;
    
    /*
     * Depending to the locale, choose the FlLocale (English/United-States,
     * French/France)
     */
    FlLocale flLocale = null;	//l'objet FlLocale contient la description du format date ...
    // Only French (fr, fr_FR) and English (en, en_GB, en_US) browser locales pick an FlLocale; any
    // other locale leaves flLocale null. Locale.equals compares language and country, so for
    // example fr_CA matches none of these.
    if(Locale.FRANCE.equals(locale) || Locale.FRENCH.equals(locale)){
  		flLocale = FlLocale.getInstance(context, dico.getRefIdByCode("ActLngPrinc", "fr_FR"), dico.getRefIdByCode("ActCtrID", "FR"));
  	}else if (Locale.ENGLISH.equals(locale) || Locale.UK.equals(locale) || Locale.US.equals(locale)) 
  	{
  		flLocale = FlLocale.getInstance(context, dico.getRefIdByCode("ActLngPrinc", "en_US"), dico.getRefIdByCode("ActCtrID", "US"));
  	}
	
    /*
     * Analyse the request to find a cookie
     */
    Cookie[] cookies = request.getCookies();
    Cookie rememberCookie = null;
    
    if (cookies != null) 
    {
		// Stops at the first cookie named edrememberme; any later cookie with the same name is
		// ignored.
		for (int i = 0; i < cookies.length; i++) 
		{
			if ("edrememberme".equals(cookies[i].getName())) 
			{
				rememberCookie = cookies[i];
				break;
			}
		}
	}
    
  
    // When the cookie is present the login form fields are never read, even if the cookie matches
    // no actor; actorID then stays null and the request ends in "failure".
    if (rememberCookie != null)
    {
    	// If rememberCookie exists, try to find the ActorBean that matches the cookie ID to authenticate actor
    	ActorBean actorBean = this.findActorInformationsByRememberCookieID(context, rememberCookie.getValue());
        if (actorBean != null)
        {
            // Cookie found and ACTOR found then check if cookie expiration date is still valid
            if (actorBean.getActRememberCookieExpiration().compareTo(GregorianCalendar.getInstance().getTime()) < 0)
            {
                // Display error message : le cookie de souvenir est expire
                request.setAttribute(ERROR_MSG_ATTRIBUTE_NAME,Utils.getMessage(session, "L8156", FR_EXPIRED_REMEMBER_COOKIE_ALT_MESSAGE));
                // Checked before the licence checks, so an expired cookie fails at once.
                // EXPIRED_COOKIE_VALIDITY lets the page tell this case apart from a wrong
                // password.
                request.setAttribute(EXPIRED_COOKIE_VALIDITY, true);
               
                //Delete expire cookie.
                rememberCookie.setMaxAge(0);
                // Sending the cookie back with max age 0 asks the browser to delete it.
                response.addCookie(rememberCookie);
                
                return "failure";
            }
            else
            {
                // Authenticate the actor
                actorID = actorBean.getActID();
                // The login is kept for the CTI check and the log line after a successful login.
                login = actorBean.getActLogin();
            }
        }
        else
        {
            // Cookie found in user browser but no actor found then delete it and display login page
            rememberCookie.setMaxAge(0);
			// No actor holds this cookie id (for example after logout cleared it), so the cookie
			// is deleted and the login page is shown again without an error message.
			response.addCookie(rememberCookie);
        }
    }
    else
    {
        // Authenticate actor normal way
        // Get authentication values from login form
    	login = Utils.getRequestParameter(context, request, "login");
    	String pwd = Utils.getRequestParameter(context, request, "pwd");

        // Don't authorize login with login named System : 
        if("System".equals(login))
        {
        	// The reserved System login is refused with the same message as a wrong password,
        	// before any authentication is tried.
        	if (Locale.FRANCE.equals(locale) || Locale.FRENCH.equals(locale)) 
          	{
        		request.setAttribute(ERROR_MSG_ATTRIBUTE_NAME,Utils.getMessage(context, flLocale.getLanguageID(), "L8157", 
        				FR_LOGIN_PASSWORD_INCORRECT_ALT_MESSAGE));
          	} else if (Locale.ENGLISH.equals(locale) || Locale.UK.equals(locale) || Locale.US.equals(locale)) 
          	{
          		request.setAttribute(ERROR_MSG_ATTRIBUTE_NAME,Utils.getMessage(context, flLocale.getLanguageID(), "L8157", 
        				EN_LOGIN_PASSWORD_INCORRECT_ALT_MESSAGE));
            }  	
            return "failure";
        }
        
        // Without a login field, as when the page is first shown, authentication is skipped and
        // actorID stays null.
        if(login != null)
        {
            // Authenticate the actor
        	actorID = AuthenticationHelper.authenticateActor(context, login, pwd);
        }
    }
    


    // Licence expiry and licence count are checked on every request, even one without an
    // authenticated actor, and before the session is replaced.
    if (!context.getLicenceManager().verifyExpirationDate()) 
    {
      request.setAttribute(
        ERROR_MSG_ATTRIBUTE_NAME,
        Utils.getMessage(session, "L8155",
        FR_EXPIRED_VALIDITY_LICENSE_ALT_MESSAGE));
      return "failure";
    }
		
    if (!context.getLicenceManager().verifyLicences()) 
    {
      request.setAttribute(
      	ERROR_MSG_ATTRIBUTE_NAME,
      	Utils.getMessage(session, "L8154",
		FR_AUTORIZED_USER_EXCEEDED_ALT_MESSAGE));
		return "failure";
	}

    // An expired password blocks the login here; a password that is only close to expiry gives a
    // warning further down instead.
    if (ActorBaseHelper.isExpiratedPwd(context, actorID))
	{
    	request.setAttribute(ERROR_MSG_ATTRIBUTE_NAME, Utils.getMessage(session, "L8281", FR_PASSWORD_EXPIRATION_ALT_MESSAGE));
    	return "failure";
	}

    // Read before invalidate, which drops every session attribute, so that it can be copied into
    // the new session.
    String contextPath = (String) session.getAttribute("contextPath");
    // The authenticated actor gets a new session: the identifier held before the login is dropped.
    if (actorID != null)
    {
        session.invalidate();
        session = request.getSession(true);
        if (contextPath != null)
        {
            session.setAttribute("contextPath", contextPath);
        }
    }
    // Only the first request of a session without contextPath takes it from the request.
    if (contextPath == null) 
    {
        contextPath = request.getContextPath();
        session.setAttribute("contextPath", contextPath);
    }

    // Runs for failed logins too, so the screen size is stored even when the method returns
    // "failure" below.
    resolutionConfiguration(request, context, session);

    // Traitements si l'utilisateur est authentifie correctement
    if (actorID != null)
	{
		// licence - utiliser le licence manager
		// pour acquerir une licence flottante
	  try{
	  	// When acquiring fails, the catch block sends a redirect or a forward itself and still
	  	// returns "failure". The caller therefore gets a failure code for a response that has
	  	// already been answered.
	  	Hashtable<String, LicenceManager.LicenceType> licsAcquis = context.getLicenceManager().acquireLicences(actorID, session);
	  	//	Stocker les licences acquises dans la requete
	    request.setAttribute(ACQUIRED_LICS_ATTR, licsAcquis);
	  	}catch(FrontlineException  fe)
	  	{
	  		logger.warn("Error acquiring licences", fe);
			request.setAttribute(ERROR_MSG_ATTRIBUTE_NAME, Utils.getMessage(session, "L8158", FR_NOT_ENOUGH_FLOATING_LICENCES_AVAILABLE_ALT_MESSAGE));
	  		
	  		// The session keeps error set to "2" for the page reached after the redirect.
	  		session.setAttribute("error", "2");
			String forward = request.getParameter("forwardPage");
			// A missing or empty forwardPage falls back to /index.jsp. Both values are URL-encoded
			// so they can go into the query string.
			if (forward == null || "".equals(forward)) 
			{ 
				forward = "/index.jsp"; 
			} 
			forward = WebUtils.urlEncode(context, forward); 
			String errorMsg = request.getParameter("errorMsg");
			if (errorMsg == null) 
			{ 
				errorMsg = "";
			} 
			errorMsg = WebUtils.urlEncode(context, errorMsg); 
			try { 
				// RedirectRelativeTo defaults to "server" when it is missing or reading it throws.
				// "server", in any case, puts the context path in front: with context path /app
				// the target starts /app/login.jsp?forwardPage=. Any other value starts the target
				// at /login.jsp.
				String redirectRelativeTo = null;
				try { 
					redirectRelativeTo = context.getContextParameter("RedirectRelativeTo"); 
				} catch (FrontlineException fe2) {}
				if ( redirectRelativeTo == null ) { 
					redirectRelativeTo = "server"; 
				}
				String beginUrl = "server".equalsIgnoreCase(redirectRelativeTo) 
					? request.getContextPath() : "";
				response.sendRedirect(beginUrl + "/login.jsp" + "?forwardPage=" + forward + "&errorMsg=" + errorMsg); 
			} catch (IOException ex) { 
				// If the redirect throws IOException, the request is forwarded inside the server
				// to /index.jsp with the same query string.
				Utils.forward(request, response, "/index.jsp" + "?forwardPage=" + forward + "&errorMsg=" + errorMsg); 
			} 
			
	  		return "failure";
	  	}		
  	
	    // If logActorIn returns false, execution falls through to the final "failure" with no
	    // error message set.
	    if (AuthenticationHelper.logActorIn(context, session, actorID)) 
	    {
		    // enregistrer la session dans le contexte

		    logger.debug("Adding new session: "+session.getId()+"");
		    // The context keeps track of the session only once the actor is logged in.
		    context.addHttpSession(session);

		    logger.debug("acteur ("+login+") loggue");

		    // A true result returns "reloop" at once, so in that case neither the remember-me
		    // cookie nor the password warning is set.
		    if (CTIHelper.checkActorCTILicense(request, context, dico, actorID, session, login))
		    {
		    	return RELOOP_CODE;
		    }else
		    {
		    	// Actor is authenticated so we check if this actor wants to be remembered
		        
		    	edrememberMeCheckBoxProcessing(request, response, context, actorID);
		    }
		    
		    // Display a warning on pwd WarningDate expiration date instead to block login
		    Integer remainingNbDay = ActorHelper.pwdWillExpire(context, actorID);
		    // A null count means no warning is stored. Otherwise the day count fills {0}; with 5
		    // the fallback text reads "Votre mot de passe va expirer dans 5 jours."
		    if(remainingNbDay != null)
		    {
		    	session.setAttribute("warnMsg", Utils.getMessage(session, "L8282", false, true, "Votre mot de passe va expirer dans {0} jours.", new String[]{remainingNbDay.toString()}));
		    }
		    return "success";
		}
	}
	else
	{
		// A wrong login/password sets a message only for POST. A GET that just shows the form
		// returns "failure" with no error. A message is also set only for the French and English
		// locales above.
		if("POST".equals(request.getMethod()))	// login/mot de passe non reconnu
		{
			if (Locale.FRANCE.equals(locale) || Locale.FRENCH.equals(locale)) 
		  	{
				request.setAttribute(
		          ERROR_MSG_ATTRIBUTE_NAME,
		          Utils.getMessage(context, flLocale.getLanguageID(), "L8157", 
		          		FR_LOGIN_PASSWORD_INCORRECT_ALT_MESSAGE));
		  	} else if (Locale.ENGLISH.equals(locale) || Locale.UK.equals(locale) || Locale.US.equals(locale)) 
		  	{				
				request.setAttribute(
		          ERROR_MSG_ATTRIBUTE_NAME,
		          Utils.getMessage(context, flLocale.getLanguageID(), "L8157", 
		          		EN_LOGIN_PASSWORD_INCORRECT_ALT_MESSAGE));
		  	}
		}
	}

	return "failure";
 }
  
  
  /**
   * Sets the edrememberme cookie when the option is enabled and the checkbox was ticked.
   * @param request 
   * @param response
   * @param context
   * @param actorID
   * @throws FrontlineException
   * @throws AccessDeniedException
   */
  private void edrememberMeCheckBoxProcessing(final HttpServletRequest request, final HttpServletResponse response, final FlContext context, final String actorID) throws FrontlineException, AccessDeniedException
  {
     		
  		// Is the edrememberme option enabled
  		String edremembermeEnabled = context.getContextParameter(LoginAction.EDREMEMBERME_COOKIE_ENABLED_OPTION_NAME);
  		
		// Processing for remember cookie option
        String edrememberme = Utils.getRequestParameter(context, request, "edrememberme");
		// The enabled option must parse as true (Boolean.parseBoolean, case-insensitive) and the
		// checkbox must send "on". Otherwise no cookie is issued and the actor's stored remember
		// id is left as it was.
		if (edremembermeEnabled != null && Boolean.parseBoolean(edremembermeEnabled) && edrememberme != null && "on".equals(edrememberme))
		{
			// If option edrememberme.cookie.validity.duration is set,
			// first generate a random UUID and set it in the ActorBean actRememberCookieID field 
			// then create a cookie with this uuid
			UUID actorCookieId = UUID.randomUUID();
			Cookie cookie = new Cookie("edrememberme",actorCookieId.toString());
			String duration = context.getContextParameter(LoginAction.EDREMEMBERME_COOKIE_DURATION_OPTION_NAME);
			// Without the duration option nothing is saved or sent, and the generated UUID is
			// discarded.
			if (duration != null)		
			{
				// Saved before the cookie is sent, so the id a later request presents already
				// exists on the actor.
				this.setRememberParameters(actorID, actorCookieId.toString(), duration);
				// The duration is in hours, truncated to an int: "24" gives 24*60*60 = 86400
				// seconds and "1.5" gives 3600. setRememberParameters truncates the same way, so
				// the browser max age and the stored expiry agree.
				cookie.setMaxAge((new Double(duration).intValue())*60*60);
				response.addCookie(cookie);
    		}
		}
  }
  
  
  
  /**
   * Stores the client screen size from resolutionX and resolutionY in the session. A value that is
   * missing, empty or not an integer keeps the default of 1024 by 768. grid.width is the width
   * minus 324: 1280 gives 956, and the default gives 700.
   */
  private void resolutionConfiguration(
    HttpServletRequest request,
    FlContext context,
    HttpSession session) {
    int x = 1024;
    String strX =
      Utils.getRequestParameter(context, request, "resolutionX");
    if (strX != null && !"".equals(strX)) {
      try {
        // A NumberFormatException keeps the default of 1024.
        x = Integer.parseInt(strX);
      } catch (NumberFormatException nfe) {
      }
    }
    session.setAttribute("resolutionX", new Integer(x));
    session.setAttribute("grid.width", new Integer(x - 324));

    int y = 768;
    String strY =
      Utils.getRequestParameter(context, request, "resolutionY");
    if (strY != null && !"".equals(strY)) {
      try {
        // A NumberFormatException keeps the default of 768.
        y = Integer.parseInt(strY);
      } catch (NumberFormatException nfe) {
      }
    }
    session.setAttribute("resolutionY", new Integer(y));
  }
  
  
  /**
   * Change ActorBean remember cookie parameters for login remembering.
   * @param actorID Id of the actor to change parameters
   * @param actorRememberCookieId The rememberCode id
   * @param duration Duration of cookie validity, in hours
   * @throws FrontlineException
   * @throws AccessDeniedException
   */
  private void setRememberParameters(String actorID, String actorRememberCookieId, String duration)throws FrontlineException, AccessDeniedException
  {
    	// A fresh ActorBean is loaded from the actor id, the remember id and expiry are set on it,
    	// and it is saved at once, apart from the login state.
    	ActorBean actorBean = new ActorBean(actorID, getContext());
	    actorBean.setActRememberCookieID(actorRememberCookieId);
	    Calendar calendar = GregorianCalendar.getInstance();
	    // Calendar.add rolls over days, months and years, so "48" stores an expiry exactly two
	    // days from now.
	    calendar.add(Calendar.HOUR_OF_DAY, new Double(duration).intValue());
	    actorBean.setActRememberCookieExpiration(calendar.getTime());
	    actorBean.save();
 }
  
  /**
   * Find ActorBean information from the edrememberme cookie ID.
   * @param rememberCookieID the edrememberme cookie ID
   * @return the ActorBean with the edrememberme cookie ID, or null
 * @throws FrontlineException 
 * @throws SyntaxException 
   */
  private ActorBean findActorInformationsByRememberCookieID(FlContext flContext, String rememberCookieID) throws SyntaxException, FrontlineException
  {
  	// Search criteria: a table of tables of conditions, joined by "and"
	String[][] query = {{"ActRememberCookieID = " + Utils.formatToSQL(flContext, rememberCookieID)}};
    // The cookie value goes through Utils.formatToSQL before it is placed in the single condition.
    // When several actors match, the first element is used; with no match the method returns null.
    Vector actorList = ActorBean.list(flContext, query);
	ActorBean actorBean = null;
	if (actorList != null && !actorList.isEmpty())
	{
		actorBean = (ActorBean) actorList.firstElement();
	}
    return actorBean;
  }
  

  @Override
  public ActionDescription getDescription() 
  {
      return null;
  }
}
