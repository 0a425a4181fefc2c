/*
 * Reads fax report messages from the bounce mailboxes of sent fax mass emailings and writes each
 * report's outcome onto the matching EmailSent record. The caller chooses the mailings: one by
 * code, or every sent fax mailing of the last seven days. Each mailing's bounce server, login,
 * password and access protocol go to the private processReturnedMail, which connects through
 * MailBoxHelper, opens INBOX read-write and passes each message to analysisMail. analysisMail
 * takes the EmailSent ID from the last bracketed part of a report subject, unzips the zip
 * attachment and maps the third CSV field of its second line to a status through getInfoStatus.
 * Messages whose record gets updated, or whose ID matches no EmailSent row, are flagged deleted
 * and expunged when the folder closes.
 */
package com.miriro.frontline.tasks.action;

import com.miriro.frontline.AccessDeniedException;
import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.EMailSenderBean;
import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.MassEmailingBean;
import com.miriro.frontline.SyntaxException;
import com.miriro.frontline.UnfinishedTaskException;
import com.miriro.frontline.Utils;
import com.miriro.frontline.helper.MailBoxHelper;
import com.miriro.frontline.helper.custom.AttachmentHelper;
import com.miriro.frontline.helper.custom.EmailSentHelper;
import com.miriro.frontline.tasks.ETaskStatus;
import com.miriro.frontline.tasks.FlTaskActionUnit;
import com.miriro.frontline.util.CSVReader;

import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Hashtable;
import java.util.Vector;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javax.mail.Flags;
import javax.mail.Folder;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Multipart;
import javax.mail.Part;
import javax.mail.Store;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeUtility;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Process the automatic returns of the BULK FAX error report.
 */
public class ReturnsBulkFaxAction extends FlTaskActionUnit {
    
    /**
     * Static because the static unzipStream logs through it as well as the instance methods.
     */
    private final static Log logger = LogFactory
            .getLog(ReturnsBulkFaxAction.class);
    
    /**
     * Matched case-insensitively anywhere in a decoded subject to recognise a fax report; a
     * message whose subject lacks it yields no emsID and stays in the mailbox untouched.
     */
    public static final String SUCCESS_TREATMENT = "Rapport Op";
    
    /**
     * Process the returned fax reports of the mass emailing whose code is
     * given as first argument, or of all the recently sent ones.
     * 
     * @param args String[]
     * @return the task status
     */
    @Override
    public ETaskStatus run(String[] args) throws UnfinishedTaskException {
        // Per-mailing totals are printed to this writer by the private overload; a null writer
        // elsewhere means nothing is printed.
        PrintWriter outWriter = new PrintWriter(this.getOut());
        try {
            String emlCode = null;
            // The first argument is an optional mailing code; with no arguments emlCode stays
            // null, which selects the seven-day window query.
            if (args.length > 0) {
                emlCode = args[0];
            }
            // start processing
            this.processReturnedMail(outWriter, emlCode);
            
        } catch (SyntaxException e) {
            
            // These three exception types are only logged, so the task still ends with
            // FINISH_WITH_SUCCES when one of them escapes processing.
            logger.error(e);
            
        } catch (FrontlineException e) {
            
            logger.error(e);
            
        } catch (AccessDeniedException e) {
            
            logger.error(e);
            
        }
        
        // Connection and mailbox failures never reach this method as exceptions, because the
        // private overload catches and logs them itself.
        return FINISH_WITH_SUCCES;
    }
    
    /**
     * Resolves the bounce mailbox settings of the mailing's sender record and delegates with no
     * output writer; a missing password or sender email becomes an empty string and a missing
     * access type falls back to IMAP.
     */
    public void processReturnedMail(MassEmailingBean emlBean)
            throws FrontlineException, AccessDeniedException {
        String emsID, mailServer, mailLogin, mailPassword, mailName, emaInmailProtocol;
        emsID = emlBean.getEmlSndEnsID();
        EMailSenderBean emsBean = new EMailSenderBean(emsID, this.context);
        mailServer = emsBean.getEsnBounceMailServer();
        mailLogin = emsBean.getEsnBounceUser();
        try {
            mailPassword = emsBean.getEsnBouncePwd();
        } catch (FieldNotInitializedException e) {
            mailPassword = "";
        }
        try {
            mailName = emsBean.getEsnEmail();
        } catch (FieldNotInitializedException e) {
            mailName = "";
        }
        try {
            String refID = emsBean.getEsnBounceAccessType();
            DataDictionary dico = this.context.getDataDictionary();
            // The access type is stored as a reference ID; the data dictionary turns it into the
            // code, such as POP or IMAPS, that the connection step compares against.
            emaInmailProtocol = dico.getRefCode("EsnBounceAccessType", refID);
        } catch (FieldNotInitializedException fnie) {
            emaInmailProtocol = "IMAP";
        }
        
        // A null writer is passed, so no total line is printed for this single mailing.
        this.processReturnedMail(emlBean.getID(), mailServer, mailLogin,
                mailPassword, mailName, emaInmailProtocol, null);
    }
    
