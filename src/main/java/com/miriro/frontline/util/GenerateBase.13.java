package com.miriro.frontline.util;

import com.miriro.frontline.Utils;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.Vector;

public class GenerateBase {

	/**
	 * Prepared statements keyed by their complete SQL text, reused across calls.
	 */
	private java.util.Hashtable hashStatement = null;
	/**
	 * Chooses the TRANSLATE form in execute() and is passed to every formatToSQL call.
	 */
	private boolean isUnicode = false;

	/**
	 * Actor built from plain arguments. Languages and roles are resolved to reference ids at
	 * construction, so later changes to the reference data do not reach an existing node.
	 */
	private class ActorNodeSys extends Object {
		private String actID = null;
		private String actName = null;
		private String actCode = null;
		private Vector actLngID = null;
		private Vector actRoles = null;
		private String actLogin = null;
		private String actPwd = null;
		private String actCtrID = null;
		private String actLngPrinc = null;

		/**
		 * A new id comes from the enclosing GenerateBase. Null or empty pActLng and pActRoles give
		 * empty vectors, never null.
		 */
		public ActorNodeSys(String pActName, String pActCode, String[] pActLng, String[] pActRoles, String pActLogin, String pActPwd) {
			this.actID=GenerateBase.this.getID();
			this.actName=pActName;
			this.actCode=pActCode;
			this.actLogin=pActLogin;
			if (pActPwd != null) {
				// If encryption throws, actPwd stays null and the actor is stored without a
				// password.
				try { this.actPwd=Utils.encrypt(pActPwd); } catch (Exception ex) {}
			}
			this.actLngID=new Vector();
			// Each language value is resolved through getRefID. Values with no match are skipped,
			// so actLngID can be shorter than pActLng, and the index later passed to MultivalNode
			// counts only the kept entries.
			if ( (pActLng != null) && (pActLng.length > 0)) for (int i=0; i<pActLng.length; i++) {
				String strID = null;
				if ((strID=getRefID("Lng", "Val",pActLng[i]))!=null) this.actLngID.addElement(new MultivalNode("MvaActLngID",actID, strID));
			}
			this.actRoles=new Vector();
			if ( (pActRoles != null) && (pActRoles.length > 0)) for (int i=0; i<pActRoles.length; i++) {
				String strID = null;
				if ((strID=getRefID("Rol", "Val",pActRoles[i]))!=null) this.actRoles.addElement(new MultivalNode("MvaActRoles",actID, strID));
			}
		}

		public ActorNodeSys(String pID, String pActName, String pActCode, String[] pActLng, String[] pActRoles, String pActLogin, String pActPwd) {
			// A null pID falls back to a freshly generated id, as in the other constructor.
			this.actID=(pID == null) ? GenerateBase.this.getID() : pID;
			this.actName=pActName;
			this.actCode=pActCode;
			this.actLogin=pActLogin;
			if (pActPwd != null) {
				try { this.actPwd=Utils.encrypt(pActPwd); } catch (Exception ex) {}
			}
			this.actLngID=new Vector();
			if ( (pActLng != null) && (pActLng.length > 0)) for (int i=0; i<pActLng.length; i++) {
				String strID = null;
				if ((strID=getRefID("Lng", "Val",pActLng[i]))!=null) this.actLngID.addElement(new MultivalNode("MvaActLngID",actID, strID));
			}
			this.actRoles=new Vector();
			if ( (pActRoles != null) && (pActRoles.length > 0)) for (int i=0; i<pActRoles.length; i++) {
				String strID = null;
				if ((strID=getRefID("Rol", "Val",pActRoles[i]))!=null) this.actRoles.addElement(new MultivalNode("MvaActRoles",actID, strID));
			}
		}

		public String getID() {
			return this.actID;
		}

