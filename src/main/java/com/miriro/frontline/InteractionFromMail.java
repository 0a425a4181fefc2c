package com.miriro.frontline;

import com.miriro.frontline.helper.BasicHelper;
import com.miriro.frontline.helper.custom.MessagesHelper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.util.Arrays;
import java.util.Date;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

import javax.mail.Address;
import javax.mail.Flags;
import javax.mail.Folder;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.NoSuchProviderException;
import javax.mail.Part;
import javax.mail.Session;
import javax.mail.Store;
import javax.mail.URLName;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;
import javax.mail.internet.MimeUtility;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 *	<B>InteractionFromMail</B> is the class to retrieve mails (interactions) and attached files into frontline, and attach automatically to companies and persons.
 *	The retrieving is done by addresses mail
 */
public class InteractionFromMail {
    /** The logger */
    private static final Log logger = LogFactory.getLog(InteractionFromMail.class);

    /**
     * <B>InteractionFromMail.execute</B> does nothing
     */
    public static void execute() {
    }

    public static void execute(FlContext pContext, String pProtocol, String pServer, String pLogin, String pPwd,
            String pAddress, PrintWriter pOut) {
        Session session = null;
        URLName url = null;
        Store store = null;
        Folder folder = null;
        String mailFolder = null;
        Message msg = null;
        String mailMaxSize = null;
        // Used when Interaction.MailMaxSize is absent. A mail is refused when its whole-MB size
        // exceeds this value.
        int mailSize = 2;// Default maximum mail size in MB
        String adminMail = null;
        String mailSender = null;
        String trashMailBody = null;
        int totalMsgs = 0;// Number of treated mails
        int mailTrashed = 0;// Count mails which cannot be imported because they are too big

        int[] result = new int[2];// Result of the import mail
        result[0] = 0;// Count mails which are saved as interactions
        result[1] = 0;// Count mails which are trashed because they cannot be attached to any company & person

        try {
            mailMaxSize = pContext.getContextParameter("Interaction.MailMaxSize");
            adminMail = pContext.getContextParameter("Interaction.AdminMail");
            mailSender = pContext.getContextParameter("Interaction.MailSender");
        } catch (FrontlineException fe) {
        }

        // Check if the value of size is valid
        if (mailMaxSize != null) {
            if (new Integer(mailMaxSize) != null) {
                mailSize = new Integer(mailMaxSize);
            }
        }

        pContext.getDataDictionary();

        try {// Define session
            mailFolder = "INBOX";
            // Port -1 selects the default port of the given protocol.
            url = new URLName(pProtocol, pServer, -1, mailFolder, pLogin, pPwd);
            // The system properties are cloned so that setting mail.smtp.host does not change the
            // JVM-wide properties.
            Properties props = (Properties) System.getProperties().clone();
            props.put("mail.smtp.host", pServer);
            session = Session.getInstance(props, null);

            // Access to the store
            try {
                store = session.getStore(url);
                store.connect();
                folder = null;
                totalMsgs = 0;
            } catch (NoSuchProviderException ex) {
                throw new FrontlineException("[InteractionFromMail.execute()] bad mail server address ("
                        + ex.getMessage() + ")");
            } catch (MessagingException ex) {
                throw new FrontlineException("[InteractionFromMail.execute()] unable to connect to mail server ("
                        + ex.getMessage() + ")");
            } catch (Exception ex) {
                throw new FrontlineException("[InteractionFromMail.execute()] " + ex.getClass().getName() + " : "
                        + ex.getMessage());
            }

            // Access to the mail folder
            try {
                // Get default folder
                folder = store.getDefaultFolder();
                if (folder == null) {
                    throw new FrontlineException("[InteractionFromMail.execute()] unable to get default folder");
                }

                // Get mail folder
                folder = store.getFolder(mailFolder);
                if (folder == null) {
                    throw new FrontlineException("[InteractionFromMail.execute()] unable to get " + mailFolder
                            + " folder");
                }

                // Open mail folder
                folder.open(Folder.READ_WRITE);

                // The count is read once, so mails arriving during the loop are left for the next
                // run.
                totalMsgs = folder.getMessageCount();// Get the number of messages

                // Loop on every mail
                if (totalMsgs > 0) {
                    for (int i = 0; i < totalMsgs; i++) {
                        try {
                            // Folder message numbers start at 1, hence i + 1.
                            msg = folder.getMessage(i + 1);

                            // Integer division truncates, so a mail is refused only from (mailSize
                            // + 1) MB up. With mailSize 2, 3,145,727 bytes gives 2 and is
                            // imported, while 3,145,728 bytes gives 3 and is refused.
                            int msgSize = (msg.getSize()) / (1024 * 1024);
                            if (msgSize > mailSize) {
                                // Treat the mail which is too big
                                pOut.println("[InteractionFromMail.execute()] The mail [" + msg.getSubject() + "|"
                                        + msg.getFrom()[0].toString() + "|" + msg.getSentDate()
                                        + "] can't be saved because his size is more than " + mailSize + "MB");
                                sendAlertMessage(pContext, msg.getFrom()[0].toString(), msg,
                                        AlertType.EMAIL_TOO_BIG, null);
                                mailTrashed++;
                                // The flag only marks the mail. Removal from the server happens
                                // when the folder is closed with expunge in the finally block
                                // below.
                                msg.setFlag(Flags.Flag.DELETED, true);// Delete email from server
                                continue;
                            } else {
                                // Treat the other mail
                                processMail(pContext, (MimeMessage) msg, pAddress, result);
                                // Reached only when processMail returns normally. A mail whose
                                // processing throws is not flagged and stays on the server for the
                                // next run.
                                msg.setFlag(Flags.Flag.DELETED, true);// Delete email from server
                            }
                        } // End try
                        catch (Throwable ex) {
                            pOut.println("[InteractionFromMail.execute()] " + ex.getClass().getName() + " : "
                                    + ex.getMessage());
                            msg = null;
                            logger.error("STACK TRACE", ex);
                            System.gc();
                        } finally {
                            msg = null;
                        }
                    } // End for
                } // End If

                // Too big mails with a configured sender are only logged
                if (((mailTrashed >= 1)) & (mailSender != null)) {
                    logger.debug("envoi du mail pour alerte");
                }
            } catch (MessagingException ex) {
                pOut.println("[InteractionFromMail.execute()] unable to get default mails (" + ex.getMessage() + ")");
                throw new FrontlineException("[InteractionFromMail.run()] unable to get default mails ("
                        + ex.getMessage() + ")");
            } catch (Exception ex) {
                pOut.println("[InteractionFromMail.execute()] " + ex.getClass().getName() + " : "
                        + ex.getMessage());
                throw new FrontlineException("[InteractionFromMail.run()] " + ex.getClass().getName() + " : "
                        + ex.getMessage());
            } finally {
                try {
                    // close(true) expunges every message flagged DELETED above, so imported and
                    // refused mails leave the server only here.
                    folder.close(true);
                } catch (Exception ex) {
                }
                folder = null;
            }
        } // End try
        catch (Exception ex) {
            pOut.println("[InteractionFromMail.execute()] " + ex.getClass().getName() + " : " + ex.getMessage());
        } // End catch
        finally {
            try {
                store.close();
            } catch (Exception ex) {
            }
            store = null;
            session = null;
            mailFolder = null;
            // The summary is printed even when the connection failed, in which case every counter
            // is 0.
            pOut.print(totalMsgs + " mail" + ((totalMsgs > 1) ? "s" : "") + " : ");
            pOut.print(result[0]);
            if (result[0] > 1) {
                pOut.print(" mails were saved with success. / ");
            } else {
                pOut.print(" mail was saved with success. / ");
            }
            pOut.print(result[1]);
            if (result[1] > 1) {
                pOut.print(" were trashed. ");
            } else {
                pOut.print(" was trashed. ");
            }
            if (mailTrashed > 0) {
                pOut.print("/" + mailTrashed);
                if (mailTrashed > 1) {
                    // This prints the raw Interaction.MailMaxSize text, not the parsed mailSize.
                    pOut.print(" were not processed because their sizes are more than " + mailMaxSize + " MB.");
                } else {
                    pOut.print(" was not processed because its size is more than " + mailMaxSize + " MB.");
                }
            }
            msg = null;
        } // End finally

    } // End execute()

