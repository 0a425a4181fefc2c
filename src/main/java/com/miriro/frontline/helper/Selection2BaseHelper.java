/*
 * Builds and runs the SQL for a saved selection, which is described by a selection model and an
 * optional tree of criteria, and turns the matching rows into population entries, per-column
 * counts, ID sets or a yes/no membership test. initialisationFromModel parses the model, fills
 * queryFields with one entry per result alias, and records the database vendor.
 * buildSelectionQuery then extends the model's generated SQL with each field's owner columns, the
 * criteria conditions and a partitioning condition. Row loops ask every query field whether the
 * current actor may see that row before they store or count its value. Other methods create
 * temporary selections and criteria, copy a selection with its criteria tree, and cache query
 * results.
 */
package com.miriro.frontline.helper;

import com.miriro.frontline.AccessControlManager;
import com.miriro.frontline.AccessDeniedException;
import com.miriro.frontline.Criteria2Bean;
import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.DynamicValue;
import com.miriro.frontline.FieldBean;
import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.FrontlineXMLException;
import com.miriro.frontline.IdFactory;
import com.miriro.frontline.ObjectsBean;
import com.miriro.frontline.PopulationBean;
import com.miriro.frontline.PopulationEntryBean;
import com.miriro.frontline.RightsOnObject;
import com.miriro.frontline.Selection2Bean;
import com.miriro.frontline.SelectionGenerate;
import com.miriro.frontline.SelectionManager;
import com.miriro.frontline.SelectionModelBean;
import com.miriro.frontline.SessionDynamicValue;
import com.miriro.frontline.SqlQuery;
import com.miriro.frontline.SyntaxException;
import com.miriro.frontline.Utils;
import com.miriro.frontline.helper.custom.ActorHelper;
import com.miriro.frontline.helper.custom.Criteria2Helper;
import com.miriro.frontline.helper.custom.ObjectsHelper;
import com.miriro.frontline.helper.custom.Selection2Helper;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Set;
import java.util.Vector;

import javax.servlet.http.HttpSession;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Shared state: queryFields, the parsed model group and the vendor flags are filled by
 * initialisationFromModel and setSelectionQueryFields, and they must be in place before any query
 * is built.
 */
public class Selection2BaseHelper extends BasicHelper<Selection2Bean> {
  protected final static Log logger = LogFactory.getLog(Selection2BaseHelper.class);
  
  
  
  /**
   * Maps each population entry column to the selection column that feeds it and to its 1-based
   * parameter position in the insert built by fillPopulationWithEntries. Positions 2 to 11 follow
   * the order PpePerID to PpeFob5 in that statement, with position 1 taken by PpeID. PpeLocID has
   * position 0, so its value is never bound.
   */
  public enum SelectionToPopulationEntryMap {
    PpePerID("PerID", 2),
    PpeEntID("EntID", 3),
    PpeSilID("SilID", 4),
    PpeSupID("SupID", 5),
    PpeJouID("JouID", 6),
    PpeLocID("LocID", 0),
    PpeFob1("Fob1", 7),
    PpeFob2("Fob2", 8),
    PpeFob3("Fob3", 9),
    PpeFob4("Fob4", 10),
    PpeFob5("Fob5", 11);

    private final String selectionQueryField;
    private int nbOfParamInInsertStmt;

    SelectionToPopulationEntryMap(String selectionQueryField, int nbOfParamInInsertStmt) {
      this.selectionQueryField = selectionQueryField;
      this.nbOfParamInInsertStmt = nbOfParamInInsertStmt;
    }

    public String getSelectionQueryField() {
      return this.selectionQueryField;
    }

    @SuppressWarnings("unused")
    public int getInsertStmtParamNb() {
      return this.nbOfParamInInsertStmt;
    }
  }

  /**
   * Ties one selection column to its population entry target. storeIntoField must be exactly one
   * of the SelectionToPopulationEntryMap constant names, or valueOf throws
   * IllegalArgumentException.
   */
  public class PopulationEntryField {
    private final String selectionQueryField;
    private final SelectionToPopulationEntryMap selectionQueryFieldMapping;
    private boolean isSet = false;
    private final int count = 0;
    private final String prevObjectID = "";

    PopulationEntryField(String selectionQueryField, String storeIntoField) {
      this.selectionQueryField = selectionQueryField;
      this.selectionQueryFieldMapping = SelectionToPopulationEntryMap.valueOf(storeIntoField);
    }

    public void isSet(boolean f) {
      this.isSet = f;
    }

    public boolean isSet() {
      return this.isSet;
    }

    /**
     * Drops the table alias so that the name can be used as a result set column label, for example
     * "per.PerID" gives "PerID". A name without a dot is returned unchanged.
     */
    public String getSelectionQueryField() {
      int aliaspos = selectionQueryField.indexOf(".");
      return (aliaspos < 0 ? selectionQueryField : selectionQueryField
          .substring(aliaspos + 1));
    }

    public int getInsertStmtParamNb() {
      return this.selectionQueryFieldMapping.getInsertStmtParamNb();
    }
  }

  
  /**
   * Names the population flag to set when a column is stored into each entry field. "no_store"
   * marks targets that set no flag, and setPopulationInfo compares against it through
   * _NOT_STORED_.
   */
  public enum PopulationStoreField {
    PpePerID("PpePerID", "PopIsPer"),
    PpeEntID("PpeEntID", "PopIsEnt"),
    PpeSilID("PpeSilID", "PopIsSil"),
    PpeSupID("PpeSupID", "PopIsSup"),
    PpeLocID("PpeLocID", "no_store"),
    PpeJouID("PpeJouID", "PopIsJou"),
    PpeFob1("PpeFob1", "no_store"),
    PpeFob2("PpeFob2", "no_store"),
    PpeFob3("PpeFob3", "no_store"),
    PpeFob4("PpeFob4", "no_store"),
    PpeFob5("PpeFob5", "no_store"); 

    private String popStorageFieldName;
    private String popBooleanFieldName;

    PopulationStoreField(String popFieldName, String popBooleanType) {
      this.popStorageFieldName = popFieldName;
      this.popBooleanFieldName = popBooleanType;
    }

    public String getStoreFieldName() {
      return this.popStorageFieldName;
    }

    public String getBooleanTypeField() {
      return this.popBooleanFieldName;
    }
  }

  /**
   * One object per selected alias. It holds the actor's rights on that object, the target entry
   * column, the position of its owner columns in the select list, and a distinct count of the IDs
   * seen by countEntries.
   */
  public class Selection2QueryField {
    private final String alias;
    private final String displayName;
    private final RightsOnObject right;
    private final PopulationStoreField storeTo;
    private int proprietaryStartIndex;
    private int proprietaryEndIndex;
    private boolean isSetInPopEntry = false;
    private PopulationEntryField columnToStore = null;
    private String fieldNameToStore = null;
    private boolean isPrincipalObject = false;
    private int nbOfEntryFound = 0;
    /**
     * Holds the distinct IDs already seen, so repeated rows for the same object are counted once.
     */
    private final HashSet<String> setIDsofEntryFound = new HashSet<String>();

