/*
 * Lifecycle and address hooks for PersonBean that share state through the bean's external data.
 * postLoad snapshots the address and stores "PerMail"; preSave compares against these to reset the
 * coordinates, geocode status and mail status. preSave also fills parent owners, the external ID
 * and its checksum, and the purified duplicate-detection fields. postSave pushes the contact
 * outward once per bean instance, runs the doublon process and geolocalizes when coordinates are
 * missing. preDelete stores the ID under "perID" for postDelete, which removes the person's match
 * code entries. getAddress and the normalisation status accessors are the methods whose names
 * postLoad and preSave pass to Address.
 */
package com.miriro.frontline.custom;

import com.miriro.frontline.AccessDeniedException;
import com.miriro.frontline.BasicBean;
import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.EnterpriseBean;
import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.PersonBean;
import com.miriro.frontline.Utils;
import com.miriro.frontline.helper.DoubloonServices;
import com.miriro.frontline.helper.MatchCodeBaseHelper;
import com.miriro.frontline.helper.MatchcodeRulesConfig;
import com.miriro.frontline.helper.custom.PersonHelper;
import com.miriro.frontline.partition.Partition;
import com.miriro.frontline.services.FlServiceException;
import com.miriro.frontline.services.addressnormalisation.Address;
import com.miriro.frontline.services.yellowpages.YellowPagesEntity;
import com.miriro.frontline.synchro.SyncManagerParallel;

import java.util.Hashtable;
import java.util.Vector;

import javax.servlet.http.HttpSession;

import org.apache.axis.utils.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This class is a custom class to be used as a delegate for many
 * methods of the PersonBean class
 */
public class PersonBeanExtension {

	private final static Log logger = LogFactory.getLog(PersonBeanExtension.class);
	
	/**
	 * Reads the ID that preDelete stored, so preDelete must have run on this same bean instance.
	 */
	public static void postDelete(FlContext context, Object obj) throws FrontlineException{
	    PersonBean perBean = (PersonBean)obj;
	    String id = (String)perBean.getExternalData("perID");
	    MatchCodeBaseHelper.deletePersonMatchCodeEntries(context, id);
	}
	
	/**
	 * The snapshot saved here is the baseline that address.hasChanged checks in preSave. A service
	 * failure is ignored and loading goes on.
	 */
	public static void postLoad(FlContext pContext, Object pObj) throws FrontlineException{
		try{
			logger.debug("Person BE postLoad:starts");
			// Save the current address of this person
			BasicBean bean = (BasicBean)pObj;
			Address address = Address.fromBean(bean, "getAddress");
            address.saveAddress(bean, "getAddressNormalisationStatus", "setAddressNormalisationStatus");
		}
		catch (FlServiceException ignore) {}
		
		PersonBean per = (PersonBean)pObj;
		try {
			// Stored so preSave can tell whether the mail changed. A person without mail stores
			// nothing here.
			per.putExternalData("PerMail", per.getPerMail());
		}
		catch(FieldNotInitializedException fnie) {}
	}
	
	/**
	 * Only checks the "AlreadySaved" marker set by postSave; field values are not compared. It
	 * returns true on the first save of this bean instance and false after.
	 */
	public static boolean hasSynchFieldsChanged(PersonBean perBean) {
	    if (perBean.getExternalData("AlreadySaved") != null)
	        return false;
	    else
	        return true;
	}
	
	public static void postSave(FlContext context, Object obj) throws FrontlineException {
        PersonBean per = (PersonBean)obj;

		if (hasSynchFieldsChanged(per)) {
	        try {
	            // Push failures are logged and the save continues.
	            SyncManagerParallel.pushContactToExternal(context, per);
	        } catch (FrontlineException e) {
	            logger.error("Error copying contact to external", e);
	        }
	    }
	    // Set even when the push failed, so later saves of this instance skip the push.
	    per.putExternalData("AlreadySaved", "true");

		PersonHelper personHelper = new PersonHelper(per);
	    personHelper.handleDoublonProcess();
	    
	    boolean toBeGeolocalized = false;
	    // Either coordinate being unset throws and enters the geolocation path. With both set,
	    // nothing is recomputed.
	    try {
	        per.getPerLa();
	        per.getPerLo();
	    } catch (FieldNotInitializedException fnie) {
	        try {
                Address newAddress = Address.fromBean(per, "getAddress");
                if(!newAddress.isEmpty()) {
                    if ((!StringUtils.isEmpty(newAddress.getAddress1())) || (!StringUtils.isEmpty(newAddress.getAddress2()))) {
                        if (!StringUtils.isEmpty(newAddress.getCity())) {
                            if (!StringUtils.isEmpty(newAddress.getZipCode())) {
                                if (!StringUtils.isEmpty(newAddress.getCountry()))
                                    toBeGeolocalized = true;
                            }
                        }
                    }
                }
                if (toBeGeolocalized)
   	                per.updateGeolocalization();
            } catch (Exception e) {
                // Geolocation errors are logged only and do not fail postSave.
                logger.error("[PersonBeanExtension.postSave] Unable to update geolocation for PersonBean with id=" + per.getID() + "-" + e.getClass().getName() + " : " + e.getMessage());
                logger.error("STACK TRACE", e);
            }
	    }		
	}
	
