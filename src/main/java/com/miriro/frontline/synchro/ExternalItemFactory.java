/*
 * Abstract factory for external items, with one concrete instance cached per user login in a
 * static table shared by every session. getInstance looks the login up; on a miss it builds the
 * subclass for the session's external system type and stores it, and on a hit it rebinds the
 * cached factory to the given session. release empties the whole cache and removeInstance drops
 * one login's entry, so the next getInstance call for that login builds a fresh factory.
 */
package com.miriro.frontline.synchro;

import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.synchro.SyncConstants.ExternalObjectType;
import com.miriro.frontline.synchro.domino.DominoItemFactory;
import com.miriro.frontline.synchro.exchwebservice.EWSItemFactory;
import com.miriro.frontline.synchro.googleapps.GoogleAppsItemFactory;
import com.miriro.frontline.synchro.webdavex.WebDavExItemFactory;

import java.util.Hashtable;

public abstract class ExternalItemFactory {

  private static Hashtable instances = new Hashtable();


  public static ExternalItemFactory getInstance(ExternalSession session) {

    String login = session.getUser().getLogin();
    ExternalItemFactory instance = (ExternalItemFactory) instances.get(login);

    if (instance == null) {

      switch (session.getExternalSystemType()) {

      case Domino:
        instance = new DominoItemFactory(session);
        break;

      case GoogleApps:
        instance = new GoogleAppsItemFactory(session);
        break;

      case ExchangeWebServices:
        instance = new EWSItemFactory(session);
        break;

      // ExchangeWebdav and any type not listed above fall through to the WebDAV factory.
      case ExchangeWebdav:
      default:
        instance = new WebDavExItemFactory(session);
      }

      instances.put(login, instance);

    } else {

      // A cached factory may have been built for an earlier session, so it is pointed at the
      // caller's session before being returned.
      instance.setSession(session);
    }

    return instance;
  }


  public static void release() {

    if (instances != null) {
      instances.clear();
    }
  }

  public static void removeInstance(ExternalSession session) {

    String login = session.getUser().getLogin();
    // Hashtable rejects null keys, so the null check keeps containsKey from throwing for a user
    // without a login.
    if (login != null && instances.containsKey(login)) {
      instances.remove(login);
    }
  }

  public abstract ExternalItem createAppointment() throws FrontlineException;

  public abstract ExternalItem createContact() throws FrontlineException;

  public abstract ExternalItem createTask() throws FrontlineException;

  public abstract ExternalItem getAppointment(Object id) throws FrontlineException;

  public abstract ExternalItem getAppointmentWithSeriesIDAndSeriesOccurrenceIndex(Object seriesID,
      Object seriesOccurrenceIndex) throws FrontlineException;

  public abstract ExternalItem getContact(Object id) throws FrontlineException;

  public abstract ExternalItem getTask(Object id) throws FrontlineException;

  public abstract ExternalItem getExternalObject(ExternalObjectType externalObjType, Object id)
      throws FrontlineException;

  public abstract void setSession(ExternalSession session);

}
