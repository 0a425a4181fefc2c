// Stand-in for org.apache.webdav.lib.PropertyName of the Exchange WebDAV client library (the project's
// modified build of the Jakarta WebDAV client, which cannot be had here): the name of a WebDAV property,
// a namespace URI and a local name; equal names are equal keys in a property table.
package org.apache.webdav.lib;

public class PropertyName {

	private final String namespaceURI;
	private final String localName;

	public PropertyName(String namespaceURI, String localName) {
		this.namespaceURI = (namespaceURI == null) ? "" : namespaceURI;
		this.localName = localName;
	}

	public String getNamespaceURI() {
		return namespaceURI;
	}

	public String getLocalName() {
		return localName;
	}

	public boolean equals(Object o) {
		if (!(o instanceof PropertyName)) {
			return false;
		}
		PropertyName other = (PropertyName) o;
		return namespaceURI.equals(other.namespaceURI) && String.valueOf(localName).equals(String.valueOf(other.localName));
	}

	public int hashCode() {
		return (namespaceURI + localName).hashCode();
	}

	public String toString() {
		return namespaceURI + localName;
	}
}