    /**
     * This function extracts attachments from mail, expects multipart/mixed messages
     */
    public static String extractAttachment(FlContext context, MimeMessage pMsg, Vector pVectAttID, Vector pVectAttFileName)
            throws FrontlineException {
        String msgID = null;
        MimeMessage msg = null;// Mail copy
        MimeMultipart mimeContent;
        int count;
        MimeBodyPart mimePart;
        String contentType;
        String fileName;
        InputStream in = null;
        ByteArrayOutputStream outBuffer = null;// Output file buffer
        AttachmentBean attBean = null;// Bean
        int read;
        byte[] buffer;

        try {// Copy the mail
            // Working on a copy keeps the setContent and saveChanges calls below from changing the
            // message held by the folder.
            msg = new MimeMessage(pMsg);
            if (msg.isMimeType("multipart/mixed")) {// To check if mail is type of multipart/mixed
                mimeContent = (MimeMultipart) msg.getContent();

                // Parts are read from last to first, so attachment IDs and file names are added in
                // reverse MIME order.
                for (count = mimeContent.getCount() - 1; count >= 0; count--) {
                    mimePart = (MimeBodyPart) mimeContent.getBodyPart(count);
                    fileName = mimePart.getFileName();

                    // Only parts with a file name are stored as attachments. Parts without one
                    // survive only inside the saved message.
                    if (fileName != null) {// Check if this part is attachment, the attachment is saved in the table Att
                        contentType = null;
                        if (mimePart.getContentType() != null) {
                            // Only the media type before the first ";" is kept. For example,
                            // "application/pdf; name=a.pdf" gives "application/pdf".
                            contentType = Utils.explodeList(mimePart.getContentType(), ";").firstElement();
                        }

                        in = null;
                        outBuffer = null;
                        attBean = null;
                        try {// Save attachment
                            in = mimePart.getInputStream();
                            outBuffer = new ByteArrayOutputStream();
                            // The whole attachment is collected in memory before being saved.
                            buffer = new byte[65536];// Buffer for Input/Output stream

                            while ((read = in.read(buffer)) > 0) {// Transfer data from Input stream to Output stream
                                outBuffer.write(buffer, 0, read);
                            }

                            in.close();
                            outBuffer.close();

                            attBean = new AttachmentBean(context);
                            attBean.setAttContentType(contentType);

                            try {
                                // Decodes RFC 2047 encoded words. If the charset is unsupported,
                                // fileName keeps its original, untrimmed value.
                                fileName = MimeUtility.decodeText(fileName.trim());// Decode name attachment
                            } catch (UnsupportedEncodingException uee) {
                            }

                            attBean.setAttFileName(fileName);
                            attBean.setAttFile(outBuffer.toByteArray());
                            attBean.save();
                            attBean.saveBinary();

                            // The ID and name are added only after both saves succeed, so the two
                            // vectors stay the same length and in step.
                            pVectAttID.addElement(attBean.getID());
                            pVectAttFileName.addElement(fileName);
                        } // End try
                        catch (Exception ex) {
                        } // End catch
                        finally {
                            try {
                                in.close();
                            } catch (Exception ex) {
                            }
                            try {
                                outBuffer.close();
                            } catch (Exception ex) {
                            }
                            in = null;
                            outBuffer = null;
                            attBean = null;
                        } // End finally
                    }
                } // End for

                // Parts are never removed from mimeContent, so this is the original part count,
                // and attachments stay in the saved message as well.
                if (mimeContent.getCount() == 1) {// Just one part: it becomes the content of the saved mail
                    try {
                        Part content = (Part) mimeContent.getBodyPart(0);
                        if (content.isMimeType("text/*")) {
                            msg.setContent(content.getContent(), content.getContentType());
                        } else {
                            msg.setContent(content.getContent(), content.getContentType());
                        }
                        msg.saveChanges();
                        // If this save fails, the exception is swallowed and the method returns
                        // null as the message ID.
                        msgID = saveMessage(context, msg.getSubject(), msg, "INTOK", "IMPORTE");
                    } catch (Exception ex) {
                    }
                } else if (mimeContent.getCount() > 1) {// More than one part: rebuilt as a new multipart/mixed content
                    try {
                        MimeMultipart content = new MimeMultipart("mixed");
                        for (int i = 0; i < mimeContent.getCount(); i++) {
                            content.addBodyPart(mimeContent.getBodyPart(i));
                        }
                        msg.setContent(content);
                        msg.saveChanges();
                        msgID = saveMessage(context, msg.getSubject(), msg, "INTOK", "IMPORTE");
                    } catch (Exception ex) {
                        throw new FrontlineException("[InteractionFromMail.processMail()] " + ex.getMessage(), ex);
                    }
                }
            } else {
                // Mails that are not multipart/mixed are saved whole, and no attachment is
                // extracted from them.
                msgID = saveMessage(context, msg.getSubject(), msg, "INTOK", "IMPORTE");
            }
        } // End try
        catch (MessagingException ex) {
            logger.error("STACK TRACE", ex);
            // Errors are reported under the processMail label because this method is only called
            // from there.
            throw new FrontlineException("[InteractionFromMail.processMail()] " + ex.getMessage());
        } catch (IOException ex) {
            logger.error("STACK TRACE", ex);
            throw new FrontlineException("[InteractionFromMail.processMail()] " + ex.getMessage());
        } // End catch
        finally {
            msg = null;
        } // End finally

        return msgID;
    } // End extractAttachment()

