/*
 * Pulls five kinds of activity log (TRACKURL, SUBSCRIBE, UNSUBSCRIBE, NOMAIL, OPENMAIL) from the
 * NetBusinessLog service client and applies them to person, silhouette, newsletter, population,
 * event and publication records. run calls each nested worker's run method directly, so the
 * workers execute one after another on the calling thread, in that order. Each worker loops:
 * getNetBusinessLog unzips one batch, fingerprints it, stores it as a CSV attachment and marks it
 * READ and then PROCESSED. The matching process method then imports the batch through runImport
 * and handles every inbound log row in that type's pending status, moving each row to the next
 * status. A worker's loop ends when a batch comes back empty or null, or when an exception is
 * raised.
 */
package com.miriro.frontline.tasks.action;

import com.miriro.frontline.AccessDeniedException;
import com.miriro.frontline.AttachmentBean;
import com.miriro.frontline.BasicBean;
import com.miriro.frontline.DIExecutionBean;
import com.miriro.frontline.DIModelBean;
import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.EMailLinkBean;
import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.InBoundLogBean;
import com.miriro.frontline.MassEmailingBean;
import com.miriro.frontline.PersonBean;
import com.miriro.frontline.PersonEventBean;
import com.miriro.frontline.PopulationEntryBean;
import com.miriro.frontline.PublicationBean;
import com.miriro.frontline.PublicationOutletBean;
import com.miriro.frontline.PublicationStatsBean;
import com.miriro.frontline.SilhouetteBean;
import com.miriro.frontline.UnfinishedTaskException;
import com.miriro.frontline.Utils;
import com.miriro.frontline.WebOperationBean;
import com.miriro.frontline.helper.BasicHelper;
import com.miriro.frontline.helper.custom.EMailLinkHelper;
import com.miriro.frontline.helper.custom.EmailSentHelper;
import com.miriro.frontline.helper.custom.InBoundLogHelper;
import com.miriro.frontline.helper.custom.OriginHelper;
import com.miriro.frontline.helper.custom.PersonHelper;
import com.miriro.frontline.services.FlServiceException;
import com.miriro.frontline.services.netbusinesslog.NetBusinessLogServiceClient;
import com.miriro.frontline.tasks.ETaskStatus;
import com.miriro.frontline.tasks.FlTaskActionUnit;

import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Task unit whose run drives the five log workers; the inner worker classes use the enclosing
 * instance's context, log and getOut, so every result message ends up in the same task output.
 */
public class NetBusinessLogAction extends FlTaskActionUnit{

	private static final Log logger = LogFactory.getLog( NetBusinessLogAction.class );
	
	/**
	 * Batch size sent to the service in the parameter string "size=1000" on every request of every
	 * worker.
	 */
	private final int nbOfLogToRetrieve = 1000;
	
	public NetBusinessLogAction(){
		super();
	}
	
	/**
	 * The params argument is not read. Workers catch their own per-pass errors, so only an
	 * exception escaping a worker's run reaches the catch below, where it becomes an
	 * UnfinishedTaskException that keeps only the message.
	 */
	@Override
	public ETaskStatus run(String[] params) throws UnfinishedTaskException{
		
		try{
			
			// run() is called rather than start(), so this worker finishes completely before the
			// SUBSCRIBE worker is created.
			TrackUrlThread trackTh = new TrackUrlThread();
			trackTh.run();
	
			SubscribeThread subscribeTh = new SubscribeThread();
			subscribeTh.run();
			
			UnsubscribeThread unsubscribeTh = new UnsubscribeThread();		
			unsubscribeTh.run();
			
			NoMailThread noMailTh = new NoMailThread();
			noMailTh.run();
				
			OpenMailThread openMailTh = new OpenMailThread();
			openMailTh.run();
			
		}catch(Exception e){
			throw new UnfinishedTaskException(e.getMessage());
		}				
		return ETaskStatus.STATUS_WITH_SUCCESS;
	}
	
	class TrackUrlThread extends Thread{
		@Override
		public void run(){
			int cnt = 0;
			// The empty AttachmentBean only seeds the loop condition; if its constructor throws,
			// csvFile stays null, no batch is fetched and the worker reports that no logs were
			// processed.
			AttachmentBean csvFile = null;
			try {
				csvFile = new AttachmentBean();
			} catch (FrontlineException e1) {
			}
			while(csvFile != null){				
				try{
					// A null result (empty batch or service error) is still handed to
					// processTrackUrlLog, which skips the import but handles pending rows; the
					// while condition then ends the loop.
					csvFile = getNetBusinessLog("TRACKURL", "size="+nbOfLogToRetrieve);
					cnt = processTrackUrlLog(csvFile);
					logger.debug("TRACKURL: Processed "+cnt+" entries");									
				}catch(Exception e){
					// Any failure ends only this worker's loop; the message is written to the task
					// output as an HTML paragraph and the following workers still run.
					log("<p>TRACKURL Exception: "+e.getMessage()+"</p>");
					break;
				}
			}			
			if(cnt == 0){
				log("<p>TRACKURL: No logs processed</p>");
			}else{
				log("<p>TRACKURL: processed "+cnt+" line(s)</p>");
			}
			// Flushed after each worker so its summary line is written before the next worker
			// starts.
			getOut().flush();
		}
	}
	
	class SubscribeThread extends Thread{
		@Override
		public void run(){
			int cnt = 0;
			AttachmentBean csvFile = null;
			try {
				csvFile = new AttachmentBean();
			} catch (FrontlineException e1) {
			}
			while(csvFile != null){				
				try{
					// cnt accumulates across passes; for example, a batch giving 1000 rows
					// followed by an empty batch giving 0 rows reports 1000.
					csvFile = getNetBusinessLog("SUBSCRIBE", "size="+nbOfLogToRetrieve);
					cnt += processSubscribeLog(csvFile);
					// The rows of the pass that received null have already been counted above;
					// only then does the explicit break end the loop.
					if(csvFile != null){
						logger.debug("SUBSCRIBE: Processed "+cnt+" entries");						
					}else{
						break;
					}
				}catch(Exception e){
					log("<p>SUBSCRIBE: "+e.getMessage()+"</p>");
					break;
				}
			}			
			if(cnt == 0){
				log("<p>SUBSCRIBE: No logs processed</p>");
			}else{
				log("<p>SUBSCRIBE: processed "+cnt+" line(s)</p>");
			}
			getOut().flush();
		}
	}
	
	class UnsubscribeThread extends Thread{
		@Override
		public void run(){
			int cnt = 0;
			AttachmentBean csvFile = null;
			try {
				csvFile = new AttachmentBean();
			} catch (FrontlineException e1) {
			}
			while(csvFile != null){				
				try{
					// No explicit break here: after a pass that received null, the while condition
					// stops the loop.
					csvFile = getNetBusinessLog("UNSUBSCRIBE", "size="+nbOfLogToRetrieve);
					cnt += processUnsubscribeLog(csvFile);
					logger.debug("UNSUBSCRIBE: Processed "+cnt+" entries");					
				}catch(Exception e){
					log("<p>UNSUBSCRIBE: "+e.getMessage()+"</p>");
					break;
				}
			}			
			if(cnt == 0){
				log("<p>UNSUBSCRIBE: No logs processed</p>");
			}else{
				log("<p>UNSUBSCRIBE: processed "+cnt+" line(s)</p>");
			}
			getOut().flush();
		}
	}
	
