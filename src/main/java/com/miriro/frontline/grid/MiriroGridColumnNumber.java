package com.miriro.frontline.grid;

/**
 * Defines the signature for setting a numberformat to a GridColumn.
 * A grid column should implement this, when the number format gets changed dynamically using the grid-tag-attribute "format"  
 */
public interface MiriroGridColumnNumber {
	/**
	 * Sets the textual representation for the number format (not the number format object itself, only the format String).
	 */
	public void setNumberFormat(String format);

}
