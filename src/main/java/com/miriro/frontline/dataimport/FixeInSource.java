/*
 * Reads a text file line by line and turns each line into a row through an array of FixedValue
 * descriptors, one row element per descriptor in array order. setFile() and setValues() must be
 * called before open() and next(). next() returns null at end of file or when the file was never
 * opened. reset() closes and reopens the file to read again from the top.
 */
package com.miriro.frontline.dataimport;

import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.util.FixedValue;

import java.io.BufferedReader;
import java.io.FileReader;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class FixeInSource implements InSource {
    private static final Log logger = LogFactory.getLog(FixeInSource.class);

    private String file = null;
    public String getFileName(){
        return this.file;
    }

    private BufferedReader in = null;

    private FixedValue[] values = null;

    public FixeInSource() {}


    /**
     * Errors on close are ignored. The reader reference is kept, so reset() still treats the
     * source as opened.
     */
    public void close() throws FrontlineException {
        if (in != null) {
            try {
                in.close();
            } catch (Exception ex) {}
        }
    }

    /**
     * Each FixedValue parses the whole line and yields its own piece, so the row always has as
     * many elements as there are descriptors.
     */
    private Vector explodeList(String line) throws FrontlineException {
        Vector row = new Vector();

        for (int i=0; i<values.length; i++) {
            values[i].parse(line);
            row.add(values[i].getValue());
        }

        return row;
    }

    public Vector next() throws FrontlineException {
        if (in != null) {
            try {
                String line = in.readLine();
                Vector row = null;

                if (line == null) {
                    return null;
                }

                row = explodeList(line);

                return row;
            } catch (FrontlineException ex) {
                throw ex;
            } catch (Exception ex) {
                logger.error("STACK TRACE : ",ex);
                throw new FrontlineException(
                        "[FileImportSource] unable to read file");
            }
        }

        return null;
    }

    public void open() throws FrontlineException {
        try {
            in = new BufferedReader(new FileReader(this.file));
        } catch (Exception ex) {
            throw new FrontlineException(
                    "[FileImportSource] unable to open file " + this.file);
        }
    }


    /**
     * Does nothing when the file was never opened.
     */
    public void reset() throws FrontlineException {
        if (in != null) {
            close();
            open();
        }
    }

    /**
     * A null name is ignored and keeps the previous one; setValues treats a null array the same
     * way.
     */
    public void setFile(String pFileName) throws FrontlineException {
        if (pFileName != null) {
            this.file = pFileName;
        }
    }

    public void setValues(FixedValue[] valuesToSet) throws FrontlineException {
        if (valuesToSet != null) {
            this.values = valuesToSet;
        }
    }
}
