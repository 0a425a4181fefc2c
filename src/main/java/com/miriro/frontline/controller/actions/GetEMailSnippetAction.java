/*
 * Loads the e-mail snippets for one language and stores them under the mapEMailSnippet request
 * attribute. The language arrives as a MsgLngRef reference id and is turned into its code. That
 * code is then mapped to the EmtLanguage reference id with the same code, which is what the
 * snippet helper receives. A session-backed EMailSnippetBean feeds the helper factory.
 */
package com.miriro.frontline.controller.actions;

import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.EMailSnippetBean;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.helper.custom.EMailSnippetHelper;
import com.miriro.frontline.navigation.FlRequest;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class GetEMailSnippetAction extends Action {
	private static final Log logger = LogFactory.getLog(GetEMailSnippetAction.class);

	FlRequest flRequest;
	FlContext context;

	@SuppressWarnings("rawtypes")
	public String execute(Map params, HttpServletRequest request, HttpServletResponse response) throws Exception {

		flRequest = new FlRequest(request);
		context = flRequest.getContext();
		String msgLngRef = flRequest.getRequestParameterOrAttribute("EmtLanguage");

		DataDictionary dico = context.getDataDictionary();
		// Without a language in the request, the MsgLngRef entry for fr_FR is used.
		if (StringUtils.isEmpty(msgLngRef)) {
			msgLngRef = dico.getRefIdByCode("MsgLngRef", "fr_FR");
		}
		// Example: a MsgLngRef id whose code is fr_FR becomes the EmtLanguage id carrying fr_FR,
		// so the conversion relies on both reference tables sharing language codes.
		String lngCode = dico.getRefCode("MsgLngRef", msgLngRef);
		String emtLanguage = dico.getRefIdByCode("EmtLanguage", lngCode);

		HttpSession session = flRequest.getSession();
		EMailSnippetBean snippetBean = new EMailSnippetBean(session);
		EMailSnippetHelper snippetHlpr = (EMailSnippetHelper) EMailSnippetHelper.factory(snippetBean);

		HashMap<String, Object> mapEMailSnippet = snippetHlpr.getEmailSnippetList(context, emtLanguage);
		flRequest.setAttribute("mapEMailSnippet", mapEMailSnippet);

		return "success";
	}
}
