/*
 * Starts a password reset for one actor. It finds the actor by login, or by email when no login is
 * given, and stores a fresh random token with its timestamp on the actor. It then builds an HTML
 * mail with a link to the login page carrying that token and sends it from the address held in an
 * option. The outcome reaches the page as a JSON string in the "json" request attribute, with an
 * "error" entry or a "success" entry. "failure" is returned only when neither parameter is given
 * or the actor lookup throws.
 */
package com.miriro.frontline.controller.actions;

import com.miriro.frontline.AccessDeniedException;
import com.miriro.frontline.ActorBean;
import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.MessagesBean;
import com.miriro.frontline.Utils;
import com.miriro.frontline.helper.BasicHelper;
import com.miriro.frontline.helper.custom.MessagesHelper;
import com.miriro.frontline.navigation.FlRequest;

import java.util.Date;
import java.util.Hashtable;
import java.util.Map;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.json.JSONObject;

public class RemindPasswordAction extends Action{
	private static final Log logger = LogFactory.getLog(RemindPasswordAction.class);
	/**
	 * This value is passed as the second placeholder value of the greeting text.
	 */
	private static final String COMPANY = "E-DEAL";

	public RemindPasswordAction() {
		super();
	}

	public String execute(Map params, HttpServletRequest request, HttpServletResponse response) throws Exception {
		FlRequest flRequest = new FlRequest(request);
        FlContext context = flRequest.getContext();
        HttpSession session = flRequest.getSession();
        DataDictionary dico = context.getDataDictionary();

        String pLogin = flRequest.getParameter("login");
        String pEmail = flRequest.getParameter("email");
        String returnMessage = "";
        
        Vector list = new Vector();
        try{
            // Login takes precedence, so email is used only when login is null or empty. The value
            // goes through Utils.formatToSQL before being put into the where clause.
            if(!Utils.isNullEmptyString(pLogin)){
                String [][] query = {{"ActLogin = "+Utils.formatToSQL(context,pLogin)}};
                list = ActorBean.listSummary(  context, new String[] { "ActID" }, query);
            } else if(!Utils.isNullEmptyString(pEmail)){
            	String [][] query = {{"ActMail = "+Utils.formatToSQL(context,pEmail)}};
            	list = ActorBean.listSummary( context, new String[] { "ActID" }, query);
            } else{
            	logger.error( "[RemindPasswordAction.execute()] - Neither login or email specified.");
    			return "failure";
            }
        } catch(Exception e){
            logger.error("[RemindPasswordAction.execute()] - Error recuperating actor : "+e.toString());
            return "failure";
        }   
        
        // Exactly one match is required. Zero actors, or several actors sharing the login or
        // email, both give the invalid login-or-email message, and no token is set.
        if(list != null && list.size()==1){
            Hashtable curAct = (Hashtable) list.firstElement();
            String actID = (String) curAct.get("ActID");
            if (actID != null) {
                ActorBean act = new ActorBean(actID,context);
                // The 20-character token and its update time are saved on the actor before the
                // mail is built, so the token is stored even if sending fails later.
                String token = Utils.getRandomCode(20);
                act.setActPwdInitToken(token);
                act.setActLastPwdInitTokenUpd(new Date());
                act.save();
                
                // A missing login or mail field falls back to an empty string instead of aborting
                // the reset.
                String login = "";
                try {
                    login = act.getActLogin();
                } catch (FieldNotInitializedException e) {
                    login = "";
                }
                
                String email = "";
                try {
                    email = act.getActMail();
                } catch (FieldNotInitializedException e1) {
                    email = "";
                }
                
                try {
                    MessagesBean msgAct = new MessagesBean(context);     
                    String url = BasicHelper.getContextParameter(context, "ServerUrl", "[option "+"ServerUrl"+" to set]");
                    url = url.endsWith("/") ? url.substring(0, url.length() - 1) : url;
                    url += context.getContextName();
                    url += "/login.jsp?token=" + token;
                    msgAct.setMsgSubject(Utils.getMessage(session, "L8287", false, true, "Vous avez demandé un nouveau mot de passe"));
                    // The greeting's first value is the actor's text followed by ",<br>", and its
                    // second is the constant above. The link text follows inside an anchor
                    // element, which is closed after the optional validity note.
                    String textAct = Utils.getMessage(session, "L8288", false, true, "Bonjour {0} Vous avez récemment demandé à réinitialiser votre mot de passe {1}.", new String[]{act.toString() + ",<br>", COMPANY});
                    textAct += "<a href=\"" + url + "\">";
                    textAct += Utils.getMessage(session, "L8286", false, true, "Cliquez ici pour changer votre mot de passe");
                    try {
                        // If reading the delay option or formatting the note throws, the note is
                        // left out and the mail is built without it.
                        String minDelay = context.getContextParameter("Pwd.ExpirationTokenDelay");
                        textAct += "(" + Utils.getMessage(session, "L8289", false, true, "le lien est valide pendant {0} jour(s)", new String[]{minDelay}) + ")";
                    } catch (Exception e) {
                        // Ne fait pas parti du minimum
                    }
                    textAct += "</a>";
                    msgAct.setMsgBody(textAct);
                    // The body is HTML, so the content type is set from the reference whose code
                    // is TEXT/HTML.
                    msgAct.setMsgCtyID(dico.getRefIdByCode("MsgCtyID","TEXT/HTML"));
                    
                    // The message is saved before sending. It is deleted after sendMail returns,
                    // or right away when the actor has no mail.
                    msgAct.save();
                    
                    if(email != null) {
						String sender = null;
						try {
							// A missing sender option is reported as an error message, and no mail
							// is sent.
							sender = context.getContextParameter("PasswordReminderEmail");
						} catch (Exception e) {
							flRequest.setAttribute("errorMsg", "Option \"PasswordReminderEmail\" is not specified. Please see your administrator.");
							returnMessage = "Option PasswordReminderEmail is not specified. Please see your administrator.";
						}
						
						if(sender != null) {
							
							try {
								
								MessagesHelper messagesHelper = new MessagesHelper(msgAct);
							
								// sendMail reports problems through its returned string: null or
								// empty means sent, and anything else becomes the generic sending
								// error.
								String errorMessage = messagesHelper.sendMail( sender, new String[] {email}, null, null, null);
								
								msgAct.delete();
								
								if ((errorMessage != null) && !("".equals(errorMessage))) {
									flRequest.setAttribute("errorMsg", Utils.getMessage(session, "L60B2", true, "Une erreur s'est produite lors de l'envoi de votre message, Veuillez contacter l'administrateur."));
									returnMessage = Utils.getMessage(session, "L60B2", true, "Une erreur s'est produite lors de l'envoi de votre message, Veuillez contacter l'administrateur.");
								}
							} catch (Exception e) {
								// Any exception thrown while sending is logged and produces the
								// sending error message.
								logger.error("[RemindPasswordAction.execute()] - Error sending email : "+e.toString(), e);
								flRequest.setAttribute("errorMsg", Utils.getMessage(session, "L60B2", true, "Une erreur s'est produite lors de l'envoi de votre message, Veuillez contacter l'administrateur."));
								returnMessage = Utils.getMessage(session, "L60B2", true, "Une erreur s'est produite lors de l'envoi de votre message, Veuillez contacter l'administrateur.");
							}
						}
                    } else {
                        msgAct.delete();
                        flRequest.setAttribute("errorMsg", Utils.getMessage(session, "L60B1", true, "Vous ne disposez pas d'adresse e-mail sur votre compte E-DEAL. Veuillez la renseigner ou contacter votre administrateur."));
                        returnMessage = Utils.getMessage(session, "L60B1", true, "Vous ne disposez pas d'adresse e-mail sur votre compte E-DEAL. Veuillez la renseigner ou contacter votre administrateur.");
                    }
                } catch (AccessDeniedException e) {
                    logger.error("[RemindPasswordAction.execute()] - Error sending email : "+e.toString());
                    flRequest.setAttribute("errorMsg", Utils.getMessage(session, "L60B2", true, "Une erreur s'est produite lors de l'envoi de votre message, Veuillez contacter l'administrateur."));
                    returnMessage = Utils.getMessage(session, "L60B2", true, "Une erreur s'est produite lors de l'envoi de votre message, Veuillez contacter l'administrateur.");
                }  
            } else {
                // An actor row without an ActID is reported as a sending error, not as an invalid
                // login.
                flRequest.setAttribute("errorMsg", Utils.getMessage(session, "L60B2", true, "Une erreur s'est produite lors de l'envoi de votre message, Veuillez contacter l'administrateur."));
                returnMessage = Utils.getMessage(session, "L60B2", true, "Une erreur s'est produite lors de l'envoi de votre message, Veuillez contacter l'administrateur.");
            }
        } else {
            flRequest.setAttribute("errorMsg", Utils.getMessage(session, "M60F3", true, "Le login ou email est invalide"));
            returnMessage = Utils.getMessage(session, "M60F3", true, "Le login ou email est invalide");
        }

        // A non-empty returnMessage makes the JSON carry an error entry, otherwise the success
        // text is sent.
        JSONObject json = new JSONObject();
        json.put("actionType", "remindPassword");
        if (returnMessage != "") {
            json.put("error", returnMessage);
        } else {
            json.put("success", Utils.getMessage(session, "L60A8", true, "Un e-mail vous a été envoyé pour réinitialiser votre mot de passe."));
        }

        flRequest.setAttribute("json", json.toString());
        return "success";
	}

	public ActionDescription getDescription() {
		return null;
	}
}
