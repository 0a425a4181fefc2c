package com.miriro.frontline.netbusiness;

import com.miriro.frontline.AttachmentBean;
import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.Utils;
import com.miriro.frontline.helper.HTMLHelper;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

import javax.activation.DataHandler;
import javax.activation.DataSource;
import javax.mail.Address;
import javax.mail.BodyPart;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Multipart;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;
import javax.mail.internet.MimeUtility;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Powerful email helper.
 * This helper can add text, and attachment on the same email 
 */
public class PowerEmailHelper {
	// Logger
	private static final Log logger = LogFactory.getLog(PowerEmailHelper.class);
	
	// Private variables
	private String bodyTemplate;
	private String subject;
	private InternetAddress from;
	private InternetAddress [] cc = null;
	private InternetAddress [] bcc = null;
	private Address[] replyTo = null;
	private MimeMessage message;
	private BinaryAttachment attachment;
	private Vector<BinaryAttachment> attachments;
	private Session mailSession;
	private String msgBodyFormat = null ;
	private HashMap<String,String> headers = null;
	
	/**
	 * Simple class to send Binary attachments
	 *
	 */
	private class BinaryAttachment implements DataSource { 
		/**
		 * This is a read-only DataSource over an AttachmentBean. Each getInputStream call reads
		 * the bytes from the bean again.
		 */
		private AttachmentBean attachment;
		public BinaryAttachment(AttachmentBean ab) {
			attachment=ab;
			
		}
		public InputStream getInputStream() throws IOException { 	
			String attFileName=null;
			try {
				attFileName=attachment.getAttFileName();
			} catch (FieldNotInitializedException e) {
				logger.error("Attachment filename cannot be recovered during send mail processing");
			}
			// A file without content becomes an empty stream rather than an error, so the
			// attachment is still sent with 0 bytes.
			byte[] contentFile = new byte[0];
			try {
			    contentFile = attachment.getAttFile();
			} catch (FieldNotInitializedException e) {
			    logger.warn(
				"Following file: " + attFileName + " have no content or is empty, "
				+ "consequently a content of 0 bytes will be affected to bynary input stream attachment"
				);
			}
			return new ByteArrayInputStream(contentFile) ; 
		}	    
		public OutputStream getOutputStream() throws IOException {
			throw new IOException("not implemented: read only");
		} 	    
		public String getName() {
			try {
				return attachment.getAttFileName();
			} catch (FieldNotInitializedException e) {
				// A missing file name falls back to "unknown".
				return "unknown";
			}
		}	  
		public String getContentType() {
			try {
				logger.info("BinaryAttachment:getContentType   =["+attachment.getAttContentType()+"]") ;
				return attachment.getAttContentType();
			} catch (FieldNotInitializedException e) {
				// A missing content type falls back to the generic binary type.
				return "application/octet-stream"; 
			}
		}
	}
	
	/**
	 * Constructor
	 */
	public PowerEmailHelper(Session mailSession, FlContext context) throws FrontlineException {
		// A new helper starts with an empty body template, no attachments and no extra headers.
		this.mailSession=mailSession;
		bodyTemplate=new String();
		attachments= new Vector<BinaryAttachment> ();
		attachment = null;
		headers = new HashMap<String, String>();
	}
	
	/**
	 * Set the body message format
	 * @param format the body message format
	 */
	
	public void setMsgBodyFormat(String format) {
		this.msgBodyFormat=format;
	}
	
	public String getMsgBodyFormat() {
		return this.msgBodyFormat;
	}
	
	/**
	 * Set the email object(subject)
	 * @param sub : the subject
	 */
	public void setSubject(String sub) { 
			this.subject = sub;
	}
	/**
	 * Set the body template
	 * @param template : the body template
	 */
	public void setBodyTemplate(String template) {
		this.bodyTemplate=template;
	}

	/**
	 * Get the body template
	 * @return body template
	 */
	public String getBodyTemplate() {
		return this.bodyTemplate;
	}
	
	/**
	 * Set the from address
	 * @param emailAddress 
	 */
	public void setFrom(String emailAddress) {
		try {
			this.from=new InternetAddress(emailAddress);
		} catch (Exception e) {
			logger.error("from address not correct:"+emailAddress,e);
			// An address that cannot be parsed is logged and replaced by an empty InternetAddress
			// instead of being thrown to the caller.
			this.from=new InternetAddress();
		}
	}

	/**
	 * Set the from address
	 * @param from 
	 */
	public void setFrom(Address from) {
		try {
			// An Address that is not an InternetAddress fails the cast and is replaced by an empty
			// InternetAddress.
			this.from=(InternetAddress)from;
		} catch (Exception e) {
			logger.error("from address not correct",e);
			this.from=new InternetAddress();
		}
	}

