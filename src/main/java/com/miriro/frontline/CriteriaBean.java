/*
 * Represents one node of a tree of filter criteria stored in the Criteria table, where a node
 * either groups child criteria (rows whose CriParentID is its id) with AND or OR, or compares one
 * data-dictionary field with a list of choice values through an operator code. getSql, getQuery
 * and getSqlObject walk that tree recursively, loading a fresh bean per child id and turning it
 * into a WHERE-clause string, a two-level array of condition strings, or the distinct table names
 * the conditions touch. Beans are filled from a ResultSet row or from request parameters and
 * written back through saveStandards. The delete hooks remove child criteria first and then clear
 * references held by script element transitions. Whenever a bean holds a session, the child beans
 * it creates are built from that session, otherwise from its context.
 */
package com.miriro.frontline;

import java.math.BigDecimal;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Description of a criteria.
 */
public class CriteriaBean extends BasicBean implements FrontlineLoadable {

  // ----- Static members ------------------------------------------------------

  // Static logger instance
  private static final Log logger =
      LogFactory.getLog(CriteriaBean.class);


  // ----- Attributes ----------------------------------------------------------

  // Criteria identifier
  private String criID             = null;
  // Criteria name
  private String criName           = null;
  // Filter object identifier
  private String criFobID          = null;
  // Field identifier
  private String criFldID          = null;
  // Choices list
  private Vector criChx            = null;
  // Operator (simple comparison logical operator or EXISTS)
  private String criOpe            = null;
  // If true, use AND to combine the different sub filters
  private boolean criAnd           = false;
  // If true, negate the condition
  private boolean criNot           = false;
  /**
   * Identifier of the enclosing criteria; getChildren finds a node's children by querying rows
   * whose CriParentID equals that node's criID, so the tree is stored only through this column.
   */
  private String criParentID       = null;
  /**
   * Creator and modifier ids are filled from the row and through setters, but saveStandards never
   * adds them to the columns it writes.
   */
  private String criCreID         = null;
  private String criModID        = null;
  /**
   * Both dates are read with getTimestamp in populateStandardsFromRS and, like the creator and
   * modifier ids, are not written by saveStandards.
   */
  private Date criCrDt            = null;
  private Date criUpd             = null;
  /**
   * Integer.MIN_VALUE marks "no value": populateStandardsFromRS stores it for a SQL NULL, the
   * getters throw when they see it, and saveStandards writes the literal null for it, so a real
   * value equal to MIN_VALUE cannot be stored.
   */
  private int criMbm               = Integer.MIN_VALUE;
  private int criMbs               = Integer.MIN_VALUE;


  // ----- Constructors --------------------------------------------------------

  // Constructor with fields initialization
  public CriteriaBean() throws FrontlineException {
    // Every constructor assigns the table name before doing anything else, ahead of the load calls
    // made by the id and record constructors.
    SQL_TABLE_NAME = "Criteria";
  }
  
  // Constructor with fields initialization
  public CriteriaBean(FlContext context) throws FrontlineException {
    SQL_TABLE_NAME = "Criteria";
    // A bean built this way has no session, so every child bean it creates later in findParent,
    // getQuery, getSql, getSqlObject, removeChild and setChildren is built from this context.
    this.context = context;
  }

  // Constructor with specified object identifier
  public CriteriaBean(String id, FlContext context) throws FrontlineException, AccessDeniedException {
    SQL_TABLE_NAME = "Criteria";
    this.context = context;

    try {
      // A FrontlineException from loading is rethrown with the id added to its message, while
      // AccessDeniedException passes through unchanged to the caller.
      populateFromID(id);
    } 
    catch (FrontlineException ex) {
      throw new FrontlineException("[CriteriaBean.populateFromRS()] unable to initialize bean with id = " + id + " (" + ex.getMessage() + ")");
    }
  }

  // Constructor with specified object identifier
  public CriteriaBean(String id, HttpSession session) throws FrontlineException, AccessDeniedException {
    SQL_TABLE_NAME = "Criteria";
    this.session = session;
    // The context must exist before loading, because the loading code in this class reads the data
    // dictionary from it, for example to fetch the CriChx multival values.
    initializeContext(session);
    
    try {
      populateFromID(id);
    } 
    catch (FrontlineException ex) {
      throw new FrontlineException("[CriteriaBean.populateFromRS()] unable to initialize bean with id = " + id + " (" + ex.getMessage() + ")");
    }
  }

  // Constructor with specified record
  public CriteriaBean(ResultSet rs, FlContext context) throws FrontlineException, AccessDeniedException {
    SQL_TABLE_NAME = "Criteria";
    this.context = context;

    try {
      // A SQLException is only logged, so the constructor still returns a bean holding whatever
      // fields were assigned before the failure; a FrontlineException from the CriChx lookup is
      // not caught here and does propagate.
      populateFromRS(rs);
    } 
    catch (SQLException ex) {
      logger.error("[CriteriaBean] SQLException : " + ex.getMessage());
      logger.error("[CriteriaBean] SQLState : " + ex.getSQLState());
      logger.error("[CriteriaBean] Vendor : " + ex.getErrorCode());
    }
  }
  
  // Constructor with specified record
  public CriteriaBean(ResultSet rs, HttpSession session) throws FrontlineException, AccessDeniedException {
    SQL_TABLE_NAME = "Criteria";
    this.session = session;
    initializeContext(session);

    try {
      populateFromRS(rs);
    } 
    catch (SQLException ex) {
      logger.error("[CriteriaBean] SQLException : " + ex.getMessage());
      logger.error("[CriteriaBean] SQLState : " + ex.getSQLState());
      logger.error("[CriteriaBean] Vendor : " + ex.getErrorCode());
    }
  }
  
  // Constructor with fields initialization
  public CriteriaBean(HttpSession session) throws FrontlineException {
    SQL_TABLE_NAME = "Criteria";
    this.session = session;
    initializeContext(session);
  }
  

  // ----- Public methods -------------------------------------------------------

  /**
   * Recursive search to find the criteria that has the given child in its
   * children list.
   * 
   * @param childID identifier of the child to search
   * @return a CriteriaBean containing the child, or null if not found
   * @throws FrontlineException for all application exception
   * @throws AccessDeniedException
   */
  public CriteriaBean findParent(String childID) 
      throws FrontlineException,AccessDeniedException {

    // A null child id is rejected up front, since contains(null) would otherwise search the whole
    // subtree for nothing.
    if (childID == null)
      throw new FrontlineException("[CriteriaBean.removeChild()] child ID must be specified");

    // Initialize result
    CriteriaBean resultBean = null;

    // Get children list
    Vector vectChildren = getChildren();

    // If children found, search them
    if (vectChildren != null && vectChildren.size() > 0) {

      // Check if one of children is the searched one
      if (vectChildren.contains(childID))
        resultBean = this;

      // else search in the children hierarchy
      else {
        String curChildren;
        int i = 0;
        // Depth-first search that stops at the first child whose subtree returns a parent; each
        // visited child costs one load by id plus one getChildren query.
        while (resultBean == null && i < vectChildren.size()) {
          curChildren = (String) vectChildren.elementAt(i);
          // A held session is preferred over the context so the recursive beans are built the same
          // way as this one.
          if (session != null)
            resultBean = new CriteriaBean(curChildren, session).findParent(childID);
          else resultBean = new CriteriaBean(curChildren, context).findParent(childID);
          i++;
        }
      }
    }
    // Null when this bean has no children or the id is nowhere below it, which includes asking for
    // the root's own id.
    return resultBean;
  }

  /**
   * Get the children list.
   * 
   * @return the list of the children, or null if no children found.
   */
  public Vector getChildren() {
    // Initialize result
    Vector  vectResult  = null;

    // A bean without an id has never been loaded or saved, so no query is run and null is
    // returned.
    if (criID != null){

      try {
        // Get the children list
        String[] fields = { "CriID" };
        // One row holding one condition, matching rows whose CriParentID equals this id formatted
        // as a SQL literal.
        String[][] query = { { "CriParentID = " + Utils.formatToSQL(context, criID) } };
        if (session == null)
          vectResult = listSummary(context, fields, query);
        else vectResult = listSummary(session, fields, query);

        // If no records found, initialize result to null
        if (vectResult.size() == 0)
          vectResult = null;

        // else extract IDs
        else {
          Hashtable row = null;
          // Each summary row is a Hashtable keyed by field name; it is replaced in place by its
          // CriID value, so a two-row result becomes a vector of two id strings in the order
          // listSummary returned them.
          for (int i = 0; i < vectResult.size(); i++) {
            row = (Hashtable) vectResult.elementAt(i);
            vectResult.setElementAt(row.get("CriID"), i);
            row = null;
          }
        }
      }
      catch (Exception ex) {}
    }

    // Return result
    return vectResult;
  }

  // ----- Public Get methods ---------------------------------------------------

