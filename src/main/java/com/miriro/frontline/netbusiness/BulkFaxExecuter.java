/*
 * Sends one fax per operation by emailing a technical gateway address: doService picks the message
 * in the operation's language, builds the gateway recipient from the recipient number and a
 * configured option, sends it through the mail session, records the outcome and returns a result
 * reference id. Group-level state lives in fields shared by every doService call: opgData from
 * setGroupData, and the SMTP session and test/resend flags from globalPreProcessing, plus a static
 * alarm flag shared by all instances. doService reads the context, opgData, the session and the
 * operation, so setContext, setGroupData or initialize, setOperation and globalPreProcessing must
 * run before it. globalPreProcessing moves the emailing into a sending status, and
 * globalPostProcessing marks it sent or resent, relabels successful operations with a count code
 * and reports that count to the alert service.
 */
package com.miriro.frontline.netbusiness;

import com.miriro.frontline.AccessDeniedException;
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
import com.miriro.frontline.Utils;
import com.miriro.frontline.custom.AlarmBeanExtension;
import com.miriro.frontline.helper.BasicHelper;
import com.miriro.frontline.helper.MailBoxHelper;
import com.miriro.frontline.helper.MassEmailingBaseHelper;
import com.miriro.frontline.helper.custom.EmailSentHelper;
import com.miriro.frontline.helper.custom.MassEmailingHelper;
import com.miriro.frontline.helper.custom.MessagesHelper;
import com.miriro.frontline.services.alert.AlertServiceClient;
import com.miriro.frontline.services.alert.impl.HubAlertServiceImpl;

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

/**
 * Per-group state is kept in instance fields that doService reads, so reusing an instance for
 * another group means calling the setters and globalPreProcessing again.
 */
public class BulkFaxExecuter implements Executer {

	private final static Log logger = LogFactory.getLog(BulkFaxExecuter.class);
	private OperationBean operation;
	private FlContext context;
	private String emlID;
	private String lngCode;
	/**
	 * Per-operation data, replaced on each doService call; doService also writes the fallback
	 * language back into it.
	 */
	private HashMap<MassEmailingBaseHelper.OperationDataKeys, Serializable> opeData;
	/**
	 * Group data set by setGroupData; doService reads the message map by language, the emailing id
	 * and the action id from it.
	 */
	private HashMap<MassEmailingBaseHelper.OpGroupDataKeys, Serializable> opgData;
	private MessagesBean msgBean;
	private String msgSubject;
	private String msgBody;
	private String strObj;

	/**
	 * Both flags are filled by globalPreProcessing from the group data; while isTest is true,
	 * doService skips email-sent bookkeeping and subject tagging, and globalPostProcessing does
	 * nothing.
	 */
	private boolean isTest = false;
	private boolean isResend = false;
	private String mailField;
	private Session mailSession;

	/**
	 * Static, so shared by every instance of the class: after one mail-server failure raises an
	 * alarm, later failures in any instance raise none until globalPreProcessing or
	 * globalPostProcessing clears it.
	 */
	private static boolean alreadyAlerted = false;

