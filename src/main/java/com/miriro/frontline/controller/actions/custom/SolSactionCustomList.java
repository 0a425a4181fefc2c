/*
 * Supplies the data grid of actions attached to one solicitation, whose ID arrives in the "id"
 * request parameter. getQueryResult resolves the page size and page index, keeps them in _nb and
 * _idx, and fetches the actions through SActionBean.listSummary. It then rewrites each row in
 * place: edit and delete links, a status icon, the type label, the formatted workload, and actor
 * links read with one prepared SQL statement. The column arrays from getSQLFields,
 * getColumnSorting, getFieldWidths, getSQLFieldTypes and getFieldNames are parallel and must keep
 * the same order and length of six.
 */
package com.miriro.frontline.controller.actions.custom;

import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FlLocale;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.SActionBean;
import com.miriro.frontline.SyntaxException;
import com.miriro.frontline.Utils;
import com.miriro.frontline.controller.actions.CustomListAction;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.DecimalFormat;
import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class SolSactionCustomList extends CustomListAction
{
   /**
   ** Traces
   */
   private static final Log logger = LogFactory.getLog(SolSactionCustomList.class);

    /**
     * Builds the query string added to the grid's Ajax URL: always the grid name "Saction", plus
     * the solicitation id when one was passed, e.g. "&gridName=Saction&id=42".
     */
    protected String getAjaxURLParams()
    {
        StringBuffer url = new StringBuffer();
        String id = _flRequest.getParameter("id");

        url.append("&gridName=Saction");

        if(id != null && !id.equals("")){
            url.append("&id=" + id);
        }

        return url.toString();
    }

    protected String getListObject()
    {
        return "SAction";
    }

   /**
    * Row keys shown as columns, in display order; Statut, SacActID and SacCharge are not read from
    * the database but added to each row by getQueryResult, and SacID and SacType are overwritten
    * there with markup and a label.
    */
   protected String[] fields = {"Statut",
                                "SacID",
                                "SacToDate",
                                "SacActID",
                                "SacType",
                                "SacCharge"};

   protected String[] getSQLFields()
   {
      return fields;
   }

    /**
     * One flag per entry of fields, all false, so no column of this grid can be sorted.
     */
    protected boolean[] getColumnSorting()
    {
        return new boolean[]{false,
            false,
            false,
            false,
            false,
            false};
    }

    protected Vector getQueryResult()
   {
        /*
       * Recherche des valeurs qui indique si l'utilisateur a defini le nombre
       * de lignes a affiches.
       */

       String nbStr = _flRequest.getRequestParameterOrAttribute(_gridName + "_$$nb");

       // The rows-per-page value is looked up in this order: the grid-prefixed request value, the
       // saved search criteria of this grid, the action parameters, then the unprefixed request
       // value; the first non-empty one wins.
       if(Utils.isEmpty(nbStr)){
           nbStr = _flRequest.getSearchCriteria("$$nb",
                                               _gridName,
                                               _embedded);
       }
       if(Utils.isEmpty(nbStr)){
           nbStr = (String)_params.get("$$nb");
       }
       if(Utils.isEmpty(nbStr)){
           nbStr = _flRequest.getRequestParameterOrAttribute("$$nb");
       }

       String idxStr = _flRequest.getRequestParameterOrAttribute(_gridName + "_$$idx");

       // The page index follows the same lookup order as the page size.
       if(Utils.isEmpty(idxStr)){
           idxStr = _flRequest.getSearchCriteria("$$idx",
                                               _gridName,
                                               _embedded);
       }
       if(Utils.isEmpty(idxStr)){
           idxStr = (String)_params.get("$$idx");
       }
       if(Utils.isEmpty(idxStr)){
           idxStr = _flRequest.getRequestParameterOrAttribute("$$idx");
       }

       // A missing or non-numeric index falls back to page 0, and a missing or non-numeric size
       // falls back to 15 rows.
       int begIdx = 0;
       if(idxStr != null){
           try{
               begIdx = Integer.parseInt(idxStr);
           }
           catch(NumberFormatException nfe)
           {
           }
       }


       int nb = 15;

       if(nbStr != null){
           try{
               nb = Integer.parseInt(nbStr);
           }
           catch(NumberFormatException nfe)
           {
           }
       }

       _nb = nb;
       _idx = begIdx;

       _flRequest.setAttribute("$$nb", _nb);
       _flRequest.setAttribute("$$idx", _idx);

       FlContext context = _flRequest.getContext();
       DataDictionary dico = context.getDataDictionary();

       String id = _flRequest.getParameter("id");
       Date today = new Date();

       Vector result = new Vector();
       String[] realFields = new String[] {"SacID",
                                           "SacDone",
                                           "SacType",
                                           "SacToDate",
                                           "SacWorkload",
                                           "SacTypID",
                                           "SacDetail",
                                           "SacSubject"};
       // Only actions whose SacSolID equals the solicitation id are listed, latest due date first.
       String[][] query = new String[][] {{"SacSolID = " + Utils.formatToSQL(context, id)}};
       String[] orderBy = new String[] {"SacToDate DESC"};

       try{
           // The start row is the page index times the page size, and two rows beyond the page
           // size are requested; with _idx 2 and _nb 15 the call starts at row 30 and asks for 17
           // rows. On a syntax or Frontline error the error is logged, result stays empty, and the
           // grid shows no rows.
           result = SActionBean.listSummary(_session,
                                            realFields,
                                            query,
                                            orderBy,
                                            _idx * _nb,
                                            _nb + 2);
       }
       catch(SyntaxException se){
            logger.error("STACK TRACE", se);
       }
       catch(FrontlineException fe){
           logger.error("STACK TRACE", fe);
       }

       Connection con = null;
       PreparedStatement pstmt = null;
       // Finds the actors of one action by joining the MvaSacActID rows for the action ID to Actor
       // on the actor ID. The statement is adjusted by the Unicode helper for its first parameter,
       // prepared once, and re-run for each row with a new parameter.
       String actQuery = "SELECT MvaText, ActCivID, ActFstName, ActName " +
           "FROM MvaSacActID, Actor WHERE MvaText = ActID AND MvaColID = ?";
       actQuery =
           Utils.formatPreparedStatementQueryForUnicode(context,
                                                        actQuery,
                                                        new int[]{1});
       // Workload uses the session locale with one or two decimals; 2 becomes "2.0" and 1234.567
       // becomes "1,234.57" with English separators.
       DecimalFormat floatFormat = FlLocale.getInstance(_session).getDecimalFormat("#,##0.0#");

       Hashtable row = new Hashtable();

       try{
           con = context.getConnection();
           pstmt = con.prepareStatement(actQuery);

           for(int i = 0; i < result.size(); i++){

               row = (Hashtable)result.get(i);

               // Traitement SacToDate
               boolean isLate = false;
               boolean isDone = false;

               Boolean done = (Boolean)row.get("SacDone");
               Date date = (Date)row.get("SacToDate");

               if (date != null)
               {
                 row.put("SacToDate", date);
               }

               Number workload = (Number)row.get("SacWorkload");
               String typID = (String)row.get("SacTypID");

               isDone = done.booleanValue();


               // A row is late only when it is not done, has a due date, and that date is before
               // now; an open action due yesterday is late, while a done one never is.
               isLate = !isDone
                        &&
                        date != null
                        &&
                        today.compareTo(date) > 0;

               String reOpen;

               // The reference ID of the REOPEN action type is looked up again for each row; if
               // the lookup fails, "0" is used instead.
               try
               {
                 reOpen = dico.getRefIdByCode("SacTypID","REOPEN");
               }
               catch(FrontlineException spe)
               {
                 reOpen = "0";
               }

               // SacID
               String sacID = (String)row.get("SacID");
               // Rows without an ID, and rows whose type is REOPEN, get a blank cell instead of
               // the edit and delete links.
               if (sacID != null && reOpen != null && !reOpen.equals(typID))
               {
                 // Quotes in this markup are written as a backslash followed by a quote, and the
                 // ID is passed through formatToWeb before it goes into the doEdit and doDelete
                 // calls.
                 String lnk = "<a href=\\\"javascript:doEdit('" +
                              Utils.formatToWeb(sacID, false) +
                              "')\\\">";

                 String image = "<img src=\\\"" +
                                _flRequest.computeURL("/icons/ico/zoom.gif") +
                                "\\\"" + "/>";

                 lnk += image + "</a>";

                 lnk += "&nbsp;<a href=\\\"javascript:doDelete('" +
                              Utils.formatToWeb(sacID, false) +
                              "')\\\">";

                 image = "<img src=\\\"" +
                         _flRequest.computeURL("/icons/ico/supprimer.gif") +
                         "\\\"" + "/>";

                 lnk += image + "</a>";

                 // From here on the row's SacID holds markup, so the actor lookup below reads the
                 // raw ID from the local sacID rather than from the row.
                 row.put("SacID", lnk);
               }
               else
               {
                 row.put("SacID", " ");
               }

               // SacType
               if(typID != null) {
                   // The type code is replaced by its display label; a failed lookup gives an
                   // empty label, and a row with no type also gets an empty string.
                   String sacType = null;
                   try {
                       sacType = (String)dico.getRefDisp(_session,
                                                         "SacTypID",
                                                         typID);
                   }
                   catch(Exception e){
                       sacType = "";
                   }
                   row.put("SacType",
                           sacType);
               }
               else {
                   row.put("SacType",
                           "");
               }
                    // Statut
               String statut = null;
               String img = null;
               // Each row gets exactly one of three icons: attention.gif when late, cochevalid.gif
               // when done, and retard.gif otherwise.
               if(isLate){
                       img = _flRequest.computeURL("/icons/ico/attention.gif");
                       statut = "<img src=\\\"" + img + "\\\" width=\\\"16\\\" height=\\\"16\\\" border=\\\"0\\\">";
               }
               else if(isDone){
                       img = _flRequest.computeURL("/icons/ico/cochevalid.gif");
                       statut = "<img src=\\\"" + img + "\\\" width=\\\"16\\\" height=\\\"16\\\" border=\\\"0\\\">";
               }
               else {
                       img = _flRequest.computeURL("/icons/ico/retard.gif");
                       statut = "<img src=\\\"" + img + "\\\" width=\\\"16\\\" height=\\\"16\\\" border=\\\"0\\\">";
               }
               row.put("Statut", statut);

               // Charge
               String charge = "";
               // A missing workload leaves the cell empty; otherwise the formatted number gets the
               // suffix " heure(s)".
               if(workload != null) {
                   charge = floatFormat.format(workload.floatValue()) +
                       " heure(s)";
               }
               row.put("SacCharge", charge);

               // Actors
               pstmt.setString(1, sacID);

               // Each result row becomes one viewActor link, separated from the previous one by
               // <br>; the link text is the civility label, first name and last name, each skipped
               // when null and each escaped with formatToWeb.
               ResultSet rs = pstmt.executeQuery();
               StringBuffer actStr = new StringBuffer();

               while(rs.next()){

                   String actID = rs.getString(1);
                   String civID = rs.getString(2);
                   String fstName = rs.getString(3);
                   String name = rs.getString(4);

                   if(actStr.length() > 0){
                       actStr.append("<br>");
                   }

                   actStr.append("<a href=\\\"javascript:viewActor('");
                   actStr.append(actID != null ? Utils.formatToWeb(actID, false) : actID);
                   actStr.append("');\\\">");


                   if(civID != null) {
                       String actCiv = null;
                       try {
                           actCiv = (String)dico.getRefDisp(_session,
                                                            "ActCivID",
                                                            civID);
                       }
                       catch(Exception e){
                           // Should not happen
                       }
                       actStr.append(actCiv != null ? Utils.formatToWeb(actCiv, false) : actCiv);
                       actStr.append(" ");
                   }
                   if(fstName != null) {
                       actStr.append(Utils.formatToWeb(fstName, false));
                       actStr.append(" ");
                   }
                   if(name != null) {
                       actStr.append(Utils.formatToWeb(name, false));
                   }
                   actStr.append("</a>");
               }

               // The StringBuffer itself is stored, and an action with no actors gets an empty
               // one.
               row.put("SacActID", actStr);
           }
       }
       catch(SQLException sqle){
           // Any SQL error drops all rows, including those already built, so the grid shows
           // nothing rather than a partly filled page.
           logger.error("STACK TRACE", sqle);
           result = new Vector();
       }
       finally{
           // The statement is closed before the connection, each in its own try, so a failure
           // closing the first does not skip the second.
           try{
               pstmt.close();
           }
           catch(Exception e)
           {
           }
           try{
               con.close();
           }
           catch(Exception e)
           {
           }
       }

       return result;
   }

   /**
    * One width per entry of fields, in the same order; the status column is the narrowest and the
    * actor column the widest.
    */
   protected String[] getFieldWidths()
   {
      return new String [] {"8", "25", "95", "210", "180", "100"};
   }

   /**
    * Column types in the order of fields; the status and link columns are ASIS and the due date is
    * DATE.
    */
   protected String[] getSQLFieldTypes()
   {
      return new String [] {"ASIS", "ASIS", "DATE", "ASIS", "STRING", "STRING"};
   }

   /**
    * Headers in the order of fields; the status and link columns have none, and each other header
    * is a session message with the given default text.
    */
   protected String[] getFieldNames()
   {
      return new String[] {
          "",
          "",
          Utils.getMessage(_session, "F2019", false, true, "Date"),
          Utils.getMessage(_session, "L2089", false, true, "Acteur"),
          Utils.getMessage(_session, "F1023", false, true, "Type"),
          Utils.getMessage(_session, "F1024", false, true, "Charge")
      };
    }

}
