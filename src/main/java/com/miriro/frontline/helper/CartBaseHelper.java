/*
 * Builds one HTML string from a cart so that it can be turned into a PDF, using message models
 * that are looked up by code through MessagesBean.listSummary; only the first match's MsgID is
 * used. getHTMLToTransformToPDF writes an optional first page, merged from the FIRSTPAGE model
 * with the cart's solicitation. It then writes one block per FAQ ID, merged from MAINCONTENT, and
 * calls mergeContacts with that FAQ's header ID. mergeContacts adds internal and external contact
 * blocks from the INTERNALCONTACT and EXTERNALCONTACT models. Pages are separated by pagebreak
 * tags.
 */
package com.miriro.frontline.helper;

import com.miriro.frontline.AccessDeniedException;
import com.miriro.frontline.CartBean;
import com.miriro.frontline.FAQBean;
import com.miriro.frontline.FAQHeaderBean;
import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.MessagesBean;
import com.miriro.frontline.SyntaxException;
import com.miriro.frontline.Utils;
import com.miriro.frontline.helper.custom.MessagesHelper;

import java.util.Hashtable;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class CartBaseHelper extends BasicHelper<CartBean> {
	private static final Log logger = LogFactory.getLog(CartBaseHelper.class);
	
	public CartBaseHelper(CartBean cart) {
		super(cart);
	}
	
	/**
	 * A SyntaxException from a lookup is logged and whatever is already in the buffer is returned,
	 * so the output can be partial. If there is no MAINCONTENT model, the FrontlineException
	 * thrown below is not caught here.
	 */
	public String getHTMLToTransformToPDF() throws FrontlineException {
		StringBuffer buffer = new StringBuffer();
		try {
			// Recuperation Modele de la requete
			Vector<Hashtable> solModel = MessagesBean.listSummary(context, new String[] { "MsgID", }, new String[][] { { "MsgCode = " + Utils.formatToSQL(context, "FIRSTPAGE") } });
			// The first page is optional: with no FIRSTPAGE model, neither the page nor its
			// trailing page break is written.
			if (!solModel.isEmpty()) {
				try {
					// Requete
					String solID = bean.getCrtSolID();					
					// Merge modele requete
					Hashtable<String, String> solModelHash = solModel.get(0);
					String msgID = solModelHash.get("MsgID");
					try {
						MessagesBean solModelMessage = new MessagesBean(msgID, context);
						MessagesHelper msgHelper = new MessagesHelper(solModelMessage);
						// The solicitation ID from the cart is merged into the model message
						// before its body is read.
						msgHelper.doMergeMessage("Solicitation", solID);
						try {
							buffer.append(solModelMessage.getMsgBody());
							// Saut de page
							buffer.append("<pagebreak></pagebreak>");
						} catch (FieldNotInitializedException E) {}
					} catch (AccessDeniedException E) {
						logger.error("Error while getting Modeles for PDF Merging", E);
					}
				} catch (FieldNotInitializedException e) {} 
			}

			Vector<Hashtable> faqModel = MessagesBean.listSummary(context, new String[] { "MsgID", }, new String[][] { { "MsgCode = " + Utils.formatToSQL(context, "MAINCONTENT") } });
			// Unlike the first page, the main content model is required.
			if (faqModel.isEmpty()) {
				throw new FrontlineException("There is no message model with the code [MAINCONTENT] attached to the object [FAQ]. Cannot continue.");
			} else {
				try {
					Vector<String> faqIDs = bean.getCrtFaqID();
					// Merge modele question
					Hashtable<String, String> faqModelHash = faqModel.get(0);
					String msgID = faqModelHash.get("MsgID");
					try {
						int i = 0;
						for (String faqID : faqIDs) {
							// A new MessagesBean is built from the same msgID for every FAQ, so
							// each merge is applied to a newly loaded model.
							MessagesBean faqModelMessage = new MessagesBean(msgID, context);
							MessagesHelper msgHelper = new MessagesHelper(faqModelMessage);
							msgHelper.doMergeMessage("FAQ", faqID);
							try {
								buffer.append(faqModelMessage.getMsgBody());
							} catch (FieldNotInitializedException E) {}							
							// Merge contact
							try {
								String fahID = null;								
								FAQBean faqBean = new FAQBean(faqID, context);
								fahID = faqBean.getFaqFahID();
								// A FAQ whose header ID is not set gets no contact section,
								// because the exception skips this call.
								buffer.append(mergeContacts(fahID));
							} catch (FieldNotInitializedException e) {}
							// Breaks go only between FAQs: with three FAQs, i=0 and i=1 add a
							// break and i=2 does not, giving two breaks.
							if (i < faqIDs.size() - 1) {
								buffer.append("<pagebreak></pagebreak>");
							}
							i++;
						}
					} catch (AccessDeniedException E) {
						logger.error("Error while getting Modeles for PDF Merging", E);
					}					
				} catch (FieldNotInitializedException e) { }
			}
		} catch (SyntaxException E) {
			logger.error("Error while getting Modeles for PDF Merging", E);
		}
		return buffer.toString();
	}
	
	/**
	 * Returns the contact HTML for one FAQ header. If the header cannot be loaded, it returns an
	 * empty string and the FAQ is written without contacts.
	 */
	private String mergeContacts(String fahID) throws FrontlineException {
		StringBuffer buffer = new StringBuffer();
		FAQHeaderBean fah = null;
		try {
			fah = new FAQHeaderBean(fahID, context);
		} catch (FrontlineException E) {
			logger.error("Error while getting Modeles for PDF Merging", E);
			return "";
		} catch (AccessDeniedException E) {
			logger.error("Error while getting Modeles for PDF Merging", E);
			return "";
		}

		try {
			Vector<Hashtable> intCntctModel = MessagesBean.listSummary(context, new String[] { "MsgID", }, new String[][] { { "MsgCode = " + Utils.formatToSQL(context, "INTERNALCONTACT") } });
			if (!intCntctModel.isEmpty()) {
				Vector<String> actIDs = new Vector<String>();
				try {
					// If the contact list is not set, the vector stays empty, so neither a heading
					// nor contact blocks are written.
					actIDs = fah.getFahCntctActID();
				} catch (FieldNotInitializedException e) { }
				// Merge internal contacts
				Hashtable<String, String> intCntctModelHash = intCntctModel.get(0);
				String msgID = intCntctModelHash.get("MsgID");
				MessagesBean intCntctModelMessage = new MessagesBean(msgID, context);
				if (!actIDs.isEmpty()) {
					String lng = "";
					try {
						// The heading label is looked up in the model's language, falling back to
						// fr_FR when the model has none.
						lng = intCntctModelMessage.getMsgLngRef();
					} catch (FieldNotInitializedException e) {
						lng = "fr_FR";
					}
					// The heading is written only when there is at least one contact to list under
					// it.
					buffer.append("<p><b>" + Utils.getMessage(context, lng, "F70A2", false, true, "Contact(s) interne") + "</b></p>");
				}
				for (String actID : actIDs) {
					// The model is reloaded for each actor, the same as for each FAQ above.
					intCntctModelMessage = new MessagesBean(msgID, context);
					MessagesHelper msgHelper = new MessagesHelper(intCntctModelMessage);
					msgHelper.doMergeMessage("Actor", actID);
					try {
						buffer.append(intCntctModelMessage.getMsgBody());
					} catch (FieldNotInitializedException E) {}
				}
			}

			Vector<Hashtable> extCntctModel = MessagesBean.listSummary(context, new String[] { "MsgID", }, new String[][] { { "MsgCode = " + Utils.formatToSQL(context, "EXTERNALCONTACT") } });
			if (!extCntctModel.isEmpty()) {
				Vector<String> corrIDs = new Vector<String>();
				try {
					corrIDs = fah.getFahCntctCorID();
				} catch (FieldNotInitializedException e) { }
				// Merge external contacts
				Hashtable<String, String> extCntctModelHash = extCntctModel.get(0);
				String msgID = extCntctModelHash.get("MsgID");
				MessagesBean extCntctModelMessage = new MessagesBean(msgID, context);
				if (!corrIDs.isEmpty()) {
					String lng = "";
					try {
						lng = extCntctModelMessage.getMsgLngRef();
					} catch (FieldNotInitializedException e) {
						lng = "fr_FR";
					}
					buffer.append("<p><b>" + Utils.getMessage(context, lng, "F70A3", false, true, "Contact(s) externe") + "</b></p>");
				}
				for (String corrID : corrIDs) {
					extCntctModelMessage = new MessagesBean(msgID, context);
					MessagesHelper msgHelper = new MessagesHelper(extCntctModelMessage);
					msgHelper.doMergeMessage("Correspondent", corrID);
					try {
						buffer.append(extCntctModelMessage.getMsgBody());
					} catch (FieldNotInitializedException E) {}
				}
			}
		} catch (SyntaxException e) {
			logger.error("Error while getting Modeles for PDF Merging", e);
		} catch (FrontlineException e) {
			logger.error("Error while getting Modeles for PDF Merging", e);
			throw new FrontlineException("Error while getting Modeles for PDF Merging", e);			
		} catch (AccessDeniedException e) {
			logger.error("Error while getting Modeles for PDF Merging", e);
		}
		return buffer.toString();
	}
}
