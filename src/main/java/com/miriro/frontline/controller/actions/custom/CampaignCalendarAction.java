/*
 * Answers AJAX requests for a campaign calendar by querying stages joined to their campaigns and
 * storing the rows as the list request attribute. execute first sets the request, session and
 * context fields. The type parameter then chooses between a twelve-month listing of stages that
 * start in the period and a three-week listing of stages that overlap it. Both listings append the
 * same optional year, campaign, department and enterprise filters before passing the SQL to
 * BasicBean.listSQL.
 */
package com.miriro.frontline.controller.actions.custom;

import com.miriro.frontline.BasicBean;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.Utils;
import com.miriro.frontline.controller.actions.Action;
import com.miriro.frontline.controller.actions.ActionDescription;
import com.miriro.frontline.navigation.FlRequest;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Map;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 
 * This class returns a vector of campaign stages.
 * 
 */
public class CampaignCalendarAction extends Action {
    /** default logger */
    private static final Log logger = LogFactory.getLog(CampaignCalendarAction.class);
    
    /**
     * These fields are set by execute on every call and read by both listing methods, which
     * therefore only work after execute has filled them.
     */
    FlRequest _flRequest;
    HttpSession _session;
    FlContext _context;
    
    /**
     * Method executing query for results.
     * @param params the action parameters.
     * @param request the request.
     * @param response the response.
     * @return the dest jsp page after execution.
     */
    public String execute(Map params, HttpServletRequest request, HttpServletResponse response) throws Exception {
        Vector list = null;
        _flRequest = new FlRequest(request);
        _session = _flRequest.getSession();
        _context = _flRequest.getContext();
        
        // Only requests with ajax=true run a query; any other call returns success without a list
        // attribute. Query errors are logged and mapped to failure instead of propagating.
        String ajax = (String)params.get("ajax");
        if (ajax != null && "true".equalsIgnoreCase(ajax))
        {
            try
            {
                // type=true selects the three-week view; any other value, or no value, selects the
                // twelve-month view.
                list = ("true".equalsIgnoreCase(_flRequest.getParameter("type")) ?
                        getCalendarMonthList() : getCalendarList());
                _flRequest.setAttribute("list", list);
                return "success";
            } 
            catch (Exception e)
            {
                logger.error("[CampaignCalendarAction.execute()] - Error running listSQL: "+ e.toString());
                return "failure";
            }
        }
        return "success";
    }
    
    /**
     * this method returns the stages starting between the first day of the
     * given month and the last day of the month twelve months later
     * 
     * @return vector of stages
     */
    private Vector getCalendarList() throws FrontlineException {
        String pYear = _flRequest.getParameter("CpgYear");
        String pCpgID = _flRequest.getParameter("CpgID");
        String pCpgDept = _flRequest.getParameter("CpgDept");
        String pCpgEnt = _flRequest.getParameter("CpgEnt");
        String pDate = _flRequest.getParameter("date");

        // default dates of the calendar
        GregorianCalendar cal = new GregorianCalendar();
        // Without a date parameter, the period is based on the current date.
        if (pDate != null && !"".equals(pDate))
        {
            cal.setTime(Utils.formatFromWeb(pDate));
        }
        // Example: a date of 15 March gives a start of 1 March at 00:00:00. Adding twelve months
        // and moving to the last day gives an end of 31 March of the following year, also at
        // 00:00:00.
        cal.set(Calendar.DAY_OF_MONTH, 1); // first day of the month
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        Date begDate = cal.getTime();
        cal.add(Calendar.MONTH, 12);
        cal.set(Calendar.DAY_OF_MONTH, cal.getActualMaximum(Calendar.DAY_OF_MONTH));
        Date endDate = cal.getTime();
        
        // query fields
        String[] fields = {
                "StgID", "StgCpgID", "StgCpgID:CpgTitle", "StgDateBeg", "StgDateEnd"
            };

        // Only the stage start date is tested against the period. Each optional filter ends with a
        // space so the pieces join into valid SQL, and a missing or empty parameter simply omits
        // its condition.
        String query = "SELECT StgID, StgCpgID, CpgTitle, StgDateBeg, StgDateEnd FROM Stage, Campaign WHERE StgCpgID = CpgID AND ((StgDateBeg >= " + 
                        Utils.formatToSQL(_context, begDate) + " AND StgDateBeg <= " +
                        Utils.formatToSQL(_context, endDate) + ") " +
                        ") " +
                        (pYear != null && !"".equals(pYear) ? "AND CpgYear = " + Utils.formatToSQL(_context,pYear) + " " : "") +
                        (pCpgID != null && !"".equals(pCpgID) ? "AND CpgID = " + Utils.formatToSQL(_context,pCpgID) + " " : "") +
                        (pCpgDept != null && !"".equals(pCpgDept) ? "AND CpgDept = " + Utils.formatToSQL(_context,pCpgDept) + " " : "") +
                        (pCpgEnt != null && !"".equals(pCpgEnt) ? "AND CpgEnt = " + Utils.formatToSQL(_context,pCpgEnt) + " " : "") +
                        "ORDER BY CpgTitle, CpgID, StgDateBeg";
        
        // fields names the selected columns in the same order as the SELECT clause.
        return BasicBean.listSQL(_session, fields, query);
    }
    
