/*
 * Builds filtered, paged object lists and matching row counts from data-dictionary definitions and
 * request parameters, and builds field-selection trees over linked objects. getVectObj and
 * getNbrElement turn each field of an object's select-fields definition into an SQL condition when
 * a parameter with the same name is set, typed through getField and the is* tests, then append a
 * fixed Actor exclusion and the caller's query. getVectObj adds display columns, ordering and
 * paging and calls ObjectsBean.listSummary; getNbrElement rewrites the generated SQL into a count
 * that count runs. The tree methods query field definitions and nest each level's nodes under a
 * matching node one level up, serialised to JSON with Gson.
 */
package com.miriro.frontline.helper;

import com.miriro.frontline.BasicBean;
import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.FieldBean;
import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FlLocale;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.ObjectsBean;
import com.miriro.frontline.SqlQuery;
import com.miriro.frontline.SyntaxException;
import com.miriro.frontline.SyntaxNode;
import com.miriro.frontline.Utils;
import com.miriro.frontline.controller.actions.ActionDescription;
import com.miriro.frontline.helper.custom.FieldHelper;
import com.miriro.frontline.navigation.FlRequest;
import com.google.gson.Gson;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import javax.servlet.http.HttpSession;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.json.JSONException;

public class FieldBaseHelper extends BasicHelper<FieldBean> {

    private static final Log logger = LogFactory.getLog(FieldBaseHelper.class);


    public FieldBaseHelper(FieldBean bean) {
        super(bean);
    }



    //------------------------------------------------------------------------
    // Class GetElement USED IN getVectObj
    //------------------------------------------------------------------------
    public class GetElement {

		private Vector vect;
        private SyntaxNode syntaxN;
        private String str;

        public GetElement(){
        }

        public Vector getVect() {
            return vect;
        }

        public SyntaxNode getSyntaxNode() {
            return syntaxN;
        }

        public String getStr() {
            return str;
        }

        public void setVect(Vector vect) {
            this.vect = vect;
        }

        public void setSyntaxN(SyntaxNode syntaxN) {
            this.syntaxN = syntaxN;
        }

        public void setStr(String str) {
            this.str = str;
        }
    }

