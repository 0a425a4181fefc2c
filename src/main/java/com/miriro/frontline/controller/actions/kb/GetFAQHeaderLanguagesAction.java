/*
 * Lists the FAQ IDs of one FAQ header, one per language, for the page. The request's language ID
 * is handed back unchanged so the page can mark the current language. When no header ID is given,
 * the list attribute is null.
 */
package com.miriro.frontline.controller.actions.kb;

import com.miriro.frontline.FlContext;
import com.miriro.frontline.Utils;
import com.miriro.frontline.controller.actions.Action;
import com.miriro.frontline.helper.custom.FAQHeaderHelper;
import com.miriro.frontline.navigation.FlRequest;

import java.util.Map;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class GetFAQHeaderLanguagesAction extends Action
{
private static final Log logger = LogFactory.getLog(GetFAQHeaderLanguagesAction.class);
/**
 * Request attribute name for the vector of FAQ IDs.
 */
public static final String VECT_FAQ_LANG_ID = "vectFAQLanguagesID";
/**
 * Request attribute name for the language ID returned to the page.
 */
public static final String LANG_ID = "langageID";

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

Vector<String> vectFAQLanguagesID = null;

if (!Utils.isNullEmptyString(id))
	{
	
	// Get languages of current faq
	vectFAQLanguagesID =  FAQHeaderHelper.getFAQIDs(this.context, id);
	}
	
	// Set even when no ID was sent, so the page then receives null rather than an empty vector.
	this.flRequest.setAttribute(VECT_FAQ_LANG_ID, vectFAQLanguagesID);
	this.flRequest.setAttribute(LANG_ID, langageID);
	

return "success";

}

}
