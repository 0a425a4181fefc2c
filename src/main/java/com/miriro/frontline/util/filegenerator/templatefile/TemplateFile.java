package com.miriro.frontline.util.filegenerator.templatefile;

import com.miriro.frontline.util.filegenerator.Values;
import com.miriro.frontline.util.filegenerator.fusion.AFusion;
import com.miriro.frontline.util.filegenerator.fusion.FusionException;
import com.miriro.frontline.util.filegenerator.template.reader.TemplateReader;
import com.miriro.frontline.util.filegenerator.template.writer.TemplateWriter;

import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * Pairs a prototype path with an output path. Both may hold variables that fusion resolves on each
 * call against a Values set.
 */
public abstract class TemplateFile {
	protected String fileIn;
	protected String fileOut;
	protected String name;
	
	/**
	 * Shared by all subclasses; a null manager fails at the first getFile or getOut call.
	 */
	protected AFusion fusionManager;
	public TemplateFile(String name,String fileIn, String fileOut,AFusion fusionmanager) {
		super();
		this.fileIn=fileIn;
		this.fileOut=fileOut;
		this.name=name;
		fusionManager=fusionmanager;
	}
	public String getName(){
		return name;
	}
	/**
	 * Fusion runs on every call, so a path changed through a setter takes effect at the next
	 * reader or writer.
	 */
	protected String getFile(Values v,String file) throws IOException,FusionException {
		return fusionManager.replace(new StringBuilder(file), v);
	}
	
	/**
	 * return the Reader used to read the prototype file
	 * @param values variables set used when the name is fused to get real name
	 * @return the reader to plug to the generator
	 * @throws FileNotFoundException when prototype doesn't exist
	 */
	public abstract TemplateReader getReader(Values values) throws FileNotFoundException,FusionException,IOException;
	/**
	 * return a sub class of the writer
	 * @param v values needed by fusion 
	 * @return the writer that will write data on custom file
	 * @throws FileNotFoundException when custom file cannot be created
	 */
	public abstract TemplateWriter getWriter(Values v) throws FileNotFoundException,IOException,FusionException;
	
	/**
	 * get the out path file, expanding the name if needed
	 * @param v values needed by fusion
	 * @return the fused output path
	 * @throws FusionException
	 */
	public String getOut(Values v) throws FusionException {
		// Same expansion as getFile, applied to the output path.
		return fusionManager.replace(new StringBuilder(fileOut), v);
	}
	public String getFileIn() {
		return fileIn;
	}
	public void setFileIn(String fileIn) {
		this.fileIn = fileIn;
	}
	public String getFileOut() {
		return fileOut;
	}
	public void setFileOut(String fileOut) {
		this.fileOut = fileOut;
	}
	public void setName(String name) {
		this.name = name;
	}
	/**
	 * make a control of all fileIn. For some templates there may be case where some files are optionnal, all files may be optionnal
	 * @return true if all files are in a satisfactory situation else false.
	 * if true generation can continue else it's an error
	 */
	public abstract boolean checkFileExistence();
}
