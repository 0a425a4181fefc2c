package com.miriro.frontline;
import com.miriro.frontline.helper.GeolocalizationHelper;
import com.miriro.frontline.services.FlServiceException;
import com.miriro.frontline.services.GeolocalizationException;
import com.miriro.frontline.synchro.SynchronizableContact;
import java.util.Date;
import java.util.Vector;

/**
 * Person record whose getters throw FieldNotInitializedException for unset values, while the
 * geolocation (GL) getters never throw and return "" or a sentinel instead.
 */
public class PersonBean extends BasicBean implements FrontlineLoadable, GenericPerson, SynchronizableContact, GeoLocalizable {
	/**
	 * setPerFld1
	 * @param newPerFld1
	 */
	public void setPerFld1 (String newPerFld1) {
		// Surrounding whitespace is trimmed and a blank value is stored as null, so the getter
		// reports it as unset. This rule holds for every String setter in this class.
		if (newPerFld1 == null || "".equals (newPerFld1.trim ())) {
			this.perFld1 = null;
		}
		else {
			this.perFld1 = newPerFld1.trim ();
		}
	}
	
	/**
	 * getPerFld1
	 * @return
	 * @throws FieldNotInitializedException
	 */
	public String getPerFld1 () throws FieldNotInitializedException {
		// An empty value is treated like null and reset to null before the exception, so callers
		// never receive "" from this getter. Every String getter here follows the same rule.
		if (this.perFld1 == null || "".equals (this.perFld1)) {
			this.perFld1 = null;
			throw new FieldNotInitializedException ("PerFld1");
		}
		return (this.perFld1);
	}
	
	/**
	 * setPerFld2
	 * @param newPerFld2
	 */
	public void setPerFld2 (String newPerFld2) {
		if (newPerFld2 == null || "".equals (newPerFld2.trim ())) {
			this.perFld2 = null;
		}
		else {
			this.perFld2 = newPerFld2.trim ();
		}
	}
	
	/**
	 * getPerFld2
	 * @return
	 * @throws FieldNotInitializedException
	 */
	public String getPerFld2 () throws FieldNotInitializedException {
		if (this.perFld2 == null || "".equals (this.perFld2)) {
			this.perFld2 = null;
			throw new FieldNotInitializedException ("PerFld2");
		}
		return (this.perFld2);
	}
	
	/**
	 * setPerFld3
	 * @param newPerFld3
	 */
	public void setPerFld3 (String newPerFld3) {
		if (newPerFld3 == null || "".equals (newPerFld3.trim ())) {
			this.perFld3 = null;
		}
		else {
			this.perFld3 = newPerFld3.trim ();
		}
	}
	
	/**
	 * getPerFld3
	 * @return
	 * @throws FieldNotInitializedException
	 */
	public String getPerFld3 () throws FieldNotInitializedException {
		if (this.perFld3 == null || "".equals (this.perFld3)) {
			this.perFld3 = null;
			throw new FieldNotInitializedException ("PerFld3");
		}
		return (this.perFld3);
	}
	
	/**
	 * setPerFld4
	 * @param newPerFld4
	 */
	public void setPerFld4 (String newPerFld4) {
		if (newPerFld4 == null || "".equals (newPerFld4.trim ())) {
			this.perFld4 = null;
		}
		else {
			this.perFld4 = newPerFld4.trim ();
		}
	}
	
	/**
	 * getPerFld4
	 * @return
	 * @throws FieldNotInitializedException
	 */
	public String getPerFld4 () throws FieldNotInitializedException {
		if (this.perFld4 == null || "".equals (this.perFld4)) {
			this.perFld4 = null;
			throw new FieldNotInitializedException ("PerFld4");
		}
		return (this.perFld4);
	}
	
	/**
	 * setPerFld5
	 * @param newPerFld5
	 */
	public void setPerFld5 (String newPerFld5) {
		if (newPerFld5 == null || "".equals (newPerFld5.trim ())) {
			this.perFld5 = null;
		}
		else {
			this.perFld5 = newPerFld5.trim ();
		}
	}
	
