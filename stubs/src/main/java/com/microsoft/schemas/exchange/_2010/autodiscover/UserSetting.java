// Stand-in for the generated Exchange autodiscover type UserSetting (XMLBeans, here a string setting), which no registry serves.
package com.microsoft.schemas.exchange._2010.autodiscover;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class UserSetting
{
	private String name;
	private String value;

	public void setName(String name)
	{
		this.name = name;
	}

	public void setValue(String value)
	{
		this.value = value;
	}

	/**
	 * The setting as the XML element a generated type sits on: a UserSetting element holding Name
	 * and Value elements.
	 */
	public Node getDomNode()
	{
		Document doc;
		try
		{
			// Unlike XMLBeans, whose getDomNode gives a live node of the object, each call builds
			// a new document, so edits to the node never reach this object.
			doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
		}
		catch (ParserConfigurationException e)
		{
			throw new IllegalStateException(e);
		}
		Element setting = doc.createElement("UserSetting");
		doc.appendChild(setting);
		setting.appendChild(doc.createElement("Name")).appendChild(doc.createTextNode(name == null ? "" : name));
		if (value != null)
			setting.appendChild(doc.createElement("Value")).appendChild(doc.createTextNode(value));
		return setting;
	}
}
