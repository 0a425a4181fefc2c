package com.miriro.frontline;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Class providing an entry point to return to a java search an object containing status information for an operation
 * 
 */
public class ReturnStatus {

    /**
     * Logger
     */
    private static final Log logger = LogFactory.getLog(ReturnStatus.class);
    
    /** Key corresponding to JSON String */
    public static final String JSON_STR = "json";
    
    /** Key corresponding to status */
    public static final String STATUS = "status";
    
    /** Key corresponding to detailed error eventually thrown */
    public static final String DETAIL = "detail";
    
    /** Key corresponding to Error detailed */
    public static final String ERROR = "error";
    
    public static final String SUCESS_ICON = "/js/progressbar/images/success.png";
    public static final String FAILURE_ICON = "/js/progressbar/images/failure.png";

    /**
     * Return Status constants
     */
    public static enum OperationStatus {
        /** if operation went well */
        OK,
        
        /** if operation failed */
        KO;
        
        /**
         * Converts a string to a Status Operation
         * 
         * @param typeStr String value indicating the status value
         * @return corresponding status
         * @throws FrontlineException if string cannot be converted to one of the above values
         */
        public static OperationStatus getTypeFromString(String typeStr) throws FrontlineException {
            try {
                // Matching ignores case, so "ok" gives OK. A null or unknown string, including the
                // NullPointerException from toUpperCase, is rethrown as FrontlineException.
                return ReturnStatus.OperationStatus.valueOf(typeStr.toUpperCase());
            } catch (Throwable t) {
                throw new FrontlineException("Invalid type: " + typeStr);
            }
        }
    }

    /** Operation status */
    private OperationStatus status = null;

    /** Error message */
    private String errorMessage = null;

    /** Detailed error message */
    private String detail = null;

    /**
     * Creates a new ReturnStatus instance 
     * and returns a wrapped instance including said status
     * 
     * @param status status to be embedded
     * @param errorMessage error message
     * @param detail detailed error
     * @return wrapped status instance
     */
    public static ReturnStatus getInstance(ReturnStatus.OperationStatus status, String errorMessage, String detail) {
        // No argument is checked, so any of them may be null.
        return new ReturnStatus(status, errorMessage, detail);
    }

    /** Creates a new ReturnStatus from a JSON Object
     * @param jsonObject JSON object fields
     * @return wrapped status instance, or null if the object cannot be read
     */
    public static ReturnStatus getInstance(JSONObject jsonObject) {
        ReturnStatus returnStatus = null;
        try {
            // All three keys must be present, as strings or as the arrays written by toJsonObject. A missing key or an unknown status is
            // logged and gives null, so callers must check the result.
            returnStatus = getInstance(
                    OperationStatus.getTypeFromString(readString(jsonObject, STATUS)),
                    readString(jsonObject, ERROR),
                    readString(jsonObject, DETAIL)
                    );
        } catch(Exception e) {
            logger.error("Error when getting ReturnStatus from Json Object", e);
        }
        return returnStatus;
    }

    private static String readString(JSONObject jsonObject, String key) throws JSONException {
        JSONArray array = jsonObject.optJSONArray(key);
        return array != null ? array.getString(0) : jsonObject.getString(key);
    }

    /** CTor
     * @param status
     * @param errorMessage
     * @param detail
     */
    private ReturnStatus(ReturnStatus.OperationStatus status, String errorMessage, String detail) {
        this.status = status;
        this.errorMessage = errorMessage;
        this.detail = detail;
    }

    /**
     * Null fields print as the word null.
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("ReturnStatus [status=");
        builder.append(status);
        builder.append(", errorMessage=");
        builder.append(errorMessage);
        builder.append(", detail=");
        builder.append(detail);
        builder.append("]");
        return builder.toString();
    }

    /**
     * Generates a JSon String From a ReturnStatus instance
     * 
     * @return the Json string
     */
    public String toJsonString() {
        return this.toJsonObject().toString();
    }

    public JSONObject toJsonObject() {
        JSONObject jsonObject = new JSONObject();
        try {
            // JSONObject.append stores each value inside a JSON array under its key, e.g.
            // {"status":["OK"],...}, not as a plain string.
            jsonObject
            .append(STATUS, status.name())
            .append(ERROR, errorMessage)
            .append(DETAIL, detail);
        } catch(JSONException e) {
            // On failure the object is returned holding only the keys added before the error.
            logger.error("Error when getting json String", e);
        }
        return jsonObject;
    }

    /**
     * @return the status
     */
    public ReturnStatus.OperationStatus getStatus() {
        return status;
    }

    /**
     * @param status the status to set
     */
    public void setStatus(ReturnStatus.OperationStatus status) {
        this.status = status;
    }

    /**
     * @return the errorMessage
     */
    public String getErrorMessage() {
        return errorMessage;
    }

    /**
     * @param errorMessage the errorMessage to set
     */
    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    /**
     * @return the detail
     */
    public String getDetail() {
        return detail;
    }

    /**
     * @param detail the detail to set
     */
    public void setDetail(String detail) {
        this.detail = detail;
    }

}
