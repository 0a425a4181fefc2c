/*
 * Extracts one fixed-width field from a text line by 1-based offset and length and converts it
 * according to its type. The result is a trimmed string, a number with an inserted decimal
 * delimiter, a reformatted date, or an empty constant. parse stores the result in value, so
 * getValue returns it until the next parse. For numeric and date fields, the format and decimal
 * setters must be called before parsing.
 */
package com.miriro.frontline.util;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class FixedValue implements Value {

	private static final Log logger = LogFactory.getLog(FixedValue.class);

	/** Class constructor. */
	public FixedValue(int pOffset, int pLength) {
		this(pOffset, pLength, DEFAULT_TYPE);
	}

	/** Class constructor. */
	public FixedValue(int pOffset, int pLength, int pType) {
		offset = pOffset;
		length = pLength;
		type = pType;
	}

	/** Obtain constant value. */
	private String getConstant() {
		return "";
	}

	/** Obtain date from field . */
	private String getDate(String rawValue) {

		// parse with a ParsePosition returns null instead of throwing when the value does not
		// match, and that case is mapped to ""; text after the matched prefix is ignored.
		SimpleDateFormat formatter = new SimpleDateFormat(dateInputFormat);

		ParsePosition pos = new ParsePosition(0);

		Date date = formatter.parse(rawValue, pos);
		if (date == null) {
			return "";
		}

		formatter = new SimpleDateFormat(dateOutputFormat);

		String dateString = formatter.format(date);

		return dateString;

	}

	/**
	 * Obtain field as defined by offset, length and type from line
	 * lineToParse.
	 */
	private String getField(String lineToParse) {

		// Any type code other than the four constants yields "", the same as TYPE_CONSTANT.
		if (type == TYPE_CONSTANT) {
			return getConstant();
		}
		if (type == TYPE_STRING) {
			return getRawField(lineToParse).trim();
		}
		if (type == TYPE_NUMERIC) {
			String rawValue = getRawField(lineToParse);
			return getNumeric(rawValue);
		}
		if (type == TYPE_DATE) {
			String rawValue = getRawField(lineToParse);
			return getDate(rawValue);
		}
		return getConstant();
	}

	/** Returns length of field. */
	public int getLength() {
		return length;
	}

	/** Obtain number from field . */
	private String getNumeric(String rawValue) {

		if (decimalNumber > length) {

			// more decimals than the field length: field filled with '0'
			StringBuffer zeroField = new StringBuffer("");
			for (int i = 0; i < length; i++) {
				zeroField.append("0");
			}
			return zeroField.toString();

		}
		// Example with length 8 and 2 decimals: "  001234" splits into "0012" and "34", giving
		// "0012,34" with the default delimiter. Leading zeros are kept, a blank integer part
		// becomes "0", and blank decimals drop the delimiter.
		String decimalValue = rawValue.substring(length - decimalNumber);
		String mantis = rawValue.substring(0, length - decimalNumber);
		StringBuffer finalValue = new StringBuffer("");
		if (mantis.trim().length() == 0) {
			mantis = "0";
		}
		if (decimalValue.trim().length() != 0) {
			finalValue.append(mantis.trim()).append(decimalDelimiter).append(decimalValue.trim());
		} else {
			finalValue.append(mantis.trim());
		}
		return finalValue.toString();

	}

	/** Returns offset of field. */
	public int getOffset() {
		return offset;
	}

	/** Obtain raw field from line. */
	private String getRawField(String lineToParse) {
		// Offset is 1-based, so offset 5 and length 3 take characters 5 to 7. The line must be at
		// least offset+length-1 characters long, otherwise substring throws.
		return lineToParse.substring(offset - 1, offset + length - 1);
	}

	/** Obtain String from field . */
	private String getString(String rawValue) {
		return "";
	}

	/** Returns type of field. */
	public int getType() {
		return type;
	}

	/** Returns value of field, as obtained from previous parse. */
	public String getValue() {
		return this.value;
	}

	/** Parse line. */
	public String parse(String lineToParse) {
		value = getField(lineToParse);
		return value;
	}

	public void setDateInPutFormat(String format) {
		dateInputFormat = format;
	}

	public void setDateOutPutFormat(String format) {
		dateOutputFormat = format;
	}

	public void setDecimalDelimiter(String delimiter) {
		// A null delimiter keeps the current one, which is "," by default.
		if (delimiter != null) {
			decimalDelimiter = delimiter;
		}
	}

	public void setDecimalNumber(int number) {
		decimalNumber = number;
	}

	private int offset = 0;

	private int length = 0;

	private String value = "";

	private int number = 0;

	private int decimalNumber = 0;

	private String decimalDelimiter = ",";

	private String dateInputFormat = "";

	private String dateOutputFormat = "";

	public static final int TYPE_STRING = 0;

	public static final int TYPE_NUMERIC = 1;

	public static final int TYPE_DATE = 3;

	public static final int TYPE_CONSTANT = 4;

	public static final int DEFAULT_TYPE = FixedValue.TYPE_STRING;

	private int type = DEFAULT_TYPE;

}
