/*
 * Parses a small expression language from a string into a tree of nodes and evaluates that tree
 * against a table of named values, an HTTP session and, optionally, a request. The static parse
 * methods read the text one character at a time, using mark/reset on a Reader, and build constant,
 * variable, function, operator, list and group nodes. A parenthesised group is replaced by its
 * first child before it is returned. eval then walks the tree: the root joins its children as
 * text, a list returns its first non-null child, and functions and operators evaluate their
 * children first and pass the values to an optional external evaluator or to the built-in
 * evalFunction. getNameByType and getNodeByType collect names or nodes of one type from the whole
 * tree.
 */
package com.miriro.frontline;

import java.io.Reader;
import java.io.StringReader;
import java.util.GregorianCalendar;
import java.util.Hashtable;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.commons.lang.StringEscapeUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Each instance is one node of the tree, and nType, one of the TYPE_ constants at the end of the
 * class, chooses how eval, parse and toString treat it.
 */
public class SyntaxNode implements java.io.Serializable {
	private static final Log logger = LogFactory.getLog(SyntaxNode.class);
	
	/**
	 * Child nodes in insertion order; this stays null until add or insert is first called, so
	 * every reader checks for null before using size or elementAt.
	 */
	private java.util.Vector vectChild = null;
	/**
	 * Holds one of the TYPE_ constants; parse rewrites it from VARIABLE to FUNCTION in place when
	 * a keyword is followed by '('.
	 */
	private int nType = -1;
    /**
     * Optional external evaluator that is asked first about function and operator names; when it
     * is null, only the built-in names of isFunction and isOperator are accepted.
     */
    private SyntaxEvaluator objEvaluator = null;
	/**
	 * Payload of constant nodes: a String for quoted text, or a Double for a number read by
	 * parseNumber.
	 */
	private Object objValue = null;
	/**
	 * Key looked up in the values table for variable nodes, or the function or operator name for
	 * those node types.
	 */
	private String strName = null;
    /**
     * getNameByType removes these names from its result, so references to these keywords are not
     * reported as used names.
     */
    private String[] reservedKeywords = {"context","session","request","application"};

