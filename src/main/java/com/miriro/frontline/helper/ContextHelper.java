package com.miriro.frontline.helper;

import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.Utils;
import com.miriro.frontline.helper.custom.DataDictionaryHelper;
import com.miriro.frontline.services.FlServiceException;

import java.util.Vector;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Reads sales settings and data-dictionary visibility from an FlContext. Instance methods delegate
 * to the static ones with the stored context, which the default constructor leaves null.
 */
public class ContextHelper {

	private static final Log logger = LogFactory.getLog(ContextHelper.class);
	
	static Boolean debugMode = Boolean.FALSE;

	FlContext context;

	/**********************************************************************************************/
	/*                            SalesModel enum                                                 */
	/*                                                                                            */
	/**********************************************************************************************/
	public enum SalesModel {
		MIXTE, B2B, B2C
	}		

	/**********************************************************************************************/
	/*                            Constructors                                                    */
	/*                                                                                            */
	/**********************************************************************************************/
	

	/**
	 * Constructor holding the context used by the instance methods.
	 * @param context
	 */
	public ContextHelper(FlContext context) {
		this.context=context;
	}

	/** 
	 * Default constructor
	 */
	public ContextHelper() {}
	
	
	
	/**********************************************************************************************/
	/*                                      Commons                                               */
	/*                                                                                            */
	/**********************************************************************************************/

	/**
	 * Check if multifunction is enabled ("Sales.MultifunctionEnabled" context parameter).
	 * @return
	 */
	public static Boolean hasMultifunction(FlContext context) {
		// Only the exact lowercase string "true" enables multifunction. "TRUE" or an unset
		// parameter, which yields the placeholder text, gives false.
		return BasicHelper.getContextParameter(context, "Sales.MultifunctionEnabled", "[option Sales.MultifunctionEnabled to set]").equals("true");
	}			

	/**
	 * Check if multifunction is enabled, using the context of this instance.
	 * @return
	 */
	public Boolean hasMultifunction() {
		return hasMultifunction(context);
	}

	/**
	 * Check Parameter "SalesModel" sorti du contexte.
	 * A noter qu'il est possible de préciser 3 modèles de ventes: B2B, B2C ou MIXTE
	 * @return
	 */
	public static String getSalesModel(FlContext context) {
		// When unset, this returns the placeholder text, which matches no SalesModel name, so
		// isB2C, isB2B and isMIXTE all return false.
		return BasicHelper.getContextParameter(context, "SalesModel", "[option SalesModel to set]");
	}			

	/**
	 * Sales model, using the context of this instance.
	 * @return
	 */ 
	public String getSalesModel() {
		return getSalesModel(context);
	}			

	/**
	 * Est-ce une BackOffice B2C ?
	 * @param context
	 * @return
	 */
	public static Boolean isB2C(FlContext context) {
		// The comparison ignores case, so "b2c" also counts as B2C.
		return SalesModel.B2C.toString().equalsIgnoreCase(getSalesModel(context));
	}			

	/**
	 * Est-ce une BackOffice B2C ?
	 * @return
	 */
	public Boolean isB2C() {
		return isB2C(context);
	}

	/**
	 * Est-ce une BackOffice B2B ?
	 * @return
	 */
	public static Boolean isB2B(FlContext context) {
		return SalesModel.B2B.toString().equalsIgnoreCase(getSalesModel(context));
	}			

	/**
	 * Est-ce une BackOffice B2B ?
	 * @return
	 */
	public Boolean isB2B() {
		return isB2B(context);
	}

	/**
	 * Est-ce une BackOffice MIXTE ?
	 * @return
	 */
	public static Boolean isMIXTE(FlContext context) {
		return SalesModel.MIXTE.toString().equalsIgnoreCase(getSalesModel(context));
	}			

	/**
	 * Est-ce une BackOffice MIXTE ?
	 * @return
	 */
	public Boolean isMIXTE() {
		return isMIXTE(context);
	}

	/**
	 * Check if the Service is activated
	 * @param serviceName
	 * @return true if activated, false if not
	 */
	public static Boolean isActivatedService(FlContext context,String serviceName) {
		// A service counts as active exactly when the service manager hands out a client; the
		// client itself is discarded. Only FlServiceException is turned into false.
		try { 
			context.getServiceManager().getServiceClient(serviceName);
			return true;
		} catch (FlServiceException se) {
			logger.debug("Service Name : "+ serviceName +" is not active");
			return false;
		}
	}			
	
	/**********************************************************************************************/
	/*                            Visibility                                                      */
	/*                                                                                            */
	/**********************************************************************************************/

