package com.miriro.frontline.helper;

import com.miriro.frontline.ActorBean;
import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.MessagesBean;
import com.miriro.frontline.PersonBean;
import com.miriro.frontline.SActionBean;
import com.miriro.frontline.SilhouetteBean;
import com.miriro.frontline.SolicitationBean;
import com.miriro.frontline.Utils;
import com.miriro.frontline.helper.custom.ActorHelper;
import com.miriro.frontline.helper.custom.InteractionHelper;
import com.miriro.frontline.helper.custom.MessagesHelper;

import java.lang.reflect.Method;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Helper Base class for dealing with Common Solicitation request features.
 */
public class SolicitationBaseHelper extends BasicHelper<SolicitationBean> {
	/**
	 * Mail sending failures in this helper are logged here and never rethrown to the caller.
	 */
	private static final Log logger = LogFactory.getLog(SolicitationBaseHelper.class);

	public SolicitationBaseHelper(SolicitationBean bean) {
		super(bean);
	}

  /**
   * Sends a predefined mail message to the solicitant.
   * @param msgCode Non <CODE>null</CODE> reference of the mail to send.
   * 
   */
	public void sendMailToSolicitant(String msgCode) {
		String newSubject = "";
		try {
			MessagesHelper msgHlpr = MessagesHelper.getMessageFromCode(context, msgCode);
			String email = null;
			if (bean.getSolPerID() != null) {
				try {
  				email = (String) PersonBean.lookup(context, "PerMail", bean.getSolPerID());
				} catch (Exception e) {};
			} else if (bean.getSolSilID() != null){
				try {
  				email = (String) PersonBean.lookup(context, "SilMail", bean.getSolSilID());
				} catch (Exception e) {};
			}

			// The subject is prefixed with the solicitation token before sending. Any failure up
			// to the send is logged and swallowed.
			newSubject = setMailSubject(msgHlpr.getBean().getMsgSubject());
			msgHlpr.sendToSollicitant(email, this, newSubject);

		} catch (Exception e) {
			logger.error("sendMailToPerson: cannot send email [" + msgCode + "] from solicitation ", e);
		}
	}

  /**
   * Sends a predefined mail message to the actor in charge.
   * @param msgCode Non <CODE>null</CODE> reference of the mail to send.
   * 
   */
	public void sendMailToActorInCharge(String msgCode) {
		// This lookup is outside any try, so its exceptions reach the caller.
		MessagesHelper msgHlpr = MessagesHelper.getMessageFromCode(context, msgCode);

		String newSubject = "";
		// If the subject is not initialized, the mail goes out with an empty subject.
		try {
			newSubject = setMailSubject(msgHlpr.getBean().getMsgSubject());
		} catch (FieldNotInitializedException fnie) {
		};
		try {
			msgHlpr.sendToActor(getActorInChargeID(), this, newSubject);
		} catch (Exception e) {
			logger.error("sendMailToActorInCharge: cannot send email [" + msgCode + "] from solicitation ", e);
		}
	}

	/**
	 * 	Make mail subject with solicitation token. <br><br>
	 * 	If the token's info is missing - just return the subject<br>
	 * 	@param initialSubject String - the subject of the mail
	 */
	public String setMailSubject(String initialSubject) {
		try {
			initialSubject = "[" + this.bean.getSolToken() + "] - " + initialSubject;
		} catch (FieldNotInitializedException e) {
		};
		return initialSubject;
	}

	public void takeChargeBySessionActor() {
		bean.setSolActID(ActorHelper.getSessionActorID(bean.getSession()));
	}

	/**
	 * Returns null on any failure, including when no actor is in charge.
	 */
	public ActorHelper getActorInCharge() {
		ActorHelper actHlpr = null;
		try {
			actHlpr = (ActorHelper)ActorHelper.factory(new ActorBean(getActorInChargeID(), context));
		} catch (Exception fnie) {
		};

		return actHlpr;
	}

	/**
	 * 	Return the ID of the actor in charge.<br><br>
	 * 	If the actor in charge is <CODE>null</CODE> the method return <CODE>null</CODE><br>
	 * 	If the actor in charge is not <CODE>null</CODE> the method return the actor ID
	 */
	public String getActorInChargeID() {
		// Any exception from the getter, such as an uninitialized field, yields null rather than
		// propagating.
		String actID = null;
		try {
			actID = bean.getSolActID();
		} catch (Exception fnie) {};

		return actID;
	}

