/*
 * Represents one contact stored as a WebDAV resource and moves it between a property map and the
 * server. setFields fills two static tables from configuration, the external property names and
 * the non-string datatypes, and every instance shares them. Each new instance starts with every
 * configured property set to "". initializeFromId reads those properties, the last-modified date
 * and the external person ID property with one depth-0 PROPFIND, and records the item path. save
 * converts each field by its configured datatype and writes them all with one PROPPATCH to that
 * path. setFields must run before instances are built. Both methods set the path on the session's
 * single WebdavResource, so requests through one session must be made one after another.
 */
package com.miriro.frontline.synchro.webdavex;

import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.synchro.ConfigField;
import com.miriro.frontline.synchro.ConfigFieldPart;
import com.miriro.frontline.synchro.ConfigObject;
import com.miriro.frontline.synchro.Contact;
import com.miriro.frontline.synchro.ExternalSession;
import com.miriro.frontline.synchro.SyncManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import org.apache.commons.httpclient.HttpException;
import org.apache.commons.httpclient.HttpStatus;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.webdav.lib.BaseProperty;
import org.apache.webdav.lib.EDealPropertyName;
import org.apache.webdav.lib.ResponseEntity;
import org.apache.webdav.lib.WebdavResource;

public class WebDavExContact extends WebDavExItem implements Contact {

	private static final Log logger = LogFactory.getLog(WebDavExContact.class);


	/**
	 * External property names from configuration, in field order; shared by all instances and
	 * replaced as a whole by setFields.
	 */
	private static java.util.Vector ourFields = new java.util.Vector();
	/**
	 * Integer datatype codes of the non-string configured properties; a name missing here is
	 * handled as a string.
	 */
	private static Hashtable fieldTypes = new Hashtable();


	public WebDavExContact() {
		init();
	}


	public WebDavExContact(ExternalSession session) {
		super.setSession(session);
		init();
	}



	/**
	 * Clears and refills both tables under a lock on ourFields. Each configured field contributes
	 * the name and datatype of its first external part. A field that throws, for example one with
	 * no external part, is skipped and the rest still load.
	 */
	public static void setFields(ConfigObject cfgParent) {
		synchronized(ourFields) {
			ourFields.clear();
			fieldTypes.clear();
			Enumeration enumeration = cfgParent.getFieldNames();

			while (enumeration.hasMoreElements()) {
				try
				{
					ConfigField cfgFld = cfgParent.getField((String)enumeration.nextElement());
					ArrayList list = cfgFld.getExternal();
					ConfigFieldPart cfgPart = (ConfigFieldPart)list.get(0);
					String extFieldName = cfgPart.getValue();
					int extFieldType = cfgPart.getDatatype();
					ourFields.add(extFieldName);
					// string fields (type 1) get no type entry
					if( extFieldType != ConfigFieldPart.TYPE_STRING )
						fieldTypes.put(extFieldName, new Integer(extFieldType));
				}
				catch( Exception ignore )
				{}

			}
		}
	}


	/**
	 * Hashtable cannot hold null values, so each configured property starts as "" rather than
	 * null.
	 */
	private void init() {
		fields = new Hashtable();

		Iterator iter = ourFields.iterator();
		while (iter.hasNext()) {
			fields.put(iter.next(), "");
		}
	}


