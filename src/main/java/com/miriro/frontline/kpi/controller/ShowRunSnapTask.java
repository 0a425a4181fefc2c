/*
 * Finds the scheduled task whose Java object is RunSnapshotsTask and prepares it for display. The
 * first match is exposed through the FlTask, justSaveID, id and type request attributes and put in
 * the session's redirect object cache. With no match only a warning is logged, and the result is
 * success in both cases.
 */
package com.miriro.frontline.kpi.controller;

import com.miriro.frontline.FlContext;
import com.miriro.frontline.FlTaskBean;
import com.miriro.frontline.Utils;
import com.miriro.frontline.controller.ControllerServlet;
import com.miriro.frontline.controller.actions.Action;
import com.miriro.frontline.kpi.tasks.RunSnapshotsTask;
import com.miriro.frontline.navigation.FlRequest;

import java.util.Map;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ShowRunSnapTask extends Action {
    private static final Log logger = LogFactory.getLog(ShowRunSnapTask.class);

    public String execute(Map params, HttpServletRequest request, HttpServletResponse response) throws Exception {
        FlRequest req = new FlRequest(request);
        FlContext ctx = req.getContext();
        // The condition compares TskJavaObject with the canonical class name, formatted for SQL,
        // so renaming or moving RunSnapshotsTask stops the match.
        Vector beans = FlTaskBean.list(ctx,
            new String[][] {{"TskJavaObject=" + Utils.formatToSQL(ctx, RunSnapshotsTask.class.getCanonicalName())}});
        if (beans.size() > 0) {
            FlTaskBean ftb = (FlTaskBean)beans.get(0);
            logger.info("tache kpi: " + ftb.getID());
            request.setAttribute("FlTask", ftb);
            request.setAttribute("justSaveID", ftb.getID());
            request.setAttribute("id", ftb.getID());
            request.setAttribute("type", "FlTask");
            ControllerServlet.RedirectObjectCache.getRDO().putObjectInCache(req.getSession(), ftb);
        }
        else logger.warn("KPI FlTask found");
        return "success";
    }
}
