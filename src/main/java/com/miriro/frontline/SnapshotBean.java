package com.miriro.frontline;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Date;
import java.util.Enumeration;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Bean for one row of the Snapshot table. Text fields hold either null or a trimmed, non-empty
 * string. Int fields use Integer.MIN_VALUE for unset. SnaParams is null or a non-empty Vector of
 * String.
 */
public class SnapshotBean extends BasicBean implements FrontlineLoadable {
	private static final Log logger = LogFactory.getLog(SnapshotBean.class);
	/**
	 * Kept fixed so serialized beans stay readable. Changing it makes previously serialized
	 * instances fail to load.
	 */
	private static final long serialVersionUID = 2011L;

	private String snaID = null;
	private String snaCreID = null;
	private String snaModID = null;
	private Date snaCrDt = null;
	private Date snaUpd = null;
	/**
	 * Integer.MIN_VALUE marks the int fields as unset. The getters throw on it, and saveStandards
	 * writes it as SQL null. A real value of Integer.MIN_VALUE therefore can't be stored: set
	 * through setSnaMbm or setMbm, it reads back as uninitialized and is saved as null.
	 */
	private int snaMbm = Integer.MIN_VALUE;
	private int snaMbs = Integer.MIN_VALUE;
	private String snaName = null;
	private String snaCmeID = null;
	private String snaAxis1Code = null;
	private String snaAxis2Code = null;
	private String snaAxis3Code = null;
	private Date snaPrevRun = null;
	private Date snaLastRun = null;
	private Vector snaParams = null;
	private String snaFreq = null;
	private String snaTzoID = null;
	private String snaLngID = null;
	private String snaShsID = null;
	private String snaNotes = null;
	/**
	 * <code>SnapshotBean</code>
	 * @throws FrontlineException
	 */
	public SnapshotBean() throws FrontlineException {
		super();
		// SQL_TABLE_NAME is assigned only after super() returns, so the base constructor runs
		// before the table name is set.
		SQL_TABLE_NAME = "Snapshot";
	}

	public SnapshotBean(FlContext context) throws FrontlineException {
		super();
		SQL_TABLE_NAME = "Snapshot";
		this.context = context;
	}

    /**
     * 
     * <code>SnapshotBean</code> Constructor<br><br>
     * Use this constructor when you want to use the standard context.
     *
     * @param session
     * @throws FrontlineException
     */
    public SnapshotBean (HttpSession session) throws FrontlineException { 
        super();
        SQL_TABLE_NAME = "Snapshot";
        this.session = session;
        // Session-based constructors keep the session and derive the context from it.
        // Context-based constructors leave session unset, which matters for code that reads
        // session, such as the date parsing in populateStandardsFromRequest.
        initializeContext (session);
    }

	/**
	 * <code>SnapshotBean</code>
	 * @param id
	 * @param context
	 * @throws FrontlineException
	 * @throws AccessDeniedException
	 */
	public SnapshotBean(String id, FlContext context)
			throws FrontlineException, AccessDeniedException {
		super();
		SQL_TABLE_NAME = "Snapshot";
		this.context = context;
		try {
			// A FrontlineException from the load is replaced by a new one naming the id and the
			// original message only; its stack trace is not kept.
			populateFromID(id);
		} catch (FrontlineException ex) {
			throw new FrontlineException("[SnapshotBean.populateFromID()] unable to initialize bean with id = " + id
					+ " (" + ex.getMessage() + ")");
		}	
	}

    /**
     * <code>SnapshotBean</code> Constructor<br>
     * <br>
     * @param id
     * @param session
     * @throws FrontlineException
     * @throws AccessDeniedException
     */
    public SnapshotBean(String id, HttpSession session)
            throws FrontlineException, AccessDeniedException {
        super();
        SQL_TABLE_NAME = "Snapshot";
        this.session = session;
        initializeContext (session);
        try {
            // Same wrapping as the FlContext variant. Here the context comes from
            // initializeContext, which must run before the load.
            populateFromID(id);
        } catch (FrontlineException ex) {
            throw new FrontlineException("[SnapshotBean.populateFromID()] unable to initialize bean with id = " + id
                    + " (" + ex.getMessage() + ")");
        }    
    }

    
	/**
	 * <code>SnapshotBean</code>
	 * @param rs
	 * @param context
	 * @throws FrontlineException
	 * @throws AccessDeniedException
	 */
	public SnapshotBean(ResultSet rs, FlContext context)
			throws FrontlineException, AccessDeniedException {
		super();
		SQL_TABLE_NAME = "Snapshot";
		this.context = context;
		try {
			// An SQLException while populating is logged and rethrown as a FrontlineException,
			// so callers never receive a partly filled bean.
			populateFromRS(rs);
		} catch (SQLException ex) {
			logger.error("Error populating from ResultSet " + "Snapshot ctor", ex);
			throw new FrontlineException("[SnapshotBean.populateFromRS()] unable to initialize bean from ResultSet ("
					+ ex.getMessage() + ")");
		}
	}

    /**
     * <code>SnapshotBean</code>
     * @param rs
     * @param session
     * @throws FrontlineException
     * @throws AccessDeniedException
     */
    public SnapshotBean(ResultSet rs, HttpSession session)
            throws FrontlineException, AccessDeniedException {
        super();
        SQL_TABLE_NAME = "Snapshot";
        this.session = session;
        initializeContext (session);
        try {
            // As in the FlContext variant, an SQLException is logged and rethrown as a
            // FrontlineException.
            populateFromRS(rs);
        } catch (SQLException ex) {
            logger.error("Error populating from ResultSet " + "Snapshot ctor", ex);
            throw new FrontlineException("[SnapshotBean.populateFromRS()] unable to initialize bean from ResultSet ("
                    + ex.getMessage() + ")");
        }
    }

    public static Vector list(FlContext context) throws SyntaxException, FrontlineException {
        // Every shorter overload passes 0 and 0 for beginIndex and nbEntry, and false for
        // andThenOr. Overloads without a query pass a null String[][], cast to pick the right base
        // overload.
        return list(context, "Snapshot", (String [][])null, null, 0, 0, false);
    }

    public static Vector list(FlContext context, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
        return list(context, "Snapshot", (String [][])null, null, beginIndex, nbEntry, false);
    }

    public static Vector list(FlContext context, String[][] query) throws SyntaxException, FrontlineException {
        return list(context, "Snapshot", query, null, 0, 0, false);
    }

    public static Vector list(FlContext context, String[][] query, String[] orderBy) throws SyntaxException, FrontlineException {
        return list(context, "Snapshot", query, orderBy, 0, 0, false);
    }

    public static Vector list(FlContext context, String[][] query, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
        return list(context, "Snapshot", query, orderBy, beginIndex, nbEntry, false);
    }

