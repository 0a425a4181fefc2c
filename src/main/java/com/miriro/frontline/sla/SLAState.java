package com.miriro.frontline.sla;

import com.miriro.frontline.AccessDeniedException;
import com.miriro.frontline.BasicBean;
import com.miriro.frontline.DateInterval;
import com.miriro.frontline.FieldBean;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.HistoryBean;
import com.miriro.frontline.sla.notification.Notification;
import com.miriro.frontline.sla.notification.NotificationEmail;
import com.miriro.frontline.sla.notification.Notified;
import com.miriro.frontline.sla.notification.NotifiedActor;
import com.miriro.frontline.sla.notification.NotifiedRole;

import java.io.Serializable;
import java.util.Date;
import java.util.Enumeration;
import java.util.GregorianCalendar;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * SLA State
 */
public class SLAState implements Serializable
{
	
  private static final Log logger = LogFactory.getLog(SLAState.class);  
  
  private Vector<String> actorFields = null;
  private Vector<String> actorRoles = null; 
  private SLAAlarm alarmDuration = null;
  private SLADurationAlert alarmDurationAlert = null;   
  private SLADelay alarmDelay = null;  
  private SLAAlert alarmDelayAlert = null; 
  private SLAOverdue alarmOverdue = null;  
  private SLAAlert alarmOverdueAlert = null;  
  private String code = null;
  private long delay;
  private long duration;  
  private String label = null;
  private Notification notification = null;
  private long overdue; 
  private int priority;
  private SLA sla = null;
  private String slsID = null;
  private Vector<String> values = null;

  /**
   * Constructeur
   */
  public SLAState()
  {
    // Lists start empty and not null, so the add methods work at once, and the notification
    // defaults to email.
    setActorFields(new Vector<String>());
    setActorRoles(new Vector<String>());
    setNotification(new NotificationEmail());
    setValues(new Vector<String>());
  }

  /**
   * Accesseur sur l'attribut actorFields
   */
	public Vector<String> getActorFields() 
	{
		// Returns the held Vector itself, so a caller's changes alter this state.
		return actorFields;
	}
  	
	/**
	 * Ajout d'un élément à l'attribut actorFields
	 */
	public void addActorField(String actorField) 
	{
		actorFields.add(actorField);
	}

	/**
	 * Mutateur sur l'attribut actorFields
	 */
	public void setActorFields(Vector<String> actorFields) 
	{
		this.actorFields = actorFields;
	}

	/**
	 * Accesseur sur l'attribut actorRoles
	 */
	public Vector<String> getActorRoles() 
	{
		return actorRoles;
	}
	
	/**
	 * Ajout d'un élément à l'attribut actorRoles
	 */
	public void addActorRole(String actorRole) 
	{
		actorRoles.add(actorRole);
	}

	/**
	 * Mutateur sur l'attribut actorRoles
	 */
	public void setActorRoles(Vector<String> actorRoles) 
	{
		this.actorRoles = actorRoles;
	}

	/**
	 * Accesseur sur l'attribut alarmDuration
	 */
	public SLAAlarm getAlarmDuration() 
	{
		return alarmDuration;
	}
	
	/**
	 * Mutateur sur l'attribut alarmDuration
	 */
	public void setAlarmDuration(SLAAlarm alarmDuration) 
	{
		this.alarmDuration = alarmDuration;
	}
	
	/**
	 * Accesseur sur l'attribut alarmDurationAlert
	 **/
	public SLADurationAlert getAlarmDurationAlert() 
	{
		return alarmDurationAlert;
	}
	
	/**
	 * Mutateur sur l'attribut alarmDurationAlert
	 **/
	public void setAlarmDurationAlert(SLADurationAlert durationAlert) 
	{
		alarmDurationAlert = durationAlert;
	}
	
	/**
	 * Accesseur sur l'attribut alarmDelay
	 */
	public SLADelay getAlarmDelay() 
	{
		return alarmDelay;
	}
	
	/**
	 * Mutateur sur l'attribut alarmDelay
	 */
	public void setAlarmDelay(SLADelay alarmDelay) 
	{
		this.alarmDelay = alarmDelay;
	}
	
	/**
	 * Accesseur sur l'attribut alarmDelayAlert
	 */
	public SLAAlert getAlarmDelayAlert() 
	{
		return alarmDelayAlert;
	}
	
	/**
	 * Mutateur sur l'attribut alarmDelayAlert
	 */
	public void setAlarmDelayAlert(SLAAlert alarmDelayAlert) 
	{
		this.alarmDelayAlert = alarmDelayAlert;
	}
	