    /**
     * <B>InteractionFromMail.getQuery</B> builds the SQL query searching the given mail addresses in the given fields
     * 
     * @param context
     *            the frontline context
     * @param pFields
     *            the fields to search in, separated by ";" (might be null)
     * @param pDefault
     *            the fields used when pFields is null
     * @param pOtherField
     *            an additional field to select (might be null)
     * @param pVectAddress
     *            the mail addresses to search
     * @return The SQL query
     */
    private static String getQuery(FlContext context, String pFields, String pDefault, String pOtherField,
            Vector pVectAddress) throws FrontlineException {
        String result = null;
        int i, j;
        String strQuery;

        DataDictionary dico = context.getDataDictionary();
        Vector vectMvaFields = new Vector();
        Vector vectStdFields = new Vector();

        // With no address there is nothing to match, and an empty IN list would not be valid SQL.
        if (pVectAddress == null || pVectAddress.size() == 0) {
            throw new FrontlineException("[InteractionFromMail.getQuery()] no address value specified");
        }

        // Check if a set of fields is specified or not
        if (pFields == null) {
            pFields = pDefault;
        }
        if (pFields == null) {
            throw new FrontlineException("[InteractionFromMail.getQuery()] no field specified");
        }

        // Netoyage de la liste de champs
        Vector vectFields = Utils.explodeList(pFields, ";");

        // Identification des champs multivaues et autres
        String objRadical = null;
        String objSql = null;
        for (i = 0; i < vectFields.size(); i++) {
            try {
                FieldBean fldBean = dico.getFieldByName(((String) vectFields.elementAt(i)));
                // A field is searched only when its type reference code equals this exact string.
                if ("CHAR|VARCHAR|LONGVARCHAR|CLOB".equals(dico.getRefCode("FldFltID", fldBean.getFldFltID()))) {
                    if (fldBean.isFldMultival()) {
                        vectMvaFields.addElement(vectFields.elementAt(i));
                    } else {
                        vectStdFields.addElement(vectFields.elementAt(i));
                    }
                }

                // Get object definition of first valid field
                if (objRadical == null || objSql == null) {
                    try {
                        ObjectsBean objBean = dico.getTable("id", fldBean.getFldObjID());
                        objRadical = objBean.getObjRadical();
                        objSql = objBean.getObjSql();
                    } catch (Exception ex2) {
                        logger.error("STACK TRACE", ex2);
                    }
                }
            } catch (Exception ex2) {
                logger.error("STACK TRACE", ex2);
            }
        }

        // Liste des requetes pour la recherche dans les colonnes standards
        Vector vectQuery = new Vector();
        for (i = 0; i < vectStdFields.size(); i++) {
            // Both sides go through UPPER, so the match ignores case. With prefix R, table T,
            // field F and two addresses, this builds: SELECT DISTINCT RID, F FROM T WHERE UPPER(F)
            // IN (UPPER(a1), UPPER(a2)).
            strQuery = "SELECT DISTINCT " + objRadical + "ID, " + ((String) vectStdFields.elementAt(i))
                    + (pOtherField == null ? "" : ", " + pOtherField) + " FROM " + objSql + " WHERE " + "UPPER("
                    + ((String) vectStdFields.elementAt(i)) + ")" + " IN (";

            for (j = 0; j < pVectAddress.size(); j++) {
                // Each address is placed in the IN list through Utils.formatToSQL.
                strQuery += ((j == 0 ? "" : ", ") + "UPPER("
                        + Utils.formatToSQL(context, (String) pVectAddress.elementAt(j)) + ")");
            }

            strQuery += ")";
            vectQuery.addElement(strQuery);
        }

        // Liste des requetes pour la recherche dans les colonnes multivaluees
        for (i = 0; i < vectMvaFields.size(); i++) {
            // Multivalued fields are read from the table named Mva followed by the field name,
            // joined on MvaColID, and the value column is MvaText.
            strQuery = "SELECT DISTINCT " + objRadical + "ID, MvaText"
                    + (pOtherField == null ? "" : ", " + pOtherField) + " FROM " + objSql + ", Mva"
                    + ((String) vectMvaFields.elementAt(i)) + " WHERE MvaColID = " + objRadical
                    + "ID AND UPPER(MvaText) IN (";

            for (j = 0; j < pVectAddress.size(); j++) {
                strQuery += ((j == 0 ? "" : ", ") + "UPPER("
                        + Utils.formatToSQL(context, (String) pVectAddress.elementAt(j)) + ")");
            }

            strQuery += ")";
            vectQuery.addElement(strQuery);
        }

        // Nettoyage des variables inutilisees
        vectFields = null;

        // Every subquery selects the ID first, then the mail, then the optional extra field. This
        // order must match the field names that retrieveMailID passes to listSQL. UNION also drops
        // duplicate rows across subqueries.
        result = Utils.implodeList(vectQuery, " UNION ");
        vectQuery = null;

        return result;

    }// End getQuery()

