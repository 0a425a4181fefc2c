/*
 * Reader that returns a whole text file as one block: printTemplate reads every line, adds a
 * newline after each, closes the file and clears the flag so that hasBloc reports no further
 * block. The values argument is not used.
 */
package com.miriro.frontline.util.filegenerator.template.reader;

import com.miriro.frontline.util.filegenerator.Values;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;

public class TemplateTextReader  implements TemplateReader {
	boolean read;
	BufferedReader reader;
	String file;
	
	public TemplateTextReader(String file) throws FileNotFoundException{
		this.file = file;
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
		read = false;
		reader.close();
		return result.toString();
	}

	
}