	/**
	 * getPerFld5
	 * @return
	 * @throws FieldNotInitializedException
	 */
	public String getPerFld5 () throws FieldNotInitializedException {
		if (this.perFld5 == null || "".equals (this.perFld5)) {
			this.perFld5 = null;
			throw new FieldNotInitializedException ("PerFld5");
		}
		return (this.perFld5);
	}
	
	/**
	 * setPerFld6
	 * @param newPerFld6
	 */
	public void setPerFld6 (String newPerFld6) {
		if (newPerFld6 == null || "".equals (newPerFld6.trim ())) {
			this.perFld6 = null;
		}
		else {
			this.perFld6 = newPerFld6.trim ();
		}
	}
	
	/**
	 * getPerFld6
	 * @return
	 * @throws FieldNotInitializedException
	 */
	public String getPerFld6 () throws FieldNotInitializedException {
		if (this.perFld6 == null || "".equals (this.perFld6)) {
			this.perFld6 = null;
			throw new FieldNotInitializedException ("PerFld6");
		}
		return (this.perFld6);
	}
	
	/**
	 * setPerFld7
	 * @param newPerFld7
	 */
	public void setPerFld7 (String newPerFld7) {
		if (newPerFld7 == null || "".equals (newPerFld7.trim ())) {
			this.perFld7 = null;
		}
		else {
			this.perFld7 = newPerFld7.trim ();
		}
	}
	
	/**
	 * getPerFld7
	 * @return
	 * @throws FieldNotInitializedException
	 */
	public String getPerFld7 () throws FieldNotInitializedException {
		if (this.perFld7 == null || "".equals (this.perFld7)) {
			this.perFld7 = null;
			throw new FieldNotInitializedException ("PerFld7");
		}
		return (this.perFld7);
	}
	
	/**
	 * setPerFld8
	 * @param newPerFld8
	 */
	public void setPerFld8 (String newPerFld8) {
		if (newPerFld8 == null || "".equals (newPerFld8.trim ())) {
			this.perFld8 = null;
		}
		else {
			this.perFld8 = newPerFld8.trim ();
		}
	}
	
	/**
	 * getPerFld8
	 * @return
	 * @throws FieldNotInitializedException
	 */
	public String getPerFld8 () throws FieldNotInitializedException {
		if (this.perFld8 == null || "".equals (this.perFld8)) {
			this.perFld8 = null;
			throw new FieldNotInitializedException ("PerFld8");
		}
		return (this.perFld8);
	}
	
	/**
	 * setPerFld9
	 * @param newPerFld9
	 */
	public void setPerFld9 (String newPerFld9) {
		if (newPerFld9 == null || "".equals (newPerFld9.trim ())) {
			this.perFld9 = null;
		}
		else {
			this.perFld9 = newPerFld9.trim ();
		}
	}
	
	/**
	 * getPerFld9
	 * @return
	 * @throws FieldNotInitializedException
	 */
	public String getPerFld9 () throws FieldNotInitializedException {
		if (this.perFld9 == null || "".equals (this.perFld9)) {
			this.perFld9 = null;
			throw new FieldNotInitializedException ("PerFld9");
		}
		return (this.perFld9);
	}
	
	/**
	 * setPerFld10
	 * @param newPerFld10
	 */
	public void setPerFld10 (String newPerFld10) {
		if (newPerFld10 == null || "".equals (newPerFld10.trim ())) {
			this.perFld10 = null;
		}
		else {
			this.perFld10 = newPerFld10.trim ();
		}
	}
	
	/**
	 * getPerFld10
	 * @return
	 * @throws FieldNotInitializedException
	 */
	public String getPerFld10 () throws FieldNotInitializedException {
		if (this.perFld10 == null || "".equals (this.perFld10)) {
			this.perFld10 = null;
			throw new FieldNotInitializedException ("PerFld10");
		}
		return (this.perFld10);
	}
	
	/**
	 * getPerFctParentID
	 * @return
	 * @throws FieldNotInitializedException
	 */
	public String getPerFctParentID () throws FieldNotInitializedException {
		if (this.perFctParentID == null || "".equals (this.perFctParentID)) {
			this.perFctParentID = null;
			throw new FieldNotInitializedException ("PerFctParentID");
		}
		return (this.perFctParentID);
	}
	
