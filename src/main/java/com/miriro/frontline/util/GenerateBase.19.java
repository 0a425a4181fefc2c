package com.miriro.frontline.util;

import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.Utils;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Types;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Vector;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class GenerateBase {
	private Hashtable hashStatement	= null;
	private boolean isUnicode =	false ;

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
			if(isUnicode && pDbType == 3)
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
			if(isUnicode && pDbType == 3)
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

}
