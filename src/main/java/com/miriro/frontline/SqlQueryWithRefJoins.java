/*
 * Builds a SQL SELECT string from a list of requested field keys, a two-level array of filter
 * expressions and a list of sort keys. Every constructor hands its arguments to populate. For each
 * key, populate parses it into a SqlFieldWithRefJoins, looks up its FieldBean and table in the
 * data dictionary, registers it with a TreeForeignKeyWithRefJoins to get a table alias, and
 * records which result column the key maps to. getSQL then joins the output of getSelect, getWhere
 * and getOrderBy with the join text and join conditions from the foreign-key tree, and the root
 * table is aliased ext. Multival fields are filtered through EXISTS subqueries on a separate Mva
 * table per field rather than by direct comparison. After the query runs, getIndex and
 * getFieldType let callers map a requested key back to its result column.
 */
package com.miriro.frontline;

import java.util.Hashtable;
import java.util.Vector;

import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
* Class corresponding to the request (SELECT) send to Frontline.
* It contains the name of the table to fetch, the fields to get, the where conditions
* and the sens of people using "and" and "or" in the where conditions.
*
* Constructors :
* SqlQueryWithRefJoins(context, table, field, query, orders)
* SqlQueryWithRefJoins(context, table, field, query, orders, boolean)
* SqlQueryWithRefJoins(session, context, table, field, query, orders)
* SqlQueryWithRefJoins(session, context, table, field, query, orders, boolean)
* SqlQueryWithRefJoins(forcedType, context, table, field, query, orders)
* SqlQueryWithRefJoins(forcedType, context, table, field, query, orders, boolean)
* SqlQueryWithRefJoins(forcedType, session,context, table, field, query, orders)
* SqlQueryWithRefJoins(forcedType, session, context, table, field, query, orders, boolean)
*/
public class SqlQueryWithRefJoins {
	private static final Log logger = LogFactory.getLog(SqlQueryWithRefJoins.class);
	/**
	 * Columns actually selected, in SELECT order. Several requested keys can share one entry, so
	 * this can be shorter than _fields.
	 */
	private SqlFieldWithRefJoins fields[];
	/**
	 * Filter groups. Each inner array is joined with innerOperator and the groups with
	 * outerOperator. Null means getWhere builds no WHERE clause.
	 */
	private SqlFieldWithRefJoins conditions[][];
	/**
	 * Sort criteria with resolved aliases. It is null when no order was given, and getSQL then
	 * skips the ORDER BY.
	 */
	private SqlFieldWithRefJoins orderBy[];
	/**
	 * Receives every field, condition and sort key, so it can produce the join clauses and the
	 * alias used for each key.
	 */
	private TreeForeignKeyWithRefJoins forKey ;
	private String table = "";
	/**
	 * Request keys as passed, not bare field names, whose field is multival. A non-empty list
	 * drops DISTINCT in getSelect.
	 */
	private Vector multivalFields;
	/**
	 * The defaults give (a and b) or (c). andThenOr swaps both operators to give (a or b) and (c).
	 */
	private String outerOperator = "or";
	private String innerOperator = "and";
	/**
	 * Requested keys exactly as the caller passed them. getIndex searches this array.
	 */
	private String[] _fields;
	private FlContext context;
	/**
	 * log prints only when this equals 1, so with 0 every log call produces no output.
	 */
	private final static int DEBUG = 0;
	private DataDictionary dic;
	/**
	 * One-based result column for each entry of _fields, kept parallel to it.
	 */
	private int[] indexes;
	private HttpSession session;
	/**
	 * Maps a table alias to the result column already given to that object's ID. Later multival or
	 * ID keys on the same alias reuse that column instead of selecting the ID twice.
	 */
	private Hashtable usedKeyAliases;

	//-------------------------------Constructors---------------------------------
	public SqlQueryWithRefJoins(FlContext context, String table, String field[],
							   String query[][], String orderBy[]) throws SyntaxException, FrontlineException{
		// No forced types, no session, and the default layout of or between groups and and within
		// a group.
		populate(null,null,context, table, field, query, orderBy, false);
	}
	public SqlQueryWithRefJoins(FlContext context, String table, String field[],
							   String query[][], String orderBy[], boolean andThenOr)
							   throws SyntaxException, FrontlineException{
		populate(null, null, context, table, field, query, orderBy, andThenOr);
	}
	public SqlQueryWithRefJoins(HttpSession session, FlContext context, String table,
							   String field[], String query[][], String orderBy[])
							   throws SyntaxException, FrontlineException{
		// The session is passed to the foreign-key tree and to every SqlFieldWithRefJoins that
		// populate builds.
		populate(null, session, context, table, field, query, orderBy, false);
	}
	public SqlQueryWithRefJoins(HttpSession session, FlContext context, String table,
							   String field[], String query[][], String orderBy[],
							   boolean andThenOr)
							   throws SyntaxException, FrontlineException{
		populate(null, session, context, table, field, query, orderBy, andThenOr);
	}
	public SqlQueryWithRefJoins(Hashtable forcedType, FlContext context, String table,
							   String field[], String query[][], String orderBy[])
							   throws SyntaxException, FrontlineException{
		// forcedType maps bare field names to FieldBean objects that replace the dictionary entry,
		// but only for requested keys. Conditions and sort keys always use the dictionary.
		populate(forcedType, null, context, table, field, query, orderBy, false);
	}
	public SqlQueryWithRefJoins(Hashtable forcedType, FlContext context, String table,
							   String field[], String query[][], String orderBy[],
							   boolean andThenOr)
							   throws SyntaxException, FrontlineException{
		populate(forcedType, null, context, table, field, query, orderBy, andThenOr);
	}
	public SqlQueryWithRefJoins(Hashtable forcedType, HttpSession session, FlContext context,
							   String table, String field[], String query[][],
							   String orderBy[])
							   throws SyntaxException, FrontlineException{
		populate(forcedType, session, context, table, field, query, orderBy, false);
	}
	public SqlQueryWithRefJoins(Hashtable forcedType, HttpSession session, FlContext context,
							   String table, String field[], String query[][],
							   String orderBy[], boolean andThenOr)
							   throws SyntaxException, FrontlineException{
		populate(forcedType, session, context, table, field, query, orderBy, andThenOr);
	}
	//----------------------------------------------------------------------------
    /**
    * Return the array of fields wanted by the programmer.
    */
	public SqlFieldWithRefJoins[] getFields(){
		// Returns the internal array itself, with one entry per selected column rather than per
		// requested key.
		return this.fields;
	}
	/**
	* Return the type of the field whose index is passed.
	*/
	public String getFieldType(int i){
		// Finds the one-based column of the i-th requested key and reads the type of the selected
		// field at that position. A key getIndex cannot find yields 0, hence index -1, which
		// throws ArrayIndexOutOfBoundsException. Multival keys that share an object's ID column
		// all report the type of that ID field.
		return fields[getIndex(this._fields[i])-1].getType();
	}
	
