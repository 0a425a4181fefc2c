/*
 * Maps one row of the Criteria2 table onto a bean and turns trees of such rows, linked through
 * Cr2ParentID, into SQL condition text. Rows are filled by the constructors,
 * populateStandardsFromRS or populateStandardsFromRequest. They are written back through
 * saveStandards as column names paired with SQL literals. getSql walks the tree: groups join child
 * SQL with AND or OR, card-operator nodes compare a counted subgroup query, condition nodes become
 * IN subqueries, and leaves are rendered by performSQLNode and performMultival from the field
 * classes of getFieldProperties. Clone, FillHole, removeChild and findParent recurse over the same
 * tree through getChildren.
 */
package com.miriro.frontline;

import com.miriro.frontline.transfer.MiriroMetaData;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.ParseException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 *
 * Class to represent a SQL row from Criteria2 table.
 *
 **/
@MiriroMetaData
public class Criteria2Bean extends BasicBean implements FrontlineLoadable {
	private static final Log logger = LogFactory.getLog(Criteria2Bean.class);


	private String cr2ID = null;
	private String cr2CreID = null;
	private String cr2ModID = null;
	private java.util.Date cr2CrDt = null;
	private java.util.Date cr2Upd = null;
	/**
	 * Integer.MIN_VALUE marks a SQL null. saveStandards writes it as null, populateStandardsFromRS
	 * restores it when wasNull reports a null column, and the getters throw instead of returning
	 * it. The same rule holds for cr2Mbs and cr2Card.
	 */
	private int cr2Mbm = Integer.MIN_VALUE;
	private int cr2Mbs = Integer.MIN_VALUE;
	private String cr2Se2ID = null;
	private String cr2ParentID = null;
	private String cr2FobID = null;
	private String cr2Alias = null;
	private String cr2FldID = null;
	private String cr2Ope = null;
	/**
	 * Choice values of the criterion. When set through setCr2Chx or populateStandardsFromRequest
	 * this is either null or a non-empty Vector. It is not a column of the row:
	 * populateStandardsFromRS loads it separately through dbGetMultival.
	 */
	private Vector cr2Chx = null;
	/**
	 * In getSql, true joins the children of this node with AND, false with OR.
	 */
	private boolean cr2And = false;
	/**
	 * Negates the leaf condition: performSQLNode swaps the operator through getOpeOpposite, or
	 * adds NOT itself for operators without an opposite.
	 */
	private boolean cr2Not = false;
	/**
	 * When non-null on a node with children, getSql turns the node into an IN subquery over the
	 * selection named by cr2Se2ID.
	 */
	private String cr2Condition = null;
	private String cr2SubGroup = null;
	/**
	 * A non-null value marks an aggregate node. getSql compares the count from its subgroup query
	 * with cr2Card, using the CriOpe code of this operator.
	 */
	private String cr2CardOpe = null;
	private int cr2Card = Integer.MIN_VALUE;
	private boolean cr2IsTemplate = false;
	private String cr2TempName = null;
	private String cr2TempNameLabel = null;
	private String cr2CardLabel = null;
	/**
	 * Written to the Cr2Se2IDold column; Clone stores its groupID argument here.
	 */
	private String cr2se2IDold = null;

	/**
	 * Empty hook: this bean adds no work before or after loading.
	 */
	@Override
	protected void preLoad() throws FrontlineException {
	}

	@Override
	protected void postLoad() throws FrontlineException {
	}

	/**
	 * Only the table name is set; no row is loaded and neither context nor session is assigned
	 * here.
	 */
	public Criteria2Bean() throws FrontlineException {
		SQL_TABLE_NAME = "Criteria2";

	}

	/**
	 * Binds the bean to an explicit context without a session, so getChildren, setChildren and
	 * getSql take their context-based paths.
	 */
	public Criteria2Bean(FlContext flContext) throws FrontlineException {
		SQL_TABLE_NAME = "Criteria2";
		context = flContext;
	}

	/**
	 * The context is derived from the session by initializeContext. Methods that test session !=
	 * null then take their session paths.
	 */
	public Criteria2Bean(HttpSession session) throws FrontlineException {
		SQL_TABLE_NAME = "Criteria2";
		this.session = session;
		initializeContext(session);
	}

	/**
	 * Loads the row with the given id. A FrontlineException from populateFromID is rethrown with
	 * the id and the original message in its text, while AccessDeniedException passes through
	 * unchanged.
	 */
	public Criteria2Bean(String id, FlContext flContext) throws
			FrontlineException, AccessDeniedException {
		SQL_TABLE_NAME = "Criteria2";
		context = flContext;

		try {
			populateFromID(id);
		} catch (FrontlineException ex) {
			throw new FrontlineException(
					"[Criteria2Bean.populateFromRS()] unable to initialize bean with id = " +
					id + " (" + ex.getMessage() + ")");
		}
	}

	/**
	 * Same as the context variant, but the context is derived from the session first, before
	 * populateFromID needs it.
	 */
	public Criteria2Bean(String id, HttpSession session) throws
			FrontlineException, AccessDeniedException {
		SQL_TABLE_NAME = "Criteria2";
		this.session = session;
		initializeContext(session);

		try {
			populateFromID(id);
		} catch (FrontlineException ex) {
			throw new FrontlineException(
					"[Criteria2Bean.populateFromRS()] unable to initialize bean with id = " +
					id + " (" + ex.getMessage() + ")");
		}
	}

	/**
	 * Fills the bean from the current row of rs. A SQLException is only logged (message, SQL state
	 * and vendor code) and not rethrown, so the caller gets a bean whose fields may be only partly
	 * filled.
	 */
	public Criteria2Bean(ResultSet rs, FlContext flContext) throws
			FrontlineException, AccessDeniedException {
		SQL_TABLE_NAME = "Criteria2";
		context = flContext;

		try {
			populateFromRS(rs);
		} catch (SQLException ex) {
			logger.warn("[Criteria2Bean] SQLException : " + ex.getMessage());
			logger.warn("[Criteria2Bean] SQLState : " + ex.getSQLState());
			logger.warn("[Criteria2Bean] Vendor : " + ex.getErrorCode());
		}
	}

	/**
	 * Session variant: the context is initialised from the session before the row is read, and SQL
	 * errors are likewise only logged.
	 */
	public Criteria2Bean(ResultSet rs, HttpSession session) throws
			FrontlineException, AccessDeniedException {
		SQL_TABLE_NAME = "Criteria2";
		this.session = session;
		initializeContext(session);

		try {
			populateFromRS(rs);
		} catch (SQLException ex) {
			logger.warn("[Criteria2Bean] SQLException : " + ex.getMessage());
			logger.warn("[Criteria2Bean] SQLState : " + ex.getSQLState());
			logger.warn("[Criteria2Bean] Vendor : " + ex.getErrorCode());
		}
	}

	/**
	 * The method Clone : clones the given criteria and all their sons under newRootID.
	 */
	@Deprecated
	public void Clone(Vector vectChild, String newRootID, String selectionID,
			Vector valChoix, Vector ValChxAgegat, String groupID) {
		// For each id in vectChild, the stored criterion is loaded, given newRootID as parent and
		// selectionID as selection, and saved with Cr2ID cleared. Its own children are then cloned
		// under the id read back after that save. valChoix and ValChxAgegat are Vectors of
		// Hashtables with "id" and "value" keys. For a card-operator node the last matching value
		// becomes the card; for any other node every matching value is collected as a choice.
		String id = null;
		Vector Value = new Vector();
		Vector Cr2Val = new Vector();
		int Card = -1;
		int Cr2Card = -1;

		String CardOp = null; //Cr2CardOpe field
		boolean isAgraggate = false;

		if (vectChild != null) {
			for (int i = 0; i < vectChild.size(); i++) {
				id = (String) vectChild.elementAt(i);
				Cr2Val = new Vector();
				Cr2Card = -1; // Null card
				Value = new Vector(); //Values des Card
				Card = -1; // Null card

				CardOp = null;
				isAgraggate = false;
				Vector Children = new Vector();
				String Selection = null;
				String CloneF = null;
				Criteria2Bean CrBean = null;

				try {
					CrBean = new Criteria2Bean(id, this.context);
				} catch (AccessDeniedException e) {
				} catch (FrontlineException ex) {
				}

				// A failed load leaves CrBean null, and that id is skipped without affecting the
				// rest of the list.
				if (CrBean == null) {
					continue;
				}

				try {
					CardOp = CrBean.getCr2CardOpe();
				} catch (FieldNotInitializedException ex) {
				}
				;

				// A card operator makes the node an aggregate, so its input comes from
				// ValChxAgegat; otherwise it comes from valChoix.
				if (CardOp != null) {
					// C'est un agregat
					isAgraggate = true;
					// recopie de la carde
					if (ValChxAgegat != null && ValChxAgegat.size() > 0) {
						for (int j = 0; j < ValChxAgegat.size(); j++) {
							Hashtable Hash = (Hashtable) ValChxAgegat.elementAt(j);

							String idf = (String) Hash.get("id"); // identifiant
							String value = (String) Hash.get("value");

							if (id.equals(idf)) {
								// Integer.parseInt is not guarded, so a non-numeric value throws
								// NumberFormatException out of Clone. With several entries for the
								// same id the last one wins, e.g. values "2" then "5" give a card
								// of 5.
								Cr2Card = Integer.parseInt(value);
							}
						}
					}
				} else {
					// recopie des valeurs de choix
					if (valChoix != null && valChoix.size() > 0) {
						for (int j = 0; j < valChoix.size(); j++) {
							Hashtable Hash = (Hashtable) valChoix.elementAt(j);

							String idf = (String) Hash.get("id"); // identifiant
							String value = (String) Hash.get("value");

							if (id.equals(idf)) {
								// Every matching entry is kept in order, e.g. entries (A,x),
								// (A,y), (B,z) give node A the choices [x, y].
								Cr2Val.addElement(value);
							}
						}
					}
				}

				Children = new Vector();
				// Children must be read before setCr2ID(null) below, because getChildren looks
				// them up by the current cr2ID and returns null once it is cleared.
				Children = CrBean.getChildren();
				if (Children != null && Children.size() > 0) { // Si fils
					try {
						// Cr2ID is cleared before the save; the id read back afterwards becomes
						// the parent passed to the recursive call for the children.
						CrBean.setCr2ID(null);
						CrBean.setCr2ParentID(newRootID);
						CrBean.setCr2Se2ID(selectionID);
						CrBean.setCr2Se2IDold(groupID);
						// On a node with children, the card is replaced only when an entry
						// matched; -1 means nothing matched.
						if (isAgraggate && Cr2Card != -1) { //C'est un agregat
							CrBean.setCr2Card(Cr2Card);
						}
						CrBean.save();
					} catch (AccessDeniedException e) {
					} catch (FrontlineException ex) {
					}
					;
					// CLone ses fils
					CloneF = null;
					Selection = null;

					try {
						// If getCr2ID throws after the save, CloneF stays null and null is passed
						// as the parent of the children.
						CloneF = CrBean.getCr2ID();
					} catch (FieldNotInitializedException e) {
					}
					try {
						Selection = CrBean.getCr2Se2ID();
					} catch (FieldNotInitializedException e) {
					}

					// The recursion keeps selectionID, both choice tables and groupID unchanged;
					// only the parent id moves down, so the whole subtree lands in the same
					// selection.
					Clone(Children, CloneF, selectionID, valChoix, ValChxAgegat, groupID);
				} else { // pas de fils
					try {
						CrBean.setCr2ID(null);
						CrBean.setCr2ParentID(newRootID);
						CrBean.setCr2Se2ID(selectionID);
						CrBean.setCr2Se2IDold(groupID);
						// A leaf aggregate gets Cr2Card written even when no entry matched, in
						// which case the value is -1.
						if (isAgraggate) { //C'est un agregat
							CrBean.setCr2Card(Cr2Card);
						} else {
							try {
								// getCr2Chx throws when there are no choices, which leaves Value
								// as the empty Vector. Existing choices are therefore kept, and
								// only leaves without choices receive Cr2Val.
								Value = CrBean.getCr2Chx();
							} catch (FieldNotInitializedException ex) {
							}
							;
							if (Value == null || Value.size() == 0) {
								CrBean.setCr2Chx(Cr2Val);
							}
						}
						CrBean.save();
					} catch (AccessDeniedException e) {
					} catch (FrontlineException ex) {
					}
					CloneF = null;
					try {
						CloneF = CrBean.getCr2ID();
					} catch (FieldNotInitializedException e) {
					}
				}
			}
		}
	}

