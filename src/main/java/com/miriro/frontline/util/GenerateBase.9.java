package com.miriro.frontline.util;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Vector;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Generator Base class.<br>
 */
public class GenerateBase {

	/**
	 * Prepared statements cached by their full SQL text. The text embeds pDbNumber in the creator
	 * and modifier literals, so each pDbNumber gets its own entry. This field must be set before
	 * any execute call, or the lookup throws NullPointerException.
	 */
	private Hashtable hashStatement = null;

	/**
	 * When true and pDbType is 3, execute wraps every string placeholder in TRANSLATE(? USING
	 * NCHAR_CS). It is also passed to every formatToSQL call.
	 */
	private boolean isUnicode = false;

	/**
	 * Carries one data extraction definition read from XML and writes it to the DataExtraction
	 * table, either as SQL text (getData) or through a cached prepared statement (execute).
	 */
	private class DataExtractionNode extends MetaDataTransferBase {
		private String dexID = null;
		private String dexTitle = null;
		private String dexCode = null;
		private String dexSQL = null;
		private String dexDestinationFile = null;
		private String dexColumnSeparator = null;
		private String dexDateFormat = null;
		private String dexHourFormat = null;
		private String dexIntegerFormat = null;
		private String dexFloatFormat = null;
		private String dexColumnDelimitor = null;
		private boolean dexHeaderLine = false;
		private String dexNote = null;

		/**
		 * The element must contain a sql descendant, because sql.getChildNodes() is called without
		 * a null check. The notes descendant is optional and yields an empty string when absent.
		 */
		public DataExtractionNode(Element pNode) {

			NamedNodeMap attList = pNode.getAttributes();
			dexTitle = (attList.getNamedItem("title") == null) ? null : attList.getNamedItem("title").getNodeValue();
			dexCode = (attList.getNamedItem("code") == null) ? null : attList.getNamedItem("code").getNodeValue();
			dexDestinationFile = (attList.getNamedItem("destinationfile") == null) ? null : attList.getNamedItem("destinationfile").getNodeValue();
			dexColumnSeparator = (attList.getNamedItem("columnseparator") == null) ? null : attList.getNamedItem("columnseparator").getNodeValue();
			dexDateFormat = (attList.getNamedItem("dateformat") == null) ? null : attList.getNamedItem("dateformat").getNodeValue();
			dexHourFormat = (attList.getNamedItem("hourformat") == null) ? null : attList.getNamedItem("hourformat").getNodeValue();
			dexIntegerFormat = (attList.getNamedItem("integerformat") == null) ? null : attList.getNamedItem("integerformat").getNodeValue();
			dexFloatFormat = (attList.getNamedItem("floatformat") == null) ? null : attList.getNamedItem("floatformat").getNodeValue();
			dexColumnDelimitor = (attList.getNamedItem("columndelimitor") == null) ? null : attList.getNamedItem("columndelimitor").getNodeValue();
			// Only the exact, case-sensitive values "yes" and "true" turn the header line on. Any
			// other value, or no attribute, leaves it false.
			dexHeaderLine = (attList.getNamedItem("headerline") == null) ? false : ("yes".equals(attList.getNamedItem("headerline").getNodeValue()) || "true".equals(attList.getNamedItem("headerline").getNodeValue()));
			// getElementsByTagName searches all descendants, so the first sql or notes element
			// anywhere below this node is used.
			Node sql = pNode.getElementsByTagName("sql").item(0);
			Node note = pNode.getElementsByTagName("notes").item(0);
			StringBuffer strResult = new StringBuffer();
			StringBuffer strResult1 = new StringBuffer();
			// Only text and CDATA children are concatenated, so nested elements inside sql are
			// dropped. Split CDATA sections join with no separator.
			NodeList nodes = sql.getChildNodes();
			for (int i = 0; i < nodes.getLength(); i++) {
				Node node = nodes.item(i);
				if (node.getNodeType() == Node.TEXT_NODE || node.getNodeType() == Node.CDATA_SECTION_NODE) {
					strResult.append(node.getNodeValue());
				}
			}
			if (note != null) {
				NodeList node_ = note.getChildNodes();
				for (int i = 0; i < node_.getLength(); i++) {
					Node node = node_.item(i);
					if (node.getNodeType() == Node.TEXT_NODE || node.getNodeType() == Node.CDATA_SECTION_NODE) {
						strResult1.append(node.getNodeValue());
					}
				}
			}
			dexSQL = strResult.toString();
			dexNote = strResult1.toString();
			// The ID is taken once, at construction. Every stored key is pDbNumber followed by
			// this ID, e.g. "01" + ID.
			dexID = GenerateBase.this.getID();
		}

