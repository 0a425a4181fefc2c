/*
 * Puts the SIREN of a location's enterprise into a request attribute for display. preShow loads
 * the enterprise from the location's own enterprise ID, while initLocEntID loads it from a
 * submitted ID and also stores that ID on the location. Both get their context from an FlRequest
 * wrapping the request. A failed lookup leaves the SIREN as an empty string.
 */
package com.miriro.frontline.initializers;

import com.miriro.frontline.BasicBean;
import com.miriro.frontline.EnterpriseBean;
import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.LocationBean;
import com.miriro.frontline.navigation.FlRequest;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class LocationInitializer extends GenericInitializer {
    private static final Log logger = LogFactory.getLog(LocationInitializer.class);


    /**
     * Initialize the new location Siren to be displayed
     *
     * @see com.miriro.frontline.initializers.GenericInitializer#preShow(
     *                 javax.servlet.http.HttpServletRequest, com.miriro.frontline.BasicBean)
     *
     */
    public void preShow(HttpServletRequest _req, BasicBean _bb) {
    	FlRequest flRequest = new FlRequest(_req);
		FlContext context = flRequest.getContext();
		EnterpriseBean entBean = null;
		LocationBean locBean = (LocationBean) _bb;
		String strSiren = "";
		// Any exception, including a missing enterprise ID, is swallowed, so strSiren stays "" and
		// the attribute is still set.
		try{
			entBean = new EnterpriseBean(locBean.getLocEntID(), context);
			strSiren = entBean.getEntSiren();
		}catch (Exception e) {
		}
		_req.setAttribute("strSiren", strSiren);
		
    }
    
    public void initLocEntID(
            HttpServletRequest req, BasicBean bb,
            String val) {
        	FlRequest flRequest = new FlRequest(req);
    		FlContext context = flRequest.getContext();
    		LocationBean location = (LocationBean) bb;
    		EnterpriseBean entBean = null;
    		String strSiren = "";
    		try{
    			entBean = new EnterpriseBean(val,context);
    		}catch (Exception e) {}
    		try{
    		if (entBean != null) strSiren = entBean.getEntSiren();
    		}catch(FieldNotInitializedException e1){}
    		// The enterprise is looked up first, even for an empty value. A null bean or a null or
    		// empty value leaves both the "EntSiren" attribute and the location unchanged.
    		if (bb != null && val != null && !"".equals(val)) {
        		req.setAttribute("EntSiren", strSiren);
        		location.setLocEntID(val);
        	}
        }
    }
