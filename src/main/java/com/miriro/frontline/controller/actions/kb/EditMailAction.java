/*
 * Loads a message, merges solicitation data into it and answers with a JSON string describing it.
 * The message ID comes from the request, and MessagesHelper merges solicitation data into the bean
 * before any field is read. Subject, body, attachment IDs and document IDs are then read from the
 * bean. Each one falls back to an empty string when it was never set. The bean and the JSON are
 * both left as request attributes for the view.
 */
package com.miriro.frontline.controller.actions.kb;

import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.MessagesBean;
import com.miriro.frontline.Utils;
import com.miriro.frontline.controller.actions.Action;
import com.miriro.frontline.controller.actions.ActionDescription;
import com.miriro.frontline.helper.custom.MessagesHelper;
import com.miriro.frontline.navigation.FlRequest;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class EditMailAction extends Action
{
private static final Log logger = LogFactory.getLog(EditMailAction.class);

/**
 * @see com.miriro.frontline.controller.actions.Action#execute(Map,HttpServletRequest,HttpServletResponse)
 */
public String execute(Map params, HttpServletRequest request, HttpServletResponse response) throws Exception
{
HttpSession session = request.getSession();
String id = null;

FlRequest flRequest = new FlRequest(request);
flRequest.getContext();

/**
 * Get ID from request
 */
id = flRequest.getRequestParameterOrAttribute("id");

String solID = flRequest.getRequestParameterOrAttribute("SolID");

/**
 * Construct the message container
 */
MessagesBean msgBean;
// Any failure while building the bean is swallowed and leaves msgBean null.
try
	{
	msgBean = new MessagesBean(id, session);
	}
catch(Exception e)
	{
	msgBean = null;
	}

// The merge runs only when an ID was given, so the fields read below then already contain the
// solicitation data.
if(id != null)
	{
	MessagesHelper msgHelper = new MessagesHelper(msgBean);
	msgHelper.doMergeMessage("Solicitation", solID);
	}

String msgSubject = "";
// An uninitialized subject stays "", and URI-encoding keeps quotes and line breaks from breaking
// the JSON string.
try { msgSubject = msgBean.getMsgSubject(); } catch(FieldNotInitializedException fne) {}
msgSubject = Utils.encodeURIComponent(msgSubject);
String msgBody = "";
try { msgBody = msgBean.getMsgBody(); } catch(FieldNotInitializedException fne) {}
msgBody = Utils.encodeURIComponent(msgBody);

String msgAttIDs = "";
try
	{
	for(String msgAttID : msgBean.getMsgAttID())
		{
		// The separator goes in only once the string is non-empty, so ["a","b","c"] gives "a|b|c"
		// with no leading bar.
		if(!Utils.isEmpty(msgAttIDs))
			msgAttIDs += "|";
		msgAttIDs += msgAttID;
		}
	}
catch(FieldNotInitializedException fne) {}

String msgDocIDs = "";
try
	{
	for(String msgDocID : msgBean.getMsgDocID())
		{
		if(!Utils.isEmpty(msgDocIDs))
			msgDocIDs += "|";
		msgDocIDs += msgDocID;
		}
	}
catch(FieldNotInitializedException fne) {}

// Attachment and document IDs are inserted without encoding, while subject and body are already
// URI-encoded.
String json = "{\"Status\" : \"OK\", \"MsgSubject\" : \"" + msgSubject + "\", \"MsgBody\" : \"" + msgBody + "\", \"MsgAttID\" : \"" + msgAttIDs + "\", \"MsgDocID\" : \"" + msgDocIDs + "\"}";

request.setAttribute("Messages", msgBean);
request.setAttribute("json", json);
return "success";
}

/**
 * @see com.miriro.frontline.controller.actions.Action#getDescription()
 */
public ActionDescription getDescription()
{
return null;
}
}