	/**
	 * Accesseur sur l'attribut alarmOverdue
	 */
	public SLAOverdue getAlarmOverdue() 
	{
		return alarmOverdue;
	}
	
	/**
	 * Mutateur sur l'attribut alarmOverdue
	 */
	public void setAlarmOverdue(SLAOverdue alarmOverdue) 
	{
		this.alarmOverdue = alarmOverdue;
	}
	
	/**
	 * Accesseur sur l'attribut alarmOverdueAlert
	 */
	public SLAAlert getAlarmOverdueAlert() 
	{
		return alarmOverdueAlert;
	}
	
	/**
	 * Mutateur sur l'attribut alarmOverdueAlert
	 */
	public void setAlarmOverdueAlert(SLAAlert alarmOverdueAlert) 
	{
		this.alarmOverdueAlert = alarmOverdueAlert;
	}
	
	/**
	 * Accesseur sur l'attribut code
	 */
	public String getCode() 
	{
		return code;
	}
	
	/**
	 * Mutateur sur l'attribut code
	 */
	public void setCode(String code) 
	{
		this.code = code;
	}
	
	/**
	 * Accesseur sur l'attribut delay
	 * 
	 * @return long
	 */
	public long getDelay() 
	{
		return delay;
	}
	
	/**
	 * Mutateur sur l'attribut delay
	 * 
	 * @param delay 
	 *            Délai avant entrée à respecter
	 */
	public void setDelay(long delay) 
	{
		this.delay = delay;
	}
	
	/**
	 * Accesseur sur l'attribut duration
	 * 
	 * @return long
	 */
	public long getDuration() 
	{
		return duration;
	}
	
	/**
	 * Mutateur sur l'attribut duration
	 * 
	 * @param duration
	 *            Durée
	 */
	public void setDuration(long duration)
	{
		this.duration = duration;
	}
		
	
	/**
	 * Accesseur sur l'attribut label
	 * 
	 * @return String 
	 */
	public String getLabel() 
	{
		return label;
	}
	
	/**
	 * Mutateur sur l'attribut label
	 * 
	 * @param label
	 *            Label de l'état SLA
	 */
	public void setLabel(String label) 
	{
		this.label = label;
	}
	
	/**
	 * Accesseur sur l'attribut notification
	 * 
	 * @return Notification
	 */
	public Notification getNotification() 
	{
		return notification;
	}
	
	/**
	 * Mutateur sur l'attribut notification
	 * 
	 * @param notification
	 *            Notification associée à l'état
	 */
	public void setNotification(Notification notification) 
	{
		this.notification = notification;
	}
	
	/**
	 * Accesseur sur l'attribut overdue
	 * 
	 * @return long
	 */
	public long getOverdue() 
	{
		return overdue;
	}
	
	/**
	 * Mutateur sur l'attribut overdue
	 * 
	 * @param overdue
	 *            Délai d'atteinte de l'état de dépassement
	 */
	public void setOverdue(long overdue) 
	{
		this.overdue = overdue;
	}
	
	/**
	 * Accesseur sur l'attribut priority
	 **/
	protected final int getPriority() 
	{
		return priority;
	}

  	
	/**
	 *  Fixe la priorité de l'objet SLAState
	 */
	protected final void setPriority(int priority) 
	{
		this.priority = priority;
	}
	
	/**
	 * Accesseur sur l'attribut sla
	 */
	public SLA getSla() 
	{
		return sla;
	}
	
	/**
	 * Mutateur sur l'attribut sla
	 */
	public void setSla(SLA sla) 
	{
		this.sla = sla;
	}
	
	/**
	 * Accesseur sur l'attribut slsID
	 * 
	 * @return String
	 */
	public String getSlsID()
	{
		return slsID;
	}
	
	/**
	 * Mutateur sur l'attribut slsID
	 * 
	 * @param slsID
	 *            Identifiant de l'état SLA
	 */
	public void setSlsID(String slsID)
	{
		this.slsID = slsID;
	}
	
	/**
	 * Accesseur sur l'attribut Value des champs associés à l'état SLA.
  	 * 
	 * @return Vector
	 */
	public Vector<String> getValues() 
	{
		return values;
	}
	
	/**
   * Mutateur sur l'attribut Value des champs associés à l'état SLA
	 * 
	 * @param values
	 */
	public void setValues(Vector<String> values) 
	{
		this.values = values;
	}

