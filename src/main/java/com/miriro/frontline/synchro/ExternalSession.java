/*
 * Abstract per-user session with one external system, pairing the user's MiriRo data with items
 * held outside. getInstance builds the subclass matching the external context's system type, links
 * it to its SyncManager parent and attaches the ExternalItemFactory cached for the user's login.
 * The getExt methods then go through that factory or ExternalCollection. The getMiriRo methods
 * load local beans by reflection from the user's appointment, contact and task sources, or build
 * collections from each source's query. For repeating appointments, retrieveRepeatingRDV fills
 * caller maps from a subclass's external search and a local series query, both keyed by date.
 */
package com.miriro.frontline.synchro;

import com.miriro.frontline.BasicBean;
import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.InteractionBean;
import com.miriro.frontline.SynchronizationBean;
import com.miriro.frontline.Utils;
import com.miriro.frontline.synchro.SyncConstants.ExternalObjectType;
import com.miriro.frontline.synchro.SyncConstants.ExternalSystemType;
import com.miriro.frontline.synchro.domino.DominoSession;
import com.miriro.frontline.synchro.exchwebservice.EWSSession;
import com.miriro.frontline.synchro.googleapps.GoogleAppsSession;
import com.miriro.frontline.synchro.webdavex.WebDavExSession;

