package com.miriro.frontline.util;

import com.miriro.frontline.ActorBean;
import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.Utils;
import java.io.PrintStream;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Writes an XML description of database content to a PrintStream; dbVendor selects which query
 * form is used to read it.
 */
public class BuildDBDescription{

	private FlContext context=null;
	private String dbVendor;

	/**
	 * Writes the actor section of the database description: each actor as an XML element
	 * with its attributes, plus its role, language, solicitation, skill, synchronisation
	 * and licence lists.
	 */
	private void buildActor(PrintStream out) throws FrontlineException{

		try{

			/*
			 *liste actor
			 */

			Vector vectAct = new Vector();

			// The entries are the keys read back from each row's Hashtable below; a "Field:Target"
			// entry names the value reached through the reference in Field, such as the site code
			// behind ActSitID.
			String columns[] = {
				"ActID",
				"ActPicID:AttID",
				"ActPicID:AttFileName",
				"ActCivID:RefVal",
				"ActFstName",
				"ActName",
				"ActCode",
				"ActFunction",
				"ActPhone",
				"ActMobile",
				"ActFax",
				"ActMail",
				"ActStaID:RefVal",
				"ActSitID:SitCode",
				"ActAdeID:RefVal",
				"ActNumEmployee",
				"ActDeptID",
				"ActLogin",
				"ActPwd",
				"ActSector",
				"ActEnd",
				"ActAim",
				"ActPinWap",
				"ActManager",
				"ActBackup",
				"ActAssistant",
				"ActDecisionProfile:RefVal",
				"ActDecProfAdm",
				"ActAd1",
				"ActAd2",
				"ActAd3",
				"ActZip",
				"ActCity",
				"ActCtrID:RefVal",
				"ActCotID:RefVal",
				"ActDashID:DshName",
				"ActTzoID:RefVal",
				"ActLastSyncDate",
				"ActNotes",
				"ActSyncType:RefVal",
				"ActSyncModel:SymCode",
				"ActLngPrinc:RefVal",
				"ActCoeffPondComCost"
			};

			// Only IBM DB2 gets the hand-written joined query; any other vendor, including a null
			// dbVendor, goes through listSummary. The two paths filter differently: this one drops
			// the actor coded 'adm', the other drops 'sys' and 'ano'.
			if("IBM DB2".equalsIgnoreCase(dbVendor)){

				String query = "SELECT "
								+	  "ActID"
								+ ", "+ "AttFileName"
								+ ", "+ "RefCiv.RefVal"
								+ ", "+ "ActFstName"
								+ ", "+ "ActName"
								+ ", "+ "ActCode"
								+ ", "+ "ActFunction"
								+ ", "+ "ActPhone"
								+ ", "+ "ActMobile"
								+ ", "+ "ActFax"
								+ ", "+ "ActMail"
								+ ", "+ "RefSta.RefVal"
								+ ", "+ "SitCode"
								+ ", "+ "RefAde.RefVal"
								+ ", "+ "ActNumEmployee"
								+ ", "+ "ActDeptID"
								+ ", "+ "ActLogin"
								+ ", "+ "ActPwd"
								+ ", "+ "ActSector"
								+ ", "+ "ActEnd"
								+ ", "+ "ActAim"
								+ ", "+ "ActPinWap"
								+ ", "+ "ActManager"
								+ ", "+ "ActBackup"
								+ ", "+ "ActAssistant"
								+ ", "+ "RefDecProf.RefVal"
								+ ", "+ "ActDecProfAdm"
								+ ", "+ "ActAd1"
								+ ", "+ "ActAd2"
								+ ", "+ "ActAd3"
								+ ", "+ "ActZip"
								+ ", "+ "ActCity"
								+ ", "+ "RefCtr.RefVal"
								+ ", "+ "RefCot.RefVal"
								+ ", "+ "DshName"
								+ ", "+ "ActLastSyncDate"
								+ ", "+ "ActNotes"
								+ ", "+ "syt.RefVal"
								+ ", "+ "sym.SymCode"
								+ ", "+ "RefLngPrinc.RefVal"
								+ ", "+ "ActCoeffPondComCost"
								+ ", "+ "RefVal"

								+" FROM Actor"

								+ " LEFT OUTER JOIN RefValues syt on syt.RefID = ActSyncType"
								+ " LEFT OUTER JOIN SyncModel sym on sym.SymID = ActSyncModel"
								+ " LEFT OUTER JOIN Attachment on ActPicID = AttID"
								+ " LEFT OUTER JOIN Site on ActSitID = SitID"
								+ " LEFT OUTER JOIN RefValues RefCiv ON ActCivID = RefCiv.RefID"
								+ " LEFT OUTER JOIN Dashboard ON ActDashID = DshID"
								+ " LEFT OUTER JOIN RefValues RefSta ON ActStaID = RefSta.RefID"
								+ " LEFT OUTER JOIN RefValues RefAde ON ActAdeID = RefAde.RefID"
								+ " LEFT OUTER JOIN RefValues RefDecProf ON ActDecisionProfile = RefDecProf.RefID"
								+ " LEFT OUTER JOIN RefValues RefCtr ON ActCtrID = RefCtr.RefID"
								+ " LEFT OUTER JOIN RefValues RefCot ON ActCotID = RefCot.RefID"
								+ " LEFT OUTER JOIN RefValues RefLngPrinc ON ActLngPrinc = RefLngPrinc.RefID"

								+" where ActCode <> 'adm'"
								+" ORDER BY ActFstName, ActCode"
								;

				vectAct=ActorBean.listSQL(context, columns, query);
			}
			else{

				String ordre [] = new String[2];
				ordre[0] = "ActFstName";
				ordre[1] = "ActCode";

				String cond[][] = new String[1][2];
				cond[0][0] = "ActCode <> 'sys' ";
				cond[0][1] = "ActCode <> 'ano'";

				vectAct=ActorBean.listSummary(context,columns,cond,ordre);
			}

			// A null or empty list writes no actors element at all, not even an empty one.
			if((vectAct != null) && !vectAct.isEmpty()){

				out.println("\t<actors>");

				for( int i =0; i < vectAct.size(); i++ ){
					// Each actor has its own try, so a failing row is logged to stderr and the
					// loop goes on with the next actor.
					try{

						Hashtable hashAct = (Hashtable) vectAct.elementAt(i);

						String actID = (String) hashAct.get("ActID");

						out.print("\t\t<actor");

						// A Hashtable cannot hold null values, so a missing value shows up as an
						// absent key; each attribute is written only when its key is present.
						if (hashAct.containsKey("ActCivID:RefVal"))
							out.print(" civility=\"" + formatToWeb((String) hashAct.get("ActCivID:RefVal")) + "\"");
						if (hashAct.containsKey("ActFstName"))
							out.print(" fstname=\"" + formatToWeb((String) hashAct.get("ActFstName")) + "\"");
						if (hashAct.containsKey("ActName"))
							out.print(" name=\"" + formatToWeb((String) hashAct.get("ActName")) + "\"");
						if (hashAct.containsKey("ActCode"))
							out.print(" code=\"" + formatToWeb((String) hashAct.get("ActCode")) + "\"");
						if (hashAct.containsKey("ActFunction"))
							out.print(" function=\"" + formatToWeb((String) hashAct.get("ActFunction")) + "\"");
						if (hashAct.containsKey("ActPhone"))
							out.print(" phone=\"" + formatToWeb((String) hashAct.get("ActPhone")) + "\"");
						if (hashAct.containsKey("ActMobile"))
							out.print(" mobile=\"" + formatToWeb((String) hashAct.get("ActMobile")) + "\"");
						if (hashAct.containsKey("ActFax"))
							out.print(" fax=\"" + formatToWeb((String) hashAct.get("ActFax")) + "\"");
						if (hashAct.containsKey("ActMail"))
							out.print(" mail=\"" + formatToWeb((String) hashAct.get("ActMail")) + "\"");
						if (hashAct.containsKey("ActStaID:RefVal"))
							out.print(" status=\"" + formatToWeb((String) hashAct.get("ActStaID:RefVal")) + "\"");
						if (hashAct.containsKey("ActSitID:SitCode"))
							out.print(" site=\"" + formatToWeb((String) hashAct.get("ActSitID:SitCode")) + "\"");
						if (hashAct.containsKey("ActAdeID:RefVal"))
							out.print(" department=\"" + formatToWeb((String) hashAct.get("ActAdeID:RefVal")) + "\"");
						if (hashAct.containsKey("ActNumEmployee"))
							out.print(" numemployee=\"" + formatToWeb((String) hashAct.get("ActNumEmployee")) + "\"");
						if (hashAct.containsKey("ActDeptID"))
							out.print(" departmentID=\"" + formatToWeb((String) hashAct.get("ActDeptID")) + "\"");
						if (hashAct.containsKey("ActLogin"))
							out.print(" login=\"" + formatToWeb((String) hashAct.get("ActLogin")) + "\"");
						if (hashAct.containsKey("ActPwd"))
							out.print(" pwd=\"" + formatToWeb((String) hashAct.get("ActPwd")) + "\"");
						if (hashAct.containsKey("ActSector"))
							out.print(" sector=\"" + formatToWeb(Utils.implodeList((Vector)hashAct.get("ActSector"),"|")) + "\"");
						// The flag is unboxed from Boolean and only true yields an attribute;
						// false and absent both produce nothing.
						if (hashAct.containsKey("ActEnd") && (Boolean)hashAct.get("ActEnd"))
							out.print(" disabled=\"yes\"");
						if (hashAct.containsKey("ActTzoID:RefVal"))
							out.print(" timezone=\"" + formatToWeb((String) hashAct.get("ActTzoID:RefVal")) + "\"");
						// Written as an int, so any fractional part is dropped, e.g. 2.7 becomes
						// "2".
						if (hashAct.containsKey("ActAim"))
							out.print(" aim=\"" + ((Number)hashAct.get("ActAim")).intValue() + "\"");
						if (hashAct.containsKey("ActLngID:RefVal"))
							out.print(" otherlanguages=\"" + formatToWeb((String) hashAct.get("ActLngID:RefVal")) + "\"");
						if (hashAct.containsKey("ActPinWap"))
							out.print(" pinwap=\"" + formatToWeb((String) hashAct.get("ActPinWap")) + "\"");
						// Manager, backup and assistant hold actor IDs; each is loaded as its own
						// ActorBean so the output carries the referenced actor's code, not its ID.
						// When that code is not initialized the attribute is silently left out.
						if (hashAct.containsKey("ActManager")){
							String id = (String) hashAct.get("ActManager");
							try{
								ActorBean actBean = new ActorBean(id,context);
								String actCode = actBean.getActCode();
								out.print(" manager=\"" + formatToWeb(actCode) + "\"");
							}catch(FieldNotInitializedException ex){}
						}
						if (hashAct.containsKey("ActBackup")){
							String id = (String) hashAct.get("ActBackup");
							try{
								ActorBean actBean = new ActorBean(id,context);
								String actCode = actBean.getActCode();
								out.print(" backup=\"" + formatToWeb(actCode) + "\"");
							}catch(FieldNotInitializedException ex){}
						}
						if (hashAct.containsKey("ActAssistant")){
							String id = (String) hashAct.get("ActAssistant");
							try{
								ActorBean actBean = new ActorBean(id,context);
								String actCode = actBean.getActCode();
								out.print(" assistant=\"" + formatToWeb(actCode) + "\"");
							}catch(FieldNotInitializedException ex){}
						}

						if (hashAct.containsKey("ActDecisionProfile:RefVal"))
							out.print(" decisionprofile=\"" + formatToWeb((String) hashAct.get("ActDecisionProfile:RefVal")) + "\"");
						if (hashAct.containsKey("ActDecProfAdm") && (Boolean)hashAct.get("ActDecProfAdm"))
							out.print(" decisionprofadm=\"yes\"");
						if (hashAct.containsKey("ActAd1"))
							out.print(" ActAd1=\"" + formatToWeb((String) hashAct.get("ActAd1")) + "\"");
						if (hashAct.containsKey("ActAd2"))
							out.print(" ActAd2=\"" + formatToWeb((String) hashAct.get("ActAd2")) + "\"");
						if (hashAct.containsKey("ActAd3"))
							out.print(" ActAd3=\"" + formatToWeb((String) hashAct.get("ActAd3")) + "\"");
						if (hashAct.containsKey("ActZip"))
							out.print(" zip=\"" + formatToWeb((String) hashAct.get("ActZip")) + "\"");
						if (hashAct.containsKey("ActCity"))
							out.print(" city=\"" + formatToWeb((String) hashAct.get("ActCity")) + "\"");
						if (hashAct.containsKey("ActCtrID:RefVal"))
							out.print(" country=\"" + formatToWeb((String) hashAct.get("ActCtrID:RefVal")) + "\"");
						if (hashAct.containsKey("ActCotID:RefVal"))
							out.print(" conveytype=\"" + formatToWeb((String) hashAct.get("ActCotID:RefVal")) + "\"");
						if (hashAct.containsKey("ActDashID:DshName"))
							out.print(" dashboard=\"" + formatToWeb((String) hashAct.get("ActDashID:DshName")) + "\"");
						// The date is written in its own string form, without formatToWeb.
						if (hashAct.containsKey("ActLastSyncDate"))
							out.print(" lastsyncdate=\"" + hashAct.get("ActLastSyncDate")+ "\"");
						if (hashAct.containsKey("ActSyncType:RefVal"))
							out.print(" synctype=\"" + formatToWeb((String) hashAct.get("ActSyncType:RefVal")) + "\"");
						if (hashAct.containsKey("ActSyncModel:SymCode"))
							out.print(" syncmodel=\"" + formatToWeb((String) hashAct.get("ActSyncModel:SymCode")) + "\"");
						if (hashAct.containsKey("ActLngPrinc:RefVal"))
							out.print(" mainlanguage=\"" + formatToWeb((String) hashAct.get("ActLngPrinc:RefVal")) + "\"");
						// Written through doubleValue, so a whole value such as 2 appears as
						// "2.0".
						if (hashAct.containsKey("ActCoeffPondComCost"))
							out.print(" coeffpondcomcost=\"" + ((Number)hashAct.get("ActCoeffPondComCost")).doubleValue()+ "\"");

						/*
						 * Multi-valued references of the actor, joined with '|'
						 */

						String[] fieldRole = new String[]{"RoleVal"};
						// The actor ID goes through Utils.formatToSQL before concatenation. Each
						// actor triggers this query and the six list queries after it, plus up to
						// three bean loads for manager, backup and assistant.
						String queryR="SELECT RefVal FROM MvaActRoles, RefValues WHERE MvaText = RefID AND MvaColID = "+Utils.formatToSQL(context, actID);
						// The key given in fieldRole is the one read back from each row, so it
						// must match the get below.
						Vector vectRoles = ActorBean.listSQL(context,fieldRole,queryR);
						String roleToImport="";
						// Values are joined with '|': rows A, B, C give "A|B|C". With no rows the
						// string stays empty and the attribute is omitted; the four loops below
						// work the same way.
						for(int k = 0 ; k < vectRoles.size() ; k++){
							Hashtable roleHash=(Hashtable)vectRoles.elementAt(k);
							String roleVal = (String) roleHash.get("RoleVal");
							if( k > 0){
								roleToImport=roleToImport+"|"+roleVal;
							}
							else{
								roleToImport = roleVal;
							}
						}
						if(!roleToImport.equals(""))
							out.print(" roles=\"" + formatToWeb(roleToImport) + "\"");

						String[] fieldLng = new String[]{"LngVal"};
						String queryLng="SELECT RefVal FROM MvaActLngID, RefValues WHERE MvaText = RefID AND MvaColID = "+Utils.formatToSQL(context, actID);
						Vector vectLng = ActorBean.listSQL(context,fieldLng,queryLng);
						String LngToImport="";
						for(int k = 0 ; k < vectLng.size() ; k++){
							Hashtable LngHash=(Hashtable)vectLng.elementAt(k);
							String LngVal = (String) LngHash.get("LngVal");
							if( k > 0){
								LngToImport=LngToImport+"|"+LngVal;
							}
							else{
								LngToImport = LngVal;
							}
						}
						if(!LngToImport.equals(""))
							out.print(" languages=\"" + formatToWeb(LngToImport) + "\"");

						String[] fieldCso = new String[]{"CsoVal"};
						String queryCso="SELECT RefVal FROM MvaActCsoID, RefValues WHERE MvaText = RefID AND MvaColID = "+Utils.formatToSQL(context, actID);
						Vector vectCso = ActorBean.listSQL(context,fieldCso,queryCso);
						String CsoToImport="";
						for(int k = 0 ; k < vectCso.size() ; k++){
							Hashtable CsoHash=(Hashtable)vectCso.elementAt(k);
							String CsoVal = (String) CsoHash.get("CsoVal");
							if( k > 0){
								CsoToImport=CsoToImport+"|"+CsoVal;
							}
							else{
								CsoToImport = CsoVal;
							}
						}
						if(!CsoToImport.equals(""))
							out.print(" sollicitations=\"" + formatToWeb(CsoToImport) + "\"");

						String[] fieldCpo = new String[]{"CpoVal"};
						String queryCpo="SELECT RefVal FROM MvaActCpoID, RefValues WHERE MvaText = RefID AND MvaColID = "+Utils.formatToSQL(context, actID);
						Vector vectCpo = ActorBean.listSQL(context,fieldCpo,queryCpo);
						String CpoToImport="";
						for(int k = 0 ; k < vectCpo.size() ; k++){
							Hashtable CpoHash=(Hashtable)vectCpo.elementAt(k);
							String CpoVal = (String) CpoHash.get("CpoVal");
							if( k > 0){
								CpoToImport=CpoToImport+"|"+CpoVal;
							}
							else{
								CpoToImport = CpoVal;
							}
						}
						if(!CpoToImport.equals(""))
							out.print(" skills=\"" + formatToWeb(CpoToImport) + "\"");

						String[] fieldNco = new String[]{"NcoVal"};
						String queryNco="SELECT RefVal FROM MvaActNcoID, RefValues WHERE MvaText = RefID AND MvaColID = "+Utils.formatToSQL(context, actID);
						Vector vectNco = ActorBean.listSQL(context,fieldNco,queryNco);
						String NcoToImport="";
						for(int k = 0 ; k < vectNco.size() ; k++){
							Hashtable NcoHash=(Hashtable)vectNco.elementAt(k);
							String NcoVal = (String) NcoHash.get("NcoVal");
							if( k > 0){
								NcoToImport=NcoToImport+"|"+NcoVal;
							}
							else{
								NcoToImport = NcoVal;
							}
						}
						if(!NcoToImport.equals(""))
							out.print(" skillslevel=\"" + formatToWeb(NcoToImport) + "\"");

						/*
						 * Sync Options
						 */

						String[] fieldSyncOptions = new String[]{"MvaText"};
						// Same '|' join as above, built with a StringBuilder; an empty buffer
						// means no attribute.
						String querySyncOptions = "SELECT MvaText FROM MvaActSyncOptions WHERE MvaColID = "+Utils.formatToSQL(context, actID);
						Vector vectMva = ActorBean.listSQL(context,fieldSyncOptions,querySyncOptions);
						StringBuilder toImportBuf=new StringBuilder();
						for(int k = 0 ; k < vectMva.size() ; k++){
							Hashtable row=(Hashtable)vectMva.elementAt(k);
							String soVal = (String)row.get("MvaText");
							if( k > 0 ){
								toImportBuf.append("|");
							}
							toImportBuf.append(soVal);
						}
						if ( toImportBuf.length()>0 )
							out.print(" syncoptions=\"" + formatToWeb(toImportBuf.toString()) + "\"");

						/*
						 * PermLics
						 */

						fieldSyncOptions = new String[]{"MvaText"};
						// The sync-option variables are reused for the licence lists; only the
						// table name changes.
						querySyncOptions = "SELECT MvaText FROM MvaActPermLics WHERE MvaColID = "+Utils.formatToSQL(context, actID);
						vectMva = ActorBean.listSQL(context,fieldSyncOptions,querySyncOptions);
						toImportBuf=new StringBuilder();
						for(int k = 0 ; k < vectMva.size() ; k++){
							Hashtable row=(Hashtable)vectMva.elementAt(k);
							String soVal = (String)row.get("MvaText");
							if( k > 0 ){
								toImportBuf.append("|");
							}
							toImportBuf.append(soVal);
						}
						if ( toImportBuf.length()>0 )
							out.print(" permlics=\"" + formatToWeb(toImportBuf.toString()) + "\"");

						/*
						 * Float Lics
						 */

						fieldSyncOptions = new String[]{"MvaText"};
						querySyncOptions = "SELECT MvaText FROM MvaActFloatLics WHERE MvaColID = "+Utils.formatToSQL(context, actID);
						vectMva = ActorBean.listSQL(context,fieldSyncOptions,querySyncOptions);
						toImportBuf=new StringBuilder();
						for(int k = 0 ; k < vectMva.size() ; k++){
							Hashtable row=(Hashtable)vectMva.elementAt(k);
							String soVal = (String)row.get("MvaText");
							if( k > 0 ){
								toImportBuf.append("|");
							}
							toImportBuf.append(soVal);
						}
						if ( toImportBuf.length()>0 )
							out.print(" floatlics=\"" + formatToWeb(toImportBuf.toString()) + "\"");

						// The start tag is closed only after every attribute, so all attribute
						// output must stay above this line; notes go into a child element instead.
						out.println(">");
						if (hashAct.containsKey("ActNotes"))
							out.println("\t\t\t<notes>"+formatToWeb((String) hashAct.get("ActNotes"))+"</notes>");
						out.println("\t\t</actor>");
					}catch(Exception ex){
						System.err.println("[BuildDBDescription.buildActor()] "+ex.getClass().getName()+" : "+ex.getMessage());
					}
				}
				out.println("\t</actors>");
			}
		}catch(Exception ex){
			// Failures outside the per-actor loop are only logged as well; nothing is rethrown
			// despite the throws clause, so the caller sees no sign of them except on stderr.
			System.err.println("[BuildDBDescription.buildActor()] "+ex.getClass().getName()+" : "+ex.getMessage());
		}
	}
}
