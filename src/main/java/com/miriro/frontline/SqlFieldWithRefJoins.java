/*
 * Parses one condition or sort term of the extended query text, such as "not(Client:Name = 'Bob')"
 * or "Price DESC", into a field name, a chain of prefix nodes for colon-separated paths, an
 * operator, an optional count parameter and a vector of value strings. Both constructors run the
 * same steps in the same order: strip not(...), cut the field name at the first operator character
 * or space, build a node for any colon prefix, look up the field type in the context's data
 * dictionary, then read the operator and check and split the value. The context's DatabaseVendor
 * parameter decides which unquoted SQL expressions are accepted as values. Alias and table are
 * never set by parsing; callers set them afterwards, and toString combines alias and field.
 */
package com.miriro.frontline;

import java.util.Vector;

import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * <p>
 * A <code>SqlFieldWithRefJoins</code> object is a data representation of one field
 * belonging to a row extracted from the database.
 * <p>
 */
public class SqlFieldWithRefJoins {

    private static final Log logger =
        LogFactory.getLog(SqlFieldWithRefJoins.class);

    /**
     * The field.
     */
    private String field = null;

    /**
     * The field's table.
     */
    private String table = "";

    /**
     * The operator.
     */
    private String operator = "";

    /**
     * The field's value.
     */
    private Vector value;

    /**
     * The foreign keys.
     */
    private SqlFieldWithRefJoins foreignKey;

    /**
     * The alias.
     */
    private String alias = "";

    /**
     * <code>true</code> if a negation has been set.
     */
    private boolean negation = false;

    /**
     * If <code>true</code>, the field is a list.
     */
    private boolean list;

    /**
     * The sort order : <code>ASC</code> or <code>DESC</code>.
     */
    private String sortOrder;

    /**
     * The parent.
     */
    private SqlFieldWithRefJoins parent;

    /**
     * The context.
     */
    private FlContext context;

    /**
     * A parameter for operators like containsExactly(2) or containsMoreThan(2).
     */
    private String param;

    /**
     * The field type
     */
    private String type;


