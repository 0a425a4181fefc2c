/*
 * Renders a snapshot display item as a stacked jqPlot bar chart: a div sized 98% by 350px plus a
 * script defining a function that builds the chart and runs on document ready. Distinct row labels
 * in first-seen order become x ticks, each category becomes one positional series, and the y
 * maximum, decimals, label thinning and title come from the SDI, its RenderInfos and the
 * snapshot's calc method. render returns the div id, or null when there are no rows (a localized
 * no-data paragraph is written) or a FrontlineException is caught.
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

/**
 * Renders a SDI in JQPlot bar chart mode.
 * 
 */
public class JqplotBarRenderStrategy extends AbstractRenderStrategy {
	private static final Log logger = LogFactory.getLog(JqplotBarRenderStrategy.class);

	@Override
	protected boolean sumYValues() {
		return true;
	}

	@Override
	public String render(FlContext ctx, RenderInfos sdi, Writer out) throws IOException, AccessDeniedException {

		try {
			String divId = sdi.getSdi().getID();

			Map<String, List<TableRow>> rows = getRows(ctx, sdi, out, true);
			if (rows != null && rows.size() > 0) {
				out
						.append("<div id=\"jqplot" + divId
								+ "\" style=\"width:98%; height:350px;\" >" + " </div>\n");

				// Function and plot variable names carry System.nanoTime so several charts on one
				// page do not overwrite each other's globals.
				String func = "replot" + System.nanoTime();

				StringBuilder js = new StringBuilder();
				out.append("<script id=\"js" + divId + "\" type=\"text/javascript\">\n");
				js.append("function " + func + "() {\n");
				js.append("jQuery.jqplot.config.enablePlugins=true;\n");

				// extract xtics previously
				js.append(" xticks = [");
				int i = 0;
				Set<String> seenLabels = new HashSet<String>();
				Map<String, Integer> xId = new HashMap<String, Integer>();
				int outOfCounter = 0;
				// For example, with modulo 3, labels 1, 4, 7 and so on are shown. The others
				// become '&nbsp;', so the tick count still matches the label count.
				int modulo = 1; // only one x label out of modulo is shown

				try {
					// Values of 1 or less keep every label; an unset field throws
					// FieldNotInitializedException and the default stays.
					int newModulo = sdi.getSdi().getSdiFmtKeepOneOutOf();
					if (newModulo > 1) {
						modulo = newModulo;
					}
				} catch (FieldNotInitializedException e) {
					// nothing, same default as above ...
				}

				// i is post-incremented, so xId stores 1-based tick positions: the first distinct
				// label gets 1, the next 2; a label already seen in another list is skipped.
				for (List<TableRow> lr : rows.values()) {
					for (TableRow tr : lr) {
						if (seenLabels.contains(tr.getLabel())) {
							continue;
						}
						seenLabels.add(tr.getLabel());
						if (i++ > 0) {
							js.append(", ");
						}
						xId.put(tr.getLabel(), i);
						if (outOfCounter++ % modulo == 0)
							js.append("'" + Utils.formatToJavascript(tr.getLabel()) + "'");
						else {
							js.append("'&nbsp;'");
						}
					}
				}

				js.append("];\n");

				// one series per category
				Map<String, CountingSb> cats = new LinkedHashMap<String, CountingSb>();
				Map<String, String[]> catValues = new HashMap<String, String[]>();
				i = 0;
				for (List<TableRow> lr : rows.values()) {
					for (TableRow tr : lr) {
						// Rows without a category share the __null__ series, which the legend test
						// below relies on.
						String cat = tr.getCategory();
						if (cat == null) {
							cat = "__null__";
						}
						CountingSb s = cats.get(cat);
						if (s == null) {
							s = new CountingSb();
							// Series are named s1, s2 and so on in first-seen category order; the
							// LinkedHashMap keeps that order so the names match the list passed to
							// jqplot.
							s.append(" s" + (++i) + " = [");
							cats.put(cat, s);
							catValues.put(cat, new String[xId.size()]);
						}
						// Series are positional arrays, so each value is placed at the index of
						// its label in xticks; labels a category lacks get 0.
						catValues.get(cat)[xId.get(tr.getLabel()) - 1] = String.valueOf(tr.getValue());
					}
				}
				// Example: with xticks ['Jan','Feb','Mar'] and a category holding only Jan=2 and
				// Mar=5, its series is written as s1 = [2, 0, 5]; the count decides when a comma
				// precedes a value.
				for (Map.Entry<String, CountingSb> catEntry : cats.entrySet()) {
					CountingSb catSb = catEntry.getValue();
					for (String v : catValues.get(catEntry.getKey())) {
						if (catSb.getCount() > 0) {
							catSb.append(", ");
						}
						catSb.incr();
						catSb.append(v != null ? v : "0");
					}
					catSb.append("];\n");
					js.append(catSb.toString());
				}
				String plotVar = "plot" + System.nanoTime();
				js.append(plotVar + " = jQuery.jqplot('jqplot" + divId
						+ "', [ ");
				// Rebuilds the same s1..sN names by counting the categories again in the same map
				// order.
				i = 0;
				for (CountingSb csb : cats.values()) {
					if (i++ > 0) {
						js.append(", ");
					}
					js.append("s" + (i));
				}
				js.append(" ], {\n");

				js.append("   axes: {\n");

				js.append("     xaxis: {\n");
				js.append("\t\t\tticks: xticks,\n");
				js.append("\t\t\trenderer: $.jqplot.CategoryAxisRenderer\n");

				js.append(", labelRenderer: $.jqplot.CanvasAxisLabelRenderer");
				js
						.append(", tickRenderer: $.jqplot.CanvasAxisTickRenderer ");

				js.append("\t\t},\n");

				js.append("     yaxis: {\n");
				// A boundary of zero or less means none was set, so the maximum is computed from
				// the rows and stored back on the RenderInfos.
				int yBound = sdi.getYBoundary();
				if (yBound <= 0) {
					yBound = getYAxisBoundary(rows);
					// synchronize w/ datas
					sdi.setYBoundary(yBound);
				}
				js.append("\t\t\tmin: 0, max: " + yBound);

				js.append(", labelRenderer: $.jqplot.CanvasAxisLabelRenderer");
				js
						.append(", tickRenderer: $.jqplot.CanvasAxisTickRenderer ");
				// Decimals for both y ticks and point labels; for example 2 gives '%.2f', and an
				// unset field keeps '%.0f'.
				int dec = 0;
				try {
					dec = sdi.getSdi().getSdiFmtNbDecimal();
				} catch (FieldNotInitializedException fnie) {
					// nothing : default
				}

				js.append(", tickOptions: { formatString: '%." + dec + "f'}\n");
				js.append("\t\t}\n");

				js.append("   },\n");
				js.append("   stackSeries: true,\n");

				js.append("   captureRightClick: true,\n");

				js.append("   seriesDefaults:{\n");
				js.append("      renderer:$.jqplot.BarRenderer,\n");
				js.append("      rendererOptions: {\n");
				js.append("         highlightMouseOver: false,\n");
				js.append("         highlightMouseDown: false\n");
				js.append("      },\n");
				js.append("      pointLabels: {\n");

				js.append("         show: "+showPointLabels(sdi)+",\n");
				js.append("         formatString: '%." + dec+ "f',\n");

				js.append("         hideZeros: true\n");
				js.append("      }\n");
				js.append("   },\n");

				// titre
				
				SnapshotHelper snah = sdi.getSnaHelper();
				// The title is the calc method's unit in the session locale plus any title suffix;
				// the method instance is disposed once the unit is read.
				ICalcMethod cm = snah.instanciate();				
				String title = cm.getUnit(FlLocale.getInstance(sdi.getSession()));
				cm.dispose();
				
				String t = title;
				if (sdi.getTitleSuffix() != null) {
					t = t + sdi.getTitleSuffix();
				}
				js
						.append("   title: { text: '"
								+ Utils.formatToJavascript(t)
								+ "', fontFamily: 'Arial', renderer: $.jqplot.CanvasTitleRenderer },\n");

				// The legend is hidden when there is no category or the only one is __null__;
				// otherwise each series is labelled with its category passed through elipsize with
				// 20, in the same order as the series.
				if (!(cats.keySet().size() > 1 || (cats.keySet().size() == 1 && !"__null__"
						.equals(cats.keySet().iterator().next())))) {
					js.append("  legend: {show: false}");
				}
				else {

					js.append("   legend: { renderer: $.jqplot.CanvasLegendRenderer, \n");

					js.append("      show: true\n");
					js.append("   },\n");

					js.append("series:[\n");
					i = 0;
					for (String cat : cats.keySet()) {
						if (i++ > 0) {
							js.append(",\n");
						}
						js
								.append("{label: '"
										+ Utils
												.formatToJavascript(elipsize(cat, 20))
										+ "' }");
					}
					js.append("]");
				}
				
				js.append("});\n");

				// pour écouter le resize

				js.append("$(window).bind('resize', function(event, ui) {\n");
				// Redraws the plot on each window resize so the 98% width follows the page.
				js.append("     " + plotVar + ".replot();\n");
				js.append("});");

				js.append("};\n");

				js.append("$(document).ready(function() { " + func + "(); });\n");
				out.append(js.toString());

				out.append("</script>");

				return "jqplot" + divId;
			}
			else {
				// No rows: writes the localized L80CE message with its French default and falls
				// through to return null.
				out.append("<p>"
						+ Utils.getMessage(sdi.getSession(), "L80CE", false, true,
								"Aucune donn\u00e9e disponible")
						+ "</p>");

			}
		} catch (FrontlineException fe) {
			logger.error("holy crap", fe);
		}
		return null;
	}

}
