/*
 * Generates Java bean source files, one per data dictionary table, by building code text from
 * field metadata. treatment parses the command line with getArguments, loads a context and picks
 * the tables. For each table it turns the standard fields into description rows, then writes a
 * package header, field declarations, a template read by getPattern, populate and save methods,
 * and accessors from getAccessors and getSystemAccessors. The small helpers map a field type name
 * to the code snippet the generated bean needs. All generators share the static lf separator,
 * which treatment replaces with the platform separator before any file is written.
 */
package com.miriro.frontline.util;

import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.FieldBean;
import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.Frontline;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.ObjectsBean;
import com.miriro.frontline.Utils;

import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Creates Java source code for all beans.
 */
public class BeanMaker {

	/**
	 * Application version
	 */
	private static String appVersion = " Spring 2013";
	
	/**
	 * Java serialVersionUID
	 */
	private static String serialUID = "2012";

	/**
	 * <code>DataDictionary</code> reference
	 */	
	private static DataDictionary dico = null;
	
	/**
	 * Line separator
	 */
	private static String lf = "\n";

	/**
	 * True if running via Ant, to avoid system exit.
	 */
	private static boolean isAnt = false;
	

	/**
	 * Builds the public setter and getter source for one field row from its type, sql, disp, zone
	 * and null keys and the presence of multival, ref and fob; the text ends with a blank line so
	 * rows can be appended back to back.
	 */
	private static String getAccessors(Hashtable row) {
		String result = "";
		String fldType = (String)row.get("type");
		String fldSql  = (String)row.get("sql");
		String fldDisp = (String)row.get("disp");
		String fldZone = (String)row.get("zone");
		// fldNull is the Java literal of the type's unset marker from getNullValue, e.g.
		// "Integer.MIN_VALUE" for int; the generated getter compares the field against it.
		String fldNull = (String)row.get("null");

		result += "\t/**" + lf;
		// The generated Javadoc names the display label when there is one, and reads "list of" the
		// label for multivalued rows.
		result += "\t * Initializes <code>"+fldSql+"</code> value"+(fldDisp == null ? "" : " corresponding to "+(row.get("multival") == null ? "" : "list of ")+fldDisp)+"."+lf;
		// treatment sets fob only when the reference-table lookup failed, so a row never carries
		// both and at most one control note is written.
		if (row.get("ref") != null) {
			result += "\t * <p>" + lf;
			result += "\t * This property is controlled by a reference table."+lf;
		}
		else if (row.get("fob") != null) {
			result += "\t * <p>" + lf;
			result += "\t * This property is controlled by object <code>"+(String)row.get("fob")+"</code>."+lf;
		}
		result += "\t * <p>" + lf;
		result += "\t *"+lf;
		result += "\t * @param new"+fldSql+" new "+(fldDisp == null ? "<code>"+fldSql+"</code> value" : fldDisp+(row.get("multival") == null ? "." : " list."))+lf;
		result += "\t */"+lf;
		if (row.get("multival") == null) {
			result += "\tpublic void set"+fldSql+"("+fldType+" new"+fldSql+") {"+lf;
			// Generated String setters trim the input and store null for null or blank text, so ""
			// and "  " both leave the field unset for the getter.
			if ("String".equals(fldType)) {
				result += "\t\tif (new"+fldSql+" == null || \"\".equals(new"+fldSql+".trim())) {"+lf;
				result += "\t\t\tthis."+fldZone+" = null;"+lf;
				result += "\t\t} else {"+lf;
				result += "\t\t\tthis."+fldZone+" = new"+fldSql+".trim();"+lf;
				result += "\t\t}"+lf;
			}
			else {
				result += "\t\tthis."+fldZone+" = new"+fldSql+";"+lf;
			}
		}
		else {
			// Multivalued fields are always stored as a Vector whatever their element type; the
			// generated setter copies the elements into a new Vector, skipping nulls and, for
			// String, empty strings, and stores null when nothing is left, e.g. ["a", "", null]
			// keeps ["a"] while ["", null] stores null.
			result += "\tpublic void set"+ fldSql +"(Vector new"+fldSql+") {"+lf;
			result += "\t\tif (new"+fldSql+" == null) {"+lf;
			result += "\t\t\tthis." + fldZone + " = null;" + lf;
			result += "\t\t} else {"+lf;
			result += "\t\t\tVector values = new Vector();"+lf;
			result += "\t\t\tfor (int i = 0; i < new"+fldSql+".size(); i++) {"+lf;
				if ("String".equals(fldType)) {
					result += "\t\t\t\tString strValue = (String)new"+fldSql+".elementAt(i);"+lf;
					result += "\t\t\t\tif(strValue != null && !\"\".equals(strValue)) {" + lf;
					result += "\t\t\t\t\tvalues.addElement(new"+fldSql+".elementAt(i));" + lf;
					result += "\t\t\t\t}" + lf;
				} else {
					result += "\t\t\t\tif(new"+fldSql+".elementAt(i) != null) {" + lf;
					result += "\t\t\t\t\tvalues.addElement(new"+fldSql+".elementAt(i));" + lf;
					result += "\t\t\t\t}" + lf;
				}
			
			result += "\t\t\t}" + lf;
			result += "\t\t\tif (values.size() > 0) {"+lf;
			result += "\t\t\t\tthis."+fldZone+" = values;"+lf;
			result += "\t\t\t} else {"+lf;
			result += "\t\t\t\tthis." + fldZone + " = null;"+lf;
			result += "\t\t\t}"+lf;
			result += "\t\t}"+lf;
		}
		result += "\t}"+lf+lf;
	
		result += "\t/**"+lf;
		result += "\t * Returns <code>"+fldSql+"</code> value"+(fldDisp == null ? "" : " corresponding to "+(row.get("multival") == null ? "" : "list of ")+fldDisp)+"."+lf;
		if (row.get("ref") != null) {
			result += "\t * <p>" + lf;
			result += "\t * This property is controlled by a reference table."+lf;
		}
		else if (row.get("fob") != null) {
			result += "\t * <p>" + lf;
			result += "\t * This property is controlled by object <code>"+(String)row.get("fob")+"</code>."+lf;
		}
		result += "\t * <p>" + lf;
		result += "\t *"+lf;
		result += "\t * @return "+(fldDisp == null ? "<code>"+fldSql+"</code> value" : fldDisp+(row.get("multival") == null ? "." : " list."))+lf;
		result += "\t * @exception com.miriro.frontline.FieldNotInitializedException"+lf;
		result += "\t */"+lf;
		if (row.get("multival") == null) {
			// Boolean getters are named isX and every other single-valued getter getX, so a
			// boolean field "AccActive" gives isAccActive().
			result += "\tpublic "+fldType+" "+("boolean".equals(fldType) ? "is" : "get")+fldSql+"() throws FieldNotInitializedException {"+lf;
			// A boolean has no unset state, so its getter returns the value directly even though
			// the signature still declares the exception.
			if ("boolean".equals(fldType)) {
				result += "\t\treturn this."+fldZone+";"+lf;
			}
			else if ("String".equals(fldType)) {
				// An empty String field is set to null before throwing, so the stored state
				// matches what the setter would have stored.
				result += "\t\tif (this."+fldZone+" != null && !\"\".equals(this."+fldZone+")) {"+lf;
				result += "\t\t\treturn this."+fldZone+";"+lf;
				result += "\t\t}"+lf+lf;
				result += "\t\tthis."+fldZone+" = null;"+lf;
				result += "\t\tthrow new FieldNotInitializedException(\""+fldSql+"\");"+lf;
			}
			else {
				// Other types count as unset while equal to their marker: an int field still
				// holding Integer.MIN_VALUE makes the getter throw FieldNotInitializedException
				// naming the SQL column.
				result += "\t\tif (this."+fldZone+" != "+fldNull+") {"+lf;
				result += "\t\t\treturn this."+fldZone+";"+lf;
				result += "\t\t}"+lf+lf;
				result += "\t\tthrow new FieldNotInitializedException(\""+fldSql+"\");"+lf;
			}
		} else {
			// The multivalued getter throws for both a null and an empty Vector, and resets the
			// field to null first.
			result += "\tpublic Vector get"+fldSql+"() throws FieldNotInitializedException {"+lf;
			result += "\t\tif (this."+fldZone+" != null && this."+fldZone+".size() > 0) {"+lf;
			result += "\t\t\treturn this."+fldZone+";" + lf;
			result += "\t\t}"+lf+lf;
			result += "\t\tthis."+fldZone+" = null;"+lf;
			result += "\t\tthrow new FieldNotInitializedException(\""+fldSql+"\");"+lf;
		}
		result += "\t}"+lf;
		result += lf;
		return result;
	}

