package com.miriro.frontline.synchro.exchwebservice.notification;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.xml.namespace.NamespaceContext;

/**
 * Resolves the s, t and m prefixes in Notification's XPath expressions by delegating to
 * EWSNamespaces. The constructor is package-private, so only this package creates it.
 */
public class NamespaceContextImpl implements NamespaceContext {

    NamespaceContextImpl() {
    }

    /**
     * This method used in Xpath evaluate() methods. Parameter is a prefix of a
     * namespace.
     *
     * @return namespace URI for given prefix, or null if the prefix is unknown.
     */
    public String getNamespaceURI(String prefix) {
        return EWSNamespaces.getNamespace(prefix);
    }

    /**
     * Gets the prefix bound to the given namespace URI.
     *
     * @param namespaceURI
     * @return prefix for the namespace URI, or null if it is unknown
     */
    public String getPrefix(String namespaceURI) {
        return EWSNamespaces.getPrefix(namespaceURI);
    }

    /**
     * Gets the prefixes bound to the given namespace URI.
     *
     * @param namespaceURI
     * @return iterator over the single prefix for the namespace URI (null if unknown)
     */
    public Iterator getPrefixes(String namespaceURI) {
        // The list always holds exactly one element. For an unknown URI that element is null, so
        // the iterator is never empty.
        List<String> list = new ArrayList<String>();
        list.add(EWSNamespaces.getPrefix(namespaceURI));
        return list.iterator();
    }
}
