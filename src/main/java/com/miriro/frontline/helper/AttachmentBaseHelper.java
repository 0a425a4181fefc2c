package com.miriro.frontline.helper;

import com.miriro.frontline.AccessDeniedException;
import com.miriro.frontline.AttachmentBean;
import com.miriro.frontline.BasicBean;
import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.Utils;
import com.miriro.frontline.helper.custom.FieldHelper;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javax.mail.MessagingException;
import javax.mail.Part;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;
import javax.mail.internet.MimeUtility;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Helper class for AttachmentBean
 * 
 *  
 */
public class AttachmentBaseHelper extends BasicHelper<AttachmentBean> {
	protected static final Log logger = LogFactory
			.getLog(AttachmentBaseHelper.class);

	/**
	 * constructor for the bean attachment
	 * 
	 * @param att
	 *            an AttachmentBean object
	 */
	public AttachmentBaseHelper(AttachmentBean att) {
		super(att);
	}

	/**
	 * duplicateAttachmentBean.
	 * 
	 * @return {AttachmentBean} The duplicate AttachmentBean
	 */
	public AttachmentBean duplicateAttachmentBean() throws FrontlineException,
			AccessDeniedException {
		// copy object, remove key to save a duplicate object
		AttachmentBean newAttBean = new AttachmentBean(this.bean.getID(),
				this.context);
		// Clearing the key makes save() store the copy as a new row instead of updating the loaded
		// one.
		newAttBean.setID(null);
		newAttBean.save();

		return newAttBean;

	}

	/**
	 * Creates and saves a new attachment and returns it's ID.
	 * 
	 * @param {FlContext}
	 *            flContext The current context
	 * @param {byte[]}
	 *            content byte array of the file content
	 * @param {String}
	 *            contentType Content type of attached file ("image/gif",
	 *            "image/jpg", ...)
	 * @param {String}
	 *            fileName Name of attached file
	 * @returns {String} attachmentID - the ID of the newly added attachment
	 * @throws FrontlineException
	 * 
	 * @throws AccessDeniedException
	 */
	public static String newAttachment(FlContext context, byte[] content,
			String contentType, String fileName) throws FrontlineException,
			AccessDeniedException {

		// create bean
		AttachmentBean attachment = new AttachmentBean(context);

		attachment.setAttFile(content);
		attachment.setAttContentType(contentType);
		attachment.setAttFileName(fileName);

		// save to db
		attachment.save();
		// The row is saved first and the file content afterwards, and the ID is read only after
		// both have run.
		attachment.saveBinary();

		String attID = attachment.getAttID();

		return attID;
	}

	/**
	 * Unzips the InputStream into a ByteArrayOutputStream.
	 * 
	 * @param inputStream
	 *            the zipped input stream. Must be NOT NULL.
	 * 
	 * @return the ByteArrayOutputStream holding the content of all entries.
	 * 
	 * @throws FrontlineException
	 *             if the stream cannot be unzipped
	 */
	public static ByteArrayOutputStream unzipStream(InputStream inputStream)
			throws FrontlineException {
		int buffer = 8192;
		ByteArrayOutputStream outStream = new ByteArrayOutputStream();
		try {
			BufferedOutputStream dest = null;
			ZipInputStream zis = new ZipInputStream(inputStream);
			ZipEntry entry;
			int count;

			// Every entry is appended to the same output, so entry names and boundaries are lost;
			// an input with no entries gives an empty result.
			while ((entry = zis.getNextEntry()) != null) {
				byte data[] = new byte[buffer];

				// write the entry to the output stream
				dest = new BufferedOutputStream(outStream, buffer);
				while ((count = zis.read(data, 0, buffer)) != -1) {
					dest.write(data, 0, count);
				}
				dest.flush();
				// Closing the buffered stream also closes outStream, which has no effect on a
				// ByteArrayOutputStream, so later entries can still be written to it.
				dest.close();
			}
			zis.close();

		} catch (Exception e) {
			logger.error("cannot unzip the stream exception", e);
			throw new FrontlineException(
					"Cannot unzip stream coming from hub");
		}

		return outStream;

	}

