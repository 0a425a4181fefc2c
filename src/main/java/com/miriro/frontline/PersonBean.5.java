package com.miriro.frontline;

import com.miriro.frontline.helper.ContextHelper;
import com.miriro.frontline.helper.MultifunctionHelper;
import com.miriro.frontline.helper.custom.LinkHelper;
import com.miriro.frontline.helper.custom.PersonHelper;
import com.miriro.frontline.synchro.SynchronizableContact;
import java.security.SecureRandom;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

import org.apache.axis.utils.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class PersonBean extends BasicBean implements FrontlineLoadable, GenericPerson, SynchronizableContact, GeoLocalizable {
	/**
	 * Logger to log error and messages
	 */
	private static final Log logger = LogFactory.getLog(PersonBean.class);

	private static final SecureRandom KEY_RANDOM = new SecureRandom();

	private static final String KEY_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";

	private static final int KEY_LENGTH = 8;

	/**
	 * Builds an 8-character key from 36 symbols (A-Z, 0-9) using SecureRandom, which gives 36^8 =
	 * 2,821,109,907,456 possible keys. This method does not check whether a key already exists.
	 */
	private static String generateKey() {
		StringBuilder sb = new StringBuilder(KEY_LENGTH);
		for (int i = 0; i < KEY_LENGTH; i++) {
			sb.append(KEY_CHARS.charAt(KEY_RANDOM.nextInt(KEY_CHARS.length())));
		}
		return sb.toString();
	}
	
	private String perID = null;

	
	private String perCivID = null;
	
	private String perFstName = null;
	
	private String perName = null;
	/**
	 * Identifier of parent Entity
	 */
	
	private String perEntID = null;
	/**
	 * Job Title
	 */
	
	private String perTitle = null;
	/**
	 * Identifier of a business Department
	 */
	
	private String perDepID = null;
	/**
	 * Job Function (for simple query)
	 * @miriro.nomenclature e.TABLE_PERSON.PerFct
	 */
	
	private String perFctID = null;
	
	/**
	 * Phone
	 */
	
	private String perPhone = null;
	
	/**
	 * Fax
	 */

	private String perFax = null;
	
	/**
	 * Cell phone
	 */
	
	private String perMobile = null;
	
	/**
	 * Email
	 */
	
	private String perMail = null;
	
	/**
	 * Relationship Status
	 * @miriro.nomenclature e.TABLE_ENTPER.EntRle
	 */
	
	private String perRleID = null;
	
	/**
	 * Available localization
	 * @miriro.nomenclature e.TABLE_PERSON.PerLoc
	 */
	
	private String perLocID = null;
	
	private String perRemarks = null;
	/**
	 * Identifiant de connexion
	 */
	
	private String perLogin = null;
	/**
	 * Password
	 */
	
	private String perPwd = null;
	/**
	 * clef de connexion
	 */
	
	private String perCookie = null;
	
	/** language spoken by foreign IDs
	 * @miriro.nomenclature e.TABLE_PER_LNG_AVAILABLE.LngID
	 * @miriro.multiValue
	 */
	
	private Vector perLngID = null;

	/**
	 * Nationality
	 * @miriro.nomenclature e.TABLE_COUNTRY.CtyID
	 */
	private String perCtyID = null;

	/**
	 * This token is used to shorten the queryString for client access
	 */
	private String perToken = null;
	
	/**
	 * Preference d'affectation de commerciaux à la fiche
	 * @miriro.multiValue
	 */
	
	private Vector perPevID = null;
	private String perImpID = null;
	/**
	 * valid rule to enable the communication for newsletter purpose
	 * @miriro.nomenclature e.TABLE_PER_NEWS.NltID
	 * @miriro.multiValue
	 */
	private Vector perNltID = null;
	
	private Vector perQueID = null;
	/**
	 * Point of Entry, type of contact, who to possibly bring a particular origin
	 * @miriro.nomenclature e.TABLE_PER_SOURCE.PoeID
	 */
	
	private String perPoeID = null;
	/**
	 * linked documents in GED, with category as prefix (named "attachments")
	 * @miriro.multiValue dependency:Vector of String corresponding to the file name in the temp directory
	 */
	private Vector perAttID = null;
	private Vector perAttFileName = null;
	/**
	 * multi-owner specific definition: identifiers of the parent companies for the current contact address
	 * @miriro.multiValue
 	 */
	private Vector perParentOwners = null;
	private String perService = null;
	private String perExternalID = null;
	private String perExtIdChecksum = null;
	private String perCounselor = null;
	
	private String perAddressStatus = null;
	private String perAd1 = null;
	private String perAd2 = null;
	private String perAd3 = null;
	private String perZip = null;
	private String perCity = null;
	private String perCtrID = null;
	private boolean perPersonalAddressDefault = false;
	private boolean perBlackList = false;
	private boolean perDoubloon = false;
	private String perScoringX = null;
	private String perScoringY = null;
	/**
	 * Float.MIN_VALUE is the smallest positive float, not a negative number, so this "no value"
	 * marker sits just above zero. It is also set by populateStandardsFromRS whenever the column
	 * is SQL NULL, so any check for a missing value must compare against it exactly.
	 */
	private float perMktPressure = Float.MIN_VALUE;
	private int perDeltaMktPress = Integer.MIN_VALUE;
	private float perPRP = Float.MIN_VALUE;
	private Date perDDC = null;
	
	private String perCreID = null;
	private String perModID = null;
	private Date perCrDt = null;
	private Date perUpd = null;
	private String perMatchCode = null;
	/**
	 * Integer.MIN_VALUE marks "no value" for the int fields. populateStandardsFromRS sets it back
	 * whenever the column is SQL NULL, so a real 0 and a missing value stay distinct.
	 */
	private int perMbm = Integer.MIN_VALUE;
	private int perMbs = Integer.MIN_VALUE;
	private float perMtInvest = Float.MIN_VALUE;
	private int perDeltaInvest = Integer.MIN_VALUE;
	private String perTzoID = null;
	private String perLngPrinc = null;
	private int perMailStatus = Integer.MIN_VALUE;
	private int perFaxStatus = Integer.MIN_VALUE;
	private int perMobileStatus = Integer.MIN_VALUE;
	private String perFld1 = null;
	private String perFld2 = null;
	private String perFld3 = null;
	private String perFld4 = null;
	private String perFld5 = null;
	private String perFld6 = null;
	private String perFld7 = null;
	private String perFld8 = null;
	private String perFld9 = null;
	private String perFld10 = null;
	private String perFctParentID = null;
	
	private int perFctOrder = Integer.MIN_VALUE;

	
	private Date perFctEntryDt = null;
	
	private Date perFctExitDt = null;
	
	private boolean perFctIsActive = false;
	private String perFctAddressType = null;
	private String perFctSiteType = null;
	private float perLa = Float.MIN_VALUE;
	private float perLo = Float.MIN_VALUE;
	private String perGeoCodeStatusID = null;
	private String perMobileCreationStateID = null;
	private Vector perPartitionID = null;
	
	@Override
	public void populateStandardsFromRS(ResultSet rs) throws SQLException,
			FrontlineException {
		DataDictionary dico = getContext().getDataDictionary();
		// String columns are trimmed, and SQL NULL stays null, so trailing padding from
		// fixed-width columns never reaches the bean.
		this.perRemarks = rs.getString("PerRemarks");
		this.perRemarks = (this.perRemarks == null) ? null : this.perRemarks.trim();
		this.perLogin = rs.getString("PerLogin");
		this.perLogin = (this.perLogin == null) ? null : this.perLogin.trim();
		this.perPwd = rs.getString("PerPwd");
		this.perPwd = (this.perPwd == null) ? null : this.perPwd.trim();
		this.perCookie = rs.getString("PerCookie");
		this.perCookie = (this.perCookie == null) ? null : this.perCookie.trim();
		try {
			// The multi-value fields are read with rs.getString("PerID") rather than this.perID,
			// because perID is only assigned further down. Moving the perID assignment therefore
			// does not affect these lookups.
			this.perLngID = dbGetMultival(dico.getFieldByName("PerLngID"), rs.getString("PerID"));
		} catch (FrontlineException ex) {
			// A FrontlineException is rethrown with the field name added. Any other exception is
			// wrapped with its class name and message only, so its stack trace is not carried
			// over.
			throw new FrontlineException("[PersonBean.populateFromRS()] unable to retrieve multival value for field PerLngID (" + ex.getMessage() + ")");
		} catch (Exception ex) {
			throw new FrontlineException("[PersonBean.populateFromRS()] unknown exception on retrieving field PerLngID (" + ex.getClass().getName() + " : " + ex.getMessage() + ")");
		}
		this.perLngPrinc = rs.getString("PerLngPrinc");
		this.perLngPrinc = (this.perLngPrinc == null) ? null : this.perLngPrinc.trim();
		this.perToken = rs.getString("PerToken");
		this.perToken = (this.perToken == null) ? null : this.perToken.trim();
		try {
			this.perPevID = dbGetMultival(dico.getFieldByName("PerPevID"), rs.getString("PerID"));
		} catch (FrontlineException ex) {
			throw new FrontlineException("[PersonBean.populateFromRS()] unable to retrieve multival value for field PerPevID (" + ex.getMessage() + ")");
		} catch (Exception ex) {
			throw new FrontlineException("[PersonBean.populateFromRS()] unknown exception on retrieving field PerPevID (" + ex.getClass().getName() + " : " + ex.getMessage() + ")");
		}
		this.perCreID = rs.getString("PerCreID");
		this.perCreID = (this.perCreID == null) ? null : this.perCreID.trim();
		this.perModID = rs.getString("PerModID");
		this.perModID = (this.perModID == null) ? null : this.perModID.trim();
		// getTimestamp returns null for SQL NULL, so these dates need no sentinel value.
		this.perCrDt = rs.getTimestamp("PerCrDt");
		this.perUpd = rs.getTimestamp("PerUpd");
		this.perMbm = rs.getInt("PerMbm");
		this.perMbm = rs.wasNull() ? Integer.MIN_VALUE : this.perMbm;
		this.perMbs = rs.getInt("PerMbs");
		this.perMbs = rs.wasNull() ? Integer.MIN_VALUE : this.perMbs;
		this.perMatchCode = rs.getString("PerMatchCode");
		this.perMatchCode = (this.perMatchCode == null) ? null : this.perMatchCode.trim();
		this.perTzoID = rs.getString("PerTzoID");
		this.perTzoID = (this.perTzoID == null) ? null : this.perTzoID.trim();
		this.perImpID = rs.getString("PerImpID");
		this.perImpID = (this.perImpID == null) ? null : this.perImpID.trim();
		this.perID = rs.getString("PerID");
		this.perID = (this.perID == null) ? null : this.perID.trim();
		this.perDepID = rs.getString("PerDepID");
		this.perDepID = (this.perDepID == null) ? null : this.perDepID.trim();
		this.perPhone = rs.getString("PerPhone");
		this.perPhone = (this.perPhone == null) ? null : this.perPhone.trim();
		this.perFax = rs.getString("PerFax");
		this.perFax = (this.perFax == null) ? null : this.perFax.trim();
		this.perMobile = rs.getString("PerMobile");
		this.perMobile = (this.perMobile == null) ? null : this.perMobile.trim();
		this.perMail = rs.getString("PerMail");
		this.perMail = (this.perMail == null) ? null : this.perMail.trim();
		this.perRleID = rs.getString("PerRleID");
		this.perRleID = (this.perRleID == null) ? null : this.perRleID.trim();
		this.perLocID = rs.getString("PerLocID");
		this.perLocID = (this.perLocID == null) ? null : this.perLocID.trim();
		this.perCtyID = rs.getString("PerCtyID");
		this.perCtyID = (this.perCtyID == null) ? null : this.perCtyID.trim();
		try {
			this.perNltID = dbGetMultival(dico.getFieldByName("PerNltID"), rs.getString("PerID"));
		} catch (FrontlineException ex) {
			throw new FrontlineException("[PersonBean.populateFromRS()] unable to retrieve multival value for field PerNltID (" + ex.getMessage() + ")");
		} catch (Exception ex) {
			throw new FrontlineException("[PersonBean.populateFromRS()] unknown exception on retrieving field PerNltID (" + ex.getClass().getName() + " : " + ex.getMessage() + ")");
		}
		this.perCivID = rs.getString("PerCivID");
		this.perCivID = (this.perCivID == null) ? null : this.perCivID.trim();
		this.perName = rs.getString("PerName");
		this.perName = (this.perName == null) ? null : this.perName.trim();
		this.perFstName = rs.getString("PerFstName");
		this.perFstName = (this.perFstName == null) ? null : this.perFstName.trim();
		this.perEntID = rs.getString("PerEntID");
		this.perEntID = (this.perEntID == null) ? null : this.perEntID.trim();
		this.perFctID = rs.getString("PerFctID");
		this.perFctID = (this.perFctID == null) ? null : this.perFctID.trim();
		this.perTitle = rs.getString("PerTitle");
		this.perTitle = (this.perTitle == null) ? null : this.perTitle.trim();
		try {
			this.perAttID = dbGetMultival(dico.getFieldByName("PerAttID"), rs.getString("PerID"));
		} catch (FrontlineException ex) {
			throw new FrontlineException("[PersonBean.populateFromRS()] unable to retrieve multival value for field PerAttID (" + ex.getMessage() + ")");
		} catch (Exception ex) {
			throw new FrontlineException("[PersonBean.populateFromRS()] unknown exception on retrieving field PerAttID (" + ex.getClass().getName() + " : " + ex.getMessage() + ")");
		}
		try {
			this.perAttFileName = dbGetMultival(dico.getFieldByName("PerAttFileName"), rs.getString("PerID"));
		} catch (FrontlineException ex) {
			throw new FrontlineException("[PersonBean.populateFromRS()] unable to retrieve multival value for field PerAttFileName (" + ex.getMessage() + ")");
		} catch (Exception ex) {
			throw new FrontlineException("[PersonBean.populateFromRS()] unknown exception on retrieving field PerAttFileName (" + ex.getClass().getName() + " : " + ex.getMessage() + ")");
		}
		try {
			this.perParentOwners = dbGetMultival(dico.getFieldByName("PerParentOwners"), rs.getString("PerID"));
		} catch (FrontlineException ex) {
			throw new FrontlineException("[PersonBean.populateFromRS()] unable to retrieve multival value for field PerParentOwners (" + ex.getMessage() + ")");
		} catch (Exception ex) {
			throw new FrontlineException("[PersonBean.populateFromRS()] unknown exception on retrieving field PerParentOwners (" + ex.getClass().getName() + " : " + ex.getMessage() + ")");
		}
		try {
			this.perQueID = dbGetMultival(dico.getFieldByName("PerQueID"), rs.getString("PerID"));
		} catch (FrontlineException ex) {
			throw new FrontlineException("[PersonBean.populateFromRS()] unable to retrieve multival value for field PerQueID (" + ex.getMessage() + ")");
		} catch (Exception ex) {
			throw new FrontlineException("[PersonBean.populateFromRS()] unknown exception on retrieving field PerQueID (" + ex.getClass().getName() + " : " + ex.getMessage() + ")");
		}
		this.perPoeID = rs.getString("PerPoeID");
		this.perPoeID = (this.perPoeID == null) ? null : this.perPoeID.trim();
		this.perService = rs.getString("PerService");
		this.perService = (this.perService == null) ? null : this.perService.trim();
		this.perExternalID = rs.getString("PerExternalID");
		this.perExternalID = (this.perExternalID == null) ? null : this.perExternalID.trim();
		this.perExtIdChecksum = rs.getString("PerExtIdChecksum");
		this.perExtIdChecksum = (this.perExtIdChecksum == null) ? null : this.perExtIdChecksum.trim();
		this.perCounselor = rs.getString("PerCounselor");
		this.perCounselor = (this.perCounselor == null) ? null : this.perCounselor.trim();
		this.perAddressStatus = rs.getString("PerAddressStatus");
		this.perAddressStatus = (this.perAddressStatus == null) ? null : this.perAddressStatus.trim();
		this.perAd1 = rs.getString("PerAd1");
		this.perAd1 = (this.perAd1 == null) ? null : this.perAd1.trim();
		this.perAd2 = rs.getString("PerAd2");
		this.perAd2 = (this.perAd2 == null) ? null : this.perAd2.trim();
		this.perAd3 = rs.getString("PerAd3");
		this.perAd3 = (this.perAd3 == null) ? null : this.perAd3.trim();
		this.perZip = rs.getString("PerZip");
		this.perZip = (this.perZip == null) ? null : this.perZip.trim();
		this.perCity = rs.getString("PerCity");
		this.perCity = (this.perCity == null) ? null : this.perCity.trim();
		this.perCtrID = rs.getString("PerCtrID");
		this.perCtrID = (this.perCtrID == null) ? null : this.perCtrID.trim();
		// getBoolean returns false for SQL NULL, so a missing flag is read as false.
		this.perPersonalAddressDefault = rs.getBoolean("PerPersonalAddressDefault");
		this.perBlackList = rs.getBoolean("PerBlackList");
		this.perDoubloon = rs.getBoolean("PerDoubloon");
		this.perScoringX = rs.getString("PerScoringX");
		this.perScoringX = (this.perScoringX == null) ? null : this.perScoringX.trim();
		this.perScoringY = rs.getString("PerScoringY");
		this.perScoringY = (this.perScoringY == null) ? null : this.perScoringY.trim();
		this.perMktPressure = rs.getFloat("PerMktPressure");
		this.perMktPressure = rs.wasNull() ? Float.MIN_VALUE : this.perMktPressure;
		this.perDeltaMktPress = rs.getInt("PerDeltaMktPress");
		this.perDeltaMktPress = rs.wasNull() ? Integer.MIN_VALUE : this.perDeltaMktPress;
		this.perPRP = rs.getFloat("PerPRP");
		this.perPRP = rs.wasNull() ? Float.MIN_VALUE : this.perPRP;
		this.perDDC = rs.getTimestamp("PerDDC");
		this.perMtInvest = rs.getFloat("PerMtInvest");
		this.perMtInvest = rs.wasNull() ? Float.MIN_VALUE : this.perMtInvest;
		this.perDeltaInvest = rs.getInt("PerDeltaInvest");
		this.perDeltaInvest = rs.wasNull() ? Integer.MIN_VALUE : this.perDeltaInvest;
		this.perMailStatus = rs.getInt("PerMailStatus");
		this.perMailStatus = rs.wasNull() ? Integer.MIN_VALUE : this.perMailStatus;
		this.perFaxStatus = rs.getInt("PerFaxStatus");
		this.perFaxStatus = rs.wasNull() ? Integer.MIN_VALUE : this.perFaxStatus;
		this.perMobileStatus = rs.getInt("PerMobileStatus");
		this.perMobileStatus = rs.wasNull() ? Integer.MIN_VALUE : this.perMobileStatus;
		this.perFld1 = rs.getString("PerFld1");
		this.perFld1 = (this.perFld1 == null) ? null : this.perFld1.trim();
		this.perFld2 = rs.getString("PerFld2");
		this.perFld2 = (this.perFld2 == null) ? null : this.perFld2.trim();
		this.perFld3 = rs.getString("PerFld3");
		this.perFld3 = (this.perFld3 == null) ? null : this.perFld3.trim();
		this.perFld4 = rs.getString("PerFld4");
		this.perFld4 = (this.perFld4 == null) ? null : this.perFld4.trim();
		this.perFld5 = rs.getString("PerFld5");
		this.perFld5 = (this.perFld5 == null) ? null : this.perFld5.trim();
		this.perFld6 = rs.getString("PerFld6");
		this.perFld6 = (this.perFld6 == null) ? null : this.perFld6.trim();
		this.perFld7 = rs.getString("PerFld7");
		this.perFld7 = (this.perFld7 == null) ? null : this.perFld7.trim();
		this.perFld8 = rs.getString("PerFld8");
		this.perFld8 = (this.perFld8 == null) ? null : this.perFld8.trim();
		this.perFld9 = rs.getString("PerFld9");
		this.perFld9 = (this.perFld9 == null) ? null : this.perFld9.trim();
		this.perFld10 = rs.getString("PerFld10");
		this.perFld10 = (this.perFld10 == null) ? null : this.perFld10.trim();
		this.perFctParentID = rs.getString("PerFctParentID");
		this.perFctParentID = (this.perFctParentID == null) ? null : this.perFctParentID.trim();
		this.perFctAddressType = rs.getString("PerFctAddressType");
		this.perFctAddressType = (this.perFctAddressType == null) ? null : this.perFctAddressType.trim();
		this.perFctSiteType = rs.getString("PerFctSiteType");
		this.perFctSiteType = (this.perFctSiteType == null) ? null : this.perFctSiteType.trim();
		this.perFctOrder = rs.getInt("PerFctOrder");
		this.perFctOrder = rs.wasNull() ? Integer.MIN_VALUE : this.perFctOrder;
		this.perFctEntryDt = rs.getTimestamp("perFctEntryDt");
		this.perFctExitDt = rs.getTimestamp("PerFctExitDt");
		this.perFctIsActive = rs.getBoolean("PerFctIsActive");
		// Unlike most string columns, this value is stored as returned, without trimming.
		this.perGeoCodeStatusID = rs.getString("PerGeoCodeStatusID");
		this.perLa = rs.getFloat("PerLa");
		this.perLa = rs.wasNull() ? Float.MIN_VALUE : this.perLa;
		this.perLo = rs.getFloat("PerLo");
		this.perLo = rs.wasNull() ? Float.MIN_VALUE : this.perLo;
		this.perMobileCreationStateID = rs.getString("PerMobileCreationStateID");
		try {
			this.perPartitionID = dbGetMultival(dico.getFieldByName("PerPartitionID"), rs.getString("PerID"));
		} catch (FrontlineException ex) {
			throw new FrontlineException("[PersonBean.populateFromRS()] unable to retrieve multival value for field PerPartitionID (" + ex.getMessage() + ")");
		} catch (Exception ex) {
			throw new FrontlineException("[PersonBean.populateFromRS()] unknown exception on retrieving field PerPartitionID (" + ex.getClass().getName() + " : " + ex.getMessage() + ")");
		}
	}
	@Override
	protected void postDelete() throws FrontlineException {
		// reaffect the functions to a new fct parent
		@SuppressWarnings("unchecked")
		Vector<String> listFunctions = (Vector<String>) getExternalData("listFunctions");
		if (listFunctions != null && listFunctions.size()>0) {
			// The remaining functions are reparented to the first ID in the list, and that
			// function becomes its own parent. A null or empty list leaves everything unchanged.
			MultifunctionHelper.changeParentOfFunctions(
					this.context, listFunctions, listFunctions.elementAt(0));
		}
		
		// delete attached records
		String deletedPerID = (String) getExternalData("deletedPerID");
		// Related links are deleted only when "deletedPerID" was put in external data and is
		// neither null nor empty.
		if (!StringUtils.isEmpty(deletedPerID)) {
			logger.debug("deletedEntID:" + deletedPerID);
			LinkHelper.deleteAllRelatedLinks(context, deletedPerID);
		}	
	}
	@Override
	protected void postLoad() throws FrontlineException {
		
		
	}
	@Override
	protected void postSave() throws FrontlineException {
		// Manage the cookie and token field
		boolean hasChanged = false;
		
		// The cookie and token are generated only when they are null, so a value that is already
		// set is never replaced by a save.
		if (this.perCookie == null) {
			hasChanged = true;
			this.perCookie = generateKey();
		}
		if (this.perToken == null) {
			hasChanged = true;
			this.perToken = generateKey();
		}
		if (hasChanged) {
			// The generated keys are written with a separate UPDATE keyed on perID, so this must
			// run after the row exists.
			String sqlQuery = "Update PERSON set PerCookie=" + Utils.formatToSQL(context, this.perCookie) + ", PerToken="+Utils.formatToSQL(context, this.perToken)+" where PerID="+Utils.formatToSQL(context, this.perID);
			try {
				// A failed update is only logged. The bean keeps the new keys even though the row
				// may not have them. Because the fields are no longer null, the next save will not
				// write them again.
				PersonHelper.runSQLQueryUpdate(context, sqlQuery);
			} catch (FrontlineException ex) {
				logger.error("Failed in updating Person cokie and or token. Person id:[" + this.perID + "] ", ex);
			}

		}					

		if (ContextHelper.hasMultifunction(getContext())) {
			// Only the first postSave on this bean runs the multifunction logic below, for as long
			// as the "firstPass" external data stays set. A later save of the same bean skips it.
			Integer firstPass = (Integer)getExternalData("firstPass");
			if (firstPass == null) {
				this.putExternalData("firstPass", 1);
				//set fctParentID
				Integer mode = (Integer) this.getExternalData("mode");
				MultifunctionHelper multifonctionHelper = new MultifunctionHelper(this);
				if (mode != null) {
					// The mode comes from external data: 0 sets the function parent, while 1 and 2
					// both replicate the individual's info onto the function. A null or any other
					// value does nothing.
					switch (mode) {
						case 0: // 0 : ajout individu
							multifonctionHelper.updatePerFctParentID();
							break;
						case 1: // 1: ajout fonction
							multifonctionHelper.replicateNewIndividualInfoOnFunction();
							break;
						case 2: // 2: ajout fonction par réplication
							multifonctionHelper.replicateNewIndividualInfoOnFunction();
							break;
						default:
							break;
					}
				}
				
				//verify parent
				Boolean isParentActive = null;
				String disabledID = null;
				// perID must be non-null here. When the contact is not its own parent, the
				// parent's active flag is looked up. When it is its own parent, the flag is forced
				// to false, so the reparenting block below always runs for a self-parented
				// contact.
				if (!perID.equals(perFctParentID)) {
					isParentActive = (Boolean) this.lookup(context, "PerFctIsActive",	this.perFctParentID);
					disabledID = this.perFctParentID;
				} else {
					// let's force the inactivity of the parent
					isParentActive = new Boolean(false);
					disabledID = perID;
				}
				// The reparenting also runs when the contact is its own parent and its active box
				// was unticked, even if the stored parent flag had been true.
				if (!isParentActive || (perID.equals(perFctParentID) && !isPerFctIsActive())) {
					// if the perFctIsActive box was unticked
					// and if the contact was its own parent,
					// an other parent is necessary even if it wasn't false previously 
					
					// parent not anymore active
					// update parent of the functions
					Vector<String> listFunctionsIDs = new Vector<String>();
					Vector<?> listFunctions = MultifunctionHelper.getFunctionsByParentID(this.session, context, disabledID, false, false);
					String nextFctParentID = null;
					/* if only one function, isActive should be forced */
					if(listFunctions.size() == 1){
						nextFctParentID = this.perFctParentID;
					} else {
						// The first active function in list order becomes the new parent. Every
						// function ID is collected so that all of them can be moved under it. If
						// none is active, nextFctParentID stays null and nothing is changed.
						for (int i=0;i<listFunctions.size();i++) {
							Hashtable currPerson = (Hashtable) listFunctions.elementAt(i);
							listFunctionsIDs.add((String)currPerson.get("PerID"));
							Boolean isActive = (Boolean)currPerson.get("PerFctIsActive");
							if (null == nextFctParentID && isActive) {
								nextFctParentID = (String)currPerson.get("PerID");
							}
						}
					}
					if (nextFctParentID != null) {
						// The new parent is set only on this bean's field here. It is not written
						// back to the database in this method.
						this.setPerFctParentID(nextFctParentID);
						if (listFunctions != null && listFunctions.size()>0) {
							//update parent for functions of the disabled person
							MultifunctionHelper.changeParentOfFunctions(this.context, listFunctionsIDs, nextFctParentID);
						}
					}
				}
			}
		} else {
			// Without multifunction support, the function parent is set only when it is still
			// null. An existing parent is never recomputed here.
			if (this.perFctParentID == null) {
				MultifunctionHelper multifonctionHelper = new MultifunctionHelper(this);
				multifonctionHelper.updatePerFctParentID();
			}
		}
	}
}
