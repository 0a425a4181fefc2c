package com.miriro.frontline;

import java.io.IOException;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Vector;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Affiche les interactions d'un acteur sur une période de quatre semaines,
 * les interactions sans horaire et indique s'il existe des interactions
 * antérieures à la période
 */
public class CalendarServlet extends HttpServlet {

  /**
   * Used to log events
   */
  private final static Log logger = LogFactory.
      getLog(CalendarServlet.class);

  /**
   * Base date
   */
  private Date baseDate; //Based date

  /**
   * Date de début de période (le premier jour de la semaine de la date de base)
   */
  private Date beginDate;

  /**
   * Date de fin de période (le dernier jour de la quatrième semaine)
   */
  private Date endDate;

  /**
   * Vector des semaines  de la période
   */
  private Vector weeks; //Les semaines du calendrier

  /**
   * Calendar
   */
  private Hashtable calendarHash; //Le calendrier

  /**
   * Interaction without hour
   */
  private Vector hourlessInt; //Interactions de la période n'ayant pas un horraire

  /**
   * Indicates whether interactions exist before the begin date
   */
  private Boolean hasPrevInt; //[in] Indique si interaction inf?rieures ? la date

  /**
   * Actor identifier
   */
  private String actID;

  /**
   * List of days to be displayed
   */
  private Vector days;

  /**
   * Client language
   */
  private String language = "fr";

  /**
   * Client country
   */
  private String country = "FR";

  /**
   * Context allowing to access data model
   */
  private FlContext context;

  /**
   * Client session
   */
  private HttpSession session = null;

  /**
   * Prends la date de base, et calcule la date de d?but (premier jour de la
   * semaine) et la date de fin de la p?riode de quatre semaines
   */
  private void calcDates() {
    GregorianCalendar myCalendar = new GregorianCalendar(
        new Locale(language, country));
    myCalendar.setTime(baseDate);
    myCalendar.set(GregorianCalendar.DAY_OF_WEEK,
                   myCalendar.getFirstDayOfWeek());
    beginDate = myCalendar.getTime();

    for (int i = 0; i < 4; i++) {
      weeks.addElement(new Integer(myCalendar.get(GregorianCalendar.WEEK_OF_YEAR)));
      for (int j = 0; j < 7; j++) {
        days.addElement(
            Utils.formatToWebDate(session,myCalendar.getTime(), false));
        myCalendar.add(GregorianCalendar.DAY_OF_YEAR, 1);
      }
    }
    try {
      beginDate = Utils.formatDateFromWeb(session,
                                          (String) days.firstElement());
      endDate = Utils.formatDateFromWeb(session, (String) days.lastElement());
    } catch (DateParseException dpe) {}
  } // calcDates

  /**
   *  constructHash() : Pour chaque date (chaque date doit ?tre une cl?)
   * Cr?? une CalendarEntry pour la date, puis y ajoute les interactions
   * de ce jour lues dans la base
   */
  private void constructHash() throws FrontlineException {
    try {
      DataDictionary monDico = context.getDataDictionary();
      String agendaDisplayType = context.getContextParameter("AgendaDisplayType");
      if (agendaDisplayType == null || agendaDisplayType.equals(""))
        agendaDisplayType = "TODO";
      boolean isBoth = agendaDisplayType.equals("BOTH");
      java.lang.String[][] query = {
          {"IntActID contains (" + Utils.formatToSQL(context,actID) + ")"},
          {"IntDate >= " + Utils.formatToSQL(context,beginDate)},
          {"IntDate <= " + Utils.formatToSQL(context,endDate)},
          {"IntTimeBeg <> null", "IntTimeEnd <> null"},
          {"IntStiID" + (isBoth ? " like " : " = ")+Utils.formatToSQL(context, (isBoth ? "%" : monDico.getRefIdByCode("IntStiID",agendaDisplayType)))}
      };
      java.lang.String[] orderBy = {"IntDate", "IntTimeBeg", "IntTimeEnd"};
      java.util.Vector list = InteractionBean.list(session, context, "Interaction", query, orderBy, 0, 0, true);

      for (int i = 0; i < days.size(); i++) {
        String currDate =  (String) days.elementAt(i);
        CalendarEntry entry = new CalendarEntry(Utils.formatDateFromWeb( session,currDate));
        calendarHash.put(currDate, entry);
      }

      // Initialise chaque interaction ? partir de la base
      for (int i = 0; i < list.size(); i++) {
        InteractionBean currInt = (InteractionBean) list.elementAt(i);
        ( (CalendarEntry) calendarHash.get(Utils.formatToWebDate(session,currInt.getIntDate(), false))).
            putInteraction(currInt);
      }
      return;
    } catch (Exception e) {
      logger.error(e);
      logger.error("STACK TRACE : ", e);
      throw new FrontlineException();
    }
  } // constructHash

  /**
   *  constructHourlessInt() : Trouve les interaction sans horraires jusqu'? la
   * fin de la p?riode
   */
  private void constructHourlessInt() throws FrontlineException {
    try {
      DataDictionary monDico = context.getDataDictionary();
      String agendaDisplayType = context.getContextParameter("AgendaDisplayType");
      if (agendaDisplayType == null || agendaDisplayType.equals(""))
        agendaDisplayType = "TODO";
      boolean isBoth = agendaDisplayType.equals("BOTH");
      java.lang.String[][] query = {
          {
          "IntActID contains ("
          + Utils.formatToSQL(context, actID) + ")",
          "IntDate < "
          + Utils.formatToSQL(context,endDate),
          "IntTimeBeg = null",
          "IntTimeEnd = null",
          "IntStiID"
          +(isBoth ? " like " : " = ")
          +Utils.formatToSQL(context, (isBoth ? "%" :  monDico.getRefIdByCode("IntStiID",agendaDisplayType)))
      }
      };
      java.lang.String[] orderBy = {"IntDate", "IntTimeBeg"};
      hourlessInt = InteractionBean.list(session, context, "Interaction", query, orderBy, 0, 0, false);
    }catch ( Exception e ) {
      logger.error( e );
      logger.error( "STACK TRACE : ", e );
      throw new FrontlineException();
    }
  } // constructHourlessInt