		/**
		 * Returns SQL strings rather than running them. The Actor insert comes first, then one or
		 * more statements per language, then per role, each numbered from 0 within its own list.
		 */
		public java.util.Vector getData(int pDbType, String pDbNumber, String pDateFormat) {
			Vector vectResult = new Vector();
			String strLng = null;
			StringBuffer str = new StringBuffer();
			// INSERT of Actor
			str.append("INSERT INTO Actor (ActID, ActName, ActCode, ActLogin, ActPwd, ActCreID, ActModID, ActCrDt, ActUpd) VALUES (");
			// Only the SQL text carries the pDbNumber prefix on ActID, for example "07" + "123"
			// gives "07123". The multivalue nodes receive the bare actID plus pDbNumber
			// separately.
			str.append(formatToSQL(pDbType,pDbNumber+actID, isUnicode)+", ");
			str.append(formatToSQL(pDbType,actName, isUnicode)+", ");
			str.append(formatToSQL(pDbType,actCode, isUnicode)+", ");
			str.append(formatToSQL(pDbType,actLogin, isUnicode)+", ");
			str.append(formatToSQL(pDbType,actPwd, isUnicode)+", ");
			// Creator and modifier are the same fixed suffix behind pDbNumber.
			str.append(formatToSQL(pDbType,pDbNumber+"0000000001", isUnicode)+", ");
			str.append(formatToSQL(pDbType,pDbNumber+"0000000001", isUnicode)+", ");
			// Dates are rendered as literals in pDateFormat. execute() binds Timestamps instead.
			str.append(formatToSQL(pDbType, new java.util.Date(), pDateFormat, isUnicode)+", ");
			str.append(formatToSQL(pDbType, new java.util.Date(), pDateFormat, isUnicode));
			str.append(")");
			vectResult.addElement(str.toString());
			str = null;
			// INSERT of ActLngID values
			for (int i=0; i<this.actLngID.size(); i++) vectResult.addAll(((MultivalNode)this.actLngID.elementAt(i)).getData(pDbType,pDbNumber,pDateFormat, i));
			// INSERT of ActRoles values
			for (int i=0; i<this.actRoles.size(); i++) vectResult.addAll(((MultivalNode)this.actRoles.elementAt(i)).getData(pDbType,pDbNumber,pDateFormat, i));
			// Return result
			return vectResult;
		}

		/**
		 * Inserts the actor through a cached PreparedStatement, then its language and role rows,
		 * in that order.
		 */
		public void execute(Connection cx, int pDbType, String pDbNumber, String pDateFormat) {
			PreparedStatement pstmt = null;
			String strQuery;
			// With isUnicode on db type 3, every bound string goes through TRANSLATE ... USING
			// NCHAR_CS to reach the national character set. The two timestamp markers stay plain.
			if ((isUnicode) && (pDbType == 3) ) {
				strQuery = "INSERT INTO Actor (ActID, ActName, ActCode, ActLogin, ActPwd, ActCreID, ActModID, ActCrDt, ActUpd) VALUES (TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), "+formatToSQL(pDbType,pDbNumber+"0000000001", isUnicode)+", "+formatToSQL(pDbType,pDbNumber+"0000000001", isUnicode)+", ?, ?"+")";
			}
			else {
				strQuery = "INSERT INTO Actor (ActID, ActName, ActCode, ActLogin, ActPwd, ActCreID, ActModID, ActCrDt, ActUpd) VALUES (?, ?, ?, ?, ?, "+formatToSQL(pDbType,pDbNumber+"0000000001", isUnicode)+", "+formatToSQL(pDbType,pDbNumber+"0000000001", isUnicode)+", ?, ?"+")";
			}
			// Statements are cached by full query text only. pDbNumber and the unicode choice are
			// part of that text, so each combination gets its own statement, whichever Connection
			// is passed later.
			pstmt = (PreparedStatement)hashStatement.get(strQuery);
			if (pstmt == null) {
				try {
					pstmt=cx.prepareStatement(strQuery);
					hashStatement.put(strQuery, pstmt);
				} catch (SQLException ex) {
					System.err.println("[SQLException on 'Actor'] "+ex.getMessage()+ " query:"+strQuery);
					while ((ex = ex.getNextException ()) != null) System.err.println("    - "+ex.getMessage());
				}
			}
			// A failed Actor insert is only logged. The language and role rows below are still
			// executed.
			try {
				pstmt.clearParameters();
				pstmt.setString(1, pDbNumber+actID);
				pstmt.setString(2, actName);
				pstmt.setString(3, actCode);
				pstmt.setString(4, actLogin);
				pstmt.setString(5, actPwd);
				// Parameters 6 and 7 are the two dates, because ActCreID and ActModID are written
				// into the query text rather than bound. The two timestamps come from separate
				// clock reads and can differ by a millisecond.
				pstmt.setTimestamp(6, new java.sql.Timestamp(System.currentTimeMillis()));
				pstmt.setTimestamp(7, new java.sql.Timestamp(System.currentTimeMillis()));
				pstmt.executeUpdate();
			} catch (SQLException ex) {
				System.err.println("[SQLException on 'Actor'] "+ex.getMessage()+ " query:"+strQuery);
				while ((ex = ex.getNextException ()) != null) System.err.println("    - "+ex.getMessage());
			}
			// INSERT of ActLngID values
			if (this.actLngID != null) for (int i=0; i<this.actLngID.size(); i++) ((MultivalNode)this.actLngID.elementAt(i)).execute(cx, pDbType,pDbNumber,pDateFormat,i);
			// INSERT of ActRoles values
			if (this.actRoles != null) for (int i=0; i<this.actRoles.size(); i++) ((MultivalNode)this.actRoles.elementAt(i)).execute(cx, pDbType,pDbNumber,pDateFormat,i);
		}

