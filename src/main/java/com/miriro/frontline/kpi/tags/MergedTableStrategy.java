/*
 * Renders several snapshot tables inside one HTML table wrapped in a div, delegating each table to
 * TableRenderStrategy. For every entry of the snapshot's merged-table list, it builds a
 * SnapshotDisplayBean and a RenderInfos flagged as a merged table, copying the request and the
 * active form id. It returns "merged" plus the snapshot id; failures are logged and then rethrown.
 */
package com.miriro.frontline.kpi.tags;

import com.miriro.frontline.AccessDeniedException;
import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.SnapshotDisplayBean;
import com.miriro.frontline.navigation.FlRequest;

import java.io.IOException;
import java.io.Writer;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class MergedTableStrategy implements ISdiRenderStrategy {

    private static final Log logger = LogFactory.getLog(MergedTableStrategy.class);

    @Override
    public String render(FlContext ctx, RenderInfos sdi, Writer out) throws IOException, AccessDeniedException {

        // Starts empty; it is assigned inside the try block below.
        String id = "";
        try {
            id = sdi.getSdi().getID();

            // Wrapping the request supplies the context needed to build each SnapshotDisplayBean.
            FlRequest r = new FlRequest(sdi.getRequest());

            // On ecrit les sdos dans une table
            out.append("<div id=\"merged").append(id).append("\">");
            out.append("<table class=\"kpiTable\" id=\"mergeTables" + id + "\">");
            Vector mt = sdi.getSdi().getSdiMergedTables();
            TableRenderStrategy strat = new TableRenderStrategy();
            // The toString of each element is used as the identifier of the snapshot to load, and
            // the single strat instance renders them all in sequence.
            for (Object o : mt) {

                    SnapshotDisplayBean sdb = new SnapshotDisplayBean(o.toString(), r.getContext());
                    RenderInfos ri = new RenderInfos();
                    ri.setSdi(sdb);
                    ri.setRequest(sdi.getRequest());
                    ri.setActiveFormId(sdi.getActiveFormId());
                    ri.setMergedTable(true);
                    try {
                        // The one-table flag comes from the outer snapshot; if it is unset, the
                        // RenderInfos keeps its default.
                        ri.setOneTable(sdi.getSdi().isSdiFmtMergeTables());
                    } catch (FieldNotInitializedException e) {
                        // pas grave
                    }

                    strat.render(ctx, ri, out);

            }

            out.append("</table>");
            out.append("</div>");
        } catch (Exception e) {
            // IOException, AccessDeniedException and runtime exceptions pass through unchanged
            // after logging; any other exception is wrapped in an IOException carrying the id.
            logger.error("Error while rendering merged tables " + id, e);
            if (e instanceof IOException) {
                throw (IOException) e;
            }
            if (e instanceof AccessDeniedException) {
                throw (AccessDeniedException) e;
            }
            if (e instanceof RuntimeException) {
                throw (RuntimeException) e;
            }
            throw new IOException("Error while rendering merged tables " + id, e);
        }

        return "merged" + id;
    }
}
