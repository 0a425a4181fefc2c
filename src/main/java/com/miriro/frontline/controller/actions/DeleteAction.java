/*
 * Deletes one or more records named by a type and an id, taken from the request or else from the
 * params map, and picks the forward name for the controller. The type and id strings are split on
 * ';' into parallel vectors. Each pair is loaded through getBean and populateFromID, exposed as a
 * clone in the "bean" request attribute, then deleted. On any failure a FailureReport is stored in
 * the "FailureReport" request attribute before the method throws or returns "failure". Records are
 * handled in order, so a failure leaves the earlier ones already deleted.
 */
package com.miriro.frontline.controller.actions;

import com.miriro.frontline.AccessDeniedException;
import com.miriro.frontline.BasicBean;
import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.FailureReport;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.FrontlineFkException;
import com.miriro.frontline.OperationResult;
import com.miriro.frontline.Utils;

import java.util.Map;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class DeleteAction extends BeanAction {
	private static final Log logger = LogFactory.getLog(DeleteAction.class);

	//---------------------------------------------------

	/**
	 * Perform the following steps:
	  *  -  Get the object type and ID from the request
	  *  	It is possible that type will be a ';' delimited list of SfwTables, in
	  *  	which case we should create an equally sized ';' delimited list with
	  *  	the corresponding ID at each element
	  *  -  Load the corresponding bean
	  *  -  Delete the corresponding object
	  */
	public String execute(Map params, HttpServletRequest request, HttpServletResponse response) throws Exception {
		HttpSession session=request.getSession();
		FlContext context=getContext();
		DataDictionary dico=context.getDataDictionary();
		BasicBean obj;
		String type,id,sfwID;
		sfwID="";
		sfwID=request.getParameter("SfwID");
		// A null SfwID parameter is stored too; under the servlet API, setting a null value
		// removes the session attribute.
		session.setAttribute("SfwID",sfwID);

		// Retrieve the parameters from the request
		type=Utils.getRequestParameter(context,request,"type");
		// An empty request value counts as absent, so the params map is tried next. The second
		// test also turns an empty map value into null, which leaves type either non-empty or
		// null.
		type=((!"".equals(type))?type:null);
		if (type==null) type=(String)params.get("type");
		type=((!"".equals(type))?type:null);

		id=Utils.getRequestParameter(context,request,"id");
		id=((!"".equals(id))?id:null);
		if (id==null) id=(String)params.get("id");
		id=((!"".equals(id))?id:null);

		// Ensure object type was specified in the request
		if (type==null) throw new FrontlineException("Parameter 'type' not specified");

		// Explode the object type list
		Vector vectType=Utils.explodeList(type,";",true);
		Vector vectID=null;

		// If id is null, then populate it with as many id=null's that equals
		// the type vector's size.
		if (id==null) {
			vectID=new Vector();
			for (int i=0;i<vectType.size();i++) vectID.addElement((String)null);
		} else vectID=Utils.explodeList(id,";",true);

		// Object type and ID vector sizes must match
		if (vectType.size()!=vectID.size())
			throw new FrontlineException("Size of object and ID vectors don't match." +
				" Type = "+vectType+
				" - ID = "+vectID);

		// Both arrays are indexed like vectType, one slot per record.
		OperationResult loadResult[]=new OperationResult[vectID.size()];
		OperationResult opResult[]=new OperationResult[vectID.size()];

		// The failure report defaults to null.
		FailureReport report = null;

		// Load the corresponding bean for each object. Delete it.
		for (int i=0;i<vectType.size();i++) {
			String currType=(String)vectType.elementAt(i);
			String currID=(String)vectID.elementAt(i);

			// A new report is made for each record, so a stored report always names the current
			// type and id.
			report = new FailureReport(FailureReport.FR_OPERATION_DELETE, currType, currID);

			obj=getBean(session,context,dico,currType);
			// Only a non-null bean with an id is loaded. Otherwise the load counts as SUCCESS and
			// the bean is left as getBean built it.
			if ((obj!=null) && (currID!=null)) {
				// First of all, load the corresponding bean
				try {
					loadResult[i]=obj.populateFromID(currID);
				} catch (AccessDeniedException ade) {
					report.setMessage("No permission to load "+type+"Bean");
					report.setException(ade);
					request.setAttribute("FailureReport", report);
					throw ade;
				}
    			// If load was not successful, then abort.
				if (loadResult[i]!=null && BasicBean.SUCCESS!=loadResult[i].getStatus()) {
					report.setOperationResult(loadResult[i]);
					request.setAttribute("FailureReport", report);
					throw new FrontlineException("Could not populate "+type+"Bean."+
						" OperationResult != SUCCESS");
				}
			} else loadResult[i]=new OperationResult(BasicBean.SUCCESS);
			obj.setSession(session);
			// The clone is set before the delete, so the view keeps the record's values. Each pass
			// overwrites it, so only the last record's bean remains.
			request.setAttribute("bean",obj.clone());

			// Now delete the object.
			try {
				opResult[i]=obj.delete();
			} catch (AccessDeniedException ade) {
				report.setMessage("No permission to delete "+type+"Bean");
				report.setException(ade);
				request.setAttribute("FailureReport", report);
				throw ade;
			} catch (FrontlineException fe) {
				report.setFailureReason(FailureReport.FR_REASON_FK);
				report.setMessage("Unable to delete "+type+"Bean");
				report.setException(fe);
				request.setAttribute("FailureReport",report);

				FrontlineFkException frontlineFkException;
				frontlineFkException = new FrontlineFkException(fe);

				throw frontlineFkException;
			}

			// Checking the opResult
			if (opResult[i]==null) {
				report.setMessage("opResult for type '"+type+"' was null.");
				request.setAttribute("FailureReport",report);
				return "failure";
			}
			if (opResult[i].getStatus()==BasicBean.PROBLEM_IN_POST) {
				report.setOperationResult(opResult[i]);
				request.setAttribute("FailureReport",report);
				return "failure";
			}
		    if (opResult[i].getStatus()==BasicBean.FAILED) {
		    	report.setOperationResult(opResult[i]);
				request.setAttribute("FailureReport",report);
		        throw new FrontlineException("Could not delete "+type+"Bean. OperationResult == FAILURE");
			}
		}

		// Were parent HTML nodes passed in with the request?
		String returnedHtmlHead;
		String returnedHtmlBody;

		// "success_html" is chosen only when both parameters are non-empty. If only one is given,
		// the plain "success" forward is used.
		returnedHtmlHead=Utils.getRequestParameter(context,request,"$$returnedHtmlHead");
		returnedHtmlHead=(("".equals(returnedHtmlHead))?null:returnedHtmlHead);
		returnedHtmlBody=Utils.getRequestParameter(context,request,"$$returnedHtmlBody");
		returnedHtmlBody=(("".equals(returnedHtmlBody))?null:returnedHtmlBody);

		return (returnedHtmlHead!=null && returnedHtmlBody!=null?"success_html":"success");

    }

    public ActionDescription getDescription() { return new ActionDescription("DeleteAction"); }
}
