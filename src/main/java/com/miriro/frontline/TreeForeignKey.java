package com.miriro.frontline;

import java.util.Hashtable;
import java.util.Vector;

import javax.servlet.http.HttpSession;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Tree of field containing at least 1 foreign key.
 * <p>
 * If a field is a foreign key, it has to be replaced by an alias and a jointure
 * must be added with the external table<br>
 * this class computes the SQL statement to get to such a field with both
 * jointure and unique alias<br>
 * <br>
 * building the tree<br>
 * Example :: tfk = new TreeForeignKey(session, context)<br>
 * tfk.addElement("Field1")<br>
 * -&gt; field 1 is a foreign key, leading to external table SomeTable<br>
 * tfk.addElement("Field1;Field2")<br>
 * -&gt; field 2 refers to another table (AnotherTable) from external table
 * SomeTable<br>
 */
public class TreeForeignKey {

    private static final Log logger = LogFactory.getLog(TreeForeignKey.class);

    // Name of the current node
    private String name = "";

    // Alias of the current node
    private String alias = "";

    // Name of the current field/table
    private String table;

    // list of other elements referenced by this element
    private Vector reference;

    private FlContext context;

    // if session exists, join the Referential table
    // if not, join the RefValues table
    private HttpSession session = null;

    private static final int DEBUG = 0;

    // separator used to build the aliases of the child nodes
    public static final String SEPARATOR = "__";
    
    // in case that instead of the default type of field, we are forcing a different one
    private Hashtable forcedTypes = null;

    // "#" means an inner JOIN, anything else a LEFT OUTER JOIN
    private String joinType;
    
	public TreeForeignKey(HttpSession session, FlContext context) {
		this.session = session;
		this.context = context;
	}
    
    /**
     * Created on first use. A second type for the same SQL field name replaces the first.
     */
    public void addForcedType(String fldSql, FieldBean frcFldBean) {
		if (forcedTypes==null)
			forcedTypes = new Hashtable();
		
		forcedTypes.put(fldSql, frcFldBean);
	}

	public void addElement(String stringInit) {
    	this.addElement(stringInit, null);
    }
    
    public void addElement(String stringInit, boolean isForceRefJoin) {
    	this.addElement(stringInit, null, isForceRefJoin);
    }
    
    public void addElement(String stringInit, FieldBean frcFldBean) {
    	this.addElement(stringInit, frcFldBean, false);
    }
    
