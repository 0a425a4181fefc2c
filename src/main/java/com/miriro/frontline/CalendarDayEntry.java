/*
 * Holds one time slot of a calendar day: a time-range label, InteractionBean entries added one at
 * a time through putInteraction, a status string and a category ID. Both constructors start with
 * an empty interaction vector and status "0", and catID stays null until setCatID is called.
 */
package com.miriro.frontline;

import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class CalendarDayEntry
{
    private final static Log logger = LogFactory.getLog(CalendarDayEntry.class);

   private String timeRange ;
   private Vector interactions ;
   private String status ;
   private String catID ;

   public CalendarDayEntry()
   {
     this.timeRange = "" ;
     this.interactions = new Vector() ;
     this.status = "0" ;
   }

   public CalendarDayEntry(String range)
   {
     this.timeRange = range ;
     this.interactions = new Vector() ;
     this.status = "0" ;
   }

   public String getCatID()
   {
     return this.catID ;
   }

   /**
    * Returns the live vector, not a copy, so a caller's changes alter this entry.
    */
   public Vector getInteractions()
   {
     return this.interactions ;
   }

   public String getStatus()
   {
     return this.status ;
   }

   public String getTimeRange()
   {
     return this.timeRange ;
   }

   public void putInteraction(InteractionBean inter)
   {
     this.interactions.addElement(inter) ;
   }

   public void setCatID(String newCat)
   {
     this.catID = newCat ;
   }

   /**
    * Replaces the list outright; after a null here, putInteraction throws NullPointerException.
    */
   public void setInteractions(Vector newInteractions)
   {
     this.interactions = newInteractions ;
   }

   public void setStatus(String newStatus)
   {
     this.status = newStatus ;
   }

   public void setTimeRange(String newTimeRange)
   {
     this.timeRange = newTimeRange ;
   }
}
