package com.miriro.frontline;

import java.io.IOException;
import java.util.Calendar;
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

import org.apache.commons.lang.time.DateUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * CalendarWeekServlet est une servlet qui permet la préparation de l'appel à la page JSP AgendaWeek.jsp 
 * qui affiche l'agenda du vendeur pour une semaine.
 */
public class CalendarWeekServlet extends HttpServlet {
	
	private static final Log logger = LogFactory.getLog(CalendarWeekServlet.class);

	// attributs
	
	/**
	 * Date de référence utilisée pour calculer les dates de début et de fin de semaine :
	 * n'importe quel jour de la semaine à afficher.
	 */
	private Date baseDate;

	/** Date de début de semaine à partir de laquelle on demande l'agenda */
	private Date beginDate;

	/** Date de fin de semaine jusqu'à laquelle on demande l'agenda */
	private Date endDate;
	
	// Vector des événements de la semaine sans horaire
	private Vector hourlessInt;

	/** TRUE s'il existe des événements avec horaire antérieurs au début de la semaine */
	private Boolean hasPrevInt;
	
	/** ID du vendeur */
	private String actID;

	// Vector de String contenant la liste des jours de la semaine
	private Vector days;
	
	private String language = "fr";
	private String country = "FR";

	/** Le contexte Frontline (FlContext) */
	private FlContext context;

	/** 
	 * Cette HashTable de tranches horaires fournit les données relatives à l'agenda.
	 * Il s'agit d'une table de Hashtables de CalendarDayEntry, chaque hashtable
	 * représentant une journée de la semaine sous forme d'une suite de cases horaires
	 * d'une durée de 30 minutes.
	 * La table principale est indexée par la date formatée de chaque journée,
	 * chaque journée est indexée par la tranche horaire
	 */ 
	private Hashtable timeRanges;
	
	// HttpSession pour récupérer les paramètres d'internationalisation
	private HttpSession session = null;

	
	
	// Méthodes
	
	/**
	 * Effectue le calcul des dates pour les sept jours de la semaine.
	 * La date de début est le premier jour de la semaine selon la locale.
	 */
	private void calcDates() {
		GregorianCalendar myCalendar = new GregorianCalendar(new Locale(language, country));
		myCalendar.setTime(baseDate);
		myCalendar.set(Calendar.DAY_OF_WEEK, myCalendar.getFirstDayOfWeek());
		beginDate = myCalendar.getTime();
		for(int j = 0; j < 7; j++) {
			days.addElement(Utils.formatToWebDate(session, myCalendar.getTime(), false));
			myCalendar.setTime(new Date(myCalendar.getTime().getTime() + DateUtils.MILLIS_PER_DAY));
		}
		try {
			beginDate = Utils.formatDateFromWeb(session, (String)days.firstElement());
			endDate = Utils.formatDateFromWeb(session, (String)days.lastElement());
		} catch (DateParseException dpe) {
			
		}
	}

	/**
	 * Cette méthode construit le vecteur des événements de la semaine qui ne contiennent pas
	 * d'horaire. La construction est faite à partir du contexte Frontline qui a été chargé
	 * précédemment. 
	 * @throws FrontlineException
	 */	
	private void constructHourlessInt() throws FrontlineException {
		try {
			DataDictionary monDico = context.getDataDictionary();
			
			// On définit le type d'affichage souhaité (TODO, DONE, BOTH)
			String agendaDisplayType = context.getContextParameter("AgendaDisplayType");
			if(agendaDisplayType == null || agendaDisplayType.equals("")) {
				agendaDisplayType = "TODO";
			}
			boolean isBoth = agendaDisplayType.equals("BOTH");

			// Interactions sans horaire du vendeur au cours de la semaine
			String[][] query = new String[][] {
				{"IntActID contains (" + Utils.formatToSQL(context, actID) + ")",	// à condition que l'acteur soit <ActID>
				"IntDate <= " + Utils.formatToSQL(context, endDate),
				"IntDate >= " + Utils.formatToSQL(context, beginDate),
				"IntTimeBeg = null",	// sans horaire
				"IntTimeEnd = null",
				"IntStiID" + (isBoth ? " like " : " = ") + Utils.formatToSQL(context, isBoth ? "%" : monDico.getRefIdByCode("IntStiID", agendaDisplayType))},	// Selon le type d'Affichage souhaité
			};
			String[] orderBy = new String[] {
				"IntDate",
				"IntTimeBeg",
			};
			hourlessInt = InteractionBean.list(session, context, "Interaction", query, orderBy, 0, 0, false);
		} catch (Exception e) {
			logger.error(e);
			throw(new FrontlineException());
		}
	}

