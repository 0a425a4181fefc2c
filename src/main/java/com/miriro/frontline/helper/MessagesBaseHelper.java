/*
 * Prepares and sends email messages built on a MessagesBean. It ties messages to mass emailings
 * and rewrites the anchor tags in HTML bodies to switch between plain and tracked URLs. It also
 * merges $$name$$ placeholders and ed:fusionfield spans with record data, and adds per-recipient
 * tracking parameters and an open-tracking image. Static methods take a body string and return the
 * changed string, while instance methods read and write the wrapped bean's subject and body, so
 * their order matters: wrapping the body in HTML before adding the open image changes where the
 * image lands. parseForLink and updateLink count anchors the same way, so a Link's index can be
 * handed back to updateLink.
 */
package com.miriro.frontline.helper;

import com.miriro.frontline.AccessDeniedException;
import com.miriro.frontline.ActorBean;
import com.miriro.frontline.AttachmentBean;
import com.miriro.frontline.BasicBean;
import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.DocumentBean;
import com.miriro.frontline.EMailLinkBean;
import com.miriro.frontline.EMailMessageBean;
import com.miriro.frontline.EventBean;
import com.miriro.frontline.FieldBean;
import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FlLocale;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.MassEmailingBean;
import com.miriro.frontline.MessagesBean;
import com.miriro.frontline.ObjectsBean;
import com.miriro.frontline.PopulationBean;
import com.miriro.frontline.SolicitationBean;
import com.miriro.frontline.SyntaxException;
import com.miriro.frontline.Utils;
import com.miriro.frontline.WebOperationBean;
import com.miriro.frontline.helper.custom.ActorHelper;
import com.miriro.frontline.helper.custom.AttachmentHelper;
import com.miriro.frontline.helper.custom.MessagesHelper;
import com.miriro.frontline.helper.custom.ObjectsHelper;
import com.miriro.frontline.netbusiness.EmailLink;
import com.miriro.frontline.netbusiness.EmailLinkEvent;
import com.miriro.frontline.netbusiness.EmailLinkPopulation;
import com.miriro.frontline.netbusiness.EmailLinkWebop;
import com.miriro.frontline.netbusiness.Link;
import com.miriro.frontline.netbusiness.MassEmailingCreator;
import com.miriro.frontline.netbusiness.PowerEmailHelper;
import com.miriro.frontline.services.urltracking.UrlTrackingService;
import com.miriro.frontline.services.urltracking.UrlTrackingServiceClient;
import com.miriro.frontline.services.urltracking.impl.HubUrlTrackingServiceImpl;

import java.io.Serializable;
import java.net.URLEncoder;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Properties;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import javax.mail.Address;
import javax.mail.MessagingException;
import javax.mail.Session;
import javax.mail.internet.AddressException;
import javax.mail.internet.InternetAddress;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Works on the inherited bean (the message) and context fields; instance methods change that bean
 * in place and leave saving to the caller unless they say otherwise.
 */
public class MessagesBaseHelper extends BasicHelper<MessagesBean> {
	
	protected static final Log logger = LogFactory.getLog(MessagesBaseHelper.class);

	/**
	 * Literal, case-sensitive markers for the link scanners, so an anchor written as <A or with
	 * HREF= is not found by parseForLink or updateLink.
	 */
	public static final String startTagStr = "<a ";
	public static final String endTagStr   = "</a>";
	public static final String startHrefAttr = "href=";
	public static final String startIdAttr = "ed:id=";
	
	
	/**
	 * Object type passed to bean.sendMail by sendToSollicitant and sendToActor; when null they use
	 * the helper argument's own type instead.
	 */
	private String objectType = null;

	/**
	 * Placeholder names written into bodies as $$name$$; parseForLink drops links whose URL
	 * contains one, and getMessageFusionFields does not treat these names as data fields.
	 */
	public enum special_url {
		url_openmail, url_subscribe, url_readmail, url_nomail, url_unsubscribe
	};
	
	/**
	 * Set anew by each call of the Address-based sendMail and returned by getPowerMailHelper; null
	 * until the first such send.
	 */
	private PowerEmailHelper powerMail;

	public MessagesBaseHelper(MessagesBean msg) {
		super(msg);
	}

	/**
	 * Reads the EMailMessage rows joining the mass emailing to a message of the given language
	 * whose type reference value is PRODUIT, and returns the message ID of the first row. Returns
	 * null when nothing matches; a failing lookup is only logged and also gives null.
	 */
	public static String getMassEmailingMessageID(FlContext context, String massemailingID, String langageID) {
		String[] fields = { "EmmMsgID" };
		String[][] query = { { "EmmEmlID=" + Utils.formatToSQL(context, massemailingID), "EmmMsgID:MsgLngRef=" + Utils.formatToSQL(context, langageID), "EmmMsgID:MsgType:RefVal=" + Utils.formatToSQL(context, "PRODUIT") } };
		String msgID = null;
		try {
			Vector resp = EMailMessageBean.listSummary(context, fields, query);
			if ((resp != null) && (resp.size() > 0)) {

				Hashtable row = (Hashtable) resp.elementAt(0);
				msgID = (String) row.get("EmmMsgID");
				logger.debug("Message is found with id -" + msgID + "-");
			}
		} catch (Exception e) {
			logger.error("No message is found!",e);
		}
		return msgID;
	}

	/**
	 * Returns the language reference of each PRODUIT message joined to the mass emailing, one
	 * entry per row with duplicates kept; a failure is logged and returns whatever was collected
	 * before it.
	 */
	public static Vector<String> getMassEmailingMessageLanguages(FlContext context, String massemailingID) {
		String[] fields = { "EmmMsgID:MsgLngRef" };
		String[][] query = { { "EmmEmlID=" + Utils.formatToSQL(context, massemailingID), "EmmMsgID:MsgType:RefVal=" + Utils.formatToSQL(context, "PRODUIT") } };
		Vector<String> vectMsgLngID = new Vector<String>();
		try {
			Vector resp = EMailMessageBean.listSummary(context, fields, query);
			for (int i = 0; i < resp.size(); i++) {
				Hashtable currMsgID = (Hashtable) resp.elementAt(i);
				String elt = (String) currMsgID.get("EmmMsgID:MsgLngRef");
				vectMsgLngID.addElement(elt);
			}
		} catch (Exception e) {
			logger.error("No message found! ",e);
		}
		return vectMsgLngID;
	}

	/**
	 * Returns the ID of each PRODUIT message joined to the mass emailing, in row order; on failure
	 * the entries collected so far are returned.
	 */
	public static Vector<String> getMassEmailingMessageIDs(FlContext context, String massemailingID) {
		String[] fields = { "EmmMsgID" };
		String[][] query = { { "EmmEmlID=" + Utils.formatToSQL(context, massemailingID), "EmmMsgID:MsgType:RefVal= " + Utils.formatToSQL(context, "PRODUIT") } };
		Vector<String> vectMsgID = new Vector<String>();
		try {
			Vector resp = EMailMessageBean.listSummary(context, fields, query);
			for (int i = 0; i < resp.size(); i++) {
				Hashtable currMsgID = (Hashtable) resp.elementAt(i);
				String elt = (String) currMsgID.get("EmmMsgID");
				vectMsgID.addElement(elt);
			}
		} catch (Exception e) {
			logger.error("No message found! ",e);
		}
		return vectMsgID;
	}

	/**
	 * Loads one bean per message ID from getMassEmailingMessageIDs; an ID whose bean cannot be
	 * built is logged and skipped, so the result can be shorter than the ID list.
	 */
	public static Vector<MessagesBean> getMassEmailingMessageBeans(FlContext context, String massemailingID) {
		Vector<String> msgIds = getMassEmailingMessageIDs(context, massemailingID);
		Vector<MessagesBean> msgBeans = new Vector<MessagesBean>();
		for (String id : msgIds) {
			try {
				MessagesBean bean = new MessagesBean(id, context);
				msgBeans.add(bean);
			} catch (Exception e) {
				logger.error("Error retrieving msg bean",e);
			}
		}
		return msgBeans;
	}

	/**
	 * Copies the wrapped message into a new PRODUIT message for mass emailing emlID, replacing an
	 * earlier copy in the same language. The old copy is deleted first, and a failed delete aborts
	 * with a FrontlineException before anything is created. Attachments are duplicated so the copy
	 * lists its own attachment records, then the copy is saved and joined to the emailing through
	 * a new EMailMessage row. Returns the saved copy.
	 */
	public MessagesBean createDuplicateMessagesBeanForMassEmailing(String emlCode, String emlID) throws FrontlineException, AccessDeniedException {

		DataDictionary dico = context.getDataDictionary();
		// The earlier copy is found by the wrapped message's language, so there is at most one
		// copy per language that this method replaces.
		String existMsgID = getMassEmailingMessageID(context, emlID, bean.getMsgLngRef());
		Boolean duplicateMessage = true;
		if (!Utils.isNullEmptyString(existMsgID)) {
			try {
				new MessagesBean(existMsgID, context).delete();
			} catch (Exception e) {
				duplicateMessage = false;
				throw new FrontlineException("[MessagesBaseHelper.createDuplicateMessagesBeanForMassEmailing()] unable to delete Message : " + e);
			}
		}
		if (duplicateMessage) {

			// The copy starts as a fresh load of the source by ID; clearing its ID before save()
			// and reading getID() after it gives the copy's own ID for the join row.
			MessagesBean newMsgBean = new MessagesBean(bean.getID(), context);
			newMsgBean.setID(null);
			// A null or empty emlCode leaves the copy with the code loaded from the source.
			if ( emlCode!= null && !emlCode.equals("") ) {
				newMsgBean.setMsgCode(emlCode);
			}
			// PRODUIT is the type every mass-emailing lookup in this class filters on, so the copy
			// is what getMassEmailingMessageID finds next time.
			newMsgBean.setMsgType(dico.getRefIdByCode("tpe", "Te1", "PRODUIT"));

			Vector<String> newVectAttID = new Vector<String>();
			Vector<?> vectAttID = null;
			try {
				// A getter failure, such as an unset attachment field, is swallowed and treated as
				// a message without attachments.
				vectAttID = bean.getMsgAttID();
			} catch (Exception e) {
			}
			if (vectAttID != null && !vectAttID.isEmpty()) {
				// Each attachment is duplicated through its helper, and the copy gets the
				// duplicates' IDs instead of the source's IDs.
				for (int i = 0; i < vectAttID.size(); i++) {
					String attID = (String) vectAttID.elementAt(i);
					AttachmentBean attBean = new AttachmentBean(attID, context);
					AttachmentHelper attHlpr = (AttachmentHelper) AttachmentHelper.factory(attBean);
					AttachmentBean attBeanDup = attHlpr.duplicateAttachmentBean();
					newVectAttID.addElement(attBeanDup.getAttID());
				}
			}
			if (newVectAttID != null && !newVectAttID.isEmpty()) {
				newMsgBean.setMsgAttID(newVectAttID);
			}

			// Saving must come before createEmailMessage, because the join row needs the ID that
			// only exists after the save.
			newMsgBean.save();
			String msgID = newMsgBean.getID();
			createEmailMessage(msgID, emlID);

			return newMsgBean;
		} else {
			return null;
		}
	}

	/**
	 * Saves one EMailMessage row joining messageID to massEmailingID; the bean's session is used
	 * when it has one, otherwise the helper's context.
	 */
	void createEmailMessage(String messageID, String massEmailingID) throws FrontlineException, AccessDeniedException {

		EMailMessageBean emessage;

		if (bean.getSession() != null) {
			emessage = new EMailMessageBean(bean.getSession());
		} else {
			emessage = new EMailMessageBean(context);
		}

		emessage.setEmmMsgID(messageID);
		emessage.setEmmEmlID(massEmailingID);
		emessage.save();
	}

