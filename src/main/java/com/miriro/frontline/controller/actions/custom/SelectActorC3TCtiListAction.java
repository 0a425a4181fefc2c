/*
 * Builds the rows of a paged actor list for call transfer, limited to actors with a phone and an
 * agent login. getQueryResult resolves the page size and page index, stores them in the inherited
 * _nb and _idx fields and in request attributes, and then queries ActorBean. It turns each row
 * into three HTML cells: name, agent login and phone. Each cell is a link that calls doTransfer
 * with the "ref" request value and the actor's phone. The column keys, widths, types and headers
 * are separate arrays that must stay in the same order.
 */
package com.miriro.frontline.controller.actions.custom;

import com.miriro.frontline.ActorBean;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.Utils;
import com.miriro.frontline.controller.actions.CustomListAction;

import java.util.Hashtable;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Displays a set of Actors.
 */
public class SelectActorC3TCtiListAction extends CustomListAction {
    private static final Log logger = LogFactory.getLog(SelectActorC3TCtiListAction.class);

    /**
     * Get list object.
     *
     * @return Object.
     */
    @Override
    protected String getListObject() {
        return "Actor";
    }


    /**
     * Get SQL fields, the columns built in getQueryResult.
     *
     * @return Params.
     */
    @Override
    protected String[] getSQLFields() {
        // These keys are not database columns; getQueryResult creates them in each row, and the
        // arrays for widths, types and headers follow this order.
        return new String[] {
            "strName",
            "strActLogin",
            "strPhone",
        };
    }

