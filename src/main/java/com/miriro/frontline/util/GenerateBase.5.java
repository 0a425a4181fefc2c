package com.miriro.frontline.util;

import com.miriro.frontline.Utils;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.Date;
import java.util.Vector;

public class GenerateBase 
{
	private java.util.Hashtable hashStatement = null;
	private boolean isUnicode = false;

	private interface XmlNode
	{
		public String getID();
		public String getName();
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
			if (isUnicode && pDbType == 3)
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
}
