/*
 * Turns one insource element of an import description into a reusable factory for row sources. The
 * constructor reads the name and class attributes and checks that the class loads and implements
 * InSource. It turns value children into FixedValue fields and every other element child into a
 * parameter whose setter must exist, then settles the file the source reads. The class name,
 * parameters and values it keeps are read again on each getInSource call, which instantiates the
 * class reflectively and replays the setters on the new instance.
 */
package com.miriro.frontline.dataimport;

import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.util.FixedValue;

import java.io.File;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Configuration for one named row source (insource element). Like OutSourceNode, the class and
 * the parameters (single-String setters named "set" plus the param name) are validated once here,
 * and getInSource builds a new configured instance on each call. The file of a file source (param
 * File or FileName) is taken in the import source directory when relative, and is replaced by the
 * data file of the import when one is given. The value children give the fields of a fixed-width
 * source (setValues).
 */
public class InSourceNode {
	private static final Log logger = LogFactory.getLog(InSourceNode.class);

	/**
	 * Parameter types of a setter taking one String, shared by the constructor, getFileParam and
	 * getInSource for their getMethod lookups.
	 */
	private static final Class[] STRING_ARG = new Class[] { String.class };

	private String name = null;
	private String className = null;
	/**
	 * Trimmed parameter name, case kept as written, mapped to trimmed non-blank content; each key
	 * is turned back into a "set" plus key method call.
	 */
	private Hashtable params = null;
	/**
	 * Stays null when the element has no value child; otherwise holds the fields in document
	 * order.
	 */
	private FixedValue[] values = null;
	/**
	 * Null when the class has neither setFile nor setFileName, or when no file was given at all.
	 */
	private String fileName = null;

	public InSourceNode(Node isNode, DataImport dataImp) throws FrontlineException {
		NamedNodeMap attNodes = isNode.getAttributes();
		for (int i = 0; i < attNodes.getLength(); i++) {
			Node attNode = attNodes.item(i);
			// Attribute names match ignoring case, so Name or CLASS are accepted as well.
			if ("name".equalsIgnoreCase(attNode.getNodeName()))
				name = attNode.getNodeValue();
			if ("class".equalsIgnoreCase(attNode.getNodeName()))
				className = attNode.getNodeValue();
		}

		// Both attributes are required, and the class is checked below, so a bad configuration
		// fails while the description is read rather than at the first getInSource.
		if (name == null) {
			dataImp.writeToErr("an insource is not named");
			throw new FrontlineException("FL04012-XXXX");
		}

		if (className == null) {
			dataImp.writeToErr("class for " + name + " insource not specified");
			throw new FrontlineException("FL04013-XXXX");
		}

		Class inClass = null;
		try {
			inClass = Class.forName(className);
			// The bare FrontlineException thrown here is caught just below, so a class that loads
			// but is no InSource gets the same FL04014 report as a class that cannot be found.
			if (!InSource.class.isAssignableFrom(inClass))
				throw new FrontlineException();
		} catch (Exception ex) {
			dataImp.writeToErr("unabled to locate class " + className);
			throw new FrontlineException("FL04014-XXXX");
		}

		params = new Hashtable();
		Vector vectValues = new Vector();
		NodeList childNodes = isNode.getChildNodes();
		for (int i = 0; childNodes != null && i < childNodes.getLength(); i++) {
			Node childNode = childNodes.item(i);
			// Only elements count; whitespace text and comments between children are skipped.
			if (childNode.getNodeType() != Node.ELEMENT_NODE)
				continue;
			if ("value".equalsIgnoreCase(childNode.getNodeName())) {
				try {
					NamedNodeMap valAtts = childNode.getAttributes();
					// Both offset and length are required: a missing attribute (null item) or a
					// non-integer is caught and reported as FL04017. For example offset=" 10 "
					// length="5" gives FixedValue(10, 5).
					vectValues.addElement(new FixedValue(Integer.parseInt(valAtts.getNamedItem("offset").getNodeValue().trim()),
							Integer.parseInt(valAtts.getNamedItem("length").getNodeValue().trim())));
				} catch (Exception ex) {
					dataImp.writeToErr("incorrect value for insource " + name);
					throw new FrontlineException("FL04017-XXXX");
				}
				continue;
			}
			// Any element other than value is read as a parameter, and one without a name is
			// rejected.
			ParamNode pNode = new ParamNode(childNode);
			if (pNode.getName() == null) {
				dataImp.writeToErr("incorrect parameter for insource " + name);
				throw new FrontlineException("FL04017-XXXX");
			}
			String strName = pNode.getName().trim();
			try {
				// The lookup is case-sensitive and finds only public methods with exactly one
				// String argument, so a param named file needs a public setfile(String).
				inClass.getMethod("set" + strName, STRING_ARG);
			} catch (NoSuchMethodException ex) {
				dataImp.writeToErr("no method for parameter " + strName + " in class " + className + " of insource " + name);
				throw new FrontlineException("FL04015-XXXX");
			}
			String strContent = pNode.getContent();
			// Blank content removes the entry, so a later blank occurrence of a name cancels an
			// earlier one, and a later non-blank one overwrites it.
			if (strContent == null || "".equals(strContent.trim()))
				params.remove(strName);
			else
				params.put(strName, strContent.trim());
		}
		if (!vectValues.isEmpty())
			values = (FixedValue[]) vectValues.toArray(new FixedValue[vectValues.size()]);

		// File of the source : the data file of the import, else the File parameter
		String strFileParam = getFileParam(inClass);
		if (strFileParam != null) {
			// The import's data file wins over any configured path. Otherwise a relative path is
			// prefixed with the source directory by plain concatenation, e.g. "/imports/" and
			// "data.csv" give "/imports/data.csv". An absolute path is left as it is.
			if (dataImp.getSourceFile() != null)
				params.put(strFileParam, dataImp.getSourceFile());
			else if (params.get(strFileParam) != null && !new File((String) params.get(strFileParam)).isAbsolute())
				params.put(strFileParam, dataImp.getSrcDirectory() + params.get(strFileParam));
			// Recorded after substitution, so getFileName reports the path the source will
			// actually be given.
			fileName = (String) params.get(strFileParam);
		}
	}

