/*
 * Holds the configuration of one controller action as plain properties: its path, class name,
 * parameters, tasks, forwards, exception mappings, anonymous-access flag and login page. The only
 * logic is getExceptionDescriberFromException. It finds the ExceptionDescriber for a thrown
 * exception by looking up the exception's class name, then climbing the superclass chain until it
 * finds a match or the climb fails.
 */
package com.miriro.frontline.controller;

import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ActionDescriber {

    private static final Log logger = LogFactory.getLog(ActionDescriber.class);

    private Map params = null;
    private List tasks = null;
    private Map forwards = null;
    /**
     * Keys are fully qualified exception class names, matching getClass().getName(). The map must
     * be set before getExceptionDescriberFromException runs, since the lookup dereferences it
     * without a null check.
     */
    private Map<String, ExceptionDescriber> actionExceptions;
    private String path = null;
    private String className = null;
    private boolean allowAnonymous = false;
    private String loginPage = null;

    public boolean isAllowAnonymous() {
        return allowAnonymous;
    }

    public void setAllowAnonymous(boolean allowAnonymous) {
        this.allowAnonymous = allowAnonymous;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public Map getForwards() {
        return forwards;
    }

    public void setForwards(Map forwards) {
        this.forwards = forwards;
    }

    public Map getParams() {
        return params;
    }

    public void setParams(Map params) {
        this.params = params;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public List getTasks() {
        return tasks;
    }

    public void setTasks(List tasks) {
        this.tasks = tasks;
    }

    public Map<String, ExceptionDescriber> getActionExceptions() {
        return actionExceptions;
    }

    public void setActionExceptions(Map<String, ExceptionDescriber> actionExceptions) {
        this.actionExceptions = actionExceptions;
    }

    public String getLoginPage() {
        return loginPage;
    }

    public void setLoginPage(String loginPage) {
        this.loginPage = loginPage;
    }

    /**
     * Returns null for a null exception. Example: an IllegalStateException is thrown and only
     * "java.lang.RuntimeException" is mapped. There is no entry for IllegalStateException, so a
     * RuntimeException is created and looked up, and it matches.
     */
    public ExceptionDescriber getExceptionDescriberFromException(Exception e) {
        if (e == null) {
            return null;
        }
        ExceptionDescriber ed = null;
        ed = actionExceptions.get(e.getClass().getName());
        if (ed == null) {
            try {
                // The superclass is instantiated only so the recursion can read its class name, so
                // each class on the way needs an accessible no-arg constructor. An abstract or
                // constructor-less class stops the search with null. So does reaching Throwable,
                // whose instance fails the cast to Exception.
                Exception ns = (Exception) e.getClass().getSuperclass().newInstance();
                return getExceptionDescriberFromException(ns);
            } catch (InstantiationException ie) {
                return ed;
            } catch (IllegalAccessException iae) {
                return ed;
            } catch (ClassCastException cce) {
                return ed;
            }
        } else {
            return ed;
        }
    }

}