    public GetElement getVectObj (FlRequest flRequest, HttpSession session, String type, String query,
        int nPage, int nQty, Vector vectDisplay, SyntaxNode toStringNode, String strKeyID) throws Exception {

		// Lists one page of objects of the given type, filtered by request parameters. vectDisplay
		// is filled in place with one Hashtable per display column ("value" holds a syntax node,
		// "disp" a label when one is defined). The toStringNode and strKeyID arguments are
		// replaced by values read from the object definition when it provides them, and both are
		// handed back in the returned GetElement. Failures while reading the definition are
		// swallowed, so the query still runs with whatever conditions and columns were gathered.
		FlContext context = flRequest.getContext();
        DataDictionary dico = context.getDataDictionary();

        // vectQuery holds one String[] per condition; vectQueryFields holds every field named in
        // the select-fields definition, whether or not a parameter was given; vectDispKey holds
        // the columns to fetch, in order and without duplicates.
        Vector vectQuery = new Vector();
        Vector vectQueryFields = new Vector();
        Vector vectOrderBy = new Vector();
        Vector vectDispKey = new Vector();

        try {

            // If this lookup throws, everything up to the outer catch is skipped, and only the
            // Actor exclusion and the caller's query constrain the list.
            ObjectsBean objBean = dico.getTable("sql", type);

            // Retrieve the toString definition
            toStringNode = objBean.retrieveToString(null);

            // retriece the key definition
            try {
                // The key column is the object radical plus "ID" and is always the first fetched
                // column; if the radical is not set, no key column is added and strKeyID keeps the
                // value passed in.
                strKeyID  = objBean.getObjRadical() + "ID";
                vectDispKey.addElement(strKeyID);
            } catch ( FieldNotInitializedException ex) {
                // Nothing
            }

            try {
                // Retrive the fields used to make the query
                SyntaxNode rootNode = SyntaxNode.parse(objBean.getObjSelectFields());
                Vector vectNode = rootNode.getChild();
                for (int i = 0; i < vectNode.size(); i++) {
                    SyntaxNode fldNode= (SyntaxNode) vectNode.elementAt(i);
                    Vector vect = null;
                    // A field node with a single child is scanned whole for variable names;
                    // otherwise only its second child is scanned, so the first child adds no query
                    // fields.
                    if (fldNode.getChild().size() == 1)
                        vect = fldNode.getNameByType(SyntaxNode.TYPE_VARIABLE);
                    else
                        vect = ((SyntaxNode) fldNode.getChild().elementAt(1)).getNameByType(SyntaxNode.TYPE_VARIABLE);
                    for (int j=0; j<vect.size(); j++) {
                        String strFld = (String) vect.elementAt(j);
                        vectQueryFields.addElement(strFld);
                        // The request parameter with the same name as the field supplies the
                        // filter value; blank or absent values add no condition.
                        String strValue = flRequest.getParameter(strFld);
                        if (strValue != null && strValue.trim().length() > 0) {
                            // References and fields with a FldFobID compare against the exact
                            // quoted value.
                            if (isRef(context, strFld) || isFob(context, strFld)) {
                                vectQuery.addElement(new String[] { strFld + " = " + Utils.formatToSQL(context, strValue) });
                            } else if (isString(context, strFld)) {
                                // A string field gets one entry with two patterns. For "ann" they
                                // are ann% and % ann%, which test for the value at the start of
                                // the text and for the value at the start of a later word.
                                vectQuery.addElement(new String[] { strFld + " like " + Utils.formatToSQL(context, strValue + "%"),
                                                                    strFld + " like " + Utils.formatToSQL(context, "% " + strValue + "%") });
                            } else if (isDate(context, strFld)){
                                // we must format the date from the web to the SQL format
                                vectQuery.addElement(new String[] { strFld + " = " + Utils.formatToSQL(context, Utils.formatDateFromWeb(session, strValue)) });
                            } else {
                                // int, enums or booleans
                                vectQuery.addElement(new String[] { strFld + " = " + formatScalarValue(context, strValue) });
                            }
                        }
                    }
                }
            } catch (Exception ex) {
                // Nothing
            }

            try {
                // Retrieve the fields used for display
                SyntaxNode dispNode = SyntaxNode.parse(objBean.getObjSelectDisplay());
                Vector vectNode = dispNode.getChild();

                for (int i = 0; i < vectNode.size(); i++) {
                    // Each display entry is first passed through retrieveToString, and the shape
                    // of the result decides the row: an "=" operator supplies both a label and a
                    // value, and any other node with children supplies only a value, its first
                    // child.
                    SyntaxNode colNode = objBean.retrieveToString((SyntaxNode) vectNode.elementAt(i));
                    Vector vectKey = null;
                    // An "=" operator node holds a display label and a value
                    if (colNode.getType() == SyntaxNode.TYPE_OPERATOR
                            && "=".equals(colNode.getName())) {
                        // The label is evaluated here, once, with an empty variable table. The
                        // value node is stored as a node, not evaluated.
                        Hashtable row = new Hashtable();
                        row.put("disp",
                                ((SyntaxNode) colNode.getChild().elementAt(0)).eval(
                                        session, new Hashtable()));
                        SyntaxNode valNode = (SyntaxNode) colNode.getChild()
                                .elementAt(1);
                        vectKey = valNode.getNameByType(SyntaxNode.TYPE_VARIABLE);
                        row.put("value", valNode);
                        vectDisplay.addElement(row);
                    } else if (colNode.getChild() != null) {
                        Hashtable row = new Hashtable();
                        SyntaxNode valNode = (SyntaxNode) colNode.getChild()
                                .elementAt(0);
                        vectKey = valNode.getNameByType(SyntaxNode.TYPE_VARIABLE);
                        row.put("value", valNode);
                        vectDisplay.addElement(row);
                    }
                    // Variables used by display values are appended to the fetched columns,
                    // skipping any already present, such as the key.
                    if (vectKey != null) {
                        for (int j=0; j<vectKey.size(); j++) {
                            String strKey = (String) vectKey.elementAt(j);
                            if (!vectDispKey.contains(strKey))
                                vectDispKey.addElement(strKey);
                        }
                    }
                }
            } catch (Exception ex) {
                // Nothing
            }

            // Variables used by the toString expression are also fetched, so its inputs are among
            // the returned columns.
            if (toStringNode != null) {
				Vector vectKey = toStringNode.getNameByType(SyntaxNode.TYPE_VARIABLE);
				if (vectKey != null){
					for (int j=0; j<vectKey.size(); j++) {
						String strKey = (String) vectKey.elementAt(j);
						if (!vectDispKey.contains(strKey)) {
							vectDispKey.addElement(strKey);
						}
					}
				}
			}
        } catch (Exception ex) {
            // Nothing
        }

		// A missing toString definition is replaced by an empty root node, so the returned
		// GetElement never carries a null node.
		if (toStringNode == null){
			toStringNode = new SyntaxNode(SyntaxNode.TYPE_ROOT);
		}

		// The beans Actor must never be displayed if they are intended for IS anonymous and System actor.
		if("Actor".equalsIgnoreCase(type)){
			// This exclusion is added whatever the request parameters are, and getNbrElement adds
			// the same condition, so the count agrees with the listed rows.
			vectQuery.addElement(new String[] { "not(ActName in (" + Utils.formatToSQL(context, "System") + ", "
					+ Utils.formatToSQL(context, "Anonymous") + "))" });
		}

        if (query != null) {
            // retrieve the mandatory query for the sql bean
            Vector<String[]> querys = SqlQuery.getQueryAsVector(query);
            if(querys==null) {
                //we are with the old format, use the old code
                Vector<String> tmpVect = Utils.explodeList(query, "|");
                Iterator iter = tmpVect.iterator();
                while (iter.hasNext()) {
                    vectQuery.addElement(new String[] { (String)iter.next() });
                }
            } else {
                // we are using the new format for the query defition to set SqlBean requests.
                for( String [] elt:querys ){
                    vectQuery.add(elt);
                }
            }
        }

        // If a display key is found and that a fiels used as criteria is part of
        // the display key, then we need to order by this field
        // We do this action only if we have criteria (default sorting)
        if (vectQueryFields != null && vectQueryFields.size() > 0
            && vectDispKey != null && vectDispKey.size() > 0) {
            // Ordering uses every select field that is also a fetched column, in select-definition
            // order, with date fields newest first. The test is on the defined select fields, so
            // it applies whether or not any parameter was supplied.
            for (int i=0; i<vectQueryFields.size(); i++) {
                String strFld = (String) vectQueryFields.elementAt(i);
                if (vectDispKey.contains(strFld)) {
                    if(isDate(context, strFld))
                        vectOrderBy.addElement(strFld + " DESC");
					else
						vectOrderBy.addElement(strFld);
                }
            }
        }

        //
        // Add the fields we want to display to the response
        //
        String[] fields  = (String[]) vectDispKey.toArray(new String[vectDispKey.size()]);

        //    /* Construction de la requete */
        String[][] queryFields = null;
        String[] orderBy = null;
        // Null rather than empty arrays are passed when there are no conditions or no ordering.
        if (!vectQuery.isEmpty()) {
            queryFields = new String[vectQuery.size()][];
            for (int i=0; i<vectQuery.size(); i++)
                queryFields[i] = (String[]) vectQuery.elementAt(i);
        }
        if (!vectOrderBy.isEmpty()) {
            orderBy = (String[]) vectOrderBy.toArray(new String[vectOrderBy.size()]);
        }

        // The SqlQuery is built here only for the debug log; listSummary below receives the same
        // type, fields, conditions and ordering.
        if(logger.isDebugEnabled()){
            logger.debug("listSummary SQL: "+
                new SqlQuery(session, context, type, fields, queryFields, orderBy, true).getSQL()
            );
        }

        /* Envoi de la requete */
        Vector vectObj = ObjectsBean.listSummary(session, type, fields, queryFields, orderBy, nPage * nQty, (nQty == 0 ? 0 : nQty+1), true);

       GetElement Element = new GetElement();
        Element.setVect(vectObj);
        Element.setSyntaxN(toStringNode);
        Element.setStr(strKeyID);
        return Element;
    }

