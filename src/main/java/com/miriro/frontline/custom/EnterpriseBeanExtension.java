/*
 * Lifecycle hooks and address accessors for enterprise beans. preSave records the status before
 * saving and the duplicate-check data in the bean's external data and, on an address change,
 * resets the geolocation. postSave reads that data back to push contacts, run the duplicate
 * process, fill in a missing geolocation and publish a status-management event, which
 * asynchronousProcessing handles by recomputing the status. preDelete stores the id that
 * postDelete uses to purge match-code entries. getAddress and the normalisation-status getter and
 * setter match the method names passed as strings to Address.
 */
package com.miriro.frontline.custom;

import com.miriro.frontline.BasicBean;
import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.EnterpriseBean;
import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.helper.DoubloonServices;
import com.miriro.frontline.helper.EnterpriseBaseHelper;
import com.miriro.frontline.helper.MatchCodeBaseHelper;
import com.miriro.frontline.helper.custom.EnterpriseHelper;
import com.miriro.frontline.services.FlServiceException;
import com.miriro.frontline.services.addressnormalisation.Address;
import com.miriro.frontline.services.yellowpages.YellowPagesEntity;
import com.miriro.frontline.synchro.SyncManagerParallel;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Vector;

import org.apache.axis.utils.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * @frontline:CodeGenerator generateCustomMethods = "true"
 */
public class EnterpriseBeanExtension 
{
  private final static Log logger = LogFactory.getLog(EnterpriseBeanExtension.class);


  /** Name of the key used to store entity status before save */
  private static String  ENT_STATUS_BEFORE_SAVING   = "statusBeforeSaving";
  /** Name of the information category used to manage status change following change on an operation managed on the Enterprise */
  private static String  STATUS_MANAGEMENT          = "statusManagement";

  
  

  

  public static boolean hasSynchFieldsChanged(EnterpriseBean entBean) 
  {
    // Always reports a change, so the contacts are always synchronized
    return true;
  }



  /**
   * Post-delete processing hook.
   */
  public static void postDelete(FlContext context, Object obj) throws FrontlineException
  {
    EnterpriseBean entBean = (EnterpriseBean)obj;

    String id = (String) entBean.getExternalData("entID");
    MatchCodeBaseHelper.deleteEnterpriseMatchCodeEntries(context, id);
  }

  /**
   * Post-load processing hook.
   */
  public static void postLoad(FlContext context, Object obj) throws FrontlineException
  {
    // A FlServiceException from building or saving the address is swallowed, so loading continues
    // without it.
    try
    {
      BasicBean bean = (BasicBean)obj;
      Address address = Address.fromBean(bean, "getAddress");

      address.saveAddress(bean, "getAddressNormalisationStatus", "setAddressNormalisationStatus");
    }
    catch (FlServiceException fse)
    {
      return;
    }

  }

  /**
   * Post-save processing hook.
   */
  public static void postSave(FlContext context, Object obj) throws FrontlineException
  {

    EnterpriseBean entBean = (EnterpriseBean)obj;

    // A failed contact push is only logged, so the duplicate check, geolocation and publishing
    // below still run.
    if (hasSynchFieldsChanged(entBean)) {
      try
      {
        SyncManagerParallel.pushContactVectorToExternal(context, entBean.getPersons());

      }
      catch (FrontlineException fe)
      {
        logger.error("[EnterpriseBeanExtension.postSave()] - Exception in pushContactToExternal(): "+fe.toString());
      }
    }
    entBean.putExternalData("AlreadySaved","true");
    // These two values were stored by preSave; the search for identical objects at the certain
    // threshold feeds the helper's duplicate process.
    Vector<Hashtable<String, Object>> purifiedFields = (Vector<Hashtable<String, Object>>)entBean.getExternalData("purifiedFields");
    Vector<Integer> vectThresholds = (Vector<Integer>)entBean.getExternalData("vectThresholds");
    Vector<Hashtable<String, Object>> identObjs;
    identObjs = MatchCodeBaseHelper.searchForIdenticalObjects(purifiedFields, entBean, null, context,
                                                      MatchCodeBaseHelper.ThresholdType.certain, vectThresholds);
    EnterpriseHelper enterpriseHelper = new EnterpriseHelper(entBean);
    enterpriseHelper.handleDoublonProcess(identObjs);
    // Try to compute geolocalization
    try
    {
      // First check if the geoloc has already been calculated
      entBean.getEntLa();
      // Either getter throwing FieldNotInitializedException sends control to the catch; preSave
      // sets both to Float.MIN_VALUE when the address changes.
      entBean.getEntLo();
    }
    catch (FieldNotInitializedException fnie)
    {
      // Otherwise try to update it if address is not empty
      try
      {
        Address newAddress = Address.fromBean(entBean, "getAddress");
        // Geolocation is computed only for a usable address: not empty, at least one of the first
        // two lines, and non-empty city, zip code and country; a city and zip code with no street
        // line is skipped.
        if (!newAddress.isEmpty() &&
            (!org.apache.axis.utils.StringUtils.isEmpty(newAddress.getAddress1()) || !StringUtils.isEmpty(newAddress.getAddress2())) &&
            !StringUtils.isEmpty(newAddress.getCity()) &&
            !StringUtils.isEmpty(newAddress.getZipCode()) &&
            !StringUtils.isEmpty(newAddress.getCountry()))
        {
          entBean.updateGeolocalization();
        }
      }
      catch (Exception e)
      {
        // Geolocation failures are logged with the bean id and do not stop the rest of the hook.
        logger.error("[EnterpriseBeanExtension.postSave] Unable to update geolocation for Enterprise with id=" + entBean.getID()
                     + "-" + e.getClass().getName() + " : " + e.getMessage());
        logger.error("STACK TRACE", e);
      }
    }
    // Publish External event (for asynchronism)
    try
    {
      // The status read in preSave travels with the event so asynchronousProcessing can use it; if
      // reading or casting it throws, the map is published without that entry.
      HashMap<String, String> otherInformations = new HashMap<String, String>() ;
      try {        
        otherInformations.put(ENT_STATUS_BEFORE_SAVING, (String) entBean.getExternalData(ENT_STATUS_BEFORE_SAVING));                
      } catch (Exception statusBeforeEx) {}            
      entBean.publish(STATUS_MANAGEMENT, otherInformations);                    
    }
    catch (Exception e) {
      logger.error("[Exception when publishing task] " + e.getClass().getName() + " : " + e.getMessage());      
      logger.error("STACK TRACE",e);
    }  
  }