    // stringInit is the element to add to the TreeForeignKey
    // - a node already present with the same name is reused<br>
    // - the part after the first field separator is added as a child of the node
    public void addElement(String stringInit, FieldBean frcFldBean, boolean isForceRefJoin) {
    	logger.debug("Adding element " + stringInit);
    	
        // Null or empty input adds nothing.
        if ((stringInit == null) || "".equals(stringInit))
            return;

        if (reference == null) {
            reference = new Vector();
        }

        // Check if there is already a node within reference having a name equals to the stringInit
        TreeForeignKey existTree = null;
        
    	// For a reference key, unless a reference join is forced, the separator position is taken
    	// from the key with its reference part stripped.
    	int semiColonIndex = SqlQuery.firstFieldSep(stringInit);
    	if (SqlQuery.isReferenceKey(stringInit) && !isForceRefJoin) {
    		String tmpStrInit = SqlQuery.stripReferenceFromKey(stringInit);
    		semiColonIndex = SqlQuery.firstFieldSep(tmpStrInit);
    	}
    	
    	boolean hasChild = semiColonIndex > -1;
    	logger.debug("Field sep at " + semiColonIndex);
    	
    	for (int i = 0 ; i < reference.size() ; i++) {
    		TreeForeignKey currTree = (TreeForeignKey) reference.elementAt(i);
    		// Children are matched by exact name, and the first match is reused.
    		String nodeName = hasChild ? stringInit.substring(0, semiColonIndex) : stringInit;
    		
    		if (currTree.getName().equals(nodeName)) {
    			existTree = currTree;
    			break;
    		}
    	}

        // Children of a root without an alias get aliases built from "ext".
        String _alias = (alias != null && !"".equals(alias)) ? alias : "ext";

        logger.debug("alias : " + _alias);

        // An existing node with no further part is left unchanged, and a frcFldBean passed for it
        // is not recorded.
        if (existTree != null) {
        	logger.debug("There is a node with the same name");
            // A child with the same name already exists, we order him to populate the children
            if (hasChild) {
            	
            	String existsJoinType = existTree.getJoinType();
            	// The separator character itself becomes the join type. For "Field1;Field2" the
            	// node is "Field1", its join type is ";" (a LEFT OUTER JOIN) and "Field2" goes to
            	// the child. A "#" in that position would give an inner JOIN.
            	String newJoinType = stringInit.substring(semiColonIndex, semiColonIndex+1);
            	
            	// The first join type recorded for a node wins. A different one added later is
            	// only logged.
            	if (StringUtils.isNotEmpty(existsJoinType)) {
            		if (!existsJoinType.equals(newJoinType))
            			logger.warn("The SQL element (" + existTree.getName() + ") already contains a JOIN type of " + existsJoinType + ". The new JOIN type of " + newJoinType + " will be ignored"); 
            	} else {
            		// This node does not have a join type (which mean that it did not have a child), need to setup the type
            		logger.debug("This TFK does not have a join type defined, setting it to: " + newJoinType);
            		existTree.setJoinType(newJoinType);
            	}
            	
            	// frcFldBean is not passed down, so a forced type only lands on a node created at
            	// the level where addElement was called.
            	existTree.addElement(stringInit.substring(semiColonIndex + 1), isForceRefJoin);
            }
        } else {
        	if (hasChild) {
        		logger.debug("Adding new TFK with child and name: " + stringInit.substring(0, semiColonIndex) + " and join type: " + stringInit.substring(semiColonIndex, semiColonIndex+1));
        	
        		// Children share this node's session and context, so the whole tree joins the same
        		// referential table.
        		TreeForeignKey newTree = new TreeForeignKey(session, context);
                newTree.setName(stringInit.substring(0, semiColonIndex));
                // Aliases encode the path: the parent alias, "__", then the number of siblings
                // already present. Under a root with no alias the first child is "ext__0", and the
                // second child of that node is "ext__0__1". The alias must be set before the
                // children are added on the next line, because they derive their aliases from it.
                newTree.setAlias(_alias + SEPARATOR + reference.size());
                newTree.addElement(stringInit.substring(semiColonIndex + 1), isForceRefJoin);
                newTree.setJoinType(stringInit.substring(semiColonIndex, semiColonIndex+1));
                if (frcFldBean!=null) {
                	newTree.addForcedType(newTree.getName(), frcFldBean);
                }
                reference.addElement(newTree);
        	} else {
        		logger.debug("Adding new TFK without child and with name: " + stringInit);
        		
        		TreeForeignKey newTree = new TreeForeignKey(session, context);
                newTree.setName(stringInit);
                newTree.setAlias(_alias + SEPARATOR + reference.size());
                if (frcFldBean!=null) {
                	newTree.addForcedType(newTree.getName(), frcFldBean);
                }
                reference.addElement(newTree);
        	}
        	
        }
    }

    public String getAlias() {
        return alias;
    }

    public String getAliasByKey(String key) {
    	return this.getAliasByKey(key, false);
    }
    
    // Return the alias corresponding to the key (same routine/logic than getsql)
    public String getAliasByKey(String key, boolean isForceRefJoin) {
        if (name.equals(key)) {
            return alias;
        }
        
        String newKey = "";
        String currName = "";
        
        // If the stripped reference key has no separator, the whole key is matched against the
        // child names and ends the search at the name check above. Otherwise the key is split at
        // its first separator.
        if (SqlQuery.isReferenceKey(key) && !isForceRefJoin) {
        	if (SqlQuery.firstFieldSep(SqlQuery.stripReferenceFromKey(key))<0) {
            	currName = key;
            	newKey = key;
        	}
        	else { 
	        	currName = key.substring(0,SqlQuery.firstFieldSep(key));
	        	newKey = key.substring(SqlQuery.firstFieldSep(key)+1);
        	}
        } else if (SqlQuery.firstFieldSep(key)<0) {
        	currName = key;
        	newKey = key;
    	}
        else { 
	        currName = key.substring(0,SqlQuery.firstFieldSep(key));
	        newKey = key.substring(SqlQuery.firstFieldSep(key)+1);
        }
        
        if (reference != null && !reference.isEmpty()) {
            for (int i = 0; i < reference.size(); i++) {
                TreeForeignKey currTree = (TreeForeignKey) reference
                        .elementAt(i);
                if (currTree.name.equals(currName)) {
                    return currTree.getAliasByKey(newKey, isForceRefJoin);
                }
            }
        }
        // Null when no child along the path matches.
        return null;
    }

