/*
 * Static helpers with no shared mutable state apart from one SecureRandom. The SQL formatters all
 * end in the String, Date or number forms, which pick their syntax from the context's database
 * flags and give NULL for null. The message lookups all go through message() or longMessage():
 * these find the context from the session when none is given, choose a language with languageOf,
 * fall back to the alternate text, fill in arguments, and escape with formatToWeb or
 * formatToJavascript last. Web input is parsed by trying the locale's formats in order with
 * parseWhole, which insists that the whole text be used. explodeList/implodeList and
 * scramble/unScramble are pairs that undo each other.
 */
package com.miriro.frontline;

import com.miriro.frontline.helper.authentication.AuthenticationHelper;
import com.miriro.frontline.navigation.WebUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.net.URL;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.DecimalFormat;
import java.text.MessageFormat;
import java.text.Normalizer;
import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Vector;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Static helpers shared by the whole application: SQL literals per database kind, web formatting
 * and parsing in the user's locale, messages by code, lists, and a few database shortcuts. The
 * class is also the anchor the code uses to find its resources under /META-INF.
 */
public class Utils {

	private static final Log logger = LogFactory.getLog(Utils.class);

	/**
	 * Used by languageOf when the DefaultSoftwareLngCode parameter is missing or empty.
	 */
	private static final String DEFAULT_LNG_CODE = "fr_FR";

	/**
	 * Key of the one-argument scramble and unScramble; both must use the same key for a value to
	 * come back.
	 */
	private static final String SCRAMBLE_KEY = "MiriRoFrontline";

	/**
	 * Holds 32 characters and has no I, O, 0 or 1, so random.nextInt(32) picks each one with equal
	 * chance.
	 */
	private static final String CODE_CHARS = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";

	/**
	 * Shared by every call to getRandomCode.
	 */
	private static final SecureRandom random = new SecureRandom();

	/**
	 * Private so the class holds only static members and is never instantiated.
	 */
	private Utils() {
	}

	// ================================================================== SQL

	/**
	 * Returns the SQL literal of a string: quoted, with its quotes doubled, N-prefixed on a full
	 * unicode Oracle or SQL Server base; NULL for null.
	 */
	public static String formatToSQL(FlContext context, String value) {
		if (value == null)
			return "NULL";
		// Doubling the quotes keeps a quote in the value inside the literal: O'Neil gives
		// 'O''Neil'.
		String quoted = "'" + replace(value, "'", "''") + "'";
		// The N prefix needs all three: a context, full unicode, and Oracle or SQL Server; every
		// other case gets the plain quoted form.
		if (context != null && context.isFullUnicode() && (context.isDbOracle() || context.isDbMsSqlServer()))
			return "N" + quoted;
		return quoted;
	}

	/**
	 * Returns the SQL literal of a string without a context: quoted, quotes doubled; NULL for null.
	 */
	public static String formatToSQL(String value) {
		// With no context the N prefix is never added.
		return formatToSQL((FlContext) null, value);
	}

	/**
	 * Returns a string with its quotes doubled but without the surrounding quotes.
	 */
	public static String formatToSQLWithoutQuote(FlContext context, String value) {
		// The context is not read, so no N prefix is ever added and the caller supplies the
		// quotes.
		return value == null ? "NULL" : replace(value, "'", "''");
	}

	/**
	 * Returns the SQL literal of a date and time for the database of the context; NULL for null.
	 */
	public static String formatToSQL(FlContext context, Date value) {
		if (value == null)
			return "NULL";
		// Doubled quotes in a SimpleDateFormat pattern print a literal quote, so each result here
		// is already a quoted SQL literal. A new formatter is made on each call because
		// SimpleDateFormat instances are not thread-safe.
		if (context == null)
			return new SimpleDateFormat("''yyyy-MM-dd HH:mm:ss''").format(value);
		if (context.isDbOracle())
			return "TO_DATE(" + new SimpleDateFormat("''dd/MM/yyyy HH:mm:ss''").format(value) + ", 'DD/MM/YYYY HH24:MI:SS')";
		if (context.isDbMsSqlServer())
			return "CONVERT(DATETIME, " + new SimpleDateFormat("''yyyy-MM-dd HH:mm:ss.SSS''").format(value) + ", 121)";
		if (context.isDbDB2())
			return new SimpleDateFormat("''yyyy-MM-dd-HH.mm.ss.SSS''").format(value);
		if (context.isDbPostgreSQL())
			return new SimpleDateFormat("''yyyy-MM-dd HH:mm:ss.SSS''").format(value);
		if (context.isDbSybaseASE() || context.isDbSybaseASA())
			return new SimpleDateFormat("''yyyy/MM/dd HH:mm:ss:SSS''").format(value);
		// Any other database, or one not flagged, gets the form without milliseconds.
		return new SimpleDateFormat("''yyyy-MM-dd HH:mm:ss''").format(value);
	}

	public static String formatToSQL(FlContext context, Integer value) {
		return value == null ? "NULL" : value.toString();
	}

	public static String formatToSQL(FlContext context, int value) {
		return String.valueOf(value);
	}

	public static String formatToSQL(FlContext context, Float value) {
		return value == null ? "NULL" : formatToSQL(context, value.floatValue());
	}

	public static String formatToSQL(FlContext context, float value) {
		// NaN and infinity have no SQL numeric literal, so they become NULL.
		if (Float.isNaN(value) || Float.isInfinite(value))
			return "NULL";
		// Going through Float.toString keeps the short decimal form, where new BigDecimal(float)
		// would give every binary digit. toPlainString then drops the exponent: 1.0E-5f gives
		// "0.000010".
		return new BigDecimal(Float.toString(value)).toPlainString();
	}

	/**
	 * Booleans are stored as integers: 1 or 0.
	 */
	public static String formatToSQL(FlContext context, boolean value) {
		return value ? "1" : "0";
	}

	public static String formatToSQL(FlContext context, Boolean value) {
		return value == null ? "NULL" : formatToSQL(context, value.booleanValue());
	}

	/**
	 * Formats a value by its runtime type: string, date, boolean, number (plain digits); any other
	 * object as the string of its toString().
	 */
	public static String formatToSQL(FlContext context, Object value) {
		if (value == null)
			return "NULL";
		if (value instanceof String)
			return formatToSQL(context, (String) value);
		if (value instanceof Date)
			return formatToSQL(context, (Date) value);
		// Both Boolean paths end in 1 or 0.
		if (value instanceof Boolean)
			return formatToSQL(context, ((Boolean) value).booleanValue());
		if (value instanceof Float)
			return formatToSQL(context, (Float) value);
		if (value instanceof Double) {
			double d = ((Double) value).doubleValue();
			// Same rule as for floats: 1.0E10 becomes "10000000000", and NaN or infinity becomes
			// NULL.
			return (Double.isNaN(d) || Double.isInfinite(d)) ? "NULL" : new BigDecimal(value.toString()).toPlainString();
		}
		if (value instanceof BigDecimal)
			return ((BigDecimal) value).toPlainString();
		// Integer, Long and the other integral types print plain digits through toString.
		if (value instanceof Number)
			return value.toString();
		// Any other object is quoted as text, using the same quote doubling and N prefix as a
		// string.
		return formatToSQL(context, value.toString());
	}

