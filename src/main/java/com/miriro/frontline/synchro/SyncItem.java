package com.miriro.frontline.synchro;

import com.miriro.frontline.AccessDeniedException;
import com.miriro.frontline.BasicBean;
import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.FieldBean;
import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.InteractionBean;
import com.miriro.frontline.ObjectsBean;

import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Object containing both e-DEAL object and its mapped external object Used to synchronize e-DEAL and
 * external objects
 */
public class SyncItem {
	/** Logger */
	private static final Log logger = LogFactory.getLog(SyncItem.class);

	/** e-DEAL object */
	private BasicBean miriroObject = null;

	/** Mapped external object */
	private ExternalItem extObject = null;

	/** Current external session */
	private ExternalSession session;

	/** Configuration object allowing mapping same type of objects between synchro. session */
	protected ConfigObject objectDescription = null;

	/** Intermediary Others e-DEAL objects: ie. objects associated to current e-DEAL object (i.e Contacts) */
	private Hashtable othersMiriroObjects = new Hashtable();

	/**
	 * Used only to map an external ID to its e-DEAL ID in retrieveMiriRoObject().
	 */
	private SyncManager manager = null;

	/**
	 * Marker stored in place of a missing value or an empty multivalued field, both toward the
	 * external object and in the intermediary row.
	 */
	public static final String EMPTY_VECTOR_VAL = "--NULL--";

	/**
	 * Constructor
	 * 
	 * @param session The current external session, allowing to create the external objects
	 * @param objectDescription Conversion object (source <-> target) for given object type
	 */
	public SyncItem(SyncManager manager_,
					ExternalSession session_,
					ConfigObject objectDescription_) {
		this.session = session_;
		this.objectDescription = objectDescription_;
		this.manager = manager_;
	}

	/**
	 * Copy e-DEAL object into an external object: create and fill the external object, using values from e-DEAL object.
	 * Fields that cannot be set in the external object are reported to the session error output.
	 */
	public void copyMiriRoToExt() throws FrontlineException {
		// An existing external object is reused and its fields are overwritten. An object type
		// other than the three handled leaves extObject null.
		if (this.extObject == null) {
			// create external object according to configuration object
			switch (this.objectDescription.getObjType()) {
			case RDV:
				this.extObject = this.session.getFactory().createAppointment();
				break;
			case Task:
				this.extObject = this.session.getFactory().createTask();
				break;
			case Contact:
				this.extObject = this.session.getFactory().createContact();
				break;
			}

		}
		// Some pre - copy treatment depending the type of external object
		if (this.objectDescription.getObjType() == SyncConstants.ExternalObjectType.Contact) {
			((Contact)this.extObject).preCopyItem();
		}

		// get fields from the configuration object
		Enumeration fields = this.objectDescription.getFieldNames();
		while (fields.hasMoreElements()) {
			String fieldName = (String)fields.nextElement();

			// get the current property from e-DEAL
			String miriroValue = this.getMiriRoProperty(fieldName);
			// A missing e-DEAL value is sent as the marker, never as null.
			if (miriroValue == null) miriroValue = EMPTY_VECTOR_VAL;
			
			// Only a failure to set the value is reported, and the loop goes on. A failure in
			// getMiriRoProperty above ends the whole copy.
			try {
				// set the property in the external object
			this.setExtProperty(fieldName, miriroValue);
		} catch (FrontlineException fe) {
			this.session.writeToErr("Cannot set field " + fieldName + ". Reason is : " + fe);
		}
		}
		// free memory
		fields = null;
	}