	/**
	 * The constructors differ only in how many of name, value and evaluator they set; any field
	 * not passed stays null.
	 */
	public SyntaxNode(int pType) {
		nType = pType;
		strName = null;
		objValue = null;
	}
	public SyntaxNode(int pType,String pName) {
		nType = pType;
		strName = pName;
		objValue = null;
	}
	public SyntaxNode(int pType,String pName,Object pValue) {
		nType = pType;
		strName = pName;
		objValue = pValue;
	}
    public SyntaxNode(int pType,String pName,Object pValue,SyntaxEvaluator pEvaluator) {
		nType = pType;
		strName = pName;
		objValue = pValue;
        objEvaluator = pEvaluator;
	}
	/**
	 * Creates the child vector on first use, then appends, so children keep the order in which the
	 * parser found them.
	 */
	public void add(SyntaxNode pNode) {
		if (vectChild == null)
			vectChild = new Vector();
		vectChild.addElement(pNode);
	}
	/**
	 * Overload without a request; functions that read the request, such as requestParameter, then
	 * give null.
	 */
	public Object eval(HttpSession pSession, Hashtable<String,Object> pValues) throws Exception {
		return eval(pSession, null, pValues);
	}
	/**
	 * Dispatches on nType. ROOT gives the joined text of its children, LIST gives the first
	 * non-null child value or "", FUNCTION and OPERATOR give the function result, VARIABLE gives a
	 * looked-up value, CONSTANT gives objValue, and any other type gives null.
	 */
	public Object eval(HttpSession pSession, HttpServletRequest pRequest, Hashtable<String,Object> pValues) throws Exception {
		Object objResult = null;
		if (nType == TYPE_ROOT) {
			if ((vectChild != null) && (!vectChild.isEmpty())) {
				Object objBuffer = null;
				String strBuffer = "";
				
				// On concatène la valeur de chaque branche
				for (int i = 0; i < vectChild.size(); i++) {
					// Every child of the root is evaluated with the same session, request and
					// values table.
					objBuffer = ((SyntaxNode) vectChild.elementAt(i)).eval(pSession, pRequest, pValues);
					// The first child's value is kept as it is unless it is a Vector, which is
					// joined with newlines. A root with the single child 3 therefore returns the
					// Double 3.0 and not a string.
					if (i == 0)
						objResult = (objBuffer instanceof Vector ? (objBuffer == null ? "" : Utils.implodeList((Vector) objBuffer, "\n")) : (objBuffer == null ? new String("") : objBuffer));
					else {
						// From the second child on, the result becomes text. For example, the
						// children "a" and 2 give "a2.0", because the Double 2.0 prints as "2.0".
						strBuffer = objResult.toString();
						if (objBuffer instanceof Vector)
							strBuffer += objBuffer == null ? "" : Utils.implodeList((Vector) objBuffer, "\n");
						else
							strBuffer += (objBuffer == null ? "" : objBuffer.toString());
						objResult = strBuffer;
					}
				}
			}
		}
		// Le type LIST recherche la première valeur non nulle
		else if (nType == TYPE_LIST) {
			if ((vectChild != null) && (!vectChild.isEmpty())) {
				// Stops at the first non-null value. For {a, b, "x"}, with a missing and b equal
				// to 5, the result is 5 and "x" is never evaluated. Children here go through the
				// overload without a request.
				for (int i = 0; (i < vectChild.size() ) && (objResult == null); i++)
					objResult = ((SyntaxNode) vectChild.elementAt(i)).eval(pSession, pValues);
			}
			// If every child is null, or there are none, the list evaluates to an empty string
			// rather than null.
			objResult = objResult == null ? "" : objResult;
		}
		// Les types FUNCTION et OPERATOR demande la résolution de chaque opérande
		else if ((nType == TYPE_OPERATOR) || (nType == TYPE_FUNCTION)) {
			// Operand values are collected in child order, nulls included, because the built-in
			// functions give a null operand its own meaning.
			Vector vectValues = new Vector();
			if ((vectChild != null) && (!vectChild.isEmpty())) {
				Object objBuffer = null;
				
				// On évalue chaque branche
				for (int i = 0; i < vectChild.size(); i++) {
					objBuffer = ((SyntaxNode) vectChild.elementAt(i)).eval(pSession, pRequest, pValues);
					vectValues.addElement(objBuffer);
				}
			}
			// On évalue la fonction
			if ((vectChild == null) || (vectValues.size() == vectChild.size())) {
                // The external evaluator is used only when it claims this name for the matching
                // node kind. If it throws, the built-in evalFunction is tried with the same
                // values, so its exception never reaches the caller.
                if ((objEvaluator != null) && ((nType == TYPE_FUNCTION && objEvaluator.isFunction(strName)) ||
                        (nType == TYPE_OPERATOR && objEvaluator.isOperator(strName)))) {
                    try {
                        objResult = objEvaluator.evalFunction(pSession, pRequest, strName, vectValues);
                    } catch (Exception e){
						objResult = evalFunction(pSession, pRequest, strName, vectValues);
                    }
                } else
                    objResult = evalFunction(pSession, pRequest, strName, vectValues);
            }
		} 
		else if (nType == TYPE_VARIABLE) {
			// On récupère la valeur de la variable
			if (strName != null) {
				try {
					// A variable name may be a colon-separated path. For a name such as a:b:Val,
					// the trailing "Val" and then "b" are dropped, and the remaining prefix "a"
					// must have a non-null entry in pValues before the full name is read.
					Vector vectValue = Utils.explodeList(strName, ":");
					if (vectValue.size() >= 2) {
						// Si le dernier mot clé est "Val" on le vire
						if ("Val".equalsIgnoreCase((String) vectValue.lastElement()))
							vectValue.removeElementAt(vectValue.size() - 1);

						// On vire le dernier mot clé
						vectValue.removeElementAt(vectValue.size() - 1);

						// S'il on a encore des mots clés
						if (!vectValue.isEmpty()) {
							String str = Utils.implodeList(vectValue, ":");
							// A missing parent entry throws here; the catch below turns that into
							// a null result instead of an error.
							if (pValues.get(str) == null)
								throw new Exception("reference '" + str + "' is null");
						}
					}

					// The lookup uses the complete original name, including any trailing Val, and
					// not the shortened prefix.
					objResult = pValues.get(strName);
					// A bare "session" with no entry of its own in the table resolves to the
					// session object itself.
					if ((objResult == null) && (strName.equals("session"))) // Permet la gestion de session:objet
						objResult = pSession;
				} catch (Exception ex) {
					// Any failure during the lookup, such as a missing parent or a null table,
					// gives null instead of propagating.
					objResult = null;
				}
			}
		} else if (nType == TYPE_CONSTANT)
			objResult = objValue;
		return objResult;
	}
	/**
	 * Overload without a request; requestParameter then gives null.
	 */
	public Object evalFunction(HttpSession pSession, String pName, java.util.Vector pValues) throws Exception {
		return evalFunction(pSession, null, pName, pValues);
	}
	/**
	* Evalue la valeur d'une fonction
	* 
	* @param pSession		Session en cours
	* @param pName			nom de la fonction
	* @param pValues		valeur des paramètres de la fonction
	* @return				valeur de la fonction
	*/
	public Object evalFunction(HttpSession pSession, HttpServletRequest flRequest, String pName, java.util.Vector pValues) throws Exception {
		// Compares pName case-insensitively against each built-in operator and function in one
		// chain. An unknown name matches no branch and gives null. Most branches check the
		// argument count and types first, and throw an Exception whose message starts with "error
		// :" when a check fails.
		Object objValue;
		Object objResult = null;

		// opérateurs
		if ("+".equalsIgnoreCase(pName)) {
			// "+" keeps a Double sum while the values so far are all numbers and switches to text
			// once any value is not a number. For example, (1, 2, "x") gives 3.0 and then "3.0x",
			// and ("x", 1, 2) gives "x1.0" and then "x1.02.0". A null operand makes the whole
			// result null.
			if (pValues == null)
				throw new Exception("error : function '" + pName + "' has no parameters");
			for (int i = 0; i < pValues.size(); i++) {
				objValue = pValues.elementAt(i);
				if (objValue == null) {
					objResult = null;
					break;
				}
				if ((!(objValue instanceof java.lang.Number)) || ((i != 0) && (!(objResult instanceof java.lang.Number))))
					objResult = i == 0 ? (Object) new String(objValue.toString()) : (Object) new String(objResult.toString() + objValue.toString());
				else
					objResult = i == 0 ? (Object) new Double(((Number) objValue).doubleValue()) : (Object) new Double(((Number) objResult).doubleValue() + ((Number) objValue).doubleValue());
			}
		} else if ("-".equalsIgnoreCase(pName)) {
			// Every operand must be a number, and each one after the first is subtracted in turn:
			// (10, 3, 2) gives 5.0. A null operand stops the loop with a null result.
			if (pValues == null)
				throw new Exception("error : function '" + pName + "' has no parameters");
			for (int i = 0; i < pValues.size(); i++) {
				objValue = pValues.elementAt(i);
				if (objValue == null) {
					objResult = null;
					break;
				}
				if ((!(objValue instanceof java.lang.Number)) || ((i != 0) && (!(objResult instanceof java.lang.Number))))
					throw new Exception("error : function '" + pName + "' parameter " + (i + 1) + " is not a number");

				objResult = i == 0 ? (Object) new Double(((Number) objValue).doubleValue()) : (Object) new Double(((Number) objResult).doubleValue() - ((Number) objValue).doubleValue());
			}
		} else if ("*".equalsIgnoreCase(pName)) {
			// Same checks as subtraction, but it multiplies: (2, 3, 4) gives 24.0, and a null
			// operand gives null.
			if (pValues == null)
				throw new Exception("error : function '" + pName + "' has no parameters");
			for (int i = 0; i < pValues.size(); i++) {
				objValue = pValues.elementAt(i);
				if (objValue == null) {
					objResult = null;
					break;
				}
				
				if ((!(objValue instanceof java.lang.Number)) || ((i != 0) && (!(objResult instanceof java.lang.Number))))
					throw new Exception("error : function '" + pName + "' parameter " + (i + 1) + " is not a number");

				objResult = i == 0 ? (Object) new Double(((Number) objValue).doubleValue()) : (Object) new Double(((Number) objResult).doubleValue() * ((Number) objValue).doubleValue());
			}
		} else if ("/".equalsIgnoreCase(pName)) {
			// The first value is the dividend and each later value divides the running result:
			// (12, 3, 2) gives 2.0.
			if (pValues == null)
				throw new Exception("error : function '" + pName + "' has no parameters");
			for (int i = 0; i < pValues.size(); i++) {
				objValue = pValues.elementAt(i);
				if (objValue == null) {
					objResult = null;
					break;
				}
				if ((!(objValue instanceof java.lang.Number)) || ((i != 0) && (!(objResult instanceof java.lang.Number))))
					throw new Exception("error : function '" + pName + "' parameter " + (i + 1) + " is not a number");
				
				if (i == 0)
					objResult = new Double(((Number) objValue).doubleValue());
				else {
					// A divisor of exactly zero throws instead of giving an infinite or NaN
					// Double.
					if (((Number) objValue).doubleValue() == 0)
						throw new Exception("error : division by zero unabled");
					objResult = new Double(((Number) objResult).doubleValue() / ((Number) objValue).doubleValue());
				}
			}
		} else if ("=".equalsIgnoreCase(pName)) {
			// "=" does not compare anything. It joins the operand texts with " = " and prints null
			// as an empty string, so ("x", null) gives "x = ".
			if (pValues == null)
				throw new Exception("error : function '" + pName + "' has no parameters");
			for (int i = 0; i < pValues.size(); i++) {
				objValue = pValues.elementAt(i);
				objResult = i == 0 ? (Object) new String(objValue == null ? "" : objValue.toString()) : (Object) new String(((String) objResult) + " = " + (objValue == null ? "" :  objValue.toString()));
			}
		}
		// fonctions générales
		else if ("format".equalsIgnoreCase(pName)) {
			// format takes a value and a format string. A Date is formatted with the session
			// locale for the keywords date, time and datetime, or with a SimpleDateFormat pattern
			// otherwise. A Number uses the locale's decimal format. A null value gives null.
			if ((pValues == null) || (pValues.size() != 2))
				throw new Exception("error : function '" + pName + "' take 2 parameters");
				
			objValue = pValues.elementAt(0);
			String strFormat = null;
			try {
				// A format argument that is not a String fails this cast; a null format passes the
				// cast and is rejected on the next check.
				strFormat = (String) pValues.elementAt(1);
			} catch (ClassCastException ex) {
				throw new Exception("error : format parameter must be a string");
			}
			if (strFormat == null)
				throw new Exception("error : format parameter not specified");
				
			if (objValue != null) {
				if (objValue instanceof java.util.Date) {
					java.text.SimpleDateFormat sdf = null;
					
					if ("date".equalsIgnoreCase(strFormat))
						sdf = FlLocale.getInstance(pSession).getDateFormat();
					else if ("time".equalsIgnoreCase(strFormat))
						sdf = FlLocale.getInstance(pSession).getTimeFormat(false);
					else if ("datetime".equalsIgnoreCase(strFormat))
						sdf = FlLocale.getInstance(pSession).getDateTimeFormat(false);
					else
						try { 
							sdf = new java.text.SimpleDateFormat(strFormat);
						} catch (IllegalArgumentException ex) {
							throw new Exception("error : bad format value ('" + strFormat + "')");
						}
					try {
						objResult = sdf.format((java.util.Date) objValue);
					} catch (IllegalArgumentException ex) {
						throw new Exception("error : unable to format value");
					}
				} else if( objValue instanceof Number ){
					java.text.DecimalFormat df = null;

					try{
						df = FlLocale.getInstance(pSession).getDecimalFormat(strFormat);
					} catch (IllegalArgumentException ex) {
						throw new Exception("error : bad format value ('" + strFormat + "')");
					}
					try {
						objResult = df.format(((Number) objValue).doubleValue());
					} catch (IllegalArgumentException ex) {
						throw new Exception("error : unable to format value");
					}
				} else{
					// A blank string, or any other value whose text is blank, formats to "". Any
					// other value that is neither a date nor a number throws.
					if (objValue instanceof String && ((String) objValue).trim().equals(""))
					{
						objResult = "";
					} else {
						String s = objValue.toString();
						if (!s.trim().equals(""))
							throw new Exception("error : unable to format value which is neither a date nor a number");
						else
							objResult = "";
					}
				}
			} else if( objValue == null ){
				objResult = null;
			}
		} else if ("msg".equalsIgnoreCase(pName)) {
			// When the code is null, the second argument is returned unchanged. Otherwise the
			// message lookup receives the second argument's text, or "<not specified>" when it is
			// null.
			if ((pValues == null) || (pValues.size() != 2))
				throw new Exception("error : function '" + pName + "' take 2 parameters");
			try {
				String strCode = (String) pValues.elementAt(0);
				Object objAlt = pValues.elementAt(1);
				if (strCode == null)
					objResult = objAlt;
				else
					objResult = Utils.getMessage(pSession, strCode, false, true, objAlt == null ? "<not specified>" : objAlt.toString());
			} catch (ClassCastException ex) {
				throw new Exception("error : code parameter must a string for function '" + pName + "'");
			}
		}
		// fonctions string
		else if ("uppercase".equalsIgnoreCase(pName)) {
			// uppercase, lowercase, capitalize and trim each take exactly one value, work on its
			// toString(), and give null for a null value.
			if ((pValues == null) || (pValues.size() != 1))
				throw new Exception("error : function '" + pName + "' take one parameter");
			objValue = pValues.elementAt(0);
			if (objValue != null)
				objResult = objValue.toString().toUpperCase();
		} else if ("lowercase".equalsIgnoreCase(pName)) {
			if ((pValues == null) || (pValues.size() != 1))
				throw new Exception("error : function '" + pName + "' take one parameter");
			objValue = pValues.elementAt(0);
			if (objValue != null)
				objResult = objValue.toString().toLowerCase();
		} else if ("capitalize".equalsIgnoreCase(pName)) {
			if ((pValues == null) || (pValues.size() != 1))
				throw new Exception("error : function '" + pName + "' take one parameter");
			objValue = pValues.elementAt(0);
			if (objValue != null)
				objResult = Utils.capitalize(objValue.toString());
		} else if ("replace".equalsIgnoreCase(pName)) {
			// A null source or null search text gives null; a null replacement is treated as an
			// empty string.
			if ((pValues == null) || (pValues.size() != 3))
				throw new Exception("error : function '" + pName + "' take 3 parameters");
			objValue = pValues.elementAt(0);
			Object objOld = pValues.elementAt(1);
			Object objNew = pValues.elementAt(2);
			if ((objValue != null) && (objOld != null))
				objResult = Utils.replace(objValue.toString(), objOld.toString(), objNew == null ? "" : objNew.toString());
		} else if ("trim".equalsIgnoreCase(pName)) {
			if ((pValues == null) || (pValues.size() != 1))
				throw new Exception("error : function '" + pName + "' take one parameter");
			objValue = pValues.elementAt(0);
			if (objValue != null)
				objResult = objValue.toString().trim();
		} else if ("substring".equalsIgnoreCase(pName)) {
			// The indexes come from Numbers truncated by intValue. An end index past the string's
			// length falls back to the tail from the start index, so ("abc", 1, 10) gives "bc" and
			// ("abcdef", 1, 3) also gives "bc". An out-of-range start index makes String.substring
			// throw.
			if ((pValues == null) || ((pValues.size() != 2) && (pValues.size() != 3)))
				throw new Exception("error : function '" + pName + "' take 2 or 3 parameters");
			objValue = pValues.elementAt(0);
			if (objValue != null) {
				int idxFrom = -1;
				int idxTo = -1;
				try {
					idxFrom = ((Number) pValues.elementAt(1)).intValue();
				} catch (ClassCastException ex) {
					throw new Exception("error : parameter 2 for function '" + pName + "' must be a number");
				}
				if (pValues.size() == 3) {
					try {
						idxTo = ((Number) pValues.elementAt(2)).intValue();
					} catch (ClassCastException ex) {
						throw new Exception("error : parameter 3 for function '" + pName + "' must be a number");
					}
					String tmpStr = objValue.toString();
					objResult = tmpStr.length() < idxTo ? tmpStr.substring(idxFrom) : tmpStr.substring(idxFrom, idxTo);
				} else
					objResult = objValue.toString().substring(idxFrom);
			}
		} else if ("complete".equalsIgnoreCase(pName)) {
			// Pads on the right with the first character of the fill text and then cuts to exactly
			// the given size: ("ab", 5, "0") gives "ab000" and ("abcdef", 3, "x") gives "abc". A
			// null or empty fill means a space.
			if ((pValues == null) || (pValues.size() != 3))
				throw new Exception("error : function '" + pName + "' take 3 parameters");
			objValue = pValues.elementAt(0);
			if (objValue != null) {
				int nSize = 0;
				try {
					nSize = ((Number) pValues.elementAt(1)).intValue();
				} catch (ClassCastException ex) {
					throw new Exception("error : parameter 2 for function '" + pName + "' must be a number");
				}
				String strFill = pValues.elementAt(2) == null ? " " : pValues.elementAt(2).toString();
				if (strFill.length() == 0)
					strFill = " ";
				else if (strFill.length() > 1)
					strFill = strFill.substring(0,1);
					
				// A size of zero or less gives an empty string rather than a negative-length
				// array.
				if (nSize > 0) {
					// The fill is nSize characters long, so the joined string is always at least
					// nSize long and the substring call cannot run past its end.
					char[] cFill = new char[nSize];
					java.util.Arrays.fill(cFill, strFill.charAt(0));
					strFill = new String(cFill);
					objResult = (objValue.toString() + strFill).substring(0, nSize);
				} else
					objResult = "";
			}
		}
		// fonctions de conversion et de dates
		else if ("isnull".equalsIgnoreCase(pName)) {
			// Returns the first non-null argument; when all arguments are null the result is null.
			if ((pValues == null) || (pValues.size() < 2))
				throw new Exception("error : function '" + pName + "' take at least 2 parameters");
			objResult = null;
			for (int i = 0; (objResult == null) && (i < pValues.size()); i++)
				objResult = pValues.elementAt(i);
		} else if ("number".equalsIgnoreCase(pName)) {
			if ((pValues == null) || (pValues.isEmpty()))
				throw new Exception("error : function '" + pName + "' take one parameter");
			else if (pValues.size() > 1)
				throw new Exception("error : function '" + pName + "' take only one parameter");
			objValue = pValues.elementAt(0);
			// A Number is returned as it is. Anything else is parsed through its text, and a null
			// value fails inside the try block and is reported as a conversion error.
			if (objValue instanceof Number)
				objResult = objValue;
			else {
				try {
					objResult = new Double(objValue.toString());
				} catch (Exception ex) {
					throw new Exception("error : function '" + pName + "' is unable to convert value");
				}
			}
		} else if ("date".equalsIgnoreCase(pName)) {
			if ((pValues == null) || ((pValues.size() != 1) && (pValues.size() != 2)))
				throw new Exception("error : function '" + pName + "' take 1 or 2 parameters");
			objValue = pValues.elementAt(0);
			// A Date is returned unchanged. With one argument the text goes through
			// Utils.formatFromWeb; with two, the second argument is a SimpleDateFormat pattern
			// used to parse the first. Any failure, including a null value, becomes the same
			// conversion error.
			if (objValue instanceof java.util.Date)
				objResult = objValue;
			else {
				try {
					if (pValues.size() == 1)
						objResult = Utils.formatFromWeb(objValue.toString());
					else {
						java.text.SimpleDateFormat sdf = new java.text.SimpleDateFormat(pValues.elementAt(1).toString());
						objResult = sdf.parse(objValue.toString());
					}
				} catch (Exception ex) {
					throw new Exception("error : function '" + pName + "' is unable to convert value");
				}
			}
		} else if ("today".equalsIgnoreCase(pName))
			objResult = new java.util.Date();
		else if ("addSecond".equalsIgnoreCase(pName)) {
			// Each add* function takes a non-null Date and a non-null Number, truncates the number
			// with intValue, and lets GregorianCalendar roll over larger fields. For example,
			// addSecond with 90 moves the date by one minute and thirty seconds.
			if ((pValues == null) || (pValues.size() != 2))
				throw new Exception("error : function '" + pName + "' must have 2 parameters");
			if (pValues.elementAt(0) == null)
				throw new Exception("error : first parameter for function '" + pName + "' can not be null");
			if (pValues.elementAt(1) == null)
				throw new Exception("error : second parameter for function '" + pName + "' can not be null");
			if (!(pValues.elementAt(0) instanceof java.util.Date))
				throw new Exception("error : first parameter for function '" + pName + "' must be a date");
			if (!(pValues.elementAt(1) instanceof Number))
				throw new Exception("error : second parameter for function '" + pName + "' must be a number");
			int n = ((Number) pValues.elementAt(1)).intValue();
			GregorianCalendar dt = new GregorianCalendar();
			dt.setTime((java.util.Date) pValues.elementAt(0));
			dt.add(GregorianCalendar.SECOND,n);
			objResult = dt.getTime();
		} else if ("addMinute".equalsIgnoreCase(pName)) {
			if ((pValues == null) || (pValues.size() != 2))
				throw new Exception("error : function '" + pName + "' must have 2 parameters");
			if (pValues.elementAt(0) == null)
				throw new Exception("error : first parameter for function '" + pName + "' can not be null");
			if (pValues.elementAt(1) == null)
				throw new Exception("error : second parameter for function '" + pName + "' can not be null");
			if (!(pValues.elementAt(0) instanceof java.util.Date))
				throw new Exception("error : first parameter for function '" + pName + "' must be a date");
			if (!(pValues.elementAt(1) instanceof Number))
				throw new Exception("error : second parameter for function '" + pName + "' must be a number");
			int n = ((Number) pValues.elementAt(1)).intValue();
			GregorianCalendar dt = new GregorianCalendar();
			dt.setTime((java.util.Date) pValues.elementAt(0));
			dt.add(GregorianCalendar.MINUTE,n);
			objResult = dt.getTime();
		} else if ("addHour".equalsIgnoreCase(pName)) {
			if ((pValues == null) || (pValues.size() != 2))
				throw new Exception("error : function '" + pName + "' must have 2 parameters");
			if (pValues.elementAt(0) == null)
				throw new Exception("error : first parameter for function '" + pName + "' can not be null");
			if (pValues.elementAt(1) == null)
				throw new Exception("error : second parameter for function '" + pName + "' can not be null");
			if (!(pValues.elementAt(0) instanceof java.util.Date))
				throw new Exception("error : first parameter for function '" + pName + "' must be a date");
			if (!(pValues.elementAt(1) instanceof Number))
				throw new Exception("error : second parameter for function '" + pName + "' must be a number");
			int n = ((Number) pValues.elementAt(1)).intValue();
			GregorianCalendar dt = new GregorianCalendar();
			dt.setTime((java.util.Date) pValues.elementAt(0));
			// Adding to the HOUR field moves the time by whole hours, and the calendar carries the
			// change into the day as needed.
			dt.add(GregorianCalendar.HOUR, n);
			objResult = dt.getTime();
		} else if ("addDay".equalsIgnoreCase(pName)) {
			if ((pValues == null) || (pValues.size() != 2))
				throw new Exception("error : function '" + pName + "' must have 2 parameters");
			if (pValues.elementAt(0) == null)
				throw new Exception("error : first parameter for function '" + pName + "' can not be null");
			if (pValues.elementAt(1) == null)
				throw new Exception("error : second parameter for function '" + pName + "' can not be null");
			if (!(pValues.elementAt(0) instanceof java.util.Date))
				throw new Exception("error : first parameter for function '" + pName + "' must be a date");
			if (!(pValues.elementAt(1) instanceof Number))
				throw new Exception("error : second parameter for function '" + pName + "' must be a number");
			int n = ((Number) pValues.elementAt(1)).intValue();
			GregorianCalendar dt = new GregorianCalendar();
			dt.setTime((java.util.Date) pValues.elementAt(0));
			dt.add(GregorianCalendar.DAY_OF_MONTH, n);
			objResult = dt.getTime();
		} else if ("addWeek".equalsIgnoreCase(pName)) {
			if ((pValues == null) || (pValues.size() != 2))
				throw new Exception("error : function '" + pName + "' must have 2 parameters");
			if (pValues.elementAt(0) == null)
				throw new Exception("error : first parameter for function '" + pName + "' can not be null");
			if (pValues.elementAt(1) == null)
				throw new Exception("error : second parameter for function '" + pName + "' can not be null");
			if (!(pValues.elementAt(0) instanceof java.util.Date))
				throw new Exception("error : first parameter for function '" + pName + "' must be a date");
			if (!(pValues.elementAt(1) instanceof Number))
				throw new Exception("error : second parameter for function '" + pName + "' must be a number");
			int n = ((Number) pValues.elementAt(1)).intValue();
			GregorianCalendar dt = new GregorianCalendar();
			dt.setTime((java.util.Date) pValues.elementAt(0));
			// Weeks are added as seven days each, so addWeek(d, 2) moves d by 14 days.
			dt.add(GregorianCalendar.DAY_OF_MONTH, n * 7);
			objResult = dt.getTime();
		} else if ("addMonth".equalsIgnoreCase(pName)) {
			if ((pValues == null) || (pValues.size() != 2))
				throw new Exception("error : function '" + pName + "' must have 2 parameters");
			if (pValues.elementAt(0) == null)
				throw new Exception("error : first parameter for function '" + pName + "' can not be null");
			if (pValues.elementAt(1) == null)
				throw new Exception("error : second parameter for function '" + pName + "' can not be null");
			if (!(pValues.elementAt(0) instanceof java.util.Date))
				throw new Exception("error : first parameter for function '" + pName + "' must be a date");
			if (!(pValues.elementAt(1) instanceof Number))
				throw new Exception("error : second parameter for function '" + pName + "' must be a number");
			int n = ((Number) pValues.elementAt(1)).intValue();
			GregorianCalendar dt = new GregorianCalendar();
			dt.setTime((java.util.Date) pValues.elementAt(0));
			// Calendar.add keeps the day of month within range, so adding one month to January 31
			// gives the last day of February.
			dt.add(GregorianCalendar.MONTH, n);
			objResult = dt.getTime();
		} else if ("addYear".equalsIgnoreCase(pName)) {
			if ((pValues == null) || (pValues.size() != 2))
				throw new Exception("error : function '" + pName + "' must have 2 parameters");
			if (pValues.elementAt(0) == null)
				throw new Exception("error : first parameter for function '" + pName + "' can not be null");
			if (pValues.elementAt(1) == null)
				throw new Exception("error : second parameter for function '" + pName + "' can not be null");
			if (!(pValues.elementAt(0) instanceof java.util.Date))
				throw new Exception("error : first parameter for function '" + pName + "' must be a date");
			if (!(pValues.elementAt(1) instanceof Number))
				throw new Exception("error : second parameter for function '" + pName + "' must be a number");
			int n = ((Number) pValues.elementAt(1)).intValue();
			GregorianCalendar dt = new GregorianCalendar();
			dt.setTime((java.util.Date) pValues.elementAt(0));
			dt.add(GregorianCalendar.YEAR, n);
			objResult = dt.getTime();
		}
		// fonctions générales
		else if ("sessionActor".equalsIgnoreCase(pName)) {
			// Without a session the result is null and not an error.
			if (pSession != null)
				objResult = pSession.getAttribute("actorID");
		} else if ("formatToSQL".equalsIgnoreCase(pName)) {
			if ((pValues == null) || (pValues.size() != 1))
				throw new Exception("error : function '" + pName + "' must have 1 parameter");
			if (pValues.elementAt(0) == null)
				throw new Exception("error : first parameter for function '" + pName + "' can not be null");
			// The context is looked up by the session's "contextPath" attribute; without a session
			// the result is null.
			if (pSession != null) {
				String contextName = (String) pSession.getAttribute("contextPath");
				FlContext context = Frontline.getContext(contextName);
				objResult = Utils.formatToSQL(context,pValues.elementAt(0));
			}
		} else if ("sessionAttribute".equalsIgnoreCase(pName)) {
			if ((pValues == null) || (pValues.size() != 1))
				throw new Exception("error : function '" + pName + "' must have 1 parameter");
			if (pValues.elementAt(0) == null)
				throw new Exception("error : first parameter for function '" + pName + "' can not be null");
			if (!(pValues.elementAt(0) instanceof String))
				throw new Exception("error : first parameter for function '" + pName + "' must be a String");
			// Without a session the result is null, even though the argument has already been
			// checked.
			if (pSession != null)
				objResult = pSession.getAttribute((String) pValues.elementAt(0));
		} else if ("requestParameter".equalsIgnoreCase(pName)) {
			if ((pValues == null) || (pValues.size() != 1))
				throw new Exception("error : function '" + pName + "' must have 1 parameter");
			if (pValues.elementAt(0) == null)
				throw new Exception("error : first parameter for function '" + pName + "' can not be null");
			if (!(pValues.elementAt(0) instanceof String))
				throw new Exception("error : first parameter for function '" + pName + "' must be a String");
			// Without a request, for example when evaluation came through the overload without
			// one, the result is null.
			if (flRequest != null)
				objResult = flRequest.getParameter((String) pValues.elementAt(0));
		}
		// fonctions HTML
		else if ("img".equalsIgnoreCase(pName)) {
			// Builds an img tag whose src is the session's contextPath joined to the given path
			// with exactly one '/', HTML-escaped. For example, contextPath "/app" and "i/x.png"
			// give src "/app/i/x.png". Without a session the result is null.
			if ((pValues == null) || (pValues.size() < 1) || (pValues.size() > 3))
				throw new Exception("error : function '" + pName + "' must have 1, 2 or 3 parameters");
			if (pValues.elementAt(0) == null)
				throw new Exception("error : first parameter for function '" + pName + "' can not be null");
			if (!(pValues.elementAt(0) instanceof String))
				throw new Exception("error : first parameter for function '" + pName + "' must be a String");
			if (pSession != null) {
				// By default the alt value is wrapped in backslash-escaped quotes, \"...\", which
				// suits embedding the tag in a quoted string. A third argument of "false" switches
				// to plain double quotes. The src always uses plain quotes.
				String quote = "\\\"";
				Object pVal2,pVal3;
				boolean doAlt = false;
				if( pValues.size() == 3 ) {
					pVal3 = pValues.elementAt(2);
					if( "false".equalsIgnoreCase(pVal3.toString()) ) {
						quote = "\"";				
					}
				}
				if( pValues.size() >= 2 ) {
					pVal2 = pValues.elementAt(1);
					// alt and title are written only when the second argument's text is non-empty;
					// they share the same escaped value.
					doAlt = StringUtils.isNotEmpty(pVal2.toString());				
				}
				String imgUrl = (String) pValues.elementAt(0);
				imgUrl = "\"" + StringEscapeUtils.escapeHtml((String) pSession.getAttribute("contextPath") + (imgUrl.startsWith("/")?"":"/") + imgUrl) + "\"";
				if( !doAlt )
					objResult = new String("<img src=" + imgUrl + "/>");
				else {
					String alt = quote + StringEscapeUtils.escapeHtml(pValues.elementAt(1).toString()) + quote;
					objResult = new String("<img src=" + imgUrl + " alt=" + alt + " title=" + alt + "/>");
				}
			}
		}
		else if ("encodeLatinURL".equalsIgnoreCase(pName)) {
			if ((pValues == null) || (pValues.size() != 1))
				throw new Exception("error : function '" + pName + "' must have 1 parameters");
			if (pValues.elementAt(0) == null)
				objResult = "";
			else {
				String tmpRes = pValues.elementAt(0).toString();
				// Encodes the text in ISO-8859-1 and then turns the '+' used for spaces into %20,
				// so "a b" gives "a%20b". A null value gives "".
				tmpRes = java.net.URLEncoder.encode(tmpRes, "ISO-8859-1");
				tmpRes = Utils.replace(tmpRes, "+", "%20");
				objResult = tmpRes;
			}
		}
		return objResult;
	}
	public java.util.Vector getChild() {
		return vectChild;
	}
    public SyntaxEvaluator getEvaluator() {
		return objEvaluator;
	}
	public String getName() {
		return strName;
	}
	/**
	* Retourne les noms des variables utilisées par l'arbre syntaxique en question
	* 
	* @return		les noms des variables
	*/
	public Vector getNameByType(int pType) {
		Vector vectResult = new Vector();
		
		if ((pType == nType) && (strName != null)) {
			int idx = SqlQuery.lastFieldSep(strName);
			if (idx > -1) {
				String tmpName = strName;
				// A name ending in "val", in any case, loses its last four characters before the
				// separator is searched for again, so the prefix is taken from the shortened name.
				if (strName.toLowerCase().endsWith("val"))
					tmpName = tmpName.substring(0, tmpName.length() - 4);
				idx = SqlQuery.lastFieldSep(tmpName);
				if (idx > -1)
					vectResult.addElement(tmpName.substring(0,idx));
			}
			
			vectResult.addElement(strName);
		}
		if (vectChild != null) {
			for (int i = 0; i < vectChild.size(); i++) {
				Vector vect = ((SyntaxNode) vectChild.elementAt(i)).getNameByType(pType);
				// Children that found nothing return null and are skipped, which is why the null
				// check is needed.
				if (vect != null)
					vectResult.addAll(vect);
			}
		}

        // Vector.remove drops only the first equal element, matched case-sensitively, for each
        // reserved keyword. Each level of the recursion applies this to its own combined list.
        vectResult = removeReservedKeywords(vectResult);
		// An empty result is reported as null, so callers must test for null rather than for
		// emptiness.
		if (vectResult.isEmpty())
			vectResult = null;
		return vectResult;
	}