		public String getID() {
			return dexID;
		}

		/**
		 * Returns a single INSERT as literal SQL text. This form carries only ten columns. The
		 * date, hour, integer and float formats, the delimiter, the header flag and the note are
		 * written only by execute.
		 */
		public Vector getData(int pDbType, String pDbNumber, String pDateFormat) {

			Vector vectResult = new Vector();
			StringBuffer str = new StringBuffer();

			str.append("INSERT INTO DataExtraction (DexID, DexTitle, DexCode, DexSQL, DexDestinationFile, DexColumnSeparator, DexCreID, DexModID, DexCrDt, DexgUpd) VALUES (");
			str.append(formatToSQL(pDbType, pDbNumber + dexID, isUnicode) + ", ");
			str.append(formatToSQL(pDbType, dexTitle, isUnicode) + ", ");
			str.append(formatToSQL(pDbType, dexCode, isUnicode) + ", ");
			str.append(formatToSQL(pDbType, dexSQL, isUnicode) + ", ");
			str.append(formatToSQL(pDbType, dexDestinationFile, isUnicode) + ", ");
			str.append(formatToSQL(pDbType, dexColumnSeparator, isUnicode) + ", ");
			str.append(formatToSQL(pDbType, pDbNumber + "0000000001", isUnicode) + ", ");
			str.append(formatToSQL(pDbType, pDbNumber + "0000000001", isUnicode) + ", ");
			str.append(formatToSQL(pDbType, new Date(), pDateFormat, isUnicode) + ", ");
			str.append(formatToSQL(pDbType, new Date(), pDateFormat, isUnicode));
			str.append(")");

			vectResult.addElement(str.toString());
			str = null;

			return vectResult;
		}