  /**
   * Get CriCrDt (generic accessor for Criteria related bean).
   * 
   * @return Value of CriCrDt to return.
   * @exception FieldNotInitializedException if the field CriCrDt has not been initialized.
   */
  public Date getCrDt() throws FieldNotInitializedException {
    if (criCrDt != null)
      return criCrDt;
    // Returns the same field as getCriCrDt; both exist so the bean can be read through either the
    // generic or the prefixed accessor name.
    throw new FieldNotInitializedException("CriCrDt");
  }
  /**
   * Get CriCreID (generic accessor for Criteria related bean).
   *
   * @return Value of CriCreID to return.
   * @exception FieldNotInitializedException if the field CriCreID has not been initialized.
   */
  public String getCreID() throws FieldNotInitializedException {
    if (criCreID == null || "".equals(criCreID)) {
      // An empty string is reset to null before throwing, so later code that tests the field
      // directly for null sees the same state the getter reported.
      criCreID = null;
      throw new FieldNotInitializedException("CriCreID");
    }
    return criCreID;
  }
  /**
   * Get CriChx.
   *
   * @return Value of CriChx to return.
   * @exception FieldNotInitializedException if the field CriChx has not been initialized.
   */
  public Vector getCriChx() throws FieldNotInitializedException {
    if (criChx == null || criChx.size() <= 0) {
      // An empty vector is reset to null, so callers get either a non-empty vector or the
      // exception, never an empty list.
      criChx = null;
      throw new FieldNotInitializedException("CriChx");
    }
    return criChx;
  }
  /**
   * Get CriCrDt.
   *
   * @return Value of CriCrDt to return.
   * @exception FieldNotInitializedException if the field CriCrDt has not been initialized.
   */
  public Date getCriCrDt() throws FieldNotInitializedException {
    if (criCrDt != null)
      return criCrDt;
    throw new FieldNotInitializedException("CriCrDt");
  }
  /**
   * Get CriCreID.
   *
   * @return Value of CriCreID to return.
   * @exception FieldNotInitializedException if the field CriCreID has not been initialized.
   */
  public String getCriCreID() throws FieldNotInitializedException {
    if (criCreID == null || "".equals(criCreID)) {
      criCreID = null;
      throw new FieldNotInitializedException("CriCreID");
    }
    return criCreID;
  }
  /**
   * Get CriFldID.
   *
   * @return Value of CriFldID to return.
   * @exception FieldNotInitializedException if the field CriFldID has not been initialized.
   */
  public String getCriFldID() throws FieldNotInitializedException {
    if (criFldID == null || "".equals(criFldID)){
      criFldID = null;
      throw new FieldNotInitializedException("CriFldID");
    }
    return criFldID;
  }
  /**
   * Get CriFobID.
   *
   * @return Value of CriFobID to return.
   * @exception FieldNotInitializedException if the field CriFobID has not been initialized.
   */
  public String getCriFobID() throws FieldNotInitializedException {
    if (criFobID == null || "".equals(criFobID)){
      criFobID = null;
      throw new FieldNotInitializedException("CriFobID");
    }
    return criFobID;
  }
  /**
   * Get CriID.
   *
   * @return Value of CriID to return.
   * @exception FieldNotInitializedException if the field CriID has not been initialized.
   */
  public String getCriID() throws FieldNotInitializedException {
    if (criID == null || "".equals(criID)){
      criID = null;
      throw new FieldNotInitializedException("CriID");
    }
    return criID;
  }
  /**
   * Get CriModID.
   *
   * @return Value of CriModID to return.
   * @exception FieldNotInitializedException if the field CriModID has not been initialized.
   */
  public String getCriModID() throws FieldNotInitializedException {
    if (criModID == null || "".equals(criModID)){
      criModID = null;
      throw new FieldNotInitializedException("CriModID");
    }
    return criModID;
  }
  /**
   * Get CriMbm.
   *
   * @return Value of CriMbm to return.
   * @exception FieldNotInitializedException if the field CriMbm has not been initialized.
   */
  public int getCriMbm() throws FieldNotInitializedException {
    // Integer.MIN_VALUE is the "not initialized" sentinel; any other int, including zero or a
    // negative number, is returned as is.
    if (criMbm != Integer.MIN_VALUE)
      return criMbm;
    throw new FieldNotInitializedException("CriMbm");
  }
  /**
   * Get CriMbs.
   *
   * @return Value of CriMbs to return.
   * @exception FieldNotInitializedException if the field CriMbs has not been initialized.
   */
  public int getCriMbs() throws FieldNotInitializedException {
    if (criMbs != Integer.MIN_VALUE)
      return criMbs;
    throw new FieldNotInitializedException("CriMbs");
  }
  /**
   * Get CriName.
   *
   * @return Value of CriName to return.
   * @exception FieldNotInitializedException if the field CriName has not been initialized.
   */
  public String getCriName() throws FieldNotInitializedException {
    if (criName == null || "".equals(criName)){
      criName = null;
      throw new FieldNotInitializedException("CriName");
    }
    return criName;
  }
  /**
   * Get CriOpe.
   *
   * @return Value of CriOpe to return.
   * @exception FieldNotInitializedException if the field CriOpe has not been initialized.
   */
  public String getCriOpe() throws FieldNotInitializedException {
    if (criOpe == null || "".equals(criOpe)){
      criOpe = null;
      throw new FieldNotInitializedException("CriOpe");
    }
    return criOpe;
  }
  /**
   * Get CriParentID.
   *
   * @return Value of CriParentID to return.
   * @exception FieldNotInitializedException if the field CriParentID has not been initialized.
   */
  public String getCriParentID() throws FieldNotInitializedException {
    if (criParentID == null || "".equals(criParentID)) {
      criParentID = null;
      throw new FieldNotInitializedException("CriParentID");
    }
    return criParentID;
  }
  /**
   * Get CriUpd.
   *
   * @return Value of CriUpd to return.
   * @exception FieldNotInitializedException if the field CriUpd has not been initialized.
   */
  public Date getCriUpd() throws FieldNotInitializedException {
    if (criUpd != null) 
      return criUpd;
    throw new FieldNotInitializedException("CriUpd");
  }
  /**
   * Default accessor.
   * 
   * @return Value of CriID to return.
   * @exception FieldNotInitializedException if the field CriID has not been initialized.
   */
  public String getID() throws FieldNotInitializedException {
    // Same check and result as getCriID, exposed under the generic id accessor name.
    if (criID == null || "".equals(criID)) {
      criID = null;
      throw new FieldNotInitializedException("CriID");
    }
    return criID;
  }

  // ---- Generic Get methods

  /**
   * Get CriMbm (generic accessor for Criteria related bean).
   *
   * @return Value of CriMbm to return.
   * @exception FieldNotInitializedException if the field CriMbm has not been initialized.
   */
  public int getMbm() throws FieldNotInitializedException {
    if (criMbm != Integer.MIN_VALUE)
      return criMbm;
    throw new FieldNotInitializedException("CriMbm");
  }
  /**
   * Get CriMbs (generic accessor for Criteria related bean).
   *
   * @return Value of CriMbs to return.
   * @exception FieldNotInitializedException if the field CriMbs has not been initialized.
   */
  public int getMbs() throws FieldNotInitializedException {
    if (criMbs != Integer.MIN_VALUE)
      return criMbs;
    throw new FieldNotInitializedException("CriMbs");
  }
  /**
   * Get CriModID (generic accessor for Criteria related bean).
   *
   * @return Value of CriModID to return.
   * @exception FieldNotInitializedException if the field CriModID has not been initialized.
   */
  public String getModID() throws FieldNotInitializedException {
    if (criModID == null || "".equals(criModID)) {
      criModID = null;
      throw new FieldNotInitializedException("CriModID");
    }
    return criModID;
  }