	/**
	 * The method FillHole : fill hole of a critria (Value in criterion Node,card if not present)
	 */

	@Deprecated
	public void FillHole(Vector U, Vector Val, Vector AVal) {
		// Walks the same kind of id list with the same input tables as Clone, but each node is
		// updated in place: no ids, parents or selections change. Values from Val and AVal are
		// written only where the stored node has none. Errors on loading or saving are swallowed
		// for each node, and the walk moves on.
		String id = null;
		Vector Value = new Vector();
		Vector Cr2Val = new Vector();
		int Card = -1;
		int Cr2Card = -1;

		String CardOp = null; //Cr2CardOpe field
		boolean isAgraggate = false;

		if (U != null) {
			for (int i = 0; i < U.size(); i++) {
				id = (String) U.elementAt(i);
				Cr2Val = new Vector();
				Cr2Card = -1; // Null card
				Value = new Vector(); //Values des Card
				Card = -1; // Null card

				CardOp = null;
				isAgraggate = false;
				Vector Children = new Vector();
				String CloneF = null;
				Criteria2Bean CrBean = null;

				try {
					CrBean = new Criteria2Bean(id, this.context);
				} catch (AccessDeniedException e) {
				} catch (FrontlineException ex) {
				}

				if (CrBean == null) {
					continue;
				}

				try {
					CardOp = CrBean.getCr2CardOpe();
				} catch (FieldNotInitializedException ex) {
				}
				;
				try {
					// getCr2Card throws when the card is unset, so Card stays -1 and counts as
					// missing; a stored card of exactly -1 is treated the same way.
					Card = CrBean.getCr2Card();
				} catch (FieldNotInitializedException ex) {
				}
				;

				if (CardOp != null) {
					// C'est un agregat
					isAgraggate = true;
					// recopie de la carde
					if (AVal != null && AVal.size() > 0) {
						for (int j = 0; j < AVal.size(); j++) {
							Hashtable Hash = (Hashtable) AVal.elementAt(j);

							String idf = (String) Hash.get("id"); // identifiant
							String value = (String) Hash.get("value");

							if (id.equals(idf)) {
								// Same parsing rule as in Clone: the last matching value wins, and
								// a non-numeric value throws NumberFormatException.
								Cr2Card = Integer.parseInt(value);
							}
						}
					}
				} else {
					// recopie des valeurs de choix
					if (Val != null && Val.size() > 0) {
						for (int j = 0; j < Val.size(); j++) {
							Hashtable Hash = (Hashtable) Val.elementAt(j);

							String idf = (String) Hash.get("id"); // identifiant
							String value = (String) Hash.get("value");

							if (id.equals(idf)) {
								Cr2Val.addElement(value);
							}
						}
					}
				}

				Children = new Vector();
				Children = CrBean.getChildren();
				if (Children != null && Children.size() > 0) { // Si fils
					try {
						// A parent aggregate gets a card only when a value was supplied and none
						// is stored yet.
						if (isAgraggate && Cr2Card != -1 && Card == -1) {
							CrBean.setCr2Card(Cr2Card);
						}
						CrBean.save();
					} catch (AccessDeniedException e) {
					} catch (FrontlineException ex) {
					}
					;
					// Children are processed after the parent has been saved, with the same input
					// tables.
					FillHole(Children, Val, AVal);
				} else { // pas de fils
					try {
						// An aggregate leaf without a stored card takes Cr2Card, which is -1 if
						// nothing matched. An aggregate leaf that already has a card falls to the
						// else branch, where its empty Cr2Val is offered as choices only if it has
						// none.
						if (isAgraggate && Card == -1) { //C'est un agregat et pas de cardinalité existe dans la criterion
							CrBean.setCr2Card(Cr2Card);
						} else {
							try {
								Value = CrBean.getCr2Chx();
							} catch (FieldNotInitializedException ex) {
							}
							;
							// Choices are filled only into leaves that have none; setCr2Chx turns
							// an empty Cr2Val into null.
							if (Value == null || Value.size() == 0) {
								CrBean.setCr2Chx(Cr2Val);
							}
						}
						CrBean.save();
					} catch (AccessDeniedException e) {
					} catch (FrontlineException ex) {
					}
					CloneF = null;
					try {
						CloneF = CrBean.getCr2ID();
					} catch (FieldNotInitializedException e) {
					}
				}
			}
		}
	}

	/**
	* The method removeChild : remove recursively a group of criteria from the
	* criteria table, starting at the leaf Criteria.
	*/
	@Deprecated
	public void removeChild(String childID) throws FrontlineException {
		// A null id is rejected before any database access.
		if (childID == null) {
			throw new FrontlineException(
					"[Criteria2Bean.removeChild()] child ID must be specified");
		}

		Criteria2Bean CrBean = null;

		// Depth first: every descendant is deleted before the node itself. A failure inside a
		// child's recursive call is swallowed there, so the parent is still deleted afterwards. A
		// failure loading or deleting this node is swallowed here, and rows already deleted stay
		// deleted.
		try {
			CrBean = new Criteria2Bean(childID, this.context);
			Vector vectChildren = new Vector();
			vectChildren = CrBean.getChildren();

			Criteria2Bean CrChild = null;

			if ((vectChildren != null) && (vectChildren.size() > 0)) {
				for (int i = 0; i < vectChildren.size(); i++) {
					String child = (String) vectChildren.elementAt(i);
					// Delete all the tree before it's parent
					removeChild(child);
				}
				CrBean.delete();
			} else {
				CrBean.delete();
			}
		} catch (AccessDeniedException e) {
		} catch (FrontlineException ex) {
		}
	}

	/**
	* The method getChildren : list the sons' ids of this criteria Bean.
	*/
	@Deprecated
	public Vector getChildren() {
		Vector vectResult = null;

		// Returns null when cr2ID is unset, when no row names this one as parent, or when the
		// lookup throws. Callers therefore test for null rather than for an empty Vector.
		if (cr2ID != null) {
			try {
				String[] fields = {"Cr2ID"};
				String[][] query = {{"Cr2ParentID = " + Utils.formatToSQL(context, cr2ID)}};

				if (session == null) {
					// The session path is used when a session is bound; otherwise the context is
					// used.
					vectResult = listSummary(context, fields, query);
				} else {
					vectResult = listSummary(session, fields, query);
				}

				if (vectResult.size() == 0) {
					vectResult = null;
				} else {
					// The Hashtable rows from listSummary are replaced in place by their Cr2ID
					// value, so the result is a Vector of id strings, e.g. rows {Cr2ID=a} and
					// {Cr2ID=b} become [a, b].
					for (int i = 0; i < vectResult.size(); i++) {
						Hashtable row = (Hashtable) vectResult.elementAt(i);
						vectResult.setElementAt(row.get("Cr2ID"), i);
						row = null;
					}
				}
			} catch (Exception ex) {
			} // do nothing (return null)
		}
		return vectResult;
	}

	/**
	 * The method findParent : Find the parent Criteria2 of a child Criteria2.
	 * @param childID the Criteria2 id of the child Criteria2.
	 */
	@Deprecated
	public Criteria2Bean findParent(String childID)
			throws FrontlineException, AccessDeniedException {
		// A null child id is rejected with a FrontlineException.
		if (childID == null) {
			throw new FrontlineException(
					"[CriteriaBean.removeChild()] child ID must be specified");
		}
		Criteria2Bean resultBean = null;
		String curChildID = null;
		// Depth-first search starting at this node. If childID is a direct child, this bean is the
		// parent; otherwise each child subtree is searched in turn until one returns a parent. The
		// result is null when childID is not below this node.
		Vector vectChildren = this.getChildren();

		if ((vectChildren != null) && (vectChildren.size() > 0)) {
			if (vectChildren.contains(childID)) { //immedate find in this Criteria2 Bean
				resultBean = this;
			} else { //recursive search in children
				int i = 0;

				while ((resultBean == null) && (i < vectChildren.size())) {
					curChildID = (String) vectChildren.elementAt(i);
					// Each child is loaded through the session constructor, and its own findParent
					// repeats the lookup one level lower.
					resultBean = new Criteria2Bean(curChildID, session).findParent(childID);
					i++;
				}
			}
		}
		return resultBean;
	}

	// *************** Manage standard methods ******************** //
	public static Vector list(FlContext flContext)
			throws SyntaxException, FrontlineException {
		// Every list overload forwards to the inherited list with table name "Criteria2". An
		// omitted query or order is passed as null, an omitted begin index and entry count as 0,
		// and an omitted andThenOr as false.
		return list(flContext, "Criteria2", (String[][]) null, null, 0, 0, false);
	}

	public static Vector list(FlContext flContext, int beginIndex, int nbEntry)
			throws SyntaxException, FrontlineException {
		return list(flContext, "Criteria2", (String[][]) null, null, beginIndex, nbEntry, false);
	}

	public static Vector list(FlContext flContext, String[][] query)
			throws SyntaxException, FrontlineException {
		return list(flContext, "Criteria2", query, null, 0, 0, false);
	}

	public static Vector list(FlContext flContext, String[][] query, String[] orderBy)
			throws SyntaxException, FrontlineException {
		return list(flContext, "Criteria2", query, orderBy, 0, 0, false);
	}

	public static Vector list(FlContext flContext, String[][] query, String[] orderBy, int beginIndex, int nbEntry)
			throws SyntaxException, FrontlineException {
		return list(flContext, "Criteria2", query, orderBy, beginIndex, nbEntry, false);
	}

	public static Vector list(FlContext flContext, String[][] query, String[] orderBy, int beginIndex, int nbEntry, boolean andThenOr)
			throws SyntaxException, FrontlineException {
		return list(flContext, "Criteria2", query, orderBy, beginIndex, nbEntry, andThenOr);
	}

	public static Vector list(FlContext flContext, String[][] query, String[] orderBy, boolean andThenOr)
			throws SyntaxException, FrontlineException {
		return list(flContext, "Criteria2", query, orderBy, 0, 0, andThenOr);
	}

	public static Vector list(FlContext flContext, String[][] query, int beginIndex, int nbEntry)
			throws SyntaxException, FrontlineException {
		return list(flContext, "Criteria2", query, null, beginIndex, nbEntry, false);
	}

	public static Vector list(FlContext flContext, String[][] query, int beginIndex, int nbEntry, boolean andThenOr)
			throws SyntaxException, FrontlineException {
		return list(flContext, "Criteria2", query, null, beginIndex, nbEntry, andThenOr);
	}

	public static Vector list(FlContext flContext, String[][] query, boolean andThenOr)
			throws SyntaxException, FrontlineException {
		return list(flContext, "Criteria2", query, null, 0, 0, andThenOr);
	}

	public static Vector list(FlContext flContext, String[] orderBy)
			throws SyntaxException, FrontlineException {
		return list(flContext, "Criteria2", (String[][]) null, orderBy, 0, 0, false);
	}

	public static Vector list(FlContext flContext, String[] orderBy, int beginIndex, int nbEntry)
			throws SyntaxException, FrontlineException {
		return list(flContext, "Criteria2", (String[][]) null, orderBy, beginIndex, nbEntry, false);
	}

