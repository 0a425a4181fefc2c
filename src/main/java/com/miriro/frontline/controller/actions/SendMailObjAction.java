/*
 * Sends an email about one object and reports the outcome as a JSON string in the "json" request
 * attribute. Recipients come from request parameters, while the body, subject and attachment lists
 * come from a JSON request body. The sender is built from the actor held in the session. PDF and
 * Word templates are merged against the object into new attachments, and the filled MessagesBean
 * is then merged and sent through MessagesHelper. It returns "failure" only for a missing sender,
 * a MessagesBean that cannot be built or attachments that cannot be set; a failed send still
 * returns "success" with Status KO.
 */
package com.miriro.frontline.controller.actions;

import com.miriro.frontline.ActorBean;
import com.miriro.frontline.AttachmentBean;
import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FlLocale;
import com.miriro.frontline.MessagesBean;
import com.miriro.frontline.Utils;
import com.miriro.frontline.fusion.Fusion;
import com.miriro.frontline.fusion.parameters.impl.FusionParameterWordImpl;
import com.miriro.frontline.fusion.ui.WordFusion;
import com.miriro.frontline.helper.custom.ActorHelper;
import com.miriro.frontline.helper.custom.AttachmentHelper;
import com.miriro.frontline.helper.custom.MessagesHelper;
import com.miriro.frontline.navigation.FlRequest;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URLDecoder;
import java.util.Arrays;
import java.util.Map;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.json.JSONObject;

public class SendMailObjAction extends Action {
	private static final Log logger = LogFactory.getLog(SendMailObjAction.class);
	public static final String REQ_PARAM_JSON = "data";
	
