/*
 * Models a closed span between two non-null dates, with begin no later than end. It offers
 * membership, overlap, intersection and union tests on single spans and on arrays of spans. The
 * constructor and both setters keep begin <= end, so the other methods rely on that order; equal
 * dates give a zero-length span. Endpoint checks are inclusive, so spans sharing one instant count
 * as intersecting, and the array helpers use compareTo to return sorted overlaps.
 */
package com.miriro.frontline;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.GregorianCalendar;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class DateInterval implements Comparable {
    private static final Log logger = LogFactory.getLog(DateInterval.class);

    private Date begin = null;
    private Date end = null;

    public DateInterval(Date begin, Date end) {
        if ( begin == null || end == null )
            throw new IllegalArgumentException("A DateInterval must have a beginning date and an end date");
        if ( end.before(begin) )
            throw new IllegalArgumentException("The end date must be greater than the beginning date");
        this.begin = begin;
        this.end = end;
    }

    public Date getBegin() {
        return begin;
    }

    public void setBegin(Date begin) {
        if ( begin == null )
            throw new IllegalArgumentException("A DateInterval must have a beginning date and an end date");
        // Checked against the current end, so moving a span later may need setEnd to be called
        // before setBegin.
        if ( this.end.before(begin) )
            throw new IllegalArgumentException("The end date must be greater than the beginning date");
        this.begin = begin;
    }

    public Date getEnd() {
        return end;
    }

    public void setEnd(Date end) {
        if ( end == null )
            throw new IllegalArgumentException("A DateInterval must have a beginning date and an end date");
        if ( end.before(this.begin) )
            throw new IllegalArgumentException("The end date must be greater than the beginning date");
        this.end = end;
    }



    /**
     * Length in milliseconds; zero when begin equals end.
     */
    public long getLength() {
        return end.getTime() - begin.getTime();
    }



    public boolean contains(Date date) {
        if ( date == null )
            throw new IllegalArgumentException("A null Date cannot be compared");
        // Both bounds are inclusive: a date equal to begin or end is contained.
        return ( begin.equals(date) || begin.before(date) )
            && ( end.equals(date) || end.after(date) );
    }


    
    public boolean equals(Object other) {

        if ( this == other ) return true;
        if ( other == null || getClass() != other.getClass() ) return false;
        
        DateInterval that = (DateInterval) other;

        return getBegin().equals(that.begin)
        && getEnd().equals(that.getEnd());
    }

    
    /**
     * Combines the begin and end hashes with the usual 31 multiplier, matching equals, which
     * compares both dates.
     */
    public int hashCode() {
        int hash = 7;
        hash = 31 * hash + (null == begin ? 0 : begin.hashCode());
        hash = 31 * hash + (null == end ? 0 : end.hashCode());
        return hash;
    }


    public boolean contains(DateInterval interval) {
        return contains( interval.getBegin() )
            && contains( interval.getEnd() );
    }


    /**
     * The first two tests catch the other span's ends inside this one; the last two catch this
     * span lying wholly inside the other, e.g. [2,3] against [1,5]. Touching spans such as [1,3]
     * and [3,5] count as intersecting.
     */
    public boolean intersects(DateInterval interval) {
        return   contains( interval.getBegin() )
              || contains( interval.getEnd() )
              || interval.contains( begin )
              || interval.contains( end );
    }

    public boolean intersects(DateInterval interval, boolean withoutLimits)
    {
        // With withoutLimits set, spans that only touch end-to-begin are not counted as
        // intersecting.
        if (  withoutLimits )
        {
            if (getBegin().equals(interval.getEnd())) return false;
            if (getEnd().equals(interval.getBegin())) return false;
        }
        return intersects(interval);
    }

    public DateInterval intersection(DateInterval interval) {

        if (   interval == null
            || ! intersects(interval) )
            return null;

        if (  equals(interval)
              || interval.contains(this) )
            return new DateInterval( begin, end );
        
        if (  contains(interval) )
            return new DateInterval( interval.getBegin(), interval.getEnd() );

        Date d1, d2;
        d1 = begin;
        d2 = end;
        
        // Partial overlap keeps the later begin and the earlier end, e.g. [1,5] with [3,8] gives
        // [3,5], and [3,8] with [1,5] also gives [3,5].
        if ( begin.before( interval.getBegin() ) )
            d1 = interval.getBegin();
        else d2 = interval.getEnd();
        
        // Spans sharing only one instant, such as [1,3] and [3,5], give null instead of a
        // zero-length span.
        if (  d1.equals(d2) )
            return null;
        else
            return new DateInterval( d1, d2 );
    }




    public DateInterval union(DateInterval interval) {

        // Union is only defined for intersecting spans, touching ones included; disjoint spans
        // give null rather than a span covering the gap.
        if (   interval == null
            || ! intersects(interval) )
            return null;

        if (  equals(interval)
              || contains(interval) )
            return new DateInterval( begin, end );

        if (  interval.contains(this) )
            return new DateInterval( interval.getBegin(), interval.getEnd() );

        Date d1, d2;
        d1 = begin;
        d2 = end;

        // Partial overlap keeps the earlier begin and the later end, e.g. [1,5] with [3,8] gives
        // [1,8].
        if ( begin.before(interval.getBegin()) )
            d2 = interval.getEnd();
        else d1 = interval.getBegin();

        return new DateInterval( d1, d2 );
    }


    /**
     * Strict comparison: a span beginning exactly at date is not after it.
     */
    public boolean isAfter(Date date) {
        if ( date == null )
            throw new IllegalArgumentException("A null Date cannot be compared");
        return begin.after(date);
    }

    public boolean isBefore(Date date) {
        if ( date == null )
            throw new IllegalArgumentException("A null Date cannot be compared");
        return end.before(date);
    }

    /**
     * Sets begin on the calendar returned by the locale, so field values follow that calendar's
     * settings.
     */
    public GregorianCalendar getBeginCalendar(FlLocale locale) {
        GregorianCalendar cal = locale.getCalendar();
        cal.setTime(begin);
        return cal;
    }

    public GregorianCalendar getEndCalendar(FlLocale locale) {
        GregorianCalendar cal = locale.getCalendar();
        cal.setTime(end);
        return cal;
    }

    public String toString() {
        return begin.toString() + " - " + end.toString();
    }


// -------------------------------------------------------------------------------
// ======================= Methodes sur les Tableaux =============================
// -------------------------------------------------------------------------------
    
    /**
    * Retourne l'intersection de deux tableaux DateInterval. Les intervalles retournes
    * sont triees.
    *
    * @param array1 le premier tableau
    * @param array2 le deuxieme tableau
    * @return l'intersection des deux tableaux
    */
    public static DateInterval[] intersection(DateInterval[] array1, DateInterval[] array2) {
        
        // on commence par des tests sur les parametres en entree
        if (  array1 == null
           || array2 == null
           || array1.length == 0
           || array2.length == 0 )
            return null;

        ArrayList v = new ArrayList();

        // Every non-null pair across the two arrays is intersected, n by m pairs in all; null
        // entries are skipped.
        for (int i = 0; i < array1.length; i++) {
            
            DateInterval interval = array1[i];
            if (  interval == null) continue;

            for (int j = 0; j < array2.length; j++) {
                DateInterval interval2 = array2[j];
                if (  interval2 == null) continue;
                DateInterval intersection = interval.intersection(interval2);
                if ( intersection != null ) v.add(intersection);
            }
        }

        // on trie les intervalles
        if ( v.size() > 0 ) {
            // Sorted with compareTo; results from different pairs may overlap each other and then
            // compare as equal. When no pair overlaps, null is returned rather than an empty
            // array.
            Collections.sort(v);
            return (DateInterval[]) v.toArray( new DateInterval[v.size()] );
        }
        else
            return null;
    }


    /**
     * Sums each non-null span's length; overlapping spans are counted twice, and a null or empty
     * array gives 0.
     */
    public static long length(DateInterval[] set) {
        if ( set == null )
            return 0;
        
        long length = 0;
        for (int i = 0; i < set.length; i++)
        if ( set[i] != null )
            length += set[i].getLength();

        return length;
    }

    /**
     * Orders spans by position: -1 when this ends before the other begins, 1 when it begins after
     * the other ends. Any overlap, touching included, gives 0, so overlapping but unequal spans
     * compare as equal.
     */
    public int compareTo(Object o)
    {
      DateInterval di = (DateInterval)o;

      int retVal = 0;

      // D'abord on verifie la position de di par rapport a cette date
      // e.g: La date pour laquelle on verifie est avant
      if (this.isBefore(di.getBegin()))
      {
        retVal = -1;
      }
      // On verifie si la date pour laquelle on verifie est apres cette date
      else if (this.isAfter(di.getEnd()))
      {
        // Retourner 1
        retVal = 1;
      }

      return(retVal);
    }

}
