/*
 * Sets a new emailing's state to the reference entry coded NOTSENT before the creation form is
 * shown.
 */
package com.miriro.frontline.initializers;

import com.miriro.frontline.BasicBean;
import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.EMailingBean;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class EmailingCreateInitializer extends GenericInitializer
{
	private static final Log logger =
	                        LogFactory.getLog(EmailingCreateInitializer.class);

	public EmailingCreateInitializer() {
     }


    public void preShow(HttpServletRequest request, BasicBean bean)
    {
        EMailingBean ema = (EMailingBean) bean;
        // The context comes from the inherited getContext, not from the request.
        FlContext context = getContext();
        DataDictionary dico = context.getDataDictionary();

        try
        {
            ema.setEmaStateID(dico.getRefIdByCode("EmaStateID", "NOTSENT"));
        }
        catch (FrontlineException e)
        {
            // If the code is absent, the lookup throws and the state is left unchanged; only a
            // warning is logged.
            logger.warn("The ref value for \"NOTSENT\" was not found in the dico. " +
                "Please verify that the \"Est\" table is properly defined");
        }
    }

}
