/*
 * Reader that yields one text block taken from a file written by BeanMaker. The constructor runs
 * the generator and opens src/<type>Bean.java. printTemplate returns the whole content with a
 * newline after each line, then closes the file and deletes it. hasBloc stays true until
 * printTemplate has run once.
 */
package com.miriro.frontline.util.filegenerator.template.reader;

import com.miriro.frontline.FlContext;
import com.miriro.frontline.util.BeanMaker;
import com.miriro.frontline.util.filegenerator.Values;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;

public class TemplateBeanMakerReader implements TemplateReader {
	BufferedReader reader;
	boolean read;
	String file;
	
	/**
	 * Runs BeanMaker for type, then opens the src/<type>Bean.java it wrote, throwing if that file
	 * does not exist.
	 */
	public TemplateBeanMakerReader(FlContext context, String type) throws FileNotFoundException{
		String[] args = {
			"src",
			"-ctx",
			context.getContextName(),
			type
		};
		// BeanMaker gets the output directory src, the -ctx flag followed by the context name, and
		// the type.
		BeanMaker.treatment(args);
		file = "src"+File.separator+type+"Bean.java";
		reader = new BufferedReader(new InputStreamReader(new FileInputStream(file)));
		read = true;
	}
	
	@Override
	public boolean hasBloc() {
		return  read;
	}
	
	@Override
	public String printTemplate(Values v) throws IOException {
		String line;
		StringBuilder result = new StringBuilder();
		while ((line = reader.readLine()) != null) {
			result.append(line).append("\n");
		}
		// Clearing the flag makes hasBloc false, so a caller looping on it calls printTemplate
		// only once.
		read = false;
		reader.close();
		new File(file).delete();
		return result.toString();
	}
	
}
