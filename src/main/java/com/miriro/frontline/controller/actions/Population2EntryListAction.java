/*
 * Builds the list of population entries shown for one population, along with the column headers
 * and cell expressions the view needs to render them. execute reads the request filters and loads
 * the population and its pop display string. addNeededObjFields then resets the instance fields
 * ppeFields and forcedTypes and fills them with the fixed and per-object ID columns. Next,
 * parseSyntaxNode walks each display expression and appends the fields it references. The
 * collected field names become the select keys for one entry query and, unless only added entries
 * are shown, a separate count of added entries, and everything is handed to the view as request
 * attributes.
 */
package com.miriro.frontline.controller.actions;

import com.miriro.frontline.BasicBean;
import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.FieldBean;
import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.ObjectsBean;
import com.miriro.frontline.PopulationBean;
import com.miriro.frontline.PopulationEntryBean;
import com.miriro.frontline.SyntaxNode;
import com.miriro.frontline.Utils;
import com.miriro.frontline.navigation.FlRequest;

import java.lang.reflect.Method;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class Population2EntryListAction extends Action {

    private static final Log logger = LogFactory.getLog(Population2EntryListAction.class);
    /**
     * Column names used as select keys; addNeededObjFields recreates this list on every execute,
     * and parseSyntaxNode only appends to it, so the reset must come first.
     */
    private Vector ppeFields;
    /**
     * Maps each "PpeFobN" field name to a FieldBean whose object type is set to the population's
     * Nth object; when non-empty, the listing goes through BasicBean.listSummary with these types.
     */
    private Hashtable forcedTypes;
    /**
     * Set at the start of execute and read by addNeededObjFields to resolve object tables and
     * fields.
     */
    private DataDictionary dico;
    
    @Override
    public String execute (Map params, HttpServletRequest request, HttpServletResponse response) {
        // Variable definition
        HttpSession session = request.getSession();
        FlRequest flRequest = new FlRequest(request);
        FlContext context = flRequest.getContext();
        dico = context.getDataDictionary();
        
        boolean showOnlyAdded = false;
        try {
            // parseBoolean is true only for "true" in any case; a missing parameter gives false.
            showOnlyAdded = Boolean.parseBoolean(flRequest.getParameter("showOnlyAdded"));
        } catch (Exception ex) {
        }
        
        // On vérifie si l'utilisateur demande à afficher les populations entries
        // supprimées
        String ppeRemoved = flRequest.getParameter ("PpeRemoved");
        // A missing value selects entries whose PpeRemoved is 0.
        if (ppeRemoved == null) {
            ppeRemoved = "0";
        }
        // La valeur est inseree telle quelle dans la requete : on n'accepte qu'un entier
        try {
            // Example: " 1 " becomes "1", while "abc" falls back to "0".
            ppeRemoved = String.valueOf(Integer.parseInt(ppeRemoved.trim()));
        } catch (NumberFormatException ex) {
            ppeRemoved = "0";
        }
        
        int numEntries;
        try {
            // A missing or non-numeric $$nb gives -1; it, like 0, means no row limit in the
            // branches below.
            numEntries = Integer.parseInt (flRequest.getParameter ("$$nb"));
        } catch (Exception ex) {
            numEntries = -1;
        }
        
        // Unlike the other parameters, the population ID is read through Utils with the context.
        String popID = Utils.getRequestParameter(context, request, "PpePopID");
        if (null == popID) {
            logger.error ("PpePopID is not specified! Cannot continue");
            return "failure";
        }
        
        PopulationBean popBean;
        try {
            popBean = new PopulationBean(popID, context);
        } catch (Exception e) {
            logger.error ("Could not instantiate population bean", e);
            return "failure";
        }
        
        // On recupere le pop_display
        String popDisplay = null;
        // A failing getter is treated the same as an absent pop display.
        try {
            popDisplay = popBean.getPopDisplay();
        } catch (Exception ex) {
            popDisplay = null;
        }
        if (popDisplay == null) {
            logger.error ("PopDisplay is not specified. Cannot continue");
            return "failure";
        }

        // On eclate notre pop_display pour recuperer chaque label de colonne
        // et son champ correspondant
        // Le Syntax Node doit etre de type "Nom Colonne"={Syntax_Node}
        Vector sNodes = Utils.explodeList(popDisplay, "|");
        // colonnes (headers) and toString (cell expressions) are filled in step, so the same index
        // refers to one column; objIDFields and objNames are paired the same way.
        Vector colonnes = new Vector();
        Vector toString = new Vector();
        Vector objNames = new Vector();
        Vector objIDFields = new Vector();
        
        // Must run before the parsing loop, because it recreates ppeFields, which parseSyntaxNode
        // appends to.
        addNeededObjFields(popBean, objIDFields, objNames);
        
        Iterator iter = sNodes.iterator();
        while (iter.hasNext()) {
            String sNodeStr = (String)(iter.next());
            Vector sNodeParts = Utils.explodeList(sNodeStr, "=");
            // An entry that does not split into exactly two parts on "=" is logged and skipped, so
            // it adds neither a column nor fields.
            if (2 != sNodeParts.size()) {
                logger.error ("Invalid Syntax node: " + sNodeStr);
                logger.error ("Must be of form: \"ColumnName\"={Syntax_Node}");
                continue;
            } else {
                String synNodeColStr = (String)(sNodeParts.elementAt(0));
                String colVal;
                try {
                    // The header part may itself be an expression evaluated against the session;
                    // if parsing or evaluation fails, the raw header text is shown instead.
                    SyntaxNode synNodeCol = SyntaxNode.parse(synNodeColStr);
                    colVal = (String)synNodeCol.eval (session, null);
                    
                } catch (Exception e) {
                    colVal = synNodeColStr;
                }
                colonnes.add(colVal);
                toString.add(sNodeParts.elementAt(1));

                try {
                    // The whole entry, not only its right-hand part, is parsed to collect
                    // referenced fields; a parse error is ignored, so the column still appears but
                    // contributes no fields.
                    SyntaxNode synNode = SyntaxNode.parse(sNodeStr);
                    parseSyntaxNode (synNode, 0);
                } catch (Exception e) {
                }
            }
        }
        
        // Empty when the pop display is empty or every entry was malformed.
        if (0 == colonnes.size()) {
            logger.error ("No fields specified and/or no column headers specified! Please check your PopDisplay variable!");
            return "failure";
        }
        
        String[] keys;
        logger.debug("Our fields: " + ppeFields.toString());
        
        keys = new String[ppeFields.size()];
        
        // keys is the final select list: the three fixed columns, the object ID fields, then any
        // fields found in the expressions.
        keys = (String[]) ppeFields.toArray(keys);
        
        Vector results;
        // On construit la requete recuperant les PopulationEntries
        try {
            String[][] query;
            // With showOnlyAdded, only added and not-removed entries are listed; otherwise entries
            // are filtered by the requested PpeRemoved value.
            if (showOnlyAdded) {
                query = new String[][] {
                    { "PpePopID = " + Utils.formatToSQL(context, popID), "PpeAdded = 1", "PpeRemoved <> 1"}
                };
            } else {
                query = new String[][] {
                    { "PpePopID = " + Utils.formatToSQL(context, popID), "PpeRemoved = " + ppeRemoved }
                };
            }
            
            if (forcedTypes.size() > 0) {
                // Example: with numEntries -1, BasicBean receives 0 as its row limit.
                results = BasicBean.listSummary(forcedTypes, session, context, "PopulationEntry", keys, query, null, 0, numEntries > 0 ? numEntries : 0, false);
            } else if (numEntries > 0) {
                results = PopulationEntryBean.listSummary(session, keys, query, 0, numEntries);
            } else {
                results = PopulationEntryBean.listSummary(session, keys, query);
            }
            
        } catch (Exception e) {
            logger.error ("Error retrieving PopulationEntries", e);
            // On failure an empty list is used, so the page still renders with its headers.
            results = new Vector();
        }
        
        // On récupère le nombre de populationentries ajoutés
        Number addedCount = null;
        if (showOnlyAdded) {
            // Here the count is the size of the fetched list, which is capped when $$nb is
            // positive.
            addedCount = results.size();
        } else {
            Statement stmt = null;
            Connection conn = null;
            ResultSet rs = null;
            try {
                // Counts every entry of the population with PpeAdded = 1, whatever its PpeRemoved
                // value.
                StringBuilder query = new StringBuilder("select count(PpeID) from PopulationEntry where PpePopID = ");
                query.append(Utils.formatToSQL(context, popID));
                query.append(" and PpeAdded = ");
                query.append(Utils.formatToSQL(context, Integer.valueOf(1)));

                conn = context.getConnection();
                stmt = conn.createStatement();
                logger.debug("Added count query: " + query.toString());
                rs = stmt.executeQuery(query.toString());

                if (rs.next()) {
                    addedCount = rs.getInt(1);
                }
            } catch (SQLException e) {
                logger.error("Exception retrieving added count", e);
            } finally {
                try {
                    // Each close has its own guard, so a null handle left by an earlier failure,
                    // or a failing close, does not stop the others from being closed.
                    rs.close();
                } catch (Exception ex) {
                }
                try {
                    stmt.close();
                } catch (Exception ex) {
                }
                try {
                    conn.close();
                } catch (Exception ex) {
                }
            }

            // No result row or an SQL error leaves the count null; it is reported as 0.
            addedCount = (addedCount == null) ? Integer.valueOf(0) : addedCount;
        }
        request.setAttribute("noPopAddNbr", addedCount);
        request.setAttribute("results", results);
        request.setAttribute("toString", toString);
        request.setAttribute("colonnes", colonnes);
        request.setAttribute("objIDFields", objIDFields);
        request.setAttribute("objNames", objNames);
        return "success";
    }
    
    /**
     * Fills the fixed columns and, for each object kind the population covers, an ID field and a
     * matching object name in the two parallel lists.
     */
    private void addNeededObjFields(PopulationBean popBean, Vector objIDFields, Vector objNames) {
        ppeFields = new Vector();
        forcedTypes = new Hashtable();
        
        ppeFields.add("PpeID");
        ppeFields.add("PpeAdded");
        ppeFields.add("PpeRemoved");
        
        try {
            // FieldNotInitializedException on any of these flags is treated as false, and that
            // object kind is left out.
            if (popBean.isPopIsPer()) {
                objIDFields.add("PpePerID");
                objNames.add("person");
            }
        } catch (FieldNotInitializedException e1) {
        }

        try {
            if (popBean.isPopIsEnt()) {
                objIDFields.add("PpeEntID");
                objNames.add("enterprise");
            }
        } catch (FieldNotInitializedException e1) {
        }

        try {
            if (popBean.isPopIsSil()) {
                objIDFields.add("PpeSilID");
                objNames.add("silhouette");
            }
        } catch (FieldNotInitializedException e1) {
        }

        try {
            if (popBean.isPopIsJou()) {
                objIDFields.add("PpeJouID");
                objNames.add("journalist");
            }
        } catch (FieldNotInitializedException e1) {
        }
        
        try {
            if (popBean.isPopIsSup()) {
                objIDFields.add("PpeSupID");
                objNames.add("support");
            }
        } catch (FieldNotInitializedException e1) {
        }
        
        // Object slots 1 to 5 are read by reflection through getPopObj1 to getPopObj5; any failure
        // in a slot (no method, no table, no field) skips that slot alone.
        for (int cnt = 1; cnt <= 5; cnt++) {
            try {
                Method popObjMethod = popBean.getClass().getMethod("getPopObj" + cnt,null);
                String objID = (String)popObjMethod.invoke(popBean, null);
                ObjectsBean objBean = dico.getTable("id", objID);
                // Example: if getPopObj2 returns the ID of a table whose SQL name is "Contact",
                // objNames gets "contact" and objIDFields gets "PpeFob2".
                objNames.add(objBean.getObjSql().toLowerCase());

                FieldBean ppeFobBean = dico.getFieldByName("PpeFob" + cnt);
                // A new FieldBean is built from the field ID and its object type is set on it, so
                // the FieldBean returned by the dictionary is left unchanged.
                FieldBean copyPpeFobBean = new FieldBean(ppeFobBean.getFldID(), getContext());
                copyPpeFobBean.setFldFobID(objID);
                forcedTypes.put("PpeFob" + cnt, copyPpeFobBean);
                objIDFields.add("PpeFob" + cnt);
            } catch (Exception e) {
            }
        }

        // The object ID fields follow the three fixed columns in the select list.
        ppeFields.addAll(objIDFields);
    }
    
    /**
     * Depth-first walk of a parsed display expression that appends referenced field names to
     * ppeFields; tabCount is the current depth, used only for debug indentation.
     */
    private void parseSyntaxNode (SyntaxNode sNode, int tabCount) {
        if (null==sNode) {
            return;
        }
        
        int type = sNode.getType();
        String name = sNode.getName();
        String value = (String)sNode.getValue();
        
        logger.debug ("------------------------------------");
        for (int cnt = 0; cnt < tabCount; cnt++) {
            System.out.print ('\t');
        }
        
        logger.debug ("Type: " + type + " - Name: " + name + " - Value: " + value);
        
        // Si on trouve un mot clef (type 2) (a priori, il existe p-e d'autres types donc a voir)
        if (SyntaxNode.TYPE_VARIABLE == type) {
            // For a variable name with colon-separated parts, a trailing "Val" and then one more
            // last part are dropped. Example: "PpePerID:PerName:Val" adds "PpePerID", and "A:Val"
            // adds nothing.
            Vector vectValue = Utils.explodeList(name, ":");
            if (vectValue.size() >= 2) {
                if ("Val".equalsIgnoreCase((String)vectValue.lastElement()))
                    vectValue.removeElementAt(vectValue.size()-1);
                vectValue.removeElementAt(vectValue.size()-1);
                if (!vectValue.isEmpty()) {
                    String implodedName = Utils.implodeList(vectValue, ":");
                    ppeFields.add(implodedName);
                }
            }
            
            for (int cnt = 0; cnt < tabCount; cnt++) {
                logger.debug ('\t');
            }
            
            // On regarde si la valeur est un PpeXXXXXX, si oui on l'ajoute
            // dans la liste des champs du select final
            
            if (null != name && name.startsWith("Ppe")) {
                logger.debug ("Found a Ppe variable: " + name);
                ppeFields.add(name);
            }
        }
        
        // Children are visited one level deeper, so variables nested anywhere in the expression
        // are collected.
        Vector children = sNode.getChild();
        if (null != children) {
            Iterator iter = children.iterator();
            while (iter.hasNext()) {
                parseSyntaxNode ((SyntaxNode)(iter.next()), tabCount+1);
            }
        }
    }

    @Override
    public ActionDescription getDescription() {
        return null;
    }
}
