/*
 * Binds each XML prefix used in Exchange Web Services SOAP messages to its namespace URI, and
 * looks it up in both directions for the XPath namespace context. Both static lookups scan the
 * constants in declaration order and return the first match, or null when nothing matches.
 */
package com.miriro.frontline.synchro.exchwebservice.notification;

/**
 *This enum is used for wrapping Exchange Web Services namespaces into java enum.
 */
public enum EWSNamespaces {

    /**
     * Represents SOAP namespace.
     */
    SOAP("s", "http://schemas.xmlsoap.org/soap/envelope/"),
    TYPES("t", "http://schemas.microsoft.com/exchange/services/2006/types"),
    MESSAGES("m", "http://schemas.microsoft.com/exchange/services/2006/messages");
    public final String PREFIX;
    public final String NAMESPACE;

    private EWSNamespaces (final String prefix, final String namespace) {
        PREFIX = prefix;
        NAMESPACE = namespace;
    }

    /**
     * The comparison is exact and case-sensitive; a null argument matches nothing and yields null.
     */
    public static String getPrefix(String namespace) {
        for (EWSNamespaces ns : EWSNamespaces.values()) {
            if (ns.NAMESPACE.equals(namespace)) {
                return ns.PREFIX;
            }
        }
        return null;
    }

    public static String getNamespace(String prefix) {
        for (EWSNamespaces ns : EWSNamespaces.values()) {
            if (ns.PREFIX.equals(prefix)) {
                return ns.NAMESPACE;
            }
        }
        return null;
    }
}