   /**
     * getNbrElement is the part of search finder which handle the number of
     * element of the element the getVect function returns.
     */
    public int getNbrElement(FlRequest flRequest, HttpSession session, String type, String query, String strKeyID) throws Exception{
        // Counts the rows that getVectObj would list for the same type, parameters and query. The
        // conditions are built the same way, but no display columns, ordering or paging are used.
        FlContext context = flRequest.getContext();
        DataDictionary dico = context.getDataDictionary();

        Vector vectQuery = new Vector();
        Vector vectQueryFields = new Vector();
        Vector vectDispKey = new Vector();

        // Errors here only drop conditions, so a failed lookup counts every row left after the
        // Actor exclusion and the caller's query.
        try {

            ObjectsBean objBean = dico.getTable("sql", type);

            // retriece the key definition
            try {
                strKeyID  = objBean.getObjRadical() + "ID";
                vectDispKey.addElement(strKeyID);
            } catch ( FieldNotInitializedException ex) {
                // Nothing
            }

            // This condition-building loop mirrors the one in getVectObj; a change to one must be
            // made in both, or the count will disagree with the listed page.
            try {
                // Retrive the fields used to make the query
                SyntaxNode rootNode = SyntaxNode.parse(objBean.getObjSelectFields());
                Vector vectNode = rootNode.getChild();
                for (int i = 0; i < vectNode.size(); i++) {
                    SyntaxNode fldNode= (SyntaxNode) vectNode.elementAt(i);
                    Vector vect = null;
                    if (fldNode.getChild().size() == 1)
                        vect = fldNode.getNameByType(SyntaxNode.TYPE_VARIABLE);
                    else
                        vect = ((SyntaxNode) fldNode.getChild().elementAt(1)).getNameByType(SyntaxNode.TYPE_VARIABLE);
                    for (int j=0; j<vect.size(); j++) {
                        String strFld = (String) vect.elementAt(j);
                        vectQueryFields.addElement(strFld);
                        String strValue = flRequest.getParameter(strFld);
                        if (strValue != null && strValue.trim().length() > 0) {
                            if (isRef(context, strFld) || isFob(context, strFld)) {
                                vectQuery.addElement(new String[] { strFld + " = " + Utils.formatToSQL(context, strValue) });
                            } else if (isString(context, strFld)) {
                                vectQuery.addElement(new String[] { strFld + " like " + Utils.formatToSQL(context, strValue + "%"),
                                                                    strFld + " like " + Utils.formatToSQL(context, "% " + strValue + "%") });
                            } else if (isDate(context, strFld)){
                                vectQuery.addElement(new String[] { strFld + " = " + Utils.formatToSQL(context, Utils.formatDateFromWeb(session, strValue)) });
                            } else {
                                vectQuery.addElement(new String[] { strFld + " = " + formatScalarValue(context, strValue) });
                            }
                        }
                    }
                }
            } catch (Exception ex) {
                // Nothing
            }

        } catch (Exception ex) {
            // Nothing
        }

		// The beans Actor must never be displayed if they are intended for IS anonymous and System actor.
		if("Actor".equalsIgnoreCase(type)){
			vectQuery.addElement(new String[] { "not(ActName in (" + Utils.formatToSQL(context, "System") + ", "
					+ Utils.formatToSQL(context, "Anonymous") + "))" });
		}

        if (query != null) {
            // retrieve the mandatory query for the sql bean
            Vector<String[]> querys =  SqlQuery.getQueryAsVector(query);
            if(querys==null) {
                //we are with the old format, use the old code
                Vector<String> tmpVect = Utils.explodeList(query, "|");
                Iterator iter = tmpVect.iterator();
                while (iter.hasNext()) {
                    vectQuery.addElement(new String[] { (String)iter.next() });
                }
            } else {
                // we are using the new format for the query defition to set SqlBean requests.
                for( String [] elt:querys ){
                    vectQuery.add(elt);
                }
            }
        }

        //    /* Construction de la requete */
        String[][] queryFields = null;

        if (!vectQuery.isEmpty()) {
            queryFields = new String[vectQuery.size()][];
            for (int i=0; i<vectQuery.size(); i++)
                queryFields[i] = (String[]) vectQuery.elementAt(i);
        }


        // No columns are requested. The count depends on the generated text containing DISTINCT,
        // which replaceAll turns into count(*) as cnt, the column that count reads; every
        // occurrence of DISTINCT is replaced.
        String[] counterFields = new String[0];
        String countQuery = new SqlQuery(session, context, type, counterFields, queryFields, null, true).getSQL();
        countQuery = countQuery.replaceAll("DISTINCT", "count(*) as cnt");

        int nbElement = 0;

        // Gives 0 when the query fails, since count logs SQL errors and does not rethrow them.
        nbElement = count(context, countQuery);

        return nbElement;
    }

