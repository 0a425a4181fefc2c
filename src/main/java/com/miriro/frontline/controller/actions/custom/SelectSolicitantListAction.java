/*
 * Builds a two-column pick grid of either PersonBean or SilhouetteBean records and stores it in
 * request attributes, chosen by the "select" value. execute first requires a non-empty "type", and
 * returns "failure" without it. Then it hands off to one of two helpers with the same shape. Each
 * helper fetches a summary list, optionally filtered by a name substring and ordered by name then
 * first name. It turns each record into an icon link cell plus a display-name cell. A listing
 * exception in either helper yields an empty grid rather than an error.
 */
package com.miriro.frontline.controller.actions.custom;

import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.PersonBean;
import com.miriro.frontline.SilhouetteBean;
import com.miriro.frontline.Utils;
import com.miriro.frontline.controller.actions.Action;
import com.miriro.frontline.controller.actions.ActionDescription;
import com.miriro.frontline.grid.GridData;
import com.miriro.frontline.navigation.FlRequest;

import java.util.Hashtable;
import java.util.Map;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class SelectSolicitantListAction extends Action {

    private static final Log logger = LogFactory.getLog(SelectSolicitantListAction.class);

    @Override
    public String execute(Map params, HttpServletRequest request, HttpServletResponse response) throws Exception {
        HttpSession session = request.getSession();
        FlRequest flRequest = new FlRequest(request);

        // The request parameter or attribute wins; the params map is consulted only when that
        // value is null or empty.
        String type = flRequest.getRequestParameterOrAttribute("type");
        if (type == null || "".equals(type))
            type = (String)params.get("type");
        // With neither source giving a value, the action stops here with an ErrorMsg attribute and
        // runs no query.
        if (type == null || "".equals(type)) {
            logger.error("[SelectAction.execute()] Parameter 'type' must be not null");
            request.setAttribute("ErrorMsg", "Parameter 'type' must be not null");
            return "failure";
        }
        String query = flRequest.getRequestParameterOrAttribute("query");
        String select = flRequest.getRequestParameterOrAttribute("select");
        GridData data;
        
        
        // Any other "select" value, null included, sets no grid attributes yet still returns
        // "success". "gridName" holds the name of the attribute that carries the grid.
        if ("Per".equals(select)) {
	        data = getGridDataPer(session, flRequest, type, query);
	        if (data != null) {
	            request.setAttribute("gridName", "selectPer");
	            request.setAttribute("selectPer", data);
            }
        }else if ("Sil".equals(select)){
        	data = getGridDataSil(session, flRequest, type, query);
	        if (data != null) {
	            request.setAttribute("gridName", "selectSil");
	            request.setAttribute("selectSil", data);
            }
        }
        return "success";
    }
    
    
    
    /**
     * Returns a grid of persons, never null, whose first cell calls selectPer with the person's ID
     * and whose second cell shows the assembled name.
     */
    private GridData getGridDataPer(HttpSession session, FlRequest flRequest, String type, String query) {

        FlContext context = flRequest.getContext();
        Vector v = new Vector();
        // Each returned row is a Hashtable keyed by these same four names, which the row loop
        // reads back.
        String[] fields = new String[4];
        fields[0] = "PerID";

        fields[1] = "PerCivID:Val";
        fields[2] = "PerFstName";
        
        fields[3] = "PerName";
        String[] orderBy = new String[2];
        orderBy[0] = "PerName";
        orderBy[1] = "PerFstName";

        try {
            // An empty search lists everyone; otherwise the text is wrapped in % on both sides and
            // formatted by Utils.formatToSQL. For example, "mar" matches any PerName containing
            // "mar".
            if (query == null || "".equals(query)) {
                v = PersonBean.listSummary(context, fields, orderBy);
            } else {
                String[][] queryList = new String[1][1];
				queryList[0][0] = "PerName like " + 
                	Utils.formatToSQL(context, "%"+query+"%");
                v = PersonBean.listSummary(context, fields, queryList, orderBy);
            }
        } catch (Exception aEx ) {
            v = new Vector();
        }

        GridData data = new GridData();
        data.setNbColumns(2);

        // The first column holds the link icon and has a blank title; only the name column gets a
        // localized heading.
        String[] columnTitles = new String[2];
        columnTitles[0] = "";
        columnTitles[1] = Utils.getMessage(session, "F2025", false, true, "Nom");
                
        data.setColumnTitles(columnTitles);

        String[] cTypes = new String[2];
        // Column 0 carries ready-made anchor markup and is typed "ASIS", while the name column is
        // "STRING".
        cTypes[0] = "ASIS";
        cTypes[1] = "STRING";
        data.setColumnTypes(cTypes);

        // The line count is set to the fetched row count before any row is added.
        data.setNbLines(v.size());
        
        for (int i=0; i<v.size();i++) {
            Hashtable h = (Hashtable)v.elementAt(i);

			String val = "";
			StringBuffer url = new StringBuffer("javascript:selectPer('");
			
			url.append(Utils.formatToJavascript((String)h.get("PerID")));
			url.append("')");
			
			StringBuffer dispDel = new StringBuffer();
            // The Java literal emits a backslash before each double quote, so the markup contains
            // \" sequences around the href and src values.
            dispDel.append("<a href=\\\"");
            dispDel.append("javascript:selectPer('");
			// The ID goes through Utils.formatToJavascript because it lands inside the
			// single-quoted selectPer argument.
			dispDel.append(Utils.formatToJavascript((String)h.get("PerID")));
		    dispDel.append("')");
            dispDel.append("\\\">");
			dispDel.append("<img src=\\\"" + flRequest.computeURL("/icons/ico/cochevalid.gif") + "\\\">");
            dispDel.append("</a>");

            Object [] line = new Object[2];
            
            line[0] = dispDel.toString();
           
            
            
            // Civility value, first name and name are each appended only when non-null and
            // non-empty, each after a space except the first. For example, "M.", "Jean", "Martin"
            // gives "M. Jean Martin". With no civility the result is " Jean Martin", with a
            // leading space.
            StringBuffer per = new StringBuffer();
            
            val = (String)h.get("PerCivID:Val");
			if (val != null && !"".equals(val)) per.append(val);
			
			val = (String)h.get("PerFstName");
			if (val != null && !"".equals(val)) per.append(" "+val);
			
			val = (String)h.get("PerName");
			if (val != null && !"".equals(val)) per.append(" "+val);
			
			line[1] = per.toString();
            
            // A row the grid refuses is dropped silently and the loop continues.
            try {
                data.addRow(line);
            } catch (FrontlineException e) {
            }
        }
        return data;
    }
    
    /**
     * Same steps as getGridDataPer for silhouettes, except that a value of a single space also
     * counts as empty and rows with no name part are left out.
     */
    private GridData getGridDataSil(HttpSession session, FlRequest flRequest, String type, String query) {
        FlContext context = flRequest.getContext();
        Vector v = new Vector();
        String[] fields = new String[4];
        fields[0] = "SilID";
        fields[1] = "SilCivID:Val";
        fields[2] = "SilFstName";
        
        fields[3] = "SilName";
        String[] orderBy = new String[2];
        orderBy[0] = "SilName";
        orderBy[1] = "SilFstName";
        try {
            if (query == null || "".equals(query)) {
                v = SilhouetteBean.listSummary(context, fields, orderBy);
            } else {
                String[][] queryList = new String[1][1];
                queryList[0][0] = "SilName like " + 
                	Utils.formatToSQL(context, "%"+query+"%");
                v = SilhouetteBean.listSummary(context, fields, queryList, orderBy);
            }
        } catch (Exception aEx ) {
            v = new Vector();
        }

        GridData data = new GridData();
        data.setNbColumns(2);

        String[] columnTitles = new String[2];
        columnTitles[0] = "";
        columnTitles[1] = Utils.getMessage(session, "F2025", false, true, "Nom");
                
        data.setColumnTitles(columnTitles);

        String[] cTypes = new String[2];
        cTypes[0] = "ASIS";
        cTypes[1] = "STRING";
        data.setColumnTypes(cTypes);

        data.setNbLines(v.size());
        
        for (int i=0; i<v.size();i++) {
            Hashtable h = (Hashtable)v.elementAt(i);

			String val = "";
			StringBuffer url = new StringBuffer("javascript:selectSil('");
			
			url.append(Utils.formatToJavascript((String)h.get("SilID")));
			url.append("')");
			
			StringBuffer dispDel = new StringBuffer();
            dispDel.append("<a href=\\\"");
            dispDel.append("javascript:selectSil('");
			dispDel.append(Utils.formatToJavascript((String)h.get("SilID")));
		    dispDel.append("')");
            dispDel.append("\\\">");
			dispDel.append("<img src=\\\"" + flRequest.computeURL("/icons/ico/cochevalid.gif") + "\\\">");
            dispDel.append("</a>");

            Object [] line = new Object[2];

            
            
            StringBuffer sil = new StringBuffer();
            
            val = (String)h.get("SilCivID:Val");
			// Here " " is rejected as well as "" and null, so a blank-padded civility adds
			// nothing.
			if (val != null && !"".equals(val) &&  !" ".equals(val)) sil.append(val);
			
			val = (String)h.get("SilFstName");
			if (val != null && !"".equals(val) &&  !" ".equals(val)) sil.append(" "+val);
			
			val = (String)h.get("SilName");
			if (val != null && !"".equals(val) &&  !" ".equals(val)) sil.append(" "+val);
			
			line[0] = dispDel.toString();
            line[1] = sil.toString();
            // rows without any name part are skipped
            if (sil != null && !"".equals(sil.toString()) &&  !" ".equals(sil.toString())) {
            	try {
            		data.addRow(line);
            	} catch (FrontlineException e) {
            	}
           	}
        }

        return data;
    }

    @Override
    public ActionDescription getDescription() {
        return null;
    }
}
