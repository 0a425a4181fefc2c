/*
 * Fills a PersonBean with defaults taken from its location and enterprise before the person edit
 * form is shown. initLocation copies a phone number (the location's, else its enterprise's) and
 * sets the location ID. initEnterprise sets the enterprise and, for a new person, the counselor,
 * phone, fax, time zone and country; it also infers the enterprise's email pattern from
 * colleagues' addresses, saves it, and pre-fills an "@domain" mail. preShow publishes the
 * duplicate-detection settings and chooses the country used to format phone numbers, writing that
 * country into the bean as well. All methods read the context from the inherited getContext(), and
 * failed queries become empty vectors or null values.
 */
package com.miriro.frontline.initializers;

import com.miriro.frontline.BasicBean;
import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.EnterpriseBean;
import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.LocationBean;
import com.miriro.frontline.PersonBean;
import com.miriro.frontline.Utils;
import com.miriro.frontline.helper.DoubloonServices;

import java.util.Hashtable;
import java.util.Objects;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * The PersonWriteInitializer class implemented GenericInitializer for the write
 * action.
 */
public class PersonWriteInitializer extends GenericInitializer {
	private final static Log logger = LogFactory
			.getLog(PersonWriteInitializer.class);

	/**
	 * Inits the location.
	 * 
	 * @param request
	 *            the request
	 * @param _bean
	 *            the _bean
	 * @param location
	 *            the location
	 */
	public void initLocation(HttpServletRequest request, BasicBean _bean,
			String location) {
		PersonBean perBean = (PersonBean) _bean;

		FlContext context = this.getContext();
		HttpSession session = request.getSession();

		String[] keys = { "LocPhone", "EntPhone" };

		// The left outer join returns the location's phone and its enterprise's phone in one row,
		// and still returns a row when the location has no enterprise.
		StringBuffer query = new StringBuffer("SELECT LocPhone, EntPhone from "
				+ "Location ");
		query.append("left outer join Enterprise on EntID = LocEntID ");
		query.append("where LocID = ");
		query.append(Utils.formatToSQL(context, location));

		Vector results;
		try {
			results = LocationBean.listSQL(session, keys, query.toString());
		} catch (Exception e) {
			// On failure the phone is left untouched, but the location ID below is still set.
			results = new Vector();
		}
		if (results.size() > 0) {
			Hashtable row = (Hashtable) results.firstElement();

			String newPhone = (String) row.get("LocPhone");
			// The location phone wins. For example, LocPhone null and EntPhone "0102" sets the
			// person's phone to "0102"; if both are null, the existing phone is kept.
			if (newPhone == null) {
				newPhone = (String) row.get("EntPhone");
			}
			if (newPhone != null) {
				perBean.setPerPhone(newPhone);
			}
		}
		perBean.setPerLocID(location);
	}

