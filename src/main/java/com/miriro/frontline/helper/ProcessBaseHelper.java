/*
 * Starts process rules on business objects and builds the texts and HTML shown around those runs.
 * The run methods look up the rule by ID through the context's rule manager and load the target
 * bean from the data dictionary's "sql" table for the object type. They then run the rule
 * synchronously, asynchronously or in bulk as the session actor and turn the resulting instance
 * into JSON through ProcessRunningReturn. Run errors come back as a KO JSON object. The JSON and
 * event-target overloads only unpack parameters and delegate, while other static methods list and
 * count rules, render object links and correspondent lists, and the instance methods switch the
 * helped rule between active and inactive.
 */
package com.miriro.frontline.helper;

import com.miriro.frontline.AccessDeniedException;
import com.miriro.frontline.BasicBean;
import com.miriro.frontline.CorrespondentBean;
import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.ObjectsBean;
import com.miriro.frontline.ProcessBean;
import com.miriro.frontline.Utils;
import com.miriro.frontline.display.FlLink;
import com.miriro.frontline.display.FlUrl;
import com.miriro.frontline.helper.custom.ActorHelper;
import com.miriro.frontline.helper.custom.CorrespondentHelper;
import com.miriro.frontline.helper.custom.PersonEventHelper;
import com.miriro.frontline.process.ProcessReturnStatus;
import com.miriro.frontline.process.ProcessRunMode;
import com.miriro.frontline.process.ProcessRunningReturn;
import com.miriro.frontline.process.business.api.ProcessInstance;
import com.miriro.frontline.process.business.api.ProcessRule;
import com.miriro.frontline.process.business.api.ProcessRuleException;
import com.miriro.frontline.process.business.api.ProcessRuleManager;
import com.miriro.frontline.process.business.api.ProcessStatus;
import com.miriro.frontline.process.business.impl.ProcessEngine;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.servlet.http.HttpSession;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Wraps a ProcessBean; the instance methods use the bean and context fields inherited from
 * BasicHelper, while every static method receives its context as an argument.
 */
public class ProcessBaseHelper extends BasicHelper<ProcessBean> {
    private static final Log logger = LogFactory.getLog(ProcessBaseHelper.class);
    
    /**
     * Keys read from the JSON parameter object by the JSON overloads; a missing key makes
     * getString throw JSONException before any rule is looked up.
     */
    public static final String PROCESS_ID = "processID";
    public static final String OBJECT_TYPE = "objectType";
    public static final String OBJECT_ID = "objectID";

    /**
     * @param bean
     *            The Bean handle by this helper
     */
    public ProcessBaseHelper(ProcessBean bean) {
        super(bean);
    }

    /**
     * Runs one rule against one object and answers with JSON instead of throwing, apart from
     * JSONException while building the error object. The rule lookup sits before the try, so an
     * exception raised by the rule manager itself reaches the caller.
     */
    public static JSONObject runProcess(DataDictionary   dico,
                                        HttpSession      session,
    							        FlContext        context,
    							        String           processID,
    							        String           objectID,
    							        String           objectType,
    							        Date             instanceDate,
    							        Date             instanceTime,
    							        ProcessRunMode   runMode,
    							        Boolean          withWarn) throws JSONException {
    	//On error, a KO status with the failure message is returned instead of throwing
    	ProcessRule processRule = getProcessRule(context, processID);
    	// Both messages are built before the run so the catch block can reuse the failure text.
    	// getLink logs its own lookup failures and falls back to the type name, so building these
    	// strings does not stop the run.
    	String processSuccessMessage = getUnitSuccessMessage(session) + " " + getLink(context, objectID, objectType);
    	String processFailureMessage = getUnitFailureMessage(session) + " " + getLink(context, objectID, objectType);
    	try {
    		ProcessInstance processInstance = null;
    		// A null run mode falls into the synchronous branch. The object type is lowercased to
    		// find the dictionary table, so "Event" and "EVENT" both reach the "event" table. A
    		// null table, or a null rule from the lookup above, raises inside the try and becomes
    		// a KO answer.
    		if (runMode == ProcessRunMode.SYNCHRONE || runMode == null) {
    			processInstance =
					processRule.run(ActorHelper.getSessionActorID(session),
					dico.getTable("sql", objectType.toLowerCase()).getBasicBean(objectID),
							instanceDate,
							instanceTime);
    		} else if (runMode == ProcessRunMode.ASYNCHRONE) {
    			// The asynchronous run receives the same actor, bean and dates as the synchronous
    			// one, plus false as its final argument.
    			processInstance =
					processRule.runAsync(ActorHelper.getSessionActorID(session),
					dico.getTable("sql", objectType.toLowerCase()).getBasicBean(objectID),
					instanceDate,
					instanceTime,
					false);
    		}
    		// The instance and both prepared messages go to ProcessRunningReturn, whose JSON
    		// becomes the response.
    		ProcessRunningReturn processRunningReturn = ProcessRunningReturn.getInstance(processInstance,
    				processSuccessMessage,
    				processFailureMessage);
    		return processRunningReturn.getJsonString();
		}catch(Exception e){
			// Every exception from the run is logged and reported as a JSON object with status KO,
			// the failure message with its object link as detail, and the exception message as
			// error.
			logger.error("Error when run process : ", e);
			JSONObject jsonObjectResponse =
				new JSONObject()
				.put("status", ProcessReturnStatus.KO.name())
				.put("detail", processFailureMessage)
				.put("error", e.getMessage());
			logger.debug("jsonObjectResponse : "+jsonObjectResponse);
			return jsonObjectResponse;
		}
    }