    //
    // A simple way to count the number of retrieved rows ...
    public int count(FlContext context, String sql) {
        // Runs sql on a connection taken from the context and reads the integer column "cnt" of
        // the first row. Any SQLException is logged and leaves the result at 0.
        Connection con = null;
        Statement stmt = null;
        ResultSet rs = null;
        int n = 0;
        try {
            con = context.getConnection();
            stmt = con.createStatement();
            rs = stmt.executeQuery(sql);
            rs.next();
            n = rs.getInt("cnt");
        } catch (SQLException sqle) {
            logger.error("sqle", sqle);
        } finally {
            // The result set, statement and connection are closed in that order, each in its own
            // try, so a failure closing one does not skip the others; close errors are ignored.
            try {
                if (rs != null)
                    rs.close();
            } catch (SQLException s) {
            }
            try {
                if (stmt != null)
                    stmt.close();
            } catch (SQLException s) {
            }
            try {
                if (con != null)
                    con.close();
            } catch (SQLException s) {
            }
        }
        return n;
    }

    /**
     * Returns null; this helper gives no action description.
     */
    public ActionDescription getDescription() {
        return null;
    }


    /**
     * @return True if the field used to make the conversion is of one of the
     *         follwoing form :
     *
     *         XXXID XXXUpd XXXMbm (mail) XXXMbs (mobile)
     *         XXXCrDt XXXCreID XXXModID
     */
    public boolean isStandardMetaDataField() {
        // A field bean whose SQL name is not initialised counts as not standard.
        boolean rtrn;
        try {
            rtrn = FieldBaseHelper.isStandardMetaDataField(bean.getFldSql());
        } catch (FieldNotInitializedException e) {
            rtrn = false;
        }
        return rtrn;
    }

