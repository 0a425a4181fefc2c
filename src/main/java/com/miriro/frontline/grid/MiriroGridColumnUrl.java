/*
 * Renders link cells as HTML: a GridLink becomes an optional hidden sort span followed by an
 * anchor, built either directly or by the Utils tooltip helper. Grouping and CSS-class wrappers
 * are unwrapped and their inner content is passed back through format; any other cell type renders
 * as UNKNOWN.
 */
package com.miriro.frontline.grid;

import com.miriro.frontline.Utils;

public class MiriroGridColumnUrl extends MiriroGridColumn {

	public String format(GridData.GridLink gl) {
		StringBuilder res = new StringBuilder();

		if (!"".equals(gl.linkText)) {
			// The sort key sits hidden ahead of the anchor, so it comes first in the cell's text
			// while only the link is shown.
			if (gl.linkSort != null && !gl.linkSort.equals(""))
				res.append("<span style=\"display: none;\">"
						+ Utils.formatToWeb(gl.linkSort, false) + "</span>");

			if (gl.linkToolTip.equals("true")) {
				String fobObjectID = gl.linkFobId;
				String fobName = gl.linkFobName;
				res.append(Utils.getHrefLinkWithToolTip(fobObjectID, fobName,
						Utils.formatToWeb(gl.linkHref, false) + "\"" + (gl.linkAttr == null ? "" : gl.linkAttr),
						Utils.formatToWeb(gl.linkText, false)));
			} else {
				// linkAttr is inserted raw right after the closing quote of href, so it must be
				// ready attribute text that starts with a space, such as a space then
				// target="_blank".
				res.append("<a href=\"" + Utils.formatToWeb(gl.linkHref, false) + "\""
						+ (gl.linkAttr == null ? "" : gl.linkAttr) + ">");
				res.append(Utils.formatToWeb(gl.linkText, false));
				res.append("</a>");
			}
		}
		return res.toString();
	}

	@Override
	public String format(GridData.GridCellContent content) {
		String res = "ERROR";
		// Exact class comparison rather than instanceof, so a subclass of these types renders as
		// UNKNOWN.
		if (content.getClass().equals(GridData.GridLink.class)) {
			res = format((GridData.GridLink) content);
		} else if (content.getClass().equals(GridData.GridValueWithGrouping.class)) {
			res = format(((GridData.GridValueWithGrouping) content).getGridContent());
		} else if (content.getClass().equals(GridData.GridValueWithCssClass.class)) {
			res = format(((GridData.GridValueWithCssClass) content).getGridContent());
		} else {
			res = "UNKNOWN";
		}
		return res;
	}

}
