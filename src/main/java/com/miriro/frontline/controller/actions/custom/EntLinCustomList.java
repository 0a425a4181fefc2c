/*
 * Lists the links of one enterprise for display in a grid embedded in the enterprise screen. It
 * reads the enterprise id from the request, recomputes paging from the EntLin grid's own criteria,
 * and fetches Link rows through LinkBean.listSummary. For each link it works out which side is the
 * other enterprise, shows the relationship label from the current enterprise's point of view, and
 * looks up the other enterprise's name for a link to its page. getAjaxURLParams carries the grid
 * name and id so that later Ajax refreshes rebuild the same list.
 */
package com.miriro.frontline.controller.actions.custom;

import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.EnterpriseBean;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.LinkBean;
import com.miriro.frontline.Utils;
import com.miriro.frontline.controller.actions.CustomListAction;
import com.miriro.frontline.navigation.MiriroBigTabsNavigation;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Objects;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Liste des liaisons pour l'écran des entreprises
 */
public class EntLinCustomList extends CustomListAction {

    private static final Log logger = LogFactory.getLog(EntLinCustomList.class);

    @Override
    protected String getAjaxURLParams() {
        // Always names the grid EntLin, and adds the URL-encoded id only when one is present.
        StringBuffer url = new StringBuffer();
        String id = _flRequest.getParameter("id");
        url.append("&gridName=EntLin");
        if (id != null && !id.equals("")) {
            try {
                url.append("&id=" + URLEncoder.encode(id, "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                // UTF-8 is always supported, so this exception is rethrown unchecked instead of
                // being declared.
                throw new IllegalStateException(e);
            }
        }

        return url.toString();
    }

    /**
     * @see ListAction#getListObject
     */
    @Override
    protected String getListObject() {
        return "Link";
    }
    /**
     * Five column keys used by each result line; the width, type, header and sorting arrays below
     * follow the same order.
     */
    private final String fields[] = {"LinLink", "LinDel", "LinFirst", "LinTypeA:Val", "LinSecond"};

    /**
     * @see ListAction#getSQLFields
     */
    @Override
    protected String[] getSQLFields() {
        return fields;
    }

    /**
     * @see ListAction#getQueryResult
     */
    @Override
    protected Vector getQueryResult() {
        // The current enterprise's id; it is compared with both ends of every link, so a missing
        // value becomes "" rather than null.
        String id = _flRequest.getParameter("id");
        if (id == null) {
            id = "";
        }


        /////////////////////////////////////////////////////////
        // gestion de la pagination
        /////////////////////////////////////////////////////////
        // le nombre d'item max ) ramener et l'index de la page
        // sont calculée dans l'action mais
        // pour les liste incluse dans une autre page
        // il faut re-caluler ces valeurs ici
        int nbOfItems = 0;
        int idxItems = 0;

        String strNbOfitems = null;
        try {
            // A missing or unparsable per-page value is only logged and leaves nbOfItems at 0; the
            // page index below is handled the same way.
            strNbOfitems = _flRequest.getSearchCriteria(MiriroBigTabsNavigation.BigTabsParams.NumItemsPerPage.toString(), "EntLin", true);
            nbOfItems = Integer.parseInt(strNbOfitems);
        } catch (Exception e) {
            logger.warn("cannot parse pagination (nb) for embedded list EntLin [" + strNbOfitems + "]");
        }

        String strIdxitems = null;
        try {
            strIdxitems = _flRequest.getSearchCriteria(MiriroBigTabsNavigation.BigTabsParams.PageNumber.toString(), "EntLin", true);
            idxItems = Integer.parseInt(strIdxitems);
        } catch (Exception e) {
            logger.warn("cannot parse pagination (index) for embedded list EntLin [" + strIdxitems + "]");
        }




        // The current enterprise's name, taken from the request, fills the first column of every
        // line.
        String name = _flRequest.getParameter("EntName");
        if (name == null) {
            name = "";
        }

        // on délègue à Summary :)
        String[] realFields = {"LinID", "LinFirst", "LinTypeA", "LinSecond"};
        // The conditions compare both LinFirst and LinSecond with the current id, because the
        // enterprise may appear on either side of a link.
        String[][] query = {{"LinFirst = " + Utils.formatToSQL(_context, id), "LinSecond = " + Utils.formatToSQL(_context, id)}, {"LinSecond <> null"}, {"LinFirst <> null"}};
        Vector list = null;
        try {
            // Newest links first. The start is idxItems * nbOfItems and the count is one more than
            // the page size, e.g. page 3 of 10 items gives start 30 and count 11; if parsing
            // failed, both are 0 and the call asks for 1 row from 0.
            list = LinkBean.listSummary(_context, realFields, query, new String[]{"LinCrDt DESC"}, idxItems * nbOfItems, nbOfItems + 1, true);
        } catch (Exception e) {
            logger.error("[EntLinCustomList.getQueryResult() - " + e.toString());
            list = new Vector();
        }


        Iterator iter = list.iterator();
        Hashtable row, line;
        String[] linkArray;
        Vector result = new Vector();
        while (iter.hasNext()) {
            row = (Hashtable) iter.next();
            line = new Hashtable();

            linkArray = new String[4];
            // Each LINK cell is a four-slot array whose slot 0 holds the href and slot 2 the HTML
            // shown; here they are a JavaScript call with the link id and a zoom icon.
            linkArray[0] = "javascript:doLinkID('" + row.get("LinID") + "');";
            linkArray[1] = null;
            linkArray[2] = "<img src=\"" + _flRequest.computeURL("/icons/ico/zoom.gif") + "\">";
            linkArray[3] = null;
            line.put("LinLink", linkArray);

            linkArray = new String[4];
            // Same layout for the delete action, calling delLink with the link id.
            linkArray[0] = "javascript:delLink('" + row.get("LinID") + "');";
            linkArray[1] = null;
            linkArray[2] = "<img src=\"" + _flRequest.computeURL("/icons/ico/supprimer.gif") + "\">";
            linkArray[3] = null;
            line.put("LinDel", linkArray);


            line.put("LinFirst", Utils.formatToWeb(name, false));

            // pour chaque liaison, recup ent de la liaison, nom de l'ent etc ....


            String first = (String) row.get("LinFirst");
            String second = (String) row.get("LinSecond");
            String rel = (String) row.get("LinTypeA");
            String external = null;

            // invertion des relations si nécessaire //

            DataDictionary dico = _context.getDataDictionary();

            // When the current enterprise is LinFirst, the other party is LinSecond and the stored
            // relationship label is shown as is.
            if (id.equals(first)) {
                external = second;
                try {
                    line.put("LinTypeA:Val", Objects.toString(dico.getRefDisp(_session, "LinTypeA", rel), ""));
                } catch (FrontlineException fe) {
                    logger.error("STACK TRACE", fe);
                }
            } else if (id.equals(second)) {
                external = first;
                // rel c'est le code que l'on cherche
                try {
                    // When the current enterprise is LinSecond, the stored code is mapped through
                    // the RoE/Te2 reference to another code, which is resolved back to a LinTypeA
                    // id so the label reads from this side. If the id matches neither end,
                    // external stays null and no label is set.
                    String invertCode = (String) dico.getRefDisp("RoE", "Te2", rel);
                    String invertID = dico.getRefIdByCode("LinTypeA", invertCode);
                    line.put("LinTypeA:Val", Objects.toString(dico.getRefDisp(_session, "LinTypeA", invertID), ""));
                } catch (FrontlineException fe) {
                    logger.error("STACK TRACE", fe);
                }
            }


            // recup de l'entreprise liée ....
            String[] entFields = {"EntCorpName"};
            // Reads only the corporate name of the other enterprise; a read failure is treated the
            // same as no match.
            String[][] entQuery = {{"EntID = " + Utils.formatToSQL(_context, external)}};
            Vector linkEnterprise = null;
            try {
                linkEnterprise = EnterpriseBean.listSummary(_context, entFields, entQuery);
            } catch (Exception cannotRead) {
                linkEnterprise = null;
            }

            if (linkEnterprise != null && !linkEnterprise.isEmpty()) {



                // The first match supplies the name, and the link points to that enterprise's read
                // page.
                Hashtable entRow = (Hashtable) linkEnterprise.elementAt(0);
                linkArray = new String[4];
                linkArray[0] = _flRequest.computeURL("/read_enterprise.fl?id=" + external);
                linkArray[1] = null;
                linkArray[2] = (String) entRow.get("EntCorpName");
                linkArray[3] = null;
                line.put("LinSecond", linkArray);
            } else {
                // When the enterprise cannot be read or found, the cell shows "-?-" with a "#"
                // href.
                linkArray = new String[4];
                linkArray[0] = "#";
                linkArray[1] = null;
                linkArray[2] = "-?-";
                linkArray[3] = null;
                line.put("LinSecond", linkArray);
            }// entreprise non lisible ou non trouvée




            result.addElement(line);
        }

        return result;
    }

    /**
     * @see ListAction#getFieldWidths
     */
    @Override
    protected String[] getFieldWidths() {
        // Percentage widths for the five columns, adding up to 100%.
        return new String[]{"3%", "3%", "32%", "30%", "32%"};
    }

    /**
     * @see ListAction#getSQLFieldTypes
     */
    @Override
    protected String[] getSQLFieldTypes() {
        return new String[]{
                    "LINK", "LINK", "STRING", "STRING", "LINK"
                };
    }

    /**
     * @see ListAction#getFieldNames
     */
    @Override
    protected String[] getFieldNames() {
        // The icon columns have empty headers; the rest are localized with French defaults.
        return new String[]{
                    "", "", Utils.getMessage(_session, "F002B", true, "Entreprise"), Utils.getMessage(_session, "F611F", true, "Liaison"), Utils.getMessage(_session, "L303A", true, "Entreprise li\ufffde")
                };
    }

    /**
     * @see ListAction#getColumnSorting
     */
    @Override
    protected boolean[] getColumnSorting() {
        // No column is sortable, which matches the fixed LinCrDt DESC order of the query.
        return new boolean[]{
                    false, false, false, false, false
                };
    }
}
