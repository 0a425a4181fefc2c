/*
 * Builds a jqPlot pie chart as HTML and inline JavaScript, with one slice per row returned by
 * getRows. Before output, limitPieParts shrinks the row map in place to the largest entries up to
 * the limit, plus one "others" entry. The rows are then written into a data array, followed by a
 * jqplot call with a pie renderer, a title from the calc method's unit and a legend. The drawing
 * function is either named by the caller through getFunc or generated; it empties its div before
 * drawing and runs on document ready from a separate script tag. The method returns the div id, or
 * null when there is no data or a FrontlineException occurs.
 */
package com.miriro.frontline.kpi.tags;

import com.miriro.frontline.AccessDeniedException;
import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FlLocale;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.Utils;
import com.miriro.frontline.kpi.ICalcMethod;

import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Class to render pie charts with Javascript graphical library 'Jqplot'.
 */
public class JqplotPieRenderStrategy extends AbstractRenderStrategy {

    private static final Log logger = LogFactory.getLog(JqplotPieRenderStrategy.class);

    /**
     * Shared by all instances; combined with the timestamp, it gives distinct function names even
     * for charts generated in the same millisecond.
     */
    private static final AtomicLong funcCounter = new AtomicLong();

    @Override
    public String render(FlContext ctx, RenderInfos sdi, Writer out) throws IOException, AccessDeniedException {

        try {
            String divId = sdi.getSdi().getID();
            Map<String, List<TableRow>> rows = getRows(ctx, sdi, out, true);

            if (rows == null || rows.size() == 0) {
                out.append("<p>" + Utils.getMessage(sdi.getSession(), "L80CE", false, true, "Aucune donn\u00e9e disponible") + "</p>");
                return null;
            }
            
            int piePartsLimit = 8;
            // limitPieParts modifies rows itself, so everything below sees the reduced map.
            limitPieParts(sdi, rows, piePartsLimit);

            // If not already named, Javascript function name is internally generated.
            String func = "jqreplot" + System.currentTimeMillis() + "_" + funcCounter.incrementAndGet();

            // A name supplied on sdi replaces the generated one, so the caller knows which
            // function redraws this chart.
            String _func = sdi.getFunc();
            if(_func != null) func = sdi.getFunc();	
            
            StringBuilder js = new StringBuilder();
            js.append("<div id=\"jqplot" + divId + "\" style=\"width: 600px; height: 350px;\" ></div>\n");
            js.append("<script language=\"javascript\" type=\"text/javascript\">\n");
            js.append("function " + func + "() {\n");
            // Emptying the div first lets the function be called again to redraw, instead of
            // stacking a second chart inside the div.
            js.append("$('#jqplot" + divId + "').empty();\n");

            js.append("$.jqplot.config.enablePlugins=true;\n");

            js.append(" data = ["); // Pie parts

            // Array
            // data = [ ['Part 1', 135] , ... , ['Part n', 13], ... ]
            int i = 0;
            for (List<TableRow> ltr : rows.values()) {
                for (TableRow tr : ltr) {
                    if (i++ > 0) {
                        js.append(", ");
                    }
                    // Every row of every list becomes a slice, labeled with at most 20 characters.
                    js.append("['" + Utils.formatToJavascript(elipsize(tr.getLabel(), 20)) + "', " + tr.getValue() + "]");
                }
            }

            js.append("];\n");

            // An unset decimal count leaves 0, which gives '%.0f' slice labels.
            int dec = 0;
            try {
                dec = sdi.getSdi().getSdiFmtNbDecimal();
            } catch (FieldNotInitializedException fnie) {
            }

            js.append("jQuery.jqplot('jqplot" + divId + "', [data], {\n");
            js.append("   seriesDefaults: { renderer:$.jqplot.PieRenderer, rendererOptions: {sliceMargin: 4, highlightMouseOver: false, dataLabelFormatString: '%." + dec + "f', dataLabels: 'value', showDataLabels:" + showPointLabels(sdi) + " ");
            js.append("}\n");
            js.append("   },");

            // Only the unit is read from the calc method, in the session's locale, to build the
            // title.
            ICalcMethod cm = sdi.getSnaHelper().instanciate();
            String title = cm.getUnit(FlLocale.getInstance(sdi.getSession()));
            
            // Add graph title suffix in order to be able
            // to designate the right instances of same KPI's graph.
            String t = title;
            if (sdi.getTitleSuffix() != null) {
                t += sdi.getTitleSuffix();    
            }  
            js.append("   title: { text: '" + Utils.formatToJavascript(t) + "', fontFamily: 'Arial'");
            js.append(" , renderer: $.jqplot.CanvasTitleRenderer ");
            js.append("},\n");

            js.append("   legend:{ show: true }\n"); // activation de la legende

            js.append(" });"); // fermeture de l'objet contenant les options de jqplot

            js.append("\n}\n");

            js.append("</script>\n");

            // Jqplot render process is raised when document readiness is completed
            js.append("<script language=\"javascript\" type=\"text/javascript\" >");
            js.append("$(document).ready(function() { " + func + "(); });\n");
            js.append("</script>\n");

            out.append(js.toString());
            return "jqplot" + divId;

        } catch (FrontlineException fe) {
            logger.error("holy crap", fe);
            return null;
        }
    }
    
    /**
     * Applies only when the map has more entries than piePartsLimit. It takes the first row of
     * each list, sorts those rows by descending value, and sums the values from index
     * piePartsLimit onward into an "others" row with a localized label. Each summed row is removed
     * using its label as the map key, and the others row is then added under its own label. With
     * 10 entries and a limit of 8, the 2 smallest are merged, leaving 9 entries.
     */
    private void limitPieParts(RenderInfos sdi, 
            Map<String, List<TableRow>> rows, 
            int piePartsLimit) {
        if (rows.size() > piePartsLimit) {
            TableRow others = new TableRow(Utils.getMessage(sdi.getSession(), 
                    "L6098", false, true, "Autre"), 0D);
            List<TableRow> toOrder = new ArrayList<TableRow>(rows.size());
            for (List<TableRow> ltr : rows.values()) {
                toOrder.add(ltr.get(0));
            }
            
            // Sort by value desc.
            Collections.sort(toOrder, new Comparator<TableRow>() {
                @Override
                public int compare(TableRow arg0, TableRow arg1) {
                    // Comparing arg1 to arg0 reverses the natural order, which sorts the values in
                    // descending order.
                    Double d = arg1.getValue();
                    return d.compareTo(arg0.getValue());
                }
            });
            
            for (int i = piePartsLimit; i < toOrder.size(); i++) {
                TableRow toAggregate = toOrder.get(i);
                others.setValue(others.getValue() + toAggregate.getValue());
                rows.remove(toAggregate.getLabel());
            }
            // Arrays.asList gives a fixed-size list holding only the others row.
            rows.put(others.getLabel(), Arrays.asList(others));
        }
    }
}
