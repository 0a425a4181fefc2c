/*
 * Base for Exchange items reached over WebDAV: subclasses load an item from its ID and save it,
 * while this class keeps field values in a string-keyed table and converts between those values
 * and the configured sync fields. Incoming text goes through setValue(ConfigField, String), which
 * splits it per field part, converts each part to its declared data type and stores it through the
 * setFieldValue overloads; getValue reads the parts back and formats them as text. Every remote
 * operation here (delete, permanent URL, reading and writing the last-modified date) reuses the
 * session's single WebdavResource and sets its path to the item just before the request, so
 * setSession must be called first. Static helpers map property keys to WebDAV property names with
 * MS data types and convert dates to and from GMT timestamp text.
 */
package com.miriro.frontline.synchro.webdavex;

import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.Utils;
import com.miriro.frontline.synchro.ConfigField;
import com.miriro.frontline.synchro.ConfigFieldPart;
import com.miriro.frontline.synchro.ExternalItem;
import com.miriro.frontline.synchro.ExternalSession;
import com.miriro.frontline.synchro.SyncConstants;

import java.io.IOException;
import java.io.PrintWriter;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.TimeZone;
import java.util.Vector;

import org.apache.commons.httpclient.HttpException;
import org.apache.webdav.lib.BaseProperty;
import org.apache.webdav.lib.EDealPropertyName;
import org.apache.webdav.lib.PropertyName;
import org.apache.webdav.lib.ResponseEntity;
import org.apache.webdav.lib.WebdavResource;

public abstract class WebDavExItem implements ExternalItem {

	protected WebDavExSession session = null;
	/**
	 * Field values keyed by the string form of the field ID; a value may be a String, Boolean,
	 * number, Date, String[] or Vector, depending on which setter stored it.
	 */
	protected Hashtable fields = new Hashtable();

	/**
	 * String WebDavProp : String MS data type string
	 */
	private static Hashtable dataTypes = new Hashtable();

	//-----  Abstract methods that must be implemented by each inheriting class
	public abstract void initializeFromId(String ID) throws FrontlineException,
			HttpException, IOException;

	public abstract String getExchangeType();

	public abstract void save() throws FrontlineException;

	static {
		// Lookup used by getPropNameFromKey when no explicit datatype is given; a key absent from
		// this table gets a null datatype.
		dataTypes.put("urn:schemas:mailheader:to", "string");
		dataTypes.put("urn:schemas:mailheader:from", "string");
		dataTypes.put("urn:schemas:mailheader:cc", "string");
		dataTypes.put("urn:schemas:calendar:dtstart", "dateTime.tz");
		dataTypes.put("urn:schemas:calendar:dtend", "dateTime.tz");
		dataTypes.put("urn:schemas:calendar:location", "string");
		dataTypes.put("urn:schemas:httpmail:textdescription", "string");
		dataTypes.put("urn:schemas:httpmail:subject", "string");
		dataTypes.put("http://schemas.microsoft.com/mapi/proptag/:x8245001E",
				"string");
		dataTypes.put("http://schemas.microsoft.com/mapi/proptag/:x00360003",
				"int");
		dataTypes.put(
				"http://schemas.microsoft.com/mapi/id/{00062008-0000-0000-C000-000000000046}/0x8586",
				"string");
		dataTypes.put(
				"http://schemas.microsoft.com/mapi/id/{00062008-0000-0000-C000-000000000046}/0x8506",
				"boolean");
		dataTypes.put("urn:schemas:calendar:instancetype","int");
		dataTypes.put("urn:schemas:httpmail:textdescription","string");
		dataTypes.put("urn:schemas:httpmail:subject","string");
		dataTypes.put("http://schemas.microsoft.com/mapi/proptag/x824A0040", "dateTime.tz");
		dataTypes.put("http://schemas.microsoft.com/mapi/proptag/x824C0003", "int");
		dataTypes.put("http://schemas.microsoft.com/mapi/proptag/x00360003", "int");
		dataTypes.put("http://schemas.microsoft.com/mapi/id/{00062003-0000-0000-C000-000000000046}/0x8105", "dateTime.tz");
		dataTypes.put("http://schemas.microsoft.com/mapi/id/{00062003-0000-0000-C000-000000000046}/0x8101", "int");
		dataTypes.put("http://schemas.microsoft.com/mapi/id/{00062008-0000-0000-C000-000000000046}/0x8506", "boolean");
		dataTypes.put("urn:schemas:httpmail:reply-by", "dateTime.tz");
		dataTypes.put("urn:schemas:calendar:remindernexttime", "dateTime.tz");
	}