	/**
	 * Linear search over the requested keys that returns the first match's one-based column. A
	 * duplicate key resolves to its earliest occurrence. The result is 0 when the key is absent or
	 * no fields were requested.
	 */
	public int getIndex(String key){
		if(_fields!=null){
			for(int i=0;i<_fields.length;i++){
				if(_fields[i].equals(key))
					return indexes[i];
			}
		}
		return 0;
	}
	/**
	* Return the "ORDER BY" part of the SQL query sent to the database.
	* Exemple : ORDER BY obj1.fld1,obj2.fld2 ASC.
	* 			obj1.fld1 is the key (fld1) of the first field to sort the request on the object obj1 (table)
	* 			obj2.fld2 is the key (fld2) of the second field to sort the request on the object obj2 (table)
	* 			the results are sorted on obj1.fld1 first and obj2.fld2 second.
	*/
    private StringBuffer getOrderBy() throws FrontlineException {
        // Stays empty when there are no sort criteria, and getSQL then appends nothing.
        StringBuffer orderBy = new StringBuffer();
        if(this.orderBy != null){
	        orderBy.append("ORDER BY ");
	        //On parcourt les critères de tri.
	        for (int i=0; i<this.orderBy.length; i++) {
				SqlFieldWithRefJoins currSqlField = this.orderBy[i];
	        	// Each criterion becomes alias.field followed by its order, comma separated. For
	        	// example, aliases ext and a1 give ORDER BY ext.f1 ASC,a1.f2 DESC.
	        	orderBy.append((i>0 ? "," : "") +
	        				(currSqlField.getAlias() != null ? currSqlField.getAlias() + "." : "") +
	        				 currSqlField.getField()+" " + currSqlField.getSortOrder());
	        }
	    }
        return orderBy;
    }
	/**
	* Return the "SELECT" part of the SQL query sent to the database.
	* Exemple : SELECT obj1.fld1,obj2.fld2
	* 			obj1.fld1 is the wanted field (fld1) of the first object (table)
	* 			obj2.fld2 is the wanted field (fld2) of the second object (table)
	* 			So the results fetch the fld1 field of the obj1 object and the fld2 field of the obj2 object.
	*/
	private StringBuffer getSelect() throws FrontlineException{
		// DISTINCT is the starting point. When it must go, the buffer is replaced rather than
		// edited.
		StringBuffer select = new StringBuffer("SELECT DISTINCT ");
		log("[getSelect()] DBG0");
		//No DISTINCT if there are multival fields in the fields array or if the id field is requested.
		if(this.multivalFields!=null && this.multivalFields.size()>0){
			select = new StringBuffer("SELECT ");
		}
		else{
			// Only the root table's ID (its radical plus ID) is checked, and only against the
			// requested keys as passed. A key that reaches an ID through a prefixed path therefore
			// does not equal idField and keeps DISTINCT.
			DataDictionary dico = context.getDataDictionary();
			ObjectsBean objBean = dico.getTable("sql",table);
			String idField = objBean.getObjRadical() + "ID";
			//loop on the requested fields only to check if the id field is requested too
			for(int cnt=0;cnt<this._fields.length;cnt++){
				if(this._fields[cnt].equals(idField)){
					select = new StringBuffer("SELECT ");
					break;
				}
			}
		}
		log("[getSelect()] DBG1");
		// Fields without an alias are written bare, and the others as alias.field, comma
		// separated.
		for (int i=0; i<fields.length; i++) {
			log("[getSelect()] DBG2");
			select.append(i>0 ? ", " : "");
			log("[getSelect()] DBG3");
			SqlFieldWithRefJoins currField = fields[i];
			log("[getSelect()] DBG4");
			if(currField.getAlias() == null){
				log("[getSelect()] DBG5");
				select.append(currField.getField());
				log("[getSelect()] DBG6");
			}
			else{
				log("[getSelect()] DBG7");
				select.append(currField.getAlias() +"."+ currField.getField());
				log("[getSelect()] DBG8");
			}
		}
		log("[getSelect()] DBG9");
		return select;
	}
    //----------------------------------------------------------------------------
	/**
	* Return the SQL statement corresponding to the current FRO query.
	* @return String : the SELECT SQL query.
	*/
	public String getSQL() throws FrontlineException {
		long beginDate = System.currentTimeMillis();
		StringBuffer sqlQuery = new StringBuffer();
		StringBuffer select = new StringBuffer();
		StringBuffer from = new StringBuffer();
		StringBuffer where = new StringBuffer();
		StringBuffer orderBy = new StringBuffer();
		
		int nbMultival=0;

		log("DBG1");
		//Building the select part
		select = getSelect();
		log("\t" + select.toString());
		
		//Building the where part
		where = getWhere();
		log("\t" + where.toString());
		//Building the order by part
		orderBy = getOrderBy();
		log("\t" + orderBy.toString());
		//Building the from part
		from.append("FROM ");
		// The root table is always aliased ext, and the aliases from the foreign-key tree name the
		// joined tables.
		from.append(table + " ext");

		//Joining the from and where parts with the tables keys specified in the parameters
		StringBuffer[] outerJoin = forKey.getSql();
		from.append(outerJoin[0]);
		where.append(outerJoin[1]);
		
		//Final request bulding (select + from + where if necessary + orderBy if necessary)
		sqlQuery = select;
		sqlQuery.append(" ");
		sqlQuery.append(from);
		// With conditions, the where text already starts with WHERE ( and the join conditions
		// follow its closing parenthesis.
		if (conditions != null) {
			sqlQuery.append(" ");
			sqlQuery.append(where);
		}
		else if(where.length() > 0 && where.toString().trim().startsWith("and")){//where clause starts with an "and" coming from the outer joins
			// substring(3) drops the leading and, so the join conditions alone form the WHERE
			// clause. For example, " and x = y" trims to "and x = y" and is written as WHERE  x =
			// y. Join conditions that do not start with and are not added when there are no
			// conditions.
			sqlQuery.append(" WHERE ");
			sqlQuery.append(where.toString().trim().substring(3));
		}
		// The field is tested rather than the buffer, because getOrderBy returns an empty buffer
		// when no order exists.
		if (this.orderBy != null) {
			sqlQuery.append(" ");
			sqlQuery.append(orderBy);				
		}
		log("temps pass\ufffd dans SqlQuery.getSQL() : "+(System.currentTimeMillis()-beginDate));
		log("*****Requete retournee par SqlField******");
		log(sqlQuery.toString());
		log("*****************************************");
		log("multival fields : " + multivalFields);
		return sqlQuery.toString();
	}
	//----------------------------------------------------------------------------
	/**
	* Return the "WHERE" clause of the SQL query sent to the database.
	* Exemple : WHERE (obj1.fld1 = '12/05/2000' or (obj1.fld2 <> 'Example'))
	* 			obj1.fld1 is the key (fld1) of the field you want to specify a constraint (=) on obj1 (table)
	* 			obj1.fld2 is the key (fld2) of the field you want to specify a constraint (<>) on obj1 (table)
	*/
	private StringBuffer getWhere() throws FrontlineException{
		// Output shape for query {{a,b},{c}} with the default operators: WHERE ( (a and b) or
		// (c)).
		StringBuffer where = new StringBuffer();
		int i,j;

		//si la clause conditions n'a pas été initialisée
		//on sort directement en retournant une chaine vide.
		if (conditions == null) return where;

		//On récupère la propriété CaseInsensitiveSearch.
		boolean caseInsensitiveSearch = !"false".equalsIgnoreCase(context.getContextParameter("CaseInsensitiveSearch"));

		where.append("WHERE (");
		// caseInsensitiveSearch is true unless the context parameter equals false in any case, so
		// a missing parameter means upper-cased text comparisons.
		for (i=0; i<conditions.length; i++) {
			if (i>0) {
				where.append(" " + outerOperator + " ");
			}
			where.append(" (");
			// Each condition below is rendered from its parsed field, operator, values and the
			// dictionary attributes of its field.
			for (j=0; j<conditions[i].length; j++) {
				where.append(j==0 ? "" : (" " + innerOperator + " "));
				SqlFieldWithRefJoins currField = conditions[i][j];
				//Field component
				boolean isNumeric   = false;
				boolean isMultival  = false;
				boolean isText      = false;
				boolean isDecimal   = false;
				boolean isDate 	    = false;
				boolean isControlled= false;
				// The type flags come from the SQL type name. For fields with a TabID or FobID,
				// they also come from the first letter of the field control: D sets date, N sets
				// decimal and T sets text.
				String fldType = currField.getType();
				String fldSql = currField.getField();
				String alias = currField.getAlias();
				String param = currField.getParam();
				String fldCtrl = null;
				// Each dictionary attribute read below may be unset. FieldNotInitializedException
				// is swallowed, so fldCtrl stays null and each flag keeps its default false.
				FieldBean fld = dic.getFieldByName(fldSql);

				//On recupere le controleur du champ.
				try{fldCtrl = fld.getFldControl();}
				catch(FieldNotInitializedException ex){}

				//On verifie si le champ est multival ou non.
				try{isMultival = fld.isFldMultival();}
				catch(FieldNotInitializedException ex){}

				//On verifie si le champ est controle ou non.
				try{isControlled = (fld.getFldTabID() != null);	}
				catch(FieldNotInitializedException ex){}
				// A field counts as controlled when either reference ID is set. Controlled fields
				// are never upper-cased in any branch.
				try{isControlled = (isControlled || (fld.getFldFobID() != null));}
				catch(FieldNotInitializedException ex){}
	
				//On recupere l'objet du champ.
				//Recuperation du radical de l'objet.
				ObjectsBean currObj = dic.getTable("id", fld.getFldObjID());
				// The object radical plus ID names the record key column that the multival
				// subqueries match against MvaColID.
				String radical = currObj.getObjRadical();

				if ("BIT".equals(fldType)){
				}

				//Si le champ est un champ de type date.
				if ("DATE".equals(fldType) || "TIME".equals(fldType) || "TIMESTAMP".equals(fldType) ||
					(isControlled && fldCtrl!=null && fldCtrl.startsWith("D"))){
					isDate = true;
				}
				
				//Si le champ est un champ de type decimal.
				if ("FLOAT|DOUBLE".equals(fldType) ||
						"REAL".equals(fldType) ||
					(isControlled && fldCtrl!=null && fldCtrl.startsWith("N"))){
					// A decimal field is also numeric, so every branch below tests isDecimal
					// before isNumeric to choose MvaFloat over MvaInteger.
					isDecimal = true;
					isNumeric = true;
				}

				//Si le champ est un champ de type numerique
				if (isDecimal ||
						"INTEGER".equals(fldType) ||
						"BIGINT".equals(fldType) ||
						"SMALLINT".equals(fldType) ||
						"DECIMAL|NUMERIC".equals(fldType) ||
						"TINYINT".equals(fldType)){
					isNumeric = true;
				}

				//Si le champ est un champ de type texte.
				if ("CHAR|VARCHAR|LONGVARCHAR|CLOB".equals(fldType) ||
					(isControlled && fldCtrl!=null && fldCtrl.startsWith("T"))){
					isText = true;
				}
				
				//On recupere la negation du champ.
				boolean isNegation = currField.isNegation();
				
				//On recupere vers un operateur en clair.
				String opCode = currField.getOperator();
				// Negation is folded into the operator for plain comparisons; for example, a
				// negated x < 5 becomes x >= 5. Operators such as in, like or contains keep their
				// text, and their branches read isNegation again.
				if(isNegation){
					if("=".equals(opCode)){
						opCode = "<>";
					}
					else if("<>".equals(opCode)){
						opCode = "=";
					}
					else if("<".equals(opCode)){
						opCode = ">=";
					}
					else if(">".equals(opCode)){
						opCode = "<=";
					}
					else if("<=".equals(opCode)){
						opCode = ">";
					}
					else if(">=".equals(opCode)){
						opCode = "<";
					}
					else if("is".equals(opCode)){
						opCode = "is not";
					}
					else if("is not".equals(opCode)){
						opCode = "is";
					}
				}

				//Si l'on cherche des champs vide (null) ou non vide (not null)
				boolean isNull = false;
				// A single value equal to the text null turns the condition into an is or is not
				// test instead of a comparison.
				if(currField.getValue() != null && currField.getValue().size() == 1){
					isNull = (currField.getValue().contains("null"));
				}

				//Liste des valeurs du filtre.
				Vector values = currField.getValue();

				//Cas de l'operateur "in" : les valeurs ne sont uppercasees que si la recherche
				//est insensible a la casse et si l'on n'est pas sur un champ controle.
				if("in".equals(opCode)){
					//Si on a un champ multival.
					if(isMultival){
						//Si le champ doit etre different.
						if(!isNegation){
							where.append("(EXISTS (SELECT MvaID FROM ");
							where.append("Mva").append(fldSql).append(" WHERE ");
							where.append("MvaColID = ").append(alias!=null?alias +".":"").append(radical).append("ID ");
							where.append("AND ");
							// Non-negated in on a multival field needs at least one stored value
							// in the list (EXISTS) and no stored value outside it (NOT EXISTS).
							// For example, {x} gives EXISTS (... MvaText = x) AND NOT EXISTS (...
							// MvaText <> x).
							if (isDate){//champ de type date ou timestamp
								where.append("MvaDateTime ").append(values.size()>1?"IN (":"= ");
								// One value renders as = v and several as IN (v1, v2). Date values
								// pass through Utils.formatFromWeb and then Utils.formatToSQL.
								// Other values are appended as given, and no quotes are added
								// here.
								for (int k=0; k<values.size(); k++) {
									where.append((k==0 ? "" : ", ") +	Utils.formatToSQL(context, Utils.formatFromWeb((String)values.elementAt(k))));
								}
								where.append(values.size()>1?") ":" ");
							}
							else if (isDecimal){
								where.append("MvaFloat ").append(values.size()>1?"IN (":"= ");
								for (int k=0; k<values.size(); k++) {
									where.append(k==0 ? "" : ", ").append((String)values.elementAt(k));
								}
								where.append(values.size()>1?") ":" ");
							}
							else if(isNumeric){//champ de type numerique
								where.append("MvaInteger ").append(values.size()>1?"IN (":"= ");
								for (int k=0; k<values.size(); k++) {
									where.append(k==0 ? "" : ", ").append((String)values.elementAt(k));
								}
								where.append(values.size()>1?") ":" ");
							}
							else if(isText){//champ de type texte
								where.append(caseInsensitiveSearch && !isControlled?"UPPER(MvaText) ":"MvaText ").append(values.size()>1?"IN (":"= ");
								for (int k=0; k<values.size(); k++) {
									where.append(k==0 ? "" : ", ").append(caseInsensitiveSearch && !isControlled?((String)values.elementAt(k)).toUpperCase():values.elementAt(k));
								}
								where.append(values.size()>1?") ":" ");
							}
							where.append(") AND ");
							where.append("NOT EXISTS (SELECT MvaID FROM ");
							where.append("Mva").append(fldSql).append(" WHERE ");
							where.append("MvaColID = ").append(alias!=null?alias +".":"").append(radical).append("ID ");
							where.append("AND ");
							// Same column choice as the EXISTS part, with the test inverted to
							// find stored values outside the list.
							if (isDate){//champ de type date ou timestamp
								where.append("MvaDateTime ").append(values.size()>1?"NOT IN (":"<> ");
								for (int k=0; k<values.size(); k++) {
									where.append((k==0 ? "" : ", ") +	Utils.formatToSQL(context, Utils.formatFromWeb((String)values.elementAt(k))));
								}
								where.append(values.size()>1?") ":" ");
							}
							else if (isDecimal){
								where.append("MvaFloat ").append(values.size()>1?"NOT IN (":"<> ");
								for (int k=0; k<values.size(); k++) {
									where.append((k==0 ? "" : ", ") + (String)values.elementAt(k));
								}
								where.append(values.size()>1?") ":" ");
							}
							else if(isNumeric){//champ de type numerique
								where.append("MvaInteger ").append(values.size()>1?"NOT IN (":"<> ");
								for (int k=0; k<values.size(); k++) {
									where.append((k==0 ? "" : ", ") + (String)values.elementAt(k));
								}
								where.append(values.size()>1?") ":" ");
							}
							else if(isText){//champ de type texte
								where.append(caseInsensitiveSearch && !isControlled?"UPPER(MvaText) ":"MvaText ").append(values.size()>1?"NOT IN (":"<> ");
								for (int k=0; k<values.size(); k++) {
									where.append((k==0 ? "" : ", ") + (caseInsensitiveSearch && !isControlled?((String)values.elementAt(k)).toUpperCase():values.elementAt(k)));
								}
								where.append(values.size()>1?") ":" ");
							}
							where.append("))").append(" ");
						}
						else{
							where.append("(EXISTS (SELECT MvaID FROM ");
							where.append("Mva").append(fldSql).append(" WHERE ");
							where.append("MvaColID = ").append(alias!=null?alias +".":"").append(radical).append("ID ");
							where.append("AND ");
							// Negated in on a multival field holds when some stored value lies
							// outside the list, or when the record has no stored values at all.
							if (isDate){//champ de type date ou timestamp
								where.append("MvaDateTime ").append(values.size()>1?"NOT IN (":"<> ");
								for (int k=0; k<values.size(); k++) {
									where.append((k==0 ? "" : ", ") +	Utils.formatToSQL(context, Utils.formatFromWeb((String)values.elementAt(k))));
								}
								where.append(values.size()>1?") ":" ");
							}
							else if (isDecimal){
								where.append("MvaFloat ").append(values.size()>1?"NOT IN (":"<> ");
								for (int k=0; k<values.size(); k++) {
									where.append((k==0 ? "" : ", ") + (String)values.elementAt(k));
								}
								where.append(values.size()>1?") ":" ");
							}
							else if(isNumeric){//champ de type numerique
								where.append("MvaInteger ").append(values.size()>1?"NOT IN (":"<> ");
								for (int k=0; k<values.size(); k++) {
									where.append((k==0 ? "" : ", ") + (String)values.elementAt(k));
								}
								where.append(values.size()>1?") ":" ");
							}
							else if(isText){//champ de type texte
								where.append(caseInsensitiveSearch && !isControlled?"UPPER(MvaText) ":"MvaText ").append(values.size()>1?"NOT IN (":"<> ");
								for (int k=0; k<values.size(); k++) {
									where.append((k==0 ? "" : ", ") + (caseInsensitiveSearch && !isControlled?((String)values.elementAt(k)).toUpperCase():values.elementAt(k)));
								}
								where.append(values.size()>1?") ":" ");
							}
							where.append(") OR NOT EXISTS(SELECT MvaID FROM ");
							where.append("Mva").append(fldSql).append(" WHERE ");
							where.append("MvaColID = ").append(alias!=null?alias +".":"").append(radical).append("ID");
							where.append(")) ");
						}
					}
					//Dans le cas du champ controle.
					else if(isControlled){
						where.append(alias!=null?alias +".":"").append(fldSql);
						// A controlled single-valued field is compared without upper-casing. One
						// value uses = or <>, and several use IN or NOT IN.
						if(values.size() == 1){
							where.append(isNegation?" <> ":" = ").append(values.elementAt(0));
						}
						else{
							where.append(isNegation?" NOT":"").append(" IN (");
							for (int k=0; k<values.size(); k++) {
								where.append(k==0 ? "" : ", ").append((String)values.elementAt(k));
							}
							where.append(") ");
						}
					}
					else if(isText){
						// Values are upper-cased in Java, so the column must also be wrapped in
						// UPPER for the comparison to match. This happens even when the value list
						// has several entries.
						if(caseInsensitiveSearch){//si l'on doit recuperer les valeurs insensitive, il faut uppercaser le champ dans la requete
							where.append("UPPER(").append(alias!=null?alias +".":"").append(fldSql).append(")");
						}
						else{
							where.append(alias!=null?alias +".":"").append(fldSql);
						}
						if(values.size() == 1){
							where.append(isNegation?" <> ":" = ").append(caseInsensitiveSearch?((String)values.firstElement()).toUpperCase():values.firstElement());
						}
						else{
							where.append(isNegation?" NOT":"").append(" IN (");
							for (int k=0; k<values.size(); k++) {
								where.append(k==0 ? "" : ", ").append(caseInsensitiveSearch?((String)values.elementAt(k)).toUpperCase():values.elementAt(k));
							}
							where.append(") ");
						}
					}
					else {// si c'est un numerique par exemple
						where.append((alias!=null?alias +".":"") + fldSql).append(isNegation?" NOT":"").append(" IN (");
						// Other single-valued types always use the IN list form, even with one
						// value, and NOT IN when negated.
						for (int k=0; k<values.size(); k++) {
							where.append((k==0 ? "" : ", ") + (String)values.elementAt(k));
						}
						where.append(") ");
					}
				}
				else if (isNull){
					// For a multival field, is null means no Mva row exists for the record, and is
					// not null means at least one exists. Other fields get field is null or field
					// is not null.
					if(isMultival){
						//Si l'on cherche d'abord les champs null ("is") ou les champs non null ("is not").
						where.append("is not".equals(opCode)?"":"NOT ").append("EXISTS(SELECT MvaID FROM ").append("Mva").append(fldSql);
						where.append(" WHERE MvaColID = ").append(alias!=null?alias +".":"").append(radical).append("ID").append(") ");
					}
					else {
						where.append(alias!=null?alias +".":"").append(fldSql).append(" ").append(opCode).append(" ").append((String)values.firstElement());
					}
				}
				else if (isMultival){ //champ multivalue
					//Faut-il negocier ou non la condition multival...
					//On neg dans le cas d'un =
					//Dans le cas d'un <>, on neg mais aussi on effectue un chek sur
					//le fait que la requete ne doit pas avoir les champs non renseignees.
					where.append(isNegation || "<>".equals(opCode) ? "NOT " : "");
					where.append("EXISTS (SELECT MvaColID FROM ");
					where.append("Mva").append(fldSql).append(" WHERE "); 
					where.append("MvaColID = ").append(alias!=null?alias +".":"").append(radical).append("ID AND "); 
					// The Mva column is picked as in the in branch: date, then decimal, then other
					// numeric, then text, and a single value uses = while several use IN.
					if (isDate){
						where.append("MvaDateTime ").append(values.size()>1?"IN (":"= ");
						for (int k=0; k<values.size(); k++) {
							where.append(k==0 ? "" : ", ").append(Utils.formatToSQL(context, Utils.formatFromWeb((String)values.elementAt(k))));
						}
						where.append(values.size()>1?") ":" ");
					}
					else if (isDecimal) {
						where.append("MvaFloat ").append(values.size()>1?"IN (":"= ");
						for (int k=0; k<values.size(); k++) {
							where.append(k==0 ? "" : ", ").append((String)values.elementAt(k));
						}
						where.append(values.size()>1?") ":" ");
					}
					else if(isNumeric){
						where.append("MvaInteger ").append(values.size()>1?"IN (":"= ");
						for (int k=0; k<values.size(); k++) {
							where.append(k==0 ? "" : ", ").append((String)values.elementAt(k));
						}
						where.append(values.size()>1?") ":" ");
					}
					else if(isText){
						where.append(caseInsensitiveSearch && !isControlled?"UPPER(MvaText) ":"MvaText ").append(values.size()>1?"IN (":"= ");
						for (int k=0; k<values.size(); k++) {
							where.append(k==0 ? "" : ", ").append(caseInsensitiveSearch && !isControlled?((String)values.elementAt(k)).toUpperCase():values.elementAt(k));
						}
						where.append(values.size()>1?") ":" ");
					}
					//Traitement here en cas de contains
					if(!"contains".equals(opCode)){
						where.append("GROUP BY MvaColID").append(" HAVING COUNT(*) ");
						// HAVING COUNT(*) bounds how many listed values the record must hold.
						// containsExactly needs exactly param rows, containsMoreThan needs at
						// least param, and other operators need all listed values; for example, =
						// with {x, y} needs COUNT(*) = 2. contains adds no HAVING for one value
						// and needs at least that many rows for several.
						if("containsExactly".equalsIgnoreCase(opCode)){
							where.append("= ").append(param);
						}
						else if("containsMoreThan".equalsIgnoreCase(opCode)){
							where.append(">= ").append(param);
						}
						else{
							where.append("= ").append(values.size());
						}
					}
					else if(values.size() > 1){
						where.append("GROUP BY MvaColID").append(" HAVING COUNT(*) ");
						where.append(">= ").append(values.size());
					}
					//Si l'on cherche d'abord les champs multivalues valant X exactement.
					// ou les champs multivalues ne valant pas exclusivement X.
					if("=".equals(opCode) || "<>".equals(opCode)){
						where.append(") ").append("<>".equals(opCode)?"OR NOT ":"AND ").append("EXISTS(SELECT MvaColID FROM ");
						where.append("Mva").append(fldSql).append(" WHERE ");
						where.append("MvaColID = ");
						// For = and <>, a second subquery counts all stored values of the record.
						// With =, the total must equal the list size, so {x, y} matches a record
						// holding x and y only, not one also holding z. With <>, records that fail
						// either test are kept.
						if(alias!=null){
							where.append(alias).append(".");
						}
						where.append(radical).append("ID GROUP BY MvaColID HAVING COUNT(*) =  ").append(values.size());
					}
					where.append(")");
				}
				else if (isText || isControlled) {
					//uniquement si l'operateur est "like"
					if("like".equalsIgnoreCase(opCode)){
						// like takes only the first value, puts NOT before LIKE when negated, and
						// upper-cases the pattern unless the field is controlled. Other operators
						// on text or controlled fields use the already negated opCode and the
						// first value only.
						if(caseInsensitiveSearch && !isControlled){//si l'on doit recuperer les valeurs insensitive, il faut uppercaser le champ dans la requete
							where.append("UPPER(").append(alias!=null?alias +".":"").append(fldSql).append(")");
						}
						else{
							where.append(alias!=null?alias +".":"").append(fldSql);//si l'on doit pas uppercaser on laisse la colonne brute
						}
						
						where.append(isNegation?" NOT":"").append(" LIKE ");
						where.append(caseInsensitiveSearch && !isControlled?((String)values.firstElement()).toUpperCase():values.firstElement());
					}
					else{
						//Si l'on doit recuperer les valeurs insensitive, il faut uppercaser le champ et la valeur dans la requete.
						where.append(caseInsensitiveSearch && !isControlled?"UPPER(":"").append(alias!=null?alias +".":"").append(fldSql).append(caseInsensitiveSearch && !isControlled?")":"").append(" ").append(opCode).append(" ").append(caseInsensitiveSearch && !isControlled?((String)values.firstElement()).toUpperCase():values.firstElement());
					}
				}
				else{//Si c'est un date ou numerique(non multi) par exemple
					where.append((alias!=null?alias +".":"") + fldSql + " " + opCode + " " + (String)values.firstElement());
				}
			}
			where.append(")");
		}
		where.append(")");
		// Ends with the group and outer closing parentheses; getSQL may append join conditions
		// after them.
		return where;
	}
	//----------------------------------------------------------------------------
	/***
	* Use to know if a field is multival or not.
	* @return boolean : true if this field is multival, false otherwise.
	*/
	public boolean isMultival(String fieldName) {
		// Matches against the request keys as passed to the constructor, not against bare field
		// names.
		return this.multivalFields.contains(fieldName);
	}
	//----------------------------------------------------------------------------
	// -----------------------------------------------------------------
	// For debug
	private void log(String mess) {
		if (DEBUG==1) {System.err.println(mess);}
	}
	//-----------------------------------------------------------------
	//-----------------------------------------------------------------
	/**
	* Implements the logic associated to the constructors (factorisation of code)
	* Used only by the constructors.
	*/
	private void populate(Hashtable forcedType, HttpSession session, FlContext context,
						String table, String field[], String query[][], String orderBy[],
						boolean andThenOr) throws FrontlineException{
		int i,j;
		this.context = context;
		this._fields = field;
		if(andThenOr){
			outerOperator = "and";
			innerOperator = "or";
		}
		this.table = table;

		// A new tree for each query. Every key added below, including condition and sort keys,
		// shapes the joins that getSql later returns.
		forKey = new TreeForeignKeyWithRefJoins(session, context);

		this.multivalFields = new Vector();
		dic = context.getDataDictionary();
		usedKeyAliases = new Hashtable();
		// All parsing sits inside this test. With a null field array, fields, indexes, conditions
		// and orderBy stay unset.
		if (field != null) {
			Vector vFields = new Vector();
			SqlFieldWithRefJoins sqlF = null;
			// Overwritten for every key before it is read.
			FieldBean currField = new FieldBean();
			indexes = new int[field.length];
			int rsIdx=0;
			// Counts the result columns handed out so far, so the first column is 1.
			int lastIndex = 0;
			for(int fIdx=0;fIdx<field.length;fIdx++){
				String currKey = field[fIdx];
				//On cree la cle du champ.
				sqlF = new SqlFieldWithRefJoins(session, context, currKey);
				//removing the param part of the alias
				String base = "";
				// base keeps everything up to and including the last colon, so base + idField
				// names the ID on the same path. For example, a:b:f gives base a:b:.
				int columnIndex = currKey.lastIndexOf(":");
				if(columnIndex>-1){
					base = currKey.substring(0,columnIndex+1);
				}
				//Si la cle du champ force un type on recupere le FieldBean
				//depuis la liste fournie en parametre.
				boolean isForced = false;
				if(forcedType!=null && forcedType.get(sqlF.getField())!=null){
					currField = (FieldBean)forcedType.get(sqlF.getField());
					isForced = true;
				}
				else{
					//Sinon normal on va le chercher dans le DataDic.
					currField = dic.getFieldByName(sqlF.getField());
				}
				//on ajoute la cle au dictionnaire de cles.
				//Si la cle force un type de champ, on l'ajoute en tant que tel.
				if(isForced){
					// A forced FieldBean is handed to the tree with the key, so the join uses the
					// forced definition.
					forKey.addElement(currKey ,currField);
				}
				else{
					forKey.addElement(currKey);
				}
				// The field's own object supplies both its table name and the ID column name,
				// radical plus ID.
				ObjectsBean currObject = dic.getTable("id",currField.getFldObjID());
				String idField = currObject.getObjRadical() + "ID";
				boolean isID = idField.equals(sqlF.getField());
				sqlF.setTable(currObject.getObjSql());
				// Aliases are cut at their last double underscore before use, so a1__2 becomes a1.
				// A missing alias leaves the field unqualified.
				String _alias = forKey.getAliasByKey(currKey);
				if(_alias!=null){
					int idx = _alias.lastIndexOf("__");
					if(idx>=0){
						_alias = _alias.substring(0, idx);
					}
					sqlF.setAlias(_alias);
				}
				else{
					sqlF.setAlias(null);
				}

				boolean isMultival=false;
				if(currField.isFldMultival()){
					isMultival = true;
					multivalFields.addElement(currKey);
				}
				//si c'est un champ ape ou multi (et l'identifiant de cet objet n'a pas encore été
				//ajouté en tant que mandatory ou requested field)
				if(isID || isMultival){
					//on renseigne l'index demandé pour ce champ comme etant celui du champ "ape"
					Integer idIdx = (Integer)usedKeyAliases.get(_alias);
					if(idIdx==null){//si il n'y a pas d'index de champ "ape", on le créé et on le met comme index pour le champ
						indexes[fIdx] = (++lastIndex);
						usedKeyAliases.put(_alias, new Integer(lastIndex));
						//on ajoute l'identifiant sans ambiguite dans la requete
						if(isMultival){
							// A multival field is not selected itself; the ID of its object is
							// registered with the tree and selected in its place.
							forKey.addElement(base + idField);
							SqlFieldWithRefJoins idSqlField = new SqlFieldWithRefJoins(session, context, base + idField);
							idSqlField.setAlias(_alias);
							idSqlField.setTable(currObject.getObjSql());
							vFields.addElement(idSqlField);
						}
						else{
							// An ID field is selected as requested and becomes the shared column
							// for its alias.
							vFields.addElement(sqlF);
						}
					}
					else{
						indexes[fIdx] = idIdx.intValue();//on reutilise l'index pour le champs ape
					}
				}
				else{
					// Every other field gets its own new column.
					indexes[fIdx] = (++lastIndex);
					vFields.addElement(sqlF);
				}
			}

			// Copies the collected fields in insertion order, which is the SELECT order and the
			// basis of the indexes.
			fields = new SqlFieldWithRefJoins[vFields.size()];
			for(int i1=0;i1<vFields.size();i1++)fields[i1] = (SqlFieldWithRefJoins)vFields.elementAt(i1);

			if (query != null) {
				conditions = new SqlFieldWithRefJoins[query.length][];
				for (i=0; i<query.length; i++) {
					conditions[i] = new SqlFieldWithRefJoins[query[i].length];
					for (j=0; j<query[i].length; j++) {
						sqlF = new SqlFieldWithRefJoins(session, context, query[i][j]);
						//on recupere la cle du champ sans l'operateur ni la valeur.
						int indexEndOfField = query[i][j].length();
						if (query[i][j].indexOf("=")!=-1) {
							indexEndOfField = query[i][j].indexOf("=");
						}
						if (query[i][j].indexOf(">")!=-1) {
							indexEndOfField = Math.min(indexEndOfField,query[i][j].indexOf(">"));
						}
						if (query[i][j].indexOf("<")!=-1) {
							indexEndOfField = Math.min(indexEndOfField,query[i][j].indexOf("<"));
						}
						if (query[i][j].indexOf(" ")!=-1) {
							indexEndOfField = Math.min(indexEndOfField,query[i][j].indexOf(" "));
						}
						String key = query[i][j].substring(0,indexEndOfField).trim();
						// The not( prefix is removed so the tree receives the plain key.
						if (key.startsWith("not(")){
							key = key.substring(4);
						}

						currField= dic.getFieldByName(sqlF.getField());
						String currFieldObject = dic.getTable("id",currField.getFldObjID()).getObjSql();
						sqlF.setTable(currFieldObject);
						sqlF.getForeignKey();
						// The condition key joins the tree, so its table is reachable even when
						// none of its fields is selected.
						forKey.addElement(key);
						String _alias = forKey.getAliasByKey(key);
						if(_alias!=null){
							int idx = _alias.lastIndexOf("__");
							if(idx>=0){
								_alias = _alias.substring(0, idx);
							}
						}
						sqlF.setAlias(_alias);
						conditions[i][j] = sqlF;
					}
				}
			}
			else {
				conditions = null;
			}

			if (orderBy != null) {
				//On cree le tableau de tri en fonction de la taille des criteres de tri.
				this.orderBy = new SqlFieldWithRefJoins[orderBy.length];

				//On parcours la liste des criteres de tri..
				for (i=0; i<orderBy.length; i++) {
					sqlF = new SqlFieldWithRefJoins(session, context, orderBy[i]);

					currField = dic.getFieldByName(sqlF.getField());
					String currFieldObject = dic.getTable("id",currField.getFldObjID()).getObjSql();
					sqlF.setTable(dic.getTable("id",currField.getFldObjID()).getObjSql());
					sqlF.getForeignKey();
					// The sort key is the text before the first space; for example, k DESC gives
					// k.
					String key = orderBy[i].trim();
					if(key.indexOf(" ")!=-1){
						key = key.substring(0,key.indexOf(" "));
					}
					forKey.addElement(key);
					String _alias = forKey.getAliasByKey(key);
					if(_alias!=null){
						int idx = _alias.lastIndexOf("__");
						if(idx>=0){
							_alias = _alias.substring(0, idx);
						}
					}
					sqlF.setAlias(_alias);

					//Tri ascendant par defaut si aucun ordre n'est precise.
					if (sqlF.getSortOrder()==null || sqlF.getSortOrder().equals("")) {
						sqlF.setSortOrder("ASC");
					}
					this.orderBy[i] = sqlF;
				}
			}
			else {
				this.orderBy = null;
			}
		}
	}
}
