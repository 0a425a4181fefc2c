/*
 * Builds a JSON object that holds, for one event category, the display labels of the inscription
 * statuses and of the participation statuses. Each list is joined into a single string with "<br>"
 * separators. The category comes from the "categoryID" parameter; when it is missing or empty the
 * object stays empty and serializes as "{}". The JSON text is stored in the "json" request
 * attribute, and the action returns "success".
 */
package com.miriro.frontline.controller.actions;

import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.Utils;
import com.miriro.frontline.helper.EventBaseHelper;
import com.miriro.frontline.helper.custom.PersonEventHelper;
import com.miriro.frontline.navigation.FlRequest;

import java.util.Map;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.json.JSONObject;

public class GetListEventStatusAction extends Action {
    private static final Log logger = LogFactory.getLog(GetListEventStatusAction.class);
    /**
     * These fields are reassigned at the start of every execute call and hold the values of the
     * current request.
     */
    FlContext context = null;
    HttpSession session = null;
    DataDictionary dico = null;

    @Override
    public String execute(Map params, HttpServletRequest request, HttpServletResponse response) throws Exception {

        // Get request information
        FlRequest flRequest = new FlRequest(request);
        context = flRequest.getContext();
        session = flRequest.getSession();
        dico = context.getDataDictionary();

        String categoryID = flRequest.getParameter("categoryID");
        JSONObject statusJson = new JSONObject();

        if (!Utils.isNullEmptyString(categoryID)) {
            Vector<String> statusInscription = PersonEventHelper.getAllStatusDisplayByCategory(context, EventBaseHelper.StatusType.INSCRIPTION, categoryID);
            // The key is the enum constant's toString form. For example, the statuses "Invited"
            // and "Confirmed" become the single value "Invited<br>Confirmed".
            statusJson.put(EventBaseHelper.StatusType.INSCRIPTION.toString(), StringUtils.join(statusInscription, "<br>"));

            Vector<String> statusParticipation = PersonEventHelper.getAllStatusDisplayByCategory(context, EventBaseHelper.StatusType.PARTICIPATION, categoryID);
            statusJson.put(EventBaseHelper.StatusType.PARTICIPATION.toString(), StringUtils.join(statusParticipation, "<br>"));
        }

        flRequest.setAttribute("json", statusJson.toString());
        logger.debug("json to send : " + statusJson.toString());
        return "success";
    }
}
