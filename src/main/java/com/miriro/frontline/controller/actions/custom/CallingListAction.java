/*
 * Builds the rows of the calling-list grid from PersonEvent records. getQueryResult reads six
 * search filters from the request, or from the parsed "sc" query string when no submitFlag is
 * sent. It turns each non-empty filter into a group of SQL conditions, picks a sort column from
 * _orderBy or _reverseOrderBy, and fetches one page through PersonEventBean.listSummary. Each
 * fetched row becomes a Hashtable keyed by the column names from getSQLFields, holding grid links,
 * plain text or prebuilt anchor markup. The grid configuration methods return parallel nine-entry
 * arrays, so the entries at one index all describe the same column.
 */
package com.miriro.frontline.controller.actions.custom;

import com.miriro.frontline.AccessDeniedException;
import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.EventBean;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.PersonEventBean;
import com.miriro.frontline.Utils;
import com.miriro.frontline.controller.actions.CustomListAction;
import com.miriro.frontline.grid.GridData;
import com.miriro.frontline.navigation.WebUtils;

import java.lang.reflect.Method;
import java.util.Hashtable;
import java.util.Map;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class CallingListAction extends CustomListAction {
    private static final Log logger = LogFactory.getLog(CallingListAction.class);
    
    /**
     * Method defining the ajax url parameters.
     * 
     * @return the ajax url parameters
     */
    protected String getAjaxURLParams() {
        // The leading & means this string is appended after parameters already on the URL;
        // gridName carries the grid identifier callingList.
        StringBuffer url = new StringBuffer();
        url.append("&gridName=callingList");       
        return  url.toString();
    }

    protected String getListObject() {
        // Names the record type listed here; the queries below use PersonEventBean and the
        // Pvt-prefixed PersonEvent fields.
        return "PersonEvent";
    }

    /**
     * Prepares a value for a single-quoted JavaScript argument in the generated call link. ASCII
     * letters and digits, plus space and the characters + - . ( ) /, pass through unchanged; every
     * other char becomes a backslash-u escape padded to four hex digits. A char is 16 bits, so its
     * hex form never exceeds four digits and the substring on "0000" stays in range.
     */
    private static String escapeScriptArgument(String value) {
        StringBuffer out = new StringBuffer();
        for (int i = 0; i < value.length(); i++)
            {
            char c = value.charAt(i);
            if ((c < 128 && Character.isLetterOrDigit(c)) || " +-.()/".indexOf(c) >= 0)
                {
                out.append(c);
                }
            else
                {
                String hex = Integer.toHexString(c);
                // The backslash is doubled because the link markup around it is written with
                // backslash-escaped quotes. Example: é has hex e9, so "0000".substring(2) adds 00
                // and the output is two backslashes followed by u00e9.
                out.append("\\\\u").append("0000".substring(hex.length())).append(hex);
                }
            }
        return out.toString();
    }

    /**
     * Looks up one filter in the sc request value, which holds the search criteria as a query
     * string. parseQueryString yields a Vector of values per key, and only the first value is
     * returned. The method returns null both when sc is absent and when the key is missing, and
     * callers treat that the same as an empty filter.
     */
    protected String getScValue(String key) {
        String sc = _flRequest.getRequestParameterOrAttribute("sc");
        Map searchCriteria = new Hashtable();
        if (sc != null)
            {
            searchCriteria = WebUtils.parseQueryString(sc);
            Vector v = (Vector)searchCriteria.get(key);
            if (v != null)
                {
                return (String)v.get(0);
                }
            else
                {
                return null;
                }
            }
        else
            {
            return null;
            }
    
    }
    /**
     * Method executing query for results.
     */
    protected Vector getQueryResult() {
        DataDictionary dico = _context.getDataDictionary();
        // Filter values are read under the same field-path keys that the criteria below use.
        String nom = _flRequest.getRequestParameterOrAttribute("PvtPersonID:PerName");
        String profession = _flRequest.getRequestParameterOrAttribute("PvtPersonID:PerFctID");
        String commercial = _flRequest.getRequestParameterOrAttribute("PvtPersonID:PerEntID:EntActID");
        String pvtEventID = _flRequest.getRequestParameterOrAttribute("PvtEventID");
        String pvtStatus = _flRequest.getRequestParameterOrAttribute("PvtStatus");
        String tmk = _flRequest.getRequestParameterOrAttribute("PvtTMK");

        String submitFlag = _flRequest.getRequestParameterOrAttribute("submitFlag");
        _flRequest.getRequestParameterOrAttribute("SfwID");
        
        // When submitFlag is absent, all six filters are overwritten with their values from sc,
        // even if the request itself carried them. A null from getScValue then disables that
        // filter.
        if (submitFlag == null)
            {
            logger.debug("\n no submit Flag");
            nom = getScValue("PvtPersonID:PerName");
            profession = getScValue("PvtPersonID:PerFctID");
            commercial = getScValue("PvtPersonID:PerEntID:EntActID");
            pvtEventID = getScValue("PvtEventID");
            pvtStatus = getScValue("PvtStatus");
            tmk = getScValue("PvtTMK");
            }
        // PersonEvent fields
        String[] realfields =
            { "PvtID", "PvtPersonID", "PvtPersonID:PerCivID:Val", 
                "PvtPersonID:PerFstName", "PvtPersonID:PerName", "PvtPersonID:PerFctID:Val", 
                "PvtPersonID:PerPhone", "PvtPersonID:PerEntID", "PvtPersonID:PerEntID:EntCorpName", "PvtPersonID:PerEntID:EntActID",
                "PvtPersonID:PerEntID:EntActID:ActCode", "PvtEventID", "PvtEventID:EvtCode",
                "PvtEventID:EvtLabel",  "PvtStatus", "PvtTMK:Val", "PvtNote" };
        // queryLength counts the filters that are set and sizes the criteria array. Each block
        // that increments it must also leave its crit array non-null. Otherwise the array built
        // later gets a null slot, or it overflows if a group is set without being counted.
        int queryLength = 0;
        String[] critName = null;
        String[] critProfession = null;
        String[] critCommercial = null;
        String[] critEventID = null;
        String[] critStatus = null;
        String[] critTMK = null;

        // The name filter gives two alternative patterns: a prefix match and a match on a later
        // word after a space. For input Mar this produces Mar% and % Mar%, which cover values
        // starting with Mar and values with a word starting with Mar.
        if ((nom != null) && (!nom.equals("")))
            {
            queryLength++;
            String [] tmpArray = 
                {
                "PvtPersonID:PerName like " + Utils.formatToSQL(_context, nom + "%"),
                "PvtPersonID:PerName like " + Utils.formatToSQL(_context, "% " + nom + "%")
                };
            critName = tmpArray;
            }

        // Profession is matched against the reference list labels, not the stored ID. Each label
        // that matches the input case-insensitively at its start or after a space contributes its
        // ID. Those IDs become alternative equality conditions on PerFctID.
        if ((profession != null) && (!"".equals(profession)))
            {
            try
                {
                Vector values = dico.getRefList(_session, "PerFctID");
                Vector critValues = new Vector();
                for (int i = 0; i < values.size(); i++)
                    {
                    // Each reference entry is a Vector whose element 0 is the ID and element 1 the
                    // label; entries with a null label are skipped.
                    Vector currRefValue = (Vector)values.elementAt(i);
                    String valID = (String)currRefValue.elementAt(0);
                    String valRef = (String)currRefValue.elementAt(1);
                    if (valRef != null)
                        {
                        if (valRef.toLowerCase().startsWith(profession.toLowerCase())
                            || valRef.toLowerCase().indexOf(" " + profession.toLowerCase()) > -1)
                            {
                            critValues.addElement(valID);
                            }
                        }
                    }

                if (critValues.size() > 0)
                    {
                    critProfession = new String[critValues.size()];
                    for (int j = 0; j < critValues.size(); j++)
                        {
                        critProfession[j] = "PvtPersonID:PerFctID = " + Utils.formatToSQL(_context, (String)critValues.elementAt(j));
                        }
                    }

                // The group is counted whenever a profession was entered, even with no matching
                // label. In that case a single equality against a fixed literal keeps
                // critProfession non-null, so the counted slot is filled and the search still
                // restricts on profession rather than ignoring it.
                queryLength++;
                if (critProfession == null)
                    {
                    String [] tmpArray = 
                        {
                        "PvtPersonID:PerFctID = " + Utils.formatToSQL(_context, "xxxxxxxxxxxxxxxx")
                        };
                    critProfession = tmpArray;
                    }
                }
            catch (Exception e)
                {
                // A failure reading the reference list is logged and rethrown unchecked, so
                // getQueryResult itself declares no checked exception.
                logger.error("Unable to build the profession criteria", e);
                throw new RuntimeException(e);
                }
            }

        // The commercial filter matches the actor name ActName with the same prefix and word-start
        // patterns as the name filter, although the Commercial column displays ActCode.
        if ((commercial != null) && (!commercial.equals("")))
            {
            queryLength++;
            String [] tmpArray = 
                {
                "PvtPersonID:PerEntID:EntActID:ActName like " + Utils.formatToSQL(_context, commercial + "%"),
                "PvtPersonID:PerEntID:EntActID:ActName like " + Utils.formatToSQL(_context, "% " + commercial + "%")
                };
            critCommercial = tmpArray;
            }


        if ((pvtEventID != null) && (!pvtEventID.equals("")))
            {
            queryLength++;
            String [] tmpArray = 
                {
                "PvtEventID=" + Utils.formatToSQL (_context, pvtEventID)
                };
            critEventID = tmpArray;
            }

        if ((pvtStatus != null) && (!pvtStatus.equals("")))
            {
            queryLength++;
            // The status must be an integer string; new Integer throws NumberFormatException on
            // anything else, and that is not caught here. The value reaches formatToSQL as an
            // Integer rather than as the raw string.
            Integer pvtStatusInt = new Integer(pvtStatus);
            String [] tmpArray = 
                {
                "PvtStatus="+ Utils.formatToSQL (_context, pvtStatusInt)
                };
            critStatus = tmpArray;
            }
        if ((tmk != null) && (!tmk.equals("")))
            {
            queryLength++;
            String [] tmpArray = 
                {
                "PvtTMK="+ Utils.formatToSQL (_context, tmk)
                };
            critTMK = tmpArray;
            }

        Vector list = null;
        // Default orderBy
        String[] orderBy = { "PvtPersonID:PerName" };
        if (_orderBy == 0)
            {
            orderBy = new String[]{"PvtPersonID:PerName"};
            }
        else if (_orderBy == 1)
            {
            orderBy =new String[]{"PvtPersonID:PerEntID:EntCorpName"};
            }

        else if (_orderBy == 4)
            {
            orderBy =new String[]{"PvtEventID:EvtLabel"};
            }
        else if (_orderBy == 6)
            {
            orderBy =new String[]{"PvtTMK:Val"};
            }
        else if (_orderBy == 8)
            {
            orderBy =new String[]{"PvtPersonID:PerEntID:EntActID:ActCode"};
            }
        else if (_reverseOrderBy == 0)
            {
            orderBy =new String[]{"PvtPersonID:PerName DESC"};
            }
        else if (_reverseOrderBy == 1)
            {
            orderBy =new String[]{"PvtPersonID:PerEntID:EntCorpName DESC"};
            }

        else if (_reverseOrderBy == 4)
            {
            orderBy =new String[]{"PvtEventID:EvtLabel DESC"};
            }

        else if (_reverseOrderBy == 6)
            {
            orderBy =new String[]{"PvtTMK:Val DESC"};
            }

        else if (_reverseOrderBy == 8)
            {
            orderBy =new String[]{"PvtPersonID:PerEntID:EntActID:ActCode DESC"};
            }
        else 
             {
             orderBy = new String[]{ "PvtPersonID:PerName" };
             }

        if (queryLength > 0)
            {
            // Groups are stored in a fixed order: name, profession, commercial, event, status,
            // TMK. When the counts above are consistent, i ends equal to queryLength.
            String[][] query = new String[queryLength][];

            int i = 0;

            if (critName != null)
                {
                query[i++] = critName;
                }

            if (critProfession != null)
                {
                query[i++] = critProfession;
                }

            if (critCommercial != null)
                {
                query[i++] = critCommercial;
                }

            if (critEventID != null)
                {
                query[i++] = critEventID;
                }

            if (critStatus != null)
                {
                query[i++] = critStatus;
                }
            if (critTMK != null)
                {
                query[i++] = critTMK;
                }

            try
                {
                // Fetches one page from offset _idx * _nb and requests _nb + 1 rows, or 0 when _nb
                // is 0. For example, _idx 2 and _nb 20 give offset 40 and 21 rows.
                list = PersonEventBean.listSummary(_session, realfields, query, orderBy, _idx * _nb, (_nb == 0 ? 0 : _nb + 1), true);
                }
            catch (Exception e)
                {
                logger.error("Unable to list the calling list", e);
                throw new RuntimeException(e);
                }
            }

        else
            {
            try
                {
                // With no filter set, the overload without criteria is called, using the same sort
                // and paging.
                list = PersonEventBean.listSummary(_session, realfields, orderBy, _idx * _nb, (_nb == 0 ? 0 : _nb + 1));
                }
            catch (Exception e)
                {
                logger.error("Unable to list the calling list", e);
                throw new RuntimeException(e);
                }
            }
        
        String perName = null;
        String evtID = null;
        // The Vector which will be returned 
        Vector listToDisplay = new Vector();
        
        String pvtID = null;
        Hashtable line = new Hashtable();
        // list is non-null here, because both fetch paths either assign it or throw.
        for (int i = 0; i < list.size(); i++)
            {
            Hashtable row = (Hashtable)list.elementAt(i);
            // Get PvtID
            pvtID = (String)row.get("PvtID");
            
            // Construction des données en mémoire
            line = new Hashtable();
            //Nom
            String perID = (String)row.get("PvtPersonID");
            // The Nom cell is built only when the row has a person. Each part after the civility
            // is appended with a leading space, so an empty civility, first name A and name B give
            // " A B".
            if (perID != null)
                {
                perName = "";
                String val = (String)row.get("PvtPersonID:PerCivID:Val");
                if (val != null && val.length() != 0)
                    {
                    perName = "" + val;
                    }
                val = (String)row.get("PvtPersonID:PerFstName");
                if (val != null && val.length() != 0)
                    {
                    perName = perName + " " + val;
                    }
                val = (String)row.get("PvtPersonID:PerName");
                if (val != null && val.length() != 0)
                    {
                    perName = perName + " " + val;
                    }
                String strLink = "/read_person.fl?id=" + perID;
                // computeURL turns the relative read path, built from the raw ID, into the link
                // target; the same formatToWeb text is passed twice to createGridLink.
                String linkURL = _flRequest.computeURL(strLink, true, false, true);
                GridData.GridLink linkGrid = GridData.createGridLink(linkURL, null, Utils.formatToWeb(perName, false), Utils.formatToWeb(perName, false));
                line.put("Nom", linkGrid);
                }          

            String entID = (String)row.get("PvtPersonID:PerEntID");
            if (entID != null)
                {
                String val = (String)row.get("PvtPersonID:PerEntID:EntCorpName");
                String strLink = "/read_enterprise.fl?id=" + entID;
                String linkURL = _flRequest.computeURL(strLink, true, false, true);
                GridData.GridLink linkGrid = GridData.createGridLink(linkURL, null, Utils.formatToWeb(val, false), Utils.formatToWeb(val, false));
                line.put("Entreprise", linkGrid);
                }
            else
                {
                // Rows without an enterprise, event or actor still get an empty GridLink, so every
                // LINK column has a value. Profession, Tel, Statut, Etat and Note are simply left
                // out of the Hashtable when absent.
                GridData.GridLink linkGrid = GridData.createGridLink(null, null, null, null);
                line.put("Entreprise", linkGrid);
                }

            //Profession
            if (row.get("PvtPersonID:PerFctID:Val") != null)
                {
                String val = (String)row.get("PvtPersonID:PerFctID:Val"); 
                line.put("Profession", val);
                }
            
            //Tel
            if (row.get("PvtPersonID:PerPhone") != null)
                {
                String val = (String)row.get("PvtPersonID:PerPhone"); 
                // build the call link
                StringBuffer dispNumber = new StringBuffer();
                // The href quotes are backslash-escaped, matching the doubled backslashes from
                // escapeScriptArgument. The link calls call() with the PvtID and the escaped
                // number, while the visible text is the formatToWeb form of the raw number.
                dispNumber.append("<a href=\\\"");
                dispNumber.append("javascript:call(");
                dispNumber.append("'"); 
                dispNumber.append(pvtID);
                dispNumber.append("'");
                dispNumber.append(",");
                dispNumber.append("'"); 
                dispNumber.append(escapeScriptArgument(val));
                dispNumber.append("')");
                dispNumber.append("\\\">");
                dispNumber.append(Utils.formatToWeb(_session, val, false));  
                dispNumber.append("</a>");
                line.put("Tel", dispNumber.toString());
                }

            //Event
            evtID = (String)row.get("PvtEventID");
            if (evtID != null)
                {
                String evt = "";
                String val = (String)row.get("PvtEventID:EvtCode"); 
                if (val != null && val.length() > 0)
                    evt = val + " - ";
                val = (String)row.get("PvtEventID:EvtLabel");
                if (val != null && val.length() > 0)
                    evt += val;
                String strLink = "/read_event.fl?id=" + evtID;
                String linkURL = _flRequest.computeURL(strLink, true, false, true);
                GridData.GridLink linkGrid = GridData.createGridLink(linkURL, null, Utils.formatToWeb(evt, false), Utils.formatToWeb(evt, false));
                line.put("Evt", linkGrid);
                try
                    {
                    // A full EventBean is loaded for every row that has an event. Its status label
                    // is fetched by reflection from the row's PvtStatus, so status 2 calls
                    // getEvtStatus2. Any failure, including a status with no matching getter, is
                    // swallowed and leaves Statut unset.
                    EventBean evtBean = new EventBean(evtID , _session);
                    Integer stat = (Integer)row.get("PvtStatus");
                    if (stat != null && evtBean != null )
                        {
                        try
                            {
                            Method getter = Class.forName("com.miriro.frontline.EventBean").getMethod("getEvtStatus" + stat.toString(), null);
                            String evtStatus = (String)getter.invoke(evtBean, null);
                            line.put("Statut", evtStatus);
                            }
                        catch(Exception e)
                            {
                            }
                        }
                    }
                catch (FrontlineException ex)
                    {
                    }
                catch (AccessDeniedException e)
                    {
                    }
                    
                }
            else
                {
                GridData.GridLink linkGrid = GridData.createGridLink(null, null, null, null);
                line.put("Evt", linkGrid);
                }
            
            String val = (String)row.get("PvtTMK:Val");
            if (val != null && val.length() > 0)
                {
                line.put("Etat", val);
                }

            String note = (String)row.get("PvtNote");
            // Notes longer than five characters are replaced by a ... link that calls displayNote
            // with the PvtID, so the note text is not put into the cell. Notes of five characters
            // or fewer are stored as they are.
            int TRUNCATE = 5;
            if (note != null)
            {
                if (note.length() > TRUNCATE)
                    {
                    StringBuffer dispNumber = new StringBuffer();
                    dispNumber.append("<a href=\\\"");
                    dispNumber.append("javascript:displayNote(");
                    dispNumber.append("'"); 
                    dispNumber.append(pvtID);
                    dispNumber.append("')");
                    dispNumber.append("\\\">");
                    dispNumber.append(Utils.formatToWeb(_session, "...", false));  
                    dispNumber.append("</a>");
                    line.put("Note", dispNumber.toString());
                    }
                else
                    line.put("Note", note);
                }
            String actID = (String)row.get("PvtPersonID:PerEntID:EntActID");
            // The Commercial cell shows the actor code and links to the actor; unlike the other
            // links, it also requires a non-empty ID.
            if (actID != null && actID.length() > 0)
                {
                val = (String)row.get("PvtPersonID:PerEntID:EntActID:ActCode");
                String strLink = "/read_actor.fl?id=" + actID;
                String linkURL = _flRequest.computeURL(strLink, true, false, true);
                GridData.GridLink linkGrid = GridData.createGridLink(linkURL, null, Utils.formatToWeb(val, false), Utils.formatToWeb(val, false));
                line.put("Commercial", linkGrid);
                }

            else
                {
                GridData.GridLink linkGrid = GridData.createGridLink(null, null, null, null);
                line.put("Commercial", linkGrid);
                }
            listToDisplay.addElement(line);
            }      
        return listToDisplay;
    }

    /**
     * Method defining the columns widths.
     * 
     * @return the various columns widths
     */
    protected String[] getFieldWidths() {
        // Widths, fields, types, names and sorting flags are parallel nine-entry arrays, so
        // changing a column means changing all five at the same position.
        return new String[] { "200", "150", "150", "135", "200" , "130", 
            "130", "50", "90" };
    }
    /**
     * These names are also the keys that getQueryResult puts into each row Hashtable.
     */
    private String[] fields = {"Nom", "Entreprise", 
            "Profession", "Tel", "Evt","Statut", "Etat", 
            "Note", "Commercial" };
    protected String[] getSQLFields() {
        return fields;
    }
    
    protected String[] getSQLFieldTypes() {
        // ASIS is given to Tel and Note, the two columns whose cells can hold the anchor markup
        // built in getQueryResult. The LINK columns are exactly those filled with GridLink values.
        return new String[] {"LINK", "LINK", "STRING", 
                "ASIS", "LINK" ,"STRING", "STRING",
                "ASIS", "LINK" };

    }

    /**
     * Method defining the columns names.
     * 
     * @return the various columns names
     */
    protected String[] getFieldNames() {  
        // Labels are fetched per session through Utils.getMessage, in the same order as fields.
        return new String[] { Utils.getMessage(_session, "F2025", false, true, "Nom"),
                                   Utils.getMessage(_session, "F002B", false, true, "Entreprise"),
                                   Utils.getMessage(_session, "F201F", false, true, "Profession"),
                                   Utils.getMessage(_session, "F0049", false, true, "Tél."),
                                   Utils.getMessage(_session, "L305F", false, true, "Evénement"),
                                   Utils.getMessage(_session, "F1010", false, true, "Statut"),
                                   Utils.getMessage(_session, "F206F", false, true, "Etat"),
                                   Utils.getMessage(_session, "F6082", false, true, "Note"),
                                   Utils.getMessage(_session, "F300B", false, true, "Commercial") };
    }

    /**
     * Method defining the column sorting.
     * 
     * @return the column sorting
     */
    protected boolean[] getColumnSorting() {
        // Each true entry has a matching ascending and descending branch in the orderBy selection
        // of getQueryResult.
        return new boolean[] {true, true, false, false, 
                true, false, true, false, true};
    }
        
}
