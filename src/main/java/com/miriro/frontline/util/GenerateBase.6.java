package com.miriro.frontline.util;

import com.miriro.frontline.Utils;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.ArrayList;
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
			if (isUnicode && pDbType == 3)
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
			if ( isUnicode && pDbType== 3)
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

}
