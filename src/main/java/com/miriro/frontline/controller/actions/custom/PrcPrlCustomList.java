/*
 * Supplies the column set, query and row formatting for a grid of pricing lines belonging to one
 * pricing, identified by the id request parameter. The list type is read in getSQLFields from
 * typeList (request first, then _params) and kept in the type field. getAjaxURLParams and
 * getQueryResult then read that field, so getSQLFields must run before them. The type selects the
 * grid name and the date filter: previous, archived, or all lines. getQueryResult fetches one
 * column more than it displays and rewrites each row into display strings before returning it.
 */
package com.miriro.frontline.controller.actions.custom;

import com.miriro.frontline.FlLocale;
import com.miriro.frontline.PricingLineBean;
import com.miriro.frontline.Utils;
import com.miriro.frontline.controller.actions.CustomListAction;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Custom action : PrcPrlCustomList
 */
public class PrcPrlCustomList extends CustomListAction {
	private static final Log logger = LogFactory.getLog(PrcPrlCustomList.class);
	/**
	 * Holds the action markup of the row being formatted; each row overwrites it.
	 */
	private String str = "";
	private String type = "";
	private void setType(String value) {
		type = value;
	}
	private String getType() {
		return type;
	}

	@Override
	protected String getAjaxURLParams() {
		StringBuffer url = new StringBuffer();
		String id = _flRequest.getParameter("id");
		if ("archived".equals(getType()))
			url.append("&gridName=PrcPrlA");
		else
			if ("previous".equals(getType()))
				url.append("&gridName=PrcPrlP");
			else
				url.append("&gridName=PrcPrl");
			// This check stands outside the type branches, so the encoded id is appended for every
			// list type.
			if (id != null && !id.equals("")) {
				url.append("&id=" + encodeURLParam(id));
			}

		return url.toString();
	}

