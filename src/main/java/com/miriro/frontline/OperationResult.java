/*
 * Holds the outcome of a bean operation: an integer status, a short message, an optional printed
 * stack trace and a free-text hint on what to do next. PerformActionServlet compares the status
 * with BasicBean.SUCCESS and attaches the whole object to its failure report when they differ. The
 * constructors and setters store values as given and the getters return them unchanged, with no
 * validation.
 */
package com.miriro.frontline;

import java.io.PrintWriter;
import java.io.StringWriter;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This object represents the data describing the result of an Operation performed by a FrontLine object.
 **/
public class OperationResult {
    private static final Log logger = LogFactory.getLog(OperationResult.class);
	/**
	 * Stays 0 when the no-argument constructor is used.
	 */
	private int status;
	private String message=null;
	/**
	 * Printed stack trace text, set as a plain string or rendered from a throwable by the setStack
	 * overloads.
	 */
	private String stack=null;
	/**
	 * Free-text hint only; no code in this class reads it.
	 */
	private   String alterWhatNext=null;

	/**
	 * Creates an OperationResult with a status set to 0 and no message defined.
	 */
	public OperationResult() {}

	/**
	 * Creates an OperationResult with the result of the Operation
	 * and no message defined.
	 */
	public OperationResult(int pStatus) {
		status=pStatus;
	}

	/**
	 * Creates an OperationResult with the result of the Operation
	 * and a message.
	 */
	public OperationResult(int pStatus, String pMessage) {
		status=pStatus;
		message=pMessage;
	}

	/**
	 * Creates an OperationResult with the result of the Operation
	 * and an exception stack.
	 */
	public OperationResult(int pStatus, Throwable pEx) {
		status=pStatus;
		// The message is null when the throwable carries none, and a null pEx fails here with
		// NullPointerException before any field is set.
		message=pEx.getMessage();
		setStack(pEx);
	}

 	/**
	* Returns the way to avoid failure (values are ways but has to be read as a future tense)
	* <p><b>Usability :</b>this is provided for indication, response is not compulsory and will be
	*		interpreted by Java programmers for internal use</p>
	* <p><b>Content :</b>any free text</p>
	* @return String indication on how to operate to avoid failure (ex : "the object was modified
	* while you were editing it. You will have to view the modification and reapply change")
 	**/
   public String getAlterWhatNext()
   {
      return alterWhatNext;
   }

   /**
     * Gets the description of the operation result
     * @see #setMessage
     * @return the message defined
     */
    public String getMessage() {
        return message;
    }

    /**
     * Gets the exception stack
     * @see #setStack
     * @return the stack of the exception
     */
    public String getStack() {
        return stack;
    }

    /**
     * Gets the result of the operation
     * @return the result of the operation
     */
    public int getStatus() {
        return status;
    }

    /**
     * Tells how to act to avoid failure (values are ways but has to be read as a future tense)
     * <p><b>Usability :</b>this is provided for indication, response is not compulsory and will be
     *		interpreted by Java programmers for internal use</p>
     * <p><b>Content :</b>any free text</p>
     * @param newAlterWhatNext indication on how to avoid failure (ex : "the object was modified
     * while you were editing it. You will have to view the modification and reapply change")
     **/
    public void setAlterWhatNext(String newAlterWhatNext)
    {
       alterWhatNext=newAlterWhatNext;
    }

	/**
	 * Sets the description of the operation result
 	 * <p><b>Content :</b> short explanation of the problem encountered
	 * @param newMessage the message to store in the message attribute
	 */
    public void setMessage(String newMessage) {
        message = newMessage;
    }

    /**
     * Sets the exception stack
     * @see #getStack
     * @param newStack the stack to set
     */
    public void setStack(String newStack) {
        stack = newStack;
    }
    
    /**
     * Renders the throwable's stack trace, in the form printStackTrace writes it, into a string
     * and stores it in stack, replacing any earlier value.
     */
    public void setStack(Throwable pEx){
        PrintWriter out = null;
        StringWriter outString = null;

        try{
            outString = new StringWriter();
            // Auto-flush is on so each printed line reaches the StringWriter before its text is
            // read in the finally block.
            out = new PrintWriter(outString, true);

            pEx.printStackTrace(out);
        }catch(Throwable ex){
            logger.error("[OperationResult.setStack()] unable to get exception stack");
            // The finally block still runs after this return, so stack receives whatever text was
            // written before the failure.
            return;
        }finally{
            try{
                // out is null if creating either writer failed; the resulting exception is
                // swallowed here, as are close errors.
                out.close();
            }catch(Exception ex){}
            try{
                outString.close();
            }catch(Exception ex){}
            if (outString != null){
                // StringWriter keeps its buffer after close, so the text is still readable here;
                // this is skipped only when the StringWriter was never created.
                stack = outString.toString();
            }
        }

    }

    /**
     * Sets the result of the operation
     * @see #getStatus
     * @param newStatus the result of the operation
     */
    public void setStatus(int newStatus) {
        status = newStatus;
    }
}
