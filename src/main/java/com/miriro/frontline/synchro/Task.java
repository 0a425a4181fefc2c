package com.miriro.frontline.synchro;

import java.util.Date;

/**
 * Any object that can be synchronized as a "task" must support these.
 */
public interface Task 
{
	/**
	 * @return the end date of the event, or null if not specified.
	 */
	public Date getEndDate();
	/**
	 * @return the notes (comments) of the event, or null if not specified.
	 */
	public String getNotes();
	/**
	 * @return the subject of the event, or null if not specified.
	 */
	public String getSubject();
	/**
	 * @param date the latest end date of the event.
	 */
	public void setEndDate(Date date);
	/**
	 * @param notes or comments
	 */
	public void setNotes(String notes);
	
	/**
	 * @param subject or title of the task 
	 */
	public void setSubject(String subject);
	
	/**
	 * @return true if the task has been completed
	 */
	public boolean isComplete();
	
	/**
	 * @param completed completion status 
	 */
	public void setComplete(boolean completed);

	/**
	 * @return true if the task is private 
	 */
	public boolean isPrivate();
	/**
	 * @param isPrivate Sets whether the task is private 
	 */
	public void setPrivate(boolean isPrivate);

	/**
	 * Tells you if this object was instantiated but not yet stored in the system
	 * 
	 * @return true if the task is new
	 */
	public boolean isNew();
}