	/**
	 * Inits the enterprise.
	 * 
	 * @param request
	 *            the request
	 * @param _bean
	 *            the _bean
	 * @param Enterprise
	 *            the ent
	 */
	public void initEnterprise(HttpServletRequest request, BasicBean _bean,
			String Enterprise) {
		PersonBean perBean = (PersonBean) _bean;

		FlContext context = this.getContext();
		HttpSession session = request.getSession();

		// A null argument means the bean's current enterprise is used; a non-null one is written
		// into the bean first.
		if (Enterprise == null) {
			try {
				Enterprise = perBean.getPerEntID();
			} catch (FieldNotInitializedException e) {
				Enterprise = null;
			}
		} else {
			perBean.setPerEntID(Enterprise);
		}

		String mail = null;
		try {
			mail = perBean.getPerMail();
		} catch (FieldNotInitializedException e) {
			mail = null;
		}
		String strActID = (String) session.getAttribute("actorID");

		// Special initialisation for creation
		boolean creation = false;
		// getID throwing FieldNotInitializedException marks a new person; the session's "actorID"
		// then becomes the counselor.
		try {
			perBean.getID();
		} catch (FieldNotInitializedException ex) {
			creation = true;
			perBean.setPerCounselor(strActID);
		}

		// When the request carries initPerLocID, phone and fax are not defaulted from the
		// enterprise below.
		String pPerLocID = Utils.getRequestParameter(context, request,
				"initPerLocID");

		String emailPattern = null;
		String entWeb = null;

		if (Enterprise != null) {
			String[] key = { "EntID", "EntPhone", "EntFax", "EntWeb",
					"EntEmailPattern", "EntTzoID", "EntCtrID" };
			// get phone, fax, web site, email pattern, time zone and country
			// of the enterprise
			String[][] entQuery = { { "EntID = "
					+ Utils.formatToSQL(context, Enterprise) } };

			Vector vectEnt = null;
			try {
				vectEnt = EnterpriseBean.listSummary(context, key, entQuery);
			} catch (Exception e) {
				vectEnt = new Vector();
			}

			// Row values are read only when the enterprise query returned something; otherwise
			// emailPattern stays null and pattern inference runs.
			if (vectEnt != null && vectEnt.isEmpty() == false) {
				Hashtable row = (Hashtable) vectEnt.firstElement();
				emailPattern = (String) row.get("EntEmailPattern");
				entWeb = (String) row.get("EntWeb");
				if (creation == true) {
					perBean.setPerEntID((String) row.get("EntID"));
					if (pPerLocID == null) {
						try {
							// Each getter throws when its field is unset, so an enterprise value
							// only fills a field the person does not already have.
							perBean.getPerPhone();
						} catch (FieldNotInitializedException e) {
							perBean.setPerPhone((String) row.get("EntPhone"));
						}
						try {
							perBean.getPerFax();
						} catch (FieldNotInitializedException e) {
							perBean.setPerFax((String) row.get("EntFax"));
						}
					}
					// time zone and country taken from the enterprise
					perBean.setPerTzoID((String) row.get("EntTzoID"));
					perBean.setPerCtrID((String) row.get("EntCtrID"));

				} // end if (creation == true)
			} // end if (vectEnt ...)

			// Inference runs only when the enterprise has no stored pattern; the first colleague
			// mail that reduces exactly to one of these ten shapes is used.
			if (emailPattern == null || emailPattern.equals("")) {
				Vector possibleLoginPatterns = new Vector();
				possibleLoginPatterns.addElement("FIRST");
				possibleLoginPatterns.addElement("FIRST.NAME");
				possibleLoginPatterns.addElement("FIRST-NAME");
				possibleLoginPatterns.addElement("FIRST_NAME");
				possibleLoginPatterns.addElement("FIRSTNAME");
				possibleLoginPatterns.addElement("NAME");
				possibleLoginPatterns.addElement("INITIAL.NAME");
				possibleLoginPatterns.addElement("INITIAL-NAME");
				possibleLoginPatterns.addElement("INITIAL_NAME");
				possibleLoginPatterns.addElement("INITIALNAME");

				String[] fields = { "PerID",
						"PerFstName", "PerName",
						"PerMail", "PerCrDt" };
				String[][] query = { { "PerEntID = "
						+ Utils.formatToSQL(context, Enterprise) } };
				// Newest colleagues are scanned first, and the loop breaks on the first match, so
				// the most recently created matching person decides the pattern.
				String[] orderBy = { "PerCrDt DESC" };

				Vector persons;
				try {
					persons = PersonBean.listSummary(context, fields, query,
							orderBy);
				} catch (Exception e) {
					persons = new Vector();
				}

				for (int i = 0; i < persons.size(); i++) {
					Hashtable person = (Hashtable) persons.elementAt(i);

					String perFstName = (String) person
							.get("PerFstName");
					String initial = null;
					if (perFstName != null) {
						// Names are normalized the same way before matching: spaces removed,
						// lowercased, accents removed. For example, "Jean Marc" becomes
						// "jeanmarc".
						perFstName = Utils.replace(perFstName, " ", "");
						perFstName = Utils.removeAccents(perFstName
								.toLowerCase());
						if (perFstName.length() > 0) {
							initial = perFstName.substring(0, 1);
						}
					}

					String perName = (String) person.get("PerName");
					if (perName != null) {
						perName = Utils.replace(perName, " ", "");
						perName = Utils.removeAccents(perName.toLowerCase());
					}

					String perMail = (String) person.get("PerMail");
					if (perMail != null && !perMail.equals("")
							&& perMail.indexOf('@') != -1) {
						perMail = perMail.toLowerCase();

						// The local part is rewritten in a fixed order: surname to NAME, then
						// first name to FIRST, then the first-name initial to INITIAL. For
						// example, "anne.martin" with surname "martin" becomes "anne.NAME" after
						// the first step.
						String loginPattern = perMail.substring(0, perMail
								.indexOf('@'));
						if (perName != null) {
							loginPattern = Utils.replace(loginPattern, perName,
									"NAME");
						}
						if (perFstName != null) {
							loginPattern = Utils.replace(loginPattern,
									perFstName, "FIRST");
						}
						if (initial != null) {
							loginPattern = Utils.replace(loginPattern, initial,
									"INITIAL");
						}

						if (possibleLoginPatterns.contains(loginPattern)) {
							// The matched shape keeps the colleague's domain; for example,
							// "FIRST.NAME" plus "@acme.example".
							emailPattern = loginPattern
									+ perMail.substring(perMail.indexOf('@'));

							logger
									.debug("found pattern " + emailPattern);
							break;
						}
					}
				}

				// Storing the pattern on the enterprise means later calls read it from
				// EntEmailPattern and skip the scan; save failures are ignored.
				if (emailPattern != null && !emailPattern.equals("")) {
					try {
						EnterpriseBean ent = new EnterpriseBean(Enterprise,
								context);
						ent.setEntEmailPattern(emailPattern);
						ent.save();
					} catch (Exception e) {
						// Do nothing
					}
				}
			}

			if (mail == null) {
				if (entWeb != null && !"".equals(entWeb)) {
					entWeb = entWeb.toLowerCase();

					if (entWeb.startsWith("http://")) {
						entWeb = entWeb.substring(7);
					}
					if (entWeb.startsWith("https://")) {
						entWeb = entWeb.substring(8);
					}
					if (entWeb.endsWith("/")) {
						entWeb = entWeb.substring(0, entWeb.length() - 1);
					}

					Vector tokens = Utils.explodeList(entWeb, ".");
					if (tokens != null && tokens.size() > 0) {
						// Any first label starting with "www" is dropped, so "www2.acme.example"
						// also becomes "acme.example".
						if (((String) tokens.elementAt(0)).startsWith("www")) {
							tokens.remove(0);
							entWeb = Utils.implodeList(tokens, ".");
						}
					}
					perBean.setPerMail("@" + entWeb);
				}
			}
		}
		// Always set, as "" when no pattern was found or no enterprise is known.
		request.setAttribute("emailPattern",
				(emailPattern == null ? "" : emailPattern));
	}

