/*
 * Holds one stored simulation record and turns it into a day-by-day plan of generated
 * interactions. canCalculate checks the settings. calculate then gathers the population's person
 * and enterprise entries, resolves them to actors in one of four ways, and spreads the volume over
 * calendar days using seven weekday coefficients and exclusion dates, bounded either by an end
 * date or by a per-actor daily cap. calculate(false) only saves the figures; realize reruns the
 * same planning, raises the lot number and creates one correspondent and one interaction per
 * planned slot. Blank text is normalized to null and unset integers to Integer.MIN_VALUE.
 */
package com.miriro.frontline;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Builds on BasicBean, whose context, session, SQL_TABLE_NAME, save and listing helpers are used
 * throughout. Every constructor sets SQL_TABLE_NAME to Simulation before doing anything else.
 */
public class SimulationBean extends BasicBean implements FrontlineLoadable {

  private final static Log logger = LogFactory.getLog(SimulationBean.class);

  /**
   * String fields share one rule: setters and the request and result-set readers store trimmed
   * text and turn blank text into null, and getters throw FieldNotInitializedException for null or
   * empty.
   */
  private String simID = null;
  private String simCode = null;
  private String simCreator = null;
  /**
   * Set to true and saved by a plan-only calculate; stored as 1 or 0 and read back with
   * getBoolean, so a SQL null reads as false.
   */
  private boolean simCalculated = false;
  private Date simCalculationDate = null;
  private String simPopulation = null;
  /**
   * Integer.MIN_VALUE marks every int field as unset: getters throw on it and saveStandards writes
   * SQL null. calculate sets this field to the number of persons plus person-less enterprises left
   * after actor resolution.
   */
  private int simVolume = Integer.MIN_VALUE;
  private Date simBeginDate = null;
  private Date simEndDate = null;
  /**
   * Per-actor daily cap measured against a coefficient of 100. It is an input when simEndParameter
   * is not 0, and calculate recomputes it when the plan is bounded by simEndDate.
   */
  private int simMaxPerDay = Integer.MIN_VALUE;
  /**
   * Seven semicolon-separated numbers for Monday through Sunday. calculate multiplies each by 100
   * and truncates, so an item read as 1.5 becomes 150.
   */
  private String simDailyCoeffs = null;
  /**
   * Semicolon-separated single dates or start-end ranges read by isExcluded; a matching day gets
   * no interactions in either planning mode.
   */
  private String simExclusion = null;
  /**
   * This field and the other SimInt fields below are copied onto every interaction that realize
   * creates.
   */
  private String simIntAtvID = null;
  private String simIntStiID = null;
  private String simIntDetails = null;
  private String simIntCpgID = null;
  private String simIntStgID = null;

  /**
   * Chooses how actors are found: 1 uses simActors, 2 finds actors by simRoles, 3 takes
   * expressions from simPredefined, 4 takes them from simPersonalized. Types 3 and 4 tie each
   * actor to specific persons or enterprises instead of rotating actors.
   */
  private int simActorType = Integer.MIN_VALUE;
  /**
   * Actor IDs used directly when simActorType is 1; calculate works on this same vector rather
   * than a copy.
   */
  private Vector simActors = null;
  /**
   * Role values matched against the ActRoles column when simActorType is 2.
   */
  private Vector simRoles = null;
  /**
   * Up to two semicolon-separated field expressions: the first is read on each person and the
   * second on each enterprise, and the value found is taken as an actor ID.
   */
  private String simPersonalized = null;
  /**
   * Key given to the data dictionary to fetch the person and enterprise expressions used when
   * simActorType is 3.
   */
  private String simPredefined = null;

  /**
   * Number of distinct actors found by the last calculate; with rotating actors it divides the
   * day's load when the cap is recomputed.
   */
  private int simNbActors = Integer.MIN_VALUE;
  /**
   * 0 ends the plan at simEndDate; any other value ends it when the volume is used up under
   * simMaxPerDay, after which calculate writes the last planned day into simEndDate.
   */
  private int simEndParameter = Integer.MIN_VALUE;
  
  /**
   * The creator, modifier and timestamp fields here are loaded from the row and exposed by
   * getters, but saveStandards writes none of SimCreID, SimModID, SimCrDt or SimUpd.
   */
  private String simCreID = null;
  private String simModID = null;
  private Date simCrDt = null;
  private Date simUpd = null;
  private int simMbm = Integer.MIN_VALUE;
  private int simMbs = Integer.MIN_VALUE;
  /**
   * Not persisted by saveStandards; realize resolves it from the activity through the data
   * dictionary and stamps it on each interaction. It has no initializer, so it starts null.
   */
  private String simIntCatID;
  /**
   * Run counter: realize raises it by one, saves it and tags every interaction of that run with
   * the new value.
   */
  private int simLot = Integer.MIN_VALUE;
  private String simIntSubject = null;


  /**
   * Leaves context and session as inherited; calculate, listing and saveStandards read context, so
   * it has to be set before those are used.
   */
  public SimulationBean() throws FrontlineException {
    SQL_TABLE_NAME = "Simulation";
  }


  /**
   * For callers without an HTTP session; calculate still passes the session field to
   * formatNumberFromWeb when it parses the coefficients.
   */
  public SimulationBean(FlContext context) throws FrontlineException {
    SQL_TABLE_NAME = "Simulation";
    this.context = context;
  }


  /**
   * Loads the record with the given id through the inherited populateFromID. A FrontlineException
   * is rethrown with the id in its message, while AccessDeniedException passes through unchanged.
   */
  public SimulationBean(String id, FlContext context) throws FrontlineException, AccessDeniedException {
    SQL_TABLE_NAME = "Simulation";
    this.context = context;
    try {
      this.populateFromID(id);
    } catch (FrontlineException ex) {
      throw new FrontlineException("[SimulationBean.populateFromRS()] unable to initialize bean with id = " + id
          + " (" + ex.getMessage() + ")");
    }
  }


  /**
   * Same as the id constructor, but first derives the context from the session through
   * initializeContext so the load runs in that context.
   */
  public SimulationBean(String id, HttpSession session) throws FrontlineException, AccessDeniedException {
    SQL_TABLE_NAME = "Simulation";
    this.session = session;
    this.initializeContext(session);
    try {
      this.populateFromID(id);
    } catch (FrontlineException ex) {
      throw new FrontlineException("[SimulationBean.populateFromRS()] unable to initialize bean with id = " + id
          + " (" + ex.getMessage() + ")");
    }
  }


  /**
   * Builds the bean from the current row of an open result set. A SQLException is logged with
   * message, SQL state and vendor code and then swallowed, so the bean can come back holding only
   * the columns read before the failure.
   */
  public SimulationBean(ResultSet rs, FlContext context) throws FrontlineException, AccessDeniedException {
    SQL_TABLE_NAME = "Simulation";
    this.context = context;
    try {
      this.populateFromRS(rs);
    } catch (SQLException ex) {
      logger.error("[SimulationBean] SQLException : " + ex.getMessage());
      logger.error("[SimulationBean] SQLState : " + ex.getSQLState());
      logger.error("[SimulationBean] Vendor : " + ex.getErrorCode());
    }
  }


  /**
   * Result-set variant that derives the context from the session first; SQL errors are logged and
   * swallowed the same way.
   */
  public SimulationBean(ResultSet rs, HttpSession session) throws FrontlineException, AccessDeniedException {
    SQL_TABLE_NAME = "Simulation";
    this.session = session;
    this.initializeContext(session);
    try {
      this.populateFromRS(rs);
    } catch (SQLException ex) {
      logger.error("[SimulationBean] SQLException : " + ex.getMessage());
      logger.error("[SimulationBean] SQLState : " + ex.getSQLState());
      logger.error("[SimulationBean] Vendor : " + ex.getErrorCode());
    }
  }


  /**
   * Session-only constructor; fields stay unset until populated by request, setters or a load.
   */
  public SimulationBean(HttpSession session) throws FrontlineException {
    SQL_TABLE_NAME = "Simulation";
    this.session = session;
    this.initializeContext(session);
  }


  /**
   * Returns an empty string when the settings suffice for planning, otherwise the message for the
   * first missing item, checked in this order: begin date, end condition, population, activity,
   * subject, actor type, actor selection. Each message is fetched by code through Utils.getMessage
   * with the session.
   */
  public String canCalculate() {

    if (simBeginDate == null) {
      return Utils.getMessage(getSession(), "M3010", "Veuillez renseigner une date de d\ufffdbut.");
    }
    else if (simEndParameter == 0 && simEndDate == null) {
      return Utils.getMessage(getSession(), "M608F", "Veuillez renseigner une date de fin.");
    }
    else if (simEndParameter == 1 && simMaxPerDay == Integer.MIN_VALUE) {
      return Utils.getMessage(getSession(), "M3011", "Veuillez renseigner une dur\ufffde.");
    }

    if (simPopulation == null) {
      return Utils.getMessage(getSession(), "M60C3", "Veuillez renseigner une population.");
    }

    if (simIntAtvID == null) {
      return Utils.getMessage(getSession(), "M60C4", "Veuillez renseigner une activit\ufffd.");
    }

    if (simIntSubject == null) {
      return Utils.getMessage(getSession(), "M60C5", "Veuillez renseigner une sujet.");
    }
    
    // An unset actor type stops here; values outside 1 to 4 pass the selection checks below
    // without needing any list.
    if (simActorType == Integer.MIN_VALUE) {
      return Utils.getMessage(getSession(), "M60C6", "Veuillez renseigner une cat\ufffdgorie d'acteur.");
    }

    else if (simActorType == 1 && simActors == null) {
      return Utils.getMessage(getSession(), "M60A5", "Veuillez choisir au moins un acteur.");
    }
    else if (simActorType == 2 && simRoles == null) {
      return Utils.getMessage(getSession(), "M60C7", "Veuillez choisir au moins un r\ufffdle.");
    }

    else if (simActorType == 3 && simPredefined == null) {
      return Utils.getMessage(getSession(), "M60C8", "Veuillez choisir au moins un pr\ufffdd\ufffdfini.");
    }

    else if (simActorType == 4 && simPersonalized == null) {
      return Utils.getMessage(getSession(), "M60C9", "Veuillez choisir au moins un type personnalis\ufffd.");
    }
    
    // The empty string is the ready signal that calculate compares against.
    return "";
  }

  /**
   * Plan-only run: computes and saves the plan figures without creating any interaction.
   */
  public boolean calculate() {
    return calculate(false);
  }