	/**
	 * Extracts the attachments embedded in the message.
	 * 
	 * @param {FlContext}
	 *            context
	 * @param {MimeMessage}
	 *            pMsg The MIME-type message to look for attachments
	 * 
	 * @param {String}
	 *            fileNameExt If provided, return attachments containing this
	 *            string
	 * 
	 * @return {Vector} The vector of hashtables (filename, content-type,
	 *         binarycontent) representing the attachments
	 * 
	 * @throws FrontlineException
	 * 
	 */
	public static Vector<Hashtable<String, Object>> extractAttachment(
			FlContext context, MimeMessage pMsg, String fileNameExt)
			throws FrontlineException {

		Vector<Hashtable<String, Object>> attachments = new Vector<Hashtable<String, Object>>();

		MimeMessage msg = null;
		try {
			// This works on a copy of pMsg, so the setContent and saveChanges calls below change
			// the copy and leave the caller's message as it was.
			msg = new MimeMessage(pMsg);
			// check only ROOT mime-type for now
			if (msg.isMimeType("multipart/mixed")) {
				// Parts are scanned from last to first, so the returned vector lists attachments
				// in reverse part order.
				MimeMultipart mimeContent = (MimeMultipart) msg.getContent();

				// look for attachment
				for (int i = mimeContent.getCount() - 1; i >= 0; i--) {
					// MimeBodyPart contains ATTACH and CID blocks, etc.
					MimeBodyPart mimePart = (MimeBodyPart) mimeContent
							.getBodyPart(i);
					// Parts without a file name, such as message bodies, are not treated as
					// attachments.
					String fileName = mimePart.getFileName();
					if (fileName != null) {
						// retrieve content-type

						String contentType = null;
						if (mimePart.getContentType() != null) {
							// Only the media type before the first ';' is kept, e.g. "image/gif;
							// name=a.gif" becomes "image/gif".
							contentType = Utils.explodeList(mimePart
									.getContentType(), ";").firstElement();
						}

						// retrieve binary data
						InputStream in = null;
						ByteArrayOutputStream outBuffer = null;
						try {
							in = mimePart.getInputStream();
							outBuffer = new ByteArrayOutputStream();
							byte[] buffer = new byte[64 * 1024];
							int read;
							while ((read = in.read(buffer)) > 0) {
								outBuffer.write(buffer, 0, read);
							}

							// if attachment has unknown encoding, it may
							// contain 8-bit characters
							try {
								// Encoded words in the name are decoded; if the charset is
								// unsupported, the undecoded and untrimmed name is kept.
								fileName = MimeUtility.decodeText(fileName
										.trim());
							} catch (UnsupportedEncodingException e) {
								logger.error("[AttachmentBaseHelper.extractAttachment()] "
										+ e.getClass().getName()
										+ " : "
										+ e.getMessage());
							}

							// The filter is a case-sensitive substring match anywhere in the name,
							// and null accepts every named part.
							if (fileNameExt == null
									|| fileName.contains(fileNameExt)) {

								// write vector
								Hashtable<String, Object> attachment = new Hashtable<String, Object>();
								attachment.put("contentType", contentType);
								attachment.put("fileName", fileName);
								// The content is stored as the ByteArrayOutputStream itself, and
								// closing it in the finally block does not clear its bytes.
								attachment.put("content", outBuffer);
								attachments.add(attachment);
							}
						} catch (Exception e) {
							logger
									.error("[AttachmentBaseHelper.extractAttachment()] "
											+ e.getClass().getName()
											+ " : "
											+ e.getMessage());
						} finally {
							// close the streams
							try {
								// If getInputStream threw, in is still null here, and the
								// resulting exception is caught and logged.
								in.close();
							} catch (Exception e) {
								logger
										.error("[AttachmentBaseHelper.extractAttachment()] "
												+ e.getClass().getName()
												+ " : " + e.getMessage());
							}
							try {
								outBuffer.close();
							} catch (Exception e) {
								logger
										.error("[AttachmentBaseHelper.extractAttachment()] "
												+ e.getClass().getName()
												+ " : " + e.getMessage());
							}
							in = null;
							outBuffer = null;
						}
					}
				}
				// if there is a single body part, push back mail content to
				// that body part
				if (mimeContent.getCount() == 1) {
					try {
						// With exactly one part, the copy's content is replaced by that part's
						// content and type.
						Part content = mimeContent.getBodyPart(0);
						if (content.isMimeType("text/*"))
							msg.setContent(content.getContent(),
									content.getContentType());
						else
							msg.setContent(content.getContent(),
									content.getContentType());
						msg.saveChanges();
					} catch (Exception e) {
						logger
								.error("[AttachmentBaseHelper.extractAttachment()] "
										+ e.getClass().getName()
										+ " : "
										+ e.getMessage());
					}
				}
				// in other cases, update mail content to
				// (body part 0 + body part 1 + body part 2...)
				else if (mimeContent.getCount() > 1) {
					try {
						// With several parts, a new "mixed" multipart holding every part,
						// attachments included, replaces the copy's content.
						MimeMultipart content = new MimeMultipart("mixed");
						for (int i = 0; i < mimeContent.getCount(); i++) {
							content.addBodyPart(mimeContent.getBodyPart(i));

						}
						msg.setContent(content);
						msg.saveChanges();
					} catch (Exception e) {
						logger
								.error("[AttachmentBaseHelper.extractAttachment()] "
										+ e.getClass().getName()
										+ " : "
										+ e.getMessage());
					}
				}
			}
		} catch (MessagingException e) {
			// Only failures on the root message are rethrown; a message that is not
			// multipart/mixed simply gives an empty vector.
			logger.error("STACK TRACE", e);
			throw new FrontlineException(
					"[AttachmentBaseHelper.extractAttachment()] "
					+ e.getMessage());
		} catch (IOException e) {
			logger.error("STACK TRACE", e);
			throw new FrontlineException(
					"[AttachmentBaseHelper.extractAttachment()] "
					+ e.getMessage());
		} finally {
			// clean-up
			msg = null;
		}

		return attachments;
	}

