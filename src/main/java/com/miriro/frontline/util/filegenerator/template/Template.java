/*
 * Base for templates: each subclass sets the text block and the ValuesFusion that print uses to
 * merge values into it, and addLine needs that block to be set.
 */
package com.miriro.frontline.util.filegenerator.template;

import com.miriro.frontline.util.filegenerator.Values;
import com.miriro.frontline.util.filegenerator.fusion.FusionException;
import com.miriro.frontline.util.filegenerator.fusion.ValuesFusion;

public abstract class Template {
	StringBuilder bloc;
	
	ValuesFusion treatment;
	
	public abstract String print(Values v) throws FusionException;
	
	public void addLine(String line){
		bloc.append(line).append("\n");
	}
}
