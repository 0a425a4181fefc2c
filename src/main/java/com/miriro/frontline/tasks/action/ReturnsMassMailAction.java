/*
 * Scans the bounce mailboxes of sent mass e-mailings and records what the returned mails say. run
 * first imports templates from the hub and updates addresses and statuses, then runs the
 * query-driven overload. That overload selects SENT e-mailings of EMAIL type that have a bounce
 * server and user, and feeds each row's connection settings to the mailbox overload. The mailbox
 * overload opens the store by protocol and reads INBOX, where ReturnedMailModelHelper either lets
 * a message update sent-email records or exports it to the hub. Handled messages are flagged
 * deleted so that closing the folder with expunge removes them. The public overloads reach the
 * same mailbox routine from a bean or an ID.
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
import com.miriro.frontline.helper.custom.EmailSentHelper;
import com.miriro.frontline.helper.custom.ReturnedMailModelHelper;
import com.miriro.frontline.tasks.ETaskStatus;
import com.miriro.frontline.tasks.FlTaskActionUnit;

import java.io.PrintWriter;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Hashtable;
import java.util.Vector;

import javax.mail.Flags;
import javax.mail.Folder;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Store;
import javax.mail.internet.MimeMessage;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ReturnsMassMailAction extends FlTaskActionUnit {

	private static final Log logger = LogFactory.getLog(ReturnsMassMailAction.class);


	public ReturnsMassMailAction() {
		super();
	}


	/**
	 * args[0], when present, restricts processing to the e-mailing with that code; otherwise
	 * e-mailings sent in the last seven days are scanned. Query and access errors from the
	 * processing step are only logged, so the task reports FINISH_WITH_SUCCES in every case.
	 */
	public ETaskStatus run(String[] args) throws UnfinishedTaskException {

		PrintWriter outWriter = new PrintWriter(getOut());

		try {

			String emlCode = null;
			if (args.length > 0) {
				emlCode = args[0];
			}

			// The two hub and address steps are independent of the mailbox scan: a failure in
			// either is logged and the scan still runs.
			try {
				ReturnedMailModelHelper.importTemplatesFromHub(context);
			} catch (Exception e) {
				logger.error("Exception where importing templates from HUB", e);
			}

			try {
				EmailSentHelper.updateAddressAndStatus(context);
			} catch (Exception e) {
				logger.error("Exception where updating address and status", e);
			}


			processReturnedMail(outWriter, emlCode);

		}
		catch (SyntaxException e) {
			logger.error(e);
		}
		catch (FrontlineException e) {
			logger.error(e);
		}
		catch (AccessDeniedException e) {
			logger.error(e);
		}

		return FINISH_WITH_SUCCES;
	}



	/**
	 * Reads the bounce settings from the sender bean that the e-mailing references. A missing
	 * password or sender address becomes an empty string. A missing access type falls back to
	 * IMAP; otherwise the data dictionary turns the reference ID into its code, such as POPS. No
	 * writer is passed, so no summary line is printed.
	 */
	public void processReturnedMail(MassEmailingBean emlBean) throws FrontlineException, AccessDeniedException {
		String emsID            = emlBean.getEmlSndEnsID();
		EMailSenderBean emsBean = new EMailSenderBean(emsID, context);
		String mailServer       = emsBean.getEsnBounceMailServer();
		String mailLogin        = emsBean.getEsnBounceUser();
		String mailPassword;

		try {
			mailPassword = emsBean.getEsnBouncePwd();
		} catch (FieldNotInitializedException e) {
			mailPassword = "";
		}

		String mailName;

		try {
			mailName = emsBean.getEsnEmail();
		} catch (FieldNotInitializedException e) {
			mailName = "";
		}

		String emaInmailProtocol;

		try {
			String refID    = emsBean.getEsnBounceAccessType();
			DataDictionary dico  = context.getDataDictionary();
			emaInmailProtocol = dico.getRefCode("EsnBounceAccessType", refID);
		} catch (FieldNotInitializedException fnie) {
			emaInmailProtocol = "IMAP";
		}
		processReturnedMail(emlBean.getID(), mailServer, mailLogin, mailPassword, mailName, emaInmailProtocol, null);
	}


	/**
	 * Loads the e-mailing bean by ID and reuses the bean-based overload.
	 */
	public void processReturnedMail(String emlID) throws FrontlineException, AccessDeniedException {
		MassEmailingBean emlBean = new MassEmailingBean(emlID, context);
		processReturnedMail(emlBean);
	}


	public void processReturnedMail() throws FrontlineException, AccessDeniedException {
		// A null code selects the seven-day query, and a null writer suppresses the summary lines.
		processReturnedMail((PrintWriter) null, null);
	}


	/**
	 * Every connection or read failure ends in the outer catch, which only logs it. Despite its
	 * throws clause, this method therefore does not pass errors to callers, and the query loop
	 * moves on to the next e-mailing. The protocol must be non-null, because equals is called on
	 * it.
	 */
	private void processReturnedMail(
		String emlID, String mailServer, String mailLogin, String mailPassword,
		String mailName, String emaInmailProtocol, PrintWriter pOut
	) throws FrontlineException, AccessDeniedException {

		// Without a server or login no connection is attempted; the method logs and returns.
		if (StringUtils.isEmpty(mailServer) || StringUtils.isEmpty(mailLogin)) {
			logger.error("Mailing [" + mailName + "] : the server/login is not specified. Cannot continue");
			return;
		}


		// A null password is turned into an empty string before it reaches the store helpers.
		mailPassword = (mailPassword == null)? "" : mailPassword;
        // Only INBOX is read; the IMAP helpers also receive this folder name.
        String mailFolder          = "INBOX" ;
        Store mailBox              = null ;
        Folder archiveFolder       = null ;
        int totalMsgs              = 0 ;



        try {

            // Each protocol branch turns a MessagingException into an "unable to connect"
            // FrontlineException and any other exception into one carrying the class name. The
            // outer catch then logs both.
            if (emaInmailProtocol.equals("POP")) {
                try {
                    mailBox = MailBoxHelper.getPop3Store(mailServer, mailLogin, mailPassword) ;

                } catch (MessagingException me) {

                    logger.error("FAILED exception occured when getting Pop3Store", me);

                    throw new FrontlineException("[ReturnsMassMailAction.processReturnedMail()] unable to connect to mail server ("
                        + me.getMessage() + ")");
                }
				catch (Exception ex) {
					logger.error("General exception opening mail box", ex);

					throw new FrontlineException("[ReturnsMassMailAction.processReturnedMail()] " + ex.getClass().getName() + " : "
						+ ex.getMessage());
                }
            } else if (emaInmailProtocol.equals("POPS")) {
                try {
                    mailBox = MailBoxHelper.getPop3SecuredStore(mailServer, mailLogin, mailPassword) ;
                } catch (MessagingException me) {

                    logger.error("FAILED exception occured when getting Pop3SecuredStore", me);

                    throw new FrontlineException("[ReturnsMassMailAction.processReturnedMail()] unable to connect to mail server ("
                        + me.getMessage() + ")");
                }
				catch (Exception ex) {
					logger.error("General exception opening mail box", ex);

					throw new FrontlineException("[ReturnsMassMailAction.processReturnedMail()] " + ex.getClass().getName() + " : "
						+ ex.getMessage());
                }
            } else if (emaInmailProtocol.equals("IMAP")) {
                try {
                    mailBox = MailBoxHelper.getImapStore(mailServer, mailLogin, mailPassword,mailFolder);
                } catch (MessagingException me) {

                    logger.error("FAILED exception occured when getting ImapStore : ", me);

                    throw new FrontlineException("[ReturnsMassMailAction.processReturnedMail()] unable to connect to mail server ("
                        + me.getMessage() + ")");
                }
				catch (Exception ex) {
					logger.error("General exception opening mail box", ex);

					throw new FrontlineException("[ReturnsMassMailAction.processReturnedMail()] " + ex.getClass().getName() + " : "
						+ ex.getMessage());
                }
            } else if (emaInmailProtocol.equals("IMAPS")) {

                try {
                    mailBox = MailBoxHelper.getImapSecuredStore(mailServer, mailLogin, mailPassword,mailFolder);
                } catch (MessagingException me) {

                    logger.error("FAILED exception occured when getting ImapSecuredStore : ", me);

                    throw new FrontlineException("[ReturnsMassMailAction.processReturnedMail()] unable to connect to mail server ("
                        + me.getMessage() + ")");
                }
				catch (Exception ex) {
					logger.error("General exception opening mail box", ex);

					throw new FrontlineException("[ReturnsMassMailAction.processReturnedMail()] " + ex.getClass().getName() + " : "
						+ ex.getMessage());
                }
            }

            archiveFolder    = null;
            totalMsgs        = 0;


            try {


                // The default folder is only checked for null before INBOX itself is fetched.
                archiveFolder = mailBox.getDefaultFolder() ;

                if (archiveFolder == null) {
					throw new FrontlineException("[ReturnsMassMailAction.processReturnedMail()] unable to get default folder") ;
                }

                archiveFolder = mailBox.getFolder(mailFolder) ;

                if (archiveFolder == null) {
					throw new FrontlineException("[ReturnsMassMailAction.processReturnedMail()] unable to get " + mailFolder + " folder") ;
                }

                // READ_WRITE is needed so that the DELETED and SEEN flags can be changed and
                // expunged on close.
                archiveFolder.open(Folder.READ_WRITE);
                // totalMsgs is the count at open time and is what the summary reports, even if the
                // loop stops early on an error.
                totalMsgs = archiveFolder.getMessageCount();
                Message[] message = archiveFolder.getMessages();
                Hashtable adrAndStatus = null;
                int nbRecUpdated=0;

				// The analysis model is initialised once, before any message is analysed.
				ReturnedMailModelHelper.initAnalysisModel(context);

                for (int i=0; i<totalMsgs; i++) {
                    Message msg = null;
                    nbRecUpdated = 0;
                    // A fresh table for each message keeps an address or status from the previous
                    // message from carrying over.
                    adrAndStatus = new Hashtable();

                    try {
                        msg = message[i];

                        String addr = null;
                        Integer status  = null;

                        // Messages no active model recognises are sent to the hub
                        if (
							(ReturnedMailModelHelper.getNbActivedModel(context) > 0) &&
							(!ReturnedMailModelHelper.analysis(msg, adrAndStatus))
						)  {

							// An exported message is deleted only if the export succeeded.
							// Otherwise it is marked unseen and stays in the inbox for the next
							// run.
							boolean isMessageWellExported = ReturnedMailModelHelper.exportMessageToHub((MimeMessage) msg, emlID, context);

							if(isMessageWellExported) {
								msg.setFlag(Flags.Flag.DELETED, true);
							}
							else {
								msg.setFlag(Flags.Flag.SEEN, false);

							}

                        }
						else {

							// A missing address becomes "" and a missing status becomes -1. For
							// example, when no model is active, analysis is skipped by
							// short-circuit, so the update runs with "" and -1. The message is
							// deleted only when at least one sent-email record changed, so
							// unmatched bounces stay in the inbox.
							addr         = StringUtils.defaultIfEmpty((String) adrAndStatus.get("address"), "");
							status       = (Integer) adrAndStatus.get("status");
							status       = (status == null) ? -1 : status.intValue();
							nbRecUpdated = EmailSentHelper.updateEmailSentStatusAndObjectAddress(context, status, emlID, addr);

							if(nbRecUpdated > 0) {
								msg.setFlag(Flags.Flag.DELETED, true);
							}

						}

                    } catch (Throwable ex) {


						// A failure on one message stops the loop for the whole mailbox. The
						// finally block still closes the folder with expunge, so deletions flagged
						// on earlier messages take effect.
						logger.error("[ReturnsMassMailAction.processReturnedMail()] ", ex);

						throw new FrontlineException("Error in processing returned email:"+ex.getMessage());
                    }
                }
            } catch (MessagingException ex) {

                logger.error("[ReturnsMassMailAction.processReturnedMail()] unable to get default mails", ex);

                throw new FrontlineException("[ReturnsMassMailAction.run()] unable to get default mails ("
                    + ex.getMessage() + ")");
            }
            catch (Exception ex) {
				logger.error("[ReturnsMassMailAction.processReturnedMail()] ", ex);

                throw new FrontlineException("[ReturnsMassMailAction.run()] " + ex.getClass().getName() + " : " + ex.getMessage());
            } finally {
				// Closing with expunge removes the messages flagged as deleted
				try {
					// close(true) expunges messages flagged deleted. Any error here is ignored,
					// including a folder that never opened.
					archiveFolder.close(true) ;
				}
				catch (Exception ex) {
				}

				archiveFolder = null ;

            }
        }
        catch (Exception ex) {
			logger.error("[ReturnsMassMailAction.processReturnedMail()] " + ex.getClass().getName() + " : "
				+ ex.getMessage());

        }
		finally {
			try {
				// The store is closed on every path, and close errors are swallowed.
				mailBox.close() ;
			}
			catch (Exception ex) {
			}

			mailBox = null ;
			mailFolder = null ;
		}

		// Only the query-driven path passes a writer. totalMsgs stays 0 if the folder never
		// opened.
		if (pOut != null ) {

            pOut.println("Mass E-mailing: " + mailName + " Total processed: " + totalMsgs + "</br>");
        }
    }


	private void processReturnedMail(PrintWriter pOut, String emlCode) throws SyntaxException, FrontlineException, AccessDeniedException {
		DataDictionary dico = context.getDataDictionary();
		// The SENT status is looked up as a reference ID so that it can be compared with EmlStatus
		// in the filter.
		String emaStatedID = dico.getRefIdByCode("EmlStatus", "SENT");
		// Colon-separated paths reach the sender's bounce settings through EmlSndEnsID. The same
		// strings are the keys read from each result row below.
		String[] fields = {
			"EmlID",
			"EmlSndEnsID:EsnBounceMailServer",
			"EmlSndEnsID:EsnBounceUser",
			"EmlSndEnsID:EsnBouncePwd",
			"EmlSndEnsID:EsnEmail",
			"EmlSndEnsID:EsnBounceAccessType:Val"
		};

		Vector queryResult = new Vector();

		if (com.miriro.frontline.Utils.isEmpty(emlCode)) {

			// The cutoff is the current time minus seven days. For example, a run on the 10th
			// keeps e-mailings sent after the same time on the 3rd, because the comparison is
			// strict.
			Calendar date = new GregorianCalendar();
			date.add(Calendar.DATE, -7);
			Date newDate = date.getTime();

			queryResult = MassEmailingBean.listSummary(context, fields,
					new String[][]{
						{
							"EmlStatus = " + com.miriro.frontline.Utils.formatToSQL(context, emaStatedID),
							"EmlSndEnsID:EsnBounceMailServer <> NULL",
							"EmlSndEnsID:EsnBounceUser <> NULL",
							"EmlSndDate > " + com.miriro.frontline.Utils.formatToSQL(context, newDate),
							"EmlType:RefTe2 = " + com.miriro.frontline.Utils.formatToSQL(context, "EMAIL")
						}
					},
					new String[]{"EmlUpd DESC"});
		}
		else {
			// With a code, an exact EmlCode match replaces the date filter; the other four
			// conditions are the same.
			logger.debug("Processing mass emailing with code: " + emlCode);
			queryResult = MassEmailingBean.listSummary(context, fields,
					new String[][]{
						{
							"EmlStatus = " + com.miriro.frontline.Utils.formatToSQL(context, emaStatedID),
							"EmlSndEnsID:EsnBounceMailServer <> NULL",
							"EmlSndEnsID:EsnBounceUser <> NULL",
							"EmlCode = " + com.miriro.frontline.Utils.formatToSQL(context, emlCode),
							"EmlType:RefTe2 = " + com.miriro.frontline.Utils.formatToSQL(context, "EMAIL")
						}
					},
					new String[]{"EmlUpd DESC"});
		}

		// An empty selection is logged as a warning and nothing is opened.
		if (queryResult.size() == 0) {
			logger.warn("No emailings found to process. Returning");
			return;
		}
		for (int i = 0; i < queryResult.size(); i++) {
			Hashtable row = (Hashtable) queryResult.elementAt(i);

			String emaID = (String) row.get("EmlID");
			String emaInmailServer = (String) row.get("EmlSndEnsID:EsnBounceMailServer");
			String emaInmailLogin = (String) row.get("EmlSndEnsID:EsnBounceUser");
			// Empty or missing password and sender address become "". A missing access type
			// becomes IMAP, the same default the bean path uses.
			String emaInmailPassword = StringUtils.defaultIfEmpty((String) row.get("EmlSndEnsID:EsnBouncePwd"), "");
			String emaName = StringUtils.defaultIfEmpty((String) row.get("EmlSndEnsID:EsnEmail"), "");
			String emaInmailProtocol = (String) row.get("EmlSndEnsID:EsnBounceAccessType:Val");

			if (emaInmailProtocol == null) {
				emaInmailProtocol = "IMAP";
			}

			// Rows are handled in EmlUpd DESC order. The mailbox method logs rather than throws,
			// so one failing mailbox does not stop the others.
			processReturnedMail(emaID, emaInmailServer, emaInmailLogin, emaInmailPassword, emaName, emaInmailProtocol, pOut);
		}
	}


}
