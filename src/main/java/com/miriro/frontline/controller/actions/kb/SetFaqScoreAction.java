/*
 * Records the session actor's score for a FAQ and refreshes the score statistics of that FAQ's
 * header. Votes are keyed on actor and header ID, so an existing Score row is updated and
 * otherwise a new one is created. All FAQs sharing a header therefore share one vote per actor. A
 * SUM/COUNT query over every score of the header then gives the rounded average and the count
 * stored on the header. The header helper's score JSON is returned in the "json" attribute.
 */
package com.miriro.frontline.controller.actions.kb;

import com.miriro.frontline.FAQBean;
import com.miriro.frontline.FAQHeaderBean;
import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.ScoreBean;
import com.miriro.frontline.Utils;
import com.miriro.frontline.controller.actions.Action;
import com.miriro.frontline.helper.custom.ActorHelper;
import com.miriro.frontline.helper.custom.FAQHeaderHelper;
import com.miriro.frontline.navigation.FlRequest;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Hashtable;
import java.util.Map;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * @name SetFaqScoreAction
 */
public class SetFaqScoreAction extends Action {

	private static final Log logger = LogFactory.getLog(SetFaqScoreAction.class);

	@Override
	public String execute(Map params, HttpServletRequest request, HttpServletResponse response) throws Exception {
	
		FlRequest flRequest = new FlRequest(request);
		FlContext context = flRequest.getContext();
		HttpSession session = flRequest.getSession(); 
		
		String actID = ActorHelper.getSessionActorID(session);
		String faqID = flRequest.getRequestParameterOrAttribute("FaqID");
		FAQBean faqBean = new FAQBean(faqID, context);
		
		String fahID = null;
		try {
			// When the FAQ has no header, fahID stays null and is still used for the lookup and
			// the save.
			fahID = faqBean.getFaqFahID();
		} catch (FieldNotInitializedException e) {}
		
		// A missing or non-numeric score throws here, before anything is saved.
		int score = Integer.parseInt(flRequest.getRequestParameterOrAttribute("score"));
		
		/* search if the actor has already voted */
		Vector<Hashtable> scores = ScoreBean.listSummary(context, new String[] { "ScoID" }, new String[][] { { "ScoActID = " + Utils.formatToSQL(context, actID),
				"ScoFahID = " + Utils.formatToSQL(context, fahID) } });

		String scoID = null;
		ScoreBean scoreBean = null;
		// Only the first matching row is used, and its value is overwritten by the new score.
		if (!scores.isEmpty()) {
			Hashtable<String, String> hashScore = scores.get(0);
			scoID = hashScore.get("ScoID");
			scoreBean = new ScoreBean(scoID, context);
		} else {
			scoreBean = new ScoreBean(context);
			scoreBean.setScoActID(actID);
			scoreBean.setScoFahID(fahID);
		}
			
		scoreBean.setScoValue(score);
		scoreBean.save();
		
		int scoreSum = 0;
		int nbScore = 0;
		String query = "SELECT sum(ScoValue) AS ScoSum, count(*) AS NbScore FROM Score WHERE ScoFahID = " + Utils.formatToSQL(context, fahID);
				
		Connection con = null;
		Statement stmt = null;
		ResultSet rs = null;
		try {
			con = context.getConnection();
			stmt = con.createStatement();
			rs = stmt.executeQuery(query);
			// The aggregate query yields one row. getInt returns 0 for a NULL sum.
			while (rs.next()) {
				scoreSum = rs.getInt("ScoSum");
				nbScore = rs.getInt("NbScore");
			}
		} catch (SQLException e) {
			logger.error("Unable to compute score statistics for FAQ header " + fahID, e);
			throw e;
		} finally {
			try { rs.close(); } catch(Exception e) {}
			try { stmt.close(); } catch(Exception e) {}
			try { con.close(); } catch(Exception e) {}
		}
		
		FAQHeaderBean fahBean = new FAQHeaderBean(fahID, context);
		
		/** Set Avg Score, the NbScore for faq header */
		float avgScore = 0;
		// Both values must be non-zero. For example, a sum of 7 over 3 scores gives 2.3333.
		if (nbScore != 0 && scoreSum != 0) {
			avgScore = (float) scoreSum / (float) nbScore;
		} 
		
		// The average is rounded half up to two decimals, so 2.3333 is stored as 2.33.
		BigDecimal bd = new BigDecimal(avgScore);
		bd = bd.setScale(2, BigDecimal.ROUND_HALF_UP);
		fahBean.setFahAvgScore(bd.floatValue());
		fahBean.setFahNbScore(nbScore);
		fahBean.save();
		
		FAQHeaderHelper faqHelper = new FAQHeaderHelper(fahBean);
		String scoreJson = faqHelper.getFAQScore();
		flRequest.setAttribute("json", scoreJson);
				
		return "success";
	}

}