    public String getName() {
        return name;
    }

    public Vector getReference() {
        return reference;
    }

    // StringBuffer[0] = FROM<br>
    // StringBuffer[1] = WHERE
    //
    // getSQL() will only return references (foreign keys) not labels
    public StringBuffer[] getSql() throws FrontlineException {
        // All joins go into the FROM buffer. Nothing in this class writes to WHERE, so it comes
        // back empty.
        StringBuffer from = new StringBuffer();
        StringBuffer where = new StringBuffer();
        StringBuffer[] result = { from, where };

        if (reference != null && !reference.isEmpty()) {
            logger.debug("getSql - Name: " + name);
            // The root is the node with an empty name. It is never joined itself; only its
            // children are.
            if (!name.equals("")) {
                // si je ne suis pas la racine, je calcule mes jointures
                // et je charge mes enfants
                String field = "";
                // If the alias is set, we got to link it to the current field
                if (alias.equals(""))
                    field = name;
                else
                    field = alias + "." + name;

                StringBuffer[] bufToAppend = getSql(field);
                from.append(bufToAppend[0]);
                where.append(bufToAppend[1]);
            } else {
                // si je suis la racine, je ne fais que charger mes enfants
                for (int i = 0; i < reference.size(); i++) {
                    TreeForeignKey currTree = (TreeForeignKey) reference
                            .elementAt(i);
                    String field = "";
                    // If the alias is set, we got to link it to the current
                    // field
                    if (currTree.alias.equals(""))
                        field = currTree.name;
                    else
                        field = currTree.alias + "." + currTree.name;
                    StringBuffer[] bufToAppend = currTree.getSql(field);
                    from.append(bufToAppend[0]);
                    where.append(bufToAppend[1]);
                }
            }
            return result;
        }
        return result;
    }

