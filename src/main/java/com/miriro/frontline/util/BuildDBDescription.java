package com.miriro.frontline.util;

import com.miriro.frontline.AttachmentBean;
import com.miriro.frontline.AutoDisplayZoneBean;
import com.miriro.frontline.BasicBean;
import com.miriro.frontline.DashboardBean;
import com.miriro.frontline.DashboardPageBean;
import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.FieldBean;
import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.LinkZoneFieldBean;
import com.miriro.frontline.ObjectsBean;
import com.miriro.frontline.Utils;
import java.io.OutputStream;
import java.io.PrintStream;
import java.util.Hashtable;
import java.util.Vector;

import org.apache.axis.encoding.Base64;

/**
 * Writes the XML description of the database configuration.
 */
public class BuildDBDescription {
	private FlContext context = null;
	private DataDictionary dico = null;
	private String dbVendor;
	
	/**
	 * Stands in for line breaks inside link-field tag attributes so each value stays on one
	 * attribute line of the XML.
	 */
	public static final String LZF_FIELD_SEP = "|*|";  
		
	/**
	 * dbVendor stays null when there is no context or the parameter cannot be read.
	 */
	public BuildDBDescription(FlContext context){
		this.context = context;
		if (this.context != null){
			try{
				this.dbVendor = this.context.getContextParameter("DatabaseVendor");
			} catch (FrontlineException fe){
				System.err.println("Cannot retrieve DatabaseVendor parameter");
			}
		}
	}
	
	private void buildAttachment(PrintStream out, int pTab, String pName, String pID, String pDisplay){
		// With no element name or no ID, nothing at all is written.
		if (pName == null || pID == null) return;
		
		// The indent is one tab per level, so pTab = 3 gives "\t\t\t".
		String strTab = "";
		for (int i=0; i<pTab; i++){
			strTab += "\t";
		}
		
		try {
			out.print(strTab+"<" + pName);
			if (pDisplay != null)
				out.print(" display=\""+formatToWeb(pDisplay)+"\"");
			// The element is self-closing unless the content is read. Then the Base64 body sits
			// between an open tag and a closing tag on its own indented line.
			String strEndTag = "/>";
			
			if (pID != null){
				try {
					AttachmentBean attBean = new AttachmentBean(pID, this.context);
					
					try {
						out.print(" name=\""+formatToWeb(attBean.getAttDesc())+"\"");
					}catch (FieldNotInitializedException fnie){
						
					}
					
					try {
						out.print(" content-type=\""+formatToWeb(attBean.getAttContentType())+"\"");
					}catch (FieldNotInitializedException fnie){
						
					}
					
					try {
						// The file is read before ">" is printed. If it throws, the tag is still
						// open and closes as "/>" with no body.
						byte[] content = attBean.getAttFile();
						out.println(">");
						out.println(Base64.encode(content));
						strEndTag = "\n"+strTab+"</"+pName+">";	
					}catch (FieldNotInitializedException fnie){
						
					}
				} catch (FrontlineException fe) {
					
				}
			}
			
			// This runs whether or not the bean could be loaded, so the opening tag is always
			// closed once printed.
			out.println(strEndTag);
		}catch (Exception ex) {
			System.err.println("[BuildDBDescription.buildAttachment()] " + ex.getClass().getName() + " : " +  ex.getMessage());
		}
	}
	