		/**
		 * Errors are printed to System.err and not rethrown, so the caller continues as if the row
		 * was written.
		 */
		public void execute(Connection cx, int pDbType, String pDbNumber, String pDateFormat) {

			String strQuery;

			// The creator and modifier IDs are inlined as literals, e.g. pDbNumber "01" gives
			// "010000000001". The placeholders after them are therefore numbered on, so the two
			// timestamps are parameters 14 and 15.
			if (isUnicode && pDbType == 3) {
				// Placeholder 12 is left bare because the header flag is bound with setInt, not as
				// a string.
				strQuery = "INSERT INTO DataExtraction (DexID, DexTitle, DexCode, DexSQL, DexDestinationFile, DexColumnSeparator, DexDateFormat, DexHourFormat, DexIntegerFormat, DexFloatFormat, DexColumnDelimitor, DexHeaderLine, DexNote, DexCreID, DexModID, DexCrDt, DexUpd) VALUES (TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), ?, TRANSLATE(? USING NCHAR_CS), "
						+ formatToSQL(pDbType, pDbNumber + "0000000001", isUnicode) + ", "
						+ formatToSQL(pDbType, pDbNumber + "0000000001", isUnicode) + ", ?, ?"
						+ ")";
			} else {
				strQuery = "INSERT INTO DataExtraction (DexID, DexTitle, DexCode, DexSQL, DexDestinationFile, DexColumnSeparator, DexDateFormat, DexHourFormat, DexIntegerFormat, DexFloatFormat, DexColumnDelimitor, DexHeaderLine, DexNote, DexCreID, DexModID, DexCrDt, DexUpd) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, "
						+ formatToSQL(pDbType, pDbNumber + "0000000001", isUnicode) + ", "
						+ formatToSQL(pDbType, pDbNumber + "0000000001", isUnicode) + ", ?, ?"
						+ ")";
			}

			// The cache key is the exact query string, so both the isUnicode variant and pDbNumber
			// select different statements.
			PreparedStatement pstmt = (PreparedStatement) hashStatement.get(strQuery);
			if (pstmt == null) {
				try {
					pstmt = cx.prepareStatement(strQuery);
					hashStatement.put(strQuery, pstmt);
				} catch (SQLException ex) {
					System.err.println("[SQLException on '" + "DataExtraction" + "'] " + ex.getMessage());
					// Walks the whole chained exception list so every driver message is shown.
					while ((ex = ex.getNextException()) != null) {
						System.err.println("    - " + ex.getMessage());
					}
				}
			}
			try {
				// The statement is shared through the cache, so earlier bindings are cleared
				// before reuse.
				pstmt.clearParameters();
				pstmt.setString(1, pDbNumber + dexID);
				pstmt.setString(2, dexTitle);
				pstmt.setString(3, dexCode);
				pstmt.setString(4, dexSQL);
				pstmt.setString(5, dexDestinationFile);
				pstmt.setString(6, dexColumnSeparator);
				pstmt.setString(7, dexDateFormat);
				pstmt.setString(8, dexHourFormat);
				pstmt.setString(9, dexIntegerFormat);
				pstmt.setString(10, dexFloatFormat);
				pstmt.setString(11, dexColumnDelimitor);
				// The boolean is stored as 1 or 0.
				pstmt.setInt(12, dexHeaderLine?1:0);
				pstmt.setString(13, dexNote);
				// Creation and update timestamps come from separate clock reads and can differ by
				// a few milliseconds.
				pstmt.setTimestamp(14, new Timestamp(System.currentTimeMillis()));
				pstmt.setTimestamp(15, new Timestamp(System.currentTimeMillis()));
				pstmt.executeUpdate();
			} catch (SQLException ex) {
				System.err.println("[SQLException on '" + "DataExtraction" + "'] " + ex.getMessage());
				while ((ex = ex.getNextException()) != null) {
					System.err.println("    - " + ex.getMessage());
				}
			}
		}
	}

	/**
	 * Carries one DI model definition read from XML and writes it to the DIModel table. The
	 * parameter layout is four strings, then the two inlined IDs, then two timestamps bound as 5
	 * and 6.
	 */
	private class DIModelNode extends MetaDataTransferBase {
		private String dimID = null;
		private String dimCode = null;
		private String dimTitle = null;
		private String dimContent = null;

		public DIModelNode(Element pNode) {

			NamedNodeMap attList = pNode.getAttributes();

			dimCode = (attList.getNamedItem("code") == null) ? null : attList.getNamedItem("code").getNodeValue();
			dimTitle = (attList.getNamedItem("title") == null) ? null : attList.getNamedItem("title").getNodeValue();
			dimContent = getNodeContent(pNode);
			dimID = GenerateBase.this.getID();
		}

		public String getID() {
			return dimID;
		}

		public Vector getData(int pDbType, String pDbNumber, String pDateFormat) {

			Vector vectResult = new Vector();
			StringBuffer str = new StringBuffer();

			str.append("INSERT INTO DIModel (DimID, DimCode, DimTitle, DimContent, DimCreID, DimModID, DimCrDt, DimgUpd) VALUES (");
			str.append(formatToSQL(pDbType, pDbNumber + dimID, isUnicode) + ", ");
			str.append(formatToSQL(pDbType, dimCode, isUnicode) + ", ");
			str.append(formatToSQL(pDbType, dimTitle, isUnicode) + ", ");
			str.append(formatToSQL(pDbType, dimContent, isUnicode) + ", ");
			str.append(formatToSQL(pDbType, pDbNumber + "0000000001", isUnicode) + ", ");
			str.append(formatToSQL(pDbType, pDbNumber + "0000000001", isUnicode) + ", ");
			str.append(formatToSQL(pDbType, new Date(), pDateFormat, isUnicode) + ", ");
			str.append(formatToSQL(pDbType, new Date(), pDateFormat, isUnicode));
			str.append(")");

			vectResult.addElement(str.toString());
			str = null;

			return vectResult;
		}