	/**
	 * Notify the actor in charge of the request of this solicitation.
	 * @param isCreation
	 * @throws FrontlineException
	 */
	public void notifyActor(boolean isCreation) throws FrontlineException {
		// Without a session, no notification is sent.
		if (bean.getSession() == null) {
			return;
		}

		String[] actFields = {"ActMail"};
		String[][] actQuery = {{"ActID = " + Utils.formatToSQL(context, bean.getSolActID())}};
		Vector actList = ActorBean.listSummary(context, actFields, actQuery);
		//Send mail to the actor in charge
		Vector mails = new Vector();
		// Only the first matching row's address is used. A null ActMail is still added and then
		// skipped by the send loop.
		if (actList != null && actList.size() > 0) {
			mails.addElement(((Hashtable)actList.firstElement()).get("ActMail"));
		}
		if (mails.size() > 0) {
			sendActorNotificationMail(mails, isCreation, null, null);
		}
	}

	/**
	 * Notify the actor in charge of for the creation or update of a solicitation.
	 *
	 * @param to Vector contains the mails of destination.
	 * @param isCreation boolean indicates if it is solicitation creation.
	 * @param action action in the solicitation, or <CODE>null</CODE>.
	 * @param msgCode String containing the code of the message to send if none is already set/found.
	 * @throws FrontlineException
	 * @see MessagesHelper#createMessageForActor
	 */
	public void sendActorNotificationMail(Vector to, boolean isCreation, SActionBean action, String msgCode) throws FrontlineException {
		sendActorNotificationMail(to, isCreation, action, msgCode, null);
	}

	/**
	 * Notify the actor in charge of for the creation or update of a solicitation.
	 *
	 * @param to Vector contains the mails of destination.
	 * @param isCreation boolean indicates if it is solicitation creation.
	 * @param action action in the solicitation, or <CODE>null</CODE>.
	 * @param msgCode String containing the code of the message to send if none is already set/found.
	 * @param languageID sets the language if it must be sent
	 * @throws FrontlineException
	 * @see MessagesHelper#createMessageForActor
	 */
	public void sendActorNotificationMail(Vector to, boolean isCreation, SActionBean action, String msgCode, String languageID) throws FrontlineException {

		// An empty recipient list or a missing session sends nothing and is not an error.
		if (to==null || to.size()==0) {
			return;
		}
		if (bean.getSession() == null) {
			return;
		}

		if (msgCode==null) {
			msgCode = "SOL1";
		}

		MessagesBean msg=null;
		try {
      // If a custom method exists, we call it to format this mail
			Method msgMethod = bean.checkCustomMethod("getMessageForActor");
			// The action is stored as external data so the custom formatter can read it.
			if (action!=null) bean.putExternalData("action", action);
			msg = (MessagesBean) bean.invokeCustomMethod(msgMethod);
		} catch (Exception e) {}

		// The sender comes from the context parameter and may be null when it is not configured.
		String sender = context.getContextParameter("Solicitation.MailSender");

		if(msg == null) { // Get the most appropriate text format
			String[] msgField = {"MsgID", "MsgCtyID"};
    	String[][] msgQuery = {{"MsgCode = " + Utils.formatToSQL(context, msgCode)}};
			Vector msgList = MessagesBean.listSummary(context, msgField, msgQuery);
			Hashtable messages = new Hashtable();
			if (msgList != null && msgList.size() > 0) {
				for (int i = 0; i < msgList.size(); i++) {
					Hashtable row = (Hashtable)msgList.elementAt(i);
					if (row!=null) {
						String msgID = (String) ((Hashtable)msgList.elementAt(i)).get("MsgID");
		        String ctyID = (String) ((Hashtable)msgList.elementAt(i)).get("MsgCtyID");
		        if (ctyID!=null && msgID!=null) {
		        	messages.put(ctyID, msgID);
		        }
					}
	      }
	    }
      DataDictionary dico = context.getDataDictionary();
      String mimeID  = dico.getRefIdByCode("MsgCtyID", "MIME");
      String textID  = dico.getRefIdByCode("MsgCtyID", "TEXT/PLAIN");
      String htmlID  = dico.getRefIdByCode("MsgCtyID", "TEXT/HTML");

      if (mimeID!=null && messages.get(mimeID)!=null) {
        try {
          msg = new MessagesBean((String)messages.get(mimeID), context);
        } catch (Exception e) {
					logger.error("STACK TRACE", e);
					return;
        }
      } else if (htmlID!=null && messages.get(htmlID)!=null) {
        try {
          msg = new MessagesBean((String)messages.get(htmlID), context);
        } catch (Exception e) {
					logger.error("STACK TRACE", e);
					return;
        }
      } else if (textID!=null && messages.get(textID)!=null) {
        try {
          msg = new MessagesBean((String)messages.get(textID), context);
        } catch (Exception e) {
					logger.error("STACK TRACE", e);
					return;
        }
      } else {
        // No predefined message has been found, so we create one on the fly.
				// Create message
	      msg = new MessagesBean(context);

	      MessagesHelper msgHlpr = (MessagesHelper)MessagesHelper.factory(msg);
				msgHlpr.createMessageForActor(bean, isCreation, languageID);

      }
      try {
      	String subject = msg.getMsgSubject();
      	subject = "[" + bean.toString() + "] " + subject;
        msg.setMsgSubject(subject);
      } catch (Exception e) {
      }
    }
		// Send mail
		Iterator iter = to.iterator();
		// Null addresses are skipped. Each mail is linked either to the solicitation or to the
		// action, depending on whether an action was given.
		while (iter.hasNext()) {
			String mail = (String) iter.next();
			if (mail != null) {
				if (action==null) {
		      msg.sendMail(sender, null, bean.getSolID(), "Solicitation", mail);
				} else {
		      msg.sendMail(sender, null, action.getSacID(), "SAction", mail);
				}
			}
		}
	}