	private static String encodeURLParam(String value) {
		try {
			return URLEncoder.encode(value, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	@Override
	protected String getListObject() {
		return "PricingLine";
	}

	/**
	 * Eight displayed columns; the widths, types, names and sort flags below must keep this length
	 * and order.
	 */
	private String[] fields = { "PrlID", "PrlPrdID:PrdCode",
			"PrlFamilyID:PrfCode",
			"PrlPrdID:PrdName",
			"PrlStartDate",
			"PrlEndDate",
			"PrlVariationAbs",
			"PrlVariationRel",
	};
	@Override
	protected String[] getSQLFields() {
		setType(_flRequest.getRequestParameterOrAttribute("typeList"));
		// A null or empty request value falls back to typeList in _params.
		if (type == null || "".equals(type)) {
			setType((String) _params.get("typeList"));
		}
		return fields;
	}

	@SuppressWarnings("unchecked")
	@Override
	protected Vector getQueryResult() {
		String id = _flRequest.getParameter("id");
		Hashtable row = null;
		FlLocale flLocale = FlLocale.getInstance(_session);
		SimpleDateFormat sdf = flLocale.getDateFormat();
		Date date = new Date();
		// A missing id becomes "", which still yields a PrlPricing condition.
		if (id == null) {
			id = "";
		}
		String[][] query = (String[][]) null;
		if (getType() != null) {
			logger.debug("type:" + getType());
		}
		// For previous, each date row pairs a bound on the current time with a null test on
		// PrlStartDate or PrlEndDate.
		if ("previous".equals(getType())) {
			query = new String[][] {
					{ "PrlPricing = "
							+ Utils.formatToSQL(_context, id) },
							{ "PrlStartDate <= "
								+ Utils.formatToSQL(_context, date),
								"PrlStartDate = null" },
								{ "PrlEndDate > "
									+ Utils.formatToSQL(_context, date),
									"PrlEndDate = null" } };
		} else if ("archived".equals(getType())) {
			// Archived keeps lines of the pricing whose end date is before the current time.
			query = new String[][] {
					{ "PrlPricing = "
							+ Utils.formatToSQL(_context, id) },
							{ "PrlEndDate < "
								+ Utils.formatToSQL(_context, date) } };
		} else {
			query = new String[][] { { "PrlPricing = "
				+ Utils.formatToSQL(_context, id) } };
		}
		// Adds PrlFamilyID:PrfTitle to the displayed fields so that the family title can replace
		// the product name below.
		String[] realFields = new String[] { "PrlID", "PrlPrdID:PrdCode",
				"PrlFamilyID:PrfCode", "PrlPrdID:PrdName",
				"PrlFamilyID:PrfTitle", "PrlStartDate", "PrlEndDate",
				"PrlVariationAbs", "PrlVariationRel" };
		String[] orderBy = new String[] { "PrlStartDate" };

		Vector result;
		try {
			result = PricingLineBean.listSummary(_context, realFields, query,
					orderBy, true);
		} catch (Exception e) {
			logger.error("[EntSolCustomList.getQueryResult() - "
					+ e.toString());
			// A failed query is logged and yields an empty list instead of an error.
			result = new Vector();
		}
		logger.debug("Res :" + result.size());
		for (Iterator iter = result.iterator(); iter.hasNext();) {
			row = (Hashtable) iter.next();

			String val = "";
			val = (String) row.get("PrlID");
			if (val != null && !"".equals(val)) {
				// PrlID is replaced by a zoom link to the line's read page plus a doDeletePrcPrl
				// call; quotes are written backslash-escaped.
				String lnk = _flRequest.computeURL("/read_pricingline.fl?id="
						+ val);
				String image = "<img src=\\\"";
				image += _flRequest.computeURL("/icons/ico/zoom.gif");
				image += "\\\"" + "/>";
				str = "<a href=\\\"" + lnk + "\\\">" + image + "</a>";

				lnk = "&nbsp; <a href=\\\"javascript:doDeletePrcPrl('" + val
				+ "')\\\">";
				image = "<img src=\\\"";
				image += _flRequest.computeURL("/icons/ico/supprimer.gif");
				image += "\\\"" + "/>";
				lnk += image + "</a>";

				str += lnk;
				row.put("PrlID", str);
			}

			val = (String) row
					.get("PrlFamilyID:PrfTitle");

			// When the line has a family title, it is shown in the Designation column in place of
			// the product name.
			if (val != null && !"".equals(val)) {
				row.put("PrlPrdID:PrdName", val);
			}

			Date madate = (Date) row.get("PrlStartDate");
			if (madate != null) {
				row.put("PrlStartDate", sdf.format(madate));
			} else {
				// Null dates become "" so the DATE column always receives a string.
				row.put("PrlStartDate", "");
			}

			madate = (Date) row.get("PrlEndDate");
			if (madate != null) {
				row.put("PrlEndDate", sdf.format(madate));
			} else {
				row.put("PrlEndDate", "");
			}

			Number num = (Number) row.get("PrlVariationRel");
			if (num != null) {
				// intValue truncates, e.g. 12.7 is shown as "12 %"; a null value is left as it is.
				row.put("PrlVariationRel", num.intValue() + " %");
			}

		}
		return result;
	}

	@Override
	protected String[] getFieldWidths() {
		return new String[] { "6%", "12%", "17%", "20%", "14%", "14%",
				"13%", "4%" };
	}

	@Override
	protected String[] getSQLFieldTypes() {
		return new String[] { "ASIS", "STRING", "STRING", "STRING", "DATE",
				"DATE", "CURR", "STRING" };
	}

	@Override
	protected String[] getFieldNames() {
		return new String[] { Utils.getMessage(_session, "FFFFF", ""),
				Utils.getMessage(_session, "F6163", "Code produit"),
				Utils.getMessage(_session, "L62E8", "Code Famille"),
				Utils.getMessage(_session, "L6375", "Designation"),
				Utils.getMessage(_session, "L3128", "Du"),
				Utils.getMessage(_session, "L63B4", "Au"),
				Utils.getMessage(_session, "F60B8", "Prix"),
				Utils.getMessage(_session, "F3025", "Remise") };
	}

	/**
	 * Return an array defining which columns to sort This array must have the
	 * same length as the nb of columns
	 */
	@Override
	protected boolean[] getColumnSorting() {
		return new boolean[] { false, false, false, false, false, false,
				false, false };
	}
}