    /**
     * Loads the mass emailing by its ID and processes it through the bean overload above.
     */
    public void processReturnedMail(String emlID) throws FrontlineException,
            AccessDeniedException {
        
        MassEmailingBean emlBean = new MassEmailingBean(emlID, this.context);
        this.processReturnedMail(emlBean);
    }
    
    public void processReturnedMail() throws FrontlineException,
            AccessDeniedException {
        
        // A null code makes the query cover every sent fax mailing of the last seven days, and the
        // null writer suppresses the totals output.
        this.processReturnedMail((PrintWriter) null, null);
    }
    
    /**
     * Connects to one bounce mailbox, processes every message in INBOX and prints a total when
     * pOut is given; failures after the configuration check are logged here rather than propagated
     * to the caller.
     */
    private void processReturnedMail(String emlID, String mailServer,
            String mailLogin, String mailPassword, String mailName,
            String emaInmailProtocol, PrintWriter pOut)
            throws FrontlineException, AccessDeniedException {
        
        // StringUtils.isEmpty is true for both null and "", so either missing value skips the
        // mailing with only an error log.
        if (StringUtils.isEmpty(mailServer) || StringUtils.isEmpty(mailLogin)) {
            // bounce mailbox not configured, do nothing
            ReturnsBulkFaxAction.logger.error("Mailing [" + mailName
                    + "] : the server/login is not specified. Cannot continue");
            return;
        }
        
        // The store helpers are always handed a non-null password; a mailing without one tries an
        // empty password.
        mailPassword = (mailPassword == null) ? "" : mailPassword;
        // Only INBOX is scanned; the IMAP helpers also receive this folder name when the store is
        // created.
        String mailFolder = "INBOX";
        
        Store store = null;
        Folder folder = null;
        
        // Declared outside the try so the summary line at the end can still print it; it stays 0
        // when the connection or folder step fails.
        int totalMsgs = 0;
        
        // get the right mail store instance and connect
        try {
            
            // Comparison is exact and case-sensitive; a protocol value other than the four codes
            // leaves store null, so the first folder call fails and the error ends up only logged
            // by the outer catch.
            if (emaInmailProtocol.equals("POP")) {
                
                try {
                    store = MailBoxHelper.getPop3Store(mailServer, mailLogin,
                            mailPassword);
                    
                } catch (MessagingException me) {
                    
                    ReturnsBulkFaxAction.logger.error(
                            "FAILED exception occured when getting Pop3Store",
                            me);
                    // Each connection failure becomes a FrontlineException that the outer catch at
                    // the end of this method logs, so it does not leave the method.
                    throw new FrontlineException(
                            "[ReturnsBulkFaxAction.processReturnedMail()] unable to connect to mail server ("
                                    + me.getMessage() + ")");
                    
                } catch (Exception ex) {
                    
                    ReturnsBulkFaxAction.logger.error(
                            "General exception opening mail box", ex);
                    throw new FrontlineException(
                            "[ReturnsBulkFaxAction.processReturnedMail()] "
                                    + ex.getClass().getName() + " : "
                                    + ex.getMessage());
                }
                
            } else if (emaInmailProtocol.equals("POPS")) {
                
                try {
                    store = MailBoxHelper.getPop3SecuredStore(mailServer,
                            mailLogin, mailPassword);
                    
                } catch (MessagingException me) {
                    
                    ReturnsBulkFaxAction.logger
                            .error(
                                    "FAILED exception occured when getting Pop3SecuredStore",
                                    me);
                    throw new FrontlineException(
                            "[ReturnsBulkFaxAction.processReturnedMail()] unable to connect to mail server ("
                                    + me.getMessage() + ")");
                    
                } catch (Exception ex) {
                    
                    ReturnsBulkFaxAction.logger.error(
                            "General exception opening mail box", ex);
                    throw new FrontlineException(
                            "[ReturnsBulkFaxAction.processReturnedMail()] "
                                    + ex.getClass().getName() + " : "
                                    + ex.getMessage());
                }
                
            } else if (emaInmailProtocol.equals("IMAP")) {
                
                try {
                    store = MailBoxHelper.getImapStore(mailServer, mailLogin,
                            mailPassword, mailFolder);
                    
                } catch (MessagingException me) {
                    
                    ReturnsBulkFaxAction.logger.error("FAILED exception occured"
                            + " when getting ImapStore : ", me);
                    throw new FrontlineException(
                            "[ReturnsBulkFaxAction.processReturnedMail()] unable to connect to mail server ("
                                    + me.getMessage() + ")");
                    
                } catch (Exception ex) {
                    
                    ReturnsBulkFaxAction.logger.error(
                            "General exception opening mail box", ex);
                    throw new FrontlineException(
                            "[ReturnsBulkFaxAction.processReturnedMail()] "
                                    + ex.getClass().getName() + " : "
                                    + ex.getMessage());
                }
                
            } else if (emaInmailProtocol.equals("IMAPS")) {
                
                try {
                    // IMAPS connection
                    store = MailBoxHelper.getImapSecuredStore(mailServer,
                            mailLogin, mailPassword, mailFolder);
                    
                } catch (MessagingException me) {
                    
                    ReturnsBulkFaxAction.logger.error("FAILED exception occured"
                            + " when getting ImapSecuredStore : ", me);
                    throw new FrontlineException(
                            "[ReturnsBulkFaxAction.processReturnedMail()] unable to connect to mail server ("
                                    + me.getMessage() + ")");
                    
                } catch (Exception ex) {
                    
                    ReturnsBulkFaxAction.logger.error(
                            "General exception opening mail box", ex);
                    throw new FrontlineException(
                            "[ReturnsBulkFaxAction.processReturnedMail()] "
                                    + ex.getClass().getName() + " : "
                                    + ex.getMessage());
                }
            }
            
            // Try to get the default folder
            folder = null;
            // Reset before the folder work so a failure leaves the printed total at 0.
            totalMsgs = 0;
            
            try {
                // The default folder is only tested for null; INBOX is then fetched by name from
                // the same store.
                folder = store.getDefaultFolder();
                if (folder == null) {
                    throw new FrontlineException(
                            "[ReturnsBulkFaxAction.processReturnedMail()] unable"
                                    + " to get default folder");
                }
                folder = store.getFolder(mailFolder);
                if (folder == null) {
                    throw new FrontlineException(
                            "[ReturnsBulkFaxAction.processReturnedMail()] unable"
                                    + " to get " + mailFolder + " folder");
                }
                // use open(READ_WRITE) to allow deletion
                folder.open(Folder.READ_WRITE);
                
                // The count is read once after opening, and the loop uses it as the bound over the
                // array fetched from the same open folder.
                totalMsgs = folder.getMessageCount();
                
                // Now let's process the messages received
                Message message[] = folder.getMessages();
                Hashtable<String, String> infoMail = null;
                // Each message is analysed in order; an error on any message stops the loop, but
                // messages already flagged are still expunged by close(true) in the finally block.
                for (int i = 0; i < totalMsgs; i++) {
                    Message msg = null;
                    infoMail = new Hashtable<String, String>();
                    // gather data for a message
                    try {
                        msg = message[i];
                        // analysisMail catches its own parsing errors and returns whatever it
                        // collected, so a non-report or unreadable message simply has no emsID.
                        infoMail = this.analysisMail(msg);
                        // defaultIfEmpty turns a missing emsID into "", so null and empty both
                        // lead to the skip branch.
                        String emsID = StringUtils.defaultIfEmpty(infoMail
                                .get("emsID"), "");
                        if (emsID == null || "".equals(emsID)) {
                            // Messages that are not fax reports are left in the mailbox unread and
                            // unflagged.
                            continue; // do nothing
                        } else {
                            // delete mail if it is a error report of bulk fax
                            int nbOfRecsUpdated = 0;
                            // check if the corresponding id is in systeme
                            int nbEmailSent = Utils.countResult(this.context,
                                    "EmailSent", "EmsID = "
                                            + Utils.formatToSQL(this.context,
                                                    emsID));
                            
                            // The count uses the ID quoted by Utils.formatToSQL; only when at
                            // least one EmailSent row carries this EmsID is an update attempted.
                            if (nbEmailSent > 0) {
                                // update the information and status of
                                // corresponding email
                                String info = StringUtils.defaultIfEmpty(
                                        infoMail.get("info"), "");
                                // Without a status from the attachment, for example when no zip
                                // stream was produced, the update uses status "1" and empty info.
                                String status = StringUtils.defaultIfEmpty(
                                        infoMail.get("status"), "1");
                                // Returns the number of EmailSent rows changed, which decides
                                // below whether the report may be deleted.
                                nbOfRecsUpdated = EmailSentHelper
                                        .updateEmailSentStatusAndObjectFax(
                                                this.context, status, emsID,
                                                info);
                                
                            }
                            // delete the message once its email has been
                            // updated, or when no matching email exists
                            if (nbOfRecsUpdated > 0 || nbEmailSent == 0) {
                                // Worked cases: ID found and 1 row updated, deleted; ID found but
                                // 0 rows updated, kept for the next run; ID with no EmailSent row,
                                // deleted because there is nothing to update.
                                msg.setFlag(Flags.Flag.DELETED, true);
                                
                            }
                            
                        }
                        
                    } catch (Throwable ex) {
                        // Catching Throwable also covers runtime errors and Errors from the
                        // analysis or update; the rethrown FrontlineException is rewrapped by the
                        // catch (Exception) below.
                        ReturnsBulkFaxAction.logger.error(
                                "[ReturnsBulkFaxAction.processReturnedMail()] ",
                                ex);
                        // stop processing in case of error
                        throw new FrontlineException(
                                "Error in processing returned email:"
                                        + ex.getMessage());
                    }
                }
            } catch (MessagingException ex) {
                // MessagingException here comes from opening the folder, listing messages or
                // setting the delete flag.
                ReturnsBulkFaxAction.logger.error(
                        "[ReturnsBulkFaxAction.processReturnedMail()] unable"
                                + " to get default mails", ex);
                throw new FrontlineException(
                        "[ReturnsBulkFaxAction.run()] unable"
                                + " to get default mails (" + ex.getMessage()
                                + ")");
            } catch (Exception ex) {
                // Also receives the FrontlineException thrown from the message loop and prefixes
                // it with its class name before rethrowing.
                ReturnsBulkFaxAction.logger.error(
                        "[ReturnsBulkFaxAction.processReturnedMail()] ", ex);
                throw new FrontlineException("[ReturnsBulkFaxAction.run()] "
                        + ex.getClass().getName() + " : " + ex.getMessage());
            } finally {
                // close(true) expunges every message flagged DELETED, and runs after a failure
                // too, so deletions flagged before the failure still take effect; any error here,
                // including a folder that was never obtained, is ignored.
                try {
                    // Close folder and delete any messages that are flagged
                    // for deletion
                    folder.close(true);
                } catch (Exception ex) { /* do nothing */
                }
                
                folder = null;
            }
            
        } catch (Exception ex) {
            
            // Every failure from connection, folder or message processing ends here and is logged
            // with its class and message only, without the stack trace.
            ReturnsBulkFaxAction.logger
                    .error("[ReturnsBulkFaxAction.processReturnedMail()] "
                            + ex.getClass().getName() + " : " + ex.getMessage());
            
        } finally {
            
            try {
                // The store is closed whatever happened; an error from closing, or from a store
                // that was never created, is ignored.
                store.close(); // close the mail box
            } catch (Exception ex) { /* do nothing */
            }
            
            store = null;
            mailFolder = null;
        }
        
        // totalMsgs counts every message that was in INBOX, reports or not, and the line ends with
        // an HTML break for HTML output.
        if (pOut != null) {
            pOut.println("Mass E-mailing: " + mailName + " Total processed: "
                    + totalMsgs + "</br>");
        }
    }
    