	//DATE - GMT
	public static DateFormat gmtDateFormat = null;
	static {
		// Date(0) formats as "1970-01-01T00:00:00.000Z". The time zone is fixed to GMT so that the
		// literal Z suffix matches the instant that is written.
		gmtDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
		gmtDateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
	}

	public WebDavExItem() {
	}

	/**
	 * @see com.miriro.frontline.synchro.ExternalItem#delete()
	 */
	public void delete() throws FrontlineException {
		delete(WebDavExConstants.TRUE);
	}

	public void delete(Integer moveItem) throws FrontlineException {
		// Points the shared resource at this item and sends a WebDAV DELETE. A false result or any
		// exception is logged to the error writer and rethrown as a FrontlineException carrying
		// the exception text.
		session.verbosePrint("WebDavExItem.delete() ID: " + getID() + "\n");
		// try to delete the item; throw if the deletion fails
		try {
			WebdavResource wdResource = session.wdResource;
			wdResource.setPath(getItemPath());
			if (!wdResource.deleteMethod()) {
				throw new Exception("Failed to delete WebDavItem: " + getID());
			}
		} catch (Exception e) {
			session.writeToErr("\tFailed to delete id: " + getID());
			throw new FrontlineException(e.toString());
		}
		session.verbosePrint("\t\tSuccess");
	}

	/**
	 * @param path
	 *            old path.
	 * @return permanent URL -- path could not be determined,
	 * original path is returned.
	 */
	public String getPermPath(String path) {
		// Requests only the Exchange permanenturl property at depth 0 and reads the text of the
		// first property of the first response. Any failure, including an empty result or a
		// missing text node, returns the given path unchanged.
		Vector ourProps = new Vector();
		ourProps
				.addElement("http://schemas.microsoft.com/exchange/permanenturl");
		String permUrl;
		try {
			// set the path
			WebdavResource wdResource = session.wdResource;
			wdResource.setPath(path);
			
			//get the result
			Enumeration ourResults = wdResource.propfindMethod(0,ourProps);
			ResponseEntity entity = (ResponseEntity) ourResults.nextElement();
			// now get the properties
			ourResults = entity.getProperties();
			// and get the first property
			BaseProperty bProp = (BaseProperty) ourResults.nextElement();
			// now get the values
			permUrl = bProp.getElement().getFirstChild().getNodeValue();
		} catch (Exception e) {
			// if there is an error return the existing path
			permUrl = path;
		}
		return permUrl;
	}

	/**
	 * Splits the key after whichever comes later, its last ':' or its last '/'. For example,
	 * "urn:schemas:calendar:dtstart" gives namespace "urn:schemas:calendar:", name "dtstart" and
	 * datatype "dateTime.tz" from the table. A key with neither character gives an empty namespace
	 * and the whole key as the name.
	 */
	public static EDealPropertyName getPropNameFromKey(String key, String datatype) {
		EDealPropertyName prop = null;
		int dotIdx = key.lastIndexOf(':');
		int slashIdx = key.lastIndexOf('/');
		int splitter = Math.max(dotIdx,slashIdx);
		String dtKey = (datatype == null) ? (String) dataTypes.get(key) : datatype;
		prop = new EDealPropertyName(key.substring(0,splitter + 1), key
				.substring(splitter + 1), dtKey);
		return prop;
	}

