/*
 * Publishes a custom form. It marks the form PUBLISHED unless it is CLOSED, serializes the form,
 * its questions and its question links into one JSON array, and POSTs that array through the Form
 * service client. A non-empty reply that does not start with ERROR is taken as the form's public
 * URL and saved on the bean. An ERROR reply becomes a FailureReport and a FrontlineException
 * becomes a simpleMessage, and both give failure. transformFqtLstAnswer turns up to fifteen list
 * answers into the same bracketed, #_#-separated format used for reference values.
 */
package com.miriro.frontline.controller.actions.netbusiness;

import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.FailureReport;
import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FlLocale;
import com.miriro.frontline.FormBean;
import com.miriro.frontline.FormQuestionBean;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.JSONUtils;
import com.miriro.frontline.LinkFormQuestionBean;
import com.miriro.frontline.controller.actions.Action;
import com.miriro.frontline.controller.actions.ActionDescription;
import com.miriro.frontline.helper.FormBaseHelper;
import com.miriro.frontline.navigation.FlRequest;
import com.miriro.frontline.services.form.FormServiceClient;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * This action publish a custom form to the Hub
 */
public class PublishCustomFormAction extends Action{

	private static final Log LOGGER = LogFactory.getLog(PublishCustomFormAction.class);

	/**
	 * executes the action
     * @throws Exception
	 */
	@Override
	public String execute(Map params, HttpServletRequest request, HttpServletResponse response) throws Exception {
		// Stays success when the POST reply is null or empty, since neither branch below runs in
		// that case.
		String result = "success";
		FlContext flContext = getContext();
		DataDictionary dico = flContext.getDataDictionary();
		HttpSession session = request.getSession();
		FlRequest flRequest = new FlRequest(request);
		FlLocale flLocale = FlLocale.getInstance(session);

		String formId =  flRequest.getParameter("id");
		// The Form client is fetched by name and initialized before any call is made on it.
		FormServiceClient formServiceClient =  (FormServiceClient)flContext.getServiceManager().getServiceClient("Form");
		formServiceClient.initialize();
		FormBean formBean = new FormBean(formId, session);
		// Payload order: element 0 is the form JSON as a string, element 1 the array of question
		// strings, and element 2 the array of link strings.
		JSONArray array = new JSONArray();

		if(formBean != null){
			String frmStatusID = null;
			try {
				frmStatusID = formBean.getFrmStatus();
			} catch (FieldNotInitializedException e) {
				LOGGER.debug(e);
			}
			// If the status is uninitialized, frmStatusID stays null and is passed to getRefCode
			// as it is.
			String frmStatusCode =  dico.getRefCode("FrmStatus", frmStatusID);
			if(!"CLOSED".equals(frmStatusCode)){
				// A CLOSED form keeps its status, so publishing again does not reopen it.
				formBean.setFrmStatus(dico.getRefIdByCode("FrmStatus", "PUBLISHED"));
			}

			// toJSONArrayWS returns text that is parsed and then re-serialized, so the array holds
			// a string rather than a nested object.
			String jsonArray = JSONUtils.toJSONArrayWS(formBean, flContext, flLocale, true);
			JSONObject jsonObject = new JSONObject(jsonArray);
			array.put(jsonObject.toString());

			FormBaseHelper formBaseHelper = new FormBaseHelper(formBean);
			// Questions and links both come from the helper wrapping this form bean.
			List<FormQuestionBean> formQuestionBeans = formBaseHelper.getFormQuestionsAsList();
			JSONArray formQuestionArray = new JSONArray();

			if(!formQuestionBeans.isEmpty()){
				for(FormQuestionBean formQuestionBean : formQuestionBeans){
					String fqtType = null;
					try {
						fqtType = formQuestionBean.getFqtType();
					} catch (FieldNotInitializedException e) {
						LOGGER.debug(e);
					}

					String refTableID =  null;
					try {
						refTableID = formQuestionBean.getFqtRefTable();
					} catch (FieldNotInitializedException e) {
						LOGGER.debug(e);
					}

					// If form question type is REF, put in the FormQuestionBean field fqtPossibleValues the possible values
					// of reference field
					if (null != refTableID && !"".equals(refTableID)) {
						String frmLngID = null;
						try {
							// An uninitialized language leaves frmLngID null, which selects the
							// session locale below.
							frmLngID =  formBean.getFrmLngID();
						} catch(FieldNotInitializedException e) {
							
						}
						Vector refList = null;
						// The form's own language sets the locale of the labels when present;
						// otherwise the session locale is used.
						if (null != frmLngID && !"".equals(frmLngID)) {
							FlLocale locale = FlLocale.getInstance(flContext, frmLngID, null);
							refList = dico.getRefList(locale, refTableID, "Te1");
						} else {
							refList = dico.getRefList(session, refTableID, "Te1");
						}
						if (null != refList && !refList.isEmpty()) {
							StringBuilder possibleValuesBuilder = new StringBuilder();
							// The separator goes only between entries, never after the last one.
							for(int i=0; i < refList.size(); i++){
								@SuppressWarnings("unchecked")
								Vector<String> refIDValue = (Vector<String>) refList.get(i);
								possibleValuesBuilder.append(refIDValue);
								if(i < refList.size()-1){
									possibleValuesBuilder.append("#_#");
								}
							}
							// Replaces any earlier possible values on the question before it is
							// serialized.
							formQuestionBean.setFqtPossibleValues(possibleValuesBuilder.toString());
						}
					} else if (dico.getRefIdByCode("FqtType", "LST").equals(fqtType) ) {
						formQuestionBean.setFqtPossibleValues(transformFqtLstAnswer(formQuestionBean));
					}

					// Each question is added as its JSON text, so the question array holds
					// strings.
					String fqtJsonArray = JSONUtils.toJSONArrayWS(formQuestionBean, flContext, flLocale, true);
					formQuestionArray.put(fqtJsonArray);
				}
			}

			List<LinkFormQuestionBean> linkFormQuestionBeans = formBaseHelper.getLinkFormQuestions();
			JSONArray linkFormQuestionArray = new JSONArray();
			// The guard checks the question list, so links are sent only when the form has at
			// least one question.
			if(!formQuestionBeans.isEmpty()){
				for(LinkFormQuestionBean linkFormQuestionBean : linkFormQuestionBeans){
					String lfqJsonArray = JSONUtils.toJSONArrayWS(linkFormQuestionBean, flContext, flLocale, true);
					linkFormQuestionArray.put(lfqJsonArray);
				}
			}

			array.put(formQuestionArray);
			array.put(linkFormQuestionArray);
		}

		// Get public URL of the newly created custom form
		String formPublicUrl = null;
		try {
			// The reply is read either as an ERROR message or as the public URL of the published
			// form.
			formPublicUrl = formServiceClient.post(array.toString());
			if (null != formPublicUrl && !"".equals(formPublicUrl)) {
				if (formPublicUrl.startsWith("ERROR")) {
					// Drops the six-character prefix, e.g. "ERROR:bad question" yields "bad
					// question".
					String cause = formPublicUrl.substring(6, formPublicUrl.length());
					LOGGER.error("Error occurs during publish to Hub custom form with FrmID: "+formId+", cause: "+cause);
					FailureReport report = new FailureReport();
					report.setMessage("Error occurs during publish to Hub custom form with FrmID: "+formId+", cause: "+cause);
					// The report is left on the request, and no local save happens on this branch.
					request.setAttribute("FailureReport", report);
					result = "failure";
				} else {
					// Saving here also persists the PUBLISHED status set earlier.
					formBean.setFrmPublicURL(formPublicUrl);
					formBean.save();
					result = "success";
				}
			}

		} catch (FrontlineException e) {
			// Only FrontlineException is handled here; any other exception propagates out of
			// execute.
			LOGGER.warn("Error occured during form saving: " + e);
			request.setAttribute("simpleMessage",  "Error occured during form saving: " + e.getMessage());
			result = "failure";
		}

		// Echoed on every outcome.
		request.setAttribute("id", formId);
		return result;
	}

