/*
 * Helpers around visitor beans: type tests, a visit count read from the inbound log by cookie, a
 * threshold check built on that count, and a display label. Both count methods run the same COUNT
 * query and read one row under the NbOfVisit alias; one takes a bean, the other resolves the
 * visitor from the HTTP request. The threshold check uses the request-based count.
 */
package com.miriro.frontline.custom;

import com.miriro.frontline.BasicBean;
import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.VisitorBean;
import com.miriro.frontline.navigation.FlRequest;

import java.util.Hashtable;
import java.util.Vector;

import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class VisitorBeanExtension {
	
	private static final Log logger = LogFactory.getLog(VisitorBeanExtension.class);
	/**
	 * Context parameter key whose integer value is the visit count at which the trigger check
	 * fires.
	 */
	private static final String optionTriggerSilNbOfVisit = "NetBusiness.TriggerSilNbOfVisit";

	/**
	 * The type comparison ignores case, so "person" matches too.
	 */
	public static boolean isPerson(VisitorBean vis) {
		String visType = null;
		try {
			visType = vis.getType();
		} catch (Exception e) {
			logger.error("isPerson() - Récupération du type de l'objet visiteur", e);
		}
		return visType.equalsIgnoreCase("Person");
	}
	
	public static boolean isSilhouette(VisitorBean vis) {
		String visType = null;
		try {
			visType = vis.getType();
		} catch (Exception e) {
			logger.error("isSilhouette() - Récupération du type de l'objet visiteur", e);
		}
		return visType.equalsIgnoreCase("Silhouette");
	}
	
	/**
	 * Counts the log rows whose cookie equals the visitor's cookie.
	 */
	public static int getNbOfVisits(FlContext context, VisitorBean vis) {
		String visCookie = null;
		try {
			visCookie = vis.getCookie();
		} catch (Exception e) {
			logger.error(e.toString());
		}
		
		// Le cookie vient du client : on double les apostrophes
		String query = "SELECT COUNT(IblID) from InboundLog where IblCookie = '" + (visCookie == null ? null : visCookie.replace("'", "''")) + "'";
		Vector list = null;
		try {
			list = BasicBean.listSQL(context, new String[]{"NbOfVisit"}, query);
		} catch (Exception e) {
			logger.error("getNbOfVisits() - Exécution de la requête", e);
			list = new Vector();
		}
		// listSQL returns rows as hashtables keyed by the given alias, which is why "NbOfVisit"
		// appears in both places.
		return ((java.lang.Integer)((Hashtable)list.elementAt(0)).get("NbOfVisit")).intValue();
		
	}
	
	public static int getNbOfVisits(FlRequest flRequest) {
		VisitorBean vis = null;
		FlContext context = flRequest.getContext();
		String visCookie = null;
		try {
			// The visitor is looked up from the request and wrapped in a new bean before its
			// cookie is read.
			vis = new VisitorBean(VisitorBean.retrieveVisitor(context, flRequest.getRequest()));
			visCookie = vis.getCookie();
		} catch (Exception e) {
			logger.error(e.toString());
		}
		
		// Le cookie vient du client : on double les apostrophes
		String query = "SELECT COUNT(IblID) from InboundLog where IblCookie = '" + (visCookie == null ? null : visCookie.replace("'", "''")) + "'";
		Vector list = null;
		try {
			list = BasicBean.listSQL(context, new String[]{"NbOfVisit"}, query);
		} catch (Exception e) {
			logger.error("getNbOfVisits() - Exécution de la requête", e);
			list = new Vector();
		}
		return ((java.lang.Integer)((Hashtable)list.elementAt(0)).get("NbOfVisit")).intValue();
		
	}
	
	public static boolean doTriggerNbOfVisits(FlRequest flRequest) {
		FlContext context = flRequest.getContext();
		// Stays false when the option is absent or the check throws, for example on a non-numeric
		// value; with option "3", 3 logged visits give true and 2 give false.
		boolean doTriggerNbOfVisits = false;
		try {
			String triggerNbOfVisit = context.getContextParameter(optionTriggerSilNbOfVisit);
			if ( triggerNbOfVisit != null ) {
				// Si l'option est présente, on compare le nombre de visites avec la limite contenue dans l'option
				doTriggerNbOfVisits = Integer.parseInt(triggerNbOfVisit) <= getNbOfVisits(flRequest);
			}
		} catch (Exception e) {
			logger.error("doTriggerNbOfVisit. Cannot check the trigger limit. May be option ["+optionTriggerSilNbOfVisit+"] is not set" , e);
		}
		return doTriggerNbOfVisits;
		
	}

	   /**
	    * Builds a label of civility, first name and last name joined by spaces; fields that were
	    * never set are skipped.
	    */
	   public static String toString(FlContext context, Object o) {
		   VisitorBean vis = (VisitorBean) o;
		   String result = null;
		   try {
			 DataDictionary dico = context.getDataDictionary();
			 // L'utilisateur peut être identifié
			 HttpSession session  = vis.getSession();
			 result = "";
			 // With a session the civility display is looked up through it, otherwise through the
			 // lookup that takes no session.
			 if (session != null) {
				 try {
					 result = result + (String) dico.getRefDisp(session,"PerCivID", vis.getCivID());
				 } catch (FieldNotInitializedException fnie) {
					 ;
				 }
			 } else {
				 try {
					 result = result + (String) dico.getRefDisp("PerCivID", vis.getCivID());
				 } catch (FieldNotInitializedException fnie) {
					 ;
				 }
			 }
			 try {
				 result = result + " " + vis.getFstName();
			 } catch (FieldNotInitializedException fnie) {
				 ;
			 }
			 try {
				 result = result + " " + vis.getName();
			 } catch (FieldNotInitializedException fnie) {
				 // Without a last name the label built so far is dropped for the mail, or for an
				 // empty string when the mail is unset too.
				 try {
					 result = vis.getMail();
				 } catch (FieldNotInitializedException fnie2) {
					 result = "";
				 }
			 }
		   } catch (Exception ex) {
		     // Any other failure yields an empty label rather than null.
		     result = "";
		   }
		   return result;
	   }
	   
	
	
}
