/*
 * Builds one value transformation for an import column from an operation element's name,
 * transcodefile, param1 and param2 attributes and its text content. The constructor checks the
 * parameters for the named operation and caches what it derives from them: substring bounds, a
 * resolved transcode path and mode, a pad size and character, or a parsed script. The parse
 * methods then apply the operation to one value, so they depend on the fields the constructor set.
 * A "special" operation evaluates its script with the previous value bound to A and the new value
 * bound to B. Every other operation first converts the new value to a string using the import's
 * multivalue separator and then transforms that string.
 */
package com.miriro.frontline.dataimport;

import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.SyntaxNode;
import com.miriro.frontline.Utils;

import java.io.File;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.Vector;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

public class OperationNode {
	private static final Log logger = LogFactory.getLog(OperationNode.class);

	/**
	 * Owning column node, kept only so that getParent can return it.
	 */
	private ColumnNode parent = null;
	private String name = null;
	private String transcodefile = null;
	private String param1 = null;
	private String param2 = null;
	private String content = null;
	/**
	 * Parsed script, set only for the "special" operation, and completed in place by
	 * checkSpecialSyntax.
	 */
	private SyntaxNode snContent = null;

	/**
	 * Either the "db:" reference exactly as written, or the first existing file among the work and
	 * source directory candidates.
	 */
	private String transcodefilepath = null;
	private String transcodeMode = null;
	/**
	 * Both bounds stay -1 when absent or not numeric; after the constructor succeeds, subFrom is
	 * at least 0.
	 */
	private int subFrom = -1;
	private int subTo = -1;

	/**
	 * Target length and single pad character for the "complete" operation.
	 */
	private int completeSize = -1;
	private String completeString = null;

	public OperationNode() {
	}