	/**
	 * Calcul du temps restant pendant la prise en charge
	 * 
	 * @param age temps écoulé depuis la date de référence de l'objet
	 * @return temps restant en millisecondes
	 */
	public long calculateRemainingTimeBeforeDuration(long age) 
	{
		// A negative result means the limit has already passed by that many milliseconds.
		return getDuration() - age;
	}
	/**
	 * Calcul du temps restant pendant la prise en charge
	 * 
	 * @param age temps écoulé depuis la date de référence de l'objet
	 * @return temps restant en millisecondes
	 */
	public long calculateRemainingTimeBeforeDurationAlert(long age) 
	{
		//dans la dureeAlerte : pourcentage est dans l'intervalle {0 .. 100}	
		return (long) (getDuration() * getAlarmDurationAlert().getPercentage() * 0.01 - age);
	}
	
	/**
	 * Calcul du temps restant pendant la prise en charge
	 * 
	 * @param age temps écoulé depuis la date de référence de l'objet
	 * @return temps restant en millisecondes
	 */
	public long calculateRemainingTimeBeforeEntry(long age) 
	{
		return getDelay() - age;
	}
	
	/**
	 * Calcul du temps restant pendant la prise en charge
	 * 
	 * @param age temps écoulé depuis la date de référence de l'objet
	 * @return temps restant en millisecondes
	 */
	public long calculateRemainingTimeBeforeEntryAlert(long age)
	{
		// Percentage is on a 0..100 scale. Example: delay 3,600,000 ms at 80 gives 2,880,000 −
		// age. Requires an alert to be set, else it throws NullPointerException.
		return (long) (getDelay() * getAlarmDelayAlert().getPercentage()* 0.01 - age);
	}

	/**
	 * Calcul du temps restant pendant la prise en charge
	 * 
	 * @param age temps écoulé depuis la date de référence de l'objet
	 * @return temps restant en millisecondes
	 */
	public long calculateRemainingTimeBeforeOverdue(long age) 
	{
		return getOverdue() - age;
	}
		  
	/**
	 * Calcul du temps restant pendant la prise en charge
	 * 
	 * @param age temps écoulé depuis la date de référence de l'objet
	 * @return temps restant en millisecondes
	 */
	public long calculateRemainingTimeBeforeOverdueAlert(long age)
	{
		// Same scale as the delay alert: overdue 7,200,000 ms at 50 gives 3,600,000 − age.
		return (long) (getOverdue() * getAlarmOverdueAlert().getPercentage()* 0.01 - age);
	}

