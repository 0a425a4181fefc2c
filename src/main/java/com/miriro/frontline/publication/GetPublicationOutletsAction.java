/*
 * Builds the publication form for one item by listing the outlets it has not yet been published
 * to, optionally narrowed to a user-given list of outlet IDs. It then drops outlets the session
 * may not publish to, fetches each remaining outlet's parameter questions from the "Publication"
 * service client, and renders them as HTML fragments. Results go onto the request as "id",
 * "outlets", "questions" (a map from outlet ID to HTML) and one attribute per outlet ID holding
 * its pipe-joined question codes. execute is the entry point, and the two helper methods scan the
 * same "questionsArray" JSON array that execute renders from, so all three rely on its shape.
 */
package com.miriro.frontline.publication;

import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FlLocale;
import com.miriro.frontline.PublicationOutletBean;
import com.miriro.frontline.Utils;
import com.miriro.frontline.controller.actions.Action;
import com.miriro.frontline.controller.actions.ActionDescription;
import com.miriro.frontline.helper.custom.PublicationOutletHelper;
import com.miriro.frontline.helper.custom.PublicationStatsHelper;
import com.miriro.frontline.navigation.FlRequest;
import com.miriro.frontline.services.publication.PublicationServiceClient;

import java.text.DateFormat;
import java.util.Date;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>
 * Title: Contains the code for GetPublicationOutletsAction
 */
public class GetPublicationOutletsAction extends Action {

	/**
	 * <p>
	 * A convenience constant for the log4j.
	 * </p>
	 */
	private static final Log logger = LogFactory.getLog(GetPublicationOutletsAction.class);