    public Selection2QueryField(String alias, String displayName, RightsOnObject right,
        String storeTo, String columnToStore,
        boolean isPrincipalObject) {
      this.alias = alias;
      this.displayName = displayName;
      this.right = right;
      logger.debug("column to store:" + columnToStore + " into " + storeTo);
      this.storeTo = PopulationStoreField.valueOf(storeTo);
      this.fieldNameToStore = columnToStore;
      this.columnToStore = new PopulationEntryField(columnToStore, storeTo);
      this.isPrincipalObject = isPrincipalObject;
    }

    public String getDisplayName() {
      return displayName;
    }
    
    public String getFieldNameToStore() {
      return fieldNameToStore;
    }

    public PopulationEntryField getColumnToStore() {
      return columnToStore;
    }

    public boolean isPrincipalObject() {
      return isPrincipalObject;
    }

    public int getProprietaryStartIndex() {
      return proprietaryStartIndex;
    }

    public void setProprietaryStartIndex(int proprietaryStartIndex) {
      this.proprietaryStartIndex = proprietaryStartIndex;
    }

    public int getProprietaryEndIndex() {
      return proprietaryEndIndex;
    }

    public void setProprietaryEndIndex(int proprietaryEndIndex) {
      this.proprietaryEndIndex = proprietaryEndIndex;
    }

    public RightsOnObject getRight() {
      return right;
    }

    public PopulationStoreField getStoreTo() {
      return storeTo;
    }

    public boolean isSetInPopEntry() {
      return isSetInPopEntry;
    }

    public void setSetInPopEntry(boolean isSetInPopEntry) {
      this.isSetInPopEntry = isSetInPopEntry;
    }
    
    /**
     * Duplicates are ignored, and null is kept in the set but never counted. Example: adding "A",
     * "A", null, "B" leaves the count at 2.
     */
    public void addObjectID(String id) {
      if (!setIDsofEntryFound.contains(id)) {
        setIDsofEntryFound.add(id);
        if(id != null) nbOfEntryFound++;}
    }

    public int getCount () {
      return nbOfEntryFound;
    }

    /**
     * Returns the text to append to the select list so that hasRightToAddToPopEntry can read the
     * owner columns. The start index is set to the given index, and the end index is that index
     * plus the number of columns appended. Example: index 3 with owner fields X and Y, both
     * single-valued, gives ", p.X, p.Y" with start 3 and end 5. Columns are added only when rights
     * are neither all granted nor all forbidden.
     */
    public String getProprietaryFieldsSelectClause(DataDictionary dico, boolean isPostgreSQL,
        int index)
        throws FrontlineException {
      StringBuilder strPropFields = new StringBuilder();
      @SuppressWarnings("unused")
      StringBuilder strSqlPropFields = new StringBuilder();
      String[] proprietaryFields = null;

      proprietaryStartIndex = index;
      proprietaryEndIndex = index;

      // When no owner fields are set, proprietaryFields stays null and nothing is appended, so
      // start and end stay equal.
      try {
        proprietaryFields = right.getPropFields();
      } catch (FieldNotInitializedException fnie) {
      }
      int nbOfFieldsAddedToQuery = 0;

      if (!right.hasAllForbidden() && !right.hasAllRight() &&
          proprietaryFields != null) {
        for (int i = 0; i < proprietaryFields.length; i++) {
          FieldBean currField = dico.getFieldByName(proprietaryFields[i]);
          if (currField.isFldMultival()) {
            // A multivalued owner field adds a constant placeholder on PostgreSQL. Other databases
            // select the owning table's ID column under the label ID.
            if (isPostgreSQL) {
              strPropFields.append(", CAST('-' AS CHAR(16))");
            }
            else {
              strPropFields.append(", ");
              String objID = dico.getTable("id", currField.getFldObjID()).getObjRadical().toUpperCase()
                  + "ID";
              strPropFields.append(objID + " as ID");
            }
          }
          else {
            strPropFields.append(", " + alias + "." + proprietaryFields[i]);
          }
          nbOfFieldsAddedToQuery++;
        }
        proprietaryEndIndex += nbOfFieldsAddedToQuery;
      }
      return strPropFields.toString();
    }

    /**
     * Decides whether the actor may use this field's value in the current row. All rights gives
     * true and all forbidden gives false. Otherwise each owner column is read at its position in
     * the select list. If the actor is senior in rank to any owner, the result follows the owner
     * right, otherwise the default right. This depends on getProprietaryFieldsSelectClause having
     * set the start index for the same query, and a null owner column never makes the actor an
     * owner.
     */
    public boolean hasRightToAddToPopEntry(ResultSet rs, DataDictionary dico, String actorIDForRight)
        throws Exception {
      AccessControlManager accessControlManager = context.getAccessControlManager();
      boolean hasRight = false;
      if (right.hasAllRight()) {
        hasRight = true;
      }
      else {
        if (right.hasAllForbidden()) {
          hasRight = false;
        }
        else {
          boolean isOwner = false;
          String proprietaryFields[] = right.getPropFields();
          for (int i = 0; i < proprietaryFields.length; i++) {
            int startIndx = getProprietaryStartIndex();
            @SuppressWarnings("unused")
            int endIndx = getProprietaryEndIndex();
            // proprietary columns follow the start index in the select clause
            int realQueryIndex = startIndx + 1 + i;
            String value = rs.getString(realQueryIndex);
            if (value != null) {
              FieldBean currField = dico.getFieldByName(proprietaryFields[i]);
              if (currField.isFldMultival()) {
                // A multivalued owner column holds several actors. Utils.dbGetMultival expands it
                // into actor IDs, and one match is enough.
                Vector actorsID = Utils
                    .dbGetMultival(context, currField, value);
                if (actorsID != null && !actorsID.isEmpty()) {
                  for (int l = 0; l < actorsID.size(); l++) {
                    if (accessControlManager.isSeniorInRank(actorIDForRight,
                        (String) actorsID.elementAt(l))) {
                      isOwner = true;
                      break;
                    }
                  }
                }
              }
              else {
                if (accessControlManager.isSeniorInRank(actorIDForRight, value)) {
                  isOwner = true;
                }
              }
              if (isOwner) {
                break;
              }
            }
          }
          if (isOwner) {
            hasRight = right.getRightProp() == AccessControlManager.ALLOWED;
          }
          else {
            hasRight = right.getRightDefault() == AccessControlManager.ALLOWED;
          }
        }
      }
      return hasRight;
    }
  }