  /**
   * Pre-delete processing hook.
   * Puts the enterprise id in the external data so that the match code entries
   * can be removed in the post-delete hook.
   * 
   * @param context The current context.
   * @param obj The bean being deleted.
   * @throws FrontlineException If an error occurs that prevents the bean from being deleted.
   */
  public static void preDelete(FlContext context, Object obj) throws FrontlineException
  {
    EnterpriseBean entBean = (EnterpriseBean)obj;
    entBean.putExternalData("entID", entBean.getID ());
  }
 
  /**
   * Pre-load processing hook.
   */
  public static void preLoad(FlContext context, Object obj) throws FrontlineException
  {
    
  }

  /**
   * Pre-save processing hook.
   */
  public static void preSave(FlContext context, Object obj) throws FrontlineException
  {
    EnterpriseBean ent = (EnterpriseBean)obj;

    // A FlServiceException from the address calls skips the rest of this block, including the
    // siren copy, but the duplicate setup and status capture below still run.
    try
    {
      Address address = Address.fromBean(ent, "getAddress");
      // An address change clears latitude, longitude and geocode status together.
      if (address.hasChanged(ent, "getAddressNormalisationStatus", "setAddressNormalisationStatus"))
      {
        ent.setEntLa(Float.MIN_VALUE);
        ent.setEntLo(Float.MIN_VALUE);
        ent.setEntGeoCodeStatusID(null);
      }
      
      //Recopie le siret
      try {
        // The siren takes the first 9 characters of a longer siret: "12345678900012" gives
        // "123456789"; a siret of 9 characters or fewer leaves the siren unchanged, and an
        // uninitialized siret clears it.
        if (ent.getEntSiret().length() > 9) {
          ent.setEntSiren(ent.getEntSiret().substring(0, 9));
        }
      } catch (FieldNotInitializedException fnie) {
        ent.setEntSiren(null);
      }
    }
    catch(FlServiceException fse)
    {
    }
    
    /****************************  doublons checking *********************************************/
    String objectID = ent.getObjectsBean().getID();
    // The duplicate setup runs on every save, and its purified fields and thresholds are kept in
    // external data for postSave.
    DoubloonServices doubloonServices = DoubloonServices.getInstance(context, objectID, false, true, true);
    Vector<Hashtable<String, Object>> purifiedFields = doubloonServices.purifyObjectFieldsWithBean(ent);
    doubloonServices.setPurifiedFields(purifiedFields, ent);
    ent.putExternalData("vectThresholds", doubloonServices.getVectThresholds());
    ent.putExternalData("purifiedFields", purifiedFields);
    /******************************* end doublons checking ***************************************/
    String entStatus = null;
    // An uninitialized status is stored as null under the before-saving key.
    try
    {
      entStatus = ent.getEntStatus();
    }
    catch (FieldNotInitializedException fnie)
    {    
    }
    ent.putExternalData(ENT_STATUS_BEFORE_SAVING, entStatus);
  }
 
  
  