	/**
	 * Copy the external object into an e-DEAL object: create and fill the e-DEAL object, using values from the
	 * external object.
	 * 
	 * @exception FrontlineException
	 */
	public void copyExtToMiriRo() throws FrontlineException {
		// An existing e-DEAL object is reused and its fields are overwritten.
		if (this.miriroObject == null) {
			// create e-DEAL object according to the configuration object
			switch (this.objectDescription.getObjType()) {
			case RDV:
				this.miriroObject = new InteractionBean(this.session.getMiriroContext());
				break;
			case Task:
				this.miriroObject = new InteractionBean(this.session.getMiriroContext());
				break;
			case Contact:
				String className = null;
				try {
					String objectName = this.session.getUser().getContactSource().getMiriroObject();
					DataDictionary dic = this.session.getMiriroContext().getDataDictionary();
					ObjectsBean objBean = dic.getTable("sql", objectName);
					// Standard objects live in com.miriro.frontline, others in the package from the
					// "customPackage" context parameter, with a dot added if missing. For example,
					// a standard "Person" becomes com.miriro.frontline.PersonBean.
					String packageName = "com.miriro.frontline.";
					if (!objBean.isObjStandard()) {
						packageName = this.session.getMiriroContext().getContextParameter("customPackage");
						if (packageName != null && !packageName.endsWith(".")) packageName = packageName + ".";
					}

					className = packageName + objectName + "Bean";
				} catch (Exception e) {
					// Any failure to work out the class name falls back to PersonBean.
					className = "com.miriro.frontline.PersonBean";
				}
				// If instantiation fails, a FrontlineException is raised.
				try {
					this.miriroObject = (BasicBean)(Class.forName(className).newInstance());
					this.miriroObject.setContext(this.session.getMiriroContext());
				} catch (Exception e) {
					throw new FrontlineException("[SyncItem.copyExtToMiriRo()] Cannot instantiate e-DEAL object "
												 + className + ". " + e);
				}
			}
		}

		// get fields from the configuration object
		Enumeration fields = this.objectDescription.getFieldNames();
		while (fields.hasMoreElements()) {
			String fieldName = (String)fields.nextElement();

			// get the current property from the external object
			String extValue = this.getExtProperty(fieldName);

			// set the property in the e-DEAL object
			this.setMiriRoProperty(fieldName, extValue);
		}
	}

	/**
	 * Delete the e-DEAL object
	 */
	public final void deleteMiriRoObject() throws FrontlineException {
		if (this.miriroObject != null) {
			try {
				this.miriroObject.delete();
			} catch (AccessDeniedException ade) {
				// Only permission errors are rewrapped. Other FrontlineExceptions propagate
				// unchanged.
				throw new FrontlineException("[SyncItem.deleteMiriRoObject()] cannot delete e-DEAL object. Permission denied");
			}
		}
	}

	/**
	 * Delete the mapped external object
	 */
	public final void deleteExtObject() throws FrontlineException {
		if (this.extObject != null) this.extObject.delete();
	}

	/**
	 * Desctructor
	 */
	protected void finalize() {
		// Clears all references held by this item.
		this.othersMiriroObjects = null;
		this.miriroObject = null;
		this.extObject = null;
		this.objectDescription = null;
		this.session = null;
	}

	/**
	 * @return Returns the miriroObject.
	 */
	public final BasicBean getMiriroObject() {
		return this.miriroObject;
	}

