/*
 * Adapts a data import to the task framework by turning command-line style arguments into the
 * array DataImport expects. getArguments groups the arguments into option/value pairs and loose
 * values. run then fills in a default context name, drops any -f option and flattens the table
 * back into an array. It passes the task output as both of the importer's writers. An aborted
 * import ends the task with an error status, and any exception becomes a RuntimeException.
 */
package com.miriro.frontline;

import com.miriro.frontline.dataimport.DataImport;
import com.miriro.frontline.tasks.ETaskStatus;
import com.miriro.frontline.tasks.FlTaskActionUnit;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class DataImportAction extends FlTaskActionUnit
{
  private static final Log logger = LogFactory.getLog(DataImportAction.class);

  public DataImportAction(){}



  /**
   * Maps each "-x" token to the token after it, or to "" when that token is missing or is itself
   * an option; plain tokens collect in a Vector under "args". For example
   * {"-v","-ctx","prod","file"} gives -v="", -ctx=prod, args=[file]. A lone "-" is dropped and a
   * repeated option keeps its last value.
   */
  public static Hashtable getArguments(String[] args)
  {
    Hashtable hashResult = new Hashtable();

    for(int i = 0; i < args.length; i++)
    {
      String paramOption = args[i];
      if(paramOption.startsWith("-"))
      {
        String paramValue = null;
        i = i + 1;
        if((i < args.length) &&
           (!args[i].startsWith("-")))
        {
          paramValue = args[i];
        }
        else
        {
          // Steps back so the next option is read on the following pass.
          i = i - 1;
          paramValue = "";
        }
        if((paramOption.length() > 1) &&
          (paramValue != null))
        {
          hashResult.put(paramOption, paramValue);
        }
      }
      else
      {
        Vector vectArgs = (Vector)hashResult.get("args");
        if(vectArgs == null)
        {
          vectArgs = new Vector();
        }
        vectArgs.addElement(args[i]);
        hashResult.put("args", vectArgs);
      }
    }
    return hashResult;
  }

  /**
   * Runs the data import with the given command line arguments
   *
   * @param args String[]
   */
  public ETaskStatus run(String[] args) throws UnfinishedTaskException
  {
    // parse the command line arguments
    Hashtable hashArgs = getArguments(args);
    if(hashArgs.get("-ctx") == null)
    {
      hashArgs.put("-ctx", getContext().getContextName());
    }

    if(hashArgs.get("-f") != null)
    {
      hashArgs.remove("-f");
    }

    Vector vectArgs = new Vector();
    Enumeration keys = hashArgs.keys();
    String strKey  = null;
    // Hashtable enumeration order is not fixed, so loose values and option pairs may come out in
    // any order relative to each other, though each option is still directly followed by its
    // value.
    while(keys.hasMoreElements())
    {
      strKey = (String)keys.nextElement();
      Object obj = hashArgs.get(strKey);
      if(obj instanceof Vector)
      {
        vectArgs.addAll((Vector)obj);
      }
      else
      {
        vectArgs.addElement(strKey);
        vectArgs.addElement(obj);
      }
    }
    try
    {
      DataImport importer = new DataImport((String[])vectArgs.toArray(new String[vectArgs.size()]),getOut(),getOut());
      if(importer.isAborted())
      {
        return FINISH_WITH_ERROR;
      }
    }
    catch(Exception ex)
    {
      logger.error("Data import failed", ex);
      throw new RuntimeException("Data import failed", ex);
    }
    return FINISH_WITH_SUCCES;
  }
}
