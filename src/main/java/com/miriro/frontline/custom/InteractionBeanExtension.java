/*
 * Lifecycle hooks and address mapping for interactions. postLoad snapshots the address, the state
 * ID and the correspondent list into the bean's external data. preSave and postSave compare
 * current values against those snapshots to clear the geolocation when the address text changed,
 * to recompute the destination entity and person from the correspondents, and to raise a process
 * state-change event. postSave also pushes the interaction to external systems unless the sync
 * manager itself saved it, and postDelete propagates deletions outward. getAddress and setAddress
 * map the single place field to and from an Address.
 */
package com.miriro.frontline.custom;

import com.miriro.frontline.AccessDeniedException;
import com.miriro.frontline.CorrespondentBean;
import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.InteractionBean;
import com.miriro.frontline.Utils;
import com.miriro.frontline.services.FlServiceException;
import com.miriro.frontline.services.addressnormalisation.Address;
import com.miriro.frontline.synchro.SyncManagerParallel;

import java.util.Vector;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Custom entry points for InteractionBean.
 * 
 */

public class InteractionBeanExtension {
	
	private static final Log logger = LogFactory.getLog(InteractionBeanExtension.class);

	public static void preSave(FlContext context, Object obj) throws FrontlineException {
		InteractionBean inter = (InteractionBean) obj;
		try {
			// address updated => reinitialize GeoLaLong
			Address address = Address.fromBean(inter, "getAddress");
			Address oldAddress = (Address) inter.getExternalData("__address");
			if (address != null && oldAddress != null) {
				// The texts are compared case-insensitively with every space removed, so "1 Main
				// St" and "1main st" count as equal and keep the stored coordinates. Any other
				// difference resets latitude and longitude to Float.MIN_VALUE and clears the
				// geocode status. Nothing is reset when either the current or the stored address
				// is null.
				if (!address
						.getFullAddress()
						.toLowerCase()
						.replace(" ", "")
						.equals(oldAddress.getFullAddress().toLowerCase()
								.replace(" ", ""))) {
					inter.setIntLa(Float.MIN_VALUE);
					inter.setIntLo(Float.MIN_VALUE);
					inter.setIntGeoCodeStatusID(null);
				}
			}
		} catch (FlServiceException e) {
		}

		Vector<String> correspondentList = null;
		try {
			// A missing or wrongly typed correspondent field leaves the list null.
			correspondentList = inter.getIntCorID();
		} catch (FieldNotInitializedException e) {
		}
		catch (java.lang.ClassCastException cce) {
		}
		// The list is compared by reference with the one stored at postLoad, so this block runs
		// unless the getter returns that same object. A null list with no snapshot skips it.
		if (correspondentList != inter.getExternalData("__IntCorID")) {
			String intDestEntID = null;
			try {
				intDestEntID = (String) inter.getProperty("IntDestEntID");
			} catch (FieldNotInitializedException e) {
			}
			String intDestPerID = null;
			try {
				intDestPerID = (String) inter.getProperty("IntDestPerID");
			} catch (FieldNotInitializedException e) {
			}

			/* take the destination from the first correspondent that has one */
			if (correspondentList != null) {
				// The loop runs only while both destination IDs are still null. An entity or
				// person ID that is already set is therefore kept and written back as is.
				// Otherwise the first correspondent that yields either ID ends the loop, after
				// both of its IDs have been read.
				for (int i = 0; i < correspondentList.size()
						&& intDestEntID == null && intDestPerID == null; i++) {
					try {
						// Each correspondent is loaded through the current context; one the user
						// may not read throws AccessDeniedException and is skipped.
						CorrespondentBean correspondent = new CorrespondentBean(
								correspondentList.get(i), context);
						try {
							intDestEntID = correspondent.getCorEntID();
						} catch (FieldNotInitializedException e) {
						}
						try {
							intDestPerID = correspondent.getCorPerID();
						} catch (FieldNotInitializedException e) {
						}
					} catch (AccessDeniedException e) {
					}
				}
			}

			// Both properties are written even when null, so a destination is cleared when no
			// correspondent supplies one.
			inter.setProperty("IntDestEntID", intDestEntID);
			inter.setProperty("IntDestPerID", intDestPerID);
		}
	}

