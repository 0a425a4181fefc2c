package com.miriro.frontline.util;

import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.Utils;
import com.miriro.frontline.transfer.MiriroBaseMetaData;
import java.io.FileInputStream;
import java.io.InputStream;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Vector;
import javax.xml.parsers.DocumentBuilderFactory;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;

public class GenerateBase { 
	
	private Hashtable 				hashSLANodes 		= null;
	private Hashtable 				hashFldNodes 		= null;
	private Hashtable 				hashDfiNodes		= null;
	private Hashtable 				hashCmeNodes		= null;
	private Hashtable				hashDshNodes		= null;
	private Hashtable				hashSnaNodes		= null;
	private Hashtable				hashStatement		= null;
	private Hashtable				hashWorkflowActionNodes = null;
	
	private FlContext context;

	/**
	 * XML-Node-Klasse für Selection-Models
	 */
	private class SelectionModelNode extends MetaDataTransferBase {

		private String smdID 			= null;
		private String smdCode			= null;
		private String smdName			= null;
		private String smdNameLabel		= null;
		private String smdDescr			= null;
		private String smdDescrLabel	= null;
		private String smdXMLDef		= null;
		private String smdObjID			= null;
		private String smdObj1			= null;
		private String smdObj2			= null;
		private String smdObj3			= null;
		private String smdObj4			= null;
		private String smdObj5			= null;
		private String smdDisplay		= null;
		private boolean smdXmlOK		= false;
		private String smdLstID 		= null;
		public String getID() {
			return smdID;
		}
		public String getName() {
			return smdName;
		}
		public SelectionModelNode(Element pNode) {
			super();
			NamedNodeMap attList = null;
			// ---- Get attributes of node -----------------------------
			attList = pNode.getAttributes();
			smdCode			= attList.getNamedItem("code")				== null	? null		: attList.getNamedItem("code"	)			.getNodeValue();
			smdName			= attList.getNamedItem("name")				== null	? null		: attList.getNamedItem("name"	)			.getNodeValue();
			smdNameLabel	= attList.getNamedItem("namelabel")			== null	? null		: attList.getNamedItem("namelabel"	)	.getNodeValue();
			smdDescr		= attList.getNamedItem("descr")				== null	? null		: attList.getNamedItem("descr"	)			.getNodeValue();
			smdDescrLabel	= attList.getNamedItem("descrlabel")		== null	? null		: attList.getNamedItem("descrlabel"	)		.getNodeValue();
			smdName			= attList.getNamedItem("name")				== null	? null		: attList.getNamedItem("name"	)			.getNodeValue();
			smdNameLabel	= attList.getNamedItem("namelabel")	== null			? null		: attList.getNamedItem("namelabel"	)	.getNodeValue();
			// The XML definition comes from the element's content, not from an attribute.
			smdXMLDef		= GenerateBase.getNodeContent(pNode);
			smdDisplay		= attList.getNamedItem("display")			== null	? null		: attList.getNamedItem("display"	)		.getNodeValue();
			// Only the value "yes", in any case, gives true; a missing attribute or any other
			// value gives false.
			smdXmlOK		= attList.getNamedItem("xmlok")				== null	? false		: "yes".equalsIgnoreCase(attList.getNamedItem("xmlok")	.getNodeValue());
			smdObjID		= attList.getNamedItem("obj")				== null	? null		: attList.getNamedItem("obj")		.getNodeValue();
			smdObj1			= attList.getNamedItem("obj1")				== null	? null		: attList.getNamedItem("obj1")		.getNodeValue();
			smdObj2			= attList.getNamedItem("obj2")				== null	? null		: attList.getNamedItem("obj2")		.getNodeValue();
			smdObj3			= attList.getNamedItem("obj3")				== null	? null		: attList.getNamedItem("obj3")		.getNodeValue();
			smdObj4			= attList.getNamedItem("obj4")				== null	? null		: attList.getNamedItem("obj4")		.getNodeValue();
			smdObj5			= attList.getNamedItem("obj5")				== null	? null		: attList.getNamedItem("obj5")		.getNodeValue();
			smdLstID		= attList.getNamedItem("lst")					== null	? null		: attList.getNamedItem("lst")		.getNodeValue();
			// The ID comes from the enclosing GenerateBase instance, not from the element.
			smdID = GenerateBase.this.getID();
		}//SelectionModelNode
		
