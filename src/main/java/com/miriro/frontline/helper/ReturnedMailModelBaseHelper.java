/*
 * Links returned-mail handling to a remote hub and to an ordered set of matching models. Messages
 * go up to the hub through one service client. Bounce templates come back as a zip, which is
 * unzipped into a single CSV, stored as an attachment and passed to a data-import execution that
 * is polled until it finishes. initAnalysisModel loads the active models into a static list that
 * analysis and analysisFax both read, so it must run before them; each of those tries the models
 * in position order and stops at the first non-empty match.
 */
package com.miriro.frontline.helper;

import com.miriro.frontline.AttachmentBean;
import com.miriro.frontline.DIExecutionBean;
import com.miriro.frontline.DIModelBean;
import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.ReturnedMailModelBean;
import com.miriro.frontline.SyntaxException;
import com.miriro.frontline.Utils;
import com.miriro.frontline.helper.custom.ReturnedMailModelHelper;
import com.miriro.frontline.services.bouncedemailupload.BouncedEmailUploadServiceClient;
import com.miriro.frontline.services.getbouncedemailtemplate.GetBouncedEmailTemplateServiceClient;

import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Hashtable;
import java.util.Map;
import java.util.Vector;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javax.mail.Message;
import javax.mail.internet.MimeMessage;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ReturnedMailModelBaseHelper extends ReturnedMailModelAnalysisHelper {
	
	protected static final Log logger = LogFactory.getLog(ReturnedMailModelBaseHelper.class);
	
	/**
	 * Active models ordered by RmmPosition and shared by all callers; it stays null until
	 * initAnalysisModel succeeds, and a failed reload keeps the previous list.
	 */
	private static Vector<ReturnedMailModelBean> vecAnalysisModels = null;

    public ReturnedMailModelBaseHelper(ReturnedMailModelBean rtnMailBean) {
        super(rtnMailBean);
    }
    
    /**
     * Returns whatever the upload client reports; any failure, including a wrongly typed client,
     * is logged and rethrown as a FrontlineException carrying the cause's message.
     */
    public static boolean exportMessageToHub(MimeMessage message, String emlID, FlContext context) 
    	throws FrontlineException {
    	boolean isWellExported = false;
   		 
   		try{
   	        BouncedEmailUploadServiceClient bouncedEmailUploadServiceClient =
   	        	(BouncedEmailUploadServiceClient)context.getServiceManager()
 	       			.getServiceClient("BouncedEmailUpload");

   	        bouncedEmailUploadServiceClient.initialize();
    
   	        isWellExported = bouncedEmailUploadServiceClient.exportMessage(message, emlID);
   	        
   		 } catch (Exception e) {
   			logger.error("ERROR HUB Based BOUNCES EMAIL UPLOAD : ", e);
   			throw new FrontlineException("Hub error: cannot upload message:" + e.getMessage());
   		 }
   		 
   		 return isWellExported;
    }

    /**
     * Returns null when the hub sends no content, and in that case skips the import; otherwise it
     * returns the attachment after its import has run and been polled to completion. Errors during
     * download or storage are only logged.
     */
    public static AttachmentBean importTemplatesFromHub(FlContext context) {
    	AttachmentBean csvFile = null;
		   
   		 try{
       		GetBouncedEmailTemplateServiceClient getBouncedEmailTemplateServiceClient =
   	         (GetBouncedEmailTemplateServiceClient)context.getServiceManager()
   		        .getServiceClient("GetBouncedEmailTemplate");
   	        		
   	        getBouncedEmailTemplateServiceClient.initialize();
   	        InputStream inputStream = getBouncedEmailTemplateServiceClient.importTemplates();
							
			OutputStream unzippedStream = null;
			ByteArrayInputStream stream = null;
			try { 
				// All zip entries are joined into one buffer, so an archive with several entries
				// yields one combined CSV.
				unzippedStream = unzipStream(inputStream);
				stream = new ByteArrayInputStream(
						((ByteArrayOutputStream)unzippedStream).toByteArray());
				// Empty unzipped content ends the method here, and the finally block still flushes
				// and closes the buffer.
				if(stream.available() == 0){
					logger.debug("No CSV file to process.... stopping");
					return null;
				}
			} finally { 
    			unzippedStream.flush();
				unzippedStream.close();
			}

			logger.debug("Stream size: " + stream.available());
			// store in Frontline
			csvFile = new AttachmentBean(context);
			csvFile.setAttContentType("application/csv");
			// On a ByteArrayInputStream, available() is the full remaining length, so one read
			// fills the array.
			int length = stream.available();
			byte [] attFile = new byte[length];
			stream.read(attFile);
			csvFile.setAttFile(attFile);

			SimpleDateFormat sdf = new SimpleDateFormat("ddMMyyyy");
			// The description tags the template with the download day, written as day, month and
			// four-digit year with no separators.
			csvFile.setAttDesc("RETRNTEMPL-" + sdf.format( new Date() ));
			csvFile.setAttFileName("RETRNTEMPL.csv");
			csvFile.save();
			csvFile.saveBinary();
   		 }catch (Exception e) {
   			logger.error("ERROR HUB Based BOUNCES EMAIL UPLOAD : ", e);
   		 }

   		 // import the csv file
   		runImport(csvFile, "RETRNTEMPL", context);

   		 return csvFile;
    }
    
  	/**
  	 * Reads each entry of the zip stream in turn and appends its bytes to one in-memory buffer,
  	 * which it returns; any read error becomes a FrontlineException.
  	 */
  	public static ByteArrayOutputStream unzipStream(InputStream inputStream)
  		throws FrontlineException {
  		int buffer = 8192;
  		ByteArrayOutputStream outStream = new ByteArrayOutputStream();

  		try {
  			BufferedOutputStream dest = null;
  			ZipEntry entry;
  			ZipInputStream zis = new ZipInputStream(inputStream);
  			
  			while ((entry = zis.getNextEntry()) != null) {
  				byte data[] = new byte[buffer];

  				// append the entry content to the output stream
  				dest = new BufferedOutputStream(outStream, buffer);
  				int count;
  				// zis.read returns -1 at the end of the current entry rather than the whole
  				// archive, so this loop copies exactly one entry.
  				while ((count = zis.read(data, 0, buffer)) != -1) {
  					dest.write(data, 0, count);
  				}
  				dest.flush();
  				dest.close();
  			}

  			// Closing the zip stream also closes the hub input stream it wraps.
  			zis.close();
  			
  			return outStream;
  		} catch (Exception e) {
  			logger.error("cannot unzip the stream exception", e);
  			throw new FrontlineException("Cannot unzip stream coming from hub");
  		}
  	}

    /**
     * Starts a data-import execution on the stored CSV with the import model that has the given
     * code, then blocks the calling thread until the execution reports FINISH. Every error is
     * logged and swallowed.
     */
    private static void runImport(AttachmentBean csvFile, String model, FlContext context) {
	     try{
	        DIExecutionBean diExe = new DIExecutionBean(context);
	        diExe.setDieFileID(csvFile.getAttID());
	        diExe.setDieFileName(csvFile.getAttFileName());
	        Vector<?> v = DIModelBean.listSummary(context, new String[]{"DimID"}, 
	                new String[][]{new String[]{
		    				"DimCode = " + Utils.formatToSQL(context, model)
		    	}});
	    	// The id stays empty when no import model has that code, and the execution is still
	    	// saved and run with the empty model id.
	    	String dieModelID = "";
	        if(v != null && v.size() > 0){
		    	Hashtable<?, ?> dimodel = (Hashtable<?, ?>)v.get(0);
		    	dieModelID = (String)dimodel.get("DimID");
	    	}
	    	diExe.setDieModelID(dieModelID);
	    	diExe.save();
	    	diExe.execute();

			    	
	    	// get the exe id
	    	String dieID = diExe.getDieID();
            Vector<?> div = DIExecutionBean.listSummary(context, new String[]{"DieFlag"}, 
                    new String[][]{new String[]{
	    				"DieID = " + Utils.formatToSQL(context, dieID)
	    	}});
            // Only the first row is read; the flag it holds is an id that the data dictionary maps
            // to a code.
            Hashtable<?, ?> diexe = (Hashtable<?, ?>)div.get(0);
  			String dieFlagID = (String)diexe.get("DieFlag");
  			DataDictionary dico = context.getDataDictionary();
  			// A null flag becomes an empty code, which keeps the loop below polling.
  			String dieFlag = dieFlagID != null ? dico.getRefCode("Ist", "Te1", dieFlagID) : "";
  			while(!"FINISH".equals(dieFlag)){
  			    // The flag is re-read from storage every ten seconds until its code equals FINISH.
  			    Thread.sleep(10000);
  	            div = DIExecutionBean.listSummary(context, new String[]{"DieFlag"}, 
  	                    new String[][]{new String[]{
  		    				"DieID = " + Utils.formatToSQL(context, dieID)
  		    	}});
  			    diexe = (Hashtable<?, ?>)div.get(0);
      			dieFlagID = (String)diexe.get("DieFlag");
      			dieFlag = dieFlagID != null ? dico.getRefCode("Ist", "Te1", dieFlagID) : "";
  			}

			} catch (Exception e) {
				logger.error("Error processing import", e);
			}
    }
    
    /**
     * Create the list,ordered by the Model Position field, of returned mail model bean.
     * This methods must be executed before to launch the matching process
     * @param context
     * @throws FrontlineException
     */
    public static void initAnalysisModel(FlContext context) throws FrontlineException{
        // A null context is rejected at once; query errors after that are only logged, and the
        // earlier list stays in place.
        if (context==null)
            throw new FrontlineException("["+"AnalysisIncomingMail"+"] unable to initialize : context in constructor is null.");

         String[][] query = {{"RmmActive = 1 "}};
         String[] orderBy = {"RmmPosition"};
         try{
             vecAnalysisModels = ReturnedMailModelBean.list(context,query,orderBy);
         }catch(SyntaxException Se){
            logger.error("Synthax Error :"+Se.getMessage());
         }catch(FrontlineException fe){
            logger.error("Error on action ::"+fe.getMessage());
         }
     }

    /**
     * Tries each loaded model in order. The first model whose matchingProcess returns a non-empty
     * map has its address-to-status entries copied into addrAndStatus, and the search ends with
     * true. A model that throws is skipped, and false means no model matched or none are loaded.
     * For example, with models at positions 1, 2 and 3, where 1 throws and 2 matches, model 3 is
     * never tried.
     */
    public static boolean analysis(Message mail, Hashtable addrAndStatus){

        Map htAddressAndStatus = null;

        if (vecAnalysisModels==null || vecAnalysisModels.isEmpty()){
            logger.debug("Unable to find match for this email message");
            return false;
        }

        for(int compteur=0; compteur<vecAnalysisModels.size();compteur++){
            ReturnedMailModelBean modelbean = vecAnalysisModels.elementAt(compteur);

            // The model code is only logged here; a model with no code set is still tried.
            try{logger.debug("Matching process est lanc\ufffd pour le modele num:"+modelbean.getRmmCode());}catch(FieldNotInitializedException fnie){}

            try{
                ReturnedMailModelHelper rmmHlpr = (ReturnedMailModelHelper)ReturnedMailModelHelper.factory(modelbean);
                htAddressAndStatus = rmmHlpr.matchingProcess(mail);
            }catch(FrontlineException e){
                logger.debug("Exception matching this model with message",e);
                continue;
            }

            if(htAddressAndStatus==null || htAddressAndStatus.isEmpty()){
                continue;
            }else{
                // Entries are added to the caller's table without clearing it, so matching keys
                // are overwritten and the other keys are kept.
                addrAndStatus.putAll(htAddressAndStatus);
                return true;
            }
        }
        logger.debug("Unable to find match for this email message");
        return false;
    }

    /**
     * Counts active models using the same RmmActive filter as initAnalysisModel, and returns 0
     * when the query fails.
     */
    public static int getNbActivedModel(FlContext context){
        int nbModel = 0;
        String sqlQuery = "SELECT COUNT(*) AS counter "+
                          "FROM ReturnedMailModel WHERE RmmActive = 1 ";
        try{
            nbModel = BasicHelper.runSQLCount(context,sqlQuery,"counter");
        }catch(Exception e){
            logger.error("Exception when getting model count. query : "+sqlQuery, e);
        }
        return nbModel;
    }
    
    /** Analysis a message to return fax and status.
     * 
     * @param mail
     * @param faxAndStatusAndInfo
     * @return
     */
    public static boolean analysisFax(Message mail, Hashtable faxAndStatusAndInfo){

        // Runs the same first-match search as analysis, but asks each model through
        // matchingProcessFax and copies the winning fax, status and info entries into
        // faxAndStatusAndInfo.
        Map htFaxAndStatusAndInfo = null;

        if (vecAnalysisModels==null || vecAnalysisModels.isEmpty()){
            logger.debug("Unable to find match for this email message");
            return false;
        }

        for(int compteur=0; compteur<vecAnalysisModels.size();compteur++){
            ReturnedMailModelBean modelbean = vecAnalysisModels.elementAt(compteur);

            try{logger.debug("Matching process est lanc\ufffd pour le modele num:"+modelbean.getRmmCode());}catch(FieldNotInitializedException fnie){}

            try{
                ReturnedMailModelHelper rmmHlpr = (ReturnedMailModelHelper)ReturnedMailModelHelper.factory(modelbean);
                htFaxAndStatusAndInfo = rmmHlpr.matchingProcessFax(mail);
            }catch(FrontlineException e){
                logger.debug("Exception matching this model with message",e);
                continue;
            }

            if(htFaxAndStatusAndInfo==null || htFaxAndStatusAndInfo.isEmpty()){
                continue;
            }else{
                faxAndStatusAndInfo.putAll(htFaxAndStatusAndInfo);
                return true;
            }
        }
        logger.debug("Unable to find match for this email message");
        return false;
    }
}
