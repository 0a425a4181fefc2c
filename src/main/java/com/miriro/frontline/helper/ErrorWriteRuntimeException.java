package com.miriro.frontline.helper;

/**
 * Runtime error thrown by an ErrorWriter every time one of its methods is called.
 */
public class ErrorWriteRuntimeException extends RuntimeException {
    /**
     * Unchecked, so it can leave interface methods that declare no checked exceptions.
     */
    public ErrorWriteRuntimeException( String message ) {
        super( message );
    }
}