	/**
	 * The session overloads mirror the context overloads above, with the same defaults.
	 */
	public static Vector list(HttpSession session)
			throws SyntaxException, FrontlineException {
		return list(session, "Criteria2", (String[][]) null, null, 0, 0, false);
	}

	public static Vector list(HttpSession session, int beginIndex, int nbEntry)
			throws SyntaxException, FrontlineException {
		return list(session, "Criteria2", (String[][]) null, null, beginIndex, nbEntry, false);
	}

	public static Vector list(HttpSession session, String[][] query)
			throws SyntaxException, FrontlineException {
		return list(session, "Criteria2", query, null, 0, 0, false);
	}

	public static Vector list(HttpSession session, String[][] query, String[] orderBy)
			throws SyntaxException, FrontlineException {
		return list(session, "Criteria2", query, orderBy, 0, 0, false);
	}

	public static Vector list(HttpSession session, String[][] query, String[] orderBy, int beginIndex, int nbEntry)
			throws SyntaxException, FrontlineException {
		return list(session, "Criteria2", query, orderBy, beginIndex, nbEntry, false);
	}

	public static Vector list(HttpSession session, String[][] query, String[] orderBy, int beginIndex, int nbEntry, boolean andThenOr)
			throws SyntaxException, FrontlineException {
		return list(session, "Criteria2", query, orderBy, beginIndex, nbEntry, andThenOr);
	}

	public static Vector list(HttpSession session, String[][] query, String[] orderBy, boolean andThenOr)
			throws SyntaxException, FrontlineException {
		return list(session, "Criteria2", query, orderBy, 0, 0, andThenOr);
	}

	public static Vector list(HttpSession session, String[][] query, int beginIndex, int nbEntry)
			throws SyntaxException, FrontlineException {
		return list(session, "Criteria2", query, null, beginIndex, nbEntry, false);
	}

	public static Vector list(HttpSession session, String[][] query, int beginIndex, int nbEntry, boolean andThenOr)
			throws SyntaxException, FrontlineException {
		return list(session, "Criteria2", query, null, beginIndex, nbEntry, andThenOr);
	}

	public static Vector list(HttpSession session, String[][] query, boolean andThenOr)
			throws SyntaxException, FrontlineException {
		return list(session, "Criteria2", query, null, 0, 0, andThenOr);
	}

	public static Vector list(HttpSession session, String[] orderBy)
			throws SyntaxException, FrontlineException {
		return list(session, "Criteria2", (String[][]) null, orderBy, 0, 0, false);
	}

	public static Vector list(HttpSession session, String[] orderBy, int beginIndex, int nbEntry)
			throws SyntaxException, FrontlineException {
		return list(session, "Criteria2", (String[][]) null, orderBy, beginIndex, nbEntry, false);
	}

	public static Vector listSummary(FlContext flContext, String[] fields)
			throws SyntaxException, FrontlineException {
		// The listSummary overloads use the same defaults but also pass the requested field names;
		// getChildren uses this to fetch only Cr2ID.
		return BasicBean.listSummary(flContext, "Criteria2", fields, (String[][]) null, null, 0, 0, false);
	}

