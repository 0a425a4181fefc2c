/*
 * Builds a tree of foreign-key paths from colon-separated field keys such as a:b:c and turns it
 * into the extra FROM and WHERE text that joins each referenced table. addElement splits a key at
 * its first colon, reuses or creates a child named after the head, and gives each new child an
 * alias made of the parent's alias (or ext), SEPARATOR and the child's position, then recurses
 * with the rest of the key. getAliasByKey walks the same path to find a node's alias. getSql walks
 * the tree depth-first and asks the data dictionary in the shared FlContext which table each node
 * points to. The tree must be filled through addElement before either lookup is used.
 */
package com.miriro.frontline;

import java.util.Hashtable;
import java.util.Vector;

import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * TreeForeignKeyWithRefJoins is used to build an object tree
 * for a specific class having foreign keys.
 *
 */
public class TreeForeignKeyWithRefJoins {

	private static final Log logger = LogFactory.getLog(TreeForeignKeyWithRefJoins.class);

	/**
	 * Field (foreign-key column) this node stands for; empty on the root, which getSql treats as a
	 * container that only renders its children's joins.
	 */
	private String name = "";
	/**
	 * SQL alias of the table this node joins in; children use it as their prefix, and getSql
	 * recovers the parent's alias by cutting it at its last "__".
	 */
	private String alias = "";
	/**
	 * Child nodes in insertion order, created lazily by addElement; a child's position here
	 * becomes the numeric suffix of its alias, and a null or empty vector means the node renders
	 * no join.
	 */
	private Vector reference;
	/**
	 * Only read back by getTable and showTree; getSql never uses it.
	 */
	private String table;
	/**
	 * Decides the SQL dialect (Oracle comma join with (+) or ANSI LEFT OUTER JOIN) and supplies
	 * the data dictionary; the same instance is handed to every child.
	 */
	private FlContext context;
	private static final int DEBUG = 0;
	/**
	 * Joins a parent alias to a child index, e.g. ext__0__1; getSql splits on the literal "__", so
	 * the two must stay equal.
	 */
	public static final java.lang.String SEPARATOR = "__";
	/**
	 * Maps a node name to a FieldBean that getSql uses instead of the dictionary lookup; created
	 * on the first addForcedType call.
	 */
	private Hashtable forcedTypes = null;
	/**
	 * With a session, the referential fallback joins Referential and filters by the session
	 * language; with null it joins RefValues with no language filter.
	 */
	private HttpSession session = null;

	public TreeForeignKeyWithRefJoins (final HttpSession session, final FlContext context) {
		super();
		this.session = session;
		this.context = context;
	}

	/**
	 * A second call with the same key replaces the earlier FieldBean, as Hashtable.put does.
	 */
	public void addForcedType (String fldSql, FieldBean frcFldBean) {
		if (forcedTypes == null) {
			forcedTypes = new Hashtable();
		}
		forcedTypes.put(fldSql, frcFldBean);
	}

	public void addElement(final String stringInit) {
		addElement(stringInit, null);
	}

