/*
 * Serves a selection list for one data-dictionary field. execute reads the field name from the
 * query parameter and an optional search text. getRows builds and runs a SELECT DISTINCT of the
 * owning table's ID column and that field (or its multivalue column), filtered by the search and
 * sorted by the shown value. getGridData turns the resulting id/disp rows into a two-column grid
 * whose link calls doSelect(id, disp). execute stores the request, session, context and data
 * dictionary in fields before calling the helpers, which read them, so the helpers depend on that
 * order of calls.
 */
package com.miriro.frontline.controller.actions.custom;

import com.miriro.frontline.BasicBean;
import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.FieldBean;
import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.ObjectsBean;
import com.miriro.frontline.Utils;
import com.miriro.frontline.controller.actions.Action;
import com.miriro.frontline.controller.actions.ActionDescription;
import com.miriro.frontline.grid.GridData;
import com.miriro.frontline.navigation.FlRequest;

import java.math.BigDecimal;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class TextSelectListAction extends Action {
    
	private static final Log logger = LogFactory.getLog(TextSelectListAction.class);
    
    FlRequest       flRequest;
    HttpSession     session;
    FlContext       context;
    DataDictionary  dico;
    
    /**
     * Returns "success" after placing the grid in the request, or "failure" when gathering rows or
     * building the grid yields null; params and response are not read.
     */
    public String execute (Map params, HttpServletRequest request, HttpServletResponse response) throws Exception {
        String          pQuery      = "";
        String          pSearch     = null;
        
        this.flRequest  = new FlRequest (request);
        this.session    = flRequest.getSession ();
        this.context    = flRequest.getContext ();
        this.dico       = context.getDataDictionary ();
        
        // Get arguments
        pQuery  = flRequest.getParameter ("query");
        pSearch = flRequest.getParameter ("search");
        // A blank or whitespace-only search counts as absent, so no filter is added and every
        // distinct value is listed.
        if (pSearch != null && pSearch.trim ().length () == 0) {
            pSearch = null;
        }

        // Gather data
        Vector objectRows = getRows (pQuery, pSearch);
        // getRows logs any exception and returns null, for instance for an unknown field name or a
        // non-numeric search on a numeric field.
        if (objectRows == null) {
            return "failure";
        }
        
        // Create results
        GridData grid = getGridData (objectRows);
        if (grid == null) {
            return "failure";
        }
        
        // Display grid
        request.setAttribute ("gridName", "select");
        request.setAttribute ("select", grid);
        
        return "success";
    }

    /**
     * The field's type decides both which multivalue column is read and how the search text is
     * compared; any exception on the way is logged and ends in null.
     */
    private Vector getRows (String pQuery, String pSearch) {
        Vector      vectObjs        = null;
        
        // Try to gather data
        try {
            // Standard values
            FieldBean   fldBean         = dico.getFieldByName (pQuery);
            ObjectsBean objBean         = dico.getTable ("id", fldBean.getFldObjID ());
            String      objRadical      = "";
            // A missing radical leaves objRadical empty; it is used only in the multivalue join
            // condition.
            try {
                objRadical = objBean.getObjRadical ();
            } catch (FieldNotInitializedException e) {
            }
            
            // Field type
            boolean isString = false;
            boolean isDecimal = false;
            boolean isNumeric = false;
            boolean isDate = false;
            // A field with a FldFobID is text; otherwise FldTabID plus the first letter of the
            // control code (T, N or D) decides; failing both, the reference code of the SQL type
            // decides.
            try {
                fldBean.getFldFobID ();
                isString = true;
            } catch (FieldNotInitializedException ex) {
            }
            if (!isString) {
                try {
                    fldBean.getFldTabID ();
                    String fldCtrl = fldBean.getFldControl ();
                    isString = fldCtrl.startsWith ("T");
                    isNumeric = fldCtrl.startsWith ("N");
                    isDate = fldCtrl.startsWith ("D");
                } catch (FieldNotInitializedException ex) {
                }
            }
            if (!isString && !isNumeric && !isDate) {
                try {
                    String fldType = dico.getRefCode ("FldFltID", fldBean.getFldFltID ());
                    isString = "CHAR|VARCHAR|LONGVARCHAR|CLOB".equals (fldType);
                    isDecimal = "REAL".equals (fldType) || "FLOAT|DOUBLE".equals (fldType);
                    // isDecimal is folded into isNumeric, so REAL and FLOAT|DOUBLE count as
                    // numeric too; the Mva suffix choice tests isDecimal first to pick Float
                    // rather than Integer.
                    isNumeric = "BIT".equals (fldType) || "DECIMAL|NUMERIC".equals (fldType) || "TINYINT".equals (fldType) || "INTEGER".equals (fldType) || "BIGINT".equals (fldType) || "SMALLINT".equals (fldType) || isDecimal;
                    isDate = "TIMESTAMP".equals (fldType) || "DATE".equals (fldType) || "TIME".equals (fldType);
                } catch (FieldNotInitializedException ex) {
                }
            }
            // Recomputed so that any field that is neither numeric nor date is handled as text,
            // whatever the checks above set.
            isString = !isNumeric && !isDate; // String is default
            
            Vector      vectQuery   = new Vector ();
            String      queryField  = null;
            // Unlike the guarded call above, this call has no local catch, so a
            // FieldNotInitializedException here reaches the outer catch and the action fails.
            String      strQuery    = "SELECT DISTINCT " + objBean.getObjRadical () + "ID, ";
            // Multivalue fields read a typed column: a date field uses MvaDateTime, a decimal one
            // MvaFloat, another numeric one MvaInteger and anything else MvaText.
            if (fldBean.isFldMultival ()) {
                queryField  = "Mva" + (isDate? "DateTime" : (isDecimal? "Float" : (isNumeric? "Integer" : "Text")));
                strQuery   += queryField;
            } else {
                queryField  = pQuery;
                strQuery   += queryField;
            }
            strQuery   += " FROM " + objBean.getObjSql ();
            // The multivalue table is named Mva plus the field name and is joined on MvaColID
            // equal to the owner's ID; e.g. field Tags on radical Obj adds ", MvaTags" and
            // "MvaColID = ObjID".
            if (fldBean.isFldMultival ()) {
                strQuery   += ", Mva" + pQuery;
                vectQuery.addElement ("MvaColID = " + objRadical + "ID");
            }
            if (pSearch != null) {
                if (isString) {
                    // Text search ignores case and matches anywhere in the value: "ab" becomes the
                    // literal %AB%, compared with UPPER of the column.
                    vectQuery.addElement ("UPPER(" + queryField + ") like " + Utils.formatToSQL (context, "%" + pSearch.toUpperCase () + "%"));
                } else if (isDate) {
                    // A date must match exactly after conversion from the session's web date
                    // format.
                    vectQuery.addElement (queryField + " = " + Utils.formatToSQL (context, Utils.formatDateFromWeb (session, pSearch)));
                } else if (isNumeric) {
                    // Only a valid number may reach the query
                    vectQuery.addElement (queryField + " = " + new BigDecimal (pSearch.trim ()).toPlainString ());
                }
            }
            // Conditions are joined with AND; a plain field with no search has none, so no WHERE
            // clause is added.
            if (vectQuery != null && !vectQuery.isEmpty ()) {
                strQuery += " WHERE " + Utils.implodeList (vectQuery, " AND ");
            }
            // E.g. plain field Name on radical Cli with search "du" gives SELECT DISTINCT CliID,
            // Name FROM <table SQL> WHERE UPPER(Name) like <'%DU%' as formatted> ORDER BY Name.
            strQuery   += " ORDER BY " + queryField;
            
            // Names under which getGridData reads each row: "id" for the owner's ID and "disp" for
            // the shown value.
            String[] fields = {"id", "disp"};
            vectObjs = BasicBean.listSQL (session, fields, strQuery);
        } catch (Exception ex) {
            logger.error ("[FobSelectListAction.execute()] - Unable to gather data: " + ex.toString ());
            return null;
        }
        
        return vectObjs;
    }

    /**
     * Builds a grid with an untitled LINK column and an untitled STRING column, one line per row;
     * a row that addRow rejects is logged and left out while the rest are still added.
     */
    private GridData getGridData (Vector vectObjs) {
        GridData grid = new GridData ();
        
        // Set grid structure
            // Columns
            String[] columnTitles   = new String[2];
            String[] columnTypes    = new String[2];
            columnTitles[0] = "";
            columnTypes[0] = "LINK";
            columnTitles[1] = ""; 
            columnTypes[1] = "STRING";
            
            grid.setNbColumns (2);
            grid.setColumnTitles (columnTitles);
            grid.setColumnTypes (columnTypes);
            
            grid.setNbLines (vectObjs.size ());
    
        // Feed data
        for (Iterator iter = vectObjs.iterator (); iter.hasNext (); ) {
            Hashtable   row     = (Hashtable) iter.next ();
            String      disp    = (String) row.get ("disp");
            
            // Both values pass through formatToJavascript before going inside the single-quoted
            // arguments of doSelect.
            StringBuffer    url         = new StringBuffer ("javascript:doSelect('");
            url.append (Utils.formatToJavascript ((String) row.get ("id")));
            url.append ("','");
            url.append (Utils.formatToJavascript (disp));
            url.append ("');");
            
            // The link shows the cochevalid icon, with message A2003 as alt text and
            // "Sélectionner" as the fallback.
            StringBuffer    linkText    = new StringBuffer ("<img src=\"");
            linkText.append (flRequest.computeURL ("/icons/ico/cochevalid.gif"));
            linkText.append ("\" class=\"select_button\" alt=\"");
            linkText.append (Utils.getMessage (session, "A2003", false, true, "Sélectionner"));
            linkText.append ("\">");
            
            GridData.GridLink   link        = GridData.createGridLink (url.toString (), null, linkText.toString (), null);
            
            try {
                grid.addRow (new Object[] {link, disp});
            } catch (FrontlineException e) {
                logger.error ("[FobSelectListAction.execute()] - Error adding row: " + e.toString ());
            }
        }
        
        return grid;
    }

    public ActionDescription getDescription () {
        return null;
    }
}