		public void execute( Connection cx, int pDbType, String pDbNumber, String pDateFormat ) {
			String strQuery = null;
	
			// With isUnicode and type 3, each bound value is wrapped in TRANSLATE(? USING
			// NCHAR_CS). This gives different SQL text than the plain branch, so each variant gets
			// its own cached statement.
			if (isUnicode && pDbType == 3) {
				strQuery = "INSERT INTO SelectionModel (SmdID, SmdCode, SmdName, SmdNameLabel, SmdDescr, SmdDescrLabel, SmdXMLDef, SmdObjID, SmdObj1, SmdObj2, SmdObj3, SmdObj4, SmdObj5, SmdDisplay, SmdXmlOK, SmdLstID, SmdCreID, SmdModID, SmdCrDt, SmdUpd) VALUES (TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), "
				+ formatToSQL(pDbType, pDbNumber+"0000000001", isUnicode) + ", "
				+ formatToSQL(pDbType, pDbNumber+"0000000001", isUnicode) + ", ?, ?"
				+ ")";
				
			} else {
				strQuery = "INSERT INTO SelectionModel (SmdID, SmdCode, SmdName, SmdNameLabel, SmdDescr, SmdDescrLabel, SmdXMLDef, SmdObjID, SmdObj1, SmdObj2, SmdObj3, SmdObj4, SmdObj5, SmdDisplay, SmdXmlOK, SmdLstID, SmdCreID, SmdModID, SmdCrDt, SmdUpd) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, "
				+ formatToSQL(pDbType, pDbNumber+"0000000001", isUnicode) + ", "
				+ formatToSQL(pDbType, pDbNumber+"0000000001", isUnicode) + ", ?, ?"
				+ ")";
			}
			// ---- Get PreparedStatement for table SelectionModel ---------------
			PreparedStatement pstmt = (PreparedStatement)hashStatement.get(strQuery);
		
			// Statements are cached in hashStatement keyed by their full SQL text. pDbNumber is
			// part of that text through formatToSQL, so each database number gets its own entry.
			if (pstmt == null) {
				try {
					pstmt = cx.prepareStatement(strQuery);
					hashStatement.put(strQuery, pstmt);
				} catch ( SQLException ex1 ) {  
					System.err.println( "[SQLException on 'SelectionModel'] " + ex1 );  
					while ( (ex1 = ex1.getNextException()) != null )  
						System.err.println( "    - " + ex1 );
				}
			}
			
			// ---- Set values and execute query --------------------------------
			try {
				// Parameter order must match the column list: 16 placeholders, then SmdCreID and
				// SmdModID as literals, then the two timestamps. For example, pDbNumber "01" makes
				// both literals '010000000001'.
				pstmt.clearParameters();
				int cmp = 1;
				// Every stored ID is prefixed with pDbNumber, including the references below.
				pstmt.setString(cmp++, pDbNumber+smdID);
				pstmt.setString(cmp++, smdCode);
				pstmt.setString(cmp++, smdName);
				pstmt.setString(cmp++, smdNameLabel);
				pstmt.setString(cmp++, smdDescr);
				pstmt.setString(cmp++, smdDescrLabel);
				pstmt.setString(cmp++, smdXMLDef);
				// References are resolved through getObjID and prefixed. A missing attribute stays
				// NULL rather than becoming a bare prefix.
				pstmt.setString(cmp++, smdObjID==null?null:pDbNumber+getObjID(smdObjID));
				pstmt.setString(cmp++, smdObj1==null?null:pDbNumber+getObjID(smdObj1));
				pstmt.setString(cmp++, smdObj2==null?null:pDbNumber+getObjID(smdObj2));
				pstmt.setString(cmp++, smdObj3==null?null:pDbNumber+getObjID(smdObj3));
				pstmt.setString(cmp++, smdObj4==null?null:pDbNumber+getObjID(smdObj4));
				pstmt.setString(cmp++, smdObj5==null?null:pDbNumber+getObjID(smdObj5));
				pstmt.setString(cmp++, smdDisplay);
				// xmlok is stored as the integer 1 or 0.
				pstmt.setInt(cmp++, smdXmlOK?1:0);
				pstmt.setString(cmp++, smdLstID==null?null:pDbNumber+getLstID(smdLstID));
				// SmdCrDt and SmdUpd each read the clock separately, so they can differ by a few
				// milliseconds.
				pstmt.setTimestamp(cmp++, new Timestamp( System.currentTimeMillis() ));
				pstmt.setTimestamp(cmp++, new Timestamp( System.currentTimeMillis() ));
				pstmt.executeUpdate();
			} catch ( SQLException ex1 ) {  
				System.err.println( "[SQLException on 'SelectionModel'] " + ex1 );  
				while ( (ex1 = ex1.getNextException()) != null )  
					System.err.println( "    - " + ex1 );
			}
		}