	class NoMailThread extends Thread{
		@Override
		public void run(){
			int cnt = 0;
			AttachmentBean csvFile = null;
			try {
				csvFile = new AttachmentBean();
			} catch (FrontlineException e1) {
			}
			while(csvFile != null){				
				try{
					// Same fetch, process and accumulate cycle as UNSUBSCRIBE, for the NOMAIL log
					// type.
					csvFile = getNetBusinessLog("NOMAIL", "size="+nbOfLogToRetrieve);
					cnt += processNoMailLog(csvFile);
					logger.debug("NOMAIL: Processed "+cnt+" entries");					
				}catch(Exception e){
					log("<p>NOMAIL: "+e.getMessage()+"</p>");
					break;
				}
			}			
			if(cnt == 0){
				log("<p>NOMAIL: No logs processed</p>");
			}else{
				log("<p>NOMAIL: processed "+cnt+" line(s)</p>");
			}
			getOut().flush();
		}
	}
	
	class OpenMailThread extends Thread{
		@Override
		public void run(){
			int cnt = 0;
			AttachmentBean csvFile = null;
			try {
				csvFile = new AttachmentBean();
			} catch (FrontlineException e1) {
			}
			while(csvFile != null){				
				try{
					// Same cycle for OPENMAIL; processOpenMailLog is still called with a null
					// batch so pending status-40 rows are handled once more.
					csvFile = getNetBusinessLog("OPENMAIL", "size="+nbOfLogToRetrieve);
					cnt += processOpenMailLog(csvFile);
					logger.debug("OpenMail: Processed "+cnt+" entries");	
				}catch(Exception e){
					log("<p>OPENMAIL: "+e.getMessage()+"</p>");
					break;
				}
			}			
			if(cnt == 0){
				log("<p>OPENMAIL: No logs processed</p>");
			}else{
				log("<p>OPENMAIL: processed "+cnt+" line(s)</p>");
			}
			getOut().flush();
		}
	}
	
	
	
