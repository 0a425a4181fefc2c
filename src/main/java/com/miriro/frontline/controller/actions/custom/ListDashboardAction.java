/*
 * Builds the dashboard list grid with three columns: a link labelled with the dashboard's name,
 * the name itself, and the type. getQueryResult first stores the list URL, a translated title and
 * an encoded copy of both as request attributes. It then loads every dashboard and rewrites each
 * row for display. The column getters return parallel arrays that must keep the same length and
 * order as getSQLFields.
 */
package com.miriro.frontline.controller.actions.custom;

import com.miriro.frontline.DashboardBean;
import com.miriro.frontline.Utils;
import com.miriro.frontline.controller.actions.CustomListAction;
import com.miriro.frontline.navigation.WebUtils;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ListDashboardAction extends CustomListAction
{
	private static final Log logger = LogFactory.getLog(ListDashboardAction.class);

    public ListDashboardAction()
    {
    }

    protected boolean[] getColumnSorting()
    {
        // All three columns are unsortable.
        return (new boolean[] {
            false, false, false
        });
    }

    protected String[] getFieldNames()
    {
        return (new String[] {
            Utils.getMessage(_session, "F2000", false, true, "Code"), Utils.getMessage(_session, "F2025", false, true, "Nom"), Utils.getMessage(_session, "F1023", false, true, "Type")
        });
    }

    protected String[] getFieldWidths()
    {
        return (new String[] {
            "150px", "250px", "300px"
        });
    }

    protected String getListObject()
    {
        return "Dashboard";
    }

    protected Vector getQueryResult()
    {
        String listTitle = Utils.getMessage(_session, "L622A", false, true, "Liste des dashboards");
        _flRequest.setAttribute("lu", "/list_dashboard.fl");
        _flRequest.setAttribute("list.title", listTitle);
        // sc carries the same list URL and title as a single URL-encoded query string.
        _flRequest.setAttribute("sc", WebUtils.urlEncode(_context, "lu=/list_dashboard.fl&list.title=" + listTitle));
        // "DshType:Val" supplies the type text that the loop below copies into DshType.
        String fields[] = {
            "DshCode", "DshID", "DshType:Val", "DshName", "DshDefault"
        };
        Vector results;
        try
        {
            results = DashboardBean.listSummary(_context, fields);
        }
        catch(Exception e)
        {
        	logger.error("[ListDashboardAction.getQueryResult()] - Unable to run query : " + e.toString());
            // Any query failure is logged and gives an empty grid.
            results = new Vector();
        }
        java.util.Iterator iter = results.iterator();
        Hashtable row;
        // The loop update runs after each row's body and copies the display value "DshType:Val"
        // into DshType, so the type column shows that value (empty for a dashboard without type).
        for(; iter.hasNext(); row.put("DshType", row.get("DshType:Val") == null ? "" : row.get("DshType:Val")))
        {
            row = (Hashtable)iter.next();
            String id = (String)row.get("DshID");
            Boolean isDefault = (Boolean)row.get("DshDefault");
            String name = (String)row.get("DshName");
            // A missing name shows as an empty link label.
            if(name == null)
                name = "";
            // The code column becomes a link to the dashboard's read page, labelled with its name.
            // " (*)" is appended for the default dashboard, e.g. "Sales (*)".
            String linkArray[] = {
                _flRequest.computeURL("/read_dashboard.fl?id=" + id, true, true, true), null, name + (isDefault.booleanValue() ? " (*)" : ""), null
            };
            row.put("DshCode", linkArray);
        }

        return results;
    }

    protected String[] getSQLFields()
    {
        return (new String[] {
            "DshCode", "DshName", "DshType"
        });
    }

    protected String[] getSQLFieldTypes()
    {
        return (new String[] {
            "LINK", "STRING", "STRING"
        });
    }
}
