/*
 * Builds the guest grid for one event: each person registered to the event named by the "id"
 * request parameter becomes a row with links to the person and their enterprise, the initial
 * status label and a status drop-down. getQueryResult first fetches the event's status labels
 * through GetEventStatusProperties, then runs one SQL join over PersonEvent, Person, Enterprise
 * and the civility reference values, and turns each result row into a Hashtable keyed by the names
 * from getSQLFields. getSQLFields, getFieldWidths, getSQLFieldTypes and getFieldNames are read by
 * position, so they must keep the same order and length.
 */
package com.miriro.frontline.controller.actions.custom;

import com.miriro.frontline.BasicBean;
import com.miriro.frontline.EventBean;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.SyntaxException;
import com.miriro.frontline.Utils;
import com.miriro.frontline.controller.actions.CustomListAction;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Hashtable;
import java.util.Vector;

import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

  public class GuestCustomList extends CustomListAction {

        private static final Log logger = LogFactory.getLog(GuestCustomList.class);

      /**
       * Extra query-string parameters for the grid's AJAX calls, e.g. "&gridName=GUEST&id=42" for
       * id 42; an empty or absent id adds only the grid name.
       */
      protected String getAjaxURLParams(){

            StringBuffer url = new StringBuffer();

            String id = _flRequest.getParameter("id");
            url.append("&gridName=GUEST");
            if (id != null && !id.equals("")) url.append("&id="+encodeURLParam(id));

            return url.toString();
      }

      /**
       * Percent-encodes a value in UTF-8 so characters such as & or spaces cannot break the query
       * string; if the encoding is refused, the raw value is returned.
       */
      private static String encodeURLParam(String value) {
            try {
                  return URLEncoder.encode(value, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                  return value;
            }
      }

      protected String getListObject() {
            return "PersonEvent";
      }   

      /**
       * These keys are the ones getQueryResult puts into each line, so renaming one here needs the
       * same change there.
       */
      protected String[] getSQLFields() {
            return new String[] {"Person", "Enterprise", "InitStatus", "Statuts"};
      }

      protected String[] getFieldWidths() {
            return new String[] {"20%", "15%", "5%", "10%"};
      }

      /**
       * Reads the status labels of one event: each row matching EvtID is a Hashtable with keys
       * EvtStatus0 to EvtStatus9. A SyntaxException or FrontlineException is swallowed and leaves
       * the empty Vector, which getQueryResult treats as having no status list.
       */
      public Vector GetEventStatusProperties(FlContext context, HttpSession session, String evtID){
            String [] evtFields={"EvtID", "EvtStatus0", "EvtStatus1","EvtStatus2", "EvtStatus3",  "EvtStatus4", "EvtStatus5", "EvtStatus6",
            "EvtStatus7", "EvtStatus8",  "EvtStatus9" };// Champs de Event Status
            String [][] evtQuery={{"EvtID = "+Utils.formatToSQL(context, evtID)}}; 
            Vector evtRes = new Vector();
            Utils.showQuery(evtFields, evtQuery);
            try{
                  evtRes= EventBean.listSummary(session, evtFields, evtQuery );
            }catch (SyntaxException se){
            }          
            catch (FrontlineException e){
            }   
            return evtRes;
      }
      
      protected Vector getQueryResult() {

            String id = _flRequest.getParameter("id");
            if (id == null) id = "";
            Vector vectStatus = new Vector();
            vectStatus = GetEventStatusProperties(_context, _session, id);

            String evtStatus = _flRequest.getSearchCriteria("EvtStatus");
            Vector stgResult = new Vector();
            // Keys map by position to the SELECT columns below, so PvtStatus comes back as
            // "Status" and the civility label RefTe1 as "PerCiv"; both lists must change together.
            String[] keys = {"PvtID", "PerID", "Status", "PerCounselor", "PerPhone", "PerCiv", "PerFstName", "PerName", "EntID", "EntCorpName"};
            String sqlQuery = "SELECT PvtID, PerID, PvtStatus, PerCounselor, PerPhone, PerCivility.RefTe1, Person.PerFstName, Person.PerName, Person.PerEntID, Enterprise.EntCorpName";
              sqlQuery += " FROM PersonEvent";
              sqlQuery += " LEFT OUTER JOIN Person ON PvtPersonID = PerID";
              sqlQuery += " LEFT OUTER JOIN Enterprise ON PerEntID = EntID";
              sqlQuery += " LEFT OUTER JOIN RefValues PerCivility ON Person.PerCivID = PerCivility.RefID";
              // An absent id was turned into an empty string above, so formatToSQL always gets a
              // non-null value here.
              sqlQuery += " WHERE PvtEventID = " + Utils.formatToSQL(_context,id);

            // The EvtStatus search criterion narrows the list to guests with that status number;
            // empty, or the literal text "null", means no status filter.
            if (evtStatus != null && !"".equals(evtStatus) && !"null".equals(evtStatus) && new Integer(evtStatus) != null) {
                  sqlQuery += " AND PvtStatus = " + new Integer(evtStatus).intValue();
            }

            sqlQuery+= " ORDER BY Enterprise.EntCorpName, Person.PerName, Person.PerFstName";
            logger.debug(sqlQuery);
            Vector objs = new Vector();
            try {
                  // On FrontlineException objs stays the empty Vector and the grid gets no rows.
                  objs = BasicBean.listSQL(_context, keys, sqlQuery);
            } catch (FrontlineException e){
            }
            for (int i = 0 ; i < objs.size(); i++) { 
                  Hashtable obj = (Hashtable)objs.elementAt(i);
                  Hashtable line = new Hashtable();

                  String interlocutor = null;
                  String interlocutorID = null;
                  String entID = (String)obj.get("EntID");
                  String corpName = (String)obj.get("EntCorpName");
                  interlocutorID = (String)obj.get("PerID");
                  String intCivID = (String)obj.get("PerCiv");          
                  String intFstName = (String)obj.get("PerFstName");
                  String intName = (String)obj.get("PerName");
                  // Civility, first name and name are joined with single spaces, skipping null
                  // parts, e.g. "Mr", null, "Martin" gives "Mr Martin".
                  interlocutor = (intCivID == null ? "" : intCivID + " ");
                  interlocutor += (intFstName == null ? "" : intFstName + " ");
                  interlocutor += (intName == null ? "" : intName);           

                  Integer status = (Integer)obj.get("Status");
                  String pvtId = (String)obj.get("PvtID");

                  // link cells: URL, field id, display value, web title
                  String[] linkArray = new String[4] ;
                  // A row without a person still gets an all-null link array under "Person", so
                  // the cell exists but is empty.
                  if (interlocutorID!=null){
                        linkArray[0] = _flRequest.computeURL("/read_person.fl?id=" + interlocutorID);
                        linkArray[1] = null;
                        linkArray[2] = interlocutor;
                        linkArray[3] = null;
                        line.put("Person", linkArray);
                  } else line.put("Person", linkArray);

                  linkArray = new String[4] ;
                  if (entID!=null){
                        linkArray[0] = _flRequest.computeURL("/read_enterprise.fl?id=" + entID);
                        linkArray[1] = null;
                        linkArray[2] = corpName;
                        linkArray[3] = null;
                        line.put("Enterprise", linkArray);
                  } else line.put("Enterprise", linkArray);

                  // Both status cells are built only when the event's labels were found, and only
                  // the first event row is read.
                  if (vectStatus!=null && vectStatus.size()>0){
                        // Attribute quotes are written as a backslash followed by a quote; the
                        // select name carries the PvtID so each row's list is distinct and its
                        // change handler receives that ID.
                        String strStatus ="<select name=\\\"EvtStatus" + Utils.formatToWeb(pvtId, false) + "\\\" onChange=\\\"updateStatus('" + Utils.formatToJavascript(pvtId)+ "')\\\">";
                        strStatus += "<option></option>";
                        Hashtable evt= (Hashtable)vectStatus.elementAt(0); 

                        // The stored status number picks the label for the read-only column, e.g.
                        // status 3 reads key "EvtStatus3".
                        if (status != null){ 
                              String initStatus = (String)evt.get("EvtStatus" + status.intValue());
                              if (initStatus != null)
                                    line.put("InitStatus", initStatus);
                        }
                        // Ten slots match EvtStatus0 to EvtStatus9 requested in
                        // GetEventStatusProperties; empty slots get no option, and the option
                        // whose index equals the guest's status is selected, e.g. status 2 selects
                        // value "2".
                        for (int j= 0; j <10 ; j++) {
                              String propName= "EvtStatus";
                              propName+= j;
                              if (evt.get(propName) != null) {
                                    strStatus+="<option value=\\\"" + j + "\\\" ";
                                    strStatus += (status != null && j == status.intValue() ? " selected" : "") + " >" + Utils.formatToWeb((String)evt.get(propName), false) + "</option>";
                              }
                        }

                        strStatus +="</select>";
                        line.put("Statuts", strStatus);
                  }
                  stgResult.addElement(line);
            }
            return stgResult;
      }

      /**
       * Types align with getSQLFields: two link arrays, the plain initial-status label and the
       * pre-built select markup.
       */
      protected String[] getSQLFieldTypes() {
            return new String[] {"LINK", "LINK", "STRING", "ASIS"};
      }

      protected String[] getFieldNames() {
            return new String[] { Utils.getMessage(_session, "F002E", false, true, "Personne") ,
                        Utils.getMessage(_session, "F002B", false, true, "Entreprise") ,
                        Utils.getMessage(_session, "L654D", false, true, "Statut initial") ,
                        Utils.getMessage(_session, "F1010", false, true, "Statut")        };
      }

  }
