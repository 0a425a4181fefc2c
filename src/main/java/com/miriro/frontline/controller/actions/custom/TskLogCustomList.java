/*
 * Shows the run logs of the task whose ID arrives in the id parameter, newest first, after
 * trimming old entries. getQueryResult reads all logs and compares their count with the context
 * parameter NbrOfLogLinesToKeep. It deletes the oldest surplus through FlTaskLogBean and reads the
 * list again, then skips earlier pages and builds rows keyed LOGDEL, START, END and DET. Oracle
 * returns start and end times as text formatted with the session's date pattern, while other
 * databases return Date objects, so the rendering code checks the database type again. The
 * remaining hooks describe the same four columns by position.
 */
package com.miriro.frontline.controller.actions.custom;

import com.miriro.frontline.AccessDeniedException;
import com.miriro.frontline.BasicBean;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FlLocale;
import com.miriro.frontline.FlTaskLogBean;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.Utils;
import com.miriro.frontline.controller.actions.CustomListAction;

import java.sql.Clob;
import java.util.Date;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * List action of the logs of a task.
 */
public class TskLogCustomList extends CustomListAction {

    // Logger for this class
    private static final Log logger = LogFactory.getLog(TskLogCustomList.class);

    /**
     * E.g. id 7 gives "&gridName=FlTaskLog&id=7"; an empty or missing id adds nothing.
     */
    protected String getAjaxURLParams() {
        StringBuffer url = new StringBuffer();

        String id = _flRequest.getParameter("id");

        url.append ("&gridName=FlTaskLog");
        if (id != null && !id.equals("")) {
            url.append ("&id=" + id);
        }

        return url.toString ();
    }
    protected String getListObject() {
        return "FlTaskLog";
    }

    /**
     * Grid column keys, the same keys put into each result row; getQueryResult has its own local
     * fields array holding the SQL column names.
     */
    private final String[] fields =  { "LOGDEL", "START", "END", "DET" };
    
    protected String[] getSQLFields() {
        return fields;
    }