    /**
     * Selects the mailings to process and runs the mailbox step once per result row; emlCode picks
     * one mailing, otherwise the last seven days of sent fax mailings are taken.
     */
    private void processReturnedMail(PrintWriter pOut, String emlCode)
            throws SyntaxException, FrontlineException, AccessDeniedException {
        
        // retrieve the sent fax mailings of the last 7 days, or the one with
        // the given code
        DataDictionary dico = this.context.getDataDictionary();
        
        // Reference ID of the SENT mailing status, compared against EmlStatus in both queries.
        String emaStatedID = dico.getRefIdByCode("EmlStatus", "SENT");
        // Colon-separated paths follow references from the mailing to its sender record; each path
        // string is also the key under which the row map returns the value, and the last one
        // yields the access type code.
        String[] fields = { "EmlID", "EmlSndEnsID:EsnBounceMailServer",
                "EmlSndEnsID:EsnBounceUser", "EmlSndEnsID:EsnBouncePwd",
                "EmlSndEnsID:EsnEmail", "EmlSndEnsID:EsnBounceAccessType:Val" };
        
        Vector queryResult = new Vector(); // result of query
        if (Utils.isEmpty(emlCode)) {
            Calendar date = new GregorianCalendar();
            // Example: run on the 15th at 10:00, the cutoff becomes the 8th at 10:00, and only
            // mailings sent strictly after it are selected.
            date.add(Calendar.DATE, -7);
            Date newDate = date.getTime();
            // Conditions: status SENT, bounce server and user present, sent after the cutoff and
            // type with RefTe2 equal to FAX; rows come ordered by EmlUpd descending, so the most
            // recently updated mailing is processed first.
            queryResult = MassEmailingBean
                    .listSummary(
                            this.context,
                            fields,
                            new String[][] { {
                                    "EmlStatus = "
                                            + Utils.formatToSQL(this.context,
                                                    emaStatedID),
                                    "EmlSndEnsID:EsnBounceMailServer <> NULL",
                                    "EmlSndEnsID:EsnBounceUser <> NULL",
                                    "EmlSndDate > "
                                            + Utils.formatToSQL(this.context,
                                                    newDate),
                                    "EmlType:RefTe2 = "
                                            + Utils.formatToSQL(this.context,
                                                    "FAX") } },
                            new String[] { "EmlUpd DESC" });
        } else {
            ReturnsBulkFaxAction.logger
                    .debug("Processing mass emailing with code: " + emlCode);
            // Same conditions as the windowed query, with the mailing code replacing the date
            // cutoff, so a code for an unsent or non-fax mailing yields no rows.
            queryResult = MassEmailingBean
                    .listSummary(
                            this.context,
                            fields,
                            new String[][] { {
                                    "EmlStatus = "
                                            + Utils.formatToSQL(this.context,
                                                    emaStatedID),
                                    "EmlSndEnsID:EsnBounceMailServer <> NULL",
                                    "EmlSndEnsID:EsnBounceUser <> NULL",
                                    "EmlCode = "
                                            + Utils.formatToSQL(this.context,
                                                    emlCode),
                                    "EmlType:RefTe2 = "
                                            + Utils.formatToSQL(this.context,
                                                    "FAX") } },
                            new String[] { "EmlUpd DESC" });
        }
        
        // With no matching mailing only a warning is logged and nothing is printed to pOut.
        if (queryResult.size() == 0) {
            ReturnsBulkFaxAction.logger
                    .warn("No emailings found to process. Returning");
            return;
        }
        
        // now browsing the result of the query
        String emaID, emaInmailLogin, emaInmailPassword, emaInmailServer, emaName, emaInmailProtocol;
        Hashtable row;
        // Each mailing opens its own mailbox connection, so mailings sharing one bounce mailbox
        // connect to it once each and the later ones find the already-deleted reports gone.
        for (int i = 0; i < queryResult.size(); i++) {
            
            row = (Hashtable) queryResult.elementAt(i);
            // now get the fields
            emaID = (String) row.get("EmlID");
            emaInmailServer = (String) row.get("EmlSndEnsID:EsnBounceMailServer");
            emaInmailLogin = (String) row.get("EmlSndEnsID:EsnBounceUser");
            // Missing password or sender email become empty strings, matching the defaults of the
            // bean overload.
            emaInmailPassword = StringUtils.defaultIfEmpty((String) row
                    .get("EmlSndEnsID:EsnBouncePwd"), "");
            emaName = StringUtils.defaultIfEmpty((String) row
                    .get("EmlSndEnsID:EsnEmail"), "");
            emaInmailProtocol = (String) row
                    .get("EmlSndEnsID:EsnBounceAccessType:Val");
            // A missing access type falls back to IMAP, the same default the bean overload uses.
            if (emaInmailProtocol == null) {
                emaInmailProtocol = "IMAP";
            }
            
            // Failures inside one mailbox are logged within the call, so the loop continues with
            // the next mailing.
            this.processReturnedMail(emaID, emaInmailServer, emaInmailLogin,
                    emaInmailPassword, emaName, emaInmailProtocol, pOut);
        }
    }
    
