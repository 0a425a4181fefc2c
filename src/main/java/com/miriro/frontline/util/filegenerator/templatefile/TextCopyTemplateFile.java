/*
 * Copies a text prototype to an output file. The input path is fused with the given values and
 * read as text, and the output path is fused and written through a buffered UTF-8 writer. The bean
 * generator subclass keeps this writer and replaces only the reader.
 */
package com.miriro.frontline.util.filegenerator.templatefile;

import com.miriro.frontline.util.filegenerator.Values;
import com.miriro.frontline.util.filegenerator.fusion.AFusion;
import com.miriro.frontline.util.filegenerator.fusion.FusionException;
import com.miriro.frontline.util.filegenerator.template.reader.TemplateReader;
import com.miriro.frontline.util.filegenerator.template.reader.TemplateTextReader;
import com.miriro.frontline.util.filegenerator.template.writer.TemplateTextWriter;
import com.miriro.frontline.util.filegenerator.template.writer.TemplateWriter;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class TextCopyTemplateFile extends TemplateFile {
	private static final Log logger=LogFactory.getLog(TextCopyTemplateFile.class);
	
	public TextCopyTemplateFile(String name,String fileIn, String fileOut,AFusion fusionmanager) {
		super(name,fileIn, fileOut,fusionmanager);
	}

	/* (non-Javadoc)
	 * @see com.miriro.frontline.util.filegenerator.templatefile.TemplateFile#getReader(com.miriro.frontline.util.filegenerator.Values)
	 */
	public TemplateReader getReader(Values v) throws FusionException,IOException {
		// Placeholders in fileIn are resolved against v before the reader opens the file.
		return new TemplateTextReader(getFile(v,fileIn));
	}

	/* (non-Javadoc)
	 * @see com.miriro.frontline.util.filegenerator.templatefile.TemplateFile#getWriter(com.miriro.frontline.util.filegenerator.Values)
	 */
	public TemplateWriter getWriter(Values v) throws FileNotFoundException,IOException,FusionException {
		// No parent directories are created here, so the fused output directory must already exist
		// or FileOutputStream throws FileNotFoundException.
		return new TemplateTextWriter(new BufferedWriter(new OutputStreamWriter(new FileOutputStream(this.getFile(v,fileOut)),"UTF-8")));
	}

	/**
	 * the prototype file is required: logs an error and returns false when it is missing
	 */
	public boolean checkFileExistence(){
		boolean result=true;
		// The existence test uses the raw fileIn, not the fused path.
		File inFile = new File(getFileIn());
		if (!inFile.exists()) {
			result=false;
			logger.error("Following prototype file '" + getFileIn() + "' doesn't exist");
		}
		return result;
	}

}
