/*
 * Renders a String cell value through Utils.formatToWeb; a non-String value fails the cast and,
 * like any other exception, leaves the cell empty.
 */
package com.miriro.frontline.grid;

import com.miriro.frontline.Utils;

public class MiriroGridColumnPreview extends MiriroGridColumn {

	public String format(Object value) {
		String res ="";
		try
		{
			res = Utils.formatToWeb((String) value, false);
		}catch(Exception e)
		{
			res = "";
		}
		return res;
	}
	@Override
	public String format(GridData.GridCellContent content)
	{
		return format(content.getContent());
	}
}
