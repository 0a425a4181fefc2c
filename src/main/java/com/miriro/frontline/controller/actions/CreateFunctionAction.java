package com.miriro.frontline.controller.actions;

import com.miriro.frontline.FlContext;
import com.miriro.frontline.PersonBean;
import com.miriro.frontline.Utils;
import com.miriro.frontline.helper.ContextHelper;
import com.miriro.frontline.helper.MultifunctionHelper;
import com.miriro.frontline.navigation.FlRequest;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Creates a new function (PersonBean) when multifunction is enabled.
 *
 * Request parameter :
 * id             - The ID of the edited person
 * PerFctParentID - The ID of the parent function
 * 
 * Returns :
 * It sets the new "Person" attribute
 * forward "success"
 * 
 * @see Action
 *
 */
public class CreateFunctionAction extends Action {
  // Commons Logging instance.
  private static final Log logger =
    LogFactory.getLog(CreateFunctionAction.class);

	/**
	 * Creates the new function and stores it in the request.
	 * @param mapping The action parameters.
	 * @param req The HTTP Request we are processing.
	 * @param res The HTTP Response we are creating.
	 */
	public String execute(Map mapping,
				  HttpServletRequest req,
				  HttpServletResponse res)
		throws Exception {
   
		FlRequest request = new FlRequest(req);
		FlContext ctx = request.getContext();
      
		// Without multifunction nothing is created and the "Person" attribute is left as it was,
		// but the forward is still "success".
		if(ContextHelper.hasMultifunction(ctx))
		{
			String perID = request.getRequestParameterOrAttribute("id");
			String perFctParentID = request.getRequestParameterOrAttribute("PerFctParentID");
			PersonBean perB = (PersonBean) request.getAttribute("Person");
			PersonBean newPerson = null;
			// This branch and the next both build the parent from PerFctParentID and derive the
			// new function from the current "Person" attribute. "id" only decides which branch is
			// taken.
			if(perID != null  && !"".equals(perID))
			{
				PersonBean person = new PersonBean(perFctParentID, ctx);
				MultifunctionHelper multifonctionHelper = new MultifunctionHelper(person);
				newPerson = multifonctionHelper.createNewFunctionFromParentFunction(perB);
			}
			else if(!Utils.isEmpty(perFctParentID))
		    {   
				PersonBean person= new PersonBean(perFctParentID,ctx);
				MultifunctionHelper multifonctionHelper = new MultifunctionHelper(person);
				newPerson = multifonctionHelper.createNewFunctionFromParentFunction(perB);
			}
			else
			{
				// With neither "id" nor PerFctParentID, a new function is created with no parent.
				PersonBean person = new PersonBean(ctx);
				MultifunctionHelper multifonctionHelper = new MultifunctionHelper(person);
				newPerson = multifonctionHelper.createNewFunction();
			}
			request.setAttribute("Person", newPerson);
		}
		return  "success";
	}
}
