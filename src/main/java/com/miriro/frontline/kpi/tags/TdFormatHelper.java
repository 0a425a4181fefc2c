package com.miriro.frontline.kpi.tags;

import com.miriro.frontline.FlContext;
import com.miriro.frontline.Utils;
import com.miriro.frontline.kpi.TimeDisplay;

import org.apache.commons.lang.StringEscapeUtils;

/**
 * Helper class for formatting based on Time Display.
 *
 */
public class TdFormatHelper {
	/**
	 * Apply a "format" to the given split value based on the TD.<br/>
	 * For MONTH_YEAR and MONTH, the last split element is first formatted as a date.
	 * Each "$i" in the format is then replaced by the i-th split element.
	 * @param refFormat the format reference
	 * @param ctx the frontline context
	 * @param ri render infos
	 * @param td the TimeDisplay of the data
	 * @param split split for the formatted value
	 * @return formatted value
	 */
	static String applyFormat(String refFormat, FlContext ctx, RenderInfos ri, TimeDisplay td, String[] split) {
		// Only MONTH_YEAR and MONTH reformat, and there is no default branch. The last split
		// element is replaced in place, so the caller's array changes too. split must be
		// non-empty.
		switch(td) {
		case MONTH_YEAR:
		case MONTH:
			String month = Utils.formatDate(ctx, ri.getSession(), split[split.length-1], "");
			month = StringEscapeUtils.unescapeHtml(month);
			split[split.length-1] = month.trim();
		}
		String ret = refFormat;
		// Every occurrence of "$i" is replaced. A placeholder with no matching element stays
		// literal, e.g. "$0-$2" with {"A","B"} gives "A-$2".
		for(int i = 0; i < split.length; i++)
			ret = ret.replace("$"+i, split[i]);
		return ret;
	}
}
