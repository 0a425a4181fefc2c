/*
 * Lifecycle hooks for returned-mail model beans, covering load, save and delete in both pre and
 * post form. Every body is empty, so none of them changes the bean or blocks the operation.
 */
package com.miriro.frontline.custom;

import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ReturnedMailModelBeanExtension {
    private static final Log logger = LogFactory.getLog(ReturnedMailModelBeanExtension.class);

    /**
     * Each hook takes the context and the bean typed as Object, the same signature the other bean
     * extensions use.
     */
    public static void preSave(FlContext context, Object bean) throws FrontlineException {
    }

    public static void postSave(FlContext context, Object bean) throws FrontlineException {
    }

    public static void preDelete(FlContext context, Object bean) throws FrontlineException {
    }

    public static void postDelete(FlContext context, Object bean) throws FrontlineException {
    }

    public static void preLoad(FlContext context, Object bean) throws FrontlineException {
    }

    public static void postLoad(FlContext context, Object bean) throws FrontlineException {
    }

}