	public static ArrayList<Link> parseForLink(String msgBody) {

		ArrayList<Link> arrLink = new ArrayList<Link>();
		int index = 0;
		int startTagPos = -1;
		int continueFrom = -1;
		while ((startTagPos = msgBody.indexOf(startTagStr, continueFrom)) > -1) {
			logger.debug("found link");
			int hrefStartPos = msgBody.indexOf(startHrefAttr, startTagPos);
			int hrefEndPos = hrefStartPos + startHrefAttr.length();
			char endHrefChar;
			// Starts one character past 'href=', which steps over the opening quote, and stops at
			// the first space or '>' after it.
			do {
				hrefEndPos++;
				endHrefChar = msgBody.charAt(hrefEndPos);
			} while (hrefEndPos < msgBody.length() && endHrefChar != ' ' && endHrefChar != '>');
			String url = msgBody.substring(hrefStartPos + startHrefAttr.length(), hrefEndPos);
			url = url.replace("\"", "").replace("'", "");

			logger.debug("found url:[" + url + "]");

			int aTagContentStartPos = msgBody.indexOf(">", hrefEndPos);
			int aTagContentEndPos = msgBody.indexOf(endTagStr, aTagContentStartPos + 1);
			String text = msgBody.substring(aTagContentStartPos + 1, aTagContentEndPos);
			String textCleaned = cleanTextFromHtmlTags(text);

			// The next search resumes after this anchor's '</a>', so tags inside the link text are
			// not rescanned as new anchors.
			continueFrom = aTagContentEndPos + endTagStr.length();

			logger.debug("found text:[" + text + "]");
			// An ed:id only belongs to this anchor when it appears before the tag's closing '>';
			// one found later belongs to another anchor, and the link is then plain with an empty
			// id.
			int idStartPos = msgBody.indexOf(startIdAttr, startTagPos);
			String id = "";
			if (idStartPos > -1 && idStartPos < aTagContentStartPos) {
				// the id is the 16 characters following the opening quote of ed:id=
				id = msgBody.substring(idStartPos + startIdAttr.length() + 1, idStartPos + startIdAttr.length() + 17);
				logger.debug("tracked link with EmailLink Id :[" + id + "]");
			} else {
				logger.debug("simple link ");
			}

			boolean remove_this_url = false;
			// Any $$name$$ of the special_url values inside the URL, in any position, marks the
			// link for exclusion.
			for (special_url spec_url : special_url.values()) {
				String sp_url = "$$" + spec_url.name() + "$$";
				if (url.indexOf(sp_url) > -1){
					remove_this_url=true;
					break;
				}
			}
			if (!url.startsWith("mailto") && !url.startsWith("#") && !remove_this_url) {
				Link link = Link.getNewInstance(url, textCleaned, index, id, text);
				arrLink.add(link);
			}
			// Incremented for skipped links too, so index equals the anchor's position among all
			// '<a ' tags, matching the numbering updateLink uses.
			index++;
		}
		return arrLink;
	}

	/**
	 * Removes each <...> run from the left, stopping at a '<' with no later '>'. It then turns
	 * double quotes, newlines and tabs into spaces and collapses double spaces in a single pass.
	 * Example: '<b>Buy</b>\n now' becomes 'Buy\n now', then 'Buy  now', then 'Buy now'. Because
	 * the pass is single, three or four spaces end up as two. The '...' fallback is tested before
	 * trimming, so whitespace-only text returns an empty string.
	 */
	public static String cleanTextFromHtmlTags(String text) {
		int start, end;
		while (text.indexOf('<') > -1) {
			start = text.indexOf('<');
			end = text.indexOf('>', start);
			if (end < 0) {
				break;
			}
			text = text.substring(0, start) + text.substring(end + 1);
		}
		text = text.replace('"', ' ');
		text = text.replace('\n', ' ');
		text = text.replace('\t', ' ');
		text = text.replaceAll("  ", " ");

		if (StringUtils.isEmpty(text)) {
			text = "...";
		}
		return text.trim();
	}

	/**
	 * Builds an EmailLink from the EMailLinkBean row with ID emailLinkID, attaching web operation,
	 * event and population details loaded through their own beans. Each detail object is only
	 * built when at least one of its values could be read, and a getter that throws just leaves
	 * that value null. The remaining arguments are copied into the EmailLink unchanged. Returns
	 * null when no row matches or when a bean constructor throws; that case is logged at debug
	 * level only.
	 */
	public static EmailLink getEmailLink(FlContext context, String emailLinkID, String url, String text, int index, String emailID, String msgID, String msgLng, String htmlContent) {
		String[] fields = { "ElnWopID", "ElnEvtID", "ElnPopID", "ElnInsStatus" };
		String[][] query = { { "ElnID = " + Utils.formatToSQL(context, emailLinkID) } };

		EmailLink emLink = null;

		try {
			Vector emLinkVect = EMailLinkBean.listSummary(context, fields, query);
			if (emLinkVect.size() > 0) {

				Hashtable currEMailLink = (Hashtable) emLinkVect.elementAt(0);
				String wopID = null;
				try {
					wopID = (String) currEMailLink.get("ElnWopID");
				} catch (Exception e) {
				}
				WebOperationBean webOpBean = null;
				if (wopID != null)
					webOpBean = new WebOperationBean(wopID, context);
				EmailLinkWebop eWebOp = null;
				if (webOpBean != null){
					String wopid	 = null;
					String wopgroup	 = null; 
					String wopname	 = null;
					String wopurl	 = null;
					try {wopid 		 = webOpBean.getWopID();			} catch (Exception e) {}
					try {wopgroup 	 = webOpBean.getWopRegroupement();	} catch (Exception e) {}
					try {wopname	 = webOpBean.getWopNam();			} catch (Exception e) {}
					try {wopurl		 = webOpBean.getWopUrl();			} catch (Exception e) {}

					if (wopid!=null || wopgroup!=null || wopname!=null || wopurl!=null ){
						eWebOp = new EmailLinkWebop();
						eWebOp.setEmailLinkWebopAttributes(wopid, wopgroup, wopname, wopurl);
					}
				}

				String evtID = null;
				try {
					evtID = (String) currEMailLink.get("ElnEvtID");
				} catch (Exception e) {
				}
				EventBean eventBean = null;
				if (evtID != null)
					eventBean = new EventBean(evtID, context);
				EmailLinkEvent eEvent = null;
				if (eventBean != null){
					String evtid	= null;
					String evtname	= null;
					String elnInsStatus = null;
					try {evtid 	 = eventBean.getID();} catch (Exception e) {}
					try {evtname = eventBean.getEvtLabel();} catch (Exception e) {}
					// The insertion status is read from the link row, not from the event, yet it
					// is only kept when the row names an event.
					try {elnInsStatus =(String) currEMailLink.get("ElnInsStatus");} catch (Exception e) {}
					if (evtid!=null || evtname!=null || elnInsStatus!=null ){
						eEvent = new EmailLinkEvent();
						eEvent.setEmailLinkEventAttributes(evtid, evtname, elnInsStatus);
					}
				}
				String popID = null;
				try {
					popID = (String) currEMailLink.get("ElnPopID");
				} catch (Exception e) {
				}
				PopulationBean popBean = null;
				if (popID != null)
					popBean = new PopulationBean(popID, context);
				EmailLinkPopulation ePop = null;
				if (popBean != null) {
					String popid	= null;
					String popname	= null;
					// The population ID comes from the link row value rather than from the loaded
					// bean.
					try {popid 	 	 = popID;} catch (Exception e) {}
					try {popname = popBean.getPopName();} catch (Exception e) {}
					if (popid!=null || popname!=null ){
						ePop = new EmailLinkPopulation();
						ePop.setEmailLinkPopulationAttributes(popid, popname);
					}
				}
				emLink = new EmailLink();
				emLink.setEmailLinkAttributes(emailLinkID, url, emailID, text, index, msgID, eWebOp, eEvent, ePop, msgLng, htmlContent);
			}
		} catch (Exception e) {
			logger.debug("No EmailLink found! " + e.toString());
		}
		return emLink;
	}

	/**
	 * Finds the anchor at position linkIndex, counted as in parseForLink, and switches its
	 * tracking. A tracked anchor (ed:id inside its opening tag) gets its href refreshed from the
	 * web operation when weboperationID is non-null, or is turned back into a plain link when it
	 * is null. A plain anchor is made tracked with emailLinkID. Each rewrite is applied to the
	 * original msgBody, and only one index can match, so the result holds one change at most.
	 * Rewrite failures are logged and the body is returned unchanged.
	 */
	public static String updateLink(FlContext context, int linkIndex, String msgBody, String emailLinkID, String linkUrl, String linkText, String weboperationID) {

		String msgBodyUpdated = msgBody;
		int startTagPos = -1;
		int continueFrom = -1;
		boolean found = false;
		int index = -1;
		while ((startTagPos = msgBody.indexOf(startTagStr, continueFrom)) > -1 && !found) {
			index++;
			logger.debug("found link");
			int hrefStartPos = msgBody.indexOf(startHrefAttr, startTagPos);
			int hrefEndPos = hrefStartPos + startHrefAttr.length();
			char endHrefChar;
			do {
				hrefEndPos++;
				endHrefChar = msgBody.charAt(hrefEndPos);
			} while (hrefEndPos < msgBody.length() && endHrefChar != ' ' && endHrefChar != '>');
			String url = msgBody.substring(hrefStartPos + startHrefAttr.length(), hrefEndPos);
			url = url.replace("\"", "").replace("'", "");

			logger.debug("found url:[" + url + "]");

			int aTagContentStartPos = msgBody.indexOf(">", hrefEndPos);
			int aTagContentEndPos = msgBody.indexOf(endTagStr, aTagContentStartPos + 1);
			String text = msgBody.substring(aTagContentStartPos + 1, aTagContentEndPos);
			logger.debug("found text:[" + text + "]");

			continueFrom = aTagContentEndPos + endTagStr.length();

			// The positions passed on are the tag start and the tag's closing '>', so the helpers
			// below only rewrite the opening tag and leave the link text alone.
			if (index == linkIndex) {
				int idStartPos = msgBody.indexOf(startIdAttr, startTagPos);
				String id = "";
				if (idStartPos > -1 && idStartPos < aTagContentStartPos) {
					int idEndPos = idStartPos + startIdAttr.length();
					char endIdChar;
					// Starts one past 'ed:id=', which skips the opening quote, and stops at the
					// closing quote or a space.
					do {
						idEndPos++;
						endIdChar = msgBody.charAt(idEndPos);
					} while (idEndPos < msgBody.length() && endIdChar != ' ' && endIdChar != '"');
					id = msgBody.substring(idStartPos + startIdAttr.length() + 1, idEndPos);
					logger.debug("tracked link with Email Link Id :[" + id + "] is found");
					if (weboperationID != null) {
						try {
							// The refresh looks up the web operation through the caller's
							// emailLinkID, while the removal below uses the ID read from the tag,
							// so it deletes the link record that the body itself names.
							msgBodyUpdated = updateTrackedUrlAndIdOfMessageBody(context, startTagPos, aTagContentStartPos, msgBody, emailLinkID);
							// The loop keeps scanning the remaining anchors, but index has passed
							// linkIndex, so nothing else is rewritten.
							continue;
						} catch (Exception e) {
							logger.error("failure updating of tracked url : " + e);
							continue;
						}
					} else {
						try {
							msgBodyUpdated = replaceTrackedUrlBySimpleUrlAndDeleteIdFromMessageBody(context, startTagPos, aTagContentStartPos, msgBody, id);
							continue;
						} catch (Exception e) {
							logger.error("failure replacement of tracked url by simple url : " + e);
							continue;
						}
					}
				} else {
					logger.debug("simple link is found");
					try {
						msgBodyUpdated = replaceSimpleUrlByTrackedUrlAndAddIdToMessageBody(context, startTagPos, aTagContentStartPos, msgBody, emailLinkID);
					} catch (Exception e) {
						logger.error("failure replacement of simple url by tracked url : " + e);
					}
				}
			}
		}
		return msgBodyUpdated;
	}

