package com.miriro.frontline;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.ParseException;
import java.util.Date;
import java.util.Enumeration;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Bean mapped on the XPage table.
 */
public class XPageBean extends BasicBean implements FrontlineLoadable {
	private static final Log logger = LogFactory.getLog(XPageBean.class);

	// field members
	private String xpgID = null;
	/**
	 * String fields use null for unset. The setters and getters also turn an empty or blank string
	 * into null.
	 */
	private String xpgCreID = null;
	private String xpgModID = null;
	private Date xpgCrDt = null;
	private Date xpgUpd = null;
	/**
	 * Integer.MIN_VALUE marks an unset int field throughout the class. The getters throw
	 * FieldNotInitializedException for it, and saveStandards writes it as SQL null. A NULL column
	 * or a blank request value is read back as it. A real value of Integer.MIN_VALUE therefore
	 * cannot be stored.
	 */
	private int xpgMbm = Integer.MIN_VALUE;
	private int xpgMbs = Integer.MIN_VALUE;
	private String xpgLabel = null;
	private String xpgTargetObject = null;
	private int xpgPageNum = Integer.MIN_VALUE;
	private String xpgClass = null;
	private String xpgClassIDFld = null;
	private int xpgDisplayFld = Integer.MIN_VALUE;
	private String xpgFobID = null;

	// methods

	/**
	 * Default constructor
	 */

	public XPageBean() throws FrontlineException {
		super();
		// Every constructor sets SQL_TABLE_NAME to "XPage" right after super() and before any
		// loading.
		this.SQL_TABLE_NAME = "XPage";
	}

	/**
	 * Constructor with given context
	 */

	public XPageBean(FlContext flContext) throws FrontlineException {
		super();
		this.SQL_TABLE_NAME = "XPage";
		this.context = flContext;
	}

	/**
	 * Constructor with given session
	 */

	public XPageBean(HttpSession session) throws FrontlineException {
		super();
		this.SQL_TABLE_NAME = "XPage";
		this.session = session;
		this.initializeContext(session);
	}

	/**
	 * Populates data and give a context to the bean and loads the bean from an
	 * ID.
	 */

	public XPageBean(String id, FlContext flContext) throws FrontlineException,
			AccessDeniedException {
		super();
		this.SQL_TABLE_NAME = "XPage";
		this.context = flContext;
		try {
			// A FrontlineException from loading is replaced by a new one whose message carries the
			// id and the original message.
			this.populateFromID(id);
		} catch (FrontlineException ex) {
			throw new FrontlineException(
					"[XPageBean.populateFromRS()] unable to initialize bean with id = "
							+ id + " (" + ex.getMessage() + ")");
		}
	}

	/**
	 * Populates data and give a context to the bean and loads the bean from an
	 * ID.
	 */

	public XPageBean(String id, HttpSession session)
			throws FrontlineException, AccessDeniedException {
		super();
		this.SQL_TABLE_NAME = "XPage";
		this.session = session;
		this.initializeContext(session);
		try {
			this.populateFromID(id);
		} catch (FrontlineException ex) {
			throw new FrontlineException(
					"[XPageBean.populateFromRS()] unable to initialize bean with id = "
							+ id + " (" + ex.getMessage() + ")");
		}
	}

	/**
	 * Populates data and give a context to the bean and loads the bean from a
	 * result set.
	 */

	public XPageBean(ResultSet rs, FlContext flContext)
			throws FrontlineException, AccessDeniedException {
		super();
		this.SQL_TABLE_NAME = "XPage";
		this.context = flContext;
		try {
			// An SQLException while reading the row is only logged with its message, SQLState and
			// vendor code. The bean is still constructed, holding whatever fields were read before
			// the failure.
			this.populateFromRS(rs);
		} catch (SQLException ex) {
			logger.error("[XPageBean] SQLException : " + ex.getMessage());
			logger.error("[XPageBean] SQLState : " + ex.getSQLState());
			logger.error("[XPageBean] Vendor : " + ex.getErrorCode());
		}
	}

	/**
	 * Populates data and give a context to the bean and loads the bean from a
	 * result set.
	 */

	public XPageBean(ResultSet rs, HttpSession session)
			throws FrontlineException, AccessDeniedException {
		super();
		this.SQL_TABLE_NAME = "XPage";
		this.session = session;
		this.initializeContext(session);
		try {
			this.populateFromRS(rs);
		} catch (SQLException ex) {
			// As in the FlContext variant, an SQLException is logged and not thrown, so the bean
			// may be only partly filled.
			logger.error("[XPageBean] SQLException : " + ex.getMessage());
			logger.error("[XPageBean] SQLState : " + ex.getSQLState());
			logger.error("[XPageBean] Vendor : " + ex.getErrorCode());
		}
	}

	/**
	 * Creates and returns a vector of XPageBean's.
	 */

	public static Vector list(FlContext flContext) throws SyntaxException,
			FrontlineException {
		// All list overloads delegate to the inherited list with table "XPage". They pass null for
		// an omitted query or orderBy, 0 and 0 for omitted beginIndex and nbEntry, and false for
		// an omitted andThenOr.
		return list(flContext, "XPage", ((String[][]) null), null, 0, 0, false);
	}

	/**
	 * Creates and returns a vector of XPageBean's.
	 */

	public static Vector list(FlContext flContext, int beginIndex, int nbEntry)
			throws SyntaxException, FrontlineException {
		return list(flContext, "XPage", ((String[][]) null), null, beginIndex,
				nbEntry, false);
	}

	/**
	 * Creates and returns a vector of XPageBean's.
	 */

	public static Vector list(FlContext flContext, String[][] query)
			throws SyntaxException, FrontlineException {
		return list(flContext, "XPage", query, null, 0, 0, false);
	}

	/**
	 * Creates and returns a vector of XPageBean's.
	 */

	public static Vector list(FlContext flContext, String[][] query,
			String[] orderBy) throws SyntaxException, FrontlineException {
		return list(flContext, "XPage", query, orderBy, 0, 0, false);
	}

	/**
	 * Creates and returns a vector of XPageBean's.
	 */

	public static Vector list(FlContext flContext, String[][] query,
			String[] orderBy, int beginIndex, int nbEntry)
			throws SyntaxException, FrontlineException {
		return list(flContext, "XPage", query, orderBy, beginIndex, nbEntry,
				false);
	}

	/**
	 * Creates and returns a vector of XPageBean's.
	 */

	public static Vector list(FlContext flContext, String[][] query,
			String[] orderBy, int beginIndex, int nbEntry, boolean andThenOr)
			throws SyntaxException, FrontlineException {
		return list(flContext, "XPage", query, orderBy, beginIndex, nbEntry,
				andThenOr);
	}

	/**
	 * Creates and returns a vector of XPageBean's.
	 */