	/**
	 * Notify the solicitant for the creation of the solicitation.
	 *
	 * @param to Vector contains the mails of destination.
	 * @param isCreation boolean indicates if it is solicitation creation.
	 * @param action action in the solicitation, or <CODE>null</CODE>.
	 * @param msgCode String containing the code of the message to send if none is already set/found.
	 * @throws FrontlineException
	 * @see MessagesHelper#createMessageForSolicitant
	 */
	public void sendSolicitantNotificationMail(Vector to, boolean isCreation, SActionBean action, String msgCode) throws FrontlineException {
		// The default language ID is null, so if there is no solicitant language one will be found.
		sendSolicitantNotificationMail(to, isCreation, action, msgCode, null);
	}

	/**
	 * Notify the solicitant for the creation or update of a solicitation.
	 *
	 * @param to Vector contains the mails of destination.
	 * @param isCreation boolean indicates if it is solicitation creation.
	 * @param action action in the solicitation, or <CODE>null</CODE>.
	 * @param msgCode String containing the code of the message to send if none is already set/found.
	 * @param languageID sets the language if it must be sent
	 * @throws FrontlineException
	 * @see MessagesHelper#createMessageForSolicitant
	 */
	public void sendSolicitantNotificationMail(Vector to, boolean isCreation, SActionBean action, String msgCode, String languageID) throws FrontlineException {
		DataDictionary dico = context.getDataDictionary();
		if (bean.getSession()==null) {
			return;
		}
		// The fallback language is the ID referenced by Application.DefaultLanguage, or by "fr_FR"
		// when that parameter is unset.
		if (languageID==null) {
			languageID = dico.getRefIdByCode("MsgLngRef",
				BasicHelper.getContextParameter(context, "Application.DefaultLanguage", "fr_FR"));
		}
		MessagesBean msg = null;
		// A custom getMessageForSolicitant takes precedence. Any failure to find or invoke it
		// falls through to the stored messages.
		try {
      // If a custom method exists, we call it to format this mail
			Method msgMethod = bean.checkCustomMethod("getMessageForSolicitant");
			if (action!=null) {
				bean.putExternalData("action", action);
			}
			msg = (MessagesBean) bean.invokeCustomMethod(msgMethod);
		} catch (Exception e) {}
		if (msg == null) {
			// The default code applies only when no custom message was produced.
			if (msgCode == null) {
				msgCode = "SOL2";
			}
			String[] msgField = {"MsgID", "MsgCtyID"};
    	String[][] msgQuery = {{"MsgCode = " + Utils.formatToSQL(context, msgCode)}};
			Vector msgList = MessagesBean.listSummary(context, msgField, msgQuery);
			// Maps content type ID to message ID. When several rows share a content type, the last
			// row wins.
			Hashtable messages = new Hashtable();
			if (msgList != null && msgList.size() > 0) {
				for (int i = 0; i < msgList.size(); i++) {
					Hashtable row = (Hashtable)msgList.elementAt(i);
					if (row!=null) {
						String msgID = (String) row.get("MsgID");
		        String ctyID = (String) row.get("MsgCtyID");
		        if (ctyID!=null && msgID!=null) {
		        	messages.put(ctyID, msgID);
		        }
	        }
	      }
	    }
      String mimeID  = dico.getRefIdByCode("MsgCtyID", "MIME");
      String textID  = dico.getRefIdByCode("MsgCtyID", "TEXT/PLAIN");
      String htmlID  = dico.getRefIdByCode("MsgCtyID", "TEXT/HTML");

      // The preference order is MIME, then HTML, then plain text. A message that cannot be loaded
      // aborts the notification.
      if (mimeID!=null && messages.get(mimeID)!=null) {
        try {
          msg = new MessagesBean((String) messages.get(mimeID), context);
        } catch (Exception e) {
					logger.error("STACK TRACE", e);
					return;
        }
      } else if (htmlID!=null && messages.get(htmlID)!=null) {
        try {
          msg = new MessagesBean((String) messages.get(htmlID), context);
        } catch (Exception e) {
					logger.error("STACK TRACE", e);
					return;
        }
      } else if (textID!=null && messages.get(textID)!=null) {
        try {
          msg = new MessagesBean((String)messages.get(textID), context);
        } catch (Exception e) {
					logger.error("STACK TRACE", e);
					return;
        }
      } else {
        // No predefined message has been found, so we create one on the fly.
				// Create message
	      msg = new MessagesBean(context);

	      MessagesHelper msgHlpr = (MessagesHelper)MessagesHelper.factory(msg);
				msgHlpr.createMessageForSolicitant(bean, isCreation, languageID);
      }
    }
    String sender = context.getContextParameter("Solicitation.MailSender");
    // The subject prefix and the language step share one try. A subject failure also skips setting
    // the language, and the mail is still sent.
    try {
      String subject = msg.getMsgSubject();
     	subject = "[" + bean.toString() + "] " + subject;
      msg.setMsgSubject(subject);
      // Set the language only if the message has none
      try {msg.getMsgLngRef(); } catch (Exception e) {
      	msg.setMsgLngRef(languageID);
      }
    } catch (Exception e) {}
		// Send mail
		Iterator iter = to.iterator();
		while (iter.hasNext()) {
			String eMail = (String) iter.next();
			if (eMail != null) {
				if (action==null) {
		      msg.sendMail(sender, null, bean.getSolID(), "Solicitation", eMail);
				} else {
		      msg.sendMail(sender, null, action.getSacID(), "SAction", eMail);
				}
			}
		}
	}

