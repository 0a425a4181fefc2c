/*
 * Lists Word documents that the current actor's roles may see, one page at a time, each with a
 * link that starts a fusion with it. getQueryResult resolves page size and start index and reads
 * the actor's roles. It builds raw SQL on Document outer-joined to Actor, keeping non-archived
 * Word documents that share a role with the actor, then turns each row into HTML cells. The first
 * cell calls doWordFusion with the request's idObj, the attachment, the language and the chosen
 * output format. The arrays from getSQLFields, getFieldNames, getFieldWidths, getSQLFieldTypes and
 * getColumnSorting must stay aligned by index.
 */
package com.miriro.frontline.controller.actions.custom;

import com.miriro.frontline.AccessDeniedException;
import com.miriro.frontline.ActorBean;
import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.DocumentBean;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FlLocale;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.Utils;
import com.miriro.frontline.controller.actions.CustomListAction;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Objects;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class DocFusionCustomList extends CustomListAction {

    private static final Log logger = LogFactory.getLog(DocFusionCustomList.class);

    /**
     * Scratch text reused across rows for the DocType and DocAttID cells; as an instance field it
     * keeps the last row's value after the call.
     */
    private String cellText = "";
    
    
	/**
	 * getAjaxURLParams: returns a string of parameters (with key values) to be
	 * appended to the base URL.
	 * 
	 * @return <code>String</code> the parameters (filter params).
	 */
	@Override
	protected String getAjaxURLParams() {

		// Only the fixed grid name is sent, with no leading ampersand.
		StringBuffer url = new StringBuffer();
		// A implementer si utilisation d'un filtre
		url.append("gridName=ListDoc");

		return url.toString();

	}

    /**
	 * getListObject:<br>
	 * returns the object name for the list passed as parameter in the GUI
	 * schema.
	 * 
	 * @return <code>String</code> the object name in the GUI Schema.
	 */
	@Override
	protected String getListObject() {
		return "Document";
	}

    /** Document list columns. */
    private final String[] fields = { "DocID", "DocDate", "DocActID", "DocTitle", "DocVersion", "DocType", "DocAttID" };


    /**
     * getSQLFields:<br>
     * returns the fields names in the Query result Vector.<br>
     * <u>Note: <code>getQueryResult</code> must be overridden to use this.</u>
     *
     * @return <code>String []</code> the fields names of the query.
     */
    protected String[] getSQLFields() { return fields; }


    /**
     * getQueryResult:<br>
     * returns the result of the query in a Vector of Hashtables
     *
     * @return <code>Vector</code> the result of the query.
     */
    protected Vector getQueryResult() {
    	
        // Page size and start index are each looked up in this order: the grid-prefixed request
        // value, the saved search criteria for this grid, the action params, then the plain
        // request value; the first non-empty one wins.
        String nbStr = _flRequest.getRequestParameterOrAttribute(_gridName + "_$$nb");
        if (Utils.isEmpty(nbStr)) nbStr = _flRequest.getSearchCriteria("$$nb", _gridName, _embedded);
        if (Utils.isEmpty(nbStr)) nbStr = (String) _params.get("$$nb"); // get from params if not in request
        if (Utils.isEmpty(nbStr)) nbStr = _flRequest.getRequestParameterOrAttribute("$$nb");
        String idxStr = _flRequest.getRequestParameterOrAttribute(_gridName + "_$$idx");
        if (Utils.isEmpty(idxStr)) idxStr = _flRequest.getSearchCriteria("$$idx", _gridName, _embedded);
        if (Utils.isEmpty(idxStr)) idxStr = (String) _params.get("$$idx"); // get from params if not in request
        if (Utils.isEmpty(idxStr)) idxStr = _flRequest.getRequestParameterOrAttribute("$$idx");
        // A missing or non-numeric value keeps the default, start index 0 and page size 15.
        int begIdx = 0;
        if (idxStr != null) try { begIdx = Integer.parseInt(idxStr); } catch (NumberFormatException e) { /* keep default */ }
        int nb = 15;
        if (nbStr != null) try { nb = Integer.parseInt(nbStr); } catch (NumberFormatException e) { /* keep default */ }
        _nb = nb;
        _idx = begIdx;
        // The values actually used are written back to the request for the grid's paging.
        _flRequest.setAttribute("$$nb", _nb);
        _flRequest.setAttribute("$$idx", _idx);

        FlContext context = getContext();
        DataDictionary dico = context.getDataDictionary();
        Hashtable row = null;
        String val = null;
        FlLocale flLocale = FlLocale.getInstance(_session);
        SimpleDateFormat sdf = flLocale.getDateFormat();
        String idObj = _flRequest.getRequestParameterOrAttribute("idObj");
        String outFormat = "Word";

        // Output is Word unless the format value equals pdf in any letter case, e.g. PDF or Pdf
        // selects PDF.
        String oFormatStr = _flRequest.getRequestParameterOrAttribute("format");
        if ("pdf".equalsIgnoreCase(oFormatStr)) {
        	outFormat ="PDF";
        }
        
        String actorID = (String) _session.getAttribute("actorID");
        ActorBean actor = null;
        Vector roles = new Vector();
        try {
            actor = new ActorBean(actorID, context);
            roles = actor.getRoles();
        } catch (FrontlineException ex) {
        } catch (AccessDeniedException e) {
          logger.error("STACK TRACE", e);
        }
        // With no roles, including when the actor cannot be loaded, the list is empty; past this
        // point roles is never empty, so the role filter is always added.
        if (roles.isEmpty()) {
            return new Vector();
        }
        String typeDocID = null;
        
        // If the WORDML type is not found, typeDocID stays null and the type condition is left
        // out.
        try {
            typeDocID = dico.getRefIdByCode("DocType", "WORDML");
        } catch (Exception e) { }

        String[] keys={"DocID", "DocDate", "DocActID", "DocVersion", "DocType","DocAttID", "DocTitle", "DocActID:ActName", "DocActID:ActFstName", "DocActID:ActCivID", "DocLngID" };
        String strArchive = "DocIsArchive = 0";
        String strWord = "DocIsWord = 1";
        String strDocType = null;
        if (typeDocID != null){
            strDocType = "DocType = "+Utils.formatToSQL(context, typeDocID);
        }

        String pObject = _flRequest.getRequestParameterOrAttribute("object");
        String strObject = null;
        // A blank object value adds no object filter; if the table lookup fails, the filter is
        // left out as well.
        if (pObject != null && ! "".equals(pObject.trim())) {
            try { strObject = " DocObjID = " + Utils.formatToSQL(context, dico.getTable("sql", pObject).getObjID()); }
            catch (Exception ex) { pObject = null; }
        }
        String strRoleID = null;
        if (roles.size() >0) {
            // An EXISTS subquery on MvaDocRolesID matches DocID against any of the actor's roles;
            // two roles give two formatted values joined by a comma and a space.
            strRoleID = " EXISTS (SELECT MvaText FROM MvaDocRolesID WHERE MvaColID = DocID AND MvaText IN (";
            for (int i = 0; i < roles.size(); i++) strRoleID = strRoleID + (i == 0 ? "" : ", ") + Utils.formatToSQL(context, roles.elementAt(i));
            strRoleID = strRoleID + "))";
        }
        String sqlQuery = null;
        // The Oracle form joins with the (+) syntax inside WHERE, so it needs an AND before the
        // filters; because strWord and strArchive are always set, that AND is always added. Other
        // databases join with LEFT OUTER JOIN and start the filters right after WHERE.
        if (context.isDbOracle()) {
            sqlQuery = "SELECT DISTINCT DocID, DocDate, DocActID, DocVersion, DocType, DocAttID, DocTitle, ActName, ActFstName, ActCivID, DocLngID\nFROM Document, Actor\nWHERE DocActID = ActID (+)\n";
            if (strObject != null || strWord != null || strArchive != null
             || strRoleID != null) sqlQuery = sqlQuery + " AND ";
        } else {
            sqlQuery = "SELECT DISTINCT DocID, DocDate, DocActID, DocVersion, DocType, DocAttID, DocTitle, ActName, ActFstName, ActCivID, DocLngID\nFROM Document\n LEFT OUTER JOIN Actor ON ActID = DocActID\nWHERE ";
        }
        // Every filter except the role one ends with AND, so the role condition must come last to
        // close the chain.
        if (strObject != null) sqlQuery = sqlQuery + strObject +" AND ";
        if (strWord != null)   sqlQuery = sqlQuery + strWord + " AND ";
        if (strArchive != null)sqlQuery = sqlQuery + strArchive + " AND ";
        if (strDocType != null)sqlQuery = sqlQuery + strDocType + " AND ";
        if (strRoleID != null) sqlQuery = sqlQuery + strRoleID;
        sqlQuery = sqlQuery + "\nORDER BY DocDate DESC";

        Vector list = new Vector();
        // Rows start at offset _idx times _nb and at most _nb + 2 are read; for example, index 2
        // with 15 per page starts at row 30 and reads at most 17. A failed query gives an empty
        // list.
        try { list = DocumentBean.listSQL(context, keys, sqlQuery, _idx*_nb, _nb + 2); }
        catch (FrontlineException e) { list = new Vector(); }

        String objects;
        Iterator iter = list.iterator();
        String docID = null, lnk;
        Hashtable line;
        
        Vector vectResult = new Vector();
        Vector vectID = new Vector();
        
        while (iter.hasNext()) {
            line = new Hashtable();
            row = (Hashtable) iter.next();
            
            String lngid, attID, attIDs;
            docID = (String) row.get("DocID");
            lngid = (String) row.get("DocLngID");
            attID = (String) row.get("DocAttID");
            
            vectID = Utils.explodeList(idObj, ",");
            objects = "";
            attIDs = "";
            if (vectID != null){
            	 for (int k = 0; k < vectID.size(); k++){
            		 objects=objects+(k==0 ? "" : ",")+pObject;
            		 attIDs=attIDs+(k==0 ? "" : ",")+attID;
            	 }
            }

			// The first cell is a zoom icon linking to doWordFusion; idObj goes through
			// escapeScriptArg before it is placed in its quoted argument, and \\\" gives a
			// backslash-quoted href value in the built string.
			val = "<a href=\\\"javascript:doWordFusion('" + escapeScriptArg(idObj) + "','" + attID + "','" + lngid + "','" + outFormat +"')\\\">";
            val += "<img src=\\\"" + _flRequest.computeURL("/icons/ico/zoom.gif") + "\\\"" + "/>";
            val += "</a>";
            line.put("DocID", val);

            // A null title leaves the DocTitle key out; otherwise the text goes through
            // formatToWeb and is wrapped in a doReadDocument link.
            val = (String) row.get("DocTitle");
            if (val != null){
                val = "<a href=\\\"javascript:doReadDocument('"+docID+"')\\\">" + Utils.formatToWeb(val, false) + "</a>";
                line.put("DocTitle",val);
            }

            val = (String) row.get("DocActID");
            if (val != null) {
                String civ,name,fstName,actFullName;
                // The civility code is replaced by its display label when the lookup succeeds and
                // kept as the code otherwise. Null parts become empty strings, so a missing first
                // name leaves a trailing space.
                civ = (String) row.get("DocActID:ActCivID");
                
                try { civ = (String) dico.getRefDisp(flLocale, "ActCivID", civ); }
                catch (Exception e) { /* keep code in cell */ }
                name = (String) row.get("DocActID:ActName");
                fstName = (String) row.get("DocActID:ActFstName");
                if (name == null) name ="";
                if (fstName == null) fstName ="";
                if (civ == null) civ ="";
                actFullName = civ +" "+Utils.formatToWeb(name, false)+ " "+Utils.formatToWeb(fstName, false);
                val = "<a href=\\\"javascript:doReadActor('" + val + "')\\\">" + actFullName + "</a>";
                
                line.put("DocActID", val);
            }
             
            val = (String) row.get("DocType");
            if (val != null) {
                try {
                    // A type with no display label leaves the DocType key out of the row.
                    cellText = (String) dico.getRefDisp(flLocale, "DocType", val);
                  if (cellText != null) {
                    line.put("DocType", cellText);
                  }
                } catch (FrontlineException e) { }
            }

            // The date is formatted with the session locale's date format; a null date leaves the
            // cell out.
            Date madate = (Date) row.get("DocDate");
            if (madate != null) line.put("DocDate", sdf.format(madate));

            val = (String) row.get("DocVersion");
            // A null version becomes an empty string, so this key is always present.
            line.put("DocVersion", Objects.toString(val, ""));
            
            val = (String) row.get("DocAttID");
            if (val != null) {
                lnk = "<a href=\\\"";
                // The cell links to the download path for the attachment ID, with the localized
                // Ouvrir label as its text.
                cellText = _flRequest.computeURL("/download?id=" + val,true,false,true);
                cellText = lnk + cellText + "\\\">" + Utils.getMessage(_session,"L63DB",false,true,"Ouvrir") + "</a>";
                line.put("DocAttID", cellText);
            }
            
            vectResult.addElement(line);  
        }

        return vectResult;
    }


    /**
     * getFieldNames:<br>
     * returns the header fields names.<br>
     * <u>Note: all the fields returned by <code>getQueryResult</code> should be in this list (in the same order).</u>
     *
     * @return fields names of the query.
     */
    protected String[] getFieldNames() {
        // The first header is blank because that column holds only the fusion icon link.
        String[] fieldNames = { "", Utils.getMessage(_session,"F2019",false,true,"Date"), Utils.getMessage(_session,"F105D",false,true,"Auteur"), Utils.getMessage(_session,"F2016",false,true,"Titre"), Utils.getMessage(_session,"F602D",false,true,"Version"), Utils.getMessage(_session,"F1023",false,true,"Type"), Utils.getMessage(_session,"F003C",false,true,"Fichier") };
        return fieldNames;
    }


    /**
     * getFieldWidths:<br>
     * returns the widths of each fields, expressed in percents.<br>
     * <u>Note: each fields should have an associated value.</u>
     *
     * @return widths of the headers fields.
     */
    protected String[] getFieldWidths() {
        String[] fieldWidths = { "3%", "10%", "20%", "20%","7%","7%","7%" };
        return fieldWidths;
    }


    /**
     * getSQLFieldTypes:<br>
     * returns the types of each fields.<br>
     * <u>Note: each fields should have an associated value.</u>
     *
     * @return types of the headers fields.
     */
    protected String[] getSQLFieldTypes() {
        // ASIS columns receive ready-built HTML links from getQueryResult.
        String[] sqlFieldTypes = { "ASIS","DATE", "ASIS", "ASIS", "STRING", "STRING", "ASIS"  };
        return sqlFieldTypes;
    }

    /**
     * getColumnSorting:<br>
     * returns true if the column is sortable.<br>
     * <u>Note: each column should have an associated value.</u>
     *
     * @return sorting of the headers fields.
     */
    protected boolean[] getColumnSorting() {
        boolean[] sortings = { false, false, false, false, false, false, false };
        return sortings;
    }

    private static String escapeScriptArg(String value) {
        String str = String.valueOf(value);
        StringBuilder sb = new StringBuilder(str.length());
        for (int i = 0; i < str.length(); i++) {
            char c = str.charAt(i);
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')) {
                sb.append(c);
            } else {
                sb.append(String.format("\\\\u%04x", (int) c));
            }
        }
        return sb.toString();
    }

}
