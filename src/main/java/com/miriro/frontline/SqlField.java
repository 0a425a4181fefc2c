/*
 * Parses one constraint expression, such as not(Name <> 'x') or a:b in (1,2), into a SqlField: an
 * optional negation, a field name, an operator (or an ASC/DESC sort order) and a Vector of raw
 * value tokens kept with their quotes. When the field text holds a separator found by
 * SqlQuery.lastFieldSep, it is split at the last one. The prefix is parsed recursively into a
 * foreignKey SqlField whose parent is the new object, and getForeignKeyString walks that chain.
 * The three- and four-argument constructors build the head of a chain and the five-argument one
 * builds each link. The field type comes from the FlContext data dictionary, and the bare value
 * forms accepted depend on the context's database flags.
 */
package com.miriro.frontline;

import java.util.Vector;

import javax.servlet.http.HttpSession;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.math.NumberUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * L'objet SqlField représente un champ Sql, mais c'est aussi une maillon d'une liste chainée. En effet un SqlField peut contenir des informations sur le SqlField parent, et le SqlField fils. Un SqlField contient
 * 4 éléments : Un nom de champs Sql, un opérateur (in, like, <, >, =...), un value (sous forme d'un vector) et une clef étrangère.
 */

public class SqlField {

	/** Logger de la classe. */
	private static final Log logger = LogFactory.getLog(SqlField.class);

	/**
	 * Column name after the last separator; for a reference key ending in Val it becomes Ref
	 * followed by the referenced field's FldControl. It is also the key looked up in the data
	 * dictionary to fill type.
	 */
	private String field = null;

	/**
	 * Table name, empty until setTable is called; in this class only getTable reads it.
	 */
	private String table = "";

	/**
	 * Parsed operator: like, contains, containsExactly, containsMoreThan, in, <=, >=, <>, =, < or
	 * >, or is / is not when the value is null; null when no operator or only a sort order was
	 * given.
	 */
	private String operator = "";

	/**
	 * Value tokens as written, so 'abc' keeps its quotes and 12 stays the string 12; null when the
	 * expression has no operator part or only ASC/DESC.
	 */
	private Vector value;

	/**
	 * Link to the SqlField parsed from the text before the last separator; null at the end of the
	 * chain.
	 */
	private SqlField foreignKey;

	/**
	 * Prefix that toString prints before a dot; empty means none.
	 */
	private String alias = "";

	/**
	 * True when the whole expression was wrapped in not( ... ).
	 */
	private boolean negation = false;

	/**
	 * True only when the value was a parenthesized list.
	 */
	private boolean list;

	/**
	 * ASC or DESC when the text after the field starts with one of them; otherwise null unless
	 * setSortOrder is used.
	 */
	private String sortOrder;

	/**
	 * The SqlField whose foreignKey this one is; only the five-argument constructor sets it, so a
	 * chain head keeps null here.
	 */
	private SqlField parent;

	/**
	 * Supplies the data dictionary and the database flags read while parsing.
	 */
	private FlContext context;

	/**
	 * Count text from containsExactly(n) or containsMoreThan(n), kept as a string after
	 * NumberUtils.isNumber has accepted it.
	 */
	private String param;

	/**
	 * Ref code of the field's FldFltID in the data dictionary; stays null when any step of that
	 * lookup throws.
	 */
	private String type;

	/**
	 * Field text as written before any reference stripping; only the four-argument constructor
	 * sets it, so links built recursively keep null unless setOrigField is used.
	 */
	private String origField = null;

	/**
	 * Passed down to every link; it chooses which reference-key handling each constructor applies.
	 */
	private boolean forceRefJoin = false;

	// -------------------------------------------------------------------------
	/**
	 * Constructeur d'un SqlField contenant une chaîne de caractères. Le nom du champ doit être du format field1:field2.
	 * 
	 * @param context
	 *            FlContext
	 * @param query
	 *            Contrainte Sql
	 * @param session
	 *            HttpSession
	 * @throws FrontlineException
	 *             Exception frontline
	 */
	public SqlField(HttpSession session, FlContext context, String query)
			throws SyntaxException, FrontlineException {
		// Delegates with forceRefJoin false, so a reference key is reduced with
		// SqlQuery.stripReferenceFromKey instead of being split into a join chain.
		this(session, context, query, false);
	}

	// -------------------------------------------------------------------------
	/**
	 * Constructeur d'un SqlField contenant une chaîne de caractères. Le nom du champ doit être du format field1:field2.
	 * 
	 * @param context
	 *            FlContext
	 * @param query
	 *            Contrainte Sql
	 * @param forceRefJoin
	 *            forcer à faire un join
	 * @param session
	 *            HttpSession
	 * @throws FrontlineException
	 *             Exception frontline
	 */
	public SqlField(HttpSession session, FlContext context, String query,
			boolean forceRefJoin) throws SyntaxException, FrontlineException {
		this.forceRefJoin = forceRefJoin;
		boolean debug = true;
		this.context = context;
		// Null or empty text is refused before any parsing.
		if (StringUtils.isEmpty(query))
			throw new FrontlineException("Null values not accepted");

		String element = query.trim();

		// A leading not( in any case must be matched by a final ); the wrapper is removed and
		// negation set, so not(Age > 3) leaves Age > 3.
		if (element.toLowerCase().startsWith("not(")) {
			if (!element.endsWith(")")) {
				throw new SyntaxException("\"not(\" without \")\"");
			}
			negation = true;
			element = element.substring(4, element.length() - 1);
		}

		// The field name ends at the first =, >, < or space, or at the end of the text when none
		// occurs. For Name<>'x', < is at 4 and > at 5, so the name is Name and the rest is <>'x';
		// for a:b = 5 the space at 3 ends it.
		int indexEndOfField = element.length();

		if (element.indexOf("=") != -1) {
			indexEndOfField = element.indexOf("=");
		}
		if (element.indexOf(">") != -1) {
			indexEndOfField = Math.min(indexEndOfField, element.indexOf(">"));
		}
		if (element.indexOf("<") != -1) {
			indexEndOfField = Math.min(indexEndOfField, element.indexOf("<"));
		}
		if (element.indexOf(" ") != -1) {
			indexEndOfField = Math.min(indexEndOfField, element.indexOf(" "));
		}
		String tmpField = element.substring(0, indexEndOfField).trim();
		DataDictionary monDico = context.getDataDictionary();
		// Index of the last separator in the field text, or -1 when the field is a single name.
		int lastIdxTmpField = SqlQuery.lastFieldSep(tmpField);

		// Saved before the stripping below, so origField keeps the reference form.
		origField = tmpField;

		// Without a forced join, a reference key is reduced by SqlQuery.stripReferenceFromKey and
		// the separator is searched again in the reduced text, which may leave a single name.
		if (SqlQuery.isReferenceKey(tmpField) && !forceRefJoin) {
			tmpField = SqlQuery.stripReferenceFromKey(tmpField);
			lastIdxTmpField = SqlQuery.lastFieldSep(tmpField);
		}

		if (lastIdxTmpField != -1) {

			// With forceRefJoin, a reference key keeps all its segments: the prefix becomes the
			// foreignKey chain and the segment before the last names a dictionary field.
			if (SqlQuery.isReferenceKey(tmpField) && forceRefJoin) {
				FieldBean refField = null;
				String refString = "";

				String beginField = tmpField.substring(0, lastIdxTmpField);
				// Separator before the second-last segment, or -1, so begField + 1 is the start of
				// that segment in both cases.
				int begField = SqlQuery.lastFieldSep(beginField);
				String endField = tmpField.substring(lastIdxTmpField + 1);

				// Recursive parse of the prefix; the prefix holds no operator text, so each link
				// gets a null operator and value.
				foreignKey =
						new SqlField(session, context, beginField, this,
								forceRefJoin);
				// on récupère la prochaine foreignkey (Val ou n° de ref)
				refString =
						tmpField.substring(begField + 1, SqlQuery
								.lastFieldSep(tmpField));
				refField = monDico.getFieldByName(refString);

				// A last segment of Val, in any case, is replaced by Ref plus the FldControl of
				// the dictionary field named by the segment before it; any other last segment is
				// used as is.
				field =
						"Val".equalsIgnoreCase(endField) ? "Ref"
								+ refField.getFldControl() : endField;
			} else {

				String beginField = tmpField.substring(0, lastIdxTmpField);

				foreignKey =
						new SqlField(session, context, beginField, this,
								forceRefJoin);

				// The column is the text after the last separator, trimmed.
				field = tmpField.substring(lastIdxTmpField + 1).trim();
			}
		} else {

			// No separator: the whole text is the field and the chain ends here.
			field = tmpField.trim();
			foreignKey = null;
		}

		// The type lookup is best effort: any exception leaves type null and parsing goes on.
		try {
			FieldBean fldObject = monDico.getFieldByName(field);
			type =
					monDico.getRefCode("FldFltID", fldObject
							.getFldFltID());
		} catch (Exception e) {

		}

		// What follows the field name: an operator with its value, a sort keyword, or nothing.
		element = element.substring(indexEndOfField).trim();

		// Only a non-empty remainder allocates value; a bare field such as Name leaves value and
		// operator null.
		if (!element.equals("")) {

			value = new Vector();

			// Operators are matched against the start of the remainder in this order. Only the
			// containsExactly and containsMoreThan tests ignore case; the others compare the exact
			// text.
			if (element.startsWith("like")) {
				operator = "like";
				element = element.substring(4).trim();
			} else if (element.toLowerCase().startsWith("containsexactly(")) {
				int spaceIdx = element.indexOf(" ");
				String op = element.substring(0, spaceIdx);
				int endIdx = op.toLowerCase().lastIndexOf(")in");
				if (endIdx < 0) {
					throw new SyntaxException("bad operator : " + op);
				}

				// 16 is the length of containsExactly(, so the count lies between the opening
				// parenthesis and )in.
				String nb = op.substring(16, endIdx);

				if ("".equals(nb)) {
					throw new SyntaxException("Bad operator : " + op
							+ ". You must specify a number between the parenthesis");
				}
				// Empty and non-numeric counts are both rejected; NumberUtils.isNumber also
				// accepts decimals such as 1.5.
				if (!NumberUtils.isNumber(nb)) {
					throw new SyntaxException("Bad operator : " + op
							+ ". You must specify a number between the parenthesis");
				}
				operator = "containsExactly";
				param = nb;
				// The list after the space is left for the value parsing below, which sees it as a
				// list.
				element = element.substring(spaceIdx + 1).trim();
			} else if (element.toLowerCase().startsWith("containsmorethan(")) {
				int spaceIdx = element.indexOf(" ");
				String op = element.substring(0, spaceIdx);
				int endIdx = op.toLowerCase().lastIndexOf(")in");
				if (endIdx < 0) {
					throw new SyntaxException("bad operator : " + op);
				}

				// 17 is the length of containsMoreThan(.
				String nb = op.substring(17, endIdx);

				if ("".equals(nb)) {
					throw new SyntaxException("Bad operator : " + op
							+ ". You must specify a number between the parenthesis");
				}
				if (!NumberUtils.isNumber(nb)) {
					throw new SyntaxException("Bad operator : " + op
							+ ". You must specify a number between the parenthesis");
				}
				operator = "containsMoreThan";
				param = nb;
				element = element.substring(spaceIdx + 1).trim();
			} else if (element.startsWith("contains ")) {
				operator = "contains";
				element = element.substring(8).trim();
			}

			else if (element.startsWith("<=")) {
				// <= is tested before <, >= before > and <> before <, so the longer operator wins;
				// for <= 3 the value is 3.
				operator = "<=";
				element = element.substring(2).trim();
			} else if (element.startsWith("in")) {
				operator = "in";
				element = element.substring(2).trim();
			} else if (element.startsWith(">=")) {
				operator = ">=";
				element = element.substring(2).trim();
			} else if (element.startsWith("<>")) {
				operator = "<>";
				element = element.substring(2).trim();
			} else if (element.startsWith("=")) {
				operator = "=";
				element = element.substring(1).trim();
			} else if (element.startsWith("<")) {
				operator = "<";
				element = element.substring(1).trim();
			} else if (element.startsWith(">")) {
				operator = ">";
				element = element.substring(1).trim();
			} else if (element.startsWith("ASC")) {
				// A sort keyword discards everything after it; with element emptied, the branch
				// further down sets value and operator to null, so Name DESC yields only sortOrder
				// DESC.
				sortOrder = "ASC";
				element = "";
			} else if (element.startsWith("DESC")) {
				sortOrder = "DESC";
				element = "";
			} else {
				// Any other remainder, uppercase LIKE included, is a syntax error.
				throw new SyntaxException("bad operator  : " + element);
			}

			// An operator was found and text follows it, so that text is checked and split into
			// value tokens.
			if (!element.equals("")) {
				// Literals starting with a quote, digit, minus sign, dot or parenthesis, and null
				// in any case, pass without database checks; anything else must be one of the
				// database-specific forms below.
				if (!element.startsWith("'")
						&& !Character.isDigit(element.charAt(0))
						&& !element.startsWith("-") && !element.startsWith(".")
						&& !element.startsWith("(")
						&& !element.equalsIgnoreCase("null")) {

					// Oracle also accepts n'..., to_date... and translate(... values, compared in
					// lower case.
					if (context.isDbOracle()) {
						if (!element.toLowerCase().startsWith("n'")
								&& !element.toLowerCase().startsWith("to_date")
								&& !element.toLowerCase().startsWith(
										"translate(")) {
							throw new SyntaxException(
									"bad value format for [" + element + "]");
						}
					} else if (context.isDbMsSqlServer()) {
						// SQL Server also accepts n'... and today... values, compared in lower
						// case.
						if (!element.toLowerCase().startsWith("n'")
								&& !element.toLowerCase().startsWith("today")) {
							throw new SyntaxException(
									"bad value format for [" + element + "]");
						}
					} else if (context.isDbPostgreSQL()) {
						// PostgreSQL also accepts e'... strings.
						if (!element.toLowerCase().startsWith("e'")) {
							throw new SyntaxException(
									"bad value format for [" + element + "]");
						}
					} else {
						// Other databases accept no further forms.
						throw new SyntaxException(
								"bad value format for [" + element + "]");
					}
				}

				// A value starting with ( must end with ) and is treated as a list; list stays
				// false otherwise.
				boolean isList = false;
				if (element.startsWith("(")) {
					if (!element.endsWith(")")) {
						throw new SyntaxException("\"(\" without \")\"");
					}
					isList = true;
					list = isList;
				}

				if (!isList) {
					// les valeurs NULL sont traduites en "is" / "is not"
					if (element.equalsIgnoreCase("null")
							&& operator.equals("=")) {
						// = null becomes is null and <> null becomes is not null, with the token
						// null as the single value.
						operator = "is";
						value.addElement("null");
					} else if (element.equalsIgnoreCase("null")
							&& operator.equals("<>")) {
						operator = "is not";
						value.addElement("null");
					} else if (element.startsWith("'")
							|| element.toLowerCase().startsWith("n'")) {
						// A quoted scalar, '...' or n'...', must end with a quote and is kept
						// whole, quotes included.
						if (!element.endsWith("'")) {
							throw new SyntaxException(
									"opening quote without closing quote");
						}
						// in and contains need a list, so a single quoted value with them is
						// rejected; other operators take it as the only value.
						if (!(operator.equals("contains") || operator
								.equals("in"))) {
							value.addElement(element);
						} else {
							if ("in".equals(operator))
								throw new SyntaxException(
										"operator \"in\" con only be used with lists");
							else
								throw new SyntaxException(
										"operator \"contains\" con only be used with lists");
						}
					} else {
						if (operator.equals("like")
								&& operator.equals("contains") && operator
								.equals("in")) {
							throw new SyntaxException("bad operator");
						}
						// Unquoted scalars such as 12, -1.5 or to_date(...) are stored as written.
						value.addElement(element);
					}
				} else {
					// Lists are allowed only with =, <>, contains, in, containsExactly and
					// containsMoreThan.
					if (!(operator.equals("=") || "<>".equals(operator)
							|| operator.equals("contains")
							|| operator.equals("in")
							|| "containsExactly".equals(operator) || "containsMoreThan"
							.equals(operator))) {
						throw new SyntaxException("bad operator");
					}

					// Contents between the parentheses, trimmed; at least one character must
					// remain, since its first character is read next.
					String prepareValue =
							element.substring(1, element.length() - 1).trim();

					Vector valuesTmp;

					Vector tmpValues = new Vector();
					// A list not starting with a quote is split on commas by Utils.explodeList and
					// each piece is trimmed, so (1, 2,3) gives 1, 2 and 3.
					if (prepareValue.charAt(0) != '\'') {
						valuesTmp = Utils.explodeList(prepareValue, ",");
						for (int i = 0; i < valuesTmp.size(); i++) {
							tmpValues.addElement(((String) valuesTmp
									.elementAt(i)).trim());
						}
						value = tmpValues;
					} else { // String List

						// A quoted list is scanned quote by quote. Each entry runs from an opening
						// quote to a closing quote not followed by another quote, so doubled
						// quotes stay inside. For 'a','it''s' the entries are 'a' (0 to 2) and
						// 'it''s' (4 to 10).
						int indexBegin = prepareValue.indexOf("'");
						while (indexBegin > -1
								&& indexBegin < prepareValue.length()) {
							int indexEnd;
							if (indexBegin == prepareValue.length()) {
								throw new SyntaxException(
										"opening quote without closing one");
							}
							indexEnd =
									prepareValue.indexOf("'", indexBegin + 1);
							if (indexEnd < 0) {
								throw new SyntaxException(
										"opening quote without closing one");
							}
							// les quotes doublées font partie de la valeur
							while ((indexEnd + 1 < prepareValue.length())
									&& (prepareValue.charAt(indexEnd + 1) == '\'')) {
								if ((indexEnd + 2) >= prepareValue.length()) {
									throw new SyntaxException(
											"opening quote without closing one");
								}
								// A doubled quote at indexEnd + 1 is skipped and the search
								// resumes two places on; a list that ends on the doubled quote has
								// no closing quote and fails.
								indexEnd =
										prepareValue.indexOf("'",
												indexEnd + 2);
								if (indexEnd < 0) {
									throw new SyntaxException(
											"opening quote without closing one");
								}
							}

							// Entries keep their quotes and doubled quotes, as in the scalar case.
							tmpValues
									.addElement(prepareValue.substring(
											indexBegin, indexEnd + 1));
							indexBegin =
									prepareValue.indexOf("'", indexEnd + 1);
							// Between two entries only a comma and spaces may appear; text after
							// the last closing quote is left out of the values.
							if (indexBegin >= 0
									&& !prepareValue.substring(indexEnd + 1,
											indexBegin).trim().equals(",")) {
								throw new SyntaxException(
										"elements in list must be separated by commas");
							}
						}
						value = tmpValues;
					}
				}
			} else {
				// Reached after ASC/DESC, or when an operator has nothing after it as in Name =,
				// which then reads the same as a bare field.
				value = null;
				operator = null;
			}
		} else {
			// Bare field name without operator: value is never allocated and stays null.
			operator = null;
		}
	}

	// -------------------------------------------------------------------------
	/**
	 * Constructeur du SqlField. Le SqlField est repéré par l'intermédiaire de son nom, de foreignKey et de son value. La clef étrangere constitue en fait une passerelle par laquelle les éléments entrent en
	 * relation.
	 * 
	 * @param query
	 *            chaine de caractères, contrainte Sql
	 * @param parent
	 *            SqlField Parent du SqlField en cours
	 * @param forceRefJoin
	 *            forcer à faire un join
	 * @param context
	 *            FlContext
	 * @param session
	 *            HttpSession
	 * @throws FrontlineException
	 *             Exception frontline
	 */
	public SqlField(HttpSession session, FlContext context, String query,
			SqlField parent, boolean forceRefJoin) throws SyntaxException,
			FrontlineException {
		// Builds one link of a chain with the same parsing steps, but records the parent and
		// leaves origField unset.
		this.forceRefJoin = forceRefJoin;
		this.context = context;
		this.parent = parent;
		if (StringUtils.isEmpty(query))
			throw new FrontlineException("Null values not accepted");

		String element = query.trim();

		if (element.toLowerCase().startsWith("not(")) {
			if (!element.endsWith(")")) {
				throw new SyntaxException("\"not(\" without \")\"");
			}
			negation = true;
			element = element.substring(4, element.length() - 1);
		}

		int indexEndOfField = element.length();

		if (element.indexOf("=") != -1) {
			indexEndOfField = element.indexOf("=");
		}
		if (element.indexOf(">") != -1) {
			indexEndOfField = Math.min(indexEndOfField, element.indexOf(">"));
		}
		if (element.indexOf("<") != -1) {
			indexEndOfField = Math.min(indexEndOfField, element.indexOf("<"));
		}
		if (element.indexOf(" ") != -1) {
			indexEndOfField = Math.min(indexEndOfField, element.indexOf(" "));
		}
		String tmpField = element.substring(0, indexEndOfField).trim();
		DataDictionary monDico = context.getDataDictionary();
		int lastIdxTmpField = SqlQuery.lastFieldSep(tmpField);

		// Here the prefix is parsed before any reference handling and the text is not stripped, so
		// every segment stays in the chain.
		if (lastIdxTmpField > -1) {

			String beginField = tmpField.substring(0, lastIdxTmpField);
			foreignKey =
					new SqlField(session, context, beginField, this,
							forceRefJoin);

			// The reference-key branch runs when forceRefJoin is false, the reverse of the
			// four-argument constructor's test. When the last segment is Val, the segment before
			// it names the dictionary field whose FldControl follows Ref.
			if (SqlQuery.isReferenceKey(tmpField) && !forceRefJoin) {
				FieldBean refField = null;
				String refString = "";
				int begField = SqlQuery.lastFieldSep(beginField);
				// on récupère la prochaine foreignkey (Val ou n° de ref)
				refString =
						tmpField.substring(begField + 1, SqlQuery
								.lastFieldSep(tmpField));
				refField = monDico.getFieldByName(refString);

				String endField = tmpField.substring(lastIdxTmpField + 1);

				field =
						"Val".equalsIgnoreCase(endField) ? "Ref"
								+ refField.getFldControl() : endField;
			} else {
				field = tmpField.substring(lastIdxTmpField + 1).trim();
			}

		} else {
			field = tmpField.trim();
			foreignKey = null;
		}

		// Same best-effort type lookup: a thrown exception leaves type null.
		try {
			FieldBean fldObject = monDico.getFieldByName(field);
			type =
					monDico.getRefCode("FldFltID", fldObject
							.getFldFltID());
		} catch (Exception e) {

		}

		element = element.substring(indexEndOfField).trim();

		if (!element.equals("")) {
			value = new Vector();

			if (element.startsWith("like")) {
				operator = "like";
				element = element.substring(4).trim();
			} else if (element.toLowerCase().startsWith("containsexactly(")) {
				int spaceIdx = element.indexOf(" ");
				String op = element.substring(0, spaceIdx);
				int endIdx = op.toLowerCase().lastIndexOf(")in");
				if (endIdx < 0) {
					throw new SyntaxException("bad operator : " + op);
				}

				String nb = op.substring(16, endIdx);

				if ("".equals(nb)) {
					throw new SyntaxException("Bad operator : " + op
							+ ". You must specify a number between the parenthesis");
				}
				if (!NumberUtils.isNumber(nb)) {
					throw new SyntaxException("Bad operator : " + op
							+ ". You must specify a number between the parenthesis");
				}
				operator = "containsExactly";
				param = nb;
				element = element.substring(spaceIdx + 1).trim();
			} else if (element.toLowerCase().startsWith("containsemorethan(")) {
				int spaceIdx = element.indexOf(" ");
				String op = element.substring(0, spaceIdx);
				int endIdx = op.toLowerCase().lastIndexOf(")in");
				if (endIdx < 0) {
					throw new SyntaxException("bad operator : " + op);
				}

				String nb = op.substring(18, endIdx);

				if ("".equals(nb)) {
					throw new SyntaxException("Bad operator : " + op
							+ ". You must specify a number between the parenthesis");
				}
				if (!NumberUtils.isNumber(nb)) {
					throw new SyntaxException("Bad operator : " + op
							+ ". You must specify a number between the parenthesis");
				}
				operator = "containsMoreThan";
				param = nb;
				element = element.substring(spaceIdx + 1).trim();
			} else if ((element.startsWith("contains "))) {
				operator = "contains";
				element = element.substring(8).trim();
			} else if (element.startsWith("in")) {
				// in is tested before <= here; no text starts with both, so this order has no
				// effect.
				operator = "in";
				element = element.substring(2).trim();
			} else if (element.startsWith("<=")) {
				operator = "<=";
				element = element.substring(2).trim();
			} else if (element.startsWith(">=")) {
				operator = ">=";
				element = element.substring(2).trim();
			} else if (element.startsWith("<>")) {
				operator = "<>";
				element = element.substring(2).trim();
			} else if (element.startsWith("=")) {
				operator = "=";
				element = element.substring(1).trim();
			} else if (element.startsWith("<")) {
				operator = "<";
				element = element.substring(1).trim();
			} else if (element.startsWith(">")) {
				operator = ">";
				element = element.substring(1).trim();
			} else if ((element.startsWith("ASC"))) {
				sortOrder = "ASC";
				element = "";
			} else if ((element.startsWith("DESC"))) {
				sortOrder = "DESC";
				element = "";
			} else {
				throw new SyntaxException("bad operator : " + element);
			}

			if (!element.equals("")) {
				if (!element.startsWith("'")
						&& !Character.isDigit(element.charAt(0))
						&& !element.startsWith("-") && !element.startsWith(".")
						&& !element.startsWith("(")
						&& !element.equalsIgnoreCase("null")) {

					// Bare value forms here: Oracle accepts n'..., to_date... and translate(...;
					// SQL Server accepts only n'...; every other database rejects them, with a
					// message that omits the value.
					if (context.isDbOracle()) {
						if (!element.toLowerCase().startsWith("n'")
								&& !element.toLowerCase().startsWith("to_date")
								&& !element.toLowerCase().startsWith(
										"translate(")) {
							throw new SyntaxException("bad value format");
						}
					} else if (context.isDbMsSqlServer()) {
						if (!element.toLowerCase().startsWith("n'")) {
							throw new SyntaxException("bad value format");
						}
					} else {
						throw new SyntaxException("bad value format");
					}
				}

				boolean isList = false;
				if (element.startsWith("(")) {
					if (!element.endsWith(")")) {
						throw new SyntaxException("\"(\" without \")\"");
					}
					isList = true;
					list = isList;
				}

				if (!isList) {
					// les valeurs NULL sont traduites en "is" / "is not"
					if (element.equalsIgnoreCase("null")
							&& operator.equals("=")) {
						operator = "is";
						value.addElement("null");
					}
					if (element.equalsIgnoreCase("null")
							&& operator.equals("<>")) {
						operator = "is not";
						value.addElement("null");
					}

					if (element.startsWith("'")
							|| element.toLowerCase().startsWith("n'")) {
						if (!element.endsWith("'")) {
							throw new SyntaxException(
									"opening quote without closing quote");
						}
						if (!(operator.equals("contains") || operator
								.equals("in"))) {
							value.addElement(element);
						} else {
							if ("in".equals(operator))
								throw new SyntaxException(
										"operator \"in\" con only be used with lists");
							else
								throw new SyntaxException(
										"operator \"contains\" con only be used with lists");
						}
					} else {
						if (operator.equals("like")
								&& operator.equals("contains") && operator
								.equals("in")) {
							throw new SyntaxException("bad operator");
						}
						value.addElement(element);
					}
				} else {
					// Lists here are allowed with =, contains, in, containsExactly and
					// containsMoreThan; <> with a list is rejected by this constructor.
					if (!(operator.equals("=") || operator.equals("contains")
							|| operator.equals("in")
							|| "containsExactly".equals(operator) || "containsMoreThan"
							.equals(operator))) {
						throw new SyntaxException("bad operator");
					}

					String prepareValue =
							element.substring(1, element.length() - 1).trim();

					Vector valuesTmp;

					Vector tmpValues = new Vector();
					if (prepareValue.charAt(0) != '\'') {
						valuesTmp = Utils.explodeList(prepareValue, ",");
						for (int i = 0; i < valuesTmp.size(); i++) {
							tmpValues.addElement(((String) valuesTmp
									.elementAt(i)).trim());
						}
						value = tmpValues;
					} else { // String List

						// Quoted lists are scanned as described above: doubled quotes stay inside
						// an entry, and entries must be separated by commas.
						int indexBegin = prepareValue.indexOf("'");
						while (indexBegin > -1
								&& indexBegin < prepareValue.length()) {
							int indexEnd;
							if (indexBegin == prepareValue.length()) {
								throw new SyntaxException(
										"opening quote without closing one");
							}
							indexEnd =
									prepareValue.indexOf("'", indexBegin + 1);
							if (indexEnd < 0) {
								throw new SyntaxException(
										"opening quote without closing one");
							}
							// les quotes doublées font partie de la valeur
							while ((indexEnd + 1 < prepareValue.length())
									&& (prepareValue.charAt(indexEnd + 1) == '\'')) {
								if ((indexEnd + 2) >= prepareValue.length()) {
									throw new SyntaxException(
											"opening quote without closing one");
								}
								indexEnd =
										prepareValue.indexOf("'",
												indexEnd + 2);
								if (indexEnd < 0) {
									throw new SyntaxException(
											"opening quote without closing one");
								}
							}

							tmpValues
									.addElement(prepareValue.substring(
											indexBegin, indexEnd + 1));
							indexBegin =
									prepareValue.indexOf("'", indexEnd + 1);
							if (indexBegin >= 0
									&& !prepareValue.substring(indexEnd + 1,
											indexBegin).trim().equals(",")) {
								throw new SyntaxException(
										"elements in list must be separated by commas");
							}
						}
						value = tmpValues;
					}
				}
			} else {
				value = null;
				operator = null;
			}
		} else {
			operator = null;
		}
	}

	// fin du constructeur SqlField -----------------------------------------

	/**
	 * Récupérer l'alias du SqlField.
	 * 
	 * @return String
	 */
	public String getAlias() {
		return alias;
	}

	// -------------------------------------------------------------------------
	/**
	 * Récupérer le nom du champ.
	 * 
	 * @return String
	 */
	public String getField() {
		return field;
	}

	// -------------------------------------------------------------------------
	/**
	 * Récupérer foreignKey.
	 * 
	 * @return SqlField
	 */
	public SqlField getForeignKey() {
		return foreignKey;
	}

	// -------------------------------------------------------------------------
	/**
	 * Récupérer une représentation de foreignKey sous forme de chaîne de caractères.
	 * 
	 * @return String
	 */
	public String getForeignKeyString() {
		// Returns null for a field with no link.
		if (foreignKey == null)
			return null;

		SqlField currField = this;
		StringBuffer fkString = new StringBuffer();

		// Walks toward the end of the chain, prepending each link's field and a colon, so the
		// result ends with a colon: for links b and then a behind field c, it returns a:b:.
		while (currField.getForeignKey() != null) {
			currField = currField.getForeignKey();
			fkString.insert(0, ":");
			fkString.insert(0, currField.getField());
		}
		return fkString.toString();
	}

	// -------------------------------------------------------------------------
	/**
	 * Récupérer l'operator.
	 * 
	 * @return String
	 */
	public String getOperator() {
		return operator;
	}

	// -------------------------------------------------------------------------
	/**
	 * Récupérer le paramètre d'un operator. Vaut null pour les operator autre que containsExactly et containsMoreThan
	 * 
	 * @return String
	 */
	public String getParam() {
		return param;
	}

	// -------------------------------------------------------------------------
	/**
	 * Récupérer le parent.
	 * 
	 * @return SqlField
	 */
	public SqlField getParent() {
		return parent;
	}

	// -------------------------------------------------------------------------
	/**
	 * Récupérer le nom du champ du parent. Il s'agit d'une chaîne de caractères.
	 * 
	 * @return String
	 */
	public String getParentString() {
		// Reads parent without a check, so this needs a field built as a link; a chain head has no
		// parent.
		return parent.getField();
	}

	// -------------------------------------------------------------------------
	/**
	 * Récupérer le sens de tri d'un champ.
	 * 
	 * @return String : "ASC" pour un tri ascendant, "DESC" pour un tri descendant.
	 */
	public String getSortOrder() {
		return sortOrder;
	}

	// -------------------------------------------------------------------------
	/**
	 * Récupérer le nom de la table associée au champ.
	 * 
	 * @return String
	 */
	public String getTable() {
		return table;
	}

	// -------------------------------------------------------------------------
	/**
	 * Récupérer le type, string, integer ...
	 * 
	 * @return String
	 */
	public String getType() {
		return type;
	}

	// -------------------------------------------------------------------------
	/**
	 * Récupérer le value. Il s'agit d'un vecteur
	 * 
	 * @return Vector
	 */
	public Vector getValue() {
		return value;
	}

	// -------------------------------------------------------------------------
	/**
	 * Permet de savoir si un operator a une List ou non
	 * 
	 * @return boolean
	 */
	public boolean isList() {
		return list;
	}

	// -------------------------------------------------------------------------
	/**
	 * Vérifier si le champ a une négation.
	 * 
	 * @return boolean
	 */
	public boolean isNegation() {
		return negation;
	}

	// -------------------------------------------------------------------------
	/**
	 * fixer l'alias à la valeur passée en paramètre.
	 * 
	 * @param alias
	 *            String
	 */
	public void setAlias(String alias) {
		this.alias = alias;
	}

	/**
	 * fixer la valeur du paramètre d'un operator
	 * 
	 * @param newParam
	 *            String
	 */
	public void setParam(String newParam) {
		param = newParam;
	}

	// -------------------------------------------------------------------------
	/**
	 * Fixer le sortOrder du SqlField
	 * 
	 * @param newSortOrder
	 *            String
	 */
	public void setSortOrder(String newSortOrder) {
		sortOrder = newSortOrder;
	}

	// -------------------------------------------------------------------------
	/**
	 * Fixer la table associé au SqlField.
	 * 
	 * @param table
	 *            String
	 */
	public void setTable(String table) {
		this.table = table;
	}

	// -------------------------------------------------------------------------
	/**
	 * Fixer le type du SqlField
	 * 
	 * @param newType
	 *            String
	 */
	public void setType(String newType) {
		type = newType;
	}

	// -------------------------------------------------------------------------
	/**
	 * Permet de rendre visible la chaîne de caractères du SqlField
	 * 
	 * @return String
	 */
	@Override
	public String toString() {
		String result = "";
		// Alias and field are joined with a dot when the alias is set: alias t1 and field Name
		// give t1.Name, and an empty alias gives Name alone.
		if (alias != null && !"".equals(alias)) {
			result = alias + ".";
		}
		if (field != null && !"".equals(field)) {
			result = result + field;
		}
		return result;
	}

	public String getOrigField() {
		return origField;
	}

	public void setOrigField(String origField) {
		this.origField = origField;
	}

	public boolean isForceRefJoin() {
		return forceRefJoin;
	}

	public void setForceRefJoin(boolean forceRefJoin) {
		this.forceRefJoin = forceRefJoin;
	}

}
