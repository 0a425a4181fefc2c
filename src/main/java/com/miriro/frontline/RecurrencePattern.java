/*
 * Holds an Outlook-style recurrence rule and computes the next date that matches it. The rule is a
 * pattern type plus optional start and end dates, a time-of-day window, an interval, weekdays, an
 * instance, a day of month and a month. getInstanceFromRequest builds an instance from a task
 * form's parameters, translating reference codes through the context's DataDictionary; the setters
 * let code build one directly. getNextScheduled dispatches on patternType to one private next*
 * method, which checks its required fields (throwing FrontlineException when one is missing) and
 * then steps a GregorianCalendar forward until it passes both startDate and the reference date.
 * Integer.MIN_VALUE in int fields and null in Date fields mean not set, and each next* method
 * returns null once the end date is passed or its search runs out.
 */
package com.miriro.frontline;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.GregorianCalendar;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
* Represents task recurrence pattern, it supports calculation of next date matching recurrence pattern.
* <p>
* Supported recurrence pattern are the same as Microsoft Outlook ones.
* <p>
*
* <b>HOURLY:</b>
* Does not match outlook pattern.
* Utility: allow several executions of tasks within a day at a given interval.
* Expected attributes: startDate, interval, startTime, endTime, daysOfWeek.
*
* <b>DAILY_A:</b>
* Match outlook Daily "Every x days" pattern.
* Expected attributes: interval, startTime, startDate, endDate.
*
* <b>DAILY_B:</b>
* Match outlook Daily "Every work day" pattern.
* Expected attributes: startTime, startDate, endDate, daysOfWeek.
*
*
* <b>WEEKLY:</b>
* Match outlook Weekly "Recur every x week(s) on" pattern.
* Expected attributes: interval, startDate, startTime, startDate, endDate, daysOfWeek(one or several).
*
*
* <b>MONTHLY_A:</b>
* Match "Day x of every yy month" outlook pattern.
* Expected attributes: startDate, startDate, startTime, dayOfMonth, interval.
*
*
* <b>MONTHLY_B:</b>
* Match "1ère I,II,III,IV,dernier do|lu ... of every yy month" outlook pattern.
* Expected attributes: startDate, daysOfWeek(single), startTime, instance, interval.
*
*
* <b>YEARLY_A:</b>
* Match outlook Yearly "Year yy" pattern.
* Expected attributes: startDate, endDate, startTime, dayOfMonth, monthOfYear.
*
*
* <b>YEARLY_B:</b>
* Match outlook Yearly  "1er I,II,III,IV,dernier do|lu ... of sept/dec..."
* Expected attributes: monthOfYear, dayOfWeek(single), startTime, instance, startDate(optional), endDate(optional).
*
*
*<pre>
* Ex:
*        //Schedule a task yearly on 20th Jun at 11:00
*        RecurrencePattern rp = new RecurrencePattern();
*        rp.setPatternType(RecurrencePattern.TYPE_YEARLY_A);
*        rp.setDayOfMonth(20);
*        rp.setMonthOfYear(6);
*        rp.setStartTime(Utils.formatDateFromWeb(session, "11:00"));
*        rp.setStartDate(Utils.formatDateFromWeb(session, "10/06/2005"));
*        logger.debug("rp.computeRecurrency " + rp.getNextScheduled(now));
*
*        <b>RecurrencePattern rp = new RecurrencePattern();</b>
*        rp.setPatternType(RecurrencePattern.TYPE_MONTHLY_B);
*        rp.setInterval(2);
*        rp.setInstance(RecurrencePattern.INSTANCE_THIRD);
*        rp.setStartDate(Utils.formatDateFromWeb(session, "01/01/2010"));
*        rp.setEndDate(Utils.formatDateFromWeb(session, "20/08/2010"));
*        rp.setDaysOfWeek(new int[]{Calendar.WEDNESDAY});
*        rp.setStartTime(Utils.formatDateFromWeb(session, "09:00"));
*        logger.debug( rp.getNextScheduled());
*</pre>
*
*/
public class RecurrencePattern
{
//===============================================================================================
    private static final Log logger = LogFactory.getLog(RecurrencePattern.class);
    /** Repeats constant: HOURLY task (does not match outlook pattern) */
    public final static int TYPE_HOURLY   = 0;

    /** Repeats constant: DAILY task at regular INTERVAL - A (Outlook Daily pattern - "Every x days") */
    public final static int TYPE_DAILY_A  = 1;

    /** Repeats constant: DAILY on working days task (match outlook Daily "Every work day" pattern) */
    public final static int TYPE_DAILY_B  = 2;

    /** Repeats constant: WEEKLY task (match outlook Weekly "Recur every x week(s) on" pattern) */
    public final static int TYPE_WEEKLY   = 3;

    /** Repeats constant: MONTHLY task at regular INTERVAL - A (match outlook Monthly "Day x of every yy month" pattern) */
    public final static int TYPE_MONTHLY_A= 4;

    /** Repeats constant: MONTHLY task at regular INTERVAL - B (match outlook Monthly "1ère I,II,III,IV,dernier do|lu ... of every yy month" pattern) */
    public final static int TYPE_MONTHLY_B = 5;

    /** Repeats constant: YEARLY task at regular INTERVAL - A (match outlook Yearly "Year yy" pattern) */
    public final static int TYPE_YEARLY_A  = 6;

    /** Repeats constant: YEARLY task - B (match outlook Yearly  "1er I,II,III,IV,dernier do|lu ... of sept/dec...") */
    public final static int TYPE_YEARLY_B  = 7;

//===============================================================================================

	//matching values for start
    private Date endTime   = null;
    /**
     * Last day on which an occurrence may fall; null means no end. DAILY_A, DAILY_B and HOURLY
     * keep an occurrence equal to endDate, while WEEKLY, MONTHLY_A, MONTHLY_B, YEARLY_A and
     * YEARLY_B require endDate to be strictly after it.
     */
    private Date endDate   = null;
    /**
     * Only its time of day (hour, minute, second, millisecond) is read. It is copied onto the
     * chosen day of every pattern, and for HOURLY it is also the earliest time of the daily
     * window.
     */
    private Date startTime = null;
    /**
     * Anchors the counting: DAILY_A counts its interval from it, WEEKLY from the first day of its
     * week, and MONTHLY_A and MONTHLY_B from the first of its month. Where it is set, candidates
     * earlier than it are skipped.
     */
    private Date startDate = null;
    private int  nbOccurrences=Integer.MIN_VALUE;

    //matching values for interval
    private int    interval=Integer.MIN_VALUE;
    /**
     * Calendar.DAY_OF_WEEK values (Calendar.SUNDAY to SATURDAY). DAILY_B, HOURLY and WEEKLY accept
     * several; MONTHLY_B and YEARLY_B require exactly one element and throw otherwise.
     */
    private int[]  daysOfWeek = null;
    /**
     * Ordinal of the weekday within the month for MONTHLY_B and YEARLY_B. FIRST to FOURTH add
     * (instance-1)*7 days to the first matching weekday, so THIRD adds 14.
     */
    public final static int INSTANCE_FIRST =1; //the Ith instance its : 1ER MERCREDI du mois
    public final static int INSTANCE_SECOND=2;//etc
    public final static int INSTANCE_THIRD =3;
    public final static int INSTANCE_FOURTH=4;
    /**
     * LAST is 0, not 5. It adds 28 days to the first matching weekday and steps back 7 when that
     * leaves the month, so it yields the fourth or the fifth occurrence.
     */
    public final static int INSTANCE_LAST  =0;
    /**
     * Integer.MIN_VALUE marks an unset value, and MONTHLY_B and YEARLY_B throw on it; any other
     * value outside 0..4 throws from their switch.
     */
    private int instance = Integer.MIN_VALUE;

    //PATTERN TYPE
    private int patternType= Integer.MIN_VALUE;
//===============================================================================================
//Outlook screens MONTHLY and YEARLY
    private int dayOfMonth = Integer.MIN_VALUE;
    /**
     * Expected in 1..12, unlike the 0-based Calendar.MONTH. The yearly patterns write it straight
     * into a dd/MM/yyyy string, so no offset is applied.
     */
    private int monthOfYear= Integer.MIN_VALUE;

//===============================================================================================