		public void execute(Connection cx, int pDbType, String pDbNumber, String pDateFormat) {

			String strQuery;
			if (isUnicode && pDbType == 3) {
				strQuery = "INSERT INTO DIModel (DimID, DimCode, DimTitle, DimContent, DimCreID, DimModID, DimCrDt, DimUpd) VALUES (TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), "
						+ formatToSQL(pDbType, pDbNumber + "0000000001", isUnicode) + ", "
						+ formatToSQL(pDbType, pDbNumber + "0000000001", isUnicode) + ", ?, ?"
						+ ")";
			} else {
				strQuery = "INSERT INTO DIModel (DimID, DimCode, DimTitle, DimContent, DimCreID, DimModID, DimCrDt, DimUpd) VALUES (?, ?, ?, ?, "
						+ formatToSQL(pDbType, pDbNumber + "0000000001", isUnicode) + ", "
						+ formatToSQL(pDbType, pDbNumber + "0000000001", isUnicode) + ", ?, ?"
						+ ")";
			}

			PreparedStatement pstmt = (PreparedStatement) hashStatement.get(strQuery);
			if (pstmt == null) {
				try {
					pstmt = cx.prepareStatement(strQuery);
					hashStatement.put(strQuery, pstmt);
				} catch (SQLException ex) {
					System.err.println("[SQLException on '" + "DIModel" + "'] " + ex.getMessage());
					while ((ex = ex.getNextException()) != null) {
						System.err.println("    - " + ex.getMessage());
					}
				}
			}
			try {
				pstmt.clearParameters();
				pstmt.setString(1, pDbNumber + dimID);
				pstmt.setString(2, dimCode);
				pstmt.setString(3, dimTitle);
				pstmt.setString(4, dimContent);
				pstmt.setTimestamp(5, new Timestamp(System.currentTimeMillis()));
				pstmt.setTimestamp(6, new Timestamp(System.currentTimeMillis()));
				pstmt.executeUpdate();
			} catch (SQLException ex) {
				System.err.println("[SQLException on '" + "DIModel" + "'] " + ex.getMessage());
				while ((ex = ex.getNextException()) != null) {
					System.err.println("    - " + ex.getMessage());
				}
			}
		}
	}

	/**
	 * Carries one DI transcode entry (code, key, value) read from XML and writes it to the
	 * DITranscode table. It uses the same parameter layout as DIModelNode.
	 */
	private class DITranscodeNode extends MetaDataTransferBase {

		private String ditID = null;
		private String ditCode = null;
		private String ditKey = null;
		private String ditValue = null;

		public DITranscodeNode(Element pNode) {

			NamedNodeMap attList = pNode.getAttributes();
			ditCode = (attList.getNamedItem("code") == null) ? null : attList.getNamedItem("code").getNodeValue();
			ditKey = (attList.getNamedItem("key") == null) ? null : attList.getNamedItem("key").getNodeValue();
			ditValue = (attList.getNamedItem("value") == null) ? null : attList.getNamedItem("value").getNodeValue();
			ditID = GenerateBase.this.getID();
		}

