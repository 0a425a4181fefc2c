/*
 * Contract for sources read one block at a time: callers check hasBloc, then call printTemplate
 * with values to get the next output, which is a String or a byte array in the readers shown.
 */
package com.miriro.frontline.util.filegenerator.template.reader;

import com.miriro.frontline.util.filegenerator.Values;
import com.miriro.frontline.util.filegenerator.fusion.FusionException;
import com.miriro.frontline.util.filegenerator.template.TemplateBadFormatException;

import java.io.IOException;

public interface TemplateReader {
	
	boolean hasBloc() throws IOException;
	
	Object printTemplate(Values v) throws IOException, FusionException, TemplateBadFormatException;
}
