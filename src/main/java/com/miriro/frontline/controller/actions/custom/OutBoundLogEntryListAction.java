/*
 * Produces the paged, sortable grid of outbound log entries, optionally limited to a date range.
 * getQueryResult takes the filter from a saved query string, the sort from $$OrderBy or
 * $$ReverseOrderBy and the page from the request, then fetches rows with
 * OutBoundLogBean.listSummary. Before building each display row, it resolves visitor names with
 * one PersonBean and one SilhouetteBean lookup. The rebuilt filter string is stored back on the
 * request, so the next page or sort keeps the same dates. The header, width, sorting, field and
 * type arrays each have ten entries and must keep the same column order.
 */
package com.miriro.frontline.controller.actions.custom;

import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.OutBoundLogBean;
import com.miriro.frontline.PersonBean;
import com.miriro.frontline.SilhouetteBean;
import com.miriro.frontline.Utils;
import com.miriro.frontline.controller.actions.CustomListAction;
import com.miriro.frontline.grid.GridData;
import com.miriro.frontline.navigation.WebUtils;

import java.util.Date;
import java.util.Hashtable;
import java.util.Map;
import java.util.Vector;

public class OutBoundLogEntryListAction extends CustomListAction {

     final private static org.apache.commons.logging.Log logger =
             org.apache.commons.logging.LogFactory.getLog(OutBoundLogEntryListAction.class);

    private boolean all = false;

    public OutBoundLogEntryListAction() {
        super();
    }

    /**
     * The header order is the grid's column order; the indexes 0, 3, 5 and 6 tested in
     * getQueryResult refer to these positions.
     */
    protected String[] getFieldNames() {
        return new String[] {
                Utils.getMessage(_session, "F2019", false, true, "Date"),
                Utils.getMessage(_session, "F000F", false, true, "Heure"),
                Utils.getMessage(_session, "F0012", false, true, "Tranche horaire"),
                Utils.getMessage(_session, "F0025", false, true, "Porte"),
                Utils.getMessage(_session, "F202A", false, true, "Origine"),
                Utils.getMessage(_session, "F0015", false, true, "Origine connue"),
                Utils.getMessage(_session, "F0017", false, true, "Op\u00e9ration web"),
                Utils.getMessage(_session, "F0018", false, true, "Visiteur"),
                Utils.getMessage(_session, "F0019", false, true, "Adresse IP"),
                Utils.getMessage(_session, "F001A", false, true, "Navigateur") };
    }

    protected String[] getFieldWidths() {
        return new String[] {
                "5%", "5%", "10%", "10%", "10%", "10%", "10%", "10%", "10%",
                "10%" };
    }

    /**
     * Sorting is enabled for columns 0, 3, 4, 5 and 6, but getQueryResult maps only 0, 3, 5 and 6
     * to an order clause, so sorting column 4 gives the default date order.
     */
    protected boolean[] getColumnSorting() {
        return new boolean[] { true, false, false, true,
                true, true, true, false, false, false };
    }

    protected String getListObject() {
        return "OutBoundLog";
    }

