/*
 * Builds error text that combines an optional DOM element, serialized back to XML, with an
 * optional throwable. getMessage gives a short form with the element and the throwable's message.
 * toString gives the element on its own line followed by the full stack trace. Both leave out any
 * part that is null or fails to serialize.
 */
package com.miriro.frontline.util;

import com.google.common.base.Throwables;

import java.io.StringWriter;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.TransformerFactoryConfigurationError;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.SystemUtils;
import org.w3c.dom.Element;

public class GenerateBaseError {

    private Throwable throwable;

    private Element element;

    /**
     * Package-private, so instances are created only from this package; either argument may be
     * null.
     */
    GenerateBaseError(Throwable throwable, Element element) {
        this.throwable = throwable;
        this.element = element;
    }

    public Object getMessage() {
        final StringBuilder builder = new StringBuilder();

        String stringElement = getElementAsString();

        // An element that fails to serialize yields "", so the prefix is left out and the message
        // is still built.
        if (!StringUtils.isEmpty(stringElement)) {
            builder.append("Error occurred  on element: " + stringElement + ". ");
        }

        if (throwable != null) {
            builder.append(throwable.getMessage());
        }

        return builder.toString();
    }

    public String toString() {

        StringBuilder builder = new StringBuilder();

        String element = getElementAsString();

        if (!StringUtils.isEmpty(element)) {
            builder.append("Error occurred on element :  ");
            builder.append(element);
            builder.append(SystemUtils.LINE_SEPARATOR);
        }
        if (throwable != null) {
            // Guava renders the whole stack trace, including causes, as one string.
            String error = Throwables.getStackTraceAsString(throwable);
            builder.append(error);
        }
        return builder.toString();
    }

    /**
     * Cette méthode est chargé de la transformation d'un node en String. Utile des fois pour synthétiser les erreurs
     */
    private String getElementAsString() {

        try {
            if (element == null)
                return "";

            // A default Transformer copies the node unchanged; the XML declaration is suppressed
            // so only the element markup appears in the text.
            Transformer t = TransformerFactory.newInstance().newTransformer();
            t.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
            StringWriter sw = new StringWriter();
            t.transform(new DOMSource(element), new StreamResult(sw));
            return sw.toString();
        } catch (TransformerConfigurationException e) {
            return "";
        } catch (TransformerFactoryConfigurationError e) {
            return "";
        } catch (TransformerException e) {
            return "";
        }

    }
}
