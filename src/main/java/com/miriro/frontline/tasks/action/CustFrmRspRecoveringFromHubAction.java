/*
 * Pulls submitted form responses from a remote hub, stores each one with its question responses,
 * and acknowledges the batch only when nothing failed along the way. run looks up the
 * "FormResponse" service client from the task context, initializes it, reads one JSON string with
 * get() and passes it to parseResponse; ack() is called only after parsing reports success, so the
 * order initialize, get, parse, ack must hold. parseResponse turns the string into a JSON array
 * and hands it to parseFormResponse, which builds one FormResponseBean per element, resolves the
 * answering person by token, and calls parseQuestionResponses for the nested answers before
 * creating the form response. Error counts are kept as zero or negative numbers and flow back up,
 * and any negative total blocks the ack. All three methods share the task's context and its log()
 * output.
 */
package com.miriro.frontline.tasks.action;

import com.miriro.frontline.AccessDeniedException;
import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.DateParseException;
import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.FlLocale;
import com.miriro.frontline.FormBean;
import com.miriro.frontline.FormResponseBean;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.PersonBean;
import com.miriro.frontline.QuestionResponseBean;
import com.miriro.frontline.SyntaxException;
import com.miriro.frontline.UnfinishedTaskException;
import com.miriro.frontline.Utils;
import com.miriro.frontline.helper.custom.FormHelper;
import com.miriro.frontline.services.FlServiceException;
import com.miriro.frontline.services.form.FormResponseServiceClient;
import com.miriro.frontline.tasks.ETaskStatus;
import com.miriro.frontline.tasks.FlTaskActionUnit;

import java.util.Hashtable;
import java.util.NoSuchElementException;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Run the regular action using real database and use the stub that will call the
 * E-DEAL Hub server in order to recover the sent forms response by end-users persons
 */
public class CustFrmRspRecoveringFromHubAction extends FlTaskActionUnit {

    /**
     * Shared by all three methods; most failures are reported twice, once here with the stack
     * trace and once through the task's log() with only the message.
     */
    private static final Log LOGGER = LogFactory.getLog(CustFrmRspRecoveringFromHubAction.class);

