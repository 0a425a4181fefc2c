/*
 * Redirects the browser to a token handler on the hub host. It reads outlet, url and page_id from
 * the request parameters or attributes. It looks up per-outlet options in the context parameters
 * under Publication.<OUTLET>.option.*. The non-empty values are appended to the handler URL's
 * query string before sendRedirect is called.
 */
package com.miriro.frontline.publication;

import com.miriro.frontline.FlContext;
import com.miriro.frontline.Utils;
import com.miriro.frontline.controller.actions.Action;
import com.miriro.frontline.controller.actions.ActionDescription;
import com.miriro.frontline.navigation.FlRequest;

import java.net.URLEncoder;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * <p>
 * Title: Contains the code for GetAccessToken which handles the redirection to the front that will get the token 
 */
public class GetAccessToken extends Action {
	/**
     * <p>A convenience constant for the log4j.</p>
     */
    private static final Log logger = LogFactory.getLog(GetAccessToken.class);

	/*
	 * getting parameters for the querystring,
	 * getting options from the context parameters, 
	 * building querystring
	 * redirect to the token handler url on the hub host
	 */    
	public String execute(Map params, HttpServletRequest request, HttpServletResponse response) throws Exception {

		FlRequest flRequest = new FlRequest(request);
		FlContext context = flRequest.getContext();

		String outlet = flRequest.getRequestParameterOrAttribute("outlet");
		// Upper-casing fixes the form of the lookup keys, so outlet "abc" reads
		// Publication.ABC.option.AppID.
		outlet = outlet.toUpperCase();
		String url = flRequest.getRequestParameterOrAttribute("url");
		String page = flRequest.getRequestParameterOrAttribute("page_id");
		String keyValue = context.getContextParameter("Publication." + outlet + ".option.KeyValue");
		String secretValue = context.getContextParameter("Publication." + outlet + ".option.SecretValue");
		String appID = context.getContextParameter("Publication." + outlet + ".option.AppID");
		String host = context.getContextParameter("Hub.Option.Host");

		String urlToCall = context.getContextParameter("Publication.Option.TokenHandlerUrl");
		// Only url is URL-encoded; outlet and the optional values below are appended as they are.
		// The handler URL is prefixed with Hub.Option.Host only at the redirect.
		urlToCall = urlToCall + "?outlet=" + outlet + "&url=" + URLEncoder.encode(url, "UTF-8");

		// Each optional parameter is added only when its value is non-empty. With only an AppID
		// configured, the query becomes ?outlet=X&url=...&appid=....
		if (!Utils.isEmpty(keyValue)) {
			urlToCall = urlToCall + "&kv=" + keyValue;
		}
		if (!Utils.isEmpty(secretValue)) {
			urlToCall = urlToCall + "&sv=" + secretValue;
		}

		if (!Utils.isEmpty(appID)) {
			urlToCall = urlToCall + "&appid=" + appID;
		}

		if (!Utils.isEmpty(page)){
			urlToCall = urlToCall + "&page_id=" + page;
		}
		
		// sendRedirect commits the response; "success" is still returned to the controller
		// afterwards.
		response.sendRedirect(host + urlToCall);

		return "success";
	}

	public ActionDescription getDescription() {
		return null;
	}

}