	private void buildAutoDisplay ( PrintStream out ) {
		String[] fields = { "AdzID", "AdzName", "AdzCode", "AdzLabelCode", "AdzObjID:ObjSql", "AdzCols", "AdzWidth", "AdzNotes", "AdzCrDt" };
		String db2Query = "SELECT AdzID, AdzName, AdzCode, AdzLabelCode, ObjSql, AdzCols, AdzWidth, AdzNotes, AdzCrDt FROM AutoDisplayZone LEFT OUTER JOIN Objects ON AdzObjID = ObjID ORDER BY AdzCrDt";
		String[] orderBy = { "AdzCrDt" };
		try {
			Vector vectAdz = new Vector();
			// For IBM DB2 and Sybase ASE the rows come from an explicit join query. Other vendors
			// go through listSummary with the same field keys. A null vendor takes the listSummary
			// branch.
			if (("IBM DB2".equalsIgnoreCase(this.dbVendor))||("Sybase ASE".equalsIgnoreCase(this.dbVendor))){
				vectAdz = AutoDisplayZoneBean.listSQL(this.context, fields, db2Query);
			} else {
				vectAdz = AutoDisplayZoneBean.listSummary(this.context, fields, orderBy);
			}
			fields = new String[] { "LzfID", "LzfFldID:FldSql", "LzfPreText", "LzfPostText", "LzfPosition", "LzfEditTagAttributes", "LzfReadTagAttributes" };
			String[][] query = null;			
			// The quoted alias makes the joined column come back under the key "LzfFldID:FldSql",
			// which the code reads below.
			String db2FldBaseQuery = "SELECT LzfID, FldSql \"LzfFldID:FldSql\", LzfPreText, LzfPostText, LzfPosition, LzfEditTagAttributes, LzfReadTagAttributes FROM LinkZoneField LEFT OUTER JOIN Field ON LzfFldID = FldID";
			String db2FldQuery = null;
			orderBy = new String[] { "LzfPosition" };			
			out.println("\t<autodisplays>");
			// Each zone has its own try, so a failing zone is logged and the next one is still
			// written.
			for ( int i = 0; i < vectAdz.size(); i++ ) {
				try {
					Hashtable row = (Hashtable) vectAdz.elementAt( i );
					// Built for every zone but only used by the listSummary branch.
					query = new String[][] { { "LzfAdzID = " + Utils.formatToSQL ( this.context, (String) row.get( "AdzID" ) ) } };
					Vector vectLzf = new Vector();
					if (("IBM DB2".equalsIgnoreCase(this.dbVendor))||("Sybase ASE".equalsIgnoreCase(this.dbVendor))){
						db2FldQuery = db2FldBaseQuery+ " WHERE LzfAdzID = " +Utils.formatToSQL(this.context, (String) row.get("AdzID"))+" ORDER BY LzfPosition";                
						vectLzf = AutoDisplayZoneBean.listSQL(this.context, fields, db2FldQuery);
					}else { 
						vectLzf = LinkZoneFieldBean.listSummary( this.context, fields, query, orderBy );
					}
					out.print("\t\t<autodisplayzone");
					if ( row.containsKey("AdzName") ) {
						out.print(" name=\"" + formatToWeb( (String) row.get( "AdzName" ) ) + "\"" );
					}
					if ( row.containsKey("AdzCode") ) {
						out.print(" code=\"" + formatToWeb( (String) row.get( "AdzCode" ) ) + "\"" );
					}
					if ( row.containsKey("AdzLabelCode") ) {
						out.print(" label=\"" + formatToWeb( (String) row.get( "AdzLabelCode" ) ) + "\"" );
					}
					if ( row.containsKey("AdzObjID:ObjSql") ) {
						out.print(" object=\"" + formatToWeb( (String) row.get( "AdzObjID:ObjSql" ) ) + "\"" );
					}
					if ( row.containsKey("AdzCols") ) {
						out.print(" cols=\"" + ( (Number) row.get( "AdzCols" ) ).intValue() + "\"" );
					}
					if ( row.containsKey("AdzWidth") ) {
						out.print(" width=\"" + formatToWeb( (String) row.get( "AdzWidth" ) ) + "\"" );
					}
					// A zone with neither notes nor link fields is closed inline with "/>".
					// Otherwise link fields come first, then notes.
					if ( row.containsKey("AdzNotes") || !vectLzf.isEmpty() ) {
						out.println(">");
						for(int j = 0; j < vectLzf.size(); j++){
							Hashtable hashLzf = (Hashtable) vectLzf.elementAt(j); 
							out.print("\t\t\t<linkfield");
							if (hashLzf.containsKey("LzfFldID:FldSql")) {
								out.print(" name=\"" + formatToWeb( (String) hashLzf.get( "LzfFldID:FldSql" ) ) + "\"" );
							}
							if (hashLzf.containsKey("LzfPreText")) {
								out.print(" pretext=\"" + formatToWeb( (String) hashLzf.get( "LzfPreText" ) ) + "\"" );								
							}
							if (hashLzf.containsKey("LzfPostText")) {
								out.print(" posttext=\"" + formatToWeb( (String) hashLzf.get( "LzfPostText" ) ) + "\"" );								
							}
							if (hashLzf.containsKey("LzfEditTagAttributes")) {
								String edittagattributes = (String)hashLzf.get( "LzfEditTagAttributes" );
								// The two-character breaks must be replaced before the single "\n"
								// and "\r", or "a\r\nb" would become "a|*||*|b" instead of
								// "a|*|b". The same order applies to the read attributes below.
								edittagattributes = org.apache.commons.lang.StringUtils.replace(edittagattributes, "\r\n", BuildDBDescription.LZF_FIELD_SEP);
								edittagattributes = org.apache.commons.lang.StringUtils.replace(edittagattributes, "\n\r", BuildDBDescription.LZF_FIELD_SEP);
								edittagattributes = org.apache.commons.lang.StringUtils.replace(edittagattributes, "\n", BuildDBDescription.LZF_FIELD_SEP);
								edittagattributes = org.apache.commons.lang.StringUtils.replace(edittagattributes, "\r", BuildDBDescription.LZF_FIELD_SEP);
								out.print(" edittagattributes=\"" + formatToWeb(edittagattributes) + "\"" );								
							}
							if (hashLzf.containsKey("LzfReadTagAttributes")) {
								String readtagattributes = (String)hashLzf.get( "LzfReadTagAttributes" );
								readtagattributes = org.apache.commons.lang.StringUtils.replace(readtagattributes, "\r\n", BuildDBDescription.LZF_FIELD_SEP);
								readtagattributes = org.apache.commons.lang.StringUtils.replace(readtagattributes, "\n\r", BuildDBDescription.LZF_FIELD_SEP);
								readtagattributes = org.apache.commons.lang.StringUtils.replace(readtagattributes, "\n", BuildDBDescription.LZF_FIELD_SEP);
								readtagattributes = org.apache.commons.lang.StringUtils.replace(readtagattributes, "\r", BuildDBDescription.LZF_FIELD_SEP);
								out.print(" readtagattributes=\""+formatToWeb(readtagattributes)+"\"");
							}
							out.println("/>");
						}
						if ( row.containsKey("AdzNotes") ) {
							out.println("\t\t\t<notes>" + formatToWeb( (String) row.get( "AdzNotes" ) ) + "</notes>");
						}					
						out.println("\t\t</autodisplayzone>");
				            } else {
						out.println("/>");
					}
				} 
				catch (Exception ex) {
					System.err.println("[BuildDBDescription.buildAutoDisplay()] " + ex.getClass().getName() + " : " +  ex.getMessage());			        
				}
			}
			out.println("\t</autodisplays>");
		} 
		catch (Exception ex) {
			System.err.println("[BuildDBDescription.buildAutoDisplay()] " + ex.getClass().getName() + " : " +  ex.getMessage());
		}	
	}
	