	/**
	 * Calcul la prochaine date d'execution d'un alarme de l'objet SLA.
	 * 
	 * @param remainingTime temps restant
	 * @return date d'execution
	 */
	public Date calculateExecutionDate(long remainingTime) 
	{
	    // All three calendars use the SLA's time zone, so DAY_OF_WEEK, DAY_OF_YEAR and the
	    // work-day window follow that zone and not the server's.
	    GregorianCalendar beginCalendar = new GregorianCalendar(getSla().getTimeZone());
	    GregorianCalendar endCalendar = new GregorianCalendar(getSla().getTimeZone());
	    GregorianCalendar executionCalendar = new GregorianCalendar(getSla().getTimeZone());
		long elapsedTime = 0;

	    // beginCalendar holds the start of the day's working window, taken from
	    // synchronizeWithWorkDayLimit for the current instant.
	    beginCalendar.setTime(getSla().synchronizeWithWorkDayLimit(new Date(), getSla().getBeginningHour()));
	    // The window's end is its start plus the working-day length, e.g. 08:00 to 18:00 gives a
	    // 36,000,000 ms window.
	    endCalendar.setTimeInMillis(beginCalendar.getTimeInMillis() + getSla().getEndHour().getTime() - getSla().getBeginningHour().getTime());
	    executionCalendar.setTimeInMillis(new Date().getTime());

		  // si l'execution est prévu après la journée en cours
	    if(endCalendar.getTime().before(executionCalendar.getTime())) 
	    {
        // If now is already past the window's end, counting starts at the next day's window start.
        // That day is tested as a work day inside the loop.
        beginCalendar.add(GregorianCalendar.DAY_OF_YEAR, 1);
        endCalendar.add(GregorianCalendar.DAY_OF_YEAR, 1);
        executionCalendar.setTime(beginCalendar.getTime());
	    }

	    // With remainingTime zero or negative the loop never runs, and the result is now, or the
	    // next day's window start.
	    while(elapsedTime < remainingTime) 
	    {
        // Non-working days and holidays consume no remaining time. Only executionCalendar moves
        // forward a day.
        if (getSla().isWorkDay(executionCalendar.get(GregorianCalendar.DAY_OF_WEEK)) && 
            !getSla().checkHoliday(executionCalendar.getTime())) 
        {
          // The part of the window still ahead of executionCalendar. Example: window 08:00–18:00
          // and now 16:00 gives 2 hours.
          DateInterval intersect = 
            new DateInterval(executionCalendar.getTime(), endCalendar.getTime()).intersection(
            new DateInterval(beginCalendar.getTime(), endCalendar.getTime()));
          
          if (intersect != null) 
          {
            // Strictly less: when the time left equals the rest of the window, the result falls on
            // the window's end that same day.
            if(intersect.getLength() < remainingTime - elapsedTime) 
            {
              elapsedTime = elapsedTime + intersect.getLength();
              // Resetting to the window start before adding a day makes the next pass count that
              // day's full window.
              if(executionCalendar.getTime().after( beginCalendar.getTime() ) ) 
                executionCalendar.setTime(beginCalendar.getTime());
              executionCalendar.add(GregorianCalendar.DAY_OF_YEAR, 1);
            }
            else 
            {
              // On the day the time runs out, it is added from the current instant if already
              // inside the window, or else from the window start. Example: 16:00 with 3 hours left
              // uses 2 hours today and ends at 09:00 on the next work day.
              if(executionCalendar.getTime().after( beginCalendar.getTime() ) ) 
                executionCalendar.setTimeInMillis(
                  executionCalendar.getTimeInMillis() + remainingTime - elapsedTime);
              else 
                executionCalendar.setTimeInMillis(
                  beginCalendar.getTimeInMillis() + remainingTime - elapsedTime);
              elapsedTime = remainingTime;
            }
          }
        }
        else
        {
          if(executionCalendar.getTime().after( beginCalendar.getTime() ) ) 
            executionCalendar.setTime(beginCalendar.getTime());
          executionCalendar.add(GregorianCalendar.DAY_OF_YEAR, 1);
        }

        // The window moves a day on every pass so that it stays on the same day as
        // executionCalendar.
        beginCalendar.add(GregorianCalendar.DAY_OF_YEAR, 1);
        endCalendar.add(GregorianCalendar.DAY_OF_YEAR, 1);
	    }
	    return executionCalendar.getTime();
	}

