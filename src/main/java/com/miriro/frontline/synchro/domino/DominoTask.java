package com.miriro.frontline.synchro.domino;

import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.synchro.Task;

import java.util.Date;
import java.util.Vector;

import lotus.domino.DateTime;
import lotus.domino.Document;
import lotus.domino.NotesException;
import lotus.domino.Session;

/**
 * A Domino <code>Task</code> object which belongs to the synchronization process between miriRoSuite
 * and Domino.
 */
public class DominoTask extends DominoItem implements Task {

  /** Used by instances of this class, but not accessible elsewhere */
  private boolean isNew = false;

  /** This constant is used for the status of the <code>Task</code> object (either complete or not) */
  public static final Integer COMPLETE = new Integer(9);
  /** This constant is used for the status of the <code>Task</code> object (either complete or not) */
  public static final Integer UNCOMPLETE = new Integer(1);

  /**
   * Default constructor
   */
  public DominoTask () {
    super();
    // save writes formName into the Form field.
    this.formName = "Task";
  }

  /**
   * Main constructor
   * @param doc The Domino document corresponding to the task object
   */
  public DominoTask(Document doc) {
    super();
    this.doc = doc;
    this.formName = "Task";
  }

  /**
   * Retrieves the end date/time
   * @return the date/time when the <code>DominoTask</code> is due
   */
  public Date getEndDate() {
    Date endDate = null;
    String[] fields = {"DueDateTime", "DueDate", "DueTime"};
    // try each field in turn until a due date is found
    for (int i = 0; endDate == null && i < fields.length; i++) {
      try {
        Object fieldValue = getFieldValue(fields[i]);
        DateTime res = null;
        if (fieldValue instanceof Vector) {
          res = (DateTime)((Vector)fieldValue).firstElement();
        } else {
          res = (DateTime)fieldValue;
        }
        if (res != null) endDate = res.toJavaDate();
      } catch (NotesException ne) {
      } catch (FrontlineException fe) {
      }
    }
    return endDate;
  }

  /**
   * Retrieves the notes of this <code>Domino</code> task
   * @return the notes of this <code>Domino</code> task
   */
  public String getNotes() {
    String notes = null;
    try {
      notes = (String)getFieldValue("Body");
    } catch (FrontlineException fe) {
    }
    return notes;
  }

  /**
   * Retrieves the subject of this <code>Domino</code> task
   * @return the subject of this <code>Domino</code> task
   */
  public String getSubject() {
    String subject = null;
    try {
      subject = (String)getFieldValue("Subject");
    } catch (FrontlineException fe) {
    }
    return subject;
  }

  /**
   * Not supported for Domino tasks
   * @return null
   */
  public String getHref () {
    return null;
  }

  /**
   * Checks whether this <code>Domino</code> task is flagged as complete
   * @return true if this <code>Domino</code> task is flagged as complete, otherwise false
   */
  public boolean isComplete() {
    boolean isComplete = false;
    try {
      Integer intComplete = new Integer(doc.getItemValueInteger("DueState"));
      // Integer.equals compares by value. Only a DueState of 9 counts as complete; 1, any other
      // value or an unreadable item gives false.
      isComplete = COMPLETE.equals(intComplete);
    } catch (NotesException ne) {
      // If status is unreadable, it is assumed status is not complete
    }
    return isComplete;
  }

  /**
   * Checks whether this object is new
   * @return true if this object is new, otherwise false
   */
  public boolean isNew() {
    return isNew;
  }

  /**
   * Checks whether this <code>Domino</code> task is flagged as private
   * @return true if this <code>Domino</code> task is flagged as private, otherwise false
   */
  public boolean isPrivate() {
    boolean isPrivate = false;
    try {
      String strPrivate = doc.getItemValueString("OrgConfidential");
      // Only the exact string "1" counts as private; setPrivate writes "1" or an empty string.
      isPrivate = "1".equals(strPrivate);
    } catch (NotesException ne) {
      // If status is unreadable, it is assumed status is not private
    }
    return isPrivate;
  }