  /**
   * Keyed by alias, so adding a field with an existing alias replaces the old object and its
   * counts. HashMap order is not fixed, but each field keeps its own column positions, so building
   * and reading stay consistent as long as the map is not changed between them.
   */
  private final HashMap<String, Selection2QueryField> queryFields = new HashMap<String, Selection2QueryField>();
  private SelectionModelBean selectionModel = null;
  private SelectionManager selectionManager = null;
  private SelectionManager.GroupNode selectionModelGroupNode = null;
  boolean isRDBMSOracle = false;
  boolean isRDBMSPostgreSQL = false;
  /**
   * Set to 3 for Oracle and 4 otherwise, and passed to SelectionGenerate as the database type.
   */
  int typeOfRDBMS;
  private static final String _NOT_STORED_ = "no_store";
  private boolean fTemporary = false;


  /**
   * Alias of the most recently added field that is flagged as principal.
   */
  private String principalField;

  private boolean hasDynamicValue = false;

  private Selection2QueryField addSelectionQueryField(String alias, String objectDisplayName, RightsOnObject right,
      String storeTo, String columnToStore, boolean isPrincipalObject) {
    Selection2QueryField s2qf = new Selection2QueryField(alias, objectDisplayName, right, storeTo, columnToStore,
        isPrincipalObject);
    queryFields.put(alias, s2qf);
    if (isPrincipalObject) {
      principalField = alias;
    }
    return s2qf;
  }

  private Selection2QueryField getField(String alias) {
    return queryFields.get(alias);
  }

  public HashMap<String, Selection2QueryField> getSelectionQueryFields() {
    return queryFields;
  }

  public Selection2BaseHelper(Selection2Bean bean) {
    super(bean);
  }

  /**
   * Has to run before queries are built. It loads the model named by the selection, parses it,
   * keeps its result group, registers the query fields for the bean's session, and stores the
   * vendor flags used later for the select clauses.
   */
  public void initialisationFromModel() throws FrontlineException, AccessDeniedException {
    selectionModel = new SelectionModelBean(bean.getSe2Model(), context);
    selectionManager = new SelectionManager(context, selectionModel.getID());
    selectionManager.parse();
    selectionModelGroupNode = selectionManager.getResultGroup();

    setSelectionQueryFields(bean.getSession());

    context.getContextParameter("DatabaseVendor");
    isRDBMSOracle = context.isDbOracle();
    isRDBMSPostgreSQL = context.isDbPostgreSQL();
    typeOfRDBMS = (isRDBMSOracle ? 3 : 4);
  }

  /**
   * Builds the query without a dynamic value or session, so no partitioning condition is added.
   */
  @Deprecated
  public String buildSelectionQuery() throws FrontlineException, AccessDeniedException {
    return buildSelectionQuery(null, null);
  }

  public String buildSelectionQuery(HttpSession session) throws FrontlineException, AccessDeniedException {
    return buildSelectionQuery(null, session);
  }

  
  /**
   * Assembles the final SQL. The model SQL is generated, optionally scoped to the root criterion,
   * and split at FROM. The owner columns of every query field and the optional parent and order
   * columns are appended to the select part. The criteria conditions and the principal object's
   * partitioning condition are then joined in by createquery. It also updates hasDynamicValue from
   * the criteria helper.
   */
  public String buildSelectionQuery(DynamicValue value, HttpSession session) throws FrontlineException, AccessDeniedException {
    DataDictionary dico = context.getDataDictionary();

    SelectionGenerate selGen = new SelectionGenerate(typeOfRDBMS, context);
    String mainSelectionQuery = null;
    String se2Cr2ID = null;
    Criteria2Bean cr2Bean = null;
    try {
      // A selection without a root criterion throws FieldNotInitializedException here. se2Cr2ID
      // then stays null, and the query is generated with no criteria.
      try {
        se2Cr2ID = bean.getSe2Cr2ID();
        cr2Bean = new Criteria2Bean(se2Cr2ID, context);
        
      } catch (FieldNotInitializedException fnie) {
      }
      if (se2Cr2ID != null) {
        mainSelectionQuery = selGen.getSqlGroup(selectionModelGroupNode, se2Cr2ID);
      }
      else {
        mainSelectionQuery = selGen.getSqlGroup(selectionModelGroupNode);
      }
    } catch (FrontlineXMLException xmle) {
      logger.error ("cannot parse xml for selection", xmle);
      throw new FrontlineException ("cannot parse xml:" + xmle.getMessage());
    }

    String sqlConditions = null;
    if (cr2Bean != null) {
      Criteria2Helper cr2BeanHlpr = (Criteria2Helper)BasicHelper.factory(cr2Bean);
      // A supplied dynamic value is handed to the criteria helper before it renders its SQL.
      if (value != null) {
        cr2BeanHlpr.setValue(value);
      }
      sqlConditions = cr2BeanHlpr.getSql(selectionManager, selGen);
      setHasDynamicValue(cr2BeanHlpr.isHasDynamicValue());
    }
    String querySelect;
    String queryFrom;

    logger.debug("main selection query: " + mainSelectionQuery);
    logger.debug("selection condition: " + (sqlConditions != null ? sqlConditions : "no conditions"));

    if (sqlConditions != null) {
      // The first piece from Utils.explodeList on "FROM" becomes the select part, and the last
      // piece, prefixed with " FROM ", becomes the rest of the query.
      querySelect = ((Utils.explodeList(mainSelectionQuery, "FROM")
          .firstElement())).toString();
      queryFrom = " FROM "
          + Utils.explodeList(mainSelectionQuery, "FROM").lastElement()
              .toString();
    }
    else {
      querySelect = ((Utils.explodeList(mainSelectionQuery, "FROM")
          .firstElement())).toString();
      queryFrom = " FROM "
          + Utils.explodeList(mainSelectionQuery, "FROM").lastElement()
              .toString();
    }

    String partitionWhereClause = null;
    Collection<Selection2QueryField> collQueryFields = queryFields.values();
    // Owner columns are placed after the base columns, so the first offset equals the number of
    // query fields. Each field's end index becomes the offset for the next field.
    int indexForPropFields = collQueryFields.size();
    for (Selection2QueryField s2qf : collQueryFields) {

      
        String strPropField = s2qf.getProprietaryFieldsSelectClause(dico,
            isRDBMSPostgreSQL, indexForPropFields);
        indexForPropFields = s2qf.getProprietaryEndIndex();
        if (!StringUtils.isEmpty(strPropField)) {
            querySelect = (new StringBuilder()).append(querySelect).append(
                strPropField).toString();
        }
        if (s2qf.isPrincipalObject()) 
        {
          // Partitioning is applied only to the principal field, and only when an actor can be
          // found from the session or from the dynamic value.
          if((session != null || (value != null && value.getIdActor() != null))) { 
            String baseFieldName = s2qf.getColumnToStore().getSelectionQueryField();
            ObjectsBean mainFieldObject = dico.getTable("ID", dico.getFieldByName(baseFieldName).getFldObjID() );
            ObjectsHelper mainFieldObjectHlpr = (ObjectsHelper)ObjectsHelper.factory(mainFieldObject);
            // For a partitioned object, the WHERE of an access query on its table is reused. Its
            // references to ext.<radical>ID are pointed at the stored column, and the leading
            // keyword is removed. Example: "WHERE ext.PerID IN (...)" with stored column per.PerID
            // becomes "per.PerID IN (...)".
            if(mainFieldObjectHlpr.IsPartitioning()) {
              String radicalFieldID = mainFieldObject.getObjRadical() + "ID";
              String selectFields[] = { mainFieldObject.getObjRadical() + "ID" };
              SqlQuery sqlPartitionQuery = getSqlQuery(session, value, mainFieldObject, selectFields);
              partitionWhereClause = sqlPartitionQuery.getWhere().toString();
              if(StringUtils.isNotEmpty(partitionWhereClause)) {
                partitionWhereClause = partitionWhereClause.replaceAll("ext." + radicalFieldID, s2qf.getFieldNameToStore());
                partitionWhereClause = partitionWhereClause.replaceFirst("WHERE ", "");
              }
              logger.debug("partitioning where clause : " + partitionWhereClause);
            }
          } 
        }
      
    }

    // With the fetch-unique option, the parent and order columns are selected so rows can be
    // grouped by parent and ordered by createquery.
    if (bean.isSe2FctUnique()) {
      querySelect = (new StringBuilder()).append(querySelect).append(
          ", per.PerFctParentID, per.PerFctOrder").toString();
    }
    // The first argument is true when "WHERE" appears after the start of the model SQL, so the
    // next condition is joined with AND rather than WHERE.
    String query = createquery (mainSelectionQuery.indexOf("WHERE") > 0, sqlConditions, querySelect, queryFrom, partitionWhereClause);

    return query;
  }
  