	/**
	 * Example on an empty root: "a:b" creates child a with alias ext__0 and under it b with alias
	 * ext__0__0, and a later "a:c" reuses a and gives c ext__0__1. The forced type follows the key
	 * while the rest still has a colon and is stored on the node of the last segment but one,
	 * keyed by that node's own name; that is the deepest node getSql turns into a join, so for
	 * "a:b:c" it lands on b.
	 */
	public void addElement(final String stringInit, FieldBean frcFldBean) {

		log("adding " + stringInit);

		// Null or empty keys return at once, before the child vector is created.
		if ((stringInit == null) || "".equals(stringInit)) {
			return;
		}

		if (reference == null) {
			reference = new Vector();
		}

		TreeForeignKeyWithRefJoins existTree = null;

		// Only the first colon is handled here; deeper segments are left to the recursive call on
		// the rest.
		int semiColonIndex = stringInit.indexOf(":");
		boolean hasChild = (semiColonIndex > -1);

		log("recherche d'un noeud existant");
		// Exact-name search among direct children, which keeps names unique per level as long as
		// nodes are added through addElement.
		for (int i = 0; i < reference.size(); i++) {
			TreeForeignKeyWithRefJoins currTree = (TreeForeignKeyWithRefJoins) reference.elementAt(i);
			String nodeName = (hasChild ? stringInit.substring(0,stringInit.indexOf(":")) : stringInit);
			if (currTree.getName().equals(nodeName)) {
				existTree = currTree;
				break;
			}
		}

		// The root normally has no alias, so first-level children are prefixed with ext and their
		// join conditions refer to ext as the table holding the first foreign key.
		String _alias = ((alias == null) || "".equals(alias) ? "ext" : alias);
		log("alias : " + _alias);

		// When the head already exists, only a key with more segments adds anything; a repeated
		// single name changes nothing and its forced type is not recorded.
		if (existTree != null) { // un noeud ayant ce nom existe
			log("il y a un noeud qui a le meme nom");
			// le noeud existe déjà et les autres éléments s'ajoutent à ce noeud
			if (hasChild) {
				String rest = stringInit.substring(semiColonIndex+1);
				boolean restHasChild = (rest.indexOf(":") > -1);
				existTree.addElement(rest, restHasChild ? frcFldBean : null);
				if ((frcFldBean != null) && !restHasChild) {
					existTree.addForcedType(existTree.getName(), frcFldBean);
				}
			}
		} else { // il n'y a pas de noeud qui a ce mnom
			log("il faut ajouter un noeud");
			if (hasChild) {
				// il faut créer un noeud pour ajouter ses enfants par la suite parcequ on devra rechercher si ils
				// existent déjà
				TreeForeignKeyWithRefJoins newTree = new TreeForeignKeyWithRefJoins(session, context);
				newTree.setName(stringInit.substring(0,semiColonIndex));
				// The index is read before the node is appended, so siblings get 0, 1, 2 in order
				// of arrival.
				newTree.setAlias(_alias + SEPARATOR + reference.size());
				String rest = stringInit.substring(semiColonIndex+1);
				boolean restHasChild = (rest.indexOf(":") > -1);
				newTree.addElement(rest, restHasChild ? frcFldBean : null);
				// s'il y a un type forcé il est applicable au niveau le plus bas de la hiérarchie
				if ((frcFldBean != null) && !restHasChild) {
					newTree.addForcedType(newTree.getName(), frcFldBean);
				}
				reference.addElement(newTree);
			} else {
				// il faut créer un noeud terminal
				TreeForeignKeyWithRefJoins newTree = new TreeForeignKeyWithRefJoins(session, context);
				newTree.setName(stringInit);
				newTree.setAlias(_alias + SEPARATOR + reference.size());
				// s'il y a un type forcé il est applicable au niveau le plus bas de la hiérarchie
				if (frcFldBean != null) {
					newTree.addForcedType(newTree.getName(), frcFldBean);
				}
				reference.addElement(newTree);
			}
		}

		return;

	}

	public java.lang.String getAlias() {
		return alias;
	}

	/**
	 * Example on the tree built from "a:b": key "a:b" sends "b" to child a; "b" has no colon, so
	 * it is both the child name and the child key, and b answers ext__0__0 through its own name
	 * check. Returns null when any segment has no matching child.
	 */
	public String getAliasByKey(String key) {
		//  key : field name following our ext:ch:cctype tree keys structure
		if (name.equals(key)) return alias;
		String newKey = "";
		String currName = "";
		if (key.indexOf(":") < 0) {
			currName = key;
			newKey = key;
		} else {
			currName = key.substring(0,key.indexOf(":"));
			newKey = key.substring(key.indexOf(":")+1);
		}
		if ((reference == null) || reference.isEmpty()) {
			return null;
		} else {
			for (int i=0; i<reference.size(); i++) {
				TreeForeignKeyWithRefJoins currTree = (TreeForeignKeyWithRefJoins)reference.elementAt(i);
				if (currTree.name.equals(currName)) {
					return currTree.getAliasByKey(newKey);
				}
			}
		}
		return null;
	}

	public java.lang.String getName() {
		return name;
	}

	public Vector getReference() {
		return reference;
	}

	/**
	 * Returns two buffers, index 0 with FROM text and index 1 with WHERE text, both empty when
	 * there are no children. A named node renders itself; the unnamed root only renders each child
	 * with its alias-qualified name and never emits a join of its own.
	 */
	public StringBuffer[] getSql() throws FrontlineException {
		StringBuffer from = new StringBuffer();
		StringBuffer where = new StringBuffer();
		StringBuffer[] result = { from, where };
		if ((reference == null) || reference.isEmpty()) {
			return result;
		}

		if (!name.equals("")) {
			String field = (alias.equals("") ? name : alias + "." + name);
			StringBuffer[] bufToAppend = getSql(field);
			from.append(bufToAppend[0]);
			where.append(bufToAppend[1]);
		} else {
			for (int i=0; i<reference.size(); i++) {
				TreeForeignKeyWithRefJoins currTree = (TreeForeignKeyWithRefJoins)reference.elementAt(i);
				String field = "";
				if (currTree.alias.equals("")) {
					field = currTree.name;
				} else {
					field = currTree.alias + "." + currTree.name;
				}
				StringBuffer[] bufToAppend = currTree.getSql(field);
				from.append(bufToAppend[0]);
				where.append(bufToAppend[1]);
			}
		}
		return result;
	}

