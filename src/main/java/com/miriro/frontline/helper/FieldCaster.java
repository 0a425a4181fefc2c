/*
 * Contract for turning a raw stored string into a typed object.
 */
package com.miriro.frontline.helper;

public interface FieldCaster extends FieldWriter {
   Object toObject(String rawValue);
}