  /**
   * Joins the pieces. The criteria condition comes first, then the partition condition with AND.
   * With no criteria, the partition condition alone starts or extends the WHERE. Example: no model
   * WHERE, conditions "a=1" and partition "b=2" give "... WHERE (a=1) AND (b=2 )". The ORDER BY
   * for the fetch-unique option is always placed last.
   */
  public String createquery (boolean ContainWhere, String sqlConditions, String querySelect, String queryFrom, String partitionWhereClause) {
    String query = "";
    if(sqlConditions != null)
    {
      query = querySelect + queryFrom + (ContainWhere ? " AND (" + sqlConditions + ")" : " WHERE (" + sqlConditions + ")");
      if(StringUtils.isNotEmpty(partitionWhereClause)) query += " AND (" + partitionWhereClause + " )";
    }
    else if(StringUtils.isNotEmpty(partitionWhereClause)) query = querySelect + queryFrom + (ContainWhere ? " AND (" + partitionWhereClause + ")" : " WHERE (" + partitionWhereClause + ")");
    else query = querySelect + queryFrom;
    if (bean.isSe2FctUnique()) {
      query += " ORDER BY per.PerFctParentID, per.PerFctOrder ASC";
    }
    return query;
  }

  /**
   * Prefers the session to find the actor. Without one it uses the actor ID from value, which
   * buildSelectionQuery only allows when that ID is present.
   */
  private SqlQuery getSqlQuery (HttpSession session, DynamicValue value, ObjectsBean mainFieldObject,
      String[] selectFields) throws SyntaxException, FieldNotInitializedException, FrontlineException {
    if (session != null)
      return new SqlQuery(session, context, mainFieldObject.getObjSql(), selectFields, (String[][]) null, null);
    else
      return new SqlQuery(value.getIdActor(), context, mainFieldObject.getObjSql(), selectFields, (String[][]) null, null);
  }
  
  /**
   * Registers one query field for each object of the result group that is flagged to be added and
   * has a store node. Objects without a store are skipped. Rights are computed for the session and
   * the object's class, and the display name comes from the localized label, falling back to
   * ObjDisplay. Calling it again replaces fields by alias, which resets their counts.
   */
  public void setSelectionQueryFields(HttpSession session) throws FrontlineException, AccessDeniedException {
    String beanClassName = null;

    for (int m = 0; m < selectionModelGroupNode.getVectObjects().size(); m++) {
      SelectionManager.ObjectNode selectionModelObj = (selectionModelGroupNode
          .getVectObjects().elementAt(m));
      if (!selectionModelObj.isToAddToQuery()) {
        continue;
      } 
      try {
        SelectionManager.StoreNode str = null;
        try {
          str = selectionModelObj.getStore();
        } catch (FieldNotInitializedException fnie) {
          continue;
        }
        
        String alias = selectionModelObj.getAlias();
        String objectName = selectionModelObj.getName();

        beanClassName = ObjectsHelper.factory(context, selectionModelObj.getName()).getObjectClassName();

        RightsOnObject right = new RightsOnObject(context, session,
            beanClassName, alias);

        ObjectsBean objBean = context.getDataDictionary().getTable("sql", objectName);

        String objDisplayName="unknown";
        try {
        objDisplayName = Utils.
            getMessage(session, objBean.getObjDisplayLabel(), "");
        } catch (FieldNotInitializedException ex) {
          objDisplayName = objBean.getObjDisplay();
        }
        
        addSelectionQueryField(alias, objDisplayName, right, str.getInto(),
            str.getValue(), selectionModelObj.isPrincipal());
      }
      catch (FieldNotInitializedException fnie) {
        logger.error("fnie",fnie);
      }
    }
    
  }

