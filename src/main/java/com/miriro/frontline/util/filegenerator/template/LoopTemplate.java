/*
 * Template that repeats one text block for each Values element stored under a key, filling its
 * markers from that element and placing an optional separator between repetitions. The constructor
 * takes the body text from the reader and, if the tag that ends the body is #sep, reads the
 * separator block and its closing tag as well.
 */
package com.miriro.frontline.util.filegenerator.template;

import com.miriro.frontline.util.filegenerator.Values;
import com.miriro.frontline.util.filegenerator.fusion.FusionException;
import com.miriro.frontline.util.filegenerator.fusion.ValuesFusion;
import com.miriro.frontline.util.filegenerator.template.reader.TemplateTempReader;

import java.io.IOException;

/**
 * Creation de text automatiques. grace aux classes values et a son itérateur le
 * text est repeter n fois
 *
 */
public class LoopTemplate extends Template {
	// template pour le séparateur
	Template separator;
	String key;
	
	public LoopTemplate(TemplateTempReader lecteurBloc, String key) throws IOException, TemplateBadFormatException {
		this.treatment = new ValuesFusion();
		this.bloc = lecteurBloc.getText();
		this.key = key;
		// The separator is read only when the tag right after the body is exactly #sep.
		if (TemplateTempReader.Opertor.Sep.getCharacter().equals(lecteurBloc.getNextBlocOperator())) {
			separator = lecteurBloc.searchBloc();
		}
	}
	
	public String print(Values v) throws FusionException {
		StringBuilder result = new StringBuilder();
		// The separator is rendered once with the outer values, not once per element.
		String sep = separator != null ? separator.print(v) : null;
		sep = sep != null ? sep : "";
		String separate="";
		for (Values k:v.getValues(key)) {
			result.append(separate);
			result.append(treatment.replace(bloc, k));
			// The separator is set only after the first append, so it falls between elements:
			// three elements A, B and C give A sep B sep C, and an empty list gives an empty
			// string.
			separate=sep;
		}
		return result.toString();
	}
}
