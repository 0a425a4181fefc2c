/*
 * Builds SQL condition text from a tree of Criteria2Bean records that are linked only by
 * Cr2ParentID, and edits that tree in the database by cloning, filling values, deleting and
 * re-parenting. Each node is loaded by ID and wrapped in a helper from BasicHelper.factory. Before
 * recursing, the helper passes its DynamicValue to every child helper, so keyword substitution
 * reaches all levels. getSql walks the tree depth-first: a node with children joins their SQL with
 * AND/OR, or wraps it in a sub-group count test or an IN sub-query, while a leaf is rendered by
 * performSQLNode from the type flags that getFieldProperties derives. The hasDynamicValue flag is
 * collected upward from the children during that walk.
 */
package com.miriro.frontline.helper;

import com.miriro.frontline.AccessDeniedException;
import com.miriro.frontline.Criteria2Bean;
import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.DynamicValue;
import com.miriro.frontline.FieldBean;
import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.ObjectsBean;
import com.miriro.frontline.ObjectsHelper;
import com.miriro.frontline.Selection2Bean;
import com.miriro.frontline.SelectionGenerate;
import com.miriro.frontline.SelectionManager;
import com.miriro.frontline.SelectionModelBean;
import com.miriro.frontline.Utils;
import com.miriro.frontline.helper.custom.Criteria2Helper;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Helper bound to one Criteria2Bean (the inherited bean) and the inherited context. Its state is
 * the sticky dynamic-value flag and the DynamicValue used for keyword substitution. Both are per
 * instance, so each child helper is created fresh and receives the value through setValue.
 */
public class Criteria2BaseHelper extends BasicHelper<Criteria2Bean> {

    protected static final Log logger = LogFactory.getLog(Criteria2BaseHelper.class);

    /**
     * Set by performSQLNode from DynamicValue.isDynamical when a keyword is substituted, and
     * collected by getSql from the child nodes.
     */
    private boolean hasDynamicValue = false;

    /**
     * Keyword source for performSQLNode; when null, Cr2Chx values are written as stored. getSql,
     * clone, fillHole, removeChild, findParent and getIdForFobCondition copy it into every helper
     * they create, so one value set serves the whole tree.
     */
    private DynamicValue value;

    public Criteria2BaseHelper(Criteria2Bean bean) {
        super(bean);
    }

    /**
     * Database type code used by the SQL generator, MS SQL Server by default.
     * @param context
     * @return the database type code
     */
    public static int getDbType(FlContext context) {
        // 4 is both the default and the MS SQL Server code, so a context that matches no test gets
        // the same generator as SQL Server. The tests run in order and the first true flag wins.
        // For example, a context reporting Oracle returns 3, and one reporting both DB2 and Oracle
        // returns 5.
        int dbType = 4;
        if (context.isDbDB2()) {
            dbType = 5;
        } else if (context.isDbMsSqlServer()) {
            dbType = 4;
        } else if (context.isDbOracle()) {
            dbType = 3;
        } else if (context.isDbPostgreSQL()) {
            dbType = 6;
        } else if (context.isDbSybaseASE()) {
            dbType = 2;
        } else if (context.isDbSybaseASA()) {
            dbType = 1;
        }
        return dbType;
    }

    /**
     * Is This condition the condition of the primary key into the main table ?
     * @param pObject the main table
     * @return true the critere is the primary key into the main table
     *         false otherwise
     */
    public boolean isPKCondition(ObjectsBean pObject) {
        // Stays false unless every step below succeeds. Any exception in the outer block,
        // including one from the Cr2FobID read, leaves the value as last assigned.
        boolean fIsPkCond = false;
        DataDictionary dico = context.getDataDictionary();
        try {
            // The returned ID is discarded. The call only matters for the exception it may throw,
            // which skips the operator and value tests and leaves the result false.
            bean.getCr2FobID(); // The field refers to the table
            boolean isNotChecked = false;
            try {
                // An unreadable Cr2Not is treated as not negated.
                isNotChecked = bean.isCr2Not();
            } catch (Exception e) {
            }
            try {
                // The operator is stored as a reference ID, so it is compared with the ID that the
                // data dictionary gives for the "=" code of the "Cr2Ope" list, not with the text
                // "=".
                fIsPkCond = !isNotChecked && dico.getRefIdByCode("Cr2Ope", "=").equals(bean.getCr2Ope()); // the operator is equal
                java.util.Vector<Object> vCritValues = bean.getCr2Chx();
                // A criterion with two values, such as ["1", "2"], fails here. If reading Cr2Chx
                // throws after the operator test set the flag to true, the inner catch keeps that
                // true.
                fIsPkCond = fIsPkCond && vCritValues.size() == 1; // only one value (not list, date, ...)
            } catch (Exception e) {
            }
        } catch (Exception e) {
        }
        return fIsPkCond;
    }

    /**
     * Only if this node is the primary key condition
     * @param pObject the main table
     * @return the ID if it exists or <code>null</code> otherwise
     */
    public String getIdForFobCondition(ObjectsBean pObject) {
        // Scans the siblings of this node (the children of its parent, itself included) for
        // criteria on a field whose FldSql is among the names that getAllFobToMyself returns for
        // pObject. When several siblings pass isPKCondition, the loop keeps overwriting, so the
        // last one in listing order supplies the returned first value.
        String objectID = null;
        DataDictionary dico = context.getDataDictionary();
        ArrayList<String> allObjFobs = new ArrayList<String>();

        // collect objects in the hierarchy
        try {
            // If the helper or the list cannot be obtained, the list stays empty, so no sibling
            // matches and the method returns null.
            ObjectsHelper objHlpr = (ObjectsHelper) (Object) BasicHelper.factory(pObject);
            allObjFobs = objHlpr.getAllFobToMyself();
        } catch (Exception e) {
            logger.error("[getIdForFobCondition] error in getting all the fobs", e);
        }

        try {
            // A root criterion has no Cr2ParentID. Its getter then throws
            // FieldNotInitializedException, which the first catch below absorbs without logging,
            // and the result stays null.
            Criteria2Bean parentCriteria = new Criteria2Bean(bean.getCr2ParentID(), context);
            Criteria2Helper parentCritHlpr = (Criteria2Helper) BasicHelper.factory(parentCriteria);
            parentCritHlpr.setValue(getValue());
            ArrayList<Criteria2Bean> arChildCriteria = parentCritHlpr.getChildCriteria();
            Iterator<Criteria2Bean> iterChilds = arChildCriteria.iterator();
            while (iterChilds.hasNext()) {
                Criteria2Bean childCriteria = iterChilds.next();
                FieldBean critField = dico.getFieldByID(childCriteria.getCr2FldID());
                if (allObjFobs.contains(critField.getFldSql())) {
                    // we found a sibling criteria on a field of the same table
                    Criteria2Helper childCritHlpr = (Criteria2Helper) BasicHelper.factory(childCriteria);
                    childCritHlpr.setValue(getValue());
                    if (childCritHlpr.isPKCondition(pObject)) {
                        // The first Cr2Chx element is cast to String. Because the loop continues
                        // after a match, a later matching sibling replaces this value.
                        objectID = (String) childCriteria.getCr2Chx().firstElement();
                    }
                }
            }

        } catch (FieldNotInitializedException fnie) {
            // cr2parent_id undefined
        } catch (Exception e) {
            logger.error("[getIdForFobCondition] exception", e);
        }
        return objectID;
    }

