package com.miriro.frontline.workflow;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * The error code is only folded into the message and is not kept as a field. Example: code 211
 * with "x" gives "EXCEPTION [code=211] - x".
 */
public class WfException extends Exception {

    private static final Log logger = LogFactory.getLog(WfException.class);

	// construction
	public static final int WORKFLOW_BUILD_PROBLEM = 0;
	/**
	 * Codes are grouped by hundreds: 1xx states, 2xx transitions, 3xx actions, 400 notification,
	 * 1000 parsing.
	 */
	public static int WORKFLOW_FIELD_REGISTER = 1;

	// errors related to states construction
	public static int STATE_REGISTER_PROBLEM = 100;
	public static int STATE_REGISTER_NOSUCHSTATE = 101;
	public static int STATE_REGISTER_FIELDNOTALLOWED = 102;

	// runtime errors (state)
	public static int STATE_RUNTIME_PROBLEM = 120;
	public static int STATE_RUNTIME_NOSUCHSTATE = 121;


	// errors related to transitions construction
	public static int TRANSITON_REGISTER_PROBLEM = 200;
	public static int TRANSITON_REGISTER_NOSUCHTRANSITION = 201;

	// runtime errors (transition)
	public static int TRANSITON_RUNTIME_PROBLEM = 210;
	public static int TRANSITON_RUNTIME_NOSUCHTRANSITION = 211;

	// errors related to actions registration
	public static int ACTION_REGISTER_PROBLEM = 300;
	public static int ACTION_REGISTER_METHODNOTSTATIC = 301;
	public static int ACTION_REGISTER_NOSUCHMETHOD = 302;
	public static int ACTION_REGISTER_TOOMANYMETHOD = 303;

	// errors related to action run
	public static int ACTION_RUNTIME_PROBLEM = 310;
	public static int ACTION_RUNTIME_NOSUCHACTION = 311;
	public static int ACTION_RUNTIME_INVOKATIONPROBLEM = 312;

	// errors related to action building
	public static int ACTION_BUILD_PROBLEM = 320;

	// errors related to notification
	public static int NOTIFICATION_BUILD_PROBLEM = 400;

	// parse error of worklow definition file
	public static int PARSE_ERROR = 1000;

	public WfException(int errorCode) {
		super("EXCEPTION [code="+errorCode+"]");
	}

	public WfException(int errorCode, String errorMsg) {
        super("EXCEPTION [code="+errorCode+"] - " + errorMsg);
    }
}
