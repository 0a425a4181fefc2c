/*
 * Shows a Date cell through Utils.formatToWebDate with the column's session. Content of any other
 * type fails the cast and goes through Utils.formatToWeb instead. Cells align right.
 */
package com.miriro.frontline.grid;

import com.miriro.frontline.Utils;
import com.miriro.frontline.grid.GridData.GridCellContent;

import java.util.Date;

public class MiriroGridColumnDate extends MiriroGridColumn {
	public String format(Object value) {
		String res = "";
		try {
			res = Utils.formatToWebDate(session, (Date)value, false);
		} catch(ClassCastException e) {
			res = Utils.formatToWeb(value, false); 
		}
		
		return res;
	}

	@Override
	public String format(GridCellContent content) {
		return this.format(content.getContent());
	}

	@Override
	public String getAlignment() {
		return "right";
	}
}