    public static Vector list(FlContext context, String[][] query, String[] orderBy, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException {
        return list(context, "Snapshot", query, orderBy, beginIndex, nbEntry, andThenOr);
    }

    public static Vector list(FlContext context, String[][] query, String[] orderBy, boolean andThenOr) throws SyntaxException, FrontlineException {
        return list(context, "Snapshot", query, orderBy, 0, 0, andThenOr);
    }

    public static Vector list(FlContext context, String[][] query, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
        return list(context, "Snapshot", query, null, beginIndex, nbEntry, false);
    }

    public static Vector list(FlContext context, String[][] query, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException {
        return list(context, "Snapshot", query, null, beginIndex, nbEntry, andThenOr);
    }

    public static Vector list(FlContext context, String[][] query, boolean andThenOr) throws SyntaxException, FrontlineException {
        return list(context, "Snapshot", query, null, 0, 0, andThenOr);
    }

    public static Vector list(FlContext context, String[] orderBy) throws SyntaxException, FrontlineException {
        return list(context, "Snapshot", (String [][])null, orderBy, 0, 0, false);
    }

    public static Vector list(FlContext context, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
        return list(context, "Snapshot", (String [][])null, orderBy, beginIndex, nbEntry, false);
    }

    public static Vector list(HttpSession session) throws SyntaxException, FrontlineException {
        // Session-keyed twins of the FlContext overloads above, with the same defaults.
        return list(session, "Snapshot", (String [][])null, null, 0, 0, false);
    }

    public static Vector list(HttpSession session, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
        return list(session, "Snapshot", (String [][])null, null, beginIndex, nbEntry, false);
    }

    public static Vector list(HttpSession session, String[][] query) throws SyntaxException, FrontlineException {
        return list(session, "Snapshot", query, null, 0, 0, false);
    }

    public static Vector list(HttpSession session, String[][] query, String[] orderBy) throws SyntaxException, FrontlineException {
        return list(session, "Snapshot", query, orderBy, 0, 0, false);
    }

    public static Vector list(HttpSession session, String[][] query, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
        return list(session, "Snapshot", query, orderBy, beginIndex, nbEntry, false);
    }

    public static Vector list(HttpSession session, String[][] query, String[] orderBy, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException {
        return list(session, "Snapshot", query, orderBy, beginIndex, nbEntry, andThenOr);
    }

    public static Vector list(HttpSession session, String[][] query, String[] orderBy, boolean andThenOr) throws SyntaxException, FrontlineException {
        return list(session, "Snapshot", query, orderBy, 0, 0, andThenOr);
    }

    public static Vector list(HttpSession session, String[][] query, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
        return list(session, "Snapshot", query, null, beginIndex, nbEntry, false);
    }

    public static Vector list(HttpSession session, String[][] query, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException {
        return list(session, "Snapshot", query, null, beginIndex, nbEntry, andThenOr);
    }

    public static Vector list(HttpSession session, String[][] query, boolean andThenOr) throws SyntaxException, FrontlineException {
        return list(session, "Snapshot", query, null, 0, 0, andThenOr);
    }

    public static Vector list(HttpSession session, String[] orderBy) throws SyntaxException, FrontlineException {
        return list(session, "Snapshot", (String [][])null, orderBy, 0, 0, false);
    }

    public static Vector list(HttpSession session, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
        return list(session, "Snapshot", (String [][])null, orderBy, beginIndex, nbEntry, false);
    }

    public static Vector listSummary(FlContext context, String [] fields) throws SyntaxException, FrontlineException {
        // Like list, but only the named fields are requested. The defaults match the list
        // overloads.
        return BasicBean.listSummary(context, "Snapshot", fields, (String [][])null, null, 0, 0, false);
    }

    public static Vector listSummary(FlContext context, String [] fields, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
        return BasicBean.listSummary(context, "Snapshot", fields, (String [][])null, null, beginIndex, nbEntry, false);
    }

    public static Vector listSummary(FlContext context, String [] fields, String[][] query) throws SyntaxException, FrontlineException {
        return BasicBean.listSummary(context, "Snapshot", fields, query, null, 0, 0, false);
    }

    public static Vector listSummary(FlContext context, String [] fields, String[][] query, String[] orderBy) throws SyntaxException, FrontlineException {
        return BasicBean.listSummary(context, "Snapshot", fields, query, orderBy, 0, 0, false);
    }

    public static Vector listSummary(FlContext context, String [] fields, String[][] query, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
        return BasicBean.listSummary(context, "Snapshot", fields, query, orderBy, beginIndex, nbEntry, false);
    }

    public static Vector listSummary(FlContext context, String [] fields, String[][] query, String[] orderBy, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException {
        return BasicBean.listSummary(context, "Snapshot", fields, query, orderBy, beginIndex, nbEntry, andThenOr);
    }

    public static Vector listSummary(FlContext context, String [] fields, String[][] query, String[] orderBy, boolean andThenOr) throws SyntaxException, FrontlineException {
        return BasicBean.listSummary(context, "Snapshot", fields, query, orderBy, 0, 0, andThenOr);
    }

    public static Vector listSummary(FlContext context, String [] fields, String[][] query, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
        return BasicBean.listSummary(context, "Snapshot", fields, query, null, beginIndex, nbEntry, false);
    }

    public static Vector listSummary(FlContext context, String [] fields, String[][] query, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException {
        return BasicBean.listSummary(context, "Snapshot", fields, query, null, beginIndex, nbEntry, andThenOr);
    }

    public static Vector listSummary(FlContext context, String [] fields, String[][] query, boolean andThenOr) throws SyntaxException, FrontlineException {
        return BasicBean.listSummary(context, "Snapshot", fields, query, null, 0, 0, andThenOr);
    }

    public static Vector listSummary(FlContext context, String [] fields, String[] orderBy) throws SyntaxException, FrontlineException {
        return BasicBean.listSummary(context, "Snapshot", fields, (String [][])null, orderBy, 0, 0, false);
    }

    public static Vector listSummary(FlContext context, String [] fields, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
        return BasicBean.listSummary(context, "Snapshot", fields, (String [][])null, orderBy, beginIndex, nbEntry, false);
    }

    public static Vector listSummary(HttpSession session, String [] fields) throws SyntaxException, FrontlineException {
        // Session-keyed twins of the FlContext listSummary overloads, with the same defaults.
        return BasicBean.listSummary(session, "Snapshot", fields, (String [][])null, null, 0, 0, false);
    }

    public static Vector listSummary(HttpSession session, String [] fields, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
        return BasicBean.listSummary(session, "Snapshot", fields, (String [][])null, null, beginIndex, nbEntry, false);
    }

    public static Vector listSummary(HttpSession session, String [] fields, String[][] query) throws SyntaxException, FrontlineException {
        return BasicBean.listSummary(session, "Snapshot", fields, query, null, 0, 0, false);
    }

    public static Vector listSummary(HttpSession session, String [] fields, String[][] query, String[] orderBy) throws SyntaxException, FrontlineException {
        return BasicBean.listSummary(session, "Snapshot", fields, query, orderBy, 0, 0, false);
    }

    public static Vector listSummary(HttpSession session, String [] fields, String[][] query, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
        return BasicBean.listSummary(session, "Snapshot", fields, query, orderBy, beginIndex, nbEntry, false);
    }

    public static Vector listSummary(HttpSession session, String [] fields, String[][] query, String[] orderBy, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException {
        return BasicBean.listSummary(session, "Snapshot", fields, query, orderBy, beginIndex, nbEntry, andThenOr);
    }

    public static Vector listSummary(HttpSession session, String [] fields, String[][] query, String[] orderBy, boolean andThenOr) throws SyntaxException, FrontlineException {
        return BasicBean.listSummary(session, "Snapshot", fields, query, orderBy, 0, 0, andThenOr);
    }

    public static Vector listSummary(HttpSession session, String [] fields, String[][] query, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
        return BasicBean.listSummary(session, "Snapshot", fields, query, null, beginIndex, nbEntry, false);
    }

    public static Vector listSummary(HttpSession session, String [] fields, String[][] query, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException {
        return BasicBean.listSummary(session, "Snapshot", fields, query, null, beginIndex, nbEntry, andThenOr);
    }

    public static Vector listSummary(HttpSession session, String [] fields, String[][] query, boolean andThenOr) throws SyntaxException, FrontlineException {
        return BasicBean.listSummary(session, "Snapshot", fields, query, null, 0, 0, andThenOr);
    }

    public static Vector listSummary(HttpSession session, String [] fields, String[] orderBy) throws SyntaxException, FrontlineException {
        return BasicBean.listSummary(session, "Snapshot", fields, (String [][])null, orderBy, 0, 0, false);
    }

    public static Vector listSummary(HttpSession session, String [] fields, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
        return BasicBean.listSummary(session, "Snapshot", fields, (String [][])null, orderBy, beginIndex, nbEntry, false);
    }

    

    /**
     * Left empty, so deleting a Snapshot does no extra work before or after the base class delete.
     */
    protected void postDelete() throws FrontlineException {
    }

    /**
     * Left empty, so loading runs no extra steps around the base load.
     */
    protected void postLoad() throws FrontlineException {
    }

    /**
     * Left empty, so saving runs no extra steps around the base save.
     */
    protected void postSave() throws FrontlineException {
    }

    protected void preDelete() throws FrontlineException {
    }

    protected void preLoad() throws FrontlineException {
    }

    protected void preSave() throws FrontlineException {
    }


	/**
	 * Copies form values into the bean. Each field is set only when its parameter is present. A
	 * blank value becomes null, and a field that is absent but listed in $$presentFields is
	 * cleared. Fields such as SnaID, SnaMbm and SnaMbs are never read from the request.
	 */
	public void populateStandardsFromRequest(HttpServletRequest request)
			throws FrontlineException {
		Enumeration names = request.getParameterNames();
		String multivalSeparator = Utils.translateParam(context, request.getParameter("$$multivalSeparator"));
		// The "|" default applies from here on. It governs how presentFields and a single SnaParams
		// value are split below.
		if (multivalSeparator == null) {
			multivalSeparator = "|";
		}
		// presentFields lists field names split on multivalSeparator. A field named there but not
		// sent as a request parameter is reset to null. A field in neither list keeps its current
		// value, so a partial form leaves other fields untouched.
		Vector presentFields = Utils.explodeList(Utils.translateParam(context, request.getParameter("$$presentFields")), multivalSeparator);
		String param = null;
		Vector attributeNames = new Vector();
		Vector values = null;
		String[] params = null;
		// The parameter names are copied into a Vector so each field below can be tested with
		// contains.
		while (names.hasMoreElements()) {
			attributeNames.addElement(names.nextElement());
		}
			if (attributeNames.contains("SnaName")) {
				// A blank value after trimming clears the field instead of storing an empty
				// string.
				param = Utils.translateParam(context, request.getParameter("SnaName")).trim();
				snaName = param.equals("") ? null : param;
			} else {
				if (presentFields.contains("SnaName")) {
					snaName = null;
				}
			}
			if (attributeNames.contains("SnaCmeID")) {
				param = Utils.translateParam(context, request.getParameter("SnaCmeID")).trim();
				snaCmeID = param.equals("") ? null : param;
			} else {
				if (presentFields.contains("SnaCmeID")) {
					snaCmeID = null;
				}
			}
			if (attributeNames.contains("SnaAxis1Code")) {
				param = Utils.translateParam(context, request.getParameter("SnaAxis1Code")).trim();
				snaAxis1Code = param.equals("") ? null : param;
			} else {
				if (presentFields.contains("SnaAxis1Code")) {
					snaAxis1Code = null;
				}
			}
			if (attributeNames.contains("SnaAxis2Code")) {
				param = Utils.translateParam(context, request.getParameter("SnaAxis2Code")).trim();
				snaAxis2Code = param.equals("") ? null : param;
			} else {
				if (presentFields.contains("SnaAxis2Code")) {
					snaAxis2Code = null;
				}
			}
			if (attributeNames.contains("SnaAxis3Code")) {
				param = Utils.translateParam(context, request.getParameter("SnaAxis3Code")).trim();
				snaAxis3Code = param.equals("") ? null : param;
			} else {
				if (presentFields.contains("SnaAxis3Code")) {
					snaAxis3Code = null;
				}
			}
			// A date that fails to parse aborts the whole method with a FrontlineException that
			// carries neither the bad text nor the original exception. Fields handled earlier in
			// this method keep their new values.
			if (attributeNames.contains("SnaPrevRun")) {
				param = Utils.translateParam(context, request.getParameter("SnaPrevRun")).trim();
				try {
					// Dates are parsed through Utils.formatDateFromWeb with the session field, not
					// the context used for the other parameters.
					snaPrevRun = param.equals("") ? null : Utils.formatDateFromWeb(session, param);
				} catch (DateParseException dpe) {
					throw new FrontlineException("Cannot parse snaPrevRun field value as a Date");
				}
			} else {
				if (presentFields.contains("SnaPrevRun")) {
					snaPrevRun = null;
				}
			}
			if (attributeNames.contains("SnaLastRun")) {
				param = Utils.translateParam(context, request.getParameter("SnaLastRun")).trim();
				try {
					snaLastRun = param.equals("") ? null : Utils.formatDateFromWeb(session, param);
				} catch (DateParseException dpe) {
					throw new FrontlineException("Cannot parse snaLastRun field value as a Date");
				}
			} else {
				if (presentFields.contains("SnaLastRun")) {
					snaLastRun = null;
				}
			}
			// SnaParams is multivalued. All submitted values are read and trimmed, not just the
			// first as for the other fields.
			if (attributeNames.contains("SnaParams")) {
				params = Utils.translateParameterValues(context, request.getParameterValues("SnaParams"));
				Vector newValues = new Vector();
				for (int i = 0; i < params.length; i++) {
					newValues.addElement(params[i].trim());
				}
				// When exactly one value arrives, it is split on multivalSeparator, so one field
				// can carry a whole list. When several values arrive, they are kept as separate
				// entries and not split.
				if (newValues.size() == 1) {
					newValues = Utils.explodeList((String)newValues.elementAt(0), multivalSeparator);
				}
				values = new Vector();
				for (int i = 0; i < newValues.size(); i++) {
					param = (String)newValues.elementAt(i);
					// Null and empty entries are dropped after the split, so blank parts of the
					// list never reach snaParams.
					if (param != null && !"".equals(param)) {
						values.addElement(param);
					}
				}
				// An empty result is stored as null rather than an empty Vector. getSnaParams
				// treats both as uninitialized.
				if (values.size() == 0) {
					snaParams = null;
				} else {
					snaParams = values;
				}
			} else {
				if (presentFields.contains("SnaParams")) {
					snaParams = null;
				}
			}
			if (attributeNames.contains("SnaFreq")) {
				param = Utils.translateParam(context, request.getParameter("SnaFreq")).trim();
				snaFreq = param.equals("") ? null : param;
			} else {
				if (presentFields.contains("SnaFreq")) {
					snaFreq = null;
				}
			}
			if (attributeNames.contains("SnaTzoID")) {
				param = Utils.translateParam(context, request.getParameter("SnaTzoID")).trim();
				snaTzoID = param.equals("") ? null : param;
			} else {
				if (presentFields.contains("SnaTzoID")) {
					snaTzoID = null;
				}
			}
			if (attributeNames.contains("SnaLngID")) {
				param = Utils.translateParam(context, request.getParameter("SnaLngID")).trim();
				snaLngID = param.equals("") ? null : param;
			} else {
				if (presentFields.contains("SnaLngID")) {
					snaLngID = null;
				}
			}
			if (attributeNames.contains("SnaShsID")) {
				param = Utils.translateParam(context, request.getParameter("SnaShsID")).trim();
				snaShsID = param.equals("") ? null : param;
			} else {
				if (presentFields.contains("SnaShsID")) {
					snaShsID = null;
				}
			}
			if (attributeNames.contains("SnaNotes")) {
				param = Utils.translateParam(context, request.getParameter("SnaNotes")).trim();
				snaNotes = param.equals("") ? null : param;
			} else {
				if (presentFields.contains("SnaNotes")) {
					snaNotes = null;
				}
			}
	}
	


	/* (non-Javadoc)
	 * @see com.miriro.frontline.FrontlineLoadable#populateStandardsFromRS(java.sql.ResultSet)
	 */
	public void populateStandardsFromRS(ResultSet rs) throws SQLException,
			FrontlineException {
		// The data dictionary is needed only to look up the SnaParams field definition for
		// dbGetMultival.
		DataDictionary dico = getContext().getDataDictionary();
		snaID = rs.getString("SnaID");
		// Text columns are trimmed so that values read from the database match what the setters
		// would store, since the setters also trim.
		snaID = snaID == null ? null : snaID.trim();
		snaCreID = rs.getString("SnaCreID");
		snaCreID = snaCreID == null ? null : snaCreID.trim();
		snaModID = rs.getString("SnaModID");
		snaModID = snaModID == null ? null : snaModID.trim();
		snaCrDt = rs.getTimestamp("SnaCrDt");
		snaUpd = rs.getTimestamp("SnaUpd");
		// ResultSet.getInt returns 0 for an SQL NULL, so wasNull is the only way to tell a stored
		// 0 from a missing value. A missing value becomes the Integer.MIN_VALUE sentinel, which
		// saveStandards writes back as null.
		snaMbm = rs.getInt("SnaMbm");
		if (rs.wasNull()) {
			snaMbm = Integer.MIN_VALUE;
		}
		snaMbs = rs.getInt("SnaMbs");
		if (rs.wasNull()) {
			snaMbs = Integer.MIN_VALUE;
		}
		snaName = rs.getString("SnaName");
		snaName = snaName == null ? null : snaName.trim();
		snaCmeID = rs.getString("SnaCmeID");
		snaCmeID = snaCmeID == null ? null : snaCmeID.trim();
		snaAxis1Code = rs.getString("SnaAxis1Code");
		snaAxis1Code = snaAxis1Code == null ? null : snaAxis1Code.trim();
		snaAxis2Code = rs.getString("SnaAxis2Code");
		snaAxis2Code = snaAxis2Code == null ? null : snaAxis2Code.trim();
		snaAxis3Code = rs.getString("SnaAxis3Code");
		snaAxis3Code = snaAxis3Code == null ? null : snaAxis3Code.trim();
		snaPrevRun = rs.getTimestamp("SnaPrevRun");
		snaLastRun = rs.getTimestamp("SnaLastRun");
		try {
			// SnaParams is not read from this row. It is fetched separately by dbGetMultival,
			// using the dictionary entry for SnaParams and the SnaID column as read from the
			// result set, before trimming.
			snaParams = dbGetMultival(dico.getFieldByName("SnaParams"), rs.getString("SnaID"));
		} catch (FrontlineException ex) {
			throw new FrontlineException ("[SnapshotBean.populateFromRS()] unable to retrieve multival value for field SnaParams (" 
				+  ex.getMessage() + ")");
		} catch (Exception ex) {
			throw new FrontlineException ("[SnapshotBean.populateFromRS()] unknown exception on retrieving field SnaParams (" 
				+  ex.getClass().getName() + " : " + ex.getMessage() + ")");
		}
		snaFreq = rs.getString("SnaFreq");
		snaFreq = snaFreq == null ? null : snaFreq.trim();
		snaTzoID = rs.getString("SnaTzoID");
		snaTzoID = snaTzoID == null ? null : snaTzoID.trim();
		snaLngID = rs.getString("SnaLngID");
		snaLngID = snaLngID == null ? null : snaLngID.trim();
		snaShsID = rs.getString("SnaShsID");
		snaShsID = snaShsID == null ? null : snaShsID.trim();
		snaNotes = rs.getString("SnaNotes");
		snaNotes = snaNotes == null ? null : snaNotes.trim();
	}

	/* (non-Javadoc)
	 * @see com.miriro.frontline.BasicBean#saveStandards(java.util.Vector, java.util.Vector)
	 */
	protected void saveStandards(Vector columnNames, Vector columnValues)
			throws FrontlineException {
		getContext().getDataDictionary();
		// columnNames and columnValues are parallel lists. Every name added must be followed by
		// exactly one value, or every later column pairs with the wrong value. The string "null"
		// is added unquoted so it stands as SQL null. SnaID, SnaCreID, SnaModID, SnaCrDt, SnaUpd
		// and SnaParams are not added here.
		columnNames.addElement("SnaMbm");
		if (snaMbm == Integer.MIN_VALUE) {
			columnValues.addElement("null");
		} else {
			// Int values go in as bare digits without formatToSQL. String and date fields below go
			// through Utils.formatToSQL with the context.
			columnValues.addElement(String.valueOf(snaMbm));
		}
		columnNames.addElement("SnaMbs");
		if (snaMbs == Integer.MIN_VALUE) {
			columnValues.addElement("null");
		} else {
			columnValues.addElement(String.valueOf(snaMbs));
		}
		columnNames.addElement("SnaName");
		if (snaName == null) {
			columnValues.addElement("null");
		} else {
			columnValues.addElement(Utils.formatToSQL(context, snaName));
		}
		columnNames.addElement("SnaCmeID");
		if (snaCmeID == null) {
			columnValues.addElement("null");
		} else {
			columnValues.addElement(Utils.formatToSQL(context, snaCmeID));
		}
		columnNames.addElement("SnaAxis1Code");
		if (snaAxis1Code == null) {
			columnValues.addElement("null");
		} else {
			columnValues.addElement(Utils.formatToSQL(context, snaAxis1Code));
		}
		columnNames.addElement("SnaAxis2Code");
		if (snaAxis2Code == null) {
			columnValues.addElement("null");
		} else {
			columnValues.addElement(Utils.formatToSQL(context, snaAxis2Code));
		}
		columnNames.addElement("SnaAxis3Code");
		if (snaAxis3Code == null) {
			columnValues.addElement("null");
		} else {
			columnValues.addElement(Utils.formatToSQL(context, snaAxis3Code));
		}
		columnNames.addElement("SnaPrevRun");
		if (snaPrevRun == null) {
			columnValues.addElement("null");
		} else {
			columnValues.addElement(Utils.formatToSQL(context, snaPrevRun));
		}
		columnNames.addElement("SnaLastRun");
		if (snaLastRun == null) {
			columnValues.addElement("null");
		} else {
			columnValues.addElement(Utils.formatToSQL(context, snaLastRun));
		}
		columnNames.addElement("SnaFreq");
		if (snaFreq == null) {
			columnValues.addElement("null");
		} else {
			columnValues.addElement(Utils.formatToSQL(context, snaFreq));
		}
		columnNames.addElement("SnaTzoID");
		if (snaTzoID == null) {
			columnValues.addElement("null");
		} else {
			columnValues.addElement(Utils.formatToSQL(context, snaTzoID));
		}
		columnNames.addElement("SnaLngID");
		if (snaLngID == null) {
			columnValues.addElement("null");
		} else {
			columnValues.addElement(Utils.formatToSQL(context, snaLngID));
		}
		columnNames.addElement("SnaShsID");
		if (snaShsID == null) {
			columnValues.addElement("null");
		} else {
			columnValues.addElement(Utils.formatToSQL(context, snaShsID));
		}
		columnNames.addElement("SnaNotes");
		if (snaNotes == null) {
			columnValues.addElement("null");
		} else {
			columnValues.addElement(Utils.formatToSQL(context, snaNotes));
		}
	}



	/**
	 * setSnaID<br><br>
	 * This method sets the value of the field snaID.
	 * @param newSnaID
	 */
	public void setSnaID(String newSnaID) {
		// Setters trim the input and store null for null or blank input. For example, "  " becomes
		// null and " A1 " becomes "A1".
		if (newSnaID == null || "".equals(newSnaID.trim())) {
			snaID = null;
		} else {
			snaID = newSnaID.trim();
		}
	}

	/**
	 * getSnaID<br><br>
	 * This method gets the value of the field snaID.
	 * @return String
	 * @throws FieldNotInitializedException
	 */
	public String getSnaID() throws FieldNotInitializedException {
		// Getters never return null or an empty string; an unset field throws
		// FieldNotInitializedException. Callers must catch it to handle optional fields. An empty
		// string found here is normalized to null first.
		if (snaID == null || "".equals(snaID)) {
			snaID = null;
			throw new FieldNotInitializedException("SnaID");
		} else {
			return snaID;
		}
	}

	/**
	 * setID<br><br>
	 * Implementation of standard set method for mapping managers.
	 * This method sets the value of the field snaID,
	 * which is the id column for <a>Snapshot</a>.
	 * @param newSnaID
	 */
	public void setID(String newSnaID) {
		// Same rule as setSnaID; both write the same field.
		if (newSnaID == null || "".equals(newSnaID.trim())) {
			snaID = null;
		} else {
			snaID = newSnaID.trim();
		}
	}

	/**
	 * getID<br><br>
	 * Implementation of standard get method for mapping managers.
	 * This method gets the value of the field snaID,
	 * which is the id column for <a>Snapshot</a>.
	 * @return String
	 * @throws FieldNotInitializedException
	 */
	public String getID() throws FieldNotInitializedException {
		if (snaID == null || "".equals(snaID)) {
			snaID = null;
			throw new FieldNotInitializedException("SnaID");
		} else {
			return snaID;
		}
	}

	/**
	 * setSnaCreID<br><br>
	 * This method sets the value of the field snaCreID.
	 * @param newSnaCreID
	 */
	public void setSnaCreID(String newSnaCreID) {
		if (newSnaCreID == null || "".equals(newSnaCreID.trim())) {
			snaCreID = null;
		} else {
			snaCreID = newSnaCreID.trim();
		}
	}

	/**
	 * getSnaCreID<br><br>
	 * This method gets the value of the field snaCreID.
	 * @return String
	 * @throws FieldNotInitializedException
	 */
	public String getSnaCreID() throws FieldNotInitializedException {
		if (snaCreID == null || "".equals(snaCreID)) {
			snaCreID = null;
			throw new FieldNotInitializedException("SnaCreID");
		} else {
			return snaCreID;
		}
	}

    /**
     * setCreID<br><br>
     * Implementation of standard set method for mapping managers.
     * This method sets the value of the field snaCreID,
     * which is the creID column for <a>Snapshot</a>.
     * @param newSnaCreID
     */
    protected void setCreID(String newSnaCreID) {
        // Same normalization as setSnaCreID, but protected, so outside code can set the creator
        // only through setSnaCreID.
        if (newSnaCreID == null || "".equals(newSnaCreID.trim())) {
            snaCreID = null;
        } else {
            snaCreID = newSnaCreID.trim();
        }
    }

	/**
	 * getCreID<br><br>
	 * Implementation of standard get method for mapping managers.
	 * This method gets the value of the field snaCreID,
	 * which is the creID column for <a>Snapshot</a>.
	 * @return String
	 * @throws FieldNotInitializedException
	 */
	public String getCreID() throws FieldNotInitializedException {
		if (snaCreID == null || "".equals(snaCreID)) {
			snaCreID = null;
			throw new FieldNotInitializedException("SnaCreID");
		} else {
			return snaCreID;
		}
	}

	/**
	 * setSnaModID<br><br>
	 * This method sets the value of the field snaModID.
	 * @param newSnaModID
	 */
	public void setSnaModID(String newSnaModID) {
		if (newSnaModID == null || "".equals(newSnaModID.trim())) {
			snaModID = null;
		} else {
			snaModID = newSnaModID.trim();
		}
	}

	/**
	 * getSnaModID<br><br>
	 * This method gets the value of the field snaModID.
	 * @return String
	 * @throws FieldNotInitializedException
	 */
	public String getSnaModID() throws FieldNotInitializedException {
		if (snaModID == null || "".equals(snaModID)) {
			snaModID = null;
			throw new FieldNotInitializedException("SnaModID");
		} else {
			return snaModID;
		}
	}

    /**
     * setModID<br><br>
     * Implementation of standard set method for mapping managers.
     * This method sets the value of the field snaModID,
     * which is the modID column for <a>Snapshot</a>.
     * @param newSnaModID
     */
    protected void setModID(String newSnaModID) {
        // Same normalization as setSnaModID, but protected.
        if (newSnaModID == null || "".equals(newSnaModID.trim())) {
            snaModID = null;
        } else {
            snaModID = newSnaModID.trim();
        }
    }

	/**
	 * getModID<br><br>
	 * Implementation of standard get method for mapping managers.
	 * This method gets the value of the field snaModID,
	 * which is the modID column for <a>Snapshot</a>.
	 * @return String
	 * @throws FieldNotInitializedException
	 */
	public String getModID() throws FieldNotInitializedException {
		if (snaModID == null || "".equals(snaModID)) {
			snaModID = null;
			throw new FieldNotInitializedException("SnaModID");
		} else {
			return snaModID;
		}
	}

	/**
	 * setSnaCrDt<br><br>
	 * This method sets the value of the field snaCrDt.
	 * @param newSnaCrDt
	 */
	public void setSnaCrDt(Date newSnaCrDt) {
		// The caller's Date object is stored as is, not copied, so later changes to that object
		// show through in the bean. Null is accepted and makes getSnaCrDt throw.
		snaCrDt = newSnaCrDt;
	}

	/**
	 * getSnaCrDt<br><br>
	 * This method gets the value of the field snaCrDt.
	 * @return Date
	 * @throws FieldNotInitializedException
	 */
	public Date getSnaCrDt() throws FieldNotInitializedException {
		// Date getters have no empty form to normalize; only null counts as unset.
		if (snaCrDt == null) {
			throw new FieldNotInitializedException("SnaCrDt");
		} else {
			return snaCrDt;
		}
	}

    /**
     * setCrDt<br><br>
     * Implementation of standard set method for mapping managers.
     * This method sets the value of the field snaCrDt,
     * which is the crDt column for <a>Snapshot</a>.
     * @param newSnaCrDt
     */
    protected void setCrDt(Date newSnaCrDt) {
        snaCrDt = newSnaCrDt;
    }

	/**
	 * getCrDt<br><br>
	 * Implementation of standard get method for mapping managers.
	 * This method gets the value of the field snaCrDt,
	 * which is the crDt column for <a>Snapshot</a>.
	 * @return Date
	 * @throws FieldNotInitializedException
	 */
	public Date getCrDt() throws FieldNotInitializedException {
		if (snaCrDt == null) {
			throw new FieldNotInitializedException("SnaCrDt");
		} else {
			return snaCrDt;
		}
	}

	/**
	 * setSnaUpd<br><br>
	 * This method sets the value of the field snaUpd.
	 * @param newSnaUpd
	 */
	public void setSnaUpd(Date newSnaUpd) {
		snaUpd = newSnaUpd;
	}

	/**
	 * getSnaUpd<br><br>
	 * This method gets the value of the field snaUpd.
	 * @return Date
	 * @throws FieldNotInitializedException
	 */
	public Date getSnaUpd() throws FieldNotInitializedException {
		if (snaUpd == null) {
			throw new FieldNotInitializedException("SnaUpd");
		} else {
			return snaUpd;
		}
	}

    /**
     * setUpd<br><br>
     * Implementation of standard set method for mapping managers.
     * This method sets the value of the field snaUpd,
     * which is the upd column for <a>Snapshot</a>.
     * @param newSnaUpd
     */
    protected void setUpd(Date newSnaUpd) {
        snaUpd = newSnaUpd;
    }

	/**
	 * getUpd<br><br>
	 * Implementation of standard get method for mapping managers.
	 * This method gets the value of the field snaUpd,
	 * which is the upd column for <a>Snapshot</a>.
	 * @return Date
	 * @throws FieldNotInitializedException
	 */
	public Date getUpd() throws FieldNotInitializedException {
		if (snaUpd == null) {
			throw new FieldNotInitializedException("SnaUpd");
		} else {
			return snaUpd;
		}
	}

	/**
	 * setSnaMbm<br><br>
	 * This method sets the value of the field snaMbm.
	 * @param newSnaMbm
	 */
	public void setSnaMbm(int newSnaMbm) {
		// No check is made here. Passing Integer.MIN_VALUE makes the field read as unset.
		snaMbm = newSnaMbm;
	}

	/**
	 * getSnaMbm<br><br>
	 * This method gets the value of the field snaMbm.
	 * @return int
	 * @throws FieldNotInitializedException
	 */
	public int getSnaMbm() throws FieldNotInitializedException {
		if (snaMbm == Integer.MIN_VALUE) {
			throw new FieldNotInitializedException("SnaMbm");
		} else {
			return snaMbm;
		}
	}

    /**
     * setMbm<br><br>
     * Implementation of standard set method for mapping managers.
     * This method sets the value of the field snaMbm,
     * which is the mbm column for <a>Snapshot</a>.
     * @param newSnaMbm
     */
    protected void setMbm(int newSnaMbm) {
        snaMbm = newSnaMbm;
    }

	/**
	 * getMbm<br><br>
	 * Implementation of standard get method for mapping managers.
	 * This method gets the value of the field snaMbm,
	 * which is the mbm column for <a>Snapshot</a>.
	 * @return int
	 * @throws FieldNotInitializedException
	 */
	public int getMbm() throws FieldNotInitializedException {
		if (snaMbm == Integer.MIN_VALUE) {
			throw new FieldNotInitializedException("SnaMbm");
		} else {
			return snaMbm;
		}
	}

	/**
	 * setSnaMbs<br><br>
	 * This method sets the value of the field snaMbs.
	 * @param newSnaMbs
	 */
	public void setSnaMbs(int newSnaMbs) {
		snaMbs = newSnaMbs;
	}

	/**
	 * getSnaMbs<br><br>
	 * This method gets the value of the field snaMbs.
	 * @return int
	 * @throws FieldNotInitializedException
	 */
	public int getSnaMbs() throws FieldNotInitializedException {
		// Same sentinel rule as getSnaMbm.
		if (snaMbs == Integer.MIN_VALUE) {
			throw new FieldNotInitializedException("SnaMbs");
		} else {
			return snaMbs;
		}
	}

    /**
     * setMbs<br><br>
     * Implementation of standard set method for mapping managers.
     * This method sets the value of the field snaMbs,
     * which is the mbs column for <a>Snapshot</a>.
     * @param newSnaMbs
     */
    protected void setMbs(int newSnaMbs) {
        snaMbs = newSnaMbs;
    }

	/**
	 * getMbs<br><br>
	 * Implementation of standard get method for mapping managers.
	 * This method gets the value of the field snaMbs,
	 * which is the mbs column for <a>Snapshot</a>.
	 * @return int
	 * @throws FieldNotInitializedException
	 */
	public int getMbs() throws FieldNotInitializedException {
		if (snaMbs == Integer.MIN_VALUE) {
			throw new FieldNotInitializedException("SnaMbs");
		} else {
			return snaMbs;
		}
	}

	/**
	 * setSnaName<br><br>
	 * This method sets the value of the field snaName.
	 * @param newSnaName
	 */
	public void setSnaName(String newSnaName) {
		if (newSnaName == null || "".equals(newSnaName.trim())) {
			snaName = null;
		} else {
			snaName = newSnaName.trim();
		}
	}

	/**
	 * getSnaName<br><br>
	 * This method gets the value of the field snaName.
	 * @return String
	 * @throws FieldNotInitializedException
	 */
	public String getSnaName() throws FieldNotInitializedException {
		if (snaName == null || "".equals(snaName)) {
			snaName = null;
			throw new FieldNotInitializedException("SnaName");
		} else {
			return snaName;
		}
	}

	/**
	 * setSnaCmeID<br><br>
	 * This method sets the value of the field snaCmeID.
	 * @param newSnaCmeID
	 */
	public void setSnaCmeID(String newSnaCmeID) {
		if (newSnaCmeID == null || "".equals(newSnaCmeID.trim())) {
			snaCmeID = null;
		} else {
			snaCmeID = newSnaCmeID.trim();
		}
	}

	/**
	 * getSnaCmeID<br><br>
	 * This method gets the value of the field snaCmeID.
	 * @return String
	 * @throws FieldNotInitializedException
	 */
	public String getSnaCmeID() throws FieldNotInitializedException {
		if (snaCmeID == null || "".equals(snaCmeID)) {
			snaCmeID = null;
			throw new FieldNotInitializedException("SnaCmeID");
		} else {
			return snaCmeID;
		}
	}

	/**
	 * setSnaAxis1Code<br><br>
	 * This method sets the value of the field snaAxis1Code.
	 * @param newSnaAxis1Code
	 */
	public void setSnaAxis1Code(String newSnaAxis1Code) {
		if (newSnaAxis1Code == null || "".equals(newSnaAxis1Code.trim())) {
			snaAxis1Code = null;
		} else {
			snaAxis1Code = newSnaAxis1Code.trim();
		}
	}

	/**
	 * getSnaAxis1Code<br><br>
	 * This method gets the value of the field snaAxis1Code.
	 * @return String
	 * @throws FieldNotInitializedException
	 */
	public String getSnaAxis1Code() throws FieldNotInitializedException {
		if (snaAxis1Code == null || "".equals(snaAxis1Code)) {
			snaAxis1Code = null;
			throw new FieldNotInitializedException("SnaAxis1Code");
		} else {
			return snaAxis1Code;
		}
	}

	/**
	 * setSnaAxis2Code<br><br>
	 * This method sets the value of the field snaAxis2Code.
	 * @param newSnaAxis2Code
	 */
	public void setSnaAxis2Code(String newSnaAxis2Code) {
		if (newSnaAxis2Code == null || "".equals(newSnaAxis2Code.trim())) {
			snaAxis2Code = null;
		} else {
			snaAxis2Code = newSnaAxis2Code.trim();
		}
	}

	/**
	 * getSnaAxis2Code<br><br>
	 * This method gets the value of the field snaAxis2Code.
	 * @return String
	 * @throws FieldNotInitializedException
	 */
	public String getSnaAxis2Code() throws FieldNotInitializedException {
		if (snaAxis2Code == null || "".equals(snaAxis2Code)) {
			snaAxis2Code = null;
			throw new FieldNotInitializedException("SnaAxis2Code");
		} else {
			return snaAxis2Code;
		}
	}

	/**
	 * setSnaAxis3Code<br><br>
	 * This method sets the value of the field snaAxis3Code.
	 * @param newSnaAxis3Code
	 */
	public void setSnaAxis3Code(String newSnaAxis3Code) {
		if (newSnaAxis3Code == null || "".equals(newSnaAxis3Code.trim())) {
			snaAxis3Code = null;
		} else {
			snaAxis3Code = newSnaAxis3Code.trim();
		}
	}

	/**
	 * getSnaAxis3Code<br><br>
	 * This method gets the value of the field snaAxis3Code.
	 * @return String
	 * @throws FieldNotInitializedException
	 */
	public String getSnaAxis3Code() throws FieldNotInitializedException {
		if (snaAxis3Code == null || "".equals(snaAxis3Code)) {
			snaAxis3Code = null;
			throw new FieldNotInitializedException("SnaAxis3Code");
		} else {
			return snaAxis3Code;
		}
	}

	/**
	 * setSnaPrevRun<br><br>
	 * This method sets the value of the field snaPrevRun.
	 * @param newSnaPrevRun
	 */
	public void setSnaPrevRun(Date newSnaPrevRun) {
		// Like the other Date setters, this keeps the caller's object and accepts null.
		snaPrevRun = newSnaPrevRun;
	}

	/**
	 * getSnaPrevRun<br><br>
	 * This method gets the value of the field snaPrevRun.
	 * @return Date
	 * @throws FieldNotInitializedException
	 */
	public Date getSnaPrevRun() throws FieldNotInitializedException {
		if (snaPrevRun == null) {
			throw new FieldNotInitializedException("SnaPrevRun");
		} else {
			return snaPrevRun;
		}
	}

	/**
	 * setSnaLastRun<br><br>
	 * This method sets the value of the field snaLastRun.
	 * @param newSnaLastRun
	 */
	public void setSnaLastRun(Date newSnaLastRun) {
		snaLastRun = newSnaLastRun;
	}

	/**
	 * getSnaLastRun<br><br>
	 * This method gets the value of the field snaLastRun.
	 * @return Date
	 * @throws FieldNotInitializedException
	 */
	public Date getSnaLastRun() throws FieldNotInitializedException {
		if (snaLastRun == null) {
			throw new FieldNotInitializedException("SnaLastRun");
		} else {
			return snaLastRun;
		}
	}

	/**
	 * setSnaParams<br><br>
	 * This method sets the value of the field snaParams.
	 * @param newSnaParams
	 */
	public void setSnaParams(Vector newSnaParams) {
		// Null and empty elements are dropped, but the remaining ones are not trimmed, unlike
		// values arriving through populateStandardsFromRequest. Every element is cast to String,
		// so a non-String element throws ClassCastException.
		if (newSnaParams == null) {
			snaParams = null;
		} else {
			// A new Vector is built, so later changes to the caller's Vector do not affect the
			// bean. The String elements themselves are shared.
			Vector values = new Vector();
			String strValue = null;
			for (int i = 0; i < newSnaParams.size(); i++) {
				strValue = (String)newSnaParams.elementAt(i);
				if (!(strValue == null || "".equals(strValue))) {
					values.addElement(newSnaParams.elementAt(i));
				}
			}
			// A list with no usable entries becomes null, keeping the rule that snaParams is
			// either null or non-empty.
			if (values.size() > 0) {
				snaParams = values;
			} else {
				snaParams = null;
			}
		}
	}

	/**
	 * getSnaParams<br><br>
	 * This method gets the value of the field snaParams.
	 * @return Vector
	 * @throws FieldNotInitializedException
	 */
	public Vector getSnaParams() throws FieldNotInitializedException {
		// An empty Vector counts as unset, same as null, and is normalized to null before the
		// throw.
		if (snaParams == null || snaParams.size() <= 0) {
			snaParams = null;
			throw new FieldNotInitializedException("SnaParams");
		} else {
			return snaParams;
		}
	}

	/**
	 * setSnaFreq<br><br>
	 * This method sets the value of the field snaFreq.
	 * @param newSnaFreq
	 */
	public void setSnaFreq(String newSnaFreq) {
		if (newSnaFreq == null || "".equals(newSnaFreq.trim())) {
			snaFreq = null;
		} else {
			snaFreq = newSnaFreq.trim();
		}
	}

	/**
	 * getSnaFreq<br><br>
	 * This method gets the value of the field snaFreq.
	 * @return String
	 * @throws FieldNotInitializedException
	 */
	public String getSnaFreq() throws FieldNotInitializedException {
		if (snaFreq == null || "".equals(snaFreq)) {
			snaFreq = null;
			throw new FieldNotInitializedException("SnaFreq");
		} else {
			return snaFreq;
		}
	}

	/**
	 * setSnaTzoID<br><br>
	 * This method sets the value of the field snaTzoID.
	 * @param newSnaTzoID
	 */
	public void setSnaTzoID(String newSnaTzoID) {
		if (newSnaTzoID == null || "".equals(newSnaTzoID.trim())) {
			snaTzoID = null;
		} else {
			snaTzoID = newSnaTzoID.trim();
		}
	}

	/**
	 * getSnaTzoID<br><br>
	 * This method gets the value of the field snaTzoID.
	 * @return String
	 * @throws FieldNotInitializedException
	 */
	public String getSnaTzoID() throws FieldNotInitializedException {
		if (snaTzoID == null || "".equals(snaTzoID)) {
			snaTzoID = null;
			throw new FieldNotInitializedException("SnaTzoID");
		} else {
			return snaTzoID;
		}
	}

	/**
	 * setSnaLngID<br><br>
	 * This method sets the value of the field snaLngID.
	 * @param newSnaLngID
	 */
	public void setSnaLngID(String newSnaLngID) {
		if (newSnaLngID == null || "".equals(newSnaLngID.trim())) {
			snaLngID = null;
		} else {
			snaLngID = newSnaLngID.trim();
		}
	}

	/**
	 * getSnaLngID<br><br>
	 * This method gets the value of the field snaLngID.
	 * @return String
	 * @throws FieldNotInitializedException
	 */
	public String getSnaLngID() throws FieldNotInitializedException {
		if (snaLngID == null || "".equals(snaLngID)) {
			snaLngID = null;
			throw new FieldNotInitializedException("SnaLngID");
		} else {
			return snaLngID;
		}
	}

	/**
	 * setSnaShsID<br><br>
	 * This method sets the value of the field snaShsID.
	 * @param newSnaShsID
	 */
	public void setSnaShsID(String newSnaShsID) {
		if (newSnaShsID == null || "".equals(newSnaShsID.trim())) {
			snaShsID = null;
		} else {
			snaShsID = newSnaShsID.trim();
		}
	}

	/**
	 * getSnaShsID<br><br>
	 * This method gets the value of the field snaShsID.
	 * @return String
	 * @throws FieldNotInitializedException
	 */
	public String getSnaShsID() throws FieldNotInitializedException {
		if (snaShsID == null || "".equals(snaShsID)) {
			snaShsID = null;
			throw new FieldNotInitializedException("SnaShsID");
		} else {
			return snaShsID;
		}
	}

	/**
	 * setSnaNotes<br><br>
	 * This method sets the value of the field snaNotes.
	 * @param newSnaNotes
	 */
	public void setSnaNotes(String newSnaNotes) {
		if (newSnaNotes == null || "".equals(newSnaNotes.trim())) {
			snaNotes = null;
		} else {
			snaNotes = newSnaNotes.trim();
		}
	}

	/**
	 * getSnaNotes<br><br>
	 * This method gets the value of the field snaNotes.
	 * @return String
	 * @throws FieldNotInitializedException
	 */
	public String getSnaNotes() throws FieldNotInitializedException {
		if (snaNotes == null || "".equals(snaNotes)) {
			snaNotes = null;
			throw new FieldNotInitializedException("SnaNotes");
		} else {
			return snaNotes;
		}
	}

}
