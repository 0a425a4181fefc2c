/*
 * Sends a knowledge-base cart by e-mail. The request body is JSON with the subject, body,
 * attachment IDs and document IDs. The sender comes either from context parameters or from the
 * actor in the session. The cart is rendered to a PDF attachment, the message is merged and sent,
 * and on success the cart is marked sent and each linked FAQ header's sent counter goes up.
 * execute drives the whole flow and calls generateAttachment, which loads its own CartBean for the
 * same CrtID. The outcome is always written to the "json" request attribute, and "failure" is
 * returned only for an empty sender, a MessagesBean that cannot be built, or a PDF error.
 */
package com.miriro.frontline.controller.actions.kb;

import com.miriro.frontline.ActorBean;
import com.miriro.frontline.AttachmentBean;
import com.miriro.frontline.CartBean;
import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.FAQBean;
import com.miriro.frontline.FAQHeaderBean;
import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.MessagesBean;
import com.miriro.frontline.Utils;
import com.miriro.frontline.controller.actions.Action;
import com.miriro.frontline.helper.Html2PDFHelper;
import com.miriro.frontline.helper.custom.ActorHelper;
import com.miriro.frontline.helper.custom.CartHelper;
import com.miriro.frontline.helper.custom.FAQHelper;
import com.miriro.frontline.helper.custom.MessagesHelper;
import com.miriro.frontline.navigation.FlRequest;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.json.JSONObject;

/**
 * @name SendKbMailAction
 */
public class SendKbMailAction extends Action {
	private static final Log logger = LogFactory.getLog(SendKbMailAction.class);
	
	/** Json parameter on request */
	public static final String REQ_PARAM_JSON = "data";
	