  /**
   * Shared engine for calculate and realize. It returns false without saving when canCalculate
   * reports a gap, when a lookup fails, or when the coefficient list is not seven items; otherwise
   * it builds an in-memory map from day to interaction count. With realize false it marks the
   * simulation calculated and saves it. With realize true it goes on to create interactions and
   * returns false only if the population entries run out.
   */
  public boolean calculate(boolean realize) {
    String resp = this.canCalculate();
    if (!resp.equals("")) {
      logger.debug("SimulationBean.calculate() - " + resp);
      return false;
    }
    DataDictionary dico = context.getDataDictionary();
    Vector populationEntries = new Vector();
    // Fetches the population's entries that are not removed; the third group carries conditions on
    // both the person and the enterprise columns, and the final argument passes true for the
    // andThenOr flag.
    String fields[] = {"PpeID", "PpePerID", "PpeEntID"};
    String query[][] = {{"PpePopID = " + Utils.formatToSQL(context, simPopulation)},
                        {"PpeRemoved = 0"},
                        {"PpePerID <> null", "PpeEntID <> null"}};
    try {
      populationEntries = PopulationEntryBean.listSummary(context, fields, query, true);
    } catch(FrontlineException e) {
      logger.error("Simulation.calculate() could not retrieve population entries : " + e.getMessage());
      return false;
    }
    // perIDs and entIDs are parallel: index i holds an entry's person and the enterprise from the
    // same entry. Entries without a person go to entWoPerIDs alone. Any removal must hit both
    // parallel vectors at the same index or later lookups pair the wrong enterprise.
    Vector perIDs = new Vector();
    Vector entIDs = new Vector();
    Vector entWoPerIDs = new Vector();
    for(int i = 0; i < populationEntries.size(); i++) {
      Hashtable ppe = (Hashtable)populationEntries.elementAt(i);
      String perID = (String)ppe.get("PpePerID");
      String entID = (String)ppe.get("PpeEntID");
      if(perID != null) {
        perIDs.addElement(perID);
        entIDs.addElement(entID);
      } else {
        entWoPerIDs.addElement(entID);
      }
    }
    // actors holds distinct actor IDs in discovery order. For types 3 and 4, actorsCount holds at
    // the same index how many persons or enterprises map to that actor, and maxActorCount the
    // highest count reached by a repeated actor; it stays 0 when no actor repeats.
    Vector actors = new Vector();
    Vector actorsCount = new Vector();
    int maxActorCount = 0;

    // True for types 3 and 4, where each interaction must go to the actor derived from its own
    // person or enterprise rather than by round-robin.
    boolean specificActors = false;
    
    // Map each actor ID to its queue of person IDs and of enterprise IDs; realize drains these
    // queues from the front so each entry is used once.
    Hashtable perForAct = new Hashtable();
    Hashtable entForAct = new Hashtable();
    if(simActorType == 1) {
      // actorsCount stays empty for types 1 and 2, so only the rotating paths below use these
      // actors.
      actors = simActors;
    } else if(simActorType == 2) {
      Vector rolesActors = new Vector();
      String rolesFields[] = {"ActID"};
      // One single-condition group per role; an actor matched through several roles is added only
      // once.
      String rolesQuery[][] = new String[simRoles.size()][];
      for(int i = 0; i < simRoles.size(); i++) {
        String subQ[] = {"ActRoles contains (" + Utils.formatToSQL(context, (String)simRoles.elementAt(i)) + ")"};
        rolesQuery[i] = subQ;
      }
      try {
        rolesActors = ActorBean.listSummary(context, rolesFields, rolesQuery);
      } catch(FrontlineException e) {
        logger.error("Simulation.calculate() could not retrieve actors for roles " + simRoles + " : " + e.getMessage());
        return false;
      }
      if(rolesActors.size() > 0) {
        for(int i = 0; i < rolesActors.size(); i++) {
          Hashtable act = (Hashtable)rolesActors.elementAt(i);
          if(!actors.contains(act.get("ActID"))) {
            actors.addElement((String)act.get("ActID"));
          }
        }
      }
    } else if(simActorType == 3 || simActorType == 4) {
      specificActors = true;
      
      String perFormula = null;
      String entFormula = null;
      if(simActorType == 3) {
        try {
          // Both expressions come from the data-dictionary entry keyed by simPredefined; a null
          // expression skips that side of the lookup.
          perFormula = (String)dico.getRefDisp("Pra", "Te2", simPredefined);
          entFormula = (String)dico.getRefDisp("Pra", "Te3", simPredefined);
        } catch(FrontlineException e) {
          logger.error("Simulation.calculate() could not retrieve predefined actor formulas : " + e.getMessage());
          return false;
        }
      } else {
        // The first item becomes the person expression and the second the enterprise expression; a
        // missing item leaves that side null and unused.
        Vector formulas = Utils.explodeList(simPersonalized, ";");
        if(formulas.size() > 0) {
          perFormula = (String)formulas.elementAt(0);
        }
        if(formulas.size() > 1) {
          entFormula = (String)formulas.elementAt(1);
        }
      }
      if(perFormula != null && perIDs.size() > 0) {
        // Selects each person's ID together with the value of the person expression, with one
        // query group per person ID from the population.
        String perFields[] = {"PerID", perFormula};
        String perQuery[][] = new String[perIDs.size()][];
        for(int i = 0; i < perIDs.size(); i++) {
          String subQ[] = {"PerID = " + Utils.formatToSQL(context, (String)perIDs.elementAt(i))};
          perQuery[i] = subQ;
        }
        Vector perActors = new Vector();
        try {
          perActors = PersonBean.listSummary(context, perFields, perQuery);
        } catch(FrontlineException e) {
          logger.error("Simulation.calculate() could not retrieve actors for persons " + perFormula + " : " + e.getMessage());
          return false;
        }
        if(perActors.size() > 0) {
          for(int i = 0; i < perActors.size(); i++) {
            Hashtable act = (Hashtable)perActors.elementAt(i);
            String perID = (String)act.get("PerID");
            String actID = (String)act.get(perFormula);
            // A non-null value is an actor ID: a new actor starts at count 1, a repeat raises its
            // count and may raise maxActorCount. Example: persons P1 and P2 both yielding actor A
            // give actorsCount [2] and maxActorCount 2.
            if(actID != null) {
              if(!actors.contains(actID)) {
                actors.addElement(actID);
                actorsCount.addElement(new Integer(1));
              } else {
                int count = ((Integer)actorsCount.elementAt(actors.indexOf(actID))).intValue();
                if(count + 1 > maxActorCount) maxActorCount = count + 1;
                actorsCount.setElementAt(new Integer(count + 1), actors.indexOf(actID));
              }
              Vector perForThisAct = (Vector)perForAct.get(actID);
              if(perForThisAct == null) {
                perForThisAct = new Vector();
              }
              perForThisAct.addElement(perID);
              perForAct.put(actID, perForThisAct);
            } else {
              logger.debug("Simulation.calculate() could not find actor " + perFormula + " for person " + perID);
              
              int index = perIDs.indexOf(perID);
              perIDs.removeElementAt(index);
              entIDs.removeElementAt(index);
            }
          }
        }
      }
      // Enterprises are consulted only for entries without a person, mirroring the person pass; an
      // enterprise with no actor is removed from entWoPerIDs.
      if(entFormula != null && entWoPerIDs.size() > 0) {
        String entFields[] = {"EntID", entFormula};
        String entQuery[][] = new String[entWoPerIDs.size()][];
        for(int i = 0; i < entWoPerIDs.size(); i++) {
          String subQ[] = {"EntID = " + Utils.formatToSQL(context, (String)entWoPerIDs.elementAt(i))};
          entQuery[i] = subQ;
        }
        Vector entActors = new Vector();
        try {
          entActors = EnterpriseBean.listSummary(context, entFields, entQuery);
        } catch(FrontlineException e) {
          logger.error("Simulation.calculate() could not retrieve actors for enterprises " + entFormula + " : " + e.getMessage());
          return false;
        }
        if(entActors.size() > 0) {
          for(int i = 0; i < entActors.size(); i++) {
            Hashtable act = (Hashtable)entActors.elementAt(i);
            String entID = (String)act.get("EntID");
            String actID = (String)act.get(entFormula);
            if(actID != null) {
              if(!actors.contains(actID)) {
                actors.addElement(actID);
                actorsCount.addElement(new Integer(1));
              } else {
                int count = ((Integer)actorsCount.elementAt(actors.indexOf(actID))).intValue();
                if(count + 1 > maxActorCount) maxActorCount = count + 1;
                actorsCount.setElementAt(new Integer(count + 1), actors.indexOf(actID));
              }
              
              Vector entForThisAct = (Vector)entForAct.get(actID);
              if(entForThisAct == null) {
                entForThisAct = new Vector();
              }
              entForThisAct.addElement(entID);
              entForAct.put(actID, entForThisAct);
            } else {
              logger.debug("Simulation.calculate() could not find actor " + entFormula + " for enterprise " + entID);
              entWoPerIDs.remove(entID);
            }
          }
        }
      }
    }
    // Volume counts every remaining person plus every remaining person-less enterprise. For types
    // 1 and 2 nothing is removed, so 5 person entries and 2 enterprise-only entries give 7.
    simNbActors = actors.size();
    simVolume = perIDs.size() + entWoPerIDs.size();
    // A zero volume is saved with save errors ignored, and the method then carries on to the
    // coefficient step.
    if(simVolume == 0) {
      try {
        logger.debug("Simulation.calculate() volume of population is 0. Calculation aborted.");
        this.save();
      } catch(FrontlineException e) {
      } catch(AccessDeniedException e) {
      }
    }
    // The coefficient string must split into exactly seven items, otherwise the method returns
    // false before anything is planned.
    Vector coeffsV = Utils.explodeList(simDailyCoeffs, ";");
    if(coeffsV == null || coeffsV.size() != 7) {
      logger.debug("Simulation.calculate() need 7 daily coeffs : " + simDailyCoeffs);
      return false;
    }
    Hashtable coeffsH = new Hashtable();
    // Index 0 maps to Monday so the stored list reads Monday through Sunday; each value is keyed
    // by its Calendar.DAY_OF_WEEK constant so a date can look up its own coefficient.
    int calWeekDays[] = {Calendar.MONDAY,
                         Calendar.TUESDAY,
                         Calendar.WEDNESDAY,
                         Calendar.THURSDAY,
                         Calendar.FRIDAY,
                         Calendar.SATURDAY,
                         Calendar.SUNDAY,
                         };
    for(int wd = 0; wd < calWeekDays.length; wd++) {
      String input = (String)coeffsV.elementAt(wd);
      int c = 0;
      try {
        // Scaled by 100 and truncated: an item read as 0.5 gives 50. An unparseable item is logged
        // and left at 0, which gives that weekday no share of the volume.
        c = (int) (Utils.formatNumberFromWeb(session, input).doubleValue() * 100);
      } catch (ParseException pe) {
        logger.error("cannot parse value:" + input, pe);
      }
      coeffsH.put(new Integer(calWeekDays[wd]), new Integer(c));
    }
    // period maps each planned Date to its interaction count; it is the only hand-off from
    // planning to creation.
    Hashtable period = new Hashtable();
    Vector exclusions = Utils.explodeList(simExclusion, ";");
    
    // end parameter 0: bounded by the end date, otherwise by the maximum per day
    boolean constrainedByDate=simEndParameter==0;
    
    // Date-bounded mode: collects every non-excluded day from the begin date to the end date
    // inclusive and sums their coefficients. Steps keep the begin date's time of day, since only
    // the date field is advanced.
    if (constrainedByDate) {
      
      Vector dates = new Vector();
      Calendar cal = Calendar.getInstance();
      cal.setTime(simBeginDate);
      int totalCoeffs = 0;
      while(cal.getTime().getTime() <= simEndDate.getTime()) {
        if(!isExcluded(cal.getTime(), exclusions)) {
          dates.addElement(cal.getTime());
          totalCoeffs += ((Integer)coeffsH.get(new Integer(cal.get(Calendar.DAY_OF_WEEK)))).intValue();
        }
        cal.add(Calendar.DATE, 1);
      }

      // Each day takes ceil(remaining volume × its coefficient ÷ remaining coefficients), so
      // rounding is absorbed by later days and the total matches the volume. Example: volume 10
      // over days weighted 100, 100, 50 (total 250) gives 4, then ceil(6×100/150)=4, then
      // ceil(2×50/50)=2.
      int remainingInteractions = simVolume;
      int remainingTotalCoeffs = totalCoeffs;
      for(int i = 0; i < dates.size() && remainingInteractions > 0; i++) {
        cal.setTime((Date)dates.elementAt(i));
        int coeff = ((Integer)coeffsH.get(new Integer(cal.get(Calendar.DAY_OF_WEEK)))).intValue();
        int numInteractions = (int)Math.ceil((double)remainingInteractions * coeff / remainingTotalCoeffs);
        
        
        // For rotating actors the cap is raised to the per-actor load of a busy day, scaled back
        // to coefficient 100; an unset cap is Integer.MIN_VALUE, so the first day always sets it.
        // Example: 4 interactions, 2 actors, coefficient 100 give ceil(2×100/100)=2; at
        // coefficient 50 it would be 4.
        if(!specificActors && numInteractions > simMaxPerDay) {
          simMaxPerDay = (int)Math.ceil(((double)numInteractions / (double)simNbActors) * 100 / coeff);
        }
        remainingTotalCoeffs -= coeff;
        remainingInteractions -= numInteractions;
        // The loop stops once the volume is used up, so later days get no entry in period and
        // realize never visits them.
        period.put(dates.elementAt(i), new Integer(numInteractions));
      }
      if(specificActors) {
        // For actor-bound types the cap is the busiest actor's load spread over all coefficients.
        // Example: maxActorCount 3 and total 250 give ceil(1.2)=2; when no actor repeats the cap
        // becomes 0.
        simMaxPerDay = (int)Math.ceil(((double)maxActorCount * 100 / totalCoeffs));
      }
    } else {
      // Cap-bounded mode: walks forward from the begin date until the volume is used up or, for
      // actor-bound types, until no actor has a balance left. Each actor may take
      // ceil(simMaxPerDay × coefficient ÷ 100) per day.
      Calendar cal = Calendar.getInstance();
      cal.setTime(simBeginDate);

      int remainingInteractions = simVolume;
      Vector remainingActorsCount = (Vector)actorsCount.clone();
      
      boolean fContinue=true;

      while(remainingInteractions > 0 && fContinue) {
        logger.debug("remainingInteractions " + remainingInteractions);
        if(!isExcluded(cal.getTime(), exclusions)) {
          int coeff = ((Integer)coeffsH.get(new Integer(cal.get(Calendar.DAY_OF_WEEK)))).intValue();
          // Example: a cap of 5 on a coefficient-50 day allows ceil(2.5)=3 per actor.
          int numInteractionsPerActor = (int)Math.ceil((double)simMaxPerDay * coeff / 100);
          int numInteractionsTotal = 0;
          if(!specificActors) {
            // Rotating actors: the day total is the per-actor allowance times the actor count, cut
            // to what remains. Example: 3 per actor and 3 actors give 9; with 7 left the day gets
            // 7.
            numInteractionsTotal = (int)(numInteractionsPerActor * (double)simNbActors);
            
            if(numInteractionsTotal > remainingInteractions) numInteractionsTotal = remainingInteractions;
          } else {
            // Each actor gives up to the allowance from its balance. fContinue is cleared first
            // and set again only if some actor still has a balance after today, which ends the
            // outer loop once all are spent. Example: balances [4,1] with allowance 3 give 3+1=4
            // today, leaving [1,0]; the next day gives 1 and stops.
            if(remainingActorsCount.size() != 0) {
              fContinue=false;
              for(int i = 0; i < remainingActorsCount.size(); i++) {
                logger.debug("-- actor " + i);
                int remainingCount = ((Integer)remainingActorsCount.elementAt(i)).intValue();
                logger.debug("remainingCount " + remainingCount);
                if(remainingCount >= numInteractionsPerActor) {
                  numInteractionsTotal += numInteractionsPerActor;
                  remainingActorsCount.setElementAt(new Integer(remainingCount - numInteractionsPerActor),i);
                  if(remainingCount - numInteractionsPerActor > 0) fContinue=true;
                } else {
                  if(remainingCount > 0) {
                    numInteractionsTotal += remainingCount;
                  }
                  logger.debug("continue loop ? :" + fContinue);
                  if(remainingCount!=0) remainingActorsCount.setElementAt(new Integer(0),i);
                }
                logger.debug("remainingCount " + remainingActorsCount.elementAt(i));
              }
            }
            logger.debug("numInteractionsTotal " + numInteractionsTotal);
          }

          // Excluded days get no entry in period but still advance the calendar below.
          remainingInteractions -= numInteractionsTotal;
          logger.debug(cal.getTime() + " : " + numInteractionsTotal);
          period.put(cal.getTime(), new Integer(numInteractionsTotal));
        }
        cal.add(Calendar.DATE, 1);
      }
      
      // Steps back one day because the loop has already moved past the last planned day; that day
      // becomes the stored end date.
      cal.add(Calendar.DATE, -1);
      simEndDate = cal.getTime();

    }

    // Plan-only path: marks the simulation calculated, stamps the calculation date and saves all
    // computed figures; any exception from the save turns into false.
    if(!realize) {
      try {
        setSimCalculated(true);
        setSimCalculationDate(new Date());
        this.save();
        return true;
      } catch(Exception e) {
        logger.error("Simulation.calculate() could not save simulation : " + e + " " + e.getMessage());
        return false;
      }
    }
    
    // Realize path: reads the current lot, where unset leaves Integer.MIN_VALUE and is treated as
    // 0, adds one and saves, so every interaction of this run shares the new lot. Example: unset
    // gives 1, lot 4 gives 5. Save errors are ignored here.
    try {
      try {
        simLot = getSimLot();
      } catch(FieldNotInitializedException fnie) {
      }
      if(simLot == Integer.MIN_VALUE) simLot = 0;
      simLot++;
      setSimLot(simLot);
      this.save();
    } catch(FrontlineException e) {
    } catch(AccessDeniedException e) {
    }
    
    // The population default text is fetched only when enterprise-only entries exist, since
    // createInteraction uses it only for interactions without a person; any lookup error leaves it
    // empty.
    String popDefault = "";
    if(entWoPerIDs.size() > 0) {
      try {
        PopulationBean pop = new PopulationBean(simPopulation, context);
        popDefault = pop.getPopDefault();
      } catch(Exception e) {
      }
    }
    
    // The activity's category is resolved in two data-dictionary steps, from activity to a code
    // and from that code to an ID; on failure it stays null and interactions are still created.
    simIntCatID = null;
    try {
      String catCode = (String)dico.getRefDisp("Acv", "Te2", simIntAtvID);
      simIntCatID = dico.getRefIdByCode("Cat", catCode);
    } catch(Exception e) {
      logger.error("Simulation.calculate() could not get category ID for activity " + simIntAtvID + " " + e + " " + e.getMessage());
    }
    // Cursors into perIDs, entWoPerIDs and actors persist across days, so rotation and consumption
    // of the population continue where the previous day stopped.
    int indexInPerIDs = 0;
    int indexInEntWoPerIDs = 0;
    int indexInActors = 0;

    int numberOfDays = 0;
    // Fresh copy of the full counts for this pass; the balances used while planning were kept in a
    // separate copy.
    Vector remainingActorsCount = (Vector)actorsCount.clone();
    Calendar cal = Calendar.getInstance();
    cal.setTime(simBeginDate);

    // Walks day by day from the begin date, skipping days absent from period, until as many
    // planned days as period holds have been seen. Each lookup relies on this calendar producing
    // the same millisecond values as the planning loop, which started from the same begin date.
    while(numberOfDays < period.size()) {
      Date date = cal.getTime();
      if(period.get(date) == null) {
        cal.add(Calendar.DATE, 1);
        continue;
      }
      int numIntForDay = ((Integer)period.get(date)).intValue();
      // Lives for the whole day and survives across the day's interactions, counting how many the
      // current actor has taken today.
      int numIntThisActHasGot = 0;

      for(int i = 0; i < numIntForDay; i++) {
        String actID = null;
        String perID = null;
        String entID = null;
        
        if(indexInActors == actors.size()) {
          indexInActors = 0;
        }
        
        // Rotating actors: persons first, each with its enterprise, then enterprise-only entries,
        // while actors cycle round-robin. Example: actors A and B with three entries give A, B, A.
        // Running out of entries before the day's count is reached returns false, and interactions
        // already saved remain.
        if(!specificActors) {
          perID = indexInPerIDs < perIDs.size() ? (String)perIDs.elementAt(indexInPerIDs) : null;
          // While persons remain, the enterprise comes from the parallel entIDs at the same index;
          // after that, from entWoPerIDs.
          entID = indexInPerIDs < perIDs.size() ? (String)entIDs.elementAt(indexInPerIDs) : indexInEntWoPerIDs < entWoPerIDs.size() ? (String)entWoPerIDs.elementAt(indexInEntWoPerIDs) : null;

          if(perID == null && entID == null) {
            logger.debug("Simulation.calculate() Interaction generation : no more perID/entID for date " + date);
            return false;
          }

          if(perID != null) {
            indexInPerIDs++;
          } else {
            indexInEntWoPerIDs++;
          }
          
          actID = (String)actors.elementAt(indexInActors);
          
          indexInActors++;
          
        } else {
          // Searches from the actor cursor for an actor with a balance; exhaustedActors counts
          // spent actors met during this search so it gives up after one full lap with actID still
          // null.
          int exhaustedActors = 0;
          while(true) {
            if(indexInActors == actors.size()) {
              indexInActors = 0;
            }
          
            int remainingCount = ((Integer)remainingActorsCount.elementAt(indexInActors)).intValue();
            // Date-bounded share for this actor today: ceil(day count × actor's full count ÷
            // volume). Example: 4 today, a count of 3 and volume 10 give ceil(1.2)=2.
            int numIntThisActShouldGet =(int) Math.ceil(numIntForDay*((Integer)actorsCount.elementAt(indexInActors)).doubleValue()/simVolume);

            if(remainingCount >= 1) {
              // Cap-bounded: one interaction per actor, then the cursor moves on, so actors
              // alternate slot by slot.
              if(!constrainedByDate) {
                actID = (String)actors.elementAt(indexInActors);
                remainingActorsCount.setElementAt(new Integer(remainingCount - 1),indexInActors);
                indexInActors++;
              } else {
                // Date-bounded: the same actor keeps taking slots until its share for the day is
                // met, then the cursor moves on and its counter resets before retrying the next
                // actor.
                if(numIntThisActHasGot<numIntThisActShouldGet) {
                  actID = (String)actors.elementAt(indexInActors);
                  remainingActorsCount.setElementAt(new Integer(remainingCount - 1),indexInActors);
                  numIntThisActHasGot++;
                } else {
                  indexInActors++;
                  numIntThisActHasGot=0;
                  continue;
                }
              }

              // Uses the actor's next queued person with the enterprise from the parallel vector
              // or, when no persons are left, its next queued enterprise. If both queues are empty
              // the interaction is still created with null person and enterprise.
              Vector perForThisAct = (Vector)perForAct.get(actID);
              if(perForThisAct != null && perForThisAct.size() > 0) {
                perID = (String)perForThisAct.elementAt(0);
                entID = (String)entIDs.elementAt(perIDs.indexOf(perID));
                perForThisAct.removeElementAt(0);
                perForAct.put(actID, perForThisAct);
              } else {
                Vector entForThisAct = (Vector)entForAct.get(actID);
                if(entForThisAct != null && entForThisAct.size() > 0) {
                  entID = (String)entForThisAct.elementAt(0);
                  entForThisAct.removeElementAt(0);
                  entForAct.put(actID, entForThisAct);
                }
              }
              break;
            } else {
              // A spent actor is pinned at 0, skipped and counted toward the one-lap limit.
              if (remainingCount!=0) remainingActorsCount.setElementAt(new Integer(0),indexInActors);
              indexInActors++;
              numIntThisActHasGot=0;
              if(++exhaustedActors >= actors.size()) break;
            }
          }
      }

      // No actor found means every actor was spent; the slot is logged and skipped rather than
      // ending the run.
      if(actID == null) {
        logger.debug("Simulation.calculate() could not find an actor for " + date);
      } else {
        // The result is not checked, so a failed save does not stop the remaining slots.
        createInteraction(actID, perID, entID, date, popDefault);
      }
    }
    // One planned day done; numberOfDays counts only days present in period, which is what ends
    // the walk.
    cal.add(Calendar.DATE, 1);
    numberOfDays++;
  }
  return true;
}


