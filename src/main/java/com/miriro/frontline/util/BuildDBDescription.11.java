package com.miriro.frontline.util;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.Frontline;

import java.io.FileOutputStream;
import java.util.Hashtable;
import java.util.Vector;
import org.apache.commons.lang.StringUtils;

public class BuildDBDescription
{
    private FlContext context = null;

    public static void main(String args[])
    {
        boolean addObjectData = false;
        System.out.println();
        System.out.println("BuildDBDescription (c) 2001-2013 Acme Soft : Acme Soft CRM v. Spring 2013");
        System.out.println();
        Hashtable hashArgs = getArguments(args);
        // Check required parameters
        if (hashArgs.get("-ctx") == null || hashArgs.get("args") == null)
        {
            showSyntax();
            System.exit(-1);
        }
        // -a takes no value; its mere presence turns on object data.
        if (hashArgs.get("-a") != null) addObjectData = true;
        String encoding = (String)hashArgs.get("-encoding");
        // isEmpty treats both a missing and an empty -encoding as absent, so either falls back to
        // UTF-8.
        if (StringUtils.isEmpty(encoding)) encoding = "UTF-8";
        System.out.println("Using encoding: " + encoding);
        FlContext context = null;
        FileOutputStream out = null;
        // The FromUtility property is set only for the duration of the run and is cleared in the
        // finally block.
        System.setProperty("FromUtility", "1");
        try {
            context = Frontline.getContext((String)hashArgs.get("-ctx"));
            Vector vecArgs = (Vector)hashArgs.get("args");
            // Only the first positional argument names the output file; any further positional
            // arguments are ignored.
            out = new FileOutputStream((String)vecArgs.firstElement());
            System.out.println();
            new BuildDBDescription(context).buildDBDescription(out, addObjectData, encoding);
            System.out.println();
            System.out.println("Done...........");
        }
        catch (Exception ex)
        {
            System.err.println(ex.getClass().getName() + " : " + ex.getMessage());
        }
        finally
        {
            try { System.clearProperty("FromUtility"); } catch (Throwable t) { }
            // out is still null when the context lookup or file creation fails, so the resulting
            // exception is swallowed here along with any close error.
            try { out.close(); } catch (Exception ex) { }
        }
        System.exit(0);
    }

    private static void showSyntax()
    {
        System.out.println("");
        System.out.println("Syntax :");
        System.out.println("    BuildDBDescription <xml file> -ctx <frontline context> [-a] [-encoding <encoding>]");
        System.out.println();
        System.out.println("Required parameters:");
        System.out.println();
        System.out.println("    <xml file> Name of the XML file to write to");
        System.out.println("    -ctx       Name of the Frontline context used to connect to data base");
        System.out.println();
        System.out.println("Optional parameters:");
        System.out.println();
        System.out.println("    -a         Add object data to XML (actors, sites, department data, etc)");
        System.out.println("    -encoding  Encoding to use for the XML output file. Defaults to UTF-8");
    }

}
