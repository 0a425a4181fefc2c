package com.miriro.frontline.util;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;

public class GenerateBase {

	private Hashtable hashStatement = null;

	private boolean isUnicode = false;

	/**
	 *
	 * Department objects are used to create and exploit Department entries
	 *
	 */
	private class DepartmentNode {

		private String dptID = null;

		private String dptCode = null;

		private String dptTitle = null;

		private String dptType = null;

		private String dptEnt = null;

		private String dptNotes = null;

		private float dptObjCA = Float.MIN_VALUE;

		private float dptCAPrev = Float.MIN_VALUE;

		private float dptBudgMktObj = Float.MIN_VALUE;

		private float dptBudgMktPrev = Float.MIN_VALUE;

		private float dptPrtGrpe = Float.MIN_VALUE;

		private boolean dptPrtGrpeType = false;

		private float dptPrtGrpePrev = Float.MIN_VALUE;

		private boolean dptPrtGrpePrevType = false;

		/**
		 *
		 * Creator
		 *
		 */
		public DepartmentNode(Element pNode) {
			NamedNodeMap attList = pNode.getAttributes();
			this.dptCode = (attList.getNamedItem("code") == null ? null : attList.getNamedItem("code").getNodeValue());
			this.dptTitle = (attList.getNamedItem("title") == null ? null : attList.getNamedItem("title").getNodeValue());
			this.dptType = (attList.getNamedItem("type") == null ? null : attList.getNamedItem("type").getNodeValue());
			this.dptEnt = (attList.getNamedItem("entity") == null ? null : attList.getNamedItem("entity").getNodeValue());
			this.dptObjCA = (attList.getNamedItem("objca") == null ? Float.MIN_VALUE : Float.parseFloat(attList.getNamedItem("objca").getNodeValue()));
			this.dptCAPrev = (attList.getNamedItem("caprev") == null ? Float.MIN_VALUE : Float.parseFloat(attList.getNamedItem("caprev").getNodeValue()));
			this.dptBudgMktObj = (attList.getNamedItem("budgmktobj") == null ? Float.MIN_VALUE : Float.parseFloat(attList.getNamedItem("budgmktobj").getNodeValue()));
			this.dptBudgMktPrev = (attList.getNamedItem("budgmktprev") == null ? Float.MIN_VALUE : Float.parseFloat(attList.getNamedItem("budgmktprev").getNodeValue()));
			this.dptPrtGrpe = (attList.getNamedItem("prtgrpe") == null ? Float.MIN_VALUE : Float.parseFloat(attList.getNamedItem("prtgrpe").getNodeValue()));
			this.dptPrtGrpePrev = (attList.getNamedItem("prtgrpeprev") == null ? Float.MIN_VALUE : Float.parseFloat(attList.getNamedItem("prtgrpeprev").getNodeValue()));
			this.dptPrtGrpeType = (attList.getNamedItem("prtgrpetype") == null ? false : ("yes".equals(attList.getNamedItem("prtgrpetype").getNodeValue()) || "true".equals(attList.getNamedItem("prtgrpetype").getNodeValue())));
			this.dptPrtGrpePrevType = (attList.getNamedItem("prtgrpeprevtype") == null ? false : ("yes".equals(attList.getNamedItem("prtgrpeprevtype").getNodeValue()) || "true".equals(attList.getNamedItem("prtgrpeprevtype").getNodeValue())));
			this.dptNotes = getNodeContent(pNode.getElementsByTagName("notes").item(0));
			this.dptID = GenerateBase.this.getID();
		}

		/**
		 *
		 * Getter on the Department identifier
		 *
		 */
		public String getID() {
			return (this.dptID);
		}

		/**
		 *
		 * Method used to get the SQL statement to insert Department object into database
		 *
		 * @param   pDbNumber    String, database number prefixed to IDs
		 *
		 */
		public Vector getData(int pDbType, String pDbNumber, String pDateFormat) {
			Vector vectResult = new Vector();
			StringBuffer str = new StringBuffer();
			str.append("INSERT INTO Department (DptID, DptCode, DptTitle, DptType, DptEnt, DptCreID, DptModID, DptCrDt, DptUpd) VALUES (");
			str.append(formatToSQL(pDbType, pDbNumber+dptID, isUnicode)+", ");
			str.append(formatToSQL(pDbType, dptCode, isUnicode)+", ");
			str.append(formatToSQL(pDbType, dptTitle, isUnicode)+", ");
			str.append(formatToSQL(pDbType, pDbNumber+getRefID("Tyd", "Val", dptType), isUnicode)+", ");
			str.append(formatToSQL(pDbType, pDbNumber+getRefID("Ety", "Val", dptEnt), isUnicode)+", ");
			str.append(formatToSQL(pDbType, pDbNumber+"0000000001", isUnicode)+", ");
			str.append(formatToSQL(pDbType, pDbNumber+"0000000001", isUnicode)+", ");
			str.append(formatToSQL(pDbType, new Date(), pDateFormat, isUnicode)+", ");
			str.append(formatToSQL(pDbType, new Date(), pDateFormat, isUnicode));
			str.append(")");
			vectResult.addElement(str.toString());
			str = null;
			return (vectResult);
		}

