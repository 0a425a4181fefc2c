/*
 * Lists the fields linked to one display zone, given by the AdzID request parameter, in
 * LzfPosition order. Each stored link becomes a row whose first cell is a grid link that calls
 * doEditLink with the zone and link ids. The row then holds the localized pre-text and the
 * position. A FrontlineException during the query leaves an empty list.
 */
package com.miriro.frontline.controller.actions.custom;

import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.LinkZoneFieldBean;
import com.miriro.frontline.Utils;
import com.miriro.frontline.controller.actions.ActionDescription;
import com.miriro.frontline.controller.actions.CustomListAction;
import com.miriro.frontline.grid.GridData;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class AutoDisplayZoneFieldListAction extends CustomListAction {

	private static final Log logger = LogFactory.getLog(AutoDisplayZoneFieldListAction.class);
	
	public AutoDisplayZoneFieldListAction() {
		super();
	}

    public ActionDescription getDescription() {
    	return null;
    }
    
	protected String getListObject() {
		return "LinkZoneField";
	}
	
    /**
     * Row keys, in the same order as the LINK, STRING and INT types in getSQLFieldTypes.
     */
    protected String[] getSQLFields() {
        return new String[] {
                "LzfFldID:FldDisplay",
                "LzfPreText",
                "LzfPosition"};
    }
    
	/**
	 * Returns the column we can sort on
	 */
	protected boolean[] getColumnSorting() {
		return new boolean[] {false, false, false};
	}
	
	protected String[] getFieldNames() {
		return new String[] {
	            Utils.getMessage(_session, "L6258", true, "Champ"),
	            Utils.getMessage(_session, "F6095", true, "Intitul"+'\uFFFD'),
	            Utils.getMessage(_session, "F300A", true, "Position")};
	}

	protected String[] getFieldWidths() {
	    return new String[] {"40%", "40%", "20%"};
	}

	protected String[] getSQLFieldTypes() {
        return new String[] {"LINK", "STRING", "INT"};
    }
	
	/**
	 * Lists the fields of the zone given by the "AdzID" parameter, ordered by position.
	 */
	protected Vector getQueryResult() {
		// Parameters
		String adzID = _flRequest.getParameter("AdzID");
		
		// More fields than shown are fetched: the id feeds the edit link, and the label key and
		// SQL name serve as fallbacks for the displayed field name.
		String[] fields = new String[] {
				"LzfID",
                "LzfFldID:FldDisplay",
                "LzfFldID:FldDisplayLabel",
                "LzfFldID:FldSql",
                "LzfPreText",
				"LzfPosition"};
        String[][] query = new String[][] {
        		{ "LzfAdzID = "+Utils.formatToSQL(_context, adzID) }};
        String[] orderBy = new String[] { "LzfPosition" };
        
        Vector list = null;
        try {
            list = LinkZoneFieldBean.listSummary(_session, fields, query, orderBy);
        } catch(FrontlineException fe) {
        }
        
		Vector result = new Vector();
        if(list != null && list.size()>0) {
        	for(Iterator iter = list.iterator(); iter.hasNext();) {
        		Hashtable row = (Hashtable) iter.next();
				Hashtable line = new Hashtable();
				
				String lzfID = (String) row.get("LzfID");
				String field = (String) row.get("LzfFldID:FldDisplay");
                String fieldLabel = (String) row.get("LzfFldID:FldDisplayLabel");
				String fldSql = (String) row.get("LzfFldID:FldSql");
                String preText = (String) row.get("LzfPreText");
                Number position = (Number) row.get("LzfPosition");
                
                String fldToDisp = null;
                // The display name falls back step by step: localized FldDisplayLabel, then
                // FldDisplay, then FldSql. Example: with no label and FldDisplay "Nom" it shows
                // "Nom"; with both empty it shows the FldSql value.
                if(fieldLabel!=null) {
                	fldToDisp = Utils.getMessage(_session, fieldLabel,true,null);
                }
                if(StringUtils.isEmpty(fldToDisp) && StringUtils.isNotEmpty(field)) {
                    fldToDisp = field;
                }
                if(StringUtils.isEmpty(fldToDisp)) {
                    fldToDisp = fldSql;
                }
                
                // Both ids are escaped for JavaScript before going into the quoted doEditLink
                // arguments; the display name is passed twice to createGridLink.
                GridData.GridLink link = GridData.createGridLink("javascript:doEditLink('"+Utils.formatToJavascript(adzID)+"','"+Utils.formatToJavascript(lzfID)+"')",null,fldToDisp,fldToDisp);
                line.put("LzfFldID:FldDisplay", link);
                // A null pre-text leaves the cell out; otherwise it is looked up as a message key,
                // with the localized placeholder text as the default.
                if(preText!=null) line.put("LzfPreText", Utils.getMessage(_session, preText, true, Utils.getMessage(_session, "L60E0", true, "<non sp\u00e9cifi\u00e9>")));
                // Position stays a Number for the INT column and is omitted when null.
                if(position!=null) line.put("LzfPosition", position);
                
				result.addElement(line);
            }
        }
        return result;
    }
}
