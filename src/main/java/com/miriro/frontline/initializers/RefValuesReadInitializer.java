/*
 * Works out which reference table and which owning object a reference-values page refers to, and
 * publishes RefTabID, ObjModule, ObjDisplay and ObjID as request attributes. The table ID and a
 * field name are derived from each other: given RefTabID, the first field whose FldTabID matches
 * supplies FldSql, and given only FldSql, that field's table ID is used. The field's FldObjID then
 * selects the object whose module, display and ID are published.
 */
package com.miriro.frontline.initializers;

import com.miriro.frontline.BasicBean;
import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.FieldBean;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.ObjectsBean;
import com.miriro.frontline.Utils;
import com.miriro.frontline.navigation.FlRequest;

import java.util.Hashtable;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * RefValuesReadInitializer - sets the RefTabID, ObjModule, ObjDisplay
 * and ObjID request attributes for a reference table.
 */
public class RefValuesReadInitializer extends GenericInitializer {
    private static final Log logger = LogFactory.getLog(RefValuesReadInitializer.class);
    
  
    public void preShow(HttpServletRequest request, BasicBean bean) {

        FlRequest flRequest = new FlRequest(request);
        FlContext context   = flRequest.getContext();
        DataDictionary dico = context.getDataDictionary();
        
        String refTabid = "";
        String fldSql = "";
        String objModule = "";
        String objDisplay = "";
        String objID = "";
        // Any failure reading RefTabID leaves it as the empty string, which sends control to the
        // FldSql branch.
        try { refTabid = flRequest.getRequestParameterOrAttribute("RefTabID"); }
        catch(Exception e) { }
        
        if( StringUtils.isEmpty(refTabid) ) {
            try { fldSql   = flRequest.getRequestParameterOrAttribute("FldSql"); 
                FieldBean field = dico.getFieldByName(fldSql);
                refTabid = field.getFldTabID();
            }
            catch(Exception e)       { }
        }
        else {
            try {
             dico.getTable("id", refTabid);
             String[] fields = { "FldSql" };
             String[][] query = { { "FldTabID = " + Utils.formatToSQL(context, refTabid)} };
             Vector vector = FieldBean.listSummary(context, fields, query);
             Hashtable row = null;

             try
             { 
                 // Only the first matching field is used; an empty result throws here and leaves
                 // fldSql empty.
                 row = (Hashtable)vector.elementAt(0);
                 fldSql = (String)row.get("FldSql");
             }
             catch(Exception e) { }
             System.out.println("");
            } catch(FrontlineException fe) {
            }
        }
            
        
        // Without a field name no object can be found, so only RefTabID is published and the
        // object attributes stay unset.
        if( StringUtils.isEmpty(fldSql) ) {
            flRequest.setAttribute("RefTabID",refTabid);
            return;
        }
        
        FieldBean field = null;
        try {
            field = dico.getFieldByName(fldSql);
        ObjectsBean obj = dico.getTable("id", field.getFldObjID());
        
        objDisplay = obj.getObjDisplay();
        objModule = obj.getObjModule();
        objID = obj.getID();
        } catch(FrontlineException fe) {
        }
        // If the field or object lookup failed, the object attributes are still set, either as
        // empty strings or as whatever values were read before the failure.
        flRequest.setAttribute("ObjModule",objModule);
        flRequest.setAttribute("ObjDisplay",objDisplay);
        flRequest.setAttribute("RefTabID",refTabid);
        flRequest.setAttribute("ObjID",objID);
        
        
        
        
        
    } // end method
}