	/**
	 * Command line parsing utility.
	 * 
	 * @param args String[] command line arguments from beanMaker.
	 */
	public static Hashtable getArguments(String[] args) {
		// Tokens starting with "-" are options that take the next token as value, or "" when the
		// next token is missing or is another option; all other tokens go, in order, into a Vector
		// under key "args". Example: {"out", "-ctx", "prod", "-ant"} gives args=[out], -ctx=prod
		// and -ant="". A plain token right after an option becomes its value, so {"-all", "Foo"}
		// gives -all=Foo and no args.
		Hashtable hashResult = new Hashtable();
		for (int i = 0; i < args.length; i++) {
			String paramOption = args[i];
			if (paramOption.startsWith("-")) // it's a parameter and not a class name
			{
				// Peek at the next token; stepping back when it is absent or is an option lets the
				// outer loop treat that token on its own.
				i++;
				String paramValue = null;
				if (i < args.length && !args[i].startsWith("-")) {
					paramValue = args[i];
				} else {
					i--;
					paramValue = "";
				}
				// A bare "-" is not stored, although the token after it has already been taken as
				// its value.
				if (paramOption.length() > 1 && paramValue != null) {
					hashResult.put(paramOption, paramValue);
				}
			} else {
				Vector vectArgs = (Vector)hashResult.get("args");
				if (vectArgs == null) {
					vectArgs = new Vector();
				}
				vectArgs.addElement(args[i]);
				hashResult.put("args", vectArgs);
			}
		}
		return hashResult;
	}

	/**
	 * Returns the expression that turns the request string param into one element of a multivalued
	 * field. Numbers and booleans go through their wrapper String constructors, so non-numeric
	 * text throws NumberFormatException, which the generated populate code catches for each
	 * element; Date uses the session-aware date parser and any other type keeps the string.
	 */
	private static String getMultivalRequestType(String fldType) {
		if ("boolean".equals(fldType)) {
			return "new Boolean(param)";
		} else if ("byte".equals(fldType)) {
			return "new Byte(param)";
		} else if ("short".equals(fldType)) {
			return "new Short(param)";
		} else if ("int".equals(fldType)) {
			return "new Integer(param)";
		} else if ("long".equals(fldType)) {
			return "new Long(param)";
		} else if ("float".equals(fldType)) {
			return "new Float(param)";
		} else if ("double".equals(fldType)) {
			return "new Double(param)";
		} else if ("Date".equals(fldType)) {
			return "Utils.formatDateFromWeb(this.session, param)";
		} else {
			return "param";
		}
	}	

	/**
	 * Returns the literal that marks a field as unset: false for boolean, the wrapper MIN_VALUE
	 * constant for each numeric type, and null for object types such as String, Date and byte[].
	 * Declarations, getters, populate and save code all compare against this literal, so a numeric
	 * column holding exactly that value reads as unset.
	 */
	private static String getNullValue(String fldType) {
		if ("boolean".equals(fldType)) {
			return "false";
		} else if ("byte".equals(fldType)) {
			return "Byte.MIN_VALUE";
		} else if ("short".equals(fldType)) {
			return "Short.MIN_VALUE";
		} else if ("int".equals(fldType)) {
			return "Integer.MIN_VALUE";
		} else if ("long".equals(fldType)) {
			return "Long.MIN_VALUE";
		} else if ("float".equals(fldType)) {
			return "Float.MIN_VALUE";
		} else if ("double".equals(fldType)) {
			return "Double.MIN_VALUE";
		} else {
			return "null";
		}
	}	

	/**
	 * Loads a resource pattern and store it in a string
	 * 
	 * @param fileName name of the resource to load, resolved against the BeanMaker class
	 * @return pattern file as a String
	 */
	private static String getPattern(String fileName) {
		try {
			// Reads the whole resource in 4096-byte chunks, decoding each chunk with the platform
			// default charset; when the class cannot be found or reading fails the error is only
			// printed and null is returned.
			byte[] buffer = new byte[4096];
			InputStream in = Class.forName("com.miriro.frontline.util.BeanMaker").getResourceAsStream(fileName);
			StringBuffer out = new StringBuffer();
			System.out.println("\n\t* retrieving pattern ");
			int size = 0;
			while ((size = in.read(buffer)) > 0) {
				out.append(new String(buffer, 0, size));
			}
			return out.toString();
		} catch (ClassNotFoundException ex) {
			System.err.println("Cannot load class com.miriro.frontline.util.BeanMaker");
		} catch (FileNotFoundException ex) {
			System.err.println("unable to load pattern");
		} catch (IOException ex) {
			System.err.println("IO : "+ex.getMessage());
		}
		return null;
	}

