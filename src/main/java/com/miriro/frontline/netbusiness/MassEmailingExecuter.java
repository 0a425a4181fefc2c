/*
 * Sends the mails of a mass emailing one operation at a time and records each outcome. The caller
 * sets the context, then the group data through initialize or setGroupData. globalPreProcessing
 * then builds the SMTP session and moves the emailing into a sending status. doService runs once
 * per operation: it picks the message for the recipient's language, adds tracking and merge
 * fields, sends, and stores an EmailSent record. globalPostProcessing sets the final status and
 * date. Group data, session and the test and resend flags live in fields across these calls, and a
 * static flag limits failure alarms to one per run.
 */
package com.miriro.frontline.netbusiness;

import com.miriro.frontline.AccessDeniedException;
import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.EMailOutServerBean;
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
import com.miriro.frontline.Utils;
import com.miriro.frontline.custom.AlarmBeanExtension;
import com.miriro.frontline.helper.MailBoxHelper;
import com.miriro.frontline.helper.MailBoxHelper.SmtpServerType;
import com.miriro.frontline.helper.MassEmailingBaseHelper.OpGroupDataKeys;
import com.miriro.frontline.helper.MassEmailingBaseHelper.OperationDataKeys;
import com.miriro.frontline.helper.custom.MassEmailingHelper;
import com.miriro.frontline.helper.custom.MessagesHelper;
import com.miriro.frontline.services.alert.AlertServiceClient;
import com.miriro.frontline.services.alert.impl.HubAlertServiceImpl.AlertType;
import com.miriro.frontline.services.alert.impl.HubAlertServiceImpl.EventType;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Date;
import java.util.HashMap;

import javax.mail.AuthenticationFailedException;
import javax.mail.MessagingException;
import javax.mail.SendFailedException;
import javax.mail.Session;
import javax.mail.internet.AddressException;
import javax.mail.internet.InternetAddress;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/*
 * The Provider Class for Mass Emailing Operation
 */
public class MassEmailingExecuter implements Executer
{
	// logger
	private static final Log	logger			= LogFactory.getLog(MassEmailingExecuter.class);

	/**
	 * Operation set through setOperation before doService; its e-mail is the first choice for the
	 * recipient.
	 */
	private OperationBean		operation;
	private FlContext			context;
	/**
	 * Cached by setGroupData and refreshed from the group data in doService and
	 * globalPostProcessing.
	 */
	private String				emlID;
	/**
	 * Language of the message used for the current operation; becomes fr_FR when no message exists
	 * for the requested one.
	 */
	private String				lngCode;

	/**
	 * Per-operation data, replaced at the start of every doService call.
	 */
	private HashMap<OperationDataKeys, Serializable> opeData;
	/**
	 * Group-wide data shared by all operations; doService reads the messages, e-mailing id and
	 * activity id from it.
	 */
	private HashMap<OpGroupDataKeys, Serializable> opgData;

	private MessagesBean		msgBean;
	private String msgSubject;
	private String msgBody;
	private String msgBodyText;
	
	// boolean indicates whether we are send operation for test or not
	private boolean 			isTest = false;

	/**
	 * Read from the group data in globalPreProcessing; a resend skips the status change there and
	 * ends in RESENT.
	 */
	private boolean				isResend = false;
	
	/**
	 * Field name kept in a member so the finally block of doService can pass it to the EmailSent
	 * record and the mail status updates.
	 */
	private String mailField;

	/**
	 * Type of the current operation's object; "P" selects Person, any other value Silhouette.
	 */
	private String  strObj;
	
	/** SMTP session used to send the mails */
	private Session mailSession;