	/**
	 * Inserts ' ed:id="<emailLinkID>"' two characters after position, that is right after '<a'
	 * when position is the tag start. Example: position 0 in '<a href="u">' gives '<a ed:id="ID"
	 * href="u">'.
	 */
	public String addIdToMessageBody(int position, String msgBody, String emailLinkID) {
		StringBuffer strbuf = new StringBuffer(msgBody);
		msgBody = strbuf.insert(position + 2, " ed:id=\"" + emailLinkID + "\"").toString();
		return msgBody;
	}

	/**
	 * endPos is inclusive: with startPos 3 and endPos 5, characters 3, 4 and 5 are removed.
	 */
	public String deleteIdFromMessageBody(int startPos, int endPos, String msgBody) {
		StringBuffer strbuf = new StringBuffer(msgBody);
		msgBody = strbuf.delete(startPos, endPos + 1).toString();
		return msgBody;
	}

	/**
	 * Turns the tracked anchor tag from startPosLink to endPosLink (inclusive, the tag's '>') back
	 * into a plain link. The href value becomes the web operation's plain URL, the ed:id attribute
	 * is cut, and the first class="linktracking" is removed. The EMailLinkBean record is deleted
	 * once the new body string has been built; a failure there propagates to the caller.
	 */
	public static String replaceTrackedUrlBySimpleUrlAndDeleteIdFromMessageBody(FlContext context, int startPosLink, int endPosLink, String msgBody, String emailLinkId)
			throws FrontlineException, AccessDeniedException {

		EMailLinkBean eMmailLinkBean = new EMailLinkBean(emailLinkId, context);
		WebOperationBean webOperationBean = new WebOperationBean(eMmailLinkBean.getElnWopID(), context);
		String simpleUrl = webOperationBean.getWopUrl();
		StringBuffer msgBodyUpDat = new StringBuffer(msgBody);
		String link = msgBody.substring(startPosLink, endPosLink + 1);
		int hrefStartPos = link.indexOf(startHrefAttr);
		int hrefEndPos = hrefStartPos + startHrefAttr.length();
		char endHrefChar;
		do {
			hrefEndPos++;
			endHrefChar = link.charAt(hrefEndPos);
		} while (hrefEndPos < link.length() && endHrefChar != ' ' && endHrefChar != '>');
		StringBuffer linkUpDat = new StringBuffer(link);
		link = linkUpDat.replace(hrefStartPos + startHrefAttr.length() + 1, hrefEndPos - 1, simpleUrl).toString();
		int startTagPos = -1;
		// A negative start index searches from the beginning, so this finds the first ed:id= in
		// the tag.
		int idStartPos = link.indexOf(startIdAttr, startTagPos);
		int idEndPos = idStartPos + startIdAttr.length();
		char endIdChar;
		do {
			idEndPos++;
			endIdChar = link.charAt(idEndPos);
		} while (idEndPos < link.length() && endIdChar != ' ' && endIdChar != '"');
		linkUpDat = new StringBuffer(link);
		// The deleted range ends at the closing quote, so 'ed:id="X"' goes away entirely and the
		// spaces around it stay.
		link = linkUpDat.delete(idStartPos, idEndPos + 1).toString();
		link = link.replaceFirst("class=\"linktracking\"", "");
		msgBody = msgBodyUpDat.replace(startPosLink, endPosLink + 1, link).toString();
		eMmailLinkBean.delete();
		return msgBody;
	}

	/**
	 * Replaces only the href value of the tracked anchor tag with the web operation's tracked URL,
	 * followed by its URL parameters when they are non-empty. The ed:id attribute and class stay
	 * in place, so the link remains tracked under the same ID.
	 */
	public static String updateTrackedUrlAndIdOfMessageBody(FlContext context, int startPosLink, int endPosLink, String msgBody, String emailLinkId)
			throws FrontlineException, AccessDeniedException {

		EMailLinkBean eMmailLinkBean = new EMailLinkBean(emailLinkId, context);
		WebOperationBean webOperationBean = new WebOperationBean(eMmailLinkBean.getElnWopID(), context);
		String newTrackedUrl = webOperationBean.getWopTrackedUrl();
		String urlParams = null;
		try {
			urlParams = webOperationBean.getWopUrlParams();
		} catch (Exception e) {
		}
		if (!StringUtils.isEmpty(urlParams)) {
			newTrackedUrl = newTrackedUrl + urlParams;
		}
		StringBuffer msgBodyUpDat = new StringBuffer(msgBody);
		String link = msgBody.substring(startPosLink, endPosLink + 1);
		int hrefStartPos = link.indexOf(startHrefAttr);
		int hrefEndPos = hrefStartPos + startHrefAttr.length();
		char endHrefChar;
		do {
			hrefEndPos++;
			endHrefChar = link.charAt(hrefEndPos);
		} while (hrefEndPos < link.length() && endHrefChar != ' ' && endHrefChar != '>');
		StringBuffer linkUpDat = new StringBuffer(link);
		link = linkUpDat.replace(hrefStartPos + startHrefAttr.length() + 1, hrefEndPos - 1, newTrackedUrl).toString();
		int startTagPos = -1;
		int idStartPos = link.indexOf(startIdAttr, startTagPos);
		int idEndPos = idStartPos + startIdAttr.length();
		char endIdChar;
		do {
			idEndPos++;
			endIdChar = link.charAt(idEndPos);
		} while (idEndPos < link.length() && endIdChar != ' ' && endIdChar != '"');
		linkUpDat = new StringBuffer(link);
		msgBody = msgBodyUpDat.replace(startPosLink, endPosLink + 1, link).toString();
		return msgBody;
	}

	public static String replaceSimpleUrlByTrackedUrlAndAddIdToMessageBody(FlContext context, int startPosLink, int endPosLink, String msgBody, String emailLinkID)
			throws FrontlineException, AccessDeniedException {

		String link = msgBody.substring(startPosLink, endPosLink + 1);
		EMailLinkBean eMmailLinkBean = new EMailLinkBean(emailLinkID, context);
		WebOperationBean webOperationBean = new WebOperationBean(eMmailLinkBean.getElnWopID(), context);
		String trackedUrl = null;
		try {
			trackedUrl = webOperationBean.getWopTrackedUrl();
		} catch (Exception e) {
		}
		String urlParams = null;
		try {
			urlParams = webOperationBean.getWopUrlParams();
		} catch (Exception e) {
		}
		// Parameters are appended whenever they are non-null, so an empty string adds nothing;
		// updateTrackedUrlAndIdOfMessageBody checks for emptiness instead.
		trackedUrl = (urlParams != null)? trackedUrl + urlParams : trackedUrl;
		StringBuffer msgBodyUpDat = new StringBuffer(msgBody);
		int hrefStartPos = link.indexOf(startHrefAttr);
		int hrefEndPos = hrefStartPos + startHrefAttr.length();
		char endHrefChar;
		do {
			hrefEndPos++;
			endHrefChar = link.charAt(hrefEndPos);
		} while (hrefEndPos < link.length() && endHrefChar != ' ' && endHrefChar != '>');
		StringBuffer linkUpDat = new StringBuffer(link);
		link = linkUpDat.replace(hrefStartPos + startHrefAttr.length() + 1, hrefEndPos - 1, trackedUrl).toString();
		linkUpDat = new StringBuffer(link);
		// insert the tracking attributes right after "<a "
		link = linkUpDat.insert("<a".length() + 1, "class=\"linktracking\" ed:id=\"" + emailLinkID + "\" ").toString();
		msgBody = msgBodyUpDat.replace(startPosLink, endPosLink + 1, link).toString();
		return msgBody;
	}

	/**
	 * Replaces each known-link placeholder in the body with the tracking service URL for that
	 * link's code and tags it so later steps can find it. The Klk reference list supplies (id,
	 * te2) pairs, and each id's code must be a WopType name, otherwise valueOf throws out of the
	 * method. Example: a row with te2 T turns href="$$T$$" into href="U" ed:type="T", where U is
	 * the URL mapped for the row's code. The changed body is set on the bean and not saved.
	 */
	public void replaceSpecialLinks() throws Exception {
		logger.debug("replace subscription... links with the real url");
		DataDictionary dico = context.getDataDictionary();

		Vector<Vector<String>> refTe2;
		String msgBody;
		try {
			refTe2 = dico.getRefList("Klk", "Te2");
			msgBody = bean.getMsgBody();
		} catch (Exception fe) {
			logger.error("Exception trying to recuperate Known URLs Code table or retrieving msgbody",fe);			
			throw new FrontlineException("Exception trying to recuperate Known URLs Code table or retrieving msgbody " + fe.getMessage());
		}

		HashMap<UrlTrackingService.WopType, String> urlMap = new HashMap<UrlTrackingService.WopType, String>();
		UrlTrackingServiceClient urlTrackingServiceClient = (UrlTrackingServiceClient) context.getServiceManager().getServiceClient("UrlTracking");
		urlTrackingServiceClient.initialize();
	
		// One URL per WopType except TRACKURL; READMAIL keeps a placeholder.
		for(UrlTrackingService.WopType wopType : UrlTrackingService.WopType.values()) {
			if(!wopType.toString().equals("TRACKURL")) {
				if(!wopType.toString().equals("READMAIL")) {
					urlMap.put(wopType, urlTrackingServiceClient.getTrackingUrl(wopType));
				} else {
					// the read mail url is only known once the message file is saved
					urlMap.put(wopType, "$$"+special_url.url_readmail.name()+"$$");
				}
			}
		}
		// $$keyword$$ here is a template token replaced by te2 below; the search is exact and
		// case-sensitive and needs double quotes around the placeholder.
		String genPattern = "href=\"$$keyword$$\"";
		for (Vector<String> values : refTe2) {
			String id = values.elementAt(0);
			String te2 = values.elementAt(1);
			String code;
			try {
				code = dico.getRefCode("Klk", null, id);
			} catch (FrontlineException fe) {
				// A reference ID without a code is skipped, and its placeholder stays in the body.
				continue;
			}
			String url = urlMap.get(UrlTrackingService.WopType.valueOf(code));

			String searchStr = StringUtils.replace(genPattern, "$$keyword$$", te2);
			String replaceStr = "href=\"" + url + "\" ed:type=\"" + te2 + "\" ";
			logger.debug("code: " + code);
			logger.debug("searchStr: " + searchStr);
			logger.debug("replaceStr: " + replaceStr);
			msgBody = StringUtils.replace(msgBody, searchStr, replaceStr);
		}
		bean.setMsgBody(msgBody);
	}

	/**
	 * Passes a null subject, so only the body is merged and returned.
	 */
	public String fusionMessageFromData(HashMap<String, String> data, String body) {
		return fusionMessageFromData(data, null, body)[1];
	}

