/*
 * Resets an actor's password from a recovery link, then emails a confirmation of the change. The
 * login and new password are URL-decoded, the login must match exactly one actor, and that actor's
 * stored token must equal the request token without being expired. The new password must also pass
 * the helper's rules before the token is cleared and the password saved. `returnMessage` carries
 * the outcome: each later failure branch puts a localized text both there and in the `errorMsg`
 * attribute, and it stays empty only on full success. A blank login or a failed lookup returns
 * "failure"; the other paths shown end by storing a JSON string in the `json` attribute and
 * returning "success".
 */
package com.miriro.frontline.controller.actions;

import com.miriro.frontline.AccessDeniedException;
import com.miriro.frontline.ActorBean;
import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.MessagesBean;
import com.miriro.frontline.Utils;
import com.miriro.frontline.helper.custom.ActorHelper;
import com.miriro.frontline.helper.custom.MessagesHelper;
import com.miriro.frontline.navigation.FlRequest;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.util.Date;
import java.util.Hashtable;
import java.util.Map;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.codec.net.URLCodec;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.json.JSONObject;

public class RecoverPasswordAction extends
        com.miriro.frontline.controller.actions.Action {

    private static final Log logger = LogFactory
            .getLog(RecoverPasswordAction.class);

    /**
     * Name inserted as placeholder {0} of the mail subject and {1} of the mail body.
     */
    private final static String COMPANY = "E-DEAL";

    /**
     * Always returns "success" after the actor lookup has run, even when the reset was refused, so
     * callers must read the `error` or `success` key of the `json` attribute to learn the outcome.
     */
    public String execute(Map params, HttpServletRequest request,
            HttpServletResponse response) throws Exception {
        FlRequest flRequest = new FlRequest(request);
        FlContext context = flRequest.getContext();
        HttpSession session = flRequest.getSession();
        DataDictionary dico = context.getDataDictionary();
        // URLCodec turns %XX sequences and '+' back into characters using the given charset; the
        // token is not decoded and is compared exactly as received.
        URLCodec decod = new URLCodec();
        String pLogin = decod.decode(flRequest.getParameter("login"), "UTF-8");
        String pToken = flRequest.getParameter("token");
        String pNewPwd = decod.decode(flRequest.getParameter("newPwd"),
                "UTF-8");
        // Stays at its initial empty string unless a branch below replaces it with an error text;
        // the JSON step relies on that.
        String returnMessage = "";

        Vector list = new Vector();

        try {
            // We verify the login or email
            if (Utils.isNullEmptyString(pLogin)) {
                // A blank login stops the action before any query is built.
                logger.error("[RemindPasswordAction.execute()] - "
                        + "Neither login or email specified.");
                return "failure";
            }
            // A single condition, exact equality on ActLogin, with the value passed through
            // Utils.formatToSQL.
            String[][] query = { { "ActLogin = "
                            + Utils.formatToSQL(context, pLogin) } };
            // Each row comes back as a Hashtable holding only the requested ActID column.
            list = ActorBean.listSummary(context, new String[] { "ActID" },
                    query);
        } catch (Exception e) {
            // Any exception during the lookup is logged and ends the action with "failure",
            // without any JSON.
            logger.error("[RemindPasswordAction.execute()]"
                    + " - Error recuperating actor : " + e.toString());
            return "failure";
        }

        // if we have one valid login
        if (list != null && list.size() == 1) {

            // Reached only when exactly one actor has this login; zero or several rows fall
            // through to the invalid-login message.
            Hashtable curAct = (Hashtable) list.firstElement();
            String actID = (String) curAct.get("ActID");

            // verify ID
            if (actID != null) {

                ActorBean act = new ActorBean(actID, context);

                // We read the actor's token and its last update date
                String actToken = null;
                Date actLastPwdInitTokenUpd = null;
                // A FieldNotInitializedException leaves the token or date null, which makes the
                // check below fail and yields the link-not-valid message.
                try {
                	actToken = act.getActPwdInitToken();
                	actLastPwdInitTokenUpd = act.getActLastPwdInitTokenUpd();	
				} catch (FieldNotInitializedException e) {
				}
                
                // The helper wraps this actor and supplies the expiry check and the password-rule
                // check used below.
                ActorHelper actHelper = new ActorHelper(act);
                
                // All four conditions must hold before the password changes: a stored token, a
                // stored token date, an exact token match, and isExpiratedToken() returning false.
                if (actToken != null && actLastPwdInitTokenUpd != null &&
                		tokensMatch(actToken, pToken) && !actHelper.isExpiratedToken()) {
                	
                	// Rules are checked before anything is written; a rejected password leaves the
                	// token in place, so the same link can be retried.
                	boolean isPwdAcceptable = actHelper.isPwdAcceptable(pNewPwd);
                	if (isPwdAcceptable) {
                    	// Clearing the token in the same save as the new password means a second
                    	// request with this link finds a null token and gets the link-not-valid
                    	// message.
                    	act.setActPwdInitToken(null);
                    	act.setActPwd(pNewPwd, true);
                    	// The password is stored before any mail work, so a failure below only
                    	// sets an error text; the JSON then reports an error although the password
                    	// has already changed.
                    	act.save();
                    	
                    	
                    	/************ SEND EMAIL INFORM *****************/
                        
                        String email = "";
                        try {
                            // If the mail field is not initialized, `email` keeps its empty-string
                            // value rather than becoming null.
                            email = act.getActMail();
                        } catch (FieldNotInitializedException e2) {
                        }

                        try {
                            // The message is saved first so MessagesHelper can send it; it is
                            // deleted after a send attempt or when there is no address.
                            MessagesBean msgAct = new MessagesBean(context);

                            // Utils.getMessage looks up the label key and falls back to the given
                            // French default, filling {0} from the array.
                            msgAct.setMsgSubject(Utils.getMessage(session,
                                    "L8284", false, true,
                                    "Confirmation de changement de mot de passe {0}",
                                    new String[] { COMPANY }));
                            
                            // Placeholder {0} receives the actor's toString() followed by ",<br>",
                            // and {1} receives the name constant.
                            String body = Utils.getMessage(session,
                                    "L8283", false, true,
                                    "Bonjour {0} Nous avons le plaisir de vous confirmer que votre mot de passe {1} a \u00e9t\u00e9 bien chang\u00e9.",
                                    new String[] { act.toString() + ",<br>", COMPANY });

                            msgAct.setMsgBody(body);

                            // The HTML content type lets the <br> in the body render as a line
                            // break.
                            msgAct.setMsgCtyID(
                                    dico.getRefIdByCode("MsgCtyID", "TEXT/HTML"));
                            msgAct.save();

                            // send mail with emailAddress
                            if (email != null) {

                                String sender = null;
                                try {
                                	 // If reading this context parameter throws, `sender` stays
                                	 // null, the option error is recorded, and no send is
                                	 // attempted.
                                	 sender =
                                     context.getContextParameter("PasswordReminderEmail");
                                } catch (Exception e) {
                                	flRequest.setAttribute("errorMsg", "Option \""
                                        +"PasswordReminderEmail"
                                        +"\" is not specified. Please see your administrator.");
                                	returnMessage = "Option " + "PasswordReminderEmail" +
                                	" is not specified. Please see your administrator.";
                                }
                                
                                if (sender != null) {
                                    try {
                                        MessagesHelper messagesHelper = new MessagesHelper(
                                                msgAct);
                                        // sendMail reports failure through its returned text: null
                                        // or empty means the mail went out.
                                        String errorMessage =
                                        	messagesHelper.sendMail(sender,
                                                new String[] { email }, null, null, null);
                                        // The stored message is removed right after the send
                                        // attempt, whether or not it succeeded.
                                        msgAct.delete();
                                        if (errorMessage != null
                                                && !"".equals(errorMessage)) {
                                            flRequest
                                                    .setAttribute("errorMsg",
                                                        Utils
                                                        .getMessage(session, "L60B2",
                                                                    true,
                                                                    "Une erreur s'est "
                                                                            + "produite lors de l'envoi de votre message, "
                                                                            + "Veuillez contacter l'administrateur."));
                                            returnMessage = Utils.getMessage(session, "L60B2",
                                                            true,
                                                            "Une erreur s'est "
                                                                    + "produite lors de l'envoi de votre message, "
                                                                    + "Veuillez contacter l'administrateur.");
                                        }
                                    } catch (Exception e) {
                                    	// Any exception during sending is reported with the same
                                    	// missing-option text as above.
                                    	flRequest.setAttribute("errorMsg", "Option \""
                                            +"PasswordReminderEmail"
                                            +"\" is not specified. Please see your administrator.");
                                    	returnMessage = "Option " + "PasswordReminderEmail" +
                                    	" is not specified. Please see your administrator.";
                                    }
                                }
                                // no email
                            } else {
                                // Without an address the stored message is removed unsent, and the
                                // no-email text is returned.
                                msgAct.delete();
                                flRequest
                                        .setAttribute("errorMsg",
                                            Utils.getMessage(
                                                session,
                                                "L60B1",
                                                true,
                                                "Vous ne disposez pas d'adresse "
                                                        + "e-mail sur votre compte E-DEAL. "
                                                        + "Veuillez la renseigner ou contacter "
                                                        + "votre administrateur."));
                                returnMessage = Utils.getMessage(
                                        session,
                                        "L60B1",
                                        true,
                                        "Vous ne disposez pas d'adresse "
                                                + "e-mail sur votre compte E-DEAL. "
                                                + "Veuillez la renseigner ou contacter "
                                                + "votre administrateur.");
                            }

                        } catch (AccessDeniedException e) {

                            // Raised while building or saving the message; logged and reported
                            // with the generic sending-error text.
                            logger
                                    .error("[RemindPasswordAction.execute()]"
                                            + " - Error sending email "
                                            + ": "
                                            + e.toString());

                            flRequest.setAttribute("errorMsg",
                                    Utils.getMessage(session, "L60B2", true,
                                            "Une erreur s'est "
                                                    + "produite lors de l'envoi de votre message, "
                                                    + "Veuillez contacter l'administrateur."));

                            returnMessage = Utils.getMessage(session, "L60B2",
                                            true,
                                            "Une erreur s'est "
                                                    + "produite lors de l'envoi de votre message, "
                                                    + "Veuillez contacter l'administrateur.");
                        }
                        /************ END EMAIL INFORM *****************/
                    }
                    else {
                    	// Password rejected by isPwdAcceptable: the rule message is shown and the
                    	// actor is left unchanged.
                    	flRequest.setAttribute("errorMsg",
                                Utils.getMessage(
                                    session, "L8280", true,
                                    "Le mot de passe ne respecte pas les r\u00e8gles de s\u00e9curit\u00e9."));
                		returnMessage = Utils.getMessage(
                    			session, "L8280", true,
                        		"Le mot de passe ne respecte pas les r\u00e8gles de s\u00e9curit\u00e9.");
						
					}
            		
            	} else {

            		// A wrong token, a missing token or date, or isExpiratedToken() returning
            		// true all give this same "link no longer valid" message.
            		flRequest.setAttribute("errorMsg",
                            Utils.getMessage(session, "L8285", false, true,
                                    "Le lien n'est plus valide."));

            		returnMessage = Utils.getMessage(session, "L8285", false, true,
                            "Le lien n'est plus valide.");
            	}
            } else {

                // The single matching row had no ActID, so the generic error text is used.
                flRequest.setAttribute("errorMsg",
                        Utils.getMessage(session, "L60B2", true,
                                "Une erreur s'est "
                                        + "produite lors de l'envoi de votre message, "
                                        + "Veuillez contacter l'administrateur."));

                returnMessage = Utils.getMessage(session, "L60B2", true,
                                "Une erreur s'est "
                                        + "produite lors de l'envoi de votre message, "
                                        + "Veuillez contacter l'administrateur.");

            }
        } // end if we have one valid login
        else {

            // Zero or several actors matched the login, or the lookup returned null.
            flRequest.setAttribute("errorMsg", Utils.getMessage(session,
                    "M60F3", true, "Le login ou email est invalide"));

            returnMessage = Utils.getMessage(session,
                    "M60F3", true, "Le login ou email est invalide");
        }

        //////////////////////////////////////////
        // CREATION RESULTAT SOUS FORMAT JSON //
        ////////////////////////////////////////
        JSONObject json = new JSONObject();
        // `actionType` lets the client tell which action produced this JSON.
        json.put("actionType", "recoverPassword");
        // An unchanged empty `returnMessage` means no branch reported a problem, so the L60A9
        // success text is sent instead of `error`.
        if (returnMessage != "") {
            json.put("error", returnMessage);
        } else {
            json.put("success", Utils.getMessage(session,
                    "L60A9", true, "Votre mot de passe a \u00e9t\u00e9 chang\u00e9."));
        }
        // The view reads the serialized JSON from this attribute.
        flRequest.setAttribute("json", json.toString());
        /////////////////
        // END RESULTAT //
        ////////////////

        return "success";
    }

    /**
     * Null on either side gives false. MessageDigest.isEqual compares the UTF-8 bytes; for example
     * "abc" and "abd" differ in the last byte, and tokens of different lengths never match.
     */
    private static boolean tokensMatch(String expected, String provided)
            throws UnsupportedEncodingException {
        if (expected == null || provided == null) {
            return false;
        }
        return MessageDigest.isEqual(expected.getBytes("UTF-8"),
                provided.getBytes("UTF-8"));
    }

    public ActionDescription getDescription() {
        return null;
    }
}
