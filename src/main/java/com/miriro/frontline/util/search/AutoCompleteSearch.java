/*
 * Runs an auto-complete lookup for an object. The variables of the object's display template
 * become the columns to fetch. Conditions match each configured search column against the typed
 * text as a prefix, optionally combined with extra conditions from a query parameter. At most 50
 * rows are listed, and each is rendered through the same template into a ResultData keyed by the
 * row's ID column. isActiveAutoCompleteSearch is a separate check that callers use to decide
 * whether the text is long enough to search at all.
 */
package com.miriro.frontline.util.search;

import com.miriro.frontline.BasicBean;
import com.miriro.frontline.FieldBean;
import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.ObjectsBean;
import com.miriro.frontline.SqlQuery;
import com.miriro.frontline.SyntaxNode;
import com.miriro.frontline.Utils;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import javax.servlet.http.HttpSession;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class AutoCompleteSearch {

    /**
     * Logger for this class
     */
    private static final Log logger = LogFactory.getLog(AutoCompleteSearch.class);

    public ResultData searchForAutoComplete(FlContext context, FieldBean field, ObjectsBean objBean, String search, String queryParam, HttpSession session) throws FrontlineException {

        // The template node decides both what is fetched and how each row is shown later; its
        // variable names become the column list.
        SyntaxNode node = objBean.retrieveToString(null);
        Vector vectKey = node.getNameByType(SyntaxNode.TYPE_VARIABLE);
        Vector searchValues = new Vector();
        try {
            // Search columns come from the pipe-separated ajax search setting; when that setting
            // is not initialized, no query runs and an empty result for the text is returned.
            searchValues = Utils.explodeList(objBean.getObjAjaxSearch(), "|");
        } catch (FieldNotInitializedException fnie) {
            return new ResultData(search);
        }
        try {
            if (vectKey != null && !vectKey.isEmpty()) {
                // One extra slot is allocated so that the ID column, the radical plus "ID", is
                // always fetched; the results are keyed by it at the end.
                String[] fields = (String[]) vectKey.toArray((Object[]) (new String[vectKey.size() + 1]));
                fields[fields.length - 1] = objBean.getObjRadical() + "ID";

                Vector vectQuery = new Vector();
                for (int l = 0; l < fields.length - 1; l++) {
                    if (fields[l].indexOf(":") < 0) {
                        vectQuery.addElement(fields[l]);
                    }
                }

                Vector<String[]> additionalQueries = new Vector<String[]>();
                if (StringUtils.isNotEmpty(queryParam)) {
                    // The query parameter is first parsed as a query; if that gives null, each
                    // pipe-separated piece becomes its own one-element condition row, so "a=1|b=2"
                    // gives [[a=1],[b=2]].
                    additionalQueries = SqlQuery.getQueryAsVector(queryParam);
                    if (additionalQueries == null) {
                        additionalQueries = new Vector<String[]>();
                        Vector allQueries = Utils.explodeList(queryParam, "|");
                        int i = 0;
                        for (Iterator iter = allQueries.iterator(); iter.hasNext();) {
                            String queryPart[] = new String[] { (String) iter.next() };
                            if (queryPart != null && queryPart.length > 0) {
                                additionalQueries.add(queryPart);
                                i++;
                            }
                        }
                    }
                }

                String[][] query = null;
                boolean applyAdditionalQueries = false;
                // With extra conditions, every pair of search column and extra row yields one row:
                // that row's conditions followed by the prefix match. For example, 2 search
                // columns and 3 extra rows give 6 rows. The flag set here makes the last
                // listSummary argument false.
                if (!additionalQueries.isEmpty()) {
                    Vector<String[]> additionalSearchQueries = new Vector<String[]>(); // Contains additional and simple search queries
                    if (searchValues != null) {
                        applyAdditionalQueries = true;
                        for (int k = 0; k < searchValues.size(); k++) {
                            for (Iterator<String[]> it = additionalQueries.iterator(); it.hasNext();) {
                                String[] iteration = it.next();
                                String[] searchIteration = new String[iteration.length + 1]; // final search iteration

                                for (int i = 0; i < iteration.length; i++) {
                                    searchIteration[i] = iteration[i]; // add parameters from the "additional"
                                }

                                // The typed text gets "%" appended and passes through formatToSQL,
                                // so "ab" becomes a like pattern for values starting with "ab".
                                searchIteration[iteration.length] = searchValues.elementAt(k).toString() + " like " + Utils.formatToSQL(context, search + "%"); // add the last of the search queries

                                additionalSearchQueries.add(searchIteration);
                            }
                        }
                    }
                    additionalQueries.clear();
                    query = additionalSearchQueries.toArray(new String[additionalSearchQueries.size()][]);
                } else {

                    // Without extra conditions, all prefix matches go into the single row
                    // query[0], one entry per search column, and the flag stays false.
                    String[] toSearch = null;
                    if (searchValues != null) {
                        int toSearchSize = searchValues.size();
                        toSearch = new String[toSearchSize];
                        for (int k = 0; k < searchValues.size(); k++) {
                            toSearch[k] = searchValues.elementAt(k).toString() + " like " + Utils.formatToSQL(context, search + "%");
                        }
                    }

                    query = new String[additionalQueries.size() + 1][];

                    int size = toSearch.length;
                    query[0] = new String[size];

                    for (int s = 0; s < toSearch.length; s++)
                        query[0][s] = toSearch[s];

                    int i = 1;
                    for (int pos = 0, additionalQueriesSize = additionalQueries.size(); pos < additionalQueriesSize; pos++) {
                        logger.debug("Using queryParam: " + queryParam);
                        query[i++] = additionalQueries.get(pos);
                    }
                }

                Vector vect = null;
                // Ordering columns come from the pipe-separated ajax order setting and are copied
                // in the same order into orderBy.
                Vector orderValues = Utils.explodeList(objBean.getObjAjaxOrder(), "|");
                String[] orderBy = null;
                if (orderValues != null) {
                    orderBy = new String[orderValues.size()];
                    for (int k = 0; k < orderValues.size(); k++) {
                        orderBy[k] = orderValues.elementAt(k).toString();
                    }
                }

                String objBeanSQL = objBean.getObjSql();
                boolean isActor = "Actor".equals(objBeanSQL);

                if (logger.isDebugEnabled()) {
                    // This SqlQuery is built only to log the generated SQL at debug level;
                    // listSummary does the actual fetch.
                    SqlQuery sqlquery = new SqlQuery(context, objBeanSQL, fields, query, orderBy, true);
                    logger.debug("Ajax sql query: " + sqlquery.getSQL());
                }

                // Without a session the listing goes through the context instead, with the same
                // columns, conditions, order and the bounds 0 and 50.
                if (session == null) {
                    vect = BasicBean.listSummary(context, objBeanSQL, fields, query, orderBy, 0, 50, !applyAdditionalQueries);
                } else {
                    vect = BasicBean.listSummary(session, objBeanSQL, fields, query, orderBy, 0, 50, !applyAdditionalQueries);
                }

                if (logger.isDebugEnabled()) {
                    logger.debug("[ObjectsBean.toString]" + vect);
                    logger.debug("[objBean.getObjSql]" + objBean.getObjSql());
                }

                ResultData result = new ResultData(search);

                if (vect != null && !vect.isEmpty()) {
                    String strResult;

                    for (int e = 0; e < vect.size(); e++) {
                        Hashtable row = (Hashtable) vect.elementAt(e);
                        // Each row is rendered through the same template node and trimmed. A later
                        // row with an equal ID replaces the earlier label but keeps its first
                        // position.
                        final Object objResult = node.eval(session, row);
                        strResult = objResult == null ? null : objResult.toString().trim();

                        // For the Actor object only, rows that render as "Anonymous" or "System"
                        // are left out.
                        if (!isActor || (!("Anonymous".equals(strResult) || "System".equals(strResult)))) {
                            result.addresult((String) row.get(objBean.getObjRadical() + "ID"), strResult);
                        }
                    }
                }

                return result;
            }
        } catch (Exception ex) {
            logger.error("[ObjectsBean.toString()] " + ex.getClass().getName() + " : " + ex.getMessage(), ex);
            throw new FrontlineException("[ObjectsBean.toString()] " + ex.getClass().getName() + " : " + ex.getMessage(), ex);
        }
        // Reached when the template has no variables; the result is empty.
        return new ResultData(search);
    }

    /**
     * Tells whether the search text is long enough to trigger the auto-complete search.
     */
    public boolean isActiveAutoCompleteSearch(ObjectsBean objectsBean, String search) {
        // If no minimum length is set, searching is always active. With a minimum of 3, "ab" gives
        // false and "abc" gives true.
        try {
            int objAjaxMinChar = objectsBean.getObjAjaxMinChar();
            if (search.length() >= objAjaxMinChar) {
                return true;
            } else {
                return false;
            }
        } catch (FieldNotInitializedException e) {
            return true;
        }
    }
}