  /**
   * Get the query of that criteria only and its children
   * @return the query of the current criteria
   */
  public String[][] getQuery() throws FrontlineException {
    // Initialize result
    String[][] result = null;

    // Get local data dictionary to decode
    DataDictionary dico = getContext().getDataDictionary();

    // The result is read as OR of rows, where each row is an AND of condition strings: the AND
    // branch below combines children by pairing every row of one child with every row of another,
    // and the OR branch simply stacks the rows.
    try {
      // Get children list
      Vector vectChildren = getChildren();

      // If children found, add them
      if (vectChildren != null && vectChildren.size() > 0) {

        // Build a vector of children query
        Vector vectChildQuery = new Vector();

        // Total number of rows over all children; only the OR branch uses it, to size its result
        // array exactly.
        int rootSize = 0;
        for (int i = 0; i < vectChildren.size(); i++) {

          // For each child, build the query
          String[][] childQuery = (session != null) ?
              new CriteriaBean((String) vectChildren.elementAt(i), session).getQuery() :
              new CriteriaBean((String) vectChildren.elementAt(i), context).getQuery();

          // If child subquery is not empty,...
          if (childQuery != null) {

            // Compute new size of the result
            rootSize += childQuery.length;

            // Add child subquery to the vector
            vectChildQuery.addElement(childQuery);
          }
        }

        // If children filters are combined with AND operator
        if (criAnd) {

          // Compute the cartesian product of the children lists
          String[][] fact1;
          String[][] fact2;
          String[][] prod;
          int q;
          // Folds the list two entries at a time: the first two are replaced by their product
          // until only one entry remains, so three children give two passes.
          while (vectChildQuery.size() > 1) {

            // Get first factor
            fact1 = (String[][]) vectChildQuery.elementAt(0);

            // Get second factor
            fact2 = (String[][]) vectChildQuery.elementAt(1);

            // Build product array
            prod = new String[fact1.length * fact2.length][0];

            // Build product array of criteria
            q = 0;
            for (int i = 0; i < fact1.length; i++) {
              for (int j = 0; j < fact2.length; j++) {

                // Build the elements
                prod[q] = new String[fact1[i].length + fact2[j].length];
                for (int k = 0; k < fact1[i].length; k++)
                  prod[q][k] = fact1[i][k];
                for (int k = 0; k < fact2[j].length; k++)
                  prod[q][k + fact1[i].length] = fact2[j][k];

                // Increment element count
                q++;
              }
            }

            // Save query
            vectChildQuery.setElementAt(prod, 0);
            // Removing index 1 after writing the product into index 0 shrinks the list by one each
            // pass, which is what ends the loop.
            vectChildQuery.removeElementAt(1);
          }

          // Put the result in the final result
          result = (String[][]) vectChildQuery.firstElement();
        }

        // or if or together
        else {
          // For each child in the criteria vector
          result = new String[rootSize][0];
          // Rows are copied in child order; children with 2 and 1 rows give rootSize 3 and the
          // result holds rows 0 to 1 from the first child and row 2 from the second.
          int q = 0;
          for (int i = 0; i < vectChildQuery.size(); i++) {

            // Get the current subquery
            String[][] childQuery =
                (String[][]) vectChildQuery.elementAt(i);

            // For each query, add it to the result
            for (int j = 0; j < childQuery.length; j++) {
              result[q++] = childQuery[j];
            }
          }
        }
      }

      // else build a condition on the field
      else if (criFldID != null && criOpe != null && criChx != null && criChx.size() > 0) {

        // Get field controlled by reference
        boolean isMultival = false;
        boolean isControledByRef = false;
        boolean isControledByFob = false;
        String fldType = null;
        // A leaf builds conditions only when it has a field, an operator and at least one choice;
        // otherwise the final branch returns an empty array.
        FieldBean fld = dico.getFieldByID(criFldID);
        try {
          // The field's type code is looked up in the reference list FldFltID; if the field has no
          // type, fldType stays null, no type flag below is set, and values are formatted with
          // formatToSQL.
          fldType = dico.getRefCode("FldFltID", fld.getFldFltID());
        } 
        catch (FieldNotInitializedException ex) {
        }
        try {
          isControledByRef = fld.getFldTabID() != null;
        } 
        catch (FieldNotInitializedException ex) {
        }
        try {
          isControledByFob = fld.getFldFobID() != null;
        } 
        catch (FieldNotInitializedException ex) {
        }
        try {
          isMultival = fld.isFldMultival();
        } 
        catch (FieldNotInitializedException ex) {
        }

        // Get types of this field
        boolean isBoolean = "BIT".equals(fldType);
        // Type flags compare fldType against exact code strings, so a type code matching none of
        // them falls through to the generic formatting of the last case.
        boolean isDate = 
            "DATE".equals(fldType) || 
            "TIME".equals(fldType) || 
            "TIMESTAMP".equals(fldType);
        boolean isNumeric =
            "FLOAT|DOUBLE".equals(fldType) ||
            "REAL".equals(fldType) || 
            "INTEGER".equals(fldType) ||
            "BIGINT".equals(fldType) ||
            "SMALLINT".equals(fldType) ||
            "DECIMAL|NUMERIC".equals(fldType) ||
            "TINYINT".equals(fldType);
        boolean isText = "CHAR|VARCHAR|LONGVARCHAR|CLOB".equals(fldType);

        // Get multival value
        isMultival = fld.isFldMultival();

        // Get operator code
        String ope = dico.getRefCode("CriOpe", criOpe);

        // Build value list
        Vector vectQueryValue = new Vector();
        // One SQL literal is built per choice, in choice order: dates are converted from the web
        // format first, numbers are checked with toSqlNumber, and everything else goes through
        // formatToSQL.
        for (int i = 0; i < criChx.size(); i++)
          if (isDate) {
            vectQueryValue.addElement(Utils.formatToSQL(context, Utils.formatFromWeb(criChx.elementAt(i).toString())));
          }
          else if (isText) {
            // For the like operator a text value is wrapped in percent signs before quoting, so a
            // choice ab matches any value containing ab.
            if ("like".equals(ope))
              vectQueryValue.addElement(Utils.formatToSQL(context, "%" + criChx.elementAt(i).toString() + "%"));
            else vectQueryValue.addElement(Utils.formatToSQL(context, criChx.elementAt(i).toString()));
          }
          else if (isNumeric)
            vectQueryValue.addElement(toSqlNumber(criChx.elementAt(i).toString()));
          else vectQueryValue.addElement(Utils.formatToSQL(context, criChx.elementAt(i).toString()));

        // Get field SQL name
        String fldSql = fld.getFldSql();
        String queryValue = null;

        // For "contains" or "in" operators or multival fields, build a single statement
        if ("contains".equals(ope) || "in".equals(ope) || isMultival) {
          // Builds one term listing every value; for the field f, operator in and values 1 and 2
          // this yields f in (1, 2), wrapped as not(...) when criNot is set.
          queryValue = "";
          for (int i = 0; i < criChx.size(); i++)
            queryValue += ((i == 0) ? "" :  ", ") + vectQueryValue.elementAt(i);
          String query = fldSql + " " + ope + " (" + queryValue + ")";
          if (criNot)
            query = "not(" + query + ")";
          result = new String[1][1];
          result[0][0] = query;
        }

        // else generate as many statement as there are criteria
        else {
          // Without criNot each value gets its own row, so values 1 and 2 with = give [[f = 1], [f
          // = 2]], meaning either one; with criNot they share one row, [[not(f = 1), not(f = 2)]],
          // meaning neither.
          result = criNot ? new String[1][vectQueryValue.size()] : new String[vectQueryValue.size()][1];
          for (int i = 0; i < vectQueryValue.size(); i++) {
            String query = fldSql + " " + ope + " " + (String) vectQueryValue.elementAt(i);
            if (criNot)
              query = "not(" + query + ")";
            if (criNot)
              result[0][i] = query;
            else result[i][0] = query;
          }
        }
      }

      // else initialize result to an empty array
      else result = new String[0][0];
    }
    catch (Exception ex) {
      // Errors are logged and not rethrown, so the caller receives whatever result held when the
      // failure happened, null if it was never assigned.
      logger.error("[CriteriaBean.getQuery()] " + ex.getClass().getName() + " : " + ex.getMessage());
    }

    // Return result
    return result;
  }

