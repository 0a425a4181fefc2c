/*
 * Reads delimited text one record at a time, from a named file or a caller's stream, and splits
 * each record into a Vector of fields with Utils.explodeList, using the configured separator and
 * delimiter. Callers set the file, separator, delimiter, encoding and header flag first, then call
 * open, call next until it returns null, and finish with close. When the header flag is set, open
 * consumes the first record so that next starts at the data. A record whose delimited field holds
 * line breaks is rebuilt from several physical lines before it is split.
 */
package com.miriro.frontline.dataimport;

import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.Utils;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class CSVInSource implements InSource {

  private static final Log logger = LogFactory.getLog( CSVInSource.class );

  private String file = null;

  /**
   * @return Returns the file.
   */
  public String getFileName() {
    return file;
  }

  private String separator = ";";

  private String delimiter = "\"";

  private boolean header = false;

  private BufferedReader in = null;

  private String encoding = "ISO-8859-1";

  private final static String DEFAULT_ENCODING = "ISO-8859-1";

  public void close()
      throws FrontlineException
  {
    // Errors on close are ignored, and in is not cleared, so reset still sees a reader after
    // close.
    if (in != null) {
      try {
        in.close();
      } catch (Exception ex) {
      }
    }
  }

  String getEncoding() {
    return encoding;
  }

  /**
   * Returns null both before open and at end of input, so callers cannot tell the two apart.
   */
  public Vector next()
      throws FrontlineException
  {
    if (in != null) {
      try {
        String line = in.readLine();
        Vector row = null;
        if (line == null) {
          return null;
        }
        else {
          /* Pure CR & LF in a string !!! */
          while (true) {
            try {
              row = Utils.explodeList(line, this.separator, this.delimiter, true);
              break;
            }
            catch (FrontlineException ex) {
              String strNewLine = in.readLine();
              if (strNewLine != null) {
                line += System.getProperty("line.separator") + strNewLine;
              }
              else {
                // End of input was reached while the record still could not be split.
                throw new FrontlineException("[CSVInSource] incorrect file format : line is incomplete");
              }
            }
          }
          return row;
        }
      }
      catch (FrontlineException ex) {
        // Rethrown as is so the incomplete-line message is not replaced by the generic read error
        // below.
        throw ex;
      }
      catch (Exception ex) {
        throw new FrontlineException("[CSVInSource] unable to read file");
      }
    }
    else {
      return null;
    }
  }

  public void open()
      throws FrontlineException
  {
    try {
      in = new BufferedReader(new InputStreamReader(new FileInputStream(file), encoding));
      // The header record is skipped, and a failure while skipping it is ignored so that open
      // still succeeds.
      if (header) {
        try {
          next();
        } catch (Exception ex) {
        }
      }
    } catch (Exception ex) {
      throw new FrontlineException("[CSVInSource] unable to open file "+file);
    }
  }

  /**
   * Reads from the caller's stream instead of the file; a later reset then only closes the reader,
   * because it reopens only when a file name has been set.
   */
  public void open(InputStream inStream)
      throws FrontlineException
  {
    try {
      in = new BufferedReader(new InputStreamReader(inStream, encoding));
      if (header) {
        try {
          next();
        }
        catch (Exception ex) {
        }
      }
    } catch (Exception ex) {
      throw new FrontlineException("[CSVInSource] unable to initialize input stream");
    }
  }


  public void reset()
      throws FrontlineException
  {
    // Closes and reopens from the start of the file, skipping the header again; nothing happens if
    // the source was never opened.
    if (in != null) {
      close();
      if (file != null) {
        open();
      }
    }
  }

  public void setDelimiter(String pDelimiter)
      throws FrontlineException
  {
    if (pDelimiter != null) {
      delimiter = pDelimiter;
    }
  }


	public void setEncoding(String newEncoding) {
    // A null or empty name restores the default encoding instead of keeping the current one.
    if ( (newEncoding != null) && (!"".equals(newEncoding)) ) {
      encoding = newEncoding;
    }
    else {
      encoding = DEFAULT_ENCODING;
    }
	}

	public void setFile(String pFileName)
      throws FrontlineException
  {
    if (pFileName != null) {
      file = pFileName;
    }
  }

  public void setHeader(String pHeader) {
    // Only "yes", "true" or "1", in any case, enable the header; any other value, including null,
    // disables it.
    header = ( "yes".equalsIgnoreCase(pHeader) ||
               "true".equalsIgnoreCase(pHeader) ||
               "1".equalsIgnoreCase(pHeader) );
  }

  public void setSeparator(String pSeparator)
      throws FrontlineException
  {
    if (pSeparator != null) {
      separator = pSeparator;
    }
  }

}
