/*
 * Fills in FAQ header fields. initCat sets the level-1 category label from a category reference
 * ID. preShow gives a header that has no ID its creation defaults, taken from the data dictionary
 * and the session actor.
 */
package com.miriro.frontline.initializers;

import com.miriro.frontline.ActorBean;
import com.miriro.frontline.BasicBean;
import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.FAQHeaderBean;
import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.helper.custom.ActorHelper;
import com.miriro.frontline.navigation.FlRequest;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class FAQHeaderInitializer extends GenericInitializer
{

  private static final Log logger = LogFactory.getLog(FAQHeaderInitializer.class);

  public void initCat(HttpServletRequest request, BasicBean bean, String value)
  {

    logger.debug("value=" + value);

    // A null value leaves the bean untouched.
    if(value != null)
    {

      FlRequest flRequest   = new FlRequest(request);
      DataDictionary dico   = flRequest.getContext().getDataDictionary();
      String cat = null;

      // A failed lookup stores an empty string as the label.
      try { cat = (String) dico.getRefDisp(request.getSession(), "SolCatID", value); }
      catch(FrontlineException e) { cat = ""; }

      FAQHeaderBean faqHeaderB = (FAQHeaderBean) bean;

      faqHeaderB.setFahCatLev1(cat);

    }

  }

  //-------------------------------------------------------- [ preShow ] -----

  @Override
  public void preShow(HttpServletRequest request, BasicBean bean)
  {

    FlRequest flRequest = new FlRequest(request);
    HttpSession session = request.getSession();

    DataDictionary dico = flRequest.getContext().getDataDictionary();
    FAQHeaderBean faqHeaderBean = (FAQHeaderBean) bean;

    boolean creation    = false;

    try {
      // No ID yet means the FAQ header is being created
      faqHeaderBean.getID();
    }
    catch (FieldNotInitializedException ex) { creation = true; }

    if (creation)
    {
      String draftRefID = null;

      // If the DRAFT status reference cannot be found, the status is set to null.
      try { draftRefID = dico.getRefIdByCode("Fas", "Te1", "DRAFT"); }
      catch (FrontlineException e) {}

      faqHeaderBean.setFahStatus(draftRefID);

      // The new header is written by the session actor and owned by that actor's manager; an actor
      // with no manager gives a null owner.
      ActorBean currActorBean = ActorHelper.getSessionActor(session);
      String managerCurrActorID = null;
      try {managerCurrActorID = currActorBean.getActManager();}
      catch(FieldNotInitializedException e) {}

      String currActorID = ActorHelper.getSessionActorID(session);

      String localRefID = null;
      // The source is the LOCAL reference, or null if that lookup fails.
      try { localRefID = dico.getRefIdByCode("Fqs", "Te1", "LOCAL"); }
      catch (FrontlineException e) {}

      faqHeaderBean.setFahSource(localRefID);
      faqHeaderBean.setFahActID(currActorID);
      faqHeaderBean.setFahOwnrActID(managerCurrActorID);

    }

  }

}