import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.TreeMap;
import java.util.Vector;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.time.DateUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public abstract class ExternalSession {

  private static final Log logger = LogFactory.getLog(ExternalSession.class);

  /**
   * Only returned by getNativeExternalSession; nothing in this class assigns it.
   */
  protected Object nativeExternalSession = null;
  protected SyncUser user = null;
  protected FlContext miriroContext = null;
  protected ExternalSystemType externalSystemType;
  protected ExternalItemFactory factory = null;
  /**
   * Set by getInstance; writeToErr and writeToOut log instead when it is null, but getErrWriter
   * and getOutWriter dereference it directly.
   */
  protected SyncManager parent;
  protected ExternalContext extContext = null;

  protected ExternalSession() {
    super();
  }

  /**
   * Builds the bean class name from the appointment source's object name, trying the core package
   * first and then the package named by the CustomPackage context parameter. It then binds the
   * context and loads the row with the given id. A null id returns null without any reflection.
   * Any failure, including a class missing from both packages, is logged and rethrown as a
   * FrontlineException carrying the cause's class name and message.
   */
  public final BasicBean getMiriRoAppt(String id) throws FrontlineException {

    SyncSource source = user.getApptSource();
    String table = source.getMiriroObject();
    BasicBean obj = null;

    try {
      if (id != null) {
        try {
          // The class name is built from the source object; for example "Interaction" gives
          // com.miriro.frontline.InteractionBean.
          obj = (BasicBean) Class.forName("com.miriro.frontline." + table + "Bean").newInstance();
        } catch (ClassNotFoundException e) {
          // If the class is absent here too, that ClassNotFoundException escapes the inner block
          // and ends in the outer handler.
          obj = (BasicBean) Class.forName(
              miriroContext.getContextParameter("CustomPackage") + "." + table + "Bean")
              .newInstance();
        }
        obj.setContext(miriroContext);
        obj.populateFromID(id);
      }
      return obj;
    } catch (Exception e) {
      logger.error("STACK TRACE", e);
      throw new FrontlineException("[ExternalSession.getMiriRoAppt()] "
          + e.getClass().getName() + ". Message is : " + e.getMessage());
    }
  }

  /**
   * Takes the "query" entry of the appointment source's MiriRo query table and substitutes the
   * user's login for the $$login$$ placeholder. The login is first formatted as an SQL literal by
   * Utils.formatToSQL. The result is wrapped in a collection over the source's object; for example
   * a query ending in owner = $$login$$ becomes owner = followed by the formatted login.
   */
  public final MiriRoCollection getMiriRoApptList() throws FrontlineException {

    SyncSource source = user.getApptSource();
    Hashtable queries = source.getMiriroQuery();
    String sqlQuery = (String) queries.get("query");
    String table = source.getMiriroObject();
    sqlQuery = Utils.replace(sqlQuery, "$$login$$", Utils.formatToSQL(miriroContext, user.getLogin()));

    return new MiriRoCollection(miriroContext, table, sqlQuery);
  }

  /**
   * Same lookup as getMiriRoAppt, using the contact source.
   */
  public final BasicBean getMiriRoContact(String id) throws FrontlineException {

    SyncSource source = user.getContactSource();
    String table = source.getMiriroObject();
    BasicBean obj = null;

    try {
      if (id != null) {
        try {
          obj = (BasicBean) Class.forName("com.miriro.frontline." + table + "Bean").newInstance();
        } catch (ClassNotFoundException e) {
          obj = (BasicBean) Class.forName(
              miriroContext.getContextParameter("CustomPackage") + "." + table + "Bean")
              .newInstance();
        }
        obj.setContext(miriroContext);
        obj.populateFromID(id);
      }
      return obj;
    } catch (Exception e) {
      logger.error("STACK TRACE", e);
      throw new FrontlineException("[ExternalSession.getMiriRoContact()] "
          + e.getClass().getName() + ". Message is : " + e.getMessage());
    }
  }

  /**
   * Same as getMiriRoApptList, using the contact source's query.
   */
  public final MiriRoCollection getMiriRoContactList() throws FrontlineException {

    SyncSource source = user.getContactSource();
    Hashtable queries = source.getMiriroQuery();
    String sqlQuery = (String) queries.get("query");
    String table = source.getMiriroObject();
    sqlQuery = Utils.replace(sqlQuery, "$$login$$", Utils.formatToSQL(miriroContext, user.getLogin()));

    return new MiriRoCollection(miriroContext, table, sqlQuery);
  }

  public final FlContext getMiriroContext() {

    return miriroContext;
  }

  /**
   * Same lookup as getMiriRoAppt, using the task source.
   */
  public final BasicBean getMiriRoTask(String id) throws FrontlineException {

    SyncSource source = user.getTaskSource();
    String table = source.getMiriroObject();
    BasicBean obj = null;

    try {
      if (id != null) {
        try {
          obj = (BasicBean) Class.forName("com.miriro.frontline." + table + "Bean").newInstance();
        } catch (ClassNotFoundException e) {
          obj = (BasicBean) Class.forName(
              miriroContext.getContextParameter("CustomPackage") + "." + table + "Bean")
              .newInstance();
        }
        obj.setContext(miriroContext);
        obj.populateFromID(id);
      }
      return obj;
    } catch (Exception e) {
      logger.error("STACK TRACE", e);
      throw new FrontlineException("[ExternalSession.getMiriRoTask()] "
          + e.getClass().getName() + ". Message is : " + e.getMessage());
    }
  }

  /**
   * Same as getMiriRoApptList, using the task source's query.
   */
  public final MiriRoCollection getMiriRoTaskList() throws FrontlineException {

    SyncSource source = user.getTaskSource();
    Hashtable queries = source.getMiriroQuery();
    String sqlQuery = (String) queries.get("query");
    String table = source.getMiriroObject();
    sqlQuery = Utils.replace(sqlQuery, "$$login$$", Utils.formatToSQL(miriroContext, user.getLogin()));

    return new MiriRoCollection(miriroContext, table, sqlQuery);
  }

  /**
   * Requires parent to be set; unlike writeToErr, there is no logger fallback here.
   */
  public final PrintWriter getErrWriter() {

    return parent.getErrWriter();
  }

  /**
   * Relies on the factory attached by getInstance; the same holds for getExtContact and
   * getExtTask.
   */
  public final ExternalItem getExtAppt(Object id) throws FrontlineException {

    return factory.getAppointment(id);
  }

  /**
   * Appointments are the RDV object type.
   */
  public final ExternalCollection getExtApptList() throws FrontlineException {

    return ExternalCollection.getInstance(this, ExternalObjectType.RDV);
  }

  public final ExternalItem getExtContact(Object id) throws FrontlineException {

    return factory.getContact(id);
  }

  public final ExternalCollection getExtContactList() throws FrontlineException {

    return ExternalCollection.getInstance(this, ExternalObjectType.Contact);
  }

  public ExternalContext getExtContext() {

    return extContext;
  }

  public final ExternalSystemType getExternalSystemType() {

    return externalSystemType;
  }

  public final ExternalItem getExtTask(Object id) throws FrontlineException {

    return factory.getTask(id);
  }

  public final ExternalCollection getExtTaskList() throws FrontlineException {

    return ExternalCollection.getInstance(this, ExternalObjectType.Task);
  }

  public final ExternalItemFactory getFactory() {

    return factory;
  }

  /**
   * Returns null if any argument is null. The external context's system type picks the subclass,
   * with ExchangeWebdav and any unlisted type giving the WebDAV session. The factory lookup reads
   * getUser().getLogin() and getExternalSystemType() from the new session, so the subclass
   * constructor must leave both usable. A factory already cached for that login is reused and
   * rebound rather than rebuilt.
   */
  public static final ExternalSession getInstance(SyncManager parent, FlContext miriroContext,
      ExternalContext extContext, SyncUser user) {

    if (parent != null && miriroContext != null && extContext != null && user != null) {
      ExternalSession extSession;

      switch (extContext.getExternalSystemType()) {

      case Domino:
        extSession = new DominoSession(miriroContext, extContext, user);
        break;

      case GoogleApps:
        extSession = new GoogleAppsSession(miriroContext, extContext, user);
        break;

      case ExchangeWebServices:
        extSession = new EWSSession(miriroContext, extContext, user);
        break;

      case ExchangeWebdav:
      default:
        extSession = new WebDavExSession(miriroContext, extContext, user);
      }

      // Assigned here because the subclass constructors receive no parent.
      extSession.parent = parent;
      extSession.setFactory(ExternalItemFactory.getInstance(extSession));

      return extSession;
    }

    return null;
  }

  public final Object getNativeExternalSession() {

    return nativeExternalSession;
  }

  public final PrintWriter getOutWriter() {

    return parent.getOutWriter();
  }

  public final SyncUser getUser() {

    return user;
  }

  public abstract boolean logoff();

  public abstract boolean logon();

  public abstract void pauseSynchro(int intervalInSeconds);

  public abstract void postContactCallback(Object item);

  public abstract void postRDVCallback(Object item);

  public abstract void postTaskCallback(Object item);

  protected final void setFactory(ExternalItemFactory newFactory) {

    factory = newFactory;
  }

  /**
   * Sends text to the parent SyncManager when one is linked, otherwise logs it at warn level;
   * writeToOut does the same at info level.
   */
  public final void writeToErr(String toWrite) {

    if (parent != null) {
      parent.writeToErr(toWrite);
    } else {
      logger.warn(toWrite);
    }
  }

  public final void writeToOut(String toWrite) {

    if (parent != null) {
      parent.writeToOut(toWrite);
    } else {
      logger.info(toWrite);
    }
  }

  /*
   * Methods for repeating RDV management.
   */

  /**
   * Method that retrieves the extreme dates within which we can find RDVs for a given user
   *
   * @param beginIfTrue : whether we are searching for the beginning date of the interval
   *          (true) or the end date (false)
   * @return the (extreme) date retrieved, or null if it cannot be determined
   */
  protected Date retrieveExternalSearchLimitsForUser(boolean beginIfTrue) {

    SyncSource source = getUser().getApptSource();

    if (source == null) {
      writeToOut("No Appt source defined. Cannot retrieve dates");
      return null;
    }

    Hashtable hashQuery = source.getExtQuery();
    if (hashQuery == null) {
      writeToErr("No external query defined for source. Cannot retrieve dates");
      return null;
    }

    // The chosen entry holds a day offset from today, parsed with Integer.parseInt, so a
    // non-numeric value throws NumberFormatException out of this method.
    String whichEnd = beginIfTrue ? "from" : "to";
    String nbDaysStr = (String) hashQuery.get(whichEnd);
    if (StringUtils.isEmpty(nbDaysStr)) {
      writeToErr("No external query defined for source. Cannot retrieve dates");
      return null;
    }
    int nbDays = Integer.parseInt(nbDaysStr);

    // Worked example on a day at 14:20: beginIfTrue with from = -7 gives 00:00:00.000 seven days
    // earlier, and the end case with to = 30 gives 23:59:59.000 thirty days later. add carries
    // over month and year boundaries.
    Calendar cal = new GregorianCalendar();
    cal.set(Calendar.HOUR_OF_DAY, beginIfTrue ? 0 : 23);
    cal.set(Calendar.MINUTE, beginIfTrue ? 0 : 59);
    cal.set(Calendar.SECOND, beginIfTrue ? 0 : 59);
    cal.set(Calendar.MILLISECOND, 0);
    cal.add(Calendar.DAY_OF_YEAR, nbDays);

    return cal.getTime();
  }

  /**
   * Method that retrieves the external and e-Deal lists of RDVs with the same series ID passed in
   * as parameter
   * 
   * @param targetSeriesID : the series ID to look for; nothing is done if it is empty
   * @param extList : a non-NULL external list, receiving the RDVs found on the external system,
   *          keyed by date
   * @param miriroList : a non-NULL e-Deal list, receiving the RDVs found on e-Deal, keyed by date
   *          with no time
   * @throws FrontlineException
   */
  public void retrieveRepeatingRDV(String targetSeriesID, TreeMap<Date, Appointment> extList,
      TreeMap<Date, InteractionBean> miriroList) throws FrontlineException {

    // A null or empty series ID returns at once and leaves both maps unchanged.
    if (StringUtils.isEmpty(targetSeriesID)) {
      logger.warn("Empty seriesID passed in to retrieveSeriesRDVs(). Returning null.");
      return;
    }

    try {
      // External occurrences are fetched first, so a failure there leaves miriroList untouched.
      // putAll keeps existing entries and overwrites any with an equal date key.
      extList.putAll(this.retrieveExternalRDV(targetSeriesID));
      miriroList.putAll(this.miriroSeriesRDVSearch(targetSeriesID));
    } catch (FrontlineException e) {
      logger.error("Error retrieving series RDVs", e);
      throw e;
    }
  }

  public abstract void deleteExternalSeriesInstance(Appointment item);

  public abstract SyncManager.SyncCount saveExternalSeries(ArrayList<SyncManager.SyncPair> list,
      Thread parent);

  /**
   * Subclasses return the external occurrences of the series keyed by date, which
   * retrieveRepeatingRDV merges into the caller's map.
   */
  protected abstract TreeMap<Date, Appointment> retrieveExternalRDV(String seriesID)
      throws FrontlineException;

  /**
   * Lists synchronization records whose SynSeriesID matches, newest SynSeriesApptDate first. Each
   * record's date, truncated to midnight, is mapped to an InteractionBean loaded from its
   * SynMiriroID. A failed query is logged and yields an empty map, and records with no date are
   * skipped.
   */
  protected TreeMap<Date, InteractionBean> miriroSeriesRDVSearch(String seriesID)
      throws FrontlineException {

    TreeMap<Date, InteractionBean> rtrn = new TreeMap<Date, InteractionBean>();
    Vector results;

    try {
      String[] fields = { "SynMiriroID", "SynSeriesApptDate" };
      String[][] query = { { "SynSeriesID = " + Utils.formatToSQL(miriroContext, seriesID) } };
      String[] orderBy = { "SynSeriesApptDate DESC" };
      results = SynchronizationBean.listSummary(miriroContext, fields, query, orderBy);
    } catch (FrontlineException e) {
      logger.error("Error retrieving MiriRo appt list", e);
      results = null;
    }

    if (results == null) {
      return rtrn;
    }

    Hashtable<String, Object> row;
    Iterator iter = results.iterator();
    String miriroID;
    Date miriroApptDate;

    while (iter.hasNext()) {

      row = (Hashtable<String, Object>) iter.next();

      miriroID = (String) row.get("SynMiriroID");
      miriroApptDate = (Date) row.get("SynSeriesApptDate");
      // Truncation makes keys compare by day only, so two records on the same day share a key.
      // Rows arrive newest first, so a 09:00 record read after a 15:00 one replaces it in the map.
      miriroApptDate = miriroApptDate == null ? null
          : DateUtils.truncate(miriroApptDate, Calendar.DAY_OF_MONTH);

      if (miriroApptDate != null) {
        this.verbosePrint("Found: " + miriroApptDate + " - " + miriroID);
        try {
          // A FieldNotInitializedException from getID drops the record without logging; any other
          // failure is logged and the record is dropped.
          InteractionBean toPut = new InteractionBean(miriroID, miriroContext);
          /* Calling that method will throw the relevant exception */
          toPut.getID();
          rtrn.put(miriroApptDate, toPut);
        } catch (FieldNotInitializedException fnie) {
        } catch (Exception e) {
          logger.error("Error instantiating InteractionBean", e);
        }
      }
    }

    this.verbosePrint("MIRIRO Retrieval. Found " + rtrn.size() + " RDVs");
    return rtrn;
  }

  /**
   * Prints only when the manager reached through getExtContext() has verbose debug on, so
   * extContext and its manager must be set; verbosePrintErr is the error-stream counterpart.
   */
  public void verbosePrint(String str) {

    if (this.getExtContext().getManager().verboseDebug()) {
      writeToOut(str);
    }
  }

  public void verbosePrintErr(String str) {

    if (this.getExtContext().getManager().verboseDebug()) {
      writeToErr(str);
    }
  }
}