    /*
     * Sous Oracle, les dates sont converties en texte afin d'afficher les heures.
     */
    protected Vector getQueryResult() {
        String id = _flRequest.getParameter("id");
        FlContext context = this.getContext();
        
        // A missing id is queried as the empty literal, matching only logs whose TslTskID equals
        // it.
        if (id == null) {
            id = "";
        }

        String sqlRequest;
        // On Oracle the locale pattern is upper-cased for TO_CHAR and a time part is appended,
        // e.g. dd/MM/yyyy becomes DD/MM/YYYY HH24:MI:SS; the quoted aliases keep the mixed-case
        // keys TslStarted and TslEnded.
        if( context.isDbOracle() ) {
            FlLocale locale = FlLocale.getInstance(_session);
            String datePattern = locale.getDateFormat().toPattern().toUpperCase();
            sqlRequest = "SELECT TslID, " +
                                 "TO_CHAR(TslStarted,'" + datePattern + " HH24:MI:SS') AS \"TslStarted\", " +
                                 "TO_CHAR(TslEnded,'" + datePattern + " HH24:MI:SS') AS \"TslEnded\", " +
                                 "TslBody, " +
                                 "TslUnfinished, " +
                                 "TslStatus " ;
        } else {
            sqlRequest = "SELECT TslID, " +
                                 "TslStarted, " +
                                 "TslEnded, " +
                                 "TslBody, " +
                                 "TslUnfinished, " +
                                 "TslStatus " ;
        }
        sqlRequest += "FROM FlTaskLog " ;
        sqlRequest += "WHERE TslTskID = " + Utils.formatToSQL(_context, id) + " " ;
        sqlRequest += "ORDER BY TslStarted DESC";

        String[] fields = { "TslID", "TslStarted", "TslEnded", "TslBody", "TslUnfinished", "TslStatus" }; 
        Vector lesLogs;
        Vector lesLogsToDelete = null;
        // A failed read is logged and treated as no logs, which also skips trimming.
        try {
            lesLogs  = BasicBean.listSQL(_session, fields, sqlRequest);
        } catch (Exception e) {
            logger.error("[TskLogCustomList.getQueryResult() - " + e.toString());
            lesLogs = new Vector();
        }
        
        /* recuperation du nombre de logs a supprimer dans la BDD */
        int nbr_lignes_log = lesLogs.size() ;
        // If the parameter lookup throws a FrontlineException, the keep count stays equal to the
        // total and nothing is deleted.
        int nbr_lignes_a_garder = nbr_lignes_log ;
        try {
            String nbrLinesToKeep = context.getContextParameter("NbrOfLogLinesToKeep");
            nbr_lignes_a_garder = Integer.parseInt(nbrLinesToKeep);
        } catch (FrontlineException e) {
            logger.error("[TskLogCustomList.getQueryResult() - " + e.toString());
        } 
        // E.g. 25 logs with 20 to keep gives 5 to delete; a keep count above the total gives a
        // negative value and no deletion.
        int nbr_ligne_a_supprimer = nbr_lignes_log - nbr_lignes_a_garder ;
        
        /* Creation de la requête en fonction du type de la base de données */
        if( nbr_ligne_a_supprimer > 0 ) {
            StringBuffer    toDelQuery = new StringBuffer();

            // Each branch selects the IDs of the oldest surplus logs: LIMIT on PostgreSQL, ROWNUM
            // applied outside an ordered subquery on Oracle so the order is fixed before rows are
            // counted, and TOP on other databases.
            if (_context.isDbPostgreSQL ()) {
                toDelQuery.append ("SELECT TslID from FlTaskLog ") ;
                toDelQuery.append ("WHERE TslTskID = " + Utils.formatToSQL(_context, id) + " " ) ;
                toDelQuery.append ("ORDER BY TslStarted ASC LIMIT " + nbr_ligne_a_supprimer);
            } else if (_context.isDbOracle ()) {
                toDelQuery.append ("SELECT TslID FROM ");
                toDelQuery.append ("(SELECT TslID FROM FlTaskLog " );
                toDelQuery.append ("WHERE TslTskId = " + Utils.formatToSQL(_context, id) + " ");
                toDelQuery.append ("ORDER BY TslStarted ASC) ");
                toDelQuery.append ("WHERE ROWNUM <= " + nbr_ligne_a_supprimer );
            } else {
                toDelQuery.append ("SELECT TOP " + nbr_ligne_a_supprimer + " TslID ");
                toDelQuery.append ("FROM FlTaskLog ");
                toDelQuery.append ("WHERE TslTskId = " + Utils.formatToSQL(_context, id) + " ");
                toDelQuery.append ("ORDER BY TslStarted ASC");
            }
            
            String[] fields_ = { "TslID" }; 
            try {
                lesLogsToDelete = FlTaskLogBean.listSQL(_session, fields_, toDelQuery.toString());
            } catch (Exception e) {
                logger.error("[TskLogCustomList.getQueryResult() - Suppression de logs - " + e.toString());
                lesLogsToDelete = new Vector();
            }
            
            /* supprime tous les enregistrements de la liste lesLogsToDelete */
            if( lesLogsToDelete != null  && lesLogsToDelete.size() > 0 ) {
                Hashtable obj;
                FlTaskLogBean tslLogbean;
                String _id;
                
                for (int i = 0 ; i < lesLogsToDelete.size() ; i++) {
                    obj = (Hashtable) lesLogsToDelete.elementAt(i);
                    _id = (String) obj.get ("TslID");
                    tslLogbean = null;
                    try{
                        tslLogbean = new FlTaskLogBean(_id, context);
                        tslLogbean.delete();
                    } catch (AccessDeniedException e) {
                        logger.error("Suppression des anciennes logs", e);
                    } catch (FrontlineException e) {
                        logger.error("Suppression des anciennes logs", e);
                    } catch (Exception e) {
                        logger.error("Suppression des anciennes logs", e);
                        lesLogs = new Vector();
                    }
                }
            }            
            // The list is read again so the display leaves out deleted logs; a FrontlineException
            // here keeps the previous list.
            try {
                /* relecture des logs apres suppression */
                lesLogs  = BasicBean.listSQL(_session, fields, sqlRequest);
            } catch (FrontlineException e) {
            }
        }             

        // Paging values come from the FlTaskLog search criteria; nb defaults to 10 rows per page
        // and idx to page 0.
        String    strNb                 = _flRequest.getSearchCriteria ("$$nb", "FlTaskLog", true); 
        String    strIdx                = _flRequest.getSearchCriteria ("$$idx", "FlTaskLog", true);

        int nb = 10;
        if (!StringUtils.isEmpty(strNb)) {
            nb = Integer.parseInt(strNb);
        }
        int idx = 0;
        if (!StringUtils.isEmpty(strIdx)) {
            idx = Integer.parseInt(strIdx);
        }
      
        Iterator iter = lesLogs.iterator();
        Hashtable row = null;

        Vector          vectResult   = new Vector();
        
        // saute le nombre d'element
        int cnt = 0;
        // Skips idx * nb rows, e.g. idx 2 and nb 10 skip the first 20; every row after that
        // becomes a grid line.
        while (iter.hasNext() && cnt < idx * nb) {
            iter.next();
            cnt++;
        }

        while (iter.hasNext()) {
            Hashtable       line = new Hashtable();
            row = (Hashtable)iter.next();
            
            String TslID = (String) row.get("TslID");
            
            // Bouton supprimer
            StringBuffer    dispDel = new StringBuffer ();
            // Delete button calling doDeleteLog with this log's ID; its quotes are written
            // backslash-escaped.
            dispDel.append ("<a href=\\\"");
            dispDel.append ("javascript:doDeleteLog('");
            dispDel.append (TslID);
            dispDel.append ("')");
            dispDel.append ("\\\">");
            dispDel.append ("<img src=\\\"" + _flRequest.computeURL ("/icons/ico/supprimer.gif") + "\\\">");
            dispDel.append ("</a>");
            line.put ("LOGDEL", dispDel.toString ());
            
            /* recuperation des dates selon le type de la base */
            String startedString = null;
            Date startedDate = null;
            String startLabel = null;
            String endedString = null;
            Date endedDate = null;
            Clob unfinishedClob = null;
            String unfinishedString = null;
            
            // The casts detect each value's type: on Oracle the times are Strings, while elsewhere
            // a ClassCastException sends them to the Date variable. TslUnfinished may come back as
            // a Clob or a String. A null value casts without error and leaves both variables null.
            try {
                startedString = (String) row.get("TslStarted");
            } catch (ClassCastException cce) {
                startedDate = (Date) row.get("TslStarted");
            }
            try {
                endedString = (String) row.get("TslEnded");
            } catch (ClassCastException cce) {
                endedDate = (Date) row.get("TslEnded");
            }
            try {
                unfinishedClob = (Clob) row.get("TslUnfinished");
            } catch (ClassCastException cce) {
                unfinishedString = (String) row.get("TslUnfinished");
            }
            
            startLabel = Utils.getMessage (_session, "L6076", false, true, "Commencée") + " : ";
            // Which variable holds the start time depends on the database, so the same test picks
            // it; a missing time is shown as " - ".
            if( context.isDbOracle() ){
                startLabel += (startedString==null? " - " : Utils.formatToWeb (startedString, false)) ;
            } else {
                startLabel += (startedDate==null? " - " : Utils.formatToWeb (startedDate, false)) ;
            }
            
            // A null status counts as 0.
            int status = 0;
            if (row.get("TslStatus") != null) {
                Number statusNumber = (Number) row.get("TslStatus") ;
                status    = statusNumber.intValue();
            }

            String endLabel = "";
            // Any non-null TslUnfinished marks the run as interrupted; otherwise a negative status
            // gives the error label, and zero or a positive status gives the success label.
            if (unfinishedClob == null && unfinishedString == null ) {
                if( status > 0 ) {
                    endLabel = Utils.getMessage (_session, "L6519", false, true, "Terminée avec succès") + " : ";
                } else if( status < 0 ) {
                    endLabel = Utils.getMessage (_session, "L651A", false, true, "Terminée avec erreur") + " : ";
                } else {
                    endLabel = Utils.getMessage (_session, "L6519", false, true, "Terminée avec succès") + " : ";
                }
            } else {
                endLabel = Utils.getMessage (_session, "L6077", false, true, "Interrompue") + " : ";
            }
            if( context.isDbOracle() ){
                endLabel += (endedString==null? " - " : Utils.formatToWeb (endedString, false)) ;
            } else {
                endLabel = endLabel + (endedDate==null? " - " : Utils.formatToWeb (endedDate, false)) ;
           }
            
            if (startLabel != null) {
                line.put("START", startLabel);
            }
            if (endLabel != null) {
                line.put("END", endLabel);
            }

            StringBuffer details = new StringBuffer();
            
            // The details link opens task_log.fl for this log in a 700 by 270 window named LOG.
            String url    = "/task_log.fl?id=" + TslID;
            String queryUrl = _flRequest.computeURL (url);

            String jsLink ;
            jsLink = "<a href=\\\"";
            jsLink += "javascript:var win = window.open('" + queryUrl + "', 'LOG', 'menubar=no,status=no,toolbar=no,scrollbars=yes,resizable=yes,width=700,height=270')";
            jsLink += "\\\">";
            jsLink += Utils.getMessage(_session, "F202C", true, "Détails");
            jsLink += "</a>";

            details.append(jsLink);

            line.put ("DET", details.toString ());
            vectResult.addElement(line);
       }
        return vectResult;
    }

    /**
     * Widths, types, sorting flags and titles each give four entries for LOGDEL, START, END and
     * DET in that order; all titles are empty and no column is sortable.
     */
    protected String[] getFieldWidths() {
        return new String[]{ "3%", "32%", "32%", "33%" };
    }

    protected String[] getSQLFieldTypes() {
        // START and END already hold finished labels, so they are typed STRING, while the delete
        // and details cells hold HTML and are ASIS.
        return new String[]{ "ASIS", "STRING", "STRING", "ASIS" };
    }

    protected boolean[] getColumnSorting() {
        return new boolean[] { false,  false, false, false };
    }
   
    protected String[] getFieldNames() {
        return new String[] { "", "", "", "" };
    }
 
}
