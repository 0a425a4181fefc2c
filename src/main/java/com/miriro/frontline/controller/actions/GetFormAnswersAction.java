/*
 * Builds per-question answer tallies for a form. FormHelper supplies the questions, each
 * question's possible answers keyed by position or reference, and the recorded counts under the
 * same keys. These are joined into a JSON array of [label, count] pairs for each question. Each
 * array is stored as text under the question label in the questionsCount attribute, and the form
 * label goes in title.
 */
package com.miriro.frontline.controller.actions;

import com.miriro.frontline.FlContext;
import com.miriro.frontline.FormBean;
import com.miriro.frontline.FormQuestionBean;
import com.miriro.frontline.helper.custom.FormHelper;
import com.miriro.frontline.navigation.FlRequest;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.json.JSONArray;

/**
 * get form answer details from a form object id.
 * 
 */
public class GetFormAnswersAction extends Action {

	/**
	 * commons-log for this class
	 */
	private static final Log logger = LogFactory
			.getLog(GetFormAnswersAction.class);

	@Override
	public String execute(Map params, HttpServletRequest request,
			HttpServletResponse response) throws Exception {

		FlRequest flRequest = new FlRequest(request);
		FlContext context = flRequest.getContext();
		flRequest.getSession();

		String id = flRequest.getRequestParameterOrAttribute("id");
		FormBean formBean = new FormBean(id, context);

		// Insertion ordered, so questions keep FormHelper's order; two questions with the same
		// label leave only the later one.
		LinkedHashMap<String, String> questionsCount = new LinkedHashMap<String, String>();
		JSONArray json = null;
		FormHelper formHelper = new FormHelper(formBean);
		List<FormQuestionBean> questions = formHelper
				.getFormQuestionsRefOrListAsList();
		Iterator<FormQuestionBean> iter = questions.iterator();
		while (iter.hasNext()) {
			FormQuestionBean question = iter.next();
			LinkedHashMap<String, String> posOrRefAndLabel = formHelper
					.getPossibleAnswersForQuestion(question);
			LinkedHashMap<String, Integer> posOrRefValAndCount = formHelper
					.getAnswerForQuestion(question);
			json = new JSONArray();
			// Both iterators walk the same LinkedHashMap, so the nth label always lines up with
			// the nth key.
			Iterator<String> itValue = posOrRefAndLabel.values().iterator();
			Iterator<String> itKey = posOrRefAndLabel.keySet().iterator();
			while (itValue.hasNext()) {
				String label = itValue.next();
				String posOrRef = itKey.next();
				int count = 0;
				if (!posOrRefValAndCount.isEmpty()) {
					try {
						// A key with no recorded answers makes get return null, and unboxing it
						// throws; the catch leaves count at 0. Example: possible {1:Yes, 2:No}
						// with counts {1:3} yields [["Yes",3],["No",0]].
						count = posOrRefValAndCount.get(posOrRef);
					} catch (Exception e) {
						// do nothing
					}
				}
				JSONArray labelAndCount = new JSONArray();
				labelAndCount.put(label);
				labelAndCount.put(count);
				json.put(labelAndCount);
			}
			// Apostrophes are prefixed with a backslash, so a label such as l'eau appears as
			// l\'eau in the stored text.
			questionsCount.put(question.getFqtLabel(),
					json.toString().replace("'", "\\'"));

		}

		logger.debug("questionsCount : " + questionsCount);
		flRequest.setAttribute("questionsCount", questionsCount);
		flRequest.setAttribute("title", formBean.getFrmLabel());
		return "success";

	}

}
