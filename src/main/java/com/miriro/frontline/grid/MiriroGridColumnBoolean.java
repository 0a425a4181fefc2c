package com.miriro.frontline.grid;

import com.miriro.frontline.grid.GridData.GridCellContent;

public class MiriroGridColumnBoolean extends MiriroGridColumn {
	public String format(Object value) {
		// Null content shows an empty cell. Otherwise the value's own text is shown, e.g. "true".
		return value == null ? "" : value.toString();
	}

	@Override
	public String format(GridCellContent content) {
		return this.format(content.getContent());
	}

}