	/**
	 * On a full unicode Oracle base, turns the '?' placeholders at the given 1-based positions into
	 * TRANSLATE(? USING NCHAR_CS); elsewhere the query is returned unchanged.
	 */
	public static String formatPreparedStatementQueryForUnicode(FlContext context, String query, int[] positions) {
		// Any missing argument, or a base that is not full unicode Oracle, returns the query
		// untouched.
		if (query == null || positions == null || context == null || !context.isFullUnicode() || !context.isDbOracle())
			return query;
		StringBuffer buf = new StringBuffer();
		int count = 0;
		boolean inString = false;
		for (int i = 0; i < query.length(); i++) {
			char c = query.charAt(i);
			// The flag flips on every quote, so a doubled quote flips it twice and the scan stays
			// inside the literal; a '?' inside quotes is never counted.
			if (c == '\'')
				inString = !inString;
			if (c == '?' && !inString) {
				// Placeholders are numbered from 1 in text order. With positions {2}, "a=? AND
				// b=?" becomes "a=? AND b=TRANSLATE(? USING NCHAR_CS)".
				count++;
				boolean translate = false;
				for (int j = 0; j < positions.length; j++)
					translate = translate || positions[j] == count;
				buf.append(translate ? "TRANSLATE(? USING NCHAR_CS)" : "?");
			} else {
				buf.append(c);
			}
		}
		return buf.toString();
	}

	/**
	 * Tells whether the DBMS enforces the given delete policy itself (1 no action, 2 cascade, 3 set
	 * null). Sybase ASE only has plain references; the others have all three (set null on SQL
	 * Server and cascade on unicode Oracle through triggers). An unknown vendor has none.
	 */
	public static boolean isSupportedDbmsIntegrity(String dbVendor, int delPolicy) {
		// A null vendor or a policy outside the no-action to set-null range always gives false.
		if (dbVendor == null || delPolicy < FieldBean.DEL_POLICY_NO_ACTION || delPolicy > FieldBean.DEL_POLICY_SET_NULL)
			return false;
		String v = dbVendor.toLowerCase();
		// Matching is on lower-cased substrings, and a Sybase name containing "ase" allows only
		// the no-action policy.
		if (v.indexOf("ase") >= 0 && v.indexOf("sybase") >= 0)
			return delPolicy == FieldBean.DEL_POLICY_NO_ACTION;
		// Any of these names found anywhere in the vendor text allows all three policies; for
		// example "PostgreSQL 12" matches "postgres".
		return v.indexOf("sybase") >= 0 || v.indexOf("oracle") >= 0 || v.indexOf("sql server") >= 0
				|| v.indexOf("mssql") >= 0 || v.indexOf("db2") >= 0 || v.indexOf("mysql") >= 0
				|| v.indexOf("postgres") >= 0;
	}

	public static boolean isSupportedDbmsIntegrity(FlContext context, int delPolicy) {
		if (context == null)
			return false;
		// The context's own database flags are turned into a vendor name that the string rules
		// understand, so both overloads decide the same way.
		if (context.isDbSybaseASE())
			return isSupportedDbmsIntegrity("Sybase ASE", delPolicy);
		if (context.isDbSybaseASA() || context.isDbOracle() || context.isDbMsSqlServer() || context.isDbDB2()
				|| context.isDbPostgreSQL())
			return isSupportedDbmsIntegrity("Oracle", delPolicy);
		// Only a base with none of the flags reads the DatabaseVendor parameter; a failed read
		// leaves null, which gives false.
		String vendor = null;
		try {
			vendor = context.getContextParameter("DatabaseVendor");
		} catch (FrontlineException fe) {
		}
		return isSupportedDbmsIntegrity(vendor, delPolicy);
	}

	/**
	 * Closes what is not null, ignoring failures.
	 */
	public static void cleanUp(Connection con, Statement stmt, ResultSet rs) {
		// Closed in reverse order of opening, each in its own try, so one failed close does not
		// stop the others.
		try {
			if (rs != null)
				rs.close();
		} catch (Exception e) {
		}
		try {
			if (stmt != null)
				stmt.close();
		} catch (Exception e) {
		}
		try {
			if (con != null)
				con.close();
		} catch (Exception e) {
		}
	}

	/**
	 * Logs a list query (fields and conditions) at debug level.
	 */
	public static void showQuery(String[] fields, String[][] query) {
		// Nothing is built unless debug is on.
		if (!logger.isDebugEnabled())
			return;
		StringBuffer buf = new StringBuffer("fields: ");
		buf.append(fields == null ? "null" : implodeList(fields, ", "));
		buf.append(" query: ");
		if (query == null) {
			buf.append("null");
		} else {
			for (int i = 0; i < query.length; i++)
				buf.append(i == 0 ? "" : " | ").append(query[i] == null ? "null" : "[" + implodeList(query[i], ", ") + "]");
		}
		logger.debug(buf.toString());
	}

	/**
	 * Joins two list queries with AND. A query is an array of rows; rows are or-ed and the
	 * conditions of a row and-ed (the default of the list methods), or the reverse when andThenOr
	 * is true. A null or empty query is no condition. A third query may be given.
	 */
	public static String[][] concatQuery(String[][] query1, String[][] query2, Boolean andThenOr) throws FrontlineException {
		// When rows are ORed (andThenOr false), ANDing two queries spreads over the rows, so the
		// rows are crossed. For example, {{a},{b}} and {{c}} give {{a,c},{b,c}}, that is (a AND c)
		// OR (b AND c). When rows are ANDed, appending the rows is enough.
		return (andThenOr != null && andThenOr.booleanValue()) ? appendRows(query1, query2) : crossRows(query1, query2);
	}

	/**
	 * Joins two list queries with OR, in the same forms as concatQuery.
	 */
	public static String[][] concatQueryOr(String[][] query1, String[][] query2, Boolean andThenOr) throws FrontlineException {
		// The reverse of concatQuery: appending rows ORs them in the default form, and crossing is
		// needed when rows are ANDed.
		return (andThenOr != null && andThenOr.booleanValue()) ? crossRows(query1, query2) : appendRows(query1, query2);
	}

	private static String[][] appendRows(String[][] q1, String[][] q2) {
		// An empty side is no condition, so the other query's own array is returned as it is, not
		// copied.
		if (q1 == null || q1.length == 0)
			return q2;
		if (q2 == null || q2.length == 0)
			return q1;
		String[][] res = new String[q1.length + q2.length][];
		System.arraycopy(q1, 0, res, 0, q1.length);
		System.arraycopy(q2, 0, res, q1.length, q2.length);
		return res;
	}

	private static String[][] crossRows(String[][] q1, String[][] q2) {
		if (q1 == null || q1.length == 0)
			return q2;
		if (q2 == null || q2.length == 0)
			return q1;
		// One row per pair, so 2 rows by 3 rows gives 6 rows.
		String[][] res = new String[q1.length * q2.length][];
		int k = 0;
		for (int i = 0; i < q1.length; i++) {
			for (int j = 0; j < q2.length; j++) {
				// A null row counts as a row with no conditions.
				String[] a = q1[i] == null ? new String[0] : q1[i];
				String[] b = q2[j] == null ? new String[0] : q2[j];
				String[] row = new String[a.length + b.length];
				System.arraycopy(a, 0, row, 0, a.length);
				System.arraycopy(b, 0, row, a.length, b.length);
				res[k++] = row;
			}
		}
		return res;
	}

	/**
	 * Counts the rows of a table matching a where clause (null for all); 0 when the count fails.
	 */
	public static int countResult(FlContext context, String table, String where) {
		Connection con = null;
		PreparedStatement ps = null;
		ResultSet rs = null;
		try {
			con = context.getConnection();
			// The table and the where clause are put into the statement text as given, not bound,
			// so the clause must already hold SQL literals, for example from formatToSQL.
			ps = con.prepareStatement("SELECT COUNT(*) FROM " + table + (isNullEmptyString(where) ? "" : " WHERE " + where));
			rs = ps.executeQuery();
			return rs.next() ? rs.getInt(1) : 0;
		} catch (SQLException e) {
			logger.error("[Utils.countResult()] " + table + ": " + e.getMessage());
			// A failed count returns 0, which callers cannot tell apart from an empty result.
			return 0;
		} finally {
			cleanUp(con, ps, rs);
		}
	}

