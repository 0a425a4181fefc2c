/*
 * Template holding one text block, read from the reader up to the next tag line, whose markers are
 * filled in a single ValuesFusion pass with the values passed to print.
 */
package com.miriro.frontline.util.filegenerator.template;

import com.miriro.frontline.util.filegenerator.Values;
import com.miriro.frontline.util.filegenerator.fusion.FusionException;
import com.miriro.frontline.util.filegenerator.fusion.ValuesFusion;
import com.miriro.frontline.util.filegenerator.template.reader.TemplateTempReader;

import java.io.IOException;

public class SimpleTemplate extends Template {
	public SimpleTemplate(TemplateTempReader lecteurBloc) throws IOException, TemplateBadFormatException {
		this.treatment = new ValuesFusion();
		this.bloc = lecteurBloc.getText();
	}
	
	public String print(Values v) throws FusionException {
		return treatment.replace(bloc, v);
	}
	
}