	/**
	 * Does nothing: the WebdavResource this class uses belongs to the session, not to the item.
	 */
	protected void finalize() {
		// no need to close
	}

	/**
	 * @param value.
	 * @return formated value.
	 */
	protected static String format(Object value) {
		// Null and unsupported types become "". Dates use SyncConstants.DATE_FORMAT, not the GMT
		// format used for WebDAV properties.
		if (value == null) {
			return "";
		} else if (value instanceof String) {
			return (String) value;
		} else if (value instanceof Number) {
			return value.toString();
		} else if (value instanceof Date) {
			return (SyncConstants.DATE_FORMAT).format((Date) value);
		} else {
			return "";
		}
	}

	/**
	 * @see com.miriro.frontline.synchro.ExternalItem#getErrWriter()
	 */
	public final PrintWriter getErrWriter() {
		return session.getErrWriter();
	}

	//  Implementation of ExternalItem interface
	/**
	 * @see com.miriro.frontline.synchro.ExternalItem#getID()
	 */
	public final String getID() {
		// The item path serves as the external ID, so the ID is null until setItemPath is called.
		return getItemPath();
	}

	/**
	 * @see com.miriro.frontline.synchro.ExternalItem#getLstModificationDate()
	 */
	public final Date getLstModificationDate() {
		// A value already cached in fields is used first; otherwise a PROPFIND for
		// DAV:getlastmodified is sent on this item's path and its first result is taken.
		Object date = fields.get("DAV:getlastmodified");
		if (date == null) {
			//Otherwise obtain it from WebDAV
			Vector getProps = new Vector();
			WebdavResource wdResource = session.wdResource;
			getProps.add("DAV:getlastmodified");
			try {
				wdResource.setPath(getID());
				Enumeration results = wdResource.propfindMethod(getProps);
				date = results.nextElement();
			} catch (Exception e) {
				//If any problems then assume no date has been set.
				date = null;
			}
		}
		// if there is an error then assign the default date
		Date rtrn;
		// No value gives Date(0). Strings and other objects are parsed with the GMT format, and
		// unparseable text also yields Date(0) through convertMSToDate.
		if (date == null) {
			rtrn = new Date(0);
		} else if (date instanceof String) {
			rtrn = convertMSToDate((String) date);
		} else if (date instanceof Date) {
			rtrn = (Date) date;
		} else {
			rtrn = convertMSToDate(date.toString());
		}
		session.verbosePrint("[WebDavExItem.getLstModificationDate()] date retourne : " + rtrn.toString() );
		return rtrn;	
	}

	/**
	 * @see com.miriro.frontline.synchro.ExternalItem#getOutWriter()
	 */
	public final PrintWriter getOutWriter() {
		return session.getOutWriter();
	}

	/**
	 * @see com.miriro.frontline.synchro.ExternalItem#getValue(com.miriro.frontline.synchro.ConfigField)
	 */
	public final String getValue(ConfigField field) throws FrontlineException {
		// A field without external parts gives null, and a single part is passed through format.
		// Several parts are joined with ';', skipping null ones, so the values "a", null and "b"
		// give "a;b". Array elements are concatenated with no separator between them, and other
		// values are appended by their toString, so a Date there is not formatted with
		// SyncConstants.DATE_FORMAT.
		ArrayList parts = field.getExternal();
		if (parts == null)
			return null;
		if (parts.size() == 1) {
			return format(getValue((ConfigFieldPart) parts.get(0)));
		} else {
			StringBuffer buf = new StringBuffer();
			for (int i = 0; i < parts.size(); i++) {
				ConfigFieldPart part = (ConfigFieldPart) parts.get(i);
				Object value = getValue(part);
				if (value != null) {
					buf.append((buf.length() > 0) ? ";" : "");
					Class valueClass = value.getClass();
					if (valueClass.isArray()) {
						Object[] array = (Object[]) value;
						for (int j = 0; j < array.length; j++) {
							buf.append(format(array[j]));
						}
					} else {
						buf.append(value);
					}
				}
			}
			return buf.toString();
		}
	}

