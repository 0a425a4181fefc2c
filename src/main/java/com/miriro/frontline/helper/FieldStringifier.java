/*
 * Contract for writing a field value out as a string.
 */
package com.miriro.frontline.helper;

public interface FieldStringifier extends FieldWriter {
   String write(Object value);
}
