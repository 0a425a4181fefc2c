/*
 * Command-line converter driven by one XML configuration file. main may redirect System.err to the
 * file named by the "log" system property. It then parses the configuration with DTD validation
 * and passes the root element to analyse. setData opens the writer named by "outputname" and
 * overrides the separator, delimiter and decimal separator from child elements. Only after that is
 * ParseFixe or ParseCSV built, and each of its lines is written with a line break until next
 * returns null. The writer, the parsers and the three separator strings live in static fields, and
 * the separators are exposed through the static getters.
 */
package com.miriro.frontline.util;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintStream;
import java.util.Properties;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.ErrorHandler;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

/**
 * Converts a fixed length file to a CSV file or a CSV file to a fixed length
 * file, as described by an XML configuration file.
 */
public class ConvertFile {

    private static final Log logger = LogFactory.getLog(ConvertFile.class);

    /**
     * Reports the problems met while parsing the XML file
     */
    private static class XmlErrorHandler implements ErrorHandler {

        private PrintStream out;

        /**
         * main passes System.err here, which may already point to the log file.
         */
        XmlErrorHandler(PrintStream out) {
            this.out = out;
        }

        private String getParseExceptionInfo(SAXParseException spe) {
            String systemId = spe.getSystemId();
            if (systemId == null) {
                systemId = "null";
            }
            String info = "URI=" + systemId + " Line="
                    + spe.getLineNumber() + ": " + spe.getMessage();
            return info;
        }

        // The following methods are standard SAX ErrorHandler methods
        @Override
        public void warning(SAXParseException spe) throws SAXException {
            out.println("Warning: " + getParseExceptionInfo(spe));
        }

        /**
         * Errors and fatal errors are rethrown so the parse stops. Because the factory validates,
         * DTD violations come through here too. Warnings are only printed.
         */
        @Override
        public void error(SAXParseException spe) throws SAXException {
            String message = "Error: " + getParseExceptionInfo(spe);
            throw new SAXException(message);
        }

        @Override
        public void fatalError(SAXParseException spe) throws SAXException {
            String message = "Fatal Error: " + getParseExceptionInfo(spe);
            throw new SAXException(message);
        }
    }

    /**
     * Static state shared by setData, the two converters and close, so one run performs one
     * conversion.
     */
    private static BufferedWriter out = null;

    private static ParseFixe pf = null;

    private static ParseCSV pc = null;

    /**
     * Constants
     */
    public final static String SEPARATOR = ";";

    public final static String DECIMALSEPARATOR = ",";

    public final static String DELIMITER = "\"";

    private static Document document;

    /**
     * Attributs
     */
    private static String delimiter = DELIMITER;

    private static String decimalSeparator = DECIMALSEPARATOR;

    private static String separator = SEPARATOR;

    private static void analyse(Element el) {
        Attr attr = el.getAttributeNode("typeinput");
        String typeFile = attr.getValue();
        setData(el);
        // The typeinput attribute selects the direction: "fixed" converts fixed to CSV and
        // "delimited" converts CSV to fixed. With any other value, only the output file is opened
        // and nothing is written.
        if ("fixed".equals(typeFile)) {
            convertFixeToCSV(el);
        }
        if ("delimited".equals(typeFile)) {
            convertCSVToFixe(el);
        }
    }

    private static void close() {
        try {
            // Closes the writer first, then whichever parser was created.
            out.close();
            if (pf != null)
                pf.close();
            if (pc != null)
                pc.close();
        } catch (Exception e) {
            logger.error("STACK TRACE : ", e);
            logger.error("\n[ConvertFile] unable to close input and output file.");
        }
    }

    private static void convertCSVToFixe(Element el) {
        try {
            pc = new ParseCSV(el);
            String newLine = null;
            // next returns null at the end of input. Each line is followed by the platform line
            // separator through newLine.
            while ((newLine = pc.next()) != null) {
                out.write(newLine, 0, newLine.length());
                out.newLine();
            }
            close();
        } catch (Exception e) {
            logger.error("STACK TRACE : ", e);
        }
    }

