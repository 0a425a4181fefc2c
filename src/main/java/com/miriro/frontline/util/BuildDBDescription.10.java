package com.miriro.frontline.util;

// Builds the DTD text that describes the database structure.
public class BuildDBDescription {

	/**
	 * Returns a DOCTYPE declaration with an internal subset and no XML declaration in front of it.
	 * Each call builds a new string and keeps no state between calls.
	 */
	public static String getDTD() {
	  	StringBuffer strBuffer = new StringBuffer();
	  	// The separator comes from the running platform, so the returned text differs between
	  	// systems; when the property is absent it falls back to "\n".
	  	String lf = (System.getProperty("line.separator")==null?"\n":System.getProperty("line.separator"));
	  	// The name given here must match the document's root element tag for validation to
	  	// succeed.
	  	strBuffer.append("<!DOCTYPE base ["+lf);
	  	// A validating parser accepts the children of base only in this order: every module first,
	  	// then at most one reference, then counters, then one each of the optional sections.
	  	strBuffer.append("	<!ELEMENT base (module*, reference?, counter*, dashboards?, lists?, autodisplays?, menus?, labels?, options?)>" +lf);
	  	strBuffer.append("	<!ELEMENT module (table*)>"+lf);
	  	// Unlike the other children, related_tables and description have no ? or * marker, so a
	  	// validating parser rejects a table that lacks either of them.
	  	strBuffer.append("	<!ELEMENT table (field*, displays*, rights*, selectfields?, selectdisplay?, tostring?, related_tables, description)>"+lf);
	  	strBuffer.append("	<!ELEMENT displays (display*)>" +lf);
	  	strBuffer.append("	<!ATTLIST table"+lf);
	  	strBuffer.append("		name CDATA #REQUIRED" +lf);
	  	strBuffer.append("		display CDATA #REQUIRED" +lf);
	  	strBuffer.append("		radical CDATA #REQUIRED" +lf);
	  	// When the attribute is left out, a parser that reads this subset reports 'yes'. An
	  	// omitted standard attribute therefore reads the same as an explicit one.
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
	  	// Like the other (yes|no) attributes below, any value other than the exact lowercase yes
	  	// or no fails validation.
	  	strBuffer.append("		multival (yes|no) 'no'" +lf);
	  	strBuffer.append("		owner (yes|no) 'no'" +lf);
	  	strBuffer.append("		standard (yes|no) 'yes'" +lf);
	  	strBuffer.append("		criteria (yes|no) 'no'" +lf);
	  	// Only these four tokens are accepted, and they are case-sensitive. Because the attribute
	  	// is #IMPLIED with no default, leaving it out gives the field no value for delete policy.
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
	  	// ANY lets this element hold any mix of text and declared elements without further checks.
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
	  	// Only code is mandatory for a row; the te, nu and da triplets and pos may each be left
	  	// out.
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
	  	// name, type and code are all required; default falls back to 'no' when omitted.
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
	  	// code and object are required for a list, while name is optional.
	  	strBuffer.append("		code CDATA #REQUIRED" +lf);
	  	strBuffer.append("		object CDATA #REQUIRED" +lf);
	  	strBuffer.append("		dispcrit CDATA #IMPLIED" +lf);
	  	strBuffer.append("	>" +lf);
	  	
	  	strBuffer.append("	<!ELEMENT autodisplays (autodisplayzone*)>" +lf);
	  	// Within a zone, all linkfield children come before the single optional note.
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
	  	// A software entry holds at most one icon, and it must come before its menus. A menu
	  	// (below) follows the same icon-first rule for its menuelements.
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
	  	// A menuelement may contain further menuelements, so menus can nest to any depth.
	  	strBuffer.append("	<!ELEMENT menuelement (menuelement*)>" +lf);
	  	strBuffer.append("	<!ATTLIST menuelement" +lf);
	  	strBuffer.append("		name CDATA #REQUIRED" +lf);
	  	strBuffer.append("		iscode (yes|no) 'no'" +lf);
	  	strBuffer.append("		icon CDATA #IMPLIED" +lf);
	  	// The type attribute has no default, and only the uppercase tokens NODE and LEAF are
	  	// accepted.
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
	  	// A valuelist may be empty, because possiblevalue uses *.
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
	  	// All four of title, code, sql and destinationfile must be present. The formatting
	  	// attributes are optional, and headerline defaults to 'no'.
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
	  	// Apart from name, mainlanguage is the only required attribute of an actor. Every other
	  	// actor attribute may be omitted.
	  	strBuffer.append("		mainlanguage CDATA #REQUIRED" +lf);
	  	strBuffer.append("		coeffpondcomcost CDATA #IMPLIED" +lf);
	  	strBuffer.append("	>" +lf);

	  	strBuffer.append("	<!ELEMENT departments (department*)>" +lf);
	  	strBuffer.append("	<!ATTLIST department" +lf);
	  	// A department needs both code and title; a site (below) requires only name.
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
	  	// This closes both the internal subset and the DOCTYPE. Anything placed after the returned
	  	// text is document content, starting with the base root element.
	  	strBuffer.append("	]>" +lf);
	    return strBuffer.toString();
	}
	
}
