/*
 * Runs as a task unit that exports data through one stored extraction definition. run takes the
 * definition code from the EXTRACTION_CODE parameter or else the first argument, and looks it up
 * with a one-condition query. It requires exactly one match, calls doExtract on it and writes a
 * one-line summary to the task output. Lookup and extraction failures are rethrown as
 * UnfinishedTaskException instead of returning an error status.
 */
package com.miriro.frontline;

import com.miriro.frontline.tasks.ETaskStatus;
import com.miriro.frontline.tasks.FlTaskActionUnit;

import java.io.StringWriter;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class DataExtractionAction extends FlTaskActionUnit {

	private static final Log logger = LogFactory.getLog(DataExtractionAction.class);


	/**
	 * Registers EXTRACTION_CODE with its default value and description, so getParam can return it
	 * when run is called.
	 */
	public DataExtractionAction() {
		addParameter("EXTRACTION_CODE", "FXXXX","Extraction definition code");
	}
  
	
	public ETaskStatus run(String[] args) throws UnfinishedTaskException {
		FlContext context = getContext();
		if ( context == null )
			throw new UnfinishedTaskException("Unable to get a context.");
		
		// An argument is required even when the parameter already supplies the code.
		if ( args.length < 1 )
			throw new UnfinishedTaskException("No Data Extraction definition code was provided.");
		
		String dexCode = this.getParam("EXTRACTION_CODE");
		
		// The argument provides the Data extraction code only when the parameter is not set
		dexCode = (dexCode==null) ? args[0] : dexCode;
		
		StringWriter out = getOut();
		
		// Get definition 
		Vector dexList = null;
		String[][]query =
        {
	      {
	          "DexCode = " + Utils.formatToSQL(context,dexCode)
	      },
        };
		
		try {
			dexList = DataExtractionBean.list(context,query);
		} catch (SyntaxException sx) {
			throw new UnfinishedTaskException("SyntaxException calling list methode : "+sx.getMessage());
		} catch (FrontlineException fex) {
			throw new UnfinishedTaskException("FrontlineException calling list methode : "+fex.getMessage());
		}
		
		// Zero matches and several matches both abort, so only a unique code is extracted.
		if ( dexList == null || dexList.size() < 1 )
			throw new UnfinishedTaskException("Unable to get DataExtraction list for the given code.");
		else if ( dexList.size() > 1 )
			throw new UnfinishedTaskException("More than one Data Extraction definition has the given code. No exctraction done.");
		
		// So now the data extraction bean is found
		// We try to do the export
		
		DataExtractionBean dex = (DataExtractionBean) dexList.firstElement();
		long nbLines = 0;
		String fileName ;
		try {
			nbLines = dex.doExtract();
			fileName = "";
			
			try {
				// The leading space makes the message read "to file NAME"; when the name is unset
				// the message just says "to file".
				fileName = " "+dex.getDexDestinationFile();
			} catch ( FieldNotInitializedException fnie ) {
				// Output file name is not set
			}
			
			out.write("Extract done to file"+fileName+". "+nbLines+" lines generated.");
		} catch ( FrontlineException fex ) {
			throw new UnfinishedTaskException("FrontlineException : "+fex.getMessage());
		}
		
		
		return FINISH_WITH_SUCCES;
	}
  
}