	/**
	 * Pre show.
	 * 
	 */
	@Override
	public void preShow(HttpServletRequest request, BasicBean _bean) {
		PersonBean perBean = (PersonBean) _bean;
		FlContext context = this.getContext();
		DataDictionary dico = context.getDataDictionary();

		String ctrlDefault = null;
		try {
			// The ID of the reference code "FR" serves as the default country; on failure it stays
			// null.
			ctrlDefault = dico.getRefIdByCode("PerCtrID", "FR");
		} catch (FrontlineException e1) {
			e1.printStackTrace();
		}

		String objID=null;
		
		try {
			objID = dico.getTable("rad", "Per").getID();
		} catch (FrontlineException e) {
			logger.error("ERROR when getting object ID", e);
		}
		
		// The duplicate-field attributes are set only when duplicate detection applies to this
		// object, but HasDoubloon is always set.
		DoubloonServices doubloonServices=DoubloonServices.getInstance(context, objID, true, true, true);
		if(doubloonServices.isObjectHasDoubloon()){
			// Index 0 holds the match-code field names and index 1 their display values.
			Vector[] matchCodeFieldsNameAndDisplay = doubloonServices.initialyseForWrite();
			try {
				request.setAttribute("matchCodeFields",matchCodeFieldsNameAndDisplay[0]);
				request.setAttribute("fieldDisplay",matchCodeFieldsNameAndDisplay[1]);
			} catch (Exception e) {
				logger.error("ERROR", e);
			}
			request.setAttribute("seuils", doubloonServices.getVectThresholds());
		}		
		request.setAttribute("HasDoubloon", doubloonServices.isObjectHasDoubloon());
		
		/**
		 * Country for format telephone
		 */
		String countryIDForFormatTel = null;
		
		// Get SalesModel
		String salesModel;
		// A missing or failing SalesModel parameter is treated as B2C.
		try {
			salesModel = context.getContextParameter("SalesModel");
		} catch (FrontlineException e) {
			salesModel = "B2C"; // Default is B2C
		}
		boolean isB2C = "B2C".equalsIgnoreCase(salesModel);

		//does person has own address
		boolean hasPersonalAddress = false;
		// Any filled address part, or a country different from the default, counts as a personal
		// address.
		if(perBean!=null){
			//test is a piece of address is filled on person
			try {hasPersonalAddress=perBean.getPerAd1()!=null;}catch (FieldNotInitializedException e) {}
			try {hasPersonalAddress=hasPersonalAddress||perBean.getPerAd2()!=null;}catch (FieldNotInitializedException e) {}
			try {hasPersonalAddress=hasPersonalAddress||perBean.getPerAd3()!=null;}catch (FieldNotInitializedException e) {}
			try {hasPersonalAddress=hasPersonalAddress||perBean.getPerZip()!=null;}catch (FieldNotInitializedException e) {}
			try {hasPersonalAddress=hasPersonalAddress||perBean.getPerCity()!=null;}catch (FieldNotInitializedException e) {}
			
			//the country is not default
			try {String ctrID=perBean.getPerCtrID(); hasPersonalAddress=hasPersonalAddress||(ctrID!=null&&!Objects.equals(ctrID, ctrlDefault));}catch (FieldNotInitializedException e) {}
			request.setAttribute("hasPersonalAddress", hasPersonalAddress?"true":"false");
			
			boolean personalAddressDefault=false;
			try {personalAddressDefault=perBean.isPerPersonalAddressDefault();}catch (FieldNotInitializedException e) {}
			request.setAttribute("personalAddressDefault", personalAddressDefault?"true":"false");
			
			// if B2C mode : the use of no personal address is not allowed
			if(isB2C){ personalAddressDefault = true;}
			
			//has person an enterprise
			boolean hasEnterprise = false;
			String pPerEntID="";		
			if(!isB2C){
				// hasEnterprise becomes true whenever the getter does not throw, even if it
				// returns null; in B2C it stays false.
				try {pPerEntID=perBean.getPerEntID();hasEnterprise=true;}catch (FieldNotInitializedException e) {}
			}

			//location
			String perLocID=null;
			try {perLocID=perBean.getPerLocID();} catch (FieldNotInitializedException e) {}

			// Country choice: the person's own country if the personal address is default and
			// filled; otherwise the location's country, or the enterprise's when no location is
			// set; otherwise the "FR" reference.
			if(personalAddressDefault && hasPersonalAddress){
				// use Person address for format telephone only if personal address of the person is default and filled
				String perCtrID=null;
				try{perCtrID=perBean.getPerCtrID(); countryIDForFormatTel = perCtrID;}catch (FieldNotInitializedException e) {}
				
			} else if(hasEnterprise){
				//there is an enterprise, check the enterprise
				String locCtrID=null;
				String entCtrID=null;
				if(perLocID !=null){
					String[] fieldspays = {"LocID" ,"LocCtrID"};
					String[][] querypays = {{"LocID = "+Utils.formatToSQL(context, perLocID)}};
					Vector vectloc = null;
					try{
						vectloc = LocationBean.listSummary(context, fieldspays,querypays);
					}catch(FrontlineException e){
						vectloc=new Vector();
					}
					if(vectloc.size()>0){
						Hashtable loc = (Hashtable) vectloc.elementAt(0);
						locCtrID = (String)loc.get("LocCtrID");
					}
					countryIDForFormatTel = locCtrID;
				}else{
					
					String[] fieldspays = {"EntID" ,"EntCtrID"};
					String[][] querypays = {{"EntID = "+Utils.formatToSQL(context, pPerEntID)}};
					Vector vectpays = null;
					try{
						vectpays = EnterpriseBean.listSummary(context, fieldspays,querypays);
					}catch(FrontlineException e){
						vectpays=new Vector();
					}
					

					if(vectpays.size()>0){
						Hashtable pays = (Hashtable) vectpays.elementAt(0);
						entCtrID = (String)pays.get("EntCtrID");
					}
					countryIDForFormatTel = entCtrID;
				}
	
				// Without a personal address, the person's country is overwritten with the
				// location's country, else the enterprise's, which may be null.
				if(!hasPersonalAddress){
					if (locCtrID!=null) {
						perBean.setPerCtrID(locCtrID);
					}else{
						perBean.setPerCtrID(entCtrID);
					}
				}
			} else { // no enterprise (always the case in B2C mode)
				// use French by default
				try {
					countryIDForFormatTel = dico.getRefIdByCode("PerCtrID", "FR");
				} catch (FrontlineException e) {}
				// The bean country becomes the "FR" ID, or null if that lookup failed.
				perBean.setPerCtrID(countryIDForFormatTel);
			}
		}
		// May be null when no branch resolved a country.
		request.setAttribute("countryIDForFormatTel", countryIDForFormatTel);
	}
}
