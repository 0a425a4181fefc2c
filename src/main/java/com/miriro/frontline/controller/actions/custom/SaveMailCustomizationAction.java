/*
 * Saves the mail subscription customization. It reads the language, logo, four HTML page bodies,
 * the global message, the confirmation mail and the IP exclusion list from the request, and
 * escapes each for JavaScript. If any HTML, message or mail body contains active content, the
 * request is rejected with a FrontlineException. Only after every check passes is a JSON string
 * assembled from the escaped values and passed to the Customization service client, so one
 * rejected field means nothing is sent. CheckIfClean is public and static and can be called on its
 * own.
 */
package com.miriro.frontline.controller.actions.custom;

import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.Utils;
import com.miriro.frontline.controller.actions.Action;
import com.miriro.frontline.controller.actions.ActionDescription;
import com.miriro.frontline.services.customization.CustomizationServiceClient;

import java.util.Map;
import java.util.regex.Pattern;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class SaveMailCustomizationAction extends Action {

	private static final Log logger = LogFactory.getLog(SaveMailCustomizationAction.class);

	// The HTML is checked once escaped for javascript: a line break or a tab before an attribute
	// reads \n, \r or \t.
	private static final Pattern ACTIVE_CONTENT = Pattern.compile(
			"<\\s*(IFRAME|FRAME|OBJECT|EMBED)\\b|<[^>]*(\\\\[NRT]|[\\s/\"'])ON[A-Z]+\\s*=|(JAVA|VB)SCRIPT\\s*:",
			Pattern.CASE_INSENSITIVE);

	/**
	 * Constructor for SaveMailCustomizationAction.
	 *  
	 */

	public SaveMailCustomizationAction() {
		super();
	}

	public String execute(Map params, HttpServletRequest request, HttpServletResponse response) throws Exception {

		FlContext context = getContext();
		DataDictionary dico = context.getDataDictionary();

		// The encoding has to be set before any parameter is read; once the parameters have been
		// read, the servlet container ignores it.
		request.setCharacterEncoding("UTF-8");
		
		CustomizationServiceClient customizationServiceClient = (CustomizationServiceClient) context.getServiceManager().getServiceClient("Customization");
		// The client is initialized here, before set is called at the end.
		customizationServiceClient.initialize();

		// Langue
		String cs_LngID = request.getParameter("McsLng");
		// The language parameter carries a reference ID. getRefCode with Lna and Te2 turns it into
		// the code sent as Cs_Lng.
		String cs_Lng = dico.getRefCode("Lna", "Te2", cs_LngID);

		// Logo
		String cs_Logo = request.getParameter("McsLogo");
		// The logo and the IP exclusion list are escaped but not passed through CheckIfClean.
		cs_Logo = Utils.formatToJavascript(cs_Logo);

		// Document HTML de la page d'inscription 
		String cs_SubHTML = request.getParameter("McsSubHTML");
		cs_SubHTML = Utils.formatToJavascript(cs_SubHTML);
		// Escaping comes first so the check sees exactly the text that goes into the JSON. For
		// example, a line break before an onclick attribute is caught in its escaped form.
		boolean isCleanHTML = CheckIfClean(cs_SubHTML);
		if (!isCleanHTML) throw new FrontlineException("Unable to save the customization, some unauthorized tags found in the HTML codes (script, applet)");

		
		// Document HTML de la page de désinscription
		String cs_UnSubHTML = request.getParameter("McsUnSubHTML");
		cs_UnSubHTML = Utils.formatToJavascript(cs_UnSubHTML);
		isCleanHTML = CheckIfClean(cs_UnSubHTML);
		if (!isCleanHTML) throw new FrontlineException("Unable to save the customization, some unauthorized tags found in the HTML codes (script, applet)");

		
		// Document HTML de la page "mail inconnu"
		String cs_NoMailHTML = request.getParameter("McsNoMailHTML");
		cs_NoMailHTML = Utils.formatToJavascript(cs_NoMailHTML);
		isCleanHTML = CheckIfClean(cs_NoMailHTML);
		if (!isCleanHTML) throw new FrontlineException("Unable to save the customization, some unauthorized tags found in the HTML codes (script, applet)");

		
		// Document HTML de la page "Message global"
		String cs_GlblMsg = request.getParameter("McsGlblMsg");
		cs_GlblMsg = Utils.formatToJavascript(cs_GlblMsg);
		isCleanHTML = CheckIfClean(cs_GlblMsg);
		if (!isCleanHTML) throw new FrontlineException("Unable to save the customization, some unauthorized tags found in the HTML codes (script, applet)");

		
		// Document HTML de confirmation
		String cs_ConfirmSubHTML = request.getParameter("McsSubConfHTML");
		cs_ConfirmSubHTML = Utils.formatToJavascript(cs_ConfirmSubHTML);
		isCleanHTML = CheckIfClean(cs_ConfirmSubHTML);
		if (!isCleanHTML) throw new FrontlineException("Unable to save the customization, some unauthorized tags found in the HTML codes (script, applet)");

		
		// Document MAIL de confirmation 
		String cs_ConfirmSubMAIL = request.getParameter("McsSubConfMAIL");
		cs_ConfirmSubMAIL = Utils.formatToJavascript(cs_ConfirmSubMAIL);
		isCleanHTML = CheckIfClean(cs_ConfirmSubMAIL);
		if (!isCleanHTML) throw new FrontlineException("Unable to save the customization, some unauthorized tags found in the HTML codes (script, applet)");

		
		// exceptions d'IP 
		String cs_IPExclusion = request.getParameter("McsIPExclusion");
		cs_IPExclusion = Utils.formatToJavascript(cs_IPExclusion);

		// create json string
		String jsonString = "{\"Cs_Lng\": \"" + cs_Lng + "\"," + 
		"\"Cs_Logo\": \"" + cs_Logo + "\"," + 
		"\"Cs_SubHTML\": \"" + cs_SubHTML + "\"," + 
		"\"Cs_UnSubHTML\": \"" + cs_UnSubHTML + "\"," + 
		"\"Cs_NoMailHTML\": \"" + cs_NoMailHTML + "\"," + 
		"\"Cs_ConfirmSubHTML\": \"" + cs_ConfirmSubHTML + "\"," + 
		"\"Cs_ConfirmSubMAIL\": \"" + cs_ConfirmSubMAIL + "\"," + 
		"\"Cs_GlblMsg\": \"" +cs_GlblMsg + "\"," + 
		"\"Cs_IPExclusion\": \"" + cs_IPExclusion + "\"" + 
		"}";
		
		// The JSON is built by plain concatenation, with each escaped value placed between double
		// quotes under the keys Cs_Lng through Cs_IPExclusion.
		customizationServiceClient.set(jsonString);

		return "success";
	}

	/**
	 * @see com.miriro.frontline.controller.actions.Action#getDescription()

	 */
	@Override
	public ActionDescription getDescription() {
		return null;
	}
	
	/**
	 * Vérifie que le HTML ne contient pas de contenu actif (script, applet, iframe, frame, object, embed, attributs d'événement, URL javascript/vbscript)
	 */
	public static boolean CheckIfClean(String html)
	{
		// index stays -1 when Utils.isEmpty reports the input empty, so empty HTML counts as
		// clean.
		int index = -1;
		if (!Utils.isEmpty(html))
		{
			// Uppercasing lets the plain indexOf searches find <script or <Applet in any case.
			// After it, escaped \n, \r and \t read \N, \R and \T, which is what the pattern looks
			// for.
			html = html.toUpperCase();
			index = html.indexOf("<SCRIPT");
			if (index == -1)
                index = html.indexOf("<APPLET");
			// The pattern matches three things anywhere in the text. First, an IFRAME, FRAME,
			// OBJECT or EMBED opening tag, even with spaces after the angle bracket. Second, an
			// ON... attribute followed by = inside a tag when preceded by whitespace, a slash, a
			// quote or an escaped line break or tab, such as <A HREF="#" ONCLICK="F()". Third, a
			// JAVASCRIPT: or VBSCRIPT: scheme. Any match sets index to 0, so the result is false.
			if (index == -1 && ACTIVE_CONTENT.matcher(html).find())
				index = 0;
			
		}
		
		boolean isClean = (index == -1);
		return isClean;
	}
	
}
