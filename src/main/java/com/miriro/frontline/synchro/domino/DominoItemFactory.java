package com.miriro.frontline.synchro.domino;

import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.synchro.ExternalItem;
import com.miriro.frontline.synchro.ExternalItemFactory;
import com.miriro.frontline.synchro.ExternalSession;
import com.miriro.frontline.synchro.SyncConstants;
import com.miriro.frontline.synchro.SyncUser;

import lotus.domino.Database;
import lotus.domino.Document;
import lotus.domino.NotesException;
import lotus.domino.Session;

/**
 * Factory class which creates and retrieves Domino objects
 */
public class DominoItemFactory extends ExternalItemFactory {

  /** Domino session */
  private DominoSession session = null;
  /** User for the Domino session */
  private SyncUser user = null;

  /**
   * Constructor calling one of <code>ExternalItemFactory</code> constructors
   * @param session DominoSession The session
   */
  public DominoItemFactory(ExternalSession session) {
    // The cast requires a DominoSession; any other ExternalSession type fails here with a
    // ClassCastException.
    super();
    this.session = (DominoSession)session;

    // The user is captured once at construction; setSession replaces both the session and the user
    // together.
    user = session.getUser();
  }

  /**
   * Creates a new Appointment
   * @return ExternalItem A new DominoItem
   * @throws FrontlineException if the object cannot be created
   */
  public ExternalItem createAppointment() throws FrontlineException{
    try {
      Database db = getDatabase(SyncConstants.ExternalObjectType.RDV);
      // The document is created in the database named by the user's appointment database
      // parameter, not in a fixed database.
      Document doc = db.createDocument();
      DominoAppointment appt = new DominoAppointment(doc);
      appt.setSession(session);
      // Appointments and tasks from the create methods are flagged new, so callers can tell them
      // apart from documents retrieved by UNID.
      appt.setNew(true);
      return appt;
    } catch (NotesException ne) {
      // The Notes id and text are written to the session error stream before being wrapped, so
      // they survive even if the caller drops the message.
      session.writeToErr("NotesException creating new RDV: " + ne.id + " - " + ne.text);
      throw new FrontlineException("[DominoItemFactory.createAppointment()] cannot create appointment. NotesException ID : " +
                                   ne.id + ". Description : " + ne.text);
    }
  }

  /**
   * Creates a new Contact
   * @return A new DominoItem
   * @throws FrontlineException if the object cannot be created
   */
  public ExternalItem createContact() throws FrontlineException{
    try {
      Database db = getDatabase(SyncConstants.ExternalObjectType.Contact);
      Document doc = db.createDocument();
      DominoContact contact = new DominoContact(doc);
      contact.setSession(session);
      return contact;
    } catch (NotesException ne) {
      session.writeToErr("NotesException creating new contact: " + ne.id + " - " + ne.text);
      throw new FrontlineException("[DominoItemFactory.createContact()] cannot create contact. NotesException ID : " +
                                   ne.id + ". Description : " + ne.text);
    }
  }

  /**
   * Creates a new Task
   * @return A new DominoItem
   * @throws FrontlineException if the object cannot be created
   */
  public ExternalItem createTask() throws FrontlineException{
    try {
      Database db = getDatabase(SyncConstants.ExternalObjectType.Task);
      Document doc = db.createDocument();
      DominoTask task = new DominoTask(doc);
      task.setSession(session);
      task.setNew(true);
      return task;
    } catch (NotesException ne) {
      session.writeToErr("NotesException creating new task: " + ne.id + " - " + ne.text);
      throw new FrontlineException("[DominoItemFactory.createTask()] cannot create task. NotesException ID : " +
                                   ne.id + ". Description : " + ne.text);
    }
  }

  /**
   * Finds an Appointment
   * @param id The ID of the appointment
   * @return ExternalItem The appointment corresponding to the id
   * @throws FrontlineException if the object cannot be retrieved
   */
  public ExternalItem getAppointment(Object id) throws FrontlineException{
    try {
      Database db = getDatabase(SyncConstants.ExternalObjectType.RDV);
      // A null id throws NullPointerException here, which is not caught by the NotesException
      // handler.
      Document doc = db.getDocumentByUNID(id.toString());
      return getExternalObject(SyncConstants.ExternalObjectType.RDV, doc);
    } catch (NotesException e) {
      // Only this error code yields null; every other NotesException is logged and rethrown as
      // FrontlineException.
      if (e.id == 4091) { //document not found
        return null;
      } else {
        session.writeToErr("NotesException retrieving RDV: " + e.id + " - " + e.text);
        throw new FrontlineException("[DominoItemFactory.getAppointment(id)] Appointment corresponding to id '" + id +
                                     "' cannot be retrieved. The reason is : " + e);
      }
    }
  }
  /** Retrieve an appointment using its series ID and series occurrence index (not supported for Domino) */
  @Override
  public ExternalItem getAppointmentWithSeriesIDAndSeriesOccurrenceIndex(
      Object seriesID, Object seriesOccurrenceIndex) throws FrontlineException {
    // Always throws, so series lookups by occurrence index cannot be used with Domino.
    throw new FrontlineException("Get appointment from guid and series occurrence index not yet supported for Domino");
  }