    private static void convertFixeToCSV(Element el) {
        try {
            pf = new ParseFixe(el);
            String newLine = null;
            while ((newLine = pf.next()) != null) {
                out.write(newLine, 0, newLine.length());
                out.newLine();
            }
            close();
        } catch (Exception e) {
            logger.error(e.getMessage());
            logger.error("STACK TRACE : ", e);
        }
    }

    public static String getDecimalSeparator() {
        return decimalSeparator;
    }

    public static String getDelimiter() {
        return delimiter;
    }

    public static String getSeparator() {
        return separator;
    }

    /**
     * 
     * @param argv the path of the XML configuration file
     */
    public static void main(String argv[]) {

        PrintStream oldErrStr = System.err;

        try {

            // Catching the properties to search the Name of the LOG file
            Properties properties = System.getProperties();
            // Read from the JVM system properties, so it is given as -Dlog=path on the command
            // line.
            String logName = properties.getProperty("log");
            if (logName == null) {
                logger.info("[CONVERTFILE] le fichier de log n'a pas été défini dans la ligne de commande");
            } else {
                // Affecting the name of the Output to the Error Stream. Its
                // simply
                // associating the BufferedWriter Object to the System.err
                // Output
                // Stream
                System.setErr(new PrintStream(new FileOutputStream(logName)));
            }

        } catch (Exception e) {
            logger.error("STACK TRACE", e);

            // Initialize the standard error output as the old one is better
            // than
            // non...
            System.setErr(oldErrStr);

            logger.error("\n[CONVERTFILE]LE FICHIER DE LOG EST MAL INITIALISE");

        }

        // Exactly one argument, the configuration path, is required; otherwise main restores
        // System.err and returns without converting.
        if (argv.length != 1) {
            // Initialize the standard error output as the old one is better
            // than non...
            System.setErr(oldErrStr);
            return;
        }
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        // With validation on, the configuration must declare a DTD. XmlErrorHandler.error then
        // aborts the parse on any validation error.
        factory.setValidating(true);
        try {
            // Turns off expansion of external general entities in the configuration file.
            factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
            DocumentBuilder builder = factory.newDocumentBuilder();
            builder.setErrorHandler(new XmlErrorHandler(System.err));
            document = builder.parse(new File(argv[0]));
            Element el = document.getDocumentElement();
            analyse(el);
        } catch (SAXException sxe) {
            Exception x = sxe;
            // A wrapped exception is logged in place of the SAXException when present, to show the
            // underlying cause.
            if (sxe.getException() != null) {
                x = sxe.getException();
            }
            logger.error("STACK TRACE : ", x);
        } catch (ParserConfigurationException pce) {
            logger.error("STACK TRACE : ", pce);
        } catch (IOException ioe) {
            logger.error("STACK TRACE : ", ioe);
            logger.error("\nA problem occurred during the openning of the XML file");
        } catch (Exception e) {
            logger.error("STACK TRACE : ", e);
        } finally {
            // Initialize the standard error output before exiting
            System.setErr(oldErrStr);
        }
    }

    private static void setData(Element el) {
        try {
            // The output path comes from the required outputname attribute of the root element.
            String outputNameFile = el.getAttributeNode("outputname").getValue();
            out = new BufferedWriter(new FileWriter(outputNameFile));

            // Initializing the parameters
            setDelimiter(XmlUtil.getChild(el, "DELIMITER"));
            // A missing DELIMITER, DECIMALSEPARATOR or SEPARATOR child leaves that setting at its
            // default. Otherwise its "value" attribute replaces it.
            setDecimalSeparator(XmlUtil.getChild(el, "DECIMALSEPARATOR"));
            setSeparator(XmlUtil.getChild(el, "SEPARATOR"));
        } catch (Exception e) {
            logger.error("STACK TRACE : ", e);
            logger
                    .error("\n[ConvertFile] unable to set default Output File.");
        }
    }

    private static void setDecimalSeparator(Element el) {
        // XmlUtil.getChild yields null when the child is absent, which is why the field is left
        // unchanged in that case.
        if (el != null)
            decimalSeparator = el.getAttributeNode("value").getValue();
    }

    private static void setDelimiter(Element el) {
        if (el != null)
            delimiter = el.getAttributeNode("value").getValue();
    }

    private static void setSeparator(Element el) {
        if (el != null)
            separator = el.getAttributeNode("value").getValue();
    }
}
