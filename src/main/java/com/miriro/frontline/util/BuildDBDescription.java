/*
 * Exports the configuration stored in a platform database as one XML document: a declaration, the
 * DOCTYPE from getDTD, then a base element with one section per kind of configuration. The people,
 * site, task, integration, requester and SLA sections are written only on request. main parses the
 * arguments and calls buildDBDescription, which runs the private build methods in a fixed order on
 * one shared PrintStream. Each method lists rows through bean helpers or JDBC as Hashtables keyed
 * by field name and prints escaped tags. The context, data dictionary and vendor name are shared;
 * the vendor switches some sections to hand-written joins.
 */
package com.miriro.frontline.util;

import com.miriro.frontline.ActorBean;
import com.miriro.frontline.AttachmentBean;
import com.miriro.frontline.AutoDisplayZoneBean;
import com.miriro.frontline.BasicBean;
import com.miriro.frontline.CalcMethodBean;
import com.miriro.frontline.DIModelBean;
import com.miriro.frontline.DITranscodeBean;
import com.miriro.frontline.DashboardBean;
import com.miriro.frontline.DashboardPageBean;
import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.DataExtractionBean;
import com.miriro.frontline.DepartmentBean;
import com.miriro.frontline.DynamicFilterBean;
import com.miriro.frontline.FieldBean;
import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FlTaskBean;
import com.miriro.frontline.Frontline;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.LabelBean;
import com.miriro.frontline.LinkZoneFieldBean;
import com.miriro.frontline.ListBean;
import com.miriro.frontline.MatchCodeFieldsBean;
import com.miriro.frontline.MatchCodeRulesBean;
import com.miriro.frontline.MenuBean;
import com.miriro.frontline.MenuByRoleBean;
import com.miriro.frontline.MenuElementBean;
import com.miriro.frontline.ObjectsBean;
import com.miriro.frontline.RefValuesBean;
import com.miriro.frontline.RequesterBean;
import com.miriro.frontline.SLABean;
import com.miriro.frontline.SLAStateBean;
import com.miriro.frontline.SelectionModelBean;
import com.miriro.frontline.SiteBean;
import com.miriro.frontline.SnapshotBean;
import com.miriro.frontline.SnapshotDisplayBean;
import com.miriro.frontline.SoftwareBean;
import com.miriro.frontline.SyncModelBean;
import com.miriro.frontline.TablesBean;
import com.miriro.frontline.Utils;
import com.miriro.frontline.WorkflowActionBean;
import com.miriro.frontline.WorkflowBean;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Date;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;
import org.apache.axis.encoding.Base64;
import org.apache.commons.lang.StringUtils;

/**
 * Writes the XML description of the database configuration.
 */
public class BuildDBDescription {
	/**
	 * Platform context that supplies parameters, the data dictionary and JDBC connections. Every
	 * query in this class goes through it, so it must be non-null before any build method runs,
	 * even though the constructor accepts null without complaint.
	 */
	private FlContext context = null;
	/**
	 * Data dictionary taken from the context. buildDBDescription sets it before writing anything,
	 * and buildReference and buildTable set it again. buildOptions, buildFlTask, buildSLAs and
	 * buildSLAStateImpl read it through getRefCode to turn stored reference IDs into the codes
	 * written to the XML.
	 */
	private DataDictionary dico = null;
	/**
	 * Value of the DatabaseVendor context parameter, compared case-insensitively with "IBM DB2"
	 * and "Sybase ASE". It stays null when the context is null or the lookup fails, and a null
	 * vendor sends every section down its generic listing path.
	 */
	private String dbVendor;
	
	public static final String LZF_FIELD_SEP = "|*|";  
		
	/**
	 * Only the vendor name is read here; the data dictionary is fetched later, when
	 * buildDBDescription starts. A FrontlineException from the parameter lookup is logged and
	 * leaves dbVendor null rather than failing the construction.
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
	
	/**
	 * Writes one attachment element named pName, indented by pTab tabs. It carries an optional
	 * display attribute, the attachment's description as name and its content type, with the file
	 * bytes as Base64 text in the body. When the file is missing, the element closes itself. When
	 * the attachment cannot be loaded, a self-closed tag is still written with only the display
	 * attribute.
	 */
	private void buildAttachment(PrintStream out, int pTab, String pName, String pID, String pDisplay){
		// Without an element name or an attachment ID nothing at all is written, so the caller's
		// surrounding element stays empty.
		if (pName == null || pID == null) return;
		
		// Indentation is built by repetition, one tab per level: pTab 3 gives three tabs, pTab 0
		// gives none.
		String strTab = "";
		for (int i=0; i<pTab; i++){
			strTab += "\t";
		}
		
		try {
			out.print(strTab+"<" + pName);
			if (pDisplay != null)
				out.print(" display=\""+formatToWeb(pDisplay)+"\"");
			// Starts as the self-closing end. It switches to a separate closing tag only once a
			// body has been written, so the element is well formed whether or not the file content
			// exists.
			String strEndTag = "/>";
			
			if (pID != null){
				try {
					AttachmentBean attBean = new AttachmentBean(pID, this.context);
					
					// Each getter has its own try, so a FieldNotInitializedException leaves out
					// just that attribute instead of losing the whole element.
					try {
						out.print(" name=\""+formatToWeb(attBean.getAttDesc())+"\"");
					}catch (FieldNotInitializedException fnie){
						
					}
					
					try {
						out.print(" content-type=\""+formatToWeb(attBean.getAttContentType())+"\"");
					}catch (FieldNotInitializedException fnie){
						
					}
					
					// The file is read before '>' is printed. A missing file therefore leaves the
					// open tag to be finished by the self-closing end, while a present one puts
					// the Base64 text on its own line between the tags.
					try {
						byte[] content = attBean.getAttFile();
						out.println(">");
						out.println(Base64.encode(content));
						// The closing tag goes on a new line at the same indent as the opening
						// tag, matching the indentation of the surrounding output.
						strEndTag = "\n"+strTab+"</"+pName+">";	
					}catch (FieldNotInitializedException fnie){
						
					}
				} catch (FrontlineException fe) {
					
				}
			}
			
			out.println(strEndTag);
		}catch (Exception ex) {
			// Any other error is logged with this method's name, and the element may be left
			// partly written.
			System.err.println("[BuildDBDescription.buildAttachment()] " + ex.getClass().getName() + " : " +  ex.getMessage());
		}
	}
	