		/**
		 *
		 * Method used to execute insert of the Department object into database
		 *
		 * @param   cx           Connection, database connection context
		 * @param   pDbNumber    String, database number prefixed to IDs
		 *
		 */
		public void execute(Connection cx, int pDbType, String pDbNumber, String pDateFormat) {
			PreparedStatement pstmt = null;
			SQLException ex = null;
			String strQuery = null;
			// database type 3 takes Oracle's TRANSLATE ... USING NCHAR_CS for unicode text
			if (isUnicode&&pDbType==3) {
				strQuery = "INSERT INTO Department (DptID, DptCode, DptTitle, DptType, DptEnt, DptObjCA, DptCAPrev, DptBudgMktObj, DptBudgMktPrev, DptPrtGrpe, DptPrtGrpePrev, DptPrtGrpeType, DptPrtGrpePrevType, DptCreID, DptModID, DptCrDt, DptUpd, DptNotes) VALUES (TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), ?, ?, ?, ?, ?, ?, ?, ?, "+formatToSQL(pDbType, pDbNumber+"0000000001", isUnicode)+", "+formatToSQL(pDbType, pDbNumber+"0000000001", isUnicode)+", ?, ?, ?)";
			} else {
				strQuery = "INSERT INTO Department (DptID, DptCode, DptTitle, DptType, DptEnt, DptObjCA, DptCAPrev, DptBudgMktObj, DptBudgMktPrev, DptPrtGrpe, DptPrtGrpePrev, DptPrtGrpeType, DptPrtGrpePrevType, DptCreID, DptModID, DptCrDt, DptUpd, DptNotes) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, "+formatToSQL(pDbType, pDbNumber+"0000000001", isUnicode)+", "+formatToSQL(pDbType, pDbNumber+"0000000001", isUnicode)+", ?, ?, ?)";
			}
			pstmt = (PreparedStatement) ( (hashStatement.get(strQuery) == null) ? null : (PreparedStatement) hashStatement.get(strQuery));
			if (pstmt==null) {
				try {
					pstmt = cx.prepareStatement(strQuery);
					hashStatement.put(strQuery, pstmt);
				} catch (SQLException e) {
					ex = e;
					System.err.println("[SQLException on 'Department'] " + ex.getMessage());
					while ((ex = ex.getNextException()) !=null) {
						System.err.println("    - " + ex.getMessage());
					}
				}
			}
			String strLng = getRefID("Tyd", "Val", this.dptType);
			String strType = getRefID("Ety", "Val", this.dptEnt);
			try {
				pstmt.clearParameters();
				pstmt.setString(1, pDbNumber+this.dptID);
				pstmt.setString(2, this.dptCode);
				pstmt.setString(3, this.dptTitle);
				pstmt.setString(4, strLng==null?null:pDbNumber+strLng);
				pstmt.setString(5, strType==null?null:pDbNumber+strType);
				if (this.dptObjCA!=Float.MIN_VALUE) {
					pstmt.setFloat(6, this.dptObjCA);
				} else {
					pstmt.setNull(6, Types.FLOAT);
				}
				if (this.dptCAPrev!=Float.MIN_VALUE) {
					pstmt.setFloat(7, this.dptCAPrev);
				} else {
					pstmt.setNull(7, Types.FLOAT);
				}
				if (this.dptBudgMktObj!=Float.MIN_VALUE) {
					pstmt.setFloat(8, this.dptBudgMktObj);
				} else {
					pstmt.setNull(8, Types.FLOAT);
				}
				if (this.dptBudgMktPrev!=Float.MIN_VALUE) {
					pstmt.setFloat(9, this.dptBudgMktPrev);
				} else {
					pstmt.setNull(9, Types.FLOAT);
				}
				if (this.dptPrtGrpe!=Float.MIN_VALUE) {
					pstmt.setFloat(10, this.dptPrtGrpe);
				} else {
					pstmt.setNull(10, Types.FLOAT);
				}
				if (this.dptPrtGrpePrev!=Float.MIN_VALUE) {
					pstmt.setFloat(11, this.dptPrtGrpePrev);
				} else {
					pstmt.setNull(11, Types.FLOAT);
				}
				pstmt.setInt(12, (this.dptPrtGrpeType?1:0));
				pstmt.setInt(13, (this.dptPrtGrpePrevType?1:0));
				pstmt.setTimestamp(14, new Timestamp(System.currentTimeMillis()));
				pstmt.setTimestamp(15, new Timestamp(System.currentTimeMillis()));
				pstmt.setString(16, "".equals(this.dptNotes)?null:this.dptNotes);
				pstmt.executeUpdate();
			} catch (SQLException e) {
				ex = e;
				System.err.println("[SQLException on 'Department'] " + ex.getMessage());
				while ((ex = ex.getNextException()) !=null) {
					System.err.println("    - " + ex.getMessage());
				}
			}
		}

	}