  /**
   * Saves a new correspondent for the person and enterprise first, because the interaction links
   * to it by the ID it receives on save. It then saves an interaction for that single actor on the
   * given date, carrying the simulation's SimInt settings, its ID, the resolved category and the
   * current lot. Any exception is logged and gives false.
   */
  private boolean createInteraction(String actID, String perID, String entID, Date date, String popDefault) {
    try {
      InteractionBean interaction = new InteractionBean(context);
      Vector actVector = new Vector();
      actVector.addElement(actID);
      interaction.setIntActID(actVector);
      interaction.setIntAtvID(simIntAtvID);
      interaction.setIntSubject(simIntSubject);
      interaction.setIntSimLot(simLot);
      interaction.setIntSimID(simID);
      interaction.setIntCatID(simIntCatID);
      CorrespondentBean corr = new CorrespondentBean(context);
      corr.setCorPerID(perID);
      corr.setCorEntID(entID);
      corr.save();
      Vector corVector = new Vector();
      corVector.addElement(corr.getCorID());
      interaction.setIntCorID(corVector);
      interaction.setIntCpgID(simIntCpgID);
      interaction.setIntStgID(simIntStgID);
      interaction.setIntDate(date);
      // An interaction without a person gets the population default text prepended on its own line
      // when that text is non-empty; every other interaction gets simIntDetails as it is.
      interaction.setIntDetails((perID == null && !popDefault.equals("")) ? popDefault + "\n" + simIntDetails : simIntDetails);
      interaction.setIntStiID(simIntStiID);
      interaction.save();
      logger.debug("Successfully created interaction " + interaction + " for actor " + actID);
    } catch(Exception e) {
      logger.error("Simulation.calculate() could not generate interaction : " + e + " " + e.getMessage());
      return false;
    }
    
    return true;
  }
  



