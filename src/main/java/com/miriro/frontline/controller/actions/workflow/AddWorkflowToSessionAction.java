/*
 * Moves a workflow definition between two forms: the XML text held by the request's WorkflowBean
 * and the parsed Workflow object kept in the session under "WorkflowObject". The getFromSession
 * parameter picks the direction. Either way the action returns "success", so errors never change
 * the navigation outcome.
 */
package com.miriro.frontline.controller.actions.workflow;

import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.WorkflowBean;
import com.miriro.frontline.controller.actions.Action;
import com.miriro.frontline.navigation.FlRequest;
import com.miriro.frontline.xml.workflow.Workflow;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.bind.Unmarshaller;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class AddWorkflowToSessionAction extends Action {

	private static final Log logger = LogFactory.getLog(AddWorkflowToSessionAction.class);

	/* (non-Javadoc)
	 * @see com.miriro.frontline.controller.actions.Action#execute(java.util.Map, javax.servlet.http.HttpServletRequest, javax.servlet.http.HttpServletResponse)
	 */
	@Override
	public String execute(Map params, HttpServletRequest request, HttpServletResponse response) throws Exception {

		FlRequest flRequest = new FlRequest(request);
		HttpSession session = flRequest.getSession();
		WorkflowBean workflowbean = (WorkflowBean)flRequest.getAttribute("Workflow");

		// The context is built on each call from the package of the generated workflow classes,
		// using this class's own loader to find them.
		JAXBContext jc  = JAXBContext.newInstance("com.miriro.frontline.xml.workflow", this.getClass().getClassLoader());
		Workflow workflow = (Workflow)session.getAttribute("WorkflowObject");

		String getFromSession = flRequest.getRequestParameterOrAttribute("getFromSession");

		// Only the exact value "1" writes the session object into the bean. A missing parameter or
		// any other value parses the bean's XML into the session instead.
		if ("1".equals(getFromSession)) {
			// With no object in the session, the bean keeps its current content.
			if (workflow != null) {
				Marshaller m = jc.createMarshaller();
				m.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, true);
				ByteArrayOutputStream wkfcontentOutPut = new ByteArrayOutputStream();
				m.marshal(workflow, wkfcontentOutPut);

				// The bytes are decoded as UTF-8, which matches the marshaller's default output
				// encoding.
				String wkfcontent = wkfcontentOutPut.toString("UTF-8");
				workflowbean.setWkfContent(wkfcontent);
				logger.info(wkfcontent);
				flRequest.setAttribute("Workflow", workflowbean);
			}
		} else {
			try {
				ByteArrayInputStream wkfcontent  = new ByteArrayInputStream(workflowbean.getWkfContent().getBytes("UTF-8"));
				Unmarshaller unmarshaller = jc.createUnmarshaller(); 
				workflow = (Workflow)unmarshaller.unmarshal(wkfcontent);		
				session.setAttribute("WorkflowObject", workflow);
			} catch (JAXBException e) {
				// A parse failure is only logged, which leaves any earlier session object in
				// place.
				logger.error("Unable to unmarshal XML", e);
			} catch (FieldNotInitializedException e) {
				// no workflow content yet: leave the session untouched
			}
		}

		return "success";

	}

}