    /**
     * <B>InteractionFromMail.processMail</B> saves the mail as an interaction attached to the actors, persons and
     * journalists whose mail addresses are known in database, otherwise trashes it
     * 
     * @param context
     *            The context frontline
     * @param pMsg
     *            The mail
     * @param pMailAddress
     *            The mail address receiving forwarded mails
     * @param pResult
     *            Counters of saved and trashed mails
     */
    private static void processMail(FlContext context, MimeMessage pMsg, String pMailAddress, int[] pResult)
            throws FrontlineException {
        int i;
        Vector vectAddress = null;// All addresses of recipients, senders and contacts
        Vector fromAddress = null;// From address of sender
        Vector vectAct = null;
        Vector vectPer = null;
        Vector vectJou = null;
        Vector vectAttID = null;// Vector contains attached files id
        Vector vectAttFileName = null;// Vector contains attached files name
        Vector vectCor = null;// Vector contains correspondents list
        Message msg = null;
        Address[] addresses = null;
        InternetAddress addr = null;
        String[] ids = null;
        String[] perKeys = null;
        String[] jouKeys = null;
        Hashtable row = null;
        InteractionBean intBean = null;// Bean of new interaction
        String senderMail = null;
        Date msgTime = null;
        Date msgDate = null;
        String trashMsgID = null;
        boolean isOutMail = false;

        DataDictionary dico = context.getDataDictionary();

        if (pMailAddress == null) {
            throw new FrontlineException("[InteractionFromMail.processMail()] no mail address");
        }

        try {
            addresses = pMsg.getRecipients(Message.RecipientType.TO);
            if (addresses == null) {
                addresses = new Address[0];
            }
            // A mail without any TO recipient is handled as a direct mail, not as a forward.
            if (addresses != null) {
                for (i = 0; i < addresses.length; i++) {
                    // When the loop ends without a break, i equals addresses.length, which means
                    // the collecting address is not among the TO recipients.
                    if (pMailAddress.equalsIgnoreCase(((InternetAddress) addresses[i]).getAddress())) {
                        break;
                    }
                }

                // The alert for an unattachable mail goes to the outer sender, even when the
                // content comes from a forwarded mail.
                senderMail = pMsg.getFrom()[0].toString();

                // A mail sent to the collecting address is a forward. The attached original
                // supplies the recipients, subject and date.
                if (i < addresses.length) {// Forwarded mail
                    msg = retrieveForwardedMail(pMsg);
                } else {
                    msg = pMsg;
                }

                // Retrieving of all recipients addresses
                vectAddress = new Vector();
                fromAddress = new Vector();

                addresses = msg.getRecipients(Message.RecipientType.TO);
                if (addresses != null) {
                    vectAddress.addAll(Arrays.asList(addresses));
                }

                addresses = msg.getRecipients(Message.RecipientType.CC);
                if (addresses != null) {
                    vectAddress.addAll(Arrays.asList(addresses));
                }

                addresses = msg.getRecipients(Message.RecipientType.BCC);
                if (addresses != null) {
                    vectAddress.addAll(Arrays.asList(addresses));
                }

                addresses = msg.getFrom();
                if (addresses != null) {
                    vectAddress.addAll(Arrays.asList(addresses));
                    fromAddress.addAll(Arrays.asList(addresses));
                }

                // Message subject
                String subject = null;
                try {
                    subject = msg.getSubject();
                } catch (Throwable th) {
                }

                // Extraction of mail address fields
                String actMailFld = null;
                String perMailFld = null;
                String jouMailFld = null;
                try {
                    actMailFld = context.getContextParameter("Interaction.ActorMailFields");
                } catch (Exception ex) {
                }
                try {
                    perMailFld = context.getContextParameter("Interaction.PersonMailFields");
                } catch (Exception ex) {
                }
                try {
                    jouMailFld = context.getContextParameter("Interaction.JournalistMailFields");
                } catch (Exception ex) {
                }

                // Transforming receiver addresses from InternetAddress to String
                for (i = 0; i < vectAddress.size(); i++) {
                    // Entries are replaced in place by the bare address string, which is what
                    // getQuery and retrieveMailID expect.
                    addr = (InternetAddress) vectAddress.elementAt(i);
                    vectAddress.setElementAt(addr.getAddress(), i);
                }
                // Transforming sender addresses from InternetAddress to String
                for (i = 0; i < fromAddress.size(); i++) {
                    addr = (InternetAddress) fromAddress.elementAt(i);
                    fromAddress.setElementAt(addr.getAddress(), i);
                }

                // Detecting if the mail is an outcoming mail or not
                try {
                    // fromAddress is a separate vector because retrieveMailID removes matched
                    // entries. Detecting an outgoing mail therefore leaves vectAddress untouched.
                    Vector fromAct = retrieveMailID(context, actMailFld, "ActMail", null, fromAddress);
                    if (fromAct.size() > 0) {
                        isOutMail = true;
                    }
                } catch (Exception ex) {
                    logger.error("InteractionFromMail.processMail retrieving mail id for from actor : "
                            + ex.getClass() + " " + ex.getMessage());
                }

                // Retrieving informations of actors, persons & journalists to save interaction
                try {
                    // Order matters. Each call removes the addresses it matched from vectAddress,
                    // so an address found as an actor is not searched again as a person, and a
                    // person's address is not searched as a journalist.
                    vectAct = retrieveMailID(context, actMailFld, "ActMail", null, vectAddress);
                    // The extra field makes these results Hashtable rows holding ID, Mail and
                    // PerEntID. Actors and journalists come back as plain ID strings.
                    vectPer = retrieveMailID(context, perMailFld, "PerMail", "PerEntID", vectAddress);
                    vectJou = retrieveMailID(context, jouMailFld, "JouPerMail;JouProMail", null, vectAddress);
                } catch (Exception ex) {
                    logger.error("InteractionFromMail.processMail retrieving mail ids for actors, persons and journalists : "
                            + ex.getClass() + " " + ex.getMessage());
                }
                // Treated mails which have actor and person or journalist
                if (vectAct != null
                        && vectAct.size() > 0
                        && ((vectPer != null && vectPer.size() > 0) || (vectJou != null && vectJou.size() > 0))) {
                    vectAttID = new Vector();
                    vectAttFileName = new Vector();
                    intBean = new InteractionBean(context);

                    msgTime = msg.getSentDate();
                    if (msgTime == null) {
                        msgTime = pMsg.getReceivedDate() != null ? pMsg.getReceivedDate() : new Date();
                    }
                    // Truncates the send time to midnight UTC. For example, 1,000,000,000,000 ms
                    // gives day 11,574, which is 999,993,600,000 ms.
                    msgDate = new java.util.Date(((msgTime.getTime() / (1000 * 60 * 60 * 24))) * 1000
                            * 60 * 60 * 24);

                    // Import mail
                    intBean.setIntMsgID(extractAttachment(context, (MimeMessage) msg, vectAttID, vectAttFileName));

                    // Set value
                    intBean.setIntStiID(dico.getRefIdByCode("IntStiID", "DONE"));
                    if (isOutMail == true) {
                        intBean.setIntAtvID(dico.getRefIdByCode("IntAtvID", "OUTEMAIL"));
                    } else {
                        intBean.setIntAtvID(dico.getRefIdByCode("IntAtvID", "INEMAIL"));
                    }
                    intBean.setIntCatID(dico.getRefIdByCode("IntCatID", "EMAIL"));
                    intBean.setIntDate(msgDate);
                    intBean.setIntTimeBeg(msgTime);
                    intBean.setIntActID(vectAct);

                    intBean.setIntSubject(subject);
                    intBean.setIntAttID(vectAttID);
                    intBean.setIntAttFileName(vectAttFileName);

                    vectCor = new Vector();
                    if (vectPer != null) {
                        perKeys = new String[] { "CorPerID", "CorEntID" };
                        for (i = 0; i < vectPer.size(); i++) {
                            row = (Hashtable) vectPer.elementAt(i);
                            // A person's correspondent is looked up by both the person ID and the
                            // entity ID of the matched row.
                            ids = new String[] { (String) row.get("ID"), (String) row.get("PerEntID") };
                            vectCor.addElement(CorrespondentBean.getCorrespondentIDBy(context, perKeys, ids));
                        }
                    }
                    if (vectJou != null) {
                        jouKeys = new String[] { "CorJouID" };
                        for (i = 0; i < vectJou.size(); i++) {
                            ids = new String[] { (String) vectJou.elementAt(i) };
                            vectCor.addElement(CorrespondentBean.getCorrespondentIDBy(context, jouKeys, ids));
                        }
                    }

                    intBean.setIntCorID(vectCor);

                    intBean.save();
                    intBean = null;
                    pResult[0]++;
                } // End if
                else {// Treat the trash mails
                    logger.warn("trashing : vectAct " + vectAct + " vectPer "
                            + vectPer + " vectJou " + vectJou);
                    // The trashed mail's ID is passed to the alert so that the alert can link to
                    // manual attachment.
                    trashMsgID = saveMessage(context, msg.getSubject(), msg, "INTTRASH", "REJECTED");
                    sendAlertMessage(context, senderMail, msg, AlertType.CANNOT_ATTACH, trashMsgID);
                    pResult[1]++;
                } // End else

                // Nettoyage des variables inutilisees

                vectAddress = null;
            }
        } // End try
        catch (AccessDeniedException ex) {
            logger.error("STACK TRACE", ex);
            throw new FrontlineException("[InteractionFromMail.processMail()] " + ex.getMessage());
        } catch (MessagingException ex) {
            logger.error("STACK TRACE", ex);
            throw new FrontlineException("[InteractionFromMail.processMail()] " + ex.getMessage());
        } // End catch
        finally {
            vectAct = null;
            vectPer = null;
            vectJou = null;
            msg = null;
        } // End finally

    }// End processMail()

