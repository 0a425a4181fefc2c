/*
 * Returns the score that the session's actor gave to the header of a given FAQ. It reads the FAQ's
 * header ID, lists the scores matching actor and header, and puts the first match's value in the
 * "json" attribute. The value is 0 when there is no match or the value is not initialized.
 */
package com.miriro.frontline.controller.actions.kb;

import com.miriro.frontline.FAQBean;
import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.ScoreBean;
import com.miriro.frontline.Utils;
import com.miriro.frontline.controller.actions.Action;
import com.miriro.frontline.helper.custom.ActorHelper;
import com.miriro.frontline.navigation.FlRequest;

import java.util.Hashtable;
import java.util.Map;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class GetScoreAction extends Action {

	// logger
	private static final Log logger = LogFactory.getLog(GetScoreAction.class);

	@SuppressWarnings("rawtypes")
	@Override
	public String execute(
			Map params,
			HttpServletRequest request, HttpServletResponse response)throws Exception{
		
		FlRequest flRequest = new FlRequest(request);
		FlContext context = flRequest.getContext();
		HttpSession session = flRequest.getSession();
		String actId = ActorHelper.getSessionActorID(session); 
		String faqId = flRequest.getRequestParameterOrAttribute("FaqID");
		FAQBean faqBean = new FAQBean(faqId, context);
		String fahId = null;
		// When the FAQ has no header ID, the exception is swallowed and the lookup goes on with
		// fahId still null.
		try{
			fahId = faqBean.getFaqFahID();
		}catch (FieldNotInitializedException e) {
		}

		Vector scores = ScoreBean.listSummary(context, new String[]{"ScoID"}, new String[][]{{"ScoActID = " + Utils.formatToSQL(context,actId), "ScoFahID = " + Utils.formatToSQL(context,fahId)}});
		String scoID = null;
		ScoreBean scoreBean = null;
		int scoValue = 0;
		// Only the first matching row is read; further matches for the same actor and header are
		// ignored.
		if (!scores.isEmpty())
		{
			Hashtable<String, String> hashScore = (Hashtable<String, String>) scores.get(0);
			scoID = hashScore.get("ScoID");
			scoreBean = new ScoreBean(scoID, context);
			try{
				scoValue = scoreBean.getScoValue();
			}catch (FieldNotInitializedException e) {
			}
		}
		flRequest.setAttribute("json", scoValue);

		return "success";
	}
}