	/**
	 * Here will do the sending mails
	 * 
	 * @param data
	 *            : an HashMap containing the operation data : (Key : MassEmailingBaseHelper.OperationDataKeys)
	 * @return the operationResultRefId
	 * @throws UnfinishedTaskException
	 *             if the task is not finished (it can be retried)
	 */
	public String doService(Serializable data) throws UnfinishedTaskException
	{
		// Unchecked cast: the data must be the operation map keyed by OperationDataKeys, or a
		// ClassCastException follows.
		opeData = (HashMap<OperationDataKeys, Serializable>) data;

		DataDictionary dico = context.getDataDictionary();

		// getMessage Data
		lngCode = (String) opeData.get(OperationDataKeys.msgLng);
		// One MessagesBean per language code.
		HashMap<String, Object> messages = (HashMap<String, Object>) opgData.get(OpGroupDataKeys.messages);

		msgBean = (MessagesBean) messages.get(lngCode);
		if (msgBean == null)
		{
			// no message for this language - fall back to fr_FR
			logger.warn("No message found for language " + lngCode + ". Using default of fr_FR");
			lngCode = "fr_FR";
			msgBean = (MessagesBean) messages.get(lngCode);
			// Writing the fallback code back into the operation data lets later steps, such as the
			// tracked URL parameters, see the language actually used.
			opeData.put(OperationDataKeys.msgLng, lngCode);
			
			if (msgBean == null)
			{
				logger.error("No default message defined for fr_FR! Cannot continue with emailing");
				try
				{
					// When this lookup succeeds, the operation ends here with MAIL_FAILURE, before
					// any sending or recording.
					return dico.getRefIdByCode("Opr", "Te1", "MAIL_FAILURE");
				} catch (Exception e)
				{
					// nothing to do
				}
			}
		}
		msgBean.setContext(context);
		
		// getMail Data
		String recipient = null;
		mailField = (String) opeData.get(OperationDataKeys.emailField);

		try
		{
			// The operation's own e-mail wins; if reading it throws, the address in the operation
			// data is used, and if that fails too the recipient stays null.
			recipient = operation.getOpeEmail();
		} catch (Exception ex)
		{
			try
			{
				recipient = (String) opeData.get(OperationDataKeys.email);
			} catch (Exception e)
			{
				logger.error("cannot format an email address", e);
			}
		}

		try
		{
			// Each of the three message parts becomes null after logging when it is not set, and
			// the later steps receive that null.
			msgBody = msgBean.getMsgBody();
		} catch (FieldNotInitializedException ex)
		{
			logger.error(ex.getMessage());
			msgBody = null;
		}
		
		try
		{
			msgBodyText = msgBean.getMsgBodyText();
		} catch (FieldNotInitializedException ex)
		{
			logger.error(ex.getMessage());
			msgBodyText = null;
		}

		try
		{
			msgSubject = msgBean.getMsgSubject();
		} catch (FieldNotInitializedException ex)
		{
			logger.error(ex.getMessage());
			msgSubject = null;
		}

        // TRACKED LINKS
        msgBody = MessagesHelper.addParametersToTrackedUrls(opgData, opeData, msgBody, recipient);
        // The text body gets the same tracked URL parameters as the HTML body, built from group
        // data, operation data and recipient.
        msgBodyText = MessagesHelper.addParametersToTrackedUrlsInText(opgData, opeData, msgBodyText, recipient);

		// DATA PROCESSING
		HashMap<String, String> fusionFields = (HashMap<String, String>) opeData.get(OperationDataKeys.fusionData);
		
		MessagesHelper messageHelper = new MessagesHelper (msgBean);
		// Without merge fields, subject and HTML body pass through unchanged; otherwise both are
		// replaced by the merged pair, subject first. The text body is never merged.
		String[] result = { msgSubject, msgBody };
		if (!fusionFields.isEmpty ())
			result = messageHelper.fusionMessageFromData (fusionFields, msgSubject, msgBody);
		msgSubject = result[0];
		msgBody    = result[1];
			
		// GETTING THE SENDER FROM THE OPERATION DATA
		InternetAddress mailSender = (InternetAddress) opeData
				.get(OperationDataKeys.emailSender);
		
		// VARIABLES FOR CREATING THE EMAILSENT WITH THE APPROPRIATE ERROR TYPE
		boolean sendingSuccessful = false;
		// -1 means success, 4 an invalid address and 5 a sending failure; the value drives the
		// EmailSent record, the mail status update and the alarm.
		int emsStatus = -1;
		Exception occuredException = null;
		String errMessage = null;
		
		// BEFORE ACTUALLY DOING THE SENDING, WE CALL A BLOCK ALLOWING US TO INTERCEPT EXCEPTION WE MAY
		// OCCUR WHILE "TRYING" TO SENT THE EMAIL
		try
		{
			// THE MAIL SENDING
			sendingSuccessful = MassEmailingHelper.sendMail (context, mailSession, opgData, opeData, mailSender, msgBean.getMsgID(), msgSubject, msgBody, msgBodyText, recipient);
			
			// REACHED ONLY IF THE SENDING HAS NOT THROWN: -1 ON SUCCESS, 5 OTHERWISE
			emsStatus = sendingSuccessful ? -1 : 5;
			
		}catch(AddressException ex)
		{
			// An invalid address raises no alarm: errMessage and occuredException stay null and
			// the status is not 5.
			logger.error("[send] Invalid Address, mail not sent (" + recipient+")", ex);
			// 4: invalid recipient address
			emsStatus = 4;
		}
		catch(AuthenticationFailedException ex)
		{
			// Every failure case below gives status 5 and keeps the exception and a message for
			// the alarm; the two specific exceptions are caught before MessagingException, which
			// they extend.
			errMessage = "Authentification to mail server failed (" + ex.getMessage() + ")";
			logger.error("[send] Authentification failed", ex);
			occuredException = ex;
			emsStatus = 5;
		}
		catch(SendFailedException ex)
		{
			errMessage = "Email sent to [" + recipient + "] failed (" + ex.getMessage() + ")";
			logger.error("[send] Email sent for ["+recipient+"] to mail server failed", ex);
			occuredException = ex;
			emsStatus = 5;
		}
		catch(MessagingException ex)
		{
			errMessage = "Email sent to [" + recipient + "] failed (" + ex.getMessage() + ")";
			logger.error("[send] Email sent  for ["+recipient+"] to mail server failed", ex);
			occuredException = ex;
			emsStatus = 5;
		}
		// catch any other exception
		catch(Exception ex)
		{
			errMessage = "Unknown exception connecting mail server (" + ex.getMessage() + ")";
			logger.error("[send] Unknown exception preventing sending email to ["+recipient+"]", ex);
			occuredException = ex;
			emsStatus = 5;
		}
		
		finally
		{
			//If this is a test mass emailing, no need to create EmailSent
			if (!isTest)
			{
				// WE CREATE EMAIL SENT EVEN IF THE EMAIL SENDING HAS THROWN ONE OF THE EXCEPTIONS ABOVE
				try
				{
					// Id of the person or silhouette the mail went to.
					String objID = (String) opeData.get(OperationDataKeys.objID);

					IdFactory myIdFactory = context.getIdFactory();
					String	  emsID  	  = myIdFactory.getID();
					
					strObj = (String) opeData.get(OperationDataKeys.type);
					
					// Type "P" stores that id in EmsPerID, any other type in EmsSilID.
					String strObjID = "P".equals(strObj) ? "EmsPerID" : "EmsSilID";
					
					String actID = (String) opgData.get(OpGroupDataKeys.actID);
					
					// Also refreshes the cached id used by getGroupDataForDisplay.
					this.emlID = (String) opgData.get(OpGroupDataKeys.emlID);
					
					// CALL update email sent helper
					MassEmailingHelper.updateEmailSent (context, emsStatus, actID, emsID, recipient, this.emlID, objID, strObjID, this.mailField, this.isResend);
					
				}
				catch(FrontlineException ex)
				{
					// Throwing here replaces the return value and skips the mail status update and
					// the alarm below; the task is reported unfinished so it can be retried.
					throw (new UnfinishedTaskException ("EMailingExecuter.doService : FrontlineException " + ex.getMessage()));
				}

				String object = "P".equals(strObj) ? "Person" : "Silhouette";

				// Status 4 always overwrites the object's mail status; status 5 writes only when
				// none is set yet, so an earlier invalid-address mark stays. Success (-1) changes
				// nothing.
				if (emsStatus == 4)
				{
					// invalid address: always update the mail status
					MassEmailingHelper.updateObjectMailStatus (context, this.mailField, object, emsStatus, recipient);
				}
				else if (emsStatus == 5)
				{
					boolean isMailStatusEmpty = MassEmailingHelper.isObjectMailStatusEmpty (context, this.mailField, object, recipient);

					if (isMailStatusEmpty)
					{
						// we update only if no mailstatus (all of them) is present for that person
						MassEmailingHelper.updateObjectMailStatus (context, this.mailField, object, emsStatus, recipient);
					}
				}
			}
			
			// This check sits outside the test branch, so test runs raise alarms too.
			if (emsStatus == 5)
			{
				// IN CASE OF A SENDING FAILURE, WE ALERT THE USER (ONLY ONCE)
				if ( ! alreadyAlerted)
				{
					// alreadyAlerted is static, so after one alarm no executer alerts again until
					// a global pre- or post-processing resets it; a failed alarm leaves it false
					// and the next failure retries.
					try
					{
						// Local emlID shadows the field; the alarm goes to the e-mailing owner.
						String emlID = (String) opgData.get(OpGroupDataKeys.emlID);
						MassEmailingBean emlBean = new MassEmailingBean (emlID, context);
						String emlName = emlBean.getEmlName ();
						String actorID = emlBean.getEmlOwner ();
						
						AlarmBeanExtension.createAlarmForMassEmailingMailSendingFailure (context, actorID, occuredException, emlID, emlName, errMessage);
						alreadyAlerted = true;
					}
					catch (Exception alertEx)
					{
						// Alarm errors are only logged, so they never change the operation's
						// result.
						logger.error ("[send] " + alertEx.getClass().getName() + " unable to create alarm (" + alertEx.getMessage() + ")", alertEx);
					}
				}
			}
		}
		
		String rtrnCode = null;
		try
		{
			// Only a send that returned true gives MAIL_SUCCESS; a false return, an invalid
			// address or any exception gives MAIL_FAILURE. A dictionary error makes the task
			// unfinished instead.
			rtrnCode = dico.getRefIdByCode("Opr", "Te1",
					sendingSuccessful ? "MAIL_SUCCESS" : "MAIL_FAILURE");
		} catch (FrontlineException e)
		{
			throw (new UnfinishedTaskException("EMailingExecuter.doService : FrontlineException " + e.getMessage()));
		}
		return rtrnCode;
	}
	
	

