/*
 * Sends one email per operation of a population mass-emailing campaign and records each attempt.
 * Before any operation is processed, setContext must supply the context, and initialize or
 * setGroupData must store the group data and its emailing id. globalPreProcessing then opens an
 * SMTP session on the group's server, kept in a field. doService reuses that session and group
 * data for each operation. For each operation it picks the message for the operation's language,
 * sends it, records the outcome as a sent-email row and maps success or failure to a reference
 * code from the data dictionary.
 */
package com.miriro.frontline.netbusiness;

import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.Executer;
import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.IdFactory;
import com.miriro.frontline.MassEmailingBean;
import com.miriro.frontline.MessagesBean;
import com.miriro.frontline.OperationBean;
import com.miriro.frontline.OperationGroupBean;
import com.miriro.frontline.UnfinishedTaskException;
import com.miriro.frontline.helper.MailBoxHelper;
import com.miriro.frontline.helper.MassEmailingBaseHelper;
import com.miriro.frontline.helper.MassEmailingBaseHelper.OpGroupDataKeys;
import com.miriro.frontline.helper.MassEmailingBaseHelper.OperationDataKeys;
import com.miriro.frontline.helper.custom.MassEmailingHelper;
import com.miriro.frontline.helper.custom.MessagesHelper;

import java.io.Serializable;
import java.util.HashMap;

import javax.mail.MessagingException;
import javax.mail.SendFailedException;
import javax.mail.Session;
import javax.mail.internet.AddressException;
import javax.mail.internet.InternetAddress;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/** 
 * Executer for a population email campaign
 * 
 */
public class PopulationEmailingExecuter implements Executer {


	// LOGGER
	private static final Log logger = LogFactory.getLog(PopulationEmailingExecuter.class);

	//PRIVATE VARIABLES
	private OperationBean operation ;
	private FlContext context;
	private String emlID;
	private String lngCode;
	private HashMap<MassEmailingBaseHelper.OperationDataKeys, Serializable> opeData ;
	private HashMap<MassEmailingBaseHelper.OpGroupDataKeys, Serializable> opgData ;
	private MessagesBean msgBean;
	private String msgSubject, msgBody, strObj;
	private boolean isTest = false;
	private String mailField = null ;
	/**
	 * SMTP session built in globalPreProcessing and shared by every later doService call; it stays
	 * null until that method has run.
	 */
	private Session mailSession=null;

	/**
	 * Executer for the population emailing operation. 
	 * @throws UnfinishedTaskException 
	 */
	public String doService (Serializable data) throws UnfinishedTaskException
	{
		// Unchecked cast: the caller must pass a HashMap keyed by OperationDataKeys, or a
		// ClassCastException is thrown here.
		opeData = (HashMap<OperationDataKeys, Serializable>) data ;
		DataDictionary dico = this.context.getDataDictionary() ;

		// define the email address of the recipient
		String recipient = null ;
		lngCode = (String)opeData.get(OperationDataKeys.msgLng);
		HashMap<String, Object> messages = (HashMap<String, Object>) opgData.get(OpGroupDataKeys.messages);
		msgBean = (MessagesBean)messages.get(lngCode);
		// Fallback when no message exists for the language: the first key in the map's iteration
		// order is used. With "FR" and "EN" entries and lngCode "DE", which one is chosen depends
		// on HashMap order. An empty map makes next() throw NoSuchElementException.
		if(msgBean==null){
			String firstKey = messages.keySet().iterator().next();
			msgBean = (MessagesBean)messages.get(firstKey);
		}
		msgBean.setContext(context);

		// The operation bean's address is preferred; on any exception the operation data's email
		// entry is used, and if that also fails, recipient stays null.
		try {
			recipient = operation.getOpeEmail() ;
		} catch (Exception ex) {
			try {
				recipient = (String)opeData.get(OperationDataKeys.email) ;
			} catch (Exception e) {
				logger.error("cannot format an email address", e) ;
			}
		}

		// Left empty, so the fusion step below receives no field values from this method.
		HashMap<String, String> fusionFields = new HashMap<String, String>();
		MessagesHelper messageHelper = new MessagesHelper(msgBean);

		// Subject and body are instance fields, so if either is not initialized it keeps the value
		// from the previous doService call, or null on the first one.
		try {
			this.msgBody = msgBean.getMsgBody() ;
		} catch (FieldNotInitializedException e) {
			logger.error(e.getMessage());
		}

		try {
			this.msgSubject = msgBean.getMsgSubject() ;
		} catch (FieldNotInitializedException e) {
			logger.error(e.getMessage());
		}


		// result[0] is the merged subject and result[1] the merged body.
		String[] result = messageHelper.fusionMessageFromData(fusionFields, msgSubject, msgBody);
		msgSubject = result[0];
		msgBody = result[1];
		InternetAddress mailSender = (InternetAddress)opeData.get(MassEmailingBaseHelper.OperationDataKeys.emailSender) ;
		boolean sendingSuccessful = false ;
		// Stays -1 when sendMail returns without throwing, whether it reports true or false; 4
		// marks an address error, and 5 marks any other failure.
		int emsStatus = -1 ;

		try
		{

			// send the email : in a mass mailing all the information are retrieve from the group data
			sendingSuccessful =  MassEmailingHelper.sendMail(context, mailSession, opgData, opeData, mailSender, msgBean.getMsgID(),
					msgSubject, msgBody, recipient);
		}
		catch (javax.mail.internet.AddressException ex)
		{
			logger.error("[" + "send" + "] mail not send (" + ex.getClass().getName() + " : " + ex.getMessage() + ")") ;
			emsStatus = 4 ;
		} catch (javax.mail.SendFailedException ex) {
			logger.error("[" + "send" + "] " + ex.getClass().getName() + " "
					+ "unable to connect to mail server "
					+ "(" + ex.getMessage() + ")") ;
			emsStatus = 5 ;
		}
		catch (javax.mail.MessagingException ex)
		{
			logger.error("[" + "send" + "] " + ex.getClass().getName() + " "
					+ "unable to connect to mail server "
					+ "(" + ex.getMessage() + ")") ;
			emsStatus = 5 ;
		}
		catch (Exception ex)
		{
			logger.error("[" + "send" + "] mail not send (" + ex.getClass().getName() + " : " + ex.getMessage() + ")") ;
			emsStatus = 5 ;
		}
		finally
		{
			// Runs whether the send succeeded or threw, so every attempt is written through
			// updateEmailSent with the status chosen above.
			try
			{
				String objID = (String)opeData.get(MassEmailingBaseHelper.OperationDataKeys.objID) ;
				IdFactory myIdFactory = this.context.getIdFactory() ;
				String emsID = myIdFactory.getID() ;
				strObj = (String)opeData.get(MassEmailingBaseHelper.OperationDataKeys.type);
				// Type "P" selects the EmsPerID column; any other value, including null, selects
				// EmsSilID.
				String strObjID = "P".equals(strObj) ? "EmsPerID" : "EmsSilID";
				String actID = (String)this.opgData.get(OpGroupDataKeys.actID) ;
				this.emlID = (String)this.opgData.get(OpGroupDataKeys.emlID) ;
				boolean isExternal = false;
				MassEmailingHelper.updateEmailSent(context, emsStatus, actID, emsID, recipient, emlID, objID,strObjID, mailField, isExternal) ;
			}
			catch (FrontlineException fe)
			{
				throw new UnfinishedTaskException("EMailingExecuter.doService : FrontlineException " + fe.getMessage()) ;
			}
		}


		// look up the return code matching the sending result
		String rtrnCode = null ;
		try
		{
			// sendingSuccessful is still false whenever an exception was caught, because the
			// assignment never completed, so those cases map to MAIL_FAILURE.
			rtrnCode = dico.getRefIdByCode("Opr", "Te1", (sendingSuccessful ? "MAIL_SUCCESS" : "MAIL_FAILURE")) ;
		}
		catch (FrontlineException ex)
		{
			throw new UnfinishedTaskException("EMailingExecuter.doService : FrontlineException " + ex.getMessage()) ;
		}


		return rtrnCode ;
	}


