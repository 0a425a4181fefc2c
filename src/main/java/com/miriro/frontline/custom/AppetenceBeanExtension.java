/*
 * Keeps per-visitor appetence records, one per tag qualification, and uses them to choose a
 * message. computeForVisitor adds the scores of a product's tags to the matching records of a
 * person or silhouette, creating any that are missing. getMessageForVisitor walks those records
 * and returns the Te3 URL of the first tag whose score, alert count and date window allow a
 * message, counting an alert on each record it accepts. Both methods read the visitor's records
 * through listAppetence and read per-tag settings from the data dictionary by tag ID.
 */
package com.miriro.frontline.custom;

import com.miriro.frontline.AppetenceBean;
import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineLoadable;
import com.miriro.frontline.PersonBean;
import com.miriro.frontline.ProductBean;
import com.miriro.frontline.SilhouetteBean;
import com.miriro.frontline.Utils;
import com.miriro.frontline.VisitorBean;

import java.util.Date;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class AppetenceBeanExtension {
	private static final Log logger = LogFactory.getLog(AppetenceBeanExtension.class);
	
	/**
	 * Loads each listed appetence by AptID in turn. Returns the first whose AptQualification
	 * equals tagID, ignoring case, or null when none does.
	 */
	private static AppetenceBean computeListApp(Vector list, String tagID, FlContext context){ 
		Hashtable row;
		for(Iterator iter = list.iterator(); iter.hasNext();) {
			AppetenceBean apt = null;
			row = (Hashtable)iter.next();
			String aptQualification = "";
			try {
				apt = new AppetenceBean((String)row.get("AptID"),context);
			} catch (Exception e) {
				logger.error("computeListApp() - Chargement de l'objet appétence", e);
			}
			
			try {
				aptQualification = apt.getAptQualification();
			} catch (Exception e) {
				logger.error("computeListApp() - récupération de la qualification d'un objet Appetence", e);
			}
			
			if (aptQualification.equalsIgnoreCase(tagID)){
				return apt;	
			}
		}
		return null;
	}
	
	
	/**
	 * Queries the visitor's AptID values, ordered on AptAlertNb. It filters on AptPerID when
	 * getType() is Person in any case, and on AptSilID otherwise. A failed query yields an empty
	 * Vector.
	 */
	private static Vector listAppetence(VisitorBean visitor, FlContext context) {
		String[] fields = {"AptID"};
		String[] order = {"AptAlertNb"};
		String visitorID = "";
		try {
			visitorID = visitor.getID();
		} catch(Exception ex){}

		String[][] query = {{""}};
		String visitorType = null;
		try {
			visitorType = visitor.getType();	
		} catch (Exception ex){}
		
		if (visitorType.equalsIgnoreCase("Person")) query[0][0] = "AptPerID = " + Utils.formatToSQL(context,visitorID);
		else query[0][0] = "AptSilID = " + Utils.formatToSQL(context,visitorID);
		
		Vector list;
		try {
			list = AppetenceBean.listSummary(context, fields, query, order);	
		} catch (Exception e) {
			logger.error("listAppetence() - Exécution de la requête de récupération de la liste des appétences d'une personne", e);
			list = new Vector();
		}
		
		return list;
	}
	
	
	/**
	 * Adds each product tag's Nu1 value, truncated to an int, to the visitor's appetence for that
	 * tag; a tag whose lookups fail is skipped.
	 */
	public static void computeForVisitor(FlContext context, ProductBean product, VisitorBean visitor) {
		DataDictionary dico = context.getDataDictionary();
		String visitorID = null;
		try {
			visitorID = visitor.getID();
		} catch (Exception e) {
			logger.error("computeForVisitor() - récupération des tags d'un produit", e);
		}

		
		// list all appetences for this visitor
		Vector list = listAppetence(visitor, context);
		
		// get all tags attached to this product
		Vector tags = new Vector();
		try {
			tags = product.getPrdQualification();
		} catch (Exception e) {
			logger.error("computeForVisitor() - récupération des tags d'un produit", e);
		}
		
		for (Iterator iter = tags.iterator(); iter.hasNext();){
			String tagID = (String)iter.next();
			String tagCode = null;
			String tagTagPrinc = null;
			Double tagScore = null;
			try {
				tagCode = dico.getRefCode("AptQualification", tagID);
				tagTagPrinc = (String)dico.getRefDisp("Apt", "Te2", tagID);
				tagScore = (Double) dico.getRefDisp("Apt", "Nu1", tagID);
			} catch (Exception e) {
				logger.error("computeForVisitor() - récupération des renseignements d'un tag", e);
				continue;
			}
			
			// When the tag code differs from its Te2 value, tagID is swapped for the ID that
			// getRefIdByCode returns for that value. tagScore stays the first tag's Nu1, so that
			// score is credited to the other tag's appetence.
			if (!tagCode.equalsIgnoreCase(tagTagPrinc)) {
				try {
					tagID = dico.getRefIdByCode("Apt", "Te2", tagTagPrinc);	
				} catch (Exception e) {
					logger.error("computeForVisitor() - récupération du tag principal d'un tag secondaire", e);		
				}
			} 
			AppetenceBean apt = computeListApp(list, tagID, context);
			/* if it is false, we create a new AppetenceBean
			 * else we calculate the score associated 
			 * with the tag attached to the product*/ 
			if (apt != null) { 
				Integer aptScore = null;
				try {
					aptScore = new Integer(apt.getAptScore());
				} catch (Exception e) {
					logger.error("computeForVisitor() - récupération du score de l'objet appétence", e);	
				}
				
				try {
					// Example: a stored score of 7 and an Nu1 value of 2.9 give 9, because
					// intValue truncates.
					apt.setAptScore(aptScore.intValue()+tagScore.intValue());
					apt.setAptQualUpd(new Date());
					apt.save();
				} catch (Exception e) {
					logger.error("computeForVisitor() - sauvegarde de l'objet appétence", e);	
				}
			} else {
				
				// A new record starts at the tag score with zero alerts, and both its reinit and
				// qualification dates set to now.
				try {
					apt = new AppetenceBean(context);
					apt.setAptQualification(tagID);
					apt.setAptScore(tagScore.intValue());
					apt.setAptAlertNb(0);
					apt.setAptReinitUpd(new Date());
					apt.setAptQualUpd(new Date());
					if (VisitorBeanExtension.isPerson(visitor)==true) apt.setAptPerID(visitorID);
					else apt.setAptSilID(visitorID);
					// The new ID is appended to list as a row shaped like the query rows. A later
					// tag of this product that maps to the same tagID then updates this record
					// instead of creating a second one.
					Hashtable aptList = new Hashtable();
					apt.save();
					aptList.put("AptID", apt.getID());
					list.add(aptList);
				} catch (Exception e) {
					logger.error("computeForVisitor() sauvegarde de l'objet appétence", e);	
				}
			}
		} 
	}
	
	
	/**
	 * Loads the visitor as a PersonBean first, and as a SilhouetteBean only if that fails, then
	 * delegates to the overload above. A failure loading the product is logged and nothing is
	 * computed.
	 */
	public static void computeForVisitor(String productID, String visitorID, FlContext context){
		VisitorBean visitor = null;
		ProductBean product = null;
		Object o = null;
		try {
			o = new PersonBean(visitorID,context);	
		} catch(Exception ex1){
			try {
				o = new SilhouetteBean(visitorID,context);
			} catch (Exception ex2){}
		}
		try {
			product = new ProductBean(productID,context);
			visitor = new VisitorBean((FrontlineLoadable)o);
			computeForVisitor(context,product,visitor);	
		} catch (Exception e){
			logger.error("computeForVisitor() - instanciation de l'objet produit", e);
		}
	}
	
	public static String getMessageForVisitor(FlContext context, VisitorBean visitor) {
		Vector list = listAppetence(visitor, context);
		
		DataDictionary dico = context.getDataDictionary();
		
		AppetenceBean apt = null;
		Hashtable row;
		
		int aptScore = 0;
		Double tagNbMax = null;
		Double tagSeuil = null;
		int nbDiffusion = 0; 
		String tagUrl = null;
		String tagID = null;
		
		Date tagDebut = null;
		Date today = new Date();
		Date tagFin = null;
		Date tagReinit = null;
		Date dateDerReinit = null;
		
		for(Iterator iter = list.iterator(); iter.hasNext();){
			apt = null;
			tagUrl = null;
			tagDebut = null;
			tagFin = null;
			tagReinit = null;
			row = (Hashtable)iter.next();
			try {
				apt = new AppetenceBean((String)row.get("AptID"),context);
			} catch (Exception e) {
				logger.error("computeListApp() - Chargement de l'objet appétence", e);
			}
		
			//on récupère les données nécessaires
			try {
				tagID = apt.getAptQualification();
				aptScore = apt.getAptScore();
				tagNbMax = (Double) dico.getRefDisp("Apt", "Nu3", tagID);
				tagSeuil = (Double) dico.getRefDisp("Apt", "Nu2", tagID);
				nbDiffusion = apt.getAptAlertNb();
				
				try {
					tagUrl = (String) dico.getRefDisp("Apt", "Te3", tagID);	
				} catch(Exception ex){}
				
				try {
					tagDebut = (Date) dico.getRefDisp("Apt", "Da1", tagID);	
				} catch(Exception ex){}
				
				try {
					tagFin = (Date) dico.getRefDisp("Apt", "Da2", tagID);	
				} catch(Exception ex){}
				
				try {
					tagReinit = (Date) dico.getRefDisp("Apt", "Da3", tagID);
				} catch(Exception ex){}
				dateDerReinit = apt.getAptReinitUpd();
			} catch (Exception e){
				logger.error("getMessageForVisitor() - récupération des renseignements d'un tag", e);
				continue;
			}
			
			// A record is eligible only when Nu2 and Nu3 are set, the score is above Nu2, the
			// alert count is below Nu3, and today falls inside the optional Da1 to Da2 window.
			// Example: with Nu2 10 and Nu3 3, a score of 12 with 2 alerts passes and the count
			// becomes 3, so the next call skips this record.
			if (!(tagSeuil == null || tagNbMax == null || aptScore <= tagSeuil.intValue() || nbDiffusion >= tagNbMax.intValue() || (tagDebut != null && tagDebut.after(today)) || (tagFin != null && tagFin.before(today))))
			{
				// mise à jour de l'appétence
				try {	
					logger.debug("Tag dt reinit : "+tagReinit);
					if(tagReinit != null)
					{
						logger.debug("tag reinit avant auourd'hui? "+tagReinit.before(today));
						// The reset happens once per Da3 date. It runs only when Da3 has passed
						// and the last reinit is earlier than Da3; the stored reinit date then
						// becomes today, so the same Da3 no longer triggers it.
						if(tagReinit.before(today) && dateDerReinit.before(tagReinit)){
							apt.setAptReinitUpd(today);
							apt.setAptScore(0);
							nbDiffusion = -1; // Sera mis à 0 par l'ajout du +1 ci-dessous
						}
					}
					else
					{
						logger.warn("Da3 not set for RefID: " + tagID + ". Behavior may not be optimal");
					}
					
					apt.setAptAlertUpd(today);
					apt.setAptAlertNb(nbDiffusion+1);
					apt.save();				
				} catch (Exception ex){
					logger.error("getMessageForVisitor() - mise à jour de l'appétence après diffusion du message", ex);
				}
				
				// An eligible record without a URL still has its alert counted and saved, and the
				// loop moves on to the next record.
				if (tagUrl != null)
				{					
					return tagUrl;
				}						
			}
		}
		return null;
	}
	


}