		/**
		 * Besides the four column values, adds a composite entry keyed "DitCode#_#DitKey". For
		 * code "C1" and key "K" its value is "C1#_#K". A missing attribute appears as the text
		 * "null" through string concatenation.
		 */
		@Override
		public HashMap<String, Object> getDataStructure() {
			HashMap<String, Object> rtrn = new HashMap<>();

			rtrn.put("DitCode", ditCode);
			rtrn.put("DitKey", ditKey);
			rtrn.put("DitValue", ditValue);
			rtrn.put("DitID", ditID);

			String concatKey = "DitCode" + "#_#" + "DitKey";
			String concatVal = ditCode + "#_#" + ditKey;

			rtrn.put(concatKey, concatVal);

			return rtrn;
		}

		public String getID() {
			return ditID;
		}

		public Vector getData(int pDbType, String pDbNumber, String pDateFormat) {

			Vector vectResult = new Vector();
			StringBuffer str = new StringBuffer();

			str.append("INSERT INTO DITranscode (DitID, DitCode, DitKey, DitValue, DitCreID, DitModID, DitCrDt, DitgUpd) VALUES (");
			str.append(formatToSQL(pDbType, pDbNumber + ditID, isUnicode) + ", ");
			str.append(formatToSQL(pDbType, ditCode, isUnicode) + ", ");
			str.append(formatToSQL(pDbType, ditKey, isUnicode) + ", ");
			str.append(formatToSQL(pDbType, ditValue, isUnicode) + ", ");
			str.append(formatToSQL(pDbType, pDbNumber + "0000000001", isUnicode) + ", ");
			str.append(formatToSQL(pDbType, pDbNumber + "0000000001", isUnicode) + ", ");
			str.append(formatToSQL(pDbType, new Date(), pDateFormat, isUnicode) + ", ");
			str.append(formatToSQL(pDbType, new Date(), pDateFormat, isUnicode));
			str.append(")");

			vectResult.addElement(str.toString());
			str = null;

			return vectResult;
		}

		public void execute(Connection cx, int pDbType, String pDbNumber, String pDateFormat) {

			String strQuery;
			if (isUnicode && pDbType == 3) {
				strQuery = "INSERT INTO DITranscode (DitID, DitCode, DitKey, DitValue, DitCreID, DitModID, DitCrDt, DitUpd) VALUES (TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), "
						+ formatToSQL(pDbType, pDbNumber + "0000000001", isUnicode) + ", "
						+ formatToSQL(pDbType, pDbNumber + "0000000001", isUnicode) + ", ?, ?"
						+ ")";

			} else {
				strQuery = "INSERT INTO DITranscode (DitID, DitCode, DitKey, DitValue, DitCreID, DitModID, DitCrDt, DitUpd) VALUES (?, ?, ?, ?, "
						+ formatToSQL(pDbType, pDbNumber + "0000000001", isUnicode) + ", "
						+ formatToSQL(pDbType, pDbNumber + "0000000001", isUnicode) + ", ?, ?"
						+ ")";
			}

			PreparedStatement pstmt = (PreparedStatement) hashStatement.get(strQuery);
			if (pstmt == null) {
				try {
					pstmt = cx.prepareStatement(strQuery);
					hashStatement.put(strQuery, pstmt);
				} catch (SQLException ex) {
					System.err.println("[SQLException on '" + "DITranscode" + "'] " + ex.getMessage());
					while ((ex = ex.getNextException()) != null) {
						System.err.println("    - " + ex.getMessage());
					}
				}
			}
			try {
				pstmt.clearParameters();
				pstmt.setString(1, pDbNumber + ditID);
				pstmt.setString(2, ditCode);
				pstmt.setString(3, ditKey);
				pstmt.setString(4, ditValue);
				pstmt.setTimestamp(5, new Timestamp(System.currentTimeMillis()));
				pstmt.setTimestamp(6, new Timestamp(System.currentTimeMillis()));
				pstmt.executeUpdate();
			} catch (SQLException ex) {
				System.err.println("[SQLException on '" + "DITranscode" + "'] " + ex.getMessage());
				while ((ex = ex.getNextException()) != null) {
					System.err.println("    - " + ex.getMessage());
				}
			}
		}
	}
}