    /**
     * Get all the child criteria
     * @return  ArrayList of criteria beans never null
     */
    public ArrayList<Criteria2Bean> getChildCriteria() {
        // Never returns null: it returns an empty list when there are no children or when loading
        // fails.
        ArrayList<Criteria2Bean> arrCriteria = new ArrayList<Criteria2Bean>();

        try {
            // For a leaf, getChildren returns null. The iterator call then throws, the catch below
            // logs it, and the empty list is returned. A child that fails to load stops the loop,
            // keeping the beans already added.
            Vector vChildsID = getChildren();
            Iterator<String> it = vChildsID.iterator();
            while (it.hasNext()) {
                String id = it.next();
                arrCriteria.add(new Criteria2Bean(id, context));
            }
        } catch (Exception e) {
            logger.error("[getChildCriteria]: cannot get the child list");
        }
        return arrCriteria;
    }

    /**
     * Clone the given criteria under a new root, filling in the provided values
     * @param vectChild IDs of the criteria to clone
     * @param newRootID the new parent id
     */
    public void clone(Vector vectChild, String newRootID, String selectionID, Vector vValChoix, Vector vValChxAgegat, String groupID) {
        // Copies each listed criterion and its subtree under newRootID within selectionID,
        // recording groupID in Cr2Se2IDold. The value vectors hold Hashtables with "id" and
        // "value" keys, matched against the original criterion IDs. Each copy is produced by
        // clearing Cr2ID and saving, then reading the new ID back as the parent for the copied
        // children. Load and save failures skip that criterion and its subtree.
        if (vectChild == null || vectChild.size() == 0) {
            return;
        }
        for (int i = 0; i < vectChild.size(); i++) {
            String id = (String) vectChild.elementAt(i);
            java.util.Vector vCr2Val = new Vector();
            int cr2Card = -1;
            java.util.Vector Value = new Vector();
            int card = -1;
            String cardOp = null;
            boolean isAgraggate = false;
            Criteria2Bean criteria = null;
            try {
                criteria = new Criteria2Bean(id, context);
            } catch (AccessDeniedException e) {
                logger.error("[clone] access denied for criteria " + id, e);
                continue;
            } catch (FrontlineException ex) {
                logger.error("[clone] cannot load criteria " + id, ex);
                continue;
            }
            try {
                // A set Cr2CardOpe marks an aggregate criterion. Its value comes from
                // vValChxAgegat as a Cr2Card number, while other criteria take their values from
                // vValChoix.
                cardOp = criteria.getCr2CardOpe();
            } catch (FieldNotInitializedException ex) {
            }
            if (cardOp != null) {
                isAgraggate = true;
                if (vValChxAgegat != null) {
                    if (vValChxAgegat.size() > 0) {
                        for (int j = 0; j < vValChxAgegat.size(); j++) {
                            // Every entry is scanned, and the last one whose id matches wins. For
                            // example, {id: "C1", value: "3"} gives criterion C1 a Cr2Card of 3. A
                            // value that is not an integer makes parseInt throw
                            // NumberFormatException, which nothing here catches, ending the whole
                            // clone call.
                            Hashtable hash = (Hashtable) vValChxAgegat.elementAt(j);
                            String idf = (String) hash.get("id");
                            String value = (String) hash.get("value");
                            if (id.equals(idf)) {
                                cr2Card = Integer.parseInt(value);
                            }
                        }
                    }
                }
            } else if (vValChoix != null) {
                if (vValChoix.size() > 0) {
                    for (int j = 0; j < vValChoix.size(); j++) {
                        Hashtable hash = (Hashtable) vValChoix.elementAt(j);
                        String idf = (String) hash.get("id");
                        String value = (String) hash.get("value");
                        if (id.equals(idf)) {
                            // All matching entries are collected in order. Two entries for the
                            // same id with values "a" and "b" give ["a", "b"].
                            vCr2Val.addElement(value);
                        }
                    }
                }
            }
            Vector children = new Vector();
            try {
                Criteria2Helper criteriaHlpr = (Criteria2Helper) BasicHelper.factory(criteria);
                criteriaHlpr.setValue(getValue());
                // This must run while the bean still holds its original ID, because getChildren
                // queries by that ID. Once setCr2ID(null) runs below, the lookup would find
                // nothing and the subtree would not be copied.
                children = criteriaHlpr.getChildren();
            } catch (FrontlineException e) {
                logger.error("[clone] exception ein getting children", e);
            }

            // Branch node: the copy is saved first so that its new ID can become the parent of the
            // copied children.
            if (children != null && children.size() > 0) {
                try {
                    criteria.setCr2ID(null);
                    criteria.setCr2ParentID(newRootID);
                    criteria.setCr2Se2ID(selectionID);
                    criteria.setCr2Se2IDold(groupID);
                    
                    // On a branch, Cr2Card is overwritten only when an aggregate value was
                    // actually supplied; otherwise the copied value is kept.
                    if (isAgraggate == true && cr2Card != -1) {
                        criteria.setCr2Card(cr2Card);
                    }
                    criteria.save();
                } catch (AccessDeniedException e) {
                    logger.error("[clone] access denied in saving criteria " + id, e);
                    continue;
                } catch (FrontlineException ex) {
                    logger.error("[clone] exception in saving criteria " + id, ex);
                    continue;
                }
                String cloneID = null;
                String Selection = null;
                try {
                    // If no ID can be read after saving, cloneID stays null and the children are
                    // copied with a null parent.
                    cloneID = criteria.getCr2ID();
                } catch (FieldNotInitializedException e) {
                }
                try {
                    Selection = criteria.getCr2Se2ID();
                } catch (FieldNotInitializedException e) {
                }
                // The same value vectors go down the recursion, so an entry keyed by any
                // descendant's original ID is applied at that descendant's level.
                clone(children, cloneID, selectionID, vValChoix, vValChxAgegat, groupID);
            } else {
                try {
                    criteria.setCr2ID(null);
                    criteria.setCr2ParentID(newRootID);
                    criteria.setCr2Se2ID(selectionID);
                    criteria.setCr2Se2IDold(groupID);
                    if (isAgraggate == true) {
                        // On a leaf, an aggregate criterion always receives cr2Card, which is -1
                        // when no matching entry was supplied.
                        criteria.setCr2Card(cr2Card);
                    } else {
                        try {
                            // Supplied values apply only when the copied leaf holds no Cr2Chx of
                            // its own. A leaf that already has values keeps them, and vCr2Val is
                            // ignored.
                            Value = criteria.getCr2Chx();
                        } catch (FieldNotInitializedException ex) {
                        }
                        if (Value == null || Value.size() == 0) {
                            criteria.setCr2Chx(vCr2Val);
                        }
                    }
                    // Save failures on a leaf are caught without logging, and the loop moves on to
                    // the next ID.
                    criteria.save();

                } catch (AccessDeniedException e) {
                } catch (FrontlineException ex) {
                }
                String CloneF = null;
                try {
                    CloneF = criteria.getCr2ID();
                } catch (FieldNotInitializedException e) {
                }
            }
        }
    }

