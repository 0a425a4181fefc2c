/*
 * Shows a Date cell as the session's date text, a space, then its time text. Content that is not a
 * Date fails the cast and goes through Utils.formatToWeb instead. Cells align right.
 */
package com.miriro.frontline.grid;

import com.miriro.frontline.Utils;
import com.miriro.frontline.grid.GridData.GridCellContent;

import java.util.Date;

public class MiriroGridColumnDateTime extends MiriroGridColumn {
	public String format(Object value) {
		String res = "";
		try {
			res = Utils.formatToWebDate(session, (Date)value, false) 
			                   + " " 
			                   + Utils.formatToWebTime(session, (Date)value, false);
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
