/*
 * Declares the appointment view that the sync process works with: readable item details, setters
 * for the editable subset, and identifiers used to match items across systems. The contact and
 * participant setters take raw Vectors, while the matching getters return Vector<String>.
 */
package com.miriro.frontline.synchro;

import java.util.Date;
import java.util.Vector;

public interface Appointment
{
  // Status properties
  public boolean isNew();
  
  // Item details
  public Vector<String> getContacts();
  public Date getEndDate();
  public String getLocation();
  public String getNotes();
  public String getOrganizer();
  public Vector<String> getParticipants();
  public Vector<String> getRealParticipants();
  public Date getStartDate();
  public String getSubject();
  public Date getLstModificationDate();
  public boolean isPrivate();

  public void setContacts(Vector contacts);
  public void setEndDate(Date endDate);
  public void setLocation(String location);
  public void setNotes(String notes);
  public void setOrganizer(String organizer);
  public void setParticipants(Vector participants);
  public void setStartDate(Date startDate);
  public void setSubject(String subject);
  public void setPrivate(boolean isPrivate);

  // Used by the sync process
  public boolean isSynchronizable();
  public String getUID();
  public String getHref();
  public String getID();

  public String getMeetingID();

  public String getSeriesID();
  public Integer getSeriesOccurrenceIndex();
  public boolean isAllDayEvent();
  public boolean isRecurring();
  /**
   * Has no matching getter, so an activity set here cannot be read back through this interface.
   */
  public void setInteractionActivity(String activity);
}
