/*
 * Builds one display entry per configured criteria object for the selection bean found in the
 * request, then stores the list as request attribute "criteria_list". The "SalesModel" context
 * parameter chooses which pair of comma-separated lists, objects and fields, is read from the
 * action params. Each entry holds the object's SQL name, the field, and, when they can be found, a
 * criteria tree and a display title. getTree loads a criterion and its children recursively into a
 * Swing tree, and print writes that tree's IDs to the debug log.
 */
package com.miriro.frontline.controller.actions;

import com.miriro.frontline.AccessDeniedException;
import com.miriro.frontline.BasicBean;
import com.miriro.frontline.CriteriaBean;
import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.ObjectsBean;
import com.miriro.frontline.Utils;
import com.miriro.frontline.navigation.FlRequest;

import java.util.Hashtable;
import java.util.Map;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.swing.tree.DefaultMutableTreeNode;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Action permettant d'afficher les crit&egrave;res de la s&eacute;lection
 * une action<br/>
 */
public class SelectionDisplayAction
        extends Action {
    private static final Log logger = LogFactory.getLog(SelectionDisplayAction.class);

    /**
     * Execution de l'action
     *
     * @see com.miriro.frontline.controller.actions.Action#execute(java.util.Map, javax.servlet.http.HttpServletRequest, javax.servlet.http.HttpServletResponse)
     */
    public String execute(Map params, HttpServletRequest request, HttpServletResponse response)
            throws Exception {

        FlRequest flRequest = new FlRequest(request);
        FlContext context = flRequest.getContext();
        DataDictionary dico = context.getDataDictionary();
        HttpSession session = flRequest.getSession();
        // Stays "MIXTE" when the context parameter lookup throws; any value other than "B2C" or
        // "B2B" also leads to the MIXTE lists.
        String salesModel = "MIXTE";
        try {

            salesModel = context.getContextParameter("SalesModel");
        } catch (FrontlineException e2) {
        }

        // For example, SalesModel "B2B" makes isB2B true, so the lists come from
        // "criteria_objects_B2B" and "criteria_fields_B2B".
        boolean isB2C = "B2C".equals(salesModel);
        boolean isB2B = "B2B".equals(salesModel);
        boolean isMixte = !isB2B && !isB2C;

        String table = null;

        table = (String) params.get("criteria_table");

        Vector objects = new Vector();

        if (isB2C) {
            objects = Utils.explodeList((String) params.get("criteria_objects_B2C"), ",");
        } else if (isB2B) {
            objects = Utils.explodeList((String) params.get("criteria_objects_B2B"), ",");
        } else {
            objects = Utils.explodeList((String) params.get("criteria_objects_MIXTE"), ",");
        }

        Vector fields = new Vector();

        if (isB2C) {
            fields = Utils.explodeList((String) params.get("criteria_fields_B2C"), ",");
        } else if (isB2B) {
            fields = Utils.explodeList((String) params.get("criteria_fields_B2B"), ",");
        } else {
            fields = Utils.explodeList((String) params.get("criteria_fields_MIXTE"), ",");
        }
        Vector criteriaList = new Vector();

        // The bean is looked up under the request attribute whose name is the "criteria_table"
        // param, so an earlier step must have stored it there.
        BasicBean selection = (BasicBean) flRequest.getAttribute(table);

        // Objects and fields are paired by position. With objects "A,B" and fields "X,Y", object
        // A's root is read through getX and object B's through getY.
        for (int i = 0; i < objects.size(); i++) {
            String objsql = (String) objects.elementAt(i);
            String field = (String) fields.elementAt(i);
            Hashtable curr = new Hashtable();
            String root = null;
            try {
                // the root criteria ID is read through the getter named after the configured field
                root = (String) selection.getClass().getMethod("get" + field, null).invoke(selection, null);
            } catch (Exception ex) {
            }
            // When the getter is missing or fails, the exception is swallowed and root stays null.
            // getTree then returns null and the entry has no "criteria_tree", but it still gets
            // "objsql" and "field".
            DefaultMutableTreeNode criteria = getTree(root, session);
            if (criteria != null) {
                print(criteria, 0);
                curr.put("criteria_tree", criteria);
            }
            curr.put("objsql", objsql);
            curr.put("field", field);
            ObjectsBean obj = null;
            try {
                // A failed dictionary lookup is logged, and the entry is still added without a
                // "title".
                obj = dico.getTable("sql", objsql.trim());
                String title = null;
                try {
                    // The title comes first from the session message for the object's display
                    // label. It falls back to getObjDisplay when that message is null or the label
                    // is not initialized, and the key is left out when both give nothing.
                    title = Utils.getMessage(session, obj.getObjDisplayLabel(), false, true, null);
                } catch (FieldNotInitializedException fnie) {
                }
                if (title == null) {
                    try {
                        title = obj.getObjDisplay();
                    } catch (FieldNotInitializedException e) {
                    }
                }
                if (title != null) {
                    curr.put("title", title);
                }
            } catch (FrontlineException e1) {
                logger.error("STACK TRACE", e1);
            }
            criteriaList.addElement(curr);
        }
        flRequest.setAttribute("criteria_list", criteriaList);
        return "success"; //canal : la valeur de retour "success" correspond &agrave; une page d'aiguillage
    }

    /**
     * Walks the tree depth-first and prefixes each logged ID with one tab per level, so children
     * appear indented under their parent.
     */
    private void print(DefaultMutableTreeNode crit, int level) {
        String pref = "";
        for (int i = 0; i < level; i++) {
            pref += "	";
        }
        try {
            logger.debug(pref + ((CriteriaBean) crit.getUserObject()).getID());
        } catch (FieldNotInitializedException e) {
            logger.error(pref + "pas d'ID");
        }
        for (int i = 0; i < crit.getChildCount(); i++) {
            print((DefaultMutableTreeNode) crit.getChildAt(i), level + 1);
        }
    }

    /**
     * Builds a node for the root criterion, then calls itself for each child ID that the criterion
     * returns. It returns null only for a null root, and bean loading exceptions propagate out of
     * execute.
     */
    private DefaultMutableTreeNode getTree(String root, HttpSession session)
            throws FrontlineException, AccessDeniedException {
        if (root == null) {
            return null;
        }
        DefaultMutableTreeNode top;
        CriteriaBean crit = new CriteriaBean(root, session);
        top = new DefaultMutableTreeNode(crit);
        Vector children = crit.getChildren();
        if (children != null && children.size() > 0) {
            for (int i = 0; i < children.size(); i++) {
                String childID = (String) children.elementAt(i);
                top.add(getTree(childID, session));
            }
        }
        return top;
    }

    /**
     * @see com.miriro.frontline.controller.actions.Action#getDescription()
     */
    public ActionDescription getDescription() {
        return null;
    }
}
