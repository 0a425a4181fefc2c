package com.miriro.frontline.controller.actions;

import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.MenuBean;
import com.miriro.frontline.MenuManager;
import com.miriro.frontline.navigation.FlRequest;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This class is used to switch from one software to the other.
 * It resolves the menu of the selected software and stores the page
 * to forward to in the request.
 */

public class ChangeSoftwareAction extends Action
{
    /* Logger */
    private static final Log logger = LogFactory
            .getLog(ChangeSoftwareAction.class);

    /* Constants */
    public static final String NO_ACCESS = "no_access";

    
    /**
     * The actor comes from the session's actorID. When no menu exists for that actor and SfwID, an
     * exception is thrown rather than showing a blank page.
     */
    public String execute(Map params, HttpServletRequest request,
            HttpServletResponse response) throws FrontlineException
    {
    	
        FlRequest flRequest = new FlRequest( request );
        FlContext context = flRequest.getContext();
        MenuManager menuManager = context.getMenuManager();
        
        HttpSession session = request.getSession();
        
        String actorID = (String) session.getAttribute("actorID");

        String sfwID = flRequest.getRequestParameterOrAttribute( "SfwID" );
        MenuBean menu = menuManager.getMenu(actorID, sfwID);
        
        
        if (menu == null)
        {
            logger.error("Invalid or null SfwID passed in, or no menu found for software. SfwID: " + sfwID);
            throw new FrontlineException( "Invalid or null SfwID passed in, or no menu found for software. SfwID: " + sfwID );
        }
        
        // The list page may be configured in the action parameters, and defaults to
        // list_criteria.fl.
        String listUrl = (String) params.get("listUrl");
        if (listUrl == null)
            listUrl = "list_criteria.fl";
        
        
        /**
         *  Here we decide which jsp to forward to
         *  if a list is present, show it
         *  else if a url is present, show it
         *  otherwise we show a blank page
         */
        
        String forwardPage = null;
        String menMainList = null;
        String menMainLink = null;
        String menMainListCode = null;
        
        try
        {
        	// An unset main list or main link is treated as absent.
        	menMainList = menu.getMenMainList();
        	try
        	{	        
        		menMainListCode = context.getListManager().getListByID( menMainList ).getLstCode();
        	}
        	catch( FrontlineException e1 )
        	{}
        }
        catch( FieldNotInitializedException e )
        {}
        	
        try
        {
        	menMainLink = menu.getMenMainLink();
        }
        catch( FieldNotInitializedException e )
        {}
        
        // A main list wins over a main link, and the blank page is the last resort. For example,
        // list code ACC gives "list_criteria.fl?lc=ACC".
        if ( menMainList != null)
    	{
    		forwardPage = listUrl + "?lc=" + menMainListCode;
            // selectedTab is set only when a list is shown.
            request.setAttribute( "selectedTab", "0" ); //Will focus on the first tab
    	}
        else if( menMainLink != null )
        {
        	forwardPage = menMainLink;
        }
        else
        {
        	forwardPage = "/blank.jsp";
        }
        
        // This action does not forward. It only leaves the chosen page in the request.
        request.setAttribute( "forwardPage", forwardPage );
        
        return "success";

    }

    public ActionDescription getDescription()
    {
        return null;
    }

}