	/**
	 * setPerFctParentID
	 * @param newPerFctParentID
	 */
	public void setPerFctParentID (String newPerFctParentID) {
		if (newPerFctParentID == null || "".equals (newPerFctParentID.trim ())) {
			this.perFctParentID = null;
		}
		else {
			this.perFctParentID = newPerFctParentID.trim ();
		}
	}
	
	/**
	 * getPerFctAddressType
	 * @return
	 * @throws FieldNotInitializedException
	 */
	public String getPerFctAddressType () throws FieldNotInitializedException {
		if (this.perFctAddressType == null || "".equals (this.perFctAddressType)) {
			this.perFctAddressType = null;
			throw new FieldNotInitializedException ("PerFctAddressType");
		}
		return (this.perFctAddressType);
	}
	
	/**
	 * setPerFctAddressType
	 * @param newPerFctAddressType
	 */
	public void setPerFctAddressType (String newPerFctAddressType) {
		if (newPerFctAddressType == null || "".equals (newPerFctAddressType.trim ())) {
			this.perFctAddressType = null;
		}
		else {
			this.perFctAddressType = newPerFctAddressType.trim ();
		}
	}
	
	/**
	 * getPerFctSiteType
	 * @return
	 * @throws FieldNotInitializedException
	 */
	public String getPerFctSiteType () throws FieldNotInitializedException {
		if (this.perFctSiteType == null || "".equals (this.perFctSiteType)) {
			this.perFctSiteType = null;
			throw new FieldNotInitializedException ("PerFctSiteType");
		}
		return (this.perFctSiteType);
	}
	
	/**
	 * setPerFctSiteType
	 * @param newPerFctSiteType
	 */
	public void setPerFctSiteType (String newPerFctSiteType) {
		if (newPerFctSiteType == null || "".equals (newPerFctSiteType.trim ())) {
			this.perFctSiteType = null;
		}
		else {
			this.perFctSiteType = newPerFctSiteType.trim ();
		}
	}
	
	/**
	 * isPerFctIsActive
	 * @return
	 * @throws FieldNotInitializedException
	 */
	public boolean isPerFctIsActive () throws FieldNotInitializedException {
		// Never throws: the field defaults to false, so an unset flag cannot be told apart from
		// false.
		return (this.perFctIsActive);
	}
	
	/**
	 * setPerFctIsActive
	 * @param newPerFctIsActive
	 */
	public void setPerFctIsActive (boolean newPerFctIsActive) {
		this.perFctIsActive = newPerFctIsActive;
	}
	
	/**
	 * getPerFctOrder
	 * @return
	 * @throws FieldNotInitializedException
	 */
	public int getPerFctOrder () throws FieldNotInitializedException {
		// Integer.MIN_VALUE marks an unset order, so storing that exact value through the setter
		// also makes this getter throw.
		if (this.perFctOrder == Integer.MIN_VALUE) {
			throw new FieldNotInitializedException ("PerFctOrder");
		}
		return (this.perFctOrder);
	}
	
	/**
	 * setPerFctOrder
	 * @param newPerFctOrder
	 */
	public void setPerFctOrder (int newPerFctOrder) {
		this.perFctOrder = newPerFctOrder;
	}
	
	/**
	 * getPerFctEntryDt
	 * @return
	 * @throws FieldNotInitializedException
	 */
	public Date getPerFctEntryDt () throws FieldNotInitializedException {
		// Only null means unset; the setter stores null as given, so clearing the date makes this
		// getter throw again.
		if (this.perFctEntryDt == null) {
			throw new FieldNotInitializedException ("PerFctEntryDt");
		}
		return (this.perFctEntryDt);
	}
	
	/**
	 * setPerFctEntryDt
	 * @param newPerFctEntryDt
	 */
	public void setPerFctEntryDt (Date newPerFctEntryDt) {
		this.perFctEntryDt = newPerFctEntryDt;
	}
	
	/**
	 * getPerFctExitDt
	 * @return
	 * @throws FieldNotInitializedException
	 */
	public Date getPerFctExitDt () throws FieldNotInitializedException {
		if (this.perFctExitDt == null) {
			throw new FieldNotInitializedException ("PerFctExitDt");
		}
		return (this.perFctExitDt);
	}
	