	/**
	 * Returns a text describing the operation group
	 * 
	 * @return a text describing the operation group
	 */
	public String getGroupDataForDisplay()
	{
		try
		{
			// Without an e-mailing id the generic label is returned; a failure to load the
			// e-mailing is logged and gives the same label.
			if (this.emlID == null)
			{
				return "Envoi de message (pas d'autre information)";
			}
			MassEmailingBean eml = new MassEmailingBean(this.emlID, this.context);
			return "Envoi de l'e-Mailing " + eml.getEmlName();
		} catch (Exception e)
		{
			logger.error("MassEmailingExecuter exception " + e + " on emailing " + this.emlID);
		}
		return "Envoi de message (pas d'autre information)";
	}

	/**
	 * No description is given for a single operation
	 * 
	 * @param data
	 *            the operation data
	 * @return null
	 */
	public String getOpeDataForDisplay(Serializable data)
	{
		return null;
	}

	/**
	 * Initializes the executer with an object
	 * 
	 * @param ope
	 *            the Operation Group
	 */
	public void initialize(OperationGroupBean ope)
	{
		try
		{
			// On failure the group data and cached id keep their previous values.
			setGroupData(ope.getOpgData());
		} catch (FieldNotInitializedException e)
		{
			logger.error("cannot get the information from the operation group");
		}
	}

