package com.miriro.frontline.helper;

/**
 * Merely a way to categorize several interfaces.
 */
public interface FieldWriter {

}
