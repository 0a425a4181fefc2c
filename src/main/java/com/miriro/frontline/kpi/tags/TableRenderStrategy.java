/*
 * Renders one KPI snapshot as an HTML table comparing current values with those of a previous
 * snapshot, written straight to the given Writer. render fetches two row maps through getRows, and
 * computeDeltas then treats the second map as the previous snapshot. computeDeltas stores a delta
 * on the rows of the first map and adds rows for keys that exist only in the second map. render
 * then writes a header row, one row per TableRow, and total and average rows. Old values are
 * rebuilt as value minus delta rather than read again from the second map.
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
import java.text.DecimalFormat;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringEscapeUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Render data as a table
 *
 */
public class TableRenderStrategy extends AbstractRenderStrategy {
	private static final Log logger = LogFactory.getLog(TableRenderStrategy.class);

	@Override
	public String render(FlContext ctx, RenderInfos sdi, Writer out) throws IOException, AccessDeniedException {
		try {
			// A table of its own is opened only when not merged. Its id is the same string that
			// render returns, so callers can target the element.
			if(!sdi.isMergedTable())
				out.append("<table class=\"kpiTable\" id=\"jqplot"+sdi.getSdi().getID()+"\">");
			Map<String, List<TableRow>> rows = getRows(ctx, sdi, out, true);
			Map<String, List<TableRow>> oldRows = getRows(ctx, sdi, out, false);
			// This must run before the loop below: it mutates rows in place, adding zero-valued
			// rows for keys that disappeared, and the loop reads each row's delta.
			computeDeltas(rows, oldRows);

			if(rows != null && rows.size() > 0) {
				Date prev = null;
				// This is equivalent to "not merged, or not one table": only a merged one-table
				// layout omits the header.
				if(!sdi.isMergedTable() || (sdi.isMergedTable() && !sdi.isOneTable())) {
					out.append("<tr>");
					{
						out.append("<th>");
						{
							out.append(StringEscapeUtils.escapeHtml(sdi.getSdi().getSdiName()));
							if(sdi.getTitleSuffix() != null) {
								out.append("<br/><span style=\"font-size: 75%;\">");
								// A suffix longer than 3 characters loses its first 3, so "123abc"
								// shows "abc"; shorter suffixes are shown whole.
								if(sdi.getTitleSuffix().length() > 3)
									out.append(StringEscapeUtils.escapeHtml(sdi.getTitleSuffix().substring(3)));
								else
									out.append(StringEscapeUtils.escapeHtml(sdi.getTitleSuffix()));
								out.append("</span>");
							}
						}
						out.append("</th>");

						String unit;
						out.append("<th>");
						{
							// The calc method is created only to read its unit and is disposed at
							// once. The unit is reused for the previous-value header.
							ICalcMethod cm = sdi.getSnaHelper().instanciate();
							unit = cm.getUnit(FlLocale.getInstance(sdi.getSession()));
							out.append(unit);
							cm.dispose();
							Date snap = new Date(sdi.getSnapTime());
							out.append("<br/><span style=\"font-size: 75%;\">");
							{
								out.append(Utils.formatToWeb(sdi.getSession(), snap, false));
							}
							out.append("</span>");
						}
						out.append("</th>");

						// prev stays null when the previous snapshot time is not set. It is
						// assigned only inside this header block, so a merged one-table layout
						// also leaves it null, giving "--" cells and no old totals.
						try {
							prev = new Date(sdi.getPrevSnapTime());
						} catch(FieldNotInitializedException fnie) {
						}

						out.append("<th>");
						{
							out.append(unit);
							if(prev != null) {
								out.append("<br/><span style=\"font-size: 75%;\">");
								{
									out.append(Utils.formatToWeb(sdi.getSession(), prev, false));
								}
								out.append("</span>");
							}
						}
						out.append("</th>");

						out.append("<th>");
						{
							out.append(Utils.getMessage(sdi.getSession(), "L62C9", "Variation"));
						}
						out.append("</th>");
					}
					out.append("</tr>");
				}

				DecimalFormat df = getDecimalFormat(sdi);
				Highlighter hl = getHighlighter(sdi);
				int itemCount = 0;
				double total = 0;
				int oldItemCount = 0;
				double oldTotal = 0;
				// Rows added by computeDeltas for vanished keys have value 0. They count toward
				// itemCount and the average.
				for(List<TableRow> ltr : rows.values()) {
					for(TableRow tr : ltr) {
						itemCount++;
						total += tr.getValue();
						out.append("<tr>");
						{
							out.append("<td>");
							{
								out.append(StringEscapeUtils.escapeHtml(tr.getLabel()));
							}
							out.append("</td>");

							out.append("<td class=\"kpiSnapValue "+hl.getCssClass(tr.getValue())+"\">");
							{
								String snapVal = Utils.formatToWeb(df.format(tr.getValue()), false);
								out.append(snapVal);
							}
							out.append("</td>");

							if(prev != null) {
								// The value minus its delta gives the previous value: value 12
								// with delta 4 gives 8. A vanished key with value 0 and delta -8
								// gives 8 too.
								double oldVal = tr.getValue()-tr.getDelta();
								oldTotal += oldVal;
								oldItemCount++;
								out.append("<td class=\"kpiSnapValue\">");
								{
									out.append(Utils.formatToWeb(df.format(oldVal), false));
								}
								out.append("</td>");
							} else {
								out.append("<td class=\"kpiSnapValue\">--</td>");
							}
							
							out.append("<td class=\"kpiSnapValue\">");
							{
								// Only positive deltas get an explicit "+"; negative ones keep the
								// formatter's minus sign.
								out.append((tr.getDelta() > 0 ? "+" : "")+df.format(tr.getDelta()));
								// The percentage is the delta over the previous value, truncated to
								// int: delta 4 on value 12 gives 50%. A zero current value with a
								// nonzero delta prints -100%. A zero previous value prints none.
								if((tr.getValue()-tr.getDelta()) != 0 && tr.getDelta() != 0)
									out.append("&nbsp;("+(int)((tr.getDelta()*100)/(tr.getValue()-tr.getDelta()))+"%)");
								else if(tr.getValue() == 0 && tr.getDelta() != 0)
									out.append("&nbsp;(-100%)");
							}
							out.append("</td>");
						}
						out.append("</tr>");
					}
				}
				// Totals and averages appear only with two or more rows, which also keeps the
				// average divisions off zero.
				if(itemCount > 1) {
					out.append("<tr>");
					{
						out.append("<td colspan=\"1\"><em>"+Utils.getMessage(sdi.getSession(), "F1058", "Total untrans")+"</em></td>");
						out.append("<td class=\"kpiSnapValue\"><b>");
						{
							out.append(df.format(total));
						}
						out.append("</b></td>");
						out.append("<td class=\"kpiSnapValue\"><b>");
						// The old total and the global delta stay blank when no previous snapshot
						// time exists. In that case oldItemCount remains 0.
						if(oldItemCount > 0)
							out.append(df.format(oldTotal));
						out.append("</b></td>");
						out.append("<td class=\"kpiSnapValue\"><b>");
						if(oldItemCount > 0) {
							// For example, a total of 30 against an old total of 24 prints "+6".
							double globalDelta = total-oldTotal;
							if(globalDelta > 0)
								out.append("+");
							out.append(df.format(globalDelta));
						}
						out.append("</b></td>");
					}
					out.append("</tr>");
					out.append("<tr>");
					{
						out.append("<td colspan=\"1\"><em>"+Utils.getMessage(sdi.getSession(), "F8088", "Moy untrans")+"</em></td>");
						out.append("<td class=\"kpiSnapValue\"><b>");
						{
							// The average covers all rows, so a total of 30 over 3 rows prints 10.
							out.append(df.format(total/itemCount));
						}
						out.append("</b></td>");
						out.append("<td class=\"kpiSnapValue\"><b>");
						if(oldItemCount > 0)
							out.append(df.format(oldTotal/oldItemCount));
						out.append("</b></td>");
						out.append("<td>");
						out.append("</td>");
					}
					out.append("</tr>");
				}
			} else {
				// This is reached when getRows gives no rows at all.
				out.append("<tr><td colspan=\"4\">"+Utils.getMessage(sdi.getSession(), "L80CE", false, true, "Aucune donn\u00e9e disponible")+"</td></tr>");
			}
			if(!sdi.isMergedTable())
				out.append("</table>");
			return "jqplot"+sdi.getSdi().getID();
		} catch(FrontlineException fe) {
			logger.error("holy crap", fe);
			out.append("<tr><td colspan=\"3\">No data available</td></tr>");
			out.append("</table>");
			return null;
		}
	}

	/**
	 * For keys present in both maps, the delta is the current value minus the old value. A key
	 * with no old row gets delta equal to its value, as if the old value were 0. A key only in
	 * oldRows gets a new row with value 0 and delta minus the old value, e.g. old 8 gives delta
	 * -8, which later prints -100%. rows must accept new entries.
	 */
	private void computeDeltas(Map<String, List<TableRow>> rows,
			Map<String, List<TableRow>> oldRows) {
		// first pass
		for(String k : rows.keySet()) {
			// Only the first row of each list is compared and receives a delta; any further rows
			// keep their default delta of 0.
			TableRow current = rows.get(k).get(0);
			List<TableRow> old = oldRows.get(k);
			if(old != null && old.size() > 0)
				current.setDelta(current.getValue()-old.get(0).getValue());
			else
				current.setDelta(current.getValue());
		}
		
		// second pass, to handle previous values that do not exist in the latest snap
		for(String k : oldRows.keySet())
			if(!rows.containsKey(k)) {
				List<TableRow> newRow = new LinkedList<TableRow>();
				TableRow row = new TableRow(k, 0d);
				row.setDelta(0-oldRows.get(k).get(0).getValue());
				newRow.add(row);
				rows.put(k, newRow);
			}
	}
	
}