	/**
	* extract generated netbusiness by means of webservice and putting
	* in an attachement bean
	* @param wopType type of WEB operation want to log
	* @param params parameters to be sent to the client for generating log 
	* @return AttachementBean kind of handler on CSV file, null when there is nothing to process
	*/
	private AttachmentBean getNetBusinessLog(String wopType,String params) throws Exception{
		// Stays null unless the attachment is created, so a service error before that point makes
		// the caller's loop end as it would for an empty batch.
		AttachmentBean csvFile = null;
		try{		
			// The client is fetched by its service name from the context's service manager and
			// initialised again on every call.
			NetBusinessLogServiceClient netBusinessLogServiceClient = (NetBusinessLogServiceClient)context.getServiceManager().getServiceClient("NetBusinessLog");
			netBusinessLogServiceClient.initialize();
			InputStream inputStream;
			// The service answers with a zipped stream; unzipStream joins all its entries into one
			// in-memory buffer.
			inputStream =  netBusinessLogServiceClient.generateLog(wopType,params);
			OutputStream unzippedStream = null;
			ByteArrayInputStream stream=null;
			try {
				unzippedStream = unzipStream(inputStream);
				stream = new ByteArrayInputStream(((ByteArrayOutputStream)unzippedStream).toByteArray());
				// An empty unzip result means nothing is pending: returning null here skips
				// fingerprinting and both service updates, and ends the workers' loops.
				if(stream.available()==0){
					logger.debug("No CSV file to process.... stopping");
					return null;
				}
			} finally {
				// Closing a ByteArrayOutputStream has no effect on the bytes already copied into
				// stream.
				if(unzippedStream != null){
					unzippedStream.flush();
					unzippedStream.close();
				}
			}
		
			logger.debug("Stream size: " + stream.available());
			// fileToMD5 reads the stream to its end and then resets it to position 0, so
			// available() below again reports the full length.
			String md5 = fileToMD5(stream);
			// The MD5 identifies this batch to the service. It is marked READ before the
			// attachment is stored and PROCESSED only after both saves, so a failure in between
			// leaves it marked READ.
			netBusinessLogServiceClient.updateLog(md5, "READ"); //mark log as read
			
			csvFile = new AttachmentBean(context);
			csvFile.setAttContentType("application/csv");
			// For a ByteArrayInputStream, available() is the exact remaining byte count, so this
			// single read fills the whole array.
			int length = stream.available();
			byte[] attFile = new byte[length]; 
			stream.read(attFile);
			csvFile.setAttFile(attFile);
			SimpleDateFormat sdf = new SimpleDateFormat("ddMMyyyy");
			// The description is the log type plus the current day in ddMMyyyy form, and the file
			// name is the type plus ".csv".
			csvFile.setAttDesc(wopType+"-"+sdf.format(new Date()));
			csvFile.setAttFileName(wopType+".csv");
			csvFile.save();
			csvFile.saveBinary();
			
			netBusinessLogServiceClient.updateLog(md5, "PROCESSED"); //mark log as processed
			
		}catch(FlServiceException e){
			logger.error("Error in getting log for type "+wopType,e);
		}		
		return csvFile;
	}
	
	
	/**
	* Process CSV file and update different beans for TRACKURL logs
	* @param csvFile AttachmentBean of the csv file retrieved from the client
	* @return nb of entries processed
	*/
	private int processTrackUrlLog(AttachmentBean csvFile){		
		// rtrn is the loop bound and nbUpdate the returned count; both are set to the number of
		// fetched rows before the loop, so a failure midway still returns the full fetched count.
		int rtrn = 0;
		int nbUpdate = 0;
		try{			
			// A null batch skips the import, but rows already waiting in status 0 are still
			// processed.
			if(csvFile!=null){
				//update content to import datasource
				runImport(csvFile,"TRACKURL");
			}
			//process data	
			Vector ibls = InBoundLogBean.listSummary(context, new String[]{
				"IblID"
				, "IblUtk"
				, "IblCookie"
				, "IblMail"
				, "IblWopID"
				, "IblElnID"
				, "IblOri"
				, "IblEmlID"
		},new String[][]{{"IblStatus = 0"}});	
			// Every pending row is visited; status 1 is written at the end of each iteration so
			// the row is not picked up again.
			rtrn = ibls.size();
			nbUpdate = rtrn;
			InBoundLogBean iblBean = null;
			for(int i=0; i<rtrn; i++){		
				Hashtable inbound = (Hashtable)ibls.get(i);	
				String iblID = (String)inbound.get("IblID");
				String utk = (String)inbound.get("IblUtk");
				String cookie = (String)inbound.get("IblCookie");
				String mail = (String)inbound.get("IblMail");
				String wopID = (String)inbound.get("IblWopID");
				String elnID = (String)inbound.get("IblElnID");
				String origin = (String)inbound.get("IblOri");
				String emlID = (String)inbound.get("IblEmlID");
				String evtInsStatus = null;
				// The bean is loaded by ID so that the visitor, status and origin can be written
				// back at the end of this iteration.
				iblBean = new InBoundLogBean(iblID, context);
				InBoundLogHelper iblHelper = new InBoundLogHelper(iblBean);
				/************************************************************
				* if there is an email link it means this link has been clicked:
				* update the nb of click of the email link and get the
				* event and populations associated to it
				*/
				String evtID=null;
				String perPopID = null;
				String silPopID = null;
				// The click is counted on the email link even when no person or silhouette is
				// later resolved.
				if(!Utils.isEmpty(elnID)){
					EMailLinkBean emailink = new EMailLinkBean(elnID, context);
					int elnNbCLick = 0;
					// An unset counter counts as 0, so the first click stores 1.
					try{ elnNbCLick = emailink.getElnNbCLick(); }catch (FieldNotInitializedException e) { }
					emailink.setElnNbCLick(elnNbCLick +1);
					emailink.save();
					try{ evtID = emailink.getElnEvtID(); }catch (FieldNotInitializedException e) { }
					try{ evtInsStatus = emailink.getElnInsStatus(); }catch (FieldNotInitializedException e) { }
					try{
						perPopID = emailink.getElnPopID();
						// The silhouette population is looked up through the popParentPopID key
						// from the link's person population; if the link has no population, both
						// IDs stay null.
						silPopID = (String)BasicBean.lookup(context, "popParentPopID",perPopID);
					}catch(FieldNotInitializedException e){}
				}
				/********************************************************************
				* try to retrieve the person regarding the different ID
				* cookie, utk, email, maybe it is known
				*/
				String perID = findPersonFromLogData(emlID,utk,cookie,mail);
				/**************************************************************
				* if a person exist with this data
				* update the inbound log for the person link
				* link the person to the event of the email link
				* add the person to the population of the email link
				* reset the mail status of the person
				*/
				if(perID != null){
					// The inbound log is linked to the resolved person through the helper.
					iblHelper.updateInBoundLogBean("Person",perID);
					if(evtID != null){
						// Searches for an existing link between this person and the event, with
						// both conditions on one row.
						Vector pvt = PersonEventBean.listSummary(context, new String[]{
							"PvtID"
						},new String[][]{
							{"PvtPersonID = "+Utils.formatToSQL(context, perID)
							,"PvtEventID = "+Utils.formatToSQL(context, evtID)}
						});
						// No link yet: a new one is created with the link's instruction status.
						// Otherwise only the first existing link is loaded and its instruction
						// status overwritten.
						if(pvt.size() == 0){
							PersonEventBean perEvtBean = new PersonEventBean(context);
							perEvtBean.setPvtPersonID(perID);
							perEvtBean.setPvtEventID(evtID);
							perEvtBean.setPvtInsStatus(evtInsStatus);
							perEvtBean.save();
						}else{
							String pvtID = (String)((Hashtable)pvt.firstElement()).get("PvtID");
							PersonEventBean perEvtBean = new PersonEventBean(pvtID, context);
							perEvtBean.setPvtInsStatus(evtInsStatus); //always update instruction
							perEvtBean.save();
						}
					}
					if(perPopID != null){
						// The person is added to the link's population only when no entry for that
						// pair exists, so repeated clicks never create duplicate entries.
						Vector popEntry = PopulationEntryBean.listSummary(context, new String[]{"PpeID"},new String[][]{
								{"PpePopID = " + Utils.formatToSQL(context, perPopID)
										   , "PpePerID = " + Utils.formatToSQL(context, perID)}
						});
						if(popEntry.size() ==0){
							PopulationEntryBean popEntryBean = new PopulationEntryBean(context);
							popEntryBean.setPpePopID(perPopID);
							popEntryBean.setPpePerID(perID);
							popEntryBean.save();
						}
					}
					//if the person has clicked on the email, it has been delivered:
					//reset the mail status of the person for the field used by the mailing
					if(!Utils.isEmpty(emlID)){
						// The helper updates the sent-mail record and returns which person mail
						// field the mailing used; that field's status column is then reset to 0.
						String mailField = EmailSentHelper.updateEmailSentStatusAndReturnEmailField(context,emlID, perID);
						if(!Utils.isEmpty(mailField)){
							String mailStatus = PersonHelper.getPerMailStatusField(context, mailField);
							if(!Utils.isEmpty(mailStatus)){
								try{
									// The status column name from PersonHelper goes straight into
									// the SQL text; a failure is logged and the row is still
									// marked handled.
									BasicHelper.runSQLQueryUpdate(context, "UPDATE PERSON SET " + mailStatus + "=0 WHERE PerID = " + Utils.formatToSQL(context, perID));	
								}catch(FrontlineException fe){
									logger.error("NetBusinessLogAction, cannot update person mail status",fe);
								}
							}
						}
					}
				}else{
					//****************************************************************
					//* if no person exist try to retrieve one or more Silhouette					
					Vector silhouette = new Vector();
					// Silhouettes are searched by token, then cookie, then mail, and each lookup
					// runs only if the previous one found nothing and its value is not empty.
					if(StringUtils.isNotEmpty(utk)){
						silhouette = SilhouetteBean.listSummary(context, new String[]{"SilID"},
								new String[][]{{"SilToken = " + Utils.formatToSQL(context, utk)}});
					}
					if(StringUtils.isNotEmpty(cookie) && silhouette.size() == 0){
						silhouette = SilhouetteBean.listSummary(context, new String[]{"SilID"},
								new String[][]{{"SilCookie = " + Utils.formatToSQL(context, cookie)}});
					}
					if(StringUtils.isNotEmpty(mail) && silhouette.size() == 0){
						silhouette = SilhouetteBean.listSummary(context, new String[]{"SilID"},
								new String[][]{{"SilMail = " + Utils.formatToSQL(context, mail)}});
					}					
					/********************************************************************************************
					 * if a silhouette is found, the first one gets its mail status reset
					 * otherwise a new silhouette is created from the log data
					 */
					String silID = null;
					// Only the first matching silhouette is reset, through a direct SQL update of
					// its mail status.
					if(silhouette.size()>0){
						Hashtable silhouetteH = (Hashtable)silhouette.get(0);
						silID = (String)silhouetteH.get("SilID");
						try{
							BasicHelper.runSQLQueryUpdate(context, "UPDATE SILHOUETTE SET SilMailStatus=0 WHERE SilID = " + Utils.formatToSQL(context, silID));							
						}catch(FrontlineException fe){
							logger.error("NetBusinessLogAction, cannot update person mail status",fe);
						}
					}else{
						//no information in DB
						SilhouetteBean newSilhouette = new SilhouetteBean(context);
						newSilhouette.setSilToken(utk);
						newSilhouette.setSilCookie(cookie);
						newSilhouette.setSilMail(mail);
						newSilhouette.setSilMailStatus(0);
						newSilhouette.save();
						try{
							// If getID throws, silID stays null, so the population step below is
							// skipped and the helper receives null.
							silID = newSilhouette.getID();
						}catch(FieldNotInitializedException fnie){}
						iblBean.setIblVisitorID(newSilhouette.getSilID());						
					}
					// The sent record for this mailing and silhouette is given status "S".
					EmailSentHelper.updateEmailSentStatus(context, emlID, silID,"S");
					// The silhouette population entry is added only when both IDs are known and
					// the pair is not already present.
					if(silPopID != null && silID !=null){
						Vector popEntry = PopulationEntryBean.listSummary(context, new String[]{"PpeID"},new String[][]{
								{"PpePopID = " + Utils.formatToSQL(context, silPopID)
										   , "PpeSilID = " + Utils.formatToSQL(context, silID)}
						});
						if(popEntry.size() ==0){
							PopulationEntryBean popEntryBean = new PopulationEntryBean(context);
							popEntryBean.setPpePopID(silPopID);
							popEntryBean.setPpeSilID(silID);
							popEntryBean.save();
						}
					}
					iblHelper.updateInBoundLogBean("Silhouette",silID);
				}
				// Status 1 marks the row as handled, whichever branch resolved it.
				iblBean.setIblStatus(1);
				// The origin URL from the log is mapped to an origin ID before saving.
				String originID = OriginHelper.getByUrl(context, origin);				
				iblBean.setIblOriID(originID);
				iblBean.save();
				// Publication stats are counted only for rows that carry a web operation ID.
				if(StringUtils.isNotEmpty(wopID)){
					updatePublicationNbClick(wopID);
				}
			}
			// Distinct click counts are recalculated once, after every row has been handled.
			EMailLinkHelper.updateDistinctNbClicks(context);
		}
		catch (FrontlineException e) { logger.error("FrontlineException processing TrackUrlLog",e);}
		catch (AccessDeniedException e) {logger.error("AccessDeniedException processing TrackUrlLog",e);}
		return nbUpdate;
	}
	
	
	/**
	* Process the CSV file for updating data when log if
	* feedback on subscribe operation
	* - get all the data from inboundlog in status = 10
	* -search for each inboundlog, an existing person
	* -or silhouette
	* if one or either of them exist with the data provided,
	* add the newsletter to the list of newsletter subscribe
	* @param csvFile AttachmentBean of the inputstream from log generated in NetBusiness
	* @return nb of entries processed
	*/
	private int processSubscribeLog(AttachmentBean csvFile){
		// Returns the fetched row count, even when processing stops midway on an exception.
		int rtrn = 0;
		int nbUpdate = 0;
		try{
			if(csvFile!=null){
				//update content to import datasource
				runImport(csvFile,"SUBSCRIBE");
			}
			// Subscribe rows wait in status 10 and carry the subscriber's identity fields and a
			// newsletter code.
			Vector ibls = InBoundLogBean.listSummary(context, new String[]{
				"IblID"
				, "IblUtk"
				, "IblCookie"
				, "IblMail"
				, "IblCivID"
				, "IblName"
				, "IblFstName"
				, "IblEnterprise"
				, "IblNslCode"
				, "IblOri"
		},new String[][]{{"IblStatus = 10"}});
			rtrn = ibls.size();
			nbUpdate = rtrn;
			for(int i=0; i<rtrn; i++){		
				Hashtable inbound = (Hashtable)ibls.get(i);	
				String iblID = (String)inbound.get("IblID");
				String cookie = (String)inbound.get("IblCookie");
				String mail = (String)inbound.get("IblMail");
				//if person takes out subscription for this NL
				String civID = (String)inbound.get("IblCivID");
				String name = (String)inbound.get("IblName");
				String fstName = (String)inbound.get("IblFstName");
				String enterprise = (String)inbound.get("IblEnterprise");
				
				String nslCode = (String) inbound.get("IblNslCode");
				DataDictionary dico = context.getDataDictionary();
				// The newsletter code is turned into its reference ID through the Nlt list of the
				// data dictionary.
				String nltID = dico.getRefIdByCode("Nlt", "Te1", nslCode);				
				InBoundLogBean iblBean = new InBoundLogBean(iblID, context);
				
				InBoundLogHelper iblHelper = new InBoundLogHelper(iblBean);				 				
				
				// => if there is a person with this mail
				//update cookie+entry to newsletter and remove the blacklist
				//else
				//if there is a silhouette with this mail
				//add entry into newsletter, otherwise create a silhouette
				
				Vector<String> mailFields = PersonHelper.getAllPerMailFields(context);
				// One condition row for each person mail field, each comparing that field with the
				// log's mail address.
				String[][] perQuery = new String[mailFields.size()][1];
				int index = 0;
				for(String mailField : mailFields){
					perQuery[index][0] = mailField + " = " + Utils.formatToSQL(context, mail);
					index++;
				}
				Vector person = PersonBean.listSummary(context, new String[]{"PerID"}, perQuery);
				// Only the first matching person is updated: the newsletter is added once, the
				// cookie is overwritten and the blacklist flag is cleared.
				if(person.size() >0){
					Hashtable personH = (Hashtable)person.get(0);
					String perID = (String)personH.get("PerID");
					PersonBean perBean = new PersonBean(perID, context);
					Vector<String> perNltIDs = new Vector<String>(); 
					// A person with no newsletter list starts from an empty one.
					try{ perNltIDs = perBean.getPerNltID(); }catch (FieldNotInitializedException e) { }
					if(!perNltIDs.contains(nltID)){
						perNltIDs.add(nltID);
						perBean.setPerNltID(perNltIDs);
					}
					perBean.setPerCookie(cookie);
					perBean.setPerBlackList(false);
					perBean.save();
					iblHelper.updateInBoundLogBean("Person",perID);					
				}else{
					//try now to process silhouette
					Vector silhouette = SilhouetteBean.listSummary(context, new String[]{"SilID"}, 
							new String[][]{{"SilMail = " + Utils.formatToSQL(context, mail)}});
					String silID = null;
					if(silhouette.size() >0){
						Hashtable silhouetteH = (Hashtable)silhouette.get(0);
						silID = (String)silhouetteH.get("SilID");
						SilhouetteBean silBean = new SilhouetteBean(silID, context);
						Vector<String> silNltIDs = new Vector<String>(); 
						try{ silNltIDs = silBean.getSilNltID(); }catch (FieldNotInitializedException e) { }
						// contains() keeps the list free of duplicates when the same subscription
						// is logged twice.
						if(!silNltIDs.contains(nltID)){
							silNltIDs.add(nltID);
							silBean.setSilNltID(silNltIDs);
						}
						silBean.setProperty("SilBlackList", false);
						// Each identity field is filled from the log only when the silhouette has
						// no value yet, which is detected by FieldNotInitializedException;
						// existing values are kept.
						try{silBean.getSilName();}catch(FieldNotInitializedException fnie){silBean.setSilName(name);}
						try{silBean.getSilFstName();}catch(FieldNotInitializedException fnie){silBean.setSilFstName(fstName);}
						try{silBean.getSilCivID();}catch(FieldNotInitializedException fnie){silBean.setSilCivID(civID);}
						try{silBean.getSilEnterprise();}catch(FieldNotInitializedException fnie){silBean.setSilEnterprise(enterprise);}
						silBean.save();
					}else{
						// With no person or silhouette, a silhouette is created from all the log
						// fields and subscribed to this newsletter only.
						SilhouetteBean newSilhouette = new SilhouetteBean(context);
						newSilhouette.setSilCookie(cookie);
						newSilhouette.setSilMail(mail);
						newSilhouette.setSilCivID(civID);
						newSilhouette.setSilFstName(fstName);
						newSilhouette.setSilName(name);
						newSilhouette.setSilEnterprise(enterprise);
						Vector<String> newSilNltID = new Vector<String>();
						newSilNltID.add(nltID);
						newSilhouette.setSilNltID(newSilNltID);
						newSilhouette.save();
						try{
							silID = newSilhouette.getID();
						}catch(FieldNotInitializedException fnie){}
					}
					// The inbound log is linked to the silhouette; silID is null if getID threw.
					iblHelper.updateInBoundLogBean("Silhouette",silID);
				}
				/*************************************************************
				 *update inbound log
				 */
				iblBean.setIblStatus(11);
				// The status set just before this save is 11, marking the row handled so a
				// status-10 query skips it.
				iblBean.save();							
			}
		}		
		catch (FrontlineException e) { logger.error("FrontlineException processing SubscribeLog",e);}
		catch (AccessDeniedException e) {logger.error("AccessDeniedException processing SubscribeLog",e);}
		return nbUpdate;
	}
	
	
	/**
	 * Process the CSV file for updating data when log if
	 * feedback on UNSUBSCRIBE operation
	 * - get all the data from inboundlog in status = 20
	 * -search for each inboundlog, an existing person
	 * -or silhouette
	 * if one or either of them don't exist with the data provided,
	 * do nothing
	 * @param csvFile AttachmentBean of the inputstream from log generated in NetBusiness external HUB
	 * @return nb of entries processed
	 */
	private int processUnsubscribeLog(AttachmentBean csvFile){
		// Same counting rule as the other process methods: the fetched row count is returned, even
		// on a midway failure.
		int rtrn = 0;
		int nbUpdate = 0;
		try{  
			logger.debug("START Unsubscription process");
			if(csvFile!=null){
				//update content to import datasource
				runImport(csvFile,"UNSUBSCRIB");
			}
			Vector ibls = InBoundLogBean.listSummary(context, new String[]{
				"IblID"
				, "IblUtk"
				, "IblCookie"
				, "IblMail"
				, "IblNslCode"
				, "IblOri"
		},new String[][]{{"IblStatus = 20"}});
			rtrn = ibls.size(); 
			nbUpdate = rtrn;
			logger.debug("UNSUSCRIB / process inboundlog : "+rtrn+" record");
			for(int i=0; i<rtrn; i++){	
				logger.debug("UNSUSCRIB attempt to unsuscribe loop start index"+i);
				Hashtable inbound = (Hashtable)ibls.get(i);	
				String iblID = (String)inbound.get("IblID"); 
				String mail = (String)inbound.get("IblMail");
				String nslCode = (String) inbound.get("IblNslCode");
				DataDictionary dico = context.getDataDictionary();
				// nltID stays null when the log has no newsletter code, and below that means
				// removal from every newsletter.
				String nltID = null;
				if(!Utils.isEmpty(nslCode)){
					nltID = dico.getRefIdByCode("Nlt", "Te1", nslCode);
				}
				InBoundLogBean iblBean = new InBoundLogBean(iblID, context);
				InBoundLogHelper iblHelper = new InBoundLogHelper(iblBean);
				
				// A row without a mail address is not matched to anyone; its status is still
				// advanced to 21.
				if(!Utils.isEmpty(mail)){
					logger.debug("UNSUSCRIB attempt to unsuscribe ["+mail+ "] for newsletter "+nslCode);
					Vector<String> mailFields = PersonHelper.getAllPerMailFields(context);
					String[][] perQuery = new String[mailFields.size()][1];
					int index = 0;
					for(String mailField : mailFields){
						perQuery[index][0] = mailField + " = " + Utils.formatToSQL(context, mail);
						index++;
					}
					logger.debug("UNSUSCRIB /attempt to retrieve person with mail "+mail);
					logger.debug("UNSUSCRIB /attempt to retrieve person with query "+mailFields.firstElement());
					Vector person = PersonBean.listSummary(context, new String[]{"PerID"}, perQuery);
					logger.debug("UNSUSCRIB /nb of person found :"+person.size());
					if(person.size() >0){						
						String firstPer = null;
						// Unlike subscribe, every person matching the address is updated, and the
						// inbound log is linked to the first one.
						for(int personidx=0;personidx<person.size();personidx++){
							Hashtable personH = (Hashtable)person.get(personidx);
							String perID = (String)personH.get("PerID");
							if(firstPer == null){firstPer = perID;}
							logger.debug("UNSUSCRIB /  person with id:"+perID+ " for nl "+nltID);
							PersonBean perBean = new PersonBean(perID, context);
							Vector<String> perNltIDs = new Vector<String>(); 
							try{ perNltIDs = perBean.getPerNltID(); }catch (FieldNotInitializedException e) { }
							// An empty nltID clears the whole newsletter list; otherwise only that
							// one newsletter ID is removed, and removing an absent ID changes
							// nothing.
							if(Utils.isEmpty(nltID)){
								perBean.setPerNltID(null);	//unsubscribe from everything
							}else{
								perNltIDs.remove(nltID);
								perBean.setPerNltID(perNltIDs);
							}
														
							perBean.save();
						}					
						logger.debug("UNSUSCRIB /person saved, try to update inboundlog");
						iblHelper.updateInBoundLogBean("Person",firstPer);																						
					}else{
						logger.debug("UNSUSCRIB /no person found try silhouette");
						//try now to process silhouette
						Vector silhouette = SilhouetteBean.listSummary(context, new String[]{"SilID"}, 
								new String[][]{{"SilMail = " + Utils.formatToSQL(context, mail)}});
						String silID = null;
						String firstSil = null;
						logger.debug("UNSUSCRIB /nb of sil found :"+silhouette.size());
						if(silhouette.size() >0){
							// Silhouettes matching the address get the same treatment as persons,
							// again linking the inbound log to the first.
							for(int silidx=0;silidx<silhouette.size();silidx++){
								Hashtable silhouetteH = (Hashtable)silhouette.get(silidx);
								silID = (String)silhouetteH.get("SilID");
								if(firstSil == null){firstSil = silID;}
								logger.debug("UNSUSCRIB /  silhouette with id:"+silID+" for nl "+nltID);
								SilhouetteBean silBean = new SilhouetteBean(silID, context);
								Vector<String> silNltIDs = new Vector<String>(); 
								try{ silNltIDs = silBean.getSilNltID(); }catch (FieldNotInitializedException e) { }
								if(Utils.isEmpty(nltID)){
									silBean.setSilNltID(null);	//unsubscribe from everything
								}else{
									silNltIDs.remove(nltID);
									silBean.setSilNltID(silNltIDs);
								}							
								silBean.save();
							}
							logger.debug("UNSUSCRIB /silhouette saved, try to update inboundlog");
							iblHelper.updateInBoundLogBean("Silhouette",firstSil);							
						}else{
							logger.debug("UNSUSCBRIBE / No Person/Silhouette found for Inbound log");      
						}
					}	
				}
				/*************************************************************
				 *update inbound log
				 */
				logger.debug("UNSUSCRIB /update the inbound log");
				// Status 21 marks the row handled whether or not any person or silhouette was
				// found.
				iblBean.setIblStatus(21);
				iblBean.save();							
			}			
		}catch(FrontlineException e){logger.error("FrontlineException processing UnbsubscribeLog",e);}
		catch (AccessDeniedException e) {logger.error("AccessDeniedException processing UnsubscribeLog",e);}		
		return nbUpdate;
	}
	
	
	/**
	* Process the CSV file for updating data when log if NOMAIL feedback
	* get all the data from inboundlog in status = 30 (NOMAIL)
	* for each of inboundlog, search existing person
	* or silhouette
	* if person=> blacklist it and remove all its newsletters
	* else if silhouette=> blacklist it and remove all its newsletters
	* @param csvFile AttachmentBean of the inputstream from log generated in NetBusiness
	* @return nb of entries processed
	*/
	private int processNoMailLog(AttachmentBean csvFile){
		// Returns the fetched row count, even when processing stops midway on an exception.
		int rtrn = 0;
		int nbUpdate = 0;
		try{
			if(csvFile!=null){
				//update content to import datasource
				runImport(csvFile,"NOMAIL");
			}
			// NOMAIL rows wait in status 30 and are matched by mail address only.
			Vector ibls = InBoundLogBean.listSummary(context, new String[]{
					"IblID"
					, "IblUtk"
					, "IblCookie"
					, "IblMail"
					, "IblOri"
			},new String[][]{{"IblStatus = 30"}});
			rtrn = ibls.size();
			nbUpdate = rtrn;
			for(int i=0; i<ibls.size(); i++){		
				Hashtable inbound = (Hashtable)ibls.get(i);	
				String iblID = (String)inbound.get("IblID"); 
				String mail = (String)inbound.get("IblMail");
				InBoundLogBean iblBean = new InBoundLogBean(iblID, context);
				InBoundLogHelper iblHelper = new InBoundLogHelper(iblBean);
				// The list of mail fields is read again for every row, giving one condition row
				// per field.
				Vector<String> mailFields = PersonHelper.getAllPerMailFields(context);				
				String[][] perQuery = new String[mailFields.size()][1];
				int index = 0;
				for(String mailField : mailFields){
					perQuery[index][0] = mailField + " = " + Utils.formatToSQL(context, mail);
					index++;
				}				
				Vector person = PersonBean.listSummary(context, new String[]{"PerID"}, perQuery);
				if(person.size() >0){
					String firstPer = null;
					// Every matching person gets an empty newsletter list and is blacklisted; the
					// inbound log is linked to the first one.
					for(int personidx=0;personidx<person.size();personidx++){
						Hashtable personH = (Hashtable)person.get(personidx);
						String perID = (String)personH.get("PerID");
						if(firstPer == null){firstPer = perID;}
						PersonBean perBean = new PersonBean(perID, context);
						Vector<String> perNltIDs = new Vector<String>();
						perBean.setPerNltID(perNltIDs);
						perBean.setPerBlackList(true);						
						perBean.save();
					}
					iblHelper.updateInBoundLogBean("Person",firstPer);					
				}else{
					Vector silhouette = SilhouetteBean.listSummary(context, new String[]{"SilID"}, 
							new String[][]{{"SilMail = " + Utils.formatToSQL(context, mail)}});
					String silID = null;
					String firstSil = null;
					if(silhouette.size() >0){
						for(int silidx=0;silidx<silhouette.size();silidx++){
							Hashtable silhouetteH = (Hashtable)silhouette.get(silidx);
							silID = (String)silhouetteH.get("SilID");
							if(firstSil == null){firstSil = silID;}
							SilhouetteBean silBean = new SilhouetteBean(silID, context);
							Vector<String> silNLTIDs = new Vector<String>();
							// Failures setting the blacklist or newsletter fields are ignored, and
							// the bean is saved either way.
							try{	
								silBean.setProperty("SilBlackList", true);
								silBean.setSilNltID(null);
							}catch(Exception e) {}						
							silBean.save();							
						}
						iblHelper.updateInBoundLogBean("Silhouette",firstSil);
					}else{						
						// With no match, only a warning is logged and the row still moves to
						// status 31.
						logger.warn("No person/silhouette found for inbound log data");
					}
				}
				/*************************************************************
				 *update inbound log
				 */
				iblBean.setIblStatus(31);
				// The status set just before this save is 31, so the row leaves the status-30
				// queue.
				iblBean.save();							
			}
		} 		
		catch (FrontlineException e) { logger.error("FrontlineException processing NomailLog",e);}
		catch (AccessDeniedException e) {logger.error("AccessDeniedException processing NomailLog",e);}
		return nbUpdate;
	}
	
	
	/**
	* Process the CSV file from NETB for updating data when
	* log is about openmail => reset the mail status for person or silhouette
	* @param csvFile AttachmentBean of the csv file retrieved from the client
	* @return nb of entries processed
	*/
	private int processOpenMailLog(AttachmentBean csvFile){
		// Returns the fetched row count, even when processing stops midway on an exception.
		int rtrn = 0;
		int nbUpdate = 0;
		logger.debug("START OpenMailLog process");
		try{
			if(csvFile!=null){
				//update content to import datasource
				runImport(csvFile,"OPENMAIL");
			}
			logger.debug("OpenMailLog - csv file imported");
			//process data
			Vector ibls = InBoundLogBean.listSummary(context, new String[]{
				"IblID"
						, "IblUtk"
						, "IblCookie"
						, "IblMail"
						, "IblOri"
						, "IblEmlID"
		},new String[][]{{"IblStatus = 40"}});			
			rtrn = ibls.size();
			nbUpdate = rtrn;
			logger.debug("OpenMailLog - found "+rtrn +" inboundlog of status 0");
			for(int i=0; i<rtrn; i++){		
				Hashtable inbound = (Hashtable)ibls.get(i);	
				String iblID = (String)inbound.get("IblID");
				String utk = (String)inbound.get("IblUtk");
				String cookie = (String)inbound.get("IblCookie");
				String mail = (String)inbound.get("IblMail");
				String emlID = (String)inbound.get("IblEmlID");
				
				InBoundLogBean iblBean = new InBoundLogBean(iblID, context);
				//try to retrieve person using all IDs
				logger.debug("OpenMailLog - get person in log from eml:"+emlID+" utl:"+utk+" mail:"+mail);
				// Person lookup tries token, then cookie, then the mailing's mail fields.
				String perID = findPersonFromLogData(emlID,utk,cookie,mail);
				logger.debug("OpenMailLog - found person with PerID:"+perID);
				if(StringUtils.isNotEmpty(perID)){
					PersonBean perBean = new PersonBean(perID, context);
					//check field name to set for mail status
					if(!Utils.isEmpty(emlID)){
						//update email sent status
						logger.debug("OpenMailLog - attempt to update emailsent status for person"+perID);
						String mailField = EmailSentHelper.updateEmailSentStatusAndReturnEmailField(context, emlID, perID);
						if(!Utils.isEmpty(mailField)){
							logger.debug("OpenMailLog - attempt to update mail status for person "+perID+" for field "+mailField);
							String mailStatus = PersonHelper.getPerMailStatusField(context, mailField);
							logger.debug("OpenMailLog - found mail status:"+mailStatus);
							if(!Utils.isEmpty(mailStatus)){
								// Unlike TRACKURL, the mail status is reset on the bean and
								// written by the save below, together with the cookie.
								perBean.setProperty(mailStatus, 0);
							}
						}
					}
					logger.debug("OpenMailLog - force cookie to person");
					// The cookie from the log replaces the person's stored cookie.
					perBean.setPerCookie(cookie);
					perBean.save();
					logger.debug("OpenMailLog - person + saved");
					logger.debug("OpenMailLog - attempt to update the inboundlog "+iblID);
					// The visitor type is the table ID of Person, and both the visitor and person
					// references point to perID.
					iblBean.setIblTyvID(Utils.getTableID(context, "Person"));
					iblBean.setIblVisitorID(perID);
					iblBean.setIblPerID(perID);
					logger.debug("OpenMailLog - ibl 1st update step ok");
				}else{
					//try now to process silhouette
					String silID = findSilhouetteFromLogData(utk,cookie,mail);
					if(StringUtils.isNotEmpty(silID)){
						// The sent record is given status "S" and the silhouette's mail status is
						// reset to 0.
						EmailSentHelper.updateEmailSentStatus(context, emlID, silID,"S");						
						SilhouetteBean silBean = new SilhouetteBean(silID, context);
						silBean.setSilMailStatus(0);
						silBean.save();
						iblBean.setIblTyvID(Utils.getTableID(context, "Silhouette"));
						iblBean.setIblVisitorID(silID);
						iblBean.setIblSilID(silID);
					}
				}
				// Status 41 is written for every row, including those matching neither a person
				// nor a silhouette.
				iblBean.setIblStatus(41);
				iblBean.save();		
				logger.debug("OpenMailLog - inboundlog saved");
			}
		}
		catch (FrontlineException e) { logger.error("FrontlineException processing OpenMailLog",e);}
		catch (AccessDeniedException e) {logger.error("AccessDeniedException processing OpenMailLog",e);}
		// The post-increment takes effect only after the value is returned, so the fetched row
		// count is what the caller receives.
		return nbUpdate++;
	}
	
	
	