	public static Vector listSummary(FlContext flContext, String[] fields, int beginIndex, int nbEntry)
			throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(flContext, "Criteria2", fields, (String[][]) null, null, beginIndex, nbEntry, false);
	}

	public static Vector listSummary(FlContext flContext, String[] fields, String[][] query)
			throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(flContext, "Criteria2", fields, query, null, 0, 0, false);
	}

	public static Vector listSummary(FlContext flContext, String[] fields, String[][] query, String[] orderBy)
			throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(flContext, "Criteria2", fields, query, orderBy, 0, 0, false);
	}

	public static Vector listSummary(FlContext flContext, String[] fields, String[][] query, String[] orderBy, int beginIndex, int nbEntry)
			throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(flContext, "Criteria2", fields, query, orderBy, beginIndex, nbEntry, false);
	}

	public static Vector listSummary(FlContext flContext, String[] fields, String[][] query, String[] orderBy, int beginIndex, int nbEntry, boolean andThenOr)
			throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(flContext, "Criteria2", fields, query, orderBy, beginIndex, nbEntry, andThenOr);
	}

	public static Vector listSummary(FlContext flContext, String[] fields, String[][] query, String[] orderBy, boolean andThenOr)
			throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(flContext, "Criteria2", fields, query, orderBy, 0, 0, andThenOr);
	}

	public static Vector listSummary(FlContext flContext, String[] fields, String[][] query, int beginIndex, int nbEntry)
			throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(flContext, "Criteria2", fields, query, null, beginIndex, nbEntry, false);
	}

	public static Vector listSummary(FlContext flContext, String[] fields, String[][] query, int beginIndex, int nbEntry, boolean andThenOr)
			throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(flContext, "Criteria2", fields, query, null, beginIndex, nbEntry, andThenOr);
	}

	public static Vector listSummary(FlContext flContext, String[] fields, String[][] query, boolean andThenOr)
			throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(flContext, "Criteria2", fields, query, null, 0, 0, andThenOr);
	}

	public static Vector listSummary(FlContext flContext, String[] fields, String[] orderBy)
			throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(flContext, "Criteria2", fields, (String[][]) null, orderBy, 0, 0, false);
	}

	public static Vector listSummary(FlContext flContext, String[] fields, String[] orderBy, int beginIndex, int nbEntry)
			throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(flContext, "Criteria2", fields, (String[][]) null, orderBy, beginIndex, nbEntry, false);
	}

	public static Vector listSummary(HttpSession session, String[] fields)
			throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(session, "Criteria2", fields, (String[][]) null, null, 0, 0, false);
	}

	public static Vector listSummary(HttpSession session, String[] fields, int beginIndex, int nbEntry)
			throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(session, "Criteria2", fields, (String[][]) null, null, beginIndex, nbEntry, false);
	}

	public static Vector listSummary(HttpSession session, String[] fields, String[][] query)
			throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(session, "Criteria2", fields, query, null, 0, 0, false);
	}

	public static Vector listSummary(HttpSession session, String[] fields, String[][] query, String[] orderBy)
			throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(session, "Criteria2", fields, query, orderBy, 0, 0, false);
	}

	public static Vector listSummary(HttpSession session, String[] fields, String[][] query, String[] orderBy, int beginIndex, int nbEntry)
			throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(session, "Criteria2", fields, query, orderBy, beginIndex, nbEntry, false);
	}

	public static Vector listSummary(HttpSession session, String[] fields, String[][] query, String[] orderBy, int beginIndex, int nbEntry, boolean andThenOr)
			throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(session, "Criteria2", fields, query, orderBy, beginIndex, nbEntry, andThenOr);
	}

	public static Vector listSummary(HttpSession session, String[] fields, String[][] query, String[] orderBy, boolean andThenOr)
			throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(session, "Criteria2", fields, query, orderBy, 0, 0, andThenOr);
	}

	public static Vector listSummary(HttpSession session, String[] fields, String[][] query, int beginIndex, int nbEntry)
			throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(session, "Criteria2", fields, query, null, beginIndex, nbEntry, false);
	}

	public static Vector listSummary(HttpSession session, String[] fields, String[][] query, int beginIndex, int nbEntry, boolean andThenOr)
			throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(session, "Criteria2", fields, query, null, beginIndex, nbEntry, andThenOr);
	}

	public static Vector listSummary(HttpSession session, String[] fields, String[][] query, boolean andThenOr)
			throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(session, "Criteria2", fields, query, null, 0, 0, andThenOr);
	}

	public static Vector listSummary(HttpSession session, String[] fields, String[] orderBy)
			throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(session, "Criteria2", fields, (String[][]) null, orderBy, 0, 0, false);
	}

	public static Vector listSummary(HttpSession session, String[] fields, String[] orderBy, int beginIndex, int nbEntry)
			throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(session, "Criteria2", fields, (String[][]) null, orderBy, beginIndex, nbEntry, false);
	}

	/**
	 * The delete and save hooks add nothing for this table.
	 */
	@Override
	protected void preDelete()
			throws FrontlineException {
	}

	@Override
	protected void postDelete()
			throws FrontlineException {
	}

	@Override
	protected void preSave()
			throws FrontlineException {
	}

	@Override
	protected void postSave()
			throws FrontlineException {
	}

	@Override
	public void populateStandardsFromRequest(HttpServletRequest request)
			throws FrontlineException {
		// Each field follows one rule. If the parameter is present, its trimmed value is stored,
		// with an empty string meaning null, false or Integer.MIN_VALUE. If it is absent but
		// listed in $$presentFields, the field is reset to that empty value. Otherwise the field
		// keeps its current value. Cr2ID, the creator and modifier ids, both dates, Cr2Mbm and
		// Cr2Mbs are never read from the request.
		Enumeration names = request.getParameterNames();
		String multivalSeparator =
				Utils.translateParam(context, request.getParameter("$$multivalSeparator"));

		// Without a $$multivalSeparator parameter, "|" splits both $$presentFields and a single
		// Cr2Chx value.
		if (multivalSeparator == null) {
			multivalSeparator = "|";
		}

		Vector presentFields = Utils.explodeList(
				Utils.translateParam(context, request.getParameter("$$presentFields")), multivalSeparator);

		Vector attributeNames = new Vector();

		while (names.hasMoreElements()) {
			attributeNames.addElement(names.nextElement());
		}

		if (attributeNames.contains("Cr2Se2ID")) {
			String param = Utils.translateParam(context, request.getParameter("Cr2Se2ID")).trim();
			cr2Se2ID = (param.equals("")) ? null : param;
		} else if (presentFields.contains("Cr2Se2ID")) {
			cr2Se2ID = null;
		}

		if (attributeNames.contains("Cr2ParentID")) {
			String param = Utils.translateParam(context, request.getParameter("Cr2ParentID")).trim();
			cr2ParentID = (param.equals("")) ? null : param;
		} else if (presentFields.contains("Cr2ParentID")) {
			cr2ParentID = null;
		}

		if (attributeNames.contains("Cr2FobID")) {
			String param = Utils.translateParam(context, request.getParameter("Cr2FobID")).trim();
			cr2FobID = (param.equals("")) ? null : param;
		} else if (presentFields.contains("Cr2FobID")) {
			cr2FobID = null;
		}

		if (attributeNames.contains("Cr2Alias")) {
			String param = Utils.translateParam(context, request.getParameter("Cr2Alias")).trim();
			// The alias is accepted only if it starts with a letter or underscore and continues
			// with letters, digits or underscores, because performSQLNode and performMultival
			// paste it into SQL as a table qualifier. For example "t1" and "_a" pass, while "1t",
			// "a.b" or "a b" raise a FrontlineException.
			if (!param.equals("") && !param.matches("[A-Za-z_][A-Za-z0-9_]*")) {
				throw new FrontlineException(
						"Cannot use cr2Alias field value as a table alias");
			}
			cr2Alias = (param.equals("")) ? null : param;
		} else if (presentFields.contains("Cr2Alias")) {
			cr2Alias = null;
		}

		if (attributeNames.contains("Cr2FldID")) {
			String param = Utils.translateParam(context, request.getParameter("Cr2FldID")).trim();
			cr2FldID = (param.equals("")) ? null : param;
		} else if (presentFields.contains("Cr2FldID")) {
			cr2FldID = null;
		}

		if (attributeNames.contains("Cr2Ope")) {
			String param = Utils.translateParam(context, request.getParameter("Cr2Ope")).trim();
			cr2Ope = (param.equals("")) ? null : param;
		} else if (presentFields.contains("Cr2Ope")) {
			cr2Ope = null;
		}

		// Several Cr2Chx parameters are kept as separate values. A single one is split on the
		// separator, e.g. "a|b||c" gives a, b, an empty entry and c; the empty entry is dropped
		// below.
		if (attributeNames.contains("Cr2Chx")) {
			String params[] = Utils.translateParameterValues(context, request.getParameterValues("Cr2Chx"));
			Vector newValues = new Vector();

			for (int i = 0; i < params.length; i++) {
				newValues.addElement(params[i].trim());
			}

			if (newValues.size() == 1) {
				newValues = Utils.explodeList((String) newValues.elementAt(0),
						multivalSeparator);
			}

			// remove empty elements
			Vector values = new Vector();

			for (int i = 0; i < newValues.size(); i++) {
				String param = (String) newValues.elementAt(i);

				if (param != null && !"".equals(param)) {
					values.addElement(param);
				}
			}

			// An all-empty submission stores null, keeping cr2Chx either null or non-empty.
			if (values.size() == 0) {
				cr2Chx = null;
			} else {
				cr2Chx = values;
			}
		} else if (presentFields.contains("Cr2Chx")) {
			cr2Chx = null;
		}

		if (attributeNames.contains("Cr2And")) {
			String param = Utils.translateParam(context, request.getParameter("Cr2And")).trim();
			// new Boolean(String) is true only for "true" in any case, so "1", "yes" or "on" store
			// false.
			cr2And = (param.equals("")) ? false : (new Boolean(param)).booleanValue();
		} else if (presentFields.contains("Cr2And")) {
			cr2And = false;
		}

		if (attributeNames.contains("Cr2Not")) {
			String param = Utils.translateParam(context, request.getParameter("Cr2Not")).trim();
			cr2Not = (param.equals("")) ? false : (new Boolean(param)).booleanValue();
		} else if (presentFields.contains("Cr2Not")) {
			cr2Not = false;
		}

		if (attributeNames.contains("Cr2Condition")) {
			String param = Utils.translateParam(context, request.getParameter("Cr2Condition")).trim();
			cr2Condition = (param.equals("")) ? null : param;
		} else if (presentFields.contains("Cr2Condition")) {
			cr2Condition = null;
		}

		if (attributeNames.contains("Cr2SubGroup")) {
			String param = Utils.translateParam(context, request.getParameter("Cr2SubGroup")).trim();
			cr2SubGroup = (param.equals("")) ? null : param;
		} else if (presentFields.contains("Cr2SubGroup")) {
			cr2SubGroup = null;
		}

		if (attributeNames.contains("Cr2CardOpe")) {
			String param = Utils.translateParam(context, request.getParameter("Cr2CardOpe")).trim();
			cr2CardOpe = (param.equals("")) ? null : param;
		} else if (presentFields.contains("Cr2CardOpe")) {
			cr2CardOpe = null;
		}

		if (attributeNames.contains("Cr2Card")) {
			String param = Utils.translateParam(context, request.getParameter("Cr2Card")).trim();

			try {
				// The number is parsed with the session's web formatting, and intValue drops any
				// fraction; an unparsable value raises a FrontlineException.
				cr2Card = (param.equals("")) ? Integer.MIN_VALUE : Utils.formatNumberFromWeb(session, param).intValue();
			} catch (ParseException pe) {
				throw new FrontlineException(
						"Cannot parse cr2Card field value as a Number");
			}
		} else if (presentFields.contains("Cr2Card")) {
			cr2Card = Integer.MIN_VALUE;
		}

		if (attributeNames.contains("Cr2IsTemplate")) {
			String param =
					Utils.translateParam(context, request.getParameter("Cr2IsTemplate")).trim();
			cr2IsTemplate = (param.equals("")) ? false : (new Boolean(param)).booleanValue();
		} else if (presentFields.contains("Cr2IsTemplate")) {
			cr2IsTemplate = false;
		}

		if (attributeNames.contains("Cr2TempName")) {
			String param = Utils.translateParam(context, request.getParameter("Cr2TempName")).trim();
			cr2TempName = (param.equals("")) ? null : param;
		} else if (presentFields.contains("Cr2TempName")) {
			cr2TempName = null;
		}

		if (attributeNames.contains("Cr2TempNameLabel")) {
			String param = Utils.translateParam(context, request.getParameter("Cr2TempNameLabel")).trim();
			cr2TempNameLabel = (param.equals("")) ? null : param;
		} else if (presentFields.contains("Cr2TempNameLabel")) {
			cr2TempNameLabel = null;
		}

		if (attributeNames.contains("Cr2CardLabel")) {
			String param = Utils.translateParam(context, request.getParameter("Cr2CardLabel")).trim();
			cr2CardLabel = (param.equals("")) ? null : param;
		} else if (presentFields.contains("Cr2CardLabel")) {
			cr2CardLabel = null;
		}

		if (attributeNames.contains("Cr2Se2IDold")) {
			String param = Utils.translateParam(context, request.getParameter("Cr2Se2IDold")).trim();
			cr2se2IDold = (param.equals("")) ? null : param;
		} else if (presentFields.contains("Cr2Se2IDold")) {
			cr2se2IDold = null;
		}
	}

	@Override
	public void populateStandardsFromRS(ResultSet rs)
			throws SQLException, FrontlineException {
		// Strings are trimmed, with null kept as null. Int columns are checked with wasNull so
		// that a SQL null becomes Integer.MIN_VALUE instead of 0. Dates are stored as read.
		DataDictionary dico = getContext().getDataDictionary();

		cr2ID = rs.getString("Cr2ID");
		cr2ID = (cr2ID == null) ? null : cr2ID.trim();
		cr2CreID = rs.getString("Cr2CreID");
		cr2CreID = (cr2CreID == null) ? null : cr2CreID.trim();
		cr2ModID = rs.getString("Cr2ModID");
		cr2ModID = (cr2ModID == null) ? null : cr2ModID.trim();
		cr2CrDt = rs.getTimestamp("Cr2CrDt");
		cr2Upd = rs.getTimestamp("Cr2Upd");
		cr2Mbm = rs.getInt("Cr2Mbm");

		// wasNull refers to the last column read, so it must come directly after the getInt it
		// tests.
		if (rs.wasNull()) {
			cr2Mbm = Integer.MIN_VALUE;
		}

		cr2Mbs = rs.getInt("Cr2Mbs");

		if (rs.wasNull()) {
			cr2Mbs = Integer.MIN_VALUE;
		}

		cr2Se2ID = rs.getString("Cr2Se2ID");
		cr2Se2ID = (cr2Se2ID == null) ? null : cr2Se2ID.trim();
		cr2ParentID = rs.getString("Cr2ParentID");
		cr2ParentID = (cr2ParentID == null) ? null : cr2ParentID.trim();
		cr2FobID = rs.getString("Cr2FobID");
		cr2FobID = (cr2FobID == null) ? null : cr2FobID.trim();
		cr2Alias = rs.getString("Cr2Alias");
		cr2Alias = (cr2Alias == null) ? null : cr2Alias.trim();
		cr2FldID = rs.getString("Cr2FldID");
		cr2FldID = (cr2FldID == null) ? null : cr2FldID.trim();
		cr2Ope = rs.getString("Cr2Ope");
		cr2Ope = (cr2Ope == null) ? null : cr2Ope.trim();

		try {
			// Cr2Chx has no column in the row. Its values are fetched separately by field
			// definition and row id, and any failure is rethrown as a FrontlineException naming
			// the field.
			cr2Chx = dbGetMultival(dico.getFieldByName("Cr2Chx"), rs.getString("Cr2ID"));
		} catch (FrontlineException ex) {
			throw new FrontlineException(
					"[Criteria2Bean.populateFromRS()] unable to retrieve multival value for field Cr2Chx (" +
					ex.getMessage() + ")");
		} catch (Exception ex) {
			throw new FrontlineException(
					"[Criteria2Bean.populateFromRS()] unknown exception on retrieving field Cr2Chx (" +
					ex.getClass().getName() + " : " + ex.getMessage() + ")");
		}

		// getBoolean yields false for a SQL null, so a null flag and a false flag load the same
		// way.
		cr2And = rs.getBoolean("Cr2And");
		cr2Not = rs.getBoolean("Cr2Not");
		cr2Condition = rs.getString("Cr2Condition");
		cr2Condition = (cr2Condition == null) ? null : cr2Condition.trim();
		cr2SubGroup = rs.getString("Cr2SubGroup");
		cr2SubGroup = (cr2SubGroup == null) ? null : cr2SubGroup.trim();
		cr2CardOpe = rs.getString("Cr2CardOpe");
		cr2CardOpe = (cr2CardOpe == null) ? null : cr2CardOpe.trim();
		cr2Card = rs.getInt("Cr2Card");

		if (rs.wasNull()) {
			cr2Card = Integer.MIN_VALUE;
		}

		cr2IsTemplate = rs.getBoolean("Cr2IsTemplate");
		cr2TempName = rs.getString("Cr2TempName");
		cr2TempName = (cr2TempName == null) ? null : cr2TempName.trim();

		cr2TempNameLabel = rs.getString("Cr2TempNameLabel");
		cr2TempNameLabel = (cr2TempNameLabel == null) ? null : cr2TempNameLabel.trim();

		cr2CardLabel = rs.getString("Cr2CardLabel");
		cr2CardLabel = (cr2CardLabel == null) ? null : cr2CardLabel.trim();

		cr2se2IDold = rs.getString("Cr2Se2IDold");
		cr2se2IDold = (cr2se2IDold == null) ? null : cr2se2IDold.trim();
	}

	@Override
	protected void saveStandards(Vector columnNames, Vector columnValues)
			throws FrontlineException {
		// Appends column names and ready-made SQL literals in matching order. Unset values become
		// the word null, strings go through Utils.formatToSQL, booleans become 1 or 0, and ints
		// become their decimal digits. Cr2ID, the creator and modifier ids, both dates and Cr2Chx
		// are not appended here.
		getContext().getDataDictionary();

		columnNames.addElement("Cr2Mbm");

		// For example, cr2Mbm 7 adds "7", and cr2Mbm Integer.MIN_VALUE adds "null".
		if (cr2Mbm == Integer.MIN_VALUE) {
			columnValues.addElement("null");
		} else {
			columnValues.addElement(String.valueOf(cr2Mbm));
		}

		columnNames.addElement("Cr2Mbs");

		if (cr2Mbs == Integer.MIN_VALUE) {
			columnValues.addElement("null");
		} else {
			columnValues.addElement(String.valueOf(cr2Mbs));
		}

		columnNames.addElement("Cr2Se2ID");

		if (cr2Se2ID == null) {
			columnValues.addElement("null");
		} else {
			columnValues.addElement(Utils.formatToSQL(context, cr2Se2ID));
		}

		columnNames.addElement("Cr2ParentID");

		if (cr2ParentID == null) {
			columnValues.addElement("null");
		} else {
			columnValues.addElement(Utils.formatToSQL(context, cr2ParentID));
		}

		columnNames.addElement("Cr2FobID");

		if (cr2FobID == null) {
			columnValues.addElement("null");
		} else {
			columnValues.addElement(Utils.formatToSQL(context, cr2FobID));
		}

		columnNames.addElement("Cr2Alias");

		if (cr2Alias == null) {
			columnValues.addElement("null");
		} else {
			columnValues.addElement(Utils.formatToSQL(context, cr2Alias));
		}

		columnNames.addElement("Cr2FldID");

		if (cr2FldID == null) {
			columnValues.addElement("null");
		} else {
			columnValues.addElement(Utils.formatToSQL(context, cr2FldID));
		}

		columnNames.addElement("Cr2Ope");

		if (cr2Ope == null) {
			columnValues.addElement("null");
		} else {
			columnValues.addElement(Utils.formatToSQL(context, cr2Ope));
		}

		columnNames.addElement("Cr2And");
		// The flags have no unset state and are always written as 1 or 0.
		columnValues.addElement((cr2And) ? "1" : "0");
		columnNames.addElement("Cr2Not");
		columnValues.addElement((cr2Not) ? "1" : "0");
		columnNames.addElement("Cr2Condition");

		if (cr2Condition == null) {
			columnValues.addElement("null");
		} else {
			columnValues.addElement(Utils.formatToSQL(context, cr2Condition));
		}

		columnNames.addElement("Cr2SubGroup");

		if (cr2SubGroup == null) {
			columnValues.addElement("null");
		} else {
			columnValues.addElement(Utils.formatToSQL(context, cr2SubGroup));
		}

		columnNames.addElement("Cr2CardOpe");

		if (cr2CardOpe == null) {
			columnValues.addElement("null");
		} else {
			columnValues.addElement(Utils.formatToSQL(context, cr2CardOpe));
		}

		columnNames.addElement("Cr2Card");

		if (cr2Card == Integer.MIN_VALUE) {
			columnValues.addElement("null");
		} else {
			columnValues.addElement(String.valueOf(cr2Card));
		}

		columnNames.addElement("Cr2IsTemplate");
		columnValues.addElement((cr2IsTemplate) ? "1" : "0");
		columnNames.addElement("Cr2TempName");

		if (cr2TempName == null) {
			columnValues.addElement("null");
		} else {
			columnValues.addElement(Utils.formatToSQL(context, cr2TempName));
		}

		columnNames.addElement("Cr2TempNameLabel");

		if (cr2TempNameLabel == null) {
			columnValues.addElement("null");
		} else {
			columnValues.addElement(Utils.formatToSQL(context, cr2TempNameLabel));
		}

		columnNames.addElement("Cr2CardLabel");

		if (cr2CardLabel == null) {
			columnValues.addElement("null");
		} else {
			columnValues.addElement(Utils.formatToSQL(context, cr2CardLabel));
		}

		columnNames.addElement("Cr2Se2IDold");

		if (cr2se2IDold == null) {
			columnValues.addElement("null");
		} else {
			columnValues.addElement(Utils.formatToSQL(context, cr2se2IDold));
		}
	}


	/**
	 * A null, empty or whitespace-only id is stored as null; any other id is trimmed, e.g. " 42 "
	 * becomes "42". Every String setter below follows this rule.
	 */
	public void setCr2ID(String newCr2ID) {
		if ((newCr2ID == null) || "".equals(newCr2ID.trim())) {
			cr2ID = null;
		} else {
			cr2ID = newCr2ID.trim();
		}
	}

	/**
	 * Throws FieldNotInitializedException instead of returning null or an empty string,
	 * normalising the field to null first. Every String getter below does the same.
	 */
	public String getCr2ID()
			throws FieldNotInitializedException {
		if ((cr2ID == null) || "".equals(cr2ID)) {
			cr2ID = null;
			throw new FieldNotInitializedException("Cr2ID");
		}
		return cr2ID;
	}

	@Override
	public void setID(String newCr2ID) {
		if ((newCr2ID == null) || "".equals(newCr2ID.trim())) {
			cr2ID = null;
		} else {
			cr2ID = newCr2ID.trim();
		}
	}

	@Override
	public String getID()
			throws FieldNotInitializedException {
		if ((cr2ID == null) || "".equals(cr2ID)) {
			cr2ID = null;
			throw new FieldNotInitializedException("Cr2ID");
		}
		return cr2ID;
	}

	@Override
	protected void setCreID(String newCr2CreID) {
		if ((newCr2CreID == null) || "".equals(newCr2CreID.trim())) {
			cr2CreID = null;
		} else {
			cr2CreID = newCr2CreID.trim();
		}
	}

	public void setCr2CreID(String newCr2CreID) {
		if ((newCr2CreID == null) || "".equals(newCr2CreID.trim())) {
			cr2CreID = null;
		} else {
			cr2CreID = newCr2CreID.trim();
		}
	}

	@Override
	public String getCreID()
			throws FieldNotInitializedException {
		if ((cr2CreID == null) || "".equals(cr2CreID)) {
			cr2CreID = null;
			throw new FieldNotInitializedException("Cr2CreID");
		}
		return cr2CreID;
	}

	public String getCr2CreID()
			throws FieldNotInitializedException {
		if ((cr2CreID == null) || "".equals(cr2CreID)) {
			cr2CreID = null;
			throw new FieldNotInitializedException("Cr2CreID");
		}
		return cr2CreID;
	}

	@Override
	protected void setModID(String newCr2ModID) {
		if ((newCr2ModID == null) || "".equals(newCr2ModID.trim())) {
			cr2ModID = null;
		} else {
			cr2ModID = newCr2ModID.trim();
		}
	}

	public void setCr2ModID(String newCr2ModID) {
		if ((newCr2ModID == null) || "".equals(newCr2ModID.trim())) {
			cr2ModID = null;
		} else {
			cr2ModID = newCr2ModID.trim();
		}
	}

	@Override
	public String getModID()
			throws FieldNotInitializedException {
		if ((cr2ModID == null) || "".equals(cr2ModID)) {
			cr2ModID = null;
			throw new FieldNotInitializedException("Cr2ModID");
		}
		return cr2ModID;
	}

	public String getCr2ModID()
			throws FieldNotInitializedException {
		if ((cr2ModID == null) || "".equals(cr2ModID)) {
			cr2ModID = null;
			throw new FieldNotInitializedException("Cr2ModID");
		}
		return cr2ModID;
	}

	@Override
	protected void setCrDt(java.util.Date newCr2CrDt) {
		// Dates are stored as given, and their getters throw only when the value is null.
		cr2CrDt = newCr2CrDt;
	}

	public void setCr2CrDt(java.util.Date newCr2CrDt) {
		cr2CrDt = newCr2CrDt;
	}

	@Override
	public java.util.Date getCrDt()
			throws FieldNotInitializedException {
		if (cr2CrDt == null) {
			throw new FieldNotInitializedException("Cr2CrDt");
		}
		return cr2CrDt;
	}

	public java.util.Date getCr2CrDt()
			throws FieldNotInitializedException {
		if (cr2CrDt == null) {
			throw new FieldNotInitializedException("Cr2CrDt");
		}
		return cr2CrDt;
	}

	@Override
	protected void setUpd(java.util.Date newCr2Upd) {
		cr2Upd = newCr2Upd;
	}

	public void setCr2Upd(java.util.Date newCr2Upd) {
		cr2Upd = newCr2Upd;
	}

	@Override
	public java.util.Date getUpd()
			throws FieldNotInitializedException {
		if (cr2Upd == null) {
			throw new FieldNotInitializedException("Cr2Upd");
		}
		return cr2Upd;
	}

	public java.util.Date getCr2Upd()
			throws FieldNotInitializedException {
		if (cr2Upd == null) {
			throw new FieldNotInitializedException("Cr2Upd");
		}
		return cr2Upd;
	}

	/**
	 * Passing Integer.MIN_VALUE marks the value unset, after which getMbm and getCr2Mbm throw.
	 */
	protected void setMbm(int newCr2Mbm) {
		cr2Mbm = newCr2Mbm;
	}

	public void setCr2Mbm(int newCr2Mbm) {
		cr2Mbm = newCr2Mbm;
	}

	public int getMbm()
			throws FieldNotInitializedException {
		if (cr2Mbm == Integer.MIN_VALUE) {
			throw new FieldNotInitializedException("Cr2Mbm");
		}
		return cr2Mbm;
	}

	public int getCr2Mbm()
			throws FieldNotInitializedException {
		if (cr2Mbm == Integer.MIN_VALUE) {
			throw new FieldNotInitializedException("Cr2Mbm");
		}
		return cr2Mbm;
	}

	protected void setMbs(int newCr2Mbs) {
		cr2Mbs = newCr2Mbs;
	}

	public void setCr2Mbs(int newCr2Mbs) {
		cr2Mbs = newCr2Mbs;
	}

	public int getMbs()
			throws FieldNotInitializedException {
		if (cr2Mbs == Integer.MIN_VALUE) {
			throw new FieldNotInitializedException("Cr2Mbs");
		}
		return cr2Mbs;
	}

	public int getCr2Mbs()
			throws FieldNotInitializedException {
		if (cr2Mbs == Integer.MIN_VALUE) {
			throw new FieldNotInitializedException("Cr2Mbs");
		}
		return cr2Mbs;
	}

	public void setCr2Se2ID(String newCr2Se2ID) {
		if ((newCr2Se2ID == null) || "".equals(newCr2Se2ID.trim())) {
			cr2Se2ID = null;
		} else {
			cr2Se2ID = newCr2Se2ID.trim();
		}
	}

	public String getCr2Se2ID()
			throws FieldNotInitializedException {
		if ((cr2Se2ID == null) || "".equals(cr2Se2ID)) {
			cr2Se2ID = null;
			throw new FieldNotInitializedException("Cr2Se2ID");
		}
		return cr2Se2ID;
	}

	public void setCr2ParentID(String newCr2ParentID) {
		if ((newCr2ParentID == null) || "".equals(newCr2ParentID.trim())) {
			cr2ParentID = null;
		} else {
			cr2ParentID = newCr2ParentID.trim();
		}
	}

	public String getCr2ParentID()
			throws FieldNotInitializedException {
		if ((cr2ParentID == null) || "".equals(cr2ParentID)) {
			cr2ParentID = null;
			throw new FieldNotInitializedException("Cr2ParentID");
		}
		return cr2ParentID;
	}

	public void setCr2FobID(String newCr2FobID) {
		if ((newCr2FobID == null) || "".equals(newCr2FobID.trim())) {
			cr2FobID = null;
		} else {
			cr2FobID = newCr2FobID.trim();
		}
	}

	public String getCr2FobID()
			throws FieldNotInitializedException {
		if ((cr2FobID == null) || "".equals(cr2FobID)) {
			cr2FobID = null;
			throw new FieldNotInitializedException("Cr2FobID");
		}
		return cr2FobID;
	}

	public void setCr2Alias(String newCr2Alias) {
		if ((newCr2Alias == null) || "".equals(newCr2Alias.trim())) {
			cr2Alias = null;
		} else {
			cr2Alias = newCr2Alias.trim();
		}
	}

	public String getCr2Alias()
			throws FieldNotInitializedException {
		if ((cr2Alias == null) || "".equals(cr2Alias)) {
			cr2Alias = null;
			throw new FieldNotInitializedException("Cr2Alias");
		}
		return cr2Alias;
	}

	public void setCr2FldID(String newCr2FldID) {
		if ((newCr2FldID == null) || "".equals(newCr2FldID.trim())) {
			cr2FldID = null;
		} else {
			cr2FldID = newCr2FldID.trim();
		}
	}

	public String getCr2FldID()
			throws FieldNotInitializedException {
		if ((cr2FldID == null) || "".equals(cr2FldID)) {
			cr2FldID = null;
			throw new FieldNotInitializedException("Cr2FldID");
		}
		return cr2FldID;
	}

	public void setCr2Ope(String newCr2Ope) {
		if ((newCr2Ope == null) || "".equals(newCr2Ope.trim())) {
			cr2Ope = null;
		} else {
			cr2Ope = newCr2Ope.trim();
		}
	}

	public String getCr2Ope()
			throws FieldNotInitializedException {
		if ((cr2Ope == null) || "".equals(cr2Ope)) {
			cr2Ope = null;
			throw new FieldNotInitializedException("Cr2Ope");
		}
		return cr2Ope;
	}

	/**
	 * Null and empty entries are dropped into a new Vector, and null is stored when nothing
	 * remains, e.g. [a, "", null, b] becomes [a, b] and ["", null] becomes null. Entries must be
	 * Strings, or the cast throws ClassCastException.
	 */
	public void setCr2Chx(Vector newCr2Chx) {
		if (newCr2Chx == null) {
			cr2Chx = null;
		} else {
			// remove empty elements
			Vector values = new Vector();

			for (int i = 0; i < newCr2Chx.size(); i++) {
				String strValue = (String) newCr2Chx.elementAt(i);
				if ((strValue != null) && !"".equals(strValue)) {
					values.addElement(newCr2Chx.elementAt(i));
				}
			}

			if (values.size() > 0) {
				cr2Chx = values;
			} else {
				cr2Chx = null;
			}
		}
	}

	public Vector getCr2Chx()
			throws FieldNotInitializedException {
		// Throws for null or empty choices; Clone and FillHole rely on this to detect leaves with
		// no values.
		if ((cr2Chx == null) || (cr2Chx.size() <= 0)) {
			cr2Chx = null;
			throw new FieldNotInitializedException("Cr2Chx");
		}
		return cr2Chx;
	}

	public void setCr2And(boolean newCr2And) {
		cr2And = newCr2And;
	}

	public boolean isCr2And()
			throws FieldNotInitializedException {
		// Never throws despite the declaration; false is also the value of an unset flag.
		return cr2And;
	}

	public void setCr2Not(boolean newCr2Not) {
		cr2Not = newCr2Not;
	}

	public boolean isCr2Not()
			throws FieldNotInitializedException {
		return cr2Not;
	}

	public void setCr2Condition(String newCr2Condition) {
		if ((newCr2Condition == null) || "".equals(newCr2Condition.trim())) {
			cr2Condition = null;
		} else {
			cr2Condition = newCr2Condition.trim();
		}
	}

	public String getCr2Condition()
			throws FieldNotInitializedException {
		if ((cr2Condition == null) || "".equals(cr2Condition)) {
			cr2Condition = null;
			throw new FieldNotInitializedException("Cr2Condition");
		}
		return cr2Condition;
	}

	public void setCr2SubGroup(String newCr2SubGroup) {
		if ((newCr2SubGroup == null) || "".equals(newCr2SubGroup.trim())) {
			cr2SubGroup = null;
		} else {
			cr2SubGroup = newCr2SubGroup.trim();
		}
	}

	public String getCr2SubGroup()
			throws FieldNotInitializedException {
		if ((cr2SubGroup == null) || "".equals(cr2SubGroup)) {
			cr2SubGroup = null;
			throw new FieldNotInitializedException("Cr2SubGroup");
		}
		return cr2SubGroup;
	}

	public void setCr2CardOpe(String newCr2CardOpe) {
		if ((newCr2CardOpe == null) || "".equals(newCr2CardOpe.trim())) {
			cr2CardOpe = null;
		} else {
			cr2CardOpe = newCr2CardOpe.trim();
		}
	}

	public String getCr2CardOpe()
			throws FieldNotInitializedException {
		if ((cr2CardOpe == null) || "".equals(cr2CardOpe)) {
			cr2CardOpe = null;
			throw new FieldNotInitializedException("Cr2CardOpe");
		}
		return cr2CardOpe;
	}

	public void setCr2Card(int newCr2Card) {
		// No check is made: passing Integer.MIN_VALUE makes the card unset, and saveStandards then
		// writes null.
		cr2Card = newCr2Card;
	}

	public int getCr2Card()
			throws FieldNotInitializedException {
		if (cr2Card == Integer.MIN_VALUE) {
			throw new FieldNotInitializedException("Cr2Card");
		}
		return cr2Card;
	}

	public void setCr2IsTemplate(boolean newCr2IsTemplate) {
		cr2IsTemplate = newCr2IsTemplate;
	}

	public boolean isCr2IsTemplate()
			throws FieldNotInitializedException {
		return cr2IsTemplate;
	}

	public void setCr2TempName(String newCr2TempName) {
		if ((newCr2TempName == null) || "".equals(newCr2TempName.trim())) {
			cr2TempName = null;
		} else {
			cr2TempName = newCr2TempName.trim();
		}
	}

	public String getCr2TempName()
			throws FieldNotInitializedException {
		if ((cr2TempName == null) || "".equals(cr2TempName)) {
			cr2TempName = null;
			throw new FieldNotInitializedException("Cr2TempName");
		}
		return cr2TempName;
	}

	public void setCr2TempNameLabel(String newCr2TempNameLabel) {
		if ((newCr2TempNameLabel == null) || "".equals(newCr2TempNameLabel.trim())) {
			cr2TempNameLabel = null;
		} else {
			cr2TempNameLabel = newCr2TempNameLabel.trim();
		}
	}

	public void setCr2CardLabel(String newCr2CardLabel) {
		if ((newCr2CardLabel == null) || "".equals(newCr2CardLabel.trim())) {
			cr2CardLabel = null;
		} else {
			cr2CardLabel = newCr2CardLabel.trim();
		}
	}

	public void setCr2Se2IDold(String newCr2Se2IDold) {
		if ((newCr2Se2IDold == null) || "".equals(newCr2Se2IDold.trim())) {
			cr2se2IDold = null;
		} else {
			cr2se2IDold = newCr2Se2IDold.trim();
		}
	}

	public String getCr2TempNameLabel()
			throws FieldNotInitializedException {
		if ((cr2TempNameLabel == null) || "".equals(cr2TempNameLabel)) {
			cr2TempNameLabel = null;
			throw new FieldNotInitializedException("Cr2TempNameLabel");
		}
		return cr2TempNameLabel;
	}

	public String getCr2CardLabel()
			throws FieldNotInitializedException {
		if ((cr2CardLabel == null) || "".equals(cr2CardLabel)) {
			cr2CardLabel = null;
			throw new FieldNotInitializedException("Cr2CardLabel");
		}
		return cr2CardLabel;
	}

	public String getCr2Se2IDold()
			throws FieldNotInitializedException {
		if ((cr2se2IDold == null) || "".equals(cr2se2IDold)) {
			cr2se2IDold = null;
			throw new FieldNotInitializedException("Cr2Se2IDold");
		}
		return cr2se2IDold;
	}

	// Method setChildren and method getSQL have been overloaded to manage SQLNode child creation
	/**
	   * The method setChildren : Overload to manage son's addition to
	   * a SQLNode.
	   * @param pChildren a Vector representing list of son's to add to a
	   * SQLNode.
	   */
	@Deprecated
	public void setChildren(Vector pChildren) {
		// Each listed id is loaded, given this bean's cr2ID as parent and saved. Nothing happens
		// when cr2ID is unset or the list is null or empty. A failure on one child is swallowed,
		// and the loop moves on to the next.
		if ((cr2ID != null) && (pChildren != null) && (pChildren.size() > 0)) {
			for (int i = 0; i < pChildren.size(); i++) {
				try {
					Criteria2Bean criBean = null;

					if (session == null) {
						criBean = new Criteria2Bean((String) pChildren.elementAt(i), context);
					} else {
						criBean = new Criteria2Bean((String) pChildren.elementAt(i), session);
					}
					criBean.setCr2ParentID(cr2ID);
					criBean.save();
				} catch (Exception ex) {
				} // do nothing
			}
		}
	}

	/**
	 * The method getSQL : Overload to manage SQLNode child creation.
	 *
	 * @param selManager the <code>selManager</code> which contains the
	 *        context of an JSP page.
	 * @param selGen the <code>selGen</code> of the DBVendor.
	 *
	 * @return the condition sql
	 */
	@Deprecated
	public String getSql(SelectionManager selManager, SelectionGenerate selGen) {
		// Override to manage SQLNode child creation.
		return getSql(selManager, selGen, null);
	}


	/**
	 * The method getSQL : Overload to manage SQLNode child creation.
	 * The prefix argument is not used: the SQL is generated without prefix.
	 *
	 * @param selManager the <code>selManager</code> which contains the
	 *        context of an JSP page.
	 * @param selGen the <code>selGen</code> of the DBVendor.
	 *
	 * @return the condition sql
	 */
	@Deprecated
	public String getSql(SelectionManager selManager,
			SelectionGenerate selGen,
			String prefixe) {
		return getSql(selManager, selGen, null, false);
	}


	/**
	 * @param mustHavePrefix Allows to force the generated SQL to contain prefix
	 */
	@Deprecated
	public String getSql(SelectionManager selManager,
			SelectionGenerate selGen,
			String prefixe,
			boolean mustHavePrefix) {
		// The session is refreshed from BasicBean before the session and context paths below are
		// chosen.
		session = getSession();

		// lancement de getsql de CT
		String strResult = null;
		DataDictionary dico = context.getDataDictionary();

		// prefAdd is the suffix handed to subgroup, group and leaf SQL, so the aliases of nested
		// queries differ from those of the outer query.
		int nbCT = 1;
		String prefAdd = "_CT" + nbCT;

		logger.debug("je rentre dans le getSQL de criteria 2 : ");

		try {
			// Four cases. A node with children combines its children's SQL, e.g. children c1 and
			// c2 of a plain group with cr2And false give "(c1) OR (c2)". A leaf with a field and
			// an operator becomes a single condition. A childless card-operator node becomes a
			// counted subgroup comparison. Anything else yields null.
			Vector vectChildren = getChildren();

			if ((vectChildren != null) && (vectChildren.size() > 0)) { // sure have any children
				for (int i = 0; i < vectChildren.size(); i++) { // recursive call
					String childSql = null;

					String cardOpe = null;

					try {
						cardOpe = getCr2CardOpe();
					} catch (FieldNotInitializedException fnie) {
					}
					// Once this node has a card operator, prefixing is forced for this child and
					// every following one. The flag travels down the recursion, so leaf fields
					// inside the aggregate carry prefAdd.
					mustHavePrefix = mustHavePrefix
							|| (cardOpe != null); // Prevent a conflict in SQL field names, used whenever CardOpe is present

					if (session != null) {
						childSql = (new Criteria2Bean((String) vectChildren.elementAt(i),
								session)).getSql(selManager, selGen, prefixe, mustHavePrefix);
					} else {
						new Criteria2Bean((String) vectChildren.elementAt(i),
								context);
						childSql = new Criteria2Bean((String) vectChildren.elementAt(i),
								context).getSql(selManager, selGen, prefixe, mustHavePrefix);
					}
					// Children whose SQL is null are left out of the result.
					if (childSql != null) {
						// Aggregate group: the subgroup query is restricted by the children and
						// compared with the card. With subquery S, children c1 and c2, cr2And
						// true, code ">=" and card 2, the result is "((S WHERE ((c1) AND
						// (c2)))>=2)"; if S already contains WHERE, " AND ((" is used instead.
						if (cr2CardOpe != null) { // this criteria is this group's aggregate specification
							String subGroupID = getCr2SubGroup();
							SelectionManager.SubGroupNode subGroup = selManager.getSubGroupById(subGroupID);
							String opCode = dico.getRefCode("CriOpe", cr2CardOpe);

							String subQuery = selGen.getSqlSubGroup(subGroup, selGen.getDBType(),
									cr2ID, prefAdd);
							boolean containsWhere = false;

							// Only a WHERE found after the first character of the subquery counts.
							if (subQuery.indexOf("WHERE") > 0) {
								containsWhere = true;
							} else {
								containsWhere = false;
							}

							if (i == 0) {
								strResult = "((" + subQuery; // child
								strResult += (containsWhere)
										? (" AND ((" + childSql + ")")
										: (" WHERE ((" + childSql + ")");

							} else {
								strResult += ((cr2And)
										? " AND" : (" OR")) + " (" + childSql
										+ ")"; // child
							}
							if (i == vectChildren.size() - 1) {
								strResult += "))" + opCode + cr2Card
										+ ")"; // end
							}
						} else if (cr2Condition != null) {
							// A condition is attached to this node : sub-query on the object of the
							// condition, joined with the selection of the condition
							String objRadical = dico.getTable("id", getCr2FobID()).getObjRadical();
							// Condition node: the object's id column, qualified by the alias when
							// one is set, must appear in the result of the selection named by
							// cr2Se2ID. That selection's model is parsed into its own
							// SelectionManager and rendered by a generator chosen from the
							// DatabaseVendor context parameter.
							String field = "";

							try {
								field += getCr2Alias() + ".";
							} // Alias can absent
							catch (FieldNotInitializedException e) {
							}
							field = field + objRadical + "ID";

							Selection2Bean ct_selBean = new Selection2Bean(getCr2Se2ID(), context);
							SelectionModelBean selModelBean = new SelectionModelBean(ct_selBean
									.getSe2Model(), context);
							SelectionManager ct_selMan = new SelectionManager(context,
									selModelBean.getID());
							ct_selMan.parse();
							SelectionManager.GroupNode groupNode = ct_selMan.getResultGroup();

							String dbVendor = context.getContextParameter("DatabaseVendor");
							boolean isOracle = "oracle".equalsIgnoreCase(dbVendor);
							// Any DatabaseVendor value other than "oracle", compared without
							// regard to case, selects the SYBASA generator.
							int dbType = (isOracle)
									? SelectionGenerate.ORACLE
									: SelectionGenerate.SYBASA;

							SelectionGenerate ct_selGen = new SelectionGenerate(dbType, context);
							String principalQuery = "";

							principalQuery = ct_selGen.getSqlGroup(groupNode, true, cr2ID, prefAdd);

							String conditions = "";
							Criteria2Bean critere = null;

							if (session != null) {
								critere = new Criteria2Bean(cr2ID, session);
								// The condition is cleared on a fresh copy, so the recursive call
								// builds this node's children without entering this branch again,
								// which would otherwise recurse forever.
								critere.setCr2Condition(null);
								conditions = critere.getSql(ct_selMan, ct_selGen, prefAdd);
							} else {
								critere = new Criteria2Bean(cr2ID, context);
								critere.setCr2Condition(null);
								conditions = critere.getSql(ct_selMan, ct_selGen, prefAdd);
							}

							// For example, field t.XID, query Q without a WHERE and conditions C
							// give "(t.XID IN (Q WHERE (C)))".
							if (principalQuery.indexOf("WHERE") > 0) {
								strResult = "(" + field + " IN ("
										+ principalQuery + " AND ("
										+ conditions + ")))";
							} else {
								strResult = "(" + field + " IN ("
										+ principalQuery + " WHERE ("
										+ conditions + ")))";
							}

						} else {
							// plain group : children joined with AND / OR
							strResult = ((strResult == null) ? "" : strResult + ((cr2And) ? " AND " : " OR "))
									+ "(" + childSql + ")";
						}

						nbCT++;
					}
				} // i
			} else if ((cr2FldID != null) && (cr2Ope != null)) {
				// With a prefix, the prefix is inserted before the first dot of the leaf
				// condition, e.g. "T.Fld = 1" with "_CT1" becomes "T_CT1.Fld = 1"; the condition
				// must contain a dot.
				if (prefixe != null) {
					String basicCond = performSQLNode();
					int sqlPoint = basicCond.indexOf(".");
					basicCond = basicCond.substring(0, sqlPoint) + prefixe
							+ "." + basicCond.substring(sqlPoint + 1);
					strResult = basicCond;
				} else {
					// isCondition is true when this node's selection has Se2Condition 1; a missing
					// Se2ID leaves it false.
					boolean isCondition = false;
					try {
						String se2ID = getCr2Se2ID();
						Selection2Bean condType = new Selection2Bean(se2ID, context);
						int condTypeValue = condType.getSe2Condition();
						isCondition = condTypeValue == 1;
					} catch (FieldNotInitializedException e) {

					}

					String cr2CardOp = null;
					try {
						// A missing parent id leaves cr2CardOp null, so a top-level leaf is
						// prefixed only when mustHavePrefix is set.
						String parentID = getCr2ParentID();
						Criteria2Bean parentCriteria = new Criteria2Bean(parentID, context);
						cr2CardOp = parentCriteria.getCr2CardOpe();
					} catch (FieldNotInitializedException e) {
					}

					// The prefixed form is chosen whenever the parent has a card operator or
					// mustHavePrefix is set.
					if ((isCondition && cr2CardOp != null) || cr2CardOp != null
							|| mustHavePrefix) {
						strResult = performSQLNode(prefAdd); // Utilisation de prefixe pour eviter conflits
					} else {
						strResult = performSQLNode();
					}
				}
				;
			} else if (cr2CardOpe != null) { // this criteria is this group's aggregate specification
				// Childless aggregate: the subgroup SQL in parentheses, followed by the code and
				// the card, e.g. subgroup S, code ">" and card 3 give "(S)>3".
				String subGroupID = getCr2SubGroup();
				SelectionManager.SubGroupNode subGroup = selManager.getSubGroupById(subGroupID);
				String opCode = dico.getRefCode("CriOpe", cr2CardOpe);

				strResult = "(" + selGen.getSqlSubGroup(subGroup, selGen.getDBType(), cr2ID, prefAdd)
						+ ")" + opCode + cr2Card;
			} else {
				strResult = null;
			}
		} catch (Exception ex) {
			// Any exception is logged, and whatever strResult held at that moment is returned; it
			// may be null or a partial string.
			logger.error("General error during getSQL()", ex);
		}

		return strResult;
	}

	/**
	 * The method getAggregateCond : Return the formated aggregate condition of
	 * the Criteria.
	 */
	@Deprecated
	public String getAggregateCond() {
		// Always returns an empty string.
		return "";
	}

	// ====================================================================================
	// //
	// performSQLNode //
	// ====================================================================================
	// //
	/**
	 * The method performSQLNode : Return the formated condition for a
	 * Criteria2.
	 */
	@Deprecated
	public String performSQLNode() throws FrontlineException {
		// call to overloaded method with prefix to ""
		return performSQLNode("");
	}

	/**
	 * The method performSQLNode : Return the formated condition for a
	 * Criteria2.
	 *
	 * @param prefixe Pour lier les imbrications
	 */
	@Deprecated
	public String performSQLNode(String prefixe) throws FrontlineException {
		// Builds one condition from the field cr2FldID, the CriOpe code of cr2Ope, cr2Not and the
		// choices in cr2Chx. The result is null only when there are no choices and the operator,
		// after negation, is neither = nor <>. Field types that no branch handles produce an empty
		// string.
		StringBuffer strResult = new StringBuffer();
		boolean isMultival = false, isControlled = false;
		String fldType = null;
		String fldCtrl = null;

		DataDictionary dico = context.getDataDictionary();

		// Case-insensitive comparison is the default; only the exact value "false" of
		// CaseInsensitiveSearch turns it off.
		boolean caseInsensitiveSearch = !("false".equals(context.getContextParameter("CaseInsensitiveSearch")));

		FieldBean fld = dico.getFieldByID(cr2FldID);
		String objSql = null;

		// A failed lookup leaves objSql or objRadical null instead of stopping the method.
		try {
			objSql = dico.getTable("id", fld.getFldObjID()).getObjSql();
		} // Objet cas general
		catch (Exception exc) {
		}

		String objRadical = null;

		try {
			objRadical = dico.getTable("id", fld.getFldObjID()).getObjRadical();
		} catch (Exception exc) {
		}

		String fldSql;

		// When the field's object has an objSql, the column is qualified by alias plus prefix,
		// e.g. alias t, prefix _CT1 and column Name give "t_CT1.Name"; otherwise the bare column
		// is used.
		if (objSql != null) // Cas de la condition (objet particulier, on ajoute pas le nom de la table)Ajout du prefixe
		{
			fldSql = getCr2Alias() + prefixe + "." + fld.getFldSql();
		} else { // Cas general
			fldSql = fld.getFldSql();
		}

		Hashtable fieldProperties = new Hashtable();

		fieldProperties = getFieldProperties(fld);

		// recuperation des valeurs
		fldType = (String) fieldProperties.get("FldType");
		fldCtrl = (String) fieldProperties.get("FldCtrl");
		// getFieldProperties fills every key read here, so this unboxing never meets a null.
		isMultival = ((Boolean) fieldProperties.get("IsMultival")).booleanValue();
		isControlled = ((Boolean) fieldProperties.get("IsControlled")).booleanValue();
		boolean isBoolean = ((Boolean) fieldProperties.get("IsBoolean")).booleanValue();
		boolean isDate = ((Boolean) fieldProperties.get("IsDate")).booleanValue();

		((Boolean) fieldProperties.get("IsDecimal")).booleanValue();
		boolean isNumeric = ((Boolean) fieldProperties.get("IsNumeric")).booleanValue();
		boolean isText = ((Boolean) fieldProperties.get("IsText")).booleanValue();

		String opCode = dico.getRefCode("CriOpe", cr2Ope);

		// get opposite if not (NOTE: inverting condition only works because not NULL values are unknown too)
		if (cr2Not) {
			// Negation is applied to the operator first, e.g. "<" becomes ">=". Operators without
			// an opposite stay unchanged, and the in, like, begin and exist branches below add NOT
			// themselves.
			opCode = getOpeOpposite(opCode);
		}

		// exist: a multi-valued field is tested through its Mva table, with NOT EXISTS when
		// negated. A single-valued field gives IS NOT NULL, or IS NULL when negated.
		if("exist".equals(opCode)) { // forcement monoval
			if(isMultival) { // les multival renvoient toujours quelquechose(Vecteur vide)
				strResult.append(" " + ((cr2Not)?"NOT ":"") + "EXISTS(SELECT MvaID FROM Mva" + fld.getFldSql() + " WHERE MvaColID = " + (getCr2Alias() == null ? "" : getCr2Alias() + prefixe + ".") + objRadical + "ID) ");
			} else {
				strResult.append(fldSql + " IS " + ((cr2Not)?"":"NOT ") + "NULL");
			}
		}
		else if (cr2Chx != null && cr2Chx.size() > 0) { // Cas general
			if("in".equals(opCode)) {
				// Numeric choices are listed unquoted when they look like numbers, e.g. [1, 2]
				// gives "fld IN (1, 2)", or "fld NOT IN (1, 2)" when negated.
				if(isNumeric) {
					strResult.append(fldSql + ((cr2Not)?" NOT":"") + " IN (");

					for (int i = 0; i < cr2Chx.size(); i++) {
						strResult.append(((i == 0) ? "" : ", ") + formatNumberToSQL((String) cr2Chx.elementAt(i)));
					}

					strResult.append(")");
				} else if(isText || isControlled) {
					// Text and controlled fields are compared through UPPER on both sides unless
					// case-insensitive search is off. Field types matching neither this nor the
					// numeric test add nothing.
					strResult.append((caseInsensitiveSearch
							? ("UPPER(" + fldSql + ")")
							: fldSql) + ((cr2Not)?" NOT":"") + " IN (");

					for (int i = 0; i < cr2Chx.size(); i++) {
						strResult.append(((i == 0) ? "" : ", ")
								+ ((caseInsensitiveSearch) ? "UPPER(" : "")
								+ Utils.formatToSQL(context, (String) cr2Chx.elementAt(i))
								+ ((caseInsensitiveSearch) ? ")" : ""));
					}

					strResult.append(")");
				}
			} else { // condition <> in <> Monoval et Multival
				if(isMultival) {
					// Multi-valued fields are rendered by performMultival, which returns a String
					// in every case.
					if(performMultival(fld, caseInsensitiveSearch, opCode, prefixe) != null) {
						strResult.append(performMultival(fld, caseInsensitiveSearch, opCode, prefixe));
					}
				} else {
					if(isBoolean) {
						// Only the first choice is used; "true", "yes" and "1", in any case, count
						// as true.
						String strChx = (String) cr2Chx.firstElement();
						boolean bChx = "true".equalsIgnoreCase(strChx) || "yes".equalsIgnoreCase(strChx) || "1".equalsIgnoreCase(strChx);
						if("=".equals(opCode)) {
							// A null column counts as false, so "=" with a false choice gives "fld
							// <> 1 OR fld IS NULL". Operators other than = and <> add nothing for
							// booleans.
							strResult.append(fldSql + ((bChx)?" = 1":" <> 1 OR " + fldSql + " IS NULL"));
						} else if("<>".equals(opCode)) {
							strResult.append(fldSql + (bChx?" <> 1 OR " + fldSql + " IS NULL":" = 1"));
						}
					} else if (isDate) { // les comparaisons de date pas problematiques, pas de fnc SQL
						// Dates are converted from web format and quoted, with no SQL function
						// applied to the column.
						strResult.append(fldSql + " " + opCode + " "
								+ Utils.formatToSQL(context,
										Utils.formatFromWeb((String) cr2Chx.firstElement())));
					} else if(isNumeric) {
						// For example, operator ">" with choice "10" gives "fld > 10"; a
						// non-numeric choice is quoted by formatNumberToSQL.
						strResult.append(fldSql + " " + opCode + " " + formatNumberToSQL((String) cr2Chx.firstElement()));
					} else if(isText || isControlled) {
						// like wraps the first choice in % on both sides and begin appends % only,
						// e.g. "abc" gives %abc% and abc%. Any other operator compares the values
						// directly.
						if("like".equalsIgnoreCase(opCode)) {
							strResult.append((caseInsensitiveSearch
									? ("UPPER(" + fldSql + ")")
									: fldSql) + ((cr2Not) ? " NOT" : "")
									+ " LIKE "
									+ ((caseInsensitiveSearch) ? "UPPER(" : "")
									+ Utils.formatToSQL(context,
											"%" + (String) cr2Chx.firstElement() + "%")
									+ ((caseInsensitiveSearch) ? ")" : ""));
						} else if("begin".equalsIgnoreCase(opCode)) {
							strResult.append((caseInsensitiveSearch
									? ("UPPER(" + fldSql + ")")
									: fldSql) + ((cr2Not) ? " NOT" : "")
									+ " LIKE "
									+ ((caseInsensitiveSearch) ? "UPPER(" : "")
									+ Utils.formatToSQL(context, (String) cr2Chx.firstElement()
											+ "%")
									+ ((caseInsensitiveSearch) ? ")" : ""));
						} else {
							strResult.append((caseInsensitiveSearch
									? ("UPPER(" + fldSql + ")")
									: fldSql) + " " + opCode + " "
									+ ((caseInsensitiveSearch) ? "UPPER(" : "")
									+ Utils.formatToSQL(context, (String) cr2Chx.firstElement())
									+ ((caseInsensitiveSearch) ? ")" : ""));
						}
					}
				}
			}
		} else { // Cas not null
			// With no choices, "=" means the field is empty and "<>" that it is filled, e.g. "="
			// with cr2Not set becomes "<>" and gives IS NOT NULL. Any other operator sets the
			// result to null.
			if ("=".equals(opCode)) { // IS NULL
				strResult.append(fldSql + " IS NULL");
			} else if ("<>".equals(opCode)) { // IS NOT NULL
				strResult.append(fldSql + " IS NOT NULL");
			} else { // NOT DEFINED
				strResult = null;
			}
		}

		return (strResult == null) ? null : strResult.toString();
	}

	// numeric choice values are inlined as they are; anything else is quoted so it stays a literal
	private String formatNumberToSQL(String value) {
		// The pattern accepts an optional sign, digits with an optional decimal point and at least
		// one digit after it, and an optional exponent. So "-3", ".5", "2.5" and "1e10" are
		// inlined, while "5.", "1,5" or "abc" go through Utils.formatToSQL. A null value becomes
		// the text null.
		if (value == null || value.matches("[-+]?\\d*\\.?\\d+([eE][-+]?\\d+)?")) {
			return String.valueOf(value);
		}
		return Utils.formatToSQL(context, value);
	}

	/**
	 * The method performMultival : Return the formated condition for a
	 * multival Criteria2.
	 */
	public String performMultival(FieldBean fld, boolean caseInsensitiveSearch, String opCode, String prefixe) {
		// Renders a multi-valued field as an EXISTS test on the field's Mva table, joined on
		// MvaColID to the object's id, with the value column picked by field type. For example,
		// two text choices a and b with operator contains give "EXISTS (SELECT MvaColID FROM MvaF
		// WHERE MvaColID = <id> AND UPPER(MvaText) IN (UPPER(a), UPPER(b)) GROUP BY MvaColID
		// HAVING COUNT(*) >= 2)" in case-insensitive mode.
		StringBuffer strResult = new StringBuffer();
		// on definit le type du champ
		Hashtable fieldProperties = null;
		DataDictionary dico = context.getDataDictionary();

		String objSql = null;
		try {
			objSql = dico.getTable("id", fld.getFldObjID()).getObjSql();
		} // Objet cas general
		catch (Exception exc) {
		}

		String objRadical = null;
		try {
			objRadical = dico.getTable("id", fld.getFldObjID()).getObjRadical();
		} catch (Exception exc) {
		}

		fieldProperties = getFieldProperties(fld);

		((Boolean) fieldProperties.get("IsBoolean")).booleanValue();
		boolean isDate = ((Boolean) fieldProperties.get("IsDate")).booleanValue();
		boolean isDecimal = ((Boolean) fieldProperties.get("IsDecimal")).booleanValue();
		boolean isNumeric = ((Boolean) fieldProperties.get("IsNumeric")).booleanValue();
		boolean isText = ((Boolean) fieldProperties.get("IsText")).booleanValue();

		try {
			// cr2Not puts NOT before the whole EXISTS, so negation is handled here rather than
			// through the operator.
			strResult.append((cr2Not?"NOT ":"")
					 + "EXISTS (SELECT MvaColID FROM Mva" + fld.getFldSql() + " WHERE MvaColID = " + (getCr2Alias() == null ? "" : getCr2Alias() + prefixe + ".") + objRadical + "ID AND ");

			if (isDate) { // on est multival on peut donc pas avoir de fonctions SQL
				strResult.append("MvaDateTime " + ((cr2Chx.size() > 1) ? "IN (" : "= "));
				for (int i = 0; i < cr2Chx.size(); i++) {
					strResult.append(((i == 0) ? "" : ", ")
							+ Utils.formatToSQL(context,
									Utils.formatFromWeb((String) cr2Chx.elementAt(i))));
				}
			} else if (isDecimal) {
				// Decimal is tested before numeric because every decimal field is also numeric,
				// and decimal values are matched in MvaFloat rather than MvaInteger.
				strResult.append("MvaFloat " + ((cr2Chx.size() > 1) ? "IN (" : "= "));
				for (int i = 0; i < cr2Chx.size(); i++) {
					strResult.append(((i == 0) ? "" : ", ") + formatNumberToSQL((String) cr2Chx.elementAt(i)));
				}
			} else if (isNumeric) {
				strResult.append("MvaInteger " + ((cr2Chx.size() > 1) ? "IN (" : "= "));
				for (int i = 0; i < cr2Chx.size(); i++) {
					strResult.append(((i == 0) ? "" : ", ") + formatNumberToSQL((String) cr2Chx.elementAt(i)));
				}
			} else if (isText) {
				strResult.append((caseInsensitiveSearch ? "UPPER(MvaText) " : "MvaText ")
						+ ((cr2Chx.size() > 1) ? "IN (" : "= "));
				for (int i = 0; i < cr2Chx.size(); i++) {
					strResult.append(((i == 0) ? "" : ", ")
							+ ((caseInsensitiveSearch) ? "UPPER(" : "")
							+ Utils.formatToSQL(context, (String) cr2Chx.elementAt(i))
							+ ((caseInsensitiveSearch) ? ")" : ""));
				}
			}

			// With several choices, the HAVING count makes every value required: contains needs at
			// least n matching rows, and any other operator exactly n. A single choice just closes
			// the EXISTS.
			strResult.append(((cr2Chx.size() > 1)
							  ? (") GROUP BY MvaColID HAVING COUNT(*) " + (("contains".equalsIgnoreCase(opCode))?">=":"=") + " " + cr2Chx.size() + ")")
							  : ")"));

			// equality / inequality : also constrain the total number of values
			if ("=".equals(opCode) || "<>".equals(opCode)) {
				// "=" additionally requires exactly n values in total (AND EXISTS ... COUNT(*) =
				// n), while "<>" also accepts objects whose total differs (OR NOT EXISTS ...).
				strResult.append(("<>".equals(opCode)) ? "OR NOT " : "AND ");
				strResult.append("EXISTS (SELECT MvaColID FROM Mva");
				strResult.append(fld.getFldSql());
				strResult.append(" WHERE MvaColID = ");
				strResult.append((getCr2Alias() == null ? "" : getCr2Alias() + prefixe + ".") + objRadical);
				strResult.append("ID GROUP BY MvaColID HAVING COUNT(*) =  ");
				strResult.append(cr2Chx.size());
				strResult.append(")");
			}
		} catch (FieldNotInitializedException fnie) {
		}

		// If the alias getter throws, the text built up to that point is returned.
		return strResult.toString();
	}

	// ****************************************************************************
	public Hashtable getFieldProperties(FieldBean fld) {
		// Classifies a field from its dictionary type code and its control string. All nine keys
		// are always present, with "" for a missing type or control and false as the default flag.
		// Lookup failures are swallowed and leave the defaults in place.
		Hashtable properties = new Hashtable();
		DataDictionary dico = context.getDataDictionary();

		// default values
		boolean isMultival = false;
		boolean isControlled = false;
		String fldType = "";
		String fldCtrl = "";

		try {
			fldType = dico.getRefCode("FldFltID", fld.getFldFltID());
		}
		// ne devrait pas arriver si le dictionnaire a changé, sinon il y a un pb...
		catch (FieldNotInitializedException ex) {
		} catch (FrontlineException fe) {
		}

		try {
			fldCtrl = fld.getFldControl();
		} // peut ne pas être positionne ...
		catch (FieldNotInitializedException ex) {
		}

		// recuperation multival controle et objet

		try {
			isMultival = fld.isFldMultival();
		} catch (FieldNotInitializedException ex) {
		}

		try {
			// A field is controlled when it references a table id or an object id.
			isControlled = (fld.getFldTabID() != null);
		} catch (FieldNotInitializedException ex) {
		}
		;

		try {
			isControlled = (isControlled || (fld.getFldFobID() != null));
		} catch (FieldNotInitializedException ex) {
		}
		;

		// Type codes are compared as exact strings, so fldType must equal, for example, "INTEGER"
		// or the literal "FLOAT|DOUBLE" to match. Controlled fields can also be typed by the first
		// letter of their control: D for date, N for decimal, T for text.
		boolean isBoolean = ("BIT".equals(fldType));
		boolean isDate = ("DATE".equals(fldType) || "TIME".equals(fldType)
				|| "TIMESTAMP".equals(fldType) || (isControlled && fldCtrl != null && fldCtrl.startsWith("D")));

		boolean isDecimal = ("FLOAT|DOUBLE".equals(fldType) || "REAL".equals(fldType)
				|| (isControlled && fldCtrl != null && fldCtrl.startsWith("N")));

		// Every decimal field counts as numeric too, e.g. a REAL field gives IsDecimal and
		// IsNumeric both true, while INTEGER gives only IsNumeric.
		boolean isNumeric = (isDecimal
				|| "INTEGER".equals(fldType) || "BIGINT".equals(fldType) || "SMALLINT".equals(fldType)
				|| "DECIMAL|NUMERIC".equals(fldType) || "TINYINT".equals(fldType));

		boolean isText = (("CHAR|VARCHAR|LONGVARCHAR|CLOB".equals(fldType))
				|| (isControlled && fldCtrl != null && fldCtrl.startsWith("T")));

		// remplissage du dictionnaire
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

	// fonction utilitaire pour inverser conditions
	@Deprecated
	public String getOpeOpposite(String ope) {
		// Maps each comparison to its complement, e.g. "<" to ">=" and "<>" to "="; any other
		// operator, null included, is returned unchanged.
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
		} else // operateurs bize ... on les laisse
		{
			opposite = ope;
		}

		return opposite;
	}
}
