package com.miriro.frontline;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

import com.miriro.frontline.SelectionManager.FilterNode;
import com.miriro.frontline.SelectionManager.GroupNode;
import com.miriro.frontline.SelectionManager.ObjectNode;
import com.miriro.frontline.SelectionManager.StoreNode;
import com.miriro.frontline.SelectionManager.SubGroupNode;

/** This class is used for generate queries to database server
 * <p>
 * <b>Note pour le d&eacute;veloppeur :</b>
 * <ul>
 * <li>Pour ajouter un support de SGBD
 * <ul><li> Ajouter une nouvelle constante pour le DBType ( voir la liste des constantes ci-dessous )
 * <li> Changer les diff&eacute;rents points diff&eacute;rent entre les SGBD, par exemple les alias qui sont apr&egrave;s "from"</li></ul>
 * </ul>
 * <b>Liste des SGBD support&eacute;s</b>
 * <table border="1" cellpadding="0" cellspacing="0">
 * <tr><th>Code</th><th>System</th></tr>
 * <tr><td>SYBASA</td><td>1</td></tr>
 * <tr><td>SYBASE</td><td>2</td></tr>
 * <tr><td>ORACLE</td><td>3</td></tr>
 * </table>
 * @see SelectionManager
 */
public class SelectionGenerate {

    /**
     * logger
     */
    private final static Log logger = LogFactory.getLog(SelectionGenerate.class);
    /**
     * These fields hold the query being built. Each getSqlGroup and getSqlSubGroup call resets
     * them, so one instance must not build two queries at the same time.
     */
    String operationType = null;
    SelectionManager selection = null;
    String sqlQuery = null;
    String selectFields = null;
    String fromTables = null;
    String whereConditions = null;
    FlContext context = null;

    /** SYBASE Authorised and generying query for host
     */
    public static final int SYBASA = 1;

    /** SYBASA IQ Authorised and generying query for host
     */
    public static final int SYBASE = 2;

    /** Oracle Authorised and generying query for host */
    public static final int ORACLE = 3;

    /** MICROSOFT SQL Server */
    public static final int MSSQL = 4;

    /** DB2 */
    public static final int DB2 = 5;

    /** MySQL */
    public static final int MYSQL = 6;

    /** A constant for specifying the type of SGBD supported :
     * Sybase , Oracle, etc..
     * <p>for test if it support Oracle for example to generate query correctly
     * <pre>
     * if( this.DBType == ORACLE )
     * {
     * //SELECT SQL creation ...
     * }
     * </pre>
     */
    public int DBType = Integer.MIN_VALUE;

    /** Constructor of the query generator for SGD
     * Initialise selectGenerate Object ans states Supported DBTYPE
     * @param pDBType SGBD type; this constant must be choosee form a list of constants defined by this object:
     * @param context the caller context
     * <ul>
     * <li>SYBASA</li>
     * <li>SYBASE</li>
     * <li>ORACLE</li>
     * </ul>
     * @see #SYBASA
     * @see #SYBASE
     * @see #ORACLE
     */
    public SelectionGenerate(int pDBType, FlContext context) {
        // Any int is accepted here. addTable only changes its syntax when the type is ORACLE.
        this.DBType = pDBType;
        this.context = context;
    }

    /**
     * generate querie for group principal
     * <p>
     * <pre>
     * String sql = selectGenerate.getSqlGroup(groupNode);
     * </pre>
     * @return String which is the query to execute in database
     * @param grpNode Group which contains object to query
     * generate querie for selection of group >= 2
     * generate a joiture query
     * <pre>
     * <SelectNode>
     * <GroupNode NumGroupe='1'>
     * <ObjectNode DBObject='HBILDATE' Model='AMW' Alias='HBI' Filter='' >
     * <StoreNode>HBI.HBILDATE</StoreNode>
     * </ObjectNode>
     * <ObjectNode DBObject='HBICON' Model='AMW' Alias='HBC' Filter='' >
     * <LinkNode>HBI.HBIID=HBC.HBCID</LinkNode>
     * </ObjectNode>
     * <ObjectNode DBObject='HBIEDW' Model='AMW' Alias='HBH' Filter='' >
     * <LinkNode>HBC.HBCEDWID=HBH.HBHID</LinkNode>
     * </ObjectNode>
     * </GroupeNode>
     * </SelectNode>
     * </pre>
     * @throws FrontlineXMLException if the selection is not well formed
     */
    public String getSqlGroup(SelectionManager.GroupNode grpNode) throws FrontlineXMLException {
        return getSqlGroup(grpNode, false, null, "");
    }

