/*
 * Creates a web operation for the event linked to a form and attaches it to that event. execute
 * takes the FormBean from the Form request attribute and loads its event. It builds the web
 * operation from the event's code and label plus the server name, port and context path of the
 * current request. It then attaches the operation through EventBaseHelper and saves the event; any
 * exception is logged with the form ID and rethrown.
 */
package com.miriro.frontline.controller.actions;

import com.miriro.frontline.EventBean;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FormBean;
import com.miriro.frontline.WebOperationBean;
import com.miriro.frontline.helper.EventBaseHelper;
import com.miriro.frontline.helper.FormBaseHelper;
import com.miriro.frontline.helper.WebOperationBaseHelper;
import com.miriro.frontline.navigation.FlRequest;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Action to update Event-Forms
 */
public class UpdateEventForm extends Action {
	
	private static final Log logger = LogFactory.getLog(UpdateEventForm.class);
	
	public UpdateEventForm() {
	}

	@Override
	public ActionDescription getDescription() {
		return null;
	}

	@Override
	public String execute(Map params, HttpServletRequest req, HttpServletResponse resp)  throws Exception {
		String serverName,serverWebApp;
		int serverPort;
		FlRequest request = new FlRequest(req);
		// The context comes from the action itself, not from the wrapped request.
		FlContext context = getContext();
		FormBean form = (FormBean)request.getAttribute("Form");
		
		try {
			serverName = req.getServerName();
			serverPort = req.getServerPort();
			serverWebApp = req.getContextPath();
			EventBean event = new EventBean(form.getFrmEventID(), context);
	        WebOperationBean wop = new WebOperationBean(context);
	        
	        EventBaseHelper eventhlp = new EventBaseHelper(event);
	        new FormBaseHelper(form);
	        
	        WebOperationBaseHelper wophlp = new WebOperationBaseHelper(wop);
	
	        // wop is replaced by the bean that create returns, and that bean is the one attached
	        // to the event.
	        wop = wophlp.create(event.getEvtCode(), event.getEvtLabel(), serverName, serverPort, serverWebApp);
	        eventhlp.attachWebOperation(wop);
	        event.save();
		} catch (Exception e) {
			// Any failure is logged and passed on to the caller.
			logger.error("execute() - Error when updating event form ["+form.getID()+"]", e);
			throw e;
		}
		
		return "success";
	}

}