    /**
     * Synchronous run of a process for an object
     */
    public static JSONObject runProcess(DataDictionary   dico,
    									HttpSession      session,
    									FlContext        context,
    									String           processID,
    									String           objectID,
    									String           objectType,
    							        Date             instanceDate,
    							        Date             instanceTime,
    							        Boolean          withWarn) throws JSONException {
    	// Passing a null run mode selects the synchronous branch of the full overload.
    	return runProcess(dico, session, context, processID, objectID, objectType, instanceDate, instanceTime, null, null);
    }

    /**
     * Starts one bulk run in which objectID names the parent object and subObjectIDs the items
     * handled under it; unlike the single run, withWarn is passed on to the rule. The bulk
     * messages carry no object link, and failures come back as KO JSON in the same shape as
     * runProcess.
     */
    public static JSONObject runBulkProcess(DataDictionary   dico,
				     	                    HttpSession      session,
				                            FlContext        context,
				                            String           processID,
				                            String           objectID,
				                            String           objectType,
				                            ArrayList<String>subObjectIDs,
				                            Date             instanceDate,
				                            Date             instanceTime,
				                            Boolean          withWarn) throws JSONException {
    	//On error, a KO status with the failure message is returned instead of throwing
    	ProcessRule processRule = getProcessRule(context, processID);
    	String processSuccessMessage = getBulkSuccessMessage(session);
    	String processFailureMessage = getBulkFailureMessage(session);
    	try {
			// Bulk runs always go through runBulkAsync; this method offers no run-mode choice.
			ProcessInstance processInstance =
					processRule.runBulkAsync(ActorHelper.getSessionActorID(session),
																  dico.getTable("sql", objectType.toLowerCase()).getBasicBean(objectID),
																  subObjectIDs,
                                                                  instanceDate,
                                                                  instanceTime,
                                                                  withWarn);
    		ProcessRunningReturn processRunningReturn = ProcessRunningReturn.getInstance(processInstance, processSuccessMessage, processFailureMessage);
    		return processRunningReturn.getJsonString();
    	}catch(Exception e){
    		logger.error("Error when run process preparation : ", e);
    		JSONObject jsonObjectResponse =
				new JSONObject()
				.put("status", ProcessReturnStatus.KO.name())
				.put("detail", processFailureMessage)
				.put("error", e.getMessage());
    		logger.debug("jsonObjectResponse : "+jsonObjectResponse);
    		return jsonObjectResponse;
    	}
    }