	/**
	 * setPerFctExitDt
	 * @param newPerFctExitDt
	 */
	public void setPerFctExitDt (Date newPerFctExitDt) {
		this.perFctExitDt = newPerFctExitDt;
	}
	
	/**
	 * getGLID
	 */
	@Override
	public String getGLID () {
		// The GL getters turn an unset value into "", so map code can call them without handling
		// FieldNotInitializedException.
		try {
			return getPerID ();
		}
		catch (FieldNotInitializedException e) {
			return "";
		}
	}
	
	/**
	 * getGLType
	 */
	@Override
	public String getGLType () {
		return SQL_TABLE_NAME;
	}
	
	/**
	 * getGLLabel
	 */
	@Override
	public String getGLLabel () {
		String toReturn = "";
		try {
			DataDictionary dico = this.context.getDataDictionary ();
			// Any unset part (civility, name or first name) makes the whole label empty, even when
			// earlier parts were already appended, because the catch returns "" rather than the
			// partial text.
			String civ = (String) dico.getRefDisp (this.session, "perCivID", getPerCivID ());
			toReturn += Utils.isEmpty (civ) ? "" : civ + " ";
			toReturn += Utils.isEmpty (getPerName ()) ? "" : getPerName () + " ";
			toReturn += Utils.isEmpty (getPerFstName ()) ? "" : getPerFstName ();
			return toReturn;
			
		}
		catch (FieldNotInitializedException e) {
			return "";
		}
		catch (FrontlineException e) {
			return "";
		}
	}
	
	/**
	 * getGLAddress1
	 */
	@Override
	public String getGLAddress1 () {
		try {
			return getPerAd1 ();
		}
		catch (FieldNotInitializedException e) {
			return "";
		}
	}
	
	/**
	 * getGLAddress2
	 */
	@Override
	public String getGLAddress2 () {
		try {
			return getPerAd2 ();
		}
		catch (FieldNotInitializedException e) {
			return "";
		}
	}
	
	/**
	 * getGLAddress3
	 */
	@Override
	public String getGLAddress3 () {
		try {
			return getPerAd3 ();
		}
		catch (FieldNotInitializedException e) {
			return "";
		}
	}
	
	/**
	 * getGLZipCode
	 */
	@Override
	public String getGLZipCode () {
		try {
			return getPerZip ();
		}
		catch (FieldNotInitializedException e) {
			return "";
		}
	}
	
	/**
	 * getGLCity
	 */
	@Override
	public String getGLCity () {
		try {
			return getPerCity ();
		}
		catch (FieldNotInitializedException e) {
			return "";
		}
	}
	
	/**
	 * getGLCountry
	 */
	@Override
	public String getGLCountry () {
		DataDictionary dico = getContext ().getDataDictionary ();
		try {
			// Country is shown through the "ENTCTRID" reference display; returns "" when no
			// country ID is set or the lookup fails.
			return (String) dico.getRefDisp (getSession (), "ENTCTRID", getPerCtrID ());
		}
		catch (FieldNotInitializedException e) {
			return "";
		}
		catch (FrontlineException e) {
			return "";
		}
	}
	
	/**
	 * getGLLatitude
	 */
	@Override
	public float getGLLatitude () {
		// Float.MIN_VALUE is the value returned when no coordinate is stored; callers tell an
		// unset latitude apart by comparing with it.
		try {
			return getPerLa ();
		}
		catch (FieldNotInitializedException e) {
			return Float.MIN_VALUE;
		}
	}
	
	/**
	 * getGLLongitude
	 */
	@Override
	public float getGLLongitude () {
		try {
			return getPerLo ();
		}
		catch (FieldNotInitializedException e) {
			return Float.MIN_VALUE;
		}
	}
	
