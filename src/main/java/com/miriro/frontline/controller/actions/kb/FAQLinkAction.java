/*
 * Links two FAQ headers or deletes an existing link, and returns a JavaScript snippet for the
 * page. For "add", fahID1 is the current header and fahID2 the one to link. If fahID1 is empty, a
 * new header is created from the session first. For "delete", the faqLinkID parameter names the
 * link to remove. The resulting script either reloads the link list or shows an alert.
 */
package com.miriro.frontline.controller.actions.kb;

import com.miriro.frontline.FlContext;
import com.miriro.frontline.Utils;
import com.miriro.frontline.controller.actions.Action;
import com.miriro.frontline.helper.custom.FAQHeaderHelper;
import com.miriro.frontline.navigation.FlRequest;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Adds or deletes a link between FAQ headers
 */
 
public class FAQLinkAction extends Action
{
private static final Log logger = LogFactory.getLog(FAQLinkAction.class);
/**
 * Request attribute name under which the page script is stored.
 */
public static final String RETURN_SCRIPT = "return_javascript";

/*--------------------------------------------------------------------------------------------------------------------
Require HTTP parameter :
	Action (add / delete)
	FAQ Header IDs to link
	FAQ link ID to delete
--------------------------------------------------------------------------------------------------------------------*/
public String execute(Map params, HttpServletRequest request, HttpServletResponse response) throws Exception
{
FlRequest flRequest = new FlRequest(request);

FlContext context = flRequest.getContext();
HttpSession session = flRequest.getSession();

// Action parameters
String action = flRequest.getParameter("action");
String fahID1 = flRequest.getParameter("fahID1");


String msgAlert;

// Return parameter
String returnScript = "";

Boolean isNewFAQHeader = false;


if (action.equals("add"))
	{
	String fahID2 = flRequest.getParameter("fahID2");

	Boolean alreadyExist = false;

	// Proceed if the new link not empty
	if (!Utils.isNullEmptyString(fahID2))
		{
		// If current fah not set, creating a new one
		if (Utils.isNullEmptyString(fahID1))
			{
			fahID1 = FAQHeaderHelper.createNewFAQHeader(session);
			isNewFAQHeader = true;
			}
		// Add the new link
		alreadyExist = FAQHeaderHelper.addFAQLink(context, fahID1, fahID2);
		}

	// Display an alert if the faq link already created
	msgAlert = Utils.getMessage(session, "M9010", true, "Cette fiche existe d\u00e9j\u00e0");
	// An existing link gives an alert, and anything else reloads the list.
	returnScript = alreadyExist ? "alert('" + msgAlert + "')" : "loadFaqLinkList();";
	}
else if (action.equals("delete"))
	{
	// Delete the selected faq link
	String faqLinkID = flRequest.getParameter("faqLinkID");	
	try
		{
		FAQHeaderHelper.deleteFAQLink(context, faqLinkID);
		returnScript = "loadFaqLinkList();";
		}
	catch (Exception e)
		{
		// A failed delete shows the exception message in an alert instead of reloading.
		returnScript = "alert('" + e.getMessage() + "')";	
		}
	}

if (isNewFAQHeader)
	{
	// Only set on the add path, where a new header was created. This puts setFAQHeaderID ahead of
	// the other script so the page learns the new ID.
	returnScript = "setFAQHeaderID('" + fahID1 + "');" + returnScript;
	}

flRequest.setAttribute(RETURN_SCRIPT, returnScript);

return "success";

}

}
