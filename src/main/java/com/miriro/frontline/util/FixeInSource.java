/*
 * Reads a text file line by line and splits each line into fixed-width fields, returning them as a
 * Vector of strings. setFile and setValues must be called before open. next then parses each line
 * by calling parse on every FixedValue in order and collecting getValue. reset reopens the file
 * from the start if it was opened.
 */
package com.miriro.frontline.util;

import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.dataimport.InSource;

import java.io.BufferedReader;
import java.io.FileReader;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class FixeInSource implements InSource {

	private static final Log logger = LogFactory.getLog(FixeInSource.class);

	/** Class constructor. */
	public FixeInSource() {

	}

	/** Close input source. */
	public void close() throws FrontlineException {
		try {
			// Failures while closing are ignored, so close can be called on a reader that is
			// already closed.
			in.close();
		} catch (Exception ex) {
		}
	}

	/** Parse the line and returns vector of values. */
	private Vector<String> explodeList(String line) throws FrontlineException {
		Vector<String> row = new Vector<String>();
		// The row has one entry per configured FixedValue, in array order.
		for (int i = 0; i < values.length; i++) {
			values[i].parse(line);
			row.add(values[i].getValue());
		}
		return row;
	}

	/** Returns next object or null when end of input is reached. */
	public Vector next() throws FrontlineException {
		Vector rtrn = null;
		// Before open, next returns null, the same as at end of input.
		if (in != null) {
			try {
				String line = in.readLine();
				if (line != null) {
					rtrn = explodeList(line);
				}
			} catch (FrontlineException ex) {
				// Field parsing errors pass through unchanged; other read errors are logged and
				// wrapped in a new FrontlineException.
				throw ex;
			} catch (Exception ex) {
				logger.error("STACK TRACE : ", ex);
				throw new FrontlineException("[FileImportSource] unable to read file");
			}
		}
		return rtrn;
	}

	/** Open file. */
	public void open() throws FrontlineException {
		try {
			in = new BufferedReader(new FileReader(file));
		} catch (Exception ex) {
			throw new FrontlineException("[FileImportSource] unable to open file " + file);
		}
	}

	/** Reset import source. */
	public void reset() throws FrontlineException {
		// reset does nothing if the source was never opened.
		if (in != null) {
			close();
			open();
		}
	}

	/** Define input file. */
	public void setFile(String pFileName) throws FrontlineException {
		// A null name is ignored and keeps the previous file; setValues treats a null array the
		// same way.
		if (pFileName != null) {
			file = pFileName;
		}
	}

	/** Define values to use to parse file lines. */
	public void setValues(FixedValue[] valuesToSet) throws FrontlineException {
		if (valuesToSet != null) {
			values = valuesToSet;
		}
	}

	private String file = null;

	private BufferedReader in = null;

	private FixedValue[] values = null;

	@Override
	public String getFileName() {
		return null;
	}

}