  /**
   * Get the sql query of the current criteria and its children.
   * 
   * @return the sql query of the current criteria and its children
   */
  public String getSql() {
    // Initialize result
    String  strResult  = null;

    // Get local data dictionary to decode
    DataDictionary dico = context.getDataDictionary();

    // Builds the WHERE text recursively: a node with children joins their SQL, and a leaf turns
    // its field, operator and choices into one condition; null means this criteria contributes
    // nothing.
    try {
      // Get children list
      Vector vectChildren = getChildren();

      // If children found, add them
      if (vectChildren != null && vectChildren.size() > 0) {

        //  Initialize query vector
        Vector vectChildQuery = new Vector();

        String childSql;
        for (int i = 0; i < vectChildren.size(); i++) {

          // For each child, build the query
          childSql = null;
          // Each non-null child is wrapped in parentheses and joined with AND or OR from criAnd,
          // so children giving a = 1 and b = 2 under criAnd produce (a = 1) AND (b = 2); null
          // children are skipped without leaving a separator.
          if (session != null)
            childSql = new CriteriaBean((String) vectChildren.elementAt(i), session).getSql();
          else childSql = new CriteriaBean((String) vectChildren.elementAt(i), context).getSql();

          // If child subquery is not empty,...
          if (childSql != null)
            strResult = (strResult == null ? "" : strResult + (criAnd ? " AND " : " OR ")) + "(" + childSql + ")";
        }
      }

      // else build a condition on the field
      else if (criFldID != null && criOpe != null) {

        // Get field controlled by reference
        boolean isMultival = false;
        boolean isControlled = false;
        String fldType = null;
        String fldCtrl = null;
        // Case-insensitive comparison is on unless the context parameter is exactly the string
        // false, so a missing parameter also turns it on and both sides of text comparisons get
        // wrapped in UPPER.
        boolean caseInsensitiveSearch = 
            !"false".equals(context.getContextParameter("CaseInsensitiveSearch"));
        FieldBean fld = dico.getFieldByID(criFldID);
        String objSql = null;
        try {
          objSql = dico.getTable("id", fld.getFldObjID()).getObjSql();
        }
        catch (Exception e) {}
        String objRadical = null;
        try {
          objRadical = dico.getTable("id", fld.getFldObjID()).getObjRadical();
        }
        catch (Exception e) {}
        // When the field's table has a SQL name the column is written as table name, dot, column,
        // otherwise the bare column name is used; the lookups above swallow any failure and leave
        // the names null.
        String fldSql = (objSql == null ? fld.getFldSql() : objSql + "." + fld.getFldSql());
        try {
          fldType = dico.getRefCode("FldFltID", fld.getFldFltID());
        } 
        catch (FieldNotInitializedException ex) {
        }
        try {
          fldCtrl = fld.getFldControl();
        } 
        catch (FieldNotInitializedException ex) {
        }

        try {
          isMultival = fld.isFldMultival();
        } 
        catch (FieldNotInitializedException ex) {
        }

        // A field is controlled when it references a table or a filter object; for such fields the
        // first letter of the control code decides the type in the flags below.
        try {
          isControlled = fld.getFldTabID() != null;
        } 
        catch (FieldNotInitializedException ex) {
        }
        try {
          isControlled = isControlled || (fld.getFldFobID() != null);
        } 
        catch (FieldNotInitializedException ex) {
        }

        // Get types of this field
        boolean isBoolean = "BIT".equals(fldType);
        // A controlled field counts as date, decimal or text when its control code starts with D,
        // N or T, in addition to the plain type codes.
        boolean isDate = "DATE".equals(fldType) || 
                         "TIME".equals(fldType) || 
                         "TIMESTAMP".equals(fldType) ||
                         (isControlled && fldCtrl != null && fldCtrl.startsWith("D"));
        boolean isDecimal = 
                "FLOAT|DOUBLE".equals(fldType) ||
                "REAL".equals(fldType) || 
                (isControlled && fldCtrl != null && fldCtrl.startsWith("N"));
        // isNumeric includes every decimal type, which is why the multival branch tests isDecimal
        // before isNumeric to pick the float column over the integer one.
        boolean isNumeric = isDecimal || "INTEGER".equals(fldType) ||
                "BIGINT".equals(fldType) || 
                "SMALLINT".equals(fldType) || 
                "DECIMAL|NUMERIC".equals(fldType) || 
                "TINYINT".equals(fldType);
        boolean isText = 
                "CHAR|VARCHAR|LONGVARCHAR|CLOB".equals(fldType) || 
                (isControlled && fldCtrl != null && fldCtrl.startsWith("T"));

        // Get operator code
        String opCode = dico.getRefCode("CriOpe", criOpe);

        // Switch to opposite operator if the CriNot flag is true
        if (criNot) {
          // With criNot a comparison is replaced by its opposite, for example < becomes >= and =
          // becomes <>; like, begin, in and exist are not inverted here but add NOT in their own
          // branches. Because of this swap, a negated = with no choices produces IS NOT NULL.
          if ("=".equals(opCode))
            opCode = "<>";
          else if ("<>".equals(opCode))
            opCode = "=";
          else if ("<".equals(opCode))
            opCode = ">=";
          else if (">".equals(opCode))
            opCode = "<=";
          else if ("<=".equals(opCode))
            opCode = ">";
          else if (">=".equals(opCode))
            opCode = "<";
        }

        // If operator is 'exist'
          if ("exist".equals(opCode)) {

            // Use an exists test for multival fields
            if (isMultival) {
              // For a multival field the test is whether any row exists in the table named Mva
              // plus the field's SQL name whose MvaColID equals the main table's id column, built
              // from the optional table name and the radical followed by ID.
              strResult = " " + (criNot ? "NOT " : "") + "EXISTS(SELECT MvaID FROM Mva" + fld.getFldSql() +
                " WHERE MvaColID = " + (objSql == null ? "" : objSql +".") + objRadical +"ID) ";
            }

            // else use an IS NULL statement
            else strResult = fldSql + " IS " + (criNot ? "" : "NOT ") + "NULL";
          }

        // else if at least one criterium found, build the request
        else if (criChx != null && criChx.size() > 0) {

          // If operator is IN,...
          if ("in".equals(opCode)) {

            // For numeric values,...
            if (isNumeric) {

              // Numeric values are validated and listed unquoted, so choices 3 and 4 give the
              // column followed by IN (3, 4), or NOT IN with criNot.
              strResult = fldSql + (criNot ? " NOT" : "") + " IN (";
              for (int i = 0; i < criChx.size(); i++) {
                strResult += (i == 0 ? "" :  ", ") +
                  toSqlNumber((String) criChx.elementAt(i));
              }
              strResult += ")";
            }

            // else for text values,...
            else if (isText || isControlled) {
              
              // Text and controlled values are quoted with formatToSQL; under case-insensitive
              // search both the column and each value are wrapped in UPPER so the comparison
              // ignores case.
              strResult = (caseInsensitiveSearch ? "UPPER(" + fldSql + ")" :
                               fldSql) + (criNot ? " NOT" : "") + " IN (";
              for (int i = 0; i < criChx.size(); i++) {
                strResult += (i == 0 ? "" :  ", ") + 
                    (caseInsensitiveSearch ? "UPPER(" : "") +
                    Utils.formatToSQL(context, (String) criChx.elementAt(i)) +
                    (caseInsensitiveSearch ? ")" : "");
              }
              strResult += ")";
            }

          }

          // else
          else {

            // If field is multival,...
            if (isMultival) {

              // Initialize SQL statement
              strResult = (criNot ? "NOT " : "") +"EXISTS (SELECT MvaColID FROM Mva" + fld.getFldSql() +
                  " WHERE MvaColID = " + (objSql == null ? "" : objSql + ".") + objRadical +
                  "ID AND ";

              // Initialize the statement to filter
              if (isDate) {
                // The value column of the multival table depends on the type: MvaDateTime,
                // MvaFloat, MvaInteger or MvaText; one choice uses = and several use IN, whose
                // parenthesis is closed below.
                strResult += "MvaDateTime " + (criChx.size() > 1 ? "IN (" : "= ");
                for (int i = 0; i < criChx.size(); i++)
                  strResult += ((i == 0) ? "" : ", ") + 
                      Utils.formatToSQL(context, Utils.formatFromWeb((String) criChx.elementAt(i)));
              }
              else if (isDecimal) {
                strResult += "MvaFloat " + (criChx.size() > 1 ? "IN (" : "= ");
                for (int i = 0; i < criChx.size(); i++)
                  strResult += ((i == 0) ? "" :  ", ") + 
                      toSqlNumber((String) criChx.elementAt(i));
              }
              else if (isNumeric) {
                strResult += "MvaInteger " + (criChx.size() > 1 ? "IN (" : "= ");
                for (int i = 0; i < criChx.size(); i++)
                  strResult += ((i == 0) ? "" :  ", ") + 
                      toSqlNumber((String) criChx.elementAt(i));
              }

              else if (isText) {
                // Text values follow the same UPPER wrapping rule as the single-valued text
                // branches.
                strResult += (caseInsensitiveSearch ? "UPPER(MvaText) " : "MvaText ") + (criChx.size() > 1 ? "IN (" : "= ");
                for (int i = 0; i < criChx.size(); i++)
                  strResult += ((i == 0) ? "" : ", ") +
                      (caseInsensitiveSearch ? "UPPER(" : "") +
                      Utils.formatToSQL(context, (String) criChx.elementAt(i)) +
                      (caseInsensitiveSearch ? ")" : "");
              }
              // With several choices the subquery groups by MvaColID and compares the match count:
              // two choices under contains give HAVING COUNT(*) >= 2, any other operator needs
              // exactly 2; a single choice just closes the EXISTS.
              strResult += (criChx.size() > 1 ? ") GROUP BY MvaColID HAVING COUNT(*) " +
                  ("contains".equalsIgnoreCase(opCode) ? ">=" : "=") + " " + criChx.size() + ")" : ")");

              // If operator is '=' or '<>',...
              if ("=".equals(opCode) || "<>".equals(opCode)) {

                // For '=', make sure count in table is equal to count in query
                if ("<>".equals(opCode))
                  strResult += "OR NOT ";
                else strResult += "AND ";
                // For = and <> a second EXISTS compares the total number of multival rows with the
                // number of choices, so under = the stored set must have exactly as many entries
                // as were chosen.
                strResult += "EXISTS (SELECT MvaColID FROM Mva";
                strResult += fld.getFldSql();
                strResult += " WHERE MvaColID = ";
                strResult += (objSql == null ? "" : objSql + ".") + objRadical;
                strResult += "ID GROUP BY MvaColID HAVING COUNT(*) =  ";
                strResult += criChx.size();
                strResult += ")";
              }
            }

            // else compare with a simple condition  
            else {

              // For boolean field,...
              if (isBoolean) {
                // The first choice alone is read as true when it is true, yes or 1, ignoring case;
                // any other text counts as false.
                String strChx = ((String) criChx.firstElement());
                boolean bChx =
                    "true".equalsIgnoreCase(strChx) ||
                    "yes".equalsIgnoreCase(strChx) ||
                    "1".equalsIgnoreCase(strChx);

                if ("=".equals(opCode)) {
                  // False is written as "not 1 or null", so a NULL column matches a search for
                  // false; operators other than = and <> leave the result null.
                  strResult = fldSql + (bChx ? " = 1" :
                      " <> 1 OR " + fldSql + " IS NULL");
                }
                else if ("<>".equals(opCode)) {
                  strResult = fldSql + (bChx ? " <> 1 OR " + fldSql + " IS NULL" :
                      " = 1");
                }
              }

              // else for datetime field,...
              else if (isDate) {
                // A date choice is converted from the web format and quoted before being compared
                // with the already possibly inverted operator.
                strResult = fldSql + " " + opCode + " " +
                    Utils.formatToSQL(context, 
                        Utils.formatFromWeb((String)criChx.firstElement()));
              }
              else if (isNumeric) {
                // A non-numeric choice makes toSqlNumber throw NumberFormatException, which
                // reaches the catch at the end of this method.
                strResult = fldSql + " " + opCode + " " +
                    toSqlNumber((String)criChx.firstElement());
              }

              // else for text fields,...
              else if (isText || isControlled) {
                // like wraps the choice as %value% so it matches anywhere in the text; criNot
                // turns it into NOT LIKE.
                if ("like".equalsIgnoreCase(opCode)) {
                  strResult = (caseInsensitiveSearch ? "UPPER(" + fldSql + ")" :
                                   fldSql) +
                                   (criNot ? " NOT" : "") + " LIKE " +
                                   (caseInsensitiveSearch ? "UPPER(" : "") +
                                   Utils.formatToSQL(context,
                                       "%" + (String)criChx.firstElement() + "%") +
                                   (caseInsensitiveSearch ? ")" : "");
                }
                else if ("begin".equalsIgnoreCase(opCode)) {
                  // begin only appends a trailing percent sign, so the choice must match the start
                  // of the value.
                  strResult = (caseInsensitiveSearch ? "UPPER(" + fldSql + ")" :
                                   fldSql) +
                                   (criNot ? " NOT" : "") + " LIKE " +
                                   (caseInsensitiveSearch ? "UPPER(" : "") +
                                   Utils.formatToSQL(context,
                                       (String)criChx.firstElement() + "%") +
                                   (caseInsensitiveSearch ? ")" : "");
                }
                else {
                  // Any other operator code is placed between the column and the quoted first
                  // choice as it stands; the remaining choices are not used.
                  strResult = (caseInsensitiveSearch ? "UPPER(" + fldSql + ")" :
                                   fldSql) + " " + opCode + " " +
                                   (caseInsensitiveSearch ? "UPPER(" : "") +
                                   Utils.formatToSQL(context,
                                       (String)criChx.firstElement()) +
                                   (caseInsensitiveSearch ? ")" : "");
                }
              }
            }
          }
        }

        // else no choice defines and operator is '=', search for null
        else if ("=".equals(opCode))
          strResult = fldSql + " IS NULL";

        // else no choice defines and operator is '<>', search for not null
        else if ("<>".equals(opCode))
          strResult = fldSql + " IS NOT NULL";

        // else there is no choice defines, refuse request
        else strResult = null;
      }

      // else do not know how to build a request
      else strResult = null;
    }
    catch (Exception ex) {
      // Errors are logged with their stack trace and not rethrown; the method then returns
      // whatever text was assigned before the failure.
      logger.error("STACK TRACE",ex);
      logger.error("[CriteriaBean.getSql()] " + ex.getClass().getName() + " : " + ex.getMessage());
    }

    // Return result
    return strResult;
  }