    /**
     * A {@link String} is considered as a SQL formated meta-data if it follows one of the:
     * <ul>
     *      <li>XXXID</li>
     *      <li>XXXUpd</li>
     *      <li>XXXMbm</li>
     *      <li>XXXMbs</li>
     *      <li>XXXCrDt</li>
     *      <li>XXXCreID</li>
     *      <li>XXXModID</li>
     * </ul>
     * template.
     *
     * @param fldSql SQL formated {@link String} value.
     * @return true if String is a SQL formated meta-data.
     */
    public static boolean isStandardMetaDataField(String fldSql) {
        // Each rule fixes the total length, so the part before the suffix is always three
        // characters: "ActID" (5) and "ActCreID" (8) match, while "ActorID" (7) does not end in
        // "CrDt" and fails. An empty or null name fails.
        if (StringUtils.isEmpty(fldSql))
            return false;
        else if (fldSql.length() == 5 && fldSql.endsWith("ID"))
            return true;
        else if (fldSql.length() == 6 && (
                fldSql.endsWith("Upd") || fldSql.endsWith("Mbm") || fldSql.endsWith("Mbs")))
            return true;
        else if (fldSql.length() == 7 && (fldSql.endsWith("CrDt")))
            return true;
        else if (fldSql.length() == 8 && (fldSql.endsWith("CreID") || fldSql.endsWith("ModID")))
            return true;
        else
            return false;
    }


    // Le champ est-il String
    private boolean isString(FlContext context, String field) {
        // isString, isRef, isFob and isDate all return false when the field cannot be found; the
        // first three log the exception, and isDate does not.
        boolean bResult = false;
        try {
            FieldBean fldBean = getField(context, field);
            bResult = fldBean.isString();
        } catch (Exception ex) {
            logger.error("STACK TRACE", ex);
        }
        return bResult;
    }

    // Le champ est-il une référence
    private boolean isRef(FlContext context, String field) {
        boolean bResult = false;
        try {
            FieldBean fldBean = getField(context, field);
            try {
                // A field is a reference when its FldTabID is set; an uninitialised FldTabID
                // counts as not a reference.
                bResult = (fldBean.getFldTabID() != null);
            } catch (FieldNotInitializedException ex) {
                // Nothing
            }
        } catch (Exception ex) {
            logger.error("STACK TRACE", ex);
        }
        return bResult;
    }

    private boolean isFob(FlContext context, String field) {
        boolean bResult = false;
        try {
            FieldBean fldBean = getField(context, field);
            try {
               // The same test on FldFobID, the value the tree methods use as an object ID.
               bResult = (fldBean.getFldFobID() != null);
            } catch (FieldNotInitializedException ex) {
                //Nothing
            }
        } catch (Exception ex) {
            logger.error("STACK TRACE", ex);
        }
        return bResult;
    }


    // Numeric, enum or boolean value: kept as a literal token, otherwise quoted
    private String formatScalarValue(FlContext context, String value) {
        // Values made only of word characters and dots, with an optional leading sign, are written
        // bare: "42", "-3.5", "true" and "OPEN" pass unchanged. Anything else, such as "1 2" or
        // "a-b", goes through Utils.formatToSQL with the untrimmed value.
        String trimmed = value.trim();
        if (trimmed.matches("[-+]?[\\w.]+")) {
            return trimmed;
        }
        return Utils.formatToSQL(context, value);
    }

