/*
 * Renders one snapshot display as an HTML fragment and stores it in the html request attribute.
 * The constructor maps display type codes to render strategies. execute checks the KPI license,
 * looks up the display by SdiID and resolves its type code through the data dictionary. It then
 * hands a RenderInfos built from the request parameters to the matching strategy. Missing license,
 * missing id, unknown display or unknown type each yield a short message fragment instead of a
 * graph, still returning success.
 */
package com.miriro.frontline.kpi.controller;

import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.SnapshotDisplayBean;
import com.miriro.frontline.Utils;
import com.miriro.frontline.controller.actions.Action;
import com.miriro.frontline.kpi.tags.ISdiRenderStrategy;
import com.miriro.frontline.kpi.tags.JqplotBarRenderStrategy;
import com.miriro.frontline.kpi.tags.JqplotLineRenderStrategy;
import com.miriro.frontline.kpi.tags.JqplotPieRenderStrategy;
import com.miriro.frontline.kpi.tags.MergedTableStrategy;
import com.miriro.frontline.kpi.tags.PivotTableRenderStrategy;
import com.miriro.frontline.kpi.tags.RenderInfos;
import com.miriro.frontline.kpi.tags.TableRenderStrategy;
import com.miriro.frontline.navigation.FlRequest;

import java.io.StringWriter;
import java.io.Writer;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class RedrawGraph extends Action {

    private static final Log logger = LogFactory.getLog(RedrawGraph.class);
    /**
     * Keyed by the SdiSdtID reference code; filled once in the constructor and only read
     * afterwards.
     */
    private Map<String, ISdiRenderStrategy> strats;

    public RedrawGraph() {
        super();
        strats = new HashMap<String, ISdiRenderStrategy>();
        strats.put("TABLE", new TableRenderStrategy());
        strats.put("PIE", new JqplotPieRenderStrategy());
        strats.put("LINE", new JqplotLineRenderStrategy());
        strats.put("MERGED_TABLES", new MergedTableStrategy());
        strats.put("BAR", new JqplotBarRenderStrategy());
        strats.put("PIVOT_TABLE", new PivotTableRenderStrategy());
    }

    public String execute(Map params, HttpServletRequest req, HttpServletResponse response) throws Exception {
        logger.info("in redraw graph");
        FlRequest request = new FlRequest(req);

        String sdiId = request.getParameter("SdiID"); // id of SnapshotDisplayBean 
        String id = request.getParameter("activeFormId");

        String qvAxis1 = request.getParameter("qvAxis1");
        String qvA1Infos = request.getParameter("qvA1Infos");

        String qvAxis2 = request.getParameter("qvAxis2");
        String qvA2Infos = request.getParameter("qvA2Infos");

        String qvAxis3 = request.getParameter("qvAxis3");
        String qvA3Infos = request.getParameter("qvA3Infos");

        // Stays 0 when yBoundary is absent or empty; a non-numeric value throws
        // NumberFormatException here, before the try, so it is not wrapped in JspException.
        int yBound = 0;
        String boundString = request.getParameter("yBoundary");
        if (boundString != null && boundString.length() > 0) {
            yBound = Integer.parseInt(boundString);
        }

        // Entries are null for axis parameters that were not sent; the array order follows qvAxis1
        // to qvAxis3.
        String[] restrictions = new String[]{qvAxis1, qvAxis2, qvAxis3};

        String qvSnap = request.getParameter("qvSnap");

        Writer out = new StringWriter();

        // The license check comes first, so without a KPI license no lookup or rendering happens.
        if (!request.getContext().getLicenceManager().hasKPILicense()) {
            out.write("<p>No KPI License</p>");
            request.setAttribute("html", out.toString());
            return "success";
        }
        try {
            if (sdiId == null) {
                out.append("<p>Snaphost display id not defined</p>");
                request.setAttribute("html", out.toString());
                return "success";
            }
            HttpSession session = req.getSession();
            FlContext ctx = request.getContext();
            DataDictionary dict = ctx.getDataDictionary();
            logger.info("req: " + req + " session: " + session + " ctx: " + ctx);

            // The id is formatted for SQL by Utils before being placed in the list condition.
            String query[][] = {{"SdiID=" + Utils.formatToSQL(ctx, sdiId)}};
            Vector sdis = SnapshotDisplayBean.list(ctx, query);
            logger.info("found " + sdis.size() + " SnapshotDisplayBean with id " + sdiId);
            if (sdis.size() == 0) {
                out.append("<p>Snaphost display named '" + escapeHtml(sdiId) + "' does not exist.</p>");
                request.setAttribute("html", out.toString());
                return "success";
            }
            // If several displays share the id, only the first one returned is rendered.
            SnapshotDisplayBean sdi = (SnapshotDisplayBean) sdis.get(0);
            // A type code with no strategy, including a null one, reaches the else branch because
            // HashMap.get returns null.
            String type = dict.getRefCode("SdiSdtID", sdi.getSdiSdtID());
            // need to render a snapshotdisplaybean 
            ISdiRenderStrategy strat = strats.get(type);
            if (strat != null) {
                RenderInfos ri = new RenderInfos();
                ri.setSdi(sdi);
                ri.setRequest(req);
                ri.setActiveFormId(id);
                ri.setFunc("replotRG" + System.nanoTime()); // bind a unique function instance for our render
                ri.setRestrictions(restrictions);
                ri.setYBoundary(yBound);
                long snapTime = 0;
                long prevSnapTime = 0;
                // qvSnap holds one or two numbers separated by a semicolon: 1000;900 sets snapTime
                // 1000 and prevSnapTime 900, while 1000 alone leaves prevSnapTime unset; a
                // non-numeric part throws and is rethrown as JspException.
                if (qvSnap != null && qvSnap.trim().length() > 0) {
                    String[] splitted = qvSnap.split(";");
                    snapTime = Long.parseLong(splitted[0]);
                    ri.setSnapTime(snapTime);
                    if (splitted.length > 1) {
                        prevSnapTime = Long.parseLong(splitted[1]);
                        ri.setPrevSnapTime(prevSnapTime);
                    }
                }
                // Each axis info that is non-blank and not the -- marker adds a segment: North, --
                // and Q1 give the suffix " - North - Q1".
                StringBuilder suffix = new StringBuilder();
                if (qvA1Infos != null && qvA1Infos.trim().length() > 0 && !"--".equals(qvA1Infos)) {
                    suffix.append(" - ").append(qvA1Infos);
                }
                if (qvA2Infos != null && qvA2Infos.trim().length() > 0 && !"--".equals(qvA2Infos)) {
                    suffix.append(" - ").append(qvA2Infos);
                }
                if (qvA3Infos != null && qvA3Infos.trim().length() > 0 && !"--".equals(qvA3Infos)) {
                    suffix.append(" - ").append(qvA3Infos);
                }
                ri.setTitleSuffix(suffix.toString());
                strat.render(ctx, ri, out);
            } else {
                out.append("<p>No rendering strategy for type " + type + "</p>");
            }
        } catch (Exception e) {
            // Every failure inside the try, strategy errors and number parsing included, is
            // rethrown wrapped in JspException, so no html attribute is set.
            throw new JspException(e);
        }
        request.setAttribute("html", out.toString());
        return "success";
    }

    // escapes request values echoed back into the html fragment
    private static String escapeHtml(String value) {
        // Replaces the five HTML-significant characters with entities and copies everything else,
        // so a<b&'c becomes a&lt;b&amp;&#39;c.
        StringBuilder sb = new StringBuilder(value.length());
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            switch (c) {
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '&': sb.append("&amp;"); break;
                case '"': sb.append("&quot;"); break;
                case '\'': sb.append("&#39;"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }
}