	/**
	 * Reads "id" and the optional "outletIDs", builds the outlet list and HTML, and returns
	 * "success". The session must hold an "FlLocale" attribute, because every label is looked up
	 * through it.
	 */
	public String execute(Map params, HttpServletRequest request, HttpServletResponse response) throws Exception {

		FlRequest flRequest = new FlRequest(request);
		FlContext context = flRequest.getContext();
		HttpSession session = flRequest.getSession();
		FlLocale flLocale = ((FlLocale) session.getAttribute("FlLocale"));
		DataDictionary dico = context.getDataDictionary();

		String id = flRequest.getRequestParameterOrAttribute("id");
		// Get the list of publishes outlets
		
		Vector outlets = new Vector();
		// The result is spliced straight into a SQL "in (...)" clause below, so it is used as a
		// comma-separated list; an empty result means no outlet is excluded.
		String publishedLets = PublicationStatsHelper.getPublishedOutlets(context, id);

		String outletIDs = flRequest.getRequestParameterOrAttribute("outletIDs");
		if (!Utils.isEmpty(outletIDs)) {
			// list of outlets specified by the user
			String formattedOutletIDs = "";
			// Blank entries are skipped and each ID goes through Utils.formatToSQL, so " 3, ,7"
			// yields two formatted IDs joined by a single comma.
			for (String outletID : outletIDs.split(",")) {
				outletID = outletID.trim();
				if (!Utils.isEmpty(outletID)) {
					if (!Utils.isEmpty(formattedOutletIDs)) {
						formattedOutletIDs += ",";
					}
					formattedOutletIDs += Utils.formatToSQL(context, outletID);
				}
			}
			// Published outlets are excluded only when some exist, since otherwise the clause
			// would read "in ()"; both conditions are passed together in one inner array.
			if (!Utils.isEmpty(publishedLets)) {
				outlets = PublicationOutletBean.listSummary(context, new String[] { "PboOutletType", "PboCode", "PboID", "PboTitle" }, new String[][] { {"not(PboID in (" + publishedLets +  "))", "PboID in (" + formattedOutletIDs + ")" } });
			} else {
				outlets = PublicationOutletBean.listSummary(context, new String[] { "PboOutletType", "PboCode", "PboID", "PboTitle" }, new String[][] { {"PboID in (" + formattedOutletIDs + ")" } });				
			}
		} else {
			if (!Utils.isEmpty(publishedLets)) {
				outlets = PublicationOutletBean.listSummary(context, new String[] { "PboOutletType", "PboCode", "PboID", "PboTitle" }, new String[][] { {"not(PboID in (" + publishedLets +  "))" } });
			} else {
				// With neither filter, every outlet summary is listed.
				outlets = PublicationOutletBean.listSummary(context, new String[] { "PboOutletType", "PboCode", "PboID", "PboTitle" });				
			}
		}
		// Removal goes through the iterator so the Vector can be pruned while it is walked;
		// unauthorized outlets vanish from both the "outlets" attribute and the question rendering
		// below.
		Iterator outletIterator = outlets.iterator();
		while (outletIterator.hasNext()) {
		  Hashtable outlet = (Hashtable)outletIterator.next();
		  String pboID = (String)outlet.get("PboID");
		  boolean isAuthorized = PublicationOutletHelper.isAuthorizedToPublish(session, pboID);
		  if(!isAuthorized)
			  outletIterator.remove();
		}
		

		// The same Vector is read again below and is not altered after this point.
		request.setAttribute("id", id);
		request.setAttribute("outlets", outlets);

		// Insertion order keeps the HTML fragments in outlet order; isMandatory is overwritten by
		// each question in turn.
		Map<String, String> questionsMap = new LinkedHashMap<String, String>();
		boolean isMandatory = true;
		for (int i = 0; i < outlets.size(); i++) {
			Hashtable outlet = (Hashtable) outlets.get(i);
			String pboID = (String) outlet.get("PboID");
			String outletType = (String) outlet.get("PboOutletType");
			// The outlet type is mapped through the data dictionary to the code handed to the
			// service client.
			String code = dico.getRefCode("out", "te1", outletType); // Get outlet code that correspond to this labels
			String webapp = context.getContextName();
			// check if not already exist
			if (!questionsMap.containsKey(code)) {
				// The client is fetched, initialized and given the outlet code, in that order,
				// before getParamQuestions. A null response leaves this outlet with no entry in
				// questionsMap and no per-outlet attribute.
				PublicationServiceClient publicationServiceClient = (PublicationServiceClient) context.getServiceManager().getServiceClient("Publication");
				publicationServiceClient.initialize();
				publicationServiceClient.setOutletCode(code);
				JSONObject questions = publicationServiceClient.getParamQuestions();
				JSONObject question = new JSONObject();
				String display = "";
				if (questions != null) {
					// Display all questions from the JSON response
					for (int j = 0; j < questions.getJSONArray("questionsArray").length(); j++) {
						question = (JSONObject) questions.getJSONArray("questionsArray").get(j);
						String questionLabel = flLocale.getMessage(question.getString("code"), question.getString("label"));
						// Field names are the question code plus "_" and the outlet ID, so code
						// "A" for outlet "12" becomes "A_12", keeping fields unique when several
						// outlets share one form. Questions with a non-empty showIfCodeTrue start
						// hidden.
						String name = question.getString("code") + "_" + pboID;
						String showIfCodeTrue = question.getString("showIfCodeTrue");
						String codeToInitialize = question.getString("codeToInitialize") + "_" +pboID ;
						String dfault = question.getString("defValue");
						isMandatory = Boolean.parseBoolean(question.getString("isMandatory"));
						String refType = question.getString("refType");

						display = display + "<table class=\"container\" cellpadding=\"0\">" + "<tr class=\"fieldline\">" + "<td class=\"dataLabel\">" + "<div " + " id=\"label_" + name + "\"" + (!Utils.isEmpty(showIfCodeTrue) ? "style=\"display: none;\"" : "") + "><label title=" + questionLabel + ">"
								+ questionLabel + "</label></div>" + "</td>" + "<td class=\"dataValue\">" + "<div class=\"input text\">";

						// BOOLEAN questions render as a pair of Yes/No radio buttons. An empty
						// defValue counts as false, so "No" is checked unless the default parses
						// as true.
						if (refType.equals("BOOLEAN")) {

							// Get questions codes to show or hide if code = yes or no
							String questionsToShow = GetQuestionsCodesToShow(question.getString("code"), questions);
							// Yes's onclick calls show and No's calls hide, passing the
							// pipe-joined dependent codes and the outlet ID; these handlers are
							// attached only when some question depends on this one.
							boolean dfaultValue = Boolean.parseBoolean(!Utils.isEmpty(dfault) ? dfault : "false");
							// radio button for manage the code bolean yes or no
							display = display + "<span title = \"" + flLocale.getMessage("L2005", "Oui") + "\" class=\"dataLabel\">" + flLocale.getMessage("L2005", "Oui") + "<input " + "ed:ismandatory=\"" + isMandatory + "\"" + " ed:isvisible=\"true\"" + " name=\"" + name + "\" type=\"radio\" value=\"true\" "
									+ (dfaultValue ? "checked" : "") + (questionsToShow.equals("") ? "" : " " + "onclick=\"show('" + questionsToShow + "', '" + pboID + "')\"") + "/>" + "</span>" + "<span title = \"" + flLocale.getMessage("L2006", "Non") + "\" class=\"dataLabel\">"
									+ flLocale.getMessage("L2006", "Non") + "<input " + "ed:ismandatory=\"" + isMandatory + "\"" + " ed:isvisible=\"true\"" + " name=\"" + name + "\" type=\"radio\" value=\"false\" " + (!dfaultValue ? "checked" : "")
									+ (questionsToShow.equals("") ? "" : " " + "onclick=\"hide('" + questionsToShow + "', '" + pboID + "')\"") + "/>" + "</span>";
						} else if (refType.equals("STRING")) {
							// radio buttons if the array is filled, otherwise a simple input text
							if (question.getString("refValuesArray") != null && question.getJSONArray("refValuesArray").length()>0) {
								display = display +"<div id=\"value_" + name + "\"" + (!Utils.isEmpty(showIfCodeTrue) ? "style=\"display: none;\"" : "") + "\">";
								for (int k = 0; k < question.getJSONArray("refValuesArray").length(); k++) {
									JSONObject refValues = (JSONObject)question.getJSONArray("refValuesArray").get(k);
									// Each refValue is read as "code|key:label". For example,
									// "R1|L10:Daily" gives value R1, and message key L10 with
									// fallback label Daily. The radio whose code equals defValue
									// is checked.
									String [] ref = refValues.getString("refValue").split("\\|");	
									String refCode = ref[0];
									String refVal = ref[1].split(":")[0];
									String refLabel = ref[1].split(":")[1];	
									display = display + "<span class=\"dataLabel\">"+"<input "+ (isMandatory ? "class=\"input chpsTextObligatoire\"" : "class=\"input\"") +" ed:ismandatory=\"" + isMandatory + "\" ed:isvisible=\"" +  (!Utils.isEmpty(showIfCodeTrue) ? "false" : "true") + "\" name=\"" + name + "\" type=\"radio\" value=\"" + refCode +"\" " + (refCode.equals(dfault) ? "checked" : "") +">" + flLocale.getMessage(refVal, refLabel)+"" + "<br/>" +"</span>";
								}
								display += "</div>";							    
							} else { 
								// Without reference values, the question becomes a plain 25-wide
								// text input prefilled with defValue, or left empty when that is
								// null.
								display = display + "<div id=\"value_" + name + "\"" + (!Utils.isEmpty(showIfCodeTrue) ? "style=\"display: none;\"" : "") + "\">" 
										+ "<input " + (isMandatory ? "class=\"input chpsTextObligatoire\"" : "class=\"input\"") 
										+ " ed:ismandatory=\"" + isMandatory + "\"" + " ed:isvisible=\"" + (!Utils.isEmpty(showIfCodeTrue) ? "false" : "true") 
										+ "\" size=\"25\" name=\"" + name + "\" type=\"text\" value=\"" + (dfault != null ? dfault : "") + "\"/>" + "</div>";
							}
						} else if (refType.equals("DATE")) {
							// Calendar and time
							DateFormat df = flLocale.getDateFormat();
							// DATE fields start at today's date in the locale's format. The hidden
							// input named after the question carries the combined value, which the
							// handlers on the date and time inputs update through
							// addDateToFinalDate and addTimeToFinalDate.
							String today = df.format(new Date());
		
							// The date input's onchange also copies its value to the element with
							// id codeToInitialize plus "_date", letting one question seed another
							// question's date.
							String dateToInitialize = codeToInitialize + "_date";
		
							display = display + "<div id=\"value_" + name + "\"" + (!Utils.isEmpty(showIfCodeTrue) ? "style=\"display: none;\"" : "") + "\">" 
									+ "<input type=\"hidden\" value=\""+today+"\" name=\""+name+"\">" 
									+ "<input " + (isMandatory ? "class=\"input chpsTextObligatoire\"" : "class=\"input\"") + " ed:ismandatory=\"" + isMandatory + "\"" + " ed:isvisible=\"" + (!Utils.isEmpty(showIfCodeTrue) ? "false" : "true") + "\"" + " readonly=\"readonly\"" 
									+ " onchange=\"addDateToFinalDate(this.value, document.forms[0]."+name+");"+
		                            "$('#"+dateToInitialize+"').attr('value',this.value);\""
									+ " onblur=" + "\"" + "ctrlDateField(this, 'Format incorrect. Veuillez corriger');"
									+ "\" size=\"7\" maxlength=\"10\" value=\""+today+"\" name=\""+name+"_date\" id=\"" + name + "_date\"" + ">" 
									+ "&nbsp;<a class=\"cal-icon\" href=\"javascript:openCalendar(document.forms[0]."+name+"_date);\"><img class=\"icon\" src=\""+webapp+"/icons/ico/clock_neutre.gif\"></a>" + "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;" 
									+ "<input " + (isMandatory ? "class=\"input chpsTextObligatoire\"" : "class=\"input\"") + " ed:ismandatory=\"" + isMandatory + "\"" + " ed:isvisible=\"" + (!Utils.isEmpty(showIfCodeTrue) ? "false" : "true") + "\"" 
									+ " onblur=" + "\"" + "ctrlHourField(this, 'Format incorrect. Veuillez corriger');addTimeToFinalDate(this.value, document.forms[0]."+name+");" + "\" size=\"3\" maxlength=\"5\" value=\"\" name=\"value_" + name + "_time\" id=\"value_" + name + "_time\">" + "" + "</div>";
						}
						// Closes the wrappers opened for every question; any other refType gets
						// only the label and an empty value cell.
						display = display + "</div>" + "</td>" + "</tr>" + "</table>";
					}
					// display has accumulated the tables of all of this outlet's questions.
					questionsMap.put(pboID, display);
					// The per-outlet attribute holds every question code, for example "A|B|C".
					request.setAttribute(pboID, GetQuestionsCodes(questions));
				}
			}
		}
		request.setAttribute("questions", questionsMap);

		return "success";
	}
	
