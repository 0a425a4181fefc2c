package com.miriro.frontline.controller.actions;

import com.miriro.frontline.MessagesBean;
import com.miriro.frontline.helper.custom.MessagesHelper;
import com.miriro.frontline.navigation.FlRequest;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Action to load a message for editing, merged with an object when a message id is given.
 */
public class EditMailAction extends Action
{
    /** logger. */
    private static final Log logger = LogFactory.getLog(EditMailAction.class);


    /**
     * Action execution.
     * 
     * @param params forward parameters.
     * @param request http request.
     * @param response http response.
     * 
     * @return forward file to use.
     * 
     * @throws Exception exception.
     * @see com.miriro.frontline.controller.actions.Action#execute
     */
    public String execute(Map params, HttpServletRequest request, HttpServletResponse response)
                    throws Exception
    {
        HttpSession session= request.getSession();
        FlRequest flRequest=new FlRequest(request);
        /* la transaction et la connexion  et la languge */
        flRequest.getContext();
        MessagesBean msgBean=null;
        
        String msgID=flRequest.getRequestParameterOrAttribute("msgID");
        String objSql=flRequest.getRequestParameterOrAttribute("objSql");
        String objID=flRequest.getRequestParameterOrAttribute("objID");
        
        // With msgID, the stored message is loaded and merged with the object given by objSql and
        // objID. Without it, a new empty message bean is exposed instead.
        if (msgID!=null)
        {
        	try
			{
	            msgBean=new MessagesBean(msgID, session);
			}
        	catch (java.lang.Exception e)
        	{
        		logger.error("Unable to load message " + msgID, e);
        		throw e;
        	}
  	        MessagesHelper msgHelper=new MessagesHelper(msgBean);

  	        // Explosion du message de base.
  	        msgHelper.doMergeMessage(objSql, objID);
        }
        else
        {
        	// Construction errors are swallowed here, so a failed creation leaves msgBean null.
        	try
			{
	            msgBean=new MessagesBean(session);
			}
        	catch (java.lang.Exception e)
        	{}
        }

        // This is set on both paths and holds null if the bean could not be created.
        request.setAttribute("Messages", msgBean);
		return "success";
    }


    /**
     * Return the action description.
     * 
     * @return action description.
     * @see com.miriro.frontline.controller.actions.Action#getDescription
     */
    public ActionDescription getDescription()
    {
        // This action provides no description.
        return null;
    }
}