		/**
		 * Same as execute() but also fills ActCtrID and ActLngPrinc, looked up from fixed values.
		 * It prints the lookup results to standard output.
		 */
		public void executeAdm(Connection cx, int pDbType, String pDbNumber, String pDateFormat) {
			PreparedStatement pstmt = null;
			String strQuery;
			if ( (isUnicode) && (pDbType == 3) ) {
				strQuery = "INSERT INTO Actor (ActID, ActName, ActCode, ActLogin, ActPwd, ActCtrID, ActLngPrinc, ActCreID, ActModID, ActCrDt, ActUpd) VALUES (TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), "+formatToSQL(pDbType,pDbNumber+"0000000001", isUnicode)+", "+formatToSQL(pDbType,pDbNumber+"0000000001", isUnicode)+", ?, ?"+")";
			}
			else {
				strQuery = "INSERT INTO Actor (ActID, ActName, ActCode, ActLogin, ActPwd, ActCtrID, ActLngPrinc, ActCreID, ActModID, ActCrDt, ActUpd) VALUES (?, ?, ?, ?, ?, ?, ?, "+formatToSQL(pDbType,pDbNumber+"0000000001", isUnicode)+", "+formatToSQL(pDbType,pDbNumber+"0000000001", isUnicode)+", ?, ?"+")";
			}
			pstmt = (PreparedStatement)hashStatement.get(strQuery);
			if (pstmt == null) {
				try {
					pstmt=cx.prepareStatement(strQuery);
					hashStatement.put(strQuery, pstmt);
				} catch (SQLException ex) {
					System.err.println("[SQLException on 'Actor'] "+ex.getMessage()+ " query:"+strQuery);
					while ((ex = ex.getNextException ()) != null) System.err.println("    - "+ex.getMessage());
				}
			}
			// Both fields are overwritten with fixed values on every call, whatever was set
			// before.
			this.actCtrID="FR";
			this.actLngPrinc="fr_FR";
			// Country is matched on "Val" in "Ctr", while main language is matched on "Te2" in
			// "Lna".
			String strCtr = getRefID("Ctr","Val",this.actCtrID);
			String strLnp = getRefID("Lna","Te2",this.actLngPrinc);
			System.out.println();
			System.out.println("Country id: "+strCtr+" val: "+this.actCtrID);
			System.out.println("Langue id: "+strLnp+" val: "+this.actLngPrinc);
			try {
				pstmt.clearParameters();
				pstmt.setString(1, pDbNumber+actID);
				pstmt.setString(2, actName);
				pstmt.setString(3, actCode);
				pstmt.setString(4, actLogin);
				pstmt.setString(5, actPwd);
				// A failed lookup binds SQL NULL rather than pDbNumber followed by "null". A found
				// id gets the same pDbNumber prefix as ActID.
				pstmt.setString(6, (strCtr == null) ? null : pDbNumber+strCtr);
				pstmt.setString(7, (strLnp == null) ? null : pDbNumber+strLnp);
				// Here the dates are parameters 8 and 9, since country and main language take 6
				// and 7.
				pstmt.setTimestamp(8, new java.sql.Timestamp(System.currentTimeMillis()));
				pstmt.setTimestamp(9, new java.sql.Timestamp(System.currentTimeMillis()));
				pstmt.executeUpdate();
			} catch (SQLException ex) {
				System.err.println("[SQLException on 'Actor'] "+ex.getMessage()+ " query:"+strQuery);
				while ((ex = ex.getNextException ()) != null) System.err.println("    - "+ex.getMessage());
			}
			// INSERT of ActLngID values
			if (this.actLngID != null) for (int i=0; i<this.actLngID.size(); i++) ((MultivalNode)this.actLngID.elementAt(i)).execute(cx, pDbType,pDbNumber,pDateFormat,i);
			// INSERT of ActRoles values
			if (this.actRoles != null) for (int i=0; i<this.actRoles.size(); i++) ((MultivalNode)this.actRoles.elementAt(i)).execute(cx, pDbType,pDbNumber,pDateFormat,i);
		}


	}

