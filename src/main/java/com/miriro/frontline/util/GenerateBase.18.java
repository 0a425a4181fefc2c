package com.miriro.frontline.util;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.transfer.MiriroBaseMetaData;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Vector;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.NodeList;

public class GenerateBase
	{
	private Hashtable hashStatement = null;

	private boolean isUnicode = false;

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
			if (isUnicode && pDbType == 3)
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
			if (isUnicode && pDbType == 3)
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
}
