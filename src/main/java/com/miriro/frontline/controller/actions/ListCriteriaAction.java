/*
 * Looks up a list definition by code or id and puts into the request what a search criteria form
 * needs: the list bean, its search zone and mandatory groups, a title, a criteria title,
 * pagination options and the object's SQL name in two casings. Failures on the optional parts are
 * swallowed or logged so the form can still be built, and the action returns success once it
 * reaches the end.
 */
package com.miriro.frontline.controller.actions;

import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.ListBean;
import com.miriro.frontline.ObjectsBean;
import com.miriro.frontline.Utils;
import com.miriro.frontline.navigation.FlRequest;

import java.util.Map;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ListCriteriaAction extends Action {
	
	private static final Log logger = LogFactory.getLog( ListCriteriaAction.class );
	
	public static final String NO_SUCH_LIST_CODE = "nolist";

	//Retrieves list criteria
	public String execute(Map params, HttpServletRequest request,HttpServletResponse response) throws Exception
	{
		FlContext context = getContext();
		DataDictionary dico = context.getDataDictionary();
		FlRequest flRequest = new FlRequest(request);
		// The code comes from the request parameter, then lc, then the action parameters; unlike
		// the list action, lc is tried before the action parameters here.
		String code = Utils.getRequestParameter(context,request,"code");
		if((code == null) || "".equals(code))
			code = flRequest.getRequestParameterOrAttribute("lc");
		if((code == null) || "".equals(code)) {
			code = (String) params.get("code");
		}
		String id =  Utils.getRequestParameter(context,request,"id");
		if((id == null) || "".equals(id)) {
			id = (String) params.get("id");
		}
		
		if (((code == null) || "".equals(code)) && ((id == null) || "".equals(id)))
			throw new FrontlineException("Parameter 'code' or 'id' must be specified");

		ListBean  lstBean = null;
		ListBean.SearchZone searchZone = null;
		Vector vectPagination = null;

		if (code!=null) {
			lstBean = context.getListManager().getList(code);
		} else {
			lstBean = context.getListManager().getListByID(id);
		}

		if (lstBean == null) {
			throw new FrontlineException("No ListBean found for the given code/id: " + (code!=null ? code : id));
		}
			
		// A list found by id gets its code from the bean, which is also exposed as lc; if the bean
		// has none, code stays null.
		if (code==null) {
			try {
				code = lstBean.getLstCode();
				request.setAttribute("lc",code);	
			} catch (FieldNotInitializedException e1) {	
			}	
		}

		
		try {
			String objID = lstBean.getLstObjID();
			
			// A failure here is only logged, so objsql and objSql are then missing from the
			// request instead of the action failing.
			ObjectsBean objBean = dico.getTable("id", objID);
			request.setAttribute("objsql", objBean.getObjSql().toLowerCase());			
			request.setAttribute("objSql", objBean.getObjSql());	
		}
		catch(FieldNotInitializedException fnie) {
			logger.error("[ListCriteriaAction] - Error recuperating obj. " 		
					+ "Parameter 'objsql' not in request. Exception: " + fnie.toString());
		}
		catch(FrontlineException e) {
			logger.error("[ListCriteriaAction] - Error recuperating obj. "
					+ "Parameter 'objsql' not in request. Exception: " + e.toString());	
		}
			
		searchZone = lstBean.getSearchZone();
		
		ListBean.ResultZone resultZone = null;		
		resultZone = lstBean.getResultZone();
		
		// Only the pagination options are kept; the result zone itself is not used further.
		if (resultZone != null) {
			vectPagination = resultZone.getPagination();
				resultZone = null;				
		}

		// list label in the criteria title
		try	{
			String listLabel = lstBean.getDispCrit();
			// The criteria title is the message for the list's criteria label, falling back to the
			// message for A2009 with its default text; any exception leaves criteria.title unset.
			request.setAttribute("criteria.title", Utils.getMessage(flRequest.getSession(), listLabel, Utils.getMessage(flRequest.getSession(),"A2009","Nouvelle recherche")));			
		}
		catch (Exception e) {
		}
	
		String strTitle =null;
		String strName =null;
		try {
		strName = lstBean.getLstName();			
		}catch(FieldNotInitializedException fnie) {
		}
		
		String strLabel =null;
		try {
		strLabel = lstBean.getLstLabel();			
		}catch(FieldNotInitializedException fnie) {			
		}
		HttpSession session = request.getSession();
		// The title is the label's message defaulting to the list name, or the name alone when no
		// label is set; with neither, Title is not set.
		if (strLabel != null) {
			strTitle = Utils.getMessage(session, strLabel, false, true, strName);
		} else {
			strTitle = strName;
		}

		if (lstBean != null) {
			request.setAttribute("List", lstBean);
		}

		if (searchZone != null) {
			request.setAttribute("SearchZone", searchZone);
		}

		if (strTitle != null) {
			request.setAttribute("Title", strTitle);
		}

		if ((vectPagination != null) && (vectPagination.size() > 0)) {
			request.setAttribute("Pagination", vectPagination);
		}
					
		// The first tab is selected, and the search zone is read again to publish its mandatory
		// groups.
		request.setAttribute("selectedTab","0");	
		searchZone = lstBean.getSearchZone();		
		if (searchZone != null)
			request.setAttribute("mandatoryGp",searchZone.getMandatoryGroups());
		
		return "success";
	}


	public ActionDescription getDescription() {
		return null;
	}

}
