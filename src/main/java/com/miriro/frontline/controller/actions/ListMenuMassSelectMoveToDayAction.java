/*
 * Runs the parent mass-select handling, then writes one value into one field of every selected
 * record and saves each record in turn. The outcome goes back as a small JSON string in the "json"
 * request attribute, not through the forward name. The loop stops at the first record that fails,
 * so records already saved stay changed and the rest are left alone.
 */
package com.miriro.frontline.controller.actions;

import com.miriro.frontline.AccessDeniedException;
import com.miriro.frontline.BasicBean;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.Utils;
import com.miriro.frontline.navigation.FlRequest;

import java.util.ArrayList;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This action allows to move entries arounds in frontline calendars.
 * This is done by means of mass date edition.
 */
public class ListMenuMassSelectMoveToDayAction extends ListMenuMassSelectLayerAction {

    private static final Log logger = LogFactory.getLog(ListMenuMassSelectMoveToDayAction.class);

    @SuppressWarnings({"unchecked"})
    public String execute(Map params, HttpServletRequest request, HttpServletResponse response)
        throws Exception {

        // build request wrapping
        FlRequest flRequest = new FlRequest(request);

        // extract context
        FlContext context = flRequest.getContext();

        // this is like ListMenuMassSelectLayerAction
        super.execute(params, request, response);

        // Defaults describe success; they are overwritten only when affectEntry throws, so any
        // exception from any record turns the whole reply into "KO".
        String status = "OK";
        String detail = "";
        // actual action here
        try {
            affectEntry(flRequest, context);
        } catch (Exception e) {
            // Stopping at the first exception means there is no per-record report; "detail"
            // carries only that one exception's text.
            status = "KO";
            detail = e.toString();
            logger.error("Error when moving to day", e);
        }

        // The detail is URL-encoded so quotes in an exception message cannot break the string; on
        // success the result is {"status" : "OK", "detail" : ""}.
        String json = "{" + "\"status\" : \"" + status + "\", " + "\"detail\" : \"" + Utils.encodeURIComponent(detail)
            + "\"}";

        flRequest.setAttribute("json", json);
        // The forward is "success" even when the move failed, so the client must read the status
        // inside the JSON.
        return "success";
    }

    /**
     * Change an entry date in a calendar. This is done by changing field, new field value, and list of FLIds.
     *
     * @throws FrontlineException if changing entry failed
     */
    public void affectEntry(FlRequest flRequest, FlContext context)
        throws FrontlineException, AccessDeniedException, Exception {

        String fieldName = flRequest.getParameter("fieldName");
        String fieldValue = flRequest.getParameter("fieldValue");
        // The target ids come from the selection gathered by the parent action; an empty selection
        // makes the loop a no-op.
        ArrayList<String> listIDs = getSelectedIDs(flRequest);

        for (String id : listIDs) {
            BasicBean bean = getBean(flRequest, context, id);
            // Every bean gets the same converted value, and each save happens before the next
            // record is loaded.
            bean.setProperty(fieldName, Utils.formatFromWeb(fieldValue));
            bean.save();
        }
    }

}
