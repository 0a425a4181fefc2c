/*
 * Holds a param element's name attribute, matched case-insensitively, and its text. The text is
 * the concatenation of all direct text children and stays null when there are none. Child
 * elements, and CDATA sections (which DOM treats as a separate node type), are not part of the
 * content.
 */
package com.miriro.frontline.dataimport;

import com.miriro.frontline.FrontlineException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class ParamNode {
	private static final Log logger = LogFactory.getLog(ParamNode.class);

	private String name = null;
	private String content = null;

	public ParamNode() {
	}

	public ParamNode(Node pNode) throws FrontlineException {
		NamedNodeMap attNodes = pNode.getAttributes();
		for (int i = 0; i < attNodes.getLength(); i++) {
			Node attNode = attNodes.item(i);
			if ("name".equalsIgnoreCase(attNode.getNodeName()))
				name = attNode.getNodeValue();
		}
		NodeList childNodes = pNode.getChildNodes();
		if (childNodes != null) {
			for (int i = 0; i < childNodes.getLength(); i++) {
				Node childNode = childNodes.item(i);
				if (childNode.getNodeType() == Node.TEXT_NODE)
					if (content == null)
						content = childNode.getNodeValue();
					else
						content += childNode.getNodeValue();
			}
		}
	}

	public String getName() {
		return name;
	}

	public String getContent() {
		return content;
	}
}