	/** 
	 * Get the data for display. In this case, it is +-nothing
	 */
	public String getOpeDataForDisplay (Serializable data)
	{
		return null ;
	}


	/** 
	 * Get the data for display. In this case, it is the name of the emailing
	 */
	public String getGroupDataForDisplay ()
	{
		String ans = null ;
		try
		{
			// Without an emailing id, only the generic label can be shown.
			if(this.emlID == null) {
				ans = "Envoi de message (pas d'autre information)" ;
			} else {
				MassEmailingBean eml = new MassEmailingBean(this.emlID, this.context) ;
				ans = "Envoi de l'e-Mailing " + eml.getEmlName() ;
			}
		}
		catch (Exception ex)
		{
			// Any failure while loading the emailing, such as a missing name, falls back to the
			// same generic label.
			logger.error("MassEmailingExecuter exception " + ex + " on emailing " + this.emlID) ;
			ans = "Envoi de message (pas d'autre information)" ;
		}

		return ans ;
	}
	@Override
	public HashMap<String, Object> globalPreProcessing(
			OperationGroupBean operationGroup) {
		HashMap <OpGroupDataKeys,Serializable> localOpgData;
		// If the group data is not initialized, an empty map is used, so the smtpServer lookup
		// below yields null.
		try {
			localOpgData=(HashMap<OpGroupDataKeys,Serializable>)operationGroup.getOpgData();
		} catch (FieldNotInitializedException e2) {
			localOpgData=new HashMap<OpGroupDataKeys,Serializable>();
		}
		// The session is built from the server name alone, with the three remaining arguments
		// passed as null.
		HashMap<String,Object> parameters = new HashMap<String,Object>();

		// création de la session sans autorisation
		mailSession = MailBoxHelper.getSmtpSession(
				(String)localOpgData.get(OpGroupDataKeys.smtpServer),
				null, null,	null
				);


		// The group data is returned under the key "opgData"; setOperationProcessingParameters
		// here does nothing with it.
		parameters.put("opgData", localOpgData);
		return parameters;
	}

	@Override
	public void setOperationProcessingParameters(HashMap<String, Object> parameters) {}

	public String postProcessing(OperationGroupBean operationGroup) {return null;}
	
	@Override
	public void globalPostProcessing(OperationGroupBean opg) {}
	
	public void initialize(OperationGroupBean ope) {
		// When the group has no data, the error is only logged and opgData and emlID keep their
		// previous values.
		try {
			this.setGroupData(ope.getOpgData());
		} catch (FieldNotInitializedException fnie) {
			logger.error("cannot get the information from the operation group") ;
		}
	}
	@Override
	public void setContext(FlContext context) {
		this.context = context ;
	}
	@Override
	public void setOperation(OperationBean ope) {
		this.operation = ope ;
	}
	@Override
	public void setGroupData(Serializable data) {
		this.opgData = (HashMap<OpGroupDataKeys, Serializable>)data ;
		// emlID is cached here so that getGroupDataForDisplay can name the emailing before any
		// doService call.
		this.emlID = (String)opgData.get(OpGroupDataKeys.emlID) ;
	}


}
