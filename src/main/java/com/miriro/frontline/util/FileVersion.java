/*
 * Scans a directory tree for .html, .jsp, .js and .css files and writes one line per file, in the
 * form "relative parent;file name;formatted last-modified date". Lines go to the file named by
 * -out, or otherwise to the debug log. The constructor does all the work: getArguments turns the
 * command line into a table, and the first positional argument (or the working directory) is
 * passed to parse. parse recurses through folders using PageFilter and hands each line to
 * writeToOut, which sends it through the out field. main wraps the constructor and calls
 * System.exit, with -1 on any failure, only when -f is given.
 */
package com.miriro.frontline.util;

import com.miriro.frontline.Utils;

import java.io.File;
import java.io.FileFilter;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class FileVersion {

    private static final Log logger = LogFactory.getLog(FileVersion.class);

    /** Class constructor. */
    public FileVersion(String[] args) throws Exception {

        // -help short-circuits everything: the syntax is logged and no directory is scanned or
        // output file created.
        Hashtable hashArgs = getArguments(args);
        if (hashArgs.get("-help") != null) {

            // only show help

            showSyntax();
            return;

        }

        try {

            String strDir = null;
            // Only the first positional argument is used; any further ones are ignored.
            if (hashArgs.get("args") != null) {

                // get directory

                 strDir = (String) ( ( Vector)hashArgs.get("args")).firstElement();

            } else {

                // by default, current directory

                strDir = System.getProperty("user.dir");

            }

            // The stream must be opened before parse runs, because writeToOut checks the out field
            // for every line to choose between the file and the log.
            if (hashArgs.get("-out") != null) {

                // create output stream

                out = new PrintStream(new FileOutputStream((String) hashArgs.get("-out")));

            }

            // parse directory
            parse(strDir);

        } catch (Exception ex) {

            // parse swallows its own errors, so what reaches here is mainly a failure to create
            // the -out file; it is logged and rethrown so main can set the error exit code.
            logger.error("STACK TRACE", ex);

            throw ex;

        } finally {

            // close file

            if (out != null) {

                // The finally block closes the output even when scanning throws; close errors are
                // dropped because the listing has already been written.
                try {

                    out.close();

                } catch (Exception ex) {

                    // ignore error

                }

            }

        }

    }

    /**
     * Builds a table of options and positional arguments. An argument starting with "-" takes the
     * next argument as its value unless that one is also an option or absent; in that case the
     * value is "" and the index is stepped back. For example {"dir", "-out", "x.txt", "-f"} gives
     * args=[dir], -out=x.txt and -f="". A repeated option keeps its last value, and a lone "-" is
     * dropped by the length check.
     */
    private static Hashtable getArguments(String[] args) {

        Hashtable hashResult = new Hashtable();

        // parse parameters

        for (int i = 0; i < args.length; i++) {

            // get parameter option
            String paramOption = args[i];

            if (paramOption.startsWith("-")) {

                // get parameter value
                i++;
                String paramValue = null;

                if (i < args.length && !args[i].startsWith("-")) {

                    paramValue = args[i];

                } else {

                    i--;
                    paramValue = "";

                }

                if ((paramOption.length() > 1) && (paramValue != null)) {

                    // store parameter
                    hashResult.put(paramOption, paramValue);

                }

            } else {

                // Positional arguments accumulate in one Vector stored under the key "args", in
                // command-line order.
                Vector vectArgs = ((Vector)hashResult.get("args"));
                if (vectArgs == null) {

                    vectArgs = new Vector();

                }
                vectArgs.addElement(args[i]);
                hashResult.put("args", vectArgs);

            }

        }

        return hashResult;
    }

    public static void main(String[] args) {

        int intResult = 0;
        try {

            new FileVersion(args);

        } catch (Throwable ex) {

            // error exit code
            intResult = -1;

        }

        // The arguments are parsed a second time because the constructor keeps its table local.
        Hashtable hashArgs = getArguments(args);
        // Without -f, main returns normally and the exit status is never taken from intResult.
        if (hashArgs.get("-f") == null)
            return;

        System.exit(intResult);

    }

    /** Parse all file in this directory and its sub directory. */
    private void parse(String strPath) {

        try {

            parse("", new File(strPath));

        } catch (Exception ex) {

            // ignore error

        }

    }

    /** Parse all file in this directory and its sub directory. */
    private void parse(String pStrParent, File file) {

        FileFilter filter = new PageFilter();

        // If a path cannot be listed, listFiles returns null and the resulting exception is caught
        // below, so that branch contributes no lines while its siblings are still scanned.
        try {

            // get list of file
            File[] subFiles = file.listFiles(filter);

            // Subdirectories are collected first so that every matching file of a directory is
            // written before any of its children are visited.
            Vector vectSubDirectories = new Vector();

            // loop on files
            for (int i = 0; i < subFiles.length; i++) {

                if (subFiles[i].isDirectory()) {

                    vectSubDirectories.addElement(subFiles[i]);

                } else {

                    // The first field is the path relative to the starting directory: "" for files
                    // at the top, then File.separator plus each folder name, for example "/css" on
                    // Unix for a file inside css.
                    writeToOut(pStrParent + ';' + subFiles[i].getName() + ';' +
                               Utils.formatToWeb(new Date(subFiles[i].lastModified()), false));

                }

            }

            // parse sub directories
            for (int i = 0; i < vectSubDirectories.size(); i++) {

                File subDir = (File)vectSubDirectories.elementAt(i);
                parse(pStrParent + File.separator + subDir.getName(), subDir);

            }

        } catch (Exception ex) {

            // ignore error

        }

    }

    /** Show syntax. */
    private static void showSyntax() {

        logger.info("FileVersion (c) Examplesoft april 2002");
        logger.info("");
        logger.info("syntax :");
        logger.info("    FileVersion [<directory>] [-out < file>] [-help] [-f]");
        logger.info("");
        logger.info("\t-out       output file");
        logger.info("\t-help      show this help");
        logger.info("\t-f         force application to exit JVM");

    }

    private PrintStream out = null;

    /**
     * Without -out, lines are logged at debug level, so they appear only when debug logging is
     * enabled for this class.
     */
    private void writeToOut(String pStr) {

        if (out == null) {

            logger.debug(pStr);

        } else {

            out.println(pStr);

        }

    }

    private static class PageFilter implements FileFilter {

        public PageFilter() {
        }

        /**
         * Directories are always accepted so the recursion in parse can reach them. A file passes
         * only when the text after its last dot matches one of the four extensions, ignoring case,
         * so "a.JS" passes while "README" and "a." do not.
         */
        public boolean accept(File file) {

            boolean result = false;
            if (file.isDirectory()) {

                result = true;

            } else {

                String fileName = file.getName();
                int index = fileName.lastIndexOf(".");
                if (index >= 0) {

                    String extension = fileName.substring(index + 1);
                    if ("html".equalsIgnoreCase(extension) ||
                        "jsp".equalsIgnoreCase(extension) ||
                        "js".equalsIgnoreCase(extension) ||
                        "css".equalsIgnoreCase(extension)) {
                        result = true;
                    }

                }

            }

            return result;

        }

    }

}
