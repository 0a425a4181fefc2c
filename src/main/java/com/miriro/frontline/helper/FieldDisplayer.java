/*
 * Contract for rendering a raw value as display text and as a value list.
 */
package com.miriro.frontline.helper;

import java.util.List;

public interface FieldDisplayer extends FieldWriter {
   String getDisplayString(String rawValue);
   List<String> getValues(String rawValue);
}
