package com.miriro.frontline.controller.actions;

import com.miriro.frontline.AccessDeniedException;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.MessagesBean;
import com.miriro.frontline.PopulationBean;
import com.miriro.frontline.navigation.FlRequest;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * When massemailing controller decide whether or not
 *  to queue the email based on the third following rules
 *  1. the size of the message is quite large
 *  2. the number of people targeted by the operation is quite large
 *  3. the sender is not upper than deputy head (temporary removed)
 * this action brings back some needed information about the action to perform
 *
 */
public class PreparePopulationEMailingAction extends Action {

    private static final Log logger = LogFactory.getLog(PreparePopulationEMailingAction.class);
    /**
     * Compared against MAX_MSG_SIZE*1024 = 51200, so the limit is 50 in units of 1024.
     */
    final static int MAX_MSG_SIZE = 50; //the message size is more than 50ko size
    final static int MAX_POP_SIZE = 200; //the population contains more than 200 contacts
	
	public PreparePopulationEMailingAction() {
	}
	
	@Override
	public ActionDescription getDescription() {
		return null;
	}

	@Override
	public String execute(Map params, HttpServletRequest request,HttpServletResponse response) throws Exception {
		FlRequest req = new FlRequest(request);
		FlContext ctx = req.getContext();
		ctx.getDataDictionary();
		HttpSession session = req.getSession();
		String actorID = (String)session.getAttribute("actorID");
		String popID = req.getParameter("popID");
		String msgID = req.getParameter("msgID");
		boolean hasToBeQueued = false;
		// The message check runs first; the population check is skipped once the message alone
		// qualifies.
		if (!hasToBeQueued) {
			MessagesBean message = null;
			// Load or access errors are swallowed, leaving the flag unchanged.
			try {
				message = new MessagesBean(msgID,ctx);
				int size = message.getMailSize();
				if (size>(MAX_MSG_SIZE*1024)) hasToBeQueued = true ;
			} catch (FrontlineException e) {
			} catch (AccessDeniedException e) {}
		}
		if (!hasToBeQueued) {
			 PopulationBean population = null;
			try {
				population = new PopulationBean(popID,ctx);
				// Effective size is total plus added minus removed, e.g. 180 + 30 - 5 = 205, which
				// exceeds 200.
				int nb = population.getPopTotNbr()+population.getPopAddNbr()-population.getPopRmvNbr();
				if (nb>MAX_POP_SIZE) hasToBeQueued =true;
			} catch (FrontlineException e) {
			} catch (AccessDeniedException e) {}
		}
		req.setAttribute("hasToBeQueued", hasToBeQueued);
		return "success";
	}
}