  /**
   * Get the list of the SQL objects required to build the query.
   * 
   * @return the list of SQL objects of the current criteria and its children, or null if none
   */
  public Vector getSqlObject() {
    // Initialize result
    Vector  vectResult  = new Vector();

    // Get local data dictionary to decode
    DataDictionary dico = context.getDataDictionary();

    // Get children list
    try {
      // Collects the SQL table names used by all leaf conditions below this node, so a caller can
      // tell which tables a query built from this tree needs.
      Vector vectChildren = getChildren();

      // If children found, add them
      if (vectChildren != null && vectChildren.size() > 0) {

        // For each child in the criteria vector,...
        int rootSize = 0;
        for (int i = 0; i < vectChildren.size(); i++) {

          // Get SQL objects of the current criteria
          Vector vectChildObject = null;
          if (session != null)
            vectChildObject = new CriteriaBean((String) vectChildren.elementAt(i), session).getSqlObject();
          else vectChildObject = new CriteriaBean((String) vectChildren.elementAt(i), context).getSqlObject();

          // Append the list to the current vector
          if (vectChildObject != null)
            for (int j = 0; j < vectChildObject.size(); j++) {
              String strObj = (String) vectChildObject.elementAt(j);
              // Names are added only once, in the order they are first met during the depth-first
              // walk.
              if (!vectResult.contains(strObj))
                vectResult.addElement(strObj);
            }
        }
      }

      // else there is a condition on a field
      else if (criFldID != null) {
        FieldBean fldBean = dico.getFieldByID(criFldID);
        // A leaf adds the SQL name of the table that owns its field, whether or not it has an
        // operator or choices.
        vectResult.addElement(dico.getTable("id", fldBean.getFldObjID()).getObjSql());
      }
    }
    catch (Exception ex) {
      logger.error("STACK TRACE",ex);
      logger.error("[CriteriaBean.getSql()] " + ex.getClass().getName() + " : " + ex.getMessage());
    }

    // Return result
    return (vectResult.isEmpty() ? null : vectResult);
  }

  // ---- Generic Get methods

  /**
   * Get CriUpd (generic accessor for Criteria related bean).
   *
   * @return Value of CriUpd to return.
   * @exception FieldNotInitializedException if the field CriUpd has not been initialized.
   */
  public Date getUpd() throws FieldNotInitializedException {
    if (criUpd != null)
      return criUpd;
    throw new FieldNotInitializedException("CriUpd");
  }

  /**
   * Declared to throw but simply returns the flag, which is false until it is set or loaded.
   */
  public boolean isCriAnd() throws FieldNotInitializedException {
    return criAnd;
  }

  public boolean isCriNot() throws FieldNotInitializedException {
    return criNot;
  }

  // ----- Public List methods --------------------------------------------------

