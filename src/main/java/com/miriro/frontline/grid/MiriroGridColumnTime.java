/*
 * Formats Date cell values as a time for the column's session through Utils.formatToWebTime; a
 * value that is not a Date fails the cast and goes through Utils.formatToWeb instead.
 */
package com.miriro.frontline.grid;

import com.miriro.frontline.Utils;

import java.util.Date;

public class MiriroGridColumnTime extends MiriroGridColumn {

	public String format(Object value) {
		String res="";
		try
		{
			res = res =Utils.formatToWebTime(session,(Date)value, false);
		}
		catch(ClassCastException e)
		{
			res = Utils.formatToWeb(value, false);
		}
		return res;	
	}
	@Override
	public String format(GridData.GridCellContent content)
	{
		return format(content.getContent());
	}
}
