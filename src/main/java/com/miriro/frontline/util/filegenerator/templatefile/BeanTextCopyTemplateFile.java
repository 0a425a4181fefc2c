/*
 * Generates a bean Java source file for one type: the reader is built from the context and type
 * instead of from a prototype file, while the UTF-8 text writer is inherited from the text-copy
 * parent.
 */
package com.miriro.frontline.util.filegenerator.templatefile;

import com.miriro.frontline.FlContext;
import com.miriro.frontline.util.filegenerator.Values;
import com.miriro.frontline.util.filegenerator.fusion.AFusion;
import com.miriro.frontline.util.filegenerator.fusion.FusionException;
import com.miriro.frontline.util.filegenerator.template.reader.TemplateBeanMakerReader;
import com.miriro.frontline.util.filegenerator.template.reader.TemplateReader;

import java.io.IOException;

public class BeanTextCopyTemplateFile extends TextCopyTemplateFile {
	FlContext context;
	String type;
	public BeanTextCopyTemplateFile(String name,FlContext context,String type,AFusion fusionmanager) {
		// With an empty input path, output goes under src, e.g. type "Contact" gives
		// "src\ContactBean.java".
		super(name,"","src\\"+type+"Bean.java",fusionmanager);
		this.context=context;
		this.type=type;
	}
	
	public BeanTextCopyTemplateFile(String name,String outputDir,FlContext context,String type,AFusion fusionmanager) {
		// outputDir is joined without a separator, so it must end with one: "gen/" and "Contact"
		// give "gen/ContactBean.java".
		super(name,"",outputDir+type+"Bean.java",fusionmanager);
		this.context=context;
		this.type=type;
	}
	@Override
	public TemplateReader getReader(Values v) throws FusionException,IOException {
		// The values are ignored here; all content comes from the context and type given at
		// construction.
		return new TemplateBeanMakerReader(this.context,this.type);
	}
	/**
	 * a file always exist. In this case we mean that the file is never necessary (code generation)
	 */
	public boolean checkFileExistence(){
		return true;
	}
}