	/**
	 * Merges values from data into subject and body in three passes. First come the $$name$$
	 * tokens in the subject, then the ed:fusionfield spans in the body, then the $$name$$ tokens
	 * left in the body. A name missing from data is replaced by an empty string. Returns {subject,
	 * body}; the subject is returned as given when it is null or empty.
	 */
	public String[] fusionMessageFromData(HashMap<String, String> data, String subject, String body) {
		String fusionPatternStr = "\\$\\$(.*)\\$\\$";
		Pattern fusionPattern = Pattern.compile(fusionPatternStr);

		if (!StringUtils.isEmpty(subject)) {

			int beginIndex, endIndex;
			// Takes the text from the first $$ through the next $$ after it. Example: 'Hi
			// $$ActName$$!' gives '$$ActName$$', whose group 1 ActName is looked up. Replacing
			// every occurrence of that token removes the pair, so the loop moves on to the next
			// one.
			while ((beginIndex = subject.indexOf("$$")) != -1 && (endIndex = subject.indexOf("$$", beginIndex + 2)) != -1 && beginIndex <= (endIndex)) {
				String toMatch = subject.substring(beginIndex, endIndex + 2);
				for (Matcher matcher = fusionPattern.matcher(toMatch); matcher.find();) {
					String toReplace = matcher.group(0);
					String fieldName = matcher.group(1);

					String fieldValue = data.get(fieldName);
					if (fieldValue == null) {
						fieldValue = "";
					}
					subject = StringUtils.replace(subject, toReplace, fieldValue);
				}
			}
		}

		// replace the span elements carrying an ed:fusionfield attribute by their merged content
		String patternStr = "ed:fusionfield=\"";
		int beginBodyIndex, patternLength = patternStr.length();
		String fieldStr, fieldValue, fieldSQL;
		beginBodyIndex = 0;

		String bodyToParse = new String(body);
		int idxOfEndSpan = 0;
		int idxOfFirstSpan;
		String enclosingStuff;
		// For each ed:fusionfield="name", the region replaced runs from the nearest '<span' before
		// the attribute to the end of the first '</span>' after the tag's '>'. The span's inner
		// content is kept with its $$ token filled and the span tags are dropped. Example: <span
		// ed:fusionfield="F">$$F$$</span> with F mapped to X1 becomes X1.
		while ((beginBodyIndex = bodyToParse.indexOf(patternStr)) > -1) {
			int idxOfStartTag = bodyToParse.indexOf(">",beginBodyIndex);
			idxOfFirstSpan = 0;
			int tempidx = -1;
			while (((tempidx = bodyToParse.indexOf("<span", tempidx + 1)) > -1) && tempidx < (beginBodyIndex)) {
				idxOfFirstSpan = tempidx;
			}
			fieldStr = bodyToParse.substring(beginBodyIndex + patternLength);
			fieldSQL = fieldStr.substring(0, fieldStr.indexOf("\""));
			fieldValue = data.get(fieldSQL);
			fieldValue = (fieldValue == null) ? "" : fieldValue;
			idxOfEndSpan = bodyToParse.indexOf("</span>", idxOfStartTag);

			// The token's own name is not looked up: whatever name sits between the $$ markers is
			// replaced by the value of the span's field.
			Pattern datapattern = Pattern.compile(".*\\$\\$(.*)\\$\\$.*");
			enclosingStuff = bodyToParse.substring(idxOfStartTag + 1, idxOfEndSpan);
			for (Matcher dataMatcher = datapattern.matcher(enclosingStuff); dataMatcher.find();) {
				String fieldName = dataMatcher.group(1);
				enclosingStuff = StringUtils.replace(enclosingStuff, "$$" + fieldName + "$$", fieldValue);
			}

			// Rebuilding the string removes this span's attribute, so the outer search finds the
			// next span or ends.
			bodyToParse = bodyToParse.substring(0, idxOfFirstSpan) + enclosingStuff + bodyToParse.substring(idxOfEndSpan + "</span>".length());
		}

		body = bodyToParse;


		int beginIndex, endIndex;
		// Remaining tokens include any that stood outside fusion spans. Each found pair is
		// replaced throughout the body, so the loop advances until no $$ pair is left.
		while ((beginIndex = body.indexOf("$$")) != -1 && (endIndex = body.indexOf("$$", beginIndex + 1)) != -1 && beginIndex <= (endIndex)) {
			String toMatch = body.substring(beginIndex, endIndex + 2);
			for (Matcher matcher = fusionPattern.matcher(toMatch); matcher.find();) {
				String toReplace = matcher.group(0);
				String fieldName = matcher.group(1);
				fieldValue = data.get(fieldName);
				if (fieldValue == null) {
					fieldValue = "";
				}
				

				body = StringUtils.replace(body, toReplace, fieldValue);
			}
		}
		return new String[] { subject, body };
	}

	public static String getFusionFieldCode(FlContext context, String fieldName, String msgLngID) {

		String fieldRefValName = "";

		if (Utils.isEmpty(fieldRefValName)) {
			return fieldName;
		} else {
			return fieldRefValName;
		}
	}

	/**
	 * Compiles patternStr for every call and returns a matcher over msgBody that has not been run
	 * yet; an invalid pattern is logged and gives null.
	 */
	public static Matcher patternMatching(String msgBody, String patternStr) {

		Pattern pattern;
		try {
			pattern = Pattern.compile(patternStr);
		} catch (PatternSyntaxException pse) {
			logger.error("Error parsing pattern: "+patternStr, pse);
			return null;
		}
		Matcher matcher = pattern.matcher(msgBody);
		return matcher;
	}

	/**
	 * Adds the open-tracking image to the wrapped body. A bare HTML body is first wrapped in a
	 * full document. Then the last line-level match of an <img> whose src is $$url_openmail$$ is
	 * replaced by an image pointing at the OPENMAIL tracking URL. When there is no such image, the
	 * new one goes before the last </body> in any letter case, and everything after that tag is
	 * replaced by '</body></html>'. The ed:type marker lets addParamPositions and
	 * addParametersToTrackedUrls find the image again.
	 */
	public void addOpeningTrackingImg() throws Exception {

		UrlTrackingServiceClient urlTrackingServiceClient = (UrlTrackingServiceClient) context.getServiceManager().getServiceClient("UrlTracking");
		urlTrackingServiceClient.initialize();
		String openUrl = urlTrackingServiceClient.getTrackingUrl(UrlTrackingService.WopType.OPENMAIL);

		encapsulateMsgBodyWithHTMLTag();
		String msgBody = bean.getMsgBody();
		// The greedy .* without DOTALL keeps a match within one line, running from the first
		// '<img' on that line to the last '/>' on it.
		Matcher matcher = MessagesHelper.patternMatching(msgBody, "<img.*src=\"\\$\\$url_openmail\\$\\$\".*/>");
		String toReplace = "";
		// Only the last match is kept; an earlier placeholder image on another line stays
		// unchanged.
		while (matcher.find()) {
			toReplace = matcher.group(0);

		}

		if (!Utils.isEmpty(toReplace)) {
			msgBody = StringUtils.replace(msgBody, toReplace, "<img src=\"" + openUrl + "\" ed:type=\"$$url_openmail$$\"/>");
		} else {
			int index = msgBody.toLowerCase().lastIndexOf("</body>");
			if (index > -1) {
				msgBody = msgBody.substring(0, index) + "<img src=\"" + openUrl + "\" ed:type=\"$$url_openmail$$\"/>" + "</body></html>";
			}
		}

		bean.setMsgBody(msgBody);
	}

	/**
	 * Collects the fusion field names of every message into one list in first-seen order; the span
	 * pass of getMessageFusionFields can add a name twice. IDs whose message fails to load are
	 * logged and skipped, and a null list returns an empty one.
	 */
	public static ArrayList<String> getMassEmailingFusionFields(FlContext context, ArrayList<String> msgIDs) {

		ArrayList<String> keywords = new ArrayList<String>();

		if (msgIDs == null) {
			logger.warn("null msgIDs ArrayList passed in to fusion fields method. Cannot continue");
			return keywords;
		}

		for (String msgID : msgIDs) {
			try {
				MessagesBean msgBean = new MessagesBean(msgID, context);
				keywords = getMessageFusionFields(context, msgBean, keywords);
			} catch (FrontlineException e) {
				logger.warn("Could not retrieve message: ", e);
			} catch (AccessDeniedException e) {
				logger.warn("Could not retrieve message: ", e);
			}
		}
		if (keywords.isEmpty()) {
			logger.warn("No fusion fields found in message");
		}
		return keywords;
	}

	/**
	 * Appends to keywords, and returns, the field names the message uses. These are the $$name$$
	 * tokens of the subject, every ed:fusionfield name in the body, and the $$name$$ tokens in the
	 * body that are not special_url names and are known to the data dictionary. Subject and body
	 * tokens are skipped when already listed, but span names are added without that check.
	 */
	public static ArrayList<String> getMessageFusionFields(FlContext context, MessagesBean msgBean, ArrayList<String> keywords) {

		DataDictionary dico = context.getDataDictionary();
		String subjectToParse = "";
		String bodyToParse = "";
		String msgLngRefCode = "";
		try {
			try {
				subjectToParse += msgBean.getMsgSubject();
			} catch (FieldNotInitializedException fnie) {
			}

			try {
				bodyToParse += msgBean.getMsgBody();
			} catch (FieldNotInitializedException fnie) {
			}

			// Only a warning: parsing goes on with whichever of subject and body was read.
			if (StringUtils.isEmpty(subjectToParse) || StringUtils.isEmpty(bodyToParse)) {
				logger.warn("No subject/body for message. Cannot continue");
			}
		} catch (Exception e1) {
			logger.warn("Could not retrieve message: ", e1);
		}

		String fusionPatternStr = "\\$\\$(.*)\\$\\$";
		Pattern fusionPattern = Pattern.compile(fusionPatternStr);
		int beginIndex, endIndex;
		// Each found pair is cut from the working copy, so the loop moves on. Example: 'Dear
		// $$ActName$$' adds ActName once. Subject names are not checked against the dictionary.
		while ((beginIndex = subjectToParse.indexOf("$$")) != -1 && (endIndex = subjectToParse.indexOf("$$", beginIndex + 1)) != -1 && beginIndex <= endIndex) {
			String toMatch = subjectToParse.substring(beginIndex, endIndex + "$$".length());
			for (Matcher matcher = fusionPattern.matcher(toMatch); matcher.find();) {
				String fieldSQL = matcher.group(1);
				subjectToParse = StringUtils.replace(subjectToParse, toMatch, "");
				if (StringUtils.isNotEmpty(fieldSQL)) {
					if (!keywords.contains(fieldSQL)) {
						logger.debug("Found the field: " + fieldSQL);
						keywords.add(fieldSQL);
					}
				}
			}
		}

		String patternStr = "ed:fusionfield=\"";
		int patternLength = patternStr.length();
		int beginBodyIndex = 0;

		String bodyBeforeParsing =  new String(bodyToParse);
		// After each attribute the working copy is cut to start at the next '</span>', so the
		// following search looks past this span.
		while ((beginBodyIndex = bodyToParse.indexOf(patternStr)) > -1) {
			String fieldStr = bodyToParse.substring(beginBodyIndex + patternLength);
			String fieldSQL = fieldStr.substring(0, fieldStr.indexOf("\""));
			int idxOfEndSpan = bodyToParse.indexOf("</span>", beginBodyIndex + patternStr.length());
			bodyToParse = bodyToParse.substring(idxOfEndSpan);
			keywords.add(fieldSQL);
		}

		// The body scan restarts from the full body, so tokens inside fusion spans are seen again;
		// the contains check keeps them from being added twice.
		bodyToParse = bodyBeforeParsing;
		while ((beginIndex = bodyToParse.indexOf("$$")) != -1 && (endIndex = bodyToParse.indexOf("$$", beginIndex + 1)) != -1 && beginIndex <= endIndex) {
			String toMatch = bodyToParse.substring(beginIndex, endIndex + "$$".length());
			for (Matcher matcher = fusionPattern.matcher(toMatch); matcher.find();) {
				String fieldSQL = matcher.group(1);
				bodyToParse = StringUtils.replace(bodyToParse, toMatch, "");
				if (StringUtils.isNotEmpty(fieldSQL) && !belongToSpecial_url(fieldSQL)) {
					if (!keywords.contains(fieldSQL)) {
						// only keep names known by the data dictionary
						try {
							// getFieldByName throwing FrontlineException marks an unknown name,
							// which is left out; its return value is not used.
							dico.getFieldByName(fieldSQL);
							keywords.add(fieldSQL);
						} catch (FrontlineException fe) {
						}
					}
				}
			}
		}
		return keywords;
	}