    /**
     * <B>InteractionFromMail.retrieveMailID</B> retrieves the records whose mail fields match the given addresses,
     * and removes the found addresses from the given list
     * 
     * @param pVectAddress
     *            The mail addresses to search
     * @return The found IDs, or the found rows when pOtherField is given
     * @exception FrontlineException
     *                if any error occur while building the query
     */
    private static Vector retrieveMailID(FlContext context, String pFields, String pDefault,
            String pOtherField, Vector pVectAddress) throws FrontlineException {
        Vector vectResult = null;
        String query = null;
        String[] fields = null;
        int i;
        Hashtable row = null;
        String rowID = null;
        String rowMail = null;

        // A null or empty list returns null without querying. This happens when earlier calls have
        // already matched every address.
        if (pVectAddress != null && pVectAddress.size() > 0) {
            fields = (pOtherField == null
                    ? new String[] { "ID", "Mail" }
                    : new String[] { "ID", "Mail", pOtherField });
            query = getQuery(context, pFields, pDefault, pOtherField, pVectAddress);
            vectResult = BasicBean.listSQL(context, fields, query);

            if (vectResult != null) {
                // Iterating backwards keeps removeElementAt from shifting rows that have not been
                // visited yet.
                for (i = vectResult.size() - 1; i >= 0; i--) {
                    row = (Hashtable) vectResult.elementAt(i);

                    rowID = (String) row.get("ID");
                    rowMail = (String) row.get("Mail");
                    if (rowID == null || rowMail == null) {
                        vectResult.removeElementAt(i);
                    } else {
                        if (pOtherField == null) {
                            // Without an extra field, each row is reduced to its ID string. With
                            // one, the whole Hashtable row is kept.
                            vectResult.setElementAt(rowID, i);
                        }
                        // removeElement uses exact, case-sensitive equality and removes only the
                        // first occurrence. An address that matched in SQL only through UPPER
                        // stays in the list.
                        pVectAddress.removeElement(rowMail);
                    }
                }
            } // End if

        }

        return vectResult;
    }// End retrieveMailID()

