/*
 * Wraps the decoded licence Hashtable and gives typed access to its entries, falling back to a
 * default when an entry is missing or of another type. Table and vector getters return a fresh
 * empty Hashtable or Vector in that case, so callers can iterate without null checks. The
 * licence-count getters share getQuantity, which turns the Number or numeric text stored for a
 * software code into an int. The wrapped table is stored by reference, so later changes to it show
 * through every getter.
 */
package com.miriro.frontline;

import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

/**
 * The content of a licence, as LicenceManager reads it from the decoded Hashtable of
 * /META-INF/&lt;context&gt;.lic. Keys of that Hashtable:
 * <ul>
 * <li>SoftwareNames: Hashtable software code to software name; its keys are the licenced codes</li>
 * <li>PermLicences, FloatLicences: Hashtable software code to Number of permanent / floating
 * licences (-1 unlimited)</li>
 * <li>ExpirationDate: Date, absent when the licence does not expire</li>
 * <li>ObjectAdmin: Vector of the object names open to anyone</li>
 * <li>Access: Hashtable software code to Hashtable object name to Number of rights (bit 1 read,
 * bit 2 write)</li>
 * <li>Dependencies: Hashtable object name to the object name whose rights it follows</li>
 * <li>ServerName, DatabaseName, PortNumber (Number or String), WebappNumber, CorpName: the
 * database the licence is bound to and the licensee</li>
 * </ul>
 */
public class LicenceBean {

	private Hashtable licence;

	public LicenceBean(Hashtable licence) {
		// A null licence becomes an empty table so the lookups in the getters never run on a null
		// map.
		this.licence = (licence == null ? new Hashtable() : licence);
	}

	private Hashtable getTable(String key) {
		Object value = licence.get(key);
		// A missing key or a value of another type yields a new empty Hashtable on each call, so
		// anything put into it is lost and never reaches the licence.
		return (value instanceof Hashtable ? (Hashtable)value : new Hashtable());
	}

	private String getString(String key) {
		Object value = licence.get(key);
		return (value == null ? null : value.toString());
	}

	/**
	 * Quantity of the software in the table, 0 for a software the licence does not hold.
	 */
	private int getQuantity(String key, String softwareCode) {
		Object value = (softwareCode == null ? null : getTable(key).get(softwareCode));
		if (value instanceof Number) return ((Number)value).intValue();
		// Text is trimmed and then parsed, so " 5 " gives 5, and text that is not an integer makes
		// parseInt throw NumberFormatException. A null code, or a code missing from the table,
		// gives 0, while -1 (unlimited) passes through unchanged.
		return (value == null ? 0 : Integer.parseInt(value.toString().trim()));
	}

	public int getPermLicenceQuantity(String softwareCode) {
		return getQuantity("PermLicences", softwareCode);
	}

	public int getFloatLicenceQuantity(String softwareCode) {
		return getQuantity("FloatLicences", softwareCode);
	}

	public String[] getSoftwareCodes() {
		// The codes are the keys of SoftwareNames in Hashtable order, and an absent table gives an
		// empty array. A key that is not a String makes toArray throw ArrayStoreException.
		return (String[])getSoftwareNames().keySet().toArray(new String[0]);
	}

	public Hashtable getSoftwareNames() {
		return getTable("SoftwareNames");
	}

	public Date getExpirationDate() {
		return (Date)licence.get("ExpirationDate");
	}

	public Vector getObjectAdmin() {
		Object value = licence.get("ObjectAdmin");
		return (value instanceof Vector ? (Vector)value : new Vector());
	}

	public Hashtable getAccess() {
		return getTable("Access");
	}

	public Hashtable getDependencies() {
		return getTable("Dependencies");
	}

	public String getServerName() {
		return getString("ServerName");
	}

	public String getDatabaseName() {
		return getString("DatabaseName");
	}

	public int getPortNumber() {
		Object value = licence.get("PortNumber");
		if (value instanceof Number) return ((Number)value).intValue();
		// Uses the same Number-or-trimmed-text conversion as getQuantity, but with no 0 default.
		return Integer.parseInt(value.toString().trim());
	}

	public String getWebappNumber() {
		return getString("WebappNumber");
	}

	public String getCorpName() {
		return getString("CorpName");
	}
}
