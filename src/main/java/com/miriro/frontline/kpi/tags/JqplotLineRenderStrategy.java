/*
 * Builds a jqPlot line chart as HTML plus inline JavaScript from the rows returned by getRows,
 * with one line per row category over a shared x axis of labels. Labels are first collected across
 * all series into the xticks array and given 1-based positions. Each category's points are then
 * written as [position, value] pairs into lineN variables, followed by the jqplot call with title,
 * axes, point-label and legend options. The script defines a uniquely named function that draws
 * the chart, redraws it on window resize and runs on document ready. The method returns the div
 * id, or null when there is no data or a FrontlineException occurs.
 */
package com.miriro.frontline.kpi.tags;

import com.miriro.frontline.AccessDeniedException;
import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FlLocale;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.Utils;
import com.miriro.frontline.helper.custom.SnapshotHelper;
import com.miriro.frontline.kpi.ICalcMethod;

import java.io.IOException;
import java.io.Writer;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class JqplotLineRenderStrategy extends AbstractRenderStrategy {

    private static final Log logger = LogFactory.getLog(JqplotLineRenderStrategy.class);

    @Override
    public String render(FlContext ctx, RenderInfos sdi, Writer out) throws IOException, AccessDeniedException {

        try {
            String divId = sdi.getSdi().getID();
            Map<String, List<TableRow>> rows = getRows(ctx, sdi, out, true);

            if (rows != null && rows.size() > 0) {

                out.append("<div id=\"jqplot" + divId + "\" style=\"width:98%; height:350px;\" > </div>\n");

                // The nanoTime suffix keeps this global function name distinct when several charts
                // are written into one page.
                String func = "replot" + System.nanoTime(); 

                StringBuilder js = new StringBuilder();
                // The opening tag goes directly to the writer, while the function body is
                // accumulated in js and appended in one piece near the end.
                out.append("<script id=\"js"+divId+"\" type=\"text/javascript\">\n");
                js.append("function " + func + "() {\n");
                
                js.append("jQuery.jqplot.config.enablePlugins=true;\n");

                js.append(" xticks = ["); // Peuplement des ticks de x

                // Array of x ticks :
                // xticks = [ 'Lu', 'Ma', 'Me', 'Je', 'Ve,  'Sa']
                int i=0;
                Set<String> seenLabels = new HashSet<String>();
                Map<String,Integer> xId = new HashMap<String,Integer>();
                // modulo stays 1, which shows every label, unless keep-one-out-of is set above 1;
                // a missing setting also leaves it at 1.
                int outOfCounter = 0, modulo = 1;
                try {
                    int newModulo = sdi.getSdi().getSdiFmtKeepOneOutOf();
                    if (newModulo > 1) {
                        modulo = newModulo;
                    }
                } catch (FieldNotInitializedException e) {
                } // pas grave
                // Labels are deduplicated across all series so each gets a single x position; i is
                // incremented before the put, so the first label gets 1, the second 2, and so on.
                for (List<TableRow> lr : rows.values()) {
                    for (TableRow tr : lr) {
                        // Must index all available x values
                        if (seenLabels.contains(tr.getLabel())) {
                            continue;
                        }
                        seenLabels.add(tr.getLabel());
                        if (i++ > 0) {
                            js.append(", ");
                        }
                        xId.put(tr.getLabel(), i);
                        // Only every modulo-th distinct label is printed, and the rest become
                        // '&nbsp;' so the tick positions stay aligned; with modulo 3 and labels a,
                        // b, c, d the ticks are 'a', '&nbsp;', '&nbsp;', 'd'.
                        if ((outOfCounter++ % modulo) == 0) {
                            js.append("'" + Utils.formatToJavascript(tr.getLabel()) + "'");
                        } else {
                            js.append("'&nbsp;'");
                        }
                    }
                }
                js.append("];\n");

                // Put all line values as
                // lineX = [ [first line first x value, first line set first y value], ...,[first line last x value, first line last y value] ]
                Map<String, CountingSb> cats = new LinkedHashMap<String, CountingSb>();
                i = 0;
                // cats is a LinkedHashMap, so categories stay in first-seen order; the lineN
                // numbering, the series list and the legend labels all depend on that order.
                for (List<TableRow> lr : rows.values()) {
                    for (TableRow tr : lr) {
                        String cat = tr.getCategory();

                        // Rows without a category share one series under the "__null__" key, which
                        // later also decides whether a legend is shown.
                        if (cat == null) {
                            cat = "__null__";
                        }

                        CountingSb line = cats.get(cat);
                        if (line == null) {
                            line = new CountingSb();
                            // The variable number is fixed when a category is first seen, so the
                            // first category becomes line1, the second line2.
                            line.append(" line" + (++i) + " = [");
                            cats.put(cat, line);
                        }

                        // The count tells whether a separator is needed before this point; it is
                        // bumped only after the check.
                        if (line.getCount() > 0) {
                            line.append(", ");
                        }
                        line.incr();
                        // The x value is the label's position from xId, so the same label lands on
                        // the same x in every series.
                        line.append("[" + xId.get(tr.getLabel()) + ", " + tr.getValue() + "]");
                    }

                }

                for (CountingSb l : cats.values()) {
                    l.append("];\n");
                    js.append(l.toString());
                }

                String plotVar = "plot" + System.nanoTime();

                js.append(plotVar + " = jQuery.jqplot('jqplot" + divId + "', [ ");

                // Iterating cats in the same order used when the lines were numbered lets
                // line1..lineN be referenced by the counter alone.
                i = 0;
                for (CountingSb csb : cats.values()) {
                    if (i++ > 0) {
                        js.append(", ");
                    }
                    js.append("line" + i);
                }

                js.append(" ], {\n");

                SnapshotHelper snah = sdi.getSnaHelper();
                // The calc method is instantiated only to read its unit in the session locale,
                // which becomes the chart title, and it is disposed right after.
                ICalcMethod cm = snah.instanciate();
                String title = cm.getUnit(FlLocale.getInstance(sdi.getSession()));
                cm.dispose();

                // Add graph title suffix in order to be able
                // to designate the right instances of same KPI's graph.
                String t = title;
                if (sdi.getTitleSuffix() != null) {
                    t += sdi.getTitleSuffix();    
                }
                js.append("   title: { text: '" + Utils.formatToJavascript(t) + "', fontFamily: 'Arial', renderer: $.jqplot.CanvasTitleRenderer");
                js.append("},\n");

                js.append("   axes: { ");
                js.append("     xaxis: { ticks: xticks");
                js.append("       , renderer: $.jqplot.CategoryAxisRenderer "); // X is 'category' type
                js.append("       , labelRenderer: $.jqplot.CanvasAxisLabelRenderer");
                js.append("       , tickRenderer: $.jqplot.CanvasAxisTickRenderer "); // rotated labels
                
                // Prettier boundary for Y axis
                int yBound = sdi.getYBoundary();
                // A boundary of zero or less means none is set yet; the computed one is stored
                // back on sdi so later use of the same RenderInfos reuses it, and the y axis
                // always starts at 0.
                if(yBound <= 0) {
                    yBound = getYAxisBoundary(rows);
                    sdi.setYBoundary(yBound);
                }

                js.append("     }, yaxis: { min: 0, max: " + yBound);
                js.append("       , labelRenderer: $.jqplot.CanvasAxisLabelRenderer");
                js.append("       , tickRenderer: $.jqplot.CanvasAxisTickRenderer "); // rotated labels

                // The decimal count stays 0 when unset and drives both the tick and the
                // point-label format strings; for example, 2 gives '%.2f'.
                int dec = 0;
                try {
                    dec = sdi.getSdi().getSdiFmtNbDecimal();
                } catch (FieldNotInitializedException fnie) {
                } // alors reste a 0
                js.append(", tickOptions: { formatString: '%." + dec + "f'}\n");

        js.append("     } "); // fermeture de l'objet correspondant a l'axe Y
        js.append("   },"); // fermeture de l'objet axes

                js.append("   seriesDefaults:{\n");
                js.append("      pointLabels: {\n");
                js.append("         show: " + showPointLabels(sdi) + ",\n");
                js.append("         formatString: '%." + dec + "f',\n");
                js.append("         hideZeros: true\n");
                js.append("      }\n");
                js.append("   },\n");
                
                // A legend is shown when there are several categories, or a single one that is a
                // real category rather than the "__null__" group; legend labels are cut to 20
                // characters.
                if (cats.keySet().size() > 1 
                        || (cats.keySet().size() == 1 
                                && !"__null__".equals(cats.keySet().iterator().next()))) {
                    js.append("   legend:{renderer: $.jqplot.CanvasLegendRenderer, show: true},\n"); // activation de la legende
                    js.append("series:[\n"); // details sur les series : labels
                    i = 0;
                    for (String cat : cats.keySet()) {
                        if (i++ > 0) {
                            js.append(",\n");
                        }
                        js.append("{label: '" + Utils.formatToJavascript(elipsize(cat, 20)) + "' }");
                    }
                    js.append("]");
                } else {
                    js.append("   legend: {show: false}");
                }

                js.append(" });\n"); // fermeture de l'objet contenant les options de jqplot

                // Redraw graph on window resize
                js.append("$(window).bind('resize', function(event, ui) {\n");
                js.append("     " + plotVar + ".replot();\n");
                js.append("});");

                js.append("\n}\n");

                // The draw function runs once the DOM is ready, when the div written above exists.
                js.append("$(document).ready(function() { " + func + "(); });\n");

                out.append(js.toString());
                out.append("</script>");

                // The returned id matches the id of the div written above.
                return "jqplot" + divId;
            } else {
                out.append("<p>" + Utils.getMessage(sdi.getSession(), "L80CE", false, true, "Aucune donnée disponible") + "</p>");
                return null;
            }

        } catch (FrontlineException fe) {
            // The exception is logged and the caller gets null, the same result as the no-data
            // branch.
            logger.error("error rendering line graph", fe);
            return null;
        }
    }
}
