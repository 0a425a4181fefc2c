package com.miriro.frontline;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Stores the context, type, table, field name and query it is given, and returns a fixed result
 * from compute(). None of the stored values affects that result.
 */
public class StandardComputer implements BasicComputer {

    private static final Log logger =
        LogFactory.getLog(StandardComputer.class);
    
    /**
     * The type.
     */
    protected String type;

    /**
     * The table.
     */
    protected String table;

    /**
     * The field name.
     */
    protected String champ;

    /**
     * The SQL query as 2-dimension array of strings.
     */
    protected String[][] query;

    /**
     * The context.
     */
    protected FlContext context;

    /**
     * Creates a new <code>StandardComputer</code> instance.
     */
    public StandardComputer() {
        
    }

    /**
     * Creates a new <code>StandardComputer</code> instance.
     *
     * @param context    The context.
     * @param type       The type.
     * @param table      The table.
     * @param champ      The field.
     * @param query      The SQL query as 2-dimension array of strings.
     */
    public StandardComputer(
        final FlContext context,
        final String type,
        final String table,
        final String champ,
        final String[][] query) {

        
        // The arguments are stored by reference and the query array is not copied, so later
        // changes the caller makes to it are visible through getQuery.
        this.context = context;
        this.type = type;
        this.table = table;
        this.champ = champ;
        this.query = query;
    }
    
    /**
     * Computes a value for the query.
     *
     * @return the computed value, always 4 in this implementation.
     * @exception FrontlineException 
     */
    @Override
    public double compute() throws FrontlineException {
        // Always 4, whatever the stored context, type, table, field or query. The no-argument
        // constructor leaves them all null, and compute() still works in that case.
        return (4);
    }

    /**
     * Gets the <code>champ</code> attribute value.
     *
     * @return the <code>champ</code> attribute value
     */
    public String getChamp() {
        return champ;
    }

    /**
     * Gets the <code>context</code> attribute value.
     *
     * @return the <code>context</code> attribute value
     */
    public FlContext getContext() {
        return context;
    }

    /**
     * Gets the <code>query</code> attribute value.
     *
     * @return the <code>query</code> attribute value
     */
    public String[][] getQuery() {
        return query;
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
        return type;
    }

    /**
     * @param newChamp    New value of property champ.
     */
    public void setChamp(final String newChamp) {
        this.champ = newChamp;
    }

    /**
     * @param newContext    New value of property context.
     */
    public void setContext(final FlContext newContext) {
        this.context = newContext;
    }

    /**
     * @param newQuery    New value of property query.
     */
    public void setQuery(final String[][] newQuery) {
        this.query = newQuery;
    }

    /**
     * @param newTable    New value of property table.
     */
    public void setTable(final String newTable) {
        this.table = newTable;
    }

    /**
     * @param newType    New value of property type.
     */
    public void setType(final String newType) {
        this.type = newType;
    }

}
