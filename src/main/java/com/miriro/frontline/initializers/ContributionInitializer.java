/*
 * Sets a contribution's campaign from the value the initializer receives.
 */
package com.miriro.frontline.initializers;

import com.miriro.frontline.BasicBean;
import com.miriro.frontline.ContributionBean;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.navigation.FlRequest;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ContributionInitializer extends GenericInitializer {
    private static final Log logger = LogFactory.getLog(ContributionInitializer.class);

    public ContributionInitializer()
    {
    }


    /**
     * ctbCpgID is stored as given, with no lookup or check, so an empty or null value goes
     * straight to setCtbCampID.
     */
    public void initCtbCpgID(HttpServletRequest request, BasicBean bean, String ctbCpgID)
    {
        ContributionBean contribution = (ContributionBean)bean;
        request.getSession();
        FlRequest flRequest = new FlRequest(request);
        FlContext context = flRequest.getContext();
        context.getDataDictionary();

        contribution.setCtbCampID(ctbCpgID);
    }
}