    /**
     * this method returns the stages of a campaign calendar
     * considering the week as the calendar reference (starting on Monday).
     * The period covers three weeks from the Monday of the given date's week.
     * 
     * @return vector of stages
     */
    private Vector getCalendarMonthList() throws FrontlineException {
        String pYear = _flRequest.getParameter("CpgYear");
        String pCpgID = _flRequest.getParameter("CpgID");
        String pCpgDept = _flRequest.getParameter("CpgDept");
        String pCpgEnt = _flRequest.getParameter("CpgEnt");
        String pDate = _flRequest.getParameter("date");

        // default dates of the calendar
        GregorianCalendar cal = new GregorianCalendar();
        if (pDate != null && !"".equals(pDate))
        {
            cal.setTime(Utils.formatFromWeb(pDate));
        }
        // Moves to the Monday of the date's week as the calendar defines its weeks; for a
        // Wednesday that is two days earlier.
        cal.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY); // first day of the week
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        Date begDate = cal.getTime();
        // Two weeks plus six days reaches the Sunday of the third week, so the period spans 21
        // days. Starting on Monday the 1st, the end is Sunday the 21st at 00:00:00.
        cal.add(Calendar.WEEK_OF_YEAR, 2);
        cal.add(Calendar.DAY_OF_YEAR, 6);
        Date endDate = cal.getTime();
        
        // query fields
        String[] fields = {
                "StgID", "StgCode", "StgCpgID", "StgCpgID:CpgCode", "StgDateBeg", "StgDateEnd"
            };

        // A stage is kept when it starts inside the period, ends inside it, or spans the whole
        // period; together these select every stage whose dates overlap the period.
        String query = "SELECT StgID, StgCode, StgCpgID, CpgCode, StgDateBeg, StgDateEnd FROM Stage, Campaign WHERE StgCpgID = CpgID AND ((StgDateBeg >= " + 
                        Utils.formatToSQL(_context, begDate) + " AND StgDateBeg <= " +
                        Utils.formatToSQL(_context, endDate) + ") " +
                        "OR (StgDateEnd >= " + 
                        Utils.formatToSQL(_context, begDate) + " AND StgDateEnd <= " +
                        Utils.formatToSQL(_context, endDate) + ") " +
                        "OR (StgDateBeg <= " + 
                        Utils.formatToSQL(_context, begDate) + " AND StgDateEnd >= " +
                        Utils.formatToSQL(_context, endDate) + ") " +
                        ") " +
                        (pYear != null && !"".equals(pYear) ? "AND CpgYear = " + Utils.formatToSQL(_context,pYear) + " " : "") +
                        (pCpgID != null && !"".equals(pCpgID) ? "AND CpgID = " + Utils.formatToSQL(_context,pCpgID) + " " : "") +
                        (pCpgDept != null && !"".equals(pCpgDept) ? "AND CpgDept = " + Utils.formatToSQL(_context,pCpgDept) + " " : "") +
                        (pCpgEnt != null && !"".equals(pCpgEnt) ? "AND CpgEnt = " + Utils.formatToSQL(_context,pCpgEnt) + " " : "") +
                        "ORDER BY CpgCode, StgCode";
        
        return BasicBean.listSQL(_session, fields, query);
    }
    
    /**
     * Method defining the default actions description properties.
     * 
     * @return the actions description
     */
    public ActionDescription getDescription()
        {
        // No ActionDescription is supplied for this action; callers receive null.
        return null;
        }
}
