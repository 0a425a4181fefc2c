/*
 * Lists the object changes recorded for one metadata transfer and hands them to the view. execute
 * reads the transfer id from the "id" parameter or attribute and asks
 * MetaDataObjectChangeBean.listSummary for each change's object id, that object's SQL name and its
 * new object id. It stores the resulting rows under the "objects" request attribute and returns
 * "success".
 */
package com.miriro.frontline.transfer.actions;

import com.miriro.frontline.FlContext;
import com.miriro.frontline.MetaDataObjectChangeBean;
import com.miriro.frontline.MetaDataTransferBean;
import com.miriro.frontline.Utils;
import com.miriro.frontline.controller.actions.Action;
import com.miriro.frontline.navigation.FlRequest;

import java.util.Hashtable;
import java.util.Map;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class GetDifferencesAction extends Action {
    private static final Log logger = LogFactory.getLog(GetDifferencesAction.class);

  
    public String execute(Map params, HttpServletRequest request, HttpServletResponse response) throws Exception {
        FlRequest flRequest = new FlRequest(request);
        FlContext         context = flRequest.getContext();
        MetaDataTransferBean mdtBean = (MetaDataTransferBean)request.getAttribute("MetaDataTransfer");
        String id = flRequest.getRequestParameterOrAttribute("id");

        // The id goes through Utils.formatToSQL before it is concatenated into the MocMdtID
        // condition, which is the only filter applied to the listed changes.
        Vector<Hashtable> objects = MetaDataObjectChangeBean.listSummary(
            context,
            new String[] {"MocObjID", "MocObjID:ObjSql", "MocNewObjID"},
            new String[][] {{"MocMdtID = " + Utils.formatToSQL(context, id)}},
			new String[] { "MocObjID:ObjSql" });//ordered by the object's SQL name

        logger.debug("Found objects for id: " + id + " - " + objects);
        flRequest.setAttribute("objects", objects);
        return "success";
    }

    

}