	public String doService(Serializable data) throws UnfinishedTaskException {

		// The cast is unchecked; data must be the operation map keyed by OperationDataKeys.
		opeData = (HashMap<MassEmailingBaseHelper.OperationDataKeys, Serializable>) data;
			//Get message
		DataDictionary dico = context.getDataDictionary();
		lngCode = (String) opeData.get(MassEmailingBaseHelper.OperationDataKeys.msgLng);
		// Messages are keyed by language code, e.g. "fr_FR", and looked up with the operation's
		// msgLng value.
		HashMap<String, Object> messages = (HashMap<String, Object>) opgData.get(MassEmailingBaseHelper.OpGroupDataKeys.messages);
		this.msgBean = (MessagesBean) messages.get(lngCode);
		if (this.msgBean == null) { // No message found
			// Try with default lang
			this.logger.warn("No message found for language " + lngCode + ". Using default of fr_FR");

			// The fallback language is written back so later readers of opeData see the language
			// actually used.
			lngCode = "fr_FR";
			this.msgBean = (MessagesBean) messages.get(lngCode);
			opeData.put(MassEmailingBaseHelper.OperationDataKeys.msgLng, lngCode);

			if (this.msgBean == null) {
				logger.error("No default message defined for fr_FR! Cannot continue with emailing");
				try {
					// Returns the failure reference id directly, skipping the send; if even that
					// lookup throws, execution falls through.
					return dico.getRefIdByCode("Opr", "Te1", "MAIL_FAILURE");
				} catch (Exception e) {
					// Oops we cannot even get failure code.
				}

			}
		}
		this.msgBean.setContext(context);

		//Get recipient
		String recipient = null;

		this.mailField = (String) opeData.get(MassEmailingBaseHelper.OperationDataKeys.emailField);
		// The operation's own address wins; the email entry of the operation data is read only
		// when getOpeEmail throws.
		try {
			recipient = operation.getOpeEmail();
		} catch (Exception e1) {
			try {
				recipient = (String) opeData.get(MassEmailingBaseHelper.OperationDataKeys.email);
			} catch (Exception e) {
				logger.error("cannot format an email address", e);
			}
		}


		this.emlID = (String) opgData.get(MassEmailingBaseHelper.OpGroupDataKeys.emlID);
		// The option value carries the gateway's technical address after its last "$$"; the third
		// argument is the text returned when the parameter is not set.
		String mailToSendFax = BasicHelper.getContextParameter(this.context,"e-mailFaxSending","[option e-mailFaxSending to set]");
		try {
			// A missing body or subject leaves the field null instead of aborting the send.
			this.msgBody = this.msgBean.getMsgBody();
		} catch (FieldNotInitializedException fnie) {
			this.msgBody = null;
		}

		try {
			this.msgSubject = this.msgBean.getMsgSubject();
		} catch (FieldNotInitializedException fnie) {
			this.msgSubject = null;
		}

		String emsID = null;

		// Test runs get no email-sent id and no record update, and keep the message's own subject.
		if (!this.isTest) {
			// Get Emails Sent ID
			emsID = EmailSentHelper.getEmailSentID(this.context, this.emlID, recipient);

			if (emsID == null) {
				IdFactory myIdFactory = this.context.getIdFactory();

				try {
					emsID = myIdFactory.getID();
				} catch (FrontlineException f) {
					this.logger.error("ERROR ON GetID from IdFactory!!", f);
				}
			}

			// don't fail if name or code can't be retrieved
			String emlName = "";
			String emlCode = "";

			try {
				emlName = (String) MassEmailingBean.lookup(this.context, "EmlName", this.emlID);
			} catch (FrontlineException f) {}

			try {
				emlCode = (String) MassEmailingBean.lookup(this.context, "EmlCode", this.emlID);
			} catch (FrontlineException f) {}

			// The subject becomes a tracking tag, e.g. code C1, name N, emailing 42 and sent id 77
			// give "[C1-N-42][77]"; failed lookups leave empty parts, as in "[--42][77]".
			this.msgSubject = "[" + emlCode + "-" + emlName + "-" + this.emlID + "]" + "[" + emsID + "]";
		}

		HashMap<String, String> fusionFields = (HashMap<String, String>) opeData.get(MassEmailingBaseHelper.OperationDataKeys.fusionData);
		MessagesHelper messageHelper = new MessagesHelper(this.msgBean);

		// Merge fields are applied only when there are any; an empty map leaves the body as
		// stored.
		if (!fusionFields.isEmpty())
			this.msgBody = messageHelper.fusionMessageFromData(fusionFields, this.msgBody);

		// Now we have all the information and all objects to send email
		InternetAddress mailSender = (InternetAddress) this.opeData
				.get(MassEmailingBaseHelper.OperationDataKeys.emailSender);

		// emsStatus stays -1 after a successful send; 4 marks a bad address and 5 a mail-server or
		// other failure, and these codes drive the updates in the finally block.
		boolean sendingSuccessful = false; //default Status is fail
		int emsStatus = -1;
		Exception occuredException = null;
		String errMessage = null;
		try {
			// Spaces are removed and each plus becomes 00, then the text after the last "$$" is
			// appended: recipient "+33 1 23" with option "x$$@gw" gives "0033123@gw".
			String to = recipient.replaceAll(" ", "").replace("+", "00") +
			mailToSendFax.substring(mailToSendFax.lastIndexOf("$$") + 2, mailToSendFax.length());
			//for fax replace + by 00 and append the "technical mail address" found after the last $$ of the option
			sendingSuccessful = MassEmailingHelper.sendMail(this.context,
					mailSession /*smtp*/,
					this.opgData /*opGroup*/,
					this.opeData,
					mailSender,
					this.msgBean.getMsgID(),
					this.msgSubject,
					this.msgBody,
					to);
			emsStatus = sendingSuccessful ? -1 : 5;
		} catch (AddressException ex) {
			this.logger.error("[send] mail not sent (" + recipient + ")", ex);
			// Address errors set no errMessage or exception, since no alarm is raised for status
			// 4.
			emsStatus = 4;
		} catch (AuthenticationFailedException ex) {
			errMessage = "Authentification to mail server failed (" + ex.getMessage() + ")";
			this.logger.error("[send] Authentification failed", ex);
			occuredException = ex;
			emsStatus = 5;
		} catch (SendFailedException ex) {
			errMessage ="Connection  to mail server failed (" + ex.getMessage() + ")";
			this.logger.error("[send] Connection to mail server failed", ex);
			occuredException = ex;
			emsStatus = 5;
		} catch (MessagingException ex) {
			errMessage ="Connection  to mail server failed (" + ex.getMessage() + ")";
			this.logger.error("[send] Connection to mail server failed", ex);
			occuredException = ex;
			emsStatus = 5;
		} catch (Exception ex) {
			errMessage ="Unknown exception connectint mail server (" + ex.getMessage() + ")";
			this.logger.error("[send] Unknown exception connectint mail server ", ex);
			occuredException = ex;
			emsStatus = 5;
		} finally {

			// Runs whether or not the send threw, so every non-test operation updates its
			// email-sent record.
			if (!this.isTest) {
				String objID = (String) opeData.get(MassEmailingBaseHelper.OperationDataKeys.objID);
				strObj = (String) opeData.get(MassEmailingBaseHelper.OperationDataKeys.type);
				// Type "P" maps to the person column and object; any other type, including null,
				// maps to the silhouette ones.
				String strObjID = "P".equals(strObj) ? "EmsPerID" : "EmsSilID";
				String actID = (String) opgData.get(MassEmailingBaseHelper.OpGroupDataKeys.actID);
				MassEmailingHelper.updateEmailSentByID(this.context, emsID, emsStatus, actID, recipient, this.emlID, objID, strObjID, this.mailField, this.isResend);
				String object = "P".equals(strObj) ? "Person" : "Silhouette";
				// A bad address always flags the recipient object, while a server failure flags it
				// only when it has no mail status yet, so a server error never replaces an
				// existing status.
				if (emsStatus == 4) {//update bad object
					EmailSentHelper.updateObjectStatus(this.context, object, objID, recipient, this.mailField , String.valueOf(emsStatus));
				} else if (emsStatus == 5) {//something went wrong with the mail server :-(
					boolean isMailStatusEmpty = MassEmailingHelper.isObjectMailStatusEmpty(this.context, this.mailField, object, recipient);
					if (isMailStatusEmpty){//only flag the object if it has no mail status yet
						EmailSentHelper.updateObjectStatus(this.context, object, objID, recipient, this.mailField , String.valueOf(emsStatus));
					}

				}
			}
			// Raised for the emailing owner at most once between flag resets; a failure while
			// creating the alarm is logged and leaves the flag unset, so the next failure tries
			// again.
			if (emsStatus == 5 && !BulkFaxExecuter.alreadyAlerted) {
				try {
					String emlID = (String) opgData.get(MassEmailingBaseHelper.OpGroupDataKeys.emlID);
					String emlName = (String) MassEmailingBean.lookup(this.context, "EmlName", emlID);
					String actorID = (String) MassEmailingBean.lookup(this.context, "EmlOwner", emlID);
					AlarmBeanExtension.createAlarmForMassEmailingMailSendingFailure(this.context, actorID, occuredException, emlID, emlName, errMessage);
					BulkFaxExecuter.alreadyAlerted = true;
				} catch (Exception e) {
					logger.error("[send] " + e.getClass().getName() +  " unable to create alarm (" + e.getMessage() + ")", e);
				}
			}
		}

		String rtrnCode = null;
		try {
			// The return code depends only on sendingSuccessful; a failure to resolve it becomes
			// an UnfinishedTaskException.
			rtrnCode = dico.getRefIdByCode("Opr", "Te1",  sendingSuccessful ?
				"MAIL_SUCCESS" : "MAIL_FAILURE");
		} catch (FrontlineException f) {
			throw new UnfinishedTaskException("BulkFaxExecuter.doService : FrontlineException " + f.getMessage());
		}

		return rtrnCode;
	}