  /**
   * getCrDt and getSimCrDt, getUpd and getSimUpd, getID and getSimID, getCreID and getSimCreID,
   * getModID and getSimModID, getMbm and getSimMbm, getMbs and getSimMbs read the same fields.
   * Each getter throws FieldNotInitializedException naming the column instead of returning an
   * unset value.
   */
  public Date getCrDt() throws FieldNotInitializedException {
    if (simCrDt != null) {
      return this.simCrDt;
    } else {
      throw new FieldNotInitializedException("SimCrDt");
    }
  }

  /**
   * String getters also reset an empty string to null before throwing, so later null checks see a
   * single form of unset.
   */
  public String getCreID() throws FieldNotInitializedException {
    if (this.simCreID == null || "".equals(simCreID)) {
      simCreID = null;
      throw new FieldNotInitializedException("SimCreID");
    } else {
      return this.simCreID;
    }
  }


  public String getID() throws FieldNotInitializedException {
    if (this.simID == null || "".equals(simID)) {
      simID = null;
      throw new FieldNotInitializedException("SimID");
    } else {
      return this.simID;
    }
  }


  /**
   * Int getters treat Integer.MIN_VALUE as unset.
   */
  public int getMbm() throws FieldNotInitializedException {
    if (this.simMbm != Integer.MIN_VALUE) {
      return this.simMbm;
    } else {
      throw new FieldNotInitializedException("SimMbm");
    }
  }


  public int getMbs() throws FieldNotInitializedException {
    if (this.simMbs != Integer.MIN_VALUE) {
      return this.simMbs;
    } else {
      throw new FieldNotInitializedException("SimMbs");
    }
  }


  public String getModID() throws FieldNotInitializedException {
    if (this.simModID == null || "".equals(simModID)) {
      simModID = null;
      throw new FieldNotInitializedException("SimModID");
    } else {
      return this.simModID;
    }
  }

  /**
   * An empty vector counts as unset and is replaced by null before the exception.
   */
  public Vector getSimActors() throws FieldNotInitializedException {
    if (this.simActors == null || simActors.size() <= 0) {
      this.simActors = null;
      throw new FieldNotInitializedException("SimActors");
    } else {
      return this.simActors;
    }
  }

  public int getSimActorType() throws FieldNotInitializedException {
    if (this.simActorType != Integer.MIN_VALUE) {
      return this.simActorType;
    } else {
      throw new FieldNotInitializedException("SimActorType");
    }
  }


  public Date getSimBeginDate() throws FieldNotInitializedException {
    if (this.simBeginDate != null) {
      return this.simBeginDate;
    } else {
      throw new FieldNotInitializedException("SimBeginDate");
    }
  }


  public Date getSimCalculationDate() throws FieldNotInitializedException {
    if (this.simCalculationDate != null) {
      return this.simCalculationDate;
    } else {
      throw new FieldNotInitializedException("SimCalculationDate");
    }
  }


  public String getSimCode() throws FieldNotInitializedException {
    if (this.simCode == null || "".equals(simCode)) {
      simCode = null;
      throw new FieldNotInitializedException("SimCode");
    } else {
      return this.simCode;
    }
  }


  public Date getSimCrDt() throws FieldNotInitializedException {
    if (this.simCrDt != null) {
      return this.simCrDt;
    } else {
      throw new FieldNotInitializedException("SimCrDt");
    }
  }


  public String getSimCreator() throws FieldNotInitializedException {
    if (this.simCreator == null || "".equals(simCreator)) {
      simCreator = null;
      throw new FieldNotInitializedException("SimCreator");
    } else {
      return this.simCreator;
    }
  }


  public String getSimCreID() throws FieldNotInitializedException {
    if (this.simCreID == null || "".equals(simCreID)) {
      simCreID = null;
      throw new FieldNotInitializedException("SimCreID");
    } else {
      return this.simCreID;
    }
  }


  public String getSimDailyCoeffs() throws FieldNotInitializedException {
    if (this.simDailyCoeffs == null || "".equals(simDailyCoeffs)) {
      simDailyCoeffs = null;
      throw new FieldNotInitializedException("SimDailyCoeffs");
    } else {
      return this.simDailyCoeffs;
    }
  }


  /**
   * After a cap-bounded calculate this holds the last planned day rather than a value entered by
   * the user.
   */
  public Date getSimEndDate() throws FieldNotInitializedException {
    if (this.simEndDate != null) {
      return this.simEndDate;
    } else {
      throw new FieldNotInitializedException("SimEndDate");
    }
  }
  
  
  public int getSimEndParameter() throws FieldNotInitializedException {
    if (this.simEndParameter != Integer.MIN_VALUE) {
      return this.simEndParameter;
    } else {
      throw new FieldNotInitializedException("SimEndParameter");
    }
  }


  public String getSimExclusion() throws FieldNotInitializedException {
    if (this.simExclusion == null || "".equals(simExclusion)) {
      simExclusion = null;
      throw new FieldNotInitializedException("SimExclusion");
    } else {
      return this.simExclusion;
    }
  }


  public String getSimID() throws FieldNotInitializedException {
    if (this.simID == null || "".equals(simID)) {
      simID = null;
      throw new FieldNotInitializedException("SimID");
    } else {
      return this.simID;
    }
  }


  public String getSimIntAtvID() throws FieldNotInitializedException {
    if (this.simIntAtvID == null || "".equals(simIntAtvID)) {
      simIntAtvID = null;
      throw new FieldNotInitializedException("SimIntAtvID");
    } else {
      return this.simIntAtvID;
    }
  }


  public String getSimIntCpgID() throws FieldNotInitializedException {
    if (this.simIntCpgID == null || "".equals(simIntCpgID)) {
      simIntCpgID = null;
      throw new FieldNotInitializedException("SimIntCpgID");
    } else {
      return this.simIntCpgID;
    }
  }


  public String getSimIntDetails() throws FieldNotInitializedException {
    if (this.simIntDetails == null || "".equals(simIntDetails)) {
      simIntDetails = null;
      throw new FieldNotInitializedException("SimIntDetails");
    } else {
      return this.simIntDetails;
    }
  }


  public String getSimIntStgID() throws FieldNotInitializedException {
    if (this.simIntStgID == null || "".equals(simIntStgID)) {
      simIntStgID = null;
      throw new FieldNotInitializedException("SimIntStgID");
    } else {
      return this.simIntStgID;
    }
  }


  public String getSimIntStiID() throws FieldNotInitializedException {
    if (this.simIntStiID == null || "".equals(simIntStiID)) {
      simIntStiID = null;
      throw new FieldNotInitializedException("SimIntStiID");
    } else {
      return this.simIntStiID;
    }
  }


  public String getSimIntSubject() throws FieldNotInitializedException {
    if (this.simIntSubject == null || "".equals(simIntSubject)) {
      simIntSubject = null;
      throw new FieldNotInitializedException("SimIntSubject");
    } else {
      return this.simIntSubject;
    }
  }
  
  
  /**
   * calculate(true) catches the exception thrown here for an unset lot and starts the count from
   * 0.
   */
  public int getSimLot() throws FieldNotInitializedException {
    if (this.simLot != Integer.MIN_VALUE) {
      return this.simLot;
    } else {
      throw new FieldNotInitializedException("SimLot");
    }  }


  /**
   * After a date-bounded calculate this holds the recomputed cap rather than the entered one.
   */
  public int getSimMaxPerDay() throws FieldNotInitializedException {
    if (this.simMaxPerDay != Integer.MIN_VALUE) {
      return this.simMaxPerDay;
    } else {
      throw new FieldNotInitializedException("SimMaxPerDay");
    }
  }


  public int getSimMbm() throws FieldNotInitializedException {
    if (this.simMbm != Integer.MIN_VALUE) {
      return this.simMbm;
    } else {
      throw new FieldNotInitializedException("SimMbm");
    }
  }


  public int getSimMbs() throws FieldNotInitializedException {
    if (this.simMbs != Integer.MIN_VALUE) {
      return this.simMbs;
    } else {
      throw new FieldNotInitializedException("SimMbs");
    }
  }


  public String getSimModID() throws FieldNotInitializedException {
    if (this.simModID == null || "".equals(simModID)) {
      simModID = null;
      throw new FieldNotInitializedException("SimModID");
    } else {
      return this.simModID;
    }
  }
  
  
  public int getSimNbActors() throws FieldNotInitializedException {
    if (this.simNbActors != Integer.MIN_VALUE) {
      return this.simNbActors;
    } else {
      throw new FieldNotInitializedException("SimNbActors");
    }
  }


  public String getSimPersonalized() throws FieldNotInitializedException {
    if (this.simPersonalized == null || "".equals(simPersonalized)) {
      simPersonalized = null;
      throw new FieldNotInitializedException("SimPersonalized");
    } else {
      return this.simPersonalized;
    }
  }


  public String getSimPopulation() throws FieldNotInitializedException {
    if (this.simPopulation == null || "".equals(simPopulation)) {
      simPopulation = null;
      throw new FieldNotInitializedException("SimPopulation");
    } else {
      return this.simPopulation;
    }
  }


  public String getSimPredefined() throws FieldNotInitializedException {
    if (this.simPredefined == null || "".equals(simPredefined)) {
      simPredefined = null;
      throw new FieldNotInitializedException("SimPredefined");
    } else {
      return this.simPredefined;
    }
  }