    private static final int MAX_INTERVAL_ITERATIONS = 10000000;

//===============================================================================================
    /**
    * This parameter is only used when patternType is MONTHLY_A or YEARLY_A.
    * @return Day number within month (valid values are 1..31)
    */
    public int getDayOfMonth() { return dayOfMonth; }

    /**
    * This parameter is used when patternType is HOURLY, DAILY_B, WEEKLY, MONTHLY_B or YEARLY_B.
    * @return days of week defined by class Calendar constants: Calendar.SUNDAY,MONDAY etc.
    */
    public int[] getDaysOfWeek() { return daysOfWeek; }

    /**
    * @return Last day for executing task
    */
    public Date getEndDate() { return endDate; }

    /**
    * @return Latest hour for executing task within a day
    */
    public Date getEndTime() { return endTime; }

    /**
    * This parameter is only used when patternType is MONTHLY_B or YEARLY_B.
    * @return Valid values are INSTANCE_FIRST,INSTANCE_SECOND,INSTANCE_THIRD,INSTANCE_FOURTH,INSTANCE_LAST
    */
    public int getInstance() { return instance; }

    /**
        <pre>
        Screen Task template resource provides following parameters:
        <b>Repetition:</b> enumeration containing following values (reference type Rpt):
        <ul>
        <li>YEARLY_A:
        <p>
        Task runs at a scheduled date. Following parameters are required:
        <ul>
        <li>dayOfMonth: day within month.</li>
        <li>monthOfYear: [1..12] </li>
        <li>startTime: hour of day at which task starts.</li>
        <li>endDate: optional latest date to perform task (if empty, then task never stops).</li>
        </ul>
        </p>
        </li>
        <li>YEARLY_B:
        <p>
        Task runs at a scheduled date. Following parameters are required:
        <ul>
        <li>monthOfYear: [1..12]</li>
        <li>daysOfWeek: single element!</li>
        <li>instance: [INSTANCE_FIRST|SECOND|THIRD|FOURTH|LAST]</li>
        <li>startTime: hour of day at which task starts.</li>
        <li>startDate: optional first date to perform task .</li>
        <li>endDate: optional latest date to perform task (if empty, then task never stops).</li>
        </ul>
        </p>
        </li>
        <li>MONTHLY_A:
        <p>
        Task runs at a scheduled date. Following parameters are required:
        <ul>
        <li>dayOfMonth: day within month.</li>
        <li>interval: run task every  [1..12] month</li>
        <li>startDate: first date to perform task </li>
        <li>startTime: hour of day at which task starts.</li>
        <li>endDate: optional latest date to perform task (if empty, then task never stops).</li>
        </ul>
        </p>
        </li>
        <li>MONTHLY_B:
        <p>
        Following parameters are required:
        <ul>
        <li>daysOfWeek: single element!</li>
        <li>instance: [INSTANCE_FIRST|SECOND|THIRD|FOURTH|LAST]</li>
        <li>interval: run task every  [1..12] month</li>
        <li>startDate: first date to perform task </li>
        <li>startTime: hour of day at which task starts.</li>
        <li>endDate: optional latest date to perform task (if empty, then task never stops).</li>
        </ul>
        </p>
        </li>
        <li>WEEKLY:<br>
        <p>
        Following parameters are required:
        <ul>
        <li>daysOfWeek: one or several values "MON,TUE..."  </li>
        <li>interval: 1 for every week, 2 for every 2 weeks..</li>
        <li>startDate: first date to perform task </li>
        <li>startTime: hour of day at which task starts.</li>
        <li>endDate: optional latest date to perform task (if empty, then task never stops).</li>
        </ul>
        </p>
        </li>
        <li>DAILY_B:<br>
        <p>
        Following parameters are required:
        <ul>
        <li>daysOfWeek: one or several values "MON,TUE..."  </li>
        <li>startDate: optional first date to perform task </li>
        <li>startTime: hour of day at which task starts.</li>
        <li>endDate: optional latest date to perform task (if empty, then task never stops).</li>
        </ul>
        </p>
        </li>
        <li>DAILY:<br>
        <p>
        Following parameters are required:
        <ul>
        <li>interval: every 1 days, every 2 days...</li>
        <li>startDate: first date to perform task </li>
        <li>startTime: hour of day at which task starts.</li>
        <li>endDate: optional latest date to perform task (if empty, then task never stops).</li>
        </ul>
        </p>
        </li>
        <li>HOURLY:<br>
        <p>
        Following parameters are required:
        <ul>
        <li>interval: every 1 minute, every 2 minutes...</li>
        <li>startDate: first date to perform task </li>
        <li>startTime: optional hour of day at which task starts.</li>
        <li>endTime: optional hour of day at which task stops..</li>
        <li>daysOfWeek: one or several values "MON,TUE..."  </li>
        <li>endDate: optional latest date to perform task (if empty, then task never stops).</li>
        </ul>
        </p>
        </li>
        </ul>
        <br>
        </pre>
    **/
    public static RecurrencePattern getInstanceFromRequest(HttpServletRequest request) throws FrontlineException
    {
        // A request attribute, when present, takes precedence over the servlet context path in
        // choosing which FlContext supplies the dictionary and the parameter translation.
        String _contextPath = (String)request.getAttribute("contextPath");
        FlContext context = null;

        if(_contextPath!=null)
            context = Frontline.getContext(_contextPath);
        else
            context = Frontline.getContext(request.getContextPath());

        // Reference codes are resolved through this dictionary: Rpt for repetition, Dow for
        // weekdays, Dis for instance. The form therefore submits identifiers rather than the
        // literal codes compared below.
        DataDictionary dico=context.getDataDictionary();
        HttpSession sessin = request.getSession();
        Enumeration names = request.getParameterNames();

        // Separator used to split a single multi-valued parameter; "|" when the form does not send
        // one.
        String multivalSeparator = Utils.translateParam(context, request.getParameter("$$multivalSeparator"));
        if(multivalSeparator==null)
            multivalSeparator ="|";
        String presentFields = Utils.translateParam(context, request.getParameter("$$presentFields"));
        Utils.explodeList(presentFields, multivalSeparator);

        // Parameter names are copied into a Vector so each optional field can be tested with
        // contains. A field absent from the request is explicitly set to its not-set value.
        Vector<String> attributeNames = new Vector<String>();
        while (names.hasMoreElements())
            attributeNames.addElement((String)names.nextElement());
        //Check Task Category
        final String _repeats = request.getParameter("Repetition");
        // The translated code must be one of the eight names below; any other result ends in
        // FrontlineException before any other parameter is read.
        String repeats = dico.getRefCode("Rpt", "Te1", _repeats);

        //Prepare parameters
        RecurrencePattern rp          = new RecurrencePattern();
        // Stays 0 unless DaysOfWeek yields at least one non-empty identifier; the conversion to
        // Calendar constants below runs only then.
        int nbDays                    = 0;
        Vector<String> daysOfWeekIDs   = null;
        Vector<String>  newValues       = null;

        if("HOURLY".equals(repeats))
            rp.setPatternType(TYPE_HOURLY);
        else
        if("DAILY_A".equals(repeats))
            rp.setPatternType(TYPE_DAILY_A);
        else
        if("DAILY_B".equals(repeats))
            rp.setPatternType(TYPE_DAILY_B);
        else
        if("WEEKLY".equals(repeats))
            rp.setPatternType(TYPE_WEEKLY);
        else
        if("MONTHLY_A".equals(repeats))
            rp.setPatternType(TYPE_MONTHLY_A);
        else
        if("MONTHLY_B".equals(repeats))
            rp.setPatternType(TYPE_MONTHLY_B);
        else
        if("YEARLY_A".equals(repeats))
            rp.setPatternType(TYPE_YEARLY_A);
        else
        if("YEARLY_B".equals(repeats))
            rp.setPatternType(TYPE_YEARLY_B);
        else
            throw new FrontlineException("[RecurrencePattern.getInstanceFromRequest] Repetion type incorrect!");

        //basic parameters
        String param = "";
        // An empty Interval means not set (Integer.MIN_VALUE). Any other text goes through Integer
        // parsing, so a non-numeric value raises NumberFormatException rather than
        // FrontlineException.
        if(attributeNames.contains("Interval"))
        {
            param = Utils.translateParam(context, request.getParameter("Interval"));
            int interval = param.equals("") ? Integer.MIN_VALUE : new Integer(param).intValue();
            rp.setInterval(interval);
        }
        else
            rp.setInterval(Integer.MIN_VALUE);

        if(attributeNames.contains("StartTime"))
        {
            // StartTime and EndTime go through the same session-aware parser as the dates; later
            // code reads only their time-of-day fields.
            Date startTime = Utils.formatDateFromWeb(sessin, Utils.translateParam(context, request.getParameter("StartTime")));
            rp.setStartTime(startTime);
        }
        else
            rp.setStartTime(null);

        if(attributeNames.contains("StartDate"))
        {
            Date startDate = Utils.formatDateFromWeb(sessin, Utils.translateParam(context, request.getParameter("StartDate")));
            rp.setStartDate(startDate);
        }
        else
            rp.setStartDate(null);

        if(attributeNames.contains("EndTime"))
        {
            Date endTime = Utils.formatDateFromWeb(sessin, Utils.translateParam(context, request.getParameter("EndTime")));
            rp.setEndTime(endTime);
        }
        else
            rp.setEndTime(null);

        if(attributeNames.contains("EndDate"))
        {
            Date endDate = Utils.formatDateFromWeb(sessin, Utils.translateParam(context, request.getParameter("EndDate")));
            rp.setEndDate(endDate);
        }
        else
            rp.setEndDate(null);

        if(attributeNames.contains("DaysOfWeek"))
        {
            // Several DaysOfWeek values may arrive for one name; each is trimmed before use.
            String[] params    = Utils.translateParameterValues(context, request.getParameterValues("DaysOfWeek"));
            newValues = new Vector<String>();
            for(int i = 0; i < params.length; i++)
            {
                newValues.addElement(params[i].trim());
                logger.debug("newValues "+params[i]);
            }
            //a single value may hold several days joined by the separator
            if(newValues.size()==1)
                newValues=Utils.explodeList(newValues.elementAt(0), multivalSeparator);

            // Empty entries, whether left by splitting or sent blank, are dropped so they never
            // reach the Dow lookup.
            daysOfWeekIDs=new Vector<String>();
            logger.debug("newValues "+newValues);
            for(int i=0; i<newValues.size();i++)
            {
                String param2 = newValues.elementAt(i);
                if(param2!=null && !"".equals(param2))
                    daysOfWeekIDs.addElement(param2);

            }
            logger.debug("daysOfWeekIDs "+daysOfWeekIDs);
            // If every entry was empty, nbDays stays 0 and daysOfWeek keeps the null it had on
            // construction.
            nbDays = daysOfWeekIDs.size();
        }
        else
            rp.setDaysOfWeek(null);

        if(nbDays>0)
        {
            int theDays[]=new int[nbDays];
            for(int i=0; i<nbDays; i++)
            {
                String _dayId = daysOfWeekIDs.get(i);
                // Each identifier is mapped to a Dow code. Any code other than MON to SAT, SUN
                // included, becomes Calendar.SUNDAY.
                String dayId = dico.getRefCode("Dow", "Te1", _dayId);

                if(dayId.equals("MON"))
                    theDays[i] = Calendar.MONDAY;
                else
                if(dayId.equals("TUE"))
                    theDays[i] = Calendar.TUESDAY;
                else
                if(dayId.equals("WED"))
                    theDays[i] = Calendar.WEDNESDAY;
                else
                if(dayId.equals("THU"))
                    theDays[i] = Calendar.THURSDAY;
                else
                if(dayId.equals("FRI"))
                    theDays[i] = Calendar.FRIDAY;
                else
                if(dayId.equals("SAT"))
                    theDays[i] = Calendar.SATURDAY;
                else
                    theDays[i] = Calendar.SUNDAY;
            }
            // Order and duplicates are kept as submitted; the next* methods only test membership,
            // so neither changes a result.
            rp.setDaysOfWeek(theDays);
        }

        if(attributeNames.contains("DayOfMonth"))
        {
            String param2 = Utils.translateParam(context, request.getParameter("DayOfMonth"));
            int dayOfMonth = Integer.MIN_VALUE;
            try{
                // Parsed with the session's number format; empty text or a ParseException both
                // leave the value unset. No range check is made here, so values outside 1..31
                // reach nextMonthlyA and nextYearlyA as given.
                dayOfMonth = param2.equals("") ? Integer.MIN_VALUE : Utils.formatNumberFromWeb(sessin, param2).intValue();
            }
            catch(ParseException pe)
            {
                dayOfMonth=Integer.MIN_VALUE;
            }
            rp.setDayOfMonth(dayOfMonth);
        }
        else
            rp.setDayOfMonth(Integer.MIN_VALUE);


        if(attributeNames.contains("Instance"))
        {
            // Instance identifiers map through the Dis reference. A code other than the five names
            // leaves instance at Integer.MIN_VALUE, which MONTHLY_B and YEARLY_B reject.
            final String instanceId = Utils.translateParam(context, request.getParameter("Instance"));
            String instance = dico.getRefCode("Dis", "Te1", instanceId);
            if("FIRST".equals(instance))
                rp.setInstance(INSTANCE_FIRST);
            else
            if("SECOND".equals(instance))
                rp.setInstance(INSTANCE_SECOND);
            else
            if("THIRD".equals(instance))
                rp.setInstance(INSTANCE_THIRD);
            else
            if("FOURTH".equals(instance))
                rp.setInstance(INSTANCE_FOURTH);
            else
            if("LAST".equals(instance))
                rp.setInstance(INSTANCE_LAST);
        }
        else
            rp.setInstance(Integer.MIN_VALUE);

        logger.debug("rp.setInstance "+rp.getInstance());

        if(attributeNames.contains("MonthOfYear"))
        {
            String param2 = Utils.translateParam(context, request.getParameter("MonthOfYear"));
            int monthOfYear = Integer.MIN_VALUE;
            try{
                // Same handling as DayOfMonth: empty or unparsable text leaves the month unset,
                // which makes YEARLY_A and YEARLY_B throw.
                monthOfYear = param2.equals("") ? Integer.MIN_VALUE : Utils.formatNumberFromWeb(sessin, param2).intValue();
            }
            catch(ParseException pe)
            {
                monthOfYear=Integer.MIN_VALUE;
            }
            rp.setMonthOfYear(monthOfYear);
        }
        else
            rp.setMonthOfYear(Integer.MIN_VALUE);
        logger.debug("rp.setMonthOfYear "+rp.getMonthOfYear());

        // The returned pattern is not checked against its type; missing fields surface only when
        // getNextScheduled is called.
        return rp;
    }

