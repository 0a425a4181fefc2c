/*
 * Sets a process bean's PrsObject from the objectType request parameter before the page is shown,
 * by looking up the upper-cased parameter as a PrsObject reference code in the data dictionary.
 */
package com.miriro.frontline.initializers;

import com.miriro.frontline.BasicBean;
import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.ProcessBean;
import com.miriro.frontline.navigation.FlRequest;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * ProcessInitializer - initialise PrsObject field from the objectType parameter.
 */
public class ProcessInitializer extends GenericInitializer {
    private static final Log logger = LogFactory.getLog(ProcessInitializer.class);
    
    public void preShow(HttpServletRequest request, BasicBean bean) {            
        
        // A null bean ends the call at once, before the request is wrapped.
        if(bean == null) {
            return;
        }
        
        ProcessBean process = (ProcessBean)bean;
        FlRequest flRequest = new FlRequest(request);
        FlContext context   = flRequest.getContext();
        DataDictionary dico = context.getDataDictionary();
        flRequest.getSession();
        
        String objectType = request.getParameter("objectType");
        // StringUtils.isEmpty treats a missing and an empty parameter alike, leaving PrsObject
        // unchanged; objectType=contact, for example, is looked up as the code CONTACT.
        if(!StringUtils.isEmpty(objectType)) { 
            try {
                String prsObject = dico.getRefIdByCode("PrsObject", objectType.toUpperCase());
                process.setPrsObject(prsObject);
            } catch(FrontlineException fe) {
                // A failed lookup is logged with the raw parameter and PrsObject keeps its
                // previous value.
                logger.error("Error when setting PrsObject:"+objectType);
            }
        } 
                    
    }
    

}