    /**
     * Asynchronous run of a process for all PersonEvent targets of an event
     */
    public static JSONObject runBulkProcessForTarget(DataDictionary   dico,
    	    										 HttpSession      session,
		                                             FlContext        context,
		                                             String           processID,
		                                             String           eventID,
		                                             String           objectType,
		                                             Date             instanceDate,
		                                             Date             instanceTime,
		                                             Boolean          withWarn) throws JSONException {
    	// The PersonEvent IDs attached to the event become the sub-object list, while the event
    	// itself is sent on as the parent object.
    	ArrayList<String> personEventIDs = PersonEventHelper.getListPersonEventForEvent(context, eventID);
    	// The parent sent on is the event ID, so a PersonEvent type is switched to Event for the
    	// bean lookup. For example, "PersonEvent" or "PERSONEVENT" becomes "Event", which
    	// runBulkProcess lowercases to the "event" table; other types pass unchanged.
    	if ("personevent".equalsIgnoreCase(objectType)) {
    		objectType = "Event";
    	}
    	return runBulkProcess(dico,
    						  session,
    						  context,
    						  processID,
    						  eventID,		//objectID
    						  objectType,	//objectType
    						  personEventIDs,	//subobjectsIDs
    						  instanceDate,
    						  instanceTime,
    						  withWarn);
    }

    /**
     * Asynchronous run of a process for all PersonEvent targets of an event
     */
    public static JSONObject runBulkProcessForTarget(DataDictionary   dico,
    	    										 HttpSession      session,
		                                             FlContext        context,
		                                             JSONObject       jsonParameters,
		                                             Date             instanceDate,
		                                             Date             instanceTime,
		                                             Boolean          withWarn) throws JSONException {
    	// Reads the process ID, type and event ID with getString, so a missing key throws
    	// JSONException to the caller. The rest mirrors the overload that takes explicit IDs.
    	String processID  = jsonParameters.getString(PROCESS_ID);
    	String objectType = jsonParameters.getString(OBJECT_TYPE);
    	if ("personevent".equalsIgnoreCase(objectType)) {
    		objectType = "Event";
    	}
    	String eventID = jsonParameters.getString(OBJECT_ID);
    	ArrayList<String> personEventIDs = PersonEventHelper.getListPersonEventForEvent(context, eventID);
    	return runBulkProcess(dico,
    						  session,
    						  context,
    						  processID,
    						  eventID,		//objectID
    						  objectType,	//objectType
    						  personEventIDs,	//subobjectsIDs
    						  instanceDate,
    						  instanceTime,
    						  withWarn);
    }

    /**
     * Run of a process for an object described by JSON parameters
     * @throws JSONException
     */
    public static JSONObject runProcess(DataDictionary  dico,
									    HttpSession     session,
								        FlContext       context,
								        JSONObject      jsonParameters,
								        Date            instanceDate,
								        Date            instanceTime,
								        ProcessRunMode  runMode,
								        Boolean         withWarn) throws JSONException{
        // Unpacks the three keys and delegates with the given run mode. A missing key throws
        // JSONException to the caller rather than producing a KO answer, because this happens
        // outside runProcess's try block.
        String processID  = jsonParameters.getString(PROCESS_ID);
        String objectType = jsonParameters.getString(OBJECT_TYPE);
        String objectID   = jsonParameters.getString(OBJECT_ID);
    	return runProcess(dico, session, context, processID, objectID, objectType, instanceDate, instanceTime, runMode, null);
    }

    /**
     * Getter for the success message of a single process run
     */
    static String getUnitSuccessMessage(HttpSession session) {
    	// Each message getter asks Utils.getMessage for a text by key for the session, passing the
    	// French text shown. The two unit messages end with "sur" so runProcess can append the
    	// object link after a space.
    	return Utils.getMessage(session, "L82DA", "La procédure a été lancée avec succès sur");
    }

    /**
     * Getter for the failure message of a single process run
     */
    static String getUnitFailureMessage(HttpSession session) {
    	return Utils.getMessage(session, "L82DF", "Une erreur est survenue lors du lancement de la procédure sur");
    }

    /**
     * Getter for the success message of a bulk process run
     */
    static String getBulkSuccessMessage(HttpSession session) {
    	// Bulk messages describe the run as a whole and are used without an object link.
    	return Utils.getMessage(session, "L82E6", "La procédure est en cours de génération");
    }