  /**
   * Runs the selection and, for each query field, counts the distinct IDs in rows whose value the
   * actor may see. The counts are read through getSelectionQueryFields and getCount. With the
   * fetch-unique option, only the first row of each parent is counted. SQL and other errors are
   * logged, not thrown.
   */
  public void countEntries()
      throws FrontlineException, AccessDeniedException
    {

      int totalNbOfEntries = 0;
      HttpSession session = bean.getSession();
      DataDictionary dico = context.getDataDictionary();
      
    String currentActID =
        ActorHelper.getActorForRightsAppliance(session, context);

      setSelectionQueryFields(session);

      String selectionQuery = buildSelectionQuery( new SessionDynamicValue(session), session);

      logger.debug("final selection query: " + selectionQuery);

      Connection selectCon = null;
      Statement selectStatement = null;
      ResultSet selectRs = null;
     
      String lastFctParentID = null;

      try {
        selectCon = context.getConnection();
        selectStatement = selectCon.createStatement();
        selectRs = selectStatement.executeQuery(selectionQuery);

        boolean hasRightPrinc = false;
        
        while (selectRs.next()) {
          hasRightPrinc = false;
          Collection<Selection2QueryField> colSel2QueryFields = queryFields.values();
          String curFctParentID = null;
          if (bean.isSe2FctUnique()) {
            curFctParentID = selectRs.getString("PerFctParentID");
          }

          for (Selection2QueryField s2qf : colSel2QueryFields) {
            boolean hasRight = s2qf.hasRightToAddToPopEntry(selectRs, dico, currentActID);
            if (s2qf.isPrincipalObject()) {
              hasRightPrinc = hasRight;
            }
            if (hasRight) {

              PopulationEntryField popEntryField = s2qf
                  .getColumnToStore();
              String valueToAdd = selectRs.getString(popEntryField
                  .getSelectionQueryField());
              if (bean.isSe2FctUnique()) {
                // only the first row of each parent is counted
                if (lastFctParentID != null &&
                    lastFctParentID.equals(curFctParentID)) {
                  
                } else {
                  s2qf.addObjectID(valueToAdd);
                }
              } else {
                s2qf.addObjectID(valueToAdd);
              }
              
              
            }
          }

          // The last parent ID is updated after every field of the row has been handled, so the
          // check above compares with the previous row. Example: parents P1, P1, P2 count rows 1
          // and 3.
          if (bean.isSe2FctUnique()) {
            if (lastFctParentID == null
                || !lastFctParentID.equals(curFctParentID)) {
              lastFctParentID = curFctParentID;
            }
          }
          if(hasRightPrinc) {
            totalNbOfEntries ++;
          }
        }
      }
      catch (SQLException sqle)
      {
        logger.error("General sql error creating population",sqle);
      }
      catch (Exception e)
      {
        logger.error("General error creating population",e);
      } finally
      {
        // Each close is guarded separately because any of these objects may still be null if an
        // earlier step failed.
        try {selectRs.close();} catch (Exception e) {}
        try {selectStatement.close();} catch (Exception e) {}
        try {selectCon.close();} catch (Exception e) {}
      }
      

    }
  /**
   * Fills a population from the selection. It parses the model if needed, checks the right to
   * create entries when a session exists, builds the query with the session's dynamic values, and
   * inserts one entry per row whose principal field the actor may see. It then marks the
   * population as finished and saves it.
   */
  public PopulationBean fillPopulationWithEntries(PopulationBean population)
      throws FrontlineException, AccessDeniedException
    {

      HttpSession session = bean.getSession();
      DataDictionary dico = context.getDataDictionary();
      
    String currentActID =
        ActorHelper.getActorForRightsAppliance(session, context);

      if (selectionModelGroupNode == null) {
        initialisationFromModel();
      }

      if (session != null) {
        PopulationEntryBean ppe = new PopulationEntryBean(session);
        
        if (!ppe.enforceAccess(2)) {
          throw new AccessDeniedException( "unable to create population entries");
        }
      }

      String populationID = population.getPopID();


      String selectionQuery = buildSelectionQuery(new SessionDynamicValue(session),session);
      logger.debug("final selection query: " + selectionQuery);


      String insQuery;

      IdFactory identifierFactory = context.getIdFactory();

      // Parameter 1 is PpeID and parameters 2 to 11 are the per-object columns. The population ID,
      // creator, modifier and both dates are written into the SQL text once, and PpeAdded and
      // PpeRemoved start at 0.
      insQuery = "INSERT INTO PopulationEntry (PpeID, PpePopID, PpePerID, PpeEntID, "
          + "PpeSilID, PpeSupID, PpeJouID, PpeFob1, PpeFob2, PpeFob3, PpeFob4, PpeFob5, "
          + "PpeCreID, PpeModID, PpeCrDt, PpeUpd, PpeAdded, PpeRemoved" + ") VALUES ( ?, "
          + Utils.formatToSQL(context, populationID) + ", ?, ?, ?, ?, ?, ?, ?, ?, ?, ?,"
          + Utils.formatToSQL(context, currentActID) + ", "
          + Utils.formatToSQL(context, currentActID) + ", "
          + Utils.formatToSQL(context, new Date()) + ", "
          + Utils.formatToSQL(context, new Date()) + ", 0, 0)";

      
      Connection selectCon = null, insertCon = null;
      Statement selectStatement = null;
      PreparedStatement insertStmt = null;
      ResultSet selectRs = null;
      String lastFctParentID = null;

      try {
        selectCon = context.getConnection();
        // Reads and inserts use separate connections, so the inserts never run on the connection
        // of the open result set.
        insertCon = context.getConnection();
        selectStatement = selectCon.createStatement();
        selectRs = selectStatement.executeQuery(selectionQuery);
        insertStmt = insertCon.prepareStatement(insQuery);

        
        
        while (selectRs.next()) {
          // Prepared parameters keep their values between executions, so all eleven are reset to
          // null first. A column the actor may not see, or that is not mapped, is then stored as
          // null instead of the previous row's value.
          insertStmt.clearParameters();
          int size = 11;
          for (int i = 1; i <= size; i++) {
            insertStmt.setString(i, null);
          }
          insertStmt.setString(1, identifierFactory.getID());
          boolean hasRightPrinc = false;
          Collection<Selection2QueryField> colSel2QueryFields = queryFields.values();

          for (Selection2QueryField s2qf : colSel2QueryFields) {
            boolean hasRight = s2qf.hasRightToAddToPopEntry(selectRs, dico, currentActID);
            if (s2qf.isPrincipalObject()) {
              hasRightPrinc = hasRight;
            }
            if (hasRight) {

              PopulationEntryField popEntryField = s2qf
                  .getColumnToStore();
              String valueToAdd = selectRs.getString(popEntryField
                  .getSelectionQueryField());
              // PpeLocID maps to position 0 and is never bound.
              if (popEntryField.getInsertStmtParamNb() > 0) {
                insertStmt.setString(popEntryField.getInsertStmtParamNb(),
                    valueToAdd);
              }
            }
          }

          // A row is inserted only when the principal field is allowed. Other fields that are not
          // allowed stay null in the entry.
          if(hasRightPrinc) {
            // Unlike countEntries, the last parent ID only changes when a row is inserted, so only
            // the first allowed row of each parent is stored.
            if (bean.isSe2FctUnique()) {
              String curFctParentID = selectRs.getString("PerFctParentID");
              if (lastFctParentID == null
                  || !lastFctParentID.equals(curFctParentID)) {
                lastFctParentID = curFctParentID;
                insertStmt.executeUpdate();
              }
            } else {
              insertStmt.executeUpdate();
            }
          }
        }
      }
      catch (SQLException sqle) {
        logger.error("General sql error creating population",sqle);
        // The finally block closes everything before this exception leaves the method.
        throw new FrontlineException("sql error creating population:" + sqle.getMessage());
      }
      catch (Exception e) {
        logger.error("General error creating population",e);
      } finally {
        try {selectRs.close();} catch (Exception e) {}
        try {selectStatement.close();} catch (Exception e) {}
        try {insertStmt.close();} catch (Exception e) {}
        try {selectCon.close();} catch (Exception e) {}
        try {insertCon.close();} catch (Exception e) {}
      }
      
      // SQL errors above are thrown; other errors are only logged. The population is still marked
      // as no longer in progress and saved, possibly with some or none of its entries.
      population.setContext(context);
      
      
      population.setPopInProgress(false);
      population.save();

      return population;
    }