    // Date, Time ou DateTime
    private boolean isDate(FlContext context, String field) {
        boolean bResult = false;
        try {
            FieldBean fldBean = getField(context, field);
            // Date, date-time and time fields all count. This sends their request value through
            // formatDateFromWeb, and getVectObj orders by them descending.
            bResult = (fldBean.isDate() || fldBean.isDateTime() || fldBean.isTime());
        } catch (Exception ex) {
            // Nothing
        }
        return bResult;
    }

    // Retourne le champ concerné
    private FieldBean getField(FlContext context, String field) throws FrontlineException {
        DataDictionary dico = context.getDataDictionary();
        // A composed name resolves to its last part, unless that part is "Val", in which case it
        // resolves to the part before it. "A:B" gives "B" and "A:B:Val" gives "B". "X:Val" gives
        // "X", because lastIndexOf returns -1 and the substring starts at 0. A name without ":" is
        // looked up as given.
        int idx = field.lastIndexOf(":");
        if (idx != -1) {
            String tmpFld = field.substring(idx + 1);
            if ("Val".equalsIgnoreCase(tmpFld)) {
                int idx2 = field.substring(0, idx).lastIndexOf(":");
                tmpFld = field.substring(idx2 + 1, idx);
            }
            field = tmpFld;
        }
        return dico.getFieldByName(field);
    }

    public String getFieldLabel(FlLocale locale) {
        // The label falls back in three steps, each taken only while the result is still
        // "unknown": the message for FldDisplayLabel in the locale's language, then FldDisplay,
        // then FldSql. A null locale is taken from the bean's session, and "unknown" is returned
        // when none of the three is set.
        String label="unknown";

        if(locale == null ) {
            locale = FlLocale.getInstance(bean.getSession());
        }
        try{
            String labelCode = bean.getFldDisplayLabel();
            label =  Utils.getMessage(getContext(), locale.getLanguageID(),labelCode ,"unknown" );
        }catch(FieldNotInitializedException fnie){}

        try{
          if("unknown".equals(label))
            label= bean.getFldDisplay();
        }catch(FieldNotInitializedException fnie){}

        try{
          if("unknown".equals(label))
            label = bean.getFldSql();
        }catch(FieldNotInitializedException fnie){}
        return label;
    }

    public static String getFieldLabel(HttpSession session, FlContext context, String sqlFieldName) throws FrontlineException {
        // The session is set on the looked-up field bean before its helper is built, so
        // getFieldLabel(null) can take the locale from it. The factory result is cast to
        // FieldHelper, so the factory must return that type for field beans.
        FieldBean field = context.getDataDictionary().getFieldByName(sqlFieldName);
        //inherit (if any) session from calling bean
        field.setSession(session);
        FieldHelper fldHlpr = (FieldHelper) BasicHelper.factory(field);
        return fldHlpr.getFieldLabel(null);
    }