    // Builds the join of this node on baseField, using the DataDictionary,
    // then appends the joins of its children
    private StringBuffer[] getSql(String baseField) throws FrontlineException {
        logger.debug("getSql baseField - " + baseField);
        StringBuffer from = new StringBuffer();
        StringBuffer where = new StringBuffer();
        StringBuffer[] result = { from, where };

        // A node without children produces no join. A field added alone adds nothing to the SQL;
        // only fields followed by a sub-field are joined.
        if (reference == null || reference.isEmpty() ) 
        	return result;
        
        // Drops the alias prefix: "ext__0.Field1" gives "Field1".
        String fieldFK = "";
        if (baseField.indexOf(".") < 0)
            fieldFK = baseField;
        else
            fieldFK = baseField.substring(baseField.indexOf(".") + 1);

        FieldBean currField = null;
		String tableName = null;

		try {
            DataDictionary dic = context.getDataDictionary();

            String tmpField = "";
            // Forced types are keyed by the bare node name, so the lookup uses the part after the
            // last field separator.
            int idx = SqlQuery.lastFieldSep(fieldFK);
            if (idx>-1)
                tmpField = fieldFK.substring(idx+1,fieldFK.length());
            else
            	tmpField = fieldFK;

            currField = null;
            
            if (forcedTypes != null )
            	currField = (FieldBean) forcedTypes.get(tmpField);
            if (currField == null)
                currField = dic.getFieldByName(fieldFK);
            
            try {
	            // A null currField throws NullPointerException here, and the outer catch rethrows
	            // it as a FrontlineException.
	            ObjectsBean extTable = dic.getTable("id", currField.getFldFobID());
	            tableName = extTable.getObjSql();
	            
	        	logger.debug("Creating jointure for " + fieldFK + " of type " + joinType);
	
    			if ("#".equals(joinType)) {
	    			from.append(" JOIN ");
    			} else {
    				from.append(" LEFT OUTER JOIN ");
    			}
	            from.append(tableName);
	            if (!alias.equals("")) {
	                from.append(" ");
	                from.append(alias);
	            }
	            from.append(" on ");
	
	            // The parent's alias is this alias minus its last "__" segment. "ext__0__1" gives
	            // "ext__0", so the ON clause reads "ext__0.Field2 = ext__0__1.<radical>ID".
	            int lastIndexOf_ = alias.lastIndexOf(SEPARATOR);
	
	            // alias of the parent node
	            String _alias = "";
	
	            if (lastIndexOf_ > -1) {
	                _alias = alias.substring(0, alias.lastIndexOf(SEPARATOR));
	            }
	
	            if (!_alias.equals("")) {
	                from.append(_alias);
	                from.append(".");
	            }
	            from.append(fieldFK);
	
	            from.append(" = ");
	            if (!alias.equals("")) {
	                from.append(alias);
	                from.append(".");
	            }
	            // The key column of the joined table is its radical followed by "ID".
	            from.append(extTable.getObjRadical());
	            from.append("ID");
            } catch (FieldNotInitializedException fe) {
        		try {
        			if (session!=null)
        				from.append(" LEFT OUTER JOIN Referential");
        			else
        				from.append(" LEFT OUTER JOIN RefValues");
	                if (!alias.equals("")) {
	                    from.append(" ");
	                    from.append(alias);
	                }
	                from.append(" on ");
	                from.append("(");
	                int lastIndexOf_ = alias.lastIndexOf(SEPARATOR);
	     
	                // alias of the parent node
	                String _alias = "";
	     
	                if (lastIndexOf_ > -1) {
	                    _alias = alias.substring(0, alias.lastIndexOf(SEPARATOR));
	                }
	     
	                if (!_alias.equals("")) {
	                    from.append(_alias);
	                    from.append(".");
	                }
	                from.append(fieldFK);
	     
	                from.append(" = ");
	                if (!alias.equals("")) {
	                    from.append(alias);
	                    from.append(".");
	                }
	     
	                from.append("RefID");
	                // With a session the join is also limited to rows in the language of the
	                // session locale.
	                if (session!=null) {
		                FlLocale locale = FlLocale.getInstance(session);
		                String languageID = locale.getLanguageID();
		                from.append(" and ");
	                    if (!alias.equals("")) {
	                        from.append(alias);
	                        from.append(".");
	                    }
		                from.append("RefLngID = ");
		                from.append(Utils.formatToSQL(context, languageID));
	                }
	                from.append(")");
        		} catch (Exception exc) {
        			// ignored
        		}
            }
        } catch (Exception e) {
            // Only the class name and message of the cause are kept.
            throw new FrontlineException(e.getClass().getName()
                    + " in TreeForeignKey.getSQL() : " + e.getMessage());
        }

        for (int i = 0; i < reference.size(); i++) {
            try {
                TreeForeignKey currTree = (TreeForeignKey) reference
                        .elementAt(i);
                // Children go through the public getSql, so each one joins on its own alias and
                // name before handling its own children.
                StringBuffer[] bufToAppend = currTree.getSql();
                from.append(bufToAppend[0]);
                where.append(bufToAppend[1]);
            } catch (Exception e) {
                throw new FrontlineException(e.getClass().getName()
                        + " in TreeForeignKey.getSQL() : " + e.getMessage());
            }
        }

        return result;
    }

    public String getTable() {
        return table;
    }

    public void setAlias(String newAlias) {
        alias = newAlias;
    }

    public void setName(String newName) {
        name = newName;
    }

    public void setReference(Vector newReference) {
        reference = newReference;
    }

    public void setTable(String newTable) {
        table = newTable;
    }

    public void showTree() {
        logger.debug(alias + "." + name + " (" + table + ")");
        if (reference != null) {
            for (int i = 0; i < reference.size(); i++) {
                TreeForeignKey currTree = (TreeForeignKey) reference
                        .elementAt(i);
                currTree.showTree(1);
            }
        }
    }

    /**
     * Logs the subtree, writing one "--" line per level before each node.
     */
    public void showTree(int level) {
        for (int i = 0; i < level; i++)
            logger.debug("--");
        logger.debug(alias + "." + name + " (" + table + ")\n");
        if (reference != null) {
            for (int i = 0; i < reference.size(); i++) {
                TreeForeignKey currTree = (TreeForeignKey) reference
                        .elementAt(i);
                currTree.showTree(level+1);
            }
        }
    }

    public String toString() {
        String result = "";

        if (alias != null && !"".equals(alias))
            result = alias + ".";

        if (name != null && !"".equals(name))
            result += name;
        
        return result;
    }

	public String getJoinType() {
		return joinType;
	}

	public void setJoinType(String joinType) {
		this.joinType = joinType;
	}
}