	/**
	 * Captures the ID before deletion so postDelete can still find it.
	 */
	public static void preDelete(FlContext context, Object obj) throws FrontlineException{
        PersonBean perBean = (PersonBean)obj;
        perBean.putExternalData("perID", perBean.getID());
    }
	
	public static void preLoad(FlContext context, Object obj) throws FrontlineException{
    }
	
	public static void preSave(FlContext context, Object obj) throws FrontlineException {
		PersonBean per = (PersonBean)obj;
		try {
			// A missing enterprise ID or an access denial skips the owner copy. Otherwise, the
			// distinct non-blank direct owners replace the parent owners, but only when at least
			// one exists.
			String entID = per.getPerEntID();
			try{
    	
				EnterpriseBean ent = new EnterpriseBean(entID,context);
				String[] owners = ent.getDirectOwners(entID);

				Vector<String> parentOwners = new Vector<String>();
				if (owners != null) {
					for (int i = 0; i < owners.length; i++) {
						if (owners[i] != null && !"".equals(owners[i].trim()) && !parentOwners.contains(owners[i])) {
							parentOwners.addElement(owners[i]);        					
						}
					}
				}
				if (parentOwners.size() > 0) {
					per.setPerParentOwners(parentOwners);
				}        		
			}
			catch(AccessDeniedException ade) {};
		}
		catch(FieldNotInitializedException fnie) {};
		
		// For a bean without an ID yet, getID throws and the external ID is set to null. The
		// checksum is computed from that value, and any failure there is only logged.
		String extID = null;
		try {
		    extID = per.getID();
		}
		catch (FieldNotInitializedException fnie) {
		}
		per.setPerExternalID(extID);
		try {
		    per.setPerExtIdChecksum(Utils.getChecksum(extID));
		}
		catch(Exception e) {
		    logger.error("Error setting PerExtIdChecksum", e);
		}
		
		// Check whether a field relative to the normalized address has been
        // modified and modify the Latitude/Longitude fields accordingly
        try {
        	BasicBean bean = (BasicBean)obj;
            Address address = Address.fromBean(bean, "getAddress");
            // When the address differs from the postLoad snapshot, latitude and longitude are
            // reset to Float.MIN_VALUE and the geocode status is cleared, so coordinates from the
            // old address are not kept.
            if (address.hasChanged(bean, "getAddressNormalisationStatus", "setAddressNormalisationStatus")) {
                per.setPerLa(Float.MIN_VALUE);
                per.setPerLo(Float.MIN_VALUE);
                // We also reset the geocode information
                per.setPerGeoCodeStatusID(null);
            }
        } catch (FlServiceException ignore) {}

		// check whether we need to set the PerMailStatus of the bean
		try {
		    String perMail = per.getPerMail();
		    if (!perMail.equalsIgnoreCase((String)per.getExternalData("PerMail")))
		        per.setPerMailStatus(Integer.MIN_VALUE);
		}
		// no perMail
		catch(FieldNotInitializedException fnie) {
		    // as no mail was present, the PerMailStatus has to be reset
		    per.setPerMailStatus(Integer.MIN_VALUE);
		}
		catch(Exception e) {
		    logger.error("Error retrieving PerMail for PerMailStatus comparison", e);
		}

		// Retrieve the objectID of the bean
		String objectID = per.getObjectsBean().getID();
		// Retrieve an instance of DoubloonServices
		DoubloonServices doubloonServices = DoubloonServices.getInstance(context, objectID, false, true, true, (MatchcodeRulesConfig)per.getExternalData("doobloonConfig"));
		// Purify the fields of the bean
		Vector<Hashtable<String, Object>> purifiedFields = doubloonServices.purifyObjectFieldsWithBean(per); 
		// Store the purified fields for the bean
		doubloonServices.setPurifiedFields(purifiedFields, per);
		// Set into the external data of the bean the list of thresholds values
		per.putExternalData("vectThresholds", doubloonServices.getVectThresholds()); 
		// Set the purified fields into the external data of the bean
		per.putExternalData("purifiedFields", purifiedFields);		
    }
	