	/**
	 * Get a property in the e-DEAL object, using object description from the configuration object
	 * 
	 * @param fieldName The field name to get the value
	 * @return The String representation of the property
	 * @exception FrontlineException
	 */
	public final String getMiriRoProperty(String fieldName) throws FrontlineException {
		// fieldName must not be null.
		if (fieldName == null) throw new FrontlineException("[SyncItem.getMiriRoProperty()] null arguments are not supported");

		// Retreive context, data dictionary...
		FlContext context = this.session.getMiriroContext();
		DataDictionary dic = context.getDataDictionary();

		// Get the field description
		ConfigField field = this.objectDescription.getField(fieldName);

		// Get field parts
		ArrayList parts = field.getMiriro();

		// Build a intermediary hashtable, which contains names of field to use like the key
		// and the value of fields in the corresponding e-DEAL field
		Hashtable row = new Hashtable();

		// apply the differents parts
		if (parts != null) {
			for (int i = 0; i < parts.size(); i++) {
				ConfigFieldPart part = (ConfigFieldPart)parts.get(i);
				// Get object to get the value
				String objectType = part.getObjectType();

				// Check if it is an e-DEAL field (part type 2)
				if (part.getType() == ConfigFieldPart.MIRIRO_FIELD) {
					// get the field name
					String name = part.getValue();

					// get the field description from the dictionary
					FieldBean edField = dic.getFieldByName(name);

					// Determine type of field
					boolean isRef = false;
					// A dictionary attribute that is not initialized counts as false.
					try {
						isRef = edField.getFldTabID() != null;
					} catch (FieldNotInitializedException fnie) {
					}

					boolean isFob = false;
					try {
						isFob = edField.getFldFobID() != null;
					} catch (FieldNotInitializedException fnie) {
					}

					boolean isMultival = false;
					try {
						isMultival = edField.isFldMultival();
					} catch (FieldNotInitializedException fnie) {
					}

					boolean isBoolean = false;
					boolean isNumeric = false;
					boolean isDate = false;
					try {
						String typeID = edField.getFldFltID();
						String typeCode = dic.getRefCode("FldFltID", typeID);
						isBoolean = "BIT".equalsIgnoreCase(typeCode);
						// The type code comes from the data dictionary. At most one of isBoolean,
						// isNumeric and isDate can be true.
						isNumeric = "DECIMAL|NUMERIC".equalsIgnoreCase(typeCode)
									|| "TINYINT".equalsIgnoreCase(typeCode)
									|| "FLOAT|DOUBLE".equalsIgnoreCase(typeCode)
									|| "REAL".equalsIgnoreCase(typeCode)
									|| "INTEGER".equalsIgnoreCase(typeCode)
									|| "BIGINT".equalsIgnoreCase(typeCode)
									|| "SMALLINT".equalsIgnoreCase(typeCode);
						isDate = "DATE".equalsIgnoreCase(typeCode)
								 || "TIME".equalsIgnoreCase(typeCode)
								 || "TIMESTAMP".equalsIgnoreCase(typeCode);
					} catch (FieldNotInitializedException fnie) {
					}

					// Get the object to use to retreive the field value
					Object miriroObject = this.miriroObject;

					// Force objects which can have a corresponding Contact to retreive object in function of the
					// Contact object in this situation

					if (this.objectDescription.getObjType() == SyncConstants.ExternalObjectType.Contact) {
						// For contacts, parts whose object type is Person, Enterprise or Location
						// read from the associated object instead of the contact. Each one found
						// is cached in othersMiriroObjects, so it is fetched at most once per
						// SyncItem. A null result is not cached and is looked up again for every
						// part. Any other object type reads from the main e-DEAL object.
						if ("Person".equalsIgnoreCase(objectType)) {
							miriroObject = (BasicBean)this.othersMiriroObjects.get("Person");
							if (miriroObject == null) {
								miriroObject = ((SynchronizableContact)this.miriroObject).getAssociatedPerson();
								if (miriroObject != null) {
									this.othersMiriroObjects.put("Person", miriroObject);
								}
							}
						} else if ("Enterprise".equalsIgnoreCase(objectType)) {
							miriroObject = (BasicBean)this.othersMiriroObjects.get("Enterprise");
							if (miriroObject == null) {
								miriroObject = ((SynchronizableContact)this.miriroObject).getAssociatedEnterprise();
								if (miriroObject != null) {
									this.othersMiriroObjects.put("Enterprise", miriroObject);
								}
							}
						} else if ("Location".equalsIgnoreCase(objectType)) {
							miriroObject = (BasicBean)this.othersMiriroObjects.get("Location");
							if (miriroObject == null) {
								miriroObject = ((SynchronizableContact)this.miriroObject).getAssociatedLocation();
								if (miriroObject != null) {
									this.othersMiriroObjects.put("Location", miriroObject);
								}
							}
						}
					}

					// Get the value
					Object value = null;
					// Standard fields are read through their getter, "is" + name for BIT fields
					// and "get" + name otherwise, e.g. "Name" calls getName(). Any failure leaves
					// value null, which is recorded as EMPTY_VECTOR_VAL.
					if (edField.isFldStd()) {
						try {
							value = miriroObject.getClass()
												   .getMethod((isBoolean ? "is" : "get") + name, (Class[])null)
												   .invoke(miriroObject, (Object[])null);
						} catch (Exception e) {
						}
					} else {
						try {
							value = ((BasicBean)miriroObject).getCustomProperty(name);
						} catch (Exception e) {
						}
					}

					// Now parse the value and put it into the hashtable
					if (value == null) {
						// The key is stored even with no value, so the configuration sees every
						// field it asked for.
						row.put(name, EMPTY_VECTOR_VAL);
					} else {
						String strValue = null;
						// Multivalued fields are joined with the separator "*;|;*", for example
						// ["a", "b", "c"] becomes "a*;|;*b*;|;*c". The type branches are tested in
						// order: reference, fob, numeric, boolean, date, then plain strings. A
						// field with several flags set is handled by the first one that matches.
						if (isMultival) {
							Vector vValue = (Vector)value;
							StringBuffer buf = new StringBuffer();
							if (vValue != null && vValue.size() > 0) {
								// parse the value because it is a referenced hashtable values to keep
								if (isRef) {
									for (int j = 0; j < vValue.size(); j++) {
										buf.append(buf.length() > 0 ? "*;|;*" : "");
										String currValue = (String)vValue.elementAt(j);
										String control = null;
										try {
											control = edField.getFldControl();
										} catch (FieldNotInitializedException fnie) {
											// A control that cannot be read falls back to a value
											// starting with "te", so the display value is read as
											// text.
											control = "Te1";
										}

										// The field control's prefix decides how the referenced
										// display value is formatted. A control that starts with
										// none of "te", "nu" or "da" adds nothing for that
										// element, but the separator has already been appended.
										if (control.toLowerCase().startsWith("te")) {
											buf.append((String)dic.getRefDisp(name, currValue));
										} else if (control.toLowerCase().startsWith("nu")) {
											Number numberValue = (Number)dic.getRefDisp(name, currValue);
											buf.append(numberValue.toString());
										} else if (control.toLowerCase().startsWith("da")) {
											Date dateValue = (Date)dic.getRefDisp(name, currValue);
											buf.append(SyncConstants.DATE_FORMAT.format(dateValue));
										}
									}
								} else if (isFob) {
									// parse the value because it is a fob values to keep
									String idObject = null;
									try {
										idObject = edField.getFldFobID();
									} catch (FieldNotInitializedException fnie) {
									}

									for (int j = 0; j < vValue.size(); j++) {
										buf.append(buf.length() > 0 ? "*;|;*" : "");
										String currValue = (String)vValue.elementAt(j);
										buf.append(getFobValue(context, idObject, currValue));
									}
								} else if (isNumeric) {
									for (int j = 0; j < vValue.size(); j++) {
										buf.append(buf.length() > 0 ? "*;|;*" : "");
										Number currValue = (Number)vValue.elementAt(j);
										buf.append(currValue.toString());
									}
								} else if (isBoolean) {
									for (int j = 0; j < vValue.size(); j++) {
										buf.append(buf.length() > 0 ? "*;|;*" : "");
										Boolean currValue = (Boolean)vValue.elementAt(j);
										buf.append(currValue.toString());
									}
								} else if (isDate) {
									for (int j = 0; j < vValue.size(); j++) {
										buf.append(buf.length() > 0 ? "*;|;*" : "");
										Date currValue = (Date)vValue.elementAt(j);
										buf.append(SyncConstants.DATE_FORMAT.format(currValue));
									}
								} else {
									// Other cases: a simple multivalued field
									for (int j = 0; j < vValue.size(); j++) {
										buf.append(buf.length() > 0 ? "*;|;*" : "");
										String currValue = (String)vValue.elementAt(j);
										buf.append(currValue);
									}
								}
								strValue = buf.toString();
								buf = null;
							} else {
								// A null or empty vector gives the same marker as a missing value.
								strValue = EMPTY_VECTOR_VAL;
							}
						} else if (isRef) {
							// Determine the control of the specified field to parse it
							String control = null;
							try {
								control = edField.getFldControl();
							} catch (FieldNotInitializedException fnie) {
								control = "Te1";
							}

							if (control.toLowerCase().startsWith("te")) {
								strValue = (String)dic.getRefDisp(name, (String)value);
							} else if (control.toLowerCase().startsWith("nu")) {
								Number numberValue = (Number)dic.getRefDisp(name, (String)value);
								strValue = numberValue.toString();
							} else if (control.toLowerCase().startsWith("da")) {
								Date dateValue = (Date)dic.getRefDisp(name, (String)value);
								strValue = SyncConstants.DATE_FORMAT.format(dateValue);
							}
						} else if (isFob) {
							// parse the value because it is a fob values to keep
							String idObject = null;
							try {
								idObject = edField.getFldFobID();
							} catch (FieldNotInitializedException fnie) {
							}
							strValue = getFobValue(context, idObject, (String)value);
						} else if (isNumeric) {
							strValue = value.toString();
						} else if (isBoolean) {
							strValue = value.toString();
						} else if (isDate) {
							strValue = SyncConstants.DATE_FORMAT.format((Date)value);
						} else {
							strValue = (String)value;
						}

						// strValue stays null only when a reference control matches no known
						// prefix. Then the field is left out of the row, while a null value is
						// stored as EMPTY_VECTOR_VAL.
						if (strValue != null) row.put(name, strValue);
						strValue = null;
						value = null;
						edField = null;
					}
				}
			}
		}

		// Get the external field value associated to the parsed values of e-DEAL fields
		String result = this.objectDescription.getFieldValueFromMiriRo(fieldName, row);

		// free memory and leave the method
		row = null;
		return result;
	}

