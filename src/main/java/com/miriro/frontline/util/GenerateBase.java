package com.miriro.frontline.util;

import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.FieldBean;
import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.Utils;
import com.miriro.frontline.transfer.MiriroBaseMetaData;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;
import java.util.Vector;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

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

	private long lastID = 1;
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
	private static SimpleDateFormat globalDateFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
	private FlContext context;
	private static Map<String, Vector<?>> vectorTransferMap = new HashMap<String, Vector<?>>();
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

	}

}
