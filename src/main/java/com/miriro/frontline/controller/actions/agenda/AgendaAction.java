/*
 * Serves the agenda view. execute turns a view type and a reference date from the request into a
 * half-open time window, and getEntries fills an AgendaEntryList with the actor's timed
 * interactions in that window. The list is then stored as a request attribute for the page.
 * getInteractionsForRange runs the search through InteractionBean, getCorQuery supplies the SQL
 * whose correspondent rows become each entry's text, and getIntDelayIcon renders the status image.
 * Subclasses override getEntries to change which interactions are listed while keeping execute's
 * window logic.
 */
package com.miriro.frontline.controller.actions.agenda;

import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FlLocale;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.InteractionBean;
import com.miriro.frontline.Utils;
import com.miriro.frontline.controller.actions.Action;
import com.miriro.frontline.controller.actions.ActionDescription;
import com.miriro.frontline.navigation.FlRequest;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class AgendaAction extends Action {

    private static final Log logger = LogFactory.getLog(AgendaAction.class);
    
    /**
     * Returns "success" whenever no exception escapes. The list goes under the request attribute
     * named by the action parameter attributeName, or under AgendaEntryList when that parameter is
     * absent.
     */
    public String execute(
            Map params,
            HttpServletRequest request,
            HttpServletResponse response)
            throws Exception {

        FlRequest flRequest = new FlRequest(request);
        FlContext context = flRequest.getContext();
        context.getDataDictionary();
        HttpSession session = flRequest.getSession();
        FlLocale locale = FlLocale.getInstance(session);
        // The request's type wins; only when it is absent is the action parameter used, and that
        // value is written back as a request attribute so the page sees the effective type.
        String type = flRequest.getRequestParameterOrAttribute("type");
        String attributeName = (String)params.get("attributeName");
        if (type == null) {
            type = (String)params.get("type");
            flRequest.setAttribute("type", type);
        }
        // Number of days the window spans after its start: 1 for DAY, 7 for WEEK, 45 for MONTH,
        // and 5 (Monday to Friday) for any other or missing type. These comparisons ignore case.
        int nbDays = 5;
        if("DAY".equalsIgnoreCase(type)) {
            nbDays = 1;
        }
        else if ("WEEK".equalsIgnoreCase(type)) {
            nbDays = 7;
        }
        else if ("MONTH".equalsIgnoreCase(type)) {
            nbDays = 45;
        }

        // A missing or unparsable date falls back to today, sent through the same web formatting
        // and parsing as a request date so both paths yield the same kind of value.
        Date date = null;
        String dateStr = flRequest.getRequestParameterOrAttribute("date");
        if (dateStr != null)
            date = Utils.formatDateFromWeb(session, dateStr);
        if (date == null)
            date = Utils.formatDateFromWeb(session, 
                    Utils.formatToWebDate(session, new Date(), true));
        flRequest.setAttribute("agendaDate", date);

        // Uses the locale's calendar, so the Monday snap below resolves DAY_OF_WEEK within the
        // week defined by that calendar's first-day-of-week setting.
        GregorianCalendar cal = locale.getCalendar();
        cal.setTime(date);
        if (!"DAY".equals(type)) {
            // Forcing the date to be monday in any case if it's not a day view
            cal.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        }

        // Removing all time portion
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        // Start of the window at midnight. For example, a Wednesday in WEEK view gives Monday
        // 00:00 as the start.
        Date beginDate = cal.getTime();
        // MONTH view starts one week before that Monday while the end is still counted from the
        // Monday itself. With Monday M the window runs from M-7 to M+45, 52 days in all.
        if ("MONTH".equals(type)) {
            // Previous week
            cal.add(Calendar.DAY_OF_YEAR, -7);
            beginDate = cal.getTime();
            // re-adding 7 days
            cal.add(Calendar.DAY_OF_YEAR, 7);
        }
        
        // The end is exclusive because the search uses IntDate < endDate. A WEEK view starting
        // Monday 00:00 ends at the next Monday 00:00.
        cal.add(Calendar.DAY_OF_YEAR, nbDays);
        Date endDate = cal.getTime();

        // Calls the overridable getEntries, so a subclass changes which interactions are listed
        // without touching the window computation.
        AgendaEntryList list = this.getEntries(session, context, flRequest, locale, beginDate, endDate);

        flRequest.setAttribute(attributeName == null ? "AgendaEntryList" : attributeName, list);
        return "success";
    }

    public ActionDescription getDescription() {
        return null;
    }

    /**
     * Resolves the actor and fetches timed interactions in [beginDate, endDate), turning each into
     * an AgendaEntry with a status icon and a correspondent summary. Returns an empty list when
     * nothing matches. SQL errors are logged, and the entries built up to that point are returned.
     */
    protected AgendaEntryList getEntries(HttpSession session, 
            FlContext context, FlRequest flRequest, FlLocale locale, Date beginDate, Date endDate) throws FrontlineException {

        // The request's actor wins; otherwise the session's actorID attribute is used.
        String actID = flRequest.getRequestParameterOrAttribute("actor");
        if (actID == null)
            actID = (String)session.getAttribute("actorID");
        
        // build search query
        DataDictionary dico = context.getDataDictionary();
        String agendaDisplayType = context.getContextParameter("AgendaDisplayType");
        if(agendaDisplayType==null||agendaDisplayType.equals(""))
            agendaDisplayType="TODO";
            
        Vector interactions = getInteractionsForRange(flRequest,beginDate,endDate,actID,agendaDisplayType);
        AgendaEntryList list = new AgendaEntryList();
        
        // A connection is opened only when there are interactions to annotate. One prepared
        // statement serves every interaction, with only its single parameter rebound each time.
        if (interactions!=null && interactions.size()>0) {
            Connection con = null;
            PreparedStatement pstmt = null;

            try {
                con = context.getConnection();
                pstmt = con.prepareStatement(this.getCorQuery(context));

                Iterator iter = interactions.iterator();
                while (iter.hasNext()) {
                    Hashtable row = (Hashtable)iter.next();
                    Date date = (Date)row.get("IntDate");
                    Date timeBeg = (Date)row.get("IntTimeBeg");
                    Date timeEnd = (Date)row.get("IntTimeEnd");

                    // take time into account
                    if (date != null && timeBeg != null && timeEnd != null) {
                        // Combines the day from IntDate with the clock time from IntTimeBeg, then
                        // reuses the same calendar for IntTimeEnd, so both instants fall on the
                        // interaction's date. For example, date 12th, begin 09:30 and end 11:00
                        // give 12th 09:30 to 12th 11:00.
                        GregorianCalendar cal = locale.getCalendar();
                        cal.setTime(date);
                        GregorianCalendar begCal = locale.getCalendar();
                        begCal.setTime(timeBeg);
                        cal.set(Calendar.HOUR_OF_DAY, begCal.get(Calendar.HOUR_OF_DAY));
                        cal.set(Calendar.MINUTE, begCal.get(Calendar.MINUTE));
                        cal.set(Calendar.SECOND, begCal.get(Calendar.SECOND));
                        cal.set(Calendar.MILLISECOND, begCal.get(Calendar.MILLISECOND));
                        Date beg = cal.getTime();
                        GregorianCalendar endCal = locale.getCalendar();
                        endCal.setTime(timeEnd);
                        cal.set(Calendar.HOUR_OF_DAY, endCal.get(Calendar.HOUR_OF_DAY));
                        cal.set(Calendar.MINUTE, endCal.get(Calendar.MINUTE));
                        cal.set(Calendar.SECOND, endCal.get(Calendar.SECOND));
                        cal.set(Calendar.MILLISECOND, endCal.get(Calendar.MILLISECOND));
                        Date end = cal.getTime();
                        String id = (String)row.get("IntID");
                        String subject = (String)row.get("IntSubject");
                        String category = (String)row.get("IntCatID");

                        AgendaEntry entry = null;
                        // An end that is not after the start becomes a zero-length entry at the
                        // start: 14:00 to 13:00 yields 14:00 to 14:00.
                        if (beg.compareTo(end) < 0) {
                            entry = new AgendaEntry(locale, beg, end);
                        }
                        else {
                            entry = new AgendaEntry(locale, beg, beg);
                        }
                        entry.setDate(date);
                        entry.setObjectID(id);
                        entry.setObjectType("Interaction");
                        entry.setSubject(subject);
                        if (category != null)
                            entry.setCategory(dico.getRefCode("IntCatID", category));
                        // The icon is chosen from the status and from IntDate alone, not from the
                        // combined start time.
                        entry.setIcon(getIntDelayIcon(session,context,date,(String)row.get("IntStiID")));

                        if (id != null) {
                            // Looking for Correspondents
                            StringBuffer text = new StringBuffer();
                            try {
                                pstmt.setString(1, id);
                                ResultSet rs = pstmt.executeQuery();
                                while (rs.next()) {
                                    String perID = rs.getString("CorPerID");
                                    String entID = rs.getString("CorEntID");
                                    String supID = rs.getString("CorSupID");
                                    String jouID = rs.getString("CorJouID");
                                    
                                    String civID = null;
                                    String fstName = null;
                                    String name = null;
                                    String corpName = null;
                                    if (perID != null) {
                                        civID = rs.getString("PerCivID");
                                        fstName = rs.getString("PerFstName");
                                        name = rs.getString("PerName");
                                    }
                                    else if (jouID != null) {
                                        civID = rs.getString("JouCivID");
                                        fstName = rs.getString("JouFstName");
                                        name = rs.getString("JouName");
                                    }

                                    if (entID != null) {
                                        corpName = rs.getString("EntCorpName");
                                    }
                                    else if (supID != null) {
                                        corpName = rs.getString("SupTitle");
                                    }

                                    // Building the string
                                    if (civID != null) { 
                                        text.append(dico.getRefDisp(session, "Civ", "Te1", civID));
                                        text.append(" "); 
                                    }
                                    if (fstName != null) {
                                        text.append(fstName);
                                        text.append(" ");
                                    }
                                    if (name != null) 
                                        text.append(name);
                                    // Tests the whole buffer, not just this correspondent, so from
                                    // the second correspondent on a space is added even when all
                                    // its name parts are null.
                                    if (text.length() > 0)
                                        text.append(" ");
                                    if (corpName != null) {
                                        text.append("(");
                                        text.append(corpName);
                                        text.append(")");
                                    }
                                    text.append(", ");
                                }
                            }
                            catch (SQLException sqle) {
                                // A failed lookup is logged without stopping the loop, and any
                                // text built before the failure is still attached.
                                logger.error("STACK TRACE", sqle);
                            }
                            // An interaction without correspondents keeps a null text rather than
                            // an empty one.
                            if (text.length() > 0) {
                                entry.setText(text.toString());
                            }
                        }
                        // adding the entry to the list
                        list.addEntry(entry);
                    }
                }
            }
            catch (SQLException sqle) {
                // Failures while opening the connection or preparing the statement also land here,
                // so the entries built before the error are still returned.
                logger.error("STACK TRACE", sqle);
            }
            finally {
                // Close errors are swallowed so the list is still returned.
                try { pstmt.close(); } catch (Exception ee) {}
                try { con.close(); } catch (Exception e) {}
            }
        }

        return list;
    }
    // get the query to have data about the correspondents of an interaction
    private String getCorQuery(FlContext context) {
        // Both dialects select the same columns: Oracle uses its (+) outer-join notation, and the
        // others use ANSI LEFT OUTER JOINs. The join to Correspondent is inner, so an MvaText with
        // no matching CorID yields no row. The single parameter is the interaction id bound in
        // getEntries.
        StringBuffer query = new StringBuffer();
        query.append("SELECT CorPerID, CorEntID, CorJouID, CorSupID, " +
                "PerCivID, PerFstName, PerName, EntCorpName, " +
                "JouCivID, JouFstName, JouName, " +
                "SupTitle, " +
                "MvaPosition ");

        if (context.isDbOracle()) {
            query.append("FROM MvaIntCorID, Correspondent, Person, Enterprise, Journalist, Support ");
            query.append("WHERE MvaColID = ? ");
            query.append("AND MvaText = CorID ");
            query.append("AND CorPerID = PerID (+) ");
            query.append("AND CorEntID = EntID (+) ");
            query.append("AND CorJouID = JouID (+) ");
            query.append("AND CorSupID = SupID (+) ");
            query.append("ORDER BY MvaPosition");
        }
        else { 
            query.append("FROM MvaIntCorID ");
            query.append("JOIN Correspondent ON MvaText = CorID ");
            query.append("LEFT OUTER JOIN Person ON CorPerID = PerID ");
            query.append("LEFT OUTER JOIN Enterprise ON CorEntID = EntID ");
            query.append("LEFT OUTER JOIN Journalist ON CorJouID = JouID ");
            query.append("LEFT OUTER JOIN Support ON CorSupID = SupID ");
            query.append("WHERE MvaColID = ? ");
            query.append("ORDER BY MvaPosition");
        }

        return query.toString();
    }
    /** returns a vector (InteractionSummary) containing all the Interactions for the given Range and ActorID
     * @param beginDate minimum date
     * @param endDate maximum date
     * @param actID search criterion : ActorID
     * @param agendaDisplayType context parameter on what type interactions to show (TODO,DONE,BOTH)
     * @return Vector with all the Interactions SummaryFields for the given Filter
     */
    public Vector<Hashtable> getInteractionsForRange(FlRequest flRequest, Date beginDate, Date endDate, String actID,String agendaDisplayType){
        // Starts empty, so a search failure returns an empty vector rather than null; on success
        // the bean's vector replaces it.
        Vector<Hashtable> interactions= new Vector<Hashtable>();

        boolean isBoth = agendaDisplayType.equals("BOTH");

        HttpSession session = flRequest.getSession();
        FlContext context=flRequest.getContext();
        DataDictionary dico = context.getDataDictionary();

        try {
            String[] fields = {
                    "IntID", 
                    "IntSubject", 
                    "IntDate", 
                    "IntTimeBeg",
                    "IntTimeEnd",
                    "IntCatID", 
                    "IntStiID"};

            Vector<String[]> vQuery = new Vector<String[]>();
            // Each criterion is its own string array, with values rendered by Utils.formatToSQL
            // for the context's database. The two date criteria reproduce the half-open window
            // computed in execute.
            vQuery.addElement(new String[] { "IntActID contains (" + Utils.formatToSQL(context, actID) + ")" });
            vQuery.addElement(new String[] { "IntDate >= " + Utils.formatToSQL(context, beginDate) });
            vQuery.addElement(new String[] { "IntDate < " + Utils.formatToSQL(context, endDate) });
            vQuery.addElement(new String[] { "IntTimeBeg <> null" });
            vQuery.addElement(new String[] { "IntTimeEnd <> null" });

            if (!isBoth) { // if isBoth, no status criterion will be added
                // The display type is turned into a status id through the IntStiID reference code.
                vQuery.addElement(new String[] { "IntStiID = " + Utils.formatToSQL(context,dico.getRefIdByCode("IntStiID",agendaDisplayType)) }); // status
            }

            String[][] query = new String[vQuery.size()][];
            query = vQuery.toArray(query);
            // Sorted by day, then start and end time, so entries arrive in chronological order.
            String[] orderBy = { "IntDate", "IntTimeBeg", "IntTimeEnd" };

            interactions = InteractionBean.listSummary(session, fields, query, orderBy, true);
        } catch (FrontlineException e) {
            logger.error("[getInteractionsForRange] exception occured:",e);
        }
        return interactions;

    }

    
    /**
     * logic to display the interaction delay icon
     *
     * @param session  http session
     * @param context  Frontline context
     * @param intDate interaction date
     * @param intStiID interaction status id
     * @return html string built
     */
    public static String getIntDelayIcon(HttpSession session, FlContext context, Date intDate, String intStiID) {
    	// Returns an empty string when anything fails, for example a missing DONE reference id or
    	// a null date on a row that is not done, so callers always get a String.
    	String imgHtml = "";
    	try {
    		StringBuilder srcDel = new StringBuilder();
    		StringBuilder altDel = new StringBuilder();
    		Date now = new Date(); 
    		// Done is decided by comparing the row's status id with the id of the DONE code.
    		// Otherwise the date alone picks the image: a date after now gets retard.gif with
    		// message A3009, and one at or before now gets attention.gif with A301F.
    		String id = context.getDataDictionary().getRefIdByCode("IntStiID","DONE");
    		if (id.equals(intStiID)) {
    			srcDel.append("/icons/ico/cochevalid.gif");
    			altDel.append(Utils.getMessage(session, "A3020", true, "Fait"));
    		} 
    		else if (intDate.after(now)) {
    			srcDel.append("/icons/ico/retard.gif");
    			altDel.append(Utils.getMessage(session, "A3009", true, "A faire"));
    		}
    		else {
    			srcDel.append("/icons/ico/attention.gif");
    			altDel.append(Utils.getMessage(session, "A301F", true, "En retard"));
    		}
    		// The image path is prefixed with the session's contextPath attribute, and the same
    		// message serves as both alt and title.
    		imgHtml= "<img src=\""+(String)session.getAttribute("contextPath")+srcDel+"\" alt=\""+altDel+"\" title=\""+altDel+"\"/>";
    	} catch (Exception e) {
    		logger.error("getIntDelayIcon - ",e);
    	}
    	return imgHtml;
    }

}