	/**
	 * Set the cc address
	 * @param cc 
	 */
	public void setCC(Address[] cc) {
		try {
			this.cc=(cc==null)?null:Arrays.copyOf(cc, cc.length, InternetAddress[].class);
		} catch (Exception e) {
			logger.error("CC address not correct",e);
			this.cc=null;
		}
	}
	/**
	 * Set the bcc address
	 * @param bcc 
	 */
	public void setBCC(Address[] bcc) {
		try {
			this.bcc=(bcc==null)?null:Arrays.copyOf(bcc, bcc.length, InternetAddress[].class);
		} catch (Exception e) {
			logger.error("BCC address not correct",e);
			this.bcc=null;
		}
	}

	/**
	 * Get the Reply to field
	 * @return replyTo
	 */
	public Address[] getReplyTo() {
		return replyTo;
	}

	/**
	 * Set the Reply to field
	 * @param replyTo the reply to array of emails
	 */
	public void setReplyTo(Address[] replyTo) {
		this.replyTo = replyTo;
	}

	/**
	 * Add the attachment bean
	 * @param ab 
	 */
	public void setAttachment(AttachmentBean ab) {
		// A null bean is ignored. The first bean added is also kept in attachment, and every bean
		// is appended to attachments in the order given.
		if (ab!=null) {
			if (this.attachment==null) {
				this.attachment=new BinaryAttachment(ab);
			}
			attachments.add(new BinaryAttachment(ab));
		}
	}
	
	/**
	 * Remove linked attachments
	 */
	public void clearAttachment() {
		// Both the single attachment and the list are reset, so the next send carries no
		// attachment.
		this.attachment=null;
		this.attachments.clear();
	}

	/**
	 * Build a body part holding the given text with the given content type
	 */
  
	private MimeBodyPart buildBodyWithText(String body, String contentType) {
		MimeBodyPart mbp = new MimeBodyPart();
		 try {
			 // On failure the error is logged and an empty part is returned, so the message is
			 // still built.
			 mbp.setContent(body, contentType);
		
		 } catch (Exception e) {
			 logger.error("BuildBodyWithText", e);
		 }
		 return mbp;
	}
	
	private MimeBodyPart buildBodyWithHtmlText(final String htmlText) {
		return buildBodyWithText(htmlText,  "text/html;charset=\"utf-8\"");
	}
	
	private MimeBodyPart buildBodyWithPlainText(final String text) {
		return buildBodyWithText(text,  "text/plain;charset=\"utf-8\"");
	}
	
	/**
	 * Build a basic Mail like ..body
	 */
	 
	private Multipart buildMessageBody(String body, String bodyText) throws MessagingException {
		
		// With no attachment the root is multipart/alternative. Otherwise a multipart/mixed root
		// holds the alternative part first, then each attachment in order.
		if (attachments==null || attachments.isEmpty()) { //  if No attachment
			return this.getAlternativeBodyMimeMultipart(body, bodyText);
		}
		else {
			// the attachments need to be included
			MimeMultipart multipartRoot = new MimeMultipart("mixed");
						
			BodyPart contentBodyPart = buildContentBodyPart(body, bodyText);
			multipartRoot.addBodyPart(contentBodyPart);
			
			List<BodyPart> attachmentParts = buildAttachmentParts();
			for(BodyPart singleAttachmentPart : attachmentParts) {
				multipartRoot.addBodyPart(singleAttachmentPart);
			}
								
		    return multipartRoot;
		}

	}
	
	private List<BodyPart> buildAttachmentParts() {
		List<BodyPart> attachmentsParts = new ArrayList<BodyPart>();
		for(int i=0;i<attachments.size();i++) {
			BinaryAttachment attach=attachments.get(i);
			MimeBodyPart mbp = new MimeBodyPart();		
	
			// This sets a JVM-wide JavaMail property so that file names are MIME-encoded. It
			// affects every mail sent from the process.
			System.setProperty("mail.mime.encodefilename", "true");
			
			try {  
				mbp.setDataHandler(new DataHandler(attach));
				// encodeText keeps non-ASCII file names valid in the header.
				mbp.setFileName(MimeUtility.encodeText(attach.getName()));
				
				attachmentsParts.add(mbp);	
			}catch(Exception e) {
				// A failing attachment is logged and left out, and the mail is still sent without
				// it.
				logger.error("buildBodyWithAttachment",e);
			}
			
		}		
		return attachmentsParts;
	}
	
	private BodyPart buildContentBodyPart(String body, String bodyText) throws MessagingException {
		MimeMultipart alternativePart = getAlternativeBodyMimeMultipart(body, bodyText);
		
		BodyPart content = new MimeBodyPart();
	    content.setContent(alternativePart);
	    return content;
	}
	
