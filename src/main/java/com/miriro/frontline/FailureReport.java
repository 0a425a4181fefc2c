package com.miriro.frontline;

import java.io.PrintWriter;
import java.io.StringWriter;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * a fail is a report filled when an exception or an rule validation occur !
 * 
 * this bean class contains all necessaries fields to retrieve information about the failure
 * 
 */
public class FailureReport {
	/** Logger */
	private static final Log logger = LogFactory.getLog(FailureReport.class);
	/**
	 * Operation codes are plain ints, and setOperation accepts any value without checking it
	 * against these.
	 */
	public static final int	FR_OPERATION_UNKNOWN	= 0;		// unknown operation (impossible)
	public static final int FR_OPERATION_READ		= 1;		// read operation
	public static final int FR_OPERATION_CREATE		= 2;		// create ---
	public static final int FR_OPERATION_MODIFY		= 3;		// modify ---
	public static final int FR_OPERATION_DELETE		= 4;		// delete ---
	
	/**
	 * FR_REASON_SQL is also what setException assigns to any FrontlineException, not only to
	 * database driver errors.
	 */
	public static final int FR_REASON_UNKNOWN		= 0;		// unknown failure reason
	public static final int FR_REASON_ACCESSDENIED	= 1;		// access denied to an object or action
	public static final int FR_REASON_SQL			= 2;		// something weird occur with database driver
	public static final int FR_REASON_PRE			= 3;		// PRE validation rules failed
	public static final int FR_REASON_POST			= 4;		// POST validation rules failed
	public static final int FR_REASON_FK			= 5;
	
	private int				operation			= FR_OPERATION_UNKNOWN;		// SQL operation
	private int				failureReason		= FR_REASON_UNKNOWN;		// failure reason (see constants)
	private String			objectType			= null;		// object type: a code bean or an object code  
	private String			objectID			= null;		// object ID: a bean code or an object condition (ie.: BEANCODE, or VENZONE, BEANCODE ...)
	private String			message				= null;		// error/failure message      
	private String			stack				= null;		// error/failure stack        

	public FailureReport() { }
	public FailureReport(int pOperation, String pObjType, String pObjID) {
		this.operation = pOperation;
		this.objectType = pObjType;
		this.objectID = pObjID;
	}
	public FailureReport(int pOperation, String pObjType, String pObjID, int pReason) {
		this.operation = pOperation;
		this.failureReason = pReason;
		this.objectType = pObjType;
		this.objectID = pObjID;
	}
	/**
	 * Reason, message and stack all come from the operation result. The status mapping is in
	 * setOperationResult.
	 */
	public FailureReport(int pOperation, String pObjType, String pObjID, OperationResult pOpResult) {
		this.operation = pOperation;
		this.objectType = pObjType;
		this.objectID = pObjID;

		setOperationResult(pOpResult);
	}
	/**
	 * The reason is derived from the exception type by setException. pEx must not be null, because
	 * its message is read first.
	 */
	public FailureReport(int pOperation, String pObjType, String pObjID, Throwable pEx) {
		this.operation = pOperation;
		this.objectType = pObjType;
		this.objectID = pObjID;

		this.message = pEx.getMessage();
		setException(pEx);
	}
	/**
	 * setStack is used instead of setException so the explicitly given reason is kept rather than
	 * overwritten from the exception type.
	 */
	public FailureReport(int pOperation, String pObjType, String pObjID, Throwable pEx, int pReason) {
		this.operation = pOperation;
		this.failureReason = pReason;
		this.objectType = pObjType;
		this.objectID = pObjID;

		this.message = pEx.getMessage();
		setStack(pEx);
	}
	/**
	 * Returns the failureReason.
	 * @return int
	 */
	public int getFailureReason() {
		return failureReason;
	}

	/**
	 * Returns the message.
	 * @return String
	 */
	public String getMessage() {
		return message;
	}

	/**
	 * Returns the objectID.
	 * @return String
	 */
	public String getObjectID() {
		return objectID;
	}