	/**
	 * return the fingerprint of a file to verify the integrity of the file
	 * @param stream content to fingerprint
	 * @return the MD5 of the content as an hexadecimal string
	 */	
	private static String fileToMD5(InputStream stream) throws FrontlineException{
		// Stays null only if an exception occurs, and in that case a FrontlineException is thrown
		// instead of returning.
		String output = null;
		try {				
			MessageDigest digest = MessageDigest.getInstance("MD5");
			byte[] buffer = new byte[8192];
			int read = 0;
			// Reads 8 KB chunks until read returns 0 or -1, feeding each chunk into the digest.
			while ((read = stream.read(buffer)) > 0) {
				digest.update(buffer, 0, read);
			}
			byte[] md5sum = digest.digest();
			// Signum 1 makes the 16-byte digest an unsigned number; toString(16) prints it in
			// lowercase hexadecimal without leading zeros.
			BigInteger bigInt = new BigInteger(1, md5sum);
			output = bigInt.toString(16);
		}catch(Exception e){
			logger.error("fileToMD5 exception ",e); 
			throw new FrontlineException("Unable to process file for MD5:"+e.getMessage());
		}
		finally {
			try {
				// For the ByteArrayInputStream passed by getNetBusinessLog, close has no effect
				// and reset returns to position 0, so the caller can read the same bytes again
				// afterwards.
				stream.close();
				stream.reset();
			} catch (IOException e) {
				logger.error("fileToMD5 exception ",e);
				throw new FrontlineException("Unable to close input stream for MD5 calculation:"+e.getMessage());
			}
		}
		return output;
	}
	
	
	/**
	 * Unzip a zipInputstream coming from webservice
	 * @param inputStream
	 * @return the OutputStream unzip
	 * @throws FrontlineException
	 */
	public static ByteArrayOutputStream unzipStream(InputStream inputStream) throws FrontlineException{
		int BUFFER = 8192;
		// Single in-memory buffer returned to the caller; it holds nothing if the zip has no
		// entries.
		ByteArrayOutputStream outStream = new ByteArrayOutputStream();
		try {		
	         BufferedOutputStream dest = null;
	         ZipInputStream zis = new ZipInputStream(inputStream);
	         ZipEntry entry;
	         // Every entry is appended to the same buffer, so a zip with several entries yields
	         // their contents joined in archive order.
	         while((entry = zis.getNextEntry()) != null) {
	            byte data[] = new byte[BUFFER];
	            // write the entries into the output stream
	            dest = new BufferedOutputStream(outStream, BUFFER);
	            int count;
	            while ((count = zis.read(data, 0, BUFFER)) != -1) {
	               dest.write(data, 0, count);
	            }					               
	            dest.flush();
	            // Closing the BufferedOutputStream also closes outStream, but
	            // ByteArrayOutputStream.close has no effect, so later entries can still be written
	            // and the bytes returned.
	            dest.close();
	         }
	         zis.close();
		}catch (Exception e) {
			// The cause is logged; only a generic message travels up in the FrontlineException.
			logger.error("cannot unzip the stream exception",e);
			throw new FrontlineException("Cannot unzip stream coming from hub");
		}
		return outStream;
	}
	