	public OperationNode(ColumnNode colNode, Node opNode, DataImport dataImp)
			throws FrontlineException {
		parent = colNode;

		NamedNodeMap attNodes = opNode.getAttributes();
		// Attribute names are matched case-insensitively and unrecognised attributes are ignored;
		// if two attributes map to the same field, the one read last wins.
		for (int i = 0; i < attNodes.getLength(); i++) {
			Node attNode = attNodes.item(i);
			try {
				if ("name".equalsIgnoreCase(attNode.getNodeName()))
					name = attNode.getNodeValue();
				else if ("transcodefile".equalsIgnoreCase(attNode.getNodeName()))
					transcodefile = attNode.getNodeValue();
				else if ("param1".equalsIgnoreCase(attNode.getNodeName()))
					param1 = attNode.getNodeValue();
				else if ("param2".equalsIgnoreCase(attNode.getNodeName()))
					param2 = attNode.getNodeValue();
			} catch (Exception ex) {

			}
		}
		// Content is read for every operation but is used only when the operation is "special".
		content = DataImport.getNodeContent(opNode);

		// param2 may be empty but not null, so a replace with an empty param2 deletes each match
		// of param1.
		if ("replace".equalsIgnoreCase(name)) {
			if (param1 == null || "".equals(param1) || param2 == null) {
				dataImp.writeToErr("parameters for " + name
						+ " operation must be specified correctly");
				throw new FrontlineException("FL04008-XXXX");
			}
		} else if ("substring".equalsIgnoreCase(name)) {
			// A parse failure leaves the bound at -1. For example, param1 absent and param2 "5"
			// gives subFrom 0 and subTo 5; param1 "2" alone reads to the end; param1 "5" with
			// param2 "3" is rejected.
			try {
				subFrom = Integer.parseInt(param1);
			} catch (Exception ex) {
			}
			;
			try {
				subTo = Integer.parseInt(param2);
			} catch (Exception ex) {
			}
			;
			if (subFrom < 0 && subTo < 0) {
				dataImp.writeToErr("parameters for " + name
						+ " operation must be specified correctly");
				throw new FrontlineException("FL04009-XXXX");
			} else if (subTo >= 0 && subFrom >= subTo) {
				dataImp.writeToErr("parameters for "
						+ name
						+ " operation must be specified correctly : param2 must be greater than param1");
				throw new FrontlineException("FL04009-XXXX");
			} else if (subFrom < 0)
				subFrom = 0;
		} else if ("transcode".equalsIgnoreCase(name)) {
			try {
				// A missing transcodefile attribute makes startsWith throw; the catch below
				// reports that as FL04010.
				if (transcodefile.startsWith("db:"))
					transcodefilepath = transcodefile;
				else {
					// try the work directory first, then the source directory
					File transFile = null;
					// The directory and the file name are joined without adding a separator, and
					// the work directory is tried before the source directory.
					transcodefilepath = dataImp.getWorkDirectory()
							+ transcodefile;
					transFile = new File(transcodefilepath);
					if (!transFile.exists()) {
						transcodefilepath = dataImp.getSrcDirectory()
								+ transcodefile;
						transFile = new File(transcodefilepath);
						if (!transFile.exists()) {
							throw new FrontlineException();
						}
					}
				}
				// param1 becomes the mode that parse passes to dataImp.transcode.
				if (param1 != null)
					transcodeMode = param1;
			} catch (Exception ex) {
				dataImp.writeToErr("unknow error on transcode file "
						+ transcodefile);
				throw new FrontlineException("FL04010-XXXX");
			}

		} else if ("complete".equalsIgnoreCase(name)) {
			// "complete" needs a numeric param1 as the size and a param2 of exactly one character
			// as the pad.
			if (param1 == null)
				throw new FrontlineException("FL04021-XXXX");
			if (param2 == null || param2.length() != 1)
				throw new FrontlineException("FL04022-XXXX");
			try {
				completeSize = Integer.parseInt(param1);
			} catch (Exception e) {
				throw new FrontlineException("FL04021-XXXX");
			}
			completeString = param2;
		} else if ("special".equalsIgnoreCase(name)) {
			try {
				// A null result means there was no script at all; this is reported separately from
				// a script that fails to parse.
				snContent = SyntaxNode.parse(content, new EvaluatorNode());
			} catch (Exception ex) {
				dataImp.writeToErr("operation script is unusable");
				throw new FrontlineException("FL04023-XXXX");
			}
			if (snContent == null) {
				dataImp.writeToErr("operation script must be specified");
				throw new FrontlineException("FL04024-XXXX");
			}
			checkSpecialSyntax(dataImp);
		} else if ("uppercase".equalsIgnoreCase(name)
				|| "lowercase".equalsIgnoreCase(name)
				|| "capitalize".equalsIgnoreCase(name)
				|| "trim".equalsIgnoreCase(name)) {
		} else {
			// A missing name also ends up here, because equalsIgnoreCase(null) is false.
			dataImp.writeToErr("unknow operation " + name);
			throw new FrontlineException("FL04011-XXXX");
		}
	}