	/**
	 * @see com.miriro.frontline.synchro.ExternalItem#getValue(com.miriro.frontline.synchro.ConfigFieldPart)
	 */
	public final Object getValue(ConfigFieldPart fieldPart)
			throws FrontlineException {
		Object value = null;
		if (fieldPart == null)
			return value;
		// CONSTANT returns the part's text itself. EXTERNAL_FIELD_NUMBER parses the text as an
		// Integer, so non-numeric text throws NumberFormatException, and looks the field up by
		// that number. EXTERNAL_FIELD_NAME looks the field up by the text, and any other type
		// gives null.
		switch (fieldPart.getType()) {
		case ConfigFieldPart.CONSTANT:
			// literal value
			value = fieldPart.getValue();
			break;
		case ConfigFieldPart.EXTERNAL_FIELD_NUMBER:
			// field looked up by numeric id
			Integer id = new Integer(fieldPart.getValue());
			value = getFieldValue(id);
			break;
		case ConfigFieldPart.EXTERNAL_FIELD_NAME:
			// field looked up by key
			String key = fieldPart.getValue();
			value = getFieldValue(key);
			break;
		default:
			value = null;
			break;
		}
		return value;
	}

	protected static void listAllFields() throws Exception {
	}

	/**
	 * Set value into field.
	 * 
	 * @param fieldID
	 *            key of the field.
	 * @param value
	 *            value to set.
	 */
	public final void setFieldValue(Object fieldID, Vector value)
			throws FrontlineException {
			// A null vector is stored as an empty one, so later reads find a Vector under this
			// key.
			if (value == null) {
				fields.put(fieldID.toString(), new Vector());
			} else {
				fields.put(fieldID.toString(), value);
			}
	}
	
	public final void setFieldValue(Object fieldID, Object[] value)
	throws FrontlineException {
// Null or empty input is stored as a one-element array holding "". Otherwise each element is
// stored by its toString and null elements become "", so {1, null} is stored as {"1", ""}.
if(value==null || value.length == 0)
{
	fields.put(fieldID.toString(), new String[] { "" });
}
else
{
	// cnt var
	int cnt = 0;
	// new array for values as strings
	String[] strValues = new String[value.length];
	// add each value
	for (cnt = 0; cnt < value.length; cnt++) {
	// protect from any null errors
	try {
		strValues[cnt] = value[cnt].toString();
	} catch (NullPointerException npe) {
		strValues[cnt] = "";
	}
	}
	fields.put(fieldID.toString(), strValues);
	}
}
	
	public final void setFieldValue(Object fieldID, Boolean value)
			throws FrontlineException {
		fields.put(fieldID.toString(), value);
	}

	/**
	 * @see com.miriro.frontline.synchro.ExternalItem#setFieldValue(java.lang.Object,
	 *      java.lang.Double)
	 */
	public final void setFieldValue(Object fieldID, Double value)
			throws FrontlineException {
		fields.put(fieldID.toString(), value);
	}

	/**
	 * @see com.miriro.frontline.synchro.ExternalItem#setFieldValue(java.lang.Object,
	 *      java.lang.Integer)
	 */
	public final void setFieldValue(Object fieldID, Integer value)
			throws FrontlineException {
		fields.put(fieldID.toString(), value);
	}

	/**
	 * @see com.miriro.frontline.synchro.ExternalItem#setFieldValue(java.lang.Object,
	 *      java.lang.Long)
	 */
	public final void setFieldValue(Object fieldID, Long value)
			throws FrontlineException {
		fields.put(fieldID.toString(), value);
	}

	/**
	 * @see com.miriro.frontline.synchro.ExternalItem#setFieldValue(java.lang.Object,
	 *      java.lang.String)
	 */
	public final void setFieldValue(Object fieldID, String value)
			throws FrontlineException {
		fields.put(fieldID.toString(), value);
	}