    /**
     * <B>InteractionFromMail.retrieveForwardedMail</B> gives the copy of mail for unix readed mail or the extraction of sub "message/rfc822" mail from multipart/* mail
     * 
     * @param pMsg
     *            The original mail
     * @return The copy or retrieved mail
     * @exception FrontlineException
     *                if any error occur while getting mail content
     */
    private static MimeMessage retrieveForwardedMail(MimeMessage pMsg) throws FrontlineException {
        MimeMessage msg = null;
        MimeMultipart mimeContent;
        int count;
        MimeBodyPart mimePart;

        try {
            if (pMsg.isMimeType("multipart/*")) {
                mimeContent = (MimeMultipart) pMsg.getContent();
                // Only the first message/rfc822 part is taken. The loop stops as soon as msg is
                // set.
                for (count = 0; count < mimeContent.getCount() && msg == null; count++) {
                    mimePart = (MimeBodyPart) mimeContent.getBodyPart(count);
                    if (mimePart.isMimeType("message/rfc822")) {
                        msg = new MimeMessage((MimeMessage) mimePart.getContent());
                    }
                    mimePart = null;
                }
                mimeContent = null;
            } else if (pMsg.isMimeType("message/rfc822")) {
                msg = new MimeMessage((MimeMessage) pMsg.getContent());
            }
            if (msg == null) {
                // When no embedded message is found, a copy of the whole mail is used instead.
                msg = new MimeMessage(pMsg);
            }

            return msg;
        } // End try
        catch (MessagingException ex) {
            logger.error("STACK TRACE", ex);
            throw new FrontlineException("[InteractionFromMail.processMail()] " + ex.getMessage());
        } catch (IOException ex) {
            logger.error("STACK TRACE", ex);
            throw new FrontlineException("[InteractionFromMail.processMail()] " + ex.getMessage());
        } // End catch
    }// retrieveForwardedMail()

