/*
 * Fans one publication out to its outlets. run reads a flat string map that describes the outlets
 * and, for each outlet, builds a comma-separated fragment of JSON key/value pairs from its answer
 * codes. It then loads the outlet bean and starts one PublicationWorkerThread for it without
 * waiting. The worker threads run concurrently with each other, and this thread ends once the loop
 * has started them.
 */
package com.miriro.frontline.publication;

import com.miriro.frontline.AccessDeniedException;
import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FlLocale;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.PublicationBean;
import com.miriro.frontline.PublicationOutletBean;
import com.miriro.frontline.Utils;

import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class PublicationMasterThread extends Thread {

  private static final Log logger = LogFactory.getLog(PublicationMasterThread.class);


  private FlLocale locale;
  private FlContext context;
  private PublicationBean publication;
  private Map<String, String> outlets;


  /**
   * The thread name is built from the publication's code, so publication must be non-null.
   */
  public PublicationMasterThread(FlLocale locale, FlContext context, PublicationBean publication,Map<String, String> outlets, ThreadGroup tg)
      throws FieldNotInitializedException {
    super(tg, "PublicationMasterThread_" + publication.getPubCode());
    this.locale = locale;
    this.context = context;
    this.publication = publication;
    this.outlets = outlets;

  }

  public void run() {
    PublicationOutletBean outletBean;
    PublicationWorkerThread publicationWorkerThread;
    // The map is 1-based: nbOutlets gives the count, and outlet i is described by id<i> and
    // id<i>_codes. A missing or non-numeric nbOutlets makes parseInt throw before any worker
    // starts.
    int size = Integer.parseInt(outlets.get("nbOutlets"));
    for (int i = 1; i <= size; i++) {
      String id = outlets.get("id" + i);
      String codes = outlets.get("id" + i + "_codes");
      String jsonAnswers ="";
      if(!Utils.isEmpty(codes)){
         // Codes are pipe-separated, and each code's value is read from the key <code>_<id>.
         // Example: id2="7", id2_codes="a|b", a_7="x" and no b_7 gives "a": "x","b": "null",
         // because String.valueOf turns null into the text null.
         String[] codesArray = codes.split("\\|");
          for (int j = 0; j < codesArray.length; j++) {
            String code = codesArray[j];   
            jsonAnswers += "\"" + Utils.formatToJavascript(code) + "\": \""
                + Utils.formatToJavascript(String.valueOf(outlets.get(code + "_" + id))) + "\"";
            if(j<codesArray.length-1){
              jsonAnswers += ",";
            }
          }
      }
      // The bean is reset on each pass so that a failed load leaves null rather than the previous
      // outlet's bean, and the worker is still started with that value.
      outletBean = null;
      try {
        outletBean = new PublicationOutletBean(id, context);
      } catch (FrontlineException e) {
        logger.error(e.getMessage());
      } catch (AccessDeniedException e) {
        logger.error(e.getMessage());
      }
      try {
        ThreadGroup tg = new ThreadGroup("PublicationMasterThread_"
            + publication.getPubCode());
        publicationWorkerThread = new PublicationWorkerThread(locale, context,
            publication, outletBean, jsonAnswers, tg);
        publicationWorkerThread.start();
      } catch (FieldNotInitializedException e) {
        logger.error(e.getMessage());
      }

    }
  }

}
