package com.miriro.frontline.util;

import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.TablesBean;
import com.miriro.frontline.Utils;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;
import java.util.Vector;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;

public class GenerateBase {

	private static final Log logger = LogFactory.getLog(GenerateBase.class);
	private FlContext context;
	private static Map<String, String> tableRadMap = new HashMap<>();
	private static Vector<String> textFields = null;

	private boolean isUnicode = false;

	
	/**
	 * Private interface to be implemented to parse XML
	 */
	private interface XmlNode{
		public abstract String getID();
		public abstract String getName();
	}

	/**
	 * Private inner class for a field of an object
	 */
	private class FieldNode extends MetaDataTransferBase implements XmlNode{
		
		private ObjectsNode parent;
		
		private String fldID;
		private String fldSql;
		private String fldDisplay;
		private String fldDisplayLabel;
		private boolean fldStd;
		private String fldFob;
		private String fldRef;
		private String fldRefCol;
		private String fldType;
		private Integer fldSize;
		private boolean fldMultival;
		private boolean fldOwner;
		private boolean fldCriteria;
		private boolean fldAlterTable;
		/**
		 * Integer.MIN_VALUE means "no delete policy given"; getDataStructure turns it into a null
		 * FldDelPolicy.
		 */
		private Integer fldDelPolicy = Integer.MIN_VALUE;
		private Integer fldNum;
		private boolean fldModificationLogged;
		private String fldIndexPolicy;
		private String fldDisplayPolicy;
		private String fldObjID;
		private String objRadical;
		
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
				String tabRadical = (String)tableRadMap.get(fldRef);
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
					case 4:
						str.append(isUnicode?"NTEXT":"TEXT");
						break;
					case 3:
						str.append(isUnicode?"NCLOB":"CLOB");
						break;
					case 2:
						str.append("TEXT");
						break;
					case 7:
						str.append("TEXT");
						break;
					case 1:
						str.append("LONG VARCHAR");
						break;
					case 5:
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
					if (pDbType == 2) {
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
				if (pDbType == 6) {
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
					String delimiter = getEndOfLine(pDbType) + (isUnicode && pDbType == 3?"/\n":""); 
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
		
	}
	
}