    public static ArrayList<TreeObject> getTreeview(HttpSession session, FlContext context, String objID, String composedFieldName) throws JSONException, FieldNotInitializedException, FrontlineException {
        // Builds the tree for objID, expanded down to the path in composedFieldName. For "A:B:C"
        // the last part is dropped and fieldNameList becomes ["A", "A:B"]. The deepest level lists
        // the fields of the object that B's FldFobID names, with names prefixed "A:B:". Each level
        // above lists the fields of the object its own last part points to, and its first node
        // whose name contains that level's path adopts the deeper list. The root list has no
        // prefix.
        DataDictionary dico = context.getDataDictionary();

        Vector<String> fieldNameList = new Vector<String>();
        // A name without ":" is kept whole, which gives a one-entry list with no intermediate
        // levels.
        if (composedFieldName.contains(":")) {
            composedFieldName = composedFieldName.substring(0, composedFieldName.lastIndexOf(":"));
        }
        fieldNameList.add(composedFieldName);
        while (composedFieldName.contains(":")) {
            composedFieldName = composedFieldName.substring(0, composedFieldName.lastIndexOf(":"));
            fieldNameList.add(0, composedFieldName);
        }

        String initFieldName = fieldNameList.elementAt(fieldNameList.size() - 1);
        String initObjID = dico.getFieldByName(initFieldName.substring(initFieldName.lastIndexOf(":") + 1, initFieldName.length())).getFldFobID();
        ArrayList<TreeObject> treeList = getTreeviewForField(session, context, initObjID, initFieldName);

        // Walking outward, treeList is replaced by a level's list once one of its nodes adopts the
        // deeper list. If no node matches, treeList is left as it is and the next level up adopts
        // the deeper list instead; the break limits adoption to the first matching node.
        for (int i = fieldNameList.size() - 2; i >= 0; i--) {
            String fieldName2 = fieldNameList.elementAt(i);
            String objID2 = dico.getFieldByName(fieldName2.substring(fieldName2.lastIndexOf(":") + 1, fieldName2.length())).getFldFobID();

            ArrayList<TreeObject> treeListInt = getTreeviewForField(session, context, objID2, fieldName2);
            for (TreeObject treeObject : treeListInt) {
                logger.debug("----------------------------------------------");
                logger.debug(" 1- " + fieldNameList.elementAt(i));
                logger.debug(" 2- " + treeObject.getName());
                logger.debug("----------------------------------------------");

                try {
                    String display = treeObject.getName();
                    String field = fieldNameList.elementAt(i);
                    if (StringUtils.contains(display, field)) {
                        treeObject.setExpanded(true);
                        treeObject.setChildren(treeList);
                        treeObject.setHasChildren(false);
                        treeList = treeListInt;
                        break;
                    }
                } catch (Exception e) {
                    logger.error(e);
                }
            }
        }

        ArrayList<TreeObject> initTreeList = getTreeviewForField(session, context, objID, null);
        for (TreeObject treeObject : initTreeList) {
            logger.debug("----------------------------------------------");
            logger.debug(" 1- " + fieldNameList.elementAt(0));
            logger.debug(" 2- " + treeObject.getName());
            logger.debug("----------------------------------------------");
            // Only the node name is compared with fieldNameList[0], by containment, so several
            // root nodes can be expanded and share one child list. getHasChildren is true for
            // every node getTreeviewForField creates, unless it has been set false here.
            if (fieldNameList.elementAt(0).contains(treeObject.getName()) && treeObject.getHasChildren()) {
                treeObject.setExpanded(true);
                treeObject.setChildren(treeList);
                treeObject.setHasChildren(false);
            }
        }

        return initTreeList;
    }

    public static String getJsonTreeviewFirstTime(HttpSession session, FlContext context, String objID, String composedFieldName) throws JSONException, FieldNotInitializedException, FrontlineException {
        Gson gson = new Gson();
        String json = "";
        // With an empty or null path, only the top-level fields of objID are returned, unexpanded.
        if (!StringUtils.isEmpty(composedFieldName)) {
            json = gson.toJson(getTreeview(session, context, objID, composedFieldName));
        } else {
            json = gson.toJson(getTreeviewForField(session, context, objID, null));
        }
        logger.debug(json);
        return json;
    }

    public static String getJsonTreeview(HttpSession session, FlContext context, String objID, String fieldName) throws JSONException, FieldNotInitializedException, FrontlineException {
        Gson gson = new Gson();
        // Returns one level of the tree, with node names prefixed by fieldName.
        String json = gson.toJson(getTreeviewForField(session, context, objID, fieldName));
        logger.debug(json);
        return json;
    }

    public static String getInitJsonTreeview(HttpSession session, FlContext context, String objID) throws JSONException, FieldNotInitializedException, FrontlineException {
        Gson gson = new Gson();
        // Returns the top level for objID, with unprefixed node names.
        String json = gson.toJson(getTreeviewForField(session, context, objID, null));
        logger.debug(json);
        return json;
    }