	/**
	 * Actor read from an XML element's attributes. Each missing attribute leaves its field null,
	 * or an empty vector for list attributes.
	 */
	private class ActorNode extends Object {
		private String actID = null;
		private String actName = null;
		private String actCode = null;
		private Vector actLngID = null;
		private Vector actRoles = null;
		private String actLogin = null;
		private String actPwd = null;
		private String actCivID = null;
		private String actFstName = null;
		private String actFunction = null;
		private String actPhone = null;
		private String actMobile = null;
		private String actFax = null;
		private String actMail = null;
		private String actStaID = null;
		private String actSitID = null;
		private String actAdeID = null;
		private String actNumEmployee = null;
		private Vector actSector = null;
		private Vector actCpoID = null;
		private Vector actNcoID = null;
		private AttachmentNode actPicID  = null;
		private boolean actEnd = false;
		private Integer actAim = null;
		private String actPinWap = null;
		private String actManager = null;
		private String actBackup = null;
		private String actAssistant = null;
		private String actDecisionProfile = null;
		private boolean actDecProfAdm  = false;
		private String actAd1 = null;
		private String actAd2 = null;
		private String actAd3 = null;
		private String actZip = null;
		private String actCity = null;
		private String actCtrID = null;
		private String actCotID = null;
		private String actDashID = null;
		private String actLastSyncDate = null;
		private String actNotes = null;
		private String actSyncType = null;
		private String actSyncModel = null;
		private String actLngPrinc = null;
		private Double  actCoeffPondComCost = null;
		private String actDeptID = null;
		private String actTzoID = null;
		private Vector vectRole = null;
		private Vector vectlng = null;
		private Vector vectSector = null;
		private Vector vectCpoID = null;
		private Vector vectNcoID = null;
		private Vector<String> vectSyncOptions = null;
		private Vector<String> vectPermLics = null;
		private Vector<String> vectFloatLics = null;

