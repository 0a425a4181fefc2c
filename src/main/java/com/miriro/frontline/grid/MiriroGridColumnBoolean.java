package com.miriro.frontline.grid;

import com.miriro.frontline.grid.GridData.GridCellContent;

public class MiriroGridColumnBoolean extends MiriroGridColumn {
	public String format(Object value) {
		// Null content throws. Otherwise the value's own text is shown, e.g. "true".
		return value.toString();
	}

	@Override
	public String format(GridCellContent content) {
		return this.format(content.getContent());
	}

}
