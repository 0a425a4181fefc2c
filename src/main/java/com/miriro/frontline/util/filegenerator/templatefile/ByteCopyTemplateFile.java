/*
 * Copies a prototype file byte for byte to an output path. Both paths go through the fusion
 * manager with the given values first. The reader opens the fused input, and the writer creates
 * missing parent directories before it opens the fused output stream.
 */
package com.miriro.frontline.util.filegenerator.templatefile;

import com.miriro.frontline.util.filegenerator.Values;
import com.miriro.frontline.util.filegenerator.fusion.AFusion;
import com.miriro.frontline.util.filegenerator.fusion.FusionException;
import com.miriro.frontline.util.filegenerator.template.reader.TemplateByteReader;
import com.miriro.frontline.util.filegenerator.template.reader.TemplateReader;
import com.miriro.frontline.util.filegenerator.template.writer.TemplateByteWriter;
import com.miriro.frontline.util.filegenerator.template.writer.TemplateWriter;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ByteCopyTemplateFile extends TemplateFile {
	private static final Log logger=LogFactory.getLog(ByteCopyTemplateFile.class);

	public ByteCopyTemplateFile(String name,String fileIn, String fileOut,AFusion fusionmanager) {
		super(name,fileIn, fileOut,fusionmanager);
	}

	/* (non-Javadoc)
	 * @see com.miriro.frontline.util.filegenerator.templatefile.TemplateFile#getReader(com.miriro.frontline.util.filegenerator.Values)
	 */
	public TemplateReader getReader(Values v) throws FusionException,IOException {
		// fileIn is fused first, so placeholders in the prototype path are resolved against v.
		return new TemplateByteReader(getFile(v,fileIn));
	}

	/* (non-Javadoc)
	 * @see com.miriro.frontline.util.filegenerator.templatefile.TemplateFile#getWriter(com.miriro.frontline.util.filegenerator.Values)
	 */
	public TemplateWriter getWriter(Values v) throws FileNotFoundException,IOException,FusionException {
		//create directory
		File parentDir=new File(this.getFile(v,fileOut).toString()).getParentFile();
		// getParentFile is null for a bare name such as "out.bin"; otherwise mkdirs is needed
		// because FileOutputStream fails when the directory is missing.
		if (parentDir!=null) {
			parentDir.mkdirs();
		}
		// fileOut is fused a second time here, and both calls must give the same path for the
		// created directory to match the stream.
		return new TemplateByteWriter(new FileOutputStream(this.getFile(v,fileOut)));
	}

	/**
	 * the prototype file is required: logs an error and returns false when it is missing
	 */
	public boolean checkFileExistence(){
		boolean result=true;
		// The raw fileIn is tested rather than the fused path, so a path that still holds
		// placeholders is checked literally.
		File inFile = new File(getFileIn());
		if (!inFile.exists()) {
			result=false;
			logger.error("Following prototype file '" + getFileIn() + "' doesn't exist");
		}
		return result;
	}

}