	public static String toString(FlContext context, Object obj) {
		String perTitle;
		PersonBean per = (PersonBean)obj;
		StringBuilder result = new StringBuilder("");

		try {
			DataDictionary dico = context.getDataDictionary();
			HttpSession session = per.getSession();
			if (session != null) {
				try {
					perTitle = (String)dico.getRefDisp(session, "PerCivID", per.getPerCivID());
					result.append(perTitle);
				} catch(FieldNotInitializedException fnie) {}
			}
			else {
				try {
					perTitle = (String)dico.getRefDisp("PerCivID", per.getPerCivID());
					result.append(perTitle);
				} catch (FieldNotInitializedException fnie) {}
			}
			
			try {
				result.append(" ").append(per.getPerFstName());
			} catch (FieldNotInitializedException fnie) {}
			
			try {
				result.append(" ").append(per.getPerName());
			} catch (FieldNotInitializedException fnie) {
				try {
					// Without a name, the mail is used
					result = new StringBuilder(per.getPerMail());
				} catch (FieldNotInitializedException fnie2) {
					result = new StringBuilder("");
				}
			}

		} catch(Exception fe) {
			result = new StringBuilder("");
		}
		return result.toString();
	}
	
	/**
	 * Each field is copied in its own try, so a missing one leaves that Address field at its
	 * default while the rest are still filled. The country ref ID is set before its display
	 * lookup, so it survives a failed lookup.
	 */
	public static Address getAddress(FlContext context, Object obj) {
		Address address = new Address();
		DataDictionary dico = context.getDataDictionary();
		PersonBean per = (PersonBean)obj;

		try {
			address.setAddress1(per.getPerAd1());
		} catch (Exception ignore) {}
		try {
			address.setAddress2(per.getPerAd2());
		} catch (Exception ignore) {}
		try {
			address.setAddress3(per.getPerAd3());
		} catch (Exception ignore) {}
		try {
			address.setZipCode(per.getPerZip());
		} catch (Exception ignore) {}
		try {
			address.setCity(per.getPerCity());
		} catch (Exception ignore) {}
		try {
			address.setCountryRefID(per.getPerCtrID());
			address.setCountry((String)dico.getRefDisp ("Ctr", "Te1", per.getPerCtrID()));
		} catch (Exception ignore) {}
		
		return address;
	}
	
	/**
     * This method sets the perPartition of the newly created person
     */
    public static void setPartitionForCreation(PersonBean bean) {
        Vector partitionIDs;
        // Any failure of the enterprise lookup, including a missing enterprise ID, falls back on
        // the session actor's partition.
        try {
            partitionIDs = (Vector)EnterpriseBean.lookup(
                bean.getSession(), "EntPartitionID", bean.getPerEntID());
                bean.setProperty(bean.getPartitionField(), partitionIDs);
            return;
        }
        catch (FieldNotInitializedException fnie) {}
        catch ( FrontlineException fe) {}

        Partition.setPartitionFromSessionActor(bean);
    }
    
    /**
     * Writes back the fields getAddress reads, except the country display: only the country ref ID
     * is set.
     */
    public static void setAddress(Object bean, Address address) {
        PersonBean per = (PersonBean)bean;
        per.setPerAd1(address.getAddress1());
        per.setPerAd2(address.getAddress2());
        per.setPerAd3(address.getAddress3());
        per.setPerZip(address.getZipCode());
        per.setPerCity(address.getCity());
        per.setCtrID(address.getCountryRefID());
    }
    
    /**
     * Copies last name, first name and phone from a YellowPagesEntity; the address is not touched
     * here.
     */
    public static void setEntity(Object bean, YellowPagesEntity entity) {
        PersonBean per = (PersonBean)bean;
        per.setPerName(entity.getLastName());
        per.setPerFstName(entity.getFirstName());
        per.setPerPhone(entity.getPhone());
    }
    
    /**
     * Stores the normalisation status in PerAddressStatus. This setter and the getter below are
     * the accessors named in the Address calls of postLoad and preSave.
     */
    public static void setAddressNormalisationStatus(Object bean, String statusID) {
        PersonBean per = (PersonBean)bean;
        per.setPerAddressStatus(statusID);
    }
    
    public static String getAddressNormalisationStatus(FlContext context, Object bean) throws FrontlineException {
        PersonBean per = (PersonBean)bean;
        return per.getPerAddressStatus();
    }
}
