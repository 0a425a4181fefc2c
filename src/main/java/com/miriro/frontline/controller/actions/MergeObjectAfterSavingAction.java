/*
 * Merges a record that has just been saved (the slave) into an existing master record of the same
 * type. The type comes from LoadedFooterType, and both beans are loaded from the "sql" table of
 * that type in the context's data dictionary. A MergerPolicy is built for the context with its
 * delete policy turned on for the type. The work then goes to the Enterprise or Person merger
 * helper. Afterwards the master is exposed under the type name, and justSavedID is pointed at the
 * master so that later steps work on the surviving record.
 */
package com.miriro.frontline.controller.actions;

import com.miriro.frontline.BasicBean;
import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.EnterpriseBean;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.ObjectsBean;
import com.miriro.frontline.PersonBean;
import com.miriro.frontline.helper.custom.MergerEnterpriseHelper;
import com.miriro.frontline.helper.custom.MergerPersonHelper;
import com.miriro.frontline.merger.MergerPolicy;
import com.miriro.frontline.navigation.FlRequest;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class MergeObjectAfterSavingAction extends Action {
    //the logger
    private static final Log logger = LogFactory.getLog(MergeObjectAfterSavingAction.class);
    

	public MergeObjectAfterSavingAction() {
    }

	public String execute(Map params, HttpServletRequest request, HttpServletResponse response) throws Exception {
        FlRequest flRequest = new FlRequest(request);
        FlContext context = flRequest.getContext();
    	
    	String type = flRequest.getRequestParameterOrAttribute("LoadedFooterType");
        String justSavedID = flRequest.getRequestParameterOrAttribute("justSavedID");
        // The master ID is read only from request parameters, while type and justSavedID may also
        // come from request attributes set by a preceding save action.
        String objMasterID = flRequest.getParameter("objMasterID");
        
        MergerPolicy policy = new MergerPolicy(context);
        
        policy.setDelPolicyFor(type, true);
        
    	
        
        DataDictionary dico = context.getDataDictionary();
        ObjectsBean objBean = dico.getTable("sql", type);
        
        BasicBean master = objBean.getBasicBean(objMasterID);
        // Both IDs resolve through the same ObjectsBean, so master and slave always belong to one
        // table.
        BasicBean slave = objBean.getBasicBean(justSavedID);
        
        policy.setDelPolicyFor(type, true);
        
        // Only "Enterprise" and "Person" are merged; for any other type no merge happens, but the
        // attributes below are still set. The casts require the loaded beans to be instances of
        // EnterpriseBean or PersonBean.
        if ("Enterprise".equals(type)) {
            MergerEnterpriseHelper mergerEnterprise = new MergerEnterpriseHelper((EnterpriseBean) master);
            mergerEnterprise.mergeWithSlave((EnterpriseBean) slave);
        }
        else if ("Person".equals(type)) {
            MergerPersonHelper mergerPerson = new MergerPersonHelper((PersonBean) master);
            mergerPerson.mergeWithSlave((PersonBean) slave);
        }
		request.setAttribute(type, master );
		// Replacing justSavedID with the master ID makes anything downstream that reads
		// justSavedID find the master rather than the merged slave.
		request.setAttribute("justSavedID", objMasterID);
		


        return "success";
	}
}
