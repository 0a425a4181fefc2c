/*
 * Exports one snapshot display as an Excel file. It finds the SnapshotDisplayBean by SdiID, fills
 * a RenderInfos with the request, active form, axis restrictions, snapshot times and a title
 * suffix, and has XLSRenderStrategy build the workbook, which is then streamed as kpi_data.xls. A
 * missing license, a missing SdiID or an unknown display writes an HTML message into a
 * StringWriter instead, and only the missing-id message is put into the "html" request attribute.
 * Exceptions from the lookup and export block are rethrown wrapped in a JspException.
 */
package com.miriro.frontline.kpi.controller;

import com.miriro.frontline.FlContext;
import com.miriro.frontline.SnapshotDisplayBean;
import com.miriro.frontline.Utils;
import com.miriro.frontline.controller.actions.Action;
import com.miriro.frontline.kpi.tags.RenderInfos;
import com.miriro.frontline.navigation.FlRequest;

import java.io.StringWriter;
import java.io.Writer;
import java.util.Map;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class XLSExport extends Action {
   private static final Log logger = LogFactory.getLog(XLSExport.class);

   @Override
   public String execute (Map params, HttpServletRequest req, HttpServletResponse resp) throws Exception {
      logger.info("in redraw graph");

      FlRequest request = new FlRequest (req);
      String sdiId = request.getParameter("SdiID");
      String id = request.getParameter("activeFormId");
      String qvAxis1 = request.getParameter("qvAxis1");
      String qvA1Infos = request.getParameter("qvA1Infos");
      String qvAxis2 = request.getParameter("qvAxis2");
      String qvA2Infos = request.getParameter("qvA2Infos");
      String qvAxis3 = request.getParameter("qvAxis3");
      String qvA3Infos = request.getParameter("qvA3Infos");
      // Index 0 to 2 holds the restriction for axis 1 to 3; null entries are kept.
      String[] restrictions = new String[] { qvAxis1, qvAxis2, qvAxis3 };
      String qvSnap = request.getParameter("qvSnap");

      // In-memory buffer for HTML messages; on success the workbook goes to the response stream,
      // not here.
      Writer out = new StringWriter();
      // The license check comes before any lookup, and on failure returns "success" without
      // setting a request attribute.
      if (request.getContext().getLicenceManager().hasKPILicense() == false) {
         out.write("<p>No KPI License</p>");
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

         logger.info("req: " + req + " session: " + session + " ctx: " + ctx);

         // A single condition on SdiID, with the id passed through Utils.formatToSQL.
         String[][] query = new String[][] {{"SdiID=" + Utils.formatToSQL(ctx, sdiId)}};
         Vector sdis = SnapshotDisplayBean.list(ctx, query);
         logger.info("found " + sdis.size() + " SnapshotDisplayBean with id " + sdiId);
         if (sdis.size() == 0) {
            out.append("<p>Snaphost display named '" + sdiId + "' does not exist.</p>");
            return "success";
         }

         // Only the first match is used when several are found.
         SnapshotDisplayBean sdi = (SnapshotDisplayBean) sdis.get(0);
         XLSRenderStrategy strat = new XLSRenderStrategy();
         RenderInfos ri = new RenderInfos();
         ri.setSdi(sdi);
         ri.setRequest(req);
         ri.setActiveFormId(id);
         // Appending System.nanoTime gives each call a different function name.
         ri.setFunc("replotRG" + System.nanoTime());
         ri.setRestrictions(restrictions);

         long snapTime = 0;
         long prevSnapTime = 0;
         // qvSnap is "snap;prev": "1000;900" sets snapTime 1000 and prevSnapTime 900, "1000" sets
         // only snapTime, and a non-numeric part throws NumberFormatException, wrapped at the
         // catch below.
         if (qvSnap != null && qvSnap.trim().length() > 0) {
            String[] splitted = qvSnap.split(";");
            snapTime = Long.parseLong(splitted[0]);
            ri.setSnapTime(snapTime);
            if (splitted.length > 1) {
               prevSnapTime = Long.parseLong(splitted[1]);
               ri.setPrevSnapTime(prevSnapTime);
            }
         }

         // Each non-blank info other than "--" is appended after " - ", e.g. "North", "--", "Q1"
         // give " - North - Q1".
         StringBuilder suffix = new StringBuilder();
         if (qvA1Infos != null && qvA1Infos.trim().length() > 0 && ("--".equals(qvA1Infos) == false)) {
            suffix.append(" - ").append(qvA1Infos);
         }

         if (qvA2Infos != null && qvA2Infos.trim().length() > 0 && ("--".equals(qvA2Infos) == false)) {
            suffix.append(" - ").append(qvA2Infos);
         }

         if (qvA3Infos != null && qvA3Infos.trim().length() > 0 && ("--".equals(qvA3Infos) == false)) {
            suffix.append(" - ").append(qvA3Infos);
         }

         ri.setTitleSuffix(suffix.toString());

         // render builds the workbook; with no rows it writes a message into out and still leaves
         // an empty "KPI" sheet, which is exported.
         strat.render(ctx, ri, out);
         // Content type and header are set before the output stream is written, since headers
         // cannot change once the body is sent.
         resp.setContentType("application/vnd.ms-excel");
         resp.setHeader("Content-Disposition", "attachment; filename=\"kpi_data.xls\"");
         // writeXlsInto also closes the response output stream.
         strat.writeXlsInto(resp.getOutputStream());

         return "success";
      }
      catch (Exception e) {
         throw new JspException(e);
      }
   }
}
