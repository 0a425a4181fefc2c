package com.miriro.frontline.controller.actions.custom;

import com.miriro.frontline.CampaignBean;
import com.miriro.frontline.Utils;
import com.miriro.frontline.controller.actions.ActionDescription;
import com.miriro.frontline.controller.actions.CustomListAction;

import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Action computing the list of current campaigns.
 * Defines the list of objects (fields and make the query)
 * that is displayed in the grid
 */
public class CampaignListAction extends CustomListAction {
    /**
     * LOGGER
     */
    private static final Log logger = LogFactory.getLog(CampaignListAction.class);




    /**
     * Description of an action for use by health actions. will be used to print the right message for each
     * report
     *
     * @return Action description
     */
    @Override
    public ActionDescription getDescription() {
        // No description is provided for health reports; callers receive null.
        return null;
    }

    @Override
    protected String getListObject() {
        return "Campaign";
    }

    @Override
    protected String[] getSQLFields() {
        return new String[]{"CpgTitle", "CpgDateBeg", "CpgDateEnd"};
    }

    @Override
    protected Vector getQueryResult() {
        String gridName = (String) _params.get("gridName");
        // The grid-specific "<gridName>_sc" value takes precedence; plain "sc" is read only when
        // it is absent.
        String sc = _flRequest.getRequestParameterOrAttribute(gridName + "_sc");
        if (sc == null)
            sc = _flRequest.getRequestParameterOrAttribute("sc");
        Vector results = null;

        final String[] keys = new String[]{
                "CpgID",
                "CpgTitle",
                "CpgDateBeg",
                "CpgDateEnd"
        };

        // Defaults to title ascending. Columns 2, 3 and 4 are title, start date and end date. An
        // _orderBy match earlier in the chain wins over any _reverseOrderBy match below it.
        String fieldOrderBy = "CpgTitle";
        if (_orderBy == 2) {
            fieldOrderBy = "CpgTitle";
        } else if (_orderBy == 3) {  // order by start date
            fieldOrderBy = "CpgDateBeg";
        } else if (_reverseOrderBy == 3) {  //reverse order
            fieldOrderBy = "CpgDateBeg DESC";
        } else if (_orderBy == 4) {  // order by end date
            fieldOrderBy = "CpgDateEnd";
        } else if (_reverseOrderBy == 4) {  //reverse order
            fieldOrderBy = "CpgDateEnd DESC";
        } else if (_reverseOrderBy == 2) {  //reverse order
            fieldOrderBy = "CpgTitle DESC";
        }
        final String[] orderby = new String[]{fieldOrderBy};

        Date dateCamp = new Date();
        // Keeps only campaigns running now: start on or before the current time and end on or
        // after it.
        final String[][] queryCrit = new String[][]{{"CpgDateBeg <= " + Utils.formatToSQL(_context, dateCamp),
                "CpgDateEnd >= " + Utils.formatToSQL(_context, dateCamp)}};

        try {
            // Paging: with _idx=2 and _nb=20 this skips 40 rows and asks for 21, one more than the
            // page size. A page size of 0 is passed through as 0.
            results = CampaignBean.listSummary(_context, keys, queryCrit, orderby, _idx * _nb, _nb == 0 ? 0 : _nb + 1);
        } catch (Exception e) {
            // On failure the grid gets an empty list rather than an error.
            logger.error(e.toString());
            results = new Vector();
        }

        String type = (String) _params.get("type");
        //It is necessary to modify the result to format date and encode a link
        for (int cnt = 0; cnt < results.size(); cnt++) {
            Hashtable row = (Hashtable) results.elementAt(cnt);
            String link;
            //String[] and then put it in the row : this way, the render will correctly
            //use it like a link (and all others data too)
            String[] linkArray = new String[4];
            // The third flag is true only for type "dashboard", in any letter case.
            link = _flRequest.computeURL("/read_campaign.fl?id=" + (String) row.get("CpgID"), true, "dashboard".equalsIgnoreCase(type), true);

            linkArray[0] = link;
            linkArray[1] = null;
            linkArray[2] = (String) row.get("CpgTitle");
            linkArray[3] = null;
            // The title becomes a link array, matching the "LINK" type declared for this column.
            row.put("CpgTitle", linkArray);
            
            // Rebuilt as a plain java.util.Date from its millisecond value.
            Date begDate = (Date) row.get("CpgDateBeg");
            if (begDate != null)
            	begDate = new Date(begDate.getTime());
            row.put("CpgDateBeg", begDate);
            Date endDate = (Date) row.get("CpgDateEnd");
            if (endDate != null)
            	endDate = new Date(endDate.getTime());
            row.put("CpgDateEnd", endDate);
        }


        return results;
    }

    @Override
    protected String[] getSQLFieldTypes() {
        // One type per field, in the same order as getSQLFields.
        return new String[]{"LINK", "DATE", "DATE"};
    }


    /**
     * Return the names of the fields, as displayed at the top of the grid
     *
     * @return the field names, translated
     */
    @Override
    protected String[] getFieldNames() {
        // Headers in the same order as getSQLFields; the last argument is the fallback text.
        return new String[]{Utils.getMessage(_session, "F2016", true, "Titre"), Utils.getMessage(_session, "F2002", true, "Date début"), Utils.getMessage(_session, "F2003", true, "Date fin")};
    }


}