	/**
	 * Compares against the enum names without the $$ markers and ignores case, so 'URL_OPENMAIL'
	 * also counts.
	 */
	public static boolean belongToSpecial_url(String str) {
		for(special_url url: special_url.values()){
			if(url.name().equalsIgnoreCase(str))
				return true;
		}
		return false;
	}


	/**
	 * Personalises a body for one recipient. It builds the read-mail parameter string from the
	 * operation's utk and language, the emailing ID, the newsletter code and the recipient's bare
	 * address. It appends that string to anchors carrying ed:type. It adds parameters to each
	 * linktracking anchor of the language's tracked URLs, including that anchor's link ID, and
	 * strips the ed:id. It adds a utk query to customform anchors, and inserts parameters as a
	 * path segment before pic.gif in the open-tracking image.
	 */
	public static String addParametersToTrackedUrls(HashMap<MassEmailingBaseHelper.OpGroupDataKeys, Serializable> opgData, HashMap<MassEmailingBaseHelper.OperationDataKeys, Serializable> opeData,
			String msgBody, String recipient) {

		logger.debug("add parameters to tracked urls");


		// Greedy groups without DOTALL work on one line; the rewritten tag keeps only href and
		// text, so other attributes, ed:type included, are dropped.
		Matcher matcher = patternMatching(msgBody, "<a.*href=\"(.*)\".*ed:type=\"(.*)\"(.*)>(.*)</a>");
		HubUrlTrackingServiceImpl urlTracking = new HubUrlTrackingServiceImpl();
		String utk = (String) opeData.get(MassEmailingBaseHelper.OperationDataKeys.utk);
		String wop = "";
		String eml = (String) opgData.get(MassEmailingBaseHelper.OpGroupDataKeys.emlID);
		String elk = null;
		String nsl = (String) opgData.get(MassEmailingBaseHelper.OpGroupDataKeys.newslettercode);
		String mail = recipient;
		// A recipient written as 'Name <addr>' is reduced to addr; a bare address is used as is.
		if (mail.indexOf("<") > -1) {
			mail = mail.split("<")[1];
			mail = mail.split(">")[0];
		}
		String lng = (String) opeData.get(MassEmailingBaseHelper.OperationDataKeys.msgLng);
		// This first parameter string carries no link ID and an empty web operation.
		String params = urlTracking.getReadMailParams(utk, lng, wop, eml, elk, nsl, mail);

		while (matcher.find()) {
			String toReplace = matcher.group(0);
			String link = matcher.group(1);
			String type = matcher.group(2);
			String text = matcher.group(4);

			// customform links get 'utk=' in front of the parameter string; other types get the
			// parameters directly after '?'.
			if ("customform".equalsIgnoreCase(type)) {
				link += "?utk=" + params;
			} else {
				link += "?" + params;
			}
			msgBody = StringUtils.replace(msgBody, toReplace, "<a href=\"" + link + "\">" + text + "</a>");
		}


		// Maps a language code to the tracked URLs of that language's message, the same shape
		// addParamPositions takes; a missing language gives an empty iteration.
		HashMap<String, ArrayList<String>> urls = (HashMap<String, ArrayList<String>>) opgData.get(MassEmailingBaseHelper.OpGroupDataKeys.links);
		if (urls != null) {
			ArrayList<String> msgUrls = urls.get(lng);
			Iterator<String> urlsIter = (msgUrls != null) ? msgUrls.iterator() : new ArrayList<String>().iterator();
			while (urlsIter.hasNext()) {
				String link = urlsIter.next();
				// Matches only the exact form written by
				// replaceSimpleUrlByTrackedUrlAndAddIdToMessageBody. The link is quoted, so it is
				// matched literally.
				Matcher trackMatcher = patternMatching(msgBody, "<a class=\"linktracking\" (ed:id=\"([0-9a-fA-F]*)\") href=\"" + Pattern.quote(link) + "\".*>");
				while (trackMatcher.find()) {
					elk = trackMatcher.group(2);
					String edAttr = trackMatcher.group(1);
					// Rebuilt per anchor so that the parameters carry this anchor's email link ID.
					params = urlTracking.getReadMailParams(utk, lng, wop, eml, elk, nsl, mail);
					int index = link.indexOf("?");
					if (index > -1) {
						String oldParams = link.substring(index + 1);
						msgBody = StringUtils.replace(msgBody, "\"" + link + "\"", "\"" + link.substring(0, index) + "?" + params + "&" + oldParams + "\"");
					} else {
						msgBody = StringUtils.replace(msgBody, "\"" + link + "\"", "\"" + link + "?" + params + "\"");
					}
					// Removing the ed:id attribute text means this anchor no longer matches on a
					// later pass.
					msgBody = StringUtils.replace(msgBody, edAttr, "");
				}
			}
		}

		// Form links get 'utk=' plus parameters built without a web operation or link ID, placed
		// ahead of any existing query.
		Matcher formMatcher = patternMatching(msgBody, "<a class=\"customform\" href=\"(.+)\".*>");
		while (formMatcher.find()) {
			String url = formMatcher.group(1);
			params = urlTracking.getReadMailParams(utk, lng, null, eml, null, nsl, mail);
			int index = url.indexOf("?");
			if (index > -1) {
				String oldParams = url.substring(index + 1);
				msgBody = StringUtils.replace(msgBody, "\"" + url + "\"", "\"" + url.substring(0, index) + "?utk=" + params + "&" + oldParams + "\"");
			} else {
				msgBody = StringUtils.replace(msgBody, "\"" + url + "\"", "\"" + url + "?utk=" + params + "\"");
			}

		}
		Matcher imgMatcher = MessagesHelper.patternMatching(msgBody, "<img.*src=\"(.*)\".*ed:type=\"\\$\\$url_openmail\\$\\$\"/>");
		while (imgMatcher.find()) {
			String toReplace = imgMatcher.group(0);
			String url = imgMatcher.group(1);

			if (!Utils.isEmpty(params)) {
				int index = url.indexOf("pic.gif");
				url = url.substring(0, index) + params + "/" + url.substring(index);
				msgBody = StringUtils.replace(msgBody, toReplace, "<img src=\"" + url + "\"/>");
			}

		}
		return msgBody;
	}

	public static String addParametersToTrackedUrlsInText(HashMap<MassEmailingBaseHelper.OpGroupDataKeys, Serializable> opgData, HashMap<MassEmailingBaseHelper.OperationDataKeys, Serializable> opeData,
			String msgBody, String recipient) {

		logger.debug("add parameters to tracked urls");
		Matcher matcher = patternMatching(msgBody, "http://(.*)\\$\\$");
		HubUrlTrackingServiceImpl urlTracking = new HubUrlTrackingServiceImpl();
		String utk = (String) opeData.get(MassEmailingBaseHelper.OperationDataKeys.utk);
		String wop = "";
		String eml = (String) opgData.get(MassEmailingBaseHelper.OpGroupDataKeys.emlID);
		String elk = null;
		String nsl = (String) opgData.get(MassEmailingBaseHelper.OpGroupDataKeys.newslettercode);
		String mail = recipient;
		if (mail.indexOf("<") > -1) {
			mail = mail.split("<")[1];
			mail = mail.split(">")[0];
		}
		String lng = (String) opeData.get(MassEmailingBaseHelper.OperationDataKeys.msgLng);
		String params = urlTracking.getReadMailParams(utk, lng, wop, eml, elk, nsl, mail);

		while (matcher.find()) {
			String link = matcher.group(0);
			msgBody = StringUtils.replace(msgBody, link, link.substring(0, link.length() - 2) + "?" + params);
		}

		return msgBody;
	}

	/**
	 * Maps each non-empty message ID to its attachments, keeping only messages that have at least
	 * one. A message that fails to load is logged and left out of the map.
	 */
	public static HashMap<String, ArrayList<AttachmentBean>> getMessagesAttachments(FlContext context, Vector<String> messages) {
		HashMap<String, ArrayList<AttachmentBean>> attachmentsMap = new HashMap<String, ArrayList<AttachmentBean>>();
		Iterator<String> messagesIter = messages.iterator();
		while (messagesIter.hasNext()) {
			String msgID = messagesIter.next();
			if (!Utils.isEmpty(msgID)) {
				try {
					ArrayList<AttachmentBean> attachArrays = new ArrayList<AttachmentBean>();
					MessagesBean msgBean = new MessagesBean(msgID, context);
					attachArrays = getMessageAttachments(context, msgBean, attachArrays);
					if (attachArrays.size() > 0) {
						attachmentsMap.put(msgID, attachArrays);
					}
				} catch (FrontlineException e) {
					logger.error("Error retrieving attachments and documents", e);
				} catch (AccessDeniedException e) {
					logger.error("Error retrieving attachments and documents", e);
				}
			}
		}
		return attachmentsMap;
	}

	/**
	 * Appends the message's direct attachments, then the attachment each linked document points
	 * to, and returns the same list. An unset field counts as empty. A load failure is logged and
	 * stops the scan, returning what was added up to that point.
	 */
	public static ArrayList<AttachmentBean> getMessageAttachments(FlContext context, MessagesBean msgBean, ArrayList<AttachmentBean> attachArrays) {
		try {
			Vector<String> attachments = new Vector<String>();
			try {
				attachments = msgBean.getMsgAttID();
			} catch (FieldNotInitializedException e) {
			}
			Iterator<String> attachmentsIter = attachments.iterator();
			while (attachmentsIter.hasNext()) {
				String attID = attachmentsIter.next();
				AttachmentBean attBean = new AttachmentBean(attID, context);
				attachArrays.add(attBean);
			}
			Vector<String> documents = new Vector<String>();
			try {
				documents = msgBean.getMsgDocID();
			} catch (FieldNotInitializedException e) {
			}
			Iterator<String> documentsIter = documents.iterator();
			while (documentsIter.hasNext()) {
				String docID = documentsIter.next();
				DocumentBean docBean = new DocumentBean(docID, context);
				String attID = docBean.getDocAttID();
				AttachmentBean attBean = new AttachmentBean(attID, context);
				attachArrays.add(attBean);
			}
		} catch (FrontlineException e) {
			logger.error("Error retrieving attachments and documents", e);
		} catch (AccessDeniedException e) {
			logger.error("Error retrieving attachments and documents", e);
		}
		return attachArrays;

	}

	/**
	 * Deletes from the nearest '<span' before each ed:fusionfield up to, but not including, the
	 * next '</span>' after it. The closing tag stays. Example: 'a<span
	 * ed:fusionfield="F">$$F$$</span>b' becomes 'a</span>b'.
	 */
	public static String removeFusionFields(String content) {
		String patternStr = "ed:fusionfield=\"";
		int patternLength = patternStr.length();
		int beginBodyIndex = 0;

		String bodyToParse = new String(content);
		int idxOfFirstSpan;
		int idxOfEndSpan = 0;
		while ((beginBodyIndex = bodyToParse.indexOf(patternStr)) > -1) {
			idxOfFirstSpan = 0;
			int tempidx = -1;
			while (((tempidx = bodyToParse.indexOf("<span", tempidx + 1)) > -1) && tempidx < (beginBodyIndex)) {
				idxOfFirstSpan = tempidx;
			}
			idxOfEndSpan = bodyToParse.indexOf("</span>", beginBodyIndex + patternStr.length());

			bodyToParse = bodyToParse.substring(0, idxOfFirstSpan) + bodyToParse.substring(idxOfEndSpan);
		}
		return bodyToParse;
	}

