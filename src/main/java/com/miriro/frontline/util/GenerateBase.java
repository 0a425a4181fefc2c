package com.miriro.frontline.util;

import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.FieldBean;
import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.ObjectsBean;
import com.miriro.frontline.TablesBean;
import com.miriro.frontline.Utils;
import com.miriro.frontline.dataimport.DataImport;
import com.miriro.frontline.transfer.MiriroBaseMetaData;
import com.miriro.frontline.transfer.TransferEnvEngine;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.Statement;
import java.sql.Timestamp;
import java.sql.Types;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import javax.mail.internet.MimeUtility;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

public class GenerateBase {

	private interface XmlNode {
		String getID();

		String getName();
	}

	// system constants :
	private static final Log logger = LogFactory.getLog(GenerateBase.class);
	public static final String LZF_FIELD_SEP = "|*|";
	private static final int SYBASA = 1;
	private static final int SYBASE = 2;
	private static final int ORACLE = 3;
	private static final int MSSQL = 4;
	private static final int DB2 = 5;
	private static final int MYSQL = 6;
	private static final String TABRADICAL_IDX = "IDXS_000000001";
	private static final String REFLOCALE_IDX = "IDXS_000000002";

	private long lastID = 2; // 1 is the System actor's ID
	private Hashtable hashActNodes = null;
	private Vector vectObjNodes = null;
	private Vector vectTabNodes = null;
	private Vector vectCntNodes = null;
	private Vector vectDshNodes = null;
	private Vector vectDashboardPageNodes = null;
	private Vector vectSLANodes = null;
	private Vector vectSLAStateNodes = null;
	private Vector vectWorkflowNodes = null;
	private Vector vectWorkflowActionNodes = null;
	private Vector vectLblNodes = null;
	private Vector vectXPageNodes = null;
	private Vector vectFlTaskNodes = null;
	private Vector vectDataExtractionNodes = null;
	private Vector vectDIModelNodes = null;
	private Vector vectDITranscodeNodes = null;
	private Vector vectRequesterNodes = null;
	private Vector vectSiteNodes = null;
	private Vector<SyncModelNode> vectSyncModelNodes = null;
	private Vector vectSMSTemplateNodes = null;
	private Vector vectMessageNodes = null;
	private Vector vectDepartmentNodes = null;
	private Vector vectactorNodes = null;
	private Vector vectLstNodes = null;
	private Vector vectAdzNodes = null;
	private Vector vectSfwNodes = null;
	private Vector vectCalcMethodNodes = null;
	private Vector vectDynamicFilterNodes = null;
	private Vector vectSelectionModelNodes = null;
	private Vector vectMatchCodeRulesNodes = null;
	private Hashtable hashObjNodes = null;
	private Hashtable hashSLANodes = null;
	private Hashtable hashTabNodesByName = null;
	private Hashtable hashTabNodesByRadical = null;
	private Hashtable hashFldNodes = null;
	private Hashtable hashDfiNodes = null;
	private Hashtable hashCmeNodes = null;
	private Hashtable hashMcrNodes = null;
	private Hashtable hashDshNodes = null;
	private Hashtable hashSnaNodes = null;
	private Hashtable hashLstNodes = null;
	private Hashtable hashStatement = null;
	private Hashtable hashWorkflowActionNodes = null;
	private Hashtable hashTaskNodes = null;
	private ArrayList<String> rolesNotFound = new ArrayList<String>();
	private int nameCounterForFkIdx = 0;
	static SimpleDateFormat globalDateFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
	private FlContext context;
	private Map<String, Vector<?>> vectorTransferMap = new HashMap<String, Vector<?>>();
	private static Map<String, String> refTypeValMap = new HashMap<String, String>();
	private static Map<String, String> refRoleValMap = new HashMap<String, String>();
	private static Map<String, Vector<?>> objectFieldsMap = new HashMap<String, Vector<?>>();
	private static Map<String, String> tableRadMap = new HashMap<String, String>();
	private static final int MAX_IDENTIFIER_LENGTH = 27;
	private static Vector<String> textFields = null;
	private static final int POSTGRESQL = 7;

	/**
	 * Builds a column-name to value map for one object by reading same-named members through
	 * reflection. Standard metadata columns are skipped.
	 */
	private abstract class MetaDataTransferBase {
		
		// name of the object matching this implementation:
		protected String objectName;
		
		// constructor setting up object name:
		protected MetaDataTransferBase() {
			objectName = this.getClass().getSimpleName();
			// The object name is the simple class name minus its last four characters, so
			// "ObjectsNode" maps to "Objects". A subclass whose name does not end in a
			// four-character suffix will look up the wrong table.
			objectName = objectName.substring(0, objectName.length() - 4);
		}
		
		// retrieval of metadata structure for this object:
        @SuppressWarnings("unchecked")
		public HashMap<String, Object> getDataStructure() throws FrontlineException {
        	HashMap<String, Object> rtrn = new HashMap<String, Object>();
        	// Returns null, rather than throwing, when no context is set.
        	if (context == null) {
        		logger.error("Context not set. Please call setContext()");
        		return null;
        	}
        	DataDictionary dico = context.getDataDictionary();
        	
        	ObjectsNode objNode = null;
        	HashMap<String, FieldNode> fldNodes = null;
        	// The field list is cached in a static map shared by all generators, keyed by object
        	// name. Only lists from the data dictionary are cached; lists rebuilt from the xml are
        	// built again on every call.
        	Vector fields = objectFieldsMap.get(objectName);
        	if (fields == null) {
        		
        		try {
        			fields = dico.getTable("sql", objectName).getFieldsData();
        			objectFieldsMap.put(objectName, fields);
        		} catch (FrontlineException fe) {
        			// If the dictionary has no such table, the field list is rebuilt from the
        			// parsed xml object nodes. This requires vectObjNodes to be filled already.
        			for (Object objNodeObj : vectObjNodes) {
        				if (objectName.equals(((ObjectsNode) objNodeObj).getName())) {
        					objNode = (ObjectsNode) objNodeObj;
        					break;
        				}
        			}
        			if (objNode == null) {
        				throw new FrontlineException("Error retrieving object \"" + objectName + "\". Does it exist in dico or xml?");
        			}
        			fields = new Vector();
        			fldNodes = new HashMap<String, FieldNode>();
        			Hashtable<String, FieldNode> hashFields = objNode.getHashFields();
        			for (String key : hashFields.keySet()) {
        				Hashtable row = new Hashtable();
        				FieldNode fldNode = hashFields.get(key);
        				row.put("FldSql", fldNode.getName());
        				fldNodes.put(fldNode.getName(), fldNode);
        				fields.add(row);
        			}
        		}
        	}
        	for (int cnt = 0; cnt < fields.size(); cnt++) {
        		Hashtable row = (Hashtable) fields.get(cnt);
        		String fldSql = (String) row.get("FldSql");
        		
        		if (!MiriroBaseMetaData.isStandardMetaDataField(fldSql)) {
        			
        			FieldBean fldBean = null;
        			try {
        				fldBean = dico.getFieldByName(fldSql);
        			} catch (FrontlineException fe) {
        				// A null objNode means the list came from the dictionary or the cache, so
        				// there is no xml fallback for an unknown field.
        				if (objNode == null) {
        					throw new FrontlineException("Error retrieving field \"" + fldSql + "\". Does it exist in dico or xml?");
        				}
        				FieldNode fldNode = fldNodes.get(fldSql);
        				if (fldNode == null) {
        					throw new FrontlineException("Error retrieving field \"" + fldSql + "\". Does it exist in dico or xml?");
        				}
        				fldBean = new FieldBean(context);
        				fldBean.setFldFobID(fldNode.fldFob);
        			}
        			if (fldBean == null) {
        				throw new FrontlineException("Error retrieving field \"" + fldSql + "\". Does it exist in dico or xml?");
        			}
        			// the value is read from the member named after the column, first letter lower-cased :
        			String lookupField = fldSql.substring(0, 1).toLowerCase() + fldSql.substring(1);
        			try {
        				Field fld = this.getClass().getDeclaredField(lookupField);
        				fld.setAccessible(true);
        				Object value = fld.get(this);
        				// Vectors are handed out as an ArrayList copy.
        				if (value instanceof Vector) {
        					Vector src = (Vector) value;
        					ArrayList dst = new ArrayList();
        					dst.addAll(src);
        					value = dst;
        				}
        				// Integer.MIN_VALUE marks an unset integer and is returned as null.
        				if (value instanceof Integer && ((Integer) value).intValue() == Integer.MIN_VALUE) {
        					value = null;
        				}
        				boolean isFob = false;
        				// getFldFobID throws FieldNotInitializedException for fields that are not
        				// foreign-object links. A link value is passed on as a one-element list
        				// holding its string form.
        				try {
        					fldBean.getFldFobID();
        					isFob = true;
        				} catch (FieldNotInitializedException fnie) {}
        				if (isFob && value != null) {
        					ArrayList<String> arr = new ArrayList<String>();
        					arr.add(value.toString());
        					value = arr;
        				}
        				rtrn.put(fldSql, value);
        			} catch (Exception e) {
        				logger.error("Exception trying to retrieve field " + lookupField, e);
        			}
        		}
        	}
        	return rtrn;
        }
	}

	// specific node classes for building xml :
	private class ObjectsNode extends MetaDataTransferBase implements XmlNode {

		private String objID = null;
		private String objSql = null;
		private String objDisplay = null;
		private String objDisplayLabel = null;
		private String objRadical = null;
		private boolean objStd = false;
		private String objModule = null;
		private String objDescription = null;
		private Vector objConnexObjs = null;
		private String objSelectFields = null;
		private String objSelectDisplay = null;
		private String objSelectListCode = null;
		private String objToString = null;
		/**
		 * One value per right, in the order Read, Edit, Create, Delete, matching the "right"
		 * elements parsed below.
		 */
		private int[] objDefault = { 1, 1, 1, 1 };
		private int[] objOwner = { 2, 2, 2, 2 };
		private String objAjaxSearch = null;
		private String objAjaxOrder = null;
		private Integer objAjaxMinChar = null;
		private boolean objAlterTable = false;
		private Vector<MultivalNode>[] objRoles = null;
		private Hashtable hashDisplays = null;
		private Vector vectFields = null;
		private Vector vectSysFields = null;
		private Hashtable hashFields = null;
		private boolean objModificationLogged = false;
		private ArrayList<String> objRolesAL = new ArrayList<String>();

		/**
		 * Reads one object element. The module name comes from the "name" attribute of the parent
		 * element.
		 */
		public ObjectsNode(Element pNode) {
			NamedNodeMap attList = null;
			Node parent = pNode.getParentNode();
			if ((parent != null) && ((attList = parent.getAttributes()) != null)) {
				objModule = ((attList.getNamedItem("name") == null) ? null : attList.getNamedItem("name").getNodeValue());
			}
			attList = pNode.getAttributes();
			objSql = ((attList.getNamedItem("name") == null) ? null : attList.getNamedItem("name").getNodeValue());
			objDisplay = ((attList.getNamedItem("display") == null) ? null : attList.getNamedItem("display").getNodeValue());
			objDisplayLabel = ((attList.getNamedItem("label") == null) ? null : attList.getNamedItem("label").getNodeValue());
			objRadical = ((attList.getNamedItem("radical") == null) ? null : attList.getNamedItem("radical").getNodeValue());
			// Only "yes" or "true", in any case, set the flag; any other value or no attribute
			// gives false.
			objStd = ((attList.getNamedItem("standard") == null) ? false
					: ("yes".equalsIgnoreCase(attList.getNamedItem("standard").getNodeValue()) || "true".equalsIgnoreCase(attList.getNamedItem("standard").getNodeValue())));
			objAjaxSearch = ((attList.getNamedItem("ajaxsearch") == null) ? null : attList.getNamedItem("ajaxsearch").getNodeValue());
			objAjaxOrder = ((attList.getNamedItem("ajaxorder") == null) ? null : attList.getNamedItem("ajaxorder").getNodeValue());
			objAlterTable = ((attList.getNamedItem("altertable") == null) ? false : ("yes".equalsIgnoreCase(attList.getNamedItem("altertable").getNodeValue())
					|| "true".equalsIgnoreCase(attList.getNamedItem("altertable").getNodeValue())));
			objModificationLogged = ((attList.getNamedItem("history") == null) ? false
					: ("yes".equalsIgnoreCase(attList.getNamedItem("history").getNodeValue()) || "true".equalsIgnoreCase(attList.getNamedItem("history").getNodeValue())));
			NodeList fldNodes;
			vectFields = new Vector();
			vectSysFields = new Vector();
			hashFields = new Hashtable();

			// Each object takes the next ID from the enclosing generator, so construction order
			// decides the IDs.
			objID = GenerateBase.this.getID();

			// fields :
			fldNodes = pNode.getElementsByTagName("field");
			if (fldNodes != null) {
				for (int i = 0; i < fldNodes.getLength(); i++) {
					FieldNode fldNode = new FieldNode(this, (Element) fldNodes.item(i), objSql, objRadical);
					// For duplicate field names the first declaration wins; later ones are
					// dropped.
					if (!hashFields.containsKey(fldNode.getName())) {
						if (fldNode.isSystemField()) {
							// System fields declared in the xml are checked immediately, while
							// regular fields are not.
							fldNode.check();
							vectSysFields.addElement(fldNode);
						} else {
							vectFields.addElement(fldNode);
						}
						hashFields.put(fldNode.getName(), fldNode);
					}
				}
			}
			fldNodes = null;

			// system fields :
			if (vectSysFields.size() < 7) {
				// id field :
				if (!hashFields.containsKey(objRadical + "ID")) {
					vectSysFields.addElement(new FieldNode(this, "ID", "ID", true, null, null, null, "ID", -1, false, false, false, false, 0, false, null, objSql));
				}
				// creator's id field :
				if (!hashFields.containsKey(objRadical + "CreID")) {
					vectSysFields.addElement(new FieldNode(this, "CreID", "Creator", true, "Actor", null, null, "ID", -1, false, false, false, false, 1, false, null, objSql));
				}
				// modifier's id field :
				if (!hashFields.containsKey(objRadical + "ModID")) {
					vectSysFields.addElement(new FieldNode(this, "ModID", "Updater", true, "Actor", null, null, "ID", -1, false, false, false, false, 1, false, null, objSql));
				}
				// creation date field :
				if (!hashFields.containsKey(objRadical + "CrDt")) {
					vectSysFields.addElement(new FieldNode(this, "CrDt", "Creation date", true, null, null, null, "TIMESTAMP", -1, false, false, false, false, 0, false, null,
							objSql));
				}
				// update date field :
				if (!hashFields.containsKey(objRadical + "Upd")) {
					vectSysFields.addElement(new FieldNode(this, "Upd", "Modification date", true, null, null, null, "TIMESTAMP", -1, false, false, false, false, 0, false, null,
							objSql));
				}
				// Mbm and Mbs fields :
				if (!hashFields.containsKey(objRadical + "Mbm")) {
					vectSysFields.addElement(new FieldNode(this, "Mbm", null, true, null, null, null, "int", -1, false, false, false, false, 0, false, null, objSql));
				}
				if (!hashFields.containsKey(objRadical + "Mbs")) {
					vectSysFields.addElement(new FieldNode(this, "Mbs", null, true, null, null, null, "int", -1, false, false, false, false, 0, false, null, objSql));
				}
				for (int i = 0; i < vectSysFields.size(); i++) {
					FieldNode fldNode = (FieldNode) vectSysFields.elementAt(i);
					hashFields.put(fldNode.getName(), fldNode);
				}
			}
			// reorder system fields :
			vectSysFields = new Vector();
			vectSysFields.addElement(hashFields.get(objRadical + "ID"));
			vectSysFields.addElement(hashFields.get(objRadical + "CreID"));
			vectSysFields.addElement(hashFields.get(objRadical + "ModID"));
			vectSysFields.addElement(hashFields.get(objRadical + "CrDt"));
			vectSysFields.addElement(hashFields.get(objRadical + "Upd"));
			vectSysFields.addElement(hashFields.get(objRadical + "Mbm"));
			vectSysFields.addElement(hashFields.get(objRadical + "Mbs"));

			// select fields :
			fldNodes = pNode.getElementsByTagName("selectfields");
			if (fldNodes != null && fldNodes.getLength() > 0) {
				// Only the first matching element is used. getElementsByTagName also matches
				// nested descendants.
				objSelectFields = fldNodes.item(0).getAttributes().getNamedItem("value").getNodeValue();
			}
			fldNodes = null;

			// select display :
			fldNodes = pNode.getElementsByTagName("selectdisplay");
			if (fldNodes != null && fldNodes.getLength() > 0) {
				objSelectDisplay = fldNodes.item(0).getAttributes().getNamedItem("value").getNodeValue();
			}
			fldNodes = null;

			// select listcode :
			fldNodes = pNode.getElementsByTagName("selectlistcode");
			if (fldNodes != null && fldNodes.getLength() > 0) {
				objSelectListCode = fldNodes.item(0).getAttributes().getNamedItem("value").getNodeValue();
			}
			fldNodes = null;

			// toString :
			fldNodes = pNode.getElementsByTagName("tostring");
			if (fldNodes != null && fldNodes.getLength() > 0) {
				objToString = fldNodes.item(0).getAttributes().getNamedItem("value").getNodeValue();
			}
			fldNodes = null;

			// ajaxsearch :
			fldNodes = pNode.getElementsByTagName("ajaxsearch");
			if (fldNodes != null && fldNodes.getLength() > 0) {
				objAjaxSearch = fldNodes.item(0).getAttributes().getNamedItem("value").getNodeValue();
			}
			fldNodes = null;
			// ajaxorder :
			fldNodes = pNode.getElementsByTagName("ajaxorder");
			if (fldNodes != null && fldNodes.getLength() > 0) {
				objAjaxOrder = fldNodes.item(0).getAttributes().getNamedItem("value").getNodeValue();
			}
			fldNodes = null;
			// ajaxminchar :
			fldNodes = pNode.getElementsByTagName("ajaxMinChar");
			if (fldNodes != null && fldNodes.getLength() > 0) {
				String tmpStr = fldNodes.item(0).getAttributes().getNamedItem("value").getNodeValue();
				try {
					// A non-numeric value leaves objAjaxMinChar null.
					objAjaxMinChar = Integer.valueOf(tmpStr).intValue();
				} catch (Exception ex) {
				}
			}
			fldNodes = null;

			// display keys :
			hashDisplays = new Hashtable();
			fldNodes = pNode.getElementsByTagName("display");
			if (fldNodes != null) {
				for (int i = 0; i < fldNodes.getLength(); i++) {
					NamedNodeMap dispNode = fldNodes.item(i).getAttributes();
					String strName = ((dispNode.getNamedItem("name") == null) ? null : dispNode.getNamedItem("name").getNodeValue());
					String strUrl = ((dispNode.getNamedItem("url") == null) ? null : dispNode.getNamedItem("url").getNodeValue());
					// A display entry needs both name and url; otherwise it is skipped.
					if (strName != null && strUrl != null) {
						hashDisplays.put(strName, strUrl);
					}
				}
			}
			fldNodes = null;

			// roles :
			fldNodes = pNode.getElementsByTagName("right");
			if (fldNodes != null) {
				String[] strRights = { "Read", "Edit", "Create", "Delete" };
				for (int i = 0; i < fldNodes.getLength(); i++) {
					NamedNodeMap rightNode = fldNodes.item(i).getAttributes();
					String strType = ((rightNode.getNamedItem("type") == null) ? null : rightNode.getNamedItem("type").getNodeValue());
					String strValue = ((rightNode.getNamedItem("value") == null) ? null : rightNode.getNamedItem("value").getNodeValue());
					if (strType != null && strValue != null) {
						Vector vectRights = Utils.explodeList(strValue, ",");
						// A right entry must have exactly four comma-separated values, in the
						// order Read, Edit, Create, Delete; any other count is ignored.
						if (vectRights.size() == 4) {
							try {
								if ("default".equalsIgnoreCase(strType) || "owner".equalsIgnoreCase(strType)) {
									// default and owner rights :
									int nRights[] = new int[vectRights.size()];
									for (int r = 0; r < vectRights.size(); r++) {
										nRights[r] = Integer.parseInt((String) vectRights.elementAt(r));
									}
									if ("default".equalsIgnoreCase(strType)) {
										objDefault = nRights;
									} else {
										objOwner = nRights;
									}
								} else if (strType.toUpperCase().startsWith("ROLE:")) {
									// roles :
									if (objRoles == null) {
										// Slot 0 holds the role references and slots 1 to 4 hold
										// the Read, Edit, Create and Delete rights. Entries are
										// added in parallel, so index n in every slot belongs to
										// the same role. For example, "ROLE:ADMIN" with "1,1,0,0"
										// adds the role reference to slot 0 and 1, 1, 0, 0 to
										// slots 1 to 4.
										objRoles = new Vector[vectRights.size() + 1];
										objRoles[0] = new Vector();
										for (int r = 0; r < vectRights.size(); r++) {
											objRoles[r + 1] = new Vector();
										}
									}
									// The prefix test is case-insensitive, but the role code keeps
									// its original case.
									String role = strType.substring("ROLE:".length());
									objRolesAL.add(role);

									// A role is looked up first among known reference values and
									// then in the dictionary. An unresolved role is still added
									// with a null reference, and it is reported only once per
									// generator.
									String refID = getRefID("Rol", "Val", role);
									if (refID == null && context != null) {
										refID = context.getDataDictionary().getRefIdByCode("ActRoles", role);
									}
									if (refID == null && !rolesNotFound.contains(role)) {
										if (context == null) {
											System.out.println("Could not find role \"" + role + "\". Role will not be included in comparisons");
										} else {
											logger.debug("Could not find role \"" + role + "\". Role will not be included in comparisons");
										}
										rolesNotFound.add(role);
									}
									objRoles[0].addElement(new MultivalNode("MvaObjRoles", objID, refID));
									for (int r = 0; r < vectRights.size(); r++) {
										objRoles[r + 1].addElement(new MultivalNode("MvaObjRoles" + strRights[r], objID, Integer.parseInt((String) vectRights.elementAt(r))));
									}
								}
							} catch (Exception ex) {
							}
						}
					}
				}
			}
			fldNodes = null;

			// connex objs :
			fldNodes = pNode.getElementsByTagName("related_table");
			if (fldNodes != null) {
				// With no related_table elements, objConnexObjs is an empty vector rather than
				// null.
				objConnexObjs = new Vector();
				for (int i = 0; i < fldNodes.getLength(); i++) {
					objConnexObjs.addElement(getNodeContent(fldNodes.item(i)));
				}
			}
			fldNodes = null;

			// description :
			fldNodes = pNode.getElementsByTagName("description");
			if (fldNodes != null && fldNodes.getLength() > 0) {
				objDescription = getNodeContent(fldNodes.item(0));
			}
			fldNodes = null;
		}

		/**
		 * Builds a map keyed by Objects column names. objConnexObjs and hashDisplays must be
		 * non-null, or this throws.
		 */
		public HashMap<String, Object> getDataStructure()
		{
			HashMap<String, Object> data = new HashMap();

			data.put("ObjModule", objModule);
			data.put("ObjSql", objSql);
			data.put("ObjDisplay", objDisplay);
			data.put("ObjDisplayLabel", objDisplayLabel);
			data.put("ObjRadical", objRadical);
			data.put("ObjStandard", objStd);
			data.put("ObjAjaxSearch", objAjaxSearch);
			data.put("ObjAjaxOrder", objAjaxOrder);
			data.put("ObjAlterTable", objAlterTable);
			data.put("ObjModificationLogged", objModificationLogged);
			
			data.put("ObjSelectFields", objSelectFields);
			data.put("ObjSelectDisplay", objSelectDisplay);
			data.put("ObjSelectListCode", objSelectListCode);
			data.put("ObjToString", objToString);
			data.put("ObjAjaxSearch", objAjaxSearch);
			data.put("ObjAjaxOrder", objAjaxOrder);
			data.put("ObjAjaxMinChar", objAjaxMinChar);
			data.put("ObjAjaxOrder", objAjaxOrder);

			data.put("ObjDescription", objDescription);

			ArrayList<String> objConnArr = new ArrayList<String>();
			objConnArr.addAll(objConnexObjs);

			data.put("ObjConnexObjs", objConnArr);
			data.put("ObjDispRead", hashDisplays.get("DispRead"));
			data.put("ObjDispEdit", hashDisplays.get("DispEdit"));			
			data.put("ObjDispCreate", hashDisplays.get("DispCreate"));

			data.put("ObjWhatNextDelete", hashDisplays.get("WhatNextDelete"));	
			data.put("ObjWhatNextCreate", hashDisplays.get("WhatNextCreate"));
			data.put("ObjWhatNextEdit", hashDisplays.get("WhatNextEdit"));

			// An objDefault or objOwner array shorter than four yields 0 for each missing right
			// instead of failing.
			try {data.put("ObjDefaultRead", objDefault[0]);} catch (ArrayIndexOutOfBoundsException e) {data.put("ObjDefaultRead", 0);}
			try {data.put("ObjDefaultEdit", objDefault[1]);} catch (ArrayIndexOutOfBoundsException e) {data.put("ObjDefaultEdit", 0);}
			try {data.put("ObjDefaultCreate", objDefault[2]);} catch (ArrayIndexOutOfBoundsException e) {data.put("ObjDefaultCreate", 0);}
			try {data.put("ObjDefaultDelete", objDefault[3]);} catch (ArrayIndexOutOfBoundsException e) {data.put("ObjDefaultDelete", 0);}

			try {data.put("ObjOwnerRead", objOwner[0]);} catch (ArrayIndexOutOfBoundsException e) {data.put("ObjOwnerRead", 0);}
			try {data.put("ObjOwnerEdit", objOwner[1]);} catch (ArrayIndexOutOfBoundsException e) {data.put("ObjOwnerEdit", 0);}
			try {data.put("ObjOwnerCreate", objOwner[2]);} catch (ArrayIndexOutOfBoundsException e) {data.put("ObjOwnerCreate", 0);}
			try {data.put("ObjOwnerDelete", objOwner[3]);} catch	(ArrayIndexOutOfBoundsException e) {data.put("ObjOwnerDelete", 0);}

			data.put("ObjRoles", objRolesAL);

			// Only indexes 1 to 4 are read (read, edit, create, delete), so objRoles needs at
			// least five non-null vectors. Index 0 is not included in the map.
			if (objRoles != null)
			{
				ArrayList<Integer> vectRights = new ArrayList();

				for (MultivalNode mvNode : objRoles[1])
				{
					vectRights.add(mvNode.mvaInteger);
				}
				data.put("ObjRolesRead", vectRights);


				vectRights = new ArrayList();
				for (MultivalNode mvNode : objRoles[2])
				{
					vectRights.add(mvNode.mvaInteger);
				}
				data.put("ObjRolesEdit", vectRights);
				
				vectRights = new ArrayList();
				for (MultivalNode mvNode : objRoles[3])
				{
					vectRights.add(mvNode.mvaInteger);
				}
				data.put("ObjRolesCreate", vectRights);
				
				vectRights = new ArrayList();
				for (MultivalNode mvNode : objRoles[4])
				{
					vectRights.add(mvNode.mvaInteger);
				}				
				data.put("ObjRolesDelete", vectRights);
			}

			return data;
		}
				
		public String getID()
		{
			return objID;
		}

		/**
		 * The name of an object node is its SQL table name.
		 */
		public String getName()
		{
			return objSql;
		}

		public String getRadical()
		{
			return objRadical;
		}

		/**
		 * that method can be used to get the fieldnodes list
		 */
		public Hashtable<String, FieldNode> getHashFields()
		{
			return hashFields;
		}

		/**
		 * retrieve 1 fieldnode with its name
		 */
		public FieldNode getField(String pName)
		{
			return (FieldNode) hashFields.get(pName);
		}

		/**
		 * The first system field is always the first column and the primary key. It is emitted
		 * before the ordinary fields, and the remaining system fields come after them.
		 */
		public String getSQLCreate(int pDbType)
		{
			StringBuffer str = new StringBuffer();
			str.append("CREATE TABLE " + objSql + " (\n");
			String strFld;

			int i;

			// first system field
			strFld = ((FieldNode) vectSysFields.elementAt(0)).getSQLCreate(pDbType);			
			str.append("\t" + strFld + ",\n");

			// other fields exept system fields and multivalued fields
			for (i = 0; i < vectFields.size(); i++)
			{
				// A null result adds no column, as for multivalued fields.
				strFld = ((FieldNode) vectFields.elementAt(i)).getSQLCreate(pDbType);
				if (strFld != null)
					str.append("\t" + strFld + ",\n");
			}

			// remaining system fields
			for (i = 1; i < vectSysFields.size(); i++)
			{
				strFld = ((FieldNode) vectSysFields.elementAt(i)).getSQLCreate(pDbType);
				if (strFld != null)
				{
					str.append("\t" + strFld + ",\n");
				}
			}

			// primary key
			str.append("\tPRIMARY KEY (" + ((FieldNode) vectSysFields.elementAt(0)).getName() + ")\n");

			str.append(")");
			
			// pDbType 6 gets the InnoDB table type clause.
			if (pDbType == MYSQL)
			{
				str.append(" TYPE = InnoDB");
			}

			return str.toString();
		}

		/**
		 * Unlike the other builders, this returns an empty string, not null, when no field
		 * produces a statement.
		 */
		public String getSQLMvaCreate(int pDbType)
		{
			StringBuffer str = new StringBuffer();
			String eol = getEndOfLine(pDbType);
			String strFld;

			int i;

			for (i = 0; i < vectFields.size(); i++)
			{
				strFld = ((FieldNode) vectFields.elementAt(i)).getSQLMvaCreate(pDbType);
				if (strFld != null)
				{
					str.append(strFld + eol + "\n");
				}
			}			

			return str.toString();
		}

		/**
		 * Returns null, not an empty string, when no field or system field has a foreign key.
		 */
		public String getSQLForeignKeysCreate(int pDbType)
		{
			StringBuffer str = new StringBuffer();
			String eol = getEndOfLine(pDbType);
			String strFld;
			int i;

			for (i = 0; i < vectFields.size(); i++)
			{
				strFld = ((FieldNode) vectFields.elementAt(i)).getSQLForeignKeysCreate(pDbType);
				if (strFld != null)
				{
					str.append(strFld + eol);
					// When isUnicode is set and pDbType is 3, a "/" line follows each statement.
					if (isUnicode)
					{
						if (pDbType == ORACLE)
						{
							str.append("/\n");
						}
					}
				}
			}

			for (i = 0; i < vectSysFields.size(); i++)
			{
				strFld = ((FieldNode) vectSysFields.elementAt(i)).getSQLForeignKeysCreate(pDbType);
				if (strFld != null)
				{
					str.append(strFld + eol);
					if (isUnicode)
					{
						if (pDbType == ORACLE)
						{
							str.append("/\n");
						}
					}
				}
			}

			return str.length() > 0 ? str.toString() : null;
		}

		/**
		 * pAll adds the system field indexes. Without it, only ordinary fields are indexed.
		 */
		public String getSQLIndex(int pDbType, boolean pAll)
		{
			StringBuffer str = new StringBuffer();
			String eol = getEndOfLine(pDbType);
			String strFld;
			int i;
			FieldNode fNode;

			for (i = 0; i < vectFields.size(); i++)
			{
				fNode = (FieldNode) vectFields.elementAt(i);
				// RelRefID and RelLngID never get an index. An SQL comment line is written in
				// their place.
				if (fNode.getName().equals("RelRefID") || fNode.getName().equals("RelLngID"))
				{
					str.append("-- " + fNode.getName() + " skipped\n");
				}
				else
				{
					strFld = fNode.getSQLIndex(pDbType);
					if (strFld != null)
					{
						str.append(strFld + eol);
					}
				}
			}

			if (pAll)
			{
				for (i = 0; i < vectSysFields.size(); i++)
				{
					fNode = (FieldNode) vectSysFields.elementAt(i);
					strFld = fNode.getSQLIndex(pDbType);
					if (strFld != null)
					{
						str.append(strFld + eol);
					}
				}
			}

			return str.length() > 0 ? str.toString() : null;
		}

		/**
		 * The table DROP comes first, then each field's own drop statement. The result is never
		 * null.
		 */
		public String getSQLDrop(int pDbType)
		{
			StringBuffer str = new StringBuffer();
			String eol = getEndOfLine(pDbType);
			String strFld;
			int i;

			str.append("DROP TABLE " + objSql + eol);

			for (i = 0; i < vectFields.size(); i++)
			{
				strFld = ((FieldNode) vectFields.elementAt(i)).getSQLDrop(pDbType);
				if (strFld != null)
				{
					str.append(strFld + eol);
				}
			}

			return str.toString();
		}

		public String getSQLForeignKeysDrop(int pDbType)
		{
			StringBuffer str = new StringBuffer();
			String eol = getEndOfLine(pDbType);
			String strFld;
			int i;

			for (i = 0; i < vectFields.size(); i++)
			{
				strFld = ((FieldNode) vectFields.elementAt(i)).getSQLForeignKeysDrop(pDbType);
				if (strFld != null)
				{
					str.append(strFld + eol);
				}
			}

			for (i = 0; i < vectSysFields.size(); i++)
			{
				strFld = ((FieldNode) vectSysFields.elementAt(i)).getSQLForeignKeysDrop(pDbType);
				if (strFld != null)
				{
					str.append(strFld + eol);
				}
			}

			return str.length() > 0 ? str.toString() : null;
		}

		/**
		 * Writes one Objects row, its MvaObjConnexObjs rows and the role rows. hashStatement must
		 * already hold a Hashtable, since statements are looked up and cached there by query text.
		 */
		public void executeObj(Connection cx, int pDbType, String pDbNumber, String pDateFormat)
		{
			// Objects table
			String strQuery;
			String strQueryConnex;
			// When isUnicode is set and pDbType is 3, string parameters are wrapped in TRANSLATE(?
			// USING NCHAR_CS). Both branches must keep the same column list and placeholder order,
			// because the bindings below are shared.
			if (isUnicode && pDbType == ORACLE)
			{
				strQuery = "INSERT INTO Objects (ObjID,                        ObjSql,                     ObjDisplay,                  ObjDisplayLabel,             ObjRadical,                  ObjStandard, ObjModificationLogged,       ObjModule, ObjSelectFields,             ObjSelectDisplay,           ObjSelectListCode,            ObjToString,                ObjAjaxSearch,               ObjAjaxOrder, ObjAjaxMinChar, ObjAlterTable, ObjDispRead, ObjDispEdit, ObjDispCreate, ObjWhatNextDelete, ObjWhatNextCreate, ObjWhatNextEdit, ObjDefaultRead, ObjDefaultEdit, ObjDefaultCreate, ObjDefaultDelete, ObjOwnerRead, ObjOwnerEdit, ObjOwnerCreate, ObjOwnerDelete, ObjDescription, ObjCreID, ObjModID, ObjCrDt, ObjUpd) ";

				strQuery += " VALUES (TRANSLATE(? USING NCHAR_CS), " + "TRANSLATE(? USING NCHAR_CS), " + "TRANSLATE(? USING NCHAR_CS), " + "TRANSLATE(? USING NCHAR_CS), "
						+ "TRANSLATE(? USING NCHAR_CS), " + "?,           " + "TRANSLATE(? USING NCHAR_CS), " + "TRANSLATE(? USING NCHAR_CS), "
						+ "TRANSLATE(? USING NCHAR_CS), " + "TRANSLATE(? USING NCHAR_CS), " + "TRANSLATE(? USING NCHAR_CS), " + "TRANSLATE(? USING NCHAR_CS), "
						+ "TRANSLATE(? USING NCHAR_CS),  " + "TRANSLATE(? USING NCHAR_CS), " + "?, " + "TRANSLATE(? USING NCHAR_CS), " + "TRANSLATE(? USING NCHAR_CS), "
						+ "TRANSLATE(? USING NCHAR_CS), " + "TRANSLATE(? USING NCHAR_CS), " + "TRANSLATE(? USING NCHAR_CS), " + "TRANSLATE(? USING NCHAR_CS), "
						+ "TRANSLATE(? USING NCHAR_CS), " + "?, " + "?, " + "?, " + "?, " + "?, " + "?, " + "?, " + "?, "
						+ "TRANSLATE(? USING NCHAR_CS), " + formatToSQL(pDbType, pDbNumber + "0000000001", isUnicode) + ", " + formatToSQL(pDbType, pDbNumber + "0000000001", isUnicode)
						+ ", ?, ?" + ")";

				strQueryConnex = "INSERT INTO MvaObjConnexObjs (MvaID, MvaColID, MvaText, MvaPosition) VALUES " + "(TRANSLATE(? USING NCHAR_CS), " + "TRANSLATE(? USING NCHAR_CS), "
						+ " TRANSLATE(? USING NCHAR_CS), ?)";
			}
			else
			{
				// There are 35 columns: 31 placeholders, then two literals for ObjCreID and
				// ObjModID, then two placeholders for ObjCrDt and ObjUpd. Adding a column means
				// changing the list, the placeholders and the idx bindings together.
				strQuery = "INSERT INTO Objects (ObjID, ObjSql, ObjDisplay, ObjDisplayLabel, ObjRadical, ObjStandard, ObjModificationLogged, ObjModule, ObjSelectFields, "
						+ "ObjSelectDisplay, ObjSelectListCode, ObjToString, ObjAjaxSearch, ObjAjaxOrder, ObjAjaxMinChar, ObjAlterTable, ObjDispRead, ObjDispEdit, ObjDispCreate, "
						+ "ObjWhatNextDelete, ObjWhatNextCreate, ObjWhatNextEdit, ObjDefaultRead, ObjDefaultEdit, ObjDefaultCreate, ObjDefaultDelete, ObjOwnerRead, " + "ObjOwnerEdit, "
						+ "ObjOwnerCreate, ObjOwnerDelete, ObjDescription, ObjCreID, ObjModID, ObjCrDt, ObjUpd) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, "
						+ "?, ?, ?, ?, ?, ?, ?, " + formatToSQL(pDbType, pDbNumber + "0000000001", isUnicode) + ", " + formatToSQL(pDbType, pDbNumber + "0000000001", isUnicode) + ", ?, ?" + ")";

				strQueryConnex = "INSERT INTO MvaObjConnexObjs (MvaID, MvaColID, MvaText, MvaPosition) VALUES " + "(?, ?, ?, ?)";
			}

			// The query text includes pDbNumber, so each database number gets its own cached
			// statement.
			PreparedStatement pstmt = (PreparedStatement) hashStatement.get(strQuery);
			if (pstmt == null)
			{
				try
				{
					pstmt = cx.prepareStatement(strQuery);
					hashStatement.put(strQuery, pstmt);
				}
				catch (SQLException e)
				{
					SQLException sqle = e;
					System.err.println("[SQLException on 'Objects'] 1 for [" + strQuery + "]" + sqle.getMessage());
					while (((sqle = sqle.getNextException()) != null))
					{
						System.err.println("    - " + sqle.getMessage());
					}
				}
			}

			PreparedStatement pstmtConnex = (PreparedStatement) hashStatement.get(strQueryConnex);
			if (pstmtConnex == null)
			{
				try
				{
					pstmtConnex = cx.prepareStatement(strQueryConnex);
					hashStatement.put(strQueryConnex, pstmtConnex);
				}
				catch (SQLException e)
				{
					SQLException sqle = e;
					System.err.println("[SQLException on 'Objects']for 1 [" + strQueryConnex + "]" + sqle.getMessage());
					while (((sqle = sqle.getNextException()) != null))
					{
						System.err.println("    - " + sqle.getMessage());
					}
				}
			}

			try
			{

				// idx must reach 31 after ObjDescription and 33 after the timestamps, matching the
				// placeholder count.
				int idx = 1;
				pstmt.clearParameters();

				// common data
				pstmt.setString(idx++, pDbNumber + objID);
				pstmt.setString(idx++, objSql);
				pstmt.setString(idx++, objDisplay);
				pstmt.setString(idx++, objDisplayLabel);
				pstmt.setString(idx++, objRadical);

				pstmt.setInt(idx++, objStd ? 1 : 0);
				pstmt.setInt(idx++, objModificationLogged ? 1 : 0);
				pstmt.setString(idx++, objModule);

				// data for select treatment
				pstmt.setString(idx++, objSelectFields);
				pstmt.setString(idx++, objSelectDisplay);
				pstmt.setString(idx++, objSelectListCode);
				pstmt.setString(idx++, objToString);
				pstmt.setString(idx++, objAjaxSearch);
				pstmt.setString(idx++, objAjaxOrder);
				if (objAjaxMinChar != null)
					pstmt.setInt(idx++, objAjaxMinChar);
				else
					pstmt.setNull(idx++, Types.INTEGER);

				pstmt.setInt(idx++, objAlterTable ? 1 : 0);

				// data displays
				pstmt.setString(idx++, (String) hashDisplays.get("DispRead"));
				pstmt.setString(idx++, (String) hashDisplays.get("DispEdit"));
				pstmt.setString(idx++, (String) hashDisplays.get("DispCreate"));

				// data next displays
				pstmt.setString(idx++, (String) hashDisplays.get("WhatNextDelete"));
				pstmt.setString(idx++, (String) hashDisplays.get("WhatNextCreate"));
				pstmt.setString(idx++, (String) hashDisplays.get("WhatNextEdit"));

				// data security : default and owner rights
				for (int i = 0; i < objDefault.length; i++)				
				{
					pstmt.setInt(idx++, objDefault[i]);					
				}
				for (int i = 0; i < objOwner.length; i++)
				{
					pstmt.setInt(idx++, objOwner[i]);						
				}

				// data for others standards info
				pstmt.setString(idx++, objDescription);

				pstmt.setTimestamp(idx++, new Timestamp(System.currentTimeMillis()));
				pstmt.setTimestamp(idx++, new Timestamp(System.currentTimeMillis()));

				pstmt.executeUpdate();

				// connexs
				if (objConnexObjs != null && objConnexObjs.size() > 0)
				{
					String connexName;

					for (int i = 0; i < objConnexObjs.size(); i++)
					{
						connexName = (String) objConnexObjs.elementAt(i);

						try
						{
							pstmtConnex.clearParameters();
							// MvaID comes from the enclosing GenerateBase's getID(), not from this
							// node's objID.
							pstmtConnex.setString(1, pDbNumber + GenerateBase.this.getID());
							pstmtConnex.setString(2, pDbNumber + objID);
							pstmtConnex.setString(3, pDbNumber + getObjID(connexName));
							// MvaPosition is the 0-based order of the name in objConnexObjs.
							pstmtConnex.setInt(4, i);
							pstmtConnex.executeUpdate();
						}
						catch (SQLException e)
						{
							SQLException sqle = e;
							System.err.println("[SQLException on 'Objects'] for [" + strQueryConnex + "]" + sqle.getMessage());
							while (((sqle = sqle.getNextException()) != null))
							{
								System.err.println("    - " + sqle.getMessage());
							}
						}
					}
				}
			}
			catch (SQLException e)
			{
				SQLException sqle = e;
				System.err.println("[SQLException on 'Objects'] for [" + strQuery + "]" + sqle.getMessage());
				while (((sqle = sqle.getNextException()) != null))
				{
					System.err.println("    - " + sqle.getMessage());
				}
			}

			// roles
			if (objRoles != null)
			{
				for (int r = 0; r < objRoles.length; r++)
				{					
					for (int i = 0; i < objRoles[r].size(); i++)
					{						
						objRoles[r].elementAt(i).execute(cx, pDbType, pDbNumber, pDateFormat, i);
					}
				}
			}
		}

		/**
		 * Field positions follow the column order of getSQLCreate: first system field 0, ordinary
		 * fields 1..n, remaining system fields n+1 onward. With 3 fields and 3 system fields that
		 * gives 0 | 1,2,3 | 4,5.
		 */
		public void executeFld(Connection cx, int pDbType, String pDbNumber, String pDateFormat)
		{

			// first system field
			((FieldNode) vectSysFields.firstElement()).execute(cx, pDbType, objRadical, pDbNumber, pDateFormat, objID, 0);

			// fields
			for (int i = 0; i < vectFields.size(); i++)
			{
				((FieldNode) vectFields.elementAt(i)).execute(cx, pDbType, objRadical, pDbNumber, pDateFormat, objID, 1 + i);
			}

			// remaining system fields
			for (int i = 1; i < vectSysFields.size(); i++)
			{
				((FieldNode) vectSysFields.elementAt(i)).execute(cx, pDbType, objRadical, pDbNumber, pDateFormat, objID, i + vectFields.size());
			}
		}

	}

	private boolean isUnicode = false;

	/**
	 * this class contains the definition of a field.
	 */
	private class FieldNode extends MetaDataTransferBase implements XmlNode
	{
		private ObjectsNode parent = null;
		private String fldID = null;
		private String fldSql = null;
		private String fldDisplay = null;
		private String fldDisplayLabel = null;
		private boolean fldStd = true;

		private String fldFob = null;
		private String fldRef = null;
		private String fldRefCol = null;
		private String fldType = null;
		private Integer fldSize = null;
		private boolean fldMultival = false;
		private boolean fldOwner = false;
		private boolean fldCriteria = false;

		private boolean fldAlterTable = false;

		/**
		 * Integer.MIN_VALUE is the value until a delete policy is assigned.
		 */
		private Integer fldDelPolicy = Integer.MIN_VALUE;

		private Integer fldNum = null;

		private boolean fldModificationLogged = false;
		private String fldIndexPolicy = null;
		private String fldDisplayPolicy = null;

		private String fldObjID = null;

		private String objRadical = null;
		
		/**
		 * Contructor made based on an xml object
		 */
		public FieldNode(ObjectsNode pParent, Element pNode, String objSql, String objRadical){
			
			// Initializes the object
			parent = pParent;
			fldObjID = objSql;
			this.objRadical = objRadical;
			
			// Gets field attributes
			NamedNodeMap attList = pNode.getAttributes();
			fldSql= attList.getNamedItem("name")==null?null:attList.getNamedItem("name").getNodeValue();
			fldDisplay = attList.getNamedItem("display")==null?null:attList.getNamedItem("display").getNodeValue();
			fldDisplayLabel = attList.getNamedItem("label")==null?null:attList.getNamedItem("label").getNodeValue();
			// "standard" defaults to true when absent. The other flags default to false. Any value
			// other than "yes" or "true" (in any case) counts as false.
			fldStd = attList.getNamedItem("standard")==null?true:("yes".equalsIgnoreCase(attList.getNamedItem("standard").getNodeValue())||"true".equalsIgnoreCase(attList.getNamedItem("standard").getNodeValue()));
			fldFob = attList.getNamedItem("fob")==null?null:attList.getNamedItem("fob").getNodeValue();
			fldRef = attList.getNamedItem("ref")==null?null:attList.getNamedItem("ref").getNodeValue();
			fldRefCol = attList.getNamedItem("col")==null?null:attList.getNamedItem("col").getNodeValue();
			fldType = attList.getNamedItem("type")==null?null:attList.getNamedItem("type").getNodeValue();
			// A non-numeric size or num throws NumberFormatException out of the constructor.
			fldSize= attList.getNamedItem("size")==null?null:Integer.valueOf(Integer.parseInt(attList.getNamedItem("size").getNodeValue()));
			fldMultival = attList.getNamedItem("multival")==null?false:("yes".equalsIgnoreCase(attList.getNamedItem("multival").getNodeValue())||"true".equalsIgnoreCase(attList.getNamedItem("multival").getNodeValue()));
			fldOwner = attList.getNamedItem("owner")==null?false:("yes".equalsIgnoreCase(attList.getNamedItem("owner").getNodeValue())||"true".equalsIgnoreCase(attList.getNamedItem("owner").getNodeValue()));
			fldCriteria = attList.getNamedItem("criteria")==null?false:("yes".equalsIgnoreCase(attList.getNamedItem("criteria").getNodeValue())||"true".equalsIgnoreCase(attList.getNamedItem("criteria").getNodeValue()));
			fldAlterTable = attList.getNamedItem("altertable")==null?false:("yes".equalsIgnoreCase(attList.getNamedItem("altertable").getNodeValue())||"true".equalsIgnoreCase(attList.getNamedItem("altertable").getNodeValue()));
			fldDelPolicy = attList.getNamedItem("delpolicy")==null?Integer.MIN_VALUE:getDelPolicy(attList.getNamedItem("delpolicy").getNodeValue());
			// Integer.MIN_VALUE marks "no num given".
			fldNum = attList.getNamedItem("num")==null?Integer.MIN_VALUE:Integer.parseInt(attList.getNamedItem("num").getNodeValue());
			fldIndexPolicy = attList.getNamedItem("indexpolicy")==null?null:attList.getNamedItem("indexpolicy").getNodeValue();
			fldModificationLogged= attList.getNamedItem("history")==null?false:("yes".equalsIgnoreCase(attList.getNamedItem("history").getNodeValue())||"true".equalsIgnoreCase(attList.getNamedItem("history").getNodeValue()));
			fldDisplayPolicy = attList.getNamedItem("disppolicy")==null?null:attList.getNamedItem("disppolicy").getNodeValue();
			
			// Ensures data integrity
			if(fldRef!=null){
				// Reference and fob fields hold an ID, so their size is forced to 16 whatever the
				// XML says. A reference always gets delete policy 1.
				fldSize = 16;
				fldDelPolicy = 1;
			}
			// This runs after the reference rule, so a field with both ref and an "Attachment" fob
			// ends with policy 0. Any other fob keeps the policy set so far.
			if(fldFob!=null){
				fldSize = 16;
				if("Attachment".equalsIgnoreCase(fldFob)) {
					fldDelPolicy = 0;
				}
			}
			if("ID".equalsIgnoreCase(fldType)){
				fldSize = 16;
			}
			
			// Generates a new id for the object
			fldID = GenerateBase.this.getID();

		}
		
		/**
		 * Contructor made based on explicit field values
		 */
		public FieldNode(ObjectsNode pParent, String pSql, String pDisplay, boolean pStd, String pFob, String pRef, String pRefCol, String pType, int pSize, boolean pMultival, boolean pOwner, boolean pCriteria, boolean pAlterTable, int pDelPolicy, boolean pModificationLogged, String pIndexPolicy, String objSql){
			
			// Initializes the object
			parent = pParent;
			fldObjID = objSql;
			fldSql = pSql;
			fldDisplay = pDisplay;
			fldStd = pStd;
			fldFob = pFob;
			fldRef = pRef;
			fldRefCol = pRefCol;
			fldType = pType;
			// The explicit constructor always sets a size, and leaves the display label, display
			// policy and radical unset.
			fldSize = pSize;
			fldMultival = pMultival;
			fldOwner = pOwner;
			fldCriteria = pCriteria;
			fldAlterTable = pAlterTable;
			fldDelPolicy = pDelPolicy;
			fldModificationLogged = pModificationLogged;
			fldIndexPolicy = pIndexPolicy;
			fldNum = Integer.MIN_VALUE;
			
			// Ensures data integrity
			if(fldRef!=null){
				fldSize = 16;
				fldDelPolicy = 1;
			}
			if(fldFob!=null){
				fldSize = 16;
				if("Attachment".equalsIgnoreCase(fldFob)) {
					fldDelPolicy = 0;
				}
			}
			if("ID".equalsIgnoreCase(fldType)){
				fldSize = 16;
			}
			
			// Generates a new id for the object
			fldID = GenerateBase.this.getID();

		}

		/**
		 * Returns a HashMap<String,Object>, containing all the
		 * relevant information for the Field.
		 */
		public HashMap<String,Object> getDataStructure() {
			HashMap<String,Object> rtrn = new HashMap<String,Object>();
			ArrayList<String> arrList = null;
			
			// Constructs the datastructure
			arrList = new ArrayList<String>();
			arrList.add(fldObjID);
			rtrn.put("FldObjID", arrList);
			// The stored name is prefixed with the radical passed to the constructor, not with the
			// parent's radical.
			rtrn.put("FldSql", objRadical+fldSql);
			rtrn.put("FldDisplay", fldDisplay);
			rtrn.put("FldDisplayLabel", fldDisplayLabel);
			// Reference, fob and ID fields are all described with the "String" type.
			String refType = getRefVal("Flt","Te1",(fldFob==null&&fldRef==null&&!"ID".equalsIgnoreCase(fldType))?fldType:"String");
			rtrn.put("FldFltID",refType);
			rtrn.put("FldNum", fldNum);
			rtrn.put("FldStd", fldStd);
			rtrn.put("FldCriteria", fldCriteria);
			if (fldDelPolicy!=null) rtrn.put("FldDelPolicy", (fldDelPolicy==Integer.MIN_VALUE?null:fldDelPolicy));
			rtrn.put("FldOwner", fldOwner);
			rtrn.put("FldSize", fldSize);
			rtrn.put("FldControl", fldRefCol);
			rtrn.put("FldMultival", fldMultival);
			rtrn.put("FldAlterTable", fldAlterTable);
			rtrn.put("FldModificationLogged", fldModificationLogged);
			rtrn.put("FldDisplayPolicy",fldDisplayPolicy);
			rtrn.put("FldIndexPolicy",fldIndexPolicy);
			if(fldRef!=null){
				// Lookup order is the static cache shared by all instances, then getTabRadical,
				// then a TablesBean query. Only a non-null radical from the query is cached, so a
				// missing table is looked up again on every call.
				String tabRadical = tableRadMap.get(fldRef);
				if (tabRadical==null) tabRadical = getTabRadical(fldRef);
				if (tabRadical == null) {
					try {
						String [] keys = {"TabRadical"};
						String [][] query = {{"TabName = "+Utils.formatToSQL(context, fldRef)}};
						Vector resp;
						resp = TablesBean.listSummary(context, keys, query);
						// Only the first matching row is used.
						if (resp.size() > 0) {
							Hashtable row = (Hashtable)resp.firstElement();
							tabRadical = (String)row.get("TabRadical");
							if (tabRadical != null) {
								tableRadMap.put(fldRef, tabRadical);
							}
						}
					} catch (FrontlineException e) {
					}
				}
				if (tabRadical == null) {
					logger.warn("Could not find table with name: "+fldRef);
				} else {
					arrList = new ArrayList<String>();
					arrList.add(tabRadical);
					rtrn.put("FldTabID", arrList);
				}
			}
			if (fldFob!=null){
				arrList = new ArrayList<String>();
				arrList.add(fldFob);
				rtrn.put("FldFobID", arrList);
			}
			return rtrn;
		}

		public String getID() {
			return fldID;
		}

		public String getName() {
			return parent.getRadical()+fldSql;
		}

		public boolean isSystemField() {
			// These are the columns check() normalizes; compared case-insensitively.
			return ("ID".equalsIgnoreCase(fldSql)||
					"CreID".equalsIgnoreCase(fldSql)||
					"ModID".equalsIgnoreCase(fldSql)||
					"CrDt".equalsIgnoreCase(fldSql)||
					"Upd".equalsIgnoreCase(fldSql)||
					"Mbm".equalsIgnoreCase(fldSql)||
					"Mbs".equalsIgnoreCase(fldSql));
		}

		/**
		 * Clears reference, control and multivalue settings, then rewrites the name in its
		 * canonical case so generated column names match exactly.
		 */
		public void check() {
			fldStd = true;
			fldRef = null;
			fldRefCol = null;
			fldMultival = false;
			if ("ID".equalsIgnoreCase(fldSql)) {
				fldSql = "ID";
				fldFob = null;
				fldType = "ID";
				fldSize = 16;
				fldOwner = false;
				fldDelPolicy = Integer.MIN_VALUE;
			} else if ("CreID".equalsIgnoreCase(fldSql)||"ModID".equalsIgnoreCase(fldSql)) {
				fldSql = "CreID".equalsIgnoreCase(fldSql)?"CreID":"ModID";
				// CreID and ModID become Actor links; their owner flag and delete policy are kept
				// as they were.
				fldFob = "Actor";
				fldType = "ID";
				fldSize = 16;
			} else if ("CrDt".equalsIgnoreCase(fldSql)||"Upd".equalsIgnoreCase(fldSql)) {
				fldSql = "CrDt".equalsIgnoreCase(fldSql)?"CrDt":"Upd";
				fldFob = null;
				fldType = "TIMESTAMP";
				// -1 means no size is given for this type.
				fldSize = -1;
				fldOwner = false;
				fldDelPolicy = Integer.MIN_VALUE;
			} else if ("Mbm".equalsIgnoreCase(fldSql)||"Mbs".equalsIgnoreCase(fldSql)) {
				fldSql = "Mbm".equalsIgnoreCase(fldSql)?"Mbm":"Mbs";
				fldFob = null;
				fldType = "int";
				fldSize = -1;
				fldOwner = false;
				fldDelPolicy = Integer.MIN_VALUE;
			}
		}

		/**
		 * Returns the column definition of the field, or null for a multivaluated field
		 */
		public String getSQLCreate(int pDbType) {
			String rtrn = null;
			if (!fldMultival) {
				StringBuffer str = new StringBuffer();
				str.append(parent.getRadical()+fldSql+" ");
				String fldName = parent.getRadical()+fldSql;
				// textFields starts null and must be filled before this is called. Fields listed
				// there get a large text type instead of their declared type.
				if (textFields.contains(fldName)) {
					switch (pDbType) {
					case MSSQL:
						str.append(isUnicode?"NTEXT":"TEXT");
						break;
					case ORACLE:
						str.append(isUnicode?"NCLOB":"CLOB");
						break;
					case SYBASE:
						str.append("TEXT");
						break;
					case POSTGRESQL:
						str.append("TEXT");
						break;
					case SYBASA:
						str.append("LONG VARCHAR");
						break;
					case DB2:
						str.append("VARCHAR(4000)");
						break;
					// Database types without a text mapping fall back to the declared type and
					// size.
					default:
						str.append(getSQLType(pDbType,fldType,fldSize,isUnicode));
					}
				} else if (fldFob!=null||fldRef!=null||fldMultival) {
					str.append(getSQLType(pDbType,"ID",isUnicode));
				} else {
					str.append(getSQLType(pDbType,fldType,fldSize,isUnicode));
				}
				// Mbm and Mbs are system fields but are not forced NOT NULL.
				if ("ID".equalsIgnoreCase(fldSql)||"CreID".equalsIgnoreCase(fldSql)||"ModID".equalsIgnoreCase(fldSql)||"CrDt".equalsIgnoreCase(fldSql)||"Upd".equalsIgnoreCase(fldSql)) {
					str.append(" NOT NULL");
				} else {
					// This database type needs nullable columns declared explicitly
					if (pDbType == SYBASE) {
						str.append(" NULL");
					}
				}
				rtrn = str.toString();
			}
			return rtrn;
		}

		/**
		 * Returns the creation script of the table holding a multivaluated field, or null
		 */
		public String getSQLMvaCreate(int pDbType) {
			if (fldMultival) {
				StringBuffer str = new StringBuffer();
				// The side table is named "Mva" + radical + field name, e.g. radical "Per" and
				// field "Tags" give MvaPerTags. getSQLIndex and getSQLDrop build the same name and
				// must stay in step.
				str.append("CREATE TABLE Mva"+parent.getRadical()+fldSql+" (\n");
				str.append("\tMvaID "+getSQLType(pDbType,"ID",isUnicode)+" NOT NULL,\n");
				str.append("\tMvaColID "+getSQLType(pDbType,"ID",isUnicode)+" NOT NULL,\n");
				if (fldFob!=null||fldRef!=null) {
					str.append("\tMvaText "+getSQLType(pDbType,"ID",isUnicode)+",\n");
				} else {
					// Classic multivaluated field
					if ("STRING".equalsIgnoreCase(fldType)) {
						// Multivalued string values are capped at 255 characters whatever fldSize
						// says.
						str.append("\tMvaText "+getSQLType(pDbType,"STRING",Integer.valueOf(255),isUnicode)+",\n");
					}
					else if ("BOOLEAN".equalsIgnoreCase(fldType) ||
							"BYTE".equalsIgnoreCase(fldType) ||
							"SHORT".equalsIgnoreCase(fldType) ||
							"INT".equalsIgnoreCase(fldType) ||
							"LONG".equalsIgnoreCase(fldType)) {
						str.append("\tMvaInteger "+getSQLType(pDbType,"INT",isUnicode)+",\n");
					}
					else if ("DOUBLE".equalsIgnoreCase(fldType)||
							"FLOAT".equalsIgnoreCase(fldType)
					) {
						str.append("\tMvaFloat "+getSQLType(pDbType,"FLOAT",isUnicode)+",\n");
					}
					else if ("TIMESTAMP".equalsIgnoreCase(fldType)||
							"DATE".equalsIgnoreCase(fldType)||
							"TIME".equalsIgnoreCase(fldType)) {
						str.append("\tMvaDateTime "+getSQLType(pDbType,"TIMESTAMP",isUnicode)+",\n");
					}
				}
				str.append("\tMvaPosition "+getSQLType(pDbType,"INTEGER",isUnicode)+",\n");
				str.append("\tPRIMARY KEY (MvaID)\n");
				str.append(")");
				if (pDbType == MYSQL) {
					str.append(" TYPE = InnoDB");
				}
				return str.toString();
			} else {
				return null;
			}
		}

		/**
		 * Returns the foreign key creation script of the field, or null
		 */
		public String getSQLForeignKeysCreate(int pDbType) {
			String strResult = null;
			
			if (fldMultival) {
				Vector vect = new Vector();
				
				// Creates the MvaColID foreign key
				strResult = getForeignKeyCreate(pDbType, this, "MvaColID", parent.getName(), 2);
				if (strResult!=null) vect.addElement(strResult);
				
				// Creates the MvaText foreign key
				if (fldFob!=null) {
					strResult = getForeignKeyCreate(pDbType, this, "MvaText", fldFob, fldDelPolicy);
				} else if (fldRef!=null) {
					strResult = getForeignKeyCreate(pDbType, this, "MvaText", "RefValues", fldDelPolicy);
				} else {
					strResult = null;
				}
				if (strResult!=null) vect.addElement(strResult);
				
				// Formats the result to String type
				if (vect.isEmpty()) {
					strResult = null;
				} else {
					// Statements are joined by the end-of-line of this database type. For type 3
					// with Unicode, a "/" line is added as well; the drop script joins without it.
					String delimiter = getEndOfLine(pDbType) + (isUnicode && pDbType == ORACLE?"/\n":""); 
					strResult = Utils.implodeList(vect, delimiter);
				}
				vect = null;
			} else if (fldFob!=null) {
				strResult = getForeignKeyCreate(pDbType, parent, parent.getRadical()+fldSql, fldFob, fldDelPolicy);
			} else if (fldRef!=null) {
				strResult = getForeignKeyCreate(pDbType, parent, parent.getRadical()+fldSql, "RefValues", fldDelPolicy);
			}
			return strResult;
		}

		/**
		 * Returns the index creation script of the field, or null
		 */
		public String getSQLIndex(int pDbType) {
			String strResult = null;
			if (fldMultival) {
				strResult = "CREATE INDEX "+generateIdentifierName("IDX_MC",parent.getRadical()+fldSql,"")+" ON Mva"+parent.getRadical()+fldSql+" (MvaColID)";
			}
			if (fldFob!=null||fldRef!=null) {
				if (fldMultival) {
					// Appends to the MvaColID index built above, since fldMultival guarantees
					// strResult is already set.
					strResult += (getEndOfLine(pDbType)+"CREATE INDEX "+generateIdentifierName("IDX_MT",parent.getRadical()+fldSql,"")+" ON Mva"+parent.getRadical()+fldSql+" (MvaText)");
				} else {
					// A single-valued link is indexed directly on its column in the owner table.
					strResult = "CREATE INDEX "+generateIdentifierName("IDX",parent.getRadical()+fldSql,"")+" ON "+parent.getName()+" ("+parent.getRadical()+fldSql+")";
				}
			}
			return strResult;
		}

		/**
		 * Returns the drop script of the table holding a multivaluated field, or null
		 */
		public String getSQLDrop(int pDbType) {
			// Only multivalued fields own a table to drop.
			return (fldMultival?"DROP TABLE Mva"+parent.getRadical()+fldSql:null);
		}

		/**
		 * Returns the foreign key drop script of the field, or null
		 */
		public String getSQLForeignKeysDrop(int pDbType) {
			String strResult = null;
			
			if (fldMultival) {
				Vector vect = new Vector();
				
				// Drops the MvaColID foreign key
				strResult = getForeignKeyDrop(pDbType, this, "MvaColID", parent.getName(), 2);
				if (strResult!=null) vect.addElement(strResult);
				
				// Drops the MvaText foreign key
				if (fldFob!=null) {
					strResult = getForeignKeyDrop(pDbType, this, "MvaText", fldFob, fldDelPolicy);
				} else if (fldRef!=null) {
					strResult = getForeignKeyDrop(pDbType, this, "MvaText", "RefValues", fldDelPolicy);
				} else {
					strResult = null;
				}
				if (strResult!=null) vect.addElement(strResult);
				
				// Formats the result to String type
				if (vect.isEmpty()) {
					strResult = null;
				} else {
					strResult = Utils.implodeList(vect, getEndOfLine(pDbType));
				}
				vect = null;
			} else if (fldFob!=null) {
				strResult = getForeignKeyDrop(pDbType, parent, parent.getRadical()+fldSql, fldFob, fldDelPolicy);
			} else if (fldRef!=null) {
				strResult = getForeignKeyDrop(pDbType, parent, parent.getRadical()+fldSql, "RefValues", fldDelPolicy);
			}
			return strResult;
		}
        
        /**
         * Returns a Vector holding one INSERT string with every value inlined as a literal, and
         * executes nothing. Unlike execute, its column list has no FldModificationLogged, so this
         * statement leaves that column unset.
         */
        public Vector getData( int pDbType, String pRadical, String pDbNumber, String pDateFormat, String pObjID, int pNum ) {
            Vector vectResult = new Vector( );
            String strID = null;

            StringBuffer str = new StringBuffer( );

            str.append( "INSERT INTO Field (FldID, FldObjID, FldSql, FldDisplay, FldDisplayLabel, FldFltID, FldNum, FldStd, FldTabID, FldSize, FldControl, FldMultival, FldFobID, FldOwner, FldCriteria, FldAlterTable, FldDelPolicy, FldCreID, FldModID, FldCrDt, FldUpd, FldDisplayPolicy, FldIndexPolicy) VALUES (" );

            // IDs are made by plain concatenation: pDbNumber "X" with fldID "123" gives "X123".
            str.append( formatToSQL( pDbType, pDbNumber + fldID, GenerateBase.this.isUnicode ) + ", " );
            str.append( formatToSQL( pDbType, pDbNumber + pObjID, GenerateBase.this.isUnicode ) + ", " );
            str.append( formatToSQL( pDbType, pRadical + fldSql, GenerateBase.this.isUnicode ) + ", " );
            str.append( formatToSQL( pDbType, fldDisplay, GenerateBase.this.isUnicode ) + ", " );
            str.append( formatToSQL( pDbType, fldDisplayLabel, GenerateBase.this.isUnicode ) + ", " );
            // Fields with a fob or ref, or with type "ID" (any case), are looked up as "String".
            // Any other field uses its own fldType as the lookup key.
            strID = getRefID( "Flt", "Te1", ( fldFob == null && fldRef == null && ! "ID".equalsIgnoreCase( fldType ) ? fldType : "String" ) );
            str.append( formatToSQL( pDbType, ( strID == null ? ( String ) null : pDbNumber + strID ), GenerateBase.this.isUnicode ) + ", " );
            str.append( ( fldNum.intValue() == Integer.MIN_VALUE ? "NULL" : Integer.toString(fldNum.intValue()) ) + ", " );
            str.append( ( fldStd ? "1" : "0" ) + ", " );
            strID = getTabID( fldRef );
            str.append( formatToSQL( pDbType, ( strID == null ? ( String ) null : pDbNumber + strID ), GenerateBase.this.isUnicode ) + ", " );
            str.append( ( ( fldSize != null ? fldSize.toString( ) : "NULL" ) + ", " ) );
            // The FldControl column receives fldRefCol.
            str.append( formatToSQL( pDbType, fldRefCol, GenerateBase.this.isUnicode ) + ", " );
            str.append( ( fldMultival ? "1" : "0" ) + ", " );
            strID = getObjID( fldFob );
            str.append( formatToSQL( pDbType, ( strID == null ? ( String ) null : pDbNumber + strID ), GenerateBase.this.isUnicode ) + ", " );
            str.append( ( fldOwner ? "1" : "0" ) + ", " );
            str.append( ( fldCriteria ? "1" : "0" ) + ", " );
            str.append( ( fldAlterTable ? "1" : "0" ) + ", " );
            str.append( ( fldDelPolicy.intValue() == Integer.MIN_VALUE ? "NULL" : Integer.toString(fldDelPolicy.intValue()) ) + ", " );
            // Creator and modifier are always pDbNumber + "0000000001".
            str.append( formatToSQL( pDbType, pDbNumber + "0000000001", GenerateBase.this.isUnicode ) + ", " );
            str.append( formatToSQL( pDbType, pDbNumber + "0000000001", GenerateBase.this.isUnicode ) + ", " );
            str.append( formatToSQL( pDbType, new Date( ), pDateFormat, GenerateBase.this.isUnicode ) + ", " );
            str.append( formatToSQL( pDbType, new Date( ), pDateFormat, GenerateBase.this.isUnicode ) + ", " );
            str.append( formatToSQL( pDbType, getRefID( "Fdp", "Val", fldDisplayPolicy ), GenerateBase.this.isUnicode ) + ", " );
            str.append( formatToSQL( pDbType, getRefID( "Idx", "Val", fldIndexPolicy ), GenerateBase.this.isUnicode ) );
            str.append( ")" );

            vectResult.addElement( str.toString( ) );
            str = null;

            return vectResult;
        }
        
        /**
         * Inserts one Field row through a statement cached in hashStatement. SQL errors are
         * printed to System.err and not rethrown, so the caller cannot tell whether the row was
         * written.
         */
        public void execute( Connection cx, int pDbType, String pRadical, String pDbNumber, String pDateFormat, String pObjID, int pNum ) {
        	StringBuilder strQuery = new StringBuilder( );

            // Unicode on Oracle: character parameters are converted to the national character set
            if (GenerateBase.this.isUnicode && pDbType == ORACLE ) {
	        	 	strQuery.append( "INSERT INTO Field (" );
	             strQuery.append( "FldID, FldObjID, FldSql, FldDisplay, FldDisplayLabel, FldFltID" );
	        		strQuery.append( ", FldNum, FldStd, FldTabID, FldSize, FldControl" );
	        		strQuery.append( ", FldMultival, FldFobID, FldOwner, FldCriteria, FldAlterTable, FldModificationLogged, FldDelPolicy, FldIndexPolicy" );
	        		strQuery.append( ", FldCreID, FldModID, FldCrDt, FldUpd, FldDisplayPolicy" );
	        		strQuery.append( ") VALUES (" );
	        		strQuery.append( "TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS)" );
	        		strQuery.append( ", ?, ?,");
	        		strQuery.append( "TRANSLATE(? USING NCHAR_CS)" );
	        		strQuery.append( ", ? ,");
	        		strQuery.append( "TRANSLATE(? USING NCHAR_CS)" );
	        		strQuery.append( ", ? ,");
	        		strQuery.append( "TRANSLATE(? USING NCHAR_CS)" );
	        		strQuery.append( ", ? ,");
	        		strQuery.append( "TRANSLATE(? USING NCHAR_CS)" );
	        		strQuery.append( ", ?, ?, ?," );
	        		strQuery.append( "TRANSLATE(? USING NCHAR_CS) ," );
	        		// FldCreID and FldModID are inlined rather than bound, so pDbNumber becomes
	        		// part of the SQL text. Each distinct pDbNumber therefore gets its own cached
	        		// statement.
	        		strQuery.append( formatToSQL( pDbType, pDbNumber + "0000000001", GenerateBase.this.isUnicode ) + ", " );
	        		strQuery.append( formatToSQL( pDbType, pDbNumber + "0000000001", GenerateBase.this.isUnicode ) );
	        		strQuery.append( ", ?, ?," );  
	        		strQuery.append( "TRANSLATE(? USING NCHAR_CS))" );   
        		
        	} else {
	            strQuery.append( "INSERT INTO Field (" );
	            strQuery.append( "FldID, FldObjID, FldSql, FldDisplay, FldDisplayLabel, FldFltID" );
	       		strQuery.append( ", FldNum, FldStd, FldTabID, FldSize, FldControl" );
	       		strQuery.append( ", FldMultival, FldFobID, FldOwner, FldCriteria, FldAlterTable, FldModificationLogged, FldDelPolicy, FldIndexPolicy" );
	       		strQuery.append( ", FldCreID, FldModID, FldCrDt, FldUpd, FldDisplayPolicy" );
	       		strQuery.append( ") VALUES (" );
	       		// These are 19 placeholders, for FldID through FldIndexPolicy. The three after the
	       		// literals are FldCrDt, FldUpd and FldDisplayPolicy, 22 in all.
	       		strQuery.append( "?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, " );       			
	       		strQuery.append( formatToSQL( pDbType, pDbNumber + "0000000001", GenerateBase.this.isUnicode ) + ", " );
	       		strQuery.append( formatToSQL( pDbType, pDbNumber + "0000000001", GenerateBase.this.isUnicode ) );
	       		strQuery.append( ", ?, ?, ?)" );  
           
        	}
           // The cache is keyed only by SQL text. A statement stays tied to the Connection that
           // prepared it, so later calls with another cx still run on the first one.
           PreparedStatement pstmt = ( PreparedStatement ) GenerateBase.this.hashStatement.get( strQuery.toString( ) );
           if (pstmt == null) {
           		try {
           			pstmt  = cx.prepareStatement( strQuery.toString( ) );
           			GenerateBase.this.hashStatement.put( strQuery.toString( ), pstmt );
           		} catch ( SQLException e ) {
                   System.err.println( "[SQLException on 'Field'" + "] for query [" + strQuery + "] " + e.getMessage( ) );
                   while ( ( e = e.getNextException( ) ) != null ) {
                       System.err.println( "    - " + e.getMessage( ) );
                   }
           		}
           }
           String strID = null;
           try {
               // The cached statement keeps values from its previous use. Clearing them first
               // makes sure nothing carries over.
               pstmt.clearParameters( );
               int index = 1;
               // The setters must follow the column order exactly, since index is simply
               // incremented. Adding or moving a column means changing the SQL text and this
               // sequence together.
               pstmt.setString( index++, pDbNumber + fldID );
               pstmt.setString( index++, pDbNumber + pObjID );
               pstmt.setString( index++, pRadical + fldSql );
               pstmt.setString( index++, fldDisplay );
               pstmt.setString( index++, fldDisplayLabel );
               strID = getRefID( "Flt", "Te1", ( fldFob == null && fldRef == null && ! "ID".equalsIgnoreCase( fldType ) ? fldType : "String" ) );
               pstmt.setString( index++, ( strID == null ? ( String ) null : pDbNumber + strID ) );
               if ( fldNum.intValue() != Integer.MIN_VALUE ) {
                   pstmt.setInt( index++, fldNum );
               } else {
                   pstmt.setNull( index++, Types.INTEGER );
               }
               pstmt.setInt( index++,  fldStd ? 1 : 0 );
               strID = getTabID( fldRef );
               pstmt.setString( index++, ( strID == null ? ( String ) null : pDbNumber + strID ) );
               if ( fldSize != null ) {
                   pstmt.setInt( index++, fldSize );
               } else {
                   pstmt.setNull( index++, Types.INTEGER );
               }
               pstmt.setString( index++, fldRefCol );
               pstmt.setInt( index++,  fldMultival ? 1 : 0 );
               strID = getObjID( fldFob );
               pstmt.setString( index++, ( strID == null ? ( String ) null : pDbNumber + strID ) );
               pstmt.setInt( index++,  fldOwner ? 1 : 0 );
               pstmt.setInt( index++,  fldCriteria ? 1 : 0 );
               pstmt.setInt( index++,  fldAlterTable ? 1 : 0 );
               pstmt.setInt( index++,  fldModificationLogged ? 1 : 0 );
               if ( fldDelPolicy.intValue() != Integer.MIN_VALUE && fldDelPolicy != null ) {
                   pstmt.setInt( index++, fldDelPolicy );
               } else {
                   pstmt.setNull( index++, Types.INTEGER );
               }
               strID = getRefID( "Idx", "Val", fldIndexPolicy );
               pstmt.setString( index++, ( strID == null ? ( String ) null : pDbNumber + strID ) );      
               // FldCrDt and FldUpd take separate clock readings, so they can differ by a
               // millisecond.
               pstmt.setTimestamp( index++, new Timestamp( System.currentTimeMillis( ) ) );
               pstmt.setTimestamp( index++, new Timestamp( System.currentTimeMillis( ) ) );
               strID = getRefID( "Fdp", "Val", fldDisplayPolicy );
               pstmt.setString( index++, ( strID == null ? ( String ) null : pDbNumber + strID ) );
               
               pstmt.executeUpdate( );
               // This drops only the local reference. The statement stays open in hashStatement
               // for reuse.
               pstmt = null;
           } catch ( SQLException e ) {
               // The failed row is skipped. Chained exceptions are printed below it.
               System.err.println( "[SQLException on 'Field' [" + fldSql + "] for query [" + strQuery + "] " + e.getMessage( ) );
               while ( ( e = e.getNextException( ) ) != null ) {
                   System.err.println( "    - " + e.getMessage( ) );
               }
           } finally {

               pstmt = null;
           }
        }

	}
	

	
	/**
	 * One reference table: its name, its radical, its column labels keyed by code such as "Te1",
	 * and its rows of reference values.
	 */
	private class TablesNode extends MetaDataTransferBase implements XmlNode
	{
		private String tabID = null;
		private String tabName = null;
		private String tabRadical = null;
		private java.util.Hashtable hashColumns = null;
		private java.util.Vector vectRefValues = null;
		public String getID()
		{
			return tabID;
		}
	
		public String getName()
		{
			return tabName;
		}

		public java.util.HashMap<String,Object> getDataStructure() {
			java.util.HashMap<String,Object> rtrn = new java.util.HashMap<String,Object>();
			rtrn.put("TabName", tabName);
			rtrn.put("TabRadical", tabRadical);
			for (Object key : hashColumns.keySet()) {
				String keyStr = (String)key;
				String value = (String)hashColumns.get(key);
				// Builds the column name from the code's first and third characters, e.g. "Te1" ->
				// "TabT1", "Nu2" -> "TabN2". A key shorter than three characters would throw here.
				keyStr = "Tab" + keyStr.charAt(0) + keyStr.charAt(2);
				rtrn.put(keyStr, value);
			}
			return rtrn;
		}

		public String getRadical()
		{
			return tabRadical;
		}

		public String getRefID(String pCol, String pValue)
		{
			String strResult = null;
			if (pValue != null)
			{
				// Stops at the first row whose column matches, ignoring case. A null value always
				// gives null.
				for (int i = 0; strResult == null && i < vectRefValues.size(); i++)
				{
					RefValuesNode refNode = (RefValuesNode)vectRefValues.elementAt(i);
					if (pValue.equalsIgnoreCase(refNode.getColumn(pCol)))
						strResult = refNode.getID();
				}
			}

			return strResult;
		}

		public String getRefVal(String pCol, String pValue)
		{
			String strResult = null;
			if (pValue != null)
			{
				for (int i = 0; strResult == null && i < vectRefValues.size(); i++)
				{
					RefValuesNode refNode = (RefValuesNode)vectRefValues.elementAt(i);
					if (pValue.equalsIgnoreCase(refNode.getColumn(pCol)))
						strResult = refNode.refVal;
				}
			}
			return strResult;
		}

		/**
		 * Built-in table "Type" that maps SQL type names to Java type names. tabID is not assigned
		 * here, so it stays null.
		 */
		public TablesNode()
		{
			super();
			tabName = "Type";
			tabRadical = "Flt";
			java.util.Vector vectColumns = new java.util.Vector();
			hashColumns = new java.util.Hashtable();
			hashColumns.put("Te1", "Type");
			vectColumns.add("Te1");
			vectRefValues = new java.util.Vector();
			vectRefValues.add(new RefValuesNode("CHAR|VARCHAR|LONGVARCHAR|CLOB", "String"));
			vectRefValues.add(new RefValuesNode("TINYINT", "Byte"));
			vectRefValues.add(new RefValuesNode("BINARY|VARBINARY|LONGVARBINARY|BLOB", "Byte[]"));
			vectRefValues.add(new RefValuesNode("DATE", "Date"));
			vectRefValues.add(new RefValuesNode("FLOAT|DOUBLE", "double"));
			vectRefValues.add(new RefValuesNode("REAL", "float"));
			vectRefValues.add(new RefValuesNode("INTEGER", "int"));
			vectRefValues.add(new RefValuesNode("BIGINT", "long"));
			vectRefValues.add(new RefValuesNode("SMALLINT", "short"));
			vectRefValues.add(new RefValuesNode("BIT", "boolean"));
			vectRefValues.add(new RefValuesNode("TIME", "Time"));
			vectRefValues.add(new RefValuesNode("TIMESTAMP", "Timestamp"));
		}
		
		@SuppressWarnings("unchecked")
		public TablesNode(org.w3c.dom.Element pNode)
		{
			super();
			org.w3c.dom.NamedNodeMap attList = pNode.getAttributes();
			tabName = (attList.getNamedItem("name") == null) ? null : attList.getNamedItem("name").getNodeValue();
			tabRadical = (attList.getNamedItem("radical") == null) ? null : attList.getNamedItem("radical").getNodeValue();
			java.util.Vector vectColumns = new java.util.Vector();
			hashColumns = new java.util.Hashtable();
			// intialisation des colonnes
			org.w3c.dom.NodeList colNodes = pNode.getElementsByTagName("column");
			if (colNodes != null)
			{
				for (int i = 0; i < colNodes.getLength(); i++)
				{
					org.w3c.dom.NamedNodeMap colNode = colNodes.item(i).getAttributes();
					String strCode = (colNode.getNamedItem("code") == null) ? null : colNode.getNamedItem("code").getNodeValue();
					String strName = (colNode.getNamedItem("name") == null) ? null : colNode.getNamedItem("name").getNodeValue();
					// A column without both a code and a name is skipped. A repeated code replaces
					// the earlier label but is added to vectColumns again.
					if (strCode != null && strName != null)
					{
						// Normalises the code to the "Te1" form, e.g. "TE1" or "te1", so the fixed
						// lookups such as hashColumns.get("Te1") find it.
						strCode = strCode.substring(0,1).toUpperCase() + strCode.substring(1).toLowerCase();						
						hashColumns.put(strCode, strName);
						vectColumns.addElement(strCode);
					}
				}
			}
			colNodes = null;
			
			// chargement des valeurs de références
			vectRefValues = new java.util.Vector();
			org.w3c.dom.NodeList refNodes = pNode.getElementsByTagName("row");
			if (refNodes != null)
			{
				for (int i = 0; i < refNodes.getLength(); i++)
				{
					// Rows read the tabRadical already parsed above. tabID is not known yet at
					// this point.
					vectRefValues.addElement(new RefValuesNode((org.w3c.dom.Element)refNodes.item(i), vectColumns, tabRadical));
				}
			}
			refNodes = null;
			// The ID comes from the enclosing GenerateBase instance once the columns and rows are
			// loaded.
			tabID = GenerateBase.this.getID();

		}
		
		public Vector getData(int pDbType, String pDbNumber, String pDateFormat)
		{
			Vector vectResult = new Vector();
			StringBuffer str = new StringBuffer();
			str.append("INSERT INTO Tables (TabID, TabName, TabRadical, TabT1, TabT2, TabT3, TabN1, TabN2, TabN3, TabD1, TabD2, TabD3, TabCreID, TabModID, TabCrDt, TabUpd) VALUES (");
			// Every stored ID starts with pDbNumber, e.g. "01" + "0000000042".
			str.append(GenerateBase.formatToSQL(pDbType, pDbNumber + tabID, isUnicode) + ", ");
			str.append(GenerateBase.formatToSQL(pDbType, tabName, isUnicode) + ", ");
			str.append(GenerateBase.formatToSQL(pDbType, tabRadical, isUnicode) + ", ");
			str.append(GenerateBase.formatToSQL(pDbType, hashColumns.get("Te1"), isUnicode) + ", ");
			str.append(GenerateBase.formatToSQL(pDbType, hashColumns.get("Te2"), isUnicode) + ", ");
			str.append(GenerateBase.formatToSQL(pDbType, hashColumns.get("Te3"), isUnicode) + ", ");
			str.append(GenerateBase.formatToSQL(pDbType, hashColumns.get("Nu1"), isUnicode) + ", ");
			str.append(GenerateBase.formatToSQL(pDbType, hashColumns.get("Nu2"), isUnicode) + ", ");
			str.append(GenerateBase.formatToSQL(pDbType, hashColumns.get("Nu3"), isUnicode) + ", ");
			str.append(GenerateBase.formatToSQL(pDbType, hashColumns.get("Da1"), isUnicode) + ", ");
			str.append(GenerateBase.formatToSQL(pDbType, hashColumns.get("Da2"), isUnicode) + ", ");
			str.append(GenerateBase.formatToSQL(pDbType, hashColumns.get("Da3"), isUnicode) + ", ");
			str.append(GenerateBase.formatToSQL(pDbType, pDbNumber + "0000000001", isUnicode) + ", ");
			str.append(GenerateBase.formatToSQL(pDbType, pDbNumber + "0000000001", isUnicode) + ", ");
			str.append(GenerateBase.formatToSQL(pDbType, new Date(), pDateFormat, isUnicode) + ", ");
			str.append(GenerateBase.formatToSQL(pDbType, new Date(), pDateFormat, isUnicode));
			str.append(")");
			vectResult.addElement(str.toString());
			str = null;
			for (int i = 0; i < vectRefValues.size(); i++)
			{
				// Row order values are 10, 20, 30, … for rows 0, 1, 2.
				vectResult.addElement(((RefValuesNode)vectRefValues.elementAt(i)).getData(pDbType, pDbNumber, pDateFormat, tabID, (i + 1) * 10));
			}
			return vectResult;
		}

		@SuppressWarnings("unchecked")
		public void getCSVData(java.io.OutputStream out)
		{
			Vector vectLine = new Vector();
			vectLine.addElement(tabName);
			vectLine.addElement(tabRadical);
			vectLine.addElement(hashColumns.get("Te1"));
			vectLine.addElement(hashColumns.get("Te2"));
			vectLine.addElement(hashColumns.get("Te3"));
			vectLine.addElement(hashColumns.get("Nu1"));
			vectLine.addElement(hashColumns.get("Nu2"));
			vectLine.addElement(hashColumns.get("Nu3"));
			vectLine.addElement(hashColumns.get("Da1"));
			vectLine.addElement(hashColumns.get("Da2"));
			vectLine.addElement(hashColumns.get("Da3"));
			try
			{
				// The bytes use the platform default charset, and write failures are ignored.
				out.write((Utils.implodeList(vectLine, ";", "\"") + "\n").getBytes());
			}
			catch (Exception ex) {}
			vectLine = null;
		}

		@SuppressWarnings("unchecked")
		public void getRefCSVData(java.io.OutputStream out)
		{
			for (int i = 0; i < vectRefValues.size(); i++)
			{
				Vector vectLine = ((RefValuesNode)vectRefValues.elementAt(i)).getCSVData();
				// Both inserts go at index 0, so each line starts with the radical and then the
				// 0-based row index, before the row values.
				vectLine.insertElementAt(new Integer(i), 0);
				vectLine.insertElementAt(tabRadical, 0);
				try
				{
					out.write((Utils.implodeList(vectLine, ";", "\"") + "\n").getBytes());
				}
				catch (Exception ex) {}
				vectLine = null;
			}
		}

		public void execute(Connection cx, int pDbType, String pDbNumber, String pDateFormat)
		{
			execute(cx, pDbType, pDbNumber, pDateFormat,true);
		}

		public void execute(Connection cx, int pDbType, String pDbNumber, String pDateFormat, boolean createLocale)
		{
			String strQuery = null;

			// Unicode on Oracle: parameters are converted to the national character set
			if (isUnicode && pDbType == ORACLE)
			{
				strQuery = "INSERT INTO Tables (TabID, TabName, TabRadical, TabT1, TabT2, TabT3, TabN1, TabN2, TabN3, TabD1, TabD2, TabD3, TabCreID, TabModID, TabCrDt, TabUpd) VALUES " +
						   "(TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), " +
						   "TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), " +
						   "TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), " +
						   "TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), " +
						   GenerateBase.formatToSQL(pDbType, pDbNumber + "0000000001", isUnicode) + ", " +
						   GenerateBase.formatToSQL(pDbType, pDbNumber + "0000000001", isUnicode) + ", ?, ?" + ")";
			}

			else
			{

			strQuery = "INSERT INTO Tables (TabID, TabName, TabRadical, TabT1, TabT2, TabT3, TabN1, TabN2, TabN3, TabD1, TabD2, TabD3, TabCreID, TabModID, TabCrDt, TabUpd) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, " +
						   GenerateBase.formatToSQL(pDbType, pDbNumber + "0000000001", isUnicode) + ", " +
						   GenerateBase.formatToSQL(pDbType, pDbNumber + "0000000001", isUnicode) + ", ?, ?" + ")";
			}

			// Prepared statements are cached by SQL text. A cached statement stays bound to the
			// connection it was first prepared on.
			java.sql.PreparedStatement pstmt = (java.sql.PreparedStatement)hashStatement.get(strQuery);
			if (pstmt == null)
			{
				try
				{
					pstmt = cx.prepareStatement(strQuery);
					hashStatement.put(strQuery, pstmt);
				}
				catch (SQLException ex)
				{
					System.err.println("[SQLException on 'Tables'] " + ex.getMessage());
					while ((ex = ex.getNextException()) != null)
						System.err.println("    - " + ex.getMessage() + " for query:" + strQuery);
				}
			}

			try
			{	
				pstmt.clearParameters();
				pstmt.setString(1, pDbNumber + tabID);
				pstmt.setString(2, tabName);
				pstmt.setString(3, tabRadical);
				pstmt.setString(4, (String)hashColumns.get("Te1"));
				pstmt.setString(5, (String)hashColumns.get("Te2"));
				pstmt.setString(6, (String)hashColumns.get("Te3"));
				pstmt.setString(7, (String)hashColumns.get("Nu1"));
				pstmt.setString(8, (String)hashColumns.get("Nu2"));
				pstmt.setString(9, (String)hashColumns.get("Nu3"));
				pstmt.setString(10, (String)hashColumns.get("Da1"));
				pstmt.setString(11, (String)hashColumns.get("Da2"));
				pstmt.setString(12, (String)hashColumns.get("Da3"));
				// Parameters 13 and 14 fill the two trailing placeholders, the creation and update
				// timestamps. Each one reads the clock separately, so the two can differ slightly.
				pstmt.setTimestamp(13, new java.sql.Timestamp(System.currentTimeMillis()));
				pstmt.setTimestamp(14, new java.sql.Timestamp(System.currentTimeMillis()));
				pstmt.executeUpdate();
			}
			catch (SQLException ex)
			{
				// If the Tables insert fails, the error is only logged, and the reference rows
				// below are still executed.
				System.err.println("[SQLException on 'Tables'] " + ex.getMessage());
				while ((ex = ex.getNextException()) != null)
					System.err.println("    - " + ex.getMessage());
			}

			if (vectRefValues != null)
			{
				for (int i = 0; i < vectRefValues.size(); i++)
				{
					((RefValuesNode)vectRefValues.elementAt(i)).execute(cx, pDbType, pDbNumber, pDateFormat, tabID, (i + 1) * 10, createLocale);
				}
			}

		}

		
		/**
		 * Runs only the locale step of each reference row. No Tables row is written.
		 */
		public void createLocale(Connection cx, int pDbType, String pDbNumber, String pDateFormat)
		{
			if (vectRefValues != null)
			{
				for (int i = 0; i < vectRefValues.size(); i++)
				{
					((RefValuesNode)vectRefValues.elementAt(i)).executeRefLocale(cx, pDbType, pDbNumber, pDateFormat);
				}
			}

		}

	}

	private class RefValuesNode extends MetaDataTransferBase
	{

		private String refID = null;

		private String refVal = null;

		private boolean refEnd = false;

		private Integer refPos = Integer.MIN_VALUE;

		private Hashtable hashValues = null;

		private Vector vectRel = null;

		private String refTabRadical;

		/**
		 * This node is built from a code and one text only. It has radical "Flt", position 0, is
		 * not disabled, and has no translations. refID is not assigned here, so it stays null.
		 */
		public RefValuesNode(String code, String te1)
		{
			super();
			refTabRadical = "Flt";
			refVal = code;
			refPos = 0;

			hashValues = new Hashtable();
			hashValues.put("Te1", te1);
		}

		public RefValuesNode(Element pNode, Vector pCols, String refTabRad)
		{
			super();
			refTabRadical = refTabRad;
			NamedNodeMap attList = pNode.getAttributes();

			refVal = (attList.getNamedItem("code") == null ? null : attList.getNamedItem("code").getNodeValue());
			// The node is disabled only when the attribute is exactly "yes" or "true", with case
			// respected. Any other value, or no attribute, leaves it enabled.
			refEnd = (attList.getNamedItem("disabled") == null ? false : ("yes".equals(attList.getNamedItem("disabled").getNodeValue()) || "true".equals(attList.getNamedItem("disabled").getNodeValue())));

			try
			{
				// A missing or non-integer pos becomes Integer.MIN_VALUE. Every output path treats
				// that value as "no position" and writes NULL.
				refPos = (attList.getNamedItem("pos") == null ? Integer.MIN_VALUE : Integer.parseInt(attList.getNamedItem("pos").getNodeValue()));
			}
			catch(NumberFormatException nfe)
			{
				refPos = Integer.MIN_VALUE;
			}

			hashValues = new Hashtable();
			for(int i = 0; i < pCols.size(); i++)
			{
				String strCol=(String)pCols.elementAt(i);
				// Each column is read from the attribute with its lowercased name, so column "Te1"
				// comes from attribute "te1". Blank or whitespace-only values are not stored. An
				// absent key is what later yields NULL, so containsKey and a null check agree.
				String strValue=(attList.getNamedItem(strCol.toLowerCase()) == null ? null : attList.getNamedItem(strCol.toLowerCase()).getNodeValue());

				if(strValue != null && !"".equals(strValue.trim()))
					hashValues.put(strCol,strValue);
			}

			vectRel = new Vector();
			// getElementsByTagName returns all descendant translation elements, not only direct
			// children.
			NodeList refNodes = pNode.getElementsByTagName("translation");
			if(refNodes != null)
			{
				for(int i = 0; i < refNodes.getLength(); i++)
					vectRel.addElement(new RefLocaleNode((Element)refNodes.item(i), refTabRadical, refVal));
			}
			refNodes = null;

			// a fresh ID from the enclosing generator, not this node's own getID()
			refID = GenerateBase.this.getID();
		}
		
		public HashMap<String, Object> getDataStructure()
		{
			HashMap<String, Object> rtrn = new HashMap<String, Object>();
			ArrayList<String> tabRadArr=new ArrayList<String>();;
			tabRadArr.add(refTabRadical);
			
			
			rtrn.put("RefEnd", refEnd);
			rtrn.put("RefTe1", hashValues.get("Te1"));
			rtrn.put("RefTe2", hashValues.get("Te2"));
			rtrn.put("RefTe3", hashValues.get("Te3"));
			rtrn.put("RefNu1", hashValues.get("Nu1") == null ? null:Double.valueOf((String)hashValues.get("Nu1")));
			rtrn.put("RefNu2", hashValues.get("Nu2") == null ? null:Double.valueOf((String)hashValues.get("Nu2")));
			rtrn.put("RefNu3", hashValues.get("Nu3") == null ? null:Double.valueOf((String)hashValues.get("Nu3")));
			rtrn.put("RefDa1", hashValues.get("Da1") == null ? null:Utils.formatFromWeb((String)hashValues.get("Da1")));
			rtrn.put("RefDa2", hashValues.get("Da2") == null ? null:Utils.formatFromWeb((String)hashValues.get("Da2")));
			rtrn.put("RefDa3", hashValues.get("Da3") == null ? null:Utils.formatFromWeb((String)hashValues.get("Da3")));
			// The MIN_VALUE sentinel is exposed as null, not as a number.
			rtrn.put("RefPos", (refPos.intValue() == Integer.MIN_VALUE ? null : refPos));
			rtrn.put("RefTabID:TabRadical", tabRadArr);
			
			rtrn.put("RefVal", refVal);
			// This is a composite lookup key. For example, radical "Flt" and code "A" give
			// "Flt#_#A".
			rtrn.put("RefTabID:TabRadical#_#RefVal", refTabRadical + "#_#" + refVal);
			
			return rtrn;
		}		

		public String getID()
		{
			return refID;
		}

		/**
		 * "Val" and "RefVal" both map to the code, with case ignored. Other column names must
		 * match the stored key's case, and they return null when the value was absent or blank.
		 */
		public String getColumn(String pCol)
		{
			if("Val".equalsIgnoreCase(pCol) || "RefVal".equalsIgnoreCase(pCol))
				return refVal;
			return (String)hashValues.get(pCol);
		}

		public String getData(int pDbType, String pDbNumber, String pDateFormat, String pTabID, int pNum)
		{
			StringBuffer str = new StringBuffer();

			str.append("INSERT INTO RefValues (RefID, RefTabID, RefVal, RefTe1, RefTe2, RefTe3, RefNu1, RefNu2, RefNu3, RefDa1, RefDa2, RefDa3, RefEnd, RefPos, RefCreID, RefModID, RefCrDt, RefUpd) VALUES (");
			// IDs are prefixed with pDbNumber. For example, pDbNumber "A" and refID "123" give
			// "A123".
			str.append(formatToSQL(pDbType, pDbNumber+refID,isUnicode) + ", ");
			str.append(formatToSQL(pDbType, pDbNumber+pTabID, isUnicode) + ", ");

			str.append(formatToSQL(pDbType, refVal, isUnicode) + ", ");
			str.append(formatToSQL(pDbType, hashValues.get("Te1"), isUnicode) + ", ");
			str.append(formatToSQL(pDbType, hashValues.get("Te2"), isUnicode) + ", ");
			str.append(formatToSQL(pDbType, hashValues.get("Te3"), isUnicode) + ", ");

			// In this SQL text form, a number or date that fails to parse is written as NULL
			// rather than aborting the statement.
			try
				{ str.append((hashValues.get("Nu1") == null ? "NULL" : Double.valueOf((String)hashValues.get("Nu1")).toString()) + ", "); }
			catch(Exception ex)
				{ str.append("NULL, "); }

			try
				{ str.append((hashValues.get("Nu2") == null ? "NULL" : Double.valueOf((String)hashValues.get("Nu2")).toString()) + ", "); }
			catch(Exception ex)
				{ str.append("NULL, "); }

			try
				{ str.append((hashValues.get("Nu3") == null ? "NULL" : Double.valueOf((String)hashValues.get("Nu3")).toString()) + ", "); }
			catch(Exception ex)
				{ str.append("NULL, "); }

			try
				{ str.append((hashValues.get("Da1") == null ? "NULL" : formatToSQL(pDbType, Utils.formatFromWeb((String)hashValues.get("Da1")), pDateFormat, isUnicode)) + ", "); }
			catch(Exception ex)
				{ str.append("NULL, "); }

			try
				{ str.append((hashValues.get("Da2") == null ? "NULL" : formatToSQL(pDbType, Utils.formatFromWeb((String)hashValues.get("Da2")), pDateFormat, isUnicode)) + ", "); }
			catch(Exception ex)
				{ str.append("NULL, "); }

			try
				{ str.append((hashValues.get("Da3") == null ? "NULL" : formatToSQL(pDbType, Utils.formatFromWeb((String)hashValues.get("Da3")), pDateFormat, isUnicode)) + ", "); }
			catch(Exception ex)
				{ str.append("NULL, "); }

			str.append((refEnd ? "1" : "0") + ", ");
			str.append((refPos.intValue() == Integer.MIN_VALUE ? "null" : ""+refPos) + ", ");

			// The creator and modifier IDs are always pDbNumber followed by "0000000001".
			str.append(formatToSQL(pDbType, pDbNumber+"0000000001",isUnicode) + ", ");
			str.append(formatToSQL(pDbType, pDbNumber+"0000000001",isUnicode) + ", ");

			// Creation and update times are taken from two separate clock reads, so they can
			// differ by a millisecond.
			str.append(formatToSQL(pDbType, new java.util.Date(), pDateFormat, isUnicode) + ", ");
			str.append(formatToSQL(pDbType, new java.util.Date(), pDateFormat, isUnicode));
			str.append(")");

			return str.toString();
		}

		/**
		 * The column order is code, three texts, three numbers, three dates, then the disabled
		 * flag. Position and IDs are not included.
		 */
		public Vector getCSVData()
		{
			Vector vectLine = new Vector();
			vectLine.addElement(refVal);
			vectLine.addElement(hashValues.get("Te1"));
			vectLine.addElement(hashValues.get("Te2"));
			vectLine.addElement(hashValues.get("Te3"));
			vectLine.addElement(hashValues.get("Nu1"));
			vectLine.addElement(hashValues.get("Nu2"));
			vectLine.addElement(hashValues.get("Nu3"));
			vectLine.addElement(hashValues.get("Da1"));
			vectLine.addElement(hashValues.get("Da2"));
			vectLine.addElement(hashValues.get("Da3"));
			vectLine.addElement(refEnd ? "true" : "false");

			return vectLine;
		}

		public void execute(Connection cx, int pDbType, String pDbNumber, String pDateFormat, String pTabID, int pNum)
		{
			execute(cx, pDbType, pDbNumber, pDateFormat, pTabID, pNum, true);
		}

		public void execute(Connection cx, int pDbType, String pDbNumber, String pDateFormat, String pTabID, int pNum, boolean createLocale)
		{
			String strQuery;
			
			// Only the first six values are wrapped in TRANSLATE here. There are 16 placeholders,
			// and RefCreID and RefModID are inlined literals, so placeholders 15 and 16 fill
			// RefCrDt and RefUpd, not the ID columns.
			if (isUnicode && pDbType == ORACLE)
			strQuery = "INSERT INTO RefValues (RefID, RefTabID, RefVal, RefTe1, RefTe2, RefTe3, RefNu1, RefNu2, RefNu3, RefDa1, RefDa2, RefDa3, RefEnd, RefPos, RefCreID, RefModID, RefCrDt, RefUpd) VALUES "+
			  "(TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), " +
			   "TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), " +
			    "?, ?, ?, " +
			    "?, ?, ?, " +
			   "?, ?, " +
			   formatToSQL(pDbType, pDbNumber+"0000000001",isUnicode)+", "+formatToSQL(pDbType, pDbNumber+"0000000001",isUnicode)+", " +
			    "?, ?)";
			else
			strQuery = "INSERT INTO RefValues (RefID, RefTabID, RefVal, RefTe1, RefTe2, RefTe3, RefNu1, RefNu2, RefNu3, RefDa1, RefDa2, RefDa3, RefEnd, RefPos, RefCreID, RefModID, RefCrDt, RefUpd) VALUES "+
			  "(?, ?, ?, " +
			  "?, ?, ?, " +
			  "?, ?, ?, " +
			  "?, ?, ?, " +
			  "?, ?, " +
			  formatToSQL(pDbType, pDbNumber+"0000000001",isUnicode)+", "+formatToSQL(pDbType, pDbNumber+"0000000001",isUnicode)+", " +
			  "?, ?)";
			
			
			// Statements are cached by their full SQL text, which embeds pDbNumber and the Unicode
			// choice. Each distinct pDbNumber or variant gets its own entry, shared by every node
			// of the generator.
			PreparedStatement pstmt = (PreparedStatement)hashStatement.get(strQuery);
			if(pstmt == null)
			{
				try
				{
					pstmt = cx.prepareStatement(strQuery);
					hashStatement.put(strQuery,pstmt);
				}
				catch(SQLException e)
				{
					SQLException ex = e;
					System.err.println("[SQLException on '"+"RefValues"+"'] "+ex.getMessage());
					while((ex = ex.getNextException()) != null)
					System.err.println("    - "+ex.getMessage());
				}
			}
			
			try
			{
				// The cached statement is reused across nodes, so old bindings are cleared before
				// the new ones are set.
				pstmt.clearParameters();
				pstmt.setString(1, pDbNumber+refID);
				pstmt.setString(2, pDbNumber+pTabID);
				pstmt.setString(3, refVal);
				pstmt.setString(4, (String)hashValues.get("Te1"));
				pstmt.setString(5, (String)hashValues.get("Te2"));
				pstmt.setString(6, (String)hashValues.get("Te3"));
				
				if(hashValues.containsKey("Nu1"))
					pstmt.setDouble(7, Double.parseDouble((String)hashValues.get("Nu1")));
				else
					pstmt.setNull(7, Types.DOUBLE);
				
				if(hashValues.containsKey("Nu2"))
					pstmt.setDouble(8, Double.parseDouble((String)hashValues.get("Nu2")));
				else
					pstmt.setNull(8, Types.DOUBLE);
				
				if(hashValues.containsKey("Nu3"))
					pstmt.setDouble(9, Double.parseDouble((String)hashValues.get("Nu3")));
				else
					pstmt.setNull(9, Types.DOUBLE);
				
				if(hashValues.containsKey("Da1"))
					pstmt.setTimestamp(10, new Timestamp((Utils.formatFromWeb((String)hashValues.get("Da1"))).getTime()));
				else
					pstmt.setNull(10, Types.TIMESTAMP);
				
				if(hashValues.containsKey("Da2"))
					pstmt.setTimestamp(11, new Timestamp((Utils.formatFromWeb((String)hashValues.get("Da2"))).getTime()));
				else
					pstmt.setNull(11, Types.TIMESTAMP);
				
				if(hashValues.containsKey("Da3"))
					pstmt.setTimestamp(12, new Timestamp((Utils.formatFromWeb((String)hashValues.get("Da3"))).getTime()));
				else
					pstmt.setNull(12, Types.TIMESTAMP);
				
				pstmt.setInt(13, (refEnd ? 1 : 0));
				
				if(refPos.intValue() == Integer.MIN_VALUE)
					pstmt.setNull(14, Types.INTEGER);
				else
					pstmt.setInt(14, refPos);
				
				pstmt.setTimestamp(15, new Timestamp(System.currentTimeMillis()));
				pstmt.setTimestamp(16, new Timestamp(System.currentTimeMillis()));
				
				pstmt.executeUpdate();
			}
			catch(SQLException e)
			{
				SQLException ex = e;
				System.err.println("[SQLException on '"+"RefValues"+"'] "+ex.getMessage());
				while((ex = ex.getNextException()) != null)
					System.err.println("    - "+ex.getMessage());
				
			}
			
			
			// Translations are inserted after their RefValues row and carry this node's refID.
			// Passing false defers them until executeRefLocale is called separately.
			if(createLocale)
				executeRefLocale(cx, pDbType, pDbNumber, pDateFormat);
		}

		public void executeRefLocale(Connection cx, int pDbType, String pDbNumber, String pDateFormat)
		{
			// vectRel is null for nodes built from a code, and then nothing is inserted.
			if(vectRel != null)
			{
				for(int i = 0; i < vectRel.size(); i++)
				{
					((RefLocaleNode)vectRel.elementAt(i)).execute(cx, pDbType, pDbNumber, pDateFormat, refID);
				}
			}
		}
	}

	private class RefLocaleNode extends MetaDataTransferBase
	{
		private String relID = null;
		private String relRefID = null;
		private String relLng = null;
		private String relLngID = null;
		private String relTe1 = null;
		private String relTe2 = null;
		private String relTe3 = null;

		private String tabRad = null;
		private String refVal = null;


		public RefLocaleNode(Element pNode, String tabRad, String refVal)
		{
			super();
			NamedNodeMap attList=pNode.getAttributes();

			this.tabRad = tabRad;
			this.refVal = refVal;

			relLng = (attList.getNamedItem("language") == null ? null : attList.getNamedItem("language").getNodeValue());
			relTe1 = (attList.getNamedItem("te1") == null ? null : attList.getNamedItem("te1").getNodeValue());
			relTe2 = (attList.getNamedItem("te2") == null ? null : attList.getNamedItem("te2").getNodeValue());
			relTe3 = (attList.getNamedItem("te3") == null ? null : attList.getNamedItem("te3").getNodeValue());

			// a fresh ID from the enclosing generator, not this node's own getID()
			relID = GenerateBase.this.getID();
		}
		
		public HashMap<String, Object> getDataStructure()
		{
			HashMap<String, Object> rtrn= new HashMap<String, Object>();
			ArrayList<String> fobValRef=new ArrayList<String>();;
			fobValRef.add(tabRad);
			fobValRef.add(refVal);
			ArrayList<String> tabRadArr=new ArrayList<String>();;
			tabRadArr.add(tabRad);
				
			rtrn.put("RelTe1", 					relTe1);
			rtrn.put("RelTe2",  				relTe2);
			rtrn.put("RelTe3", 					relTe3);
			rtrn.put("RelRefID:RefTabID:TabRadical", 					tabRadArr);
			rtrn.put("RelRefID", 			fobValRef);
			rtrn.put("RelLngID", 			relLng);
			
			
			String  concatKey="RelRefID:RefTabID:TabRadical#_#RelRefID#_#RelLngID";
			// Same key scheme as for RefValues, extended with the language. For example, "Flt",
			// "A" and "fr" give "Flt#_#A#_#fr".
			String concatVal=tabRad + "#_#" + refVal + "#_#" + relLng;
			
			rtrn.put(concatKey, concatVal);
			
			
			return rtrn;
		}
		
		

		public String getID()
		{
			return relID;
		}

		public void execute(Connection cx, int pDbType, String pDbNumber, String pDateFormat, String pRefID)
		{
			String strQuery ;		
			
			// There are eight placeholders. RelCreID and RelModID are inlined literals, so
			// placeholders 7 and 8 fill RelCrDt and RelUpd.
			if ( isUnicode && pDbType== ORACLE)
			strQuery = "INSERT INTO RefLocale (RelID, RelRefID, RelLngID, RelTe1, RelTe2, RelTe3, RelCreID, RelModID, RelCrDt, RelUpd) VALUES "+
			  "(TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), " +
			  "TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), " +
			  formatToSQL(pDbType, pDbNumber+"0000000001",isUnicode)+", "+formatToSQL(pDbType, pDbNumber+"0000000001",isUnicode)+", ?, ?)";
			else
			strQuery = "INSERT INTO RefLocale (RelID, RelRefID, RelLngID, RelTe1, RelTe2, RelTe3, RelCreID, RelModID, RelCrDt, RelUpd) VALUES "+
			  "(?, ?, ?, " +
			  "?, ?, ?, " +
			   formatToSQL(pDbType, pDbNumber+"0000000001",isUnicode)+", "+formatToSQL(pDbType, pDbNumber+"0000000001",isUnicode)+", ?, ?)";

			PreparedStatement pstmt = (PreparedStatement)hashStatement.get(strQuery);
			if(pstmt == null)
			{
				try
				{	
					pstmt = cx.prepareStatement(strQuery);
					hashStatement.put(strQuery,pstmt);
				}
				catch(SQLException e)
				{
					SQLException ex = e;
					System.err.println("[SQLException on '"+"RefLocale"+"'] "+ex.getMessage());
					while((ex = ex.getNextException()) != null)
						System.err.println("    - "+ex.getMessage());
				}
			}
			
			try
			{
				pstmt.clearParameters();
				pstmt.setString(1, pDbNumber+relID);
				// RelRefID is the parent RefValues ID passed by the caller, prefixed the same way
				// as RelID.
				pstmt.setString(2, pDbNumber+pRefID);
				
				// The language code is resolved to an ID through the "Lna" table's Val column. An
				// unknown or missing language leaves RelLngID NULL instead of failing the insert.
				String strID = GenerateBase.this.getRefID("Lna", "Val", relLng);
				if(strID != null)
					pstmt.setString(3, pDbNumber+strID);
				else
					pstmt.setNull(3, Types.CHAR);
				
				pstmt.setString(4, relTe1);
				pstmt.setString(5, relTe2);
				pstmt.setString(6, relTe3);
				pstmt.setTimestamp(7, new Timestamp(System.currentTimeMillis()));
				pstmt.setTimestamp(8, new Timestamp(System.currentTimeMillis()));
				
				pstmt.executeUpdate();
			}
			catch(SQLException e)
			{
				SQLException ex = e;
				System.err.println("[SQLException on '"+"RefLocale"+"'] "+ex.getMessage());
				while((ex = ex.getNextException()) != null)
					System.err.println("    - "+ex.getMessage());
			}
		
		}
	}

   /**
    * Holds one counter definition read from an XML element, and either writes it as SQL text or
    * inserts it directly.
    */
   private class CounterNode
   {
      private String cntColumn = null;
      private String cntID = null;

      /**
       * Constructor for CounterNode
       */
      public CounterNode(Element pNode)
      {
         // Each attribute read below becomes null when the XML element does not carry it.
         NamedNodeMap attList = pNode.getAttributes();

         cntColumn =
            ((attList.getNamedItem("name") == null)
               ? null
               : attList.getNamedItem("name").getNodeValue());
         // The ID is taken once, when the node is built, so getData and execute both use the same
         // value for this node.
         cntID = GenerateBase.this.getID();
      }

      public String getID()
      {
         return cntID;
      }

      public String getName()
      {
         return cntColumn;
      }

      /**
       * Builds one INSERT statement as literal SQL text instead of running it. Values are
       * formatted for pDbType and pDateFormat.
       */
      public Vector getData(int pDbType, String pDbNumber, String pDateFormat)
      {
         Vector vectResult = new Vector();
         StringBuffer str = new StringBuffer();

         // CntCounter always starts at 0. IDs are stored with the pDbNumber prefix, for example
         // "01" + "0000000001" gives "010000000001" for the creator and modifier.
         str.append("INSERT INTO CounterFactory (CntID, CntColumn, CntCounter, CntCreID, CntModID, CntCrDt, CntUpd) VALUES (");

         //CntID
         str.append(formatToSQL(pDbType, pDbNumber + cntID, GenerateBase.this.isUnicode) + ", ");
         //CntColumn
         str.append(formatToSQL(pDbType, cntColumn, GenerateBase.this.isUnicode) + ", ");
         //CntCounter
         str.append("0, ");
         //CntCreID
         str.append(formatToSQL(pDbType, pDbNumber + "0000000001", GenerateBase.this.isUnicode) + ", ");
         //CntModID
         str.append(formatToSQL(pDbType, pDbNumber + "0000000001", GenerateBase.this.isUnicode) + ", ");
         //CntCrDt
         str.append(formatToSQL(pDbType, new Date(), pDateFormat, GenerateBase.this.isUnicode) + ", ");
         //CntUpd
         str.append(formatToSQL(pDbType, new Date(), pDateFormat, GenerateBase.this.isUnicode));

         str.append(")");

         vectResult.addElement(str.toString());

         str = null;

         return vectResult;
      }

      /**
       * Inserts this counter row directly through cx, reusing a prepared statement from
       * hashStatement when one already exists for the same SQL text.
       */
      public void execute(Connection cx, int pDbType, String pDbNumber, String pDateFormat)
      {
         String strQuery = null;

         // database type 3 takes TRANSLATE(... USING NCHAR_CS) for unicode parameters
         if((GenerateBase.this.isUnicode) && ((pDbType == ORACLE)))
         {
            // For database type 3 with unicode on, the two string parameters go through
            // TRANSLATE(? USING NCHAR_CS). The ID literals are embedded by formatToSQL instead of
            // being bound.
            strQuery =
               "INSERT INTO CounterFactory (CntID, CntColumn, CntCounter, CntCreID, CntModID, CntCrDt, CntUpd) VALUES (TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), 0, " + formatToSQL(pDbType, pDbNumber + "0000000001", GenerateBase.this.isUnicode) + ", " + formatToSQL(pDbType, pDbNumber + "0000000001", GenerateBase.this.isUnicode) + ", ?, ?" + ")";
         }
         else
         {
            strQuery =
               "INSERT INTO CounterFactory (CntID, CntColumn, CntCounter, CntCreID, CntModID, CntCrDt, CntUpd) VALUES (?, ?, 0, " + formatToSQL(pDbType, pDbNumber + "0000000001", GenerateBase.this.isUnicode) + ", " + formatToSQL(pDbType, pDbNumber + "0000000001", GenerateBase.this.isUnicode) + ", ?, ?" + ")";
         }

         // Cached statements are keyed by the full SQL text. The creator and modifier literals
         // built from pDbNumber are part of that text, so each distinct pDbNumber, and each
         // unicode/type 3 choice, gets its own prepared statement.
         PreparedStatement pstmt = (PreparedStatement) GenerateBase.this.hashStatement.get(strQuery);

         if(pstmt == null)
         {
            try
            {
               pstmt = cx.prepareStatement(strQuery);
               GenerateBase.this.hashStatement.put(strQuery, pstmt);
            }
            catch(SQLException e)
            {
               SQLException ex = e;

               System.err.println("[SQLException on 'CounterFactory'] " + ex.getMessage());

               // Prints every chained SQLException, so a failure on one row is only logged and the
               // caller carries on with the next row.
               while((ex = ex.getNextException()) != null)
               {
                  System.err.println("    - " + ex.getMessage());
               }
            } //end of catch

         } //end of if

         try
         {
            // The statement may come from the cache with values from the previous row still bound,
            // so parameters are cleared before binding.
            pstmt.clearParameters();

            //CntID
            pstmt.setString(1, pDbNumber + cntID);
            //CntColumn
            pstmt.setString(2, cntColumn);
            //CntCrDt
            pstmt.setTimestamp(3, new java.sql.Timestamp(System.currentTimeMillis()));
            //CntUpd
            pstmt.setTimestamp(4, new java.sql.Timestamp(System.currentTimeMillis()));

            pstmt.executeUpdate();
         }
         catch(SQLException e)
         {
            SQLException ex = e;

            System.err.println("[SQLException on 'CounterFactory'] " + ex.getMessage());

            while((ex = ex.getNextException()) != null)
            {
               System.err.println("    - " + ex.getMessage());
            }
         } //end of catch

      }

   }

   /**
    * Holds one localized message, keyed by message code and language, read from an XML element.
    */
   private class LabelNode extends MetaDataTransferBase
   {
      private String lblID = null;
      private String lblCodeMsg = null;
      private String lblCodeLng = null;
      private String lblLabel = null;
      private String lblLabelMore = null;

      /**
       * Constructor for LabelNode
       */
      public LabelNode(Element pNode)
      {
         // code, lng, value and more are each null when the element does not carry that attribute.
         NamedNodeMap attList = pNode.getAttributes();

         lblCodeMsg =
            ((attList.getNamedItem("code") == null)
               ? null
               : attList.getNamedItem("code").getNodeValue());
         lblCodeLng =
            ((attList.getNamedItem("lng") == null)
               ? null
               : attList.getNamedItem("lng").getNodeValue());
         lblLabel =
            ((attList.getNamedItem("value") == null)
               ? null
               : attList.getNamedItem("value").getNodeValue());
         lblLabelMore =
            ((attList.getNamedItem("more") == null)
               ? null
               : attList.getNamedItem("more").getNodeValue());
         lblID = GenerateBase.this.getID();
      }

      /**
       * Adds the composite key made of message code and language.
       */
      @Override
      public HashMap<String, Object> getDataStructure()
      throws FrontlineException
      {
         HashMap<String, Object> rtrn = super.getDataStructure();

         // The key joins message code and language with "#_#". For example, code "MSG1" and lng
         // "fr" give "MSG1#_#fr". A missing attribute shows up as the text null.
         rtrn.put("LblCodeMsg#_#LblCodeLng", lblCodeMsg + "#_#" + lblCodeLng);

         return rtrn;
      }

      public String getID()
      {
         return lblID;
      }

      public Vector getData(int pDbType, String pDbNumber, String pDateFormat)
      {
         Vector vectResult = new Vector();
         String strLng = null;

         // This lookup uses the "Val" column, while execute looks up "Te2". The two paths can
         // resolve the same lng attribute differently.
         if((strLng = GenerateBase.this.getRefID("Lna", "Val", lblCodeLng)) != null)
         {
            StringBuffer str = new StringBuffer();

            str.append("INSERT INTO Label (LblID, LblCodeMsg, LblCodeLng, LblLabel, LblLabelMore, LblCreID, LblModID, LblCrDt, LblUpd) VALUES (");

            //LblID
            str.append(GenerateBase.formatToSQL(pDbType, pDbNumber + lblID, GenerateBase.this.isUnicode) + ", ");
            //LblCodeMsg
            str.append(GenerateBase.formatToSQL(pDbType, lblCodeMsg, GenerateBase.this.isUnicode) + ", ");
            //LblCodeLng
            str.append(GenerateBase.formatToSQL(pDbType, pDbNumber + strLng, GenerateBase.this.isUnicode) + ", ");
            //LblLabel
            str.append(GenerateBase.formatToSQL(pDbType, lblLabel, GenerateBase.this.isUnicode) + ", ");
            //LblLabelMore
            str.append(GenerateBase.formatToSQL(pDbType, lblLabelMore, GenerateBase.this.isUnicode) + ", ");
            //LblCreID
            str.append(GenerateBase.formatToSQL(pDbType, pDbNumber + "0000000001", GenerateBase.this.isUnicode) + ", ");
            //LblModID
            str.append(GenerateBase.formatToSQL(pDbType, pDbNumber + "0000000001", GenerateBase.this.isUnicode) + ", ");
            //LblCrDt
            str.append(GenerateBase.formatToSQL(pDbType, new Date(), pDateFormat, GenerateBase.this.isUnicode) + ", ");
            //LblUpd
            str.append(GenerateBase.formatToSQL(pDbType, new Date(), pDateFormat, GenerateBase.this.isUnicode));

            str.append(")");

            vectResult.addElement(str.toString());

            str = null;
         }

         return vectResult;
      }

      /**
       * Writes one semicolon-separated line with quoted fields: code, language, label, more. The
       * language stays as the raw lng code here.
       */
      public void getCSVData(OutputStream out)
      {
         Vector vectLine = new Vector();

         vectLine.addElement(lblCodeMsg);
         vectLine.addElement(lblCodeLng);
         vectLine.addElement(lblLabel);
         vectLine.addElement(lblLabelMore);

         try
         {
            // getBytes() uses the platform default charset, so non-ASCII labels depend on the
            // JVM's encoding.
            out.write((Utils.implodeList(vectLine, ";", "\"") + "\n").getBytes());
         }
         catch(Exception ex)
         {
         }

         vectLine = null;
      }

      public void execute(Connection cx, int pDbType, String pDbNumber, String pDateFormat)
      {
         String strQuery = null;

         // database type 3 takes TRANSLATE(... USING NCHAR_CS) for unicode parameters
         if((GenerateBase.this.isUnicode) && ((pDbType == ORACLE)))
         {
            strQuery =
               "INSERT INTO Label (LblID, LblCodeMsg, LblCodeLng, LblLabel, LblLabelMore, LblCreID, LblModID, LblCrDt, LblUpd) VALUES (TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), " + GenerateBase.formatToSQL(pDbType, pDbNumber + "0000000001", GenerateBase.this.isUnicode) + ", " + GenerateBase.formatToSQL(pDbType, pDbNumber + "0000000001", GenerateBase.this.isUnicode) + ", ?, ?" + ")";
         }
         else
         {
            strQuery =
               "INSERT INTO Label (LblID, LblCodeMsg, LblCodeLng, LblLabel, LblLabelMore, LblCreID, LblModID, LblCrDt, LblUpd) VALUES (?, ?, ?, ?, ?, " + GenerateBase.formatToSQL(pDbType, pDbNumber + "0000000001", GenerateBase.this.isUnicode) + ", " + GenerateBase.formatToSQL(pDbType, pDbNumber + "0000000001", GenerateBase.this.isUnicode) + ", ?, ?" + ")";
         }

         PreparedStatement pstmt = (PreparedStatement) GenerateBase.this.hashStatement.get(strQuery);

         if(pstmt == null)
         {
            try
            {
               pstmt = cx.prepareStatement(strQuery);
               GenerateBase.this.hashStatement.put(strQuery, pstmt);
            }
            catch(SQLException e)
            {
               SQLException ex = e;

               System.err.println("[SQLException on 'Label'] " + ex.getMessage());

               while((ex = ex.getNextException()) != null)
               {
                  System.err.println("    - " + ex.getMessage());
               }
            } //end of catch

         } //end of if

         String strLng = null;

         // No Label row is written when the language code has no matching reference ID. getData
         // likewise returns an empty Vector in that case.
         if((strLng = GenerateBase.this.getRefID("Lna", "Te2", lblCodeLng)) != null)
         {
            try
            {
               pstmt.clearParameters();

               //LblID
               pstmt.setString(1, pDbNumber + lblID);
               //LblCodeMsg
               pstmt.setString(2, lblCodeMsg);
               //LblCodeLng
               pstmt.setString(3, pDbNumber + strLng);
               //LblLabel
               pstmt.setString(4, lblLabel);
               //LblLabelMore
               pstmt.setString(5, lblLabelMore);
               //LblCrDt
               pstmt.setTimestamp(6, new java.sql.Timestamp(System.currentTimeMillis()));
               //LblUpd
               pstmt.setTimestamp(7, new java.sql.Timestamp(System.currentTimeMillis()));

               pstmt.executeUpdate();
            }
            catch(SQLException e)
            {
               SQLException ex = e;

               System.err.println("[SQLException on 'Label'] " + ex.getMessage());

               while((ex = ex.getNextException()) != null)
               {
                  System.err.println("    - " + ex.getMessage());
               }
            } //end of catch

         }

      }

   }

   /**
    * Holds one XPage definition read from an XML element. Numeric fields use Integer.MIN_VALUE
    * when absent.
    */
   private class XPageNode
   {
      private String xpgID = null;
      private String xpgLabel = null;
      private String xpgTargetObject = null;
      /**
       * Integer.MIN_VALUE marks an absent numeric attribute. Both getData and execute turn it into
       * SQL NULL, so a real value of Integer.MIN_VALUE cannot be stored.
       */
      private int xpgPageNum = Integer.MIN_VALUE;
      private String xpgClass = null;
      private String xpgClassIDFld = null;
      private int xpgDisplayFld = Integer.MIN_VALUE;
      private String xpgFobID = null;

      /**
       * Constructor for XPageNode
       */
      public XPageNode(Element pNode)
      {
         // String attributes default to null. The numeric ones, pagenum and displayfield, default
         // to Integer.MIN_VALUE.
         NamedNodeMap attList = pNode.getAttributes();

         xpgLabel =
            ((attList.getNamedItem("label") == null)
               ? null
               : attList.getNamedItem("label").getNodeValue());
         xpgTargetObject =
            ((attList.getNamedItem("targetobject") == null)
               ? null
               : attList.getNamedItem("targetobject").getNodeValue());
         // A pagenum attribute that is not a plain integer makes Integer.parseInt throw
         // NumberFormatException, and the node is not built.
         xpgPageNum =
            ((attList.getNamedItem("pagenum") == null)
               ? Integer.MIN_VALUE
               : Integer.parseInt(attList.getNamedItem("pagenum").getNodeValue()));
         xpgClass =
            ((attList.getNamedItem("class") == null)
               ? null
               : attList.getNamedItem("class").getNodeValue());
         xpgClassIDFld =
            ((attList.getNamedItem("IDfield") == null)
               ? null
               : attList.getNamedItem("IDfield").getNodeValue());
         // displayfield is parsed the same way as pagenum, and non-numeric text throws
         // NumberFormatException.
         xpgDisplayFld =
            ((attList.getNamedItem("displayfield") == null)
               ? Integer.MIN_VALUE
               : Integer.parseInt(attList.getNamedItem("displayfield").getNodeValue()));
         xpgFobID =
            ((attList.getNamedItem("fobID") == null)
               ? null
               : attList.getNamedItem("fobID").getNodeValue());

         xpgID = GenerateBase.this.getID();
      }

      public String getID()
      {
         return xpgID;
      }

      public Vector getData(int pDbType, String pDbNumber, String pDateFormat)
      {
         Vector vectResult = new Vector();
         StringBuffer str = new StringBuffer();

         str.append("INSERT INTO XPage (XpgID, XpgLabel, XpgTargetObject, XpgPageNum, XpgClass, XpgClassIDFld, XpgDisplayFld, XpgFobID, XpgCreID, XpgModID, XpgCrDt,XpgUpd) VALUES (");

         //xpgID
         str.append(formatToSQL(pDbType, pDbNumber + xpgID, GenerateBase.this.isUnicode) + ", ");
         //xpglabel
         str.append(formatToSQL(pDbType, xpgLabel, GenerateBase.this.isUnicode) + ", ");
         //XpgTargetObject
         str.append(formatToSQL(pDbType, pDbNumber + getRefID("Xpo", "Val", xpgTargetObject), GenerateBase.this.isUnicode) + ", ");
         //XpgPageNum
         str.append(((xpgPageNum == Integer.MIN_VALUE) ? "NULL" : Integer.toString(xpgPageNum)) + ", ");
         //XpgClass
         str.append(formatToSQL(pDbType, xpgClass, GenerateBase.this.isUnicode) + ", ");
         //XpgClassIDFld
         str.append(formatToSQL(pDbType, xpgClassIDFld, GenerateBase.this.isUnicode) + ", ");
         //XpgDisplayFld
         str.append(((xpgDisplayFld == Integer.MIN_VALUE) ? "NULL" : Integer.toString(xpgDisplayFld)) + ", ");
         //XpgFobID
         str.append(formatToSQL(pDbType, xpgFobID, GenerateBase.this.isUnicode) + ", ");
         //XpgCreID
         str.append(formatToSQL(pDbType, pDbNumber + "0000000001", GenerateBase.this.isUnicode) + ", ");
         //XpgModID
         str.append(formatToSQL(pDbType, pDbNumber + "0000000001", GenerateBase.this.isUnicode) + ", ");
         //XpgCrDt
         str.append(formatToSQL(pDbType, new Date(), pDateFormat, GenerateBase.this.isUnicode) + ", ");
         //XpgUpd
         str.append(formatToSQL(pDbType, new Date(), pDateFormat, GenerateBase.this.isUnicode));

         str.append(")");

         vectResult.addElement(str.toString());

         str = null;

         return vectResult;
      }

      public void execute(Connection cx, int pDbType, String pDbNumber, String pDateFormat)
      {
         String strQuery = null;

         // database type 3 takes TRANSLATE(... USING NCHAR_CS) for unicode parameters
         if((GenerateBase.this.isUnicode) && ((pDbType == ORACLE)))
         {
            // Only the first four string parameters are wrapped in TRANSLATE. XpgPageNum and
            // XpgDisplayFld are bound with setInt or setNull, and XpgClass, XpgClassIDFld and
            // XpgFobID are bound as plain parameters.
            strQuery =
               "INSERT INTO XPage (XpgID, XpgLabel, XpgTargetObject, XpgPageNum, XpgClass, XpgClassIDFld, XpgDisplayFld, XpgFobID, XpgCreID, XpgModID, XpgCrDt, XpgUpd) VALUES (TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), ?, ?, ?, ?, " + formatToSQL(pDbType, pDbNumber + "0000000001", GenerateBase.this.isUnicode) + ", " + formatToSQL(pDbType, pDbNumber + "0000000001", GenerateBase.this.isUnicode) + ", ?, ?" + ")";
         }
         else
         {
            strQuery =
               "INSERT INTO XPage (XpgID, XpgLabel, XpgTargetObject, XpgPageNum, XpgClass, XpgClassIDFld, XpgDisplayFld, XpgFobID, XpgCreID, XpgModID, XpgCrDt, XpgUpd) VALUES (?, ?, ?, ?, ?, ?, ?, ?, " + formatToSQL(pDbType, pDbNumber + "0000000001", GenerateBase.this.isUnicode) + ", " + formatToSQL(pDbType, pDbNumber + "0000000001", GenerateBase.this.isUnicode) + ", ?, ?" + ")";
         }

         PreparedStatement pstmt = (PreparedStatement) GenerateBase.this.hashStatement.get(strQuery);

         if(pstmt == null)
         {
            try
            {
               pstmt = cx.prepareStatement(strQuery);
               GenerateBase.this.hashStatement.put(strQuery, pstmt);
            }
            catch(SQLException e)
            {
               SQLException ex = e;

               System.err.println("[SQLException on 'Xpage'] " + ex.getMessage());

               while((ex = ex.getNextException()) != null)
               {
                  System.err.println("    - " + ex.getMessage());
               }
            } //end of catch

         } //end of if

         String strLng = null;

         // The target object code must resolve to an ID before anything is inserted. If it does
         // not, no row is written, but the statement above has still been prepared and cached.
         if((strLng = getRefID("Xpo", "Val", xpgTargetObject)) != null)
         {
            try
            {
               pstmt.clearParameters();

               //XpgID
               pstmt.setString(1, pDbNumber + xpgID);
               //Xpglabel
               pstmt.setString(2, xpgLabel);
               //XpgTargetObject
               pstmt.setString(3, pDbNumber + strLng);
               //XpgPageNum
               if(xpgPageNum != Integer.MIN_VALUE)
               {
                  pstmt.setInt(4, xpgPageNum);
               }
               else
               {
                  pstmt.setNull(4, Types.INTEGER);
               }

               //XpgClass
               pstmt.setString(5, xpgClass);
               //XpgClassIDFld
               pstmt.setString(6, xpgClassIDFld);
               //XpgDisplayFld
               if(xpgDisplayFld != Integer.MIN_VALUE)
               {
                  pstmt.setInt(7, xpgDisplayFld);
               }
               else
               {
                  pstmt.setNull(7, Types.INTEGER);
               }

               //XpgFobID
               pstmt.setString(8, xpgFobID);
               //XpgCrDt
               pstmt.setTimestamp(9, new java.sql.Timestamp(System.currentTimeMillis()));
               //XpgUpd
               pstmt.setTimestamp(10, new java.sql.Timestamp(System.currentTimeMillis()));

               pstmt.executeUpdate();
            }
            catch(SQLException e)
            {
               SQLException ex = e;

               System.err.println("[SQLException on 'Xpage'] " + ex.getMessage());

               while((ex = ex.getNextException()) != null)
               {
                  System.err.println("    - " + ex.getMessage());
               }
            } //end of catch

         }

      }

   }


/**
 * One task element from the XML definition. It writes one FlTask row, plus multivalue rows for its
 * days of week and its task actions.
 */
private class FlTaskNode extends MetaDataTransferBase {
	private String tskID = null;
	private String tskName = null;
	private String tskParameters = null;
	private String tskJavaObject = null;
	private String tskOutput = null;
	private String tskRepetition = null;
	private Integer tskPriority = null;
	private String tskStartTime = null ;
	private String tskStartDate = null;
	private String tskEndTime = null;
	private String tskEndDate = null;
	private Integer tskInterval = null;
	private String tskInstance = null;
	
	/**
	 * Integer.MIN_VALUE marks an absent attribute here, and both getData and execute write NULL
	 * for it. An attribute whose actual value is Integer.MIN_VALUE is therefore stored as NULL
	 * too.
	 */
	private Integer tskDayOfMonth = Integer.MIN_VALUE;
	private Integer tskMonthOfYear = Integer.MIN_VALUE;
	private String tskdDaysOfWeek = null;
	private Vector tskDaysOfWeek = null;
	private String tskNotes = null;
	
	private Vector<String> vectTaskActions;
	
    @Override 
    public HashMap<String, Object> getDataStructure() throws FrontlineException {
    	// An empty or unparsable date leaves its key untouched in the map from the superclass.
    	// This method never puts a null for it.
    	HashMap<String, Object> rtrn = super.getDataStructure();
		try {
			if (StringUtils.isNotEmpty(this.tskStartDate)) {
				rtrn.put("TskStartDate" ,GenerateBase.globalDateFormat.parse(this.tskStartDate));
			}
		} catch (ParseException pe) {
			logger.warn("Could not parse date: " + this.tskStartDate + ". Value will be set to null", pe);
		}
		try {
			if (StringUtils.isNotEmpty(this.tskStartTime)) {
				rtrn.put("TskStartTime" ,GenerateBase.globalDateFormat.parse(this.tskStartTime));
			}
		} catch (ParseException pe) {
			logger.warn("Could not parse date: " + this.tskStartTime + ". Value will be set to null", pe);
		}
		try {
			if (StringUtils.isNotEmpty(this.tskEndDate)) {
				rtrn.put("TskEndDate" ,GenerateBase.globalDateFormat.parse(this.tskEndDate));
			}
		} catch (ParseException pe) {
			logger.warn("Could not parse date: " + this.tskEndDate + ". Value will be set to null", pe);
		}
		try {
			if (StringUtils.isNotEmpty(this.tskEndTime)) {
				rtrn.put("TskEndTime" ,GenerateBase.globalDateFormat.parse(this.tskEndTime));
			}
		} catch (ParseException pe) {
			logger.warn("Could not parse date: " + this.tskEndTime + ". Value will be set to null", pe);
		}
    	return rtrn;
    }

	////////////////////////////////////////////////////////////////////
	// CONSTRUCTORS
	////////////////////////////////////////////////////////////////////
	public FlTaskNode(Element pNode) {
		NamedNodeMap		attList = pNode.getAttributes();
		tskName = attList.getNamedItem("name") == null ? null : attList.getNamedItem("name").getNodeValue();
		tskParameters = attList.getNamedItem("parameters") == null ? null : attList.getNamedItem("parameters").getNodeValue();
		tskJavaObject = attList.getNamedItem("object") == null ? null : attList.getNamedItem("object").getNodeValue();
		tskOutput = attList.getNamedItem("output") == null ? null : attList.getNamedItem("output").getNodeValue();
		tskRepetition = attList.getNamedItem("repetition") == null ? null : attList.getNamedItem("repetition").getNodeValue();
		// A non-numeric priority, interval, month or day throws NumberFormatException out of the
		// constructor.
		tskPriority = attList.getNamedItem("priority") == null ? null : Integer.parseInt(attList.getNamedItem("priority").getNodeValue());
		tskStartTime = attList.getNamedItem("starttime") == null ? null : attList.getNamedItem("starttime").getNodeValue();
		tskStartDate = attList.getNamedItem("startdate") == null ? null : attList.getNamedItem("startdate").getNodeValue();
		tskEndTime = attList.getNamedItem("endtime") == null ? null : attList.getNamedItem("endtime").getNodeValue();
		tskEndDate = attList.getNamedItem("enddate") == null ? null : attList.getNamedItem("enddate").getNodeValue();
		tskInterval = attList.getNamedItem("interval") == null ? null : Integer.parseInt(attList.getNamedItem("interval").getNodeValue());
		tskInstance = attList.getNamedItem("instance") == null ? null : attList.getNamedItem("instance").getNodeValue();
		tskMonthOfYear = attList.getNamedItem("monthofyear") == null ? Integer.MIN_VALUE : Integer.parseInt(attList.getNamedItem("monthofyear").getNodeValue());
		tskDayOfMonth = attList.getNamedItem("dayofmonth") == null ? Integer.MIN_VALUE : Integer.parseInt(attList.getNamedItem("dayofmonth").getNodeValue());
		// An absent attribute gives an empty vector rather than null, so the day-of-week loop in
		// execute runs zero times. Values are split on "|".
		tskDaysOfWeek = attList.getNamedItem("daysofweek") == null ? new Vector() : Utils.explodeList(attList.getNamedItem("daysofweek").getNodeValue(), "|");
		tskNotes = GenerateBase.getNodeContent(pNode);
		// New ID comes from the enclosing generator, not from this node's accessor
		tskID = GenerateBase.this.getID();
		
		vectTaskActions = new Vector<String>();
		// This matches taskaction elements at any depth under this node, not only direct children.
		// Each match must carry a name attribute.
		NodeList fldNodes = pNode.getElementsByTagName("taskaction");
		if(fldNodes!=null) {
			for(int i=0; i<fldNodes.getLength();i++) {
				vectTaskActions.addElement(fldNodes.item(i).getAttributes().getNamedItem("name").getNodeValue());
			}
		}
	}
		
		
	////////////////////////////////////////////////////////////////////
	// ACCESSORS
	////////////////////////////////////////////////////////////////////
	public String getID() {
		return this.tskID;
	}
	
	public String getTskName() {
		return this.tskName;
	}
	
	
	////////////////////////////////////////////////////////////////////
	// INTERFACE - GET DATA STRING
	////////////////////////////////////////////////////////////////////
	public Vector getData(int pDbType, String pDbNumber, String pDateFormat){
		Vector vectResult = new Vector();

		StringBuffer str = new StringBuffer();
			str.append("INSERT INTO FlTask (TskID, TskName, TskParameters, TskJavaObject, TskOutput, TskRepetition, TskPriority, TskCreID, TskModID, TskCrDt, TskUpd ");
			str.append(",TskStartTime,TskStartDate,TskEndTime,TskEndDate,TskInterval,TskMonthOfYear,TskDayOfMonth, TskNotes");
			str.append(") VALUES (");		
			// The stored ID is pDbNumber followed by the generated ID.
			str.append(formatToSQL(pDbType, (pDbNumber + tskID), isUnicode) + ", ");
			str.append(formatToSQL(pDbType, tskName, isUnicode) + ", ");
			str.append(formatToSQL(pDbType, tskParameters, isUnicode) + ", ");
			str.append(formatToSQL(pDbType, tskJavaObject, isUnicode) + ", ");
			str.append(formatToSQL(pDbType, tskOutput, isUnicode) + ", ");
			str.append(formatToSQL(pDbType, (pDbNumber + getRefID("Rpt", "Val", tskRepetition)), isUnicode) + ", ");
			str.append((tskPriority == null || tskPriority == Integer.MIN_VALUE ? "NULL" : Integer.toString(tskPriority.intValue())) + ", ");
			// Creator and modifier are both pDbNumber followed by "0000000001".
			str.append(formatToSQL(pDbType, (pDbNumber + "0000000001"), isUnicode) + ", "); 
			str.append(formatToSQL(pDbType, (pDbNumber + "0000000001"), isUnicode) + ", "); 
			// Creation and update stamps both take the current time, formatted with pDateFormat.
			str.append(formatToSQL(pDbType, new Date(), pDateFormat, isUnicode) + ", ");
			str.append(formatToSQL(pDbType, new Date(), pDateFormat, isUnicode) + ", ");
			
			str.append(formatToSQL(pDbType, Utils.formatFromWeb(this.tskStartTime), pDateFormat, isUnicode) + ", ");
			str.append(formatToSQL(pDbType, Utils.formatFromWeb(this.tskStartDate), pDateFormat, isUnicode) + ", ");
			str.append(formatToSQL(pDbType, Utils.formatFromWeb(this.tskEndTime), pDateFormat, isUnicode) + ", ");
			str.append(formatToSQL(pDbType, Utils.formatFromWeb(this.tskEndDate), pDateFormat, isUnicode) + ", ");
			// Interval uses null as its absent marker, unlike month and day, which use
			// Integer.MIN_VALUE.
			str.append((tskInterval == null ? "NULL" : Integer.toString(tskInterval)) +", ");
			str.append((tskMonthOfYear == Integer.MIN_VALUE ? "NULL" : Integer.toString(tskMonthOfYear)) +", ");
			str.append((tskDayOfMonth == Integer.MIN_VALUE ? "NULL" : Integer.toString(tskDayOfMonth)) +", ");
			str.append(formatToSQL(pDbType, tskNotes, isUnicode));
			str.append(")");

		vectResult.addElement(str.toString());
		str = null;

		// ATTENTION : Calculer et implementer NextExecution ici !
		return vectResult;
	}
	
	////////////////////////////////////////////////////////////////////
	// INTERFACE - EXECUTE
	////////////////////////////////////////////////////////////////////
	public void execute(Connection cx, int pDbType, String pDbNumber, String pDateFormat) {
		PreparedStatement	pstmt = null;
		String				strQuery = null;
		// Both query forms bind the same 17 placeholders in the same order, so one binding
		// sequence serves both. Of the 19 columns, TskCreID and TskModID are inlined as literals,
		// which makes placeholder 8 TskCrDt.
		if(isUnicode && pDbType == ORACLE)
			strQuery = "INSERT INTO FlTask (TskID, TskName, TskParameters, TskJavaObject, TskOutput, TskRepetition, TskPriority, TskCreID, TskModID, TskCrDt, TskUpd," +
			"TskStartTime,TskStartDate,TskEndTime,TskEndDate,TskInterval,TskMonthOfYear,TskDayOfMonth, TskNotes) VALUES " +
			"(TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), ?, " + formatToSQL(pDbType, (pDbNumber + "0000000001"), isUnicode) + ", " + formatToSQL(pDbType, (pDbNumber + "0000000001"), isUnicode) + ", ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
		else
			strQuery = "INSERT INTO FlTask (TskID, TskName, TskParameters, TskJavaObject, TskOutput, TskRepetition, TskPriority, TskCreID, TskModID, TskCrDt, TskUpd, " +
			"TskStartTime, TskStartDate, TskEndTime, TskEndDate, TskInterval, TskMonthOfYear, TskDayOfMonth, TskNotes) VALUES " + 
			"(?, ?, ?, ?, ?, ?, ?, " + formatToSQL(pDbType, (pDbNumber + "0000000001"), isUnicode) + ", " + formatToSQL(pDbType, (pDbNumber + "0000000001"), isUnicode) + ", ?, ?" +
			", ?, ?, ?, ?, ?, ?, ?, ?)";
		
		// Prepared statements are cached by their full query text. That text embeds pDbNumber, so
		// each pDbNumber and query form gets its own cached statement.
		pstmt = (PreparedStatement) hashStatement.get(strQuery);
		if(pstmt == null) {
				try {
				pstmt = cx.prepareStatement(strQuery);
				hashStatement.put(strQuery, pstmt);
			} catch(SQLException  e) {
				System.err.println("[SQLException on 'FlTask'] for query [" + strQuery + "] " + e.getMessage());
				while((e = e.getNextException()) != null) {
					System.err.println("    - " + e.getMessage());
				}
			}
		}
		
		String strLng = null ;			
		// If the repetition value cannot be resolved, nothing is written for this task: no FlTask
		// row, no day-of-week rows and no task-action rows.
		if((strLng = getRefID("Rpt", "Val", this.tskRepetition)) != null) {
			try {
				// The statement may be reused from the cache, so parameters left over from the
				// previous task are cleared first.
				pstmt.clearParameters();
				pstmt.setString(1,(pDbNumber + tskID));
				pstmt.setString(2, tskName);
				pstmt.setString(3, tskParameters); //TskParameters
				pstmt.setString(4, tskJavaObject);
				pstmt.setString(5, tskOutput);
				pstmt.setString(6, pDbNumber + strLng); //TskRepetition
				if(tskPriority == null || tskPriority == Integer.MIN_VALUE) {
					pstmt.setNull(7, Types.INTEGER);
				} else {
					pstmt.setInt(7, tskPriority.intValue());
				}
				
				// These are two separate clock reads, so TskCrDt and TskUpd can differ by a
				// millisecond.
				pstmt.setTimestamp(8, new Timestamp(System.currentTimeMillis())) ;
				pstmt.setTimestamp(9, new Timestamp(System.currentTimeMillis())) ; 
				// Only null counts as absent here; an empty string is still passed to
				// formatFromWeb.
				if(tskStartTime != null){
					pstmt.setTimestamp(10, new Timestamp(Utils.formatFromWeb(tskStartTime).getTime())) ;
				} else {
					pstmt.setNull(10, Types.TIMESTAMP);
				}
				if(tskStartDate != null) {
					pstmt.setTimestamp(11, new Timestamp(Utils.formatFromWeb(tskStartDate).getTime())) ;
				} else {
					pstmt.setNull(11, Types.TIMESTAMP);
				}
				if(tskEndTime != null) {
					pstmt.setTimestamp(12, new Timestamp(Utils.formatFromWeb(tskEndTime).getTime())) ;
				} else {
					pstmt.setNull(12, Types.TIMESTAMP);
				}
				
				if(tskEndDate != null) {
					pstmt.setTimestamp(13, new Timestamp(Utils.formatFromWeb(tskEndDate).getTime())) ;
				} else {
					pstmt.setNull(13, Types.TIMESTAMP);
				}
				
				if(tskInterval != null) {
					pstmt.setInt(14, tskInterval.intValue());
				}else {
					pstmt.setNull(14, Types.INTEGER);
				}
				if(tskMonthOfYear != Integer.MIN_VALUE) {
					pstmt.setInt(15, tskMonthOfYear.intValue());
				}else {
					pstmt.setNull(15, Types.INTEGER);
				}
				if(tskDayOfMonth != Integer.MIN_VALUE) {
					pstmt.setInt(16, tskDayOfMonth.intValue());
				}else {
					pstmt.setNull(16, Types.INTEGER);
				}
			
				 pstmt.setString(17, tskNotes);
				 // A failed insert is only logged, not rethrown. The multivalue rows below are
				 // still attempted afterwards.
				 pstmt.executeUpdate();
			
			} catch(SQLException e) {
				SQLException ex = e;
				System.err.println("[SQLException on 'FlTask' [" + tskName + "]] for query [" + strQuery + "] " + ex.getMessage());
				while((ex = ex.getNextException()) != null) {
					System.err.println("    - " + ex.getMessage());
				}
			}
			
			// MULTIVALUE NODES
			if(tskDaysOfWeek != null) {
				String str = null;
				for(int i=0; i<tskDaysOfWeek.size(); i++){ 
					// Days that do not resolve under "Dow" are skipped silently. Index i is still
					// the position in the full list, so the indexes passed on can have gaps.
					if((str = getRefID("Dow", "Val", (String)tskDaysOfWeek.elementAt(i))) != null) {
						(new MultivalNode("mvatskdaysofweek", tskID, str)).execute(cx, pDbType, pDbNumber, pDateFormat, i);
						try {
							cx.commit();
						} catch(SQLException e) {} // AutoCommit
					}
				}
			}
			// MULTIVALUE NODES - TASKACTIONS
			if(vectTaskActions != null && !vectTaskActions.isEmpty()) {
				for(int i=0; i<vectTaskActions.size(); i++){ 
					
					String strName = vectTaskActions.get(i);
					// An unresolved task name (null or empty) only logs a warning. The remaining
					// actions are still added.
					String strTskActionId = getTskID(strName);
					
					if(strTskActionId != null && !"".equals(strTskActionId)) {
						(new MultivalNode("mvatskactions", tskID, strTskActionId)).execute(cx, pDbType, pDbNumber, pDateFormat, i);
						try {
							cx.commit();
						} catch(SQLException e) {} // AutoCommit
					}
					else {
						logger.warn("FlTask '" + strName + "' cannot be added in TaskActions of FlTask '" + tskName+ "'");
					}
				}
			}
		}
		return;
	}
}

	/**
	 * Carries one data extraction definition read from XML and writes it to the DataExtraction
	 * table, either as SQL text (getData) or through a cached prepared statement (execute).
	 */
	private class DataExtractionNode extends MetaDataTransferBase {
		private String dexID = null;
		private String dexTitle = null;
		private String dexCode = null;
		private String dexSQL = null;
		private String dexDestinationFile = null;
		private String dexColumnSeparator = null;
		private String dexDateFormat = null;
		private String dexHourFormat = null;
		private String dexIntegerFormat = null;
		private String dexFloatFormat = null;
		private String dexColumnDelimitor = null;
		private boolean dexHeaderLine = false;
		private String dexNote = null;

		/**
		 * The element must contain a sql descendant, because sql.getChildNodes() is called without
		 * a null check. The notes descendant is optional and yields an empty string when absent.
		 */
		public DataExtractionNode(Element pNode) {

			NamedNodeMap attList = pNode.getAttributes();
			dexTitle = (attList.getNamedItem("title") == null) ? null : attList.getNamedItem("title").getNodeValue();
			dexCode = (attList.getNamedItem("code") == null) ? null : attList.getNamedItem("code").getNodeValue();
			dexDestinationFile = (attList.getNamedItem("destinationfile") == null) ? null : attList.getNamedItem("destinationfile").getNodeValue();
			dexColumnSeparator = (attList.getNamedItem("columnseparator") == null) ? null : attList.getNamedItem("columnseparator").getNodeValue();
			dexDateFormat = (attList.getNamedItem("dateformat") == null) ? null : attList.getNamedItem("dateformat").getNodeValue();
			dexHourFormat = (attList.getNamedItem("hourformat") == null) ? null : attList.getNamedItem("hourformat").getNodeValue();
			dexIntegerFormat = (attList.getNamedItem("integerformat") == null) ? null : attList.getNamedItem("integerformat").getNodeValue();
			dexFloatFormat = (attList.getNamedItem("floatformat") == null) ? null : attList.getNamedItem("floatformat").getNodeValue();
			dexColumnDelimitor = (attList.getNamedItem("columndelimitor") == null) ? null : attList.getNamedItem("columndelimitor").getNodeValue();
			// Only the exact, case-sensitive values "yes" and "true" turn the header line on. Any
			// other value, or no attribute, leaves it false.
			dexHeaderLine = (attList.getNamedItem("headerline") == null) ? false : ("yes".equals(attList.getNamedItem("headerline").getNodeValue()) || "true".equals(attList.getNamedItem("headerline").getNodeValue()));
			// getElementsByTagName searches all descendants, so the first sql or notes element
			// anywhere below this node is used.
			Node sql = pNode.getElementsByTagName("sql").item(0);
			Node note = pNode.getElementsByTagName("notes").item(0);
			StringBuffer strResult = new StringBuffer();
			StringBuffer strResult1 = new StringBuffer();
			// Only text and CDATA children are concatenated, so nested elements inside sql are
			// dropped. Split CDATA sections join with no separator.
			NodeList nodes = sql.getChildNodes();
			for (int i = 0; i < nodes.getLength(); i++) {
				Node node = nodes.item(i);
				if (node.getNodeType() == Node.TEXT_NODE || node.getNodeType() == Node.CDATA_SECTION_NODE) {
					strResult.append(node.getNodeValue());
				}
			}
			if (note != null) {
				NodeList node_ = note.getChildNodes();
				for (int i = 0; i < node_.getLength(); i++) {
					Node node = node_.item(i);
					if (node.getNodeType() == Node.TEXT_NODE || node.getNodeType() == Node.CDATA_SECTION_NODE) {
						strResult1.append(node.getNodeValue());
					}
				}
			}
			dexSQL = strResult.toString();
			dexNote = strResult1.toString();
			// The ID is taken once, at construction. Every stored key is pDbNumber followed by
			// this ID, e.g. "01" + ID.
			dexID = GenerateBase.this.getID();
		}

		public String getID() {
			return dexID;
		}

		/**
		 * Returns a single INSERT as literal SQL text. This form carries only ten columns. The
		 * date, hour, integer and float formats, the delimiter, the header flag and the note are
		 * written only by execute.
		 */
		public Vector getData(int pDbType, String pDbNumber, String pDateFormat) {

			Vector vectResult = new Vector();
			StringBuffer str = new StringBuffer();

			str.append("INSERT INTO DataExtraction (DexID, DexTitle, DexCode, DexSQL, DexDestinationFile, DexColumnSeparator, DexCreID, DexModID, DexCrDt, DexgUpd) VALUES (");
			str.append(formatToSQL(pDbType, pDbNumber + dexID, isUnicode) + ", ");
			str.append(formatToSQL(pDbType, dexTitle, isUnicode) + ", ");
			str.append(formatToSQL(pDbType, dexCode, isUnicode) + ", ");
			str.append(formatToSQL(pDbType, dexSQL, isUnicode) + ", ");
			str.append(formatToSQL(pDbType, dexDestinationFile, isUnicode) + ", ");
			str.append(formatToSQL(pDbType, dexColumnSeparator, isUnicode) + ", ");
			str.append(formatToSQL(pDbType, pDbNumber + "0000000001", isUnicode) + ", ");
			str.append(formatToSQL(pDbType, pDbNumber + "0000000001", isUnicode) + ", ");
			str.append(formatToSQL(pDbType, new Date(), pDateFormat, isUnicode) + ", ");
			str.append(formatToSQL(pDbType, new Date(), pDateFormat, isUnicode));
			str.append(")");

			vectResult.addElement(str.toString());
			str = null;

			return vectResult;
		}

		/**
		 * Errors are printed to System.err and not rethrown, so the caller continues as if the row
		 * was written.
		 */
		public void execute(Connection cx, int pDbType, String pDbNumber, String pDateFormat) {

			String strQuery;

			// The creator and modifier IDs are inlined as literals, e.g. pDbNumber "01" gives
			// "010000000001". The placeholders after them are therefore numbered on, so the two
			// timestamps are parameters 14 and 15.
			if (isUnicode && pDbType == ORACLE) {
				// Placeholder 12 is left bare because the header flag is bound with setInt, not as
				// a string.
				strQuery = "INSERT INTO DataExtraction (DexID, DexTitle, DexCode, DexSQL, DexDestinationFile, DexColumnSeparator, DexDateFormat, DexHourFormat, DexIntegerFormat, DexFloatFormat, DexColumnDelimitor, DexHeaderLine, DexNote, DexCreID, DexModID, DexCrDt, DexUpd) VALUES (TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), ?, TRANSLATE(? USING NCHAR_CS), "
						+ formatToSQL(pDbType, pDbNumber + "0000000001", isUnicode) + ", "
						+ formatToSQL(pDbType, pDbNumber + "0000000001", isUnicode) + ", ?, ?"
						+ ")";
			} else {
				strQuery = "INSERT INTO DataExtraction (DexID, DexTitle, DexCode, DexSQL, DexDestinationFile, DexColumnSeparator, DexDateFormat, DexHourFormat, DexIntegerFormat, DexFloatFormat, DexColumnDelimitor, DexHeaderLine, DexNote, DexCreID, DexModID, DexCrDt, DexUpd) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, "
						+ formatToSQL(pDbType, pDbNumber + "0000000001", isUnicode) + ", "
						+ formatToSQL(pDbType, pDbNumber + "0000000001", isUnicode) + ", ?, ?"
						+ ")";
			}

			// The cache key is the exact query string, so both the isUnicode variant and pDbNumber
			// select different statements.
			PreparedStatement pstmt = (PreparedStatement) hashStatement.get(strQuery);
			if (pstmt == null) {
				try {
					pstmt = cx.prepareStatement(strQuery);
					hashStatement.put(strQuery, pstmt);
				} catch (SQLException ex) {
					System.err.println("[SQLException on '" + "DataExtraction" + "'] " + ex.getMessage());
					// Walks the whole chained exception list so every driver message is shown.
					while ((ex = ex.getNextException()) != null) {
						System.err.println("    - " + ex.getMessage());
					}
				}
			}
			try {
				// The statement is shared through the cache, so earlier bindings are cleared
				// before reuse.
				pstmt.clearParameters();
				pstmt.setString(1, pDbNumber + dexID);
				pstmt.setString(2, dexTitle);
				pstmt.setString(3, dexCode);
				pstmt.setString(4, dexSQL);
				pstmt.setString(5, dexDestinationFile);
				pstmt.setString(6, dexColumnSeparator);
				pstmt.setString(7, dexDateFormat);
				pstmt.setString(8, dexHourFormat);
				pstmt.setString(9, dexIntegerFormat);
				pstmt.setString(10, dexFloatFormat);
				pstmt.setString(11, dexColumnDelimitor);
				// The boolean is stored as 1 or 0.
				pstmt.setInt(12, dexHeaderLine?1:0);
				pstmt.setString(13, dexNote);
				// Creation and update timestamps come from separate clock reads and can differ by
				// a few milliseconds.
				pstmt.setTimestamp(14, new Timestamp(System.currentTimeMillis()));
				pstmt.setTimestamp(15, new Timestamp(System.currentTimeMillis()));
				pstmt.executeUpdate();
			} catch (SQLException ex) {
				System.err.println("[SQLException on '" + "DataExtraction" + "'] " + ex.getMessage());
				while ((ex = ex.getNextException()) != null) {
					System.err.println("    - " + ex.getMessage());
				}
			}
		}
	}

	/**
	 * Carries one DI model definition read from XML and writes it to the DIModel table. The
	 * parameter layout is four strings, then the two inlined IDs, then two timestamps bound as 5
	 * and 6.
	 */
	private class DIModelNode extends MetaDataTransferBase {
		private String dimID = null;
		private String dimCode = null;
		private String dimTitle = null;
		private String dimContent = null;

		public DIModelNode(Element pNode) {

			NamedNodeMap attList = pNode.getAttributes();

			dimCode = (attList.getNamedItem("code") == null) ? null : attList.getNamedItem("code").getNodeValue();
			dimTitle = (attList.getNamedItem("title") == null) ? null : attList.getNamedItem("title").getNodeValue();
			dimContent = getNodeContent(pNode);
			dimID = GenerateBase.this.getID();
		}

		public String getID() {
			return dimID;
		}

		public Vector getData(int pDbType, String pDbNumber, String pDateFormat) {

			Vector vectResult = new Vector();
			StringBuffer str = new StringBuffer();

			str.append("INSERT INTO DIModel (DimID, DimCode, DimTitle, DimContent, DimCreID, DimModID, DimCrDt, DimgUpd) VALUES (");
			str.append(formatToSQL(pDbType, pDbNumber + dimID, isUnicode) + ", ");
			str.append(formatToSQL(pDbType, dimCode, isUnicode) + ", ");
			str.append(formatToSQL(pDbType, dimTitle, isUnicode) + ", ");
			str.append(formatToSQL(pDbType, dimContent, isUnicode) + ", ");
			str.append(formatToSQL(pDbType, pDbNumber + "0000000001", isUnicode) + ", ");
			str.append(formatToSQL(pDbType, pDbNumber + "0000000001", isUnicode) + ", ");
			str.append(formatToSQL(pDbType, new Date(), pDateFormat, isUnicode) + ", ");
			str.append(formatToSQL(pDbType, new Date(), pDateFormat, isUnicode));
			str.append(")");

			vectResult.addElement(str.toString());
			str = null;

			return vectResult;
		}

		public void execute(Connection cx, int pDbType, String pDbNumber, String pDateFormat) {

			String strQuery;
			if (isUnicode && pDbType == ORACLE) {
				strQuery = "INSERT INTO DIModel (DimID, DimCode, DimTitle, DimContent, DimCreID, DimModID, DimCrDt, DimUpd) VALUES (TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), "
						+ formatToSQL(pDbType, pDbNumber + "0000000001", isUnicode) + ", "
						+ formatToSQL(pDbType, pDbNumber + "0000000001", isUnicode) + ", ?, ?"
						+ ")";
			} else {
				strQuery = "INSERT INTO DIModel (DimID, DimCode, DimTitle, DimContent, DimCreID, DimModID, DimCrDt, DimUpd) VALUES (?, ?, ?, ?, "
						+ formatToSQL(pDbType, pDbNumber + "0000000001", isUnicode) + ", "
						+ formatToSQL(pDbType, pDbNumber + "0000000001", isUnicode) + ", ?, ?"
						+ ")";
			}

			PreparedStatement pstmt = (PreparedStatement) hashStatement.get(strQuery);
			if (pstmt == null) {
				try {
					pstmt = cx.prepareStatement(strQuery);
					hashStatement.put(strQuery, pstmt);
				} catch (SQLException ex) {
					System.err.println("[SQLException on '" + "DIModel" + "'] " + ex.getMessage());
					while ((ex = ex.getNextException()) != null) {
						System.err.println("    - " + ex.getMessage());
					}
				}
			}
			try {
				pstmt.clearParameters();
				pstmt.setString(1, pDbNumber + dimID);
				pstmt.setString(2, dimCode);
				pstmt.setString(3, dimTitle);
				pstmt.setString(4, dimContent);
				pstmt.setTimestamp(5, new Timestamp(System.currentTimeMillis()));
				pstmt.setTimestamp(6, new Timestamp(System.currentTimeMillis()));
				pstmt.executeUpdate();
			} catch (SQLException ex) {
				System.err.println("[SQLException on '" + "DIModel" + "'] " + ex.getMessage());
				while ((ex = ex.getNextException()) != null) {
					System.err.println("    - " + ex.getMessage());
				}
			}
		}
	}

	/**
	 * Carries one DI transcode entry (code, key, value) read from XML and writes it to the
	 * DITranscode table. It uses the same parameter layout as DIModelNode.
	 */
	private class DITranscodeNode extends MetaDataTransferBase {

		private String ditID = null;
		private String ditCode = null;
		private String ditKey = null;
		private String ditValue = null;

		public DITranscodeNode(Element pNode) {

			NamedNodeMap attList = pNode.getAttributes();
			ditCode = (attList.getNamedItem("code") == null) ? null : attList.getNamedItem("code").getNodeValue();
			ditKey = (attList.getNamedItem("key") == null) ? null : attList.getNamedItem("key").getNodeValue();
			ditValue = (attList.getNamedItem("value") == null) ? null : attList.getNamedItem("value").getNodeValue();
			ditID = GenerateBase.this.getID();
		}

		/**
		 * Besides the four column values, adds a composite entry keyed "DitCode#_#DitKey". For
		 * code "C1" and key "K" its value is "C1#_#K". A missing attribute appears as the text
		 * "null" through string concatenation.
		 */
		@Override
		public HashMap<String, Object> getDataStructure() {
			HashMap<String, Object> rtrn = new HashMap<>();

			rtrn.put("DitCode", ditCode);
			rtrn.put("DitKey", ditKey);
			rtrn.put("DitValue", ditValue);
			rtrn.put("DitID", ditID);

			String concatKey = "DitCode" + "#_#" + "DitKey";
			String concatVal = ditCode + "#_#" + ditKey;

			rtrn.put(concatKey, concatVal);

			return rtrn;
		}

		public String getID() {
			return ditID;
		}

		public Vector getData(int pDbType, String pDbNumber, String pDateFormat) {

			Vector vectResult = new Vector();
			StringBuffer str = new StringBuffer();

			str.append("INSERT INTO DITranscode (DitID, DitCode, DitKey, DitValue, DitCreID, DitModID, DitCrDt, DitgUpd) VALUES (");
			str.append(formatToSQL(pDbType, pDbNumber + ditID, isUnicode) + ", ");
			str.append(formatToSQL(pDbType, ditCode, isUnicode) + ", ");
			str.append(formatToSQL(pDbType, ditKey, isUnicode) + ", ");
			str.append(formatToSQL(pDbType, ditValue, isUnicode) + ", ");
			str.append(formatToSQL(pDbType, pDbNumber + "0000000001", isUnicode) + ", ");
			str.append(formatToSQL(pDbType, pDbNumber + "0000000001", isUnicode) + ", ");
			str.append(formatToSQL(pDbType, new Date(), pDateFormat, isUnicode) + ", ");
			str.append(formatToSQL(pDbType, new Date(), pDateFormat, isUnicode));
			str.append(")");

			vectResult.addElement(str.toString());
			str = null;

			return vectResult;
		}

		public void execute(Connection cx, int pDbType, String pDbNumber, String pDateFormat) {

			String strQuery;
			if (isUnicode && pDbType == ORACLE) {
				strQuery = "INSERT INTO DITranscode (DitID, DitCode, DitKey, DitValue, DitCreID, DitModID, DitCrDt, DitUpd) VALUES (TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), "
						+ formatToSQL(pDbType, pDbNumber + "0000000001", isUnicode) + ", "
						+ formatToSQL(pDbType, pDbNumber + "0000000001", isUnicode) + ", ?, ?"
						+ ")";

			} else {
				strQuery = "INSERT INTO DITranscode (DitID, DitCode, DitKey, DitValue, DitCreID, DitModID, DitCrDt, DitUpd) VALUES (?, ?, ?, ?, "
						+ formatToSQL(pDbType, pDbNumber + "0000000001", isUnicode) + ", "
						+ formatToSQL(pDbType, pDbNumber + "0000000001", isUnicode) + ", ?, ?"
						+ ")";
			}

			PreparedStatement pstmt = (PreparedStatement) hashStatement.get(strQuery);
			if (pstmt == null) {
				try {
					pstmt = cx.prepareStatement(strQuery);
					hashStatement.put(strQuery, pstmt);
				} catch (SQLException ex) {
					System.err.println("[SQLException on '" + "DITranscode" + "'] " + ex.getMessage());
					while ((ex = ex.getNextException()) != null) {
						System.err.println("    - " + ex.getMessage());
					}
				}
			}
			try {
				pstmt.clearParameters();
				pstmt.setString(1, pDbNumber + ditID);
				pstmt.setString(2, ditCode);
				pstmt.setString(3, ditKey);
				pstmt.setString(4, ditValue);
				pstmt.setTimestamp(5, new Timestamp(System.currentTimeMillis()));
				pstmt.setTimestamp(6, new Timestamp(System.currentTimeMillis()));
				pstmt.executeUpdate();
			} catch (SQLException ex) {
				System.err.println("[SQLException on '" + "DITranscode" + "'] " + ex.getMessage());
				while ((ex = ex.getNextException()) != null) {
					System.err.println("    - " + ex.getMessage());
				}
			}
		}
	}
    
    /**
     * RequesterNode definition.
     */    
    private class RequesterNode extends MetaDataTransferBase {
        private String reqID = null;
        private String reqQuery = null;
        private String reqTyrID = null;
        private String reqLngID = null;
        private String reqCode = null;
        private String reqTitle = null;
        private String reqRemarks = null;
        
        private String reqParam1 = null;
        private String reqParam2 = null;
        private String reqParam3 = null;
        private String reqParam4 = null;
        private String reqParam5 = null;
        private String reqParam6 = null;
        private String reqParam7 = null;
        private String reqParam8 = null;
        private String reqParam9 = null;
        private String reqType1 = null;
        private String reqType2 = null;
        private String reqType3 = null;
        private String reqType4 = null;
        private String reqType5 = null;
        private String reqType6 = null;
        private String reqType7 = null;
        private String reqType8 = null;
        private String reqType9 = null;
        private String reqLookUp1 = null;
        private String reqLookUp2 = null;
        private String reqLookUp3 = null;
        private String reqLookUp4 = null;
        private String reqLookUp5 = null;
        private String reqLookUp6 = null;
        private String reqLookUp7 = null;
        private String reqLookUp8 = null;
        private String reqLookUp9 = null;
        
        private String reqObjID = null;
        
        /**
         * Construct a Requester Node from the element's content and attributes, with a new ID.
         * 
         * @param pNode 
         */
        public RequesterNode(Element pNode) {
            NamedNodeMap attList = pNode.getAttributes();
            
            // reqQuery comes from the element content. Every attribute read below that is absent
            // stays null and is later bound or formatted as null.
            reqQuery = getNodeContent(pNode);
            reqTyrID = (attList.getNamedItem("type") == null) ? null : attList.getNamedItem("type").getNodeValue();
            reqLngID = (attList.getNamedItem("lng") == null) ? null : attList.getNamedItem("lng").getNodeValue();
            reqCode = (attList.getNamedItem("code") == null) ? null : attList.getNamedItem("code").getNodeValue();
            reqTitle = (attList.getNamedItem("title") == null) ? null : attList.getNamedItem("title").getNodeValue();
            reqRemarks = (attList.getNamedItem("remarks") == null) ? null : attList.getNamedItem("remarks").getNodeValue();
            reqObjID = (attList.getNamedItem("obj") == null) ? null : attList.getNamedItem("obj").getNodeValue();
            
            reqParam1 = (attList.getNamedItem("param1") == null) ? null : attList.getNamedItem("param1").getNodeValue();
            reqParam2 = (attList.getNamedItem("param2") == null) ? null : attList.getNamedItem("param2").getNodeValue();
            reqParam3 = (attList.getNamedItem("param3") == null) ? null : attList.getNamedItem("param3").getNodeValue();
            reqParam4 = (attList.getNamedItem("param4") == null) ? null : attList.getNamedItem("param4").getNodeValue();
            reqParam5 = (attList.getNamedItem("param5") == null) ? null : attList.getNamedItem("param5").getNodeValue();
            reqParam6 = (attList.getNamedItem("param6") == null) ? null : attList.getNamedItem("param6").getNodeValue();
            reqParam7 = (attList.getNamedItem("param7") == null) ? null : attList.getNamedItem("param7").getNodeValue();
            reqParam8 = (attList.getNamedItem("param8") == null) ? null : attList.getNamedItem("param8").getNodeValue();
            reqParam9 = (attList.getNamedItem("param9") == null) ? null : attList.getNamedItem("param9").getNodeValue();
            
            reqType1 = (attList.getNamedItem("type1") == null) ? null : attList.getNamedItem("type1").getNodeValue();
            reqType2 = (attList.getNamedItem("type2") == null) ? null : attList.getNamedItem("type2").getNodeValue();
            reqType3 = (attList.getNamedItem("type3") == null) ? null : attList.getNamedItem("type3").getNodeValue();
            reqType4 = (attList.getNamedItem("type4") == null) ? null : attList.getNamedItem("type4").getNodeValue();
            reqType5 = (attList.getNamedItem("type5") == null) ? null : attList.getNamedItem("type5").getNodeValue();
            reqType6 = (attList.getNamedItem("type6") == null) ? null : attList.getNamedItem("type6").getNodeValue();
            reqType7 = (attList.getNamedItem("type7") == null) ? null : attList.getNamedItem("type7").getNodeValue();
            reqType8 = (attList.getNamedItem("type8") == null) ? null : attList.getNamedItem("type8").getNodeValue();
            reqType9 = (attList.getNamedItem("type9") == null) ? null : attList.getNamedItem("type9").getNodeValue();
            
            reqLookUp1 = (attList.getNamedItem("lookup1") == null) ? null : attList.getNamedItem("lookup1").getNodeValue();
            reqLookUp2 = (attList.getNamedItem("lookup2") == null) ? null : attList.getNamedItem("lookup2").getNodeValue();
            reqLookUp3 = (attList.getNamedItem("lookup3") == null) ? null : attList.getNamedItem("lookup3").getNodeValue();
            reqLookUp4 = (attList.getNamedItem("lookup4") == null) ? null : attList.getNamedItem("lookup4").getNodeValue();
            reqLookUp5 = (attList.getNamedItem("lookup5") == null) ? null : attList.getNamedItem("lookup5").getNodeValue();
            reqLookUp6 = (attList.getNamedItem("lookup6") == null) ? null : attList.getNamedItem("lookup6").getNodeValue();
            reqLookUp7 = (attList.getNamedItem("lookup7") == null) ? null : attList.getNamedItem("lookup7").getNodeValue();
            reqLookUp8 = (attList.getNamedItem("lookup8") == null) ? null : attList.getNamedItem("lookup8").getNodeValue();
            reqLookUp9 = (attList.getNamedItem("lookup9") == null) ? null : attList.getNamedItem("lookup9").getNodeValue();
            
            // a new ID from the enclosing generator
            reqID = GenerateBase.this.getID();
        }
        
        /**
         * Retrieve the RequesterNode ID.
         * 
         * @return reqID
         */
        public String getID() {
            return reqID;
        }
        
        /**
         * Build the SQL insert statement for this node.
         *  
         * @param pDbType      
         * @param pDbNumber      
         * @param pDateFormat
         * @return
         */
        public Vector getData(int pDbType, String pDbNumber, String pDateFormat) {
            // Returns a one-element Vector holding literal SQL with every value inlined by
            // formatToSQL rather than bound to placeholders. Unlike execute, reqObjID is prefixed
            // as given instead of being resolved through getObjID.
            Vector vectResult = new Vector();
            StringBuffer str = new StringBuffer();
            str.append("INSERT INTO DITranscode (ReqID, ReqQuery, ReqTyrID, ReqLngID, ReqCode, ReqTitle, ReqObjID, ReqCreID, ReqModID, ReqCrDt, ReqgUpd) VALUES (");
            // Stored IDs are pDbNumber followed by the local ID; for example, "01" and
            // "0000000042" give "010000000042".
            str.append(formatToSQL(pDbType, pDbNumber + reqID, isUnicode) + ", ");
            str.append(formatToSQL(pDbType, reqQuery, isUnicode) + ", ");
            str.append(formatToSQL(pDbType, pDbNumber + getRefID("Tyr", "Val", reqTyrID), isUnicode) + ", ");
            str.append(formatToSQL(pDbType, reqCode, isUnicode) + ", ");
            str.append(formatToSQL(pDbType, reqTitle, isUnicode) + ", ");
            str.append(formatToSQL(pDbType, pDbNumber + reqObjID, isUnicode) + ", ");
            // The same fixed suffix "0000000001" is used for both the creator and the modifier ID.
            str.append(formatToSQL(pDbType, pDbNumber + "0000000001", isUnicode) + ", ");
            str.append(formatToSQL(pDbType, pDbNumber + "0000000001", isUnicode) + ", ");
            // Each new Date() is taken separately, so the creation and update times can differ
            // slightly.
            str.append(formatToSQL(pDbType, new Date(), pDateFormat, isUnicode) + ", ");
            str.append(formatToSQL(pDbType, new Date(), pDateFormat, isUnicode));
            str.append(")");
            
            vectResult.addElement(str.toString());
            str = null;
            return vectResult;
        }
        
        /**
         * Insert this node into the database with a cached prepared statement.
         * 
         * @param cx      
         * @param pDbType      
         * @param pDbNumber      
         * @param pDateFormat
         */
        public void execute(Connection cx, int pDbType, String pDbNumber, String pDateFormat) {
            String strQuery = null;
            
            // In the unicode form for pDbType 3, only the first 33 placeholders are wrapped in
            // TRANSLATE(? USING NCHAR_CS), which converts each bound string to the national
            // character set. The two dates and the remarks are bound plainly.
            if(isUnicode && pDbType == ORACLE)
                strQuery = "INSERT INTO Requester (ReqID, ReqQuery, ReqTyrID, ReqCode, ReqTitle, ReqObjID, ReqParam1, ReqParam2, ReqParam3, ReqParam4, ReqParam5, ReqParam6, ReqParam7, ReqParam8, ReqParam9, ReqType1, ReqType2, ReqType3, ReqType4, ReqType5, ReqType6, ReqType7, ReqType8, ReqType9, ReqLookUp1, ReqLookUp2, ReqLookUp3, ReqLookUp4, ReqLookUp5, ReqLookUp6, ReqLookUp7, ReqLookUp8, ReqLookUp9, ReqCreID, ReqModID, ReqCrDt, ReqUpd, ReqRemarks) VALUES (TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), ";
            else
                strQuery = "INSERT INTO Requester (ReqID, ReqQuery, ReqTyrID, ReqCode, ReqTitle, ReqObjID, ReqParam1, ReqParam2, ReqParam3, ReqParam4, ReqParam5, ReqParam6, ReqParam7, ReqParam8, ReqParam9, ReqType1, ReqType2, ReqType3, ReqType4, ReqType5, ReqType6, ReqType7, ReqType8, ReqType9, ReqLookUp1, ReqLookUp2, ReqLookUp3, ReqLookUp4, ReqLookUp5, ReqLookUp6, ReqLookUp7, ReqLookUp8, ReqLookUp9, ReqCreID, ReqModID, ReqCrDt, ReqUpd, ReqRemarks) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ";
            
            // Creator and modifier IDs are inlined as literals, not bound, so JDBC parameter
            // indexes skip them. There are 33 placeholders before them and 3 after, so the dates
            // take indexes 34 and 35 and the remarks 36, making 38 columns in all. Any column
            // added before these shifts indexes 34 to 36.
            strQuery += formatToSQL(pDbType, pDbNumber + "0000000001", isUnicode) + ", ";
            strQuery += formatToSQL(pDbType, pDbNumber + "0000000001", isUnicode) + ", ";
            strQuery += "?, ?, ?";
            strQuery += ")";
            
            // A statement prepared earlier for the same SQL text is reused; a new one is prepared
            // and cached only on a miss.
            PreparedStatement pstmt = (PreparedStatement)hashStatement.get(strQuery);
            if(pstmt == null) {
                try {
                    pstmt = cx.prepareStatement(strQuery);
                    hashStatement.put(strQuery, pstmt);
                } catch(SQLException e) {
                    // Failures are printed to System.err together with every chained exception and
                    // are not rethrown, so the caller carries on.
                    SQLException ex = e;
                    
                    System.err.println("[SQLException on 'Requester'] " + ex.getMessage());
                    while((ex = ex.getNextException()) != null)
                        System.err.println("    - " + ex.getMessage());
                }
            }
            
            String strID = null;
            // Without an obj attribute strID stays null, and the row is then skipped below.
            if(reqObjID != null)
                strID = getObjID(reqObjID);
            
            String strLng = getRefID("Tyr", "Val", reqTyrID);
            
            String strType1 = getRefID("Tyc", "Val", reqType1);
            String strType2 = getRefID("Tyc", "Val", reqType2);
            String strType3 = getRefID("Tyc", "Val", reqType3);
            String strType4 = getRefID("Tyc", "Val", reqType4);
            String strType5 = getRefID("Tyc", "Val", reqType5);
            String strType6 = getRefID("Tyc", "Val", reqType6);
            String strType7 = getRefID("Tyc", "Val", reqType7);
            String strType8 = getRefID("Tyc", "Val", reqType8);
            String strType9 = getRefID("Tyc", "Val", reqType9);
            
			// The row is written only when both the Tyr lookup of reqTyrID and the object lookup
			// return a value. Otherwise nothing is inserted and nothing is reported.
			if(strLng != null && strID != null) {
				// The cached statement still holds the previous node's values, so every index from
				// 1 to 36 is set again after the clear.
				try {
				    // clean all parameters.
				    pstmt.clearParameters();
				   	
				    pstmt.setString(1, pDbNumber + reqID);
				    pstmt.setString(2, reqQuery);
					pstmt.setString(3, pDbNumber + strLng);
					pstmt.setString(4, reqCode);
					pstmt.setString(5, reqTitle);
					pstmt.setString(6, pDbNumber + strID);
				    
					pstmt.setString(7, reqParam1);
					pstmt.setString(8, reqParam2);
					pstmt.setString(9, reqParam3);
					pstmt.setString(10, reqParam4);
					pstmt.setString(11, reqParam5);
					pstmt.setString(12, reqParam6);
					pstmt.setString(13, reqParam7);
					pstmt.setString(14, reqParam8);
					pstmt.setString(15, reqParam9);
					
					// Type values are resolved through the Tyc lookup and, like the IDs, prefixed
					// with pDbNumber.
					pstmt.setString(16, pDbNumber + strType1);
					pstmt.setString(17, pDbNumber + strType2);
					pstmt.setString(18, pDbNumber + strType3);
					pstmt.setString(19, pDbNumber + strType4);
					pstmt.setString(20, pDbNumber + strType5);
					pstmt.setString(21, pDbNumber + strType6);
					pstmt.setString(22, pDbNumber + strType7);
					pstmt.setString(23, pDbNumber + strType8);
					pstmt.setString(24, pDbNumber + strType9);

					pstmt.setString(25, reqLookUp1);
					pstmt.setString(26, reqLookUp2);
					pstmt.setString(27, reqLookUp3);
					pstmt.setString(28, reqLookUp4);
					pstmt.setString(29, reqLookUp5);
					pstmt.setString(30, reqLookUp6);
					pstmt.setString(31, reqLookUp7);
					pstmt.setString(32, reqLookUp8);
					pstmt.setString(33, reqLookUp9);
					
					// creation and update dates, then remarks
					pstmt.setTimestamp(34, new Timestamp(System.currentTimeMillis()));
					// A second currentTimeMillis call, so the creation and update stamps can
					// differ by a few milliseconds.
					pstmt.setTimestamp(35, new Timestamp(System.currentTimeMillis()));
					pstmt.setString(36, reqRemarks);
					
				    // One executeUpdate per node, with no commit here, so whether it is committed
				    // depends on the connection's auto-commit setting.
				    pstmt.executeUpdate();
				} catch(SQLException e) {
				    SQLException ex = e;
				    
				    System.err.println("[SQLException on 'Requester'] " + ex.getMessage());
				    while((ex = ex.getNextException()) != null)
				        System.err.println("    - " + ex.getMessage());
				} 
			}
        }
    }
    
    /**
     * SMSTemplate definition.
     */    
    private class SMSTemplateNode {
        private String smtID = null;
        private String smtCode = null;
        private String smtBody = null;
        
        /**
         * Construct an SMS template node from the element's attributes, with a new ID.
         * 
         * @param pNode 
         */
        public SMSTemplateNode(Element pNode) {
            NamedNodeMap attList = pNode.getAttributes();
            
            // The code and body come only from attributes; the element content is not read.
            smtCode = (attList.getNamedItem("code") == null) ? null : attList.getNamedItem("code").getNodeValue();
            smtBody = (attList.getNamedItem("body") == null) ? null : attList.getNamedItem("body").getNodeValue();
            
            // a new ID from the enclosing generator
            smtID = GenerateBase.this.getID();
        }
        
        /**
         * Retrieve the SMSTemplateNode ID.
         * 
         * @return smtID
         */
        public String getID() {
            return smtID;
        }
        
        /**
         * Build the SQL insert statement for this node.
         *  
         * @param pDbType      
         * @param pDbNumber      
         * @param pDateFormat
         * @return
         */
        public Vector getData(int pDbType, String pDbNumber, String pDateFormat) {
            // Same contract as RequesterNode.getData: one literal INSERT with all values inlined.
            Vector vectResult = new Vector();
            StringBuffer str = new StringBuffer();
            str.append("INSERT INTO SMSTemplate (SmtID, SmtCode, SmtBody, SmtCreID, SmtModID, SmtCrDt, SmtgUpd) VALUES (");
            str.append(formatToSQL(pDbType, pDbNumber + smtID, isUnicode) + ", ");
            str.append(formatToSQL(pDbType, smtCode, isUnicode) + ", ");
            str.append(formatToSQL(pDbType, smtBody, isUnicode) + ", ");
            str.append(formatToSQL(pDbType, pDbNumber + "0000000001", isUnicode) + ", ");
            str.append(formatToSQL(pDbType, pDbNumber + "0000000001", isUnicode) + ", ");
            str.append(formatToSQL(pDbType, new Date(), pDateFormat, isUnicode) + ", ");
            str.append(formatToSQL(pDbType, new Date(), pDateFormat, isUnicode));
            str.append(")");
            
            vectResult.addElement(str.toString());
            str = null;
            return vectResult;
        }
        
        /**
         * Insert this node into the database with a cached prepared statement.
         * 
         * @param cx      
         * @param pDbType      
         * @param pDbNumber      
         * @param pDateFormat
         */
        public void execute(Connection cx, int pDbType, String pDbNumber, String pDateFormat) {
            String strQuery = null;
            
            // Only the three string placeholders are wrapped in TRANSLATE; the timestamps are
            // bound directly.
            if(isUnicode && pDbType == ORACLE)
                strQuery = "INSERT INTO SMSTemplate (SmtID, SmtCode, SmtBody, SmtCreID, SmtModID, SmtCrDt, SmtUpd) VALUES (TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), ";
            else
                strQuery = "INSERT INTO SMSTemplate (SmtID, SmtCode, SmtBody, SmtCreID, SmtModID, SmtCrDt, SmtUpd) VALUES (?, ?, ?, ";
            
            // With the creator and modifier IDs inlined, five placeholders remain, so the dates
            // take indexes 4 and 5.
            strQuery += formatToSQL(pDbType, pDbNumber + "0000000001", isUnicode) + ", ";
            strQuery += formatToSQL(pDbType, pDbNumber + "0000000001", isUnicode) + ", ";
            strQuery += "?, ?";
            strQuery += ")";
            
            PreparedStatement pstmt = (PreparedStatement)hashStatement.get(strQuery);
            if(pstmt == null) {
                try {
                    pstmt = cx.prepareStatement(strQuery);
                    hashStatement.put(strQuery, pstmt);
                } catch(SQLException e) {
                    SQLException ex = e;
                    
                    // The label names the table so these messages can be told apart from the
                    // Requester ones.
                    System.err.println("[SQLException on 'SMSTemplate'] " + ex.getMessage());
                    while((ex = ex.getNextException()) != null)
                        System.err.println("    - " + ex.getMessage());
                }
            }
            
			// Unlike the Requester insert, no lookup gates this one; every node is written.
			try {
			    // clean all parameters.
			    pstmt.clearParameters();

			    pstmt.setString(1, pDbNumber + smtID);
				pstmt.setString(2, smtCode);
			    pstmt.setString(3, smtBody);
				
			    // creation and update dates
			    pstmt.setTimestamp(4, new Timestamp(System.currentTimeMillis()));
			    pstmt.setTimestamp(5, new Timestamp(System.currentTimeMillis()));
				
			    pstmt.executeUpdate();
			} catch(SQLException e) {
			    SQLException ex = e;
			    
			    System.err.println("[SQLException on 'SMSTemplate'] " + ex.getMessage());
			    while((ex = ex.getNextException()) != null)
			        System.err.println("    - " + ex.getMessage());
			} 
        }
    }

    /**
     * A message model (Messages): code and subject from the attributes, body from the element's content.
     */
    private class MessageNode {
        private String msgID = null;
        private String msgCode = null;
        private String msgSubject = null;
        private String msgBody = null;

        public MessageNode(Element pNode) {
            NamedNodeMap attList = pNode.getAttributes();
            msgCode = (attList.getNamedItem("code") == null) ? null : attList.getNamedItem("code").getNodeValue();
            msgSubject = (attList.getNamedItem("subject") == null) ? null : attList.getNamedItem("subject").getNodeValue();
            msgBody = GenerateBase.getNodeContent(pNode);
            msgID = GenerateBase.this.getID();
        }

        public void execute(Connection cx, int pDbType, String pDbNumber, String pDateFormat) {
            String strQuery = "INSERT INTO Messages (MsgID, MsgCode, MsgSubject, MsgBody, MsgCreID, MsgModID, MsgCrDt, MsgUpd) VALUES (?, ?, ?, ?, ?, ?, ?, ?)";
            PreparedStatement pstmt = null;
            try {
                pstmt = cx.prepareStatement(strQuery);
                pstmt.setString(1, pDbNumber + msgID);
                pstmt.setString(2, msgCode);
                pstmt.setString(3, msgSubject);
                pstmt.setString(4, msgBody);
                pstmt.setString(5, pDbNumber + "0000000001");
                pstmt.setString(6, pDbNumber + "0000000001");
                pstmt.setTimestamp(7, new Timestamp(System.currentTimeMillis()));
                pstmt.setTimestamp(8, new Timestamp(System.currentTimeMillis()));
                pstmt.executeUpdate();
            } catch(SQLException e) {
                SQLException ex = e;
                System.err.println("[SQLException on 'Messages'] " + ex.getMessage());
                while((ex = ex.getNextException()) != null)
                    System.err.println("    - " + ex.getMessage());
            } finally {
                try { pstmt.close(); } catch (Exception ignore) {}
            }
        }
    }

	private class SiteNode
	{
		private String sitID = null;
		private String sitName = null;
		private String sitCode = null;
		private String sitKosID = null;
		private String sitAd1 = null;
		private String sitAd2 = null;
		private String sitAd3 = null;
		private String sitZip = null;
		private String sitCity = null;
		private String sitCtrID = null;
		private String sitPhone = null;
		private String sitFax = null;
		private String sitAreID = null;
		private String sitActID = null;
		private AttachmentNode sitPicID = null;
		private String sitPicFileName = null;

		public SiteNode(Element pNode)
		{
			NamedNodeMap attList = pNode.getAttributes();

			// Retrieve attributes
			this.sitName = (attList.getNamedItem("name") == null ? null : attList.getNamedItem("name").getNodeValue());
			this.sitCode = (attList.getNamedItem("code") == null ? null : attList.getNamedItem("code").getNodeValue());
			this.sitKosID = (attList.getNamedItem("type") == null ? null : attList.getNamedItem("type").getNodeValue());
			this.sitAd1 = (attList.getNamedItem("address1") == null ? null : attList.getNamedItem("address1").getNodeValue());
			this.sitAd2 = (attList.getNamedItem("address2") == null ? null : attList.getNamedItem("address2").getNodeValue());
			this.sitAd3 = (attList.getNamedItem("address3") == null ? null : attList.getNamedItem("address3").getNodeValue());
			this.sitZip = (attList.getNamedItem("zip") == null ? null : attList.getNamedItem("zip").getNodeValue());
			this.sitCity = (attList.getNamedItem("city") == null ? null : attList.getNamedItem("city").getNodeValue());
			this.sitCtrID = (attList.getNamedItem("country") == null ? null : attList.getNamedItem("country").getNodeValue());
			this.sitPhone = (attList.getNamedItem("phone") == null ? null : attList.getNamedItem("phone").getNodeValue());
			this.sitFax = (attList.getNamedItem("fax") == null ? null : attList.getNamedItem("fax").getNodeValue());
			this.sitAreID = (attList.getNamedItem("area") == null ? null : attList.getNamedItem("area").getNodeValue());
			this.sitActID = (attList.getNamedItem("manager") == null ? null : attList.getNamedItem("manager").getNodeValue());
			// An absent attribute leaves its field null, and that null is then written to the
			// column.
			this.sitPicFileName = (attList.getNamedItem("picfilename") == null ? null : attList.getNamedItem("picfilename").getNodeValue());

			// Prepare for being inserted
			this.sitID = GenerateBase.this.getID();

			// Start gathering data
			NodeList nodes = pNode.getChildNodes();
			Node node;

			if (nodes != null)
			{
				for (int i = 0; i < nodes.getLength(); i++)
				{
					node = nodes.item(i);
					if (node.getNodeType() == Node.ELEMENT_NODE)
					{
						if ("accessmap".equalsIgnoreCase(node.getNodeName()))
						{
							// If several accessmap children exist, only the last one is kept.
							this.sitPicID = new AttachmentNode((Element) node);
						}
					}
				}
			}

			nodes = null;
		}

		public String getID()
		{
			return this.sitID;
		}

		/**
		 * Returns a single INSERT with all values inlined as text, covering only the core columns;
		 * address, phone, area and picture are written only by execute.
		 */
		public Vector getData(int pDbType, String pDbNumber,
							  String pDateFormat)
		{
			Vector vectResult = new Vector();
			StringBuffer sb = new StringBuffer();

			// Generate the query
			sb.append("INSERT INTO Site (SitID, SitName, SitCode, SitKosID, SitCreID, SitModID, SitCrDt, SitUpd) VALUES (");
			// Stored IDs carry the pDbNumber prefix, e.g. pDbNumber "01" with local ID
			// "0000000042" gives "010000000042".
			sb.append(GenerateBase.formatToSQL(pDbType, pDbNumber + this.sitID, GenerateBase.this.isUnicode) + ", ");
			sb.append(GenerateBase.formatToSQL(pDbType, this.sitName, GenerateBase.this.isUnicode) + ", ");
			sb.append(GenerateBase.formatToSQL(pDbType, this.sitCode, GenerateBase.this.isUnicode) + ", ");
			sb.append(GenerateBase.formatToSQL(pDbType, pDbNumber + GenerateBase.this.getRefID("Kos", "Val", this.sitKosID), GenerateBase.this.isUnicode) + ", ");
			sb.append(GenerateBase.formatToSQL(pDbType, pDbNumber + "0000000001", GenerateBase.this.isUnicode)  + ", ");
			sb.append(GenerateBase.formatToSQL(pDbType, pDbNumber + "0000000001", GenerateBase.this.isUnicode)  + ", ");
			sb.append(GenerateBase.formatToSQL(pDbType, new Date(), pDateFormat, GenerateBase.this.isUnicode) + ", ");
			sb.append(GenerateBase.formatToSQL(pDbType, new Date(), pDateFormat, GenerateBase.this.isUnicode));
			sb.append(")");

			// Append query
			vectResult.addElement(sb.toString());
			sb = null;

			return vectResult;
		}

		public void execute(Connection cx, int pDbType, String pDbNumber, String pDateFormat)
		{
			String strQuery =  null;

			// Generate the query; Oracle with Unicode converts the text values to the national character set
			if(GenerateBase.this.isUnicode && (pDbType==ORACLE))
			{
				// Both query variants must keep the same placeholder order, because one set of
				// bindings below serves both. Positions 1 to 4 are the ID, name, code and type;
				// SitCreID and SitModID are inlined as literals rather than bound; 5 and 6 are the
				// two timestamps; 7 to 17 are the remaining columns. In this variant only the two
				// timestamps are left untranslated.
				strQuery =
		    	"INSERT INTO Site (SitID, SitName, SitCode, SitKosID, SitCreID, SitModID, " +
		    	"SitCrDt, SitUpd, SitAd1, SitAd2, SitAd3, SitZip, SitCity, SitCtrID, " +
		    	"SitPhone, SitFax, SitAreID, SitPicID, SitPicFileName) " +
		    	"VALUES (TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), " +
		    	GenerateBase.formatToSQL(pDbType, pDbNumber + "0000000001", GenerateBase.this.isUnicode) + ", " +
		    	GenerateBase.formatToSQL(pDbType, pDbNumber + "0000000001", GenerateBase.this.isUnicode) + ", " +
		    	"?, " +
		    	"?, " +
		    	"TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), " +
		    	"TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), " +
		    	"TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS))";
			}
			else
			{
				// Same 17 placeholders in the same order as the TRANSLATE variant, so the bindings
				// below fit either query.
				strQuery =
		    	"INSERT INTO Site (SitID, SitName, SitCode, SitKosID, SitCreID, SitModID, " +
		    	"SitCrDt, SitUpd, SitAd1, SitAd2, SitAd3, SitZip, SitCity, SitCtrID, " +
		    	"SitPhone, SitFax, SitAreID, SitPicID, SitPicFileName) " +
		    	"VALUES (?, ?, ?, ?, " +
		    	GenerateBase.formatToSQL(pDbType, pDbNumber + "0000000001", GenerateBase.this.isUnicode) + ", " +
		    	GenerateBase.formatToSQL(pDbType, pDbNumber + "0000000001", GenerateBase.this.isUnicode) + ", " +
		    	"?, " +
		    	"?, " +
		    	"?, ?, ?, ?, " +
		    	"?, ?, ?, ?, " +
		    	"?, ?, ?" +
		    	")";
			}

		    // Try to get a statement stored in memory or prepare one
		    PreparedStatement pstmt = (PreparedStatement)GenerateBase.this.hashStatement.get(strQuery);
		    // The cache key is the full query text, which embeds pDbNumber through the inlined
		    // creator IDs. Each distinct pDbNumber, database type or Unicode setting therefore
		    // prepares and caches its own statement on the first connection used.
		    if (pstmt == null)
		    {
				// Try to prepare statement
				try
				{
				    pstmt = cx.prepareStatement(strQuery);

				    // Put in hastable for later use
				    GenerateBase.this.hashStatement.put(strQuery, pstmt);
				}
				catch(SQLException e)
				{
				    System.err.println("[SQLException on 'Site'] " + e.getMessage());
				    // Prints every chained exception, not only the first one.
				    while((e = e.getNextException())!= null)
				    	System.err.println("    - " + e.getMessage());
				}
		    }

		    String strLng = null;
		    String country = null;
		    String area = null;

			// SQL errors are printed to stderr and not rethrown, so the caller carries on with the
			// next node even if this row was not written.
			try
			{
				// Reset properties
				pstmt.clearParameters();

				// Cache vars
				strLng = GenerateBase.this.getRefID("Kos", "Val", this.sitKosID);
				country = GenerateBase.this.getRefID("Ctr", "Val", this.sitCtrID);
				area = GenerateBase.this.getRefID("Are", "Val", this.sitAreID);

				// Update query
				pstmt.setString(1, pDbNumber + this.sitID);
			    pstmt.setString(2, this.sitName);
			    pstmt.setString(3, this.sitCode);
			    // A reference that getRefID does not resolve is bound as SQL NULL rather than as
			    // the prefix followed by "null".
			    pstmt.setString(4, (strLng == null ? null : pDbNumber + strLng));
			    // Creation and update times come from separate clock reads and may differ
			    // slightly.
			    pstmt.setTimestamp(5, new java.sql.Timestamp(System.currentTimeMillis()));
			    pstmt.setTimestamp(6, new java.sql.Timestamp(System.currentTimeMillis()));
			    pstmt.setString(7, this.sitAd1);
			    pstmt.setString(8, this.sitAd2);
			    pstmt.setString(9, this.sitAd3);
			    pstmt.setString(10, this.sitZip);
			    pstmt.setString(11, this.sitCity);
			    pstmt.setString(12, (country == null ? null : pDbNumber + country));
			    pstmt.setString(13, this.sitPhone);
			    pstmt.setString(14, this.sitFax);
			    pstmt.setString(15, (area == null ? null : pDbNumber + area));
			    // The picture row is inserted before the Site row that refers to it, so keep this
			    // call ahead of executeUpdate.
			    if (this.sitPicID != null)
			    	this.sitPicID.execute(cx, pDbType, pDbNumber, pDateFormat);
			    pstmt.setString(16, (this.sitPicID != null ? pDbNumber + this.sitPicID.getID() : null));
			    pstmt.setString(17, this.sitPicFileName);
				// Execute
				pstmt.executeUpdate();
			}
			catch (SQLException e)
			{
				System.err.println("[SQLException on 'Site'] " + e.getMessage());
				while((e = e.getNextException())!= null)
			    	System.err.println("    - " + e.getMessage());
			}
		}

		/**
		 * The manager attribute is parsed but neither insert writes it; this getter exposes it to
		 * the caller.
		 */
		public String getSitActID()
		{
			return this.sitActID;
		}
	}

	/**
	 * Builds one SyncModel row from its XML element, either as SQL text through getData or through
	 * a cached prepared statement through execute.
	 */
	private class SyncModelNode extends MetaDataTransferBase
	{
		private String symID = null;
		private String symCode = null;
		private String symObjConfig = null;
		private String symTitle = null;
		private String symSyncConfig = null;
		private String symType = null;

		public SyncModelNode(Element pNode)
		{
			super();
			NamedNodeMap attList = pNode.getAttributes();

			// Retrieve attributes
			this.symCode = (attList.getNamedItem("code") == null ? null : attList.getNamedItem("code").getNodeValue());
			this.symTitle = (attList.getNamedItem("title") == null ? null : attList.getNamedItem("title").getNodeValue());
			this.symType = (attList.getNamedItem("type") == null ? null : attList.getNamedItem("type").getNodeValue());
			// The two configuration values come from child element content rather than from
			// attributes.
			this.symSyncConfig = GenerateBase.getNodeContent(pNode, "syncconfig");
			this.symObjConfig = GenerateBase.getNodeContent(pNode, "objconfig");

			// Get an ID for synmodel
			this.symID = GenerateBase.this.getID();
		}

		public String getID()
		{
			return this.symID;
		}

		public Vector getData(int pDbType, String pDbNumber,
							  String pDateFormat)
		{
			Vector vectResult = new Vector();
			StringBuffer sb = new StringBuffer();

			// Generate the query
			sb.append("INSERT INTO SyncModel (SymID, SymCode, SymTitle, SymType, SymSyncConfig, SymObjConfig, SymCreID, SymModID, SymCrDt, SymUpd) VALUES (");
			sb.append(GenerateBase.formatToSQL(pDbType, pDbNumber + this.symID, GenerateBase.this.isUnicode)  + ", ");
			sb.append(GenerateBase.formatToSQL(pDbType, this.symCode, GenerateBase.this.isUnicode)  + ", ");
			sb.append(GenerateBase.formatToSQL(pDbType, this.symTitle, GenerateBase.this.isUnicode)  + ", ");
			sb.append(GenerateBase.formatToSQL(pDbType, pDbNumber + GenerateBase.this.getRefID("Syt", "Val", this.symType), GenerateBase.this.isUnicode)  + ", ");
			sb.append(GenerateBase.formatToSQL(pDbType, this.symSyncConfig, GenerateBase.this.isUnicode)  + ", ");
			sb.append(GenerateBase.formatToSQL(pDbType, this.symObjConfig, GenerateBase.this.isUnicode)  + ", ");
			sb.append(GenerateBase.formatToSQL(pDbType, pDbNumber + "0000000001", GenerateBase.this.isUnicode)  + ", ");
			sb.append(GenerateBase.formatToSQL(pDbType, pDbNumber + "0000000001", GenerateBase.this.isUnicode)  + ", ");
			sb.append(GenerateBase.formatToSQL(pDbType, new Date(), pDateFormat, GenerateBase.this.isUnicode) + ", ");
			sb.append(GenerateBase.formatToSQL(pDbType, new Date(), pDateFormat, GenerateBase.this.isUnicode));
			sb.append(")");

			// Append query
			vectResult.addElement(sb.toString());
			sb = null;

			return vectResult;
		}

		public void execute(Connection cx, int pDbType, String pDbNumber, String pDateFormat)
		{
			// Unlike Site, this query has no TRANSLATE variant, so Unicode mode only affects the
			// inlined creator IDs. The text is rebuilt on each call but matches the cached key
			// whenever pDbNumber and pDbType are unchanged.
			StringBuilder strQuery = new StringBuilder();
			strQuery.append("INSERT INTO SyncModel (");
			strQuery.append("SymID, SymCode, SymTitle, SymType, SymSyncConfig, ");
			strQuery.append("SymObjConfig, SymCreID, SymModID, SymCrDt, SymUpd");
			strQuery.append(") VALUES (?, ?, ?, ?, ?, ?, ");
			strQuery.append(GenerateBase.formatToSQL(pDbType, pDbNumber + "0000000001", GenerateBase.this.isUnicode) + ", ");
			strQuery.append(GenerateBase.formatToSQL(pDbType, pDbNumber + "0000000001", GenerateBase.this.isUnicode) + ", ");
			strQuery.append("?, ?)");

		    // Try to get a statement stored in memory or prepare one
		    PreparedStatement pstmt = (PreparedStatement)GenerateBase.this.hashStatement.get(strQuery.toString());
		    if (pstmt == null)
		    {
				// Try to prepare statement
				try
				{
				    pstmt = cx.prepareStatement(strQuery.toString());

				    // Put in hastable for later use
				    GenerateBase.this.hashStatement.put(strQuery.toString(), pstmt);
				}
				catch(SQLException e)
				{
				    System.err.println("[SQLException on 'SyncModel'] " + e.getMessage());
				    while((e = e.getNextException())!= null)
				    	System.err.println("    - " + e.getMessage());
				}
		    }

			try
			{
				// Reset properties
				pstmt.clearParameters();

				// Cache vars
				String type = GenerateBase.this.getRefID("Syt", "Val", this.symType);

				// Bind order is 1 to 6 for the row values and 7 to 8 for the timestamps, because
				// SymCreID and SymModID sit inline between them.
				int index = 1;

				// Update query
				pstmt.setString(index++, pDbNumber + this.symID);
			    pstmt.setString(index++, this.symCode);
			    pstmt.setString(index++, this.symTitle);
			    pstmt.setString(index++, (type == null ? null : pDbNumber + type));
			    pstmt.setString(index++, this.symSyncConfig);
			    pstmt.setString(index++, this.symObjConfig);
				pstmt.setTimestamp(index++, new java.sql.Timestamp(System.currentTimeMillis()));
				pstmt.setTimestamp(index++, new java.sql.Timestamp(System.currentTimeMillis()));

			    // Execute
				pstmt.executeUpdate();
			}
			catch (SQLException e)
			{
				System.err.println("[SQLException on 'SyncModel'] " + e.getMessage());
				while((e = e.getNextException())!= null)
			    	System.err.println("    - " + e.getMessage());
			}
		}
	}

	/**
	 *
	 * Department objects are used to create and exploit Department entries
	 *
	 */
	private class DepartmentNode {

		private String dptID = null;

		private String dptCode = null;

		private String dptTitle = null;

		private String dptType = null;

		private String dptEnt = null;

		private String dptNotes = null;

		private float dptObjCA = Float.MIN_VALUE;

		private float dptCAPrev = Float.MIN_VALUE;

		private float dptBudgMktObj = Float.MIN_VALUE;

		private float dptBudgMktPrev = Float.MIN_VALUE;

		private float dptPrtGrpe = Float.MIN_VALUE;

		private boolean dptPrtGrpeType = false;

		private float dptPrtGrpePrev = Float.MIN_VALUE;

		private boolean dptPrtGrpePrevType = false;

		/**
		 *
		 * Creator
		 *
		 */
		public DepartmentNode(Element pNode) {
			NamedNodeMap attList = pNode.getAttributes();
			this.dptCode = (attList.getNamedItem("code") == null ? null : attList.getNamedItem("code").getNodeValue());
			this.dptTitle = (attList.getNamedItem("title") == null ? null : attList.getNamedItem("title").getNodeValue());
			this.dptType = (attList.getNamedItem("type") == null ? null : attList.getNamedItem("type").getNodeValue());
			this.dptEnt = (attList.getNamedItem("entity") == null ? null : attList.getNamedItem("entity").getNodeValue());
			this.dptObjCA = (attList.getNamedItem("objca") == null ? Float.MIN_VALUE : Float.parseFloat(attList.getNamedItem("objca").getNodeValue()));
			this.dptCAPrev = (attList.getNamedItem("caprev") == null ? Float.MIN_VALUE : Float.parseFloat(attList.getNamedItem("caprev").getNodeValue()));
			this.dptBudgMktObj = (attList.getNamedItem("budgmktobj") == null ? Float.MIN_VALUE : Float.parseFloat(attList.getNamedItem("budgmktobj").getNodeValue()));
			this.dptBudgMktPrev = (attList.getNamedItem("budgmktprev") == null ? Float.MIN_VALUE : Float.parseFloat(attList.getNamedItem("budgmktprev").getNodeValue()));
			this.dptPrtGrpe = (attList.getNamedItem("prtgrpe") == null ? Float.MIN_VALUE : Float.parseFloat(attList.getNamedItem("prtgrpe").getNodeValue()));
			this.dptPrtGrpePrev = (attList.getNamedItem("prtgrpeprev") == null ? Float.MIN_VALUE : Float.parseFloat(attList.getNamedItem("prtgrpeprev").getNodeValue()));
			this.dptPrtGrpeType = (attList.getNamedItem("prtgrpetype") == null ? false : ("yes".equals(attList.getNamedItem("prtgrpetype").getNodeValue()) || "true".equals(attList.getNamedItem("prtgrpetype").getNodeValue())));
			this.dptPrtGrpePrevType = (attList.getNamedItem("prtgrpeprevtype") == null ? false : ("yes".equals(attList.getNamedItem("prtgrpeprevtype").getNodeValue()) || "true".equals(attList.getNamedItem("prtgrpeprevtype").getNodeValue())));
			this.dptNotes = getNodeContent(pNode.getElementsByTagName("notes").item(0));
			this.dptID = GenerateBase.this.getID();
		}

		/**
		 *
		 * Getter on the Department identifier
		 *
		 */
		public String getID() {
			return (this.dptID);
		}

		/**
		 *
		 * Method used to get the SQL statement to insert Department object into database
		 *
		 * @param   pDbNumber    String, database number prefixed to IDs
		 *
		 */
		public Vector getData(int pDbType, String pDbNumber, String pDateFormat) {
			Vector vectResult = new Vector();
			StringBuffer str = new StringBuffer();
			str.append("INSERT INTO Department (DptID, DptCode, DptTitle, DptType, DptEnt, DptCreID, DptModID, DptCrDt, DptUpd) VALUES (");
			str.append(formatToSQL(pDbType, pDbNumber+dptID, isUnicode)+", ");
			str.append(formatToSQL(pDbType, dptCode, isUnicode)+", ");
			str.append(formatToSQL(pDbType, dptTitle, isUnicode)+", ");
			str.append(formatToSQL(pDbType, pDbNumber+getRefID("Tyd", "Val", dptType), isUnicode)+", ");
			str.append(formatToSQL(pDbType, pDbNumber+getRefID("Ety", "Val", dptEnt), isUnicode)+", ");
			str.append(formatToSQL(pDbType, pDbNumber+"0000000001", isUnicode)+", ");
			str.append(formatToSQL(pDbType, pDbNumber+"0000000001", isUnicode)+", ");
			str.append(formatToSQL(pDbType, new Date(), pDateFormat, isUnicode)+", ");
			str.append(formatToSQL(pDbType, new Date(), pDateFormat, isUnicode));
			str.append(")");
			vectResult.addElement(str.toString());
			str = null;
			return (vectResult);
		}

		/**
		 *
		 * Method used to execute insert of the Department object into database
		 *
		 * @param   cx           Connection, database connection context
		 * @param   pDbNumber    String, database number prefixed to IDs
		 *
		 */
		public void execute(Connection cx, int pDbType, String pDbNumber, String pDateFormat) {
			PreparedStatement pstmt = null;
			SQLException ex = null;
			String strQuery = null;
			// database type 3 takes Oracle's TRANSLATE ... USING NCHAR_CS for unicode text
			if (isUnicode&&pDbType==ORACLE) {
				strQuery = "INSERT INTO Department (DptID, DptCode, DptTitle, DptType, DptEnt, DptObjCA, DptCAPrev, DptBudgMktObj, DptBudgMktPrev, DptPrtGrpe, DptPrtGrpePrev, DptPrtGrpeType, DptPrtGrpePrevType, DptCreID, DptModID, DptCrDt, DptUpd, DptNotes) VALUES (TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), ?, ?, ?, ?, ?, ?, ?, ?, "+formatToSQL(pDbType, pDbNumber+"0000000001", isUnicode)+", "+formatToSQL(pDbType, pDbNumber+"0000000001", isUnicode)+", ?, ?, ?)";
			} else {
				strQuery = "INSERT INTO Department (DptID, DptCode, DptTitle, DptType, DptEnt, DptObjCA, DptCAPrev, DptBudgMktObj, DptBudgMktPrev, DptPrtGrpe, DptPrtGrpePrev, DptPrtGrpeType, DptPrtGrpePrevType, DptCreID, DptModID, DptCrDt, DptUpd, DptNotes) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, "+formatToSQL(pDbType, pDbNumber+"0000000001", isUnicode)+", "+formatToSQL(pDbType, pDbNumber+"0000000001", isUnicode)+", ?, ?, ?)";
			}
			pstmt = ( (hashStatement.get(strQuery) == null) ? null : (PreparedStatement) hashStatement.get(strQuery));
			if (pstmt==null) {
				try {
					pstmt = cx.prepareStatement(strQuery);
					hashStatement.put(strQuery, pstmt);
				} catch (SQLException e) {
					ex = e;
					System.err.println("[SQLException on 'Department'] " + ex.getMessage());
					while ((ex = ex.getNextException()) !=null) {
						System.err.println("    - " + ex.getMessage());
					}
				}
			}
			String strLng = getRefID("Tyd", "Val", this.dptType);
			String strType = getRefID("Ety", "Val", this.dptEnt);
			try {
				pstmt.clearParameters();
				pstmt.setString(1, pDbNumber+this.dptID);
				pstmt.setString(2, this.dptCode);
				pstmt.setString(3, this.dptTitle);
				pstmt.setString(4, strLng==null?null:pDbNumber+strLng);
				pstmt.setString(5, strType==null?null:pDbNumber+strType);
				if (this.dptObjCA!=Float.MIN_VALUE) {
					pstmt.setFloat(6, this.dptObjCA);
				} else {
					pstmt.setNull(6, Types.FLOAT);
				}
				if (this.dptCAPrev!=Float.MIN_VALUE) {
					pstmt.setFloat(7, this.dptCAPrev);
				} else {
					pstmt.setNull(7, Types.FLOAT);
				}
				if (this.dptBudgMktObj!=Float.MIN_VALUE) {
					pstmt.setFloat(8, this.dptBudgMktObj);
				} else {
					pstmt.setNull(8, Types.FLOAT);
				}
				if (this.dptBudgMktPrev!=Float.MIN_VALUE) {
					pstmt.setFloat(9, this.dptBudgMktPrev);
				} else {
					pstmt.setNull(9, Types.FLOAT);
				}
				if (this.dptPrtGrpe!=Float.MIN_VALUE) {
					pstmt.setFloat(10, this.dptPrtGrpe);
				} else {
					pstmt.setNull(10, Types.FLOAT);
				}
				if (this.dptPrtGrpePrev!=Float.MIN_VALUE) {
					pstmt.setFloat(11, this.dptPrtGrpePrev);
				} else {
					pstmt.setNull(11, Types.FLOAT);
				}
				pstmt.setInt(12, (this.dptPrtGrpeType?1:0));
				pstmt.setInt(13, (this.dptPrtGrpePrevType?1:0));
				pstmt.setTimestamp(14, new Timestamp(System.currentTimeMillis()));
				pstmt.setTimestamp(15, new Timestamp(System.currentTimeMillis()));
				pstmt.setString(16, "".equals(this.dptNotes)?null:this.dptNotes);
				pstmt.executeUpdate();
			} catch (SQLException e) {
				ex = e;
				System.err.println("[SQLException on 'Department'] " + ex.getMessage());
				while ((ex = ex.getNextException()) !=null) {
					System.err.println("    - " + ex.getMessage());
				}
			}
		}

	}

	/**
	 *
	 * MultivalNode objects are used to create and exploit Multival entries
	 *
	 */
	private class MultivalNode {

		private final int MVA_TYPE_NONE = -1;

		private final int MVA_TYPE_TEXT = 0;

		private final int MVA_TYPE_INTEGER = 1;

		private final int MVA_TYPE_DATETIME = 2;

		private String name = null;

		private String mvaID = null;

		private String mvaColID = null;

		private String mvaText = null;

		private Date mvaDateTime = null;

		/**
		 *
		 * Used to write myself to a String
		 *
		 */
		public String toString() {
			return (this.mvaText);
		}

		private int mvaInteger = Integer.MIN_VALUE;

		private int mvaType = MVA_TYPE_NONE;

		/**
		 *
		 * Creator of a text entry
		 *
		 */
		public MultivalNode(String pName, String pMvaColID, String pMvaText) {
			this.mvaType = MVA_TYPE_TEXT;
			this.name = pName;
			this.mvaID = getID();
			this.mvaColID = pMvaColID;
			this.mvaText = pMvaText;
		}

		/**
		 *
		 * Creator of an integer entry
		 *
		 */
		public MultivalNode(String pName, String pMvaColID, int pMvaInteger) {
			this.mvaType = MVA_TYPE_INTEGER;
			this.name = pName;
			this.mvaID = getID();
			this.mvaColID = pMvaColID;
			this.mvaInteger = pMvaInteger;
		}

		/**
		 *
		 * Creator of a date time entry
		 *
		 */
		public MultivalNode(String pName, String pMvaColID, Date pMvaDateTime) {
			this.mvaType = MVA_TYPE_DATETIME;
			this.name = pName;
			this.mvaID = getID();
			this.mvaColID = pMvaColID;
			this.mvaDateTime = pMvaDateTime;
		}

		/**
		 * Getter
		 */
		public String getMvaText() {
			return this.mvaText;
		}

		/**
		 *
		 * Method used to get the SQL statement to insert Multival object into database
		 *
		 * @param   pDbNumber    String, database number prefixed to IDs
		 * @param   pIdx         int, position of the entry
		 *
		 */
		public Vector getData(int pDbType, String pDbNumber, String pDateFormat, int pIdx) {
			Vector vectResult = new Vector();
			StringBuffer str = new StringBuffer();
			switch (this.mvaType) {
				case MVA_TYPE_TEXT:
					str.append("INSERT INTO "+this.name+" (MvaID, MvaColID, MvaText, MvaPosition) VALUES (");
					str.append(formatToSQL(pDbType, pDbNumber+this.mvaID, isUnicode)+", ");
					str.append(formatToSQL(pDbType, pDbNumber+this.mvaColID, isUnicode)+", ");
					str.append(formatToSQL(pDbType, pDbNumber+this.mvaText, isUnicode)+", ");
					str.append(pIdx);
					str.append(")");
					break;
				case MVA_TYPE_INTEGER:
					str.append("INSERT INTO "+this.name+" (MvaID, MvaColID, MvaInteger, MvaPosition) VALUES (");
					str.append(formatToSQL(pDbType, pDbNumber+this.mvaID, isUnicode)+", ");
					str.append(formatToSQL(pDbType, pDbNumber+this.mvaColID, isUnicode)+", ");
					str.append((this.mvaInteger==Integer.MIN_VALUE?"NULL":Integer.toString(this.mvaInteger))+", ");
					str.append(pIdx);
					str.append(")");
					break;
				case MVA_TYPE_DATETIME:
					str.append("INSERT INTO "+this.name+" (MvaID, MvaColID, MvaDateTime, MvaPosition) VALUES (");
					str.append(formatToSQL(pDbType, pDbNumber+this.mvaID, isUnicode)+", ");
					str.append(formatToSQL(pDbType, pDbNumber+this.mvaColID, isUnicode)+", ");
					str.append(formatToSQL(pDbType, this.mvaDateTime, isUnicode)+", ");
					str.append(pIdx);
					str.append(")");
					System.out.println("Final date sql: " + str.toString());
					break;
			}
			vectResult.addElement(str.toString());
			str = null;
			return (vectResult);
		}

		/**
		 *
		 * Method used to execute insert of the Multival object into database
		 *
		 * @param   cx           Connection, database connection context
		 * @param   pDbNumber    String, database number prefixed to IDs
		 * @param   pIdx         int, position of the entry
		 *
		 */
		public void execute(Connection cx, int pDbType, String pDbNumber, String pDateFormat, int pIdx) {
			execute(cx, pDbType, pDbNumber, pDateFormat, pIdx, true);
		}

		/**
		 *
		 * Method used to execute insert of the Multival object into database
		 *
		 * @param   cx           Connection, database connection context
		 * @param   pDbNumber    String, database number prefixed to IDs
		 * @param   pIdx         int, position of the entry
		 *
		 */
		public void execute(Connection cx, int pDbType, String pDbNumber, String pDateFormat, int pIdx, boolean isID) {
			switch (this.mvaType) {
				case MVA_TYPE_TEXT:
					executeText(cx, pDbType, pDbNumber, pDateFormat, pIdx, isID);
					break;
				case MVA_TYPE_INTEGER:
					executeInteger(cx, pDbType, pDbNumber, pDateFormat, pIdx);
					break;
				case MVA_TYPE_DATETIME:
					executeDateTime(cx, pDbType, pDbNumber, pDateFormat, pIdx);
					break;
			}
		}

		/**
		 *
		 * Method used to execute insert of the Multival object in text format into database
		 *
		 * @param   cx           Connection, database connection context
		 * @param   pDbNumber    String, database number prefixed to IDs
		 * @param   pIdx         int, position of the entry
		 *
		 */
		public void executeText(Connection cx, int pDbType, String pDbNumber, String pDateFormat, int pIdx, boolean isID) {
			PreparedStatement pstmt = null;
			SQLException ex = null;
			String strQuery = null;
			if (isUnicode&&pDbType==ORACLE) {
				strQuery = "INSERT INTO "+this.name+" (MvaID, MvaColID, MvaText, MvaPosition) VALUES (TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), ?)";
			} else {
				strQuery = "INSERT INTO "+this.name+" (MvaID, MvaColID, MvaText, MvaPosition) VALUES (?, ?, ?, ?)";
			}
			pstmt = ( (hashStatement.get(strQuery)==null)?null:(PreparedStatement) hashStatement.get(strQuery));
			if (pstmt==null) {
				try {
					pstmt = cx.prepareStatement(strQuery);
					hashStatement.put(strQuery, pstmt);
				} catch (SQLException e) {
					ex = e;
					System.err.println("executeText1() - Query: " + strQuery);
					System.err.println("[SQLException on '"+this.name+"'] " + ex.getMessage());
					while ((ex = ex.getNextException()) !=null) {
						System.err.println("    - " + ex.getMessage());
					}
				}
			}
			try {
				pstmt.clearParameters();
				pstmt.setString(1, pDbNumber+this.mvaID);
				pstmt.setString(2, pDbNumber+this.mvaColID);
				/*
				 * The text is prefixed with the database number when it holds an ID.
				 */
				if (isID) {
					pstmt.setString(3, pDbNumber + this.mvaText);
				} else {
					pstmt.setString(3, "" + mvaText);
				}
				pstmt.setInt(4, pIdx);
				pstmt.executeUpdate();
			} catch (SQLException e) {
				ex = e;
				System.err.println("executeText2() - Query: " + strQuery);
				System.err.println("[SQLException on '"+this.name+"'] " + ex.getMessage());
				while ((ex = ex.getNextException()) !=null) {
					System.err.println("    - " + ex.getMessage());
				}
			}
		}

		/**
		 *
		 * Method used to execute insert of the Multival object in date time format into database
		 *
		 * @param   cx           Connection, database connection context
		 * @param   pDbNumber    String, database number prefixed to IDs
		 * @param   pIdx         int, position of the entry
		 *
		 */
		public void executeDateTime(Connection cx, int pDbType, String pDbNumber, String pDateFormat, int pIdx) {
			PreparedStatement pstmt = null;
			SQLException ex = null;
			String strQuery = null;
			if (isUnicode&&pDbType==ORACLE) {
				strQuery = "INSERT INTO "+this.name+" (MvaID, MvaColID, MvaDateTime, MvaPosition) VALUES (TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), ?, ?)";
			} else {
				strQuery = "INSERT INTO "+this.name+" (MvaID, MvaColID, MvaDateTime, MvaPosition) VALUES (?, ?, ?, ?)";
			}
			pstmt = ( (hashStatement.get(strQuery)==null)?null:(PreparedStatement) hashStatement.get(strQuery));
			if (pstmt==null) {
				try {
					pstmt = cx.prepareStatement(strQuery);
					hashStatement.put(strQuery, pstmt);
				} catch (SQLException e) {
					ex = e;
					System.err.println("executeDateTime1() - Query: " + strQuery);
					System.err.println("[SQLException on '"+this.name+"'] " + ex.getMessage());
					while ((ex = ex.getNextException()) !=null) {
						System.err.println("    - " + ex.getMessage());
					}
				}
			}
			try {
				pstmt.clearParameters();
				pstmt.setString(1, pDbNumber+this.mvaID);
				pstmt.setString(2, pDbNumber+this.mvaColID);
				pstmt.setDate(3, new java.sql.Date(this.mvaDateTime.getTime()));
				pstmt.setInt(4, pIdx);
				pstmt.executeUpdate();
			} catch (SQLException e) {
				ex = e;
				System.err.println("executeDateTime2() - Query: " + strQuery);
				System.err.println("[SQLException on '"+this.name+"'] " + ex.getMessage());
				while ((ex = ex.getNextException()) !=null) {
					System.err.println("    - " + ex.getMessage());
				}
			}
		}

		/**
		 *
		 * Method used to execute insert of the Multival object in integer format into database
		 *
		 * @param   cx           Connection, database connection context
		 * @param   pDbNumber    String, database number prefixed to IDs
		 * @param   pIdx         int, position of the entry
		 *
		 */
		public void executeInteger(Connection cx, int pDbType, String pDbNumber, String pDateFormat, int pIdx) {
			PreparedStatement pstmt = null;
			SQLException ex = null;
			String strQuery = null;
			if (isUnicode&&pDbType==ORACLE) {
				strQuery = "INSERT INTO "+this.name+" (MvaID, MvaColID, MvaInteger, MvaPosition) VALUES (TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), ?, ?)";
			} else {
				strQuery = "INSERT INTO "+this.name+" (MvaID, MvaColID, MvaInteger, MvaPosition) VALUES (?, ?, ?, ?)";
			}
			pstmt = ( (hashStatement.get(strQuery)==null)?null:(PreparedStatement) hashStatement.get(strQuery));
			if (pstmt==null) {
				try {
					pstmt = cx.prepareStatement(strQuery);
					hashStatement.put(strQuery, pstmt);
				} catch (SQLException e) {
					ex = e;
					System.err.println("[SQLException] " + ex.getMessage());
					while ((ex = ex.getNextException()) !=null) {
						System.err.println("    - " + ex.getMessage());
					}
				}
			}
			try {
				pstmt.clearParameters();
				pstmt.setString(1, pDbNumber+this.mvaID);
				pstmt.setString(2, pDbNumber+this.mvaColID);
				if (this.mvaInteger==Integer.MIN_VALUE) {
					pstmt.setNull(3, Types.INTEGER);
				} else {
					pstmt.setInt(3, this.mvaInteger);
				}
				pstmt.setInt(4, pIdx);
				pstmt.executeUpdate();
			} catch (SQLException e) {
				ex = e;
				System.err.println("[SQLException on 'Multival'] " + ex.getMessage());
				while ((ex = ex.getNextException()) !=null) {
					System.err.println("    - " + ex.getMessage());
				}
			}
		}

	}

	/**
	 * Actor built from plain arguments. Languages and roles are resolved to reference ids at
	 * construction, so later changes to the reference data do not reach an existing node.
	 */
	private class ActorNodeSys extends Object {
		private String actID = null;
		private String actName = null;
		private String actCode = null;
		private Vector actLngID = null;
		private Vector actRoles = null;
		private String actLogin = null;
		private String actPwd = null;
		private String actCtrID = null;
		private String actLngPrinc = null;

		/**
		 * A new id comes from the enclosing GenerateBase. Null or empty pActLng and pActRoles give
		 * empty vectors, never null.
		 */
		public ActorNodeSys(String pActName, String pActCode, String[] pActLng, String[] pActRoles, String pActLogin, String pActPwd) {
			this.actID=GenerateBase.this.getID();
			this.actName=pActName;
			this.actCode=pActCode;
			this.actLogin=pActLogin;
			if (pActPwd != null) {
				// If encryption throws, actPwd stays null and the actor is stored without a
				// password.
				try { this.actPwd=Utils.encrypt(pActPwd); } catch (Exception ex) {}
			}
			this.actLngID=new Vector();
			// Each language value is resolved through getRefID. Values with no match are skipped,
			// so actLngID can be shorter than pActLng, and the index later passed to MultivalNode
			// counts only the kept entries.
			if ( (pActLng != null) && (pActLng.length > 0)) for (int i=0; i<pActLng.length; i++) {
				String strID = null;
				if ((strID=getRefID("Lng", "Val",pActLng[i]))!=null) this.actLngID.addElement(new MultivalNode("MvaActLngID",actID, strID));
			}
			this.actRoles=new Vector();
			if ( (pActRoles != null) && (pActRoles.length > 0)) for (int i=0; i<pActRoles.length; i++) {
				String strID = null;
				if ((strID=getRefID("Rol", "Val",pActRoles[i]))!=null) this.actRoles.addElement(new MultivalNode("MvaActRoles",actID, strID));
			}
		}

		public ActorNodeSys(String pID, String pActName, String pActCode, String[] pActLng, String[] pActRoles, String pActLogin, String pActPwd) {
			// A null pID falls back to a freshly generated id, as in the other constructor.
			this.actID=(pID == null) ? GenerateBase.this.getID() : pID;
			this.actName=pActName;
			this.actCode=pActCode;
			this.actLogin=pActLogin;
			if (pActPwd != null) {
				try { this.actPwd=Utils.encrypt(pActPwd); } catch (Exception ex) {}
			}
			this.actLngID=new Vector();
			if ( (pActLng != null) && (pActLng.length > 0)) for (int i=0; i<pActLng.length; i++) {
				String strID = null;
				if ((strID=getRefID("Lng", "Val",pActLng[i]))!=null) this.actLngID.addElement(new MultivalNode("MvaActLngID",actID, strID));
			}
			this.actRoles=new Vector();
			if ( (pActRoles != null) && (pActRoles.length > 0)) for (int i=0; i<pActRoles.length; i++) {
				String strID = null;
				if ((strID=getRefID("Rol", "Val",pActRoles[i]))!=null) this.actRoles.addElement(new MultivalNode("MvaActRoles",actID, strID));
			}
		}

		public String getID() {
			return this.actID;
		}

		/**
		 * Returns SQL strings rather than running them. The Actor insert comes first, then one or
		 * more statements per language, then per role, each numbered from 0 within its own list.
		 */
		public java.util.Vector getData(int pDbType, String pDbNumber, String pDateFormat) {
			Vector vectResult = new Vector();
			String strLng = null;
			StringBuffer str = new StringBuffer();
			// INSERT of Actor
			str.append("INSERT INTO Actor (ActID, ActName, ActCode, ActLogin, ActPwd, ActCreID, ActModID, ActCrDt, ActUpd) VALUES (");
			// Only the SQL text carries the pDbNumber prefix on ActID, for example "07" + "123"
			// gives "07123". The multivalue nodes receive the bare actID plus pDbNumber
			// separately.
			str.append(formatToSQL(pDbType,pDbNumber+actID, isUnicode)+", ");
			str.append(formatToSQL(pDbType,actName, isUnicode)+", ");
			str.append(formatToSQL(pDbType,actCode, isUnicode)+", ");
			str.append(formatToSQL(pDbType,actLogin, isUnicode)+", ");
			str.append(formatToSQL(pDbType,actPwd, isUnicode)+", ");
			// Creator and modifier are the same fixed suffix behind pDbNumber.
			str.append(formatToSQL(pDbType,pDbNumber+"0000000001", isUnicode)+", ");
			str.append(formatToSQL(pDbType,pDbNumber+"0000000001", isUnicode)+", ");
			// Dates are rendered as literals in pDateFormat. execute() binds Timestamps instead.
			str.append(formatToSQL(pDbType, new java.util.Date(), pDateFormat, isUnicode)+", ");
			str.append(formatToSQL(pDbType, new java.util.Date(), pDateFormat, isUnicode));
			str.append(")");
			vectResult.addElement(str.toString());
			str = null;
			// INSERT of ActLngID values
			for (int i=0; i<this.actLngID.size(); i++) vectResult.addAll(((MultivalNode)this.actLngID.elementAt(i)).getData(pDbType,pDbNumber,pDateFormat, i));
			// INSERT of ActRoles values
			for (int i=0; i<this.actRoles.size(); i++) vectResult.addAll(((MultivalNode)this.actRoles.elementAt(i)).getData(pDbType,pDbNumber,pDateFormat, i));
			// Return result
			return vectResult;
		}

		/**
		 * Inserts the actor through a cached PreparedStatement, then its language and role rows,
		 * in that order.
		 */
		public void execute(Connection cx, int pDbType, String pDbNumber, String pDateFormat) {
			PreparedStatement pstmt = null;
			String strQuery;
			// With isUnicode on db type 3, every bound string goes through TRANSLATE ... USING
			// NCHAR_CS to reach the national character set. The two timestamp markers stay plain.
			if ((isUnicode) && (pDbType == ORACLE) ) {
				strQuery = "INSERT INTO Actor (ActID, ActName, ActCode, ActLogin, ActPwd, ActCreID, ActModID, ActCrDt, ActUpd) VALUES (TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), "+formatToSQL(pDbType,pDbNumber+"0000000001", isUnicode)+", "+formatToSQL(pDbType,pDbNumber+"0000000001", isUnicode)+", ?, ?"+")";
			}
			else {
				strQuery = "INSERT INTO Actor (ActID, ActName, ActCode, ActLogin, ActPwd, ActCreID, ActModID, ActCrDt, ActUpd) VALUES (?, ?, ?, ?, ?, "+formatToSQL(pDbType,pDbNumber+"0000000001", isUnicode)+", "+formatToSQL(pDbType,pDbNumber+"0000000001", isUnicode)+", ?, ?"+")";
			}
			// Statements are cached by full query text only. pDbNumber and the unicode choice are
			// part of that text, so each combination gets its own statement, whichever Connection
			// is passed later.
			pstmt = (PreparedStatement)hashStatement.get(strQuery);
			if (pstmt == null) {
				try {
					pstmt=cx.prepareStatement(strQuery);
					hashStatement.put(strQuery, pstmt);
				} catch (SQLException ex) {
					System.err.println("[SQLException on 'Actor'] "+ex.getMessage()+ " query:"+strQuery);
					while ((ex = ex.getNextException ()) != null) System.err.println("    - "+ex.getMessage());
				}
			}
			// A failed Actor insert is only logged. The language and role rows below are still
			// executed.
			try {
				pstmt.clearParameters();
				pstmt.setString(1, pDbNumber+actID);
				pstmt.setString(2, actName);
				pstmt.setString(3, actCode);
				pstmt.setString(4, actLogin);
				pstmt.setString(5, actPwd);
				// Parameters 6 and 7 are the two dates, because ActCreID and ActModID are written
				// into the query text rather than bound. The two timestamps come from separate
				// clock reads and can differ by a millisecond.
				pstmt.setTimestamp(6, new java.sql.Timestamp(System.currentTimeMillis()));
				pstmt.setTimestamp(7, new java.sql.Timestamp(System.currentTimeMillis()));
				pstmt.executeUpdate();
			} catch (SQLException ex) {
				System.err.println("[SQLException on 'Actor'] "+ex.getMessage()+ " query:"+strQuery);
				while ((ex = ex.getNextException ()) != null) System.err.println("    - "+ex.getMessage());
			}
			// INSERT of ActLngID values
			if (this.actLngID != null) for (int i=0; i<this.actLngID.size(); i++) ((MultivalNode)this.actLngID.elementAt(i)).execute(cx, pDbType,pDbNumber,pDateFormat,i);
			// INSERT of ActRoles values
			if (this.actRoles != null) for (int i=0; i<this.actRoles.size(); i++) ((MultivalNode)this.actRoles.elementAt(i)).execute(cx, pDbType,pDbNumber,pDateFormat,i);
		}

		/**
		 * Same as execute() but also fills ActCtrID and ActLngPrinc, looked up from fixed values.
		 * It prints the lookup results to standard output.
		 */
		public void executeAdm(Connection cx, int pDbType, String pDbNumber, String pDateFormat) {
			PreparedStatement pstmt = null;
			String strQuery;
			if ( (isUnicode) && (pDbType == ORACLE) ) {
				strQuery = "INSERT INTO Actor (ActID, ActName, ActCode, ActLogin, ActPwd, ActCtrID, ActLngPrinc, ActCreID, ActModID, ActCrDt, ActUpd) VALUES (TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), "+formatToSQL(pDbType,pDbNumber+"0000000001", isUnicode)+", "+formatToSQL(pDbType,pDbNumber+"0000000001", isUnicode)+", ?, ?"+")";
			}
			else {
				strQuery = "INSERT INTO Actor (ActID, ActName, ActCode, ActLogin, ActPwd, ActCtrID, ActLngPrinc, ActCreID, ActModID, ActCrDt, ActUpd) VALUES (?, ?, ?, ?, ?, ?, ?, "+formatToSQL(pDbType,pDbNumber+"0000000001", isUnicode)+", "+formatToSQL(pDbType,pDbNumber+"0000000001", isUnicode)+", ?, ?"+")";
			}
			pstmt = (PreparedStatement)hashStatement.get(strQuery);
			if (pstmt == null) {
				try {
					pstmt=cx.prepareStatement(strQuery);
					hashStatement.put(strQuery, pstmt);
				} catch (SQLException ex) {
					System.err.println("[SQLException on 'Actor'] "+ex.getMessage()+ " query:"+strQuery);
					while ((ex = ex.getNextException ()) != null) System.err.println("    - "+ex.getMessage());
				}
			}
			// Both fields are overwritten with fixed values on every call, whatever was set
			// before.
			this.actCtrID="FR";
			this.actLngPrinc="fr_FR";
			// Country is matched on "Val" in "Ctr", while main language is matched on "Te2" in
			// "Lna".
			String strCtr = getRefID("Ctr","Val",this.actCtrID);
			String strLnp = getRefID("Lna","Te2",this.actLngPrinc);
			System.out.println();
			System.out.println("Country id: "+strCtr+" val: "+this.actCtrID);
			System.out.println("Langue id: "+strLnp+" val: "+this.actLngPrinc);
			try {
				pstmt.clearParameters();
				pstmt.setString(1, pDbNumber+actID);
				pstmt.setString(2, actName);
				pstmt.setString(3, actCode);
				pstmt.setString(4, actLogin);
				pstmt.setString(5, actPwd);
				// A failed lookup binds SQL NULL rather than pDbNumber followed by "null". A found
				// id gets the same pDbNumber prefix as ActID.
				pstmt.setString(6, (strCtr == null) ? null : pDbNumber+strCtr);
				pstmt.setString(7, (strLnp == null) ? null : pDbNumber+strLnp);
				// Here the dates are parameters 8 and 9, since country and main language take 6
				// and 7.
				pstmt.setTimestamp(8, new java.sql.Timestamp(System.currentTimeMillis()));
				pstmt.setTimestamp(9, new java.sql.Timestamp(System.currentTimeMillis()));
				pstmt.executeUpdate();
			} catch (SQLException ex) {
				System.err.println("[SQLException on 'Actor'] "+ex.getMessage()+ " query:"+strQuery);
				while ((ex = ex.getNextException ()) != null) System.err.println("    - "+ex.getMessage());
			}
			// INSERT of ActLngID values
			if (this.actLngID != null) for (int i=0; i<this.actLngID.size(); i++) ((MultivalNode)this.actLngID.elementAt(i)).execute(cx, pDbType,pDbNumber,pDateFormat,i);
			// INSERT of ActRoles values
			if (this.actRoles != null) for (int i=0; i<this.actRoles.size(); i++) ((MultivalNode)this.actRoles.elementAt(i)).execute(cx, pDbType,pDbNumber,pDateFormat,i);
		}


	}

	/**
	 * Actor read from an XML element's attributes. Each missing attribute leaves its field null,
	 * or an empty vector for list attributes.
	 */
	private class ActorNode extends Object {
		private String actID = null;
		private String actName = null;
		private String actCode = null;
		private Vector actLngID = null;
		private Vector actRoles = null;
		private String actLogin = null;
		private String actPwd = null;
		private String actCivID = null;
		private String actFstName = null;
		private String actFunction = null;
		private String actPhone = null;
		private String actMobile = null;
		private String actFax = null;
		private String actMail = null;
		private String actStaID = null;
		private String actSitID = null;
		private String actAdeID = null;
		private String actNumEmployee = null;
		private Vector actSector = null;
		private Vector actCpoID = null;
		private Vector actNcoID = null;
		private AttachmentNode actPicID  = null;
		private boolean actEnd = false;
		private Integer actAim = null;
		private String actPinWap = null;
		private String actManager = null;
		private String actBackup = null;
		private String actAssistant = null;
		private String actDecisionProfile = null;
		private boolean actDecProfAdm  = false;
		private String actAd1 = null;
		private String actAd2 = null;
		private String actAd3 = null;
		private String actZip = null;
		private String actCity = null;
		private String actCtrID = null;
		private String actCotID = null;
		private String actDashID = null;
		private String actLastSyncDate = null;
		private String actNotes = null;
		private String actSyncType = null;
		private String actSyncModel = null;
		private String actLngPrinc = null;
		private Double  actCoeffPondComCost = null;
		private String actDeptID = null;
		private String actTzoID = null;
		private Vector vectRole = null;
		private Vector vectlng = null;
		private Vector vectSector = null;
		private Vector vectCpoID = null;
		private Vector vectNcoID = null;
		private Vector<String> vectSyncOptions = null;
		private Vector<String> vectPermLics = null;
		private Vector<String> vectFloatLics = null;

		/**
		 * Attribute names are matched exactly, including the mixed case of "ActEnd", "ActAd1" to
		 * "ActAd3" and "departmentID".
		 */
		public ActorNode(org.w3c.dom.Element pNode) {
			this.actID=GenerateBase.this.getID();
			org.w3c.dom.NamedNodeMap attList = pNode.getAttributes();
			this.actCivID=(attList.getNamedItem("civility")==null) ? null : attList.getNamedItem("civility").getNodeValue();
			this.actLogin=(attList.getNamedItem("login")==null) ? null : attList.getNamedItem("login").getNodeValue();
			this.actFstName=(attList.getNamedItem("fstname")==null) ? null : attList.getNamedItem("fstname").getNodeValue();
			this.actName=(attList.getNamedItem("name")==null) ? null : attList.getNamedItem("name").getNodeValue();
			this.actPwd=(attList.getNamedItem("pwd")==null) ? null : attList.getNamedItem("pwd").getNodeValue();
			this.actCode=(attList.getNamedItem("code")==null) ?null : attList.getNamedItem("code").getNodeValue();
			this.actFunction=(attList.getNamedItem("function")==null) ? null : attList.getNamedItem("function").getNodeValue();
			this.actPhone=(attList.getNamedItem("phone")==null) ? null : attList.getNamedItem("phone").getNodeValue();
			this.actMobile=(attList.getNamedItem("mobile")==null) ? null : attList.getNamedItem("mobile").getNodeValue();
			this.actFax=(attList.getNamedItem("fax")==null) ? null : attList.getNamedItem("fax").getNodeValue();
			this.actMail=(attList.getNamedItem("mail")==null) ? null : attList.getNamedItem("mail").getNodeValue();
			this.actStaID=(attList.getNamedItem("status")==null) ? null : attList.getNamedItem("status").getNodeValue();
			this.actSitID=(attList.getNamedItem("site")==null) ? null : attList.getNamedItem("site").getNodeValue();
			// "department" fills actAdeID while "departmentID" fills actDeptID, so these are two
			// separate fields.
			this.actAdeID=(attList.getNamedItem("department")==null) ? null : attList.getNamedItem("department").getNodeValue();
			this.actNumEmployee=(attList.getNamedItem("numemployee")==null) ? null : attList.getNamedItem("numemployee").getNodeValue();
			this.actDeptID=(attList.getNamedItem("departmentID")==null) ? null : attList.getNamedItem("departmentID").getNodeValue();
			// List attributes are split on "|". An absent attribute gives an empty Vector rather
			// than null.
			this.actSector=(attList.getNamedItem("sector")==null) ? new Vector() : Utils.explodeList(attList.getNamedItem("sector").getNodeValue(),"|");
			if (attList.getNamedItem("aim")!=null) {
				// A non-numeric aim is ignored and actAim stays null. coeffpondcomcost below
				// follows the same rule.
				try { this.actAim=Integer.parseInt(attList.getNamedItem("aim").getNodeValue()); } catch (Exception ex) {}
			}
			this.actPinWap=(attList.getNamedItem("pinwap")==null) ? null : attList.getNamedItem("pinwap").getNodeValue();
			this.actManager=(attList.getNamedItem("manager")==null) ? null : attList.getNamedItem("manager").getNodeValue();
			this.actBackup=(attList.getNamedItem("backup")==null) ? null : attList.getNamedItem("backup").getNodeValue();
			this.actAssistant=(attList.getNamedItem("assistant")==null) ? null : attList.getNamedItem("assistant").getNodeValue();
			// actDecisionProfile is read from the "decisionprofadm" attribute.
			this.actDecisionProfile=(attList.getNamedItem("decisionprofadm")==null) ? null : attList.getNamedItem("decisionprofadm").getNodeValue();
			// Only "yes" or "true", in any case, set actEnd. Any other value, including "1",
			// leaves it false.
			this.actEnd=(attList.getNamedItem("ActEnd")==null) ? false : ("yes".equalsIgnoreCase(attList.getNamedItem("ActEnd").getNodeValue()) || "true".equalsIgnoreCase(attList.getNamedItem("ActEnd").getNodeValue()));
			this.actAd1=(attList.getNamedItem("ActAd1")==null) ? null : attList.getNamedItem("ActAd1").getNodeValue();
			this.actAd2=(attList.getNamedItem("ActAd2")==null) ? null : attList.getNamedItem("ActAd2").getNodeValue();
			this.actAd3=(attList.getNamedItem("ActAd3")==null) ? null : attList.getNamedItem("ActAd3").getNodeValue();
			this.actZip=(attList.getNamedItem("zip")==null) ? null : attList.getNamedItem("zip").getNodeValue();
			this.actCity=(attList.getNamedItem("city")==null) ? null : attList.getNamedItem("city").getNodeValue();
			this.actCtrID=(attList.getNamedItem("country")==null) ? null : attList.getNamedItem("country").getNodeValue();
			this.actCotID=(attList.getNamedItem("conveytype")==null) ? null : attList.getNamedItem("conveytype").getNodeValue();
			this.actDashID=(attList.getNamedItem("dashboard")==null) ? null : attList.getNamedItem("dashboard").getNodeValue();
			this.actLastSyncDate=(attList.getNamedItem("lastsyncdate")==null) ? null : attList.getNamedItem("lastsyncdate").getNodeValue();
			this.actSyncType=(attList.getNamedItem("synctype")==null) ? null : attList.getNamedItem("synctype").getNodeValue();
			this.actSyncModel=(attList.getNamedItem("syncmodel")==null) ? null : attList.getNamedItem("syncmodel").getNodeValue();
			this.actLngPrinc=(attList.getNamedItem("mainlanguage")==null) ? null : attList.getNamedItem("mainlanguage").getNodeValue();
			this.actTzoID=(attList.getNamedItem("timezone")==null) ? null : attList.getNamedItem("timezone").getNodeValue();
			if (attList.getNamedItem("coeffpondcomcost")!=null) {
				String str = null;
				try {
					str = attList.getNamedItem("coeffpondcomcost").getNodeValue();
					this.actCoeffPondComCost=Double.parseDouble(str);
				} catch (Exception ex) {}
 			}
			org.w3c.dom.NodeList nodes = pNode.getChildNodes();
			org.w3c.dom.Node node = null;
			if (nodes != null) {
				for (int i=0; i<nodes.getLength(); i++) {
					node = nodes.item(i);
					if (node.getNodeType() == org.w3c.dom.Node.ELEMENT_NODE) {
						// Only direct child elements are scanned. If several "pic" elements exist,
						// the last one wins.
						if ("pic".equalsIgnoreCase(node.getNodeName())) this.actPicID=new AttachmentNode((org.w3c.dom.Element)node);
					}
				}
			}
			nodes = null;
			// Roles, languages and skills stay as raw strings here. Unlike ActorNodeSys, nothing
			// is looked up at construction.
			this.vectRole = (attList.getNamedItem("roles")==null) ? new Vector() : Utils.explodeList(attList.getNamedItem("roles").getNodeValue(), "|");
			this.vectlng = (attList.getNamedItem("languages")==null) ? new Vector() : Utils.explodeList(attList.getNamedItem("languages").getNodeValue(), "|");
			this.vectCpoID = (attList.getNamedItem("skills")==null) ? new Vector() : Utils.explodeList(attList.getNamedItem("skills").getNodeValue(), "|");
			this.vectNcoID = (attList.getNamedItem("skillslevel")==null) ? new Vector() : Utils.explodeList(attList.getNamedItem("skillslevel").getNodeValue(), "|");
			this.vectSyncOptions = (attList.getNamedItem("syncoptions")==null) ? new Vector() : Utils.explodeList(attList.getNamedItem("syncoptions").getNodeValue(), "|");
			this.vectPermLics = (attList.getNamedItem("permlics")==null) ? new Vector() : Utils.explodeList(attList.getNamedItem("permlics").getNodeValue(), "|");
			this.vectFloatLics = (attList.getNamedItem("floatlics")==null) ? new Vector() : Utils.explodeList(attList.getNamedItem("floatlics").getNodeValue(), "|");
		}

		public String getID() {
			return this.actID;
		}
        
        /** *************************************************************************************** */

        /**
         *
         * Retourne les requetes SQL d'insertion du noeud "Acteur".
         *
         */
        public Vector getData(int pDbType, String pDbNumber, String pDateFormat) {

            // Short insert with only ID, name, code, login, password and audit columns, with all
            // values written into the SQL text; actLngID and actRoles must be non-null here.
            Vector vectResult = new Vector();
            String strLng = null;

            StringBuffer sql = new StringBuffer();
            sql.append("INSERT INTO Actor (ActID, ActName, ActCode, ActLogin, ActPwd, ActCreID, ActModID, ActCrDt, ActUpd) VALUES (");
            sql.append(formatToSQL(pDbType, pDbNumber+actID, isUnicode) + ", ");
            sql.append(formatToSQL(pDbType, actName, isUnicode) + ", ");
            sql.append(formatToSQL(pDbType, actCode, isUnicode) + ", ");
            sql.append(formatToSQL(pDbType, actLogin, isUnicode) + ", ");
            sql.append(formatToSQL(pDbType, actPwd, isUnicode) + ", ");
            // Creator and modifier IDs are the database number plus a fixed suffix; they are
            // written into the SQL text, not bound, so they also change the cache key.
            sql.append(formatToSQL(pDbType, pDbNumber+"0000000001", isUnicode) + ", ");
            sql.append(formatToSQL(pDbType, pDbNumber+"0000000001", isUnicode) + ", ");
            sql.append(formatToSQL(pDbType, new Date(), pDateFormat, isUnicode) + ", ");
            sql.append(formatToSQL(pDbType, new Date(), pDateFormat, isUnicode));
            sql.append(")");
            vectResult.addElement(sql.toString());
            sql = null;

            for (int i=0; i<actLngID.size(); i++) {
                vectResult.addAll( ((MultivalNode) actLngID.elementAt(i)).getData(pDbType, pDbNumber, pDateFormat, i) );
            }
            for (int i=0; i<actRoles.size(); i++) {
                vectResult.addAll( ((MultivalNode) actRoles.elementAt(i)).getData(pDbType, pDbNumber, pDateFormat, i) );
            }

            return vectResult;
        }

        /**
         * Inserts the actor, then its multi-value links, then removes actors holding the default
         * password, then links matching sites. SQL errors are printed and the later steps still
         * run.
         */
        public void execute(Connection cx, int pDbType, String pDbNumber, String pDateFormat) {

            StringBuilder strQuery = new StringBuilder("INSERT INTO Actor (");
            strQuery.append("ActID, ActCivID, ActFstName, ActName, ActCode, ");
            strQuery.append("ActFunction, ActPhone, ActMobile, ActFax, ActMail, ");
            strQuery.append("ActStaID, ActSitID, ActAdeID, ActNumEmployee, ActLogin, ");
            strQuery.append("ActPwd, ActEnd, ActAim, ActPinWap, ActDecisionProfile, ");
            strQuery.append("ActDecProfAdm, ActAd1, ActAd2, ActAd3, ActZip, ");
            strQuery.append("ActCity, ActCtrID, ActCotID, ActDashID, ActLastSyncDate, "); 
            strQuery.append("ActNotes, ActSyncType, ActSyncModel, ActLngPrinc, ActCoeffPondComCost, ");
            strQuery.append("ActCreID, ActModID, ActCrDt, ActUpd, ActPicID, ");
			strQuery.append("ActTzoID");
            strQuery.append(") VALUES (");
            // 39 placeholders for 41 columns; ActCreID and ActModID are the two literals below.
            // Bindings further down must keep the exact column order.
            strQuery.append("?, ?, ?, ?, ?, ");
            strQuery.append("?, ?, ?, ?, ?, ");
            strQuery.append("?, ?, ?, ?, ?, ");
            strQuery.append("?, ?, ?, ?, ?, ");
            strQuery.append("?, ?, ?, ?, ?, ");
            strQuery.append("?, ?, ?, ?, ?, ");
            strQuery.append("?, ?, ?, ?, ?, ");
            strQuery.append(formatToSQL(pDbType, pDbNumber+"0000000001", isUnicode) + ", ");
            strQuery.append(formatToSQL(pDbType, pDbNumber+"0000000001", isUnicode) + ", ?, ?, ?, ");
			strQuery.append("?");
            strQuery.append(")");
            String finalQuery = strQuery.toString();

            // rechercher l'objet PreparedStatement dans la liste,				
            PreparedStatement pstmt = (PreparedStatement) hashStatement.get(finalQuery);
            // si le statement n'est pas trouve, son objet a creer.
            if (pstmt == null) {
                try {				
                    pstmt = cx.prepareStatement(finalQuery);
                    hashStatement.put(finalQuery, pstmt);
                } catch (SQLException e) {
	                System.err.println( "[SQLException on 'Actor'] " + e.getMessage() ); 
	                while ( (e = e.getNextException()) != null ) 
	                	System.err.println("    - " + e.getMessage()); 
                }
            }
			
			//get the site id to be updated
			ResultSet rsd = null;
			Statement stat = null;
			
			String StID = null;
			if (StringUtils.isNotEmpty(actSitID)) {
				// Only the first matching site is used; if none matches, SitID is bound as NULL
				// and the insert still runs.
				String reqd = "select SitID from Site where SitCode= " + formatToSQL(pDbType, actSitID, isUnicode);
			
				try {
					//get the data from site table
					stat = cx.createStatement();
					rsd = stat.executeQuery(reqd);

					if (rsd.next()) {
					  StID = rsd.getString("SitID");
					}
				} catch (Exception e) {
					System.err.println("Error retrieving Site ID for actor: " + e.toString());
				} finally {
					// If createStatement failed, rsd is null and close throws; the empty catch
					// absorbs that.
					try { rsd.close();  } catch (Exception ignore) {}
					try { stat.close(); } catch (Exception ignore) {}				
					rsd = null;
					stat = null;
				}

				if (StringUtils.isEmpty(StID)) {
                    System.err.println("Site expected but could not be found: " + actSitID);
			    }
			}

			String dshID = null;
			if (StringUtils.isNotEmpty(actDashID)) {
				// Matched by dashboard name, not code; the found DshID is already a full ID, so it
				// is bound without the database number prefix.
				String reqd = "select DshID from Dashboard where DshName = " + formatToSQL(pDbType, actDashID, isUnicode);
			
				try {
					//get the data from dashboard table
					stat = cx.createStatement();
					rsd = stat.executeQuery(reqd);

					if (rsd.next()) {
					  dshID = rsd.getString("DshID");
					}
				} catch (Exception e) {
					System.err.println("Error retrieving Dashboard ID for actor: " + e.toString());
				} finally {
					try { rsd.close();  } catch (Exception ignore) {}
					try { stat.close(); } catch (Exception ignore) {}				
					rsd = null;
					stat = null;
				}

				if (StringUtils.isEmpty(dshID)) {
                    System.err.println("Dashboard expected but could not be found: " + actDashID);
			    }
			}

			String symID = null;
			if (StringUtils.isNotEmpty(actSyncModel)) {
				// Same lookup pattern for the sync model, matched on SymCode; the result is bound
				// unprefixed.
				String symquery = "select SymID from SyncModel where SymCode = " + formatToSQL(pDbType, actSyncModel, isUnicode);
			
				try {
					//get the data from sync model table
					stat = cx.createStatement();
					rsd = stat.executeQuery(symquery);

					if (rsd.next()) {
					  symID = rsd.getString("SymID");
					}
				} catch (Exception e) {
					System.err.println("Error retrieving Sync model ID for actor: " + e.toString());
				} finally {
					try { rsd.close();  } catch (Exception ignore) {}
					try { stat.close(); } catch (Exception ignore) {}				
					rsd = null;
					stat = null;
				}

				if (StringUtils.isEmpty(symID)) {
                    System.err.println("Syncmodel expected but could not be found: " + actSyncModel);
			    }
			}
			
            try {
                // initialiser les references.
                String strID = getRefID("Civ", "Val", actCivID);
                String strID1 = getRefID("Sta", "Val", actStaID);
                String strID2 = getRefID("Ade", "Val", actAdeID);
                String strID3 = getRefID("Prf", "Val", actDecisionProfile);
                String strID4 = getRefID("Ctr", "Val", actCtrID);
                String strID5 = getRefID("Cot", "Val", actCotID);
                // The main language is matched on column Te2, unlike the other references, which
                // use Val.
                String strID6 = getRefID("Lna", "Te2", actLngPrinc);
                String strIDActTzoID = getRefID("Tzo", "Val", actTzoID);
				String strIDActSyncType = getRefID("Syt", "Val", actSyncType);
			    // construire la requete.
                int index = 1;
                // The statement is shared through the cache, so parameters left from the previous
                // actor are cleared first.
                pstmt.clearParameters();
                pstmt.setString(index++, pDbNumber + actID);
                pstmt.setString(index++, strID==null? null : pDbNumber+strID);
                pstmt.setString(index++, actFstName);
                pstmt.setString(index++, actName);
                pstmt.setString(index++, actCode);
                pstmt.setString(index++, actFunction);
                pstmt.setString(index++, actPhone);
                pstmt.setString(index++, actMobile);
                pstmt.setString(index++, actFax);
                pstmt.setString(index++, actMail);
                pstmt.setString(index++, strID1==null? null : pDbNumber+strID1);
                pstmt.setString(index++, StID);
                pstmt.setString(index++, strID2==null? null : pDbNumber+strID2);
                pstmt.setString(index++, actNumEmployee);
                pstmt.setString(index++, actLogin);
                pstmt.setString(index++, actPwd);
                // Flags are stored as 1 or 0.
                pstmt.setInt(index++, actEnd ? 1 : 0);
                // Objective and cost coefficient are nullable wrappers; null must go through
                // setNull with the column's SQL type.
                if (actAim != null) {
                	pstmt.setInt(index++, actAim);
                } else {
                	pstmt.setNull(index++, Types.INTEGER);
                }
                pstmt.setString(index++, actPinWap);
                pstmt.setString(index++, strID3==null? null : pDbNumber+strID3);
                pstmt.setInt(index++, actDecProfAdm ? 1 : 0);				
                pstmt.setString(index++, actAd1);
                pstmt.setString(index++, actAd2);
                pstmt.setString(index++, actAd3);
                pstmt.setString(index++, actZip);
                pstmt.setString(index++, actCity);
                pstmt.setString(index++, strID4==null? null : pDbNumber+strID4);
                pstmt.setString(index++, strID5==null? null : pDbNumber+strID5);
                pstmt.setString(index++, dshID);
                // ActLastSyncDate is set to the import time.
                pstmt.setTimestamp(index++, new Timestamp(System.currentTimeMillis()));
                pstmt.setString(index++, actNotes);
				pstmt.setString(index++, strIDActSyncType==null? null : pDbNumber+strIDActSyncType);
                pstmt.setString(index++, symID);
				pstmt.setString(index++, strID6==null? null : pDbNumber+strID6);
                if (actCoeffPondComCost != null) {
                	pstmt.setDouble(index++, actCoeffPondComCost);
                } else {
                	pstmt.setNull(index++, Types.DOUBLE);
                }
                pstmt.setTimestamp(index++, new Timestamp(System.currentTimeMillis()));
                pstmt.setTimestamp(index++, new Timestamp(System.currentTimeMillis()));
                // The attachment is written before its ID is read for binding, so the picture row
                // is inserted ahead of the actor row.
                if (actPicID!=null) actPicID.execute(cx, pDbType, pDbNumber, pDateFormat);
                pstmt.setString(index++, actPicID!=null ? pDbNumber + actPicID.getID() : null);
                pstmt.setString(index++, strIDActTzoID==null? null : pDbNumber+strIDActTzoID);

				pstmt.executeUpdate();
            }
            catch (SQLException e) {
                System.err.println( "[SQLException on 'Actor'] " + e.getMessage() );
                while ( (e = e.getNextException()) != null )
                    System.err.println("    - " + e.getMessage());
            }

			
            // exec pendant les liens s'il en existe.
		    String refId = null;
            // The loop index is the row position, and it advances even when a value has no
            // reference ID and is skipped, so positions can have gaps. Each row is committed on
            // its own and commit errors are ignored.
            if (vectlng!=null) {
                for (int i=0; i<vectlng.size(); i++) {
                    // refId is the unprefixed reference ID; MultivalNode receives the database
                    // number separately.
                    if ((refId = getRefID("Lng", "Val", (String)vectlng.elementAt(i)))!=null) {
                        new MultivalNode("MvaActLngID", actID, refId).execute(cx, pDbType, pDbNumber, pDateFormat, i);
						try {cx.commit();} catch (SQLException ex) {};
                    }
                }
            }
			
			
			if (vectRole!=null) {
                for (int i=0; i<vectRole.size(); i++) {
                    if ((refId = getRefID("Rol", "Val", (String)vectRole.elementAt(i)))!=null) {
                        new MultivalNode("MvaActRoles", actID, refId).execute(cx, pDbType, pDbNumber, pDateFormat, i);
						try {cx.commit();} catch (SQLException ex) {};
                    }
                }
            }
			
			if (vectCpoID!=null) {
                for (int i=0; i<vectCpoID.size(); i++) {
                    if ((refId = getRefID("Cpo", "Val", (String)vectCpoID.elementAt(i)))!=null) {
                        new MultivalNode("MvaActCpoID", actID, refId).execute(cx, pDbType, pDbNumber, pDateFormat, i);
						try {cx.commit();} catch (SQLException ex) {};
                     }
                }
            }


			if (vectNcoID!=null) {
                for (int i=0; i<vectNcoID.size(); i++) {
                    if ((refId = getRefID("Nco", "Val", (String)vectNcoID.elementAt(i)))!=null) {
                        new MultivalNode("MvaActNcoID", actID, refId).execute(cx, pDbType, pDbNumber, pDateFormat, i);
						try {cx.commit();} catch (SQLException ex) {};
                    }
                }
            }

			/** Add sync options. */
			if (vectSyncOptions!=null) {
                // Positions run 10, 20, 30 and so on; values are stored as given, with no
                // reference lookup.
                int idx = 10;
                for (String val: vectSyncOptions) {
					new MultivalNode("MvaActSyncOptions", actID, val).execute(cx, pDbType, pDbNumber, pDateFormat, idx, false);
					try {cx.commit();} catch (SQLException ex) {};
                    idx += 10;
                }
            }

			/** Add permanent mobile licences. */
			if (vectPermLics!=null) {
                int idx = 10;
                for (String val: vectPermLics) {
					new MultivalNode("MvaActPermLics", actID, val).execute(cx, pDbType, pDbNumber, pDateFormat, idx, false);
					try {cx.commit();} catch (SQLException ex) {};
                    idx += 10;
                }
            }

			/** Add floating mobile licences. */
			if (vectFloatLics!=null) {
                int idx = 10;
                for (String val: vectFloatLics) {
					new MultivalNode("MvaActFloatLics", actID, val).execute(cx, pDbType, pDbNumber, pDateFormat, idx, false);
					try {cx.commit();} catch (SQLException ex) {};
                    idx += 10;
                }
            }

			// Any actor whose stored password equals the encrypted default is deleted, and this
			// runs after every actor insert. If encryption throws, enpwd stays null and the
			// statement compares against the text null.
			String pwd = "adminone";
			String enpwd = null;
			try {
				enpwd = Utils.encrypt(pwd);
			} catch (Exception ex) {}
			
			String delactor = "delete from Actor where ActPwd= '"  + enpwd + "'" ;
			try {
				//delete the actor having the default password
				stat = cx.createStatement();
				stat.executeUpdate(delactor);

				try {cx.commit();} catch (SQLException ex) {}
			} catch (SQLException ex) {
			}  finally {
				// stat is the statement created for the delete, since each lookup above nulls it
				// after use.
				try { stat.close(); } catch (Exception ignore) {}	
			}
			
			// update new actor in site table
			for (Iterator<SiteNode> iter = vectSiteNodes.iterator(); iter.hasNext(); ) {
				SiteNode sn = iter.next();
				String sitActCode = sn.getSitActID();
				// A site's SitActID holds an actor code until now; the match ignores case, and
				// empty codes never match.
				if (StringUtils.isNotEmpty(sitActCode) && sitActCode.equalsIgnoreCase(actCode)) {
					try {
						//update sitactid (parent actID) field to site table
						stat = cx.createStatement();
						// Sets the parent to this actor's full ID; each update is committed on its
						// own, so a failure on one site leaves the others updated.
						stat.executeUpdate("UPDATE Site SET SitActID = " + formatToSQL(pDbType, pDbNumber+actID, isUnicode) + " WHERE SitID = " + formatToSQL(pDbType, pDbNumber+sn.getID(), isUnicode));

						cx.commit();

					} catch (SQLException ex) {
						System.err.println("Error updating site " + sn.sitCode + ": " + ex.toString());
					}  finally {
						try { stat.close(); } catch (Exception ignore) {}	
					}
				}
			}
        }

	}

    /**
     * One SLA read from the attributes of an XML element; it can either render its inserts as SQL
     * text (getData) or run them on a connection (execute).
     */
    private class SLANode {
	
	private String slaID              = null;
	private String slaCode            = null;
	private String slaLabel           = null;
	private String slaObjID           = null;
	private String slaSssID           = null;
	private String slaTzoID           = null;
	private Date   slaBeginHour       = null;
	private Date   slaEndHour         = null;
	private String slaMainFields      = null;
	private String slaUrl             = null;
	private int    slaPriority;
	private String slaField1          = null;
	private String slaField2          = null;
	private String slaField3          = null;
		
	private String slaRad1           = null;
	private String slaRad2           = null;
	private String slaRad3           = null;
	
	private Vector slaJouID          = null;
	private Vector slaHolidays       = null;
	
	public SLANode(Element pNode) {
	    
            // The ID must be taken before the multivalue nodes below are built, because each of
            // them is created with slaID.
            slaID = GenerateBase.this.getID();
                        
            NamedNodeMap attList = pNode.getAttributes();                        
            
            slaCode       = ( attList.getNamedItem("code")       == null ? null : attList.getNamedItem("code").getNodeValue()                                                   );
            slaLabel      = ( attList.getNamedItem("label")      == null ? null : attList.getNamedItem("label").getNodeValue()                                                  );
            slaUrl        = ( attList.getNamedItem("url")        == null ? null : attList.getNamedItem("url").getNodeValue()                                                    );
            slaBeginHour  = ( attList.getNamedItem("beginhour")  == null ? null : Utils.formatFromWeb(attList.getNamedItem("beginhour").getNodeValue())                           );
            slaEndHour    = ( attList.getNamedItem("endhour")    == null ? null : Utils.formatFromWeb(attList.getNamedItem("endhour").getNodeValue())                             );
                                                                                                                                                                                      
            slaObjID = getObjID(attList.getNamedItem("object") == null ? null : attList.getNamedItem("object").getNodeValue());

            String sssID = getRefID("Sss", "Val", attList.getNamedItem("status") == null ? null : attList.getNamedItem("status").getNodeValue());
            // An unresolved status is stored as an empty string, never null, so execute always
            // binds the database number alone to SlaSssID rather than SQL NULL.
            if (sssID == null) {
                sssID = "";
            }
            slaSssID = sssID;

            slaTzoID = getRefID("Tzo", "Val", attList.getNamedItem("timezone") == null ? null : attList.getNamedItem("timezone").getNodeValue());

            slaMainFields = getFldID(attList.getNamedItem("mainfields") == null ? null : attList.getNamedItem("mainfields").getNodeValue());

            String slaPri = attList.getNamedItem("priority")  == null ? null : attList.getNamedItem("priority").getNodeValue();
            // A missing or non-numeric priority falls back to 0; Integer.parseInt throws
            // NumberFormatException on null, so the catch also covers the absent attribute.
            try {
                slaPriority = Integer.parseInt(slaPri);
            }
            catch (Exception e) {
                slaPriority = 0;
            }

            slaField1 = getFldID(attList.getNamedItem("field1") == null ? null : attList.getNamedItem("field1").getNodeValue());
            slaField2 = getFldID(attList.getNamedItem("field2") == null ? null : attList.getNamedItem("field2").getNodeValue());
            slaField3 = getFldID(attList.getNamedItem("field3") == null ? null : attList.getNamedItem("field3").getNodeValue());

            slaRad1   = ( attList.getNamedItem("rad1")        == null ? null : attList.getNamedItem("rad1").getNodeValue() );
            slaRad2   = ( attList.getNamedItem("rad2")        == null ? null : attList.getNamedItem("rad2").getNodeValue() );
            slaRad3   = ( attList.getNamedItem("rad3")        == null ? null : attList.getNamedItem("rad3").getNodeValue() );

            slaJouID = new Vector();

            // "jou" is a comma-separated list; each entry is resolved through getRefID, and
            // entries that resolve to null are dropped without notice.
            String[] pSlaJouID = attList.getNamedItem("jou") == null ? null : attList.getNamedItem("jou").getNodeValue().split(",");
            // split on a non-null value never returns an empty array (an empty attribute gives one
            // empty entry), so the length check only matters after the null check.
            if ((pSlaJouID != null) && (pSlaJouID.length > 0)) {
                String strID = null;
                for (int i=0; i<pSlaJouID.length; i++) {
                    if ((strID = getRefID("Jou", "Val", pSlaJouID[i])) != null) {
                        slaJouID.addElement(new MultivalNode("MvaSlaJouID", slaID, strID));
                    }
                }
            }

            slaHolidays = new Vector();

            // Comma-separated holiday dates; entries that Utils.formatFromWeb turns into null are
            // skipped.
            String[] pSlaHolidays = attList.getNamedItem("holidays") == null ? null : attList.getNamedItem("holidays").getNodeValue().split(",");
            if ((pSlaHolidays != null) && (pSlaHolidays.length > 0)) {
                Date date = null;
                for (int i=0; i<pSlaHolidays.length; i++) {
                    if ((date = Utils.formatFromWeb(pSlaHolidays[i])) != null) {
                        slaHolidays.addElement(new MultivalNode("MvaSlaHolidays", slaID, date));
                    }
                }
            }
            
	}
	
	public String getCode() {
	    return( slaCode );
	}
	
	public String getRad1(){
	    return slaRad1;
	}

	public String getRad2(){
	    return slaRad2;
	}

	public String getRad3(){
	    return slaRad3;
	}

        public String getID() {
	    return slaID;
	}
	
	/**
	 * Returns SQL text in execution order: the SLA insert first, then the working-day rows, then
	 * the holiday rows.
	 */
	public Vector getData(int pDbType, String pDbNumber, String pDateFormat) {
	    Vector vectResult = new Vector();
	    
	    String strLng = null;

	    StringBuffer str = new StringBuffer();
	    str.append("INSERT INTO SLA (SlaID, SlaCode, SlaLabel, SlaObjID, SlaSssID, SlaTzoID, SlaBeginHour, SlaEndHour, SlaMainFields, SlaUrl, SlaPriority, SlaField1, SlaField2, SlaField3, SlaCreID, SlaModID, SlaCrDt, SlaUpd) VALUES (");
	    str.append(formatToSQL(pDbType, pDbNumber+slaID, isUnicode) + ", ");
	    str.append(formatToSQL(pDbType, slaCode, isUnicode)         + ", ");
	    str.append(formatToSQL(pDbType, slaLabel, isUnicode)        + ", ");
	    str.append(formatToSQL(pDbType, pDbNumber+slaObjID, isUnicode)   + ", ");
	    str.append(formatToSQL(pDbType, pDbNumber+slaSssID, isUnicode)   + ", ");
	    str.append(formatToSQL(pDbType, pDbNumber+slaTzoID, isUnicode)   + ", ");
	    str.append(formatToSQL(pDbType, slaBeginHour, pDateFormat, isUnicode) + ", ");
	    str.append(formatToSQL(pDbType, slaEndHour, pDateFormat, isUnicode) + ", ");
	    str.append(formatToSQL(pDbType, pDbNumber+slaMainFields, isUnicode) + ", ");
	    str.append(formatToSQL(pDbType, slaUrl, isUnicode)          + ", ");
	    str.append(formatToSQL(pDbType, pDbNumber+slaPriority, isUnicode) + ", ");
	    str.append(formatToSQL(pDbType, pDbNumber+slaField1, isUnicode) + ", ");
	    str.append(formatToSQL(pDbType, pDbNumber+slaField2, isUnicode) + ", ");
	    str.append(formatToSQL(pDbType, pDbNumber+slaField3, isUnicode) + ", ");
	    str.append(formatToSQL(pDbType, pDbNumber+"0000000001", isUnicode) + ", ");
	    str.append(formatToSQL(pDbType, pDbNumber+"0000000001", isUnicode) + ", ");
	    str.append(formatToSQL(pDbType, new Date(), pDateFormat, isUnicode) + ", ");
	    str.append(formatToSQL(pDbType, new Date(), pDateFormat, isUnicode));

	    
	    str.append(")");
	    vectResult.addElement(str.toString());
	    str = null;

	    for(int i=0; i<slaJouID.size(); i++) {
		// The index passed is the position among the kept entries, so dropped "jou" values leave
		// no gaps.
		vectResult.addAll(((MultivalNode)slaJouID.elementAt(i)).getData(pDbType, pDbNumber, pDateFormat, i));
	    }

	    for(int i=0; i<slaHolidays.size(); i++) {
		vectResult.addAll(((MultivalNode)slaHolidays.elementAt(i)).getData(pDbType, pDbNumber, pDateFormat, i));
	    }
	    
	    return( vectResult );
	}
	
	public void execute(Connection cx, int pDbType, String pDbNumber, String pDateFormat) {
	    String      strQuery = null;
	    PreparedStatement pstmt;

	    // database type 3 with unicode: text columns go through TRANSLATE ... USING NCHAR_CS
	    if(isUnicode && pDbType == ORACLE)
		strQuery = "INSERT INTO SLA (SlaID, SlaCode, SlaLabel, SlaObjID, SlaSssID, SlaTzoID, SlaBeginHour, SlaEndHour, SlaMainFields, SlaUrl, SlaPriority, SlaField1, SlaField2, SlaField3, SlaCreID, SlaModID, SlaCrDt, SlaUpd) VALUES (TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), ?, ?, TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), "+formatToSQL(pDbType, pDbNumber+"0000000001", isUnicode)+", "+formatToSQL(pDbType, pDbNumber+"0000000001", isUnicode)+", ?, ?)";
	    else
		strQuery = "INSERT INTO SLA (SlaID, SlaCode, SlaLabel, SlaObjID, SlaSssID, SlaTzoID, SlaBeginHour, SlaEndHour, SlaMainFields, SlaUrl, SlaPriority, SlaField1, SlaField2, SlaField3, SlaCreID, SlaModID, SlaCrDt, SlaUpd) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, "+formatToSQL(pDbType, pDbNumber+"0000000001", isUnicode)+", "+formatToSQL(pDbType, pDbNumber+"0000000001", isUnicode)+", ?, ?)";

	    // Statements are cached by their full SQL text, and pDbNumber is part of that text, so
	    // each database number and unicode mode gets its own prepared statement.
	    pstmt = (PreparedStatement)hashStatement.get(strQuery);
	    if(pstmt == null) {
		try {
		    pstmt = cx.prepareStatement(strQuery);
		    hashStatement.put(strQuery, pstmt);
		}
		catch(SQLException e) {
		    SQLException ex = e;
		    System.err.println("[SQLException on 'SLA'] " + ex.getMessage());
		    while ((ex = ex.getNextException()) != null) {
			System.err.println("    - " + ex.getMessage());
		    }
		}
	    }
    
	    // Fourteen parameters map to SlaID through SlaField3; SlaCreID and SlaModID are inlined in
	    // the SQL, so 15 and 16 are SlaCrDt and SlaUpd.
	    try {
		pstmt.clearParameters();
		pstmt.setString(1, pDbNumber+slaID);
		pstmt.setString(2, slaCode);
		pstmt.setString(3, slaLabel);
		// Reference IDs are prefixed with the database number only when present, so an absent
		// reference is written as NULL, for example "01" plus "0000000042" gives "010000000042".
		pstmt.setString(4, (slaObjID == null ? null : pDbNumber + slaObjID));
		pstmt.setString(5, (slaSssID == null ? null : pDbNumber + slaSssID));
		pstmt.setString(6, (slaTzoID == null ? null : pDbNumber + slaTzoID));
		pstmt.setTimestamp(7, (slaBeginHour == null ? null : new Timestamp(slaBeginHour.getTime())));
		pstmt.setTimestamp(8, (slaEndHour == null ? null : new Timestamp(slaEndHour.getTime())));
		pstmt.setString(9, (slaMainFields == null ? null : pDbNumber + slaMainFields));
		pstmt.setString(10, slaUrl);
		pstmt.setInt(11, slaPriority);
		pstmt.setString(12, (slaField1 == null ? null : pDbNumber + slaField1));
		pstmt.setString(13, (slaField2 == null ? null : pDbNumber + slaField2));
		pstmt.setString(14, (slaField3 == null ? null : pDbNumber + slaField3));
		// Creation and update times are read separately, so they may differ by a few milliseconds.
		pstmt.setTimestamp(15, new Timestamp(System.currentTimeMillis()));
		pstmt.setTimestamp(16, new Timestamp(System.currentTimeMillis()));
		pstmt.executeUpdate();
	    }
	    catch(SQLException e) {
		// Errors are only logged, including every chained exception, so the multivalue inserts
		// below still run after a failed SLA insert.
		SQLException ex = e;
		System.err.println("[SQLException on 'SLA'] " + ex.getMessage());
		while ((ex = ex.getNextException()) != null) {
		    System.err.println("    - " + ex.getMessage());
		}
	    }
		
	    // The SLA row is inserted before its multivalue rows, which carry slaID.
	    for(int i=0; i<slaJouID.size(); i++) {
		((MultivalNode)slaJouID.elementAt(i)).execute(cx, pDbType, pDbNumber, pDateFormat, i);
	    }

	    for(int i=0; i<slaHolidays.size(); i++) {
		((MultivalNode)slaHolidays.elementAt(i)).execute(cx, pDbType, pDbNumber, pDateFormat, i);
	    }
	} 
    }

    // Nested node classes that read XML attributes and build SQL insert statements
    // for SLA states and workflow actions.
    private class SLAStateNode{
        private String slsID = null;
        private String slsSLAID = null;
        private String slsCode = null;
        private String slsLabel = null;
        private Integer slsDelayDay = null;
        private Integer slsDelayHour = null;
        private Integer slsDelayMin = null;
        private Integer slsPrcAlarm = null;
        private Integer slsDelayMaxDay = null;
        private Integer slsDelayMaxHour = null;
        private Integer slsDelayMaxMin = null;
        private Integer slsPrcMaxAlarm = null;
        private String slsValue1 = null;
        private String slsValue2 = null;
        private String slsValue3 = null;
        private Vector slsFieldActor = null;
        private Vector slsRoles = null;

        /**
         * Reads one SLA state element from its attributes. Every attribute is optional, and a
         * missing one leaves its field null.
         */
        public SLAStateNode(Element pNode) {
            String val = null;
            String[] pSlsFieldActor = null;
            String strID = null;
            String[] pSlsRoles = null;
            Date date = null;
            // The ID is taken before the multivalue rows are built because each MultivalNode is
            // created with slsID as its parent key.
            slsID = GenerateBase.this.getID();

            NamedNodeMap attList = pNode.getAttributes();

            val = attList.getNamedItem("slacode")==null?null:attList.getNamedItem("slacode").getNodeValue();
            val = getSLAID(val);
            slsSLAID = val;

            val = attList.getNamedItem("code")==null?null:attList.getNamedItem("code").getNodeValue();
            slsCode = val;

            val = attList.getNamedItem("label")==null?null:attList.getNamedItem("label").getNodeValue();
            slsLabel = val;

            val = attList.getNamedItem("delayday")==null?null:attList.getNamedItem("delayday").getNodeValue();
            // new Integer throws NumberFormatException for a non-numeric attribute such as "2d",
            // and that aborts building the whole node. An absent attribute leaves the field null.
            slsDelayDay = val==null?null:new Integer(val);

            val = attList.getNamedItem("delayhour")==null?null:attList.getNamedItem("delayhour").getNodeValue();
            slsDelayHour = val==null?null:new Integer(val);

            val = attList.getNamedItem("delaymin")==null?null:attList.getNamedItem("delaymin").getNodeValue();
            slsDelayMin = val==null?null:new Integer(val);

            val = attList.getNamedItem("prcalarm")==null?null:attList.getNamedItem("prcalarm").getNodeValue();
            slsPrcAlarm = val==null?null:new Integer(val);

            val = attList.getNamedItem("delaymaxday")==null?null:attList.getNamedItem("delaymaxday").getNodeValue();
            slsDelayMaxDay = val==null?null:new Integer(val);

            val = attList.getNamedItem("delaymaxhour")==null?null:attList.getNamedItem("delaymaxhour").getNodeValue();
            slsDelayMaxHour = val==null?null:new Integer(val);

            val = attList.getNamedItem("delaymaxmin")==null?null:attList.getNamedItem("delaymaxmin").getNodeValue();
            slsDelayMaxMin = val==null?null:new Integer(val);

            val = attList.getNamedItem("prcmaxalarm")==null?null:attList.getNamedItem("prcmaxalarm").getNodeValue();
            slsPrcMaxAlarm = val==null?null:new Integer(val);

            // Each value is looked up in the reference returned for the same slacode and the same
            // position, so value1 pairs with getSLARefRad1, value2 with getSLARefRad2, and value3
            // with getSLARefRad3.
            String rad1 = getSLARefRad1(attList.getNamedItem("slacode")==null?null:attList.getNamedItem("slacode").getNodeValue());
            String rad2 = getSLARefRad2(attList.getNamedItem("slacode")==null?null:attList.getNamedItem("slacode").getNodeValue());
            String rad3 = getSLARefRad3(attList.getNamedItem("slacode")==null?null:attList.getNamedItem("slacode").getNodeValue());

            String val1 = getRefID(rad1, "Val", attList.getNamedItem("value1")==null?null:attList.getNamedItem("value1").getNodeValue());
            String val2 = getRefID(rad2, "Val", attList.getNamedItem("value2")==null?null:attList.getNamedItem("value2").getNodeValue());
            String val3 = getRefID(rad3, "Val", attList.getNamedItem("value3")==null?null:attList.getNamedItem("value3").getNodeValue());

            slsValue1 = val1;
            slsValue2 = val2;
            slsValue3 = val3;


            //---- multivalues
            slsFieldActor = new Vector();
            // Actors are split on commas, and each entry is added even when getFldID returns null.
            // Roles below are skipped when their ID does not resolve. An empty attribute still
            // yields one empty entry.
            pSlsFieldActor = attList.getNamedItem("actors")==null?null:attList.getNamedItem("actors").getNodeValue().split(",");
            if (pSlsFieldActor != null && pSlsFieldActor.length > 0) {
                for (int i = 0; i < pSlsFieldActor.length; i++) {

                    strID = getFldID(pSlsFieldActor[i]);

                    slsFieldActor.addElement(new MultivalNode("MvaSlsFieldActor", slsID, strID));
                }
            }

            slsRoles = new Vector();
            pSlsRoles = attList.getNamedItem("roles")==null?null:attList.getNamedItem("roles").getNodeValue().split(",");
            if (pSlsRoles != null && pSlsRoles.length > 0) {
                for (int i = 0; i < pSlsRoles.length; i++) {
                    date = null;
                    strID = null;
                    // Only roles that resolve to an ID produce a row.
                    if ((strID = getRefID("Rol", "Val", pSlsRoles[i])) != null) {
                        slsRoles.addElement(new MultivalNode("MvaSlsRoles", slsID, strID));
                    }

                }
            }


        }// SLAStateNode

        public String getID(){
            return slsID;
        }

        /**
         * Returns the statements as SQL text: the SLAState insert first, then one per actor, then
         * one per role. Each multivalue row is given its position in its own list.
         */
        public Vector getData(int pDbType, String pDbNumber, String pDateFormat){
            Vector vectResult = new Vector();
            String strLng = null;
            StringBuffer str = new StringBuffer();

            str.append("INSERT INTO SLAState (SlsID, SlsSLAID, SlsCode, SlsLabel, ");
            str.append("SlsDelayDay, SlsDelayHour, SlsDelayMin, SlsPrcAlarm, ");
            str.append("SlsDelayMaxDay, SlsDelayMaxHour, SlsDelayMaxMin, SlsPrcMaxAlarm, ");
            str.append("SlsValue1, SlsValue2, SlsValue3, SlsCreID, SlsModID, SlsCrDt, SlsUpd) VALUES (");

            // getData writes the same columns as execute, but as literal SQL text. IDs are
            // prefixed with the database number: pDbNumber "12" and the fixed user ID "0000000001"
            // give "120000000001".
            str.append(formatToSQL(pDbType, pDbNumber + slsID, isUnicode)+", ");
            str.append(formatToSQL(pDbType, pDbNumber + slsSLAID, isUnicode)+", ");
            str.append(formatToSQL(pDbType, slsCode, isUnicode)+", ");
            str.append(formatToSQL(pDbType, slsLabel, isUnicode)+", ");
            str.append(formatToSQL(pDbType, slsDelayDay, isUnicode)+", ");
            str.append(formatToSQL(pDbType, slsDelayHour, isUnicode)+", ");
            str.append(formatToSQL(pDbType, slsDelayMin, isUnicode)+", ");
            str.append(formatToSQL(pDbType, slsPrcAlarm, isUnicode)+", ");
            str.append(formatToSQL(pDbType, slsDelayMaxDay, isUnicode)+", ");
            str.append(formatToSQL(pDbType, slsDelayMaxHour, isUnicode)+", ");
            str.append(formatToSQL(pDbType, slsDelayMaxMin, isUnicode)+", ");
            str.append(formatToSQL(pDbType, slsPrcMaxAlarm, isUnicode)+", ");
            str.append(formatToSQL(pDbType, pDbNumber + slsValue1, isUnicode)+", ");
            str.append(formatToSQL(pDbType, pDbNumber + slsValue2, isUnicode)+", ");
            str.append(formatToSQL(pDbType, pDbNumber + slsValue3, isUnicode)+", ");
            str.append(formatToSQL(pDbType, pDbNumber + "0000000001", isUnicode)+", ");
            str.append(formatToSQL(pDbType, pDbNumber + "0000000001", isUnicode)+", ");
            str.append(formatToSQL(pDbType, new Date(), pDateFormat, isUnicode)+", ");
            str.append(formatToSQL(pDbType, new Date(), pDateFormat, isUnicode));
            str.append(")");

            // The SLAState row is added first so that the multivalue rows referencing slsID follow
            // their parent.
            vectResult.addElement(str.toString());
            str = null;


            //---- multivalues
            for(int i = 0 ; i < slsFieldActor.size() ; i++){
                vectResult.addAll(((MultivalNode) slsFieldActor.elementAt(i)).getData(pDbType, pDbNumber, pDateFormat, i));
            }// for mva

            for(int i = 0 ; i < slsRoles.size() ; i++){
                vectResult.addAll(((MultivalNode) slsRoles.elementAt(i)).getData(pDbType, pDbNumber, pDateFormat, i));
            }// for mva

            return vectResult;
        }

        /**
         * Inserts the state and then its actor and role rows through the given connection, reusing
         * cached statements.
         */
        public void execute(Connection cx, int pDbType, String pDbNumber, String pDateFormat){
            PreparedStatement pstmt = null;
            int index = 0;
            String strQuery = null;
            SQLException ex = null;

            // database type 3 takes NCHAR_CS translation for unicode values (Oracle syntax)
            if (GenerateBase.this.isUnicode && pDbType == ORACLE) {
                strQuery = "INSERT INTO SLAState (SlsID, SlsSLAID, SlsCode, SlsLabel, "
                        + "SlsDelayDay, SlsDelayHour, SlsDelayMin, SlsPrcAlarm, "
                        + "SlsDelayMaxDay, SlsDelayMaxHour, SlsDelayMaxMin, SlsPrcMaxAlarm, "
                        + "SlsValue1, SlsValue2, SlsValue3, SlsCreID, SlsModID, SlsCrDt, SlsUpd) VALUES (TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), "
                        + "TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), ?, ?, ?, ?, ?, ?, ?, ?, "
                        + "TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), " + formatToSQL(pDbType, pDbNumber + "0000000001", isUnicode) + ", "
                        + formatToSQL(pDbType, pDbNumber + "0000000001", isUnicode) + ", ?, ?)";
            } else {
                strQuery = "INSERT INTO SLAState (SlsID, SlsSLAID, SlsCode, SlsLabel, "
                        + "SlsDelayDay, SlsDelayHour, SlsDelayMin, SlsPrcAlarm, "
                        + "SlsDelayMaxDay, SlsDelayMaxHour, SlsDelayMaxMin, SlsPrcMaxAlarm, "
                        + "SlsValue1, SlsValue2, SlsValue3, SlsCreID, SlsModID, SlsCrDt, SlsUpd) VALUES (?, ?, ?, ?, "
                        + "?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, " + formatToSQL(pDbType, pDbNumber + "0000000001", isUnicode) + ", "
                        + formatToSQL(pDbType, pDbNumber + "0000000001", isUnicode) + ", ?, ?)";
            }

            // Prepared statements are cached in hashStatement under their full SQL text. That text
            // embeds pDbNumber through the inlined creator and modifier IDs, so each database
            // number and unicode mode gets its own cached statement. A reused statement keeps its
            // earlier bindings, which is why clearParameters is called below.
            pstmt = (PreparedStatement) hashStatement.get(strQuery);
            if (pstmt == null) {
                try {
                    pstmt = cx.prepareStatement(strQuery);
                    hashStatement.put(strQuery, pstmt);
                } catch (SQLException e) {
                    ex = e;
                    System.err.println("[SQLException on 'SLAState'] " + ex.getMessage());
                    // getNextException walks the chain of driver errors so every chained message
                    // is printed, not only the first.
                    while ((ex = ex.getNextException()) != null) {
                        System.err.println("    - " + ex.getMessage());
                    }
                }
            }

            try {
                pstmt.clearParameters();
                // Placeholders are bound strictly in column order. There are 17 of them, because
                // SlsCreID and SlsModID are inlined as literals. Adding or moving a column means
                // changing both query variants and this binding sequence together.
                index = 1;
                pstmt.setString(index++, pDbNumber + slsID);
                pstmt.setString(index++, pDbNumber + slsSLAID);
                pstmt.setString(index++, slsCode);
                pstmt.setString(index++, slsLabel);
                // An absent attribute is bound as SQL NULL of type INTEGER rather than 0, since
                // setInt cannot carry a null.
                if (slsDelayDay == null) {
                    pstmt.setNull(index++, java.sql.Types.INTEGER);
                } else {
                    pstmt.setInt(index++, slsDelayDay.intValue());
                }
                if (slsDelayHour == null) {
                    pstmt.setNull(index++, java.sql.Types.INTEGER);
                } else {
                    pstmt.setInt(index++, slsDelayHour.intValue());
                }
                if (slsDelayMin == null) {
                    pstmt.setNull(index++, java.sql.Types.INTEGER);
                } else {
                    pstmt.setInt(index++, slsDelayMin.intValue());
                }
                if (slsPrcAlarm == null) {
                    pstmt.setNull(index++, java.sql.Types.INTEGER);
                } else {
                    pstmt.setInt(index++, slsPrcAlarm.intValue());
                }
                if (slsDelayMaxDay == null) {
                    pstmt.setNull(index++, java.sql.Types.INTEGER);
                } else {
                    pstmt.setInt(index++, slsDelayMaxDay.intValue());
                }
                if (slsDelayMaxHour == null) {
                    pstmt.setNull(index++, java.sql.Types.INTEGER);
                } else {
                    pstmt.setInt(index++, slsDelayMaxHour.intValue());
                }
                if (slsDelayMaxMin == null) {
                    pstmt.setNull(index++, java.sql.Types.INTEGER);
                } else {
                    pstmt.setInt(index++, slsDelayMaxMin.intValue());
                }
                if (slsPrcMaxAlarm == null) {
                    pstmt.setNull(index++, java.sql.Types.INTEGER);
                } else {
                    pstmt.setInt(index++, slsPrcMaxAlarm.intValue());
                }
                // A value that did not resolve stays NULL instead of becoming the database number
                // followed by "null".
                pstmt.setString(index++, slsValue1 == null ? null : pDbNumber + slsValue1);
                pstmt.setString(index++, slsValue2 == null ? null : pDbNumber + slsValue2);
                pstmt.setString(index++, slsValue3 == null ? null : pDbNumber + slsValue3);
                // Each timestamp takes its own clock reading, so the creation and update times can
                // differ by a millisecond.
                pstmt.setTimestamp(index++, new Timestamp(System.currentTimeMillis()));
                pstmt.setTimestamp(index++, new Timestamp(System.currentTimeMillis()));

                pstmt.executeUpdate();

            } catch (SQLException e) {
                // Failures are only logged. The multivalue rows below still run, so a failed
                // SLAState insert does not stop its child rows.
                ex = e;
                System.err.println("[SQLException on 'SLAState'] " + ex.getMessage());
                while ((ex = ex.getNextException()) != null) {
                    System.err.println("    - " + ex.getMessage());
                }
            }

            //---- multivalues
            for (int i = 0; i < slsFieldActor.size(); i++) {
                ((MultivalNode) slsFieldActor.elementAt(i)).execute(cx, pDbType, pDbNumber, pDateFormat, i);
            }// for mva

            for (int i = 0; i < slsRoles.size(); i++) {
                ((MultivalNode) slsRoles.elementAt(i)).execute(cx, pDbType, pDbNumber, pDateFormat, i);
            }// for mva

        }

    }// SLAStateNode

    /**
     * Builds one workflow action from an element. It extends MetaDataTransferBase so that its data
     * structure can be extended in getDataStructure.
     */
    private class WorkflowActionNode extends MetaDataTransferBase {
        private String wfaID = null;
        private String wfaMethod = null;
        private String wfaName = null;
        private String wfaDescription = null;
        private String wfaClass = null;
        private String wfaType = null;

        public WorkflowActionNode(Element pNode) {
            super();

            Element curNode = null;
            String value = null;

            wfaID = GenerateBase.this.getID();

            NamedNodeMap attList = pNode.getAttributes();
            wfaMethod   = attList.getNamedItem("method")==null?null:attList.getNamedItem("method").getNodeValue();
            wfaName   = attList.getNamedItem("name")==null?null:attList.getNamedItem("name").getNodeValue();
            wfaClass   = attList.getNamedItem("class")==null?null:attList.getNamedItem("class").getNodeValue();
            wfaType   = attList.getNamedItem("type")==null?null:attList.getNamedItem("type").getNodeValue();


            // getElementsByTagName returns description elements at any depth under the node, in
            // document order. Non-empty contents are joined with no separator, so "Send " and
            // "mail" give "Send mail". The field stays null if every description is empty.
            NodeList refNodes = pNode.getElementsByTagName("description");

            if (refNodes != null) {
                for (int i = 0; i < refNodes.getLength(); i++) {
                    curNode = (Element) refNodes.item(i);
                    value = getNodeContent(curNode);
                    if (StringUtils.isNotEmpty(value) ){
                        if(wfaDescription == null){
                        	wfaDescription = value;
                        }else{
                        	wfaDescription = wfaDescription + StringUtils.defaultString(value);
                        }
                        
                    }
                }
            }


        }// WorkflowActionNode

        public String getID() {
            return wfaID;
        }

        public String getWfaMethod(){
        	return wfaMethod;
        }
        
        public String getWfaClass(){
        	return wfaClass;
        }
        
        
        public Vector getData(int pDbType, String pDbNumber, String pDateFormat) {

            Vector vectResult = new Vector();
            StringBuffer str = new StringBuffer();

            str.append("INSERT INTO WorkflowAction (WfaID, WfaMethod, WfaName, WfaDescription, WfaClass, wfaType, ");
            str.append("WfaCreID, WfaModID, WfaCrDt, WfaUpd) VALUES (");

            str.append(formatToSQL(pDbType, pDbNumber + wfaID, isUnicode) + ", ");
            str.append(formatToSQL(pDbType, wfaMethod, isUnicode) + ", ");
            str.append(formatToSQL(pDbType, wfaName, isUnicode) + ", ");
            str.append(formatToSQL(pDbType, wfaDescription, isUnicode) + ", ");
            str.append(formatToSQL(pDbType, wfaClass, isUnicode) + ", ");
            str.append(formatToSQL(pDbType, wfaType, isUnicode) + ", ");
            str.append(formatToSQL(pDbType, pDbNumber + "0000000001", isUnicode) + ", ");
            str.append(formatToSQL(pDbType, pDbNumber + "0000000001", isUnicode) + ", ");
            str.append(formatToSQL(pDbType, new Date(), pDateFormat, isUnicode) + ", ");
            str.append(formatToSQL(pDbType, new Date(), pDateFormat, isUnicode));
            str.append(")");

            vectResult.addElement(str.toString());

            return vectResult;
        }

        public void execute(Connection cx, int pDbType, String pDbNumber, String pDateFormat) {
            PreparedStatement pstmt = null;
            int index = 0;
            String strQuery = null;
            SQLException ex = null;

            // database type 3 takes NCHAR_CS translation for unicode values (Oracle syntax)
            if (GenerateBase.this.isUnicode && pDbType == ORACLE) {
                // Every string placeholder is wrapped in TRANSLATE; the two timestamp placeholders
                // are not.
                strQuery = "INSERT INTO WorkflowAction (WfaID, WfaMethod, WfaName, WfaDescription, WfaClass, wfaType, "
                        + "WfaCreID, WfaModID, WfaCrDt, WfaUpd) VALUES (TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), "
                        + "TRANSLATE(? USING NCHAR_CS),TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), " + formatToSQL(pDbType, pDbNumber + "0000000001", isUnicode) + ", "
                        + formatToSQL(pDbType, pDbNumber + "0000000001", isUnicode) + ", ?, ?)";
            } else {
                strQuery = "INSERT INTO WorkflowAction (WfaID, WfaMethod, WfaName, WfaDescription, WfaClass, wfaType, "
                        + "WfaCreID, WfaModID, WfaCrDt, WfaUpd) VALUES (?, ?, ?, ?, ?, ?, " + formatToSQL(pDbType, pDbNumber + "0000000001", isUnicode) + ", "
                        + formatToSQL(pDbType, pDbNumber + "0000000001", isUnicode) + ", ?, ?)";
            }

            pstmt = (PreparedStatement) hashStatement.get(strQuery);
            if (pstmt == null) {
                try {
                    pstmt = cx.prepareStatement(strQuery);
                    hashStatement.put(strQuery, pstmt);
                } catch (SQLException e) {
                    ex = e;
                    System.err.println("[SQLException on 'WorkflowAction'] " + ex.getMessage());
                    while ((ex = ex.getNextException()) != null) {
                        System.err.println("    - " + ex.getMessage());
                    }
                }
            }

            try {
                pstmt.clearParameters();
                // The same rule applies here: eight placeholders are bound in column order, and
                // WfaCreID and WfaModID are inlined into the query text.
                index = 1;
                pstmt.setString(index++, pDbNumber + wfaID);
                pstmt.setString(index++, wfaMethod);
                pstmt.setString(index++, wfaName);
                pstmt.setString(index++, wfaDescription);
                pstmt.setString(index++, wfaClass);
                // The type is stored as a reference ID prefixed with the database number, not as
                // the raw attribute text.
                pstmt.setString(index++, (wfaType == null) ? null : pDbNumber + getRefID("Twf", "Val", wfaType));
                pstmt.setTimestamp(index++, new Timestamp(System.currentTimeMillis()));
                pstmt.setTimestamp(index++, new Timestamp(System.currentTimeMillis()));

                pstmt.executeUpdate();

            } catch (SQLException e) {
                ex = e;
                System.err.println("[SQLException on 'WorkflowAction'] " + ex.getMessage());
                while ((ex = ex.getNextException()) != null) {
                    System.err.println("    - " + ex.getMessage());
                }
            }

        }// execute()
        
        /**
         * Adds a combined key so that class and method can be matched as one value. Class "Mailer"
         * and method "send" give "Mailer#_#send", and a missing part appears as "null".
         */
        @Override
        public HashMap<String,Object> getDataStructure() throws FrontlineException{
            
            HashMap<String,Object> rtrn = super.getDataStructure();
            String concatKey = "WfaClass#_#WfaMethod";
            String concatVal = wfaClass + "#_#" + wfaMethod;
            rtrn.put(concatKey , concatVal);
            
            return rtrn;
        }
    }// WorkflowActionNode

   /* Private Classes */
   
   private class WorkflowNode extends MetaDataTransferBase
   {
      private String wkfID          = null;
      private String wkfDescription = null;
      private String wkfObjID       = null;
      private String wkfName        = null;
      private String wkfContent     = null;
      private String wkfStatusID    = null;
      private String wkfStatus      = null;
      private String wkfMsgID       = null;
      
      public WorkflowNode(Element pNode)
      {
         super();
         
         // The ID is drawn once, at construction. getData and execute therefore write the same ID
         // for this node.
         wkfID = GenerateBase.this.getID();
         
         NamedNodeMap attList = pNode.getAttributes();
         wkfName = attList.getNamedItem("name") == null ? null : attList.getNamedItem("name").getNodeValue();
         wkfStatus = attList.getNamedItem("status") == null ? null : attList.getNamedItem("status").getNodeValue();
         wkfStatusID = getRefID("Sss", "Val", wkfStatus);
         wkfObjID = attList.getNamedItem("object") == null ? null : attList.getNamedItem("object").getNodeValue();
         
         // The content of every description element is concatenated, including nested descendants,
         // because getElementsByTagName searches the whole subtree. The result is an empty string,
         // not null, when none is present.
         wkfDescription = "";
         NodeList refNodes = pNode.getElementsByTagName("description");
         Element curNode; 
         if(refNodes != null)
         {
            for(int i = 0; i < refNodes.getLength(); i++)
            {
               curNode = (Element) refNodes.item(i);
               wkfDescription +=  getNodeContent(curNode);	
            }
         }
         
         // Uses the same concatenation rule as the description: all content elements are joined,
         // and the result is empty when there are none.
         wkfContent = "";
         refNodes    = pNode.getElementsByTagName("content");
         if(refNodes != null)
         {
            
            for(int i = 0; i < refNodes.getLength(); i++)
            {
               curNode = (Element) refNodes.item(i);
               wkfContent +=  getNodeContent(curNode);
            }
         }
      }
      
      public String getID()
      {
         return wkfID;
      }
      
      /**
       * Returns the INSERT as literal SQL text instead of binding parameters. Dates are formatted
       * with pDateFormat, whereas execute binds Timestamps.
       */
      public Vector getData(int pDbType, String pDbNumber, String pDateFormat)
      {
         Vector vectResult = new Vector();
         StringBuffer str = new StringBuffer();
         str.append("INSERT INTO Workflow (WkfID, WkfName, WkfObjID, WkfStatus, WkfContent, WkfDescription, WkfCreID, WkfModID, WkfCrDt, WkfUpd) VALUES (");
         // Every stored ID is prefixed with pDbNumber. For example, "12" + "0000000001" gives
         // "120000000001".
         str.append(formatToSQL(pDbType, pDbNumber + wkfID, isUnicode) + ", ");
         str.append(formatToSQL(pDbType, wkfName, isUnicode) + ", ");
         str.append(formatToSQL(pDbType, pDbNumber + getObjID(wkfObjID), isUnicode) + ", ");
         str.append(formatToSQL(pDbType, pDbNumber + wkfStatusID, isUnicode) + ", ");
         str.append(formatToSQL(pDbType, wkfContent, isUnicode) + ", ");
         str.append(formatToSQL(pDbType, wkfDescription, isUnicode) + ", ");
         str.append(formatToSQL(pDbType, pDbNumber + "0000000001", isUnicode) + ", ");
         str.append(formatToSQL(pDbType, pDbNumber + "0000000001", isUnicode) + ", ");
         str.append(formatToSQL(pDbType, new Date(), pDateFormat, isUnicode) + ", ");
         str.append(formatToSQL(pDbType, new Date(), pDateFormat, isUnicode));
         str.append(")");
         vectResult.addElement(str.toString());
         str = null;
         
         return vectResult;
      }
      
      public void execute(Connection cx, int pDbType, String pDbNumber, String pDateFormat)
      {
         String strQuery;
         // In this variant every bound string except WkfContent is wrapped in TRANSLATE ... USING
         // NCHAR_CS. Placeholder positions stay the same as in the plain variant, so the setters
         // below serve both.
         if(isUnicode && pDbType == ORACLE)
         {
            strQuery = "INSERT INTO " + "Workflow" + 
                  " (" + "WkfID, WkfName, WkfObjID, WkfStatus, WkfContent, WkfDescription, WkfCreID, WkfModID, WkfCrDt, WkfUpd" + ") " +
                  "VALUES " +"(TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), ? ,TRANSLATE(? USING NCHAR_CS), " + formatToSQL(pDbType, pDbNumber + "0000000001", isUnicode) + ", " + formatToSQL(pDbType, pDbNumber + "0000000001", isUnicode) + ", " + "?, ?" + ")" ;
         }
         else{
            strQuery = "INSERT INTO " + "Workflow" + 
                  " (" + "WkfID, WkfName, WkfObjID, WkfStatus, WkfContent, WkfDescription, WkfCreID, WkfModID, WkfCrDt, WkfUpd" + ") " +
                  "VALUES " +"(" + "?, ?, ?, ?, ?, ?, " + formatToSQL(pDbType, pDbNumber + "0000000001", isUnicode) + ", " + formatToSQL(pDbType, pDbNumber + "0000000001", isUnicode) + ", " + "?, ?" + ")" ;
         }
         
         // Statements are cached by their full SQL text. The text embeds pDbNumber and depends on
         // the unicode branch, so each database number and each variant gets its own cached
         // statement.
         PreparedStatement pstmt = (PreparedStatement)hashStatement.get(strQuery);
         
         if(pstmt == null)
         {
            try
            {
               pstmt = cx.prepareStatement(strQuery);
               hashStatement.put(strQuery, pstmt);
            }
            catch(SQLException e)
            {
               SQLException ex = e;
               // Failures are only written to stderr and are not rethrown. The caller gets no
               // signal, and processing of later nodes goes on.
               System.err.println("[SQLException on 'Workflow'] " + ex.getMessage());  
               // Walks the chain of linked SQLExceptions so that every driver message is printed.
               while( ( ex = ex.getNextException()) != null)
               {
                  System.err.println("    - " + ex.getMessage()); 
               }
            }
         }
         
         
         try
         {
            // The cached statement is shared by every Workflow node, so values bound for the
            // previous node are cleared first.
            pstmt.clearParameters();
            pstmt.setString(1, pDbNumber + wkfID); 
            pstmt.setString(2, wkfName); 
            pstmt.setString(3, pDbNumber + getObjID(wkfObjID)); 
            pstmt.setString(4, pDbNumber + wkfStatusID); 
            pstmt.setString(5, wkfContent); 
            pstmt.setString(6, wkfDescription); 
            // Only eight placeholders exist for ten columns, because WkfCreID and WkfModID are
            // inlined as literals in the SQL text. Index 7 is WkfCrDt and index 8 is WkfUpd.
            pstmt.setTimestamp(7, new Timestamp(System.currentTimeMillis()));
            pstmt.setTimestamp(8, new Timestamp(System.currentTimeMillis()));
            pstmt.executeUpdate();
         }
         catch( SQLException e )
         {
            SQLException ex = e;
            System.err.println("[SQLException on 'Workflow'] " + ex.getMessage());  
            while( ( ex = ex.getNextException()) != null)
            {
               System.err.println("    - " + ex.getMessage()); 
            }
         }
      }
   }
   
   /**
    * Dashboard is a grid where you can drop pages
    *
    */
   private class DashboardNode extends MetaDataTransferBase
   {
      private String  dshID      = null;    
      private String  dshName    = null;
      private String  dshType    = null;
      private String  dshCode    = null;
      private Vector  dshPages   = null;
      private Vector  dshPagesIDs= null;
      private boolean dshDefault = false;
      private Integer dshCrOrder = null;
      private String  dshActor   = null;
      
      public DashboardNode(Element pNode)
      {
         super();
         
         dshID = GenerateBase.this.getID();
         
         NamedNodeMap attList = pNode.getAttributes();
         dshName   = attList.getNamedItem("name")   == null ? null : attList.getNamedItem("name"  ).getNodeValue();
         dshType   = attList.getNamedItem("type")    == null ? null : attList.getNamedItem("type"   ).getNodeValue();
         dshCode   = attList.getNamedItem("code")    == null ? null : attList.getNamedItem("code"   ).getNodeValue();
         // Integer.valueOf throws NumberFormatException on a non-numeric crorder.
         dshCrOrder= attList.getNamedItem("crorder") == null ? null : Integer.valueOf(attList.getNamedItem("crorder").getNodeValue());
         // Only "yes" or "true", in any case, make the dashboard the default. Any other value, or
         // a missing attribute, gives false.
         dshDefault= attList.getNamedItem("default") == null ? false : ("yes".equalsIgnoreCase(attList.getNamedItem("default").getNodeValue()) || "true".equalsIgnoreCase(attList.getNamedItem("default").getNodeValue()));
         dshPagesIDs= new Vector();
         
         //get page list
         dshPages  = new Vector();
         NodeList cNodes = pNode.getElementsByTagName("page");
         if(cNodes != null)
         {
            String strID = null;
            for(int i= 0; i< cNodes.getLength(); i++)
            {
               attList = cNodes.item(i).getAttributes();
               // A page without a url attribute is skipped.
               if (attList.getNamedItem("url") != null)
               {
                  String nItem = attList.getNamedItem("url").getNodeValue();
                  String nItemRefID = getRefID("Dpa", "Val", nItem);
                  // A url with no matching reference is dropped entirely. This keeps dshPages and
                  // dshPagesIDs the same length and in the same order.
                  if (nItemRefID != null)
                  {
                     dshPages.addElement(nItem);
                     // Each kept page becomes a multivalue link from this dashboard's ID to the
                     // page reference ID.
                     dshPagesIDs.addElement(new MultivalNode("MvaDshPages", dshID, nItemRefID));
                  }
               }
            }
         }
         
         cNodes = null;
      }
      
      public String getID()
      {
         return dshID;
      }
      public String getCode()
      {
         return dshCode ;
      }
      public Vector getData(int pDbType, String pDbNumber, String pDateFormat)
      {
         Vector vectResult = new Vector();
         String strLng = null;
         StringBuffer str = new StringBuffer();
         str.append("INSERT INTO Dashboard (DshID, DshName, DshType, DshCode, DshDefault, DshCreID, DshModID, DshCrDt, DshUpd) VALUES (");
         str.append(formatToSQL(pDbType, pDbNumber + dshID, isUnicode) + ", ");
         str.append(formatToSQL(pDbType, dshName, isUnicode) + ", ");
         str.append(formatToSQL(pDbType, pDbNumber + getRefID("Dty", "Val", dshType), isUnicode) + ", ");
         str.append(formatToSQL(pDbType, dshCode, isUnicode) + ", ");
         // The boolean is written as the literal 1 or 0.
         str.append((dshDefault ? "1" : "0") + ", ");
         str.append(formatToSQL(pDbType, pDbNumber + "0000000001", isUnicode) + ", ");
         str.append(formatToSQL(pDbType, pDbNumber + "0000000001", isUnicode) + ", ");
         str.append(formatToSQL(pDbType, new Date(), pDateFormat, isUnicode) + ", ");
         str.append(formatToSQL(pDbType, new Date(), pDateFormat, isUnicode));
         str.append(")");
         vectResult.addElement(str.toString());
         str = null;
         
         // Each page link gets its position in XML order as the index argument.
         for(int i = 0; i < dshPagesIDs.size(); i++)
         {
            vectResult.addAll(((MultivalNode)dshPagesIDs.elementAt(i)).getData(pDbType, pDbNumber, pDateFormat, i));
         }
         
         return vectResult;
      }
      
      public void execute(Connection cx, int pDbType, String pDbNumber, String pDateFormat)
      {
         String strQuery;
         if(isUnicode && pDbType == ORACLE)
         {
            strQuery = "INSERT INTO " + "Dashboard" + 
                  " (" + "DshID, DshName, DshType, DshCode, DshDefault, DshCreID, DshModID, DshCrDt, DshUpd" + ") " +
                  "VALUES " +"(TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), " + formatToSQL(pDbType, pDbNumber + "0000000001", isUnicode) + ", " + formatToSQL(pDbType, pDbNumber + "0000000001", isUnicode) + ", " + "?, ?" + ")" ;
         }
         else{
            strQuery = "INSERT INTO " + "Dashboard" + 
                  " (" + "DshID, DshName, DshType, DshCode, DshDefault, DshCreID, DshModID, DshCrDt, DshUpd" + ") " +
                  "VALUES " +"(" + "?, ?, ?, ?, ?, " + formatToSQL(pDbType, pDbNumber + "0000000001", isUnicode) + ", " + formatToSQL(pDbType, pDbNumber + "0000000001", isUnicode) + ", " + "?, ?" + ")" ;
         }
         
         PreparedStatement pstmt = (PreparedStatement)hashStatement.get(strQuery);
         
         if(pstmt == null)
         {
            try
            {
               pstmt = cx.prepareStatement(strQuery);
               hashStatement.put(strQuery, pstmt);
            }
            catch(SQLException e)
            {
               SQLException ex = e;
               System.err.println("[SQLException on 'Dashboard'] " + ex.getMessage());  
               while( ( ex = ex.getNextException()) != null)
               {
                  System.err.println("    - " + ex.getMessage()); 
               }
            }
         }
         
         
         try
         {
            pstmt.clearParameters();
            pstmt.setString(1, pDbNumber + dshID); 
            pstmt.setString(2, dshName); 
            // A missing type is bound as SQL NULL instead of being resolved.
            pstmt.setString(3, dshType == null ? null : pDbNumber + getRefID("Dty", "Val", dshType)); 
            pstmt.setString(4, dshCode); 
            // In both variants DshDefault is bound as the integer 1 or 0.
            pstmt.setInt(5, dshDefault ? 1 : 0); 
            pstmt.setTimestamp(6, new Timestamp(System.currentTimeMillis()));
            pstmt.setTimestamp(7, new Timestamp(System.currentTimeMillis()));
            pstmt.executeUpdate();
         }
         catch( SQLException e )
         {
            SQLException ex = e;
            System.err.println("[SQLException on 'Dashboard'] " + ex.getMessage());  
            while( ( ex = ex.getNextException()) != null)
            {
               System.err.println("    - " + ex.getMessage()); 
            }
         }
         
         //insert page links
         for(int i = 0; i < dshPagesIDs.size(); i++)
         {
            ((MultivalNode)dshPagesIDs.elementAt(i)).execute(cx, pDbType, pDbNumber, pDateFormat, i);
         }
      }      
   }
   
   /**
    * One DashboardPage row, which places a page on a dashboard with optional height, width, x and
    * y.
    */
   private class DashboardPageNode extends MetaDataTransferBase
   {
      private String dspID = null;
      /**
       * Integer.MIN_VALUE marks an absent attribute and is bound as SQL NULL in execute. An
       * attribute whose value is exactly -2147483648 is therefore stored as NULL too.
       */
      private Integer dspHeight = Integer.MIN_VALUE;
      private Integer dspWidth = Integer.MIN_VALUE;
      private Integer dspX = Integer.MIN_VALUE;
      private Integer dspY = Integer.MIN_VALUE;
      private String dspPage = null;
      private String dspDshID = null;
      
      public String getID() {
         return dspID;
      }

      public DashboardPageNode(Element pNode){
         super();
         
         NamedNodeMap attList = null;
         
         attList = pNode.getAttributes();
         // parseInt throws NumberFormatException on a non-numeric value, which aborts construction
         // of the node.
         dspHeight = attList.getNamedItem("height") == null ? Integer.MIN_VALUE : Integer.parseInt(attList.getNamedItem("height").getNodeValue());
         dspWidth = attList.getNamedItem("width") == null ? Integer.MIN_VALUE : Integer.parseInt(attList.getNamedItem("width").getNodeValue());
         dspX = attList.getNamedItem("x") == null ? Integer.MIN_VALUE : Integer.parseInt(attList.getNamedItem("x").getNodeValue());
         dspY = attList.getNamedItem("y") == null ? Integer.MIN_VALUE : Integer.parseInt(attList.getNamedItem("y").getNodeValue());
         dspPage = attList.getNamedItem("page") == null ? null : attList.getNamedItem("page").getNodeValue();
         dspDshID =  attList.getNamedItem("dsh") == null ? null : attList.getNamedItem("dsh").getNodeValue();
         dspID = GenerateBase.this.getID();
      }
      
      public void execute(Connection cx, int pDbType, String pDbNumber, String pDateFormat)
      {
         String strQuery;
         if(isUnicode && pDbType == ORACLE)
         {
            strQuery = "INSERT INTO " + "DashboardPage" + 
                  " (" + "DspID, DspPage, DspDshID, DspHeight, DspWidth, DspX, DspY, DspCreID, DspModID, DspCrDt, DspUpd" + ") " +
                  "VALUES " +"(TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), ?, ?, ?, ?, " + formatToSQL(pDbType, pDbNumber + "0000000001", isUnicode) + ", " + formatToSQL(pDbType, pDbNumber + "0000000001", isUnicode) + ", " + "?, ?" + ")" ;
         }
         else{
            strQuery = "INSERT INTO " + "DashboardPage" + 
                  " (" + "DspID, DspPage, DspDshID, DspHeight, DspWidth, DspX, DspY, DspCreID, DspModID, DspCrDt, DspUpd" + ") " +
                  "VALUES " +"(" + "?, ?, ?, ?, ?, ?, ?, " + formatToSQL(pDbType, pDbNumber + "0000000001", isUnicode) + ", " + formatToSQL(pDbType, pDbNumber + "0000000001", isUnicode) + ", " + "?, ?" + ")" ;
         }
         
         PreparedStatement pstmt = (PreparedStatement)hashStatement.get(strQuery);
         
         if(pstmt == null)
         {
            try
            {
               pstmt = cx.prepareStatement(strQuery);
               hashStatement.put(strQuery, pstmt);
            }
            catch(SQLException e)
            {
               SQLException ex = e;
               System.err.println("[SQLException on 'DashboardPage' when execute create statement] " + ex);  
               while( ( ex = ex.getNextException()) != null)
               {
                  System.err.println("    - " + ex); 
               }
            }
         }
         
         
         try
         {
            pstmt.clearParameters();
            // The cmp counter must follow the column list order: three strings, four integers,
            // then two timestamps, for nine placeholders in all.
            int cmp = 1;
            pstmt.setString(cmp++, (pDbNumber + dspID)); 
            pstmt.setString(cmp++, (pDbNumber + getRefID("Dpa", "RefVal", dspPage))); 
            pstmt.setString(cmp++, (pDbNumber + getDshID(dspDshID)));
            // One side is a primitive int, so the Integer is unboxed and compared by value, not by
            // reference.
            if(dspHeight != Integer.MIN_VALUE){
               pstmt.setInt(cmp++, dspHeight);
            }
            else{
               pstmt.setNull(cmp++, java.sql.Types.INTEGER);
            }
            if(dspWidth != Integer.MIN_VALUE){
               pstmt.setInt(cmp++, dspWidth);
            }
            else{
               pstmt.setNull(cmp++, java.sql.Types.INTEGER);
            }
            if(dspX != Integer.MIN_VALUE){
               pstmt.setInt(cmp++, dspX);
            }
            else{
               pstmt.setNull(cmp++, java.sql.Types.INTEGER);
            }
            if(dspY != Integer.MIN_VALUE){
               pstmt.setInt(cmp++, dspY);
            }
            else{
               pstmt.setNull(cmp++, java.sql.Types.INTEGER);
            }

            pstmt.setTimestamp(cmp++, new Timestamp(System.currentTimeMillis()));
            pstmt.setTimestamp(cmp++, new Timestamp(System.currentTimeMillis()));
            pstmt.executeUpdate();
         }
         catch( SQLException e )
         {
            SQLException ex = e;
            System.err.println("[SQLException on 'DashboardPage' when execute query] " + ex);  
            while( ( ex = ex.getNextException()) != null)
            {
               System.err.println("    - " + ex); 
            }
         }
      }

      @Override
      public HashMap<String, Object> getDataStructure() throws FrontlineException {
         HashMap<String, Object> rtrn = super.getDataStructure();
         // The dsh attribute is published under the key DspDshID:DshCode as a one-element list.
         rtrn.put("DspDshID:DshCode", MiriroBaseMetaData.convertToArrayList(new String[] {dspDshID}));
         
         //Add concat key
         String concatKey = "DspDshID:DshCode#_#DspPage";
         // String concatenation turns a missing value into the text "null". For example, dsh
         // "home" with no page gives "home#_#null".
         String concatVal = dspDshID + "#_#" + dspPage;
         rtrn.put(concatKey, concatVal);
         
         return rtrn;
      } 
   }

	private class ListNode extends MetaDataTransferBase
		{
		private String lstID = null;

		private String lstName = null;

		private String lstLabel = null;

		private String lstCode = null;

		private String lstObjID = null;

		private String lstContent = null;

		private String lstDispCrit = null;

		public ListNode(Element pNode)
			{
			super();
			// The ID is drawn once from the enclosing generator, so every rebuild of the data
			// reuses the same ID.
			lstID = GenerateBase.this.getID();

			NamedNodeMap attList = pNode.getAttributes();
			// A missing attribute leaves its field null rather than failing.
			lstName = (attList.getNamedItem("name") == null ? null : attList.getNamedItem("name").getNodeValue());
			lstLabel = (attList.getNamedItem("label") == null ? null : attList.getNamedItem("label").getNodeValue());
			lstCode = (attList.getNamedItem("code") == null ? null : attList.getNamedItem("code").getNodeValue());
			lstObjID = (attList.getNamedItem("object") == null ? null : attList.getNamedItem("object").getNodeValue());
			lstDispCrit = (attList.getNamedItem("dispcrit") == null ? null : attList.getNamedItem("dispcrit").getNodeValue());

			lstContent = GenerateBase.getNodeContent(pNode);
			}

		public String getID()
			{
			return lstID;
			}

		public String getCode()
			{
			return lstCode;
			}

		public Vector getData(int pDbType, String pDbNumber, String pDateFormat)
			{
			Vector vectResult = new Vector();

			StringBuffer str = new StringBuffer();
			str.append("INSERT INTO List (LstID, LstName, LstLabel, LstCode, LstDispCrit, LstObjID, LstContent, LstCreID, LstModID, LstCrDt, LstUpd) VALUES (");
			// Every ID is prefixed with pDbNumber, e.g. "01" + "0000000042" gives "010000000042".
			// The creator and modifier ID is always pDbNumber + "0000000001".
			str.append(formatToSQL(pDbType, pDbNumber + lstID, isUnicode) + ", ");
			str.append(formatToSQL(pDbType, lstName, isUnicode) + ", ");
			str.append(formatToSQL(pDbType, lstLabel, isUnicode) + ", ");
			str.append(formatToSQL(pDbType, lstCode, isUnicode) + ", ");
			str.append(formatToSQL(pDbType, lstDispCrit, isUnicode) + ", ");
			str.append(formatToSQL(pDbType, pDbNumber + getObjID(lstObjID), isUnicode) + ", ");
			str.append(formatToSQL(pDbType, lstContent, isUnicode) + ", ");
			str.append(formatToSQL(pDbType, pDbNumber + "0000000001", isUnicode) + ", ");
			str.append(formatToSQL(pDbType, pDbNumber + "0000000001", isUnicode) + ", ");
			str.append(formatToSQL(pDbType, new java.util.Date(), pDateFormat, isUnicode) + ", ");
			str.append(formatToSQL(pDbType, new java.util.Date(), pDateFormat, isUnicode));
			str.append(")");

			vectResult.addElement(str.toString());
			str = null;

			return vectResult;
			}

		public void execute(Connection cx, int pDbType, String pDbNumber, String pDateFormat)
			{
			String strQuery;
			// Unicode on database type 3: string parameters are converted to the national character set
			if (isUnicode && pDbType == ORACLE)
				{
				// The column order here differs from getData, and parameters 1 to 7 are bound in
				// this order. LstContent at position 6 is not wrapped in TRANSLATE in either
				// branch.
				strQuery = "INSERT INTO List (LstID, LstName, LstLabel, LstCode, LstObjID, LstContent, LstDispCrit, LstCreID, LstModID, LstCrDt, LstUpd) VALUES (" +
				           "TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), ?, TRANSLATE(? USING NCHAR_CS), " + formatToSQL(pDbType, pDbNumber + "0000000001", isUnicode) + ", " + formatToSQL(pDbType, pDbNumber + "0000000001", isUnicode) + ", ?, ?" + ")";
				}
			else
				{
				strQuery = "INSERT INTO List (LstID, LstName, LstLabel, LstCode, LstObjID, LstContent, LstDispCrit, LstCreID, LstModID, LstCrDt, LstUpd) VALUES (" +
				           "?, ?, ?, ?, ?, ?, ?, " + formatToSQL(pDbType, pDbNumber + "0000000001", isUnicode) + ", " + formatToSQL(pDbType, pDbNumber + "0000000001", isUnicode) + ", ?, ?" + ")";
				}

			// Statements are cached by their full SQL text, and pDbNumber is written into that
			// text, so each distinct pDbNumber and Unicode branch gets its own prepared statement.
			PreparedStatement pstmt = (PreparedStatement)hashStatement.get(strQuery);
			if (pstmt == null)
				{
				try
					{
					pstmt = cx.prepareStatement(strQuery);
					hashStatement.put(strQuery, pstmt);
					}
				catch (SQLException e)
					{
					SQLException ex = e;
					System.err.println("[SQLException on 'List'] " + ex.getMessage());
					// Prints every exception in the driver's chain, not only the first.
					while ((ex = ex.getNextException()) != null)
						{
						System.err.println("    - " + ex.getMessage());
						}
					}
				}

			try
				{
				// The cached statement is reused across nodes, so values bound for the previous
				// row are cleared first.
				pstmt.clearParameters();
				pstmt.setString(1, pDbNumber + lstID);
				pstmt.setString(2, lstName);
				pstmt.setString(3, lstLabel);
				pstmt.setString(4, lstCode);
				pstmt.setString(5, pDbNumber + getObjID(lstObjID));
				pstmt.setString(6, lstContent);
				pstmt.setString(7, lstDispCrit);
				// Creation and update times come from two clock reads and can differ by a
				// millisecond.
				pstmt.setTimestamp(8, new Timestamp(System.currentTimeMillis()));
				pstmt.setTimestamp(9, new Timestamp(System.currentTimeMillis()));
				pstmt.executeUpdate();
				}
			catch (SQLException e)
				{
				SQLException ex = e;
				System.err.println("[SQLException on 'List'] " + ex.getMessage());
				while ((ex = ex.getNextException()) != null)
					{
					System.err.println("    - " + ex.getMessage());
					}
				}
			}
		}

	private class AutoDisplayZoneNode extends MetaDataTransferBase
		{
		private String adzID = null;

		private String adzName = null;

		private String adzCode = null;

		private String adzLabelCode = null;

		private String adzObjID = null;

		private Integer adzCols = Integer.valueOf(-1);

		private String adzWidth = null;

		private String adzNotes = null;

		private Vector vectLzf = null;

		public AutoDisplayZoneNode(Element pNode)
			{
			super();
			adzID = GenerateBase.this.getID();
			NamedNodeMap attList = pNode.getAttributes();
			adzName = (attList.getNamedItem("name") == null ? null :  attList.getNamedItem("name").getNodeValue());
			adzCode = (attList.getNamedItem("code") == null ? null :  attList.getNamedItem("code").getNodeValue());
			adzLabelCode = (attList.getNamedItem("label") == null ? null :  attList.getNamedItem("label").getNodeValue());

			try
				{
				// If the "object" attribute is missing, getNamedItem returns null and the
				// NullPointerException is caught, which leaves adzObjID null.
				adzObjID = (attList.getNamedItem("object").getNodeValue());
				}
			catch (Exception e)
				{
				adzObjID = null;
				}

			try
				{
				// A missing or non-numeric "cols" keeps -1. Any negative value is later written as
				// SQL NULL.
				adzCols = (attList.getNamedItem("cols") == null ? Integer.valueOf(-1) : Integer.valueOf(attList.getNamedItem("cols").getNodeValue()));
				}
			catch (Exception ex)
				{}

			adzWidth = (attList.getNamedItem("width") == null ? null :  attList.getNamedItem("width").getNodeValue());
			adzNotes = GenerateBase.getNodeContent(pNode, "notes");

			vectLzf = new Vector();
			NodeList nodes = pNode.getElementsByTagName("linkfield");
			for (int i = 0; i < nodes.getLength(); i++)
				{
				// Link fields get sequence values in steps of ten by document order: 10, 20, 30
				// for the first three.
				vectLzf.addElement(new LinkZoneFieldNode((Element)nodes.item(i), adzCode, (i + 1) * 10));
				}
			}

			@Override
			public HashMap<String, Object> getDataStructure() throws FrontlineException
			{
				HashMap<String, Object> rtrn = super.getDataStructure();
				// The value is always a one-element list, whose element is null when no object was
				// given.
				rtrn.put("AdzObjID", MiriroBaseMetaData.convertToArrayList(new String[] {adzObjID}));
				return rtrn;
			}

		public String getID()
			{
			return adzID;
			}

		public Vector getData(int pDbType, String pDbNumber, String pDateFormat)
			{
			Vector vectResult = new Vector();

			StringBuffer str = new StringBuffer();
			str.append(
				"INSERT INTO AutoDisplayZone " +
				"(AdzID, AdzName,AdzCode, AdzLabelCode, AdzObjID, AdzCols, AdzWidth, AdzNotes, AdzCreID, AdzModID, AdzCrDt, AdzUpd) VALUES ("
				);

			str.append(formatToSQL(pDbType, pDbNumber + adzID,isUnicode) + ", ");
			str.append(formatToSQL(pDbType, adzName,isUnicode) + ", ");
			str.append(formatToSQL(pDbType, adzCode,isUnicode) + ", ");
			str.append(formatToSQL(pDbType, adzLabelCode,isUnicode) + ", ");
			str.append(formatToSQL(pDbType, (adzObjID == null ? "NULL" : pDbNumber + getObjID(adzObjID)),isUnicode) + ", ");
			str.append((adzCols.intValue() >= 0 ? Integer.toString(adzCols.intValue()) : "NULL") + ", ");
			str.append(formatToSQL(pDbType, adzWidth,isUnicode) + ", ");
			str.append(formatToSQL(pDbType, adzNotes,isUnicode) + ", ");
			str.append(formatToSQL(pDbType, pDbNumber + "0000000001",isUnicode) + ", ");
			str.append(formatToSQL(pDbType, pDbNumber + "0000000001",isUnicode) + ", ");
			str.append(formatToSQL(pDbType, new java.util.Date(),pDateFormat,isUnicode) + ", ");
			str.append(formatToSQL(pDbType, new java.util.Date(),pDateFormat,isUnicode));
			str.append(")");

			System.out.println("Adz: "+str.toString());

			vectResult.addElement(str.toString());
			str = null;

			// The zone's own INSERT comes first, followed by each link field's statements in
			// document order.
			for (int i = 0; i < vectLzf.size(); i++)
				{
				vectResult.addAll(((LinkZoneFieldNode)vectLzf.elementAt(i)).getData(pDbType, pDbNumber, pDateFormat, i, adzID));
				}

			return vectResult;
			}

		public void execute(Connection cx, int pDbType, String pDbNumber, String pDateFormat)
			{
			String strQuery;
			// Unicode on database type 3: string parameters are converted to the national character set
			if (isUnicode && pDbType == ORACLE)
				{
				// Position 6 is AdzCols, an integer, so it alone is bound without TRANSLATE.
				strQuery = "INSERT INTO AutoDisplayZone " +
				           "(AdzID, AdzName,AdzCode, AdzLabelCode, AdzObjID, AdzCols, AdzWidth, AdzNotes, AdzCreID, AdzModID, AdzCrDt, AdzUpd) VALUES (" +
				           "TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS),TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), ?, TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), " + formatToSQL(pDbType, pDbNumber + "0000000001",isUnicode) + ", " + formatToSQL(pDbType, pDbNumber + "0000000001",isUnicode) + ", ?, ?" + ")";
				}
			else
				{
				strQuery = "INSERT INTO AutoDisplayZone " +
				           "(AdzID, AdzName,AdzCode, AdzLabelCode, AdzObjID, AdzCols, AdzWidth, AdzNotes, AdzCreID, AdzModID, AdzCrDt, AdzUpd) VALUES (" +
					   "?, ?, ?,?, ?, ?, ?, ?, " + formatToSQL(pDbType, pDbNumber + "0000000001",isUnicode) + ", " + formatToSQL(pDbType, pDbNumber + "0000000001",isUnicode) + ", ?, ?" + ")";
				}

			PreparedStatement pstmt = (PreparedStatement)hashStatement.get(strQuery);
			if (pstmt == null)
				{
				try
					{
					pstmt = cx.prepareStatement(strQuery);
					hashStatement.put(strQuery, pstmt);
					}
				catch (SQLException e)
					{
					SQLException ex = e;
					System.err.println("[SQLException on 'AutoDisplayZone'] " + ex.getMessage());
					while ((ex = ex.getNextException()) != null)
						{
						System.err.println("    - " + ex.getMessage());
						}
					}
				}

			try
				{
				pstmt.clearParameters();
				pstmt.setString(1, pDbNumber + adzID);
				// Unlike getData, execute writes empty strings as SQL NULL.
				pstmt.setString(2, "".equals(adzName) ? null : adzName);
				pstmt.setString(3, "".equals(adzCode) ? null : adzCode);
				pstmt.setString(4, "".equals(adzLabelCode) ? null : adzLabelCode);
				pstmt.setString(5, (adzObjID == null || "".equals(adzObjID) ? null : pDbNumber + getObjID(adzObjID)));
				if (adzCols.intValue() >= 0)
					{
					pstmt.setInt(6, adzCols.intValue());
					}
				else
					{
					pstmt.setNull(6, java.sql.Types.INTEGER);
					}
				pstmt.setString(7, "".equals(adzWidth) ? null : adzWidth);
				pstmt.setString(8, "".equals(adzNotes) ? null : adzNotes);
				pstmt.setTimestamp(9, new Timestamp(System.currentTimeMillis()));
				pstmt.setTimestamp(10, new Timestamp(System.currentTimeMillis()));
				pstmt.executeUpdate();
				// Link fields are written only after the zone insert returns. If that insert
				// throws, none of them are written.
				for (int i = 0; i < vectLzf.size(); i++)
					{
					((LinkZoneFieldNode)vectLzf.elementAt(i)).execute(cx, pDbType, pDbNumber, pDateFormat, i, adzID);
					}
				}
			catch (SQLException e)
				{
				SQLException ex = e;
				System.err.println("[SQLException on 'AutoDisplayZone'] " + ex.getMessage());
				while ((ex = ex.getNextException()) != null)
					{
					System.err.println("    - " + ex.getMessage());
					}
				}
			}
		}

	private class SoftwareNode extends MetaDataTransferBase {
		private String sfwID 						= null ;
		private String sfwName						= null ;
		private String sfwDisplayName				= null ;
		private String sfwCode						= null ;
		private boolean sfwDisplayNameIsCode		= false ;
		private String sfwIconName					= null ;
		private Integer sfwInternalIndex			= null ;
		private boolean sfwStandard					= false ;
		private boolean sfwInactive					= false ;
		private boolean sfwHidden					= false ;
		private AttachmentNode sfwIcon 				= null ;
		private Vector vectMen						= null ;
		private Integer sfwPosition					= Integer.MIN_VALUE ;

		private Vector sfwRoleHidden 				= null ;

		public SoftwareNode(Element pNode, int sfwPosition) {
			super() ;
			// IDs are taken from the outer generator at construction, so they follow document
			// order.
			this.sfwID = GenerateBase.this.getID() ;
			this.sfwPosition = Integer.valueOf(sfwPosition) ;
			NamedNodeMap attList = pNode.getAttributes() ;
			this.sfwName = attList.getNamedItem("name") == null ? null : attList.getNamedItem("name").getNodeValue() ;
			this.sfwDisplayName = attList.getNamedItem("display") == null ? null : attList.getNamedItem("display").getNodeValue() ;
			this.sfwCode = attList.getNamedItem("code") == null ? null : attList.getNamedItem("code").getNodeValue() ;
			// Only "yes" or "true", in any case, count as true. Any other value gives false.
			this.sfwDisplayNameIsCode = attList.getNamedItem("iscode") == null ? false :
				"yes".equalsIgnoreCase(attList.getNamedItem("iscode").getNodeValue()) || "true".equalsIgnoreCase(attList.getNamedItem("iscode").getNodeValue()) ? true : false ;
			if(attList.getNamedItem("index") != null)
				try {
					this.sfwInternalIndex = Integer.valueOf(attList.getNamedItem("index").getNodeValue()) ;
				} catch(Exception e) {}
			// Unlike inactive and hidden, a missing "standard" attribute means true.
			this.sfwStandard = attList.getNamedItem("standard") == null ? true :
				"yes".equalsIgnoreCase(attList.getNamedItem("standard").getNodeValue()) || "true".equalsIgnoreCase(attList.getNamedItem("standard").getNodeValue()) ? true : false ;
			this.sfwInactive = attList.getNamedItem("inactive") == null ? false :
				"yes".equalsIgnoreCase(attList.getNamedItem("inactive").getNodeValue()) || "true".equalsIgnoreCase(attList.getNamedItem("inactive").getNodeValue()) ? true : false ;
			this.sfwHidden = attList.getNamedItem("hidden") == null ? false :
				"yes".equalsIgnoreCase(attList.getNamedItem("hidden").getNodeValue()) || "true".equalsIgnoreCase(attList.getNamedItem("hidden").getNodeValue()) ? true : false ;
			vectMen = new Vector() ;
			NodeList nodes = pNode.getChildNodes() ;
			if(nodes != null) {
				for (int i = 0; i < nodes.getLength(); i++) {
					Node node = nodes.item(i) ;
					// Only element children count, so text and whitespace nodes are skipped. If
					// there are several icon elements, the last one wins.
					if(node.getNodeType() == Node.ELEMENT_NODE) {
						if("menu".equalsIgnoreCase(node.getNodeName()))
							vectMen.addElement(new MenuNode((Element) nodes.item(i), sfwCode)) ;
						else if("icon".equalsIgnoreCase(node.getNodeName())) {
							sfwIcon = new AttachmentNode((Element) node) ;
							sfwIconName = sfwIcon.getDisplay() ;
						}
					}
				}
			}
			nodes = null ;
			// The "rolehidden" attribute is split on "|". When it is absent the list is empty,
			// never null.
			this.sfwRoleHidden = attList.getNamedItem("rolehidden") == null ? new Vector() : Utils.explodeList(attList.getNamedItem("rolehidden").getNodeValue(), "|") ;
		}

		public String getID() {return this.sfwID ;}

		public void execute(Connection cx, int pDbType, String pDbNumber, String pDateFormat, int pIdx) {
			String strQuery = null ;
			// In Unicode mode the string parameters are converted with TRANSLATE(... USING NCHAR_CS)
			if(isUnicode && pDbType == ORACLE)
				strQuery = "INSERT INTO Software (SfwID, SfwName, SfwDisplayName, SfwCode, SfwDisplayNameIsCode, " +
						"SfwInternalIndex, SfwPosition, SfwStandard, SfwInactive, SfwHidden, SfwIcon, SfwIconName, SfwCreID, " +
						"SfwModID, SfwCrDt, SfwUpd) VALUES (TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), " +
						"TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), ?, ?, ?, ?, ?, ?, TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), " +
						formatToSQL(pDbType, pDbNumber + "0000000001", isUnicode) + ", " + formatToSQL(pDbType, pDbNumber + "0000000001", isUnicode) + ", ?, ?" +
						")" ;
			else
				strQuery = "INSERT INTO Software (SfwID, SfwName, SfwDisplayName, SfwCode, SfwDisplayNameIsCode, " +
						"SfwInternalIndex, SfwPosition, SfwStandard, SfwInactive, SfwHidden, SfwIcon, SfwIconName, SfwCreID, " +
						"SfwModID, SfwCrDt, SfwUpd) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?,?, " +
						formatToSQL(pDbType, pDbNumber + "0000000001", isUnicode) + ", " + formatToSQL(pDbType, pDbNumber + "0000000001", isUnicode) + ", ?, ?" +
						")" ;
			// Prepared statements are cached by their full SQL text. pDbNumber and the Unicode
			// mode are part of that text, so each combination gets its own statement.
			java.sql.PreparedStatement pstmt = (java.sql.PreparedStatement)hashStatement.get(strQuery) ;
			if (pstmt == null) {
				try {
					pstmt = cx.prepareStatement(strQuery) ;
					hashStatement.put(strQuery, pstmt) ;
				} catch(SQLException ex) {
					System.err.println("[SQLException on 'Software'] " + ex.getMessage()) ;
					while((ex = ex.getNextException()) != null)
						System.err.println("    - " + ex.getMessage()) ;
				}
			}
			// The icon row is written before the Software row, which refers to it through
			// parameter 11.
			if(sfwIcon != null)
				sfwIcon.execute(cx, pDbType, pDbNumber, pDateFormat) ;
			try {
				pstmt.clearParameters() ;
				// Stored IDs carry the pDbNumber prefix. The menu and role rows below receive the
				// bare sfwID.
				pstmt.setString(1, pDbNumber + sfwID) ;
				pstmt.setString(2, sfwName) ;
				pstmt.setString(3, sfwDisplayName) ;
				pstmt.setString(4, sfwCode) ;
				pstmt.setInt(5, sfwDisplayNameIsCode ? 1 : 0) ;
				// Integer.MIN_VALUE is treated like an absent index. A missing or non-numeric
				// "index" attribute also ends up here and is written as NULL.
				if(sfwInternalIndex != null && sfwInternalIndex.intValue() != Integer.MIN_VALUE)
					pstmt.setInt(6, sfwInternalIndex.intValue()) ;
				else
					pstmt.setNull(6, Types.INTEGER) ;
				// The stored position comes from pIdx, not from the constructor's position. For
				// example, pIdx 0 gives 10 and pIdx 2 gives 30, leaving gaps for later inserts.
				pstmt.setInt(7, (pIdx + 1) * 10) ;
				pstmt.setInt(8, sfwStandard ? 1 : 0) ;
				pstmt.setInt(9, sfwInactive ? 1 : 0) ;
				pstmt.setInt(10, sfwHidden ? 1 : 0) ;
				pstmt.setString(11, sfwIcon == null ? null : pDbNumber + sfwIcon.getID()) ;
				pstmt.setString(12, sfwIconName) ;
				pstmt.setTimestamp(13, new java.sql.Timestamp((new java.util.Date()).getTime())) ;
				pstmt.setTimestamp(14, new java.sql.Timestamp((new java.util.Date()).getTime())) ;
				pstmt.executeUpdate() ;
			} catch(SQLException ex) {
				System.err.println("[SQLException on 'Software'] " + ex.getMessage()) ;
				while((ex = ex.getNextException()) != null)
					System.err.println("    - " + ex.getMessage()) ;
			}
			// Menus are written after the Software row and the icon.
			for (int i = 0; i < vectMen.size(); i++)
				((MenuNode) vectMen.elementAt(i)).execute(cx, pDbType, pDbNumber, pDateFormat, sfwID) ;
			if(sfwRoleHidden != null) {
				String refID = null ;
				for (int i = 0; i < sfwRoleHidden.size(); i++) {
					// Role names with no reference from getRefID are skipped. The position still
					// uses the loop index i, so skipped roles leave gaps. Each written role row is
					// committed on its own, and a failed commit is ignored.
					if((refID = getRefID("Rol", "Val", (String)sfwRoleHidden.elementAt(i))) != null) {
						new MultivalNode("MvaSfwRoleHidden", sfwID, refID).execute(cx, pDbType, pDbNumber, pDateFormat, i) ;
						try {cx.commit();} catch(SQLException e){}
					}
				}
			}
		}

	}

	private class LinkZoneFieldNode extends MetaDataTransferBase {
		private String lzfID						= null ;
		private String lzfFldID					    = null ;
		private String lzfPreText				    = null ;
		private String lzfPostText					= null ;
                private String lzfEditTagAttributes			= "" ;
                private String lzfReadTagAttributes			= null ;
                private String lzfDefaultAttribute			= null ;
                private String lzfHrefAttribute				= null ;
		private String lzfAdzID 					= null ;
		Integer lzfPosition						= Integer.MIN_VALUE ;
		String lzfUrl						    = null ;

		public LinkZoneFieldNode(Element pNode, String adzCode, int lzfPosition) {
			super() ;
			this.lzfID = GenerateBase.this.getID() ;
			this.lzfAdzID = adzCode ;
			this.lzfPosition = Integer.valueOf(lzfPosition) ;
			NamedNodeMap attList = pNode.getAttributes() ;
			this.lzfFldID = attList.getNamedItem("name") == null ? null : attList.getNamedItem("name").getNodeValue() ;
			this.lzfPreText = attList.getNamedItem("pretext") == null ? null : attList.getNamedItem("pretext").getNodeValue() ;
			this.lzfPostText = attList.getNamedItem("posttext") == null ? null : attList.getNamedItem("posttext").getNodeValue() ;
                        Vector readTags = attList.getNamedItem("readtagattributes") == null ? new Vector() :
 				Utils.explodeList(attList.getNamedItem("readtagattributes").getNodeValue().trim(), "|*|") ;
                        // Read tag attributes are split on "|*|". A single value is kept as is.
                        // Several values are each followed by a newline, so "a|*|b" becomes
                        // "a\nb\n". With no value the field stays null.
                        if(readTags.size() == 0) {}
                        else if(readTags.size() == 1)
                                this.lzfReadTagAttributes = (String) readTags.elementAt(0) ;
                        else {
                                this.lzfReadTagAttributes = "" ;
                                for(int i = 0 ; i < readTags.size() ; i++)
                                	this.lzfReadTagAttributes += readTags.elementAt(i) + "\n" ;
                        }
 			Vector editTags = attList.getNamedItem("edittagattributes") == null ? new Vector() :
 				Utils.explodeList(attList.getNamedItem("edittagattributes").getNodeValue().trim(), "|*|") ;
                        // The same rules apply to edit tags, but with no value the field keeps its
                        // initial "".
                        if(editTags.size() == 0) {}
                        else if(editTags.size() == 1)
                                this.lzfEditTagAttributes = (String) editTags.elementAt(0) ;
                        else {
                                this.lzfEditTagAttributes = "" ;
                                for(int i = 0 ; i < editTags.size() ; i++)
                                	this.lzfEditTagAttributes += editTags.elementAt(i) + "\n" ;
                        }
		}

		public String getID() {return this.lzfID ;}

		/**
		 * This builds a literal SQL string with the values inlined through formatToSQL, instead of
		 * a prepared statement. It returns a vector holding that one statement.
		 */
		public Vector getData(int pDbType, String pDbNumber, String pDateFormat, int pIdx, String pAdzID) {
			Vector vectResult = new Vector() ;
			StringBuffer query = new StringBuffer() ;
			query.append("INSERT INTO LinkZoneField (") ;
			query.append("LzfID, ") ;
			query.append("LzfAdzID, ") ;
			query.append("LzfFldID, ") ;
			query.append("LzfPreText, ") ;
			query.append("LzfPostText, ") ;
			query.append("lzfEditTagAttributes, ") ;
                        query.append("lzfReadTagAttributes, ") ;
			query.append("LzfPosition, ") ;
			query.append("LzfCreID, ") ;
			query.append("LzfModID, ") ;
			query.append("LzfCrDt, ") ;
			query.append("LzfUpd") ;
			query.append(") VALUES (") ;
			query.append(formatToSQL(pDbType, pDbNumber + lzfID, isUnicode) + ", ") ;
			query.append(formatToSQL(pDbType, pDbNumber + pAdzID, isUnicode) + ", ") ;
			// The field name is resolved through getFldID before it gets the pDbNumber prefix.
			query.append(formatToSQL(pDbType, pDbNumber + getFldID(lzfFldID), isUnicode) + ", ") ;
			query.append(formatToSQL(pDbType, lzfPreText, isUnicode) + ", ") ;
			query.append(formatToSQL(pDbType, lzfPostText, isUnicode) + ", ") ;
                        query.append(formatToSQL(pDbType, lzfEditTagAttributes, isUnicode) + ", ") ;
                        query.append(formatToSQL(pDbType, lzfReadTagAttributes, isUnicode) + ", ") ;
			// The position follows the same rule as in execute, (pIdx + 1) * 10.
			query.append((pIdx + 1) * 10 + ", ") ;
			query.append(formatToSQL(pDbType, pDbNumber + "0000000001", isUnicode) + ", ") ;
			query.append(formatToSQL(pDbType, pDbNumber + "0000000001", isUnicode) + ", ") ;
			query.append(formatToSQL(pDbType, new java.util.Date(), pDateFormat, isUnicode) + ", ") ;
			query.append(formatToSQL(pDbType, new java.util.Date(), pDateFormat, isUnicode)) ;
			query.append(")") ;
			vectResult.addElement(query.toString()) ;
			query = null ;
			return vectResult ;
		}

		public void execute(Connection cx, int pDbType, String pDbNumber, String pDateFormat, int pIdx, String pAdzID) {
			String strQuery = null ;
			if(isUnicode && pDbType == ORACLE)
				strQuery = "INSERT INTO LinkZoneField (LzfID, LzfAdzID, LzfFldID, LzfPreText, " +
						"LzfPostText, LzfEditTagAttributes, LzfReadTagAttributes, LzfPosition, LzfCreID, LzfModID, LzfCrDt, " +
						"LzfUpd) VALUES (TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), " +
						"TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), " +
						"TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), ?, " +
						formatToSQL(pDbType, pDbNumber + "0000000001", isUnicode) + ", " + formatToSQL(pDbType, pDbNumber + "0000000001", isUnicode) + ", ?, ?" +
						")" ;
			else
				strQuery = "INSERT INTO LinkZoneField (LzfID, LzfAdzID, LzfFldID, LzfPreText, " +
						"LzfPostText, LzfEditTagAttributes, LzfReadTagAttributes, LzfPosition, LzfCreID, LzfModID, LzfCrDt, " +
						"LzfUpd) VALUES (?, ?, ?, ?, ?, ?, ?, ?, " +
						formatToSQL(pDbType, pDbNumber + "0000000001", isUnicode) + ", " + formatToSQL(pDbType, pDbNumber + "0000000001", isUnicode) + ", ?, ?" +
						")" ;
			java.sql.PreparedStatement pstmt = (java.sql.PreparedStatement)hashStatement.get(strQuery) ;
			if (pstmt == null) {
				try {
					pstmt = cx.prepareStatement(strQuery) ;
					hashStatement.put(strQuery, pstmt) ;
				} catch(SQLException ex) {
					System.err.println("[SQLException on 'LinkZoneField'] " + ex.getMessage()) ;
					while((ex = ex.getNextException()) != null)
						System.err.println("    - " + ex.getMessage()) ;
				}
			}
			try {
				pstmt.clearParameters() ;
				pstmt.setString(1, pDbNumber + lzfID) ;
				pstmt.setString(2, pDbNumber + pAdzID) ;
				// The field and zone IDs are bound with the same prefixing as in getData, so both
				// paths write matching rows.
				pstmt.setString(3, pDbNumber + getFldID(lzfFldID)) ;
				pstmt.setString(4, lzfPreText) ;
				pstmt.setString(5, lzfPostText) ;
                                pstmt.setString(6, lzfEditTagAttributes) ;
                                pstmt.setString(7, lzfReadTagAttributes) ;
				pstmt.setInt(8, (pIdx + 1) * 10) ;
				pstmt.setTimestamp(9, new java.sql.Timestamp((new java.util.Date()).getTime())) ;
				pstmt.setTimestamp(10, new java.sql.Timestamp((new java.util.Date()).getTime())) ;
				pstmt.executeUpdate() ;
			} catch(SQLException ex) {
				System.err.println("[SQLException on 'LinkZoneField'] " + ex.getMessage()) ;
				while((ex = ex.getNextException()) != null)
					System.err.println("    - " + ex.getMessage()) ;
			}
		}

		@Override
		public HashMap<String, Object> getDataStructure() throws FrontlineException {
			HashMap<String, Object> rtrn = super.getDataStructure() ;
			// The key holds two column:lookup pairs separated by "#_#". The value uses the same
			// separator, with the unprefixed zone code and field name in the same order.
			String key = "LzfAdzID:AdzCode#_#LzfFldID:FldSql" ;
			String value = lzfAdzID + "#_#" + lzfFldID ;
			rtrn.put(key, value) ;
			return rtrn ;
		}


	}
	
	/**
	 * Builds one Menu row from an XML menu element, together with its role links, its menu
	 * elements and an optional icon attachment.
	 */
	private class MenuNode
		extends MetaDataTransferBase {
		
		String[] fields = {"MenLocked", "MenTitleIsCode", "MenMainLink", "MenMainList:LstCode"};
		

		private String					menID;
		private String					menLabel;
		private String					menTitle;
		private boolean					menTitleIsCode;
		private Integer					menValue;
		private boolean					menDefault;
		private boolean					menLocked;
		private String					menMainLink;

		private String					menMainList;
		private AttachmentNode			menIcon;
		private String					menIconName;
		
		private Vector					vectMbr;
		private Vector					vectMel;
		private String					menSfwID;
		
		public MenuNode(Element pNode, String sfwCode) {
			super();
			// IDs are taken from the outer generator when the node is built, so children can refer
			// to them before anything is written.
			menID = GenerateBase.this.getID();
			menLabel = null;
			menTitle = null;
			menTitleIsCode = false;
			// Integer.MIN_VALUE means "no value" and is written as SQL NULL. A missing or
			// non-numeric value attribute leaves it in place.
			menValue = Integer.MIN_VALUE;
			menDefault = false;
			menLocked = false;
			menMainLink = null;
			menMainList = null;
			menIcon = null;
			menIconName = null;
			vectMbr = null;
			vectMel = null;
			menSfwID = sfwCode;
			NamedNodeMap attList = pNode.getAttributes();
			menLabel = (attList.getNamedItem("name") == null ? null : attList.getNamedItem("name").getNodeValue());
			menTitle = (attList.getNamedItem("display") == null ? null : attList.getNamedItem("display").getNodeValue());
			menTitleIsCode = (attList.getNamedItem("iscode") == null ? false : (
					("yes").equalsIgnoreCase(attList.getNamedItem("iscode").getNodeValue()) ||
			    ("true").equalsIgnoreCase(attList.getNamedItem("iscode").getNodeValue())));
			if (attList.getNamedItem("value") != null) {
				try {
					menValue = Integer.parseInt(attList.getNamedItem("value").getNodeValue());
				}
				catch (Exception ex) {
				}
			}
			// Unlike the other flags, an absent default attribute means true.
			menDefault = (attList.getNamedItem("default") == null ? true : (
					("yes").equalsIgnoreCase(attList.getNamedItem("default").getNodeValue()) ||
			    ("true").equalsIgnoreCase(attList.getNamedItem("default").getNodeValue())));
			menLocked = (attList.getNamedItem("locked") == null ? false : (
					("yes").equalsIgnoreCase(attList.getNamedItem("locked").getNodeValue()) ||
			    ("true").equalsIgnoreCase(attList.getNamedItem("locked").getNodeValue())));
			menMainLink = (attList.getNamedItem("mainlink") == null ? null : attList.getNamedItem("mainlink").getNodeValue());
			menMainList = (attList.getNamedItem("mainlist") == null ? null : attList.getNamedItem("mainlist").getNodeValue());
			vectMbr = (attList.getNamedItem("roles") == null ? new Vector() : Utils.explodeList(attList.getNamedItem("roles").getNodeValue(), ","));
			for (int i=0; i<vectMbr.size(); i++) {
				String str = (String)vectMbr.elementAt(i);
				try {
					vectMbr.setElementAt(new MenuByRoleNode(menID, str), i);
				}
				catch (FrontlineException ex) {
					// Decrementing i makes the loop re-check the same slot, which now holds the
					// next role after the removal. A role that cannot be resolved is dropped from
					// the menu.
					vectMbr.removeElementAt(i--);
				}
			}
			vectMel = new Vector();
			NodeList nodes = pNode.getChildNodes();
			if (nodes != null) {
				int n = 0;
				for (int i=0; i<nodes.getLength(); i++) {
					Node node = nodes.item(i);
					if (node.getNodeType() == Node.ELEMENT_NODE) {
						// Tag names match case-insensitively. If several icon elements appear, the
						// last one wins.
						if ("menuelement".equalsIgnoreCase(node.getNodeName())) {
							n++;
							vectMel.addElement(new MenuElementNode((Element)node, menLabel, null));
						}
						else
						if ("icon".equalsIgnoreCase(node.getNodeName())) {
							menIcon = new AttachmentNode((Element)node);
							menIconName = menIcon.getDisplay();
						}
					}
				}
			}
			nodes = null;
		}
		
		public String getID() {
			return menID;
		}
		
		public void execute(Connection cx, int pDbType, String pDbNumber, String pDateFormat, String pSfwID) {
			String strQuery;
			
			// database type 3: Oracle
			if (isUnicode && pDbType == ORACLE)
				strQuery = "INSERT INTO Menu (MenID, MenLabel, MenTitle, MenTitleIsCode, MenValue, MenDefault, MenLocked, MenMainLink, MenMainList, MenSfwID, MenIcon, MenIconName, MenCreID, MenModID, MenCrDt, MenUpd) VALUES (" +
			"TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), ?, TRANSLATE(? USING NCHAR_CS), ?, ?, TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), " + formatToSQL(pDbType, pDbNumber+"0000000001",isUnicode) + ", " + formatToSQL(pDbType, pDbNumber+"0000000001",isUnicode) + ", ?, ?"  +
				")";
			else
				strQuery = "INSERT INTO Menu (MenID, MenLabel, MenTitle, MenTitleIsCode, MenValue, MenDefault, MenLocked, MenMainLink, MenMainList, MenSfwID, MenIcon, MenIconName, MenCreID, MenModID, MenCrDt, MenUpd) VALUES (" +
				"?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, " + formatToSQL(pDbType, pDbNumber+"0000000001",isUnicode) + ", " + formatToSQL(pDbType, pDbNumber+"0000000001",isUnicode) + ", ?, ?"  +
				")";
			
			// Statements are cached by their full SQL text. Since pDbNumber is embedded in that
			// text, each database number and each Oracle/non-Oracle form gets its own statement.
			PreparedStatement pstmt = (PreparedStatement) hashStatement.get(strQuery);
			if (pstmt == null) {
				try {
					pstmt = cx.prepareStatement(strQuery);
					hashStatement.put(strQuery, pstmt);
				}
				catch (SQLException ex) {
					System.err.println("[SQLException on 'Menu'] " + ex.getMessage());
					while ((ex = ex.getNextException()) != null)
						System.err.println("    - " + ex.getMessage());
				}
			}
			
			// The attachment row is written before the Menu row, whose column 11 refers to the
			// attachment's ID.
			if (menIcon != null)
				menIcon.execute(cx, pDbType, pDbNumber, pDateFormat);
			
			try {
				pstmt.clearParameters();
				// Every stored ID is prefixed with pDbNumber.
				pstmt.setString(1, pDbNumber + menID);
				pstmt.setString(2, menLabel);
				pstmt.setString(3, menTitle);
				// Boolean flags are stored as 1 or 0.
				pstmt.setInt(4, (menTitleIsCode ? 1 : 0));
				if (menValue != Integer.MIN_VALUE)
					pstmt.setInt(5, menValue.intValue());
				else
					pstmt.setNull(5, Types.INTEGER);
				pstmt.setInt(6, (menDefault ? 1 : 0));
				pstmt.setInt(7, (menLocked ? 1 : 0));
				pstmt.setString(8, menMainLink);
				pstmt.setString(9, menMainList == null ? null : pDbNumber + GenerateBase.this.getLstID(menMainList));
				// MenSfwID comes from the pSfwID argument, not from the sfwCode kept in menSfwID.
				pstmt.setString(10, pDbNumber + pSfwID);
				pstmt.setString(11, menIcon == null ? null : pDbNumber + menIcon.getID());
				pstmt.setString(12, menIconName);
				// MenCreID and MenModID are literals in the SQL, not placeholders, so the two
				// timestamps are parameters 13 and 14.
				pstmt.setTimestamp(13, new java.sql.Timestamp(System.currentTimeMillis()));
				pstmt.setTimestamp(14, new java.sql.Timestamp(System.currentTimeMillis()));
				pstmt.executeUpdate();
			}
			catch (SQLException ex) {
				System.err.println("[SQLException on 'Menu'] " + ex.getMessage());
				while ((ex = ex.getNextException()) != null)
					System.err.println("    - " + ex.getMessage());
			}
			
			// Role and element rows are written after the Menu row they reference.
			for (int i=0; i<vectMbr.size(); i++) {
				MenuByRoleNode node = (MenuByRoleNode)vectMbr.elementAt(i);
				node.execute(cx, pDbType, pDbNumber, pDateFormat);
			}
			
			for (int i=0; i<vectMel.size(); i++) {
				MenuElementNode node = (MenuElementNode)vectMel.elementAt(i);
				node.execute(cx, pDbType, pDbNumber, pDateFormat, menID, null, i);
			}
		}
		
	}

	/**
	 * Links one menu to one role, which is resolved when the object is built.
	 */
	private class MenuByRoleNode {
		
		private String					mbrID;
		private String					mbrMenID;
		private String					mbrRole;
		
		public MenuByRoleNode(String pMenID, String pRole) throws FrontlineException {
			mbrID = GenerateBase.this.getID();
			mbrMenID = pMenID;
			// If the role lookup yields null, the constructor throws, and MenuNode drops that
			// role.
			mbrRole = GenerateBase.this.getRefID("Rol", "Val", pRole);
			
			if (mbrRole == null || mbrMenID == null)
				throw new FrontlineException("role must be specified for MenuByRole object");
		}
		
		public String getID() {
			return mbrID;
		}
		
		public void execute(Connection cx, int pDbType, String pDbNumber, String pDateFormat) {
			String strQuery;
			
			// database type 3: Oracle
			if (isUnicode && pDbType == ORACLE)
				strQuery = "INSERT INTO MenuByRole (MbrID, MbrMenID, MbrRole, MbrCreID, MbrModID, MbrCrDt, MbrUpd) VALUES (" +
			"TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), " + formatToSQL(pDbType, pDbNumber+"0000000001",isUnicode) + ", " + formatToSQL(pDbType, pDbNumber+"0000000001",isUnicode) + ", ?, ?"  +
				")";
			else
				strQuery = "INSERT INTO MenuByRole (MbrID, MbrMenID, MbrRole, MbrCreID, MbrModID, MbrCrDt, MbrUpd) VALUES (" +
				"?, ?, ?, " + formatToSQL(pDbType, pDbNumber+"0000000001",isUnicode) + ", " + formatToSQL(pDbType, pDbNumber+"0000000001",isUnicode) + ", ?, ?"  +
				")";
			
			PreparedStatement pstmt = (PreparedStatement) hashStatement.get(strQuery);
			if (pstmt == null) {
				try {
					pstmt = cx.prepareStatement(strQuery);
					hashStatement.put(strQuery, pstmt);
				}
				catch (SQLException ex) {
					System.err.println("[SQLException on 'MenuByRole'] " + ex.getMessage());
					while ((ex = ex.getNextException()) != null)
						System.err.println("    - " + ex.getMessage());
				}
			}
			
			try {
				pstmt.clearParameters();
				pstmt.setString(1, pDbNumber + mbrID);
				pstmt.setString(2, pDbNumber + mbrMenID);
				pstmt.setString(3, pDbNumber + mbrRole);
				pstmt.setTimestamp(4, new java.sql.Timestamp(System.currentTimeMillis()));
				pstmt.setTimestamp(5, new java.sql.Timestamp(System.currentTimeMillis()));
				pstmt.executeUpdate();
			}
			catch (SQLException ex) {
				System.err.println("[SQLException on 'MenuByRole'] " + ex.getMessage());
				while ((ex = ex.getNextException()) != null)
					System.err.println("    - " + ex.getMessage());
			}
		}
		
	}

	/**
	 * Builds one MenuElement row and, recursively, rows for the menu elements nested inside it.
	 */
	private class MenuElementNode extends MetaDataTransferBase {
		
		private String					melID;
		private String					melLabel;
		private boolean					melLabelIsCode;
		private String					melIconName;
		private String					melType;
		private String					melLink;
		private boolean					melOpensNew;
		private Vector<MenuElementNode>	vectMel;
		private String					melMenID;
		private Integer					melPosition;
		private ArrayList<String>		melParentID;
		
		public MenuElementNode(Element pNode, String menLabel, ArrayList<String> melParentID) {
			super();
			melID = GenerateBase.this.getID();
			melLabel = null;
			melLabelIsCode = false;
			melIconName = null;
			melType = null;
			melLink = null;
			melOpensNew = false;
			vectMel = null;
			// melMenID holds the menu label, not the menu ID.
			melMenID = menLabel;
			melPosition = Integer.MIN_VALUE;
			this.melParentID = melParentID;
			NamedNodeMap attList = pNode.getAttributes();
			melLabel = (attList.getNamedItem("name") == null ? null : attList.getNamedItem("name").getNodeValue());
			melLabelIsCode = (attList.getNamedItem("iscode") == null ? false : (
					("yes").equalsIgnoreCase(attList.getNamedItem("iscode").getNodeValue()) ||
			    ("true").equalsIgnoreCase(attList.getNamedItem("iscode").getNodeValue())));
			melIconName = (attList.getNamedItem("icon") == null ? null : attList.getNamedItem("icon").getNodeValue());
			melType = (attList.getNamedItem("type") == null ? null : attList.getNamedItem("type").getNodeValue());
			melLink = (attList.getNamedItem("link") == null ? null : attList.getNamedItem("link").getNodeValue());
			// A missing pos gives null. A non-numeric pos throws NumberFormatException out of the
			// constructor.
			melPosition = (attList.getNamedItem("pos") == null ? null : Integer.valueOf(attList.getNamedItem("pos").getNodeValue()));
			melOpensNew = (attList.getNamedItem("opensnew") == null ? false : (
					("yes").equalsIgnoreCase(attList.getNamedItem("opensnew").getNodeValue()) ||
			    ("true").equalsIgnoreCase(attList.getNamedItem("opensnew").getNodeValue())));
			vectMel = new Vector();
			NodeList nodes = pNode.getChildNodes();
			if (nodes != null) {
				int n = 0;
				for (int i=0; i<nodes.getLength(); i++) {
					Node node = nodes.item(n);
					n++;
					// Only the direct menuelement children; deeper ones are built by their own parent.
					if (!"menuelement".equals(node.getNodeName()))
						continue;
					// Each child's parent list holds the menu label, this element's label, its
					// link and null, in the order used by the key in getDataStructure.
					vectMel.addElement(new MenuElementNode((Element)node, menLabel, 
						MiriroBaseMetaData.convertToArrayList(
								new String[] {
										melMenID, 
										melLabel, 
										melLink,
										null})));
				}
			}
			nodes = null;
		}
		
		public String getID() {
			return melID;
		}
		
		public void execute(Connection cx, int pDbType, String pDbNumber, String pDateFormat, String pMenID, String pMelID, int pIdx) {
			String strQuery;

			// database type 3: Oracle
			if (isUnicode && pDbType == ORACLE)
				strQuery = "INSERT INTO MenuElement (MelID, MelParentID, MelLabel, MelLabelIsCode, MelIconName, MelType, MelLink, MelOpensNew, MelPosition, MelMenID, MelCreID, MelModID, MelCrDt, MelUpd) VALUES (" +
			"TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), ?, TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), ?, ?, TRANSLATE(? USING NCHAR_CS), " + formatToSQL(pDbType, pDbNumber+"0000000001",isUnicode) + ", " + formatToSQL(pDbType, pDbNumber+"0000000001",isUnicode) + ", ?, ?"  +
				")";
			else
				strQuery = "INSERT INTO MenuElement (MelID, MelParentID, MelLabel, MelLabelIsCode, MelIconName, MelType, MelLink, MelOpensNew, MelPosition, MelMenID, MelCreID, MelModID, MelCrDt, MelUpd) VALUES (" +
				"?, ?, ?, ?, ?, ?, ?, ?, ?, ?, " + formatToSQL(pDbType, pDbNumber+"0000000001",isUnicode) + ", " + formatToSQL(pDbType, pDbNumber+"0000000001",isUnicode) + ", ?, ?"  +
				")";
			
			PreparedStatement pstmt = (PreparedStatement) hashStatement.get(strQuery);
			if (pstmt == null) {
				try {
					pstmt = cx.prepareStatement(strQuery);
					hashStatement.put(strQuery, pstmt);
				}
				catch (SQLException ex) {
					System.err.println("[SQLException on 'MenuElement'] " + ex.getMessage());
					while ((ex = ex.getNextException()) != null)
						System.err.println("    - " + ex.getMessage());
				}
			}
			
			try {
				pstmt.clearParameters();
				pstmt.setString(1, pDbNumber + melID);
				// Top-level elements get a null parent. Nested elements receive the enclosing
				// element's melID from the recursion below.
				pstmt.setString(2, pMelID == null ? null : pDbNumber + pMelID);
				pstmt.setString(3, melLabel);
				pstmt.setInt(4, (melLabelIsCode ? 1 : 0));
				pstmt.setString(5, melIconName);
				pstmt.setString(6, melType);
				pstmt.setString(7, melLink);
				pstmt.setInt(8, (melOpensNew ? 1 : 0));
				// The position comes from the index among siblings, with gaps of 10: index 0 gives
				// 10 and index 2 gives 30. The pos attribute read into melPosition is not used
				// here.
				pstmt.setInt(9, (pIdx + 1) * 10);
				// pMenID is the owning menu's ID and is passed unchanged to every nesting level.
				pstmt.setString(10, pMenID == null ? null : pDbNumber + pMenID);
				pstmt.setTimestamp(11, new java.sql.Timestamp(System.currentTimeMillis()));
				pstmt.setTimestamp(12, new java.sql.Timestamp(System.currentTimeMillis()));
				pstmt.executeUpdate();
			}
			catch (SQLException ex) {
				System.err.println("[SQLException on 'MenuElement'] " + ex.getMessage());
				while ((ex = ex.getNextException()) != null)
					System.err.println("    - " + ex.getMessage());
			}
			
			for (int i=0; i<vectMel.size(); i++)
				vectMel.elementAt(i).execute(cx, pDbType, pDbNumber, pDateFormat, pMenID, melID, i);
		}

		@Override
		public HashMap<String, Object> getDataStructure() throws FrontlineException {
			HashMap<String, Object> rtrn = super.getDataStructure();
			StringBuilder tmpMPID = new StringBuilder();
			if(melParentID != null) {
				for(String str : melParentID) {
					if(tmpMPID.length() > 0) tmpMPID.append("###");
					tmpMPID.append(str == null ? "null" : str);
				}
			}
			else tmpMPID.append("null");
			// The key and value fields are joined with "#_#", and parent entries with "###". Nulls
			// become the text "null". Example: parent list [M, A, /x, null] gives
			// "M###A###/x###null".
			String key = "MelMenID:MenLabel#_#MelLabel#_#MelLink#_#MelParent";
			String value = melMenID + "#_#" + melLabel + "#_#" + melLink + "#_#" + tmpMPID.toString();
			rtrn.put("MelParentID", melParentID);
			rtrn.put(key, value);
			
			return rtrn;
			
		}
		
	}

    /**
     * An attachment read from the XML
     */
    private class AttachmentNode {

        private String attID = null;
        private String attDesc = null;
        private String attContentType = null;
        private byte[] attFile = null;
        private String display = null;

        /**
         * Takes a fresh ID from the outer getID() and base64-decodes the element text into
         * attFile. If the text is missing, blank or fails to decode, attFile stays null.
         */
        public AttachmentNode(Element pNode) {
            attID = GenerateBase.this.getID();
            NamedNodeMap attList = pNode.getAttributes();
            attDesc = attList.getNamedItem("name") == null ? null
                    : attList.getNamedItem("name").getNodeValue();
            attContentType = attList.getNamedItem("content-type") == null ? null
                    : attList.getNamedItem("content-type").getNodeValue();
            display = attList.getNamedItem("display") == null ? null
                    : attList.getNamedItem("display").getNodeValue();

            // Get the text content of the node
            String strContent = getNodeContent(pNode);
            // then decode it to the variable
            if (strContent != null && !"".equals(strContent.trim())) {
                ByteArrayInputStream in = null;
                ByteArrayOutputStream out = null;
                try {
                    // then decode it
                    in = new ByteArrayInputStream(strContent.trim().getBytes());
                    out = new ByteArrayOutputStream();
                    // Reads in 64 KB chunks; the output stream grows to hold attachments of any
                    // size.
                    byte buffer[] = new byte[65536];
                    InputStream inDecode = MimeUtility.decode(in, "base64");
                    int nb = 0;
                    while ((nb = inDecode.read(buffer)) != -1) {
                        out.write(buffer, 0, nb);
                    }
                    attFile = out.toByteArray();
                } catch (Exception ex) {
                    ex.printStackTrace();
                } finally {
                    // then close the streams
                    try {
                        // Each close has its own try, so a failure on one stream still lets the
                        // other close.
                        out.close();
                    } catch (Exception ex) {
                    }
                    try {
                        in.close();
                    } catch (Exception ex) {
                    }
                    out = null;
                    in = null;
                    strContent = null;
                }
            }
        }

        public String getID() {
            return attID;
        }

        public String getDisplay() {
            return display;
        }

        public String getName() {
            return attDesc;
        }

        /**
         * The creator and modifier IDs are inlined into the SQL text rather than bound, e.g.
         * pDbNumber "12" gives "120000000001". Because of that, each database number produces a
         * different query text and so its own cached statement.
         */
        public void execute(Connection cx, int pDbType, String pDbNumber, String pDateFormat) {
            PreparedStatement pstmt = null;
            String strQuery;
            if (isUnicode && pDbType == ORACLE) {
                strQuery = "INSERT INTO Attachment (AttID, AttDesc, AttContentType, AttCreID, AttModID, AttCrDt, AttUpd)"
                        + " VALUES (TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), "
                        + formatToSQL(pDbType, pDbNumber + "0000000001", isUnicode) + ", "
                        + formatToSQL(pDbType, pDbNumber + "0000000001", isUnicode) + ", ?, ?"
                        + ")";
            } else {
                strQuery = "INSERT INTO Attachment (AttID, AttDesc, AttContentType, AttCreID, AttModID, AttCrDt, AttUpd)"
                        + " VALUES (?, ?, ?, "
                        + formatToSQL(pDbType, pDbNumber + "0000000001", isUnicode) + ", "
                        + formatToSQL(pDbType, pDbNumber + "0000000001", isUnicode) + ", ?, ?"
                        + ")";
            }
            // The cache key is the full query text, so the Unicode and plain variants are cached
            // separately.
            pstmt = (PreparedStatement) hashStatement.get(strQuery);
            if (pstmt == null) {
                try {
                    pstmt = cx.prepareStatement(strQuery);
                    hashStatement.put(strQuery, pstmt);
                } catch (SQLException ex) {
                    System.err.println("[SQLException on 'Attachment'] " + ex.getMessage());
                    while ((ex = ex.getNextException()) != null) {
                        System.err.println("    - " + ex.getMessage());
                    }
                }
            }
            try {
                // The statement may come from the cache with an earlier node's values still bound,
                // so the parameters are cleared first.
                pstmt.clearParameters();
                // Stored IDs are always prefixed with pDbNumber. saveBinary is given the same
                // prefixed value so it targets this row.
                pstmt.setString(1, pDbNumber + this.attID);
                pstmt.setString(2, this.attDesc);
                pstmt.setString(3, this.attContentType);
                // The two timestamps fill AttCrDt and AttUpd; they are the only placeholders after
                // the three text ones.
                pstmt.setTimestamp(4, new Timestamp(System.currentTimeMillis()));
                pstmt.setTimestamp(5, new Timestamp(System.currentTimeMillis()));
                pstmt.executeUpdate();
                // This runs only if the insert did not throw, because an SQLException skips
                // straight to the catch.
                saveBinary(cx, pDbType, "Attachment", "AttFile", pDbNumber + this.attID, this.attFile, isUnicode);
            } catch (SQLException ex) {
                System.err.println("[SQLException on 'Attachment'] " + ex.getMessage());
                // Walks the chained exceptions so that every driver message is printed, not just
                // the first.
                while ((ex = ex.getNextException()) != null) {
                    System.err.println("    - " + ex.getMessage());
                }
            } catch (FrontlineException ex) {
                System.err.println("[Exception on 'Attachment']"
                        + " unable to save binary data");
            }
        }
    }

    /**
     * A database connection profile read from the XML
     */
    private static class ConnectionProfile {

        private String dbClassName = null;
        private String dbUrl = null;
        private String dbLogin = null;
        private String dbPassword = null;

        /**
         * getElementsByTagName searches all descendants, not only direct children. Only the first
         * match of each tag is read, and a missing tag or "value" attribute leaves the field null.
         */
        public ConnectionProfile(Element pNode) {
            NodeList nodes = null;
            NamedNodeMap attList = null;

            nodes = pNode.getElementsByTagName("dbclassname");
            if (nodes.getLength() > 0) {
                attList = nodes.item(0).getAttributes();
                dbClassName = attList.getNamedItem("value") == null ? null
                        : attList.getNamedItem("value").getNodeValue();
            }
            nodes = pNode.getElementsByTagName("dburl");
            if (nodes.getLength() > 0) {
                attList = nodes.item(0).getAttributes();
                dbUrl = attList.getNamedItem("value") == null ? null
                        : attList.getNamedItem("value").getNodeValue();
            }
            nodes = pNode.getElementsByTagName("dblogin");
            if (nodes.getLength() > 0) {
                attList = nodes.item(0).getAttributes();
                dbLogin = attList.getNamedItem("value") == null ? null
                        : attList.getNamedItem("value").getNodeValue();
            }
            nodes = pNode.getElementsByTagName("dbpassword");
            if (nodes.getLength() > 0) {
                attList = nodes.item(0).getAttributes();
                dbPassword = attList.getNamedItem("value") == null ? null
                        : attList.getNamedItem("value").getNodeValue();
            }
            System.out.println("[ConnectionProfile]");
            System.out.println("    - dbClassName = " + dbClassName);
            System.out.println("    - dbUrl = " + dbUrl);
            System.out.println("    - dbLogin = " + dbLogin);
            // dbPassword is left out of this output.
            System.out.println();
        }

        public Connection getConnection()
                throws SQLException {
            try {
                if (dbClassName != null) {
                    // Loading the driver class lets it register with DriverManager. A failure here
                    // is only logged, and the connection is still attempted with whatever drivers
                    // are already registered.
                    Class.forName(dbClassName).newInstance();
                }
            } catch (Exception ex) {
                System.err.println("[ConnectionProfile] unable to load jdbc driver");
                ex.printStackTrace();
            }
            return DriverManager.getConnection(dbUrl, dbLogin, dbPassword);
        }
    }
    /**
     * The option node list
     */
    private Vector vectOptNodes = null;

    /**
     * An option read from the XML
     */
    private class FlOptionNode
            extends MetaDataTransferBase
            implements XmlNode {

        private String optID = null;
        private String optName = null;
        private String optGroup = null;
        private String optType = null;
        private Vector optValueList = null;
        private String optComment = null;
        private String optValue = null;

        /**
         * Attributes that are absent stay null. A missing comment or value element also leaves its
         * field null; the first match among all descendants is used.
         */
        public FlOptionNode(Element pNode) {
            // Read the attributes
            NamedNodeMap attList = null;
            attList = pNode.getAttributes();
            optName = attList.getNamedItem("name") == null ? null
                    : attList.getNamedItem("name").getNodeValue();
            optGroup = attList.getNamedItem("group") == null ? null
                    : attList.getNamedItem("group").getNodeValue();
            optType = attList.getNamedItem("type") == null ? null
                    : attList.getNamedItem("type").getNodeValue();

            optValueList = new Vector();

            // Compute the ID
            this.optID = GenerateBase.this.getID();

            // optID is set before this point because each MultivalNode receives it as its owner
            // ID.
            NodeList fldNodes = pNode.getElementsByTagName("valuelist");
            if (fldNodes != null && fldNodes.getLength() > 0) {
                String currValue = null;
                // Only the first valuelist element is read.
                NodeList possiblevalues = ((Element) fldNodes.item(0)).getElementsByTagName("possiblevalue");
                if (possiblevalues != null) {
                    for (int i = 0; i < possiblevalues.getLength(); i++) {
                        currValue = getNodeContent(possiblevalues.item(i));
                        // Empty values are dropped but whitespace-only ones are kept. The index
                        // later passed to each MultivalNode is therefore its position among the
                        // kept values.
                        if (currValue != null && !"".equals(currValue)) {
                            this.optValueList.addElement(new MultivalNode("MvaOptValueList", this.optID, currValue));
                        }
                    }
                }
            }
            fldNodes = null;
            fldNodes = pNode.getElementsByTagName("comment");
            if (fldNodes != null && fldNodes.getLength() > 0) {
                this.optComment = getNodeContent(fldNodes.item(0));
            }
            fldNodes = null;
            fldNodes = pNode.getElementsByTagName("value");
            if (fldNodes != null && fldNodes.getLength() > 0) {
                this.optValue = getNodeContent(fldNodes.item(0));
            }
            fldNodes = null;
        }

        @Override
        public String getID() {
            return this.optID;
        }

        @Override
        public String getName() {
            return this.optName;
        }

        public void execute(Connection cx, int pDbType, String pDbNumber, String pDateFormat) {
            PreparedStatement pstmt = null;
            String strQuery;
            // Six text placeholders precede the inlined IDs, so the timestamps are parameters 7
            // and 8.
            if (isUnicode && pDbType == ORACLE) {
                strQuery = "INSERT INTO FlOption (OptID, OptName, OptGroup, OptType, OptComment, OptValue, OptCreID, OptModID, OptCrDt, OptUpd)"
                        + " VALUES (TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS),"
                        + " TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), "
                        + formatToSQL(pDbType, pDbNumber + "0000000001", isUnicode) + ", "
                        + formatToSQL(pDbType, pDbNumber + "0000000001", isUnicode) + ", ?, ?"
                        + ")";
            } else {
                strQuery = "INSERT INTO FlOption (OptID, OptName, OptGroup, OptType, OptComment, OptValue, OptCreID, OptModID, OptCrDt, OptUpd)"
                        + " VALUES (?, ?, ?, ?, ?, ?, "
                        + formatToSQL(pDbType, pDbNumber + "0000000001", isUnicode) + ", "
                        + formatToSQL(pDbType, pDbNumber + "0000000001", isUnicode) + ", ?, ?"
                        + ")";
            }
            pstmt = (PreparedStatement) hashStatement.get(strQuery);
            if (pstmt == null) {
                try {
                    pstmt = cx.prepareStatement(strQuery);
                    hashStatement.put(strQuery, pstmt);
                } catch (SQLException ex) {
                    System.err.println("[SQLException on 'Option'] " + ex.getMessage());
                    while ((ex = ex.getNextException()) != null) {
                        System.err.println("    - " + ex.getMessage());
                    }
                }
            }
            try {
                pstmt.clearParameters();
                pstmt.setString(1, pDbNumber + this.optID);
                pstmt.setString(2, this.optName);
                String strID = null;
                // The group and type names are resolved to IDs through getRefID. A found ID gets
                // the pDbNumber prefix, and an unresolved name is stored as NULL rather than
                // failing the insert.
                strID = GenerateBase.this.getRefID("Opg", "Val", this.optGroup);
                if (strID != null) {
                    pstmt.setString(3, pDbNumber + strID);
                } else {
                    pstmt.setNull(3, java.sql.Types.CHAR);
                }
                strID = GenerateBase.this.getRefID("Opt", "Val", this.optType);
                if (strID != null) {
                    pstmt.setString(4, pDbNumber + strID);
                } else {
                    pstmt.setNull(4, java.sql.Types.CHAR);
                }
                pstmt.setString(5, this.optComment);
                // A missing value element binds null here.
                pstmt.setString(6, this.optValue);
                pstmt.setTimestamp(7, new Timestamp(System.currentTimeMillis()));
                pstmt.setTimestamp(8, new Timestamp(System.currentTimeMillis()));
                pstmt.executeUpdate();
            } catch (SQLException ex) {
                System.err.println("[SQLException on 'Option'] " + ex.getMessage());
                while ((ex = ex.getNextException()) != null) {
                    System.err.println("    - " + ex.getMessage());
                }
            }
            // execute the multivalued nodes
            for (int i = 0; i < this.optValueList.size(); i++) {
                ((MultivalNode) this.optValueList.elementAt(i)).execute(cx, pDbType, pDbNumber, pDateFormat, i, false);
            }
        }
    }

    /**
     * A calculation method read from the XML
     */
    private class CalcMethodNode
            extends MetaDataTransferBase {

        private String cmeID = null;
        private String cmeCode = null;
        private String cmeProvider = null;
        private String cmeClassName = null;
        private Vector vectSnapshot = null;

        /**
         * Each snapshot is built with the method's code, not its ID. The ID is only handed to the
         * snapshots when they are executed.
         */
        public CalcMethodNode(Element pNode) {
            // Read the attributes
            NamedNodeMap attList = null;
            attList = pNode.getAttributes();
            cmeCode = attList.getNamedItem("code") == null ? null
                    : attList.getNamedItem("code").getNodeValue();
            cmeProvider = attList.getNamedItem("provider") == null ? null
                    : attList.getNamedItem("provider").getNodeValue();
            cmeClassName = attList.getNamedItem("classname") == null ? null
                    : attList.getNamedItem("classname").getNodeValue();

            // Read the snapshots
            vectSnapshot = new Vector();
            NodeList snaNodes = pNode.getElementsByTagName("snapshot");
            if (snaNodes != null) {
                for (int i = 0; i < snaNodes.getLength(); i++) {
                    vectSnapshot.addElement(new SnapshotNode((Element) snaNodes.item(i), cmeCode));
                }
            }

            // The ID is taken after the snapshot nodes are constructed.
            this.cmeID = GenerateBase.this.getID();
        }

        public String getID() {
            return this.cmeID;
        }

        public String getCode() {
            return this.cmeCode;
        }

        /**
         * The calculation method row is inserted before its snapshots, which are executed with the
         * unprefixed cmeID. The snapshots still run if this insert fails.
         */
        public void execute(Connection cx, int pDbType, String pDbNumber, String pDateFormat) {
            PreparedStatement pstmt = null;
            String strQuery;
            if (isUnicode && pDbType == ORACLE) {
                strQuery = "INSERT INTO CalcMethod (CmeID, CmeCode, CmeProvider, CmeClassName, CmeCreID, CmeModID, CmeCrDt, CmeUpd)"
                        + " VALUES (TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), "
                        + formatToSQL(pDbType, pDbNumber + "0000000001", isUnicode) + ", "
                        + formatToSQL(pDbType, pDbNumber + "0000000001", isUnicode) + ", ?, ?"
                        + ")";
            } else {
                strQuery = "INSERT INTO CalcMethod (CmeID, CmeCode, CmeProvider, CmeClassName, CmeCreID, CmeModID, CmeCrDt, CmeUpd)"
                        + " VALUES (?, ?, ?, ?, "
                        + formatToSQL(pDbType, pDbNumber + "0000000001", isUnicode) + ", "
                        + formatToSQL(pDbType, pDbNumber + "0000000001", isUnicode) + ", ?, ?"
                        + ")";
            }
            pstmt = (PreparedStatement) hashStatement.get(strQuery);
            if (pstmt == null) {
                try {
                    pstmt = cx.prepareStatement(strQuery);
                    hashStatement.put(strQuery, pstmt);
                } catch (SQLException ex) {
                    System.err.println("[SQLException on 'CalcMethod' when create statement] " + ex);
                    while ((ex = ex.getNextException()) != null) {
                        System.err.println("    - " + ex);
                    }
                }
            }
            try {
                pstmt.clearParameters();
                pstmt.setString(1, pDbNumber + this.cmeID);
                pstmt.setString(2, this.cmeCode);
                pstmt.setString(3, this.cmeProvider);
                pstmt.setString(4, this.cmeClassName);
                pstmt.setTimestamp(5, new Timestamp(System.currentTimeMillis()));
                pstmt.setTimestamp(6, new Timestamp(System.currentTimeMillis()));
                pstmt.executeUpdate();
            } catch (SQLException ex) {
                // The statement text is included in the log to show which insert failed.
                System.err.println("[SQLException on 'CalcMethod' when execute the query : " + pstmt.toString() + "] " + ex);
                while ((ex = ex.getNextException()) != null) {
                    System.err.println("    - " + ex);
                }
            }
            // Then execute all the snapshots
            for (int i = 0; i < this.vectSnapshot.size(); i++) {
                ((SnapshotNode) this.vectSnapshot.elementAt(i)).execute(cx, pDbType, pDbNumber, pDateFormat, this.cmeID);
            }

        }
    }

  /**
   * Match-code rule node read from the XML, inserted into MatchCodeRules
   *
   */
  private class MatchCodeRulesNode extends MetaDataTransferBase {
    private String mcrID = null;
    private String mcrObjID = null;
    private String mcrSuspThreshold = null;
    private String mcrCertThreshold = null;

    private Vector vectField;

    public MatchCodeRulesNode(Element pNode) throws FrontlineException {
      super();
      NamedNodeMap attList = pNode.getAttributes();

      // The ID is taken before any attribute check, and the checks run object, then suspicion,
      // then certainty, so only the first missing attribute is reported.
      mcrID = getID();
      if (attList.getNamedItem("object") != null) {
        mcrObjID = attList.getNamedItem("object").getNodeValue();

        if (attList.getNamedItem("suspicion") != null) {
          mcrSuspThreshold =
            attList.getNamedItem("suspicion").getNodeValue();
          if (attList.getNamedItem("certainty") != null) {
            mcrCertThreshold =
              attList.getNamedItem("certainty").getNodeValue();

            // Read field
            vectField = new Vector();
            // getElementsByTagName matches every descendant named field, not only direct children.
            NodeList fldNodes = pNode.getElementsByTagName("field");
            if (fldNodes != null) {
              for (int i = 0; i < fldNodes.getLength(); i++) {
                // A field that fails validation throws here and aborts the whole rule node.
                vectField.addElement(
                  new MatchCodeFieldsNode(
                    (Element) fldNodes.item(i),
                    mcrObjID,
                    mcrID));
              }
            }
          } else {
            throw new FrontlineException(
              "MatchCodeRulesNode cannot be take in account during transf env parsing differences"
                + ", because 'certainty' attribute of 'matchcoderule' node isn't present");
          }
        } else {
          throw new FrontlineException(
            "MatchCodeRulesNode cannot be take in account during transf env parsing differences"
              + ", because 'suspicion' attribute of 'matchcoderule' node isn't present");
        }
      } else {
        throw new FrontlineException(
          "MatchCodeRulesNode cannot be take in account during transf env parsing differences"
            + ", because 'object' attribute of 'matchcoderule' node isn't present");
      }
    }

    public void execute(
      Connection cx,
      int pDbType,
      String pDbNumber,
      String pDateFormat) {

      String strQuery = null;

      java.sql.PreparedStatement pstmt = null;
      // Database type 3 with unicode: parameters are translated to NCHAR
      if (GenerateBase.this.isUnicode && pDbType == ORACLE) {
        // Creator and modifier IDs are inlined as pDbNumber followed by "0000000001", e.g. "12"
        // gives "120000000001", so the cached SQL text differs per pDbNumber.
        strQuery = "INSERT INTO MatchCodeRules (McrID, McrObjID, McrSuspThreshold, McrCertThreshold, McrCreID, McrModID, McrCrDt, McrUpd) VALUES "
        + "(TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), "
        + formatToSQL(
          pDbType,
          (String.valueOf(pDbNumber)).concat("0000000001"),  isUnicode)
          + ", "
          + formatToSQL(
            pDbType,
            (String.valueOf(pDbNumber)).concat("0000000001"),  isUnicode)
            + ", ?, ?)";
      } else {
      	strQuery = "INSERT INTO MatchCodeRules (McrID, McrObjID, McrSuspThreshold, McrCertThreshold, McrCreID, McrModID, McrCrDt, McrUpd) VALUES "
      		+ "(?, ?, ?, ?, "
      		+ formatToSQL(
      			pDbType,
      			(String.valueOf(pDbNumber)).concat("0000000001"),
                      isUnicode)
      			+ ", "
      			+ formatToSQL(
      				pDbType,
      				(String.valueOf(pDbNumber)).concat("0000000001"),
                              isUnicode)
      				+ ", ?, ?)";
      }

      // The cache key is the SQL text alone, so a statement prepared on the first connection is
      // returned for any later cx.
      pstmt = (PreparedStatement) GenerateBase.this.hashStatement.get(strQuery);
      if (pstmt == null) {
        try {
          pstmt = cx.prepareStatement(strQuery);
          GenerateBase.this.hashStatement.put(strQuery, pstmt);
        } catch (SQLException ex0) {
          SQLException ex = ex0;
          System.err.println(
            "[SQLException on 'MatchCodeRules' when create statement] " + ex);
          while ((ex = ex.getNextException()) != null) {
            System.err.println("    - " + ex);
          }
        }
      }

      try {
        pstmt.clearParameters();
        // Stored IDs are pDbNumber prefixed to the local ID, e.g. "7" and "X" give "7X".
        pstmt.setString(1, pDbNumber + mcrID);
        pstmt.setString(2, pDbNumber + getObjID(mcrObjID));
        // Thresholds must parse as integers; a NumberFormatException is not caught here and stops
        // the field inserts too.
        pstmt.setInt(3, Integer.parseInt(mcrSuspThreshold));
        pstmt.setInt(4, Integer.parseInt(mcrCertThreshold));
        // Parameters 5 and 6 are McrCrDt and McrUpd because the creator and modifier IDs are
        // already inlined.
        pstmt.setTimestamp(5, new Timestamp(System.currentTimeMillis()));
        pstmt.setTimestamp(6, new Timestamp(System.currentTimeMillis()));
        pstmt.executeUpdate();
      } catch (SQLException ex0) {
        SQLException ex = ex0;
        System.err.println(
          "[SQLException on 'MatchCodeRules' when execute the query : "
            + pstmt.toString()
            + "] "
            + ex);
        while ((ex = ex.getNextException()) != null) {
          System.err.println("    - " + ex);
        }
      }

      // Field rows are inserted even when the rule insert only logged an SQLException.
      for (int i = 0; i < vectField.size(); i++) {
        ((MatchCodeFieldsNode) vectField.elementAt(i)).execute(
          cx,
          pDbType,
          pDbNumber,
          pDateFormat,
          mcrID);
      }
    }

    public Object getObject() {
      return mcrObjID;
    }

    @Override
    public HashMap<String, Object> getDataStructure() throws FrontlineException {
      HashMap<String, Object> rtrn = null;

      rtrn = super.getDataStructure();
      rtrn.put("McrObjID:ObjSql", this.mcrObjID);

      return rtrn;
    }
  }

  /**
   * Match-code field node read from the XML, inserted into MatchCodeFields
   *
   */
  private class MatchCodeFieldsNode extends MetaDataTransferBase {
    private String mcfFldID;
    private String mcfWfaID;
    private String mcfWfaMethod;
    private String mcfWfaClass;
    private String mcfNum;
    private String mcfID;
    private String mcfPoids;
    private String mcfMcrID;

    public MatchCodeFieldsNode(Element pNode, String mcrObjID, String mcrID)
      throws FrontlineException {

      super();
      // generate an ID for this match code fields node
      mcfID = getID();

      NamedNodeMap attList = null;
      attList = pNode.getAttributes();
      mcfFldID =
        (attList.getNamedItem("name") == null)
          ? null
          : attList.getNamedItem("name").getNodeValue();

      // Valid the target field of this node against the match code object
      if (context != null) {
        // Check relationship between object and middleware engine's DDF (using FlContext)
        DataDictionary dico = context.getDataDictionary();
        // The name attribute must be present and at least three characters long, since its first
        // three characters select the object.
        ObjectsBean targetedObject = dico.getTable("rad", mcfFldID.substring(0, 3));
        if (targetedObject != null) {
          // Check relationship between field and match code rule's object ID
          ObjectsBean mcrSourceObject = dico.getTable("sql", mcrObjID);
          // Compares instances, so both lookups must return the same ObjectsBean; no check is made
          // when the field's object is unknown.
          if (mcrSourceObject != targetedObject) {
            throw new FrontlineException("Match code field '" + mcfFldID + "' isn't linked to correct object '"
                 + mcrObjID + "' try to match both together");
          }
        }
      } else {
    	  // Check relationship between field and match code rule's object ID
          if (!(mcfFldID.substring(0, 3).toLowerCase()).equals(mcrObjID.substring(0, 3).toLowerCase())) {
              throw new FrontlineException("Match code field '" + mcfFldID + "' isn't linked to correct object '"
                   + mcrObjID + "' try to match both together");
            }
      }
      
      mcfPoids =
        (attList.getNamedItem("score") == null)
          ? null
          : attList.getNamedItem("score").getNodeValue();

      // Get method name
      mcfWfaMethod =
        (attList.getNamedItem("method") == null)
          ? null
          : attList.getNamedItem("method").getNodeValue();
      // Get class name
      mcfWfaClass =
        (attList.getNamedItem("class") == null)
          ? null
          : attList.getNamedItem("class").getNodeValue();

      mcfNum =
        (attList.getNamedItem("order") == null)
          ? null
          : attList.getNamedItem("order").getNodeValue();

      mcfMcrID = mcrID;
      // mcfMcrID ends up holding the rule's object ID, which getDataStructure exports under
      // McrObjID.
      mcfMcrID = mcrObjID;
    }

    /**
     * Insert the match code field row
     */
    public void execute(
      Connection cx,
      int pDbType,
      String pDbNumber,
      String pDateFormat,
      String mcrID) {

      String strQuery = null;
      // Database type 3 with unicode: parameters are translated to NCHAR
      if (GenerateBase.this.isUnicode && pDbType == ORACLE) {
        // Six string parameters are translated; parameters 7 and 8 are the timestamps.
        strQuery = "INSERT INTO MatchCodeFields (McfID, McfFldID, McfPoids, McfWfaID, McfMcrID, McfNum, McfCreID, McfModID, McfCrDt, McfUpd) VALUES "
        + "(TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), "
        + formatToSQL(
          pDbType,
          (String.valueOf(pDbNumber)).concat("0000000001"), isUnicode)
          + ", "
          + formatToSQL(
            pDbType,
            (String.valueOf(pDbNumber)).concat("0000000001"), isUnicode)
            + ", ?, ?)";
      } else {
        strQuery = "INSERT INTO MatchCodeFields (McfID, McfFldID, McfPoids, McfWfaID, McfMcrID, McfNum, McfCreID, McfModID, McfCrDt, McfUpd) VALUES "
        	+ "(?, ?, ?, ?, ?, ?, "
        	+ formatToSQL(pDbType, (String.valueOf(pDbNumber)).concat("0000000001"), isUnicode)
        	+ ", "
        	+ formatToSQL(pDbType, (String.valueOf(pDbNumber)).concat("0000000001"), isUnicode)
        	+ ", ?, ?)";
      }

      PreparedStatement pstmt = null;
      pstmt = (PreparedStatement) GenerateBase.this.hashStatement.get(strQuery);
      if (pstmt == null) {
        // Create the prepared statemet
        try {
          pstmt = cx.prepareStatement(strQuery);
          GenerateBase.this.hashStatement.put(strQuery, pstmt);
        } catch (SQLException ex0) {
          SQLException ex = ex0;
          System.err.println(
            "[SQLException on 'MatchCodeFields' when create statement] " + ex);
          while ((ex = ex.getNextException()) != null) {
            System.err.println("    - " + ex);
          }
        }
      }

      // Set values
      try {
        pstmt.clearParameters();
        pstmt.setString(1, pDbNumber + mcfID);
        pstmt.setString(
          2,
          pDbNumber + getFldID(mcfFldID));
        // score and order must parse as integers or a NumberFormatException leaves this method.
        pstmt.setInt(3, Integer.parseInt(mcfPoids));
        // Set the WFA method get the according FRL ID
        String wfaID = getWfaID(mcfWfaClass, mcfWfaMethod);
        // A null or empty WFA ID stores NULL instead of a bare pDbNumber.
        if (wfaID != null && !"".equals(wfaID)) {
          pstmt.setString(4, pDbNumber + wfaID);
        } else {
          pstmt.setString(4, null);
        }
        // Uses the mcrID passed in, so McfMcrID matches the rule row's McrID built the same way.
        pstmt.setString(5, pDbNumber + mcrID);
        pstmt.setInt(6, Integer.parseInt(mcfNum));
        pstmt.setTimestamp(7, new Timestamp(System.currentTimeMillis()));
        pstmt.setTimestamp(8, new Timestamp(System.currentTimeMillis()));
        // Execute update
        pstmt.executeUpdate();
      } catch (SQLException ex0) {
        SQLException ex = ex0;
        System.err.println(
          "[SQLException on 'MatchCodeFields' when execute the query : "
            + pstmt.toString()
            + "] "
            + ex);
        while ((ex = ex.getNextException()) != null) {
          System.err.println("    - " + ex);
        }
      }
    }

    @Override
    public HashMap<String, Object> getDataStructure() throws FrontlineException {
      HashMap<String, Object> rtrn = null;

      rtrn = super.getDataStructure();
      rtrn.put("McfFldID:FldSql", this.mcfFldID);
      rtrn.put("McfMcrID:McrObjID", MiriroBaseMetaData.convertToArrayList(new String[]{this.mcfMcrID}));

      // Composite key joining field and object with "#_#", e.g. "AbcName" and "Abc" give
      // "AbcName#_#Abc".
      String concatKey = "McfFldID:FldSql#_#McfMcrID:McrObjID:ObjSql";
      String concatVal = this.mcfFldID + "#_#" + this.mcfMcrID;
      rtrn.put(concatKey, concatVal);

      rtrn.put("McfWfaID", MiriroBaseMetaData.convertToArrayList(new String[]{this.mcfWfaClass, this.mcfWfaMethod}));

      return rtrn;
    }

    }




    /**
     * Snapshot read from a snapshot element. It writes one Snapshot row, then its parameter rows,
     * then its display rows.
     */
    private class SnapshotNode
        extends MetaDataTransferBase
    {
        private String snaID = null;
        private String snaName = null;
        private String snaAxis1Code = null;
        private String snaAxis2Code = null;
        private String snaAxis3Code = null;
        private String snaPrevRun = null;
        private String snaLastRun = null;
        private String snaFreq = null;
        private String snaTzoID = null;
        private String snaLngID = null;
        private String snaShsID = null;
        private String snaNotes = null;
        private Vector<String> snaParams = null;
        private Vector vectSnapshotDisplay = null;
        private String snaCmeID = null; // Code of the element this snapshot is attached to.


        public String getID()
        {
            return this.snaID;
        }

        public String getName()
        {
            return this.snaName;
        }

        public String getCmeId()
        {
            return this.snaCmeID;
        }

        /**
         * Missing attributes leave their field null. The params attribute is split on "|".
         */
        public SnapshotNode(Element pNode, String cmeCode)
        {
            super();
            NamedNodeMap attList = null;

            attList = pNode.getAttributes();
            this.snaName = attList.getNamedItem("name") == null ? null : attList.getNamedItem("name").getNodeValue();
            this.snaAxis1Code = attList.getNamedItem("axis1code") == null ? null : attList.getNamedItem("axis1code").getNodeValue();
            this.snaAxis2Code = attList.getNamedItem("axis2code") == null ? null : attList.getNamedItem("axis2code").getNodeValue();
            this.snaAxis3Code = attList.getNamedItem("axis3code") == null ? null : attList.getNamedItem("axis3code").getNodeValue();
            this.snaPrevRun = attList.getNamedItem("prevrun") == null ? null : attList.getNamedItem("prevrun").getNodeValue();
            this.snaLastRun = attList.getNamedItem("lastrun") == null ? null : attList.getNamedItem("lastrun").getNodeValue();
            this.snaFreq = attList.getNamedItem("freq") == null ? null : attList.getNamedItem("freq").getNodeValue();
            this.snaTzoID = attList.getNamedItem("tzo") == null ? null : attList.getNamedItem("tzo").getNodeValue();
            this.snaLngID = attList.getNamedItem("lng") == null ? null : attList.getNamedItem("lng").getNodeValue();
            this.snaShsID = attList.getNamedItem("shs") == null ? null : attList.getNamedItem("shs").getNodeValue();
            this.snaNotes = attList.getNamedItem("notes") == null ? null : attList.getNamedItem("notes").getNodeValue();
            // StringUtils.split merges adjacent separators and drops empty tokens, so "a||b"
            // yields two parameters. An empty attribute yields an empty, non-null list.
            String[] tmpParams = attList.getNamedItem("params") == null ? null : StringUtils.split(attList.getNamedItem("params").getNodeValue(), "|");
            if (tmpParams != null)
            {
                this.snaParams = new Vector<String>();
                for (String str : tmpParams)
                {
                    this.snaParams.add(str);
                }
            }
            this.snaCmeID = cmeCode;
            // The ID is taken from the enclosing generator while parsing. This happens before the
            // display nodes below are built, so the snapshot gets its ID ahead of its displays.
            this.snaID = GenerateBase.this.getID();

            this.vectSnapshotDisplay = new Vector();
            // getElementsByTagName matches every descendant, not only direct children, so nested
            // snapshotdisplay elements are picked up too.
            NodeList sdiNodes = pNode.getElementsByTagName("snapshotdisplay");
            if (sdiNodes != null)
            {
                for (int i=0; i<sdiNodes.getLength(); i++)
                {
                    this.vectSnapshotDisplay.addElement(new SnapshotDisplayNode((Element) sdiNodes.item(i), cmeCode, this.snaName));
                }
            }
        }


        /**
         * Inserts this snapshot using cmeID as the attached element. pDateFormat is only passed on
         * to the child rows.
         */
        public void execute(Connection cx, int pDbType, String pDbNumber, String pDateFormat, String cmeID)
        {
            String strQuery = null;

            // With isUnicode and pDbType 3, every string placeholder is wrapped in TRANSLATE(?
            // USING NCHAR_CS) so it is converted to the national character set. The SnaPrevRun and
            // SnaLastRun placeholders stay bare because they are bound as timestamps.
            if (GenerateBase.this.isUnicode && pDbType == ORACLE)
            {
                // Creator and modifier are the literal pDbNumber + "0000000001". With pDbNumber
                // "12" this gives "120000000001".
                strQuery = "INSERT INTO Snapshot (SnaID, SnaName, SnaNotes, SnaCmeID, SnaAxis1Code, SnaAxis2Code, SnaAxis3Code, SnaPrevRun, SnaLastRun, SnaFreq, SnaTzoID, SnaLngID, SnaShsID, SnaCreID, SnaModID, SnaCrDt, SnaUpd)" +
                                " VALUES (TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), " +
                                "TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), " +
                                "TRANSLATE(? USING NCHAR_CS), ?, ?, TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), " +
                                "TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), " + GenerateBase.formatToSQL(pDbType, pDbNumber + "0000000001", GenerateBase.this.isUnicode) +
                                ", " + GenerateBase.formatToSQL(pDbType, pDbNumber + "0000000001", GenerateBase.this.isUnicode) + ", ?, ?)";
            }
            else
            {
                strQuery = "INSERT INTO Snapshot (SnaID, SnaName, SnaNotes, SnaCmeID, SnaAxis1Code, SnaAxis2Code, SnaAxis3Code, SnaPrevRun, SnaLastRun, SnaFreq, SnaTzoID, SnaLngID, SnaShsID, SnaCreID, SnaModID, SnaCrDt, SnaUpd)" +
                                " VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, " + GenerateBase.formatToSQL(pDbType, pDbNumber + "0000000001", GenerateBase.this.isUnicode) +
                                ", " + GenerateBase.formatToSQL(pDbType, pDbNumber + "0000000001", GenerateBase.this.isUnicode) + ", ?, ?)";
            }
            // Prepared statements are cached by their full SQL text. That text embeds the SnaCreID
            // and SnaModID literals built from pDbNumber, so each database number gets its own
            // cache entry.
            PreparedStatement pstmt = (PreparedStatement) GenerateBase.this.hashStatement.get(strQuery);
            if (pstmt == null)
            {
                try
                {
                    pstmt = cx.prepareStatement(strQuery);
                    GenerateBase.this.hashStatement.put(strQuery, pstmt);
                }
                catch(SQLException e)
                {
                    SQLException ex = e;
                    System.err.println("[SQLException on 'Snapshot' when execute create statement for query ["+strQuery+"]] " + ex);
                    while((ex = ex.getNextException()) != null)
                    {
                        System.err.println("    - " + ex);
                    }
                }
            }
            try
            {
                pstmt.clearParameters();
                // Binding order must follow the column list of both query variants: 13
                // string-or-null values, then SnaPrevRun and SnaLastRun, then SnaCrDt and SnaUpd,
                // 15 placeholders in all. SnaCreID and SnaModID are inlined literals and take no
                // placeholder. Adding a column means changing both strings and this sequence
                // together.
                int cmp = 1;
                // Stored IDs carry the pDbNumber prefix. With pDbNumber "12" and snaID "345" the
                // column gets "12345".
                pstmt.setString(cmp++, pDbNumber + this.snaID);
                pstmt.setString(cmp++, this.snaName);
                pstmt.setString(cmp++, this.snaNotes);
                pstmt.setString(cmp++, pDbNumber + cmeID); // SnaCmeID
                pstmt.setString(cmp++, this.snaAxis1Code);
                pstmt.setString(cmp++, this.snaAxis2Code);
                pstmt.setString(cmp++, this.snaAxis3Code);
                if (this.snaPrevRun != null)
                {
                    // Here the run dates are read through Utils.formatFromWeb, while
                    // getDataStructure reads the same attributes with globalDateFormat.
                    pstmt.setTimestamp(cmp++, new java.sql.Timestamp(com.miriro.frontline.Utils.formatFromWeb(this.snaPrevRun).getTime()));
                }
                else
                {
                    pstmt.setNull(cmp++, Types.TIMESTAMP);
                }
                if (this.snaLastRun != null)
                {
                    pstmt.setTimestamp(cmp++, new java.sql.Timestamp(com.miriro.frontline.Utils.formatFromWeb(this.snaLastRun).getTime()));
                }
                else
                {
                    pstmt.setNull(cmp++, Types.TIMESTAMP);
                }
                // Each reference is looked up through getRefID by its value, then given the
                // pDbNumber prefix. A missing attribute binds SQL NULL.
                pstmt.setString(cmp++, this.snaFreq == null ? null : pDbNumber + GenerateBase.this.getRefID("Rfr", "Val", this.snaFreq));
                pstmt.setString(cmp++, this.snaTzoID == null ? null : pDbNumber + GenerateBase.this.getRefID("Tzo", "Val", this.snaTzoID));
                pstmt.setString(cmp++, this.snaLngID == null ? null : pDbNumber + GenerateBase.this.getRefID("Lna", "Val", this.snaLngID));
                pstmt.setString(cmp++, this.snaShsID == null ? null : pDbNumber + GenerateBase.this.getRefID("Shs", "Val", this.snaShsID));
                // Creation and update times come from two separate clock reads, so they can differ
                // by a millisecond.
                pstmt.setTimestamp(cmp++, new java.sql.Timestamp(System.currentTimeMillis()));
                pstmt.setTimestamp(cmp++, new java.sql.Timestamp(System.currentTimeMillis()));
                pstmt.executeUpdate();
            }
            catch(SQLException e)
            {
                SQLException ex = e;
                System.err.println("[SQLException on 'Snapshot' [" + this.snaName + "] when execute create statement for query ["+strQuery+"]] " + ex);
                while((ex = ex.getNextException()) != null)
                {
                    System.err.println("    - " + ex);
                }
            }

            // Parameters
            if (this.snaParams != null)
            {
                for (int i=0; i<this.snaParams.size(); i++)
                {
                    if (this.snaParams.elementAt(i) != null)
                    {
                        // The parameter row receives the unprefixed snaID. Its order value comes
                        // from the list position: 10, 20, 30 for the first three entries.
                        new MultivalNode("MvaSnaParams", this.snaID, this.snaParams.elementAt(i)).execute(cx, pDbType, pDbNumber, pDateFormat, (i+1)*10, false);
                        try
                        {
                            // Each parameter is committed on its own, and a failed commit does not
                            // stop the remaining ones.
                            cx.commit();
                        }
                        catch(SQLException se)
                        {
                            // commit failures are ignored
                        }
                    }
                }
            }

            // SnapshotDisplay
            for (int i=0; i<this.vectSnapshotDisplay.size(); i++)
            {
                ((SnapshotDisplayNode) this.vectSnapshotDisplay.elementAt(i)).execute(cx, pDbType, pDbNumber, pDateFormat, this.snaID);
            }
        }

        /**
         * Adds the run dates parsed with globalDateFormat, plus the element-code lookup keys, to
         * the superclass structure.
         */
        @Override
        public HashMap<String, Object> getDataStructure() throws FrontlineException
        {
            HashMap<String, Object> rtrn = super.getDataStructure();
            try
            {
                if (StringUtils.isNotEmpty(snaPrevRun))
                {
                    // On a parse failure the key is not put at all, so the map keeps whatever the
                    // superclass returned for it.
                    rtrn.put("SnaPrevRun", globalDateFormat.parse(snaPrevRun));
                }
            }
            catch (ParseException pe)
            {
                logger.warn("Could not parse date: " + snaPrevRun + ". Value will be set to null", pe);
            }

            try
            {
                if (StringUtils.isNotEmpty(snaLastRun))
                {
                    rtrn.put("SnaLastRun", globalDateFormat.parse(snaLastRun));
                }
            }
            catch (ParseException pe)
            {
                logger.warn("Could not parse date: " + snaLastRun + ". Value will be set to null", pe);
            }

            // The element code is wrapped as a one-element list, or null when no code was given.
            rtrn.put("SnaCmeID:CmeCode", snaCmeID == null ? null : MiriroBaseMetaData.convertToArrayList(new String[] { snaCmeID }));

            // This is a composite key of name and element code. "Sales" and "C1" give
            // "Sales#_#C1", and a null part appears as the text "null".
            rtrn.put("SnaName#_#SnaCmeID:CmeCode", this.snaName+"#_#"+this.snaCmeID);
            return rtrn;
        }
    }



    /**
     * Display settings of a snapshot, read from a snapshotdisplay element.
     */
    private class SnapshotDisplayNode
        extends MetaDataTransferBase
    {
        // Display vars
        private String sdiID = null;
        /**
         * Integer.MIN_VALUE marks a numeric attribute that was absent.
         */
        private Integer sdiMbm = Integer.MIN_VALUE;
        private Integer sdiMbs = Integer.MIN_VALUE;
        private String sdiSnaID = null;
        private String sdiSdtID = null;
        private Integer sdiDisplayAxe1 = Integer.MIN_VALUE;
        private Integer sdiDisplayAxe2 = Integer.MIN_VALUE;
        private Integer sdiDisplayAxe3 = Integer.MIN_VALUE;
        private Integer sdiDisplayAxe4 = Integer.MIN_VALUE;
        private String sdiGranularity1 = null;
        private String sdiGranularity2 = null;
        private String sdiGranularity3 = null;
        private String sdiGranularity4 = null;
        private String sdiFilter1Type = null;
        private Vector sdiFilter1Values = null;
        private boolean sdiFilter1Exclude = false;
        private String sdiFilter2Type = null;
        private Vector sdiFilter2Values = null;
        private boolean sdiFilter2Exclude = false;
        private String sdiFilter3Type = null;
        private Vector sdiFilter3Values = null;
        private boolean sdiFilter3Exclude = false;
        private String sdiFilter4Type = null;
        private Vector sdiFilter4Values = null;
        private boolean sdiFilter4Exclude = false;
        private Vector sdiMergedTables = null;
        private String sdiName = null;
        private String sdiFilter1DfiID = null;
        private String sdiFilter2DfiID = null;
        private String sdiFilter3DfiID = null;
        private String sdiFilter4DfiID = null;
        private boolean sdiHasAxis1QView = false;
        private boolean sdiHasAxis2QView = false;
        private boolean sdiHasAxis3QView = false;
        private boolean sdiHasAxis4QView = false;

        // Format vars
        private String sdiCode = null;
        private Integer sdiFmtKeepOneOutOf = Integer.MIN_VALUE;
        private Integer sdiFmtNbDecimal = Integer.MIN_VALUE;
        private boolean sdiFmtMergeTables = false;
        private boolean sdiFmtPointLabels = false;
        private String sdiFmtGreenHcoID = null;
        private String sdiFmtRedHcoID = null;
        /**
         * Float.MIN_VALUE, the smallest positive float rather than the most negative one, marks an
         * absent value.
         */
        private float sdiFmtGreenValue = Float.MIN_VALUE;
        private float sdiFmtRedValue = Float.MIN_VALUE;
        private String cmeCode = null;
        private String snaName = null;

        public String getID()
        {
            return this.sdiID;
        }

        public String getName()
        {
            return this.sdiName;
        }

        /**
         * cmeCode and snaName are copied from the parent snapshot. The ID comes from the enclosing
         * generator.
         */
        public SnapshotDisplayNode(Element pNode, String cmeCode, String snaName)
        {
            super();
            NamedNodeMap attList = null;

            attList = pNode.getAttributes();
            this.sdiName = attList.getNamedItem("name") == null ? null : attList.getNamedItem("name").getNodeValue();
            this.sdiSnaID = attList.getNamedItem("sna") == null ? null : attList.getNamedItem("sna").getNodeValue();
            this.sdiSdtID = attList.getNamedItem("sdt") == null ? null : attList.getNamedItem("sdt").getNodeValue();
            // Integer.parseInt throws NumberFormatException on a non-numeric value. It is not
            // caught here and leaves the constructor, and through it the parent snapshot's
            // constructor.
            this.sdiDisplayAxe1 = attList.getNamedItem("displayaxe1") == null ? Integer.MIN_VALUE : Integer.parseInt(attList.getNamedItem("displayaxe1").getNodeValue());
            this.sdiDisplayAxe2 = attList.getNamedItem("displayaxe2") == null ? Integer.MIN_VALUE : Integer.parseInt(attList.getNamedItem("displayaxe2").getNodeValue());
            this.sdiDisplayAxe3 = attList.getNamedItem("displayaxe3") == null ? Integer.MIN_VALUE : Integer.parseInt(attList.getNamedItem("displayaxe3").getNodeValue());
            this.sdiDisplayAxe4 = attList.getNamedItem("displayaxe4") == null ? Integer.MIN_VALUE : Integer.parseInt(attList.getNamedItem("displayaxe4").getNodeValue());
            this.sdiGranularity1 = attList.getNamedItem("granularity1") == null ? null : attList.getNamedItem("granularity1").getNodeValue();
            this.sdiGranularity2 = attList.getNamedItem("granularity2") == null ? null : attList.getNamedItem("granularity2").getNodeValue();
            this.sdiGranularity3 = attList.getNamedItem("granularity3") == null ? null : attList.getNamedItem("granularity3").getNodeValue();
            this.sdiGranularity4 = attList.getNamedItem("granularity4") == null ? null : attList.getNamedItem("granularity4").getNodeValue();
            this.sdiFilter1Type = attList.getNamedItem("filter1type") == null ? null : attList.getNamedItem("filter1type").getNodeValue();
            this.sdiFilter2Type = attList.getNamedItem("filter2type") == null ? null : attList.getNamedItem("filter2type").getNodeValue();
            this.sdiFilter3Type = attList.getNamedItem("filter3type") == null ? null : attList.getNamedItem("filter3type").getNodeValue();
            this.sdiFilter4Type = attList.getNamedItem("filter4type") == null ? null : attList.getNamedItem("filter4type").getNodeValue();
            // These flags are true only for "yes" or "true" in any case. Any other text, such as
            // "1", and a missing attribute both give false.
            this.sdiFilter1Exclude = attList.getNamedItem("filter1exclude") == null ? false : "yes".equalsIgnoreCase(attList.getNamedItem("filter1exclude").getNodeValue()) || "true".equalsIgnoreCase(attList.getNamedItem("filter1exclude").getNodeValue());
            this.sdiFilter2Exclude = attList.getNamedItem("filter2exclude") == null ? false : "yes".equalsIgnoreCase(attList.getNamedItem("filter2exclude").getNodeValue()) || "true".equalsIgnoreCase(attList.getNamedItem("filter2exclude").getNodeValue());
            this.sdiFilter3Exclude = attList.getNamedItem("filter3exclude") == null ? false : "yes".equalsIgnoreCase(attList.getNamedItem("filter3exclude").getNodeValue()) || "true".equalsIgnoreCase(attList.getNamedItem("filter3exclude").getNodeValue());
            this.sdiFilter4Exclude = attList.getNamedItem("filter4exclude") == null ? false : "yes".equalsIgnoreCase(attList.getNamedItem("filter4exclude").getNodeValue()) || "true".equalsIgnoreCase(attList.getNamedItem("filter4exclude").getNodeValue());

            this.sdiFilter1DfiID = attList.getNamedItem("filter1dfi") == null ? null : attList.getNamedItem("filter1dfi").getNodeValue();
            this.sdiFilter2DfiID = attList.getNamedItem("filter2dfi") == null ? null : attList.getNamedItem("filter2dfi").getNodeValue();
            this.sdiFilter3DfiID = attList.getNamedItem("filter3dfi") == null ? null : attList.getNamedItem("filter3dfi").getNodeValue();
            this.sdiFilter4DfiID = attList.getNamedItem("filter4dfi") == null ? null : attList.getNamedItem("filter4dfi").getNodeValue();

            this.sdiHasAxis1QView = attList.getNamedItem("hasaxis1qview") == null ? false : "yes".equalsIgnoreCase(attList.getNamedItem("hasaxis1qview").getNodeValue()) || "true".equalsIgnoreCase(attList.getNamedItem("hasaxis1qview").getNodeValue());
            this.sdiHasAxis2QView = attList.getNamedItem("hasaxis2qview") == null ? false : "yes".equalsIgnoreCase(attList.getNamedItem("hasaxis2qview").getNodeValue()) || "true".equalsIgnoreCase(attList.getNamedItem("hasaxis2qview").getNodeValue());
            this.sdiHasAxis3QView = attList.getNamedItem("hasaxis3qview") == null ? false : "yes".equalsIgnoreCase(attList.getNamedItem("hasaxis3qview").getNodeValue()) || "true".equalsIgnoreCase(attList.getNamedItem("hasaxis3qview").getNodeValue());
            this.sdiHasAxis4QView = attList.getNamedItem("hasaxis4qview") == null ? false : "yes".equalsIgnoreCase(attList.getNamedItem("hasaxis4qview").getNodeValue()) || "true".equalsIgnoreCase(attList.getNamedItem("hasaxis4qview").getNodeValue());

            this.sdiCode = attList.getNamedItem("code") == null ? null : attList.getNamedItem("code").getNodeValue();
            this.sdiFmtKeepOneOutOf = attList.getNamedItem("fmtkeeponeoutof") == null ? Integer.MIN_VALUE: Integer.parseInt(attList.getNamedItem("fmtkeeponeoutof").getNodeValue());
            this.sdiFmtNbDecimal = attList.getNamedItem("fmtnbdecimal") == null ? Integer.MIN_VALUE : Integer.parseInt(attList.getNamedItem("fmtnbdecimal").getNodeValue());

            this.sdiFmtMergeTables = attList.getNamedItem("fmtmergetables") == null ? false : "yes".equalsIgnoreCase(attList.getNamedItem("fmtmergetables").getNodeValue()) || "true".equalsIgnoreCase(attList.getNamedItem("fmtmergetables").getNodeValue());
            this.sdiFmtPointLabels = attList.getNamedItem("fmtpointlabels") == null ? false : "yes".equalsIgnoreCase(attList.getNamedItem("fmtpointlabels").getNodeValue()) || "true".equalsIgnoreCase(attList.getNamedItem("fmtpointlabels").getNodeValue());

            this.sdiFmtGreenHcoID = attList.getNamedItem("fmtgreenhcoid") == null ? null : attList.getNamedItem("fmtgreenhcoid").getNodeValue();
            this.sdiFmtRedHcoID = attList.getNamedItem("fmtredhcoid") == null ? null : attList.getNamedItem("fmtredhcoid").getNodeValue();
            this.sdiFmtGreenValue = attList.getNamedItem("fmtgreenvalue") == null ? Float.MIN_VALUE: Float.parseFloat(attList.getNamedItem("fmtgreenvalue").getNodeValue());
            this.sdiFmtRedValue = attList.getNamedItem("fmtredvalue") == null ? Float.MIN_VALUE : Float.parseFloat(attList.getNamedItem("fmtredvalue").getNodeValue());

            this.sdiID = GenerateBase.this.getID();
            this.snaName = snaName;
            this.cmeCode = cmeCode;

            // Unlike the snapshot constructor, only direct children are scanned here. Each
            // recognised child must carry a "value" attribute. If a child name appears more than
            // once, the later one replaces the earlier list.
            NodeList nodes = pNode.getChildNodes();
            if (nodes != null)
            {
                for (int i=0; i<nodes.getLength(); i++)
                {
                    Node node = nodes.item(i);
                    if (node.getNodeName().equals("mergedtables"))
                    {
                        this.sdiMergedTables = com.miriro.frontline.Utils.explodeList(node.getAttributes().getNamedItem("value").getNodeValue(), "|");
                    }
                    if (node.getNodeName().equals("filter1values"))
                    {
                        this.sdiFilter1Values = com.miriro.frontline.Utils.explodeList(node.getAttributes().getNamedItem("value").getNodeValue(), "|");
                    }
                    if (node.getNodeName().equals("filter2values"))
                    {
                        this.sdiFilter2Values = com.miriro.frontline.Utils.explodeList(node.getAttributes().getNamedItem("value").getNodeValue(), "|");
                    }
                    if (node.getNodeName().equals("filter3values"))
                    {
                        this.sdiFilter3Values = com.miriro.frontline.Utils.explodeList(node.getAttributes().getNamedItem("value").getNodeValue(), "|");
                    }
                    if (node.getNodeName().equals("filter4values"))
                    {
                        this.sdiFilter4Values = com.miriro.frontline.Utils.explodeList(node.getAttributes().getNamedItem("value").getNodeValue(), "|");
                    }
                }
            }
            nodes = null;
        }

		// Exécution de la requete de création
		public void execute(Connection cx, int pDbType, String pDbNumber, String pDateFormat, String snaID) {

			// Variable de la méthode
			PreparedStatement 	pstmt 			= null 		;
			SQLException		sqlExcep		= null 		;
			String				strQuery		= null 		;

			// Base Oracle en Unicode : conversion des chaînes en NCHAR
			if(isUnicode && pDbType == ORACLE) {
				// The Unicode text and the plain text must keep the same placeholders in the same
				// order, because one binding sequence below serves both. Only the TRANSLATE
				// wrappers differ, and numeric and timestamp placeholders stay bare.
				strQuery = "INSERT INTO SnapshotDisplay (SdiID, SdiSnaID, SdiSdtID, SdiDisplayAxe1, SdiDisplayAxe2, SdiDisplayAxe3, SdiDisplayAxe4, SdiGranularity1, SdiGranularity2, SdiGranularity3, SdiGranularity4, SdiFilter1Type, SdiFilter1Exclude, SdiFilter2Type, SdiFilter2Exclude, SdiFilter3Type, SdiFilter3Exclude, SdiFilter4Type, SdiFilter4Exclude, SdiName, SdiFilter1DfiID, SdiFilter2DfiID, SdiFilter3DfiID, SdiFilter4DfiID, SdiHasAxis1QView, SdiHasAxis2QView, SdiHasAxis3QView, SdiHasAxis4QView, SdiCode, SdiFmtKeepOneOutOf, SdiFmtNbDecimal, SdiFmtMergeTables, SdiFmtPointLabels, SdiFmtGreenHcoID, SdiFmtRedHcoID, SdiCreID, SdiModID, SdiCrDt, SdiUpd) VALUES (" +
									"TRANSLATE(? USING NCHAR_CS), " +				// sdiID
									"TRANSLATE(? USING NCHAR_CS), " +				// sdiSnaID
									"TRANSLATE(? USING NCHAR_CS), " +				// sdiSdtID
									"?, " +											// sdiDisplayAxe1
									"?, " +											// sdiDisplayAxe2
									"?, " +											// sdiDisplayAxe3
									"?, " +											// sdiDisplayAxe4
									"TRANSLATE(? USING NCHAR_CS), " +				// sdiGranularity1
									"TRANSLATE(? USING NCHAR_CS), " +				// sdiGranularity2
									"TRANSLATE(? USING NCHAR_CS), " +				// sdiGranularity3
									"TRANSLATE(? USING NCHAR_CS), " +				// sdiGranularity4
									"TRANSLATE(? USING NCHAR_CS), " +				// sdiFilter1Type
									"TRANSLATE(? USING NCHAR_CS), " +				// sdiFilter1Exclude
									"TRANSLATE(? USING NCHAR_CS), " +				// sdiFilter2Type
									"TRANSLATE(? USING NCHAR_CS), " +				// sdiFilter2Exclude
									"TRANSLATE(? USING NCHAR_CS), " +				// sdiFilter3Type
									"TRANSLATE(? USING NCHAR_CS), " +				// sdiFilter3Exclude
									"TRANSLATE(? USING NCHAR_CS), " +				// sdiFilter4Type
									"TRANSLATE(? USING NCHAR_CS), " +				// sdiFilter4Exclude
									"TRANSLATE(? USING NCHAR_CS), " +				// sdiName
									"TRANSLATE(? USING NCHAR_CS), " +				// sdiFilter1DfiID
									"TRANSLATE(? USING NCHAR_CS), " +				// sdiFilter2DfiID
									"TRANSLATE(? USING NCHAR_CS), " +				// sdiFilter3DfiID
									"TRANSLATE(? USING NCHAR_CS), " +				// sdiFilter4DfiID
									"TRANSLATE(? USING NCHAR_CS), " +				// sdiHasAxis1QView
									"TRANSLATE(? USING NCHAR_CS), " +				// sdiHasAxis2QView
									"TRANSLATE(? USING NCHAR_CS), " +				// sdiHasAxis3QView
									"TRANSLATE(? USING NCHAR_CS), " +				// sdiHasAxis4QView
									"TRANSLATE(? USING NCHAR_CS), " +				// sdiCode
									"?, " +											// sdiFmtKeepOneOutOf
									"?, " +											// sdiFmtNbDecimal
									"TRANSLATE(? USING NCHAR_CS), " +				// sdiFmtMergeTables
									"TRANSLATE(? USING NCHAR_CS), " +				// sdiFmtPointLabels
									"TRANSLATE(? USING NCHAR_CS), " +				// sdiFmtGreenHcoID
									"TRANSLATE(? USING NCHAR_CS)," +				// sdiFmtRedHcoID
									formatToSQL(pDbType, pDbNumber + "0000000001", isUnicode) + ", " +		// sdiCreID pour la tranformation depuis XML
									formatToSQL(pDbType, pDbNumber + "0000000001", isUnicode) + ", " +		// sdiModID pour la tranformation depuis XML
									"?, ?" + 								// sdiCrDt et sdiUpd
								")" ;
			}
			else {
				// 37 placeholders: the 35 column values, then the creation and update timestamps.
				// The creator and modifier IDs are inlined as literals and not bound, so with
				// pDbNumber "01" both become "010000000001".
				strQuery = "INSERT INTO SnapshotDisplay (SdiID, SdiSnaID, SdiSdtID, SdiDisplayAxe1, SdiDisplayAxe2, SdiDisplayAxe3, SdiDisplayAxe4, SdiGranularity1, SdiGranularity2, SdiGranularity3, SdiGranularity4, SdiFilter1Type, SdiFilter1Exclude, SdiFilter2Type, SdiFilter2Exclude, SdiFilter3Type, SdiFilter3Exclude, SdiFilter4Type, SdiFilter4Exclude, SdiName, SdiFilter1DfiID, SdiFilter2DfiID, SdiFilter3DfiID, SdiFilter4DfiID, SdiHasAxis1QView, SdiHasAxis2QView, SdiHasAxis3QView, SdiHasAxis4QView, SdiCode, SdiFmtKeepOneOutOf, SdiFmtNbDecimal, SdiFmtMergeTables, SdiFmtPointLabels, SdiFmtGreenHcoID, SdiFmtRedHcoID, SdiCreID, SdiModID, SdiCrDt, SdiUpd) VALUES (" +
									"?, " +											// sdiID
									"?, " +											// sdiSnaID
									"?, " +											// sdiSdtID
									"?, " +											// sdiDisplayAxe1
									"?, " +											// sdiDisplayAxe2
									"?, " +											// sdiDisplayAxe3
									"?, " +											// sdiDisplayAxe4
									"?, " +											// sdiGranularity1
									"?, " +											// sdiGranularity2
									"?, " +											// sdiGranularity3
									"?, " +											// sdiGranularity4
									"?, " +											// sdiFilter1Type
									"?, " +											// sdiFilter1Exclude
									"?, " +											// sdiFilter2Type
									"?, " +											// sdiFilter2Exclude
									"?, " +											// sdiFilter3Type
									"?, " +											// sdiFilter3Exclude
									"?, " +											// sdiFilter4Type
									"?, " +											// sdiFilter4Exclude
									"?, " +											// sdiName
									"?, " +											// sdiFilter1DfiID
									"?, " +											// sdiFilter2DfiID
									"?, " +											// sdiFilter3DfiID
									"?, " +											// sdiFilter4DfiID
									"?, " +											// sdiHasAxis1QView
									"?, " +											// sdiHasAxis2QView
									"?, " +											// sdiHasAxis3QView
									"?, " +											// sdiHasAxis4QView
									"?, " +											// sdiCode
									"?, " +											// sdiFmtKeepOneOutOf
									"?, " +											// sdiFmtNbDecimal
									"?, " +											// sdiFmtMergeTables
									"?, " +											// sdiFmtPointLabels
									"?, " +											// sdiFmtGreenHcoID
									"?," +											// sdiFmtRedHcoID
									formatToSQL(pDbType, pDbNumber + "0000000001", isUnicode) + ", " +		// sdiCreID pour la tranformation depuis XML
									formatToSQL(pDbType, pDbNumber + "0000000001", isUnicode) + ", " +		// sdiModID pour la tranformation depuis XML
									"?, ?" + 								// sdiCrDt et sdiUpd
								")" ;
			}

			// Récupération du statement s'il a déjà été instancié sinon création
			pstmt = (PreparedStatement) hashStatement.get(strQuery);
			// The cache key is the whole SQL text, which includes pDbNumber through the inlined
			// creator ID. Each database type, Unicode mode and database number therefore gets its
			// own statement, held in hashStatement for later rows.
			if(pstmt == null) {
				try
				{
					pstmt = cx.prepareStatement(strQuery);
					hashStatement.put(strQuery, pstmt);
				}
				catch(SQLException e)
				{
					// A preparation failure is only logged and nothing is cached, so the next call
					// with the same text prepares again.
					sqlExcep = e;
					System.err.println("[SQLException on SnapshotDisplay] "+sqlExcep);
					while((sqlExcep = sqlExcep.getNextException()) != null) System.err.println("    - "+sqlExcep);
				}
			}

			try
			{
				// Affectation des paramètres sur le PreparedStatement
				int cmp=1;
				// A cached statement still holds the previous row's parameters, so they are
				// cleared before rebinding.
				pstmt.clearParameters();
				// Every stored ID is prefixed with pDbNumber, e.g. "01" + "42" gives "0142". snaID
				// comes from the caller, not from this node.
				pstmt.setString(cmp++,(pDbNumber + sdiID));
				pstmt.setString(cmp++,(pDbNumber + snaID));
				// Coded references are resolved through getRefID and then prefixed. A null code is
				// never looked up and is bound as null.
				pstmt.setString(cmp++,(sdiSdtID == null ? null : (pDbNumber + getRefID("Sdt", "Val", sdiSdtID))));
				// cmp must advance on both branches so every later parameter keeps its position.
				if(sdiDisplayAxe1.intValue() != Integer.MIN_VALUE) pstmt.setInt(cmp++,sdiDisplayAxe1.intValue());
				else pstmt.setNull(cmp++,Types.INTEGER);
				if(sdiDisplayAxe2.intValue() != Integer.MIN_VALUE) pstmt.setInt(cmp++,sdiDisplayAxe2.intValue());
				else pstmt.setNull(cmp++,Types.INTEGER);
				if(sdiDisplayAxe3.intValue() != Integer.MIN_VALUE) pstmt.setInt(cmp++,sdiDisplayAxe3.intValue());
				else pstmt.setNull(cmp++,Types.INTEGER);
				if(sdiDisplayAxe4.intValue() != Integer.MIN_VALUE) pstmt.setInt(cmp++,sdiDisplayAxe4.intValue());
				else pstmt.setNull(cmp++,Types.INTEGER);
				pstmt.setString(cmp++,(sdiGranularity1 == null ? null : (pDbNumber + getRefID("Tdi", "Val", sdiGranularity1))));
				pstmt.setString(cmp++,(sdiGranularity2 == null ? null : (pDbNumber + getRefID("Tdi", "Val", sdiGranularity2))));
				pstmt.setString(cmp++,(sdiGranularity3 == null ? null : (pDbNumber + getRefID("Tdi", "Val", sdiGranularity3))));
				pstmt.setString(cmp++,(sdiGranularity4 == null ? null : (pDbNumber + getRefID("Tdi", "Val", sdiGranularity4))));
				pstmt.setString(cmp++,(sdiFilter1Type == null ? null : (pDbNumber + getRefID("Fty", "Val", sdiFilter1Type))));
				// Booleans are bound as 1 or 0.
				pstmt.setInt(cmp++,(sdiFilter1Exclude ? 1 : 0));
				pstmt.setString(cmp++,(sdiFilter2Type == null ? null : (pDbNumber + getRefID("Fty", "Val", sdiFilter2Type))));
				pstmt.setInt(cmp++,(sdiFilter2Exclude ? 1 : 0));
				pstmt.setString(cmp++,(sdiFilter3Type == null ? null : (pDbNumber + getRefID("Fty", "Val", sdiFilter3Type))));
				pstmt.setInt(cmp++,(sdiFilter3Exclude ? 1 : 0));
				pstmt.setString(cmp++,(sdiFilter4Type == null ? null : (pDbNumber + getRefID("Fty", "Val", sdiFilter4Type))));
				pstmt.setInt(cmp++,(sdiFilter4Exclude ? 1 : 0));
				// sdiName and sdiCode are bound as given, without prefix or lookup.
				pstmt.setString(cmp++,sdiName);
				// Dynamic filter references are resolved through getDfiID before prefixing.
				pstmt.setString(cmp++,(sdiFilter1DfiID == null ? null : (pDbNumber + getDfiID(sdiFilter1DfiID))));
				pstmt.setString(cmp++,(sdiFilter2DfiID == null ? null : (pDbNumber + getDfiID(sdiFilter2DfiID))));
				pstmt.setString(cmp++,(sdiFilter3DfiID == null ? null : (pDbNumber + getDfiID(sdiFilter3DfiID))));
				pstmt.setString(cmp++,(sdiFilter4DfiID == null ? null : (pDbNumber + getDfiID(sdiFilter4DfiID))));
				pstmt.setInt(cmp++,(sdiHasAxis1QView ? 1 : 0));
				pstmt.setInt(cmp++,(sdiHasAxis2QView ? 1 : 0));
				pstmt.setInt(cmp++,(sdiHasAxis3QView ? 1 : 0));
				pstmt.setInt(cmp++,(sdiHasAxis4QView ? 1 : 0));
				pstmt.setString(cmp++,sdiCode);
				if(sdiFmtKeepOneOutOf.intValue() != Integer.MIN_VALUE) pstmt.setInt(cmp++,sdiFmtKeepOneOutOf.intValue());
				else pstmt.setNull(cmp++,Types.INTEGER);
				if(sdiFmtNbDecimal.intValue() != Integer.MIN_VALUE) pstmt.setInt(cmp++,sdiFmtNbDecimal.intValue());
				else pstmt.setNull(cmp++,Types.INTEGER);
				pstmt.setInt(cmp++,(sdiFmtMergeTables ? 1 : 0));
				pstmt.setInt(cmp++,(sdiFmtPointLabels ? 1 : 0));
				pstmt.setString(cmp++,(sdiFmtGreenHcoID == null ? null : (pDbNumber + getRefID("Hco", "Val", sdiFmtGreenHcoID))));
				pstmt.setString(cmp++,(sdiFmtRedHcoID == null ? null : (pDbNumber + getRefID("Hco", "Val", sdiFmtRedHcoID))));
				// Creation and update timestamps come from two separate clock reads, so they can
				// differ by a millisecond.
				pstmt.setTimestamp(cmp++,new Timestamp(System.currentTimeMillis()));
				pstmt.setTimestamp(cmp++,new Timestamp(System.currentTimeMillis()));

				// Execution de la requête
				pstmt.executeUpdate();
			}
			catch(SQLException e)
			{
				// A failed insert is logged with its whole chain of exceptions and not rethrown.
				// The filter and merged-table rows below are still attempted.
				sqlExcep = e;
				System.err.println("[SQLException on 'SnapshotDisplay'] "+sqlExcep);
		        while((sqlExcep = sqlExcep.getNextException()) != null) System.err.println("    - "+sqlExcep);
			}

			// Execution pour le Filter 1
			if(sdiFilter1Values != null) {

				// i also advances over null elements, so the index passed to MultivalNode.execute
				// is the position in the vector and can have gaps: [a, null, b] passes 0 and 2.
				for(int i=0 ; i < sdiFilter1Values.size() ; i++) {
					if((String) sdiFilter1Values.elementAt(i) != null) {
						new MultivalNode("mvasdifilter1values", sdiID, (String) sdiFilter1Values.elementAt(i)).execute(cx,pDbType,pDbNumber,pDateFormat,i);
						// Each value row is committed on its own, and a failed commit is ignored.
						try { cx.commit(); }
						catch (SQLException e1) {}
					}
				}
			}
			// Execution pour le Filter 2
			if(sdiFilter2Values != null) {

				for(int i=0 ; i < sdiFilter2Values.size() ; i++) {
					if((String) sdiFilter2Values.elementAt(i) != null) {
						new MultivalNode("mvasdifilter2values", sdiID, (String) sdiFilter2Values.elementAt(i)).execute(cx,pDbType,pDbNumber,pDateFormat,i);
						try { cx.commit(); }
						catch (SQLException e1) {}
					}
				}
			}
			// Execution pour le Filter 3
			if(sdiFilter3Values != null) {

				for(int i=0 ; i < sdiFilter3Values.size() ; i++) {
					if((String) sdiFilter3Values.elementAt(i) != null) {
						new MultivalNode("mvasdifilter3values", sdiID, (String) sdiFilter3Values.elementAt(i)).execute(cx,pDbType,pDbNumber,pDateFormat,i);
						try { cx.commit(); }
						catch (SQLException e1) {}
					}
				}
			}
			// Execution pour le Filter 4
			if(sdiFilter4Values != null) {

				for(int i=0 ; i < sdiFilter4Values.size() ; i++) {
					if((String) sdiFilter4Values.elementAt(i) != null) {
						new MultivalNode("mvasdifilter4values", sdiID, (String) sdiFilter4Values.elementAt(i)).execute(cx,pDbType,pDbNumber,pDateFormat,i);
						try { cx.commit(); }
						catch (SQLException e1) {}
					}
				}
			}
			if(sdiMergedTables != null) {

				for(int i=0 ; i < sdiMergedTables.size() ; i++) {
					if((String) sdiMergedTables.elementAt(i) != null) {
						// Merged-table entries are mapped through getObjID before storing, unlike
						// filter values, which are stored as given.
						new MultivalNode("mvasdimergedtables", sdiID, getObjID( (String) sdiMergedTables.elementAt(i)) ).execute(cx,pDbType,pDbNumber,pDateFormat,i);
						try { cx.commit(); }
						catch (SQLException e1) {}
					}
				}
			}

		}

		// Structure de données complétée par les identifiants, tables fusionnées et valeurs de filtres
		public HashMap<String, Object> getDataStructure() throws FrontlineException {
			// Adds list-valued entries to the base structure. A null vector gives an empty list,
			// never a missing key.
			HashMap<String, Object> rtrn = super.getDataStructure();
			// A null filter reference still gives a one-element list that holds null.
			rtrn.put("SdiFilter1DfiID",MiriroBaseMetaData.convertToArrayList(new String[] {sdiFilter1DfiID}));
			rtrn.put("SdiFilter2DfiID",MiriroBaseMetaData.convertToArrayList(new String[] {sdiFilter2DfiID}));
			rtrn.put("SdiFilter3DfiID",MiriroBaseMetaData.convertToArrayList(new String[] {sdiFilter3DfiID}));
			rtrn.put("SdiFilter4DfiID",MiriroBaseMetaData.convertToArrayList(new String[] {sdiFilter4DfiID}));
			ArrayList<String> listMergedTables = new ArrayList<String>();
			if(this.sdiMergedTables != null) {
				listMergedTables.addAll(this.sdiMergedTables);
			}
			rtrn.put("SdiMergedTables",listMergedTables);
			// This entry holds the snapshot name and cmeCode, not an ID.
			rtrn.put("SdiSnaID",MiriroBaseMetaData.convertToArrayList(new String[] {this.snaName, this.cmeCode}));
			
			ArrayList<String> listFltValues = new ArrayList<String>();
			if(this.sdiFilter1Values != null) {
				listFltValues.addAll(this.sdiFilter1Values);
			}
			rtrn.put("SdiFilter1Values",listFltValues);
			// A new list for each filter, so the four map entries never share one instance.
			listFltValues = new ArrayList<String>();
			if(this.sdiFilter2Values != null) {
				listFltValues.addAll(this.sdiFilter2Values);
			}
			rtrn.put("SdiFilter2Values",listFltValues);
			listFltValues = new ArrayList<String>();
			if(this.sdiFilter3Values != null) {
				listFltValues.addAll(this.sdiFilter3Values);
			}
			rtrn.put("SdiFilter3Values",listFltValues);
			listFltValues = new ArrayList<String>();
			if(this.sdiFilter4Values != null) {
				listFltValues.addAll(this.sdiFilter4Values);
			}
			rtrn.put("SdiFilter4Values",listFltValues);
			return rtrn;
		}

    }

	// Classe traitant le noeud Dynamic Filter
	private class DynamicFilterNode extends MetaDataTransferBase {

		// Variable de la classe
		private String 		dfiID 					= null 		;
		private String 		dfiCode 				= null 		;
		private String 		dfiClassName			= null 		;
		private String 		dfiProvider 			= null 		;

		// Constructeur
		public DynamicFilterNode(Element pNode) {

			// Récupération de la liste des attributs
			NamedNodeMap attList = null;
			attList = pNode.getAttributes();
			// A missing attribute leaves its field null. The ID below comes from the enclosing
			// GenerateBase.getID(). The qualifier is needed because this class declares its own
			// getID(), which would return the still-null dfiID.
			dfiCode = attList.getNamedItem("code") == null ? null : attList.getNamedItem("code").getNodeValue();
			dfiProvider = attList.getNamedItem("provider") == null ? null : attList.getNamedItem("provider").getNodeValue();
			dfiClassName = attList.getNamedItem("classname") == null ? null : attList.getNamedItem("classname").getNodeValue();

			// Attribution de l'ID
			dfiID = GenerateBase.this.getID();
		}

		// Exécution de la requête de création
		public void execute(Connection cx, int pDbType, String pDbNumber, String pDateFormat) {

			// Variable de la méthode
			PreparedStatement 	pstmt 			= null 		;
			SQLException		sqlExcep		= null 		;
			String				strQuery		= null 		;

			// Base Oracle en Unicode : conversion des chaînes en NCHAR
			if(isUnicode && pDbType == ORACLE) {
				// Same placeholder order in both variants: four strings, then two timestamps, with
				// creator and modifier IDs inlined.
				strQuery = "INSERT INTO DynamicFilter (DfiID, DfiCode, DfiClassName, DfiProvider, DfiCreID, DfiModID, DfiCrDt, DfiUpd) VALUES (" +
									"TRANSLATE(? USING NCHAR_CS), " +				// dfiID
									"TRANSLATE(? USING NCHAR_CS), " +				// dfiCode
									"TRANSLATE(? USING NCHAR_CS), " +				// dfiClassName
									"TRANSLATE(? USING NCHAR_CS), " +				// dfiProvider
									formatToSQL(pDbType, pDbNumber + "0000000001", isUnicode) + ", " +		// dfiCreID pour la tranformation depuis XML
									formatToSQL(pDbType, pDbNumber + "0000000001", isUnicode) + ", " +		// dfiModID pour la tranformation depuis XML
									"?, ?" + 								// dfiCrDt et dfiUpd
								")" ;
			}
			else {
				strQuery = "INSERT INTO DynamicFilter (DfiID, DfiCode, DfiClassName, DfiProvider, DfiCreID, DfiModID, DfiCrDt, DfiUpd) VALUES (" +
									"?, " +											// dfiID
									"?, " +											// dfiCode
									"?, " +											// dfiClassName
									"?, " +											// dfiProvider
									formatToSQL(pDbType, pDbNumber + "0000000001", isUnicode) + ", " +		// dfiCreID pour la tranformation depuis XML
									formatToSQL(pDbType, pDbNumber + "0000000001", isUnicode) + ", " +		// dfiModID pour la tranformation depuis XML
									"?, ?" + 								// dfiCrDt et dfiUpd
								")" ;
			}

			// Récupération du statement s'il a déjà été instancié sinon création
			pstmt = (PreparedStatement) hashStatement.get(strQuery);
			// Cached per full SQL text, as for SnapshotDisplay, and a preparation failure is only
			// logged.
			if(pstmt == null) {
				try
				{
					pstmt = cx.prepareStatement(strQuery);
					hashStatement.put(strQuery, pstmt);
				}
				catch(SQLException e)
				{
					sqlExcep = e;
					System.err.println("[SQLException on 'DynamicFilter'] "+sqlExcep);
					while((sqlExcep = sqlExcep.getNextException()) != null) System.err.println("    - "+sqlExcep);
				}
			}

			try
			{
				// Affectation des paramètres sur le PreparedStatement
				pstmt.clearParameters();
				// The row stores the prefixed ID, while getID() returns dfiID without the
				// pDbNumber prefix.
				pstmt.setString(1,(pDbNumber + dfiID));
				pstmt.setString(2,dfiCode);
				pstmt.setString(3,dfiClassName);
				pstmt.setString(4,dfiProvider);
				// Indexes 5 and 6 are the timestamps, because the creator and modifier columns
				// take no parameter.
				pstmt.setTimestamp(5,new Timestamp(System.currentTimeMillis()));
				pstmt.setTimestamp(6,new Timestamp(System.currentTimeMillis()));

				// Execution de la requête
				pstmt.executeUpdate();
			}
			catch(SQLException e)
			{
				sqlExcep = e;
				System.err.println("[SQLException on 'DynamicFilter'] "+sqlExcep);
		        while((sqlExcep = sqlExcep.getNextException()) != null) System.err.println("    - "+sqlExcep);
			}

		}

		// Récupération de l'ID
		public String getID() { return dfiID; }

		// Récupération du Code du filtre
		public String getCode() { return dfiCode; }
	}

	/**
	 * XML-Node-Klasse für Selection-Models
	 */
	private class SelectionModelNode extends MetaDataTransferBase {

		private String smdID 			= null;
		private String smdCode			= null;
		private String smdName			= null;
		private String smdNameLabel		= null;
		private String smdDescr			= null;
		private String smdDescrLabel	= null;
		private String smdXMLDef		= null;
		private String smdObjID			= null;
		private String smdObj1			= null;
		private String smdObj2			= null;
		private String smdObj3			= null;
		private String smdObj4			= null;
		private String smdObj5			= null;
		private String smdDisplay		= null;
		private boolean smdXmlOK		= false;
		private String smdLstID 		= null;
		public String getID() {
			return smdID;
		}
		public String getName() {
			return smdName;
		}
		public SelectionModelNode(Element pNode) {
			super();
			NamedNodeMap attList = null;
			// ---- Get attributes of node -----------------------------
			attList = pNode.getAttributes();
			smdCode			= attList.getNamedItem("code")				== null	? null		: attList.getNamedItem("code"	)			.getNodeValue();
			smdName			= attList.getNamedItem("name")				== null	? null		: attList.getNamedItem("name"	)			.getNodeValue();
			smdNameLabel	= attList.getNamedItem("namelabel")			== null	? null		: attList.getNamedItem("namelabel"	)	.getNodeValue();
			smdDescr		= attList.getNamedItem("descr")				== null	? null		: attList.getNamedItem("descr"	)			.getNodeValue();
			smdDescrLabel	= attList.getNamedItem("descrlabel")		== null	? null		: attList.getNamedItem("descrlabel"	)		.getNodeValue();
			smdName			= attList.getNamedItem("name")				== null	? null		: attList.getNamedItem("name"	)			.getNodeValue();
			smdNameLabel	= attList.getNamedItem("namelabel")	== null			? null		: attList.getNamedItem("namelabel"	)	.getNodeValue();
			// The XML definition comes from the element's content, not from an attribute.
			smdXMLDef		= GenerateBase.getNodeContent(pNode);
			smdDisplay		= attList.getNamedItem("display")			== null	? null		: attList.getNamedItem("display"	)		.getNodeValue();
			// Only the value "yes", in any case, gives true; a missing attribute or any other
			// value gives false.
			smdXmlOK		= attList.getNamedItem("xmlok")				== null	? false		: "yes".equalsIgnoreCase(attList.getNamedItem("xmlok")	.getNodeValue());
			smdObjID		= attList.getNamedItem("obj")				== null	? null		: attList.getNamedItem("obj")		.getNodeValue();
			smdObj1			= attList.getNamedItem("obj1")				== null	? null		: attList.getNamedItem("obj1")		.getNodeValue();
			smdObj2			= attList.getNamedItem("obj2")				== null	? null		: attList.getNamedItem("obj2")		.getNodeValue();
			smdObj3			= attList.getNamedItem("obj3")				== null	? null		: attList.getNamedItem("obj3")		.getNodeValue();
			smdObj4			= attList.getNamedItem("obj4")				== null	? null		: attList.getNamedItem("obj4")		.getNodeValue();
			smdObj5			= attList.getNamedItem("obj5")				== null	? null		: attList.getNamedItem("obj5")		.getNodeValue();
			smdLstID		= attList.getNamedItem("lst")					== null	? null		: attList.getNamedItem("lst")		.getNodeValue();
			// The ID comes from the enclosing GenerateBase instance, not from the element.
			smdID = GenerateBase.this.getID();
		}//SelectionModelNode
		
		public void execute( Connection cx, int pDbType, String pDbNumber, String pDateFormat ) {
			String strQuery = null;
	
			// With isUnicode and type 3, each bound value is wrapped in TRANSLATE(? USING
			// NCHAR_CS). This gives different SQL text than the plain branch, so each variant gets
			// its own cached statement.
			if (isUnicode && pDbType == ORACLE) {
				strQuery = "INSERT INTO SelectionModel (SmdID, SmdCode, SmdName, SmdNameLabel, SmdDescr, SmdDescrLabel, SmdXMLDef, SmdObjID, SmdObj1, SmdObj2, SmdObj3, SmdObj4, SmdObj5, SmdDisplay, SmdXmlOK, SmdLstID, SmdCreID, SmdModID, SmdCrDt, SmdUpd) VALUES (TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), "
				+ formatToSQL(pDbType, pDbNumber+"0000000001", isUnicode) + ", "
				+ formatToSQL(pDbType, pDbNumber+"0000000001", isUnicode) + ", ?, ?"
				+ ")";
				
			} else {
				strQuery = "INSERT INTO SelectionModel (SmdID, SmdCode, SmdName, SmdNameLabel, SmdDescr, SmdDescrLabel, SmdXMLDef, SmdObjID, SmdObj1, SmdObj2, SmdObj3, SmdObj4, SmdObj5, SmdDisplay, SmdXmlOK, SmdLstID, SmdCreID, SmdModID, SmdCrDt, SmdUpd) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, "
				+ formatToSQL(pDbType, pDbNumber+"0000000001", isUnicode) + ", "
				+ formatToSQL(pDbType, pDbNumber+"0000000001", isUnicode) + ", ?, ?"
				+ ")";
			}
			// ---- Get PreparedStatement for table SelectionModel ---------------
			PreparedStatement pstmt = (PreparedStatement)hashStatement.get(strQuery);
		
			// Statements are cached in hashStatement keyed by their full SQL text. pDbNumber is
			// part of that text through formatToSQL, so each database number gets its own entry.
			if (pstmt == null) {
				try {
					pstmt = cx.prepareStatement(strQuery);
					hashStatement.put(strQuery, pstmt);
				} catch ( SQLException ex1 ) {  
					System.err.println( "[SQLException on 'SelectionModel'] " + ex1 );  
					while ( (ex1 = ex1.getNextException()) != null )  
						System.err.println( "    - " + ex1 );
				}
			}
			
			// ---- Set values and execute query --------------------------------
			try {
				// Parameter order must match the column list: 16 placeholders, then SmdCreID and
				// SmdModID as literals, then the two timestamps. For example, pDbNumber "01" makes
				// both literals '010000000001'.
				pstmt.clearParameters();
				int cmp = 1;
				// Every stored ID is prefixed with pDbNumber, including the references below.
				pstmt.setString(cmp++, pDbNumber+smdID);
				pstmt.setString(cmp++, smdCode);
				pstmt.setString(cmp++, smdName);
				pstmt.setString(cmp++, smdNameLabel);
				pstmt.setString(cmp++, smdDescr);
				pstmt.setString(cmp++, smdDescrLabel);
				pstmt.setString(cmp++, smdXMLDef);
				// References are resolved through getObjID and prefixed. A missing attribute stays
				// NULL rather than becoming a bare prefix.
				pstmt.setString(cmp++, smdObjID==null?null:pDbNumber+getObjID(smdObjID));
				pstmt.setString(cmp++, smdObj1==null?null:pDbNumber+getObjID(smdObj1));
				pstmt.setString(cmp++, smdObj2==null?null:pDbNumber+getObjID(smdObj2));
				pstmt.setString(cmp++, smdObj3==null?null:pDbNumber+getObjID(smdObj3));
				pstmt.setString(cmp++, smdObj4==null?null:pDbNumber+getObjID(smdObj4));
				pstmt.setString(cmp++, smdObj5==null?null:pDbNumber+getObjID(smdObj5));
				pstmt.setString(cmp++, smdDisplay);
				// xmlok is stored as the integer 1 or 0.
				pstmt.setInt(cmp++, smdXmlOK?1:0);
				pstmt.setString(cmp++, smdLstID==null?null:pDbNumber+getLstID(smdLstID));
				// SmdCrDt and SmdUpd each read the clock separately, so they can differ by a few
				// milliseconds.
				pstmt.setTimestamp(cmp++, new Timestamp( System.currentTimeMillis() ));
				pstmt.setTimestamp(cmp++, new Timestamp( System.currentTimeMillis() ));
				pstmt.executeUpdate();
			} catch ( SQLException ex1 ) {  
				System.err.println( "[SQLException on 'SelectionModel'] " + ex1 );  
				while ( (ex1 = ex1.getNextException()) != null )  
					System.err.println( "    - " + ex1 );
			}
		}

		@Override
		public HashMap<String, Object> getDataStructure() throws FrontlineException {
			HashMap<String, Object> rtrn = super.getDataStructure();
			
			rtrn.put("SmdObjID", MiriroBaseMetaData.convertToArrayList(new String[]{smdObjID}));
			rtrn.put("SmdObj1", MiriroBaseMetaData.convertToArrayList(new String[]{smdObj1}));
			rtrn.put("SmdObj2", MiriroBaseMetaData.convertToArrayList(new String[]{smdObj2}));
			rtrn.put("SmdObj3", MiriroBaseMetaData.convertToArrayList(new String[]{smdObj3}));
			rtrn.put("SmdObj4", MiriroBaseMetaData.convertToArrayList(new String[]{smdObj4}));
			rtrn.put("SmdLstID", MiriroBaseMetaData.convertToArrayList(new String[]{smdLstID}));
			
			return rtrn;
		}
	
	}//SelectionModelNode
	private TablesNode lngNode = null;
	private TablesNode lnaNode = null;


	/**
	 * Lädt die Daten aus einer XML-Datei.
	 * @param	in	XML-Datei als InputStream
	 */
	public GenerateBase( InputStream in, boolean isUnicode,FlContext context) throws FrontlineException {
		// isUnicode is assigned before loadXML, so it is already set while the XML is loaded.
		this.context = context;
		this.isUnicode = isUnicode;
		loadXML(in);
	}//GenerateBase
	
	/**
	 * This constructor leaves context null.
	 */
	public GenerateBase( InputStream in, boolean isUnicode) throws FrontlineException {
		this.isUnicode = isUnicode;
		loadXML(in);
	}//GenerateBase
	
	/**
	 * Gibt die Standard-ID einer SLA anhand des Codes zurück
	 * @return	Standard-ID einer SLA oder <code>null</code>, falls kein oder ein falscher Code angegeben wurde
	 */
	private String getSLAID( String pCode )  {
		SLANode sn = null;
		String strResult = null;

		// A null or unknown code gives null; the same holds for the Rad lookups below.
		if ( pCode != null ) {	// Falscher nodecode gibt null zurück
			sn = (SLANode)hashSLANodes.get(pCode);
			if (sn != null)
				strResult = sn.getID();
		}
		
		return strResult;
	}//getSLAID

	
	private String getSLARefRad1( String pCode )  {
		SLANode sn = null;
		String strResult = null;

		if ( pCode != null ) {					// Falscher nodecode gibt null zurück
			sn = (SLANode)hashSLANodes.get(pCode);
			if (sn != null)
				strResult = sn.getRad1();
		}

		return strResult;
	}//getSLARefRad1

	
	private String getSLARefRad2( String pCode )  {
		SLANode sn = null;
		String strResult = null;

		if ( pCode != null ) {					// Falscher nodecode gibt null zurück
			sn = (SLANode)hashSLANodes.get(pCode);
			if (sn != null)
				strResult = sn.getRad2();
		}
		
		return strResult;
	}//getSLARefRad2

	
	private String getSLARefRad3( String pCode )  {
		SLANode sn = null;
		String strResult = null;

		if ( pCode != null ) {					// Falscher nodecode gibt null zurück
			sn = (SLANode)hashSLANodes.get(pCode);
			if (sn != null)
				strResult = sn.getRad3();
		}
		
		return strResult;
	}//getSLARefRad3

	private static String formatToSQL(int pDbType, Object pValue, String pFormat, boolean isUnicode) {
		String strResult = null;
		SimpleDateFormat sdf = null;

		// A null value, or a string that is blank after trimming, becomes the SQL keyword NULL
		// without quotes.
		if (pValue == null)
			strResult = "NULL";
		else if ( pValue instanceof Date ) {
		    switch (pDbType) {
		    case ORACLE:
		    	// The doubled quotes in the pattern emit literal single quotes, so the date
		    	// appears as a quoted SQL string.
		    	sdf = new SimpleDateFormat("''dd/MM/yyyy HH:mm:ss''");
		    	strResult = "TO_DATE(" + sdf.format((Date)pValue) + ", 'DD/MM/YYYY HH24:MI:SS')";
		    	break;
		    case MSSQL: 
		    	sdf = new SimpleDateFormat("''yyyy-MM-dd HH:mm:ss.SSS''");
		    	strResult = "CONVERT(DATETIME, " + sdf.format((Date)pValue) + ", 121)";
		    	break;
		    case DB2: 
		    	// pFormat is overwritten here and in the default branch, so the value passed in
		    	// has no effect.
		    	pFormat = "yyyy-MM-dd-HH.mm.ss.SSS"; 
			    sdf = new SimpleDateFormat("''" + pFormat + "''");
			    strResult = sdf.format((Date)pValue);
		    	break;
		    case POSTGRESQL: 
		    	sdf = new SimpleDateFormat("''yyyy-MM-dd HH:mm:ss''");
		    	strResult = "TO_DATE(" + sdf.format((Date)pValue) + ", 'YYYY-MM-dd HH24:MI:SS')";
		    	break;
		    default:
		    	pFormat = "yyyy/MM/dd HH:mm:ss:SSS"; 
			    sdf = new SimpleDateFormat("''" + pFormat + "''");
			    strResult = sdf.format((Date)pValue);
		    }
		} else {
			String strValue = pValue.toString();
			if ("".equals(strValue.trim()))
				strResult = "NULL";
			else if (isUnicode && pDbType == ORACLE)
		    	strResult = "N'" + Utils.replace(strValue, "'", "''") + "'";
			else if (isUnicode && pDbType == MSSQL)
		    	strResult = "N'" + Utils.replace(strValue, "'", "''") + "'";
			else
		    	strResult = "'" + Utils.replace(strValue, "'", "''") + "'";
		}
		return strResult;
	}//formatToSQL

	private static String formatToSQL(int pDbType, Object pValue, boolean isUnicode) {
		return formatToSQL(pDbType, pValue, null, isUnicode);
	}

	//-- Utilities ----------------------------------------------------------
	/**
	 * Löst die angegebenen Parameter in die entsprechenden Felder auf.<BR>
	 * Parameter beginnen mit '-'.<BR>
	 * Eine Zeichenkette ohne vorangestelltem '-', z.B. <i>filename</i>, wird
	 * im Vector unter dem Schlüssel "args" abgelegt.<BR>
	 * @param		args		Feld von Zeichenketten (Kommandozeilenargumente).
	 * @return		Tabelle mit Parametern und deren Wert
	 */
	private static Hashtable getArguments( String[] args ) {
		int i;						// Zähler
		String strParamOption;		// Parameter-Eingabe (incl. '-')
		String strParamValue;		// Wert des Parameters
		Vector vectArgs = null;		// Parameter ohne Option z.B.: filename
		Hashtable hashResult = new Hashtable();

		// Example: {"-v","-f","x","in.xml"} gives -v="", -f="x" and args=[in.xml]. A repeated
		// option keeps its last value.
		for ( i = 0; i < args.length; i++ ) {
			strParamOption = args[ i ];
			if (strParamOption.startsWith( "-" )) {
				strParamValue = null;
				// A value belongs to an option only if it does not itself start with '-'.
				// Otherwise the index is stepped back so the next option is not skipped.
				if ( ++i < args.length && !args[ i ].startsWith( "-" )) {
					strParamValue = args[ i ];
				} else {
					strParamValue = "";
					--i;		// Hochgezählten Zähler korrigieren!
				}
				// Parameter eintragen
				if ( strParamOption.length() > 1 && strParamValue != null )
					hashResult.put( strParamOption, strParamValue );
			} else {
				// Plain arguments are collected in order in one Vector under the key "args".
				vectArgs = (Vector)hashResult.get("args");
				if ( vectArgs == null )
					vectArgs = new Vector();
				vectArgs.addElement( args[ i ] );
				hashResult.put( "args", vectArgs );
			}
		}

		return hashResult;
	}//getArguments

	private static Connection getConnection( String pName ) throws SQLException {
		// ---- Connection profile einlesen und Connection erzeugen
		ConnectionProfile cp = null;
		Document doc = null;
		
		try {
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			// keine externen Entities auflösen
			dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
			dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			dbf.setExpandEntityReferences(false);
			doc = dbf.newDocumentBuilder().parse(new FileInputStream(pName));
			cp = new ConnectionProfile(doc.getDocumentElement());
		} catch ( Exception ex ) { ex.printStackTrace();}

		if ( cp == null )
			return null;
		return cp.getConnection();
	}//getConnection

	private static int getDelPolicy( String pPolicy ) {
		// A null or unrecognised policy gives -1. Names are matched ignoring case.
		int nResult = -1;

		if ( pPolicy != null ) {
			if ( pPolicy.equalsIgnoreCase("CASCADE") )
				nResult = 2;
			else if ( pPolicy.equalsIgnoreCase("NO_ACTION") )
				nResult = 1;
			else if ( pPolicy.equalsIgnoreCase("NO_FK") )
				nResult = 0;
			else if ( pPolicy.equalsIgnoreCase("SET_NULL") )
				nResult = 3;
		}

		return nResult;
	}//getDelPolicy

	private static String getEndOfLine( int pDbType ) {
		String eol = null;

		switch ( pDbType ) {
		case SYBASA:
		case SYBASE:
		case MSSQL:
			// Types 1, 2 and 4 end a statement with GO on its own line; all others use a
			// semicolon.
			eol = "\nGO\n";
			break;
		default:
			eol = ";\n";

		}

		return eol;
	}//getEndOfLine

	private String getFldID( String pName )  {
		FieldNode fn = null;
		String strResult = null;

		if ( pName != null ) {	// Falscher nodecode gibt null zurück
			fn = (FieldNode)hashFldNodes.get(pName);
			if (fn != null)
				strResult = fn.getID();
		}
		
		return strResult;
	}//getFldID

	private String getWfaID( String pClass, String pMethod )  {
		WorkflowActionNode wkfNode = null;
		String strResult = null;

		if ( pClass != null && pMethod != null ) {	// Falscher nodecode gibt null zurück
			// Workflow actions are keyed by class and method joined with "#_#", so both must be
			// non-null.
			wkfNode = (WorkflowActionNode)hashWorkflowActionNodes.get(pClass+"#_#"+pMethod);
			if (wkfNode != null)
				strResult = wkfNode.getID();
		}
		
		return strResult;
	}//getWfaID

	
	private String getDfiID( String pName )  {
		DynamicFilterNode dfiN = null;
		String strResult = null;

		if ( pName != null ) {	// Falscher nodecode gibt null zurück
			dfiN = (DynamicFilterNode)hashDfiNodes.get(pName);
			if (dfiN != null)
				strResult = dfiN.getID();
		}
		
		return strResult;
	}//getDfiID

	
	private String getCmeID( String pName )  {
		CalcMethodNode cmeN = null;
		String strResult = null;

		if ( pName != null ) {	// Falscher nodecode gibt null zurück
			cmeN = (CalcMethodNode)hashCmeNodes.get(pName);
			if (cmeN != null)
				strResult = cmeN.getID();
		}
		
		return strResult;
	}//getCmeID
	
	
	private String getDshID( String pDshCode )  {
		DashboardNode dshN = null;
		String strResult = null;

		if ( pDshCode != null ) {	// Falscher nodecode gibt null zurück
			dshN = (DashboardNode)hashDshNodes.get(pDshCode);
			if (dshN != null)
				strResult = dshN.getID();
		}
		
		return strResult;
	}//getDshID
	
	
	private String getSnaID( String concatSnaNameCmeCode )  {
		SnapshotNode snaN = null;
		String strResult = null;

		if ( concatSnaNameCmeCode != null ) {	// Falscher nodecode gibt null zurück
			// The key is the concatenated snapshot name and calc method code, exactly as stored in
			// hashSnaNodes.
			snaN = (SnapshotNode)hashSnaNodes.get(concatSnaNameCmeCode);
			if (snaN != null)
				strResult = snaN.getID();
		}
		
		return strResult;
	}//getSnaID

	/**
	 * Returns null when any input is null, the policy is 0, the referenced object is unknown or
	 * has no radical, or the DBMS does not support the policy. Policy 2 is cascade and 3 is set
	 * null. The referenced column is the radical plus "ID", e.g. radical "Per" gives "PerID".
	 * Every name built here must match the one getForeignKeyDrop builds.
	 */
	private String getForeignKeyCreate(int    pDbType,
	                                   XmlNode pObjNode,
	                                   String pFldSql,
	                                   String pFobSql,
	                                   int    pDelPolicy) {
		String      strResult    = null;
		String      strFobRadical = null;
		ObjectsNode on            = null;

		if (pObjNode == null || pFldSql == null || pFobSql == null ||
		    pDelPolicy == FieldBean.DEL_POLICY_NO_FK)
			return strResult;

		if ((on = getObject(pFobSql)) != null &&
		    (strFobRadical = on.getRadical()) != null) {
			String  strDbType = null;

			switch (pDbType) {
				case SYBASA : strDbType = "Sybase ASA";    break;
				case SYBASE : strDbType = "Sybase ASE";    break;
				case ORACLE : strDbType = "Oracle";        break;
				case MSSQL : strDbType = "MS SQL Server"; break;
				case DB2 : strDbType = "IBM DB2";       break;
				case MYSQL : strDbType = "MySQL";         break;
				case POSTGRESQL : strDbType = "PostgreSQL";    break;
			}

			if (Utils.isSupportedDbmsIntegrity(strDbType, pDelPolicy)) {
				// Sybase ASE
				if (pDbType == SYBASE) {
					// On Sybase ASE, creator and modifier fields and references to RefValues get
					// no constraint at all.
					if (pFldSql.endsWith("CreID") || pFldSql.endsWith("ModID"))
						return null;
					if ("RefValues".equalsIgnoreCase(pFobSql))
						return null;
				}
				// MS SQL Server, "set null" policy: emulated with a delete trigger
				if (pDbType == MSSQL &&
				    pDelPolicy == FieldBean.DEL_POLICY_SET_NULL) {
						String      strObjSql = null;

						if ("MvaColID".equalsIgnoreCase(pFldSql) || "MvaText".equalsIgnoreCase(pFldSql))
							strObjSql = "Mva" + pObjNode.getName();
						else
							strObjSql = pObjNode.getName();

						// getForeignKeyDrop rebuilds the name del_<table>_<target>_<field> to drop
						// this trigger. The rowcount test skips the update when nothing was
						// deleted.
						strResult = "CREATE TRIGGER del_" + strObjSql +
						                 "_" + pFobSql + "_" + pFldSql +
							             " ON " + pFobSql + " FOR DELETE AS\n" +
							             "IF @@rowcount = 0 RETURN\n" +
							             "UPDATE " + strObjSql +
							             " SET " + pFldSql + " = NULL WHERE " + pFldSql +
							             " IN (SELECT " + strFobRadical +
							             "ID FROM deleted)";
				}
				// Unicode Oracle, "cascade" policy: emulated with a delete trigger
				else if (isUnicode && pDbType == ORACLE &&
				    pDelPolicy == FieldBean.DEL_POLICY_CASCADE) {
						String  strObjSql  = pObjNode.getName();
						String  strFKName  = null;
						String  strObjName = null;

						// MvaColID and MvaText columns live in the Mva-prefixed table. The _1 and
						// _2 suffixes on the object ID keep their two trigger names apart.
						if ("MvaColID".equalsIgnoreCase(pFldSql)) {
							strFKName = ("DEL_" + pObjNode.getID() + "_1");
							strObjName = "Mva" + pObjNode.getName();
						}
						else if ("MvaText".equalsIgnoreCase(pFldSql)) {
							strFKName = ("DEL_" + pObjNode.getID() + "_2");
							strObjName = "Mva" + pObjNode.getName();
						}
						else {
							// A field missing from the object throws here. This branch is outside
							// the try, so the exception reaches the caller.
							strFKName  = ("DEL_" + ((ObjectsNode)pObjNode).getField(pFldSql).getID());
							strObjName = pObjNode.getName();
						}

						strResult = (
							"CREATE OR REPLACE TRIGGER " + strFKName + " " +
							"BEFORE DELETE ON " + pFobSql + " " +
							"FOR EACH ROW " +
							"DECLARE " +
							"old_id " + pFobSql + "." + strFobRadical + "ID%TYPE; " +
							"BEGIN " +
							"old_id := :old." + strFobRadical + "ID; " +
							"DELETE FROM " + (("MvaColID".equals(pFldSql) || "MvaText".equals(pFldSql)) ? "Mva" : "") + strObjSql +
							" WHERE " + pFldSql + " = old_id; " +
							"END");
				}
				else {
					// Only this branch catches failures. They are logged and null is returned,
					// because strResult is assigned only after the constraint name is built.
					try {
						if ("MvaColID".equalsIgnoreCase(pFldSql)) {
							strResult = ("ALTER TABLE Mva" + pObjNode.getName() +
											" ADD CONSTRAINT " +
											generateIdentifierName("FK_MC", pObjNode.getName(), strFobRadical) +
											" FOREIGN KEY (" + pFldSql + ") " +
											"REFERENCES " + pFobSql +
											" (" + strFobRadical + "ID)");
						}
						else if ("MvaText".equalsIgnoreCase(pFldSql)) {
							strResult = ("ALTER TABLE Mva" + pObjNode.getName() +
											" ADD CONSTRAINT " +
											generateIdentifierName("FK_MT", pObjNode.getName(), strFobRadical) +
											" FOREIGN KEY (" + pFldSql + ") " +
											"REFERENCES " + pFobSql +
											" (" + strFobRadical + "ID)");
						}
						else {
							strResult = ("ALTER TABLE " + pObjNode.getName() +
											" ADD CONSTRAINT " +
											generateIdentifierName("FK", ((ObjectsNode)pObjNode).getField(pFldSql).getName(), strFobRadical) +
											" FOREIGN KEY (" + pFldSql + ") " +
											"REFERENCES " + pFobSql +
											" (" + strFobRadical + "ID)");
						}

						// Other nonzero policy values leave the statement with no ON DELETE
						// clause.
						switch (pDelPolicy) {
							case FieldBean.DEL_POLICY_CASCADE:
								strResult += " ON DELETE CASCADE";     break;
							case FieldBean.DEL_POLICY_SET_NULL:
								strResult += " ON DELETE SET NULL";    break;
						}
					}
					catch (Throwable ex) {
						System.err.println("[GenerateBase.getForeignKeyCreate()] " +
						                   pObjNode.getName() + " / " +
						                   pFldSql + " (" + ex.getClass().getName() + " : " + ex.getMessage() + ")");
					}
				}
			}
		}
		return strResult;
	}

	private String getForeignKeyDrop(int    pDbType,
	                                 XmlNode pObjNode,
	                                 String pFldSql,
	                                 String pFobSql,
	                                 int    pDelPolicy) {
		String      strResult    = null;
		// A null pFobSql makes getObject return null, so the on == null test also covers it.
		ObjectsNode on            = getObject(pFobSql);
		String      strFobRadical = (on != null ? on.getRadical() : null);

		if (on == null || pObjNode == null || pFldSql == null || pDelPolicy == FieldBean.DEL_POLICY_NO_FK)
			return strResult;

		{
			String  strDbType = null;

			switch (pDbType) {
				case SYBASA : strDbType = "Sybase ASA";    break;
				case SYBASE : strDbType = "Sybase ASE";    break;
				case ORACLE : strDbType = "Oracle";        break;
				case MSSQL : strDbType = "MS SQL Server"; break;
				case DB2 : strDbType = "IBM DB2";       break;
				case MYSQL : strDbType = "MySQL";         break;
				case POSTGRESQL : strDbType = "PostgreSQL";    break;
			}

			if (Utils.isSupportedDbmsIntegrity(strDbType, pDelPolicy)) {
				// Sybase ASE
				if (pDbType == SYBASE) {
					if (pFldSql.endsWith("CreID") || pFldSql.endsWith("ModID"))
						return null;
					if ("RefValues".equalsIgnoreCase(pFobSql))
						return null;
				}
				// MS SQL Server, "set null" policy: drop the delete trigger
				if (pDbType == MSSQL &&
				    pDelPolicy == FieldBean.DEL_POLICY_SET_NULL) {
					String      strObjSql = null;

					if ("MvaColID".equalsIgnoreCase(pFldSql) || "MvaText".equalsIgnoreCase(pFldSql))
						strObjSql = "Mva" + pObjNode.getName();
					else
						strObjSql = pObjNode.getName();

					strResult = "DROP TRIGGER del_" +
								strObjSql + "_" + pFobSql + "_" + pFldSql;
				}
				// Unicode Oracle, "cascade" policy: drop the delete trigger
				else if (isUnicode && pDbType == ORACLE &&
				    pDelPolicy == FieldBean.DEL_POLICY_CASCADE) {
					String  strObjName = pObjNode.getName();
					String  strFKName  = null;

					if ("MvaColID".equalsIgnoreCase(pFldSql)) {
						strFKName = ("DEL_" + pObjNode.getID() + "_1");
						strObjName = "Mva" + pObjNode.getName();
					}
					else if ("MvaText".equalsIgnoreCase(pFldSql)) {
						strFKName = ("DEL_" + pObjNode.getID() + "_2");
						strObjName = "Mva" + pObjNode.getName();
					}
					else {
						strFKName = ("DEL_" + ((ObjectsNode)pObjNode).getField(pFldSql).getID());
						strObjName = pObjNode.getName();
					}

					strResult = ("DROP TRIGGER " + strFKName);
				}
				else {
					// Names are generated exactly as in getForeignKeyCreate so the drop targets
					// the constraint that was created.
					String  strFKName  = null;
					String  strObjName = null;

					if ("MvaColID".equalsIgnoreCase(pFldSql)) {
						strFKName = generateIdentifierName("FK_MC", pObjNode.getName(), strFobRadical);
						strObjName = "Mva" + pObjNode.getName();
					}
					else if ("MvaText".equalsIgnoreCase(pFldSql)) {
						strFKName = generateIdentifierName("FK_MT", pObjNode.getName(), strFobRadical);
						strObjName = "Mva" + pObjNode.getName();
					}
					else {
						strFKName = generateIdentifierName("FK", ((ObjectsNode)pObjNode).getField(pFldSql).getName(), strFobRadical);
						strObjName = pObjNode.getName();
					}

					switch (pDbType) {
						// Sybase ASA needs DROP FOREIGN KEY. The other DBMSs use DROP CONSTRAINT.
						case SYBASA : // Sybase ASA
							strResult = ("ALTER TABLE " + strObjName +
									" DROP FOREIGN KEY " +
									strFKName);
							break;
						default :
							strResult = ("ALTER TABLE " + strObjName +
									" DROP CONSTRAINT " +
									strFKName);
							break;
					}
				}
			}
		}
		return strResult;
	}

	// Next identifier: the counter as a zero-padded 10-digit hex string
	private String getID() {
		// Pads to 10 hex digits and keeps the last 10, e.g. lastID 26 gives "000000001a". Each
		// call consumes one value.
		String      strID = "0000000000" + Long.toHexString(lastID);
		strID = strID.substring(strID.length() - 10);
		lastID++;
		return strID;
	}

	private String getLstID(String pCode) {
		String      strResult = null;

		if (pCode != null) {
			ListNode ln = (ListNode)hashLstNodes.get(pCode);
			if (ln != null)
				strResult = ln.getID();
		}
		return strResult;
	}

	private String getTskID(String pName) {
		String			strResult = null;

		if (pName != null) {
			FlTaskNode tn = (FlTaskNode)hashTaskNodes.get(pName);
			if (tn != null)
				strResult = tn.getID();
		}
		return strResult;
	}

	/**
	 * Returns null, not an empty list, when the name is null, the task is unknown or it has no
	 * actions.
	 */
	public List<String> getTskActions(String pName) {
		List<String>	tskActionsResult = null;

		if (pName != null) {
			FlTaskNode tn = (FlTaskNode)hashTaskNodes.get(pName);
			if (tn != null) {
				Vector<String> tskActions = tn.vectTaskActions;

				if (tskActions != null && !tskActions.isEmpty()) {
					tskActionsResult = MiriroBaseMetaData.convertVectorToArrayList(tskActions);
				}
			}
		}
		return tskActionsResult;
	}

	/**
	 * Reads only the first direct child element with that name, and only that element's first
	 * child node. Later matches and deeper text are ignored. The emptiness test runs before
	 * trimming, so whitespace-only content gives "" rather than null.
	 */
	private static String getNodeContent(Node pNode, String name) {
		StringBuffer        strResult = new StringBuffer();

		if (pNode == null || name == null)
			return null;

		NodeList    nodes     = pNode.getChildNodes();
		Node        node      = null;
		Node        subnode   = null;
		for (int i = 0; i < nodes.getLength(); i++) {
			node = nodes.item(i);

			if (node.getNodeType() == Node.ELEMENT_NODE && node.getNodeName().equals(name)) {
				subnode = node.getChildNodes().item(0);

				if (subnode != null)
					strResult.append(subnode.getNodeValue());
				break;
			}
		}
		return (strResult.length() == 0 ? null : strResult.toString().trim());
	}

	/**
	 * Joins the direct text and CDATA children and skips child elements. As above, whitespace-only
	 * content gives "" rather than null.
	 */
	private static String getNodeContent(Node pNode) {
		StringBuffer        strResult = new StringBuffer();

		if (pNode == null)
			return null;

		NodeList    nodes     = pNode.getChildNodes();
		Node        node      = null;

		for (int i = 0; i < nodes.getLength(); i++) {
			node = nodes.item(i);

			if (node.getNodeType() == Node.TEXT_NODE || node.getNodeType() == Node.CDATA_SECTION_NODE) {
				strResult.append(node.getNodeValue());
			}
		}
		return (strResult.length() == 0 ? null : strResult.toString().trim());
	}

	private ObjectsNode getObject(String pName) {
		ObjectsNode objResult = null;

		if (pName != null)
			objResult = (ObjectsNode)hashObjNodes.get(pName);

		return objResult;
	}

	private String getObjID(String pName) {
		String      strResult = null;

		if (pName != null) {
			ObjectsNode on = (ObjectsNode)hashObjNodes.get(pName);
			if (on != null)
				strResult = on.getID();
		}
		return strResult;
	}

	/**
	 * Looks the table up by radical, whereas getTabID and getTabRadical look it up by name.
	 */
	private String getRefID(String pRadical, String pCol, String pValue) {
		String      strResult = null;

		if (pRadical != null && pCol != null && pValue != null) {
			TablesNode tn = (TablesNode)hashTabNodesByRadical.get(pRadical);
			if (tn != null)
				strResult = tn.getRefID(pCol, pValue);
		}
		return strResult;
	}

	private String getRefVal(String pTabRadical, String pCol, String pValue) {
		String      strResult = null;

		if (pTabRadical != null && pCol != null && pValue != null) {
			TablesNode tn = (TablesNode)hashTabNodesByRadical.get(pTabRadical);
			if (tn != null)
				strResult = tn.getRefVal(pCol, pValue);
		}
		return strResult;
	}

	// DBMS codes: 1 Sybase ASA, 2 Sybase ASE, 3 Oracle, 4 MS SQL Server, 5 IBM DB2, 6 MySQL, 7 PostgreSQL
	private static String getSQLType(int pDbType, String pType, Integer pSize, boolean isUnicode) {
		// pType must not be null, because the final branch upper-cases it. Unlisted type names
		// pass through upper-cased, e.g. "clob" gives "CLOB".
		if ("ID".equalsIgnoreCase(pType)) {
			switch (pDbType) {
				case SYBASE  : return (isUnicode ? "CHAR(16)" : "CHAR(16)");
				case ORACLE  : return (isUnicode ? "NCHAR(16)" : "CHAR(16)");
				case MSSQL  : return (isUnicode ? "NCHAR(16)" : "CHAR(16)");
				default : return "CHAR(16)";
			}
		}
		else if ("STRING".equalsIgnoreCase(pType)) {
			if (pSize != null) {
				switch (pDbType) {
					case SYBASE  :
						return (isUnicode ? "VARCHAR(" + pSize + ")" : "VARCHAR(" + pSize + ")");
					case ORACLE  :
						return (isUnicode ? "NVARCHAR2(" + pSize + ")" : "VARCHAR(" + pSize + ")");
					case MSSQL  :
						return (isUnicode ? "NVARCHAR(" + pSize + ")" : "VARCHAR(" + pSize + ")");
					default :
						return "VARCHAR(" + pSize + ")";
				}
			}
			else {
				// Without a size, Oracle and DB2 cap text at 4000 and non-Unicode SQL Server at
				// 8000. The other DBMSs use their large-text type.
				switch (pDbType) {
					case SYBASA : return "LONG VARCHAR";
					case SYBASE : return "TEXT";
					case ORACLE : return (isUnicode ? "NVARCHAR2(4000)" : "VARCHAR(4000)");
					case MSSQL : return (isUnicode ? "NVARCHAR(4000)" : "VARCHAR(8000)");
					case DB2 : return "VARCHAR(4000)";
					case MYSQL : return "MEDIUMTEXT";
					case POSTGRESQL : return "TEXT";
				}
			}
		}
		else if ("BYTE[]".equalsIgnoreCase(pType)) {
			switch (pDbType) {
				case SYBASA : return "LONG BINARY";
				case SYBASE : return "IMAGE";
				case ORACLE : return "BLOB";
				case MSSQL : return "IMAGE";
				case DB2 : return "BLOB(15M)";
				case MYSQL : return "MEDIUMBLOB";
				case POSTGRESQL : return "BYTEA";
			}
		}
		else if ("INT".equalsIgnoreCase(pType) || "INTEGER".equalsIgnoreCase(pType))
			return "INTEGER";
		else if ("TIMESTAMP".equalsIgnoreCase(pType) || "DATE".equalsIgnoreCase(pType) || "TIME".equalsIgnoreCase(pType)) {
			switch (pDbType) {
				case SYBASA : return "DATETIME";
				case SYBASE : return "DATETIME";
				case ORACLE : return "DATE";
				case MSSQL : return "DATETIME";
				case DB2 : return "TIMESTAMP";
				case MYSQL : return "DATETIME";
				case POSTGRESQL : return "TIMESTAMP";
			}
		}
		else if ("BYTE".equalsIgnoreCase(pType))
			switch (pDbType) {
				case SYBASA : return "TINYINT";
				case SYBASE : return "TINYINT";
				case ORACLE : return "SMALLINT";
				case MSSQL : return "TINYINT";
				case DB2 : return "SMALLINT";
				case MYSQL : return "TINYINT";
				case POSTGRESQL : return "SMALLINT";
			}
		else if ("DOUBLE".equalsIgnoreCase(pType) || "FLOAT".equalsIgnoreCase(pType))
			switch (pDbType) {
				case POSTGRESQL: return "NUMERIC";
				default: return "FLOAT";
			}
		else if ("LONG".equalsIgnoreCase(pType))
			switch (pDbType) {
				case SYBASA : return "BIGINT";
				case SYBASE : return "BIGINT";
				case ORACLE : return "NUMBER(38, 0)";
				case MSSQL : return "BIGINT";
				case DB2 : return "DECIMAL";
				case MYSQL : return "BIGINT";
				case POSTGRESQL : return "BIGINT";
			}
		else if ("BOOLEAN".equalsIgnoreCase(pType))
			return "INTEGER";
		else if ("SHORT".equalsIgnoreCase(pType))
			return "SMALLINT";
		else
			return pType.toUpperCase();
		// Reached only when a DBMS code is missing from a switch, e.g. code 8 for BYTE[], so the
		// caller gets null.
		return null;
	}

	private static String getSQLType(int pDbType, String pType, boolean isUnicode) {
		return getSQLType(pDbType, pType, Integer.valueOf(-1), isUnicode);
	}

	private String getTabID(String pName) {
		String      strResult = null;

		if (pName != null) {
			TablesNode tn = (TablesNode)hashTabNodesByName.get(pName);
			if (tn != null)
				strResult = tn.getID();
		}
		return strResult;
	}

	private String getTabRadical(String pName) {
		String      strResult = null;

		if (pName != null) {
			TablesNode tn = (TablesNode)hashTabNodesByName.get(pName);
			if (tn != null)
				strResult = tn.getRadical();
		}
		return strResult;
	}
	
	/**
	 * Parses the whole model in one pass. A failure in the XML itself stops at once with a
	 * FrontlineException. A failure building a single element is collected instead, so every
	 * section still loads, and all such failures are thrown together at the end. Every call
	 * rebuilds the collections from scratch rather than merging into the previous load.
	 */
	private void loadXML(InputStream in) throws FrontlineException {

		Document doc = null;
		List<GenerateBaseError> occuredExceptions = new ArrayList<GenerateBaseError>();
		
		try {

			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			// Pas de résolution des entités externes
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			factory.setExpandEntityReferences(false);
			doc = factory.newDocumentBuilder().parse(in);
			
			NodeList nodes = null;
			
			vectTabNodes = new Vector();
			hashTabNodesByName = new Hashtable();
			hashTabNodesByRadical = new Hashtable();
			
			// getElementsByTagName matches at any depth, in document order, so nested elements
			// with the same tag name are counted and built too.
			nodes = doc.getElementsByTagName("reference");
			// The count goes to the debug log only when context is set. Every other count below
			// always goes to stdout.
			if (context == null) {
				System.out.println("# of reference tables  = " + nodes.getLength());
			} else {
				logger.debug("# of reference tables  = " + nodes.getLength());
			}
		    for(int i=0; i < nodes.getLength(); i++) {
		    	Element element = (Element)nodes.item(i);
		    	try {
			        TablesNode tabNode = new TablesNode(element);
			    	// Hashtable rejects null keys. A table whose name or radical is null therefore
			    	// fails here and becomes a collected error. If only the radical is null, the
			    	// table stays in the name map but is never in the vector. With duplicate names
			    	// or radicals, the later table replaces the earlier one in the maps.
			    	hashTabNodesByName.put(tabNode.getName(), tabNode);
			    	hashTabNodesByRadical.put(tabNode.getRadical(), tabNode);
			    	// Lng and Lna are kept in their own fields and stay in both maps, but they are
			    	// left out of vectTabNodes and so out of the "Tables" list. If either appears
			    	// twice, the last one wins.
			    	if ("Lng".equals(tabNode.getRadical()))
			    		lngNode = tabNode;
			    	else if ("Lna".equals(tabNode.getRadical()))
			    		lnaNode = tabNode;
			    	else
			    		vectTabNodes.addElement(tabNode);
		    	} catch (Exception ex) {
		    		GenerateBaseError error = new GenerateBaseError(ex, element);
		    		occuredExceptions.add(error);
		    	}
		    }
			vectorTransferMap.put("Tables", vectTabNodes);
			
			// On ajoute une table "Type" (Flt) par défaut
			// si elle est absente du fichier
			if (hashTabNodesByRadical.get("Flt") == null) {
				TablesNode tn = new TablesNode();
				hashTabNodesByName.put("Type", tn);
				hashTabNodesByRadical.put("Flt", tn);
			}

		    nodes = null;
			
			vectactorNodes = new Vector();
	    	nodes = doc.getElementsByTagName("actor");
		    System.out.println("# of actors = " + nodes.getLength());
		    for(int i=0; i < nodes.getLength(); i++) {
		    	Element element = (Element)nodes.item(i);
		    	try {
			        ActorNode actNode = new ActorNode(element);
			        vectactorNodes.addElement(actNode);
		    	} catch (Exception ex) {
		    		GenerateBaseError error = new GenerateBaseError(ex, element);
		    		occuredExceptions.add(error);
		    	}
		    }

		    nodes = null;
			
			vectObjNodes = new Vector();
			hashObjNodes = new Hashtable();
			hashFldNodes = new Hashtable();
			
		    nodes = doc.getElementsByTagName("table");
		    System.out.println("# of objects = " + nodes.getLength());
		    for(int i=0; i < nodes.getLength(); i++) {
		    	Element element = (Element)nodes.item(i);
		    	try {
			        ObjectsNode objNode = new ObjectsNode(element);
			        // The node is added to the vector before the maps are written. A null name or
			        // a failing putAll therefore leaves it in the vector, and possibly half
			        // registered, while its error is still recorded. The same add-then-put order
			        // applies to every keyed section below.
			        vectObjNodes.addElement(objNode);
			        hashObjNodes.put(objNode.getName(), objNode);
			        // All objects' fields share one map, so a field key repeated in another object
			        // is overwritten by the later one.
			        hashFldNodes.putAll(objNode.getHashFields());
		    	} catch (Exception ex) {
		    		GenerateBaseError error = new GenerateBaseError(ex, element);
		    		occuredExceptions.add(error);
		    	}
		    }
			vectorTransferMap.put("Objects", vectObjNodes);

		    nodes = null;
			
			vectCntNodes = new Vector();
			
		    nodes = doc.getElementsByTagName("counterfield");
			System.out.println("# of counters = " + nodes.getLength());
		    for(int i=0; i < nodes.getLength(); i++) {
		    	Element element = (Element)nodes.item(i);
		    	try {
		    		CounterNode cntNode = new CounterNode(element);
			        vectCntNodes.addElement(cntNode);
		    	} catch (Exception ex) {
		    		GenerateBaseError error = new GenerateBaseError(ex, element);
		    		occuredExceptions.add(error);
		    	}
		    }
					    
		    nodes = null;
			vectDshNodes = new Vector();
			hashDshNodes = new Hashtable();

		    nodes = doc.getElementsByTagName("dashboard");
		    System.out.println("# of dashboards = " + nodes.getLength());
		    for(int i=0; i < nodes.getLength(); i++) {
		    	Element element = (Element)nodes.item(i);
		    	try {
			        DashboardNode dshNode = new DashboardNode(element);
			        vectDshNodes.addElement(dshNode);
			        // A repeated code overwrites the earlier dashboard in the map, but both stay
			        // in the vector. The list, SLA, task, dynamic filter and calc method maps
			        // behave the same way.
			        hashDshNodes.put(dshNode.getCode(), dshNode);
		    	} catch (Exception ex) {
		    		GenerateBaseError error = new GenerateBaseError(ex, element);
		    		occuredExceptions.add(error);
		    	}
		    }
			vectorTransferMap.put("Dashboard", vectDshNodes);
			
		    nodes = null;
			vectDashboardPageNodes = new Vector();

			nodes = doc.getElementsByTagName("dashboardpage");
			System.out.println("# of dashboardpages = " + nodes.getLength());
		    for(int i=0; i < nodes.getLength(); i++) {
		    	Element element = (Element)nodes.item(i);
		    	try {
		    		DashboardPageNode dspNode = new DashboardPageNode(element);
		    		vectDashboardPageNodes.addElement(dspNode);
		    	} catch (Exception ex) {
		    		GenerateBaseError error = new GenerateBaseError(ex, element);
		    		occuredExceptions.add(error);
		    	}
		    }
			vectorTransferMap.put("DashboardPage", vectDashboardPageNodes);
			
		    nodes = null;
			hashLstNodes = new Hashtable();
			vectLstNodes = new Vector();
			
		    nodes = doc.getElementsByTagName("list");
		    System.out.println("# of lists = " + nodes.getLength());
		    for(int i=0; i < nodes.getLength(); i++) {
		    	Element element = (Element)nodes.item(i);
		    	try {
			        ListNode lstNode = new ListNode(element);
			        vectLstNodes.addElement(lstNode);
			        hashLstNodes.put(lstNode.getCode(), lstNode);
			        
		    	} catch (Exception ex) {
		    		GenerateBaseError error = new GenerateBaseError(ex, element);
		    		occuredExceptions.add(error);
		    	}
		    }
		    vectorTransferMap.put("List", vectLstNodes);

		    nodes = null;
		    vectSLANodes = new Vector();
		    hashSLANodes = new Hashtable();

		    nodes = doc.getElementsByTagName("sla");
		    System.out.println("# of sla = " + nodes.getLength());
		    for(int i=0; i < nodes.getLength(); i++) {
		    	Element element = (Element)nodes.item(i);
		    	try {
		    		SLANode slaNode = new SLANode(element);
		    		vectSLANodes.addElement(slaNode);
		    		hashSLANodes.put(slaNode.getCode(), slaNode);
		    	} catch (Exception ex) {
		    	    GenerateBaseError error = new GenerateBaseError(ex, element);
		    	    occuredExceptions.add(error);
		    	}
			    System.err.flush();
		    }
			    
		    nodes = null;
		    vectSLAStateNodes = new Vector();

			nodes = doc.getElementsByTagName("slastate");
			System.out.println("# of slastate = " + nodes.getLength());
		    for(int i=0; i < nodes.getLength(); i++) {
		    	Element element = (Element)nodes.item(i);
		    	try {
		    		SLAStateNode slaStateNode = new SLAStateNode(element);
		    		vectSLAStateNodes.addElement(slaStateNode);
		    	} catch (Exception ex) {
		    	    GenerateBaseError error = new GenerateBaseError(ex, element);
		    	    occuredExceptions.add(error);
		    	}
			    System.err.flush();
		    }
		    
		    nodes = null;
		    vectWorkflowNodes = new Vector();

			nodes = doc.getElementsByTagName("workflow");
			System.out.println("# of workflow = " + nodes.getLength());
		    for(int i=0; i < nodes.getLength(); i++) {
		    	Element element = (Element)nodes.item(i);
		    	try {
		    		WorkflowNode workflowNode = new WorkflowNode(element);
		    		vectWorkflowNodes.addElement(workflowNode);
		    	} catch (Exception ex) {
		    	    GenerateBaseError error = new GenerateBaseError(ex, element);
		    		occuredExceptions.add(error);
		    	}
			    System.err.flush();
		    }
		    vectorTransferMap.put("Workflow", vectWorkflowNodes);

		    nodes = null;
		    vectWorkflowActionNodes = new Vector();
                    hashWorkflowActionNodes = new Hashtable();

			nodes = doc.getElementsByTagName("workflow_action");
			System.out.println("# of workflow actions = " + nodes.getLength());
		    for(int i=0; i < nodes.getLength(); i++) {
		    	Element element = (Element)nodes.item(i);
		    	try {
		    		WorkflowActionNode workflowActionNode = new WorkflowActionNode(element);
		    		vectWorkflowActionNodes.addElement(workflowActionNode);
                                // La clé est la concaténation de la classe et de la méthode,
                                // les deux sont nécessaires pour retrouver une definition de wfa !
                                hashWorkflowActionNodes.put(workflowActionNode.getWfaClass() + "#_#" + workflowActionNode.getWfaMethod(), workflowActionNode);
		    	} catch (Exception ex) {
		    	    GenerateBaseError error = new GenerateBaseError(ex, element);
		    		occuredExceptions.add(error);
		    	}
			    System.err.flush();
		    }
		    vectorTransferMap.put("WorkflowAction", vectWorkflowActionNodes);

		    nodes = null;
		    vectAdzNodes = new Vector();

		    nodes = doc.getElementsByTagName("autodisplayzone");
		    System.out.println("# of autodisplay zones = " + nodes.getLength());
		    for(int i=0; i < nodes.getLength(); i++) {
		    	Element element = (Element)nodes.item(i);
		    	try {
		    		AutoDisplayZoneNode adzNode = new AutoDisplayZoneNode(element);
		    		vectAdzNodes.addElement(adzNode);
		    	} catch (Exception ex) {
		    		GenerateBaseError error = new GenerateBaseError(ex, element);
		    		occuredExceptions.add(error);
				}
		    }
			vectorTransferMap.put("AutoDisplayZone", vectAdzNodes);

			nodes = null;
			vectSfwNodes = new Vector();

		    nodes = doc.getElementsByTagName("software");
		    System.out.println("# of software zones = " + nodes.getLength());
		    for(int i=0; i < nodes.getLength(); i++) {
		    	Element element = (Element)nodes.item(i);
		    	try {
		    		// The second argument follows document order in steps of 10: the first
		    		// software gets 10, the second 20, the third 30. Reordering elements in the
		    		// file changes these values.
		    		SoftwareNode sfwNode = new SoftwareNode(element, (i+1)* 10);
		    		vectSfwNodes.addElement(sfwNode);
		    	} catch (Exception ex) {
		    		GenerateBaseError error = new GenerateBaseError(ex, element);
		    		occuredExceptions.add(error);
				}
		    }
			vectorTransferMap.put("Software", vectSfwNodes);

		    nodes = null;
		    vectXPageNodes = new Vector();

		    nodes = doc.getElementsByTagName("xpage");
		    System.out.println("# of xpages = " + nodes.getLength());
		    for(int i=0; i < nodes.getLength(); i++) {
		    	Element element = (Element)nodes.item(i);
		    	try {
		    		XPageNode xpNode = new XPageNode(element);
		    		vectXPageNodes.addElement(xpNode);
		    	} catch (Exception ex) {
		    		GenerateBaseError error = new GenerateBaseError(ex, element);
		    		occuredExceptions.add(error);
		    	}
		    }

		    nodes = null;
		    vectFlTaskNodes = new Vector();
		    hashTaskNodes = new Hashtable();

		    nodes = doc.getElementsByTagName("fltask");
		    System.out.println("# of fltasks = " + nodes.getLength());
		    for(int i=0; i < nodes.getLength(); i++) {
		    	Element element = (Element)nodes.item(i);
		    	try {
		    		FlTaskNode flNode = new FlTaskNode(element);
		    		vectFlTaskNodes.addElement(flNode);
		    		hashTaskNodes.put(flNode.getTskName(), flNode);
		    	} catch (Exception ex) {
		    		GenerateBaseError error = new GenerateBaseError(ex, element);
		    		occuredExceptions.add(error);
				}
		    }
			vectorTransferMap.put("FlTask", vectFlTaskNodes);

		    nodes = null;
		    vectDataExtractionNodes = new Vector();

			nodes = doc.getElementsByTagName("extraction");
			System.out.println("# of extractions = " + nodes.getLength());
		    for(int i=0; i < nodes.getLength(); i++) {
		    	Element element = (Element)nodes.item(i);
		    	try {
		    		DataExtractionNode deNode = new DataExtractionNode(element);
		    		vectDataExtractionNodes.addElement(deNode);
		    	} catch (Exception ex) {
		    		GenerateBaseError error = new GenerateBaseError(ex, element);
		    		occuredExceptions.add(error);
				}
		    }
			vectorTransferMap.put("DataExtraction", vectDataExtractionNodes);

		    nodes = null;
			vectDIModelNodes = new Vector();

		    nodes = doc.getElementsByTagName("dimodel");
		    System.out.println("# of dimodels = " + nodes.getLength());
		    for(int i=0; i < nodes.getLength(); i++) {
		    	Element element = (Element)nodes.item(i);
		    	try {
		    		DIModelNode diNode = new DIModelNode(element);
		    		vectDIModelNodes.addElement(diNode);
		    	} catch (Exception ex) {
		    		GenerateBaseError error = new GenerateBaseError(ex, element);
		    		occuredExceptions.add(error);
		    	}
				    	
		    }
			vectorTransferMap.put("DIModel", vectDIModelNodes);

		    nodes = null;
			vectDITranscodeNodes = new Vector();

			nodes = doc.getElementsByTagName("ditranscode");
			System.out.println("# of dittranscodes = " + nodes.getLength());
		    for(int i=0; i < nodes.getLength(); i++) {
		    	Element element = (Element)nodes.item(i);
		    	try {
		    		DITranscodeNode ditNode = new DITranscodeNode(element);
		    		vectDITranscodeNodes.addElement(ditNode);
		    	} catch (Exception ex) {
		    		GenerateBaseError error = new GenerateBaseError(ex, element);
		    		occuredExceptions.add(error);
				}
		    }
			vectorTransferMap.put("DITranscode", vectDITranscodeNodes);

		    nodes = null;
		    vectRequesterNodes = new Vector();
						    
		    nodes = doc.getElementsByTagName("requester");
		    System.out.println("# of requesters = " + nodes.getLength());
		    for(int i=0; i < nodes.getLength(); i++) {
		    	Element element = (Element)nodes.item(i);
		    	try {
		    		RequesterNode reqNode = new RequesterNode(element);
		    		vectRequesterNodes.addElement(reqNode);
		    	} catch (Exception ex) {
		    		GenerateBaseError error = new GenerateBaseError(ex, element);
		    		occuredExceptions.add(error);
		    	}
		    }
			vectorTransferMap.put("Requester", vectRequesterNodes);

		    nodes = null;
			vectSMSTemplateNodes = new Vector();
						    
			nodes = doc.getElementsByTagName("smstemplate");
			System.out.println("# of smstemplates = " + nodes.getLength());
		    for(int i=0; i < nodes.getLength(); i++) {
		    	Element element = (Element)nodes.item(i);
		    	try {
		    		SMSTemplateNode smsNode = new SMSTemplateNode(element);
		    		vectSMSTemplateNodes.addElement(smsNode);
		    	} catch (Exception ex) {
		    		GenerateBaseError error = new GenerateBaseError(ex, element);
		    		occuredExceptions.add(error);
		    	}
		    }

		    nodes = null;
			vectMessageNodes = new Vector();

			nodes = doc.getElementsByTagName("message");
			System.out.println("# of messages = " + nodes.getLength());
		    for(int i=0; i < nodes.getLength(); i++) {
		    	Element element = (Element)nodes.item(i);
		    	try {
		    		vectMessageNodes.addElement(new MessageNode(element));
		    	} catch (Exception ex) {
		    		GenerateBaseError error = new GenerateBaseError(ex, element);
		    		occuredExceptions.add(error);
		    	}
		    }

		    nodes = null;
		    vectSiteNodes = new Vector();
		    			
		   	nodes = doc.getElementsByTagName("site");
		   	System.out.println("# of sites = " + nodes.getLength());
		    for(int i=0; i < nodes.getLength(); i++) {
		    	Element element = (Element)nodes.item(i);
		    	try {
		    		SiteNode stNode = new SiteNode(element);
		    		vectSiteNodes.addElement(stNode);
		    	} catch (Exception ex) {
		    		GenerateBaseError error = new GenerateBaseError(ex, element);
		    		occuredExceptions.add(error);
		    	}
		    }

		    nodes = null;
		    vectSyncModelNodes = new Vector<SyncModelNode>();
		    			
		   	nodes = doc.getElementsByTagName("syncmodel");
		   	System.out.println("# of sync models = " + nodes.getLength());
		    for(int i=0; i < nodes.getLength(); i++) {
		    	Element element = (Element)nodes.item(i);
		    	try {
		    		SyncModelNode stNode = new SyncModelNode(element);
		    		vectSyncModelNodes.addElement(stNode);
		    	} catch (Exception ex) {
		    		GenerateBaseError error = new GenerateBaseError(ex, element);
		    		occuredExceptions.add(error);
		    	}
		    }
			vectorTransferMap.put("SyncModel", vectSyncModelNodes);

		    nodes = null;
		    vectDepartmentNodes = new Vector();
						    
		    nodes = doc.getElementsByTagName("department");
		    System.out.println("# of departments = " + nodes.getLength());
		    for(int i=0; i < nodes.getLength(); i++) {
		    	Element element = (Element)nodes.item(i);
		    	try {
		    		DepartmentNode dpNode = new DepartmentNode(element);
		    		vectDepartmentNodes.addElement(dpNode);
		    	} catch (Exception ex) {
		    		GenerateBaseError error = new GenerateBaseError(ex, element);
		    		occuredExceptions.add(error);
		    	}
		    }
						    
			nodes = null;
			vectLblNodes = new Vector();
			
		    nodes = doc.getElementsByTagName("label");
		    System.out.println("# of labels = " + nodes.getLength());
		    for(int i=0; i < nodes.getLength(); i++) {
		    	Element element = (Element)nodes.item(i);
		    	try {
		    		LabelNode lblNode = new LabelNode(element);
		    		vectLblNodes.addElement(lblNode);
		    	} catch (Exception ex) {
		    		GenerateBaseError error = new GenerateBaseError(ex, element);
		    		occuredExceptions.add(error);
		    	}
		    }
		    
			nodes = null;
		    
			vectorTransferMap.put("Label", vectLblNodes);
		    vectSelectionModelNodes = new Vector();

		    nodes = doc.getElementsByTagName("selectionmodel");
		    System.out.println("# of selectionmodel = " + nodes.getLength());
		    for(int i=0; i < nodes.getLength(); i++) {
		    	Element element = (Element)nodes.item(i);
		    	try {
		    		SelectionModelNode smdNode = new SelectionModelNode(element);
		    		vectSelectionModelNodes.addElement(smdNode);
		    	} catch (Exception ex) {
		    		GenerateBaseError error = new GenerateBaseError(ex, element);
		    		occuredExceptions.add(error);
		    	}
			}
			nodes = null;
			vectorTransferMap.put("SelectionModel", vectSelectionModelNodes);
			vectDynamicFilterNodes = new Vector();
			hashDfiNodes = new Hashtable();

			nodes = doc.getElementsByTagName("dynamicfilter");
			System.out.println("# of dynamicfilter = " + nodes.getLength());
			for (int i = 0; i < nodes.getLength(); i++) {
				Element element = (Element) nodes.item(i);
				try {
					DynamicFilterNode dfiNode = new DynamicFilterNode(element); 
					vectDynamicFilterNodes.addElement(dfiNode);
					hashDfiNodes.put(dfiNode.getCode(), dfiNode);
				} catch (Exception ex) {
					GenerateBaseError error = new GenerateBaseError(ex, element);
					occuredExceptions.add(error);
				}
			}
	    	
			nodes = null;
			vectorTransferMap.put("DynamicFilter", vectDynamicFilterNodes);
			vectCalcMethodNodes = new Vector();
			hashCmeNodes = new Hashtable();

			nodes = doc.getElementsByTagName("calcmethod");
			System.out.println("# of calcmethod = " + nodes.getLength());
			for (int i = 0; i < nodes.getLength(); i++) {
				Element element = (Element) nodes.item(i);
				try {
					CalcMethodNode cmeNode = new CalcMethodNode(element);
					vectCalcMethodNodes.addElement(cmeNode);
					hashCmeNodes.put(cmeNode.getCode(), cmeNode);
				} catch (Exception ex) {
					GenerateBaseError error = new GenerateBaseError(ex, element);
					occuredExceptions.add(error);
				}
			}
			nodes = null;
			vectorTransferMap.put("CalcMethod", vectCalcMethodNodes);
			vectMatchCodeRulesNodes = new Vector();
			hashMcrNodes = new Hashtable();

			nodes = doc.getElementsByTagName("matchcoderule");
			System.out.println("# of matchcoderule = " + nodes.getLength());
			for (int i = 0; i < nodes.getLength(); i++) {
				Element element = (Element) nodes.item(i);
				try {
					MatchCodeRulesNode mcrNode = new MatchCodeRulesNode(element);
					vectMatchCodeRulesNodes.addElement(mcrNode);
					// The key is the object, not a code, so only the last rule for a given object
					// remains in the map, while the vector keeps them all.
					hashMcrNodes.put(mcrNode.getObject(), mcrNode);
				} catch (Exception ex) {
					GenerateBaseError error = new GenerateBaseError(ex, element);
					occuredExceptions.add(error);
				}
			}
			nodes = null;
			vectorTransferMap.put("MatchCodeRules", vectMatchCodeRulesNodes);

			// Ajoute des utilisateurs par défaut
			
			hashActNodes = new Hashtable();
			hashActNodes.put("sys", new ActorNodeSys("0000000001", "System", "sys", null, null, "System", null));
			hashActNodes.put("ano", new ActorNodeSys("Anonymous", "ano", null, null, "Anonymous", null));
			hashActNodes.put("adm", new ActorNodeSys("Administrateur", "adm", new String[]{"fr_FR"} , new String[]{"ADMIN"}, "admin", "admin"));
		    
			vectOptNodes = new Vector();
						    
		    nodes = doc.getElementsByTagName("option");
		    System.out.println("# of options = " + nodes.getLength());
		    for(int i=0; i < nodes.getLength(); i++) {
		    	Element element = (Element)nodes.item(i);
		    	try {
		    		FlOptionNode optNode = new FlOptionNode(element);
		    		vectOptNodes.addElement(optNode);
		    	} catch (Exception ex) {
		    		GenerateBaseError error = new GenerateBaseError(ex, element);
		    		occuredExceptions.add(error);
		    	}
		    }
		    // Ends the block of counts printed to stdout with an empty line.
		    System.out.println();
		    nodes = null;

			vectorTransferMap.put("FlOption", vectOptNodes);


		} catch (SAXParseException ex) {
			throw new FrontlineException("Parsing exception (" + ex.getMessage() + " : " + ex.getLineNumber() + " / " + ex.getColumnNumber() + ")");
		} catch (SAXException ex) {
			throw new FrontlineException("Parsing exception (" + ex.getMessage() + ")");
		} catch (ParserConfigurationException ex) {
			throw new FrontlineException("Parser configuration exception (" + ex.getMessage() + ")");
		} catch (IOException ex) {
			throw new FrontlineException("IO Exception (" + ex.getMessage() + ")");
		} catch (Exception ex) {
			throw new FrontlineException(ex.getClass().getName() + " (" + ex.getMessage() + ")"); 
		}
		
		// Runs only after every section has loaded, so the fields and the transfer map are already
		// filled even when this throws. Each full error goes to stderr, and only the messages are
		// joined. For example, messages "x" and "y" give "x #_# y".
		if (!occuredExceptions.isEmpty()) {
		    StringBuilder builder = new StringBuilder();
			Iterator<GenerateBaseError> it = occuredExceptions.iterator();
			while(it.hasNext()) {
				GenerateBaseError occuredException = it.next();
				System.err.println(occuredException.toString());
				builder.append(occuredException.getMessage());
				if (it.hasNext()) 
					builder.append(" #_# ");
			}
			throw new FrontlineException(builder.toString());
		}
		

	}
	
	public static void main(String[] args)
	{
		treatment(args);
		System.exit(0);
	}

	public static void treatment(String[] args)
	{
		// Analyze arguments
		Hashtable hashArgs = getArguments(args);
		System.out.println();
		System.out.println("GenerateBase (c) 2001-2013 Northwind : Northwind CRM v. Spring 2013");
		System.out.println();
		// Adding text fields
		GenerateBase.textFields = new Vector<String>();
		GenerateBase.textFields.add("MsgBody");
		GenerateBase.textFields.add("MsgBodyText");
		GenerateBase.textFields.add("DexSQL");
		GenerateBase.textFields.add("DieLog");
		GenerateBase.textFields.add("DimContent");
		GenerateBase.textFields.add("SymSyncConfig");
		GenerateBase.textFields.add("SymObjConfig");
		GenerateBase.textFields.add("TrpXMLModel");
		GenerateBase.textFields.add("TrlLine");
		GenerateBase.textFields.add("WkfContent");
		GenerateBase.textFields.add("LstContent");
		GenerateBase.textFields.add("MfcOldValue");
		GenerateBase.textFields.add("MfcNewValue");
		GenerateBase.textFields.add("MocModifySQL");
		GenerateBase.textFields.add("MocRollbackSQL");
		GenerateBase.textFields.add("SmdXMLDef");
		GenerateBase.textFields.add("SnaNotes");
		GenerateBase.textFields.add("MocModifySQL");
		GenerateBase.textFields.add("MocRollbackSQL");
		GenerateBase.textFields.add("FaqResponse");
		GenerateBase.textFields.add("FaqQuestion");
		GenerateBase.textFields.add("TskNotes");
		GenerateBase.textFields.add("ReqQuery");
		System.currentTimeMillis();
		// These options are rejected outright with exit code -1, and the syntax is shown instead.
		if (hashArgs.containsKey("-drop") || hashArgs.containsKey("-index") || hashArgs.containsKey("-fk") || hashArgs.containsKey("-fkdrop"))
		{
			System.out.println("The command format for GenerateBase has been simplified.");
			System.out.println("Please use the following syntax:");
			System.out.println("");
			showSyntax();
			System.exit(-1);
		}
		// An input file argument, -num and one of -sql or -profile are all required.
		if (!hashArgs.containsKey("args") || !hashArgs.containsKey("-num") || !(hashArgs.containsKey("-sql") || hashArgs.containsKey("-profile")))
		{
			showSyntax();
			System.exit(-1);
		}
		if (hashArgs.containsKey("-profile") && hashArgs.containsKey("-sql"))
		{
			System.out.println("Please specify either -sql or -profile, but not both.");
			System.out.println();
			showSyntax();
			System.exit(-1);
		}
		// -profile must carry a non-empty value, which is used as the connection profile path.
		if (hashArgs.containsKey("-profile") && StringUtils.isEmpty((String) hashArgs.get("-profile")))
		{
			System.out.println("If -profile is specified, xml file must also be specified");
			System.out.println();
			showSyntax();
			System.exit(-1);
		}
		// Variable declaration
		GenerateBase gb;
		FileInputStream in;
		String strSqlCreateFile;
		String strZipFile;
		boolean isUnicode;
		// Start treatment
		String strDateFormat = (String) hashArgs.get("-date");
		String strDbType = (String) hashArgs.get("-db");
		strSqlCreateFile = (String) hashArgs.get("-sql");
		strZipFile = (String) hashArgs.get("-csv");
		isUnicode = hashArgs.containsKey("-unicode");
		// No newline is printed here because the matching branch completes the line. An
		// unrecognised -db value prints no name and keeps type 1.
		System.out.print("Installation for ");
		// database types: 1 Sybase ASA, 2 Sybase ASE, 3 Oracle, 4 MSSQL, 5 DB2, 6 MySQL, 7 PostgreSQL
		int nDbType = SYBASA;
		if (strDbType == null)
		{
			System.out.println("(No database specified - defaulting to Sybase ASA)");
			nDbType = SYBASA;
			if (StringUtils.isEmpty(strDateFormat))
			{
				strDateFormat = "yyyy-MM-dd HH:mm:ss:SSS";
				System.out.println("Date format not specified. Defaulting to \"" + strDateFormat + "\"");
			}
		}
		else
		{
			if ("Sybase ASE".equalsIgnoreCase(strDbType))
			{
				System.out.println("Sybase");
				nDbType = SYBASE;
				if (StringUtils.isEmpty(strDateFormat))
				{
					strDateFormat = "yyyy-MM-dd HH:mm:ss:SSS";
					System.out.println("Date format not specified. Defaulting to \"" + strDateFormat + "\"");
				}
			}
			else
				if ("Oracle".equalsIgnoreCase(strDbType))
				{
					System.out.println("Oracle");
					nDbType = ORACLE;
				}
				else
					if ("MSSQL".equalsIgnoreCase(strDbType))
					{
						System.out.println("MSSQL");
						nDbType = MSSQL;
						if (StringUtils.isEmpty(strDateFormat))
						{
							strDateFormat = "yyyyMMdd HH:mm:ss:SSS";
							System.out.println("Date format not specified. Defaulting to \"" + strDateFormat + "\"");
						}
					}
					else
						if ("DB2".equalsIgnoreCase(strDbType))
						{
							System.out.println("IBM DB2");
							nDbType = DB2;
							if (StringUtils.isEmpty(strDateFormat))
							{
								strDateFormat = "yyyy-MM-dd-HH.mm.ss";
								System.out.println("Date format not specified. Defaulting to \"" + strDateFormat + "\"");
							}
						}
						else
							if ("MySQL".equalsIgnoreCase(strDbType))
							{
								System.out.println("MYSQL");
								nDbType = MYSQL;
							}
							else
								if ("PostgreSQL".equalsIgnoreCase(strDbType))
								{
									System.out.println("PostgreSQL");
									nDbType = POSTGRESQL;
									if (StringUtils.isEmpty(strDateFormat))
									{
										strDateFormat = "yyyy-MM-dd HH:mm:ss";
										System.out.println("Date format not specified. Defaulting to \"" + strDateFormat + "\"");
									}
								}
		}
		System.out.println();
		in = null;
		try
		{
			in = new FileInputStream((String) ((Vector) hashArgs.get("args")).firstElement());
			gb = new GenerateBase(in, isUnicode);
			
			if (hashArgs.containsKey("-sql"))
			{
				doFirstPass(gb, nDbType, hashArgs.containsKey("-index_all"), hashArgs.containsKey("-csv"));
			}
			else
			{
				if (hashArgs.containsKey("-profile"))
				{
					doSecondPass(gb, nDbType, hashArgs, strDateFormat);
				}
			}
		}
		catch (IOException ex)
		{
			System.err.println("unable to find xml file");
		}
		catch (FrontlineException ex)
		{
			System.err.println("exception : " + ex.getMessage());
		}
		// This is printed even after a caught error, so main still exits with status 0.
		System.out.println("\nGenerateBase is done");
	}

	/**
	 * Returns all parsed data, keyed by data type name.
	 * 
	 * @return the parsed data, or null if no context is set
	 */
	public HashMap<String, ArrayList<HashMap<String, Object>>> getParsedDataForTransfer()
	{
		// Nothing is collected without a context, because the ref tables are read through its data
		// dictionary.
		if (context == null)
		{
			logger.error("Context not set. Please call setContext()");
			return null;
		}
		logger.debug("Retrieving parsed data for use with GestEnv");
		// fill fields type list
		DataDictionary dico = context.getDataDictionary();
		try
		{
			logger.debug("Retrieving field types from ref table");
			// Each row holds the id at index 0 and the displayed value at index 1.
			Vector refList = dico.getRefList("FldFltID");
			for (int cnt = 0; cnt < refList.size(); cnt++)
			{
				Vector row = (Vector) refList.elementAt(cnt);
				String id = (String) row.get(0);
				String value = (String) row.get(1);
				String refVal = dico.getRefCode("FldFltID", id);
				logger.debug("\t" + value + " - " + refVal);
				// The maps are static and shared by all instances. Entries are keyed by the
				// displayed value, so two rows with the same value leave only the last code.
				GenerateBase.refTypeValMap.put(value, refVal);
			}
			refList = dico.getRefList("ActRoles");
			for (int cnt = 0; cnt < refList.size(); cnt++)
			{
				Vector row = (Vector) refList.elementAt(cnt);
				String id = (String) row.get(0);
				String value = (String) row.get(1);
				String refVal = dico.getRefCode("ActRoles", id);
				logger.debug("\t" + value + " - " + refVal);
				GenerateBase.refRoleValMap.put(value, refVal);
			}
		}
		catch (FrontlineException fe)
		{
			// ref lists could not be read; the maps keep their current content
		}
		logger.debug("Retrieving objects with MiriRoMetaData annotation");
		HashMap<String, ArrayList<HashMap<String, Object>>> data = new HashMap<String, ArrayList<HashMap<String, Object>>>();
		// The key is each constant's toString(), so it must match the keys used in
		// vectorTransferMap and in the returned map.
		for (TransferEnvEngine.MetaDataObjects mdo : TransferEnvEngine.MetaDataObjects.values())
		{
			String simpleName = mdo.toString();
			logger.debug("Processing " + simpleName + " metadata");
			Vector nodeVect = vectorTransferMap.get(simpleName);
			ArrayList<HashMap<String, Object>> objValsArrList = new ArrayList<HashMap<String, Object>>();
			if (nodeVect != null)
			{
				for (int cnt = 0; cnt < nodeVect.size(); cnt++)
				{
					try
					{
						// A node whose structure cannot be built is logged and skipped, and the
						// remaining nodes are still processed.
						MetaDataTransferBase mdtbNode = (MetaDataTransferBase) nodeVect.get(cnt);
						objValsArrList.add(mdtbNode.getDataStructure());
					}
					catch (FrontlineException fe)
					{
						logger.error("Error retrieving data structure", fe);
					}
				}
			}
			// The Tables entry gets lngNode and then lnaNode after the nodes from
			// vectorTransferMap. This happens even when the map has no Tables vector.
			if ("Tables".equals(simpleName))
			{
				logger.debug("Processing Lna/Lng tables as well");
				if (lngNode != null)
				{
					objValsArrList.add(lngNode.getDataStructure());
				}
				if (lnaNode != null)
				{
					objValsArrList.add(lnaNode.getDataStructure());
				}
			}
			// Metadata types with no nodes get no key at all. The keys put after this loop are
			// always present, even when their list is empty.
			if (objValsArrList.size() != 0)
			{
				data.put(simpleName, objValsArrList);
			}
		}
		logger.debug("Processing Fields");
		// process fields
		ArrayList<HashMap<String, Object>> fieldNodesArrayList = new ArrayList<HashMap<String, Object>>();
		// vectObjNodes, vectTabNodes, vectAdzNodes, vectSfwNodes, vectDITranscodeNodes,
		// vectCalcMethodNodes and vectMatchCodeRulesNodes are dereferenced without a null check,
		// so they must be filled before this method runs.
		for (int cnt = 0; cnt < vectObjNodes.size(); cnt++)
		{
			ObjectsNode objNode = (ObjectsNode) vectObjNodes.get(cnt);
			Iterator nIter = objNode.vectFields.iterator();
			while (nIter.hasNext())
			{
				FieldNode fn = (FieldNode) nIter.next();
				fieldNodesArrayList.add(fn.getDataStructure());
			}
		}
		data.put("Field", fieldNodesArrayList);
		logger.debug("Processing RefValues and RefLocales");
		// process refvalues and reflocales
		if (lnaNode != null)
		{
			// These append to the instance's own vectTabNodes, so the lna and lng ref values are
			// read by the loop below and remain in that vector afterwards. Each further call
			// appends them again.
			vectTabNodes.add(lnaNode);
		}
		if (lngNode != null)
		{
			vectTabNodes.add(lngNode);
		}
		ArrayList<HashMap<String, Object>> refNodesArrayList = new ArrayList<HashMap<String, Object>>();
		ArrayList<HashMap<String, Object>> relNodesArrayList = new ArrayList<HashMap<String, Object>>();
		for (int cnt = 0; cnt < vectTabNodes.size(); cnt++)
		{
			TablesNode tn = (TablesNode) vectTabNodes.get(cnt);
			Iterator nIter = tn.vectRefValues.iterator();
			while (nIter.hasNext())
			{
				RefValuesNode rvNode = (RefValuesNode) nIter.next();
				Iterator rvIter = rvNode.vectRel.iterator();
				while (rvIter.hasNext())
				{
					RefLocaleNode rlNode = (RefLocaleNode) rvIter.next();
					// Child locales are added before their ref value, and the same child-first
					// order is used for menus, snapshots and match code fields below.
					relNodesArrayList.add(rlNode.getDataStructure());
				}
				refNodesArrayList.add(rvNode.getDataStructure());
			}
		}
		data.put("RefValues", refNodesArrayList);
		data.put("RefLocale", relNodesArrayList);
		logger.debug("Processing LinkZone fields");
		// process autodisplayzones
		ArrayList<HashMap<String, Object>> lzfArrayList = new ArrayList<HashMap<String, Object>>();
		for (int cnt = 0; cnt < vectAdzNodes.size(); cnt++)
		{
			try
			{
				AutoDisplayZoneNode adzNode = (AutoDisplayZoneNode) vectAdzNodes.get(cnt);
				Iterator lzfIter = adzNode.vectLzf.iterator();
				while (lzfIter.hasNext())
				{
					LinkZoneFieldNode lzfNode = (LinkZoneFieldNode) lzfIter.next();
					lzfArrayList.add(lzfNode.getDataStructure());
				}
			}
			catch (FrontlineException fe)
			{
				logger.error("Error parsing auto display zones", fe);
			}
		}
		data.put("LinkZoneField", lzfArrayList);
		// process softwares
		ArrayList<HashMap<String, Object>> sfwArrayList = new ArrayList<HashMap<String, Object>>();
		ArrayList<HashMap<String, Object>> menArrayList = new ArrayList<HashMap<String, Object>>();
		ArrayList<HashMap<String, Object>> melArrayList = new ArrayList<HashMap<String, Object>>();
		for (int cnt = 0; cnt < vectSfwNodes.size(); cnt++)
		{
			// If any structure in a software fails, the rest of that software and its own entry
			// are dropped. Entries already added to the menu and element lists are kept.
			try
			{
				SoftwareNode sfwNode = (SoftwareNode) vectSfwNodes.get(cnt);
				Iterator menIter = sfwNode.vectMen.iterator();
				while (menIter.hasNext())
				{
					MenuNode menNode = (MenuNode) menIter.next();
					Iterator melIter = menNode.vectMel.iterator();
					while (melIter.hasNext())
					{
						MenuElementNode melNode = (MenuElementNode) melIter.next();
						melArrayList.add(melNode.getDataStructure());
						// Only one level of nested menu elements is collected, and each child
						// comes right after its parent.
						for (MenuElementNode childMelNode : melNode.vectMel)
						{
							melArrayList.add(childMelNode.getDataStructure());
						}
					}
					menArrayList.add(menNode.getDataStructure());
				}
				sfwArrayList.add(sfwNode.getDataStructure());
			}
			catch (FrontlineException fe)
			{
				logger.error("Error parsing software nodes. No software or menus will be treated", fe);
			}
		}
		data.put("Software", sfwArrayList);
		data.put("Menu", menArrayList);
		data.put("MenuElement", melArrayList);
		// process vectDITranscodeNodes
		ArrayList<HashMap<String, Object>> ditArrayList = new ArrayList<HashMap<String, Object>>();
		for (int cnt = 0; cnt < vectDITranscodeNodes.size(); cnt++)
		{
			DITranscodeNode ditNode = (DITranscodeNode) vectDITranscodeNodes.get(cnt);
			ditArrayList.add(ditNode.getDataStructure());
		}
		data.put("DITransfer", ditArrayList);
		// add calcmethodnodes, snapshotnodes and snapshotdisplaynodes
		ArrayList<HashMap<String, Object>> cmeArrayList = new ArrayList<HashMap<String, Object>>();
		ArrayList<HashMap<String, Object>> snaArrayList = new ArrayList<HashMap<String, Object>>();
		ArrayList<HashMap<String, Object>> sdiArrayList = new ArrayList<HashMap<String, Object>>();
		for (int cnt = 0; cnt < vectCalcMethodNodes.size(); cnt++)
		{
			try
			{
				CalcMethodNode cmeNode = (CalcMethodNode) vectCalcMethodNodes.get(cnt);
				Iterator snaIter = cmeNode.vectSnapshot.iterator();
				while (snaIter.hasNext())
				{
					SnapshotNode snaNode = (SnapshotNode) snaIter.next();
					Iterator sdiIter = snaNode.vectSnapshotDisplay.iterator();
					while (sdiIter.hasNext())
					{
						SnapshotDisplayNode sdiNode = (SnapshotDisplayNode) sdiIter.next();
						sdiArrayList.add(sdiNode.getDataStructure());
					}
					snaArrayList.add(snaNode.getDataStructure());
				}
				cmeArrayList.add(cmeNode.getDataStructure());
			}
			catch (FrontlineException fe)
			{
				logger.error("Error parsing calc method nodes. No software or menus will be treated", fe);
			}
		}
		data.put("CalcMethod", cmeArrayList);
		data.put("Snapshot", snaArrayList);
		data.put("SnapshotDisplay", sdiArrayList);
		// add matchcoderulesnodes and matchcodefieldsnodes
		ArrayList<HashMap<String, Object>> mcrArrayList = new ArrayList<HashMap<String, Object>>();
		ArrayList<HashMap<String, Object>> mcfArrayList = new ArrayList<HashMap<String, Object>>();
		for (int cnt = 0; cnt < vectMatchCodeRulesNodes.size(); cnt++)
		{
			try
			{
				MatchCodeRulesNode mcrNode = (MatchCodeRulesNode) vectMatchCodeRulesNodes.get(cnt);
				Iterator fldIter = mcrNode.vectField.iterator();
				while (fldIter.hasNext())
				{
					MatchCodeFieldsNode fldNode = (MatchCodeFieldsNode) fldIter.next();
					mcfArrayList.add(fldNode.getDataStructure());
				}
				mcrArrayList.add(mcrNode.getDataStructure());
			}
			catch (FrontlineException fe)
			{
				logger.error("Error parsing calc method nodes. No software or menus will be treated", fe);
			}
		}
		data.put("MatchCodeRules", mcrArrayList);
		data.put("MatchCodeFields", mcfArrayList);

		return data;
	}

	/**
	 * Writes the SQL scripts (create, foreign keys, drop, foreign keys drop, index) and,
	 * if requested, the CSV import archive to the current directory.
	 */
	private static void doFirstPass(GenerateBase gb, int nDbType, boolean indexAll, boolean doCSV)
	{
		System.out.println("Generating SQL tables creation script: create.sql");
		// One stream variable is reused for every script. If opening a file fails, the finally
		// block closes the previous, already-closed stream, and any exception there is ignored.
		FileOutputStream out = null;
		try
		{
			out = new FileOutputStream("create.sql");
			gb.writeSQLCreate(out, nDbType);
		}
		catch (Exception ex)
		{
			// Only failures of create.sql and fk.sql print a stack trace. The later scripts fail
			// silently and generation continues.
			ex.printStackTrace();
		}
		finally
		{
			try
			{
				out.close();
			}
			catch (Exception ex)
			{
			}
		}
		System.out.println("Generating SQL foreign keys creation script: fk.sql");
		try
		{
			out = new FileOutputStream("fk.sql");
			gb.writeSQLForeignKeysCreate(out, nDbType);
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
		finally
		{
			try
			{
				out.close();
			}
			catch (Exception ex)
			{
			}
		}
		System.out.println("Generating SQL tables drop script: drop.sql");
		try
		{
			out = new FileOutputStream("drop.sql");
			gb.writeSQLDrop(out, nDbType);
		}
		catch (Exception ex)
		{
			// errors are not reported for this script
		}
		finally
		{
			try
			{
				out.close();
			}
			catch (Exception ex)
			{
			}
		}
		System.out.println("Generating SQL foreign keys drop script: fkdrop.sql");
		try
		{
			out = new FileOutputStream("fkdrop.sql");
			gb.writeSQLForeignKeysDrop(out, nDbType);
		}
		catch (Exception ex)
		{
			// errors are not reported for this script
		}
		finally
		{
			try
			{
				out.close();
			}
			catch (Exception ex)
			{
			}
		}
		System.out.println("Generating SQL index script: index.sql");
		try
		{
			out = new FileOutputStream("index.sql");
			gb.writeSQLIndex(out, nDbType, indexAll);
		}
		catch (Exception ex)
		{
			// errors are not reported for this script
		}
		finally
		{
			try
			{
				out.close();
			}
			catch (Exception ex)
			{
			}
		}
		if (doCSV)
		{
			System.out.println("Generating import zip archive: import.zip");
			try
			{
				out = new FileOutputStream("import.zip");
				gb.writeCSVData(out);
			}
			catch (Exception ex)
			{
				// errors are not reported for the archive
			}
			finally
			{
				try
				{
					out.close();
				}
				catch (Exception ex)
				{
				}
			}
		}
	}

	/**
	 * Inserts the application core data into the database described by the profile.
	 */
	private static void doSecondPass(GenerateBase gb, int nDbType, Hashtable hashArgs, String strDateFormat)
	{
		System.out.println("Inserting application core data");
		String strDbNumber = (String) hashArgs.get("-num");
		long nDbNumber = 1L;
		if (strDbNumber != null)
		{
			// A non-numeric -num throws NumberFormatException here, outside the try below.
			// treatment does not catch that type either.
			nDbNumber = Long.parseLong(strDbNumber);
		}
		Connection cx = null;
		Statement stmt = null;
		try
		{
			cx = getConnection((String) hashArgs.get("-profile"));
			stmt = cx.createStatement();
			gb.writeData(cx, nDbType, nDbNumber, strDateFormat);
		}
		catch (SQLException e)
		{
			SQLException ex = e;
			System.err.println("[SQLException] " + ex.getMessage());
			try
			{
				// If there are no warnings or cx is null, the resulting exception is swallowed by
				// the empty catch. The chained exceptions are still printed afterwards.
				SQLWarning warning = cx.getWarnings();
				System.err.println("\t[WARNING] : " + warning.getMessage());
				while ((warning = warning.getNextWarning()) != null)
				{
					System.err.println("\t[WARNING] : " + warning.getMessage());
				}
			}
			catch (Exception e1)
			{
			}
			// This walks the whole SQLException chain after the first message.
			while ((ex = ex.getNextException()) != null)
			{
				System.err.println("    - " + ex.getMessage());
			}
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
		finally
		{
			// stmt or cx is null when getConnection failed, and the resulting exception is ignored
			// so that both close attempts always run.
			try
			{
				stmt.close();
			}
			catch (Exception ex)
			{
			}
			try
			{
				cx.close();
			}
			catch (Exception ex)
			{
			}
		}
	}

	/**
	 * Writes pData into column pFldSql of table pObjSql for the row whose key equals pID. A null
	 * pData clears the column. Database type 3 fills the BLOB in place, and other types bind the
	 * bytes as a parameter.
	 */
	private static void saveBinary(Connection cx, int pDbType, String pObjSql, String pFldSql, String pID, byte[] pData,
			boolean isUnicode) throws FrontlineException
	{
		// With no connection, table or field name the call does nothing and reports nothing.
		if(cx != null && pObjSql != null && pFldSql != null)
		{
			// The key column is the first three characters of the field name plus "ID", so field
			// "ObjData" on the row keyed by "ObjID". Field names shorter than three characters
			// throw StringIndexOutOfBoundsException.
			String strRadical = pFldSql.substring(0, 3);
			if(pData == null)
			{
				System.out.println("[saveBinary] data is empty");
				Statement stmt = null;
				try
				{
					String strUpdateQuery = null;
					// database type 3 stores an empty BLOB instead of NULL
					if(pDbType == ORACLE)
					{
						strUpdateQuery = "UPDATE " + pObjSql + " SET " + pFldSql + " = EMPTY_BLOB() WHERE " + strRadical
								+ "ID = " + formatToSQL(pDbType, pID, isUnicode);
					}
					else
					{
						strUpdateQuery = "UPDATE " + pObjSql + " SET " + pFldSql + " = NULL WHERE " + strRadical
								+ "ID = " + formatToSQL(pDbType, pID, isUnicode);
					}
					stmt = cx.createStatement();
					stmt.executeUpdate(strUpdateQuery);
				}
				catch(SQLException e)
				{
					// Every chained SQLException is printed before the failure is rethrown as a
					// FrontlineException without a message.
					SQLException ex = e;
					System.err.println("[SQLException] " + ex.getMessage());
					while((ex = ex.getNextException()) != null)
					{
						System.err.println("    - " + ex.getMessage());
					}
					throw new FrontlineException();
				}
				finally
				{
					try
					{
						stmt.close();
					}
					catch(Exception ex) {}
				}
			}
			else
			{
				// Auto-commit is switched off so that the writes below run in one transaction and
				// only become visible at the explicit commit.
				boolean oldCommit = false;
				try
				{
					oldCommit = cx.getAutoCommit();
					if(oldCommit)
					{
						cx.setAutoCommit(false);
					}
					if(pDbType == ORACLE)
					{
						// the BLOB is emptied, selected for update, then filled in place
						String strUpdateQuery = "UPDATE " + pObjSql + " SET " + pFldSql + " = EMPTY_BLOB() WHERE "
								+ strRadical + "ID = " + formatToSQL(pDbType, pID, isUnicode);
						String strQuery = "SELECT " + pFldSql + " FROM " + pObjSql + " WHERE " + strRadical + "ID = "
								+ formatToSQL(pDbType, pID, isUnicode) + " FOR UPDATE";
						Statement stmt = null;
						try
						{
							stmt = cx.createStatement();
							stmt.executeUpdate(strUpdateQuery);
							ResultSet rs = stmt.executeQuery(strQuery);
							// When no row matches pID nothing is written, but the transaction is
							// still committed.
							if(rs.next())
							{
								Object fld = rs.getBlob(1);
								try
								{
									// driver specific method, looked up by reflection
									fld.getClass().getMethod("putBytes", long.class, byte[].class)
											.invoke(fld, new Long(1L), pData);
								}
								catch(InvocationTargetException ex)
								{
									System.err.println("[GenerateBase.saveBinary()] unable to push binary data ("
											+ ex.getTargetException().getClass().getName() + " : "
											+ ex.getTargetException().getMessage() + ")");
									throw new FrontlineException("[GenerateBase.saveBinary()] unable to push binary data ("
											+ ex.getTargetException().getClass().getName() + " : "
											+ ex.getTargetException().getMessage() + ")");
								}
								catch(Exception ex)
								{
									System.err.println("[GenerateBase.saveBinary()] unable to push binary data ("
											+ ex.getClass().getName() + " : " + ex.getMessage() + ")");
									throw new FrontlineException("[GenerateBase.saveBinary()] unable to push binary data ("
											+ ex.getClass().getName() + " : " + ex.getMessage() + ")");
								}
							}
							rs.close();
							cx.commit();
						}
						catch(SQLException e)
						{
							SQLException ex = e;
							System.err.println("[SQLException] " + ex.getMessage());
							while((ex = ex.getNextException()) != null)
							{
								System.err.println("    - " + ex.getMessage());
							}
							throw new FrontlineException();
						}
						finally
						{
							try
							{
								stmt.close();
							}
							catch(Exception ex) {}
						}
					}
					else
					{
						String strQuery = "UPDATE " + pObjSql + " SET " + pFldSql + " = ? WHERE " + strRadical + "ID = "
								+ formatToSQL(pDbType, pID, isUnicode);
						PreparedStatement pstmt = null;
						try
						{
							pstmt = cx.prepareStatement(strQuery);
							pstmt.setBytes(1, pData);
							pstmt.executeUpdate();
							cx.commit();
						}
						catch(SQLException e)
						{
							SQLException ex = e;
							System.err.println("[SQLException] " + ex.getMessage());
							while((ex = ex.getNextException()) != null)
							{
								System.err.println("    - " + ex.getMessage());
							}
							throw new FrontlineException();
						}
						finally
						{
							try
							{
								pstmt.close();
							}
							catch(Exception ex) {}
						}
					}
				}
				catch(SQLException e)
				{
					// Only the auto-commit calls and commit can land here. The inner SQLExceptions
					// have already been turned into FrontlineException.
					SQLException ex = e;
					System.err.println("[SQLException] " + ex.getMessage());
					while((ex = ex.getNextException()) != null)
					{
						System.err.println("    - " + ex.getMessage());
					}
					throw new FrontlineException();
				}
				finally
				{
					// Auto-commit is restored only when this method turned it off. When the caller
					// already had it off, the commit above also commits the caller's earlier
					// pending work.
					if(oldCommit)
					{
						try
						{
							cx.setAutoCommit(true);
						}
						catch(Exception ex) {}
					}
				}
			}
		}
	}

	private static void showSyntax()
	{
		System.out.println("Syntax :");
		System.out.println("    GenerateBase");
		System.out.println("        <in.xml>");
		System.out.println("        -num <base number>");
		System.out.println("        -db <dbType>");
		System.out.println("        (-sql || -profile <profile.xml>)");
		System.out.println("        [-date <format>]");
		System.out.println("        [-csv]");
		System.out.println("        [-index_all]");
		System.out.println("        [-unicode]");
		System.out.println();
		System.out.println("Required parameters (either -sql or -profile, but not both, must be specified):");
		System.out.println();
		System.out.println("    -sql     Generate SQL files needed for database creation");
		System.out.println();
		System.out.println("    -profile Insert core database information");
		System.out.println("             <profile.xml> - The name of the file containing database connection information");
		System.out.println();
		System.out.println("    <in.xml> Input XML file");
		System.out.println();
		System.out.println("    -num     MIRIRO database number");
		System.out.println();
		System.out.println("    -db      Code for database vendor. Possible values include :");
		System.out.println("                 \"Sybase ASA\"");
		System.out.println("                 \"Sybase ASE\"");
		System.out.println("                 Oracle");
		System.out.println("                 MSSQL");
		System.out.println("                 DB2");
		System.out.println("                 PostgreSQL");
		System.out.println();
		System.out.println("Optional parameters:");
		System.out.println();
		System.out.println("    -date    String format of date field");
		System.out.println("             If not specified, the following default values are used :");
		System.out.println("                 Sybase ASA : \"yyyy-MM-dd HH:mm:ss:SSS\"");
		System.out.println("                 Sybase ASE : \"yyyy-MM-dd HH:mm:ss:SSS\"");
		System.out.println("                 MS SQL Server : \"yyyyMMdd HH:mm:ss:SSS\"");
		System.out.println("                 IBM DB2 : \"yyyy-MM-dd-HH.mm.ss\"");
		System.out.println("                 PostgreSQL : \"yyyy-MM-dd HH:mm:ss\"");
		System.out.println("                 Oracle : <Not needed for Oracle>");
		System.out.println();
		System.out.println("    -index_all     Generate indexes for system fields as well");
		System.out.println();
		System.out.println("    -csv     Generate zip file which will contain labels, reference values");
		System.out.println("             and tables import structure");
		System.out.println();
		System.out.println("    -unicode If present, unicode is used. Must NOT BE present for Oracle");
		System.out.println();
	}

	public void setContext(FlContext context)
	{
		this.context = context;
	}

	/**
	 * Writes a zip of import.xml, reftables.csv, refvalues.csv and label.csv to out, in that
	 * order. Errors are not passed to the caller, so the archive may be incomplete.
	 */
	public void writeCSVData(OutputStream out) throws Exception
	{
		String eol = System.getProperty("line.separator");
		// Falls back to "\n" when the line.separator property is unavailable.
		if(eol == null)
		{
			eol = "\n";
		}
		// The File params must match the zip entry names written below. The column nums are
		// 1-based positions in rows separated by ';' and quoted with '"'.
		String strXML = "<import update=\"merge\">" + eol
				+ "\t<insource name=\"File.RefTables.in\" class=\"com.miriro.frontline.dataimport.CSVInSource\">" + eol
				+ "\t\t<param name=\"File\">reftables.csv</param>" + eol + "\t\t<param name=\"Separator\">;</param>"
				+ eol + "\t\t<param name=\"Delimiter\">\"</param>" + eol + "\t</insource>" + eol + eol
				+ "\t<object name=\"RefTables\" updatekey=\"TabRadical\" in=\"File.RefTables.in\">" + eol
				+ "\t\t<field name=\"TabName\">" + eol + "\t\t\t<column num=\"1\"/>" + eol + "\t\t</field>" + eol
				+ "\t\t<field name=\"TabRadical\">" + eol + "\t\t\t<column num=\"2\"/>" + eol + "\t\t</field>" + eol
				+ "\t\t<field name=\"TabT1\">" + eol + "\t\t\t<column num=\"3\"/>" + eol + "\t\t</field>" + eol
				+ "\t\t<field name=\"TabT2\">" + eol + "\t\t\t<column num=\"4\"/>" + eol + "\t\t</field>" + eol
				+ "\t\t<field name=\"TabT3\">" + eol + "\t\t\t<column num=\"5\"/>" + eol + "\t\t</field>" + eol
				+ "\t\t<field name=\"TabN1\">" + eol + "\t\t\t<column num=\"6\"/>" + eol + "\t\t</field>" + eol
				+ "\t\t<field name=\"TabN2\">" + eol + "\t\t\t<column num=\"7\"/>" + eol + "\t\t</field>" + eol
				+ "\t\t<field name=\"TabN3\">" + eol + "\t\t\t<column num=\"8\"/>" + eol + "\t\t</field>" + eol
				+ "\t\t<field name=\"TabD1\">" + eol + "\t\t\t<column num=\"9\"/>" + eol + "\t\t</field>" + eol
				+ "\t\t<field name=\"TabD2\">" + eol + "\t\t\t<column num=\"10\"/>" + eol + "\t\t</field>" + eol
				+ "\t\t<field name=\"TabD3\">" + eol + "\t\t\t<column num=\"11\"/>" + eol + "\t\t</field>" + eol
				+ "\t</object>" + eol + eol
				+ "\t<insource name=\"File.RefValues.in\" class=\"com.miriro.frontline.dataimport.CSVInSource\">" + eol
				+ "\t\t<param name=\"File\">refvalues.csv</param>" + eol + "\t\t<param name=\"Separator\">;</param>"
				+ eol + "\t\t<param name=\"Delimiter\">\"</param>" + eol + "\t</insource>" + eol + eol
				+ "\t<object name=\"RefValues\" updatekey=\"RefTabID;RefVal\" in=\"File.RefValues.in\">" + eol
				+ "\t\t<field name=\"RefTabID\" fobkey=\"TabRadical\">" + eol + "\t\t\t<column num=\"1\"/>" + eol
				+ "\t\t</field>" + eol + "\t\t<field name=\"RefPosition\">" + eol + "\t\t\t<column num=\"2\"/>" + eol
				+ "\t\t</field>" + eol + "\t\t<field name=\"RefVal\">" + eol + "\t\t\t<column num=\"3\"/>" + eol
				+ "\t\t</field>" + eol + "\t\t<field name=\"RefTe1\">" + eol + "\t\t\t<column num=\"4\"/>" + eol
				+ "\t\t</field>" + eol + "\t\t<field name=\"RefTe2\">" + eol + "\t\t\t<column num=\"5\"/>" + eol
				+ "\t\t</field>" + eol + "\t\t<field name=\"RefTe3\">" + eol + "\t\t\t<column num=\"6\"/>" + eol
				+ "\t\t</field>" + eol + "\t\t<field name=\"RefNu1\">" + eol + "\t\t\t<column num=\"7\"/>" + eol
				+ "\t\t</field>" + eol + "\t\t<field name=\"RefNu2\">" + eol + "\t\t\t<column num=\"8\"/>" + eol
				+ "\t\t</field>" + eol + "\t\t<field name=\"RefNu3\">" + eol + "\t\t\t<column num=\"9\"/>" + eol
				+ "\t\t</field>" + eol + "\t\t<field name=\"RefDa1\">" + eol + "\t\t\t<column num=\"10\"/>" + eol
				+ "\t\t</field>" + eol + "\t\t<field name=\"RefDa2\">" + eol + "\t\t\t<column num=\"11\"/>" + eol
				+ "\t\t</field>" + eol + "\t\t<field name=\"RefDa3\">" + eol + "\t\t\t<column num=\"12\"/>" + eol
				+ "\t\t</field>" + eol + "\t\t<field name=\"RefEnd\">" + eol + "\t\t\t<column num=\"13\"/>" + eol
				+ "\t\t</field>" + eol + "\t</object>" + eol + eol
				+ "\t<insource name=\"File.Label.in\" class=\"com.miriro.frontline.dataimport.CSVInSource\">" + eol
				+ "\t\t<param name=\"File\">label.csv</param>" + eol + "\t\t<param name=\"Separator\">;</param>" + eol
				+ "\t\t<param name=\"Delimiter\">\"</param>" + eol + "\t</insource>" + eol + eol
				+ "\t<object name=\"Label\" updatekey=\"LblCodeMsg;LblCodeLng\" in=\"File.Label.in\">" + eol
				+ "\t\t<field name=\"LblCodeMsg\">" + eol + "\t\t\t<column num=\"1\"/>" + eol + "\t\t</field>" + eol
				+ "\t\t<field name=\"LblCodeLng\" refvalue=\"code\">" + eol + "\t\t\t<column num=\"2\"/>" + eol
				+ "\t\t</field>" + eol + "\t\t<field name=\"LblLabel\">" + eol + "\t\t\t<column num=\"3\"/>" + eol
				+ "\t\t</field>" + eol + "\t\t<field name=\"LblLabelMore\">" + eol + "\t\t\t<column num=\"4\"/>" + eol
				+ "\t\t</field>" + eol + "\t</object>" + eol + "</import>" + eol;
		ZipOutputStream outZip = null;
		try
		{
			outZip = new ZipOutputStream(out);
			outZip.putNextEntry(new ZipEntry("import.xml"));
			outZip.write("<?xml version=\"1.0\" encoding=\"ISO-8859-1\" standalone=\"yes\"?>".getBytes());
			// The DTD goes between the XML declaration and the import root element.
			outZip.write(DataImport.getDTD().getBytes());
			outZip.write(strXML.getBytes());
			outZip.closeEntry();
			outZip.putNextEntry(new ZipEntry("reftables.csv"));
			try
			{
				// A zip entry has to be written in one piece, so each CSV file needs its own pass
				// over the same nodes.
				for(int i = 0; i < vectTabNodes.size(); i++)
				{
					TablesNode tabNode = (TablesNode)vectTabNodes.elementAt(i);
					tabNode.getCSVData(outZip);
				}
			}
			catch(Exception ex) {}
			outZip.closeEntry();
			outZip.putNextEntry(new ZipEntry("refvalues.csv"));
			try
			{
				for(int i = 0; i < vectTabNodes.size(); i++)
				{
					TablesNode tabNode = (TablesNode)vectTabNodes.elementAt(i);
					tabNode.getRefCSVData(outZip);
				}
			}
			catch(Exception ex) {}
			outZip.closeEntry();
			outZip.putNextEntry(new ZipEntry("label.csv"));
			try
			{
				for(int i = 0; i < vectLblNodes.size(); i++)
				{
					LabelNode lblNode = (LabelNode)vectLblNodes.elementAt(i);
					lblNode.getCSVData(outZip);
				}
			}
			catch(Exception ex) {}
			outZip.closeEntry();
		}
		catch(Exception ex) {}
		finally
		{
			try
			{
				// Closing the zip stream also closes out, so the caller cannot write to it
				// afterwards.
				outZip.close();
			}
			catch(Exception ex) {}
		}
	}

	/**
	 * Fills an empty database in a fixed order, where each group can rely on the groups before it.
	 * Throws if ACTOR already has rows.
	 */
	public void writeData(Connection cx, int pDbType, long pDbNumber, String pDateFormat) throws Exception {
		
		// Generation only runs on a database whose ACTOR table has no rows, so seeded rows never
		// collide with existing data.
		if (alreadyAnActor(cx)) {
			throw new Exception("It seems that there's already data in the database, please point the profile.xml to a new empty database.");
		}
		
		int i;
		long t0 = System.currentTimeMillis();

		// The database number becomes exactly 6 hex digits, left padded with zeros; 255 gives
		// "0000ff", and a number above 0xffffff loses its high digits, so 0x1234567 gives
		// "234567".
		String strDbNumber = "000000" + Long.toString(pDbNumber, 16);
		strDbNumber = strDbNumber.substring(strDbNumber.length() - 6);
		
		hashStatement = new Hashtable();

		// Each phase below commits on its own, so if a later phase throws, the phases before it
		// stay committed.
		cx.setAutoCommit(false);

		Vector vectSql = new Vector();

		// The "sys" and "ano" actors must exist before anything else; the Base row below uses the
		// ID ending in 0000000001 as its creator and modifier.
		System.out.println("System actor creation");
		((ActorNodeSys)hashActNodes.get("sys")).execute(cx, pDbType, strDbNumber, pDateFormat);
		((ActorNodeSys)hashActNodes.get("ano")).execute(cx, pDbType, strDbNumber, pDateFormat);
		cx.commit();
		
		System.out.println("Languages creation");
		if (lngNode != null) lngNode.execute(cx, pDbType, strDbNumber, pDateFormat, false);
		cx.commit();
		if (lnaNode != null) lnaNode.execute(cx, pDbType, strDbNumber, pDateFormat, false);
		cx.commit();

		System.out.println("Reference tables creation");
		for (i = 0; i < vectTabNodes.size(); i++) {
			TablesNode tabNode = (TablesNode) vectTabNodes.elementAt(i);
			tabNode.execute(cx, pDbType, strDbNumber, pDateFormat);
		}
		cx.commit();

		// Locales are built only after the reference tables exist, and they are kept apart from
		// the language rows created above.
		System.out.println("Locale creation");
		if (lngNode != null) lngNode.createLocale(cx, pDbType, strDbNumber, pDateFormat);
		cx.commit();
		if (lnaNode != null) lnaNode.createLocale(cx, pDbType, strDbNumber, pDateFormat);
		cx.commit();

		System.out.println("Objects creation");
		for (i = 0; i < vectObjNodes.size(); i++) {
			ObjectsNode objNode = (ObjectsNode) vectObjNodes.elementAt(i);
			objNode.executeObj(cx, pDbType, strDbNumber, pDateFormat);
		}
		cx.commit();

		// Fields are written in a second pass, after every object exists.
		System.out.println("Fields creation");
		for (i = 0; i < vectObjNodes.size(); i++) {
			ObjectsNode objNode = (ObjectsNode) vectObjNodes.elementAt(i);
			objNode.executeFld(cx, pDbType, strDbNumber, pDateFormat);
		}
		cx.commit();
		
		System.out.println("Counter creation");
		for (i = 0; i < vectCntNodes.size(); i++) {
			CounterNode cntNode = (CounterNode) vectCntNodes.elementAt(i);
			cntNode.execute(cx, pDbType, strDbNumber, pDateFormat);
		}
		cx.commit();
		
		// The "adm" actor is created only when no actor nodes are configured.
		if ( (vectactorNodes == null ) || ( vectactorNodes.size() == 0) ) {
			((ActorNodeSys)hashActNodes.get("adm")).executeAdm(cx, pDbType, strDbNumber, pDateFormat);
			cx.commit();
		}
		
		Statement stmt = null;
		try {
			stmt = cx.createStatement();
			// BasCounter is the next multiple of 100 strictly above lastID: lastID 1 gives 100,
			// 250 gives 300 and 300 gives 400. The 6-digit base prefix plus 10 digits makes each
			// ID 16 characters.
			stmt.executeUpdate("INSERT INTO Base (BasID, BasCounter, BasCreID, BasModID, BasCrDt, BasUpd, BasLabel) VALUES ("
				+ formatToSQL(pDbType, strDbNumber + "0000000000", isUnicode) + ", "
				+ (((lastID / 100)) + 1) * 100 + ", "
				+ formatToSQL(pDbType, strDbNumber + "0000000001", isUnicode) + ", "
				+ formatToSQL(pDbType, strDbNumber + "0000000001", isUnicode) + ", "
				+ formatToSQL(pDbType, new Date(), pDateFormat, isUnicode) + ", "
				+ formatToSQL(pDbType, new Date(), pDateFormat, isUnicode) + ", "
				+ formatToSQL(pDbType, strDbNumber, isUnicode) + ")");
		} catch (SQLException ex) {
			// A failed Base insert is printed with its whole chained exception list and is not
			// rethrown; generation goes on.
			System.err.println("[SQLException] " + ex.getMessage());
			while ((ex = ex.getNextException()) != null)
				System.err.println("    - " + ex.getMessage());
		} finally {
			try {
				stmt.close();
			} catch (Exception ex) { /**/ }
		}

		cx.commit();

		System.out.println("Dashboard creation");
		for (i = 0; i < vectDshNodes.size(); i++) {
			DashboardNode dshNode = (DashboardNode) vectDshNodes.elementAt(i);
			dshNode.execute(cx, pDbType, strDbNumber, pDateFormat);
		}
		cx.commit();

		System.out.println("DashboardPage creation");
		for (i = 0; i < vectDashboardPageNodes.size(); i++) {
			DashboardPageNode dspNode = (DashboardPageNode) vectDashboardPageNodes.elementAt(i);
			dspNode.execute(cx, pDbType, strDbNumber, pDateFormat);
		}
		cx.commit();

		System.out.println("SLA creation");
		for (i = 0; i < vectSLANodes.size(); i++) {
			SLANode slaNode = (SLANode) vectSLANodes.elementAt(i);
			slaNode.execute(cx, pDbType, strDbNumber, pDateFormat);
		}
		cx.commit();

		System.out.println("SLA State creation");
		for (i = 0; i < vectSLAStateNodes.size(); i++) {
			SLAStateNode slaStateNode = (SLAStateNode) vectSLAStateNodes.elementAt(i);
			slaStateNode.execute(cx, pDbType, strDbNumber, pDateFormat);
		}
		cx.commit();

		System.out.println("Workflow creation");
		for (i = 0; i < vectWorkflowNodes.size(); i++) {
			WorkflowNode workflowNode = (WorkflowNode) vectWorkflowNodes.elementAt(i);
			workflowNode.execute(cx, pDbType, strDbNumber, pDateFormat);
		}
		cx.commit();

		System.out.println("WorkflowAction creation");
		for (i = 0; i < vectWorkflowActionNodes.size(); i++) {
			WorkflowActionNode workflowActionNode = (WorkflowActionNode) vectWorkflowActionNodes.elementAt(i);
			workflowActionNode.execute(cx, pDbType, strDbNumber, pDateFormat);
		}
		cx.commit();

		System.out.println("Lists creation");
		for (i = 0; i < vectLstNodes.size(); i++) {
			ListNode lstNode = (ListNode) vectLstNodes.elementAt(i);
			lstNode.execute(cx, pDbType, strDbNumber, pDateFormat);
		}
		cx.commit();

		System.out.println("AutodisplayZone creation");
		for (i = 0; i < vectAdzNodes.size(); i++) {
			AutoDisplayZoneNode adzNode = (AutoDisplayZoneNode) vectAdzNodes.elementAt(i);
			adzNode.execute(cx, pDbType, strDbNumber, pDateFormat);
		}
		cx.commit();

		System.out.println("Xpage creation");
		for (i = 0; i < vectXPageNodes.size(); i++) {
			XPageNode xpNode = (XPageNode) vectXPageNodes.elementAt(i);
			xpNode.execute(cx, pDbType, strDbNumber, pDateFormat);
		}
		cx.commit();

		System.out.println("Fltask creation");
		for (i = 0; i < vectFlTaskNodes.size(); i++) {
			FlTaskNode flNode = (FlTaskNode) vectFlTaskNodes.elementAt(i);
			flNode.execute(cx, pDbType, strDbNumber, pDateFormat);
		}
		cx.commit();

		System.out.println("DataExtraction creation");
		for (i = 0; i < vectDataExtractionNodes.size(); i++) {
			DataExtractionNode deNode = (DataExtractionNode) vectDataExtractionNodes.elementAt(i);
			deNode.execute(cx, pDbType, strDbNumber, pDateFormat);
		}
		cx.commit();

		System.out.println("DataImport Model creation");
		for (i = 0; i < vectDIModelNodes.size(); i++) {
			DIModelNode diNode = (DIModelNode) vectDIModelNodes.elementAt(i);
			diNode.execute(cx, pDbType, strDbNumber, pDateFormat);
		}
		cx.commit();

		System.out.println("Dittranscode creation");
		for (i = 0; i < vectDITranscodeNodes.size(); i++) {
			DITranscodeNode ditNode = (DITranscodeNode) vectDITranscodeNodes.elementAt(i);
			ditNode.execute(cx, pDbType, strDbNumber, pDateFormat);
		}
		cx.commit();

		System.out.println("Requester creation");
		for (i = 0; i < vectRequesterNodes.size(); i++) {
			RequesterNode reqNode = (RequesterNode) vectRequesterNodes.elementAt(i);
			reqNode.execute(cx, pDbType, strDbNumber, pDateFormat);
		}
		cx.commit();

		System.out.println("SMSTemplate creation");
		for (i = 0; i < vectSMSTemplateNodes.size(); i++) {
			SMSTemplateNode smsNode = (SMSTemplateNode) vectSMSTemplateNodes.elementAt(i);
			smsNode.execute(cx, pDbType, strDbNumber, pDateFormat);
		}
		cx.commit();

		System.out.println("Message creation");
		for (i = 0; i < vectMessageNodes.size(); i++) {
			((MessageNode) vectMessageNodes.elementAt(i)).execute(cx, pDbType, strDbNumber, pDateFormat);
		}
		cx.commit();
		
		System.out.println("Site creation");
		for (i = 0; i < vectSiteNodes.size(); i++) {
			SiteNode stNode = (SiteNode) vectSiteNodes.elementAt(i);
			stNode.execute(cx, pDbType, strDbNumber, pDateFormat);
		}
		cx.commit();
		
		System.out.println("Sync model creation");
		for(SyncModelNode symNode : vectSyncModelNodes) symNode.execute(cx, pDbType, strDbNumber, pDateFormat);
		cx.commit();

		System.out.println("Department creation");
		for (i = 0; i < vectDepartmentNodes.size(); i++) {
			DepartmentNode deNode = (DepartmentNode) vectDepartmentNodes.elementAt(i);
			deNode.execute(cx, pDbType, strDbNumber, pDateFormat);
		}
		cx.commit();

		System.out.println("Actors creation");
		for (i = 0; i < vectactorNodes.size(); i++) {
			ActorNode actNode = (ActorNode) vectactorNodes.elementAt(i);
			actNode.execute(cx, pDbType, strDbNumber, pDateFormat);
		}
		cx.commit();
		
		System.out.println("Label creation");
		for (i = 0; i < vectLblNodes.size(); i++) {
			LabelNode lblNode = (LabelNode) vectLblNodes.elementAt(i);
			lblNode.execute(cx, pDbType, strDbNumber, pDateFormat);
		}
		cx.commit();
		
		System.out.println("Software creation");
		for (i = 0; i < vectSfwNodes.size(); i++) {	
			SoftwareNode sfwNode = (SoftwareNode) vectSfwNodes.elementAt(i);
			// Software nodes also receive their position in the list.
			sfwNode.execute(cx, pDbType, strDbNumber, pDateFormat, i);
		}
		cx.commit();			
		
		System.out.println("Options creation");
		for (i = 0; i < vectOptNodes.size(); i++) {
			FlOptionNode optNode = (FlOptionNode) vectOptNodes.elementAt(i);
			optNode.execute(cx, pDbType, strDbNumber, pDateFormat);		
		}
		cx.commit();
		
		System.out.println("DynamicFilter creation");
		for (i = 0; i < vectDynamicFilterNodes.size(); i++) {
			DynamicFilterNode dfiNode = (DynamicFilterNode) vectDynamicFilterNodes.elementAt(i);
			dfiNode.execute(cx, pDbType, strDbNumber, pDateFormat);		
		}
		cx.commit();
		
		System.out.println("SelectionModel creation");
		for (i = 0; i < vectSelectionModelNodes.size(); i++) {
			SelectionModelNode smeNode = (SelectionModelNode) vectSelectionModelNodes.elementAt(i);
			smeNode.execute(cx, pDbType, strDbNumber, pDateFormat);		
		}
		cx.commit();
		
		System.out.println("Calcmethod creation");
		for (i = 0; i < vectCalcMethodNodes.size(); i++) {
			CalcMethodNode cmeNode = (CalcMethodNode) vectCalcMethodNodes.elementAt(i);
			cmeNode.execute(cx, pDbType, strDbNumber, pDateFormat);		
		}
		cx.commit();
		
		System.out.println("MatchCodeRules creation");
		for (i = 0; i < vectMatchCodeRulesNodes.size(); i++) {
			MatchCodeRulesNode mcrNode = (MatchCodeRulesNode) vectMatchCodeRulesNodes.elementAt(i);
			mcrNode.execute(cx, pDbType, strDbNumber, pDateFormat);		
		}
		cx.commit();

		// Auto-commit is restored before the cached statements are closed.
		cx.setAutoCommit(true);

		long nbStmt=0;

		// Every PreparedStatement left in hashStatement is closed, and close failures are ignored.
		// The map is then dropped until the next run.
		Enumeration keys = hashStatement.elements();
		nbStmt = 0;
		while (keys.hasMoreElements()) {
			PreparedStatement pstmt = ((PreparedStatement) keys.nextElement());
			try {
				pstmt.close();
			} catch (Exception ex) { /**/ }
			nbStmt++;
		}
		hashStatement = null;
	}
	
	/**
	 * Returns true when ACTOR holds at least one row. A SQLException from reading the result is
	 * printed and counts as false.
	 */
	private boolean alreadyAnActor(Connection cx) {
		String strQuery = "SELECT * FROM ACTOR";
		ResultSet rs = null;
		PreparedStatement pstmt;
		try {
			pstmt = cx.prepareStatement(strQuery);
			rs = pstmt.executeQuery();
		} catch (SQLException ex) {
			System.err.println("[SQLException on 'Actor'] " + ex.getMessage() + " query:" + strQuery);
		}
		boolean result = false;
		try {
			result = rs.next();
		} catch (SQLException e) {
			System.err.println("[SQLException on 'Actor'] " + e.getMessage() + " query:" + strQuery);
		}
		return result;
	}
	
	public void writeSQLCreate (OutputStream out, int pDbType) throws Exception {
		String eol = getEndOfLine(pDbType);
		switch (pDbType) {
			// For database type 3 the script starts with the SQL*Plus SET SCAN OFF, so '&' in
			// generated text is not read as a substitution variable.
			case ORACLE: out.write(("SET SCAN OFF" + eol + "\n").getBytes());
				break;
			default:
				break;
		}
		out.write("--\n".getBytes()); 
		out.write("--  database structure creation\n".getBytes()); 
		out.write("--\n\n".getBytes()); 
		for (int i = 0; i < vectObjNodes.size(); i++) {
			ObjectsNode objNode = (ObjectsNode) vectObjNodes.elementAt(i);
			out.write((objNode.getSQLCreate(pDbType) + eol + "\n").getBytes());
		}
		// Mva statements are written only after every table's CREATE, so they can refer to any
		// table.
		for (int i = 0; i < vectObjNodes.size(); i++) {
			ObjectsNode objNode = (ObjectsNode) vectObjNodes.elementAt(i);
			out.write(objNode.getSQLMvaCreate(pDbType).getBytes());
		}
		writeSQLViewsCreate(out, pDbType);
	}
	
	public void writeSQLDrop (OutputStream out, int pDbType) throws Exception {
		String str;
		String eol = getEndOfLine(pDbType);
		out.write("--\n".getBytes()); 
		out.write("--  database structure suppression\n".getBytes()); 
		out.write("--\n\n".getBytes()); 
		// the views go first, as the tables they read cannot be dropped before them
		writeSQLViewsDrop(out, pDbType);
		for (int i = 0; i < vectObjNodes.size(); i++) {
			ObjectsNode objNode = (ObjectsNode) vectObjNodes.elementAt(i);
			str = objNode.getSQLDrop(pDbType);
			// Objects with nothing to drop return null and are skipped.
			if (str != null) {
				out.write((str + "\n").getBytes());
			}
		}
	}
	
	public void writeSQLForeignKeysCreate (OutputStream out, int pDbType) throws Exception {
		String str;
		String eol = getEndOfLine(pDbType);
		// The counter restarts at 0, so truncated names within this script depend only on the
		// order of the generateIdentifierName calls.
		nameCounterForFkIdx = 0;
		out.write("--\n".getBytes()); 
		out.write("--  database integrity initialization\n".getBytes()); 
		out.write("--\n\n".getBytes()); 
		for (int i = 0; i < vectObjNodes.size(); i++) {
			ObjectsNode objNode = (ObjectsNode) vectObjNodes.elementAt(i);
			str = objNode.getSQLForeignKeysCreate(pDbType);
			if (str != null) {
				out.write((str + "\n").getBytes());
			}
		}
	}
	
	public void writeSQLForeignKeysDrop (OutputStream out, int pDbType) throws Exception {
		String str;
		String eol = getEndOfLine(pDbType);
		// The counter is reset here just as it is for creation.
		nameCounterForFkIdx = 0;
		out.write("--\n".getBytes()); 
		out.write("--  database integrity suppression\n".getBytes()); 
		out.write("--\n\n".getBytes()); 
		for (int i = 0; i < vectObjNodes.size(); i++) {
			ObjectsNode objNode = (ObjectsNode) vectObjNodes.elementAt(i);
			str = objNode.getSQLForeignKeysDrop(pDbType);
			if (str != null) {
				out.write((str + "\n").getBytes());
			}
		}
	}
	
	public void writeSQLIndex(OutputStream out, int pDbType, boolean pAll) throws Exception {
		String str;
		String eol = getEndOfLine(pDbType);
		// The counter restarts at 0 for the index script as well.
		nameCounterForFkIdx = 0;
		out.write("--\n".getBytes()); 
		out.write("--  database indexation initialization\n".getBytes()); 
		out.write("--\n\n".getBytes());
		
		for (int i = 0; i < vectObjNodes.size(); i++) {
			ObjectsNode objNode = (ObjectsNode) vectObjNodes.elementAt(i);
			str = objNode.getSQLIndex(pDbType, pAll);
			if (str != null) {
				
				// This fixed unique index is added only when the node produced index text of its
				// own.
				if(objNode.getName().equals("RefLocale")) {
					str += "CREATE UNIQUE INDEX IDXS_000000002 ON RefLocale (RelRefID, RelLngID)" + eol;
				}
				
				if(objNode.getName().equals("Tables")) {
					str += "CREATE INDEX IDXS_000000001 ON Tables (TabRadical)" + eol;
				}
				
				out.write(("-- index for " + objNode.getName() + "\n").getBytes());
				out.write((str + "\n").getBytes());
			}
		}
	}

	/**
	 * Writes the views read in place of the reference tables: Languages (the values of the "Lna"
	 * reference table) and Referential (each reference value once for each language, RefLngID, with
	 * its texts in that language from RefLocale, or its own texts without translation), as the
	 * queries of a session join it on the session's language.
	 */
	public void writeSQLViewsCreate(OutputStream out, int pDbType) throws Exception {
		String eol = getEndOfLine(pDbType);
		out.write("--\n--  database views creation\n--\n\n".getBytes());
		out.write(("CREATE VIEW Languages AS SELECT RefID, RefVal FROM RefValues, Tables WHERE RefTabID = TabID AND TabRadical = 'Lna'" + eol + "\n").getBytes());
		out.write(("CREATE VIEW Referential AS SELECT v.RefID, v.RefTabID, v.RefVal, COALESCE(RelTe1, v.RefTe1) AS RefTe1, COALESCE(RelTe2, v.RefTe2) AS RefTe2, COALESCE(RelTe3, v.RefTe3) AS RefTe3, "
				+ "v.RefNu1, v.RefNu2, v.RefNu3, v.RefDa1, v.RefDa2, v.RefDa3, v.RefPos, l.RefID AS RefLngID, v.RefCreID, v.RefCrDt, v.RefModID, v.RefUpd "
				+ "FROM RefValues v CROSS JOIN Languages l LEFT OUTER JOIN RefLocale ON RelRefID = v.RefID AND RelLngID = l.RefID" + eol + "\n").getBytes());
	}

	public void writeSQLViewsDrop(OutputStream out, int pDbType) throws Exception {
		String eol = getEndOfLine(pDbType);
		out.write(("DROP VIEW Referential" + eol + "\nDROP VIEW Languages" + eol + "\n").getBytes());
	}
		
	
	/**
	 * Builds a prefixed identifier and shortens any name longer than 27 characters.
	 */
	public String generateIdentifierName(String prefix, String objName, String fieldName) {
		// An empty fieldName leaves out the trailing part, so ("FK", "Actor", "") gives
		// "FK_Actor".
		String identifierName = prefix + "_" + objName + ("".equals(fieldName)? "" : "_" + fieldName);
		// long names are cut to 27 characters and made unique with a running counter
		if (identifierName.length() > 27) {
			// The cut name is 27 characters plus the counter, so it is 28 characters long while
			// the counter is 0 to 9 and 29 from 10 on.
			identifierName = identifierName.substring(0, 27) + nameCounterForFkIdx;
			nameCounterForFkIdx++;
		}
		return identifierName;
	}

}