	/**
	 * run the import process
	 * @param csvFile attachment bean containing the data to import
	 * @param model identifier of the model for this import
	 */
	private void runImport(AttachmentBean csvFile,String model){
		try{
			// The execution record points at the stored attachment by ID and file name.
			DIExecutionBean diExe = new DIExecutionBean(context);
			diExe.setDieFileID(csvFile.getAttID());
			diExe.setDieFileName(csvFile.getAttFileName());
			Vector v = DIModelBean.listSummary(context, new String[]{
				"DimID"
		},new String[][]{{"DimCode = " + Utils.formatToSQL(context, model)}});
			// If no model has this DimCode, an empty model ID is stored on the execution.
			String dieModelID = "";
			if (v.size() > 0) {
				Hashtable dimodel = (Hashtable) v.get(0);
				dieModelID = (String) dimodel.get("DimID");
			}
			diExe.setDieModelID(dieModelID);
			diExe.save();
			
			// The execution is saved first so it has an ID to poll after execute() is called.
			diExe.execute();
			String dieID = diExe.getDieID();
			v = DIExecutionBean.listSummary(context, new String[] { "DieFlag"}, 
					new String[][] { { "DieID = " + Utils.formatToSQL(context,dieID) } });
			Hashtable diexe = (Hashtable) v.get(0);
			String dieFlagID = (String) diexe.get("DieFlag");
			
			DataDictionary dico = context.getDataDictionary();
			// The flag ID is turned into its code through the Ist reference list; a missing flag
			// counts as an empty code and keeps the loop waiting.
			String dieFlag = dieFlagID!=null? dico.getRefCode("Ist", "Te1", dieFlagID):"";
			// The loop calls sleep(10000L) between reads and waits until the code equals FINISH;
			// there is no limit on the number of polls.
			while (!"FINISH".equals(dieFlag)) {
				sleep(10000L);
				v = DIExecutionBean.listSummary(context, new String[] { "DieFlag"}, 
						new String[][] { { "DieID = " + Utils.formatToSQL(context,dieID) } });
				diexe = (Hashtable) v.get(0);
				dieFlagID = (String) diexe.get("DieFlag");
				dieFlag = dieFlagID!=null? dico.getRefCode("Ist", "Te1", dieFlagID):"";				
			}			

		}catch(Exception e){
			logger.error("Error processing import",e);
		}
	}	
	