    /**
     * Fill holes in criteria before executing it
     * @param vUnknown IDs of the criteria to fill
     * @param vVal values for simple criteria
     * @param vAVal values for aggregate criteria
     */
    @SuppressWarnings("static-access")
    public void fillHole(Vector vUnknown, Vector vVal, Vector vAVal) {
        // Updates existing criteria in place, without copying or re-parenting, with values that
        // fill unset cards or template choices. It uses the same id/value Hashtable vectors as
        // clone and recurses through branch nodes. A null vUnknown does nothing, and an empty one
        // runs no iterations.
        if (vUnknown == null) {
            return;
        }
        for (int i = 0; i < vUnknown.size(); i++) {
            String id = (String) vUnknown.elementAt(i);
            java.util.Vector vCr2Val = new Vector();
            int cr2Card = -1;
            java.util.Vector Value = new Vector();
            int card = -1;
            String cardOp = null;
            boolean isAgreggate = false;
            Criteria2Bean crBean = null;
            try {
                crBean = new Criteria2Bean(id, context);
            } catch (AccessDeniedException e) {
                logger.error("[fillHole] access denied for criteria " + id, e);
                continue;
            } catch (FrontlineException ex) {
                logger.error("[fillHole] cannot load criteria " + id, ex);
                continue;
            }
            try {
                cardOp = crBean.getCr2CardOpe();
            } catch (FieldNotInitializedException ex) {
            }
            try {
                // card stays -1 when Cr2Card is not initialized. Below, -1 means the card still
                // needs a value.
                card = crBean.getCr2Card();
            } catch (FieldNotInitializedException ex) {
            }

            if (cardOp != null) {
                isAgreggate = true;
                if (vAVal != null) {
                    if (vAVal.size() > 0) {
                        for (int j = 0; j < vAVal.size(); j++) {
                            Hashtable hash = (Hashtable) vAVal.elementAt(j);
                            String idf = (String) hash.get("id");
                            String value = (String) hash.get("value");
                            if (id.equals(idf)) {
                                cr2Card = Integer.parseInt(value);
                            }
                        }
                    }
                }
            } else if (vVal != null) {

                if (vVal.size() > 0) {
                    for (int j = 0; j < vVal.size(); j++) {
                        Hashtable hash = (Hashtable) vVal.elementAt(j);
                        String idf = (String) hash.get("id");
                        String value = (String) hash.get("value");
                        if (id.equals(idf)) {
                            // the value may hold several choices separated by ;
                            String[] splittedValues = value.split(";");
                            for (int v = 0; v < splittedValues.length; v++) {

                                vCr2Val.addElement(splittedValues[v]);
                            }

                        }
                    }
                }
            }
            Vector children = new Vector();
            try {
                Criteria2Helper criteriaHlpr = (Criteria2Helper) BasicHelper.factory(crBean);
                criteriaHlpr.setValue(getValue());
                children = criteriaHlpr.getChildren();
            } catch (FrontlineException e) {
                logger.error("[fillHole] exception ein getting children", e);
            }

            if (children != null && children.size() > 0) {
                try {
                    // A branch receives a card only if it is aggregate, a value was supplied, and
                    // it has no stored card. A card already present is never replaced.
                    if ((isAgreggate == true) && (cr2Card != -1) && (card == -1)) {
                        crBean.setCr2Card(cr2Card);
                    }
                    crBean.save();
                } catch (AccessDeniedException e) {
                } catch (FrontlineException ex) {
                }
                // The children are filled with the same vectors, so a single call fills every
                // level under the listed IDs.
                fillHole(children, vVal, vAVal);
            } else {
                try {
                    // On a leaf, an aggregate criterion with no stored card takes cr2Card, even
                    // -1. Otherwise only a template criterion has its Cr2Chx replaced by the
                    // collected values, which may be an empty vector when no entry matched.
                    // Non-template leaves are saved unchanged.
                    if (isAgreggate == true && card == -1) {
                        crBean.setCr2Card(cr2Card);
                    } else if (crBean.isCr2IsTemplate()) {
                        crBean.setCr2Chx(vCr2Val);
                    }
                    crBean.save();
                } catch (AccessDeniedException e) {
                } catch (FrontlineException ex) {
                }
                String CloneF = null;
                try {
                    CloneF = crBean.getCr2ID();
                } catch (FieldNotInitializedException e) {
                }
            }
        }
    }

    /**
     * Remove a child criteria.
     * If the child has some child himself, they will be deleted too.
     * <ul>
     *	<li>Delete all children of the child criteria.</li>
     *	<li>Delete the child criteria.</li>
     * </ul>
     * @param pChildID The child ID to be removed
     * @throws FrontlineException
     */
    public void removeChild(String pChildID) throws FrontlineException {

        // Deletes the criterion pChildID and its whole subtree depth-first, so descendants are
        // deleted before their parent. The ID does not have to be a direct child of this bean.
        if (pChildID == null) {
            throw new FrontlineException("[Criteria2Bean.removeChild()] child ID must be specified");
        }

        Criteria2Bean criteria = null;
        try {
            // Each recursive call catches and logs its own access and Frontline errors. A failure
            // in one subtree therefore does not stop its siblings or the deletion of this node.
            criteria = new Criteria2Bean(pChildID, context);
            Criteria2Helper criteriaHlpr = (Criteria2Helper) BasicHelper.factory(criteria);
            criteriaHlpr.setValue(getValue());
            Vector vectChildren = new Vector();
            vectChildren = criteriaHlpr.getChildren();
            Criteria2Bean childCriteria = null;
            if (vectChildren != null && vectChildren.size() > 0) {
                for (int i = 0; i < vectChildren.size(); i++) {
                    String child = (String) vectChildren.elementAt(i);
                    removeChild(child);
                }
                criteria.delete();
            } else {
                criteria.delete();
            }

        } catch (AccessDeniedException e) {
            logger.error("[removeChild] access denied", e);
        } catch (FrontlineException ex) {
            logger.error("[removeChild] exception occured", ex);
        }
    }

    @SuppressWarnings("unchecked")
    public java.util.Vector getChildren() {
        java.util.Vector vectResult = null;
        String criteriaID = null;
        try {
            criteriaID = bean.getID();
        } catch (FieldNotInitializedException fnie) {
        }
        if (criteriaID != null) {
            try {
                String fields[] = {"Cr2ID"};
                // The parent ID passes through Utils.formatToSQL before being placed in the where
                // clause.
                String wheres[][] = {{"Cr2ParentID = " + Utils.formatToSQL(context, criteriaID)}};
                vectResult = Criteria2Bean.listSummary(context, fields, wheres);
                // An empty result becomes null, never an empty Vector.
                if (vectResult.size() == 0) {
                    vectResult = null;
                } else {
                    Hashtable row = null;
                    // Rows are replaced in the same Vector. For example, [{Cr2ID: "A"}, {Cr2ID:
                    // "B"}] becomes ["A", "B"].
                    for (int i = 0; i < vectResult.size(); i++) {
                        row = (Hashtable) vectResult.elementAt(i);
                        vectResult.setElementAt(row.get("Cr2ID"), i);
                        row = null;
                    }
                }
            } catch (Exception ex) {
            }
        }
        return vectResult;
    }

    /**
     * Find the parent criteria of a child criteria
     * @param pChildID
     * @return the parent criteria
     * <p> <code>NULL</code> if not found
     * @throws FrontlineException
     * @exception AccessDeniedException
     */
    public Criteria2Bean findParent(String pChildID) throws FrontlineException, AccessDeniedException {
        // Searches only this node's subtree, depth-first. If pChildID is a direct child it returns
        // this bean; otherwise it returns the first non-null result from the children in listing
        // order, or null. Errors loading a descendant are thrown to the caller.
        if (pChildID == null) {
            throw new FrontlineException("[CriteriaBean.removeChild()] child ID must be specified");
        }

        Criteria2Bean resultBean = null;
        java.util.Vector vectChildren = getChildren();
        if (vectChildren != null && vectChildren.size() > 0) {
            if (vectChildren.contains(pChildID)) {
                resultBean = bean;
            } else {
                // The resultBean == null test stops the loop at the first subtree that finds the
                // parent.
                for (int i = 0; resultBean == null && i < vectChildren.size(); i++) {
                    String curChildID = (String) vectChildren.elementAt(i);
                    Criteria2Bean curCriteria = new Criteria2Bean(curChildID, context);
                    Criteria2Helper curCriteriaHlpr = (Criteria2Helper) BasicHelper.factory(curCriteria);
                    curCriteriaHlpr.setValue(getValue());
                    resultBean = curCriteriaHlpr.findParent(pChildID);
                }
            }
        }
        return resultBean;

    }