    /**
    * @return task repetition interval.
    */
    public int getInterval() { return interval; }

    /**
    * @return month number of year [1..12]
    */
    public int getMonthOfYear() { return monthOfYear; }

    /**
    * @return maximun number of occurence for repetition
    IGNORED FOR THE TIME BEING
    */
    public int getNbOccurrences() { return nbOccurrences; }

    /**
    * This method computes date of next occurrence after current date (defined at method invocation time).
    * @return next occurrence; returns <b>null</b> if there is  no more occurrence (end reached for instance).
    *
    * @see #getNextScheduled(Date)
    */
    public Date getNextScheduled() throws FrontlineException
    {
    	// The reference moment is the current clock time; otherwise the dispatch is identical to
    	// getNextScheduled(Date).
    	Date beginningAt = new Date();
        Date res=null;
        // A patternType never set stays at Integer.MIN_VALUE and lands in the default branch,
        // which throws.
        switch(this.getPatternType())
        {
            case (TYPE_DAILY_A):
                    res = this.nextDailyA(beginningAt);
            break;
            case (TYPE_DAILY_B):
                    res = this.nextDailyB(beginningAt);
            break;
            case (TYPE_HOURLY):
                    res = this.nextHourly(beginningAt);
            break;
            case (TYPE_WEEKLY):
                    res = this.nextWeekly(beginningAt);
            break;
            case (TYPE_MONTHLY_A):
                    res = this.nextMonthlyA(beginningAt);
            break;
            case (TYPE_MONTHLY_B):
                    res = this.nextMonthlyB(beginningAt);
            break;
            case (TYPE_YEARLY_A):
                    res = this.nextYearlyA(beginningAt);
            break;
            case (TYPE_YEARLY_B):
                    res = this.nextYearlyB(beginningAt);
            break;
            default:
                throw new FrontlineException("Unable to compute next occurace date for reccurrence patern: " +
                	"partternType is incorrect.");
        }

        return res;
    }