    /**
     * @see com.miriro.frontline.tasks.FlTaskActionUnit#run(java.lang.String[])
     */
    @Override
    public ETaskStatus run(String[] args) throws UnfinishedTaskException {
        // Kept null until the lookup succeeds, so the check further down also covers a service
        // manager that returns null instead of throwing.
        FormResponseServiceClient formResponseServiceClient = null;
        //Initialize the reponse client
        //  -> does not parse it yet
        try {
            // The cast requires the client registered under "FormResponse" to be a
            // FormResponseServiceClient; any other type throws ClassCastException, which this
            // catch block does not handle.
            formResponseServiceClient = (FormResponseServiceClient) context.getServiceManager().getServiceClient("FormResponse");
        } catch (FlServiceException e) {
            // A lookup failure ends the task with UnfinishedTaskException rather than a status
            // value, so nothing is fetched, parsed or acknowledged.
            LOGGER.error("Error occurs during form response service client recovering: ", e);
            log("Error occurs during form response service client recovering: " + e.getMessage());
            throw new UnfinishedTaskException("Error occurs during form response service client recovering: " + e.getMessage());
        }
        if (formResponseServiceClient != null) {
            //Initialize the connection to E-DEAL Hub
            try {
                // Must run before get(); an initialization failure ends the task the same way as a
                // failed lookup.
                formResponseServiceClient.initialize();
            } catch (FlServiceException e) {
                LOGGER.error("Error occurs during form response service client initialization: ", e);
                log("Error occurs during form response service client initialization: " + e.getMessage());
                throw new UnfinishedTaskException("Error occurs during form response service client initialization: " + e.getMessage());
            }
            //Get form response string and parse it
            String response = null;
            try {
                // Returns the whole batch as one string; a null result is handled below as a
                // connection problem, not as a parsing error.
                response = formResponseServiceClient.get();
            } catch (FlServiceException e) {
                LOGGER.error("Error occurs during form response getting: ", e);
                log("Error occurs during form response getting: " + e.getMessage());
                throw new UnfinishedTaskException("Error occurs during form response getting: " + e.getMessage());
            }
            //Instanciate flLocale
            // -> used in order to parse date
            FlLocale flLocale = FlLocale.getInstance(context, null, null);
            // A null response ends the task with UnfinishedTaskException, while a response that
            // arrives but fails to parse only returns STATUS_WITH_ERROR.
            if (response != null) {
                LOGGER.info("Begin to parse responses");
                // Parsing saves records as it goes, so a false result can still leave some form
                // and question responses stored; only the ack is withheld.
                boolean parsingResult = parseResponse(flLocale, response);
                if (parsingResult) {
                    //Then ack response
                    try {
                        // Acknowledges only after every element was processed without a counted
                        // error; if ack itself fails, the records already created stay stored and
                        // the task reports an error.
                        formResponseServiceClient.ack();
                        return ETaskStatus.STATUS_WITH_SUCCESS;
                    } catch (FlServiceException e) {
                        LOGGER.error("Error occurs during ack form response: ", e);
                        log("Error occurs during ack form response: " + e.getMessage());
                        return ETaskStatus.STATUS_WITH_ERROR;
                    }
                } else {
                    //parsing error
                    LOGGER.error("Parsing received response by Hub fail, "
                            + "check if the response format is correct (It must be JSON format)");
                    log("Parsing received response by Hub fail, "
                            + "check if the response format is correct (It must be JSON format)");
                    // Neither the ack nor an exception happens here, so the run ends with an error
                    // status after any records that did parse were already saved.
                    return ETaskStatus.STATUS_WITH_ERROR;
                }
            } else {
                    //A error occurs because "response" var is null
                    LOGGER.error("Error, received response by Hub is null, "
                            + "check if Hub connexion is available");
                    log("Error, received response by Hub is null, "
                            + "check if Hub connexion is available");
                    throw new UnfinishedTaskException("Error, received response by Hub is null, "
                            + "check if Hub connexion is available");
            }
        } else {
            //A error occurs and formResponseServiceClient variable is null
            LOGGER.error("Error, the E-DEAL stub form response client is null, "
                    + "check if Hub connexion is available and FormResponse options");
            log("Error, the E-DEAL stub form response client is null, "
                    + "check if Hub connexion is available and FormResponse options");
            throw new UnfinishedTaskException("Error, the E-DEAL stub form response client is null, "
                    + "check if Hub connexion is available and FormResponse options");
        }
    }


    /**
    * Manage all the parsing related to the response string "Responses"
    * @param flLocale : locale instance used into parsing
    * @param response : json responses string
    * @return A boolean value that indicates if all the parsing operations succeed
    */
    private boolean parseResponse(FlLocale flLocale, String response) {
        // Starts true so that an empty array "[]" gives a successful result: the loop is skipped,
        // 0 and 0 are logged, and run acknowledges although nothing was saved.
        boolean parsingResult = true;
        JSONArray jsonArray = null;
        try {
            // Text that is not a JSON array, for example a single JSON object "{...}", throws
            // JSONException; jsonArray stays null and the method returns false without touching
            // the database.
            jsonArray = new JSONArray(response);
        } catch (JSONException e) {
            LOGGER.error("Error occurs during form response parsing", e);
            log("Error occurs during form response parsing: " + e.getMessage());
            parsingResult = false;
        }
        int nbSaved = 0;
        int nbErrors = 0;
        // Guards against both a parse failure and an empty array, so parseFormResponse is only
        // called with at least one element.
        if (jsonArray != null && jsonArray.length() > 0) {
            int[] results = parseFormResponse(flLocale, jsonArray);
            nbSaved = results[0];
            nbErrors = results[1];
            // The error count is never positive; for example three responses where one create
            // fails give {2, -1}, so parsingResult becomes false and the ack is skipped.
            if (results[1] < 0) {
                //Errors countained into form responses, does not ACK answer response by E-DEAL Hub
                parsingResult = false;
            }
        }
        // Written to the task log even when parsing failed, in which case both counts are 0; the
        // error count appears as a negative number such as -1.
        log("Number of form responses saved: " + nbSaved);
        log("Number of errors occured: " + nbErrors);
        return parsingResult;
    }


