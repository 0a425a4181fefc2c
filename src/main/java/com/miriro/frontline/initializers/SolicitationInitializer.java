/*
 * Prepares a solicitation form together with the silhouette shown alongside it. initSil fills the
 * solicitation's person and channel IDs from the bean or the request, looks up that person, and
 * copies their name, contact details and one address into a new SilhouetteBean. It publishes the
 * silhouette as "Silhouette" and the person's enterprise ID as "perEntID". When no person ID is
 * found anywhere, the silhouette is instead loaded by an ID from the bean or request, or created
 * from the session. The other init methods each set a single bean field.
 */
package com.miriro.frontline.initializers;

import com.miriro.frontline.BasicBean;
import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.PersonBean;
import com.miriro.frontline.SilhouetteBean;
import com.miriro.frontline.SolicitationBean;
import com.miriro.frontline.Utils;
import com.miriro.frontline.navigation.FlRequest;

import java.util.Hashtable;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class SolicitationInitializer extends GenericInitializer {
	
	private static final Log logger = LogFactory.getLog(SolicitationInitializer.class);
	
	public void initSil(HttpServletRequest request, BasicBean bean, String value) {
		
		Hashtable<String,Object> solicitationInfo = new Hashtable<String,Object>();
		
		FlRequest flRequest = new FlRequest(request);	
		FlContext context = flRequest.getContext();
		HttpSession session = flRequest.getSession();
		
		SolicitationBean obj = (SolicitationBean)bean;
		
		// First we retrieve the parameters we need
		String initSolPerID = null;
		String initSolChnID = null;
		// Bean values take priority; the request is consulted only when the bean field is unset,
		// and an empty string is never written to the bean.
		try { initSolPerID = obj.getSolPerID(); } catch(FieldNotInitializedException fnie) {}
		try { initSolChnID = obj.getSolChnID(); } catch(FieldNotInitializedException fnie) {}
		
		// We check if we have a PerID provided :
		if(initSolPerID == null){
			// The person is read from the request name "PerID", while the channel uses
			// "initSolChnID".
			initSolPerID = flRequest.getRequestParameterOrAttribute("PerID");
		}
		if(initSolPerID != null && !"".equals(initSolPerID)){
			obj.setSolPerID(initSolPerID);
		}
		if(initSolChnID == null){
			initSolChnID = flRequest.getRequestParameterOrAttribute("initSolChnID");
		}
		if(initSolChnID != null && !"".equals(initSolChnID)){
			obj.setSolChnID(initSolChnID);
		}
			
		// New Sil
				
		String perEntID = null;
		SilhouetteBean sil = null;
			
		try {
			// We get the person
			String fields[] = new String[] {"PerCivID", "PerFstName", "PerName", "PerTitle", "PerDepID:Val", "PerPhone", "PerFax", "PerMail", "PerCookie", "PerLocID", "PerLocID:LocAd1", "PerLocID:LocAd2", "PerLocID:LocAd3", "PerLocID:LocZip", "PerLocID:LocCity", "PerLocID:LocCtrID", "PerEntID", "PerEntID:EntCorpName", "PerEntID:EntAd1", "PerEntID:EntAd2", "PerEntID:EntAd3", "PerEntID:EntZip", "PerEntID:EntCity", "PerEntID:EntCtrID", "PerAd1", "PerAd2", "PerAd3", "PerZip", "PerCity", "PerCtrID"};
			// The single condition matches the solicitation's person ID formatted for SQL, and
			// only the first row returned is used; each listed field is read back from that row by
			// the same string.
			String[][] query = new String[][] { {"PerID = " + Utils.formatToSQL(context, obj.getSolPerID())} };
			Vector vectPer;
			try{
				// A failed lookup counts as no person, so no silhouette is built here.
				vectPer = PersonBean.listSummary(session, fields, query, 0,  1);
			}
			catch(Exception e) {
				vectPer = new Vector();
			}
			if(vectPer.size() > 0)
			{					
				Hashtable per = (Hashtable) (vectPer.firstElement());
				try { sil = new SilhouetteBean(context); } catch (FrontlineException e) {}	
				// Only non-null person values are copied, so silhouette fields with no source keep
				// whatever the new bean holds.
				if(per.get("PerCivID")!=null) { sil.setSilCivID((String) per.get("PerCivID")); }				
				if(per.get("PerFstName")!=null) { sil.setSilFstName((String) per.get("PerFstName")); }				
				if(per.get("PerName")!=null) { sil.setSilName((String) per.get("PerName")); }				
				if(per.get("PerEntID:EntCorpName")!=null) { sil.setSilEnterprise((String) per.get("PerEntID:EntCorpName")); }				
				if(per.get("PerTitle")!=null) { sil.setSilFonction((String) per.get("PerTitle")); }				
				if(per.get("PerDepID:Val")!=null) { sil.setSilService((String) per.get("PerDepID:Val")); }				
				if(per.get("PerPhone")!=null) { sil.setSilPhone((String) per.get("PerPhone")); }				
				if(per.get("PerFax")!=null) { sil.setSilFax((String) per.get("PerFax")); }				
				if(per.get("PerMail")!=null) { sil.setSilMail((String) per.get("PerMail")); }				
				if(per.get("PerCookie")!=null) { sil.setSilCookie((String) per.get("PerCookie")); }
				if(per.get("PerEntID")!=null) { perEntID = (String) per.get("PerEntID"); }
				
				// We check if there is an address
				if(per.get("PerLocID")!=null)
				{	
					// The address comes from the person's location when PerLocID is set, otherwise
					// from the enterprise when PerEntID is set, otherwise from the person's own
					// fields; the three sources are never mixed.
					if(per.get("PerLocID:LocAd1")!=null) { sil.setSilAd1((String) per.get("PerLocID:LocAd1")); }					
					if(per.get("PerLocID:LocAd2")!=null) { sil.setSilAd2((String) per.get("PerLocID:LocAd2")); }					
					if(per.get("PerLocID:LocAd3")!=null) { sil.setSilAd3((String) per.get("PerLocID:LocAd3")); }					
					if(per.get("PerLocID:LocZip")!=null) { sil.setSilZip((String) per.get("PerLocID:LocZip")); }					
					if(per.get("PerLocID:LocCity")!=null) { sil.setSilCity((String) per.get("PerLocID:LocCity")); }					
					if(per.get("PerLocID:LocCtrID")!=null) { sil.setSilCtrID((String) per.get("PerLocID:LocCtrID")); }					
				}
				else if(per.get("PerEntID")!=null) // Else we check if there is an address on the person's enterprise
				{					
					if(per.get("PerEntID:EntAd1")!=null) { sil.setSilAd1((String) per.get("PerEntID:EntAd1")); }												
					if(per.get("PerEntID:EntAd2")!=null) { sil.setSilAd2((String) per.get("PerEntID:EntAd2")); }												
					if(per.get("PerEntID:EntAd3")!=null) { sil.setSilAd3((String) per.get("PerEntID:EntAd3")); }												
					if(per.get("PerEntID:EntZip")!=null) { sil.setSilZip((String) per.get("PerEntID:EntZip")); }												
					if(per.get("PerEntID:EntCity")!=null) { sil.setSilCity((String) per.get("PerEntID:EntCity")); }												
					if(per.get("PerEntID:EntCtrID")!=null) { sil.setSilCtrID((String) per.get("PerEntID:EntCtrID")); }													
				}
				else // if the person doesn't have an enterprise, we check if the person has an address
				{					
					if(per.get("PerAd1")!=null) { sil.setSilAd1((String) per.get("PerAd1")); }												
					if(per.get("PerAd2")!=null) { sil.setSilAd2((String) per.get("PerAd2")); }												
					if(per.get("PerAd3")!=null) { sil.setSilAd3((String) per.get("PerAd3")); }												
					if(per.get("PerZip")!=null) { sil.setSilZip((String) per.get("PerZip")); }												
					if(per.get("PerCity")!=null) { sil.setSilCity((String) per.get("PerCity")); }												
					if(per.get("PerCtrID")!=null) { sil.setSilCtrID((String) per.get("PerCtrID")); }													
				}
				
				// perEntID stays null when the person has no enterprise.
				request.setAttribute("perEntID", perEntID);
						
			} // Result > 0
		} catch(FieldNotInitializedException exPer) {}
		
		// Runs only when neither the bean nor the request supplied a person ID; the silhouette
		// then comes from an existing silhouette ID, or a fresh bean built from the session.
		if(initSolPerID == null){
			
			String solSilID = null;
			try { solSilID = obj.getSolSilID(); } catch(FieldNotInitializedException fnie) {}
			if(solSilID == null) { solSilID = flRequest.getRequestParameterOrAttribute("SilID"); }

			if( solSilID != null ) {
				 // A failure is logged and leaves sil as it was before this branch.
				 try {sil = new SilhouetteBean(solSilID, session); } catch(Exception e) { logger.error("STACK TRACE",e); }
			 }
			 else {
				 try { sil = new SilhouetteBean(session); } catch(Exception e) { logger.error("STACK TRACE",e); }
			 }
		}
				 
		// The attribute is set only when a silhouette was obtained.
		if (sil != null) {
			request.setAttribute("Silhouette", sil);
		}
			
	}
	
	/**
	 * Initializes solPerID using value
	 * @param request
	 * @param bean
	 * @param value
	 */
	public void initSolPerID(HttpServletRequest request, BasicBean bean, String value){
		SolicitationBean sol = (SolicitationBean) bean;
		sol.setSolPerID(value);
	}
	
	/**
	 * Initializes solChnID using value
	 * @param request
	 * @param bean
	 * @param value
	 */
	public void initSolChnID(HttpServletRequest request, BasicBean bean, String value){
		SolicitationBean sol = (SolicitationBean) bean;
		sol.setSolChnID(value);
	}
	
	// Autoinit of the actor ID from the session
	public void initActID(HttpServletRequest request, BasicBean bean, String value) {
		SolicitationBean sol = (SolicitationBean) bean;
		// The actor ID is read from the session attribute "actorID"; if that attribute is missing,
		// null is stored.
		String actID = (String) request.getSession().getAttribute("actorID");
		sol.setSolActID(actID);
	}
	

}