    /**
    * @param beginningAt computes date of next occurrence after date beginningAt.
    *
    * @see #getNextScheduled()
    */
    public Date getNextScheduled(Date beginningAt) throws FrontlineException
    {
        // DAILY_A, HOURLY, MONTHLY_A, MONTHLY_B, YEARLY_A and YEARLY_B can return beginningAt
        // itself when it falls exactly on an occurrence. WEEKLY requires the result to be strictly
        // later.
        Date res=null;
        switch(this.getPatternType())
        {
            case (TYPE_DAILY_A):
                    res = this.nextDailyA(beginningAt);
            break;
            case (TYPE_DAILY_B):
                    res = this.nextDailyB(beginningAt);
            break;
            case (TYPE_HOURLY):
                    res = this.nextHourly(beginningAt);
            break;
            case (TYPE_WEEKLY):
                    res = this.nextWeekly(beginningAt);
            break;
            case (TYPE_MONTHLY_A):
                    res = this.nextMonthlyA(beginningAt);
            break;
            case (TYPE_MONTHLY_B):
                    res = this.nextMonthlyB(beginningAt);
            break;
            case (TYPE_YEARLY_A):
                    res = this.nextYearlyA(beginningAt);
            break;
            case (TYPE_YEARLY_B):
                    res = this.nextYearlyB(beginningAt);
            break;
            default:
                throw new FrontlineException("Unable to compute next occurance date for reccurrence patern: " +
                	"partternType is incorrect.");
        }

        return res;
    }

    /**
    * @return Recurrence Pattern Type (HOURLY, DAILY_A...)
    */
    public int      getPatternType() { return patternType; }

    /**
    * @return First day for executing task.
    */
    public Date     getStartDate() { return startDate; }

    /**
    * @return Earliest hour for executing task within a day.
    */
    public Date     getStartTime() { return startTime; }

//===================================================================
    private Date nextDailyA(Date beginningAt) throws FrontlineException
    {
    	if(getStartTime()==null)
            throw new FrontlineException("RecurrencePattern: when patternType is hourly_a, startTime is needed to compute next occurrence.");
        if(getInterval()==Integer.MIN_VALUE)
            throw new FrontlineException("RecurrencePattern: when patternType is hourly_a, interval is needed to compute next occurrence.");
        if(getInterval()<1)
            throw new FrontlineException("RecurrencePattern: when patternType is hourly_a, interval must be a positive number to compute next occurrence.");
    	if(getStartDate()==null)
            throw new FrontlineException("RecurrencePattern: when patternType is hourly_a, startDate is needed to compute next occurrence.");

		//return date of NEXT occurence of task starting at startTime which is at interval days away from startDate
        //ex  startTime = 10:30 startDate=06/07/05 interval=3 gets 09/07/05 10:30

	    //convert startTime into GregorianCalendar
	    GregorianCalendar calStartTime=new GregorianCalendar();
	    // startDate anchors the interval count. With interval 3, only startDate, +3, +6 and so on
	    // days are candidates, whatever the current date.
	    calStartTime.setTime(getStartTime());

	    //Set time part of startDate to time part of startTime
	    GregorianCalendar calFromDateTime=new GregorianCalendar();
	    // The candidate starts at startDate with its time replaced by startTime's time-of-day, so
	    // an occurrence on startDate itself is possible.
	    calFromDateTime.setTime(getStartDate());
	    calFromDateTime.set(Calendar.HOUR_OF_DAY, calStartTime.get(Calendar.HOUR_OF_DAY) );
	    calFromDateTime.set(Calendar.MINUTE, calStartTime.get(Calendar.MINUTE));
	    calFromDateTime.set(Calendar.SECOND, calStartTime.get(Calendar.SECOND));
	    calFromDateTime.set(Calendar.MILLISECOND, calStartTime.get(Calendar.MILLISECOND));

	    //increment fromDateTime until its after the current date/time
	    GregorianCalendar calCourant = new GregorianCalendar();
	    calCourant.setTime(calFromDateTime.getTime());
	    // Steps interval days at a time until the candidate is not before beginningAt. E.g.
	    // startDate 06/07/05, startTime 10:30, interval 3 and beginningAt 10/07/05 08:00 pass
	    // 09/07/05 and stop at 12/07/05 10:30. The number of steps grows with the distance from
	    // startDate.
	    while(beginningAt.after(calCourant.getTime()))
	        calCourant.add(Calendar.DAY_OF_YEAR, getInterval());

	    // An occurrence equal to endDate is still returned; only one strictly later gives null.
	    if(getEndDate()!=null && calCourant.getTime().after(getEndDate()))
	        return null;
	    else
	        return calCourant.getTime();
    }


    //===================================================================
    private Date     nextDailyB(Date beginningAt) throws FrontlineException
    {
    	//return date of NEXT occurence of task starting at startTime within days listed in daysOfWeek
    	//which is after startDate or after currentDate
    	//ex1  startTime = 10:30 startDate=06/07/05(wednnesday) daysOfWeek=thuesday,wednesday getTime=11:15 currentDate=08/07/05(friday)
    	//          => get (next week) 12/07/05 10:30

		if(getStartTime()==null)
			throw new FrontlineException("RecurrencePattern: when patternType is hourly_b, startTime is needed to compute next occurrence.");

    	//convert startTime into GregorianCalendar
    	GregorianCalendar calStartTime=new GregorianCalendar();
    	calStartTime.setTime(getStartTime());

    	//Set time part of fromDateTime to time part of startTime
    	GregorianCalendar calFromDateTime=new GregorianCalendar();
    	// The search begins at beginningAt, not at startDate, and no interval applies: every
    	// listed weekday is a candidate.
    	calFromDateTime.setTime(beginningAt);
    	// When beginningAt's time-of-day is past startTime by Utils.compareHour, today's slot is
    	// gone and the search starts tomorrow. E.g. Friday 08/07/05 11:15 with startTime 10:30
    	// starts from Saturday 09/07/05 10:30.
    	if(Utils.compareHour(beginningAt, getStartTime())>0)			//ex1
    		calFromDateTime.add(Calendar.DAY_OF_YEAR, 1);
        // The fields are set after the day shift, so the candidate carries exactly startTime's
        // time-of-day.
        calFromDateTime.set(Calendar.HOUR_OF_DAY, calStartTime.get(Calendar.HOUR_OF_DAY) );
        calFromDateTime.set(Calendar.MINUTE, calStartTime.get(Calendar.MINUTE));
        calFromDateTime.set(Calendar.SECOND, calStartTime.get(Calendar.SECOND));
        calFromDateTime.set(Calendar.MILLISECOND, calStartTime.get(Calendar.MILLISECOND));

        //step forwards by day until a day of week is found in list
        GregorianCalendar calCourant = new GregorianCalendar();
        calCourant.setTime(calFromDateTime.getTime());

    	//set at earliest occurence on or after startDate
    	if(getStartDate()!=null)
    	{
    		// startDate is optional here. When set, the candidate moves one day at a time until it
    		// is not before startDate, keeping startTime's time-of-day.
    		while(getStartDate().after(calCourant.getTime()))
    		{
    			calCourant.add(Calendar.DAY_OF_YEAR, 1);
    		}
    	}

		// At most 10 consecutive days are examined, which covers a full week from any start. A
		// null or empty daysOfWeek ends with null, as does an endDate reached before the first
		// listed day. In the example above, Saturday to Monday fail and Tuesday 12/07/05 10:30 is
		// returned.
		int nbIterations=0;
		while(nbIterations++<10)
     	{
			boolean jourCourantEstDansListe=false;

			if(getDaysOfWeek()!=null)
		    {
			    for (int i = 0; i < getDaysOfWeek().length; i++)
			    if(getDaysOfWeek()[i]==calCourant.get(Calendar.DAY_OF_WEEK))
					jourCourantEstDansListe=true;
		    }

		    // A listed weekday past endDate is not returned; later days are later still, so the
		    // loop runs out and returns null.
		    if(jourCourantEstDansListe && (getEndDate()==null || (!calCourant.getTime().after(getEndDate()))))
		    {
		        return calCourant.getTime();
		    }

		    calCourant.add(Calendar.DAY_OF_YEAR, 1);
	    }
	    return null;
    }