  public Vector getSimRoles() throws FieldNotInitializedException {
    if (this.simRoles == null || simRoles.size() <= 0) {
      this.simRoles = null;
      throw new FieldNotInitializedException("SimRoles");
    } else {
      return this.simRoles;
    }
  }
  
  
  public Date getSimUpd() throws FieldNotInitializedException {
    if (this.simUpd != null) {
      return this.simUpd;
    } else {
      throw new FieldNotInitializedException("SimUpd");
    }
  }
  
  
  /**
   * Holds the volume from the last calculate, or a value set by request or setter before any
   * calculation.
   */
  public int getSimVolume() throws FieldNotInitializedException {
    if (this.simVolume != Integer.MIN_VALUE) {
      return this.simVolume;
    } else {
      throw new FieldNotInitializedException("SimVolume");
    }
  }


  public Date getUpd() throws FieldNotInitializedException {
    if (this.simUpd != null) {
      return this.simUpd;
    } else {
      throw new FieldNotInitializedException("SimUpd");
    }
  }


  /**
   * True when the date matches any item of exclusions. An item without '-' is parsed with
   * Utils.formatFromWeb and must equal the date exactly, time included; an item with '-' is split
   * at the first hyphen into two dates and matches inclusively. A null date or a null or empty
   * list never excludes.
   */
  public boolean isExcluded(Date date, Vector exclusions) {
    if (date == null || exclusions == null || exclusions.size() == 0) {
      return false;
    }
    for (int i = 0; i < exclusions.size(); i++) {
      String item = (String) exclusions.elementAt(i);
      if (item.indexOf("-") == -1) {
        if (date.equals(Utils.formatFromWeb(item))) {
          return true;
        }
      } else {
        Date begin = Utils.formatFromWeb(item.substring(0, item.indexOf("-")));
        Date end = Utils.formatFromWeb(item.substring(item.indexOf("-") + 1));
        if (date.getTime() >= begin.getTime() && date.getTime() <= end.getTime()) {
          return true;
        }
      }
    }

    return false;
  }


  /**
   * Never throws despite its declaration; a bean that was never loaded reports false.
   */
  public boolean isSimCalculated() throws FieldNotInitializedException {
    return simCalculated;
  }


  /**
   * These list overloads only fill in defaults, Simulation as the table, null query and order, 0
   * and 0 for beginIndex and nbEntry, false for andThenOr, and delegate to the inherited list
   * taking a context.
   */
  public static Vector list(FlContext context)
    throws SyntaxException,
    FrontlineException {
    return list(context, "Simulation", (String[][]) null, null, 0, 0, false);
  }


  public static Vector list(FlContext context, String[][] query)
    throws SyntaxException,
    FrontlineException {
    return list(context, "Simulation", query, null, 0, 0, false);
  }


  public static Vector list(FlContext context, String[][] query, String[] orderBy)
    throws SyntaxException,
    FrontlineException {
    return list(context, "Simulation", query, orderBy, 0, 0, false);
  }


  public static Vector list(FlContext context, String[][] query, String[] orderBy, int beginIndex, int nbEntry)
    throws SyntaxException,
    FrontlineException {
    return list(context, "Simulation", query, orderBy, beginIndex, nbEntry, false);
  }


  public static Vector list(FlContext context, String[][] query, String[] orderBy, int beginIndex, int nbEntry, boolean andThenOr)
    throws SyntaxException,
    FrontlineException {
    return list(context, "Simulation", query, orderBy, beginIndex, nbEntry, andThenOr);
  }


  public static Vector list(FlContext context, String[][] query, String[] orderBy, boolean andThenOr)
    throws SyntaxException,
    FrontlineException {
    return list(context, "Simulation", query, orderBy, 0, 0, andThenOr);
  }


  public static Vector list(FlContext context, String[][] query, int beginIndex, int nbEntry)
    throws SyntaxException,
    FrontlineException {
    return list(context, "Simulation", query, null, beginIndex, nbEntry, false);
  }


  public static Vector list(FlContext context, String[][] query, int beginIndex, int nbEntry, boolean andThenOr)
    throws SyntaxException,
    FrontlineException {
    return list(context, "Simulation", query, null, beginIndex, nbEntry, andThenOr);
  }


  public static Vector list(FlContext context, String[][] query, boolean andThenOr)
    throws SyntaxException,
    FrontlineException {
    return list(context, "Simulation", query, null, 0, 0, andThenOr);
  }


  public static Vector list(FlContext context, String[] orderBy)
    throws SyntaxException,
    FrontlineException {
    return list(context, "Simulation", (String[][]) null, orderBy, 0, 0, false);
  }


  public static Vector list(FlContext context, String[] orderBy, int beginIndex, int nbEntry)
    throws SyntaxException,
    FrontlineException {
    return list(context, "Simulation", (String[][]) null, orderBy, beginIndex, nbEntry, false);
  }


  public static Vector list(FlContext context, int beginIndex, int nbEntry)
    throws SyntaxException,
    FrontlineException {
    return list(context, "Simulation", (String[][]) null, null, beginIndex, nbEntry, false);
  }


  /**
   * Session-based counterparts of the overloads above, filling the same defaults and delegating to
   * the inherited list taking a session.
   */
  public static Vector list(HttpSession session)
    throws SyntaxException,
    FrontlineException {
    return list(session, "Simulation", (String[][]) null, null, 0, 0, false);
  }


  public static Vector list(HttpSession session, String[][] query)
    throws SyntaxException,
    FrontlineException {
    return list(session, "Simulation", query, null, 0, 0, false);
  }


  public static Vector list(HttpSession session, String[][] query, String[] orderBy)
    throws SyntaxException,
    FrontlineException {
    return list(session, "Simulation", query, orderBy, 0, 0, false);
  }


  public static Vector list(HttpSession session, String[][] query, String[] orderBy, int beginIndex, int nbEntry)
    throws SyntaxException,
    FrontlineException {
    return list(session, "Simulation", query, orderBy, beginIndex, nbEntry, false);
  }


  public static Vector list(HttpSession session, String[][] query, String[] orderBy, int beginIndex, int nbEntry, boolean andThenOr)
    throws SyntaxException,
    FrontlineException {
    return list(session, "Simulation", query, orderBy, beginIndex, nbEntry, andThenOr);
  }


  public static Vector list(HttpSession session, String[][] query, String[] orderBy, boolean andThenOr)
    throws SyntaxException,
    FrontlineException {
    return list(session, "Simulation", query, orderBy, 0, 0, andThenOr);
  }


  public static Vector list(HttpSession session, String[][] query, int beginIndex, int nbEntry)
    throws SyntaxException,
    FrontlineException {
    return list(session, "Simulation", query, null, beginIndex, nbEntry, false);
  }


  public static Vector list(HttpSession session, String[][] query, int beginIndex, int nbEntry, boolean andThenOr)
    throws SyntaxException,
    FrontlineException {
    return list(session, "Simulation", query, null, beginIndex, nbEntry, andThenOr);
  }


  public static Vector list(HttpSession session, String[][] query, boolean andThenOr)
    throws SyntaxException,
    FrontlineException {
    return list(session, "Simulation", query, null, 0, 0, andThenOr);
  }


  public static Vector list(HttpSession session, String[] orderBy)
    throws SyntaxException,
    FrontlineException {
    return list(session, "Simulation", (String[][]) null, orderBy, 0, 0, false);
  }


  public static Vector list(HttpSession session, String[] orderBy, int beginIndex, int nbEntry)
    throws SyntaxException,
    FrontlineException {
    return list(session, "Simulation", (String[][]) null, orderBy, beginIndex, nbEntry, false);
  }


  public static Vector list(HttpSession session, int beginIndex, int nbEntry)
    throws SyntaxException,
    FrontlineException {
    return list(session, "Simulation", (String[][]) null, null, beginIndex, nbEntry, false);
  }


  /**
   * listSummary overloads fill the same defaults around the chosen fields and delegate to
   * BasicBean.listSummary with a context.
   */
  public static Vector listSummary(FlContext context, String[] fields)
    throws SyntaxException,
    FrontlineException {
    return BasicBean.listSummary(context, "Simulation", fields, (String[][]) null, null, 0, 0, false);
  }


  public static Vector listSummary(FlContext context, String[] fields, String[][] query)
    throws SyntaxException,
    FrontlineException {
    return BasicBean.listSummary(context, "Simulation", fields, query, null, 0, 0, false);
  }


  public static Vector listSummary(FlContext context, String[] fields, String[][] query, String[] orderBy)
    throws SyntaxException,
    FrontlineException {
    return BasicBean.listSummary(context, "Simulation", fields, query, orderBy, 0, 0, false);
  }


  public static Vector listSummary(FlContext context, String[] fields, String[][] query, String[] orderBy, int beginIndex, int nbEntry)
    throws SyntaxException,
    FrontlineException {
    return BasicBean.listSummary(context, "Simulation", fields, query, orderBy, beginIndex, nbEntry, false);
  }


  public static Vector listSummary(FlContext context, String[] fields, String[][] query, String[] orderBy, int beginIndex, int nbEntry,
      boolean andThenOr)
    throws SyntaxException,
    FrontlineException {
    return BasicBean.listSummary(context, "Simulation", fields, query, orderBy, beginIndex, nbEntry, andThenOr);
  }


  public static Vector listSummary(FlContext context, String[] fields, String[][] query, String[] orderBy, boolean andThenOr)
    throws SyntaxException,
    FrontlineException {
    return BasicBean.listSummary(context, "Simulation", fields, query, orderBy, 0, 0, andThenOr);
  }


  public static Vector listSummary(FlContext context, String[] fields, String[][] query, int beginIndex, int nbEntry)
    throws SyntaxException,
    FrontlineException {
    return BasicBean.listSummary(context, "Simulation", fields, query, null, beginIndex, nbEntry, false);
  }


  public static Vector listSummary(FlContext context, String[] fields, String[][] query, int beginIndex, int nbEntry, boolean andThenOr)
    throws SyntaxException,
    FrontlineException {
    return BasicBean.listSummary(context, "Simulation", fields, query, null, beginIndex, nbEntry, andThenOr);
  }


  public static Vector listSummary(FlContext context, String[] fields, String[][] query, boolean andThenOr)
    throws SyntaxException,
    FrontlineException {
    return BasicBean.listSummary(context, "Simulation", fields, query, null, 0, 0, andThenOr);
  }


  public static Vector listSummary(FlContext context, String[] fields, String[] orderBy)
    throws SyntaxException,
    FrontlineException {
    return BasicBean.listSummary(context, "Simulation", fields, (String[][]) null, orderBy, 0, 0, false);
  }


  public static Vector listSummary(FlContext context, String[] fields, String[] orderBy, int beginIndex, int nbEntry)
    throws SyntaxException,
    FrontlineException {
    return BasicBean.listSummary(context, "Simulation", fields, (String[][]) null, orderBy, beginIndex, nbEntry, false);
  }


  public static Vector listSummary(FlContext context, String[] fields, int beginIndex, int nbEntry)
    throws SyntaxException,
    FrontlineException {
    return BasicBean.listSummary(context, "Simulation", fields, (String[][]) null, null, beginIndex, nbEntry, false);
  }


  /**
   * Session-based listSummary overloads, with the same defaults as the context versions.
   */
  public static Vector listSummary(HttpSession session, String[] fields)
    throws SyntaxException,
    FrontlineException {
    return BasicBean.listSummary(session, "Simulation", fields, (String[][]) null, null, 0, 0, false);
  }