	/**
	 * returns true or false according to the display group visibility
	 * @param displayGroup
	 */
	public static Boolean isVisibleGroup(FlContext context,String displayGroup){
		DataDictionary dico = context.getDataDictionary();
		// Starts as visible so that a failed lookup keeps the group shown. Only a Nu1 value whose
		// integer part is 1 is visible; 0 or 2 hides the group.
		Number isVisible = 1;
		try {
			isVisible = (Number) dico.getRefDisp("Dig", "Nu1", dico.getRefIdByCode("Dig", "Te1", displayGroup));
		} catch (Exception e) {
			logger.error("Exception occurred during group visibility checking, when invoke getRefDisp() with tabRadOrID: Dig colName: Nu1 parameters " + e );
		}
		
		return (isVisible.intValue() == 1);
	}

	/**
	 * return the field visibility regarding the group or the tab that the field belong to
	 * @param fieldName
	 */
	public static Boolean isVisibleField(FlContext context,String fieldName){
		// Order of checks: the field's Dfg entry, a second lookup of that entry, its Te2 group
		// list, then each group. The first and third lookups fall back to visible on error.
		DataDictionary dico = context.getDataDictionary();
		
		String displayGroupID,displayGroups;
		displayGroupID = null;
		try {
			displayGroupID = dico.getRefIdByCode("Dfg", "Te1", fieldName.toUpperCase());
		} catch (Exception e1) {
			logger.error("Exception occurred during field visibility checking, when displayGroupID recovering invoke getRefIdByCode() with tabRadOrID: Dfg colName: Te1 and valueCode: "+ fieldName.toUpperCase() +" parameters " + e1 );
			return true;
		}
		
		// If the displayGroupID is null, the field has no group relative so we should display the field for this field
		if (StringUtils.isEmpty(displayGroupID)) {
			if(debugMode) logger.debug("There is no group corresponding to this field '"+fieldName+"'");
			return true;
		}
				
		// Look the field's entry up again through the data dictionary helper
		String displayGroupID2 = null;
		// Unlike the other lookups, an exception here leaves displayGroupID2 null, which makes the
		// entry count as disabled and hides the field.
		try {
			DataDictionaryHelper dicoHlpr = new DataDictionaryHelper(context);
			displayGroupID2 = dicoHlpr.getRefIdByCode("Dfg", "Te1", fieldName.toUpperCase());
		} catch (Exception e) {
			logger.error("Exception occurred during field visibility checking, when displayGroupID2 recovering invoke getRefIdByCode() with tabRadOrID: Dfg colName: Te1 and valueCode: "+ fieldName.toUpperCase() +" parameters " + e );
		}
		
		// If the displayGroupID value ID is deleted, we do not display the field
		Boolean disabled = (!StringUtils.isEmpty(displayGroupID) && StringUtils.isEmpty(displayGroupID2));
		if (disabled) {
			if(debugMode) logger.debug("This referential entry is disabled for this field '"+fieldName+"'");
			return false;
		}
		
		
		displayGroups = null;
		try {
			// Te2 is looked up by the entry id found above, not by the field code.
			displayGroups = (String) dico.getRefDisp("Dfg", "Te2", displayGroupID);
		} catch (Exception e) {
			logger.error("Exception occurred during field visibility checking, when displayGroups recovering invoke getRefDisp() with tabRadOrID: Dfg colName: Te2 and valueCode: "+ displayGroupID +" parameters " + e );
			return true;
		}
		
		// If the displayGroups list is null, no display group has been set so we should display the tab or the field anyway
		if (displayGroups == null || displayGroups.isEmpty()) {
			if(debugMode) logger.debug("There is no group corresponding to this code '"+displayGroups+"'");
			return true;
		}
				
		// Te2 holds comma-separated group codes, for example "G1,G2". Groups are checked in order,
		// and the field is hidden at the first hidden group.
		Vector<String> displayGroup = Utils.explodeList(displayGroups, ",");
		// If the displayGroup list is null, no display group has been set so we should display the tab or the field anyway
		if (displayGroup != null && !displayGroup.isEmpty()) {
			for (int i=0;i<displayGroup.size();i++) {
				if(!isVisibleGroup(context,displayGroup.elementAt(i))){
					logger.debug("The field '"+fieldName+"' is hidden because it belongs to the group '"+displayGroup.elementAt(i)+"'");
					return false;
				}
			}
		}

		return true;
	}

	/**
	 * return the tab visibility regarding the display group that the tab belongs to
	 * @param displayGroup
	 */
	public static Boolean isVisibleTab(FlContext context,String displayGroup){
		// Same result as isVisibleGroup; this only adds a debug log when the tab is hidden.
		if(isVisibleGroup(context,displayGroup)){
			return true;
		} else {
			logger.debug("The tab belonging to the group '"+displayGroup+"' is hidden");
			return false;	
		}
	}
}
