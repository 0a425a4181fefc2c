package com.miriro.frontline;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Exception raised when no SMS provider is found.
 */
public class NoSuchSmsProviderException extends FlSmsException {

    /**
     * Private logger instance.
     */
    private static final Log logger =
            LogFactory.getLog(NoSuchSmsProviderException.class);

    /**
     * The basic constructor.
     */
    public NoSuchSmsProviderException() {
        // As a subtype of FlSmsException, it is caught by handlers of general SMS errors.
        super();
    }

    /**
     * The constructor where a message is given.
     * @param message the message
     */
    public NoSuchSmsProviderException(String message)  {   
        super(message);
    }
}
