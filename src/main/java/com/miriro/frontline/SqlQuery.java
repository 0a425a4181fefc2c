/*
 * Turns a requested column list, a textual condition matrix, optional partition conditions and
 * sort keys into one SQL SELECT string for a table known to the data dictionary. The constructors
 * all delegate to populate, which parses every condition and sort key with getSQLField, registers
 * each key path in a TreeForeignKey to get a join alias, and maps requested keys to select-list
 * positions. getSQL then assembles getSelect, the joins and extra predicates from the key tree,
 * getWhere (built by constructWhere) and getOrderBy, adding a row cap for the detected database.
 * The static helpers parse the bracketed query text and split key paths on ":" and "#".
 */
package com.miriro.frontline;

import com.miriro.frontline.helper.custom.ActorHelper;
import com.miriro.frontline.partition.PartitionManager;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.servlet.http.HttpSession;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class SqlQuery {
    private static final Log logger = LogFactory.getLog(SqlQuery.class);
    /**
     * Columns actually emitted in the SELECT list, in order; shorter than _fields when ID or
     * multivalued keys share a column.
     */
    private SqlField[] fields;
    /**
     * User conditions: each inner array is one group whose members are joined by innerOperator,
     * and the groups are joined by outerOperator.
     */
    private SqlField[][] conditions;
    // deux types de condition : celle de l'utilisateur et celle du droit relié au partitionnement
    private SqlField[][] conditionsPartitioning;
    private SqlField[] orderBy;
    private TreeForeignKey forKey;
    private String table = "";
    /**
     * Requested keys (from _fields) whose dictionary field is multivalued; isMultival looks names
     * up here.
     */
    private Vector multivalFields;
    /**
     * Defaults give an OR of AND groups; populate swaps both to "and"/"or" when andThenOr is true.
     */
    private String outerOperator = "or";
    private String innerOperator = "and";
    /**
     * Keys as passed by the caller, kept unchanged so getIndex and getFieldType can look up a
     * requested key by position or name.
     */
    private String[] _fields;
    private FlContext context;
    private DataDictionary dic;
    /**
     * Parallel to _fields: 1-based position in fields of the column that carries each requested
     * key.
     */
    private int[] indexes;
    /**
     * Maps a join alias to the 1-based column already assigned to its ID column, so later ID or
     * multivalued keys on the same alias reuse it.
     */
    private Hashtable usedKeyAliases;
    /**
     * Row cap; 0 or less means no TOP, LIMIT or FETCH FIRST clause is added.
     */
    private int nbEntries;
    /**
     * Added to nbEntries when capping, so the cap covers every row up to the end of the requested
     * page; the query itself skips no rows.
     */
    private int beginIndex;

    public SqlQuery(FlContext context, String table, String[] field, String[][] query,
	    String[] orderBy) throws SyntaxException, FrontlineException {
	populate(null, null, context, table, field, query, (String[][]) null,
		orderBy, false);
    }

    public SqlQuery(FlContext context, String table, String[] field, String[][] query,
	    String[] orderBy, boolean andThenOr) throws SyntaxException,
	    FrontlineException {
	populate(null, null, context, table, field, query, (String[][]) null,
		orderBy, andThenOr);
    }

    /**
     * Derives the partition conditions from the session's actor before populate; with a null
     * session or the "Actor" table no partition filter is applied.
     */
    public SqlQuery(HttpSession session, FlContext context, String table,
	    String[] field, String[][] query, String[] orderBy)
	    throws SyntaxException, FrontlineException {
	populate(null, session, context, table, field, query,
		getQueryPartitionning(session, context, table), orderBy, false);
    }

    /**
     * Same as the session variant, but the actor is loaded from its ID, and the session passed on
     * to populate is null.
     */
    public SqlQuery(String idActor, FlContext context, String table,
	    String[] field, String[][] query, String[] orderBy)
	    throws SyntaxException, FrontlineException {
	populate(null, null, context, table, field, query,
		getQueryPartitionning(idActor, context, table), orderBy, false);
    }

    public SqlQuery(HttpSession session, FlContext context, String table,
	    String[] field, String[][] query, String[] orderBy, boolean andThenOr)
	    throws SyntaxException, FrontlineException {
	populate(null, session, context, table, field, query,
		getQueryPartitionning(session, context, table), orderBy,
		andThenOr);
    }

    private String[][] getQueryPartitionning(HttpSession session,
	    FlContext context, String table) throws FieldNotInitializedException,
	    FrontlineException {

	String partitionID = null;
	// The "Actor" table is never partitioned here, and without a session there is no actor to
	// partition by.
	if (session != null && !"Actor".equals(table)) {
	    ActorBean actor = ActorHelper.getSessionActor(session);
	    String actPartitionId = null;
	    // An actor whose partition ID was never set is still partitioned, with a null partition ID
	    // passed on.
	    try {
		actPartitionId = actor.getActPartitionID();
	    } catch (FieldNotInitializedException fni) {
		actPartitionId = null;
	    }
	    return getQueryPartitionning(actor, actPartitionId, context, table);
	}

	return (String[][]) null;

    }

    private String[][] getQueryPartitionning(String idActor, FlContext context,
	    String table) throws FieldNotInitializedException, FrontlineException {

	String partitionID = null;
	ActorBean actor = null;
	if (!"Actor".equals(table)) {
	    String actPartitionId = null;
	    try {
		// Only FieldNotInitializedException from building or reading the actor is absorbed; an
		// access refusal is rethrown wrapped as a FrontlineException so the constructors' throws
		// clause holds.
		actor = new ActorBean(idActor, context);
		actPartitionId = actor.getActPartitionID();
	    } catch (FieldNotInitializedException fni) {
		actPartitionId = null;
	    } catch (FrontlineException e) {
		throw e;
	    } catch (AccessDeniedException e) {
		throw new FrontlineException(e.getMessage(), e);
	    }
	    return getQueryPartitionning(actor, actPartitionId, context, table);

	}

	return (String[][]) null;

    }

    /**
     * Calcule les condition Where pour la partition
     * 
     * @param actor
     * @param actPartitionId
     * @param context
     * @param table
     * @return
     * @throws FrontlinePartitioningException
     * @throws FieldNotInitializedException
     * @throws FrontlineException
     */
    private String[][] getQueryPartitionning(ActorBean actor,
	    String actPartitionId, FlContext context, String table)
	    throws FrontlinePartitioningException, FieldNotInitializedException,
	    FrontlineException {

	// The partition is chosen for the actor, and its conditions are produced for the table's
	// radical (looked up by SQL name) and the actor's partition ID, as a condition matrix in the
	// same textual format as the user query.
	return PartitionManager
		.getInstance(context)
		.getPartition(actor)
		.getSqlConditions(
			context.getDataDictionary().getTable("sql", table)
				.getObjRadical(), context, actPartitionId);
    }

    public SqlQuery(Hashtable forcedType, FlContext context, String table,
	    String[] field, String[][] query, String[] orderBy)
	    throws SyntaxException, FrontlineException {
	populate(forcedType, null, context, table, field, query,
		(String[][]) null, orderBy, false);
    }

    public SqlQuery(Hashtable forcedType, FlContext context, String table,
	    String[] field, String[][] query, String[] orderBy, boolean andThenOr)
	    throws SyntaxException, FrontlineException {
	populate(forcedType, null, context, table, field, query,
		(String[][]) null, orderBy, andThenOr);
    }

    public SqlQuery(Hashtable forcedType, HttpSession session,
	    FlContext context, String table, String[] field, String[][] query,
	    String[] orderBy) throws SyntaxException, FrontlineException {
	populate(forcedType, session, context, table, field, query,
		getQueryPartitionning(session, context, table), orderBy, false);
    }

    public SqlQuery(Hashtable forcedType, HttpSession session,
	    FlContext context, String table, String[] field, String[][] query,
	    String[] orderBy, boolean andThenOr) throws SyntaxException,
	    FrontlineException {
	populate(forcedType, session, context, table, field, query,
		getQueryPartitionning(session, context, table), orderBy,
		andThenOr);
    }

    /**
     * Constructeur qui prend en parametre, en plus de la requete, une
     * condition de partitionnement (query2) equivalant à "A OR (B AND C) OR
     * (D AND E AND F)", convertie au prealable en champs SQL
     */
    public SqlQuery(FlContext context, String table, String[] field,
	    String[][] query, String[][] query2, String[] orderBy)
	    throws SyntaxException, FrontlineException {
	populate(null, null, context, table, field, query, query2, orderBy,
		false);
    }

    public SqlField[] getFields() {
	return fields;
    }

    public String getFieldType(int i) {
	// getIndex is 1-based, so subtracting one gives the fields slot; a key that is not requested
	// gives index 0 and thus position -1.
	return this.fields[getIndex(_fields[i]) - 1].getType();
    }

    /**
     * Linear search of the requested keys; returns the 1-based select column for the first equal
     * key, or 0 when absent or when no keys were requested.
     */
    public int getIndex(String key) {
	if (_fields != null)
	{
	    for (int i = 0; i < _fields.length; i++) {
		if (_fields[i].equals(key)) {
		    return indexes[i];
		}
	    }
	}

	return 0;
    }

    /**
     * Builds "ORDER BY alias.col DIR, ..." from the parsed sort fields; returns an empty buffer
     * when there is no sort, and every entry already has a direction because populate defaults it
     * to ASC.
     */
    private StringBuffer getOrderBy() throws FrontlineException {
	StringBuffer orderBy = new StringBuffer();
	if (this.orderBy != null) {
	    orderBy.append("ORDER BY ");
	    for (int i = 0; i < this.orderBy.length; i++) {
		SqlField currSqlField = this.orderBy[i];
		orderBy.append((i > 0 ? "," : "")
			+ (currSqlField.getAlias() != null ? currSqlField
				.getAlias() + "." : "") + currSqlField.getField()
			+ " " + currSqlField.getSortOrder());
	    }
	}
	return orderBy;
    }

    public StringBuffer getSelect() throws FrontlineException {
	// DISTINCT is kept only when no multivalued field was requested and the table's own ID key
	// (radical + "ID") is not among the requested keys.
	StringBuffer select = new StringBuffer("SELECT DISTINCT ");

	if (multivalFields == null || multivalFields.size() <= 0) { // si
								    // aucun
								    // multiv
	    // On regarde si dans les select il y a le xxxID
	    DataDictionary dico = this.context.getDataDictionary();
	    ObjectsBean objBean = dico.getTable("sql", this.table);
	    // For a table whose radical is "Prj" the key searched for is "PrjID"; only exact,
	    // unprefixed keys match, so a path ending in that ID does not count.
	    String idField = objBean.getObjRadical() + "ID";

	    for (int cnt = 0; cnt < _fields.length; cnt++) {
		if (_fields[cnt].equals(idField)) {
		    // si oui alors on la sort d'un distinct
		    select = new StringBuffer("SELECT ");
		    break;
		}
	    }

	} else {
	    select = new StringBuffer("SELECT ");
	}

	// SQL Server caps rows with TOP right after SELECT; PostgreSQL and DB2 get their cap at the
	// end in getSQL. Example: nbEntries 20 and beginIndex 40 give TOP 60.
	if (nbEntries > 0) {
	    if (this.context.isDbMsSqlServer()) {
		select.append("TOP " + (nbEntries + beginIndex) + " ");
	    }
	}

	for (int i = 0; i < fields.length; i++) {
	    select.append(i > 0 ? ", " : "");

	    SqlField currField = fields[i];
	    String currFieldName = currField.getField();
	    // Reference keys are emitted without their reference suffix unless the field forces a join
	    // through the reference.
	    if (isReferenceKey(currFieldName) && !currField.isForceRefJoin()) {
		currFieldName = stripReferenceFromKey(currFieldName);
	    }
	    if (currField.getAlias() == null) {
		select.append(currFieldName);
	    } else {
		select.append(currField.getAlias() + "." + currFieldName);
	    }

	}

	return select;
    }

    /**
     * Must be called after construction; it reads the fields, conditions and key tree that
     * populate filled in.
     */
    public String getSQL() throws FrontlineException {
	long beginDate = System.currentTimeMillis();
	StringBuffer sqlQuery = new StringBuffer();
	StringBuffer select = new StringBuffer();
	StringBuffer from = new StringBuffer();
	StringBuffer where = new StringBuffer();
	StringBuffer orderBy = new StringBuffer();

	forKey.showTree();

	logger.debug("DBG1");

	select = getSelect();

	logger.debug("\t" + select.toString());

	where = getWhere();

	logger.debug("\t" + where.toString());

	orderBy = getOrderBy();

	logger.debug("\t" + orderBy.toString());

	from.append("FROM ");
	// The base table always carries the alias "ext", which join aliases from the key tree can
	// refer to.
	from.append(table + " ext");
	// Element 0 holds the join clauses appended to FROM; element 1 holds extra predicates appended
	// after the user and partition WHERE block.
	StringBuffer[] outerJoin = forKey.getSql();
	from.append(outerJoin[0]);
	where.append(outerJoin[1]);

	sqlQuery = select;
	sqlQuery.append(" ");
	sqlQuery.append(from);
	// With conditions the WHERE block is already open; without any, the key tree's predicates need
	// their own WHERE, so a leading "and" is dropped. Example: " and j1.x = ext.y" becomes " WHERE
	// j1.x = ext.y".
	if (this.conditions != null || this.conditionsPartitioning != null) {
	    sqlQuery.append(" ");
	    sqlQuery.append(where);
	} else if (where.length() > 0
		&& where.toString().trim().startsWith("and")) {
	    sqlQuery.append(" WHERE ");
	    sqlQuery.append(where.toString().trim().substring(3));
	}

	if (this.orderBy != null) {
	    sqlQuery.append(" ");
	    sqlQuery.append(orderBy);
	}

	// Same cap as TOP: nbEntries plus beginIndex rows, so 20 and 40 give LIMIT 60 or FETCH FIRST
	// 60 ROWS ONLY; other databases receive no cap in the SQL.
	if (nbEntries > 0) {
	    if (this.context.isDbPostgreSQL()) {
		sqlQuery.append(" LIMIT " + (nbEntries + beginIndex));
	    } else if (this.context.isDbDB2()) {
		sqlQuery.append(" FETCH FIRST " + (nbEntries + beginIndex) + " ROWS ONLY");
	    }
	}

	String rtrn = sqlQuery.toString();

	if (logger.isDebugEnabled()) {
	    logger.debug("temps passé dans SqlQuery.getSQL() : " + (System.currentTimeMillis() - beginDate));
	    logger.debug("*****Requete retournee par SqlField******");
	    logger.debug(rtrn);
	    logger.debug("*****************************************");
	    logger.debug("multival fields : " + multivalFields);

	}

	return rtrn;
    }

    public StringBuffer[] getForeignKeyTree() throws FrontlineException {
	return forKey.getSql();
    }

    /**
     * Returns an empty buffer when neither user nor partition conditions exist; otherwise "WHERE
     * (user) AND (partition)", with the AND only when both are non-empty.
     */
    public StringBuffer getWhere() throws FrontlineException {
	StringBuffer where = new StringBuffer();
	if (conditions == null && conditionsPartitioning == null) {
	    return where;
	}

	// Case-insensitive matching is on unless the context parameter is exactly "false" in any case;
	// a missing parameter also turns it on.
	boolean caseInsensitiveSearch = !"false"
		.equalsIgnoreCase(context
			.getContextParameter("CaseInsensitiveSearch"));

	where.append("WHERE (");
	if (conditions != null) {
	    where.append(this.constructWhere(conditions, caseInsensitiveSearch,
		    outerOperator, innerOperator));
	}

	if (conditions != null && conditions.length != 0
		&& conditionsPartitioning != null
		&& conditionsPartitioning.length != 0) {
	    where.append(") AND (");
	}

	// l'operateur pour la condition de partitionnement est toujours OR-AND
	if (conditionsPartitioning != null) {
	    where.append(this.constructWhere(conditionsPartitioning,
		    caseInsensitiveSearch, "or", "and"));
	}

	where.append(")");
	return where;
    }

    /**
     * Each group becomes " (a AND b)" and groups are joined by the outer operator; every member is
     * classified from its dictionary field (multivalued, controlled, date, numeric, text) and
     * rendered with its own pattern.
     */
    private String constructWhere(SqlField[][] sqlFields,
	    boolean caseInsensitiveSearch, String outerOperator,
	    String innerOperator) throws FrontlineException {
	StringBuffer where = new StringBuffer();
	for (int i = 0; i < sqlFields.length; i++) {
	    if (i > 0) {
		where.append(" " + outerOperator + " ");
	    }

	    where.append(" (");
	    for (int j = 0; j < sqlFields[i].length; j++) {
		where.append(j == 0 ? "" : " " + innerOperator + " ");
		SqlField currField = sqlFields[i][j];
		boolean isMultival = false;
		boolean isControlled = false;
		String fldType = currField.getType();
		String fldSql = currField.getField();
		String alias = currField.getAlias();
		String param = currField.getParam();
		String fldCtrl = null;
		// Each dictionary attribute may be unset; an unset one leaves its default (no control
		// code, not multivalued, not controlled).
		FieldBean fld = dic.getFieldByName(fldSql);
		try {
		    fldCtrl = fld.getFldControl();
		} catch (FieldNotInitializedException ex) {
		    /* rien a faire ...*/
		}
		try {
		    isMultival = fld.isFldMultival();
		} catch (FieldNotInitializedException ex) {
		    /* rien a faire ...*/
		}
		try {
		    isControlled = (fld.getFldTabID() != null);
		} catch (FieldNotInitializedException ex) {
		    /* rien a faire ...*/
		}
		try {
		    isControlled = isControlled || (fld.getFldFobID() != null);
		} catch (FieldNotInitializedException ex) {
		    /* rien a faire ...*/
		}
		ObjectsBean currObj = dic.getTable("id", fld.getFldObjID());
		String radical = currObj.getObjRadical();
		try {
		    // A field that is its own table's ID column also counts as controlled, so it is
		    // compared without UPPER.
		    isControlled = isControlled || fldSql.equals(radical + "ID");
		} catch (Exception ex) {
		    /* rien a faire ...*/
		}

		boolean isDate = "DATE".equals(fldType)
			|| "TIME".equals(fldType)
			|| "TIMESTAMP".equals(fldType)
			|| (isControlled && fldCtrl != null && fldCtrl
				.startsWith("D"));
		boolean isDecimal = "FLOAT|DOUBLE".equals(fldType)
			|| "REAL".equals(fldType)
			|| (isControlled && fldCtrl != null && fldCtrl
				.startsWith("N"));
		boolean isNumeric = isDecimal
			|| "INTEGER".equals(fldType)
			|| "BIGINT".equals(fldType)
			|| "SMALLINT".equals(fldType)
			|| "DECIMAL|NUMERIC".equals(fldType)
			|| "TINYINT".equals(fldType);

		boolean isText = "CHAR|VARCHAR|LONGVARCHAR|CLOB".equals(fldType)
			|| (isControlled && fldCtrl != null && fldCtrl
				.startsWith("T"));

		boolean isNegation = currField.isNegation();
		String opCode = currField.getOperator();
		// Negation is folded into the operator: for example "not(Amount < 5)" becomes "Amount >=
		// 5" and "is" becomes "is not". Other operators such as "in" and "like" stay as they are
		// and use isNegation directly below.
		if (isNegation) {
		    if ("=".equals(opCode)) {
			opCode = "<>";
		    } else if ("<>".equals(opCode)) {
			opCode = "=";
		    } else if ("<".equals(opCode)) {
			opCode = ">=";
		    } else if (">".equals(opCode)) {
			opCode = "<=";
		    } else if ("<=".equals(opCode)) {
			opCode = ">";
		    } else if (">=".equals(opCode)) {
			opCode = "<";
		    } else if ("is".equals(opCode)) {
			opCode = "is not";
		    } else if ("is not".equals(opCode)) {
			opCode = "is";
		    }
		}
		// si le champ est en IS NULL
		boolean isNull = false;
		// A condition is an IS NULL test only when it has exactly one value and that value is the
		// text "null".
		if (currField.getValue() != null
			&& currField.getValue().size() == 1) {
		    isNull = currField.getValue().contains("null");
		}

		Vector values = currField.getValue();

		// For "in" on a multivalued field, values live in the Mva<field> table keyed by MvaColID,
		// and the column compared (MvaDateTime, MvaFloat, MvaInteger or MvaText) follows the field
		// type.
		if ("in".equals(opCode)) {
		    if (isMultival) {
			// Non-negated: the row has at least one value in the list and none outside it, so all
			// of its values fall within the list. A single value uses "=" and "<>" instead of IN
			// and NOT IN.
			if (!isNegation) { // test en cas de present (sans "not")
			    where
				    .append("(EXISTS (SELECT MvaID FROM Mva");
			    where.append(fldSql);
			    where.append(" WHERE MvaColID = ");
			    where.append(alias != null ? alias + "." : "");
			    where.append(radical);
			    where.append("ID AND ");
			    if (isDate) {
				where.append("MvaDateTime ");
				where.append(values.size() > 1 ? "IN ("
					: "= ");
				for (int k = 0; k < values.size(); k++) {
				    where.append(k == 0 ? "" : ", ");
				    where.append(Utils.formatToSQL(context,
					    Utils.formatFromWeb((String) values
						    .elementAt(k))));
				}

				where.append(values.size() > 1 ? ") " : " ");
			    } else if (isDecimal) {
				where.append("MvaFloat ");
				where.append(values.size() > 1 ? "IN ("
					: "= ");
				for (int k = 0; k < values.size(); k++) {
				    where.append(k == 0 ? "" : ", ");
				    where.append((String) values.elementAt(k));
				}
				where.append(values.size() > 1 ? ") " : " ");
			    } else if (isNumeric) {
				where.append("MvaInteger ");
				where.append(values.size() > 1 ? "IN ("
					: "= ");
				for (int k = 0; k < values.size(); k++) {
				    where.append(k == 0 ? "" : ", ");
				    where.append((String) values.elementAt(k));
				}
				where.append(values.size() > 1 ? ") " : " ");
			    } else if (isText) {
				where
					.append((caseInsensitiveSearch && !isControlled ? "UPPER(MvaText) "
						: "MvaText "));
				where.append(values.size() > 1 ? "IN (" : "= ");
				for (int k = 0; k < values.size(); k++) {
				    where.append(k == 0 ? "" : ", ");
				    where
					    .append((caseInsensitiveSearch && !isControlled ? ((String) values
						    .elementAt(k)).toUpperCase()
						    : values.elementAt(k)));
				}

				where.append(values.size() > 1 ? ") " : " ");
			    }

			    where.append(") AND ");
			    where
				    .append("NOT EXISTS (SELECT MvaID FROM Mva");
			    where.append(fldSql);
			    where.append(" WHERE MvaColID = ");
			    where.append(alias != null ? alias + "." : "");
			    where.append(radical);
			    where.append("ID AND ");
			    if (isDate) {
				where.append("MvaDateTime ");
				where.append(values.size() > 1 ? "NOT IN ("
					: "<> ");
				for (int k = 0; k < values.size(); k++) {
				    where.append(k == 0 ? "" : ", ");
				    where.append(Utils.formatToSQL(context,
					    Utils.formatFromWeb((String) values
						    .elementAt(k))));
				}

				where.append(values.size() > 1 ? ") " : " ");
			    } else if (isDecimal) {
				where.append("MvaFloat ");
				where.append(values.size() > 1 ? "NOT IN ("
					: "<> ");
				for (int k = 0; k < values.size(); k++) {
				    where.append(k == 0 ? "" : ", ");
				    where.append((String) values.elementAt(k));
				}
				where.append(values.size() > 1 ? ") " : " ");
			    } else if (isNumeric) {
				where.append("MvaInteger ");
				where.append(values.size() > 1 ? "NOT IN ("
					: "<> ");
				for (int k = 0; k < values.size(); k++) {
				    where.append(k == 0 ? "" : ", ");
				    where.append((String) values.elementAt(k));
				}
				where.append(values.size() > 1 ? ") " : " ");
			    } else if (isText) {
				where
					.append((caseInsensitiveSearch && !isControlled ? "UPPER(MvaText) "
						: "MvaText "));
				where.append(values.size() > 1 ? "NOT IN ("
					: "<> ");
				for (int k = 0; k < values.size(); k++) {
				    where.append(k == 0 ? "" : ", ");
				    where
					    .append((caseInsensitiveSearch && !isControlled ? ((String) values
						    .elementAt(k)).toUpperCase()
						    : values.elementAt(k)));
				}

				where.append(values.size() > 1 ? ") " : " ");
			    }

			    where.append(")) ");
			} else {
			    where
				    .append("(EXISTS (SELECT MvaID FROM Mva");
			    where.append(fldSql);
			    where.append(" WHERE MvaColID = ");
			    where.append(alias != null ? alias + "." : "");
			    where.append(radical);
			    where.append("ID AND ");
			    if (isDate) {
				where.append("MvaDateTime ");
				where.append(values.size() > 1 ? "NOT IN ("
					: "<> ");
				for (int k = 0; k < values.size(); k++) {
				    where.append(k == 0 ? "" : ", ");
				    where.append(Utils.formatToSQL(context,
					    Utils.formatFromWeb((String) values
						    .elementAt(k))));
				}

				where.append(values.size() > 1 ? ") " : " ");
			    } else if (isDecimal) {
				where.append("MvaFloat ");
				where.append(values.size() > 1 ? "NOT IN ("
					: "<> ");
				for (int k = 0; k < values.size(); k++) {
				    where.append(k == 0 ? "" : ", ");
				    where.append((String) values.elementAt(k));
				}
				where.append(values.size() > 1 ? ") " : " ");
			    } else if (isNumeric) {
				where.append("MvaInteger ");
				where.append(values.size() > 1 ? "NOT IN ("
					: "<> ");
				for (int k = 0; k < values.size(); k++) {
				    where.append(k == 0 ? "" : ", ");
				    where.append((String) values.elementAt(k));
				}
				where.append(values.size() > 1 ? ") " : " ");
			    } else if (isText) {
				where
					.append((caseInsensitiveSearch && !isControlled ? "UPPER(MvaText) "
						: "MvaText "));
				where.append(values.size() > 1 ? "NOT IN ("
					: "<> ");
				for (int k = 0; k < values.size(); k++) {
				    where.append(k == 0 ? "" : ", ");
				    where
					    .append((caseInsensitiveSearch && !isControlled ? ((String) values
						    .elementAt(k)).toUpperCase()
						    : values.elementAt(k)));
				}

				where.append(values.size() > 1 ? ") " : " ");
			    }

			    // second test : un enregistrement sans aucune valeur
			    // satisfait aussi la negation
			    where
				    .append(") OR NOT EXISTS(SELECT MvaID FROM Mva");
			    where.append(fldSql);
			    where.append(" WHERE MvaColID = ");
			    where.append(alias != null ? alias + "." : "");
			    where.append(radical);
			    where.append("ID)) ");
			}

		    } else {
			// Controlled fields are compared as stored, with no UPPER, and one value uses = or <>
			// instead of a one-element IN.
			if (isControlled) {
			    where
				    .append((alias != null ? alias + "." : "")
					    + fldSql);
			    if (values.size() == 1) {
				where.append(isNegation ? " <> " : " = ");
				where.append(values.elementAt(0));
			    } else {
				where.append(isNegation ? " NOT" : "");
				where.append(" IN (");
				for (int k = 0; k < values.size(); k++) {
				    where.append(k == 0 ? "" : ", ");
				    where.append((String) values.elementAt(k));
				}

				where.append(") ");
			    }
			} else if (isText) {
			    // Text comparison upper-cases the column and each value so the match ignores case;
			    // this applies even inside IN lists.
			    if (caseInsensitiveSearch) {
				where.append("UPPER(");
				where
					.append((alias != null ? alias + "."
						: "")
						+ fldSql);
				where.append(")");
			    } else {
				where
					.append((alias != null ? alias + "."
						: "")
						+ fldSql);
			    }

			    if (values.size() == 1) {
				where.append(isNegation ? " <> " : " = ");
				where
					.append(caseInsensitiveSearch ? ((String) values
						.firstElement()).toUpperCase()
						: values.firstElement());
			    } else {
				where.append(isNegation ? " NOT" : "");
				where.append(" IN (");
				for (int k = 0; k < values.size(); k++) {
				    where.append(k == 0 ? "" : ", ");
				    where
					    .append(caseInsensitiveSearch ? ((String) values
						    .elementAt(k)).toUpperCase()
						    : values.elementAt(k));
				}

				where.append(") ");
			    }
			} else {
			    where
				    .append((alias != null ? alias + "." : "")
					    + fldSql + (isNegation ? " NOT" : "")
					    + " IN (");
			    for (int k = 0; k < values.size(); k++) {
				where.append(((k == 0 ? "" : ", "))
					+ ((String) values.elementAt(k)));
			    }

			    where.append(") ");
			}

		    }
		} else if (isNull) {
		    // On a multivalued field, "is null" means no Mva rows exist for the record and "is not
		    // null" means at least one does; the operator has already been flipped by negation.
		    if (isMultival) {
			where.append("is not".equals(opCode) ? "" : "NOT ");
			where.append("EXISTS(SELECT MvaID FROM Mva");
			where.append(fldSql);
			where.append(" WHERE MvaColID = ");
			where.append(alias != null ? alias + "." : "");
			where.append(radical);
			where.append("ID) ");
		    } else {
			where.append((alias != null ? alias + "." : "")
				+ fldSql);
			where.append(" ");
			where.append(opCode);
			where.append(" ");
			where.append((String) values.firstElement());
		    }
		} else if (isMultival) {
		    // une seule sous-requete EXISTS regroupe toutes les valeurs
		    // recherchees du champ multivalue
		    where
			    .append((!isNegation && !"<>".equals(opCode) ? ""
				    : "NOT "));
		    where.append("EXISTS (SELECT MvaColID FROM Mva");
		    where.append(fldSql);
		    where.append(" WHERE MvaColID = ");
		    where.append(alias != null ? alias + "." : "");
		    where.append(radical);
		    where.append("ID AND ");

		    if (isDate) {
			where.append("MvaDateTime ");
			where.append(values.size() > 1 ? "IN (" : "= ");
			for (int k = 0; k < values.size(); k++) {
			    where.append(k == 0 ? "" : ", ");
			    where.append(Utils.formatToSQL(context, Utils
				    .formatFromWeb((String) values
					    .elementAt(k))));
			}
			where.append(values.size() > 1 ? ") " : " ");
		    } else if (isDecimal) {
			where.append("MvaFloat ");
			where.append(values.size() > 1 ? "IN (" : "= ");
			for (int k = 0; k < values.size(); k++) {
			    where.append(k == 0 ? "" : ", ");
			    where.append((String) values.elementAt(k));
			}
			where.append(values.size() > 1 ? ") " : " ");
		    } else if (isNumeric) {
			where.append("MvaInteger ");
			where.append(values.size() > 1 ? "IN (" : "= ");
			for (int k = 0; k < values.size(); k++) {
			    where.append(k == 0 ? "" : ", ");
			    where.append((String) values.elementAt(k));
			}
			where.append(values.size() > 1 ? ") " : " ");
		    } else if (isText) {
			where
				.append((caseInsensitiveSearch && !isControlled ? "UPPER(MvaText) "
					: "MvaText "));
			where.append(values.size() > 1 ? "IN (" : "= ");
			for (int k = 0; k < values.size(); k++) {
			    where.append(k == 0 ? "" : ", ");
			    where
				    .append((caseInsensitiveSearch && !isControlled ? ((String) values
					    .elementAt(k)).toUpperCase()
					    : values.elementAt(k)));
			}

			where.append(values.size() > 1 ? ") " : " ");
		    }
		    // "contains" with one value needs just one matching row; with n values it needs at
		    // least n matches (for example 3 values need COUNT >= 3).
		    if ("contains".equals(opCode)) {
			if (values.size() > 1) {
			    where.append("GROUP BY MvaColID HAVING COUNT(*) ");
			    where.append(">= ");
			    where.append(values.size());
			}
		    } else {
			where.append("GROUP BY MvaColID HAVING COUNT(*) ");
			// containsExactly and containsMoreThan compare the count with the condition's
			// parameter; any other operator needs exactly as many matches as values given.
			if ("containsExactly".equalsIgnoreCase(opCode)) {
			    where.append("= ");
			    where.append(param);
			} else if ("containsMoreThan".equalsIgnoreCase(opCode)) {
			    where.append(">= ");
			    where.append(param);
			} else {
			    where.append("= ");
			    where.append(values.size());
			}
		    }

		    // For "=" a second subquery requires the record's total number of values to equal the
		    // number searched, so the value set matches exactly. For "<>" the whole test is
		    // negated as NOT first OR NOT second.
		    if ("=".equals(opCode) || "<>".equals(opCode)) {
			where.append(") ");
			where.append("<>".equals(opCode) ? "OR NOT "
				: "AND ");
			where.append("EXISTS(SELECT MvaColID FROM Mva");
			where.append(fldSql);
			where.append(" WHERE MvaColID = ");
			if (alias != null) {
			    where.append(alias);
			    where.append(".");
			}
			where.append(radical);
			where
				.append("ID GROUP BY MvaColID HAVING COUNT(*) =  ");
			where.append(values.size());
		    }

		    where.append(")");

		} else {
		    // Non-text, uncontrolled fields compare the first value directly with the operator;
		    // any further values are ignored.
		    if (!isText && !isControlled) {
			where.append((alias != null ? alias + "." : "")
				+ fldSql + " " + opCode + " "
				+ (String) values.firstElement());
		    } else if ("like".equalsIgnoreCase(opCode)) {
			// LIKE on text upper-cases the column and pattern unless the field is controlled;
			// negation adds NOT because "like" is not in the operator flip table.
			if (caseInsensitiveSearch && !isControlled) {
			    where.append("UPPER(");
			    where
				    .append((alias != null ? alias + "." : "")
					    + fldSql);
			    where.append(")");
			} else {
			    where
				    .append((alias != null ? alias + "." : "")
					    + fldSql);
			}

			where.append(isNegation ? " NOT" : "");
			where.append(" LIKE ");

			where
				.append(caseInsensitiveSearch && !isControlled ? ((String) values
					.firstElement()).toUpperCase()
					: values.firstElement());
		    } else {
			where
				.append(caseInsensitiveSearch && !isControlled ? "UPPER("
					: "");
			where.append(alias != null ? alias + "." : "");
			where.append(fldSql);
			where
				.append(caseInsensitiveSearch && !isControlled ? ")"
					: "");
			where.append(" " + opCode + " ");

			where
				.append(caseInsensitiveSearch && !isControlled ? ((String) values
					.firstElement()).toUpperCase()
					: values.firstElement());
		    }
		}

	    }

	    where.append(")");
	}

	return where.toString();
    }

    /**
     * Matches against the requested keys as given, not against stripped field names.
     */
    public boolean isMultival(String fieldName) {
	return multivalFields.contains(fieldName);
    }

    /**
     * Order matters: conditions and orderBy are parsed before the requested fields because
     * isFieldFoundInCondOrOrder reads them to decide whether a requested reference key forces a
     * join. Nothing is parsed when field is null, leaving fields and indexes null.
     */
    private void populate(Hashtable forcedType, HttpSession session,
	    FlContext context, String table, String[] field, String[][] query,
	    String[][] queryPartitionning, String[] orderBy, boolean andThenOr)
	    throws FrontlineException {
	this.context = context;
	_fields = field;

	// The partition matrix is parsed with getSQLField exactly like the user query, so it must use
	// the same key syntax.
	Utils.showQuery(field, query);

	// AND-OR
	if (andThenOr) {
	    this.outerOperator = "and";
	    this.innerOperator = "or";
	}

	this.table = table;
	this.forKey = new TreeForeignKey(session, context);
	this.multivalFields = new Vector();
	this.dic = context.getDataDictionary();

	usedKeyAliases = new Hashtable();

	if (field != null) {

	    /* Gestion de la requete client */

	    if (query != null) {// le cas OU
		this.conditions = new SqlField[query.length][];
		for (int i = 0; i < query.length; i++) {
		    this.conditions[i] = new SqlField[query[i].length];
		    for (int j = 0; j < query[i].length; j++) {
			this.conditions[i][j] = getSQLField(query[i][j],
				session);
		    }
		} // end of for ()
	    } else {
		this.conditions = (SqlField[][]) null;
	    }

	    /* Gestion du partitionnement */

	    if (queryPartitionning != null) {
		this.conditionsPartitioning = new SqlField[queryPartitionning.length][];
		for (int i = 0; i < queryPartitionning.length; i++) {
		    this.conditionsPartitioning[i] = new SqlField[queryPartitionning[i].length];
		    for (int j = 0; j < queryPartitionning[i].length; j++) {
			this.conditionsPartitioning[i][j] = getSQLField(
				queryPartitionning[i][j], session);
		    }
		} // end of for ()
	    } else {
		this.conditionsPartitioning = (SqlField[][]) null;
	    }

	    if (orderBy != null) {
		this.orderBy = new SqlField[orderBy.length];
		for (int i = 0; i < orderBy.length; i++) {
		    String key = orderBy[i].trim();
		    // Only the text before the first space is the key; the rest (such as " DESC") is read
		    // by SqlField as the sort order.
		    if (key.indexOf(" ") != -1) {
			key = key.substring(0, key.indexOf(" "));
		    }
		    SqlField currSqlField = new SqlField(session, context,
			    orderBy[i], isReferenceKey(key));
		    FieldBean currField = dic.getFieldByName(currSqlField
			    .getField());

		    currSqlField.setTable(dic.getTable("id", currField
			    .getFldObjID()).getObjSql());
		    boolean isRefFld = isReferenceKey(key);
		    // Registering the key path in the tree creates the joins it needs; the alias can only
		    // be read after that.
		    forKey.addElement(key, isRefFld); // le premier arg est le
		    // chemin

		    String _alias = forKey.getAliasByKey(key, isRefFld);
		    // REMOVE SUFFIX AFTER "__"
		    if (_alias != null) {
			// Anything from the last "__" onward is dropped: an alias "j1__2" is used as "j1".
			int idx = _alias.lastIndexOf("__");
			if (idx >= 0) {
			    _alias = _alias.substring(0, idx);
			}
		    }

		    currSqlField.setAlias(_alias);

		    if (currSqlField.getSortOrder() == null
			    || currSqlField.getSortOrder().equals("")) {
			currSqlField.setSortOrder("ASC");
		    }
		    this.orderBy[i] = currSqlField;
		}
	    } else {
		this.orderBy = null;
	    }

	    /* Gestion du champ afficher */

	    Vector vFields = new Vector();
	    indexes = new int[field.length];
	    int lastIndex = 0;
	    for (int fIdx = 0; fIdx < field.length; fIdx++) {

		logger.debug("[SqlQuery.populate()] traitement de "
			+ field[fIdx]);

		String currKey = field[fIdx];
		// chemin du champ, jusqu'au dernier separateur inclus
		String base = "";
		// The base keeps the path up to and including the last ":" or "#", e.g. "Prj:Tsk#TskTags"
		// gives "Prj:Tsk#", so an added ID column follows the same join path.
		int columnIndex = SqlQuery.lastFieldSep(currKey);
		if (columnIndex > -1) {
		    base = currKey.substring(0, columnIndex + 1);
		}
		boolean isRefForcedFK = isFieldFoundInCondOrOrder(field[fIdx]);
		logger.debug("Is this one part of the conditions or orderBy? "
			+ isRefForcedFK);
		SqlField sqlF = new SqlField(session, context, currKey,
			isRefForcedFK);
		FieldBean currField = new FieldBean();
		boolean isForced = false;

		// A caller-supplied FieldBean for this field name replaces the dictionary lookup, and is
		// also handed to the key tree.
		if (forcedType != null && forcedType.get(sqlF.getField()) != null) {
		    currField = (FieldBean) forcedType.get(sqlF.getField());
		    isForced = true;
		} else {
		    String fieldName = sqlF.getField();
		    if (isReferenceKey(currKey) && (!sqlF.isForceRefJoin())) {
			fieldName = stripReferenceFromKey(fieldName);
		    }
		    currField = dic.getFieldByName(fieldName);
		}

		if (isForced) { // permet de forcer un champid sur une tab si
		    // foreign key

		    forKey.addElement(currKey, currField, sqlF.isForceRefJoin());

		} else {
		    forKey.addElement(currKey, sqlF.isForceRefJoin());
		}

		// retrouver la table pour récuperer l'alias...
		ObjectsBean currObject = dic.getTable("id", currField
			.getFldObjID());

		String idField = currObject.getObjRadical() + "ID";
		// The key counts as the table's ID only when the parsed field name equals radical + "ID".
		boolean isID = idField.equals(sqlF.getField());

		sqlF.setTable(currObject.getObjSql());
		String _alias = forKey.getAliasByKey(currKey, sqlF
			.isForceRefJoin());
		// REMOVE SUFFIX AFTER "__"
		if (_alias != null) {
		    int idx = _alias.lastIndexOf("__");
		    if (idx >= 0) {
			_alias = _alias.substring(0, idx);
		    }
		    sqlF.setAlias(_alias);
		} else {
		    sqlF.setAlias(null);
		}

		boolean isMultival = false;
		if (currField.isFldMultival()) {
		    isMultival = true;
		    multivalFields.addElement(currKey);
		}

		logger.debug("[SqlQuery.populate[] isID : " + isID
			+ " / isMultival : " + isMultival + " / alias : "
			+ _alias);

		/**
		 * Le champ n'est ni une multival ni une id
		 */
		if (!isID && !isMultival) {
		    indexes[fIdx] = ++lastIndex;
		    vFields.addElement(sqlF);

		} else if (usedKeyAliases.containsKey(_alias)) {
		    Integer idIdx = (Integer) usedKeyAliases.get(_alias);
		    indexes[fIdx] = idIdx.intValue();
		} else {
		    // A multivalued key on a new alias is replaced in the SELECT by its table's ID column,
		    // which is added to the key tree under the same base path.
		    indexes[fIdx] = ++lastIndex;

		    usedKeyAliases.put(_alias, new Integer(lastIndex));

		    if (isMultival) { // add ID field
			forKey.addElement(base + idField);
			SqlField idSqlField = new SqlField(session, context,
				base + idField);
			idSqlField.setAlias(_alias);
			idSqlField.setTable(currObject.getObjSql());
			vFields.addElement(idSqlField);
		    } else {
			vFields.addElement(sqlF);
		    }
		}
		// Fin du else usedKeyAliases.containsKey(_alias)
	    }
	    fields = new SqlField[vFields.size()];
	    for (int i = 0; i < vFields.size(); i++) {
		fields[i] = (SqlField) vFields.elementAt(i);
	    }

	    logger.debug("[SqlQuery.populate()] fin de traitement de fields");

	    logger.debug("[SqlQuery.populate()] this.usedKeyAliases"
		    + usedKeyAliases);

	    logger.debug("[SqlQuery.populate()] ");
	    for (int i = 0; i < indexes.length; i++) {
		logger.debug((i == 0 ? "" : ", ") + indexes[i]);
	    }
	} // End of IF STM

	logger.debug("[SqlQuery.populate()] : fin de traitement");
    }

    /**
     * Returns true when the key equals the original text of any parsed condition, or the original
     * text or field name of any sort key; requested fields are compared only after these are
     * parsed.
     */
    private boolean isFieldFoundInCondOrOrder(String field) {
	logger.debug("Testing field: " + field);
	if (conditions != null) {
	    for (SqlField[] inner : conditions) {
		if (inner != null) {
		    for (SqlField sqlF : inner) {
			if (sqlF != null) {
			    logger.debug("Comparing field to " + sqlF.getOrigField());
			    if (field.equals(sqlF.getOrigField())) {
				return true;
			    }
			}
		    }
		}
	    }
        }
	if (orderBy != null) {
            for (SqlField sqlF : orderBy) {
                logger.debug("Comparing field to " + sqlF.getOrigField() + " and " + sqlF.getField());
                if (field.equals(sqlF.getOrigField()) || field.equals(sqlF.getField())) {
                    return true;
                }
            }
        }
	return false;
    }

    /**
     * Gets the nbEntries attribute of the SqlQuery object
     * 
     * @return The nbEntries value
     */
    public int getNbEntries() {
	return nbEntries;
    }

    /**
     * Sets the nbEntries attribute of the SqlQuery object
     * 
     * @param nbEntries
     *                The new nbEntries value
     */
    public void setNbEntries(int nbEntries) {
	this.nbEntries = nbEntries;
    }

    /**
     * Gets the beginIndex attribute of the SqlQuery object
     * 
     * @return The beginIndex value
     */
    public int getBeginIndex() {
	return beginIndex;
    }

    /**
     * Sets the beginIndex attribute of the SqlQuery object
     * 
     * @param beginIndex
     *                The new beginIndex value
     */
    public void setBeginIndex(int beginIndex) {
	this.beginIndex = beginIndex;
    }

    /**
     * Find the index of the first field separator. The field separator is the
     * sharp # or the column :
     * 
     * @param str
     * @return index of the first separator, or -1 if not found
     */
    public static int firstFieldSep(String str) {
	if (str == null) {
	    return -1;
	}
	int colonIdx = str.indexOf(":");
	int poundIdx = str.indexOf("#");
	int rtrn;
	if (colonIdx < 0 && poundIdx < 0) {
	    rtrn = -1;
	} else if (colonIdx < 0) {
	    rtrn = poundIdx;
	} else if (poundIdx < 0) {
	    rtrn = colonIdx;
	} else {
	    rtrn = Math.min(colonIdx, poundIdx);
	}
	return rtrn;
    }

    /**
     * Find the index of the last field separator. The field separator is the #
     * or the :
     * 
     * @param str
     * @return index of the last separator or -1 if not found
     */
    public static int lastFieldSep(String str) {
	if (str == null) {
	    return -1;
	}
	int colonIdx = str.lastIndexOf(":");
	int poundIdx = str.lastIndexOf("#");
	int rtrn;
	if (colonIdx < 0 && poundIdx < 0) {
	    rtrn = -1;
	} else if (colonIdx < 0) {
	    rtrn = poundIdx;
	} else if (poundIdx < 0) {
	    rtrn = colonIdx;
	} else {
	    rtrn = Math.max(colonIdx, poundIdx);
	}
	return rtrn;
    }

    /**
     * Returns "#" or ":" for the last field separator or null if none are used.
     * 
     * @param str
     * @return "#", ":", or <code>null</code>
     */
    public static String getLastFieldSep(String str) {
	if (str == null) {
	    return null;
	}
	int lastColon = str.lastIndexOf(":");
	int lastPound = str.lastIndexOf("#");
	String rtrn = null;
	// If neither separator occurs both indexes are -1 and neither branch runs, so null is
	// returned.
	if (lastPound > lastColon) {
	    rtrn = "#";
	} else if (lastColon > lastPound) {
	    rtrn = ":";
	}
	return rtrn;
    }

    /*
     * Does this key reference a field or a column within a reference field?
     * A key is a reference key if it ends with ":Val", "#Val", ":val" or
     * "#val", or if its last part (after the last separator) starts with
     * "Ref".
     */
    public static boolean isReferenceKey(String key) {
	if (StringUtils.isEmpty(key)) {
	    return false;
	} else if (key.endsWith(":Val") || key.endsWith(":val")
		|| key.endsWith("#Val") || key.endsWith("#val")) {
	    return true;
	} else {
	    int idx = lastFieldSep(key);
	    if (idx < 0) {
		// A key with no separator is never a reference key unless it ends with a Val suffix.
		return false;
	    } else if (key.startsWith("RelRefID")) {
		/*
		 * This is needed because the reference key starts with 'Ref...',
		 * but it is not a foreign one It is a direct key over a table.
		 * This check must be done at first
		 */
		return false;
	    } else {
		try {
		    String lastSix = key.substring(idx + 1);
		    if (lastSix.startsWith("Ref")) {
			return true;
		    } else {
			return false;
		    }
		} catch (IndexOutOfBoundsException e) {
		    return false;
		}
	    }
	}
    }

    /*
     * Take a key and strip out the parts that make it a reference field.
     */
    public static String stripReferenceFromKey(String key) {
	if (StringUtils.isEmpty(key)) {
	    return key;
	} else if (key.endsWith(":Val") || key.endsWith(":val")
		|| key.endsWith("#Val") || key.endsWith("#val")) {
	    // Drops the four-character suffix: "Prj:Val" becomes "Prj".
	    return key.substring(0, key.length() - 4);
	} else {
	    int idx = lastFieldSep(key);
	    if (idx < 0) {
		return key;
	    } else {
		try {
		    String lastSix = key.substring(idx + 1);
		    if (lastSix.startsWith("Ref")) {
			// Drops the last seven characters, whatever the length of the part after the
			// separator: "A:RefXYZ" becomes "A".
			return key.substring(0, key.length() - 7);
		    } else {
			return key;
		    }
		} catch (IndexOutOfBoundsException e) {
		    return key;
		}
	    }
	}
    }

    /**
     * The key ends at the first "=", ">", "<" or space. Example: "not(PrjName = 'x')" is cut to
     * "not(PrjName", and the "not(" prefix is then removed to give "PrjName".
     */
    private SqlField getSQLField(String curQueryArrVal, HttpSession session)
	    throws SyntaxException, FrontlineException {

	// étude du curQueryArrVal
	// cherche le premier des separateurs "=", ">", "<" et " "
	int indexEndOfField = curQueryArrVal.length();
	if (curQueryArrVal.indexOf("=") != -1) {
	    indexEndOfField = curQueryArrVal.indexOf("=");
	}
	if (curQueryArrVal.indexOf(">") != -1) {
	    indexEndOfField = Math.min(indexEndOfField, curQueryArrVal
		    .indexOf(">"));
	}
	if (curQueryArrVal.indexOf("<") != -1) {
	    indexEndOfField = Math.min(indexEndOfField, curQueryArrVal
		    .indexOf("<"));
	}
	if (curQueryArrVal.indexOf(" ") != -1) {
	    indexEndOfField = Math.min(indexEndOfField, curQueryArrVal
		    .indexOf(" "));
	}

	String key = curQueryArrVal.substring(0, indexEndOfField).trim();

	if (key.startsWith("not(")) {
	    // enlever not(
	    key = key.substring(4);
	}
	SqlField currSqlField = new SqlField(session, context, curQueryArrVal,
		isReferenceKey(key));
	FieldBean currField = dic.getFieldByName(currSqlField.getField());

	// The table is found from the field's owning object ID, so every condition key must name a
	// dictionary field.
	ObjectsBean table = dic.getTable("id", currField.getFldObjID());
	String currFieldObject = table.getObjSql();
	currSqlField.setTable(currFieldObject);

	boolean isRefKey = isReferenceKey(key);
	// Registering the key also brings its join into FROM, so a condition on a joined table needs
	// no requested column of its own.
	forKey.addElement(key, isRefKey);
	String _alias = forKey.getAliasByKey(key, isRefKey);
	// REMOVE SUFFIX AFTER "__"
	if (_alias != null) {
	    int idx = _alias.lastIndexOf("__");
	    if (idx >= 0) {
		_alias = _alias.substring(0, idx);
	    }
	}

	currSqlField.setAlias(_alias);
	return currSqlField;

    }

    /**
     * Supprime les valeurs vides du tableau
     * 
     * @param elt
     * @return
     */
    private static String[] suppressEmptyValue(String[] elt) {
	// Removes only entries equal to ""; callers trim first, so blank entries also disappear.
	List<String> tab = new ArrayList<String>();
	for (int i = 0; i < elt.length; i++) {
	    if (!"".equals(elt[i])) {
		tab.add(elt[i]);
	    }
	}

	return tab.toArray(new String[tab.size()]);
    }

    /**
     * Returns one array per bracketed group, or null when the text is not one outer bracket around
     * bracketed groups. Example: "[[A=1, B=2],[C=3]]" gives ["A=1","B=2"] and ["C=3"]. Commas
     * always split, so a condition cannot contain one.
     */
    public static Vector<String[]> getQueryAsVector(String query) {

	Pattern p = Pattern.compile("\\[((\\[.+\\])+,?)\\]");
	Matcher m = p.matcher(query);
	Vector<String[]> ors = new Vector<String[]>();

	if (m.matches()) {
	    logger.info("Full query: " + m.group(1));
	    String[] elts;
	    // pour chaque query sans tenir compte ni de "not(","),"(", etc...
	    p = Pattern.compile("\\[([^\\[\\]]+)\\]");
	    m = p.matcher(m.group(1));

	    while (m.find()) {
		logger.info("splitted query parts: " + m.group(1));
		// elément après élément
		elts = m.group(1).split(",");
		if (elts != null && elts.length > 0) {
		    List<String> tmpElts = new ArrayList<String>();
		    for (String elt : elts) {
			tmpElts.add(elt.trim());
		    }

		    ors.add(SqlQuery.suppressEmptyValue(tmpElts
			    .toArray(new String[tmpElts.size()])));
		}
	    }

	    return ors;
	} else {
	    return null;
	}
    }

    public static String[][] getQueryAsArray(String query)
	    throws SyntaxException {
	List<String[]> queryResult = SqlQuery.getQueryAsVector(query);
	if (queryResult == null) {
	    // Checking if it is a query is a syntax problem or if the query is
	    // really null.

	    if (query.startsWith("[")) { // it certainly looks like a query..
		throw new SyntaxException("query syntax incorrect");
	    }

	    return (String[][]) null;
	} else {
	    String[][] result = new String[queryResult.size()][];
	    int i = 0;
	    for (String[] or : queryResult) {
		result[i++] = or;
	    }

	    return result;
	}
    }
}