	/**
	 * Writes bytes into a binary column of the row of the given ID.
	 */
	public static void saveBinary(FlContext context, String table, String column, String id, byte[] data) throws FrontlineException {
		// The table must be in the data dictionary under its SQL name; its radical gives the key
		// column.
		ObjectsBean obj = context.getDataDictionary().getTable("sql", table);
		if (obj == null)
			throw new FrontlineException("[Utils.saveBinary()] unknown table " + table);
		Connection con = null;
		PreparedStatement ps = null;
		try {
			con = context.getConnection();
			// The key column is the radical followed by "ID": a table whose radical is Men is
			// matched on MenID.
			ps = con.prepareStatement("UPDATE " + table + " SET " + column + " = ? WHERE " + obj.getObjRadical() + "ID = ?");
			ps.setBytes(1, data);
			ps.setString(2, id);
			// The affected row count is not checked, so an ID that matches nothing updates nothing
			// and no error is raised.
			ps.executeUpdate();
		} catch (SQLException e) {
			throw new FrontlineException("[Utils.saveBinary()] " + e.getMessage());
		} finally {
			cleanUp(con, ps, null);
		}
	}

	/**
	 * Reads the values of a multivalued field for the row colID (null when colID is null), through
	 * the bean code that reads them.
	 */
	public static Vector dbGetMultival(FlContext context, FieldBean field, String colID) throws SQLException, FrontlineException {
		return new LabelBean(context).dbGetMultival(field, colID);
	}

	public static Vector dbGetMultival(FlContext context, String fieldName, String colID) throws SQLException, FrontlineException {
		// An unknown field name fails here, before any database access.
		FieldBean field = context.getDataDictionary().getFieldByName(fieldName);
		if (field == null)
			throw new FrontlineException("[Utils.dbGetMultival()] unknown field " + fieldName);
		return dbGetMultival(context, field, colID);
	}

	/**
	 * Returns the object ID of a table named by its SQL name.
	 */
	public static String getTableID(FlContext context, String tableName) throws FrontlineException {
		ObjectsBean obj = context.getDataDictionary().getTable("sql", tableName);
		if (obj == null)
			throw new FrontlineException("[Utils.getTableID()] unknown table " + tableName);
		return obj.getObjID();
	}

	/**
	 * Returns the SQL name of a table named by its object ID.
	 */
	public static String getTableName(FlContext context, String tableID) throws FrontlineException {
		ObjectsBean obj = context.getDataDictionary().getTable("id", tableID);
		if (obj == null)
			throw new FrontlineException("[Utils.getTableName()] unknown table " + tableID);
		return obj.getObjSql();
	}

	/**
	 * Stores a zip code and its city for a country unless the storage mode refuses it or it is
	 * known already.
	 */
	public static void saveCity(FlContext context, String zip, String ctrID, String city) {
		// Every failure is swallowed, a refused or duplicate entry included, and only logged at
		// debug level, so the caller never learns whether the city was stored.
		try {
			ZipCodeEntryBean entry = new ZipCodeEntryBean(context);
			entry.setZipCode(zip);
			entry.setZipCity(city);
			entry.setZipCountry(ctrID);
			entry.save();
		} catch (Exception e) {
			logger.debug("[Utils.saveCity()] " + zip + " " + city + " not stored: " + e.getMessage());
		}
	}

	// ================================================================== actors

	/**
	 * Returns the ID of the actor authenticated by login and password (no password for the System
	 * and Anonymous actors), or null.
	 */
	public static String validateActor(FlContext context, String login, String password) throws FrontlineException {
		return AuthenticationHelper.authenticateActor(context, login, password);
	}

	/**
	 * Tells whether the actor exists.
	 */
	public static boolean validateActor(FlContext context, String actID) {
		return AuthenticationHelper.validateActor(context, actID);
	}

	public static boolean logActorIn(FlContext context, HttpSession session, String actorID) {
		return AuthenticationHelper.logActorIn(context, session, actorID);
	}

	/**
	 * Tells whether an IP is in the context parameter Tracking.ExcludedIPs (';'-separated; an
	 * entry ending with '*' is a prefix).
	 */
	public static boolean isIPExcluded(FlContext context, String ip) {
		if (ip == null || context == null)
			return false;
		String excluded = null;
		try {
			// A missing parameter leaves null, which explodeList turns into an empty list, so no
			// IP is excluded.
			excluded = context.getContextParameter("Tracking.ExcludedIPs");
		} catch (FrontlineException fe) {
		}
		Vector ips = explodeList(excluded, ";");
		for (int i = 0; i < ips.size(); i++) {
			String entry = ((String) ips.elementAt(i)).trim();
			if (entry.endsWith("*") ? ip.startsWith(entry.substring(0, entry.length() - 1)) : ip.equals(entry))
				return true;
		}
		return false;
	}

	// ================================================================== requests

	/**
	 * Re-reads a request parameter, which the container decoded as ISO-8859-1, in the encoding of
	 * the context parameter DefaultRequestParamEncoding (UTF-8 by default, "NONE" to keep it). A
	 * parameter that the container already decoded in that encoding (its ISO-8859-1 bytes don't
	 * read in it) is kept.
	 */
	public static String translateParam(FlContext context, String param) {
		if (param == null)
			return null;
		String encoding = null;
		try {
			if (context != null)
				encoding = context.getContextParameter("DefaultRequestParamEncoding");
		} catch (FrontlineException fe) {
		}
		// An unset or empty parameter means UTF-8.
		if (isEmpty(encoding))
			encoding = "UTF-8";
		if ("NONE".equalsIgnoreCase(encoding))
			return param;
		return reDecode(param, encoding);
	}

	private static String reDecode(String param, String encoding) {
		try {
			// ISO-8859-1 decoding can only produce characters up to 0xFF, so a higher character
			// shows the text was already decoded and it is kept.
			for (int i = 0; i < param.length(); i++) {
				if (param.charAt(i) > 0xFF)
					return param;
			}
			// The ISO-8859-1 bytes are the bytes the browser sent, and decoding them again joins
			// each multi-byte sequence back into one character. newDecoder reports malformed input
			// by default, so text that is not valid in the target encoding lands in the catch and
			// is kept.
			return java.nio.charset.Charset.forName(encoding).newDecoder()
					.decode(java.nio.ByteBuffer.wrap(param.getBytes("ISO-8859-1"))).toString();
		} catch (UnsupportedEncodingException | java.nio.charset.CharacterCodingException | IllegalArgumentException e) {
			return param;
		}
	}

	public static String[] translateParameterValues(FlContext context, String[] params) {
		if (params == null)
			return null;
		String[] res = new String[params.length];
		// Each value is translated separately, and null elements stay null.
		for (int i = 0; i < params.length; i++)
			res[i] = translateParam(context, params[i]);
		return res;
	}

	public static String getRequestParameter(FlContext context, HttpServletRequest request, String name) {
		return translateParam(context, request.getParameter(name));
	}

	/**
	 * Reads a request parameter without a context: re-read as UTF-8 when translate is true, as
	 * sent otherwise.
	 */
	public static String getRequestParameter(HttpServletRequest request, String name, boolean translate) {
		String param = request.getParameter(name);
		// Without a context there is no encoding parameter to read, so UTF-8 is fixed here.
		return (translate && param != null) ? reDecode(param, "UTF-8") : param;
	}

