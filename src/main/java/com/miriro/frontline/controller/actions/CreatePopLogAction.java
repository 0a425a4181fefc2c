/*
 * Builds a population from inbound log entries newer than a number of weeks, optionally limited to
 * one page name. It saves the population first so its ID exists. It then splits the log rows into
 * distinct person visitors and distinct visitors of other types and saves one population entry per
 * visitor. Finally it saves the population again with the counts and exposes its ID to the next
 * step.
 */
package com.miriro.frontline.controller.actions;

import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.InBoundLogBean;
import com.miriro.frontline.PersonBean;
import com.miriro.frontline.PopulationBean;
import com.miriro.frontline.PopulationEntryBean;
import com.miriro.frontline.Utils;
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

public class CreatePopLogAction extends Action {
  // Commons Logging instance.
 private static final Log logger =
    LogFactory.getLog(CreatePopLogAction.class);
			
  /**
   * Creates a population from the inbound log entries of the last weeks.
   * @param mapping The action parameters.
   * @param req The request we are processing.
   * @param res The response we are creating.
   *
   */
  public String execute(Map mapping,
          HttpServletRequest req,
          HttpServletResponse res
 ) throws Exception {
     FlRequest fl_request = new FlRequest(req);
     FlContext ctx = fl_request.getContext();
     ctx.getDataDictionary();
     // Is there a valid session?
     HttpSession session = fl_request.getSession();
	 String popID = null;
	 String pageName = fl_request.getRequestParameterOrAttribute("pageName");
  	 // The week count comes from the "nbWeek" parameter or attribute, and from the stored search
  	 // criteria only when that is null or empty.
  	 String pDelay = fl_request.getRequestParameterOrAttribute("nbWeek");
  	 if(Utils.isNullEmptyString(pDelay))
 		 pDelay = fl_request.getSearchCriteria("nbWeek");
  	 // Stays at one week when no count is given or when the text does not parse as a long.
  	 long delay = 1;
	 if(pDelay !=null)
	 {
		 try
		 {
			 delay = Long.parseLong(pDelay);
		 }
		 catch(Exception e)
		 {
			 // do nothing
		 }
	 }
	 // Start of the day "delay" weeks ago
   	 long timeDelay = (new Date()).getTime() - delay*7*24*60*60*1000;
	 // Because delay is long, the product is computed in long; for two weeks 2*7*24*60*60*1000 =
	 // 1,209,600,000 ms are subtracted. Taking the remainder modulo 86,400,000 ms then cuts the
	 // result back to the start of that epoch day.
	 timeDelay = timeDelay - (timeDelay%(24*60*60*1000));
   	 Date today = new Date(timeDelay);
	 //Population Name
	 String popName = fl_request.getRequestParameterOrAttribute("PopName");
     // Create the population
     PopulationBean pop = new PopulationBean(session);
     pop.setPopName(popName);
     // Saving before reading the ID gives the entries below a population to point to.
     pop.save();
	 popID = pop.getID();
     Vector entID = new Vector();
     Vector perID = new Vector();
     Vector silID = new Vector();
     Vector query = new Vector();
	 query.addElement("IblDate >= "  + Utils.formatToSQL(ctx,today));

	 if (pageName!=null) query.addElement("IblPageName = "  + Utils.formatToSQL(ctx,pageName));
     String fields[] = {"IblTyvID","IblVisitorID"};
     String queries[][] = {{null}};
     Vector objs = null;
     if(query.size() > 0)
     {
       queries[0] = (String [])query.toArray(new String[query.size()]);
       Utils.showQuery(fields,queries);
       try{
       objs = InBoundLogBean.listSummary(session,fields,queries);
       }
      catch(FrontlineException e)
      {
        logger.error("erreur : "+e.getMessage());
        logger.error("STACK TRACE",e);
        // A failed query deletes the just-saved population before rethrowing.
        pop.delete();
        throw e;
      }
     }
     else
     {
       try{
       objs = InBoundLogBean.listSummary(session,fields);
       }
       catch(FrontlineException e)
       {
        logger.error("erreur : "+e.getMessage());
        logger.error("STACK TRACE",e);
       }
     }
     logger.debug("objs is " + objs);
     //VisitorID
     String id = null;
     String visType = null;
     String visID = null;
	 boolean hasEntries = (objs.size()>0);

     String personID = null;
     try
     {
       // Rows whose visitor type equals the Person table ID are collected as persons, and any
       // other non-null type goes to the other-visitor list; both lists skip duplicates. If this
       // ID cannot be read it stays null, and every typed row lands in the other list.
       personID = Utils.getTableID(ctx,"Person");
     }
     catch(FrontlineException e)
     {}
     Hashtable row = new Hashtable();

     for( int j = 0; hasEntries && j < objs.size(); j++ )
     {
       row = (Hashtable)objs.elementAt(j);
       visType = (String) row.get("IblTyvID");
       visID = (String) row.get("IblVisitorID");
       if (personID!=null && personID.equals(visType)) {
			 if (!(perID.contains(visID))) perID.addElement(visID);
       }
       else {
					if (visType!=null && !(silID.contains(visID))) silID.addElement(visID);
       }
     }
     for( int j = 0; perID!=null && j < perID.size(); j++ )
     {
    	  id = (String) perID.elementAt(j);
          try
          {
            // The person is loaded only to read its entity ID, which fills the entry and is
            // gathered once per distinct value for the entity count. A failure on one visitor is
            // swallowed so the remaining visitors are still added.
            PersonBean person= new PersonBean(id,ctx);
            PopulationEntryBean ppe = new PopulationEntryBean(ctx);
            ppe.setPpePopID(popID);
            ppe.setPpePerID(id);
            try
            {
              ppe.setPpeEntID(person.getPerEntID());
            }
            catch(FieldNotInitializedException e)
            {}
            ppe.save();
            if( !(entID.contains(person.getPerEntID())) )
              entID.add(person.getPerEntID());
          }
          catch(FrontlineException e)
          {}

     }

	 for( int j = 0; silID!=null && j < silID.size(); j++ )
     {
    	 id = (String) silID.elementAt(j);
          try
          {
            PopulationEntryBean ppe = new PopulationEntryBean(session);
            ppe.setPpePopID(popID);
            ppe.setPpeSilID(id);
            ppe.save();
          }
          catch(FrontlineException e)
          {}

     }

		//Population
		pop.setPopPerNbr(perID.size());
	    pop.setPopEntNbr(entID.size());
	    pop.setPopSilNbr(silID.size());
        // This second save stores the counts of distinct visitors found, whether or not each of
        // their entries saved.
        pop.save();
		fl_request.setAttribute("PopID", popID);
		fl_request.setAttribute("id", popID);
		fl_request.setAttribute("justSavedID", popID);
		return  "success";
  }

  /**
   * Returns no ActionDescription for this Action
   * @return null
   */
  public ActionDescription getDescription() {
    return null;
  }

}