    //===================================================================
    private Date nextHourly(Date beginningAt) throws FrontlineException
    {
    	// startDate is required, but startTime and endTime are optional bounds of a daily window.
    	// Without startTime the stepping starts at midnight of startDate.
    	if(getStartDate()==null)
    		throw new FrontlineException("RecurrencePattern: when patternType is hourly, startDate is needed to compute next occurrence.");
    	if(getInterval()==Integer.MIN_VALUE)
    		throw new FrontlineException("RecurrencePattern: when patternType is hourly, interval is needed to compute next occurrence.");
    	if(getInterval()<1)
    		throw new FrontlineException("RecurrencePattern: when patternType is hourly, interval must be a positive number to compute next occurrence.");
    	// A null daysOfWeek returns null rather than throwing.
    	if(getDaysOfWeek()==null)
    		return null;

    	// An endDate already earlier than beginningAt ends the search before any stepping.
    	if(getEndDate()!=null && getEndDate().before(beginningAt))
    		return null;

		//return date of NEXT occurence of task starting AT startdate+startTime
    	//DATE/TIME:
    	//fromDateTime.date = startDate
    	//fromDateTime.time = startTime if not null
    	//					  Midnight (00:00)   otherwise

		//convert startTime into GregorianCalendar
		GregorianCalendar calStartTime=new GregorianCalendar();
		// calStartTime is read only when startTime is set; otherwise each time field of the first
		// candidate is forced to 0 below.
		if(getStartTime()!=null)
			calStartTime.setTime(getStartTime());

		//Set time part of startDate to time part of startTime
		GregorianCalendar calFromDateTime=new GregorianCalendar();
		// The first candidate is the date part of startDate joined to startTime's time-of-day, or
		// midnight.
		calFromDateTime.setTime(getStartDate());
		calFromDateTime.set(Calendar.HOUR_OF_DAY, getStartTime()!=null ? calStartTime.get(Calendar.HOUR_OF_DAY) :0 );
		calFromDateTime.set(Calendar.MINUTE, 	  getStartTime()!=null ? calStartTime.get(Calendar.MINUTE):0);
		calFromDateTime.set(Calendar.SECOND, 	  getStartTime()!=null ? calStartTime.get(Calendar.SECOND):0);
		calFromDateTime.set(Calendar.MILLISECOND, getStartTime()!=null ? calStartTime.get(Calendar.MILLISECOND):0);

		Date retStart=null;
		//increment fromDateTime until its after the current date/time
		GregorianCalendar calCourant = new GregorianCalendar();
		calCourant.setTime(calFromDateTime.getTime());
		//should be in list of days
		boolean jourCourantEstDansListe=false;
		// Membership of the first candidate's weekday; the same test is repeated after every step
		// inside the loop.
		for (int i = 0; i < getDaysOfWeek().length; i++)
			if(getDaysOfWeek()[i]==calCourant.get(Calendar.DAY_OF_WEEK))
			{
				jourCourantEstDansListe=true;
			}

		// If the first candidate is on a listed day and not before beginningAt, it is returned at
		// once, before the time-window test.
		if(jourCourantEstDansListe && !beginningAt.after(calCourant.getTime()))
		{
			return (getEndDate()!=null && calCourant.getTime().after(getEndDate())) ? null : calCourant.getTime();
		}

		//while beginningAt is after increment then
		int nbIterations=0;
		// The candidate advances by interval minutes from the first slot, so slots stay at
		// startDate plus whole multiples of interval. It keeps advancing while its weekday is
		// unlisted, it is before beginningAt, or Utils.compareHour places it before startTime or
		// after endTime. E.g. startDate Monday 08:00, interval 30 and beginningAt Monday 09:10
		// give 09:30. With endTime 18:00, a search from 18:10 runs through the night to Tuesday
		// 08:00 if Tuesday is listed.
		while((	!jourCourantEstDansListe ||
				beginningAt.after(calCourant.getTime()) ||
				((getStartTime()!=null && Utils.compareHour(calCourant.getTime(), getStartTime())<0)) ||
				((getEndTime()!=null && Utils.compareHour(calCourant.getTime(), getEndTime())>0))
			) &&
		     nbIterations++<MAX_INTERVAL_ITERATIONS)
		{
			  // Each step is a fixed number of minutes, so a search far from startDate costs one
			  // iteration per interval elapsed. With interval 1, the 10,000,000 cap covers about
			  // 19 years of minutes.
			  calCourant.add(Calendar.MINUTE, getInterval());
			  jourCourantEstDansListe=false;
				for (int i = 0; i < getDaysOfWeek().length; i++)
					if(getDaysOfWeek()[i]==calCourant.get(Calendar.DAY_OF_WEEK))
					{
						jourCourantEstDansListe=true;
					}
		}
	    // Reaching MAX_INTERVAL_ITERATIONS without a match yields null. E.g. interval 60 from
	    // 08:00 with a window of 08:30 to 08:45 never holds a slot.
	    if(nbIterations>=MAX_INTERVAL_ITERATIONS)//catches constant infinite loop
		    return null;

		return (getEndDate()!=null && calCourant.getTime().after(getEndDate())) ? null : calCourant.getTime();
    }


//========================================================================================
    private	Date     nextMonthlyA(Date beginningAt) throws FrontlineException
    {
		if(getStartTime()==null)
			throw new FrontlineException("RecurrencePattern: when patternType is monthlt_a, startTime is needed to compute next occurrence.");
		if(getStartDate()==null)
			throw new FrontlineException("RecurrencePattern: when patternType is monthlt_a, startDate is needed to compute next occurrence.");
		if(getDayOfMonth()==Integer.MIN_VALUE)
			throw new FrontlineException("RecurrencePattern: when patternType is monthlt_a, dayOfMonth is needed to compute next occurrence.");
		if(getInterval()==Integer.MIN_VALUE)
			throw new FrontlineException("RecurrencePattern: when patternType is monthlt_a, interval is needed to compute next occurrence.");
		if(getInterval()<1)
			throw new FrontlineException("RecurrencePattern: when patternType is monthlt_a, interval must be a positive number to compute next occurrence.");

    	//Date of NEXT occurrence on jourExecution of every interval month starting AT from Date
    	//fromDateTime.date = day jourExecution of the month of startDate (same year)
    	//fromDateTime.time = startTime

    			GregorianCalendar calStartDate = new GregorianCalendar();
		calStartDate.setTime(getStartDate());

		// Expected in 1..31; a value larger than a month's length never matches that month, and
		// the search moves on to the next candidate month.
		int jourExecution = getDayOfMonth();

		//get to first day of month of startDate with same year
		String tmpW = "00"+Integer.toString(getDayOfMonth());
		// Builds "01/MM/yyyy" for startDate's month (startDate 15/04/2023 gives "01/04/2023") and
		// parses it in the default time zone to get midnight on the 1st; a parse error is only
		// logged. Counting therefore starts at that month, so only months start, +interval,
		// +2*interval and so on are candidates.
		String dateTxt = "01/";
		tmpW = "00"+Integer.toString(calStartDate.get(Calendar.MONTH)+1);
		dateTxt += tmpW.substring(tmpW.length()-2)+ "/";
		dateTxt += Integer.toString(calStartDate.get(Calendar.YEAR));
		SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
		Date dateDeb=null;
		try{dateDeb = sdf.parse(dateTxt);}catch(ParseException ex){logger.error(ex.getClass().getName()+": "+ex.getMessage());}

		GregorianCalendar calStartTime = new GregorianCalendar();
		calStartTime.setTime(getStartTime());

    	// calCourant stays at the 1st of the start month with startTime's time-of-day. Every
    	// candidate is derived from it, never from the previous candidate.
    	GregorianCalendar calCourant = new GregorianCalendar();
    	calCourant.setTime(dateDeb);
    	calCourant.set(Calendar.HOUR_OF_DAY,calStartTime.get(Calendar.HOUR_OF_DAY) );
    	calCourant.set(Calendar.MINUTE, calStartTime.get(Calendar.MINUTE));
    	calCourant.set(Calendar.SECOND, calStartTime.get(Calendar.SECOND));
    	calCourant.set(Calendar.MILLISECOND, calStartTime.get(Calendar.MILLISECOND));

		//increment fromDateTime until its after the current date/time
		GregorianCalendar calIncrement = new GregorianCalendar();
		calIncrement.setTime(calCourant.getTime());
		// Calendar is lenient, so a day missing from the month spills into the next one: setting
		// 31 in April gives 1 May, which the DAY_OF_MONTH test then rejects.
		calIncrement.set(Calendar.DAY_OF_MONTH, jourExecution);

		int nbIncrements=0;
		// Loops until the candidate falls on jourExecution and is before neither beginningAt nor
		// startDate. Each try recomputes the start month plus nbIncrements*interval months from
		// the 1st held in calCourant, so a short month never clamps later candidates. E.g.
		// dayOfMonth 31, interval 1 and startDate 15/04/2023: 31 April rolls to 1 May, then 31 May
		// is tried and returned.
		while(calIncrement.get(Calendar.DAY_OF_MONTH)!=jourExecution || beginningAt.after(calIncrement.getTime()) || getStartDate().after(calIncrement.getTime()))
		{
			nbIncrements++;
	    	calIncrement.setTime(calCourant.getTime());
	    	calIncrement.add(Calendar.MONTH, nbIncrements*getInterval());
	    	calIncrement.set(Calendar.DAY_OF_MONTH, jourExecution);
			//skip months in which jourExecution does not exist
			while(calIncrement.get(Calendar.DAY_OF_MONTH)!=jourExecution)
			{
				nbIncrements++;
		    	calIncrement.setTime(calCourant.getTime());
		    	calIncrement.add(Calendar.MONTH, nbIncrements*getInterval());
		    	calIncrement.set(Calendar.DAY_OF_MONTH, jourExecution);
			}
		}

	    if(getEndDate()==null || getEndDate().after(calIncrement.getTime()))
	        return calIncrement.getTime();
	    else
	        return null;
	}
//======================================================================================================================
    private	Date     nextMonthlyB(Date beginningAt) throws FrontlineException
    {
		//Date of NEXT occurrence on the Ith instance of do|lu... every interval month starting AT from Date

    	if(getStartTime()==null)
			throw new FrontlineException("RecurrencePattern: when patternType is monthlt_b, startTime is needed to compute next occurrence.");
    	if(getStartDate()==null)
			throw new FrontlineException("RecurrencePattern: when patternType is monthlt_b, startDate is needed to compute next occurrence.");
		if(getInterval()==Integer.MIN_VALUE)
			throw new FrontlineException("RecurrencePattern: when patternType is monthlt_b, interval is needed to compute next occurrence.");
		if(getInterval()<1)
			throw new FrontlineException("RecurrencePattern: when patternType is monthlt_b, interval must be a positive number to compute next occurrence.");
    	if(getInstance()==Integer.MIN_VALUE)
			throw new FrontlineException("RecurrencePattern: when patternType is monthlt_b, instance is needed to compute next occurrence.");

    	// Exactly one weekday is required because the instance counts occurrences of a single
    	// weekday.
    	if(getDaysOfWeek()==null || getDaysOfWeek().length != 1)
			throw new FrontlineException("RecurrencePattern: when patternType is monthlt_b, daysOfWeek is needed and must have a single value to compute next occurrence.");

    	//fromDateTime.date = day 1 of the month of startDate (same year)
    	//fromDateTime.time = startTime

		GregorianCalendar calStartDate = new GregorianCalendar();
		calStartDate.setTime(getStartDate());	
		
		//get to first day of month of startDate with same year
		String dateTxt = "01/";
		// Same "01/MM/yyyy" construction as in nextMonthlyA: calCourant starts at midnight on the
		// 1st of startDate's month, then takes startTime's time-of-day.
		String tmpW = "00"+Integer.toString(calStartDate.get(Calendar.MONTH)+1);
		dateTxt += tmpW.substring(tmpW.length()-2)+ "/";
		dateTxt += Integer.toString(calStartDate.get(Calendar.YEAR));
		SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
		Date dateDeb=null;
		try{dateDeb = sdf.parse(dateTxt);}catch(ParseException ex){logger.error(ex.getClass().getName()+": "+ex.getMessage());}

		GregorianCalendar calStartTime = new GregorianCalendar();
		calStartTime.setTime(getStartTime());

    	GregorianCalendar calCourant = new GregorianCalendar();
    	calCourant.setTime(dateDeb);
    	calCourant.set(Calendar.HOUR_OF_DAY,calStartTime.get(Calendar.HOUR_OF_DAY) );
    	calCourant.set(Calendar.MINUTE, calStartTime.get(Calendar.MINUTE));
    	calCourant.set(Calendar.SECOND, calStartTime.get(Calendar.SECOND));
    	calCourant.set(Calendar.MILLISECOND, calStartTime.get(Calendar.MILLISECOND));


    	// calJourBon is the candidate for the month held in calCourant. The do-while computes it,
    	// then advances calCourant by interval months from its 1st, and stops at the first
    	// candidate before neither startDate nor beginningAt. The returned candidate therefore
    	// belongs to the month before calCourant's final value.
    	GregorianCalendar calJourBon = new GregorianCalendar();

		//if too low or not within valid period, increment fromDate and try again
		do
		{
			// Walking from the 1st to the first matching weekday takes 0 to 6 days, and the
			// instance offsets are whole weeks from there. E.g. January 2010 starts on a Friday,
			// so Wednesday gives the 6th and THIRD gives the 20th.
			calJourBon.setTime(calCourant.getTime());
			//first matching day of week in month
	    	while(calJourBon.get(Calendar.DAY_OF_WEEK)!=getDaysOfWeek()[0])
	    	{
	    		calJourBon.add(Calendar.DAY_OF_YEAR, 1);
	    	}
		 	switch(getInstance())
			{
				case(INSTANCE_FIRST):
					//calJourBon=first monday
		    	break;
				case(INSTANCE_SECOND):
		    		calJourBon.add(Calendar.DAY_OF_YEAR, 7);//calJourBon=second monday
		    	break;
	    	    case(INSTANCE_THIRD):
	    			calJourBon.add(Calendar.DAY_OF_YEAR, 14);
		    		break;
	    	    case(INSTANCE_FOURTH):
	    			calJourBon.add(Calendar.DAY_OF_YEAR, 21);
		    	break;
	    	    case(INSTANCE_LAST):
	    			// Adding 28 days lands on a fifth occurrence if the month has one, otherwise
	    			// in the next month, and stepping back 7 then gives the fourth. The Wednesdays
	    			// of January 2010 are 6, 13, 20 and 27, so 6 + 28 = 3 February becomes 27
	    			// January.
	    			calJourBon.add(Calendar.DAY_OF_YEAR, 28);
					//ex: first monday of september is 15 => sept 29 not in month
				    if(calJourBon.get(Calendar.MONTH)!=calCourant.get(Calendar.MONTH))
					{
			    		calJourBon.add(Calendar.DAY_OF_YEAR, -7);
					}
			    break;
			    default:
			    	// Values outside 0..4 reach here, so a set but out-of-range instance throws on
			    	// the first pass.
			    	throw new FrontlineException("RecurrencePattern: patternType is monthlt_b and instance is not a correct value.");
			}
			//go ahead interval months
			calCourant.add(Calendar.MONTH, getInterval());
	    }while(getStartDate().after(calJourBon.getTime()) ||  beginningAt.after(calJourBon.getTime()));

    	if(getEndDate()==null || getEndDate().after(calJourBon.getTime()))
        	return calJourBon.getTime();
    	else
        	return null;
	}
//==========================================================================================================
    private Date     nextWeekly(Date beginningAt) throws FrontlineException
    {
		if(getStartTime()==null)
			throw new FrontlineException("RecurrencePattern: when patternType is weekly, startTime is needed to compute next occurrence.");
    	if(getStartDate()==null)
			throw new FrontlineException("RecurrencePattern: when patternType is weekly, startDate is needed to compute next occurrence.");
		if(getInterval()==Integer.MIN_VALUE)
			throw new FrontlineException("RecurrencePattern: when patternType is weekly, interval is needed to compute next occurrence.");
		if(getInterval()<1)
			throw new FrontlineException("RecurrencePattern: when patternType is weekly, interval must be a positive number to compute next occurrence.");
        // An empty or null daysOfWeek returns null rather than throwing.
        if(getDaysOfWeek()==null || getDaysOfWeek().length==0)
            return null;

    	//Date of NEXT occurrence on every interval week (week starts on the calendar's first day of week)
    	//fromDateTime.date at the BEGINNING of the week of startDate
    	//fromDateTime.time = startTime

		// convert startTime into GregorianCalendar
        GregorianCalendar calStartTime = new GregorianCalendar();
        calStartTime.setTime(getStartTime());

        // config the calDebSemaine calendar with the first date of the week
        // and the correct time
        GregorianCalendar calDebSemaine = new GregorianCalendar();
        // Walks back from startDate to the calendar's first day of week, which depends on the
        // default locale, so interval weeks are counted from that week boundary.
        calDebSemaine.setTime(getStartDate());
       	while(calDebSemaine.get(Calendar.DAY_OF_WEEK) != calDebSemaine.getFirstDayOfWeek())
       		calDebSemaine.add(Calendar.DAY_OF_YEAR, -1);

        //Set time part of fromDateTime to time part of startTime
        calDebSemaine.set(Calendar.HOUR_OF_DAY, calStartTime.get(Calendar.HOUR_OF_DAY) );
        // calDebSemaine then carries startTime's time-of-day, and each day scanned in the week
        // inherits it.
        calDebSemaine.set(Calendar.MINUTE, calStartTime.get(Calendar.MINUTE));
        calDebSemaine.set(Calendar.SECOND, calStartTime.get(Calendar.SECOND));
        calDebSemaine.set(Calendar.MILLISECOND, calStartTime.get(Calendar.MILLISECOND));

    	// Caps the number of weeks examined; exceeding it leaves the loop and returns null.
    	int oldNbIterations=MAX_INTERVAL_ITERATIONS;
    	int nbIterations=0;

        while(nbIterations++<oldNbIterations)
		{
        	//for each week
        	int j;//to count the number of iterations on weeks starting on calDebSemaine

	        // config the calCourant calendar with the first date of the current week
	        // iterate over the days of the week
	        boolean jourCourantEstDansListe=false;
	        GregorianCalendar calCourant = new GregorianCalendar();
        	// Each week is scanned from its first day. Listed days earlier in the first week than
        	// startDate are rejected only by the startDate test below.
        	calCourant.setTime(calDebSemaine.getTime());

	        for(j=0 ; j<7 ; j++)
	        {
				 //should be in list of days
				jourCourantEstDansListe=false;
				for (int k = 0; k < getDaysOfWeek().length; k++)
					if(getDaysOfWeek()[k]==calCourant.get(Calendar.DAY_OF_WEEK))
						jourCourantEstDansListe=true;

				// A day qualifies when it is listed and strictly after both startDate and
				// beginningAt. An occurrence equal to beginningAt is passed over, and one on
				// startDate counts only if startTime is later than startDate's own time. The first
				// qualifying day ends the search, giving null when endDate is not strictly after
				// it.
				if(jourCourantEstDansListe &&
		    	    calCourant.getTime().after(getStartDate()) &&
	    			calCourant.getTime().after(beginningAt))
		          return (getEndDate()==null || getEndDate().after(calCourant.getTime())) ? calCourant.getTime() : null;
		        else
		        	calCourant.add(Calendar.DAY_OF_YEAR, 1);
	        }
	        // Skips interval-1 whole weeks: interval 2 from the week starting Sunday 03/07/05 goes
	        // to Sunday 17/07/05, then to 31/07/05.
	        calDebSemaine.add(Calendar.DAY_OF_YEAR, 7 * getInterval());
		}

		//if we come here, we iterated "oldNbIterations" weeks. something is wrong. We return null
		return null;
    }

