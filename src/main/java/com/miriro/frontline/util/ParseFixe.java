/*
 * Reads a fixed-width input file described by an XML element and turns each record into one
 * delimited text line. The constructor takes the file name from the inputname attribute, builds
 * one FixedValue per FIELD child through getFixedValue, hands them to the FixeInSource and opens
 * it. next then pulls one row at a time from that source and joins its values with the separator
 * and delimiter held by ConvertFile, and close releases the source. Errors in the constructor are
 * only logged, so a bad element leaves a source that was never opened.
 */
package com.miriro.frontline.util;

import com.miriro.frontline.Utils;

import java.lang.reflect.Array;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.w3c.dom.Element;

public class ParseFixe {

	private static final Log oLog = LogFactory.getLog(ParseFixe.class);

	/**
	 * Reader shared by the constructor, next and close; its file and field layout must be set
	 * before open is called.
	 */
	FixeInSource fis = new FixeInSource();

	public ParseFixe(Element el) {
		try {
			String FileName = el.getAttributeNode("inputname").getValue();
			fis.setFile(FileName);
			fis.setValues(preparedFixeValue(el));
			fis.open();
		} catch (Exception e) {
			oLog.error("STACK TRACE : ", e);
		}
	}

	public void close() {
		try {
			fis.close();
		} catch (Exception e) {
			oLog.error("STACK TRACE : ", e);
		}
	}

	/**
	 * Maps one FIELD element to a FixedValue by its type attribute; numeric and date fields need a
	 * NUMERICPROPERTY or DATEPROPERTY child, and a missing child or an unknown type gives null,
	 * which the caller still puts in the field list.
	 */
	private FixedValue getFixedValue(Element el) {
		FixedValue fv;
		String typeValue = el.getAttributeNode("type").getValue();
		String length = el.getAttributeNode("length").getValue();
		if (typeValue.equals("string")) {
			String offset = el.getAttributeNode("offset").getValue();
			fv = new FixedValue(Integer.parseInt(offset), Integer.parseInt(length));
			return fv;
		} else if (typeValue.equals("numeric")) {
			String offset = el.getAttributeNode("offset").getValue();
			Element elem = XmlUtil.getChild(el, "NUMERICPROPERTY");
			if (elem == null)
				return null;
			fv = new FixedValue(Integer.parseInt(offset), Integer.parseInt(length), FixedValue.TYPE_NUMERIC);
			int numberdecimal = Integer.parseInt(elem.getAttributeNode("numberdecimal").getValue());
			fv.setDecimalNumber(numberdecimal);
			// The decimal delimiter comes from the global ConvertFile setting, not from the
			// element, so every numeric field shares it.
			fv.setDecimalDelimiter(ConvertFile.getDecimalSeparator());
			return fv;
		} else if (typeValue.equals("date")) {
			String offset = el.getAttributeNode("offset").getValue();
			Element elem = XmlUtil.getChild(el, "DATEPROPERTY");
			if (elem == null)
				return null;
			fv = new FixedValue(Integer.parseInt(offset), Integer.parseInt(length), FixedValue.TYPE_DATE);
			fv.setDateOutPutFormat(elem.getAttributeNode("dateoutputformat").getValue());
			fv.setDateInPutFormat(elem.getAttributeNode("dateinputformat").getValue());

			return fv;
		} else if (typeValue.equals("constant")) {
			// A constant field reads no offset attribute and is placed at offset 0.
			fv = new FixedValue(0, Integer.parseInt(length), FixedValue.TYPE_CONSTANT);
			return fv;
		} else {
			return null;
		}
	}

	/**
	 * Returns null at end of input. A line that fails, such as one too short for a field, is logged
	 * and skipped.
	 */
	public String next() {
		// Looping after a caught exception skips the failed line and tries the next one; only a
		// null row ends the read.
		while (true) {
			try {
				Vector row = fis.next();
				if (row == null)
					return null;
				String LineToWrite = Utils.implodeList(row, ConvertFile.getSeparator(), ConvertFile.getDelimiter());
				return LineToWrite;
			} catch (Exception e) {
				oLog.error("STACK TRACE : ", e);
			}
		}
	}

	private FixedValue[] preparedFixeValue(Element el) {
		Vector children = XmlUtil.getChildren(el, "FIELD");
		Vector ListValues = new Vector();
		for (int i = 0; i < children.size(); i++) {
			Element elem = (Element) children.elementAt(i);
			ListValues.add(getFixedValue(elem));
		}
		try {
			// A one-slot typed array lets toArray return a FixedValue[]; three fields give a new
			// array of length 3, while no FIELD children give this same array with its single slot
			// set to null.
			FixedValue TabValues[] = (FixedValue[]) Array.newInstance(Class.forName("com.miriro.frontline.util.FixedValue"), 1);
			TabValues = (FixedValue[]) ListValues.toArray(TabValues);
			return TabValues;
		} catch (Exception e) {
			oLog.error("STACK TRACE : ", e);
			return null;
		}
	}
}