  /**
   * doGet() :
   *
   * @param request  The HttpServletRequest
   * @param response The HttpServletResponse
   *
   * @exception ServletException declared by the servlet API
   * @exception IOException      declared by the servlet API
   */
  public void doGet(HttpServletRequest request,
      HttpServletResponse response) throws ServletException,
      IOException {
    performTask(request, response);
  }

  /**
   * doPost() :
   *
   * @param request  The HttpServletRequest
   * @param response The HttpServletResponse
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
   * User parameters initialisation
   *
   * @param request  user request
   * @param response servlet response
   */
  private void initParam(HttpServletRequest request,
                         HttpServletResponse response) {
    session = request.getSession();
    String contextPath = request.getParameter("webapp");

    //get the context which allows access to the data
    try {
      if (contextPath == null) {
        contextPath = (String) session.getAttribute("contextPath");
        if (contextPath == null) {
          contextPath = request.getContextPath();
        }
      }
      context = Frontline.getContext(contextPath);
    } catch (FrontlineException fe1) {
      logger.error("Error in PrepareEnreg :" + fe1.getClass().getName() + " : " + fe1.getMessage());
      Utils.forward(request,
                    response,"/errors/FrontlineException.jsp");
      return;
    }

    // set contextPath in session
    session.setAttribute("contextPath",contextPath);

    //get actorID in session
    try {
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
    }  catch (FrontlineException fe1) {
      logger.error("Error in PrepareEnreg :" + fe1.getClass().getName() + " : " + fe1.getMessage());
      Utils.forward(request,
                    response,"/errors/FrontlineException.jsp");
      return;
    }

    String paramDate = Utils.translateParam(context,
                                            request.getParameter("initDate"));

    actID = Utils.translateParam(context,request.getParameter("actID"));
    if (actID == null) {
      actID = (String) session.getAttribute("actorID");
    }

    if (paramDate == null) {
      baseDate = new Date();
    }
    else {
      try {
        baseDate = Utils.formatDateFromWeb( session,paramDate);
      } catch (DateParseException dpe) {
        baseDate = new Date();
      }
    }
    country = Utils.translateParam(context,request.getParameter("country"));
    if (country == null) {
      country = "FR";
    }
    language = Utils.translateParam(context,request.getParameter("language"));
    if (language == null) {
      language = "fr";
    }

    beginDate = new Date();
    endDate = new Date();
    calendarHash = new Hashtable();
    hasPrevInt = new Boolean(false);
    hourlessInt = new Vector();
    weeks = new Vector();
    days = new Vector();
  } // initParam

  /**
   * performTask() :
   *
   * @param request  The HttpServletRequest
   * @param response The HttpServletResponse
   */
  public synchronized void performTask(HttpServletRequest request,
      HttpServletResponse response) {
    initParam(request, response);
    if (response.isCommitted()) {
      return;
    }
    calcDates();
    try {
      constructHash();
      constructHourlessInt();
      verifPrevInt();
    } catch (FrontlineException fe2) {
      logger.error(fe2);
    }
    request.setAttribute("calendar", calendarHash);
    request.setAttribute("hourlessInt", hourlessInt);
    request.setAttribute("beginDate", beginDate);
    request.setAttribute("endDate", endDate);
    request.setAttribute("baseDate", baseDate);
    request.setAttribute("days", days);
    request.setAttribute("weeks", weeks);
    request.setAttribute("hasPrevInt", hasPrevInt);
    request.setAttribute("actID", actID);

    String disp = Utils.translateParam(context,request.getParameter("disp"));
    if (disp == null || !disp.matches("/contenu/sales/agenda/[\\w-]+\\.jsp")) {
      disp = "/contenu/sales/agenda/AgendaMonth.jsp";
    }
    Utils.forward(request, response, disp);
  } // performTask

  /**
   *  verifPrevInt() : regarde s'il y a des interactions avant la date de
   * d?but de la p?riode S'il y a en a renvoie TRUE
   */
  private void verifPrevInt() throws FrontlineException {
    try {
      DataDictionary monDico = context.getDataDictionary();
      String agendaDisplayType = context.getContextParameter("AgendaDisplayType");
      if (agendaDisplayType == null || agendaDisplayType.equals(""))
        agendaDisplayType = "TODO";
      boolean isBoth = agendaDisplayType.equals("BOTH");
      String[] fields = {"IntID", "IntDate", "IntTimeBeg"};
      java.lang.String[][] query = {
          {
        "IntActID contains ("
        + Utils.formatToSQL(context,actID) + ")",
        "IntDate < " + Utils.formatToSQL(context,beginDate),
        "not(IntTimeBeg = null)",
        "not(IntTimeEnd = null)",
        "IntStiID"
        + (isBoth ? " like " : " = ")
        + Utils.formatToSQL(context, (isBoth ? "%" : monDico.getRefIdByCode("IntStiID",agendaDisplayType)))
      }
      };
      java.lang.String[] orderBy = {"IntDate", "IntTimeBeg"};
      Vector list = InteractionBean.listSummary(session, fields, query, orderBy, false);
      hasPrevInt = new Boolean( (list != null && list.size() > 0));
      return;
    } catch (Exception e) {
      logger.error(e);
      logger.error( "STACK TRACE : ", e );
      throw new FrontlineException();
    }
  } // verifPrevInt

} // CalendarServlet
