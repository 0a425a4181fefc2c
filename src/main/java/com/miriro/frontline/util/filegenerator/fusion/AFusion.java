/*
 * Abstract step that merges values into a text block and returns the merged string.
 */
package com.miriro.frontline.util.filegenerator.fusion;

import com.miriro.frontline.util.filegenerator.Values;

public abstract class AFusion {
	
	public abstract String replace(StringBuilder bloc, Values v) throws FusionException;

}
