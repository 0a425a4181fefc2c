/*
 * Pads a chart dataset keyed by x label so each x step and each category has a row. fillGaps first
 * calls fillXValues, which, when the first axis has a TimeDisplay, rewrites the map in place into
 * the run of labels from the first to the last x value, with empty lists for missing steps.
 * fillGaps then gives each x label one row per known category, inserting 0.0 rows where a category
 * has none.
 */
package com.miriro.frontline.kpi.tags;

import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FlLocale;
import com.miriro.frontline.kpi.ICalcAxis;
import com.miriro.frontline.kpi.TimeDisplay;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Helper class with algorithms to fill the gaps in a data series (for zero
 * values and granularity vs. timeperiod mismatches).
 */
public class GapFiller {
	private static final Log logger = LogFactory.getLog(GapFiller.class);

	private IRenderDataset rd;

	private RenderInfos ri;

	private FlContext ctx;

	public GapFiller(IRenderDataset dataset, RenderInfos ri, FlContext ctx) {
		this.rd = dataset;
		this.ri = ri;
		this.ctx = ctx;
	}

	/**
	 * Adds 0-values for axis2 values that would be displayed in the columns of
	 * the same row but having no value whatsoever.
	 */
	public void fillGaps(Map<String, List<TableRow>> data,
			Set<String> xValues, Set<String> categories) {
		if (data.size() == 0) {
			logger.warn("empty dataset");
			return;
		}
		Set<String> allCategories = categories;

		// Runs before the per-key loop so labels added by the x walk also receive category rows.
		fillXValues(data, xValues);
		for (String s : data.keySet()) { // data.keySet() : axis1 value
			List<TableRow> rows = data.get(s);

			// Indexes existing rows by category; when two rows share a category the later one wins
			// and the other is lost on rebuild.
			Map<String, TableRow> cats = new HashMap<String, TableRow>();
			for (TableRow tr : rows) {
				String cat = tr.getCategory();
				cats.put(cat, tr);

				if (logger.isDebugEnabled())
					logger.debug("     put(" + cat + ", " + tr + ")");
			}
			// rows are rebuilt from the known categories
			if (allCategories != null && allCategories.size() > 0) {
				// With known categories the list is rebuilt only from them, in the set's iteration
				// order, so rows whose category is not in the set are dropped.
				rows.clear();
			} else if (rows.size() == 0) {
				// Without categories, an empty list, such as one added by the x walk, gets a
				// single 0.0 row so the label still has a value.
				rows.add(new TableRow(s, 0.0));
			}

			if (logger.isDebugEnabled()) {
				logger.debug("da2: " + allCategories);
			}

			if (allCategories == null) {
				allCategories = new HashSet<String>();
			}
			for (String gap : allCategories) {
				if (cats.containsKey(gap)) {
					rows.add(cats.get(gap));
				} else {
					TableRow fill = new TableRow(s, 0.0);
					fill.setCategory(gap);
					rows.add(fill);
				}
			}
		}
		if (logger.isDebugEnabled()) {
			for (List<TableRow> ltr : data.values()) {
				for (TableRow tr : ltr) {
					logger.debug("After gapFill: " + tr.getLabel()
							+ "(" + tr.getRawLabel() + ") => " + tr.getValue());
				}

			}
		}
	}

	private void fillXValues(Map<String, List<TableRow>> data,
			Set<String> xValues) {
		if (logger.isDebugEnabled()) {
			logger.debug("fillXValues: " + data.size() + " items");
		}
		TimeDisplay td = null;
		Integer axisNum = rd.getFirstAxisNumber();
		ICalcAxis axis = null;
		if (axisNum == null) {
			return;
		}
		switch (axisNum.intValue()) {
		case 1:
			td = rd.getTimeDisplay1();
			axis = rd.getAxis1();
			break;
		case 2:
			td = rd.getTimeDisplay2();
			axis = rd.getAxis2();
			break;
		case 3:
			td = rd.getTimeDisplay3();
			axis = rd.getAxis3();
			break;
		case 4:
			td = rd.getTimeDisplay4();
			axis = null; // pas d'axe 4
			break;
		}
		if (td == null) {
			logger.info("no timegranularity defined for axis num "
					+ axisNum + " " + axis);
			if (axis != null) {
				logger.info("======> "
						+ axis.getDisplayName(FlLocale.getInstance(ri
								.getSession()).getLocale().getLanguage()) + " "
						+ axis.getField());
			}
			return;
		}

		String refFormat = "UndefinedFormat";
		DataDictionary dict = ctx.getDataDictionary();
		// If either referential lookup throws, refFormat stays UndefinedFormat and is still passed
		// on to TdFormatHelper.
		try {
			String refId = dict.getRefIdByCode("SdiGranularity1", td
					.name());
			refFormat = (String) dict.getRefDisp(ri.getSession(),
					"Tdi", "Te2", refId);
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
		}

		// map formatted labels to raw labels
		Map<String, String> formToRaw = new HashMap<String, String>();
		// nextVal steps through raw labels, so formatted x values are mapped back to them;
		// duplicate formatted labels keep the last raw label.
		for (List<TableRow> ltr : data.values()) {
			for (TableRow tr : ltr) {
				formToRaw.put(tr.getLabel(), tr.getRawLabel());
			}
		}
		// first and last x values
		Iterator<String> it = xValues.iterator();
		// The range ends are the first and last elements in xValues' iteration order; xValues must
		// hold at least one element or next() throws.
		String min = it.next();
		String max = min;
		while (it.hasNext()) {
			max = it.next();
		}
		// Identity comparison: min and max are the same reference only when the set has a single
		// element.
		if (min == max) {
			// single x value, nothing to fill
			return;
		}
		min = formToRaw.get(min);
		max = formToRaw.get(max);
		logger.info("compute values between " + min + " and " + max
				+ " with td: " + td.name() + "(" + refFormat + ")");

		String cur = min;
		Map<String, List<TableRow>> newData = new LinkedHashMap<String, List<TableRow>>();
		String lbl = reformat(refFormat, td, min);
		newData.put(lbl, data.get(lbl));
		// Walks from min to max with nextVal, capped at 1000 steps, keeping the existing list for
		// each label or adding an empty one. For example, if nextVal steps month by month and data
		// holds only January and April, newData gets January, February, March and April, the
		// middle two empty.
		for (int i = 0; !cur.equals(max) && i < 1000;) {
			i++;
			cur = td.nextVal(cur);
			logger.info("nextval: " + cur);
			if (!data.containsKey(reformat(refFormat, td, cur))) {
				lbl = reformat(refFormat, td, cur);
				newData.put(lbl, new LinkedList<TableRow>());
			} else {
				lbl = reformat(refFormat, td, cur);
				newData.put(lbl, data.get(lbl));
			}
		}
		// Refills the caller's map in place; keys the walk never produced are dropped.
		data.clear();
		data.putAll(newData);
		logger.info("beforePlottingData.size: " + data.size());
	}

	/**
	 * Reformats a label using a granularity name and a {@link TimeDisplay}.
	 * 
	 * @param refFormat
	 *            granularity name (from referentials)
	 * @param td
	 *            coherent {@link TimeDisplay}
	 * @param cur
	 *            raw value, parts separated by ';'
	 */
	private String reformat(String refFormat, TimeDisplay td, String cur) {
		logger.info("cur: " + cur);
		// Raw labels hold parts separated by ';', which applyFormat receives as an array.
		String[] split = cur.split(";");
		String ret = TdFormatHelper
				.applyFormat(refFormat, ctx, ri, td, split);
		logger.info("<====== reformat " + ret);
		return ret;
	}

}