	/**
	 * Function transform the answer in format expected by the Hub
	 *
	 * @param formQuestionBean
	 * @return
	 */
	private String transformFqtLstAnswer(FormQuestionBean formQuestionBean) {
		// Gathers answers 0 to 14 in order. Each try skips a null, empty or uninitialized answer,
		// so one missing slot does not stop the rest.
		StringBuilder possibleValues = new StringBuilder();
		List<String> mappingBuilder = new ArrayList<String>();
		try {
			String fqtLstAnswer0 = formQuestionBean.getFqtLstAnswer0();
			if (null != fqtLstAnswer0 && !"".equals(fqtLstAnswer0)) {
				mappingBuilder.add(fqtLstAnswer0);
			}
		} catch (FieldNotInitializedException e) {
			LOGGER.debug(e);
		}
		try {
			String fqtLstAnswer1 = formQuestionBean.getFqtLstAnswer1();
			if (null != fqtLstAnswer1 && !"".equals(fqtLstAnswer1)) {
				mappingBuilder.add(fqtLstAnswer1);
			}
		} catch (FieldNotInitializedException e) {
			LOGGER.debug(e);
		}
		try {
			String fqtLstAnswer2 = formQuestionBean.getFqtLstAnswer2();
			if (null != fqtLstAnswer2 && !"".equals(fqtLstAnswer2)) {
				mappingBuilder.add(fqtLstAnswer2);
			}
		} catch (FieldNotInitializedException e) {
			LOGGER.debug(e);
		}
		try {
			String fqtLstAnswer3 = formQuestionBean.getFqtLstAnswer3();
			if (null != fqtLstAnswer3 && !"".equals(fqtLstAnswer3)) {
				mappingBuilder.add(fqtLstAnswer3);
			}
		} catch (FieldNotInitializedException e) {
			LOGGER.debug(e);
		}
		try {
			String fqtLstAnswer4 = formQuestionBean.getFqtLstAnswer4();
			if (null != fqtLstAnswer4 && !"".equals(fqtLstAnswer4)) {
				mappingBuilder.add(fqtLstAnswer4);
			}
		} catch (FieldNotInitializedException e) {
			LOGGER.debug(e);
		}
		try {
			String fqtLstAnswer5 = formQuestionBean.getFqtLstAnswer5();
			if (null != fqtLstAnswer5 && !"".equals(fqtLstAnswer5)) {
				mappingBuilder.add(fqtLstAnswer5);
			}
		} catch (FieldNotInitializedException e) {
			LOGGER.debug(e);
		}
		try {
			String fqtLstAnswer6 = formQuestionBean.getFqtLstAnswer6();
			if (null != fqtLstAnswer6 && !"".equals(fqtLstAnswer6)) {
				mappingBuilder.add(fqtLstAnswer6);
			}
		} catch (FieldNotInitializedException e) {
			LOGGER.debug(e);
		}
		try {
			String fqtLstAnswer7 = formQuestionBean.getFqtLstAnswer7();
			if (null != fqtLstAnswer7 && !"".equals(fqtLstAnswer7)) {
				mappingBuilder.add(fqtLstAnswer7);
			}
		} catch (FieldNotInitializedException e) {
			LOGGER.debug(e);
		}
		try {
			String fqtLstAnswer8 = formQuestionBean.getFqtLstAnswer8();
			if (null != fqtLstAnswer8 && !"".equals(fqtLstAnswer8)) {
				mappingBuilder.add(fqtLstAnswer8);
			}
		} catch (FieldNotInitializedException e) {
			LOGGER.debug(e);
		}
		try {
			String fqtLstAnswer9 = formQuestionBean.getFqtLstAnswer9();
			if (null != fqtLstAnswer9 && !"".equals(fqtLstAnswer9)) {
				mappingBuilder.add(fqtLstAnswer9);
			}
		} catch (FieldNotInitializedException e) {
			LOGGER.debug(e);
		}
		try {
			String fqtLstAnswer10 = formQuestionBean.getFqtLstAnswer10();
			if (null != fqtLstAnswer10 && !"".equals(fqtLstAnswer10)) {
				mappingBuilder.add(fqtLstAnswer10);
			}
		} catch (FieldNotInitializedException e) {
			LOGGER.debug(e);
		}
		try {
			String fqtLstAnswer11 = formQuestionBean.getFqtLstAnswer11();
			if (null != fqtLstAnswer11 && !"".equals(fqtLstAnswer11)) {
				mappingBuilder.add(fqtLstAnswer11);
			}
		} catch (FieldNotInitializedException e) {
			LOGGER.debug(e);
		}
		try {
			String fqtLstAnswer12 = formQuestionBean.getFqtLstAnswer12();
			if (null != fqtLstAnswer12 && !"".equals(fqtLstAnswer12)) {
				mappingBuilder.add(fqtLstAnswer12);
			}
		} catch (FieldNotInitializedException e) {
			LOGGER.debug(e);
		}
		try {
			String fqtLstAnswer13 = formQuestionBean.getFqtLstAnswer13();
			if (null != fqtLstAnswer13 && !"".equals(fqtLstAnswer13)) {
				mappingBuilder.add(fqtLstAnswer13);
			}
		} catch (FieldNotInitializedException e) {
			LOGGER.debug(e);
		}
		try {
			String fqtLstAnswer14 = formQuestionBean.getFqtLstAnswer14();
			if (null != fqtLstAnswer14 && !"".equals(fqtLstAnswer14)) {
				mappingBuilder.add(fqtLstAnswer14);
			}
		} catch (FieldNotInitializedException e) {
			LOGGER.debug(e);
		}
		// Indexes are positions among the kept answers, not slot numbers. For example, answer 0
		// "Yes" and answer 2 "No" with answer 1 empty give [0,Yes]#_#[1,No]. No kept answers give
		// an empty string.
		for (int i=0; i < mappingBuilder.size(); i++) {
			possibleValues.append("[");
			possibleValues.append(i);
			possibleValues.append(",");
			possibleValues.append(mappingBuilder.get(i));
			possibleValues.append("]");
			if (i < mappingBuilder.size()-1) {
				possibleValues.append("#_#");
			}
		}
		return possibleValues.toString();
	}
	
	/* (non-Javadoc)
	 * @see com.miriro.frontline.controller.actions.Action#getDescription()
	 */
	@Override
	public ActionDescription getDescription() {
		return null;
	}

}