    /**
     * Creates a <code>SqlFieldWithRefJoins</code> object from a query field.
     *
     * @param session  The HTTP session.
     * @param context  The context.
     * @param query    The query.
     * @exception SyntaxException Raised if there is a syntax error.
     * @exception FrontlineException Raised if the given string is not valid.
     */
    public SqlFieldWithRefJoins(
        final HttpSession session,
        final FlContext context,
        final String query) throws SyntaxException, FrontlineException {
        
        final boolean debug = true;
        
        String element;
        String beginField;
        int indexEndOfField;
        String tmpField;


        // The context is needed twice later: for its data dictionary during field resolution and
        // for the DatabaseVendor parameter during value checking.
        this.context = context;

        // Only null and "" are rejected here, with FrontlineException; a string of spaces passes,
        // trims to "", and yields an empty field name with no operator and no value.
        if (query == null || query.equals("")) {
            throw new FrontlineException("Null values not accepted");
        }
        element = query.trim();
        // The prefix is matched ignoring case, but only the first four characters and the final
        // character are cut, so "NOT(Age > 3)" becomes "Age > 3" with negation set; any text after
        // the closing parenthesis makes the endsWith check fail.
        if (element.toLowerCase().startsWith("not(")) {
            if (!element.endsWith(")")) {
                throw new SyntaxException("\"not(\" without \")\"");
            } else {
                negation = true;
                element =
                    element.substring(4, element.length() - 1);
            }
        }
        // The field name ends at the earliest of "=", ">", "<" or a space, or runs to the end when
        // none occurs; for "Price>=10" the '>' at 5 beats the '=' at 6, giving field "Price" and
        // remainder ">=10". Word operators such as like therefore need a space before them.
        indexEndOfField = element.length();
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
        tmpField = element.substring(0, indexEndOfField).trim();

        DataDictionary monDico = context.getDataDictionary();

        // A colon marks a path: everything before the last colon becomes a nested node and only
        // the last segment names this field, so "Client:Name" gives field "Name" with a prefix
        // node for "Client".
        if (tmpField.lastIndexOf(":") != -1) {
            beginField =
                tmpField.substring(0, tmpField.lastIndexOf(":"));
            // The prefix is parsed recursively by the four-argument constructor with this object
            // as parent; the prefix string has no operator, so that node ends with a null operator
            // and null value.
            foreignKey =
                new SqlFieldWithRefJoins(session, context, beginField, this);
            // For "X:Y:Val" the segment before ":Val" is taken (here "Y", from index 2 up to the
            // last colon); with no earlier colon, as in "Y:Val", begField is -1 and the slice
            // starts at 0. The field then becomes "Ref" followed by that dictionary entry's
            // FldControl.
            if (tmpField.endsWith(":Val")) {
                FieldBean refField = null;
                String refString = "";
            
                int begField = beginField.lastIndexOf(":");

                refString = tmpField.substring(begField + 1, tmpField.lastIndexOf(":"));
                
                refField = monDico.getFieldByName(refString);
                
                field = "Ref" + refField.getFldControl();
            } else {
                field = tmpField.substring(tmpField.lastIndexOf(":") + 1).trim();
            }
        } else {
            field = tmpField.trim();
            foreignKey = null;
        }
        
        // Any exception in the lookup, including a NullPointerException when no dictionary entry
        // exists for the name, is caught and leaves type null, so parsing never fails here and
        // getType can return null.
        try {
        	
	        FieldBean fldObject = null;
            fldObject = monDico.getFieldByName(this.field);
	        this.type = monDico.getRefCode("FldFltID", fldObject.getFldFltID());
        } catch (Exception e) {
        	
        }
        
        
        // The remainder after the field name holds the operator and value; it is empty for a bare
        // field or a path prefix.
        element = element.substring(indexEndOfField).trim();

        if (!element.equals("")) {

            // A fresh vector is made for every non-empty remainder; later steps may replace it
            // with a list vector or set it back to null when no value follows the operator.
            value = new Vector();

            // Branch order matters: two-character operators are tested before "<", ">" and "=" so
            // that "<=" is not read as "<" followed by "=5". Only the contains... forms are
            // matched ignoring case; like, contains, in, ASC and DESC must be written exactly as
            // shown.
            if (element.startsWith("like")) {
                operator = "like";
                element = element.substring(4).trim();
            } else if (element.toLowerCase().startsWith("containsexactly(")) {
                // A space must follow the operator token; without one, indexOf returns -1 and
                // substring throws StringIndexOutOfBoundsException. The count is only checked with
                // parseInt and kept as the original string in param.
                int spaceIdx = element.indexOf(" ");
                String op = element.substring(0, spaceIdx);
                int endIdx = op.toLowerCase().lastIndexOf(")in");
                if (endIdx < 0) {
                    throw new SyntaxException("bad operator : " + op);
                }
                String nb = op.substring(16, endIdx);
                if ("".equals(nb)) {
                    throw new SyntaxException("Bad operator : " + op + ". You must specify a number between the parenthesis");
                }
                try {
                    Integer.parseInt(nb);
                } catch (NumberFormatException e) {
                    throw new SyntaxException("Bad operator : " + op + ". You must specify a number between the parenthesis");
                }
                operator = "containsExactly";
                param = nb;
                element = element.substring(spaceIdx + 1).trim();
            } else if (element.toLowerCase().startsWith("containsmorethan(")) {
                int spaceIdx = element.indexOf(" ");
                String op = element.substring(0, spaceIdx);
                int endIdx = op.toLowerCase().lastIndexOf(")in");
                if (endIdx < 0) {
                    throw new SyntaxException("bad operator : " + op);
                }
                String nb = op.substring(17, endIdx);
                if ("".equals(nb)) {
                    throw new SyntaxException("Bad operator : " + op + ". You must specify a number between the parenthesis");
                }
                try {
                    Integer.parseInt(nb);
                } catch (NumberFormatException e) {
                    throw new SyntaxException("Bad operator : " + op + ". You must specify a number between the parenthesis");
                }
                operator = "containsMoreThan";
                param = nb;
                element = element.substring(spaceIdx + 1).trim();
            } else if (element.startsWith("contains ")) {
                operator = "contains";
                element = element.substring(8).trim();
            } else if (element.startsWith("<=")) {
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
                sortOrder = "ASC";
                element = "";
            } else if (element.startsWith("DESC")) {
                sortOrder = "DESC";
                element = "";
            } else {
                throw new SyntaxException("bad operator  : " + element);
            }

            // A value is accepted outright when it is quoted, numeric-looking (digit, '-', '.'), a
            // parenthesised list, or the word null; anything else must match a vendor-specific
            // form.
            if (!element.equals("")) {
                if (!element.startsWith("'")
                    && !Character.isDigit(element.charAt(0))
                    && !element.startsWith("-")
                    && !element.startsWith(".")
                    && !element.startsWith("(")
                    && !element.equalsIgnoreCase("null")) {
                    // The vendor name is compared ignoring case: "oracle" also allows N'...'
                    // strings, to_date and translate( calls, "MS SQL Server" allows only N'...',
                    // and any other or missing vendor rejects all such forms.
                    if ("oracle".equalsIgnoreCase(context.getContextParameter("DatabaseVendor"))) {
                        if (!element.toLowerCase().startsWith("n'") &&
                            !element.toLowerCase().startsWith("to_date") &&
                            !element.toLowerCase().startsWith("translate(")) {
                            throw new SyntaxException("bad value format");
                        }
                    } else if ("MS SQL Server".equalsIgnoreCase(context.getContextParameter("DatabaseVendor"))) {
                        if (!element.toLowerCase().startsWith("n'")) {
                            throw new SyntaxException("bad value format");
                        }
                    } else {
                        throw new SyntaxException("bad value format");
                    }
                }
                boolean isList = false;
                // A leading "(" makes the value a list, which must end with ")"; list is only ever
                // set to true here and otherwise keeps its default false.
                if (element.startsWith("(")) {
                    if (!element.endsWith(")")) {
                        throw new SyntaxException("\"(\" without \")\"");
                    } else {
                        isList = true;
                        list = isList;
                    }
                }
                if (!isList) {
                    // A literal null is rewritten into SQL null tests: "Comment = NULL" becomes
                    // operator "is" with value ["null"], and "<>" becomes "is not"; with any other
                    // operator null falls through and is stored as unquoted text.
                    if (element.equalsIgnoreCase("null") && operator.equals("=")) {
                        operator = "is";
                        value.addElement("null");
                    } else if (element.equalsIgnoreCase("null") && operator.equals("<>")) {
                        operator = "is not";
                        value.addElement("null");
                    } else if (!element.startsWith("'") && !element.toLowerCase().startsWith("n'")) {
                        if (operator.equals("like") && operator.equals("contains") && operator.equals("in")) {
                            throw new SyntaxException("bad operator");
                        } else {
                            value.addElement(element);
                        }
                    } else {
                        // Quoted values keep their quotes, so "Name = 'Bob'" stores "'Bob'"; a
                        // single quoted value is refused for contains and in, which need a list.
                        if (!element.endsWith("'")) {
                            throw new SyntaxException("opening quote without closing quote");
                        } else if (operator.equals("contains") || operator.equals("in")) {
                            if ("in".equals(operator)) {
                                throw new SyntaxException("operator \"in\" con only be used with lists");
                            } else {
                                throw new SyntaxException("operator \"contains\" con only be used with lists");
                            }
                        } else {
                            value.addElement(element);
                        }
                    }
                } else {
                    // Lists are accepted with =, <>, contains, in, containsExactly and
                    // containsMoreThan; a list after <, >, like or the other comparisons is a
                    // syntax error.
                    if (!operator.equals("=")
                        && !"<>".equals(operator)
                        && !operator.equals("contains")
                        && !operator.equals("in")
                        && !"containsExactly".equals(operator)
                        && !"containsMoreThan".equals(operator)) {
                        throw new SyntaxException("bad operator");
                    } else {
                        // initially the list does not start with ' so it is
                        //  made of comma separated elements (numbers for example)
                        String prepareValue = element.substring(1, element.length() - 1).trim();
                        // An empty list "()" leaves prepareValue empty, and charAt(0) below then
                        // throws StringIndexOutOfBoundsException.
                        Vector tmpValues = new Vector();
                        // The first character decides the list style: unquoted lists are split on
                        // commas via Utils.explodeList and each piece trimmed, while quoted lists
                        // are scanned quote by quote so that commas inside strings are kept.
                        if (prepareValue.charAt(0) != '\'') {
                            Vector valuesTmp = Utils.explodeList(prepareValue, ",");
                            for (int i = 0; i < valuesTmp.size(); i++) {
                                tmpValues.addElement(((String) valuesTmp.elementAt(i)).trim());
                            }
                            value = tmpValues;
                        } else {
                            // For "'a','it''s'" the scan finds 'a' at 0..2, checks that the text
                            // between it and the next quote at 4 trims to ",", then reads 'it''s'
                            // from 4 to 10, giving value ["'a'", "'it''s'"] with quotes kept.
                            int indexBegin = prepareValue.indexOf("'");
                            while (indexBegin > -1 && indexBegin < prepareValue.length()) {
                                if (indexBegin == prepareValue.length()) {
                                    throw new SyntaxException("opening quote without closing one");
                                } else {
                                    int indexEnd = prepareValue.indexOf("'", indexBegin + 1);
                                    // A quote followed directly by another quote is a doubled
                                    // (escaped) quote inside the string, so the search jumps past
                                    // the pair; hitting the end of the text while doing so, or
                                    // finding no closing quote at all, is a syntax error.
                                    while (indexEnd == -1 || (indexEnd + 1 < prepareValue.length() && prepareValue.charAt(indexEnd + 1) == '\'')) {
                                        if (indexEnd == -1 || indexEnd + 2 >= prepareValue.length()) {
                                            throw new SyntaxException("opening quote without closing one");
                                        }
                                        indexEnd = prepareValue.indexOf("'", indexEnd + 2);
                                    }
                                    tmpValues.addElement(prepareValue.substring(indexBegin, indexEnd + 1));
                                    indexBegin = prepareValue.indexOf("'", indexEnd + 1);
                                    // Only a comma with optional spaces may separate quoted
                                    // elements, so "'a' 'b'" fails; text after the last closing
                                    // quote is not examined.
                                    if (  (indexBegin >= 0) &&
                                          !prepareValue.substring(indexEnd +1, indexBegin).trim().equals(",")) {
                                        throw new SyntaxException("elements in list must be separated by commas");
                                    }
                                }
                            }
                            value = tmpValues;
                        }
                    }
                }
            } else {
                // An operator with nothing after it, as in "Name =", or a sort term ends here with
                // both operator and value null.
                value = null;
                operator = null;
            }
        } else {
            // A bare field or path prefix has no operator; value was never assigned and stays
            // null.
            operator = null;
        }
    }