	/**
	 * @see com.miriro.frontline.synchro.ExternalItem#setFieldValue(java.lang.Object,
	 *      java.util.Date)
	 */
	public final void setFieldValue(Object fieldID, Date value)
			throws FrontlineException {
		fields.put(fieldID.toString(), value);
	}

	/**
	 * Calls inside this class that pass a String key and a String value resolve to this overload
	 * rather than to the public Object-keyed one; both store the same entry.
	 */
	private final void setFieldValue(String fieldID, String value)
			throws FrontlineException {
		fields.put(fieldID, value);
	}

	/**
	 * @see com.miriro.frontline.synchro.ExternalItem#setLstModificationDate(java.util.Date)
	 */
	public final void setLstModificationDate(Date lstSyncDate) {
		// Writes the date as a GMT timestamp through a PROPPATCH on this item's path. A false
		// result is reported on the error writer, but exceptions are swallowed, so the caller gets
		// no failure signal.
		WebdavResource wdResource = session.wdResource;
		Hashtable ht = new Hashtable();
		PropertyName propName = new PropertyName("DAV:", "getlastmodified");
		ht.put(propName, convertDateToMS(lstSyncDate));
		try {
			wdResource.setPath(getItemPath());
			if (!wdResource.proppatchMethod(ht, true))
				session.writeToErr("Could not set last modified date");
		} catch (Exception e) {/* fail silently */
		}
	}

	public final void setSession(ExternalSession session) {
		// The cast requires a WebDavExSession; any other ExternalSession throws
		// ClassCastException.
		this.session = (WebDavExSession) session;
	}

	/**
	 * @see com.miriro.frontline.synchro.ExternalItem#setValue(com.miriro.frontline.synchro.ConfigField, java.lang.String)
	 */
	public final void setValue(ConfigField field, String value) throws FrontlineException {
		// A null value leaves the item untouched. The parent config parses the text into a table
		// keyed by part value, and each external part then picks its own entry from it.
		if (value == null) return;
		Hashtable parsedValue = field.getParent().parseExternalField(field.getName(), value);
		ArrayList parts = field.getExternal();
		if (parts != null && parts.size() > 0) {
			for (int i = 0; i < parts.size(); i++) {
				ConfigFieldPart part = (ConfigFieldPart) parts.get(i);
				setValue(part, parsedValue);
			}
		}
	}

