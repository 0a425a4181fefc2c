/*
 * Builds the Java sources for one object type into a zip named after the type plus JavaMaker. The
 * constructor registers four templates that share one ValuesFusion. getValues runs
 * SearchValue.SearchJavaValue on the ValuesJava built for the context and type, so the values
 * reach both the readers and the entry names. checkFileExistence asks each template to check
 * itself.
 */
package com.miriro.frontline.util.filegenerator;

import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.util.filegenerator.fusion.AFusion;
import com.miriro.frontline.util.filegenerator.fusion.FusionException;
import com.miriro.frontline.util.filegenerator.fusion.ValuesFusion;
import com.miriro.frontline.util.filegenerator.template.reader.TemplateReader;
import com.miriro.frontline.util.filegenerator.templatefile.BeanTextCopyTemplateFile;
import com.miriro.frontline.util.filegenerator.templatefile.FusionTemplateFile;
import com.miriro.frontline.util.filegenerator.templatefile.TemplateFile;
import com.miriro.frontline.util.filegenerator.values.IValuesJava;
import com.miriro.frontline.util.filegenerator.values.bean.ValuesJava;

import java.io.File;
import java.io.IOException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class GenerateJava extends GenerateZipFile {

   private static final Log logger = LogFactory.getLog(GenerateJava.class);
   private String type;
   IValuesJava javaValues;
   FlContext context;

   public GenerateJava(FlContext context, String type) throws FrontlineException {
      // The zip name becomes type + "JavaMaker"; for type "Contact", generate("/tmp/out/") writes
      // /tmp/out/ContactJavaMaker.zip.
      super(type + "JavaMaker");
      this.context = context;
      this.type = type;

      javaValues = new ValuesJava(context, type);
      AFusion fusionmanager = new ValuesFusion();
      BeanTextCopyTemplateFile btcTemplateFile = new BeanTextCopyTemplateFile("Bean",
            "src\\java\\com\\edeal\\frontline\\custom\\", context, type, fusionmanager);
      // The $$_..._$$ names in the output paths below match keys set by SearchJavaValue, such as
      // classNameExtension and classNameHelper; only input paths get separator conversion, and
      // output paths stay as written.
      temps.add(btcTemplateFile);

      // Classe BeanExtension
      temps.add(new FusionTemplateFile("BeanExtension",
            "res\\objectmaker\\java\\com.miriro.frontline.custom\\BeanExtension.java",
            "src\\java\\com\\miriro\\frontline\\custom\\$$_classNameExtension_$$.java", fusionmanager));

      // Classe BaseHelper
      temps.add(new FusionTemplateFile("BaseHelper",
            "res\\objectmaker\\java\\com.miriro.frontline.helper\\BaseHelper.java",
            "src\\java\\com\\miriro\\frontline\\helper\\$$_classNameBaseHelper_$$.java", fusionmanager));

      // Classe Helper
      temps.add(new FusionTemplateFile("Helper",
            "res\\objectmaker\\java\\com.miriro.frontline.helper.custom\\Helper.java",
            "src\\java\\com\\miriro\\frontline\\helper\\custom\\$$_classNameHelper_$$.java", fusionmanager));

      // the prototypes are named with backslashes: read them on the platform's separator
      for (TemplateFile template : temps) template.setFileIn(template.getFileIn().replace('\\', File.separatorChar));

   }

   @Override
   public Values getValues() {
      logger.info("Searching Values....");
      // Runs again on every call: generate calls this once, then again inside getReader and
      // getFile for each template, so four templates give nine searches, each putting the same
      // default keys onto the same javaValues object.
      return SearchValue.SearchJavaValue(javaValues);
   }

   @Override
   protected TemplateReader getReader(TemplateFile templateFile) throws IOException, FusionException {
      return templateFile.getReader(getValues());
   }

   @Override
   protected String getFile(TemplateFile templateFile) throws FrontlineException, IOException, FusionException {
      return templateFile.getOut(getValues());
   }

   @Override
   public boolean checkFileExistence() {
      boolean result = true;
      for (TemplateFile tempFile : temps) {
         // The template's own check comes before && so every template is checked, even after one
         // has failed.
         result = tempFile.checkFileExistence() && result;
      }
      return result;
   }

}
