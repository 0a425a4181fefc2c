/*
 * Sends one message per operation of a bulk mailing through an email-to-fax gateway, records each
 * outcome and moves the mailing through its status values. globalPreProcessing builds the SMTP
 * session and switches the mailing to a sending status. doService then turns each operation's
 * phone number into a gateway address, sends the attachment and stores the result.
 * globalPostProcessing marks the mailing sent, counts successful operations and reports that count
 * to the alert service. setContext and setGroupData (or initialize) must run before the others,
 * and mailSession must be set by globalPreProcessing before doService uses it; the static
 * alreadyAlerted flag limits failure alarms to one per run.
 */
package com.miriro.frontline.netbusiness;

import com.miriro.frontline.AccessDeniedException;
import com.miriro.frontline.AttachmentBean;
import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.Executer;
import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.IdFactory;
import com.miriro.frontline.MassEmailingBean;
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

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class BulkFaxCustomExecuter implements Executer
{
    private static final Log logger = LogFactory.getLog(BulkFaxCustomExecuter.class);
    private OperationBean operation;
    private FlContext context;
    /**
     * Mailing ID, taken from the group data by setGroupData, doService and globalPostProcessing,
     * and used by getGroupDataForDisplay.
     */
    private String emlID;
    private String lngCode;
    /**
     * Per-operation data, replaced on each doService call with the map passed in.
     */
    private HashMap<MassEmailingBaseHelper.OperationDataKeys, Serializable> opeData;
    /**
     * Group data shared by every operation of the group; it must be set before doService or
     * globalPostProcessing runs, or they throw a NullPointerException.
     */
    private HashMap<MassEmailingBaseHelper.OpGroupDataKeys, Serializable> opgData;
    private String msgSubject;
    private String strObj;
    private String mailField;
    /**
     * SMTP session built once in globalPreProcessing and reused by every doService call.
     */
    private Session mailSession;
    /**
     * Static, so every executer instance in the JVM shares it; it stops more than one failure
     * alarm being raised between the resets in globalPreProcessing and globalPostProcessing.
     */
    private static boolean alreadyAlerted;

    /**
     * Sends one fax mail and returns the reference ID of MAIL_SUCCESS or MAIL_FAILURE;
     * globalPostProcessing later counts the operations whose result is MAIL_SUCCESS.
     */
    public String doService(Serializable data)
            throws UnfinishedTaskException {
        this.opeData = ((HashMap)data);
        DataDictionary dico = this.context.getDataDictionary();
        this.lngCode = ((String)this.opeData.get(MassEmailingBaseHelper.OperationDataKeys.msgLng));
        String rtrnCode = null;

        String recipient = null;

        this.mailField = ((String)this.opeData.get(MassEmailingBaseHelper.OperationDataKeys.emailField));
        // The operation's own email field is tried first, and the operation data's email entry is
        // the fallback only when that call throws.
        try {
            recipient = this.operation.getOpeEmail();
        } catch (Exception e1) {
            try {
                recipient = (String)this.opeData.get(MassEmailingBaseHelper.OperationDataKeys.email);
            } catch (Exception e) {
                logger.error("cannot format an email address", e);
            }
        }
        this.emlID = ((String)this.opgData.get(MassEmailingBaseHelper.OpGroupDataKeys.emlID));
        String objID = (String)this.opeData.get(MassEmailingBaseHelper.OperationDataKeys.objID);
        // The gateway parameter holds text whose part after the last "$$" is appended to the
        // cleaned phone number.
        String mailToSendFax = BasicHelper.getContextParameter(this.context, "e-mailFaxSending", "[option e-mailFaxSending to set]");
        String emsID = null;
        Boolean existEms = Boolean.valueOf(true);
        //test si il y a déjà un email sent
        emsID = EmailSentHelper.getEmailSentIDForSilhouette(context,this.emlID, objID, recipient);

        // With no existing sent record, a fresh ID is generated, and existEms=false tells
        // updateEmailSentByID that no record was found; if ID generation fails, emsID stays null.
        if (emsID == null)
        {
            existEms = Boolean.valueOf(false);
            IdFactory myIdFactory = this.context.getIdFactory();
            try {
                emsID = myIdFactory.getID();
            } catch (FrontlineException e) {
                logger.error("ERROR ON GetID from IdFactory!!", e);
            }
        }

        String emlName = "";
        String emlCode = "";
        // A failed lookup leaves the name or code as an empty string instead of stopping the send.
        try {
            emlName = (String)MassEmailingBean.lookup(this.context, "EmlName", this.emlID);
        }
        catch (FrontlineException e)
        {
        }
        try {
            emlCode = (String)MassEmailingBean.lookup(this.context, "EmlCode", this.emlID);
        }
        catch (FrontlineException e)
        {
        }

        // With code "C1", name "Promo", mailing "E9" and sent ID "S5" the subject is
        // "[C1-Promo-E9][S5]"; if both lookups failed it would be "[--E9][S5]".
        this.msgSubject = ("[" + emlCode + "-" + emlName + "-" + this.emlID + "]" + "[" + emsID + "]");
        InternetAddress mailSender = (InternetAddress)this.opeData.get(MassEmailingBaseHelper.OperationDataKeys.emailSender);
        boolean sendingSuccessful = false;
        // Status stays -1 on success; 4 is used for address errors and 5 for every other send
        // failure.
        int emsStatus = -1;
        Exception occuredException = null;
        String errMessage = null;
        try
        {
            // Spaces are removed and "+" becomes "00", so "+33 12" becomes "003312" before the
            // suffix is added. When the parameter has no "$$", lastIndexOf gives -1 and the suffix
            // starts at index 1. A null recipient throws here and ends in the generic catch with
            // status 5.
            String to = recipient.replaceAll(" ", "").replace("+", "00") + mailToSendFax.substring(mailToSendFax.lastIndexOf("$$") + 2, mailToSendFax.length());
            sendingSuccessful = sendMail(this.context, this.mailSession, this.opgData, this.opeData, mailSender, this.msgSubject, "", to);
            // A send that returns false without throwing still counts as a failure (status 5), but
            // it leaves no message or exception for the alarm.
            emsStatus = sendingSuccessful ? -1 : 5;
        } catch (AddressException ex) {
            logger.error("[send] mail not sent (" + recipient + ")", ex);
            emsStatus = 4;
        }
        catch (AuthenticationFailedException ex) {
            errMessage = "Authentification to mail server failed (" + ex.getMessage() + ")";
            logger.error("[send] Authentification failed", ex);
            occuredException = ex;
            emsStatus = 5;
        }
        catch (SendFailedException ex) {
            errMessage = "Connection  to mail server failed (" + ex.getMessage() + ")";
            logger.error("[send] Connection to mail server failed", ex);
            occuredException = ex;
            emsStatus = 5;
        }
        catch (MessagingException ex) {
            errMessage = "Connection  to mail server failed (" + ex.getMessage() + ")";
            logger.error("[send] Connection to mail server failed", ex);
            occuredException = ex;
            emsStatus = 5;
        }
        catch (Exception ex) {
            errMessage = "Unknown exception connectint mail server (" + ex.getMessage() + ")";
            logger.error("[send] Unknown exception connectint mail server ", ex);
            occuredException = ex;
            emsStatus = 5;
        } finally {
            this.strObj = ((String)this.opeData.get(MassEmailingBaseHelper.OperationDataKeys.type));
            String strObjID = "EmsSilID";
            String actID = (String)this.opgData.get(MassEmailingBaseHelper.OpGroupDataKeys.actID);
            MassEmailingHelper.updateEmailSentByID(this.context, emsID, emsStatus, actID, recipient, emlID, objID, strObjID, this.mailField, existEms.booleanValue());
            String object = "Silhouette";
            // Only the failure statuses 4 and 5 are copied onto the recipient object's status; a
            // success leaves it untouched.
            if (emsStatus == 4) {
                EmailSentHelper.updateObjectStatus(this.context, object, objID, recipient, this.mailField, String.valueOf(emsStatus));
            }
            else if (emsStatus == 5) {
                EmailSentHelper.updateObjectStatus(this.context, object, objID, recipient, this.mailField, String.valueOf(emsStatus));
            }
            // Only status 5 raises an alarm, addressed to the mailing's owner, and the flag is set
            // only after creation succeeds, so a failed attempt is retried on the next failure.
            if ((emsStatus == 5) && (!alreadyAlerted))
                try {
                    String emlID = (String)this.opgData.get(MassEmailingBaseHelper.OpGroupDataKeys.emlID);
                    String emlName_ = (String)MassEmailingBean.lookup(this.context, "EmlName", emlID);
                    String actorID = (String)MassEmailingBean.lookup(this.context, "EmlOwner", emlID);
                    AlarmBeanExtension.createAlarmForMassEmailingMailSendingFailure(this.context, actorID, occuredException, emlID, emlName_, errMessage);
                    alreadyAlerted = true;
                } catch (Exception ex) {
                    logger.error("[send] " + ex.getClass().getName() + " unable to create alarm (" + ex.getMessage() + ")", ex);
                }
        }
        try
        {
            // A missing dictionary entry aborts the task with UnfinishedTaskException, even after
            // a successful send.
            rtrnCode = dico.getRefIdByCode("Opr", "Te1", sendingSuccessful ? "MAIL_SUCCESS" : "MAIL_FAILURE");
        } catch (FrontlineException ex) {
            throw new UnfinishedTaskException("BulkFaxExecuter.doService : FrontlineException " + ex.getMessage());
        }
        return rtrnCode;
    }

    /**
     * Returns a French label for the group: the mailing name, or a generic text when there is no
     * mailing ID or the mailing cannot be loaded.
     */
    public String getGroupDataForDisplay()
    {
        try
        {
            if (this.emlID == null) {
                return "Envoi de message (pas d'autre information)";
            }
            MassEmailingBean eml = new MassEmailingBean(this.emlID, this.context);

            return "Envoi de l'e-Mailing " + eml.getEmlName();
        } catch (Exception e) {
            logger.error("BulkFaxExecuter exception " + e + " on emailing " + this.emlID);
        }

        return "Envoi de message (pas d'autre information)";
    }

    public String getOpeDataForDisplay(Serializable data)
    {
        return null;
    }

    /**
     * Copies the group's data into this executer; on failure opgData stays unset and later calls
     * that read it will fail.
     */
    public void initialize(OperationGroupBean ope) {
        try {
            setGroupData(ope.getOpgData());
        } catch (FieldNotInitializedException fnie) {
            logger.error("cannot get the information from the operation group");
        }
    }

    public String postProcessing(OperationGroupBean operationGroup) {
        return null;
    }

    /**
     * Runs once before the operations. It resets the alarm flag, reads SMTP settings from the
     * group data, builds mailSession and updates the mailing status. It returns the group data
     * under the key "opgData".
     */
    public HashMap<String, Object> globalPreProcessing(OperationGroupBean operationGroup)
    {
        HashMap localOpgData;
        try
        {
            localOpgData = (HashMap)operationGroup.getOpgData();
        } catch (FieldNotInitializedException e2) {
            // An uninitialised group falls back to an empty map, so every SMTP lookup below fails,
            // is logged, and keeps its default.
            localOpgData = new HashMap();
        }

        alreadyAlerted = false;

        String smtpServer = null;
        try
        {
            smtpServer = localOpgData.get(MassEmailingBaseHelper.OpGroupDataKeys.smtpServer).toString();
        }
        catch (Exception e) {
            logger.error("Exception when getting smtp server ", e);
        }

        MailBoxHelper.SmtpServerType smtpServerType = null;
        try
        {
             MailBoxHelper.SmtpServerType type = smtpServerType;
            smtpServerType = MailBoxHelper.SmtpServerType.valueOf(localOpgData.get(MassEmailingBaseHelper.OpGroupDataKeys.smtpServerType).toString());
        }
        catch (Exception e) {
            logger.error("Exception when getting smtp server type ", e);
        }

        String smtpLogin = "";
        try
        {
            smtpLogin = localOpgData.get(MassEmailingBaseHelper.OpGroupDataKeys.smtpLogin).toString();
        }
        catch (Exception e) {
            logger.error("Exception when getting smtp server ", e);
        }

        String smtpPwd = "";
        try
        {
            smtpPwd = localOpgData.get(MassEmailingBaseHelper.OpGroupDataKeys.smtpPassword).toString();
        }
        catch (Exception e) {
            logger.error("Exception when getting smtp password ", e);
        }

        // When the password holds this marker, the login field holds login and password together
        // in scrambled form, split by the "(separator)" text.
        if (smtpPwd.equals("scramblelogin"))
        {
            String smtpLoginUnscrambled = Utils.unScramble(smtpLogin);
            int separatorPos = smtpLoginUnscrambled.indexOf("(separator)");

            try
            {
                // Without a separator indexOf gives -1, this substring throws, and the login keeps
                // its scrambled value.
                smtpLogin = smtpLoginUnscrambled.substring(0, separatorPos);
            }
            catch (Exception e) {
            }
            try {
                smtpPwd = smtpLoginUnscrambled.substring(separatorPos + "(separator)".length(), smtpLoginUnscrambled.length());
            }
            catch (Exception e)
            {
                smtpPwd = "";
            }

        }

        DataDictionary dico = this.context.getDataDictionary();
        // The session is built even when some settings are missing, since every lookup above only
        // logs its failure.
        this.mailSession = MailBoxHelper.getSmtpSession(smtpServer, smtpLogin, smtpPwd, smtpServerType);
        try {
            localOpgData = (HashMap)operationGroup.getOpgData();
        } catch (FieldNotInitializedException e1) {
            logger.error(e1.getMessage());
        }
        try {
            String emlID = (String)localOpgData.get(MassEmailingBaseHelper.OpGroupDataKeys.emlID);
            MassEmailingBean massEmailing = new MassEmailingBean(emlID, this.context);
            MassEmailingHelper massEmailingHelper = new MassEmailingHelper(massEmailing);
            String statusID = massEmailing.getEmlStatus();
            // An empty status is left alone. PREPARING becomes PREPARING-SENDING,
            // PREPARING-SENDING is kept, and any other code becomes SENDING.
            if (!Utils.isEmpty(statusID))
            {
                String code = dico.getRefCode("EmlStatus", statusID);
                if ("PREPARING".equals(code))
                    massEmailingHelper.updateMassEmailingStatus("PREPARING-SENDING");
                else if (!"PREPARING-SENDING".equals(code))
                    massEmailingHelper.updateMassEmailingStatus("SENDING");
            }
        }
        catch (FieldNotInitializedException e)
        {
            logger.error("Error while doing the preProcessing " + e);
        } catch (FrontlineException e) {
            logger.error("Error while doing the preProcessing " + e);
        }
        catch (AccessDeniedException e) {
            logger.error("Error while doing the preProcessing " + e);
        }

        HashMap parameters = new HashMap();
        parameters.put("opgData", localOpgData);
        return parameters;
    }

    /**
     * Runs once after all operations; the mailing ID comes from the stored group data, not from
     * the opg argument.
     */
    public void globalPostProcessing(OperationGroupBean opg)
    {
        logger.info("Global Post Processing...");
        this.emlID = ((String)this.opgData.get(MassEmailingBaseHelper.OpGroupDataKeys.emlID));
        try {
            MassEmailingBean massEmailing = new MassEmailingBean(this.emlID, this.context);
            String statusID = massEmailing.getEmlStatus();
            if (!Utils.isEmpty(statusID))
            {
                DataDictionary dico = this.context.getDataDictionary();
                String code = dico.getRefCode("EmlStatus", statusID);
                // Only SENDING moves to SENT, so a mailing in PREPARING-SENDING keeps its status,
                // yet the send date is set for every non-empty status.
                if ("SENDING".equals(code)) {
                    massEmailing.setEmlStatus(this.context.getDataDictionary().getRefIdByCode("EmlStatus", "SENT"));
                }
                massEmailing.setEmlSndDate(new Date());
            }

            // Resetting here as well as in globalPreProcessing means the next run of the same
            // group can raise a new alarm.
            alreadyAlerted = false;
            massEmailing.save();

            int nbMailSent = 0;
            Statement stmt = null;
            Connection con = null;
            StringBuffer query = new StringBuffer();
            try {
                try
                {
                    con = this.context.getConnection();
                    stmt = con.createStatement();
                    // Re-marks this group's MAIL_SUCCESS operations as MAIL_COUNT; the affected
                    // row count becomes the number of mails sent, and those rows are not counted
                    // again by a later run.
                    query.append("UPDATE Operation SET ");
                    query.append("OpeResult = ");
                    query.append(Utils.formatToSQL(this.context, this.context.getDataDictionary().getRefIdByCode("Opr", "Te1", "MAIL_COUNT")));
                    query.append(" WHERE OpeResult = ");
                    query.append(Utils.formatToSQL(this.context, this.context.getDataDictionary().getRefIdByCode("Opr", "Te1", "MAIL_SUCCESS")));
                    query.append(" AND OpeOpgID = ");
                    query.append(Utils.formatToSQL(this.context, opg.getID()));
                    nbMailSent = stmt.executeUpdate(query.toString());

                    try {
                        AlertServiceClient alertServiceClient = (AlertServiceClient)this.context.getServiceManager().getServiceClient("Alert");

                        alertServiceClient.initialize();
                        // Reports the count to the alert service as an end event for this mailing;
                        // a failure here is only logged and does not undo the update.
                        alertServiceClient.set(HubAlertServiceImpl.AlertType.PUB_ACTION, this.emlID, nbMailSent, HubAlertServiceImpl.EventType.end, new Date(), "", "");
                    }
                    catch (Exception ex) {
                        logger.error("Error when sending alert message", ex);
                    }
                }
                catch (SQLException e)
                {
                    logger.error("SQLException when running query: " + query.toString(), e);
                }
            }
            finally
            {
                // Each close is tried separately and any error is ignored, including the
                // NullPointerException when the connection or statement was never created.
                try
                {
                    stmt.close();
                } catch (Exception ex) {
                }
                try {
                    con.close();
                } catch (Exception ex) {
                }
            }
        }
        catch (FrontlineException e1)
        {
            logger.error("Exception in globalPostProcessing ", e1);
        }
        catch (AccessDeniedException e1) {
            logger.error("Exception in globalPostProcessing ", e1);
        }
    }

    public void setContext(FlContext context)
    {
        this.context = context;
    }

    /**
     * The data must be a HashMap keyed by group data keys; the mailing ID is cached at once for
     * display and sending.
     */
    public void setGroupData(Serializable data)
    {
        this.opgData = ((HashMap)data);
        this.emlID = ((String)this.opgData.get(MassEmailingBaseHelper.OpGroupDataKeys.emlID));
    }

    public void setOperation(OperationBean ope)
    {
        this.operation = ope;
    }

    public void setOperationProcessingParameters(HashMap<String, Object> parameters)
    {
    }

    /**
     * Builds and sends a single bulk message to one address and returns the gateway's result. An
     * attachment access error returns false instead of throwing, while address and messaging
     * errors pass to the caller, which maps them to status 4 or 5.
     */
    public static boolean sendMail(FlContext context, Session mailSession, HashMap<MassEmailingBaseHelper.OpGroupDataKeys, Serializable> opgData, HashMap<MassEmailingBaseHelper.OperationDataKeys, Serializable> opeData, InternetAddress mailSender, String msgSubject, String msgBody, String recipient) throws FrontlineException, AddressException, AuthenticationFailedException, MessagingException
    {
        PowerEmailHelper powerMail = new PowerEmailHelper(mailSession, context);
        powerMail.setFrom(mailSender);
        powerMail.setSubject(msgSubject);
        powerMail.addHeader("Precedence", "bulk");
        // The mailing ID goes into a fixed header, and also under a custom header name when the
        // context sets one.
        if (opgData.get(MassEmailingBaseHelper.OpGroupDataKeys.emlID) != null)
        {
            String emailingID = opgData.get(MassEmailingBaseHelper.OpGroupDataKeys.emlID).toString();
            powerMail.addHeader("X-Miriro-Emlid", emailingID);
            String customHeader = context.getContextParameter("NewsLetter.CustomEmailHeader");
            if (!StringUtils.isEmpty(customHeader)) {
                powerMail.addHeader(customHeader, emailingID);
            }
        }
        // The attachment ID comes from the operation's fusion data under "attID"; a missing map
        // throws a NullPointerException, which doService treats as an unknown failure.
        HashMap attachment = (HashMap)opeData.get(MassEmailingBaseHelper.OperationDataKeys.fusionData);
        try {
            AttachmentBean attach = new AttachmentBean((String)attachment.get("attID"), context);
            powerMail.setAttachment(attach);
        } catch (AccessDeniedException e) {
            logger.error("Error when getting attachment", e);
            return false;
        }
        boolean sendingSuccessful = false;
        // Parsing the recipient throws AddressException for a malformed gateway address, which
        // doService records as status 4.
        InternetAddress ia = new InternetAddress(recipient);


        sendingSuccessful = powerMail.send(new InternetAddress[] { ia }, msgBody);
        logger.debug("Sending email to [" + recipient + "]: " + (sendingSuccessful ? "succes" : "failure"));
        return sendingSuccessful;
    }
}