	public String postProcessing(OperationGroupBean operationGroup)
	{
		return null;
	}

	/**
	 * Prepares the SMTP session and updates the mass emailing status before sending
	 * 
	 * @param operationGroup
	 *            the operation Group as returned by the consumer executer
	 * @return the parameters to retrieve
	 */
	public HashMap<String, Object> globalPreProcessing(OperationGroupBean operationGroup)
	{
		HashMap<OpGroupDataKeys, Serializable> localOpgData;
		try
		{
			// Reads the data straight from the group rather than the opgData field; an unset field
			// gives an empty map.
			localOpgData = (HashMap<OpGroupDataKeys, Serializable>) operationGroup.getOpgData();
		} catch (FieldNotInitializedException e2)
		{
			localOpgData = new HashMap<OpGroupDataKeys, Serializable>();
		}

		// Clears the static alarm flag so this run can raise one failure alarm.
		alreadyAlerted = false;
		
		String smtpServer = null;
		try
		{
			// A missing key makes toString throw; the error is logged and the server stays null.
			// Login and password fall back to empty strings the same way.
			smtpServer = localOpgData.get(OpGroupDataKeys.smtpServer).toString();
		} catch (Exception ex)
		{
			logger.error("Exception when getting smtp server ", ex);
		}
		SmtpServerType smtpServerType = null;
		try
		{
			// Slashes are removed before matching an SmtpServerType constant name; a missing or
			// unknown value leaves the type null after logging.
			smtpServerType = SmtpServerType.valueOf(localOpgData
					.get(OpGroupDataKeys.smtpServerType).toString().replace("/", ""));
		} catch (Exception ex)
		{
			logger.error("Exception when getting smtp server type ", ex);
		}
		String smtpLogin = "";
		try
		{
			smtpLogin = localOpgData.get(OpGroupDataKeys.smtpLogin).toString();
		} catch (Exception ex)
		{
			logger.error("Exception when getting smtp server ", ex);
		}
		String smtpPwd = "";
		try
		{
			smtpPwd = localOpgData.get(OpGroupDataKeys.smtpPassword).toString();
		} catch (Exception ex)
		{
			logger.error("Exception when getting smtp password ", ex);
		}
		
		logger.info(" SMTP SERVER USED: " + smtpServer + "["+smtpServerType+"]");

		// This marker password means login and password are packed together in the scrambled
		// login, split by the "(separator)" text.
		if (smtpPwd.equals("scramblelogin"))
		{
			String smtpLoginUnscrambled = Utils.unScramble(smtpLogin);
			// When the separator is absent, indexOf gives -1, the login substring throws and
			// smtpLogin keeps its scrambled value.
			int separatorPos = smtpLoginUnscrambled.indexOf("(separator)");
			try
			{
				smtpLogin = smtpLoginUnscrambled.substring(0, separatorPos);
			} catch (Exception e)
			{
				// nothing to do
			}
			try
			{
				// The password is everything after the separator; if the substring throws, it
				// becomes empty.
				smtpPwd = smtpLoginUnscrambled.substring(separatorPos + "(separator)".length(),
						smtpLoginUnscrambled.length());
			} catch (Exception e)
			{
				smtpPwd = "";
			}
		}

		logger.info("E-MAILING [" + this.emlID + "] starts with smtp server:"+smtpServer);
		DataDictionary dico = context.getDataDictionary();
		// Stored for every doService call of this run.
		mailSession = MailBoxHelper.getSmtpSession(smtpServer, smtpLogin, smtpPwd, smtpServerType);

		// boolean to make test if operation is test or not
		isTest = (Boolean)localOpgData.get(OpGroupDataKeys.isTest);
		// boolean telling whether the operation is a resend
		isResend = (Boolean)localOpgData.get(OpGroupDataKeys.isResend);
		
		// Test runs and resends leave the e-mailing status as it is.
		if (!isTest && !isResend)
		{
			try
			{
				// Reloads the group data; on failure the map read above is kept.
				localOpgData = (HashMap<OpGroupDataKeys, Serializable>) operationGroup
						.getOpgData();
			} catch (FieldNotInitializedException e1)
			{
				logger.error(e1.getMessage());
			}
			
			try
			{
				String emlID = (String) localOpgData.get(OpGroupDataKeys.emlID);

				MassEmailingBean massEmailing = new MassEmailingBean(emlID, context);
				MassEmailingHelper massEmailingHelper = new MassEmailingHelper(massEmailing);
				
				String statusID = massEmailing.getEmlStatus();
	            // PREPARING becomes PREPARING-SENDING, PREPARING-SENDING is kept, any other code
	            // becomes SENDING; an empty status is left alone.
	            if (!Utils.isEmpty(statusID))
				{
					String code = dico.getRefCode("EmlStatus", statusID);
					if ("PREPARING".equals(code))
					{
						massEmailingHelper.updateMassEmailingStatus("PREPARING-SENDING");
					} else if ("PREPARING-SENDING".equals(code))
					{
						// nothing to do
					} else
					{

						massEmailingHelper.updateMassEmailingStatus("SENDING");
					}

				}

			} catch (FieldNotInitializedException e)
			{
				logger.error("Error while doing the preProcessing "+e);
			} catch (FrontlineException e)
			{
				logger.error("Error while doing the preProcessing "+e);
			} catch (AccessDeniedException e)
			{
				logger.error("Error while doing the preProcessing "+e);
			}
		}

		HashMap<String, Object> parameters = new HashMap<String, Object>();
		// The key "opgData" carries the group data back to the caller.
		parameters.put("opgData", localOpgData);
		return (parameters);
	}

	
	/** Sets the final status and sending date of the mass emailing and, for the hub server, counts the mails sent */
	public void globalPostProcessing(OperationGroupBean opg)
	{
		logger.info("Global Post Processing...");

		emlID = (String) opgData.get(OpGroupDataKeys.emlID);
		// Test runs leave the e-mailing untouched.
		if (!isTest)
		{
			{
				MassEmailingBean massEmailing;
				try
				{
					massEmailing = new MassEmailingBean(emlID, context);
					MassEmailingHelper massEmailingHelper = new MassEmailingHelper(massEmailing);
	
					String statusID = massEmailing.getEmlStatus();
					
					// A resend always ends in RESENT with a resend date. Otherwise only SENDING
					// becomes SENT (PREPARING-SENDING is kept), and the send date is set whenever
					// a status exists.
					if(isResend)
					{
						massEmailing.setEmlStatus (context.getDataDictionary().getRefIdByCode(
								"EmlStatus", "RESENT"));
						massEmailing.setEmlReSndDate(new Date());
					}
					else if (!Utils.isEmpty(statusID))
					{
						DataDictionary dico = context.getDataDictionary();
	
						String code = dico.getRefCode("EmlStatus", statusID);
						if ("SENDING".equals(code))
						{
							massEmailing.setEmlStatus (context.getDataDictionary().getRefIdByCode(
									"EmlStatus", "SENT"));
						}
						massEmailing.setEmlSndDate(new Date());
					}
	
					alreadyAlerted = false;
					
					// Saved before the server check, so the status is stored even if the count
					// below fails.
					massEmailing.save();
					EMailOutServerBean server = new EMailOutServerBean(massEmailing.getEmlSndEosID(), context);
					String secHubID = context.getDataDictionary().getRefIdByCode("Eos", "Te1", "EDEALHUB");
					// Mail counting runs only when the e-mailing's outbound server has the hub
					// type.
					if(server.getEosType().equals(secHubID))
					{
						int nbMailSent = 0;
						Connection con = null;
						Statement stmt = null;
						StringBuffer query = new StringBuffer();
						try
						{
							con = context.getConnection();
							stmt = con.createStatement();

							// Relabels this group's MAIL_SUCCESS results as MAIL_COUNT; the
							// updated row count is the number of mails sent, so a second run over
							// the same rows counts 0.
							query.append("UPDATE Operation SET ");
							query.append("OpeResult = ");
								query.append(Utils.formatToSQL(context, context.getDataDictionary().getRefIdByCode("Opr", "Te1", "MAIL_COUNT")));
							query.append(" WHERE OpeResult = ");
								query.append(Utils.formatToSQL(context, context.getDataDictionary().getRefIdByCode("Opr", "Te1", "MAIL_SUCCESS")));
							query.append(" AND OpeOpgID = ");
								query.append (Utils.formatToSQL(context, opg.getID()));

							nbMailSent = stmt.executeUpdate(query.toString());
							
							try
							{
								// Alert failures are only logged; the count is already written.
								AlertServiceClient alertServiceClient = (AlertServiceClient) context.getServiceManager ().getServiceClient ("Alert");
								alertServiceClient.initialize();
								alertServiceClient.set (AlertType.PUB_ACTION, emlID, nbMailSent, EventType.end, new Date(), "", "");
							}
							catch (Exception e)
							{
								logger.error("Error when sending alert message",e);
							}
							
						}
						catch (SQLException e)
						{
							logger.error("SQLException when running query: "+query.toString(),e);
						}
						finally
						{
							// A null statement or connection, left by a failed getConnection,
							// makes close throw, and that exception is ignored.
							try { stmt.close(); } catch( Exception e ) { }
							try { con.close(); } catch( Exception e ) { }
						}
					}
				} catch (FrontlineException e)
				{
					logger.error("Exception in globalPostProcessing ",e);
				} catch (AccessDeniedException e)
				{
					logger.error("Exception in globalPostProcessing ",e);
				}
			}
		}
	}

	/**
	 * Set the Fl Context
	 * 
	 * @param ctx
	 *            a context
	 */
	public void setContext(FlContext ctx)
	{
		this.context = ctx;
	}
	
	/**
	 * Static, so shared by every executer instance in the JVM; set after a failure alarm and
	 * cleared by globalPreProcessing and globalPostProcessing.
	 */
	private static boolean alreadyAlerted;

	/**
	 * Set operation group data
	 * 
	 * @param data the operation group data
	 */
	public void setGroupData (Serializable data)
	{
		// Unchecked cast to the group map; the e-mailing id is cached for display and later
		// processing.
		opgData = (HashMap<OpGroupDataKeys, Serializable>) data;
		this.emlID = (String) opgData.get(OpGroupDataKeys.emlID);
	}

	/**
	 * Set the operation object
	 * 
	 * @param ope an operation
	 */
	public void setOperation(OperationBean ope)
	{
		this.operation = ope;
	}

	public void setOperationProcessingParameters(HashMap<String, Object> parameters)
	{

	}
}
