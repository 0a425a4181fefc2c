/*
 * Maps an external system type to a new context implementation built from the given parameters,
 * with four known types each getting their own context class. Any other type logs a warning and
 * returns null, so callers must check the result.
 */
package com.miriro.frontline.synchro;

import com.miriro.frontline.synchro.domino.DominoContext;
import com.miriro.frontline.synchro.exchwebservice.EWSContext;
import com.miriro.frontline.synchro.googleapps.GoogleAppsContext;
import com.miriro.frontline.synchro.webdavex.WebDavExContext;

import java.util.Hashtable;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ExternalContextFactory
{
  private static final Log logger = LogFactory.getLog(ExternalContextFactory.class);
  
  public static ExternalContext createExternalContext(SyncConstants.ExternalSystemType extSystemType, Hashtable<String, String> params)
  {
    ExternalContext instance = null;
    
    // A null extSystemType makes the switch throw NullPointerException before any case is chosen.
    switch (extSystemType)
    {
      case Domino:
      {
        instance = new DominoContext(params);
        break;
      }
      case ExchangeWebdav:
      {
        instance = new WebDavExContext(params);
        break;
      }
      case GoogleApps:
      {
        instance = new GoogleAppsContext(params);
        break;
      }
      case ExchangeWebServices:
      {
        instance = new EWSContext(params);
        break;
      }
      default:
      {
        logger.warn("Unhandled external type in context factory");
      }
    }
    
    return instance;
  }
}
