package com.miriro.frontline.util;

import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.Utils;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * <p>
 * Reads a CSV file and answers its lines one by one, split into cells.
 * The parsing follows these rules:
 *   - ';' is used as a column separator
 *   - '"' is used as a cell delimiter. If a cell is delimited by '"', a '"' (double quote) is encoded within with
 *   two consecutive '"' characters. Example: CAPTAIN"S BAY is encoded as "CAPTAIN""S BAY"
 *   Carriage returns are allowed inside a cell if and only if the cell is delimited.
 *   Initial and trailing spaces are significant and are not removed.
 *   The CSV file may contain blank lines. They are ignored.
 * </p>
 */
public class CSVReader {
    
    /**
     * Holds the outcome of checking one logical line. resultCode 0 means keep checking, and
     * lineReport may carry a warning. 1 means the input ended. -1 means stop on an error.
     * lineReport is null when there is nothing to report.
     */
    private class VerifResult {
        public int resultCode;
        public String lineReport;
    }

    private static final Log logger = LogFactory.getLog(CSVReader.class);
    
    private static final String SEPARATOR = ";";
    private static final String DELIMITOR = "\"";
    
    /**
     * getLine and verifyFormat both consume this one reader, so mixing them means each skips the
     * lines the other has already read.
     */
    private BufferedReader in;
    private String filePath;
    private int nbBlankLinesIgnored = 0;
    /**
     * Counts every physical line read: blank lines and the extra lines of a multi-line cell
     * included. It is therefore the 1-based number of the last line read, as quoted in error
     * messages.
     */
    private int fileLinesRead = 0;
    private FileReader fileReader;

    /**
     * filePath stays null here, so error messages built by this reader show "null" as the file.
     */
    public CSVReader(Reader reader) throws IOException {
        this.in = new BufferedReader(reader);
    }
        

    public CSVReader(String inputFilePath) throws FileNotFoundException {
        this.setFilePath(inputFilePath);
        this.fileReader = new FileReader(getFilePath());
        this.in = new BufferedReader(this.fileReader);
    }

    private String getFilePath() {
        return this.filePath;
    }

    private void closeFile() {
        if (this.fileReader != null) {
            try {
                this.fileReader.close();
            } catch (IOException ioe) {
                logger.warn("Could not close file: " + this.getFilePath() + " - msg: " + ioe.getMessage());
            }
            this.fileReader = null;
        }
    }
    