	public static Vector list(FlContext flContext, String[][] query,
			String[] orderBy, boolean andThenOr) throws SyntaxException,
			FrontlineException {
		return list(flContext, "XPage", query, orderBy, 0, 0, andThenOr);
	}

	/**
	 * Creates and returns a vector of XPageBean's.
	 */

	public static Vector list(FlContext flContext, String[][] query,
			int beginIndex, int nbEntry) throws SyntaxException,
			FrontlineException {
		return list(flContext, "XPage", query, null, beginIndex, nbEntry, false);
	}

	/**
	 * Creates and returns a vector of XPageBean's.
	 */

	public static Vector list(FlContext flContext, String[][] query,
			int beginIndex, int nbEntry, boolean andThenOr)
			throws SyntaxException, FrontlineException {
		return list(flContext, "XPage", query, null, beginIndex, nbEntry,
				andThenOr);
	}

	/**
	 * Creates and returns a vector of XPageBean's.
	 */

	public static Vector list(FlContext flContext, String[][] query,
			boolean andThenOr) throws SyntaxException, FrontlineException {
		return list(flContext, "XPage", query, null, 0, 0, andThenOr);
	}

	/**
	 * Creates and returns a vector of XPageBean's.
	 */

	public static Vector list(FlContext flContext, String[] orderBy)
			throws SyntaxException, FrontlineException {
		return list(flContext, "XPage", ((String[][]) null), orderBy, 0, 0,
				false);
	}

	/**
	 * Creates and returns a vector of XPageBean's.
	 */

	public static Vector list(FlContext flContext, String[] orderBy,
			int beginIndex, int nbEntry) throws SyntaxException,
			FrontlineException {
		return list(flContext, "XPage", ((String[][]) null), orderBy,
				beginIndex, nbEntry, false);
	}

	/**
	 * Creates and returns a vector of XPageBean's.
	 */

	public static Vector list(HttpSession session) throws SyntaxException,
			FrontlineException {
		// Same defaults as the FlContext overloads, with the session passed in place of a context.
		return list(session, "XPage", ((String[][]) null), null, 0, 0, false);
	}

	/**
	 * Creates and returns a vector of XPageBean's.
	 */

	public static Vector list(HttpSession session, int beginIndex, int nbEntry)
			throws SyntaxException, FrontlineException {
		return list(session, "XPage", ((String[][]) null), null, beginIndex,
				nbEntry, false);
	}

	/**
	 * Creates and returns a vector of XPageBean's.
	 */

	public static Vector list(HttpSession session, String[][] query)
			throws SyntaxException, FrontlineException {
		return list(session, "XPage", query, null, 0, 0, false);
	}

	/**
	 * Creates and returns a vector of XPageBean's.
	 */

	public static Vector list(HttpSession session, String[][] query,
			String[] orderBy) throws SyntaxException, FrontlineException {
		return list(session, "XPage", query, orderBy, 0, 0, false);
	}

	/**
	 * Creates and returns a vector of XPageBean's.
	 */

	public static Vector list(HttpSession session, String[][] query,
			String[] orderBy, int beginIndex, int nbEntry)
			throws SyntaxException, FrontlineException {
		return list(session, "XPage", query, orderBy, beginIndex, nbEntry, false);
	}

	/**
	 * Creates and returns a vector of XPageBean's.
	 */

	public static Vector list(HttpSession session, String[][] query,
			String[] orderBy, int beginIndex, int nbEntry, boolean andThenOr)
			throws SyntaxException, FrontlineException {
		return list(session, "XPage", query, orderBy, beginIndex, nbEntry,
				andThenOr);
	}

	/**
	 * Creates and returns a vector of XPageBean's.
	 */

	public static Vector list(HttpSession session, String[][] query,
			String[] orderBy, boolean andThenOr) throws SyntaxException,
			FrontlineException {
		return list(session, "XPage", query, orderBy, 0, 0, andThenOr);
	}

	/**
	 * Creates and returns a vector of XPageBean's.
	 */

	public static Vector list(HttpSession session, String[][] query,
			int beginIndex, int nbEntry) throws SyntaxException,
			FrontlineException {
		return list(session, "XPage", query, null, beginIndex, nbEntry, false);
	}

	/**
	 * Creates and returns a vector of XPageBean's.
	 */

	public static Vector list(HttpSession session, String[][] query,
			int beginIndex, int nbEntry, boolean andThenOr)
			throws SyntaxException, FrontlineException {
		return list(session, "XPage", query, null, beginIndex, nbEntry,
				andThenOr);
	}

	/**
	 * Creates and returns a vector of XPageBean's.
	 */

	public static Vector list(HttpSession session, String[][] query,
			boolean andThenOr) throws SyntaxException, FrontlineException {
		return list(session, "XPage", query, null, 0, 0, andThenOr);
	}

	/**
	 * Creates and returns a vector of XPageBean's.
	 */

	public static Vector list(HttpSession session, String[] orderBy)
			throws SyntaxException, FrontlineException {
		return list(session, "XPage", ((String[][]) null), orderBy, 0, 0, false);
	}

	/**
	 * Creates and returns a vector of XPageBean's.
	 */

	public static Vector list(HttpSession session, String[] orderBy,
			int beginIndex, int nbEntry) throws SyntaxException,
			FrontlineException {
		return list(session, "XPage", ((String[][]) null), orderBy, beginIndex,
				nbEntry, false);
	}

	/**
	 * Creates and returns a vector of XPageBean's in which only the given
	 * fields are set.
	 */

	public static Vector listSummary(FlContext flContext, String[] fields)
			throws SyntaxException, FrontlineException {
		// The listSummary overloads use the same defaults as list. Only the fields named in fields
		// are set on each returned bean, so getters for the other fields throw
		// FieldNotInitializedException.
		return BasicBean.listSummary(flContext, "XPage", fields,
				((String[][]) null), null, 0, 0, false);
	}

	/**
	 * Creates and returns a vector of XPageBean's in which only the given
	 * fields are set.
	 */

	public static Vector listSummary(FlContext flContext, String[] fields,
			int beginIndex, int nbEntry) throws SyntaxException,
			FrontlineException {
		return BasicBean.listSummary(flContext, "XPage", fields,
				((String[][]) null), null, beginIndex, nbEntry, false);
	}

	/**
	 * Creates and returns a vector of XPageBean's in which only the given
	 * fields are set.
	 */

