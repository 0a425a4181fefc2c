package com.miriro.frontline.util;

import com.miriro.frontline.BasicBean;
import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.SLABean;
import com.miriro.frontline.Utils;
import java.io.PrintStream;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

public class BuildDBDescription {

	/**
	 * Must be set before any build method runs, as every one of them reads it without a check.
	 */
	private FlContext context = null;
	/**
	 * Assigned only in buildTable; buildSLAs reads it for journal codes, so buildTable must run
	 * first.
	 */
	private DataDictionary dico = null;
	// ---------------------------------------------------------------------------
	// Construction du bloc des tables, regroupees par module
	// ---------------------------------------------------------------------------
    private void buildTable(PrintStream paramOut, Vector vectObjects) throws FrontlineException
    {
    	String strModule = null;
		// The field lookups below throw when a field is not in the dictionary, which is how
		// optional columns are detected.
		dico = context.getDataDictionary();
		boolean hasConnexObjs	= false;
		boolean hasDesc			= false;
		// Test si les objets connexes sont geres
		try{
			dico.getFieldByName("ObjConnexObjs");
			hasConnexObjs = true;
		}
		catch (FrontlineException fe) { /* on ne fait rien */ }
		// Test si la description des objets est geree
		try{
			dico.getFieldByName("ObjDescription");
			hasDesc = true;
		}
		catch (FrontlineException fe) { /* on ne fait rien */ }
		
		// Maps each role's first reference column to its second, used to label role rights.
		Hashtable 				hashRolesCode 	= new Hashtable();
		Vector					vect			= dico.getRefCodeList("ObjRoles",true);
		Vector					row				= null;
		
		for(int i=0;i<vect.size();i++){
			row = (Vector)vect.elementAt(i);
			hashRolesCode.put(row.elementAt(0), row.elementAt(1));
		}
		
		// Initialisation des connexions et statements
		Connection			conDesc			= null ;
		// Each optional query has its own connection and is prepared once, then reused for every
		// object.
		PreparedStatement	pstmtDesc		= null ;
		Connection			conConnex		= null ;
		PreparedStatement	pstmtConnex		= null ;

		try{
			// Preparation des requetes
			if(hasConnexObjs){
				conConnex 			= context.getConnection()  ;
				String connexQuery	= "SELECT ObjSql, MvaPosition FROM MvaObjConnexObjs, Objects WHERE MvaColID = ? AND MvaText = ObjID ORDER BY MvaPosition"  ;
				connexQuery			= Utils.formatPreparedStatementQueryForUnicode(context, connexQuery, new int[]{1});
				pstmtConnex 		= conConnex.prepareStatement(connexQuery);
			}
			// Preparation de la requete
			if(hasDesc){
				conDesc 			= context.getConnection()  ;
				String descQuery	="SELECT ObjDescription FROM Objects WHERE ObjID = ?"  ;
				descQuery			= Utils.formatPreparedStatementQueryForUnicode(context, descQuery, new int[]{1});
				pstmtDesc 			= conDesc.prepareStatement(descQuery);
			}

			for (int i = 0; i < vectObjects.size(); i++)
			{
				// A failure on one object is only logged, so the loop goes on with the next
				// object. What was already printed for the failed object stays in the stream.
				try {
					Hashtable	hashObj	= (Hashtable)vectObjects.elementAt(i) ;
					String 		objModule = (String)hashObj.get("ObjModule");
					// Objects are grouped by comparing each module with the previous one, so they
					// must arrive ordered by module to get one module block per module.
					if( strModule == null || !strModule.equals(objModule)){
						if(strModule != null){
							paramOut.println("	</module>");
						}
						paramOut.print("	<module");
						if(objModule!=null){
							paramOut.print(" name=\"");
							paramOut.print(objModule);
							paramOut.print("\"");
							strModule = objModule;
						}
						paramOut.println(">");
					}
					// Recuperation de l'ID, utilise pour gerer la table mvalinks, et formatage de la sortie
					String	objID					= (String)hashObj.get("ObjID");
					paramOut.print("		<table name=\"");
					paramOut.print((String)hashObj.get("ObjSql") + "\"");
					if( ((String)hashObj.get("ObjDisplay")) != null ){
						paramOut.print(" display=\""		+ formatToWeb((String)hashObj.get("ObjDisplay")) + "\"");
					}
					if( ((String)hashObj.get("ObjDisplayLabel")) != null ){
						paramOut.print(" label=\""		+ formatToWeb((String)hashObj.get("ObjDisplayLabel")) + "\"");
					}
					paramOut.print(" radical=\""		+ (String)hashObj.get("ObjRadical")		+ "\"");
					if(hashObj.get("ObjStandard")!=null){
						if (!((Boolean) hashObj.get("ObjStandard")).booleanValue()){
							paramOut.print(" standard=\"no\"");
						}
					}
					if(hashObj.get("ObjAlterTable")!=null){
						if (!((Boolean) hashObj.get("ObjAlterTable")).booleanValue()){
							paramOut.print(" altertable=\"no\"");
						}
					}
					if(hashObj.get("ObjModificationLogged")!=null){
						if (((Boolean) hashObj.get("ObjModificationLogged")).booleanValue()){
							paramOut.print(" history=\"yes\"");
						}
					}
					paramOut.println(">");

					buildField(paramOut, objID);

					String[] fldDisplays = new String[6];
					fldDisplays[0]="ObjDispRead";
					fldDisplays[1]="ObjDispEdit";
					fldDisplays[2]="ObjDispCreate";
					fldDisplays[3]="ObjWhatNextDelete";
					fldDisplays[4]="ObjWhatNextEdit";
					fldDisplays[5]="ObjWhatNextCreate";
					int				nbDisplays		= 0;
					for(int j=0;j<fldDisplays.length;j++){
						if(hashObj.get(fldDisplays[j])!=null)
							nbDisplays++;
					}
					if( hashObj.get("ObjSelectFields")!=null)
						paramOut.println("			<selectfields value=\""+ formatToWeb((String)hashObj.get("ObjSelectFields"))+"\"/>");
					if( hashObj.get("ObjSelectDisplay")!=null)
						paramOut.println("			<selectdisplay value=\""+ formatToWeb((String)hashObj.get("ObjSelectDisplay"))+"\"/>");
					if( hashObj.get("ObjSelectListCode")!=null)
						paramOut.println("			<selectlistcode value=\""+ formatToWeb((String)hashObj.get("ObjSelectListCode")).trim()+"\"/>");
					if (hashObj.get("ObjToString")!=null)
						paramOut.println("			<tostring value=\"" + formatToWeb((String) hashObj.get("ObjToString")) + "\"/>");
					if (hashObj.get("ObjAjaxSearch")!=null)
						paramOut.println("			<ajaxsearch value=\"" + formatToWeb((String) hashObj.get("ObjAjaxSearch")) + "\"/>");
					if (hashObj.get("ObjAjaxOrder")!=null)
						paramOut.println("			<ajaxorder value=\"" + formatToWeb((String) hashObj.get("ObjAjaxOrder")) + "\"/>");
					if (hashObj.get("ObjAjaxMinChar")!=null)
						paramOut.println("			<ajaxMinChar value=\"" + formatToWeb(hashObj.get("ObjAjaxMinChar").toString()) + "\"/>");
					// Gestion des droits:
					paramOut.println("			<rights>");
					String[] strRightsType	= new String[]{"Read","Edit","Create","Delete"};
					String   strRights		= "";
					int 	 n;
					int 	 r;
					int		 j;
					Number	 nRight;
					// Droit par defaut
					for(r=0,strRights=""; r<strRightsType.length;r++){
						nRight = (Number)hashObj.get("ObjDefault"+strRightsType[r]);
						// A missing default right counts as 0. For example, ObjDefaultRead=1 with
						// the rest missing gives "1,0,0,0".
						strRights += (r==0?"":",")+(nRight==null?"0":String.valueOf(nRight.intValue()));
					}
					paramOut.println("				<right type=\"default\" value=\""+strRights+"\"/>");
					// Droit Owner
					for(r=0,strRights="";r<strRightsType.length;r++){
						nRight = (Number)hashObj.get("ObjOwner"+strRightsType[r]);
						// A missing owner right counts as 2, so an object with no owner values
						// gives "2,2,2,2".
						strRights += (r==0?"":",")+(nRight==null?"2":String.valueOf(nRight.intValue()));
					}
					paramOut.println("				<right type=\"owner\" value=\""+strRights+"\"/>");
					// Droits par roles
					strRights = "";
					if(hashObj.get("ObjRoles")!=null){
						Vector	vectObjRoles = (Vector)hashObj.get("ObjRoles");
						// An empty or missing role list gives -1, so no role rights are written
						// for it.
						n = (vectObjRoles==null)?-1:(vectObjRoles.isEmpty())?-1:vectObjRoles.size();
						Vector[] vectObjRoleRight = new Vector[strRightsType.length];
						// Role rights are written only when every rights vector has exactly one
						// entry per role. For example, with 3 roles and an ObjRolesEdit of 2
						// entries, n becomes -1 and no role line is written.
						for(r=0;(n>0) && (r<strRightsType.length);r++){
							vectObjRoleRight[r] = (Vector)hashObj.get("ObjRoles"+strRightsType[r]);
							if ((vectObjRoleRight[r] == null) || (vectObjRoleRight[r].size() != n))
								n = -1;
						}
						if (n > 0) {
							for (j = 0; j < n; j++) {
								for (r = 0, strRights = ""; r < strRightsType.length; r++) {
									nRight = (Number) vectObjRoleRight[r].elementAt(j);
									strRights += (r == 0 ? "" : ",") + String.valueOf(nRight.intValue());
								}
								// The role is named by the code found through hashRolesCode, so
								// the role IDs in ObjRoles must match the first column of the
								// ObjRoles reference list.
								paramOut.println("\t\t\t\t<right type=\"role:" + (String) hashRolesCode.get(vectObjRoles.elementAt(j)) + "\"" + " value=\"" + strRights + "\"/>");
							}
						}
					}
					else{
						// With no roles stored on the object, every role in the reference list
						// gets full rights "2,2,2,2".
						Vector roles	= dico.getRefCodeList("ObjRoles");
						Vector currRole	= null;
						if(roles != null && roles.size() > 0){
							for(j=0; j<roles.size(); j++){
								currRole	= (Vector)roles.elementAt(j);
								paramOut.println("\t\t\t\t<right type=\"role:"+(String)currRole.elementAt(1)+"\" value=\"2,2,2,2\"/>");
							}
						}
					}
					paramOut.println("			</rights>");
					// connexobjs, permettant de connaitres les tables associees a un objet
					if(hasConnexObjs){
						try{
							pstmtConnex.setString(1, objID);
							ResultSet rs = null;
							rs 			 = pstmtConnex.executeQuery();
							boolean first=true;
							while(rs.next()){
								if(first){
									paramOut.println("			<related_tables>");
									first = false;
								}
								String relatedObj = rs.getString(1);
								if(relatedObj!= null && !"".equals(relatedObj)){
									paramOut.print("				<related_table>");
									paramOut.print(formatToWeb(relatedObj));
									paramOut.println("</related_table>");
								}
							}
							if(!first){
								paramOut.println("			</related_tables>");
							}
							rs.close();
						}
						catch(SQLException sqle) 	{ /*on ne fait rien : l'objet n'apas de related_table*/ }
					}
					if(hasDesc){
						try{
							pstmtDesc.setString(1, objID);
							ResultSet rs = null;
							rs 			 = pstmtDesc.executeQuery();
							if(rs.next()){
								String desc = rs.getString(1);
								if( desc!= null && !"".equals(desc)){
									paramOut.println("			<description>");
									// The description is written unescaped inside CDATA.
									paramOut.print("<![CDATA[");
									paramOut.print(desc);
									paramOut.println("]]>");
									paramOut.println("			</description>");
								}
							}
							rs.close();
						}
						catch(SQLException sqle) 	{ /*on ne fait rien : l'objet n'a pas de description*/ }
					}
					paramOut.println("		</table>");
				}catch (Exception Ex) {
					System.err.println("Generating Description Exception:" + Ex.getMessage());
				}
			}
		}catch (SQLException Ex){
			/* on ne fait rien */
		}
		finally{
			// Each close is guarded on its own because any of these may still be null when its
			// feature is not managed.
			try{
				pstmtDesc.close();
			}
			catch(Exception e) {}
			try{
				conDesc.close();
			}
			catch(Exception e) {}
			
			try{
				pstmtConnex.close();
			}
			catch(Exception e) {}
			try{
				conConnex.close();
			}
			catch(Exception e) {}
		}
		// Closes the last module opened by the loop.
		paramOut.println("	</module>");
    }
    