	/**
	 *
	 * MultivalNode objects are used to create and exploit Multival entries
	 *
	 */
	private class MultivalNode {

		private final int MVA_TYPE_NONE = -1;

		private final int MVA_TYPE_TEXT = 0;

		private final int MVA_TYPE_INTEGER = 1;

		private final int MVA_TYPE_DATETIME = 2;

		private String name = null;

		private String mvaID = null;

		private String mvaColID = null;

		private String mvaText = null;

		private Date mvaDateTime = null;

		/**
		 *
		 * Used to write myself to a String
		 *
		 */
		public String toString() {
			return (this.mvaText);
		}

		private int mvaInteger = Integer.MIN_VALUE;

		private int mvaType = MVA_TYPE_NONE;

		/**
		 *
		 * Creator of a text entry
		 *
		 */
		public MultivalNode(String pName, String pMvaColID, String pMvaText) {
			this.mvaType = MVA_TYPE_TEXT;
			this.name = pName;
			this.mvaID = getID();
			this.mvaColID = pMvaColID;
			this.mvaText = pMvaText;
		}

		/**
		 *
		 * Creator of an integer entry
		 *
		 */
		public MultivalNode(String pName, String pMvaColID, int pMvaInteger) {
			this.mvaType = MVA_TYPE_INTEGER;
			this.name = pName;
			this.mvaID = getID();
			this.mvaColID = pMvaColID;
			this.mvaInteger = pMvaInteger;
		}

		/**
		 *
		 * Creator of a date time entry
		 *
		 */
		public MultivalNode(String pName, String pMvaColID, Date pMvaDateTime) {
			this.mvaType = MVA_TYPE_DATETIME;
			this.name = pName;
			this.mvaID = getID();
			this.mvaColID = pMvaColID;
			this.mvaDateTime = pMvaDateTime;
		}

		/**
		 * Getter
		 */
		public String getMvaText() {
			return this.mvaText;
		}

		/**
		 *
		 * Method used to get the SQL statement to insert Multival object into database
		 *
		 * @param   pDbNumber    String, database number prefixed to IDs
		 * @param   pIdx         int, position of the entry
		 *
		 */
		public Vector getData(int pDbType, String pDbNumber, String pDateFormat, int pIdx) {
			Vector vectResult = new Vector();
			StringBuffer str = new StringBuffer();
			switch (this.mvaType) {
				case MVA_TYPE_TEXT:
					str.append("INSERT INTO "+this.name+" (MvaID, MvaColID, MvaText, MvaPosition) VALUES (");
					str.append(formatToSQL(pDbType, pDbNumber+this.mvaID, isUnicode)+", ");
					str.append(formatToSQL(pDbType, pDbNumber+this.mvaColID, isUnicode)+", ");
					str.append(formatToSQL(pDbType, pDbNumber+this.mvaText, isUnicode)+", ");
					str.append(pIdx);
					str.append(")");
					break;
				case MVA_TYPE_INTEGER:
					str.append("INSERT INTO "+this.name+" (MvaID, MvaColID, MvaInteger, MvaPosition) VALUES (");
					str.append(formatToSQL(pDbType, pDbNumber+this.mvaID, isUnicode)+", ");
					str.append(formatToSQL(pDbType, pDbNumber+this.mvaColID, isUnicode)+", ");
					str.append((this.mvaInteger==Integer.MIN_VALUE?"NULL":Integer.toString(this.mvaInteger))+", ");
					str.append(pIdx);
					str.append(")");
					break;
				case MVA_TYPE_DATETIME:
					str.append("INSERT INTO "+this.name+" (MvaID, MvaColID, MvaDateTime, MvaPosition) VALUES (");
					str.append(formatToSQL(pDbType, pDbNumber+this.mvaID, isUnicode)+", ");
					str.append(formatToSQL(pDbType, pDbNumber+this.mvaColID, isUnicode)+", ");
					str.append(formatToSQL(pDbType, this.mvaDateTime, isUnicode)+", ");
					str.append(pIdx);
					str.append(")");
					System.out.println("Final date sql: " + str.toString());
					break;
			}
			vectResult.addElement(str.toString());
			str = null;
			return (vectResult);
		}

