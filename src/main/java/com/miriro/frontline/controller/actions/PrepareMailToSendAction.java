/*
 * Reads the request's type, id, email and emailfield parameters, works out a recipient address
 * plus a display name and title for the record, and stores them as request attributes for the next
 * view. A missing type or id ends with "failure" before any lookup. Otherwise the result is always
 * "success", even when the object lookup fails, in which case display and title stay empty
 * strings.
 */
package com.miriro.frontline.controller.actions;

import com.miriro.frontline.BasicBean;
import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.ObjectsBean;
import com.miriro.frontline.navigation.FlRequest;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 *	Prepares the mail to send object
 * 
 *
 */
public class PrepareMailToSendAction extends Action {

    private static final Log logger = LogFactory.getLog(PrepareMailToSendAction.class);
    
	public PrepareMailToSendAction() {
	}   
	
    @Override
    public String execute(Map actionProperties, HttpServletRequest request, HttpServletResponse response) throws Exception {
    	FlRequest flRequest = new FlRequest(request);
        FlContext context = flRequest.getContext();
        String type = flRequest.getParameter("type");
        String id = flRequest.getParameter("id");
        String email = flRequest.getParameter("email");
        String emailField = flRequest.getParameter("emailfield");
        String mailTo = "";
        if (StringUtils.isEmpty(type)) {
            logger.error("Type parameter was not passed in");
            return "failure";
        }

        if (StringUtils.isEmpty(id)) {
            logger.error("ID parameter was not passed in");
            return "failure";
        }
        
        // An explicit email parameter wins over emailfield, which is only consulted when email is
        // empty; with neither, mailTo stays the empty string. The emailfield lookup reads that
        // field of record id and can come back null.
        if (!StringUtils.isEmpty(email)) {
            mailTo = email;
        } else if (!StringUtils.isEmpty(emailField)) {
            mailTo = (String)BasicBean.lookup(context, emailField, id);
        }

        DataDictionary dico = context.getDataDictionary();
        String objDisplay = "";
        String toString = "";
        // Any failure in this block is only logged, so the view still renders; whatever of
        // objDisplay was set before the failure is kept and toString stays empty.
        try {
            ObjectsBean objBean = dico.getTable("sql", type);
            objDisplay = objBean.getObjDisplay();
            BasicBean bean = objBean.getBasicBean(id);
            toString = bean.toString();
        } catch (Exception e) {
            logger.error("Error when getting object", e);
        }

        flRequest.setAttribute("type", type);
        flRequest.setAttribute("display", objDisplay);
        flRequest.setAttribute("title", toString);
        // A null from the field lookup is turned into an empty string here, so the view always
        // receives a string.
        flRequest.setAttribute("mailTo", (mailTo==null)?"":mailTo);
    	return "success";
    }
    

}