	/**
	 * Recupere les notifieds associé à la SLA
	 *
	 * @param watchedObject SLAWatchedObject
	 * @return Vector
	 */
	public Vector<Notified> collectNotifieds(SLAWatchedObject watchedObject) 
	{
	  String sqlFieldName = null;
		// Notifieds come from actor fields first, then from roles, in list order. Duplicates are
		// kept.
		Vector<Notified> notifieds = new Vector<Notified>();
		for(Iterator<String> iter = getActorFields().iterator(); iter.hasNext();) 
		{
		  sqlFieldName = iter.next();
		    
      FlContext context = getSla().getSlaManager().getContext();
      try 
      {
        FieldBean sqlField 
          = context.getDataDictionary().getFieldByName(sqlFieldName);
        // A multi-valued field's lookup is read as a Vector of actor IDs, and a single-valued one
        // as one ID String.
        if (sqlField.isFldMultival()) 
        {
          Vector actorIDs = (Vector) BasicBean.lookup(
            watchedObject.getContext(), sqlFieldName, watchedObject.getBeanID(), null);
           
          if (actorIDs != null) 
          {
            for(Enumeration enActorIDs = actorIDs.elements();
              enActorIDs.hasMoreElements(); ) 
            {
              String actorID = (String) enActorIDs.nextElement();
              notifieds.add(new NotifiedActor(context, actorID));
            }
          }
        } 
        else 
        {
          // The ID is added even when the lookup returns null.
          String actorID = (String) BasicBean.lookup(
            watchedObject.getContext(), sqlFieldName, watchedObject.getBeanID(), null);
          notifieds.add(new NotifiedActor(context, actorID));
        }  
      } 
      catch(AccessDeniedException ade) 
      {
        // A failing field is logged and skipped, so the remaining fields and roles are still
        // collected.
        logger.error("Exception processing Actor fields", ade);
      } 
      catch(FrontlineException fe) 
      {
        logger.error("Exception processing Actor fields", fe);
      }
		}

    String roleCode = null;
		for(Iterator<String> iter = getActorRoles().iterator(); iter.hasNext();) 
		{
		  roleCode = iter.next();
      try 
      {
        // Each role is added independently. A failing role is logged and does not stop the others.
        notifieds.add(new NotifiedRole(getSla().getSlaManager().getContext(), roleCode));
      } 
      catch(FrontlineException fe) 
      {
        logger.error("Exception processing Actor roles", fe);
      }
		}

      return notifieds;
    }

    
	/**
	 * Calcul le temps écoulé depuis la date de référence pour un objet
	 * qui est entré dans l'état au cours de la période.
	 * 
	 * @param objectID Identifiant de l'objet
	 * @param referenceDate Date de référence
	 * @return le temps écoulé
	 */
	public long getElapsedTime(String objectID, Date referenceDate) 
	{
    Vector fields = null;
    FlContext context = getSla().getSlaManager().getContext();
    String field = null;

    logger.debug("recuperation des champs surveillés");
    fields = getSla().getWatchedFields();

    // Values are matched to watched fields by index: values[i] is the value expected in fields[i].
    if(fields == null || fields.size() == 0) 
    {
      logger.debug("aucun champ surveillé, on retourne 0");
      return 0L;
		}

		if(getValues() == null) 
		{
      logger.debug("aucune valeur, on retourne 0");
			return 0L;
		}

		// The scan stops at the first non-null value. Zero is returned only when every value is
		// null.
		boolean allNull = true;
    logger.debug("détermine s'il y a un élément non null dans le vecteur");
    for(Iterator iter = getValues().iterator(); iter.hasNext() && allNull; ) 
      allNull &= (iter.next() == null);
			
		if(allNull) 
		{
			logger.debug("toutes les valeurs sont nulles, on retourne 0");
			return 0L;
		}

		logger.debug("");
    Hashtable    intervals   = new Hashtable();
		for(int i = 0; i < fields.size(); i++) 
		{
			field = (String) fields.elementAt(i);
			logger.debug("traitement du champ " + field);
			
			if(field != null) 
			{
				String value = null;
				// A field beyond the end of the values list is treated as having a null value and
				// puts no limit on the result.
				if(i < getValues().size())
					value = getValues().elementAt(i);
					
				if(value != null) 
				{
					logger.debug("recuperation des intervalles de presence");
					DateInterval[] inter = HistoryBean.getIntervals(context, objectID, field, value, referenceDate);
					// A field whose history gives no intervals is left out of the intersection and
					// not treated as empty, so it does not force the result to 0.
					if(inter != null) 
					{
						logger.debug("il y a des intervalles, on les ajoute");
						intervals.put(field, inter);
					}
				}
			}
		}

		logger.debug("on calcule les intersections entre les ensemble d'intervalles");
    DateInterval[] statusInterval = null;
    // The object is in this state only while every watched field holds its value. Intersection
    // does not depend on the Hashtable's key order.
    for(Enumeration keys = intervals.keys(); keys.hasMoreElements(); ) 
    {
      field  = (String) keys.nextElement();
      DateInterval[] inter = (DateInterval[]) intervals.get(field);
			if(inter != null) 
			{
				if(statusInterval == null)
					statusInterval = inter;
				else
					statusInterval = DateInterval.intersection(statusInterval, inter);
			}
		}

    if(statusInterval == null || statusInterval.length == 0) 
    {
      logger.debug("Aucune intersection, on retourne 0");
			return 0L;
		}

    DateInterval[]  result  = null;
    // The range runs from the first interval's start to the last one's end, so intervals are
    // expected in time order.
    Date    begin   = statusInterval[0].getBegin();
    Date    end     = statusInterval[statusInterval.length - 1].getEnd();

    logger.debug("recuperation des intervalles d'ouverture entre " + begin + " et " + end);
    DateInterval[] openedIntervals = getSla().calculateOpenedIntervals(begin, end);
		if(openedIntervals == null || openedIntervals.length == 0) 
		{
			logger.debug("pas d'intervalle d'ouverture, on retourne 0");
			return 0L;
		}

		logger.debug("calcul de l'intersection entre les intervalles d'ouverture et les intervales de statut");
    // Only time inside the SLA's opening intervals counts toward the elapsed time.
    result = DateInterval.intersection(statusInterval, openedIntervals);

		logger.debug("on retourne la longueur des intervalles");
		return DateInterval.length(result);
	}
}