    /**
    * Manage all the parsing related to Form Response List
    * @param flLocale : locale instance used into parsing
    * @param jsonArray : array that contains all the form responses to parse
    * @return An array of integer indexed on 2 positions:
    *     First -> Saved responses
    *     Second - > Errors, counted negatively
    */
    private int[] parseFormResponse(FlLocale flLocale, JSONArray jsonArray) {
        // nbErrors only ever decreases, either by one per failure or by adding the non-positive
        // result of parseQuestionResponses.
        int nbSaved = 0;
        int nbErrors = 0;
        // Each element is handled on its own, so a failure on one form response never stops the
        // loop. Only a non-object element, a bean creation failure, a create failure, an
        // unreadable form ID or a question response error lowers nbErrors.
        for (int i = 0; i < jsonArray.length(); i++) {
            // Reset for each element; it stays null unless the person lookup finds a row, and a
            // null value skips the answerer marking at the end of the loop.
            String perAnswererID = null;
            JSONObject frpJSONObject = null;
            try {
                // Throws JSONException when the element is not an object, for example a number or
                // string inside the array; that element is then skipped entirely.
                frpJSONObject = jsonArray.getJSONObject(i);
            } catch (JSONException e) {
                LOGGER.error("Error occurs during form response parsing", e);
                log("Error occurs during form response parsing: " + e.getMessage());
                nbErrors--;
            }
            if (frpJSONObject != null) {
                FormResponseBean frp = null;
                try {
                    // A new bean per element, so fields from one response never carry over to the
                    // next.
                    frp = new FormResponseBean(context);
                } catch (FrontlineException e) {
                    LOGGER.error("Error occurs during form response bean creation into form response parsing", e);
                    log("Error occurs during form response bean creation into form response parsing: " + e.getMessage());
                    nbErrors--;
                }
                if (frp != null) {
                    // Used only for the status reference lookup further down.
                    DataDictionary dico = context.getDataDictionary();
                    // Every optional key follows the same pattern: it is copied only when present
                    // and not JSON null, and a read or conversion failure is logged but neither
                    // counted as an error nor stops the element, so the bean is still created with
                    // the fields that did read.
                    if (frpJSONObject.has("FrpFormID") && !frpJSONObject.isNull("FrpFormID")) {
                        try {
                            frp.setFrpFormID(frpJSONObject.getString("FrpFormID"));
                        } catch (JSONException e) {
                            LOGGER.error("Error occurs json parsing FrpFormID", e);
                            log("Error occurs json parsing FrpFormID: " + e.getMessage());
                        }
                    }
                    if (frpJSONObject.has("FrpExpirationDate") && !frpJSONObject.isNull("FrpExpirationDate")) {
                        try {
                            // The text is converted from its web format with the task locale; on
                            // DateParseException or JSONException the expiration date is simply
                            // left unset.
                            frp.setFrpExpirationDate(Utils.formatDateFromWeb(flLocale, frpJSONObject.getString("FrpExpirationDate")));
                        } catch (JSONException e) {
                            LOGGER.error("Error occurs json parsing FrpExpirationDate", e);
                            log("Error occurs json parsing FrpExpirationDate: " + e.getMessage());
                        } catch (DateParseException e) {
                            LOGGER.error("Error occurs json parsing FrpExpirationDate", e);
                            log("Error occurs json parsing FrpExpirationDate: " + e.getMessage());
                        }
                    }
                    if (frpJSONObject.has("FrpToken") && !frpJSONObject.isNull("FrpToken")) {
                        try {
                            frp.setFrpToken(frpJSONObject.getString("FrpToken"));
                        } catch (JSONException e) {
                            LOGGER.error("Error occurs json parsing FrpToken", e);
                            log("Error occurs json parsing FrpToken: " + e.getMessage());
                        }
                    }
                    if (frpJSONObject.has("FrpID") && !frpJSONObject.isNull("FrpID")) {
                        try {
                            frp.setFrpID(frpJSONObject.getString("FrpID"));
                        } catch (JSONException e) {
                            // This failure and the FrpPerToken, FrpBasicResponse failures below go
                            // only to the task log, not to LOGGER.
                            log("Error occurs json parsing FrpID: " + e.getMessage());
                        }
                    }
                    if (frpJSONObject.has("FrpPerToken") && !frpJSONObject.isNull("FrpPerToken")) {
                        // Stays null if the token cannot be read, yet the lookup below still runs
                        // with that value.
                        String partialPerID = null;
                        try {
                            //Put partial person id into table, need to retrieve the full person id with the same code directory
                            partialPerID = frpJSONObject.getString("FrpPerToken");
                            // The token is stored on the bean as received; the full person ID is
                            // resolved separately below.
                            frp.setFrpPerToken(partialPerID);
                        } catch (JSONException e) {
                            log("Error occurs json parsing FrpPerToken: " + e.getMessage());
                        }
                        // Starts as an empty Vector so that a failed lookup, which leaves it
                        // unchanged, falls through to the "unable to recover" branch rather than
                        // reading a row.
                        Vector person = new Vector();
                        try {
                            //Recover full person id into database
                            person = PersonBean.listSummary(context,
                                                            new String[] {"PerID"},
                                                            new String[][] {{
                                                                "PerToken = "
                                                                + Utils.formatToSQL(context, partialPerID)
                                                            }});
                        } catch (SyntaxException e) {
                            LOGGER.error("Error occurs during full PerID recovering with partial PerID: " + partialPerID, e);
                            log("Error occurs during full PerID recovering with partial PerID: " + partialPerID + ", because: " + e.getMessage());
                        } catch (FrontlineException e) {
                            LOGGER.error("Error occurs during full PerID recovering with partial PerID: " + partialPerID, e);
                            log("Error occurs during full PerID recovering with partial PerID: " + partialPerID + ", because: " + e.getMessage());
                        }
                        //If a person matches then save the full person id of the first one and match it with the form response
                        if (person != null && !person.isEmpty()) {
                            // When several persons share the token only the first row returned is
                            // used.
                            Hashtable row = (Hashtable) person.firstElement();
                            perAnswererID = (String) row.get("PerID");
                            // The ID is set on the bean and also kept in perAnswererID for the
                            // form event marking after create.
                            frp.setFrpPersonID(perAnswererID);
                        } else {
                            LOGGER.error("Unable to recover full PerID recovering with partial PerID: " + partialPerID);
                            log("Unable to recover full PerID recovering with partial PerID: " + partialPerID);
                        }
                    }
                    // A value that getBoolean cannot read as a boolean raises JSONException and
                    // leaves the flag unset.
                    if (frpJSONObject.has("FrpBasicResponse0") && !frpJSONObject.isNull("FrpBasicResponse0")) {
                        try {
                            frp.setFrpBasicResponse0(frpJSONObject.getBoolean("FrpBasicResponse0"));
                        } catch (JSONException e) {
                            log("Error occurs json parsing FrpBasicResponse0: " + e.getMessage());
                        }
                    }
                    if (frpJSONObject.has("FrpBasicResponse1") && !frpJSONObject.isNull("FrpBasicResponse1")) {
                        try {
                            frp.setFrpBasicResponse1(frpJSONObject.getBoolean("FrpBasicResponse1"));
                        } catch (JSONException e) {
                            log("Error occurs json parsing FrpBasicResponse1: " + e.getMessage());
                        }
                    }
                    if (frpJSONObject.has("FrpBasicResponse2") && !frpJSONObject.isNull("FrpBasicResponse2")) {
                        try {
                            frp.setFrpBasicResponse2(frpJSONObject.getBoolean("FrpBasicResponse2"));
                        } catch (JSONException e) {
                            log("Error occurs json parsing FrpBasicResponse2: " + e.getMessage());
                        }
                    }
                    try {
                        // The status is always set to the ACKNOWLEDGED reference ID, whatever the
                        // incoming data holds; if that lookup fails the status stays unset and the
                        // element continues without a counted error.
                        frp.setFrpStatus(dico.getRefIdByCode("FrpStatus", "ACKNOWLEDGED"));
                    } catch (NoSuchElementException e) {
                        LOGGER.error("Error occurs during Status id recovering with FrpStatus code: ACKNOWLEDGED", e);
                        log("Error occurs during Status id recovering with FrpStatus code: ACKNOWLEDGED: " + e.getMessage());
                    } catch (FrontlineException e) {
                        LOGGER.error("Error occurs during Status id recovering with FrpStatus code: ACKNOWLEDGED", e);
                        log("Error occurs during Status id recovering with FrpStatus code: ACKNOWLEDGED: " + e.getMessage());
                    }
                    if (frpJSONObject.has("FrpCreID") && !frpJSONObject.isNull("FrpCreID")) {
                        try {
                            frp.setFrpCreID(frpJSONObject.getString("FrpCreID"));
                        } catch (JSONException e) {
                            LOGGER.error("Error occurs json parsing FrpCreID", e);
                            log("Error occurs json parsing FrpCreID: " + e.getMessage());
                        }
                    }
                    if (frpJSONObject.has("FrpModID") && !frpJSONObject.isNull("FrpModID")) {
                        try {
                            frp.setFrpModID(frpJSONObject.getString("FrpModID"));
                        } catch (JSONException e) {
                            LOGGER.error("Error occurs json parsing FrpModID", e);
                            log("Error occurs json parsing FrpModID: " + e.getMessage());
                        }
                    }
                    // Creation, update and response dates below use the same locale conversion as
                    // the expiration date and are left unset on any failure.
                    if (frpJSONObject.has("FrpCrDt") && !frpJSONObject.isNull("FrpCrDt")) {
                        try {
                            frp.setFrpCrDt(Utils.formatDateFromWeb(flLocale, frpJSONObject.getString("FrpCrDt")));
                        } catch (DateParseException e) {
                            LOGGER.error("Error occurs json parsing FrpCrDt", e);
                            log("Error occurs json parsing FrpCrDt: " + e.getMessage());
                        } catch (JSONException e) {
                            LOGGER.error("Error occurs json parsing FrpCrDt", e);
                            log("Error occurs json parsing FrpCrDt: " + e.getMessage());
                        }
                    }
                    if (frpJSONObject.has("FrpUpd") && !frpJSONObject.isNull("FrpUpd")) {
                        try {
                            frp.setFrpUpd(Utils.formatDateFromWeb(flLocale, frpJSONObject.getString("FrpUpd")));
                        } catch (DateParseException e) {
                            LOGGER.error("Error occurs json parsing FrpUpd", e);
                            log("Error occurs json parsing FrpUpd: " + e.getMessage());
                        } catch (JSONException e) {
                            LOGGER.error("Error occurs json parsing FrpUpd", e);
                            log("Error occurs json parsing FrpUpd: " + e.getMessage());
                        }
                    }
                    if (frpJSONObject.has("FrpDate") && !frpJSONObject.isNull("FrpDate")) {
                        try {
                            frp.setFrpDate(Utils.formatDateFromWeb(flLocale, frpJSONObject.getString("FrpDate")));
                        } catch (DateParseException e) {
                            LOGGER.error("Error occurs json parsing FrpDate", e);
                            log("Error occurs json parsing FrpDate: " + e.getMessage());
                        } catch (JSONException e) {
                            LOGGER.error("Error occurs json parsing FrpDate", e);
                            log("Error occurs json parsing FrpDate: " + e.getMessage());
                        }
                    }
                    if (frpJSONObject.has("FrpMbm") && !frpJSONObject.isNull("FrpMbm")) {
                        try {
                            // getInt fails with JSONException when the value cannot be read as a
                            // number, leaving the field unset.
                            frp.setFrpMbm(frpJSONObject.getInt("FrpMbm"));
                        } catch (JSONException e) {
                            LOGGER.error("Error occurs json parsing FrpMbm", e);
                            log("Error occurs json parsing FrpMbm: " + e.getMessage());
                        }
                    }
                    if (frpJSONObject.has("FrpMbs") && !frpJSONObject.isNull("FrpMbs")) {
                        try {
                            frp.setFrpMbs(frpJSONObject.getInt("FrpMbs"));
                        } catch (JSONException e) {
                            LOGGER.error("Error occurs json parsing FrpMbs", e);
                            log("Error occurs json parsing FrpMbs: " + e.getMessage());
                        }
                    }
                    // When the key holds something other than an array, getJSONArray throws and
                    // the failure is logged but not counted, so the ack is not held back for it.
                    if (frpJSONObject.has("QuestionResponses") && !frpJSONObject.isNull("QuestionResponses")) {
                        try {
                            // The question responses are created here, before frp.create(), and
                            // independently of it. They stay saved even if the form response
                            // create below fails. Their errors are added to nbErrors, so they hold
                            // back the ack.
                            nbErrors += parseQuestionResponses(flLocale, frpJSONObject.getJSONArray("QuestionResponses"));
                        } catch (JSONException e) {
                            LOGGER.error("Error occurs json parsing QuestionResponses", e);
                            log("Error occurs json parsing QuestionResponses: " + e.getMessage());
                        }
                    }
                    //First save question responses then save form response
                    try {
                        // Only form responses count towards nbSaved; question responses created
                        // above are counted in their own method and only logged there.
                        frp.create();
                        nbSaved++;
                    } catch (FrontlineException e) {
                        LOGGER.error("Error occurs when try to create form response during parsing form response", e);
                        log("Error occurs when try to create form response during parsing form response: " + e.getMessage());
                        // Counted as an error, so one failed create among many is enough to
                        // withhold the ack for the whole batch.
                        nbErrors--;
                    } catch (AccessDeniedException e) {
                        LOGGER.error("Error occurs when try to create form response during parsing form response", e);
                        log("Error occurs when try to create form response during parsing form response: " + e.getMessage());
                        nbErrors--;
                    }
                    // Mark persons who answered the form with the form event status
                    // (The form response has got a person id and a form id)
                    String frpID = null;
                    try {
                        // frpID receives the form ID from getFrpFormID, not the response ID; when
                        // the getter throws FieldNotInitializedException the element counts as an
                        // error even if its create succeeded.
                        frpID = frp.getFrpFormID();
                    } catch (FieldNotInitializedException e) {
                        LOGGER.error("Error occurs when try to get form response id in order to mark the answered person "
                                + "with the form event status", e);
                        log("Error occurs when try to get form response id in order to mark the answered person "
                                + "with the form event status: " + e.getMessage());
                        nbErrors--;
                    }
                    // Marking needs both a resolved person and a form ID; an element whose token
                    // matched nobody, or whose form ID is empty, skips it.
                    if (perAnswererID != null && !"".equals(perAnswererID)
                            && frpID != null && !"".equals(frpID)) {
                        try {
                            // Loads the form by the same form ID read above and obtains its helper
                            // through FormHelper.factory, cast to FormHelper.
                            FormBean form = new FormBean(frp.getFrpFormID(), context);
                            FormHelper formHlpr = (FormHelper) FormHelper.factory(form);
                            // Passes the answerer's full person ID and frp.getID(), the ID of the
                            // form response handled in this iteration.
                            formHlpr.markPersonEventAsAnswerer(perAnswererID, frp.getID());
                        } catch (FrontlineException fe) {
                            // Marking failures go only to LOGGER and do not change nbErrors, so
                            // they never stop the ack.
                            LOGGER.error("Cannot mark the answerer person with the form event status", fe);
                        } catch (AccessDeniedException ade) {
                            LOGGER.error("Cannot mark the answerer person with the form event status", ade);
                        }
                    }
                }
            }
        }
        LOGGER.info("Number of form responses saved: " + nbSaved);
        LOGGER.info("Number of errors occured: " + nbErrors);
        // Index 0 holds the saved count and index 1 the error count, which is zero or negative.
        return (new int[] {nbSaved, nbErrors});
    }