	public static String addParamPositions(String content, String lng, HashMap<String, ArrayList<String>> urls) {

		// This pattern has one capture fewer than the one in addParametersToTrackedUrls, so the
		// link text is group 3 here.
		Matcher matcher = patternMatching(content, "<a.*href=\"(.*)\".*ed:type=\"(.*)\".*>(.*)</a>");

		while (matcher.find()) {

			String toReplace = matcher.group(0);
			String link = matcher.group(1);
			String text = matcher.group(3);

			if (link.contains("?")) {
				link += "&$$params$$";
			} else {
				link += "?$$params$$";

			}

			content = StringUtils.replace(content, toReplace, "<a href=\"" + link + "\">" + text + "</a>");

		}

		if (urls != null) {

			ArrayList<String> msgUrls = urls.get(lng);

			if (msgUrls != null) {
				Iterator<String> urlsIter = msgUrls.iterator();
				while (urlsIter.hasNext()) {
					String link = urlsIter.next();

					// Tracked URLs always get '?' here, whether or not they already hold a query.
					content = StringUtils.replace(content, "\"" + link + "\"", "\"" + link + "?" + "$$params$$" + "\"");
				}
			}
		}

		Matcher imgMatcher = MessagesHelper.patternMatching(content, "<img.*src=\"(.*)\".*ed:type=\"\\$\\$url_openmail\\$\\$\"/>");
		while (imgMatcher.find()) {

			String toReplace = imgMatcher.group(0);
			String url = imgMatcher.group(1);

			int index = url.indexOf("pic.gif");
			url = url.substring(0, index) + "$$params$$" + "/" + url.substring(index);
			content = StringUtils.replace(content, toReplace, "<img src=\"" + url + "\"/>");
		}

		return content;
	}

	/**
	 * Publishes a web copy of the message and points the read-mail link at it. The read-mail span
	 * is cut out, and the remaining body has its fusion spans removed and $$params$$ markers
	 * added. It is then stored as UTF-8 <MsgCode>_<language code>.html through the tracking
	 * service, so the stored copy has no read-mail link. The span goes back into the bean's body
	 * with its href set to the READMAIL tracking URL of the stored file. The text body's
	 * $$url_readmail$$ becomes that URL followed by $$.
	 */
	public void saveMessageAsFileUsingFileStorageService(HashMap<String, ArrayList<String>> msgsLinks) throws Exception {

		String msgBody = bean.getMsgBody();
		String msgBodyText = bean.getMsgBodyText();
		String lngID = bean.getMsgLngRef();

		DataDictionary dico = context.getDataDictionary();
		String lngCode = dico.getRefCode("Lna", "Te2", lngID);

		// Greedy on one line; only the last match is kept, and its whole line-level match is what
		// gets cut and put back.
		String patternStr = "<span.*title=\"\\$\\$url_readmail\\$\\$\".*>(.*)</span>";
		Matcher matcher = patternMatching(msgBody, patternStr);
		String toRemove = "";
		while (matcher.find()) {
			toRemove = matcher.group(0);
		}

		// The index is taken before the cut, so the rewritten span goes back at its original
		// position.
		int index = msgBody.indexOf(toRemove);
		msgBody = StringUtils.replace(msgBody, toRemove, "");
		String msgBodyToSave = msgBody;
		
		msgBodyToSave = removeFusionFields(msgBodyToSave);
		msgBodyToSave = addParamPositions(msgBodyToSave, lngCode, msgsLinks);

		AttachmentBean attachment = new AttachmentBean();
		attachment.setAttFile(msgBodyToSave.getBytes("UTF-8"));
		attachment.setAttFileName(bean.getMsgCode() + "_" + lngCode + ".html");
		
		UrlTrackingServiceClient urlTrackingServiceClient = (UrlTrackingServiceClient) context.getServiceManager().getServiceClient("UrlTracking");
		urlTrackingServiceClient.initialize();
		String fileUrl = urlTrackingServiceClient.saveMessage(attachment);
		String trackedUrl = urlTrackingServiceClient.createTrackingUrl(UrlTrackingService.WopType.READMAIL, fileUrl);
		
		
		// Both href spellings become lowercase href with the tracked URL.
		toRemove = StringUtils.replace(toRemove, "href=\"$$url_readmail$$\"", "href=\"" + trackedUrl + "\"");
		toRemove = StringUtils.replace(toRemove, "HREF=\"$$url_readmail$$\"", "href=\"" + trackedUrl + "\"");
		msgBody = msgBody.substring(0, index) + toRemove + msgBody.substring(index);

		bean.setMsgBody(msgBody);
		bean.setMsgBodyText(StringUtils.replace(msgBodyText, "$$url_readmail$$", trackedUrl + "$$"));
	}

	/**
	 * Returns the URLs of links that carry an ed:id, in body order and with repeats kept; an unset
	 * body is logged and gives an empty list.
	 */
	public ArrayList<String> getTrackedUrls() {
		ArrayList<String> urls = new ArrayList<String>();
		try {

			String msgBody = bean.getMsgBody();
			ArrayList<Link> links = parseForLink(msgBody);
			Iterator<Link> linkIterator = links.iterator();
			while (linkIterator.hasNext()) {
				Link link = linkIterator.next();
				if (!Utils.isEmpty(link.getId())) {
					urls.add(link.getUrl());
				}
			}
		} catch (FieldNotInitializedException e) {
			logger.error(e);
		}
		return urls;
	}

	/**
	 * Merges the data of the record with ID id in table objSql into the wrapped message. The
	 * server URL placeholder is filled from the ServerUrl option. The message's fusion fields, the
	 * object's send-mail language field and its ID column are read in one listSummary call. Each
	 * value becomes display text in the record's language, and subject and body are rewritten
	 * through fusionMessageFromData. Errors are logged and leave the message partly merged or
	 * unmerged; nothing is saved.
	 */
	public void doMergeMessage(String objSql, String id) {

		try {
			String body = bean.getMsgBody();
			boolean contains = StringUtils.contains(body, "$$server_url$$");
			if (contains) {
				String serverUrl = BasicHelper.getContextParameter(context, "ServerUrl", "[option ServerUrl to set]");
				body = StringUtils.replace(body, "$$server_url$$", serverUrl);
				bean.setMsgBody(body);
			}
		} catch (FieldNotInitializedException e) {
		}
		
		ArrayList<String> fieldList = new ArrayList<String>();
		try {
			fieldList = getMessageFusionFields(context, bean, fieldList);

		} catch (PatternSyntaxException pse) {
			logger.error("Error parsing pattern: ", pse);
		}

		String languageField = null;
		// Without fusion fields there is nothing to merge, and only the server URL substitution
		// above applies.
		if (!fieldList.isEmpty()) {
			DataDictionary dico = context.getDataDictionary();
			String objRad = "";
			try {
				ObjectsBean obj = dico.getTable("sql", objSql);
				ObjectsHelper helper = new ObjectsHelper(obj);
				languageField = helper.getSendMailLng();
				if (!Utils.isEmpty(languageField)) {
					fieldList.add(languageField);
				}
				objRad = obj.getObjRadical();
			} catch (FrontlineException e1) {
				logger.error("Error while getting the radical of the object " + e1);
			}

			// One slot more than the field list for the object's ID column, '<radical>ID', which
			// is also the column the query filters on.
			String[] fields = new String[fieldList.size() + 1];
			int i = 0;
			for (String field : fieldList) {
				fields[i] = field;
				i++;
			}
			try {
				fields[(fields.length - 1)] = objRad + "ID";
				Vector<Hashtable> data = BasicBean.listSummary(context, objSql, fields, new String[][] { { (objRad + "ID = " + Utils.formatToSQL(context, id)) } }, null, 0, 1, false);

				HashMap<String, String> dataMap = new HashMap<String, String>();

				if (!data.isEmpty()) {

					Hashtable hashData = data.get(0);
					String lngID = null;
					String refCode = null;
					// Without a send-mail language field on the object, or without a value in it, the
					// software default language is used.
					if (languageField != null && hashData.get(languageField) != null){
						refCode = (String) hashData.get(languageField);
					} else {
						languageField = "MsgLngRef"; 
						refCode = dico.getRefIdByCode("MsgLngRef", context.getContextParameter("DefaultSoftwareLngCode"));
					}
					try {
						// The stored reference is turned into its code and back into an ID under
						// languageField; on failure only a warning is logged and lngID stays null.
						lngID = dico.getRefIdByCode(languageField, dico.getRefCode(languageField, refCode));
					} catch (FrontlineException e) {
						logger.warn("refcode " + refCode + " of " + ((languageField!=null)? languageField : "DefaultSoftwareLngCodeis not defined in Lna Reference"));					
					}
				
					String lngCode = dico.getRefCode(languageField, lngID);
					// The language code is split as characters 0–2 and 3–5, so a code like fr_FR
					// gives fr and FR; a code shorter than five characters throws an exception
					// that is not caught here.
					FlLocale locale = FlLocale.getInstance(context, lngCode.substring(0, 2), lngCode.substring(3, 5));

					for (String key : fieldList) {

						// values may come back as strings, integers, dates or doubles
						String value = null;
						try {
							// A value of another type or a missing key leaves value null;
							// fusionMessageFromData then writes an empty string for it.
							value = (String) hashData.get(key);
						} catch (ClassCastException cce) {
							try {
								value = ((Integer) hashData.get(key)).toString();
							} catch (ClassCastException cce1) {
								try {
									Date dateValue = ((Date) hashData.get(key));
									SimpleDateFormat sdf = locale.getDateTimeFormat(true);
									value = sdf.format(dateValue);
								} catch (ClassCastException cce2) {
									try {
										value = ((Double) hashData.get(key)).toString();
									} catch (ClassCastException cce3) {
									}
								}
							}
						}
						try {
							// For a path key such as A:B:C only the last part C is looked up in
							// the dictionary.
							String[] keys2 = key.split(":");
							String keyLastPart = (keys2.length > 1) ? keys2[keys2.length - 1] : key;
							
							
							FieldBean fldBean = dico.getFieldByName(keyLastPart);
							// Fields tied to a reference table have their stored ID replaced by
							// the display label for the locale, and a null label becomes empty; a
							// lookup that throws keeps the raw value.
							if (fldBean.getFldTabID() != null) {
								value = (String) dico.getRefDisp(locale, keyLastPart, value);
								if (value == null) {
									value = "";
								}
							}
						} catch (Exception e) {
						}
						dataMap.put(key, value);
					}
					String[] message = fusionMessageFromData(dataMap, bean.getMsgSubject(), bean.getMsgBody());
					bean.setMsgSubject(message[0]);
					bean.setMsgBody(message[1]);
				}
			} catch (SyntaxException e) {
				logger.error("Error while getting data for message merging " + e);
			} catch (FrontlineException e) {
				logger.error("Error while getting data for message merging " + e);
			}
		}
	}

