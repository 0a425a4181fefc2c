/*
 * Reads a datasource element: its name and class attributes and its child param elements. The
 * constructor checks that the class can be instantiated as an OutSource and that it has a public
 * set<Name>(String) method for every param. It stores each param value trimmed, with
 * $$LASTIMPORT$$ and $$THISIMPORT$$ replaced by the formatted last and current import dates. The
 * instance created there is used only for these checks. getOutSource later creates a fresh
 * instance and calls the stored setters on it.
 */
package com.miriro.frontline.dataimport;

import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.Utils;

import java.util.Enumeration;
import java.util.Hashtable;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class OutSourceNode {
	private static final Log logger = LogFactory.getLog(OutSourceNode.class);

	private String name = null;
	private String className = null;
	/**
	 * Maps each trimmed param name to its processed content. A blank param removes the entry, so
	 * it cancels an earlier param with the same name.
	 */
	private Hashtable params = null;

	public OutSourceNode() {
	}

	public OutSourceNode(Node isNode, DataImport dataImp)
			throws FrontlineException {
		NamedNodeMap attNodes = isNode.getAttributes();
		for (int i = 0; i < attNodes.getLength(); i++) {
			Node attNode = attNodes.item(i);
			if ("name".equalsIgnoreCase(attNode.getNodeName()))
				name = attNode.getNodeValue();
			if ("class".equalsIgnoreCase(attNode.getNodeName()))
				className = attNode.getNodeValue();
		}

		if (name == null) {
			dataImp.writeToErr("a datasource is not named");
			throw new FrontlineException("FL04012-XXXX");
		}

		if (className == null) {
			dataImp.writeToErr("class for " + name
					+ " datasource not specified");
			throw new FrontlineException("FL04013-XXXX");
		}

		OutSource outSrc = null;
		try {
			// Needs a public no-argument constructor. A class that does not implement OutSource
			// fails the cast and is reported as FL04014 as well.
			outSrc = (OutSource) Class.forName(className).newInstance();
		} catch (Exception exBulk) {
			dataImp.writeToErr("unabled to locate class " + className);
			throw new FrontlineException("FL04014-XXXX");
		}

		params = new Hashtable();
		NodeList childNodes = isNode.getChildNodes();
		if (childNodes != null) {
			Class[] argsType = new Class[1];
			argsType[0] = (new String()).getClass();

			for (int i = 0; i < childNodes.getLength(); i++) {
				Node childNode = childNodes.item(i);
				if (childNode.getNodeType() == Node.ELEMENT_NODE) {
					ParamNode pNode = new ParamNode(childNode);
					if (pNode.getName() == null) {
						dataImp.writeToErr("incorrect parameter for data source "
										+ name);
						throw new FrontlineException("FL04017-XXXX");
					}
					String strContent = pNode.getContent();
					// Whitespace-only content counts as absent.
					if (strContent == null || "".equals(strContent.trim()))
						strContent = null;
					else {
						strContent = strContent.trim();
						strContent = Utils.replace(strContent, "$$LASTIMPORT$$",
								Utils.formatToWeb(dataImp.getLastDate(), true));
						strContent = Utils
								.replace(strContent, "$$THISIMPORT$$", Utils
										.formatToWeb(dataImp.getImportDate(),
												true));
					}
					if (strContent == null)
						params.remove(pNode.getName().trim());
					else
						params.put(pNode.getName().trim(), strContent);
					try {
						// getMethod finds only public methods, and the name after "set" is
						// case-sensitive, so a param named FileName needs setFileName.
						outSrc.getClass().getMethod(
								"set" + pNode.getName().trim(), argsType);
					} catch (NoSuchMethodException ex) {
						dataImp.writeToErr("no method for parameter "
								+ pNode.getName().trim() + " in class "
								+ className + " of data source " + name);
						throw new FrontlineException("FL04015-XXXX");
					}
				}
			}
		}
	}

	public String getName() {
		return name;
	}

	/**
	 * Writes the error and returns null on any failure, so callers must check for null. Hashtable
	 * key order is unspecified, so setters must not depend on the order of the calls.
	 */
	public OutSource getOutSource(DataImport dataImp) {
		OutSource outSrc = null;
		try {
			outSrc = (OutSource) Class.forName(className).newInstance();
			Class[] argsType = new Class[1];
			argsType[0] = (new String()).getClass();
			String strKey = null;
			for (Enumeration keys = params.keys(); keys.hasMoreElements();) {
				strKey = (String) keys.nextElement();
				outSrc.getClass().getMethod("set" + strKey, argsType).invoke(
						outSrc, new Object[] { params.get(strKey) });
			}
		} catch (Exception ex) {
			dataImp.writeToErr("error occured while instanciate outsource "
					+ name + " (" + ex.getClass().getName() + " : "
					+ ex.getMessage() + ")");
			return null;
		}
		return outSrc;
	}
}
