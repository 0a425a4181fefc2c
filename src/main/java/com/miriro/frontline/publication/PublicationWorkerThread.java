/*
 * Publishes one publication to one outlet and records the outcome. run reuses the stats row for
 * the outlet/publication pair or creates a new one, and resolves the outlet type to an upper-cased
 * code. It builds the message with buildMessage and sends it through the Publication service
 * client. On success, or on a caught failure, saveStatus writes SUCCESS or FAILURE plus an error
 * text to the stats bean, and the publication's last publish date is set and saved. buildMessage
 * appends fixed publication and locale fields to the caller's fragment, and getpubWebLink
 * registers a tracked link.
 */
package com.miriro.frontline.publication;

import com.miriro.frontline.AccessDeniedException;
import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FlLocale;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.PublicationBean;
import com.miriro.frontline.PublicationOutletBean;
import com.miriro.frontline.PublicationStatsBean;
import com.miriro.frontline.Utils;
import com.miriro.frontline.WebOperationBean;
import com.miriro.frontline.helper.custom.WebOperationHelper;
import com.miriro.frontline.services.FlServiceException;
import com.miriro.frontline.services.publication.PublicationServiceClient;

import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class PublicationWorkerThread extends Thread {

  private static final Log logger = LogFactory
      .getLog(PublicationWorkerThread.class);

  private final FlLocale locale;
  private final FlContext context;
  private final PublicationBean publication;
  private final PublicationOutletBean outlet;
  /**
   * Not final, because buildMessage appends a separating comma to it.
   */
  private String jsonAnswers;

 public PublicationWorkerThread(FlLocale locale, FlContext context,
      PublicationBean publication, PublicationOutletBean outlet,
      String jsonAnswers, ThreadGroup tg)
      throws FieldNotInitializedException {
    super(tg, "PublicationWorkerThread_" + publication.getPubCode());
    this.locale = locale;
    this.context = context;
    this.publication = publication;
    this.outlet = outlet;
    this.jsonAnswers = jsonAnswers;
  }

  public void run() {
    DataDictionary dico = context.getDataDictionary();
    // Declared before the try so that the catch blocks can record the failure. If the failure
    // happens before the lookup, stat is still null and saveStatus then writes nothing.
    PublicationStatsBean stat = null;
    String pboID = "";
    String pubID = "";
    // Taken once, so the publication gets the same timestamp on success and on failure. The stats
    // bean instead gets its own new Date inside saveStatus.
    Date date = new Date();
    try {
      String success = dico.getRefIdByCode("pbs", "Te1", "SUCCESS");
      pboID = outlet.getPboID();
      pubID = publication.getPubID();
      Vector<?> outletStats = PublicationStatsBean.listSummary(context,
          new String[] { "PbsID" },
          new String[][] { {
              "PbsPboID = "
                  + Utils.formatToSQL(context, pboID),
              "PbsPubID = "
                  + Utils.formatToSQL(context, pubID) } });
      // Only the first matching row is reused. With no match, a new stats bean is created for this
      // pair.
      if (outletStats.size() > 0) {
        Hashtable outletStat = (Hashtable) outletStats.get(0);
        String pbsID = (String) outletStat
            .get("PbsID");
        stat = new PublicationStatsBean(pbsID, context);
      } else {
        stat = new PublicationStatsBean(context);
      }
      String outletType = outlet.getPboOutletType();
      String code = (String) dico.getRefDisp("out", "Te1", outletType);
      // getRefDisp can return null; upper-casing is then skipped and null is passed to
      // setOutletCode.
      if (code != null)
        code = code.toUpperCase();
      String message = buildMessage();
      PublicationServiceClient publicationServiceClient = (PublicationServiceClient) context
          .getServiceManager().getServiceClient("Publication");
      // The client is configured in this order: initialize, outlet code, login with the outlet's
      // token pair, and only then publish.
      publicationServiceClient.initialize();
      publicationServiceClient.setOutletCode(code);
      publicationServiceClient.login(outlet.getPboToken(),
          outlet.getPboTokenSecret());
      publicationServiceClient.publish(message);
      saveStatus(stat, pboID, pubID, success, null);
      publication.setPubLastPublishDate(date);
      publication.save();      
    } catch (FlServiceException e) {
      try {
        String failure = dico.getRefIdByCode("pbs", "Te1", "FAILURE");
        saveStatus(stat, pboID, pubID, failure, e.getError().getErrorCode()
            + " " + e.getError().getErrorMessage());
        publication.setPubLastPublishDate(date);
        publication.save();
      } catch (FrontlineException e1) {
        logger.error(e1.getMessage());
      } catch (AccessDeniedException e1) {
        logger.error(e1.getMessage());
      }
    } catch (Exception e) {
      try {
        String failure = dico.getRefIdByCode("pbs", "Te1", "FAILURE");
        saveStatus(stat, pboID, pubID, failure, e.getMessage());
        publication.setPubLastPublishDate(date);
        publication.save();
      } catch (FrontlineException e1) {
        logger.error(e1.getMessage());
      } catch (AccessDeniedException e1) {
        logger.error(e1.getMessage());
      }
    }

  }

  /**
   * With a null stat nothing is saved. On success error is null, which overwrites any error stored
   * by an earlier attempt.
   */
  private void saveStatus(PublicationStatsBean stat, String pboID, String pubID,
      String status, String error) throws FrontlineException,
      AccessDeniedException {
    if (stat != null) {
      stat.setPbsLastPublishingDate(new Date());
      stat.setPbsPboID(pboID);
      stat.setPbsPubID(pubID);
      stat.setPbsStatus(status);
      stat.setPbsLastPublishingError(error);
      stat.save();
    }
  }

  /**
   * If the publication has no web link, it returns "" without creating a web operation. Otherwise
   * it saves a WebOperationBean that is grouped under the publication code, named after the outlet
   * code and given a random unique code. It then returns that bean's tracked URL, or the plain
   * link if the tracked URL is not initialized, or "" if the result is null.
   */
  private String getpubWebLink(String outletCode)
      throws FrontlineException, AccessDeniedException {
    String pubWebLink = "";
    try {
      pubWebLink = publication.getPubWebLink();
    } catch (FieldNotInitializedException e) {
      return "";
    }
    WebOperationBean wop = new WebOperationBean(context);
    wop.setWopRegroupement(publication.getPubCode());
    String uniqueCode = WebOperationHelper.getRandomUniqueCode(context, 4);
    wop.setWopCod(uniqueCode);
    wop.setWopUrl(pubWebLink);
    wop.setWopNam(outletCode);
    wop.save();
    try {
      pubWebLink = wop.getWopTrackedUrl();
    } catch (FieldNotInitializedException e) {
    }
    pubWebLink = (pubWebLink == null) ? "" : pubWebLink;
    return pubWebLink;

  }

  /**
   * Optional fields fall back to "" when they are not initialized. getpubWebLink runs each time a
   * message is built, so every build saves a new web operation.
   */
  private String buildMessage() throws Exception {
    String attachmentUrl = "";
    try {
      attachmentUrl = publication.getPubPhotoUrl();
    } catch (FieldNotInitializedException e1) {
    }
    String pubWebLink = getpubWebLink(outlet.getPboCode());
    String pubPhotoFileName = "";
    try {
      pubPhotoFileName = publication.getPubPhotoFileName();
    } catch (FieldNotInitializedException e) {
    }
    String pubDescSmall = null;
    try {
      pubDescSmall = publication.getPubDescSmall();
    } catch (FieldNotInitializedException e) {
      pubDescSmall = "";
    }
    String pubDescLarge = null;
    try {
      pubDescLarge = publication.getPubDescLarge();
    } catch (FieldNotInitializedException e) {
      pubDescLarge = "";
    }
    String pubFilmUrl = null;
    try {
      pubFilmUrl = publication.getPubFilmUrl();
    } catch (FieldNotInitializedException e) {
      pubFilmUrl = "";
    }
    String pageID = null;
    try {
      pageID = outlet.getPboPageID();
    } catch (FieldNotInitializedException e) {
      pageID = "";
    }

    // creation du message
    String message = "";
    // The comma is added only after non-empty answers. The result is a comma-separated list of
    // "key": "value" pairs with no surrounding braces, for example "a": "x","timeZone": "…".
    jsonAnswers += (Utils.isEmpty(jsonAnswers)) ? "" : ",";
    // Publication fields and pageID are escaped with formatToJavascript, while the locale values
    // are inserted as they are. dayLight is the boolean written as the string "true" or "false".
    message += jsonAnswers + "\"timeZone\": \""
        + locale.getTimeZone().getID() + "\"," + "\"dateTimeFormat\": \""
        + locale.getDateTimeFormat(false).toPattern() + "\"," + "\"dayLight\": \""
        + locale.getTimeZone().useDaylightTime() + "\"," + "\"language\": \""
        + locale.getLanguage() + "\"," + "\"pubDescSmall\": \""
        + Utils.formatToJavascript(pubDescSmall) + "\", "
        + "\"pubDescLarge\": \"" + Utils.formatToJavascript(pubDescLarge) + "\","
        + "\"pubWebLink\": \"" + Utils.formatToJavascript(pubWebLink) + "\","
        + "\"pubPhotoFileName\": \"" + Utils.formatToJavascript(pubPhotoFileName) + "\",\"pubPhotoUrl\": \""
        + Utils.formatToJavascript(String.valueOf(attachmentUrl)) + "\"," + "\"pubFilmUrl\": \""
        + Utils.formatToJavascript(String.valueOf(pubFilmUrl)) + "\","        
        +"\"pageID\": \""+Utils.formatToJavascript(String.valueOf(pageID))+"\"";
   return message;
  }

}
