package com.miriro.frontline.util;

import com.miriro.frontline.Utils;
import com.miriro.frontline.transfer.MiriroBaseMetaData;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Builds DBMS-specific SQL text (foreign keys, delete triggers, column types) from nodes held in
 * the lookup tables below. Every lookup table starts out null and must be filled before any getter
 * uses it.
 */
public class GenerateBase {

	/**
	 * Next value handed out by getID, so the first identifier is "0000000001".
	 */
	private long                lastID           = 1;
	private Hashtable           hashObjNodes     = null;
	private Hashtable           hashTabNodesByName    = null;
	private Hashtable           hashTabNodesByRadical    = null;
	private Hashtable           hashLstNodes     = null;
	private Hashtable           hashTaskNodes     = null;

	/**
	 * When set, Oracle and SQL Server get N-prefixed character types, and Oracle cascade deletes
	 * are emitted as triggers instead of ON DELETE CASCADE.
	 */
	private boolean             isUnicode        = false;

	/**
	 * For ordinary fields the foreign-key builders cast this node to ObjectsNode, so it must be
	 * one. Only MvaColID and MvaText avoid the cast.
	 */
	private interface XmlNode {
		public String getID();
		public String getName();
	}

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
		    pDelPolicy == 0)
			return strResult;

		if ((on = getObject(pFobSql)) != null &&
		    (strFobRadical = on.getRadical()) != null) {
			String  strDbType = null;

			switch (pDbType) {
				case 1 : strDbType = "Sybase ASA";    break;
				case 2 : strDbType = "Sybase ASE";    break;
				case 3 : strDbType = "Oracle";        break;
				case 4 : strDbType = "MS SQL Server"; break;
				case 5 : strDbType = "IBM DB2";       break;
				case 6 : strDbType = "MySQL";         break;
				case 7 : strDbType = "PostgreSQL";    break;
			}

			if (Utils.isSupportedDbmsIntegrity(strDbType, pDelPolicy)) {
				// Sybase ASE
				if (pDbType == 2) {
					// On Sybase ASE, creator and modifier fields and references to RefValues get
					// no constraint at all.
					if (pFldSql.endsWith("CreID") || pFldSql.endsWith("ModID"))
						return null;
					if ("RefValues".equalsIgnoreCase(pFobSql))
						return null;
				}
				// MS SQL Server, "set null" policy: emulated with a delete trigger
				if (pDbType == 4 &&
				    pDelPolicy == 3) {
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
				else if (isUnicode && pDbType == 3 &&
				    pDelPolicy == 2) {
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
							case 2:
								strResult += " ON DELETE CASCADE";     break;
							case 3:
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

		if (on == null || pObjNode == null || pFldSql == null || pDelPolicy == 0)
			return strResult;

		{
			String  strDbType = null;

			switch (pDbType) {
				case 1 : strDbType = "Sybase ASA";    break;
				case 2 : strDbType = "Sybase ASE";    break;
				case 3 : strDbType = "Oracle";        break;
				case 4 : strDbType = "MS SQL Server"; break;
				case 5 : strDbType = "IBM DB2";       break;
				case 6 : strDbType = "MySQL";         break;
				case 7 : strDbType = "PostgreSQL";    break;
			}

			if (Utils.isSupportedDbmsIntegrity(strDbType, pDelPolicy)) {
				// Sybase ASE
				if (pDbType == 2) {
					if (pFldSql.endsWith("CreID") || pFldSql.endsWith("ModID"))
						return null;
					if ("RefValues".equalsIgnoreCase(pFobSql))
						return null;
				}
				// MS SQL Server, "set null" policy: drop the delete trigger
				if (pDbType == 4 &&
				    pDelPolicy == 3) {
					String      strObjSql = null;

					if ("MvaColID".equalsIgnoreCase(pFldSql) || "MvaText".equalsIgnoreCase(pFldSql))
						strObjSql = "Mva" + pObjNode.getName();
					else
						strObjSql = pObjNode.getName();

					strResult = "DROP TRIGGER del_" +
								strObjSql + "_" + pFobSql + "_" + pFldSql;
				}
				// Unicode Oracle, "cascade" policy: drop the delete trigger
				else if (isUnicode && pDbType == 3 &&
				    pDelPolicy == 2) {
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
						case 1 : // Sybase ASA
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
				case 2  : return (isUnicode ? "CHAR(16)" : "CHAR(16)");
				case 3  : return (isUnicode ? "NCHAR(16)" : "CHAR(16)");
				case 4  : return (isUnicode ? "NCHAR(16)" : "CHAR(16)");
				default : return "CHAR(16)";
			}
		}
		else if ("STRING".equalsIgnoreCase(pType)) {
			if (pSize != null) {
				switch (pDbType) {
					case 2  :
						return (isUnicode ? "VARCHAR(" + pSize + ")" : "VARCHAR(" + pSize + ")");
					case 3  :
						return (isUnicode ? "NVARCHAR2(" + pSize + ")" : "VARCHAR(" + pSize + ")");
					case 4  :
						return (isUnicode ? "NVARCHAR(" + pSize + ")" : "VARCHAR(" + pSize + ")");
					default :
						return "VARCHAR(" + pSize + ")";
				}
			}
			else {
				// Without a size, Oracle and DB2 cap text at 4000 and non-Unicode SQL Server at
				// 8000. The other DBMSs use their large-text type.
				switch (pDbType) {
					case 1 : return "LONG VARCHAR";
					case 2 : return "TEXT";
					case 3 : return (isUnicode ? "NVARCHAR2(4000)" : "VARCHAR(4000)");
					case 4 : return (isUnicode ? "NVARCHAR(4000)" : "VARCHAR(8000)");
					case 5 : return "VARCHAR(4000)";
					case 6 : return "MEDIUMTEXT";
					case 7 : return "TEXT";
				}
			}
		}
		else if ("BYTE[]".equalsIgnoreCase(pType)) {
			switch (pDbType) {
				case 1 : return "LONG BINARY";
				case 2 : return "IMAGE";
				case 3 : return "BLOB";
				case 4 : return "IMAGE";
				case 5 : return "BLOB(15M)";
				case 6 : return "MEDIUMBLOB";
				case 7 : return "BYTEA";
			}
		}
		else if ("INT".equalsIgnoreCase(pType) || "INTEGER".equalsIgnoreCase(pType))
			return "INTEGER";
		else if ("TIMESTAMP".equalsIgnoreCase(pType) || "DATE".equalsIgnoreCase(pType) || "TIME".equalsIgnoreCase(pType)) {
			switch (pDbType) {
				case 1 : return "DATETIME";
				case 2 : return "DATETIME";
				case 3 : return "DATE";
				case 4 : return "DATETIME";
				case 5 : return "TIMESTAMP";
				case 6 : return "DATETIME";
				case 7 : return "TIMESTAMP";
			}
		}
		else if ("BYTE".equalsIgnoreCase(pType))
			switch (pDbType) {
				case 1 : return "TINYINT";
				case 2 : return "TINYINT";
				case 3 : return "SMALLINT";
				case 4 : return "TINYINT";
				case 5 : return "SMALLINT";
				case 6 : return "TINYINT";
				case 7 : return "SMALLINT";
			}
		else if ("DOUBLE".equalsIgnoreCase(pType) || "FLOAT".equalsIgnoreCase(pType))
			switch (pDbType) {
				case 7: return "NUMERIC";
				default: return "FLOAT";
			}
		else if ("LONG".equalsIgnoreCase(pType))
			switch (pDbType) {
				case 1 : return "BIGINT";
				case 2 : return "BIGINT";
				case 3 : return "NUMBER(38, 0)";
				case 4 : return "BIGINT";
				case 5 : return "DECIMAL";
				case 6 : return "BIGINT";
				case 7 : return "BIGINT";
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

}
