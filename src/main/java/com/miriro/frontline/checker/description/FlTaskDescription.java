/*
 * Describes an FlTaskBean by task name, the next scheduled run as formatted date-time text, and
 * task notes. An uninitialized name falls back to toString(), and uninitialized notes give null. A
 * FrontlineException while reading the schedule gives a null value.
 */
package com.miriro.frontline.checker.description;

import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.FlTaskBean;
import com.miriro.frontline.FrontlineException;

import java.text.DateFormat;
import java.util.Date;

public class FlTaskDescription implements Description<FlTaskBean> {

  @Override
  public String getName(FlTaskBean bean) {
    try {
      return bean.getTskName();
    }
    catch (FieldNotInitializedException e) {
      return bean.toString();
    }

  }

  @Override
  public String getValue(FlTaskBean bean) {
    try {
      // A new formatter is made on each call; it uses the JVM default locale and style, so the
      // same date prints differently across machines.
      DateFormat dateFormater = DateFormat.getDateTimeInstance();
      Date nextScheduled = bean.getRecurrencePattern().getNextScheduled();
      // A missing next date gives a readable message instead of null, so it stays distinct from
      // the error case below.
      if (nextScheduled == null) {
        return "Next Scheduled is not defined";
      }
      else {
        return dateFormater.format(nextScheduled);
      }
    }
    catch (FrontlineException e) {
      return null;
    }
  }

  @Override
  public String getDescription(FlTaskBean bean) {
    try {
      return bean.getTskNotes();
    }
    catch (FieldNotInitializedException e) {
      return null;
    }
  }
  

}
