/*
 * Shows the cell content through Utils.unformatFromJavascript; content that is not a String, or
 * that makes that call throw, shows as an empty string.
 */
package com.miriro.frontline.grid;

import com.miriro.frontline.Utils;
import com.miriro.frontline.grid.GridData.GridCellContent;

public class MiriroGridColumnAsIs extends MiriroGridColumn {
	public String format(Object value) {
		String res = "";
		
		try {
			res = Utils.unformatFromJavascript((String)value);
		} catch(Exception e) {
			res = "";
		}
		
		return res;
	}

	@Override
	public String format(GridCellContent content) {
		return this.format(content.getContent());
	}

}