    /**
     * gnerate querie for grop principal using a condition node
     * @param grpNode Group principal
     * @param rootCriteria condition applied to this selection
     * <b>Notes:</b>
     * <ul>
     * <li>for subQuery (which have "Exists" keyword) it select only keys of the object</li>
     * </ul>
     * @return String which is the query to execute in database
     * @throws FrontlineXMLException if the selection is not well formed
     * @see com.miriro.frontline.Criteria2Bean
     */
    public String getSqlGroup(SelectionManager.GroupNode grpNode, String rootCriteria)
            throws FrontlineXMLException {
        return getSqlGroup(grpNode, false, rootCriteria, "");
    }

    /**
     * generate querie for specific selection
     * @param grpNode Group principal
     * @param rootCriteria cd condition liee au critere
     * @param prefixe a string which will be added after all alias in the where condition(like SE2 #{prefixe})
     * @return String which is the query to execute in database
     * <b>Notes:</b>
     * <ul>
     * <li>for subQuery (which have "Exists" keyword) it select only keys of the object</li>
     * </ul>
     * @throws FrontlineXMLException if the selection is not well formed
     */
    public String getSqlGroup(SelectionManager.GroupNode grpNode, String rootCriteria, String prefixe)
            throws FrontlineXMLException {
        return getSqlGroup(grpNode, false, rootCriteria, prefixe);
    }

