package com.miriro.frontline.grid;

import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.SyntaxNode;
import com.miriro.frontline.navigation.FlRequest;
import com.miriro.frontline.workflow.ActionSyntaxEvaluator;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Set;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Base for lists whose rows come from developer code. Subclasses supply the rows, the mapping from
 * list fields to row keys, and the result count.
 */
public abstract class CustomListResultSet {

	/**
	 * The logger for this class
	 */
	private static final Log logger = LogFactory.getLog(CustomListResultSet.class);

	private FlContext context;
    private HashMap<String,SyntaxNode> mapParameters = null;

    /**
     * This method must implements by developer to get ArrayList of HashMap
     * Object
     * @param session the current user session
     * @param context the context in which this list runs
     * @param flRequest the current flrequest
     * @param runtimeParams an HashMap containing the runtime parameters
     * @param orderBy the coma separated fields to order the result 
     * @param fromEntryNbr the begin index of result
     * @param nbOfEntries the nb of results (0 all results)
     * @return value : an ArrayList
     * @throws FrontlineException
     */
    public abstract ArrayList<HashMap<String, Object>> getResultSet(
    		HttpSession session,
    		FlContext context, 
    		FlRequest flRequest,
    		HashMap<String,Object> runtimeParams,
    		String[] orderBy, 
    		int fromEntryNbr, 
    		int nbOfEntries)
            throws FrontlineException;

    /**
     * The field mapping (FieldsList fields to the resultSet returned by the
     * getResultSet method)
     * @return a HashMap containing with the FieldsList as key and resultSet
     * as values.
     */
    public abstract HashMap<String, String> getFieldMapping();

    /**
     * The number of results returned by the resultset.
     * @return an int containing the number of results.
     */
    public abstract int getNumberOfResults();

    /**
     * Set the FlContext import to use during the execution of this list
     * @param context in which this list runs
     */
    public void setContext(FlContext context) {
    	// Resets the parameter map, so parameters must be added after the context is set. Before
    	// setContext the map is null and addParameter fails.
    	this.mapParameters = new HashMap<String, SyntaxNode>();
        this.context = context;
    }

    /**
     * The expression is parsed once, here, against the current context, and evaluated again on
     * every run. A parse failure reaches the caller.
     */
    public void addParameter(String paramName, String paramSyntaxNodeValue) throws Exception {
        this.mapParameters.put(paramName, SyntaxNode.parse(paramSyntaxNodeValue, new ActionSyntaxEvaluator(this.context)));
    }

    /**
     * Launch the short list on demand of the broker controller
     * 
     * @param session
     *            the current user session
     * @param flRequest
     *            the current flrequest
     * @param usedFields
     *            the original fields of the list
     * @param previewFields
     *            the preview fields of the list
     * @param orderBy
     *            the fields order by of the list
     * @param fromEntryNbr
     *            the first entry nb to display
     * @param nbOfEntries
     *            the nb of entries to display
     * @return the values.
     * @throws FrontlineException
     */
    public Vector run(HttpSession session, FlRequest flRequest, 
                      Vector usedFields, Vector previewFields, 
                      String[] orderBy, int fromEntryNbr, int nbOfEntries)
            throws FrontlineException {

    	HashMap<String, Object> runtimeParams = new HashMap<String, Object>();
        HttpServletRequest request = flRequest.getRequest();
    	
        // Convert runtime parameters into values...
        
        // This is this table which will store all the runtime parameters provides by the developer
        Set<String> setParams = mapParameters.keySet();

        // This is this table which will contains the access to the external objects session, request, flcontext, etc..
        Hashtable<String, Object> htValues = new Hashtable<String, Object>();

        // Put some usefull objects
        try { htValues.put("context", this.context); }
        catch(NullPointerException npe) { }

        // Hashtable rejects null values with NullPointerException, so a null context, session or
        // request is simply left out of the table.
        try { htValues.put("session", session); }
        catch(NullPointerException npe) { }

        try { htValues.put("request", request); }
        catch(NullPointerException npe) { }

        // A parameter whose evaluation fails is logged and left out of runtimeParams, and the list
        // still runs without it.
        for (String paramName : setParams) {
            try {
                runtimeParams.put(paramName, mapParameters.get(paramName).eval(session, request, htValues));
            }
            catch(Exception e) {
                logger.error("run: cannot add parameter [" + paramName + "]", e);
            }
        }

        ArrayList<HashMap<String, Object>> res = getResultSet(session,
                context, flRequest, runtimeParams, orderBy, fromEntryNbr, nbOfEntries);
        // Preview fields are appended after the used fields, so every mapped row holds both.
        // usedFields must not be null.
        ArrayList<String> lstUsedFields = new ArrayList<String>();
        lstUsedFields.addAll(usedFields);
        if (previewFields != null)
            lstUsedFields.addAll(previewFields);

        return mapResult(res, lstUsedFields);
    }

