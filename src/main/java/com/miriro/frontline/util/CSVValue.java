/*
 * Turns one raw text field into a fixed-width string according to the type code given at
 * construction, and keeps the last result for getValue. parse goes through getField, which picks
 * one formatter per type. Strings are cut or padded on the right with spaces. Numbers have their
 * decimal part cut or zero-filled, lose the delimiter, then get zeros added on the left. Dates are
 * re-read with the input pattern and printed with the output pattern. Constant and unknown codes
 * give blanks. The decimal count, delimiter and date patterns are read at parse time, so their
 * setters must run before parse.
 */
package com.miriro.frontline.util;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.StringTokenizer;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * A CSV field converted to a fixed length value.
 */
public class CSVValue implements Value {
    
    private static final Log logger = LogFactory.getLog(CSVValue.class);

    private int size = 0;

    private int position = 0;

    /**
     * Holds the last parse result; stays empty until parse is first called.
     */
    private String value = "";

    /**
     * With the default of 0, a numeric value loses its whole decimal part: "12,5" becomes "12"
     * before left padding.
     */
    private int decimalNumber = 0;

    private String decimalDelimiter = ",";

    private String dateInputFormat = "";

    private String dateOutputFormat = "";

    public static final int TYPE_STRING = 0;

    public static final int TYPE_NUMERIC = 1;

    /**
     * No type uses the code 2; getField turns any code other than 0, 1, 3 or 4 into a blank field.
     */
    public static final int TYPE_DATE = 3;

    public static final int TYPE_CONSTANT = 4;

    public static final int DEFAULT_TYPE = TYPE_STRING;

    private int type = 0;

    public CSVValue(int positionField, int lengthField) {
        this(positionField, lengthField, DEFAULT_TYPE);
    }

    public CSVValue(int positionField, int lengthField, int typeValue) {
        this.position = positionField;
        this.size = lengthField;
        this.type = typeValue;
    }

    /**
     * Truncates rather than rounds. With decimalNumber 2, "567" gives "56" and "5" gives "50".
     */
    private String adaptDecimalLength(String decimal) {
        int currentDecimalLength = decimal.length();
        if (currentDecimalLength > decimalNumber)
            return decimal.substring(0, decimalNumber);
        StringBuffer finalDecimal = new StringBuffer("");
        finalDecimal.append(decimal);
        for (; currentDecimalLength < decimalNumber; currentDecimalLength++) {
            finalDecimal.append("0");
        }
        return finalDecimal.toString();
    }

    private String adaptNumericLength(String numeric) {
        int currentNumericLength = numeric.length();
        // A digit string shorter than the decimal count or longer than size gives blanks. With
        // size 5, "123" gives "00123" and "123456" gives five spaces.
        if (currentNumericLength < decimalNumber || currentNumericLength > size)
            return getConstant();
        StringBuffer finalDecimal = new StringBuffer("");
        finalDecimal.append(numeric);
        for (; currentNumericLength < size; currentNumericLength++) {
            finalDecimal.insert(0, "0");
        }
        return finalDecimal.toString();
    }

    /**
     * @return a field of spaces of the value size
     */
    private String getConstant() {
        StringBuffer spaceField = new StringBuffer("");
        for (int i = 0; i < size; i++) {
            spaceField.append(" ");
        }
        return spaceField.toString();
    }

    private String getDate(String rawValue) {
        // Going from the current date format
        SimpleDateFormat formatter = new SimpleDateFormat(dateInputFormat);
        // The ParsePosition form of parse returns null instead of throwing when the text does not
        // match, so a bad date yields blanks. It does not require the whole string to be consumed.
        ParsePosition pos = new ParsePosition(0);
        Date date = formatter.parse(rawValue, pos);
        if (date == null)
            return getConstant();
        // Printing the date using the target date format
        formatter = new SimpleDateFormat(dateOutputFormat);
        // The result is not padded or cut to size; its length comes from the output pattern alone.
        String dateString = formatter.format(date);
        return dateString;
    }

    private String getField(String rawValue) {
        if (this.type == TYPE_CONSTANT)
            return getConstant();
        if (this.type == TYPE_STRING)
            return getString(rawValue);
        if (this.type == TYPE_NUMERIC)
            return getNumeric(rawValue);
        if (this.type == TYPE_DATE)
            return getDate(rawValue);
        return getConstant();
    }

    @Override
    public int getLength() {
        return size;
    }

    /**
     * Numeric formatter: the decimal part is cut or completed with 0 to the
     * number of decimals asked, and the decimal delimiter is removed.
     * 
     * @param rawValue
     * @return
     */
    private String getNumeric(String rawValue) {
        // Example with decimalNumber 2, delimiter "," and size 7: "12,5" gives "12" + "50", which
        // is "1250", padded to "0001250". The delimiter is dropped; a number longer than size
        // gives blanks.
        if (decimalNumber > size)
            return getConstant();
        int delimiterOffset = rawValue.indexOf(decimalDelimiter);
        if (delimiterOffset == -1)
            return adaptNumericLength(rawValue);
        StringTokenizer st = new StringTokenizer(rawValue, decimalDelimiter);
        // StringTokenizer skips leading delimiters, so when the value starts with the delimiter
        // the first token would be the decimal part. The integer part is therefore set empty: ",5"
        // with 2 decimals gives "50".
        String mantis = delimiterOffset == 0 ? "" : st.nextToken();
        // A trailing delimiter as in "12," leaves no second token, so the decimals are all zeros:
        // "1200" for 2 decimals.
        String decimal = st.hasMoreTokens() ? st.nextToken() : "";
        mantis = mantis + adaptDecimalLength(decimal);
        return adaptNumericLength(mantis);
    }

    @Override
    public int getOffset() {
        return position;
    }

    public int getPosition() {
        return position;
    }

    /**
     * @return the value cut or completed with spaces to the value size
     */
    private String getString(String rawValue) {
        int rawValueLength = rawValue.length();
        if (rawValueLength > size)
            return rawValue.substring(0, size);
        StringBuffer valuebuffer = new StringBuffer(rawValue);
        for (; rawValueLength < size; rawValueLength++) {
            valuebuffer.append(" ");
        }
        return valuebuffer.toString();
    }

    @Override
    public int getType() {
        return type;
    }

    @Override
    public String getValue() {
        return value;
    }

    @Override
    public String parse(String rawValue) {
        // Stored so that getValue returns the same formatted string later.
        value = getField(rawValue);
        return value;
    }

    public void setDateInPutFormat(String format) {
        this.dateInputFormat = format;
    }

    public void setDateOutPutFormat(String format) {
        this.dateOutputFormat = format;
    }

    public void setDecimalDelimiter(String delimiter) {
        // A null delimiter is ignored and the current one, "," by default, is kept.
        if (delimiter != null)
            this.decimalDelimiter = delimiter;
    }

    public void setDecimalNumber(int number) {
        this.decimalNumber = number;
    }

    public void setPosition(int newPosition) {
        position = newPosition;
    }

}
