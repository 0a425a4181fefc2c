package com.miriro.frontline.netbusiness;

import com.miriro.frontline.AttachmentBean;
import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.EMailOutServerBean;
import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.LicenceManager;
import com.miriro.frontline.MassEmailingBean;
import com.miriro.frontline.OperationBean;
import com.miriro.frontline.OperationGroupBean;
import com.miriro.frontline.SilhouetteBean;
import com.miriro.frontline.Utils;
import com.miriro.frontline.custom.AlarmBeanExtension;
import com.miriro.frontline.helper.MassEmailingBaseHelper;
import com.miriro.frontline.helper.custom.FlTaskHelper;
import com.miriro.frontline.helper.custom.MassEmailingHelper;
import com.miriro.frontline.services.alert.AlertServiceClient;
import com.miriro.frontline.services.alert.impl.HubAlertServiceImpl;
import com.miriro.frontline.tasks.action.OperationGroupActionV2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;

import javax.mail.internet.InternetAddress;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * <p>
 * Manage creation of bulk fax operations on a thread. It only creates the
 * operation group and the operations to be sent.
 *
 */
public class BulkFaxCustomCreator extends Thread {

  /**
   * NOTSET   : fixed sender not set (set as default)
   * VARIABLE : this sender is variable
   * FIXED    : the fixed sender (the same for every message)
   */
  enum SenderType {

    NOTSET,
    VARIABLE,
    FIXED
  }

  /**
   * Smtp Server Type
   * SSLTLS : Try to use Secure Transport Layer Security connection
   * NONE : Don't try to apply Secure Transport Layer Security connection
   */
  public enum SmtpServerType {

    SSLTLS,
    NONE
  }
  private static final Log logger = LogFactory.getLog(BulkFaxCustomCreator.class);
  private MassEmailingBean emlBean = null;
  private MassEmailingHelper emlHelper = null;
  private ArrayList<String> msgIDs = null;
  private DataDictionary dico = null;
  private final HashMap<String, ArrayList<AttachmentBean>> files = null;
  private InternetAddress permSender = null;
  private OperationGroupBean opgBean ;
  private FlContext context = null;
  private final ArrayList<String> fieldSQLs = new ArrayList<String>();
  private String actorID = null;
  private String smtpServer = null;
  private String popID = null;
  private int popSize = 0;
  private AlertServiceClient alertServiceClient; //Alert service
  //field containing the sender's e-mail address if the sender ref is taken from a field
  private final String varSenderFldSQL = null;
  private Hashtable<String, String> silhouetteAttachment = null;

  private HttpSession session = null;
  public BulkFaxCustomCreator(HttpSession session) {
    this.session = session;
  }