		@Override
		public HashMap<String, Object> getDataStructure() throws FrontlineException {
			HashMap<String, Object> rtrn = super.getDataStructure();
			
			rtrn.put("SmdObjID", MiriroBaseMetaData.convertToArrayList(new String[]{smdObjID}));
			rtrn.put("SmdObj1", MiriroBaseMetaData.convertToArrayList(new String[]{smdObj1}));
			rtrn.put("SmdObj2", MiriroBaseMetaData.convertToArrayList(new String[]{smdObj2}));
			rtrn.put("SmdObj3", MiriroBaseMetaData.convertToArrayList(new String[]{smdObj3}));
			rtrn.put("SmdObj4", MiriroBaseMetaData.convertToArrayList(new String[]{smdObj4}));
			rtrn.put("SmdLstID", MiriroBaseMetaData.convertToArrayList(new String[]{smdLstID}));
			
			return rtrn;
		}
	
	}//SelectionModelNode
	
	private boolean isUnicode = false;
	private TablesNode lngNode = null;
	private TablesNode lnaNode = null;


	/**
	 * Lädt die Daten aus einer XML-Datei.
	 * @param	in	XML-Datei als InputStream
	 */
	public GenerateBase( InputStream in, boolean isUnicode,FlContext context) throws FrontlineException {
		// isUnicode is assigned before loadXML, so it is already set while the XML is loaded.
		this.context = context;
		this.isUnicode = isUnicode;
		loadXML(in);
	}//GenerateBase
	
	/**
	 * This constructor leaves context null.
	 */
	public GenerateBase( InputStream in, boolean isUnicode) throws FrontlineException {
		this.isUnicode = isUnicode;
		loadXML(in);
	}//GenerateBase
	
	/**
	 * Gibt die Standard-ID einer SLA anhand des Codes zurück
	 * @return	Standard-ID einer SLA oder <code>null</code>, falls kein oder ein falscher Code angegeben wurde
	 */
	private String getSLAID( String pCode )  {
		SLANode sn = null;
		String strResult = null;

		// A null or unknown code gives null; the same holds for the Rad lookups below.
		if ( pCode != null ) {	// Falscher nodecode gibt null zurück
			sn = (SLANode)hashSLANodes.get(pCode);
			if (sn != null)
				strResult = sn.getID();
		}
		
		return strResult;
	}//getSLAID

	
	private String getSLARefRad1( String pCode )  {
		SLANode sn = null;
		String strResult = null;

		if ( pCode != null ) {					// Falscher nodecode gibt null zurück
			sn = (SLANode)hashSLANodes.get(pCode);
			if (sn != null)
				strResult = sn.getRad1();
		}

		return strResult;
	}//getSLARefRad1

	
	private String getSLARefRad2( String pCode )  {
		SLANode sn = null;
		String strResult = null;

		if ( pCode != null ) {					// Falscher nodecode gibt null zurück
			sn = (SLANode)hashSLANodes.get(pCode);
			if (sn != null)
				strResult = sn.getRad2();
		}
		
		return strResult;
	}//getSLARefRad2

	
	private String getSLARefRad3( String pCode )  {
		SLANode sn = null;
		String strResult = null;

		if ( pCode != null ) {					// Falscher nodecode gibt null zurück
			sn = (SLANode)hashSLANodes.get(pCode);
			if (sn != null)
				strResult = sn.getRad3();
		}
		
		return strResult;
	}//getSLARefRad3