	/**
	 * Cette méthode construit la HashTable des heures et les cases bloquées d'une journée. La construction est 
	 * faite à partir du contexte Frontline qui a été chargé précédemment. 
	 * @throws FrontlineException
	 */	
	private void constructTimeRanges() throws FrontlineException {
		try {
			DataDictionary monDico = context.getDataDictionary();
			
			// Définition du type d'affichage souhaité (TODO, DONE, BOTH)
			String agendaDisplayType = context.getContextParameter("AgendaDisplayType");
			if(agendaDisplayType == null || agendaDisplayType.equals("")) {
				agendaDisplayType = "TODO";
			}
			boolean isBoth = agendaDisplayType.equals("BOTH");
			
			// Les interactions à remplir dans l'agenda
			String query[][] = { 
				{"IntActID contains (" + Utils.formatToSQL(context, actID) + ")"},	// à condition que l'acteur soit <ActID>
				{"IntDate >= "+Utils.formatToSQL(context, beginDate)},
				{"IntDate <= "+Utils.formatToSQL(context, endDate)},
				{"IntTimeBeg <> null", "IntTimeEnd <> null"},
				{"IntStiID" + (isBoth ? " like " : " = ") + Utils.formatToSQL(context, isBoth ? "%" : monDico.getRefIdByCode("IntStiID", agendaDisplayType))},	// Selon le type d'affichage souhaité
			};
			String orderBy[] = {"IntDate", "IntTimeBeg", "IntTimeEnd"};
			Vector interactions = InteractionBean.list(session, context, "Interaction", query, orderBy, 0, 0, true);
						
			// Constructions de la Table de Hashtable
			for(int j = 0; j < days.size(); j++) {
				Hashtable timeRange = new Hashtable();
				for(int i = 0; i < 24; i++) {
					String tr = "00" + i + "00";
					tr = tr.substring(tr.length() - 4, tr.length());
					timeRange.put(tr, new CalendarDayEntry(tr));
					tr = "00" + i + "50";
					tr = tr.substring(tr.length() - 4, tr.length());
					timeRange.put(tr, new CalendarDayEntry(tr));
				}
				String currDate = (String)days.elementAt(j);
				timeRanges.put(currDate, timeRange);
			}	
			
			// Remplissage de la Table de Hashtable
			Calendar cal = new GregorianCalendar();
			if(interactions != null) {
				// Pour chaque interaction ramenée par la boucle 
				for(int i = 0; i < interactions.size(); i++) {
					InteractionBean currInt = (InteractionBean)interactions.elementAt(i);
					Hashtable timeRange = (Hashtable)timeRanges.get(Utils.formatToWebDate(session, currInt.getIntDate(), false));
					int nbHourBeg;
					int nbMinBeg;
					int nbHourEnd;
					int nbMinEnd;
					Date intTimeBeg = null;
					Date intTimeEnd = null;
					try {
						intTimeBeg = currInt.getIntTimeBeg();
					} catch(FieldNotInitializedException e) { }
					try {
						intTimeEnd = currInt.getIntTimeEnd();
					} catch(FieldNotInitializedException e) { }
					// Détermine la fourchette horaire concernée (de 0 à 23 heures)
					// en fonction du type d'interaction (avec/sans borne inf, sup, les deux)
					if(intTimeEnd != null && intTimeBeg != null) {
						cal.setTime(intTimeBeg);
						nbHourBeg = cal.get(Calendar.HOUR_OF_DAY);
						nbMinBeg = cal.get(Calendar.MINUTE);
						cal.setTime(intTimeEnd);
						nbHourEnd = cal.get(Calendar.HOUR_OF_DAY);
						nbMinEnd = cal.get(Calendar.MINUTE);						
					} else if(intTimeBeg != null) {
						cal.setTime(intTimeBeg);
						nbHourBeg = cal.get(Calendar.HOUR_OF_DAY);
						nbMinBeg = cal.get(Calendar.MINUTE);
						cal.add(Calendar.MINUTE, 30);
						nbHourEnd  = cal.get(Calendar.HOUR_OF_DAY);
						nbMinEnd = cal.get(Calendar.MINUTE);
					} else if(intTimeEnd != null) {
						cal.setTime(intTimeEnd);
						nbHourEnd = cal.get(Calendar.HOUR_OF_DAY);
						nbMinEnd = cal.get(Calendar.MINUTE);						
						cal.add(Calendar.MINUTE, -30);
						nbHourBeg  = cal.get(Calendar.HOUR_OF_DAY);
						nbMinBeg = cal.get(Calendar.MINUTE);
					} else {
						continue; 		// Ne rien faire si interaction sans horaire
					}					 
					// Détermine les numéros des TimeRanges qui seront concernés par l'interaction
					int caseBeg;
					if(nbMinBeg < 30) {
						caseBeg = 100 * nbHourBeg;
					} else {
						caseBeg = 100 * nbHourBeg + 50;
					}
					
					int caseEnd;
					if(nbMinEnd == 0) {
						caseEnd = 100 * (nbHourEnd - 1);
					} else if(nbMinEnd <= 30) {
						caseEnd = 100 * nbHourEnd - 50;
					} else {
						caseEnd = 100 * nbHourEnd;
					}
					// On marque les cases de la TimeRange comme occupées
					for(int j = caseBeg; j <= caseEnd + 50; j+=50) {
						String key;
						if(j != 0) {
							key = "00" + j;
						} else {
							key = "0000";
						}
						key = key.substring(key.length() - 4, key.length());
						CalendarDayEntry entry = (CalendarDayEntry)timeRange.get(key);
						String status = entry.getStatus();
						if("0".equals(status)) {
							entry.setStatus("1");
							try {
								entry.setCatID(currInt.getIntCatID());
							} catch(FieldNotInitializedException e) { }
						} else {
							entry.setStatus("2");  // chevauchement de deux rdv sur le même créneau horaire
						}
					}
					String key;
					if(caseBeg != 0) {
						key = "00" + caseBeg;
					} else {
						key = "0000";
					}
					key = key.substring(key.length() - 4, key.length());
					((CalendarDayEntry)timeRange.get(key)).putInteraction(currInt);
				}
			}
		} catch(Exception e) {
			logger.error(e);
			logger.error("STACK TRACE : ", e);
			throw(new FrontlineException());						
		}
	}