  /**
   * Saves the <code>Domino</code> document
   * @throws FrontlineException raised if the document could not be saved
   */
  public void save() throws FrontlineException {
    try {
      // Each field is set in its own try block, so one failure neither stops the others nor
      // prevents the save.
      setFieldValue("Form", formName);
    } catch (FrontlineException fe) {
    }
    try {
      // These fixed values are written on every save, whether the task is new or not.
      setFieldValue("SequenceNum", new Integer(1));
    } catch (FrontlineException fe) {
    }
    try {
      setFieldValue("_ViewIcon", new Integer(168));
    } catch (FrontlineException fe) {
    }
    try {
      setFieldValue("Importance", "1");
    } catch (FrontlineException fe) {
    }

    String userName = null;
    try {
      // If the lookup fails, userName stays null and is still written to Chair, Principal and
      // From.
      userName = ((Session)session.getNativeExternalSession()).getUserName();
    } catch (NotesException ne) {
    }

    try {
      setNativeFieldValue("Chair", userName);
    } catch (FrontlineException fe) {
    }
    try {
      setNativeFieldValue("Principal", userName);
    } catch (FrontlineException fe) {
    }
    try {
      setNativeFieldValue("From", userName);
    } catch (FrontlineException fe) {
    }

    try {
      boolean result = doc.save(true, true);
      // A false result from doc.save becomes a FrontlineException. A NotesException is wrapped
      // with its ID and text.
      if (!result) {
        throw new FrontlineException("[DominoTask.save()] The document is not saved because another user modified it.");
      }
    } catch (NotesException ne) {
      throw new FrontlineException("[DominoTask.save()] Cannot save task. NotesException. ID : " +
                                   ne.id + ". Description : " + ne.text);
    }

  }

  /** Flags this <code>DominoTask</code> as new or not */
  public void setNew(boolean isNew) {
    this.isNew = isNew;
  }


  /**
   * Sets this <code>DominoTask</code> as complete or not
   * @param status The status of the object (complete or not)
   */
  public void setComplete(boolean status) {
    try {
      // true maps to COMPLETE (9) and false to UNCOMPLETE (1), the values isComplete reads back.
      setFieldValue("DueState", status ? DominoTask.COMPLETE : DominoTask.UNCOMPLETE);
    } catch (FrontlineException fe) {
    }
  }

  /**
   * Sets the end date/time of the Task
   * @param endDate The end date/time of the Task
   */
  public void setEndDate(Date endDate) {
    String[] fields = {"DueDateTime", "DueDate", "DueTime"};
    for (int i = 0; i < fields.length; i++) {
      try {
        // The same date goes into all three due fields, so getEndDate finds it in whichever field
        // it checks first. Failures are ignored one field at a time.
        setFieldValue(fields[i], endDate);
      } catch (FrontlineException fe) {
      }
    }
  }

  /**
   * Sets the Notes field of the Task
   * @param notes The notes of the Task in string format
   */
  public void setNotes(String notes) {
    try {
      setFieldValue("Body", notes);
    } catch (FrontlineException fe) {
    }
  }

  /**
   * Does nothing for Domino tasks
   * @param id The miriRo identifier
   */
  public void setMiriRoID(String id) {
  }

  /**
   * Sets the subject of the Task
   * @param subject The subject of the Task in string format
   */
  public void setSubject(String subject) {
    try {
      setFieldValue("Subject", subject);
    } catch (FrontlineException fe) {
    }
  }

  /**
   * Sets whether this <code>DominoTask</code> is flagged as private or not
   * @param isPrivate true if this <code>DominoTask</code> is flagged as private, otherwise false
   */
  public void setPrivate(boolean isPrivate) {
    try {
      setFieldValue("OrgConfidential", isPrivate ? "1" : "");
    } catch (FrontlineException fe) {
    }
  }

}