    //================================= YEARLY
    private Date     nextYearlyA(Date beginningAt) throws FrontlineException
    {
    	//Return date of occurrence every year on dayOfMonth of monthOfYear, not before startDate

    	if(getStartTime()==null)
			throw new FrontlineException("RecurrencePattern: when patternType is yearly_a, startTime is needed to compute next occurrence.");
    	// startDate and endDate are optional here and interval is not used: every year is a
    	// candidate.
    	if(getDayOfMonth()==Integer.MIN_VALUE)
			throw new FrontlineException("RecurrencePattern: when patternType is yearly_a, dayOfMonth is needed to compute next occurrence.");
    	if(getMonthOfYear()==Integer.MIN_VALUE)
			throw new FrontlineException("RecurrencePattern: when patternType is yearly_a, monthOfYear is needed to compute next occurrence.");

		GregorianCalendar calBeginningAt = new GregorianCalendar();
		calBeginningAt.setTime(beginningAt);

		// Builds "dd/MM/yyyy" from dayOfMonth, monthOfYear and beginningAt's year, e.g. 20, 6 and
		// 2005 give "20/06/2005". The leading zero comes from keeping the last two characters of
		// "00" plus the value.
		String tmpW = "00"+Integer.toString(getDayOfMonth());
		String dateTxt = tmpW.substring(tmpW.length()-2)+"/";

		tmpW = "00"+Integer.toString(getMonthOfYear());
		dateTxt += tmpW.substring(tmpW.length()-2)+ "/";

		dateTxt += Integer.toString(calBeginningAt.get(Calendar.YEAR));
		// SimpleDateFormat is lenient by default, so a day absent from that year, such as 29/02 in
		// a non-leap year, parses as 1 March rather than failing.
		SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
		Date dateDeb=null;
		try{dateDeb = sdf.parse(dateTxt);}catch(ParseException ex){logger.error(ex.getClass().getName()+": "+ex.getMessage());}

		GregorianCalendar calStartTime = new GregorianCalendar();
		calStartTime.setTime(getStartTime());

    	GregorianCalendar calCourant = new GregorianCalendar();
    	calCourant.setTime(dateDeb);
    	calCourant.set(Calendar.HOUR_OF_DAY,calStartTime.get(Calendar.HOUR_OF_DAY) );
    	calCourant.set(Calendar.MINUTE, calStartTime.get(Calendar.MINUTE));
    	calCourant.set(Calendar.SECOND, calStartTime.get(Calendar.SECOND));
    	calCourant.set(Calendar.MILLISECOND, calStartTime.get(Calendar.MILLISECOND));

		// Steps whole years until the candidate is not before beginningAt. Starting in
		// beginningAt's own year means at most one step: 20 June 11:00 from beginningAt 01/07/2005
		// gives 20/06/2006 11:00.
		while(beginningAt.after(calCourant.getTime()))
		{
			calCourant.add(Calendar.YEAR, 1);
		}

    	//if too low or if not within valid period, increment fromDate and try again
    	if(getStartDate()!=null)
    	{
    		// Then steps whole years until the candidate is not before startDate, so a startDate
    		// in a later year moves the first occurrence into that year.
    		while(getStartDate().after(calCourant.getTime()))
    		{
    			calCourant.add(Calendar.YEAR, 1);
    		}
    	}

	    if(getEndDate()==null || getEndDate().after(calCourant.getTime()))
	        return calCourant.getTime();
	    else
	        return null;
    }
//========================================================================================================

