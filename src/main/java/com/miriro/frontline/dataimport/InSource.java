/*
 * Row source for an import: open it, read rows with next(), reset if needed, then close it.
 */
package com.miriro.frontline.dataimport;

import com.miriro.frontline.FrontlineException;

import java.util.Vector;


public interface InSource {
    public void close() throws FrontlineException ;

    public Vector next() throws FrontlineException ;

    public void open() throws FrontlineException ;

    public void reset() throws FrontlineException ;

    public String getFileName();
}