    /**
     * generate querie for group principal
     * @param grpNode Group principal
     * @param isCondType if the selection is being used to store for evaluating the query criteria else it is used as subselect
     * @param rootCriteria condition liee au critere
     * @param prefixe a string which will be added after all alias in the where condition
     * @return String which is the query to execute in database
     * @throws FrontlineXMLException if the selection is not well formed
     */
    public String getSqlGroup(SelectionManager.GroupNode grpNode, boolean isCondType, String rootCriteria,
            String prefixe) throws FrontlineXMLException {
        // The fields are reset first so nothing from an earlier call leaks in. If a
        // FieldNotInitializedException is caught below, this empty string is what gets returned.
        sqlQuery = "";
        selectFields = "";
        fromTables = "";
        whereConditions = "";

        GroupNode groupNode = grpNode;
        try {
            // Indique que c'est un GroupeNode
            // On obtient donc la liste des objets du Tag GROUPNODE
            Vector vectObjects = grpNode.getVectObjects();
            ObjectNode objectNode = null;

            for (int i = 0; i < vectObjects.size(); i++) {
                // on remplie la structure d'un objet node puis on remplit le requeteglobal en consequence
                objectNode = (ObjectNode) vectObjects.elementAt(i);
                logger.debug("Selection Generate : -------------------------------------");
                logger.debug("Selection Generate : Objet en cours de traitement est : " + objectNode.getName());
                // on verifie si le second arguement est null pour le tag 'LINK'
                if (i == 0) {
                    // A link on the first object is an error: if getLink succeeds, the throw
                    // follows. Its FieldNotInitializedException is the expected path.
                    try {
                        // lancement de l 'exception si tout va bien
                        objectNode.getLink();
                        throw new FrontlineXMLException(
                                "The first object of principal group must have no link tag!!!");
                    } catch (FieldNotInitializedException fnie) {
                        logger.warn("Selection Generate : Objet en cours de traitement: field empty ");
                        //  normale puisque type Association=JOIN et join envisage link
                    }
                } // end for PremierObjet

                // add le Store in le select field
                try {
                    // For a condition selection, only the first object's store is selected, and
                    // always as DISTINCT. Otherwise every store is appended, and the group's
                    // distinct flag only counts for the first one, which writes the SELECT
                    // keyword.
                    if (isCondType && i == 0) {
                        // dans le cas d'une selection de type condition
                        // on n'ajoute pas le store mais on envisage quelle soit presente
                        this.selectFields = addSelectField(this.selectFields, objectNode.getStore(), true,
                                prefixe);
                    } else if (!isCondType) {
                        this.selectFields = addSelectField(this.selectFields, objectNode.getStore(),
                                groupNode.isDistinct(), prefixe);
                    }
                } catch (FieldNotInitializedException fnie) {
                    logger.warn("test for condition: field empty ");
                }

                // Objects flagged for the query are joined directly. Others are joined only when
                // the criteria tree has a condition on their table, and then the objects linking
                // to them are joined first.
                if (objectNode.isToAddToQuery()) {
                    this.fromTables = addTable(objectNode, this.fromTables, prefixe);
                } else if (rootCriteria != null && this.hasCondition(rootCriteria, objectNode)) {
                    logger.debug("Selection Generate : Objet : " + objectNode.getName()
                            + " cet objet a une condition ");
                    // recuperation des objets precedents et ajout
                    Vector vectObjectLiee = new Vector();
                    SelectionManager.getVectObjectLink(vectObjects, objectNode, vectObjectLiee);
                    // Linked objects are added from the end of the collected vector back to its
                    // start, each only once.
                    for (int l = vectObjectLiee.size() - 1; l > -1; l--) {
                        ObjectNode objectTemp = (ObjectNode) vectObjectLiee.elementAt(l);
                        if (!objectTemp.isToAddToQuery()) {
                            this.fromTables = addTable(objectTemp, this.fromTables, prefixe);
                            objectTemp.setToAddToQuery(true);
                        }
                    }

                    this.fromTables = addTable(objectNode, this.fromTables, prefixe);
                    // The flag stays on the node, so later iterations and later calls on the same
                    // group treat this object as always included.
                    objectNode.setToAddToQuery(true);
                }

                // Ajout des filtres a la requetes
                Vector vectFilters = objectNode.getVectFilter();
                if (vectFilters != null && vectFilters.size() > 0) {
                    for (int k = 0; k < vectFilters.size(); k++) {
                        String filterValue = ((FilterNode) vectFilters.elementAt(k)).getValue();
                        // Every dot gets the prefix, e.g. "HBI.HBILDATE > 0" with prefixe "2"
                        // becomes "HBI2.HBILDATE > 0".
                        if (prefixe != null && !"".equals(prefixe)) {
                            filterValue = addPrefixeToCondition(filterValue, prefixe);
                        }
                        // The first filter opens the WHERE clause and the rest are joined with
                        // AND.
                        this.whereConditions = addWhere("AND", filterValue, this.whereConditions);
                    }
                }

                logger.debug("Selection Generate : Objet : " + objectNode.getName()
                        + " this.fromtable is " + this.fromTables);
                logger.debug("Selection Generate : -------------------------------------");

            } // end for sur tous les objet d'un group
            this.sqlQuery = this.selectFields + this.fromTables + this.whereConditions;
        } catch (FieldNotInitializedException fnie)
        {
            logger.error(fnie.getMessage());
        }
        logger.debug("Selection Generate : Fin de traitement la requete gener\ufffde est " + sqlQuery);
        return this.sqlQuery;
    }

    /**
     * generate a querie for subGroupe
     * @param pSubGroup the sub group to query
     * @param pDBType SGBD type. <br>this constant must be chosen from a list of constants defined by this object:
     * <ul>
     * <li>SYBASA</li>
     * <li>SYBASE</li>
     * <li>ORACLE</li>
     * </ul>
     * @param pCriteriaID  cle condition liee au critere
     * @return String which is the query to execute in database
     * @throws FrontlineXMLException if the selection is not well formed
     */
    public String getSqlSubGroup(SelectionManager.SubGroupNode pSubGroup, int pDBType, String pCriteriaID)
            throws FrontlineXMLException {
        return getSqlSubGroup(pSubGroup, pDBType, pCriteriaID, "");
    }

