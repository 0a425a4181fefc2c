/*
 * Returns the title and answer of one FAQ header in a given language as a small JSON string.
 * FAQHeaderHelper resolves the header ID and language ID to an FAQ ID. The FAQ bean is then read
 * for its title and response. Both values are URI-encoded. They are empty when a parameter is
 * missing, no FAQ exists for that language, or a field cannot be read.
 */
package com.miriro.frontline.controller.actions.kb;

import com.miriro.frontline.FAQBean;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.Utils;
import com.miriro.frontline.controller.actions.Action;
import com.miriro.frontline.helper.custom.FAQHeaderHelper;
import com.miriro.frontline.navigation.FlRequest;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class GetFAQContentAction extends Action
{
private static final Log logger = LogFactory.getLog(GetFAQContentAction.class);
/**
 * Request attribute name under which the JSON string is stored.
 */
public static final String JSON_RESPONSE_ATT = "jsonresponse";

/**
 * Reassigned at the start of every execute call and used only within it.
 */
FlRequest flRequest;
FlContext context;

/*--------------------------------------------------------------------------------------------------------------------
Require HTTP parameter :
	FAQ Header ID
	Language ID
--------------------------------------------------------------------------------------------------------------------*/
public String execute(Map params, HttpServletRequest request, HttpServletResponse response) throws Exception
{

this.flRequest = new FlRequest(request);
this.context = this.flRequest.getContext();
this.flRequest.getSession();

// Parameters
String id = this.flRequest.getParameter("id");
String langageID = this.flRequest.getParameter("langageID");

// Return values
String jsonResponse = "";

String faqID = "" ;
String faqTitle = "" ;
String faqResponse = "" ;

// Both the header ID and the language ID are needed, otherwise the JSON carries two empty strings.
if (!Utils.isNullEmptyString(id) && !Utils.isNullEmptyString(langageID))
	{
	
	faqID =  FAQHeaderHelper.getFAQID(this.context, id, langageID);
	
	if (!Utils.isNullEmptyString(faqID))
		{
		// Detail of current faq
		FAQBean faq = new FAQBean(faqID, this.context);
		// Any failure reading a field leaves it as "".
		try { faqTitle = faq.getFaqTitle();} catch(Exception e) {}
		try { faqResponse = faq.getFaqResponse();} catch(Exception e) {}
		}
	else
		{
		faqID = "";
		}
	}

// The FAQ ID is not part of the response, only title and response, e.g.
// {"faqTitle":"...","faqResponse":"..."}.
jsonResponse = "{"; 
jsonResponse += "\"faqTitle\":\"" + Utils.encodeURIComponent(faqTitle) + "\"";
jsonResponse += ","; 
jsonResponse += "\"faqResponse\":\"" + Utils.encodeURIComponent(faqResponse) + "\"";
jsonResponse += "}";
this.flRequest.setAttribute(JSON_RESPONSE_ATT, jsonResponse);

return "success";

}

}