    /**
     * extractInfoFromContent : this methode is used for handling multipart
     * mail, it uses recursive methode to extract the content of each part. The
     * sub part can be multipart or simple part or attached mail message.
     * 
     * @param part
     * @param result
     * @param bodytext
     * @return the information found in the text of the mail
     */
    public Hashtable<String, String> extractInfoFromContent(Part part,
            Hashtable<String, String> result, StringBuffer bodytext)
            throws FrontlineException, Exception {
        // The text of each text/plain or text/html part is appended to the shared bodytext and
        // findInfo rescans all text gathered so far, replacing result; with parts "A" then "B",
        // findInfo sees "A" and then "AB".
        try {
            String mailcontent = "";
            if (part.isMimeType("multipart/*")) {
                // Body parts are visited in order and result is threaded through each recursive
                // call, so the last text part reached decides the returned map.
                Multipart multipart = (Multipart) part.getContent();
                int counts = multipart.getCount();
                for (int k = 0; k < counts; k++) {
                    result = this.extractInfoFromContent(multipart.getBodyPart(k),
                            result, bodytext);
                }
                return result;
            } else if (part.isMimeType("text/plain")
                    || part.isMimeType("text/html")) {
                mailcontent = (String) part.getContent();
                bodytext.append(mailcontent);
                result = this.findInfo(bodytext.toString());
                return result;
            } else if (part.isMimeType("message/rfc822")) {
                // An attached message is walked with the same bodytext buffer, so its text joins
                // the outer message's text.
                Part m2 = (Part) part.getContent();
                result = this.extractInfoFromContent(m2, result, bodytext);
            }
            // Other part types, such as binary attachments, leave result unchanged.
            return result;
        } catch (MessagingException e) {
            // Messaging errors are logged and IO errors are dropped silently; both return the
            // result gathered before the failure.
            ReturnsBulkFaxAction.logger.error("Messaging Exception on methode : " + e);
            return result;
        } catch (IOException ioe) {
            return result;
        }
    }
    