		/**
		 *
		 * Method used to execute insert of the Multival object into database
		 *
		 * @param   cx           Connection, database connection context
		 * @param   pDbNumber    String, database number prefixed to IDs
		 * @param   pIdx         int, position of the entry
		 *
		 */
		public void execute(Connection cx, int pDbType, String pDbNumber, String pDateFormat, int pIdx) {
			execute(cx, pDbType, pDbNumber, pDateFormat, pIdx, true);
		}

		/**
		 *
		 * Method used to execute insert of the Multival object into database
		 *
		 * @param   cx           Connection, database connection context
		 * @param   pDbNumber    String, database number prefixed to IDs
		 * @param   pIdx         int, position of the entry
		 *
		 */
		public void execute(Connection cx, int pDbType, String pDbNumber, String pDateFormat, int pIdx, boolean isID) {
			switch (this.mvaType) {
				case MVA_TYPE_TEXT:
					executeText(cx, pDbType, pDbNumber, pDateFormat, pIdx, isID);
					break;
				case MVA_TYPE_INTEGER:
					executeInteger(cx, pDbType, pDbNumber, pDateFormat, pIdx);
					break;
				case MVA_TYPE_DATETIME:
					executeDateTime(cx, pDbType, pDbNumber, pDateFormat, pIdx);
					break;
			}
		}

		/**
		 *
		 * Method used to execute insert of the Multival object in text format into database
		 *
		 * @param   cx           Connection, database connection context
		 * @param   pDbNumber    String, database number prefixed to IDs
		 * @param   pIdx         int, position of the entry
		 *
		 */
		public void executeText(Connection cx, int pDbType, String pDbNumber, String pDateFormat, int pIdx, boolean isID) {
			PreparedStatement pstmt = null;
			SQLException ex = null;
			String strQuery = null;
			if (isUnicode&&pDbType==3) {
				strQuery = "INSERT INTO "+this.name+" (MvaID, MvaColID, MvaText, MvaPosition) VALUES (TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), ?)";
			} else {
				strQuery = "INSERT INTO "+this.name+" (MvaID, MvaColID, MvaText, MvaPosition) VALUES (?, ?, ?, ?)";
			}
			pstmt = (PreparedStatement) ( (hashStatement.get(strQuery)==null)?null:(PreparedStatement) hashStatement.get(strQuery));
			if (pstmt==null) {
				try {
					pstmt = cx.prepareStatement(strQuery);
					hashStatement.put(strQuery, pstmt);
				} catch (SQLException e) {
					ex = e;
					System.err.println("executeText1() - Query: " + strQuery);
					System.err.println("[SQLException on '"+this.name+"'] " + ex.getMessage());
					while ((ex = ex.getNextException()) !=null) {
						System.err.println("    - " + ex.getMessage());
					}
				}
			}
			try {
				pstmt.clearParameters();
				pstmt.setString(1, pDbNumber+this.mvaID);
				pstmt.setString(2, pDbNumber+this.mvaColID);
				/*
				 * The text is prefixed with the database number when it holds an ID.
				 */
				if (isID) {
					pstmt.setString(3, pDbNumber + this.mvaText);
				} else {
					pstmt.setString(3, "" + mvaText);
				}
				pstmt.setInt(4, pIdx);
				pstmt.executeUpdate();
			} catch (SQLException e) {
				ex = e;
				System.err.println("executeText2() - Query: " + strQuery);
				System.err.println("[SQLException on '"+this.name+"'] " + ex.getMessage());
				while ((ex = ex.getNextException()) !=null) {
					System.err.println("    - " + ex.getMessage());
				}
			}
		}