    /**
     * generate a querie for subGroup by Id criteria
     * @param pSubGroup the sub group to query
     * @param pDBType SGBD type. <br>this constant must be chosen from a list of constants defined by this object:
     * <ul>
     * <li>SYBASA</li>
     * <li>SYBASE</li>
     * <li>ORACLE</li>
     * </ul>
     * @param pCriteriaID  cle condition liee au critere
     * @param prefixe a string which will be added after all alias in the where condition(like SE2 #{prefixe})
     * @return String which is the query to execute in database
     * @throws FrontlineXMLException if the selection is not well formed
     */
    public String getSqlSubGroup(SelectionManager.SubGroupNode pSubGroup, int pDBType, String pCriteriaID,
            String prefixe) throws FrontlineXMLException {
        sqlQuery = "";
        selectFields = "";
        fromTables = "";
        whereConditions = "";
        SubGroupNode subGroup = pSubGroup;
        Vector vectAlias = new Vector();
        try {
            // Indique que c'est un GroupeNode//
            // On obtient donc la liste des objets du Tag GROUPNODE
            Vector vectObjects = subGroup.getVectObjects();
            // Without a group expression no select list is written, and the query begins at the
            // FROM clause. With one, every dot in it gets the prefix.
            if (subGroup.getGroupExp() != null) {
                String selectCount = subGroup.getGroupExp().getValue();
                if (prefixe != null && !"".equals(prefixe)) {
                    selectCount = Utils.replace(selectCount, ".", prefixe + ".");
                }
                selectFields = "SELECT " + selectCount;
            }
            ObjectNode objectNode = null;

            for (int i = 0; i < vectObjects.size(); i++) {
                // on remplie la structure d'un objet node puis on remplit le requeteglobal en consequence
                objectNode = (ObjectNode) vectObjects.elementAt(i);
                // The alias is collected before the first-object check, so at i == 0 the list
                // holds only the first alias. Only that alias is prefixed in the group link.
                vectAlias.addElement(objectNode.getAlias());
                // on verifie si le second arguement est null pour le tag 'LINK'
                if (i == 0) {
                    try {
                        // lancement de l 'exception si tout va bien
                        objectNode.getLink();
                        throw new FrontlineXMLException(
                                "The first object of principal group must have no link tag!!!");
                    } catch (FieldNotInitializedException fnie) {
                        // The group link becomes the opening WHERE clause, and filters are
                        // appended to it with AND.
                        String condNoeud = subGroup.getGroupLink().getValue();
                        // Modifier la clause link selon l'alias
                        for (int k = 0; k < vectAlias.size(); k++) {
                            String aliasK = (String) vectAlias.elementAt(k);
                            if (condNoeud.indexOf(aliasK + ".") > -1) {
                                // With alias "HBI" and prefixe "2", "HBI.HBIID=X.ID" becomes
                                // "HBI2.HBIID=X.ID". Other aliases are left as they are.
                                condNoeud = Utils.replace(condNoeud, aliasK + ".", aliasK + prefixe + ".");
                            }
                        }
                        this.whereConditions = " WHERE " + condNoeud;
                    }
                } // end for PremierObjet

                // No null check is made on pCriteriaID, so it must be non-null whenever an object
                // is not flagged, because hasCondition trims it.
                if (objectNode.isToAddToQuery()) {
                    this.fromTables = addTable(objectNode, this.fromTables, prefixe);
                } else if (hasCondition(pCriteriaID, objectNode)) {
                    // recuperation des objets precedents et ajout
                    for (int k = 1; k < i; k++) {
                        // Every earlier object from index 1 to i - 1 that is not yet included gets
                        // joined, not only the ones linked to this object. Index 0 is skipped.
                        ObjectNode objectTemp = (ObjectNode) vectObjects.elementAt(k);
                        if (!objectTemp.isToAddToQuery()) {
                            this.fromTables = addTable(objectTemp, this.fromTables, prefixe);
                            objectTemp.setToAddToQuery(true);
                        }
                    }
                    this.fromTables = addTable(objectNode, this.fromTables, prefixe);
                    objectNode.setToAddToQuery(true);
                }

                // Ajout des filtres a la requetes
                Vector vectFilters = objectNode.getVectFilter();
                String aliasFilter = objectNode.getAlias();
                if (vectFilters != null && vectFilters.size() > 0) {
                    for (int k = 0; k < vectFilters.size(); k++) {
                        String filterValue = ((FilterNode) vectFilters.elementAt(k)).value;
                        // Only this object's own alias gets the prefix here, whereas getSqlGroup
                        // prefixes every dot.
                        if (filterValue.indexOf(aliasFilter + ".") > -1) {
                            filterValue = Utils.replace(filterValue, aliasFilter + ".",
                                    aliasFilter + prefixe + ".");
                        }
                        this.whereConditions = addWhere("AND", filterValue, this.whereConditions);
                    }
                }
            } // end for sur tous les objet d'un group
            this.sqlQuery = this.selectFields + this.fromTables + this.whereConditions;
        } catch (FieldNotInitializedException fnie)
        {
            logger.error(fnie.getMessage());
        }
        // An empty string is returned when a FieldNotInitializedException was caught above.
        return this.sqlQuery;
    }

