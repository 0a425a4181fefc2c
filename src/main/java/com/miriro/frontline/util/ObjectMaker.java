/*
 * Command-line generator that produces JSP and Java source files into an output directory for each
 * table name given, using a Frontline context. treatment parses the arguments and loads the
 * context named by -ctx. It takes the first positional argument as the destination and the rest as
 * table names. For each name it checks the data dictionary, then builds a GenerateJsp and a
 * GenerateJava and runs them. A failure for one table is printed and the loop moves on to the
 * next; setup failures end the process with status -1.
 */
package com.miriro.frontline.util;

import com.miriro.frontline.FlContext;
import com.miriro.frontline.Frontline;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.util.filegenerator.GenerateFile;
import com.miriro.frontline.util.filegenerator.GenerateJava;
import com.miriro.frontline.util.filegenerator.GenerateJsp;
import com.miriro.frontline.util.filegenerator.fusion.FusionException;
import com.miriro.frontline.util.filegenerator.template.TemplateBadFormatException;

import java.io.File;
import java.io.IOException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Tool which generate for each DB table specified, file which can be used by
 * frontline (Bean, BeanExtension, BaseHelper, Helper, XML map) and Object Maker
 * specific (jsp pages:edit_action.jsp , edit.jsp, popup.jsp, read_action.jsp,
 * read.jsp)
 * 
 */

public class ObjectMaker {

    /**
     * treatment exits with -1 itself on setup errors, so reaching this exit means the loop
     * finished, whatever happened to individual tables.
     */
    public static void main(String[] args) throws IOException, FrontlineException {
        treatment(args);
        System.exit(0);
    }