    /**
     * Builds one Hashtable per row, keyed by list field name. A field with no mapping, or whose
     * mapped key is absent from the row or null in it, gets an empty string. A null result set
     * stops the mapping, and the rows mapped so far are returned.
     */
    public Vector<Hashtable<String, Object>> mapResult(
            ArrayList<HashMap<String, Object>> resultSet, ArrayList<String> lstUsedFields) {
        Vector<Hashtable<String, Object>> mappedRs = new Vector<Hashtable<String, Object>>();
        HashMap<String, String> fieldMap = getFieldMapping();
        try {
            Iterator<HashMap<String, Object>> itResultSet = resultSet.iterator();
            Hashtable<String, Object> line = null;
            while (itResultSet.hasNext()) {
                HashMap<String, Object> mapResult = itResultSet.next();
                line = new Hashtable<String, Object>();
                Iterator<String> usedFields = lstUsedFields.iterator();
                while(usedFields.hasNext()) {
                    String key = usedFields.next();
                    logger.debug("key:" + key);
                	if(fieldMap.containsKey(key)) {
                		String mappedKey = fieldMap.get(key);
                		line.put(key, (mapResult.get(mappedKey) != null)?(mapResult.get(mappedKey)):(new String("")));
                	}
                	else {
                		line.put(key, "");
                	}
                } // while
                mappedRs.add(line);
            }
        } catch (Exception e) {
            logger.error("mapResult: for []", e);
        }

        return mappedRs;
    }

    /**
     * Runs the given query and skips to the requested entries.
     * 
     * @param context the context providing the connection
     * @param sqlQuery the query to run
     * @param beginIndex the number of rows to skip
     * @param nbEntry the nb of rows to read (0 or less: all rows)
     * @return the result list
     * @throws FrontlineException
     */
    public ArrayList<HashMap<String, Object>> runQuery(FlContext context, String sqlQuery,
            int beginIndex, int nbEntry) throws FrontlineException {

        ArrayList<HashMap<String, Object>> result = new ArrayList<HashMap<String, Object>>();

        Connection con = null;
        Statement stmt = null;
        ResultSet rs = null;
        int count = 0;
        int j = 0;
        try {
            con = context.getConnection();
            stmt = con.createStatement();
            rs = stmt.executeQuery(sqlQuery);

            // to modify with result set dependent on db type...
            while (j++ < beginIndex && rs.next()) {
            }
            // Reads up to nbEntry further rows, or all remaining rows when nbEntry is 0 or less,
            // each as a map of its column labels to its values.
            while (rs.next() && (nbEntry <= 0 || count++ < nbEntry)) {
                ResultSetMetaData md = rs.getMetaData();
                HashMap<String, Object> row = new HashMap<String, Object>();
                for (int i = 1; i <= md.getColumnCount(); i++) {
                    row.put(md.getColumnLabel(i), rs.getObject(i));
                }
                result.add(row);
            }
        } catch (Exception e) {
            logger.error("Exception in runQuery",e);
            // Any failure, SQL or otherwise, is rethrown as FrontlineException carrying the
            // original class name and message.
            throw new FrontlineException(e.getClass().getName() + " in runQuery : " + e.getMessage());
        } finally {
            // Each close is guarded on its own, so a null handle or a failing close does not skip
            // the others or hide the original exception.
            try {rs.close();}catch(Exception e){}
            try {stmt.close();}catch(Exception e){}
            try {con.close();}catch(Exception e){}
        }

        return result;
    }
}
