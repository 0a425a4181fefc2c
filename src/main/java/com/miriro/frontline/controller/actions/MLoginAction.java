/*
 * Logs an actor into the mobile space from the login and pwd form fields. It refuses System,
 * checks licence expiry and licence count, validates the credentials and replaces the session. The
 * actor must then hold the LMOBA or LMOBS software licence. Next it reads the actor's language,
 * country, notes, status, time zone and mobile type, stores derived values in the session for the
 * mobile pages and sets an actor that is not active back to active. Most failures put French and
 * English texts in errorMessageFr and errorMessageEn and return "failure".
 */
package com.miriro.frontline.controller.actions;

import com.miriro.frontline.ActorBean;
import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FlLocale;
import com.miriro.frontline.Utils;

import java.util.Hashtable;
import java.util.Map;
import java.util.TimeZone;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class MLoginAction extends Action 
{
    private static final Log logger = LogFactory.getLog(MLoginAction.class);

    @Override
    public String execute(Map params, HttpServletRequest request, HttpServletResponse response) throws Exception
    {
        FlContext context = getContext();
        DataDictionary dico = context.getDataDictionary();
        String login = Utils.getRequestParameter(context, request, "login");
        // System is refused before the password is read and before the licence checks, and uses
        // errorMsg rather than the two localized attributes.
        if ("System".equals(login)) 
        {
            request.setAttribute("errorMsg", "Login/password incorrect");
            return "failure";
        }            
        String pwd = Utils.getRequestParameter(context, request, "pwd");
        
        //check licence
        if(!context.getLicenceManager().verifyExpirationDate()){
			request.setAttribute("errorMessageFr","Dur\u00e9e de validit\u00e9 de la licence expir\u00e9e. Contactez votre distributeur.");
			request.setAttribute("errorMessageEn","Period of validity of the licence is expired. Contact your distributor. ");
			return "failure";
		}
	      
		if(!context.getLicenceManager().verifyLicences()){
			request.setAttribute("errorMessageFr","Nombre d'utilisateurs autoris\u00e9s d\u00e9pass\u00e9. Contactez votre distributeur.");
			request.setAttribute("errorMessageEn","Number of authorized users exceeded. Contact your distributor.");
			return "failure";
		}
		
        // The session is created only after both licence checks pass.
        HttpSession session = request.getSession(true);
        
        String contextPath = (String) session.getAttribute("contextPath");
        // Read before invalidate, which drops every attribute, so that it can be put back into the
        // new session.
        if (contextPath == null) 
        {
            contextPath = request.getContextPath();
            session.setAttribute("contextPath", contextPath);
        }
        
        String actorID = null;
        if(login != null)
        {
        	// Without a login, validation is skipped and actorID stays null.
        	actorID = Utils.validateActor(context, login, pwd);
        }
        // The authenticated actor gets a new session: the identifier held before the login is dropped.
        if(!Utils.isEmpty(actorID))
        {
            session.invalidate();
            session = request.getSession(true);
            session.setAttribute("contextPath", contextPath);
        }
        // check actor logiciel
        boolean hasAccess = false;
        if(!Utils.isEmpty(actorID)){
      	  // Either software code is enough; the LMOBS check runs only when LMOBA is not held.
      	  hasAccess = context.getLicenceManager().actorHasSoftware(actorID,"LMOBA",null, session) || context.getLicenceManager().actorHasSoftware(actorID,"LMOBS",null, session);
        }
        
        // Failed validation also ends here, so wrong credentials get the licence message rather
        // than a password message.
        if(!hasAccess){
			request.setAttribute("errorMessageFr","Vous ne disposez pas de licence pour acc\u00e9der \u00e0 cet espace. Contactez votre administrateur.");
			request.setAttribute("errorMessageEn","You do not have licence to access this software. Contact your administrator.");
			return "failure";
        }
        
        if (actorID != null) 
        {
            // Set logged actor ID in session for futur use
            session.setAttribute("actorID", actorID);

            //get actor fields
            String[] fields = new String[6];
            fields[0] = "ActLngPrinc";
            fields[1] = "ActCtrID";
            fields[2] = "ActNotes";
            fields[3] = "ActStaID";
            fields[4] = "ActTzoID";
            fields[5] = "ActTymID";
            String[][] query = { { "ActID = " + Utils.formatToSQL(context, actorID)}};
            // The fields listed above are read back as keys of the first Hashtable. With no row,
            // none of the session values below are set, yet the login still returns "success".
            Vector actVec = ActorBean.listSummary(context, fields, query);  
            
            if( actVec != null && actVec.size()>0)
            {
                Hashtable actData = (Hashtable)actVec.firstElement();
                
                //put actor language in session
                String actLngID = (String)actData.get("ActLngPrinc");
                if(actLngID != null) 
                {
                	session.setAttribute("actorLng", actLngID);
                }
                String actCtrID = (String)actData.get("ActCtrID");
				session.setAttribute("ActCtrID", actCtrID);
				
				logger.debug("Login servlet actCtrID : "+actCtrID);
				logger.debug("Login servlet  actLngID : "+actLngID);
				
				// Built from the actor's own language and country. It is stored again once its
				// time zone is set.
				FlLocale locale = FlLocale.getInstance(context, actLngID, actCtrID);	//on met dans le locale actor les 2 info actor langue + country
				session.setAttribute("FlLocale", locale);
            	
            	//get ActNotes
                String actNotes = (String)actData.get("ActNotes");
                session.setAttribute("ActNotes", actNotes);
            	
        		//get time zone            	
            	String actTzoID = (String)actData.get("ActTzoID");
            	if(actTzoID != null)
            	{
                	// The time zone code is the Te2 entry of the Tzo reference for this id.
                	String tzoCode = (String) dico.getRefDisp("Tzo", "Te2", actTzoID);//code => Te2 categorie imposee
                	if(tzoCode != null)
                	{
                		// TimeZone.getTimeZone returns GMT for an id it does not know, so an
                		// unknown code gives GMT rather than the server default.
                		TimeZone timezone = TimeZone.getTimeZone(tzoCode);
                		if(timezone != null)
                		{
                			session.setAttribute("timezone", timezone);
                			locale.setTimeZone(timezone);
                		}
                	}
                	else
                	{
                		// With no code for the id, or no zone on the actor, the server's default
                		// time zone is used.
                		session.setAttribute("timezone", TimeZone.getDefault());
                		locale.setTimeZone(TimeZone.getDefault());
                	}
            	}
                else
                {
                	session.setAttribute("timezone", TimeZone.getDefault());
                	locale.setTimeZone(TimeZone.getDefault());
                }
            	
            	session.setAttribute("FlLocale", locale); 
            	
            	//get type mobile            	
            	String actTymID = (String)actData.get("ActTymID");
            	if(actTymID != null)
            	{
                	// The display value of the actor's mobile type is stored only when one is
                	// found.
                	String typeMobile = (String) dico.getRefDisp(locale, "ActTymID", actTymID);
                	if(typeMobile != null)
                	{
	                    session.setAttribute("ActTypeMobile", typeMobile);
                	}
                	//get les parametre du type mobile //code => Te2 categorie imposee
                	String paramForMobile  = (String) dico.getRefDisp(locale, "Tym", "Te2", actTymID);
                	if(paramForMobile != null) 
                	{
	                	// The Tym Te2 value is read by position after splitting on "-". The
	                	// positions are URL, max characters, max menu characters, max read lines
	                	// and max edit lines. For example "m-160-20-5-3" stores ActUrlMobile "m",
	                	// ActNbCharMax "160", ActNbCharMenuMax "20", ActNbLigneReadMax "5" and
	                	// ActNbLigneEditMax "3". Missing trailing entries leave their attributes
	                	// unset.
	                	Vector vectParamMobile = Utils.explodeList(paramForMobile, "-");
	                	if(vectParamMobile.size() >0)
	                	{
	                		String urlMobile = (String)vectParamMobile.elementAt(0);
	                		if(urlMobile != null)
	                		{
		                	    session.setAttribute("ActUrlMobile", urlMobile);    
		                	}
	                	}
	                	if(vectParamMobile.size() >=2)
	                	{
	                		String nbCharMax = (String)vectParamMobile.elementAt(1);
	                		if(nbCharMax != null)
	                		{
		                	    session.setAttribute("ActNbCharMax", nbCharMax);  
		                	}
	                	}
	                	if(vectParamMobile.size() >=3)
	                	{
	                		String nbCharMenuMax = (String)vectParamMobile.elementAt(2);
	                		if(nbCharMenuMax != null)
	                		{
		                	    session.setAttribute("ActNbCharMenuMax", nbCharMenuMax);  
		                	}
	                	}
	                	
	                	if(vectParamMobile.size() >=4)
	                	{
	                		String nbLigneReadMax = (String)vectParamMobile.elementAt(3);
	                		if(nbLigneReadMax != null)
	                		{
		                	    session.setAttribute("ActNbLigneReadMax", nbLigneReadMax);  
		                	}
	                	}
	                	
	                	if(vectParamMobile.size() >=5)
	                	{
	                		String nbLigneEditMax = (String)vectParamMobile.elementAt(4);
	                		if(nbLigneEditMax != null)
	                		{
		                	    session.setAttribute("ActNbLigneEditMax", nbLigneEditMax);  
		                	}
	                	} 
                	} 
            	}
               
                //Warning check Actor STA
                String actStaID = (String)actData.get("ActStaID");
                // An actor whose status is not the ACTIF id of Sta/Val, for example one left
                // INACTIF by logout, is set to ACTIF and saved. The session always receives the
                // ACTIF id.
                String actifID = dico.getRefIdByCode("Sta", "Val", "ACTIF");
                if(!actifID.equals(actStaID))
                {
                	ActorBean actor = new ActorBean(actorID, context);
                	actor.setActStaID(actifID);
                	actor.save();
                }
                session.setAttribute("ActStaID",actifID);
            }


            logger.debug("acteur ("+login+") loggue");
            
            return "success";
        }
   
        return "failure";
    }    
              

    @Override
    public ActionDescription getDescription() 
    {
        return null;
    }
}