  public static Vector listSummary(HttpSession session, String[] fields, String[][] query)
    throws SyntaxException,
    FrontlineException {
    return BasicBean.listSummary(session, "Simulation", fields, query, null, 0, 0, false);
  }


  public static Vector listSummary(HttpSession session, String[] fields, String[][] query, String[] orderBy)
    throws SyntaxException,
    FrontlineException {
    return BasicBean.listSummary(session, "Simulation", fields, query, orderBy, 0, 0, false);
  }


  public static Vector listSummary(HttpSession session, String[] fields, String[][] query, String[] orderBy, int beginIndex, int nbEntry)
    throws SyntaxException,
    FrontlineException {
    return BasicBean.listSummary(session, "Simulation", fields, query, orderBy, beginIndex, nbEntry, false);
  }


  public static Vector listSummary(HttpSession session, String[] fields, String[][] query, String[] orderBy, int beginIndex, int nbEntry,
      boolean andThenOr)
    throws SyntaxException,
    FrontlineException {
    return BasicBean.listSummary(session, "Simulation", fields, query, orderBy, beginIndex, nbEntry, andThenOr);
  }


  public static Vector listSummary(HttpSession session, String[] fields, String[][] query, String[] orderBy, boolean andThenOr)
    throws SyntaxException,
    FrontlineException {
    return BasicBean.listSummary(session, "Simulation", fields, query, orderBy, 0, 0, andThenOr);
  }


  public static Vector listSummary(HttpSession session, String[] fields, String[][] query, int beginIndex, int nbEntry)
    throws SyntaxException,
    FrontlineException {
    return BasicBean.listSummary(session, "Simulation", fields, query, null, beginIndex, nbEntry, false);
  }


  public static Vector listSummary(HttpSession session, String[] fields, String[][] query, int beginIndex, int nbEntry, boolean andThenOr)
    throws SyntaxException,
    FrontlineException {
    return BasicBean.listSummary(session, "Simulation", fields, query, null, beginIndex, nbEntry, andThenOr);
  }


  public static Vector listSummary(HttpSession session, String[] fields, String[][] query, boolean andThenOr)
    throws SyntaxException,
    FrontlineException {
    return BasicBean.listSummary(session, "Simulation", fields, query, null, 0, 0, andThenOr);
  }


  public static Vector listSummary(HttpSession session, String[] fields, String[] orderBy)
    throws SyntaxException,
    FrontlineException {
    return BasicBean.listSummary(session, "Simulation", fields, (String[][]) null, orderBy, 0, 0, false);
  }


  public static Vector listSummary(HttpSession session, String[] fields, String[] orderBy, int beginIndex, int nbEntry)
    throws SyntaxException,
    FrontlineException {
    return BasicBean.listSummary(session, "Simulation", fields, (String[][]) null, orderBy, beginIndex, nbEntry, false);
  }


  public static Vector listSummary(HttpSession session, String[] fields, int beginIndex, int nbEntry)
    throws SyntaxException,
    FrontlineException {
    return BasicBean.listSummary(session, "Simulation", fields, (String[][]) null, null, beginIndex, nbEntry, false);
  }


  /**
   * Applies a form post to the bean. Each field has three cases: a parameter present sets its
   * trimmed value, blank meaning null or Integer.MIN_VALUE; a parameter absent but named in
   * $$presentFields clears the field; otherwise the field keeps its value, so a partial form does
   * not wipe other fields. Number and date parse failures become FrontlineException.
   */
  public void populateStandardsFromRequest(HttpServletRequest request)
    throws FrontlineException {
    Enumeration names = request.getParameterNames();

    // The separator defaults to '|' and splits both $$presentFields and a single submitted value
    // of a multi-valued field.
    String multivalSeparator = Utils.translateParam(context, request.getParameter("$$multivalSeparator"));
    if (multivalSeparator == null) {
      multivalSeparator = "|";
    }

    Vector presentFields = Utils.explodeList(Utils.translateParam(context, request.getParameter("$$presentFields")), multivalSeparator);


    // Collects the parameter names once so every field below can test presence with contains.
    Vector attributeNames = new Vector();
    while (names.hasMoreElements()) {
      attributeNames.addElement(names.nextElement());
    }


    if (attributeNames.contains("SimCode")) {
      String param = Utils.translateParam(context, request.getParameter("SimCode")).trim();
      simCode = param.equals("") ? null : param;
    } else if (presentFields.contains("SimCode")) {
      simCode = null;
    }

    if (attributeNames.contains("SimCreator")) {
      String param = Utils.translateParam(context, request.getParameter("SimCreator")).trim();
      simCreator = param.equals("") ? null : param;
    } else if (presentFields.contains("SimCreator")) {
      simCreator = null;
    }

    if (attributeNames.contains("SimCalculated")) {
      String param = Utils.translateParam(context, request.getParameter("SimCalculated")).trim();
      // Any non-blank text other than true in any letter case gives false, as Boolean's string
      // constructor does.
      simCalculated = param.equals("") ? false : (new Boolean(param)).booleanValue();
    } else if (presentFields.contains("SimCalculated")) {
      simCalculated = false;
    }

    if (attributeNames.contains("SimCalculationDate")) {
      String param = Utils.translateParam(context, request.getParameter("SimCalculationDate")).trim();
      try {
        simCalculationDate = param.equals("") ? null : Utils.formatDateFromWeb(session, param);
      } catch (DateParseException dpe) {
        throw new FrontlineException("Cannot parse simCalculationDate field value as a Date");
      }
    } else if (presentFields.contains("SimCalculationDate")) {
      simCalculationDate = null;
    }

    if (attributeNames.contains("SimPopulation")) {
      String param = Utils.translateParam(context, request.getParameter("SimPopulation")).trim();
      simPopulation = param.equals("") ? null : param;
    } else if (presentFields.contains("SimPopulation")) {
      simPopulation = null;
    }

    if (attributeNames.contains("SimVolume")) {
      String param = Utils.translateParam(context, request.getParameter("SimVolume")).trim();
      try {
        // Numbers are parsed with the session's number format through formatNumberFromWeb and
        // converted with intValue.
        simVolume = param.equals("") ? Integer.MIN_VALUE : Utils.formatNumberFromWeb(session, param).intValue();
      } catch (ParseException pe) {
        throw new FrontlineException("Cannot parse simVolume field value as a Number");
      }
    } else if (presentFields.contains("SimVolume")) {
      simVolume = Integer.MIN_VALUE;
    }

    if (attributeNames.contains("SimBeginDate")) {
      String param = Utils.translateParam(context, request.getParameter("SimBeginDate")).trim();
      try {
        simBeginDate = param.equals("") ? null : Utils.formatDateFromWeb(session, param);
      } catch (DateParseException dpe) {
        throw new FrontlineException("Cannot parse simBeginDate field value as a Date");
      }
    } else if (presentFields.contains("SimBeginDate")) {
      simBeginDate = null;
    }

    if (attributeNames.contains("SimEndDate")) {
      String param = Utils.translateParam(context, request.getParameter("SimEndDate")).trim();
      try {
        simEndDate = param.equals("") ? null : Utils.formatDateFromWeb(session, param);
      } catch (DateParseException dpe) {
        throw new FrontlineException("Cannot parse simEndDate field value as a Date");
      }
    } else if (presentFields.contains("SimEndDate")) {
      simEndDate = null;
    }

    if (attributeNames.contains("SimMaxPerDay")) {
      String param = Utils.translateParam(context, request.getParameter("SimMaxPerDay")).trim();
      try {
        simMaxPerDay = param.equals("") ? Integer.MIN_VALUE : Utils.formatNumberFromWeb(session, param).intValue();
      } catch (ParseException pe) {
        throw new FrontlineException("Cannot parse simMaxPerDay field value as a Number");
      }
    } else if (presentFields.contains("SimMaxPerDay")) {
      simMaxPerDay = Integer.MIN_VALUE;
    }

    if (attributeNames.contains("SimDailyCoeffs")) {
      String param = Utils.translateParam(context, request.getParameter("SimDailyCoeffs")).trim();
      simDailyCoeffs = param.equals("") ? null : param;
    } else if (presentFields.contains("SimDailyCoeffs")) {
      simDailyCoeffs = null;
    }

    if (attributeNames.contains("SimExclusion")) {
      String param = Utils.translateParam(context, request.getParameter("SimExclusion")).trim();
      simExclusion = param.equals("") ? null : param;
    } else if (presentFields.contains("SimExclusion")) {
      simExclusion = null;
    }

    if (attributeNames.contains("SimIntAtvID")) {
      String param = Utils.translateParam(context, request.getParameter("SimIntAtvID")).trim();
      simIntAtvID = param.equals("") ? null : param;
    } else if (presentFields.contains("SimIntAtvID")) {
      simIntAtvID = null;
    }

    if (attributeNames.contains("SimIntStiID")) {
      String param = Utils.translateParam(context, request.getParameter("SimIntStiID")).trim();
      simIntStiID = param.equals("") ? null : param;
    } else if (presentFields.contains("SimIntStiID")) {
      simIntStiID = null;
    }

    if (attributeNames.contains("SimIntDetails")) {
      String param = Utils.translateParam(context, request.getParameter("SimIntDetails")).trim();
      simIntDetails = param.equals("") ? null : param;
    } else if (presentFields.contains("SimIntDetails")) {
      simIntDetails = null;
    }

    if (attributeNames.contains("SimIntCpgID")) {
      String param = Utils.translateParam(context, request.getParameter("SimIntCpgID")).trim();
      simIntCpgID = param.equals("") ? null : param;
    } else if (presentFields.contains("SimIntCpgID")) {
      simIntCpgID = null;
    }

    if (attributeNames.contains("SimIntStgID")) {
      String param = Utils.translateParam(context, request.getParameter("SimIntStgID")).trim();
      simIntStgID = param.equals("") ? null : param;
    } else if (presentFields.contains("SimIntStgID")) {
      simIntStgID = null;
    }

    if (attributeNames.contains("SimActorType")) {
      String param = Utils.translateParam(context, request.getParameter("SimActorType")).trim();
      try {
        simActorType = param.equals("") ? Integer.MIN_VALUE : Utils.formatNumberFromWeb(session, param).intValue();
      } catch (ParseException pe) {
        throw new FrontlineException("Cannot parse simActorType field value as a Number");
      }
    } else if (presentFields.contains("SimActorType")) {
      simActorType = Integer.MIN_VALUE;
    }

    // Several submitted values are kept as sent; a single value is split on the separator, so
    // A1|A2 with the default separator yields two actors. Blank items are dropped and an empty
    // result stores null.
    if (attributeNames.contains("SimActors")) {
      String[] params = Utils.translateParameterValues(context, request.getParameterValues("SimActors"));
      Vector newValues = new Vector();
      for (int i = 0; i < params.length; i++) {
        newValues.addElement(params[i].trim());
      }
      if (newValues.size() == 1) {
        newValues = Utils.explodeList((String) newValues.elementAt(0), multivalSeparator);
      }
      Vector values = new Vector();
      for (int i = 0; i < newValues.size(); i++) {
        String param = (String) newValues.elementAt(i);
        if (param != null && !"".equals(param)) {
          values.addElement(param);
        }
      }
      if (values.size() == 0) {
        simActors = null;
      } else {
        simActors = values;
      }
    } else if (presentFields.contains("SimActors")) {
      simActors = null;
    }

    if (attributeNames.contains("SimRoles")) {
      String[] params = Utils.translateParameterValues(context, request.getParameterValues("SimRoles"));
      Vector newValues = new Vector();
      for (int i = 0; i < params.length; i++) {
        newValues.addElement(params[i].trim());
      }
      if (newValues.size() == 1) {
        newValues = Utils.explodeList((String) newValues.elementAt(0), multivalSeparator);
      }
      Vector values = new Vector();
      for (int i = 0; i < newValues.size(); i++) {
        String param = (String) newValues.elementAt(i);
        if (param != null && !"".equals(param)) {
          values.addElement(param);
        }
      }
      if (values.size() == 0) {
        simRoles = null;
      } else {
        simRoles = values;
      }
    } else if (presentFields.contains("SimRoles")) {
      simRoles = null;
    }

    if (attributeNames.contains("SimPersonalized")) {
      String param = Utils.translateParam(context, request.getParameter("SimPersonalized")).trim();
      simPersonalized = param.equals("") ? null : param;
    } else if (presentFields.contains("SimPersonalized")) {
      simPersonalized = null;
    }

    if (attributeNames.contains("SimPredefined")) {
      String param = Utils.translateParam(context, request.getParameter("SimPredefined")).trim();
      simPredefined = param.equals("") ? null : param;
    } else if (presentFields.contains("SimPredefined")) {
      simPredefined = null;
    }

    if (attributeNames.contains("SimNbActors")) {
      String param = Utils.translateParam(context, request.getParameter("SimNbActors")).trim();
      try {
        simNbActors = param.equals("") ? Integer.MIN_VALUE : Utils.formatNumberFromWeb(session, param).intValue();
      } catch (ParseException pe) {
        throw new FrontlineException("Cannot parse simNbActors field value as a Number");
      }
    } else if (presentFields.contains("SimNbActors")) {
      simNbActors = Integer.MIN_VALUE;
    }
    
    if (attributeNames.contains("SimEndParameter")) {
      String param = Utils.translateParam(context, request.getParameter("SimEndParameter")).trim();
      try {
        simEndParameter = param.equals("") ? Integer.MIN_VALUE : Utils.formatNumberFromWeb(session, param).intValue();
      } catch (ParseException pe) {
        throw new FrontlineException("Cannot parse simEndParameter field value as a Number");
      }
    } else if (presentFields.contains("SimEndParameter")) {
      simEndParameter = Integer.MIN_VALUE;
    }
    
    if (attributeNames.contains("SimLot")) {
      String param = Utils.translateParam(context, request.getParameter("SimLot")).trim();
      // SimLot is read with Integer.parseInt rather than the session number format, so a
      // non-integer value raises NumberFormatException instead of FrontlineException.
      simLot = param.equals("") ? Integer.MIN_VALUE : Integer.parseInt(param);
    } else if (presentFields.contains("SimLot")) {
      simLot = Integer.MIN_VALUE;
    }
  
    if (attributeNames.contains("SimIntSubject")) {
      String param = Utils.translateParam(context, request.getParameter("SimIntSubject")).trim();
      simIntSubject = param.equals("") ? null : param;
    } else if (presentFields.contains("SimIntSubject")) {
      simIntSubject = null;
    }
  }