    /**
     * Getter for the failure message of a bulk process run
     */
    static String getBulkFailureMessage(HttpSession session) {
    	return Utils.getMessage(session, "L82E5", "Une erreur est survenue dans la génération de la procédure");
    }

    /**
     *
     * @param context : FlContext
     * @param objectID : String
     * @param objectSql : String
     * @return link: String
     */
    public static String getLink(FlContext context, String objectID, String objectSql) {
    	// Shortest form: no custom read page, no label and no extra parameters.
    	return getLink(context, objectID, objectSql, null);
    }

    public static String getLink(FlContext context, String objectID, String objectSql, String readURL) {
    	return getLink(context, objectID, objectSql, readURL, null, null);
    }

    /**
     * Builds an HTML link to an object's read page. If either the ID or the type is null, it logs
     * a warning and returns "..." instead of a link.
     */
    public static String getLink(FlContext context, String objectID, String objectSql, String readURL, String display, String additionalParams) {
    	if(objectID != null &&
    			objectSql != null) {
    		DataDictionary dico = context.getDataDictionary();
    		// When no label is given, the object's own toString is used. Any failure to load the
    		// bean is logged, and an empty result is replaced by the lowercased type name, for
    		// example "Enterprise" becomes "enterprise".
    		if (StringUtils.isEmpty(display)){
    			String objectToString = null;
    			try {
    				objectToString = dico.getTable("sql", objectSql).getBasicBean(objectID).toString();
    			} catch(FrontlineException e) {
    				logger.error("FrontlineException ; Error when getting toString for object" + objectSql, e);
    			} catch(AccessDeniedException e) {
    				logger.error("AccessDeniedException : Error when getting toString for object" + objectSql, e);
    			} catch (Exception e){
    				logger.error("Exception : Error when getting toString for object" + objectSql, e);
    			}
    			display = StringUtils.isEmpty(objectToString) ? objectSql.toLowerCase() : objectToString;
    		}
    		// The read page name is the lowercased type, except that PersonEvent objects open the
    		// petarget page. A non-null readURL overrides both.
    		String read = objectSql.toLowerCase();
			if ("personevent".equalsIgnoreCase(read)) {
				read = "petarget";
			}
    		String readObject = (readURL == null) ? read : readURL;
    		// Extra parameters are appended directly after the id value with no separator, so they
    		// must carry their own leading "&".
    		additionalParams = (additionalParams != null) ? additionalParams : "";
			// With type "PersonEvent", ID "17" and no extras, the URL is the context name followed
			// by "/read_petarget.fl?id=17".
			return new FlLink(new FlUrl(context.getContextName() + "/read_" + readObject + ".fl?id=" + objectID + additionalParams), display).toString();
    	}
    	logger.warn("objectID or objectSql is null cannot continue");
    	return "...";
    }

    /**
     * Getter for the list of correspondants who will be affected by a process
     * @throws FrontlineException
     * @throws AccessDeniedException
     */
    public static Map<String, ArrayList<CorrespondentBaseHelper.CorrespondentDisplay>> getCorrespondentsDisplayList(HttpSession session, DataDictionary dico, FlContext context, String processID, String objectID, String objectType) throws FrontlineException, AccessDeniedException {
    	// Gets the object's correspondent IDs from the process engine, then a CorrespondentHelper
    	// built on a new bean for the session turns them into display entries grouped by key.
    	// Missing tables or beans surface as the ProcessRuleException thrown by
    	// findCorrespondentsFromObject.
    	Vector<String> listCorrespondents = findCorrespondentsFromObject(objectID, objectType, context);
		CorrespondentHelper corHlpr = (CorrespondentHelper)(CorrespondentHelper.factory(new CorrespondentBean(session)));
		return corHlpr.getCorrespondentsDisplay(session, dico, context, listCorrespondents);
    }