	/**
	 * Builds a French label from the emailing's name; a null emlID or any lookup error yields the
	 * generic label.
	 */
	public String getGroupDataForDisplay() {
		try {
			if (this.emlID == null)
				return "Envoi de message (pas d'autre information)";

			MassEmailingBean eml = new MassEmailingBean(this.emlID, this.context);

			return "Envoi de l'e-Mailing " + eml.getEmlName();
		} catch (Exception e) {
			logger.error("BulkFaxExecuter exception " + e + " on emailing " + this.emlID);
		}
		return "Envoi de message (pas d'autre information)";
	}

	public String getOpeDataForDisplay(Serializable data) {

		return null;
	}

	/**
	 * Loads group data through setGroupData; when the group has no data, only an error is logged
	 * and opgData keeps its previous value.
	 */
	public void initialize(OperationGroupBean ope) {
		try {
			setGroupData(ope.getOpgData());
		} catch (FieldNotInitializedException fnie) {
			logger.error("cannot get the information from the operation group");
		}
		return;
	}

	public String postProcessing(OperationGroupBean operationGroup) {
		return null;
	}

	/**
	 * Prepares a run: clears the alarm flag, builds the SMTP session and flags, moves the emailing
	 * into a sending status and returns the group data under the "opgData" key.
	 */
	public HashMap<String, Object> globalPreProcessing(OperationGroupBean operationGroup)
	{
		HashMap<MassEmailingBaseHelper.OpGroupDataKeys, Serializable> localOpgData;
		try {
			localOpgData = (HashMap<MassEmailingBaseHelper.OpGroupDataKeys, Serializable>) operationGroup.getOpgData();
		} catch (FieldNotInitializedException fnie) {
			// An empty map lets each lookup below fail on its own and be logged instead of
			// aborting.
			localOpgData = new HashMap<MassEmailingBaseHelper.OpGroupDataKeys, Serializable>();
		}

		BulkFaxExecuter.alreadyAlerted = false;

		String smtpServer = null;
		try {
			// Each setting is read independently; a missing entry throws on toString and leaves
			// its default: null server and type, empty login and password.
			smtpServer = localOpgData.get(MassEmailingBaseHelper.OpGroupDataKeys.smtpServer).toString();
		} catch (Exception e) {
			logger.error("Exception when getting smtp server ", e);
		}
		MailBoxHelper.SmtpServerType smtpServerType = null;
		try {
			smtpServerType = MailBoxHelper.SmtpServerType.valueOf(localOpgData.get(MassEmailingBaseHelper.OpGroupDataKeys.smtpServerType).toString());
		} catch (Exception e) {
			logger.error("Exception when getting smtp server type ", e);
		}
		String smtpLogin = "";
		try {
			smtpLogin = localOpgData.get(MassEmailingBaseHelper.OpGroupDataKeys.smtpLogin).toString();
		} catch (Exception e) {
			logger.error("Exception when getting smtp server ", e);
		}
		String smtpPwd = "";
		try {
			smtpPwd = localOpgData.get(MassEmailingBaseHelper.OpGroupDataKeys.smtpPassword).toString();
		} catch (Exception e) {
			logger.error("Exception when getting smtp password ", e);
		}
		// This marker value means the login field holds both parts in scrambled form, split by the
		// "(separator)" token; e.g. an unscrambled "user(separator)pass" gives login "user" and
		// password "pass".
		if (smtpPwd.equals("scramblelogin")) {
			//Password has bee scrambled include login
			String smtpLoginUnscrambled = Utils.unScramble(smtpLogin);
			//Let's separate login from password
			int separatorPos = smtpLoginUnscrambled.indexOf("(separator)");
			// If the split throws, smtpLogin keeps the value read from the group data.
			try {
				smtpLogin = smtpLoginUnscrambled.substring(0, separatorPos);
			} catch (Exception e) {
			}
			try {
				smtpPwd = smtpLoginUnscrambled.substring(separatorPos + "(separator)".length(), smtpLoginUnscrambled.length());
			} catch (Exception e) {
				//that's fine may be in operation the loggin is empty.
				smtpPwd = "";
			}
		}

		DataDictionary dico = context.getDataDictionary();

		this.mailSession = MailBoxHelper.getSmtpSession(smtpServer, smtpLogin, smtpPwd, smtpServerType);

		// Both entries must be present, since unboxing a null Boolean throws NullPointerException.
		this.isTest = (Boolean)localOpgData.get(MassEmailingBaseHelper.OpGroupDataKeys.isTest);
		this.isResend = (Boolean)localOpgData.get(MassEmailingBaseHelper.OpGroupDataKeys.isResend);

		// Emailing status changes apply only to a real first send, not to tests or resends.
		if (!this.isTest && !this.isResend) {
			try {
				localOpgData = (HashMap<MassEmailingBaseHelper.OpGroupDataKeys, Serializable>) operationGroup.getOpgData();
			} catch (FieldNotInitializedException e) {
				logger.error(e.getMessage());
			}
			try {
				String emlID = (String) localOpgData.get(MassEmailingBaseHelper.OpGroupDataKeys.emlID);
				MassEmailingBean massEmailing = new MassEmailingBean(emlID, this.context);
				MassEmailingHelper massEmailingHelper = new MassEmailingHelper(massEmailing);
				String statusID = massEmailing.getEmlStatus();

				if (!Utils.isEmpty(statusID)) {
					String code = dico.getRefCode("EmlStatus", statusID);

					// PREPARING becomes PREPARING-SENDING, PREPARING-SENDING is kept, and any
					// other code becomes SENDING; an empty status is left alone.
					if ("PREPARING".equals(code))
						massEmailingHelper.updateMassEmailingStatus("PREPARING-SENDING");
					else if (!"PREPARING-SENDING".equals(code))
						massEmailingHelper.updateMassEmailingStatus("SENDING");
				}
			} catch (FieldNotInitializedException f) {
				logger.error("Error while doing the preProcessing " + f);
			} catch (FrontlineException f) {
				logger.error("Error while doing the preProcessing " + f);
			} catch (AccessDeniedException a) {
				logger.error("Error while doing the preProcessing " + a);
			}
		}
		HashMap<String, Object> parameters = new HashMap<String, Object>();

		parameters.put("opgData",localOpgData);
		return parameters;
	}