	public void save() throws FrontlineException {

		session.verbosePrint("WebDavExContact.save() - Num fields: " + fields.size());
		WebdavResource wdResource = session.wdResource;


		// Drops the last-modified value that initializeFromId read, so it is not written back.
		fields.remove(WebDavExConstants.WEBDAV_LST_MOD_DATE);

		Hashtable ht = new Hashtable();
		Enumeration enumeration = fields.keys();

		// Two fixed properties mark the written resource as a person contact, whatever fields are
		// set.
		EDealPropertyName propName = new EDealPropertyName("DAV:", "contentclass", null);
		ht.put(propName, "urn:content-classes:person");
		propName = new EDealPropertyName("http://schemas.microsoft.com/exchange/", "outlookmessageclass", null);
		ht.put(propName, "IPM.Contact");

		// If miriroID is null, an empty string is written in its place.
		String miriroID = (String)getFieldValue(WebDavExConstants.CONTACTS_EDEALID);
		SyncManager syncMan = session.getExtContext().getManager();
		String extPerStorage = syncMan.getExternalPersonIDStorage();
		// The miriroID value goes to the configured external-ID property, or to extensionattribute1
		// when none is configured.
		propName = getPropNameFromKey(extPerStorage==null?WebDavExConstants.CONTACT_EXCH_USERFIELD_1:extPerStorage, WebDavExConstants.WEBDAVTYPE_STRING);
		ht.put(propName, (miriroID==null?"":miriroID));
		ht.remove(WebDavExConstants.CONTACTS_EDEALID);

		while (enumeration.hasMoreElements()) {
			String key = (String)enumeration.nextElement();


			String dataType;
			int fldType;
			Object tmpValue = fields.get(key);
			// A key without a fieldTypes entry, such as a string field or one added through
			// addField, is converted as a string.
			Object tmpO = fieldTypes.get(key);
			if( tmpO != null )
				fldType = ((Integer)tmpO).intValue();
			else
			{
				fldType = ConfigFieldPart.TYPE_STRING;
			}

			switch( fldType )
			{
			case ConfigFieldPart.TYPE_DATE:
				fields.remove("urn:schemas:contacts:bday");
				dataType = WebDavExConstants.WEBDAVTYPE_DATE;
				// Null or a value containing the "--NULL--" marker becomes "", a Date is converted
				// with convertDateToMS, and anything else is sent as its text.
				if (tmpValue == null || tmpValue.toString().indexOf("--NULL--") >= 0) {
					tmpValue = "";
				}
				else if (tmpValue instanceof Date) {
					tmpValue = convertDateToMS((Date)tmpValue);
				}
				else
					tmpValue = tmpValue.toString();
				break;
			case ConfigFieldPart.TYPE_INTEGER:
				dataType = WebDavExConstants.WEBDAVTYPE_INTEGER;
				if (tmpValue == null || tmpValue.toString().indexOf("--NULL--") >= 0) {
					tmpValue = "";
				}
				else
					tmpValue = tmpValue.toString();
				break;
			case ConfigFieldPart.TYPE_BOOLEAN:
				dataType = WebDavExConstants.WEBDAVTYPE_BOOL;
				if (tmpValue == null) {
				    tmpValue = "0";
				}
				else {
				    // Boolean fields hold a Boolean, its text ("1" or "true") or null. Null is written as "0".
				    Boolean tmpBool = tmpValue instanceof Boolean ? (Boolean) tmpValue
				            : Boolean.valueOf("1".equals(tmpValue) || "true".equalsIgnoreCase(tmpValue.toString()));
				    // Text other than "1" or "true" in any case counts as false: "TRUE" gives "1",
				    // "yes" gives "0".
				    tmpValue = (tmpBool.booleanValue()?"1":"0");
				}
				break;
			case ConfigFieldPart.TYPE_ARRAY:
				dataType = WebDavExConstants.WEBDAVTYPE_ARRAY;
				// Anything that is not a Vector, or a Vector whose text form contains the marker,
				// is replaced by an empty Vector.
				if (tmpValue == null || !(tmpValue instanceof java.util.Vector)) {
					tmpValue = new Vector();
				}
				else if (tmpValue.toString().indexOf("--NULL--") >= 0) {
					tmpValue = new Vector();
				}
				break;
			default:
				// For strings the marker must be the whole value: "--NULL--" alone becomes "",
				// while text that merely contains it is kept.
				tmpValue = (tmpValue == null || "--NULL--".equals(tmpValue)?"":tmpValue.toString());
			dataType = null;
			}

			if( dataType == null && fieldTypes.get(key) instanceof String )
				dataType = (String) fieldTypes.get(key);

			propName = getPropNameFromKey(key, dataType);
			session.verbosePrint("	" + propName.getNamespaceURI() + propName.getLocalName() + " - " + (formatToWML(tmpValue.toString())));
			// Vectors are stored as they are; every other value is stored as the formatToWML form
			// of its text.
			ht.put(propName, tmpValue instanceof Vector ? tmpValue:formatToWML(tmpValue.toString()));

		}


		try {
			// A false result from the PROPPATCH becomes a FrontlineException; HTTP and I/O
			// failures are rethrown wrapped with their text.
			wdResource.setPath(getItemPath());
			if (wdResource.miriroProppatchMethod(ht, true) == false) {
				throw new FrontlineException("Error saving Contact. Please check config");
			}
		} catch (HttpException e) {
			throw new FrontlineException(e.toString());
		} catch (IOException e) {
			throw new FrontlineException(e.toString());
		}



		session.verbosePrint("	Save Succeeded");
	}