	/**
	 * Allows only the variables A and B in the script. For known function calls that leave out the
	 * value argument, it inserts a node named B as the first argument. For example, replace(x,y)
	 * becomes replace(B,x,y), substring(3) becomes substring(B,3), and uppercase() gets B as its
	 * only argument.
	 */
	public void checkSpecialSyntax(DataImport dataImp) throws FrontlineException {
		if (snContent != null) {
			Vector vect = snContent.getNameByType(SyntaxNode.TYPE_VARIABLE);
			if (vect != null && !vect.isEmpty()) {
				// removeAll changes the returned vector, so whatever is left names the unknown
				// variables.
				vect.removeAll(Arrays.asList(new String[] { "A", "B" }));
				if (!vect.isEmpty()) {
					dataImp
							.writeToErr("syntax error in operation script : "
									+ DataImport.convertToString(vect, ", ")
									+ " unknown");
					throw new FrontlineException("FL04025-XXXX");
				}
			}

			vect = null;
			vect = snContent.getNodeByType(SyntaxNode.TYPE_FUNCTION);
			if (vect != null && !vect.isEmpty()) {
				for (int i = 0; i < vect.size(); i++) {
					SyntaxNode sn = (SyntaxNode) vect.elementAt(i);
					if ("uppercase".equalsIgnoreCase(sn.getName())
							|| "lowercase".equalsIgnoreCase(sn.getName())
							|| "capitalize".equalsIgnoreCase(sn.getName())
							|| "trim".equalsIgnoreCase(sn.getName())) {
						if (sn.getChild() == null || sn.getChild().isEmpty())
							sn
									.add(new SyntaxNode(2,
											"B", null, sn.getEvaluator()));
					} else if ("isnull".equalsIgnoreCase(sn.getName())) {
						if (sn.getChild() == null || sn.getChild().isEmpty()) {
							dataImp
									.writeToErr("syntax error in operation script : wrong parameters number for '"
											+ sn.getName() + "' in function");
							throw new FrontlineException("FL04027-XXXX");
						} else {
							// isnull with a single argument gets B inserted in front of it; isnull
							// with no argument is rejected.
							if (sn.getChild().size() == 1)
								sn.insert(new SyntaxNode(2, "B", null, sn
										.getEvaluator()), 0);
						}
					} else if ("replace".equalsIgnoreCase(sn.getName())
							|| "complete".equalsIgnoreCase(sn.getName())) {
						if (sn.getChild() == null
								|| (sn.getChild().size() != 2 && sn.getChild()
										.size() != 3)) {
							dataImp
									.writeToErr("syntax error in operation script : wrong parameters number for '"
											+ sn.getName() + "' in function");
							throw new FrontlineException("FL04027-XXXX");
						} else {
							// Two arguments mean the value was omitted; three arguments already
							// include it.
							if (sn.getChild().size() == 2)
								sn.insert(new SyntaxNode(2, "B", null, sn
										.getEvaluator()), 0);
						}
					} else if ("substring".equalsIgnoreCase(sn.getName())) {
						if (sn.getChild() == null || sn.getChild().size() < 1
								|| sn.getChild().size() > 3) {
							dataImp
									.writeToErr("syntax error in operation script : wrong parameters number for '"
											+ sn.getName() + "' in function");
							throw new FrontlineException("FL04027-XXXX");
						} else {
							if (sn.getChild().size() == 1)
								sn.insert(new SyntaxNode(2, "B", null, sn
										.getEvaluator()), 0);
						}
					}
				}
			}

			vect = null;
		}
	}

	public Object parse(Object objOldValue, Object objValue, DataImport dataImp)
			throws FrontlineException {
		Object objResult = null;
		// A and B are bound only when non-null, so a null value leaves its variable unbound for
		// the script.
		if ("special".equalsIgnoreCase(name)) {
			Hashtable row = new Hashtable();
			if (objOldValue != null)
				row.put("A", objOldValue);
			if (objValue != null)
				row.put("B", objValue);
			try {
				objResult = snContent.eval(null, row);
			} catch (Exception ex) {
				dataImp
						.writeToErr("error in operation script : unable to evaluate");
				throw new FrontlineException("FL04026-XXXX");
			}
		} else {
			// For non-script operations, a null value gives a null result.
			if (objValue != null) {
				String strValue = null;
				try {
					strValue = DataImport.convertToString(objValue, dataImp
							.getMultivalSeparator());
				} catch (Exception ex) {
					throw new FrontlineException("FL00009-");
				}

				if (strValue != null) {
					if ("uppercase".equalsIgnoreCase(name))
						objResult = strValue.toUpperCase();
					else if ("lowercase".equalsIgnoreCase(name))
						objResult = strValue.toLowerCase();
					else if ("capitalize".equalsIgnoreCase(name))
						objResult = Utils.capitalize(strValue);
					else if ("transcode".equalsIgnoreCase(name)) {
						try {
							objResult = dataImp.transcode(
									transcodefilepath, strValue,
									transcodeMode);
						} catch (FrontlineException ex) {
							// The FL99999 message keeps the value unchanged; any other transcode
							// failure is passed up.
							if (!"FL99999".equalsIgnoreCase(ex
									.getMessage()))
								throw ex;
							else
								objResult = strValue;
						}
					} else if ("replace".equalsIgnoreCase(name))
						objResult = Utils.replace(strValue, param1, param2);
					else if ("trim".equalsIgnoreCase(name))
						objResult = strValue.trim();
					else if ("substring".equalsIgnoreCase(name)) {
						// Bounds are clamped to the string. For "abcdef": subFrom 2 with subTo 4
						// gives "cd", with subTo 10 gives "cdef", and subFrom 7 gives "".
						if (subFrom >= strValue.length())
							objResult = "";
						else if (subTo >= 0 && subTo <= strValue.length())
							objResult = strValue.substring(subFrom, subTo);
						else
							objResult = strValue.substring(subFrom);
					}  else if ("complete".equalsIgnoreCase(name)) {
						if (!StringUtils.isEmpty(strValue) && !StringUtils.isEmpty(completeString)) {
							if (completeString.length() > 1)
								completeString = completeString.substring(
										0, 1);
							// A value longer than the size is cut to the size; a shorter one is
							// padded on the left. For example, size 5, pad "0" and "42" give
							// "00042", while "1234567" gives "12345".
							if (completeSize < strValue.length())
								strValue = strValue
										.substring(0, completeSize);
							else {
								while (strValue.length()
										+ completeString.length() <= completeSize)
									strValue = completeString + strValue;
							}
							objResult = strValue;
						} else {
							// An empty value or an empty pad yields an empty string rather than
							// null.
							logger.warn("Either completeString or value to import is empty");
							objResult = "";
						}

					}
				}
			}
		}

		return objResult;
	}

