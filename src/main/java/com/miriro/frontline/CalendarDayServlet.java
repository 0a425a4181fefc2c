/*
 * Builds the one-day agenda of an actor and forwards it to a JSP. performTask runs three steps in
 * order. initParam resolves the data context, normalizes the session actor and reads the date,
 * country and language, then creates 48 half-hour slot entries. constructInteractions loads that
 * day's interactions. constructTimeRange marks the slots each interaction covers. All request data
 * lives in instance fields shared by every request to the servlet, which is why performTask is
 * synchronized.
 */
package com.miriro.frontline;

import java.io.IOException;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Hashtable;
import java.util.Vector;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.lang.time.DateUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Servlet used to display all interactions defined for a given day
 */
public class CalendarDayServlet
    extends HttpServlet {

  /**
   * Used to log events
   */
  private final static Log logger = LogFactory.
      getLog(CalendarDayServlet.class);

  /**
   * Displayed date
   */
  private Date baseDate;

  /**
   * Actor identifier
   */
  private String actID;

  /**
   * Client language
   */
  private String language = "fr";

  /**
   * Client country
   */
  private String country = "FR";

  /**
   * Table of entries used to display the day, keyed by half-hour slot
   */
  private Hashtable timeRange;

  /**
   * Vector of interactions valid in the given time frame
   */
  private Vector interactions;

  /**
   * Context allowing access to data
   */
  private FlContext context;

  /**
   * Current client session
   */
  private HttpSession session = null;

  /**
   *  constructInteractions() : Fiches d'interactions valides dans la période
   *
   * @exception FrontlineException if the interactions cannot be loaded
   */
  private void constructInteractions() throws FrontlineException {
    try {
      DataDictionary monDico = context.getDataDictionary();
      String agendaDisplayType = context.getContextParameter(
          "AgendaDisplayType");
      if (agendaDisplayType == null || agendaDisplayType.equals("")) {
        agendaDisplayType = "TODO";
      }
      // With "BOTH" the status clause becomes like "%", which matches any status; otherwise the
      // status must equal the reference id that the data dictionary maps to the display type code.
      boolean isBoth = agendaDisplayType.equals("BOTH");
      java.lang.String[][] query = {
          {
          "IntActID contains ("
          + Utils.formatToSQL(context, actID) + ")"
      },
          {
          "IntDate = "
          + Utils.formatToSQL(context, baseDate)
      },
          {
          "IntTimeBeg <> null",
          "IntTimeEnd <> null"
      },
          {
          "IntStiID" + (isBoth ? " like " : " = ")
          + Utils.formatToSQL(context, (isBoth ? "%" : monDico.getRefIdByCode("IntStiID", agendaDisplayType)))
      }
      };
      // Sorted by start time, then end time, so slots are marked in start order.
      java.lang.String[] orderBy = {"IntTimeBeg", "IntTimeEnd"};
      interactions = InteractionBean.list(session, context, "Interaction",
          query, orderBy, 0, 0, true);
      return;
    } catch (Exception e) {
      // The cause is only logged; the rethrown exception carries no detail.
      logger.error(e);
      throw new FrontlineException();
    }
  }

  /**
   *  constructTimeRange() :Vecteur des intéractions en fonction des cases.
   *
   * @exception FrontlineException declared for callers
   */
  private void constructTimeRange() throws FrontlineException {
    // One calendar serves every interaction, since each branch below resets it with setTime before
    // reading.
    GregorianCalendar cal = new GregorianCalendar();

    if (interactions != null) {
      for (int i = 0; i < interactions.size(); i++) {
        InteractionBean currInt = (InteractionBean) interactions.elementAt(i);
        int caseBeg, caseEnd;
        Date intTimeBeg = null;
        Date intTimeEnd = null;
        try {
          intTimeBeg = currInt.getIntTimeBeg();
        } catch (FieldNotInitializedException ex) {
        }
        try {
          intTimeEnd = currInt.getIntTimeEnd();
        } catch (FieldNotInitializedException ex) {
        }

        int nbHourBeg = 0;
        int nbMinBeg = 0;
        int nbHourEnd = 0;
        int nbMinEnd = 0;

        // a missing bound is taken as 30 minutes from the other one
        if (intTimeEnd != null && intTimeBeg != null) {
          cal.setTime(intTimeBeg);
          nbHourBeg = cal.get(GregorianCalendar.HOUR_OF_DAY);
          nbMinBeg = cal.get(GregorianCalendar.MINUTE);
          cal.setTime(intTimeEnd);
          nbHourEnd = cal.get(GregorianCalendar.HOUR_OF_DAY);
          nbMinEnd = cal.get(GregorianCalendar.MINUTE);
        }
        else if (intTimeBeg != null) {
          cal.setTime(intTimeBeg);
          nbHourBeg = cal.get(GregorianCalendar.HOUR_OF_DAY);
          nbMinBeg = cal.get(GregorianCalendar.MINUTE);
          cal.add(GregorianCalendar.MINUTE, 30);
          nbHourEnd = cal.get(GregorianCalendar.HOUR_OF_DAY);
          nbMinEnd = cal.get(GregorianCalendar.MINUTE);
        }
        else if (intTimeEnd != null) {
          cal.setTime(intTimeEnd);
          nbHourEnd = cal.get(GregorianCalendar.HOUR_OF_DAY);
          nbMinEnd = cal.get(GregorianCalendar.MINUTE);
          cal.add(GregorianCalendar.MINUTE, -30);
          nbHourBeg = cal.get(GregorianCalendar.HOUR_OF_DAY);
          nbMinBeg = cal.get(GregorianCalendar.MINUTE);
        }
        else
          continue;

        // Slot codes are hour times 100, plus 50 for the second half hour, e.g. a 9:40 start gives
        // 950.
        if (nbMinBeg < 30)
          caseBeg = 100 * nbHourBeg;
        else
          caseBeg = 100 * nbHourBeg + 50;
        // caseEnd is one slot before the last occupied slot, because the loop below runs to
        // caseEnd + 50. An end of 11:00 gives 1000, so the last slot is 1050; 11:15 gives 1050
        // (last 1100); 11:45 gives 1100 (last 1150). An end exactly on a half hour therefore never
        // marks the slot after it.
        if (nbMinEnd == 0)
          caseEnd = 100 * (nbHourEnd - 1);
        else if (nbMinEnd <= 30)
          caseEnd = 100 * nbHourEnd - 50;
        else
          caseEnd = 100 * nbHourEnd;

        // Walks every slot from start to end in steps of 50, e.g. 9:40 to 11:15 visits 950, 1000,
        // 1050 and 1100.
        for (int j = caseBeg; j <= caseEnd + 50; j += 50) {
          // Pads to four characters, so 950 becomes "00950" and then "0950". Zero is handled apart
          // because "00" + 0 is only three characters long.
          String key = (j != 0 ? "00" + j : "0000");
          key = key.substring(key.length() - 4, key.length());
          // Keys stay within the 48 entries created in initParam as long as codes fall between 0
          // and 2350.
          CalendarDayEntry entry = (CalendarDayEntry) timeRange.get(key);
          String status = entry.getStatus();
          // The first interaction in a slot with status "0" sets it to "1" and stores its
          // category. A later overlapping interaction sets "2" and keeps the first category.
          if ("0".equals(status)) {
            entry.setStatus("1");
            try {
              entry.setCatID(currInt.getIntCatID());
            } catch (FieldNotInitializedException ex) {
            }
          }
          else {
            entry.setStatus("2");

          }
        }
        // The interaction is attached only to its starting slot, so the page lists it once even
        // when it spans several slots.
        String key = (caseBeg != 0 ? "00" + caseBeg : "0000");
        key = key.substring(key.length() - 4, key.length());
        CalendarDayEntry entry = (CalendarDayEntry) timeRange.get(key);
        entry.putInteraction(currInt);
      }
    }

  }

  /**
   * doGet() :
   *
   * @param request  the client request
   * @param response the servlet response
   *
   * @exception ServletException declared by the servlet API
   * @exception IOException      declared by the servlet API
   */
  public void doGet(HttpServletRequest request,
      HttpServletResponse response) throws ServletException,
      IOException {
    // GET and POST are handled identically.
    performTask(request, response);
  }

  /**
   * doPost() :
   *
   * @param request  the client request
   * @param response the servlet response
   *
   * @exception ServletException declared by the servlet API
   * @exception IOException      declared by the servlet API
   */
  public void doPost(HttpServletRequest request,
      HttpServletResponse response) throws ServletException,
      IOException {
    performTask(request, response);
  }

  /**
   * Initialization of the servlet's parameters
   *
   * @param request  the client request
   * @param response the servlet response
   */
  private void initParam(HttpServletRequest request,
                         HttpServletResponse response) {
    session = request.getSession();
    String contextPath = request.getParameter("webapp");

    //get the context which allows access to the data
    try {
      // The context path is taken from the "webapp" parameter first, then the session attribute,
      // then the request's own context path.
      if (contextPath == null) {
        contextPath = (String) session.getAttribute("contextPath");
        if (contextPath == null) {
          contextPath = request.getContextPath();
        }
      }
      context = Frontline.getContext(contextPath);
    } catch (FrontlineException fe) {
      logger.error(
          "Error in CalendarDayServlet :" +
          fe.getClass().getName() + " : " + fe.getMessage());
      // After this forward, performTask sees the response as committed and stops.
      Utils.forward(request, response,
                    "/errors/FrontlineException.jsp");
      return;
    }

    // set contextPath in session
    session.setAttribute("contextPath", contextPath);

    try {
      // Normalizes only the session actor. A missing actor, an actor that fails validation, or the
      // System actor id (compared case-insensitively) is replaced by the Anonymous actor id.
      String actID = (String) session.getAttribute("actorID");
      String anonymousID = Utils.validateActor(context,"Anonymous",null);
      //L'acteur n'est pas encore connu
      if (actID != null) {
        if (Utils.validateActor(context,actID)) {
			String systemID = Utils.validateActor(context,"System",null);
			if (actID.equalsIgnoreCase(systemID)) {
				session.setAttribute("actorID",anonymousID);
            }
        }
        else {
            session.setAttribute("actorID",anonymousID);
        }
      }
      else {
            session.setAttribute("actorID",anonymousID);
      }
    }  catch (FrontlineException fe) {
      logger.error(
          "Error in CalendarDayServlet :" +
          fe.getClass().getName() + " : " + fe.getMessage());
      Utils.forward(request, response,
                    "/errors/FrontlineException.jsp");
      return;
    }

    String paramDate = Utils.translateParam(context, request.getParameter(
        "initDate"));
    // An "actID" request parameter takes priority over the normalized session actor.
    actID = Utils.translateParam(context, request.getParameter("actID"));
    if (actID == null) {
      actID = (String) session.getAttribute("actorID");
    }
    if (paramDate == null) {
      // Without a date, or when parsing fails, today truncated to midnight is used.
      baseDate = DateUtils.truncate(new Date(), Calendar.DATE);
    }
    else {
      try {
        baseDate = Utils.formatDateFromWeb(session, paramDate);
      } catch (DateParseException dpe) {
        baseDate = DateUtils.truncate(new Date(), Calendar.DATE);
      }
    }
    country = Utils.translateParam(context, request.getParameter("country"));
    if (country == null) {
      country = "FR";
    }
    language = Utils.translateParam(context, request.getParameter("language"));
    if (language == null) {
      language = "fr";
    }

    // Each hour adds two keys, e.g. i = 9 gives "00900" → "0900" and "00950" → "0950", so the keys
    // run from "0000" to "2350".
    timeRange = new Hashtable();
    for (int i = 0; i < 24; i++) {
      String tr = "00" + i + "00";
      tr = tr.substring(tr.length() - 4, tr.length());
      timeRange.put(tr, new CalendarDayEntry(tr));
      tr = "00" + i + "50";
      tr = tr.substring(tr.length() - 4, tr.length());
      timeRange.put(tr, new CalendarDayEntry(tr));
    }
  }

  /**
   * performTask() : MAIN
   *
   * @param request  the client request
   * @param response the servlet response
   */
  public synchronized void performTask(HttpServletRequest request,
      HttpServletResponse response) {
    // initParam may already have forwarded to the error page.
    initParam(request, response);
    if (response.isCommitted()) {
      return;
    }
    // constructTimeRange reads the interactions set just before it, so a failure in the first step
    // skips the second. Failures are only logged, and the page is still forwarded.
    try {
      constructInteractions();
      constructTimeRange();
    } catch (FrontlineException fe) {
      logger.error(fe);
    }
    request.setAttribute("baseDate", baseDate);
    request.setAttribute("actID", actID);
    request.setAttribute("timeRange", timeRange);
    String disp = Utils.translateParam(context, request.getParameter("disp"));
    // Only a JSP directly inside the agenda folder whose name holds letters, digits, underscores
    // or hyphens is accepted, e.g. "/contenu/sales/agenda/AgendaWeek.jsp". Anything else, such as
    // a path containing "..", falls back to the day view.
    if (disp == null || !disp.matches("/contenu/sales/agenda/[\\w-]+\\.jsp")) {
      disp = "/contenu/sales/agenda/AgendaDay.jsp";
    }
    Utils.forward(request, response, disp);
  }
}