	/**
	 * Unlike the other sections, failures here are thrown to buildDBDescription. There they end
	 * the whole document before "</base>".
	 */
	private void buildCounter (PrintStream out)
		throws FrontlineException {
			    String[] fields = { "CntColumn" };
			    String query = "SELECT DISTINCT CntColumn FROM CounterFactory";
			    Vector list = BasicBean.listSQL(context, fields, query);
			    // When no counter column exists, the <counter> element is left out entirely.
			    if (list != null && list.size() > 0){
			    	out.println("\t<counter>");
			    	for (int i=0; i<list.size(); i++){
			    	Hashtable currCounter = (Hashtable)list.elementAt(i);
			    	if (currCounter.get("CntColumn") != null){
			    		String columnName = (String)currCounter.get("CntColumn");
			    		out.println("\t\t<counterfield name=\""+formatToWeb(columnName)+"\" />");
			    	}
			    }
			    out.println("\t</counter>");
			    }    
		    }
	
	private void buildDashboard (PrintStream out) {
		String[] fields = { "DshID", "DshName", "DshType:RefVal", "DshCrOrder", "DshDefault", "DshCode", "DshCrDt" };
		// Only dashboards flagged as default are exported, oldest first.
		String[][] query = { { "DshDefault = 1" } };
		String[] orderBy = { "DshCrDt" };
		try {
			Vector vectDsh = DashboardBean.listSummary( this.context, fields, query, orderBy);
			String dshCode = null;
			String dshID = null;
			out.println("\t<dashboards>");
			for ( int i = 0; i < vectDsh.size(); i++ ) {
				try {
					Hashtable row = (Hashtable) vectDsh.elementAt( i );
					dshID = formatToWeb( ((String) row.get( "DshID" )) ) ;
					out.print("\t\t<dashboard");
					if ( row.containsKey("DshName") ) {
						out.print(" name=\"" + formatToWeb( (String) row.get( "DshName" ) ) + "\"" );
					}
					if ( row.containsKey("DshType:RefVal") ) {
						out.print(" type=\"" + formatToWeb( (String) row.get( "DshType:RefVal" ) ) + "\"" );
					}
					if ( row.containsKey("DshCode") ) {
						dshCode = formatToWeb( (String) row.get( "DshCode" ) );
						out.print(" code=\"" + dshCode + "\"" );
					}
					if ( row.containsKey("DshCrOrder") ) {
						out.print(" crorder=\"" + row.get("DshCrOrder") + "\"" );
					}
					if (row.containsKey("DshDefault")) {
						if ((Boolean)row.get("DshDefault"))
							out.print(" default=\"yes\"");
					}
					out.println(">");
					// The pages are nested inside the dashboard element. The code passed here is
					// already escaped for XML.
					buildDashboardPage(out, dshID, dshCode);
					out.println("\t\t</dashboard>");
				}
				catch (Exception ex) {
					System.err.println("[BuildDBDescription.buildDashboard()] " + ex.getClass().getName() + " : " +  ex.getMessage());		        
				}
			}
			out.println("\t</dashboards>");
		} 
		catch (Exception ex) {
			System.err.println("[BuildDBDescription.buildDashboard()] " + ex.getClass().getName() + " : " +  ex.getMessage());
		}	
	}
	