	/**
	 * Forwards the request to a page; a failure is logged.
	 */
	public static void forward(HttpServletRequest request, HttpServletResponse response, String path) {
		try {
			request.getRequestDispatcher(path).forward(request, response);
		} catch (ServletException e) {
			logger.error("[Utils.forward()] " + path + ": " + e.getMessage(), e);
		} catch (IOException e) {
			logger.error("[Utils.forward()] " + path + ": " + e.getMessage(), e);
		}
	}

	public static String urlEncode(FlContext context, String src) {
		return WebUtils.urlEncode(context, src);
	}

	/**
	 * Encodes a string as the javascript function encodeURIComponent does.
	 */
	public static String encodeURIComponent(String s) {
		if (s == null)
			return null;
		try {
			// URLEncoder writes a space as '+' and escapes ! ' ( ) ~, which encodeURIComponent
			// leaves alone, so these replacements give the same output: "a b!" becomes "a%20b!".
			return URLEncoder.encode(s, "UTF-8").replace("+", "%20").replace("%21", "!").replace("%27", "'")
					.replace("%28", "(").replace("%29", ")").replace("%7E", "~");
		} catch (UnsupportedEncodingException e) {
			return s;
		}
	}

	/**
	 * Encodes a parameter for a URL path or query (UTF-8).
	 */
	public static String paramEncode(String s) {
		if (s == null)
			return null;
		try {
			// Unlike encodeURIComponent, a space stays '+', which form-encoded query strings read
			// back as a space.
			return URLEncoder.encode(s, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			return s;
		}
	}

	public static boolean isUrlAFile(URL url) {
		return url != null && "file".equalsIgnoreCase(url.getProtocol());
	}

	/**
	 * Returns the URL of a configuration file found under /META-INF (or as given), or null.
	 */
	public static URL getConfigFileUrl(String fileName) {
		if (fileName == null)
			return null;
		// The name is looked up under /META-INF first and then at the classpath root: "app.xml"
		// tries "/META-INF/app.xml", then "/app.xml".
		String path = fileName.startsWith("/") ? fileName : "/" + fileName;
		URL url = Utils.class.getResource("/META-INF" + path);
		return url != null ? url : Utils.class.getResource(path);
	}

	// ================================================================== messages

	public static String getMessage(HttpSession session, String code, String alt) {
		// All the getMessage overloads differ only in which arguments they pass to message() with
		// a default fallback.
		return message(null, session, null, code, false, false, alt, null, true);
	}

	public static String getMessage(HttpSession session, String code, boolean javaScript, String alt) {
		return message(null, session, null, code, javaScript, false, alt, null, true);
	}

	/**
	 * Returns the label of the code in the session's language (then in the default language), or
	 * the alternate text; formatted for javascript or the web unless asIs.
	 */
	public static String getMessage(HttpSession session, String code, boolean javaScript, boolean asIs, String alt) {
		return message(null, session, null, code, javaScript, asIs, alt, null, true);
	}

	/**
	 * Same, with {0}, {1}... in the text replaced by the arguments (MessageFormat rules).
	 */
	public static String getMessage(HttpSession session, String code, boolean javaScript, boolean asIs, String alt, String[] args) {
		return message(null, session, null, code, javaScript, asIs, alt, args, true);
	}

	/**
	 * Without a context no label can be read: returns the alternate text.
	 */
	public static String getMessage(String code, String alt) {
		// The code is ignored, since without a context or session there is nothing to look it up
		// in.
		return alt;
	}

	public static String getMessage(FlContext context, String lngIdOrCode, String code, String alt) {
		return message(context, null, lngIdOrCode, code, false, false, alt, null, true);
	}

	public static String getMessage(FlContext context, String lngIdOrCode, String code, boolean javaScript, String alt) {
		return message(context, null, lngIdOrCode, code, javaScript, false, alt, null, true);
	}

	public static String getMessage(FlContext context, String lngIdOrCode, String code, boolean javaScript, boolean asIs, String alt) {
		return message(context, null, lngIdOrCode, code, javaScript, asIs, alt, null, true);
	}

	public static String getMessage(FlContext context, HttpSession session, String lngIdOrCode, String code, boolean javaScript,
			boolean asIs, String alt, String[] args) {
		return message(context, session, lngIdOrCode, code, javaScript, asIs, alt, args, true);
	}

	/**
	 * Returns the label of the code in the given language only, or null when it has none.
	 */
	public static String getMessageWithoutDefault(FlContext context, HttpSession session, String lngIdOrCode, String code,
			boolean javaScript, boolean asIs, String alt) {
		// With no default language, the alternate text is still returned when the label is
		// missing; null comes back only when the alternate text is null too.
		return message(context, session, lngIdOrCode, code, javaScript, asIs, alt, null, false);
	}

	/**
	 * Returns the label of the code in the given language only, or the alternate text: what a
	 * translator sees.
	 */
	public static String getMessageForTranslator(FlContext context, HttpSession session, String lngIdOrCode, String code,
			boolean javaScript, boolean asIs, String alt) {
		// Makes exactly the same call as getMessageWithoutDefault.
		return message(context, session, lngIdOrCode, code, javaScript, asIs, alt, null, false);
	}

	/**
	 * Returns the long text (LblLabelMore) of the code in the session's language, or the alternate
	 * text ("" when null).
	 */
	public static String getLongMessage(HttpSession session, String code, boolean javaScript, boolean asIs, String alt) {
		return longMessage(null, session, null, code, javaScript, asIs, alt);
	}

	public static String getLongMessage(FlContext context, String lngIdOrCode, String code, boolean javaScript, boolean asIs,
			String alt) {
		return longMessage(context, null, lngIdOrCode, code, javaScript, asIs, alt);
	}

	/**
	 * Returns the label of a field (its FldDisplayLabel code, FldDisplay as default), or the
	 * field name.
	 */
	public static String getLabelForField(HttpSession session, FlContext context, String fieldName) {
		try {
			// A field with no display text falls back to its name, and that text becomes the
			// alternate when the label code has no label.
			FieldBean fld = context.getDataDictionary().getFieldByName(fieldName);
			if (fld != null) {
				String display = null;
				try {
					display = fld.getFldDisplay();
				} catch (FieldNotInitializedException e) {
				}
				String code = null;
				try {
					code = fld.getFldDisplayLabel();
				} catch (FieldNotInitializedException e) {
				}
				if (display == null)
					display = fieldName;
				// The label is returned as is (asIs true), so the caller must escape it for HTML.
				return code == null ? display : message(context, session, null, code, false, true, display, null, true);
			}
		} catch (FrontlineException fe) {
			logger.error("[Utils.getLabelForField()] " + fe.getMessage());
		}
		// An unknown field or a dictionary failure gives the bare field name.
		return fieldName;
	}

	private static String message(FlContext context, HttpSession session, String lng, String code, boolean javaScript,
			boolean asIs, String alt, String[] args, boolean withDefault) {
		String text = null;
		boolean found = false;
		// With no context given, it is found from the session.
		context = resolveContext(context, session);
		if (context != null && code != null && context.getMessageManager() != null) {
			try {
				MessageManager mm = context.getMessageManager();
				String lngIdOrCode = languageOf(context, session, lng);
				// The manager is asked for raw text (javaScript false, asIs true), so escaping
				// happens only once, at the end of this method.
				text = withDefault ? mm.getMessage(session, lngIdOrCode, code, false, true)
						: mm.getMessageWithoutDefaultValue(session, lngIdOrCode, code, false, true);
				// A result of the form ?code? is taken as not found, so the alternate text can
				// take its place.
				found = text != null && !text.equals("?" + code + "?");
			} catch (Exception e) {
				logger.debug("[Utils.getMessage()] " + code + ": " + e.getMessage());
			}
		}
		if (!found) {
			// The order is: the label, then the alternate text, then "?code?" when a default is
			// allowed, or null when it is not.
			if (alt != null)
				text = alt;
			else
				return withDefault ? "?" + code + "?" : null;
		}
		if (args != null && args.length > 0) {
			try {
				// Arguments are filled in before escaping, so they are escaped with the text.
				// Under MessageFormat a single quote starts a quoted section; if the pattern is
				// invalid, a plain replacement of {0}, {1}... is done instead.
				text = MessageFormat.format(text, (Object[]) args);
			} catch (IllegalArgumentException e) {
				for (int i = 0; i < args.length; i++)
					text = replace(text, "{" + i + "}", args[i]);
			}
		}
		// Escaping comes last so that both the label and its arguments are escaped.
		if (asIs)
			return text;
		return javaScript ? formatToJavascript(text) : formatToWeb(text, false);
	}

	private static String longMessage(FlContext context, HttpSession session, String lng, String code, boolean javaScript,
			boolean asIs, String alt) {
		String text = null;
		context = resolveContext(context, session);
		if (context != null && code != null && context.getMessageManager() != null) {
			try {
				text = context.getMessageManager().getLongMessage(session, languageOf(context, session, lng), code, false, true);
			} catch (Exception e) {
				logger.debug("[Utils.getLongMessage()] " + code + ": " + e.getMessage());
			}
		}
		// Unlike message(), an empty long text also counts as missing, and a missing alternate
		// gives "" rather than "?code?".
		if (isEmpty(text))
			text = (alt == null) ? "" : alt;
		if (asIs)
			return text;
		return javaScript ? formatToJavascript(text) : formatToWeb(text, false);
	}

	private static FlContext resolveContext(FlContext context, HttpSession session) {
		// A given context or a missing session is returned as is; otherwise the session's
		// contextPath attribute names the context, and any failure gives null, so the callers fall
		// back to the alternate text.
		if (context != null || session == null)
			return context;
		try {
			return Frontline.getContext((String) session.getAttribute("contextPath"));
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * The language asked for, else the session's (actorLng), else the default software language
	 * (context parameter DefaultSoftwareLngCode, fr_FR by default) as its ID.
	 */
	private static String languageOf(FlContext context, HttpSession session, String lng) {
		// The result can be a language ID or a code, which is why the message manager takes
		// lngIdOrCode.
		if (lng != null)
			return lng;
		if (session != null && session.getAttribute("actorLng") != null)
			return (String) session.getAttribute("actorLng");
		String code = null;
		try {
			code = context.getContextParameter("DefaultSoftwareLngCode");
		} catch (Exception e) {
		}
		if (isEmpty(code))
			code = DEFAULT_LNG_CODE;
		try {
			// The code is turned into its ID through the ActLngPrinc reference; if that fails, the
			// code itself is returned.
			String id = context.getDataDictionary().getRefIdByCode("ActLngPrinc", code);
			if (id != null)
				return id;
		} catch (Exception e) {
		}
		return code;
	}

	// ================================================================== web output

	/**
	 * Escapes a text for HTML (&amp; &lt; &gt; &quot; &#39;); for display (edit false) the line
	 * breaks become &lt;br/&gt;. Null gives "".
	 */
	public static String formatToWeb(String value, boolean edit) {
		if (value == null)
			return "";
		// Sixteen spare characters of capacity leave room for a few entities without growing the
		// buffer.
		StringBuffer buf = new StringBuffer(value.length() + 16);
		for (int i = 0; i < value.length(); i++) {
			char c = value.charAt(i);
			switch (c) {
			case '&':
				buf.append("&amp;");
				break;
			case '<':
				buf.append("&lt;");
				break;
			case '>':
				buf.append("&gt;");
				break;
			case '"':
				buf.append("&quot;");
				break;
			case '\'':
				buf.append("&#39;");
				break;
			// In display mode a \r followed by \n is dropped so the \n gives a single <br/>:
			// "a\r\nb" becomes "a<br/>b". A lone \r still gives one break; in edit mode the break
			// characters are kept for text areas.
			case '\r':
				if (edit)
					buf.append(c);
				else if (i + 1 >= value.length() || value.charAt(i + 1) != '\n')
					buf.append("<br/>");
				break;
			case '\n':
				buf.append(edit ? "\n" : "<br/>");
				break;
			default:
				buf.append(c);
			}
		}
		return buf.toString();
	}

	/**
	 * Same as formatToWeb(value, edit); with keepSpaces, tabs and repeated spaces stay visible.
	 */
	public static String formatToWeb(String value, boolean edit, boolean keepSpaces) {
		String res = formatToWeb(value, edit);
		if (keepSpaces) {
			// This runs after escaping, so the & of &nbsp; is not escaped again. A tab becomes
			// four no-break spaces.
			res = replace(res, "\t", "&nbsp;&nbsp;&nbsp;&nbsp;");
			// Pairs are replaced one after another, so four spaces become "&nbsp; &nbsp; " and
			// keep four visible positions.
			res = replace(res, "  ", "&nbsp; ");
		}
		return res;
	}

	public static String formatToWeb(Object value, boolean edit) {
		// The null session means FlLocale's instance for no session.
		return formatToWeb((HttpSession) null, value, edit);
	}

	/**
	 * Formats a date and time in the default locale.
	 */
	public static String formatToWeb(Date value, boolean edit) {
		return formatToWeb((HttpSession) null, value, edit);
	}

	public static String formatToWeb(HttpSession session, String value, boolean edit) {
		return formatToWeb(value, edit);
	}

	/**
	 * Formats a value of any type in the session's locale: dates with their time, numbers with
	 * the locale's separators.
	 */
	public static String formatToWeb(HttpSession session, Object value, boolean edit) {
		if (value == null)
			return "";
		if (value instanceof Date)
			return formatToWeb(session, (Date) value, edit);
		// BigDecimal skips the locale format and prints through toString, keeping its '.' point
		// and its full scale.
		if (value instanceof Number && !(value instanceof BigDecimal))
			return formatToWeb(FlLocale.getInstance(session).getDecimalFormat().format(value), edit);
		return formatToWeb(value.toString(), edit);
	}

	public static String formatToWeb(HttpSession session, Date value, boolean edit) {
		return formatToWeb(session, value, edit, "datetime");
	}

	/**
	 * Formats a date in the session's locale as a "date", a "time" or else a date and time.
	 */
	public static String formatToWeb(HttpSession session, Date value, boolean edit, String type) {
		if (value == null)
			return "";
		FlLocale locale = FlLocale.getInstance(session);
		SimpleDateFormat sdf = null;
		// The type is matched ignoring case; null or any other value gives date and time.
		if ("date".equalsIgnoreCase(type))
			sdf = locale.getDateFormat();
		else if ("time".equalsIgnoreCase(type))
			sdf = locale.getTimeFormat(false);
		else
			sdf = locale.getDateTimeFormat(false);
		return formatToWeb(sdf.format(value), edit);
	}

	public static String formatToWebDate(HttpSession session, Date value, boolean edit) {
		return formatToWeb(session, value, edit, "date");
	}

	public static String formatToWebDate(Date value, boolean edit) {
		return formatToWeb((HttpSession) null, value, edit, "date");
	}

	public static String formatToWebTime(HttpSession session, Date value, boolean edit) {
		return formatToWeb(session, value, edit, "time");
	}

	public static String formatToWebTime(Date value, boolean edit) {
		return formatToWeb((HttpSession) null, value, edit, "time");
	}

	/**
	 * Formats a value as an amount: two decimals in the session's locale and the currency of the
	 * context parameter Grid.Currency (the euro sign by default). A value that is not a number is
	 * returned as is.
	 */
	public static String formatCurrency(HttpSession session, FlContext context, String value) {
		// A null or blank value gives "" and no currency.
		if (isNullEmptyString(value))
			return "";
		String currency = null;
		try {
			currency = context.getContextParameter("Grid.Currency");
		} catch (Exception e) {
		}
		// The default is an HTML entity, so the result is meant for HTML output.
		if (isEmpty(currency))
			currency = "&euro;";
		try {
			// Negative amounts get "- " before them; with ',' grouping and '.' decimals, "-1234.5"
			// gives "- 1,234.50" followed by the currency.
			DecimalFormat df = FlLocale.getInstance(session).getDecimalFormat("#,##0.00;- #,##0.00");
			df.setMaximumFractionDigits(2);
			df.setMinimumFractionDigits(2);
			// The value is read with Double.parseDouble, so it must use '.' as its decimal point
			// whatever the locale.
			return df.format(Double.parseDouble(value.trim())) + " " + currency;
		} catch (NumberFormatException e) {
			// Text that is not a number comes back unchanged and is not escaped.
			return value;
		}
	}

	/**
	 * Returns a month's name for a month number (1 to 12), otherwise formats the value, a date
	 * from the web, with the pattern (the locale's date format when empty); escaped for HTML.
	 */
	public static String formatDate(FlContext context, HttpSession session, String value, String pattern) {
		if (value == null)
			return "";
		FlLocale locale = FlLocale.getInstance(session);
		String v = value.trim();
		try {
			int month = Integer.parseInt(v);
			// "3" gives the third month name; "0" or "13" is not a month and goes on to date
			// parsing.
			if (month >= 1 && month <= 12)
				return formatToWeb(locale.getMonths()[month - 1], false);
		} catch (NumberFormatException e) {
		}
		try {
			Date date = formatDateFromWeb(locale, v);
			SimpleDateFormat sdf = isEmpty(pattern) ? locale.getDateFormat() : locale.getSimpleDateFormat(pattern);
			return formatToWeb(sdf.format(date), false);
		} catch (DateParseException e) {
			// A value that parses as no date is shown escaped, as it was typed.
			return formatToWeb(value, false);
		}
	}

	/**
	 * Escapes a text for a javascript string literal. Null gives "".
	 */
	public static String formatToJavascript(String value) {
		if (value == null)
			return "";
		StringBuffer buf = new StringBuffer(value.length() + 16);
		for (int i = 0; i < value.length(); i++) {
			char c = value.charAt(i);
			switch (c) {
			// One escape per character makes the result valid inside either single or double
			// quotes.
			case '\\':
				buf.append("\\\\");
				break;
			case '\'':
				buf.append("\\'");
				break;
			case '"':
				buf.append("\\\"");
				break;
			case '\n':
				buf.append("\\n");
				break;
			case '\r':
				buf.append("\\r");
				break;
			case '\t':
				buf.append("\\t");
				break;
			default:
				buf.append(c);
			}
		}
		return buf.toString();
	}

	/**
	 * Reverses formatToJavascript.
	 */
	public static String unformatFromJavascript(String value) {
		if (value == null)
			return null;
		StringBuffer buf = new StringBuffer(value.length());
		for (int i = 0; i < value.length(); i++) {
			char c = value.charAt(i);
			// The character after a backslash comes out as itself, except n, r and t, so \' gives
			// ' and \\ gives \. A lone backslash at the end is kept.
			if (c == '\\' && i + 1 < value.length()) {
				char n = value.charAt(++i);
				buf.append(n == 'n' ? '\n' : n == 'r' ? '\r' : n == 't' ? '\t' : n);
			} else {
				buf.append(c);
			}
		}
		return buf.toString();
	}

	/**
	 * Escapes a text for an HTML attribute; line breaks become &amp;#10; unless kept.
	 */
	public static String formatToHTMLAttributes(String value, boolean keepLineBreaks) {
		// Edit mode keeps the raw breaks so they can be turned into entities here. \r\n is
		// replaced first so the pair gives one &#10;, not two.
		String res = formatToWeb(value, true);
		if (!keepLineBreaks) {
			res = replace(res, "\r\n", "&#10;");
			res = replace(res, "\n", "&#10;");
			res = replace(res, "\r", "&#10;");
		}
		return res;
	}

	/**
	 * Escapes a text (e.g. JSON) for a single-quoted HTML attribute.
	 */
	public static String formatStringForHtmlED(String value) {
		if (value == null)
			return "";
		// & is replaced first so the & of &#39; is not doubled. Double quotes and < > are left
		// alone, which suits only a single-quoted attribute.
		return replace(replace(value, "&", "&amp;"), "'", "&#39;");
	}

	/**
	 * Returns a link that shows the tooltip of an object.
	 */
	public static String getHrefLinkWithToolTip(String id, String type, String href, String text) {
		// The id, type, href and text are put in as given, not escaped.
		return "<a edtooltip=\"true\" edtooltipid=\"" + id + "\" edtooltiptype=\"" + type + "\" class=\"trigger_" + type
				+ "\" onmouseover=\"javascript:loadToolTip($(this));\" href=\"" + href + "\">" + text + "</a>";
	}

	/**
	 * Returns "civility name first name", skipping what is empty.
	 */
	public static String formatPersonName(String civility, String name, String firstName) {
		StringBuffer buf = new StringBuffer();
		String[] parts = { civility, name, firstName };
		for (int i = 0; i < parts.length; i++) {
			// Blank parts are skipped and the others trimmed: (" Mr ", "", "X") gives "Mr X".
			if (!isNullEmptyString(parts[i]))
				buf.append(buf.length() == 0 ? "" : " ").append(parts[i].trim());
		}
		return buf.toString();
	}

	// ================================================================== web input

	/**
	 * Parses a number typed in the session's locale (spaces ignored). A text that is not wholly a
	 * number throws ParseException.
	 */
	public static Number formatNumberFromWeb(HttpSession session, String value) throws ParseException {
		return formatNumberFromWeb(FlLocale.getInstance(session), value);
	}

	public static Number formatNumberFromWeb(FlLocale locale, String value) throws ParseException {
		if (value == null)
			throw new ParseException("null", 0);
		// Plain, no-break and narrow no-break spaces are removed, since some locales, French among
		// them, group digits with them.
		String v = value.replace(" ", "").replace("\u00a0", "").replace("\u202f", "");
		if (v.startsWith("+"))
			v = v.substring(1);
		DecimalFormat df = (locale == null ? FlLocale.getInstance((HttpSession) null) : locale).getDecimalFormat();
		ParsePosition pos = new ParsePosition(0);
		Number n = v.length() == 0 ? null : df.parse(v, pos);
		// DecimalFormat stops at the first character it cannot read, so checking that the index
		// reached the end rejects "12abc". The error offset is the failure point, or where parsing
		// stopped.
		if (n == null || pos.getIndex() != v.length())
			throw new ParseException("Unparseable number: \"" + value + "\"", pos.getErrorIndex() < 0 ? pos.getIndex() : pos.getErrorIndex());
		return n;
	}

	/**
	 * Parses a date typed in the session's locale: date and time (with or without seconds), date,
	 * or time. Throws DateParseException otherwise; null gives null.
	 */
	public static Date formatDateFromWeb(HttpSession session, String value) throws DateParseException {
		return formatDateFromWeb(FlLocale.getInstance(session), value);
	}

	public static Date formatDateFromWeb(FlLocale locale, String value) throws DateParseException {
		if (value == null)
			return null;
		if (locale == null)
			locale = FlLocale.getInstance((HttpSession) null);
		String v = value.trim();
		// The first format that reads the whole text wins; a date alone fails the date-time
		// formats and is read by the date format.
		SimpleDateFormat[] formats = { locale.getDateTimeFormat(true), locale.getDateTimeFormat(false), locale.getDateFormat(),
				locale.getTimeFormat(true), locale.getTimeFormat(false) };
		for (int i = 0; i < formats.length; i++) {
			Date d = parseWhole(formats[i], v);
			if (d != null)
				return d;
		}
		throw new DateParseException("Unparseable date: \"" + value + "\"");
	}

	/**
	 * Parses a date written dd/MM/yyyy, with an optional HH:mm or HH:mm:ss, or a time alone (HH:mm or
	 * HH:mm:ss, on 01/01/1970); null when it is not one.
	 */
	public static Date formatFromWeb(String value) {
		if (isNullEmptyString(value))
			return null;
		String v = value.trim();
		// Times alone fall on the first day of 1970 in the default time zone.
		String[] patterns = { "dd/MM/yyyy HH:mm:ss", "dd/MM/yyyy HH:mm", "dd/MM/yyyy", "HH:mm:ss", "HH:mm" };
		for (int i = 0; i < patterns.length; i++) {
			Date d = parseWhole(new SimpleDateFormat(patterns[i]), v);
			if (d != null)
				return d;
		}
		return null;
	}

	private static Date parseWhole(SimpleDateFormat sdf, String value) {
		// Non-lenient parsing rejects a day such as 31/02 instead of rolling it into the next
		// month.
		sdf.setLenient(false);
		ParsePosition pos = new ParsePosition(0);
		Date d = sdf.parse(value, pos);
		// A date followed by HH:mm fails the pattern with seconds and matches the next one.
		return (d != null && pos.getIndex() == value.length()) ? d : null;
	}

	/**
	 * Compares the days of two dates: the number of days from the first to the second.
	 */
	public static int compareDay(Date date1, Date date2) {
		Calendar c1 = dayOf(date1);
		Calendar c2 = dayOf(date2);
		// Adding each day's DST offset turns the 23 hours between two midnights around a spring
		// change into 24, so whole days are counted. The result is positive when date2 is the
		// later day.
		long diff = c2.getTimeInMillis() + c2.get(Calendar.DST_OFFSET) - c1.getTimeInMillis() - c1.get(Calendar.DST_OFFSET);
		// Rounding absorbs whatever offset is left; Math.round gives a long, hence the cast.
		return (int) Math.round(diff / 86400000.0);
	}

	private static Calendar dayOf(Date date) {
		Calendar c = new GregorianCalendar();
		c.setTime(date);
		c.set(Calendar.HOUR_OF_DAY, 0);
		c.set(Calendar.MINUTE, 0);
		c.set(Calendar.SECOND, 0);
		c.set(Calendar.MILLISECOND, 0);
		return c;
	}

	/**
	 * Compares the times of day of two dates: negative, 0 or positive as the first is before, at
	 * or after the second.
	 */
	public static int compareHour(Date date1, Date date2) {
		Calendar c1 = new GregorianCalendar();
		c1.setTime(date1);
		Calendar c2 = new GregorianCalendar();
		c2.setTime(date2);
		// Each value is the milliseconds since its own midnight, so the days are ignored: 23:00 on
		// one day comes after 01:00 on a later day.
		long t1 = ((c1.get(Calendar.HOUR_OF_DAY) * 60L + c1.get(Calendar.MINUTE)) * 60 + c1.get(Calendar.SECOND)) * 1000 + c1.get(Calendar.MILLISECOND);
		long t2 = ((c2.get(Calendar.HOUR_OF_DAY) * 60L + c2.get(Calendar.MINUTE)) * 60 + c2.get(Calendar.SECOND)) * 1000 + c2.get(Calendar.MILLISECOND);
		return t1 < t2 ? -1 : (t1 == t2 ? 0 : 1);
	}

	// ================================================================== strings and lists

	public static boolean isEmpty(String s) {
		return s == null || s.length() == 0;
	}

	public static boolean isNullEmptyString(String s) {
		// Unlike isEmpty, text made only of whitespace counts as empty.
		return s == null || s.trim().length() == 0;
	}

	public static boolean isValidString(String s) {
		return !isNullEmptyString(s);
	}

	/**
	 * Returns the trimmed string, null for null.
	 */
	public static String trimNull(String s) {
		return s == null ? null : s.trim();
	}

	/**
	 * Replaces every occurrence of a text (not a pattern). Null source gives null.
	 */
	public static String replace(String source, String pattern, String replacement) {
		// An empty pattern would be found at the same index forever without moving start, so it
		// returns the source unchanged.
		if (source == null || pattern == null || pattern.length() == 0)
			return source;
		StringBuffer buf = new StringBuffer();
		int start = 0;
		int idx;
		while ((idx = source.indexOf(pattern, start)) >= 0) {
			// A null replacement deletes each occurrence.
			buf.append(source, start, idx).append(replacement == null ? "" : replacement);
			start = idx + pattern.length();
		}
		return buf.append(source.substring(start)).toString();
	}

	public static String capitalize(String s) {
		if (isEmpty(s))
			return s;
		// The rest is lower-cased: "hELLO" gives "Hello".
		return s.substring(0, 1).toUpperCase() + s.substring(1).toLowerCase();
	}

	public static String removeAccents(String s) {
		if (s == null)
			return null;
		// NFD splits an accented letter into its base letter and combining marks, which are then
		// removed: "é" becomes "e".
		return Normalizer.normalize(s, Normalizer.Form.NFD).replaceAll("\\p{InCombiningDiacriticalMarks}+", "");
	}

	/**
	 * Returns a phone number trimmed, "00" turned into "+" and "(0)" dropped; "" for null.
	 */
	public static String formatPhone(String phone) {
		if (phone == null)
			return "";
		// "0012 (0)3 45" becomes "0012 3 45", then "+12 3 45".
		String p = replace(phone.trim(), "(0)", "");
		if (p.startsWith("00"))
			p = "+" + p.substring(2);
		return p.trim();
	}

	/**
	 * Returns only the digits of a phone number (after a leading "+" kept as is).
	 */
	public static String getPurePhone(String phone) {
		if (phone == null)
			return null;
		String p = formatPhone(phone);
		StringBuffer buf = new StringBuffer();
		for (int i = 0; i < p.length(); i++) {
			char c = p.charAt(i);
			// A '+' is kept only when nothing has been kept yet, so "+12 3 45" gives "+12345" and
			// a later '+' is dropped.
			if (Character.isDigit(c) || (c == '+' && buf.length() == 0))
				buf.append(c);
		}
		return buf.toString();
	}

	/**
	 * Splits a list on a separator (a text, not a pattern), dropping the empty items. Null gives
	 * an empty Vector.
	 */
	public static Vector<String> explodeList(String list, String separator) {
		return explodeList(list, separator, false);
	}

	/**
	 * Splits a list on a separator; with keepEmpty the empty items stay, so items keep their
	 * positions.
	 */
	public static Vector<String> explodeList(String list, String separator, boolean keepEmpty) {
		Vector<String> res = new Vector<String>();
		if (list == null)
			return res;
		// With no separator the whole list is one item, even an empty string, whatever keepEmpty
		// says.
		if (isEmpty(separator)) {
			res.addElement(list);
			return res;
		}
		int start = 0;
		int idx;
		while (true) {
			idx = list.indexOf(separator, start);
			String item = (idx < 0) ? list.substring(start) : list.substring(start, idx);
			// "a;;b;" gives [a, b], or [a, "", b, ""] with keepEmpty.
			if (keepEmpty || item.length() > 0)
				res.addElement(item);
			if (idx < 0)
				break;
			start = idx + separator.length();
		}
		return res;
	}

	/**
	 * Splits a CSV line: items are separated by the separator and may be enclosed in the
	 * delimiter, which is doubled inside them. An item left open throws FrontlineException (the
	 * line goes on on the next one).
	 */
	public static Vector<String> explodeList(String line, String separator, String delimiter, boolean keepEmpty)
			throws FrontlineException {
		// Without a delimiter this is the plain split.
		if (isEmpty(delimiter))
			return explodeList(line, separator, keepEmpty);
		Vector<String> res = new Vector<String>();
		if (line == null)
			return res;
		int i = 0;
		int n = line.length();
		// Looping up to n lets a trailing separator produce a last empty item; setting i to n + 1
		// ends the loop.
		while (i <= n) {
			StringBuffer item = new StringBuffer();
			if (line.startsWith(delimiter, i)) {
				i += delimiter.length();
				boolean closed = false;
				while (i < n) {
					// A doubled delimiter is checked before a single one, so with '"' the item
					// "a""b" reads as a"b.
					if (line.startsWith(delimiter + delimiter, i)) {
						item.append(delimiter);
						i += 2 * delimiter.length();
					} else if (line.startsWith(delimiter, i)) {
						i += delimiter.length();
						closed = true;
						break;
					} else {
						item.append(line.charAt(i++));
					}
				}
				// Reaching the end of the line inside an item throws instead of returning a
				// partial item.
				if (!closed)
					throw new FrontlineException("[Utils.explodeList()] unterminated item in: " + line);
				// Text between the closing delimiter and the next separator is added to the item:
				// "a"x;b gives "ax" and "b".
				int next = line.indexOf(separator, i);
				if (next < 0) {
					item.append(line.substring(i));
					i = n + 1;
				} else {
					item.append(line.substring(i, next));
					i = next + separator.length();
				}
			} else {
				int next = line.indexOf(separator, i);
				if (next < 0) {
					item.append(line.substring(i));
					i = n + 1;
				} else {
					item.append(line.substring(i, next));
					i = next + separator.length();
				}
			}
			// An empty line gives [""] with keepEmpty and [] without.
			if (keepEmpty || item.length() > 0)
				res.addElement(item.toString());
		}
		return res;
	}

	/**
	 * Joins the items of a list with a separator; null items count as "".
	 */
	public static String implodeList(Vector list, String separator) {
		return implodeList(list, separator, null);
	}

	/**
	 * Joins the items, each enclosed in the delimiter (doubled inside them) when one is given;
	 * null for a null list (an import object's unset key lists reach its out source as none).
	 */
	public static String implodeList(Vector list, String separator, String delimiter) {
		if (list == null)
			return null;
		StringBuffer buf = new StringBuffer();
		for (int i = 0; i < list.size(); i++) {
			Object o = list.elementAt(i);
			String item = (o == null) ? "" : o.toString();
			// A null separator joins the items with nothing between them.
			if (i > 0 && separator != null)
				buf.append(separator);
			if (isEmpty(delimiter))
				buf.append(item);
			else
				buf.append(delimiter).append(replace(item, delimiter, delimiter + delimiter)).append(delimiter);
		}
		return buf.toString();
	}

	public static String implodeList(String[] list, String separator) {
		return implodeList(list, separator, null);
	}

	public static String implodeList(String[] list, String separator, String delimiter) {
		// A null array gives "", whereas a null Vector gives null.
		if (list == null)
			return "";
		Vector v = new Vector();
		for (int i = 0; i < list.length; i++)
			v.addElement(list[i]);
		return implodeList(v, separator, delimiter);
	}

	// ================================================================== codes and secrets

	/**
	 * Tells whether a value has the form of an object ID: 16 hexadecimal digits.
	 */
	public static boolean validateIDFormat(String id) {
		if (id == null || id.length() != 16)
			return false;
		for (int i = 0; i < id.length(); i++) {
			// Character.digit in base 16 accepts both upper- and lower-case letters.
			if (Character.digit(id.charAt(i), 16) < 0)
				return false;
		}
		return true;
	}

	/**
	 * Returns a random code of the given length, in capitals and digits easy to read.
	 */
	public static String getRandomCode(int length) {
		StringBuffer buf = new StringBuffer();
		// A length of zero or less gives "".
		for (int i = 0; i < length; i++)
			buf.append(CODE_CHARS.charAt(random.nextInt(CODE_CHARS.length())));
		return buf.toString();
	}

	/**
	 * Returns the one-way digest a password is stored as (MD5, lower-case hex).
	 */
	public static String encrypt(String value) {
		return value == null ? null : digest("MD5", value);
	}

	/**
	 * Returns a checksum of a value (SHA-1, lower-case hex), null for null.
	 */
	public static String getChecksum(String value) {
		return value == null ? null : digest("SHA-1", value);
	}

	private static String digest(String algorithm, String value) {
		try {
			// The value is hashed as its UTF-8 bytes.
			byte[] d = MessageDigest.getInstance(algorithm).digest(value.getBytes("UTF-8"));
			StringBuffer buf = new StringBuffer();
			for (int i = 0; i < d.length; i++) {
				// ORing in 0x100 always gives three hex digits, so the last two keep a leading
				// zero: byte 0x0A gives "10a", then "0a".
				String x = Integer.toHexString((d[i] & 0xFF) | 0x100);
				buf.append(x.substring(x.length() - 2));
			}
			return buf.toString();
		} catch (Exception e) {
			// Turned into an unchecked exception, so callers declare nothing.
			throw new IllegalStateException(algorithm + " unavailable: " + e.getMessage());
		}
	}

	/**
	 * Scrambles a text, reversibly, with the built-in key (see scramble(String, String)).
	 */
	public static String scramble(String value) {
		return scramble(value, SCRAMBLE_KEY);
	}

	/**
	 * Scrambles a text reversibly with a key: each printable ASCII character (33 to 126) is
	 * shifted within that range by the matching key character; the other characters are kept.
	 * The length is kept. This hides a value, it does not protect it.
	 */
	public static String scramble(String value, String key) {
		return shift(value, key, 1);
	}

	public static String unScramble(String value) {
		return unScramble(value, SCRAMBLE_KEY);
	}

	public static String unScramble(String value, String key) {
		return shift(value, key, -1);
	}

	private static String shift(String value, String key, int sign) {
		// A null value or an empty key returns the value unchanged.
		if (value == null || isEmpty(key))
			return value;
		StringBuffer buf = new StringBuffer(value.length());
		for (int i = 0; i < value.length(); i++) {
			char c = value.charAt(i);
			if (c >= 33 && c <= 126) {
				// The key character follows the value's position, skipped characters included, so
				// unScramble must see the same positions to undo the shift.
				int k = key.charAt(i % key.length()) % 94;
				// Adding 94 before the second modulo keeps negative shifts in range. With k = 2,
				// 'A' (65) becomes 'C' (67); '~' (126) wraps to '"' (34), and unScramble takes 34
				// - 33 - 2 = -1 back to 93, that is 126.
				c = (char) (33 + ((c - 33 + sign * k) % 94 + 94) % 94);
			}
			buf.append(c);
		}
		return buf.toString();
	}

	/**
	 * Serializes an object into a Base64 string.
	 */
	public static String convertObjectToString(Serializable object) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		ObjectOutputStream out = new ObjectOutputStream(bytes);
		out.writeObject(object);
		// Closing flushes the stream, so the byte array is complete before it is encoded.
		out.close();
		return java.util.Base64.getEncoder().encodeToString(bytes.toByteArray());
	}

	/**
	 * Reads back an object written by convertObjectToString.
	 */
	public static Object retrieveObjectfromString(String value) throws IOException, ClassNotFoundException {
		// The basic Base64 decoder throws IllegalArgumentException on line breaks or other
		// non-Base64 characters, so only whitespace at the ends is removed.
		ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(java.util.Base64.getDecoder().decode(value.trim())));
		try {
			return in.readObject();
		} finally {
			in.close();
		}
	}
}