	/**
	 * @return Returns the mapped external object.
	 */
	public final ExternalItem getExtObject() {
		return this.extObject;
	}

	/**
	 * Get an external object's property, using object description from the configuration object
	 * 
	 * @param fieldName Field name
	 * @return The String representation of the property
	 */
	public final String getExtProperty(String fieldName) throws FrontlineException {
		// Get the field description
		ConfigField field = this.objectDescription.getField(fieldName);

		// Get the value of the field
		return this.extObject.getValue(field);
	}

	/**
	 * Utility method to get value of a fob object
	 * 
	 * @param idObject The associated object ID
	 * @param value The object value to get
	 * @return The fob value, using the toString method of the associated fob object
	 * @exception FrontlineException
	 */
	private static String getFobValue(FlContext context,
									  String idObject,
									  String value) throws FrontlineException {
		// Loads the fob object by ID and returns its toString(). A bean that cannot be
		// instantiated, or a denied load, raises FrontlineException.
		DataDictionary dic = context.getDataDictionary();
		ObjectsBean objBean = dic.getTable("id", idObject);

		BasicBean object = null;
		String packageName = null;
		if (objBean.isObjStandard()) {
			packageName = "com.miriro.frontline.";
		} else {
			packageName = context.getContextParameter("customPackage");
			if (packageName != null && !packageName.endsWith(".")) packageName = packageName + ".";
		}

		try {
			object = (BasicBean)(Class.forName(packageName + objBean.getObjSql() + "Bean").newInstance());
		} catch (Exception e) {
		}
		if (object == null) {
			throw new FrontlineException("[SyncItem.getFobValue()] Cannot retreive fob bean");
		} else {
			object.setContext(context);
			try {
				object.populateFromID(value);
			} catch (AccessDeniedException ade) {
				throw new FrontlineException("[SyncItem.getFobValue()] Cannot load fob object. Permission denied.");
			}
		}

		return object.toString();
	}

