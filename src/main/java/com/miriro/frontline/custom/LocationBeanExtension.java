/*
 * Location hooks. postLoad snapshots the address, and preSave recomputes the parent owners from
 * the owning enterprise and clears the coordinates when the address changed. postSave pushes the
 * location's persons to external systems and geolocates a location that has no coordinates but a
 * complete address. getAddress and setAddress map the location's address fields to and from an
 * Address.
 */
package com.miriro.frontline.custom;

import com.miriro.frontline.AccessDeniedException;
import com.miriro.frontline.BasicBean;
import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.EnterpriseBean;
import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.LocationBean;
import com.miriro.frontline.services.FlServiceException;
import com.miriro.frontline.services.addressnormalisation.Address;
import com.miriro.frontline.synchro.SyncManagerParallel;

import java.util.Vector;

import org.apache.axis.utils.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Custom entry points for LocationBean.
 * 
 */

public class LocationBeanExtension {
	
	private static final Log logger = LogFactory.getLog(LocationBeanExtension.class);

	/**
	 * Does nothing, so deletion proceeds unchanged.
	 */
	public static void preDelete(FlContext context, Object obj) throws FrontlineException {
	}

	public static void postLoad(FlContext context, Object obj)
			throws FrontlineException {
		// The snapshot lets preSave's hasChanged call detect later edits; service-layer address
		// errors are ignored.
		try {
			BasicBean bean = (BasicBean) obj;
			/* transfer address attributes */
			Address address = Address.fromBean(bean, "getAddress");

			/* save current Address values in externalData */
			address
					.saveAddress(bean, "getAddressNormalisationStatus",
							"setAddressNormalisationStatus");
		} catch (FlServiceException e) {}
	}

	public static void preSave(FlContext context, Object obj)
			throws FrontlineException {
		LocationBean loc = (LocationBean) obj;

		/*
		 * update locParentOwners : this property is used to find if company has
		 * a security on a location for a person
		 */

		/* update locParentOwners */
		try {
			// An unset enterprise ID skips the owner computation entirely.
			String entID = loc.getLocEntID();
			try {
				EnterpriseBean ent = new EnterpriseBean(entID, context);
				String[] owners = ent.getDirectOwners(entID);
				@SuppressWarnings("unchecked")
				Vector<String> parentOwners = new Vector();
				// Blank and duplicate owner IDs are dropped and first-seen order is kept: {"A", "
				// ", "A", "B"} gives [A, B]. The property is written only when at least one owner
				// remains, so an empty result leaves the previous owners in place.
				if (owners != null) {
					for (int i = 0; i < owners.length; i++) {
						if (owners[i] != null && !"".equals(owners[i].trim())) {
							if (!parentOwners.contains(owners[i])) {
								parentOwners.addElement(owners[i]);
							}
						}
					}
				}
				if (parentOwners.size() > 0) {
					loc.setLocParentOwners(parentOwners);
				}
			} catch (AccessDeniedException ade) {
				/*
				 * No access to entity (special security) => this entity is not
				 * added to parent owners
				 */
			}
		} catch (FieldNotInitializedException fnie) {
			/* no entID => no parent owners */
		}

		/*
		 * request geoloc again, if address has been modified
		 */
		Address address = Address.fromBean(loc, "getAddress");
		// When hasChanged reports an edit since load, latitude and longitude become
		// Float.MIN_VALUE and the geocode status is cleared.
		if (address.hasChanged(loc, "getAddressNormalisationStatus",
				"setAddressNormalisationStatus")) {
			loc.setLocLa(Float.MIN_VALUE);
			loc.setLocLo(Float.MIN_VALUE);
			loc.setLocGeoCodeStatusID(null);
		}
	}

	public static void postSave(FlContext context, Object obj)
			throws FrontlineException {
		LocationBean locBean = (LocationBean) obj;

		// Synchronisation des personnes/correspondants affilies a cette localisation vers les serveurs externes
		try {
			// A failure to push the persons is logged and does not stop the rest of postSave.
			SyncManagerParallel.pushContactVectorToExternal(context,locBean.getPersons());
		} catch (FrontlineException e) {
			logger.error(
							"[LocationBeanExtension.postSave()] - Exception in pushContactToExternal(): "
									+ e.toString()
			);
		}

		try {
			locBean.getLocLa();
			locBean.getLocLo();
		} catch (FieldNotInitializedException fnie) {
			/* try to geo localise only if there is an address */
			try {
				Address newAddress = Address.fromBean(locBean, "getAddress");
				/* if there is an address */
				if (!newAddress.isEmpty()
						&& (!StringUtils.isEmpty(newAddress.getAddress1()) || !StringUtils
								.isEmpty(newAddress.getAddress2()))
						&& !StringUtils.isEmpty(newAddress.getCity())
						&& !StringUtils.isEmpty(newAddress.getZipCode())
						&& !StringUtils.isEmpty(newAddress.getCountry())) {
					locBean.updateGeolocalization();
				}
			} catch (Exception e) {
				logger.error("[LocationExtension.postSave] Unable to update geolocation for Location with id="
						+ locBean.getID()
						+ "-"
						+ e.getClass().getName()
						+ " : " + e.getMessage());
				logger.error("STACK TRACE", e);
			}
		}
	}

	public static String toString(FlContext context, Object obj) {
		LocationBean loc = (LocationBean) obj;
		try {
			// An unset name gives an empty string.
			return loc.getLocName();
		} catch (FieldNotInitializedException e) {
			return "";
		}
	}

	public static Address getAddress(FlContext context, Object obj) {
		Address address = new Address();
		// Each field is read separately, so an unset one leaves only that field empty. The country
		// display name is looked up in the dictionary by the country ref ID; if that lookup fails,
		// the ref ID is still kept.
		DataDictionary dico = context.getDataDictionary();
		LocationBean loc = (LocationBean) obj;

		try {
			address.setAddress1(loc.getLocAd1());
		} catch (Exception ex) {
		}
		try {
			address.setAddress2(loc.getLocAd2());
		} catch (Exception ex) {
		}
		try {
			address.setAddress3(loc.getLocAd3());
		} catch (Exception ex) {
		}
		try {
			address.setZipCode(loc.getLocZip());
		} catch (Exception ex) {
		}
		try {
			address.setCity(loc.getLocCity());
		} catch (Exception ex) {
		}
		try {
			address.setCountryRefID(loc.getLocCtrID());
			address.setCountry((String) dico.getRefDisp("Ctr", "Te1", loc
					.getLocCtrID()));
		} catch (Exception ex) {
		}

		return address;
	}

	/**
	 * Writes the three lines, zip, city and country ref ID back to the bean. The country display
	 * name is not stored, so only the ref ID persists.
	 */
	public static void setAddress(Object obj, Address address) {
		LocationBean loc = (LocationBean) obj;
		loc.setLocAd1(address.getAddress1());
		loc.setLocAd2(address.getAddress2());
		loc.setLocAd3(address.getAddress3());
		loc.setLocZip(address.getZipCode());
		loc.setLocCity(address.getCity());
		loc.setLocCtrID(address.getCountryRefID());
	}
}