	/**
	 * getGLHtmlToolTip
	 */
	@Override
	public String getGLHtmlToolTip () {
		String html = "";
		// Unlike getGLLabel, a missing field here keeps what was built so far: html is returned
		// after the catch, so a tooltip may hold only the civility and name, without the address
		// block.
		try {
			DataDictionary dico = this.context.getDataDictionary ();
			String civ = (String) dico.getRefDisp (this.session, "perCivID", getPerCivID ());
			// Every value is escaped before being joined, while the <BR/> separators are added as
			// literal markup, so field text can never add tags of its own.
			html += Utils.isEmpty (civ) ? "" : escapeHtml (civ) + " ";
			html += Utils.isEmpty (getPerName ()) ? "" : escapeHtml (getPerName ()) + " ";
			html += Utils.isEmpty (getPerFstName ()) ? "" : escapeHtml (getPerFstName ());
			String address = "";
			if (getGLAddress1 () != null && !"".equals (getGLAddress1 ())) {
				address += escapeHtml (getGLAddress1 ());
			}
			if (getGLAddress2 () != null && !"".equals (getGLAddress2 ())) {
				address += "<BR/>" + escapeHtml (getGLAddress2 ());
			}
			if (getGLAddress3 () != null && !"".equals (getGLAddress3 ())) {
				address += "<BR/>" + escapeHtml (getGLAddress3 ());
			}
			// Zip code and city share one line, as "75001 Paris"; the country follows after a
			// comma, as "75001 Paris, France".
			if (getGLZipCode () != null && !"".equals (getGLZipCode ())) {
				address += "<BR/>" + escapeHtml (getGLZipCode ()) + " ";
			}
			if (getGLCity () != null && !"".equals (getGLCity ())) {
				address += escapeHtml (getGLCity ());
			}
			if (getGLCountry () != null && !"".equals (getGLCountry ())) {
				address += ", " + escapeHtml (getGLCountry ());
			}
			html += Utils.isEmpty (address) ? "" : "<BR/>" + address;
			
		}
		catch (FieldNotInitializedException e) {
			// nothing to do
		}
		catch (FrontlineException e1) {
			// A failed reference lookup is printed and swallowed, and the partial html is still
			// returned.
			e1.printStackTrace ();
		}
		return html;
	}
	
	/**
	 * escapeHtml : encodes a text value for inclusion in HTML
	 * @param value
	 * @return
	 */
	private static String escapeHtml (String value) {
		// Null yields "" so callers can concatenate the result without checks.
		if (value == null) {
			return "";
		}
		StringBuilder sb = new StringBuilder (value.length ());
		for (int i = 0; i < value.length (); i++) {
			char c = value.charAt (i);
			// Only these five characters are replaced; every other character, including non-ASCII
			// text, is copied unchanged.
			switch (c) {
				case '<': sb.append ("&lt;"); break;
				case '>': sb.append ("&gt;"); break;
				case '&': sb.append ("&amp;"); break;
				case '"': sb.append ("&quot;"); break;
				case '\'': sb.append ("&#39;"); break;
				default: sb.append (c);
			}
		}
		return sb.toString ();
	}
	
	/**
	 * getGLUpdatePositionAction
	 */
	@Override
	public String getGLUpdatePositionAction () {
		return "update_person_geocode";
	}
	
	/**
	 * getGLOnMapBoundsChangeAction
	 */
	@Override
	public String getGLOnMapBoundsChangeAction () {
		// An empty string means no action is bound to map bounds changes for persons.
		return "";
	}
	
	/**
	 * @see com.miriro.frontline.GeoLocalizable#getAddressForGeolocalization()
	 */
	@Override
	public String getAddressForGeolocalization () {
		// Builds a one-line address from the same parts as the tooltip, each followed by a single
		// space, with the country last and without a trailing space.
		String toReturn = "";
		if (getGLAddress1 () != "") {
			toReturn += getGLAddress1 () + " ";
		}
		if (getGLAddress2 () != "") {
			toReturn += getGLAddress2 () + " ";
		}
		if (getGLAddress3 () != "") {
			toReturn += getGLAddress3 () + " ";
		}
		if (getGLZipCode () != "") {
			toReturn += getGLZipCode () + " ";
		}
		if (getGLCity () != "") {
			toReturn += getGLCity () + " ";
		}
		if (getGLCountry () != "") {
			toReturn += getGLCountry ();
		}
		// Apostrophes become spaces and double quotes are dropped, so "Rue de l'Eglise" is sent as
		// "Rue de l Eglise".
		toReturn = toReturn.replace ('\'', ' ');
		toReturn = toReturn.replace ("\"", "");
		return toReturn;
	}
	
