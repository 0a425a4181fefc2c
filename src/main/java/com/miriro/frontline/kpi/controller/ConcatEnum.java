/*
 * Enumeration that yields every element of first, then every element of second, replacing any
 * element found in removed with the placeholder __useless and logging a warning. Substituting
 * rather than skipping keeps hasMoreElements accurate, since it only checks the two sources.
 */
package com.miriro.frontline.kpi.controller;

import java.util.Enumeration;
import java.util.Iterator;
import java.util.Set;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ConcatEnum implements Enumeration {
    private Iterator second;
    private Enumeration first;
    private Set<String> removed;

    private static final Log logger = LogFactory.getLog(ConcatEnum.class);

    public ConcatEnum(Enumeration first, Iterator second, Set<String> removed) {
        this.first = first;
        this.second = second;
        this.removed = removed;
    }

    @Override
    public boolean hasMoreElements() {
        return first.hasMoreElements() || second.hasNext();
    }

    @Override
    public Object nextElement() {
        Object ret = null;
        if (first.hasMoreElements()) {
            ret = first.nextElement();
        } else {
            // When both sources are exhausted this delegates to Iterator.next, which throws
            // NoSuchElementException.
            ret = second.next();
        }
        if (removed.contains(ret)) {
            logger.warn("skipping removed param " + ret);
            return "__useless";
        }
        return ret;
    }
}