	/**
	 * Appel à la méthode performTask.
	 * @param request La requête HTTP passée en paramètres
	 * @param response La réponse HTTP passée en paramètres
	 */	
	public void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		performTask(request, response);
	}

	/**
	 * Appel à la méthode performTask.
	 * @param request La requête HTTP passée en paramètres
	 * @param response La réponse HTTP passée en paramètres
	 */	
	public void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		performTask(request, response);
	}

	/**
	 * Récupère les paramètres passés à la Servlet et initialise les éléments de l'agenda.
	 * @param request La requête HTTP passée en paramètres
	 * @param response La réponse HTTP passée en paramètres
	 */	
	private void initParam(HttpServletRequest request, HttpServletResponse response) {
		// Chargement du contexte Frontline
		session = request.getSession();
		String contextPath = request.getParameter("webapp");
		try {
			if (contextPath == null) {
				contextPath = (String) session.getAttribute("contextPath");
				if (contextPath == null)
					contextPath = request.getContextPath();
			}
			context = Frontline.getContext(contextPath);
		} catch (FrontlineException e) {
			logger.error("Error in CalendarWeekServlet :"
					+ e.getClass().getName() + " : " + e.getMessage());
			Utils.forward(request, response, "/errors/FrontlineException.jsp");
			return;
		}
		session.setAttribute("contextPath", contextPath);

		// On consulte l'acteur stocké en session.
		// S'il n'est pas renseigné, invalide ou s'il s'agit de System,
		// on le remplace par celui de la conf correspondant à Anonymous.
		try {
			String actID = (String)session.getAttribute("actorID");
			String anonymousID = Utils.validateActor(context, "Anonymous", null);
			if (actID != null) { 
				if (Utils.validateActor(context, actID)) {
					// validation ok, mais si actID est system...
					String systemID = Utils.validateActor(context, "System", null);
					if (actID.equalsIgnoreCase(systemID)) {
						session.setAttribute("actorID", anonymousID);
					}
				} else {
					session.setAttribute("actorID", anonymousID);
				}
			} else { // la variable de session n'est pas renseignée (Pb...)
				session.setAttribute("actorID", anonymousID);
			}
		} catch (FrontlineException e) {
			logger.error("Error in CalendarWeekServlet :"
					+ e.getClass().getName() + " : " + e.getMessage());
			Utils.forward(request, response, "/errors/FrontlineException.jsp");
			return;
		}

		// Récupération de la Base Date
		String paramDate = Utils.translateParam(context, request.getParameter("initDate"));
		this.actID = Utils.translateParam(context, request.getParameter("actID"));
		if(this.actID == null) {
			this.actID = (String)session.getAttribute("actorID");
		}
				
		if(paramDate == null) {
			// Si aucune date n'est spécifiée, prendre la date du jour
			baseDate = new Date();
		} else {
			try {
				baseDate = Utils.formatDateFromWeb(session, paramDate);
			} catch (DateParseException dpe) {
				// s'il y a erreur lors du parsing, on prend la date du jour
				baseDate = new Date();
			}
		} 
		
		// Récupération du country 
		country = Utils.translateParam(context, request.getParameter("country"));
		if(country == null) {
			country = "FR";
		}
		
		language = Utils.translateParam(context, request.getParameter("language"));
		if(language == null) {
			language = "fr";
		}
						
		beginDate = new Date();
		endDate = new Date();
		timeRanges = new Hashtable();
		hasPrevInt = Boolean.valueOf(false);
		hourlessInt = new Vector();
		days = new Vector();
	}

	/**
	 * Construit l'agenda de la semaine puis transfère le contrôle à la page JSP d'affichage.
	 * Ajoute en outre plusieurs attributs dans l'objet représentant la requête {@link HttpServletRequest} : 		
	 * <ul>
	 * <li>Les tranches horaires de chaque journée (timeRanges)
	 * <li>Les événements sans horaire (hourlessInt)
	 * <li>Les dates de début, de fin et de référence, la liste des jours, l'indicateur
	 *   d'événements antérieurs et l'ID du vendeur
	 * </ul>
	 * @param request La requête HTTP passée en paramètres
	 * @param response La réponse HTTP passée en paramètres
	 */	
	public synchronized void performTask(HttpServletRequest request, HttpServletResponse response) {
		// Initialisation des éléments de l'agenda
		initParam(request, response);
		if (response.isCommitted()) {
			return;
		}
		calcDates();
		try {
			constructTimeRanges();
			constructHourlessInt();
			verifPrevInt();
		} catch(FrontlineException e) {
			logger.error(e);
		}
		
		request.setAttribute("timeRanges", timeRanges);
		request.setAttribute("hourlessInt", hourlessInt);
		request.setAttribute("beginDate", beginDate);
		request.setAttribute("endDate", endDate);
		request.setAttribute("baseDate", baseDate);
		request.setAttribute("days", days);
		request.setAttribute("hasPrevInt", hasPrevInt);
		request.setAttribute("actID", actID);
		
		// Page JSP à laquelle la servlet transfère le contrôle
		String disp = Utils.translateParam(context, request.getParameter("disp"));
		if(disp == null || !disp.matches("/contenu/sales/agenda/[\\w-]+\\.jsp")) {
			disp = "/contenu/sales/agenda/AgendaWeek.jsp";
		}
	
		Utils.forward(request, response, disp);
	}

	/**
	 * Vérifie s'il existe des interactions avec horaire antérieures au début de la semaine. 
	 */	
	private void verifPrevInt() throws FrontlineException {
		try {
			DataDictionary monDico = context.getDataDictionary();
			
			// On définit le type d'affichage souhaité (TODO, DONE, BOTH)
			String agendaDisplayType = context.getContextParameter("AgendaDisplayType");
			if(agendaDisplayType == null || agendaDisplayType.equals("")) {
				agendaDisplayType = "TODO";
			}
			boolean isBoth = agendaDisplayType.equals("BOTH");
			
			// Requête SQL à envoyer            
			String[] fields = {
			    "IntID",
			    "IntDate",
			    "IntTimeBeg",
			};
			String query[][] = { 
				{"IntActID contains (" + Utils.formatToSQL(context, actID) + ")",	// à condition que l'acteur soit <ActID>
				"IntDate < " + Utils.formatToSQL(context, beginDate),
				"not(IntTimeBeg = null)",
				"not(IntTimeEnd = null)",
				"IntStiID" + (isBoth ? " like " : " = ") + Utils.formatToSQL(context, isBoth ? "%" : monDico.getRefIdByCode("IntStiID", agendaDisplayType))},	// Selon le type d'affichage souhaité
			};
			String orderBy[] = {"IntDate", "IntTimeBeg"};

			// Exécution de la requête SQL dans le connecteur
			Vector list = InteractionBean.listSummary(session, fields, query, orderBy, false);
			hasPrevInt = Boolean.valueOf(list != null && list.size() > 0);
		} catch(Exception e) {
			logger.error(e);
			throw(new FrontlineException());						
		}		
	}
}
