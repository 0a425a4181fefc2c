/*
 * Lists the other opportunities that share a competitor with the current one, as a two-column grid
 * of linked title and status. getQueryResult takes the competitor and opportunity IDs left in the
 * session and removes them. It then queries OpportunityBean and builds new rows that hold only the
 * grid's two fields.
 */
package com.miriro.frontline.controller.actions.custom;

import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.OpportunityBean;
import com.miriro.frontline.SyntaxException;
import com.miriro.frontline.Utils;
import com.miriro.frontline.controller.actions.CustomListAction;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class CompetitorOppsListAction extends CustomListAction {
    private ArrayList<String> arrIntIDs = null;

    /**
     * LOGGER
     */
    private static final Log logger = LogFactory.getLog(CompetitorOppsListAction.class);

    @Override
    protected String[] getFieldNames() {

        return new String[]{
                Utils.getMessage(_session, "0000", false, true, "Titre"),
                Utils.getMessage(_session, "0000", false, true, "Statut")
        };
    }


    @Override
    protected String[] getFieldWidths() {
        return new String[]{"60%", "40%"};
    }

    /**
     * Return whether each column can be sorted
     *
     * @return one flag per column, in the same order as the names
     */
    @Override
    protected boolean[] getColumnSorting() {
        return new boolean[]{false, false};
    }

    @Override
    public String[] getUpdtableFields() {
        return new String[]{null, null};
    }


    @Override
    public ArrayList<String> getRowsID() {
        return arrIntIDs;
    }


    @Override
    public String getListObject() {
        return "Opportunity";
    }


    @Override
    protected Vector getQueryResult() {
        // The IDs are read once and removed, so they serve exactly one query. A later request
        // finds them absent unless they are stored in the session again.
        final String id = (String)_session.getAttribute("_competitor_id");
        final String opId = (String)_session.getAttribute("_opportunity_id");

        _session.removeAttribute("_competitor_id");
        _session.removeAttribute("_opportunity_id");


       
        String[] fields = new String[]{
                "OppID",
                "OppTitle",
                "OppStuID:Val",
                "OppUpd"
        };

        // Matches opportunities whose OppCptID contains the competitor, excluding the current
        // opportunity, with the oldest update first.
        String[][] query = new String[][]{
                {"OppCptID contains (" + Utils.formatToSQL(_context, id) + ")",
                        "OppID <> "+ Utils.formatToSQL(_context, opId)}
        };

        String[] orderBy = new String[]{"OppUpd ASC"};

        Vector opp = new Vector();

        // Query errors are only printed, which leaves an empty grid.
        try {
            opp = OpportunityBean.listSummary(_context, fields, query, orderBy);
        } catch (SyntaxException e) {
            e.printStackTrace();
        } catch (FrontlineException e) {
            e.printStackTrace();
        }

        Vector result = new Vector();
        for (Iterator iter = opp.iterator(); iter.hasNext();) {
            Hashtable row = (Hashtable) iter.next();
            Hashtable gridLine = new Hashtable();
            // The four-slot array is the LINK cell: the URL to read the opportunity, null, the
            // title as link text, and null. OppID and OppUpd are not copied into the grid row.
            String[] linkOpp_ID = new String[4];
            linkOpp_ID[0] = _flRequest.computeURL("/read_opportunity.fl?id=" + row.get("OppID"));
            linkOpp_ID[1] = null;
            linkOpp_ID[2] = (String) row.get("OppTitle");
            linkOpp_ID[3] = null;
            gridLine.put("OppTitle", linkOpp_ID);

            gridLine.put("OppStuID:Val", row.get("OppStuID:Val"));
            result.add(gridLine);
        }
        return result;

    }

    @Override
    protected String[] getSQLFields() {
        return new String[]{"OppTitle", "OppStuID:Val"};
    }

    @Override
    protected String[] getSQLFieldTypes() {
        return new String[]{"LINK", "ASIS"};
    }

    @Override
    protected String getAjaxURLParams() {
        // When _embedded is set, the page size is keyed by grid name. For example, grid opps with
        // _nb 10 gives &opps_$$nb=10; otherwise the result is &$$nb=10.
        return _embedded ? "&" + _gridName + "_$$nb=" + _nb : "&$$nb=" + _nb;
    }

}