	private void updatePublicationNbClick(String wopID){
		try {
			String pbsID = "";
			WebOperationBean wop = new WebOperationBean(wopID, context);
			// The outlet code comes from the operation name and the publication code from its
			// regroupement field.
			String outletCode = wop.getWopNam();
			String publicationCode = wop.getWopRegroupement();
			Vector vPbo = PublicationOutletBean.listSummary(context, new String[] { "PboID" },
					new String[][] { { "PboCode = " + Utils.formatToSQL(context, outletCode) } });
			// pbsID stays empty unless the outlet, the publication and a stats row linking the two
			// all exist; only the first match of each is used.
			if (vPbo.size() > 0) {
				Vector vPub = PublicationBean.listSummary(context, new String[] { "PubID" },
						new String[][] { { "PubCode = " + Utils.formatToSQL(context, publicationCode) } });
				if (vPub.size() > 0) {
					Hashtable pbo = (Hashtable) vPbo.get(0);
					Hashtable pub = (Hashtable) vPub.get(0);
					Vector vPbs = PublicationStatsBean.listSummary(context, new String[] { "PbsID" },
							new String[][] { { "PbsPubID = " + Utils.formatToSQL(context,pub.get("PubID")),
															"PbsPboID = " + Utils.formatToSQL(context, pbo.get("PboID")) } });
					if (vPbs.size() > 0) {
						// record found
						Hashtable pbs = (Hashtable) vPbs.get(0);
						pbsID = (String) pbs.get("PbsID");
					}
				}
			}		
			// The stats bean is built from the found row's ID, or from an empty string when
			// nothing matched.
			PublicationStatsBean pbs = new PublicationStatsBean(pbsID, context);
			//process nb click
			int nbClick;
			// An unset counter counts as 0, so the first click stores 1.
			try{	
				nbClick = pbs.getPbsNbClick();
			}catch(FieldNotInitializedException fle){
				nbClick = 0;
			}
			nbClick++;
			pbs.setPbsNbClick(nbClick);
			pbs.save();
		} catch (Exception e) {
			// Any failure is logged and swallowed, so a missing publication never stops inbound
			// log processing.
			logger.error("Error updating publication",e);
		}
	}
		
	
	/**
	 * Returns the PerID of the first person matched by token, then cookie, then mail, with each
	 * step tried only if the earlier ones found nothing; returns null when none match.
	 */
	private String findPersonFromLogData(String emlID, String utk, String cookie, String mail) {
		Vector person = new Vector();
		logger.debug("findPersonFromLogData for eml:"+emlID+" utk:"+utk+"  mail:"+mail);
		try {
			if (StringUtils.isNotEmpty(utk)) {
				person = PersonBean.listSummary(context, new String[] { "PerID" },
						new String[][] { {"PerToken = " + Utils.formatToSQL(context, utk)} });
			}
			if (StringUtils.isNotEmpty(cookie) && person.size() == 0) {
				person = PersonBean.listSummary(context, new String[] { "PerID" },
						new String[][] { {"PerCookie = " + Utils.formatToSQL(context, cookie)} });
			}
			if (StringUtils.isNotEmpty(mail) && person.size() == 0) {
				logger.debug("findPersonFromLogData didn't found person from token or cookie, try email  !");
				ArrayList<String> mailFields = new ArrayList<String>();
				Vector<String> emailFields;
				// When the log names a mailing, only the fields that mailing sends to are
				// searched; otherwise every person mail field is searched.
				if(StringUtils.isNotEmpty(emlID)){
					MassEmailingBean meBean = new MassEmailingBean(emlID,context);
					emailFields = meBean.getEmlMailSendField();
				}else{
					emailFields = PersonHelper.getAllPerMailFields(context);
				}				
				DataDictionary dico = context.getDataDictionary();				
				for(String field : emailFields){							
					// Each field ID is turned into a column name through the Mfp reference list;
					// fields with no code are dropped, and if none remain the mail search is
					// skipped.
					String val = dico.getRefCode("Mfp", null, field);
					if(StringUtils.isNotEmpty(val)){
						mailFields.add(val);
					}					
				}
				if(mailFields.size()>0){
					String[][] query = new String[mailFields.size()][1];
					int cnt = 0;
					for(String field : mailFields){
						// One condition row per column, each comparing that column with the mail
						// address.
						query[cnt++][0] = field + " = " + Utils.formatToSQL(context, mail);
					}				
					person = PersonBean.listSummary(context, new String[] { "PerID" },	query);
				}				
			}
		} catch (Exception e) {
			// Errors are only logged; any result found before the exception is still used below.
			logger.warn("Exception trying to retrieve person",e);
		}
		String rtrn = null;
		// Only the first row is used when several persons match.
		if (person.size() > 0) {
			Hashtable row = (Hashtable) person.firstElement();
			rtrn = (String) row.get("PerID");
		}
		logger.debug("findPersonFromLogData found person :"+rtrn);
		return rtrn;
	}

	
	