	// get the codes of the questions which should be shown when a question is true 
	public String GetQuestionsCodesToShow(String code, JSONObject questions) throws JSONException {
		// Collects the codes of questions whose showIfCodeTrue equals the given code, joined with
		// "|", and returns "" if there are none. For example, given "A" where B and C depend on A,
		// the result is "B|C".
		String result = "";
		for (int j = 0; j < questions.getJSONArray("questionsArray").length(); j++) {

			JSONObject question = (JSONObject) questions.getJSONArray("questionsArray").get(j);
			String showIfCodeTrue = question.getString("showIfCodeTrue");
			if (showIfCodeTrue != null && code.equals(showIfCodeTrue)) {

				if (result.equals("")) {
					result += question.getString("code");
				} else {
					result += "|" + question.getString("code");
				}

			}
		}
		return result;
	}
	// get all codes of the questions
	public String GetQuestionsCodes(JSONObject questions) throws JSONException {
		// Joins every question code with "|" in array order; an empty array gives "".
		String result = "";
		for (int j = 0; j < questions.getJSONArray("questionsArray").length(); j++) {

			JSONObject question = (JSONObject) questions.getJSONArray("questionsArray").get(j);
			if (result.equals("")) {
				result += question.getString("code");
			} else {
				result += "|" + question.getString("code");
			}

		}
		return result;
	}

	/**
	 * No description is provided; callers receive null.
	 */
	public ActionDescription getDescription() {
		return null;
	}


}
