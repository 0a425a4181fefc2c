/*
 * Lists the distinct visitors recorded in InBoundLog for one page over the last few weeks, each
 * with a link to their person or silhouette record and their enterprise. getQueryResult reads
 * visitor ID and type pairs with a JDBC prepared statement, splits the IDs by type into persons
 * and silhouettes, looks both groups up through PersonBean and SilhouetteBean into one
 * ID-to-details map, then walks the log rows again to emit one grid line per visitor found in that
 * map. The window length comes from nbWeek and the page from the pageName request value. The
 * column methods are read by position and keep the same order and length.
 */
package com.miriro.frontline.controller.actions.custom;

import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.PersonBean;
import com.miriro.frontline.SilhouetteBean;
import com.miriro.frontline.Utils;
import com.miriro.frontline.controller.actions.CustomListAction;
import com.miriro.frontline.grid.GridData;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

  public class InBoundLogEntryListAction extends CustomListAction {
  
    private static final Log logger = LogFactory.getLog(InBoundLogEntryListAction.class);
    private boolean all = false;
  
    protected String[] getFieldNames() {
          return new String[] {
                Utils.getMessage(_session, "F0018", "Visiteur"),
                Utils.getMessage(_session, "F002B", "Enterprise")
                };
    }
  
    protected String[] getFieldWidths() {
          return new String[] {"30%", "50%"};
    }
  
    /**
     * Both columns are returned as not sortable.
     */
    protected boolean[] getColumnSorting() {
          return new boolean[] {false, false}; // colonnes de tri
    }
   
    protected String getListObject() {
          return "InBoundLog";
    }
  
  
    protected Vector getQueryResult() {
          logger.info("visType...............................");
          FlContext context = this.getContext();
          context.getDataDictionary();
          String gridName = (String) _params.get("gridName");
          Vector result = new Vector();
          String sc = _flRequest.getRequestParameterOrAttribute(gridName + "_sc");
          if (sc == null) {
                sc = _flRequest.getRequestParameterOrAttribute("sc");
          }
          // nbWeek is read from the request first and from the saved search criteria only when
          // that parameter is null or empty; a missing or non-numeric value keeps the default of
          // one week.
          String  pDelay = _flRequest.getParameter("nbWeek");
          if (Utils.isNullEmptyString(pDelay)) {
                pDelay = _flRequest.getSearchCriteria("nbWeek");
          }
          long delay = 1;
          if (pDelay != null) {
                try {
                      delay = Long.parseLong(pDelay);
                } catch (Exception ex) {
                }
          }
  
          // start of the day, nbWeek weeks ago
          long timeDelay = new Date().getTime() - delay * 7 * 24 * 60
          * 60 * 1000;
          // Removing the remainder modulo one day (86,400,000 ms) moves the bound to midnight UTC,
          // e.g. with nbWeek 2 the lower bound is midnight UTC of the day fourteen days before
          // now.
          timeDelay -= timeDelay % (1000 * 3600 * 24);
          Date today = new Date(timeDelay);
          String pageName = _flRequest.getRequestParameterOrAttribute("pageName");
  
          Vector vectQuery = new Vector();

          if(pageName != null)
          vectQuery.addElement("IblPageName = "+ Utils.formatToSQL(context, pageName));
          vectQuery.addElement("IblDate >= " + Utils.formatToSQL(context, today));
  
          String[] fields = { "IblVisitorID", "IblTyvID"};
          final String K_REQUEST_GROUP_VIS_SELECT_PREPARED = "SELECT  IblVisitorID, IblTyvID";
  
          // The statement selects visitor ID and type for the page since that midnight; page and
          // date are written into the SQL text through Utils.formatToSQL before it is prepared.
          StringBuffer grpVisQuery = new StringBuffer();
          grpVisQuery.append(K_REQUEST_GROUP_VIS_SELECT_PREPARED);
              grpVisQuery.append(" FROM InBoundLog");
          grpVisQuery.append(" where IblPageName= "+ Utils.formatToSQL(context, pageName));
            grpVisQuery.append(" AND IblDate >= " + Utils.formatToSQL(context, today));
          logger.debug("requette"+grpVisQuery);
  
          Connection con = null;
                PreparedStatement pstmt = null;
                Vector objs = new Vector();
              try
              {
                  // Connection and statement are closed in finally, each in its own try, so an
                  // exception from the first close, including a null statement when the connection
                  // failed, does not skip the second; an SQLException keeps the rows read so far.
                  con = context.getConnection();
                  pstmt = con.prepareStatement(Utils.formatPreparedStatementQueryForUnicode(context, grpVisQuery.toString(), new int[]{1}));
  
                  ResultSet rs= pstmt.executeQuery();
                  while(rs.next()){
                      String IblvistorID= rs.getString("IblVisitorID");
                      String IblTyvID= rs.getString("IblTyvID");
                      Hashtable Hash= new Hashtable();
                      // Null columns are left out of the Hashtable, since Hashtable refuses null
                      // values.
                      if (IblvistorID != null) Hash.put("IblVisitorID",IblvistorID);
                      if (IblTyvID != null) Hash.put("IblTyvID",IblTyvID);
                      objs.addElement(Hash);
                  }
                  logger.debug("la taille est "+objs.size());
              } catch (SQLException sqle) {
              } finally {
                  try {
                      pstmt.close();
                  } catch (Exception ignore) {
                  }
                  try {
                      con.close();
                  } catch (Exception ignore) {
                  }
              }
  
          // Without log rows no lookups run and the result is empty.
          boolean hasEntries = objs.size() > 0;
          String personID = null;
          // The visitor type is compared with the table ID of Person; if that ID can't be read,
          // personID stays null and every typed visitor goes to the silhouette lookup.
          try {
                personID = Utils.getTableID(context, "Person");
          } catch (FrontlineException ex) {
          }
  
          Hashtable vis = new Hashtable();
          if (hasEntries) {
                Vector silID = new Vector();
                Vector perID = new Vector();
                // A visitor whose rows all have a null type is never looked up and so gets no grid
                // line.
                for (int i = 0; i < objs.size(); i++) {
                      Hashtable row = (Hashtable) objs.elementAt(i);
                      String visType = (String) row.get("IblTyvID");
                      String visID = (String) row.get("IblVisitorID");
                      if (personID != null && personID.equals(visType)
                                  && !perID.contains(visID)) {
                            perID.addElement(visID);
                      } else if (visType != null && !silID.contains(visID)) {
                            silID.addElement(visID);
                      }
                }
                if (perID.size() > 0) {
                      String[] perFields = {
                                "PerID",
                                "PerFstName",
                                "PerName",
                                "PerEntID:EntCorpName", };
                      // One condition row per ID, e.g. two person IDs give two single-condition
                      // rows for listSummary.
                      String[][] perQuery = new String[perID.size()][1];
                      for (int i = 0; i < perID.size(); i++) {
                            perQuery[i][0] = "PerID"
                                        + " = "
                                        + Utils.formatToSQL(context,
                                                    (String) perID.elementAt(i));
                      }
                      try {
                            Vector per = PersonBean.listSummary(_session,
                                        perFields, perQuery);
                            for (int i = 0; i < per.size(); i++) {
                                  Hashtable row = (Hashtable) per.elementAt(i);
                                  String visName = "";
                                  visName += (row.get("PerFstName") == null ? ""
                                              : (String) row.get("PerFstName")
                                                          + " ");
                                  visName += (row.get("PerName") == null ? ""
                                              : (String) row.get("PerName"));
                                  // vis maps an ID to {display name, enterprise, type label}; the
                                  // type label later picks the link target and the marker letter.
                                  String[] visNfo = {
                                              visName.trim(),
                                              (String) row.get("PerEntID:EntCorpName"),
                                              "Person" };
                                  vis.put(row.get("PerID"), visNfo);
                            }
                      } catch (FrontlineException ex1) {
                      }
                }
                if (silID.size() > 0) {
                      String[] silFields = { "SilID",
                                  "SilFstName",
                                  "SilName",
                                  "SilEnterprise",
                                  "SilMail"};
                      String[][] silQuery = new String[silID.size()][1];
                      for (int i = 0; i < silID.size(); i++) {
                            silQuery[i][0] = "SilID"
                                        + " = "
                                        + Utils.formatToSQL(context,
                                                    (String) silID.elementAt(i));
                      }
                      // A FrontlineException from either lookup leaves those visitors out of vis,
                      // so they get no line.
                      try {
                            Vector sil = SilhouetteBean.listSummary(_session,
                                        silFields, silQuery);
                            for (int i = 0; i < sil.size(); i++) {
                                  Hashtable row = (Hashtable) sil.elementAt(i);
                                  String visName = "";
                                  visName += (row.get("SilFstName") == null ? ""
                                              : (String) row.get("SilFstName")
                                                          + " ");
                                  visName += (row.get("SilName") == null ? ""
                                              : (String) row.get("SilName"));
                                  // With neither name part present the mail address becomes the
                                  // display name, or an empty string if that is null too.
                                  if (row.get("SilFstName") == null && row.get("SilName") == null)
                                  {
                                        visName = row.get("SilMail") == null ? ""
                                                    : (String) row.get("SilMail");
                                  }
                                  String[] visNfo = {
                                              visName.trim(),
                                              (String) row.get("SilEnterprise"),
                                              "Silhouette" };
                                  vis.put(row.get("SilID"), visNfo);
                            }
                      } catch (FrontlineException ex2) {
                      }
                }
          }
          //on enleve les visiteurs en double
          Vector VisitorExist;
          // VisitorExist holds the IDs already emitted, so a visitor found in many log rows yields
          // one line, placed at its first row.
          VisitorExist = new Vector();
          for (int i = 0; i < objs.size(); i++) {
                Hashtable row = (Hashtable) objs.elementAt(i);
                Hashtable line = new Hashtable();
  
                String[] visNfo = null;
                String visID = (String) row.get("IblVisitorID");
                if (visID != null) {
                      visNfo = (String[]) vis.get(visID);
                }
                if (!VisitorExist.contains(visID)) { //on verifie si le visiteur est deja present
                      if (row.get("IblVisitorID") != null) {
                            // A line is emitted only when the lookup returned details for this ID
                            // and a display name.
                            if (visNfo != null) {
                                  String visitorID = (String) row.get("IblVisitorID");
                                  String visitor = Utils.formatToWeb(visNfo[0], false);
  
                                  if (visNfo[0] != null) {
                                        String typeVisitor = visNfo[2];
                                        if (typeVisitor != null)
                                            visitor += " ( " + visNfo[2].charAt(0) + " )";
  
                                        String strLink = null;
                                        // Persons link to the person page; any other type links to
                                        // the silhouette page.
                                        if (typeVisitor != null && "Person".equals(typeVisitor)) {
                                            strLink = "/read_person.fl?id=" + visitorID;
                                        } else {
                                            strLink = "/read_silhouette.fl?id=" + visitorID ;
                                        }
                                        String linkURL = _flRequest.computeURL(strLink,
                                                    true, true, true);
  
                                        // The web-formatted name with its marker is both the shown
                                        // text and, formatted again with the session, the link
                                        // title.
                                        GridData.GridLink linkGrid = GridData.createGridLink(linkURL, null,
                                                    visitor,
                                                    Utils.formatToWeb(_session, visitor, false));
                                        if (row.get("IblVisitorID") != null) {
                                              line.put("PpeVisitor", linkGrid);
                                        }
                                        // The enterprise cell is set only when known; the line
                                        // keys match the names in getSQLFields.
                                        if(visNfo[1]!=null)
                                        line.put("PpeEnterprise", Utils.formatToWeb(visNfo[1], false));
                                        VisitorExist.addElement(visID);
                                        result.addElement(line);
                                  }
                            }
                      }
                }
          }
  
          return result;
    }
  
    protected String[] getSQLFields() {
          return new String[] {
                "PpeVisitor",
                "PpeEnterprise",

                };
    }
  
    /**
     * PpeVisitor holds a GridData.GridLink and PpeEnterprise text that was already web-formatted.
     */
    protected String[] getSQLFieldTypes() {
          return new String[] { "LINK", "ASIS"};
          }
  }