    /**
     * Getter for the html representation of the list of correspondants who will be affected by a process
     * @throws FrontlineException
     * @throws AccessDeniedException
     */
    @SuppressWarnings({ "rawtypes" })
	public static String getCorrespondentsDisplayHtml(HttpSession      session,
    				 							      DataDictionary   dico,
			                                          FlContext        context,
			                                          String           processID,
			                                          String           objectID,
			                                          String           objectType) throws FrontlineException, AccessDeniedException{
    	// Writes each group from the map's values with a "<br>" before it once some text exists.
    	// As a result, a first group that writes nothing adds no break before the next one.
    	StringBuilder result = new StringBuilder();
    	Map<String, ArrayList<CorrespondentBaseHelper.CorrespondentDisplay>> corList = getCorrespondentsDisplayList(session, dico, context, processID, objectID, objectType);
    	Iterator itCorList = corList.values().iterator();
    	while (itCorList.hasNext()) {
			result.append(result.length() == 0 ? "" : "<br>");
			Iterator itCorDisplay = ((ArrayList)itCorList.next()).iterator();
			while(itCorDisplay.hasNext()){
				CorrespondentBaseHelper.CorrespondentDisplay corDisplay = (CorrespondentBaseHelper.CorrespondentDisplay)itCorDisplay.next();
				// Entries of a real type become links with a tooltip naming the object type;
				// enterprise links get a leading space and are wrapped in parentheses. Entries of
				// type NONE are written as web-formatted plain text with no link.
				if (!corDisplay.getType().equals(CorrespondentBaseHelper.CorrespondentType.NONE)){
					if (corDisplay.getType().equals(CorrespondentBaseHelper.CorrespondentType.ENTERPRISE)){
						result.append(" (");
					}
					// Any type other than the four named ones keeps an empty name in the link
					// call.
					String fobname = "";
					if (corDisplay.getType().equals(CorrespondentBaseHelper.CorrespondentType.ENTERPRISE)){
						fobname = "Enterprise";
					} else if (corDisplay.getType().equals(CorrespondentBaseHelper.CorrespondentType.PERSON)){
						fobname = "Person";
					} else if (corDisplay.getType().equals(CorrespondentBaseHelper.CorrespondentType.JOURNALIST)){
						fobname = "Journalist";
					} else if (corDisplay.getType().equals(CorrespondentBaseHelper.CorrespondentType.SUPPORT)){
						fobname = "Support";
					}
					result.append(Utils.getHrefLinkWithToolTip(corDisplay.getId(), fobname, corDisplay.getUrl(), Utils.formatToWeb(corDisplay.getDisplay(), false).trim()));
					if (corDisplay.getType().equals(CorrespondentBaseHelper.CorrespondentType.ENTERPRISE)){
						result.append(")");
					}
				} else {
					result.append(Utils.formatToWeb(corDisplay.getDisplay(), false));
				}
			}
    	}
        return result.toString();
    }

    /**
     * Getter for the ProcessRule by its ID
     */
    public static ProcessRule getProcessRule(FlContext context, String processID) {
    	// The lookup is left to the context's rule manager; this method adds no check of its own
    	// on the result.
    	ProcessRuleManager processRuleManager = context.getProcessRuleManager();
    	ProcessRule processRule = processRuleManager.getProcessRuleByID(processID);
    	return processRule;
    }

    /**
     * Getter for a page of ProcessRules for a given object
     */
    public static LinkedHashMap<String, String> getProcessList(HttpSession session, FlContext context, String objectType, Boolean onlyActive, int fromIndex, int nbEntry){
    	// Returns one page of rule IDs and names for an upper-cased object type, in the key order
    	// of the manager's map. fromIndex is a position in that key list, and nbEntry caps the
    	// rules kept, not the rules scanned. For example, fromIndex 10 and nbEntry 5 scan from the
    	// eleventh ID until five rules are kept or the IDs run out.
    	ProcessRuleManager processRuleManager = context.getProcessRuleManager();
    	Map<String, String> processRules = processRuleManager.getProcessRulesForObject(session, objectType.toUpperCase());
    	LinkedHashMap<String, String> processList = new LinkedHashMap<String, String>();
    	List<String> ids = new ArrayList<String>(processRules.keySet());
    	for(int i = fromIndex; i < ids.size() && processList.size() < nbEntry; i++) {
    		ProcessRule processRule = processRuleManager.getProcessRuleByID(ids.get(i));
    		// With onlyActive, inactive rules are skipped but still use up positions. If isActive
    		// throws, the rule counts as active, so a rule the manager cannot find is listed as
    		// active.
    		if (onlyActive) {
    			Boolean isProcessActive = true;
    			try {
    		       	isProcessActive = processRule.isActive();
    			} catch (Exception e) {

    			}
    			if (isProcessActive) {
    				String processName = null;
    				try {
    					processName =  processRule.getProcessName();
    				} catch (Exception e) {

    				}
    		    	// A name that is null, or whose getter throws, is shown as "...".
    		    	processList.put(ids.get(i), processName == null ? "..." : processName);
    			}
    		} else {
    			String processName = null;
				try {
					processName =  processRule.getProcessName();
				} catch (Exception e) {

				}
		    	processList.put(ids.get(i), processName == null ? "..." : processName);
	    	}
    	}
    	return processList;
    }