	/**
	 * Returns the expression that converts the request string param into a single-valued field.
	 * Numbers are parsed by Utils.formatNumberFromWeb with the session and narrowed with the
	 * matching xxxValue call, byte[] takes the string's bytes, and String or any unlisted type
	 * keeps param unchanged.
	 */
	private static String getRequestType(String fldType) {
		if ("boolean".equals(fldType)) {
			return "(new Boolean(param)).booleanValue()";
		} else if ("byte".equals(fldType)) {
			return "Utils.formatNumberFromWeb(this.session, param).byteValue()";
		} else if ("short".equals(fldType)) {
			return "Utils.formatNumberFromWeb(this.session, param).shortValue()";
		} else if ("int".equals(fldType)) {
			return "Utils.formatNumberFromWeb(this.session, param).intValue()";
		} else if ("long".equals(fldType)) {
			return "Utils.formatNumberFromWeb(this.session, param).longValue()";
		} else if ("float".equals(fldType)) {
			return "Utils.formatNumberFromWeb(this.session, param).floatValue()";
		} else if ("double".equals(fldType)) {
			return "Utils.formatNumberFromWeb(this.session, param).doubleValue()";
		} else if ("Date".equals(fldType)) {
			return "Utils.formatDateFromWeb(this.session, param)";
		} else if ("byte[]".equals(fldType)) {
			return "param.getBytes()";
		} else {
			return "param";
		}
	}	

	/**
	 * Names the ResultSet getter called by the generated populateStandardsFromRS; Timestamp and
	 * Date share getTimestamp, and String or any unlisted type falls back to getString.
	 */
	private static String getRSType(String fldType) {
		if ("boolean".equals(fldType)) {
			return "getBoolean";
		} else if ("byte".equals(fldType)) {
			return "getByte";
		} else if ("byte[]".equals(fldType)) {
			return "getBytes";
		} else if ("short".equals(fldType)) {
			return "getShort";
		} else if ("int".equals(fldType)) {
			return "getInt";
		} else if ("long".equals(fldType)) {
			return "getLong";
		} else if ("float".equals(fldType)) {
			return "getFloat";
		} else if ("double".equals(fldType)) {
			return "getDouble";
		} else if ("Timestamp".equals(fldType) || "Date".equals(fldType)) {
			return "getTimestamp";
		} else {
			return "getString";
		}
	}

	/**
	 * Builds the SQL text of a value. Numbers are written with String.valueOf, byte and short are
	 * widened to int first, and all other types go through Utils.formatToSQL.
	 */
	private static String getSaveType(String fldType, String fldZone) {
		// Example: a byte field passed as this.accLevel yields String.valueOf((int)this.accLevel).
		if ("byte".equals(fldType)) {
			return "String.valueOf((int)"+fldZone+")";
		} else if ("short".equals(fldType)) {
			return "String.valueOf((int)"+fldZone+")";
		} else if ("int".equals(fldType) || "long".equals(fldType) || "float".equals(fldType) || "double".equals(fldType)) {
			return "String.valueOf("+fldZone+")";
		} else {
			return "Utils.formatToSQL(this.context, "+fldZone+")";
		}
	}

