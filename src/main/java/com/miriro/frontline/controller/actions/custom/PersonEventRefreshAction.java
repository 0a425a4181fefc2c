/*
 * Answers an Ajax request that refills the PvtStatusSelect drop-down of the page's first form with
 * the statuses of one event. It loads the event whose EvtID is the PvtEventID parameter and probes
 * the numbered getters getEvtStatus0 to getEvtStatus9. It writes a JavaScript snippet into the
 * request attribute "responseAjaxString". It returns "failure" only when PvtEventID is absent, and
 * "success" otherwise, including when the event has no statuses.
 */
package com.miriro.frontline.controller.actions.custom;

import com.miriro.frontline.EventBean;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.Utils;
import com.miriro.frontline.controller.actions.Action;
import com.miriro.frontline.controller.actions.ActionDescription;
import com.miriro.frontline.navigation.FlRequest;

import java.lang.reflect.Method;
import java.util.Map;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class PersonEventRefreshAction extends Action {
    static final private Log logger = LogFactory.getLog(PersonEventRefreshAction.class);


    public String execute(Map params,
                          HttpServletRequest request, HttpServletResponse response) throws Exception {
        FlRequest flRequest = new FlRequest(request);
        FlContext context = flRequest.getContext();

        String PvtEventID = flRequest.getParameter("PvtEventID");

        // Without the event ID no script attribute is set.
        if (PvtEventID == null) {
            logger.debug("[PersonEventRefreshAction.execute()] - PvtEventID not passed in.");
            return "failure";
        }

        Vector eventStatusList = new Vector();

        String[][] query = new String[][] {
            new String[] { "EvtID = " + Utils.formatToSQL(context, PvtEventID) }
        };

        // Statuses are read from the numbered getters of the event bean
        Vector list;
        try {
            // Any listing failure is treated as no event, which leads to the single placeholder
            // option.
            list = EventBean.list(flRequest.getSession(), query);
        } catch (java.lang.Exception e ) {
            list = new Vector();
        }

        if (list.size() > 0) {
            // Only the first event returned is used.
            EventBean      curEvent    = (EventBean)list.elementAt(0);
            // Ten slots are probed; a missing getter or a failed call leaves evtStatus null and
            // that slot is skipped, e.g. if only getEvtStatus2 returns "Open", the list holds just
            // ["2", "Open"].
            for (int i = 0; i < 10; i++) {
                String evtStatus = null;
                try {
                    Method getter =
                        java.lang.Class.forName("com.miriro.frontline.EventBean").getMethod("getEvtStatus" + i, null);

                    evtStatus = (String)getter.invoke(curEvent, null);

                } catch (java.lang.Exception e) {
                    // silently try next numbered method
                }

                if (evtStatus != null) {
                    Vector oneStatus = new Vector();
                    // The slot number, not the list position, becomes the option value.
                    oneStatus.add(java.lang.Integer.toString(i));
                    oneStatus.add(evtStatus);
                    eventStatusList.add(oneStatus);
                }
            }

        }

        StringBuffer buf = new StringBuffer();
        buf.append("var f = document.forms[0];");
        // Clearing the options first keeps statuses from an earlier refresh out of the list.
        buf.append("f.PvtStatusSelect.options.length = 0;");

        if (eventStatusList.size() == 0)
        {
            // With no statuses, one placeholder option shows the "Statut" label in angle brackets
            // with value '0'.
            buf.append("f.PvtStatusSelect.options[0] = new Option('<"
                            + Utils.getMessage(flRequest.getSession(), "L618B", true, "Statut") + ">','0');");
        }
        else
        {
            for (int cnt2 = 0; cnt2 < eventStatusList.size(); cnt2++) {
                // Option indexes are dense while values keep gaps, e.g. slots 1 and 3 give
                // options[0] with value '1' and options[1] with value '3'.
                int statusPos   = Integer.parseInt((String)((Vector)eventStatusList.elementAt(cnt2)).elementAt(0));
                String statusLabel = (String)((Vector)eventStatusList.elementAt(cnt2)).elementAt(1);
                buf.append("f.PvtStatusSelect.options[" + cnt2);
                buf.append("] = new Option('" + Utils.formatToJavascript(statusLabel) + "','" + statusPos + "'); ");
            }

            String PvtStatus = flRequest.getParameter("PvtStatus");
            if (!Utils.isNullEmptyString(PvtStatus))
            {
                // PvtStatus is matched against option values, not applied as a position in the
                // option list.
                buf.append("f.PvtStatusSelect.value = '" + Utils.formatToJavascript(PvtStatus) + "';");
            }
        }
        flRequest.setAttribute("responseAjaxString", buf.toString());

        return "success";
    }

    public ActionDescription getDescription() {
        return null;
    }
}