	/**
	 * The bodyText should be an user readable version of the HTML body, e.g. for mail clients that
	 * do not support displaying HTML correctly.
	 */
	private MimeMultipart getAlternativeBodyMimeMultipart(String body, String bodyText) {
		MimeMultipart alternativePart = new MimeMultipart("alternative"); 
		
		BodyPart textPart = null;
		try {
			// Plain text is added before HTML on purpose. In multipart/alternative the last part
			// is the preferred one, so clients that render HTML show the HTML version.
			textPart=buildBodyWithPlainText(bodyText);
		     alternativePart.addBodyPart(textPart);
		 } catch (Exception e) {
			 logger.error("buildMessageBody",e);
		 }

		 BodyPart part =null; 
		 try {
		 			part=buildBodyWithHtmlText(body);
		 			alternativePart.addBodyPart(part);
		 } catch (Exception e) {
			 logger.error("buildMessageBody",e);
		 }
		return alternativePart;
	}
	
	/**
	 * add an header 
	 * @param headerName
	 * @param headerValue
	 */
	public void addHeader(String headerName, String headerValue) {
		// An empty name or value is ignored. Adding the same name twice keeps only the last value.
		if (!StringUtils.isEmpty(headerName) && !StringUtils.isEmpty(headerValue)) {
			headers.put(headerName, headerValue);
		}
	}
	
	/**
	 * Build and send the email 
	 * @param to : the recipient list (email address)
	 * @param body : the message
	 * The content type is set to text/html
	 * @return true if success otherwise false
	 * @throws MessagingException
	 */
	public boolean send(InternetAddress [] to, String body) throws MessagingException {
		return this.send(to, body, true);
	}
	
	/**
	 * Build and send the email 
	 * @param to : the recipient list (email address)
	 * @param body : the message. 
	 * If no "body text" is provided, the plain text content is built from this HTML body.
	 * @param bodyText The target client when supports HTML shows the HTML content, or the simple "plain text" body text.
	 * @return true if success otherwise false
	 * @throws MessagingException
	 */
	public boolean send(InternetAddress [] to, String body, String bodyText) throws MessagingException {
		return send(to, body, bodyText, true);
	}
	
	/**
	 * Build and send the email  
	 * @param to : the recipient list (email address)
	 * @param body : the message 
	 * @param isHtml not used, the body is always sent as HTML with a plain text alternative
	 * @return true if success otherwise false
	 * @throws MessagingException
	 */
	public boolean send(InternetAddress [] to, String body, boolean isHtml) throws MessagingException {
		return this.send(to, body, null, isHtml);
	}
	
	/**
	 * Build and send the email  
	 * @param to : the recipient list (email address)
	 * @param body : the message 
	 * @param bodyText the message in plain text format
	 * @param isHtml not used, the body is always sent as HTML with a plain text alternative
	 * @return true if success otherwise false
	 * @throws MessagingException
	 */
	public boolean send(InternetAddress [] to, String body, String bodyText, boolean isHtml) throws MessagingException {
		// The message is kept in a field so that getMessage returns the last one built.
		// Create the Message  
		
		this.message = new MimeMessage(this.mailSession);
		message.setFrom(this.from);
		message.setRecipients(Message.RecipientType.TO, to);
		// CC, BCC and Reply-To are only set when they are non-null.
		if (this.cc!=null) {
			message.setRecipients(Message.RecipientType.CC, this.cc);
		}
		if (this.bcc!=null) {
			message.setRecipients(Message.RecipientType.BCC, this.bcc);
		}
		if (replyTo!=null) {
			message.setReplyTo(replyTo);
		}
		message.setSubject(this.subject,"utf-8");
	           
	    message.setSentDate(new Date());
	    
	    // Add the headers
	    if (headers != null && !headers.isEmpty()) {
			for (String headName : headers.keySet()) {
				message.addHeader(headName, headers.get(headName));
			}
	    }
	    
	    // bodyText not defined
	    if (Utils.isEmpty(bodyText)) {
	    	 // With no plain-text version given, one is derived from the HTML body.
	    	 bodyText=HTMLHelper.html2text(body);
	    }
	    
		// create a Multipart  object and add parts to it  
	    message.setContent(this.buildMessageBody(body, bodyText));  
	    
        // Sending the Message
        Transport.send(message);
        logger.debug("Email sent to : " + (to.length>0?to[0].getAddress():""));
        // This method returns true or throws. It never returns false.
        return true;
		
	}
	
	/**
	 * Convert a set of string in internet address
	 * @param emailslist
	 * @return the valid addresses, invalid ones are skipped
	 */
	public InternetAddress [] convertStringToInternetAddress(List<String> emailslist) {
		// Addresses that cannot be parsed are skipped with a warning and order is kept. The result
		// can be empty.
		List<InternetAddress> listIa=new ArrayList<InternetAddress>();
		for (String s:emailslist) {
			try {
				listIa.add(new InternetAddress(s));
			} catch (Exception e) {
				logger.warn("cannot cast ("+s+") to a proper email address");
			}
		}
		
		return listIa.toArray(new InternetAddress[listIa.size()]);
	}

	/**
	 * Get the mime message object
	 * @return the last built message
	 */
	public MimeMessage getMessage() {
		return this.message;
	}
}