	/**
	 * The parameter that names the file read by the source class, or null.
	 */
	private static String getFileParam(Class inClass) {
		// File is tried first, so a class with both setters receives its file through File.
		String[] names = { "File", "FileName" };
		for (int i = 0; i < names.length; i++) {
			try {
				inClass.getMethod("set" + names[i], STRING_ARG);
				return names[i];
			} catch (NoSuchMethodException ex) {
			}
		}
		return null;
	}

	public String getName() {
		return name;
	}

	/**
	 * The file the source reads, null for sources that read no file.
	 */
	public String getFileName() {
		return fileName;
	}

	/**
	 * A new instance of the source, configured with the parameters. In ignore mode the trashed
	 * line is read as CSV, with the separator and delimiter it was saved with, whatever the class.
	 */
	public InSource getInSource(DataImport dataImp) throws FrontlineException {
		// In ignore mode the configured class and parameters play no part: the import's source
		// file is read as CSV with the import's saved separator and delimiter.
		if (dataImp.isModeIgnore()) {
			CSVInSource csvSrc = new CSVInSource();
			csvSrc.setSeparator(dataImp.getValueSeparator());
			csvSrc.setDelimiter(dataImp.getValueDelimiter());
			csvSrc.setFile(dataImp.getSourceFile());
			return csvSrc;
		}
		InSource inSrc = null;
		String strKey = null;
		try {
			// A fresh instance on every call, so callers never share a configured source. Setters
			// run in Hashtable enumeration order, which is unspecified, so they must not depend on
			// one another.
			inSrc = (InSource) Class.forName(className).newInstance();
			for (Enumeration keys = params.keys(); keys.hasMoreElements();) {
				strKey = (String) keys.nextElement();
				inSrc.getClass().getMethod("set" + strKey, STRING_ARG).invoke(inSrc, new Object[] { params.get(strKey) });
			}
			// setValues(FixedValue[]) is only looked up here, so a class given value children but
			// lacking that method fails at this point with FL04014 rather than in the constructor.
			if (values != null)
				inSrc.getClass().getMethod("setValues", new Class[] { FixedValue[].class }).invoke(inSrc, new Object[] { values });
		} catch (Exception ex) {
			// Any reflection failure lands here, including an exception thrown inside a setter,
			// which arrives wrapped in an InvocationTargetException.
			dataImp.writeToErr("error occured while instanciate insource " + name + " (" + ex.getClass().getName() + " : "
					+ ex.getMessage() + ")");
			throw new FrontlineException("FL04014-XXXX");
		}
		return inSrc;
	}
}