  public static Vector list(FlContext context) throws SyntaxException, FrontlineException {
    // All context list overloads pass the Criteria table and fill any missing argument with null,
    // zero or false before delegating; the returned vector holds CriteriaBean objects, as
    // preDelete relies on.
    return list(context, "Criteria", (String[][]) null, null, 0, 0, false);
  }
  public static Vector list(FlContext context, String[][] query) throws SyntaxException, FrontlineException {
    return list(context, "Criteria", query, null, 0, 0, false);
  }
  public static Vector list(FlContext context, String[][] query, String[] orderBy) throws SyntaxException, FrontlineException {
    return list(context, "Criteria", query, orderBy, 0, 0, false);
  }
  public static Vector list(FlContext context, String[][] query, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
    return list(context, "Criteria", query, orderBy, beginIndex, nbEntry, false);
  }
  public static Vector list(FlContext context, String[][] query, String[] orderBy, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException {
    return list(context, "Criteria", query, orderBy, beginIndex, nbEntry, andThenOr);
  }
  public static Vector list(FlContext context, String[][] query, String[] orderBy, boolean andThenOr) throws SyntaxException, FrontlineException {
    return list(context, "Criteria", query, orderBy, 0, 0, andThenOr);
  }
  public static Vector list(FlContext context, String[][] query, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
    return list(context, "Criteria", query, null, beginIndex, nbEntry, false);
  }
  public static Vector list(FlContext context, String[][] query, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException {
    return list(context, "Criteria", query, null, beginIndex, nbEntry, andThenOr);
  }
  public static Vector list(FlContext context, String[][] query, boolean andThenOr) throws SyntaxException, FrontlineException {
    return list(context, "Criteria", query, null, 0, 0, andThenOr);
  }
  public static Vector list(FlContext context, String[] orderBy) throws SyntaxException, FrontlineException {
    return list(context, "Criteria", (String[][]) null, orderBy, 0, 0, false);
  }
  public static Vector list(FlContext context, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
    return list(context, "Criteria", (String[][]) null, orderBy, beginIndex, nbEntry, false);
  }
  public static Vector list(FlContext context, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
    return list(context, "Criteria", (String[][]) null, null, beginIndex, nbEntry, false);
  }

  /**
   * Session variants of the same overloads, with the same defaults for missing arguments.
   */
  public static Vector list(HttpSession session) throws SyntaxException, FrontlineException {
    return list(session, "Criteria", (String[][]) null, null, 0, 0, false);
  }
  public static Vector list(HttpSession session, String[][] query) throws SyntaxException, FrontlineException {
    return list(session, "Criteria", query, null, 0, 0, false);
  }
  public static Vector list(HttpSession session, String[][] query, String[] orderBy) throws SyntaxException, FrontlineException {
    return list(session, "Criteria", query, orderBy, 0, 0, false);
  }
  public static Vector list(HttpSession session, String[][] query, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
    return list(session, "Criteria", query, orderBy, beginIndex, nbEntry, false);
  }
  public static Vector list(HttpSession session, String[][] query, String[] orderBy, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException {
    return list(session, "Criteria", query, orderBy, beginIndex, nbEntry, andThenOr);
  }
  public static Vector list(HttpSession session, String[][] query, String[] orderBy, boolean andThenOr) throws SyntaxException, FrontlineException {
    return list(session, "Criteria", query, orderBy, 0, 0, andThenOr);
  }
  public static Vector list(HttpSession session, String[][] query, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
    return list(session, "Criteria", query, null, beginIndex, nbEntry, false);
  }
  public static Vector list(HttpSession session, String[][] query, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException {
    return list(session, "Criteria", query, null, beginIndex, nbEntry, andThenOr);
  }
  public static Vector list(HttpSession session, String[][] query, boolean andThenOr) throws SyntaxException, FrontlineException {
    return list(session, "Criteria", query, null, 0, 0, andThenOr);
  }
  public static Vector list(HttpSession session, String[] orderBy) throws SyntaxException, FrontlineException {
    return list(session, "Criteria", (String[][]) null, orderBy, 0, 0, false);
  }
  public static Vector list(HttpSession session, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
    return list(session, "Criteria", (String[][]) null, orderBy, beginIndex, nbEntry, false);
  }
  public static Vector list(HttpSession session, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
    return list(session, "Criteria", (String[][]) null, null, beginIndex, nbEntry, false);
  }

  // ----- Public ListSummary methods -------------------------------------------

  public static Vector listSummary(FlContext context, String[] fields) throws SyntaxException, FrontlineException {
    // Summary overloads return rows of the requested fields only; getChildren reads each row as a
    // Hashtable keyed by field name.
    return BasicBean.listSummary(context, "Criteria", fields, (String[][]) null, null, 0, 0, false);
  }
  public static Vector listSummary(FlContext context, String[] fields, String[][] query) throws SyntaxException, FrontlineException {
    return BasicBean.listSummary(context, "Criteria", fields, query, null, 0, 0, false);
  }
  public static Vector listSummary(FlContext context, String[] fields, String[][] query, String[] orderBy) throws SyntaxException, FrontlineException {
    return BasicBean.listSummary(context, "Criteria", fields, query, orderBy, 0, 0, false);
  }
  public static Vector listSummary(FlContext context, String[] fields, String[][] query, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
    return BasicBean.listSummary(context, "Criteria", fields, query, orderBy, beginIndex, nbEntry, false);
  }
  public static Vector listSummary(FlContext context, String[] fields, String[][] query, String[] orderBy, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException {
    return BasicBean.listSummary(context, "Criteria", fields, query, orderBy, beginIndex, nbEntry, andThenOr);
  }
  public static Vector listSummary(FlContext context, String[] fields, String[][] query, String[] orderBy, boolean andThenOr) throws SyntaxException, FrontlineException {
    return BasicBean.listSummary(context, "Criteria", fields, query, orderBy, 0, 0, andThenOr);
  }
  public static Vector listSummary(FlContext context, String[] fields, String[][] query, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
    return BasicBean.listSummary(context, "Criteria", fields, query, null, beginIndex, nbEntry, false);
  }
  public static Vector listSummary(FlContext context, String[] fields, String[][] query, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException {
    return BasicBean.listSummary(context, "Criteria", fields, query, null, beginIndex, nbEntry, andThenOr);
  }
  public static Vector listSummary(FlContext context, String[] fields, String[][] query, boolean andThenOr) throws SyntaxException, FrontlineException {
    return BasicBean.listSummary(context, "Criteria", fields, query, null, 0, 0, andThenOr);
  }
  public static Vector listSummary(FlContext context, String[] fields, String[] orderBy) throws SyntaxException, FrontlineException {
    return BasicBean.listSummary(context, "Criteria", fields, (String[][]) null, orderBy, 0, 0, false);
  }
  public static Vector listSummary(FlContext context, String[] fields, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
    return BasicBean.listSummary(context, "Criteria", fields, (String[][]) null, orderBy, beginIndex, nbEntry, false);
  }
  public static Vector listSummary(FlContext context, String[] fields, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
    return BasicBean.listSummary(context, "Criteria", fields, (String[][]) null, null, beginIndex, nbEntry, false);
  }

  /**
   * Session variants of the summary overloads, with the same defaults for missing arguments.
   */
  public static Vector listSummary(HttpSession session, String[] fields) throws SyntaxException, FrontlineException {
    return BasicBean.listSummary(session, "Criteria", fields, (String[][]) null, null, 0, 0, false);
  }
  public static Vector listSummary(HttpSession session, String[] fields, String[][] query) throws SyntaxException, FrontlineException {
    return BasicBean.listSummary(session, "Criteria", fields, query, null, 0, 0, false);
  }
  public static Vector listSummary(HttpSession session, String[] fields, String[][] query, String[] orderBy) throws SyntaxException, FrontlineException {
    return BasicBean.listSummary(session, "Criteria", fields, query, orderBy, 0, 0, false);
  }
  public static Vector listSummary(HttpSession session, String[] fields, String[][] query, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
    return BasicBean.listSummary(session, "Criteria", fields, query, orderBy, beginIndex, nbEntry, false);
  }
  public static Vector listSummary(HttpSession session, String[] fields, String[][] query, String[] orderBy, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException {
    return BasicBean.listSummary(session, "Criteria", fields, query, orderBy, beginIndex, nbEntry, andThenOr);
  }
  public static Vector listSummary(HttpSession session, String[] fields, String[][] query, String[] orderBy, boolean andThenOr) throws SyntaxException, FrontlineException {
    return BasicBean.listSummary(session, "Criteria", fields, query, orderBy, 0, 0, andThenOr);
  }
  public static Vector listSummary(HttpSession session, String[] fields, String[][] query, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
    return BasicBean.listSummary(session, "Criteria", fields, query, null, beginIndex, nbEntry, false);
  }
  public static Vector listSummary(HttpSession session, String[] fields, String[][] query, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException {
    return BasicBean.listSummary(session, "Criteria", fields, query, null, beginIndex, nbEntry, andThenOr);
  }
  public static Vector listSummary(HttpSession session, String[] fields, String[][] query, boolean andThenOr) throws SyntaxException, FrontlineException {
    return BasicBean.listSummary(session, "Criteria", fields, query, null, 0, 0, andThenOr);
  }
  public static Vector listSummary(HttpSession session, String[] fields, String[] orderBy) throws SyntaxException, FrontlineException {
    return BasicBean.listSummary(session, "Criteria", fields, (String[][]) null, orderBy, 0, 0, false);
  }
  public static Vector listSummary(HttpSession session, String[] fields, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
    return BasicBean.listSummary(session, "Criteria", fields, (String[][]) null, orderBy, beginIndex, nbEntry, false);
  }
  public static Vector listSummary(HttpSession session, String[] fields, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
    return BasicBean.listSummary(session, "Criteria", fields, (String[][]) null, null, beginIndex, nbEntry, false);
  }

  /**
   * Initializes the criteria's attributes from the fields of a request.
   *
   * @param request HttpServletRequest object
   * @throws FrontlineException for all application exception
   */
  public void populateStandardsFromRequest(HttpServletRequest request) throws FrontlineException {
    String param;
    String[] params;
    Vector values;
    Vector newValues;

    // Parameter names are copied into a vector so each field can be tested with contains below.
    Enumeration names = request.getParameterNames();
    String multivalSeparator =
        Utils.translateParam(context, request.getParameter("$$multivalSeparator"));
    // Without an explicit separator, multi-value text is split on the pipe character.
    if (multivalSeparator == null) multivalSeparator = "|";
    Vector presentFields = Utils.explodeList(
        Utils.translateParam(context, request.getParameter("$$presentFields")), multivalSeparator);
    Vector attributeNames = new Vector();
    while (names.hasMoreElements())
      attributeNames.addElement(names.nextElement());

    // Each field follows the same rule: a submitted parameter is trimmed and stored with blank
    // mapped to null, a field listed in $$presentFields but not submitted is cleared, and any
    // other field keeps its current value.
    if (attributeNames.contains("CriName")) {
      param = Utils.translateParam(context, request.getParameter("CriName"));
      criName = param.trim();
      criName = (criName.equals("") ? null : criName);
    }
    else if (presentFields.contains("CriName")) {
      criName = null;
    }

    if (attributeNames.contains("CriFobID")) {
      param = Utils.translateParam(context, request.getParameter("CriFobID"));
      criFobID = param.trim();
      criFobID = (criFobID.equals("") ? null : criFobID);
    }
    else if (presentFields.contains("CriFobID")) {
      criFobID = null;
    }

    if (attributeNames.contains("CriFldID")) {
      param = Utils.translateParam(context, request.getParameter("CriFldID"));
      criFldID = param.trim();
      criFldID = (criFldID.equals("") ? null : criFldID);
    }
    else if (presentFields.contains("CriFldID")) {
      criFldID = null;
    }

    if (attributeNames.contains("CriChx")) {
      // All submitted values are taken and trimmed, not just the first one as for the other
      // fields.
      params = Utils.translateParameterValues(context, request.getParameterValues("CriChx"));
      newValues = new Vector();

      for (int i = 0; i < params.length; i++) {
        newValues.addElement((params[i]).trim());
      }
      // A single value is split on the separator, so one parameter a|b gives the choices a and b,
      // while several separate parameters are used as they are.
      if (newValues.size() == 1) {
        newValues =
            Utils.explodeList((String) newValues.elementAt(0), multivalSeparator);
      }
      values = new Vector();
      for (int i = 0; i < newValues.size(); i++) {
        param = (String) newValues.elementAt(i);
        if (param != null && !"".equals(param)) {
          values.addElement(param);
        }
      }
      // Blank entries were dropped above, so a submission holding only blanks clears the choices
      // to null rather than storing an empty list.
      if (values.size() == 0)
        criChx = null;
      else criChx = values;
    }
    else if (presentFields.contains("CriChx")) {
      criChx = null;
    }

    if (attributeNames.contains("CriOpe")) {
      param = Utils.translateParam(context, request.getParameter("CriOpe"));
      criOpe = param.trim();
      criOpe = (criOpe.equals("") ? null : criOpe);
    }
    else if (presentFields.contains("CriOpe")) {
      criOpe = null;
    }

    if (attributeNames.contains("CriAnd")) {
      param = Utils.translateParam(context, request.getParameter("CriAnd"));
      param = param.trim();
      // new Boolean gives true only for the text true in any case; yes, 1 or any other text gives
      // false.
      criAnd = (param.equals("") ? false : (new Boolean(param)).booleanValue());
    }
    else if (presentFields.contains("CriAnd")) {
      criAnd = false;
    }

    if (attributeNames.contains("CriNot")) {
      param = Utils.translateParam(context, request.getParameter("CriNot"));
      param = param.trim();
      criNot = (param.equals("") ? false : (new Boolean(param)).booleanValue());
    }
    else if (presentFields.contains("CriNot")) {
      criNot = false;
    }

    if (attributeNames.contains("CriParentID")) {
      param = Utils.translateParam(context, request.getParameter("CriParentID"));
      criParentID = param.trim();
      criParentID = (criParentID.equals("") ? null : criParentID);
    }
    else if (presentFields.contains("CriParentID")) {
      criParentID = null;
    }
  }

  // ----- Public Set methods ---------------------------------------------------

  /**
   * Set Criteria attributes with the specified field values.
   * 
   * @throws SQLException, FrontlineException
   */
  public void populateStandardsFromRS(ResultSet rs) throws SQLException, FrontlineException {
    // Get data dictionary
    DataDictionary dico = getContext().getDataDictionary();
    // Strings are trimmed and kept null for SQL NULL; the id, creator, modifier and date columns
    // are read here even though the request population never sets them.
    criName = rs.getString("CriName");
    criName = (criName == null ? null : criName.trim());
    criFldID = rs.getString("CriFldID");
    criFldID = (criFldID == null ? null : criFldID.trim());
    criOpe = rs.getString("CriOpe");
    criOpe = (criOpe == null ? null : criOpe.trim());
    criAnd = rs.getBoolean("CriAnd");
    criCreID = rs.getString("CriCreID");
    criCreID = (criCreID == null ? null : criCreID.trim());
    criCrDt = rs.getTimestamp("CriCrDt");
    criUpd = rs.getTimestamp("CriUpd");
    criMbm = rs.getInt("CriMbm");
    // wasNull refers to the last column read, so it must be called right after the matching
    // getInt; a SQL NULL becomes the MIN_VALUE sentinel instead of the 0 getInt returns.
    criMbm = (rs.wasNull() ? Integer.MIN_VALUE : criMbm);
    criMbs = rs.getInt("CriMbs");
    criMbs = (rs.wasNull() ? Integer.MIN_VALUE : criMbs);
    criID = rs.getString("CriID");
    criID = (criID == null ? null : criID.trim());
    criFobID = rs.getString("CriFobID");
    criFobID = (criFobID == null ? null : criFobID.trim());
    try {
      // The choices live outside this row and are fetched as multival values of the CriChx field
      // for this row's id; failures are rethrown as FrontlineException with the cause in the
      // message.
      criChx = dbGetMultival(dico.getFieldByName("CriChx"), rs.getString("CriID"));
    }
    catch (FrontlineException ex) {
      throw new FrontlineException("[CriteriaBean.populateFromRS()] unable to retrieve multival value for field CriChx (" +
        ex.getMessage() + ")");
    }
    catch (Exception ex) {
      throw new FrontlineException("[CriteriaBean.populateFromRS()] unknown exception on retrieving field CriChx (" +
        ex.getClass().getName() + " : " + ex.getMessage() + ")");
    }
    // getBoolean returns false for SQL NULL, so a missing flag reads the same as false.
    criNot = rs.getBoolean("CriNot");
    criModID = rs.getString("CriModID");
    criModID = (criModID == null ? null : criModID.trim());
    criParentID = rs.getString("CriParentID");
    criParentID = (criParentID == null ? null : criParentID.trim());
  }


  // --- internal methods

  // Operations performed after the data have been deleted
  protected void postDelete() throws FrontlineException {
    // The id comes from externalData, where preDelete put it before the row was removed.
    String objID = (String) externalData.get("criID");

    // Remove references to the deleted criteria
    String[][] querySer = new String[1][1];
    querySer[0][0] = "SetCriSerID = " + Utils.formatToSQL(context, objID);
    String[][] queryPer = new String[1][1];
    queryPer[0][0] = "SetCriPerID = " + Utils.formatToSQL(context, objID);

    Vector listSet = new Vector();
    try {
      // Transitions whose SetCriSerID refers to the deleted criteria have that reference cleared
      // and are saved; any lookup or save failure is ignored so the rest are still processed.
      listSet = ScriptElementTransitionBean.list(context, querySer);
    }
    catch (Exception e) {}
    if (listSet != null) {
      ScriptElementTransitionBean setBean = null;
      for(int i = 0; i < listSet.size(); i++) {
        setBean = (ScriptElementTransitionBean) listSet.get(i);
        setBean.setSetCriSerID(null);
        // Save failures are swallowed one transition at a time, so one failing record does not
        // stop the others from being updated.
        try {setBean.save();} catch (FrontlineException e) {} catch (AccessDeniedException e) {}
      }
    }

    listSet = new Vector();
    try {
      listSet = ScriptElementTransitionBean.list(context, queryPer);
    }
    catch (Exception e) {}
    if (listSet != null) {
      ScriptElementTransitionBean setBean = null;
      for(int i = 0; i < listSet.size(); i++) {
        setBean = (ScriptElementTransitionBean) listSet.get(i);
        setBean.setSetCriPerID(null);
        try {setBean.save();} catch (FrontlineException e) {} catch (AccessDeniedException e) {}
      }
    }
   }
  // Operations performed after the data have been loaded
  protected void postLoad() throws FrontlineException {
  }
  // Operations performed after the data have been saved
  protected void postSave() throws FrontlineException {}
  // Operations performed before the data are deleted: delete the children
  protected void preDelete() throws FrontlineException {
    // Child criteria are listed by CriParentID and deleted before this one; children the caller
    // may not delete are skipped and left in place.
    if (criID != null) {
      String[][] query = new String[1][1];
      query[0][0] = "CriParentID = " + Utils.formatToSQL(context, criID);
      Vector vectChildren = null;
      if (session == null) vectChildren = list(context, query);
      else vectChildren = list(session, query);
      for (int i = 0; i < vectChildren.size(); i++) {
        try {
          ((CriteriaBean) vectChildren.elementAt(i)).delete();
        }
        catch (AccessDeniedException ex) {
          // Ignore children that cannot be deleted
        }
      }
      // Only stored when the id is known, for postDelete to use once the row is gone.
      externalData.put("criID", criID);
    }
  }
  // Operations performed before the data are loaded
  protected void preLoad() throws FrontlineException {
  }
  // Operations performed before the data are saved
  protected void preSave() throws FrontlineException {}

  /**
   * Remove child with the given child ID from the criteria children
   * and delete the Criteria whose id is CriID to remove and transfer deleted
   * criteria's children to the hierarchy
   * 
   * Call a recursive search to find the children list without the child to remove
   * 
   * @param childID criteria ID of the child to remove
   * @return the new ID of the criteria, null if the current criteria has been
   *         removed
   * @throws FrontlineException for all application exception
   */
  public String removeChild(String childID) throws FrontlineException {
    // Returns the id that now stands in this position of the tree: the same id, the id of a
    // promoted child, or null when this criteria was deleted.
    if (childID == null)
      throw new FrontlineException("[CriteriaBean.removeChild()] child ID must be specified");

    // Initialize result
    String resultID = criID;

    // Get children list
    Vector vectChildren = getChildren();

    // If child is the CriteriaBean itself,...
    if (childID.equals(criID)) {
      // Removing the node itself deletes it, and its children with it through preDelete; an access
      // refusal is ignored but null is still returned.
      try {delete();} catch (AccessDeniedException ex) {};
      resultID = null;
    }
    
    // else if children found, search them
    else if (vectChildren != null && vectChildren.size() > 0) {
      // Update children to remove childID from a children
      for (int i = vectChildren.size() - 1; i >= 0; i--) {
        // Walking from the end lets removeElementAt drop an entry without shifting the positions
        // still to be visited.
        try {
          // Get current children ID
          String curChildID = (String) vectChildren.elementAt(i);
          CriteriaBean childBean = null;
          if (session != null) childBean = new CriteriaBean(curChildID, session);
          else childBean = new CriteriaBean(curChildID, context);
          // The child reports its replacement id: null removes it from the list, and another id
          // means the child collapsed into one of its own children.
          String newChildID = childBean.removeChild(childID);

          // If child bean does not exist anymore,...
          if (newChildID == null)
            vectChildren.removeElementAt(i);
          // or not
          else vectChildren.setElementAt(newChildID, i);
        }
        catch (AccessDeniedException ex) {
          // Skip children that cannot be accessed
        }
      }

      // try to update this criteria
      try {
        // Update parent criteria
        if (vectChildren.size() == 1) {
          // With one child left, that child is given this node's parent and saved before this node
          // is deleted, so the CriParentID query in preDelete no longer finds it. With children B
          // and C, removing C leaves B, which takes over this node's place and id slot.
          resultID = (String) vectChildren.firstElement();
          CriteriaBean childBean = null;
          if (session != null) childBean = new CriteriaBean(resultID, session);
          else childBean = new CriteriaBean(resultID, context);
          childBean.setCriParentID(criParentID);
          childBean.save();
          delete();
        }

        // or delete this criteria if it has no children
        else if (vectChildren.size() == 0) {
          // With no children left the group is empty, so it is deleted and null tells the caller
          // to drop it.
          resultID = null;
          delete();
        }
        else resultID =  criID;
      }
      catch (AccessDeniedException ex) {
        logger.error("[CriteriaBean.removeChild()] not allowed to update Criteria");
      }
    }

    // else do nothing
    // Return result
    return resultID;
  }

  // Add the criteria columns and their values to save
  protected void saveStandards(Vector columnNames, Vector columnValues) throws FrontlineException {
    // Get data dictionary
    DataDictionary dico = getContext().getDataDictionary();
    // Add specific fields
    columnNames.addElement("CriName");
    // Column names and literal values are appended in pairs, so index i of one vector always
    // matches index i of the other; a null attribute becomes the literal null.
    if (criName == null) {
      columnValues.addElement("null");
    }
    else {
      columnValues.addElement(Utils.formatToSQL(context, criName));
    }
    columnNames.addElement("CriFldID");
    if (criFldID == null) {
      columnValues.addElement("null");
    }
    else {
      columnValues.addElement(Utils.formatToSQL(context, criFldID));
    }
    columnNames.addElement("CriOpe");
    if (criOpe == null) {
      columnValues.addElement("null");
    }
    else {
      columnValues.addElement(Utils.formatToSQL(context, criOpe));
    }
    columnNames.addElement("CriAnd");
    // Boolean flags are written as 1 or 0, the same encoding getSql uses when it compares boolean
    // fields with 1.
    columnValues.addElement(criAnd ? "1" : "0");
    columnNames.addElement("CriMbm");
    // The MIN_VALUE sentinel is written as SQL null, mirroring the wasNull mapping in
    // populateStandardsFromRS.
    if (criMbm == Integer.MIN_VALUE) {
      columnValues.addElement("null");
    }
    else {
      columnValues.addElement(String.valueOf(criMbm));
    }
    columnNames.addElement("CriMbs");
    if (criMbs == Integer.MIN_VALUE) {
      columnValues.addElement("null");
    }
    else {
      columnValues.addElement(String.valueOf(criMbs));
    }
    columnNames.addElement("CriFobID");
    if (criFobID == null) {
      columnValues.addElement("null");
    }
    else {
      columnValues.addElement(Utils.formatToSQL(context, criFobID));
    }
    columnNames.addElement("CriNot");
    columnValues.addElement(criNot ? "1" : "0");
    columnNames.addElement("CriParentID");
    if (criParentID == null) {
      columnValues.addElement("null");
    }
    else {
      columnValues.addElement(Utils.formatToSQL(context, criParentID));
    }
  }

  /**
   * Set the given list as its new children.
   * 
   * @param pChildren Vector containing children ID
   */
  public void setChildren(Vector pChildren) {
    // Each listed criteria is loaded, pointed at this id and saved; existing children not in the
    // list keep their parent, and any failure on one id is ignored.
    if (criID != null && pChildren != null && pChildren.size() > 0) {
      for (int i = 0; i < pChildren.size(); i++) {
        try {
          CriteriaBean criBean = null;
          if (session == null) criBean = new CriteriaBean((String) pChildren.elementAt(i), context);
          else criBean = new CriteriaBean((String) pChildren.elementAt(i), session);
          criBean.setCriParentID(criID);
          criBean.save();
        }
        catch (Exception ex) {
          // ignore this exception
        }
      }
    }
  }

  // Creation date
  protected void setCrDt(Date newCriCrDt) {
    criCrDt = newCriCrDt;
  }
  // Creator identifier
  protected void setCreID(String newCriCreID) {
    // String setters trim the input and store null for null or blank text, so a value of spaces
    // becomes null.
    criCreID = ((newCriCreID != null && !"".equals(newCriCreID.trim())) ?
      newCriCreID.trim() : null);
  }

  public void setCriAnd(boolean newCriAnd) {
    criAnd = newCriAnd;
  }

  /**
   * Choices list used to compare with the filter statement
   * @param newCriChx
   */
  public void setCriChx(Vector newCriChx) {
    if (newCriChx == null)
      criChx = null;
    else {
      // Null and empty entries are dropped and an all-empty input is stored as null; entries must
      // be strings, because each one is cast to String.
      Vector values = new Vector();
      String strValue;
      for (int i = 0; i < newCriChx.size(); i++) {
        strValue = (String) newCriChx.elementAt(i);
        if (strValue != null && !"".equals(strValue))
          values.addElement(newCriChx.elementAt(i));
      }
      if (values.size() > 0)
        criChx = values;
      else criChx = null;
    }
  }

  // Creation date
  public void setCriCrDt(Date newCriCrDt) {
    criCrDt = newCriCrDt;
  }
  // Creator identifier
  public void setCriCreID(String newCriCreID) {
    criCreID = ((newCriCreID != null && !"".equals(newCriCreID.trim())) ?
      newCriCreID.trim() : null);
  }

  public void setCriFldID(String newCriFldID) {
    criFldID = ((newCriFldID != null && !"".equals(newCriFldID.trim())) ?
      newCriFldID.trim() : null);
  }

  public void setCriFobID(String newCriFobID) {
    criFobID = ((newCriFobID != null && !"".equals(newCriFobID.trim())) ?
      newCriFobID.trim() : null);
  }

  // Criteria ID
  public void setCriID(String newCriID) {
    criID = ((newCriID != null && !"".equals(newCriID.trim())) ?
      newCriID.trim() : null);
  }
  // Modifier identifier
  public void setCriModID(String newCriModID) {
    criModID = ((newCriModID != null && !"".equals(newCriModID.trim())) ?
      newCriModID.trim() : null);
  }
  public void setCriMbm(int newCriMbm) {
    criMbm = newCriMbm;
  }
  public void setCriMbs(int newCriMbs) {
    criMbs = newCriMbs;
  }
  // Criteria name
  public void setCriName(String newCriName) {
    criName = ((newCriName != null && !"".equals(newCriName.trim())) ?
      newCriName.trim() : null);
  }

  public void setCriNot(boolean newCriNot) {
    criNot = newCriNot;
  }

  public void setCriOpe(String newCriOpe) {
    criOpe = ((newCriOpe != null && !"".equals(newCriOpe.trim())) ?
      newCriOpe.trim() : null);
  }

  public void setCriParentID(String newCriParentID) {
    criParentID = ((newCriParentID != null && !"".equals(newCriParentID.trim())) ?
      newCriParentID.trim() : null);
  }
  // Update date
  public void setCriUpd(Date newCriUpd) {
    criUpd = newCriUpd;
  }
  // ID method
  public void setID(String newCriID) {
    criID = ((newCriID != null && !"".equals(newCriID.trim())) ?
      newCriID.trim() : null);
  }
  protected void setMbm(int newCriMbm) {
    criMbm = newCriMbm;
  }
  protected void setMbs(int newCriMbs) {
    criMbs = newCriMbs;
  }
  // Modifier identifier
  protected void setModID(String newCriModID) {
    criModID = ((newCriModID != null && !"".equals(newCriModID.trim())) ?
      newCriModID.trim() : null);
  }
  // Update date
  protected void setUpd(Date newCriUpd) {
    criUpd = newCriUpd;
  }

  // Return the given value as a numeric SQL literal, or throw NumberFormatException
  private static String toSqlNumber(String value) {
    // Trims the text and lets BigDecimal parse it only to reject non-numeric input with
    // NumberFormatException; the trimmed text itself is returned, so " 12.5 " yields 12.5
    // unquoted.
    String number = value.trim();
    new BigDecimal(number);
    return number;
  }
}