  /**
   * Copies the model's object columns, display and list ID onto the population, skipping any that
   * are unset in the model. It then refreshes the query fields and sets a boolean flag for each
   * kind of stored object. The population is not saved here, and selectionModel must already be
   * loaded by initialisationFromModel.
   */
  public PopulationBean setPopulationInfo(PopulationBean population)
      throws FrontlineException, AccessDeniedException
    {

      HttpSession session = bean.getSession();
      context.getDataDictionary();
   
      ActorHelper.getActorForRightsAppliance(session, context);

      if (session != null) {
        PopulationEntryBean ppe = new PopulationEntryBean(session);
        
        if (!ppe.enforceAccess(2)) {
          throw new AccessDeniedException("unable to create population entries");
        }
      }


      int nbrObjets = 0;
      try {
        population.setPopObj1(selectionModel.getSmdObj1());
        nbrObjets++;
      }
      catch (FieldNotInitializedException fnie) {
      }
      try {
        population.setPopObj2(selectionModel.getSmdObj2());
        nbrObjets++;
      }
      catch (FieldNotInitializedException fnie) {
      }
      try {
        population.setPopObj3(selectionModel.getSmdObj3());
        nbrObjets++;
      }
      catch (FieldNotInitializedException fnie) {
      }
      try {
        population.setPopObj4(selectionModel.getSmdObj4());
        nbrObjets++;
      }
      catch (FieldNotInitializedException fnie) {
      }
      try {
        population.setPopObj5(selectionModel.getSmdObj5());
        nbrObjets++;
      }
      catch (FieldNotInitializedException fnie) {
      }
      try {
        population.setPopDisplay(selectionModel.getSmdDisplay());
        nbrObjets++;
      }
      catch (FieldNotInitializedException fnie) {
      }
      try {
        population.setPopLstID(selectionModel.getSmdLstID());
        nbrObjets++;
      }
      catch (FieldNotInitializedException fnie) {
      }

      setSelectionQueryFields(session);


      Collection<Selection2QueryField> collSelQueryFields = queryFields.values();
      for (Selection2QueryField selQueryField : collSelQueryFields) {
        PopulationStoreField popStoreFld = selQueryField.getStoreTo();
        // Example: a field stored into PpePerID sets PopIsPer to true, while targets marked
        // no_store, such as PpeFob1, set nothing.
        if (popStoreFld != null) {
          String fieldName = popStoreFld.getBooleanTypeField();
          if (fieldName != null) {
            if (!_NOT_STORED_.equals(popStoreFld.getBooleanTypeField())) {
              population.setProperty(popStoreFld.getBooleanTypeField(),
                  new Boolean(true));
            }
          }
        }
      }



      return population;
    }

  /**
   * Creates and saves a temporary selection on the model whose SmdCode is baseModel. Its code is a
   * fixed prefix plus a new ID, so each call gets a distinct code, and a default name is used when
   * selectionName is empty.
   */
  public static Selection2Helper createSelection (HttpSession session, FlContext context,
      String baseModel, String selectionName) 
      throws FrontlineException, AccessDeniedException
    {
        Selection2Bean sel2Bean = createSelectionBean(session, context);
        
        
        sel2Bean.setSe2Code( "NBTMP" + context.getIdFactory().getID());
        sel2Bean.setSe2Name( StringUtils.isEmpty(selectionName) ? 
            "NetBusiness temporary selection for population operation":selectionName);
        sel2Bean.setSe2Condition(1);
        String modelid = BasicHelper.lookupIDFromField(session, context, "SmdCode", baseModel);
        sel2Bean.setSe2Model(modelid);
        
        sel2Bean.save();
        
        return (Selection2Helper)Selection2Helper.factory(sel2Bean);
    }

      /**
       * Prefers the session over the context, and returns null when both are null.
       */
      public static Selection2Bean createSelectionBean (HttpSession session, FlContext context) 
      throws FrontlineException, AccessDeniedException
    {
      Selection2Bean sel2 = null;
      if (session != null)
      {
        sel2 = new Selection2Bean(session);
      }
      else if (context != null)
      {
        sel2 = new Selection2Bean(context);
      }
      return sel2;
    }

    public static Criteria2Bean createCriteriaBean (HttpSession session, FlContext context) 
      throws FrontlineException, AccessDeniedException
    {
      Criteria2Bean sel2 = null;
      if (session != null)
      {
        sel2 = new Criteria2Bean(session);
      }
      else if (context != null)
      {
        sel2 = new Criteria2Bean(context);
      }
      return sel2;
    }
  
  
  /**
   * Same as the full overload, with no fallback alias.
   */
  public String addCriteria (String parentCriteriaID, String objectName, String fieldName,
      Vector<String> listOfValue, String value)
    throws FrontlineException, AccessDeniedException {
    return addCriteria (parentCriteriaID,objectName, null, fieldName, listOfValue, value);
  }

  /**
   * Adds one leaf criterion under the given parent, creating the root criterion first when
   * parentCriteriaID is empty. A single value uses "=" and is wrapped into a one-element list.
   * Otherwise the list uses "contains". The alias comes from the model's main object, with
   * objAlias as the fallback. It returns the parent ID, so later calls can add siblings under the
   * same root.
   */
  public String addCriteria (String parentCriteriaID, String objectName, String objAlias, String fieldName,
      Vector<String> listOfValue, String value)
    throws FrontlineException, AccessDeniedException {
   
    HttpSession session = bean.getSession();
    DataDictionary dico = context.getDataDictionary();
    
    SelectionManager selMgr = new SelectionManager(context, bean.getSe2Model());
    String mainObjAlias = selMgr.getMainObjectAlias(objectName);
    
    if (StringUtils.isEmpty(mainObjAlias)) mainObjAlias = objAlias;
    
    String se2id = bean.getID();
    
    parentCriteriaID = addParentCriteria(parentCriteriaID);

    String operation = (value == null) ? "contains" : "=" ;
    Criteria2Bean simpleCrit = createCriteriaBean(session, context);
    simpleCrit.setCr2Se2ID(se2id);
    simpleCrit.setCr2ParentID(parentCriteriaID);
    simpleCrit.setCr2FobID( BasicHelper.lookupIDFromField(session, context, "ObjSql", objectName));
    simpleCrit.setCr2Alias(mainObjAlias);
    simpleCrit.setCr2FldID( BasicHelper.lookupIDFromField(session, context, "FldSql", fieldName));
    simpleCrit.setCr2Ope(dico.getRefIdByCode("Cr2Ope", operation));
    simpleCrit.setCr2TempName(objectName);
    if (value != null) {
      listOfValue = new Vector<String>();
      listOfValue.add (value);
    }
    if (listOfValue != null) {
      simpleCrit.setCr2Chx(listOfValue);
    }
    simpleCrit.save();

    return parentCriteriaID;
  }
  