	private void buildDashboardPage (PrintStream out, String pDshID, String pDshCode) {
		String[] fields = {"DspID", "DspPage:RefVal", "DspHeight", "DspWidth", "DspX", "DspY" };
		String[][] query = { { "DspDshID = " + Utils.formatToSQL ( this.context, pDshID ) } };
		String[] orderBy = { "DspHeight" };
		try {
			Vector<Hashtable> vectLst = null;
			try {
				vectLst = DashboardPageBean.listSummary( this.context, fields, query, orderBy);
			} 
			catch (Exception e) {
				System.err.println("Error retrieving DashboardPage with listSummary : " + e.toString());
				// If the pages cannot be listed, the dashboard is written with no pages and the
				// caller still closes it.
				return;
			}	    
			for ( Hashtable row : vectLst ) {
				// Null or empty rows produce no element.
				if (row == null || row.isEmpty()) continue;
				String dspPage = null;
				out.print("\t\t\t<dashboardpage");
				if ( row.containsKey("DspHeight") ) {
					out.print(" height=\"" + formatToWeb( ((Integer) row.get("DspHeight")).toString() ) + "\"" );
				}
				if ( row.containsKey("DspWidth") ) {
					out.print(" width=\"" + formatToWeb( ((Integer) row.get("DspWidth")).toString() ) + "\"" );
				}
				if ( row.containsKey("DspX") ) {
					out.print(" x=\"" + formatToWeb( ((Integer) row.get("DspX")).toString() ) + "\"" );
				}
				if ( row.containsKey("DspY") ) {
					out.print(" y=\"" + formatToWeb( ((Integer) row.get("DspY")).toString() ) + "\"" );
				}
				if ( row.containsKey("DspPage:RefVal") ) {
					dspPage = formatToWeb( (String) row.get( "DspPage:RefVal" ) );
					out.print(" page=\"" + dspPage + "\"" );
				}
				// Every page repeats its owning dashboard's code.
				out.print(" dsh=\"" + pDshCode + "\"" );
				out.println(" />");
			}
		}
		catch (Exception ex) {
			System.err.println("[BuildDBDescription.buildDashboardPage()] " + ex.getClass().getName() + " : " +  ex.getMessage());		        
		}
	}
	
	
	