    /**
     * Creates <code>SqlFieldWithRefJoins</code> object from a query field.
     *
     * @param session  The HTTP session.
     * @param context  The context.
     * @param query    The query.
     * @param parent   The field parent.
     * @exception SyntaxException Raised if there is a syntax error.
     * @exception FrontlineException Raised if the given string is not valid.
     */
    public SqlFieldWithRefJoins(
        final HttpSession session,
        final FlContext context,
        final String query,
        final SqlFieldWithRefJoins parent) throws SyntaxException, FrontlineException {
        String element;
        String beginField;
        int indexEndOfField;
        String tmpField;

        this.context = context;

        // Only this constructor sets parent, so getParentString works only on objects built this
        // way.
        this.parent = parent;

        if (query == null || query.equals("")) {
            throw new FrontlineException("Null values not accepted");
        }
        element = query.trim();
        // From here the steps match the three-argument constructor; the comments below note where
        // this one behaves differently.
        if (element.toLowerCase().startsWith("not(")) {
            if (!element.endsWith(")")) {
                throw new SyntaxException("\"not(\" without \")\"");
            } else {
                negation = true;
                element =
                    element.substring(4, element.length() - 1);
            }
        }
        indexEndOfField = element.length();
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
        tmpField = element.substring(0, indexEndOfField).trim();

        DataDictionary monDico = context.getDataDictionary();

        if (tmpField.lastIndexOf(":") != -1) {
            
            beginField = tmpField.substring(0, tmpField.lastIndexOf(":"));
            
            // The prefix here is parsed by the three-argument constructor, so that node gets no
            // parent; for "A:B:C" parsed by the three-argument constructor, the "B" node links to
            // its parent but the "A" node does not.
            foreignKey =
                new SqlFieldWithRefJoins(
                    session,
                    context,
                    tmpField.substring(0, tmpField.lastIndexOf(":")));
            if (tmpField.endsWith(":Val")) {
                FieldBean refField = null;
                String refString = "";
            
                int begField = beginField.lastIndexOf(":");

                refString = tmpField.substring(begField + 1, tmpField.lastIndexOf(":"));
                
                refField = monDico.getFieldByName(refString);
                
                field = "Ref" + refField.getFldControl();
            } else {
                field = tmpField.substring(tmpField.lastIndexOf(":") + 1).trim();
            }
        } else {
            field = tmpField.trim();
            foreignKey = null;
        }
        
        // As above, a failed or missing dictionary lookup leaves type null without raising.
        try {
        	
	        FieldBean fldObject = null;
            fldObject = monDico.getFieldByName(this.field);
	        this.type = monDico.getRefCode("FldFltID", fldObject.getFldFltID());
        } catch (Exception e) {
        	
        }
     
        

        element = element.substring(indexEndOfField).trim();

        if (!element.equals("")) {

            value = new Vector();

            // Here "in" is tested before "<="; no operator starts with both, so the outcome
            // matches the other constructor's order.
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
                    throw new SyntaxException("Bad operator : " + op + ". You must specify a number between the parenthesis");
                }
                try {
                    Integer.parseInt(nb);
                } catch (NumberFormatException e) {
                    throw new SyntaxException("Bad operator : " + op + ". You must specify a number between the parenthesis");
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
                    throw new SyntaxException("Bad operator : " + op + ". You must specify a number between the parenthesis");
                }
                try {
                    Integer.parseInt(nb);
                } catch (NumberFormatException e) {
                    throw new SyntaxException("Bad operator : " + op + ". You must specify a number between the parenthesis");
                }
                operator = "containsMoreThan";
                param = nb;
                element = element.substring(spaceIdx + 1).trim();
            } else if (element.startsWith("contains ")) {
                operator = "contains";
                element = element.substring(8).trim();
            } else if (element.startsWith("in")) {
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
            } else if (element.startsWith("ASC")) {
                sortOrder = "ASC";
                element = "";
            } else if (element.startsWith("DESC")) {
                sortOrder = "DESC";
                element = "";
            } else {
                throw new SyntaxException("bad operator : " + element);
            }

