package com.miriro.frontline.controller.actions.custom;

import com.miriro.frontline.SolicitationBean;
import com.miriro.frontline.controller.actions.Action;
import com.miriro.frontline.controller.actions.ActionDescription;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Sets the actor of solicitation solID to actID and saves it.
 */
public class SolUpdateActorAction extends Action
   {
   /**
   ** Traces
   */
	private static final Log logger = LogFactory.getLog(SolUpdateActorAction.class);

   /**
   ** Main Execute Methode
   */
	public String execute(Map params, HttpServletRequest request,
						  HttpServletResponse response)
		throws Exception
		{
      String solID = request.getParameter("solID");
		String actID = request.getParameter("actID");
		HttpSession session = request.getSession();
		// Any failure while loading or saving is logged and passed on to the caller, so
		// "success" is returned only when the solicitation was saved.
		try {
         SolicitationBean solBean = new SolicitationBean(solID, session);
			solBean.getID(); // an unknown ID loads nothing, and the save would make a new one
			solBean.setSolActID(actID);
			solBean.save();
      }
      catch(Exception e) {
         logger.error("Could not update actor of solicitation " + solID, e);
         throw e;
      }
		return "success";
		}

	public ActionDescription getDescription()
		{
		return null;
		}
	}
