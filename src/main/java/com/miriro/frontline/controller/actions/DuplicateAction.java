/*
 * Copies a record. It loads the bean for the given type and id, clears its id and saves it. It
 * then exposes the id the bean holds after the save as the "id" attribute, and the bean under the
 * type name. Missing input, a null bean and save failures are logged and return "failure" instead
 * of throwing.
 */
package com.miriro.frontline.controller.actions;

import com.miriro.frontline.AccessDeniedException;
import com.miriro.frontline.BasicBean;
import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.Utils;
import com.miriro.frontline.navigation.FlRequest;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class DuplicateAction extends Action {
	
	/** Attribute identifying the logger for this class */
	private static final Log logger = LogFactory.getLog(DuplicateAction.class);

	public String execute(Map params, HttpServletRequest req, HttpServletResponse res) throws Exception {
		FlRequest request = new FlRequest(req);
		req.getSession();
		FlContext context=request.getContext();
		DataDictionary dico=context.getDataDictionary();
		BasicBean bean=null;
		String type,id;
		
		// The type comes from params first; an empty or missing map value falls back to the
		// request parameter.
		type=(String)params.get("type");
		type=((!"".equals(type))?type:null);
		if (type==null) type=Utils.getRequestParameter(context,req,"type");
		
		if (StringUtils.isEmpty(type)){
			logger.error("type is not specificed! Cannot continue") ;
			return "failure";
		}

		// The id is read from the request parameter or attribute first, and from params only when
		// that is empty.
		id=request.getRequestParameterOrAttribute("id");
		id=((!"".equals(id))?id:null);
		if (id==null) id=(String)params.get("id");
		
		if (StringUtils.isEmpty(id)){
			logger.error("id is not specificed ! Cannot continue") ;
			return "failure";
		}
		
		// The table for type is looked up with the "sql" argument, and the bean for id is loaded
		// through it.
		bean=dico.getTable("sql",type).getBasicBean(id);
		if(bean==null){
			logger.error("bean is null ! Cannot continue");
			return "failure";
		}else{
			// The id is cleared so that save runs on a bean without an id.
			bean.setID(null);
			try {
				bean.save();
			} catch (FrontlineException e) {
				logger.error("error when saving bean ! Cannot continue");
				return "failure";
			} catch (AccessDeniedException e) {
				logger.error("access denied to the bean ! Cannot continue");
				return "failure";
			}
		}
		
		// The id is read after save, so the attributes carry the id the saved copy now holds.
		String newID = bean.getID();

		request.setAttribute("id", newID);
		request.setAttribute(type,bean);
		return "success";
	}
}