	public void delete() throws FrontlineException {
		delete(WebDavExConstants.TRUE);
	}



	public void initializeFromId(String id) throws FrontlineException, HttpException, IOException {

		session.verbosePrint("WebDavExContact.initializeFromId() - " + id);
		id = getPermPath(id);
		WebdavResource wdResource = session.wdResource;

		Vector getProps = new Vector();
		Enumeration enumeration = fields.keys();
		while (enumeration.hasMoreElements()) {
			getProps.addElement(enumeration.nextElement());
		}
		// The last-modified date and the external person ID property are fetched in addition to
		// the configured fields.
		getProps.add(WebDavExConstants.WEBDAV_LST_MOD_DATE);

		SyncManager syncMan = session.getExtContext().getManager();
		String extPerStorage = syncMan.getExternalPersonIDStorage();
		extPerStorage = extPerStorage==null?WebDavExConstants.CONTACT_EXCH_USERFIELD_1:extPerStorage;
		getProps.add(extPerStorage);
		wdResource.setPath(id);
		// Depth 0 asks for the properties of this resource only, not of any children.
		Enumeration results = wdResource.propfindMethod(0, getProps);

		HttpException err;
		// No response means the item was not found; this is thrown as an HttpException with reason
		// code 404 rather than returned as null.
		if (results.hasMoreElements()) {
			ResponseEntity respEntity = (ResponseEntity) results.nextElement();
			results = respEntity.getProperties();
		}
		else {
			err = new HttpException("WebDavContact not found at: " + id);
			err.setReasonCode(HttpStatus.SC_NOT_FOUND);
			throw err;
		}

		while (results.hasMoreElements()) {
			try {
				BaseProperty bProp = (BaseProperty)results.nextElement();

				String key = bProp.getNamespaceURI() + bProp.getLocalName();
				String value;
				try {
					// A property element with no child node throws NullPointerException here,
					// which is read as an empty value.
					value= bProp.getElement().getFirstChild().getNodeValue();
				}
				catch(NullPointerException e) {
					value = "";
				}
				session.verbosePrint("	" + key + " - " + value);

				// The configured external-ID storage property also fills miriroID.
				if (key.equals(extPerStorage)) {
					fields.put(WebDavExConstants.CONTACTS_EDEALID, value);
				}
				// Keys returned by the server are stored even if they were not among the
				// configured fields.
				fields.put(key, value);
			}
			catch(Exception ignore) {}
		}

		// The id from getPermPath becomes the item path only after the read completes, so a failed
		// lookup keeps the previous path.
		setItemPath(id);
	}



	public String getExchangeType() {
		return WebDavExConstants.WEBDAVEX_TYPE_CONTACT;
	}



	public String toString() {
		return "";
	}

	/**
	 * Plain map lookup: null for a key never set or read.
	 */
	public Object getFieldValue(Object idField) throws FrontlineException {
		return fields.get(idField);
	}

	public String getHref() {
		String href = getItemPath();
		return href;
	}

	public void setMiriRoID(String id) {
		// save() writes it to the external-ID property
		fields.put(WebDavExConstants.CONTACTS_EDEALID, id);
	}

	/**
	 * Keys added here are written by save as strings unless the name is a configured non-string
	 * field, since only those have a fieldTypes entry.
	 */
	public void addField(String fieldName, String value) {
		fields.put(fieldName, value);

	}

	public void preCopyItem() {
		return;
	}

	public boolean postCopyItem() {
		return false;
	}

}