    public Vector removeReservedKeywords(Vector usedFields) {
        for (String keyword: reservedKeywords) {
            usedFields.remove(keyword);
        }
        return usedFields;
    }

    /**
     * Returns this node before its descendants, in preorder, or null when no node in the subtree
     * has the type.
     */
    public Vector getNodeByType(int pType) {
		Vector vectResult = new Vector();
		
		if (nType == pType)
			vectResult.addElement(this);
		if (vectChild != null) {
			for (int i = 0; i < vectChild.size(); i++) {
				Vector vect = ((SyntaxNode) vectChild.elementAt(i)).getNodeByType(pType);
				if (vect != null)
					vectResult.addAll(vect);
			}
		}
		if (vectResult.isEmpty())
			vectResult = null;
		return vectResult;
	}
	/**
	 * Maps a type name to its constant first; an unrecognised name gives null without walking the
	 * tree.
	 */
	public Vector getNodeByType(String pType) {
		int n = getType(pType);
		if (n == TYPE_NONE)
			return null;
		return getNodeByType(n);
	}
	public int getType() {
		return nType;
	}
	/**
	 * The match is case-insensitive, and "KEY" is accepted as another name for VARIABLE.
	 */
	private int getType(String pType) {
		if ("CONSTANT".equalsIgnoreCase(pType))
			return TYPE_CONSTANT;
		else if ("FUNCTION".equalsIgnoreCase(pType))
			return TYPE_FUNCTION;
		else if ("GROUP".equalsIgnoreCase(pType))
			return TYPE_GROUP;
		else if ("LIST".equalsIgnoreCase(pType))
			return TYPE_LIST;
		else if ("OPERATOR".equalsIgnoreCase(pType))
			return TYPE_OPERATOR;
		else if ("ROOT".equalsIgnoreCase(pType))
			return TYPE_ROOT;
		else if (("VARIABLE".equalsIgnoreCase(pType)) || ("KEY".equalsIgnoreCase(pType)))
			return TYPE_VARIABLE;
		else
			return TYPE_NONE;
	}
	public Object getValue() {
		return objValue;
	}
	/**
	* Retourne les noms des noeuds du type indiqué utilisés par l'arbre syntaxique
	* 
	* @return		les noms des noeuds
	*/
	@Deprecated
	public Vector getValueByType(String pType) {
		int n = getType(pType);
		if (n == TYPE_NONE)
			return null;
		return getNameByType(n);
	}
	/**
	* Ajoute un SyntaxNode à la position souhaitée
	* 
	* @param idx		position de l'ajout
	* @param pNode		node a ajouter à l'arbre syntaxique
	*/
	public void insert(SyntaxNode pNode, int idx) {
		// An index larger than the current size appends at the end. A negative index makes
		// insertElementAt throw ArrayIndexOutOfBoundsException.
		if (vectChild == null)
			vectChild = new Vector();
		if (vectChild.size() < idx)
			vectChild.addElement(pNode);
		else
			vectChild.insertElementAt(pNode, idx);
	}
	/* Teste si un mot est une fonction valide
	*
	* @param pStr		mot a tester
	* @return			fonction valide ou non
	*/
	public static boolean isFunction(String pStr) {
		// The parser accepts a keyword followed by '(' only if it is in this list or known to the
		// external evaluator, so a new built-in needs both an entry here and a branch in
		// evalFunction.
		String[] fctList = { "format", "msg", "uppercase", "lowercase", "capitalize", "replace", "trim", "substring", "complete", "isnull", "number", "date", "today", "addSecond", "addMinute", "addHour", "addDay", "addWeek", "addMonth", "addYear", "sessionActor", "formatToSQL", "sessionAttribute", "requestParameter","encodeLatinURL","img" };
		boolean bResult = false;

		if (pStr != null)
			for (int i = 0; (i < fctList.length) && (!bResult); i++)
				bResult = pStr.equalsIgnoreCase(fctList[i]);
		return bResult;
	}
	/* Teste si un mot est un operateur valide
	*
	* @param pStr		mot a tester
	* @return			operateur valide ou non
	*/
	public static boolean isOperator(String pStr) {
		// parse consults this list, together with any external evaluator, to accept a run of
		// symbol characters as an operator between two operands.
		String[] opList = { "+", "-", "*", "/", "=" };
		boolean bResult = false;

		if (pStr != null)
			for (int i = 0; (i < opList.length) && (!bResult); i++)
				bResult = pStr.equalsIgnoreCase(opList[i]);
		return bResult;
	}
	void newMethod() {
	}
	/**
	 * Recursive parser with one character of lookahead. pNode is the container being filled, and
	 * snCurrent holds the pending operand that has not yet been attached. Marking before every
	 * read lets reset push back the last character, so a closing character can be seen both by the
	 * nested call and by the level that called it.
	 */
	private static SyntaxNode parse(SyntaxNode pNode, Reader in, SyntaxEvaluator pEvaluator) throws Exception {
		SyntaxNode snCurrent = null;
		int c = -1;

		in.mark(1);
		while ((c = in.read()) != -1) {
			if (Character.isWhitespace((char)c)) {
				in.mark(1);
				continue;
			}
			// '{' opens a list, which is allowed only where no operand is pending.
			if (c == 123) {
				if (snCurrent != null)
					throw new Exception("syntax error : '" + (char) c + "' unexpected");
				snCurrent = parse(new SyntaxNode(TYPE_LIST, null, null, pEvaluator), in, pEvaluator);
			} else if (c == 125) {
				if ((pNode == null) || (pNode.getType() == TYPE_ROOT))
					throw new Exception("syntax error : '" + (char) c + "' unexpected");
				if (snCurrent == null)
					throw new Exception("syntax error : '" + (char) c + "' unexpected");
				pNode.add(snCurrent);
				// A list consumes its '}'. A function or operator nested inside the list pushes
				// the brace back, so the enclosing list also sees it and closes.
				if (pNode.getType() != TYPE_LIST) // cas particulier pour l'élément LIST
					in.reset();
				return pNode;
			} else if (c == 40) {
				// A '(' with no pending operand opens a group. After a keyword, the keyword must
				// name a known function; the node becomes FUNCTION and receives the arguments that
				// follow.
				if (snCurrent == null)
					snCurrent = parse(new SyntaxNode(TYPE_GROUP, null, null, pEvaluator), in, pEvaluator);
				else {
					if (snCurrent.getType() == TYPE_VARIABLE) {
						if ((!(isFunction(snCurrent.getName()))) && ((pEvaluator == null) || (!pEvaluator.isFunction(snCurrent.getName()))))
							throw new Exception("syntax error : '" + snCurrent.getName() + "' is not a valid function");
						else
							snCurrent.nType = TYPE_FUNCTION;
					}
					snCurrent = parse(snCurrent, in, pEvaluator);
				}
			} else if (c == 41) {
				// ')' is accepted only while filling a function, group or operator. An empty
				// argument list is allowed only for a function that has no children yet, as in
				// today().
				if ((pNode == null) || ((pNode.getType() != TYPE_FUNCTION) && (pNode.getType() != TYPE_GROUP) && (pNode.getType() != TYPE_OPERATOR)))
					throw new Exception("syntax error : '" + (char) c + "' unexpected");
				else {
					if (pNode != null) {
						if (snCurrent == null) {
							if (pNode.getType() != TYPE_FUNCTION || (pNode.getChild() != null && !pNode.getChild().isEmpty()))
								throw new Exception("syntax error : '" + (char) c + "' unexpected");
						} else
							pNode.add(snCurrent);
						// An operator pushes the ')' back so that the function or group around it
						// closes as well.
						if (pNode.getType() == TYPE_OPERATOR)
							in.reset();
						else if (pNode.getType() == TYPE_GROUP) {
							// A group is replaced by its first child, so "(1+2)" parses to the
							// operator node itself; the group only sets the grouping.
							snCurrent = (SyntaxNode) pNode.getChild().firstElement();
							pNode = null;
							pNode = snCurrent;
							snCurrent = null;
						}
						return pNode;
					} else
						throw new Exception("syntax error : '" + (char) c + "' unexpected");
				}
			} else if (c == 44) {
				// Inside a list or function, a comma attaches the pending argument and continues.
				// Elsewhere the pending operand is attached, the comma is pushed back, and control
				// returns so that the enclosing function or list sees it.
				if (((pNode == null) || (pNode.getType() != TYPE_LIST)) && (pNode.getType() != TYPE_FUNCTION)) {
					if (pNode.getType() == TYPE_ROOT)
						throw new Exception("syntax error : '" + (char) c + "' unexpected");
					if (snCurrent != null) {
						pNode.add(snCurrent);
						snCurrent = null;
					}
					in.reset();
					return pNode;
				} else {
					if (snCurrent == null)
						throw new Exception("syntax error : '" + (char) c + "' unexpected");
					pNode.add(snCurrent);
					snCurrent = null;
				}
			} else if (c == 124) {
				// '|' attaches the pending element. At the root it separates segments that eval
				// joins as text, so "a|b" gives a root with two children; deeper down it is pushed
				// back so the root can handle it.
				if (pNode == null)
					throw new Exception("syntax error : '" + (char) c + "' unexpected");

				if (snCurrent == null)
					throw new Exception("syntax error : '" + (char) c + "' unexpected");

				pNode.add(snCurrent);
				snCurrent = null;
				if (pNode.getType() != TYPE_ROOT) {
					in.reset();
					return pNode;
				}
			} else if ((c >= 97) && (c <= 122) || (c >= 65) && (c <= 90) || (c == '_')) {
				// A letter or underscore starts a keyword, which becomes a variable node; two
				// keywords in a row without anything between them are rejected.
				in.reset();
				String str = parseKeyword(in);

                if (snCurrent != null)
					throw new Exception("syntax error : keyword '" + str + "' unexpected");
				snCurrent = new SyntaxNode(TYPE_VARIABLE, str, null, pEvaluator);
			} else if (c == 34) {
				// A double quote starts a string constant read by parseText.
				in.reset();
				String str = parseText(in);

				if (snCurrent != null)
					throw new Exception("syntax error : constant '" + str + "' unexpected");
				snCurrent = new SyntaxNode(TYPE_CONSTANT, null, str, pEvaluator);
			} else if ((c >= 48) && (c <= 57)) {
				in.reset();
				String str = parseNumber(in);

                if (snCurrent != null) {
					// A pending "-" node turns the number negative and a pending "+" is dropped,
					// so "-5" parses to the constant -5.0 and "+5" to 5.0.
					if ((snCurrent.getType() == TYPE_VARIABLE) && ("-".equals(snCurrent.getName())))
						str = "-" + str;
					else if ((snCurrent.getType() != TYPE_VARIABLE) || (!"+".equals(snCurrent.getName())))
						throw new Exception("syntax error : constant '" + str + "' unexpected");
				}
				snCurrent = new SyntaxNode(TYPE_CONSTANT, null, new Double(str), pEvaluator);
			} else {
				in.reset();
				// Any other character starts a run of symbols. At the start of an operand it
				// becomes a variable node, as with a sign before a number. After an operand it
				// must be a known operator.
				String str = parseOther(in);

				if (snCurrent == null)
					snCurrent = new SyntaxNode(TYPE_VARIABLE, str, null, pEvaluator);
				else {
					if (((pEvaluator == null) || (!pEvaluator.isOperator(str))) && (!isOperator(str)))
						throw new Exception("syntax error : '" + str + "' is not a valid operator");
					else {
						// The pending operand becomes the left child, and the recursive call
						// supplies the right one. Operators chain to the right with no precedence,
						// so 2*3+1 evaluates as 2*(3+1) = 8.0 and 1-2-3 as 1-(2-3) = 2.0.
						SyntaxNode sn = new SyntaxNode(TYPE_OPERATOR, str, null, pEvaluator);
						sn.add(snCurrent);
						snCurrent = parse(sn, in, pEvaluator);
						// The operator must end with exactly a left and a right operand, so "1+"
						// is rejected.
						if (snCurrent.getChild().size() != 2)
							throw new Exception("syntax error : operator '" + str + "' need left and right members");
					}
				}
			}
			// Marking after each step means a later reset pushes back only the last character
			// read.
			in.mark(1);
		}
		// At end of input a pending operand is either returned directly, when there is no
		// container, or attached to the container.
		if (pNode == null) {
			if (snCurrent != null)
				return snCurrent;
		} else {
			if (snCurrent != null)
				pNode.add(snCurrent);
		}
		return pNode;
	}
	/**
	* Construit l'arbre syntaxique correspondant à la chaine de caractères
	*
	* @param pStr			chaine de caractère contenant l'expression à interpréter
	* @return				noeud racine de l'arbre syntaxique
	*/
	public static SyntaxNode parse(String pStr) throws Exception {
		// Parses with no external evaluator, so only the built-in function and operator names are
		// accepted.
		return parse(pStr, null);
	}
	// Permet de fournir un évaluateur externe pour valider les fonctions ou opérateurs.
	public static SyntaxNode parse(String pStr, SyntaxEvaluator pEvaluator) throws Exception {
		// StringReader supports mark and reset, which the character-level parser relies on for its
		// one-character pushback.
		StringReader in = new StringReader(pStr);
		SyntaxNode sn = parse(new SyntaxNode(TYPE_ROOT), in, pEvaluator);

		try {
			in.close();
		} catch (Exception ex) {}
		in = null;
		return sn;
	}
	/**
	 * Reads letters, digits, '_', ':', '#' and '%', and pushes back the first other character. The
	 * caller has already reset to the keyword's first letter, so that letter is included.
	 */
	private static String parseKeyword(Reader in) throws Exception {
		StringBuffer strResult = new StringBuffer();
		int c = -1;

		in.mark(1);
		while ((c = in.read()) != -1) {
			if (((c >= 97) && (c <= 122)) ||
			((c >= 65) && (c <= 90)) ||
			(c == '_') ||
			(c == 58) || // :
			(c == 35) || // #
			((c >= 48) && (c <= 57)) ||
			(c == 37))
				strResult.append((char) c);
			else {
				in.reset();
				break;
			}
			in.mark(1);
		}
		return strResult.toString();
	}
	/**
	 * Reads digits with at most one '.', and a second '.' throws. "12.5x" gives "12.5" and leaves
	 * 'x' unread, while "3." gives "3.", which the Double constructor reads as 3.0.
	 */
	private static String parseNumber(Reader in) throws Exception {
		StringBuffer strBuffer = new StringBuffer();
		String strResult = null;
		int c = -1;

		in.mark(1);
		while ((c = in.read()) != -1) {
			if ((c >= 48) && (c <= 57))
				strBuffer.append((char) c);
			else if (c == 46) {
				if (strResult != null)
					throw new Exception("incorrect number format");
				else {
					strResult = strBuffer.toString();
					strBuffer = new StringBuffer();
				}
			} else {
				in.reset();
				if (strResult == null)
					strResult = strBuffer.toString();
				else
					strResult += "." + strBuffer.toString();
				break;
			}
			in.mark(1);
		}
		if (c == -1) {
			if (strResult == null)
				strResult = strBuffer.toString();
			else
				strResult += "." + strBuffer.toString();
		}
		return strResult;
	}
	/**
	 * Reads a run of symbol characters such as "*-" as one token. It stops before a delimiter,
	 * quote, letter, digit or ':' so that "+(" yields "+", and it consumes any whitespace that
	 * ends the run.
	 */
	private static String parseOther(Reader in) throws Exception {
		StringBuffer strResult = new StringBuffer();
		int c = -1;

		in.mark(1);
		while ((c = in.read()) != -1) {
			if (Character.isWhitespace((char)c))
				// interruption de surcharge de caractères (comme *- par exemple)
				break;
			else if ((c == 123) || // {
			(c == 125) || // }
			(c == 40) || // (
			(c == 41) || // )
			(c == 44) || // ,
			(c == 34) || // "
			((c >= 97) && (c <= 122)) ||
			((c >= 65) && (c <= 90)) ||
			(c == '_') ||
			(c == ':') ||
			((c >= '0') && (c <= '9'))) { // interruption de surcharge de fonctions (comme +(3,2)-(4,1) par exemple)
				in.reset();
				break;
			} else
				strResult.append((char) c);
			in.mark(1);
		}
		return strResult.toString();
	}
	/**
	 * Returns null, consuming nothing, when the next character is not a double quote.
	 */
	private static String parseText(Reader in) throws Exception {
		StringBuffer strResult = new StringBuffer();
		int c = -1;

		in.mark(1);
		if ((c = in.read()) != 34) {
			in.reset();
			return null;
		}
		while ((c = in.read()) != -1) {
			switch ((char)c ) {
			case '\\':
				// After a backslash, only n, another backslash and a double quote produce a
				// character; any other escaped character is dropped. A backslash at the very end
				// of input throws.
				switch ((c = in.read())) {
				case 'n':
					strResult.append('\n');
					break;
				case -1:
					throw new Exception("string not terminated");
				case '\\':
					strResult.append('\\');
					break;
				default:
					if (c == 34)
						strResult.append((char) c);
				}
				break;

			default:
				if (c == 34)
					return strResult.toString();
				else
					strResult.append((char) c);
			}
		}
		// Input that ends without a closing quote returns the text read so far without an error.
		return strResult.toString();
	}
	public void setName(String pName) {
		strName = pName;
	}
	public void setValue(Object pValue) {
		objValue = pValue;
	}
	@Override
	public String toString() {
		String lf = System.getProperty("line.separator");
		StringBuffer strResult = new StringBuffer();

		switch (nType) {
		case TYPE_ROOT:
			strResult.append("ROOT");
			break;
		case TYPE_CONSTANT:
			strResult.append("CONST (" + objValue + ")");
			break;
		case TYPE_VARIABLE:
			strResult.append("VARIABLE (" + strName + ")");
			break;
		case TYPE_FUNCTION:
			strResult.append("FUNCTION (" + strName + ")");
			break;
		case TYPE_OPERATOR:
			strResult.append("OPERATOR (" + strName + ")");
			break;
		case TYPE_LIST:
			strResult.append("LIST");
			break;
		case TYPE_GROUP:
			strResult.append("GROUP");
			break;
		}
		if ((vectChild != null) && (!vectChild.isEmpty())) {
			strResult.append(" [");
			for (int i = 0; i < vectChild.size(); i++) {
				strResult.append(Utils.replace(lf + vectChild.elementAt(i).toString(), lf, lf + "\t"));
				if (i < vectChild.size() - 1)
					strResult.append(",");
			}
			strResult.append(lf + "]");
		}
		return strResult.toString();
	}
	/**
	 * Type indéfini
	 */
	final public static int TYPE_NONE = -1;
	/**
	 * Type pour le noeud racine
	 */
	final public static int TYPE_ROOT = 0;
	/**
	 * Type pour les noeuds sans enfants dont la valeur est statique
	 */
	final public static int TYPE_CONSTANT = 1;
	/**
	 * Type pour les noeuds sans enfants dont la valeur dépend des valeurs fournies
	 */
	final public static int TYPE_VARIABLE = 2;
	/**
	 * Type pour les noeuds ayant des enfants
	 */
	final public static int TYPE_FUNCTION = 3;
	/**
	 * Type pour les noeuds opérateurs à deux enfants
	 */
	final public static int TYPE_OPERATOR = 4;
	/**
	 * Type pour les noeuds ayant des enfants et dont la valeur est la première valeur non nulle
	 */
	final public static int TYPE_LIST = 5;
	/**
	 * Type pour les noeuds encadrant une autre expression et dont le rôle est la prise en compte de la priorité
	 */
	final public static int TYPE_GROUP = 6;
}
