/*
 * Exports the entries of one population as delimited text lines, one per entry, with an optional
 * header line first, and stores them as a request attribute before returning "success". execute
 * reads the population id, header flag, delimiter, separator and an optional list filter from the
 * request into instance fields. It then tries to load a template from the attachment of the
 * document named by the "model" parameter; each template line names one entry field path,
 * optionally followed by a tab and more text. With a usable template, generateUsingTemplate
 * queries exactly those paths and writes them in template order; otherwise generateWithoutTemplate
 * writes a fixed set of contact and address columns. Both generators read the instance fields that
 * execute sets, so they depend on execute having filled them for the current request.
 */
package com.miriro.frontline.controller.actions;

import com.miriro.frontline.AccessDeniedException;
import com.miriro.frontline.AttachmentBean;
import com.miriro.frontline.BasicBean;
import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.DocumentBean;
import com.miriro.frontline.FieldBean;
import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FlLocale;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.ObjectsBean;
import com.miriro.frontline.PopulationEntryBean;
import com.miriro.frontline.SqlQuery;
import com.miriro.frontline.Utils;
import com.miriro.frontline.helper.ListSummaryFilter;
import com.miriro.frontline.helper.ListSummaryFilterFactory;
import com.miriro.frontline.navigation.FlRequest;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Map;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class PopV2PersonMailingAction extends Action {

    final Log logger = LogFactory.getLog(PopV2PersonMailingAction.class);

    /**
     * Request attribute key under which execute stores the generated lines.
     */
    public static final String LINES_ATTR = "linesToPrint";

    /**
     * Per-request state: assigned at the start of every execute call and read by both generators
     * instead of being passed to them as arguments.
     */
    private FlRequest flRequest;

    private FlContext context;

    private HttpSession session;

    /**
     * Data dictionary used only by the template path, to resolve field names into FieldBean and
     * ObjectsBean metadata.
     */
    private DataDictionary dico;

    /**
     * Overwritten on each execute from the "header" parameter; only the text "true", in any case,
     * keeps the header line.
     */
    private boolean doHeader = true;

    /**
     * Text wrapped around every header label and cell value, while the separator goes between
     * cells; both defaults are replaced on each execute.
     */
    private String paramDelim = "";
    private String paramSeparator = ";";

    public PopV2PersonMailingAction() {
    }

    /**
     * @return String, redirection
     * @exception FrontlineException from helpers
     */
     @Override
     public String execute(Map params, HttpServletRequest request, HttpServletResponse response)
     throws Exception {

         // All four values come from the same FlRequest, so the session and data dictionary belong
         // to the context of this request.
         flRequest = new FlRequest(request);
         context = flRequest.getContext();
         session = flRequest.getSession();
         dico = context.getDataDictionary();

         // The population whose entries are exported; when the "id" parameter is absent, the
         // "justSavedID" request attribute is used instead.
         String id = Utils.getRequestParameter(context, request, "id");
         if(id == null) {
             id = (String) request.getAttribute("justSavedID");
         }

         //Test the parameters sent
         String paramHeader = StringUtils.defaultString(flRequest.getRequestParameterOrAttribute("header"), "true");
         doHeader = "true".equalsIgnoreCase(paramHeader);
         // A missing delimiter becomes an empty string, so cells are then written without any
         // wrapping text.
         paramDelim = StringUtils.defaultString(flRequest.getRequestParameterOrAttribute("delim"));
         paramSeparator = flRequest.getRequestParameterOrAttribute("separator");
         // When present, the lsf parameter names a ListSummaryFilter class whose filter call
         // replaces the plain list query in both generators.
         String listSummaryFilterID = flRequest.getParameter("lsf");
         ListSummaryFilter listSummaryFilter = null;
         if(StringUtils.isNotEmpty(listSummaryFilterID)) {
             listSummaryFilter = ListSummaryFilterFactory.getListSummaryFilterFromClassID(session, context, listSummaryFilterID);
         }
         // The word "tab", in any case, maps to a tab character. This runs before the empty check,
         // and a null separator, such as an absent parameter, fails the first test and passes the
         // second, ending up as ';'.
         if("tab".equalsIgnoreCase(paramSeparator)) {
             paramSeparator = "\t";
         }
         if(StringUtils.isEmpty(paramSeparator)) {
             logger.warn("No separator specified. Defaulting to ';'");
             paramSeparator = ";";
         }
         logger.debug("Delimator: \"" + paramDelim + "\"");
         logger.debug("Sep: \"" + paramSeparator + "\"");
         logger.debug("Header? " + doHeader);

         //convinience
         String lineSepRN = Character.valueOf('\r').toString() + Character.valueOf('\n').toString();
         // Line-ending variants tried in turn when splitting the template file: CR LF first, then
         // LF CR, then a bare LF.
         String lineSepNR = Character.valueOf('\n').toString() + Character.valueOf('\r').toString();
         String lineSepN = Character.valueOf('\n').toString();



         //variables
         boolean useTemplate = true;
         // The model parameter names the DocumentBean whose attachment holds the export template.
         String modelID = Utils.getRequestParameter(context, request, "model");
         DocumentBean doc = new DocumentBean(modelID, context);
         Vector<String> fields = new Vector<String>();
         Vector<String> lib = new Vector<String>();
         // Failing to find the document's attachment id, load the attachment or access it is not
         // reported as an error; it only switches the export to the fixed column layout.
         try {
             String attID = doc.getDocAttID();
             try {
                 AttachmentBean att = new AttachmentBean(attID, context);
                 byte[] file = att.getAttFile();
                 // The attachment bytes are decoded with the platform default charset.
                 String fileStr = new String(file);
                 Vector template = Utils.explodeList(fileStr, lineSepRN);
                 // A one-element result is taken to mean this line ending was not used, so the
                 // next convention is tried; a template with a single line also goes through every
                 // split.
                 if(template.size()==1) {
                     template = Utils.explodeList(fileStr, lineSepNR);
                 }
                 if(template.size()==1) {
                     fileStr.replace('\r', ' ');
                     template = Utils.explodeList(fileStr,lineSepN);
                 }
                 
                 if(template!=null && !template.isEmpty()) {
	                 for(int i=0;i<template.size();i++) {
	                     String row = (String) template.elementAt(i);	                         
	                     // Each row is split at its first tab: the part before it is the field
	                     // path, and the rest goes into lib at the same index, so fields and lib
	                     // always stay the same length. For example "PpePerID:PerName\tName" gives
	                     // field "PpePerID:PerName" and lib "Name", while both "PpeID\t" and
	                     // "PpeID" give lib "".
	                     int index = row.indexOf("\t");
	                     if(index > -1) {	                    	 
	                         fields.addElement(row.substring(0, index));
	                         if(index+1 < row.length()) {
	                             lib.addElement(row.substring(index+1, row.length()));
	                         } else {
	                             lib.addElement("");
	                         }
	                     } else {
	                         fields.addElement(row);
	                         lib.addElement("");
	                     }
	                 }
                 }
             } catch (FrontlineException e) {
                 useTemplate = false;
             } catch(AccessDeniedException ade) {
                 useTemplate = false;
             }
         } catch (FieldNotInitializedException e) {
             useTemplate = false;
         }
         // A template that yields no rows also falls back to the fixed layout.
         if(fields == null || fields.isEmpty()) {
             useTemplate = false;
         }
         logger.debug("Are we using a template? " + useTemplate);
         Vector<String> lines;
         // Either branch returns bare lines without line terminators.
         if(useTemplate) {
             lines = generateUsingTemplate(id, fields, lib, listSummaryFilter);
         } else {
             lines = generateWithoutTemplate(id, fields, lib, listSummaryFilter);
         }
         request.setAttribute(LINES_ATTR, lines);

         return "success";
     }

     private Vector<String> generateWithoutTemplate(String id, Vector<String> fields, Vector<String> lib, ListSummaryFilter listSummaryFilter) {
         Vector<String> rtrn = new Vector<String>();


         // Fixed query columns: entry ids, person and Sil contact fields, the population
         // selection's default, company name and the person's postal address. Each result
         // Hashtable is read with these same path strings as keys.
         String[] pFields = {"PpeID",
                             "PpePerID",
                             "PpePerID:PerCivID:Val",
                             "PpePerID:PerFstName",
                             "PpePerID:PerName",
                             "PpePerID:PerPhone",
                             "PpePerID:PerFax",
                             "PpePerID:PerMail",
                             "PpeSilID",
                             "PpeSilID:SilCivID:Val",
                             "PpeSilID:SilFstName",
                             "PpeSilID:SilName",
                             "PpeSilID:SilPhone",
                             "PpeSilID:SilMail",
                             "PpePopID:PopSelID:SelDefault",
                             "PpeEntID",
                             "PpeEntID:EntCorpName",
                             "PpePerID:PerAd1",
                             "PpePerID:PerAd2",
                             "PpePerID:PerAd3",
                             "PpePerID:PerZip",
                             "PpePerID:PerCity",
                             "PpePerID:PerCtrID:Val"
         };
         // Rows are sorted by company name, then person name, then Sil name.
         String[] orderBy = { "PpeEntID:EntCorpName", "PpePerID:PerName", "PpeSilID:SilName" };
         // Selects entries of this population that are not flagged as removed; the id goes through
         // Utils.formatToSQL before being concatenated into the condition.
         String[][] query = { { "PpePopID = " + Utils.formatToSQL(context, id), "PpeRemoved <> 1" } };

         Vector objs;
         try {
             objs = listSummaryFilter != null
             ? listSummaryFilter.filter(PopulationEntryBean.class, session, pFields, query, orderBy)
             : PopulationEntryBean.listSummary(session, pFields, query, orderBy);
         } catch (FrontlineException e) {
             // On a query failure the result is completely empty, header included, because the
             // header is only built after the query succeeds.
             logger.error("Error retrieving population entry list", e);
             return new Vector<String>();
         }

         // The header has 13 labels, one for each of the 13 cells in a data row. Each label comes
         // from Utils.getMessage for a message key, with a French text as its last argument.
         if(doHeader) {
             StringBuilder buf = new StringBuilder();
             String[] columnNames = {
                     Utils.getMessage(session, "L30DF", false, true, "Civilité"),
                     Utils.getMessage(session, "F2027", false, true, "Prénom"),
                     Utils.getMessage(session, "F2025", false, true, "Nom"),
                     Utils.getMessage(session, "F0049", false, true, "Tél"),
                     Utils.getMessage(session, "F2013", false, true, "Fax"),
                     Utils.getMessage(session, "F610D", false, true, "Email"),
                     Utils.getMessage(session, "F003B", false, true, "Raison sociale"),
                     Utils.getMessage(session, "F2012", false, true, "Adresse") + "1",
                     Utils.getMessage(session, "F2012", false, true, "Adresse") + "2",
                     Utils.getMessage(session, "F2012", false, true, "Adresse") + "3",
                     Utils.getMessage(session, "M613D", false, true, "Code postal"),
                     Utils.getMessage(session, "F0050", false, true, "Ville"),
                     Utils.getMessage(session, "F2015", false, true, "Pays")
             };
             // The separator goes only between labels, so the header line has no leading or
             // trailing separator.
             for(String name: columnNames) {
                 if(buf.length()>0) {
                     buf.append(paramSeparator);
                 }
                 buf.append(paramDelim + name + paramDelim);
             }
             rtrn.add(buf.toString());
         }

         for(int i=0;i<objs.size();i++) {
             Hashtable obj = (Hashtable) objs.elementAt(i);
             // Contact identity comes from the linked person when PpePerID is set, otherwise from
             // the Sil record, which has no fax column. When neither is set, only the civility
             // cell is filled, from the population selection's default value.
             String intID = (String) obj.get("PpePerID");
             String intCiv = null;
             String intFstName = null;
             String intName = null;
             String intPhone = null;
             String intFax = null;
             String intMail = null;
             if (intID != null) {
                 intCiv   = (String) obj.get("PpePerID:PerCivID:Val");
                 intFstName   = (String) obj.get("PpePerID:PerFstName");
                 intName   = (String) obj.get("PpePerID:PerName");
                 intPhone   = (String) obj.get("PpePerID:PerPhone");
                 intFax   = (String) obj.get("PpePerID:PerFax");
                 intMail   = (String) obj.get("PpePerID:PerMail");
             } else {
                 intID   = (String) obj.get("PpeSilID");
                 if (intID != null) {
                     intCiv   = (String) obj.get("PpeSilID:SilCivID:Val");
                     intFstName   = (String) obj.get("PpeSilID:SilFstName");
                     intName   = (String) obj.get("PpeSilID:SilName");
                     intPhone   = (String) obj.get("PpeSilID:SilPhone");
                     intMail   = (String) obj.get("PpeSilID:SilMail");
                 } else {
                     intCiv    = (String) obj.get("PpePopID:PopSelID:SelDefault");
                 }
             }

             //generating the new line
             StringBuilder buf = new StringBuilder();
             // Each cell is the value with every delimiter replaced by two, wrapped in the
             // delimiter and followed by the separator. With delimiter " and separator ;, the name
             // O"Hara becomes "O""Hara"; and a null value becomes "";.
             buf.append(
                     paramDelim + (intCiv==null ? "" : Utils.replace(intCiv, paramDelim, paramDelim + paramDelim)) + paramDelim + 
                     paramSeparator);
             buf.append(
                     paramDelim + (intFstName==null ? "" : Utils.replace(intFstName, paramDelim, paramDelim + paramDelim)) + paramDelim +
                     paramSeparator);
             buf.append(
                     paramDelim + (intName==null ? "" : Utils.replace(intName, paramDelim, paramDelim + paramDelim)) + paramDelim +
                     paramSeparator);
             buf.append(
                     paramDelim + (intPhone==null ? "" :  Utils.replace(intPhone, paramDelim, paramDelim + paramDelim)) + paramDelim +
                     paramSeparator);
             buf.append(
                     paramDelim + (intFax==null ? "" : Utils.replace(intFax, paramDelim, paramDelim + paramDelim)) + paramDelim +
                     paramSeparator);
             buf.append(
                     paramDelim + (intMail==null ? "" : Utils.replace(intMail, paramDelim, paramDelim + paramDelim)) + paramDelim +
                     paramSeparator);
             // Company and address cells are read straight from the result map, so the address
             // columns come from the person link even when the contact identity came from the Sil
             // record or the selection default.
             buf.append(
                     paramDelim + (obj.get("PpeEntID:EntCorpName")==null ? "" :
                    		 		Utils.replace((String) obj.get("PpeEntID:EntCorpName"), paramDelim, paramDelim + paramDelim)
                     	) + paramDelim + paramSeparator);          	 
                     
             buf.append(
                     paramDelim + (obj.get("PpePerID:PerAd1")==null ? "" : 
                    	 		Utils.replace((String) obj.get("PpePerID:PerAd1"), paramDelim, paramDelim + paramDelim)
                     ) + paramDelim + paramSeparator);
             
             
             
             buf.append(
                     paramDelim + (obj.get("PpePerID:PerAd2")==null ? "" : 
                    	 Utils.replace((String) obj.get("PpePerID:PerAd2"), paramDelim, paramDelim + paramDelim)
                 ) + paramDelim + paramSeparator);
             
             
             buf.append(
                     paramDelim + (obj.get("PpePerID:PerAd3")==null ? "" : 
                    	 Utils.replace((String) obj.get("PpePerID:PerAd3"), paramDelim, paramDelim + paramDelim)
                 ) + paramDelim + paramSeparator);
             
             
             
             buf.append(
                     paramDelim + (obj.get("PpePerID:PerZip")==null ? "" : 
                    	 Utils.replace((String) obj.get("PpePerID:PerZip"), paramDelim, paramDelim + paramDelim)
                 ) + paramDelim + paramSeparator);
             
             
             buf.append(
                     paramDelim + (obj.get("PpePerID:PerCity")==null ? "" : 
                    	 Utils.replace((String) obj.get("PpePerID:PerCity"), paramDelim, paramDelim + paramDelim)
                 ) + paramDelim + paramSeparator);
             
              buf.append(
                     paramDelim + (obj.get("PpePerID:PerCtrID:Val")==null ? "" : 
                    	 Utils.replace((String) obj.get("PpePerID:PerCtrID:Val"), paramDelim, paramDelim + paramDelim)
                 )  + paramDelim + paramSeparator);	
             
        
             //adding the generated line
             rtrn.add(buf.toString());
         }

         return rtrn;
     }

     /**
      * Builds the header from the template's field paths, queries PopulationEntry for exactly
      * those paths, and writes one line per entry with its cells in template order. A failure
      * while resolving a linked path escapes to execute as a FrontlineException. A query failure
      * is logged instead, and the lines built so far, possibly just the header, are returned.
      */
     private Vector<String> generateUsingTemplate(String id, Vector<String> fields, Vector<String> lib, ListSummaryFilter listSummaryFilter) throws FrontlineException {
         Vector<String> rtrn = new Vector<String>();

         Vector<String> fieldNames = new Vector<String>();
         // Maps a PpeFob field name to its FieldBean after the linked table's id has been written
         // into it; the map is handed to both the SQL builder and the list query.
         Hashtable forcedType = new Hashtable();
         for(String field: fields) {
             // "Ppe field:linked field" paths get a header label taken from the second segment's
             // field, and plain fields use their own name; if the linked field is unknown the
             // whole export fails through the rethrow below.
             if(field.contains(":")) {
                 try{
                     //get the real PopulationEntry field
                     String fldname = Utils.explodeList(field, ":").firstElement();
                     FieldBean fldPpe = dico.getFieldByName(fldname);
                     //get the name of the field
                     String fobField = Utils.explodeList(field, ":").get(1);
                     FieldBean currField = dico.getFieldByName(fobField);
                     // The table that owns the second field is found through that field's object
                     // id.
                     ObjectsBean currObject = dico.getTable("id", currField.getFldObjID());

                     // Only entry fields whose names start with "PpeFob" get the linked table's id
                     // set and are recorded in forcedType; this runs whether or not a header is
                     // wanted.
                     if (fldname.startsWith("PpeFob")) {
                         fldPpe.setFldFobID(currObject.getObjID());
                         forcedType.put(fldname, fldPpe);
                     }

                     // The label falls back in turn from the localized display label to the
                     // display text and then to the SQL name, so the header cell is not left empty
                     // while any of them has a value.
                     if(doHeader) {
                         String label = null;
                         try {
                             label = Utils.getMessage(session, currField.getFldDisplayLabel(), false, true, "");
                         } catch (Exception e) {
                             //Didn't find the message key
                         }
                         if(StringUtils.isEmpty(label)) {
                             label = currField.getFldDisplay(); //get as default value
                         }
                         if(StringUtils.isEmpty(label)) {
                             label = currField.getFldSql();  //get as default value
                         }
                         fieldNames.add(label);
                     }
                 } catch(Exception e) {
                     logger.error("Error processing line. This line will be skipped", e);
                     // Any exception while resolving a linked path aborts the whole export, not
                     // just this line.
                     throw new FrontlineException(e.toString());
                 }
             } else if(doHeader) {
                 // A plain field name is used unchanged as its own header label.
                 fieldNames.add(field);
             }
         }

         //build query
         try {
             //add the ID, so that we know which entry corresponds to which line.
             boolean ppeIdAdded = false;
             // PpeID is added to the queried columns only if the template lacks it, and removed
             // again right after pFields is built. This keeps the output cells matched to the
             // template and leaves the caller's vector as it was.
             if(!fields.contains("PpeID")) {
                 fields.add("PpeID");
                 ppeIdAdded = true;
             }
             String[] pFields = new String[fields.size()];
             pFields = fields.toArray(pFields);
             String[][] pQuery = { { "PpePopID = " + Utils.formatToSQL(context, id), "PpeRemoved <> 1" } };
             if(ppeIdAdded) {
                 fields.remove("PpeID");
             }

             if(logger.isDebugEnabled()) {
                 // Builds the SQL only so it can be logged; the actual query is run by listSummary
                 // or the filter below.
                 SqlQuery sq = new SqlQuery(forcedType, session, context, "PopulationEntry", pFields, pQuery, new String[] { "PpeID" });
                 logger.debug("Query: " + sq.getSQL());
             }

             // The header is written before the query runs, so a failed query still leaves the
             // header line in the result.
             if (doHeader) {
                 StringBuilder buf = new StringBuilder();
                 for (String label : fieldNames) {
                     if (buf.length() > 0) {
                         buf.append(paramSeparator);
                     }
                     buf.append(paramDelim + label + paramDelim);
                 }
                 rtrn.add(buf.toString());
             }

             // Entries are ordered by PpeID, and the same forcedType, columns and conditions are
             // passed whether or not a filter is used.
             Vector vPpeEntries = listSummaryFilter == null
             ? BasicBean.listSummary(forcedType, session, context, "PopulationEntry", pFields, pQuery, new String[] { "PpeID" }, 0, 0, false)
             : listSummaryFilter.filter(BasicBean.class, forcedType, session, context, "PopulationEntry", pFields, pQuery, new String[] { "PpeID" }, 0, 0, false);
             Enumeration enPpeEntries = vPpeEntries.elements();
             while (enPpeEntries.hasMoreElements()) {
                 Hashtable htPpeEntry = (Hashtable) enPpeEntries.nextElement();
                 StringBuilder buf = new StringBuilder();
                 boolean addSep = false;
                 // Iterates the template's fields rather than pFields, so an added PpeID is
                 // queried but never written as a cell.
                 for (String field : fields) {
                     if (addSep) {
                         buf.append(paramSeparator);
                     } else {
                         addSep = true;
                     }
                     Object data = htPpeEntry.get(field);
                     
                     String value="";
                     //format values according to the user's locale
                     FlLocale locale=FlLocale.getInstance(session);
                     SimpleDateFormat sdf=locale.getDateFormat();
                     DecimalFormat df=locale.getDecimalFormat();
                     // Dates use the locale's date format, while Integer, Float and Double use its
                     // decimal format; any other type falls back to toString. For example Integer
                     // 1234 goes through df.format(1234L), whose grouping and decimal marks follow
                     // the locale.
                     if (data==null){
                    	 value="";
                     }else if (data instanceof String){
                    	 value=data.toString();
                     }else if (data instanceof Date){                    	 
                    	 value=sdf.format((Date) data);
                     }else if (data instanceof Integer){
                    	 long v=((Integer) data).longValue();
                    	 value=df.format(v);
                     }else if (data instanceof Float){
                    	 double v=((Float) data).doubleValue();
                    	 value=df.format(v);
                     }else if (data instanceof Double){
                    	 double v=((Double) data).doubleValue();
                    	 value=df.format(v);
                     }else{
                    	 value=data.toString();
                     }
                     

                     logger.trace("Field/Value: " + field + " - " + (data == null ? "" : data.toString()));
                     buf.append(paramDelim);
                     // Null data writes an empty cell without calling Utils.replace; otherwise the
                     // delimiter doubling applies to the formatted text, not to the raw object.
                     buf.append(data == null ? "" : Utils.replace(value, paramDelim, paramDelim + paramDelim));
                     buf.append(paramDelim);
                 }
                 logger.trace("-----------------------------------");
                 // A row ends with its last delimiter, with no trailing separator.
                 rtrn.add(buf.toString());
             }
         } catch (FrontlineException e) {
             logger.error("Error retrieving PopulationEntries", e);
         }

         return rtrn;
     }
}
