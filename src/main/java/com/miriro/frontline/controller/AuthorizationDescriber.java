/*
 * Holds one authorization entry: a URL and a flag saying whether access is authorized.
 * ELEMENT_NODE_NAME and Attributes give the element and attribute names. A new instance is
 * authorized by default.
 */
package com.miriro.frontline.controller;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class AuthorizationDescriber {

    private static final Log logger = LogFactory.getLog(AuthorizationDescriber.class);

    public static final String ELEMENT_NODE_NAME = "authorization";

    /**
     * Each constant prints as its lowercase name, so URL gives "url" and AUTHORIZE gives
     * "authorize".
     */
    public enum Attributes {
        URL, AUTHORIZE;

        @Override
        public String toString() {
            return this.name().toLowerCase();
        }
    }

    private String url;
    private boolean authorize;

    public AuthorizationDescriber() {
        authorize = Boolean.TRUE;
    }

    /**
     * The Boolean is unboxed into the primitive field, so passing null throws
     * NullPointerException.
     */
    public AuthorizationDescriber(Boolean authorize, String jspUrl) {
        this.authorize = authorize;
        url = jspUrl;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String jspPath) {
        url = jspPath;
    }

    public boolean isAuthorize() {
        return authorize;
    }

    public void setAuthorize(boolean authorize) {
        this.authorize = authorize;
    }
}