    /**
     * <B>InteractionFromMail.saveMessage</B> Save the raw data of mail in the table message
     * 
     * @param pSubject
     *            The message subject
     * @param pPart
     *            The message content
     * @param pCode
     *            The message code
     * @param pType
     *            The Message type (IMPORTE or REJECTED)
     * @exception FrontlineException
     *                if an pError occur while importing
     * @return id Of imported mail
     */
    private static String saveMessage(FlContext context, String pSubject, Part pPart, String pCode, String pType)
            throws FrontlineException {
        String msgID = null;
        try {
            DataDictionary dico = context.getDataDictionary();

            ByteArrayOutputStream content = new ByteArrayOutputStream();
            MessagesBean msgBean = new MessagesBean(context);
            msgBean.setMsgSubject(pSubject);
            msgBean.setMsgCtyID(dico.getRefIdByCode("MsgCtyID", "MIME"));
            msgBean.setMsgCty("message/rfc822");
            // Writes the complete raw mail, headers included, which is then stored as the message
            // body.
            pPart.writeTo(content);

            // Test if the message claims to have a charset
            String textEncoding = null;
            try {
                String cType = pPart.getContentType();
                int pos1 = -1;
                int pos2 = -1;
                // Only the top-level content type is examined, and the lookup is case-sensitive.
                // For example, 'text/plain; charset="utf-8"; format=flowed' gives '"utf-8"' with
                // its quotes, which transformEncodingName removes.
                pos1 = cType.indexOf("charset=");
                if (pos1 > -1) {
                    pos2 = cType.indexOf(";", pos1);
                    if (pos2 > -1) {
                        // right between "charset=" and next ";"
                        textEncoding = cType.substring(pos1 + 8, pos2);
                    } else {
                        // based at "charset=" up to the end
                        textEncoding = cType.substring(pos1 + 8);
                    }
                }
            } catch (Exception ex3) {
            }

            // Test if we have a default one
            if (textEncoding == null) {
                try {
                    textEncoding = context.getContextParameter("DefaultIncomingEmailEncoding");
                } catch (Exception ex4) {
                }

                // No result
                if (textEncoding == null) {
                    textEncoding = "ISO-8859-1";
                    logger.info("[InteractionFromMail] Text encoding unknown, no default defined (DefaultIncomingEmailEncoding), using "
                            + " ISO-8859-1");
                } else {
                    logger.info("[InteractionFromMail] Text encoding unknown, defaulting to : " + textEncoding
                            + " (DefaultIncomingEmailEncoding)");
                }
            } else {
                logger.info("[InteractionFromMail] Text encoding : " + textEncoding);
            }

            // now try to convert
            String tmpText = null;
            // An encoding name the JVM does not know throws here, and the error is wrapped in the
            // FrontlineException below.
            tmpText = content.toString(transformEncodingName(textEncoding));
            msgBean.setMsgBody(tmpText);

            msgBean.setMsgCode(pCode);
            msgBean.setMsgType(dico.getRefIdByCode("tpe", "Te1", pType));

            msgBean.save();
            msgID = msgBean.getID();

            msgBean = null;
        }// End try
        catch (FrontlineException fe) {
            throw fe;
        } catch (Exception ex) {
            throw new FrontlineException("[InteractionFromMail.processMail()] " + ex.getMessage(), ex);
        }

        return msgID;
    }// End saveMessage