	/**
	 * Writes the autodisplays section: one autodisplayzone per AutoDisplayZone row, ordered by
	 * creation date, each holding its link fields ordered by position and then its notes. A zone
	 * with neither notes nor link fields closes itself. A failing zone is logged and skipped,
	 * while the section tags are still written around the other zones.
	 */
	private void buildAutoDisplay ( PrintStream out ) {
		// A key with a colon, such as AdzObjID:ObjSql, names a value reached through a link, here
		// the ObjSql of the object that AdzObjID points to. The hand-written query below fetches
		// the same value with a join.
		String[] fields = { "AdzID", "AdzName", "AdzCode", "AdzLabelCode", "AdzObjID:ObjSql", "AdzCols", "AdzWidth", "AdzNotes", "AdzCrDt" };
		// Hand-written query for DB2 and Sybase ASE. It joins Objects to get the ObjSql that the
		// generic listing returns under AdzObjID:ObjSql, and each selected column sits at the same
		// position as its key in fields.
		String db2Query = "SELECT AdzID, AdzName, AdzCode, AdzLabelCode, ObjSql, AdzCols, AdzWidth, AdzNotes, AdzCrDt FROM AutoDisplayZone LEFT OUTER JOIN Objects ON AdzObjID = ObjID ORDER BY AdzCrDt";
		String[] orderBy = { "AdzCrDt" };
		try {
			Vector vectAdz = new Vector();
			// Vendor switch used throughout the class: DB2 and Sybase ASE take the explicit SQL,
			// and any other vendor, including a null one, takes the generic listing with orderBy.
			if (("IBM DB2".equalsIgnoreCase(this.dbVendor))||("Sybase ASE".equalsIgnoreCase(this.dbVendor))){
				vectAdz = AutoDisplayZoneBean.listSQL(this.context, fields, db2Query);
			} else {
				vectAdz = AutoDisplayZoneBean.listSummary(this.context, fields, orderBy);
			}
			// fields is reused for LinkZoneField rows from here on. The zone listing has already
			// run, so replacing the array does not affect vectAdz.
			fields = new String[] { "LzfID", "LzfFldID:FldSql", "LzfPreText", "LzfPostText", "LzfPosition", "LzfEditTagAttributes", "LzfReadTagAttributes" };
			String[][] query = null;			
			// Base query for link fields on DB2 and Sybase ASE. The quoted alias gives the joined
			// FldSql column the key LzfFldID:FldSql that the generic path uses. The WHERE clause
			// and ORDER BY are appended for each zone.
			String db2FldBaseQuery = "SELECT LzfID, FldSql \"LzfFldID:FldSql\", LzfPreText, LzfPostText, LzfPosition, LzfEditTagAttributes, LzfReadTagAttributes FROM LinkZoneField LEFT OUTER JOIN Field ON LzfFldID = FldID";
			String db2FldQuery = null;
			orderBy = new String[] { "LzfPosition" };			
			out.println("\t<autodisplays>");
			for ( int i = 0; i < vectAdz.size(); i++ ) {
				try {
					Hashtable row = (Hashtable) vectAdz.elementAt( i );
					// Condition for the generic path, rebuilt for each zone from its AdzID through
					// Utils.formatToSQL, so only that zone's link fields are listed.
					query = new String[][] { { "LzfAdzID = " + Utils.formatToSQL ( this.context, (String) row.get( "AdzID" ) ) } };
					Vector vectLzf = new Vector();
					if (("IBM DB2".equalsIgnoreCase(this.dbVendor))||("Sybase ASE".equalsIgnoreCase(this.dbVendor))){
						// Same filter and ordering as the generic path, appended to the base query
						// for the current zone's ID.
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
						// AdzCols is read as a Number and printed as an int: a stored 3 is written
						// cols="3". A value of another type throws and sends this zone to the
						// per-zone catch.
						out.print(" cols=\"" + ( (Number) row.get( "AdzCols" ) ).intValue() + "\"" );
					}
					if ( row.containsKey("AdzWidth") ) {
						out.print(" width=\"" + formatToWeb( (String) row.get( "AdzWidth" ) ) + "\"" );
					}
					// An open tag with a body is needed when the zone has notes or at least one
					// link field. Otherwise the else branch finishes the open tag with '/>'.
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
								// Line breaks are replaced pair first, then single: CRLF and LFCR
								// before lone LF and CR. So "a\r\nb" becomes "a|*|b" with one
								// marker, where replacing LF first would have left "a\r|*|b".
								String edittagattributes = (String)hashLzf.get( "LzfEditTagAttributes" );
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
						// Notes come after every link field, inside the same element, as escaped
						// text.
						if ( row.containsKey("AdzNotes") ) {
							out.println("\t\t\t<notes>" + formatToWeb( (String) row.get( "AdzNotes" ) ) + "</notes>");
						}					
						out.println("\t\t</autodisplayzone>");
				            } else {
						// Finishes the opening tag printed without '>' as a self-closing element.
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
	 * Writes a counter element with one counterfield for each distinct CntColumn in
	 * CounterFactory. With no rows the section is left out entirely. Query failures are not caught
	 * here, so they reach buildDBDescription.
	 */
	private void buildCounter (PrintStream out)
		throws FrontlineException {
			    String[] fields = { "CntColumn" };
			    String query = "SELECT DISTINCT CntColumn FROM CounterFactory";
			    Vector list = BasicBean.listSQL(context, fields, query);
			    if (list != null && list.size() > 0){
			    	out.println("\t<counter>");
			    	for (int i=0; i<list.size(); i++){
			    	Hashtable currCounter = (Hashtable)list.elementAt(i);
			    	// Null column values are skipped, so the section can be present with fewer
			    	// entries than rows, or even empty.
			    	if (currCounter.get("CntColumn") != null){
			    		String columnName = (String)currCounter.get("CntColumn");
			    		out.println("\t\t<counterfield name=\""+formatToWeb(columnName)+"\" />");
			    	}
			    }
			    out.println("\t</counter>");
			    }    
		    }
	
	/**
	 * Writes the dashboards section for default dashboards only, ordered by creation date. Each
	 * dashboard element holds its pages from buildDashboardPage. A failing dashboard is logged and
	 * skipped; a failing listing writes nothing at all.
	 */
	private void buildDashboard (PrintStream out) {
		String[] fields = { "DshID", "DshName", "DshType:RefVal", "DshCrOrder", "DshDefault", "DshCode", "DshCrDt" };
		// Only rows whose DshDefault is 1 are listed, so non-default dashboards never appear in
		// the export.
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
					// The dashboard ID is the key that buildDashboardPage uses to list this
					// dashboard's pages.
					dshID = formatToWeb( ((String) row.get( "DshID" )) ) ;
					out.print("\t\t<dashboard");
					if ( row.containsKey("DshName") ) {
						out.print(" name=\"" + formatToWeb( (String) row.get( "DshName" ) ) + "\"" );
					}
					if ( row.containsKey("DshType:RefVal") ) {
						out.print(" type=\"" + formatToWeb( (String) row.get( "DshType:RefVal" ) ) + "\"" );
					}
					if ( row.containsKey("DshCode") ) {
						// The escaped code is kept so the pages can carry it in their dsh
						// attribute.
						dshCode = formatToWeb( (String) row.get( "DshCode" ) );
						out.print(" code=\"" + dshCode + "\"" );
					}
					if ( row.containsKey("DshCrOrder") ) {
						// DshCrOrder is printed through its string form as it comes from the row.
						out.print(" crorder=\"" + row.get("DshCrOrder") + "\"" );
					}
					if (row.containsKey("DshDefault")) {
						// Unboxes the flag. Only true adds default="yes"; false leaves the
						// attribute out.
						if ((Boolean)row.get("DshDefault"))
							out.print(" default=\"yes\"");
					}
					out.println(">");
					// Pages are written inside the open dashboard tag, so the closing tag has to
					// follow this call.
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
	
	/**
	 * Writes one self-closing dashboardpage element per DashboardPage row of dashboard pDshID,
	 * ordered by height. Each carries its size, position, page code and the dashboard's code. If
	 * the listing fails, the error is logged and the dashboard is left without pages.
	 */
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
				return;
			}	    
			// Null or empty rows are skipped instead of producing bare tags.
			for ( Hashtable row : vectLst ) {
				if (row == null || row.isEmpty()) continue;
				String dspPage = null;
				out.print("\t\t\t<dashboardpage");
				if ( row.containsKey("DspHeight") ) {
					// Height, width and position are expected as Integer. Another type throws a
					// ClassCastException that reaches the method's catch and ends the page loop
					// for this dashboard.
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
				// pDshCode arrives already escaped from buildDashboard, so it is printed as is.
				out.print(" dsh=\"" + pDshCode + "\"" );
				out.println(" />");
			}
		}
		catch (Exception ex) {
			System.err.println("[BuildDBDescription.buildDashboardPage()] " + ex.getClass().getName() + " : " +  ex.getMessage());		        
		}
	}
	
	
	
	/**
	 * Writes the whole document to pOut in the given encoding, with sections in a fixed order. The
	 * extended sections, from actors to SLA states, appear only when includeExtended is true. The
	 * stream is flushed line by line but never closed here, so the caller owns pOut.
	 */
	public void buildDBDescription( OutputStream pOut, boolean includeExtended, String encoding){
		try {
			// Loaded before anything is written, because the object field probes below and several
			// sections depend on it.
			dico = context.getDataDictionary();
			// Autoflush is on, so each println reaches pOut at once. An unknown encoding name
			// throws UnsupportedEncodingException here, which the outer catch logs before anything
			// has been written.
			PrintStream out = new PrintStream( pOut, true, encoding);
                        // The declared encoding is the same one the PrintStream encodes with, so
                        // the header matches the bytes that follow.
                        out.println("<?xml version=\"1.0\" encoding=\"" + encoding + "\"?>");
			out.println(getDTD());
			out.println("<base>");

			String[] objFields = null;
			
			// the object field list depends on which Obj* fields the data dictionary knows
			try{
				// Probe: getFieldByName failing means the dictionary has no ObjDisplayLabel, and
				// control moves to the catch to try a narrower field list.
				dico.getFieldByName("ObjDisplayLabel"); 
				// Widest object field list, used when ObjDisplayLabel is known; it is the only
				// list with ObjDisplayLabel.
				objFields = new String[] { "ObjID", "ObjSql", "ObjDisplay", "ObjDisplayLabel", "ObjModule", "ObjRadical", "ObjStandard", "ObjDispRead", "ObjDispEdit", "ObjDispCreate", "ObjWhatNextDelete", "ObjWhatNextEdit", "ObjWhatNextCreate", "ObjOwnerRead", "ObjOwnerEdit", "ObjOwnerCreate", "ObjOwnerDelete", "ObjDefaultRead", "ObjDefaultEdit", "ObjDefaultCreate", "ObjDefaultDelete", "ObjRoles", "ObjRolesRead", "ObjRolesEdit", "ObjRolesCreate", "ObjRolesDelete", "ObjSelectFields", "ObjSelectDisplay", "ObjToString", "ObjAjaxSearch", "ObjAjaxOrder", "ObjAjaxMinChar", "ObjAlterTable", "ObjModificationLogged", "ObjSelectListCode" };
			}catch (Exception e){
				// Second probe, reached only when ObjDisplayLabel is unknown. If ObjSelectDisplay
				// exists, the list keeps the select, to-string and Ajax fields without the display
				// label.
				try{
					if (objFields == null) {
						dico.getFieldByName("ObjSelectDisplay");
						objFields = new String[] { "ObjID", "ObjSql", "ObjDisplay", "ObjModule", "ObjRadical", "ObjStandard", "ObjDispRead", "ObjDispEdit", "ObjDispCreate", "ObjWhatNextDelete", "ObjWhatNextEdit", "ObjWhatNextCreate", "ObjOwnerRead", "ObjOwnerEdit", "ObjOwnerCreate", "ObjOwnerDelete", "ObjDefaultRead", "ObjDefaultEdit", "ObjDefaultCreate", "ObjDefaultDelete", "ObjRoles", "ObjRolesRead", "ObjRolesEdit", "ObjRolesCreate", "ObjRolesDelete", "ObjSelectFields", "ObjSelectDisplay", "ObjToString", "ObjAjaxSearch", "ObjAjaxOrder", "ObjAjaxMinChar", "ObjAlterTable", "ObjModificationLogged", "ObjSelectListCode"};
					}
				}
				catch (Exception ex){
					
				}
				finally{
					// Last resort when both probes fail. This list drops the select, to-string and
					// Ajax fields, so buildTable writes none of those elements.
					if (objFields == null){
						objFields = new String[] { "ObjID", "ObjSql", "ObjDisplay", "ObjModule", "ObjRadical", "ObjStandard", "ObjDispRead", "ObjDispEdit", "ObjDispCreate", "ObjWhatNextDelete", "ObjWhatNextEdit", "ObjWhatNextCreate", "ObjOwnerRead", "ObjOwnerEdit", "ObjOwnerCreate", "ObjOwnerDelete", "ObjDefaultRead", "ObjDefaultEdit", "ObjDefaultCreate", "ObjDefaultDelete", "ObjRoles", "ObjRolesRead", "ObjRolesEdit", "ObjRolesCreate", "ObjRolesDelete", "ObjModificationLogged", "ObjSelectListCode"};
					}	
				}
			}
			
			// Sorting by module first keeps each module's objects adjacent. buildTable relies on
			// that to open each module element only once; within a module, tables follow their SQL
			// names.
			String[] objOrderBy = new String[] { "ObjModule", "ObjSql" };
			Vector objs = ObjectsBean.listSummary( context, objFields, objOrderBy);
			// Only the objects listing is done here; buildTable writes the module and table
			// elements together with their fields and rights.
			buildTable(out, objs);
			
			// buildReference and buildCounter can throw FrontlineException. It reaches the outer
			// catch, which logs it and skips every later section and the closing base tag.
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
			
			// main sets includeExtended from the -a option.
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

			// Reached only when no exception escaped a section, so the root element is closed only
			// on that path.
			out.println("</base>");
		} catch (Exception ex){
			// Logs the class and message and prints the stack trace; whatever was already written
			// stays in pOut.
			System.err.println(ex.getClass().getName() + " : " + ex.getMessage());
			ex.printStackTrace();
		}
	}
	
	
	
	/**
	 * Writes one field element per Field row of object pObjID, ordered by FldNum. The kind
	 * attributes are chosen in order: the ID column, then a link to another object (fob), then a
	 * reference table (ref and col), then a plain column (type and size). A failing field is
	 * logged and skipped.
	 */
	private void buildField(PrintStream out, String pObjID) {
		
		String[] fields = { "FldID", "FldSql", "FldNum", "FldDisplay", "FldDisplayLabel", "FldStd", "FldFobID:ObjSql", "FldTabID", "FldTabID:TabName", "FldControl", "FldFltID:Val", "FldSize", "FldMultival", "FldOwner", "FldCriteria", "FldDelPolicy", "FldAlterTable", "FldModificationLogged", "FldIndexPolicy:RefVal", "FldDisplayPolicy:RefVal" };
		// Only the fields of this object are listed, through a condition built from pObjID.
		String[][] query = { { "FldObjID = " + Utils.formatToSQL(context, pObjID) } };
		String[] orderBy = { "FldNum" };
		Vector flds = null;
		
		try {
			flds = FieldBean.listSummary( context, fields, query, orderBy );
			for (int i=0; i<flds.size(); i++) {
				try {
					Hashtable fld = (Hashtable)flds.elementAt(i);
					
					// FldSql carries a three-character prefix that is cut off for the XML name:
					// "ActName" is written name="Name". A null value, or one shorter than three
					// characters, throws and this field is skipped.
					String	fldSqlComplete = (String)fld.get("FldSql"),
							fldSql = fldSqlComplete.substring(3);
					
					// The stripped name is printed without escaping.
					out.print("\t\t\t<field name=\""	+ fldSql	+ "\"");
					
					if ( fld.get("FldDisplay")!=null )
						out.print(" display=\"" + formatToWeb((String)fld.get("FldDisplay")) + "\"" );
					
					if ( fld.get("FldDisplayLabel")!=null )
						out.print(" label=\"" + formatToWeb((String)fld.get("FldDisplayLabel"))+ "\"" );
					
					// The stripped name "ID" marks the key column. It gets type="ID" and none of
					// the link, type or size attributes.
					if ( "ID".equals(fldSql) )
						out.print(" type=\"ID\"");
					else {
						// A link to another object is checked first, so a field with both an
						// object link and a reference table is written as fob only.
						if ( fld.get("FldFobID:ObjSql")!=null ) {
							out.print(" fob=\""+(String)fld.get("FldFobID:ObjSql")+"\"");
						}
						else {
							// A reference table link writes its name as ref and FldControl as col;
							// type and size are not written for it.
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
					if ( fld.get("FldMultival")!=null ) {
						// These flags add their attribute only when true; false and null both
						// leave it out, matching the 'no' defaults in the DTD.
						if ((Boolean)fld.get("FldMultival")==true){
							out.print(" multival=\"yes\"");					
						}						
					}				
					if ( fld.get("FldOwner")!=null ) {
						if ((Boolean)fld.get("FldOwner")){
							out.print(" owner=\"yes\"");					
						}						
					}				
					// The field number is printed in its stored form.
					if ( fld.get("FldNum")!=null )
						out.print(" num=\""+fld.get("FldNum")+"\"");	

					if ( fld.get("FldCriteria")!=null ) {
						if ((Boolean)fld.get("FldCriteria")){
							out.print(" criteria=\"yes\"");					
						}						
					}		
					
					// standard is written inversely: standard="no" appears when FldStd is false or
					// missing, and nothing is written when it is true.
					if ( fld.get("FldStd")!=null) {
						if (((Boolean)fld.get("FldStd")) == false){
							out.print(" standard=\"no\"");
						}
					}else{
						out.print(" standard=\"no\"");
					}
					if (fld.get("FldDelPolicy")!=null){
						// Maps the numeric deletion policy to its XML keyword through the
						// FieldBean constants. A number matching none of the four cases writes no
						// delpolicy.
						int fldDelPolicy = ((Number) fld.get("FldDelPolicy")).intValue();
						switch (fldDelPolicy){
						case FieldBean.DEL_POLICY_NO_FK:
							out.print(" delpolicy=\"no_fk\"");
						break;
						case FieldBean.DEL_POLICY_NO_ACTION:
							out.print(" delpolicy=\"no_action\"");
						break;
						case FieldBean.DEL_POLICY_CASCADE:
							out.print(" delpolicy=\"cascade\"");
						break;
						case FieldBean.DEL_POLICY_SET_NULL:
							out.print(" delpolicy=\"set_null\"");
						}
					}

					// altertable and history are written only for true values; history is the XML
					// name for FldModificationLogged.
					if (fld.containsKey("FldAlterTable"))
						if (((Boolean)fld.get("FldAlterTable")).booleanValue())
							out.print(" altertable=\"yes\"");					
					if (fld.containsKey("FldModificationLogged"))
						if (((Boolean)fld.get("FldModificationLogged")).booleanValue())
							out.print(" history=\"yes\"");
					
					// Index and display policies arrive as reference codes through their :RefVal
					// keys and are printed unescaped.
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

	/**
	 * Writes every label with its message code, language code, text and extra text, ordered by
	 * code then language. An empty result writes no labels section. Any error inside is swallowed
	 * silently, possibly after part of the section was printed.
	 */
	private void buildLabels(PrintStream out)
		throws FrontlineException
	{
		String[] fields = null;
		String[] orderBy = null;
		String query = null;
		
	  try
	  {
	  	Vector vectLbl = new Vector();

		fields =
			new String[] {
				"LblCodeMsg",
				"LblLabel",
				"LblCodeLng:RefVal",
				"LblLabelMore"
			};

		// Only DB2 uses the explicit join here, while Sybase ASE takes the generic listing.
		if ("IBM DB2".equalsIgnoreCase(dbVendor))
	  {
		  // The join fetches the language code that the LblCodeLng:RefVal key stands for; columns
		  // follow the order of fields.
		  query = "SELECT LblCodeMsg, LblLabel, RefVal, LblLabelMore FROM Label"
		  					+ " LEFT OUTER JOIN RefValues ON LblCodeLng = RefID"
		  					+ " ORDER BY LblCodeMsg, RefVal";
		  
		  vectLbl = LabelBean.listSQL(context, fields, query);
		}
	  else
	  {
	  	orderBy = new String[] {"LblCodeMsg", "LblCodeLng:RefVal"};
	  	vectLbl = LabelBean.listSummary(context, fields,orderBy);
	  }
		if	(vectLbl == null || vectLbl.isEmpty())
			return;
		out.println("\t<labels>");
		for	(int i=0; i<vectLbl.size(); i++)
		{
			Hashtable row = (Hashtable)vectLbl.elementAt(i);
			// All four attributes are always written. A missing value becomes an empty string
			// through formatToWeb, as in more="".
			out.println("\t\t<label code=\""
					+
					formatToWeb(
						(String)row.get("LblCodeMsg"))
					+
					"\" lng=\""
					+
					formatToWeb(
						(String)row.get("LblCodeLng:RefVal"))
					+
					"\" value=\""
					+
					formatToWeb(
						(String)row.get("LblLabel"))
					+
					"\" more=\""
					+
					formatToWeb(
						(String)row.get("LblLabelMore"))
					+
					"\"/>");
		}
		out.println("\t</labels>");
	  }
	  catch	(Exception ex)
	  {
	  }
	}

	/**
	 * Writes the lists section, one list element per List row, with its content as the body when
	 * present. Each query is tried first with LstLabel and, if it fails, again without it, so a
	 * database without that column still exports its lists.
	 */
	private void buildList(PrintStream out)
	{
		String[] fields = null;
		String[] fieldsWithoutLabel = null;
		String db2Query = null;
		String db2QueryWithoutLabel = null;
		fields =
			new String[] {
				"LstID",
				"LstCode",
				"LstName",
				"LstLabel",
				"LstObjID:ObjSql",
				"LstContent",
				"LstDispCrit",
				"LstCrDt"
			};
		// Explicit form for DB2 and Sybase ASE, joining Objects for the object's SQL name and
		// ordering by creation date.
		db2Query = "SELECT LstID, LstCode, LstName, LstLabel" +
							 ", ObjSql, LstContent, LstDispCrit, LstCrDt" + 
							 " FROM List LEFT OUTER JOIN Objects ON LstObjID = ObjID ORDER BY LstCrDt";
		
		fieldsWithoutLabel =
			new String[] {
				"LstID",
				"LstCode",
				"LstName",
				"LstObjID:ObjSql",
				"LstContent",
				"LstDispCrit",
				"LstCrDt"
			};
		// Same query without LstLabel, for the fallback path.
		db2QueryWithoutLabel = "SELECT LstID, LstCode, LstName" + 
							 ", ObjSql, LstContent, LstDispCrit, LstCrDt" + 
							 " FROM List LEFT OUTER JOIN Objects ON LstObjID = ObjID ORDER BY LstCrDt";
		
		String[] orderBy =
			new String[] { "LstCode" };
		try
		{
			Vector vectLst = new Vector();
			// DB2 and Sybase ASE order lists by creation date, other vendors by LstCode, so the
			// two paths can produce the same lists in a different order.
			if ("IBM DB2".equalsIgnoreCase(dbVendor) || "Sybase ASE".equalsIgnoreCase(dbVendor))
			{
				try{
				vectLst = ListBean.listSQL(context, fields, db2Query);
				}catch (Exception e){
					// Fallback without LstLabel. If it fails too, the outer catch logs the error
					// and no lists section is written.
					vectLst = ListBean.listSQL(context, fieldsWithoutLabel, db2QueryWithoutLabel);
				}
			}
			else
				try{
				vectLst = ListBean.listSummary(context, fields, orderBy);
				}catch (Exception e){
					vectLst = ListBean.listSummary(context, fieldsWithoutLabel, orderBy);
				}
			out.println("\t<lists>");
			for	(int i=0; i<vectLst.size(); i++)
			{
			try{
				Hashtable row = (Hashtable)vectLst.elementAt(i);
				out.print("\t\t<list");
				if	(row.containsKey("LstName"))
					out.print(" name=\""
							+
							formatToWeb(
								(String)row.get("LstName"))
							+
							"\"");
				if	(row.containsKey("LstLabel"))
					out.print(" label=\""
							+
							formatToWeb(
								(String)row.get("LstLabel"))
							+
							"\"");
				if	(row.containsKey("LstCode"))
					out.print(" code=\""
							+
							formatToWeb(
								(String)row.get("LstCode"))
							+
							"\"");
				if	(row.containsKey("LstObjID:ObjSql"))
					out.print(" object=\""
							+
							formatToWeb(
								(String)row.get("LstObjID:ObjSql"))
							+
							"\"");
				if	(row.containsKey("LstDispCrit"))
					out.print(" dispcrit=\""
							+
							formatToWeb(
								(String)row.get("LstDispCrit"))
							+
							"\"");
				// LstContent becomes the element body, escaped, on its own line between the tags.
				// Without it the element closes itself.
				if	(row.containsKey("LstContent"))
				{
					out.println(">");
					out
						.println(
							formatToWeb(
								(String)row.get("LstContent")));
					out.println("\t\t</list>");
				}
				else
					out.println("/>");
				
			}
			catch	(Exception ex)
			  {
			  	System.err.println("[BuildDBDescription.buildList()] " + ex.getClass().getName() + " : " + ex.getMessage());
			  }			
			}
			out.println("\t</lists>");
		}
		catch	(Exception ex)
		{
			System.err.println("[BuildDBDescription.buildList()] " + ex.getClass().getName() + " : " + ex.getMessage());
		}
	}
	
	/**
	 * Writes one menu element per Menu row of software pSfwID, ordered by value then label, with
	 * its roles and top-level menu elements. Returns false when pSfwID is null or the software has
	 * no menus, and true otherwise, even if errors were logged. buildSoftware does not use the
	 * result.
	 */
	private boolean buildMenu(PrintStream out, String pSfwID)
	{
		String[] fields = null;
		String[][] queries = null;
		String[] orderBy = null;
				
		if	(pSfwID == null)
			return false;
		fields =
			new String[] {
				"MenID",
				"MenLabel",
				"MenTitle",
				"MenValue",
				"MenDefault",
				"MenLocked",
				"MenTitleIsCode",
				"MenMainLink",
				"MenMainList:LstCode"
			};
		// Generic condition restricting menus to the given software.
		queries =
			new String[][] {
				{
					"MenSfwID"
						+ " = "
						+ Utils.formatToSQL(context, pSfwID)
				}
			};
		orderBy =
			new String[] { "MenValue", "MenLabel" };
		boolean isDB2 = "IBM DB2".equalsIgnoreCase(dbVendor);
		boolean isASE = "Sybase ASE".equalsIgnoreCase(dbVendor);
		// Explicit form of the same listing, joining List for the code behind MenMainList; columns
		// follow the order of fields.
		String db2Query = "SELECT MenID, MenLabel, MenTitle, MenValue" +
			", MenDefault, MenLocked, MenTitleIsCode, MenMainLink, LstCode ";
		db2Query += "FROM Menu LEFT OUTER JOIN List ON MenMainList = LstID ";
		db2Query += "WHERE MenSfwID = " + Utils.formatToSQL(context, pSfwID);
		db2Query += " ORDER BY MenValue, MenLabel";		
		try
		{
			Vector vectMen = new Vector();
			if (isDB2 || isASE)
			{
				vectMen = MenuBean.listSQL(context, fields, db2Query);
			}
			else
				vectMen = MenuBean.listSummary(context, fields, queries, orderBy);
			if	(vectMen == null || vectMen.isEmpty())
				return false;
			
			for	(int i=0; i<vectMen.size(); i++)
			{
		try{
				Hashtable row = (Hashtable)vectMen.elementAt(i);
				out.print("\t\t\t<menu");
				if	(row.containsKey("MenLabel"))
					out.print(" name=\""
							+
							formatToWeb(
								(String)row.get("MenLabel"))
							+
							"\"");
				if	(row.containsKey("MenTitle"))
					out.print(" display=\""
							+
							formatToWeb(
								(String)row.get("MenTitle"))
							+
							"\"");
				// Flag columns may come back as Boolean or as a Number, so both are handled: true
				// or 1 adds the attribute, and any other value or type writes nothing.
				if	(row.containsKey("MenTitleIsCode"))
					if (row.get("MenTitleIsCode") instanceof Boolean)
					{
					if	((Boolean)row.get("MenTitleIsCode"))
						out.print(" iscode=\"yes\"");
					}
					else if(row.get("MenTitleIsCode") instanceof Number)
					{
						if(((Number)row.get("MenTitleIsCode")).intValue()==1)
							out.print(" iscode=\"yes\"");
					}
				// MenValue is printed as an int, so a stored 10 gives value="10".
				if	(row.containsKey("MenValue"))
					out.print(" value=\""
							+
							((Number)row.get("MenValue")).intValue()
							+
							"\"");
				if (row.containsKey("MenDefault"))
					if (row.get("MenDefault") instanceof Boolean)
					{
						if	((Boolean)row.get("MenDefault"))
							out.print(" default=\"yes\"");
					}
					else if(row.get("MenDefault") instanceof Number)
					{
						if(((Number)row.get("MenDefault")).intValue()==1)
							out.print(" default=\"yes\"");
					}
				if	(row.containsKey("MenLocked"))
				{
					if	(row.get("MenLocked") instanceof Boolean)
					{
						if  ((Boolean)row.get("MenLocked"))
								out.print(" locked=\"yes\"");
					}
					else if (row.get("MenLocked") instanceof Number)
					{
						if(((Number)row.get("MenLocked")).intValue()== 1)
							out.print(" locked=\"yes\"");
					}
				}
				if	(row.containsKey("MenMainLink"))
					out.print(" mainlink=\""
							+
							formatToWeb(
								(String)row.get("MenMainLink"))
							+
							"\"");
				if	(row.containsKey("MenMainList:LstCode"))
					out.print(" mainlist=\""
							+
							formatToWeb(
								(String)row.get("MenMainList:LstCode"))
							+
							"\"");
				try
				{
					// fields, queries and orderBy are reused for the per-menu lookups. The menu
					// listing has already run, so overwriting them does not change vectMen.
					fields =
						new String[] {
							"MbrRole:RefVal",
							"MbrRole:RefPos"
						};
					queries =
						new String[][] {
							{
								"MbrMenID"
									+ " = "
									+ Utils.formatToSQL(
										context,
										(String)row.get("MenID"))
							}
						};
					orderBy =
						new String[] {"MbrRole:RefPos"};
					Vector vectMbr =
						MenuByRoleBean.listSummary(context, fields, queries, orderBy);
					// Role codes are joined with commas in the order of their reference positions:
					// roles A then B give roles="A,B". Without roles no attribute is written.
					if	(vectMbr != null && !vectMbr.isEmpty())
					{
						out.print(" roles=\"");
						for	(int j=0; j<vectMbr.size(); j++)
							out
								.print(
									(j == 0 ? "" : ",")
										+ (String)((Hashtable)vectMbr.elementAt(j))
											.get(
											"MbrRole:RefVal"));
						out.print("\"");
					}
				}
				catch	(Exception ex)
				{
				}
				// Starts as the self-closing end and becomes a closing tag only when child
				// elements were written.
				String strEndTag = "/>";
				try
				{
					fields =
						new String[] {
							"MelID",
							"MelLabel",
							"MelLabelIsCode",
							"MelType",
							"MelLink",
							"MelOpensNew",
							"MelPosition"
						};
					// Two conditions: the menu's ID, and MelParentID = NULL to ask for elements
					// that have no parent; buildMenuElements descends to their children.
					queries =
						new String[][] {
							{
								"MelMenID"
									+ " = "
									+ Utils.formatToSQL(
										context,
										(String)row.get("MenID")),
								"MelParentID = NULL" }
						};
					orderBy =
						new String[] {"MelPosition"};
					Vector vectMel =
						MenuElementBean.listSummary(
							context,
							fields,
							queries,
							orderBy);
					if	(vectMel != null && !vectMel.isEmpty()) {
						// Always true at this point, since strEndTag was just set, so '>' is
						// printed before the first child.
						if ("/>".equals(strEndTag)) {
							out.println(">");
						}
						// Children start four tabs deep, one level below the menu's three.
						buildMenuElements(out, 4, vectMel);
						strEndTag = "\t\t\t</menu>";
					}
				}
				catch	(Exception ex)
				{
				}
				// Prints either '/>' to finish the bare tag or the closing tag after the children.
				out.println(strEndTag);
			}
			catch	(Exception ex)
			  {
				System.err.println("[BuildDBDescription.buildMenu()] " + ex.getClass().getName() + " : " + ex.getMessage());
			  }					
			}
		}
		catch	(Exception ex)
		{
			System.err.println("[BuildDBDescription.buildMenu()] " + ex.getClass().getName() + " : " + ex.getMessage());
		}
		return true;
	}
	
	/**
	 * Writes each menu element at pTab tabs, then its children one tab deeper: the rows whose
	 * MelParentID is its MelID, ordered by position. The recursion has no depth limit, so the
	 * parent links must form a tree. A failing element is logged and the rest continue.
	 */
	private void buildMenuElements(PrintStream out, int pTab, Vector vectMel)
	{
		// Null or empty input writes nothing, which also ends the recursion at leaf elements.
		if	(vectMel == null || vectMel.isEmpty())
			return;
		
		String strTab = "";
		for	(int i=0; i<pTab; i++)
			strTab += "\t";
		
		try
		{
			for	(int i=0; i<vectMel.size(); i++)
			{
				try{
					Hashtable row = (Hashtable)vectMel.elementAt(i);
					out.print(strTab + "<menuelement");
					if	(row.containsKey("MelLabel"))
						out.print(" name=\""
								+
								formatToWeb(
									(String)row
										.get("MelLabel"))
								+
								"\"");
					if	(row.containsKey("MelLabelIsCode"))
						if	((Boolean)row
								.get("MelLabelIsCode"))
							out.print(" iscode=\"yes\"");
					if	(row.containsKey("MelType"))
						out.print(" type=\""
								+
								formatToWeb(
									(String)row
										.get("MelType"))
								+
								"\"");
					if	(row.containsKey("MelLink"))
						out.print(" link=\""
								+
								formatToWeb(
									(String)row
										.get("MelLink"))
								+
								"\"");
					// The position is printed as stored.
					if	(row.containsKey("MelPosition"))
						out.print(" pos=\""
								+
								row.get("MelPosition")
								+
								"\"");
					if	(row.containsKey("MelOpensNew"))
						if	((Boolean)row.get("MelOpensNew"))
							out.print(" opensnew=\"yes\"");
					// The child query runs after the attributes were printed, so '>' is written
					// only once children are known to exist; otherwise the element closes itself.
					String strEndTag = "/>";
					try
					{
						String[] fields =
							new String[] {
								"MelID",
								"MelLabel",
								"MelLabelIsCode",
								"MelType",
								"MelLink",
								"MelOpensNew",
								"MelPosition"
							};
						// Children are the elements whose MelParentID equals this element's MelID,
						// ordered by position.
						String[][] queries =
							new String[][] {
								{
									"MelParentID"
										+ " = "
										+ Utils.formatToSQL(
											context,
											(String)row
												.get("MelID"))}};
						String[] orderBy = new String[] {"MelPosition"};
						Vector vect =
							MenuElementBean.listSummary(
								context,
								fields,
								queries,
								orderBy);
						if	(vect != null && !vect.isEmpty())
						{
							out.println(">");
							buildMenuElements(out, pTab + 1, vect);
							// The closing tag uses this element's own indent, matching its opening
							// line.
							strEndTag = strTab + "</menuelement>";
						}
					}
					catch	(Exception ex)
					{
					}
					out.println(strEndTag);
				}
				catch	(Exception ex)
				{
					System.err.println("[BuildDBDescription.buildMenuElements()] " + ex.getClass().getName() + " : " + ex.getMessage());
				}
			}
		}
		catch	(Exception ex)
		{
			System.err.println("[BuildDBDescription.buildMenuElements()] " + ex.getClass().getName() + " : " + ex.getMessage());
		}
	}
		
	/**
	 * Writes the options section: each FlOption row, ordered by name, with group and type as
	 * reference codes, its value, the possible values from MvaOptValueList and a comment. One
	 * prepared statement on one connection serves every option and is closed in finally. With no
	 * options, nothing is written.
	 */
	private void buildOptions(PrintStream out)
	{
		String[] fields = null;
		String query = null;
		
		fields =
			new String[] {
				"OptID",
				"OptName",
				"OptGroup",
				"OptType",
				"OptComment",
				"OptValue"
			};
		// Plain SQL without joins, so the same query is used for every vendor.
		query =
			"SELECT "
				+ "OptID, "
				+ "OptName, "
				+ "OptGroup, "
				+ "OptType, "
				+ "OptComment, "
				+ "OptValue"
				+ " FROM "
				+ "FlOption"
				+ " ORDER BY "
				+ "OptName";
		try
		{
			Connection con = null;
			PreparedStatement pstmt = null;
			// The listing runs before any connection is opened, so an empty result returns without
			// touching JDBC.
			Vector vectLst = BasicBean.listSQL(context, fields, query);
			if	(vectLst == null || vectLst.size() == 0)
				return;
			String	mvaQuery = null;
			try
			{
				con = context.getConnection();
				// Possible values of one option, identified by its ID, in their stored position
				// order.
				mvaQuery = "SELECT MvaText"
					    + ", MvaPosition"
					    + " FROM MvaOptValueList"
					    + " WHERE MvaColID = ?"
					    + " ORDER BY MvaPosition";
				// The int array names the parameter positions passed to the Unicode formatting,
				// here the single ? at position 1.
				mvaQuery = Utils.formatPreparedStatementQueryForUnicode(
					context,
					mvaQuery,
					new int[] { 1 });
				// Prepared once and executed once per option, with only the parameter changing.
				pstmt = con.prepareStatement(mvaQuery);
				out.println("\t<options>");
				for	(int i=0; i<vectLst.size(); i++)
				{
					Hashtable row = (Hashtable)vectLst.elementAt(i);
					out.print("\t\t<option");
					if	(row.containsKey("OptName"))
						out.print(" name=\""
								+
								formatToWeb(
									(String)row
										.get("OptName"))
								+
								"\"");
					// Group and type are stored as reference IDs; getRefCode turns each into its
					// code for the XML.
					if	(row.containsKey("OptGroup"))
						out.print(" group=\""
								+
								formatToWeb(
									dico.getRefCode(
										"OptGroup",
										(String)row
											.get("OptGroup")))
								+
								"\"");
					if	(row.containsKey("OptType"))
						out.print(" type=\""
								+
								formatToWeb(
									dico.getRefCode(
										"OptType",
										(String)row
											.get("OptType")))
								+
								"\"");
					// The option tag always opens with '>', since its children are written
					// conditionally and closed below.
					out.println(">");
					if	(row.containsKey("OptValue"))
					{
						out.print("\t\t\t<value>");
						out.print(
							formatToWeb(
								(String)row.get("OptValue")));
						out.println("</value>");
					}
					if	(row.containsKey("OptID"))
					{
						try
						{
							// setString replaces the previous option's parameter, so each
							// execution sees only the current OptID.
							pstmt.setString(1, (String)(row.get("OptID")));
							ResultSet rs = pstmt.executeQuery();
							// valuelist is opened at the first row only, so an option without
							// possible values gets no empty valuelist.
							boolean beginTag = false;
							while	(rs.next())
							{
								if	(! beginTag)
								{
									out.println("\t\t\t<valuelist>");
									beginTag = true;
								}
								String currValue = rs.getString(1);
								out.print("\t\t\t\t<possiblevalue>");
								out.print(formatToWeb(currValue));
								out.println("</possiblevalue>");
							}
							if	(beginTag)
								out.println("\t\t\t</valuelist>");
						}
						catch	(SQLException sqle)
						{
						}
					}
					if	(row.containsKey("OptComment"))
					{
						out.println("\t\t\t<comment>");
						// The comment goes into a CDATA section unescaped, so markup in it is kept
						// verbatim. A comment containing ]]> would end the section at that point.
						out.print("<![CDATA[");
						out.print(
							(String)(row.get("OptComment")));
						out.println("]]>");
						out.println("\t\t\t</comment>");
					}
					out.println("\t\t</option>");
				}
				out.println("\t</options>");
				// Returning here skips the error log but still runs finally, which closes the
				// statement and the connection.
				return;
			}
			catch	(SQLException sqle)
			{
				System.err.println("[BuildDBDescription.buildOptions()] " + sqle.getClass().getName() + " : " + sqle.getMessage());
			}
			finally
			{
				// Each close has its own try, so a null or failing statement does not stop the
				// connection from being closed.
				try { pstmt.close(); } catch (Exception e) {
				}
				try { con.close(); } catch (Exception e) {
				}
			}
		}
		catch	(Exception e)
		{
			System.err.println("[BuildDBDescription.buildOptions()] " + e.getClass().getName() + " : " + e.getMessage());
		}
	}
	
	/**
	 * Writes one reference element per reference table, with its column descriptions and each
	 * value row with its translations. Tables sharing a radical are exported once, from the first
	 * one listed by name. SQL errors are rethrown as FrontlineException after finally closes the
	 * statement and connection.
	 */
	private void buildReference(PrintStream out)
		throws	FrontlineException
	{
		boolean isRefLocale = false;
		String query = null;
		String[] fields = null;
		String[][] queries = null;
		String[] orderBy = null;
		
		// Reloads the data dictionary from the context into the shared field.
		dico = context.getDataDictionary();
		try
		{
			// Translations are exported only when the dictionary knows a RefValues SQL table; any
			// error in the check leaves them off.
			isRefLocale =
				dico.getTable("sql", "RefValues")
					!= null;
		}
		catch	(Exception ex)
		{
		}
		// Indexes 3 to 11 line up with tabFields: TabT1 to TabD3 hold the labels of RefTe1 to
		// RefDa3, so one index j picks both the label and the value column.
		fields =
			new String[] {
				"RefID",
				"RefAff",
				"RefVal",
				"RefTe1",
				"RefTe2",
				"RefTe3",
				"RefNu1",
				"RefNu2",
				"RefNu3",
				"RefDa1",
				"RefDa2",
				"RefDa3",
				"RefPos",
				"RefEnd"
			};
		// A single condition slot, overwritten with each table's RefTabID filter before its values
		// are listed.
		queries = new String[][] { {""}};
		orderBy = new String[] { "RefPos" };
		
		String[] tabFields =
			new String[] {
				"TabID",
				"TabName",
				"TabRadical",
				"TabT1",
				"TabT2",
				"TabT3",
				"TabN1",
				"TabN2",
				"TabN3",
				"TabD1",
				"TabD2",
				"TabD3"
			};
		String[] tabOrderBy = new String[] { "TabName" };
		Vector vectTables =
			TablesBean.listSummary(context, tabFields, tabOrderBy);
		
		// Translations of one value: RelLngID joins RefValues for the language code, and ordering
		// by RefPos lists languages by their reference position.
		query =
			"SELECT RelTe1, RelTe2, RelTe3, RefVal"
				+ ", RefPos"
				+ " FROM RefLocale, RefValues"
				+ " WHERE RelLngID = RefID"
				+ " AND RelRefID = ?"
				+ " ORDER BY RefPos";
		query =
			Utils.formatPreparedStatementQueryForUnicode(
				context,
				query,
				new int[] { 1 });
		Connection con = null;
		PreparedStatement pstmt = null;
		// Maps each radical already written to its table ID; a later table with the same radical
		// fails the check below and is skipped.
		Hashtable oldTables = new Hashtable();
		try
		{
			// The connection and statement are opened only when translations are exported;
			// otherwise they stay null and the finally closes fail silently.
			if	(isRefLocale)
			{
				con = context.getConnection();
				pstmt = con.prepareStatement(query);
			}
			for	(int i=0; i<vectTables.size();i++)
			{
				// TABLE
				Hashtable rowTable = (Hashtable)vectTables.elementAt(i);
				String tabName = (String)rowTable.get("TabName");
				String tabRadical =
					(String)rowTable.get("TabRadical");
				// Tables without a name or a radical are skipped as well as duplicates.
				if	(
					tabName != null
						&& tabRadical != null
						&& oldTables.get(tabRadical) == null)
				{
					Vector vectCols = new Vector();
					oldTables.put(
						tabRadical,
						rowTable.get("TabID"));
					// The table name and radical are printed unescaped.
					out.println(
						"\t<reference name=\""
							+ tabName
							+ "\" radical=\""
							+ (String)rowTable.get("TabRadical")
							+ "\">");
					// TABLE DESCRIPTION
					out.println("\t\t<description>");
					String tabColName;
					// Starts at 3 to skip TabID, TabName and TabRadical. Only the columns the
					// table labels are described, and later written for each row.
					for	(int j=3; j<tabFields.length; j++)
					{
						tabColName = (String)rowTable.get(tabFields[j]);
						if	(tabColName == null)
							continue;
						// The code drops the three-letter Ref prefix: for j = 3, RefTe1 gives
						// code="Te1", named by the table's TabT1 label.
						out.println(
							"\t\t\t<column code=\""
								+ fields[j].substring(3)
								+ "\" name=\""
								+ tabColName
								+ "\"/>");
						// Remembers which value columns this table uses, so rows print only those
						// attributes.
						vectCols.addElement(fields[j]);
					}
					out.println("\t\t</description>");
					// TABLE VALUES
					out.println("\t\t<values>");
					// Rewrites the shared condition slot for this table before listing its values.
					queries[0][0] =
						"RefTabID"
							+ " = "
							+ Utils.formatToSQL(
								context,
								(String)rowTable.get("TabID"));
					Vector vectRefs =
						RefValuesBean.listSummary(
							context,
							fields,
							queries,
							orderBy,
							true);
					ResultSet rs;
					for	(int j=0; j<vectRefs.size();j++)
					{
						// REF VALUES
						Hashtable rowRef = (Hashtable)vectRefs.elementAt(j);
						String refID =
							(String)rowRef.get("RefID");
						out.print(
							"\t\t\t<row code=\""
								+ formatToWeb(
									(String)rowRef.get("RefVal"))
								+ "\"");
						Object colValue;
						for	(int k=0; k<vectCols.size();k++)
						{
							colValue = null;
							String colName =
								(String)vectCols.elementAt(k);
							colValue = rowRef.get(colName);
							out.print(
								" "
									+ colName.substring(3).toLowerCase()
									+ "=\"");
							// Dates and numbers go through Utils.formatToWeb with false, and other
							// values through toString and escaping. A null value still writes an
							// empty attribute, as in te2="".
							if	(colValue instanceof Date)
								out
									.print(
										formatToWeb(
											Utils
												.formatToWeb(
													(Date)colValue,
													false)));
							else if	(colValue instanceof Number)
								out
									.print(
										Utils
											.formatToWeb(colValue, false));
							else if	(colValue != null)
								out
									.print(
										formatToWeb(colValue.toString()));
							out.print("\"");
						}
						// A true RefEnd adds disabled="yes"; a false or missing flag writes
						// nothing.
						if	(
							rowRef.get("RefEnd")
								!= null
								&& ((Boolean)rowRef
									.get("RefEnd"))
									.booleanValue())
							out.print(" disabled=\"yes\"");
						// Each row opens with '>' and closes after its translations, even when it
						// has none.
						out
							.println(
								" pos=\""
									+ rowRef.get("RefPos")
									+ "\">");
						// TRANSLATION
						if	(isRefLocale)
						{
							// Parameters are cleared and set again for each value, so every
							// execution asks for that value's translations only.
							pstmt.clearParameters();
							pstmt.setString(1, refID);
							rs = pstmt.executeQuery();
							while	(rs.next())
							{
								String relTe1 = rs.getString(1);
								String relTe2 = rs.getString(2);
								String relTe3 = rs.getString(3);
								// The fourth column is the language's RefVal, written as the
								// language attribute.
								String relLngID = rs.getString(4);
								out.print(
									"\t\t\t\t<translation language=\"");
								out.print(formatToWeb(relLngID));
								out.print("\"");
								// Only non-null translated texts are written; te1 to te3 mirror
								// the Te1 to Te3 value columns.
								if (relTe1 != null) {
									out.print(" te1=\"");
									out.print(formatToWeb(relTe1));
									out.print("\"");
								}
								if (relTe2 != null) {
									out.print(" te2=\"");
									out.print(formatToWeb(relTe2));
									out.print("\"");
								}
								if (relTe3 != null) {
									out.print(" te3=\"");
									out.print(formatToWeb(relTe3));
									out.print("\"");
								}
								out.println("/>");
							}
						}
						out.println("\t\t\t</row>");
					}
					out.println("\t\t</values>");
					out.println("\t</reference>");
				}
			}
		}
		catch	(SQLException sqle)
		{
			// The message names this method, and finally still runs before the exception reaches
			// buildDBDescription.
			throw new FrontlineException(
				"[BuildDBDescription.buildReferences]SQLException : "
					+ sqle.getMessage());
		}
		finally
		{
			try { pstmt.close(); } catch (Exception ex) {}
			try { con.close(); } catch (Exception ex) {}
		}
	}
	/**
	 * Creates the listing of all softwares with their menus. Gives the XML
	 * coding as displayed below : ;
	 * 
	 * <pre>
	 * <softwares>
	 * 		<software name="" display="" ... >
	 * 			...
	 * 		</software>
	 * 		...
	 * </softwares>
	 * </pre>
	 * 
	 * @param out -
	 *            the output stream where the XML file is written to
	 */
	private void buildSoftware(PrintStream out) {
		// SfwID is listed only to key the hidden role and menu lookups; it is not written as an
		// attribute.
		String[] fields = { "SfwID", "SfwName", "SfwDisplayName",
				"SfwDisplayNameIsCode", "SfwInternalIndex", "SfwPosition",
				"SfwStandard", "SfwInactive", "SfwHidden", "SfwCode" };
		String[] orderBy = { "SfwPosition" };
		Vector vectSfw = new Vector();

		try {
			// Softwares are written in SfwPosition order.
			vectSfw = SoftwareBean.listSummary(context, fields, orderBy);
			out.println("\t<softwares>");
			for (int i = 0; i < vectSfw.size(); i++) {
				try {
					Hashtable hashSfw = (Hashtable) vectSfw.elementAt(i);
					String sfwID = (String) hashSfw.get("SfwID");
					out.print("\t\t<software");
					if (hashSfw.containsKey("SfwName"))
						out.print(" name=\""
								+ formatToWeb((String) hashSfw.get("SfwName"))
								+ "\"");
					if (hashSfw.containsKey("SfwDisplayName"))
						out.print(" display=\""
								+ formatToWeb((String) hashSfw
										.get("SfwDisplayName")) + "\"");
					// iscode, disabled and hidden are written only when their flags are present
					// and true.
					if (hashSfw.containsKey("SfwDisplayNameIsCode")
							&& ((Boolean) hashSfw.get("SfwDisplayNameIsCode"))
									.booleanValue())
						out.print(" iscode=\"yes\"");
					if (hashSfw.containsKey("SfwInternalIndex"))
						out.print(" index=\""
								+ ((Number) hashSfw.get("SfwInternalIndex"))
										.intValue() + "\"");
					// standard="no" is written unless SfwStandard is present and true, so a
					// missing flag counts as not standard.
					if (!(hashSfw.containsKey("SfwStandard") && ((Boolean) hashSfw
							.get("SfwStandard")).booleanValue()))
						out.print(" standard=\"no\"");
					if (hashSfw.containsKey("SfwInactive")
							&& ((Boolean) hashSfw.get("SfwInactive"))
									.booleanValue())
						out.print(" disabled=\"yes\"");
					if (hashSfw.containsKey("SfwHidden")
							&& ((Boolean) hashSfw.get("SfwHidden"))
									.booleanValue())
						out.print(" hidden=\"yes\"");
					if (hashSfw.containsKey("SfwCode"))
						out.print(" code=\""
								+ formatToWeb((String) hashSfw.get("SfwCode"))
								+ "\"");
					String[] fieldRole = { "RoleHiddenVal" };
					// Hidden roles come from MvaSfwRoleHidden joined to RefValues for their codes;
					// fieldRole names the single result column.
					String queryR = "SELECT RefVal FROM MvaSfwRoleHidden, RefValues WHERE MvaText = RefID AND MvaColID = "
							+ Utils.formatToSQL(context, sfwID);
					Vector vectRoles = SoftwareBean.listSQL(context, fieldRole, queryR);
					String roleToImport = "";
					// Role codes are joined with '|': rows A and B give rolehidden="A|B". With no
					// rows, the empty string keeps the attribute out.
					for (int k = 0; k < vectRoles.size(); k++) {
						Hashtable roleHash = (Hashtable) vectRoles.elementAt(k);
						String roleVal = (String) roleHash.get("RoleHiddenVal");
						if (k > 0)
							roleToImport += "|" + roleVal;
						else
							roleToImport = roleVal;
					}
					if (!roleToImport.equals(""))
						out.print(" rolehidden=\"" + roleToImport + "\"");
					out.println(">");
					// Menus are written between the software tags; the boolean result is not used.
					buildMenu(out, (String) hashSfw.get("SfwID"));
					out.println("\t\t</software>");
				} catch (Exception ex) {
					System.err
							.println("[BuildDBDescription.buildSoftware()] "
									+ ex.getClass().getName() + " : "
									+ ex.getMessage());
				}
			}
			out.println("\t</softwares>");
		} catch (Exception ex) {
			System.err.println("[BuildDBDescription.buildSoftware()] "
					+ ex.getClass().getName() + " : " + ex.getMessage());
		}
	}

	/**
	 * Creates the listing of all tasks. Gives the XML coding as
	 * displayed below : ;
	 * 
	 * <pre>
	 * <fltasks>
	 * 		<fltask ... >
	 * 		...
	 *  	</fltask>
	 * 		...
	 * </fltasks>
	 * </pre>
	 * 
	 * @param out -
	 *            the output stream where the XML file is written to
	 * 
	 */
	private void buildFlTask(PrintStream out) {
		String[] fields = { "TskID", "TskName", "TskParameters", "TskActions",
				"TskJavaObject", "TskOutput", "TskRepetition:RefVal",
				"TskStartTime", "TskStartDate", "TskEndTime", "TskEndDate",
				"TskInterval", "TskDaysOfWeek", "TskInstance:RefVal",
				"TskDayOfMonth", "TskMonthOfYear", "TskPriority", "TskNotes" };
		String[] orderBy = { "TskPriority" };
		Vector vectTsk = new Vector();
		FlTaskBean flTskBean = null;

		try {
			// Loads full FlTaskBean objects instead of summary rows, so every value is read
			// through its getter.
			vectTsk = FlTaskBean.list(context);
			out.println("\t<fltasks>");
			for (int i = 0; i < vectTsk.size(); i++) {
				try {
					flTskBean = (FlTaskBean) vectTsk.elementAt(i);
					out.print("\t\t<fltask");
					// Each getter has its own try: FieldNotInitializedException leaves just that
					// attribute out.
					try {
						out.print(" name=\""
								+ formatToWeb(flTskBean.getTskName()) + "\"");
					} catch (FieldNotInitializedException ex) {
					}
					try {
						out.print(" parameters=\""
								+ formatToWeb(flTskBean.getTskParameters())
								+ "\"");
					} catch (FieldNotInitializedException ex) {
					}
					try {
						out.print(" object=\""
								+ formatToWeb(flTskBean.getTskJavaObject())
								+ "\"");
					} catch (FieldNotInitializedException ex) {
					}
					try {
						out.print(" output=\""
								+ formatToWeb(flTskBean.getTskOutput()) + "\"");
					} catch (FieldNotInitializedException ex) {
					}
					try {
						// The repetition is stored as a reference ID and written as its code.
						out.print(" repetition=\""
								+ formatToWeb(dico.getRefCode(
										"TskRepetition", flTskBean
												.getTskRepetition())) + "\"");
					} catch (FieldNotInitializedException ex) {
					}
					try {
						// Times and dates go through formatDate, which turns null into an empty
						// value.
						out.print(" starttime=\""
								+ formatDate(flTskBean
										.getTskStartTime()) + "\"");
					} catch (FieldNotInitializedException ex) {
					}
					try {
						out.print(" startdate=\""
								+ formatDate(flTskBean
										.getTskStartDate()) + "\"");
					} catch (FieldNotInitializedException ex) {
					}
					try {
						out.print(" endtime=\""
								+ formatDate(flTskBean.getTskEndTime()) + "\"");
					} catch (FieldNotInitializedException ex) {
					}
					try {
						out.print(" enddate=\""
								+ formatDate(flTskBean.getTskEndDate()) + "\"");
					} catch (FieldNotInitializedException ex) {
					}
					try {
						out.print(" interval=\"" + flTskBean.getTskInterval()
								+ "\"");
					} catch (FieldNotInitializedException ex) {
					}
					try {
						// Day IDs become reference codes joined with '|': two days X and Y give
						// daysofweek="X|Y". With no days the attribute is written empty.
						Vector tskDays = flTskBean.getTskDaysOfWeek();
						String valDays = "";
						for (int l = 0; l < tskDays.size(); l++) {
							String valID = (String) tskDays.elementAt(l);
							if (l > 0)
								valDays += "|"
										+ dico.getRefCode("TskDaysOfWeek",
												valID);
							else
								valDays = dico.getRefCode("TskDaysOfWeek",
										valID);
						}
						out.print(" daysofweek=\"" + valDays + "\"");
					} catch (FieldNotInitializedException ex) {
					}
					try {
						out.print(" instance=\""
								+ formatToWeb(flTskBean.getTskInstance()) + "\"");
					} catch (FieldNotInitializedException ex) {
					}
					try {
						// Day of month, month of year and priority are printed in their stored
						// form.
						out.print(" dayofmonth=\"" + flTskBean.getTskDayOfMonth()
								+ "\"");
					} catch (FieldNotInitializedException ex) {
					}
					try {
						out.print(" monthofyear=\""
								+ flTskBean.getTskMonthOfYear() + "\"");
					} catch (FieldNotInitializedException ex) {
					}
					try {
						out.print(" priority=\"" + flTskBean.getTskPriority()
								+ "\"");
					} catch (FieldNotInitializedException ex) {
					}
					out.println(">");
					try {
						// Each action ID is loaded as a task of its own to write its name; an
						// action that cannot be loaded is skipped.
						Vector tskActions = flTskBean.getTskActions();
						for (int l = 0; l < tskActions.size(); l++) {
							String id = (String) tskActions.get(l);
							try {
								FlTaskBean fltBean = new FlTaskBean(id, context);
								out.print("<taskaction name=\""
										+ fltBean.getTskName() + "\"/>");

							} catch (FrontlineException ex) {
							}
						}
					} catch (FieldNotInitializedException ex) {
					}
					// The notes follow the actions as escaped text in the element body.
					out.println("\t");
					try {
						out.println(formatToWeb(flTskBean.getTskNotes()));
					} catch (FieldNotInitializedException ex) {
					}
					out.println("\t\t</fltask>");
				} catch (Exception ex) {
					System.err
							.println("[BuildDBDescription.buildFlTask()] "
									+ ex.getClass().getName() + " : "
									+ ex.getMessage());
				}
			}
			out.println("\t</fltasks>");
		} catch (Exception ex) {
			System.err.println("[BuildDBDescription.buildFlTask()] "
					+ ex.getClass().getName() + " : " + ex.getMessage());
		}
	}

	/**
	 * Creates the list of all data extraction definition. Gives the XML coding
	 * as displayed below : ;
	 * 
	 * <pre>
	 * <extractions>
	 * 		<extraction ... >
	 * 			<sql>...</sql>
	 * 			<notes>...</notes>
	 * 		</extraction>
	 * 		...
	 * 	 
	 * </extractions>
	 * 
	 * @param out -
	 *            the output stream where the XML file is written to
	 */
	private void buildDataExtraction(PrintStream out) {
		String[] fields = { "DexID", "DexTitle", "DexCode", "DexSQL",
				"DexDestinationFile", "DexNote", "DexColumnSeparator",
				"DexDateFormat", "DexHourFormat", "DexIntegerFormat",
				"DexFloatFormat", "DexColumnDelimitor", "DexHeaderLine" };
		String[] orderBy = { "DexTitle" };
		Vector vectDex = new Vector();

		try {
			vectDex = DataExtractionBean.listSummary(context, fields, orderBy);
			out.println("\t<extractions>");
			for (int i = 0; i < vectDex.size(); i++) {
				try {
					Hashtable hashDex = (Hashtable) vectDex.elementAt(i);
					out.print("\t\t<extraction");
					// Every attribute is optional and is written only when the row contains its
					// key.
					if (hashDex.containsKey("DexTitle"))
						out.print(" title=\""
								+ formatToWeb((String) hashDex.get("DexTitle"))
								+ "\"");
					if (hashDex.containsKey("DexCode"))
						out.print(" code=\""
								+ formatToWeb((String) hashDex.get("DexCode"))
								+ "\"");
					if (hashDex.containsKey("DexDestinationFile"))
						out.print(" destinationfile=\""
								+ formatToWeb((String) hashDex
										.get("DexDestinationFile")) + "\"");
					if (hashDex.containsKey("DexColumnSeparator"))
						out.print(" columnseparator=\""
								+ formatToWeb((String) hashDex
										.get("DexColumnSeparator")) + "\"");
					if (hashDex.containsKey("DexDateFormat"))
						out.print(" dateformat=\""
								+ formatToWeb((String) hashDex
										.get("DexDateFormat")) + "\"");
					if (hashDex.containsKey("DexHourFormat"))
						out.print(" hourformat=\""
								+ formatToWeb((String) hashDex
										.get("DexHourFormat")) + "\"");
					if (hashDex.containsKey("DexIntegerFormat"))
						out.print(" integerformat=\""
								+ formatToWeb((String) hashDex
										.get("DexIntegerFormat")) + "\"");
					if (hashDex.containsKey("DexFloatFormat"))
						out.print(" floatformat=\""
								+ formatToWeb((String) hashDex
										.get("DexFloatFormat")) + "\"");
					if (hashDex.containsKey("DexColumnDelimitor"))
						out.print(" columndelimitor=\""
								+ formatToWeb((String) hashDex
										.get("DexColumnDelimitor")) + "\"");
					// headerline is written only when the flag is present and true.
					if (hashDex.containsKey("DexHeaderLine")
							&& ((Boolean) hashDex.get("DexHeaderLine"))
									.booleanValue())
						out.print(" headerline=\"yes\"");
					// The element is ended by one of three branches: with SQL, with notes only, or
					// with neither, which closes it with '/>'.
					if (hashDex.containsKey("DexSQL")) {
						out.println(">");
						out.println("\t\t\t<sql>"
								+ formatToWeb((String) hashDex.get("DexSQL"))
								+ "</sql>");
					}
					// When notes exist, the closing tag is printed here; the check below closes
					// only elements with SQL and no notes.
					if (hashDex.containsKey("DexNote")) {
						if (hashDex.containsKey("DexSQL")) {
							out.println("\t\t\t<notes>"
									+ formatToWeb((String) hashDex
											.get("DexNote")) + "</notes>");
							out.println("\t\t</extraction>");
						} else {
							out.println(">");
							out.println("\t\t\t<notes>"
									+ formatToWeb((String) hashDex
											.get("DexNote")) + "</notes>");
							out.println("\t\t</extraction>");
						}
					}
					// Both remaining cases are covered here, so every extraction is closed exactly
					// once.
					if (hashDex.containsKey("DexSQL")
							&& !hashDex.containsKey("DexNote")) {
						out.println("\t\t</extraction>");
					} else if (!hashDex.containsKey("DexSQL")
							&& !hashDex.containsKey("DexNote")) {
						out.println("/>");
					}
				} catch (Exception ex) {
					System.err
							.println("[BuildDBDescription.buildDataExtraction()] "
									+ ex.getClass().getName()
									+ " : "
									+ ex.getMessage());
				}
			}
			out.println("\t</extractions>");
		} catch (Exception ex) {
			System.err
					.println("[BuildDBDescription.buildDataExtraction()] "
							+ ex.getClass().getName() + " : " + ex.getMessage());
		}
	}

	/**
	 * Creates the listing of all Data Integration models. Gives the
	 * XML coding as displayed below : ;
	 * 
	 * <pre>
	 * <dimodels>
	 * 		<dimodel code="" title="">
	 * 		content
	 * 	</dimodel>
	 * 		...
	 * </dimodels>
	 * </pre>
	 * 
	 * @param out -
	 *            the output stream where the XML file is written to
	 * 
	 */
	private void buildDIModels(PrintStream out) {
		String[] fields = { "DimID", "DimCode", "DimTitle", "DimContent" };
		String[] orderBy = { "DimTitle" };
		Vector vectDim = new Vector();

		try {
			vectDim = DIModelBean.listSummary(context, fields, orderBy);
			out.println("\t<dimodels>");
			for (int i = 0; i < vectDim.size(); i++) {
				try {
					Hashtable hashDim = (Hashtable) vectDim.elementAt(i);
					out.print("\t\t<dimodel");
					if (hashDim.containsKey("DimCode"))
						out.print(" code=\""
								+ formatToWeb((String) hashDim.get("DimCode"))
								+ "\"");
					if (hashDim.containsKey("DimTitle"))
						out.print(" title=\""
								+ formatToWeb((String) hashDim.get("DimTitle"))
								+ "\"");
					// The content is escaped and printed right after '>', and the closing tag
					// follows on the same line as the content's end.
					if (hashDim.containsKey("DimContent")) {
						out.println(">");
						out.print(formatToWeb((String) hashDim
								.get("DimContent")));
						out.println("\t</dimodel>");
					} else {
						out.println("/>");
					}
				} catch (Exception ex) {
					System.err
							.println("[BuildDBDescription.buildDIModels()] "
									+ ex.getClass().getName() + " : "
									+ ex.getMessage());
				}
			}
			out.println("\t</dimodels>");
		} catch (Exception ex) {
			System.err.println("[BuildDBDescription.buildDIModels()] "
					+ ex.getClass().getName() + " : " + ex.getMessage());
		}
	}

	/**
	 * Creates the listing of all Data Integration transcode values. Gives the XML
	 * coding as displayed below : ;
	 * 
	 * <pre>
	 * <ditranscodes>
	 * 		<ditranscode code="" key="" value=""/>
	 * 		...
	 * </ditranscodes>
	 * </pre>
	 * 
	 * @param out -
	 *            the output stream where the XML file is written to
	 * 
	 */
	private void buildDITranscode(PrintStream out) {
		String[] fields = { "DitID", "DitCode", "DitKey", "DitValue" };
		String[] orderBy = { "DitCode" };
		Vector vectDit = new Vector();

		try {
			vectDit = DITranscodeBean.listSummary(context, fields, orderBy);
			out.println("\t<ditranscodes>");
			for (int i = 0; i < vectDit.size(); i++) {
				try {
					Hashtable hashDit = (Hashtable) vectDit.elementAt(i);
					out.print("\t\t<ditranscode");
					if (hashDit.containsKey("DitCode"))
						out.print(" code=\""
								+ formatToWeb((String) hashDit.get("DitCode"))
								+ "\"");
					if (hashDit.containsKey("DitKey"))
						out.print(" key=\""
								+ formatToWeb((String) hashDit.get("DitKey"))
								+ "\"");
					if (hashDit.containsKey("DitValue"))
						out.print(" value=\""
								+ formatToWeb((String) hashDit.get("DitValue"))
								+ "\"");
					// Always self-closing; attributes missing from the row are left out.
					out.println("/>");
				} catch (Exception ex) {
					System.err
							.println("[BuildDBDescription.buildDITranscode()] "
									+ ex.getClass().getName() + " : "
									+ ex.getMessage());
				}
			}
			out.println("\t</ditranscodes>");
		} catch (Exception ex) {
			System.err.println("[BuildDBDescription.buildDITranscode()] "
					+ ex.getClass().getName() + " : " + ex.getMessage());
		}
	}

	/**
	 * Creates the list of all requester definition. Gives the XML coding as
	 * displayed below : ;
	 * 
	 * <pre>
	 * <requesters>
	 * 		<requester code="" obj="" title="" ... >
	 * 		query
	 * 		</requester>
	 * 		...
	 * </requesters>
	 * </pre>
	 * 
	 * @param out -
	 *            the output stream where the XML file is written to
	 */
	private void buildRequester(PrintStream out) throws FrontlineException {
		String[] fields;
		String[] orderBy;
		Vector vectReq = new Vector();
		try {
			fields = new String[] { "ReqID", "ReqQuery", "ReqObjID:ObjSql",
					"ReqTyrID:RefVal", "ReqLngID:RefVal", "ReqCode",
					"ReqTitle", "ReqRemarks", "ReqParam1", "ReqLookUp1",
					"ReqType1:RefVal", "ReqParam2", "ReqLookUp2",
					"ReqType2:RefVal", "ReqParam3", "ReqLookUp3",
					"ReqType3:RefVal", "ReqParam4", "ReqLookUp4",
					"ReqType4:RefVal", "ReqParam5", "ReqLookUp5",
					"ReqType5:RefVal", "ReqParam6", "ReqLookUp6",
					"ReqType6:RefVal", "ReqParam7", "ReqLookUp7",
					"ReqType7:RefVal", "ReqParam8", "ReqLookUp8",
					"ReqType8:RefVal", "ReqParam9", "ReqLookUp9",
					"ReqType9:RefVal" };
			orderBy = new String[] { "ReqTitle", "ReqLngID:RefVal" };
			// Explicit query used on IBM DB2 instead of the generic listing
			String pltdb2 = "";
			String join = "";
			// Builds the nine parameter groups and their joins: k = 1 adds ", ReqParam1,
			// ReqLookUp1, RefType1.RefVal" and a join of RefValues aliased RefType1 on ReqType1.
			for (int k = 1; k < 10; k++) {
				pltdb2 += ", ReqParam" + k + ", ReqLookUp" + k + ", RefType"
						+ k + ".RefVal";
				join += " LEFT OUTER JOIN RefValues RefType" + k + " ON ReqType"
						+ k + " = RefType" + k + ".RefID";
			}
			// Quoted aliases give the joined columns the same keys as the generic listing; the
			// other columns follow the order of fields.
			StringBuffer db2Query = new StringBuffer(
					"SELECT ReqID, ReqQuery, ObjSql \"ReqObjID:ObjSql\", RefTyrID.RefVal \"ReqTyrID:RefVal\","
							+ "RefLng.RefVal \"ReqLngID:RefVal\", ReqCode, ReqTitle, ReqRemarks"
							+ pltdb2 + " FROM Requester");
			db2Query.append(" LEFT OUTER JOIN Objects ON ReqObjID = ObjID");
			db2Query
					.append(" LEFT OUTER JOIN RefValues RefLng ON ReqLngID = RefLng.RefID");
			db2Query
					.append(" LEFT OUTER JOIN RefValues RefTyrID ON ReqTyrID = RefTyrID.RefID ");
			db2Query.append(join);
			db2Query.append(" ORDER BY ReqTitle, RefLng.RefVal");
			// The explicit query is built for every vendor but only used on DB2; Sybase ASE takes
			// the generic listing here.
			if ("IBM DB2".equalsIgnoreCase(dbVendor)) {
				vectReq = RequesterBean.listSQL(context, fields, db2Query
						.toString());
			} else {
				vectReq = RequesterBean.listSummary(context, fields, orderBy);
			}
			// An empty or null result writes no requesters section.
			if ((vectReq != null) && (!vectReq.isEmpty())) {
				out.println("\t<requesters>");
				for (int k = 0; k < vectReq.size(); k++) {
					try {
						Hashtable hashReq = (Hashtable) vectReq.elementAt(k);
						out.print("\t\t<requester");
						if (hashReq.containsKey("ReqCode"))
							out.print(" code=\""
									+ formatToWeb((String) hashReq
											.get("ReqCode")) + "\"");
						if (hashReq.containsKey("ReqObjID:ObjSql"))
							out.print(" obj=\""
									+ formatToWeb((String) hashReq
											.get("ReqObjID:ObjSql")) + "\"");
						if (hashReq.containsKey("ReqTitle"))
							out.print(" title=\""
									+ formatToWeb((String) hashReq
											.get("ReqTitle")) + "\"");
						if (hashReq.containsKey("ReqRemarks"))
							out.print(" remarks=\""
									+ formatToWeb((String) hashReq
											.get("ReqRemarks")) + "\"");
						if (hashReq.containsKey("ReqTyrID:RefVal"))
							out.print(" type=\""
									+ formatToWeb((String) hashReq
											.get("ReqTyrID:RefVal")) + "\"");
						if (hashReq.containsKey("ReqLngID:RefVal"))
							out.print(" lng=\""
									+ formatToWeb((String) hashReq
											.get("ReqLngID:RefVal")) + "\"");
						// Writes paramN, lookupN and typeN for N from 1 to 9 when present, for
						// example param2, lookup2 and type2.
						for (int l = 1; l < 10; l++) {
							if (hashReq.containsKey("ReqParam" + l))
								out.print(" param" + l + "=\""
										+ formatToWeb((String) hashReq
												.get("ReqParam" + l)) + "\"");
							if (hashReq.containsKey("ReqLookUp" + l))
								out.print(" lookup" + l + "=\""
										+ formatToWeb((String) hashReq
												.get("ReqLookUp" + l)) + "\"");
							if (hashReq.containsKey("ReqType" + l + ":RefVal"))
								out.print(" type" + l + "=\""
										+ formatToWeb((String) hashReq
												.get("ReqType" + l + ":RefVal"))
										+ "\"");
						}
						// The query text becomes the escaped element body; without it the element
						// closes itself.
						if (hashReq.containsKey("ReqQuery")) {
							out.println(">");
							out.println(formatToWeb((String) hashReq
									.get("ReqQuery")));
							out.println("\t\t</requester>");
						} else {
							out.println("/>");
						}
					} catch (Exception ex) {
						System.err
								.println("[BuildDBDescription.buildRequester()] "
										+ ex.getClass().getName()
										+ " : "
										+ ex.getMessage());
					}
				}
				out.println("\t</requesters>");
			}
		} catch (Exception ex) {
			System.err.println("[BuildDBDescription.buildRequester()] "
					+ ex.getClass().getName() + " : " + ex.getMessage());
		}
	}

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

			// Keys are listed in the same order as the columns of the DB2 query below, with joined
			// values under keys such as ActCivID:RefVal.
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

			if("IBM DB2".equalsIgnoreCase(dbVendor)){

				// Explicit DB2 query: each reference key is fetched through its own aliased
				// RefValues join, and the picture, site, dashboard and sync model through their
				// tables. This path leaves out the actor with code adm.
				String query = "SELECT "
								+	  "ActID"
								+ ", "+ "AttID"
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
								+ ", "+ "RefTzo.RefVal"
								+ ", "+ "ActLastSyncDate"
								+ ", "+ "ActNotes"
								+ ", "+ "syt.RefVal"
								+ ", "+ "sym.SymCode"
								+ ", "+ "RefLngPrinc.RefVal"
								+ ", "+ "ActCoeffPondComCost"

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
								+ " LEFT OUTER JOIN RefValues RefTzo ON ActTzoID = RefTzo.RefID"

								+" where ActCode <> 'adm'"
								+" ORDER BY ActFstName, ActCode"
								;

				// Rows come back as Hashtables keyed by the names in columns.
				vectAct=ActorBean.listSQL(context, columns, query);
			}
			else{

				String ordre [] = new String[2];
				ordre[0] = "ActFstName";
				ordre[1] = "ActCode";

				// One condition row holding two conditions, which leave out the actors with codes
				// sys and ano.
				String cond[][] = new String[1][2];
				cond[0][0] = "ActCode <> 'sys' ";
				cond[0][1] = "ActCode <> 'ano'";

				vectAct=ActorBean.listSummary(context,columns,cond,ordre);
			}

			// No actors means no actors section.
			if((vectAct != null) && !vectAct.isEmpty()){

				out.println("\t<actors>");

				for( int i =0; i < vectAct.size(); i++ ){
					try{

						Hashtable hashAct = (Hashtable) vectAct.elementAt(i);

						// The actor ID keys every multi-valued lookup below.
						String actID = (String) hashAct.get("ActID");

						out.print("\t\t<actor");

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
						// ActSector is a Vector of values joined with '|' by Utils.implodeList
						// before escaping.
						if (hashAct.containsKey("ActSector"))
							out.print(" sector=\"" + formatToWeb(Utils.implodeList((Vector)hashAct.get("ActSector"),"|")) + "\"");
						// Unboxes ActEnd; true is written as disabled="yes".
						if (hashAct.containsKey("ActEnd") && (Boolean)hashAct.get("ActEnd"))
							out.print(" disabled=\"yes\"");
						if (hashAct.containsKey("ActTzoID:RefVal"))
							out.print(" timezone=\"" + formatToWeb((String) hashAct.get("ActTzoID:RefVal")) + "\"");
						// ActAim is printed as an int.
						if (hashAct.containsKey("ActAim"))
							out.print(" aim=\"" + ((Number)hashAct.get("ActAim")).intValue() + "\"");
						if (hashAct.containsKey("ActLngID:RefVal"))
							out.print(" otherlanguages=\"" + formatToWeb((String) hashAct.get("ActLngID:RefVal")) + "\"");
						if (hashAct.containsKey("ActPinWap"))
							out.print(" pinwap=\"" + formatToWeb((String) hashAct.get("ActPinWap")) + "\"");
						// Manager, backup and assistant are stored as actor IDs; each is loaded to
						// write its code. A FieldNotInitializedException leaves that attribute
						// out; other errors from loading reach the per-actor catch and drop this
						// actor.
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
						// The last sync date is printed through its string form, without escaping.
						if (hashAct.containsKey("ActLastSyncDate"))
							out.print(" lastsyncdate=\"" + hashAct.get("ActLastSyncDate")+ "\"");
						if (hashAct.containsKey("ActSyncType:RefVal"))
							out.print(" synctype=\"" + formatToWeb((String) hashAct.get("ActSyncType:RefVal")) + "\"");
						if (hashAct.containsKey("ActSyncModel:SymCode"))
							out.print(" syncmodel=\"" + formatToWeb((String) hashAct.get("ActSyncModel:SymCode")) + "\"");
						if (hashAct.containsKey("ActLngPrinc:RefVal"))
							out.print(" mainlanguage=\"" + formatToWeb((String) hashAct.get("ActLngPrinc:RefVal")) + "\"");
						// Printed as a double, so a stored 1 becomes "1.0".
						if (hashAct.containsKey("ActCoeffPondComCost"))
							out.print(" coeffpondcomcost=\"" + ((Number)hashAct.get("ActCoeffPondComCost")).doubleValue()+ "\"");

						/*
						 * Multi-valued references of the actor, joined with '|'
						 */

						String[] fieldRole = new String[]{"RoleVal"};
						// Each multi-valued reference is read from its Mva table joined to
						// RefValues for the codes; values are joined with '|', so codes A and B
						// give roles="A|B".
						String queryR="SELECT RefVal FROM MvaActRoles, RefValues WHERE MvaText = RefID AND MvaColID = "+Utils.formatToSQL(context, actID);
						Vector vectRoles = ActorBean.listSQL(context,fieldRole,queryR);
						String roleToImport="";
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
						// Languages, solicitations, skills and skill levels follow the same
						// pattern, each from its own Mva table.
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
						// Sync options and both licence lists hold plain text in MvaText, so no
						// join is needed; a StringBuilder joins them with '|'.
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

						// The actor tag always opens with '>', and the notes, when present, are
						// its only child.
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
			System.err.println("[BuildDBDescription.buildActor()] "+ex.getClass().getName()+" : "+ex.getMessage());
		}
	}

	/**
	 * Generates the XML description of the departments
	 * @param out: output stream of the XML file
	 */
	private void buildDepartment(PrintStream out) throws FrontlineException {
		try
		{
			Vector vectDpt = new Vector();
			
			String db2Query = null;
			String[] fields = {
					"DptID",
					"DptCode",
					"DptTitle",
					"DptType:RefVal",
					"DptEnt:RefVal",
					"DptObjCA",
					"DptCAPrev",
					"DptBudgMktObj",
					"DptBudgMktPrev",
					"DptPrtGrpe",
					"DptPrtGrpeType",
					"DptPrtGrpePrev",
					"DptPrtGrpePrevType",
					"DptNotes"
			};
			String[] orderBy = { "DptTitle", "DptCode" };

			// Only DB2 uses the explicit query, with aliased RefValues joins for type and entity;
			// other vendors use the generic listing ordered by title then code.
			if ("IBM DB2".equalsIgnoreCase(dbVendor))
			{
				db2Query = "SELECT "
					+ "DptID, "
					+ "DptCode, "
					+ "DptTitle, "
					+ "RefType.RefVal, "
					+ "RefEnt.RefVal, "
					+ "DptObjCA, "
					+ "DptCAPrev, "
					+ "DptBudgMktObj, "
					+ "DptBudgMktPrev, "
					+ "DptPrtGrpe, "
					+ "DptPrtGrpeType, "
					+ "DptPrtGrpePrev, "
					+ "DptPrtGrpePrevType, "
					+ "DptNotes "
					+ "FROM Department "
					+ "LEFT OUTER JOIN RefValues RefType"
					+ " ON DptType = RefType.RefID "
					+ "LEFT OUTER JOIN RefValues RefEnt"
					+ " ON DptEnt = RefEnt.RefID "
					+ "ORDER BY DptTitle, DptCode";
				vectDpt = DepartmentBean.listSQL(context, fields, db2Query);
			} else
			{
				vectDpt = DepartmentBean.listSummary(context, fields, orderBy);
			}
			
			// No departments means no departments section.
			if (vectDpt != null && !vectDpt.isEmpty())
			{
				out.println("\t<departments>");
				for (int i = 0; i < vectDpt.size(); i++)
				{
					try
					{
						Hashtable hashDpt = (Hashtable) vectDpt.elementAt(i);
						out.print("\t\t<department");
						if (hashDpt.containsKey("DptCode"))
							out.print(" code=\"" + BuildDBDescription.formatToWeb((String) hashDpt.get("DptCode"))
								+ "\"");
						if (hashDpt.containsKey("DptTitle"))
							out.print(" title=\""
								+ BuildDBDescription.formatToWeb((String) hashDpt.get("DptTitle")) + "\"");
						if (hashDpt.containsKey("DptType:RefVal"))
							out.print(" type=\""
								+ BuildDBDescription.formatToWeb((String) hashDpt.get("DptType:RefVal")) + "\"");
						if (hashDpt.containsKey("DptEnt:RefVal"))
							out.print(" entity=\""
								+ BuildDBDescription.formatToWeb((String) hashDpt.get("DptEnt:RefVal")) + "\"");
						// Amounts are printed as float, so a stored 1500 becomes "1500.0".
						if (hashDpt.containsKey("DptObjCA"))
							out.print(" objca=\"" + ((Number) hashDpt.get("DptObjCA")).floatValue() + "\"");
						if (hashDpt.containsKey("DptCAPrev"))
							out.print(" caprev=\"" + ((Number) hashDpt.get("DptCAPrev")).floatValue() + "\"");
						if (hashDpt.containsKey("DptBudgMktObj"))
							out.print(" budgmktobj=\"" + ((Number) hashDpt.get("DptBudgMktObj")).floatValue() + "\"");
						if (hashDpt.containsKey("DptBudgMktPrev"))
							out.print(" budgmktprev=\"" + ((Number) hashDpt.get("DptBudgMktPrev")).floatValue() + "\"");
						if (hashDpt.containsKey("DptPrtGrpe"))
							out.print(" prtgrpe=\"" + ((Number) hashDpt.get("DptPrtGrpe")).floatValue() + "\"");
						// The two type flags are written as yes only when true.
						if (hashDpt.containsKey("DptPrtGrpeType"))
						{
							if(((Boolean)hashDpt.get("DptPrtGrpeType")).booleanValue())
								out.print(" prtgrpetype=\"yes\"");
						}
						if (hashDpt.containsKey("DptPrtGrpePrev"))
							out.print(" prtgrpeprev=\"" + ((Number) hashDpt.get("DptPrtGrpePrev")).floatValue() + "\"");
						if (hashDpt.containsKey("DptPrtGrpePrevType"))
						{
							if(((Boolean)hashDpt.get("DptPrtGrpePrevType")).booleanValue())
								out.print(" prtgrpeprevtype=\"yes\"");
						}
						// The notes become an escaped child element; without them the department
						// closes itself.
						if (hashDpt.containsKey("DptNotes"))
						{
							out.println(">");
							out.println("\t\t\t<notes>"
								+ BuildDBDescription.formatToWeb((String) hashDpt.get("DptNotes")) + "</notes>");
							out.println("\t\t</department>");
						} else
							out.println("/>");
					} catch (Exception ex)
					{
						System.err.println("[BuildDBDescription.buildDepartment()] " + ex.getClass().getName() + " : " + ex.getMessage());
					}
				}
				out.println("\t</departments>");
			}
		} catch (Exception ex)
		{
			System.err.println("[BuildDBDescription.buildDepartment()] " + ex.getClass().getName() + " : " + ex.getMessage());
		}
	}
	
	/**
	 * Generates the XML description of the Sites
	 * @param out: output stream of the XML file
	 */
	private void buildSite(PrintStream out) throws FrontlineException {
		try
		{
			Vector vectSit = new Vector();
			
			String db2Query = null;
			String[] fields = {
					"SitID",
					"SitName",
					"SitCode",
					"SitKosID:RefVal",
					"SitAd1",
					"SitAd2",
					"SitAd3",
					"SitZip",
					"SitCity",
					"SitCtrID:RefVal",
					"SitPhone",
					"SitFax",
					"SitAreID:RefVal",
					"SitActID:ActCode",
					"SitPicID:AttID",
					"SitPicID:AttFileName",
					"SitPicFileName"
			};
			String[] orderBy = { "SitName" };

			// Only DB2 uses the explicit query, joining Actor for the manager's code, Attachment
			// for the picture file name and RefValues for type, country and area.
			if ("IBM DB2".equalsIgnoreCase(dbVendor))
			{
				db2Query = "SELECT "
					+ "SitID, "
					+ "SitName, "
					+ "SitCode, "
					+ "RefKos.RefVal, "
					+ "SitAd1, "
					+ "SitAd2, "
					+ "SitAd3, "
					+ "SitZip, "
					+ "SitCity, "
					+ "RefCtr.RefVal, "
					+ "SitPhone, "
					+ "SitFax, "
					+ "RefAre.RefVal, "
					+ "ActCode, "
					+ "SitPicID, "
					+ "AttFileName, "
					+ "SitPicFileName "
					+ "FROM Site "
					+ "LEFT OUTER JOIN Actor"
					+ " ON SitActID = ActID "
					+ "LEFT OUTER JOIN Attachment"
					+ " ON SitPicID = AttID "
					+ "LEFT OUTER JOIN RefValues RefKos"
					+ " ON SitKosID = RefKos.RefID "
					+ "LEFT OUTER JOIN RefValues RefCtr"
					+ " ON SitCtrID = RefCtr.RefID "
					+ "LEFT OUTER JOIN RefValues RefAre"
					+ " ON SitAreID = RefAre.RefID "
					+ "ORDER BY SitName";

				vectSit = SiteBean.listSQL(context, fields, db2Query);
			} else
			{
				vectSit = SiteBean.listSummary(context, fields, orderBy);
			}
			
			// No sites means no sites section.
			if (vectSit != null && !vectSit.isEmpty())
			{
				out.println("\t<sites>");
				for (int i = 0; i < vectSit.size(); i++)
				{
					try
					{
						Hashtable hashSit = (Hashtable) vectSit.elementAt(i);
						out.print("\t\t<site");
						if (hashSit.containsKey("SitName"))
							out.print(" name=\"" + BuildDBDescription.formatToWeb((String) hashSit.get("SitName"))
								+ "\"");
						if (hashSit.containsKey("SitCode"))
							out.print(" code=\"" + BuildDBDescription.formatToWeb((String) hashSit.get("SitCode"))
								+ "\"");
						if (hashSit.containsKey("SitKosID:RefVal"))
							out.print(" type=\""
								+ BuildDBDescription.formatToWeb((String) hashSit.get("SitKosID:RefVal")) + "\"");
						if (hashSit.containsKey("SitAd1"))
							out.print(" address1=\""
								+ BuildDBDescription.formatToWeb((String) hashSit.get("SitAd1")) + "\"");
						if (hashSit.containsKey("SitAd2"))
							out.print(" address2=\""
								+ BuildDBDescription.formatToWeb((String) hashSit.get("SitAd2")) + "\"");
						if (hashSit.containsKey("SitAd3"))
							out.print(" address3=\""
								+ BuildDBDescription.formatToWeb((String) hashSit.get("SitAd3")) + "\"");
						if (hashSit.containsKey("SitZip"))
							out.print(" zip=\"" + BuildDBDescription.formatToWeb((String) hashSit.get("SitZip"))
								+ "\"");
						if (hashSit.containsKey("SitCity"))
							out.print(" city=\"" + BuildDBDescription.formatToWeb((String) hashSit.get("SitCity"))
								+ "\"");
						if (hashSit.containsKey("SitCtrID:RefVal"))
							out.print(" country=\""
								+ BuildDBDescription.formatToWeb((String) hashSit.get("SitCtrID:RefVal")) + "\"");
						if (hashSit.containsKey("SitPhone"))
							out.print(" phone=\""
								+ BuildDBDescription.formatToWeb((String) hashSit.get("SitPhone")) + "\"");
						if (hashSit.containsKey("SitFax"))
							out.print(" fax=\"" + BuildDBDescription.formatToWeb((String) hashSit.get("SitFax"))
								+ "\"");
						if (hashSit.containsKey("SitAreID:RefVal"))
							out.print(" area=\"" + BuildDBDescription.formatToWeb((String) hashSit.get("SitAreID:RefVal"))
								+ "\"");
						if (hashSit.containsKey("SitActID:ActCode"))
							out.print(" manager=\""
								+ BuildDBDescription.formatToWeb((String) hashSit.get("SitActID:ActCode")) + "\"");
						if (hashSit.containsKey("SitPicFileName"))
							out.print(" picfilename=\""
								+ BuildDBDescription.formatToWeb((String) hashSit.get("SitPicFileName")) + "\"");

						// With a picture, the element opens with '>' and buildAttachment writes an
						// accessmap child three tabs deep, using the picture's file name as its
						// display.
						if (hashSit.containsKey("SitPicID:AttID"))
						{
							out.print(">");
							buildAttachment(out, 3, "accessmap",
								(String) hashSit.get("SitPicID:AttID"),
								(String) hashSit.get("SitPicID:AttFileName"));
							out.println("\t\t</site>");
						} else
							out.print("/>");
						// Ends the line in both forms: after '/>' it ends the element's line, and
						// after the closing tag it adds an empty line.
						out.println();
					} catch (Exception ex)
					{
						System.err.println("[BuildDBDescription.buildSite()] " + ex.getClass().getName() + " : " + ex.getMessage());
					}
				}
				out.println();
				out.println("\t</sites>");
			}
		}catch (Exception ex)
		{
			System.err.println("[BuildDBDescription.buildSite()] " + ex.getClass().getName() + " : " + ex.getMessage());
		}
	}
	
	/**
	 * Generates the XML description of the SyncModel
	 * @param out: output stream of the XML file
	 */
	private void buildSyncModel(PrintStream out) throws FrontlineException {
	try
	{
		Vector vectSym = new Vector();
		
		String db2Query = null;
		String[] fields = {
				"SymID",
				"SymCode",
				"SymObjConfig",
				"SymSyncConfig",
				"SymTitle",
				"SymType:RefVal"
		};

		// Only DB2 uses the explicit query, joining RefValues for the type code.
		if ("IBM DB2".equalsIgnoreCase(dbVendor))
		{
			db2Query = "SELECT "
				+ "SymID, "
				+ "SymCode, "
				+ "SymObjConfig, "
				+ "SymSyncConfig, "
				+ "SymTitle, "
				+ "st.RefVal "
				+ "from SyncModel "
				+ "LEFT OUTER JOIN RefValues st"
				+ " ON st.RefID = SymType "
				+ "ORDER BY SymCode";

			vectSym = SyncModelBean.listSQL(context, fields, db2Query);
		} else
		{
			String[] orderBy = { "SymCode" };
			vectSym = SyncModelBean.listSummary(context, fields, orderBy);
		}
		
		// No sync models means no syncmodels section.
		if (vectSym != null && !vectSym.isEmpty())
		{
			out.println("\t<syncmodels>");
			for (int i = 0; i < vectSym.size(); i++)
			{
				try
				{
					Hashtable hashSym = (Hashtable) vectSym.elementAt(i);
					out.print("\t\t<syncmodel");
					if (hashSym.containsKey("SymCode"))
						out.print(" code=\"" + BuildDBDescription.formatToWeb((String) hashSym.get("SymCode"))
							+ "\"");
					if (hashSym.containsKey("SymTitle"))
						out.print(" title=\""
							+ BuildDBDescription.formatToWeb((String) hashSym.get("SymTitle")) + "\"");
					if (hashSym.containsKey("SymType:RefVal"))
						out.print(" type=\""
							+ BuildDBDescription.formatToWeb((String) hashSym.get("SymType:RefVal")) + "\"");
					// The sync model tag always opens with '>', since the two configurations are
					// written as optional children.
					out.println(">");
					
					// Both configurations are written as escaped text inside their own child
					// elements.
					if (hashSym.containsKey("SymSyncConfig"))
					{
						out.println("\t\t\t<syncconfig>");
						out.println(BuildDBDescription.formatToWeb((String) hashSym.get("SymSyncConfig")));
						out.println("\t\t\t</syncconfig>");
					}

					if (hashSym.containsKey("SymObjConfig"))
					{
						out.println("\t\t\t<objconfig>");
						out.println(BuildDBDescription.formatToWeb((String) hashSym.get("SymObjConfig")));
						out.println("\t\t\t</objconfig>");
					}
					out.println("\t\t</syncmodel>");
				} catch (Exception ex)
				{
					System.err.println("[BuildDBDescription.buildSite()] " + ex.getClass().getName() + " : " + ex.getMessage());
				}
			}
			out.println("\t</syncmodels>");
		}
	}catch (Exception ex)
	{
		System.err.println("[BuildDBDescription.buildSite()] " + ex.getClass().getName() + " : " + ex.getMessage());
	}
}
	// ---------------------------------------------------------------------------
	// Construction du bloc des tables, regroupees par module
	// ---------------------------------------------------------------------------
    private void buildTable(PrintStream paramOut, Vector vectObjects) throws FrontlineException
    {
    	// Tracks the module element currently open. The module is compared with the previous
    	// object's, so vectObjects must be ordered by module, as buildDBDescription ensures.
    	String strModule = null;
    	boolean moduleOpened = false;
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
		
		// Maps each ObjRoles reference ID to its code, from elements 0 and 1 of each entry of
		// getRefCodeList; role rights below are named with these codes.
		Hashtable 				hashRolesCode 	= new Hashtable();
		Vector					vect			= dico.getRefCodeList("ObjRoles",true);
		Vector					row				= null;
		
		for(int i=0;i<vect.size();i++){
			row = (Vector)vect.elementAt(i);
			hashRolesCode.put(row.elementAt(0), row.elementAt(1));
		}
		
		// Initialisation des connexions et statements
		Connection			conDesc			= null ;
		PreparedStatement	pstmtDesc		= null ;
		Connection			conConnex		= null ;
		PreparedStatement	pstmtConnex		= null ;

		try{
			// Preparation des requetes
			if(hasConnexObjs){
				// Each optional lookup gets its own connection and prepared statement, reused for
				// every object and closed in finally.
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
				try {
					Hashtable	hashObj	= (Hashtable)vectObjects.elementAt(i) ;
					String 		objModule = (String)hashObj.get("ObjModule");
					// A new module element starts on the first object or when ObjModule changes.
					// StringUtils.equals treats two nulls as equal, so consecutive objects without
					// a module share one unnamed module element.
					if( !moduleOpened || !StringUtils.equals(strModule, objModule)){
						if(moduleOpened){
							paramOut.println("	</module>");
						}
						paramOut.print("	<module");
						if(objModule!=null){
							paramOut.print(" name=\"");
							paramOut.print(objModule);
							paramOut.print("\"");
						}
						strModule = objModule;
						moduleOpened = true;
						paramOut.println(">");
					}
					// Recuperation de l'ID, utilise pour gerer la table mvalinks, et formatage de la sortie
					String	objID					= (String)hashObj.get("ObjID");
					paramOut.print("		<table name=\"");
					// The table name and radical are printed unescaped.
					paramOut.print((String)hashObj.get("ObjSql") + "\"");
					if( ((String)hashObj.get("ObjDisplay")) != null ){
						paramOut.print(" display=\""		+ formatToWeb((String)hashObj.get("ObjDisplay")) + "\"");
					}
					if( ((String)hashObj.get("ObjDisplayLabel")) != null ){
						paramOut.print(" label=\""		+ formatToWeb((String)hashObj.get("ObjDisplayLabel")) + "\"");
					}
					paramOut.print(" radical=\""		+ (String)hashObj.get("ObjRadical")		+ "\"");
					if(hashObj.get("ObjStandard")!=null){
						// Flags are written by exception: standard="no" and altertable="no" only
						// when false, history="yes" only when true.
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

					// Fields come first inside the table, before the select settings and the
					// rights.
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
						strRights += (r==0?"":",")+(nRight==null?"0":String.valueOf(nRight.intValue()));
					}
					paramOut.println("				<right type=\"default\" value=\""+strRights+"\"/>");
					// Droit Owner
					for(r=0,strRights="";r<strRightsType.length;r++){
						nRight = (Number)hashObj.get("ObjOwner"+strRightsType[r]);
						strRights += (r==0?"":",")+(nRight==null?"2":String.valueOf(nRight.intValue()));
					}
					paramOut.println("				<right type=\"owner\" value=\""+strRights+"\"/>");
					// Droits par roles
					strRights = "";
					if(hashObj.get("ObjRoles")!=null){
						Vector	vectObjRoles = (Vector)hashObj.get("ObjRoles");
						// n is the number of roles, or -1 for an empty list. It also becomes -1
						// when any of the four right lists is missing or of another length, which
						// suppresses role rights.
						n = (vectObjRoles==null)?-1:(vectObjRoles.isEmpty())?-1:vectObjRoles.size();
						Vector[] vectObjRoleRight = new Vector[strRightsType.length];
						for(r=0;(n>0) && (r<strRightsType.length);r++){
							vectObjRoleRight[r] = (Vector)hashObj.get("ObjRoles"+strRightsType[r]);
							if ((vectObjRoleRight[r] == null) || (vectObjRoleRight[r].size() != n))
								n = -1;
						}
						if (n > 0) {
							// Role j takes element j of each right list. Roles R1 and R2 with Read
							// [1,0], Edit [1,0], Create [0,0] and Delete [0,0] give R1 "1,1,0,0"
							// and R2 "0,0,0,0".
							for (j = 0; j < n; j++) {
								for (r = 0, strRights = ""; r < strRightsType.length; r++) {
									nRight = (Number) vectObjRoleRight[r].elementAt(j);
									strRights += (r == 0 ? "" : ",") + String.valueOf(nRight.intValue());
								}
								// The role ID is written as its code through hashRolesCode.
								paramOut.println("\t\t\t\t<right type=\"role:" + (String) hashRolesCode.get(vectObjRoles.elementAt(j)) + "\"" + " value=\"" + strRights + "\"/>");
							}
						}
					}
					else{
						// Without ObjRoles, every known role gets 2 for all four rights; element 1
						// of each entry is the role code.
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
							// Related objects come from MvaObjConnexObjs in position order. The
							// wrapper opens at the first row, so no rows give no element, and
							// empty names are skipped.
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
							// The description is written raw inside CDATA, and only when it is
							// non-empty.
							if(rs.next()){
								String desc = rs.getString(1);
								if( desc!= null && !"".equals(desc)){
									paramOut.println("			<description>");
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
		paramOut.println("	</module>");
    }
    
    // ---------------------------------------------------------------------------
	// Construction du bloc des slas
	// ---------------------------------------------------------------------------
    private void buildSLAs(PrintStream paramOut) throws FrontlineException
    {    	
    	int			j;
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
			// defaultQuery is null, so no condition is passed and SLAs are listed by code. If the
			// listing fails, no slas section is written.
			vectSLA = SLABean.listSummary(context, fields, defaultQuery, orderBy);
		} catch (FrontlineException e) {
			System.err.println("Error retrieving SLABeans: " + e.toString());
			return;
		}

		paramOut.println("	<slas>");

		for (Hashtable<String,Object> hashSLA : vectSLA) {

			// The SLA ID keys the journal and holiday lookups below.
			String slaID = (String) hashSLA.get("SlaID");

			paramOut.print("		<sla");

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

			// Begin and end hours are Date values formatted by Utils.formatToWeb with false.
			if (hashSLA.containsKey("SlaBeginHour"))
				paramOut.print(" beginhour=\"" + Utils.formatToWeb((Date) hashSLA.get("SlaBeginHour"),false) + "\"");

			if (hashSLA.containsKey("SlaEndHour"))
				paramOut.print(" endhour=\"" + Utils.formatToWeb((Date) hashSLA.get("SlaEndHour"),false) + "\"");

			if (hashSLA.containsKey("SlaMainFields:FldSql"))
				paramOut.print(" mainfields=\"" + formatToWeb((String) hashSLA.get("SlaMainFields:FldSql")) + "\"");

			if (hashSLA.containsKey("SlaUrl"))
				paramOut.print(" url=\"" + formatToWeb((String) hashSLA.get("SlaUrl")) + "\"");

			// The priority is escaped through its string form.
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
				// Journal IDs from MvaSlaJouID become reference codes joined with commas, as in
				// jou="A,B". Errors are logged and the element is still closed.
				String jouQuery = "SELECT MvaText FROM MvaSlaJouID WHERE MvaColID = " + Utils.formatToSQL(context,slaID);
				Vector<Hashtable> vectJou = BasicBean.listSQL(context, new String[] { "MvaText" }, jouQuery);
				if (vectJou != null && !vectJou.isEmpty()) {
					paramOut.print(" jou=\"");
					for (j = 0; j < vectJou.size(); j++) {
						Hashtable<String,String> hashJou = vectJou.get(j);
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
				// Holiday dates from MvaSlaHolidays are joined with commas. The single selected
				// column is read back under the key given in the field list.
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

			// Every SLA is self-closing; all its data is in attributes.
			paramOut.println(" />");
		}

		paramOut.println("	</slas>");
    }

    /**
     * Opens one connection and a prepared statement that turns a RefValues ID into its RefVal,
     * lends both to buildSLAStateImpl, and closes them in finally whatever happens.
     */
    private void buildSLAState(PrintStream paramOut) throws FrontlineException
    {
			Connection 		 conn 			= null;
			PreparedStatement pstmt			= null;
			try {
				conn 	= context.getConnection();
				pstmt 	= conn.prepareStatement("select RefVal from RefValues where RefID = ?");
				buildSLAStateImpl(paramOut, pstmt);
			} catch (SQLException e) {
				System.err.println("Error retrieving SQL State date: " + e.toString());
			} finally
			{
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

	/**
	 * Writes the slastates section: one self-closing slastate per SLAState row, ordered by code,
	 * with delays, alarm percentages, three values decoded through pstmt, and field actor and role
	 * lists. If the listing fails, no section is written.
	 */
	private void buildSLAStateImpl(PrintStream out, PreparedStatement pstmt) throws FrontlineException
	{
		String[] slastate_f = new String[] { "SlsID", "SlsSLAID:SlaCode", "SlsCode", "SlsLabel", "SlsDelayDay", "SlsDelayHour", "SlsDelayMin", "SlsPrcAlarm", "SlsDelayMaxDay", "SlsDelayMaxHour", "SlsDelayMaxMin", "SlsPrcMaxAlarm", "SlsValue1", "SlsValue2", "SlsValue3" };
		String[] slastate_o = new String[] { "SlsCode" };
		String[][] defaultQuery = null;
		Vector<Hashtable<String, Object>> vectSLAState;

		try
		{
			vectSLAState = SLAStateBean.listSummary(context, slastate_f, defaultQuery, slastate_o);
		}
		catch (FrontlineException e)
		{
			System.err.println("Error retrieving SLAStateBeans: " + e.toString());
			return;
		}
		out.println("\t<slastates>");
		for (Hashtable<String, Object> hashSLAState : vectSLAState)
		{
			// The state ID keys the field actor and role lookups below.
			String slsID = (String)hashSLAState.get("SlsID");
			out.print("\t\t<slastate");

			if (hashSLAState.containsKey("SlsSLAID:SlaCode"))
				out.print(" slacode=\"" + formatToWeb((String)hashSLAState.get("SlsSLAID:SlaCode")) + "\"");
			if (hashSLAState.containsKey("SlsCode"))
				out.print(" code=\"" + formatToWeb((String)hashSLAState.get("SlsCode")) + "\"");
			if (hashSLAState.containsKey("SlsLabel"))
				out.print(" label=\"" + formatToWeb((String)hashSLAState.get("SlsLabel")) + "\"");
			// Delay and alarm values are expected as Integer and written through their string
			// form.
			if (hashSLAState.containsKey("SlsDelayDay"))
				out.print(" delayday=\"" + formatToWeb(((Integer)hashSLAState.get("SlsDelayDay")).toString()) + "\"");
			if (hashSLAState.containsKey("SlsDelayHour"))
				out.print(" delayhour=\"" + formatToWeb(((Integer)hashSLAState.get("SlsDelayHour")).toString()) + "\"");
			if (hashSLAState.containsKey("SlsDelayMin"))
				out.print(" delaymin=\"" + formatToWeb(((Integer)hashSLAState.get("SlsDelayMin")).toString()) + "\"");
			if (hashSLAState.containsKey("SlsPrcAlarm"))
				out.print(" prcalarm=\"" + formatToWeb(((Integer)hashSLAState.get("SlsPrcAlarm")).toString()) + "\"");
			if (hashSLAState.containsKey("SlsDelayMaxDay"))
				out.print(" delaymaxday=\"" + formatToWeb(((Integer)hashSLAState.get("SlsDelayMaxDay")).toString()) + "\"");
			if (hashSLAState.containsKey("SlsDelayMaxHour"))
				out.print(" delaymaxhour=\"" + formatToWeb(((Integer)hashSLAState.get("SlsDelayMaxHour")).toString()) + "\"");
			if (hashSLAState.containsKey("SlsDelayMaxMin"))
				out.print(" delaymaxmin=\"" + formatToWeb(((Integer)hashSLAState.get("SlsDelayMaxMin")).toString()) + "\"");
			if (hashSLAState.containsKey("SlsPrcMaxAlarm"))
				out.print(" prcmaxalarm=\"" + formatToWeb(((Integer)hashSLAState.get("SlsPrcMaxAlarm")).toString()) + "\"");

			//Values are decoded through the given prepared statement
			if (hashSLAState.containsKey("SlsValue1"))
			{
				String slsVal = (String)hashSLAState.get("SlsValue1");
				ResultSet rs = null;
				try
				{
					// The same statement decodes all three values. Each result set is closed in
					// its own finally before the next execution, and a missing RefValues row just
					// leaves the attribute out.
					pstmt.setString(1, slsVal);
					rs = pstmt.executeQuery();
					if (rs.next())
						out.print(" value1=\"" + formatToWeb(rs.getString(1)) + "\"");
				}
				catch (SQLException e)
				{
					System.err.println("Error retrieving SlsValue1: " + e.toString());
				}
				finally
				{
					try { rs.close(); } catch (Exception e) {}
				}
			}
			if (hashSLAState.containsKey("SlsValue2"))
			{
				String slsVal = (String)hashSLAState.get("SlsValue2");
				ResultSet rs = null;
				try
				{
					pstmt.setString(1, slsVal);
					rs = pstmt.executeQuery();
					if (rs.next())
						out.print(" value2=\"" + formatToWeb(rs.getString(1)) + "\"");
				}
				catch (SQLException e)
				{
					System.err.println("Error retrieving SlsValue2: " + e.toString());
				}
				finally
				{
					try { rs.close(); } catch (Exception e) {}
				}
			}
			if (hashSLAState.containsKey("SlsValue3"))
			{
				String slsVal = (String)hashSLAState.get("SlsValue3");
				ResultSet rs = null;
				try
				{
					pstmt.setString(1, slsVal);
					rs = pstmt.executeQuery();
					if (rs.next())
						out.print(" value3=\"" + formatToWeb(rs.getString(1)) + "\"");
				}
				catch (SQLException e)
				{
					System.err.println("Error retrieving SlsValue3: " + e.toString());
				}
				finally
				{
					try { rs.close(); } catch (Exception e) {}
				}
			}

			//Field actors
			try
			{
				// Field actor entries are field IDs; FieldBean.lookup returns the FldSql of each,
				// and the names are joined with commas.
				String actQuery = "SELECT MvaText FROM MvaSlsFieldActor WHERE MvaColID = " + Utils.formatToSQL(context, slsID);
				Vector<Hashtable> vectAct = BasicBean.listSQL(context, new String[] { "MvaText" }, actQuery);
				if ((vectAct != null) && (!vectAct.isEmpty()))
				{
					out.print(" actors=\"");
					for (int j = 0; j < vectAct.size(); j++)
					{
						Hashtable<String, String> hashAct = vectAct.get(j);
						String actCode = (String)FieldBean.lookup(context, "FldSql", hashAct.get("MvaText"));
						if (j > 0)
							out.print(",");
						out.print(formatToWeb(actCode));
					}
					out.print("\"");
				}
			}
			catch (Exception ex)
			{
				System.err.println("[BuildDBDescription.buildSLAs() - Error retrieving SlsFieldActors] " + ex.getClass().getName() + " : " + ex.getMessage());
				ex.printStackTrace();
			}

			//Roles
			try
			{
				String rolesQuery = "SELECT MvaText FROM MvaSlsRoles WHERE MvaColID = " + Utils.formatToSQL(context, slsID);
				Vector<Hashtable> vectRoles = BasicBean.listSQL(context, new String[] { "MvaText" }, rolesQuery);
				if ((vectRoles != null) && (!vectRoles.isEmpty()))
				{
					out.print(" roles=\"");
					for (int j = 0; j < vectRoles.size(); j++)
					{
						Hashtable<String, String> hashRoles = vectRoles.get(j);
						// Role IDs become reference codes joined with commas, as in roles="A,B".
						String refVal = dico.getRefCode("SlsRoles", hashRoles.get("MvaText"));
						if (j > 0)
							out.print(",");
						out.print(formatToWeb(refVal));
					}
					out.print("\"");
				}
			}
			catch (Exception ex)
			{
				System.err.println("[BuildDBDescription.buildSLAs() - Error retrieving SlsRoles] " + ex.getClass().getName() + " : " + ex.getMessage());
				ex.printStackTrace();
			}
			out.println(" />");
		}
		out.println("\t</slastates>");
	}

	/**
	 * Writes one workflow per Workflow row in creation order, with name, object and status as
	 * attributes and description and content as escaped child elements. Rows are read as String
	 * maps. If the listing fails, no section is written.
	 */
	private void buildWorkflow(PrintStream out)
	{
		String[] workflow_f = new String[] { "WkfID", "WkfDescription", "WkfObjID:ObjSql", "WkfName", "WkfContent", "WkfStatus:RefVal" };
		String[] workflow_o = new String[] { "WkfCrDt" };
		Vector<Hashtable<String, String>> vectLst;

		try
		{
			vectLst = WorkflowBean.listSummary(context, workflow_f, workflow_o);
		}
		catch (Exception e)
		{
			System.err.println("Error retrieving workflows: " + e.toString());
			return;
		}
		out.println("\t<workflows>");
		for (Hashtable<String, String> row : vectLst)
		{
			out.print("\t\t<workflow");

			if (row.containsKey("WkfName"))
				out.print(" name=\"" + formatToWeb(row.get("WkfName")) + "\"");
			if (row.containsKey("WkfObjID:ObjSql"))
				out.print(" object=\"" + formatToWeb(row.get("WkfObjID:ObjSql")) + "\"");
			if (row.containsKey("WkfStatus:RefVal"))
				out.print(" status=\"" + formatToWeb(row.get("WkfStatus:RefVal")) + "\"");
			out.println(">");

			if (row.containsKey("WkfDescription"))
			{
				out.println("\t\t\t<description>");
				out.println(formatToWeb(row.get("WkfDescription")));
				out.println("\t\t\t</description>");
			}
			if (row.containsKey("WkfContent"))
			{
				out.println("\t\t\t<content>");
				out.println(formatToWeb(row.get("WkfContent")));
				out.println("\t\t\t</content>");
			}
			out.println("\t\t</workflow>");
		}
		out.println("\t</workflows>");
	}

	/**
	 * Writes one workflow_action per WorkflowAction row in creation order, with name, method,
	 * class and type as attributes and the description as an escaped child. If the listing fails,
	 * no section is written.
	 */
	private void buildWorkflowActions(PrintStream out)
	{
		String[] workflowaction_f = new String[] { "WfaID", "WfaName", "WfaDescription", "WfaClass", "WfaMethod", "WfaType:RefVal" };
		String[] workflowaction_o = new String[] { "WfaCrDt" };
		Vector<Hashtable<String, String>> vectLst;

		try
		{
			vectLst = WorkflowActionBean.listSummary(context, workflowaction_f, workflowaction_o);
		}
		catch (Exception e)
		{
			System.err.println("Error retrieving workflows: " + e.toString());
			return;
		}
		out.println("\t<workflow_actions>");
		for (Hashtable<String, String> row : vectLst)
		{
			out.print("\t\t<workflow_action");

			if (row.containsKey("WfaName"))
				out.print(" name=\"" + formatToWeb(row.get("WfaName")) + "\"");
			if (row.containsKey("WfaMethod"))
				out.print(" method=\"" + formatToWeb(row.get("WfaMethod")) + "\"");
			if (row.containsKey("WfaClass"))
				out.print(" class=\"" + formatToWeb(row.get("WfaClass")) + "\"");
			if (row.containsKey("WfaType:RefVal"))
				out.print(" type=\"" + formatToWeb(row.get("WfaType:RefVal")) + "\"");
			out.println(">");

			if (row.containsKey("WfaDescription"))
			{
				out.println("\t\t\t<description>");
				out.println(formatToWeb(row.get("WfaDescription")));
				out.println("\t\t\t</description>");
			}
			out.println("\t\t</workflow_action>");
		}
		out.println("\t</workflow_actions>");
	}

	/**
	 * Writes each match code rule in creation order with its object and two thresholds, nesting
	 * its fields from buildMatchCodeField.
	 */
	private void buildMatchCodeRules(PrintStream out)
	{
		String[] matchcoderule_f  = new String[] { "McrID", "McrObjID:ObjSql", "McrSuspThreshold", "McrCertThreshold" };
		String[] matchcoderule_o  = new String[] { "McrCrDt" };
		Vector<Hashtable<String, Object>> vectLst;

		try
		{
			vectLst = MatchCodeRulesBean.listSummary(context, matchcoderule_f, matchcoderule_o);
		}
		catch (Exception e)
		{
			System.err.println("Error retrieving matchcoderule: " + e.toString());
			return;
		}
		out.println("\t<matchcoderules>");
		for (Hashtable<String, Object> row : vectLst)
		{
			out.print("\t\t<matchcoderule");

			if (row.containsKey("McrObjID:ObjSql"))
				out.print(" object=\"" + formatToWeb((String)row.get("McrObjID:ObjSql")) + "\"");
			// Thresholds are expected as Integer and written through their string form.
			if (row.containsKey("McrSuspThreshold"))
				out.print(" suspicion=\"" + formatToWeb(((Integer)row.get("McrSuspThreshold")).toString()) + "\"");
			if (row.containsKey("McrCertThreshold"))
				out.print(" certainty=\"" + formatToWeb(((Integer)row.get("McrCertThreshold")).toString()) + "\"");
			out.println(">");
			// The rule ID selects the fields nested inside this element.
			buildMatchCodeField(out, (String)row.get("McrID"));
			out.println("\t\t</matchcoderule>");
		}
		out.println("\t</matchcoderules>");
	}

	/**
	 * Writes one self-closing field per MatchCodeFields row of rule mdrId, with the weight as
	 * score and the number as order. No ordering is requested, so rows come in the listing's
	 * order.
	 */
	private void buildMatchCodeField(PrintStream out, String mdrId)
	{
		String[] matchcodefield_f = new String[] { "McfFldID:FldSql", "McfPoids", "McfWfaID:WfaMethod", "McfWfaID:WfaClass", "McfNum" };
		String[][] query = new String[][] { new String[] { "McfMcrID = " + Utils.formatToSQL(mdrId) } };
		Vector<Hashtable<String, Object>> vectLst;

		try
		{
			vectLst = MatchCodeFieldsBean.listSummary(context, matchcodefield_f, query);
		}
		catch (Exception e)
		{
			System.err.println("Error retrieving matchcoderule: " + e.toString());
			return;
		}
		for (Hashtable<String, Object> row : vectLst)
		{
			out.print("\t\t<field");

			if (row.containsKey("McfFldID:FldSql"))
				out.print(" name=\"" + formatToWeb((String)row.get("McfFldID:FldSql")) + "\"");
			if (row.containsKey("McfPoids"))
				out.print(" score=\"" + formatToWeb(((Integer)row.get("McfPoids")).toString()) + "\"");
			if (row.containsKey("McfWfaID:WfaMethod"))
				out.print(" method=\"" + formatToWeb((String)row.get("McfWfaID:WfaMethod")) + "\"");
			if (row.containsKey("McfWfaID:WfaClass"))
				out.print(" class=\"" + formatToWeb((String)row.get("McfWfaID:WfaClass")) + "\"");
			if (row.containsKey("McfNum"))
				out.print(" order=\"" + formatToWeb(((Integer)row.get("McfNum")).toString()) + "\"");
			out.println("/>");
		}
	}

	/**
	 * Writes calculation methods ordered by code, each with its snapshots nested from
	 * buildSnapshot.
	 */
	private void buildCalcMethod(PrintStream out)
	{
		String[] calcmeth_f = new String[] { "CmeID", "CmeCode", "CmeProvider", "CmeClassName" };
		String[] calcmeth_o = new String[] { "CmeCode" };
		Vector<Hashtable<String, String>> vectLst;

		try
		{
			vectLst = CalcMethodBean.listSummary(context, calcmeth_f, calcmeth_o);
		}
		catch (Exception e)
		{
			System.err.println("Error retrieving CalcMethod: " + e.toString());
			return;
		}
		out.println("\t<calcmethods>");
		String pCmeID;
		for (Hashtable<String, String> row : vectLst)
		{
			out.print("\t\t<calcmethod");

			if (row.containsKey("CmeCode"))
				out.print(" code=\"" + formatToWeb(row.get("CmeCode")) + "\"");
			if (row.containsKey("CmeProvider"))
				out.print(" provider=\"" + formatToWeb(row.get("CmeProvider")) + "\"");
			if (row.containsKey("CmeClassName"))
				out.print(" classname=\"" + formatToWeb(row.get("CmeClassName")) + "\"");
			out.println(">");

			// The method ID selects the snapshots written inside this element.
			pCmeID = row.get("CmeID");
			buildSnapshot(out, pCmeID);

			out.println("\t\t</calcmethod>");
		}
		out.println("\t</calcmethods>");
	}

	/**
	 * Writes each dynamic filter ordered by code as an element with code, provider and class name
	 * and no children.
	 */
	private void buildDynamicFilter(PrintStream out)
	{
		String[] Dfi_f = new String[] { "DfiID", "DfiCode", "DfiProvider", "DfiClassName" };
		String[] Dfi_o = new String[] { "DfiCode" };
		Vector<Hashtable<String, String>> vectLst;

		try
		{
			vectLst = DynamicFilterBean.listSummary(context, Dfi_f, Dfi_o);
		}
		catch (Exception e)
		{
			System.err.println("Error retrieving DynamicFilter : " + e.toString());
			return;
		}
		out.println("\t<dynamicfilters>");
		for (Hashtable<String, String> row : vectLst)
		{
			out.print("\t\t<dynamicfilter");

			if (row.containsKey("DfiCode"))
				out.print(" code=\"" + formatToWeb(row.get("DfiCode")) + "\"");
			if (row.containsKey("DfiProvider"))
				out.print(" provider=\"" + formatToWeb(row.get("DfiProvider")) + "\"");
			if (row.containsKey("DfiClassName"))
				out.print(" classname=\"" + formatToWeb(row.get("DfiClassName")) + "\"");
			out.println(">");

			//End of dynamic filter
			out.println("\t\t</dynamicfilter>");
		}
		out.println("\t</dynamicfilters>");
	}

	/**
	 * Writes the snapshots of calculation method pCmeID, ordered by name, each with its
	 * attributes, its parameters from MvaSnaParams joined with '|', and its displays. A new
	 * connection is opened and closed for every snapshot.
	 */
	private void buildSnapshot(PrintStream out, String pCmeID)
	{
		Object tmpoVal;		//Temporary object
		String[] sna_f = new String[] { "SnaID", "SnaName", "SnaAxis1Code", "SnaAxis2Code", "SnaAxis3Code", "SnaPrevRun", "SnaLastRun", "SnaFreq:RefVal", "SnaLngID:RefVal", "SnaShsID:RefVal", "SnaTzoID:RefVal", "SnaNotes" };
		String[] sna_o = new String[] { "SnaName" };
		String[][] query = new String[][] { new String[] { "SnaCmeId = " + Utils.formatToSQL(context, pCmeID) } };
		Vector<Hashtable> vectLst;
		try
		{
			vectLst = SnapshotBean.listSummary(context, sna_f, query, sna_o);
		}
		catch (Exception e)
		{
			System.err.println("Error retrieving Snapshot : " + e.toString());
			return;
		}
		String pSnaID=null, sVal=null;
		Connection conn=null;
		Statement stmt = null;
		ResultSet rs = null;
		for (Hashtable row : vectLst)
		{
			// Null or empty rows are skipped.
			if ((row==null) || (row.isEmpty()))
				continue;

			out.print("\t\t\t<snapshot");

			if (row.containsKey("SnaName"))
			{
				sVal = formatToWeb((String)row.get("SnaName"));
				out.print(" name=\"" + sVal + "\"");
			}

			if (row.containsKey("SnaAxis1Code"))
				out.print(" axis1code=\"" + formatToWeb((String)row.get("SnaAxis1Code")) + "\"");

			if (row.containsKey("SnaAxis2Code"))
				out.print(" axis2code=\"" + formatToWeb((String)row.get("SnaAxis2Code")) + "\"");

			if (row.containsKey("SnaAxis3Code"))
				out.print(" axis3code=\"" + formatToWeb((String)row.get("SnaAxis3Code")) + "\"");

			if (row.containsKey("SnaPrevRun"))
			{
				tmpoVal = row.get("SnaPrevRun");
				// The run dates are written in the form GenerateBase reads back.
				out.print(" prevrun=\"" + formatDate((Date)tmpoVal) + "\"");
			}

			if (row.containsKey("SnaLastRun"))
			{
				tmpoVal = row.get("SnaLastRun");
				out.print(" lastrun=\"" + formatDate((Date)tmpoVal) + "\"");
			}

			if (row.containsKey("SnaFreq:RefVal"))
				out.print(" freq=\"" + formatToWeb((String)row.get("SnaFreq:RefVal")) + "\"");

			if (row.containsKey("SnaLngID:RefVal"))
				out.print(" lng=\"" + formatToWeb((String)row.get("SnaLngID:RefVal")) + "\"");

			if (row.containsKey("SnaShsID:RefVal"))
				out.print(" shs=\"" + formatToWeb((String)row.get("SnaShsID:RefVal")) + "\"");

			if (row.containsKey("SnaTzoID:RefVal"))
				out.print(" tzo=\"" + formatToWeb((String)row.get("SnaTzoID:RefVal")) + "\"");

			if (row.containsKey("SnaNotes"))
				out.print(" notes=\"" + formatToWeb((String)row.get("SnaNotes")) + "\"");

			// Kept for the parameter query and the display lookup.
			pSnaID = (String)row.get("SnaID");

			//Get the values from MvaSnaParams
			conn = null;
			stmt = null;
			rs = null;
			StringBuilder params = new StringBuilder();
			try
			{
				conn = context.getConnection();
				stmt = conn.createStatement();
				// Parameters come in MvaPosition order, so positions 1 and 2 holding A and B give
				// params="A|B".
				sVal = "SELECT MvaText, MvaPosition FROM MvaSnaParams WHERE MvaColID = "+Utils.formatToSQL(context, pSnaID)+" ORDER BY MvaPosition";
				rs = stmt.executeQuery(sVal);
				//Screen query result
				while (rs.next())
				{
					//Values are joined with '|'
					if (params.length()>0)
						params.append("|");
					params.append(rs.getString(1));
				}
			}
			catch (SQLException sqle)
			{
				System.err.println("Error retrieving MvaSnaParams values : " + sqle.toString());
				// An SQL error returns from the whole method after the finally has closed the
				// result set, statement and connection.
				return;
			}
			finally
			{
				try { rs.close(); } catch (Exception e) {}
				try { stmt.close(); } catch (Exception e) {}
				try { conn.close(); } catch (Exception e) {}
			}
			if (params.length()>0)
				out.print(" params=\"" + formatToWeb(params.toString()) + "\"");
			// The snapshot always opens with '>' because its displays are written as children.
			out.println(">");

			//Display settings of this snapshot
			buildSnapshotDisplay(out, pSnaID);

			//End of snapshot
			out.println("\t\t\t</snapshot>");
		}
	}
	
	/**
	 * Writes the displays of snapshot pSnaID, ordered by name: attributes, then four filter value
	 * lists and a merged table list as children. Each list is read on its own connection, closed
	 * in finally; a failing list is logged and left out.
	 */
	private void buildSnapshotDisplay(PrintStream out,String pSnaID) {
		String[] fields = { "SdiID","SdiGranularity3:RefVal", "SdiGranularity2:RefVal", "SdiGranularity1:RefVal", "SdiFilter2Type:RefVal", "SdiFilter4Exclude", "SdiFilter2Exclude", "SdiDisplayAxe1", "SdiDisplayAxe2", "SdiDisplayAxe3", "SdiDisplayAxe4", "SdiFilter1Exclude",
                     	    "SdiFilter3Exclude", "SdiFilter1Type:RefVal", "SdiFilter3Type:RefVal", "SdiFilter4Type:RefVal", "SdiSdtID:RefVal", "SdiGranularity4:RefVal", "SdiFilter1DfiID:DfiCode", "SdiFilter2DfiID:DfiCode", "SdiFilter3DfiID:DfiCode",
                     	    "SdiFilter4DfiID:DfiCode", "SdiName", "SdiHasAxis2QView", "SdiHasAxis1QView", "SdiHasAxis3QView", "SdiHasAxis4QView", "SdiCode",
                     	    "SdiFmtKeepOneOutOf", "SdiFmtNbDecimal", "SdiFmtMergeTables", "SdiFmtPointLabels",
                     	    "SdiFmtGreenHcoID:RefVal", "SdiFmtRedHcoID:RefVal", "sdiFmtGreenValue", "sdiFmtRedValue" };
		String[] orderBy = { "SdiName" };

		String[][] query = { { "SdiSnaID = " + Utils.formatToSQL(context, pSnaID) } };
		Vector vectLst=null;
		try {
			vectLst = SnapshotDisplayBean.listSummary(context, fields, query, orderBy);
		} catch (Exception e) {
			System.err.println("Error retrieving SnapshotDisplay : " + e.toString());
			return;
		}

		for (Iterator iter = vectLst.iterator(); iter.hasNext();) {
			Hashtable ht = (Hashtable) iter.next();
			// Null or empty rows are skipped.
			if (ht == null || ht.isEmpty())
				continue;

        out.print("\t\t\t\t<snapshotdisplay");
        if (ht.containsKey("SdiName"))			    out.print(" name=\""+formatToWeb((String)ht.get("SdiName"))+"\"");
        if (ht.containsKey("SdiCode"))              out.print(" code=\""+formatToWeb((String)ht.get("SdiCode"))+"\"");
		if (ht.containsKey("SdiSdtID:RefVal"))		out.print(" sdt=\""+formatToWeb((String)ht.get("SdiSdtID:RefVal"))+"\"");
		if (ht.containsKey("SdiGranularity1:RefVal"))		out.print(" granularity1=\""+formatToWeb((String)ht.get("SdiGranularity1:RefVal"))+"\"");
		if (ht.containsKey("SdiGranularity2:RefVal"))		out.print(" granularity2=\""+formatToWeb((String)ht.get("SdiGranularity2:RefVal"))+"\"");
		if (ht.containsKey("SdiGranularity3:RefVal"))		out.print(" granularity3=\""+formatToWeb((String)ht.get("SdiGranularity3:RefVal"))+"\"");
		if (ht.containsKey("SdiGranularity4:RefVal"))		out.print(" granularity4=\""+formatToWeb((String)ht.get("SdiGranularity4:RefVal"))+"\"");

		// Boolean settings here are always written, as yes or no, rather than only when true.
		if (ht.containsKey("SdiFilter1Exclude"))	    out.print(" filter1exclude=\""+(((Boolean)ht.get("SdiFilter1Exclude")).booleanValue()?"yes":"no")+"\"");
		if (ht.containsKey("SdiFilter2Exclude"))    out.print(" filter2exclude=\""+(((Boolean)ht.get("SdiFilter2Exclude")).booleanValue()?"yes":"no")+"\"");
		if (ht.containsKey("SdiFilter3Exclude"))    out.print(" filter3exclude=\""+(((Boolean)ht.get("SdiFilter3Exclude")).booleanValue()?"yes":"no")+"\"");
		if (ht.containsKey("SdiFilter4Exclude"))    out.print(" filter4exclude=\""+(((Boolean)ht.get("SdiFilter4Exclude")).booleanValue()?"yes":"no")+"\"");
		if (ht.containsKey("SdiDisplayAxe1"))		out.print(" displayaxe1=\""+formatToWeb(((Integer)ht.get("SdiDisplayAxe1")).toString())+"\"");
		if (ht.containsKey("SdiDisplayAxe2"))		out.print(" displayaxe2=\""+formatToWeb(((Integer)ht.get("SdiDisplayAxe2")).toString())+"\"");
		if (ht.containsKey("SdiDisplayAxe3"))		out.print(" displayaxe3=\""+formatToWeb(((Integer)ht.get("SdiDisplayAxe3")).toString())+"\"");
		if (ht.containsKey("SdiDisplayAxe4"))		out.print(" displayaxe4=\""+formatToWeb(((Integer)ht.get("SdiDisplayAxe4")).toString())+"\"");
		
		if (ht.containsKey("SdiFilter1Type:RefVal"))		out.print(" filter1type=\""+formatToWeb((String)ht.get("SdiFilter1Type:RefVal"))+"\"");
		if (ht.containsKey("SdiFilter2Type:RefVal"))       out.print(" filter2type=\""+formatToWeb((String)ht.get("SdiFilter2Type:RefVal"))+"\"");
		if (ht.containsKey("SdiFilter3Type:RefVal"))       out.print(" filter3type=\""+formatToWeb((String)ht.get("SdiFilter3Type:RefVal"))+"\"");
		if (ht.containsKey("SdiFilter4Type:RefVal"))       out.print(" filter4type=\""+formatToWeb((String)ht.get("SdiFilter4Type:RefVal"))+"\"");
		if (ht.containsKey("SdiFilter1DfiID:DfiCode"))       out.print(" filter1dfi=\""+formatToWeb((String)ht.get("SdiFilter1DfiID:DfiCode"))+"\"");
		if (ht.containsKey("SdiFilter2DfiID:DfiCode"))           out.print(" filter2dfi=\""+formatToWeb((String)ht.get("SdiFilter2DfiID:DfiCode"))+"\"");
		if (ht.containsKey("SdiFilter3DfiID:DfiCode"))           out.print(" filter3dfi=\""+formatToWeb((String)ht.get("SdiFilter3DfiID:DfiCode"))+"\"");
		if (ht.containsKey("SdiFilter4DfiID:DfiCode"))    out.print(" filter4dfi=\""+formatToWeb((String)ht.get("SdiFilter4DfiID:DfiCode"))+"\"");
		
		if (ht.containsKey("SdiHasAxis1QView")) out.print(" hasaxis1qview=\""+(((Boolean)ht.get("SdiHasAxis1QView")).booleanValue()?"yes":"no")+"\"");
		if (ht.containsKey("SdiHasAxis2QView")) out.print(" hasaxis2qview=\""+(((Boolean)ht.get("SdiHasAxis2QView")).booleanValue()?"yes":"no")+"\"");
		if (ht.containsKey("SdiHasAxis3QView")) out.print(" hasaxis3qview=\""+(((Boolean)ht.get("SdiHasAxis3QView")).booleanValue()?"yes":"no")+"\"");
		if (ht.containsKey("SdiHasAxis4QView")) out.print(" hasaxis4qview=\""+(((Boolean)ht.get("SdiHasAxis4QView")).booleanValue()?"yes":"no")+"\"");
		
		if (ht.containsKey("SdiFmtKeepOneOutOf"))		       out.print(" fmtkeeponeoutof=\""+formatToWeb(((Integer)ht.get("SdiFmtKeepOneOutOf")).toString())+"\"");
		if (ht.containsKey("SdiFmtNbDecimal"))		       out.print(" fmtnbdecimal=\""+formatToWeb(((Integer)ht.get("SdiFmtNbDecimal")).toString())+"\"");
		if (ht.containsKey("SdiFmtMergeTables"))       out.print(" fmtmergetables=\""+(((Boolean)ht.get("SdiFmtMergeTables")).booleanValue()?"yes":"no")+"\"");
		if (ht.containsKey("SdiFmtPointLabels"))           out.print(" fmtpointlabels=\""+(((Boolean)ht.get("SdiFmtPointLabels")).booleanValue()?"yes":"no")+"\"");
		if (ht.containsKey("SdiFmtGreenHcoID:RefVal"))           out.print(" fmtgreenhcoid=\""+formatToWeb((String)ht.get("SdiFmtGreenHcoID:RefVal"))+"\"");
		if (ht.containsKey("SdiFmtRedHcoID:RefVal"))    out.print(" fmtredhcoid=\""+formatToWeb((String)ht.get("SdiFmtRedHcoID:RefVal"))+"\"");
		// The green and red values are printed as float, so a stored 5 becomes "5.0".
		if (ht.containsKey("sdiFmtGreenValue"))    out.print(" fmtgreenvalue=\""+((Number)ht.get("sdiFmtGreenValue")).floatValue()+"\"");
		if (ht.containsKey("sdiFmtRedValue"))    out.print(" fmtredvalue=\""+((Number)ht.get("sdiFmtRedValue")).floatValue()+"\"");
		
		out.println(">");

		// filter1values, filter2values, filter3values, filter4values, mergedtables

		// filter1values

        String pSdiID = (String)ht.get("SdiID");

        Connection con1 = null;
        Statement stmt1 = null;
        ResultSet rs1 = null;
        ArrayList<String> listMvatext = new ArrayList<String>();
		try
		{
			con1 = context.getConnection();
			stmt1 = con1.createStatement();
            // Filter values in MvaPosition order; the list below joins them with '|', so stored A
            // then B give value="A|B".
            String mvaQuery = "SELECT MvaText, MvaPosition FROM MvaSdiFilter1Values WHERE MvaColID = " + Utils.formatToSQL(context, pSdiID) + " ORDER BY MvaPosition";
			rs1 = stmt1.executeQuery(mvaQuery);
			while(rs1.next()){
			  listMvatext.add(rs1.getString("MvaText"));
			}			
		}
		catch (SQLException sqle)
		{
			System.err.println("Error retrieving MvaSdiFilter1Values values : "+ sqle.toString());
		}
		finally
		{
			try { stmt1.close(); } catch(Exception ignore) {}
			try { rs1.close(); } catch(Exception ignore) {}
			try { con1.close(); } catch(Exception ignore) {}
		}
        // The element is written only when at least one value was read.
        if (!listMvatext.isEmpty()) {
        	StringBuilder valuesStr = new StringBuilder(); 
            for (String val : listMvatext) {
	            if (valuesStr.length()>0) valuesStr.append("|");
	            valuesStr.append(val);  
			} 
            out.println("\t\t\t\t\t<filter1values value=\""+valuesStr.toString()+"\"/>");
        }
		// filter2values
        
        Connection con2 = null;
        Statement stmt2 = null;
        ResultSet rs2 = null;
        ArrayList<String> listMvatext2 = new ArrayList<String>();
		try
		{
			con2 = context.getConnection();
			stmt2 = con2.createStatement();
            String mvaQuery = "SELECT MvaText, MvaPosition FROM MvaSdiFilter2Values WHERE MvaColID = " + Utils.formatToSQL(context, pSdiID) + " ORDER BY MvaPosition";
			rs2 = stmt2.executeQuery(mvaQuery);
			while(rs2.next()){
			  listMvatext2.add(rs2.getString("MvaText"));
			}			
		}
		catch (SQLException sqle)
		{
			System.err.println("Error retrieving MvaSdiFilter2Values values : " + sqle);
		}
		finally
		{
			try { stmt2.close(); } catch(Exception ignore) {}
			try { rs2.close(); } catch(Exception ignore) {}
			try { con2.close(); } catch(Exception ignore) {}
		}
        if (!listMvatext2.isEmpty()) {
        	StringBuilder valuesStr = new StringBuilder(); 
            for (String val : listMvatext2) {
	            if (valuesStr.length()>0) valuesStr.append("|");
	            valuesStr.append(val);  
			} 
            out.println("\t\t\t\t\t<filter2values value=\""+valuesStr.toString()+"\"/>");
        }
        
        // filter3values
        
        Connection con3 = null;
        Statement stmt3 = null;
        ResultSet rs3 = null;
        ArrayList<String> listMvatext3 = new ArrayList<String>();
		try
		{
			con3 = context.getConnection();
			stmt3 = con3.createStatement();
            String mvaQuery = "SELECT MvaText, MvaPosition FROM MvaSdiFilter3Values WHERE MvaColID = " + Utils.formatToSQL(context, pSdiID) + " ORDER BY MvaPosition";
			rs3 = stmt3.executeQuery(mvaQuery);
			while(rs3.next()){
			  listMvatext3.add(rs3.getString("MvaText"));
			}			
		}
		catch (SQLException sqle)
		{
			System.err.println("Error retrieving MvaSdiFilter3Values values : " + sqle.toString());
		}
		finally
		{
			try { stmt3.close(); } catch(Exception ignore) {}
			try { rs3.close(); } catch(Exception ignore) {}
			try { con3.close(); } catch(Exception ignore) {}
		}
        if (!listMvatext3.isEmpty()) {
        	StringBuilder valuesStr = new StringBuilder(); 
            for (String val : listMvatext3) {
	            if (valuesStr.length()>0) valuesStr.append("|");
	            valuesStr.append(val);  
			} 
            out.println("\t\t\t\t\t<filter3values value=\""+valuesStr.toString()+"\"/>");
        }
        
		// filter 4
		
		Connection con4 = null;
        Statement stmt4 = null;
        ResultSet rs4 = null;
        ArrayList<String> listMvatext4 = new ArrayList<String>();
		try
		{
			con4 = context.getConnection();
			stmt4 = con4.createStatement();
            String mvaQuery = "SELECT MvaText, MvaPosition FROM MvaSdiFilter4Values WHERE MvaColID = " + Utils.formatToSQL(context, pSdiID) + " ORDER BY MvaPosition";
			rs4 = stmt4.executeQuery(mvaQuery);
			while(rs4.next()){
			  listMvatext4.add(rs4.getString("MvaText"));
			}			
		}
		catch (SQLException sqle)
		{
			System.err.println("Error retrieving MvaSdiFilter4Values values : " + sqle.toString());
		}
		finally
		{
			try { stmt4.close(); } catch(Exception ignore) {}
			try { rs4.close(); } catch(Exception ignore) {}
			try { con4.close(); } catch(Exception ignore) {}
		}
        if (!listMvatext4.isEmpty()) {
        	StringBuilder valuesStr = new StringBuilder(); 
            for (String val : listMvatext4) {
	            if (valuesStr.length()>0) valuesStr.append("|");
	            valuesStr.append(val);  
			} 
            out.println("\t\t\t\t\t<filter4values value=\""+valuesStr.toString()+"\"/>");
        }
        
        // merged tables
        
        Connection con5 = null;
        Statement stmt5 = null;
        ResultSet rs5 = null;
        ArrayList<String> listMvatext5 = new ArrayList<String>();
		try
		{
			con5 = context.getConnection();
			stmt5 = con5.createStatement();
            String mvaQuery = "SELECT MvaText, MvaPosition FROM MvaSdiMergedTables WHERE MvaColID = " + Utils.formatToSQL(context, pSdiID) + " ORDER BY MvaPosition";
			rs5 = stmt5.executeQuery(mvaQuery);
			while(rs5.next()){
			  listMvatext5.add(rs5.getString("MvaText"));
			}			
		}
		catch (SQLException sqle)
		{
			System.err.println("Error retrieving MvaSdiMergedTables values : " + sqle.toString());
		}
		finally
		{
			try { stmt5.close(); } catch(Exception ignore) {}
			try { rs5.close(); } catch(Exception ignore) {}
			try { con5.close(); } catch(Exception ignore) {}
		}
        if (!listMvatext5.isEmpty()) {
        	StringBuilder valuesStr = new StringBuilder(); 
            // Merged tables are stored as display IDs. A map of every display's ID to its code
            // turns them into codes, and IDs without a known code are dropped.
            Hashtable<String, String> sdiCodes = new Hashtable<String, String>();
	    		try {
	    			String[] flds = { "SdiID", "SdiCode" };
	    			String[] ordBy = { "SdiCode" };
	    			Vector<Hashtable<String, String>> vectorLst = SnapshotDisplayBean.listSummary(context, flds, ordBy);
	    			if (vectorLst != null)
	    				for (Hashtable<String, String> sdi : vectorLst)
	    					if (sdi.containsKey("SdiID") && sdi.containsKey("SdiCode"))
	    						sdiCodes.put(sdi.get("SdiID"), sdi.get("SdiCode"));
	    		} catch (FrontlineException e) {
	    			System.err.println("Error retrieving DynamicFilter : " + e.toString());
	    		}
            for (String val : listMvatext5) {
	            // Null entries and unknown IDs are skipped without adding a separator.
	            String sdiCode = (val == null) ? null : sdiCodes.get(val);
	            if (sdiCode == null) continue;
	            if (valuesStr.length()>0) valuesStr.append("|");
	            
	    		valuesStr.append(sdiCode);
	            
			} 
            // Written only when at least one code was found.
            if (StringUtils.isNotEmpty(valuesStr.toString())) out.println("\t\t\t\t\t<mergedtables value=\""+valuesStr.toString()+"\"/>");
        }
        
        out.println("\t\t\t\t</snapshotdisplay>");
		} // for each SnapshotDisplay
        
	}
	
  /**
   * Writes selection models ordered by name. The XML definition, when present, becomes the escaped
   * element body; otherwise the element closes itself.
   */
  private void buildSelectionModel(PrintStream pw) {
    String[] listField = {"SmdID",
                          "SmdCode",
                          "SmdName",
                          "SmdNameLabel",
                          "SmdDescr",
                          "SmdDescrLabel",
                          "SmdXMLDef",
                          "SmdObjID:ObjSql",
                          "SmdObj1:ObjSql",
                          "SmdObj2:ObjSql",
			  "SmdObj3:ObjSql",
			  "SmdObj4:ObjSql",
			  "SmdObj5:ObjSql",
                          "SmdDisplay",
                          "SmdXmlOK",
                          "SmdLstID:LstCode"};
    String[] listOrder = {"SmdName"};
    Vector<Hashtable> vectLst=null;
	
    try {
      vectLst= SelectionModelBean.listSummary(context, listField, listOrder);
    } catch (Exception e) {
      System.err.println("Error retrieving SelectionModel : " + e.toString());
      return;
    }
    pw.println("\t<selectionmodels>");
    for(Hashtable elt : vectLst) {
      pw.print("\t\t<selectionmodel");
      if (elt.containsKey("SmdCode"))
        pw.print(" code=\"" + formatToWeb((String)elt.get("SmdCode")) + "\"");
      if (elt.containsKey("SmdName"))
        pw.print(" name=\"" + formatToWeb((String)elt.get("SmdName")) + "\"");
      if (elt.containsKey("SmdNameLabel"))
        pw.print(" namelabel=\"" + formatToWeb((String)elt.get("SmdNameLabel")) + "\"");
      if (elt.containsKey("SmdDescr"))
        pw.print(" descr=\"" + formatToWeb((String)elt.get("SmdDescr")) + "\"");
      if (elt.containsKey("SmdDescrLabel"))
        pw.print(" descrlabel=\"" + formatToWeb((String)elt.get("SmdDescrLabel")) + "\"");
      if (elt.containsKey("SmdObjID:ObjSql"))
        pw.print(" obj=\"" + formatToWeb((String)elt.get("SmdObjID:ObjSql")) + "\"");
      if (elt.containsKey("SmdObj1:ObjSql"))
        pw.print(" obj1=\"" + formatToWeb((String)elt.get("SmdObj1:ObjSql")) + "\"");
      if (elt.containsKey("SmdObj2:ObjSql"))
        pw.print(" obj2=\"" + formatToWeb((String)elt.get("SmdObj2:ObjSql")) + "\"");
      if (elt.containsKey("SmdObj3:ObjSql"))
        pw.print(" obj3=\"" + formatToWeb((String)elt.get("SmdObj3:ObjSql")) + "\"");
      if (elt.containsKey("SmdObj4:ObjSql"))
        pw.print(" obj4=\"" + formatToWeb((String)elt.get("SmdObj4:ObjSql")) + "\"");
      if (elt.containsKey("SmdObj5:ObjSql"))
        pw.print(" obj5=\"" + formatToWeb((String)elt.get("SmdObj5:ObjSql")) + "\"");
      if (elt.containsKey("SmdDisplay"))
        pw.print(" display=\"" + formatToWeb((String)elt.get("SmdDisplay")) + "\"");
      // xmlok is always written as yes or no when the key is present.
      if (elt.containsKey("SmdXmlOK"))
        pw.print(" xmlok=\"" + (((Boolean)elt.get("SmdXmlOK")).booleanValue() ? "yes" : "no") + "\"");
      if (elt.containsKey("SmdLstID:LstCode"))
        pw.print(" lst=\"" + formatToWeb((String)elt.get("SmdLstID:LstCode")) + "\"");
      if (elt.containsKey("SmdXMLDef")) {
        pw.println(">");
        pw.println(formatToWeb((String)elt.get("SmdXMLDef")));
        pw.println("\t\t</selectionmodel>");
      } else {
        pw.println("/>");
      }
    }
    pw.println("\t</selectionmodels>");
  }

  // A date in the form GenerateBase reads back (its globalDateFormat); null gives an empty string
  private static String formatDate(Date date) {
    return (date == null) ? "" : GenerateBase.globalDateFormat.format(date);
  }

  // Escapes the XML special characters; null or blank input gives an empty string
  private static String formatToWeb(String aData) {
    // Blank means whitespace only: "  " gives "", while " a " keeps its spaces. Escaping a<b & "c"
    // gives a&lt;b &amp; &quot;c&quot;, and apostrophes pass unchanged.
    String sRet = "";
    if ((aData == null) || (aData.trim().length() == 0))
      sRet = "";
    else {
      StringBuffer sbuRet = new StringBuffer();
      for (int i=0 ; i < aData.length() ; i++) {
        char iTmp=aData.charAt(i);
        switch (iTmp) {
          case '<' : sbuRet.append("&lt;"); break;
          case '>' : sbuRet.append("&gt;"); break;
          case '&' : sbuRet.append("&amp;"); break;
          case '"' : sbuRet.append("&quot;"); break;
          default : sbuRet.append(iTmp); break;
        }
      }
      sRet = sbuRet.toString();
    }
    return sRet;
  } 
	
  // Options take the next argument as value; other arguments are collected under "args"
  private static Hashtable getArguments(String[] ps) {
    // Options are keyed by their own text and other arguments collected in order. For "out.xml
    // -ctx prod -a", the result holds -ctx=prod, -a=data and args=[out.xml]. A repeated option
    // keeps its last value.
    Hashtable hashResult = new Hashtable();
    for (int i=0;i<ps.length;i++) {
      String paramOption = ps[i];
      if (paramOption.startsWith("-")) {
        // "-a" takes no value and is stored as "data" without consuming the next argument.
        if (paramOption.equals("-a")) {
          hashResult.put(paramOption,"data");
          continue;
        }
        // The argument after any other option is always consumed, even when it is dropped.
        i++;
        String paramValue = null;
        if (i<ps.length)
          paramValue = ps[i];
        // Only options longer than two characters keep their value: "-ctx x" is stored, while "-b
        // x" consumes x and stores nothing.
        if ((paramOption.length()>2) && (paramValue!=null)) {
          hashResult.put(paramOption,paramValue);
        } else if (paramOption.equals("-a"))
          hashResult.put(paramOption,"data");
      } else {
        // Non-option arguments are appended to one shared Vector, created at the first one.
        Vector vectArgs=(Vector)hashResult.get("args");
        if (vectArgs==null) {
          vectArgs=new Vector();
        }
        vectArgs.addElement(ps[i]);
        hashResult.put("args",vectArgs);
      }
    }
    return hashResult;
  }

	/**
	 * Builds the internal DOCTYPE subset printed after the XML declaration. Lines end with the
	 * platform line separator, or "\n" if the property is unset.
	 */
	public static String getDTD() {
	  	StringBuffer strBuffer = new StringBuffer();
	  	// Reading the property twice is harmless; a null property falls back to "\n".
	  	String lf = (System.getProperty("line.separator")==null?"\n":System.getProperty("line.separator"));
	  	strBuffer.append("<!DOCTYPE base ["+lf);
	  	strBuffer.append("	<!ELEMENT base (module*, reference?, counter*, dashboards?, lists?, autodisplays?, menus?, labels?, options?)>" +lf);
	  	strBuffer.append("	<!ELEMENT module (table*)>"+lf);
	  	strBuffer.append("	<!ELEMENT table (field*, displays*, rights*, selectfields?, selectdisplay?, tostring?, related_tables, description)>"+lf);
	  	strBuffer.append("	<!ELEMENT displays (display*)>" +lf);
	  	strBuffer.append("	<!ATTLIST table"+lf);
	  	strBuffer.append("		name CDATA #REQUIRED" +lf);
	  	strBuffer.append("		display CDATA #REQUIRED" +lf);
	  	strBuffer.append("		radical CDATA #REQUIRED" +lf);
	  	strBuffer.append("		standard (yes|no) 'yes'" +lf);
	  	strBuffer.append("	>" +lf);
	  	strBuffer.append("	<!ATTLIST field"+lf);
	  	strBuffer.append("		name CDATA #REQUIRED" +lf);
	  	strBuffer.append("		display CDATA #REQUIRED" +lf);
	  	strBuffer.append("		fob CDATA #IMPLIED" +lf);
	  	strBuffer.append("		ref CDATA #IMPLIED" +lf);
	  	strBuffer.append("		col CDATA #IMPLIED" +lf);
	  	strBuffer.append("		type CDATA #IMPLIED" +lf);
	  	strBuffer.append("		size CDATA #IMPLIED" +lf);
	  	strBuffer.append("		multival (yes|no) 'no'" +lf);
	  	strBuffer.append("		owner (yes|no) 'no'" +lf);
	  	strBuffer.append("		standard (yes|no) 'yes'" +lf);
	  	strBuffer.append("		criteria (yes|no) 'no'" +lf);
	  	strBuffer.append("		delpolicy (cascade|no_action|no_fk|set_null) #IMPLIED" +lf);
	  	strBuffer.append("	>" +lf);
	  	strBuffer.append("	<!ATTLIST selectfields" +lf);
	  	strBuffer.append("		value CDATA #REQUIRED" +lf);
	  	strBuffer.append("	>" +lf);
	  	strBuffer.append("	<!ATTLIST selectdisplay" +lf);
	  	strBuffer.append("		value CDATA #REQUIRED" +lf);
	  	strBuffer.append("	>" +lf);
	  	strBuffer.append("	<!ATTLIST tostring" +lf);
	  	strBuffer.append("		value CDATA #REQUIRED" +lf);
	  	strBuffer.append("	>" +lf);
	  	strBuffer.append("	<!ELEMENT related_tables (related_table*)>"+lf);
	  	strBuffer.append("	<!ELEMENT related_table ANY>"+lf);
	   	strBuffer.append("	<!ELEMENT description ANY>"+lf);
	   	strBuffer.append("	<!ELEMENT reference (description, values)>"+lf);
	   	strBuffer.append("	<!ELEMENT description (column+)>"+lf);
	   	strBuffer.append("	<!ELEMENT values (row*)>"+lf);
	  	strBuffer.append("	<!ATTLIST reference"+lf);
	  	strBuffer.append("		name CDATA #REQUIRED" +lf);
	  	strBuffer.append("		radical CDATA #REQUIRED" +lf);
	  	strBuffer.append("	>" +lf);
	  	strBuffer.append("	<!ATTLIST column"+lf);
	  	strBuffer.append("		code CDATA #REQUIRED" +lf);
	  	strBuffer.append("		name CDATA #REQUIRED" +lf);
	  	strBuffer.append("	>" +lf);
	  	strBuffer.append("	<!ATTLIST row"+lf);
	  	strBuffer.append("		code CDATA #REQUIRED" +lf);
	  	strBuffer.append("		te1 CDATA #IMPLIED" +lf);
	  	strBuffer.append("		te2 CDATA #IMPLIED" +lf);
	  	strBuffer.append("		te3 CDATA #IMPLIED" +lf);
	  	strBuffer.append("		nu1 CDATA #IMPLIED" +lf);
	  	strBuffer.append("		nu2 CDATA #IMPLIED" +lf);
	  	strBuffer.append("		nu3 CDATA #IMPLIED" +lf);
	  	strBuffer.append("		da1 CDATA #IMPLIED" +lf);
	  	strBuffer.append("		da2 CDATA #IMPLIED" +lf);
	  	strBuffer.append("		da3 CDATA #IMPLIED" +lf);
	  	strBuffer.append("		pos CDATA #IMPLIED" +lf);
	  	strBuffer.append("	>" +lf);
	  	strBuffer.append("	<!ATTLIST display"+lf);
	  	strBuffer.append("		name CDATA #REQUIRED" +lf);
	  	strBuffer.append("		url CDATA #IMPLIED" +lf);
	  	strBuffer.append("	>" +lf);
	  	strBuffer.append("	<!ELEMENT rights (right*)>" +lf);
	  	strBuffer.append("	<!ATTLIST right" +lf);
	  	strBuffer.append("		type CDATA #REQUIRED" +lf);
	  	strBuffer.append("		value CDATA #IMPLIED" +lf);
	  	strBuffer.append("	>" +lf);
	  	
	  	// Counter, label, dashboard, list, display zone, software, menu, option, task, extraction,
	  	// integration, actor, department and site declarations follow, each block in the same
	  	// pattern.
	  	strBuffer.append("	<!ELEMENT counter (counterfield*)>"+lf);
	  	strBuffer.append("	<!ATTLIST counterfield"+lf);
	  	strBuffer.append("		name CDATA #REQUIRED" +lf);
	  	strBuffer.append("	>" +lf);

	  	strBuffer.append("	<!ELEMENT labels (label*)>"+lf);
	  	strBuffer.append("	<!ATTLIST label"+lf);
	  	strBuffer.append("		code CDATA #REQUIRED" +lf);
	  	strBuffer.append("		lng CDATA #REQUIRED" +lf);
	  	strBuffer.append("		value CDATA #IMPLIED" +lf);
	  	strBuffer.append("	>" +lf);
	  	
	  	strBuffer.append("	<!ELEMENT dashboards (dashboard*)>"+lf);
	  	strBuffer.append("	<!ATTLIST dashboard"+lf);
	  	strBuffer.append("		name CDATA #REQUIRED" +lf);
	  	strBuffer.append("		type CDATA #REQUIRED" +lf);
	  	strBuffer.append("		code CDATA #REQUIRED" +lf);
	  	strBuffer.append("		default (yes|no) 'no'" +lf);
	  	strBuffer.append("	>" +lf);
	  	strBuffer.append("	<!ELEMENT dashboard (page*)>"+lf);
	  	strBuffer.append("	<!ATTLIST page"+lf);
	  	strBuffer.append("		url CDATA #REQUIRED" +lf);
	  	strBuffer.append("	>" +lf);
	  	
	  	strBuffer.append("	<!ELEMENT lists (list*)>" +lf);
	  	strBuffer.append("	<!ATTLIST list" +lf);
	  	strBuffer.append("		name CDATA #IMPLIED" +lf);
	  	strBuffer.append("		code CDATA #REQUIRED" +lf);
	  	strBuffer.append("		object CDATA #REQUIRED" +lf);
	  	strBuffer.append("		dispcrit CDATA #IMPLIED" +lf);
	  	strBuffer.append("	>" +lf);
	  	
	  	strBuffer.append("	<!ELEMENT autodisplays (autodisplayzone*)>" +lf);
	  	strBuffer.append("	<!ELEMENT autodisplayzone (linkfield*, note?)>" +lf);
	    strBuffer.append("	<!ATTLIST autodisplayzone" +lf);
	  	strBuffer.append("		name CDATA #REQUIRED" +lf);
	  	strBuffer.append("		label CDATA #IMPLIED" +lf);
	  	strBuffer.append("		object CDATA #REQUIRED" +lf);
	  	strBuffer.append("		cols CDATA #IMPLIED" +lf);
	  	strBuffer.append("		width CDATA #IMPLIED" +lf);
	  	strBuffer.append("	>" +lf);
	  	strBuffer.append("	<!ATTLIST linkfield"+lf);
	  	strBuffer.append("		name CDATA #REQUIRED" +lf);
	  	strBuffer.append("		pretext CDATA #IMPLIED" +lf);
	  	strBuffer.append("		posttext CDATA #IMPLIED" +lf);
	  	strBuffer.append("	>" +lf);
	  	
	  	strBuffer.append("	<!ELEMENT softwares (software*)>" +lf);
	  	strBuffer.append("	<!ATTLIST software"+lf);
	  	strBuffer.append("		name CDATA #REQUIRED" +lf);
	  	strBuffer.append("		display CDATA #IMPLIED" +lf);
	  	strBuffer.append("		iscode (yes|no) 'no'" +lf);
	  	strBuffer.append("		index CDATA #IMPLIED" +lf);
	  	strBuffer.append("		standard (yes|no) 'yes'" +lf);
	  	strBuffer.append("		disabled (yes|no) 'no'" +lf);
	  	strBuffer.append("		hidden (yes|no) 'no'" +lf);
	  	strBuffer.append("	>" +lf);
	  	strBuffer.append("	<!ELEMENT software (icon?, menu*)>" +lf);
	  	strBuffer.append("	<!ATTLIST icon" +lf);
	  	strBuffer.append("		name CDATA #REQUIRED" +lf);
	  	strBuffer.append("		display CDATA #IMPLIED" +lf);
	  	strBuffer.append("		content-type CDATA #REQUIRED" +lf);
	  	strBuffer.append("	>" +lf);
	  	strBuffer.append("	<!ELEMENT menu (icon?, menuelement*)>" +lf);
	  	strBuffer.append("	<!ATTLIST menu" +lf);
	  	strBuffer.append("		name CDATA #REQUIRED" +lf);
	  	strBuffer.append("		display CDATA #IMPLIED" +lf);
	  	strBuffer.append("		iscode (yes|no) 'no'" +lf);
	  	strBuffer.append("		value CDATA #IMPLIED" +lf);
	  	strBuffer.append("		default (yes|no) 'no'" +lf);
	  	strBuffer.append("		locked (yes|no) 'no'" +lf);
	  	strBuffer.append("		mainlink CDATA #IMPLIED" +lf);
	    strBuffer.append("		mainlist CDATA #IMPLIED" +lf);
	    strBuffer.append("		roles CDATA #IMPLIED" +lf);
	  	strBuffer.append("	>" +lf);
	  	strBuffer.append("	<!ELEMENT menuelement (menuelement*)>" +lf);
	  	strBuffer.append("	<!ATTLIST menuelement" +lf);
	  	strBuffer.append("		name CDATA #REQUIRED" +lf);
	  	strBuffer.append("		iscode (yes|no) 'no'" +lf);
	  	strBuffer.append("		icon CDATA #IMPLIED" +lf);
	  	strBuffer.append("		type (NODE|LEAF) #IMPLIED" +lf);
	  	strBuffer.append("		link CDATA #IMPLIED" +lf);
	  	strBuffer.append("		opensnew (yes|no) 'no'" +lf);
	  	strBuffer.append("	>" +lf);

	  	strBuffer.append("	<!ELEMENT options (option*)>" +lf);
	  	strBuffer.append("	<!ELEMENT option (value-list, value, comment)>" +lf);
	  	strBuffer.append("	<!ATTLIST option" +lf);
	  	strBuffer.append("		name CDATA #REQUIRED" +lf);
	  	strBuffer.append("		group CDATA #IMPLIED" +lf);
	  	strBuffer.append("		type CDATA #IMPLIED" +lf);
	  	strBuffer.append("	>" +lf);
	  	strBuffer.append("	<!ELEMENT option (valuelist, value, comment)>" +lf);
	  	strBuffer.append("	<!ELEMENT valuelist (possiblevalue*)>" +lf);
	  	strBuffer.append("	<!ELEMENT possiblevalue ANY>" +lf);
	  	strBuffer.append("	<!ELEMENT value ANY>" +lf);
	  	strBuffer.append("	<!ELEMENT comment ANY>" +lf);

	  	strBuffer.append("	<!ELEMENT fltasks (fltask*)>" +lf);
	  	strBuffer.append("	<!ATTLIST fltask" +lf);
	  	strBuffer.append("		name CDATA #REQUIRED" +lf);
	  	strBuffer.append("		parameters CDATA #IMPLIED" +lf);
	  	strBuffer.append("		object CDATA #IMPLIED" +lf);
	  	strBuffer.append("		output CDATA #IMPLIED" +lf);
	  	strBuffer.append("		repetition CDATA #IMPLIED" +lf);
	  	strBuffer.append("		starttime CDATA #IMPLIED" +lf);
	  	strBuffer.append("		startdate CDATA #IMPLIED" +lf);
	  	strBuffer.append("		endtime CDATA #IMPLIED" +lf);
	  	strBuffer.append("		enddate CDATA #IMPLIED" +lf);
	  	strBuffer.append("		interval CDATA #IMPLIED" +lf);
	  	strBuffer.append("		daysofweek CDATA #IMPLIED" +lf);
	  	strBuffer.append("		instance CDATA #IMPLIED" +lf);
	  	strBuffer.append("		daysofmonth CDATA #IMPLIED" +lf);
	  	strBuffer.append("		monthofyear CDATA #IMPLIED" +lf);
	  	strBuffer.append("		priority CDATA #IMPLIED" +lf);
	  	strBuffer.append("	>" +lf);

	  	strBuffer.append("	<!ELEMENT dataextractions (dataextraction*)>" +lf);
	  	strBuffer.append("	<!ATTLIST dataextraction" +lf);
	  	strBuffer.append("		title CDATA #REQUIRED" +lf);
	  	strBuffer.append("		code CDATA #REQUIRED" +lf);
	  	strBuffer.append("		sql CDATA #REQUIRED" +lf);
	  	strBuffer.append("		destinationfile CDATA #REQUIRED" +lf);
	  	strBuffer.append("		note CDATA #IMPLIED" +lf);
	  	strBuffer.append("		columnseparator CDATA #IMPLIED" +lf);
	  	strBuffer.append("		dateformat CDATA #IMPLIED" +lf);
	  	strBuffer.append("		hourformat CDATA #IMPLIED" +lf);
	  	strBuffer.append("		integerformat CDATA #IMPLIED" +lf);
	  	strBuffer.append("		floatformat CDATA #IMPLIED" +lf);
	  	strBuffer.append("		columndelimitor CDATA #IMPLIED" +lf);
	  	strBuffer.append("		headerline (yes|no) 'no'" +lf);
	  	strBuffer.append("	>" +lf);

	  	strBuffer.append("	<!ELEMENT dimodels (dimodel*)>" +lf);
	  	strBuffer.append("	<!ATTLIST dimodel" +lf);
	  	strBuffer.append("		title CDATA #REQUIRED" +lf);
	  	strBuffer.append("		code CDATA #REQUIRED" +lf);
	  	strBuffer.append("		content CDATA #REQUIRED" +lf);
	  	strBuffer.append("	>" +lf);

	  	strBuffer.append("	<!ELEMENT ditranscodes (ditranscode*)>" +lf);
	  	strBuffer.append("	<!ATTLIST ditranscode" +lf);
	  	strBuffer.append("		code CDATA #IMPLIED" +lf);
	  	strBuffer.append("		key CDATA #IMPLIED" +lf);
	  	strBuffer.append("		value CDATA #IMPLIED" +lf);
	  	strBuffer.append("	>" +lf);

	  	strBuffer.append("	<!ELEMENT actors (actor*)>" +lf);
	  	strBuffer.append("	<!ATTLIST actor" +lf);
	  	strBuffer.append("		civility CDATA #IMPLIED" +lf);
	  	strBuffer.append("		fstname CDATA #IMPLIED" +lf);
	  	strBuffer.append("		name CDATA #REQUIRED" +lf);
	  	strBuffer.append("		code CDATA #IMPLIED" +lf);
	  	strBuffer.append("		function CDATA #IMPLIED" +lf);
	  	strBuffer.append("		phone CDATA #IMPLIED" +lf);
	  	strBuffer.append("		mobile CDATA #IMPLIED" +lf);
	  	strBuffer.append("		fax CDATA #IMPLIED" +lf);
	  	strBuffer.append("		mail CDATA #IMPLIED" +lf);
	  	strBuffer.append("		status CDATA #IMPLIED" +lf);
	  	strBuffer.append("		site CDATA #IMPLIED" +lf);
	  	strBuffer.append("		department CDATA #IMPLIED" +lf);
	  	strBuffer.append("		numemployee CDATA #IMPLIED" +lf);
	  	strBuffer.append("		departmentID CDATA #IMPLIED" +lf);
	  	strBuffer.append("		login CDATA #IMPLIED" +lf);
	  	strBuffer.append("		pwd CDATA #IMPLIED" +lf);
	  	strBuffer.append("		sector CDATA #IMPLIED" +lf);
	  	strBuffer.append("		disabled (yes|no) 'no'" +lf);
	  	strBuffer.append("		aim CDATA #IMPLIED" +lf);
	  	strBuffer.append("		otherlanguages CDATA #IMPLIED" +lf);
	  	strBuffer.append("		pinwap CDATA #IMPLIED" +lf);
	  	strBuffer.append("		manager CDATA #IMPLIED" +lf);
	  	strBuffer.append("		backup CDATA #IMPLIED" +lf);
	  	strBuffer.append("		assistant CDATA #IMPLIED" +lf);
	  	strBuffer.append("		picID CDATA #IMPLIED" +lf);
	  	strBuffer.append("		sollcat CDATA #IMPLIED" +lf);
	  	strBuffer.append("		skills CDATA #IMPLIED" +lf);
	  	strBuffer.append("		skillslevel CDATA #IMPLIED" +lf);
	  	strBuffer.append("		picfilename CDATA #IMPLIED" +lf);
	  	strBuffer.append("		roles CDATA #IMPLIED" +lf);
	  	strBuffer.append("		decisionprofile CDATA #IMPLIED" +lf);
	  	strBuffer.append("		decisionprofadm (yes|no) 'no'" +lf);
	  	strBuffer.append("		address1 CDATA #IMPLIED" +lf);
	  	strBuffer.append("		address2 CDATA #IMPLIED" +lf);
	  	strBuffer.append("		address3 CDATA #IMPLIED" +lf);
	  	strBuffer.append("		zip CDATA #IMPLIED" +lf);
	  	strBuffer.append("		city CDATA #IMPLIED" +lf);
	  	strBuffer.append("		country CDATA #IMPLIED" +lf);
	  	strBuffer.append("		conveytype CDATA #IMPLIED" +lf);
	  	strBuffer.append("		dashboard CDATA #IMPLIED" +lf);
	  	strBuffer.append("		lastsyncdate CDATA #IMPLIED" +lf);
	  	strBuffer.append("		notes CDATA #IMPLIED" +lf);
	  	strBuffer.append("		synctype CDATA #IMPLIED" +lf);
	  	strBuffer.append("		exchmailbox CDATA #IMPLIED" +lf);
	  	strBuffer.append("		exchapptfolder CDATA #IMPLIED" +lf);
	  	strBuffer.append("		exchtaskfolder CDATA #IMPLIED" +lf);
	  	strBuffer.append("		exchcontactfolder CDATA #IMPLIED" +lf);
	  	strBuffer.append("		exchinboxfolder CDATA #IMPLIED" +lf);
	  	strBuffer.append("		exchcontactsource CDATA #IMPLIED" +lf);
	  	strBuffer.append("		exchapptsource CDATA #IMPLIED" +lf);
	  	strBuffer.append("		exchtasksource CDATA #IMPLIED" +lf);
	  	strBuffer.append("		dominologin CDATA #IMPLIED" +lf);
	  	strBuffer.append("		dominopwd CDATA #IMPLIED" +lf);
	  	strBuffer.append("		dominoapptdatabase CDATA #IMPLIED" +lf);
	  	strBuffer.append("		dominotaskdatabase CDATA #IMPLIED" +lf);
	  	strBuffer.append("		dominocontactdatabase CDATA #IMPLIED" +lf);
	  	strBuffer.append("		dominocontactsource CDATA #IMPLIED" +lf);
	  	strBuffer.append("		dominoapptsource CDATA #IMPLIED" +lf);
	  	strBuffer.append("		dominotasksource CDATA #IMPLIED" +lf);
	  	strBuffer.append("		syncmodel CDATA #IMPLIED" +lf);
	  	strBuffer.append("		mainlanguage CDATA #REQUIRED" +lf);
	  	strBuffer.append("		coeffpondcomcost CDATA #IMPLIED" +lf);
	  	strBuffer.append("	>" +lf);

	  	strBuffer.append("	<!ELEMENT departments (department*)>" +lf);
	  	strBuffer.append("	<!ATTLIST department" +lf);
	  	strBuffer.append("		code CDATA #REQUIRED" +lf);
	  	strBuffer.append("		title CDATA #REQUIRED" +lf);
	  	strBuffer.append("		type CDATA #IMPLIED" +lf);
	  	strBuffer.append("		entity CDATA #IMPLIED" +lf);
	  	strBuffer.append("		objca CDATA #IMPLIED" +lf);
	  	strBuffer.append("		caprev CDATA #IMPLIED" +lf);
	  	strBuffer.append("		budgmktobj CDATA #IMPLIED" +lf);
	  	strBuffer.append("		budgmktprev CDATA #IMPLIED" +lf);
	  	strBuffer.append("		prtgrpe CDATA #IMPLIED" +lf);
	  	strBuffer.append("		prtgrpetype (yes|no) 'no'" +lf);
	  	strBuffer.append("		prtgrpetprev CDATA #IMPLIED" +lf);
	  	strBuffer.append("		prtgrpeprevtype (yes|no) 'no'" +lf);
	  	strBuffer.append("		notes CDATA #IMPLIED" +lf);
	  	strBuffer.append("	>" +lf);

	  	strBuffer.append("	<!ELEMENT sites (site*)>" +lf);
	  	strBuffer.append("	<!ATTLIST site" +lf);
	  	strBuffer.append("		name CDATA #REQUIRED" +lf);
	  	strBuffer.append("		code CDATA #IMPLIED" +lf);
	  	strBuffer.append("		type CDATA #IMPLIED" +lf);
	  	strBuffer.append("		address1 CDATA #IMPLIED" +lf);
	  	strBuffer.append("		address2 CDATA #IMPLIED" +lf);
	  	strBuffer.append("		address3 CDATA #IMPLIED" +lf);
	  	strBuffer.append("		zip CDATA #IMPLIED" +lf);
	  	strBuffer.append("		city CDATA #IMPLIED" +lf);
	  	strBuffer.append("		country CDATA #IMPLIED" +lf);
	  	strBuffer.append("		phone CDATA #IMPLIED" +lf);
	  	strBuffer.append("		fax CDATA #IMPLIED" +lf);
	  	strBuffer.append("		area CDATA #IMPLIED" +lf);
	  	strBuffer.append("		manager CDATA #IMPLIED" +lf);
	  	strBuffer.append("		accessmap CDATA #IMPLIED" +lf);
	  	strBuffer.append("		picfilename CDATA #IMPLIED" +lf);
	  	strBuffer.append("	>" +lf);
	  	strBuffer.append("	]>" +lf);
	    return strBuffer.toString();
	}

    /**
     * Command-line entry: requires -ctx and an output file, accepts -a for the extended sections
     * and -encoding. It writes the file and exits with status 0, or with -1 after printing the
     * syntax when a required argument is missing.
     */
    public static void main(String args[])
    {
        boolean addObjectData = false;
        System.out.println();
        System.out.println("BuildDBDescription (c) 2001-2013 Acme Soft : Acme Soft CRM v. Spring 2013");
        System.out.println();
        Hashtable hashArgs = getArguments(args);
        // Check required parameters
        if (hashArgs.get("-ctx") == null || hashArgs.get("args") == null)
        {
            showSyntax();
            System.exit(-1);
        }
        // -a is stored as "data" by getArguments, so any non-null value turns the extended
        // sections on.
        if (hashArgs.get("-a") != null) addObjectData = true;
        String encoding = (String)hashArgs.get("-encoding");
        // isEmpty covers both a missing and an empty value, so either falls back to UTF-8.
        if (StringUtils.isEmpty(encoding)) encoding = "UTF-8";
        System.out.println("Using encoding: " + encoding);
        FlContext context = null;
        FileOutputStream out = null;
        // FromUtility is set to "1" for the duration of the run and cleared in finally.
        System.setProperty("FromUtility", "1");
        try {
            // The context is looked up by the name given with -ctx.
            context = Frontline.getContext((String)hashArgs.get("-ctx"));
            Vector vecArgs = (Vector)hashArgs.get("args");
            // The first non-option argument is the output path; any further ones are ignored.
            out = new FileOutputStream((String)vecArgs.firstElement());
            System.out.println();
            new BuildDBDescription(context).buildDBDescription(out, addObjectData, encoding);
            System.out.println();
            System.out.println("Done...........");
        }
        catch (Exception ex)
        {
            System.err.println(ex.getClass().getName() + " : " + ex.getMessage());
        }
        finally
        {
            try { System.clearProperty("FromUtility"); } catch (Throwable t) { }
            // out is still null when the context lookup or file opening failed; the close attempt
            // then fails silently.
            try { out.close(); } catch (Exception ex) { }
        }
        // Exits with 0 even when a failure was logged above.
        System.exit(0);
    }

    /**
     * Prints the usage text shown when -ctx or the output file is missing.
     */
    private static void showSyntax()
    {
        System.out.println("");
        System.out.println("Syntax :");
        System.out.println("    BuildDBDescription <xml file> -ctx <frontline context> [-a] [-encoding <encoding>]");
        System.out.println();
        System.out.println("Required parameters:");
        System.out.println();
        System.out.println("    <xml file> Name of the XML file to write to");
        System.out.println("    -ctx       Name of the Frontline context used to connect to data base");
        System.out.println();
        System.out.println("Optional parameters:");
        System.out.println();
        System.out.println("    -a         Add object data to XML (actors, sites, department data, etc)");
        System.out.println("    -encoding  Encoding to use for the XML output file. Defaults to UTF-8");
    }
	
}
