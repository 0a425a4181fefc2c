package com.miriro.frontline.initializers;

import com.miriro.frontline.BasicBean;
import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.ProcessTaskBean;
import com.miriro.frontline.navigation.FlRequest;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * ProcessTaskInitializer - initialise some fields
 * 
 */
public class ProcessTaskInitializer extends
        GenericInitializer {
    private static final Log logger = LogFactory
            .getLog(ProcessTaskInitializer.class);

    /**
     * Both defaults are written on every show, replacing any value the bean already held.
     */
    public void preShow(HttpServletRequest request, BasicBean bean) {
        FlRequest flRequest = new FlRequest(request);
        FlContext context = flRequest.getContext();

        ProcessTaskBean processTaskBean = (ProcessTaskBean) bean;
        DataDictionary dic = context.getDataDictionary();

        // The two lookups are independent. If one code is not found in the data dictionary, the
        // other field is still set.
        try {
            processTaskBean.setPtaIntStiID(dic.getRefIdByCode("PtaIntStiID",
                    "TODO"));
        } catch (FrontlineException e) {
            logger
                    .error("Error when setting PtaIntStiID value",
                            e);
        }
        try {
            processTaskBean.setPtaActorRule(dic.getRefIdByCode("PtaActorRule",
                    "SESSION"));
        } catch (FrontlineException e) {
            logger
                    .error("Error when setting PtaActorRule value",
                            e);
        }
    }

}
