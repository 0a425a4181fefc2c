/*
 * Lists the fields of an object for display. It reads the object's ObjSql value and derives a
 * reference table name from its first letter followed by cd. Each field in that table's code list
 * is mapped from its id to its label with the field name in parentheses, and the map is stored in
 * the hmapFieldsDisplay request attribute.
 */
package com.miriro.frontline.controller.actions;

import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.ObjectsBean;
import com.miriro.frontline.helper.custom.FieldHelper;
import com.miriro.frontline.navigation.FlRequest;

import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class GetFieldsListAction extends Action{
	private static final Log logger = LogFactory.getLog(GetFieldsListAction.class);

	public String execute(Map params, HttpServletRequest request, HttpServletResponse response) throws Exception
	    {
	        FlRequest req = new FlRequest(request);
	        FlContext cnt = req.getContext();
	        HttpSession hts = req.getSession();
	        DataDictionary dico = cnt.getDataDictionary();
	        
	        String objID = req.getParameter("objID");

	        String objSql = (String) ObjectsBean.lookup(cnt, "ObjSql", objID);
	        String tabRefName="";
	        if(objSql != null && objSql.length()>0){
	        	// Example: an ObjSql starting with P gives the table name Pcd; an empty or missing
	        	// ObjSql leaves the name empty.
	        	tabRefName= objSql.substring(0, 1) + "cd";
	        }
	                
	        HashMap<String, String> hmapFieldsDisplay = new HashMap<String, String> ();
	        
	        //get the fields code list
	        Vector vectorFieldsDisplay= null;
	        // If this lookup fails the vector stays null, and the attribute is set to an empty
	        // map.
	        try {
	        	vectorFieldsDisplay = dico.getRefCodeList(tabRefName);		
	        } catch (FrontlineException fe) {
	        }
		
	        if (vectorFieldsDisplay != null) {
	    	    for (int j= 0; j < vectorFieldsDisplay.size(); j++) {
	        	try {
	    		    Vector vFieldsDisplay = (Vector) vectorFieldsDisplay.elementAt(j);
	    		    // Each entry is a row vector whose element at index 1 holds the field name,
	    		    // shown as "label (name)". A row that cannot be read or resolved is logged and
	    		    // skipped, so one bad entry does not drop the others.
	    		    String displayField = (String) vFieldsDisplay.elementAt(1);
	    		    
	    		    hmapFieldsDisplay.put(dico.getFieldByName(displayField).getID(), FieldHelper.getFieldLabel(hts, cnt, displayField) + " ("+displayField+")");
	        	} catch (Exception e) {
	        	    logger.error(e);
	        	}
	    	    }
	        }
	        req.setAttribute("hmapFieldsDisplay", hmapFieldsDisplay);
	        return "success";
	    }
}