	/**
	 * Returns the objectType.
	 * @return String
	 */
	public String getObjectType() {
		return objectType;
	}

	/**
	 * Returns the operation.
	 * @return int
	 */
	public int getOperation() {
		return operation;
	}

	/**
	 * Returns the stack.
	 * @return String
	 */
	public String getStack() {
		return stack;
	}

	/**
	 * Sets the failureReason and the stack from an exception.
	 * @param pEx The exception that caused the failure
	 */
	public void setException(Throwable pEx) {
		// The access-denied check comes first, so it wins over the generic FrontlineException
		// mapping for an exception matching both.
		if (pEx instanceof AccessDeniedException) {																		// Access failed
			this.failureReason = FailureReport.FR_REASON_ACCESSDENIED;
		}
		else if (pEx instanceof FrontlineException) {																	// Frontline failure
			this.failureReason = FailureReport.FR_REASON_SQL;
		}
		else {																											// unknown
			this.failureReason = FailureReport.FR_REASON_UNKNOWN;
		}

		setStack(pEx);																									// set the exception stack
	}
	/**
	 * Sets the failureReason.
	 * @param newFailureReason The failureReason to set
	 */
	public void setFailureReason(int newFailureReason) {
		this.failureReason = newFailureReason;
	}

	/**
	 * Sets the message.
	 * @param newMessage The message to set
	 */
	public void setMessage(String newMessage) {
		this.message = newMessage;
	}

	/**
	 * Sets the objectID.
	 * @param newObjectID The objectID to set
	 */
	public void setObjectID(String newObjectID) {
		this.objectID = newObjectID;
	}

	/**
	 * Sets the objectType.
	 * @param newObjectType The objectType to set
	 */
	public void setObjectType(String newObjectType) {
		this.objectType = newObjectType;
	}

	/**
	 * Sets the operation.
	 * @param newOperation The operation to set
	 */
	public void setOperation(int newOperation) {
		this.operation = newOperation;
	}

	/**
	 * Sets the failureReason, the message and the stack from an operation result.
	 * @param pOpResult The operation result
	 */
	public void setOperationResult(OperationResult pOpResult) {

		// Status 0 maps to PRE and 2 to POST. Every other status, including 1, gives UNKNOWN.
		// Message and stack are replaced even when the result carries none.
		switch (pOpResult.getStatus()) {																			// set failure reason
			case BasicBean.FAILED:																										// PRE failure
				this.failureReason = FailureReport.FR_REASON_PRE;
				break;
			case BasicBean.PROBLEM_IN_POST:																										// POST failure
				this.failureReason = FailureReport.FR_REASON_POST;
				break;
			default:																									// unknown
				this.failureReason = FailureReport.FR_REASON_UNKNOWN;
				break;
		}
		this.message = pOpResult.getMessage();																		// set failure message
		this.stack = pOpResult.getStack();																			// set failure stack
	}

	/**
	 * Sets the stack.
	 * @param newStack The stack to set
	 */
	public void setStack(String newStack) {
		this.stack = newStack;
	}

	/**
	 * Sets the stack from an exception.
	 * @param pEx The exception whose stack trace is stored
	 */
	public void setStack(Throwable pEx) {
		// Formats the full stack trace of pEx into the stack field. Auto-flush pushes each printed
		// line into the StringWriter.
		PrintWriter out = null;
		StringWriter outString = null;
		
		try {
			outString = new StringWriter();
			out = new PrintWriter(outString, true);
			pEx.printStackTrace(out);
		}
		catch (Throwable ex) { logger.error("[FailureReport.setStack()] unable to get exception stack"); }
		finally {
			// Each close is guarded separately because either writer may still be null if
			// construction failed.
			try { out.close(); 		} catch (Exception ex) {}
			try { outString.close(); } catch (Exception ex) {}
			// The stack is taken in finally, so whatever was printed before a failure is still
			// kept.
			if (outString!=null) stack = outString.toString();
		}
	}

}
