/*
 * Contract for turning any object into its string form.
 */
package com.miriro.frontline.helper;

public interface FieldSerializer extends FieldWriter {
	String serialize(Object o);
}