	@Override
	public String execute(Map params, HttpServletRequest request, HttpServletResponse response) throws Exception {
		
		HttpSession session = request.getSession();
		String destMail ;
		String sender = null;
		FlRequest flRequest = new FlRequest(request);
		FlContext context = flRequest.getContext();
		String solID = flRequest.getRequestParameterOrAttribute("SolID");
		String crtID = flRequest.getRequestParameterOrAttribute("CrtID");
		String senderType = null ;
		destMail = Utils.getRequestParameter(context, request, "MsgTo");
		String jsonData = flRequest.getParameter(REQ_PARAM_JSON);
		
		// Read the JSON directly from the request inputStream
		BufferedReader br = new BufferedReader(new InputStreamReader(request.getInputStream(), "UTF-8"));
        String input;
        // jsonData is reset here, so only the raw request body is parsed. Lines are joined without
        // newline characters.
        jsonData = "";
        while ((input = br.readLine()) != null) {
            jsonData += input;
        }
        br.close();
        // An empty or malformed body makes JSONObject throw, and execute has no handler for that.
        JSONObject jsonObj = new JSONObject(jsonData);
        
        // Try to get the key context parameter KBaseCartMailSnderType if it exist
        try {
			// If the lookup throws, sender falls back to PasswordReminderEmail and senderType
			// stays null, so the block below is skipped.
			senderType = context.getContextParameter("KBaseCartMailSnderType");
		} catch (Exception e1) {
			// if it is not present put in sender the context parameter
			sender = context.getContextParameter("PasswordReminderEmail");
		}
		if(senderType != null) {
			// Only the values "Administrateur" and "Acteur courant" are handled. Any other value
			// leaves sender null, which leads to the failure branch below.
			if(senderType.equals("Administrateur")) {
				sender = context.getContextParameter("PasswordReminderEmail");
			} else {
				if(senderType.equals("Acteur courant")) {
					try {
						String actID = ActorHelper.getSessionActorID(session);
						if (!Utils.isEmpty(actID)) {
							ActorBean actBean = new ActorBean(actID, context);
							if (actBean != null) {
								// Building the sender with Civ + Name + LastName + <email>
								String actCiv = "";
								String actFstName = "";
								String actName = "";
								String actMail = "";
								
								// Each field is read in its own try, so a missing field becomes an
								// empty string instead of aborting. An actor with only first name
								// A, name B and mail m gives " A B<m>". With every field missing
								// the result is "  <>", which is not empty.
								try{
									String civID = actBean.getCivID();
									if (civID != null) {
										DataDictionary dico = context.getDataDictionary();
										try {
											actCiv = (String) dico.getRefDisp(session, "ActCivID", civID);
										} catch (FrontlineException e) {
										}
									}
								} catch(Exception e) {	}
								
								try{
									actFstName= actBean.getFstName();
								} catch(Exception e) {	}
								try{
									actName = actBean.getName();
								} catch(Exception e) {	}
								try{
									actMail = actBean.getMail();
								} catch(Exception e) {	}
								
								sender = actCiv + " " + actFstName + " " + actName + "<"+actMail+">";
							}
						}
					} catch (Exception e) {
						// Any error while resolving the session actor falls back to the
						// administrator address.
						sender = context.getContextParameter("PasswordReminderEmail");
					}
				}
			}
		}
		
		if (Utils.isEmpty(sender)) {
			// The message is URI-encoded so that quotes in it cannot break the hand-built JSON.
			request.setAttribute("json", "{\"Status\" : \"KO\", \"Msg\" : \""
					+ Utils.encodeURIComponent(Utils.getMessage(session, "M9027", false, true,
							"Veuillez vérifier si les options [KBaseCartMailSnderType] et [PasswordReminderEmail] sont bien saisi et/ou si l'acteur courant a une adresse mail."))
					+ "\", \"Detail\" : \"\"}");
			logger.error("The email sender is empty. "
					+ "Verify if the options [KBaseCartMailSnderType] and [PasswordReminderEmail] are correctly set "
					+ "and/or if the current actor has an E-mail address.");
			
			return "failure";
		}
		
		MessagesBean msgBean = null;
		try {
			msgBean = new MessagesBean(session);
		} catch (Exception e) {
			return "failure";			
		}
		// getString throws when a key is absent, so MsgBody, MsgSubject, MsgAttID and MsgDocID are
		// all required. Each value is URL-decoded as UTF-8.
		String msgBody = java.net.URLDecoder.decode(jsonObj.getString("MsgBody"), "UTF-8");
		if(msgBody != null){
			msgBean.setMsgBody("<html><head></head><body>"+msgBody+"</body></html>");
		}
		String msgSubject = java.net.URLDecoder.decode(jsonObj.getString("MsgSubject"), "UTF-8");
		if(msgSubject != null){
			msgBean.setMsgSubject(msgSubject);
		}
	    // Attachments
        Vector<String> attIDs = new Vector<String>();
        // MsgAttID is a pipe-separated list, so "a1|a2" gives [a1, a2]. attIDs is later extended
        // with FAQ attachments and the PDF, then set on the message again.
        String msgAttIDs = jsonObj.getString("MsgAttID");
		if (!Utils.isEmpty(msgAttIDs)) {
			Vector<String> newAttIDs = Utils.explodeList(msgAttIDs, "|");
			attIDs.addAll(newAttIDs);
			msgBean.setMsgAttID(attIDs);
		}
		
        String msgDocIDs = jsonObj.getString("MsgDocID");
		if (!Utils.isEmpty(msgDocIDs)) {
			Vector<String> docIDs = Utils.explodeList(msgDocIDs, "|");
			msgBean.setMsgDocID(docIDs);
		} else {
			// An empty MsgDocID explicitly clears the document list.
			msgBean.setMsgDocID(null);
		}
		
		/** Get related faqs */
		CartBean cart = new CartBean(crtID, context);
		// If the cart's FAQ field is not initialized, this empty vector is kept, so the counter
		// loop after sending has nothing to iterate.
		Vector<String> faqIDs = new Vector<String>();
		try {
			faqIDs = cart.getCrtFaqID();
		} catch (FieldNotInitializedException e) {
		}
		
		if(faqIDs != null) {
			/** Get faq attachment of each faq */
			for (String faqID : faqIDs) {
				FAQBean faqBean = new FAQBean(faqID, context);
				FAQHelper faqHelper = new FAQHelper(faqBean);
				
				Vector<String> faqAttIDs = faqHelper
						.getFaqAttIDs();
				
				// FAQ attachments are appended after those from the request. Duplicates are not
				// removed.
				if (faqAttIDs != null && !faqAttIDs.isEmpty()) {
					attIDs.addAll(faqAttIDs);
				}
			}
		}
		
		// The PDF is added last and its ID is saved on the cart before sending. Any error here is
		// reported as M9026, with the exception text URI-encoded in Detail.
		try {
			String attID = generateAttachment(session, context, crtID);
			attIDs.add(attID);
		
			msgBean.setMsgAttID(attIDs);
			// save the id of the attachment
			cart.setCrtAttID(attID);
			cart.save();
			
		} catch (Exception e) {
			request.setAttribute("json", "{\"Status\" : \"KO\", \"Msg\" : \""
					+ Utils.encodeURIComponent(Utils.getMessage(session, "M9026", false, true,
							"Veuillez vérifier si les modèles de message pour la fusion PDF sont bien présents."))
					+ "\", \"Detail\" : \""+Utils.encodeURIComponent(e.getMessage())+"\"}");
			logger.error("Exception when generating PDF", e);
			
			return "failure";
		}
		
		DataDictionary dico = context.getDataDictionary();
		
		// The message language is always taken from the fr_FR code of MsgLngRef.
		String msgLngRef = dico.getRefIdByCode("MsgLngRef", "fr_FR"); 
		msgBean.setMsgLngRef(msgLngRef);
		
		boolean success = false;
		String errorMsg = null;
		String strReturn = null;
		
		// The merge must run before sendMail so that the Solicitation data for SolID is filled
		// into the body and subject.
		MessagesHelper msgHelper = new MessagesHelper(msgBean);
		
		/** Do the merge */
		msgHelper.doMergeMessage("Solicitation", solID);

	    /** Send mail, with PDF file */
		errorMsg = msgHelper.sendMail(sender, new String[] { destMail }, null, null, null);
		
		// sendMail returns null on success; otherwise the returned text is placed in Detail.
		if (errorMsg == null) {
			strReturn = Utils.getMessage(session, "M609F", false, true, "L'e-mail a été envoyé correctement.");
			success = true;
			
			// The sent date and SENT status are stored only when sending succeeded, with a second
			// save after the attachment save.
			cart.setCrtSentDt(new Date());
			String status = dico.getRefIdByCode("CrtStatus", "SENT");
			cart.setCrtStatus(status);
			cart.save();
			
			/** Add +1 to NbSent field for each FAQ */
			for (String faqID : faqIDs) {
				FAQBean faqBean = new FAQBean(faqID, context);
				try {
					String fahID = faqBean.getFaqFahID();
					FAQHeaderBean fahBean = new FAQHeaderBean(fahID, context);
					// A counter that was never set starts at 1; otherwise it goes up by one, so 4
					// becomes 5.
					int fahNbSent = 0;
					try {
						fahNbSent = fahBean.getFahNbSent();
						fahNbSent++;
					} catch (FieldNotInitializedException e) {
						fahNbSent = 1;
					}
					fahBean.setFahNbSent(fahNbSent);
					fahBean.save();
				} catch (FieldNotInitializedException e) {
				}
			}
		}
		// The success text is inserted as is and the failure text is URI-encoded. "success" is
		// returned even when the mail was not sent, and Status tells the client which case
		// happened.
		request.setAttribute("json", "{\"Status\" : \""+(success ? "OK" : "KO")+"\", \"Msg\" : \""+
				(success ? strReturn : 
					Utils.encodeURIComponent(Utils.getMessage(session, "M609E", false, true, "L'e-mail n'a pas été envoyé.")))
					+"\", \"Detail\" : \""+(!success ? errorMsg : "")+"\"}");
			
		return "success";		
	}
	
	/**
	 * Renders the cart's HTML to PDF bytes and stores them as a new attachment named with the
	 * L70F6 label, a hyphen and a 14-digit yyyyMMddHHmmss timestamp. The ID is read after both the
	 * record save and the binary save.
	 */
	public String generateAttachment(HttpSession session, FlContext context, String crtID) throws Exception {
		
		CartBean cart = new CartBean(crtID, context);
		CartHelper cartHelper = new CartHelper(cart);
		
		cartHelper.getHTMLToTransformToPDF();
		String html = cartHelper.getHTMLToTransformToPDF();
		
		byte[] pdfContent = Html2PDFHelper.generatePDF(context, html);
		
		AttachmentBean attachment = new AttachmentBean(context);
		attachment.setAttFile(pdfContent);
		attachment.setAttContentType("application/pdf");
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
		String pdfFileName = Utils.getMessage(session, "L70F6", "Fiche de connaissance") + "-" + sdf.format(new Date()) + ".pdf";
		attachment.setAttFileName(pdfFileName);
		attachment.save();
		attachment.saveBinary();
		String attID = attachment.getAttID();
		
		return attID;
	}
}
