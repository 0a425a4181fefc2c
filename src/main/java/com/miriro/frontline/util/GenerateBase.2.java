package com.miriro.frontline.util;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Vector;

public class GenerateBase
{
	// prepared statements cached by query text
	private Hashtable hashStatement = null;

	private boolean isUnicode = false;

	private interface XmlNode
	{
		public String getID();

		public String getName();
	}

	/**
	 * this class contains the definition of an object.
	 */
	private class ObjectsNode extends MetaDataTransferBase implements XmlNode
	{
		private String objID = null;
		private String objSql = null;
		private String objDisplay = null;
		private String objDisplayLabel = null;
		private String objRadical = null;
		private boolean objStd = false;
		private String objModule = null;
		private String objDescription = null;
		private Vector objConnexObjs = null;

		// SELECT fields
		private String objSelectFields = null;
		private String objSelectDisplay = null;
		private String objSelectListCode = null;
		private String objToString = null;
		/**
		 * Default rights per action, ordered read, edit, create, delete. executeObj binds every
		 * entry, so the length must stay four.
		 */
		private int[] objDefault =
		{
			1, 1, 1, 1
		};
		/**
		 * Owner rights, in the same order and with the same length rule as objDefault.
		 */
		private int[] objOwner =
		{
			2, 2, 2, 2
		};
		private String objAjaxSearch = null;
		private String objAjaxOrder = null;
		private Integer objAjaxMinChar = null;

		private boolean objAlterTable = false;

		// roles, indexed by right
		private Vector<MultivalNode>[] objRoles = null;

		// hashtable for all displays
		private Hashtable hashDisplays = null;

		// vectors for all fields
		private Vector vectFields = null;
		private Vector vectSysFields = null;

		// hashtable for all fieldnodes of this object
		private Hashtable hashFields = null;

		private boolean objModificationLogged = false;

		private ArrayList<String> objRolesAL = new ArrayList<String>();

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
			if (pDbType == 6)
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
						if (pDbType == 3)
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
						if (pDbType == 3)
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
			if (isUnicode && pDbType == 3)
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
					pstmt.setInt(idx++, (int) objDefault[i]);					
				}
				for (int i = 0; i < objOwner.length; i++)
				{
					pstmt.setInt(idx++, (int) objOwner[i]);						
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

	}
}