    /**
     * Read the next meaningful file line and split it correctly into column elements.
     * All column separators (;) are correctly parsed. The delimitor chars (") of cells are removed. Doubled quotes in cells are decoded.
     * Carriage returns are allowed inside a delimited cell.
     * @return array of String ; each element is the content of a cell, or null at the end of the file
     */
    public String[] getLine() throws FrontlineException {
        String fileLine = null;
        boolean readMoreFileLines = true;
        // Bypass all blank lines
        while (readMoreFileLines) {
            try {
                fileLine = this.in.readLine();
                this.fileLinesRead++;
            } catch (IOException ioe) {
                throw new FrontlineException(
                        "[getLine()] Encountered an IOException while reading into file :"
                                + this.getFilePath() + " - msg: "
                                + ioe.getMessage());
            }
            if (fileLine == null) {
                closeFile();
                return null;
            }
            if (!"".equalsIgnoreCase(fileLine)) {
                readMoreFileLines = false;
                nbBlankLinesIgnored++;
            }
        }
        Vector result = new Vector();
        int columnStartPosition = 0;
        int columnEndPosition = -1;
        int lineContainingCarriageReturn = -1;
        boolean readMore = true;
        while (readMore) {
            // fileLine is never empty here. Blank lines are skipped, and the start only moves past
            // a ';' when more characters follow it, so this one-character substring stays in
            // bounds.
            if (CSVReader.DELIMITOR.equals(fileLine.substring(columnStartPosition, columnStartPosition+1))){
                // This column is a CSV delimited cell ...
                // ... so, looking for the ending delimitor
                boolean endColumnFound = false;
                int searchForEndDelimitorFrom = columnStartPosition+1;
                while (!endColumnFound) {
                    // Scans from just after the opening quote and skips doubled quotes in pairs.
                    // Example: "A""B";x has quotes at 0, 2, 3 and 5. The pair at 2-3 is skipped
                    // and the cell ends at 5.
                    int nextDelimitorPosition = fileLine.indexOf(CSVReader.DELIMITOR, searchForEndDelimitorFrom);
                    if (nextDelimitorPosition != -1) {
                        // The length test keeps the look-ahead substring in bounds when the quote
                        // is the last character of the line.
                        if ((fileLine.length()>=(nextDelimitorPosition+2)) &&
                                CSVReader.DELIMITOR.equals(fileLine.substring(nextDelimitorPosition+1, nextDelimitorPosition+2))){
                            // This is "" which encodes a simple "
                            searchForEndDelimitorFrom = nextDelimitorPosition+2; 
                            continue;
                        }
                        // This is alone ", which is the ending delimitor            
                        columnEndPosition = nextDelimitorPosition;
                        endColumnFound = true;
                        continue;
                    }
                    // No ending delimitor on this line. Now remember carriage return lines.    
                    if (lineContainingCarriageReturn == -1) {
                        // Keeps the first physical line of the cell, so errors name where the
                        // multi-line cell began rather than where it ended.
                        lineContainingCarriageReturn = this.fileLinesRead;
                    }
                    // Read inside several lines 
                    String oneMoreLine = null;
                    try {
                        oneMoreLine = this.in.readLine();
                        this.fileLinesRead++;
                    } catch (IOException ioe) {
                        throw new FrontlineException(
                                "[getLine()] Encountered an IOException while reading into file :"
                                        + this.getFilePath() + " - msg: "
                                        + ioe.getMessage());
                    }
                    // The input ended inside an open quoted cell. The error names the line where
                    // that cell started.
                    if (oneMoreLine == null) {
                        closeFile();
                        throw new FrontlineException(
                                "FORMAT ERROR: In line: "
                                        + lineContainingCarriageReturn);
                    }
                    // The external string representation of a carriage return 
                    fileLine = fileLine + "\n" + oneMoreLine;
                    // Going on
                }
                // Now take the right value
                takeValue(result, fileLine, columnStartPosition+1, columnEndPosition);
                // Some more work ...
                // Maybe the line ends here...
                if (fileLine.length()>(columnEndPosition+1)) {
                    // ... Or maybe not, so, check there is a ;
                    if (!CSVReader.SEPARATOR.equals(fileLine.substring(columnEndPosition+1, columnEndPosition+2))) {
                        // ... nothing found. This is a format error!
                        closeFile();
                        if (lineContainingCarriageReturn == -1) {
                            throw new FrontlineException(
                                    "FORMAT ERROR: Line: "
                                            + this.fileLinesRead);
                        }
                        throw new FrontlineException(
                                "FORMAT ERROR: Between lines: "
                                        + lineContainingCarriageReturn + " and "
                                        + this.fileLinesRead);
                    }
                    // There are more elements 
                    if (fileLine.length()==(columnEndPosition+2)){
                        // Ok, but there is a last element when the line ends right after the ;
                        result.add("");
                        readMore = false;
                    }
                    // Now go to beginning of the next element
                    columnStartPosition = columnEndPosition+2;
                    columnEndPosition = -1;
                    continue;
                }
                // There are no more elements.
                readMore = false;
                continue;
            }
            // Here we are with a non delimited cell
            int nextSeparatorPosition = fileLine.indexOf(CSVReader.SEPARATOR, columnStartPosition);
            if (nextSeparatorPosition == -1) {
                // This is a last element
                columnEndPosition = fileLine.length();
                // Now take the right value
                takeValue(result, fileLine, columnStartPosition, columnEndPosition);
                readMore = false;
                continue;
            }
            // This is an interior element.
            // Now take the right value
            takeValue(result, fileLine, columnStartPosition, nextSeparatorPosition);
            // There are more elements 
            columnStartPosition = nextSeparatorPosition+1;
            // Same rule as for quoted cells. Example: a; gives the cells a and "".
            if (fileLine.length()==(nextSeparatorPosition+1)){
                // Ok, but there is a last element when the line ends right after the ;
                result.add("");
                readMore = false;
            }
        }
        String[] ret = new String[result.size()];
        for (int k=0; k<result.size(); k++) {
            ret[k] = (String)result.elementAt(k);
        }
        return ret;
    }

