/*
 * Creates a mobile installation token through the hub service manager and gives it to the view as
 * the request attribute MOBILE_ACTIVATION_PIN. It returns "failure" without a token when the
 * context holds no hub manager.
 */
package com.miriro.frontline.controller.actions.mobile;

import com.miriro.frontline.MobileHubServiceManager;
import com.miriro.frontline.controller.actions.Action;
import com.miriro.frontline.navigation.FlRequest;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Generates Activation PIN code for the mobile application
 */
public class DoActivateMobileApplication extends Action {
    
    @Override
    public String execute(Map params, HttpServletRequest request, HttpServletResponse response) throws Exception {

        MobileHubServiceManager mobileHubManager = getContext().getMobileHubServiceManager();
        // A null manager means no hub is available, so no PIN attribute is set.
        if (null == mobileHubManager) {
            // Check if Hub configured
            return "failure";
            
        }
        String pin = mobileHubManager.createMobileInstalationToken();
        FlRequest flRequest = new FlRequest(request);
        flRequest.setAttribute("MOBILE_ACTIVATION_PIN", pin);
        return "success";
    }

}