    protected Vector getQueryResult() {

        FlContext context = getContext();
        context.getDataDictionary();
        String gridName = (String) _params.get("gridName");
        // Unlike the index and the criteria below, the page size comes only from the action's
        // parameters, not from the request.
        String nbLog = (String) _params.get("$$nb");

        Vector result = new Vector();

        // The grid-specific saved criteria take precedence over the generic sc value.
        String sc = _flRequest.getRequestParameterOrAttribute(gridName + "_sc");
        if (sc == null) {
            sc = _flRequest.getRequestParameterOrAttribute("sc");
        }
        _flRequest.setAttribute("lu", "/list_entry_outboundlog.fl");
        _flRequest.setAttribute("cu", "/list_criteria_outboundlog.fl");

        _flRequest.setAttribute("lc", "OutBoundLog");
        _flRequest.setAttribute("list.title", Utils.getMessage(_session,
                "L0024", false, true, "Les logs sortants"));

        // This stays an empty map when no saved criteria exist, so both date lookups below return
        // null.
        Map searchCriteria = new Hashtable();
        if (sc != null) {
            searchCriteria = WebUtils.parseQueryString(sc);
        }

        String begin = _flRequest.getRequestParameterOrAttribute(gridName +
                                                     "_$$idx");
        if (begin == null) {
          begin = _flRequest.getSearchCriteria("$$idx", gridName, true);
        }


        // Parsed query-string values are Vectors, and only the first value of each date key is
        // used.
        Vector vectbeginDate = (Vector) searchCriteria.get("beginDate");
        Vector vectendDate = (Vector) searchCriteria.get("endDate");

        String beginDate = null;
        String endDate = null;

        Vector vectQuery = new Vector();

        if (vectbeginDate != null) {
            beginDate = (String) vectbeginDate.firstElement();
        }
        if (vectendDate != null) {
            endDate = (String) vectendDate.firstElement();
        }

        // Each bound given adds one condition, converted from web date format to SQL; with neither
        // bound, vectQuery stays empty and the unfiltered call is used.
        if (beginDate != null) {
            vectQuery.addElement("OblDate >= " +
                                 Utils.formatToSQL(context,
                    Utils.formatFromWeb(
                    beginDate)));
        }
        if (endDate != null) {
            vectQuery.addElement("OblDate <= " +
                                 Utils.formatToSQL(context,
                    Utils.formatFromWeb(
                    endDate)));
        }

        // $$OrderBy means ascending; $$ReverseOrderBy is read only when it is absent, and then
        // descending is chosen.
        String orderByValue = _flRequest.getRequestParameterOrAttribute(
                "$$OrderBy");
        boolean isAscendant = true;
        if (orderByValue == null) {
            orderByValue = _flRequest.getRequestParameterOrAttribute(
                    "$$ReverseOrderBy");
            isAscendant = false;
        }

        // Maps a column index to an order clause: 0 to date, 3 to door name, 5 to known origin
        // name, 6 to web operation name. Any other value, including none at all, gives OblDate
        // ascending, even though isAscendant was cleared when neither parameter came in.
        String fieldOrderBy = null;
        if ("0".equals(orderByValue)) {
            if (isAscendant) {
                fieldOrderBy = "OblDate ASC";
            } else {
                fieldOrderBy = "OblDate DESC";
            }
        } else if ("3".equals(orderByValue)) {
            if (isAscendant) {
                fieldOrderBy = "OblOdrID:OdrNam ASC";
            } else {
                fieldOrderBy = "OblOdrID:OdrNam DESC";
            }
        } else if ("5".equals(orderByValue)) {
            if (isAscendant) {
                fieldOrderBy = "OblOriID:OriName ASC";
            } else {
                fieldOrderBy = "OblOriID:OriName DESC";
            }
        } else if ("6".equals(orderByValue)) {
          if (isAscendant) {
              fieldOrderBy = "OblWopID:WopNam ASC";
          } else {
              fieldOrderBy = "OblWopID:WopNam DESC";
          }
        } else {
          fieldOrderBy = "OblDate ASC";
        }

        String[] orderBy = new String[1];

        orderBy[0] = fieldOrderBy;

        // Colon-joined names are requested alongside their ID, e.g. OblOdrID and OblOdrID:OdrNam,
        // and are read back from each row under the same key; OblVisitorID and OblTyvID feed the
        // visitor lookups.
        String[] fields = new String[] {
                  "OblDate",
                  "OblID",
                  "OblTimeRange:Val",
                  "OblOdrID",
                  "OblOdrID:OdrNam",
                  "OblOri",
                  "OblOriID",
                  "OblOriID:OriName",
                  "OblWopID",
                  "OblWopID:WopNam",
                  "OblVisitorID",
                  "OblTyvID",
                  "OblRemoteIP",
                  "OblBrowser"
        };

        // A placeholder with one empty group, filled only when date conditions exist.
        String[][] query = new String[][] { { null } };

        // Same page-size rule as the other list: default 50, "all" for unpaged, and text that does
        // not parse keeps 50.
        boolean listAll = false;
        int nbInt = 50;
        if (nbLog != null) {
            if ("all".equalsIgnoreCase(nbLog)) {
                listAll = true;
                nbInt = -1;
            } else {
                try {
                    nbInt = Integer.parseInt(nbLog);
                } catch (NumberFormatException e) {}
            }
        }

        int begIdx = 0;
        if (begin != null) {
            try {
                begIdx = Integer.parseInt(begin);
            } catch (NumberFormatException e) {}
        }

        // Rebuilds sc from the dates actually applied, e.g. only a begin date gives
        // Fromlog=1&beginDate= plus that value. The URL-encoded form goes under the grid key read
        // at the top, and the raw form under sc.
        sc = "Fromlog=1";
        if (beginDate != null) {
          sc += "&beginDate=" + beginDate;
        }
        if (endDate != null) {
          sc += "&endDate=" + endDate;
        }
        _flRequest.setAttribute(gridName + "_sc",
                                WebUtils.urlEncode(context,
                sc));
        _flRequest.setAttribute("sc", sc);
        logger.error("InBoundLogEntryListAction is " + sc);
        Vector objs = new Vector();
        if (vectQuery.size() > 0) {
            // All date conditions go into the one group of the query.
            query[0] = (String[]) vectQuery.toArray(new String[vectQuery.size()]);
            try {
            if (listAll) {
                objs = OutBoundLogBean.listSummary(_session, fields, query,
                                                  orderBy);
            } else {
                // Paged call: the offset is page index times size and the count is size plus two,
                // e.g. page 3 at 20 per page asks for 22 rows starting at 60.
                objs = OutBoundLogBean.listSummary(_session, fields, query,
                                                  orderBy,
                                                  begIdx * nbInt,
                                                  nbInt + 2);
            }
         } catch (FrontlineException e) {
             // On failure objs stays the empty Vector, so the grid is built with no rows and no
             // exception reaches the caller.
             logger.error("InBoundLogEntryListAction  : erreur in listSummary " + e.getMessage());
             logger.error("STACK TRACE", e);
         }
        } else {
          try {

            if (listAll) {
              objs = OutBoundLogBean.listSummary(_session, fields,
                                                (String[][]) null,
                                                orderBy);
            } else {
              // Without date filters, an overload that takes no query array is used for the paged
              // case.
              objs = OutBoundLogBean.listSummary(_session, fields,
                                                orderBy,
                                                begIdx * nbInt,
                                                nbInt + 2);
            }
        } catch (FrontlineException e) {
          logger.error("InBoundLogEntryListAction  : erreur in listSummary " + e.getMessage());
          logger.error("STACK TRACE", e);
        }
          }

        // Visitor lookups run only when the page has rows.
        boolean hasEntries = objs.size() > 0;

        String personID = null;
        try {
            // ID of the Person table, compared with each row's OblTyvID; if it cannot be read, it
            // stays null and every typed visitor goes to the silhouette lookup.
            personID = Utils.getTableID(context, "Person");
        }catch(FrontlineException ex) {
        }

        Hashtable vis = new Hashtable();
        if (hasEntries) {
            Vector silID = new Vector();
            Vector perID = new Vector();
            // Splits visitor IDs by type: a row whose type equals personID feeds perID, other rows
            // with a non-null type feed silID, and rows without a type feed neither. The contains
            // checks keep each list free of repeats.
            for (int i = 0; i < objs.size(); i++) {
                Hashtable row = (Hashtable) objs.elementAt(i);
                String visType = (String) row.get("OblTyvID");
                String visID = (String) row.get("OblVisitorID");
                if (personID != null && personID.equals(visType)
                        && !perID.contains(visID)) {
                    perID.addElement(visID);
                } else if (visType != null && !silID.contains(visID)) {
                    silID.addElement(visID);
                }
            }
            if (perID.size() > 0) {
                String[] perFields = new String[] {
                        "PerID", "PerFstName", "PerName"};
                // One single-condition group per ID, so a single call fetches the persons for the
                // whole page.
                String[][] perQuery = new String[perID.size()][1];
                for (int i = 0; i < perID.size(); i++) {
                    perQuery[i][0] = "PerID = " +
                            Utils.formatToSQL(context,
                                              (String) perID.elementAt(i));
                }
                try {
                    Vector per = PersonBean.listSummary(_session,
                            perFields, perQuery);
                    for (int i = 0; i < per.size(); i++) {
                        Hashtable row = (Hashtable) per.elementAt(i);
                        // The display name is the first name, a space, then the last name,
                        // trimmed, so a row with only a first name "X" gives "X " and then "X".
                        String visName = "";
                        visName +=
                                ( (row.get("PerFstName") == null) ? "" :
                                 ( (String) row.get("PerFstName") + " "));
                        visName += ( (row.get("PerName") == null) ? "" :
                                    (String) row.get("PerName"));
                        String[] visNfo = new String[] {
                                visName.trim(), "Person"};
                        // vis maps a visitor ID to its name and a type label; the label's first
                        // letter is shown later in the visitor cell.
                        vis.put(row.get("PerID"), visNfo);
                    }
                } catch (FrontlineException e) {
                }
            }
            // Same lookup for silhouettes, labelled "Silhouette"; failures in either lookup are
            // ignored, leaving those visitors without an entry in vis.
            if (silID.size() > 0) {
                String[] silFields = new String[] {
                        "SilID", "SilFstName", "SilName"};
                String[][] silQuery = new String[silID.size()][1];
                for (int i = 0; i < silID.size(); i++) {
                    silQuery[i][0] = "SilID = " +
                            Utils.formatToSQL(context,
                                              (String) silID.elementAt(i));
                }
                try {
                    Vector sil = SilhouetteBean.listSummary(_session,
                            silFields, silQuery);
                    for (int i = 0; i < sil.size(); i++) {
                        Hashtable row = (Hashtable) sil.elementAt(i);
                        String visName = "";
                        visName +=
                                ( (row.get("SilFstName") == null) ? "" :
                                 ( (String) row.get("SilFstName") + " "));
                        visName += ( (row.get("SilName") == null) ? "" :
                                    (String) row.get("SilName"));
                        String[] visNfo = new String[] {
                                (visName.trim()), "Silhouette"};
                        vis.put(row.get("SilID"), visNfo);
                    }
                } catch (FrontlineException e) {
                }
            }

        }
        // Builds one grid row per log entry, keyed by the names listed in getSQLFields.
        for (int i = 0; i < objs.size(); i++) {

            Hashtable row = (Hashtable) objs.elementAt(i);
            Hashtable line = new Hashtable();

            String IblID = (String) row.get("OblID");
            Date IblDate = (Date) row.get("OblDate");

            // Construction de l'url pour "Date"
            StringBuffer dispDate = new StringBuffer();

            // The date cell links to displayOutBoundLog with the entry ID; it is built even for a
            // null date but stored only when OblDate is present.
            dispDate.append("<a href=\\\"");
            dispDate.append("javascript:displayOutBoundLog('");
            dispDate.append(IblID);
            dispDate.append("')");
            dispDate.append("\\\">");
            dispDate.append(Utils.formatToWebDate(_session, IblDate, false));
            dispDate.append("</a>");

            // Construction de la ligne pour "Date"
            if (row.get("OblDate") != null) {
                line.put("OblDate", dispDate.toString());
            }

            // Construction de la ligne pour "Heure"
            if (row.get("OblDate") != null) {
                line.put("OblTime",
                         Utils.formatToWebTime(_session,
                                                 (Date) row.get("OblDate"),
                                                 false));
            }


            // Construction de la ligne pour "Tranche horaire"
            if (row.get("OblTimeRange:Val") != null) {
                line.put("OblTimeRange:Val", Utils.formatToWeb(_session,
                        row.get("OblTimeRange:Val"), false));
            }

            // Construction de la ligne pour "Porte"
            if (row.get("OblOdrID:OdrNam") != null) {
                // The plain door name is stored first; the link below replaces it under the same
                // key when the door ID is present.
                line.put("OblOdrID", Utils.formatToWeb(_session,
                        row.get("OblOdrID:OdrNam"), false));
            }

            String odrID = (String) row.get("OblOdrID");
            String odrName = (String) row.get("OblOdrID:OdrNam");

            StringBuffer dispOdr = new StringBuffer();

            dispOdr.append("<a href=\\\"");
            dispOdr.append("javascript:displayPorte('");
            dispOdr.append(odrID);
            dispOdr.append("')");
            dispOdr.append("\\\">");
            dispOdr.append(Utils.formatToWeb(_session, odrName, false));
            dispOdr.append("</a>");

            // Construction de la ligne pour "Porte"
            if (row.get("OblOdrID") != null) {
                line.put("OblOdrID", dispOdr.toString());
            }

            // Construction de la ligne pour "Origine"
            String oriUrl = null;
            oriUrl = (String) row.get("OblOri");
            if (oriUrl != null && oriUrl.indexOf("://") < 0) {
                oriUrl = "http://" + oriUrl;
                StringBuffer dispUrl = new StringBuffer();

                dispUrl.append("<a href=\\\"");
                dispUrl.append(Utils.formatToWeb(_session, oriUrl, false));
                dispUrl.append("\\\" target = \\\"");
                dispUrl.append("_blank");
                dispUrl.append("\\\">");
                dispUrl.append(Utils.formatToWeb(_session, oriUrl, false));
                dispUrl.append("</a>");

                line.put("OblOri", dispUrl.toString());
            }

            // Construction de l'url pour "Origine connue"

            String oriID = (String) row.get("OblOriID");
            String oriName = (String) row.get("OblOriID:OriName");

            StringBuffer dispOri = new StringBuffer();

            dispOri.append("<a href=\\\"");
            dispOri.append("javascript:displayOrigin('");
            dispOri.append(oriID);
            dispOri.append("')");
            dispOri.append("\\\">");
            dispOri.append(Utils.formatToWeb(_session, oriName, false));
            dispOri.append("</a>");

            // Construction de la ligne pour "OblOriID"
            if (row.get("OblOriID") != null) {
                // Like the door cell, the known-origin link is stored only when the origin ID is
                // present.
                line.put("OblOriID", dispOri.toString());
            }

            // Construction de l'url pour "Opération web"
            String wopID = (String) row.get("OblWopID");
            String wopName = (String) row.get("OblWopID:WopNam");

            StringBuffer dispWop = new StringBuffer();

            dispWop.append("<a href=\\\"");
            dispWop.append("javascript:displayWebOperation('");
            dispWop.append(wopID);
            dispWop.append("')");
            dispWop.append("\\\">");
            dispWop.append(Utils.formatToWeb(_session, wopName, false));
            dispWop.append("</a>");

            if (row.get("OblWopID") != null) {
                line.put("OblWopID", dispWop.toString());
            }

            // Construction de l'url pour "Visiteur"
            String[] visNfo = null;
            String visID = (String) row.get("OblVisitorID");
            if (visID != null) {
                visNfo = (String[]) vis.get(visID);
            }


            // A visitor cell needs both an ID on the row and a name found by the lookups above.
            if (row.get("OblVisitorID") != null && visNfo != null) {

                String visitorID = (String) row.get("OblVisitorID");
                String visitor = Utils.formatToWeb(visNfo[0], false);

                if (visNfo[0] != null) {

                    String typeVisitor = visNfo[1];
                    if (typeVisitor != null) {
                        // Appends the first letter of the type label, e.g. a person shows as its
                        // name followed by "( P )".
                        visitor = visitor + " ( " + visNfo[1].charAt(0) + " )";
                    }
                    String strLink = null;

                    // Person visitors link to the person page and every other type to the
                    // silhouette page, both with the visitor ID.
                    if (typeVisitor != null && "Person".equals(typeVisitor)) {
                        strLink = "/read_person.fl?id=" + visitorID;
                    } else {
                        strLink = "/read_silhouette.fl?id=" + visitorID;
                    }
                    String linkURL = _flRequest.computeURL(strLink, true, true, true);
                    // The cell holds a GridLink object rather than text, matching the LINK type
                    // given for this column in getSQLFieldTypes.
                    GridData.GridLink linkGrid =
                            GridData.createGridLink(linkURL, null,
                                                    Utils.formatToWeb(visitor,
                            false), Utils.formatToWeb(_session, visitor, false));
                    if (row.get("OblVisitorID") != null) {
                        line.put("OblVisitorID", linkGrid);
                    }
                }


            }
            // Construction de la ligne pour "Adresse IP"

            if (row.get("OblRemoteIP") != null) {
                line.put("OblRemoteIP",
                        Utils.formatToWeb(_session,
                                               row.get("OblRemoteIP"), false));
            }

            // Construction de la ligne pour "Navigateur"

            if (row.get("OblBrowser") != null) {
                line.put("OblBrowser",
                        Utils.formatToWeb(_session,
                                               row.get("OblBrowser"), false));
            }

            result.addElement(line);
        }

        return result;
    }

    /**
     * OblTime has no query field of its own; it is the time part of OblDate, filled in by
     * getQueryResult.
     */
    protected String[] getSQLFields() {
        return new String[] {"OblDate", "OblTime", "OblTimeRange:Val",
                "OblOdrID", "OblOri", "OblOriID", "OblWopID", "OblVisitorID", "OblRemoteIP", "OblBrowser", };
    }

    /**
     * One type per entry of getSQLFields, in the same order, with TIME for the time column and
     * LINK for the visitor column.
     */
    protected String[] getSQLFieldTypes() {
        return new String[] { "ASIS", "TIME", "STRING",
                "ASIS", "ASIS", "ASIS", "ASIS", "LINK", "STRING", "STRING"
        };
    }

}