  /**
   * Copies one result-set row into the bean: text trimmed, timestamps as read, and each int
   * followed at once by wasNull so a SQL null becomes Integer.MIN_VALUE. wasNull reports on the
   * last column read, so nothing may be read between such a pair.
   */
  public void populateStandardsFromRS(ResultSet rs)
      throws SQLException,
      FrontlineException {
    DataDictionary dico = this.getContext().getDataDictionary();

    simID = rs.getString("SimID");
    simID = simID == null ? simID : simID.trim();
    simCode = rs.getString("SimCode");
    simCode = simCode == null ? simCode : simCode.trim();
    simCreator = rs.getString("SimCreator");
    simCreator = simCreator == null ? simCreator : simCreator.trim();
    simCalculated = rs.getBoolean("SimCalculated");
    simCalculationDate = rs.getTimestamp("SimCalculationDate");
    simPopulation = rs.getString("SimPopulation");
    simPopulation = simPopulation == null ? simPopulation : simPopulation.trim();
    simVolume = rs.getInt("SimVolume");
    if (rs.wasNull()) simVolume = Integer.MIN_VALUE;
    simBeginDate = rs.getTimestamp("SimBeginDate");
    simEndDate = rs.getTimestamp("SimEndDate");
    simMaxPerDay = rs.getInt("SimMaxPerDay");
    if (rs.wasNull()) simMaxPerDay = Integer.MIN_VALUE;
    simDailyCoeffs = rs.getString("SimDailyCoeffs");
    simDailyCoeffs = simDailyCoeffs == null ? simDailyCoeffs : simDailyCoeffs.trim();
    simExclusion = rs.getString("SimExclusion");
    simExclusion = simExclusion == null ? simExclusion : simExclusion.trim();
    simIntAtvID = rs.getString("SimIntAtvID");
    simIntAtvID = simIntAtvID == null ? simIntAtvID : simIntAtvID.trim();
    simIntStiID = rs.getString("SimIntStiID");
    simIntStiID = simIntStiID == null ? simIntStiID : simIntStiID.trim();
    simIntDetails = rs.getString("SimIntDetails");
    simIntDetails = simIntDetails == null ? simIntDetails : simIntDetails.trim();
    simIntCpgID = rs.getString("SimIntCpgID");
    simIntCpgID = simIntCpgID == null ? simIntCpgID : simIntCpgID.trim();
    simIntStgID = rs.getString("SimIntStgID");
    simIntStgID = simIntStgID == null ? simIntStgID : simIntStgID.trim();
    simActorType = rs.getInt("SimActorType");
    if (rs.wasNull()) simActorType = Integer.MIN_VALUE;
    try {
      // SimActors and SimRoles come from a separate multi-value fetch keyed by this row's SimID;
      // any failure, checked or not, is rethrown as FrontlineException naming the field.
      simActors = dbGetMultival(dico.getFieldByName("SimActors"), rs.getString("SimID"));
    } catch (FrontlineException ex) {
      throw new FrontlineException("[SimulationBean.populateFromRS()] unable to retrieve multival value for field SimActors ("
          + ex.getMessage() + ")");
    } catch (Exception ex) {
      throw new FrontlineException("[SimulationBean.populateFromRS()] unknown exception on retrieving field SimActors ("
          + ex.getClass().getName() + " : " + ex.getMessage() + ")");
    }
    try {
      simRoles = dbGetMultival(dico.getFieldByName("SimRoles"), rs.getString("SimID"));
    } catch (FrontlineException ex) {
      throw new FrontlineException("[SimulationBean.populateFromRS()] unable to retrieve multival value for field SimRoles ("
          + ex.getMessage() + ")");
    } catch (Exception ex) {
      throw new FrontlineException("[SimulationBean.populateFromRS()] unknown exception on retrieving field SimRoles ("
          + ex.getClass().getName() + " : " + ex.getMessage() + ")");
    }
    simPersonalized = rs.getString("SimPersonalized");
    simPersonalized = simPersonalized == null ? simPersonalized : simPersonalized.trim();
    simPredefined = rs.getString("SimPredefined");
    simPredefined = simPredefined == null ? simPredefined : simPredefined.trim();
    simNbActors = rs.getInt("SimNbActors");
    if (rs.wasNull()) simNbActors = Integer.MIN_VALUE;
    simEndParameter = rs.getInt("SimEndParameter");
    if (rs.wasNull()) simEndParameter = Integer.MIN_VALUE;
    simLot = rs.getInt("SimLot");
    if (rs.wasNull()) simLot = Integer.MIN_VALUE;
    simIntSubject = rs.getString("SimIntSubject");
    simIntSubject = simIntSubject == null ? simIntSubject : simIntSubject.trim();
    simCreID = rs.getString("SimCreID");
    simCreID = simCreID == null ? simCreID : simCreID.trim();
    simModID = rs.getString("SimModID");
    simModID = simModID == null ? simModID : simModID.trim();
    simCrDt = rs.getTimestamp("SimCrDt");
    simUpd = rs.getTimestamp("SimUpd");
    simMbm = rs.getInt("SimMbm");
    if (rs.wasNull()) simMbm = Integer.MIN_VALUE;
    simMbs = rs.getInt("SimMbs");
    if (rs.wasNull()) simMbs = Integer.MIN_VALUE;
      
  }


  /**
   * These six hooks have empty bodies, so the simulation adds no work of its own before or after
   * load, save or delete.
   */
  protected void postDelete()
    throws FrontlineException {
  }


  protected void postLoad()
    throws FrontlineException {
  }


  protected void postSave()
    throws FrontlineException {
  }


  protected void preDelete()
    throws FrontlineException {
  }


  protected void preLoad()
    throws FrontlineException {
  }


  protected void preSave()
    throws FrontlineException {
  }

  /**
   * Full run: plans as calculate does, then creates the interactions under a new lot number; it
   * leaves simCalculated and the calculation date untouched.
   */
  public boolean realize() {
    return this.calculate(true);
  }