	private static String formatToSQL(int pDbType, Object pValue, String pFormat, boolean isUnicode) {
		String strResult = null;
		SimpleDateFormat sdf = null;

		// A null value, or a string that is blank after trimming, becomes the SQL keyword NULL
		// without quotes.
		if (pValue == null)
			strResult = "NULL";
		else if ( pValue instanceof Date ) {
		    switch (pDbType) {
		    case 3:
		    	// The doubled quotes in the pattern emit literal single quotes, so the date
		    	// appears as a quoted SQL string.
		    	sdf = new SimpleDateFormat("''dd/MM/yyyy HH:mm:ss''");
		    	strResult = "TO_DATE(" + sdf.format((Date)pValue) + ", 'DD/MM/YYYY HH24:MI:SS')";
		    	break;
		    case 4: 
		    	sdf = new SimpleDateFormat("''yyyy-MM-dd HH:mm:ss.SSS''");
		    	strResult = "CONVERT(DATETIME, " + sdf.format((Date)pValue) + ", 121)";
		    	break;
		    case 5: 
		    	// pFormat is overwritten here and in the default branch, so the value passed in
		    	// has no effect.
		    	pFormat = "yyyy-MM-dd-HH.mm.ss.SSS"; 
			    sdf = new SimpleDateFormat("''" + pFormat + "''");
			    strResult = sdf.format((Date)pValue);
		    	break;
		    case 7: 
		    	sdf = new SimpleDateFormat("''yyyy-MM-dd HH:mm:ss''");
		    	strResult = "TO_DATE(" + sdf.format((Date)pValue) + ", 'YYYY-MM-dd HH24:MI:SS')";
		    	break;
		    default:
		    	pFormat = "yyyy/MM/dd HH:mm:ss:SSS"; 
			    sdf = new SimpleDateFormat("''" + pFormat + "''");
			    strResult = sdf.format((Date)pValue);
		    }
		} else {
			String strValue = pValue.toString();
			if ("".equals(strValue.trim()))
				strResult = "NULL";
			else if (isUnicode && pDbType == 3)
		    	strResult = "N'" + Utils.replace(strValue, "'", "''") + "'";
			else if (isUnicode && pDbType == 4)
		    	strResult = "N'" + Utils.replace(strValue, "'", "''") + "'";
			else
		    	strResult = "'" + Utils.replace(strValue, "'", "''") + "'";
		}
		return strResult;
	}//formatToSQL

	private static String formatToSQL(int pDbType, Object pValue, boolean isUnicode) {
		return formatToSQL(pDbType, pValue, null, isUnicode);
	}

	//-- Utilities ----------------------------------------------------------
	/**
	 * Löst die angegebenen Parameter in die entsprechenden Felder auf.<BR>
	 * Parameter beginnen mit '-'.<BR>
	 * Eine Zeichenkette ohne vorangestelltem '-', z.B. <i>filename</i>, wird
	 * im Vector unter dem Schlüssel "args" abgelegt.<BR>
	 * @param		args		Feld von Zeichenketten (Kommandozeilenargumente).
	 * @return		Tabelle mit Parametern und deren Wert
	 */
	private static Hashtable getArguments( String[] args ) {
		int i;						// Zähler
		String strParamOption;		// Parameter-Eingabe (incl. '-')
		String strParamValue;		// Wert des Parameters
		Vector vectArgs = null;		// Parameter ohne Option z.B.: filename
		Hashtable hashResult = new Hashtable();

		// Example: {"-v","-f","x","in.xml"} gives -v="", -f="x" and args=[in.xml]. A repeated
		// option keeps its last value.
		for ( i = 0; i < args.length; i++ ) {
			strParamOption = args[ i ];
			if (strParamOption.startsWith( "-" )) {
				strParamValue = null;
				// A value belongs to an option only if it does not itself start with '-'.
				// Otherwise the index is stepped back so the next option is not skipped.
				if ( ++i < args.length && !args[ i ].startsWith( "-" )) {
					strParamValue = args[ i ];
				} else {
					strParamValue = "";
					--i;		// Hochgezählten Zähler korrigieren!
				}
				// Parameter eintragen
				if ( strParamOption.length() > 1 && strParamValue != null )
					hashResult.put( strParamOption, strParamValue );
			} else {
				// Plain arguments are collected in order in one Vector under the key "args".
				vectArgs = (Vector)hashResult.get("args");
				if ( vectArgs == null )
					vectArgs = new Vector();
				vectArgs.addElement( args[ i ] );
				hashResult.put( "args", vectArgs );
			}
		}

		return hashResult;
	}//getArguments