  /**
   * <p>
   * Creates the operations.
   * To do that :
   * <ol><li>check the licences</li>
   * <li>retrieve sender</li>
   * <li>create the operation group and the operations themselves</li>
   * <li>send the start alert and prepare the sending</li></ol>
   */
  @Override
  public void run() {
    //FIXED by default
    SenderType sndTypeInt = SenderType.FIXED;

    // setEmlBean must be called before start(); without it the thread logs and ends, having
    // created nothing.
    if (emlBean == null) {
      logger.error("No emailing bean passed in. Cannot continue");
      return;
    }
    //basic context & data
    context = emlBean.getContext();
    dico = context.getDataDictionary();
    emlHelper = new MassEmailingHelper(emlBean);
    // An actor given through setActorID takes precedence. Otherwise the emailing owner is used,
    // and actorID stays null if the owner is unset.
    if (actorID == null) {
      try {
        actorID = emlBean.getEmlOwner();
      } catch (FieldNotInitializedException fnie) {
        logger.error("The emailing has no owner");
      }
    }

    // Alert Service
    try {
      alertServiceClient = (AlertServiceClient) context.getServiceManager().getServiceClient("Alert");
      alertServiceClient.initialize();

      // Check the licences
      LicenceManager.NetBusinessLicenceInfo netBusinessLicInfo = context.getLicenceManager().checkNetBusinessLicences();
      // Without licence info the percentage stays 0 and no licence alert is raised.
      int percentage = 0;
      if (netBusinessLicInfo != null) {
        percentage = netBusinessLicInfo.getPercentageOfUse();
      }
      // 80 to 100 percent only warns and the run continues. Above 100 the run stops before any
      // group exists. Exceptions in this block are only logged, so a failing alert service does
      // not stop the run.
      if (percentage > 79 && percentage <= 100) {
        alertServiceClient.set(HubAlertServiceImpl.AlertType.LICENCE, "License limit will soon be reached (" + percentage + "%).");
      } else if (percentage > 100) {
        alertServiceClient.set(HubAlertServiceImpl.AlertType.LICENCE, "License limit has been reached.");
        logger.error("NetBusiness license limit has been reached. Please renew your licence.");
        return;
      }
    } catch (Exception e2) {
      logger.error("Error when sending alert message", e2);
    }

    logger.debug("retrieve emailings messages");

    // This replaces any sender given through setPermSender. It must be resolved before operations
    // are built, since each operation copies permSender.
    permSender = emlHelper.retrieveFixedSender();

    logger.debug("Using fixed sender: " + permSender);
    //create the OperationGroup and attach the silhouettes
    Hashtable<String, String> silAttachment  = null;
    // The group must be saved first because every operation stores its ID. On failure opgBean is
    // not assigned, so abortSending only raises the failure alarm.
    try {
      opgBean = createOperationGroup();
      opgBean.getID();
    } catch (Exception e) {
      logger.error("Cannot create OperationGroup", e);
      abortSending("Cannot create OperationGroup:" + e.getMessage(), e);
      return;
    }

    try {
      silAttachment = this.getSilhouetteAttachment();
    } catch (Exception e) {
      logger.error("Error when getting the silhouette and attachment ", e);
    }

    // This local shadows the field and is read from it through getPopID.
    String popID = null;
    try {
      popID = this.getPopID();
    } catch (Exception e) {
      logger.error("Error when getting the pop ID ", e);
    }

    // Operations are created only when a pop ID and at least one silhouette/attachment pair exist;
    // otherwise the group stays empty. Keys and values are read from the same unmodified Hashtable
    // through two iterators, relying on both walking it in the same order so that each silhouette
    // ID stays paired with its attachment ID.
    if (popID != null && silAttachment != null && !silAttachment.isEmpty()) {
      Iterator itValue = silAttachment.values().iterator();
      Iterator itKey = silAttachment.keySet().iterator();
      while (itValue.hasNext()) {
        String attachID = (String) itValue.next();
        String silID = (String) itKey.next();
        try {
          // Every operation gets the language code "fr_FR". The first failure deletes the group
          // and ends the run.
          this.createOperationForGroup(silID, popID, attachID, "fr_FR");
        } catch (Exception e) {
          logger.error("Error when creating operation ", e);
          abortSending("Error populating the operation group " + e.getMessage(), e);
          return;
        }
      }
    }

    //schedule the operations at the right date
    String[] args = null;

    try {
      Date sndDate = null;
      try {
        sndDate = emlBean.getEmlSndDate();
        // A future date is moved to the next execution of the CBULKFAX task; a past or unset date
        // means now. This date only feeds the start alert.
        if (sndDate.after(new Date())) {
          sndDate = FlTaskHelper.getNextExecutionDate(context, "com.miriro.frontline.OperationGroupAction", "CBULKFAX", sndDate);
        } else {
          sndDate = new Date();
        }
      } catch (FieldNotInitializedException e) {
        sndDate = new Date();
      }

      String emlCode = "";
      try {
        emlCode = emlBean.getEmlCode();
      } catch (FieldNotInitializedException fnie) {
        logger.debug("STACK TRACE", fnie);
      }

      String emlName = "";
      try {
        emlName = emlBean.getEmlName();
      } catch (FieldNotInitializedException fnie) {
        logger.debug("STACK TRACE", fnie);
      }

      // popSize is the number of operations saved above.
      this.alertServiceClient.set(HubAlertServiceImpl.AlertType.PUB_ACTION, emlBean.getID(), this.popSize,
              HubAlertServiceImpl.EventType.start, sndDate, "BULKFAX", emlCode + " - " + emlName);
    } catch (Exception e) {
      logger.error("Error while sending alert message", e);
    }

    //try to get the arguments from the task configuration
    try {
      args = FlTaskHelper.getTaskArguments(context, "com.miriro.frontline.OperationGroupAction", "CBULKFAX");
      if (args == null) {
        // This default is used when the task has no configured arguments or the lookup fails.
        args = new String[]{"CBULKFAX,0,0,1"};
      }
    } catch (FrontlineException e) {
      args = new String[]{"CBULKFAX,0,0,1"};
    }

    //compute if the mailing date has arrived yes or no
    boolean isDateArrivedOrPast = false;

    // An unset send date leaves now, so the mailing counts as due. The raw send date is compared
    // here, not the task-aligned one.
    Date date = new Date();
    try {
      date = emlBean.getEmlSndDate();
    } catch (FieldNotInitializedException e) {
    }

    long ms = date.getTime();
    long msNow = new Date().getTime();

    //if now has reached the mailing date
    if (msNow >= ms) {
      isDateArrivedOrPast = true;
    }

    //immediate send
    if (isDateArrivedOrPast) {
      //prepare the OperationGroup action
      OperationGroupActionV2 oga = new OperationGroupActionV2();
      oga.setContext(this.context);
      try {
        oga.setArgsAndOperationGroupID(args, opgBean.getID());
        oga.run(args);
      } catch (Exception e) {
        abortSending("Cannot run the operation group " + e.getMessage(), e);
      }
      return;
    }
  }

