package com.miriro.frontline.controller.actions;

import com.miriro.frontline.navigation.MiriroBigTabsNavigation;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Add the current menu item encoded parameters so that a different view would not
 * change the menu status.
 * <p>
 * The parameters are put in the request attribute {@link #REDIR_URL_PARAMS}, keyed by parameter
 * name. If you need to add another parameter, add it to
 * {@link MiriroBigTabsNavigation.BigTabsParams}.
 */
public class RedirectSubAction extends Action {
    private static final Log logger = LogFactory.getLog(RedirectSubAction.class);

    /**
     * Request attribute name
     */
    public static final String REDIR_URL_PARAMS = "redirectUrlParams";

    /**
     * The map is put on the request before it is filled, so the attribute is always present, even
     * when no value is kept.
     */
    @Override
    public String execute(Map params, HttpServletRequest request, HttpServletResponse response) throws Exception {
        HashMap<String, String> bigTabParams = new HashMap<String, String>();
        request.setAttribute(REDIR_URL_PARAMS, bigTabParams);
        // read the encoded big tabs parameters from the request
        MiriroBigTabsNavigation ebtn = new MiriroBigTabsNavigation(request);
        // keep every non empty value in the request attribute map
        for (MiriroBigTabsNavigation.BigTabsParams btp : MiriroBigTabsNavigation.BigTabsParams.values()) {
            String value = ebtn.getBigTabsParameterValue(btp);
            // Only non-empty values are kept. Keys are the BigTabsParams names, so a new parameter
            // only needs a new enum constant.
            if (StringUtils.isNotEmpty(value)) {
                logger.debug("Adding " + btp.toString() + " - " + value + " to bigTabParams");
                bigTabParams.put(btp.toString(), value);
            }
        }
        return "success";
    }
}