    public static ArrayList<TreeObject> getTreeviewForField(HttpSession session, FlContext context, String objID, String fieldName) throws JSONException {
        ArrayList<TreeObject> treeList = new ArrayList<TreeObject>();
        // Lists the single-valued fields of objID that have a FldFobID set, sorted by display
        // name, as tree nodes. Each node's id is that FldFobID, and its name is the SQL name,
        // prefixed by fieldName and ":" when fieldName is given. A null or empty objID, or a
        // failed query, gives an empty list.
        if (objID != null && objID.length() != 0) {
            String[] tabFields = {"FldObjID", "FldDisplay", "FldDisplayLabel", "FldID", "FldFobID", "FldSql", "FldFobID:ObjSql"};
            String[][] tabQuery = {{"FldFobID <> NULL", "FldMultival = 0", "FldObjID = " + Utils.formatToSQL(context, objID)}};
            String[] tabOrderBy = {"FldDisplay"};

            Vector<Hashtable<String, Object>> fields = null;

            try {
                fields = FieldBean.listSummary(session, tabFields, tabQuery, tabOrderBy);
            } catch (FrontlineException e) {
                logger.error("STACK TRACE", e);
            }

            if (fields != null && fields.size() > 0) {
                for (int i = 0; i < fields.size(); i++) {
                    Hashtable<String, Object> row = fields.elementAt(i);
                    String fldID = (String) row.get("FldID");
                    String fldSql = (String) row.get("FldSql");
                    String fldDisplay = (String) row.get("FldDisplay");
                    // A null SQL name becomes empty so the prefix still forms; for example,
                    // fieldName "A" gives "A:".
                    fldSql = fldSql == null ? "" : fldSql;
                    fldSql = ((StringUtils.isEmpty(fieldName)) ? fldSql : (fieldName + ":" + fldSql));
                    String fldFobID = (String) row.get("FldFobID");
                    String fldObjSql = (String) row.get("FldFobID:ObjSql");
                    // Rows without FldDisplay are skipped. The link passes the SQL name, display
                    // name and field ID to selectField; single quotes in the display name are
                    // backslash-escaped for the JavaScript string, and the other two values are
                    // inserted as they are.
                    if (fldDisplay != null) {
                        TreeObject treeObject = new TreeObject();
                        treeObject.setHasChildren(true);
                        treeObject.setId(fldFobID);
                        treeObject.setName(fldSql);
                        treeObject.setText("<a href=\"javascript:selectField('" + fldSql + "','" + fldDisplay.replace("'", "\\'") + "','" + fldID + "')\">" + fldDisplay + " (" + fldSql + ")</a>");
                        treeList.add(treeObject);
                    }
                }
            }
        }
        logger.debug(treeList.toString());
        return treeList;
    }

    public static Vector<String> getFobIDsLinkedByObjectSql(HttpSession session, FlContext context, DataDictionary dico, BasicBean fobBean, String objSQL){
        // Collects the values that fobBean holds in every field of its object definition whose
        // FldFobID object has the SQL name objSQL. A multivalued field contributes its whole
        // Vector, and a single field contributes its value when that value is not empty. IDs from
        // different fields are appended in FldSql order, and duplicates are kept.
        Vector<String> vAttIDs = new Vector<String>();

        ObjectsBean objBean=null;

        // If the definition cannot be read or its ID is not initialised, an empty vector is
        // returned.
        try {
            objBean = fobBean.getObjectsBean();
        }catch(FrontlineException fe){
            logger.error("Unable to get Object definition from BasiBean instance",fe);
        }
        if( objBean !=null){
            try{
                String fobObjID = objBean.getID();
                
                String[] fields = { "FldSql", "FldMultival" };
                String[][] query = { { "FldObjID = " + Utils.formatToSQL(context, fobObjID),
                                        "FldFobID:ObjSql =" + Utils.formatToSQL(context, objSQL)} };
                String[] orderBy = { "FldSql" };
                Vector<Hashtable<String, Object>> vectField = null;

                try {
                    vectField = FieldBean.listSummary(session, fields, query, orderBy);
                } catch (SyntaxException se) {
                    logger.error("Error in listSummary query syntax", se);
                } catch (FrontlineException fe) {
                    logger.warn("Error while listing Attachment field sql", fe);
                }
                if (vectField != null) {
                    for (Hashtable<String, Object> hashtable : vectField) {
                        Vector<String> attIDs = new Vector<String>();
                        try {
                            // FldMultival is read as a Boolean, and the property is cast to Vector
                            // or String to match; a property that cannot be read leaves this field
                            // out.
                            if (((Boolean) hashtable.get("FldMultival")).booleanValue()) {
                                attIDs = (Vector<String>) fobBean.getProperty((String) hashtable.get("FldSql"));
                            } else {
                                String attID = (String) fobBean.getProperty((String) hashtable.get("FldSql"));
                                if(!Utils.isEmpty(attID)) attIDs.add(attID);
                            }
                        } catch (FrontlineException fe) {
                            //Nothing we can not add
                        }
                        if (!attIDs.isEmpty()) {
                            vAttIDs.addAll(attIDs);
                        }
                    }
                }
            }catch(FieldNotInitializedException fie){}
        }
        return vAttIDs;
    }
}
