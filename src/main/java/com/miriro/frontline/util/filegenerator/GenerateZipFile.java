/*
 * Writes each rendered template as one entry of a single zip archive. openOut creates the archive
 * at destPath + file + ".zip" by plain concatenation, so destPath needs a trailing separator.
 * getWriter starts an entry named by the subclass's getFile and wraps the zip stream in a buffered
 * text writer. closeWriter ends that entry and closeOut closes the archive, so entries are written
 * strictly one after another.
 */
package com.miriro.frontline.util.filegenerator;

import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.util.filegenerator.fusion.FusionException;
import com.miriro.frontline.util.filegenerator.template.writer.TemplateTextWriter;
import com.miriro.frontline.util.filegenerator.template.writer.TemplateWriter;
import com.miriro.frontline.util.filegenerator.templatefile.TemplateFile;

import java.io.BufferedWriter;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public abstract class GenerateZipFile extends GenerateFile {

   private static final Log logger = LogFactory.getLog(GenerateZipFile.class);
   protected ZipOutputStream zip;
   protected String file;

   public GenerateZipFile(String file) {
      this.file = file;
   }

   @Override
   protected TemplateWriter getWriter(TemplateFile templateFile) throws FileNotFoundException {
      try {
         // Any failure to name or start the entry comes out as a FileNotFoundException with no
         // message, the only checked type this override declares.
         zip.putNextEntry(new ZipEntry(getFile(templateFile)));
         // A new writer is made for each entry over the same zip stream, using the platform's
         // default charset.
         return new TemplateTextWriter(new BufferedWriter(new OutputStreamWriter(zip)));
      } catch (IOException e) {
         logger.info("openning entry zip file occur problem");
         throw new FileNotFoundException();
      } catch (FrontlineException e) {
         logger.info("openning entry zip file occur problem");
         throw new FileNotFoundException();
      } catch (FusionException e) {
         logger.info("openning entry zip file occur problem");
         throw new FileNotFoundException();
      }
   }

   protected abstract String getFile(TemplateFile templateFile) throws FrontlineException, IOException,
         FusionException;

   @Override
   protected void closeWriter(TemplateWriter out) throws FileNotFoundException {
      try {
         // Only the entry is closed, not the writer, so the zip stream stays open for the next
         // entry; text still held in the BufferedWriter must already be flushed, which generate
         // does after each block.
         zip.closeEntry();
      } catch (IOException e) {
         logger.info("closing entry zip file occur problem");
      }
   }

   @Override
   protected void openOut() {
      try {
         zip = new ZipOutputStream(new FileOutputStream(destPath + file + ".zip"));
      } catch (FileNotFoundException e) {
         logger.info("openning zip file occur problem");
      }
   }

   @Override
   protected void closeOut() {
      try {
         zip.close();
      } catch (IOException e) {
         logger.info("closing zip file occur problem");
      }
   }

}
