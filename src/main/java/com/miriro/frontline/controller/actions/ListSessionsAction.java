/*
 * Invalidates a single HTTP session picked by its id from the sessions the context lists, then
 * removes it from that list.
 */
package com.miriro.frontline.controller.actions;

import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.lang.StringUtils;

/**
 * Invalidates the HTTP session whose id is passed in the request, if any.
 */

public class ListSessionsAction extends Action {
    public static final String SESSION_TO_INVALIDATE_ATTR = "sessionToInvalidate";

    public String execute(Map params, HttpServletRequest request, HttpServletResponse response)
            throws Exception {
        String sessToKillID = request.getParameter(SESSION_TO_INVALIDATE_ATTR);

        // With a missing or empty parameter nothing is invalidated and the action still returns
        // "success".
        if (StringUtils.isNotEmpty(sessToKillID)) {
            Vector<HttpSession> sessionList = (Vector<HttpSession>) getContext().listHttpSessions();
            Iterator<HttpSession> iter = sessionList.iterator();
            while (iter.hasNext()) {
                HttpSession session = iter.next();
                if (session.getId().equals(sessToKillID)) {
                    session.invalidate();
                    // Removing through the iterator keeps the shared list in step with the
                    // invalidated session; the break stops after the first matching id.
                    iter.remove();
                    break;
                }
            }
        }

        return "success";
    }
}
