// Stand-in for org.apache.webdav.lib.BaseProperty of the Exchange WebDAV client library (the project's
// modified build of the Jakarta WebDAV client, which cannot be had here): one property of a response,
// its name and its value as the DOM element the server sent (text, or <v> children for a
// multi-valued one, with the Exchange data type as first attribute when it has one).
package org.apache.webdav.lib;

import java.util.Iterator;
import java.util.List;

import org.apache.commons.lang.StringEscapeUtils;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

public class BaseProperty extends PropertyName {

	/** Namespace of the Exchange data type attribute ("dt"). */
	static final String DATATYPE_NS = "urn:uuid:c2f41010-65b3-11d1-a29f-00aa00c14882/";
	/** Namespace of the <v> children of a multi-valued property. */
	static final String VALUE_NS = "xml:";

	private final Element element;

	BaseProperty(Document doc, String namespaceURI, String localName, Object value, String datatype) {
		super(namespaceURI, localName);
		element = doc.createElementNS(namespaceURI.length() == 0 ? null : namespaceURI, WebdavResource.toElementName(localName));
		if (datatype != null) {
			element.setAttributeNS(DATATYPE_NS, "b:dt", datatype);
		}
		if (value instanceof List) {
			for (Iterator it = ((List) value).iterator(); it.hasNext();) {
				Element v = doc.createElementNS(VALUE_NS, "x:v");
				Object item = it.next();
				if (item != null && item.toString().length() > 0) {
					v.appendChild(doc.createTextNode(item.toString()));
				}
				element.appendChild(v);
			}
		} else if (value != null && value.toString().length() > 0) {
			element.appendChild(doc.createTextNode(value.toString()));
		}
	}

	public Element getElement() {
		return element;
	}

	public String getPropertyAsString() {
		return element.getTextContent();
	}

	/**
	 * @return the property as XML, e.g. &lt;dtstart xmlns="urn:schemas:calendar:" b:dt="dateTime.tz"&gt;2024-05-02T08:00:00.000Z&lt;/dtstart&gt;
	 */
	public String toString() {
		StringBuffer buf = new StringBuffer();
		write(element, buf);
		return buf.toString();
	}

	private static void write(Node node, StringBuffer buf) {
		if (node.getNodeType() != Node.ELEMENT_NODE) {
			buf.append(StringEscapeUtils.escapeXml(node.getNodeValue()));
			return;
		}
		buf.append('<').append(node.getNodeName());
		if (node.getNamespaceURI() != null) {
			buf.append(node.getPrefix() == null ? " xmlns" : " xmlns:" + node.getPrefix());
			buf.append("=\"").append(StringEscapeUtils.escapeXml(node.getNamespaceURI())).append('"');
		}
		NamedNodeMap attributes = node.getAttributes();
		for (int i = 0; i < attributes.getLength(); i++) {
			Node attribute = attributes.item(i);
			if (attribute.getPrefix() != null) {
				buf.append(" xmlns:").append(attribute.getPrefix()).append("=\"").append(StringEscapeUtils.escapeXml(attribute.getNamespaceURI())).append('"');
			}
			buf.append(' ').append(attribute.getNodeName()).append("=\"").append(StringEscapeUtils.escapeXml(attribute.getNodeValue())).append('"');
		}
		buf.append('>');
		for (Node child = node.getFirstChild(); child != null; child = child.getNextSibling()) {
			write(child, buf);
		}
		buf.append("</").append(node.getNodeName()).append('>');
	}
}
