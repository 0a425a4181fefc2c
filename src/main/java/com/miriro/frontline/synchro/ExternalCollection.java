package com.miriro.frontline.synchro;

import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.synchro.domino.DominoCollection;
import com.miriro.frontline.synchro.exchwebservice.EWSCollection;
import com.miriro.frontline.synchro.googleapps.GoogleAppsCollection;
import com.miriro.frontline.synchro.webdavex.WebDavExCollection;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Base for enumerating items in an external system. getInstance picks the concrete worker from the
 * session's system type.
 */
public abstract class ExternalCollection<T extends ExternalSession> implements SyncCollection
{
  private static final Log logger = LogFactory.getLog(ExternalCollection.class);

  /**
   * Root context object from which all interaction with the external system occurs.
   */
  protected T extSession = null;

  private SyncConstants.ExternalSystemType getExternalSystemType()
  {
    return externalSystemType;
  }

  private ExternalSession getExtSession()
  {
    return extSession;
  }

  /**
   * Creates a new instance of an object that will allow enumeration functionality over a collection of objects within
   * an external system, without any filter.
   * 
   * @param session ExternalSession Object allowing communication with remote server.
   * @param objectType ExternalObjectType Define what objects are being worked with
   * @return ExternalCollection Instance of object that allows enumeration over external repository
   */
  public static ExternalCollection getInstance(ExternalSession session, SyncConstants.ExternalObjectType objectType)
  {
    // Passes None explicitly, so the MIRIRO default of the filter field does not apply here.
    return getInstance(session, objectType, SyncConstants.ExternalCollectionFilter.None);

  }

  /**
   * Standard method of creating an instance of an ExternalCollection worker.
   * 
   * @param session ExternalSession Object allowing communication with remote server.
   * @param objectType ExternalObjectType Define what objects are being worked with (Apt, Contact, etc...)
   * @param filterType ExternalCollectionFilter Optional filter that can be used to instruct collection what items to include or exclude
   * @return ExternalCollection The initialized worker, or null if initialization failed
   */
  public static ExternalCollection getInstance(ExternalSession session, SyncConstants.ExternalObjectType objectType, SyncConstants.ExternalCollectionFilter filterType)
  {
    ExternalCollection extCol = null;

    // Create the correct external collection worker based on external connection
    switch (session.getExternalSystemType())
    {
      case Domino:
      {
        extCol = new DominoCollection();
        break;
      }
      case GoogleApps:
      {
        extCol = new GoogleAppsCollection();
        break;
      }
      case ExchangeWebServices:
      {
        extCol = new EWSCollection();
        break;
      }
      default:
      {
        extCol = new WebDavExCollection();
        break;
      }
    }

    // All setters run before initialize(), which opens connections using the session, type and
    // filter.
    try
    {
      // Store the important items that we will need from the external collection source
      extCol.setExternalSystemType(session.getExternalSystemType());
      extCol.setExtSession(session);
      extCol.setObjType(objectType);
      extCol.setFilter(filterType);

      // Initialize the collection worker
      extCol.initialize();
    }
    catch (FrontlineException fe)
    {
      logger.error("Exception setting External Collection attributes", fe);
      extCol = null;
    }
    catch (NullPointerException npe)
    {
      logger.error("Invalid system type passed into ExternalCollection. Behavior undefined.", npe);
    }

    return extCol;
  }

  private SyncConstants.ExternalObjectType getObjType()
  {
    return objType;
  }

  protected void setExternalSystemType(SyncConstants.ExternalSystemType newExternalSystemType)
  {
    this.externalSystemType = newExternalSystemType;
  }

  /**
   * getInstance calls this through the raw type, so the session's class is not checked against T.
   */
  protected void setExtSession(T newExtSession)
  {
    this.extSession = newExtSession;
  }

  protected void setObjType(SyncConstants.ExternalObjectType newObjType)
  {
    this.objType = newObjType;
  }

  protected void setFilter(SyncConstants.ExternalCollectionFilter newFilter)
  {
    this.filter = newFilter;
  }

  /**
   * Type of external systems supported by miriro synchronization
   */
  protected SyncConstants.ExternalSystemType externalSystemType;

  /**
   * Object type that this connector is working with (Apt, Task, etc...)
   */
  protected SyncConstants.ExternalObjectType objType;

  /**
   * Optional filter that can be used to instruct collection what items to include or exclude
   */
  protected SyncConstants.ExternalCollectionFilter filter = SyncConstants.ExternalCollectionFilter.MIRIRO;

  /**
   * Close all connectors being used by this object.
   */
  public abstract void close();

  /**
   * Initializes the collection worker object. Intended to call init connections with external system.
   * 
   * @throws FrontlineException
   */
  public abstract void initialize() throws FrontlineException;
}