	@Override
	public String execute(Map actionParams, HttpServletRequest request,
			HttpServletResponse response) throws Exception {

		HttpSession session = request.getSession();
		FlRequest flRequest = new FlRequest(request);
		FlContext context = flRequest.getContext();
		FlLocale locale = FlLocale.getInstance(session);
		String langageID = locale.getLanguageID();
		
		String objID = flRequest.getParameter("objID");
		String destCop = flRequest.getParameter("MsgCc");
		String destCopc = flRequest.getParameter("MsgCci");
		String destMail = Utils.getRequestParameter(context, request,"MsgTo");
		String type = flRequest.getParameter("type");
		
		// Recipient lists are separated by semicolons, and an empty or missing parameter gives
		// null rather than an empty array. For example, "a@x;b@y" gives two entries, and "a@x;"
		// gives one, because split drops trailing empty strings.
		String[] to = (!Utils.isEmpty(destMail) ? destMail.split(";") : null);
		String[] cc = (!Utils.isEmpty(destCop) ? destCop.split(";") : null);
		String[] bcc = (!Utils.isEmpty(destCopc) ? destCopc.split(";") : null);
		// parseBoolean is true only for "true" in any letter case, so a missing WithInter
		// parameter means false.
		boolean withInteraction = Boolean.parseBoolean(flRequest.getParameter("WithInter"));

		// With WithInter set, the context address Interaction.InMailAddress is added as the last
		// cc entry, so a cc of 2 entries becomes 3. Any exception here leaves cc unchanged.
		if (withInteraction)
		{
			try
			{
				if(cc==null)
				{
					cc = new String[]{context.getContextParameter("Interaction.InMailAddress")};
				}
				else
				{
					// copyOf leaves the new last slot null until the next line fills it.
					cc = Arrays.copyOf(cc, cc.length + 1);
					cc[cc.length - 1] = context.getContextParameter("Interaction.InMailAddress");
				}
			}
			catch(Exception e){}
		}

		String sender = null;
		
		String jsonData = flRequest.getParameter(REQ_PARAM_JSON);
		// The body is read as UTF-8, and its lines are joined with no separator, so line breaks
		// are dropped. An empty or malformed body makes the JSONObject constructor throw, and that
		// exception leaves execute.
		BufferedReader br = new BufferedReader(new InputStreamReader(request.getInputStream(),"UTF-8"));
		String json = "";
		jsonData = "";
		while ((json = br.readLine()) != null) {
			jsonData += json;
		}
		br.close();
		
		JSONObject jsonObj = new JSONObject(jsonData);

		// The sender takes the form display name followed by "<mail>", for example "Name<addr>".
		// If the mail cannot be read, the brackets stay empty. Any other failure leaves sender
		// null, which leads to the check below.
		try{
			String actID = ActorHelper.getSessionActorID(session);
			if(!Utils.isEmpty(actID))
			{
				ActorBean actBean = new ActorBean(actID, context);
				if(actBean != null)
				{
					String actMail = "";
					try {actMail = actBean.getMail();}catch (Exception e) {}
					sender = actBean.toString() + "<"+actMail+">"; 
				}
			}
		}
		catch(Exception e){}
		
		// A missing sender ends the action with Status KO, the URI-encoded localized message M9027
		// and an empty Detail.
		if (Utils.isEmpty(sender)){
			request.setAttribute("json", "{\"Status\" : \"KO\", \"Msg\" : \"" + Utils.encodeURIComponent(Utils.getMessage(session,"M9027",false,true,"Veuillez vérifier si les options [KBaseCartMailSnderType] et [PasswordReminderEmail] sont bien saisi et/ou si l'acteur courant a une adresse mail.")) + "\", \"Detail\" : \"\"}");
			logger.error("The email sender is empty. Verify if the options [KBaseCartMailSnderType] and [PasswordReminderEmail] are correctly set and/or if the current actor has an E-mail address.");
			
			return "failure";
		}
		
		MessagesBean msgBean = null;
		try	{
			// If the bean cannot be created, "failure" is returned without any json attribute
			// being set.
			msgBean = new MessagesBean(session);
		} catch (Exception e)
		{
			return "failure";
		}
		
		// MsgBody and MsgSubject are URL-decoded as UTF-8, so "+" becomes a space. getString
		// throws if either key is absent. The body is wrapped in a minimal HTML document.
		String msgBody = java.net.URLDecoder.decode(jsonObj.getString("MsgBody"), "UTF-8");		
		if (msgBody != null) {	
			msgBean.setMsgBody("<html><head></head><body>" + msgBody + "</body></html>");
		}
				
		String msgSubject = java.net.URLDecoder.decode(jsonObj.getString("MsgSubject"), "UTF-8");
		if(msgSubject!=null)
		{
			msgBean.setMsgSubject(msgSubject);
		}
		
		// On recupere les fichiers attachés dans le message en PJ s'il y en a.
		Vector<String> attIDs = new Vector<String>();
		
		// MsgAttID seeds the final attachment list with existing IDs separated by "|". The merged
		// files generated below are appended after them.
		String msgAttIDs = jsonObj.getString("MsgAttID");
		if(!Utils.isEmpty(msgAttIDs)){
			Vector<String>newAttIDs = Utils.explodeList(msgAttIDs, "|");
			attIDs.addAll(newAttIDs);
		}
		
		// MsgDocID is a list of IDs separated by "|", and an empty value clears the document list
		// by setting it to null.
		String msgDocIDs = jsonObj.getString("MsgDocID");
		if (!Utils.isEmpty(msgDocIDs)){
			Vector<String> docIDs = Utils.explodeList(msgDocIDs, "|");
			msgBean.setMsgDocID(docIDs);
		}else{
			msgBean.setMsgDocID(null);
		}
		
		String model = null;
				
		/*************************************
		* On recupere les documents pouvant servir de modele de fusion et on les fusionne. 
		**************************************/
		
        // PDF FUSION
		String pdfDocIDs = jsonObj.getString("FusionPdf");
		// Each PDF template's bytes are read as UTF-8 text, merged against objID in the session
		// language, converted to PDF and stored with ".xml" replaced by ".pdf" in its name, so
		// "offer.xml" becomes "offer.pdf". A failing template is logged and skipped, and the
		// others still run.
		if (!Utils.isEmpty(pdfDocIDs)){
			Vector<String> vectPdfDocIDs = Utils.explodeList(pdfDocIDs,"|");
			for (int i = 0; i < vectPdfDocIDs.size(); i++) {
				AttachmentBean attach = new AttachmentBean(vectPdfDocIDs.elementAt(i), context);
				try {
           			 byte[] tabByte = attach.getAttFile();
        			 model = new String(tabByte, "UTF-8");
					
					String res = Fusion.doFusion(session,context, model, objID, langageID, new FusionParameterWordImpl());
					byte[] bytestab = Fusion.word2pdfNew(context, res);

					String fileName = attach.getAttFileName();
					String attID = AttachmentHelper.newAttachment(context, bytestab, "application/pdf", Utils.replace(fileName,".xml",".pdf"));
					attIDs.add(attID);
				} catch (Exception e) {
					logger.error("ERREUR lors de la péparation à la fusion", e);
				}
			}
		}

		//WORD FUSION
		String wordDocIDs = jsonObj.getString("FusionWord");
		// Word templates are merged the same way, but the text result is stored as UTF-8 bytes
		// with the extension and MIME type given by WordFusion. Only the last extension is
		// swapped, so "letter.xml" with extension "doc" becomes "letter.doc". A name without a dot
		// is kept as it is.
		if (!Utils.isEmpty(wordDocIDs)){
			Vector<String> vectWordDocIDs = Utils.explodeList(wordDocIDs,"|");
			for (int i = 0; i < vectWordDocIDs.size(); i++) {
				AttachmentBean attach = new AttachmentBean(vectWordDocIDs.elementAt(i), context);
				try {
					String fileExt = WordFusion.determineResultDocExtension(context, null);// Extension Resultat de la fusion
					String fileMimeType = WordFusion.determineResultDocMimeType(context,null);// Type Mime Resultat de la fusion
					byte[] tabByte = attach.getAttFile();
				    model = new String(tabByte,"UTF-8");
	    
				    String res = Fusion.doFusion(session,context, model, objID, langageID, new FusionParameterWordImpl());

				    String fileName = attach.getAttFileName();
				    int pos = fileName.lastIndexOf(".");
				    if (pos > -1){
				    	fileName = fileName.substring(0,pos)+"."+fileExt;
				    }
				    byte[] bytestab = res.getBytes("UTF-8");

					String attID = AttachmentHelper.newAttachment(context, bytestab, fileMimeType, fileName);
					attIDs.add(attID);
				} catch (Exception e) {
					logger.error("ERREUR lors de la péparation à la fusion", e);
				}
			}
		}
		
		// Failing to set the attachments ends the action with Status KO, message M9026 and the
		// exception text as Detail.
		try{
			msgBean.setMsgAttID(attIDs);
		}catch (Exception e){
			request.setAttribute("json", "{\"Status\" : \"KO\", \"Msg\" : \"" + Utils.encodeURIComponent(Utils.getMessage(session,"M9026",false,true,"Veuillez vérifier si les modèles de message pour la fusion PDF sont bien présents.")) + "\", \"Detail\" : \"" + Utils.encodeURIComponent(e.getMessage()) + "\"}");
			logger.error("Exception when generating PDF", e);
			return "failure";
		}

		DataDictionary dico = context.getDataDictionary();
		// The message language reference is always looked up for the code fr_FR, whatever the
		// session language.
		String msgLngRef = dico.getRefIdByCode("MsgLngRef", "fr_FR");
		msgBean.setMsgLngRef(msgLngRef);
		
		//Début d'envoi du mail
		boolean success= false;
        String errorMsg = null;
        String strReturn= null;

        MessagesHelper msgHelper = new MessagesHelper(msgBean);
        // The message is merged for the given type and object before sending. sendMail returns
        // null on success and otherwise returns error text.
        msgHelper.doMergeMessage(type, objID);
        errorMsg = msgHelper.sendMail(sender, to, cc, bcc, null);
        
		if(errorMsg == null){
			strReturn = Utils.getMessage(session, "M609F", false, true, "L'e-mail a été envoyé correctement.");
			success = true;
		}
		
		// On success, Status is OK and M609F is inserted as it is. On failure, Status is KO with
		// the URI-encoded M609E and the error as Detail. Either way the action returns "success",
		// so the caller must read Status.
		request.setAttribute("json", "{\"Status\" : \"" + (success ? "OK" : "KO") + "\", \"Msg\" : \"" + (success ? strReturn : Utils.encodeURIComponent(Utils.getMessage(session,"M609E",false,true,"L'e-mail n'a pas été envoyé."))) + "\", \"Detail\" : \""+(!success ? Utils.encodeURIComponent(errorMsg) : "")+"\"}");
		
        return "success";
	}
}