	/**
	 * Writes the XML declaration, the DTD and one <base> element, with sections in a fixed order.
	 * The actor, department, site, synchronisation, task, extraction, DI, requester and SLA
	 * sections are added only when includeExtended is true. Any exception that escapes a section
	 * is printed, and output stops where it was.
	 */
	public void buildDBDescription( OutputStream pOut, boolean includeExtended, String encoding){
		try {
			dico = context.getDataDictionary();
			// The same encoding names the stream charset and the XML declaration, so the bytes
			// match what the header claims. Auto-flush is on, so each println reaches pOut at
			// once.
			PrintStream out = new PrintStream( pOut, true, encoding);
                        out.println("<?xml version=\"1.0\" encoding=\"" + encoding + "\"?>");
			out.println(getDTD());
			out.println("<base>");

			String[] objFields = null;
			
			// the object field list depends on which Obj* fields the data dictionary knows
			try{
				// This probes the data dictionary, which throws when the field is unknown. With
				// ObjDisplayLabel known, the full list is used. Otherwise the list without it is
				// used if ObjSelectDisplay is known. Failing both, the shorter list in the finally
				// block is used.
				dico.getFieldByName("ObjDisplayLabel"); 
				objFields = new String[] { "ObjID", "ObjSql", "ObjDisplay", "ObjDisplayLabel", "ObjModule", "ObjRadical", "ObjStandard", "ObjDispRead", "ObjDispEdit", "ObjDispCreate", "ObjWhatNextDelete", "ObjWhatNextEdit", "ObjWhatNextCreate", "ObjOwnerRead", "ObjOwnerEdit", "ObjOwnerCreate", "ObjOwnerDelete", "ObjDefaultRead", "ObjDefaultEdit", "ObjDefaultCreate", "ObjDefaultDelete", "ObjRoles", "ObjRolesRead", "ObjRolesEdit", "ObjRolesCreate", "ObjRolesDelete", "ObjSelectFields", "ObjSelectDisplay", "ObjToString", "ObjAjaxSearch", "ObjAjaxOrder", "ObjAjaxMinChar", "ObjAlterTable", "ObjModificationLogged", "ObjSelectListCode" };
			}catch (Exception e){
				try{
					if (objFields == null) {
						dico.getFieldByName("ObjSelectDisplay");
						objFields = new String[] { "ObjID", "ObjSql", "ObjDisplay", "ObjModule", "ObjRadical", "ObjStandard", "ObjDispRead", "ObjDispEdit", "ObjDispCreate", "ObjWhatNextDelete", "ObjWhatNextEdit", "ObjWhatNextCreate", "ObjOwnerRead", "ObjOwnerEdit", "ObjOwnerCreate", "ObjOwnerDelete", "ObjDefaultRead", "ObjDefaultEdit", "ObjDefaultCreate", "ObjDefaultDelete", "ObjRoles", "ObjRolesRead", "ObjRolesEdit", "ObjRolesCreate", "ObjRolesDelete", "ObjSelectFields", "ObjSelectDisplay", "ObjToString", "ObjAjaxSearch", "ObjAjaxOrder", "ObjAjaxMinChar", "ObjAlterTable", "ObjModificationLogged", "ObjSelectListCode"};
					}
				}
				catch (Exception ex){
					
				}
				finally{
					if (objFields == null){
						objFields = new String[] { "ObjID", "ObjSql", "ObjDisplay", "ObjDisplayLabel", "ObjModule", "ObjRadical", "ObjStandard", "ObjDispRead", "ObjDispEdit", "ObjDispCreate", "ObjWhatNextDelete", "ObjWhatNextEdit", "ObjWhatNextCreate", "ObjOwnerRead", "ObjOwnerEdit", "ObjOwnerCreate", "ObjOwnerDelete", "ObjDefaultRead", "ObjDefaultEdit", "ObjDefaultCreate", "ObjDefaultDelete", "ObjRoles", "ObjRolesRead", "ObjRolesEdit", "ObjRolesCreate", "ObjRolesDelete", "ObjModificationLogged", "ObjSelectListCode"};
					}	
				}
			}
			
			// Objects are grouped by module and then sorted by SQL name within it.
			String[] objOrderBy = new String[] { "ObjModule", "ObjSql" };
			Vector objs = ObjectsBean.listSummary( context, objFields, objOrderBy);
			buildTable(out, objs);
			
			buildReference(out);
			
			// <counter>
			buildCounter(out);
			// ~<counter>
			
			// <dashboards>
			buildDashboard(out);
			// ~<dashboards>
			
			buildList(out);
			
			// <autodisplays>
			buildAutoDisplay(out);
			// ~<autodisplays> 
			
			buildSoftware(out);
			
			buildLabels(out);
			
			buildOptions(out);
			
			buildWorkflow(out);
			
			buildWorkflowActions(out);
			
			buildMatchCodeRules(out);
			
			buildCalcMethod(out);
			
			buildDynamicFilter(out);
			
			buildSelectionModel(out);
			
			if (includeExtended){
					buildActor(out);
				
					buildDepartment(out);
				
					buildSite(out);
				
					buildSyncModel(out);
				
					buildFlTask(out);
				
					buildDataExtraction(out);
				
					buildDIModels(out);
				
					buildDITranscode(out);
				
					buildRequester(out);
				
				buildSLAs(out);
				
				buildSLAState(out);
				
			}

			// Reached only if no section threw past its own handling.
			out.println("</base>");
		} catch (Exception ex){
			System.err.println(ex.getClass().getName() + " : " + ex.getMessage());
			ex.printStackTrace();
		}
	}
	
	
	