    private	Date     nextYearlyB(Date beginningAt) throws FrontlineException
    {
    	//Date of NEXT occurrence on the Ith instance of do|lu... of monthOfYear every year
		if(getStartTime()==null)
			throw new FrontlineException("RecurrencePattern: when patternType is yearly_b, startTime is needed to compute next occurrence.");
    	if(getMonthOfYear()==Integer.MIN_VALUE)
			throw new FrontlineException("RecurrencePattern: when patternType is yearly_b, monthOfYear is needed to compute next occurrence.");
    	// One weekday only, as in MONTHLY_B; the instance offsets are the same.
    	if(getDaysOfWeek()==null || getDaysOfWeek().length != 1)
			throw new FrontlineException("RecurrencePattern: when patternType is yearly_b, daysOfWeek is needed and must have a single value to compute next occurrence.");
    	if(getInstance()==Integer.MIN_VALUE)
			throw new FrontlineException("RecurrencePattern: when patternType is yearly_b, monthOfYear is needed to compute next occurrence.");

    	//fromDateTime.date = day 1 of monthOfYear in the year of beginningAt
    	//fromDateTime.time = startTime

		GregorianCalendar calBeginningAt = new GregorianCalendar();
		calBeginningAt.setTime(beginningAt);

		// Year of the month being examined; it starts at beginningAt's year and goes up by one
		// after each candidate, with no interval.
		int anneeInitiale = calBeginningAt.get(Calendar.YEAR);

		// "01/MM/yyyy" for monthOfYear in that year, e.g. monthOfYear 9 in 2005 gives
		// "01/09/2005".
		String dateTxt = "01/";
		String tmpW = "00"+Integer.toString(getMonthOfYear());
		dateTxt += tmpW.substring(tmpW.length()-2)+ "/";
		dateTxt += Integer.toString(anneeInitiale);
		SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
		Date dateDeb=null;
		try{dateDeb = sdf.parse(dateTxt);}catch(ParseException ex){logger.error(ex.getClass().getName()+": "+ex.getMessage());}

		GregorianCalendar calStartTime = new GregorianCalendar();
		calStartTime.setTime(getStartTime());

		GregorianCalendar calCourant = new GregorianCalendar();
		calCourant.setTime(dateDeb);
		calCourant.set(Calendar.HOUR_OF_DAY,calStartTime.get(Calendar.HOUR_OF_DAY) );
		calCourant.set(Calendar.MINUTE, calStartTime.get(Calendar.MINUTE));
		calCourant.set(Calendar.SECOND, calStartTime.get(Calendar.SECOND));
		calCourant.set(Calendar.MILLISECOND, calStartTime.get(Calendar.MILLISECOND));

	    // Each pass computes the instance in calCourant's month, then rebuilds calCourant as the
	    // 1st of monthOfYear in the following year at startTime. The loop stops at the first
	    // candidate before neither beginningAt nor, when set, startDate.
	    GregorianCalendar calJourBon = new GregorianCalendar();

    	do
	    {
			//find the requested instance (INSTANCE_FIRST etc) within the month of calCourant
			//if too low or not within valid period, go to next year and try again
		 	calJourBon.setTime(calCourant.getTime());
    		// Finds the first matching weekday of the month, then applies whole-week offsets.
    		// September 2005 starts on a Thursday, so its first Monday is the 5th and THIRD gives
    		// the 19th. LAST gives 5 + 28 = 3 October, stepped back to 26 September.
    		while(calJourBon.get(Calendar.DAY_OF_WEEK)!=getDaysOfWeek()[0])
    		{
    			calJourBon.add(Calendar.DAY_OF_YEAR, 1);
    		}
		 	switch(getInstance())
			{
				case(INSTANCE_FIRST):
				break;
				case(INSTANCE_SECOND):
					calJourBon.add(Calendar.DAY_OF_YEAR, 7);
				break;
				case(INSTANCE_THIRD):
    			calJourBon.add(Calendar.DAY_OF_YEAR, 14);
				break;
				case(INSTANCE_FOURTH):
    			calJourBon.add(Calendar.DAY_OF_YEAR, 21);
				break;
				case(INSTANCE_LAST):
    			calJourBon.add(Calendar.DAY_OF_YEAR, 28);
				//ex: first monday of september is 15 => sept 29 not in month
		    	if(calJourBon.get(Calendar.MONTH)!=calCourant.get(Calendar.MONTH))
					calJourBon.add(Calendar.DAY_OF_YEAR, -7);
				break;
		    	default:
    	    		// An instance outside 0..4 throws on the first pass.
    	    		throw new FrontlineException("RecurrencePattern: patternType is monthlt_b and instance is not a correct value.");

			}

    		//go ahead one year
    		anneeInitiale = anneeInitiale+1;

    		// Rebuilt by parsing a string rather than by adding a year, so calCourant is again the
    		// 1st of monthOfYear at midnight before startTime is applied.
    		dateTxt = "01/";
    		tmpW = "00"+Integer.toString(getMonthOfYear());
			dateTxt += tmpW.substring(tmpW.length()-2)+ "/";
    		dateTxt += Integer.toString(anneeInitiale);
  			sdf = new SimpleDateFormat("dd/MM/yyyy");
    		dateDeb=null;
    		try{dateDeb = sdf.parse(dateTxt);}catch(ParseException ex){logger.error(ex.getClass().getName()+": "+ex.getMessage());}
			calCourant.setTime(dateDeb);
			calCourant.set(Calendar.HOUR_OF_DAY,calStartTime.get(Calendar.HOUR_OF_DAY) );
			calCourant.set(Calendar.MINUTE, calStartTime.get(Calendar.MINUTE));
			calCourant.set(Calendar.SECOND, calStartTime.get(Calendar.SECOND));
			calCourant.set(Calendar.MILLISECOND, calStartTime.get(Calendar.MILLISECOND));
    	}while(beginningAt.after(calJourBon.getTime()) ||	getStartDate()!=null  && getStartDate().after(calJourBon.getTime()));

    	if(getEndDate()==null || getEndDate().after(calJourBon.getTime()))
	        return calJourBon.getTime();
	    else
	        return null;
    }

//===========================================================================================================
    public void setDayOfMonth(int newDayOfMonth) { dayOfMonth = newDayOfMonth; }

