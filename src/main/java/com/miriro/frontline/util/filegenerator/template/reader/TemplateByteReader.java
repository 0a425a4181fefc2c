/*
 * Reader that copies a file in chunks of up to the buffer's length. Each hasBloc call reads the
 * next chunk into the shared buffer. printTemplate returns a copy of only the bytes that call read
 * and ignores the values, so the two calls must alternate.
 */
package com.miriro.frontline.util.filegenerator.template.reader;

import com.miriro.frontline.util.filegenerator.Values;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Arrays;

public class TemplateByteReader  implements TemplateReader {
	boolean read;
	FileInputStream sourceFile;
	byte[] buffer = new byte[524288];
	int nbLecture;
	
	public TemplateByteReader(String templateFile) throws FileNotFoundException{
		sourceFile  = new FileInputStream(templateFile);
		byte[] buffer = new byte[524288];
	}
	
	@Override
    public boolean hasBloc() throws IOException {
	    if ((nbLecture = sourceFile.read(buffer)) != -1) {
	        return true;
	    }
	    // At the end of the stream the file is closed, so a later hasBloc call would read from a
	    // closed stream.
	    sourceFile.close();
	    return false;
    }
	@Override
    public Object printTemplate(Values v) throws IOException  {
	    return  Arrays.copyOf(buffer, nbLecture);
    }

	
}
