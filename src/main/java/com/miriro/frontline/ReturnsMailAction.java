/*
 * Finds bounce or reply messages in the incoming mailbox of one mailing, or of every mailing in
 * the SENT state, and writes the status that ReturnedMailModelHelper derives from each message
 * onto the matching EMailSent rows and onto the person, silhouette or journalist those rows point
 * to. The public entry points only gather mailbox settings and fill in defaults; all of them end
 * in the private seven-argument processReturnedMail. That method connects to the store, opens
 * INBOX read-write, analyses each message, runs the updates and flags each handled message as
 * deleted. Closing the folder with expunge then removes the flagged messages.
 */
package com.miriro.frontline;

import com.miriro.frontline.helper.custom.ReturnedMailModelHelper;
import com.miriro.frontline.tasks.ETaskStatus;
import com.miriro.frontline.tasks.FlTaskActionUnit;

import java.io.PrintWriter;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Properties;
import java.util.Vector;

import javax.mail.Flags;
import javax.mail.Folder;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.NoSuchProviderException;
import javax.mail.Session;
import javax.mail.Store;
import javax.mail.URLName;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ReturnsMailAction extends FlTaskActionUnit {

    private static final Log logger = LogFactory.getLog(ReturnsMailAction.class);

    /**
     * Runs the SENT-state sweep and writes one summary line per mailing to the task output;
     * checked exceptions from the sweep are only logged, so the task still returns
     * FINISH_WITH_SUCCES and failures show only in the log.
     */
    public ETaskStatus run(String[] args) throws UnfinishedTaskException {
        // The writer wraps the task's output stream and is handed down so the private method can
        // print each mailing's total.
        PrintWriter outWriter = new PrintWriter(this.getOut());
        try {
            processReturnedMail(outWriter);
        } catch(SyntaxException e) {
            logger.error(e);
        } catch(FrontlineException e) {
            logger.error(e);
        } catch(AccessDeniedException e) {
            logger.error(e);
        }
        return FINISH_WITH_SUCCES;
    }

    /**
     * This method process return mail for an EMailingBean.
     * 
     * @param emaBean the bean
     * @throws FrontlineException
     * @throws AccessDeniedException
     */
    public void processReturnedMail(EMailingBean emaBean) throws FrontlineException, AccessDeniedException {
        // Server and login get no fallback here; if either is empty the private method logs the
        // problem and returns without touching the mailbox.
        String mailServer = emaBean.getEmaInmailServer();
        String mailLogin = emaBean.getEmaInmailLogin();

        String mailPassword;
        // Password, name and protocol may be uninitialized on the bean; each falls back to a
        // default: empty password, empty name, and protocol 1.
        try {
            mailPassword = emaBean.getEmaInmailPassword();
        } catch(FieldNotInitializedException e) {
            // Default password
            mailPassword = "";
        }

        String mailName;
        try {
            mailName = emaBean.getEmaName();
        } catch(FieldNotInitializedException e2) {
            mailName = "";
        }

        Integer emaInmailProtocol;
        try {
            emaInmailProtocol = emaBean.getEmaInmailProtocol();
        } catch(FieldNotInitializedException fnie) { // default to IMAP
            // Protocol 1 selects IMAP in the URL built below; any other value selects POP3.
            emaInmailProtocol = 1;
        }

        // No writer is passed, so a single-mailing run prints no summary line.
        processReturnedMail(emaBean.getID(), mailServer, mailLogin, mailPassword, mailName, emaInmailProtocol, null);
    }

    /**
     * This methods process the return mail for a particular mailing.
     * 
     * @param emaID the mailing ID
     * @throws FrontlineException
     * @throws AccessDeniedException
     */
    public void processReturnedMail(String emaID) throws FrontlineException, AccessDeniedException {
        // Get the mailing
        EMailingBean emaBean = new EMailingBean(emaID, context);
        // The bean constructor loads the mailing by ID; its mailbox fields are then read by the
        // overload above.
        processReturnedMail(emaBean);
    }

    /**
     * This methods process the returned mail for all mailing that are in SENT state
     * 
     * @throws FrontlineException
     * @throws AccessDeniedException
     */
    public void processReturnedMail() throws FrontlineException, AccessDeniedException {
        // The cast picks the PrintWriter overload; a bare null would match the String,
        // EMailingBean and PrintWriter overloads equally and would not compile.
        processReturnedMail((PrintWriter) null);
    }

    /**
     * Does the work for one mailing: emaID scopes the database updates, the mailbox settings drive
     * the connection, and pOut may be null. Connection and folder failures surface as
     * FrontlineException; a failure on one message is logged and the loop moves to the next.
     */
    private void processReturnedMail(
            String emaID, /* for data extraction */
            String mailServer, String mailLogin, String mailPassword, String mailName, Integer emaInmailProtocol, /* used
                                                                                                                 * for the
                                                                                                                 * mail
                                                                                                                 * manager */
            PrintWriter pOut /* For reporting */) throws FrontlineException, AccessDeniedException {

        // Log and stop when server or login is missing
        if(StringUtils.isEmpty(mailServer) || StringUtils.isEmpty(mailLogin)) {
            // Only logged, no exception, so the batch loop simply continues with the next mailing.
            logger.error("Mailing [" + mailName + "] : the server/login is not specified. Cannot continue");
            return;
        }

        // Default password
        if(mailPassword == null) {
            // Protects callers passing null, such as the bean overload when the getter returns
            // null rather than throwing.
            mailPassword = "";
        }

        // Only INBOX is scanned; other folders are never opened.
        String mailFolder = "INBOX";
        Session session = null;
        Store store = null;
        Folder folder = null;
        int totalMsgs = 0;

        Connection cx = null;
        Statement stmt = null;

        try {
            // Port -1 lets the mail provider use the protocol's default port.
            URLName url = new URLName(
                    (emaInmailProtocol.intValue() == 1) ? "imap" : "pop3", /* protocol */
                    mailServer, /* Server */
                    -1, /* port */
                    mailFolder, /* target folder */
                    mailLogin, /* login */
                    mailPassword); /* password */

            // The system properties are cloned so that setting mail.smtp.host affects only this
            // session and not the whole JVM.
            Properties props = (Properties) System.getProperties().clone();
            props.put("mail.smtp.host", mailServer);
            session = Session.getInstance(props, null);

            // Get a Store object
            store = null;
            try {
                // NoSuchProviderException is caught before MessagingException because it is a
                // subclass; every failure here becomes a FrontlineException, which the outer catch
                // logs again and rethrows.
                store = session.getStore(url);
                // Connect
                store.connect();
            } catch(NoSuchProviderException ex) {
                logger
                        .error(
                                "Bad mail server address when connecting to mailbox",
                                ex);
                throw new FrontlineException(
                        "[ReturnsMailAction.processReturnedMail()] bad mail server address (" + ex.getMessage() + ")");
            } catch(MessagingException ex) {
                logger.error(
                        "Unable to connect to mail server",
                        ex);
                throw new FrontlineException(
                        "[ReturnsMailAction.processReturnedMail()] unable to connect to mail server (" + ex
                                .getMessage() + ")");
            } catch(Exception ex) {
                logger
                        .error(
                                "General exception opening mail box",
                                ex);
                throw new FrontlineException(
                        "[ReturnsMailAction.processReturnedMail()] " + ex.getClass().getName() + " : " + ex
                                .getMessage());
            }

            // Open a Folder
            folder = null;
            // Reset so that the summary printed in the outer finally shows 0 when opening the
            // folder fails.
            totalMsgs = 0;
            try {
                // The default folder is only checked for null; the folder actually opened is
                // looked up by name.
                folder = store.getDefaultFolder();
                if(folder == null) {
                    throw new FrontlineException(
                            "[ReturnsMailAction.processReturnedMail()] unable to get default folder");
                }
                folder = store.getFolder(mailFolder);
                if(folder == null) {
                    throw new FrontlineException(
                            "[ReturnsMailAction.processReturnedMail()] unable to get " + mailFolder + " folder");
                }

                // READ_WRITE is needed for the DELETED flags set below to be expunged when the
                // folder closes.
                folder.open(Folder.READ_WRITE);
                // The count is taken once when the folder opens and bounds the loop over the array
                // returned by getMessages.
                totalMsgs = folder.getMessageCount();

                // Fetch messages from folder
                Message[] message = folder.getMessages();

                // for each message in the dispatching list
                Hashtable adrAndStatus = null;

                // prepare the model analysis
                ReturnedMailModelHelper.initAnalysisModel(context);

                // Iterate all the mails
                for(int i = 0; i < totalMsgs; i++) {
                    Message msg = null;

                    // A fresh table for each message keeps an address or status from the previous
                    // message from carrying over.
                    adrAndStatus = new Hashtable();

                    try {
                        // A message is handled when no analysis model is active, in which case the
                        // table stays empty and the status becomes -1, or when analysis recognises
                        // it and fills in "address" and "status"; otherwise it is left untouched
                        // in the mailbox.
                        msg = message[i];

                        // Analyze the message
                        if((ReturnedMailModelHelper.getNbActivedModel(context) <= 0)
                                || (ReturnedMailModelHelper.analysis(msg, adrAndStatus) == true)) {
                            // A missing address becomes the empty string, so the updates below
                            // then match only rows whose email is empty.
                            String addr = StringUtils.defaultIfEmpty((String) adrAndStatus.get("address"), "");
                            Integer status = (Integer) adrAndStatus.get("status");
                            // -1 marks a message for which no status was found.
                            status = (status == null) ? -1 : status;

                            // Put the stat in the EMailingSent
                            try {
                                // Every statement gets its own connection, closed in the finally;
                                // cx and stmt are method-level variables reused across messages
                                // and rows.
                                cx = context.getConnection();
                                stmt = cx.createStatement();

                                StringBuilder query = new StringBuilder();
                                // Sets EmsStatus on every EMailSent row for this mailing and this
                                // address, for example each row of mailing 12 sent to the returned
                                // address.
                                query
                                        .append("UPDATE EMailSent SET EmsStatus = "
                                                + Utils.formatToSQL(
                                                        context,
                                                        status));
                                query
                                        .append(" WHERE ( EmsEmaID = "
                                                + Utils.formatToSQL(
                                                        context,
                                                        emaID));
                                query
                                        .append(" AND EmsEmail = "
                                                + Utils.formatToSQL(
                                                        context,
                                                        addr) + " )");
                                logger.debug("Query to update Emailing: " + query.toString());
                                stmt.executeUpdate(query.toString());
                            } catch(Throwable e) {
                                logger
                                        .error(
                                                "[ReturnsMailAction.processReturnedMail(String arg)] updating Emailsent record failed",
                                                e);
                            } finally {
                                // Close errors are swallowed, and the variables are reset to null
                                // for the next use.
                                try {
                                    stmt.close();
                                    stmt = null;
                                } catch(Exception e) {
                                }
                                try {
                                    cx.close();
                                    cx = null;
                                } catch(Exception e) {
                                }
                            }

                            // Update other tables
                            String[] fields = { "EmsID",
                            "EmsPerID",
                            "EmsSilID",
                            "EmsJouID" };
                            // The same mailing and address conditions as the update above, so the
                            // rows listed are exactly the EMailSent rows just updated.
                            String[][] query = {
                                    { "EmsEmaID = "
                                            + Utils.formatToSQL(
                                                    context,
                                                    emaID), "EmsEmail = "
                                            + Utils.formatToSQL(
                                                    context,
                                                    addr) } };
                            // Rows come back ordered by EmsID, so related records are updated in
                            // send order.
                            String[] orderBy = { "EmsID" };
                            Vector list = null;

                            try {
                                list = EMailSentBean.listSummary(context, fields, query, orderBy);
                            } catch(FrontlineException fe) {
                                logger.error("Error retrieving EMailSentBeans", fe);
                                // On a listing failure the empty list skips the related updates,
                                // and the message is still flagged deleted.
                                list = new Vector();
                            }

                            for(Iterator iter = list.iterator(); iter.hasNext();) {
                                Hashtable row = (Hashtable) iter.next();

                                // Only one target is updated per row, with person checked first,
                                // then silhouette, then journalist.
                                String perID = (String) row.get("EmsPerID");
                                String silID = (String) row.get("EmsSilID");
                                String jouID = (String) row.get("EmsJouID");
                                // The SQL stays empty when no branch sets it, for instance when a
                                // journalist's addresses do not match the returned one.
                                String sql = new String();

                                // Si c'est une personne
                                if(perID != null) {
                                    logger
                                            .debug("c'est une personne :: " + perID);

                                    // The status is appended as a plain integer, and the address
                                    // is compared in lower case against lower(PerMail) so that
                                    // case differences still match.
                                    sql = "UPDATE Person SET PerMailStatus = " + status + " WHERE PerID = "
                                            + Utils.formatToSQL(
                                                    context,
                                                    perID)
                                            + "And lower(PerMail) = "
                                            + Utils.formatToSQL(
                                                    context,
                                                    addr.toLowerCase());
                                } else if(silID != null) {

                                    // Si c'est une silhoutte
                                    logger
                                            .debug("c'est une silhoutte :: " + silID);

                                    // Same pattern as the person update, applied to the
                                    // silhouette's mail address and status column.
                                    sql = "UPDATE Silhouette SET SilMailStatus = " + status + " WHERE SilID = "
                                            + Utils.formatToSQL(
                                                    context,
                                                    silID)
                                            + "And lower(SilMail) = "
                                            + Utils.formatToSQL(
                                                    context,
                                                    addr.toLowerCase());
                                } else if(jouID != null) {

                                    // Si c'est un journaliste et pas autre chose on
                                    // regarde l'adresse dont a besion pour mettre
                                    // status
                                    logger
                                            .debug("c'est un journaliste :: " + jouID);

                                    // On va recherche les adresse mails du journalistes
                                    // pour le distinguer
                                    String[] field = { "JouPerMail",
                                    "JouProMail" };
                                    // A journalist has a personal and a professional address, so
                                    // both are fetched to decide which status column the returned
                                    // address belongs to.
                                    String[][] queryj = {
                                            { "JouID = "
                                                    + Utils.formatToSQL(
                                                            context,
                                                            jouID) } };
                                    Vector vecJou = null;

                                    try {
                                        vecJou = JournalistBean.listSummary(context, field, queryj);
                                    } catch(FrontlineException fe) {
                                        logger.error(" Jou problems " + fe.getMessage());
                                    }

                                    // Only the first row is used; the address is compared
                                    // case-insensitively with the personal address first, then the
                                    // professional one. If neither matches, no journalist column
                                    // is set.
                                    if(vecJou != null && vecJou.size() > 0) {
                                        Hashtable line = (Hashtable) vecJou.elementAt(0);
                                        String perMail = (String) line.get("JouPerMail");
                                        String proMail = (String) line.get("JouProMail");

                                        if(addr.equalsIgnoreCase(perMail)) {
                                            sql = "UPDATE Journalist SET JouPerMailStatus = "
                                                    + Utils.formatToSQL(
                                                            context,
                                                            status) + " WHERE JouID = "
                                                    + Utils.formatToSQL(
                                                            context,
                                                            jouID) + "and LOWER(JouPerMail) = "
                                                    + Utils.formatToSQL(
                                                            context,
                                                            addr.toLowerCase());
                                        } else if(addr.equalsIgnoreCase(proMail)) {
                                            sql = "UPDATE Journalist SET JouProMailStatus = "
                                                    + Utils.formatToSQL(
                                                            context,
                                                            status) + " WHERE JouID = "
                                                    + Utils.formatToSQL(
                                                            context,
                                                            jouID) + " and LOWER(JouProMail) = "
                                                    + Utils.formatToSQL(
                                                            context,
                                                            addr.toLowerCase());
                                        }
                                    }
                                }

                                // Process query
                                try {
                                    // Each row's update runs on its own connection, opened here
                                    // and closed in the finally.
                                    logger.debug("Running update SQL: " + sql);
                                    cx = context.getConnection();
                                    stmt = cx.createStatement();
                                    stmt.executeUpdate(sql);
                                } catch(SQLException e1) {
                                    logger
                                            .error(
                                                    "Error updating jou/per/sil",
                                                    e1);
                                } finally {
                                    try {
                                        stmt.close();
                                        stmt = null;
                                    } catch(Exception e) {
                                    }
                                    try {
                                        cx.close();
                                        cx = null;
                                    } catch(Exception e) {
                                    }
                                }
                            }

                            // mark the deleting flag true
                            msg.setFlag(Flags.Flag.DELETED, true);
                        }
                    } catch(Throwable ex) {
                        // Any failure for one message, including the flagging, is logged and the
                        // loop continues; because flagging is the last step, a message that fails
                        // earlier stays in the mailbox.
                        logger.error("[ReturnsMailAction.processReturnedMail()] "
                                + ex.getClass().getName() + " : " + ex.getMessage());
                    }
                } // end of for each message created
            } catch(MessagingException ex) {
                // Folder and message fetch failures become a FrontlineException; its text names
                // run() although it is raised here.
                logger.error("[ReturnsMailAction.processReturnedMail()] unable to get default mails (" + ex
                        .getMessage() + ")");
                throw new FrontlineException("[ReturnsMailAction.run()] unable to get default mails (" + ex
                        .getMessage() + ")");
            } catch(Exception ex) {
                logger.error(
                        "[ReturnsMailAction.processReturnedMail()] "
                                + ex.getClass().getName() + " : " + ex.getMessage());

                throw new FrontlineException(
                        "[ReturnsMailAction.run()] " + ex.getClass().getName()
                                + " : " + ex.getMessage());
            } finally {
                // Close the folder, expunging the messages marked as deleted
                try {
                    // close(true) expunges every message flagged DELETED in the loop; it runs
                    // after errors too, and any exception, including one from a null folder, is
                    // ignored.
                    folder.close(true);
                } catch(Exception ex) {
                }

                folder = null;
            }
        } catch(Exception ex) {
            // FrontlineException is rethrown to the caller; any other exception reaching this
            // point is only logged.
            logger.error(
                    "[ReturnsMailAction.processReturnedMail()] "
                            + ex.getClass().getName() + " : " + ex.getMessage());
            if(ex instanceof FrontlineException) {
                throw (FrontlineException) ex;
            }
        } finally {
            // Close the connection to the store
            try {
                // The store is closed after the folder, whether or not an error occurred.
                if(store != null) {
                    store.close();
                }
            } catch(Exception ex) {
            }
            store = null;
            session = null;
            mailFolder = null;

            // The total is the message count of INBOX when it was opened, not the number of
            // messages actually handled.
            if(pOut != null) {
                pOut.println("E-mailing: " + mailName + " Total treated: "
                        + totalMsgs);
            }
        }
    }

    /**
     * Looks up the reference ID whose code is SENT for EmaStateID, lists the mailings in that
     * state with their mailbox settings, and processes them one after another.
     */
    private void processReturnedMail(PrintWriter pOut) throws SyntaxException, FrontlineException, AccessDeniedException {
        // Get the ref ID for STATUS = SENT
        DataDictionary monDico = context.getDataDictionary();
        String emaStatedID = monDico.getRefIdByCode("EmaStateID", "SENT");

        // Retrieve all emailing in sent state
        String[] fields = { "EmaID",
        "EmaInmailServer",
        "EmaInmailLogin",
        "EmaInmailPassword",
        "EmaName",
        "EmaInmailProtocol" };
        // A single criterion: the mailing's state equals the SENT reference ID.
        String[][] query = { { "EmaStateID = "
            + Utils.formatToSQL(
                    context,
                    emaStatedID) } };

        Vector queryResult = EMailingBean.listSummary(context, fields, query);

        // Process each emailing
        for(int i = 0; i < queryResult.size(); i++) {
            Hashtable row = (Hashtable) queryResult.elementAt(i);
            String emaID = (String) row.get("EmaID");
            String emaInmailServer = (String) row.get("EmaInmailServer");
            String emaInmailLogin = (String) row.get("EmaInmailLogin");

            // Empty password and name default to the empty string; server and login are left as
            // they are, so the private method skips mailings missing them.
            String emaInmailPassword = StringUtils.defaultIfEmpty((String) row
                    .get("EmaInmailPassword"), "");
            String emaName = StringUtils.defaultIfEmpty((String) row.get("EmaName"), "");

            // A missing protocol defaults to 1, which selects IMAP.
            Integer emaInmailProtocol = (Integer) row.get("EmaInmailProtocol");
            if(emaInmailProtocol == null) // default to IMAP
            {
                emaInmailProtocol = 1;
            }

            // A FrontlineException for one mailing is logged and the loop goes on to the next one;
            // AccessDeniedException propagates to run.
            try {
                processReturnedMail(
                        emaID, emaInmailServer, emaInmailLogin, emaInmailPassword, emaName, emaInmailProtocol, pOut);
            } catch(FrontlineException e) {
                logger.error(e);
            }
        }
    }
}