    public static void treatment(String[] args) {
        System.out.println();
        System.out.println("ObjectMaker (c) 2001-2013 Examplesoft : Examplesoft CRM v. Spring 2013");
        System.out.println();

        FlContext context = null;
        // The argument table comes from BeanMaker's parser; the checks below rely on it storing
        // options by name and positional arguments under "args".
        Hashtable hashArgs = BeanMaker.getArguments(args);

        // Both the context option and at least one positional argument (the output directory) are
        // required; table names may be absent, in which case nothing is generated.
        if ((!hashArgs.containsKey("-ctx")) || (!hashArgs.containsKey("args"))) {
            showSyntax();
            System.exit(-1);
        }

        System.out.println("Loading context....");

        // load context
        String ctx = (String) hashArgs.get("-ctx");
        // Context names are looked up with a leading slash, so "crm" and "/crm" name the same
        // context.
        if (!ctx.startsWith("/")) {
            ctx = "/" + ctx;
        }

        try {
            context = Frontline.getContext(ctx);

        } catch (FrontlineException ex) {
            System.err.println("\nERROR: unable to get context (" + ex.getMessage() + ")");
            System.exit(-1);
        }

        Vector<?> vectArgs = (Vector) hashArgs.get("args");

        String destPath = null;

        // get output file
        destPath = (String) vectArgs.firstElement();
        // Removing the destination leaves only table names in the vector iterated below.
        vectArgs.remove(0);

        // An empty destination skips all generation without any message.
        if ((destPath != null) && (!"".equals(destPath))) {
            String strFileSeparator = System.getProperty("file.separator");
            // When file.separator is unset, a backslash is used, so destPath always ends with a
            // separator before it is handed to the generators.
            if (strFileSeparator == null) {
                strFileSeparator = "\\";
            }

            if (!destPath.endsWith(strFileSeparator)) {
                // add file separator
                destPath = destPath + strFileSeparator;
            }

            File output = new File(destPath);
            // The path only has to exist; it is not checked to be a directory.
            if ((output == null) || (!output.exists())) {
                System.err.println("\nERROR: '" + destPath + "' output destination path isn't a valid directory");
                System.exit(-1);
            }

            System.out.println("Output destination path = " + destPath);

            Object object;

            for (Object o : vectArgs) {
                object = o;
                String type = object.toString();

                boolean validObject = false;
                try {
                    // A name with no "sql" table in the data dictionary is skipped. A lookup
                    // exception prints an error, while a null result skips the name silently.
                    validObject = context.getDataDictionary().getTable("sql", type) != null;
                } catch (FrontlineException e) {
                    System.err.println("\nObject '" + type
                            + "'  generation fail, object doesn't have associated table in data dictionnary");
                }

                if (validObject) {
                    // Generate Jsp archive
                    System.out.println("Jsp file generation for '" + type + "' object ....");
                    // generate file
                    GenerateFile jspGenerator = null;
                    try {
                        jspGenerator = new GenerateJsp(context, type);
                    } catch (FrontlineException e) {
                        System.out.println("Fusion Values Not Found for Jsp");
                        e.printStackTrace();
                        // continue moves on to the next table name when a generator cannot be
                        // built, so nothing is written for this one.
                        continue;
                    }

                    // Generate Java archives
                    GenerateFile javaGenerator = null;
                    try {
                        javaGenerator = new GenerateJava(context, object.toString());
                    } catch (FrontlineException e1) {
                        System.out.println("Fusion Values Not Found for Java files");
                        e1.printStackTrace();
                        continue;
                    }

                    boolean jspGeneratorFileExist = jspGenerator.checkFileExistence();
                    boolean javaGeneratorFileExist = javaGenerator.checkFileExistence();

                    // Generation runs only when both generators report that their prototype files
                    // exist.
                    if ((!javaGeneratorFileExist) || (!jspGeneratorFileExist)) {
                        System.err
                                .println("\nERROR: Cannot correctly generate files because, previous prototype files are missing");
                    } else {

                        try {
                            // JSP generation runs first; if it fails, the error is printed and
                            // Java generation still runs for the same table.
                            jspGenerator.generate(destPath);
                        } catch (IOException e) {
                            System.out.println("Jsp File Generation impossible");
                            e.printStackTrace();
                        } catch (FrontlineException e) {
                            System.out.println("Jsp File Generation impossible");
                            e.printStackTrace();
                        } catch (FusionException e) {
                            System.out.println("Jsp File Generation impossible");
                            e.printStackTrace();
                        } catch (TemplateBadFormatException e) {
                            System.out.println("Jsp File Generation impossible");
                            e.printStackTrace();
                        }

                        System.out.println("Java file generation....");
                        try {
                            javaGenerator.generate(destPath);
                        } catch (IOException e) {
                            System.out.println("Java File Generation impossible");
                            e.printStackTrace();
                        } catch (FrontlineException e) {
                            System.out.println("Java File Generation impossible");
                            e.printStackTrace();
                        } catch (FusionException e) {
                            System.out.println("Java File Generation impossible");
                            e.printStackTrace();
                        } catch (TemplateBadFormatException e) {
                            System.out.println("Jsp File Generation impossible");
                            e.printStackTrace();
                        }

                        System.out.println("Success, all archives were generate into " + destPath);
                    }
                }
            }
        }
    }

    /** Show syntax. */
    public static void showSyntax() {
        System.out.println("");
        System.out.println("Syntax :");
        System.out.println("    ObjectMaker <output dir> [-ctx <frontline context>]");
        System.out.println("        [Table1 Table2 ...]");
        System.out.println();
        System.out.println("Required parameters:");
        System.out.println();
        System.out.println("    <output dir>  Name of the directory where archives will be generated");
        System.out.println("    -ctx          Name of the Frontline context used to connect to data base");
        System.out.println();
        System.out.println("Optional parameters:");
        System.out.println();
        System.out.println("    [Table1 ...]  For each table specified, its Bean, BeanExtension, BaseHelper,");
        System.out.println("\t\t  Helper, custom mapping .xml, edit_action.jsp , edit.jsp, ");
        System.out.println("\t\t  popup.jsp, read_action.jsp, read.jsp, are generated");
    }

}