  /**
   * Finds a Contact
   * @param id The ID of the contact
   * @return A Contact corresponding to the id
   * @throws FrontlineException if the object cannot be retrieved
   */
  public ExternalItem getContact(Object id) throws FrontlineException{
    try {
      Database db = getDatabase(SyncConstants.ExternalObjectType.Contact);
      // Unlike getAppointment and getTask, a missing contact is not mapped to null; every
      // NotesException is rethrown.
      Document doc = db.getDocumentByUNID(id.toString());
      ExternalItem item = getExternalObject(SyncConstants.ExternalObjectType.Contact, doc);
      return item;
    } catch (NotesException ne) {
      session.writeToErr("Error when retrieving contact with id '" + id + "' : " + ne.id + " : " + ne.text);
      throw new FrontlineException("[DominoItemFactory.getContact(id)] Contact corresponding to id '" + id +
                                   "' cannot be retrieved. The reason is : " + ne);
    }
  }

  /**
   * Gets the Database object depending on the ObjectType
   * @param objectType The ObjectType of the object
   * @return The Database object depending on the ObjectType
   */
  protected Database getDatabase (SyncConstants.ExternalObjectType objectType) throws FrontlineException{
    Session _session = (Session)session.getNativeExternalSession();
    String dbName = null;
    // A type outside these three cases leaves dbName null, and it is passed to getDatabase
    // unchanged.
    switch (objectType) {
      case RDV: dbName = user.getParam(DominoConstants.DominoActorSynchroParams.ApptDatabase);
      break;

      case Contact: dbName = user.getParam(DominoConstants.DominoActorSynchroParams.ContactDatabase);
      break;

      case Task: dbName = user.getParam(DominoConstants.DominoActorSynchroParams.TaskDatabase);
      break;
    }
    Database db = null;
    try {
      // The session's external context must be a DominoContext; its create-database parameter is
      // the first argument of Session.getDatabase.
      String cdbpParam = ((DominoContext)session.getExtContext()).getCreateDBParam();
      db = _session.getDatabase(cdbpParam, dbName);
    } catch (NotesException ne) {
      throw new FrontlineException("[DominoItemFactory.getDatabase] cannot retrieve database named " +
                                   dbName + ". NotesException ID : " + ne.id + ". Description : " + ne.text);
    }
    return db;
  }

  /**
   * Gets an instance of ExternalItem (DominoItem here)
   * @param objectType the type of object
   * @param nativeObject the instance of the object
   */
  public ExternalItem getExternalObject(SyncConstants.ExternalObjectType objectType, Object nativeObject) {
    // nativeObject must be a lotus Document, or the cast throws ClassCastException; an unlisted
    // type returns null.
    switch (objectType) {
      case RDV: DominoAppointment appt = new DominoAppointment((Document)nativeObject);
      appt.setSession(session);
      return appt;

      case Contact: DominoContact contact = new DominoContact((Document)nativeObject);
      contact.setSession(session);
      return contact;

      case Task: DominoTask task = new DominoTask((Document)nativeObject);
      task.setSession(session);
      return task;
    }
    return null;
  }


  /**
   * Retrieves a Domino task
   * @param id the identifier of the task
   * @return The retrieved Domino task
   * @throws FrontlineException if the object cannot be retrieved
   */
  public ExternalItem getTask(Object id) throws FrontlineException{
    try {
      Database db = getDatabase(SyncConstants.ExternalObjectType.Task);
      Document doc = db.getDocumentByUNID(id.toString());
      return getExternalObject(SyncConstants.ExternalObjectType.Task, doc);
    } catch (NotesException e) {
      // Same rule as getAppointment: this code alone maps to null.
      if (e.id == 4091) {  //document not found
        return null;
      } else {
        session.writeToErr("NotesException retrieving RDV: " + e.id + " - " + e.text);
        throw new FrontlineException("[DominoItemFactory.getTask(id)] Task corresponding to id '" + id +
                                     "' cannot be retrieved. The reason is : " + e);
      }
    } catch (Exception e2) {
      // Any other exception, such as NullPointerException for a null id, is also wrapped into
      // FrontlineException.
      throw new FrontlineException("[DominoItemFactory.getTask(id)] Task corresponding to id '" + id +
                                   "' cannot be retrieved. The reason is : " + e2);
    }
  }

  /**
   * Method used by <code>ExternalItemFactory.getInstance(session)</code>
   * @param session the corresponding ExternalSession
   */
  public void setSession(ExternalSession session) {
    // Keeps the session and user paired, as the constructor does, when a cached factory is
    // rebound.
    this.session = (DominoSession)session;
    this.user = session.getUser();
  }




}
