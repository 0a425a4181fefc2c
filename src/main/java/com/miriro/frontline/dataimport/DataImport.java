package com.miriro.frontline.dataimport;

import com.miriro.frontline.AccessDeniedException;
import com.miriro.frontline.BasicBean;
import com.miriro.frontline.DataImportAction;
import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FlLocale;
import com.miriro.frontline.Frontline;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.TrashReportBean;
import com.miriro.frontline.TrashReportLineBean;
import com.miriro.frontline.Utils;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.StringReader;
import java.io.Writer;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * Root of a data import: reads the import description XML (see getDTD), builds its in sources, out
 * sources and objects, then puts the rows of each object's in source into its out source.
 * <br/>
 * Command line form (DataImportAction, DIExecution): a source directory as the positional
 * argument, -ctx context name, -xml import description (relative names are taken in the source
 * directory), -s data file that replaces the file of every in source, -dieLastImportDate date of
 * the previous import ($$LASTIMPORT$$ in out source parameters). The import runs in the
 * constructor; its report goes to the out writer, its errors to the err writer. Work files go to
 * "work" and rejected lines to "trash" under the source directory.
 * <br/>
 * Ignore mode (trash report lines): the model saved in the trash report is run on a single line
 * for one object; nothing is saved, and the errors, fields, values and refreshed bean of the
 * object are given back through the getHash* tables.
 * <br/>
 * An object whose fields refer (fobsql) to an object imported later in the same file, or to
 * itself, makes the import run in three passes: EXTRA (lines with a missing reference are
 * deferred), FOB EXCEPT (deferred lines saved without the missing references) and FOB UPDATE
 * (the references are completed). Otherwise each object is imported in one NORMAL pass.
 */
public class DataImport {
	private static final Log logger = LogFactory.getLog(DataImport.class);

	/** Encoding of the work and trash files, the one CSVInSource reads by default. */
	private static final String FILE_ENCODING = "ISO-8859-1";

	/** Date format of the dates written to work and trash files. */
	private static final String DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";

	/** Date formats read from the import data, before the web format of the default locale. */
	private static final String[] DATE_PATTERNS = { "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd'T'HH:mm:ss",
			"yyyy-MM-dd", "dd/MM/yyyy HH:mm:ss", "dd/MM/yyyy HH:mm", "dd/MM/yyyy", "yyyyMMddHHmmss", "yyyyMMdd" };

	/** A progress message is logged every "progress" lines. */
	private static int progress = 100;

	private Writer out = null;
	private Writer err = null;

	private String contextName = null;
	private String srcDirectory = "";
	private String workDirectory = "";
	private String trashDirectory = "";
	private String xmlFileName = "import.xml";
	private String sourceFile = null;
	private File tempSourceFile = null;
	private String dieID = null;
	private Date lastDate = null;
	private Date importDate = null;

	private boolean modeIgnore = false;
	private String objName = null;
	private int trpPos = -1;

	private String updateBase = "merge";
	private String valueSeparator = ";";
	private String valueDelimiter = "\"";
	private String multivalSeparator = "|";
	private boolean errorInTranscode = false;
	private boolean aborted = false;

	private Hashtable hashISNodes = new Hashtable();
	private Hashtable hashOSNodes = new Hashtable();
	private Vector vectObjNodes = new Vector();
	private Hashtable hashFieldDependencies = new Hashtable();

	private Hashtable hashObjError = new Hashtable();
	private Hashtable hashObjFldError = new Hashtable();
	private Hashtable hashObjFld = new Hashtable();
	private Hashtable hashObjValue = new Hashtable();
	private Hashtable hashBeanToSave = new Hashtable();

	// Caches of the transcode tables and of the key files, each entry is { stamp, content }
	private Hashtable hashTranscodes = new Hashtable();
	private Hashtable hashKeyFiles = new Hashtable();

	/**
	 * Runs an import from command line arguments.
	 */
	public DataImport(String[] args, Writer pOut, Writer pErr) {
		this(args, pOut, pErr, null);
	}

	/**
	 * Runs an import from command line arguments for the import execution pDieID (linked to the
	 * trash reports of the import).
	 */
	public DataImport(String[] args, Writer pOut, Writer pErr, String pDieID) {
		out = pOut;
		err = pErr;
		dieID = pDieID;
		importDate = new Date();
		try {
			readArguments(args);
			File xmlFile = new File(xmlFileName);
			load(parse(new InputSource((xmlFile.isAbsolute() ? xmlFile : new File(srcDirectory + xmlFileName)).toURI().toString())));
			executeImport();
		} catch (FrontlineException ex) {
			aborted = true;
			writeToErr("import aborted : " + ex.getMessage());
		} catch (Exception ex) {
			aborted = true;
			logger.error("STACK TRACE", ex);
			writeToErr("import aborted : " + ex.getClass().getName() + " : " + ex.getMessage());
		}
	}