    /**
     * Getter for all correspondants of a given object
     * @throws FrontlineException
     * @throws AccessDeniedException
     */
    public static Vector<String> findCorrespondentsFromObject(String objectID, String objectType, FlContext flContext) throws FrontlineException, AccessDeniedException {
    	// Looks the table up by the type exactly as given, without changing case. If the table or
    	// the bean is null, it throws ProcessRuleException naming the type, or the type and ID,
    	// rather than returning an empty list.
    	DataDictionary dico   = flContext.getDataDictionary();
    	ObjectsBean    objBean= dico.getTable("sql", objectType);
    	if(objBean != null) {
    		BasicBean basicBean = objBean.getBasicBean(objectID);
    		if(basicBean != null) {
    			return ProcessEngine.findCorrespondentsFromObject(flContext, basicBean);
    		} else {
    			throw new ProcessRuleException("Basic bean cannot be retrieved for [ObjectType|ObjectID]: [" + objectType + "|" + objectID + "]");
    		}
    	} else {
    		throw new ProcessRuleException("Object bean cannot be retrieved for provided object type: " + objectType);
    	}
    }

    /**
     *  Enable the process when we reactivate it
     */
    public void reactivate() throws FrontlineException, AccessDeniedException {
        // Turns the stored PrsStatus reference ID into its code to compare it, and turns the
        // ACTIVE code back into an ID to store it. Only an INACTIVE rule is changed and saved; any
        // other status leaves the bean untouched.
        logger.debug("Reactivate process "+ bean.getID());
        DataDictionary dico = context.getDataDictionary();
        String statusID = bean.getPrsStatus();
        String statusCode = dico.getRefCode("PrsStatus", statusID);
        ProcessStatus processStatus = ProcessStatus.fromString(statusCode);
        logger.debug("ProcessStatus : "+processStatus);
        if(ProcessStatus.INACTIVE == processStatus) {
	        	bean.setPrsStatus(dico.getRefIdByCode("PrsStatus", ProcessStatus.ACTIVE.name()));
	        	bean.save();
        }
    }

    /**
     * Deactivate process
     * @throws FrontlineException
     * @throws AccessDeniedException
     */
    public void disable() throws FrontlineException, AccessDeniedException {
        // Mirror of reactivate: only an ACTIVE rule becomes INACTIVE and is saved, so a second
        // call changes nothing.
        logger.debug("Disable process "+ bean.getID());
        DataDictionary dico = context.getDataDictionary();
        String statusID = bean.getPrsStatus();
        String statusCode = dico.getRefCode("PrsStatus", statusID);
        ProcessStatus processStatus = ProcessStatus.fromString(statusCode);
        logger.debug("ProcessStatus : "+processStatus);
        if(ProcessStatus.ACTIVE == processStatus) {
            bean.setPrsStatus(dico.getRefIdByCode("PrsStatus", ProcessStatus.INACTIVE.name()));
            bean.save();
        }
    }

    /**
     * Getter for the number of ProcessRules for an object type
     */
    public static int getProcessNbr(FlContext context, String objectType) {
    	// Counts by the type as given; getProcessList upper-cases the type before asking the
    	// manager, and this method does not.
    	ProcessRuleManager processRuleManager = context.getProcessRuleManager();
    	return processRuleManager.getProcessCountByObjectName(objectType, context);
    }
}