	public static Vector listSummary(FlContext flContext, String[] fields,
			String[][] query) throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(flContext, "XPage", fields, query, null,
				0, 0, false);
	}

	/**
	 * Creates and returns a vector of XPageBean's in which only the given
	 * fields are set.
	 */

	public static Vector listSummary(FlContext flContext, String[] fields,
			String[][] query, String[] orderBy) throws SyntaxException,
			FrontlineException {
		return BasicBean.listSummary(flContext, "XPage", fields, query, orderBy,
				0, 0, false);
	}

	/**
	 * Creates and returns a vector of XPageBean's in which only the given
	 * fields are set.
	 */

	public static Vector listSummary(FlContext flContext, String[] fields,
			String[][] query, String[] orderBy, int beginIndex, int nbEntry)
			throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(flContext, "XPage", fields, query, orderBy,
				beginIndex, nbEntry, false);
	}

	/**
	 * Creates and returns a vector of XPageBean's in which only the given
	 * fields are set.
	 */

	public static Vector listSummary(FlContext flContext, String[] fields,
			String[][] query, String[] orderBy, int beginIndex, int nbEntry,
			boolean andThenOr) throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(flContext, "XPage", fields, query, orderBy,
				beginIndex, nbEntry, andThenOr);
	}

	/**
	 * Creates and returns a vector of XPageBean's in which only the given
	 * fields are set.
	 */

	public static Vector listSummary(FlContext flContext, String[] fields,
			String[][] query, String[] orderBy, boolean andThenOr)
			throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(flContext, "XPage", fields, query, orderBy,
				0, 0, andThenOr);
	}

	/**
	 * Creates and returns a vector of XPageBean's in which only the given
	 * fields are set.
	 */

	public static Vector listSummary(FlContext flContext, String[] fields,
			String[][] query, int beginIndex, int nbEntry)
			throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(flContext, "XPage", fields, query, null,
				beginIndex, nbEntry, false);
	}

	/**
	 * Creates and returns a vector of XPageBean's in which only the given
	 * fields are set.
	 */

	public static Vector listSummary(FlContext flContext, String[] fields,
			String[][] query, int beginIndex, int nbEntry, boolean andThenOr)
			throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(flContext, "XPage", fields, query, null,
				beginIndex, nbEntry, andThenOr);
	}

	/**
	 * Creates and returns a vector of XPageBean's in which only the given
	 * fields are set.
	 */

	public static Vector listSummary(FlContext flContext, String[] fields,
			String[][] query, boolean andThenOr) throws SyntaxException,
			FrontlineException {
		return BasicBean.listSummary(flContext, "XPage", fields, query, null,
				0, 0, andThenOr);
	}

	/**
	 * Creates and returns a vector of XPageBean's in which only the given
	 * fields are set.
	 */

	public static Vector listSummary(FlContext flContext, String[] fields,
			String[] orderBy) throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(flContext, "XPage", fields,
				((String[][]) null), orderBy, 0, 0, false);
	}

	/**
	 * Creates and returns a vector of XPageBean's in which only the given
	 * fields are set.
	 */

	public static Vector listSummary(FlContext flContext, String[] fields,
			String[] orderBy, int beginIndex, int nbEntry)
			throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(flContext, "XPage", fields,
				((String[][]) null), orderBy, beginIndex, nbEntry, false);
	}

	/**
	 * Creates and returns a vector of XPageBean's in which only the given
	 * fields are set.
	 */

	public static Vector listSummary(HttpSession session, String[] fields)
			throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(session, "XPage", fields,
				((String[][]) null), null, 0, 0, false);
	}

	/**
	 * Creates and returns a vector of XPageBean's in which only the given
	 * fields are set.
	 */

	public static Vector listSummary(HttpSession session, String[] fields,
			int beginIndex, int nbEntry) throws SyntaxException,
			FrontlineException {
		return BasicBean.listSummary(session, "XPage", fields,
				((String[][]) null), null, beginIndex, nbEntry, false);
	}

	/**
	 * Creates and returns a vector of XPageBean's in which only the given
	 * fields are set.
	 */

	public static Vector listSummary(HttpSession session, String[] fields,
			String[][] query) throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(session, "XPage", fields, query, null, 0,
				0, false);
	}

	/**
	 * Creates and returns a vector of XPageBean's in which only the given
	 * fields are set.
	 */

	public static Vector listSummary(HttpSession session, String[] fields,
			String[][] query, String[] orderBy) throws SyntaxException,
			FrontlineException {
		return BasicBean.listSummary(session, "XPage", fields, query, orderBy,
				0, 0, false);
	}

	/**
	 * Creates and returns a vector of XPageBean's in which only the given
	 * fields are set.
	 */

	public static Vector listSummary(HttpSession session, String[] fields,
			String[][] query, String[] orderBy, int beginIndex, int nbEntry)
			throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(session, "XPage", fields, query, orderBy,
				beginIndex, nbEntry, false);
	}

	/**
	 * Creates and returns a vector of XPageBean's in which only the given
	 * fields are set.
	 */

	public static Vector listSummary(HttpSession session, String[] fields,
			String[][] query, String[] orderBy, int beginIndex, int nbEntry,
			boolean andThenOr) throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(session, "XPage", fields, query, orderBy,
				beginIndex, nbEntry, andThenOr);
	}

	/**
	 * Creates and returns a vector of XPageBean's in which only the given
	 * fields are set.
	 */

	public static Vector listSummary(HttpSession session, String[] fields,
			String[][] query, String[] orderBy, boolean andThenOr)
			throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(session, "XPage", fields, query, orderBy,
				0, 0, andThenOr);
	}

	/**
	 * Creates and returns a vector of XPageBean's in which only the given
	 * fields are set.
	 */

	public static Vector listSummary(HttpSession session, String[] fields,
			String[][] query, int beginIndex, int nbEntry)
			throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(session, "XPage", fields, query, null,
				beginIndex, nbEntry, false);
	}

	/**
	 * Creates and returns a vector of XPageBean's in which only the given
	 * fields are set.
	 */

	public static Vector listSummary(HttpSession session, String[] fields,
			String[][] query, int beginIndex, int nbEntry, boolean andThenOr)
			throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(session, "XPage", fields, query, null,
				beginIndex, nbEntry, andThenOr);
	}

	/**
	 * Creates and returns a vector of XPageBean's in which only the given
	 * fields are set.
	 */

	public static Vector listSummary(HttpSession session, String[] fields,
			String[][] query, boolean andThenOr) throws SyntaxException,
			FrontlineException {
		return BasicBean.listSummary(session, "XPage", fields, query, null,
				0, 0, andThenOr);
	}

	/**
	 * Creates and returns a vector of XPageBean's in which only the given
	 * fields are set.
	 */

	public static Vector listSummary(HttpSession session, String[] fields,
			String[] orderBy) throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(session, "XPage", fields,
				((String[][]) null), orderBy, 0, 0, false);
	}

	/**
	 * Creates and returns a vector of XPageBean's in which only the given
	 * fields are set.
	 */

	public static Vector listSummary(HttpSession session, String[] fields,
			String[] orderBy, int beginIndex, int nbEntry)
			throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(session, "XPage", fields,
				((String[][]) null), orderBy, beginIndex, nbEntry, false);
	}

	/**
	 * @see BasicBean#postDelete
	 */

	protected void postDelete() throws FrontlineException {
		// Runs after an XPage row is deleted and closes the gap it leaves in the page numbering,
		// which ends at page 10. It also moves dependent XPageSource rows and the per-user
		// XpuXp<n>Source columns down by one page. Each step opens and closes its own connection
		// and only logs its exceptions, so one failed statement does not stop the later ones and
		// nothing is rolled back. If the page number is unset, getXpgPageNum throws
		// FieldNotInitializedException before any SQL runs.
		int oldNum = this.getXpgPageNum();
		// page 10 is the last one, nothing to shift after it
		if (oldNum == 10) {
			return;
		}

		// remove the sources targeting the deleted page
		Statement stmt = null;
		Connection conn = null;
		StringBuffer buf = null;

		// The sources of the deleted page have to be removed before the renumbering below. Once
		// the rows for page oldNum+1 are retargeted to oldNum, they could no longer be told apart
		// from those of the deleted page.
		try {
			String oldRefID = null;
			DataDictionary dico = this.context.getDataDictionary();
			Vector refCodes = dico.getRefCodeList("XpsTarget");
			int size = refCodes.size();
			// Each entry of the XpsTarget ref-code list is a two-element Vector, with the id at
			// index 0 and the code at index 1. Codes have the form "XP" followed by a page number,
			// e.g. "XP3". The loop does not break, so if a code appears twice the last id wins.
			for (int refCnt = 0; refCnt < size; refCnt++) {
				Vector couple = (Vector) refCodes.elementAt(refCnt);
				String id = (String) couple.elementAt(0);
				String code = (String) couple.elementAt(1);
				if (code.equals("XP" + oldNum)) {
					oldRefID = id;
				}
			}

			conn = this.context.getConnection();
			stmt = conn.createStatement();
			buf = new StringBuffer();
			buf.append("delete from XPageSource ");
			buf.append(" where XpsTarget = ");
			buf.append(Utils.formatToSQL(context, oldRefID));
			stmt.executeUpdate(buf.toString());
		} catch (Exception e) {
			// A failed delete is only logged, so the renumbering below still runs.
			logger.error("[XPageBean.postDelete()] - " + e.toString());
		} finally {
			// stmt or conn is still null when getConnection or createStatement failed. The
			// resulting NullPointerException is swallowed by the empty catch, just like a close
			// failure.
			try {
				stmt.close();
			} catch (Exception ignored) {
			}
			try {
				conn.close();
			} catch (Exception ignored) {
			}
		}

		// shift any records > to deleted record
		for (int cnt = oldNum; cnt < 10; cnt++) {
			// shift num in pages
			try {
				// The loop must run in ascending order. Deleting page 3 gives 4→3, then 5→4, and
				// so on up to 10→9, and each update lands on the number the previous one just
				// vacated. Going downwards would first turn 10 into a second page 9, and the next
				// step would then move both pages to 8.
				conn = this.context.getConnection();
				stmt = conn.createStatement();
				stmt.executeUpdate("update XPage set XpgPageNum = " + cnt
						+ " where XpgPageNum = " + String.valueOf(cnt + 1));
			} catch (Exception e) {
				logger.error("[XPageBean.postDelete()] - " + e.toString());
			} finally {
				try {
					stmt.close();
				} catch (Exception ignored) {
				}
				try {
					conn.close();
				} catch (Exception ignored) {
				}
			}

			// shift display specs for users
			try {
				conn = this.context.getConnection();
				stmt = conn.createStatement();
				// Copies column XpuXp(n+1)Source into XpuXp(n)Source for every XPageUser row,
				// since the statement has no where clause. The loop stops before cnt = 10, so
				// XpuXp10Source is never written and keeps its value.
				stmt.executeUpdate("update XPageUser set XpuXp" + cnt
						+ "Source = XpuXp" + String.valueOf(cnt + 1)
						+ "Source");
			} catch (Exception e) {
				logger.error("[XPageBean.postDelete()] - " + e.toString());
			} finally {
				try {
					stmt.close();
				} catch (Exception ignored) {
				}
				try {
					conn.close();
				} catch (Exception ignored) {
				}
			}

			// reupdate refs
			try {
				// XPageSource rows that point at page cnt+1 are moved to page cnt so they follow
				// the renumbered XPage rows. With cnt = 4, rows targeting the id coded "XP5" are
				// set to the id coded "XP4".
				String oldRefID = null;
				String newRefID = null;
				DataDictionary dico = this.context.getDataDictionary();
				Vector refCodes = dico.getRefCodeList("XpsTarget");
				int size = refCodes.size();
				for (int refCnt = 0; refCnt < size; refCnt++) {
					Vector couple = (Vector) refCodes.elementAt(refCnt);
					String id = (String) couple.elementAt(0);
					String code = (String) couple.elementAt(1);
					if (code.equals("XP" + cnt)) {
						newRefID = id;
					}
					if (code.equals("XP" + (cnt + 1))) {
						oldRefID = id;
					}
				}

				conn = this.context.getConnection();
				stmt = conn.createStatement();
				buf = new StringBuffer();
				buf.append("update XPageSource set XpsTarget = ");
				buf.append(Utils.formatToSQL(context, newRefID));
				buf.append(" where XpsTarget = ");
				buf.append(Utils.formatToSQL(context, oldRefID));
				stmt.executeUpdate(buf.toString());
			} catch (Exception e) {
				logger.error("[XPageBean.postDelete()] - " + e.toString());
			} finally {
				try {
					stmt.close();
				} catch (Exception ignored) {
				}
				try {
					conn.close();
				} catch (Exception ignored) {
				}
			}
		}
	}

	/**
	 * no use
	 * 
	 * @see BasicBean#postLoad
	 */

	protected void postLoad() throws FrontlineException {
	}

	/**
	 * no use
	 * 
	 * @see BasicBean#postSave
	 */

	protected void postSave() throws FrontlineException {
	}

	/**
	 * no use
	 * 
	 * @see BasicBean#preDelete
	 */

	protected void preDelete() throws FrontlineException {
	}

	/**
	 * no use
	 * 
	 * @see BasicBean#preLoad
	 */

	protected void preLoad() throws FrontlineException {
	}

	/**
	 * Pre Save
	 * 
	 * @see BasicBean#preSave
	 */

	protected void preSave() throws FrontlineException {
		// Derives XpgClassIDFld from the object definition whose id is XpgClass: its radical
		// followed by "ID", so a radical "Abc" gives "AbcID". Any earlier value, including one
		// posted in the request, is overwritten on every save. getXpgClass throws
		// FieldNotInitializedException when no class is set, which stops the save here.
		DataDictionary dico = this.context.getDataDictionary();
		ObjectsBean objBean = dico.getTable("id", this.getXpgClass());
		this.setXpgClassIDFld(objBean.getObjRadical() + "ID");
	}

	/**
	 * Fills the standard attributes of the object using data from an
	 * HttpServletRequest object.
	 * 
	 * @param request
	 *            The incoming HttpServletRequest object
	 * @throws FrontlineException
	 */

	public void populateStandardsFromRequest(HttpServletRequest request)
			throws FrontlineException {
		// Only the editable fields are read from the request; ID, creator, modifier, dates, XpgMbm
		// and XpgMbs are never set here. For each field, a present parameter is trimmed, and a
		// blank value clears the field to null, or to Integer.MIN_VALUE for numbers. A field
		// absent from the request but listed in $$presentFields is cleared. A field absent from
		// both is left unchanged.
		String param = null;
		Enumeration names = request.getParameterNames();

		// The $$presentFields list is split on $$multivalSeparator, or on "|" when that parameter
		// yields null.
		String multivalSeparator = Utils.translateParam(context,
				request.getParameter("$$multivalSeparator"));
		if (multivalSeparator == null) {
			multivalSeparator = "|";
		}
		Vector presentFields = Utils.explodeList(Utils.translateParam(context,
				request.getParameter("$$presentFields")), multivalSeparator);

		// The parameter names are copied into a Vector so each field below can be checked with
		// contains.
		Vector attributeNames = new Vector();
		while (names.hasMoreElements()) {
			attributeNames.addElement(names.nextElement());
		}

		if (attributeNames.contains("XpgLabel")) {
			param = Utils.translateParam(context, request
					.getParameter("XpgLabel")).trim();
			this.xpgLabel = (param.equals("") ? null : param);
		} else if (presentFields.contains("XpgLabel")) {
			this.xpgLabel = null;
		}

		if (attributeNames.contains("XpgTargetObject")) {
			param = Utils.translateParam(context, request
					.getParameter("XpgTargetObject")).trim();
			this.xpgTargetObject = (param.equals("") ? null : param);
		} else if (presentFields.contains("XpgTargetObject")) {
			this.xpgTargetObject = null;
		}

		if (attributeNames.contains("XpgPageNum")) {
			param = Utils.translateParam(context, request
					.getParameter("XpgPageNum")).trim();
			try {
				// Numbers are parsed through the session with formatNumberFromWeb. A value that
				// fails to parse aborts the method with a FrontlineException, and fields assigned
				// above it, such as XpgLabel and XpgTargetObject, keep their new values.
				this.xpgPageNum = (param.equals("") ? Integer.MIN_VALUE
						: Utils.formatNumberFromWeb(session, param)
								.intValue());
			} catch (ParseException pe) {
				throw new FrontlineException(
						"Cannot parse xpgPageNum field value as a Number");
			}
		} else if (presentFields.contains("XpgPageNum")) {
			this.xpgPageNum = Integer.MIN_VALUE;
		}

		if (attributeNames.contains("XpgClass")) {
			param = Utils.translateParam(context, request
					.getParameter("XpgClass")).trim();
			this.xpgClass = (param.equals("") ? null : param);
		} else if (presentFields.contains("XpgClass")) {
			this.xpgClass = null;
		}

		if (attributeNames.contains("XpgClassIDFld")) {
			param = Utils.translateParam(context, request
					.getParameter("XpgClassIDFld")).trim();
			this.xpgClassIDFld = (param.equals("") ? null : param);
		} else if (presentFields.contains("XpgClassIDFld")) {
			this.xpgClassIDFld = null;
		}

		if (attributeNames.contains("XpgDisplayFld")) {
			param = Utils.translateParam(context, request
					.getParameter("XpgDisplayFld")).trim();
			try {
				this.xpgDisplayFld = (param.equals("") ? Integer.MIN_VALUE
						: Utils.formatNumberFromWeb(session, param)
								.intValue());
			} catch (ParseException pe) {
				throw new FrontlineException(
						"Cannot parse xpgDisplayFld field value as a Number");
			}
		} else if (presentFields.contains("XpgDisplayFld")) {
			this.xpgDisplayFld = Integer.MIN_VALUE;
		}

		if (attributeNames.contains("XpgFobID")) {
			param = Utils.translateParam(context, request
					.getParameter("XpgFobID")).trim();
			this.xpgFobID = (param.equals("") ? null : param);
		} else if (presentFields.contains("XpgFobID")) {
			this.xpgFobID = null;
		}
	}

	/**
	 * Fills the standard attributes of the object using data from a RecordSet
	 * object's current cursor.
	 * 
	 * @param rs
	 *            The incoming JDBC ResultSet object
	 * @throws FrontlineException
	 * @throws SQLException
	 */

	public void populateStandardsFromRS(ResultSet rs) throws SQLException,
			FrontlineException {

		// Reads the current row only and never moves the cursor. String columns are trimmed, and
		// SQL NULL stays null.
		this.xpgID = rs.getString("XpgID");
		this.xpgID = (this.xpgID == null ? null : this.xpgID.trim());

		this.xpgCreID = rs.getString("XpgCreID");
		this.xpgCreID = (this.xpgCreID == null ? null : this.xpgCreID.trim());

		this.xpgModID = rs.getString("XpgModID");
		this.xpgModID = (this.xpgModID == null ? null : this.xpgModID.trim());

		this.xpgCrDt = rs.getTimestamp("XpgCrDt");

		this.xpgUpd = rs.getTimestamp("XpgUpd");

		// getInt returns 0 for SQL NULL, so wasNull has to be checked right after each getInt,
		// before any other column is read, to tell NULL from a real 0. NULL becomes the
		// Integer.MIN_VALUE marker.
		this.xpgMbm = rs.getInt("XpgMbm");
		if (rs.wasNull()) {
			this.xpgMbm = Integer.MIN_VALUE;
		}

		this.xpgMbs = rs.getInt("XpgMbs");
		if (rs.wasNull()) {
			this.xpgMbs = Integer.MIN_VALUE;
		}

		this.xpgLabel = rs.getString("XpgLabel");
		this.xpgLabel = (this.xpgLabel == null ? null : this.xpgLabel.trim());

		this.xpgTargetObject = rs.getString("XpgTargetObject");
		this.xpgTargetObject = (this.xpgTargetObject == null ? null
				: this.xpgTargetObject.trim());

		this.xpgPageNum = rs.getInt("XpgPageNum");
		if (rs.wasNull()) {
			this.xpgPageNum = Integer.MIN_VALUE;
		}

		this.xpgClass = rs.getString("XpgClass");
		this.xpgClass = (this.xpgClass == null ? null : this.xpgClass.trim());

		this.xpgClassIDFld = rs.getString("XpgClassIDFld");
		this.xpgClassIDFld = (this.xpgClassIDFld == null ? null
				: this.xpgClassIDFld.trim());

		this.xpgDisplayFld = rs.getInt("XpgDisplayFld");
		if (rs.wasNull()) {
			this.xpgDisplayFld = Integer.MIN_VALUE;
		}

		this.xpgFobID = rs.getString("XpgFobID");
		this.xpgFobID = (this.xpgFobID == null ? null : this.xpgFobID.trim());
	}

	/**
	 * Puts the correct standard fields in columnNames and columnValues so they
	 * can be used in a "SET col1=:val1, col2=:val2,...=..." statement
	 * 
	 * @param columnNames
	 *            A Vector containing the names of the colomns that need to be
	 *            set
	 * @param columnValues
	 *            A Vector containing the corresponding values for the above
	 *            columns
	 * @throws FrontlineException
	 */

	protected void saveStandards(Vector columnNames, Vector columnValues)
			throws FrontlineException {

		// columnNames and columnValues are filled in step, so index i of one always matches index
		// i of the other; never add to one without the other. Values are SQL literals: the keyword
		// null, ints as plain digits, and strings passed through formatToSQL. XpgID, XpgCreID,
		// XpgModID, XpgCrDt and XpgUpd are not added here.
		columnNames.addElement("XpgMbm");
		if (this.xpgMbm == Integer.MIN_VALUE) {
			columnValues.addElement("null");
		} else {
			columnValues.addElement(String.valueOf(this.xpgMbm));
		}

		columnNames.addElement("XpgMbs");
		if (this.xpgMbs == Integer.MIN_VALUE) {
			columnValues.addElement("null");
		} else {
			columnValues.addElement(String.valueOf(this.xpgMbs));
		}

		columnNames.addElement("XpgLabel");
		if (this.xpgLabel == null) {
			columnValues.addElement("null");
		} else {
			columnValues.addElement(Utils.formatToSQL(context, this.xpgLabel));
		}

		columnNames.addElement("XpgTargetObject");
		if (this.xpgTargetObject == null) {
			columnValues.addElement("null");
		} else {
			columnValues.addElement(Utils.formatToSQL(context,
					this.xpgTargetObject));
		}

		columnNames.addElement("XpgPageNum");
		if (this.xpgPageNum == Integer.MIN_VALUE) {
			columnValues.addElement("null");
		} else {
			columnValues.addElement(String.valueOf(this.xpgPageNum));
		}

		columnNames.addElement("XpgClass");
		if (this.xpgClass == null) {
			columnValues.addElement("null");
		} else {
			columnValues.addElement(Utils.formatToSQL(context, this.xpgClass));
		}

		columnNames.addElement("XpgClassIDFld");
		if (this.xpgClassIDFld == null) {
			columnValues.addElement("null");
		} else {
			columnValues.addElement(Utils.formatToSQL(context, this.xpgClassIDFld));
		}

		columnNames.addElement("XpgDisplayFld");
		if (this.xpgDisplayFld == Integer.MIN_VALUE) {
			columnValues.addElement("null");
		} else {
			columnValues.addElement(String.valueOf(this.xpgDisplayFld));
		}

		columnNames.addElement("XpgFobID");
		if (this.xpgFobID == null) {
			columnValues.addElement("null");
		} else {
			columnValues.addElement(Utils.formatToSQL(context, this.xpgFobID));
		}

	}

	/**
	 * Sets the xpgID field to the given value.
	 * 
	 * @param newXpgID
	 *            The new xpgID
	 */

	public void setXpgID(java.lang.String newXpgID) {
		// Setters trim the value and store null for null or blank input; "  " becomes null and " A
		// " becomes "A".
		if (newXpgID == null || "".equals(newXpgID.trim())) {
			this.xpgID = null;
		} else {
			this.xpgID = newXpgID.trim();
		}
	}

	/**
	 * Returns the xpgID data field.
	 * 
	 * @return The value of the xpgID data field
	 * @throws FieldNotInitializedException
	 */

	public java.lang.String getXpgID() throws FieldNotInitializedException {
		// An empty string is treated like null. It is reset to null before
		// FieldNotInitializedException is thrown, so calling a getter can change the field.
		if (this.xpgID == null || "".equals(this.xpgID)) {
			this.xpgID = null;
			throw new FieldNotInitializedException("XpgID");
		} else {
			return this.xpgID;
		}
	}

	/**
	 * Sets the xpgID field to the given value.
	 * 
	 * @param newXpgID
	 *            The new xpgID
	 */

	public void setID(java.lang.String newXpgID) {
		// setID and getID work on the same xpgID field as setXpgID and getXpgID. The short CreID,
		// ModID, CrDt, Upd, Mbm and Mbs accessors below likewise share their fields, and their
		// setters are protected.
		if (newXpgID == null || "".equals(newXpgID.trim())) {
			this.xpgID = null;
		} else {
			this.xpgID = newXpgID.trim();
		}
	}

	/**
	 * Returns the xpgID data field.
	 * 
	 * @return The value of the xpgID data field
	 * @throws FieldNotInitializedException
	 */

	public java.lang.String getID() throws FieldNotInitializedException {
		if (this.xpgID == null || "".equals(this.xpgID)) {
			this.xpgID = null;
			throw new FieldNotInitializedException("XpgID");
		} else {
			return this.xpgID;
		}
	}

	/**
	 * Sets the xpgCreID field to the given value.
	 * 
	 * @param newXpgCreID
	 *            The new xpgCreID
	 */

	public void setXpgCreID(java.lang.String newXpgCreID) {
		if (newXpgCreID == null || "".equals(newXpgCreID.trim())) {
			this.xpgCreID = null;
		} else {
			this.xpgCreID = newXpgCreID.trim();
		}
	}

	/**
	 * Returns the xpgCreID data field.
	 * 
	 * @return The value of the xpgCreID data field
	 * @throws FieldNotInitializedException
	 */

	public java.lang.String getXpgCreID() throws FieldNotInitializedException {
		if (this.xpgCreID == null || "".equals(this.xpgCreID)) {
			this.xpgCreID = null;
			throw new FieldNotInitializedException("XpgCreID");
		} else {
			return this.xpgCreID;
		}
	}

	/**
	 * Sets the xpgCreID field to the given value.
	 * 
	 * @param newXpgCreID
	 *            The new xpgCreID
	 */

	protected void setCreID(java.lang.String newXpgCreID) {
		if (newXpgCreID == null || "".equals(newXpgCreID.trim())) {
			this.xpgCreID = null;
		} else {
			this.xpgCreID = newXpgCreID.trim();
		}
	}

	/**
	 * Returns the xpgCreID data field.
	 * 
	 * @return The value of the xpgCreID data field
	 * @throws FieldNotInitializedException
	 */

	public java.lang.String getCreID() throws FieldNotInitializedException {
		if (this.xpgCreID == null || "".equals(this.xpgCreID)) {
			this.xpgCreID = null;
			throw new FieldNotInitializedException("XpgCreID");
		} else {
			return this.xpgCreID;
		}
	}

	/**
	 * Sets the xpgModID field to the given value.
	 * 
	 * @param newXpgModID
	 *            The new xpgModID
	 */

	public void setXpgModID(java.lang.String newXpgModID) {
		if (newXpgModID == null || "".equals(newXpgModID.trim())) {
			this.xpgModID = null;
		} else {
			this.xpgModID = newXpgModID.trim();
		}
	}

	/**
	 * Returns the xpgModID data field.
	 * 
	 * @return The value of the xpgModID data field
	 * @throws FieldNotInitializedException
	 */

	public java.lang.String getXpgModID() throws FieldNotInitializedException {
		if (this.xpgModID == null || "".equals(this.xpgModID)) {
			this.xpgModID = null;
			throw new FieldNotInitializedException("XpgModID");
		} else {
			return this.xpgModID;
		}
	}

	/**
	 * Sets the xpgModID field to the given value.
	 * 
	 * @param newXpgModID
	 *            The new xpgModID
	 */

	protected void setModID(java.lang.String newXpgModID) {
		if (newXpgModID == null || "".equals(newXpgModID.trim())) {
			this.xpgModID = null;
		} else {
			this.xpgModID = newXpgModID.trim();
		}
	}

	/**
	 * Returns the xpgModID data field.
	 * 
	 * @return The value of the xpgModID data field
	 * @throws FieldNotInitializedException
	 */

	public java.lang.String getModID() throws FieldNotInitializedException {
		if (this.xpgModID == null || "".equals(this.xpgModID)) {
			this.xpgModID = null;
			throw new FieldNotInitializedException("XpgModID");
		} else {
			return this.xpgModID;
		}
	}

	/**
	 * Sets the xpgCrDt field to the given value.
	 * 
	 * @param newXpgCrDt
	 *            The new xpgCrDt
	 */

	public void setXpgCrDt(java.util.Date newXpgCrDt) {
		// The Date reference is stored as given. Passing null leaves the field unset, so the
		// getter throws.
		this.xpgCrDt = newXpgCrDt;
	}

	/**
	 * Returns the xpgCrDt data field.
	 * 
	 * @return The value of the xpgCrDt data field
	 * @throws FieldNotInitializedException
	 */

	public java.util.Date getXpgCrDt() throws FieldNotInitializedException {
		if (this.xpgCrDt == null) {
			throw new FieldNotInitializedException("XpgCrDt");
		} else {
			return this.xpgCrDt;
		}
	}

	/**
	 * Sets the xpgCrDt field to the given value.
	 * 
	 * @param newXpgCrDt
	 *            The new xpgCrDt
	 */

	protected void setCrDt(java.util.Date newXpgCrDt) {
		this.xpgCrDt = newXpgCrDt;
	}

	/**
	 * Returns the xpgCrDt data field.
	 * 
	 * @return The value of the xpgCrDt data field
	 * @throws FieldNotInitializedException
	 */

	public java.util.Date getCrDt() throws FieldNotInitializedException {
		if (this.xpgCrDt == null) {
			throw new FieldNotInitializedException("XpgCrDt");
		} else {
			return this.xpgCrDt;
		}
	}

	/**
	 * Sets the xpgUpd field to the given value.
	 * 
	 * @param newXpgUpd
	 *            The new xpgUpd
	 */

	public void setXpgUpd(java.util.Date newXpgUpd) {
		this.xpgUpd = newXpgUpd;
	}

	/**
	 * Returns the xpgUpd data field.
	 * 
	 * @return The value of the xpgUpd data field
	 * @throws FieldNotInitializedException
	 */

	public java.util.Date getXpgUpd() throws FieldNotInitializedException {
		if (this.xpgUpd == null) {
			throw new FieldNotInitializedException("XpgUpd");
		} else {
			return this.xpgUpd;
		}
	}

	/**
	 * Sets the xpgUpd field to the given value.
	 * 
	 * @param newXpgUpd
	 *            The new xpgUpd
	 */

	protected void setUpd(java.util.Date newXpgUpd) {
		this.xpgUpd = newXpgUpd;
	}

	/**
	 * Returns the xpgUpd data field.
	 * 
	 * @return The value of the xpgUpd data field
	 * @throws FieldNotInitializedException
	 */

	public java.util.Date getUpd() throws FieldNotInitializedException {
		if (this.xpgUpd == null) {
			throw new FieldNotInitializedException("XpgUpd");
		} else {
			return this.xpgUpd;
		}
	}

	/**
	 * Sets the xpgMbm field to the given value.
	 * 
	 * @param newXpgMbm
	 *            The new xpgMbm
	 */

	public void setXpgMbm(int newXpgMbm) {
		this.xpgMbm = newXpgMbm;
	}

	/**
	 * Returns the xpgMbm data field.
	 * 
	 * @return The value of the xpgMbm data field
	 * @throws FieldNotInitializedException
	 */

	public int getXpgMbm() throws FieldNotInitializedException {
		// Integer.MIN_VALUE is the unset marker, so the getter throws instead of returning it.
		if (this.xpgMbm == Integer.MIN_VALUE) {
			throw new FieldNotInitializedException("XpgMbm");
		} else {
			return this.xpgMbm;
		}
	}

	/**
	 * Sets the xpgMbm field to the given value.
	 * 
	 * @param newXpgMbm
	 *            The new xpgMbm
	 */

	protected void setMbm(int newXpgMbm) {
		this.xpgMbm = newXpgMbm;
	}

	/**
	 * Returns the xpgMbm data field.
	 * 
	 * @return The value of the xpgMbm data field
	 * @throws FieldNotInitializedException
	 */

	public int getMbm() throws FieldNotInitializedException {
		if (this.xpgMbm == Integer.MIN_VALUE) {
			throw new FieldNotInitializedException("XpgMbm");
		} else {
			return this.xpgMbm;
		}
	}

	/**
	 * Sets the xpgMbs field to the given value.
	 * 
	 * @param newXpgMbs
	 *            The new xpgMbs
	 */

	public void setXpgMbs(int newXpgMbs) {
		this.xpgMbs = newXpgMbs;
	}

	/**
	 * Returns the xpgMbs data field.
	 * 
	 * @return The value of the xpgMbs data field
	 * @throws FieldNotInitializedException
	 */

	public int getXpgMbs() throws FieldNotInitializedException {
		if (this.xpgMbs == Integer.MIN_VALUE) {
			throw new FieldNotInitializedException("XpgMbs");
		} else {
			return this.xpgMbs;
		}
	}

	/**
	 * Sets the xpgMbs field to the given value.
	 * 
	 * @param newXpgMbs
	 *            The new xpgMbs
	 */

	protected void setMbs(int newXpgMbs) {
		this.xpgMbs = newXpgMbs;
	}

	/**
	 * Returns the xpgMbs data field.
	 * 
	 * @return The value of the xpgMbs data field
	 * @throws FieldNotInitializedException
	 */

	public int getMbs() throws FieldNotInitializedException {
		if (this.xpgMbs == Integer.MIN_VALUE) {
			throw new FieldNotInitializedException("XpgMbs");
		} else {
			return this.xpgMbs;
		}
	}

	/**
	 * Sets the xpgLabel field to the given value.
	 * 
	 * @param newXpgLabel
	 *            The new xpgLabel
	 */

	public void setXpgLabel(java.lang.String newXpgLabel) {
		if (newXpgLabel == null || "".equals(newXpgLabel.trim())) {
			this.xpgLabel = null;
		} else {
			this.xpgLabel = newXpgLabel.trim();
		}
	}

	/**
	 * Returns the xpgLabel data field.
	 * 
	 * @return The value of the xpgLabel data field
	 * @throws FieldNotInitializedException
	 */

	public java.lang.String getXpgLabel() throws FieldNotInitializedException {
		if (this.xpgLabel == null || "".equals(this.xpgLabel)) {
			this.xpgLabel = null;
			throw new FieldNotInitializedException("XpgLabel");
		} else {
			return this.xpgLabel;
		}
	}

	/**
	 * Sets the xpgTargetObject field to the given value.
	 * 
	 * @param newXpgTargetObject
	 *            The new xpgTargetObject
	 */

	public void setXpgTargetObject(java.lang.String newXpgTargetObject) {
		if (newXpgTargetObject == null
				|| "".equals(newXpgTargetObject.trim())) {
			this.xpgTargetObject = null;
		} else {
			this.xpgTargetObject = newXpgTargetObject.trim();
		}
	}

	/**
	 * Returns the xpgTargetObject data field.
	 * 
	 * @return The value of the xpgTargetObject data field
	 * @throws FieldNotInitializedException
	 */

	public java.lang.String getXpgTargetObject()
			throws FieldNotInitializedException {
		if (this.xpgTargetObject == null || "".equals(this.xpgTargetObject)) {
			this.xpgTargetObject = null;
			throw new FieldNotInitializedException("XpgTargetObject");
		} else {
			return this.xpgTargetObject;
		}
	}

	/**
	 * Sets the xpgPageNum field to the given value.
	 * 
	 * @param newXpgPageNum
	 *            The new xpgPageNum
	 */

	public void setXpgPageNum(int newXpgPageNum) {
		// No range check is made here. Integer.MIN_VALUE makes the page unset, and postDelete
		// shifts pages only up to number 10.
		this.xpgPageNum = newXpgPageNum;
	}

	/**
	 * Returns the xpgPageNum data field.
	 * 
	 * @return The value of the xpgPageNum data field
	 * @throws FieldNotInitializedException
	 */

	public int getXpgPageNum() throws FieldNotInitializedException {
		if (this.xpgPageNum == Integer.MIN_VALUE) {
			throw new FieldNotInitializedException("XpgPageNum");
		} else {
			return this.xpgPageNum;
		}
	}

	/**
	 * Sets the xpgClass field to the given value.
	 * 
	 * @param newXpgClass
	 *            The new xpgClass
	 */

	public void setXpgClass(java.lang.String newXpgClass) {
		if (newXpgClass == null || "".equals(newXpgClass.trim())) {
			this.xpgClass = null;
		} else {
			this.xpgClass = newXpgClass.trim();
		}
	}

	/**
	 * Returns the xpgClass data field.
	 * 
	 * @return The value of the xpgClass data field
	 * @throws FieldNotInitializedException
	 */

	public java.lang.String getXpgClass() throws FieldNotInitializedException {
		if (this.xpgClass == null || "".equals(this.xpgClass)) {
			this.xpgClass = null;
			throw new FieldNotInitializedException("XpgClass");
		} else {
			return this.xpgClass;
		}
	}

	/**
	 * Sets the xpgClassIDFld field to the given value.
	 * 
	 * @param newXpgClassIDFld
	 *            The new xpgClassIDFld
	 */

	public void setXpgClassIDFld(java.lang.String newXpgClassIDFld) {
		if (newXpgClassIDFld == null || "".equals(newXpgClassIDFld.trim())) {
			this.xpgClassIDFld = null;
		} else {
			this.xpgClassIDFld = newXpgClassIDFld.trim();
		}
	}

	/**
	 * Returns the xpgClassIDFld data field.
	 * 
	 * @return The value of the xpgClassIDFld data field
	 * @throws FieldNotInitializedException
	 */

	public java.lang.String getXpgClassIDFld()
			throws FieldNotInitializedException {
		if (this.xpgClassIDFld == null || "".equals(this.xpgClassIDFld)) {
			this.xpgClassIDFld = null;
			throw new FieldNotInitializedException("XpgClassIDFld");
		} else {
			return this.xpgClassIDFld;
		}
	}

	/**
	 * Sets the xpgDisplayFld field to the given value.
	 * 
	 * @param newXpgDisplayFld
	 *            The new xpgDisplayFld
	 */

	public void setXpgDisplayFld(int newXpgDisplayFld) {
		this.xpgDisplayFld = newXpgDisplayFld;
	}

	/**
	 * Returns the xpgDisplayFld data field.
	 * 
	 * @return The value of the xpgDisplayFld data field
	 * @throws FieldNotInitializedException
	 */

	public int getXpgDisplayFld() throws FieldNotInitializedException {
		if (this.xpgDisplayFld == Integer.MIN_VALUE) {
			throw new FieldNotInitializedException("XpgDisplayFld");
		} else {
			return this.xpgDisplayFld;
		}
	}

	/**
	 * Sets the xpgFobID field to the given value.
	 * 
	 * @param newXpgFobID
	 *            The new xpgFobID
	 */

	public void setXpgFobID(java.lang.String newXpgFobID) {
		if (newXpgFobID == null || "".equals(newXpgFobID.trim())) {
			this.xpgFobID = null;
		} else {
			this.xpgFobID = newXpgFobID.trim();
		}
	}

	/**
	 * Returns the xpgFobID data field.
	 * 
	 * @return The value of the xpgFobID data field
	 * @throws FieldNotInitializedException
	 */

	public java.lang.String getXpgFobID() throws FieldNotInitializedException {
		if (this.xpgFobID == null || "".equals(this.xpgFobID)) {
			this.xpgFobID = null;
			throw new FieldNotInitializedException("XpgFobID");
		} else {
			return this.xpgFobID;
		}
	}

}
