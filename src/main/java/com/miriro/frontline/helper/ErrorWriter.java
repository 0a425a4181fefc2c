/*
 * Implements four field interfaces so one object can be passed wherever any of them is expected,
 * and the failure surfaces only when a method is called, not when the writer is created.
 */
package com.miriro.frontline.helper;

import com.miriro.frontline.FrontlineException;

import java.util.List;

import javax.servlet.http.HttpSession;

/**
 * A field writer that cannot be used: every method throws an ErrorWriteRuntimeException
 * carrying the message given at construction.
 */
public class ErrorWriter implements FieldDisplayer, FieldLocalizer, FieldSerializer, FieldStringifier {
    /**
     * Set once in the constructor and reused as the message of every thrown exception; a null
     * message is passed through unchanged.
     */
    private String message;

    public ErrorWriter( String message ) {
        this.message = message;
    }

    @Override
    public String write( Object s ) {
        throw new ErrorWriteRuntimeException( message );
    }

    @Override
    public String serialize( Object obj ) {
        throw new ErrorWriteRuntimeException( message );
    }

    @Override
    public String getLocalized( String val, HttpSession session ) throws FrontlineException {
        // Although FrontlineException is declared, only the unchecked exception is thrown, so
        // handlers that catch FrontlineException alone do not stop it.
        throw new ErrorWriteRuntimeException( message );
    }

    @Override
    public String getDisplayString( String val ) {
        throw new ErrorWriteRuntimeException( message );
    }

    @Override
    public List<String> getValues( String val ) {
        throw new ErrorWriteRuntimeException( message );
    }
}