	/**
	 * Builds extra accessors for a system field, named after the column name without its first
	 * three characters, so a column ending in "ID" after a three-character prefix gives setID and
	 * getID. treatment writes these after the full-name accessors from getAccessors for the same
	 * row.
	 */
	private static String getSystemAccessors(Hashtable row) {
		String result = "";
		String fldType = (String) row.get("type");
		String fldSql  = (String) row.get("sql");
		String fldDisp = (String) row.get("disp");
		String fldZone = (String) row.get("zone");
		String fldNull = (String) row.get("null");

		result += "\t/**"+lf;
		result += "\t * Initializes " + fldSql + " value"+(fldDisp == null ? "" : " corresponding to "+(row.get("multival") == null ? "" : "list of ")+fldDisp) +"."+lf;
		if (row.get("ref") != null) {
			result += "\t * <p>"+lf;
			result += "\t * This property is controlled by a reference table."+lf;
		}
		else if (row.get("fob") != null) {
			result += "\t * <p>"+lf;
			result += "\t * This property is controlled by object <code>"+(String)row.get("fob")+"</code>."+lf;
		}
		result += "\t * <p>"+lf;
		result += "\t *"+lf;
		result += "\t * @param new"+fldSql+" new "+(fldDisp == null ? "<code>"+fldSql+"</code> value" : fldDisp+(row.get("multival") == null ? "." : " list."))+lf;
		result += "\t */"+lf;
		if (row.get("multival") == null) {
			// Only the ID setter is public; setters for the other system suffixes are protected.
			result += ("ID".equals(fldSql.substring(3)) ? "\tpublic" : "\tprotected")+" void set"+fldSql.substring(3)+"("+fldType+" new"+fldSql+") {"+lf;
			if ("String".equals(fldType)) {
				result += "\t\tif (new"+fldSql+" == null || \"\".equals(new"+fldSql+".trim())) {"+lf;
				result += "\t\t\tthis."+fldZone+" = null;"+lf;
				result += "\t\t} else {"+lf;
				result += "\t\t\tthis."+fldZone+" = new"+fldSql+".trim();"+lf;
				result += "\t\t}"+lf;
			}
			else {
				result += "\t\tthis."+fldZone+" = new"+fldSql+";"+lf;
			}
		} else {
			result += "\tprotected void set"+fldSql.substring(3)+"(Vector new"+fldSql+") {"+lf;
			result += "\t\tif (new"+fldSql+" == null) {"+lf;
			result += "\t\t\tthis." + fldZone + " = null;" + lf;
			result += "\t\t} else {"+lf;
			result += "\t\t\tVector values = new Vector();"+lf;
			result += "\t\t\tfor (int i = 0; i < new"+fldSql+".size(); i++) {"+lf;
				if ("String".equals(fldType)) {
					result += "\t\t\t\tString strValue = (String)new"+fldSql+".elementAt(i);"+lf;
					result += "\t\t\t\tif(strValue != null && !\"\".equals(strValue)) {" + lf;
					result += "\t\t\t\t\tvalues.addElement(new"+fldSql+".elementAt(i));" + lf;
					result += "\t\t\t\t}" + lf;
				} else {
					result += "\t\t\t\tif(new"+fldSql+".elementAt(i) != null) {" + lf;
					result += "\t\t\t\t\tvalues.addElement(new"+fldSql+".elementAt(i));" + lf;
					result += "\t\t\t\t}" + lf;
				}
			
			result += "\t\t\t}" + lf;
			result += "\t\t\tif (values.size() > 0) {"+lf;
			result += "\t\t\t\tthis."+fldZone+" = values;"+lf;
			result += "\t\t\t} else {"+lf;
			result += "\t\t\t\tthis." + fldZone + " = null;"+lf;
			result += "\t\t\t}"+lf;
			result += "\t\t}"+lf;
		}
		result += "\t}"+lf+lf;

		result += "\t/**"+lf;
		result += "\t * Returns " + fldSql + " value"+(fldDisp == null ? "" : " corresponding to "+(row.get("multival") == null ? "" : "list of ")+fldDisp)+"."+lf;
		if (row.get("ref") != null) {
			result += "\t * <p>"+lf;
			result += "\t * This property is controlled by a reference table."+lf;
		}
		else if (row.get("fob") != null) {
			result += "\t * <p>"+lf;
			result += "\t * This property is controlled by object <code>"+(String)row.get("fob")+"</code>."+lf;
		}
		result += "\t * <p>"+lf;
		result += "\t *"+lf;
		result += "\t * @return "+(fldDisp == null ? "<code>"+fldSql+"</code> value" : fldDisp+(row.get("multival") == null ? "." : " list."))+lf;
		result += "\t * @exception com.miriro.frontline.FieldNotInitializedException"+lf;
		result += "\t */"+lf;
		if (row.get("multival") == null) {
			// Unlike getAccessors, the boolean system getter declares no exception, since it never
			// throws.
			result += "\tpublic "+fldType+" "+("boolean".equals(fldType) ? "is" : "get")+fldSql.substring(3)+"()"+("boolean".equals(fldType) ? "" : " throws FieldNotInitializedException")+" {"+lf;
			if ("boolean".equals(fldType)) {
				result += "\t\treturn this."+fldZone+";"+lf;
			} else if ("String".equals(fldType)) {
				result += "\t\tif (this."+fldZone+" != null && !\"\".equals(this."+fldZone+")) {"+lf;
				result += "\t\t\treturn this."+fldZone+";" + lf;
				result += "\t\t}"+lf+lf;
				result += "\t this."+fldZone+" = null;"+lf;
				result += "\t\tthrow new FieldNotInitializedException(\""+fldSql+"\");"+lf;
			} else {
				result += "\t\tif (this."+fldZone+" != "+fldNull+") {"+lf;
				result += "\t\t\treturn this."+fldZone+";" + lf;
				result += "\t\t}"+lf+lf;
				result += "\t\tthrow new FieldNotInitializedException(\""+fldSql+"\");"+lf;
			}
		} else {
			result += "\tpublic Vector get"+fldSql.substring(3)+"() throws FieldNotInitializedException {"+lf;
			result += "\t\tif (this."+fldZone+" != null && this."+fldZone+".size() > 0) {"+lf;
			result += "\t\t\treturn this."+fldZone+";"+lf;
			result += "\t\t} else {"+lf+lf;
			result += "\t\t\tthis."+fldZone+" = null;"+lf;
			result += "\t\t\tthrow new FieldNotInitializedException(\""+fldSql+"\");"+lf;
			result += "\t\t}"+lf;
		}
		result += "\t}"+lf;
		result += lf;
		return result;
	}

	/**
	 * Tests if a field type is numeric
	 * 
	 * @param fldType String type to test
	 * @return <code>true</code> if field type number
	 */
	private static boolean isNumeric(String fldType) {
		// Only these six primitive names count, so boolean, Date, String and byte[] fields get no
		// number parse handling in the generated request code.
		return "byte".equals(fldType) || "short".equals(fldType)
			  || "int".equals(fldType) || "long".equals(fldType)
			  || "float".equals(fldType) || "double".equals(fldType);
	}

	/**
	 * Writes a line with a <code>&lt;TAB&gt;</code> as prefix
	 * 
	 * @param out <code>FileWriter</code> used to write
	 * @param str String to write
	 * @exception IOException caused
	 */
	private static void writeWithTab(FileWriter out, String str) throws IOException {
		// Adds one indentation level; the strings passed in carry further tabs for the deeper
		// nesting inside generated method bodies.
		out.write("\t"+str);
	}

	/**
	 * Exits with status 0 once treatment returns; treatment itself exits with -1 on its error
	 * paths unless -ant was given.
	 */
	public static void main(String[] args) {
		treatment(args);
		System.exit(0);
	}

