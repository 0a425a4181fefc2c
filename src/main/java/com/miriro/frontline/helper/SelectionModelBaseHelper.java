package com.miriro.frontline.helper;

import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.Selection2Bean;
import com.miriro.frontline.SelectionModelBean;
import com.miriro.frontline.helper.Selection2BaseHelper.Selection2QueryField;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class SelectionModelBaseHelper extends BasicHelper<SelectionModelBean> {

	private static final Log logger = LogFactory.getLog(SelectionModelBaseHelper.class);
	public SelectionModelBaseHelper(SelectionModelBean bean) {
		super(bean);

	}
	
    /**
     * Return the selection model code for person emailing tracking (B2B or B2C, depending on the sales model).
     * @param context
     * @return
     */
    public static String getModelCodeForPersonEmailingTracking(FlContext context){
    	// Defaults to B2B. Only the exact value "B2C" of SalesModel switches it, and a failed
    	// lookup keeps B2B.
    	String modelCode = "B2BTRACKING";
    
		// look if is B2C or B2B
		try {
			if("B2C".equals(context.getContextParameter("SalesModel")))
				modelCode = "B2CTRACKING";
		} catch (FrontlineException fe) {
			//nothing to do
		}
		
		return modelCode;
		
    }
    
    /**
     * Return the selection model code for silhouette emailing tracking.
     * @param context
     * @return
     */
    public static String getModelCodeForSilhouetteEmailingTracking(FlContext context){
    	return "SILTRACKING";
    }
    
    /**
     * Return the selection model code for person unsubscribe tracking (B2B or B2C, depending on the sales model).
     * @param context
     * @return
     */
    public static String getModelCodeForUnsubscribePersonEmailingTracking(FlContext context){
    	// Same rule as the emailing tracking code: only the exact value "B2C" gives the B2C code,
    	// and a failed lookup keeps B2B.
    	String modelCode = "B2BPERTRACKIBL";
    
		// look if is B2C or B2B
		try {
			if("B2C".equals(context.getContextParameter("SalesModel")))
				modelCode = "B2CPERTRACKIBL";
		} catch (FrontlineException fe) {
			//nothing to do
		}
		
		return modelCode;
		
    }

    /**
     * Return the selection model code for silhouette unsubscribe tracking.
     * @param context
     * @return
     */
    public static String getModelCodeForUnsubscribeSilhouetteEmailingTracking(FlContext context){
    	return "SILTRACKINGIBL";
    }
    
    /**
     * Return the id of the model group for the inLinks 
     */
    public static String getEmailLinkTrackingModelGroupId(){
    	return "grp_link";
    }
    
    /**
     * Initilise la selection model simple d'une selection2 si elle exsite
     * Et regarde si les requetes de la selection2 retourne des personnes
     * @param se2
     * @return boolean
     */
     public static boolean doesReturnPersonObjects(Selection2Bean se2) throws FrontlineException {
    	 try {  	 
    		 Selection2BaseHelper s2Hlp = (Selection2BaseHelper)Selection2BaseHelper.factory(se2);
    		 // The query fields are read only after this step has loaded them from the model.
    		 s2Hlp.initialisationFromModel();  	 
    		  //on va analyser les field
    		 HashMap<String, Selection2QueryField> queryFields = s2Hlp.getSelectionQueryFields();
    		 Collection<Selection2QueryField> colSel2QueryFields = queryFields.values();
    		  
    		 for (Iterator iterator = colSel2QueryFields.iterator(); iterator.hasNext();) {
    			 Selection2QueryField s2qf = (Selection2QueryField) iterator.next();
    			  
    			 // This is a substring test, so any stored field name containing PerID counts.
    			 if(s2qf.getFieldNameToStore().contains("PerID"))
    				 return true; 
    		 }
    		 return false;
    		  
		} catch (Exception e) {			
			return false;
		}
     }

}
