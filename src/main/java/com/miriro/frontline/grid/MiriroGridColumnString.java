/*
 * Converts any cell value with toString and passes it through Utils.formatToWeb; a null value
 * throws inside the try, so it, like any other failure, yields an empty cell.
 */
package com.miriro.frontline.grid;

import com.miriro.frontline.Utils;

public class MiriroGridColumnString  extends MiriroGridColumn {
	public String format(Object value) {
		String res="";
		try
		{
			res = Utils.formatToWeb(value.toString(), false);
		}catch(Exception e)
		{
			res = "";
		}
		return res;	}
	@Override
	public String format(GridData.GridCellContent content)
	{
		return format(content.getContent());
	}

}