  /**
   * Appends column names and SQL literal values in matching order: unset fields as the text null,
   * text and dates through Utils.formatToSQL, ints as digits, and simCalculated as 1 or 0. The two
   * vectors must stay aligned one to one. SimID, SimActors, SimRoles, SimCreID, SimModID, SimCrDt
   * and SimUpd are not added here.
   */
  protected void saveStandards(Vector columnNames, Vector columnValues)
    throws FrontlineException {
    this.getContext().getDataDictionary();

    columnNames.addElement("SimEndDate");
    if (this.simEndDate == null) {
      columnValues.addElement("null");
    } else {
      columnValues.addElement(Utils.formatToSQL(this.context, this.simEndDate));
    }
    columnNames.addElement("SimMaxPerDay");
    if (this.simMaxPerDay == Integer.MIN_VALUE) {
      columnValues.addElement("null");
    } else {
      columnValues.addElement(String.valueOf(this.simMaxPerDay));
    }
    columnNames.addElement("SimDailyCoeffs");
    if (this.simDailyCoeffs == null) {
      columnValues.addElement("null");
    } else {
      columnValues.addElement(Utils.formatToSQL(this.context, this.simDailyCoeffs));
    }
    columnNames.addElement("SimExclusion");
    if (this.simExclusion == null) {
      columnValues.addElement("null");
    } else {
      columnValues.addElement(Utils.formatToSQL(this.context, this.simExclusion));
    }
    columnNames.addElement("SimIntAtvID");
    if (this.simIntAtvID == null) {
      columnValues.addElement("null");
    } else {
      columnValues.addElement(Utils.formatToSQL(this.context, this.simIntAtvID));
    }
    columnNames.addElement("SimIntStiID");
    if (this.simIntStiID == null) {
      columnValues.addElement("null");
    } else {
      columnValues.addElement(Utils.formatToSQL(this.context, this.simIntStiID));
    }
    columnNames.addElement("SimIntDetails");
    if (this.simIntDetails == null) {
      columnValues.addElement("null");
    } else {
      columnValues.addElement(Utils.formatToSQL(this.context, this.simIntDetails));
    }
    columnNames.addElement("SimMbm");
    if (this.simMbm == Integer.MIN_VALUE) {
      columnValues.addElement("null");
    } else {
      columnValues.addElement(String.valueOf(this.simMbm));
    }
    columnNames.addElement("SimMbs");
    if (this.simMbs == Integer.MIN_VALUE) {
      columnValues.addElement("null");
    } else {
      columnValues.addElement(String.valueOf(this.simMbs));
    }
    columnNames.addElement("SimCode");
    if (this.simCode == null) {
      columnValues.addElement("null");
    } else {
      columnValues.addElement(Utils.formatToSQL(this.context, this.simCode));
    }
    columnNames.addElement("SimCreator");
    if (this.simCreator == null) {
      columnValues.addElement("null");
    } else {
      columnValues.addElement(Utils.formatToSQL(this.context, this.simCreator));
    }
    columnNames.addElement("SimCalculated");
    // The boolean is always written, since it has no unset state.
    columnValues.addElement(this.simCalculated ? "1" : "0");
    columnNames.addElement("SimPopulation");
    if (this.simPopulation == null) {
      columnValues.addElement("null");
    } else {
      columnValues.addElement(Utils.formatToSQL(this.context, this.simPopulation));
    }
    columnNames.addElement("SimVolume");
    if (this.simVolume == Integer.MIN_VALUE) {
      columnValues.addElement("null");
    } else {
      columnValues.addElement(String.valueOf(this.simVolume));
    }
    columnNames.addElement("SimBeginDate");
    if (this.simBeginDate == null) {
      columnValues.addElement("null");
    } else {
      columnValues.addElement(Utils.formatToSQL(this.context, this.simBeginDate));
    }
    columnNames.addElement("SimIntStgID");
    if (this.simIntStgID == null) {
      columnValues.addElement("null");
    } else {
      columnValues.addElement(Utils.formatToSQL(this.context, this.simIntStgID));
    }
    columnNames.addElement("SimActorType");
    if (this.simActorType == Integer.MIN_VALUE) {
      columnValues.addElement("null");
    } else {
      columnValues.addElement(String.valueOf(this.simActorType));
    }
    columnNames.addElement("SimPersonalized");
    if (this.simPersonalized == null) {
      columnValues.addElement("null");
    } else {
      columnValues.addElement(Utils.formatToSQL(this.context, this.simPersonalized));
    }
    columnNames.addElement("SimPredefined");
    if (this.simPredefined == null) {
      columnValues.addElement("null");
    } else {
      columnValues.addElement(Utils.formatToSQL(this.context, this.simPredefined));
    }
    columnNames.addElement("SimCalculationDate");
    if (this.simCalculationDate == null) {
      columnValues.addElement("null");
    } else {
      columnValues.addElement(Utils.formatToSQL(this.context, this.simCalculationDate));
    }
    columnNames.addElement("SimNbActors");
    if (this.simNbActors == Integer.MIN_VALUE) {
      columnValues.addElement("null");
    } else {
      columnValues.addElement(String.valueOf(this.simNbActors));
    }
    columnNames.addElement("SimEndParameter");
    if (this.simEndParameter == Integer.MIN_VALUE) {
      columnValues.addElement("null");
    } else {
      columnValues.addElement(String.valueOf(this.simEndParameter));
    }
    columnNames.addElement("SimIntCpgID");
    if (this.simIntCpgID == null) {
      columnValues.addElement("null");
    } else {
      columnValues.addElement(Utils.formatToSQL(this.context, this.simIntCpgID));
    }
    columnNames.addElement("SimLot");
    if (this.simLot == Integer.MIN_VALUE) {
      columnValues.addElement("null");
    } else {
      columnValues.addElement(String.valueOf(this.simLot));
    }
    columnNames.addElement("SimIntSubject");
    if (this.simIntSubject == null) {
      columnValues.addElement("null");
    } else {
      columnValues.addElement(Utils.formatToSQL(this.context, this.simIntSubject));
    }
  }


  protected void setCrDt(Date newSimCrDt) {
    this.simCrDt = newSimCrDt;
  }


  /**
   * Text setters store trimmed text and turn null or blank into null, matching what the getters
   * treat as unset.
   */
  protected void setCreID(String newSimCreID) {
    if (newSimCreID == null || "".equals(newSimCreID.trim())) {
      this.simCreID = null;
    } else {
      this.simCreID = newSimCreID.trim();
    }
  }


  public void setID(String newSimID) {
    if (newSimID == null || "".equals(newSimID.trim())) {
      this.simID = null;
    } else {
      this.simID = newSimID.trim();
    }
  }


  /**
   * Int setters store the value as given; passing Integer.MIN_VALUE marks the field unset and
   * saves as SQL null.
   */
  protected void setMbm(int newSimMbm) {
    this.simMbm = newSimMbm;
  }


  protected void setMbs(int newSimMbs) {
    this.simMbs = newSimMbs;
  }


  protected void setModID(String newSimModID) {
    if (newSimModID == null || "".equals(newSimModID.trim())) {
      this.simModID = null;
    } else {
      this.simModID = newSimModID.trim();
    }
  }


  /**
   * Copies non-empty entries into a new vector, so later changes to the caller's vector do not
   * reach the bean; with none left the field becomes null. The blank test compares with the empty
   * string without trimming, so whitespace-only entries are kept.
   */
  public void setSimActors(Vector newSimActors) {
    if (newSimActors == null) {
      this.simActors = null;
    } else {
      Vector values = new Vector();
      for (int i = 0; i < newSimActors.size(); i++) {
        String strValue = (String)newSimActors.elementAt(i);
        if (strValue == null || "".equals(strValue)) continue;
        values.addElement(newSimActors.elementAt(i));
      }
      if (values.size() > 0) {
        this.simActors = values;
      } else {
        this.simActors = null;
      }
    }
  }


  public void setSimActorType(int newSimActorType) {
    this.simActorType = newSimActorType;
  }


  public void setSimBeginDate(Date newSimBeginDate) {
    this.simBeginDate = newSimBeginDate;
  }


  public void setSimCalculated(boolean newSimCalculated) {
    this.simCalculated = newSimCalculated;
  }


  public void setSimCalculationDate(Date newSimCalculationDate) {
    this.simCalculationDate = newSimCalculationDate;
  }


  public void setSimCode(String newSimCode) {
    if (newSimCode == null || "".equals(newSimCode.trim())) {
      this.simCode = null;
    } else {
      this.simCode = newSimCode.trim();
    }
  }


  public void setSimCrDt(Date newSimCrDt) {
    this.simCrDt = newSimCrDt;
  }


  public void setSimCreator(String newSimCreator) {
    if (newSimCreator == null || "".equals(newSimCreator.trim())) {
      this.simCreator = null;
    } else {
      this.simCreator = newSimCreator.trim();
    }
  }


  public void setSimCreID(String newSimCreID) {
    if (newSimCreID == null || "".equals(newSimCreID.trim())) {
      this.simCreID = null;
    } else {
      this.simCreID = newSimCreID.trim();
    }
  }


  public void setSimDailyCoeffs(String newSimDailyCoeffs) {
    if (newSimDailyCoeffs == null || "".equals(newSimDailyCoeffs.trim())) {
      this.simDailyCoeffs = null;
    } else {
      this.simDailyCoeffs = newSimDailyCoeffs.trim();
    }
  }


  /**
   * Overwritten by calculate on cap-bounded runs.
   */
  public void setSimEndDate(Date newSimEndDate) {
    this.simEndDate = newSimEndDate;
  }
  
  
  public void setSimEndParameter(int newSimEndParameter) {
    this.simEndParameter = newSimEndParameter;
  }


  public void setSimExclusion(String newSimExclusion) {
    if (newSimExclusion == null || "".equals(newSimExclusion.trim())) {
      this.simExclusion = null;
    } else {
      this.simExclusion = newSimExclusion.trim();
    }
  }


  public void setSimID(String newSimID) {
    if (newSimID == null || "".equals(newSimID.trim())) {
      this.simID = null;
    } else {
      this.simID = newSimID.trim();
    }
  }


  public void setSimIntAtvID(String newSimIntAtvID) {
    if (newSimIntAtvID == null || "".equals(newSimIntAtvID.trim())) {
      this.simIntAtvID = null;
    } else {
      this.simIntAtvID = newSimIntAtvID.trim();
    }
  }


  public void setSimIntCpgID(String newSimIntCpgID) {
    if (newSimIntCpgID == null || "".equals(newSimIntCpgID.trim())) {
      this.simIntCpgID = null;
    } else {
      this.simIntCpgID = newSimIntCpgID.trim();
    }
  }


  public void setSimIntDetails(String newSimIntDetails) {
    if (newSimIntDetails == null || "".equals(newSimIntDetails.trim())) {
      this.simIntDetails = null;
    } else {
      this.simIntDetails = newSimIntDetails.trim();
    }
  }


  public void setSimIntStgID(String newSimIntStgID) {
    if (newSimIntStgID == null || "".equals(newSimIntStgID.trim())) {
      this.simIntStgID = null;
    } else {
      this.simIntStgID = newSimIntStgID.trim();
    }
  }


  public void setSimIntStiID(String newSimIntStiID) {
    if (newSimIntStiID == null || "".equals(newSimIntStiID.trim())) {
      this.simIntStiID = null;
    } else {
      this.simIntStiID = newSimIntStiID.trim();
    }
  }


  public void setSimIntSubject(String newSimIntSubject) {
    if (newSimIntSubject == null || "".equals(newSimIntSubject.trim())) {
      this.simIntSubject = null;
    } else {
      this.simIntSubject = newSimIntSubject.trim();
    }
  }
  
  
  /**
   * realize stores the incremented lot through this before saving.
   */
  public void setSimLot(int newSimLot) {
    this.simLot = newSimLot;
  }


  /**
   * Overwritten by calculate on date-bounded runs.
   */
  public void setSimMaxPerDay(int newSimMaxPerDay) {
    this.simMaxPerDay = newSimMaxPerDay;
  }


  public void setSimMbm(int newSimMbm) {
    this.simMbm = newSimMbm;
  }


  public void setSimMbs(int newSimMbs) {
    this.simMbs = newSimMbs;
  }


  public void setSimModID(String newSimModID) {
    if (newSimModID == null || "".equals(newSimModID.trim())) {
      this.simModID = null;
    } else {
      this.simModID = newSimModID.trim();
    }
  }
  
  
  public void setSimNbActors(int newSimNbActors) {
    this.simNbActors = newSimNbActors;
  }


  public void setSimPersonalized(String newSimPersonalized) {
    if (newSimPersonalized == null || "".equals(newSimPersonalized.trim())) {
      this.simPersonalized = null;
    } else {
      this.simPersonalized = newSimPersonalized.trim();
    }
  }


  public void setSimPopulation(String newSimPopulation) {
    if (newSimPopulation == null || "".equals(newSimPopulation.trim())) {
      this.simPopulation = null;
    } else {
      this.simPopulation = newSimPopulation.trim();
    }
  }


  public void setSimPredefined(String newSimPredefined) {
    if (newSimPredefined == null || "".equals(newSimPredefined.trim())) {
      this.simPredefined = null;
    } else {
      this.simPredefined = newSimPredefined.trim();
    }
  }


  /**
   * Same filtering as setSimActors: non-empty entries are copied into a new vector, and null is
   * stored when none remain.
   */
  public void setSimRoles(Vector newSimRoles) {
    if (newSimRoles == null) {
      this.simRoles = null;
    } else {
      Vector values = new Vector();
      for (int i = 0; i < newSimRoles.size(); i++) {
        String strValue = (String)newSimRoles.elementAt(i);
        if (strValue == null || "".equals(strValue)) continue;
        values.addElement(newSimRoles.elementAt(i));
      }
      if (values.size() > 0) {
        this.simRoles = values;
      } else {
        this.simRoles = null;
      }
    }
  }
  
  
  public void setSimUpd(Date newSimUpd) {
    this.simUpd = newSimUpd;
  }
  
  
  /**
   * Overwritten by every calculate with the count of persons and person-less enterprises it
   * resolved.
   */
  public void setSimVolume(int newSimVolume) {
    this.simVolume = newSimVolume;
  }


  protected void setUpd(Date newSimUpd) {
    this.simUpd = newSimUpd;
  }


}