    /** generate 1st part of the reauest : SELECT
     * @param sqlQuery first string of the final query
     * @param storeNode the NODE describe the <STORE>
     * @param isDistinct if need to add distinct
     * @param prefixe a string which will be added after the aliases
     * @return select filed+select node
     * @throws FieldNotInitializedException
     */
    public String addSelectField(String sqlQuery, StoreNode storeNode, boolean isDistinct, String prefixe)
            throws FieldNotInitializedException {
        // The first store opens SELECT or SELECT DISTINCT, and later stores are appended after ",
        // ", so isDistinct only counts on the first call. If the stores render as "HBI.HBILDATE"
        // then "HBC.HBCID", the result is "SELECT HBI.HBILDATE, HBC.HBCID".
        StringBuffer selectField = new StringBuffer();
        StoreNode strNode = storeNode;
        if (sqlQuery == null || "".equals(sqlQuery)) {
            if (isDistinct) {
                selectField.append("SELECT DISTINCT ");
            } else {
                selectField.append("SELECT ");
            }
            selectField.append(strNode.getValue(prefixe));

        } else {
            selectField.append(sqlQuery);
            selectField.append(", ");
            selectField.append(strNode.getValue(prefixe));
        }

        return selectField.toString();
    }

    /** generate 2nd part of the reauest : table from
     * @param pDBType  SGBD type. <br>this constant must be chosen from a list of constants defined by this object:
     * <ul>
     * <li>SYBASA</li>
     * <li>SYBASE</li>
     * <li>ORACLE</li>
     * </ul>
     * @param objectNode
     * @return Alias+...+
     */
    public String addField(int pDBType, ObjectNode objectNode) {
        StringBuffer str = new StringBuffer("");

        try {
            str.append(objectNode.getName());

            if (objectNode.getStore() != null) {
                if (pDBType != ORACLE) {
                    str.append(" ON (");
                    str.append(objectNode.getStore().getValue());
                    str.append(")");
                } else {
                    str.append(objectNode.getName());
                    str.append("|");
                    str.append(objectNode.getStore().getValue());
                }
            } // test d'exist ou pas du field Store
        }// fin de try catch
        catch (FieldNotInitializedException fnie) {
            // without a store only the object name is returned
        } // fin catch
        return str.toString();
    } // fin de la fucntion add Field()

    /** generate 2nd part of the reauest : table from
     * @param objectNode
     * @param fromTable the partial from table
     * @return fromTable + END table
     * @throws FieldNotInitializedException
     */
    public String addTable(ObjectNode objectNode, String fromTable) throws FieldNotInitializedException {
        return addTable(objectNode, fromTable, "");
    }

    /** generate 2nd part of the reauest : table from
     * @param objectNode
     * @param fromTable the partial from table
     * @param prefixe a string which will be added after the aliases
     * @return fromTable + END table
     * @throws FieldNotInitializedException
     */
    public String addTable(ObjectNode objectNode, String fromTable, String prefixe)
            throws FieldNotInitializedException {
        // The first table opens the FROM clause, and later ones are joined with an ON clause taken
        // from their link. So every object after the first needs a link, or getLink throws
        // FieldNotInitializedException. For SYBASE, with name HBILDATE, alias HBI and prefixe "2",
        // the result is " FROM HBILDATE AS HBI2".
        StringBuffer table = new StringBuffer("");
        String alias = objectNode.getAlias();

        if (fromTable == null || "".equals(fromTable)) {
            table.append(" FROM ");
            table.append(objectNode.getName());
            // Oracle does not accept AS before a table alias, so only a space is written.
            if (this.DBType != ORACLE) {
                table.append(" AS ");
            } else {
                table.append(" ");
            }
            table.append(alias + prefixe);
        } else {
            table.append(fromTable);

            // Only the exact lowercase type "outer" gives a LEFT OUTER JOIN; any other value gives
            // an inner JOIN.
            if ("outer".equals(objectNode.getLink().getType())) {
                table.append(" LEFT OUTER JOIN ");
            } else {
                table.append(" JOIN ");
            }
            table.append(objectNode.getName());
            if (this.DBType == ORACLE) {
                table.append(" ");
            } else {
                table.append(" AS ");
            }
            table.append(alias + prefixe);
            table.append(" ON (");
            String condition = objectNode.getLink().getValue();
            // Every dot in the link gets the prefix, e.g. "HBI.HBIID=HBC.HBCID" with "2" gives
            // "HBI2.HBIID=HBC2.HBCID".
            condition = addPrefixeToCondition(condition, prefixe);
            table.append(condition);
            table.append(")");
        }

        return table.toString();
    }