	private static Connection getConnection( String pName ) throws SQLException {
		// ---- Connection profile einlesen und Connection erzeugen
		ConnectionProfile cp = null;
		Document doc = null;
		
		try {
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			// keine externen Entities auflösen
			dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
			dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			dbf.setExpandEntityReferences(false);
			doc = dbf.newDocumentBuilder().parse(new FileInputStream(pName));
			cp = new ConnectionProfile(doc.getDocumentElement());
		} catch ( Exception ex ) { ex.printStackTrace();}

		if ( cp == null )
			return null;
		return cp.getConnection();
	}//getConnection

	private static int getDelPolicy( String pPolicy ) {
		// A null or unrecognised policy gives -1. Names are matched ignoring case.
		int nResult = -1;

		if ( pPolicy != null ) {
			if ( pPolicy.equalsIgnoreCase("CASCADE") )
				nResult = 2;
			else if ( pPolicy.equalsIgnoreCase("NO_ACTION") )
				nResult = 1;
			else if ( pPolicy.equalsIgnoreCase("NO_FK") )
				nResult = 0;
			else if ( pPolicy.equalsIgnoreCase("SET_NULL") )
				nResult = 3;
		}

		return nResult;
	}//getDelPolicy

	private static String getEndOfLine( int pDbType ) {
		String eol = null;

		switch ( pDbType ) {
		case 1:
		case 2:
		case 4:
			// Types 1, 2 and 4 end a statement with GO on its own line; all others use a
			// semicolon.
			eol = "\nGO\n";
			break;
		default:
			eol = ";\n";

		}

		return eol;
	}//getEndOfLine

	private String getFldID( String pName )  {
		FieldNode fn = null;
		String strResult = null;

		if ( pName != null ) {	// Falscher nodecode gibt null zurück
			fn = (FieldNode)hashFldNodes.get(pName);
			if (fn != null)
				strResult = fn.getID();
		}
		
		return strResult;
	}//getFldID

	private String getWfaID( String pClass, String pMethod )  {
		WorkflowActionNode wkfNode = null;
		String strResult = null;

		if ( pClass != null && pMethod != null ) {	// Falscher nodecode gibt null zurück
			// Workflow actions are keyed by class and method joined with "#_#", so both must be
			// non-null.
			wkfNode = (WorkflowActionNode)hashWorkflowActionNodes.get(pClass+"#_#"+pMethod);
			if (wkfNode != null)
				strResult = wkfNode.getID();
		}
		
		return strResult;
	}//getWfaID

	
	private String getDfiID( String pName )  {
		DynamicFilterNode dfiN = null;
		String strResult = null;

		if ( pName != null ) {	// Falscher nodecode gibt null zurück
			dfiN = (DynamicFilterNode)hashDfiNodes.get(pName);
			if (dfiN != null)
				strResult = dfiN.getID();
		}
		
		return strResult;
	}//getDfiID

	
	private String getCmeID( String pName )  {
		CalcMethodNode cmeN = null;
		String strResult = null;

		if ( pName != null ) {	// Falscher nodecode gibt null zurück
			cmeN = (CalcMethodNode)hashCmeNodes.get(pName);
			if (cmeN != null)
				strResult = cmeN.getID();
		}
		
		return strResult;
	}//getCmeID
	
	
	private String getDshID( String pDshCode )  {
		DashboardNode dshN = null;
		String strResult = null;

		if ( pDshCode != null ) {	// Falscher nodecode gibt null zurück
			dshN = (DashboardNode)hashDshNodes.get(pDshCode);
			if (dshN != null)
				strResult = dshN.getID();
		}
		
		return strResult;
	}//getDshID
	
	
	private String getSnaID( String concatSnaNameCmeCode )  {
		SnapshotNode snaN = null;
		String strResult = null;

		if ( concatSnaNameCmeCode != null ) {	// Falscher nodecode gibt null zurück
			// The key is the concatenated snapshot name and calc method code, exactly as stored in
			// hashSnaNodes.
			snaN = (SnapshotNode)hashSnaNodes.get(concatSnaNameCmeCode);
			if (snaN != null)
				strResult = snaN.getID();
		}
		
		return strResult;
	}//getSnaID
	
}//GenerateBase
