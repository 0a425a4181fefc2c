package com.miriro.frontline;

import com.miriro.frontline.helper.custom.MessagesHelper;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.sql.Clob;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

import javax.activation.DataHandler;
import javax.activation.DataSource;
import javax.mail.Address;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.SendFailedException;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.AddressException;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;
import javax.mail.internet.MimePart;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Acts both as a persisted bean for the Messages table, through the BasicBean hooks below, and as
 * a JavaMail DataSource: getContentType and getInputStream expose msgBody, so a DataHandler built
 * on this instance supplies the content of a MimeMessage.
 */
public class MessagesBean extends BasicBean
										implements FrontlineLoadable, DataSource
{
	private static final long serialVersionUID = 5431967602822686536L;

	private static final Log			logger =
		LogFactory.getLog(MessagesBean.class);

	/**
	 * Message key. It is also the WHERE value in postSave and the owner key passed to
	 * dbGetMultival when the multi-valued fields are loaded.
	 */
	private String msgID = null;
	private String msgSubject = null;
	/**
	 * Main body. It is the DataSource content returned by getInputStream, and postSave writes it,
	 * not saveStandards; msgBodyText follows the same save path.
	 */
	private String msgBody = null;
	private String	msgBodyText		= null;
	/**
	 * Integer.MIN_VALUE marks an unset priority: the getters throw for it, saveStandards writes
	 * SQL null, and populateStandardsFromRS maps a database null back to it. msgMbm and msgMbs
	 * follow the same rule.
	 */
	private int msgPriority = Integer.MIN_VALUE;
	/**
	 * Reference ID whose dictionary code selects the MIME type in getContentType; msgCty holds the
	 * literal type used when that code is MIME.
	 */
	private String msgCtyID = null;
	/**
	 * Each multi-valued field is a Vector of non-empty strings or null. The setters and the
	 * request parser drop empty entries and store null instead of an empty Vector, and the getters
	 * throw when the field is null.
	 */
	private Vector msgAttID = null;
	private String msgCty = null;
	private String msgCode = null;
	private String msgObjID = null;
	private String msgCreID = null;
	private String msgModID = null;
	private Date msgCrDt = null;
	private Date msgUpd = null;
	private String msgEvtID = null;
	private String msgLngRef = null;
	private int msgMbm = Integer.MIN_VALUE;
	private int msgMbs = Integer.MIN_VALUE;
	private String msgType = null;
	private Vector msgDocID = null;
	private Vector msgAttFileName = null;
	private Vector msgPartitionID = null;

	/**
	 * Wraps one MimeMessage built from the enclosing bean, plus the tag state used to personalise
	 * it per recipient. For personalised sends the call order matters: getTagsList fills hashTags,
	 * then sendParsedMail turns hashTags into values for one row and sends a rebuilt copy of msg.
	 * The template msg itself keeps its tags.
	 */
	public class Mail
	{
		private MimeMessage msg = null;
		private FlContext context = null;
		private Session mailSession = null;
		private Transport transport = null;
		/**
		 * Tag text exactly as found in the body, delimiters included, mapped to its parsed Tag.
		 * getTagsList(String, Vector) fills it and sendParsedMail reads it.
		 */
		private Hashtable hashTags = null;
		/**
		 * Tag name to tag ID, taken from the EmaTagName reference list. It is loaded on the first
		 * scan and kept for the life of this Mail.
		 */
		private Hashtable hashTagsID = null;
		/**
		 * Tag text to substituted value for the row being sent. sendParsedMail sets it right
		 * before parse and resets it to null afterwards, so the parse(String, ...) methods depend
		 * on that order.
		 */
		private Hashtable hashTagsValue = null;

		/**
		 * Builds the message on the JVM-wide default session with no From header; getMail uses
		 * this constructor when no sender is given.
		 */
		public Mail() throws FrontlineException
		{
			context = getContext();
			try
			{
				// The SMTP host comes from the context parameter OutMailServer. A failure anywhere
				// in this block is logged by the catches below, which can leave msg null or partly
				// built.
				String mailServer = context.getContextParameter("OutMailServer");
				Properties props = new Properties();
				props.put("mail.smtp.host",mailServer);
				// Session.getDefaultInstance returns the same session once it exists, so the host
				// given on the first call stays in effect for later Mail objects built this way,
				// whatever OutMailServer holds by then.
				mailSession = Session.getDefaultInstance(props,null);
				msg = new MimeMessage(mailSession);
				// The DataHandler reads the enclosing bean through getContentType and
				// getInputStream, so msgBody and the content type decide the message content. The
				// subject is set after this call, as the comment below notes.
				msg.setDataHandler(new DataHandler(MessagesBean.this));
				// This needs to be called to save the subject header after the dataHandler is set
				if (msgSubject != null)
					msg.setSubject(msgSubject,"iso-8859-1");
				msg.setSentDate(new java.util.Date());
				// saveChanges updates headers such as Content-Type from the data handler before
				// the message is written or sent.
				msg.saveChanges();
				// Reading the content parses the body now; the result is only written to the debug
				// log.
				Object content = msg.getContent();
				logger.debug("content "+content);
			}
			catch (FrontlineException ex)
			{
				// Exceptions are logged and not rethrown, so a caller may get a Mail whose
				// getMimeMessage returns null.
				logger.error("STACK TRACE",ex);
			}
			catch (MessagingException ex)
			{
				logger.error( "STACK TRACE", ex);
			}
			catch (Exception ex)
			{
				logger.error( ex + " " + ex.getMessage());
				logger.error( "STACK TRACE", ex);
			}
		}

		/**
		 * Builds the message on a private session with From set and Reply-To added when given.
		 * Errors are logged the same way as in the no-argument constructor.
		 */
		public Mail(Address sender, Address[] replyTo)
			throws FrontlineException
		{
			context = getContext();
			try
			{
				String mailServer = context.getContextParameter("OutMailServer");

				// Copying the system properties keeps the SMTP host out of System properties while
				// still inheriting any mail settings defined there.
				Properties props = (Properties)System.getProperties().clone();
				props.put("mail.smtp.host",mailServer);

				mailSession = Session.getInstance(props,null);
				msg = new MimeMessage(mailSession);

				msg.setDataHandler(new DataHandler(MessagesBean.this));
				// Il faut appeler ça pour que le header subject soit sauve apres qu'on ait set le dataHandler
				if (msgSubject != null)
					msg.setSubject(msgSubject,"iso-8859-1");
				msg.setFrom(sender);
				if (replyTo != null)
					msg.setReplyTo(replyTo);
				msg.setSentDate(new java.util.Date());
				msg.saveChanges();

			}
			catch (FrontlineException ex)
			{
				logger.error( "STACK TRACE", ex);
			}
			catch (MessagingException ex)
			{
				logger.error( "STACK TRACE", ex);
			}
		}

		/**
		 * Same as the two-argument constructor, and also sets CC recipients when cc is not null.
		 */
		public Mail(Address sender, Address[] replyTo, Address[] cc) throws FrontlineException
		{
			context = getContext();
			try
			{
				String mailServer = context.getContextParameter("OutMailServer");

				Properties props = (Properties)System.getProperties().clone();
				props.put("mail.smtp.host",mailServer);

				mailSession = Session.getInstance(props,null);
				msg = new MimeMessage(mailSession);

				msg.setDataHandler(new DataHandler(MessagesBean.this));
				// Il faut appeler ça pour que le header subject soit sauve apres qu'on ait set le dataHandler
				if (msgSubject != null)
					msg.setSubject(msgSubject,"iso-8859-1");
				msg.setFrom(sender);
				if (replyTo != null)
					msg.setReplyTo(replyTo);
				if (cc != null)
					msg.setRecipients(Message.RecipientType.CC, cc);

				msg.setSentDate(new java.util.Date());
				msg.saveChanges();

			}
			catch (FrontlineException ex)
			{
				logger.error( "STACK TRACE", ex);
			}
			catch (MessagingException ex)
			{
				logger.error( "STACK TRACE", ex);
			}
		}

		/**
		 * Closes the SMTP transport kept by sendMail or sendParsedMail; errors from close are
		 * ignored.
		 */
		void cleanup()
		{
			try {
				if (transport != null)
					transport.close();
			}
			catch (Exception ex) { }
		}

		public String getMsgID() throws FrontlineException
		{
			return MessagesBean.this.getMsgID();
		}

		public String getMsgSubject() throws FrontlineException
		{
			return MessagesBean.this.getMsgSubject();
		}

		public MimeMessage getMimeMessage()
		{
			return msg;
		}

		// Returns a Vector of tag rows (Hashtable: TagName and SQL path per table)
		public Vector getTagsList() throws FrontlineException
		{
			// For each tag ID found in the message, builds a row whose TagName is a dollar sign
			// plus the tag name. The row also holds one entry per SQL path of the tag, keyed by
			// the SQL name of the table that holds the path's first field. SendThread uses these
			// rows to add the tag columns to its population query.
			DataDictionary dico = context.getDataDictionary();
			// The scan also fills hashTags. The returned Vector first holds tag ID strings, and
			// the loop replaces each element in place with its row at setElementAt, so callers
			// receive Hashtables.
			Vector tags = getTagsList(msg,new Vector());
			for (int i = 0; i < tags.size(); i++)
			{
				Hashtable row = new Hashtable();
				String tagID = (String) tags.elementAt(i);
				String tagName = (String)dico.getRefDisp("EmaTagName",tagID);
				String strTagSQL = (String)dico.getRefDisp("Tge","Te2",tagID);
				row.put("TagName","$" + tagName);
				try
				{
					// Stored paths are split on a pipe. For a path A:B the first field is A, and
					// the row gets the entry table-of-A mapped to A:B; a path without a colon is
					// taken whole as the first field.
					Vector vectTagSQL = Utils.explodeList(strTagSQL,"|",true);
					for (int j = 0; j < vectTagSQL.size(); j++)
						try
						{
							String tagSQL = ((String)vectTagSQL.elementAt(j)).trim();
							String firstFld = null;
							if (tagSQL.indexOf(":") >= 0)
								firstFld = tagSQL.substring(0,tagSQL.indexOf(":"));
							else
								firstFld = tagSQL;
							// A path whose field or table cannot be resolved is skipped by the
							// empty catch, so a row may carry only TagName.
							String objSQL = dico.getTable("id",dico.getFieldByName(firstFld).getFldObjID()).getObjSql();
							row.put(objSQL,tagSQL);
						}
						catch (Exception ex) { }
				}
				catch (Exception ex) { }
				tags.setElementAt(row,i);
			}
			return tags;
		}

	/**
	 * Walks a MIME tree depth first. Multipart mixed, alternative and related parts recurse into
	 * their body parts, text/plain and text/html leaves are scanned as strings, and other leaves
	 * such as images add nothing.
	 */
	private Vector		getTagsList(MimePart part, Vector tags)
		throws FrontlineException
	{
		if (tags == null)
			tags = new Vector();
		try {
			if ( (!part.isMimeType("multipart/mixed")) &&
				(!part.isMimeType("multipart/alternative")) &&
				(!part.isMimeType("multipart/related")))
			{
				if (part.isMimeType("text/plain"))
					tags = this.getTagsList((String) part.getContent(), tags);
				else if (part.isMimeType("text/html"))
					tags = this.getTagsList((String) part.getContent(), tags);
			}
			else
			{
				MimeMultipart mimeContent = (MimeMultipart) part.getContent();
				for (int i = 0; i < mimeContent.getCount(); i++)
					tags = this.getTagsList((MimePart) mimeContent.getBodyPart(i),
						tags);
			}
		}
		catch (MessagingException ex1)
		{
			// Each failure is rethrown as a FrontlineException that carries the class name and
			// message of the cause.
			throw new FrontlineException("[MessagesBean.Mail.getTagsList()]" +
				" a Messaging error has occured (" + ex1.getClass().getName() +
				" : " + ex1.getMessage());
		}
		catch (IOException ex2)
		{
			throw new FrontlineException("[MessagesBean.Mail.getTagsList()]" +
				" an IO error has occured (" + ex2.getClass().getName() +
				" : " + ex2.getMessage());
		}
		catch (Exception ex3)
		{
			throw new FrontlineException("[MessagesBean.Mail.getTagsList()]" +
				" " + ex3.getClass().getName() + " : " + ex3.getMessage());
		}
		return(tags);
	}

		// Returns a Vector of tags ID
		private Vector getTagsList(String zone, Vector pTags) throws FrontlineException
		{
			if (pTags == null)
				pTags = new Vector();

			// Lazy load of hashTagsID. A failure throws and leaves an empty map in place, so the
			// next call skips the load and finds no tags.
			if (hashTagsID == null)
			{
					hashTagsID = new Hashtable();
					try
					{
						DataDictionary dico = context.getDataDictionary();
						Vector vectTags = dico.getRefList("EmaTagName");
						for (int j = 0; j < vectTags.size(); j++)
						{
							Vector tag = (Vector)vectTags.elementAt(j);
							String tagID = (String)tag.elementAt(0);
							String tagName = (String)tag.elementAt(1);
							hashTagsID.put(tagName,tagID);
						}
					}
					catch (Exception ex)
					{
						throw new FrontlineException("[MessagesBean.Mail.getTagsList()] unable to retrieve tags ID");
					}
			}

			// On va parcourir toute la liste de tags pour voir lesquels sont mentionnés
			// puis on renseigne la table des tags trouvés

			Enumeration keys = hashTagsID.keys();
			// Searches the text once per known tag name, from $$ plus the name up to the next $$.
			// For the zone Hi $$First alt="x"$$! and the key First, index is 3 and endPos is 18,
			// so strTag is substring(3, 20), the 17 characters from the opening to the closing
			// delimiter.
			while (keys.hasMoreElements())
			{
				String key = (String) keys.nextElement();
				try
				{
					int index = 0;
					while (index < zone.length() &&
							 (index = zone.indexOf("$$"+key,index)) >= 0)
					{
					 	// The search for the closing $$ starts at index+2, so the opening
					 	// delimiter cannot be taken as its own end.
					 	int endPos = zone.indexOf("$$",index+2);
					 	// Without a closing $$ the rest of the text holds no complete tag for this
					 	// key, so scanning for this key stops.
					 	if (endPos > index)
					 	{
					 		String strTag = zone.substring(index,endPos+2);
					 		if (hashTags == null)
					 			hashTags = new Hashtable();

						 	// The same tag text found again, under this key or under a shorter key
						 	// that is its prefix, is not parsed twice. Substitution later replaces
						 	// every occurrence of the text at once.
						 	if (hashTags.get(strTag) == null)
						 	{
						 		// Ajouter le tag dans l'état des tags
						 		Tag objTag = new Tag(strTag,false);
						 		hashTags.put(strTag,objTag);
								// et on retourne l'id
								String tagID = (String)hashTagsID.get(objTag.getName());
								// The ID is looked up by the name parsed from the tag, not by the
								// search key. A key that is a prefix of a longer tag name
								// therefore still yields the longer tag's ID, and unknown names
								// add nothing.
								if (tagID != null)
									if (!pTags.contains(tagID))
										pTags.addElement(tagID);
						 	}

							// Scanning resumes after the closing delimiter, so matches do not
							// overlap.
							index = endPos + 2;
					 	}
					 	else
							break;
					}
				}
				catch (FrontlineException ex)
				{
					throw ex;
				}
				catch (Exception ex)
				{
					// A FrontlineException from Tag, such as an attribute without a value, passes
					// through the catch above unchanged; other exceptions are wrapped here. Either
					// way the scan stops.
					throw new FrontlineException("[Mail.getTagsList()] "+ex.getClass().getName() + " : " + ex.getMessage());
				}
			}
			return pTags;
		}

		/**
		 * Returns a rebuilt copy of one MIME part. Text leaves get new content with tags
		 * substituted and keep the original content type. Non-text leaves are returned as the same
		 * object. Multiparts are rebuilt with the same subtype around recursively parsed children.
		 */
		private MimeBodyPart parse(MimePart part, Hashtable row)
			throws FrontlineException
		{
			try
			{
				MimeBodyPart partResult = new MimeBodyPart();
				if ((!part.isMimeType("multipart/mixed")) &&
						(!part.isMimeType("multipart/alternative")) &&
						(!part.isMimeType("multipart/related")))
				{
					if (part.isMimeType("text/plain") || part.isMimeType("text/html"))
					{
						// Uses the two-argument text parse, which neither HTML-escapes values nor
						// adds the ems parameter.
						partResult.setContent(this.parse((String)part.getContent(),row),part.getContentType());
					}
					else
					{
						// On ne parse pas les image => on les renvoie telles quelles
						partResult = (MimeBodyPart)part;
					}
				}
				else
				{
					// Mixed=melange   alternative=proposition de choix   related=dependant
					MimeMultipart mimeContent = (MimeMultipart) part.getContent();
					MimeMultipart newMimeContent = new MimeMultipart();

					if (part.isMimeType("multipart/mixed"))
					{
						newMimeContent.setSubType("mixed");
					}
					else
					if (part.isMimeType("multipart/alternative"))
					{
						newMimeContent.setSubType("alternative");
					}
					else
					if (part.isMimeType("multipart/related"))
					{
						newMimeContent.setSubType("related");
					}

					for (int i = 0; i < mimeContent.getCount(); i++)
					{
						// Children are added in their original order, so alternative parts keep
						// their order of preference.
						newMimeContent.addBodyPart(this.parse((MimePart)mimeContent.getBodyPart(i),row));
					}

					partResult.setContent(newMimeContent);
					mimeContent = null;
				}

				return partResult;
			}
			catch (MessagingException ex1)
			{
				// The text of the cause is not carried into this FrontlineException, unlike in
				// getTagsList.
				throw new FrontlineException("[MessagesBean.Mail.parse()]" +
					" a Messaging error has occured");
			}

			catch (IOException ex2)
			{
				throw new FrontlineException("[MessagesBean.Mail.parse()]" +
					" an IO error has occured");
			}
		}

		/**
		 * Returns a new MimeMessage copied from part. Its content is replaced when part is text or
		 * multipart; any other single-part content stays as copied. The template passed in is not
		 * modified.
		 */
		private MimeMessage parse(MimeMessage part, Hashtable row)
			throws FrontlineException
		{
			MimeMessage msgResult;
			try
			{
				// The copy constructor duplicates headers and content, so recipients later set on
				// the result do not touch the template.
				msgResult = new MimeMessage(part);
				if ((!part.isMimeType("multipart/mixed")) &&
						(!part.isMimeType("multipart/alternative")) &&
						(!part.isMimeType("multipart/related"))) {
					if (part.isMimeType("text/plain") ||
							part.isMimeType("text/html"))
						msgResult.setContent(this.parse((String)part.getContent(),row),part.getContentType());
				} else {
					// Mixed=melange   alternative=proposition de choix   related=dependant
					MimeMultipart mimeContent = (MimeMultipart) part.getContent();
					MimeMultipart newMimeContent = new MimeMultipart();
					if (part.isMimeType("multipart/mixed")) {
						newMimeContent.setSubType("mixed");
					} else if (part.isMimeType("multipart/alternative")) {
						newMimeContent.setSubType("alternative");
					} else if (part.isMimeType("multipart/related")) {
						newMimeContent.setSubType("related");
					}
					for (int i = 0; i < mimeContent.getCount(); i++) {
						newMimeContent.addBodyPart(
							this.parse( (MimePart) mimeContent.getBodyPart(i),
												 row));
					}
					msgResult.setContent(newMimeContent);
					mimeContent = null;
				}
				// saveChanges refreshes the MIME headers after the content was replaced.
				msgResult.saveChanges();
				return(msgResult);
			}
			catch (MessagingException ex1)
			{
				throw new FrontlineException("[MessagesBean.Mail.parse()]" +
					" a Messaging error has occured");
			}
			catch (IOException ex2)
			{
				throw new FrontlineException("[MessagesBean.Mail.parse()]" +
					" an IO error has occured");
			}
		}

		/**
		 * Returns content with every tag text in hashTagsValue replaced, then adds a utk parameter
		 * to its links when row holds a non-blank token. A null content throws. A null or empty
		 * row returns content unchanged, even when hashTagsValue is set.
		 */
		private String parse(String content, Hashtable row) throws FrontlineException
		{
			String result = content;
			if (content == null)
				throw new FrontlineException("[MessagesBean.Mail.parse()] no" +
					" body for this message");
			if (row != null && row.size() > 0)
			{
				Enumeration keys;
				try
				{
					// Only sendParsedMail sets hashTagsValue. When this runs outside that call,
					// the field is null, and the resulting exception becomes the
					// FrontlineException below.
					keys = hashTagsValue.keys();
					while (keys.hasMoreElements())
					{
						String tagName = (String)keys.nextElement();
						String tagValue = (String)hashTagsValue.get(tagName);
						// A tag with no value is removed from the text by replacing it with an
						// empty string.
						result = Utils.replace(result,tagName,tagValue != null ? tagValue : "");
						tagValue = null;
						tagName = null;
					}
				}
				catch (Exception ex)
				{
					throw new FrontlineException("[MessagesBean.Mail.parse()]" +
					" unable to replace tags " + ex.getMessage());
				}

				// -----------------------------
				// On cherche les utk pour URL
				// -----------------------------
				try
				{
					keys = null;
					// The token comes from the row key token, which SendThread maps to the
					// recipient's token column.
					String utk = (String)row.get("token");
					if (utk != null && !utk.trim().equals(""))
					{
						StringBuffer buffer = new StringBuffer();
						int length = result.length();
						String body = result.toLowerCase();
						int indexBegin = 0;
						int indexEnd = -1;

						while (indexBegin < length && (indexEnd = body.indexOf("http://",indexBegin)) >= 0)
				 		{
				 			buffer.append(result.substring(indexBegin,indexEnd));
				 			indexBegin = indexEnd;
				 			// On cherche le prochain caractere de fin d'un token
				 			if ((indexEnd = body.indexOf('"',indexBegin)) < 0)
				 				indexEnd = length;
				 			int indexTemp;
							if ((indexTemp = body.indexOf('<',indexBegin)) >= 0 && indexTemp < indexEnd)
								indexEnd = indexTemp;
							if ((indexTemp = body.indexOf(' ',indexBegin)) >= 0 && indexTemp < indexEnd)
								indexEnd = indexTemp;
							if ((indexTemp = body.indexOf('\t',indexBegin)) >= 0 && indexTemp < indexEnd)
								indexEnd = indexTemp;
							if ((indexTemp = body.indexOf('\n',indexBegin)) >= 0 && indexTemp < indexEnd)
								indexEnd = indexTemp;
							if ((indexTemp = body.indexOf('\r',indexBegin)) >= 0 && indexTemp < indexEnd)
								indexEnd = indexTemp;

							String url = result.substring(indexBegin,indexEnd);
							if (url.indexOf('?') >= 0)
								url += "&";
							else
								url += "?";
							url += "utk="+utk;
							indexBegin = indexEnd;
							buffer.append( url);
				 		}

				 		// The text after the last URL is appended once the loop ends.
				 		if (indexBegin < length)
				 			buffer.append(result.substring(indexBegin));

			 			// result is replaced only after the whole buffer is built, so a failure
			 			// inside the loop leaves the tag-substituted text without token
			 			// parameters.
			 			result = null;
				 		result = buffer.toString();
				 		buffer = null;
					}
				}
				catch (Exception ex)
				{
					// Token errors are logged and not thrown; the caller still gets the
					// substituted text.
					logger.error( "[MessagesBean.Mail.parse()]" +
						" an error has occured while parsing for user token");
				}
				// -----------------------------
			}
			return result;
		}

		/**
		 * @deprecated
		 */
		public void sendMail(String[] pTo)
			throws FrontlineException
		{
			// Deprecated wrapper that turns strings into InternetAddress objects. Errors,
			// including a malformed address, are swallowed, and the boolean result of the send is
			// discarded, so the caller gets no signal.
			Address[] to = null;
			try
			{
				to = new InternetAddress[pTo.length];
				for (int i = 0; i < pTo.length; i++)
					to[i] = new InternetAddress(pTo[i]);
				sendMail(to);
			}
			catch (Exception ex) { }
		}

		/**
		 * @deprecated
		 */
		public boolean sendMail(Address[] pTo)
			throws FrontlineException
		{
			// Sets the TO recipients on the template msg itself, so they replace those of the
			// previous call, then sends it as is with no tag substitution. On any failure it logs
			// and returns false.
			boolean fSuccessfullSend = false;
			try
			{
				// A transport is opened once per Mail and kept until cleanup.
				if (this.transport == null)
				{
					this.transport = this.mailSession.getTransport("smtp");
					this.transport.connect();
				}
				this.msg.setRecipients(Message.RecipientType.TO,pTo);
				Transport.send(this.msg);
				fSuccessfullSend = true;
			}
			catch (Exception ex)
			{
				logger.error( "[sendMail()] "+ex.getClass().getName() + " : " + ex.getMessage());
			}
			return(fSuccessfullSend);
		}

		/**
		 * Sends to the address held in row under the key address, through the overload that takes
		 * an Address array.
		 */
		public boolean sendParsedMail(Hashtable row)
			throws FrontlineException
		{
			 return sendParsedMail(row,(Address[])null);
		}

		/**
		 * A null recipient falls back to the row's address. A malformed address is swallowed and
		 * nothing is sent.
		 */
		public void sendParsedMail(Hashtable row, String pTo)
			throws FrontlineException
		{
			try
			{
				if (pTo != null)
				{
					Address to[] = new InternetAddress[1];
					to[0] = new InternetAddress(pTo);
					sendParsedMail(row,to);
				}
				else
					sendParsedMail(row,(Address[])null);
			}
			catch (Exception ex) { }
		}

		/**
		 * Same as the single-string overload for several recipients; an empty array also falls
		 * back to the row's address.
		 */
		public void sendParsedMail(Hashtable row, String[] pTo)
			throws FrontlineException
		{
			try
			{
				if (pTo != null && pTo.length > 0)
				{
					Address to[] = new InternetAddress[pTo.length];
					for (int i = 0; i < pTo.length; i++)
						to[i] = new InternetAddress(pTo[i]);
					sendParsedMail(row,to);
				}
				else
					sendParsedMail(row,(Address[])null);
			}
			catch (Exception ex) {}
		}



		/* idem que parse précédent mais formate aussi les valeurs des tags pour le HTML et ajoute emsID pour les URL */
		private String parse(String content, Hashtable row, boolean fFormatHtml, String emsID)
			throws FrontlineException
		{
			// Same as parse(String, Hashtable) with two additions. When fFormatHtml is true, each
			// value goes through Utils.formatToWeb before insertion. Links containing /getPic get
			// an ems parameter carrying emsID, whether or not a token is present.
			String result = content;
			if (content == null)
				throw new FrontlineException("[MessagesBean.Mail.parse()] no" +
					" body for this message");
			if (row != null && row.size() > 0)
			{
				Enumeration keys;
				try
				{
					keys = hashTagsValue.keys();
					while (keys.hasMoreElements())
					{
						String tagName = (String)keys.nextElement();
						String tagValue = (String)hashTagsValue.get(tagName);
						// Escaping is applied per value before insertion, so markup already in the
						// template is left as it is.
						if (fFormatHtml)
							tagValue = Utils.formatToWeb(tagValue,false);
						result = Utils.replace(result,tagName,tagValue != null ? tagValue : "");
						tagValue = null;
						tagName = null;
					}
				}
				catch (Exception ex)
				{
					throw new FrontlineException("[MessagesBean.Mail.parse()]" +
					" unable to replace tags " + ex.getMessage());
				}

				// -----------------------------
				// On cherche les utk pour URL
				// si une url contient /getPic ajouter
				// dans la chaine ?ems=emsID ou &ems=emsID
				// -----------------------------
				try
				{
					keys = null;
					// buffer and body are prepared before the branch because both branches and the
					// assignment after them share them.
					String utk = (String)row.get("token");
					StringBuffer buffer = new StringBuffer();
					int length = result.length();
					String body = result.toLowerCase();
					if (utk != null && !utk.trim().equals(""))
					{
						int indexBegin = 0;
						int indexEnd = -1;
						while (indexBegin < length && (indexEnd = body.indexOf("http://",indexBegin)) >= 0)
				 		{
				 			buffer.append(result.substring(indexBegin,indexEnd));
				 			indexBegin = indexEnd;
				 			// On cherche le prochain caractere de fin d'un token
				 			if ((indexEnd = body.indexOf('"',indexBegin)) < 0)
				 				indexEnd = length;
				 			int indexTemp;
							if ((indexTemp = body.indexOf('<',indexBegin)) >= 0 && indexTemp < indexEnd)
								indexEnd = indexTemp;
							if ((indexTemp = body.indexOf(' ',indexBegin)) >= 0 && indexTemp < indexEnd)
								indexEnd = indexTemp;
							if ((indexTemp = body.indexOf('\t',indexBegin)) >= 0 && indexTemp < indexEnd)
								indexEnd = indexTemp;
							if ((indexTemp = body.indexOf('\n',indexBegin)) >= 0 && indexTemp < indexEnd)
								indexEnd = indexTemp;
							if ((indexTemp = body.indexOf('\r',indexBegin)) >= 0 && indexTemp < indexEnd)
								indexEnd = indexTemp;

							String url = result.substring(indexBegin,indexEnd);
							if (url.indexOf('?') >= 0)
								url += "&";
							else
								url += "?";
							url += "utk="+utk;
							// on force l'emsID pour les images
							if (url.indexOf("/getPic") >= 0)
								url += "&ems="+emsID;

							indexBegin = indexEnd;
							buffer.append( url);
				 		}

				 		if (indexBegin < length)
				 			buffer.append(result.substring(indexBegin));
				 	}
				 	else
				 	{
						// Without a token, links are cut the same way, and the ems parameter is
						// added only to /getPic links.
						int indexBegin = 0;
						int indexEnd = -1;
						while (indexBegin < length && (indexEnd = body.indexOf("http://",indexBegin)) >= 0)
				 		{
				 			buffer.append(result.substring(indexBegin,indexEnd));
				 			indexBegin = indexEnd;
				 			// On cherche le prochain caractere de fin d'un token
				 			if ((indexEnd = body.indexOf('"',indexBegin)) < 0)
				 				indexEnd = length;
				 			int indexTemp;
							if ((indexTemp = body.indexOf('<',indexBegin)) >= 0 && indexTemp < indexEnd)
								indexEnd = indexTemp;
							if ((indexTemp = body.indexOf(' ',indexBegin)) >= 0 && indexTemp < indexEnd)
								indexEnd = indexTemp;
							if ((indexTemp = body.indexOf('\t',indexBegin)) >= 0 && indexTemp < indexEnd)
								indexEnd = indexTemp;
							if ((indexTemp = body.indexOf('\n',indexBegin)) >= 0 && indexTemp < indexEnd)
								indexEnd = indexTemp;
							if ((indexTemp = body.indexOf('\r',indexBegin)) >= 0 && indexTemp < indexEnd)
								indexEnd = indexTemp;

							String url = result.substring(indexBegin,indexEnd);
							if (url.indexOf('?') >= 0)
								url += "&";
							else
								url += "?";
							// on force l'emsID pour les images
							if (url.indexOf("/getPic") >= 0)
								url += "ems="+emsID;

							indexBegin = indexEnd;
							buffer.append( url);
				 		}

				 		if (indexBegin < length)
				 			buffer.append(result.substring(indexBegin));
				 	}

			 		result = null;
				 	result = buffer.toString();
				 	buffer = null;
				}
				catch (Exception ex)
				{
					// Logged at warn level, unlike the two-argument variant; the substituted text
					// is still returned.
					logger.warn( "[MessagesBean.Mail.parse()]" +
						" an error has occured while parsing for user token");
				}
				// -----------------------------
			}
			return result;
		}



		/**
		 * Builds the personalised copy for the sendParsedMail overload that takes emaID. A
		 * top-level text body goes through the four-argument parse, with HTML escaping when it is
		 * text/html. Parts inside a multipart go through parse(MimePart, Hashtable), which uses
		 * the two-argument text parse.
		 */
		private MimeMessage parse(MimeMessage part, Hashtable row, String emsID)
			throws FrontlineException
		{
			MimeMessage msgResult;
			try
			{
				msgResult = new MimeMessage(part);
				if ((!part.isMimeType("multipart/mixed")) &&
						(!part.isMimeType("multipart/alternative")) &&
						(!part.isMimeType("multipart/related")))
				{
					if (part.isMimeType("text/plain") ||
							part.isMimeType("text/html"))
						msgResult.setContent(this.parse((String)part.getContent(),row,part.isMimeType("text/html"),emsID),part.getContentType());
				}
				else
				{
					// Mixed=melange   alternative=proposition de choix   related=dependant
					MimeMultipart mimeContent = (MimeMultipart) part.getContent();
					MimeMultipart newMimeContent = new MimeMultipart();
					if (part.isMimeType("multipart/mixed"))
					{
						newMimeContent.setSubType("mixed");
					}
					else
					if (part.isMimeType("multipart/alternative"))
					{
						newMimeContent.setSubType("alternative");
					}
					else
					if (part.isMimeType("multipart/related"))
					{
						newMimeContent.setSubType("related");
					}

					for (int i = 0; i < mimeContent.getCount(); i++)
					{
						newMimeContent.addBodyPart(
							this.parse( (MimePart) mimeContent.getBodyPart(i),
												 row));
					}
					msgResult.setContent(newMimeContent);
					mimeContent = null;
				}
				msgResult.saveChanges();
				return(msgResult);
			}
			catch (MessagingException ex1)
			{
				throw new FrontlineException("[MessagesBean.Mail.parse()]" +
					" a Messaging error has occured");
			}
			catch (IOException ex2)
			{
				throw new FrontlineException("[MessagesBean.Mail.parse()]" +
					" an IO error has occured");
			}
		}

		/**
		 * Sends one personalised message and records it in EmailSent. row supplies id, type,
		 * resend, emsID, email, token and the tag values; resend must be present because it is
		 * read without a null check. The EmailSent write runs in finally, so it also happens after
		 * a failed send, with the status set by whichever catch fired. Returns true once
		 * Transport.send returns.
		 */
		public boolean sendParsedMail(Hashtable row, Address[] pTo, String emaID)
		throws FrontlineException
		{
			boolean fSuccessfullSend = false;
			String objID = row.get("id") != null ? (String)row.get("id") : "";
			// Name of the column that holds the related object ID: a type value of Per gives
			// EmsPerID. An absent type gives an empty name, which isColumnName rejects.
			String strObj = row.get("type") != null ? "Ems" + (String)row.get("type") + "ID" : "";
			boolean resend = ((String)row.get("resend")).equals("true") ;

			// The actor written as creator and modifier comes from the session attribute actorID,
			// or from the System actor when the bean has no session.
			String actID = null;
			// Si il y a une session, on recupere l'utilisateur courant
			if (MessagesBean.this.session != null)
				actID = (String)MessagesBean.this.session.getAttribute("actorID");
			// sinon on valide que c'est le system
			else
				actID = Utils.validateActor(context,"System",null);

			java.util.Date now = new java.util.Date();

		    IdFactory myIdFactory = context.getIdFactory();
			String emsID = null;
			// A resend reuses the emsID from the row, so the existing EmailSent row is updated. A
			// first send takes a new ID, which parse also writes into /getPic links.
			if (resend)
				emsID = (String)row.get("emsID");
			else
				emsID = myIdFactory.getID();

			// Stays -1 after a successful send; the catches below set 4 for a malformed address
			// and 5 for the other failures.
			int emsStatus = -1;
			String emsEmail = (String)row.get("email");
			// When row has no email, the first recipient's address is recorded instead; an Address
			// that is not an InternetAddress is recorded through toString.
			if (emsEmail == null && pTo != null && pTo.length > 0)
				emsEmail = pTo[0] instanceof InternetAddress ? ((InternetAddress)pTo[0]).getAddress() : pTo[0].toString();
			String emsEmaID = emaID;

			PreparedStatement stmt = null;
			Connection cx = null;
			try
			{
				try
				{
					// On genere le MimeMessage parse soit avec les paramètres transmis, soit avec ceux du membre msg
					this.hashTagsValue = new Hashtable();
					// Each tag text is mapped to the value its Tag computes from row. When
					// hashTags is null, because getTagsList was not called or found nothing, no
					// tags are replaced.
					if (hashTags != null)
					{
						Enumeration keys = hashTags.keys();
						while (keys.hasMoreElements())
						{
							String key = (String) keys.nextElement();
							this.hashTagsValue.put(key,((MessagesBean.Tag) hashTags.get(key)).parse(row));
						}
					}
					// On genere le message parse
					MimeMessage parsedMsg = this.parse(this.msg, row, emsID);
					// Reset after parsing so no values linger. If parse throws, the field stays
					// set until the next send rebuilds it.
					this.hashTagsValue = null;
					if (pTo != null && pTo.length > 0)
						 	 parsedMsg.setRecipients(Message.RecipientType.TO, pTo);
					else
					{
						 // Without explicit recipients, the row's email serves both as the address
						 // and as the value recorded in EmailSent.
						 emsEmail = (String)row.get("email");
						 String address = (String)row.get("address");
						 InternetAddress inetAddress = new InternetAddress(emsEmail);
						 parsedMsg.setRecipient(Message.RecipientType.TO, inetAddress);
					}

					// Send the MimeMessage
					Transport.send(parsedMsg);
					parsedMsg = null;
					fSuccessfullSend = true;
				}
				catch (AddressException ex)
				{
					logger.error("[sendParsedMail()] mail not send " +
						"("+ex.getClass().getName() + " : " + ex.getMessage() + ")");
					// AddressException is a subclass of MessagingException, so its catch must come
					// first for status 4 to be set.
					emsStatus = 4;
				}
				catch (SendFailedException ex)
				{
					logger.error("[sendParsedMail()] "+ex.getClass().getName() + " unable to connect to mail server (" + ex.getMessage() + ")");
					emsStatus = 5;
				}
				catch (MessagingException ex)
				{
					logger.error("[sendParsedMail()] "+ex.getClass().getName() + " unable to connect to mail server (" + ex.getMessage() + ")");
					emsStatus = 5;
				}
				catch (Exception ex)
				{
					logger.error("[sendParsedMail()] mail not send ("+ex.getClass().getName() + " : " + ex.getMessage() + ")");
					emsStatus = 5;
				}

			}
			finally
			{
				try
				{
					// A fresh connection is taken from the context for the log write and closed in
					// the inner finally.
					cx = context.getConnection();

						java.sql.Timestamp nowTs = new java.sql.Timestamp(now.getTime());
						if (resend)
						{
							// The update is matched on the emailing ID and the lower-cased
							// address, so emsEmail must not be null here.
							String query = Utils.formatPreparedStatementQueryForUnicode(context,
									"Update EmailSent set EmsStatus = ? , EmsUpd = ?"
									+ " where EmsEmaID = ? And lower(EmsEmail) = ?", new int[] {3, 4});
							stmt = cx.prepareStatement(query);
							stmt.setInt(1, emsStatus);
							stmt.setTimestamp(2, nowTs);
							stmt.setString(3, emsEmaID);
							stmt.setString(4, emsEmail.toLowerCase());
						}
						else
						{
							// strObj is concatenated into the SQL as a column name, so it must
							// pass isColumnName; otherwise the SQLException is logged and no row
							// is written.
							if (!isColumnName(strObj))
								throw new SQLException("invalid column name " + strObj);
							String query = Utils.formatPreparedStatementQueryForUnicode(context,
										"INSERT INTO EmailSent ( EmsID, EmsEmail, EmsEmaID, EmsStatus, EmsCreID, EmsModID, EmsUpd, EmsCrDt, "
										+ strObj + " ) "
										+ "VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)", new int[] {1, 2, 3, 5, 6, 9});
							stmt = cx.prepareStatement(query);
							stmt.setString(1, emsID);
							stmt.setString(2, emsEmail);
							stmt.setString(3, emsEmaID);
							stmt.setInt(4, emsStatus);
							stmt.setString(5, actID);
							stmt.setString(6, actID);
							stmt.setTimestamp(7, nowTs);
							stmt.setTimestamp(8, nowTs);
							stmt.setString(9, objID);
						}
						stmt.executeUpdate();

				}
				catch (SQLException e)
				{
					// Failures of the log write are only logged, so the return value reflects the
					// send alone.
					logger.error( "Insert failed :" + e.getMessage());
				}
				finally
				{
					try {
						// Closing is attempted even when stmt or cx was never set; the resulting
						// exceptions are ignored.
						stmt.close();
					}
					catch (Exception ex) { }
					try {
						cx.close();
					}
					catch (Exception ex) { }
				}
			}
			return(fSuccessfullSend);
		}

		/**
		 * Accepts a non-empty name made only of letters, digits and underscores. EmsPerID passes;
		 * Ems Per, Ems;x, null and the empty string fail.
		 */
		private boolean isColumnName(String name)
		{
			if (name == null || name.length() == 0)
				return false;
			for (int i = 0; i < name.length(); i++)
			{
				char c = name.charAt(i);
				if (!(Character.isLetterOrDigit(c) || c == '_'))
					return false;
			}
			return true;
		}

		/**
		 * Older personalised send with no EmailSent record, no HTML escaping and no ems parameter.
		 * Without recipients it passes the row's address string to setRecipients, which parses it
		 * as an address list. On any failure, including tag errors, it logs and returns false.
		 */
		public boolean sendParsedMail(Hashtable row, Address[] pTo)
		throws FrontlineException
		{
				boolean fSuccessfullSend = false;
			try
			{

				if (this.transport == null)
				{
					this.transport = this.mailSession.getTransport("smtp");
					this.transport.connect();
				}
				// On genere le texte parse soit avec les paramètres transmis, soit avec ceux du membre msg
				this.hashTagsValue = new Hashtable();
				if (hashTags != null)
				{
					Enumeration keys = hashTags.keys();
					while (keys.hasMoreElements())
					{
						String key = (String) keys.nextElement();
						this.hashTagsValue.put(key,((MessagesBean.Tag)hashTags.get(key)).parse(row));
					}
				}

				// On genere le message parse
				MimeMessage parsedMsg = this.parse(this.msg,row);
				this.hashTagsValue = null;
				if (pTo != null && pTo.length > 0)
					parsedMsg.setRecipients(Message.RecipientType.TO,pTo);
				else
					parsedMsg.setRecipients(Message.RecipientType.TO, (String)row.get("address"));
				Transport.send(parsedMsg);
				parsedMsg = null;
				fSuccessfullSend = true;
			}
			catch (Exception ex)
			{
				logger.error( "[sendParsedMail()] "+ex.getClass().getName() + " : " + ex.getMessage());
			}
			return(fSuccessfullSend);
		}

		/**
		 * Changes the template msg, so the new From applies to later sends and to the copies made
		 * by parse. Does nothing when msg is null.
		 */
		public void setFrom(Address sender)
			throws FrontlineException
		{
			try
			{
				if (this.msg != null)
				{
					this.msg.setFrom(sender);
				}
			}
			catch (Exception ex)
			{
				throw new FrontlineException("[MessagesBean.Mail.setFrom()] " +
					ex.getClass().getName() + " : " + ex.getMessage());
			}
		}

		/**
		 * String variant of setFrom; a malformed address is rethrown as a FrontlineException.
		 */
		public void setFrom(String sender)
			throws FrontlineException
		{
			try
			{
				if (this.msg != null)
				{
					this.msg.setFrom(new InternetAddress(sender));
				}
			}
			catch (Exception ex)
			{
				throw new FrontlineException("[MessagesBean.Mail.setFrom()] " +
					ex.getClass().getName() + " : " + ex.getMessage());
			}
		}

		/**
		 * Replaces Reply-To on the template; JavaMail removes the header when replyTo is null.
		 */
		public void setReplyTo(Address[] replyTo)
			throws FrontlineException
		{
			try
			{
				if (this.msg != null)
				{
					this.msg.setReplyTo(replyTo);
				}
			}
			catch (Exception ex)
			{
				throw new FrontlineException("[MessagesBean.Mail.setReplyTo()] " +
					ex.getClass().getName() + " : " + ex.getMessage());
			}
		}

		/**
		 * A null array leaves Reply-To untouched, unlike the Address overload.
		 */
		public void setReplyTo(String[] pReplyTo)
			throws FrontlineException
		{
			Address[] replyTo = null;
			try
			{
				if (pReplyTo != null)
				{
					replyTo = new InternetAddress[pReplyTo.length];
					for (int i = 0; i < pReplyTo.length; i++)
						replyTo[i] = new InternetAddress(pReplyTo[i]);
					setReplyTo(replyTo);
				}
			}
			catch (AddressException ex)
			{
				throw new FrontlineException("[MessagesBean.Mail.setReplyTo()] " +
					ex.getClass().getName() + " : " + ex.getMessage());
			}
		}

		/**
		 * Replaces the CC list on the template msg; JavaMail removes the header when pCc is null.
		 */
		public void setCc(Address[] pCc)
			throws FrontlineException
		{
			try
			{
				if (this.msg != null)
				{

					this.msg.setRecipients(Message.RecipientType.CC, pCc);
				}
			}
			catch (Exception ex)
			{
				throw new FrontlineException("[MessagesBean.Mail.setCc()] " +
					ex.getClass().getName() + " : " + ex.getMessage());
			}
		}



		/**
		 * A null array leaves CC untouched. A malformed entry throws before anything changes.
		 */
		public void setCc(String[] pCc)
			throws FrontlineException
		{
			Address[] cc = null;
			try
			{
				if (pCc != null)
				{
					cc = new InternetAddress[pCc.length];
					for (int i = 0; i < pCc.length; i++)
						cc[i] = new InternetAddress(pCc[i]);
					setCc(cc);
				}
			}
			catch (AddressException ex)
			{
				throw new FrontlineException("[MessagesBean.Mail.setCc()] " +
					ex.getClass().getName() + " : " + ex.getMessage());
			}
		}
	}

	/**
	 * Deprecated background sender for a population. It builds one SQL query over PopulationEntry
	 * that returns names, addresses, marking keys and tag columns. For each row it then sends or
	 * queues a mail and applies the marking updates. Errors that end the run are only logged, by
	 * the outer catch in run.
	 */
	@Deprecated
	private class SendThread extends Thread {

		private Mail msgMail = null;
		private String popID = null;
		/**
		 * Extra query groups appended after the built-in conditions.
		 */
		private String[][] popQuery = null;
		/**
		 * Pairs of field path and value, written to the matched records after each recipient is
		 * handled; a null value sets the column to null.
		 */
		private String[][] mark = null;
		/**
		 * Field paths tried in order for the address; the first non-null value in a row wins.
		 */
		private String[] mailFields = null;
		private FlContext context = null;
		private boolean toCustomize = false;
		/**
		 * When true, recipients become Operation rows under one OperationGroup instead of being
		 * sent at once.
		 */
		private boolean queued = false;
		private Date activationDate = null;

		public SendThread(Mail pMsgMail, String pPopID, String[][] pPopQuery,
				String[][] pMark, String[] pMailFields, boolean pToCustomize,
				boolean pQueued, Date pActivationDate) {
			this.msgMail = pMsgMail;
			this.popID = pPopID;
			this.popQuery = pPopQuery;
			this.mark = pMark;
			// Without fields from the caller, four default address paths are tried: one under
			// PpeSilID, one under PpePerID and two under PpeJouID.
			this.mailFields = pMailFields != null ? pMailFields :
				new String[] {"PpeSilID:SilMail", "PpePerID:PerMail",
				"PpeJouID:JouProMail", "PpeJouID:JouPerMail"};
			this.context = MessagesBean.this.context;
			this.toCustomize = pToCustomize;
			this.queued = pQueued;
			this.activationDate = pActivationDate;
		}

		/**
		 * Direct-send variant: queued stays false and activationDate stays null.
		 */
		public SendThread(Mail pMsgMail, String pPopID, String[][] pPopQuery,
				String[][] pMark, String[] pMailFields, boolean pToCustomize) {
			this.msgMail = pMsgMail;
			this.popID = pPopID;
			this.popQuery = pPopQuery;
			this.mark = pMark;
			this.mailFields = pMailFields != null ? pMailFields :
				new String[] {"PpeSilID:SilMail", "PpePerID:PerMail",
				"PpeJouID:JouProMail", "PpeJouID:JouPerMail"};
			this.context = MessagesBean.this.context;
			this.toCustomize = pToCustomize;
		}

		public void run() {
			try {
				// indexMail and indexMark stay -1 when their columns are absent; once set, they
				// are 1-based ResultSet column numbers.
				int indexMail = -1;
				int indexMark = -1;
				String operationGroupID = null;
				int operationGroupIndex = 0;

				/**
				 * Queued sending mode : Prepare an OperationGroup which will
				 * contain an Operation for each receiver
				 */
				if (this.queued) {
					// The group's data holds what is needed to rebuild the mail later: the message
					// ID, the sender addresses, the population ID and the customise flag.
					Hashtable hashtable = new Hashtable();
					hashtable.put("msgID", MessagesBean.this.getMsgID());
					hashtable.put("sender", msgMail.getMimeMessage().getFrom());
					hashtable.put("popID", this.popID);
					hashtable.put("toCustomize", new Boolean(this.toCustomize));
					OperationGroupBean opg =
						new OperationGroupBean(this.context);
					opg.setOpgType(MessagesBean.this.context.getDataDictionary()
							.getRefIdByCode("OpgType","MAIL"));
					opg.setOpgActivation(this.activationDate);
					opg.setOpgData(hashtable);
					// The group is saved first so its ID can be set on each Operation.
					opg.save();
					operationGroupID = opg.getOpgID();
				}

				Vector vectUpdQueries = null;
				/**
				 * colonnes principales utilisées dans les requêtes
				 */
				String[] rootFields = {
					"PpeSilID",	"PpeSilID:SilFstName", "PpeSilID:SilName",
					"PpePerID",	"PpePerID:PerFstName", "PpePerID:PerName",
					"PpeJouID",	"PpeJouID:JouFstName", "PpeJouID:JouName"};

				// The nine root columns fill ResultSet columns 1 to 9 as three groups of ID, first
				// name and name, starting at columns 1, 4 and 7.
				Vector vectFields = new Vector();
				for (int i = 0; i < rootFields.length; i++)
					vectFields.addElement(rootFields[i]);

				/**
				 * colonnes relatives aux mails
				 */
				if (this.mailFields != null) {
					// Address columns start right after the root columns: with the nine root
					// fields, indexMail is 10.
					indexMail = vectFields.size() + 1;
					for (int i = 0; i < this.mailFields.length; i++)
							vectFields.addElement(this.mailFields[i]);
				}
				/**
				 * colonnes relatives aux marques de vidage
				 */
				if (this.mark != null) {
					// Marking columns start after the address columns; with the four default
					// address fields, that is column 14.
					indexMark = vectFields.size() + 1;
					Hashtable hashMark = new Hashtable();
					DataDictionary dico = this.context.getDataDictionary();
					int i = 0;
					// Mark entries are grouped by the path before the last colon, so several
					// fields on the same linked record share one UPDATE.
					while (i < this.mark.length) {
						try {
							String fldSql = null;
							String fldPath = null;
							// Pas de PATH :
							//   ça veut dire que le champ concerne la table PopulationEntry
							if (this.mark[i][0].lastIndexOf(":") == -1) {
								// The group key is then PpeID, selected as a column so that its
								// row value becomes the UPDATE parameter.
								fldSql = this.mark[i][0];
								fldPath = "PpeID";
							} else {
								// For A:B:C the field is C and the path is A:B. The path becomes a
								// selected column whose value is the key for the UPDATE.
								fldSql = this.mark[i][0].substring(this.mark[i][0].lastIndexOf(":") + 1);
								fldPath = this.mark[i][0].substring(0,this.mark[i][0].lastIndexOf(":"));
							}
							FieldBean fldBean = dico.getFieldByName(fldSql);
							ObjectsBean objBean = dico.getTable("id",fldBean.getFldObjID());
							// The first field on a path creates the group, with its table name and
							// its key column, which is the table radical plus ID.
							Hashtable row = (Hashtable)hashMark.get(fldPath);
							if (row == null) {
								row = new Hashtable();
								row.put("objSql",objBean.getObjSql());
								row.put("key", objBean.getObjRadical() + "ID");
							}
							Vector vectUpdFields = row.get("fields") == null ?
								new Vector() : (Vector)row.get("fields");
							if (this.mark[i][1] == null) {
								vectUpdFields.addElement(fldSql + " = null");
							} else {
								// The mark value is converted to the Java type that matches the
								// field's type code, then formatted as an SQL literal; a
								// conversion failure lands in the catch below.
								String fmtFld = this.getJavaType(
									dico.getRefCode("FldFltID",
									fldBean.getFldFltID()));

								vectUpdFields.addElement(fldSql + " = " +
								Utils.formatToSQL(this.context,
									this.convertToJava(this.mark[i][1],fmtFld)));
							}
							row.put("fields",vectUpdFields);
							hashMark.put(fldPath,row);
							i++;
						}
						catch (Exception ex) {
							// One bad mark entry aborts the whole run before any mail is sent.
							throw new FrontlineException(
								"error on mark fields");
						}
					}
					// Queries and their key columns are added in one pass over the same
					// enumeration, so the j-th prepared statement pairs with ResultSet column
					// indexMark+j.
					Enumeration keys = hashMark.keys();
					vectUpdQueries = new Vector();
					while (keys.hasMoreElements()) {
						String key = (String)keys.nextElement();
						Hashtable row = (Hashtable)hashMark.get(key);
						// Each query sets the grouped fields and filters on one parameter, the
						// record key read from the row.
						vectUpdQueries.addElement(Utils.formatPreparedStatementQueryForUnicode(this.context,
							"UPDATE " + (String)row.get("objSql") +
							" SET " + Utils.implodeList((Vector)row.get("fields"),
							", ") + " WHERE " + (String)row.get("key") +
							" = ?", new int[] {1}));
						vectFields.addElement(key);
					}
					hashMark = null;
				}
				/**
				 * colonnes relatives aux tags si personnalisation demandée
				 */
				Vector vectTags = null;
				if (this.toCustomize) {
					// Customisation: each of the three person links is resolved to the SQL name of
					// the table it points to, so tag paths stored per table can be prefixed with
					// the right link.
					DataDictionary dico = this.context.getDataDictionary();
					// On commence par retrouver la table de chaque préfixe d'objet

					String[] objPrefixes = {"PpeSilID","PpePerID","PpeJouID"};
					String[] objNames = new String[objPrefixes.length];
					for (int i = 0; i < objPrefixes.length; i++) {
						try {
							// A link that cannot be resolved gets a null name, and its tag columns
							// are skipped.
							objNames[i] = dico.getTable("id",dico.getFieldByName(objPrefixes[i]).getFldFobID()).getObjSql();
						}
						catch (Exception ex) {
							objNames[i] = null;
						}
						objPrefixes[i] += ":";
					}
					// This call also fills the Mail's hashTags, which sendParsedMail needs for
					// substitution.
					vectTags = this.msgMail.getTagsList();
					if (vectTags != null) {
						// A pseudo-tag named token carries the user token. Its entries are keyed
						// Silhouette and Person, so it gets a column only for links whose table
						// name in objNames equals one of those keys.
						Hashtable rowToken = new Hashtable();
						rowToken.put("TagName","token");
						rowToken.put("Silhouette","SilToken");
						rowToken.put("Person","PerToken");
						// on ajoute un Tag "token" pour les URL
						vectTags.addElement(rowToken);
					}
					if (vectTags != null && !vectTags.isEmpty())
						for (int i = 0; i < vectTags.size(); i++) {
							// For each link, nIdx holds the 0-based position of the tag's column
							// in vectFields, or -1 when the tag has no path for that link's table.
							int[] nIdx = new int[objPrefixes.length];
							Hashtable row = (Hashtable)vectTags.elementAt(i);
							String strTagName = (String)row.get("TagName");
							for (int j = 0; j < objNames.length; j++) {
								if (objNames[j] != null &&
											row.get(objNames[j]) != null) {
									// With the prefix PpePerID: and a stored path X.Y, the column
									// path is PpePerID:X:Y.
									String strTagSql = objPrefixes[j] +
										Utils.replace(
										(String)row.get(objNames[j]),
										".",":");
									int index = strTagSql.lastIndexOf(":");
									String tagField = null;
									if (index >= 0)
										tagField = strTagSql.substring(index+1);
									else
										tagField = strTagSql;
									try {
										// When neither looking up the last field nor reading its
										// table ID throws, :Val is added to the path; otherwise
										// the path stays as built.
										dico.getFieldByName(tagField).getFldTabID();
										strTagSql += ":Val";
									}
									catch (Exception ex) {
										// pas de strTagSql:Val
									}
									// Tags that resolve to the same path share one selected
									// column.
									nIdx[j] = vectFields.indexOf(strTagSql);
									if (nIdx[j] == -1) {
										nIdx[j] = vectFields.size();
										vectFields.addElement(strTagSql);
									}
								} else
									nIdx[j] = -1;
							}
							row.put("index",nIdx);
						}
				}

				String[] fields = null;
				boolean useFemRefTable = false;
				// A single address field switches to the listSummary path below, which selects
				// just the link and the address field; several fields use the full column list
				// built above.
				if (this.mailFields.length == 1)
				{
					useFemRefTable = true;
					Vector tmpfld = Utils.explodeList(this.mailFields[0], ":");
					if (tmpfld == null || tmpfld.isEmpty()) {
						throw new FrontlineException(
							"ERROR ON CONSTRUCT FIELDS !!");
					}
					// For PpePerID:PerMail the fields are PpePerID and PpePerID:PerMail; the
					// second is also the key read back from each result row.
					fields = new String[] {(String)tmpfld.get(0),this.mailFields[0]};
				}
				else if (this.mailFields.length > 1)
					fields = (String[])vectFields.toArray(new String[
									vectFields.size()]);

				String[] mailQuery = null;
				// The constructors guarantee mailFields is non-null, so indexMail is positive here
				// and each address field gets a not-null condition.
				if (indexMail > 0)
				{
					// une entrée de population doit avoir une adresse mail (sinon pas question d'envoyer !)
					mailQuery = new String[mailFields.length];
					for (int i = 0; i < mailFields.length; i++)
						mailQuery[i] = mailFields[i] + " <> null";
				}

				String query[][] = null;
				if (this.popQuery != null)
				{
					// Query layout: group 0 matches the population, group 1 excludes removed
					// entries, group 2 holds the address conditions, and the caller's groups
					// follow from index 3.
					query = new String[this.popQuery.length + 3][];
					query[0] = new String[] {"PpePopID = " +
						Utils.formatToSQL(this.context,this.popID)};
					query[1] = new String[] {"PpeRemoved <> 1","PpeRemoved = null"};
					query[2] = mailQuery;
					for (int i = 0; i < this.popQuery.length; i++)
						query[3 + i] = this.popQuery[i];
				}
				else
					query = new String[][] {
						{"PpePopID = " + Utils.formatToSQL(this.context, this.popID)},
						{"PpeRemoved <> 1","PpeRemoved = null"}, mailQuery};

				if (!useFemRefTable) {
					String[] orderBy = new String[] {"PpeSilID"};
					String strQuery = null;
					try {
						// A failure to build the query is logged and leaves strQuery null, so
						// nothing is sent.
						strQuery = new SqlQuery(this.context,"PopulationEntry",
							fields,query,orderBy,true).getSQL();
					}
					catch (Exception ex)
					{
						logger.error("STACK TRACE",ex);
					}

					logger.debug("[MessagesBean.SendThread] query = " + strQuery);
					if (strQuery != null) {
						Connection con = null;
						Statement stmt = null;
						ResultSet row = null;
						Vector vectUpdStmt = null;
						try {
							con = this.context.getConnection();
							stmt = con.createStatement();
							row = stmt.executeQuery(strQuery);
							// Si le marquage est demandé, il faut créer une connexion par update...
							if (indexMark > 0) {
								// One extra connection per marking statement, held open through
								// the whole loop and closed in the finally through
								// updStmt.getConnection.
								vectUpdStmt = new Vector();
								for (int i = 0; i < vectUpdQueries.size(); i++) {
									Connection updCx = this.context.getConnection();
									vectUpdStmt.addElement(updCx.prepareStatement(
										(String)vectUpdQueries.elementAt(i)));
								}
							}

							while (row.next())
							{
								// The first non-null ID among columns 1, 4 and 7 chooses which
								// person group supplies the names. With none, a warning is logged
								// and group 1 is used.
								int index = 1;
								if (row.getObject(1) != null)
									index = 1;
								else if (row.getObject(4) != null)
									index = 4;
								else if (row.getObject(7) != null)
									index = 7;
								else
									logger.warn("[MessagesBean.sendThread:run()] la population entry ne correspond pas ni \ufffd une silhouette ni \ufffd une personne ni \ufffd un journaliste");

								String fstName = (String)row.getObject(index+1);
								String name = (String)row.getObject(index+2);

								String mail = null;
								if (indexMail >= 0) {
									// Address columns are read in their configured order and the
									// first non-null one is kept.
									for (int j = 0; mail == null && j < this.mailFields.length; j++) {
										Object objValue = row.getObject(indexMail+j);
										if (objValue != null && !row.wasNull())
											mail = objValue.toString();
									}
								}
								// la première adresse email saisie est prise
								if (mail == null)
									mail = (String)row.getObject(index+3);

								if (mail != null && !mail.trim().equals(""))
								{
									// The receiver text is the first name, the last name and the
									// address in angle brackets; a blank first or last name is
									// dropped together with its trailing space.
									String strReceiver = (fstName != null && !fstName.trim().equals("") ? fstName + " ":"")
													+ (name != null && !name.trim().equals("") ? name + " ":"") + "<"+mail+">";
									try
									{
										// In this branch idx = (index-1)/3 maps the group starts
										// 1, 4 and 7 to 0, 1 and 2, the position of that link in
										// each tag's nIdx array.
										if (this.toCustomize) {
											// On customise le mail
											// il faut populer la table des valeur des tags
											int idx = (index-1) / 3;
											Hashtable hashRow = new Hashtable();
											hashRow.put("address",strReceiver);
											for (int j = 0; j < vectTags.size(); j++) {
												Hashtable rowTag = (Hashtable)vectTags.elementAt(j);
												String strTagName = (String)rowTag.get("TagName");
												int[] nIdx = (int[])rowTag.get("index");
												if (nIdx[idx] != -1) {
													// nIdx is a 0-based vector position, so adding 1
													// gives the 1-based ResultSet column.
													Object objValue = row.getObject(nIdx[idx]+1);
													if (!row.wasNull())
														hashRow.put(strTagName,objValue);
												}
											}
											// Queued operations store the tag row, with positions
											// counting up from 0 in result order.
											if (this.queued) {
												OperationBean ope =
													new OperationBean(
													this.context);
												ope.setOpeOpgID(operationGroupID);
												ope.setOpePosition(
													operationGroupIndex++);
												ope.setOpeData(hashRow);
												ope.save();
											}
											else
												this.msgMail.sendParsedMail(hashRow);
										} else {
											// Mail that is not customised goes to a single
											// InternetAddress parsed from the receiver text.
											Address[] receiverGpe = {new InternetAddress(strReceiver)};
											if (this.queued)
											{
												OperationBean ope = new OperationBean(this.context);
												ope.setOpeOpgID(operationGroupID);
												ope.setOpePosition(operationGroupIndex++);
												ope.setOpeData(receiverGpe);
												ope.save();
											}
											else
												this.msgMail.sendMail(receiverGpe);
										}

										// Marking runs after the recipient is sent or queued, so a
										// bad address or a FrontlineException skips it through the
										// catches below. Errors from each statement are ignored.
										if (indexMark > 0) {
											for (int j = 0; j < vectUpdStmt.size(); j++) {
												try {
													PreparedStatement updStmt = (PreparedStatement)vectUpdStmt.elementAt(j);
													// A null key means this row has no record on that
													// path, so that update is skipped.
													String strKey = row.getString(indexMark+j);
													if (strKey != null && !row.wasNull()) {
														updStmt.clearParameters();
														updStmt.setString(1,strKey);
														updStmt.execute();
													}
												}
												catch (Exception ex) { }
											}
										}
									}
									catch (AddressException ex)
									{
										logger.error("mail not send " +
											"(" + ex.getClass().getName() + " : " +
											ex.getMessage() + ")");
									}
									catch (FrontlineException ex)
									{
										logger.error("mail not send ("+ ex.getClass().getName() +
											" : " + ex.getMessage() + ")");
									}
								}
							}

						}
						catch(SQLException sqle)
						{
								// An SQL error ends the loop; the connections are still closed in
								// the finally.
								logger.error("[MessagesBean.run()] SQLException : " +
								sqle.getMessage());
						}
						finally
						{
							try
							{
								stmt.close();
							}
							catch (Exception ex) { }
							try
							{
								con.close();
							}
							catch (Exception ex) { }
							if (vectUpdStmt != null) {
								for (int i = 0; i < vectUpdStmt.size(); i++) {
									Statement updStmt = (Statement)vectUpdStmt.elementAt(i);
									Connection cx = null;
									try {
										cx = updStmt.getConnection();
									}
									catch (Exception ex) { }
									try {
										updStmt.close();
									}
									catch (Exception ex) { }
									try {
										cx.close();
									}
									catch (Exception ex) { }
								}
							}
						}
					}
				}
				else if (useFemRefTable)
				{
					// listSummary path: no names, tags or marking; each non-blank address value is
					// sent or queued on its own.
					DataDictionary dico = this.context.getDataDictionary();

					String fldname = fields[0];
					FieldBean field1 = dico.getFieldByName(fldname);
					String currKey = fields[1];
					SqlField sqlF = new SqlField(MessagesBean.this.session, context, currKey);
					FieldBean currField = dico.getFieldByName(sqlF.getField());
					ObjectsBean currObject = dico.getTable("id", currField.getFldObjID());
					Hashtable forcedType = new Hashtable();

					// For a PpeFob field, the link's target table is forced to the table of the
					// address field through the forcedType map passed to listSummary.
					if (fldname.startsWith("PpeFob"))
					{
						field1.setFldFobID(currObject.getObjID());
						forcedType.put(fldname, field1);
					}
					// calcul de la RS
					Vector vectList = PopulationEntryBean.listSummary(
							forcedType, MessagesBean.this.session, this.context, "PopulationEntry", fields, query, null, 0, 0, true);

					if (vectList != null && !vectList.isEmpty())
					{
						String mail = null;
						for (int i=0 ; i<vectList.size() ; i++)
						{
							 mail = (String)((Hashtable)vectList.get(i)).get(currKey);

							if (mail != null && !mail.trim().equals(""))
							{
								String strReceiver = "<"+mail+">";
								try
								{
									Address[] receiverGpe = {new InternetAddress(strReceiver)};
									if (this.queued)
									{
										OperationBean ope = new OperationBean(this.context);
										ope.setOpeOpgID(operationGroupID);
										ope.setOpePosition(operationGroupIndex++);
										ope.setOpeData(receiverGpe);
										ope.save();
									}
									else
										this.msgMail.sendMail(receiverGpe);
								}
								catch (AddressException ex)
								{
									logger.error("mail not send " +
											"(" + ex.getClass().getName() + " : " +
											ex.getMessage() + ")");
								}
								catch (FrontlineException ex)
								{
									logger.error("mail not send ("+ ex.getClass().getName() +
											" : " + ex.getMessage() + ")");
								}
							}
						 }
					}
				}
			}
			catch (Exception ex) {
				// Any remaining error, including mark or tag failures, ends the run here with only
				// a log entry.
				logger.error("[MessageBean.Sendhread] ERROR - " + ex.getClass().getName() +
								" : " + ex.getMessage());
			}
		}



	/**
	 * Converts a value to the Java class named by pType. A String becomes a Boolean (true, yes or
	 * 1 in any case give true), a Date through Utils.formatFromWeb, a number class through its
	 * valueOf, or stays a String. A Date, Boolean or Number converts to String or to its own type,
	 * and a Number also to another number class. An InputStream passes only for byte[]. A null
	 * value returns null; unsupported pairs throw coded FrontlineExceptions.
	 */
	private Object convertToJava(Object pValue, String pType)
		throws FrontlineException
	{
		Object objResult = null;
		if (pValue != null)
		{
			try {
				if (pValue instanceof InputStream)
				{
					if ("byte[]".equalsIgnoreCase(pType))
						objResult = pValue;
					else
						throw new FrontlineException("FL03005-");
				}
				else if (pValue instanceof String)
				{
					if ("java.lang.Boolean".equalsIgnoreCase(pType))
						objResult = new Boolean("true".equalsIgnoreCase((String)pValue) ||
							"yes".equalsIgnoreCase((String)pValue) ||
							"1".equalsIgnoreCase((String)pValue));
					else if ("java.util.Date".equalsIgnoreCase(pType))
					{
						try	{
							objResult = Utils.formatFromWeb((String)pValue);
						}
						catch (Exception ex)	{
							throw new FrontlineException("FL03006-");
						}
					}
					else if ("java.lang.Float".equalsIgnoreCase(pType) ||
												"java.lang.Double".equalsIgnoreCase(pType) ||
												"java.lang.Integer".equalsIgnoreCase(pType) ||
												"java.lang.Long".equalsIgnoreCase(pType) ||
												"java.lang.Short".equalsIgnoreCase(pType))
					{
						try
						{
							// Class.forName needs the exact class name, so a pType that matched
							// only because the tests above ignore case fails here and is rethrown
							// as FL03006-.
							objResult = Class.forName(pType).
								getMethod("valueOf",new Class[] {String.class}).
								invoke(null,new Object[] {pValue});
						}
						catch (Exception ex)
						{
							throw new FrontlineException("FL03006-");
						}
					}
					else if ("java.lang.String".equalsIgnoreCase(pType))
						objResult = pValue;
					else
						throw new FrontlineException("FL03006-");
				}
				else if (pValue instanceof Date)
				{
					if ("java.lang.String".equalsIgnoreCase(pType))
						objResult = Utils.formatToWeb((Date)pValue,true);
					else if ("java.util.Date".equalsIgnoreCase(pType))
						objResult = pValue;
					else
						throw new FrontlineException("FL03006-");
				}
				else if (pValue instanceof Boolean)
				{
					if ("java.lang.String".equalsIgnoreCase(pType))
						objResult = ((Boolean)pValue).booleanValue() ? "true" : "false";
					else if ("java.lang.Boolean".equalsIgnoreCase(pType))
						objResult = pValue;
					else
						throw new FrontlineException("FL03006-");
				}
				else if (pValue instanceof Number)
				{
					// Number targets narrow or widen through the Number accessors: a Long 70000
					// converted to Short gives 4464.
					if ("java.lang.String".equalsIgnoreCase(pType))
						objResult = pValue.toString();
					else if ("java.lang.Float".equalsIgnoreCase(pType))
						objResult = new Float(((Number)pValue).floatValue());
					else if ("java.lang.Double".equalsIgnoreCase(pType))
						objResult = new Double(((Number)pValue).doubleValue());
					else if ("java.lang.Integer".equalsIgnoreCase(pType))
						objResult = new Integer(((Number)pValue).intValue());
					else if ("java.lang.Long".equalsIgnoreCase(pType))
						objResult = new Long(((Number)pValue).longValue());
					else if ("java.lang.Short".equalsIgnoreCase(pType))
						objResult = new Short(((Number)pValue).shortValue());
					else
						throw new FrontlineException("FL03006-");
				}
				else
					throw new FrontlineException("FL03004-");
			}
			catch (FrontlineException ex)
			{
				throw ex;
			}
			catch (Exception ex1)
			{
				// Unexpected exceptions get their own code, while FrontlineExceptions pass through
				// unchanged above.
				throw new FrontlineException("FL03003-");
			}
		}
			return objResult;
	}


	/**
	 * Maps an SQL type code name to the Java class name used by convertToJava, ignoring case. An
	 * unmatched code returns null, which convertToJava rejects for any non-null value.
	 */
	private String getJavaType(String refType)
	{
		String strResult = null;
		if ("BIT".equalsIgnoreCase(refType))
			strResult = "java.lang.Boolean";
		else if ("TIMESTAMP".equalsIgnoreCase(refType) ||
			 "DATE".equalsIgnoreCase(refType) ||
			 "TIME".equalsIgnoreCase(refType))
			strResult = "java.util.Date";
		else if ("BINARY|VARBINARY|LONGVARBINARY|BLOB".equalsIgnoreCase(refType)){
			strResult = "byte[]";}
		else if ("REAL".equalsIgnoreCase(refType))
			strResult = "java.lang.Float";
		else if ("FLOAT|DOUBLE".equalsIgnoreCase(refType))
			strResult = "java.lang.Double";
		else if ("INTEGER".equalsIgnoreCase(refType))
			strResult = "java.lang.Integer";
		else if ("BIGINT".equalsIgnoreCase(refType))
			strResult = "java.lang.Long";
		else if ("SMALLINT".equalsIgnoreCase(refType))
			strResult = "java.lang.Short";
		else if ("CHAR|VARCHAR|LONGVARCHAR|CLOB".equalsIgnoreCase(refType))
			strResult = "java.lang.String";
		return strResult;
	}
	}

	/**
	 * Deprecated tag parser, with one instance per distinct tag text. The text between the $$
	 * delimiters holds the name followed by attribute=value pairs, and parse turns a row value
	 * into display text.
	 */
	@Deprecated
	class Tag
	{
		private String name = null;
		/**
		 * Text used when the row has no value for the tag.
		 */
		private String alt = null;
		/**
		 * Either a keyword (date, time, int or money) that selects a mask, or a pattern used as
		 * both the date and the number mask.
		 */
		private String format = null;
		/**
		 * Inserted between repeated values, with postText before it and preText after it.
		 */
		private String separator = null;
		private String preText = null;
		private String postText = null;
		private boolean html = false;
		private String dateMask = "dd/MM/yyyy HH:mm";
		private String numberMask = "#,##0.##";

		public Tag(String pStr, boolean pHtml)
			throws FrontlineException
		{
			// The two-character delimiters are cut from both ends, then the rest is split into
			// words. A space ends a word and an equals sign ends a name. Double quotes let a value
			// hold spaces or equals signs, and a backslash keeps the next character literally.
			String buffer = pStr.substring(2, pStr.length() - 2).trim();
			Hashtable hashAttribute = new Hashtable();
			int index = 0;
			StringBuffer strBuffer = new StringBuffer();
			boolean isValue = false;
			boolean isSpecial = false;
			String attName = null;
			String attValue = null;

			for (index = 0; index < buffer.length(); index++)
			{
					char c = buffer.charAt(index);
					// Inside quotes, spaces and equals signs are kept as part of the value.
					if (!isValue && (c == '=' || c == ' '))
					{
						if (attName == null)
							attName = strBuffer.toString();
						else
							attValue = strBuffer.toString();
						if (c == ' ')
						{
							// Sans valeur, seul le premier mot (le nom du tag) est admis
							if (attValue == null)
							{
								// A word without a value is accepted as the tag name only when it
								// starts the text, since after the first word index equals its
								// length. Any later word without a value throws.
								if (index == attName.length())
									name = attName;
								else
									throw new FrontlineException(
										"[Tag] attribute '" + attName + "'"+
										" has no value");
							}
							else
								hashAttribute.put(attName,attValue);

							attName = null;
							attValue = null;
						}
						strBuffer = new StringBuffer();
						isValue = false;
						isSpecial = false;
					}
					else if (isSpecial)
					{
						strBuffer.append(c);
						isSpecial = false;
					}
					else if (c == '\\')
						isSpecial = true;
					else if (c == '"')
						isValue = !isValue;
					else
						strBuffer.append(c);
			}
			// The last word has no trailing space, so it is stored after the loop.
			if (attName == null)
				attName = strBuffer.toString();
			else
				attValue = strBuffer.toString();
			if (attName != null)
			{
				if (attValue == null)
				{
					// Here index equals the text length, so a lone name works only when it is the
					// whole text, as in $$First$$. A final attribute without a value throws.
					if (index == attName.length())
						name = attName;
					else
						throw new FrontlineException("[Tag] attribute '" +
										attName + "' has no value");
				}
				else
					hashAttribute.put(attName,attValue);
			}
			// Missing text attributes default to empty strings; format stays null when absent.
			this.alt = (hashAttribute.get("alt") == null) ? "" : (String)hashAttribute.get("alt");
			this.format = (String)hashAttribute.get("format");
			this.separator = (hashAttribute.get("separator") == null) ? "" : (String)hashAttribute.get("separator");
			this.preText = (hashAttribute.get("preText") == null) ? "" : (String)hashAttribute.get("preText");
			this.postText = (hashAttribute.get("postText") == null) ? "" : (String)hashAttribute.get("postText");
			// format date gives dd/MM/yyyy, time gives HH:mm, int gives #,##0 and money gives
			// #,##0.00; any other value replaces both masks.
			if (this.format != null)
			{
				if (this.format.equalsIgnoreCase("date"))
					this.dateMask = "dd/MM/yyyy";
				else if (this.format.equalsIgnoreCase("time"))
					this.dateMask = "HH:mm";
				else if (this.format.equalsIgnoreCase("int"))
					this.numberMask = "#,##0";
				else if (this.format.equalsIgnoreCase("money"))
					this.numberMask = "#,##0.00";
				else
					this.dateMask = this.numberMask = this.format;
			}
		}

		public String getName()
		{
			return(this.name);
		}

		/**
		 * Formats the row value stored under a dollar sign plus the tag name. A Vector gives one
		 * formatted entry per element, and a single value is treated as a one-element list. With
		 * preText [, postText ], separator , and the values a and b, the result is [a],[b]. A
		 * missing value returns alt.
		 */
		public String parse(Hashtable row) throws FrontlineException
		{
			String strResult = null;

			Object obj = row.get("$" + this.name);
			if (obj != null)
			{
				Vector vectObj = null;
				// A Vector from the row is formatted in place, so its dates and numbers are
				// replaced by strings in the caller's row.
				if (obj instanceof Vector)
					vectObj = (Vector) obj;
				else
				{
					vectObj = new Vector();
					vectObj.addElement(obj);
				}
				for (int i = 0; i < vectObj.size(); i++)
				{
					obj = vectObj.elementAt(i);
					if (obj instanceof Date)
					{
						// Dates use dateMask, which defaults to dd/MM/yyyy HH:mm.
						SimpleDateFormat sdf = new SimpleDateFormat(this.dateMask);
						vectObj.setElementAt(sdf.format((Date) obj), i);
					}
					else if (obj instanceof Byte)
						vectObj.setElementAt(obj.toString(), i);
					else if (obj instanceof Integer)
					{
						// Numbers use numberMask through DecimalFormat. With the default #,##0.##,
						// an Integer 1234 prints as 1,234 under a locale that groups with commas,
						// and a Double 2.5 prints as 2.5.
						DecimalFormat df = new DecimalFormat(this.numberMask);
						vectObj.setElementAt(df.format(((Integer) obj).longValue()), i);
					}
					else if (obj instanceof Long)
					{
						DecimalFormat df = new DecimalFormat(this.numberMask);
						vectObj.setElementAt(df.format(((Long) obj).longValue()), i);
					}
					else if (obj instanceof Float)
					{
						DecimalFormat df = new DecimalFormat(this.numberMask);
						vectObj.setElementAt(df.format(((Float) obj).doubleValue()), i);
					}
					else if (obj instanceof Double)
					{
						DecimalFormat df = new DecimalFormat(this.numberMask);
						vectObj.setElementAt(df.format(((Double) obj).doubleValue()), i);
					}
					else if (obj instanceof String)
						vectObj.setElementAt(obj, i);
					else
					{
						// Other types, such as a Boolean, are rejected.
						logger.error("[MessagesBean.Tag.parse()] unknown value format");
						throw new FrontlineException("[MessagesBean.Tag.parse()] unknown value format");
					}
				}
				strResult = this.preText + Utils.implodeList(vectObj, this.postText + this.separator + this.preText) + this.postText;
			}
			else
				strResult = this.alt;
			return(strResult);
		}
	}

	/**
	 * Each constructor sets SQL_TABLE_NAME so that the BasicBean operations target the Messages
	 * table.
	 */
	public MessagesBean()
		throws FrontlineException
	{
		super();
		SQL_TABLE_NAME = "Messages";
	}

	public MessagesBean(FlContext context)
		throws FrontlineException
	{
		super();
		SQL_TABLE_NAME = "Messages";
		this.context = context;
	}

	public MessagesBean(String id, FlContext context)
		throws FrontlineException, AccessDeniedException
	{
		super();
		SQL_TABLE_NAME = "Messages";
		this.context = context;
		try
		{
			// Loading failures are rethrown with the ID in the message; AccessDeniedException
			// passes through as declared.
			populateFromID(id);
		}
		catch (FrontlineException ex)
		{
			throw new FrontlineException("[MessagesBean.populateFromRS()]" +
				" unable to initialize bean with id = " + id + " (" +
				ex.getMessage() + ")");
		}
	}

	public MessagesBean(String id, HttpSession session)
		throws FrontlineException, AccessDeniedException
	{
		super();
		SQL_TABLE_NAME = "Messages";
		this.session = session;
		// The session variants also keep the session, which Mail.sendParsedMail reads for the
		// actorID attribute.
		initializeContext(session);
		try
		{
			populateFromID(id);
		}
		catch (FrontlineException ex)
		{
			throw new FrontlineException("[MessagesBean.populateFromRS()]" +
				" unable to initialize bean with id = " + id + " (" +
				ex.getMessage() + ")");
		}
	}

	public MessagesBean(ResultSet rs, FlContext context)
		throws FrontlineException, AccessDeniedException
	{
		super();
		SQL_TABLE_NAME = "Messages";
		this.context = context;
		try
		{
			// A failing ResultSet read is only logged; the bean keeps whatever fields were read
			// before the error.
			populateFromRS(rs);
		}
		catch (SQLException ex)
		{
			logger.error("[MessagesBean] SQLException : " +
				ex.getMessage());
			logger.error("[MessagesBean] SQLState : " +
				ex.getSQLState());
			logger.error("[MessagesBean] Vendor : " +
				ex.getErrorCode());
		}
	}

	public MessagesBean(ResultSet rs, HttpSession session)
		throws FrontlineException, AccessDeniedException
	{
		super();
		SQL_TABLE_NAME = "Messages";
		this.session = session;
		initializeContext(session);
		try
		{
			populateFromRS(rs);
		}
		catch (SQLException ex)
		{
			logger.error("[MessagesBean] SQLException : " +
				ex.getMessage());
			logger.error("[MessagesBean] SQLState : " +
				ex.getSQLState());
			logger.error("[MessagesBean] Vendor : " +
				ex.getErrorCode());
		}
	}

	public MessagesBean(HttpSession session)
		throws FrontlineException
	{
		super();
		SQL_TABLE_NAME = "Messages";
		this.session = session;
		initializeContext(session);
	}

	/**
	 * Returns the MIME type of the data in the InputStream
	 *
	 * @return String
	 */
	public String getContentType() {
		// Maps the MsgCtyID reference code to a MIME type for the DataHandler. MIME returns msgCty
		// as stored, TEXT/PLAIN and TEXT/HTML return the matching type, and any other code or a
		// failed lookup returns message/rfc822, so JavaMail reads the body as a complete message
		// with its own headers.
		String contentType;
		DataDictionary dico = this.getContext().getDataDictionary();
		try
		{
			contentType = dico.getRefCode("MsgCtyID", msgCtyID);
		}
		catch (FrontlineException fe)
		{
			contentType = "";
		}
		if ("MIME".equals(contentType)) {
			return msgCty;
		}
		if ("TEXT/PLAIN".equals(contentType))
		{
			return "text/plain";
		}
		if ("TEXT/HTML".equals(contentType))
		{
			return "text/html";
		}
		return "message/rfc822";
	}

	public java.util.Date getCrDt()
		throws FieldNotInitializedException
	{
		if (msgCrDt != null)
			return(msgCrDt);
		else
			throw new FieldNotInitializedException("MsgCrDt");
	}

	public String getCreID()
		throws FieldNotInitializedException
	{
		// An empty string is cleared to null before throwing; the other String getters follow the
		// same rule.
		if (this.msgCreID != null && !"".equals(msgCreID)) {
			return(this.msgCreID);
		} else {
			this.msgCreID = null;
			throw new FieldNotInitializedException("MsgCreID");
		}
	}

	public String getID()
		throws FieldNotInitializedException
	{
		if (this.msgID != null && !"".equals(msgID)) {
			return(this.msgID);
		} else {
			this.msgID = null;
			throw new FieldNotInitializedException("MsgID");
		}
	}

	/**
	 * Each call returns a new stream over msgBody encoded as ISO-8859-1, the same charset Mail
	 * uses for the subject; characters outside that charset are replaced by the encoder. A null
	 * body throws an IOException.
	 */
	public InputStream getInputStream()
		throws IOException
	{
		if (msgBody == null)
			throw new IOException("no data");
		try
		{
			byte[] data;
			data = msgBody
			.getBytes("iso-8859-1");
			return new ByteArrayInputStream(data);
		}
		catch (UnsupportedEncodingException ex)
		{
			throw new IOException("no data");
		}
	}

	/**
	 * L'objet Mail contient le MimeMessage
	 */
	public Mail getMail(Address sender, Address[] replyTo)
		throws FrontlineException
	{
		// Mail builds its MimeMessage at once from the current body, subject and content type, so
		// set those before calling.
		return getMail(sender,replyTo,null);
	}

	public Mail getMail(Address pSender, Address[] pReplyTo, Address[] pCc)
		throws FrontlineException
		{
				// Without a sender, the default-session constructor is used and Reply-To and CC
				// are dropped.
				if (pSender != null)
					return new Mail(pSender,pReplyTo,pCc);
				else
					return new Mail();
		}

	/**
	 * Returns the size in bytes of the full MIME message, headers included, built from the current
	 * fields, or 0 if building or writing it fails.
	 */
	public int getMailSize()
	{
		int size = 0;
		try {
			MessagesBean.Mail mail = this.getMail(null, null);
			ByteArrayOutputStream stream = new ByteArrayOutputStream();
			mail.getMimeMessage().writeTo(stream);
			size = stream.size();
		} catch (Exception e) {
			logger.error("MessagesBean.getMailSize() : could not retrieve mail size : " + e + " " + e.getMessage());
		}
		return size;
	}

	public int getMbm() throws FieldNotInitializedException
	{
		if (this.msgMbm != Integer.MIN_VALUE)
			return(this.msgMbm);
		else
			throw new FieldNotInitializedException("MsgMbm");
	}

	public int getMbs() throws FieldNotInitializedException
	{
		if (this.msgMbs != Integer.MIN_VALUE)
			return(this.msgMbs);
		else
			throw new FieldNotInitializedException("MsgMbs");
	}

	public String getModID()
		throws FieldNotInitializedException
	{
		if (this.msgModID != null && !"".equals(msgModID)) {
			return(this.msgModID);
		} else {
			this.msgModID = null;
			throw new FieldNotInitializedException("MsgModID");
		}
	}

	/**
	 * Returns the stored Vector itself, so changes made by the caller affect the bean.
	 */
	public Vector<String> getMsgAttID()
		throws FieldNotInitializedException
	{
		if (this.msgAttID != null && msgAttID.size() > 0) {
			return(this.msgAttID);
		} else {
			this.msgAttID = null;
			throw new FieldNotInitializedException("MsgAttID");
		}
	}

	public String getMsgBody()
		throws FieldNotInitializedException
	{
		if (this.msgBody != null && !"".equals(msgBody)) {
			return(this.msgBody);
		} else {
			this.msgBody = null;
			throw new FieldNotInitializedException("MsgBody");
		}
	}

	public String getMsgCode()
		throws FieldNotInitializedException
	{
		if (this.msgCode != null && !"".equals(msgCode)) {
			return(this.msgCode);
		} else {
			this.msgCode = null;
			throw new FieldNotInitializedException("MsgCode");
		}
	}

	public java.util.Date getMsgCrDt()
		throws FieldNotInitializedException
	{
		if (this.msgCrDt != null)
			return(this.msgCrDt);
		else
			throw new FieldNotInitializedException("MsgCrDt");
	}

	public String getMsgCreID()
		throws FieldNotInitializedException
	{
		if (this.msgCreID != null && !"".equals(msgCreID)) {
			return(this.msgCreID);
		} else {
			this.msgCreID = null;
			throw new FieldNotInitializedException("MsgCreID");
		}
	}

	public String getMsgCty()
		throws FieldNotInitializedException
	{
		if (this.msgCty != null && !"".equals(msgCty)) {
			return(this.msgCty);
		} else {
			this.msgCty = null;
			throw new FieldNotInitializedException("MsgCty");
		}
	}

	public String getMsgCtyID()
		throws FieldNotInitializedException
	{
		if (this.msgCtyID != null && !"".equals(msgCtyID)) {
			return(this.msgCtyID);
		} else {
			this.msgCtyID = null;
			throw new FieldNotInitializedException("MsgCtyID");
		}
	}

	public String getMsgID()
		throws FieldNotInitializedException
	{
		if (this.msgID != null && !"".equals(msgID)) {
			return(this.msgID);
		} else {
			this.msgID = null;
			throw new FieldNotInitializedException("MsgID");
		}
	}

	public int getMsgMbm() throws FieldNotInitializedException
	{
		if (this.msgMbm != Integer.MIN_VALUE)
			return(this.msgMbm);
		else
			throw new FieldNotInitializedException("MsgMbm");
	}

	public int getMsgMbs() throws FieldNotInitializedException
	{
		if (this.msgMbs != Integer.MIN_VALUE)
			return(this.msgMbs);
		else
			throw new FieldNotInitializedException("MsgMbs");
	}

	public String getMsgModID()
		throws FieldNotInitializedException
	{
		if (this.msgModID != null && !"".equals(msgModID)) {
			return(this.msgModID);
		} else {
			this.msgModID = null;
			throw new FieldNotInitializedException("MsgModID");
		}
	}

	public String getMsgObjID()
		throws FieldNotInitializedException
	{
		if (this.msgObjID != null && !"".equals(msgObjID)) {
			return(this.msgObjID);
		} else {
			this.msgObjID = null;
			throw new FieldNotInitializedException("MsgObjID");
		}
	}

	public int getMsgPriority() throws FieldNotInitializedException
	{
		if (this.msgPriority != Integer.MIN_VALUE)
			return(this.msgPriority);
		else
			throw new FieldNotInitializedException("MsgPriority");
	}

	public String getMsgSubject()
		throws FieldNotInitializedException
	{
		if (this.msgSubject != null && !"".equals(msgSubject)) {
			return(this.msgSubject);
		} else {
			this.msgSubject = null;
			throw new FieldNotInitializedException("MsgSubject");
		}
	}

	public java.util.Date getMsgUpd()
		throws FieldNotInitializedException
	{
		if (this.msgUpd != null)
			return(this.msgUpd);
		else
			throw new FieldNotInitializedException("MsgUpd");
	}

	public void setMsgEvtID(String newMsgEvtID) {
		if (newMsgEvtID != null && !"".equals(newMsgEvtID.trim())) {
			this.msgEvtID = newMsgEvtID.trim();
		} else {
			this.msgEvtID = null;
		}
	}

	public void setMsgLngRef(String newMsgLngRef) {
		if (newMsgLngRef != null && !"".equals(newMsgLngRef.trim())) {
			this.msgLngRef = newMsgLngRef.trim();
		} else {
			this.msgLngRef = null;
		}
	}

	public void setMsgType(String newMsgType) {
		if (newMsgType != null && !"".equals(newMsgType.trim())) {
			this.msgType = newMsgType.trim();
		} else {
			this.msgType = null;
		}
	}

	/**
	 * Keeps only non-empty strings; a list left empty is stored as null, which getMsgDocID treats
	 * as unset.
	 */
	public void setMsgDocID(Vector newMsgDocID) {
		if (newMsgDocID == null) {
			this.msgDocID = null;
		} else {
			Vector values = new Vector();
			String strValue;
			for (int i = 0; i < newMsgDocID.size(); i++) {
				strValue = (String)newMsgDocID.elementAt(i);
				if (strValue != null && !"".equals(strValue))
					values.addElement(newMsgDocID.elementAt(i));
			}
			if (values.size() > 0)
				this.msgDocID = values;
			else
				this.msgDocID = null;
		}
	}

	public void setMsgAttFileName(Vector newMsgAttFileName) {
		if (newMsgAttFileName == null) {
			this.msgAttFileName = null;
		} else {
			Vector values = new Vector();
			String strValue;
			for (int i = 0; i < newMsgAttFileName.size(); i++) {
				strValue = (String)newMsgAttFileName.elementAt(i);
				if (strValue != null && !"".equals(strValue))
					values.addElement(newMsgAttFileName.elementAt(i));
			}
			if (values.size() > 0)
				this.msgAttFileName = values;
			else
				this.msgAttFileName = null;
		}
	}

	public String getMsgEvtID()
		throws FieldNotInitializedException
	{
		if (this.msgEvtID != null && !"".equals(msgEvtID)) {
			return(this.msgEvtID);
		} else {
			this.msgEvtID = null;
			throw new FieldNotInitializedException("MsgEvtID");
		}
	}

	public String getMsgLngRef()
		throws FieldNotInitializedException
	{
		if (this.msgLngRef != null && !"".equals(msgLngRef)) {
			return(this.msgLngRef);
		} else {
			this.msgLngRef = null;
			throw new FieldNotInitializedException("MsgLngRef");
		}
	}

	public String getMsgType()
		throws FieldNotInitializedException
	{
		if (this.msgType != null && !"".equals(msgType)) {
			return(this.msgType);
		} else {
			this.msgType = null;
			throw new FieldNotInitializedException("MsgType");
		}
	}

	public Vector<String> getMsgDocID()
		throws FieldNotInitializedException
	{
		if (this.msgDocID != null && msgDocID.size() > 0) {
			return(this.msgDocID);
		} else {
			this.msgDocID = null;
			throw new FieldNotInitializedException("MsgDocID");
		}
	}

	public Vector getMsgAttFileName()
		throws FieldNotInitializedException
	{
		if (this.msgAttFileName != null && msgAttFileName.size() > 0) {
			return(this.msgAttFileName);
		} else {
			this.msgAttFileName = null;
			throw new FieldNotInitializedException("MsgAttFileName");
		}
	}

	/**
	 * Returns the name of the data
	 *
	 * @return String
	 */
	public String getName()
	{
		// DataSource name; a fixed placeholder, since the content has no file name.
		return "dummy";
	}

	public OutputStream getOutputStream()
		throws IOException
	{
		// The DataSource is read-only.
		throw new IOException("cannot do this");
	}

	public java.util.Date getUpd()
		throws FieldNotInitializedException
	{
		if (msgUpd != null)
			return(msgUpd);
		else
			throw new FieldNotInitializedException("MsgUpd");
	}

	/**
	 * The list overloads fill in defaults and delegate to the BasicBean list for the Messages
	 * table: a null query or orderBy, 0 for beginIndex and nbEntry, and false for andThenOr.
	 */
	public static Vector list(FlContext context)
		throws SyntaxException, FrontlineException
	{
		return(list(context, "Messages", (String[][])null, null, 0, 0, false));
	}

	public static Vector list(FlContext context, String[][] query)
		throws SyntaxException, FrontlineException
	{
		return(list(context, "Messages", query, null, 0, 0, false));
	}

	public static Vector list(FlContext context, String[][] query,
		String[] orderBy)
		throws SyntaxException, FrontlineException
	{
		return(list(context, "Messages", query, orderBy, 0, 0, false));
	}

	public static Vector list(FlContext context, String[][] query,
		String[] orderBy, int beginIndex, int nbEntry)
		throws SyntaxException, FrontlineException
	{
		return(list(context, "Messages", query, orderBy, beginIndex, nbEntry, false));
	}

	public static Vector list(FlContext context, String[][] query,
		String[] orderBy, int beginIndex, int nbEntry, boolean andThenOr)
		throws SyntaxException, FrontlineException
	{
		return(list(context, "Messages", query, orderBy, beginIndex, nbEntry, andThenOr));

	}

	public static Vector list(FlContext context, String[][] query,
		String[] orderBy, boolean andThenOr)
		throws SyntaxException, FrontlineException
	{
		return(list(context, "Messages", query, orderBy, 0, 0, andThenOr));
	}

	public static Vector list(FlContext context, String[][] query,
		int beginIndex, int nbEntry)
		throws SyntaxException, FrontlineException
	{
		return(list(context, "Messages", query, null, beginIndex, nbEntry, false));
	}

	public static Vector list(FlContext context, String[][] query,
		int beginIndex, int nbEntry, boolean andThenOr)
		throws SyntaxException, FrontlineException
	{
		return(list(context, "Messages", query, null, beginIndex, nbEntry, andThenOr));

	}

	public static Vector list(FlContext context, String[][] query,
		boolean andThenOr)
		throws SyntaxException, FrontlineException
	{
		return(list(context, "Messages", query, null, 0, 0, andThenOr));
	}

	public static Vector list(FlContext context, String[] orderBy)
		throws SyntaxException, FrontlineException
	{
		return(list(context, "Messages", (String[][])null, orderBy, 0, 0,
			false));
	}

	public static Vector list(FlContext context, String[] orderBy,
		int beginIndex, int nbEntry)
		throws SyntaxException, FrontlineException
	{
		return(list(context, "Messages", (String[][])null, orderBy, beginIndex,
			nbEntry, false));
	}

	public static Vector list(FlContext context, int beginIndex, int nbEntry)
		throws SyntaxException, FrontlineException
	{
		return(list(context, "Messages", (String[][])null, null, beginIndex,
			nbEntry, false));
	}

	/**
	 * Session-based versions of the FlContext list overloads, with the same defaults.
	 */
	public static Vector list(HttpSession session)
		throws SyntaxException, FrontlineException
	{
		return(list(session, "Messages", (String[][])null, null, 0, 0, false));
	}

	public static Vector list(HttpSession session, String[][] query)
		throws SyntaxException, FrontlineException
	{
		return(list(session, "Messages", query, null, 0, 0, false));
	}

	public static Vector list(HttpSession session, String[][] query,
		String[] orderBy)
		throws SyntaxException, FrontlineException
	{
		return(list(session, "Messages", query, orderBy, 0, 0, false));
	}

	public static Vector list(HttpSession session, String[][] query,
		String[] orderBy, int beginIndex, int nbEntry)
		throws SyntaxException, FrontlineException
	{
		return(list(session, "Messages", query, orderBy, beginIndex, nbEntry, false));

	}

	public static Vector list(HttpSession session, String[][] query,
		String[] orderBy, int beginIndex, int nbEntry, boolean andThenOr)
		throws SyntaxException, FrontlineException
	{
		return(list(session, "Messages", query, orderBy, beginIndex, nbEntry, andThenOr));

	}

	public static Vector list(HttpSession session, String[][] query,
		String[] orderBy, boolean andThenOr)
		throws SyntaxException, FrontlineException
	{
		return(list(session, "Messages", query, orderBy, 0, 0, andThenOr));
	}

	public static Vector list(HttpSession session, String[][] query, int beginIndex,
		int nbEntry)
		throws SyntaxException, FrontlineException
	{
		return(list(session, "Messages", query, null, beginIndex, nbEntry, false));

	}

	public static Vector list(HttpSession session, String[][] query, int beginIndex,
		int nbEntry, boolean andThenOr)
		throws SyntaxException, FrontlineException
	{
		return(list(session, "Messages", query, null, beginIndex, nbEntry, andThenOr));

	}

	public static Vector list(HttpSession session, String[][] query, boolean andThenOr)
		throws SyntaxException, FrontlineException
	{
		return(list(session, "Messages", query, null, 0, 0, andThenOr));
	}

	public static Vector list(HttpSession session, String[] orderBy)
		throws SyntaxException, FrontlineException
	{
		return(list(session, "Messages", (String[][])null, orderBy, 0, 0,
			false));
	}

	public static Vector list(HttpSession session, String[] orderBy, int beginIndex, int nbEntry)
		throws SyntaxException, FrontlineException
	{
		return(list(session, "Messages", (String[][])null, orderBy, beginIndex,
			nbEntry, false));
	}

	public static Vector list(HttpSession session, int beginIndex, int nbEntry)
		throws SyntaxException, FrontlineException
	{
		return(list(session, "Messages", (String[][])null, null, beginIndex,
			nbEntry, false));
	}

	/**
	 * The listSummary overloads select only the given fields from Messages, with the same defaults
	 * as list.
	 */
	public static Vector listSummary(FlContext context, String[] fields)
		throws SyntaxException, FrontlineException
	{
		return(BasicBean.listSummary(context, "Messages", fields,
			(String[][])null, null, 0, 0, false));
	}

	public static Vector listSummary(FlContext context, String[] fields,
		String[][] query)
		throws SyntaxException, FrontlineException
	{
		return(BasicBean.listSummary(context, "Messages", fields, query, null,
			0, 0, false));
	}

	public static Vector listSummary(FlContext context, String[] fields,
		String[][] query, String[] orderBy)
		throws SyntaxException, FrontlineException
	{
		return(BasicBean.listSummary(context, "Messages", fields, query,
			orderBy, 0, 0, false));
	}

	public static Vector listSummary(FlContext context, String[] fields,
		String[][] query, String[] orderBy, int beginIndex, int nbEntry)
		throws SyntaxException, FrontlineException
	{
		return(BasicBean.listSummary(context, "Messages", fields, query,
			orderBy, beginIndex, nbEntry, false));

	}

	public static Vector listSummary(FlContext context, String[] fields,
		String[][] query, String[] orderBy, int beginIndex, int nbEntry,
		boolean andThenOr)
		throws SyntaxException, FrontlineException
	{
		return(BasicBean.listSummary(context, "Messages", fields, query,
			orderBy, beginIndex, nbEntry, andThenOr));

	}

	public static Vector listSummary(FlContext context, String[] fields,
		String[][] query, String[] orderBy, boolean andThenOr)
		throws SyntaxException, FrontlineException
	{
		return(BasicBean.listSummary(context, "Messages", fields, query,
			orderBy, 0, 0, andThenOr));
	}

	public static Vector listSummary(FlContext context, String[] fields,
		String[][] query, int beginIndex, int nbEntry)
		throws SyntaxException, FrontlineException
	{
		return(BasicBean.listSummary(context, "Messages", fields, query, null,
			beginIndex, nbEntry, false));
	}

	public static Vector listSummary(FlContext context, String[] fields,
		String[][] query, int beginIndex, int nbEntry, boolean andThenOr)
		throws SyntaxException, FrontlineException
	{
		return(BasicBean.listSummary(context, "Messages", fields, query, null,
			beginIndex, nbEntry, andThenOr));
	}

	public static Vector listSummary(FlContext context, String[] fields,
		String[][] query, boolean andThenOr)
		throws SyntaxException, FrontlineException
	{
		return(BasicBean.listSummary(context, "Messages", fields, query, null,
			0, 0, andThenOr));
	}

	public static Vector listSummary(FlContext context, String[] fields, String[] orderBy)
		throws SyntaxException, FrontlineException
	{
		return(BasicBean.listSummary(context, "Messages", fields,
			(String[][])null, orderBy, 0, 0, false));
	}

	public static Vector listSummary(FlContext context, String[] fields, String[] orderBy,
		int beginIndex, int nbEntry)
		throws SyntaxException, FrontlineException
	{
		return(BasicBean.listSummary(context, "Messages", fields,
			(String[][])null, orderBy, beginIndex, nbEntry, false));
	}

	public static Vector listSummary(FlContext context, String[] fields, int beginIndex,
		int nbEntry)
		throws SyntaxException, FrontlineException
	{
		return(BasicBean.listSummary(context, "Messages", fields,
			(String[][])null, null, beginIndex, nbEntry, false));
	}

	public static Vector listSummary(HttpSession session, String[] fields)
		throws SyntaxException, FrontlineException
	{
		return(BasicBean.listSummary(session, "Messages", fields,
			(String[][])null, null, 0, 0, false));
	}

	public static Vector listSummary(HttpSession session, String[] fields,
		String[][] query)
		throws SyntaxException, FrontlineException
	{
		return(BasicBean.listSummary(session, "Messages", fields, query, null,
			0, 0, false));
	}

	public static Vector listSummary(HttpSession session, String[] fields,
		String[][] query, String[] orderBy)
		throws SyntaxException, FrontlineException
	{
		return(BasicBean.listSummary(session, "Messages", fields, query,
			orderBy, 0, 0, false));
	}

	public static Vector listSummary(HttpSession session, String[] fields,
		String[][] query, String[] orderBy, int beginIndex, int nbEntry)
		throws SyntaxException, FrontlineException
	{
		return(BasicBean.listSummary(session, "Messages", fields, query,
			orderBy, beginIndex, nbEntry, false));

	}

	public static Vector listSummary(HttpSession session, String[] fields,
		String[][] query, String[] orderBy, int beginIndex, int nbEntry,
		boolean andThenOr)
		throws SyntaxException, FrontlineException
	{
		return(BasicBean.listSummary(session, "Messages", fields, query,
			orderBy, beginIndex, nbEntry, andThenOr));

	}

	public static Vector listSummary(HttpSession session, String[] fields,
		String[][] query, String[] orderBy, boolean andThenOr)
		throws SyntaxException, FrontlineException
	{
		return(BasicBean.listSummary(session, "Messages", fields, query,
			orderBy, 0, 0, andThenOr));
	}

	public static Vector listSummary(HttpSession session, String[] fields,
		String[][] query, int beginIndex, int nbEntry)
		throws SyntaxException, FrontlineException
	{
		return(BasicBean.listSummary(session, "Messages", fields, query, null,
			beginIndex, nbEntry, false));
	}

	public static Vector listSummary(HttpSession session, String[] fields,
		String[][] query, int beginIndex, int nbEntry, boolean andThenOr)
		throws SyntaxException, FrontlineException
	{
		return(BasicBean.listSummary(session, "Messages", fields, query, null,
			beginIndex, nbEntry, andThenOr));
	}

	public static Vector listSummary(HttpSession session, String[] fields,
		String[][] query, boolean andThenOr)
		throws SyntaxException, FrontlineException
	{
		return(BasicBean.listSummary(session, "Messages", fields, query, null,
			0, 0, andThenOr));
	}

	public static Vector listSummary(HttpSession session, String[] fields, String[] orderBy)
		throws SyntaxException, FrontlineException
	{
		return(BasicBean.listSummary(session, "Messages", fields,
			(String[][])null, orderBy, 0, 0, false));
	}

	public static Vector listSummary(HttpSession session, String[] fields,
		String[] orderBy, int beginIndex,
		int nbEntry)
		throws SyntaxException, FrontlineException
	{
		return(BasicBean.listSummary(session, "Messages", fields,
			(String[][])null, orderBy, beginIndex, nbEntry, false));
	}

	public static Vector listSummary(HttpSession session, String[] fields, int beginIndex,
		int nbEntry)
		throws SyntaxException, FrontlineException
	{
		return(BasicBean.listSummary(session, "Messages", fields,
			(String[][])null, null, beginIndex, nbEntry, false));
	}

	/**
	 * Applies submitted form values. When a field's parameter is sent, its trimmed value is
	 * stored, or null when empty. When it is absent but named in $$presentFields, the field is
	 * cleared; otherwise the field is kept. Multi-valued fields accept repeated parameters or one
	 * value split by the separator.
	 */
	public void populateStandardsFromRequest(HttpServletRequest request)
		throws FrontlineException
	{
		String param;
		String[] params;
		Vector newValues, values;
		Enumeration names = request.getParameterNames();
		// The separator defaults to a pipe when the form does not send $$multivalSeparator.
		String multivalSeparator = Utils.translateParam(context,
			request.getParameter("$$multivalSeparator"));
		if (multivalSeparator == null)
			multivalSeparator = "|";
		Vector presentFields = Utils.explodeList(Utils.translateParam(context,
			request.getParameter("$$presentFields")), multivalSeparator);
		Vector attributeNames = new Vector();

		while (names.hasMoreElements())
			attributeNames.addElement(names.nextElement());
		if (attributeNames.contains("MsgSubject")) {
			param = Utils.translateParam(context, request.getParameter(
				"MsgSubject")).trim();
			this.msgSubject = param.equals("") ? null : param;
		} else if (presentFields.contains("MsgSubject")) {
			this.msgSubject = null;
		}
		if (attributeNames.contains("MsgBody")) {
			param = Utils.translateParam(context, request.getParameter("MsgBody"))
						.trim();
			this.msgBody = param.equals("") ? null : param;
		} else if (presentFields.contains("MsgBody")) {
			this.msgBody = null;
		}
		if (attributeNames.contains("MsgBodyText"))
		{
			 param = Utils.translateParam(context, request.getParameter("MsgBodyText")).trim();
			 this.msgBodyText = param.equals("") ? null : param;
		}
		else
		if (presentFields.contains("MsgBodyText"))
		{
			 this.msgBodyText = null;
		}
		if (attributeNames.contains("MsgPriority"))
		{
			 param = Utils.translateParam(context, request.getParameter("MsgPriority")).trim();
			 try {
				 // An empty priority resets it to the unset marker. Otherwise the value is parsed
				 // through Utils.formatNumberFromWeb with the session, and a parse failure throws.
				 this.msgPriority = param.equals("") ? Integer.MIN_VALUE : Utils.formatNumberFromWeb(session,param).intValue();
			 } catch (ParseException pe) {
				 throw new FrontlineException("Cannot parse msgPriority field value as a Number");
			 }
		 }
		 else
		if (presentFields.contains("MsgPriority"))
		{
			 this.msgPriority = Integer.MIN_VALUE;
		}
		if (attributeNames.contains("MsgCtyID"))
		{
			 param = Utils.translateParam(context, request.getParameter("MsgCtyID")).trim();
			 this.msgCtyID = param.equals("") ? null : param;
		}
		else
		if (presentFields.contains("MsgCtyID"))
		{
			 this.msgCtyID = null;
		}
		if (attributeNames.contains("MsgAttID"))
		{
			params =Utils.translateParameterValues(context,request.getParameterValues("MsgAttID"));
			newValues = new Vector();
			for (int i = 0; i < params.length; i++)
				newValues.addElement(params[i].trim());
			// A single submitted value is split, so MsgAttID=a|b|c with the default separator
			// gives a, b and c, while repeated parameters are taken as they are. Empty pieces are
			// dropped next, and if none remain the field is set to null.
			if (newValues.size() == 1) {
				newValues = Utils.explodeList((String)newValues.elementAt(0),
					multivalSeparator);
			}
			values = new Vector();
			for (int i = 0; i < newValues.size(); i++) {
				param = (String)newValues.elementAt(i);
				if (param != null && !"".equals(param))
					values.addElement(param);
			}
			if (values.size() == 0)
				this.msgAttID = null;
			else
				this.msgAttID = values;
		} else if (presentFields.contains("MsgAttID")) {
			this.msgAttID = null;
		}
		if (attributeNames.contains("MsgCty"))
		{
			 param = Utils.translateParam(context, request.getParameter("MsgCty")).trim();
			 this.msgCty = param.equals("") ? null : param;
		}
		else
		if (presentFields.contains("MsgCty"))
		{
			 this.msgCty = null;
		}
		if (attributeNames.contains("MsgCode"))
		{
			 param = Utils.translateParam(context, request.getParameter("MsgCode")).trim();
			 this.msgCode = param.equals("") ? null : param;
		}
		else
		if (presentFields.contains("MsgCode"))
		{
			 this.msgCode = null;
		}
		if (attributeNames.contains("MsgObjID"))
		{
			 param = Utils.translateParam(context, request.getParameter("MsgObjID")).trim();
			 this.msgObjID = param.equals("") ? null : param;
		}
		else
		if (presentFields.contains("MsgObjID"))
		{
			 this.msgObjID = null;
		}
		if (attributeNames.contains("MsgEvtID"))
		{
			 param = Utils.translateParam(context, request.getParameter("MsgEvtID")).trim();
			 this.msgEvtID = param.equals("") ? null : param;
		}
		else
		if (presentFields.contains("MsgEvtID"))
		{
			 this.msgEvtID = null;
		}
		if (attributeNames.contains("MsgLngRef"))
		{
			 param = Utils.translateParam(context, request.getParameter("MsgLngRef")).trim();
			 this.msgLngRef = param.equals("") ? null : param;
		}
		else
		if (presentFields.contains("MsgLngRef"))
		{
			 this.msgLngRef = null;
		}
		if (attributeNames.contains("MsgType"))
		{
			 param = Utils.translateParam(context, request.getParameter("MsgType")).trim();
			 this.msgType = param.equals("") ? null : param;
		}
		else
		if (presentFields.contains("MsgType"))
		{
			 this.msgType = null;
		}
		if (attributeNames.contains("MsgDocID"))
		{
			params =Utils.translateParameterValues(context,request.getParameterValues("MsgDocID"));
			newValues = new Vector();
			for (int i = 0; i < params.length; i++)
				newValues.addElement(params[i].trim());
			if (newValues.size() == 1)
			{
				newValues = Utils.explodeList((String)newValues.elementAt(0),multivalSeparator);
			}
			values = new Vector();
			for (int i = 0; i < newValues.size(); i++)
			{
				param = (String)newValues.elementAt(i);
				if (param != null && !"".equals(param))
					values.addElement(param);
			}
			if (values.size() == 0)
				this.msgDocID = null;
			else
				this.msgDocID = values;
		}
		else
		if (presentFields.contains("MsgDocID"))
		{
			this.msgDocID = null;
		}
		if (attributeNames.contains("MsgAttFileName"))
		{
			params =Utils.translateParameterValues(context,request.getParameterValues("MsgAttFileName"));
			newValues = new Vector();
			for (int i = 0; i < params.length; i++)
				newValues.addElement(params[i].trim());
			if (newValues.size() == 1)
			{
				newValues = Utils.explodeList((String)newValues.elementAt(0),multivalSeparator);
			}
			values = new Vector();
			for (int i = 0; i < newValues.size(); i++)
			{
				param = (String)newValues.elementAt(i);
				if (param != null && !"".equals(param))
					values.addElement(param);
			}
			if (values.size() == 0)
				this.msgAttFileName = null;
			else
				this.msgAttFileName = values;
		}
		else
		if (presentFields.contains("MsgAttFileName"))
		{
			 this.msgAttFileName = null;
		}
		if (attributeNames.contains("MsgPartitionID"))
		{
			params =Utils.translateParameterValues(context,request.getParameterValues("MsgPartitionID"));
			newValues = new Vector();
			for (int i = 0; i < params.length; i++)
				newValues.addElement(params[i].trim());
			if (newValues.size() == 1)
			{
				newValues = Utils.explodeList((String)newValues.elementAt(0),multivalSeparator);
			}
			values = new Vector();
			for (int i = 0; i < newValues.size(); i++)
			{
				param = (String)newValues.elementAt(i);
				if (param != null && !"".equals(param))
					values.addElement(param);
			}
			if (values.size() == 0)
				this.msgPartitionID = null;
			else
				this.msgPartitionID = values;
		}
		else
		if (presentFields.contains("MsgPartitionID"))
		{
			 this.msgPartitionID = null;
		}
	}

	/**
	 * Fills the fields from the current ResultSet row. Strings are trimmed, integer nulls map to
	 * Integer.MIN_VALUE through wasNull, and on Oracle the bodies are read as CLOBs. The four
	 * multi-valued fields are loaded by separate lookups keyed by MsgID.
	 */
	public void populateStandardsFromRS(ResultSet rs)
			throws SQLException, FrontlineException
		{
			DataDictionary dico = getContext().getDataDictionary();

			this.msgID = rs.getString("MsgID");
			this.msgID = (this.msgID == null) ? null : this.msgID.trim();
			this.msgSubject = rs.getString("MsgSubject");
			this.msgSubject = (this.msgSubject == null) ? null : this.msgSubject.trim();
			// On Oracle the bodies are CLOB columns and are read whole from position 1; a read
			// error is logged and leaves the earlier body value in place.
			if(context.isDbOracle())
			{
				Clob clobContent = rs.getClob("MsgBody");
				if (clobContent != null)
				{
					try {
						this.msgBody = clobContent.getSubString(1, (int)clobContent.length());
					} catch (SQLException sqle) {
						logger.error("SQLException on clob.getSubString : " + sqle.getMessage());
					}
				}
				else this.msgBody = null;
			}else
				this.msgBody = rs.getString("MsgBody");
			this.msgBody = (this.msgBody == null) ? null : this.msgBody.trim();
			if(context.isDbOracle())
			{
				Clob clobContent = rs.getClob("MsgBodyText");
				if (clobContent != null)
				{
					try {
						this.msgBodyText = clobContent.getSubString(1, (int)clobContent.length());
					} catch (SQLException sqle) {
						logger.error("SQLException on clob.getSubString : " + sqle.getMessage());
					}
				}
				else this.msgBodyText = null;
			}else
				this.msgBodyText = rs.getString("MsgBodyText");
			this.msgBodyText = (this.msgBodyText == null) ? null : this.msgBodyText.trim();


			// wasNull must follow the getInt it checks, because getInt returns 0 for a database
			// null.
			this.msgPriority = rs.getInt("MsgPriority");
			if (rs.wasNull())
				this.msgPriority = Integer.MIN_VALUE;
			this.msgCtyID = rs.getString("MsgCtyID");
			this.msgCtyID = (this.msgCtyID == null) ? null : this.msgCtyID.trim();
			// An error in a multi-valued lookup aborts the load with a FrontlineException naming
			// the field.
			try
			{ this.msgAttID = dbGetMultival(dico.getFieldByName("MsgAttID"),
				rs.getString("MsgID"));
			}
			catch (FrontlineException ex)
			{
				throw new FrontlineException("[MessagesBean.populateFromRS()]" +
					" unable to retrieve multival value for field MsgAttID (" +
					ex.getMessage() + ")");
			}
			catch (Exception ex2)
			{
				throw new FrontlineException("[MessagesBean.populateFromRS()]" +
					" unknown exception on retrieving field MsgAttID (" +
					ex2.getClass().getName() + " : " + ex2.getMessage() + ")");
			}
			this.msgCty = rs.getString("MsgCty");
			this.msgCty = (this.msgCty == null) ? null : this.msgCty.trim();
			this.msgCode = rs.getString("MsgCode");
			this.msgCode = (this.msgCode == null) ? null : this.msgCode.trim();
			this.msgObjID = rs.getString("MsgObjID");
			this.msgObjID = (this.msgObjID == null) ? null : this.msgObjID.trim();
			this.msgCreID = rs.getString("MsgCreID");
			this.msgCreID = (this.msgCreID == null) ? null : this.msgCreID.trim();
			this.msgModID = rs.getString("MsgModID");
			this.msgModID = (this.msgModID == null) ? null : this.msgModID.trim();
			this.msgCrDt = rs.getTimestamp("MsgCrDt");
			this.msgUpd = rs.getTimestamp("MsgUpd");
			this.msgMbm = rs.getInt("MsgMbm");
			if (rs.wasNull())
				this.msgMbm = Integer.MIN_VALUE;
			this.msgMbs = rs.getInt("MsgMbs");
			if (rs.wasNull())
				this.msgMbs = Integer.MIN_VALUE;
			this.msgEvtID = rs.getString("MsgEvtID");
			this.msgEvtID = (this.msgEvtID == null) ? null : this.msgEvtID.trim();
			this.msgLngRef = rs.getString("MsgLngRef");
			this.msgLngRef = (this.msgLngRef == null) ? null : this.msgLngRef.trim();
			this.msgType = rs.getString("MsgType");
			this.msgType = (this.msgType == null) ? null : this.msgType.trim();
			try
			{ this.msgDocID = dbGetMultival(dico.getFieldByName("MsgDocID"),
				rs.getString("MsgID"));
			}
			catch (FrontlineException ex)
			{
				throw new FrontlineException("[MessagesBean.populateFromRS()]" +
					" unable to retrieve multival value for field MsgDocID (" +
					ex.getMessage() + ")");
			}
			catch (Exception ex2)
			{
				throw new FrontlineException("[MessagesBean.populateFromRS()]" +
					" unknown exception on retrieving field MsgDocID (" +
					ex2.getClass().getName() + " : " + ex2.getMessage() + ")");
			}
			try
			{ this.msgAttFileName = dbGetMultival(dico.getFieldByName("MsgAttFileName"),
				rs.getString("MsgID"));
			}
			catch (FrontlineException ex)
			{
				throw new FrontlineException("[MessagesBean.populateFromRS()]" +
					" unable to retrieve multival value for field MsgAttFileName (" +
					ex.getMessage() + ")");
			}
			catch (Exception ex2)
			{
				throw new FrontlineException("[MessagesBean.populateFromRS()]" +
					" unknown exception on retrieving field MsgAttFileName (" +
					ex2.getClass().getName() + " : " + ex2.getMessage() + ")");
			}
			try
			{
				 this.msgPartitionID = dbGetMultival(dico.getFieldByName("MsgPartitionID"), rs.getString("MsgID"));
			}
			catch (FrontlineException ex)
			{
				 throw new FrontlineException("[MessagesBean.populateFromRS()] unable to retrieve multival value for field MsgPartitionID (" + ex.getMessage() + ")");
			}
			catch (Exception ex2)
			{
				 throw new FrontlineException("[MessagesBean.populateFromRS()] unknown exception on retrieving field MsgPartitionID (" + ex2.getClass().getName() + " : " + ex2.getMessage() + ")");
			}
	}

	protected void postDelete()
		throws FrontlineException
	{
	}

	/**
 	 * Populates additional internal fields of the bean after loading.
 	 * Doesn't apply for Messages
 	*/
	protected void postLoad()
		throws FrontlineException
	{
	}

	/**
	 * Writes the bodies after the main row, because saveStandards leaves them out. On Oracle the
	 * CLOBs are emptied, locked with SELECT FOR UPDATE, written and committed in one manual
	 * transaction; elsewhere a single prepared UPDATE writes both bodies. Errors are logged and
	 * not thrown, so the save itself still completes.
	 */
	protected void postSave()
		throws FrontlineException
	{
		if(context.isDbOracle())
		{
			// msgID is embedded as an SQL literal through Utils.formatToSQL in all three
			// statements.
			String reqEmptyClob = "UPDATE Messages set MsgBody = EMPTY_CLOB(), MsgBodyText = EMPTY_CLOB() where MsgID = " + Utils.formatToSQL(context,msgID);
			String reqLock = "SELECT MsgBody, MsgBodyText from Messages where MsgID = " + Utils.formatToSQL(context,msgID) + " FOR UPDATE";
			String reqUpdateClob = "UPDATE Messages set MsgBody = ?, MsgBodyText = ? where MsgID = " + Utils.formatToSQL(context,msgID);
			Connection con = null;
			Statement stmt = null;

			try {
				con = context.getConnection();
				// Les commit sont faits à la main
				con.setAutoCommit(false);

				stmt = con.createStatement();
				// Continues only when exactly one Messages row was emptied.
				int nb = stmt.executeUpdate(reqEmptyClob);
				stmt.close();
				if(nb==1){
					stmt = con.createStatement();
					ResultSet rs = stmt.executeQuery(reqLock);
					if(rs.next()){
						PreparedStatement pstmt = null;
						Method putString;
						try {
							Object oracleClob = rs.getClob(1);
							long nbChar = -1;
							if(oracleClob != null)
							{
								Object[] paramValues;
								Integer nbCharI;
								Class[] params = { long.class, String.class };
								try {
									// putString(long, String) is looked up on the driver's CLOB
									// object at run time. If it is missing, the text is written
									// through the standard Clob.setString instead.
									putString = oracleClob.getClass().getMethod("putString",params);
									paramValues = new Object[] {new Long(1), msgBody};
									nbCharI = (Integer)putString.invoke(oracleClob,paramValues);
									nbChar = nbCharI != null ? nbCharI.intValue():-1;
									logger.info("le putString a ecrit "+nbChar);
								} catch (NoSuchMethodException e){
									((Clob) oracleClob).setString(1, msgBody);
									logger.error("NoSuchMethodException "+e.getMessage());}
							}
							// The second CLOB carries msgBodyText and is written the same way.
							Object oracleClob2 = rs.getClob(2);
							long nbChar2 = -1;
							if(oracleClob2 != null)
							{
								Object[] paramValues2;
								Integer nbCharI2;
								Class[] params2 = { long.class, String.class };
								try {
									putString = oracleClob2.getClass().getMethod("putString",params2);
									paramValues2 = new Object[] {new Long(1), msgBodyText};
									nbCharI2 = (Integer)putString.invoke(oracleClob2,paramValues2);
									nbChar2 = nbCharI2 != null ? nbCharI2.intValue():-1;
									logger.info("le putString a ecrit "+nbChar2);
								} catch (NoSuchMethodException e){
									((Clob) oracleClob2).setString(1, msgBodyText);
									logger.error("NoSuchMethodException "+e.getMessage());}
							}

							// Both CLOBs are bound into a final UPDATE before the commit.
							pstmt = con.prepareStatement(reqUpdateClob);
							pstmt.setClob(1,(Clob)oracleClob);
							pstmt.setClob(2,(Clob)oracleClob2);
							pstmt.executeUpdate();
							con.commit();
						} catch (IllegalAccessException e) {
							logger.error("IllegalAccessException "+e.getMessage());
							// A failed reflective write rolls back the whole transaction,
							// including the update that emptied the CLOBs.
							con.rollback();
						} catch (InvocationTargetException e) {//Cette exception englobe SQLException
							logger.error("InvocationTargetException "+e.getMessage());
							con.rollback();
						} finally {
							try{pstmt.close();}catch(Exception e){logger.error("Exception "+e.getMessage());}
						}
					}
					try{rs.close();}catch(Exception e){}
				}
				con.setAutoCommit(true);
			} catch(Throwable t) {
				logger.error( "[MessagesBean.postSave()] " +
					t.getClass().getName() +
					" : " + t.getMessage());
				// Other failures are only logged; the finally still restores auto-commit and
				// closes the statement and the connection.
				return;
			}
			finally {
				// Auto-commit is restored before the connection is closed.
				try{con.setAutoCommit(true);}catch(SQLException sqle){}

				try{stmt.close();}catch(Exception ex){}
				try{con.close();}catch(Exception ex){}
			}
		}
		else
		{
			Connection cx = null;
			PreparedStatement pstmt = null;
			try
			{
				cx = context.getConnection();
				// The body values are bound as parameters; only the message ID is inlined.
				pstmt = cx.prepareStatement(Utils.formatPreparedStatementQueryForUnicode(context,
					"UPDATE Messages SET MsgBody = ?, MsgBodyText = ? WHERE MsgID = " + Utils.formatToSQL(context,msgID), new int[] {1}));
				pstmt.setString(1,msgBody);
				pstmt.setString(2,msgBodyText);
				pstmt.executeUpdate();
			}
			catch (Throwable t)
			{
				logger.error( "[MessagesBean.postSave()] " +
					t.getClass().getName() +
					" : " + t.getMessage());
			}
			finally
			{
				try{pstmt.close();}catch(Exception ex){}
				try{cx.close();}catch(Exception ex){}
			}
		}
	}

	/**
	 * Refuses to delete a message still used as the HTML or text message of an emailing. The check
	 * is skipped when DbmsEnforcedIntegrity is true and the database vendor supports the no-action
	 * delete policy.
	 */
	protected void preDelete()
		throws FrontlineException
	{
	  // vérifier que les emailings ne soient pas attachés à ce message
	  // empêcher la suppression du message si c'est le cas

		boolean isDbmsEnforced = false;
		try {
			String integrityParam = context.getContextParameter("DbmsEnforcedIntegrity");
			isDbmsEnforced = "true".equalsIgnoreCase(integrityParam);
		} catch (FrontlineException e) {}
		String dbVendor = null;
		try {
			dbVendor = context.getContextParameter("DatabaseVendor");
		} catch (FrontlineException e) {}
		if (isDbmsEnforced && Utils.isSupportedDbmsIntegrity(dbVendor, FieldBean.DEL_POLICY_NO_ACTION)) {
			return;
		}

		// One query group per referencing column, EmaHtmlMsgID and EmaTextMsgID.
		String[][] query = new String[][] {
			{"EmaHtmlMsgID = " + Utils.formatToSQL(context,msgID)},
			{"EmaTextMsgID = " + Utils.formatToSQL(context,msgID)}};
		java.util.Vector objs = EMailingBean.list(this.getContext(), query);
		if (objs != null && objs.size() > 0)
			throw new FrontlineException(this.getClass().getName() + ".preDelete()." +
				" Could not delete message " + msgSubject + " (" + msgID + ")" +
				" because there are still emailing attached to it");
	}

	protected void preLoad()
		throws FrontlineException
	{
	}

	/**
	 * To do before saving a bean in DB
	 */
	protected void preSave()
		throws FrontlineException
	{
	}

	/**
	 * Adds column names and SQL literal values in matching order for the BasicBean save, with
	 * unset fields as the literal null. The bodies are not listed here; postSave writes them.
	 */
	protected void saveStandards(Vector columnNames, Vector columnValues)
		throws FrontlineException
	{
		getContext().getDataDictionary();

		columnNames.addElement("MsgSubject");
		if (this.msgSubject == null) {
			columnValues.addElement("null");
		} else {
			columnValues.addElement(Utils.formatToSQL(context,msgSubject));
		}
		columnNames.addElement("MsgPriority");
		if (this.msgPriority == Integer.MIN_VALUE) {
			columnValues.addElement("null");
		} else {
			columnValues.addElement(String.valueOf(msgPriority));
		}
		columnNames.addElement("MsgMbm");
		if (this.msgMbm == Integer.MIN_VALUE) {
			columnValues.addElement("null");
		} else {
			columnValues.addElement(String.valueOf(msgMbm));
		}
		columnNames.addElement("MsgMbs");
		if (this.msgMbs == Integer.MIN_VALUE) {
			columnValues.addElement("null");
		} else {
			columnValues.addElement(String.valueOf(msgMbs));
		}
		columnNames.addElement("MsgCtyID");
		if (this.msgCtyID == null) {
			columnValues.addElement("null");
		} else {
			columnValues.addElement(Utils.formatToSQL(context,msgCtyID));
		}
		columnNames.addElement("MsgCty");
		if (this.msgCty == null) {
			columnValues.addElement("null");
		} else {
			columnValues.addElement(Utils.formatToSQL(context,msgCty));
		}
		columnNames.addElement("MsgCode");
		if (this.msgCode == null) {
			columnValues.addElement("null");
		} else {
			columnValues.addElement(Utils.formatToSQL(context,msgCode));
		}
		columnNames.addElement("MsgObjID");
		if (this.msgObjID == null) {
			columnValues.addElement("null");
		} else {
			columnValues.addElement(Utils.formatToSQL(context,msgObjID));
		}
		columnNames.addElement("MsgEvtID");
		if (this.msgEvtID == null) {
			columnValues.addElement("null");
		} else {
			columnValues.addElement(Utils.formatToSQL(context,msgEvtID));
		}
		columnNames.addElement("MsgLngRef");
		if (this.msgLngRef == null) {
			columnValues.addElement("null");
		} else {
			columnValues.addElement(Utils.formatToSQL(context,msgLngRef));
		}
		columnNames.addElement("MsgType");
		if (this.msgType == null) {
			columnValues.addElement("null");
		} else {
			columnValues.addElement(Utils.formatToSQL(context,msgType));
		}
	}

	/**
	* Sends an email with the specified data
	* @deprecated
	* @param pSender the sender email address
	* @param pReplyTo a list of ReplyTo email addresses
	* @param pTo a list of TO email addresses
	*/
	public void sendMail(String pSender, String[] pReplyTo, String[] pTo)
		throws FrontlineException
	{
		// The deprecated sendMail overloads convert their arguments and pass them on to
		// MessagesHelper or to Mail.
		this.sendMail(pSender, pReplyTo, pTo, null);
	}

	/**
	* Sends an email with the specified data
	* @deprecated
	* @param pSender the sender email address
	* @param pReplyTo a list of ReplyTo email addresses
	* @param pCc a list of CC email addresses
	* @param pTo a list of TO email addresses
	*/
	public void sendMail(String pSender, String[] pReplyTo, String[] pTo, String[] pCc)
		throws FrontlineException {
		// Delegates to MessagesHelper.sendMail with no merge step; the null argument sits between
		// CC and Reply-To.
		MessagesHelper messageHelper = new MessagesHelper(this);
		messageHelper.sendMail(pSender, pTo, pCc, null, pReplyTo);
	}

	/**
	 * @deprecated
	 */
	public void sendMail(String pSender, String[] pReplyTo, String[] pCc, String pID, String pType)
		throws FrontlineException
	{
		// A malformed sender, Reply-To or CC address produces the same bad sender address message,
		// whichever one failed.
		try
		{
			Address sender = null;
			if (pSender != null)
				sender = new InternetAddress(pSender);
			Address[] replyTo = null;
			if (pReplyTo != null)
			{
				replyTo = new InternetAddress[pReplyTo.length];
				for (int i = 0; i < pReplyTo.length; ++i)
					replyTo[i] = new InternetAddress(pReplyTo[i]);
			}
			Address[] cc = null;
			if (pCc != null)
			{
				cc = new InternetAddress[pCc.length];
				for (int i = 0; i < pCc.length; ++i)
					cc[i] = new InternetAddress(pCc[i]);
			}
			this.sendMail(sender,replyTo,cc,pID,pType);
		}
		catch (AddressException ex)
		{
			throw new FrontlineException("[MessagesBean.sendMail()] bad " +
				"sender address");
		}
	}

	/**
	 * @deprecated
	 */
	public void sendMail(String pSender, String[] pReplyTo, String[] pCc, String pID, String pType, String pTo)
		throws FrontlineException
		{
			try
			{
				Address sender = null;
				if (pSender != null)
					sender = new InternetAddress(pSender);
				Address[] replyTo = null;
				if (pReplyTo != null)
				{
					replyTo = new InternetAddress[pReplyTo.length];
					for (int i = 0; i < pReplyTo.length; ++i)
						replyTo[i] = new InternetAddress(pReplyTo[i]);
				}
				Address[] cc = null;
				if (pCc != null)
				{
					cc = new InternetAddress[pCc.length];
					for (int i = 0; i < pCc.length; ++i)
						cc[i] = new InternetAddress(pCc[i]);
				}

				Address[] to = null;
				if (pTo != null)
				{
					to = new InternetAddress[1];
					to[0] = new InternetAddress(pTo);
				}

				this.sendMail(sender, replyTo, cc, pID, pType, to);
			}
			catch (AddressException ex)
			{
				throw new FrontlineException("[MessagesBean.sendMail()] bad " +
					"sender address");
			}
	}

	/**
	 * @deprecated
	 */
	public void sendMail(String pSender, String[] pReplyTo, String pID, String pType)
		throws FrontlineException
	{
		this.sendMail(pSender,pReplyTo,(String[])null,pID,pType);
	}

	/**
	 * @deprecated
	 */
	public void sendMail(String pSender, String[] pReplyTo, String pID, String pType, String pTo)
		throws FrontlineException
		{
			this.sendMail(pSender,pReplyTo,null,pID,pType,pTo);
		}

	/**
	 * @deprecated
	 */
	public void sendMail(String pActID, String pPopID)
		throws FrontlineException, AccessDeniedException
		{
			// The population overloads all end in the eight-argument sendMail below.
			this.sendMail(pActID, pPopID, (String[][])null, (String[][])null, null, false);
		}

	/**
	 * @deprecated
	 */
	public void sendMail(String pActor, String pPopID, String[][] pPopQuery,
		String[][] pMark, String[] pMailFields)
		throws FrontlineException, AccessDeniedException
		{
			this.sendMail(pActor, pPopID, pPopQuery, pMark, pMailFields, false);
		}

	/**
	 * @deprecated
	 */
	public void sendMail(String pActor, String pPopID, String[][] pPopQuery,
		String[][] pMark, String[] pMailFields, boolean pToCustomize)
		throws FrontlineException, AccessDeniedException {
		this.sendMail(pActor, pPopID, pPopQuery, pMark, pMailFields, pToCustomize, false, null);
	}

	/**
	 * @deprecated
	 */
	public void sendMail(String pActor, String pPopID, String[][] pPopQuery,
		String[][] pMark, String[] pMailFields, boolean pToCustomize, boolean queued,
		Date activationDate)
		throws FrontlineException, AccessDeniedException
		{
			// Delegates to MessagesHelper with the actor, the population, the address fields and
			// the activation date.
			MessagesHelper messagesHelper = new MessagesHelper(this);
			messagesHelper.sendMail(pActor, pPopID, pMailFields, activationDate);
		}

		/**
		 * @deprecated
		 */
		public void sendMail(String pActID, String pPopID, boolean pToCustomize)
			throws FrontlineException, AccessDeniedException
			{
				this.sendMail(pActID, pPopID, (String[][])null, (String[][])null, null, pToCustomize);
			}

		/**
		 * @deprecated
		 */
		public void sendMail(String pActID, String pPopID, boolean queued, Date activationDate)
			throws FrontlineException, AccessDeniedException
			{
				this.sendMail(pActID,pPopID,(String[][])null,(String[][])null,null,false,queued,activationDate);
			}

	/**
	 * @deprecated
	 */
	public void sendMail(Address pSender, Address[] pReplyTo, Address pTo[])
		throws FrontlineException
	{
		this.sendMail(pSender, pReplyTo, pTo, null);
	}

	/**
	 * @deprecated
	 */
	public void sendMail(Address pSender, Address[] pReplyTo, Address pTo[], Address[] pCc)
		throws FrontlineException
	{
		// Builds a Mail from the current fields and sends it to pTo without substitution; errors
		// are logged and not thrown.
		Mail msg = null;
		this.context.getDataDictionary();
		try
		{
			if (pSender != null)
				msg = new Mail(pSender,pReplyTo, pCc);
			else
				msg = new Mail();

			msg.sendMail(pTo);
		}
		catch (Exception ex) {
			logger.error("STACK TRACE",ex);
		}
	}

	/**
	 * @deprecated
	 */
	public void sendMail(Address pSender, Address[] pReplyTo, Address[] pCc, String pID, String pType)
		throws FrontlineException
	{
		this.sendMail(pSender, pReplyTo, pCc, pID, pType, null);
	}

	/**
	 * @deprecated
	 */
	public void sendMail(Address pSender, Address[] pReplyTo, Address[] pCc, String pID, String pType, Address[] pTo)
		throws FrontlineException
		{
			MessagesHelper messagesHelper = new MessagesHelper(this);
			// Merges the message for pType and pID through MessagesHelper, then the same helper
			// sends it.
			messagesHelper.doMergeMessage(pType, pID);
			messagesHelper.sendMail(pSender, pTo, pCc, null, pReplyTo);
	}

	/**
	 * @deprecated
	 */
	public void sendMail(Address pSender, Address[] pReplyTo, String pID, String pType)
		throws FrontlineException
	{
		this.sendMail(pSender,pReplyTo,null,pID,pType);
	}

	protected void setCrDt(java.util.Date newMsgCrDt) {
		this.msgCrDt = newMsgCrDt;
	}

	protected void setCreID(String newMsgCreID) {
		if (newMsgCreID != null && !"".equals(newMsgCreID.trim())) {
			this.msgCreID = newMsgCreID.trim();
		} else {
			this.msgCreID = null;
		}
	}

	public void setID(String newMsgID) {
		if (newMsgID != null && !"".equals(newMsgID.trim())) {
			this.msgID = newMsgID.trim();
		} else {
			this.msgID = null;
		}
	}

	/**
	 * Ints and dates are stored as given, with no trimming or sentinel mapping; pass
	 * Integer.MIN_VALUE to mark an int as unset.
	 */
	protected void setMbm(int newMsgMbm) {
		this.msgMbm = newMsgMbm;
	}

	protected void setMbs(int newMsgMbs) {
		this.msgMbs = newMsgMbs;
	}

	protected void setModID(String newMsgModID) {
		if (newMsgModID != null && !"".equals(newMsgModID.trim())) {
			this.msgModID = newMsgModID.trim();
		} else {
			this.msgModID = null;
		}
	}

	public void setMsgAttID(Vector newMsgAttID) {
		if (newMsgAttID == null) {
			this.msgAttID = null;
		} else {
			Vector values = new Vector();
			String strValue;
			for (int i = 0; i < newMsgAttID.size(); i++) {
				strValue = (String)newMsgAttID.elementAt(i);
				if (strValue != null && !"".equals(strValue))
					values.addElement(newMsgAttID.elementAt(i));
			}
			if (values.size() > 0)
				this.msgAttID = values;
			else
				this.msgAttID = null;
		}
	}

	/**
	 * The String setters trim their input and store null for blank input, so leading and trailing
	 * whitespace of the body is not kept.
	 */
	public void setMsgBody(String newMsgBody) {
		if (newMsgBody != null && !"".equals(newMsgBody.trim())) {
			this.msgBody = newMsgBody.trim();
		} else {
			this.msgBody = null;
		}
	}

	public void setMsgCode(String newMsgCode) {
		if (newMsgCode != null && !"".equals(newMsgCode.trim())) {
			this.msgCode = newMsgCode.trim();
		} else {
			this.msgCode = null;
		}
	}

	public void setMsgCrDt(java.util.Date newMsgCrDt) {
		this.msgCrDt = newMsgCrDt;
	}

	public void setMsgCreID(String newMsgCreID) {
		if (newMsgCreID != null && !"".equals(newMsgCreID.trim())) {
			this.msgCreID = newMsgCreID.trim();
		} else {
			this.msgCreID = null;
		}
	}

	public void setMsgCty(String newMsgCty) {
		if (newMsgCty != null && !"".equals(newMsgCty.trim())) {
			this.msgCty = newMsgCty.trim();
		} else {
			this.msgCty = null;
		}
	}

	public void setMsgCtyID(String newMsgCtyID) {
		if (newMsgCtyID != null && !"".equals(newMsgCtyID.trim())) {
			this.msgCtyID = newMsgCtyID.trim();
		} else {
			this.msgCtyID = null;
		}
	}

	public void setMsgID(String newMsgID) {
		if (newMsgID != null && !"".equals(newMsgID.trim())) {
			this.msgID = newMsgID.trim();
		} else {
			this.msgID = null;
		}
	}

	public void setMsgMbm(int newMsgMbm) {
		this.msgMbm = newMsgMbm;
	}

	public void setMsgMbs(int newMsgMbs) {
		this.msgMbs = newMsgMbs;
	}

	public void setMsgModID(String newMsgModID) {
		if (newMsgModID != null && !"".equals(newMsgModID.trim())) {
			this.msgModID = newMsgModID.trim();
		} else {
			this.msgModID = null;
		}
	}

	public void setMsgObjID(String newMsgObjID) {
		if (newMsgObjID != null && !"".equals(newMsgObjID.trim())) {
			this.msgObjID = newMsgObjID.trim();
		} else {
			this.msgObjID = null;
		}
	}

	/**
	 * Integer.MIN_VALUE clears the priority, and saveStandards then writes null.
	 */
	public void setMsgPriority(int newMsgPriority) {
		this.msgPriority = newMsgPriority;
	}

	public void setMsgSubject(String newMsgSubject) {
		if (newMsgSubject != null && !"".equals(newMsgSubject.trim())) {
			this.msgSubject = newMsgSubject.trim();
		} else {
			this.msgSubject = null;
		}
	}

	public void setMsgUpd(java.util.Date newMsgUpd) {
		this.msgUpd = newMsgUpd;
	}

	protected void setUpd(java.util.Date newMsgUpd) {
		this.msgUpd = newMsgUpd;
	}

	public void setMsgBodyText(String msgBodyText)
	{
		if (msgBodyText != null && !"".equals(msgBodyText.trim()))
		{
				this.msgBodyText = msgBodyText.trim();
		}
		else
		{
				this.msgBodyText = null;
		}
	}
	public String getMsgBodyText() throws FieldNotInitializedException
	{
		if (this.msgBodyText != null && !"".equals(msgBodyText))
		{
				return(this.msgBodyText);
		}
		else
		{
				this.msgBodyText = null;
				throw new FieldNotInitializedException("MsgBodyText");
		}
	}

	/**
	 * Same filtering as the other multi-valued setters: empty strings are dropped and an empty
	 * result becomes null.
	 */
	public void setMsgPartitionID(Vector newMsgPartitionID)
	{
		if (newMsgPartitionID == null)
		{
				this.msgPartitionID = null;
		}
		else
		{
				Vector values = new Vector();
				String strValue;
				for (int i = 0; i < newMsgPartitionID.size(); i++)
				{
						strValue = (String)newMsgPartitionID.elementAt(i);
						if (strValue != null && !"".equals(strValue))
								values.addElement(newMsgPartitionID.elementAt(i));
				}
				if (values.size() > 0)
						this.msgPartitionID = values;
				else
						this.msgPartitionID = null;
		}
	}
	public Vector getMsgPartitionID()
		throws FieldNotInitializedException
	{
		if (this.msgPartitionID != null && msgPartitionID.size() > 0)
		{
				return(this.msgPartitionID);
		}
		else
		{
				this.msgPartitionID = null;
				throw new FieldNotInitializedException("MsgPartitionID");
		}
	}
}