	/**
	 * Parses each string into an InternetAddress, with null arrays meaning none, and delegates to
	 * the Address overload. A malformed address stops before any send and returns the parser's
	 * message. Returns null on success.
	 */
	public String sendMail(String sender, String[] recipients, String [] cc, String [] bcc, String [] replyTo) {
		String errorMsg = null;

		try {
			Address mailSender = null;
			if (sender != null)
				mailSender = new InternetAddress(sender);

			Address[] mailDestinator = null;
			if (recipients != null){
				mailDestinator = new InternetAddress[recipients.length];
				for (int i=0; i< recipients.length;i++){ 
					mailDestinator[i] = new InternetAddress(recipients[i]);					
				}
			} 
			Address[] mailCc = null;
			if (cc!=null){
				mailCc = new InternetAddress[cc.length];
				for (int i=0; i< cc.length;i++){ 
					mailCc[i] = new InternetAddress(cc[i]);					
				}
			} 
			Address[] mailBcc = null;
			if (bcc!=null){
				mailBcc = new InternetAddress[bcc.length];
				for (int i=0; i< bcc.length;i++){ 
					mailBcc[i] = new InternetAddress(bcc[i]);					
				}
			} 
			Address[] mailReplyTo = null;
			if (replyTo!=null){
				mailReplyTo = new InternetAddress[replyTo.length];
				for (int i=0; i< replyTo.length;i++){ 
					mailReplyTo[i] = new InternetAddress(replyTo[i]);					
				}
			} 
			errorMsg = sendMail(mailSender, mailDestinator, mailCc, mailBcc, mailReplyTo);
		} catch (AddressException e) {
			logger.error("Error sending the message " + e);
			errorMsg = e.getMessage();
		}
		return errorMsg;
	}


	/**
	 * Sends the wrapped message once through JavaMail to the SMTP host named by the OutMailServer
	 * option, using a new PowerEmailHelper kept in powerMail. Sender, cc, bcc, reply-to, subject
	 * and every attachment, document attachments included, are set before the body is sent.
	 * Returns null on success, or the message of the caught exception.
	 */
	public String sendMail(Address pSender, Address[] pTo, Address[] pCc, Address[] bcc, Address[] pReplyTo) {
		String errorMsg = null;

		try {
			String smtpServer = context.getContextParameter("OutMailServer");

			Properties props = new Properties();
			props.put("mail.smtp.host", smtpServer);
			Session mailSession = Session.getInstance(props, null);

			powerMail = new PowerEmailHelper(mailSession, context);
			powerMail.setFrom(pSender);
			if (pCc!=null)
				powerMail.setCC(pCc);
			if (bcc!=null)
				powerMail.setBCC(bcc);
			if (pReplyTo != null)
				powerMail.setReplyTo(pReplyTo);

			powerMail.setSubject(bean.getMsgSubject());

			ArrayList<AttachmentBean> messageAttachments = getMessageAttachments(context, bean, new ArrayList<AttachmentBean>());
			if (messageAttachments != null) {
				Iterator<AttachmentBean> attachmentsIter = messageAttachments.iterator();
				while (attachmentsIter.hasNext()) {
					powerMail.setAttachment(attachmentsIter.next());
				}
			}

			boolean isHtml = true;
			try {
				// HTML unless the content type ID differs from the TEXT/HTML reference; a failed
				// lookup keeps the HTML default.
				isHtml = context.getDataDictionary().getRefIdByCode("MsgCtyID", "TEXT/HTML").equals(bean.getMsgCtyID());
			} catch (FrontlineException fe) {
			}

			if (isHtml) {
				// The wrapping is written into the bean, so its body stays wrapped after the send.
				encapsulateMsgBodyWithHTMLTag();
			}
			// pTo must be an InternetAddress[] array at runtime, as the String overload builds it.
			powerMail.send((InternetAddress[]) pTo, bean.getMsgBody(), isHtml);

		} catch (FrontlineException e) {
			logger.error("Error sending the message " + e);
			errorMsg = e.getMessage();

		} catch (AddressException e) {
			logger.error("Error sending the message " + e);
			errorMsg = e.getMessage();

		} catch (MessagingException e) {
			logger.error("Error sending the message " + e);
			errorMsg = e.getMessage();

		}
		return errorMsg;
	}

	/**
	 * The helper of the last Address-based send, or null before any.
	 */
	public PowerEmailHelper getPowerMailHelper(){
		return powerMail;
	}

	/**
	 * Starts a mass emailing of this message to population pPopID, scheduled at activationDate.
	 * When pActor is a valid ID, the sender is built from that actor's first name, name and mail;
	 * otherwise pActor is parsed as an address. An actor without a mail leaves the sender null
	 * without failing. Any failure, a missing OutMailServerForMassMailing option included, is
	 * rethrown as a FrontlineException carrying the cause's class and message.
	 */
	public void sendMail(String pActor, String pPopID, String[] pMailFields, Date activationDate) throws FrontlineException, AccessDeniedException {
		try {

			DataDictionary dico = null;
			String textID = "";
			try {
				dico = getContext().getDataDictionary();
			} catch (Exception ex) {
				throw new FrontlineException("[EMailingBean.sendMail()] unable to retrieve mail content type list");
			}

			InternetAddress sender = null;
			String strSender = "";
			if (Utils.validateIDFormat(pActor)) {
				try {
					String fields[] = { "ActFstName", "ActName", "ActMail" };
					String query[][] = { { "ActID = " + Utils.formatToSQL(context, pActor) } };
					Vector objs = ActorBean.listSummary(getContext(), fields, query);
					if (objs.size() > 0) {
						Hashtable row = (Hashtable) objs.elementAt(0);
						String fstName = (String) row.get("ActFstName");
						String name = (String) row.get("ActName");
						String mail = (String) row.get("ActMail");
						if (mail != null && !mail.trim().equals("")) {
							strSender = (fstName != null && !fstName.trim().equals("")) ? fstName + " " : "";
							strSender += (name != null && !name.trim().equals("")) ? name + " " : "";
							sender = new InternetAddress(mail, strSender, "utf-8");
						}
					}
				} catch (Exception ex) {
					throw new FrontlineException("[MessagesBean.sendMail()] sender not found");
				}
			} else {
				try {
					strSender = pActor;
					sender = new InternetAddress(pActor);
				} catch (Exception ex) {
					throw new FrontlineException("[MessagesBean.sendMail()] bad sender mail");
				}
			}
			MassEmailingBean meb = new MassEmailingBean(context);
			meb.setEmlSndDate(activationDate);
			Vector mailField = new Vector();
			for (int i=0; i<pMailFields.length;i++){
				// Each mail field is given as 'prefix:CODE', and only CODE is resolved in the Mfp
				// reference; an entry without a colon throws and is rethrown as a
				// FrontlineException.
				String mailFieldID = dico.getRefIdByCode("Mfp", "Te1", pMailFields[i].split(":")[1]);
				mailField.add(mailFieldID);			
			}
			meb.setProperty("EmlMailSendField", mailField);

			MassEmailingCreator emc = new MassEmailingCreator(this.getBean().getSession());

			ArrayList<String> newMsgsID = new ArrayList<String>();
			newMsgsID.add(bean.getMsgID());
			emc.setMsgIDs(newMsgsID);
			emc.setActorID(pActor);
			emc.setEmlBean(meb);
			emc.setPopMailing(true);
			emc.setPopID(pPopID);
			emc.setPermSender(sender);
			String outMailServerForMassMailing = context.getContextParameter("OutMailServerForMassMailing");
			if (Utils.isEmpty(outMailServerForMassMailing)) {
				throw new FrontlineException("Error while getting the smtp server from the option [OutMailServerForMassMailing]. Please verify if it contains a (correct) value.");
			}
			emc.setSmtpServer(outMailServerForMassMailing);			
			emc.start();
			return;

		} catch (Exception ex) {
			logger.error("Error while sending Emailing for Population", ex);
			throw new FrontlineException("[MessagesBean.sendMail()] " + ex.getClass().getName() + " : " + ex.getMessage());
		}
	}

	/**
	 * Wraps a non-empty body in a full XHTML document with a UTF-8 meta tag when the content type
	 * contains 'html' and the body has no lowercase '<html'. An already wrapped body is left
	 * alone, so calling this twice adds a single wrapper.
	 */
	public void encapsulateMsgBodyWithHTMLTag() {
		String msgType = bean.getContentType();
		logger.debug("encapsulate in proper html for content type:"+msgType);
		if (msgType.contains("html")) {

			String msgBody = null;
			try {
				msgBody = bean.getMsgBody(); 
			} catch (FieldNotInitializedException e) {
			}

			if (!(Utils.isEmpty(msgBody)) && !msgBody.contains("<html")){
				StringBuilder body = new StringBuilder();
				body.append("<!DOCTYPE html PUBLIC \"-//W3C//DTD XHTML 1.0 Transitional//EN\" \"http://www.w3.org/TR/xhtml1/DTD/xhtml1-transitional.dtd\">\n");
				body.append("<html lang=\"en\" xml:lang=\"en\" xmlns=\"http://www.w3.org/1999/xhtml\">\n");
				body.append("<head>\n");
				body.append("<title></title>\n");
				body.append("<meta content=\"text/html; charset=utf-8\" http-equiv=\"Content-Type\" />\n");
				body.append("</head>\n");
				body.append("<body>\n");
				body.append(msgBody);
				body.append("\n</body>\n</html>");
				bean.setMsgBody(body.toString());
			}
		}
	}

	/**
	 * Each couple is {old ID, new ID}, replaced everywhere in the body in list order, so a later
	 * couple sees the result of earlier ones; an unset body is skipped.
	 */
	private void replaceOldElkIDsWithWithNewElkIDs(Vector<String[]> emailLinkCouples) {
		try {
			String msgBody = bean.getMsgBody();
			for (String[] emailLinkCouple : emailLinkCouples) {
				msgBody = StringUtils.replace(msgBody, emailLinkCouple[0], emailLinkCouple[1]);
				bean.setMsgBody(msgBody);
			}
		} catch (FieldNotInitializedException e) {
		}
	}

	/**
	 * Turns the wrapped bean itself into a copy: its ID is cleared, its link IDs are swapped, and
	 * it is saved, so afterwards the helper holds the copy, not the original.
	 */
	public void duplicateMessage(Vector<String[]> emailLinkCouples) throws FrontlineException, AccessDeniedException {
		bean.setMsgID(null);
		replaceOldElkIDsWithWithNewElkIDs(emailLinkCouples);
		bean.save();
	}

	/**
	 * Returns the first message with the code; when none exists, elementAt throws and the error is
	 * logged, giving null.
	 */
	public static MessagesBean getMessageByCode(FlContext context, String msgCode) {
		Vector<MessagesBean> messagesVector;
		String[][] query = { { "MsgCode = " + Utils.formatToSQL(context, msgCode) } };
		MessagesBean messagesBean = null;
		try {
			messagesVector = MessagesBean.list(context, query);
			messagesBean = messagesVector.elementAt(0);
		} catch (Exception fe) {
			logger.error("Error on action :" + fe.getMessage());
		}
		return messagesBean;
	}

	/**
	 * Collects the 16 characters that follow each 'ed:id="'. The offset 7 skips 'ed:id=' and the
	 * quote, and 23 moves past the ID and its closing quote. Example: ed:id="0123456789abcdef"
	 * yields 0123456789abcdef. An attribute starting within 16 characters of the end is not
	 * collected.
	 */
	public ArrayList<String> getEmailLinkIDs() {
		ArrayList<String> emailLinkIDs = new ArrayList<String>();
		String msgBody = "";
		try {
			msgBody = bean.getMsgBody();
			int index = 0;
			while (StringUtils.contains(msgBody, "ed:id")) {
				int length = msgBody.length();
				index = StringUtils.indexOf(msgBody, "ed:id=");
				if (index < (length - 16)) {
					emailLinkIDs.add(StringUtils.substring(msgBody, index + 7, index + 23));
				}
				msgBody = StringUtils.substring(msgBody, index + 23);
			}
		} catch (FieldNotInitializedException e) {

		}

		return emailLinkIDs;
	}

