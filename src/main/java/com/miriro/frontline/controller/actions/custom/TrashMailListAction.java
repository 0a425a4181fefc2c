/*
 * Lists messages whose code is INTTRASH through the list framework of CustomListAction, newest
 * first, optionally limited to a creation-date range taken from the encoded search criteria in sc.
 * The column hooks describe four columns in one order: Attash, Del, MsgSubject and MsgCrDt.
 * getQueryResult builds one Hashtable per message keyed by those same names: a detail icon calling
 * doAttash, a delete icon calling delMsg, the subject as a link to read_messages.fl and the raw
 * creation date. It also sets request attributes giving the list and criteria page URLs, the list
 * code and the title.
 */
package com.miriro.frontline.controller.actions.custom;

import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.MessagesBean;
import com.miriro.frontline.Utils;
import com.miriro.frontline.controller.actions.CustomListAction;
import com.miriro.frontline.grid.GridData;
import com.miriro.frontline.navigation.WebUtils;

import java.util.Hashtable;
import java.util.Map;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class TrashMailListAction extends CustomListAction {
    private static final Log logger = LogFactory.getLog (TrashMailListAction.class);
    
    /**
     * Extra parameters for the grid's Ajax reload; e.g. id 42 gives "&gridName=TRASHMAIL&id=42",
     * and a missing or empty id is left out.
     */
    protected String getAjaxURLParams () {
    	StringBuffer    url = new StringBuffer ();
    	
    	String id = _flRequest.getParameter("id");
    	
    	url.append ("&gridName=TRASHMAIL");
    	if (id != null && !id.equals("")) {
    		url.append ("&id="+id);
    	}
        return url.toString ();
    }

    protected String getListObject() {
        return "Messages";
    }

    /**
     * Each column hook below returns four entries that match these columns by position.
     */
    protected String[] getSQLFields() {
        return new String[] { "Attash", "Del", "MsgSubject", "MsgCrDt"};
    }

    /**
     * No column is sortable; row order comes only from the MsgCrDt DESC clause.
     */
    protected boolean[] getColumnSorting() {
        return new boolean[] { false, false, false, false};
    }

    protected String[] getFieldWidths() {
        return new String[] { "5%", "5%", "75%", "15%"};
    }

    /**
     * Attash and Del hold prebuilt HTML, MsgSubject a GridLink, and MsgCrDt the date value from
     * the query.
     */
    protected String[] getSQLFieldTypes() {
        return new String[] { "ASIS", "ASIS", "LINK", "DATE"};
    }

    /**
     * The two icon columns have empty titles; the others use messages F203B and F2019, with French
     * fallbacks.
     */
    protected String[] getFieldNames() {
        return new String[] { "", "",
                Utils.getMessage(_session,"F203B",false,true,"Sujet"),
                Utils.getMessage(_session,"F2019",false,true,"Date")};
    }

    /**
     * Returns one row per trash message; a FrontlineException is swallowed and the rows built
     * before it are returned, possibly none.
     */
    protected Vector getQueryResult() {

        _context.getDataDictionary ();
        String sc   = _flRequest.getRequestParameterOrAttribute ("sc");
        Vector          vectTrash         = new Vector ();

        try {
                    // Request attributes for the list page: list URL, criteria URL, list code and
                    // translated title.
                    _flRequest.setAttribute ("lu", "/list_trash_mail.fl");
                    _flRequest.setAttribute ("cu", "/list_criteria_trash.fl");
                    _flRequest.setAttribute ("lc", "TRASHMAIL");
                    _flRequest.setAttribute ("list.title", Utils.getMessage (_session, "L64FF", false, true, "Liste des trash mail"));

                    String  gridName  = (String) _params.get ("gridName");
            // Traitement des criteres de recherche
            Map             searchCriteria = new Hashtable ();
            // sc holds the search form as a query string; each parsed value is a Vector, and only
            // its first element is used below.
            if (sc != null) {
                searchCriteria = WebUtils.parseQueryString (sc);
            }
            
            // Gestion de l'indice
            String      begin           = _flRequest.getRequestParameterOrAttribute (gridName+"_$$idx");
            if (begin == null) {
                begin = _flRequest.getSearchCriteria ("$$idx", gridName, true);
            }
            
            //Récupération des criteres de recherches
            Vector          vectbeginDate   = (Vector) searchCriteria.get ("beginDate");
            Vector          vectendDate     = (Vector) searchCriteria.get ("endDate");
            String          beginDate       = null;
            String          endDate         = null;
            
            Vector          vectQuery       = new Vector ();
            
            // Traitement de la date
            if (vectbeginDate != null) {
                beginDate   = (String)(vectbeginDate.firstElement ());
            }
            if (vectendDate != null) {
                endDate     = (String)(vectendDate.firstElement ());
            }
            // Either bound may be given alone, and both are inclusive; e.g. a beginDate alone
            // gives only MsgCrDt >= that date, converted from web format.
            if (beginDate != null) {
                vectQuery.addElement ("MsgCrDt >= " + Utils.formatToSQL (_context, Utils.formatFromWeb(beginDate)));
            }
            if (endDate != null) {
                vectQuery.addElement ("MsgCrDt <= " + Utils.formatToSQL (_context, Utils.formatFromWeb(endDate)));
            }
            
            // Code du message
            vectQuery.addElement ("MsgCode = " + Utils.formatToSQL (_context, "INTTRASH"));
            
            // Build SQL query
            String[]    fields          = {"MsgID","MsgSubject", "MsgCrDt"};
            // All conditions, including the fixed INTTRASH code, go into a single group; MsgID is
            // selected so that each row can build its links.
            String[][]  query           = {{null}};
            if (vectQuery != null) {
                query[0] = (String[]) vectQuery.toArray (new String[vectQuery.size ()]);
            }
            // Newest messages first.
            String[]    orderBy     = {"MsgCrDt DESC"};
            
            // Gather data
            Vector      vectMsg   = MessagesBean.listSummary (_session, fields, query, orderBy);
                
            for (int i = 0 ; i < vectMsg.size () ; i++) {
                //récuperation des données
                Hashtable   line = new Hashtable ();
                Hashtable   row   = (Hashtable) vectMsg.elementAt (i);
                String      msgID = (String) row.get ("MsgID");

                //construction d'un lien :
                String strLink = "/read_messages.fl?id="+msgID;
                String linkURL = _flRequest.computeURL (strLink, true, true, true);
                // Subject cell: a grid link to read_messages.fl for this message, with the subject
                // passed through Utils.formatToWeb.
                GridData.GridLink   linkGrid = GridData.createGridLink (linkURL, null,
                                                                        Utils.formatToWeb((String) row.get ("MsgSubject"),false),
                                                                        Utils.formatToWeb(_session,
                                                                                          row.get ("MsgSubject"),
                                                                                          false));
                line.put ("MsgSubject", linkGrid);
                
                //construction d'une image cliquable :
                StringBuffer    dispedit = new StringBuffer ();

                // Produces <a href=\"javascript:doAttash('id')\"><img ...></a> with
                // backslash-escaped quotes in the output text; the icon's alt and title both use
                // message L1035.
                dispedit.append ("<a href=\\\"");
                dispedit.append ("javascript:doAttash('");
                dispedit.append (msgID);
                dispedit.append ("')");
                dispedit.append ("\\\">");
                dispedit.append ("<img src=\\\"");
                dispedit.append (_flRequest.computeURL  ("/icons/ico/zoom.gif"));
                dispedit.append ("\\\" alt=\\\"");
                dispedit.append (Utils.getMessage (_session, "L1035", false, true, "Détail"));
                dispedit.append ("\\\" title=\\\"");
                dispedit.append (Utils.getMessage (_session, "L1035", false, true, "Détail"));
                dispedit.append ("\\\">");
                dispedit.append ("</a>");
                line.put ("Attash", dispedit.toString ());
                
                //Construction de l 'image "Supprimer"
                StringBuffer    dispdel  = new StringBuffer ();

                // Same shape as the detail icon, but it calls delMsg and uses the supprimer icon
                // and message A0007.
                dispdel.append ("<a href=\\\"");
                dispdel.append ("javascript:delMsg('");
                dispdel.append (msgID);
                dispdel.append ("')");
                dispdel.append ("\\\">");
                dispdel.append ("<img src=\\\"");
                dispdel.append (_flRequest.computeURL ("/icons/ico/supprimer.gif"));
                dispdel.append ("\\\" alt=\\\"");
                dispdel.append (Utils.getMessage (_session, "A0007", false, true, "Supprimer"));
                dispdel.append ("\\\" title=\\\"");
                dispdel.append (Utils.getMessage (_session, "A0007", false, true, "Supprimer"));
                dispdel.append ("\\\">");
                dispdel.append ("</a>");
                line.put ("Del", dispdel.toString ());
                
                //récuperation de la date
                line.put("MsgCrDt", row.get("MsgCrDt"));
                                
                vectTrash.addElement (line);
            }//fin for tout les messages
            
    }catch (FrontlineException ex)
    {
    }
        return vectTrash;
    }
    
}