  /**
   * Abort sending
   * This method is used if any serious exception is catched (cannot create the operation group, cannot create operations).
   * It will alert that the mailing couldn't be sent.
   */
  private void abortSending(String errMessage, Exception e) {
    // Errors deleting the group are swallowed so the alarm is still raised. If reading the
    // emailing ID or name throws, no alarm is created and only the log entry remains.
    try {
      if (opgBean != null) {
        try {
          opgBean.delete();
        } catch (Exception ce) {
        }
      }
      String emlID = emlBean.getEmlID();
      String emlName = emlBean.getEmlName();
      AlarmBeanExtension.createAlarmForMassEmailingFailure(context, actorID, e, emlID, emlName, errMessage);
    } catch (Exception e1) {
      logger.error("abortSending : cannot delete operation group", e1);
    }
  }

  /**
   * <p>Create an operation group for bulk fax.</p>
   *
   * @return The OperationGroupBean just created
   * @throws Exception if somethings goes wrong
   *
   */
  private OperationGroupBean createOperationGroup() throws Exception {
    OperationGroupBean opeGrpBean = new OperationGroupBean(context);
    HashMap<MassEmailingBaseHelper.OpGroupDataKeys, Serializable> opgData = new HashMap<MassEmailingBaseHelper.OpGroupDataKeys, Serializable>();
    String typeExecuter = "CBULKFAX";

    opeGrpBean.setOpgType(context.getDataDictionary().getRefIdByCode("OpgType", typeExecuter));
    // Each server field below is read in its own try, so one unset field leaves only that value
    // null.
    EMailOutServerBean emosBean = new EMailOutServerBean(emlBean.getEmlSndEosID(), context);

    String eosTypeSec = null;
    try {
      eosTypeSec = emosBean.getEosSmtpProtocol();
    } catch (Exception e) {
    }

    String eosLogin = null;
    try {
      eosLogin = emosBean.getEosLogin();
    } catch (Exception e) {
    }

    String eosSmtpAdress = null;
    try {
      eosSmtpAdress = emosBean.getEosSmtpAdress();
    } catch (Exception e) {
    }

    opgData.put(MassEmailingBaseHelper.OpGroupDataKeys.smtpServer, eosSmtpAdress);

    // Maps the protocol ref ID to its code through the data dictionary.
    String serverType = dico.getRefCode("Prs", "Te1", eosTypeSec);
    opgData.put(MassEmailingBaseHelper.OpGroupDataKeys.smtpServerType, serverType);

    String eosPassword = null;
    try {
      eosPassword = emosBean.getEosPwd();
    } catch (Exception e) {
    }

    // Login and password are stored as empty strings rather than null.
    opgData.put(MassEmailingBaseHelper.OpGroupDataKeys.smtpLogin, (eosLogin != null) ? eosLogin : "");
    opgData.put(MassEmailingBaseHelper.OpGroupDataKeys.smtpPassword, (eosPassword != null) ? eosPassword : "");
    opgData.put(MassEmailingBaseHelper.OpGroupDataKeys.emlID, emlBean.getID());
    // The group runs as the "System" actor, not the emailing owner.
    opgData.put(MassEmailingBaseHelper.OpGroupDataKeys.actID, Utils.validateActor(context, "System", null));

    opeGrpBean.setOpgData(opgData);

    // Activation defaults to now when the send date is unset.
    Date opgActivation = new Date();
    try {
      opgActivation = emlBean.getEmlSndDate();
    } catch (FieldNotInitializedException e) {
    }

    opeGrpBean.setOpgActivation(opgActivation);
    // Saving assigns the ID that createOperationForGroup reads.
    opeGrpBean.save();

    return opeGrpBean;
  }

  public MassEmailingBean getEmlBean() {
    return this.emlBean;
  }

  public void setEmlBean(MassEmailingBean emlBean) {
    this.emlBean = emlBean;
  }

  public void setActorID(String actorID) {
    this.actorID = actorID;
  }

  public void setPermSender(InternetAddress permSender) {
    this.permSender = permSender;
  }

  /**
   * set popId of attachments
   *
   * @param popID
   */
  public void setPopID(String popID) {
    this.popID = popID;
  }

  /**
   * get popId of attachments
   *
   * @return popID
   */
  public String getPopID() {
    return this.popID;
  }