	/**
	 * @return Returns the current external session.
	 */
	public final ExternalSession getSession() {
		return this.session;
	}

	/**
	 * Retreive e-DEAL object mapped to the external object's ID
	 */
	public void retrieveMiriRoObject() throws RetrieveException {
		String extID = this.extObject.getID();
		// An external object with no ID is left unmapped, and miriroObject is not changed.
		if (extID == null) return;

		String miriroID = this.manager.getMiriroIDFromExternalID(this.session.getUser(), extID);

		// Determine the e-DEAL table according to the object type
		String table = null;
		// The e-DEAL table depends on the user's source for this object type.
		switch (this.objectDescription.getObjType()) {
		case RDV:
			table = this.session.getUser().getApptSource().getMiriroObject();
			break;
		case Task:
			table = this.session.getUser().getTaskSource().getMiriroObject();
			break;
		case Contact:
			table = this.session.getUser().getContactSource().getMiriroObject();
			break;
		}

		// Any failure, including a null miriroID or an unknown table, becomes a RetrieveException
		// with no message.
		try {
			DataDictionary dic = this.session.getMiriroContext().getDataDictionary();
			ObjectsBean objBean = dic.getTable("sql", table);
			String packageName = null;
			if (objBean.isObjStandard()) {
				packageName = "com.miriro.frontline.";
			} else {
				packageName = this.session.getMiriroContext().getContextParameter("customPackage");
				if (packageName != null && !packageName.endsWith(".")) packageName = packageName + ".";
			}
			BasicBean bean = (BasicBean)(Class.forName(packageName + objBean.getObjSql() + "Bean").newInstance());
			bean.setContext(this.session.getMiriroContext());
			bean.populateFromID(miriroID);
			this.setMiriroObject(bean);
		} catch (Exception e) {
			throw new RetrieveException();
		}
	}