    // ---------------------------------------------------------------------------
	// Construction du bloc des slas
	// ---------------------------------------------------------------------------
    private void buildSLAs(PrintStream paramOut) throws FrontlineException
    {    	
    	int			j;
		// Entries of the form "A:B" name a value reached through the link field A. The same
		// strings are the keys read back from each result row.
		String[]	fields		= new String[17];
		Vector<Hashtable<String,Object>>	vectSLA;		// Array FL contenant les slas
		
		fields[0]	= "SlaID";
		fields[1]	= "SlaCode";
		fields[2]	= "SlaObjID:ObjSql";
		fields[3]	= "SlaLabel";
		fields[4]	= "SlaSssID:RefVal";
		fields[5]	= "SlaTzoID:RefVal";
		fields[6]	= "SlaBeginHour";
		fields[7]	= "SlaEndHour";
		fields[8]	= "SlaMainFields:FldSql";
		fields[9]	= "SlaUrl";
		fields[10]	= "SlaPriority";
		fields[11]	= "SlaField1:FldSql";
		fields[12]	= "SlaField1:FldTabID:TabRadical";
		fields[13]	= "SlaField2:FldSql";
		fields[14]	= "SlaField2:FldTabID:TabRadical";
		fields[15]	= "SlaField3:FldSql";
		fields[16]	= "SlaField3:FldTabID:TabRadical";

		String[]	orderBy		= new String[1];
		orderBy[0]	= "SlaCode";

		// Query
		String[][] defaultQuery = null;
		
		// Execution get generales
		try {
			vectSLA = SLABean.listSummary(context, fields, defaultQuery, orderBy);
		} catch (FrontlineException e) {
			System.err.println("Error retrieving SLABeans: " + e.toString());
			// If the listing fails, the slas element is not written at all.
			return;
		}

		paramOut.println("	<slas>");

		for (Hashtable<String,Object> hashSLA : vectSLA) {

			// Used as the key of both lookup queries below.
			String slaID = (String) hashSLA.get("SlaID");

			paramOut.print("		<sla");

			// Attributes are added only when the listing returned the key.
			if (hashSLA.containsKey("SlaCode"))
				paramOut.print(" code=\"" + formatToWeb((String) hashSLA.get("SlaCode")) + "\"");

			if (hashSLA.containsKey("SlaObjID:ObjSql"))
				paramOut.print(" object=\"" + formatToWeb((String) hashSLA.get("SlaObjID:ObjSql")) + "\"");

			if (hashSLA.containsKey("SlaLabel"))
				paramOut.print(" label=\"" + formatToWeb((String) hashSLA.get("SlaLabel")) + "\"");

			if (hashSLA.containsKey("SlaSssID:RefVal"))
				paramOut.print(" status=\"" + formatToWeb((String) hashSLA.get("SlaSssID:RefVal")) + "\"");

			if (hashSLA.containsKey("SlaTzoID:RefVal"))
				paramOut.print(" timezone=\"" + formatToWeb((String) hashSLA.get("SlaTzoID:RefVal")) + "\"");

			if (hashSLA.containsKey("SlaBeginHour"))
				paramOut.print(" beginhour=\"" + Utils.formatToWeb((Date) hashSLA.get("SlaBeginHour"),false) + "\"");

			if (hashSLA.containsKey("SlaEndHour"))
				paramOut.print(" endhour=\"" + Utils.formatToWeb((Date) hashSLA.get("SlaEndHour"),false) + "\"");

			if (hashSLA.containsKey("SlaMainFields:FldSql"))
				paramOut.print(" mainfields=\"" + formatToWeb((String) hashSLA.get("SlaMainFields:FldSql")) + "\"");

			if (hashSLA.containsKey("SlaUrl"))
				paramOut.print(" url=\"" + formatToWeb((String) hashSLA.get("SlaUrl")) + "\"");

			if (hashSLA.containsKey("SlaPriority"))
				paramOut.print(" priority=\"" + formatToWeb(((Number) hashSLA.get("SlaPriority")).toString()) + "\"");

			if (hashSLA.containsKey("SlaField1:FldSql"))
				paramOut.print(" field1=\"" + formatToWeb((String) hashSLA.get("SlaField1:FldSql")) + "\"");

			if (hashSLA.containsKey("SlaField1:FldTabID:TabRadical"))
				paramOut.print(" rad1=\"" + formatToWeb((String) hashSLA.get("SlaField1:FldTabID:TabRadical")) + "\"");

			if (hashSLA.containsKey("SlaField2:FldSql"))
				paramOut.print(" field2=\"" + formatToWeb((String) hashSLA.get("SlaField2:FldSql")) + "\"");

			if (hashSLA.containsKey("SlaField2:FldTabID:TabRadical"))
				paramOut.print(" rad2=\"" + formatToWeb((String) hashSLA.get("SlaField2:FldTabID:TabRadical")) + "\"");

			if (hashSLA.containsKey("SlaField3:FldSql"))
				paramOut.print(" field3=\"" + formatToWeb((String) hashSLA.get("SlaField3:FldSql")) + "\"");

			if (hashSLA.containsKey("SlaField3:FldTabID:TabRadical"))
				paramOut.print(" rad3=\"" + formatToWeb((String) hashSLA.get("SlaField3:FldTabID:TabRadical")) + "\"");

			// Recuperation des journaux
			try {
				// The SLA ID is formatted as an SQL literal and placed in the query text.
				String jouQuery = "SELECT MvaText FROM MvaSlaJouID WHERE MvaColID = " + Utils.formatToSQL(context,slaID);
				Vector<Hashtable> vectJou = BasicBean.listSQL(context, new String[] { "MvaText" }, jouQuery);
				if (vectJou != null && !vectJou.isEmpty()) {
					paramOut.print(" jou=\"");
					for (j = 0; j < vectJou.size(); j++) {
						Hashtable<String,String> hashJou = vectJou.get(j);
						// Each stored journal value is turned into its reference code. The codes
						// are written comma separated, e.g. jou="A,B".
						String refVal = dico.getRefCode("SlaJouID", hashJou.get("MvaText"));
						if (j > 0)
							paramOut.print(",");
						paramOut.print(formatToWeb(refVal));
					}
					paramOut.print("\"");
				}
			} catch (Exception ex) {
				System.err.println("[BuildDBDescription.buildSLAs() - Error retrieving SlaJouIDs] " + ex.getClass().getName() + " : "
						+ ex.getMessage());
				ex.printStackTrace();
			}

			// Recuperation des jours chomes
			try {
				String holidaysQuery = "SELECT MvaDateTime FROM MvaSlaHolidays WHERE MvaColID = " + Utils.formatToSQL(context,slaID);
				Vector<Hashtable> vectHolidays = BasicBean.listSQL(context, new String[] { "MvaText" }, holidaysQuery);
				if (vectHolidays != null && !vectHolidays.isEmpty()) {
					paramOut.print(" holidays=\"");
					for (j = 0; j < vectHolidays.size(); j++) {
						Hashtable<String,Date> hashHolidays = vectHolidays.get(j);
						if (j > 0)
							paramOut.print(",");
						paramOut.print(Utils.formatToWeb(hashHolidays.get("MvaText"),false));
					}
					paramOut.print("\"");
				}
			} catch (Exception ex) {
				System.err.println("[BuildDBDescription.buildSLAs() - Error retrieving SlaHolidays] " + ex.getClass().getName() + " : "
						+ ex.getMessage());
				ex.printStackTrace();
			}

			// Closes the sla element opened above, after the journal and holiday attributes.
			paramOut.println(" />");
		}

		paramOut.println("	</slas>");
    }

    private void buildSLAState(PrintStream paramOut) throws FrontlineException
    {
			Connection 		 conn 			= null;
			PreparedStatement pstmt			= null;
			try {
				conn 	= context.getConnection();
				// One statement is prepared here and passed to the implementation, which runs it
				// for each value it needs.
				pstmt 	= conn.prepareStatement("select RefVal from RefValues where RefID = ?");
				buildSLAStateImpl(paramOut, pstmt);
			} catch (SQLException e) {
				System.err.println("Error retrieving SQL State date: " + e.toString());
			} finally
			{
				// Connection and statement are closed whether or not the call succeeded. The guard
				// also covers a statement that was never prepared.
				try {
					pstmt.close();
				} catch (Exception e) {
				}
				try {
					conn.close();
				} catch (Exception e) {
				}
			}
    }

}