    /**
     * genere le sql de la condition
     * @param selManager gestionnaire de selection
     * @param selGen le generateur de sql relatif à cette selection
     * @param sqPrefix utile dans le cas d'un criteria sur l'Id d'une sous-requete.
     *  Cela evite les conflits entre une alias de table de la selection et
     *  un alias de sous-requete.
     *  Ce prefixe se presente sous la forme _SQxxxxxxx
     * @return la requete sql
     */
    @SuppressWarnings("unchecked")
    public String getSql(SelectionManager selManager, SelectionGenerate selGen, String sqPrefix) {
        // A null prefix is treated as no prefix, so the two-argument overload and an explicit ""
        // give the same SQL.
        sqPrefix = sqPrefix == null ? "" : sqPrefix;

        String strResult = null;
        DataDictionary dico = context.getDataDictionary();
        String logId = "<null>";
        try {
            logId = bean.getCr2ID();
        } catch (FieldNotInitializedException e1) {
        }
        logger.debug("=== IN ===>" + logId);
        String cr2CardOpe = null;
        try {
            cr2CardOpe = bean.getCr2CardOpe();
        } catch (FieldNotInitializedException fnie) {
        }
        String cr2Condition = null;
        try {
            cr2Condition = bean.getCr2Condition();
        } catch (FieldNotInitializedException fnie) {
        }
        // A node that opens a sub-query (card operator or condition) appends a fresh "_SQ" suffix
        // built from the tail of a new ID. Every alias generated below it then differs from those
        // in the outer query. The suffix accumulates: a nested sub-query gets the outer suffix
        // followed by its own.
        if (cr2CardOpe != null || cr2Condition != null) {
            // Kept as the suffix when the ID factory fails.
            String subQueryPrefix = "_SQxxx";
            try {
                subQueryPrefix = context.getIdFactory().getID();
                subQueryPrefix = "_SQ" + subQueryPrefix.substring(13);
            } catch (FrontlineException e1) {
                logger.error("Failed to get new ID from ID factory", e1);
            }
            sqPrefix = sqPrefix + subQueryPrefix;
        }

        try {
            Vector vectChildren = getChildren();
            if (vectChildren != null && vectChildren.size() > 0) {
                for (int i = 0; i < vectChildren.size(); i++) {
                    String childSql = null;
                    String criteriaID = (String) vectChildren.elementAt(i);
                    Criteria2Bean childCriteria = new Criteria2Bean(criteriaID, context);

                    Criteria2Helper childCriteriaHlpr = (Criteria2Helper) BasicHelper.factory(childCriteria);
                    childCriteriaHlpr.setValue(getValue());
                    childSql = childCriteriaHlpr.getSql(selManager, selGen, sqPrefix);
                    // Because setHasDynamicValue is sticky, this node reports true if any child
                    // substituted a dynamic keyword.
                    setHasDynamicValue(childCriteriaHlpr.isHasDynamicValue());

                    // Children with null SQL are skipped. The sub-group form still opens at index
                    // 0 and closes at the last index, so its shape depends on the first and last
                    // children returning SQL.
                    if (childSql != null) {
                        if (cr2CardOpe != null) {

                            String subGroupID = bean.getCr2SubGroup();
                            SelectionManager.SubGroupNode subGroup = selManager.getSubGroupById(subGroupID);

                            String opCode = dico.getRefCode("CriOpe", bean.getCr2CardOpe());
                            if (i == 0) {
                                String subQuery = selGen.getSqlSubGroup(subGroup, selGen.getDBType(), bean.getID(), sqPrefix);
                                // Traced with sub-query S, children c1 and c2 joined by AND,
                                // operator ">" and card 2: index 0 gives "((S AND ((c1)", index 1
                                // adds " AND (c2)", and the last index closes to "((S AND ((c1)
                                // AND (c2)))>2)". With a single child the result is "((S AND
                                // ((c1)))>2)".
                                strResult = "((" + subQuery + " AND ((" + childSql + ")";
                            } else {
                                String andor = bean.isCr2And() ? " AND " : " OR ";
                                strResult += andor + "(" + childSql + ")";
                            }
                            if (i == vectChildren.size() - 1) {
                                strResult += ")" + ")" + opCode + bean.getCr2Card() + ")";
                            }

                        } else if (cr2Condition != null) {

                            // Condition node: restricts this node's table ID column, qualified by
                            // Cr2Alias when set, to the IDs returned by a separate selection,
                            // whose query is built from the selection model named by Cr2Se2ID.
                            String objRadical = dico.getTable("id", bean.getCr2FobID()).getObjRadical();
                            String field = "";
                            try {
                                field += bean.getCr2Alias() + ".";
                            } catch (FieldNotInitializedException e) {
                            }
                            field += objRadical + "ID";

                            Selection2Bean ct_selBean = new Selection2Bean(bean.getCr2Se2ID(), context);

                            // Génération du sql intermédiaire à partir de l'ID de sélection de cette bornée
                            SelectionModelBean selModelBean = new SelectionModelBean(ct_selBean.getSe2Model(), context);
                            SelectionManager ct_selMan = new SelectionManager(context, selModelBean.getID());
                            // parse must run before getResultGroup, which reads the parsed model.
                            ct_selMan.parse();

                            SelectionManager.GroupNode groupNode = ct_selMan.getResultGroup();
                            int dbType = Criteria2Helper.getDbType(context);
                            SelectionGenerate ct_selGen = new SelectionGenerate(dbType, context);
                            String principalQuery = ct_selGen.getSqlGroup(groupNode, true, bean.getCr2ID(), sqPrefix);

                            // Récupération du sql intermédiaire à partir de la liste des critères envoyés comme contraintes
                            String conditions = "";
                            Criteria2Bean criteria = null;

                            // A fresh copy of this same criterion has Cr2Condition cleared in
                            // memory only; nothing is saved. The recursive getSql therefore takes
                            // the other branches and renders the constraints against the
                            // sub-selection's manager; with the condition still set it would reach
                            // this branch again. This block runs once for every child that yields
                            // SQL, and each run replaces strResult.
                            criteria = new Criteria2Bean(bean.getCr2ID(), context);
                            criteria.setCr2Condition(null);
                            Criteria2Helper criteriaHlpr = (Criteria2Helper) BasicHelper.factory(criteria);
                            criteriaHlpr.setValue(getValue());
                            conditions = criteriaHlpr.getSql(ct_selMan, ct_selGen, sqPrefix);
                            setHasDynamicValue(criteriaHlpr.isHasDynamicValue());
                            // si il y a des criteres, on ajoute un and a la principal query pour continuer à la coller !
                            if (principalQuery.indexOf("WHERE") > 0) {
                                strResult = "(" + field + " IN (" + principalQuery + " AND (" + conditions + ")))";
                            } else {
                                strResult = "(" + field + " IN (" + principalQuery + " WHERE (" + conditions + ")))";
                            }

                        } else {
                            // Plain grouping: the first non-null child gives "(c1)", and each
                            // later one adds the connector chosen by isCr2And, giving for example
                            // "(c1) OR (c2)". Testing strResult for null avoids a leading
                            // connector when earlier children returned null.
                            strResult = ((strResult == null) ? "" : strResult + ((bean.isCr2And()) ? " AND " : " OR ")) + "(" + childSql + ")";
                        }
                    }
                }
            } else {
                // Leaf node. It needs both a field and an operator to produce a comparison. A card
                // operator without children compares the sub-group SQL with Cr2Card, as in
                // "(S)>2". Anything else yields null, which parents skip.
                String cr2FldID = null;
                String cr2Ope = null;
                try {
                    cr2FldID = bean.getCr2FldID();
                } catch (FieldNotInitializedException fnie) {
                }
                try {
                    cr2Ope = bean.getCr2Ope();
                } catch (FieldNotInitializedException fnie) {
                }
                if (cr2FldID != null && cr2Ope != null) {
                    strResult = performSQLNode(sqPrefix);
                } else if (bean.getCr2CardOpe() != null) {
                    String subGroupID = bean.getCr2SubGroup();
                    SelectionManager.SubGroupNode subGroup = selManager.getSubGroupById(subGroupID);
                    String opCode = dico.getRefCode("CriOpe", bean.getCr2CardOpe());
                    strResult = "(" + selGen.getSqlSubGroup(subGroup, selGen.getDBType(), bean.getCr2ID(), sqPrefix) + ")" + opCode + bean.getCr2Card();

                } else {
                    strResult = null;
                }
            }
        } catch (Exception ex) {
            // Any exception is logged, and whatever strResult held at that moment, possibly
            // partial or null, is returned.
            logger.error("[getSQL] - General error during getSQL()", ex);
        }
        logger.debug("<=== OUT ==" + logId);
        return strResult;
    }