	/**
	 * Retreive external object associated to the e-DEAL object
	 */
	public void retrieveExtObject() throws RetrieveException {
		try {
			// The external ID is stored per actor on the e-DEAL object, which must implement
			// Synchronizable.
			String externalID = ((Synchronizable)this.miriroObject).getSyncExtID(this.session.getUser().getActor());

			try {
				switch (this.objectDescription.getObjType()) {
				case RDV:
					this.extObject = this.session.getFactory().getAppointment(externalID);
					break;
				case Task:
					this.extObject = this.session.getFactory().getTask(externalID);
					break;
				case Contact:
					this.extObject = this.session.getFactory().getContact(externalID);
					break;
				}
			} catch (FrontlineException fe) {
				RetrieveException re = new RetrieveException(fe.getMessage());
				// invalidState is set only when an external ID existed. In that case the mapping
				// points to an object the factory could not return, while a null ID means the
				// object has no external ID yet.
				if (externalID != null) re.setInvalidState(true);
				throw re;
			}

			if (this.extObject == null) {
				RetrieveException re = new RetrieveException();
				if (externalID != null) re.setInvalidState(true);
				throw re;
			}
		} catch (FieldNotInitializedException fnie) {
			// An external ID field that is not initialized becomes a RetrieveException carrying
			// its message.
			throw new RetrieveException(fnie.getMessage());
		}
	}

	/**
	 * Save the e-DEAL object
	 */
	public final void saveMiriRoObject() throws FrontlineException {
		if (this.miriroObject != null) {
			try {
				this.miriroObject.save();
			} catch (AccessDeniedException ade) {
				throw new FrontlineException("[SyncItem.saveMiriRoObject()] The e-DEAL object cannot be saved. Permission denied.");
			}
		}
	}

	/**
	 * Save the mapped external object
	 */
	public final void saveExtObject() throws FrontlineException {
		if (this.extObject != null) this.extObject.save();
	}

	/**
	 * @param newMiriroObject The miriroObject to set.
	 */
	public void setMiriroObject(BasicBean newMiriroObject) {
		this.miriroObject = newMiriroObject;
	}