  public static Address getAddress(FlContext context, Object obj)
  {
    Address address = new Address();
    DataDictionary dico = context.getDataDictionary();
    EnterpriseBean ent = (EnterpriseBean)obj;
    
    // Each part is copied in its own try, so a field that cannot be read leaves only that part of
    // the Address unset.
    try{address.setAddress1(ent.getEntAd1());}catch(Exception e){}
    try{address.setAddress2(ent.getEntAd2());}catch(Exception e){}
    try{address.setAddress3(ent.getEntAd3());}catch(Exception e){}
    
    try{address.setZipCode(ent.getEntZip());}catch(Exception e){}
    try{address.setCity(ent.getEntCity());}catch(Exception e){}

    try 
    {
      // The country ref ID is set before its display text is looked up in the data dictionary, so
      // a failed lookup leaves the ID set but no country name.
      address.setCountryRefID(ent.getEntCtrID());
      address.setCountry((String)dico.getRefDisp("Ctr", "Te1", ent.getEntCtrID()));
    }
    catch(Exception e){}
       
    return address;
  }
  
  
  /**
   * Writes the address back onto the enterprise fields; the country is stored only as its ref ID,
   * not its display text.
   */
  public static void setAddress(Object obj, Address address)
  {
    EnterpriseBean ent = (EnterpriseBean)obj;

    ent.setEntAd1(address.getAddress1());
    ent.setEntAd2(address.getAddress2());
    ent.setEntAd3(address.getAddress3());
    ent.setEntZip(address.getZipCode());
    ent.setEntCity(address.getCity());
    ent.setEntCtrID(address.getCountryRefID());
  }
  
  

  
  
  /**
   * Only the company name and phone are copied from the yellow-pages entity.
   */
  public static void setEntity(Object obj, YellowPagesEntity entity)
  {
    EnterpriseBean ent = (EnterpriseBean)obj;

    ent.setEntCorpName(entity.getCompanyName());
    ent.setEntPhone(entity.getPhone());
  }

  

  /**
   * The normalisation status is kept in the enterprise's address status field, read back by
   * getAddressNormalisationStatus below.
   */
  public static void setAddressNormalisationStatus(Object obj, String statusId)
  {
    EnterpriseBean ent = (EnterpriseBean)obj;
    ent.setEntAddressStatus(statusId);
  }



  public static String getAddressNormalisationStatus(FlContext context, Object obj) throws FrontlineException
  {
    EnterpriseBean ent = (EnterpriseBean)obj;
    return ent.getEntAddressStatus();
  }



  /**
   * Return a text representation of this bean.
   */
  public static String toString(FlContext context, Object obj)
  {
    EnterpriseBean ent = (EnterpriseBean)obj;
    
    try
    {     
      return ent.getEntCorpName();
    }
    catch (FieldNotInitializedException e)
    {
      return "";
    }
  }
  
  

  /**
   * Asynchronous task processing hook.
   */
  public static void asynchronousProcessing( FlContext context, String reasonOfOperation, Object obj, HashMap<String, String> otherInformations)    
  {    
    EnterpriseBean ent = (EnterpriseBean)obj;
    DataDictionary dico = context.getDataDictionary();    
    // Only status-management tasks, the category postSave publishes, are handled; any other reason
    // does nothing.
    if (STATUS_MANAGEMENT.equals(reasonOfOperation)) {
      try
      {         
        // The new status is computed from the status before saving when a map is given, otherwise
        // from the current status; a map without the key passes null, and an unreadable current
        // status ends the task silently through the FieldNotInitializedException catch.
        EnterpriseBaseHelper.EnterpriseStatus entStatusCode = EnterpriseHelper.getEnterpriseNewStatus(context, ent.getID(), otherInformations != null ? otherInformations.get(ENT_STATUS_BEFORE_SAVING) : ent.getEntStatus());
        
        // A new row has no status yet: its code stays null.
        String oldStatusCode = null;
        try {
          oldStatusCode = dico.getRefCode("EntStatus", ent.getEntStatus());
        } catch (FieldNotInitializedException fie) {
        }
        // The status is written only when a new status exists and its name differs from the
        // current code, so an unchanged status causes no update; the ref ID is looked up using
        // that name as the code.
        if (entStatusCode != null && ! entStatusCode.name().equals(oldStatusCode)) {
          EnterpriseHelper.updateEnterpriseStatus(context, ent.getID(), dico.getRefIdByCode("EntStatus", entStatusCode.name()));
          logger.debug("The enterprise passes to '" + entStatusCode.name() + "' status");
        }
      } catch (FieldNotInitializedException fie) {
      } catch (Exception e) {
        logger.error("[Exception when changing enterprise status] " + e.getClass().getName() + " : " + e.getMessage());      
        logger.error("STACK TRACE",e);       
      }      
    }     
    
  }  
  
  
  
}
