/*
 * Lists the guest lists of one event, given by the "id" request parameter, one row per list
 * showing the actor in charge, the number of guests and the status. getQueryResult fetches the
 * lists through GuestListBean together with the actor's name fields, then rewrites each returned
 * Hashtable in place so its keys match getSQLFields, and stores the overall guest count in the
 * request attribute "total". The column methods are read by position and must keep the same order
 * and length.
 */
package com.miriro.frontline.controller.actions.custom;

import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.GuestListBean;
import com.miriro.frontline.Utils;
import com.miriro.frontline.controller.actions.CustomListAction;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Hashtable;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

  public class GuestListCustomList extends CustomListAction {

      private static final Log logger = LogFactory.getLog(GuestListCustomList.class);

      /**
       * Adds "&gridName=GuestList" and, when present, the UTF-8 encoded event id to the grid's
       * AJAX URL.
       */
      @Override
      protected String getAjaxURLParams() {
            StringBuffer url = new StringBuffer();

            String id = _flRequest.getParameter("id");
            url.append("&gridName=GuestList");
            if (id != null && !id.equals(""))
                  url.append("&id=" + encodeURLParam(id));

            return url.toString();
      }

      private static String encodeURLParam(String value) {
            try {
                  return URLEncoder.encode(value, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                  return value;
            }
      }

      @Override
      protected String getListObject() {
            return "GuestList";
      }

      @Override
      protected String[] getSQLFields() {
            return new String[] { "GliActID",
                        "nbPersonne", "Status" };
      }

      @Override
      protected String[] getFieldWidths() {
            return new String[] { "50%", "20%", "26%" };
      }

      @Override
      protected Vector getQueryResult() {
            String id = _flRequest.getParameter("id");
            if (id == null)
                  id = "";
            //on recupere notre dico
            DataDictionary dico = _context.getDataDictionary();

            // Keys with a colon, such as GliActID:ActName, come back as their own entries in each
            // row, and GliGuests is read below as a Vector of guests.
            String[] field = new String[] { "GliID",
                        "GliActID",
                        "GliActID:ActCivID",
                        "GliActID:ActName",
                        "GliActID:ActFstName",
                        "GliGuests", "GliSguID:Val" };
            String[][] query = { { "GliEvtID = "
                        + Utils.formatToSQL(_context, id) } };
            String[] orderBy = { "GliActID DESC" };

            Vector stgResult;
            int total;
            try {
                  // A FrontlineException yields an empty list, so total stays 0.
                  stgResult = GuestListBean.listSummary(_session, field, query,
                              orderBy);
            } catch (FrontlineException e) {
                  stgResult = new Vector();
            }
            total = 0;
            for (int cnt = 0; cnt < stgResult.size(); cnt++) {
                  // Each row is converted inside its own try, so an exception leaves that row
                  // partly rewritten and the loop goes on with the next one.
                  try {
                        Hashtable row = (Hashtable) stgResult.elementAt(cnt);
                        String gliID = (String) row.get("GliID");
                        String actID = (String) row.get("GliActID");
                        // The civility code goes through the data dictionary to get its display
                        // text; parts join with spaces and are trimmed, e.g. civility shown as
                        // "Mme", no first name and name "Roy" give "Mme Roy".
                        String strName = (row.get("GliActID:ActCivID") == null ? ""
                                    : dico.getRefDisp(_session, "ActCivID",
                                                (String) row.get("GliActID:ActCivID"))
                                                + " ");
                        strName += (row.get("GliActID:ActFstName") == null ? "" : (String) row
                                    .get("GliActID:ActFstName")
                                    + " ");
                        strName += (row.get("GliActID:ActName") == null ? "" : (String) row
                                    .get("GliActID:ActName"));
                        strName = strName.trim();
                        String stgValue = (String) row.get("GliSguID:Val");
                        Vector guest = (Vector) row.get("GliGuests");
                        // total sums the guest counts of all lists, e.g. lists with 3 and 5 guests
                        // give 8; a list without GliGuests adds nothing and shows "0".
                        if (guest != null)
                              total += guest.size();
                        // link cells: URL, field id, display value, web title
                        String[] linkArray;
                        linkArray = new String[4];
                        linkArray[0] = _flRequest
                                    .computeURL("/read_actor.fl?id=" + actID);
                        linkArray[1] = null;
                        linkArray[2] = strName;
                        linkArray[3] = null;
                        // The row is changed in place: GliActID now holds the actor link instead
                        // of the raw ID, which is why actID was read first.
                        row.put("GliActID", linkArray);

                        linkArray = new String[4];
                        // The count cell links to the edit page of this guest list.
                        linkArray[0] = _flRequest
                                    .computeURL("/edit_guestlist.fl?id=" + gliID);
                        linkArray[1] = null;
                        if (guest != null) {
                              linkArray[2] = new Integer(
                                          guest.size()).toString();
                        } else {
                              linkArray[2] = "0";
                        }
                        linkArray[3] = null;
                        row.put("nbPersonne", linkArray);
                        row.put("Status", stgValue);
                  } catch (Exception e) {
                  }
            }
            // Exposes the sum as a Float request attribute, e.g. 8.0 for 8 guests.
            _flRequest.setAttribute("total", new Float(total));
            return stgResult;
      }

      /**
       * The LINK columns take the four-element arrays built above; Status is the plain value of
       * GliSguID:Val.
       */
      @Override
      protected String[] getSQLFieldTypes() {
            return new String[] { "LINK", "LINK", "STRING" };
      }

      @Override
      protected String[] getFieldNames() {
            return new String[] {
                        Utils.getMessage(_session, "L6543", false, true,
                                    "Acteur en charge"),
                        Utils.getMessage(_session, "L651E", false, true,
                                    "Nb de personnes"),
                        Utils.getMessage(_session, "F1010", false, true, "Statut") };
      }

  }