    /** generate the WHERE part of the request
     * @param pOperator - SQL Operator
     * @param pCondition - Condition to apply
     * @param pInitWhere - Initial Where String
     * @throws FieldNotInitializedException if not operator specified
     */
    public String addWhere(String pOperator, String pCondition, String pInitWhere)
            throws FieldNotInitializedException {
        StringBuffer where = new StringBuffer();
        String operator = null;
        operator = pOperator;
        String condition = null;
        condition = pCondition;

        // The operator is only required when appending. The first condition opens WHERE and
        // ignores it. A null condition is appended as the text "null".
        if (pInitWhere == null || "".equals(pInitWhere)) {
            where.append(" WHERE ");
            where.append(condition);
        } else {
            if (operator == null || "".equals(operator)) {
                throw new FieldNotInitializedException(
                        "must specify operator in where clause!!!");
            }

            where.append(pInitWhere);
            where.append(" ");
            where.append(pOperator);
            where.append(" ");
            where.append(condition);
        }

        return where.toString();
    }

    /**  Return db type Supported ( may be on of the constant listed above)
     * @throws FieldNotInitializedException if the db type is not set
     */
    public int getDBType() throws FieldNotInitializedException {
        // Integer.MIN_VALUE marks an unset type. The constructor overwrites it, so this throws
        // only if MIN_VALUE itself was passed or the public field was reassigned.
        if (this.DBType != Integer.MIN_VALUE) {
            return this.DBType;
        } else {
            throw new FieldNotInitializedException("DBType");
        }
    }

    /** Return if the object has conditon in that scope or not
     * @param rootCriteria the id of the criteria to evaluate
     * @param objectNode object node to test
     * @return true if the root criteria or subcriterias has this field in a selection
     */
    public boolean hasCondition(String rootCriteria, ObjectNode objectNode) {
        // This walks the Criteria2 children of rootCriteria depth-first and stops at the first
        // match. A child with a Cr2Se2ID matches when its Cr2FobID equals the table's dictionary
        // ID; any other child has its own children searched. rootCriteria must be non-null, and
        // parent links must not form a cycle, or the recursion never ends. A FrontlineException
        // yields false.
        boolean hasCondition = false;

        try {
            // recuperer l'Id de l'objet dans la fb
            DataDictionary dico = this.context.getDataDictionary();
            String objID = dico.getTable("sql", objectNode.getName()).getID();
            // recuperer les criteres
            //mise de l'id du critere dans une var temporaire
            String criteriaID = rootCriteria.trim();
            String[] fields = new String[] { "Cr2ID", "Cr2Se2ID", "Cr2FobID" };
            String[][] query = new String[][] { { "Cr2ParentID = "
                + Utils.formatToSQL(this.context, criteriaID) } };
            Vector vectChildCriteria = Criteria2Bean.listSummary(this.context, fields, query);
            Enumeration enChildCriteria = vectChildCriteria.elements();
            while (enChildCriteria.hasMoreElements() && !hasCondition) {
                Hashtable htChildCriteria = (Hashtable) enChildCriteria.nextElement();
                if (htChildCriteria.get("Cr2Se2ID") != null) {
                    hasCondition = objID.equals(htChildCriteria.get("Cr2FobID"));
                } else {
                    // test avec les enfants
                    hasCondition = this.hasCondition((String) htChildCriteria.get("Cr2ID"), objectNode);
                }
            }
        } catch (FrontlineException fe) {
            logger.warn("fe" ,fe);
        }
        return hasCondition;
    }

    /** Chnage the condition to add prefixe in alias
     * @param condition : String with alias
     * @param prefixe
     * @return condition where alias contains prefixe
     */
    private String addPrefixeToCondition(String condition, String prefixe) {
        //On ajoute le prefixe apres le alias .
        // Every dot is followed by the prefix, including a dot inside a literal. An empty prefix
        // leaves the text unchanged.
        return Utils.replace(condition, ".", prefixe + ".");
    }

}
