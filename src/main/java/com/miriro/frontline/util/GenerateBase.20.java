package com.miriro.frontline.util;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.Utils;
import com.miriro.frontline.transfer.MiriroBaseMetaData;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Vector;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class GenerateBase {
	
	/**
	 * Prepared statements shared by all nodes of this generator.
	 */
	private Hashtable					hashStatement;
	
	private boolean isUnicode =false;
	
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
			if (isUnicode && pDbType == 3)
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
			if (isUnicode && pDbType == 3)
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
			NodeList nodes = pNode.getElementsByTagName("menuelement");
			if (nodes != null) {
				int n = 0;
				for (int i=0; i<nodes.getLength(); i++) {
					Node node = nodes.item(n);
					n++;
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
			if (isUnicode && pDbType == 3)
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

}