    /**
     * findInfo : extraire l'information dans le corps du mail.
     * 
     * @param text
     * @return <code>Hashtable</code> information et status
     */
    public Hashtable<String, String> findInfo(String text) {
        // An empty map means no error was found; the caller's defaults then apply.
        Hashtable<String, String> info = new Hashtable<String, String>();
        // indexOf returns the first occurrence, and the test requires it to start after the first
        // character of the text.
        int indexOfError = text.indexOf("Erreur");
        if (indexOfError > 0) {
            //set the status error  
            info.put("status", "3");
            // Takes the word after "Erreur": for "x Erreur 42 fin", indexOf gives 2, the spaces
            // fall at 8 and 11, and the info is " 42" with its leading space; when no second space
            // follows, status "3" is set without info.
            int beginIndexOfError = text.indexOf(" ", indexOfError);
            int endIndexOfError = text.indexOf(" ", beginIndexOfError + 1);
            if (beginIndexOfError > 0
                    && endIndexOfError > beginIndexOfError) {
                try {
                    info.put("info", text.substring(beginIndexOfError,
                            endIndexOfError));
                } catch (Exception e) {
                    ReturnsBulkFaxAction.logger
                            .error(
                                    "[ReturnedMailBulkFaxAction.findInfo()] ERROR when extracting error information from body of mail",
                                    e);
                }
            }
        }
        return info;
    }
    
