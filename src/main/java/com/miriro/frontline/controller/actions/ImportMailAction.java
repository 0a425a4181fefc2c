package com.miriro.frontline.controller.actions;

import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.MessagesBean;
import com.miriro.frontline.Utils;
import com.miriro.frontline.navigation.FlRequest;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Map;
import java.util.Vector;

import javax.mail.Flags;
import javax.mail.Folder;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Multipart;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;
import javax.mail.internet.MimePart;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * ImportMailAction.
 *
 * Imports a cached mail message into the platform as a Messages record,
 * then marks it as deleted in its folder.
 */
public
class ImportMailAction
extends Action {
    //--------------------------------------------------------------------------
    //  CLASS VARIABLES
    //--------------------------------------------------------------------------
    private static final Log logger = LogFactory.getLog(ImportMailAction.class);

    //--------------------------------------------------------------------------
    // ACTION DESCRIPTION
    //--------------------------------------------------------------------------
    public ActionDescription getDescription() {
    	return null;
    }
    //--------------------------------------------------------------------------
    //  EXECUTE
    //--------------------------------------------------------------------------
    public String
    execute(
        Map params,
        HttpServletRequest request,
        HttpServletResponse response
    )
    throws Exception {
        FlRequest flRequest = new FlRequest(request);
        HttpSession httpSession = request.getSession(false);
        FlContext context = flRequest.getContext();
        DataDictionary dico = context.getDataDictionary();


        //Retrieve the id of the mail he want to import
        int index = Integer.parseInt(Utils.translateParam(context, request.getParameter("id")));

        //Retrieve the messages list in cache
        Message[] msgs = (Message[])httpSession.getAttribute("messages");

        //Retrieve the folder from where it is extracted
        Folder folder = (Folder)httpSession.getAttribute("mail_folder");

        // The cache is removed before the folder is closed with expunge, which shifts message
        // numbers, so later requests cannot reuse stale indexes. Without a cached list nothing is
        // imported and "success_html" is still returned.
        if (msgs != null) {
            httpSession.removeAttribute("messages");
            httpSession.removeAttribute("mail_import");
            try {
                //Clean the MIME part of it, create a local instance
                MimeMessage msg = cleanMessage(new MimeMessage((MimeMessage)msgs[index]));
                msg.saveChanges();

                // A message that is text/plain as a whole is not stored, and it is not flagged
                // as deleted below either.
                if (!msg.isMimeType("text/plain")) {
                    //Analyse the type of message and insert it into the platform
                    //
                    // Insert the message
                    //
                    // Stream used to write the content of the message
                    ByteArrayOutputStream content = new ByteArrayOutputStream();
                    MessagesBean obj = new MessagesBean(httpSession);
                    // Fields filled from the request are set first, so the subject, type and body
                    // set next take precedence.
                    obj.populateFromRequest(request);
                    // Subject
                    obj.setMsgSubject(msg.getSubject());
                    // An HTML body is stored as its text. Any other type is stored as the full
                    // MIME source written by writeTo, headers included, along with its real
                    // content type.
                    if (msg.isMimeType("text/html")) {
                        obj.setMsgCtyID(dico.getRefIdByCode("MsgCtyID", "TEXT/HTML"));
                        obj.setMsgCty("text/html");
                        obj.setMsgBody((String)msg.getContent());
                    } else {
                        obj.setMsgCtyID(dico.getRefIdByCode("MsgCtyID", "MIME"));
                        obj.setMsgCty(msg.getContentType());
                        //Write the content into a ByteArrayOutputStream
                        msg.writeTo(content);
                        // The stream is decoded with the platform default charset.
                        obj.setMsgBody(content.toString());
                    }
                    //Save the messages record
                    obj.save();
                    //Set the id of the message saved in the request
                    request.setAttribute("justSavedID", obj.getID());
                    request.setAttribute("Messages", obj);
                }

                //Mark the message as deleted
                int[] ids = {index+1};
                // Folder message numbers start at 1 while the array index starts at 0, so 0
                // becomes 1. The flag is set only when the import succeeded, but the folder is
                // closed with expunge in every case.
                if (!msg.isMimeType("text/plain")) {
                    folder.setFlags(ids, new Flags(Flags.Flag.DELETED), true);
                }
            } catch (Exception ex) {
                logger.error("[ImportMailAction] Messaging error: " + ex.toString());
                return "failure";
            } finally {
                //Close the folder and expunge all message markes as deleted
                folder.close(true);
            }

            return "success_html";
        }
        return "success_html";
    } // End of execute(...)


    //--------------------------------------------------------------------------
    // privates
    //--------------------------------------------------------------------------
    /**
     * Clean the message struture of all part that we don't want get into the platform
     *
     * @param msg the message to clean
     * @return the 'cleaned' message, can be null if no part of the message should be saved
     */
    private
    MimeMessage cleanMessage(MimeMessage msg)
    throws FrontlineException {
        try {
            // For alternatives, text/plain parts are dropped and the rest are cleaned recursively.
            // If none are left the result is null, if one is left its content replaces the
            // multipart, and if several are left they form a new alternative multipart.
            if (msg.isMimeType("multipart/alternative")) {
                //
                // This multipart message handles alternative parts : TEXT/HTML and
                // TEXT/PLAIN. We just to take the best quality of content :
                //	- TEXT/HTML
                //	- TEXT/PLAIN (just body without any markup documentation)
                // that's why we ignore here the part TEXT/PLAIN
                //
                MimeMultipart mimeContent = (MimeMultipart)msg.getContent();
                Vector vectContent = new Vector();

                for (int i = 0; i < mimeContent.getCount(); i++) {
                    //-> Iterate on the MIME part
                    MimePart part = (MimePart)mimeContent.getBodyPart(i);
                    if (part != null) {
                        //ignore the TEXT/PLAIN parts
                        if (!part.isMimeType("text/plain")) {
                            //Analyse the type of this part
                            part = cleanMessage(part);
                            if (part != null) {
                                vectContent.addElement(part);
                            }
                        }
                    }
                }

                //Try to rebuild the valid message body
                if (vectContent.size() == 0) {
                    //Empty multipart
                    msg = null;
                } else if (vectContent.size() == 1) {
                    //Exactly one part; set it as the content of msg rather than a MimeMultipart
                    MimePart part = (MimePart)vectContent.firstElement();
                    // A nested multipart is set with its own Multipart object so its content type
                    // and boundary come with it. Other content takes the part's content type.
                    if (part.getContent() instanceof Multipart) {
                        msg.setContent((Multipart)part.getContent());
                    } else {
                        msg.setContent(part.getContent(), part.getContentType());
                    }
                } else {
                    //More than one part; it's really a multipart
                    MimeMultipart newContent = new MimeMultipart("alternative");
                    for (int i = 0; i < vectContent.size(); i++) {
                        //-> Iterate on the MIME part
                        //Add the BodyPart to the new MimeMultipart
                        newContent.addBodyPart((MimeBodyPart)vectContent.elementAt(i));
                    }
                    msg.setContent(newContent);
                }
            } else if (msg.isMimeType("multipart/mixed") ||
                       msg.isMimeType("multipart/related")) {
                //
                //All attachments should be saved in the platform
                //
                MimeMultipart mimeContent = (MimeMultipart)msg.getContent();
                //Prepare the new MimeMultipart holding the cleaned parts
                MimeMultipart newMimeContent = null;
                // Mixed and related containers keep their subtype and all their parts, attachments
                // included. Each part is cleaned recursively, and parts that clean to null are
                // dropped.
                if (msg.isMimeType("multipart/mixed")) {
                    newMimeContent = new MimeMultipart("mixed");
                } else if (msg.isMimeType("multipart/related")) {
                    newMimeContent = new MimeMultipart("related");
                }
                for (int i = 0; i < mimeContent.getCount(); i++) {
                    //-> Iterate on the MIME part
                    //Analyse the type of this part
                    MimeBodyPart newBodyPart =
                    (MimeBodyPart)cleanMessage((MimePart)mimeContent.getBodyPart(i));
                    if (newBodyPart != null) {
                        //Add the BodyPart to the new MimeMultipart
                        newMimeContent.addBodyPart(newBodyPart);
                    }
                }
                msg.setContent(newMimeContent);
                mimeContent = null;
            }
            if (msg != null) {
                // saveChanges updates the headers, including Content-Type and boundary, to match
                // the rewritten content.
                msg.saveChanges();
            }
            return msg;
        }catch (MessagingException ex) {
            throw new
            FrontlineException("[ImportMailAction.cleanMessage(MimeMessage)] a Messaging error has occured");
        }catch (IOException ex) {
            throw new
            FrontlineException("[ImportMailAction.cleanMessage(MimeMessage)] an IO error has occured");
        }catch (Exception ex) {
            throw new
            FrontlineException("[ImportMailAction.cleanMessage(MimeMessage)] " + ex.getClass().getName() + " : " + ex.getMessage());
        }
    }

    /**
     * This applies the same rules as the message version to a body part and returns null when an
     * alternative part keeps nothing. A single survivor is always set through its content and
     * content type, even when that content is a multipart.
     */
    private
    MimePart cleanMessage(MimePart part)
    throws FrontlineException {
        try {
            if (part.isMimeType("multipart/alternative")) {
                //
                // This multipart message handles alternative parts : TEXT/HTML and
                // TEXT/PLAIN. We just to take the best quality of content :
                //	- TEXT/HTML
                //	- TEXT/PLAIN (just body without any markup documentation)
                // that's why we ignore here the part TEXT/PLAIN
                //
                MimeMultipart mimeContent = (MimeMultipart)part.getContent();
                Vector vectContent = new Vector();
                for (int i = 0; i < mimeContent.getCount(); i++) {
                    //-> Iterate on the MIME part
                    MimePart newPart = (MimePart)mimeContent.getBodyPart(i);
                    if (newPart != null) {
                        // Ignore the TEXT/PLAIN part.
                        if (!newPart.isMimeType("text/plain")) {
                            newPart = cleanMessage(newPart);
                            if (newPart != null) {
                                vectContent.addElement(newPart);
                            }
                        }
                    }
                }
                // Reconstruction de la nouvelle multibody sans le TEXT/PLAIN.

                //Try to rebuild the valid message body
                if (vectContent.size() == 0) {
                    //Empty multipart
                    part = null;
                } else if (vectContent.size() == 1) {
                    //Exactly one part; set it as the content of part rather than a MimeMultipart
                    MimePart newPart = (MimePart)vectContent.firstElement();
                    part.setContent(newPart.getContent(), newPart.getContentType());
                } else {
                    //More than one part; it's really a multipart
                    MimeMultipart newContent = new MimeMultipart("alternative");
                    for (int i = 0; i < vectContent.size(); i++) {
                        //-> Iterate on the MIME part
                        //Add the BodyPart to the new MimeMultipart
                        newContent.addBodyPart((MimeBodyPart)vectContent.elementAt(i));
                    }
                    part.setContent(newContent);
                }
            } else if (part.isMimeType("multipart/mixed") ||
                       part.isMimeType("multipart/related")) {
                //
                //All attachments should be saved in the platform
                //
                MimeMultipart mimeContent = (MimeMultipart)part.getContent();
                // Setting the subtype after construction gives the same result as passing it to
                // the constructor in the message version.
                MimeMultipart newMimeContent = new MimeMultipart();
                if (part.isMimeType("multipart/mixed")) {
                    newMimeContent.setSubType("mixed");
                } else if (part.isMimeType("multipart/related")) {
                    newMimeContent.setSubType("related");
                }
                for (int i = 0; i < mimeContent.getCount(); i++) {
                    //-> Iterate on the MIME part
                    //Analyse the type of this part
                    MimeBodyPart newBodyPart = (MimeBodyPart)cleanMessage((MimePart)mimeContent.getBodyPart(i));
                    if (newBodyPart != null) {
                        //Add the BodyPart to the new MimeMultipart
                        newMimeContent.addBodyPart(newBodyPart);
                    }
                }
                // The content type is passed explicitly so the part's Content-Type carries the new
                // subtype and boundary.
                part.setContent(newMimeContent, newMimeContent.getContentType());
                mimeContent = null;
            }
            return part;
        }catch (MessagingException ex) {
            throw new
            FrontlineException("[ImportMailAction.cleanMessage(MimePart)] a Messaging error has occured");
        }catch (IOException ex) {
            throw new
            FrontlineException("[ImportMailAction.cleanMessage(MimePart)] an IO error has occured");
        }catch (Exception ex) {
            throw new
            FrontlineException("[ImportMailAction.cleanMessage(MimePart)] " + ex.getClass().getName() + " : " + ex.getMessage());
        }
    }



} // End of class ImportMailAction
