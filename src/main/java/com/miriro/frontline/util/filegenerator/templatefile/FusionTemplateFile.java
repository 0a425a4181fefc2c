/*
 * Produces an output file by fusing a prototype. The reader receives the raw input path together
 * with the fusion manager, so resolving the template content is left to it. The writer resolves
 * the output path with the given values, creates missing parent directories and writes UTF-8 text.
 */
package com.miriro.frontline.util.filegenerator.templatefile;

import com.miriro.frontline.util.filegenerator.Values;
import com.miriro.frontline.util.filegenerator.fusion.AFusion;
import com.miriro.frontline.util.filegenerator.fusion.FusionException;
import com.miriro.frontline.util.filegenerator.template.reader.TemplateReader;
import com.miriro.frontline.util.filegenerator.template.reader.TemplateTempReader;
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

public class FusionTemplateFile extends TemplateFile {
	private static final Log logger=LogFactory.getLog(FusionTemplateFile.class);
	
	public FusionTemplateFile(String name,String fileIn,String fileOut, AFusion fusionmanager) {
		super(name,fileIn,fileOut,fusionmanager);
	}

	/* (non-Javadoc)
	 * @see com.miriro.frontline.util.filegenerator.templatefile.TemplateFile#getReader()
	 */
	@Override
	public TemplateReader getReader(Values values) throws FileNotFoundException,FusionException,IOException {
		// values is not used here; the input path is passed unfused to TemplateTempReader along
		// with the fusion manager.
		return new TemplateTempReader(this.fileIn,this.fusionManager);
	}

	@Override
	public TemplateWriter getWriter(Values v) throws FileNotFoundException,IOException,FusionException {
		//if the path doesn't exist, we create it
		String resolvedOut=String.valueOf(getFile(v,fileOut));
		// The output path is fused once and reused for both the directory and the stream; a bare
		// file name has no parent, so nothing is created.
		File parentDir=new File(resolvedOut).getParentFile();
		if (parentDir!=null) {
			parentDir.mkdirs();
		}
		// Output is buffered and encoded as UTF-8 whatever the platform default is.
		return new TemplateTextWriter(new BufferedWriter(new OutputStreamWriter(new FileOutputStream(resolvedOut),"UTF-8")));
	}
	
	/**
	 * the prototype file is required: logs an error and returns false when it is missing
	 */
	public boolean checkFileExistence(){
		boolean result=true;
		// Checks the unfused fileIn on disk, so placeholders in it are not resolved for this test.
		File inFile = new File(getFileIn());
		if (!inFile.exists()) {
			result=false;
			logger.error("Following prototype file '" + getFileIn() + "' doesn't exist");
		}
		return result;
	}

	

}