  /**
   * Adds an AND criterion that compares the number of matches in the named subgroup with count,
   * using the given operator. Unlike addCriteria, it returns the new criterion's ID.
   */
  public String addAggregate (String parentCriteriaID, String aggregateGroupName, String comparaisonOperation, int count)
    throws FrontlineException, AccessDeniedException {
    HttpSession session = bean.getSession();
    DataDictionary dico = context.getDataDictionary();
    
    new SelectionManager(context, bean.getSe2Model());
    
    String se2id = bean.getID();
    
    parentCriteriaID = addParentCriteria(parentCriteriaID);

    Criteria2Bean simpleCrit = createCriteriaBean(session, context);
    simpleCrit.setCr2Se2ID(se2id);
    simpleCrit.setCr2ParentID(parentCriteriaID);
    simpleCrit.setCr2And(true);
    simpleCrit.setCr2SubGroup(aggregateGroupName);
    simpleCrit.setCr2CardOpe(dico.getRefIdByCode("Cr2CardOpe", comparaisonOperation));
    simpleCrit.setCr2Card(count);
    simpleCrit.save();
    
    return simpleCrit.getID();
  }

  
  /**
   * When no parent is given, it creates a non-template AND root criterion, saves it to get its ID,
   * and links it to the selection, which is then saved too. A non-empty ID is returned unchanged.
   */
  public String addParentCriteria (String parentCriteriaID) 
    throws FrontlineException, AccessDeniedException {
    HttpSession session = bean.getSession();
    context.getDataDictionary();
    
    new SelectionManager(context, bean.getSe2Model());
    
    String se2id = bean.getID();
    
    if (StringUtils.isEmpty(parentCriteriaID)) {
      Criteria2Bean parentCrit = createCriteriaBean(session, context);
      parentCrit.setCr2Se2ID(se2id);
      parentCrit.setCr2And(true);
      parentCrit.setCr2IsTemplate(false);
      parentCrit.save();
      bean.setSe2Cr2ID(parentCrit.getID());
      bean.save();
      parentCriteriaID = parentCrit.getID();
    }

    return parentCriteriaID;
  }
  
  /**
   * Resets every template criterion of this selection: its choices are cleared and its cardinality
   * is set to Integer.MIN_VALUE before it is saved.
   */
  public void emptyTemplateCriteria (HttpSession session)
  throws FrontlineException, AccessDeniedException {

  String[] fieldS = new String[1];
  fieldS[0] = "Cr2ID";
  String[][] queryS = new String[1][2];
  queryS[0][0] = "Cr2Se2ID = "
      + Utils.formatToSQL(context, bean.getID());
  queryS[0][1] = "Cr2IsTemplate = 1 ";
  Vector<Hashtable<String, Object>> listCriteria = Criteria2Bean.listSummary(session, fieldS, queryS);

  if(listCriteria != null) {
    for (Hashtable<String, Object> row: listCriteria) {
     String cr2ID = (String)row.get("Cr2ID");
     Criteria2Bean criteria2Bean = new Criteria2Bean(cr2ID, session);
     criteria2Bean.setCr2Chx(null);
     criteria2Bean.setCr2Card(Integer.MIN_VALUE);
     criteria2Bean.save();
    }
  }
  }
  
  /**
   * Deletes the selection record through its bean.
   */
  public void delete() throws FrontlineException,AccessDeniedException
  {
    getBean().delete();
  }

  /**
   * The temporary flag is kept only in this helper and is never saved.
   */
  public boolean isTemporary()
  {
    return this.fTemporary;
  }

  public void isTemporary(boolean flag)
  {
    this.fTemporary = flag;
  }
  
  
  
  /**
   * Turns this bean into a copy of the selection and returns the new ID. The name gets a localized
   * prefix, and the ID, code and criteria link are cleared so that save creates a new record. The
   * root criterion is then saved again under the new selection, and its children are cloned below
   * the new root. After the call, this helper refers to the copy.
   */
  public String duplicate(HttpSession session, FlContext context) throws FrontlineException, AccessDeniedException {
        
    bean.getID();
    String newName = Utils.getMessage(session, "L620B", "Copie de");
    newName = newName + " [" + bean.getSe2Name() + "]";
    bean.setSe2Name(newName);
    
    String newroot = null;
    Criteria2Bean rootCriteria = null;
    Criteria2Helper rootCriteriaHlpr = null;
    String rootID = null;
    Vector vChildCriteria = new Vector();
    try {
       rootID = bean.getSe2Cr2ID();
    } catch (FieldNotInitializedException ex) {
    }
      
       
    if(rootID!=null) {
      try {
         rootCriteria = new Criteria2Bean(rootID, context);
         rootCriteriaHlpr = (Criteria2Helper)BasicHelper.factory(rootCriteria);  
      } catch (FrontlineException e) {
        logger.error("error with root criteria", e);
        throw e;
      } catch (AccessDeniedException e) {
        throw e;
      }
    }
    bean.setID(null);          
    bean.setSe2Code(null);
    bean.setSe2Cr2ID(null);
    bean.save();
     
    String newSe2ID = bean.getID();
    if(rootID!=null) {
      // The children have to be read while the root still has its original ID, before it is
      // cleared on the next line.
      vChildCriteria = rootCriteriaHlpr.getChildren();
      rootCriteria.setCr2ID(null);
      rootCriteria.setCr2Se2ID(newSe2ID);
      try {
        rootCriteria.save();
        newroot = rootCriteria.getCr2ID();
      } catch (FieldNotInitializedException e) {}
      
      
 Vector vChoices = new Vector();
 Vector vValuesA = new Vector();
 rootCriteriaHlpr.clone(vChildCriteria, newroot, newSe2ID, vChoices, vValuesA, newroot);
    }
 
    bean.setSe2Cr2ID(newroot);
    bean.save();
    return newSe2ID;
  }

  /**
   * Tests whether the record with this ID matches the selection, with dynamic values taken from
   * value and no session, so no partitioning applies.
   */
  public boolean contains(String fieldId,String id, DynamicValue value) throws FrontlineException, AccessDeniedException{
    setSelectionQueryFields(bean.getSession());
    String selectionQuery = buildSelectionQuery(value,null);
    selectionQuery = addIdCondition(selectionQuery, fieldId);
    System.out.println(selectionQuery);
    return containsId(selectionQuery, id);
  }