    private void setFilePath(String newFilePath) {
        this.filePath = newFilePath;
    }

    /**
     * Doubled quotes are decoded in unquoted cells too, so a""b read without delimiters becomes
     * a"b.
     */
    private void takeValue(Vector result, String fileLine, int startIndex, int endIndex){
        String columnValue = fileLine.substring(startIndex, endIndex);
        // Remove all remaining doubled delimitors
        columnValue = Utils.replace(columnValue, "\"\"", "\"");
        result.add(columnValue);
    }
    
    /**
     * Read all the valid lines of the csv file and complain for all problems.
     * @return the format report
     */
    public String verifyFormat() {
        // Warnings (resultCode 0) do not stop the loop. It ends at the end of the input (1) or at
        // the first error (-1), and a closing summary line is appended.
        String fileReport = "";
        VerifResult vr;
        do {
            vr = verifyLine();            
            if (vr.lineReport != null) {
                fileReport += vr.lineReport+"\n";
            }
        } while (vr.resultCode == 0);
        closeFile();
        if (vr.resultCode == 1) {
            // An empty report means no line produced a warning.
            if ("".equals(fileReport)) {
                fileReport += "*** Parse ended successfully.";
            } else {
                fileReport += "*** Parse ended successfully. Please check warnings!";
            }
        } else {
            fileReport += "*** Parse was stopped on ERROR";
        }
        return fileReport;
    }