  /**
   * @param smtpServer the smtpServer to set
   */
  public void setSmtpServer(String smtpServer) {
    this.smtpServer = smtpServer;
  }

  /**
   * set msgIDs
   *
   * @param msgIDs
   */
  public void setMsgIDs(ArrayList<String> msgIDs) {
    this.msgIDs = msgIDs;
  }

  /**
   * get the secure mode of the smtp server
   */
  public String getSmtpServerType(String type) {
    // type must not be null. Only the exact, case-sensitive "SSL/TLS" gives SSLTLS; anything else
    // gives NONE.
    if (type.equals("SSL/TLS")) {
      return SmtpServerType.SSLTLS.toString();
    } else {
      return SmtpServerType.NONE.toString();
    }
  }

  /**
   * @param silhouetteAttachment the silhouetteAttachment to set
   */
  public void setSilhouetteAttachment(Hashtable<String, String> silhouetteAttachment) {
    this.silhouetteAttachment = silhouetteAttachment;
  }

  /**
   * get the attachment IDs keyed by silhouette ID
   */
  public Hashtable<String, String> getSilhouetteAttachment() {
    return this.silhouetteAttachment;
  }

  /**
   * create Operation For the OperationGroup
   *
   * @param silID
   * @param ppeID
   * @param attachID
   * @param destLngID
   * @throws FrontlineException
   */
  private void createOperationForGroup(String silID, String ppeID, String attachID, String destLngID) throws FrontlineException {
    HashMap<MassEmailingBaseHelper.OperationDataKeys, Serializable> opeData = new HashMap<MassEmailingBaseHelper.OperationDataKeys, Serializable>();

    OperationBean opBean;
    int index;
    try {
      // A failure here calls abortSending directly and returns without throwing.
      opBean = new OperationBean(context);
      opBean.setOpeOpgID(opgBean.getID());
      index = 1;
    } catch (Exception e) {
      logger.error("Could not create Operation bean", e);
      abortSending("Cannot create operations", e);
      return;
    }

    try {

      //let the ID of the operation be generated on save
      opBean.setID(null);

      String faxNbr = "";
      try {
        // A failed lookup leaves an empty fax number, and the operation is still saved.
        faxNbr = (String) SilhouetteBean.lookup(context, "SilFax", silID);
      } catch (FrontlineException e) {
      }

      //Get the destination language ID based on the value
      String destlng = null;
      // destLngID is a PerLngPrinc code such as "fr_FR". destlng, its ref ID, is what goes into
      // msgLng.
      if (destLngID != null) {
        destlng = dico.getRefIdByCode("PerLngPrinc", destLngID);
        destLngID = dico.getRefIdByCode("ActLngPrinc", destlng);
        logger.debug("Dest Lng code: " + destlng);
      }

      InternetAddress emailSender = permSender;

      opeData.put(MassEmailingBaseHelper.OperationDataKeys.type, "Silhouette");
      opeData.put(MassEmailingBaseHelper.OperationDataKeys.ppeID, ppeID);
      opeData.put(MassEmailingBaseHelper.OperationDataKeys.objID, silID);
      // The fax number travels in the operation's e-mail fields, and its status is written to
      // SilFaxStatus.
      opeData.put(MassEmailingBaseHelper.OperationDataKeys.emailStatusField, "SilFaxStatus");
      opeData.put(MassEmailingBaseHelper.OperationDataKeys.emailField, "SilFax");
      opeData.put(MassEmailingBaseHelper.OperationDataKeys.msgLng, destlng);

      opeData.put(MassEmailingBaseHelper.OperationDataKeys.email, faxNbr);
      opeData.put(MassEmailingBaseHelper.OperationDataKeys.emailSender, emailSender);
      //set the file/s for fusion
      HashMap<String, String> attachIDs = new HashMap<String, String>();
      attachIDs.put("attID", attachID);
      opeData.put(MassEmailingBaseHelper.OperationDataKeys.fusionData, attachIDs);

      try {
        // A missing table only logs a warning; the operation is still saved without a type.
        opBean.setOpeType(dico.getTable("sql", "MassEmailing").getID());
      } catch (Exception e) {
        logger.warn("Could not set MassMailing OpeType", e);
      }
      opBean.setOpeEmail(faxNbr);
      opBean.setOpeData(opeData);
      opBean.setOpePosition(index++);
      opBean.save();

      // Counts only saved operations. Any exception becomes a FrontlineException, which makes
      // run() abort the sending.
      this.popSize++;
    } catch (Exception e) {
      logger.error("Could not create Operation entry:" + e.getMessage(), e);
      throw (new FrontlineException("Cannot create Operation entry:" + e.getMessage()));
    }
  }
}
