/*
 * Runs the inherited save and then, if a "Messages" bean is on the request and the saved
 * interaction has no message linked yet, stores that message's ID on the interaction and saves the
 * interaction a second time. The result of the inherited save is returned unchanged.
 */
package com.miriro.frontline.controller.actions.interaction;

import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.InteractionBean;
import com.miriro.frontline.MessagesBean;
import com.miriro.frontline.controller.actions.SaveAction;
import com.miriro.frontline.navigation.FlRequest;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class SaveRealizeAction extends SaveAction {

  public SaveRealizeAction() {
    super();
  }
  
  /**
   * Override of the SaveAction: After saving the interaction
   * we link the message (if any) to this interaction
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
        // The getter is called only as a test: it throws FieldNotInitializedException when no
        // message is linked, and only then is the message attached, so an already linked message
        // is kept.
        interactionBean.getIntMsgID();
      } catch (FieldNotInitializedException e) {
        // Attaching message to this interaction
        interactionBean.setIntMsgID(messageBean.getID());
        interactionBean.save();
      }
    }
    return result;
  }

}