    /**
     * Stores the caller's array itself, so later changes to its elements change the weekdays used
     * by subsequent calculations; getDaysOfWeek hands out the same array.
     */
    public void setDaysOfWeek(int[] newDaysOfWeek) { daysOfWeek = newDaysOfWeek; }

    public void setEndDate(Date newEndDate) { endDate = newEndDate; }

    public void setEndTime(Date newEndTime) { endTime = newEndTime; }

    /**
     * No range check here; the value is validated only when MONTHLY_B or YEARLY_B computes.
     */
    public void setInstance(int newInstance) { instance = newInstance; }

    /**
     * No check here. Interval means minutes for HOURLY, days for DAILY_A, weeks for WEEKLY and
     * months for MONTHLY_A and MONTHLY_B, all of which throw when it is unset or below 1. DAILY_B,
     * YEARLY_A and YEARLY_B ignore it.
     */
    public void setInterval(int newInterval) { interval = newInterval; }

    public void setMonthOfYear(int newMonthOfYear) { monthOfYear = newMonthOfYear; }

    /**
    * @param newNbOccurrences maximum number of occurrences (ignored for now).
    */
    public void setNbOccurrences(int newNbOccurrences) { nbOccurrences = newNbOccurrences; }

    /**
     * Values other than the eight TYPE_ constants make both getNextScheduled methods throw.
     */
    public void setPatternType(int newPatternType) { patternType = newPatternType; }

    public void setStartDate(Date newStartDate) { startDate = newStartDate; }

    public void setStartTime(Date newStartTime) { startTime = newStartTime; }

//===========================================================================================================
}