    /**
     * Check if the mail has the identifier of EmailSent in its subject,
     * extract the error information from attachement of the mail if an error
     * are detected.
     * 
     * @param mail
     * @return the EmailSent ID, information and status found
     * @throws FrontlineException
     */
    public Hashtable<String, String> analysisMail(Message mail)
            throws FrontlineException {
        
        // caste to a MimeMessage
        MimeMessage mime = (MimeMessage) mail;
        // Stays empty for a message that is not a fax report or whose subject cannot be read,
        // which makes the caller skip it.
        Hashtable<String, String> result = new Hashtable<String, String>();
        String subject = null;
        try {
            // get subject of the mail
            subject = MimeUtility.decodeText(mime.getSubject());
            // check if it is the the error report of bulk fax by the subject
            if (subject != null
                    && StringUtils.containsIgnoreCase(subject,
                            ReturnsBulkFaxAction.SUCCESS_TREATMENT)) {
                // get the index of "[" and "]" to get the
                // corresponding id
                int beginIndexOfEmsID = subject.lastIndexOf("[");
                // Both brackets are searched from the end: "Rapport Op [ABC123]" gives 11 and 18,
                // so the ID is "ABC123"; a bracket at index 0 or a "]" before the last "[" yields
                // no ID.
                int endIndexOfEmsID = subject.lastIndexOf("]");
                // exist the symbol [ or ] in the subject
                if (beginIndexOfEmsID > 0
                        && endIndexOfEmsID > beginIndexOfEmsID) {
                    String emsID = subject.substring(beginIndexOfEmsID + 1,
                            endIndexOfEmsID).trim();
                    // The ID is stored before the attachment is read, so if reading fails the
                    // caller still updates the record with empty info and status "1".
                    result.put("emsID", emsID);
                    // get the attachment of the mail
                    ByteArrayInputStream stream = getZipAttachment(mail);
                    if (stream != null) {
                        // the report file is read as Cp1252
                        InputStreamReader isr = new InputStreamReader(stream,
                                "Cp1252");
                        // The unzipped bytes are decoded as Cp1252 before CSV parsing.
                        CSVReader csvReader = new CSVReader(isr);
                        String[] line;
                        int lineNbr = 0;
                        // skip the first line, keep the second one
                        while ((line = csvReader.getLine()) != null
                                && lineNbr < 1) {
                            // getLine runs before the count test, so the loop reads two lines and
                            // exits holding the second; with fewer than two lines, line is null
                            // and the failure on line[2] is caught below.
                            lineNbr++;
                        }
                        // The third column of the second line carries the report text that is
                        // mapped to a status.
                        String info = new String(line[2]);
                        logger.info("+++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++");
                        logger.info("+++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++");
                        logger.info("++++ the message information encoded in UTF-8 is : " + info);
                        logger.info("+++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++");
                        logger.info("+++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++");
                        info = info.trim();
                        result.put("info", info);
                        // The status comes from the Efx reference table, or "1" when no label
                        // matches.
                        result.put("status", this.getInfoStatus(info));
                    }
                }
            }
        } catch (Exception e) {
            ReturnsBulkFaxAction.logger.error("[ReturnsBulkFaxAction.analysisMail()] ERROR when getting EmailSent ID"
                                            + " and information from attachment of message", e);
        }
        return result;
    }
    