		/**
		 *
		 * Method used to execute insert of the Multival object in date time format into database
		 *
		 * @param   cx           Connection, database connection context
		 * @param   pDbNumber    String, database number prefixed to IDs
		 * @param   pIdx         int, position of the entry
		 *
		 */
		public void executeDateTime(Connection cx, int pDbType, String pDbNumber, String pDateFormat, int pIdx) {
			PreparedStatement pstmt = null;
			SQLException ex = null;
			String strQuery = null;
			if (isUnicode&&pDbType==3) {
				strQuery = "INSERT INTO "+this.name+" (MvaID, MvaColID, MvaDateTime, MvaPosition) VALUES (TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), ?, ?)";
			} else {
				strQuery = "INSERT INTO "+this.name+" (MvaID, MvaColID, MvaDateTime, MvaPosition) VALUES (?, ?, ?, ?)";
			}
			pstmt = (PreparedStatement) ( (hashStatement.get(strQuery)==null)?null:(PreparedStatement) hashStatement.get(strQuery));
			if (pstmt==null) {
				try {
					pstmt = cx.prepareStatement(strQuery);
					hashStatement.put(strQuery, pstmt);
				} catch (SQLException e) {
					ex = e;
					System.err.println("executeDateTime1() - Query: " + strQuery);
					System.err.println("[SQLException on '"+this.name+"'] " + ex.getMessage());
					while ((ex = ex.getNextException()) !=null) {
						System.err.println("    - " + ex.getMessage());
					}
				}
			}
			try {
				pstmt.clearParameters();
				pstmt.setString(1, pDbNumber+this.mvaID);
				pstmt.setString(2, pDbNumber+this.mvaColID);
				pstmt.setDate(3, new java.sql.Date(this.mvaDateTime.getTime()));
				pstmt.setInt(4, pIdx);
				pstmt.executeUpdate();
			} catch (SQLException e) {
				ex = e;
				System.err.println("executeDateTime2() - Query: " + strQuery);
				System.err.println("[SQLException on '"+this.name+"'] " + ex.getMessage());
				while ((ex = ex.getNextException()) !=null) {
					System.err.println("    - " + ex.getMessage());
				}
			}
		}

		/**
		 *
		 * Method used to execute insert of the Multival object in integer format into database
		 *
		 * @param   cx           Connection, database connection context
		 * @param   pDbNumber    String, database number prefixed to IDs
		 * @param   pIdx         int, position of the entry
		 *
		 */
		public void executeInteger(Connection cx, int pDbType, String pDbNumber, String pDateFormat, int pIdx) {
			PreparedStatement pstmt = null;
			SQLException ex = null;
			String strQuery = null;
			if (isUnicode&&pDbType==3) {
				strQuery = "INSERT INTO "+this.name+" (MvaID, MvaColID, MvaInteger, MvaPosition) VALUES (TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), ?, ?)";
			} else {
				strQuery = "INSERT INTO "+this.name+" (MvaID, MvaColID, MvaInteger, MvaPosition) VALUES (?, ?, ?, ?)";
			}
			pstmt = (PreparedStatement) ( (hashStatement.get(strQuery)==null)?null:(PreparedStatement) hashStatement.get(strQuery));
			if (pstmt==null) {
				try {
					pstmt = cx.prepareStatement(strQuery);
					hashStatement.put(strQuery, pstmt);
				} catch (SQLException e) {
					ex = e;
					System.err.println("[SQLException] " + ex.getMessage());
					while ((ex = ex.getNextException()) !=null) {
						System.err.println("    - " + ex.getMessage());
					}
				}
			}
			try {
				pstmt.clearParameters();
				pstmt.setString(1, pDbNumber+this.mvaID);
				pstmt.setString(2, pDbNumber+this.mvaColID);
				if (this.mvaInteger==Integer.MIN_VALUE) {
					pstmt.setNull(3, Types.INTEGER);
				} else {
					pstmt.setInt(3, this.mvaInteger);
				}
				pstmt.setInt(4, pIdx);
				pstmt.executeUpdate();
			} catch (SQLException e) {
				ex = e;
				System.err.println("[SQLException on 'Multival'] " + ex.getMessage());
				while ((ex = ex.getNextException()) !=null) {
					System.err.println("    - " + ex.getMessage());
				}
			}
		}

	}

}