	/**
	 * Tells if the import from command line arguments was aborted.
	 */
	public boolean isAborted() {
		return aborted;
	}

	/**
	 * Prepares the import of one trashed line (pLine) of the trash report pTrpID for the object
	 * pObjName, with the import model saved in the trash report. executeImport runs it.
	 */
	public DataImport(String pTrpID, FlContext pContext, String pLine, boolean pModeIgnore, String pObjName)
			throws FrontlineException, AccessDeniedException {
		contextName = pContext.getContextName();
		modeIgnore = pModeIgnore;
		objName = pObjName;
		importDate = new Date();

		TrashReportBean trpBean = new TrashReportBean(pTrpID, pContext);
		String xml = null;
		try {
			xml = trpBean.getTrpXMLModel();
		} catch (FieldNotInitializedException ex) {
			throw new FrontlineException("no import model in trash report " + pTrpID);
		}
		try {
			trpPos = trpBean.getTrpPos();
		} catch (FieldNotInitializedException ex) {
		}
		try {
			dieID = trpBean.getTrpDieID();
		} catch (FieldNotInitializedException ex) {
		}

		srcDirectory = toDirectory(System.getProperty("java.io.tmpdir"));
		workDirectory = srcDirectory;
		trashDirectory = srcDirectory;

		// The line becomes the data file of the in source
		Writer w = null;
		try {
			tempSourceFile = File.createTempFile("trashline", ".csv");
			w = new OutputStreamWriter(new FileOutputStream(tempSourceFile), FILE_ENCODING);
			w.write(pLine == null ? "" : pLine);
			w.write(System.getProperty("line.separator"));
		} catch (Exception ex) {
			throw new FrontlineException("unable to write the trashed line : " + ex.getMessage());
		} finally {
			try {
				w.close();
			} catch (Exception ex) {
			}
		}
		sourceFile = tempSourceFile.getPath();

		load(parse(new InputSource(new StringReader(xml))));
	}

	/**
	 * Reads the command line arguments.
	 */
	private void readArguments(String[] args) throws FrontlineException {
		Hashtable hashArgs = DataImportAction.getArguments(args);

		contextName = (String) hashArgs.get("-ctx");
		if (contextName == null || "".equals(contextName)) {
			writeToErr("context not specified (-ctx)");
			throw new FrontlineException("FL04020-XXXX");
		}
		Vector vectArgs = (Vector) hashArgs.get("args");
		if (vectArgs != null && !vectArgs.isEmpty())
			srcDirectory = toDirectory((String) vectArgs.firstElement());
		workDirectory = srcDirectory + "work" + File.separator;
		trashDirectory = srcDirectory + "trash" + File.separator;
		new File(workDirectory).mkdirs();
		new File(trashDirectory).mkdirs();

		if (hashArgs.get("-xml") != null && !"".equals(hashArgs.get("-xml")))
			xmlFileName = (String) hashArgs.get("-xml");
		if (hashArgs.get("-s") != null && !"".equals(hashArgs.get("-s")))
			sourceFile = (String) hashArgs.get("-s");

		String strLastDate = (String) hashArgs.get("-dieLastImportDate");
		if (strLastDate != null && !"".equals(strLastDate.trim())) {
			try {
				lastDate = (Date) convertToJava(strLastDate, "java.util.Date", null);
			} catch (FrontlineException ex) {
				writeToErr("warning : unreadable last import date " + strLastDate);
			}
		}
	}

	/**
	 * A directory name ending with its separator, so that file names can be appended to it.
	 */
	private static String toDirectory(String pDir) {
		if (pDir == null || "".equals(pDir))
			return "";
		return (pDir.endsWith("/") || pDir.endsWith("\\")) ? pDir : pDir + File.separator;
	}

