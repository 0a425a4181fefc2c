/*
 * Adds a tag to an FAQ header or deletes one, and returns a JavaScript snippet for the page to
 * run. When no header ID is sent, a new ID is generated first, and the page is told about it
 * through a setFAQHeaderID call at the front of the script. FAQHeaderHelper does the database
 * work. Its results decide whether the page refreshes the tag list.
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

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class FAQHeaderTagAction extends Action
{
private static final Log logger = LogFactory.getLog(FAQHeaderTagAction.class);
/**
 * Request attribute name under which the page script is stored.
 */
public static final String RETURN_SCRIPT = "return_javascript";

/*--------------------------------------------------------------------------------------------------------------------
Require HTTP parameter :
	FAQ Header ID
	Tag code
	Action (add / delete)
--------------------------------------------------------------------------------------------------------------------*/
public String execute(Map params, HttpServletRequest request, HttpServletResponse response) throws Exception
{
FlRequest flRequest = new FlRequest(request);

// Parameters
String id = flRequest.getParameter("id");
String tagCode = flRequest.getParameter("tagCode");
String action = flRequest.getParameter("action");

FlContext context = flRequest.getContext();

Boolean isNewFAQHeader = false;
Boolean isDeleted = true;

// Return parameter
String returnScript = "";

// Without both a tag code and an action, nothing is changed, no ID is created and the script stays
// empty.
if (!Utils.isNullEmptyString(tagCode) && !Utils.isNullEmptyString(action))
	{
	// If no FAQ Header set, create new id
	if (Utils.isNullEmptyString(id))
		{
		// The ID is generated here only, so an "add" to a header that does not exist yet gets the
		// new ID.
		id = context.getIdFactory().getID();
		isNewFAQHeader = true;
		}

	// add new tag
	if (action.equals("add"))
		{
		// add tag
		Boolean alreadyExist = FAQHeaderHelper.addFAQHeaderTag(context, id, tagCode);
		// A tag that already existed gives an empty script, so the list is not refreshed.
		returnScript = alreadyExist ? "" : "refreshTag('add');";
		}
	// delete existing tag
	else if (action.equals("delete"))
		{
		isDeleted = FAQHeaderHelper.deleteFAQHeaderTag(context, id, tagCode);
		// The delete helper's result decides the refresh: false means no script.
		returnScript = isDeleted ? "refreshTag('delete');" : "";
		}
	}

if (isNewFAQHeader)
	{
	// Prepended so the page stores the new ID before refreshing, e.g. new ID X plus a successful
	// add gives "setFAQHeaderID('X');refreshTag('add');".
	returnScript = "setFAQHeaderID('" + id + "');" + returnScript;
	}

flRequest.setAttribute(RETURN_SCRIPT, returnScript);

return "success";

}

}
