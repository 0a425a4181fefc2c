/*
 * Drains the INBOX of one mail account and turns each message into a stored solicitation. execute
 * connects through FlMailbox and walks every message. It reports and deletes those over a size
 * limit, and passes the rest to processMail, deleting each one that succeeds. processMail resolves
 * the sender to an actor, a person or a new silhouette through retrieveMailID, which builds its
 * SQL with getQuery, then stores the full raw message, the attachments and the solicitation.
 * Counts of saved and unresolved mails are shared through an int array; together with the oversize
 * count they feed a summary written to the PrintWriter and an optional alert mail to an
 * administrator.
 */
package com.miriro.frontline;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.util.Arrays;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.mail.Folder;
import javax.mail.Session;
import javax.mail.Store;
import javax.mail.internet.MimeMessage;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class SolicitationFromMail {
	private static final Log logger = LogFactory
			.getLog(SolicitationFromMail.class);

	/**
	 * Source of parameters, the data dictionary and every bean created here; it is never
	 * reassigned after construction.
	 */
	FlContext context = null;

	String protocol = null;

	String server = null;

	String login = null;

	String pwd = null;

	/**
	 * Address of the polled account, also given to the mailbox; processMail refuses every mail
	 * while it is null.
	 */
	String address = null;

	/**
	 * Receives per-mail error lines and the closing summary, and is also handed to the mailbox.
	 */
	PrintWriter out = null;

	public SolicitationFromMail(FlContext pContext, String pProtocol,
			String pServer, String pLogin, String pPwd, String pAddress,
			PrintWriter pOut) {
		context = pContext;
		protocol = pProtocol;
		server = pServer;
		login = pLogin;
		pwd = pPwd;
		address = pAddress;
		out = pOut;
	}

	public void execute() {
		String mailMaxSize = null;
		// Size limit in whole megabytes, 2 unless Solicitation.MailMaxSize is set; a non-numeric
		// value makes the Integer constructor throw NumberFormatException, which nothing in this
		// method catches.
		int mailSize = 2;
		String adminMail = null;
		String mailSender = null;
		StringBuffer trashMailBody = new StringBuffer();
		int mailTrashed = 0;
		// All three lookups share one try, so a failure on one leaves it and every later one null;
		// a null admin address or sender only disables the alert below.
		try {
			mailMaxSize = context
					.getContextParameter("Solicitation.MailMaxSize");
			adminMail = context.getContextParameter("Solicitation.AdminMail");
			mailSender = context.getContextParameter("Solicitation.MailSender");

		} catch (FrontlineException e) {

		}
		if (mailMaxSize != null) {
			if (new Integer(mailMaxSize) != null) {
				mailSize = new Integer(mailMaxSize).intValue();
			}
		}
		String mailFolder = null;
		DataDictionary dico = context.getDataDictionary();
		FlMailbox mailbox = null;
		Session session = null;
		Store store = null;
		Folder folder = null;
		// result[0] counts saved solicitations and result[1] mails whose sender could not be
		// resolved; processMail increments both through this shared array.
		int[] result = { 0, 0 };
		int totalMsgs = 0;
		String folderName = "INBOX";

		try {
			mailbox = new FlMailbox();
			mailbox.setContext(this.context);
			mailbox.setProtocol(this.protocol);
			mailbox.setServer(this.server);
			mailbox.setLogin(this.login);
			mailbox.setPassword(this.pwd);
			mailbox.setReadWriteAccess(true);
			mailbox.setOut(this.out);
			mailbox.setAddress(this.address);
			// If connect fails, the outer catch prints the error and the finally block still
			// prints a summary with zero counts.
			mailbox.connect();

			totalMsgs = 0;
			try {
				mailbox.openFolder(folderName);
				totalMsgs = mailbox.getMessageCount();
				Vector messages = mailbox.getMessages();
				if (messages != null) {
					if (messages.size() > 0) {
						FlMail mail = null;
						for (int i = 0; i < messages.size(); i++) {
							try {
								mail = (FlMail) messages.elementAt(i);
								// Integer division truncates to whole megabytes: with the default
								// limit, 3,500,000 bytes gives 3 and is rejected, while 3,000,000
								// bytes gives 2 and is kept.
								int msgSize = mail.getSize() / (1024 * 1024);
								if (msgSize > mailSize) {
									out
											.println("[SolicitationFromMail.execute()] The mail ["
													+ mail.getSubject()
													+ "|"
													+ mail.getFrom()[0]
													+ "|"
													+ mail.getSentDate()
													+ "] can't be saved because his size is more than "
													+ mailSize + "MB");
									// Separates entries with a newline so the alert body lists one
									// oversized mail per line.
									if (trashMailBody.length() > 0)
										trashMailBody.append("\n");
									trashMailBody.append("The mail [");
									trashMailBody.append(mail.getSubject());
									trashMailBody.append("|");
									trashMailBody.append(mail.getFrom()[0]);
									trashMailBody.append("|");
									trashMailBody.append(mail.getSentDate());
									trashMailBody
											.append("] can't be saved because his size is more than ");
									trashMailBody.append(mailSize);
									trashMailBody.append("MB");

									mailTrashed++;
									// Oversized mails are deleted after being reported, just like
									// processed ones.
									mail.delete();
								} else {
									processMail(mail, result);
									// Delete only follows a successful processMail; when it
									// throws, control jumps to the catch and the mail is not
									// deleted.
									mail.delete();
								}

							} catch (Throwable ex) {
								out
										.println("[SolicitationFromMail.execute()] "
												+ ex.getClass().getName()
												+ " : " + ex.getMessage());
								mail = null;
								SolicitationFromMail.logger
										.error("STACK TRACE", ex);
								System.gc();
							} finally {
								mail = null;
							}
						}
					}
				}

				// envoi d'une alerte pour les mails trop volumineux
				if ((mailTrashed >= 1) && (adminMail != null)
						& (mailSender != null)) {
					// The alert is sent only when at least one mail was oversized and both the
					// admin address and the sender parameter are set.
					logger.debug("envoi du mail pour alerte");
					try {
						MessagesBean msgTrash = new MessagesBean(context);
						msgTrash.setMsgSubject(
								"[e-DEAL CRM - Solicitation Mail] Trash Mail alert "
										+ new Date());
						msgTrash.setMsgBody(trashMailBody.toString());
						msgTrash.setMsgCtyID(dico.getRefIdByCode("MsgCtyID",
								"TEXT/PLAIN"));
						msgTrash.sendMail(mailSender, null,
								new String[] { adminMail });
					} catch (Exception ex) {
						// Alert failures are only logged, so they do not turn into a failure of
						// the whole pass.
						SolicitationFromMail.logger
								.error("[SolicitationFromMail.execute()] "
										+ ex.getClass().getName() + " : "
										+ ex.getMessage());
					}
				}
			} catch (FlMessagingException fme) {
				// Folder errors are printed and rethrown as FrontlineException, then caught by the
				// outer handler below, which prints them again.
				this.out
						.println("[SolicitationFromMail.execute()] unable to get default mails ("
								+ fme.getMessage() + ")");
				throw new FrontlineException(
						"[SolicitationFromMail.run()] unable to get default mails ("
								+ fme.getMessage() + ")");
			} catch (Exception e) {
				this.out.println("[SolicitationFromMail.execute()] "
						+ e.getClass().getName() + " : " + e.getMessage());
				throw new FrontlineException(
						"[SolicitationFromMail.run()] " + e.getClass().getName()
								+ " : " + e.getMessage());
			} finally {
				try {
					// The folder is closed on every path; an error while closing is ignored so the
					// outer cleanup still runs.
					mailbox.closeFolder(true);
				} catch (Exception e) {

				}
			}
		} catch (Exception ex) {
			this.out.println("[SolicitationFromMail.execute()] "
					+ ex.getClass().getName() + " : " + ex.getMessage());
		} finally {
			try {
				// Closing the mailbox and printing the summary happen even when connecting or
				// reading failed.
				mailbox.close();
			} catch (Exception e) {

			}
			mailbox = null;

			// Example: 5 messages with 3 saved, 1 unresolved and 1 oversized print "5 mails : 3
			// mails were saved with success. / 1 was trashed. /1 was not processed because its
			// size is more than 2 MB.".
			this.out.print(totalMsgs + " mail" + (totalMsgs > 1 ? "s" : "")
					+ " : ");
			this.out.print(result[0]);
			if (result[0] > 1)
				this.out.print(" mails were saved with success. / ");
			else
				this.out.print(" mail was saved with success. / ");
			this.out.print(result[1]);
			if (result[1] > 1)
				this.out.print(" were trashed. ");
			else
				this.out.print(" was trashed. ");
			if (mailTrashed > 0) {
				this.out.print("/" + mailTrashed);
				if (mailTrashed > 1)
					this.out
							.print(" were not processed because their sizes are more than "
									+ mailSize + " MB.");

				else
					this.out
							.print(" was not processed because its size is more than "
									+ mailSize + " MB.");
			}

		}
	}

	/**
	 * Stores each attachment of the mail as an AttachmentBean and appends its file name and ID to
	 * the two caller vectors at the same index, so the vectors stay parallel.
	 */
	private void extractAttachment(FlMail pMsg, Vector pVectAttID,
			Vector pVectAttFileName) throws FrontlineException {
		if (pMsg == null) {
			return;
		}

		FlMailAttachment[] files = pMsg.getAttachments();
		if (files != null) {
			for (int i = 0; i < files.length; i++) {
				AttachmentBean currAtt = new AttachmentBean(this.context);
				currAtt.setAttContentType(files[i].getContentType());
				currAtt.setAttFileName(files[i].getName());

				try {
					// Each attachment is read fully into memory in 64 KiB chunks before being set
					// on the bean.
					InputStream in = files[i].getInputStream();
					ByteArrayOutputStream outBuffer = new ByteArrayOutputStream();
					byte[] buffer = new byte[65536];
					int read;

					while ((read = in.read(buffer)) > 0) {
						outBuffer.write(buffer, 0, read);
					}

					in.close();
					currAtt.setAttFile(outBuffer.toByteArray());
					outBuffer.close();
				} catch (IOException e) {
					// A read failure aborts the whole mail, while attachments stored before it
					// remain saved.
					throw new FrontlineException(
							"[SolicitationFromMail.extractAttachments()] "
									+ e.getClass().getName() + " : "
									+ e.getMessage());
				}

				// A denied save is ignored, and the bean's ID is still added to the vectors.
				try {
					currAtt.save();
					currAtt.saveBinary();
				} catch (AccessDeniedException e) {

				}
				pVectAttFileName.addElement(files[i].getName());
				pVectAttID.addElement(currAtt.getID());
			}
		}
	}

	/**
	 * Builds one SQL text that finds records whose mail field matches any of the given addresses.
	 * pFields is a semicolon list of field names and falls back to pDefault when null. Each
	 * qualifying single-value field gives a direct IN query, each multi-value field gives a join
	 * on its Mva table, and all of them are joined with UNION. Example for a single-value field
	 * PerMail, radical Per and pOtherField PerEntID: SELECT DISTINCT PerID, PerMail, PerEntID FROM
	 * <table> WHERE PerMail IN (<a>, <b>).
	 */
	private String getQuery(String pFields, String pDefault,
			String pOtherField, Vector pVectAddress) throws FrontlineException {
		String result = null;
		DataDictionary dico = this.context.getDataDictionary();
		Vector vectMvaFields = new Vector();
		Vector vectStdFields = new Vector();

		if (pVectAddress == null || pVectAddress.size() == 0) {
			throw new FrontlineException(
					"[InteractionFromMail.getQuery()] no address value specified");
		}
		if (pFields == null) {
			pFields = pDefault;
		}
		if (pFields == null) {
			throw new FrontlineException(
					"[InteractionFromMail.getQuery()] no field specified");
		}

		Vector vectFields = Utils.explodeList(pFields, ";");
		String objRadical = null;
		String objSql = null;
		for (int i = 0; i < vectFields.size(); i++) {
			try {
				FieldBean fldBean = dico
						.getFieldByName((String) vectFields.elementAt(i));
				// Only fields whose type code passes this check are queried; the rest are dropped
				// silently.
				if ("CHAR|VARCHAR|LONGVARCHAR|CLOB".equals(dico.getRefCode(
						"FldFltID", fldBean.getFldFltID()))) {
					if (fldBean.isFldMultival()) {
						vectMvaFields.addElement((String) vectFields
								.elementAt(i));
					} else {
						vectStdFields.addElement((String) vectFields
								.elementAt(i));
					}
				}
				// The radical and SQL table name come from the first field whose table lookup
				// succeeds, whether or not that field passes the type check; every query then uses
				// that one table.
				if (objRadical == null || objSql == null) {
					try {
						ObjectsBean objBean = dico.getTable("id", fldBean
								.getFldObjID());
						objRadical = objBean.getObjRadical();
						objSql = objBean.getObjSql();
					} catch (Exception ex) {
						SolicitationFromMail.logger.error("STACK TRACE", ex);
					}
				}
			} catch (Exception ex) {
				// An unknown field is logged and skipped, leaving the other fields usable.
				SolicitationFromMail.logger.error("STACK TRACE", ex);
			}
		}

		String strQuery = null;
		Vector vectQuery = new Vector();
		for (int i = 0; i < vectStdFields.size(); i++) {
			strQuery = "SELECT DISTINCT " + objRadical + "ID, "
					+ (String) vectStdFields.elementAt(i)
					+ (pOtherField == null ? "" : (", " + pOtherField)) + " "
					+ "FROM " + objSql + " " + "WHERE "
					+ (String) vectStdFields.elementAt(i) + " IN (";
			for (int j = 0; j < pVectAddress.size(); j++) {
				// Every address goes through Utils.formatToSQL before it is placed in the IN list.
				strQuery += (j == 0 ? "" : ", ")
						+ Utils.formatToSQL(context,
								(String) pVectAddress.elementAt(j));
			}
			strQuery += ")";
			vectQuery.addElement(strQuery);
		}

		for (int i = 0; i < vectMvaFields.size(); i++) {
			// Multi-value entries live in a separate Mva<field> table linked back by MvaColID, so
			// the matched column returned is MvaText.
			strQuery = "SELECT DISTINCT " + objRadical + "ID, MvaText"
					+ (pOtherField == null ? "" : (", " + pOtherField)) + " "
					+ "FROM " + objSql + ", " + "Mva"
					+ (String) vectMvaFields.elementAt(i) + " "
					+ "WHERE MvaColID = " + objRadical + "ID " + "AND MvaText "
					+ "IN (";
			for (int j = 0; j < pVectAddress.size(); j++) {
				strQuery += (j == 0 ? "" : ", ")
						+ Utils.formatToSQL(context,
								(String) pVectAddress.elementAt(j));
			}
			strQuery += ")";
			vectQuery.addElement(strQuery);
		}
		vectFields = null;

		result = Utils.implodeList(vectQuery, " UNION ");
		vectQuery = null;

		return result;
	}

	/**
	 * Turns one mail into a stored solicitation. It increments pResult[0] when the solicitation is
	 * saved and pResult[1] when no sender record can be found or created. A mail with no From
	 * address returns without touching either counter.
	 */
	private void processMail(FlMail pMsg, int[] pResult)
			throws FrontlineException {
		if (this.address == null) {
			throw new FrontlineException(
					"[SolicitationFromMail.processMail()] no mail address");
		}
		Vector vectAct = null;
		Vector vectPer = null;
		boolean isOutMail = false;
		DataDictionary dico = this.context.getDataDictionary();

		try {

			// recuperation de l'expediteur
			String addresses[] = pMsg.getFrom();
			String senderMail = null;
			if ((addresses != null) && (addresses.length > 0))
				senderMail = addresses[0];
			else
				return;

			// recuperation des parametres pour retrouver le senderID
			Vector fromAddress = new Vector();
			// This vector holds all From addresses, and retrieveMailID removes each address it
			// matches, so the actor lookup narrows what the person lookup below receives.
			if (addresses != null) {
				fromAddress.addAll(Arrays.asList(addresses));
			}

			String actMailFld = null;
			String perMailFld = null;
			String jouMailFld = null;
			try {
				actMailFld = this.context
						.getContextParameter("Solicitation.ActorMailFields");
			} catch (Exception ex) {
			}
			try {
				perMailFld = this.context
						.getContextParameter("Solicitation.PersonMailFields");
			} catch (Exception ex) {
			}

			boolean isPerson = false;
			// recuperation de l'actor s'il exite
			// traitement du cas ou le mail provient de l'editeur
			// de facon a etre redirige vers les mails d'origine
			try {
				// A match on actor mail fields marks a forwarding wrapper: each embedded forwarded
				// mail is processed as if it had arrived directly, and the wrapper itself is not
				// stored. An actor mail without forwarded parts falls through with its matched
				// address already removed.
				Vector fromAct = retrieveMailID(actMailFld, "ActMail", null,
						fromAddress);
				if (fromAct != null && fromAct.size() > 0) {
					FlMail[] forwardedMails = pMsg.getForwardedMail();
					if (forwardedMails != null && forwardedMails.length > 0) {
						for (int i = 0; i < forwardedMails.length; i++) {
							processMail(forwardedMails[i], pResult);
						}
						return;
					}
				}
			} catch (Exception ex) {
				SolicitationFromMail.logger
						.error("SolicitationFromMail.processMail retrieving mail id for from actor : "
								+ ex.getClass() + " " + ex.getMessage());
			}

			// recuperation du person sinon
			String senderID = null;
			try {
				// The person query also asks for PerEntID, so rows stay Hashtables; when several
				// persons share the address, the first row's ID is taken.
				vectPer = retrieveMailID(perMailFld, "PerMail", "PerEntID",
						fromAddress);
				if (vectPer != null && vectPer.size() > 0) {
					Hashtable row = (Hashtable) vectPer.elementAt(0);
					senderID = (String) row.get("ID");
					isPerson = true;
				}
			} catch (Exception ex) {
				SolicitationFromMail.logger
						.error("SolicitationFromMail.processMail retrieving mail ids for persons : "
								+ ex.getClass() + " " + ex.getMessage());
			}

			// With no known person, a silhouette holding only the sender address becomes the
			// requester; its save errors are swallowed so the null check below decides.
			if (senderID == null) {
				// creer un silhouette
				try {
					SilhouetteBean sil = new SilhouetteBean(this.context);
					sil.setSilMail(senderMail);
					sil.save();
					senderID = sil.getID();
					sil = null;
				} catch (FrontlineException fe) {

				} catch (AccessDeniedException ade) {

				}
			}

			if (senderID == null) {
				// The mail is counted as trashed before throwing, and execute then prints the
				// error and leaves the mail undeleted.
				pResult[1]++;
				throw new FrontlineException(
						"[SolicitationFromMail.processMail()] cannot retrieve person or silhouette");
			}

			// 1- creer la solicitation
			SolicitationBean sol = new SolicitationBean(this.context);
			// The sender ID goes to the person or the silhouette field depending on which lookup
			// produced it.
			if (isPerson)
				sol.setSolPerID(senderID);
			else
				sol.setSolSilID(senderID);

			// 2- inserer les donnees
			sol.setSolSubject(pMsg.getSubject());
			sol.setSolStsID(dico.getRefIdByCode("SolStsID", "WAITING"));
			sol.setSolPtyID(dico.getRefIdByCode("SolPtyID", "NORMAL"));
			sol.setSolChnID(dico.getRefIdByCode("SolChnID", "EMAIL"));
			sol.setSolNtfID(dico.getRefIdByCode("SolNtfID", "EMAIL"));

			MimeMessage mmsg = pMsg.getMessage();
			StringBuffer msgBody = new StringBuffer();
			// The stored body rebuilds a full RFC 822 text: every header line, a blank line, then
			// the raw undecoded content.
			try {
				Enumeration headers = mmsg.getAllHeaderLines();
				while (headers.hasMoreElements()) {
					msgBody.append((String) headers.nextElement() + "\n");
				}
				msgBody.append('\n');
			} catch (Exception e) {
				SolicitationFromMail.logger
						.error("[SolicitationFromMail.processMail()] Error reading headers from message: "
								+ e.toString());
			}

			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			byte[] bytes = new byte[1024];
			try {
				InputStream is = mmsg.getRawInputStream();
				int read;
				while ((read = is.read(bytes)) != -1) {
					baos.write(bytes, 0, read);
				}
				// toString decodes the raw bytes with the platform default charset.
				msgBody.append(baos.toString());
			} catch (Exception e) {
				SolicitationFromMail.logger
						.error("[SolicitationFromMail.processMail()] Error reading stream from message: "
								+ e.toString());
			}

			MessagesBean msgBean = new MessagesBean(this.context);
			msgBean.setMsgSubject(pMsg.getSubject());
			msgBean.setMsgBody(msgBody.toString());
			msgBean.setMsgCtyID(dico.getRefIdByCode("MsgCtyID", "MIME"));
			msgBean.setMsgCty("message/rfc822");

			try {
				// A failed message save is only logged; the solicitation is still saved, just
				// without a message link.
				if (msgBean.save().getStatus() == BasicBean.SUCCESS) {
					sol.setSolMsgID(msgBean.getMsgID());
				} else
					SolicitationFromMail.logger
							.debug("[SolicitationFromMail.processMail()] Saving of MessageBean failed");
			} catch (Exception e) {
				SolicitationFromMail.logger
						.error("[SolicitationFromMail.processMail()] Saving of MessageBean failed: "
								+ e.toString());
			}

			// 3- changer la date de la prochaine maj
			sol.setSolNextUpd(new Date(new Date().getTime() + 86400000));
			// The sender address is stored as the solicitation's password value.
			sol.setSolPwd(senderMail);
			Vector vectAttID = new Vector();
			Vector vectAttFileName = new Vector();
			// Attachments are stored before the solicitation so that their IDs can be set on it.
			extractAttachment(pMsg, vectAttID, vectAttFileName);
			sol.setSolAttID(vectAttID);
			sol.setSolAttFileName(vectAttFileName);
			sol.save();
			sol = null;
			pResult[0]++;

		} catch (AccessDeniedException ex) {
			SolicitationFromMail.logger.error("STACK TRACE", ex);
			// Access and messaging errors are logged with a stack trace and rewrapped; a
			// FrontlineException raised inside passes through unchanged.
			throw new FrontlineException(
					"[SolicitationFromMail.processMail()] " + ex.getMessage());
		} catch (FlMessagingException ex) {
			SolicitationFromMail.logger.error("STACK TRACE", ex);
			throw new FrontlineException(
					"[SolicitationFromMail.processMail()] " + ex.getMessage());
		} finally {
			vectAct = null;
			vectPer = null;
			pMsg = null;
		}
	}

	/**
	 * Runs the getQuery SQL and returns the matching rows, or null when no addresses are given.
	 * Rows lacking ID or Mail are dropped, and without pOtherField each row is replaced by its ID
	 * string. Every matched Mail value is removed from pVectAddress, so the caller's vector
	 * shrinks to the unmatched addresses.
	 */
	private Vector retrieveMailID(String pFields, String pDefault,
			String pOtherField, Vector pVectAddress) throws FrontlineException {
		Vector vectResult = null;

		if (pVectAddress != null && pVectAddress.size() > 0) {
			String[] fields = (pOtherField == null ? new String[] { "ID",
					"Mail" } : new String[] { "ID", "Mail", pOtherField });

			String query = getQuery(pFields, pDefault, pOtherField,
					pVectAddress);
			vectResult = BasicBean.listSQL(context, fields, query);
			if (vectResult != null) {
				Hashtable row = null;
				String rowID = null;
				String rowMail = null;
				// Walks backwards so removing or replacing an element never shifts an index not
				// yet visited.
				for (int i = vectResult.size() - 1; i >= 0; i--) {
					row = (Hashtable) vectResult.elementAt(i);
					rowID = (String) row.get("ID");
					rowMail = (String) row.get("Mail");
					if ((rowID != null) && (rowMail != null)) {
						if (pOtherField == null) {
							vectResult.setElementAt(rowID, i);
						}
						pVectAddress.removeElement(rowMail);
					} else {
						vectResult.removeElementAt(i);
					}
				}
			}
		}

		return vectResult;
	}
}