	/**
	 * Converts the parsed value of the part to its data type and stores it.
	 */
	public final void setValue(ConfigFieldPart part, Hashtable parsedValue)
			throws FrontlineException {
		if (part == null)
			throw new FrontlineException(
					"[WebDavExItemItem.setValue()] field part must be not null");

		// Every exception inside, including the FrontlineExceptions thrown by the branches, is
		// rewrapped in a new FrontlineException whose message is the caught exception's toString.
		try {
			String partName = part.getValue();
			int datatype = part.getDatatype();
			// A part name absent from the parsed table gives a null value; each branch below
			// defines what null means for its type.
			String value = (String) parsedValue.get(partName);
			switch (datatype) {
			case ConfigFieldPart.TYPE_STRING:
				// string: a value containing the null marker becomes empty
				if (value!=null && value.toString().indexOf("--NULL--")>=0) value="";
				setFieldValue(partName, value);
				break;
			case ConfigFieldPart.TYPE_BOOLEAN:
				// boolean
				boolean bool = "true".equalsIgnoreCase(value) || "1".equals(value);
				setFieldValue(partName, new Boolean(bool));
				break;
			case ConfigFieldPart.TYPE_DATE:
				// date
				if (value != null && value.toString().indexOf("--NULL--") < 0) {
					try {
						setFieldValue(partName, SyncConstants.DATE_FORMAT
								.parse(value));
					} catch (ParseException pe) {
						throw new FrontlineException(
								"[ExchangeItem.setValue()] Cannot parse date value : "
										+ value);
					}
				} else {
					verbosePrintErr("Empy date values are not supported in current version. This date will not be saved - " + partName);
				}
				break;
			case ConfigFieldPart.TYPE_INTEGER:
				// integer
				if(value != null && value.toString().indexOf("--NULL--")<0)
				{
					try
					{
					setFieldValue(partName, new Integer(value));
					}
					catch(NumberFormatException nfe)
					{
						throw new FrontlineException(
						"[ExchangeItem.setValue()] Cannot parse double value : "
								+ value);
					}
				} else {
					// The marker string itself is stored in place of a number, so the field then
					// holds a String; the long and double branches below do the same.
					setFieldValue(partName, "--NULL--");
				}
				break;
			case ConfigFieldPart.TYPE_LONG:
				// long
				if(value != null && value.toString().indexOf("--NULL--")<0)
				{
					try
					{
					setFieldValue(partName, new Long(value));
					}
					catch(NumberFormatException nfe)
					{
						throw new FrontlineException(
						"[ExchangeItem.setValue()] Cannot parse long value : "
								+ value);
					}
				} else {
					setFieldValue(partName, "--NULL--");
				}
				break;
			case ConfigFieldPart.TYPE_DOUBLE:
				// double
				if(value != null && value.toString().indexOf("--NULL--")<0)
				{
					try
					{
					setFieldValue(partName, new Double(value));
					}
					catch(NumberFormatException nfe)
					{
						throw new FrontlineException(
						"[ExchangeItem.setValue()] Cannot parse double value : "
								+ value);
					}
				} else {
					setFieldValue(partName, "--NULL--");
				}
				break;
			case ConfigFieldPart.TYPE_ARRAY:
				// multi-valued string, ';' separated
				if (value != null
						&& value.toString().indexOf(
								"--NULL--") < 0) {
					// Utils.explodeList splits the text on ';' into the Vector stored as a
					// multi-valued field; a null value or one containing the marker stores an
					// empty Vector instead.
					Vector values = Utils.explodeList(value, ";");
					setFieldValue(partName, values);
				} else {
					setFieldValue(partName, new Vector());
				}
				break;
			default:
				// Unknown data types are rejected rather than stored unconverted.
				throw new FrontlineException(
						"[ExchangeItem.setValue] this data type is not supported");
			}
		} catch (Exception e) {
			throw new FrontlineException(e.toString());
		}
	}

	public final void showFields() {
	}

	/**
	 * @see com.miriro.frontline.synchro.ExternalItem#writeToErr(java.lang.String)
	 */
	public final void writeToErr(String toWrite) {
		session.writeToErr(toWrite);
	}

	/**
	 * @see com.miriro.frontline.synchro.ExternalItem#writeToOut(java.lang.String)
	 */
	public final void writeToOut(String toWrite) {
		session.writeToOut(toWrite);
	}

	public final void verbosePrint(String toWrite) {
		session.verbosePrint(toWrite);
	}

	public final void verbosePrintErr(String toWrite) {
		session.verbosePrintErr(toWrite);
	}

	////Passthrough fields
	String itemPath, itemHref;

	/**
	 * Every WebDAV request made here uses this value as the resource path.
	 */
	public String getItemPath() {
		return itemPath;
	}

	public void setItemPath(String itemPath) {
		this.itemPath = itemPath;
	}

	public static String convertDateToMS(Date toConv) {
		// A null date gives "" rather than a timestamp.
		if (toConv == null)
			return "";
		return gmtDateFormat.format(toConv);
	}

	public static Date convertMSToDate(String toConv) {
		// Null, empty and unparseable text all map to Date(0), so callers never receive null.
		if ((toConv == null) || toConv.equals(""))
			return new Date(0);
		try {
			return gmtDateFormat.parse(toConv);
		} catch (ParseException pe) {
		}
		return new Date(0);
	}