	/**
	 * Set a property in the e-DEAL object, using object description from the Configuration object Note the value is in
	 * String representation
	 */
	public void setMiriRoProperty(String fieldName,
								 String value) throws FrontlineException {
		// Retreive context, data dictionary...
		FlContext context = this.session.getMiriroContext();
		DataDictionary dic = context.getDataDictionary();

		// get from the configuration object the intermediary hashtable, which contains the
		// e-DEAL object's fields and their values
		Hashtable row = this.objectDescription.parseMiriRoField(fieldName, value);

		// now set all values
		Enumeration properties = row.keys();
		// Hashtable key order is unspecified, so properties are set in no fixed order.
		while (properties.hasMoreElements()) {
			String currProperty = (String)properties.nextElement();
			String currValue = (String)row.get(currProperty);

			// Test if the current property, put in the corresponding object according to the field value
			FieldBean edField = dic.getFieldByName(currProperty);

			// Determine type of field
			boolean isStandard = edField.isFldStd();

			boolean isRef = false;
			try {
				isRef = edField.getFldTabID() != null;
			} catch (FieldNotInitializedException fnie) {
			}

			boolean isFob = false;
			try {
				isFob = edField.getFldFobID() != null;
			} catch (FieldNotInitializedException fnie) {
			}

			boolean isMultival = false;
			try {
				isMultival = edField.isFldMultival();
			} catch (FieldNotInitializedException fnie) {
			}

			boolean isBoolean = false;
			boolean isNumeric = false;
			boolean isDate = false;
			try {
				String typeID = edField.getFldFltID();
				String typeCode = dic.getRefCode("FldFltID", typeID);
				isBoolean = "BIT".equalsIgnoreCase(typeCode);
				isNumeric = "DECIMAL|NUMERIC".equalsIgnoreCase(typeCode)
							|| "TINYINT".equalsIgnoreCase(typeCode)
							|| "FLOAT|DOUBLE".equalsIgnoreCase(typeCode)
							|| "REAL".equalsIgnoreCase(typeCode) || "INTEGER".equalsIgnoreCase(typeCode)
							|| "BIGINT".equalsIgnoreCase(typeCode) || "SMALLINT".equalsIgnoreCase(typeCode);
				isDate = "DATE".equalsIgnoreCase(typeCode) || "TIME".equalsIgnoreCase(typeCode)
						 || "TIMESTAMP".equalsIgnoreCase(typeCode);
			} catch (FieldNotInitializedException fnie) {
			}
			// Set property in the e-DEAL object
			if (isMultival || isRef || isFob || isNumeric) {
				// These field types are skipped
			} else if (isDate) {
				try {
					// Dates are parsed with the same DATE_FORMAT used when reading, so a value
					// copied out of e-DEAL parses back. A parse failure, including
					// EMPTY_VECTOR_VAL, raises FrontlineException.
					Date dValue = SyncConstants.DATE_FORMAT.parse(currValue);
					if (isStandard) {
						this.miriroObject.getClass()
									.getMethod("set" + currProperty, Class.forName("java.util.Date"))
									.invoke(this.miriroObject, dValue);
					} else {
						this.miriroObject.setCustomProperty(currProperty, dValue);
					}
				} catch (Exception e) {
					throw new FrontlineException("[SyncItem.setMiriRoProperty()] Cannot set property nammed "
												 + currProperty + ". " + e);
				}
			} else if (isBoolean) {
				// The result is true only for "true", ignoring case. Any other text,
				// EMPTY_VECTOR_VAL included, gives false.
				Boolean bValue = new Boolean(currValue);
				if (isStandard) {
					try {
						// The setter is looked up with a primitive boolean parameter; reflection
						// unwraps bValue.
						this.miriroObject.getClass()
									.getMethod("set" + currProperty,
											   Boolean.TYPE)
									.invoke(this.miriroObject, bValue);
					} catch (Exception e) {
						throw new FrontlineException("[SyncItem.setMiriRoProperty()] Cannot set property nammed "
													 + currProperty + ". " + e);
					}

				} else {
					this.miriroObject.setCustomProperty(currProperty, bValue);
				}
			} else {
				if (isStandard) {
					try {
						this.miriroObject.getClass()
									.getMethod("set" + currProperty, " ".getClass())
									.invoke(this.miriroObject, currValue);
					} catch (Exception e) {
						throw new FrontlineException("[SyncItem.setMiriRoProperty()] Cannot set property nammed "
													 + currProperty + ". " + e);
					}
				} else {
					this.miriroObject.setCustomProperty(currProperty, currValue);
				}
			}

		}
	}

	/**
	 * @param newExtObject The mapped extObject to set.
	 */
	public void setExtObject(ExternalItem newExtObject) {
		this.extObject = newExtObject;
	}

	/**
	 * Set an external object's property, using object description from the configuration object
	 * 
	 * @param fieldName Field name
	 * @param value Value to set
	 */
	public void setExtProperty(String fieldName,
							   String value) throws FrontlineException {
		// Get the field description
		ConfigField field = this.objectDescription.getField(fieldName);

		// Set the value to the field
		try {
			// Any exception from setValue is reported to callers as a FrontlineException.
			this.extObject.setValue(field, value);
		} catch (Exception e) {
			throw new FrontlineException("[SyncItem.setExtProperty()] Cannot set property nammed "
										 + fieldName + ". " + e);
		}
	}

	/**
	 * @param newSession The session to set.
	 */
	public final void setSession(ExternalSession newSession) {
		this.session = newSession;
	}
}
