/*
 * Extends the WebDAV property name with a value data type fixed at construction; the namespace and
 * local name go to PropertyName, and the type is only stored and read back.
 */
package org.apache.webdav.lib;

/**
 * A WebDAV property name that also carries the Exchange data type of its value
 * ("dateTime.tz", "boolean", "int", "string", "bin.base64", ...), or null when the value
 * is sent untyped. Used as the key of the property tables that the webdavex connector
 * sends in a PROPPATCH.
 */
public class EDealPropertyName extends PropertyName
{
	private String datatype;

	public EDealPropertyName(String namespaceURI, String localName, String datatype)
	{
		super(namespaceURI, localName);
		this.datatype = datatype;
	}

	/**
	 * @return the Exchange data type of the value, null for an untyped value.
	 */
	public String getDatatype()
	{
		return datatype;
	}
}
