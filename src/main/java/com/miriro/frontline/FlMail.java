/*
 * Wraps a JavaMail MimeMessage to read its addresses, dates, subject, bodies, attachments and
 * embedded messages, and to set its headers and deletion flag. Readers walk the MIME tree through
 * isMimeType and getContent. They turn JavaMail Address arrays into plain address strings and
 * rebuild found parts as FlMailAttachment objects or nested FlMail wrappers. Writers build
 * InternetAddress values from strings and fall back to an address without a display name when the
 * name cannot be used. Checked MessagingException, and IOException where content is read, is
 * rethrown as FlMailException. Attachment progress and per-part read failures go only to the
 * settable out writer.
 */
package com.miriro.frontline;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.util.Date;
import java.util.Vector;

import javax.mail.Address;
import javax.mail.BodyPart;
import javax.mail.Flags;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Multipart;
import javax.mail.Part;
import javax.mail.internet.AddressException;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class FlMail {

	private static final Log logger = LogFactory.getLog(FlMail.class);
	
	/**
	 * The wrapped message, which every accessor and mutator reads or changes in place; the
	 * no-argument constructor leaves it null.
	 */
	private MimeMessage message;

	/**
	 * Receives the attachment diagnostics from getAttachments. This default writer over System.out
	 * is built without auto-flush, so its lines stay buffered until it is flushed.
	 */
	private PrintWriter out = new PrintWriter(System.out);

	public FlMail() {
	}

	public FlMail(MimeMessage msg) {
		message = msg;
	}

	/**
	 * Only marks the message with the DELETED flag. JavaMail removes the message when its folder
	 * is expunged, and undelete clears the same flag before then.
	 */
	public void delete() throws FlMailException {
		try {
			message.setFlag(Flags.Flag.DELETED, true);
		} catch (MessagingException e) {
			throw new FlMailException(e.getMessage());
		}
	}

	/**
	 * Collects the named parts of a multipart/mixed message, or the whole message when it carries
	 * a file name itself, and reads each fully into memory. Returns null rather than an empty
	 * array when nothing was collected, so callers must check for null.
	 */
	public FlMailAttachment[] getAttachments() throws FlMailException {
		Vector atts = new Vector();
		try {
			// Only multipart/mixed is searched part by part; any other type, including other
			// multipart kinds, falls to the else branch and is treated as one part.
			if (message.isMimeType("multipart/mixed")) {
				MimeMultipart mimeContent = (MimeMultipart)message.getContent();
				// Walks from the last part to the first, so the returned array holds attachments
				// in reverse of their order in the message: named parts 0, 1, 2 come back as 2, 1,
				// 0.
				for (int i = mimeContent.getCount() - 1; i >= 0; i--) {
					MimeBodyPart mimePart = (MimeBodyPart) mimeContent.getBodyPart(i);
					// A part counts as an attachment only when it has a file name; parts without
					// one are logged and skipped.
					String fileName = mimePart.getFileName();
					if (fileName != null) {
						String contentType = null;
						// Keeps only the first element that Utils.explodeList returns for the
						// header with ";". contentType stays null when the part has no
						// Content-Type.
						if (mimePart.getContentType() != null)
							contentType = Utils.explodeList(mimePart.getContentType(), ";").firstElement();
						out.println("process file " + fileName + " (" + contentType + ")");
						// A failure while reading one part is printed to out and swallowed, so the
						// remaining parts are still processed and the method does not throw for
						// it.
						try {
							InputStream in = mimePart.getInputStream();
							ByteArrayOutputStream outBuffer = new ByteArrayOutputStream();
							byte[] buffer = new byte [65536];
							int read;
							// Copies the decoded stream in 64 KiB chunks; the loop stops at end of
							// stream (-1) and also on any zero-length read.
							while ((read = in.read(buffer)) > 0)
								outBuffer.write(buffer, 0, read);
							// A part whose content decodes to zero bytes produces no attachment.
							if (outBuffer.size() > 0)
								atts.addElement(new FlMailAttachment(fileName, outBuffer.toByteArray(), contentType));
							in.close();
							outBuffer.close();
							in = null;
							outBuffer = null;
						} catch (Exception ex) {
							out.println("[InteractionFromMail.extractAttachment()] " + ex.getClass().getName() + " : " + ex.getMessage());
					   }
					} else {
						out.println("[FlMail.getAttachment()] not an attachment ("  + mimePart.getContentType() + ")");
					}
				}
			} else {
				// Single-part path: the message itself becomes the attachment when its own headers
				// give a file name, with the same read and size rules as the multipart branch.
				String fileName = message.getFileName();
				if (fileName != null) {
					String contentType = null;
					if (message.getContentType() != null)
						contentType = Utils.explodeList(message.getContentType(), ";").firstElement();
					out.println("process file " + fileName + " (" + contentType + ")");
					try {
						InputStream in = message.getInputStream();
						ByteArrayOutputStream outBuffer = new ByteArrayOutputStream();
						byte[] buffer = new byte [65536];
						int read;
						while ((read = in.read(buffer)) > 0)
							outBuffer.write(buffer, 0, read);
						if (outBuffer.size() > 0)
							atts.addElement(new FlMailAttachment(fileName, outBuffer.toByteArray(), contentType));
						in.close();
						outBuffer.close();
						in = null;
						outBuffer = null;
					} catch (Exception ex) {
						out.println("[InteractionFromMail.extractAttachment()] " + ex.getClass().getName() + " : " + ex.getMessage());
				   }
				}
				else
					out.println("[FlMail.getAttachment()] not an attachment ("  + message.getContentType() + ")");
			}
		} catch (MessagingException ex) {
			// Errors from the outer structure, such as getContent or getCount, are logged with
			// their stack trace and abort the whole call, unlike the per-part read errors above.
			logger.error("STACK TRACE", ex);
			throw new FlMailException("[FlMail.getAttachment()] " + ex.getMessage());
		} catch (IOException ex) {
			logger.error("STACK TRACE", ex);
			throw new FlMailException("[FlMail.getAttachment()] " + ex.getMessage());
		}
		if (atts.isEmpty())
			return null;
		// toArray fills the pre-sized array, and the cast is needed because the Vector is untyped.
		FlMailAttachment[] res = new FlMailAttachment[atts.size()];
		res = (FlMailAttachment[])atts.toArray(res);
		return res;
	}

	public String[] getBcc() throws FlMailException {
		return getRecipients(Message.RecipientType.BCC);
	}

	public String getBodyHtml() throws FlMailException {
		try {
			if (message.isMimeType("text/html")) {
				return (String) message.getContent();
			} else if (message.isMimeType("multipart/*")) {
				Multipart multipart = (Multipart) message.getContent();
				int nbPart = multipart.getCount();
				for (int i = 0; i < nbPart; i++) {
					BodyPart currPart = multipart.getBodyPart(i);
					String body = getBodyHtml(currPart);
					if (body != null)
						return body;
				}
			}
			return null;
		} catch (IOException e) {
			throw new FlMailException(e.getMessage());
		} catch (MessagingException e) {
			throw new FlMailException(e.getMessage());
		}
	}

	/**
	 * Recursive step for getBodyHtml. A part matches when it is text/html, and a nested multipart
	 * is searched in order, so HTML inside multipart/alternative inside multipart/mixed is still
	 * found.
	 */
	private String getBodyHtml(Part part) throws FlMailException {
		try {
			if (part.isMimeType("text/html")) {
				return (String) part.getContent();
			} else if (part.isMimeType("multipart/*")) {
				Multipart multipart = (Multipart) part.getContent();
				int nbPart = multipart.getCount();
				for (int i = 0; i < nbPart; i++) {
					BodyPart currPart = multipart.getBodyPart(i);
					String body = getBodyHtml(currPart);
					if (body != null)
						return body;
				}
			}
			return null;
		} catch (IOException e) {
			throw new FlMailException(e.getMessage());
		} catch (MessagingException e) {
			throw new FlMailException(e.getMessage());
		}
	}

	/**
	 * Same depth-first search as getBodyHtml, but for text/plain, and the first match wins. In a
	 * multipart/alternative that lists text/plain before text/html, this returns the plain body.
	 */
	public String getBodyText() throws FlMailException {
		try {
			if (message.isMimeType("text/plain")) {
				return (String) message.getContent();
			} else if (message.isMimeType("multipart/*")) {
				Multipart multipart = (Multipart) message.getContent();
				int nbPart = multipart.getCount();
				for (int i = 0; i < nbPart; i++) {
					BodyPart currPart = multipart.getBodyPart(i);
					String body = getBodyText(currPart);
					if (body != null)
						return body;
				}
			}
			return null;
		} catch (IOException e) {
			throw new FlMailException(e.getMessage());
		} catch (MessagingException e) {
			throw new FlMailException(e.getMessage());
		}
	}

	private String getBodyText(Part part) throws FlMailException {
		try {
			if (part.isMimeType("text/plain")) {
				return (String) part.getContent();
			} else if (part.isMimeType("multipart/*")) {
				Multipart multipart = (Multipart) part.getContent();
				int nbPart = multipart.getCount();
				for (int i = 0; i < nbPart; i++) {
					BodyPart currPart = multipart.getBodyPart(i);
					String body = getBodyText(currPart);
					if (body != null)
						return body;
				}
			}
			return null;
		} catch (IOException e) {
			throw new FlMailException(e.getMessage());
		} catch (MessagingException e) {
			throw new FlMailException(e.getMessage());
		}
	}

	public String[] getCc() throws FlMailException {
		return getRecipients(Message.RecipientType.CC);
	}

	public String getContentType() throws FlMailException {
		try {
			return message.getContentType();
		} catch (MessagingException e) {
			throw new FlMailException(e.getMessage());
		}
	}

	public FlMail[] getForwardedMail() throws FlMailException {
		Vector mails = new Vector();
		try {
			if (message.isMimeType("multipart/*")) {
				MimeMultipart mimeContent = (MimeMultipart)message.getContent();
				// Unlike getAttachments, parts are visited in forward order, so the result follows
				// message order.
				for (int i = 0; i < mimeContent.getCount(); i++) {
					MimeBodyPart mimePart = (MimeBodyPart) mimeContent.getBodyPart(i);
					// Each embedded message is passed through the MimeMessage copy constructor
					// before it is stored for wrapping.
					if (mimePart.isMimeType("message/rfc822"))
						mails.addElement(new MimeMessage((MimeMessage)mimePart.getContent()));
				}
			} else if (message.isMimeType("message/rfc822")) {
				mails.addElement(new MimeMessage((MimeMessage)message.getContent()));
			}
		} catch (MessagingException ex) {
			logger.error("STACK TRACE", ex);
			throw new FlMailException("[FlMail.getForwardedMail()] " + ex.getMessage());
		} catch (IOException ex) {
			logger.error("STACK TRACE", ex);
			throw new FlMailException("[FlMail.getForwardedMail()] " + ex.getMessage());
		}
		if (mails.isEmpty())
			return null;
		FlMail[] res = new FlMail[mails.size()];
		for (int i=0; i<mails.size(); i++) {
			res[i] = new FlMail((MimeMessage)mails.elementAt(i));
		}
		return res;
	}

	/**
	 * Returns only the address part of each From entry, without its display name, or null when the
	 * header is absent. Each entry must be an InternetAddress for the cast to succeed.
	 */
	public String[] getFrom() throws FlMailException {
		try {
			Address[] aTo = message.getFrom();
			if (aTo == null)
				return null;
			String[] to = new String[aTo.length];
			for (int i = 0; i < aTo.length; i++) {
				to[i] = ((InternetAddress) aTo[i]).getAddress();
			}
			return to;
		} catch (MessagingException e) {
			throw new FlMailException(e.getMessage());
		}
	}

	public MimeMessage getMessage() {
		return message;
	}

	public Date getReceivedDate() throws FlMailException {
		try {
			return message.getReceivedDate();
		} catch (MessagingException e) {
			throw new FlMailException(e.getMessage());
		}
	}

	/**
	 * Shared reader for getTo, getCc and getBcc. Returns the bare addresses of the given type, or
	 * null when the message has none of that type.
	 */
	public String[] getRecipients(Message.RecipientType type)
			throws FlMailException {
		try {
			Address[] address = message.getRecipients(type);
			if (address == null)
				return null;
			String[] res = new String[address.length];
			for (int i = 0; i < address.length; i++) {
				res[i] = ((InternetAddress) address[i]).getAddress();
			}
			return res;
		} catch (MessagingException e) {
			throw new FlMailException(e.getMessage());
		}
	}

	/**
	 * Same conversion as getFrom, applied to the Reply-To addresses.
	 */
	public String[] getReplyTo() throws FlMailException {
		try {
			Address[] aTo = message.getReplyTo();
			if (aTo == null)
				return null;
			String[] to = new String[aTo.length];
			for (int i = 0; i < aTo.length; i++) {
				to[i] = ((InternetAddress) aTo[i]).getAddress();
			}
			return to;
		} catch (MessagingException e) {
			throw new FlMailException(e.getMessage());
		}
	}

	public Date getSentDate() throws FlMailException {
		try {
			return message.getSentDate();
		} catch (MessagingException e) {
			throw new FlMailException(e.getMessage());
		}
	}

	/**
	 * Passes through the size JavaMail reports, which is -1 when the size cannot be determined.
	 */
	public int getSize() throws FlMailException {
		try {
			return message.getSize();
		} catch (MessagingException e) {
			throw new FlMailException(e.getMessage());
		}
	}

	public String getSubject() throws FlMailException {
		try {
			return message.getSubject();
		} catch (MessagingException e) {
			throw new FlMailException(e.getMessage());
		}
	}

	public String[] getTo() throws FlMailException {
		return getRecipients(Message.RecipientType.TO);
	}

	/**
	 * Makes JavaMail update the message headers to match its current content; call it after
	 * changing headers or content and before the message is sent or stored.
	 */
	public void saveChanges() throws FlMailException {
		try {
			message.saveChanges();
		} catch (MessagingException e) {
			throw new FlMailException(e.getMessage());
		}
	}

	public void setBcc(String[] pBcc) throws FlMailException {
		setRecipients(Message.RecipientType.BCC, pBcc);
	}

	public void setBcc(String[] pBcc, String[] names) throws FlMailException {
		setRecipients(Message.RecipientType.BCC, pBcc, names);
	}

	public void setBcc(String pBcc) throws FlMailException {
		setRecipient(Message.RecipientType.BCC, pBcc);
	}

	public void setBcc(String pBcc, String name) throws FlMailException {
		setRecipient(Message.RecipientType.BCC, pBcc, name);
	}

	public void setCc(String[] pCc) throws FlMailException {
		setRecipients(Message.RecipientType.CC, pCc);
	}

	public void setCc(String[] pCc, String[] names) throws FlMailException {
		setRecipients(Message.RecipientType.CC, pCc, names);
	}

	public void setCc(String pCc) throws FlMailException {
		setRecipient(Message.RecipientType.CC, pCc);
	}

	public void setCc(String pCc, String names) throws FlMailException {
		setRecipient(Message.RecipientType.CC, pCc, names);
	}

	public void setContentType(String pContentType) throws FlMailException {
	}

	public void setFrom(String[] pFrom) throws FlMailException {
		setFrom(pFrom, null);
	}

	/**
	 * Adds these addresses to the existing From header through addFrom instead of replacing it,
	 * unlike setFrom(String, String). A null array does nothing. Names are matched to addresses by
	 * index.
	 */
	public void setFrom(String[] pFrom, String[] names)
			throws FlMailException {
		if (pFrom != null) {
			InternetAddress[] from = new InternetAddress[pFrom.length];
			try {
				if (names != null) {
					for (int i = 0; i < pFrom.length; i++) {
						try {
							from[i] = new InternetAddress(pFrom[i], names[i]);
						} catch (UnsupportedEncodingException e) {
							from[i] = new InternetAddress(pFrom[i]);
						} catch (ArrayIndexOutOfBoundsException e) {
							from[i] = new InternetAddress(pFrom[i]);
						}
					}
				} else {
					for (int i = 0; i < pFrom.length; i++) {
						from[i] = new InternetAddress(pFrom[i]);
					}
				}
			} catch (AddressException e) {
				// An address string that cannot be parsed aborts the whole call before anything is
				// added to the message.
				throw new FlMailException(e.getMessage());
			}
			try {
				message.addFrom(from);
			} catch (MessagingException e) {
				throw new FlMailException(e.getMessage());
			}
		}
	}

	public void setFrom(String pFrom) throws FlMailException {
		setFrom(pFrom, (String)null);
	}

	/**
	 * Replaces the From header with one address. The display name is used only when it is given
	 * and can be encoded; otherwise the address is built alone. A parse failure is an
	 * AddressException, which the MessagingException catch handles.
	 */
	public void setFrom(String pFrom, String pName) throws FlMailException {
		try {
			InternetAddress from = null;
			if (pName != null) {
				try {
					from = new InternetAddress(pFrom, pName);
				} catch (UnsupportedEncodingException e) {}
			}
			if (from == null)
				from = new InternetAddress(pFrom);
			message.setFrom(from);
		} catch (MessagingException e) {
			throw new FlMailException(e.getMessage());
		}
	}

	/**
	 * Redirects the diagnostics printed by getAttachments; the writer is used as given.
	 */
	public void setOut(PrintWriter newOut) {
		out = newOut;
	}

	public void setRecipient(Message.RecipientType type, String address)
			throws FlMailException {
		setRecipient(type, address, (String) null);
	}

	/**
	 * Wraps one address and name into one-element arrays. Because this names array is never null,
	 * even a null name takes the named-address path in setRecipients.
	 */
	public void setRecipient(Message.RecipientType type, String pAddress, String pName)
			throws FlMailException {
		String[] address = { pAddress };
		String[] name = {pName};
		setRecipients(type, address, name);
	}

	public void setRecipients(Message.RecipientType type, String[] addresses)
			throws FlMailException {
		setRecipients(type, addresses, null);
	}

	/**
	 * Replaces all recipients of the given type with this list; a null list leaves them unchanged.
	 * Names are matched to addresses by index.
	 */
	public void setRecipients(Message.RecipientType type, String[] addresses, String[] names)
			throws FlMailException {
		if (addresses != null) {
			try {
				InternetAddress[] intAdd = new InternetAddress[addresses.length];
				if (names != null) {
					for (int i = 0; i < addresses.length; i++) {
						try {
							intAdd[i] = new InternetAddress(addresses[i], names[i]);
						} catch (Exception e) {
							// Any failure building the named address, including a names array
							// shorter than addresses, falls back to the address alone. A parse
							// error in that fallback still surfaces as FlMailException.
							intAdd[i] = new InternetAddress(addresses[i]);
						}
					}
				} else {
					for (int i = 0; i < addresses.length; i++) {
						intAdd[i] = new InternetAddress(addresses[i]);
					}
				}
				message.setRecipients(type, intAdd);
			} catch (MessagingException e) {
				throw new FlMailException(e.getMessage());
			}
		}
	}

	public void setReplyTo(String[] pReplyTo) throws FlMailException {
		setReplyTo(pReplyTo, null);
	}

	/**
	 * Unlike setFrom(String[], String[]), this replaces the whole Reply-To header instead of
	 * adding to it. Name matching and fallbacks are the same.
	 */
	public void setReplyTo(String[] pReplyTo, String[] names)
			throws FlMailException {
		if (pReplyTo != null) {
			InternetAddress[] from = new InternetAddress[pReplyTo.length];
			try {
				if (names != null) {
					for (int i = 0; i < pReplyTo.length; i++) {
						try {
							from[i] = new InternetAddress(pReplyTo[i], names[i]);
						} catch (UnsupportedEncodingException e) {
							from[i] = new InternetAddress(pReplyTo[i]);
						} catch (ArrayIndexOutOfBoundsException e) {
							from[i] = new InternetAddress(pReplyTo[i]);
						}
					}
				} else {
					for (int i = 0; i < pReplyTo.length; i++) {
						from[i] = new InternetAddress(pReplyTo[i]);
					}
				}
			} catch (AddressException e) {
				throw new FlMailException(e.getMessage());
			}
			try {
				message.setReplyTo(from);
			} catch (MessagingException e) {
				throw new FlMailException(e.getMessage());
			}
		}
	}

	public void setReplyTo(String pReplyTo) throws FlMailException {
		setReplyTo(pReplyTo, (String)null);
	}

	/**
	 * Passes the single address to the array version, and its one-element names array lets a
	 * display name be set.
	 */
	public void setReplyTo(String pReplyTo, String pName)
			throws FlMailException {
		String[] replyTo = { pReplyTo };
		String[] name = {pName};
		setReplyTo(replyTo, name);
	}

	public void setSubject(String pSubject) throws FlMailException {
		try {
			message.setSubject(pSubject);
		} catch (MessagingException e) {
			throw new FlMailException(e.getMessage());
		}
	}

	public void setTo(String[] pTo) throws FlMailException {
		setRecipients(Message.RecipientType.TO, pTo);
	}

	public void setTo(String[] pTo, String[] pNames) throws FlMailException {
		setRecipients(Message.RecipientType.TO, pTo, pNames);
	}

	public void setTo(String pTo) throws FlMailException {
		setRecipient(Message.RecipientType.TO, pTo);
	}

	public void setTo(String pTo, String pName) throws FlMailException {
		setRecipient(Message.RecipientType.TO, pTo, pName);
	}

	/**
	 * Clears the DELETED flag set by delete, which matters only while the folder has not yet been
	 * expunged.
	 */
	public void undelete() throws FlMailException {
		try {
			message.setFlag(Flags.Flag.DELETED, false);
		} catch (MessagingException e) {
			throw new FlMailException(e.getMessage());
		}
	}
}