		/**
		 * Attribute names are matched exactly, including the mixed case of "ActEnd", "ActAd1" to
		 * "ActAd3" and "departmentID".
		 */
		public ActorNode(org.w3c.dom.Element pNode) {
			this.actID=GenerateBase.this.getID();
			org.w3c.dom.NamedNodeMap attList = pNode.getAttributes();
			this.actCivID=(attList.getNamedItem("civility")==null) ? null : attList.getNamedItem("civility").getNodeValue();
			this.actLogin=(attList.getNamedItem("login")==null) ? null : attList.getNamedItem("login").getNodeValue();
			this.actFstName=(attList.getNamedItem("fstname")==null) ? null : attList.getNamedItem("fstname").getNodeValue();
			this.actName=(attList.getNamedItem("name")==null) ? null : attList.getNamedItem("name").getNodeValue();
			this.actPwd=(attList.getNamedItem("pwd")==null) ? null : attList.getNamedItem("pwd").getNodeValue();
			this.actCode=(attList.getNamedItem("code")==null) ?null : attList.getNamedItem("code").getNodeValue();
			this.actFunction=(attList.getNamedItem("function")==null) ? null : attList.getNamedItem("function").getNodeValue();
			this.actPhone=(attList.getNamedItem("phone")==null) ? null : attList.getNamedItem("phone").getNodeValue();
			this.actMobile=(attList.getNamedItem("mobile")==null) ? null : attList.getNamedItem("mobile").getNodeValue();
			this.actFax=(attList.getNamedItem("fax")==null) ? null : attList.getNamedItem("fax").getNodeValue();
			this.actMail=(attList.getNamedItem("mail")==null) ? null : attList.getNamedItem("mail").getNodeValue();
			this.actStaID=(attList.getNamedItem("status")==null) ? null : attList.getNamedItem("status").getNodeValue();
			this.actSitID=(attList.getNamedItem("site")==null) ? null : attList.getNamedItem("site").getNodeValue();
			// "department" fills actAdeID while "departmentID" fills actDeptID, so these are two
			// separate fields.
			this.actAdeID=(attList.getNamedItem("department")==null) ? null : attList.getNamedItem("department").getNodeValue();
			this.actNumEmployee=(attList.getNamedItem("numemployee")==null) ? null : attList.getNamedItem("numemployee").getNodeValue();
			this.actDeptID=(attList.getNamedItem("departmentID")==null) ? null : attList.getNamedItem("departmentID").getNodeValue();
			// List attributes are split on "|". An absent attribute gives an empty Vector rather
			// than null.
			this.actSector=(attList.getNamedItem("sector")==null) ? new Vector() : Utils.explodeList(attList.getNamedItem("sector").getNodeValue(),"|");
			if (attList.getNamedItem("aim")!=null) {
				// A non-numeric aim is ignored and actAim stays null. coeffpondcomcost below
				// follows the same rule.
				try { this.actAim=Integer.parseInt(attList.getNamedItem("aim").getNodeValue()); } catch (Exception ex) {}
			}
			this.actPinWap=(attList.getNamedItem("pinwap")==null) ? null : attList.getNamedItem("pinwap").getNodeValue();
			this.actManager=(attList.getNamedItem("manager")==null) ? null : attList.getNamedItem("manager").getNodeValue();
			this.actBackup=(attList.getNamedItem("backup")==null) ? null : attList.getNamedItem("backup").getNodeValue();
			this.actAssistant=(attList.getNamedItem("assistant")==null) ? null : attList.getNamedItem("assistant").getNodeValue();
			// actDecisionProfile is read from the "decisionprofadm" attribute.
			this.actDecisionProfile=(attList.getNamedItem("decisionprofadm")==null) ? null : attList.getNamedItem("decisionprofadm").getNodeValue();
			// Only "yes" or "true", in any case, set actEnd. Any other value, including "1",
			// leaves it false.
			this.actEnd=(attList.getNamedItem("ActEnd")==null) ? false : ("yes".equalsIgnoreCase(attList.getNamedItem("ActEnd").getNodeValue()) || "true".equalsIgnoreCase(attList.getNamedItem("ActEnd").getNodeValue()));
			this.actAd1=(attList.getNamedItem("ActAd1")==null) ? null : attList.getNamedItem("ActAd1").getNodeValue();
			this.actAd2=(attList.getNamedItem("ActAd2")==null) ? null : attList.getNamedItem("ActAd2").getNodeValue();
			this.actAd3=(attList.getNamedItem("ActAd3")==null) ? null : attList.getNamedItem("ActAd3").getNodeValue();
			this.actZip=(attList.getNamedItem("zip")==null) ? null : attList.getNamedItem("zip").getNodeValue();
			this.actCity=(attList.getNamedItem("city")==null) ? null : attList.getNamedItem("city").getNodeValue();
			this.actCtrID=(attList.getNamedItem("country")==null) ? null : attList.getNamedItem("country").getNodeValue();
			this.actCotID=(attList.getNamedItem("conveytype")==null) ? null : attList.getNamedItem("conveytype").getNodeValue();
			this.actDashID=(attList.getNamedItem("dashboard")==null) ? null : attList.getNamedItem("dashboard").getNodeValue();
			this.actLastSyncDate=(attList.getNamedItem("lastsyncdate")==null) ? null : attList.getNamedItem("lastsyncdate").getNodeValue();
			this.actSyncType=(attList.getNamedItem("synctype")==null) ? null : attList.getNamedItem("synctype").getNodeValue();
			this.actSyncModel=(attList.getNamedItem("syncmodel")==null) ? null : attList.getNamedItem("syncmodel").getNodeValue();
			this.actLngPrinc=(attList.getNamedItem("mainlanguage")==null) ? null : attList.getNamedItem("mainlanguage").getNodeValue();
			this.actTzoID=(attList.getNamedItem("timezone")==null) ? null : attList.getNamedItem("timezone").getNodeValue();
			if (attList.getNamedItem("coeffpondcomcost")!=null) {
				String str = null;
				try {
					str = attList.getNamedItem("coeffpondcomcost").getNodeValue();
					this.actCoeffPondComCost=Double.parseDouble(str);
				} catch (Exception ex) {}
 			}
			org.w3c.dom.NodeList nodes = pNode.getChildNodes();
			org.w3c.dom.Node node = null;
			if (nodes != null) {
				for (int i=0; i<nodes.getLength(); i++) {
					node = nodes.item(i);
					if (node.getNodeType() == org.w3c.dom.Node.ELEMENT_NODE) {
						// Only direct child elements are scanned. If several "pic" elements exist,
						// the last one wins.
						if ("pic".equalsIgnoreCase(node.getNodeName())) this.actPicID=new AttachmentNode((org.w3c.dom.Element)node);
					}
				}
			}
			nodes = null;
			// Roles, languages and skills stay as raw strings here. Unlike ActorNodeSys, nothing
			// is looked up at construction.
			this.vectRole = (attList.getNamedItem("roles")==null) ? new Vector() : Utils.explodeList(attList.getNamedItem("roles").getNodeValue(), "|");
			this.vectlng = (attList.getNamedItem("languages")==null) ? new Vector() : Utils.explodeList(attList.getNamedItem("languages").getNodeValue(), "|");
			this.vectCpoID = (attList.getNamedItem("skills")==null) ? new Vector() : Utils.explodeList(attList.getNamedItem("skills").getNodeValue(), "|");
			this.vectNcoID = (attList.getNamedItem("skillslevel")==null) ? new Vector() : Utils.explodeList(attList.getNamedItem("skillslevel").getNodeValue(), "|");
			this.vectSyncOptions = (attList.getNamedItem("syncoptions")==null) ? new Vector() : Utils.explodeList(attList.getNamedItem("syncoptions").getNodeValue(), "|");
			this.vectPermLics = (attList.getNamedItem("permlics")==null) ? new Vector() : Utils.explodeList(attList.getNamedItem("permlics").getNodeValue(), "|");
			this.vectFloatLics = (attList.getNamedItem("floatlics")==null) ? new Vector() : Utils.explodeList(attList.getNamedItem("floatlics").getNodeValue(), "|");
		}

		public String getID() {
			return this.actID;
		}

	}

}