    public String getAggregateCond() {
        return "";
    }

    /*
     * genere le sql de la condition
     * @param selManager gestionnaire de selection
     * @param selGen le generateur de sql relatif à cette selection
     * @param prefixe utile dans le cas d'un criteria sur l'Id d'une sous-requete.
     * 		 utilise la fonction performSqlNode pour effectuer le lien.
     * @return la requete sql
     */
    @SuppressWarnings("unchecked")
    public String getSql_old(SelectionManager selManager, SelectionGenerate selGen, String prefixe) {
        // Generates this node's SQL with a fixed alias suffix of "_CT1" in place of a fresh
        // sub-query prefix. The children are rendered by getSql, not by this method, so only this
        // node's own shaping follows the rules here.
        String strResult = null;
        DataDictionary dico = context.getDataDictionary();
        int nbCT = 1; //compteur utilisé pour générer une clef 
        String prefAdd = "_CT" + nbCT;
        logger.debug("je rentre dans le geSQL de criteria 2 : ");

        try {
            Vector vectChildren = getChildren();
            if (vectChildren != null && vectChildren.size() > 0) {
                for (int i = 0; i < vectChildren.size(); i++) {
                    String childSql = null;
                    String criteriaID = (String) vectChildren.elementAt(i);
                    Criteria2Bean childCriteria = new Criteria2Bean(criteriaID, context);

                    Criteria2Helper childCriteriaHlpr = (Criteria2Helper) BasicHelper.factory(childCriteria);
                    childCriteriaHlpr.setValue(getValue());
                    // The children receive the caller's prefix unchanged; prefAdd is used only for
                    // this node's own sub-queries and leaf aliases.
                    childSql = childCriteriaHlpr.getSql(selManager, selGen, prefixe);
                    setHasDynamicValue(childCriteriaHlpr.isHasDynamicValue());
                    String cr2CardOpe = null;
                    String cr2Condition = null;
                    try {
                        cr2CardOpe = bean.getCr2CardOpe();
                    } catch (FieldNotInitializedException fnie) {
                    }
                    try {
                        cr2Condition = bean.getCr2Condition();
                    } catch (FieldNotInitializedException fnie) {
                    }

                    if (childSql != null) {
                        if (cr2CardOpe != null) {

                            String subGroupID = bean.getCr2SubGroup();
                            SelectionManager.SubGroupNode subGroup = selManager.getSubGroupById(subGroupID);
                            String opCode = dico.getRefCode("CriOpe", bean.getCr2CardOpe());

                            // The sub-group query is rebuilt for every child. Whether the child
                            // SQL is attached with AND or WHERE depends on whether that sub-query
                            // already contains WHERE after its first character.
                            String subQuery = selGen.getSqlSubGroup(subGroup, selGen.getDBType(), bean.getID(), prefAdd);
                            boolean containsWhere = false;
                            if (subQuery.indexOf("WHERE") > 0) {
                                containsWhere = true;
                            } else {
                                containsWhere = false;
                            }
                            if (i == 0) {
                                strResult = "((" + subQuery;
                            }
                            strResult += (containsWhere ? " AND (" + childSql + ")" : " WHERE (" + childSql + ")");

                            // The closing parenthesis, the operator from the "CriOpe" codes and
                            // Cr2Card are appended only at the last child index.
                            if (i == (vectChildren.size() - 1)) {
                                strResult += ")" + opCode + bean.getCr2Card() + ")";
                            }

                        } else if (cr2Condition != null) {

                            String objRadical = dico.getTable("id", bean.getCr2FobID()).getObjRadical();
                            String field = "";
                            try {
                                field += bean.getCr2Alias() + ".";
                            } catch (FieldNotInitializedException e) {
                            }
                            field += objRadical + "ID";

                            Selection2Bean ct_selBean = new Selection2Bean(bean.getCr2Se2ID(), context);

                            // Génération du sql intermédiaire à partir de l'ID de sélection de cette bornée
                            SelectionModelBean selModelBean = new SelectionModelBean(ct_selBean.getSe2Model(), context);
                            SelectionManager ct_selMan = new SelectionManager(context, selModelBean.getID());
                            ct_selMan.parse();

                            SelectionManager.GroupNode groupNode = ct_selMan.getResultGroup();
                            int dbType = Criteria2Helper.getDbType(context);
                            SelectionGenerate ct_selGen = new SelectionGenerate(dbType, context);
                            String principalQuery = "";
                            principalQuery = ct_selGen.getSqlGroup(groupNode, true, bean.getCr2ID(), prefAdd);

                            // Récupération du sql intermédiaire à partir de la liste des critères envoyés comme contraintes
                            String conditions = "";
                            Criteria2Bean criteria = null;

                            criteria = new Criteria2Bean(bean.getCr2ID(), context);
                            criteria.setCr2Condition(null);
                            Criteria2Helper criteriaHlpr = (Criteria2Helper) BasicHelper.factory(criteria);

                            criteriaHlpr.setValue(getValue());
                            conditions = criteriaHlpr.getSql(ct_selMan, ct_selGen, prefAdd);
                            setHasDynamicValue(criteriaHlpr.isHasDynamicValue());
                            // si il y a des criteres, on ajoute un and a la principal query pour continuer à la coller !
                            if (principalQuery.indexOf("WHERE") > 0) {
                                strResult = "(" + field + " IN (" + principalQuery + " AND (" + conditions + ")))";
                            } else {
                                strResult = "(" + field + " IN (" + principalQuery + " WHERE (" + conditions + ")))";
                            }

                        } else {
                            // Connectors are chosen by index, so the first child never gets a
                            // leading AND/OR.
                            strResult = ((i == 0) ? "" : strResult + ((bean.isCr2And()) ? " AND " : " OR ")) + "(" + childSql + ")";
                        }
                        nbCT++;
                    }
                }
            } else {
                String cr2FldID = null;
                String cr2Ope = null;
                try {
                    cr2FldID = bean.getCr2FldID();
                } catch (FieldNotInitializedException fnie) {
                }
                try {
                    cr2Ope = bean.getCr2Ope();
                } catch (FieldNotInitializedException fnie) {
                }
                if (cr2FldID != null && cr2Ope != null) {

                    // With a prefix, the unprefixed condition has the prefix inserted before its
                    // first ".": "T1.Name = 'x'" with prefix "_P" becomes "T1_P.Name = 'x'".
                    if (prefixe != null) {
                        String basicCond = performSQLNode();
                        int sqlPoint = basicCond.indexOf(".");
                        strResult = basicCond.substring(0, sqlPoint) + prefixe + "." + basicCond.substring(sqlPoint + 1);
                    } else {
                        boolean isCondition = false;
                        try {
                            String se2ID = bean.getCr2Se2ID();
                            Selection2Bean condType = new Selection2Bean(se2ID, context);
                            int condTypeValue = condType.getSe2Condition();
                            isCondition = condTypeValue == 1;
                        } catch (FieldNotInitializedException e) {
                        }
                        String cr2CardOp = null;
                        try {
                            String parentID = bean.getCr2ParentID();
                            Criteria2Bean parentCriteria = new Criteria2Bean(parentID, context);
                            cr2CardOp = parentCriteria.getCr2CardOpe();
                        } catch (FieldNotInitializedException e) {
                        }

                        // The outcome depends only on whether the parent has a Cr2CardOpe. If it
                        // does, the leaf's alias gets the "_CT1" suffix matching its parent's
                        // sub-group; if not, the plain alias is used.
                        if ((isCondition && (cr2CardOp != null)) || cr2CardOp != null) {
                            strResult = performSQLNode(prefAdd);
                        } else {
                            strResult = performSQLNode();
                        }
                    }
                } else if (bean.getCr2CardOpe() != null) {
                    String subGroupID = bean.getCr2SubGroup();
                    SelectionManager.SubGroupNode subGroup = selManager.getSubGroupById(subGroupID);
                    String opCode = dico.getRefCode("CriOpe", bean.getCr2CardOpe());

                    strResult = "(" + selGen.getSqlSubGroup(subGroup, selGen.getDBType(), bean.getCr2ID(), prefAdd) + ")" + opCode + bean.getCr2Card();

                } else {
                    strResult = null;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            logger.error("[getSQL] - General error during getSQL()", ex);
        }
        return strResult;
    }

    /**
     * Generate the SQL code for one criteria node.
     */
    public String performSQLNode() throws FrontlineException {
        // An empty prefix leaves the table alias as Cr2Alias with no suffix.
        return performSQLNode("");
    }

    // la recherche est insensible a la casse sauf si le parametre de contexte CaseInsensitiveSearch vaut false
    // ceci genere une requete de ce type UPPER(Col) = UPPER(value)
    @SuppressWarnings("unchecked")
    public String performSQLNode(String prefixe) throws FrontlineException {
        StringBuffer strResult = new StringBuffer();
        boolean isMultival = false;
        boolean isControlled = false;
        String fldType = null;
        String fldCtrl = null;
        DataDictionary dico = context.getDataDictionary();
        // Only the exact value "false" turns off case-insensitive matching; an absent parameter
        // (null) leaves it on.
        boolean caseInsensitiveSearch = !"false".equals(context.getContextParameter("CaseInsensitiveSearch"));
        FieldBean fld = dico.getFieldByID(bean.getCr2FldID());
        String objSql = null;
        try {
            objSql = dico.getTable("id", fld.getFldObjID()).getObjSql();
        } catch (Exception e) {

        }
        String objRadical = null;
        try {
            objRadical = dico.getTable("id", fld.getFldObjID()).getObjRadical();
        } catch (Exception e) {
        }
        // When the field's table resolves, the column is qualified as alias plus prefix, for
        // example "T1" + "_SQ9" + "." + "Name" gives "T1_SQ9.Name"; otherwise the bare FldSql is
        // used.
        String fldSql = (objSql == null) ? fld.getFldSql() : bean.getCr2Alias() + prefixe + "." + fld.getFldSql();

        Hashtable<String, Object> fieldProperties = getFieldProperties(fld);
        fldType = (String) fieldProperties.get("FldType");
        fldCtrl = (String) fieldProperties.get("FldCtrl");
        isMultival = ((Boolean) fieldProperties.get("IsMultival")).booleanValue();
        isControlled = ((Boolean) fieldProperties.get("IsControlled")).booleanValue();
        boolean isBoolean = ((Boolean) fieldProperties.get("IsBoolean")).booleanValue();
        boolean isDate = ((Boolean) fieldProperties.get("IsDate")).booleanValue();
        boolean isNumeric = ((Boolean) fieldProperties.get("IsNumeric")).booleanValue();
        boolean isText = ((Boolean) fieldProperties.get("IsText")).booleanValue();

        // The operator text comes from the "CriOpe" codes. With Cr2Not, comparisons are inverted
        // ("<" becomes ">="), while operators without an opposite, such as "in", "like" and
        // "exist", pass through and get an explicit NOT below.
        String opCode = dico.getRefCode("CriOpe", bean.getCr2Ope());
        boolean fCr2Not = bean.isCr2Not();
        if (fCr2Not) {
            opCode = getOpeOpposite(opCode);
        }
        Vector cr2Chx = null;
        try {
            // Each keyword replaces only its first occurrence in Cr2Chx, in place at the same
            // index, keeping the order. For example, ["K", "x"] with K mapped to "7" becomes ["7",
            // "x"]; a second "K" would stay as it is.
            cr2Chx = bean.getCr2Chx();
            // replace dynamic keywords by their current values
            if (value != null) {
                Iterator<String> keyWords = value.getKeyWords().iterator();
                while (keyWords.hasNext()) {
                    String keyWord = keyWords.next();
                    if (cr2Chx.contains(keyWord)) {
                        int index = cr2Chx.indexOf(keyWord);
                        cr2Chx.remove(index);
                        cr2Chx.add(index, value.getValue(keyWord));
                        // Assigned directly rather than through the sticky setter, so it takes
                        // isDynamical of the value at each substitution.
                        hasDynamicValue = value.isDynamical();
                    }
                }
            }
        } catch (FieldNotInitializedException fnie) {
        }

        // For a multivalue field, "exist" tests for rows in the field's Mva table linked to the
        // owner's ID column. For a single-value field it becomes IS NOT NULL, or IS NULL when
        // negated.
        if ("exist".equals(opCode)) {
            if (isMultival) {
                strResult.append(" " + ((fCr2Not) ? "NOT " : "") + "EXISTS"
                        + "(SELECT MvaID FROM Mva" + fld.getFldSql() + " WHERE MvaColID = " + ((bean.getCr2Alias() == null) ? "" : (bean.getCr2Alias() + prefixe + "."))
                        + objRadical + "ID) ");
            } else {
                strResult.append(fldSql + " IS " + ((fCr2Not) ? "" : "NOT ") + "NULL");
            }
        } else {
            if (cr2Chx != null && cr2Chx.size() > 0) {
                if ("in".equals(opCode)) {
                    // "in" writes numeric values unquoted after toSqlNumber checks them: ["1",
                    // "2"] gives "col IN (1, 2)", or "col NOT IN (1, 2)" with Cr2Not. Text and
                    // controlled values go through formatToSQL and UPPER. For other types nothing
                    // is appended and the result is an empty string.
                    if (isNumeric) {
                        strResult.append(fldSql + ((fCr2Not) ? " NOT" : "") + " IN (");
                        for (int i = 0; i < cr2Chx.size(); i++) {
                            strResult.append(((i == 0) ? "" : ", ") + toSqlNumber((String) cr2Chx.elementAt(i)));
                        }
                        strResult.append(")");
                    } else if (isText || isControlled) {
                        strResult.append(((caseInsensitiveSearch) ? "UPPER(" + fldSql + ")" : fldSql) + ((fCr2Not) ? " NOT" : "") + " IN (");
                        for (int i = 0; i < cr2Chx.size(); i++) {
                            strResult.append(((i == 0) ? "" : ", ") + ((caseInsensitiveSearch) ? "UPPER(" : "") + Utils.formatToSQL(context, (String) cr2Chx.elementAt(i)) + ((caseInsensitiveSearch) ? ")" : ""));
                        }
                        strResult.append(")");
                    }
                } else {

                    if (isMultival) {
                        // Multivalue comparisons are rendered entirely by performMultival, which
                        // reads Cr2Chx from the bean itself.
                        if (performMultival(fld, caseInsensitiveSearch, opCode, prefixe) != null) {
                            strResult.append(performMultival(fld, caseInsensitiveSearch, opCode, prefixe));
                        }
                    } else if (isBoolean) {
                        // Only the first value counts; "true", "yes" and "1" in any case mean
                        // true. "=" true gives "col = 1", and "=" false gives "col <> 1 OR col IS
                        // NULL" so that NULLs count as false. There are no surrounding
                        // parentheses, which getSql supplies when it joins children. Other
                        // operators append nothing.
                        String strChx = (String) cr2Chx.firstElement();
                        boolean bChx = (("true".equalsIgnoreCase(strChx)) || ("yes".equalsIgnoreCase(strChx)) || ("1".equalsIgnoreCase(strChx)));
                        if ("=".equals(opCode)) {
                            strResult.append(fldSql + ((bChx) ? " = 1" : " <> 1 OR " + fldSql + " IS NULL"));
                        } else if ("<>".equals(opCode)) {
                            strResult.append(fldSql + ((bChx) ? " <> 1 OR " + fldSql + " IS NULL" : " = 1"));
                        }
                    } else if (isDate) {
                        // Only the first value is used. It is converted from the web format by
                        // formatFromWeb and then formatted for SQL.
                        strResult.append(fldSql + " "
                                + opCode + " " + Utils.formatToSQL(context, Utils.formatFromWeb((String) cr2Chx.firstElement())));
                    } else if (isNumeric) {
                        // A non-numeric first value makes toSqlNumber throw NumberFormatException.
                        // That exception leaves this method and is caught by the general catch in
                        // getSql.
                        strResult.append(fldSql + " " + opCode + " " + toSqlNumber((String) cr2Chx.firstElement()));
                    } else if (isText || isControlled) {
                        // "like" wraps the value in % on both sides, so "ab" is passed to
                        // formatToSQL as "%ab%", while "begin" adds only a trailing "%". With
                        // case-insensitive search both sides are wrapped in UPPER.
                        if ("like".equalsIgnoreCase(opCode)) {
                            strResult.append(((caseInsensitiveSearch) ? "UPPER(" + fldSql + ")" : fldSql) + ((fCr2Not) ? " NOT" : "") + " LIKE "
                                    + ((caseInsensitiveSearch) ? "UPPER(" : "") + Utils.formatToSQL(context, "%" + (String) cr2Chx.firstElement() + "%") + ((caseInsensitiveSearch) ? ")" : ""));
                        } else if ("begin".equalsIgnoreCase(opCode)) {
                            strResult.append(((caseInsensitiveSearch) ? "UPPER(" + fldSql + ")" : fldSql) + ((fCr2Not) ? " NOT" : "") + " LIKE "
                                    + ((caseInsensitiveSearch) ? "UPPER(" : "") + Utils.formatToSQL(context, (String) cr2Chx.firstElement() + "%") + ((caseInsensitiveSearch) ? ")" : ""));
                        } else {
                            strResult.append(((caseInsensitiveSearch) ? "UPPER(" + fldSql + ")" : fldSql) + " " + opCode + " "
                                    + ((caseInsensitiveSearch) ? "UPPER(" : "") + Utils.formatToSQL(context, (String) cr2Chx.firstElement()) + ((caseInsensitiveSearch) ? ")" : ""));
                        }
                    }
                }
            } else {
                // With no values, "=" and "<>" (after any Cr2Not inversion) test for NULL. Any
                // other operator returns null, which getSql treats as no condition.
                if ("=".equals(opCode)) {
                    strResult.append(fldSql + " IS NULL");
                } else if ("<>".equals(opCode)) {
                    strResult.append(fldSql + " IS NOT NULL");
                } else {
                    strResult = null;
                }
            }
        }
        return strResult == null ? null : strResult.toString();
    }

    @SuppressWarnings("unchecked")
    public String performMultival(FieldBean fld, boolean caseInsensitiveSearch, String opCode, String prefixe) {
        StringBuffer strResult = new StringBuffer();
        Hashtable<String, Object> fieldProperties = getFieldProperties(fld);
        DataDictionary dico = context.getDataDictionary();

        String objRadical = null;
        try {
            objRadical = dico.getTable("id", fld.getFldObjID()).getObjRadical();
        } catch (Exception e) {

        }
        boolean isDate = ((Boolean) fieldProperties.get("IsDate")).booleanValue();
        boolean isDecimal = ((Boolean) fieldProperties.get("IsDecimal")).booleanValue();
        boolean isNumeric = ((Boolean) fieldProperties.get("IsNumeric")).booleanValue();
        boolean isText = ((Boolean) fieldProperties.get("IsText")).booleanValue();
        boolean fCr2Not = false;
        java.util.Vector vCr2Chx = new Vector();

        try {
            fCr2Not = bean.isCr2Not();
        } catch (FieldNotInitializedException fnie) {
        }
        try {
            vCr2Chx = bean.getCr2Chx();
        } catch (FieldNotInitializedException fnie) {
        }

        if (fCr2Not) {
            opCode = getOpeOpposite(opCode);
        }
        try {
            strResult.append(((fCr2Not) ? "NOT " : "") + "EXISTS"
                    + " (SELECT MvaColID FROM Mva" + fld.getFldSql() + " WHERE MvaColID = " + ((bean.getCr2Alias() == null) ? "" : (bean.getCr2Alias() + prefixe + "."))
                    + objRadical + "ID AND ");
            if (isDate) {
                strResult.append("MvaDateTime " + ((vCr2Chx.size() > 1) ? "IN (" : "= "));
                for (int i = 0; i < vCr2Chx.size(); i++) {
                    strResult.append(((i == 0) ? "" : ", ")
                            + Utils.formatToSQL(context, Utils.formatFromWeb((String) vCr2Chx.elementAt(i))));
                }
            } else if (isDecimal) {
                strResult.append("MvaFloat " + ((vCr2Chx.size() > 1) ? "IN (" : "= "));
                for (int i = 0; i < vCr2Chx.size(); i++) {
                    strResult.append(((i == 0) ? "" : ", ") + toSqlNumber((String) vCr2Chx.elementAt(i)));
                }
            } else if (isNumeric) {
                strResult.append("MvaInteger " + ((vCr2Chx.size() > 1) ? "IN (" : "= "));
                for (int i = 0; i < vCr2Chx.size(); i++) {
                    strResult.append(((i == 0) ? "" : ", ") + toSqlNumber((String) vCr2Chx.elementAt(i)));
                }
            } else if (isText) {
                strResult.append(((caseInsensitiveSearch) ? "UPPER(MvaText) " : "MvaText ") + ((vCr2Chx.size() > 1) ? "IN (" : "= "));
                for (int i = 0; i < vCr2Chx.size(); i++) {
                    strResult.append(((i == 0) ? "" : ", ") + ((caseInsensitiveSearch) ? "UPPER(" : "")
                            + Utils.formatToSQL(context, (String) vCr2Chx.elementAt(i)) + ((caseInsensitiveSearch) ? ")" : ""));
                }
            }

            strResult.append(((vCr2Chx.size() > 1) ? ") GROUP BY MvaColID HAVING COUNT(*) "
                    + (("contains".equalsIgnoreCase(opCode)) ? ">=" : "=")
                    + " " + vCr2Chx.size() + ")" : ")"));
            // For "=" and "<>", a second EXISTS requires the owner's total Mva row count to equal
            // the number of values. With two values and "=", the row must match both values and
            // have exactly two entries, that is, exactly that set. It is joined with AND for "="
            // and with OR NOT for "<>".
            if ("=".equals(opCode) || "<>".equals(opCode)) {
                strResult.append(("<>".equals(opCode)) ? "OR NOT " : "AND ");
                strResult.append("EXISTS"
                        + " (SELECT MvaColID FROM Mva" + fld.getFldSql() + " WHERE MvaColID = " + (((bean.getCr2Alias() == null) ? "" : (bean.getCr2Alias() + prefixe + ".")) + objRadical) + "ID GROUP BY MvaColID HAVING COUNT(*) =  "
                        + vCr2Chx.size() + ")");
            }
        } catch (FieldNotInitializedException fnie) {
        }

        return strResult.toString();
    }

    /**
     * Checks that a criteria value is a numeric literal before it is written into the SQL.
     * @throws NumberFormatException if the value is not a number
     */
    private static String toSqlNumber(String number) {
        // Only validates: the value is parsed after trimming, but the original string, including
        // any spaces, is what gets returned. "12.5" passes and "abc" throws; null passes through.
        if (number != null) {
            new BigDecimal(number.trim());
        }
        return number;
    }

    /**
     * Returns a table that always contains all nine keys, so callers can unbox the Boolean flags
     * without null checks. Types come from the "FldFltID" reference code. Controlled fields
     * (FldTabID or FldFobID set) also take their type from the first letter of FldControl: "D"
     * date, "N" decimal, "T" text.
     */
    public Hashtable<String, Object> getFieldProperties(FieldBean fld) {
        Hashtable<String, Object> properties = new Hashtable<String, Object>();
        DataDictionary dico = context.getDataDictionary();
        boolean isMultival = false;
        boolean isControlled = false;
        String fldType = "";
        String fldCtrl = "";
        try {
            // An unresolved type leaves fldType as "", so every type flag stays false apart from
            // those derived from FldControl.
            fldType = dico.getRefCode("FldFltID", fld.getFldFltID());
        } catch (FieldNotInitializedException ex) {
        } catch (FrontlineException fe) {
        }
        try {
            fldCtrl = fld.getFldControl();
        } catch (FieldNotInitializedException ex) {
        }
        try {
            isMultival = fld.isFldMultival();
        } catch (FieldNotInitializedException ex) {
        }
        try {
            isControlled = fld.getFldTabID() != null;
        } catch (FieldNotInitializedException ex) {
        }
        try {
            isControlled = isControlled || fld.getFldFobID() != null;
        } catch (FieldNotInitializedException ex) {
        }

        boolean isBoolean = "BIT".equals(fldType);
        boolean isDate = ("DATE".equals(fldType)
                || "TIME".equals(fldType)
                || "TIMESTAMP".equals(fldType) || ((isControlled) && (fldCtrl != null) && (fldCtrl.startsWith("D"))));
        // The combined codes such as "FLOAT|DOUBLE" are compared with equals, so the reference
        // code must be exactly that text. isNumeric includes isDecimal, so a controlled field
        // whose control starts with "N" is both.
        boolean isDecimal = "FLOAT|DOUBLE".equals(fldType) || "REAL".equals(fldType) || ((isControlled) && (fldCtrl != null)
                && (fldCtrl.startsWith("N")));
        boolean isNumeric = isDecimal || "INTEGER".equals(fldType)
                || "BIGINT".equals(fldType) || "SMALLINT".equals(fldType) || "DECIMAL|NUMERIC".equals(fldType) || "TINYINT".equals(fldType);
        boolean isText = "CHAR|VARCHAR|LONGVARCHAR|CLOB".equals(fldType)
                || ((isControlled) && (fldCtrl != null) && (fldCtrl.startsWith("T")));

        // Hashtable rejects null values, so a null type or control is stored as "".
        if (fldType != null) {
            properties.put("FldType", fldType);
        } else {
            properties.put("FldType", "");
        }
        if (fldCtrl != null) {
            properties.put("FldCtrl", fldCtrl);
        } else {
            properties.put("FldCtrl", "");
        }

        properties.put("IsMultival", new Boolean(isMultival));
        properties.put("IsControlled", new Boolean(isControlled));
        properties.put("IsBoolean", new Boolean(isBoolean));
        properties.put("IsDate", new Boolean(isDate));
        properties.put("IsDecimal", new Boolean(isDecimal));
        properties.put("IsNumeric", new Boolean(isNumeric));
        properties.put("IsText", new Boolean(isText));
        return properties;
    }

    /**
     * Return the opposite operator
     * @param ope
     * @return the opposite operator of <code>ope</code>, same operator othewise (e.g. LIKE, IS NULL)
     */
    public String getOpeOpposite(String ope) {
        // Inverts comparisons so that NOT can be folded into the operator: "<" becomes ">=" and
        // ">=" becomes "<". Any other value, null included, is returned unchanged.
        String opposite = null;
        if ("=".equals(ope)) {
            opposite = "<>";
        } else if ("<>".equals(ope)) {
            opposite = "=";
        } else if ("<".equals(ope)) {
            opposite = ">=";
        } else if (">".equals(ope)) {
            opposite = "<=";
        } else if ("<=".equals(ope)) {
            opposite = ">";
        } else if (">=".equals(ope)) {
            opposite = "<";
        } else {
            opposite = ope;
        }
        return opposite;
    }

    /**
     * Apply list of IDs to be set as criteria children.
     * Each child criteria is saved with this criteria as parent.
     * @param pChildren: Vector of Strings as Criteria children IDs
     */
    public void setChildren(java.util.Vector<String> pChildren) {
        // Re-parents each listed criterion to this bean and saves it. A failing item is logged and
        // skipped. Existing children that are not in the list keep their parent, and nothing
        // happens when this bean has no ID.
        String beanID = null;
        try {
            beanID = bean.getID();
        } catch (FieldNotInitializedException fnie) {
        }
        if (beanID != null && pChildren != null && pChildren.size() > 0) {
            for (int i = 0; i < pChildren.size(); i++) {
                try {
                    Criteria2Bean criBean = null;
                    criBean = new Criteria2Bean(pChildren.elementAt(i), context);
                    criBean.setCr2ParentID(beanID);
                    criBean.save();
                } catch (Exception ex) {
                    logger.error("[setChildren]: exception in loop at index [" + i + "]", ex);
                }
            }
        }
    }

    public String getSql(SelectionManager selManager, SelectionGenerate selGen) {
        // Passes a null prefix, which getSql turns into "".
        return getSql(selManager, selGen, null);
    }

    public boolean isHasDynamicValue() {
        return hasDynamicValue;
    }

    /**
     * Once set to true, the flag stays true.
     */
    public void setHasDynamicValue(boolean hasDynamicValue) {
        // A parent that collects flags from several children stays true if any one child reported
        // a dynamic value, whatever the order.
        if (this.hasDynamicValue) {
            return;
        }
        this.hasDynamicValue = hasDynamicValue;
    }

    public DynamicValue getValue() {
        return value;
    }

    /**
     * Must be called before getSql for keyword substitution to happen; helpers created internally
     * receive it automatically.
     */
    public void setValue(DynamicValue value) {
        this.value = value;
    }
}