    /**
     * Load rows from DB
     */
    @Override
    protected Vector getQueryResult() {
        // The page size is taken from the first non-empty source: the grid-prefixed request value,
        // the saved search criteria, the action params, then the plain request value.
        String nbStr = _flRequest.getRequestParameterOrAttribute(_gridName + "_$$nb");
        if (Utils.isEmpty(nbStr)) {
            nbStr = _flRequest.getSearchCriteria("$$nb", _gridName, _embedded);
        }
        if (Utils.isEmpty(nbStr)) {
            nbStr = (String)_params.get("$$nb");
        }
        if (Utils.isEmpty(nbStr)) {
            nbStr = _flRequest.getRequestParameterOrAttribute("$$nb");
        }

        // The page index is resolved from the same four sources in the same order as the page
        // size.
        String idxStr = _flRequest.getRequestParameterOrAttribute(_gridName + "_$$idx");
        if (Utils.isEmpty(idxStr)) {
            idxStr = _flRequest.getSearchCriteria("$$idx", _gridName, _embedded);
        }
        if (Utils.isEmpty(idxStr)) {
            idxStr = (String)_params.get("$$idx");
        }
        if (Utils.isEmpty(idxStr)) {
            idxStr = _flRequest.getRequestParameterOrAttribute("$$idx");
        }
        // A missing or non-numeric index falls back to the first page, 0.
        int begIdx = 0;
        if (idxStr != null) {
            try {
                begIdx = Integer.parseInt(idxStr);
            }
            catch (NumberFormatException e) {
            }
        }
        // A missing or non-numeric size falls back to 15 rows per page.
        int nb = 15;
        if (nbStr != null) {
            try {
                nb = Integer.parseInt(nbStr);
            }
            catch (NumberFormatException e) {
            }
        }
        _nb = nb;
        _idx = begIdx;

        // Storing the resolved values back as request attributes lets later code read the values
        // actually used.
        _flRequest.setAttribute("$$nb", _nb);	// save the default value
        _flRequest.setAttribute("$$idx", _idx);

        // Define fields, query and orderby
        String myFields[] = {
                "ActID",
                "ActCivID:Val",
                "ActFstName",
                "ActName",
                "ActPhone",
                "ActC3TAgentLogin_",
        };

        // One group holding two conditions, one requiring a phone and one requiring an agent
        // login.
        String[][] query = new String[][] {
            {"ActPhone" +" <> null", "ActC3TAgentLogin_" +" <> null"}
        };
        logger.debug("QUERY : "+query);
        String orderBy[] = {"ActName"};

        String pRef = _flRequest.getRequestParameterOrAttribute ("ref");
        if (pRef == null){
            pRef = "";
        }

        Vector result;
        try {
            // The offset is page index times page size, and _nb+2 rows are requested; for example,
            // index 2 with size 15 starts at row 30 and asks for 17 rows.
            result = ActorBean.listSummary(_context, myFields, query, orderBy, _idx*_nb, _nb+2);
        }
        catch (FrontlineException e) {
            // A failed query produces an empty list instead of an error.
            result = new Vector();
        }

        // Add code buttons
        Vector actors = new Vector();
        for (int i=0; i<result.size(); i++) {
            Hashtable row = (Hashtable)result.get(i);
            String val = (String) row.get("ActID");
            String actPhone = (String) row.get("ActPhone");

            actPhone = actPhone==null?"":actPhone;

            // Civility and first name each get a trailing space only when present, and the result
            // is trimmed; for example, no civility, first name "A" and name "B" gives "A B".
            String strName = row.get("ActCivID:Val")==null?"":(String) row.get("ActCivID:Val")+" ";
            strName += (row.get("ActFstName")==null?"":(String) row.get("ActFstName")+" ");
            strName += (row.get("ActName")==null?"":(String) row.get("ActName"));
            strName = Utils.formatToWeb(strName.trim(), false);
            
            // The login is trimmed, and it stays empty when the row has none.
            String actC3TAgentLogin_ = new String("");
            Object ActC3TAgentLoginTemp = row.get("ActC3TAgentLogin_");
            if(ActC3TAgentLoginTemp != null ){
            	actC3TAgentLogin_ = ((String)ActC3TAgentLoginTemp).trim();
            }
            
            StringBuffer buf = new StringBuffer();
            String transferURL = "";
            // Only rows with a non-empty ActID get a link; other rows keep the plain formatted
            // text.
            if (val != null && !"".equals(val)) {
                buf = new StringBuffer();
                // The literal puts a backslash before each double quote of the href in the cell
                // text; the name is already web-formatted before it is wrapped.
                transferURL =  "<a href=\\\"javascript:doTransfer('" + Utils.formatToJavascript(pRef) + "', '" + Utils.formatToJavascript(actPhone) + "')\\\">";
                transferURL += strName + "</a>";
                buf.append(transferURL);
                strName = buf.toString();
            }
            row.put("strName", strName);

            
            // The phone is web-formatted for display, while the raw phone goes,
            // JavaScript-escaped, into the doTransfer call.
            String strPhone = Utils.formatToWeb(actPhone, false);
            if (val != null && !"".equals(val)) {
                buf = new StringBuffer();
                transferURL =  "<a href=\\\"javascript:doTransfer('" + Utils.formatToJavascript(pRef) + "', '" + Utils.formatToJavascript(actPhone) + "')\\\">";
                transferURL += strPhone + "</a>";
                buf.append(transferURL);
                strPhone = buf.toString();
            }
            row.put("strPhone", strPhone);
            
            
            String strActLogin = Utils.formatToWeb(actC3TAgentLogin_, false);
            if (val != null && !"".equals(val)) {
                buf = new StringBuffer();
                // The login cell also transfers to the actor's phone, not to the login.
                transferURL =  "<a href=\\\"javascript:doTransfer('" + Utils.formatToJavascript(pRef) + "', '" + Utils.formatToJavascript(actPhone) + "')\\\">";
                transferURL += strActLogin + "</a>";
                buf.append(transferURL);
                strActLogin = buf.toString();
            }
            row.put("strActLogin", strActLogin);
            

            // Every fetched row is kept, including rows without an ActID.
            actors.add(row);
            
        }

        return actors;
    }


    /**
     * Field corresponding to SQL field order. WARNING: makes the link with _fieldNames !!
     *
     * @return String [] of field widths.
     */
    @Override
    protected String[] getFieldWidths() {
      // Widths follow the getSQLFields order: name, login, phone.
      return new String[] { "225", "175", "175"};
    }

    /**
     * Get field types. This is important since depending on the resturn type we must format the string
     * so that it is javascript compatible. For instance, date will not be localized. Integers or floats
     * will, and strings too.
     */
    @Override
    protected String[] getSQLFieldTypes() {
        // All three cells already contain HTML, so no further type formatting is requested.
        return new String[]{"ASIS", "ASIS", "ASIS"};
    }


    /**
     * Names of fields in the list.
     */
    @Override
    protected String[] getFieldNames() {
        // Headers follow the column order: actor name, agent login, phone.
        return new String[] {
            Utils.getMessage(_session, "L2089", false, true, "Acteur"),
            Utils.getMessage(_session, "XXXXX", false, true, "Agent"),
            Utils.getMessage(_session, "F2073", false, true, "Téléphone")
        };
    }
    
}