	/**
	 * Runs the same steps as the three-argument parse.
	 */
	public Object parse(Object objOldValue, Object objValue, DataImport dataImp, boolean modeIgnore)
	throws FrontlineException {
		Object objResult = null;
		if ("special".equalsIgnoreCase(name)) {
			Hashtable row = new Hashtable();
			if (objOldValue != null)
				row.put("A", objOldValue);
			if (objValue != null)
				row.put("B", objValue);
			try {
				objResult = snContent.eval(null, row);
			} catch (Exception ex) {
				dataImp
				.writeToErr("error in operation script : unable to evaluate");
				throw new FrontlineException("FL04026-XXXX");
			}
		} else {
			if (objValue != null) {
				String strValue = null;
				try {
					strValue = DataImport.convertToString(objValue, dataImp
							.getMultivalSeparator());
				} catch (Exception ex) {
					throw new FrontlineException("FL00009-");
				}

				if (strValue != null) {
					if ("uppercase".equalsIgnoreCase(name))
						objResult = strValue.toUpperCase();
					else if ("lowercase".equalsIgnoreCase(name))
						objResult = strValue.toLowerCase();
					else if ("capitalize".equalsIgnoreCase(name))
						objResult = Utils.capitalize(strValue);
					else if ("transcode".equalsIgnoreCase(name)) {
						try {
							objResult = dataImp.transcode(
									transcodefilepath, strValue,
									transcodeMode);
						} catch (FrontlineException ex) {
							if (!"FL99999".equalsIgnoreCase(ex
									.getMessage()))
								throw ex;
							else
								objResult = strValue;
						}
					} else if ("replace".equalsIgnoreCase(name))
						objResult = Utils.replace(strValue, param1, param2);
					else if ("trim".equalsIgnoreCase(name))
						objResult = strValue.trim();
					else if ("substring".equalsIgnoreCase(name)) {
						if (subFrom >= strValue.length())
							objResult = "";
						else if (subTo >= 0 && subTo <= strValue.length())
							objResult = strValue.substring(subFrom, subTo);
						else
							objResult = strValue.substring(subFrom);
					}  else if ("complete".equalsIgnoreCase(name)) {
						if (!StringUtils.isEmpty(strValue) && !StringUtils.isEmpty(completeString)) {
							if (completeString.length() > 1)
								completeString = completeString.substring(
										0, 1);
							if (completeSize < strValue.length())
								strValue = strValue
								.substring(0, completeSize);
							else {
								while (strValue.length()
										+ completeString.length() <= completeSize)
									strValue = completeString + strValue;
							}
							objResult = strValue;
						} else {
							logger.warn("Either completeString or value to import is empty");
							objResult = "";
						}

					}
				}
			}
		}

		return objResult;
	}

	public ColumnNode getParent() {
		return parent;
	}

	public String getName() {
		return name;
	}

	public String getTranscodeFile() {
		return transcodefile;
	}

	public String getParam1() {
		return param1;
	}

	public String getParam2() {
		return param2;
	}

	public String getTranscodeFilePath() {
		return transcodefilepath;
	}

	public void clean() {
	}
}