    /**
     * extract the attachment zip file from email message and convert them into
     * <code>ByteArrayInputStream</code>
     * 
     * @param mail
     *            the message which processed
     * @return <code>ByteArrayInputStream</code> holding the unzipped content
     *         of the first zip attachment
     * @throws FrontlineException
     * @throws IOException
     */
    ByteArrayInputStream getZipAttachment(Message mail)
            throws FrontlineException, IOException {
        // Returns the unzipped content of the first zip attachment found by AttachmentHelper,
        // whose map holds the bytes as a ByteArrayOutputStream under "content".
        ByteArrayInputStream stream = null;
        // extract attachment from mail
        Vector<Hashtable<String, Object>> attachments = AttachmentHelper
                .extractAttachment(this.context, (MimeMessage) mail, "zip");
        // there is only one attachment which is result of error report
        Hashtable<String, Object> attachment = attachments.elementAt(0);
        ByteArrayOutputStream buffer = (ByteArrayOutputStream) attachment
                .get("content");
        // conver to an inputStream
        InputStream inputStream = new ByteArrayInputStream(buffer.toByteArray());
        OutputStream unzippedStream = null;
        try {
            // get uncompressed outputStream
            unzippedStream = unzipStream(inputStream);
            // update inputstream
            stream = new ByteArrayInputStream(((ByteArrayOutputStream) unzippedStream)
                    .toByteArray());
            // An empty result is only logged at debug level; the non-null empty stream is still
            // returned, so the CSV reader finds no lines.
            if (stream.available() == 0) {
                // we don't have anything to process, stop
                ReturnsBulkFaxAction.logger
                        .debug("[ReturnsBulkFaxAction.getZipAttachment()] No CSV file to process.... stopping");
            }
        } finally{
            // close the output stream
            unzippedStream.flush();
            // Closing a ByteArrayOutputStream has no effect on its bytes, so the stream built from
            // them above stays readable.
            unzippedStream.close();
        }
        return stream;
    }
    