	public static String urlDecodeUTF(String str) {
		String rtrn;
		try {
			// URL-decodes the text, then re-reads its default-charset bytes as UTF-8; any
			// exception yields "".
			rtrn = new String((URLDecoder.decode(str)).getBytes(),
					"UTF-8");
		} catch (Exception e) {
			rtrn = "";
		}
		return rtrn;
	}

	public static String urlEncodeUTF(String str) {
		String rtrn;
		try {
			// Uses URLEncoder's default-charset form; any exception yields "".
			rtrn = URLEncoder.encode(str);
		} catch (Exception e) {
			rtrn = "";
		}
		return rtrn;
	}

	// ===================================================================
	// Version of Exchange Management
	// ===================================================================
	protected boolean isExchange2003(){
		// Reads the version from the session's external context on each call, so a version set
		// later is seen by later calls.
		return "2003".equals(session.getExtContext().getExternalSystemVersion());
	}
	
	protected boolean isExchange2003or2007(){
		return "2003".equals(session.getExtContext().getExternalSystemVersion()) ||
		 "2007".equals(session.getExtContext().getExternalSystemVersion());
	}	
	
	protected boolean isExchange2000(){
		return "2000".equals(session.getExtContext().getExternalSystemVersion());
	}
	
	protected String trimExchURL(String permURL){
		if (permURL == null) return null;
		// Keeps the text from "/-FlatUrlSpace-" onward, so "/ex/u/-FlatUrlSpace-/ab" gives
		// "/-FlatUrlSpace-/ab". A URL that already starts with it is returned as it is, and one
		// without it gives null.
		int idx = permURL.indexOf("/-FlatUrlSpace-");
		if (idx<0) return null;
		if(idx ==0) return permURL;
		return permURL.substring(idx);
	}

	public String getItemHref() {
		return itemHref;
	}

	public void setItemHref(String itemHref) {
		this.itemHref = itemHref;
	}
	
	protected String formatToWML(String str){
		// Display mode: blank input becomes "&nbsp;" and markup characters are escaped.
		return formatToWML(str, false);
	}	

	
	  /**
	   * This method escapes characters for you. Escaped characters in HTML allow
	   * you to display characters that would normally be interpreted as HTML
	   * tags. For example, if you need to display the less than (<) character,
	   * you must escape it so that the browser knows that you intend it to be
	   * displayed rather than used as the start of a tag.
	   *
	   * @param  str  String that is to be formatted
	   *
	   * @return formatted String
	   */
	  protected String formatToWML(String str, boolean edit)
	  {
		  // Null or blank input gives "&nbsp;" for display or "" for edit. Edit mode returns other
		  // text unchanged. Display mode escapes the five markup characters and writes any
		  // character above 127 as a decimal entity, so 'é' becomes "&#233;".
		  String result = null;	      
	      
		  if ((str == null)||( str.trim().length()==0) ) 
		  {
			  result = edit?"":"&nbsp;";
		  }
		  else 
		  {
	    	if (edit) 
	    		//nothing change
	    		result = str;
	    	else 
	    	{
	    		StringBuffer buffer = new StringBuffer();
	    		for (int i = 0; i < str.length(); i++)
	    		{
	    			char c = str.charAt(i);
	    			switch (c)
	    			{
	    			case '<':
	    				buffer.append("&lt;");
	    				break;
	    			case '>':
	    				buffer.append("&gt;");
	    				break;
	    			case '&':
	    				buffer.append("&amp;");
	    				break;
	    			case '"':
	    				buffer.append("&quot;");
	    				break;
	    			case '\'':
	    				buffer.append("&apos;");
	    				break;
	    			default:
	    				if ( c <= 127 ) 
	    					buffer.append(c);
	    				else 
	    					buffer.append("&#"+(int)c+";");
	    				break;
	    			}
	    		}
	    		result = buffer.toString();
	    	}
		  }
		  return Utils.trimNull(result);
	  }
	
}
