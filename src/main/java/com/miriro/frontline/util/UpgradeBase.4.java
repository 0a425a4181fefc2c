package com.miriro.frontline.util;

import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.Utils;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Automate Frontline's database upgrades.
 */
public class UpgradeBase {

	private Vector vectCriticalObjects = null;
	private int dbType = 1;
	private boolean isUnicode = false;

	/**
	 * Node base interface
	 */
	interface BasicNode {

	    /**
	     * Get the object's ID; if it's null, retrieve it in the DB; if not found, generate a new ID
	     *
	     * @param cx Connection
	     *
	     */
	    String getID(Connection cx);

	}

	/**
	 * Table or Object XML node constructs
	 */
	private class ObjectsNode
			implements BasicNode {

		private String objID = null;
		private String objModule = null;
		private String objSql = null;
		private String objRadical = null;
		private String objDisplay = null;
		private String objDisplayLabel = null;
		private boolean objStandard = false;
		private String objDescription = null;
		private Vector objConnexObjs = null; // Vector of MultivalNode
		private boolean objModificationLogged = false;
		private String objDispRead = null;
		private String objDispEdit = null;
		private String objDispCreate = null;
		private String objWhatNextDelete = null;
		private String objWhatNextEdit = null;
		private String objWhatNextCreate = null;
		private String objSelectFields = null;
		private String objSelectDisplay = null;
		private String objSelectListCode = null;
		private String objToString = null;
		/**
		 * Integer.MIN_VALUE marks a right that the XML did not give.
		 */
		private int objDefaultRead = Integer.MIN_VALUE;
		private int objDefaultEdit = Integer.MIN_VALUE;
		private int objDefaultCreate = Integer.MIN_VALUE;
		private int objDefaultDelete = Integer.MIN_VALUE;
		private int objOwnerRead = Integer.MIN_VALUE;
		private int objOwnerEdit = Integer.MIN_VALUE;
		private int objOwnerCreate = Integer.MIN_VALUE;
		private int objOwnerDelete = Integer.MIN_VALUE;
		private Vector objRoles = null; // Vector of MultivalNode
		private Vector objRolesRead = null; // Vector of MultivalNode
		private Vector objRolesEdit = null; // Vector of MultivalNode
		private Vector objRolesCreate = null; // Vector of MultivalNode
		private Vector objRolesDelete = null; // Vector of MultivalNode


		private Hashtable hashFieldBySql = null;

		/**
		 * Once set, check() returns true without querying the database.
		 */
		private boolean checked = false;


		// METHOD
		// ------

		/**
		 * Load the object's properties from its XML node
		 *
		 * @param pNode object XML node
		 */
		public void load(Element pNode) {
			NodeList nodes = null;
			NamedNodeMap attList = null;
			Node parent = pNode.getParentNode();
			// The module name comes from the parent element's name attribute and stays null
			// without one.
			if (parent != null && (attList = parent.getAttributes()) != null) {
				this.objModule = attList.getNamedItem("name") == null ? null : attList.getNamedItem("name").getNodeValue();
			}
			attList = pNode.getAttributes();
			this.objSql = attList.getNamedItem("name") == null ? null : attList.getNamedItem("name").getNodeValue();
			this.objDisplay = attList.getNamedItem("display") == null ? null : attList.getNamedItem("display").getNodeValue();
			this.objDisplayLabel = attList.getNamedItem("label") == null ? null : attList.getNamedItem("label").getNodeValue();
			this.objRadical = attList.getNamedItem("radical") == null ? null : attList.getNamedItem("radical").getNodeValue();
			// Only "yes" or "true", in any case, give true; a missing or other value gives false.
			this.objStandard = attList.getNamedItem("standard") == null ? false
					: "yes".equalsIgnoreCase(attList.getNamedItem("standard").getNodeValue())
					|| "true".equalsIgnoreCase(attList.getNamedItem("standard").getNodeValue());
			this.objModificationLogged = attList.getNamedItem("history") == null ? false
					: "yes".equalsIgnoreCase(attList.getNamedItem("history").getNodeValue())
					|| "true".equalsIgnoreCase(attList.getNamedItem("history").getNodeValue());

			// display URLs
			nodes = pNode.getElementsByTagName("display");
			if (nodes != null) {
				for (int i=0; i<nodes.getLength(); i++) {
					NamedNodeMap dispNode = nodes.item(i).getAttributes();
					String strName = dispNode.getNamedItem("name") == null ? null : dispNode.getNamedItem("name").getNodeValue();
					String strUrl = dispNode.getNamedItem("url") == null ? null : dispNode.getNamedItem("url").getNodeValue();
					// Both name and url are required. Unknown names are ignored, and a later entry
					// with the same name overrides an earlier one.
					if (strName != null && strUrl != null) {
						if ("DispRead".equalsIgnoreCase(strName))
							this.objDispRead = strUrl;
						else if ("DispEdit".equalsIgnoreCase(strName))
							this.objDispEdit = strUrl;
						else if ("DispCreate".equalsIgnoreCase(strName))
							this.objDispCreate = strUrl;
						else if ("WhatNextDelete".equalsIgnoreCase(strName))
							this.objWhatNextDelete = strUrl;
						else if ("WhatNextEdit".equalsIgnoreCase(strName))
							this.objWhatNextEdit = strUrl;
						else if ("WhatNextCreate".equalsIgnoreCase(strName))
							this.objWhatNextCreate = strUrl;
					}
				}
			}

			nodes = null;
			nodes = pNode.getElementsByTagName("selectfields");
			// Only the first element is used; if it has no value attribute, this throws
			// NullPointerException.
			if (nodes != null && nodes.getLength() > 0)
				this.objSelectFields = nodes.item(0).getAttributes().getNamedItem("value").getNodeValue();

			nodes = null;
			nodes = pNode.getElementsByTagName("selectdisplay");
			if (nodes != null && nodes.getLength() > 0)
				this.objSelectDisplay = nodes.item(0).getAttributes().getNamedItem("value").getNodeValue();

			nodes = null;
			nodes = pNode.getElementsByTagName("selectlistcode");
			if (nodes != null && nodes.getLength() > 0)
				this.objSelectListCode = nodes.item(0).getAttributes().getNamedItem("value").getNodeValue();

			nodes = null;
			nodes = pNode.getElementsByTagName("tostring");
			if (nodes != null && nodes.getLength() > 0)
				this.objToString = nodes.item(0).getAttributes().getNamedItem("value").getNodeValue();

			// rights: "read,edit,create,delete"
			nodes = null;
			nodes = pNode.getElementsByTagName("right");
			if (nodes != null) {
				for (int i=0; i<nodes.getLength(); i++) {
					NamedNodeMap rightNode = nodes.item(i).getAttributes();
					String strType = rightNode.getNamedItem("type") == null ? null : rightNode.getNamedItem("type").getNodeValue();
					String strValue = rightNode.getNamedItem("value") == null ? null : rightNode.getNamedItem("value").getNodeValue();
					if (strType != null && strValue != null) {
						Vector vectRights = Utils.explodeList(strValue, ",");
						// Exactly four comma-separated values are needed, in the order read, edit,
						// create, delete, e.g. "1,1,0,0"; any other count is ignored.
						if (vectRights.size() == 4) {
							try {
								// A bad number stops parsing part way, so the rights assigned
								// before it keep their new values.
								if ("default".equalsIgnoreCase(strType)) {
									this.objDefaultRead = Integer.parseInt((String)vectRights.elementAt(0));
									this.objDefaultEdit = Integer.parseInt((String)vectRights.elementAt(1));
									this.objDefaultCreate = Integer.parseInt((String)vectRights.elementAt(2));
									this.objDefaultDelete = Integer.parseInt((String)vectRights.elementAt(3));
								}
								else if ("owner".equalsIgnoreCase(strType)) {
									this.objOwnerRead = Integer.parseInt((String)vectRights.elementAt(0));
									this.objOwnerEdit = Integer.parseInt((String)vectRights.elementAt(1));
									this.objOwnerCreate = Integer.parseInt((String)vectRights.elementAt(2));
									this.objOwnerDelete = Integer.parseInt((String)vectRights.elementAt(3));
								}
								else if (strType.toUpperCase().startsWith("ROLE:")) {
									// idx is shared by the five role vectors, so entry n of each
									// one belongs to the same role.
									int idx = this.objRoles.size();
									this.objRoles.addElement(new MultivalNode("MvaObjRoles", this,
											UpgradeBase.this.getRefValuesNode("Rol", strType.toUpperCase().substring("ROLE:".length())), idx));
									this.objRolesRead.addElement(new MultivalNode("MvaObjRolesRead", this,
											new Integer((String)vectRights.elementAt(0)), idx));
									this.objRolesEdit.addElement(new MultivalNode("MvaObjRolesEdit", this,
											new Integer((String)vectRights.elementAt(1)), idx));
									this.objRolesCreate.addElement(new MultivalNode("MvaObjRolesCreate", this,
											new Integer((String)vectRights.elementAt(2)), idx));
									this.objRolesDelete.addElement(new MultivalNode("MvaObjRolesDelete", this,
											new Integer((String)vectRights.elementAt(3)), idx));
								}
							} catch (Exception ex) {} // malformed rights are ignored
						}
					}
				}
			}

			// related tables
			nodes = null;
			nodes = pNode.getElementsByTagName("related_table");
			this.objConnexObjs = new Vector();
			if (nodes != null) {
				// Each related table is resolved from the element's text, and its position i is
				// kept.
				for (int i=0; i<nodes.getLength(); i++) {
					this.objConnexObjs.addElement(new MultivalNode("MvaObjConnexObjs", this,
							UpgradeBase.this.getObjectsNode(UpgradeBase.getNodeContent(nodes.item(i))), i));
				}
			}

			nodes = null;
			nodes = pNode.getElementsByTagName("description");
			if (nodes != null && nodes.getLength() > 0)
				this.objDescription = UpgradeBase.getNodeContent(nodes.item(0));

			// fields, indexed by SQL name
			nodes = null;
			this.hashFieldBySql = new Hashtable();
			// getElementsByTagName searches all descendants, so "field" elements nested at any
			// depth are collected too.
			nodes = pNode.getElementsByTagName("field");
			if (nodes != null) {
				for (int i=0; i<nodes.getLength(); i++) {
					FieldNode node = new FieldNode((Element)nodes.item(i), this, i);
					// Fields without a name are dropped; with a duplicate SQL name, the last one
					// wins.
					if (node.fldSql != null)
						this.hashFieldBySql.put(node.fldSql, node);
				}
			}
		}

		/**
		 * Returns the object's ID; if it's null, retrieve it in the DB or generate a new ID
		 * @return obj ID
		 */
		@Override
		public String getID(Connection cx) {
			if (this.objID == null) {
					// The lookup runs at most once while objID stays set. A factory ID is held
					// only in memory here.
					this.objID = this.exists(cx);
					if (this.objID == null)
						this.objID = UpgradeBase.this.getIDFactory().getID();
			}
			return this.objID;
		}


		/**
		 * Check if the table doesn't exist already; otherwise create it
		 *
		 * @param cx DB connection
		 * @return false if structure has changed, true if not
		 */
		public boolean check(Connection cx) throws FrontlineException {
			if (this.checked)
				return true;

			boolean bResult = true;
			if (this.exists(cx) == null) { // new table
				System.out.println("object '" + this.objSql + "' is new");
					UpgradeBase.this.writeToLog(new String [] {
							"WARNING_CREATE",
							"Y",
							"Objects",
							this.objSql + "," + this.objRadical,
							"creating new object"});
					this.create(cx);
					// The object is marked checked before the Objects and Field descriptors are
					// checked, so if either check reaches this object again it returns true at
					// once instead of creating the table a second time.
					this.checked = true;

					// check objects fields conditions
					UpgradeBase.this.getObjectsNode("Objects").check(cx);
					UpgradeBase.this.getObjectsNode("Field").check(cx);

					// The row describing this object is inserted only after the Objects and Field
					// descriptors have been checked.
					this.insert(cx);
			}
			else { // table already exists

				this.objID = this.getID(cx); // hydrate obj ID

				Vector vectOldField = new Vector();
				Vector vectNewField = new Vector();
				Enumeration keys = this.hashFieldBySql.keys();
				while (keys.hasMoreElements()) {
					String strKey = (String)keys.nextElement();
					FieldNode fldNode = (FieldNode)this.hashFieldBySql.get(strKey);
					if (fldNode != null) {

						try {
							String strID = fldNode.exists(cx);
							if (strID == null) { // new field
									vectNewField.addElement(fldNode);
									UpgradeBase.this.writeToLog(new String [] {
											"WARNING_CREATE",
											"Y",
											"Field",
											fldNode.fldObjID.objSql + ", " + fldNode.fldSql,
											"creating new field"});
								try {
									fldNode.create(cx);
								} catch (Exception ex) {
									System.err.println("Error creating field: " + ex.toString());
									throw new FrontlineException("Unable to create field '" + fldNode.fldSql + "'");
								}
								bResult = false;
							}
							else {
								// Fields with isNew set are neither structure-checked here nor
								// re-checked below.
								if (!fldNode.isNew) {
									vectOldField.addElement(fldNode);
									if (!fldNode.checkStructure(cx)) {
										bResult = false;
										// A structure difference aborts the whole check only for
										// objects listed in vectCriticalObjects; for others it
										// only makes the result false.
										if (UpgradeBase.this.vectCriticalObjects.contains(this.objSql)) {
											throw new FrontlineException("Critical object '" + this.objSql + "' has different structure");
										}
									}
								}
							}
						}
						catch (FrontlineException ex) {
							System.err.println("Object.check() - Throwing frontline exception: " + ex.toString());
							throw ex;
						}
						catch (Exception ex) {
							System.err.println("[ObjectsNode.check()] unexpected error on '" + strKey + "'");
							ex.printStackTrace();
						}
					}
				} // end while

				this.checked = true; // set before the nested checks so that a recursive check on this object returns at once

				// check objects fields conditions
				UpgradeBase.this.getObjectsNode("Field").check(cx);

				for (int i=0; i<vectNewField.size(); i++) {
					FieldNode fldNode = (FieldNode)vectNewField.elementAt(i);
					fldNode.insert(cx);
				}

				for (int i=0; i<vectOldField.size(); i++) {
					FieldNode fldNode = (FieldNode)vectOldField.elementAt(i);
					if (fldNode != null && !fldNode.isNew) { // no need to check new fields again
						try {
							bResult = !fldNode.check(cx) && bResult;
						}
						catch (FrontlineException ex) {
							throw ex;
						}
						catch (Exception ex) {
							System.err.println("[ObjectsNode.check()] unexpected error on '" + fldNode.fldSql + "'");
						}
					}
				}

				// check objects conditions
				UpgradeBase.this.getObjectsNode("Objects").check(cx);

				this.checkUpdatableProperties(cx); // check properties that have changed
				this.update(cx); // update object properties with new values
			}
			return bResult;
		}


		/**
		 * Check if the object already exists in the 'Objects' table
		 * @param cx DB connection
		 * @return null if the object does not exist; otherwise return its ID
		 */
		public String exists(Connection cx) {
			String strID = null;
			String strQuery;
			// For unicode dbType 3, the parameter is converted to the national character set
			// before it is compared with ObjSql.
			if (UpgradeBase.this.isUnicode && UpgradeBase.this.dbType == 3)
				strQuery = "SELECT ObjID FROM Objects WHERE ObjSql = TRANSLATE(? USING NCHAR_CS)";
			else
				strQuery = "SELECT ObjID FROM Objects WHERE ObjSql = ?";
			PreparedStatement pstmt = null;
			try {
				pstmt = getPreparedStatement(cx,strQuery);
				pstmt.setString(1,this.objSql);
				ResultSet rs = pstmt.executeQuery();
				// Only the first matching row is read.
				if (rs.next())
					strID = rs.getString(1);
				rs.close();
			} catch (FrontlineException ex) {
				System.err.println("[ObjectsNode.exists()] unable to load prepared statement (" + strQuery + ")");
			} catch (SQLException ex) {
				System.err.println("[ObjectsNode.exists()] SQLException on (" + strQuery + ") :");
				System.err.println("    " + ex.getMessage());
				while ((ex = ex.getNextException()) != null) {
					System.err.println("    " + ex.getMessage());
				}
			}
			// A query failure also returns null, which callers read the same as "not found".
			return strID;
		}


		/**
		 * Equality comparison; always returns false
		 *
		 * @param pObj ObjectNode to compare
		 */
		@Override
		public boolean equals(Object pObj) {
			// Never true, not even for the same instance, so Vector.contains and indexOf never
			// find an ObjectsNode.
			boolean bResult = false;
			return bResult;
		}


		/**
		 * Create a new table in DB; FrontLine can't work with the table during the upgrade.
		 *
		 * @param cx DB connection
		 */
		public void create(Connection cx)
			throws FrontlineException {
			StringBuffer str = new StringBuffer();
			Statement stmt = null;
			try {
				Vector vectSysFields = new Vector(Arrays.asList(new String[] {
						this.objRadical + "ID",
						this.objRadical + "CreID",
						this.objRadical + "ModID",
						this.objRadical + "CrDt",
						this.objRadical + "Upd" ,
						this.objRadical + "Mbm",
						this.objRadical + "Mbs"
						}));
				Vector vectMvaFields = new Vector(); // multivalue fields are created after the table
				str.append("CREATE TABLE " + this.objSql + " (\n");
				// The radical+"ID" field is always the first column and NOT NULL; if
				// hashFieldBySql has no such field, this throws NullPointerException, which the
				// SQLException handler below does not catch.
				str.append("\t" + ((FieldNode)this.hashFieldBySql.get(vectSysFields.elementAt(0))).getSQLCreate(UpgradeBase.this.dbType) + " NOT NULL,\n");
				Enumeration fields = this.hashFieldBySql.elements();
				while (fields.hasMoreElements()) {
					FieldNode fld = (FieldNode)fields.nextElement();
					String strFld = null;
					// System fields are skipped here because they are written at fixed positions.
					// Multivalue fields get no column here and are created once the table exists.
					if (!vectSysFields.contains(fld.fldSql)) {
						if (fld.fldMultival) {
							vectMvaFields.addElement(fld);
						}
						else if ((strFld = fld.getSQLCreate(UpgradeBase.this.dbType)) != null) {
							str.append("\t");
							str.append(strFld);
							// Only dbType 2 gets an explicit NULL; other types leave nullability
							// unstated.
							if (UpgradeBase.this.dbType == 2) {
								str.append(" NULL");
							}
							str.append(",\n");
						}
					}
				}
				// Index 0 (ID) was already written above. Indexes 1 to 4 get NOT NULL and Mbm and
				// Mbs stay nullable; for radical "Per", PerCreID through PerUpd are NOT NULL and
				// PerMbm and PerMbs are not.
				for (int i=1; i<vectSysFields.size(); i++) {
					String strFld = ((FieldNode)this.hashFieldBySql.get(vectSysFields.elementAt(i))).getSQLCreate(UpgradeBase.this.dbType);
					if (strFld != null) {
						str.append("\t");
						str.append(strFld);
						if (i<5)
							str.append(" NOT NULL");
						else if (UpgradeBase.this.dbType == 2) {
							str.append(" NULL");
						}
						str.append(",\n");
					}
				}
				str.append("\tPRIMARY KEY (" + this.objRadical + "ID)\n");
				str.append(")");

				stmt = cx.createStatement();
				stmt.executeUpdate(str.toString());
				// The table is committed before any multivalue field is created.
				cx.commit();

				for (int i=0; i< vectMvaFields.size(); i++) {
					FieldNode fld = (FieldNode)vectMvaFields.elementAt(i);
					fld.create(cx);
				}

			} catch (SQLException ex) {
				// The message collects every chained SQLException and the full CREATE text; the
				// error is printed, not thrown.
				String strMessage = ex.getMessage();
				while ((ex = ex.getNextException()) != null) {
					strMessage += "\n    " + ex.getMessage();
				}
				strMessage += "\n    query =\n" + str.toString();
				System.err.println("[ObjectNode.create()] " + strMessage);
			} finally {
				// stmt is still null if the failure came before createStatement; the resulting
				// exception is ignored.
				try{stmt.close();}catch(Exception ex){};
			}
		}



	}
}