	/**
	 * Closes a run; tests skip all of it.
	 */
	public void globalPostProcessing(OperationGroupBean opg) {
		this.logger.info("Global Post Processing...");
		this.emlID = (String) this.opgData.get(MassEmailingBaseHelper.OpGroupDataKeys.emlID);

		if (!this.isTest) {
			try {
				MassEmailingBean massEmailing = new MassEmailingBean(this.emlID, this.context);
				String statusID = massEmailing.getEmlStatus();

				// A resend sets RESENT and the resend date; otherwise SENDING becomes SENT, other
				// codes are kept, and the send date is set whenever a status exists.
				if (this.isResend) {
					massEmailing.setEmlStatus(this.context.getDataDictionary().getRefIdByCode(
						"EmlStatus", "RESENT"));
					massEmailing.setEmlReSndDate(new Date());
				} else {
					if (!Utils.isEmpty(statusID)) {
						DataDictionary dico = this.context.getDataDictionary();
						String code = dico.getRefCode("EmlStatus", statusID);

						if ("SENDING".equals(code))
							massEmailing.setEmlStatus(this.context.getDataDictionary().getRefIdByCode(
								"EmlStatus", "SENT"));

						massEmailing.setEmlSndDate(new Date());
					}
				}
				// Clears the alarm flag so the next group can raise its own alarm.
				BulkFaxExecuter.alreadyAlerted = false;

				// Saved before counting, so the status change persists even if the count query
				// fails.
				massEmailing.save();

				// Number of email sent is the number of 'Mail Success' entries in the operation table
				int nbMailSent = 0;

				Connection con = null;
				Statement stmt = null;

				StringBuffer query = new StringBuffer();

				try {

					con = this.context.getConnection();

					stmt = con.createStatement();

					// Relabels this group's operations from MAIL_SUCCESS to MAIL_COUNT; the update
					// count is the number of successful sends, and a second run would count zero
					// because relabelled rows no longer match.
					query.append("UPDATE ").append("Operation").append(" SET ");

					query.append("OpeResult").append(" = ").append(
						Utils.formatToSQL(this.context, this.context.getDataDictionary().getRefIdByCode(
							"Opr", "Te1", "MAIL_COUNT"))).append(" WHERE ")
							.append("OpeResult").append(" = ").append(
								Utils.formatToSQL(this.context, this.context.getDataDictionary().getRefIdByCode(
									"Opr",
									"Te1",
									"MAIL_SUCCESS"))).append(" AND ").append("OpeOpgID").append(" = ").append(Utils.formatToSQL(this.context, opg.getID()));

					nbMailSent = stmt.executeUpdate(query.toString());

					try {
						AlertServiceClient alertServiceClient = (AlertServiceClient) this.context.getServiceManager()
								.getServiceClient("Alert");

						alertServiceClient.initialize();

						Date cal= new java.util.Date();
						// Reports the emailing id and the sent count as an end event; any failure
						// here is only logged.
						alertServiceClient.set(HubAlertServiceImpl.AlertType.PUB_ACTION, this.emlID, nbMailSent,
								HubAlertServiceImpl.EventType.end, cal, "", "");
					} catch (Exception t) {
						this.logger.error("Error when sending alert message", t);
					}

				} catch (SQLException e) {
					this.logger.error("SQLException when running query: " + query.toString(), e);

				} finally {
					// Close errors, including a statement or connection that was never opened, are
					// ignored.
					try {
						stmt.close();
					} catch (Exception fe) {
					}
					try {
						con.close();
					} catch (Exception fe) {
					}
				}
			} catch (FrontlineException e) {
				this.logger.error("Exception in globalPostProcessing ", e);
			} catch (AccessDeniedException e) {
				this.logger.error("Exception in globalPostProcessing ", e);
			}

		}
	}

	public void setContext(FlContext context) {
		this.context = context;
	}

	/**
	 * Unchecked cast; also caches the emailing id used by doService and the display label.
	 */
	public void setGroupData(Serializable data) {
		this.opgData = (HashMap<MassEmailingBaseHelper.OpGroupDataKeys, Serializable>) data;
		this.emlID = (String) this.opgData.get(MassEmailingBaseHelper.OpGroupDataKeys.emlID);
	}

	public void setOperation(OperationBean ope) {
		this.operation = ope;
	}

	public void setOperationProcessingParameters(HashMap<String, Object> parameters) {
	}
}