	/**
	 * Same token, cookie, then mail order as findPersonFromLogData but against silhouette columns,
	 * searching the mail on SilMail only; returns the first SilID or null.
	 */
	private String findSilhouetteFromLogData(String utk, String cookie, String mail) {
		Vector sils = new Vector();
		try {
			if (StringUtils.isNotEmpty(utk)) {
				sils = SilhouetteBean.listSummary(context, new String[] { "SilID" },
						new String[][] { {"SilToken = " + Utils.formatToSQL(context, utk)} });
			}
			if (StringUtils.isNotEmpty(cookie) && sils.size() == 0) {
				sils = SilhouetteBean.listSummary(context, new String[] { "SilID" },
						new String[][] { {"SilCookie = " + Utils.formatToSQL(context, cookie)} });
			}
			if (StringUtils.isNotEmpty(mail) && sils.size() == 0) {
				sils = SilhouetteBean.listSummary(context, new String[] { "SilID" },
						new String[][] { {"SilMail = " + Utils.formatToSQL(context, mail)} });
			}
		} catch (Exception e) {
			// Errors are only logged, so a failed lookup returns null or the result of an earlier
			// step.
			logger.warn("Exception trying to retrieve silhouette",e);
		}
		String rtrn = null;
		if (sils.size() > 0) {
			Hashtable row = (Hashtable) sils.firstElement();
			rtrn = (String) row.get("SilID");
		}
		return rtrn;
	}
	
	
}
