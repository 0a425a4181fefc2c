/*
 * Reuses AgendaAction's window logic but replaces getEntries. It lists the actor's interactions in
 * the window that match null start and end time criteria, turning each row into a plain
 * AgendaEntry without icon or correspondent text. Like the parent, it resolves the actor and the
 * AgendaDisplayType status filter, but it queries InteractionBean directly.
 */
package com.miriro.frontline.controller.actions.agenda;

import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FlLocale;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.InteractionBean;
import com.miriro.frontline.Utils;
import com.miriro.frontline.controller.actions.ActionDescription;
import com.miriro.frontline.navigation.FlRequest;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ToDoAction extends AgendaAction {

    private static final Log logger = LogFactory.getLog(ToDoAction.class);
    
    public ActionDescription getDescription() {
        return null;
    }
    
    /**
     * Unlike the parent, search errors are not caught here and propagate to execute. A null result
     * or no match yields an empty list.
     */
    protected AgendaEntryList getEntries(
            HttpSession session, FlContext context,
            FlRequest flRequest, FlLocale locale, Date beginDate, Date endDate) throws FrontlineException {

        String actID = flRequest.getRequestParameterOrAttribute("actor");
        if (actID == null)
            actID = (String)session.getAttribute("actorID");
    		
        // build search query
        DataDictionary dico = context.getDataDictionary();
        String agendaDisplayType = context.getContextParameter("AgendaDisplayType");
        if(agendaDisplayType==null||agendaDisplayType.equals(""))
            agendaDisplayType="TODO";
        
        boolean isBoth = agendaDisplayType.equals("BOTH");
        StringBuffer text = new StringBuffer();

        // do the search
        String[] fields = {"IntID", "IntSubject", "IntDate", "IntTimeBeg", "IntTimeEnd", "IntCatID", "IntStiID"};

        Vector vQuery = new Vector();
        vQuery.addElement(new String[] { "IntActID contains (" + Utils.formatToSQL(context, actID) + ")" });
        vQuery.addElement(new String[] { "IntDate >= " + Utils.formatToSQL(context, beginDate) });
        vQuery.addElement(new String[] { "IntDate < " + Utils.formatToSQL(context, endDate) });
        // criteria on empty start / end time
        vQuery.addElement(new String[] { "IntTimeBeg = null", "IntTimeEnd = null" });
        if (!isBoth) { // if isBoth, no status criterion will be added
            vQuery.addElement(new String[] { "IntStiID = " + Utils.formatToSQL(context, dico.getRefIdByCode("IntStiID", agendaDisplayType)) });
        }

        String[][] query = new String[vQuery.size()][];
        query = (String[][])vQuery.toArray(query);
        // Ordered by day and start time only.
        String[] orderBy = { "IntDate", "IntTimeBeg"};

        Vector interactions = InteractionBean.listSummary(session, fields, query, orderBy, true);

        AgendaEntryList list = new AgendaEntryList();
        if (interactions != null && interactions.size()>0) {
        	Iterator iter = interactions.iterator();
        	while (iter.hasNext()) {
        		Hashtable row = (Hashtable)iter.next();
        		Date date = (Date)row.get("IntDate");
        		Date timeBeg = (Date)row.get("IntTimeBeg");
        		Date timeEnd = (Date)row.get("IntTimeEnd");
        		// The entry starts from IntDate as it is, and each present time overrides the
        		// clock fields. A row with no times gives beg = end = IntDate, and a row with only
        		// an end time starts at IntDate's own time.
        		GregorianCalendar cal = locale.getCalendar();
        		cal.setTime(date);
        		if (timeBeg != null) {
	        		GregorianCalendar begCal = locale.getCalendar();
	        		begCal.setTime(timeBeg);
	        		cal.set(Calendar.HOUR_OF_DAY, begCal.get(Calendar.HOUR_OF_DAY));
	        		cal.set(Calendar.MINUTE, begCal.get(Calendar.MINUTE));
	        		cal.set(Calendar.SECOND, begCal.get(Calendar.SECOND));
	        		cal.set(Calendar.MILLISECOND, begCal.get(Calendar.MILLISECOND));
	        	}
	        	// beg must be read before the end time is applied, because the same calendar is
	        	// then changed for end.
	        	Date beg = cal.getTime();
        		if (timeEnd != null) {
	        		GregorianCalendar endCal = locale.getCalendar();
	        		endCal.setTime(timeEnd);
	        		cal.set(Calendar.HOUR_OF_DAY, endCal.get(Calendar.HOUR_OF_DAY));
	        		cal.set(Calendar.MINUTE, endCal.get(Calendar.MINUTE));
	        		cal.set(Calendar.SECOND, endCal.get(Calendar.SECOND));
	        		cal.set(Calendar.MILLISECOND, endCal.get(Calendar.MILLISECOND));
	        	}
	        	Date end = cal.getTime();
        		String id = (String)row.get("IntID");
        		String subject = (String)row.get("IntSubject");
        		String category = (String)row.get("IntCatID");
        		String status = (String)row.get("IntStiID");
            	
        		// beg and end are passed without comparing them, unlike the parent, which
        		// collapses an inverted range to its start.
        		AgendaEntry entry = new AgendaEntry(locale, beg, end);
        		entry.setDate(date);
        		entry.setObjectID(id);
        		entry.setObjectType("Interaction");
        		entry.setSubject(subject);
        		if (category != null)
        		    entry.setCategory(dico.getRefCode("IntCatID", category));
        		list.addEntry(entry);
        	}
        }
        
        return list;
      }

}