	private void buildField(PrintStream out, String pObjID) {
		
		String[] fields = { "FldID", "FldSql", "FldNum", "FldDisplay", "FldDisplayLabel", "FldStd", "FldFobID:ObjSql", "FldTabID", "FldTabID:TabName", "FldControl", "FldFltID:Val", "FldSize", "FldMultival", "FldOwner", "FldCriteria", "FldDelPolicy", "FldAlterTable", "FldModificationLogged", "FldIndexPolicy:RefVal", "FldDisplayPolicy:RefVal" };
		String[][] query = { { "FldObjID = " + Utils.formatToSQL(context, pObjID) } };
		String[] orderBy = { "FldNum" };
		Vector flds = null;
		
		try {
			flds = FieldBean.listSummary( context, fields, query, orderBy );
			for (int i=0; i<flds.size(); i++) {
				// Each field is handled in its own try, so one bad row does not stop the rest of
				// the object's fields.
				try {
					Hashtable fld = (Hashtable)flds.elementAt(i);
					
					// The first three characters of FldSql are dropped, so "AbcLabel" is written
					// as name "Label". A null or shorter value throws, and that field is logged
					// and skipped.
					String	fldSqlComplete = (String)fld.get("FldSql"),
							fldSql = fldSqlComplete.substring(3);
					
					out.print("\t\t\t<field name=\""	+ fldSql	+ "\"");
					
					if ( fld.get("FldDisplay")!=null )
						out.print(" display=\"" + formatToWeb((String)fld.get("FldDisplay")) + "\"" );
					
					if ( fld.get("FldDisplayLabel")!=null )
						out.print(" label=\"" + formatToWeb((String)fld.get("FldDisplayLabel"))+ "\"" );
					
					// Attribute precedence is: the ID field gets type="ID" only. A field with a
					// foreign object gets fob. A field with a reference table gets ref and
					// optionally col. Only the remaining fields get type and size.
					if ( "ID".equals(fldSql) )
						out.print(" type=\"ID\"");
					else {
						if ( fld.get("FldFobID:ObjSql")!=null ) {
							out.print(" fob=\""+(String)fld.get("FldFobID:ObjSql")+"\"");
						}
						else {
							if ( fld.get("FldTabID")!=null ) {
								out.print(" ref=\"" + formatToWeb((String)fld.get("FldTabID:TabName")) + "\"" );
								if (fld.get("FldControl")!=null )
									out.print(" col=\"" + formatToWeb((String)fld.get("FldControl")) + "\"" );
							}
							else {
								if ( fld.get("FldFltID:Val")!=null )
									out.print(" type=\""+(String)fld.get("FldFltID:Val")+"\"");
								if ( fld.get("FldSize")!=null )
									out.print(" size=\""+fld.get("FldSize")+"\"");
							}
						}
					}
					// The yes/no flags are written only when true. Absent or false writes nothing.
					if ( fld.get("FldMultival")!=null ) {
						if ((Boolean)fld.get("FldMultival")==true){
							out.print(" multival=\"yes\"");					
						}						
					}				
					if ( fld.get("FldOwner")!=null ) {
						if ((Boolean)fld.get("FldOwner")){
							out.print(" owner=\"yes\"");					
						}						
					}				
					if ( fld.get("FldNum")!=null )
						out.print(" num=\""+fld.get("FldNum")+"\"");	

					if ( fld.get("FldCriteria")!=null ) {
						if ((Boolean)fld.get("FldCriteria")){
							out.print(" criteria=\"yes\"");					
						}						
					}		
					
					// The standard flag is written only as "no", both when FldStd is false and
					// when it is missing. A true value writes nothing.
					if ( fld.get("FldStd")!=null) {
						if (((Boolean)fld.get("FldStd")) == false){
							out.print(" standard=\"no\"");
						}
					}else{
						out.print(" standard=\"no\"");
					}
					if (fld.get("FldDelPolicy")!=null){
						int fldDelPolicy = ((Number) fld.get("FldDelPolicy")).intValue();
						// Only codes 0 to 3 map to a delete policy. Any other value writes no
						// delpolicy attribute.
						switch (fldDelPolicy){
						case 0:
							out.print(" delpolicy=\"no_fk\"");
						break;
						case 1:
							out.print(" delpolicy=\"no_action\"");
						break;
						case 2:
							out.print(" delpolicy=\"cascade\"");
						break;
						case 3:
							out.print(" delpolicy=\"set_null\"");
						}
					}

					if (fld.containsKey("FldAlterTable"))
						if (((Boolean)fld.get("FldAlterTable")).booleanValue())
							out.print(" altertable=\"yes\"");					
					if (fld.containsKey("FldModificationLogged"))
						if (((Boolean)fld.get("FldModificationLogged")).booleanValue())
							out.print(" history=\"yes\"");
					
					if (fld.containsKey("FldIndexPolicy:RefVal")) {
						String refVal = (String)fld.get("FldIndexPolicy:RefVal");
						out.print(" indexpolicy=\""+refVal+"\"");
					}
					if (fld.containsKey("FldDisplayPolicy:RefVal")) {
						String refVal = (String)fld.get("FldDisplayPolicy:RefVal");
						out.print(" disppolicy=\""+refVal+"\"");
					}
					out.println("/>");
				}
				catch (Exception ex) {
					System.err.println(ex.getClass().getName()+" : "+ex.getMessage());		        
				}
			}
		}
		catch (Exception ex) {
			System.err.println("FieldNode - Exception " + ex.getMessage());
		}
	}
	
}