	/**
	 * @see com.miriro.frontline.GeoLocalizable#getGLUpdateLatitudeField
	 */
	@Override
	public String getGLUpdateLatitudeField () {
		// These field names are passed to GeolocalizationHelper to store the computed coordinates.
		return "PerLa";
	}
	
	/**
	 * @see com.miriro.frontline.GeoLocalizable#getGLUpdateLongitudeField
	 */
	@Override
	public String getGLUpdateLongitudeField () {
		return "PerLo";
	}
	
	/**
	 * setPerPartitionID
	 * @param newPerPartitionID
	 */
	public void setPerPartitionID (java.util.Vector newPerPartitionID) {
		if (newPerPartitionID == null) {
			this.perPartitionID = null;
		}
		else {
			// A new Vector is built, so the caller's vector is never modified; null and empty
			// entries are dropped and the order of the rest is kept.
			Vector values = new Vector ();
			for (int i = 0; i < newPerPartitionID.size (); i++) {
				// Every element is cast to String, so a non-String element throws
				// ClassCastException and the field is left unchanged.
				String strValue = (String) newPerPartitionID.elementAt (i);
				if ((strValue == null) || ("".equals (strValue))) {
					continue;
				}
				else {
					values.addElement (newPerPartitionID.elementAt (i));
				}
			}
			// A vector with no usable entries is stored as null, so the getter treats it as unset.
			if (values.size () > 0) {
				this.perPartitionID = values;
			}
			else {
				this.perPartitionID = null;
			}
		}
	}
	
	/**
	 * getPerPartitionID
	 * @return
	 * @throws FieldNotInitializedException
	 */
	public java.util.Vector getPerPartitionID () throws FieldNotInitializedException {
		// An empty vector counts as unset, like null, and is reset to null before the exception.
		if (this.perPartitionID == null || this.perPartitionID.size () <= 0) {
			this.perPartitionID = null;
			throw new FieldNotInitializedException ("PerPartitionID");
		}
		return (this.perPartitionID);
	}
	
	/**
	 * updateGeolocalization : update longitude and latitude fields of the current contact
	 * @throws GeolocalizationException
	 * @throws FlServiceException
	 * @throws FrontlineException
	 */
	@Override
	public void updateGeolocalization () throws GeolocalizationException, FlServiceException, FrontlineException {
		// Longitude field is passed before latitude; keep this order in line with the helper's
		// parameters.
		GeolocalizationHelper.updateGeolocalization (this.getContext (), getSqlTableName (), this,
			getGLUpdateLongitudeField (), getGLUpdateLatitudeField ());
	}

	/**
	 * perFld1
	 */
	private String perFld1 = null;

	/**
	 * perFld2
	 */
	private String perFld2 = null;

	/**
	 * perFld3
	 */
	private String perFld3 = null;

	/**
	 * perFld4
	 */
	private String perFld4 = null;

	/**
	 * perFld5
	 */
	private String perFld5 = null;

	/**
	 * perFld6
	 */
	private String perFld6 = null;

	/**
	 * perFld7
	 */
	private String perFld7 = null;

	/**
	 * perFld8
	 */
	private String perFld8 = null;

	/**
	 * perFld9
	 */
	private String perFld9 = null;

	/**
	 * perFld10
	 */
	private String perFld10 = null;

	/**
	 * perFctParentID
	 */
	private String perFctParentID = null;

	/**
	 * perFctOrder
	 */
	private int perFctOrder = Integer.MIN_VALUE;

	/**
	 * perFctEntryDt
	 */
	private java.util.Date perFctEntryDt = null;

	/**
	 * perFctExitDt
	 */
	private java.util.Date perFctExitDt = null;

	/**
	 * perFctIsActive
	 */
	private boolean perFctIsActive = false;

	/**
	 * perFctAddressType
	 */
	private String perFctAddressType = null;

	/**
	 * perFctSiteType
	 */
	private String perFctSiteType = null;

	/**
	 * perPartitionID
	 */
	private java.util.Vector perPartitionID = null;

}
