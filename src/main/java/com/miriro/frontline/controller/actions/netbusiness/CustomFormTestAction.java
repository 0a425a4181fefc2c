/*
 * Builds a test link for a custom form. It looks up the person's PerCookie value, converts it into
 * tracking URL parameters, and appends them to the form URL as utk. The finished URL goes into the
 * request attribute testurl, so the tracking value travels in the link rather than in a cookie on
 * the visitor's browser.
 */
package com.miriro.frontline.controller.actions.netbusiness;

import com.miriro.frontline.FlContext;
import com.miriro.frontline.PersonBean;
import com.miriro.frontline.controller.actions.Action;
import com.miriro.frontline.navigation.FlRequest;
import com.miriro.frontline.services.urltracking.UrlTrackingServiceClient;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * When a custom is created/modified, a test url is available.
 * The utk is constructed here on for a given person to avoit setting the utk cookie on the prospectys'
 * browser.
 * 
 */
public class CustomFormTestAction extends Action {

  private static final Log logger = LogFactory.getLog(CustomFormTestAction.class);
  
  public static final String REQ_PARAM_PERSON_ID = "perid";
  public static final String REQ_PARAM_FORM_URL = "url";
  public static final String REQ_PARAM_TEST_URL = "testurl";
  
  @Override
  public String execute(Map params, HttpServletRequest request, HttpServletResponse response) throws Exception {
    String result = "success";
    FlContext context = getContext();
    FlRequest flRequest = new FlRequest(request);
    String perid = flRequest.getParameter(REQ_PARAM_PERSON_ID);
    String trackedutk = UrlTrackingServiceClient.getTrackURLParamsFromSingleUtk((String)PersonBean.lookup(context,"PerCookie", perid));
    String formurl = flRequest.getParameter(REQ_PARAM_FORM_URL);
    // Uses & when a ? appears after the first character of the URL, otherwise ?. For example,
    // "f.html?a=1" becomes "f.html?a=1&utk=X" and "f.html" becomes "f.html?utk=X".
    formurl += ( formurl.indexOf("?") > 0 ? "&" : "?" ) + "utk=" + trackedutk;
    logger.debug("test form :" + formurl);
    request.setAttribute(REQ_PARAM_TEST_URL, formurl );
    return "success";
  
  }


}