	/**
	 * Emits the join for this node's own foreign key, then those of its children. A node without
	 * children emits nothing, so the last segment of a key only marks that its parent must be
	 * joined. baseField is alias.name, and the part after the first dot is used as the FK column.
	 */
	private StringBuffer[] getSql(String baseField) throws FrontlineException  {
		log("getSql(" + baseField + ")");
		StringBuffer from = new StringBuffer();
		StringBuffer where = new StringBuffer();
		StringBuffer[] result = { from, where };
		if ((reference == null) || reference.isEmpty()) {
			return result;
		}

		String fieldFK = "";
		if (baseField.indexOf(".") < 0) {
			fieldFK = baseField;
		} else {
			fieldFK = baseField.substring(baseField.indexOf(".") + 1);
		}

		// Oracle text starts with ", " in FROM and " and " in WHERE, so the caller must already
		// have a table list and a WHERE condition to append to.
		if (context.isDbOracle()) {
			try {
				DataDictionary dic = context.getDataDictionary();

				String tmpField = "";
				// Only the part after the last colon is used for the forced-type lookup by node
				// name; the dictionary lookup still gets the full fieldFK.
				int idx = fieldFK.lastIndexOf(":");
				if (idx > -1) {
					tmpField = fieldFK.substring(idx + 1, fieldFK.length());
				} else {
					tmpField = fieldFK;
				}

				FieldBean currField = null;
				if (forcedTypes != null) {
					currField = (FieldBean)forcedTypes.get(tmpField);
				}
				if (currField == null) {
					currField = dic.getFieldByName(fieldFK);
				}

				try {
					// The joined table is the object named by the field's FldFobID; when that ID
					// is not initialized, the catch below joins the referential table instead.
					ObjectsBean extTable = dic.getTable("id", currField.getFldFobID());
					String tableName = extTable.getObjSql();

					from.append(", " + tableName);
					if (!alias.equals("")) {
						from.append(" " + alias);

					}

					where.append(" and ");
					// Cutting the alias at its last "__" gives the parent's alias, where the FK
					// column lives: for alias ext__0__1 the condition reads ext__0.fk =
					// ext__0__1.<radical>ID (+).
					int lastIndexOf_ = alias.lastIndexOf("__");
					String _alias = "";
					if (lastIndexOf_ > -1) {
						_alias = alias.substring(0, alias.lastIndexOf("__"));
					}
					if (!_alias.equals("")) {
						where.append(_alias);
						where.append(".");
					}
					where.append(fieldFK);
					where.append(" = ");
					if (!alias.equals("")) {
						where.append(alias);
						where.append(".");
					}
					where.append(extTable.getObjRadical());
					where.append("ID");
					where.append(" (+) ");
				} catch (FieldNotInitializedException ex) {
					// Fallback join on RefID, choosing Referential when a session exists and
					// RefValues otherwise.
					try {
						if (session != null) {
							from.append(", " + "Referential");
						} else {
							from.append(", " + "RefValues");
						}
						if (!alias.equals("")) {
							from.append(" " + alias);
						}
						where.append(" and ");
						int lastIndexOf_ = alias.lastIndexOf("__");
						String _alias = "";
						if (lastIndexOf_ > -1) {
							_alias = alias.substring(0, alias.lastIndexOf("__"));
						}
						if (!_alias.equals("")) {
							where.append(_alias);
							where.append(".");
						}
						where.append(fieldFK);
						where.append(" = ");
						if (!alias.equals("")) {
							where.append(alias);
							where.append(".");
						}
						where.append("RefID (+)");

						// With a session, rows in no language (RefLngID null) or in the session's
						// language are kept; the filter sits in WHERE beside the (+) condition.
						if (session != null) {
							FlLocale locale = FlLocale.getInstance(session);
							String languageID = locale.getLanguageID();
							where.append(" and (");
							if (!alias.equals("")) {
								where.append(alias);
								where.append(".");
							}
							where.append("RefLngID IS NULL ");
							where.append(" OR ");
							if (!alias.equals("")) {
								where.append(alias);
								where.append(".");
							}
							where.append("RefLngID = ");
							where.append(Utils.formatToSQL(context, languageID));
							where.append(")");
						}
					} catch (Exception exc) {
						//pas grave si la recherche sur le champ traduit est absente
					}
				}
			} catch (Exception e) {
				// Any other failure is rethrown as FrontlineException carrying the original
				// exception's class name and message.
				throw new FrontlineException(e.getClass().getName() + " in TreeForeignKey.getSQL() : " + e.getMessage());
			}
		} else {
			// The ANSI branch puts the whole join into FROM as LEFT OUTER JOIN ... on ..., so this
			// node adds nothing to the WHERE buffer.
			try {
				DataDictionary dic = context.getDataDictionary();

				String tmpField = "";
				int idx = fieldFK.lastIndexOf(":");
				if (idx > -1) {
					tmpField = fieldFK.substring(idx + 1, fieldFK.length());
				} else {
					tmpField = fieldFK;
				}

				FieldBean currField = null;
				if (forcedTypes != null) {
					currField = (FieldBean)forcedTypes.get(tmpField);
				}
				if (currField == null) {
					currField = dic.getFieldByName(fieldFK);
				}

				try {
					ObjectsBean extTable = dic.getTable("id", currField.getFldFobID());
					String tableName = extTable.getObjSql();

					from.append(" LEFT OUTER JOIN " + tableName);
					if (!alias.equals("")) {
						from.append(" ").append(alias);

					}
					from.append(" on ");
					int lastIndexOf_ = alias.lastIndexOf("__");
					String _alias = "";
					if (lastIndexOf_ > -1) {
						_alias = alias.substring(0, alias.lastIndexOf("__"));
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
					from.append(extTable.getObjRadical());
					from.append("ID");
				} catch (FieldNotInitializedException ex) {
					try {
						if (session != null) {
							from.append(" LEFT OUTER JOIN " + "Referential");
						} else {
							from.append(" LEFT OUTER JOIN " + "RefValues");
						}
						if (!alias.equals("")) {
							from.append(" ").append(alias);
						}
						from.append(" on ");
						from.append("(");
						int lastIndexOf_ = alias.lastIndexOf("__");
						String _alias = "";
						if (lastIndexOf_ > -1) {
							_alias = alias.substring(0, alias.lastIndexOf("__"));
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
						// The language test goes inside the ON clause, so an outer row without a
						// matching translation is kept with nulls rather than dropped.
						if (session != null) {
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
						//pas grave si la recherche sur le champ traduit est absente
					}
				}
			} catch (Exception e) {
				throw new FrontlineException(e.getClass().getName() + " in TreeForeignKeyWithRefJoins.getSQL() : " + e.getMessage());
			}
		}

		// Children render after this node's join, so each ANSI join refers only to aliases already
		// introduced; each child goes through public getSql, which calls back here with its own
		// alias.name.
		for (int i=0; i<reference.size(); i++) {
			try {
				TreeForeignKeyWithRefJoins currTree = (TreeForeignKeyWithRefJoins)reference.elementAt(i);
				StringBuffer[] bufToAppend = currTree.getSql();
				from.append(bufToAppend[0]);
				where.append(bufToAppend[1]);
			} catch (Exception e) {
				throw new FrontlineException(e.getClass().getName() + " in TreeForeignKeyWithRefJoins.getSQL() : " + e.getMessage());
			}
		}

		return result;
	}

	public java.lang.String getTable() {
		return table;
	}

	private void log(String message) {
	}

	public void setAlias(java.lang.String newAlias) {
		alias = newAlias;
	}

	public void setName(java.lang.String newName) {
		name = newName;
	}

	public void setReference(Vector newReference) {
		reference = newReference;
	}

	public void setTable(java.lang.String newTable) {
		table = newTable;
	}

	/**
	 * Debug dump starting at level 0; each descendant logs one "--" line per depth level before
	 * its alias.name (table) line.
	 */
	public void showTree() {
		logger.debug(alias+"."+name+" ("+table+")");
		if (reference != null) {
			for (int i=0; i<reference.size(); i++) {
				TreeForeignKeyWithRefJoins currTree = (TreeForeignKeyWithRefJoins)reference.elementAt(i);
				currTree.showTree(1);
			}
		}
	}

	public void showTree(int level) {
		for(int i = 0; i < level; i++) {
			logger.debug("--");
		}
		logger.debug(alias+"."+name+" ("+ table+")"+"\n");
		if (reference != null) {
			for(int i = 0; i < reference.size(); i++) {
				TreeForeignKeyWithRefJoins currTree = (TreeForeignKeyWithRefJoins)reference.elementAt(i);
				currTree.showTree(level+1);
			}
		}
	}

	@Override
	public java.lang.String toString() {
		// Gives alias.name, or only the non-empty part when one of them is empty.
		String result = "";
		if (alias != null && !"".equals(alias)) {
			result = alias + ".";
		}
		if (name != null && !"".equals(name)) {
			result += name;
		}
		return result;
	}
}