	public static void postLoad(FlContext context, Object obj)
			throws FrontlineException {
		InteractionBean interaction = (InteractionBean) obj;

		try {
			/* transfer address attributes */
			Address address = Address.fromBean(interaction, "getAddress");

			/* save current Address values in externalData */
			address.saveAddress(interaction, "getAddressNormalisationStatus",
					"setAddressNormalisationStatus");
		} catch (FlServiceException e) {
		}

		/***************************************************************************/
		/* save current StiID in externalData to see if State is modified in save */
		/***************************************************************************/
		try {
			// postSave compares this state ID snapshot with the current one. When the state was
			// never set, no snapshot is stored and no state-change event can fire.
			interaction.putExternalData("__IntStiID",
					interaction.getIntStiID());
		} catch (FieldNotInitializedException fne) {
		}

		/***************************************************************************/
		/* save current CorID in externalData */
		/***************************************************************************/
		try {
			// preSave checks the correspondent list against this stored object by reference.
			interaction.putExternalData("__IntCorID",
					interaction.getIntCorID());
		} catch (FieldNotInitializedException fne) {
		}

	}

	public static String toString(FlContext context, Object obj) {
		InteractionBean inter = (InteractionBean) obj;
		String result = "";
		try {
			// The subject is passed through Utils.formatToWeb with a false flag; an unset subject
			// gives "".
			result = Utils.formatToWeb(inter.getIntSubject(), false);
		} catch (FieldNotInitializedException fnie) {
		}
		return result;
	}

	/**
	 * Always returns true, so in postSave only the "SaveFromSyncManager" marker decides whether
	 * the interaction is pushed.
	 */
	public static boolean hasSynchFieldsChanged(InteractionBean iBean) {
			return true;
	}

	public static void postSave(FlContext context, Object obj)
			throws FrontlineException {
		InteractionBean iBean = (InteractionBean) obj;
		if ((hasSynchFieldsChanged(iBean) && iBean
				.getExternalData("SaveFromSyncManager") == null)) {
			/* Soit on vient d'etre cree */
			/* Soit on vient d'etre modifie et non par l'admin de synchro */
			/* => il faut mettre a jour tous les clients */
			try {
				SyncManagerParallel
						.pushInteractionToExternal(context, iBean);
			} catch (FrontlineException e) {
				logger.error("Error pushing interaction to external", e);
			}
		}
		try {
			// Reading the coordinates is only a probe: FieldNotInitializedException from either
			// getter means there is no position yet. Geolocation is then attempted only when the
			// place text is non-empty, and its failures are logged with the bean ID, never
			// rethrown.
			iBean.getIntLa();
			iBean.getIntLo();
		} catch (FieldNotInitializedException fnie) {
			/* try to geo localise only if there is an address */
			try {
				Address newAddress = Address.fromBean(iBean, "getAddress");
				if (newAddress != null
						&& !StringUtils.isEmpty(newAddress.getFullAddress())) {
					iBean.updateGeolocalization();
				}
			} catch (Exception e) {
				logger.error("[InteractionBeanExtension.postSave] Unable to update geolocation for Interaction with id="
						+ iBean.getID()
						+ "-"
						+ e.getClass().getName()
						+ " : "
						+ e.getMessage());
				logger.error("STACK TRACE", e);
			}
		}
		
		// if state has changed
		// generate an event
		String processIntanceID = null;
		try {
			processIntanceID = iBean.getIntProcessInstanceID();
		} catch (FieldNotInitializedException fnie) {
		}
		
		// The process rule manager is notified only when a state ID was captured at load, that ID
		// differs from the current one, and the interaction belongs to a process instance.
		if(iBean.getExternalData("__IntStiID") != null && 
				!StringUtils.equals((String) iBean.getExternalData("__IntStiID"),iBean.getIntStiID())
				&& processIntanceID != null) {
			
			context.getProcessRuleManager().interactionStateChange(iBean.getID());

			
		}

	}

	public static void postDelete(FlContext context, Object obj)
			throws FrontlineException {
		InteractionBean intObj = (InteractionBean) obj;
		// Deletions marked with "DelFromENM" are not sent back out. Otherwise the external ID and
		// sender are read from external data, and a failure is logged without stopping the delete.
		if (intObj.getExternalData("DelFromENM") == null) {
			/* Propagation des interactions supprimees vers l'externe */
			try {
				
				SyncManagerParallel.deleteExternalInteraction(context,
						(String) intObj.getExternalData("IntID"),
						(String) intObj.getExternalData("IntEmetteur"));
			} catch (FrontlineException e) {
				logger.error("Error deleting external interaction: "
						+ e.getMessage());
			}
		}
	}

	/**
	 * Only the full-address field is filled, from the place text. A missing place yields an empty
	 * Address, never null.
	 */
	public static Address getAddress(FlContext context, Object obj) {
		Address address = new Address();
		InteractionBean inter = (InteractionBean) obj;

		try {
			address.setFullAddress(inter.getIntPlace());
		} catch (Exception ex) {
		}

		return address;
	}

	public static void setAddress(Object obj, Address address) {
		InteractionBean inter = (InteractionBean) obj;
		// Stores the whole address, as its toString text, in the place field.
		inter.setIntPlace(address.toString());
	}
}
