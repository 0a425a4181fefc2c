/*
 * Reads the InteractionBean held in the "Interaction" request attribute and loads every bean it
 * references, placing each one as a FlRequest attribute for the JSP to display. The referenced
 * beans are the opportunity, the person event with its event and, for one activity type, that
 * event's script, the interaction's own event, and each object linked through a non-standard
 * field. Each load has its own try block that swallows FieldNotInitializedException, so an unset
 * reference leaves only that attribute null and the remaining loads still run. The interaction is
 * read here, never created, so an earlier step must have put it on the request.
 */
package com.miriro.frontline.controller.actions.interaction;

import com.miriro.frontline.BasicBean;
import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.EventBean;
import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.InteractionBean;
import com.miriro.frontline.ObjectsBean;
import com.miriro.frontline.OpportunityBean;
import com.miriro.frontline.PersonEventBean;
import com.miriro.frontline.ScriptBean;
import com.miriro.frontline.Utils;
import com.miriro.frontline.controller.actions.Action;
import com.miriro.frontline.helper.InteractionBaseHelper;
import com.miriro.frontline.helper.custom.InteractionHelper;
import com.miriro.frontline.navigation.FlRequest;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.StringUtils;

public class LoadContextBeanAction extends Action {

  public LoadContextBeanAction() {
    super();
  }
  
  /**
    * Try to load objects that have been set in interactionBean (Account, Contact, Contract, Object, Site....)
    * and place them as a FlRequest element in order to display them in JSP
    */
  @Override
  public String execute(Map params, HttpServletRequest request, HttpServletResponse response) throws Exception {
    
    // All session access and attribute writes below go through this wrapper rather than the raw
    // servlet request.
    FlRequest flRequest = new FlRequest(request);
    DataDictionary dico = this.getContext().getDataDictionary();
    
    // Context structure buildup
    // Begining structured loading InteractionBean

    // interactionBean mainly used in this method
    InteractionBean interactionBean = (InteractionBean)request.getAttribute("Interaction");
    
    // Full loading of opportunity object for the current interaction
    OpportunityBean opportunity = null;
    // When the interaction has no opportunity ID, the exception is swallowed and the "opportunity"
    // attribute is still set, with a null value.
    try {
      opportunity = new OpportunityBean(interactionBean.getIntOppID(),
                                        flRequest.getSession());
    } catch (FieldNotInitializedException fnie) {
      
    }
    // Place it as a FlRequest Element
    flRequest.setAttribute("opportunity", opportunity);
    
    // Loading of the personEventBean
    PersonEventBean personEvent = null;
    // Loading of the eventBean of the personEvent
    EventBean eventFromPersonEvent = null;
    // Loading of the scriptBean
    ScriptBean script = null;
    // A single try covers the whole chain, so a missing person event ID also skips the event and
    // script lookups and all three attributes end up null.
    try {      
      personEvent = new PersonEventBean(interactionBean.getIntPvtID(), flRequest.getSession());
      eventFromPersonEvent = new EventBean(personEvent.getPvtEventID(),
                                           flRequest.getSession());
      // The script is looked up only when the interaction's activity reference equals the ID that
      // the data dictionary gives for code "OUTPHONE" in the "IntAtvID" list; for any other
      // activity the script stays null.
      if (StringUtils.equals(interactionBean.getIntAtvID(),
                             dico.getRefIdByCode("IntAtvID", "OUTPHONE"))) {
        // Finding the script thanks to the selected event
        String[][] query = {{"ScrEventID = " + Utils.formatToSQL(this.getContext(),
                          eventFromPersonEvent.getID())}};
        // Scripts are matched on the event ID formatted as an SQL literal for the current context.
        Vector<ScriptBean> scripts = ScriptBean.list(flRequest.getSession(), query);
        // Only the first matching script is kept, and when none matches the script stays null.
        if (scripts.size() > 0)
          script = scripts.get(0);
      }
    } catch (FieldNotInitializedException fnie) {
      
    }
    // Place it as a FlRequest Element
    flRequest.setAttribute("eventFromPersonEvent", eventFromPersonEvent);
    flRequest.setAttribute("personEvent", personEvent);
    // Place the script of the person event as a FlRequest Element
    flRequest.setAttribute("personEventScript", script);
    
    // Loading of the event (but not personevent)
    EventBean event = null;
    try {
      // This event comes from the interaction's own event ID and is independent of the person
      // event's event loaded above, so both attributes can differ.
      event = new EventBean(interactionBean.getIntEveID(),
                            flRequest.getSession());
    } catch (FieldNotInitializedException fnie) {
      
    }
    // Place it as a FlRequest Element
    flRequest.setAttribute("event", event);
    
    // Looping through existing contextual objects (only non-standard beans)
    InteractionHelper interactionHelper = new InteractionHelper(interactionBean);
    // The map's keys are object definitions, and each value describes the interaction field that
    // links the interaction to that object.
    HashMap<ObjectsBean,InteractionBaseHelper.ContextObjectInformation> contextObjectInformation = interactionHelper.getContextObjectInformation();
    // Loop through every associated item to find out the non base object by only
    // looking for non-standard fields
    Iterator<ObjectsBean> contextObjectBeanIt = contextObjectInformation.keySet().iterator();
    while (contextObjectBeanIt.hasNext()) {
      ObjectsBean contextObjectBean = contextObjectBeanIt.next();
      InteractionBaseHelper.ContextObjectInformation contextInfo = contextObjectInformation.get(contextObjectBean);
      // For a non-standard field, the field's SQL name is used as a property name on the
      // interaction to read the ID of the linked object.
      if (!contextInfo.getInteractionFobField().isFldStd()) {
        String contextObjectId = null;
        try{
          // The property value is cast to String, so the field must hold a single ID.
          contextObjectId = (String)interactionBean.getProperty(contextInfo.getInteractionFobField().getFldSql());
          BasicBean contextObject = contextObjectBean.getBasicBeanSession(contextObjectId,
                                                                          flRequest.getSession());
          // Place it as a FlRequest Element
          flRequest.setAttribute(contextObjectBean.getObjSql(), contextObject);
        }catch(FieldNotInitializedException e){
          // intentionally empty
        }
      }
    }
    // Always returns "success", whichever of the loads above found nothing.
    return "success";
  }

}
