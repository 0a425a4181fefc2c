/*
 * Creates or updates a form return record from request values, then loads its form and exposes it
 * to the next view. FrnID chooses between a new record and an existing one. The form is put in the
 * "Form" attribute and its id in "id", and the action always returns "success".
 */
package com.miriro.frontline.controller.actions;

import com.miriro.frontline.FlContext;
import com.miriro.frontline.FormBean;
import com.miriro.frontline.FormReturnBean;
import com.miriro.frontline.Utils;
import com.miriro.frontline.navigation.FlRequest;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class SaveReturnAction extends Action
{
  private static final Log logger = LogFactory.getLog(SaveReturnAction.class);

  public SaveReturnAction()
  {
  }

   /**
    *  Saves a form return and exposes the form to the next view.
    *
    *@return    the forward name
    */
  @Override
  public String execute(Map params, HttpServletRequest   request,
                        HttpServletResponse  response)
  throws Exception
  {
    logger.info("SaveReturnAction");
    String formID = null;
    String frnNbReturn  = null;
    String frnDate = null;
    Integer frnNbReturnI = null;
    String frnID = null;

    FlRequest    flRequest = new FlRequest(request);
    FlContext    context    = flRequest.getContext();
    context.getDataDictionary();
    HttpSession  session = flRequest.getSession();

    formID = flRequest.getRequestParameterOrAttribute("FrnFormID");
    frnID  = flRequest.getRequestParameterOrAttribute("FrnID");
    frnDate = flRequest.getRequestParameterOrAttribute("FrnDate");
    frnNbReturn = flRequest.getRequestParameterOrAttribute("FrnNbReturn");
    // A missing or non-numeric count leaves frnNbReturnI null, and that null is passed to the
    // bean.
    try {frnNbReturnI = new Integer(frnNbReturn);} catch (Exception e){}
    logger.debug("formID:" + formID + " frnID:" + frnID + " Date:" + frnDate + " frnNb:1" + frnNbReturn);

    FormReturnBean frBean = null;
    FormBean formBean = null;
    // Without FrnID a new return is built. If loading an existing one throws, frBean stays null
    // and nothing is saved, with no error.
    if (frnID == null) frBean = new FormReturnBean(session);
    else {try {frBean = new FormReturnBean(frnID,session);} catch (Exception e) {}}
    if (frBean != null) {
      // The date is set only when supplied, so an update keeps the stored date.
      if (frnDate != null) frBean.setFrnDate(Utils.formatDateFromWeb(session,frnDate)) ;
      frBean.setFrnFormID(formID);
      frBean.setFrnNbReturn(frnNbReturnI);
      frBean.save();
    }

    // If the form cannot be loaded, "Form" is left unset, but "id" is still set below.
    try {
      formBean = new FormBean(formID,session);
      flRequest.setAttribute("Form",formBean);
    } catch (Exception e) {}

    flRequest.setAttribute("id",formID);

    return "success";
  }

  /**
   * @see com.miriro.frontline.controller.actions.Action#getDescription()
   */
  @Override
  public ActionDescription getDescription() {
    return null;
  }

}