	/**
	 * Send a mail to the solicitant.
	 * @param isCreation
	 * @throws FrontlineException
	 */
	public void notifySolicitant(boolean isCreation) throws FrontlineException {
		if (bean.getSession() == null) {
			return;
		}

		DataDictionary dico = context.getDataDictionary();
		//To choose between e-mail and interaction
		String mediaCode = dico.getRefCode("SolNtfID", bean.getSolNtfID());
		boolean sendEmail = "EMAIL".equals(mediaCode);
		//Init e-mail fields
		String eMail = null;
		String entID = null;
		String lngID = null;
		// Person data is read even when the media is not e-mail, because entID is needed for the
		// interaction. A silhouette is queried only for e-mail.
		if (bean.getSolPerID() != null) {
			String[] perFields = {"PerMail", "PerEntID", "PerLngPrinc"};
			String[][] perQuery = {{"PerID = " + Utils.formatToSQL(context, bean.getSolPerID())}};
			Vector perList = PersonBean.listSummary(context, perFields, perQuery, 0, 1);
			//Send mail to the solicitant
			if (perList != null && perList.size() > 0) {
				eMail = (String)((Hashtable)perList.firstElement()).get("PerMail");
				entID = (String)((Hashtable)perList.firstElement()).get("PerEntID");
				lngID = (String)((Hashtable)perList.firstElement()).get("PerLngPrinc");
			}
		} else if (bean.getSolSilID() != null && sendEmail) {
			String[] silFields = {"SilMail"};
			String[][] silQuery = {{"SilID = " + Utils.formatToSQL(context, bean.getSolSilID())}};
			Vector silList = SilhouetteBean.listSummary(context, silFields, silQuery, 0, 1);
			if (silList != null && silList.size() > 0) {
				eMail = (String)((Hashtable)silList.firstElement()).get("SilMail");
			}
		}
		//If we find an e-mail we use it to send some informations
		sendEmail = sendEmail && (eMail != null);
		if (sendEmail) {
			Vector mails = new Vector();
			mails.addElement(eMail);
			// A null lngID lets sendSolicitantNotificationMail fall back to the default language.
			sendSolicitantNotificationMail(mails, isCreation, null, null, lngID);
		} else if (bean.getSolPerID() != null && (!"WEB".equals(mediaCode))) {
			InteractionHelper.createInteractionForActorInCharge(bean.getSession(), context, isCreation, bean, entID);
		}
	}
}