    /**
     * Process the zip attachment from mail to generate the
     * <code>ByteArrayOutputStream</code> file, in order to get the result of
     * error analysis of the bulk fax.
     * 
     * @param inputStream,
     *            the binary stream of the zip attachment of the message
     * @return the uncompressed binary stream.
     * @throws FrontlineException
     */
    public static ByteArrayOutputStream unzipStream(InputStream inputStream)
            throws FrontlineException {
        // Chunk size for both the read buffer and each BufferedOutputStream.
        int buffer = 8192;
        // create output byte array stream
        ByteArrayOutputStream outStream = new ByteArrayOutputStream();
        try {
            BufferedOutputStream dest = null;
            
            // All entries are written back to back into one stream with no separator, so a zip
            // with two CSV files yields their lines concatenated.
            ZipInputStream zis = new ZipInputStream(inputStream);
            ZipEntry entry;
            // process each entry
            while ((entry = zis.getNextEntry()) != null) {
                byte data[] = new byte[buffer];
                // write the content of each file inside the zip to the output
                // stream
                dest = new BufferedOutputStream(outStream, buffer);
                
                int count;
                // read returns -1 at the end of the current entry, not the whole archive, so the
                // outer loop moves to the next entry.
                while ((count = zis.read(data, 0, buffer)) != -1) {
                    dest.write(data, 0, count);
                }
                
                dest.flush();
                dest.close();
            }
            zis.close();
            
            // A zip with no entries returns an empty stream rather than failing.
            return outStream;
            
        } catch (Exception e) {
            // Any read or format error is logged with its cause and replaced by a
            // FrontlineException carrying no cause.
            ReturnsBulkFaxAction.logger.error("cannot unzip the stream exception", e);
            throw new FrontlineException("Cannot unzip stream");
        }
    }
    
    String getInfoStatus(String information) {
        // Both the report text and each label are lower-cased, stripped of spaces and passed
        // through Utils.removeAccents, so "Ligne Occupee" and "ligne occupee" compare as
        // "ligneoccupee".
        information = information.toLowerCase().replaceAll(" ", "");
        information = Utils.removeAccents(information);
        
        // check information that match to the reference Efx table
        Vector vectRef = null;
        String status = null;
        DataDictionary dico = this.context.getDataDictionary();
        try {
            // vectRef will contains the Efx references
            vectRef = dico.getRefList("Efx", "Te1");
            
        } catch (FrontlineException fe) {
            // do nothing, the list will contains nothing
        }
        
        String label;
        if (vectRef != null) {
            // check if a label defined in vectRef contains the information
            Vector vRef;
            // The loop stops at the first label whose status was read; if getRefDisp fails, status
            // stays null and later labels are still tried.
            for (int j = 0; j < vectRef.size() && status == null; j++) {
                
                vRef = (Vector) vectRef.elementAt(j);
                label = (String) vRef.elementAt(1); // extract label and replace
                // accents and blanks
                label = label.toLowerCase().replaceAll(" ", "");
                label = Utils.removeAccents(label);
                
                // the label contains the information
                if (StringUtils.containsIgnoreCase(label, information)) {
                    try {
                        // get status
                        status = (String) dico.getRefDisp("Efx", "Te3",
                                (String) vRef.elementAt(0));
                    } catch (FrontlineException e) {
                        ReturnsBulkFaxAction.logger.error("[ReturnsBulkFaxAction.getInfoStatus()] "
                                                + "ERROR when getting info status",
                                        e);
                    }
                }
            }
        }
        // "1" is also the caller's default status, so an unmatched report and a missing attachment
        // produce the same status.
        return (status != null) ? status : "1"; // default status "1" if no
        // matching information found
    }
    
}
