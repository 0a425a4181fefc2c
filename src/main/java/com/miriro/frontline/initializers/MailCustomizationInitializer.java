/*
 * Fills a mail customization bean from the customization service. It maps the given language code,
 * or the session's "Cs_Lng" attribute when none is given, to a label through the "Lna" reference
 * list. It then picks the matching entry from the service's "Cs_Array" and copies its fields onto
 * the bean. Any exception is logged and ends the filling early, so setters already called keep
 * their values.
 */
package com.miriro.frontline.initializers;

import com.miriro.frontline.BasicBean;
import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.MailCustomizationBean;
import com.miriro.frontline.navigation.FlRequest;
import com.miriro.frontline.services.FlServiceException;
import com.miriro.frontline.services.customization.CustomizationServiceClient;

import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.json.JSONObject;

public class MailCustomizationInitializer extends GenericInitializer {
    private static final Log logger = LogFactory.getLog(MailCustomizationInitializer.class);
    
    public void initMcsLng(HttpServletRequest _req, BasicBean _bb, String cs_Lng) 
    {
    	MailCustomizationBean mailCustomization = (MailCustomizationBean) _bb;
    	FlRequest flRequest = new FlRequest(_req);
    	FlContext context = flRequest.getContext();
    	DataDictionary dico = context.getDataDictionary();

    	try 
    	{
    		CustomizationServiceClient customizationServiceClient = (CustomizationServiceClient)context.getServiceManager().getServiceClient("Customization");
    		customizationServiceClient.initialize();
    		Vector cs_LngID = dico.getRefCodeList("Lna", "Te2");
    		String lng = "";
    		
    		if (cs_Lng == null)
    			cs_Lng = (String)flRequest.getSession().getAttribute("Cs_Lng");
    		
    		if(cs_LngID.size() > 0)
    		{
    			for(int i= 0;i<cs_LngID.size();i++)
    			{
    				Vector cs_LngCode = (Vector)cs_LngID.get(i);
    				// Each reference entry is a Vector that holds the code at index 0 and the
    				// label at index 1. With no match, lng stays "", and the loop below falls back
    				// to the first entry.
    				if(cs_LngCode.get(0).equals(cs_Lng))
    				{
    					lng = (String)cs_LngCode.get(1);
    					break;
    				}
    			}
    		}

    		JSONObject resultArray = customizationServiceClient.get();
    		JSONObject result = new JSONObject();
    		
    		// pick the customization matching the language, the first one otherwise
    		for(int i= 0;i<resultArray.getJSONArray("Cs_Array").length();i++)
    		{
    			// Each non-matching entry resets result to element 0, so after the loop result is
    			// either the match or the first entry. For example, with labels [A, B, C] and lng
    			// B: i=0 gives A, then i=1 matches B and breaks. An empty array leaves an empty
    			// JSONObject, so the getString below throws and is logged.
    			result = (JSONObject) resultArray.getJSONArray("Cs_Array").get(i);
    			if(result.getString("Cs_Lng").equals(lng))
    			{
    				break;
    			}
    			else
    			{
    				result = (JSONObject) resultArray.getJSONArray("Cs_Array").get(0);
    			}
    		}
        		
    		mailCustomization.setMcsLogo(result.getString("Cs_Logo")) ;
    		// The bean gets the reference ID looked up from the chosen entry's language code, not
    		// the code itself.
    		String lngID = dico.getRefIdByCode("Lna", "Te2", result.getString("Cs_Lng"));
    		mailCustomization.setMcsLng(lngID) ;
    		mailCustomization.setMcsSubHTML(result.getString("Cs_SubHTML")) ;
    		mailCustomization.setMcsUnSubHTML(result.getString("Cs_UnSubHTML")) ;
    		mailCustomization.setMcsNoMailHTML(result.getString("Cs_NoMailHTML")) ;
    		mailCustomization.setMcsSubConfHTML(result.getString("Cs_ConfirmSubHTML")) ;
    		mailCustomization.setMcsSubConfMAIL(result.getString("Cs_ConfirmSubMAIL")) ;
    		mailCustomization.setMcsGlblMsg(result.getString("Cs_GlblMsg")) ;
    		// The IP exclusion is read from the top-level response, not from the chosen entry.
    		mailCustomization.setMcsIPExclusion(resultArray.getString("Cs_IPExclusion")) ;
    		
    	}
    catch (FlServiceException efs) 
    {
        logger.error("Mail customization initialization error", efs);
    }
    catch (Exception e) 
    {
        logger.error("Mail customization initialization error", e);
    }
    
}
}