	public String getObjectType() {
		return objectType;
	}

	public void setObjectType(String objectType) {
		this.objectType = objectType;
	}
	
	/**
	 * Sets subject on the wrapped message and passes it to bean.sendMail addressed to mail, along
	 * with the helper's record ID and object type. The Solicitation.MailSender option serves as
	 * both sender and sole reply-to.
	 */
	public void sendToSollicitant(String mail, BasicHelper<?> helper, String subject) throws FrontlineException {
		String sender =  BasicHelper.getContextParameter(context, "Solicitation.MailSender", "<option Solicitation.MailSender>");
		String[] reply = {sender }; 
		bean.setMsgSubject(subject);
		String objectType = getObjectType();
		objectType = (objectType == null) ? helper.getType() : objectType;
		bean.sendMail(sender, reply, helper.getBean().getID() ,  objectType, mail);
	}	
	
	/**
	 * Same as sendToSollicitant, but the address is the actor's main email from ActorHelper.
	 */
	public void sendToActor(String actorID, BasicHelper<?> helper, String subject) throws FrontlineException{
		String sender =  BasicHelper.getContextParameter(context, "Solicitation.MailSender", "<option Solicitation.MailSender>");
		
		String[] reply = {sender };
        bean.setMsgSubject(subject);
        String objectType = getObjectType();
        objectType = (objectType == null) ? helper.getType() : objectType;
		bean.sendMail( sender , reply , helper.getBean().getID(), objectType, ActorHelper.getMainEmailAddress(context, actorID));
	}

	/**
	 * Requires exactly one message with the code; zero or several matches give null, unlike
	 * getMessageByCode, which takes the first.
	 */
	public static MessagesHelper getMessageFromCode(FlContext context, String code) {

		MessagesHelper msgHlpr = null;

		String[][] query = { { "MsgCode = " + Utils.formatToSQL(context, code) } };
		try {
			Vector vMessages = MessagesBean.list(context, query);
			if (vMessages.size() == 1) {
				msgHlpr = (MessagesHelper) MessagesHelper.factory((MessagesBean) vMessages.firstElement());
			}
		} catch (Exception e) {
			logger.error("getMessage: exception occured", e);
		}
		return msgHlpr;
	}

	/**
	 * Fills the wrapped message with an HTML notice for the person who filed solicitation sol. The
	 * subject is '<corp name> - <label> --subject--', with a fixed name when the licence has none.
	 * The body holds the created or modified label, a link to the solicitation page inside the
	 * service console and the access token. Labels come from Utils.getMessage with the given
	 * fallback text, and the content type is set to TEXT/HTML; the message is neither saved nor
	 * sent.
	 */
	public void createMessageForSolicitant(SolicitationBean sol, boolean isCreation, String languageID) throws FrontlineException {

		DataDictionary dico = context.getDataDictionary();
		String langCode = dico.getRefCode("Lna", "Te2", languageID);
		StringBuffer subject = new StringBuffer();
		String corpName = context.getLicenceManager().getLicence().getCorpName();
		subject.append("<");
		subject.append(((corpName != null) && !"".equals(corpName)) ? corpName : "CrmSuite");
		subject.append("> - ");
		// The subject label is resolved through the bean's session, while the body labels use
		// langCode.
		subject.append(Utils.getMessage(bean.getSession(), "L62B2", false, true, "Votre demande"));
		if (sol.getSolSubject() != null) {
			subject.append(" --");
			subject.append(sol.getSolSubject());
			subject.append("--");
		}
		StringBuffer body = new StringBuffer();
		body.append("<html><body>");
		body.append(Utils.getMessage(context, langCode, "L62B2", false, true, "Votre demande"));
		if (sol.getSolSubject() != null) {
			body.append(" --");
			body.append(Utils.formatToWeb(sol.getSolSubject(), false));
			body.append("--");
		}
		body.append(" ");
		if (isCreation) {
			body.append(Utils.getMessage(context, langCode, "L62B4", false, true, "a \u00e9t\u00e9 cr\u00e9\u00e9e"));
		} else {
			body.append(Utils.getMessage(context, langCode, "L62B3", false, true, "a \u00e9t\u00e9 modifi\u00e9e"));
		}
		body.append(" : ");
		String serverUrl = context.getContextParameter("NetBusiness.ServletUrl");
		serverUrl = (serverUrl == null) ? "" : serverUrl.endsWith("/") ? serverUrl.substring(0, serverUrl.length() - 1) : serverUrl;
		String contextName = context.getContextName();
		String pageUrl = "/object/solicitation.jsp?op=read&id=" + sol.getSolID();
		body.append("<a href=\"");
		body.append(serverUrl);
		body.append(contextName);
		body.append("/navigation/console.jsp?nav=Service&disp=");
		// The page path is encoded so its '?', '&' and '=' stay inside the disp value, for example
		// ?op=read becomes %3Fop%3Dread.
		body.append(URLEncoder.encode(pageUrl));
		body.append("\">");
		body.append(Utils.getMessage(context, langCode, "L62B5", false, true, "cliquez ici pour y acc\u00e9der"));
		body.append("</a>");
		body.append("<br>");
		body.append(Utils.getMessage(context, langCode, "L62B6", false, true, "Votre code d'acc\u00e9s"));
		body.append(" : ");
		body.append(Utils.formatToWeb(sol.getSolToken(), false));
		body.append("<br>");
		body.append(Utils.getMessage(context, langCode, "L62B7", false, true, "Vous aurez besoin du mot de passe que vous avez choisi lors du d?p?t de la demande. Si votre demande nous est parvenue par e-mail, le mot de passe est votre e-mail."));		
		body.append("</body></html>");

		bean.setMsgSubject(subject.toString());
		bean.setMsgBody(body.toString());
		bean.setMsgCtyID(dico.getRefIdByCode("MsgCtyID", "TEXT/HTML"));
	}

	/**
	 * Same notice for an internal actor: a notification subject with a creation or modification
	 * label and the solicitation subject, and a body with the console link but no access token.
	 * Content type is set to TEXT/HTML; nothing is saved.
	 */
	public void createMessageForActor(SolicitationBean sol, boolean isCreation, String languageID) throws FrontlineException {
		DataDictionary dico = context.getDataDictionary();
		String langCode = dico.getRefCode("Lna", "Te2", languageID);

		StringBuffer subject = new StringBuffer();
		subject.append(Utils.getMessage(context, langCode, "L62B8", false, true, "<CRM - Notification>"));
		subject.append(" - ");
		if (isCreation) {
			subject.append(Utils.getMessage(context, langCode, "L62B9", false, true, "Cr\u00e9ation"));
		} else {
			subject.append(Utils.getMessage(context, langCode, "L62BA", false, true, "Modification"));
		}
		subject.append(" ");
		subject.append(Utils.getMessage(context, langCode, "L62BB", false, true, "de la sollicitation"));
		subject.append(" --");
		if (sol.getSolSubject() != null) {
			subject.append(sol.getSolSubject());
		}
		subject.append("--");

		StringBuffer body = new StringBuffer();
		body.append("<html><body>");
		body.append(Utils.getMessage(context, langCode, "L62BC", false, true, "La sollicitation"));
		body.append(" --");
		if (sol.getSolSubject() != null) {
			body.append(Utils.formatToWeb(sol.getSolSubject(), false));
		}
		body.append("-- ");
		if (isCreation) {
			body.append(Utils.getMessage(context, langCode, "L62B4", false, true, "a \u00e9t\u00e9 cr\u00e9\u00e9e"));
		} else {
			body.append(Utils.getMessage(context, langCode, "L62B3", false, true, "a \u00e9t\u00e9 modifi\u00e9e"));
		}
		body.append(" : ");
		String serverUrl = context.getContextParameter("NetBusiness.ServletUrl");
		serverUrl = (serverUrl == null) ? "" : serverUrl.endsWith("/") ? serverUrl.substring(0, serverUrl.length() - 1) : serverUrl;
		String contextName = context.getContextName();
		String pageUrl = "/object/solicitation.jsp?op=read&id=" + sol.getSolID();
		body.append("<a href=\"");
		body.append(serverUrl);
		body.append(contextName);
		body.append("/navigation/console.jsp?nav=Service&disp=");
		body.append(URLEncoder.encode(pageUrl));
		body.append("\">");
		body.append(Utils.getMessage(context, langCode, "L62B5", false, true, "cliquez ici pour y acc\u00e9der"));
		body.append("</a>");
		body.append("</body></html>");

		bean.setMsgSubject(subject.toString());
		bean.setMsgBody(body.toString());
		bean.setMsgCtyID(dico.getRefIdByCode("MsgCtyID", "TEXT/HTML"));
	}

	/**
	 * Returns {EmmID, MsgID} of the first EMailMessage row joining the mass emailing to a PRODUIT
	 * message in the language, or null when no row matches or either value is missing.
	 */
	public static String[]  getEmailMessageAndMessageIDs(FlContext context, String massemailingID, String langageID) {
		String[] fields = { "EmmID","EmmMsgID" };
		String[][] query = { { "EmmEmlID=" + Utils.formatToSQL(context, massemailingID), "EmmMsgID:MsgLngRef=" + Utils.formatToSQL(context, langageID), "EmmMsgID:MsgType:RefVal=" + Utils.formatToSQL(context, "PRODUIT") } };
		String msgID = null;
		String emmID = null;
		try {
			Vector resp = EMailMessageBean.listSummary(context, fields, query);
			if ((resp != null) && (resp.size() > 0)) {

				Hashtable row = (Hashtable) resp.elementAt(0);
				emmID = (String) row.get("EmmID");
				msgID = (String) row.get("EmmMsgID");				
				logger.debug("Message is found with id -" + msgID + "-");
			}
		} catch (Exception e) {
			logger.error("No message is found!",e);
		}
		String[] emailingMessage = null;
		if ( emmID!=null && msgID != null ){
			emailingMessage = new String[2];
			emailingMessage[0] = emmID;
			emailingMessage[1] = msgID;
		}
		return emailingMessage;
	}

	// deletes both rows in a single transaction
	public static Boolean deleteEMailMessageAndMessageByID(String emmID, String msgID, FlContext context) {
		// Both DELETE statements are joined into one string and run by a single execute call on
		// the context's connection.
		Boolean success=true;
		StringBuffer queryDelete = new StringBuffer();
		queryDelete.append("DELETE FROM EMailMessage WHERE EmmID = " + Utils.formatToSQL(context, emmID) + ";");
		queryDelete.append("\nDELETE FROM Messages WHERE MsgID = " + Utils.formatToSQL(context, msgID) + ";");
		Connection con = null;
		Statement stmt = null;

		try {
			con = context.getConnection();
			// Auto-commit is switched off so the commit covers both deletes; an SQLException rolls
			// back, and the method then returns false.
			con.setAutoCommit(false);
			stmt = con.createStatement();
			stmt.execute(queryDelete.toString());
			logger.debug("Deletion query : " + queryDelete.toString());
			con.commit();
			con.setAutoCommit(true);
		} catch (SQLException e) {
			success = false;
			try{
				if(con!=null)
					con.rollback();
				logger.error("SQL EXCEPTION: ROLLBACK",e); 
			}catch(SQLException er){ logger.error("UNABLE TO ROLLBACK",er);}		
		} catch(Exception e) {
			success = true;
			logger.error("Exception",e); 
		} finally {
			// Closing happens in finally; a null statement or connection throws there and the
			// exception is swallowed.
			try
			{ stmt.close();} catch(Exception ex) {}
			try
			{ con.close();  } catch(Exception ex) {}
		}
		return success;
	}
}