	private Document parse(InputSource pSource) throws FrontlineException {
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setValidating(false);
			factory.setIgnoringComments(true);
			DocumentBuilder builder = factory.newDocumentBuilder();
			return builder.parse(pSource);
		} catch (Exception ex) {
			writeToErr("unable to read the import description : " + ex.getMessage());
			throw new FrontlineException("FL04018-XXXX");
		}
	}

	/**
	 * Builds the in sources, the out sources and then the objects of the import. In ignore mode
	 * only the object named objName (at the position saved in the trash report) is built.
	 */
	private void load(Document doc) throws FrontlineException {
		Element root = doc.getDocumentElement();
		if (!"import".equalsIgnoreCase(root.getNodeName())) {
			writeToErr("the root element of the import description must be import");
			throw new FrontlineException("FL04018-XXXX");
		}
		NamedNodeMap attNodes = root.getAttributes();
		for (int i = 0; i < attNodes.getLength(); i++) {
			Node attNode = attNodes.item(i);
			if ("update".equalsIgnoreCase(attNode.getNodeName()))
				updateBase = attNode.getNodeValue();
			else if ("separator".equalsIgnoreCase(attNode.getNodeName()))
				valueSeparator = attNode.getNodeValue();
			else if ("delimiter".equalsIgnoreCase(attNode.getNodeName()))
				valueDelimiter = attNode.getNodeValue();
			else if ("multivalseparator".equalsIgnoreCase(attNode.getNodeName()))
				multivalSeparator = attNode.getNodeValue();
		}

		NodeList childNodes = root.getChildNodes();
		for (int i = 0; i < childNodes.getLength(); i++) {
			Node childNode = childNodes.item(i);
			if (childNode.getNodeType() != Node.ELEMENT_NODE)
				continue;
			if ("insource".equalsIgnoreCase(childNode.getNodeName())) {
				InSourceNode isNode = new InSourceNode(childNode, this);
				hashISNodes.put(isNode.getName(), isNode);
			} else if ("outsource".equalsIgnoreCase(childNode.getNodeName())) {
				OutSourceNode osNode = new OutSourceNode(childNode, this);
				hashOSNodes.put(osNode.getName(), osNode);
			} else if (!"object".equalsIgnoreCase(childNode.getNodeName()))
				writeToErr("warning : unknown element " + childNode.getNodeName() + " ignored");
		}

		int index = 0;
		for (int i = 0; i < childNodes.getLength(); i++) {
			Node childNode = childNodes.item(i);
			if (childNode.getNodeType() != Node.ELEMENT_NODE || !"object".equalsIgnoreCase(childNode.getNodeName()))
				continue;
			index++;
			if (modeIgnore) {
				Node nameNode = childNode.getAttributes().getNamedItem("name");
				if (nameNode == null || !nameNode.getNodeValue().equalsIgnoreCase(objName) || (trpPos > 0 && trpPos != index)
						|| !vectObjNodes.isEmpty())
					continue;
			}
			vectObjNodes.addElement(new ObjectNode(childNode, index, this));
		}
		if (modeIgnore && vectObjNodes.isEmpty())
			throw new FrontlineException("object " + objName + " not found in the import model");

		// Dependencies : the referenced object gets the set of its key files "object.field", and
		// each "object:field" key marks a field whose values are kept in the EXTRA pass
		Hashtable hashDep = new Hashtable();
		for (int i = 0; i < vectObjNodes.size(); i++)
			((ObjectNode) vectObjNodes.elementAt(i)).getFieldDependencies(hashDep);
		for (Enumeration keys = hashDep.keys(); keys.hasMoreElements();) {
			String strObj = (String) keys.nextElement();
			HashSet setFiles = new HashSet();
			for (Iterator it = ((HashSet) hashDep.get(strObj)).iterator(); it.hasNext();) {
				String strFld = (String) it.next();
				setFiles.add(strObj + "." + strFld);
				hashFieldDependencies.put(strObj + ":" + strFld, Boolean.TRUE);
			}
			hashFieldDependencies.put(strObj, setFiles);
		}
	}

	/**
	 * Runs the import of the loaded objects, in one NORMAL pass or in the three passes EXTRA, FOB
	 * EXCEPT and FOB UPDATE when an object refers to itself or to an object imported after it.
	 */
	public void executeImport() throws FrontlineException {
		long delay = System.currentTimeMillis();
		try {
			if (modeIgnore) {
				for (int i = 0; i < vectObjNodes.size(); i++)
					((ObjectNode) vectObjNodes.elementAt(i)).parse(ObjectNode.NORMAL_IMPORT, this);
				return;
			}

			for (int i = 0; i < vectObjNodes.size(); i++) {
				String strTrash = trashDirectory + vectObjNodes.elementAt(i).toString() + ".trash.txt";
				try {
					deletePath(strTrash);
				} catch (FrontlineException ex) {
					writeToErr("unable to delete file " + strTrash);
				}
			}

			if (!isMultiPass()) {
				for (int i = 0; i < vectObjNodes.size(); i++)
					parseObject((ObjectNode) vectObjNodes.elementAt(i), ObjectNode.NORMAL_IMPORT);
			} else {
				long[] awaited = new long[vectObjNodes.size()];
				for (int i = 0; i < vectObjNodes.size(); i++)
					awaited[i] = parseObject((ObjectNode) vectObjNodes.elementAt(i), ObjectNode.EXTRA_IMPORT);
				for (int i = 0; i < vectObjNodes.size(); i++)
					if (awaited[i] > 0)
						awaited[i] = parseObject((ObjectNode) vectObjNodes.elementAt(i), ObjectNode.FOB_EXCEPT_IMPORT);
				for (int i = 0; i < vectObjNodes.size(); i++)
					if (awaited[i] > 0)
						parseObject((ObjectNode) vectObjNodes.elementAt(i), ObjectNode.FOB_UPDATE_IMPORT);
			}
			writeToOut("*** Import done (" + delayToString(System.currentTimeMillis() - delay) + ")");
		} finally {
			if (tempSourceFile != null)
				tempSourceFile.delete();
		}
	}

	/**
	 * One pass of one object; a failing object is reported and the import goes on with the next.
	 */
	private long parseObject(ObjectNode objNode, int passMode) {
		try {
			return objNode.parse(passMode, this);
		} catch (FrontlineException ex) {
			writeToErr("*** Object " + objNode.getName() + " not imported : " + ex.getMessage());
			return 0;
		}
	}

	/**
	 * True when an object refers to itself or to an object imported after it.
	 */
	private boolean isMultiPass() {
		for (int i = 0; i < vectObjNodes.size(); i++) {
			HashSet setDep = ((ObjectNode) vectObjNodes.elementAt(i)).getDependencies();
			for (int j = i; j < vectObjNodes.size(); j++) {
				String strName = ((ObjectNode) vectObjNodes.elementAt(j)).getName();
				for (Iterator it = setDep.iterator(); it.hasNext();)
					if (strName.equalsIgnoreCase((String) it.next()))
						return true;
			}
		}
		return false;
	}

	/**
	 * A new configured instance of the in source named pName.
	 */
	public InSource getInSource(String pName) throws FrontlineException {
		InSourceNode isNode = (pName == null) ? null : (InSourceNode) hashISNodes.get(pName);
		if (isNode == null) {
			writeToErr("in source " + pName + " not defined");
			throw new FrontlineException("FL04016-XXXX");
		}
		return isNode.getInSource(this);
	}

	/**
	 * A new configured instance of the out source named pName.
	 */
	public OutSource getOutSource(String pName) throws FrontlineException {
		OutSourceNode osNode = (pName == null) ? null : (OutSourceNode) hashOSNodes.get(pName);
		if (osNode == null) {
			writeToErr("out source " + pName + " not defined");
			throw new FrontlineException("FL04016-XXXX");
		}
		OutSource outSrc = osNode.getOutSource(this);
		if (outSrc == null)
			throw new FrontlineException("FL04014-XXXX");
		return outSrc;
	}

	public void writeToOut(String pMsg) {
		write(out, pMsg, false);
	}

	public void writeToErr(String pMsg) {
		write(err, pMsg, true);
	}

	private static void write(Writer pWriter, String pMsg, boolean pError) {
		if (pWriter == null) {
			if (pError)
				logger.error(pMsg);
			else
				logger.info(pMsg);
			return;
		}
		try {
			synchronized (pWriter) {
				pWriter.write(pMsg);
				pWriter.write(System.getProperty("line.separator"));
				pWriter.flush();
			}
		} catch (Exception ex) {
			logger.error("unable to write \"" + pMsg + "\"", ex);
		}
	}

	/**
	 * Appends a line to a work file, written as the CSV files the import reads back (value
	 * separator and delimiter of the import).
	 */
	public void saveToFile(Vector pLine, String pPath) throws FrontlineException {
		Writer w = null;
		try {
			File file = new File(pPath);
			if (file.getParentFile() != null)
				file.getParentFile().mkdirs();
			w = new OutputStreamWriter(new FileOutputStream(file, true), FILE_ENCODING);
			w.write(toLine(pLine));
			w.write(System.getProperty("line.separator"));
		} catch (Exception ex) {
			throw new FrontlineException("FL00012-");
		} finally {
			try {
				w.close();
			} catch (Exception ex) {
			}
		}
	}

	/**
	 * Appends a rejected line to the trash file of an object.
	 */
	public void saveToTrash(Vector pLine, String pPath) throws FrontlineException {
		saveToFile(pLine, pPath);
	}

	/**
	 * Saves a rejected line with its error code and the field in error in the trash report
	 * pTrpID.
	 */
	public void saveToTrashReportLine(Vector pLine, String pCodeError, String pField, String pTrpID) throws FrontlineException {
		TrashReportLineBean trlBean = new TrashReportLineBean(Frontline.getContext(contextName));
		trlBean.setTrlTrpID(pTrpID);
		trlBean.setTrlErrorCodeID(pCodeError);
		trlBean.setTrlErrorField(pField);
		trlBean.setTrlLine(toLine(pLine));
		try {
			trlBean.save();
		} catch (AccessDeniedException ex) {
			throw new FrontlineException("access denied while saving a trash report line");
		}
	}

	private String toLine(Vector pLine) {
		Vector vectLine = new Vector();
		for (int i = 0; i < pLine.size(); i++)
			vectLine.addElement(convertToString(pLine.elementAt(i), multivalSeparator));
		return Utils.implodeList(vectLine, valueSeparator, valueDelimiter);
	}

	/**
	 * Whether pValue is a line of the key file pPath (the values of a referenced field saved in
	 * the EXTRA pass).
	 */
	public boolean existValue(String pPath, Object pValue) {
		String strValue = convertToString(pValue, multivalSeparator);
		if (strValue == null)
			return false;
		File file = new File(pPath);
		if (!file.isFile())
			return false;
		String stamp = file.lastModified() + ":" + file.length();
		Object[] cached = (Object[]) hashKeyFiles.get(pPath);
		if (cached == null || !stamp.equals(cached[0])) {
			HashSet setValues = new HashSet();
			BufferedReader in = null;
			try {
				in = new BufferedReader(new InputStreamReader(new FileInputStream(file), FILE_ENCODING));
				String line;
				while ((line = in.readLine()) != null)
					setValues.add(line);
			} catch (Exception ex) {
				writeToErr("unable to read file " + pPath);
				return false;
			} finally {
				try {
					in.close();
				} catch (Exception ex) {
				}
			}
			cached = new Object[] { stamp, setValues };
			hashKeyFiles.put(pPath, cached);
		}
		return ((HashSet) cached[1]).contains(strValue);
	}

	/**
	 * Gives the value that pValue stands for in a transcode table: a file of "value;new value"
	 * lines (value separator and delimiter of the import), or "db:CODE" for the DITranscode
	 * entries of that code. When pValue is not in the table, the mode "keep" keeps it (FL99999),
	 * "null" gives null; otherwise the import fails with FL00008, except in ignore mode where the
	 * value is kept and the transcode error flag is raised.
	 */
	public String transcode(String pPath, Object pValue, String pMode) throws FrontlineException {
		String strValue = convertToString(pValue, multivalSeparator);
		if (strValue == null)
			return null;
		Hashtable table = getTranscodeTable(pPath);
		String strResult = (String) table.get(strValue);
		if (strResult != null)
			return strResult;
		if ("keep".equalsIgnoreCase(pMode))
			throw new FrontlineException("FL99999");
		if ("null".equalsIgnoreCase(pMode))
			return null;
		if (modeIgnore) {
			errorInTranscode = true;
			return strValue;
		}
		throw new FrontlineException("FL00008-");
	}

	private Hashtable getTranscodeTable(String pPath) throws FrontlineException {
		if (pPath == null)
			throw new FrontlineException("FL04010-XXXX");
		String stamp = "db";
		File file = null;
		if (!pPath.startsWith("db:")) {
			file = new File(pPath);
			stamp = file.lastModified() + ":" + file.length();
		}
		Object[] cached = (Object[]) hashTranscodes.get(pPath);
		if (cached != null && stamp.equals(cached[0]))
			return (Hashtable) cached[1];

		Hashtable table = new Hashtable();
		if (file == null) {
			Connection cx = null;
			PreparedStatement pstmt = null;
			ResultSet rs = null;
			try {
				cx = Frontline.getContext(contextName).getConnection();
				pstmt = cx.prepareStatement("SELECT DitKey, DitValue FROM DITranscode WHERE DitCode = ?");
				pstmt.setString(1, pPath.substring(3));
				rs = pstmt.executeQuery();
				while (rs.next()) {
					String strKey = rs.getString(1);
					String strVal = rs.getString(2);
					if (strKey != null)
						table.put(strKey.trim(), strVal == null ? "" : strVal.trim());
				}
			} catch (Exception ex) {
				writeToErr("unable to read transcode table " + pPath + " : " + ex.getMessage());
				throw new FrontlineException("FL04010-XXXX");
			} finally {
				Utils.cleanUp(cx, pstmt, rs);
			}
		} else {
			CSVInSource in = new CSVInSource();
			try {
				in.setSeparator(valueSeparator);
				in.setDelimiter(valueDelimiter);
				in.setFile(pPath);
				in.open();
				Vector row;
				while ((row = in.next()) != null)
					if (row.size() > 1 && row.elementAt(0) != null && row.elementAt(1) != null)
						table.put(row.elementAt(0), row.elementAt(1));
			} catch (FrontlineException ex) {
				writeToErr("unable to read transcode file " + pPath);
				throw new FrontlineException("FL04010-XXXX");
			} finally {
				in.close();
			}
		}
		hashTranscodes.put(pPath, new Object[] { stamp, table });
		return table;
	}

	/**
	 * The text of a node (its text and CDATA children), or null when it has none.
	 */
	public static String getNodeContent(Node pNode) {
		StringBuffer buf = null;
		NodeList childNodes = pNode.getChildNodes();
		for (int i = 0; childNodes != null && i < childNodes.getLength(); i++) {
			Node childNode = childNodes.item(i);
			if (childNode.getNodeType() == Node.TEXT_NODE || childNode.getNodeType() == Node.CDATA_SECTION_NODE) {
				if (buf == null)
					buf = new StringBuffer();
				buf.append(childNode.getNodeValue());
			}
		}
		return buf == null ? null : buf.toString();
	}

	/**
	 * The text form of an imported value: lists are joined with pSeparator, dates written
	 * "yyyy-MM-dd HH:mm:ss", numbers without useless zeros. Null gives null.
	 */
	public static String convertToString(Object pValue, String pSeparator) {
		if (pValue == null)
			return null;
		if (pValue instanceof String)
			return (String) pValue;
		if (pValue instanceof Vector) {
			Vector vectValues = new Vector();
			for (int i = 0; i < ((Vector) pValue).size(); i++)
				vectValues.addElement(convertToString(((Vector) pValue).elementAt(i), pSeparator));
			return Utils.implodeList(vectValues, pSeparator == null ? "" : pSeparator);
		}
		if (pValue instanceof Date)
			return new SimpleDateFormat(DATE_FORMAT).format((Date) pValue);
		if (pValue instanceof BigDecimal) {
			BigDecimal bd = (BigDecimal) pValue;
			// Spreadsheet numbers come in short (BigDecimal.valueOf): every digit is kept
			return bd.stripTrailingZeros().toPlainString();
		}
		if (pValue instanceof byte[])
			return new String((byte[]) pValue);
		return pValue.toString();
	}

	/**
	 * Converts an imported value to the java type pType (java.lang.String, Boolean, Integer,
	 * Long, Short, Float, Double, java.math.BigDecimal, java.util.Date, byte[] or any class with
	 * a String constructor). An empty text gives null for every type but String. FL01004 when the
	 * value does not convert.
	 */
	public static Object convertToJava(Object pValue, String pType, String pSeparator) throws FrontlineException {
		if (pValue == null)
			return null;
		if (pType == null || "java.lang.String".equals(pType))
			return convertToString(pValue, pSeparator);
		try {
			if (pValue instanceof String) {
				if ("".equals(((String) pValue).trim()))
					return null;
			} else if (pValue instanceof Vector)
				throw new FrontlineException("FL01004-");

			if ("byte[]".equals(pType)) {
				if (pValue instanceof byte[])
					return pValue;
				if (pValue instanceof InputStream) {
					ByteArrayOutputStream bytes = new ByteArrayOutputStream();
					byte[] buf = new byte[8192];
					int len;
					try {
						while ((len = ((InputStream) pValue).read(buf)) > 0)
							bytes.write(buf, 0, len);
					} finally {
						((InputStream) pValue).close();
					}
					return bytes.toByteArray();
				}
				return convertToString(pValue, pSeparator).getBytes();
			}
			if ("java.lang.Boolean".equals(pType)) {
				if (pValue instanceof Boolean)
					return pValue;
				if (pValue instanceof Number)
					return Boolean.valueOf(((Number) pValue).doubleValue() != 0);
				String str = convertToString(pValue, pSeparator).trim().toLowerCase();
				if ("1".equals(str) || "true".equals(str) || "yes".equals(str) || "y".equals(str) || "oui".equals(str)
						|| "o".equals(str) || "vrai".equals(str) || "x".equals(str))
					return Boolean.TRUE;
				if ("0".equals(str) || "false".equals(str) || "no".equals(str) || "n".equals(str) || "non".equals(str)
						|| "faux".equals(str))
					return Boolean.FALSE;
				throw new FrontlineException("FL01004-");
			}
			if ("java.util.Date".equals(pType)) {
				if (pValue instanceof Date)
					return pValue;
				String str = convertToString(pValue, pSeparator).trim();
				for (int i = 0; i < DATE_PATTERNS.length; i++) {
					SimpleDateFormat sdf = new SimpleDateFormat(DATE_PATTERNS[i]);
					sdf.setLenient(false);
					ParsePosition pos = new ParsePosition(0);
					Date date = sdf.parse(str, pos);
					if (date != null && pos.getIndex() == str.length())
						return date;
				}
				return Utils.formatDateFromWeb((FlLocale) null, str);
			}
			if ("java.lang.Integer".equals(pType) || "java.lang.Long".equals(pType) || "java.lang.Short".equals(pType)
					|| "java.lang.Float".equals(pType) || "java.lang.Double".equals(pType)
					|| "java.math.BigDecimal".equals(pType)) {
				BigDecimal bd = null;
				if (pValue instanceof BigDecimal)
					bd = (BigDecimal) pValue;
				else if (pValue instanceof Number)
					bd = new BigDecimal(pValue.toString());
				else
					bd = new BigDecimal(Utils.replace(convertToString(pValue, pSeparator).trim(), ",", ".").replaceAll("\\s", ""));
				if ("java.lang.Integer".equals(pType))
					return Integer.valueOf(bd.intValueExact());
				if ("java.lang.Long".equals(pType))
					return Long.valueOf(bd.longValueExact());
				if ("java.lang.Short".equals(pType))
					return Short.valueOf(bd.shortValueExact());
				if ("java.lang.Float".equals(pType))
					return Float.valueOf(bd.floatValue());
				if ("java.lang.Double".equals(pType))
					return Double.valueOf(bd.doubleValue());
				return bd;
			}
			Class cls = Class.forName(pType);
			if (cls.isInstance(pValue))
				return pValue;
			return cls.getConstructor(new Class[] { String.class }).newInstance(new Object[] { convertToString(pValue, pSeparator).trim() });
		} catch (FrontlineException ex) {
			throw ex;
		} catch (Exception ex) {
			throw new FrontlineException("FL01004-");
		}
	}

	/**
	 * Deletes a file or a directory with its content; a missing path is not an error.
	 */
	public static void deletePath(String pPath) throws FrontlineException {
		if (pPath == null)
			return;
		File file = new File(pPath);
		if (!file.exists())
			return;
		File[] children = file.listFiles();
		for (int i = 0; children != null && i < children.length; i++)
			deletePath(children[i].getPath());
		if (!file.delete())
			throw new FrontlineException("unable to delete " + pPath);
	}

	/**
	 * A delay in milliseconds written "HH:mm:ss.SSS".
	 */
	public static String delayToString(long pDelay) {
		return String.format("%02d:%02d:%02d.%03d", pDelay / BasicBean.HOUR_IN_MILLIS, (pDelay / 60000) % 60, (pDelay / 1000) % 60, pDelay % 1000);
	}

	public static int getProgress() {
		return progress;
	}

	/**
	 * The document type of the import description, written in front of it (import.xml).
	 */
	public static String getDTD() {
		String eol = System.getProperty("line.separator");
		return eol
				+ "<!DOCTYPE import [" + eol
				+ "<!ELEMENT import (insource | outsource | object)*>" + eol
				+ "<!ATTLIST import" + eol
				+ "\tupdate (merge | replace | no) #IMPLIED" + eol
				+ "\tseparator CDATA #IMPLIED" + eol
				+ "\tdelimiter CDATA #IMPLIED" + eol
				+ "\tmultivalseparator CDATA #IMPLIED>" + eol
				+ "<!ELEMENT insource (param | value)*>" + eol
				+ "<!ATTLIST insource" + eol
				+ "\tname CDATA #REQUIRED" + eol
				+ "\tclass CDATA #REQUIRED>" + eol
				+ "<!ELEMENT outsource (param)*>" + eol
				+ "<!ATTLIST outsource" + eol
				+ "\tname CDATA #REQUIRED" + eol
				+ "\tclass CDATA #REQUIRED>" + eol
				+ "<!ELEMENT param (#PCDATA)>" + eol
				+ "<!ATTLIST param" + eol
				+ "\tname CDATA #REQUIRED>" + eol
				+ "<!ELEMENT value EMPTY>" + eol
				+ "<!ATTLIST value" + eol
				+ "\toffset CDATA #REQUIRED" + eol
				+ "\tlength CDATA #REQUIRED>" + eol
				+ "<!ELEMENT object (field | externalkey)*>" + eol
				+ "<!ATTLIST object" + eol
				+ "\tname CDATA #REQUIRED" + eol
				+ "\tin CDATA #IMPLIED" + eol
				+ "\tout CDATA #IMPLIED" + eol
				+ "\tupdate (merge | replace | no) #IMPLIED" + eol
				+ "\tupdatekey CDATA #IMPLIED" + eol
				+ "\tunicity CDATA #IMPLIED" + eol
				+ "\tnoinsert (yes | no) #IMPLIED" + eol
				+ "\tmatchcoderules (nothing | mark_similar | merge_certain | mark_similar_merge_certain) #IMPLIED" + eol
				+ "\tdelcolumn CDATA #IMPLIED>" + eol
				+ "<!ELEMENT field (column)*>" + eol
				+ "<!ATTLIST field" + eol
				+ "\tname CDATA #REQUIRED" + eol
				+ "\tasis (yes | no) #IMPLIED" + eol
				+ "\tonerror (drop | ignore | newref) #IMPLIED" + eol
				+ "\trefvalue CDATA #IMPLIED" + eol
				+ "\tfobkey CDATA #IMPLIED" + eol
				+ "\tfobfile CDATA #IMPLIED" + eol
				+ "\tnotnull (yes | no) #IMPLIED" + eol
				+ "\tunique (yes | no) #IMPLIED" + eol
				+ "\taddmultival (yes | no) #IMPLIED" + eol
				+ "\tforceadd (yes | no) #IMPLIED" + eol
				+ "\tdefaultvalue CDATA #IMPLIED" + eol
				+ "\tonlyifempty (yes | no) #IMPLIED" + eol
				+ "\tonlyifnotnull (yes | no) #IMPLIED>" + eol
				+ "<!ELEMENT column (operation)*>" + eol
				+ "<!ATTLIST column" + eol
				+ "\tnum CDATA #IMPLIED" + eol
				+ "\tvalue CDATA #IMPLIED" + eol
				+ "\texternal (true | false) #IMPLIED>" + eol
				+ "<!ELEMENT operation (#PCDATA)>" + eol
				+ "<!ATTLIST operation" + eol
				+ "\tname (uppercase | lowercase | capitalize | trim | replace | substring | transcode | complete | special) #REQUIRED" + eol
				+ "\ttranscodefile CDATA #IMPLIED" + eol
				+ "\tparam1 CDATA #IMPLIED" + eol
				+ "\tparam2 CDATA #IMPLIED>" + eol
				+ "<!ELEMENT externalkey EMPTY>" + eol
				+ "<!ATTLIST externalkey" + eol
				+ "\tfile CDATA #IMPLIED" + eol
				+ "\tcolumn CDATA #REQUIRED>" + eol
				+ "]>" + eol;
	}

	public String getContext() {
		return contextName;
	}

	public String getDieID() {
		return dieID;
	}

	public String getXmlFileName() {
		return xmlFileName;
	}

	/**
	 * The data file given on the command line (-s), or the trashed line in ignore mode; null when
	 * the in sources keep their own file.
	 */
	public String getSourceFile() {
		return sourceFile;
	}

	public String getSrcDirectory() {
		return srcDirectory;
	}

	public String getWorkDirectory() {
		return workDirectory;
	}

	public String getTrashDirectory() {
		return trashDirectory;
	}

	public Date getLastDate() {
		return lastDate;
	}

	public Date getImportDate() {
		return importDate;
	}

	public boolean isModeIgnore() {
		return modeIgnore;
	}

	public String getUpdateBase() {
		return updateBase;
	}

	public void setUpdateBase(String pUpdateBase) {
		updateBase = pUpdateBase;
	}

	public String getValueSeparator() {
		return valueSeparator;
	}

	public String getValueDelimiter() {
		return valueDelimiter;
	}

	public String getMultivalSeparator() {
		return multivalSeparator;
	}

	public boolean isErrorInTranscode() {
		return errorInTranscode;
	}

	public void setErrorInTranscode(boolean pErrorInTranscode) {
		errorInTranscode = pErrorInTranscode;
	}

	public Hashtable getHashISNodes() {
		return hashISNodes;
	}

	public Hashtable getHashFieldDependencies() {
		return hashFieldDependencies;
	}

	public Hashtable getHashObjError() {
		return hashObjError;
	}

	public void setHashObjError(Hashtable pHash) {
		hashObjError = pHash;
	}

	public Hashtable getHashObjFldError() {
		return hashObjFldError;
	}

	public void setHashObjFldError(Hashtable pHash) {
		hashObjFldError = pHash;
	}

	public Hashtable getHashObjFld() {
		return hashObjFld;
	}

	public void setHashObjFld(Hashtable pHash) {
		hashObjFld = pHash;
	}

	public Hashtable getHashObjValue() {
		return hashObjValue;
	}

	public void setHashObjValue(Hashtable pHash) {
		hashObjValue = pHash;
	}

	public Hashtable getHashBeanToSave() {
		return hashBeanToSave;
	}

	public void setHashBeanToSave(Hashtable pHash) {
		hashBeanToSave = pHash;
	}
}