  /**
   * Adds "fieldId = ?" to the query and keeps the fetch-unique ORDER BY at the end. Example: "...
   * WHERE a ORDER BY per.PerFctParentID, per.PerFctOrder ASC" with per.PerID gives "... WHERE a
   * AND per.PerID = ? ORDER BY per.PerFctParentID, per.PerFctOrder ASC".
   */
  private String addIdCondition(String selectionQuery, String fieldId) {
    String orderBy = " ORDER BY per.PerFctParentID, per.PerFctOrder ASC";
    String suffix = "";
    if (bean.isSe2FctUnique() && selectionQuery.endsWith(orderBy)) {
      suffix = orderBy;
      selectionQuery = selectionQuery.substring(0, selectionQuery.length() - orderBy.length());
    }
    return selectionQuery + (selectionQuery.indexOf("WHERE") > 0 ? " AND " : " WHERE ") + fieldId + " = ?" + suffix;
  }
  
  /**
   * Same test with neither session nor dynamic value.
   */
  public boolean contains(String fieldId,String id) throws FrontlineException, AccessDeniedException{
    setSelectionQueryFields(bean.getSession());
    String selectionQuery = buildSelectionQuery((HttpSession)null);
    selectionQuery = addIdCondition(selectionQuery, fieldId);
    return containsId(selectionQuery, id);
  }

  /**
   * Binds the ID to the single placeholder and returns true on the first row. No rows, or any
   * error, which is only logged, returns false, and the finally block runs on every path.
   */
  private boolean containsId(String selectionQuery, String id){
    System.out.println(selectionQuery);
    Connection selectCon = null;
    PreparedStatement selectStatement = null;
    ResultSet selectRs = null;

    try
    {
      selectCon = context.getConnection();
      selectStatement = selectCon.prepareStatement(selectionQuery);
      selectStatement.setString(1, id);
      selectRs = selectStatement.executeQuery();
      if(selectRs.next()){
        return true;
      }
    }
    catch (SQLException sqle)
    {
      logger.error("General sql error creating population",sqle);
    }
    catch (Exception e)
    {
      logger.error("General error creating population",e);
    } finally
    {
      try {selectRs.close();} catch (Exception e) {}
      try {selectStatement.close();} catch (Exception e) {}
      try {selectCon.close();} catch (Exception e) {}
    }
    return false;
  }
  
  /**
   * Runs a query with no parameters and reports whether it returns at least one row. Errors are
   * logged and give false.
   */
  private boolean contains(String selectionQuery){
    System.out.println(selectionQuery);
    Connection selectCon = null;
    Statement selectStatement = null;
    ResultSet selectRs = null;

    try
    {
      selectCon = context.getConnection();
      selectStatement = selectCon.createStatement();
      selectRs = selectStatement.executeQuery(selectionQuery);
      System.out.println(selectionQuery);
      if(selectRs.next()){
        return true;
      }

    }
    catch (SQLException sqle)
    {
      logger.error("General sql error creating population",sqle);
    }
    catch (Exception e)
    {
      logger.error("General error creating population",e);
    } finally
    {
      try {selectRs.close();} catch (Exception e) {}
      try {selectStatement.close();} catch (Exception e) {}
      try {selectCon.close();} catch (Exception e) {}
    }
    return false;
  }
  
  
  /**
   * Collects the IDs of the given object from a query built with neither session nor dynamic
   * value.
   */
  private Set<String> executer(ObjectsBean ob)  throws FrontlineException, AccessDeniedException {
    Set<String> retour = new HashSet<String>();
    setSelectionQueryFields(bean.getSession());
    String selectionQuery = buildSelectionQuery((HttpSession)null);
    return executer(selectionQuery, ob.getObjRadical()+"ID");
    
  }

  
  /**
   * Collects the distinct values of the object's <radical>ID column from a query built with the
   * given dynamic values and no session.
   */
  public Set<String> executer(ObjectsBean ob, DynamicValue value) throws FrontlineException, AccessDeniedException{
    setSelectionQueryFields(bean.getSession());
    String selectionQuery = buildSelectionQuery(value, null);
    return executer(selectionQuery, ob.getObjRadical()+"ID");
  }

  
  /**
   * Gathers the distinct values of the named column. On an error it logs, and returns whatever was
   * collected before the failure.
   */
  private Set<String> executer(String selectionQuery, String select ) throws FrontlineException, AccessDeniedException{
    Set<String> retour = new HashSet<String>();
    System.out.println("execution :"+bean.getSe2ID());
    System.out.println(selectionQuery);
    
     Connection selectCon = null;
    Statement selectStatement = null;
    ResultSet selectRs = null;

    try
    {
      selectCon = context.getConnection();
      selectStatement = selectCon.createStatement();
      selectRs = selectStatement.executeQuery(selectionQuery);
      
      while(selectRs.next()){
        retour.add(selectRs.getString(select));
      }

    }
    catch (SQLException sqle)
    {
      logger.error("General sql error creating population",sqle);
    }
    catch (Exception e)
    {
      logger.error("General error creating population",e);
    } finally
    {
      try {selectRs.close();} catch (Exception e) {}
      try {selectStatement.close();} catch (Exception e) {}
      try {selectCon.close();} catch (Exception e) {}
    }
    return retour;
  }



  /**
   * Set by buildSelectionQuery from the criteria helper, and only when the selection has criteria.
   * It decides whether the caches below can be reused.
   */
  public boolean isHasDynamicValue() {
    return hasDynamicValue;
  }

  public void setHasDynamicValue(boolean hasDynamicValue) {
    this.hasDynamicValue = hasDynamicValue;
  }
  
  /**
   * Needs selectionModel, which is set by initialisationFromModel.
   */
  public String getTypeObjet() throws FieldNotInitializedException{
    return selectionModel.getSmdObjID();
  }
  
  /**
   * Once filled without dynamic values, the cached set is returned for any later ob and value
   * until initResultCache is called. With dynamic values, every call runs the query again.
   */
  Set<String> resultCache = null;
  public Set<String> getResultFromCache(ObjectsBean ob, DynamicValue value) throws FrontlineException, AccessDeniedException {
    if(resultCache == null || hasDynamicValue) {
      resultCache = executer(ob, value);
    }
    return resultCache;
  }
  
  
  /**
   * Clears the cached ID set, so the next getResultFromCache call runs the query again.
   */
  public void initResultCache(){
    resultCache = null;
  }
  
  Boolean containCache = null;
  public boolean getContainFromCache(String fieldId,String id, DynamicValue value) throws FrontlineException, AccessDeniedException{
    // Only a false result is reused, and only when the criteria have no dynamic values. A cached
    // true is recomputed on every call. Once false is cached, later calls return false without
    // querying, whatever the field and ID, until initContainCache.
    if(containCache == null || containCache || hasDynamicValue) {
      containCache = contains(fieldId, id, value);
    }
    return containCache;
  }
  
  /**
   * Clears the cached answer, so the next getContainFromCache call queries again.
   */
  public void initContainCache(){
    containCache = null;
  }
}
