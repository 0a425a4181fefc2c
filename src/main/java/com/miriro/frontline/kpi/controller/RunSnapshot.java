/*
 * Runs the snapshot named by the id parameter synchronously through a SnapshotRunner stamped with
 * the current date.
 */
package com.miriro.frontline.kpi.controller;

import com.miriro.frontline.SnapshotBean;
import com.miriro.frontline.controller.actions.Action;
import com.miriro.frontline.kpi.SnapshotRunner;
import com.miriro.frontline.navigation.FlRequest;

import java.util.Date;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Request to run a snapshot.
 *
 * Run it immediatly it means in the same thread that process the request.
 */
public class RunSnapshot extends Action {

    private Log logger = LogFactory.getLog(this.getClass());

    public String execute(Map params, HttpServletRequest req, HttpServletResponse response) throws Exception {
        logger.info("running snapshot...");

        FlRequest request = new FlRequest(req);

        String id = request.getParameter("id");
        SnapshotBean sb = new SnapshotBean(id, request.getContext());
        SnapshotRunner runner = new SnapshotRunner(new Date(), sb);

        // Any Throwable from the run is stored as the reason request attribute rather than
        // propagated. The result is therefore success either way, and the view must check reason
        // to detect a failure.
        try {
            runner.run();
        } catch (Throwable t) {
            request.setAttribute("reason", t);
        }
        return "success";
    }
}