    /**
     * Applies the same scanning rules as getLine but keeps no cells. It returns at the first
     * problem found on a line, so the rest of that line goes unchecked.
     */
    private VerifResult verifyLine(){     
        VerifResult vr = new VerifResult();
        String fileLine = null;
        boolean readMoreFileLines = true;
        // Bypass all blank lines
        while (readMoreFileLines) {
            try {
                fileLine = this.in.readLine();
                this.fileLinesRead++;
            } catch (IOException ioe) {
                vr.lineReport = "Encountered an IOException while reading into file :"
                                        + this.getFilePath() + " - msg: "
                                        + ioe.getMessage();
                vr.resultCode = -1;
                return vr;
            }
            if (fileLine == null) {
                vr.lineReport = null;
                vr.resultCode = 1;
                return vr;
            }
            if (!"".equalsIgnoreCase(fileLine)) {
                readMoreFileLines = false;
                nbBlankLinesIgnored++;
            }
        }
        int columnStartPosition = 0;
        int columnEndPosition = -1;
        int lineContainingCarriageReturn = -1;
        boolean readMore = true;
        while (readMore) {
            if (CSVReader.DELIMITOR.equals(fileLine.substring(columnStartPosition, columnStartPosition+1))){
                // This column is a CSV delimited cell ...
                // ... so, looking for the ending delimitor
                boolean endColumnFound = false;
                int searchForEndDelimitorFrom = columnStartPosition+1;
                while (!endColumnFound) {
                    int nextDelimitorPosition = fileLine.indexOf(CSVReader.DELIMITOR, searchForEndDelimitorFrom);
                    if (nextDelimitorPosition != -1) {
                        if ((fileLine.length()>=(nextDelimitorPosition+2)) &&
                                CSVReader.DELIMITOR.equals(fileLine.substring(nextDelimitorPosition+1, nextDelimitorPosition+2))){
                            // This is "" which encodes a simple "
                            searchForEndDelimitorFrom = nextDelimitorPosition+2; 
                            continue;
                        }
                        // This is alone ", which is the ending delimitor                 
                        columnEndPosition = nextDelimitorPosition;
                        endColumnFound = true;
                        continue;
                    }
                    // No ending delimitor on this line. Now remember carriage return lines.    
                    if (lineContainingCarriageReturn == -1) {
                        lineContainingCarriageReturn = this.fileLinesRead;
                    }
                    // Read inside several lines 
                    String oneMoreLine = null;
                    try {
                        oneMoreLine = this.in.readLine();
                        this.fileLinesRead++;
                    } catch (IOException ioe) {
                        vr.lineReport = "Encountered an IOException while reading into file :"
                                + this.getFilePath() + " - msg: "
                                + ioe.getMessage();
                        vr.resultCode = -1;
                        return vr;
                    }
                    if (oneMoreLine == null) {
                        vr.lineReport ="FORMAT ERROR: Line: "
                                + lineContainingCarriageReturn;
                        vr.resultCode = -1;
                        return vr;
                    }
                    // The external string representation of a carriage return 
                    fileLine = fileLine + "\n" + oneMoreLine;
                    // Going on
                }
                // Some more work ...
                // Maybe the line ends here...
                if (fileLine.length()>(columnEndPosition+1)) {
                    // ... Or maybe not, so, check there is a ;
                    if (!CSVReader.SEPARATOR.equals(fileLine.substring(columnEndPosition+1, columnEndPosition+2))) {
                        // ... nothing found. This is a format error!
                        if (lineContainingCarriageReturn == -1) {
                            vr.lineReport = "FORMAT ERROR: Line: "
                                            + this.fileLinesRead;
                            vr.resultCode = -1;
                            return vr;
                        }
                        vr.lineReport = "FORMAT ERROR: Between lines: "
                                        + lineContainingCarriageReturn + " and "
                                        + this.fileLinesRead;
                        vr.resultCode = -1;
                        return vr;
                    }
                    // There are more elements 
                    if (fileLine.length()==(columnEndPosition+2)){
                        // Ok, but there is a last element when the line ends right after the ;
                        readMore = false;
                    } else {
                        // Now go to beginning of the next element
                        columnStartPosition = columnEndPosition+2;
                        columnEndPosition = -1;
                    }
                    continue;
                } else {
                    // There are no more elements.
                    readMore = false;
                    continue;
                }
            }
            // Here we are with a non delimited cell
            int nextSeparatorPosition = fileLine.indexOf(CSVReader.SEPARATOR, columnStartPosition);
            if (nextSeparatorPosition == -1) {
                // This is a last element
                columnEndPosition = fileLine.length();
                String finalValue = fileLine.substring(columnStartPosition, columnEndPosition);
                // A quote inside an unquoted cell is only a warning. Code 0 lets checking resume
                // with the next physical line, and any carriage-return note for this line is not
                // reported.
                if(finalValue.indexOf(CSVReader.DELIMITOR) != -1) {
                    // Format ambiguity found
                    vr.lineReport = "WARNING: Format ambiguity: Line: "
                        + this.fileLinesRead;
                    vr.resultCode = 0;
                    return vr;                
                }
                readMore = false;
                continue;
            }
            // This is an interior element.
            String finalValue = fileLine.substring(columnStartPosition, nextSeparatorPosition);
            if(finalValue.indexOf(CSVReader.DELIMITOR) != -1) {
                // Format ambiguity found
                vr.lineReport = "WARNING: Format ambiguity: Line: "
                    + this.fileLinesRead;
                vr.resultCode = 0;
                return vr;                
            }
            // There are more elements 
            columnStartPosition = nextSeparatorPosition+1;
            if (fileLine.length()==(nextSeparatorPosition+1)){
                // Ok, but there is a last element when the line ends right after the ;
                readMore = false;
            }
        }
        // A multi-line cell that closed properly is reported as a warning naming its first line.
        if (lineContainingCarriageReturn != -1) {
            vr.lineReport = "WARNING: Carriage return in cell: Line: "
                + lineContainingCarriageReturn;
        } else {
            vr.lineReport = null;
        }            
        vr.resultCode = 0;
        return vr;
    }

}
