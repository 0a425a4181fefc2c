/*
 * Runs the inherited save, links the draft "Messages" bean to the interaction, records the session
 * actor among the interaction's actors, and sends the message to the addresses given in MsgTo,
 * MsgCc and MsgCci. On success the interaction is repointed to the sent message returned by
 * InteractionFromMail, its attachment lists are stored, and only then is the draft deleted. On a
 * send error the "ErrorMsg" attribute is set and "failure" is returned, leaving the draft and the
 * interaction's link to it in place.
 */
package com.miriro.frontline.controller.actions.interaction;

import com.miriro.frontline.ActorBean;
import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.InteractionBean;
import com.miriro.frontline.InteractionFromMail;
import com.miriro.frontline.MessagesBean;
import com.miriro.frontline.Utils;
import com.miriro.frontline.controller.actions.SaveAction;
import com.miriro.frontline.helper.custom.ActorHelper;
import com.miriro.frontline.helper.custom.MessagesHelper;
import com.miriro.frontline.navigation.FlRequest;

import java.util.Map;
import java.util.Vector;

import javax.mail.internet.MimeMessage;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.StringUtils;

public class SendInteractionEmailAction extends SaveAction {

  public SendInteractionEmailAction() {
    super();
  }
  
  /**
   * Override of the SaveAction: After saving the interaction
   * we send the email to the adresses given in parameters.
   * All the attachments will be given as parameters on the MessageBean attribute
   */
  @Override
  public String execute(Map params, HttpServletRequest request, HttpServletResponse response) throws Exception {
    
    // Saving interaction
    String result = super.execute(params, request, response);
    FlRequest flRequest = new FlRequest(request);
    InteractionBean interactionBean = (InteractionBean)flRequest.getAttribute("Interaction");
    
    MessagesBean messageBean = (MessagesBean)flRequest.getAttribute("Messages");
    if (messageBean != null) {
      try {
        // The message ID getter is used as a test: the draft is attached and saved only when the
        // interaction has no message yet.
        interactionBean.getIntMsgID();
      } catch (FieldNotInitializedException e) {
        // Attaching message to this interaction
        interactionBean.setIntMsgID(messageBean.getID());
        interactionBean.save();
      }
    }
    
    // Retrieval of emails used in the form
    String toParam = flRequest.getRequestParameterOrAttribute("MsgTo");
    String ccParam = flRequest.getRequestParameterOrAttribute("MsgCc");
    String cciParam = flRequest.getRequestParameterOrAttribute("MsgCci");
    // Generating of String tables based on previous retrieved lists
    String[] to = new String[0];
    if (StringUtils.isNotEmpty(toParam)) {
      to = StringUtils.split(toParam, ';');
    }
    String[] cc = new String[0];
    if (StringUtils.isNotEmpty(ccParam)) {
      cc = StringUtils.split(ccParam, ';');
    }
    String[] cci = new String[0];
    if (StringUtils.isNotEmpty(cciParam)) {
      cci = StringUtils.split(cciParam, ';');
    }
    
    // Sender retrieval (current actor mail)
    String sender = null;
    // The whole sender and actor block sits inside a catch-all, so any failure leaves the sender
    // null and sending still proceeds.
    try {
      String sessionActID = ActorHelper.getSessionActorID(flRequest.getSession());
      if(!Utils.isEmpty(sessionActID)) {
        ActorBean actBean = new ActorBean(sessionActID, this.getContext());
        if (actBean != null) {
          String actMail = "";
          try {
            actMail = actBean.getMail();
          } catch (Exception e) {
            //Intentionally empty
          }
          // The sender takes the form of the actor's text followed by the mail in angle brackets;
          // if the mail cannot be read, the brackets are left empty.
          sender = actBean.toString() + "<" + actMail + ">";
        }
        // Linking the actor as the owner of this interaction
        Vector<String> actIDs = null;
        try {
          actIDs = interactionBean.getIntActID();
        } catch (FieldNotInitializedException e) {
          //Intentionally empty
        }
        // With no actors set, a new list is started, the session actor is added at most once, and
        // the interaction is saved only when the list actually changed.
        if (actIDs == null) {
          actIDs = new Vector<String>();
        }
        if (!actIDs.contains(sessionActID)) {
          actIDs.add(sessionActID);
          interactionBean.setIntActID(actIDs);
          interactionBean.save();
        }
      }
    } catch(Exception e) {
      //Intentionally empty
    }
    
    // Sending mail
    MessagesHelper messageHelper = new MessagesHelper(messageBean);
    // A null result means the send succeeded, and any other value is the error text shown to the
    // user.
    String errorResult = messageHelper.sendMail(sender, to, cc, cci, null);
    if (errorResult == null) {
      // Both attachment vectors start empty, so extractAttachment always receives non-null vectors
      // even when the interaction has no attachments.
      Vector vectAttID = new Vector();
      try {
        vectAttID = interactionBean.getIntAttID();
      } catch (FieldNotInitializedException e) {
        //Intentionally empty
      }
      Vector vectAttFileName = new Vector();
      try {
        vectAttFileName = interactionBean.getIntAttFileName();
      } catch (FieldNotInitializedException e) {
        //Intentionally empty
      }

      MimeMessage mimeMessage = messageHelper.getPowerMailHelper().getMessage();
      // extractAttachment works on the MimeMessage that was actually sent and returns the ID of
      // the stored sent message; the same vector objects are then written back to the interaction.
      String sendedMessageID = InteractionFromMail.extractAttachment(this.getContext(), mimeMessage,
                                                                     vectAttID, vectAttFileName);
      // Updating interaction with the ID of its new message (which is no more a draft);
      interactionBean.setIntMsgID(sendedMessageID);
      interactionBean.setIntAttID(vectAttID);
      interactionBean.setIntAttFileName(vectAttFileName);
      // The interaction is saved with the new message ID before the draft is deleted on the
      // following line.
      interactionBean.save();
      // Deleting drafted messagebean
      messageBean.delete();
    }
    // This check runs after the success block, so a failed send skips all of the updates above.
    if (errorResult != null) {
      request.setAttribute("ErrorMsg", errorResult);
      return "failure";
    }
    // On success, the inherited save's own result is returned.
    return result;
  }

}