	/**
	 * Generates the bean sources for the objects selected on the command line.
	 */
	public static void treatment(String[] args) {
		System.out.println();
		System.out.println("BeanMaker (c) 2001-2012 Contoso : Contoso CRM v. Autumn 2012");
		System.out.println();
		
		FlContext context = null;
		
		Hashtable hashArgs = getArguments(args);
		
		// Only the presence of -ant matters; its value is never read.
		isAnt = hashArgs.containsKey("-ant");
		
		// A context name and at least one positional argument, the output directory, are both
		// required.
		if (!hashArgs.containsKey("-ctx") || !hashArgs.containsKey("args")) {
			showSyntax();
			if (isAnt) {
				return;
			}
			System.exit(-1);
		}
		
		// FromUtility is set only while the context loads; the finally block removes it whether
		// loading succeeds or not.
		System.setProperty("FromUtility", "1");
		System.out.println("Loading context....");
		try {
			context = Frontline.getContext((String)hashArgs.get("-ctx"));
		} catch (FrontlineException ex) {
			System.err.println("\nERROR : unable to get context ("+ex.getMessage()+")");
			if (isAnt) {
				return;
			}
			// Without Ant the process stops here, so context is never used while still null; with
			// Ant the method returns instead.
			System.exit(-1);
		} finally {
			try {
				System.clearProperty("FromUtility");
			} catch (Throwable t) {
			}
		}

		Vector vectArgs = (Vector)hashArgs.get("args");

		// The first positional argument is always the output directory; a separator is appended
		// when missing, e.g. "gen" becomes "gen/" where the separator is "/".
		String destPath = (String)vectArgs.firstElement();
		String strFileSeparator = System.getProperty("file.separator");
		// When the file.separator property is absent a backslash is used.
		if(strFileSeparator == null){
			strFileSeparator = "\\";
		}
		if(!destPath.endsWith(strFileSeparator)){
			destPath += strFileSeparator;
		}
		System.out.println("Destination path = " + destPath);

		// Three selection modes: -all lists every object, an output directory alone lists the
		// objects whose ObjStandard is 0 or null, and otherwise the remaining positional arguments
		// are taken as table names.
		if (hashArgs.containsKey("-all")) {
			try {
				Vector vectObj = ObjectsBean.listSummary(context, new String[] {"ObjSql"}, new String[] {"ObjSql"});
				vectArgs = new Vector();
				for (int i = 0; i < vectObj.size(); i++) {
					vectArgs.addElement(((Hashtable)vectObj.elementAt(i)).get("ObjSql"));
				}
			} catch (Exception ex) {
				System.err.println("\nERROR : unable to get objects list ("+ex.getClass().getName()+" : "+ex.getMessage()+")");
				if (isAnt) {
					return;
				} else {
					System.exit(-1);
				}
			}
		} else if (vectArgs.size() == 1) {
			try {
				Vector vectObj = ObjectsBean.listSummary(context, new String[] {"ObjSql"}, new String[][] {{"ObjStandard = 0"},{"ObjStandard = null"}}, new String[] {"ObjSql"});
				vectArgs = new Vector();
				for (int i = 0; i < vectObj.size(); i++) {
					vectArgs.addElement(((Hashtable)vectObj.elementAt(i)).get("ObjSql"));
				}
			} catch (Exception ex) {
				System.err.println("\nERROR : unable to get objects list ("+ex.getClass().getName()+" : "+ex.getMessage()+")");
				if (isAnt) {
					return;
				} else {
					System.exit(-1);
				}
			}
		} else {
			// Removing the output directory leaves only the table names in vectArgs.
			vectArgs.removeElementAt(0);
		}

		// Every generated line from here on ends with the platform separator, since all generators
		// read lf when building text.
		lf = System.getProperty("line.separator", "\n");

		// System column suffixes: a field is a system field when its SQL name, after the first
		// three characters, equals one of these.
		Vector vectSystemFields = new Vector();
		vectSystemFields.addElement("ID");
		vectSystemFields.addElement("CreID");
		vectSystemFields.addElement("ModID");
		vectSystemFields.addElement("CrDt");
		vectSystemFields.addElement("Upd");
		vectSystemFields.addElement("Mbm");
		vectSystemFields.addElement("Mbs");
		
		/*
		 *	For each table construct the good class
		 */
		for (int tableIndex = 0; tableIndex < vectArgs.size(); tableIndex++) {
			//Inits Variable 
			String tableName = (String)vectArgs.elementAt(tableIndex);
			boolean isBaseBean = false;
			// These three tables get Serializable beans and a different multivalued loading call
			// in populateStandardsFromRS.
			if(tableName.equals("Objects") || tableName.equals("Field") || tableName.equals("Tables")){
				isBaseBean = true;
			}

			FileWriter out;
			Vector vectFieldBean;
			Vector vectFields;
			boolean isMultivalNeeded;
			String tableRadical = null;
			String tableDisplay = null;
			boolean tableStandard = false;
			
			System.out.println("\n\nObject "+tableName+"Bean is under construction");
			try {
				// Any exception for one table is caught at the end of the loop body and printed,
				// and generation goes on with the next table.
				dico = context.getDataDictionary();

				/*
				 *	Bean Creation
				 */
				out = new FileWriter(destPath + tableName + "Bean.java");
				//get all field concerning table
				vectFieldBean = dico.getTableFields("sql", tableName, true, false);
				vectFields = new Vector();
				isMultivalNeeded = false;

				// The radical is later used to build the key column name, radical followed by
				// "ID", passed to multivalued loading.
				ObjectsBean objBean = dico.getTable("sql", tableName);
				tableRadical = objBean.getObjRadical();
				tableStandard = objBean.isObjStandard();
				try {
					tableDisplay = objBean.getObjDisplay();
				} catch (FieldNotInitializedException ex) {
				}
				//Fields analysis
				for (int i = 0; i < vectFieldBean.size(); i++) {
					//Get FieldBean
					FieldBean fld = (FieldBean)vectFieldBean.elementAt(i);
					// Only standard fields become bean properties; all others are left out of
					// every generated method.
					if (fld.isFldStd()) {
						Hashtable row = new Hashtable();
						String fldSql = fld.getFldSql();
						try {
							row.put("disp", fld.getFldDisplay());
						} catch (FieldNotInitializedException ex) {
						}

						String fldType = null;

						row.put("sql", fldSql);
						// The zone is the Java field name: the SQL name with its first letter in
						// lower case, e.g. "AccName" gives "accName".
						row.put("zone", fldSql.substring(0,1).toLowerCase()+fldSql.substring(1));

						// Type resolution tries three steps and moves on when a getter throws
						// FieldNotInitializedException: a reference-table field becomes a String
						// marked ref, then a field pointing to another object becomes a String
						// whose fob is that object's SQL name, otherwise the type is the display
						// text of its FldFltID value, with Timestamp, Date and Time merged into
						// Date.
						try {
							fld.getFldTabID();
							fldType = "String";
							row.put("ref", "true");
						} catch (FieldNotInitializedException exRef) {
							try {
								row.put("fob", dico.getTable("id", fld.getFldFobID()).getObjSql());
								fldType = "String";
							} catch (FieldNotInitializedException exFob) {
								//get type by its fieldType
								try {
									fldType = (String)dico.getRefDisp("FldFltID", fld.getFldFltID());
									if ("Timestamp".equals(fldType) || "Date".equals(fldType) || "Time".equals(fldType)) {
										fldType = "Date";
                                    }
									
									// code keeps the type's reference code, which base beans pass
									// to dbGetMultival.
									row.put("code", dico.getRefCode("FldFltID", fld.getFldFltID()));
								} catch (FieldNotInitializedException exType) {
									System.err.println("unable to find "+fldSql+" type");
								}
							}
						}

						if (fld.isFldMultival()) {
							isMultivalNeeded = true;
							row.put("multival", "true");
						}
						System.out.println("SQL: " + fldSql);
						// When no type is found the row gets neither a type nor a null key, and
						// generation still goes on with that row.
						if (fldType != null) {
							System.out.println("Type: " + fldType);
							row.put("type", fldType);
							row.put("null", getNullValue(fldType));
						} else {
							System.out.println("Type: NOTFOUND");	
						}

						// Marks the row so request population skips it, saving keeps only Mbm and
						// Mbs, and short-name accessors are added.
						if(vectSystemFields.contains(fldSql.substring(3))){
							row.put("system","true");
						}
						//keep field description for code generation
						vectFields.addElement(row);
					}
				}

				System.out.println("\nWriting in file " + tableName + ".java : ");
				String customPackage = context.getContextParameter("CustomPackage");
				// Non-standard tables go into the CustomPackage context parameter when it is set,
				// e.g. "my.beans." becomes "my.beans", and then import the framework package;
				// standard tables always use the framework package itself.
				if (!tableStandard && customPackage != null) {
					// remove last period from package if exists
					if (customPackage.endsWith(".")) {
						customPackage = customPackage.substring(0, customPackage.length() - 1);
					}
					out.write("package " + customPackage + ";"+lf+lf);
					out.write("import com.miriro.frontline.*;"+lf);
				} else {
					out.write("package com.miriro.frontline;"+lf+lf);
				}
				out.write("import java.sql.*;" + lf);
				out.write("import java.util.Vector;"+lf);
				out.write("import java.util.Date;" + lf);
				out.write("import java.util.Enumeration;" + lf);
				out.write("import org.apache.commons.logging.Log;" + lf);
				out.write("import org.apache.commons.logging.LogFactory;" + lf);
				out.write("import javax.servlet.http.HttpSession;"+lf+lf);

				out.write("/**"+lf);
				out.write(" * Bean object corresponding to "+tableDisplay+lf);
				out.write(" *"+lf);
				out.write(" * @author  BeanMaker v"+appVersion+lf);
				out.write(" */"+lf);
				// Every bean extends BasicBean and implements FrontlineLoadable; only base beans
				// also implement Serializable.
				out.write("public class "+tableName+"Bean extends BasicBean implements FrontlineLoadable"+(isBaseBean ? ", java.io.Serializable" : "")+" {"+lf);
				out.write("\tprivate static final Log logger = LogFactory.getLog("+tableName+"Bean.class);"+lf);
				out.write("\tprivate static final long serialVersionUID = " + serialUID + "l;"+lf);
				out.write(lf);

				System.out.println("\n\t* private variables ");
				// Example: an int field accCount yields "private int accCount =
				// Integer.MIN_VALUE;", while a multivalued field becomes a Vector set to null.
				String pattern = "\tprivate $TYPE$ $ZONE$ = $NULL$;"+lf;
				for (int i = 0; i < vectFields.size(); i++) {
					Hashtable row = (Hashtable)vectFields.elementAt(i);
					String result = Utils.replace(pattern, "$ZONE$", (String)row.get("zone"));
					if (row.get("multival") != null) {
						out.write(Utils.replace(Utils.replace(result, "$TYPE$", "Vector"), "$NULL$", "null"));
					} else {
						out.write(Utils.replace(Utils.replace(result, "$TYPE$", (String)row.get("type")), "$NULL$", (String)row.get("null")));
					}
				}

				System.out.println("\n\t* Constructors, list and post/pre methods ");
				// The template holds the constructors, list and pre/post methods; each
				// $TABLE_NAME$ in it is replaced by the table name.
				String buffer = getPattern("/META-INF/bean_pattern.txt");

				out.write(lf);

				out.write(Utils.replace(buffer, "$TABLE_NAME$", tableName));
				out.write(lf);

				System.out.println("\n\t* Populate methods ");
				// Adds populateStandardsFromRequests
				writeWithTab(out, "/**"+lf);
				writeWithTab(out, " * This method populates standard properties of the bean from an http request."+lf);
				writeWithTab(out, " * <p>"+lf);
				writeWithTab(out, " *"+lf);
				writeWithTab(out, " * @param request"+lf);
				writeWithTab(out, " * @exception com.miriro.frontline.FrontlineException thrown if an error occured, specially in multival processes"+lf);
				writeWithTab(out, " * @exception java.lang.NullPointerException generally occured when request parameter <code>$$presentFields</code> is not present"+lf);
				writeWithTab(out, " */"+lf);
				writeWithTab(out, "public void populateStandardsFromRequest(javax.servlet.http.HttpServletRequest request) throws FrontlineException {"+lf);
				writeWithTab(out, "\tEnumeration names = request.getParameterNames();"+lf);
				// The generated code splits on the separator sent in $$multivalSeparator, "|" by
				// default; $$presentFields lists the form's fields, so a listed field missing from
				// the request is reset to its unset value instead of being left unchanged.
				writeWithTab(out, "\tString multivalSeparator = Utils.translateParam(this.context, request.getParameter(\"$$multivalSeparator\"));"+lf);
				writeWithTab(out, "\tif (multivalSeparator == null) multivalSeparator = \"|\";"+lf);
				writeWithTab(out, "\tVector presentFields = Utils.explodeList(Utils.translateParam(this.context, request.getParameter(\"$$presentFields\")), multivalSeparator);"+lf);
				writeWithTab(out, "\tVector attributeNames = new Vector();"+lf);
				writeWithTab(out, "\twhile (names.hasMoreElements()) {"+lf);
				writeWithTab(out, "\t\tattributeNames.addElement(names.nextElement());"+lf);
				writeWithTab(out, "\t}"+lf);
				for (int i = 0; i < vectFields.size(); i++) {
					Hashtable row = (Hashtable)vectFields.elementAt(i);
					String fldType = (String)row.get("type");
					String fldSql  = (String)row.get("sql");
					String fldZone = (String)row.get("zone");
					// System fields are never filled from a request.
					if (row.get("system") == null) {
						writeWithTab(out, "\t\t// field "+fldSql+lf);
						if (row.get("multival") == null) {
							// Single-valued byte[] fields get no request handling at all.
							if (!"byte[]".equals(fldType)) {
								writeWithTab(out, "\tif (attributeNames.contains(\""+fldSql+"\")) {"+lf);
								writeWithTab(out, "\t\tString param = Utils.translateParam(this.context, request.getParameter(\""+fldSql+"\")).trim();"+lf);
								if (isNumeric(fldType)) {
									writeWithTab(out, "\t\ttry {"+lf);
									// An empty parameter resets the field to its unset marker;
									// otherwise the text is parsed with the session's number
									// format, and a ParseException becomes a FrontlineException
									// naming the field.
									writeWithTab(out, "\t\t\tthis."+fldZone+" = param.equals(\"\") ? "+(String)row.get("null")+" : "+getRequestType(fldType)+";"+lf);
									writeWithTab(out, "\t\t} catch (java.text.ParseException pe) {"+lf);
									writeWithTab(out, "\t\t\tthrow new FrontlineException(\"Cannot parse "+fldZone+" field value as a Number\");"+lf);
									writeWithTab(out, "\t\t}"+lf);
								} else if ("Date".equals(fldType)) {
									writeWithTab(out, "\t\ttry {"+lf);
									writeWithTab(out, "\t\t\tthis."+fldZone+" = param.equals(\"\") ? "+(String)row.get("null")+" : "+getRequestType(fldType)+";"+lf);
									writeWithTab(out, "\t\t} catch (DateParseException dpe) {"+lf);
									writeWithTab(out, "\t\t\tthrow new FrontlineException(\"Cannot parse "+fldZone+" field value as a Date\");"+lf);
									writeWithTab(out, "\t\t}"+lf);
								} else {
									writeWithTab(out, "\t\tthis."+fldZone+" = param.equals(\"\") ? "+(String)row.get("null")+" : "+getRequestType(fldType)+";"+lf);
								}
								writeWithTab(out, "\t} else if (presentFields.contains(\""+fldSql+"\")) {"+lf);
								writeWithTab(out, "\t\tthis."+fldZone+" = "+(String)row.get("null")+";"+lf);
								writeWithTab(out, "\t}"+lf);
							}
						} else {
							//For multivalued attributes
							writeWithTab(out, "\tif (attributeNames.contains(\""+fldSql+"\")) {"+lf);
							writeWithTab(out, "\t\tString[] params = Utils.translateParameterValues(this.context, request.getParameterValues(\""+fldSql+"\"));"+lf);
							writeWithTab(out, "\t\tVector newValues = new Vector();"+lf);
							writeWithTab(out, "\t\tfor (int i = 0; i < params.length; i++) {"+lf);
							writeWithTab(out, "\t\t\tnewValues.addElement(params[i].trim());"+lf);
							writeWithTab(out, "\t\t}"+lf);
						
							// A single submitted value is split on the separator, so "a|b|c" in
							// one parameter gives three values, while several parameters are kept
							// as sent.
							writeWithTab(out, "\t\tif (newValues.size() == 1) {"+lf);
							writeWithTab(out, "\t\t\tnewValues = Utils.explodeList((String) newValues.elementAt(0), multivalSeparator);"+lf);
							writeWithTab(out, "\t\t}"+lf);

							writeWithTab(out, "\t\tVector values = new Vector();"+lf);

							writeWithTab(out, "\t\tfor (int i = 0; i < newValues.size(); i++) {"+lf);
							writeWithTab(out, "\t\t\tString param = (String)newValues.elementAt(i);"+lf);
							writeWithTab(out, "\t\t\tif (param != null && !\"\".equals(param)) {"+lf);
							if("String".equals(fldType)){
								writeWithTab(out, "\t\t\t\tvalues.addElement("+getMultivalRequestType(fldType)+");"+lf);
							} else if("Date".equals(fldType)) {
								writeWithTab(out, "\t\t\t\tvalues.addElement("+getMultivalRequestType(fldType)+");"+lf);
							} else {
								// For numeric and boolean element types, a value that fails to
								// convert is printed to stderr and skipped instead of failing the
								// whole request.
								writeWithTab(out, "\t\t\ttry {"+lf);
									writeWithTab(out, "\t\t\t\tvalues.addElement("+getMultivalRequestType(fldType)+");"+lf);
								writeWithTab(out, "\t\t\t} catch (NumberFormatException ex) {"+lf);
									writeWithTab(out, "\t\t\t\tSystem.err.println(\"["+tableName+"Bean.populateStandardsFromRequest()] parse error on "+fldSql+"[\" + i + \"] = \" + Utils.trimNull(param));"+lf);
								writeWithTab(out, "\t\t\t}"+lf);
							}
							writeWithTab(out, "\t\t\t}"+lf);
							writeWithTab(out, "\t\t}"+lf);
							writeWithTab(out, "\t\tif (values.size() == 0) {"+lf);
							writeWithTab(out, "\t\t\tthis."+fldZone+" = null;"+lf);
							writeWithTab(out, "\t\t} else {"+lf);
							writeWithTab(out, "\t\t\tthis."+fldZone+" = values;"+lf);
							writeWithTab(out, "\t\t}"+lf);
							writeWithTab(out, "\t} else if (presentFields.contains(\""+fldSql+"\")) {"+lf);
							writeWithTab(out, "\t\tthis."+fldZone+" = null;"+lf);
							writeWithTab(out, "\t}"+lf);
						}
					}
				}
				writeWithTab(out, "}"+lf+lf);

				// Adds populateStandardsFromRS
				writeWithTab(out, "/**"+lf);
				writeWithTab(out, " * This method populates standard properties from a SQL result set."+lf);
				writeWithTab(out, " * <p>"+lf);
				writeWithTab(out, " *"+lf);
				writeWithTab(out, " * @param rs <code>ResultSet</code> containing entry data"+lf);
				writeWithTab(out, " * @exception java.sql.SQLException thrown if an SQL error occured"+lf);
				writeWithTab(out, " * @exception com.miriro.frontline.FrontlineException generally caused by multival prossecing."+lf);
				writeWithTab(out, " */"+lf);
				writeWithTab(out, "public void populateStandardsFromRS(ResultSet rs) throws SQLException, FrontlineException {"+lf);
				// The local dico is declared only when some multivalued field will use it in the
				// dictionary lookup below.
				if (isMultivalNeeded) {
					writeWithTab(out, "\tDataDictionary dico = getContext().getDataDictionary();"+lf);
				}
				for (int i = 0; i < vectFields.size(); i++) {
					Hashtable row = (Hashtable)vectFields.elementAt(i);
					String fldType = (String)row.get("type");
					String fldSql  = (String)row.get("sql");
					String fldZone = (String)row.get("zone");

					if (row.get("multival") == null) {
						// Single-valued columns are read by name with the getter from getRSType;
						// Strings are trimmed, and numeric columns that were SQL NULL are set to
						// the unset marker because primitive getters return 0. wasNull refers to
						// the last column read, so the check must directly follow its read.
						writeWithTab(out, "\tthis."+fldZone+" = rs."+getRSType(fldType)+"(\""+fldSql+"\");"+lf);
						if ("String".equals(fldType)) {
							writeWithTab(out, "\tthis."+fldZone+" = this."+fldZone+" == null ? null : this."+fldZone+".trim();"+lf);
						} else if (!"boolean".equals(fldType) && !"Date".equals(fldType) && !"byte[]".equals(fldType)) {
							writeWithTab(out, "\tif (rs.wasNull()) {"+lf);
							writeWithTab(out, "\t\tthis."+fldZone+" = "+(String)row.get("null")+";"+lf);
							writeWithTab(out, "\t}"+lf);
						}
					} else {
						writeWithTab(out, "\ttry {"+lf);
						// Multivalued values are loaded separately, keyed by the column radical
						// followed by "ID"; base beans pass the code, ref and fob flags directly,
						// other beans pass the field looked up by name, and any failure is wrapped
						// in a FrontlineException naming the field.
						if(isBaseBean){
							writeWithTab(out, "\t\tthis."+fldZone+" = dbGetMultival(\""+fldSql+"\", "+(row.get("code") != null ? "\""+(String)row.get("code")+"\"" : "null")+", "+(row.get("ref") == null ? "false" : "true")+", "+(row.get("fob") == null ? "false" : "true")+", rs.getString(\""+tableRadical+"ID\"));"+lf);
						} else {
							writeWithTab(out, "\t\tthis."+fldZone+" = dbGetMultival(dico.getFieldByName(\""+fldSql+"\"), rs.getString(\""+tableRadical+"ID\"));"+lf);
						}
						writeWithTab(out, "\t} catch (FrontlineException ex) {"+lf);
						writeWithTab(out, "\t\tthrow new FrontlineException(\"["+tableName+"Bean.populateFromRS()] unable to retrieve multival value for field "+fldSql+" (\" + ex.getMessage() + \")\");"+lf);
						writeWithTab(out, "\t} catch (Exception ex) {"+lf);
						writeWithTab(out, "\t\tthrow new FrontlineException(\"["+tableName+"Bean.populateFromRS()] unknown exception on retrieving field "+fldSql+" (\" + ex.getClass().getName() + \" : \" + ex.getMessage() + \")\");"+lf);
						writeWithTab(out, "\t}"+lf);
					}
				}
				writeWithTab(out, "}"+lf+lf);

				// Adds saveStandards in the protected version
				System.out.println("\n\t* saveStandards method ");
				writeWithTab(out, "/**"+lf);
				writeWithTab(out, " * This method saves in two vector properties name and value which are set."+lf);
				writeWithTab(out, " * <p>"+lf);
				writeWithTab(out, " *"+lf);
				writeWithTab(out, " * @param columnNames <code>Vector</code> containing the list of SQL field to save"+lf);
				writeWithTab(out, " * @param columnValues <code>Vector</code> containing the list of values to save in the same order of SQL fields"+lf);
				writeWithTab(out, " * @exception com.miriro.frontline.FrontlineException"+lf);
				writeWithTab(out, " */"+lf);
				writeWithTab(out, "protected void saveStandards(Vector columnNames, Vector columnValues) throws FrontlineException {"+lf);
				if (isMultivalNeeded) {
					writeWithTab(out, "\tDataDictionary dico = getContext().getDataDictionary();"+lf);
				}
				for (int i = 0; i < vectFields.size(); i++) {
					Hashtable row = (Hashtable)vectFields.elementAt(i);
					String fldType = (String)row.get("type");
					String fldSql  = (String)row.get("sql");
					String fldZone = (String)row.get("zone");

					// Saved columns are the non-system fields plus the Mbm and Mbs system fields,
					// never byte[] or multivalued ones. Booleans save as "1" or "0", a value equal
					// to its unset marker saves as the text null, and e.g. an int accCount of 5
					// adds "AccCount" and "5" at matching positions.
					if ((row.get("system") == null || "Mbm".equals(fldSql.substring(3)) || "Mbs".equals(fldSql.substring(3))) && !"byte[]".equals(fldType) && row.get("multival") == null) {
						writeWithTab(out, "\tcolumnNames.addElement(\""+fldSql+"\");"+lf);
						if ("boolean".equals(fldType)) {
							writeWithTab(out, "\tcolumnValues.addElement(this."+fldZone+" ? \"1\" : \"0\");"+lf);
						} else {
							writeWithTab(out, "\tif (this."+fldZone+" == "+(String)row.get("null")+") {"+lf);
							writeWithTab(out, "\t\tcolumnValues.addElement(\"null\");"+lf);
							writeWithTab(out, "\t} else {"+lf);
							writeWithTab(out, "\t\tcolumnValues.addElement("+getSaveType(fldType, "this."+fldZone)+");"+lf);
							writeWithTab(out, "\t}"+lf);
						}

					}
				}
				writeWithTab(out, "}"+lf+lf);
				
				System.out.println("\n\t* get/set methods ");
				// Every field gets full-name accessors, and system fields also get short-name
				// ones, all written in field order.
				for (int i = 0; i < vectFields.size(); i++) {
					Hashtable row = (Hashtable)vectFields.elementAt(i);
					out.write(getAccessors(row));

					if(row.get("system") != null){
						out.write(getSystemAccessors(row));
					}
				}
				out.write("}"+lf);
				out.close();
			} catch (Exception ex) {
				System.err.println("General error with creation: "+ex.toString());
			}
		}
		
		// With Ant the context is terminated and control returns to the build; otherwise main ends
		// the process.
		if (isAnt) {
			context.terminate();
			return;
		}
	}

	/**
	 * Displays usage syntax on stdout
	 */	
	public static void showSyntax() {
		// Prints the usage text, shown when -ctx or the output directory is missing.
		System.out.println("");
		System.out.println("Syntax :");
		System.out.println("    BeanMaker <output dir> [-ctx <frontline context>]");
		System.out.println("        [-all | Table1 Table2 ...]");
		System.out.println();
		System.out.println("Required parameters:");
		System.out.println();
		System.out.println("    <output dir>  Name of the directory to write to");
		System.out.println("    -ctx          Name of the Frontline context used to connect to data base");
		System.out.println();
		System.out.println("Optional parameters:");
		System.out.println();
		System.out.println("    -all          Generate beans for all objects");
		System.out.println("    [Table1 ...]  Generate beans for the specified objects");
		System.out.println();
		System.out.println("    If no tables are specified, and -all is not present, all custom object");
		System.out.println("    beans are generated");
	}
}
