/*
 * Runs as a background thread that turns one emailing, or a single population mailing, into a
 * saved operation group with one operation per recipient, then hands that group to the scheduler's
 * operation-group task. The caller builds it with a session, sets the emailing bean and mode flags
 * through the setters, and then starts it; run() reads those fields. run() checks the licence,
 * gathers messages, merge fields and the sender, resolves the recipient populations, builds a SQL
 * query, creates the group through createOperationGroup, and adds operations row by row through
 * createOperationForGroup before waking the task. Most failures go through abortSending. Outside
 * population mailings, abortSending sets the emailing status to ERROR, deletes any partly built
 * group and raises an alarm.
 */
package com.miriro.frontline.netbusiness;

import com.miriro.frontline.AccessDeniedException;
import com.miriro.frontline.ActorBean;
import com.miriro.frontline.AttachmentBean;
import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.EMailOutServerBean;
import com.miriro.frontline.FieldBean;
import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FlLocale;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.JSONUtils;
import com.miriro.frontline.LicenceManager;
import com.miriro.frontline.MassEmailingBean;
import com.miriro.frontline.MessagesBean;
import com.miriro.frontline.OperationBean;
import com.miriro.frontline.OperationGroupBean;
import com.miriro.frontline.PopulationBean;
import com.miriro.frontline.UnfinishedTaskException;
import com.miriro.frontline.Utils;
import com.miriro.frontline.custom.AlarmBeanExtension;
import com.miriro.frontline.helper.MailBoxHelper;
import com.miriro.frontline.helper.MassEmailingBaseHelper.OpGroupDataKeys;
import com.miriro.frontline.helper.MassEmailingBaseHelper.OperationDataKeys;
import com.miriro.frontline.helper.MassEmailingBaseHelper.ResultSetFieldNames;
import com.miriro.frontline.helper.custom.FlTaskHelper;
import com.miriro.frontline.helper.custom.MassEmailingHelper;
import com.miriro.frontline.helper.custom.MessagesHelper;
import com.miriro.frontline.services.alert.AlertServiceClient;
import com.miriro.frontline.services.alert.impl.HubAlertServiceImpl;
import com.miriro.frontline.services.getsmtpserverinfo.GetSmtpServerInfoServiceClient;
import com.miriro.frontline.services.getsmtpserverinfo.SmtpServerInfo;
import com.miriro.frontline.tasks.action.OperationGroupActionV2;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Vector;

import javax.mail.internet.InternetAddress;
import javax.servlet.http.HttpSession;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Creates the mass emailing operation group and launches the Task to send the emails. With the emailing information the system
 * creates the database resultset. With this resultset the mailingCreator creates the operation group for the mailing and then
 * launches a task to send the emails.
 */
public class MassEmailingCreator extends Thread {

	private static final Log logger = LogFactory.getLog(MassEmailingCreator.class);

	/*
	 * The mass emailing bean object. Contains all information needed to create mass emailing and sent the emails.
	 */
	private MassEmailingBean emlBean = null;

	/**
	 * Taken from the emailing bean at the start of run(), so it is null until then; every
	 * database, dictionary and scheduler access goes through it.
	 */
	private FlContext context = null;

	/*
	 * The Operation group bean
	 */
	private OperationGroupBean opgBean;

	/**
	 * Actor named in failure alarms; when no caller sets it, run() falls back to the emailing
	 * owner, and it stays null if no owner is set.
	 */
	private String actorID = null;

	/*
	 * True when mailing a given population instead of a mass emailing
	 */
	private boolean isPopMailing = false;
	/**
	 * Created in run() from the emailing bean; supplies the fixed sender, the temporary
	 * populations, the recipient SQL and status updates.
	 */
	private MassEmailingHelper emlHelper = null;
	private ArrayList<String> keywords = new ArrayList<String>();
	/**
	 * Column names read from each recipient row: the distinct merge fields plus, for a variable
	 * sender, the sender field's SQL name. The same list goes to the query builder, into the group
	 * data and through the per-row loop, so all three see the same order.
	 */
	private final ArrayList<String> fieldSQLs = new ArrayList<String>();
	/**
	 * For population mailings the caller must set it before start(); for other mailings run()
	 * replaces it with the emailing's message IDs.
	 */
	private ArrayList<String> msgIDs = null;
	private DataDictionary dico = null;
	/**
	 * Attachments keyed by message, loaded in run() and cloned into the group data, so it must be
	 * non-null by the time createOperationGroup runs.
	 */
	private HashMap<String, ArrayList<AttachmentBean>> files = null;

	private boolean isTest = false;
	/**
	 * For emailings run() overwrites this with the fixed sender from the helper; for population
	 * mailings the caller's value is the sender of every operation.
	 */
	private InternetAddress permSender = null;

	private String popID = null;// contains tempPerpop or tempsilpop
	/**
	 * Stored in the group data only for population mailings.
	 */
	private String smtpServer = null;
	private boolean isResend = false;

	/**
	 * Incremented once per saved operation and reported to the alert hub as the mailing size.
	 */
	private int popSize = 0; // stores the number of items in the operationgroup

	// for alert message
	private AlertServiceClient alertServiceClient;

	/**
	 * NOTSET stops run() for emailings; VARIABLE reads the sender actor from a column of each row;
	 * FIXED uses permSender for every row.
	 */
	enum SenderType {
		NOTSET, VARIABLE, FIXED
	}

	/**
	 * Sent as the SMTP password when the hub supplies a token as the login.
	 */
	public static final String EMPTY_LOGIN = "scramblelogin";
	public static final String TOKEN_SEPARATOR = "(separator)";

