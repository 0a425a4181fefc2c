/*
 * Builds the JSP pages and the mapping XML for one object type into a zip named after the type
 * plus JSPMaker. The constructor registers six templates that share one ValuesFusion and fills the
 * ValuesCustomJSP for the context and type once, through SearchValue.SearchJSPValue. getValues
 * then hands that same object to the readers and to the entry names. checkFileExistence tests the
 * input path of each template directly on disk.
 */
package com.miriro.frontline.util.filegenerator;

import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.PersonBean;
import com.miriro.frontline.util.filegenerator.fusion.AFusion;
import com.miriro.frontline.util.filegenerator.fusion.FusionException;
import com.miriro.frontline.util.filegenerator.fusion.ValuesFusion;
import com.miriro.frontline.util.filegenerator.template.reader.TemplateReader;
import com.miriro.frontline.util.filegenerator.templatefile.FusionTemplateFile;
import com.miriro.frontline.util.filegenerator.templatefile.TemplateFile;
import com.miriro.frontline.util.filegenerator.values.IValuesCustomJSP;
import com.miriro.frontline.util.filegenerator.values.bean.ValuesCustomJSP;

import java.io.File;
import java.io.IOException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class GenerateJsp extends GenerateZipFile {

   private static final Log logger = LogFactory.getLog(PersonBean.class);
   private IValuesCustomJSP jspValues;

   public GenerateJsp(FlContext context, String type) throws FrontlineException {

      super(type + "JSPMaker");

      jspValues = new ValuesCustomJSP(context, type);

      AFusion fusionmanager = new ValuesFusion();

      // Output paths use $$_file_mapping_$$ and $$_directory_jsp_$$, which match the file_mapping
      // and directory_jsp keys that SearchJSPValue sets.
      temps.add(new FusionTemplateFile("mapping",
            "res\\objectmaker\\custom_mappings\\mapping.xml", "src\\java\\META-INF\\custom_mappings\\$$_file_mapping_$$.xml",
            fusionmanager));

      temps
            .add(new FusionTemplateFile("edit",
                  "res\\objectmaker\\jsp\\edit.jsp", "src\\webapps\\edealCRM\\custom\\$$_directory_jsp_$$\\edit.jsp",
                  fusionmanager));

      temps.add(new FusionTemplateFile("edit_menu",
            "res\\objectmaker\\jsp\\edit_action.jsp", "src\\webapps\\edealCRM\\custom\\$$_directory_jsp_$$\\edit_action.jsp",
            fusionmanager));

      temps.add(new FusionTemplateFile("edit_popup",
            "res\\objectmaker\\jsp\\popup.jsp", "src\\webapps\\edealCRM\\custom\\$$_directory_jsp_$$\\popup.jsp",
            fusionmanager));

      temps
            .add(new FusionTemplateFile("read",
                  "res\\objectmaker\\jsp\\read.jsp", "src\\webapps\\edealCRM\\custom\\$$_directory_jsp_$$\\read.jsp",
                  fusionmanager));

      temps.add(new FusionTemplateFile("read_menu",
            "res\\objectmaker\\jsp\\read_action.jsp", "src\\webapps\\edealCRM\\custom\\$$_directory_jsp_$$\\read_action.jsp",
            fusionmanager));

      // the prototypes are named with backslashes: read them on the platform's separator
      for (TemplateFile template : temps) template.setFileIn(template.getFileIn().replace('\\', File.separatorChar));

      logger.info("Searching Values....");
      // The returned Values is not kept because it is jspValues itself, filled in place.
      SearchValue.SearchJSPValue(jspValues);
   }

   @Override
   public Values getValues() {
      // No search happens here, so the repeated calls during generate never add the Field and
      // EditAction entries a second time; the cast holds because ValuesCustomJSP is a Values.
      return (Values) jspValues;
   }

   @Override
   protected TemplateReader getReader(TemplateFile templateFile) throws IOException, FusionException {
      // Same lookup as the inherited method, but this override declares no FrontlineException.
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
         String inFilePath = tempFile.getFileIn();
         // These paths are relative, so they resolve against the working directory; every missing
         // prototype is logged, not just the first.
         File inFile = new File(inFilePath);
         if (!inFile.exists()) {
            result = false;
            logger.error("Following prototype file '" + inFilePath + "' doesn't exist");
         }
      }
      return result;
   }
}
