/*
 * Renders a list of template files into one output using one shared set of values. generate
 * fetches the values, stores destPath, opens the output, then for each entry of temps gets a
 * reader and a writer, appends every rendered block, closes that writer, and finally closes the
 * output. Subclasses fill temps in their constructors and supply the values and the opening and
 * closing of outputs. The reader and writer fields hold only the current template's pair and are
 * replaced on each turn of the loop.
 */
package com.miriro.frontline.util.filegenerator;

import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.util.filegenerator.fusion.FusionException;
import com.miriro.frontline.util.filegenerator.template.TemplateBadFormatException;
import com.miriro.frontline.util.filegenerator.template.reader.TemplateReader;
import com.miriro.frontline.util.filegenerator.template.writer.TemplateWriter;
import com.miriro.frontline.util.filegenerator.templatefile.TemplateFile;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public abstract class GenerateFile {

   private static final Log logger = LogFactory.getLog(GenerateFile.class);
   protected List<TemplateFile> temps = new ArrayList<TemplateFile>();
   protected String destPath;
   TemplateReader reader;
   TemplateWriter writer;

   public void generate(String destPath) throws IOException, FrontlineException, FusionException,
         TemplateBadFormatException {
      Values v = getValues();
      // Set before openOut, since a subclass may build the output location from destPath.
      this.destPath = destPath;
      openOut();

      for (TemplateFile templateFile : temps) {
         reader = getReader(templateFile);
         writer = getWriter(templateFile);
         logger.info("file : " + templateFile.getName());
         while (reader.hasBloc()) {
            try {
               // Each block is rendered with the values fetched once at the start; a bad template
               // is logged and rethrown as the same exception type with the template's name added,
               // which stops generation.
               writer.append(reader.printTemplate(v));
            } catch (TemplateBadFormatException e) {
               logger.error("template error :" + templateFile.getName(), e);
               throw new TemplateBadFormatException("template error :" + templateFile.getName(), e);
            }
            writer.flush();
         }
         closeWriter(writer);
      }

      closeOut();

   }

   protected abstract void openOut();

   protected abstract void closeOut();

   protected abstract void closeWriter(TemplateWriter out) throws FileNotFoundException;

   public abstract Values getValues();

   protected TemplateWriter getWriter(TemplateFile templateFile) throws FrontlineException, IOException,
         FusionException {
      return templateFile.getWriter(getValues());
   }

   protected TemplateReader getReader(TemplateFile templateFile) throws IOException, FrontlineException,
         FusionException {
      return templateFile.getReader(getValues());
   }

   public abstract boolean checkFileExistence();

}