	/**
	 * 
	 * @param {HttpSession}
	 *            session
	 * @param {FlContext}
	 *            context
	 * @param {Vector}
	 *            vAttIDs vector of attachment IDs
	 * @return {List[Hashtable]} attachments a list of hashtables representing
	 *         rows with these fields: "AttID, AttContentType, AttFileName,
	 *         AttDesc, AttModID, AttUpd, AttModID:ActCivID, AttModID:ActName,
	 *         AttModID:ActFstName"
	 */
	static public List<Hashtable<String, Object>> getAttachmentsTableData(
			HttpSession session, FlContext context, Vector<String> vAttIDs) {
		// A null or empty ID vector and a failed listing both return an empty list, never null.
		List<Hashtable<String, Object>> attachments = new Vector<Hashtable<String, Object>>();
		StringBuffer sqlQuery = new StringBuffer();
		try {

			// empty list if no attIDs specified
			if (vAttIDs != null && !vAttIDs.isEmpty()) {
				String[] fields = new String[] { "AttID", "AttContentType",
						"AttFileName", "AttDesc", "AttModID", "AttUpd",
						"AttModID:ActCivID", "AttModID:ActName",
						"AttModID:ActFstName" };
				String[] orderBy = new String[] { "AttModID DESC" };
				// Each ID becomes its own single-condition row, e.g. three IDs give a 3x1 array.
				String[][] q = new String[vAttIDs.size()][1];
				for (int i = 0; i < vAttIDs.size(); i++)
					q[i][0] = "AttID = "
							+ Utils.formatToSQL(context, vAttIDs.elementAt(i));

				attachments = AttachmentBean.listSummary(session, fields, q);
			}

		} catch (FrontlineException fe) {
			logger.error("Error in getting attachments data with query:"
					+ sqlQuery, fe);
		}

		return attachments;
	}

	/**
	 * Special case of generic field: get the attachments linked to the bean
	 * 
	 * @param {DataDictionary}
	 *            dico
	 * @param {HttpSession}
	 *            session
	 * @param {FlContext}
	 *            context
	 * @param {BasicBean}
	 *            fobBean the bean the attachments are linked to
	 * @return {List[Hashtable]} rows representing the attachments (result of
	 *         getAttachmentsTableData)
	 * @throws {FrontlineException}
	 * @throws {AccessDeniedException}
	 */
	List<Hashtable<String, Object>> retrieveAttachmentField(
			DataDictionary dico, HttpSession session, FlContext context,
			BasicBean fobBean) throws FrontlineException,
			AccessDeniedException {
		List<Hashtable<String, Object>> fobsToBeanAttachments = new Vector<Hashtable<String, Object>>();
		Vector<String> vectFieldIDs = null;
		String className = "Attachment";

		// Only attachment IDs linked to fobBean are used, and with none the result is an empty
		// list.
		vectFieldIDs = FieldHelper.getFobIDsLinkedByObjectSql(session, context,
				dico, fobBean, className);
		if (vectFieldIDs != null && vectFieldIDs.size() > 0) {
			logger.debug("There are " + vectFieldIDs.size() + className);
			// get the corresponding attachments data ==> fobToBeanAttachments
			fobsToBeanAttachments = AttachmentBaseHelper
					.getAttachmentsTableData(session, context, vectFieldIDs);

		}

		return fobsToBeanAttachments;

	}

}
