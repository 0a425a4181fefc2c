package com.miriro.frontline.initializers;

import com.miriro.frontline.BasicBean;
import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FormBean;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.helper.EventBaseHelper;
import com.miriro.frontline.helper.custom.EventHelper;

import java.util.LinkedHashMap;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Initialiseur de Dossier (form)
 */
public class FormEventInitializer
  extends GenericInitializer
{
  private static final Log logger = LogFactory.getLog(FormEventInitializer.class);
  
  public static final String LIST_INSCRIPTION_STATUS = "listInscriptionStatusIDAndDisplay";
  public static final String LIST_PARTICIPATION_STATUS = "listParticipationStatusIDAndDisplay";
  public static final String EVENT_TYPE = "eventType";

  // ----------------------------- [ preShow ] --

  @Override
  public void preShow(HttpServletRequest request, BasicBean bean)
  {
    FormBean frmBean = (FormBean) bean;
    FlContext context = getContext();
    
    // à ce moment là on devrait avoir l'eventID (si formulaire rejoué par exemple) sinon il est
    // possible que le formulaire vienne d'être sauvé et on essaye de le chercher dans la requête
    String eventID = null;
    // An unset event ID is expected and ignored. Any other error is logged, and the ID stays null.
    try
    {
      eventID = frmBean.getFrmEventID(); 
    }
    catch (FieldNotInitializedException e)
    {
      // Ok !
    }
    catch(Exception e)
    {
      logger.error(e);
    }
    if(eventID == null)
    {
      // The cast assumes "justSavedID" holds a String.
      eventID = (String) request.getAttribute("justSavedID");
    }
    
    // Without an event ID, no participation list is put in the request.
    if(eventID != null)
    {
      // liste des status de participation
      try
      {
        // The LinkedHashMap keeps the status order given by the helper.
        LinkedHashMap<String, String> listParticipationStatusIDAndDisplay = EventHelper.getListStatusByEvent(context, EventBaseHelper.StatusType.PARTICIPATION, eventID);
        // Stored under LIST_PARTICIPATION_STATUS, which is the key the page reads.
        request.setAttribute(LIST_PARTICIPATION_STATUS, listParticipationStatusIDAndDisplay);
      }
      catch (FrontlineException e)
      {
        logger.error("ERROR when getting Event status participation", e);
      }   
    }    
  }

}
