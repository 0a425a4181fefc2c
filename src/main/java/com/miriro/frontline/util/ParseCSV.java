/*
 * Converts a delimited (CSV) file into fixed-width lines. The constructor reads the input file
 * name and the FIELD definitions from an XML element. It then configures a CSVInSource with the
 * delimiter and separator from ConvertFile and opens it. next reads one row at a time, feeds each
 * configured field its column, and concatenates the parsed values into one output line, returning
 * null at end of input.
 */
package com.miriro.frontline.util;

import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.dataimport.CSVInSource;

import java.lang.reflect.Array;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.w3c.dom.Element;

public class ParseCSV {

	private static final Log logger = LogFactory.getLog(ParseCSV.class);

	// constructor
	public ParseCSV(Element el) {
		// Any error, such as a missing attribute, is only logged, so the object can be left with
		// no values or an unopened source.
		try {
			String fileName = el.getAttributeNode("inputname").getValue();
			cis.setFile(fileName);
			cis.setDelimiter(ConvertFile.getDelimiter());
			cis.setSeparator(ConvertFile.getSeparator());
			values = getValues(el);
			cis.open();
		} catch (Exception e) {
			logger.error("STACK TRACE : ", e);
		}
	}

	/** Close input source. */
	public void close() throws FrontlineException {
		try {
			cis.close();
		} catch (Exception e) {
			logger.error("STACK TRACE : ", e);
			throw new FrontlineException("[CONVERT CSV TO FIX] unable to close file");
		}
	}

	private CSVValue getCSVValue(Element el) {

		// Every FIELD needs type and length attributes; string, numeric and date fields also need
		// offset, which is the 1-based column number in the CSV row.
		String typeValue = el.getAttributeNode("type").getValue();
		String size = el.getAttributeNode("length").getValue();
		if (typeValue.equals("string")) {
			String offset = el.getAttributeNode("offset").getValue();
			CSVValue cv = new CSVValue(Integer.parseInt(offset), Integer.parseInt(size));
			return cv;
		} else if (typeValue.equals("numeric")) {
			String offset = el.getAttributeNode("offset").getValue();
			Element elem = XmlUtil.getChild(el, "NUMERICPROPERTY");
			if (elem == null) {
				// A numeric or date field without its property child, or a field of unknown type,
				// returns null and is left out by getValues.
				return null;
			}
			CSVValue cv = new CSVValue(Integer.parseInt(offset), Integer.parseInt(size), FixedValue.TYPE_NUMERIC);
			int number = Integer.parseInt(elem.getAttributeNode("numberdecimal").getValue());
			cv.setDecimalNumber(number);
			cv.setDecimalDelimiter(ConvertFile.getDecimalSeparator());
			return cv;
		} else if (typeValue.equals("date")) {
			String offset = el.getAttributeNode("offset").getValue();
			Element elem = XmlUtil.getChild(el, "DATEPROPERTY");
			if (elem == null) {
				return null;
			}
			CSVValue cv = new CSVValue(Integer.parseInt(offset), Integer.parseInt(size), FixedValue.TYPE_DATE);
			cv.setDateOutPutFormat(elem.getAttributeNode("dateoutputformat").getValue());
			cv.setDateInPutFormat(elem.getAttributeNode("dateinputformat").getValue());
			return cv;
		} else if (typeValue.equals("constant")) {
			// Constant fields read no column, so their offset is 0.
			return new CSVValue(0, Integer.parseInt(size), FixedValue.TYPE_CONSTANT);
		}

		return null;
	}

	/** Returns CSVValue array for conversion. */
	private CSVValue[] getValues(Element el) {

		Vector children = XmlUtil.getChildren(el, "FIELD");
		Vector listValues = new Vector();

		for (int i = 0; i < children.size(); i++) {

			// get child
			Element elem = (Element) children.elementAt(i);

			// convert
			CSVValue cv = this.getCSVValue(elem);
			if (cv != null) {
				listValues.add(cv);
			}

		}

		// convert from vector to tab
		try {

			// toArray fills this one-slot array when the list fits in it, and otherwise allocates
			// a new array of the list's size.
			CSVValue[] tabValues = (CSVValue[]) Array.newInstance(Class
					.forName("com.miriro.frontline.util.CSVValue"), 1);

			tabValues = (CSVValue[]) listValues.toArray(tabValues);

			return tabValues;

		} catch (Exception e) {

			logger.error("STACK TRACE : ", e);

		}
		return null;
	}

	/** Read and parse file. */
	public String next() {
		while (true) {
			Vector row = null;
			try {

				row = cis.next();
				if (row == null) {
					return null;
				}
				StringBuffer lineToWrite = new StringBuffer("");

				for (int i = 0; i < this.values.length; i++) {

					Value v = this.values[i];
					String valueToParse = "";
					// Constant fields take no column; other fields read column offset-1, and a
					// null cell is treated as "".
					if (v.getType() != FixedValue.TYPE_CONSTANT) {
						valueToParse = (String) row.elementAt(v.getOffset() - 1);
					}
					if (valueToParse == null) {
						valueToParse = "";
					}
					v.parse(valueToParse);
					lineToWrite.append(v.getValue());
				}
				// A row whose fields all produce empty text is treated as end of input, the same
				// as a null row.
				if ("".equals(lineToWrite.toString())) {
					return null;
				} else {
					return lineToWrite.toString();
				}
			} catch (Exception e) {
				// A row that fails, such as one with fewer columns than a field offset, is logged
				// and skipped. A failure to read the input is logged and ends it.
				logger.error("STACK TRACE : ", e);
				if (row == null) {
					return null;
				}
			}
		}
	}

	CSVInSource cis = new CSVInSource();

	CSVValue[] values = null;

}