    /**
    * Manage all the parsing related to Question Response List
    * @param flLocale : locale instance used into parsing
    * @param questionResponses : json question responses array
    * @return The errors, counted negatively
    */
    private int parseQuestionResponses(FlLocale flLocale, JSONArray questionResponses) {
        // Only logged at the end; the caller receives just the error count.
        int nbSaved = 0;
        int nbErrors = 0;
        for (int i = 0; i < questionResponses.length(); i++) {
            QuestionResponseBean qrs = null;
            try {
                // The bean is created before the element is read, so one element whose bean
                // creation and object read both fail lowers nbErrors by 2.
                qrs = new QuestionResponseBean(context);
            } catch (FrontlineException e) {
                LOGGER.error("Error occurs during question response bean creation into question response parsing", e);
                log("Error occurs during question response bean creation into question response parsing: " + e.getMessage());
                nbErrors--;
            }
            JSONObject qrsJSONObject = null;
            try {
                qrsJSONObject = questionResponses.getJSONObject(i);
            } catch (JSONException e) {
                LOGGER.error("Error occurs during question response JSONObject parsing", e);
                log("Error occurs during question response JSONObject parsing: " + e.getMessage());
                // An element that is not an object counts as an error here.
                nbErrors--;
            }
            // Both the bean and the object are needed; an element that fails either step is
            // skipped after its error was counted.
            if (qrs != null && qrsJSONObject != null) {
                // Each key is copied only when present and not JSON null; a failure reading one
                // field is logged but not counted, and the record is still created with the
                // remaining fields.
                if (qrsJSONObject.has("QrsID") && !qrsJSONObject.isNull("QrsID")) {
                    try {
                        qrs.setQrsID(qrsJSONObject.getString("QrsID"));
                    } catch (JSONException e) {
                        LOGGER.error("Error occurs json parsing QrsID", e);
                        log("Error occurs json parsing QrsID: " + e.getMessage());
                    }
                }
                if (qrsJSONObject.has("QrsLfqID") && !qrsJSONObject.isNull("QrsLfqID")) {
                    try {
                        qrs.setQrsLfqID(qrsJSONObject.getString("QrsLfqID"));
                    } catch (JSONException e) {
                        LOGGER.error("Error occurs json parsing QrsLfqID", e);
                        log("Error occurs json parsing QrsLfqID: " + e.getMessage());
                    }
                }
                // The link to the parent form response comes only from this incoming value; the
                // method is not given the parent bean, which is created after this method returns.
                if (qrsJSONObject.has("QrsFrpID") && !qrsJSONObject.isNull("QrsFrpID")) {
                    try {
                        qrs.setQrsFrpID(qrsJSONObject.getString("QrsFrpID"));
                    } catch (JSONException e) {
                        LOGGER.error("Error occurs json parsing QrsFrpID", e);
                        log("Error occurs json parsing QrsFrpID: " + e.getMessage());
                    }
                }
                if (qrsJSONObject.has("QrsInstance") && !qrsJSONObject.isNull("QrsInstance")) {
                    try {
                        // QrsInstance, QrsPosition and the Mbm and Mbs fields are read with getInt
                        // and stay unset when the value cannot be read as a number.
                        qrs.setQrsInstance(qrsJSONObject.getInt("QrsInstance"));
                    } catch (JSONException e) {
                        LOGGER.error("Error occurs json parsing QrsInstance", e);
                        log("Error occurs json parsing QrsInstance: " + e.getMessage());
                    }
                }
                if (qrsJSONObject.has("QrsText") && !qrsJSONObject.isNull("QrsText")) {
                    try {
                        qrs.setQrsText(qrsJSONObject.getString("QrsText"));
                    } catch (JSONException e) {
                        LOGGER.error("Error occurs json parsing QrsText", e);
                        log("Error occurs json parsing QrsText: " + e.getMessage());
                    }
                }
                if (qrsJSONObject.has("QrsPosition") && !qrsJSONObject.isNull("QrsPosition")) {
                    try {
                        qrs.setQrsPosition(qrsJSONObject.getInt("QrsPosition"));
                    } catch (JSONException e) {
                        LOGGER.error("Error occurs json parsing QrsPosition", e);
                        log("Error occurs json parsing QrsPosition: " + e.getMessage());
                    }
                }
                if (qrsJSONObject.has("QrsRefValID") && !qrsJSONObject.isNull("QrsRefValID")) {
                    try {
                        qrs.setQrsRefValID(qrsJSONObject.getString("QrsRefValID"));
                    } catch (JSONException e) {
                        LOGGER.error("Error occurs json parsing QrsRefValID", e);
                        log("Error occurs json parsing QrsRefValID: " + e.getMessage());
                    }
                }
                if (qrsJSONObject.has("QrsMoreText") && !qrsJSONObject.isNull("QrsMoreText")) {
                    try {
                        qrs.setQrsMoreText(qrsJSONObject.getString("QrsMoreText"));
                    } catch (JSONException e) {
                        LOGGER.error("Error occurs json parsing QrsMoreText", e);
                        log("Error occurs json parsing QrsMoreText: " + e.getMessage());
                    }
                }
                if (qrsJSONObject.has("QrsCreID") && !qrsJSONObject.isNull("QrsCreID")) {
                    try {
                        qrs.setQrsCreID(qrsJSONObject.getString("QrsCreID"));
                    } catch (JSONException e) {
                        LOGGER.error("Error occurs json parsing QrsCreID", e);
                        log("Error occurs json parsing QrsCreID: " + e.getMessage());
                    }
                }
                if (qrsJSONObject.has("QrsModID") && !qrsJSONObject.isNull("QrsModID")) {
                    try {
                        qrs.setQrsModID(qrsJSONObject.getString("QrsModID"));
                    } catch (JSONException e) {
                        LOGGER.error("Error occurs json parsing QrsModID", e);
                        log("Error occurs json parsing QrsModID: " + e.getMessage());
                    }
                }
                if (qrsJSONObject.has("QrsCrDt") && !qrsJSONObject.isNull("QrsCrDt")) {
                    try {
                        // Dates use the same locale conversion as the form response dates and are
                        // left unset on DateParseException or JSONException.
                        qrs.setQrsCrDt(Utils.formatDateFromWeb(flLocale, qrsJSONObject.getString("QrsCrDt")));
                    } catch (DateParseException e) {
                        LOGGER.error("Error occurs json parsing QrsCrDt", e);
                        log("Error occurs json parsing QrsCrDt: " + e.getMessage());
                    } catch (JSONException e) {
                        LOGGER.error("Error occurs json parsing QrsCrDt", e);
                        log("Error occurs json parsing QrsCrDt: " + e.getMessage());
                    }
                }
                if (qrsJSONObject.has("QrsUpd") && !qrsJSONObject.isNull("QrsUpd")) {
                    try {
                        qrs.setQrsUpd(Utils.formatDateFromWeb(flLocale, qrsJSONObject.getString("QrsUpd")));
                    } catch (DateParseException e) {
                        LOGGER.error("Error occurs json parsing QrsUpd", e);
                        log("Error occurs json parsing QrsUpd: " + e.getMessage());
                    } catch (JSONException e) {
                        LOGGER.error("Error occurs json parsing QrsUpd", e);
                        log("Error occurs json parsing QrsUpd: " + e.getMessage());
                    }
                }
                if (qrsJSONObject.has("QrsMbm") && !qrsJSONObject.isNull("QrsMbm")) {
                    try {
                        qrs.setQrsMbm(qrsJSONObject.getInt("QrsMbm"));
                    } catch (JSONException e) {
                        LOGGER.error("Error occurs json parsing QrsMbm", e);
                        log("Error occurs json parsing QrsMbm: " + e.getMessage());
                    }
                }
                if (qrsJSONObject.has("QrsMbs") && !qrsJSONObject.isNull("QrsMbs")) {
                    try {
                        qrs.setQrsMbs(qrsJSONObject.getInt("QrsMbs"));
                    } catch (JSONException e) {
                        LOGGER.error("Error occurs json parsing QrsMbs", e);
                        log("Error occurs json parsing QrsMbs: " + e.getMessage());
                    }
                }
                try {
                    // Each question response is stored on its own as soon as its fields are set,
                    // so records created before a later failure in the same array remain saved.
                    qrs.create();
                    nbSaved++;
                } catch (FrontlineException e) {
                    LOGGER.error("Error occurs when try to create question response during parsing question response", e);
                    log("Error occurs when try to create question response during parsing question response: " + e.getMessage());
                    // Each failed create lowers the count by one; for example two failures among
                    // five answers return -2 to the caller.
                    nbErrors--;
                } catch (AccessDeniedException e) {
                    LOGGER.error("Error occurs when try to create question response during parsing question response", e);
                    log("Error occurs when try to create question response during parsing question response: " + e.getMessage());
                    nbErrors--;
                }
            }
        }
        // These counts are written only to LOGGER and not to the task log. The error count is
        // returned to the caller.
        LOGGER.info("Number of question responses saved: " + nbSaved);
        LOGGER.info("Number of errors occured: " + nbErrors);
        // Zero means every element was stored; any negative value is added to the form response
        // error count and so blocks the ack.
        return nbErrors;
    }

}