            if (!element.equals("")) {

                if (!element.startsWith("'")
                    && !Character.isDigit(element.charAt(0))
                    && !element.startsWith("-")
                    && !element.startsWith(".")
                    && !element.startsWith("(")
                    && !element.equalsIgnoreCase("null")) {
                    if ("oracle".equalsIgnoreCase(context.getContextParameter("DatabaseVendor"))) {
                        if (!element.toLowerCase().startsWith("n'") &&
                            !element.toLowerCase().startsWith("to_date") &&
                            !element.toLowerCase().startsWith("translate(")) {
                            throw new SyntaxException("bad value format");
                        }
                    } else if ("MS SQL Server".equalsIgnoreCase(context.getContextParameter("DatabaseVendor"))) {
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
                    } else {
                        isList = true;
                        list = isList;
                    }
                }
                if (!isList) {
                    if (element.equalsIgnoreCase("null") && operator.equals("=")) {
                        operator = "is";
                        value.addElement("null");
                    } else if (element.equalsIgnoreCase("null") && operator.equals("<>")) {
                        operator = "is not";
                        value.addElement("null");
                    } else if (!element.startsWith("'") && !element.toLowerCase().startsWith("n'")) {
                        if (operator.equals("like") && operator.equals("contains") && operator.equals("in")) {
                            throw new SyntaxException("bad operator");
                        } else {
                            value.addElement(element);
                        }
                    } else {
                        if (!element.endsWith("'")) {
                            throw new SyntaxException("opening quote without closing quote");
                        } else if (operator.equals("contains") || operator.equals("in")) {
                            if ("in".equals(operator)) {
                                throw new SyntaxException("operator \"in\" con only be used with lists");
                            } else {
                                throw new SyntaxException("operator \"contains\" con only be used with lists");
                            }
                        } else {
                            value.addElement(element);
                        }
                    }
                } else {
                    // Unlike the three-argument constructor, this list check does not admit "<>",
                    // so "<> (1,2)" is a syntax error here.
                    if (!operator.equals("=")
                        && !operator.equals("contains")
                        && !operator.equals("in")
                        && !"containsExactly".equals(operator)
                        && !"containsMoreThan".equals(operator)) {
                        throw new SyntaxException("bad operator");
                    } else {
                        // initially the list does not start with ' so it is
                        //  made of comma separated elements (numbers for example)
                        String prepareValue = element.substring(1, element.length() - 1).trim();
                        Vector tmpValues = new Vector();
                        if (prepareValue.charAt(0) != '\'') {
                            Vector valuesTmp = Utils.explodeList(prepareValue, ",");
                            for (int i = 0; i < valuesTmp.size(); i++) {
                                tmpValues.addElement(((String) valuesTmp.elementAt(i)).trim());
                            }
                            value = tmpValues;
                        } else {
                            int indexBegin = prepareValue.indexOf("'");
                            while (indexBegin > -1 && indexBegin < prepareValue.length()) {
                                if (indexBegin == prepareValue.length()) {
                                    throw new SyntaxException("opening quote without closing one");
                                } else {
                                    int indexEnd = prepareValue.indexOf("'", indexBegin + 1);
                                    // As in the other constructor, a doubled quote inside a string
                                    // is skipped as a pair and the element is stored with its
                                    // surrounding quotes.
                                    while (indexEnd + 1 < prepareValue.length() && prepareValue.charAt(indexEnd + 1) == '\'') {
                                        if (indexEnd + 2 >= prepareValue.length()) {
                                            throw new SyntaxException("opening quote without closing one");
                                        }
                                        indexEnd = prepareValue.indexOf("'", indexEnd + 2);
                                    }
                                    tmpValues.addElement(prepareValue.substring(indexBegin, indexEnd + 1));
                                    indexBegin = prepareValue.indexOf("'", indexEnd + 1);
                                    if (  (indexBegin >= 0) &&
                                          !prepareValue.substring(indexEnd +1, indexBegin).trim().equals(",")) {
                                        throw new SyntaxException("elements in list must be separated by commas");
                                    }
                                }
                            }
                            value = tmpValues;
                        }
                    }
                }
            } else {
                // As before, an operator with no following value or a sort term leaves operator
                // and value null.
                value = null;
                operator = null;
            }
        } else {
            // A bare field name, such as a path prefix built during recursion, ends with null
            // operator and null value.
            operator = null;
        }
    }

    /**
     * Gets the <code>alias</code> attribute value.
     *
     * @return the <code>alias</code> attribute value
     */
    public String getAlias() {
        return alias;
    }

    /**
     * Gets the <code>field</code> attribute value.
     *
     * @return the <code>field</code> attribute value
     */
    public String getField() {
        return field;
    }

    /**
     * Gets the <code>foreignKey</code> attribute value.
     *
     * @return the <code>foreignKey</code> attribute value
     */
    public SqlFieldWithRefJoins getForeignKey() {
        return foreignKey;
    }

    /**
     * Gets the foreign key attribute value.
     *
     * @return the foreign key attribute value
     */
    public String getForeignKeyString() {
        // Walks the prefix chain and prepends each node's field followed by a colon, so for
        // "A:B:C" the top node returns "A:B:" with a trailing colon; the node's own field is not
        // included.
        if (foreignKey == null) {
            return null;
        }
        SqlFieldWithRefJoins currField = this;
        StringBuffer fkString = new StringBuffer();
        while (currField.getForeignKey() != null) {
            currField = currField.getForeignKey();
            fkString.insert(0,":");
            fkString.insert(0, currField.getField());
        }
        return fkString.toString();
    }

    /**
     * Gets the <code>operator</code> attribute value.
     *
     * @return the <code>operator</code> attribute value
     */
    public String getOperator() {
        return operator;
    }

    /**
     * Gets the <code>param</code> attribute value.
     *
     * @return the <code>param</code> attribute value
     */
    public String getParam() {
        return param;
    }

    /**
     * Gets the <code>parent</code> attribute value.
     *
     * @return the <code>parent</code> attribute value
     */
    public SqlFieldWithRefJoins getParent() {
        return parent;
    }

    /**
     * Gets the parent attribute value.
     *
     * @return the parent attribute value
     */
    public String getParentString() {
        // Parent is null on objects built by the three-argument constructor, and this call then
        // throws NullPointerException.
        return parent.getField();
    }

    /**
     * Gets the <code>sortOrder</code> attribute.
     *
     * @return the <code>sortOrder</code> value
     */
    public String getSortOrder() {
        return sortOrder;
    }

    /**
     * Gets the <code>table</code> attribute value.
     *
     * @return the <code>table</code> attribute value
     */
    public String getTable() {
        return table;
    }

    /**
     * Gets the <code>type</code> attribute value.
     *
     * @return the <code>type</code> attribute value
     */
    public String getType() {
        // Null when the dictionary lookup during parsing failed or found no field, unless set
        // later through setType.
        return type;
    }

    /**
     * Gets the <code>value</code> attribute value.
     *
     * @return the <code>value</code> attribute value
     */
    public Vector getValue() {
        // Null for sort terms, bare fields and operators with no value; otherwise strings as
        // written, with quotes kept, and for lists one string per element.
        return value;
    }

    /**
     * @return <code>true</code> if the field is a list.
     */
    public boolean isList() {
        // True only after a parenthesised value list was parsed.
        return list;
    }

    /**
     * @return <code>true</code> if a <code>not(</code> has been set.
     */
    public boolean isNegation() {
        return negation;
    }

    /**
     * @param alias    New value of property alias.
     */
    public void setAlias(final String alias) {
        this.alias = alias;
    }

    /**
     * @param newParam    New value of property param.
     */
    public void setParam(final String newParam) {
        this.param = newParam;
    }

    /**
     * @param newSortOrder    New value of property sortOrder.
     */
    public void setSortOrder(final String newSortOrder) {
        this.sortOrder = newSortOrder;
    }

    /**
     * @param table    New value of property table.
     */
    public void setTable(final String table) {
        // Parsing never fills table; it keeps its "" default until set here, and toString does not
        // use it.
        this.table = table;
    }

    /**
     * @param newType    New value of property type.
     */
    public void setType(final String newType) {
        this.type = newType;
    }

    /**
     * Returns a string representation of the current <code>SqlFieldWithRefJoins</code>
     * object.
     *
     * @return a string representation of the current <code>SqlFieldWithRefJoins</code>
     * object.
     */
    @Override
    public String toString() {

        // Builds "alias.field", or just the field when alias is null or empty: alias "t1" and
        // field "Name" give "t1.Name", and a null or empty field with no alias gives "".
        String result = "";

        if ((this.alias != null) && !"".equals(this.alias)) {
            result = alias + ".";
        }
        if ((this.field != null) && !"".equals(this.field)) {
            result = result + field;
        }

        return (result);
    }

}