	/**
	 * SQL name of the actor field holding each recipient's sender; set only for a VARIABLE sender,
	 * appended to fieldSQLs and read back per row.
	 */
	private String varSenderFldSQL = null;

	/*
	 * HTTP session used for ref display values and for building the emailing populations.
	 */
	private HttpSession session = null;

	/**
	 * The session is kept for ref display lookups and the temporary population builders; the
	 * thread still needs setEmlBean before start().
	 */
	public MassEmailingCreator(HttpSession session) {
		this.session = session;
	}

	/**
	 * Steps run in a fixed order: licence check, PREPARE status, messages and merge fields,
	 * sender, populations, query, group, operations, status update, task launch. Every failure
	 * from group creation onward passes through abortSending before returning, so the group is
	 * deleted.
	 */
	@Override
	public void run() {

		// Stays NOTSET for population mailings, whose operations do not read it.
		SenderType sndTypeInt = SenderType.NOTSET;

		if (emlBean == null) {
			logger.error("No emailing bean passed in. Cannot continue");
			return;
		}

		logger.info("MassEmailingCreator " + (isTest ? "(Test mode) " : "") + "thread launched: " + new Date().toString());

		context = emlBean.getContext();
		dico = context.getDataDictionary();
		emlHelper = new MassEmailingHelper(emlBean);

		// An actor given through setActorID takes priority over the owner.
		if (null == actorID) {
			try {
				actorID = emlBean.getEmlOwner();
			} catch (FieldNotInitializedException fnie) {
				logger.error("The emailing has no owner");
			}
		}

		// send alert to inform licence limit is approaching or has been reached
		try {

			// Any exception in this block, including from getting the alert client or checking the
			// licence, is only logged and the run continues.
			alertServiceClient = (AlertServiceClient) context.getServiceManager().getServiceClient("Alert");
			alertServiceClient.initialize();

			// check netbusiness licences
			LicenceManager.NetBusinessLicenceInfo netBusinessLicInfo = context.getLicenceManager().checkNetBusinessLicences();
			// Stays 0 when the licence manager returns no info, which sends no alert.
			int percentage = 0;
			if (netBusinessLicInfo != null) {
				percentage = netBusinessLicInfo.getPercentageOfUse();
			}

			// Example: 85% raises the "soon reached" alert and continues; 101% or more raises the
			// "reached" alert and ends the thread before any status or group is written; 80 is the
			// lowest value that alerts.
			if (percentage > 79 && percentage <= 100) {
				// percentage of licence use is greaterThan 79
				alertServiceClient.set(HubAlertServiceImpl.AlertType.LICENCE, "License limit will soon be reached (" + percentage + "%).");
			} else if (percentage > 100) {
				// percentage of licence use is greaterThan 100
				alertServiceClient.set(HubAlertServiceImpl.AlertType.LICENCE, "License limit has been reached.");

				logger.error("NetBusiness license limit has been reached. Please renew your licence.");
				return;// quit thread
			}
		} catch (Exception e2) {
			logger.error("Error when sending alert message", e2);
		}

		// Retrieve emailing data and recipient population

		if (!isTest && !isPopMailing && !isResend) {
			try {
				emlBean.setEmlStatus(dico.getRefIdByCode("EmlStatus", "PREPARE"));
				emlBean.save();
			} catch (Exception e) {
				logger.error("Could not update emailing status to PREPARE", e);
			}
		}

		logger.debug("retrieve emailings messages");
		if (isPopMailing) {

			Vector<String> vectMsgIDs = new Vector<String>();
			// Requires setMsgIDs to have supplied at least one ID; only the first message's
			// attachments are loaded, though createOperationGroup later loops over every ID in the
			// list.
			vectMsgIDs.add(msgIDs.get(0)); // for popmailing we take only the first message
			files = MessagesHelper.getMessagesAttachments(context, vectMsgIDs);

		} else {
			Vector<String> vectMsgIDs = new Vector<String>();
			/*
			 * -- RETRIEVE DATA NEEDED FOR CREATING THE GROUP AND OPERATIONS --
			 */
			try {
				vectMsgIDs = MessagesHelper.getMassEmailingMessageIDs(context, emlBean.getID());
				files = MessagesHelper.getMessagesAttachments(context, vectMsgIDs);
			} catch (Exception fnie) {
				logger.error("Mass Emailing bean has no messages!");
				abortSending("Cannot find messages for e-mailing:" + fnie.getMessage(), fnie);
				return;
			}

			logger.debug("get the fusion fields");
			try {
				msgIDs = new ArrayList<String>();
				msgIDs.addAll(vectMsgIDs);
				keywords = MessagesHelper.getMassEmailingFusionFields(context, msgIDs);

			} catch (Exception fnie) {
				logger.error("Error in getting fusion fields", fnie);
				abortSending("Error in getting fusion fields:" + fnie.getMessage(), fnie);
				return;
			}

			// Drops duplicates while keeping first-seen order, so each merge field is selected and
			// filled once.
			for (String keyword : keywords) {
				if (!fieldSQLs.contains(keyword)) {
					fieldSQLs.add(keyword);
				}

			}

			logger.debug("get the sender");
			String emlSndType = null;

			try {
				emlSndType = emlBean.getEmlSndType();
			} catch (FieldNotInitializedException fnie) {
			}

			// Read before the type decision because the FIXED branch and the per-row fallback of
			// the VARIABLE branch both use it.
			permSender = emlHelper.retrieveFixedSender();

			/*
			 * Which sender? Get from parent email or from actor
			 */
			String emlSndFldID = null;

			try {
				emlSndFldID = emlBean.getEmlSndFldID();
			} catch (FieldNotInitializedException fnie) {
			}

			// if the type is not set, check manually whether the sender field and/or a fixed sender is there
			if (StringUtils.isEmpty(emlSndType)) {
				logger.warn("EmlSndType not specified! Will use send field values");
				// Example: no type but a sender field ID gives VARIABLE even when a fixed sender
				// also exists; neither one gives NOTSET, which stops the run below.
				if (emlSndFldID != null) {
					sndTypeInt = SenderType.VARIABLE;
				} else if (permSender != null) {
					sndTypeInt = SenderType.FIXED;
				}
			} else if ("variable".equalsIgnoreCase(emlSndType)) {
				sndTypeInt = SenderType.VARIABLE;
			} else if ("fixe".equalsIgnoreCase(emlSndType)) {
				sndTypeInt = SenderType.FIXED;
			}

			if (sndTypeInt == SenderType.VARIABLE) {
				if (permSender == null) {
					logger.warn("Variable sender has been specified with no fixed sender. If the value of a variable sender doesn't exist, no email will be sent for that person");
				}
				try {
					// A lookup failure here aborts the emailing before any group exists.
					FieldBean varSenderBean = dico.getFieldByID(emlSndFldID);
					varSenderFldSQL = varSenderBean.getFldSql();
					logger.debug("Using variable actor field as sender: " + varSenderFldSQL);
				} catch (Exception e) {
					logger.error("Could not retrieve variable SQL send field", e);
					abortSending("Cannot get the variable sender:" + e.getMessage(), e);
					return;
				}
				// Added so the query selects the sender column that createOperationForGroup reads
				// by this name.
				fieldSQLs.add(varSenderFldSQL);
			} else if (sndTypeInt == SenderType.FIXED) {
				logger.debug("Using fixed sender: " + permSender);
			} else {
				// Returns without abortSending, so no alarm is raised; no group exists yet.
				logger.error("Neither fixed nor variable sender is set! Cannot continue");
				return;
			}
		}

		String perPopID = null;
		String silPopID = null;
		// For a test or population mailing, the population's type flags choose which one of the
		// two IDs it fills; in test mode, if neither flag is set, both stay null.
		if (isTest) {

			/*
			 * If it's a test use the test population
			 */
			try {

				PopulationBean pop = new PopulationBean(emlBean.getEmlSndTestGrp(), context);

				if (pop.isPopIsPer()) {
					perPopID = emlBean.getEmlSndTestGrp();
					silPopID = null;
				} else if (pop.isPopIsSil()) {
					perPopID = null;
					silPopID = emlBean.getEmlSndTestGrp();
				}
			} catch (Exception fnie) {
				logger.error("No test population defined for massemailing bean. No recipients!");
				abortSending("No proper test population defined. No recipients!", fnie);
				return;
			}

		} else if (isPopMailing) {

			try {
				PopulationBean pop = new PopulationBean(popID, context);

				// A population with neither flag is rejected and aborts the run.
				if (pop.isPopIsSil()) {
					silPopID = popID;
				} else if (pop.isPopIsPer()) {
					perPopID = popID;
				} else
					throw new FrontlineException("Unhandled population for Emailing");

			} catch (Exception e) {
				logger.error("No population defined. No recipients!", e);
				abortSending("No population defined. No recipients!", e);
				return;
			}

		} else {

			/*
			 * Build the temporary final populations
			 */
			try {
				// A resend targets only recipients whose previous send ended in a temporary error;
				// the helper returns the two IDs at indexes 0 and 1.
				if (isResend) {
					String[] popBeanIDs = emlHelper.getTemporaryPerSilPopulationsWithTemporaryError(session);
					perPopID = popBeanIDs[0];
					silPopID = popBeanIDs[1];

				} else {

					String[] popBeanIDs = emlHelper.getTemporaryPerSilPopulationsForEmailing(session);
					perPopID = popBeanIDs[0];
					silPopID = popBeanIDs[1];
				}

			} catch (Exception e) {
				logger.error("Error in building the final populations", e);
				abortSending("Error in building the final populations", e);
				return;
			}

		}

		logger.debug("TempPerPop: " + perPopID);
		logger.debug("TempSilPop: " + silPopID);

		/*
		 * Retrieve final population
		 */
		Boolean excludeBlacklist = false;
		Boolean excludeErrorEmailStatus = false;
		try {
			excludeBlacklist = (Boolean) emlBean.getProperty("EmlExcBlackList");

		} catch (Exception e) {
		}
		try {
			excludeErrorEmailStatus = (Boolean) emlBean.getProperty("EmlExclWrongEmail");
		} catch (Exception e) {
		}

		// CREATE SQL QUERY
		String sqlOpQuery;
		try {
			// Builds the recipient query from the merge and sender columns, the two population IDs
			// and the exclusion flags; createOperationForGroup reads the selected columns by name.
			sqlOpQuery = emlHelper.createMassEmailingPopulationSQLQuery(fieldSQLs, perPopID, silPopID, excludeBlacklist, excludeErrorEmailStatus);
		} catch (FrontlineException fe) {
			logger.error("Could not create mailing population SQL query", fe);
			abortSending("Could not create mailing population SQL query:" + fe.getMessage(), fe);
			return;
		}

		String opgID;
		try {
			// The group is saved before any operation so each operation can point to its ID; from
			// here on abortSending deletes it on failure.
			opgBean = createOperationGroup();
			opgID = opgBean.getID();
		} catch (Exception e) {
			logger.error("Cannot create OperationGroup", e);
			abortSending("Cannot create OperationGroup:" + e.getMessage(), e);
			return;
		}

		/*
		 * Open resultset and populate operation group with received elements
		 */
		Statement stmt = null;
		Connection conn = null;
		ResultSet rs = null;

		logger.debug("group operation construction with query:" + sqlOpQuery.toString());
		try {
			conn = context.getConnection();
			stmt = conn.createStatement();
			rs = stmt.executeQuery(sqlOpQuery);
			// Only consecutive rows are compared, case-insensitively. Example: rows a@x, A@X, b@x
			// keep a@x and b@x, but a@x, b@x, a@x keep all three.
			String prevEmail = null;
			while (rs.next()) {
				// Column 3 is taken as the recipient address; rows with no address are skipped and
				// not counted.
				String email = rs.getString(3);
				if (email == null) {
					continue;
				}

				email = email.trim();
				if (email.equalsIgnoreCase(prevEmail)) {
					logger.warn("Duplicate email found: " + email + ". Continue to next row");
					continue;
				}
				prevEmail = email;

				// Angle brackets are stripped from the name, but in both branches only the trimmed
				// address is passed on.
				String fullName = rs.getString("FullName");
				String address = null;
				if (StringUtils.isNotEmpty(fullName)) {
					fullName = fullName.replace("<", "");
					fullName = fullName.replace(">", "");
					address = email;
				} else {
					address = email;
				}

				// An exception from one row goes to the catch below and aborts the whole group,
				// not just that row.
				createOperationForGroup(rs, address, sndTypeInt);
			}

			// The status moves on only after every row has been turned into an operation.
			if (!isTest && !isPopMailing && !isResend) {
				changeMassEmailingStatus();
			}

		} catch (Exception e) {
			logger.error("SQL Error retrieving population entries for [" + sqlOpQuery + "]", e);
			abortSending("Error populating the operation group " + e.getMessage(), e);
			return;
		} finally {
			// Each close is guarded separately, and the catches also absorb the null references
			// left when an earlier step failed.
			try {
				rs.close();
			} catch (Exception ce) {
				// ignore
			}
			try {
				stmt.close();
			} catch (Exception ce) {
				// ignore
			}
			try {
				conn.close();
			} catch (Exception ce) {
				// ignore
			}
		}

		String[] args = null;
		String tskIDtoRun = null;
		// Arguments come from the task configuration for the executer type; a fixed default is
		// used when the lookup returns null or throws.
		if (isPopMailing) {
			try {
				args = FlTaskHelper.getTaskArguments(context, "com.miriro.frontline.tasks.action.OperationGroupActionV2", "POPMAIL");
				tskIDtoRun = FlTaskHelper.getTaskIDByTaskJavaObject(context, "com.miriro.frontline.tasks.action.OperationGroupActionV2");
				if (args == null) {
					args = new String[] { "POPMAIL,0,0,0,1" };
				}

			} catch (FrontlineException e1) {
				args = new String[] { "POPMAIL,0,0,0,1" };
			}
		} else {
			// If the type lookup throws, the e-mail type is kept.
			String typeExecuter = "MASSMAIL";
			try {
				// Same mapping as createOperationGroup, so the group type and the task arguments
				// agree: FAX gives BULKFAX, SMS gives BULKSMS, anything else MASSMAIL.
				String emlType = (String) dico.getRefDisp(session, "Mty", "Te2", emlBean.getEmlType());

				if (emlType.equals("FAX")) {
					typeExecuter = "BULKFAX";
				} else if (emlType.equals("SMS")) {
					typeExecuter = "BULKSMS";
				} else {
					typeExecuter = "MASSMAIL";
				}
			} catch (Exception e) {
				logger.error("CAnnot find emltype... set to  EMAIL by default");
			}

			// send alert message through alert hub service
			try {

				// The alert reports when sending will start: now for a past or missing send date,
				// otherwise the next task run aligned to that date.
				Date sndDate = null;

				try {
					sndDate = emlBean.getEmlSndDate();
					// if the send date is in the future, align it to the next task execution
					if (sndDate.after(new Date())) {
						sndDate = FlTaskHelper.getNextExecutionDate(context, "com.miriro.frontline.tasks.action.OperationGroupActionV2", typeExecuter, sndDate);
					} else // set date to now
						sndDate = new Date();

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

				// popSize counts only saved operations, after skipped and duplicate rows.
				alertServiceClient.set(HubAlertServiceImpl.AlertType.PUB_ACTION, emlBean.getID(), popSize, HubAlertServiceImpl.EventType.start, sndDate, typeExecuter, emlCode + " - " + emlName);
			} catch (Exception e2) {
				logger.error("Error while sending alert message", e2);
			}

			try {
				args = FlTaskHelper.getTaskArguments(context, "com.miriro.frontline.tasks.action.OperationGroupActionV2", typeExecuter);
				tskIDtoRun = FlTaskHelper.getTaskIDByTaskJavaObject(context, "com.miriro.frontline.tasks.action.OperationGroupActionV2");
				if (args == null) {
					args = new String[] { typeExecuter + ",0,0,0,4" };
				}

			} catch (FrontlineException e1) {
				args = new String[] { typeExecuter + ",0,0,0,4" };
			}
		}

		// Scheduled emailings wake the task only once the send date is reached; otherwise the
		// group waits for the activation date set in createOperationGroup. Example: a send date
		// one hour ahead leaves the task asleep; with no send date, date stays now, so msNow >= ms
		// and the task is woken.
		if (!isTest && !isResend) {
			Date date = new Date();
			try {
				date = emlBean.getEmlSndDate();
			} catch (FieldNotInitializedException e) {
			}

			// launch the operation group task if the send date has been reached
			long ms = date.getTime();
			long msNow = new Date().getTime();

			if (msNow >= ms) {
				try {
					if (null == tskIDtoRun) {
						throw new FrontlineException("cannot find the operationgroup task action (com.miriro.frontline.tasks.action.OperationGroupActionV2");
					}

					// The arguments and group ID are handed to the task action before waking it,
					// so the woken run processes this group.
					OperationGroupActionV2 opeGroupAction = (OperationGroupActionV2) context.getScheduler().getTaskAction(tskIDtoRun);
					opeGroupAction.setArgsAndOperationGroupID(args, opgID);

					context.getScheduler().wakeupTask(tskIDtoRun);
				} catch (UnfinishedTaskException e) {
					logger.error("Could not launch the operationGroupActionV2 ", e);
					abortSending("Cannot run the operationGroupActionv2", e);
				} catch (FrontlineException fe) {
					logger.error("Could find or launch the operationGroupActionV2 ", fe);
					abortSending("Cannot find or run the operationGroupActionv2", fe);
				}
			}
		} else {

			// Tests, population mailings and resends always launch at once, whatever the send
			// date.
			try {
				if (null == tskIDtoRun) {
					throw new FrontlineException("cannot find the operationgroup task action (com.miriro.frontline.tasks.action.OperationGroupActionV2");
				}

				OperationGroupActionV2 opeGroupAction = (OperationGroupActionV2) context.getScheduler().getTaskAction(tskIDtoRun);
				opeGroupAction.setArgsAndOperationGroupID(args, opgID);

				context.getScheduler().wakeupTask(tskIDtoRun);
			} catch (UnfinishedTaskException e) {
				logger.error("Could not launch the operationGroupActionV2 ", e);
				abortSending("Cannot run the operationGroupActionv2", e);
			} catch (FrontlineException fe) {
				logger.error("Could find or launch the operationGroupActionV2 ", fe);
				abortSending("Cannot find or run the operationGroupActionv2", fe);
			}

		}

		logger.info("MassEmailingCreator " + (isTest ? "(Test mode)" : "") + " thread finished: " + new Date().toString());

	}

	/**
	 * Marks the emailing as failed, drops the operation group and raises an alarm.
	 * 
	 * @param errMessage
	 * @param e
	 */
	private void abortSending(String errMessage, Exception e) {

		// Population mailings have no emailing status to set. Each step runs on its own: a failed
		// delete is ignored and the alarm is still attempted.
		if (!isPopMailing) {
			emlHelper.updateMassEmailingStatus("ERROR");
		}

		// opgBean is null when the failure came before or during group creation, so nothing is
		// deleted then.
		if (null != opgBean) {
			try {
				opgBean.delete();
			} catch (Exception ce) {
				// ignore
			}
		}

		try {
			String emlID = emlBean.getEmlID();
			String emlName = emlBean.getEmlName();

			// A failure while reading the emailing's ID or name or while creating the alarm is
			// logged and not rethrown.
			AlarmBeanExtension.createAlarmForMassEmailingFailure(context, actorID, e, emlID, emlName, errMessage);

		} catch (Exception e1) {
			logger.error("abortSending : cannot delete operation group", e1);
		}

	}

	/**
	 * Method for creating operation group.
	 */
	private OperationGroupBean createOperationGroup() throws Exception {

		// Builds the group data that the operations share: SMTP settings, merge columns, messages
		// with their tracked links, attachments and the system actor. It then saves the group with
		// its activation date.
		OperationGroupBean opeGrpBean = new OperationGroupBean(context);
		HashMap<OpGroupDataKeys, Serializable> opgData = new HashMap<OpGroupDataKeys, Serializable>();

		// If the lookup fails, emlType becomes EMAIL, which turns on link tracking below; a
		// display value other than FAX, SMS or EMAIL gives MASSMAIL with no tracking.
		String typeExecuter = "MASSMAIL";

		String emlType = null;
		try {

			emlType = (String) dico.getRefDisp(session, "Mty", "Te2", emlBean.getEmlType());
			if ("FAX".equals(emlType)) {
				typeExecuter = "BULKFAX";
			} else if ("SMS".equals(emlType)) {
				typeExecuter = "BULKSMS";
			} else {
				typeExecuter = "MASSMAIL";
			}
		} catch (Exception e) {
			logger.error("CAnnot find emltype... set to  EMAIL by default");
			emlType = "EMAIL";
		}

		if (isPopMailing) {
			// Population mailings store only the caller's SMTP server; no login, merge fields or
			// emailing ID.
			opeGrpBean.setOpgType(context.getDataDictionary().getRefIdByCode("OpgType", "POPMAIL"));

			opgData.put(OpGroupDataKeys.smtpServer, smtpServer);
		} else {
			opeGrpBean.setOpgType(context.getDataDictionary().getRefIdByCode("OpgType", typeExecuter));

			// Each failing getter leaves its value null; the hub comparison below needs eosType to
			// be set.
			EMailOutServerBean emosBean = new EMailOutServerBean(emlBean.getEmlSndEosID(), context);

			String eosType = null;
			try {
				eosType = emosBean.getEosType();
			} catch (Exception e) {
				// ignore
			}

			String eosTypeSec = null;
			try {
				eosTypeSec = emosBean.getEosSmtpProtocol();
			} catch (Exception e) {
				// ignore
			}

			String eosLogin = null;
			try {
				eosLogin = emosBean.getEosLogin();
			} catch (Exception e) {
				// ignore
			}

			String eosSmtpAdress = null;
			try {
				eosSmtpAdress = emosBean.getEosSmtpAdress();
			} catch (Exception e) {
				// ignore
			}

			String refHubID = dico.getRefIdByCode("Eos", "Te1", "EDEALHUB");

			// Hub servers take host, protocol and token from the hub service, with the token as
			// login and EMPTY_LOGIN as password. Other servers use the stored address, login and
			// password, storing a missing login or password as an empty string.
			if (eosType.equals(refHubID)) {
				SmtpServerInfo smtpServerInfo = getSmtpServerInfo(context);
				if (null == smtpServerInfo) {
					throw new FrontlineException("Unable to get SMTP parameters from HUB");
				}
				String hubSmtpServer = smtpServerInfo.getServer();
				String hubTocken = smtpServerInfo.getToken();
				String hubSmtpServerType = smtpServerInfo.getProtocol();

				opgData.put(OpGroupDataKeys.smtpServer, hubSmtpServer);
				// Only SSL/TLS from the hub maps to a secure type; see getSmtpServerType.
				opgData.put(OpGroupDataKeys.smtpServerType, getSmtpServerType(hubSmtpServerType));
				opgData.put(OpGroupDataKeys.smtpLogin, hubTocken);
				opgData.put(OpGroupDataKeys.smtpPassword, EMPTY_LOGIN);

			} else {
				opgData.put(OpGroupDataKeys.smtpServer, eosSmtpAdress);
				// The stored protocol ref ID is turned into its code to give the server type.
				String serverType = dico.getRefCode("Prs", "Te1", eosTypeSec);
				opgData.put(OpGroupDataKeys.smtpServerType, serverType);

				String eosPassword = null;
				try {
					eosPassword = emosBean.getEosPwd();
				} catch (Exception e) {
					// ignore
				}

				opgData.put(OpGroupDataKeys.smtpLogin, eosLogin != null ? eosLogin : "");
				opgData.put(OpGroupDataKeys.smtpPassword, eosPassword != null ? eosPassword : "");
			}

			String nslCode = null;

			String destNewsLetter = null;
			// The person subscription is tried first, and the other only when it is unset.
			try {
				destNewsLetter = emlBean.getEmlDstSubsPer();
			} catch (FieldNotInitializedException fnie) {
				try {
					destNewsLetter = emlBean.getEmlDstSubsSil();
				} catch (FieldNotInitializedException fnie2) {
				}
			}

			try {
				// The code is looked up in the EmlDstSubsPer table whichever field supplied the
				// ID; if that fails, element 1 of the table's first row is used, and if that also
				// fails no newsletter code is stored.
				nslCode = dico.getRefCode("EmlDstSubsPer", destNewsLetter);
			} catch (Exception e) {
				logger.debug("Could not find newsletter ref code");

				// fall back to the first newsletter code of the ref table
				try {
					Vector<Vector<String>> codes = dico.getRefCodeList("EmlDstSubsPer");
					nslCode = codes.firstElement().elementAt(1);

				} catch (Exception e2) {
				}
			}

			if (nslCode == null) {
				logger.warn("Could not find any Newsletter code to put in opgData. Does the ref table exist?");
			} else {
				opgData.put(OpGroupDataKeys.newslettercode, nslCode);
			}

			// Stores its own list and map objects rather than this thread's fields; ArrayList and
			// HashMap clones are shallow.
			opgData.put(OpGroupDataKeys.fusionFieldSQLs, (ArrayList<String>) fieldSQLs.clone());
			opgData.put(OpGroupDataKeys.emlID, emlBean.getID());
			opgData.put(OpGroupDataKeys.isTest, Boolean.valueOf(isTest));

			opgData.put(OpGroupDataKeys.isResend, Boolean.valueOf(isResend));
		}

		HashMap<String, MessagesBean> msgBeans = new HashMap<String, MessagesBean>();
		// Link tracking and message files only apply to non-population mailings of type EMAIL (a
		// mailing whose type can't be found counts as EMAIL).
		HashMap<String, ArrayList<String>> msgsLinks = new HashMap<String, ArrayList<String>>(); // key is the message language code
		ArrayList<String> urls = new ArrayList<String>();
		// Every message ID is processed; msgIDs must be non-null here, which for population
		// mailings means setMsgIDs was called.
		for (String msgID : msgIDs) {
			MessagesBean msgBean = new MessagesBean(msgID, context);
			MessagesHelper msgHelper = new MessagesHelper(msgBean);

			// Every body is wrapped in HTML; special-link replacement and the opening-tracking
			// image are added only for non-population EMAIL mailings.
			msgHelper.encapsulateMsgBodyWithHTMLTag();
			if (!isPopMailing && "EMAIL".equals(emlType)) {
				msgHelper.replaceSpecialLinks();

				msgHelper.addOpeningTrackingImg();

			}

			String refLng = msgBean.getMsgLngRef();
			// Messages are keyed by language code, so two messages in the same language leave only
			// the later one in the map.
			refLng = dico.getRefCode("MsgLngRef", refLng);
			msgBeans.put(refLng, msgBean); // message bean against message ref lng.

			if (!isPopMailing && "EMAIL".equals(emlType)) {
				logger.debug("get the tracked links and store to the hub");
				// msgsLinks grows by one language per message, and each save receives the map with
				// every language collected so far.
				urls = msgHelper.getTrackedUrls(); // get an array for inserting to messagebean

				msgsLinks.put(refLng, urls);//put the link against the right refLgn

				msgHelper.saveMessageAsFileUsingFileStorageService(msgsLinks);
			}

		}

		opgData.put(OpGroupDataKeys.files, (HashMap<String, ArrayList<AttachmentBean>>) files.clone());
		opgData.put(OpGroupDataKeys.links, msgsLinks); // the urls to track
		opgData.put(OpGroupDataKeys.messages, msgBeans);
		// Operations run as the System actor.
		opgData.put(OpGroupDataKeys.actID, Utils.validateActor(context, "System", null));

		opeGrpBean.setOpgData(opgData);
		// Set activation date and create group

		Date opgActivation = new Date();

		// Tests and resends activate now; other mailings use the send date, or now if it is unset.
		if (!isTest && !isResend) {
			try {
				opgActivation = emlBean.getEmlSndDate();
			} catch (FieldNotInitializedException e) {
				// Execute now!
			}
		}

		opeGrpBean.setOpgActivation(opgActivation);

		opeGrpBean.save();

		logger.debug("operation group id:" + opeGrpBean.getID());
		return opeGrpBean;

	}

	/**
	 * Creates an operation in the current operation group for the current resultset row
	 * 
	 * @param rs
	 * @param email
	 * @param senderType
	 * @throws FrontlineException
	 */
	private void createOperationForGroup(ResultSet rs, String email, SenderType senderType) throws FrontlineException {

		// Builds one operation per recipient row and needs opgBean already saved; every column
		// read by name must be selected by the query built in run().
		HashMap<OperationDataKeys, Serializable> opeData = new HashMap<OperationDataKeys, Serializable>();

		OperationBean opBean;
		int index;
		try {

			opBean = new OperationBean(context);
			opBean.setOpeOpgID(opgBean.getID());
			// Every operation gets position 1.
			index = 1; // always

		} catch (Exception e) {
			logger.error("Could not create Operation bean", e);
			// This failure aborts the emailing, but the method returns without throwing, so run()
			// goes on to the next row.
			abortSending("Cannot create operations", e);
			return;
		}

		try {

			// create the operation
			opBean.setID(null);

			String type = rs.getString(ResultSetFieldNames.type.toString());
			String emailField = rs.getString(ResultSetFieldNames.emailfield.toString());

			String destLngID = rs.getString("PerLngPrinc");
			String destlng = null;
			FlLocale destLocale = null;
			// Example: the recipient's language ID becomes its code under PerLngPrinc, then the
			// matching ActLngPrinc ID, from which the locale is built; with no language, destlng
			// and destLocale stay null.
			if (destLngID != null) {
				destlng = dico.getRefCode("PerLngPrinc", destLngID);
				destLngID = dico.getRefIdByCode("ActLngPrinc", destlng);
				destLocale = FlLocale.getInstance(context, destLngID, null);

				logger.debug("Dest Lng code: " + destlng);
			}

			InternetAddress emailSender;

			if (!isPopMailing) {
				String emailStatusField = rs.getString(ResultSetFieldNames.emailstatusfield.toString());

				String ppeID = rs.getString(ResultSetFieldNames.PpeID.toString());
				String objID = rs.getString(ResultSetFieldNames.id.toString());
				String token = rs.getString(ResultSetFieldNames.token.toString());

				// FIXED uses permSender; VARIABLE reads the actor ID from the sender column and
				// falls back to permSender when it is empty, so the sender is null if no fixed
				// sender exists.
				if (senderType == SenderType.FIXED) {
					emailSender = permSender;
				} else {
					String actID = rs.getString(varSenderFldSQL);

					if (StringUtils.isEmpty(actID)) {
						logger.warn("No value for " + varSenderFldSQL + " for this Person. Using fixed sender");
						emailSender = permSender;
					} else {
						try {
							ActorBean actBean = new ActorBean(actID, context);
							// The address is the actor's mail, with the actor's string form as
							// display name in UTF-8; any failure throws and ends the whole group
							// build in run().
							emailSender = new InternetAddress(actBean.getActMail(), actBean.toString(), "utf-8");

							logger.debug("Using variable sender: " + emailSender);
						} catch (Exception e) {
							throw new FrontlineException("Cannot set the sender as actor [" + actID + "]");
						}
					}
				}

				HashMap<String, String> fusionData = new HashMap<String, String>();

				int cnt = 0;
				// fieldSQLs.get(cnt++) returns the same entry as fieldName, since cnt counts the
				// loop iterations.
				for (String fieldName : fieldSQLs) {
					String value = rs.getString(fieldName);
					/*
					 * Get the real value of ref table: if the field is a ref field, put the ref code or display value in its place
					 */

					String fieldSQL = fieldSQLs.get(cnt++);

					try {
						FieldBean fldBean = dico.getFieldByName(fieldSQL);

						// Ref fields are replaced by a readable value: PerLngPrinc by its code,
						// others by the display value in the recipient's locale; any lookup
						// failure keeps the raw column value.
						if (null != fldBean.getFldTabID()) { // a refffield
							if ("PerLngPrinc".equals(fieldSQL)) {
								value = dico.getRefCode("PerLngPrinc", value);
							} else {
								value = (String) dico.getRefDisp(destLocale, fieldSQL, value);
							}
							logger.debug("Value for refField: " + fieldSQL + " -  " + value);
						}
					} catch (Exception e) {
						// not an actor or person field, leave as is
					}

					// Null values become empty strings, so every merge field has an entry.
					if (value == null) {
						value = "";
					}

					fusionData.put(fieldName, value);
				}
				opeData.put(OperationDataKeys.type, type);
				opeData.put(OperationDataKeys.ppeID, ppeID);
				opeData.put(OperationDataKeys.objID, objID);
				opeData.put(OperationDataKeys.utk, token);
				opeData.put(OperationDataKeys.emailStatusField, emailStatusField);
				opeData.put(OperationDataKeys.fusionData, fusionData);

				opeData.put(OperationDataKeys.emailField, emailField);

			} else {
				emailSender = permSender;

			}

			opeData.put(OperationDataKeys.msgLng, destlng); // may be null, don't care (generic message must exist)
			opeData.put(OperationDataKeys.email, email);
			opeData.put(OperationDataKeys.emailSender, emailSender);

			try {
				// Failing to find the MassEmailing table only logs a warning; the operation is
				// still saved.
				opBean.setOpeType(dico.getTable("sql", "MassEmailing").getID());
			} catch (Exception e1) {
				logger.warn("Could not set MassMailing OpeType", e1);
			}

			opBean.setOpeEmail(email);
			opBean.setOpeData(opeData);
			opBean.setOpePosition(index);
			opBean.save();

			// Counted only after a successful save, so popSize matches the stored operations.
			popSize++;
		} catch (Exception e) {
			logger.error("Could not create Operation entry:" + e.getMessage(), e);
			// The new exception carries only the message, not the cause.
			throw new FrontlineException("Cannot create Operation entry:" + e.getMessage());
		}
	}

	/**
	 * Reloads the emailing by ID to read its stored status instead of the in-memory bean's:
	 * PREPARING-SENDING becomes SENDING, any other status WAITING; errors are only logged.
	 */
	public void changeMassEmailingStatus() {
		try {
			// UPDATE THE FLAG
			MassEmailingBean massEmlBean = new MassEmailingBean(emlBean.getEmlID(), context);
			String code = dico.getRefCode("EmlStatus", massEmlBean.getEmlStatus());
			if ("PREPARING-SENDING".equals(code)) {
				emlHelper.updateMassEmailingStatus("SENDING");
			} else {
				emlHelper.updateMassEmailingStatus("WAITING");
			}

		} catch (FieldNotInitializedException e) {
			logger.error("Could not change MassEmailing status ", e);
		} catch (FrontlineException e) {
			logger.error("Could not change MassEmailing status ", e);
		} catch (AccessDeniedException e) {
			logger.error("Could not change MassEmailing status ", e);
		}
	}

	public MassEmailingBean getEmlBean() {
		return emlBean;
	}

	/**
	 * Must be set before start(); run() logs and ends at once when it is null.
	 */
	public void setEmlBean(MassEmailingBean emlBean) {
		this.emlBean = emlBean;
	}

	public boolean isTest() {
		return isTest;
	}

	public void setTest(boolean isTest) {
		this.isTest = isTest;
	}

	public void setActorID(String actorID) {
		this.actorID = actorID;
	}

	public void setPopMailing(boolean isPopMailing) {
		this.isPopMailing = isPopMailing;
	}

	public boolean isPopMailing() {
		return isPopMailing;
	}

	public void setPermSender(InternetAddress permSender) {
		this.permSender = permSender;
	}

	public void setPopID(String popID) {
		this.popID = popID;
	}

	public void setSmtpServer(String smtpServer) {
		this.smtpServer = smtpServer;
	}

	public void setMsgIDs(ArrayList<String> msgIDs) {
		this.msgIDs = msgIDs;
	}

	public void setResend(boolean isResend) {
		this.isResend = isResend;
	}

	/**
	 * Get Hub SMTP server parameters.
	 * 
	 * @return SmtpServerInfo Object consisting host,token and server type
	 * @throws FrontlineException
	 */

	public SmtpServerInfo getSmtpServerInfo(FlContext context) throws FrontlineException {
		// Gets the GetSmtpServerInfo client, reads its parameters as JSON and parses them; any
		// failure, parsing included, is logged and rethrown as FrontlineException.
		SmtpServerInfo smtpServerInfo = null;

		try {
			GetSmtpServerInfoServiceClient getSmtpServerInfoServiceClient = (GetSmtpServerInfoServiceClient) context.getServiceManager().getServiceClient("GetSmtpServerInfo");
			getSmtpServerInfoServiceClient.initialize();
			String smtpServerInfoJson = getSmtpServerInfoServiceClient.getParameters();

			smtpServerInfo = SmtpServerInfo.fromJSON(new JSONUtils(), smtpServerInfoJson);

			return smtpServerInfo;
		} catch (Exception e) {
			logger.error("ERROR HUB Based SMTP SERVER INFORMATION GETTING : ", e);
			throw new FrontlineException("Getting Hub SMTP server failed:" + e.getMessage());
		}
	}

	public String getSmtpServerType(String type) {
		// Exact, case-sensitive match: "SSL/TLS" gives SSLTLS, while "ssl/tls", any other value or
		// null gives NONE.
		if ("SSL/TLS".equals(type)) {
			return MailBoxHelper.SmtpServerType.SSLTLS.toString();
		} else {
			return MailBoxHelper.SmtpServerType.NONE.toString();
		}
	}

}