    /**
     * <B>InteractionFromMail.transformEncodingName</B> Transform MIME encoding to java printWriter encoding
     * 
     * @param enc
     *            The MIME encoding name
     * @return the java wanted encoding
     */
    private static String transformEncodingName(String enc) {
        String enc2 = null;
        if (enc == null)
            return null;
        int pos1 = -1;
        int pos2 = -1;
        pos1 = enc.indexOf("\"");
        // Only a value starting with a quote is unquoted, and the closing quote is searched from
        // index 1.
        if (pos1 == 0) {
            pos2 = enc.indexOf("\"", 1);
        }
        if (pos1 > -1 && pos2 > -1) {
            enc2 = enc.substring(1, pos2);
        }

        // Only quoted names reach these mappings, because enc2 stays null otherwise. '"UTF-8"'
        // becomes "UTF8", while an unquoted UTF-8 is returned unchanged.
        if ("iso-8859-1".equalsIgnoreCase(enc2)) {
            return "ISO8859_1";
        }
        if ("iso-8859-2".equalsIgnoreCase(enc2)) {
            return "ISO8859_2";
        }
        if ("iso-8859-4".equalsIgnoreCase(enc2)) {
            return "ISO8859_4";
        }
        if ("iso-8859-5".equalsIgnoreCase(enc2)) {
            return "ISO8859_5";
        }
        if ("iso-8859-7".equalsIgnoreCase(enc2)) {
            return "ISO8859_7";
        }
        if ("iso-8859-9".equalsIgnoreCase(enc2)) {
            return "ISO8859_9";
        }
        if ("iso-8859-13".equalsIgnoreCase(enc2)) {
            return "ISO8859_13";
        }
        if ("iso-8859-15".equalsIgnoreCase(enc2)) {
            return "ISO8859_15";
        }

        if ("windows-1258".equalsIgnoreCase(enc2)) {
            return "Cp1258";
        }
        if ("windows-1252".equalsIgnoreCase(enc2)) {
            return "Cp1252";
        }

        if ("UTF-8".equalsIgnoreCase(enc2)) {
            return "UTF8";
        }

        if ("us-ascii".equalsIgnoreCase(enc2)) {
            return "ASCII";
        }

        if ("iso-2022-jp".equalsIgnoreCase(enc2)) {
            return "ISO2022JP";
        }

        // Other quoted names are returned without their quotes
        return enc2 != null ? enc2 : enc;

    }// End transformEncodingName

    private static void sendAlertMessage(FlContext context, String emailSender, Message msg,
            AlertType alertType, String trashMsgID) {
        // Errors are only logged, so a failed alert never interrupts the import of the remaining
        // mails.
        try {
            // The alert is sent from the configured admin address to the sender of the mail. The
            // default values are placeholder texts.
            String adminMail = BasicHelper.getContextParameter(context, "Interaction.AdminMail",
                    "<option Interaction.AdminMail>");

            MessagesBean unattachedMsg = new MessagesBean(context);
            // get mail content
            String defaultLanguage = BasicHelper.getContextParameter(context, "Application.DefaultLanguage",
                    "fr_FR");
            // The raw parameter text is read again here, so the alert shows exactly what is
            // configured.
            String mailMaxSize = BasicHelper.getContextParameter(context, "Interaction.MailMaxSize",
                    "<option Interaction.MailMaxSize>");

            String unattachedMailBody = Utils.getMessage(context, defaultLanguage, "L7112", false, true,
                    "Bonjour,") + "\n\n";
            unattachedMailBody += Utils.getMessage(context, defaultLanguage, "L80B5", false, true,
                    "L'e-mail suivant:");
            unattachedMailBody += "(e-mail:" + msg.getSubject();
            // the date in the form of the mail's language
            FlLocale locale = FlLocale.getInstance(context, context.getDataDictionary().getRefIdByCode("ActLngID", defaultLanguage), null);
            Date sentDate = msg.getSentDate();
            unattachedMailBody += ", date:" + (sentDate == null ? " " : locale.getDateFormat().format(sentDate) + " "
                    + locale.getTimeFormat(false).format(sentDate)) + ") ";
            if (alertType == AlertType.CANNOT_ATTACH) {
                unattachedMailBody += Utils
                        .getMessage(
                                context,
                                defaultLanguage,
                                "L70C6",
                                false,
                                true,
                                "n'a pu être rattaché automatiquement. Merci de faire le rattachement manuellement en cliquant ici:");
            }
            if (alertType == AlertType.EMAIL_TOO_BIG) {
                // e-mail non importé car sa taille excède la limite de X MB
                unattachedMailBody += Utils
                        .getMessage(context, defaultLanguage, "L70C7", false, true,
                                "n'a pu être importé car sa taille excède la limite de")
                        + " " + mailMaxSize + " MB.";
            }

            // Only trashed mails have an ID. Too-big alerts are sent with null and carry no link.
            if (trashMsgID != null) {
                String attachUrl = BasicHelper.getContextParameter(context, "ServerUrl",
                        "[option ServerUrl to set]");
                // A trailing "/" is removed before the context name and the trash page path are
                // appended.
                attachUrl = attachUrl.endsWith("/") ? attachUrl.substring(0, attachUrl.length() - 1)
                        : attachUrl;
                attachUrl += context.getContextName();
                attachUrl += "/attach_list_trash.fl?id=" + trashMsgID;
                unattachedMailBody += "\n\n " + attachUrl;

            }
            // Echec à l'import d'un e-mail
            String alertSubject = Utils.getMessage(context, defaultLanguage, "L70C5", false, true,
                    "[Acme Suite] Echec à l'import d'un e-mail");

            unattachedMsg.setMsgSubject(alertSubject);
            unattachedMsg.setMsgBody(unattachedMailBody);
            unattachedMsg.setMsgCtyID(context.getDataDictionary().getRefIdByCode("MsgCtyID", "TEXT/PLAIN"));
            // The helper is created from the built message bean, so subject, body and content type
            // must be set before this call.
            MessagesHelper messageHelper = (MessagesHelper) MessagesHelper.factory(unattachedMsg);
            messageHelper.sendMail(adminMail, new String[] { emailSender }, null, null, null);

        } catch (FrontlineException fe) {
            logger.error("cannot alert email sender !! ", fe);
        } catch (MessagingException me) {
            logger.error("cannot alert email sender !! ", me);

        }
    }

    private enum AlertType {
        EMAIL_TOO_BIG, CANNOT_ATTACH
    }

}// End InteractionFromMail
