/*
 * Holds one row of the Partition table and moves its values between a JDBC ResultSet, an HTTP
 * request and the column lists used for saving. The constructors take a context either directly or
 * through a session, and may then load the row by id or from a result set. populateStandardsFromRS
 * reads all eleven columns, populateStandardsFromRequest updates only the four text columns, and
 * saveStandards emits six columns: the two ints and the four texts. Unset values are null for
 * strings and dates and Integer.MIN_VALUE for the two ints, and every getter throws
 * FieldNotInitializedException on an unset value. The static list and listSummary overloads fill
 * in default arguments and hand the call on to BasicBean with the table name "Partition".
 */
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
 * Every constructor sets SQL_TABLE_NAME to "Partition" right after super(), so any code that reads
 * it after construction sees this table name.
 */
public class PartitionBean extends BasicBean implements FrontlineLoadable {

    /**
     * One logger is shared by all instances; only the two ResultSet constructors use it, to report
     * an SQLException.
     */
    private static final Log logger = LogFactory.getLog(PartitionBean.class);
    
	
	/**
	 * A fixed serialVersionUID keeps the serialized form of this bean stable for as long as the
	 * value is left unchanged.
	 */
	private static final long serialVersionUID = 2012;
	

    /**
     * Row identifier, set through setPrtID or setID, which both write this field; saveStandards
     * never emits it.
     */
    private String prtID = null;
    /**
     * Creator and modifier ids are filled from the result set, and saveStandards never writes
     * them.
     */
    private String prtCreID = null;
    private String prtModID = null;
    /**
     * Both dates come from getTimestamp in populateStandardsFromRS; null means unset, and the date
     * getters then throw.
     */
    private Date prtCrDt = null;
    private Date prtUpd = null;
    // Integer.MIN_VALUE marks an unset (SQL null) int field
    private int prtMbm = Integer.MIN_VALUE;
    private int prtMbs = Integer.MIN_VALUE;
    /**
     * For the four text fields null means unset; the setters and the request parser never leave a
     * blank or untrimmed value here.
     */
    private String prtCode = null;
    private String prtName = null;
    private String prtMode = null;
    private String prtParentPart = null;


    /**
     * Sets only the table name; context and session stay as super() left them.
     */
    public PartitionBean() throws FrontlineException {
		super();
		SQL_TABLE_NAME = "Partition";
    }


    /**
     * Stores the given context as is, with no session involved.
     */
    public PartitionBean(FlContext flContext) throws FrontlineException {
		super();
		SQL_TABLE_NAME = "Partition";
		this.context = flContext;
    }


    /**
     * The session is stored first and then handed to initializeContext, so the context is derived
     * from that session rather than passed in.
     */
    public PartitionBean(HttpSession session) throws FrontlineException {
	    super();
		SQL_TABLE_NAME = "Partition";
	    this.session = session;
		initializeContext(session);
    }


    /**
     * The context is assigned before populateFromID, so the load starts on a bean that is already
     * set up. Any FrontlineException is rethrown with the id added but only the cause's message
     * kept, for example "unable to initialize bean with id = P7 (cause text)".
     */
    public PartitionBean(String id, FlContext flContext) throws FrontlineException, AccessDeniedException {
		super();
		SQL_TABLE_NAME = "Partition";
		this.context = flContext;
		try	{
		    populateFromID(id);
		} catch (FrontlineException ex)	{
		    throw new FrontlineException("[PartitionBean.populateFromID()] unable to initialize bean with id = " + id + " (" + ex.getMessage() + ")");
		}
    }


    /**
     * Same as the id constructor taking a context, except that the context is first built from the
     * session through initializeContext.
     */
    public PartitionBean(String id, HttpSession session) throws FrontlineException, AccessDeniedException {
	    super();
		SQL_TABLE_NAME = "Partition";
	    this.session = session;
		initializeContext(session);
		try	{
		    populateFromID(id);
		} catch (FrontlineException ex)	{
		    throw new FrontlineException("[PartitionBean.populateFromID()] unable to initialize bean with id = " + id + " (" + ex.getMessage() + ")");
		}
    }


    /**
     * An SQLException from populateFromRS is logged and not rethrown, so the caller gets a bean
     * back without any exception. FrontlineException and AccessDeniedException still propagate.
     */
    public PartitionBean(ResultSet rs, FlContext flContext) throws FrontlineException, AccessDeniedException {
		super();
		SQL_TABLE_NAME = "Partition";
		this.context = flContext;
		try	{
		    populateFromRS(rs);
		} catch (SQLException ex) {
		    logger.error("Error populating from ResultSet Partition ctor", ex);
		}
    }


    /**
     * The session form of the ResultSet constructor: the context is initialised from the session
     * before the row is read. SQLException is handled the same way, logged and swallowed.
     */
    public PartitionBean(ResultSet rs, HttpSession session) throws FrontlineException, AccessDeniedException	{
	    super();
		SQL_TABLE_NAME = "Partition";
	    this.session = session;
		initializeContext(session);
		try	{
		    populateFromRS(rs);
		} catch (SQLException ex) {
	    	logger.error("Error populating from ResultSet Partition ctor", ex);
		}
    }


    /**
     * Each list overload forwards to the seven-argument inherited static list with the table name
     * "Partition". Missing arguments become a null query, a null orderBy, 0 for beginIndex and
     * nbEntry, and false for andThenOr. The nulls carry casts because String[][] and String[]
     * overloads sit side by side, and a bare null matches both.
     */
    public static Vector list(FlContext flContext) throws SyntaxException, FrontlineException {
		return list(flContext, "Partition", (String[][])null, (String[])null, 0, 0, false);
    }


    /**
     * Paging values are passed through untouched; query and orderBy stay null.
     */
    public static Vector list(FlContext flContext, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
		return list(flContext, "Partition", (String[][])null, (String[])null, beginIndex, nbEntry, false);
    }


    /**
     * Because list(FlContext, String[][]) and list(FlContext, String[]) coexist, a caller passing
     * a plain null must cast it to pick one of them.
     */
    public static Vector list(FlContext flContext, String[][] query) throws SyntaxException, FrontlineException {
		return list(flContext, "Partition", query, (String[])null, 0, 0, false);
    }


    public static Vector list(FlContext flContext, String[][] query, String[] orderBy) throws SyntaxException, FrontlineException {
		return list(flContext, "Partition", query, orderBy, 0, 0, false);
    }


    public static Vector list(FlContext flContext, String[][] query, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
		return list(flContext, "Partition", query, orderBy, beginIndex, nbEntry, false);
    }


    /**
     * The only FlContext overload that forwards every argument the caller gives, so it behaves
     * exactly like the inherited list restricted to this table.
     */
    public static Vector list(FlContext flContext, String[][] query, String[] orderBy, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException {
		return list(flContext, "Partition", query, orderBy, beginIndex, nbEntry, andThenOr);
    }


    public static Vector list(FlContext flContext, String[][] query, String[] orderBy, boolean andThenOr) throws SyntaxException, FrontlineException {
		return list(flContext, "Partition", query, orderBy, 0, 0, andThenOr);
    }


    public static Vector list(FlContext flContext, String[][] query, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
		return list(flContext, "Partition", query, (String[])null, beginIndex, nbEntry, false);
    }


    public static Vector list(FlContext flContext, String[][] query, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException {
		return list(flContext, "Partition", query, (String[])null, beginIndex, nbEntry, andThenOr);
    }


    public static Vector list(FlContext flContext, String[][] query, boolean andThenOr) throws SyntaxException, FrontlineException {
		return list(flContext, "Partition", query, (String[])null, 0, 0, andThenOr);
    }


    /**
     * An orderBy-only overload: the query stays null, so only the ordering is passed on.
     */
    public static Vector list(FlContext flContext, String[] orderBy) throws SyntaxException, FrontlineException {
		return list(flContext, "Partition", (String[][])null, orderBy, 0, 0, false);
    }


    public static Vector list(FlContext flContext, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
		return list(flContext, "Partition", (String[][])null, orderBy, beginIndex, nbEntry, false);
    }


    /**
     * The HttpSession overloads mirror the FlContext ones one for one and pass the session on,
     * with the same defaults.
     */
    public static Vector list(HttpSession session) throws SyntaxException, FrontlineException {
		return list(session, "Partition", (String[][])null, (String[])null, 0, 0, false);
    }


    public static Vector list(HttpSession session, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
		return list(session, "Partition", (String[][])null, (String[])null, beginIndex, nbEntry, false);
    }


    public static Vector list(HttpSession session, String[][] query) throws SyntaxException, FrontlineException {
		return list(session, "Partition", query, (String[])null, 0, 0, false);
    }


    public static Vector list(HttpSession session, String[][] query, String[] orderBy) throws SyntaxException, FrontlineException {
		return list(session, "Partition", query, orderBy, 0, 0, false);
    }


    public static Vector list(HttpSession session, String[][] query, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
		return list(session, "Partition", query, orderBy, beginIndex, nbEntry, false);
    }


    /**
     * Passes every argument through for the session variant.
     */
    public static Vector list(HttpSession session, String[][] query, String[] orderBy, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException {
		return list(session, "Partition", query, orderBy, beginIndex, nbEntry, andThenOr);
    }


    public static Vector list(HttpSession session, String[][] query, String[] orderBy, boolean andThenOr) throws SyntaxException, FrontlineException {
		return list(session, "Partition", query, orderBy, 0, 0, andThenOr);
    }


    public static Vector list(HttpSession session, String[][] query, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
		return list(session, "Partition", query, (String[])null, beginIndex, nbEntry, false);
    }


    public static Vector list(HttpSession session, String[][] query, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException {
		return list(session, "Partition", query, (String[])null, beginIndex, nbEntry, andThenOr);
    }


    public static Vector list(HttpSession session, String[][] query, boolean andThenOr) throws SyntaxException, FrontlineException {
		return list(session, "Partition", query, (String[])null, 0, 0, andThenOr);
    }


    public static Vector list(HttpSession session, String[] orderBy) throws SyntaxException, FrontlineException {
		return list(session, "Partition", (String[][])null, orderBy, 0, 0, false);
    }


    public static Vector list(HttpSession session, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
		return list(session, "Partition", (String[][])null, orderBy, beginIndex, nbEntry, false);
    }


    /**
     * The listSummary overloads add a fields array, naming the columns wanted, and call
     * BasicBean.listSummary explicitly. The defaults are the same as for list: null query, null
     * orderBy, 0, 0 and false.
     */
    public static Vector listSummary(FlContext flContext, String[] fields) throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(flContext, "Partition", fields, (String[][])null, (String[])null, 0, 0, false);
    }


    public static Vector listSummary(FlContext flContext, String[] fields, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(flContext, "Partition", fields, (String[][])null, (String[])null, beginIndex, nbEntry, false);
    }


    public static Vector listSummary(FlContext flContext, String[] fields, String[][] query) throws SyntaxException, FrontlineException  {
		return BasicBean.listSummary(flContext, "Partition", fields, query, (String[])null, 0, 0, false);
    }


    public static Vector listSummary(FlContext flContext, String[] fields, String[][] query, String[] orderBy) throws SyntaxException, FrontlineException  {
		return BasicBean.listSummary(flContext, "Partition", fields, query, orderBy, 0, 0, false);
    }


    public static Vector listSummary(FlContext flContext, String[] fields, String[][] query, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException  {
		return BasicBean.listSummary(flContext, "Partition", fields, query, orderBy, beginIndex, nbEntry, false);
    }


    /**
     * Forwards every argument, including andThenOr, with only the table name filled in.
     */
    public static Vector listSummary(FlContext flContext, String[] fields, String[][] query, String[] orderBy, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException  {
		return BasicBean.listSummary(flContext, "Partition", fields, query, orderBy, beginIndex, nbEntry, andThenOr);
    }


    public static Vector listSummary(FlContext flContext, String[] fields, String[][] query, String[] orderBy, boolean andThenOr) throws SyntaxException, FrontlineException  {
		return BasicBean.listSummary(flContext, "Partition", fields, query, orderBy, 0, 0, andThenOr);
    }


    public static Vector listSummary(FlContext flContext, String[] fields, String[][] query, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException  {
		return BasicBean.listSummary(flContext, "Partition", fields, query, (String[])null, beginIndex, nbEntry, false);
    }


    public static Vector listSummary(FlContext flContext, String[] fields, String[][] query, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException  {
		return BasicBean.listSummary(flContext, "Partition", fields, query, (String[])null, beginIndex, nbEntry, andThenOr);
    }


    public static Vector listSummary(FlContext flContext, String[] fields, String[][] query, boolean andThenOr) throws SyntaxException, FrontlineException  {
		return BasicBean.listSummary(flContext, "Partition", fields, query, (String[])null, 0, 0, andThenOr);
    }


    /**
     * As with list, fields followed by a String[] selects the orderBy form, not the query form.
     */
    public static Vector listSummary(FlContext flContext, String[] fields, String[] orderBy) throws SyntaxException, FrontlineException  {
		return BasicBean.listSummary(flContext, "Partition", fields, (String[][])null, orderBy, 0, 0, false);
    }


    public static Vector listSummary(FlContext flContext, String[] fields, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException  {
		return BasicBean.listSummary(flContext, "Partition", fields, (String[][])null, orderBy, beginIndex, nbEntry, false);
    }


    /**
     * Session-based summary listings, with defaults identical to the FlContext forms.
     */
    public static Vector listSummary(HttpSession session, String[] fields) throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(session, "Partition", fields, (String[][])null, (String[])null, 0, 0, false);
    }


    public static Vector listSummary(HttpSession session, String[] fields, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(session, "Partition", fields, (String[][])null, (String[])null, beginIndex, nbEntry, false);
    }


    public static Vector listSummary(HttpSession session, String[] fields, String[][] query) throws SyntaxException, FrontlineException  {
		return BasicBean.listSummary(session, "Partition", fields, query, (String[])null, 0, 0, false);
    }


    public static Vector listSummary(HttpSession session, String[] fields, String[][] query, String[] orderBy) throws SyntaxException, FrontlineException  {
		return BasicBean.listSummary(session, "Partition", fields, query, orderBy, 0, 0, false);
    }


    public static Vector listSummary(HttpSession session, String[] fields, String[][] query, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException  {
		return BasicBean.listSummary(session, "Partition", fields, query, orderBy, beginIndex, nbEntry, false);
    }


    /**
     * The full summary form for a session: only the table name is supplied here.
     */
    public static Vector listSummary(HttpSession session, String[] fields, String[][] query, String[] orderBy, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException  {
		return BasicBean.listSummary(session, "Partition", fields, query, orderBy, beginIndex, nbEntry, andThenOr);
    }


    public static Vector listSummary(HttpSession session, String[] fields, String[][] query, String[] orderBy, boolean andThenOr) throws SyntaxException, FrontlineException  {
		return BasicBean.listSummary(session, "Partition", fields, query, orderBy, 0, 0, andThenOr);
    }


    public static Vector listSummary(HttpSession session, String[] fields, String[][] query, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException  {
		return BasicBean.listSummary(session, "Partition", fields, query, (String[])null, beginIndex, nbEntry, false);
    }


    public static Vector listSummary(HttpSession session, String[] fields, String[][] query, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException  {
		return BasicBean.listSummary(session, "Partition", fields, query, (String[])null, beginIndex, nbEntry, andThenOr);
    }


    public static Vector listSummary(HttpSession session, String[] fields, String[][] query, boolean andThenOr) throws SyntaxException, FrontlineException  {
		return BasicBean.listSummary(session, "Partition", fields, query, (String[])null, 0, 0, andThenOr);
    }


    public static Vector listSummary(HttpSession session, String[] fields, String[] orderBy) throws SyntaxException, FrontlineException  {
		return BasicBean.listSummary(session, "Partition", fields, (String[][])null, orderBy, 0, 0, false);
    }


    public static Vector listSummary(HttpSession session, String[] fields, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException  {
		return BasicBean.listSummary(session, "Partition", fields, (String[][])null, orderBy, beginIndex, nbEntry, false);
    }



    /**
     * All six load, save and delete hooks are empty here, so this bean adds no work before or
     * after those steps.
     */
    protected void preLoad() throws FrontlineException {}


    protected void postLoad() throws FrontlineException {}


    protected void preSave() throws FrontlineException {}


    protected void postSave() throws FrontlineException {}


    protected void preDelete() throws FrontlineException {}


    protected void postDelete() throws FrontlineException {}


    /**
     * Updates only PrtCode, PrtName, PrtMode and PrtParentPart. Each field is set from its
     * parameter when that parameter was sent, cleared when it was not sent but is listed in
     * $$presentFields, and left alone otherwise. Example: with PrtName " Alpha " and
     * $$presentFields "PrtCode|PrtName" but no PrtCode sent, prtName becomes "Alpha", prtCode
     * becomes null, and prtMode keeps its value.
     */
    public void populateStandardsFromRequest(HttpServletRequest request) throws FrontlineException {
		Enumeration names = request.getParameterNames();
		// The separator used to split $$presentFields falls back to "|" when the request gives
		// none.
		String multivalSeparator = Utils.translateParam(context, request.getParameter("$$multivalSeparator"));
		if (multivalSeparator == null) {
		    multivalSeparator = "|";
		}
		// fields shown in the form; absent ones among them are cleared
		Vector presentFields = Utils.explodeList(Utils.translateParam(context, request.getParameter("$$presentFields")), multivalSeparator);
		// The parameter names are copied into a Vector so that contains can be used for each field
		// test.
		Vector attributeNames = new Vector();

		while (names.hasMoreElements()) {
		    attributeNames.addElement(names.nextElement());
		}
		// A trimmed empty value such as "   " is stored as null, so the form clears the field
		// instead of saving blanks.
		if (attributeNames.contains("PrtCode")) {
		    String param = Utils.translateParam(context, request.getParameter("PrtCode")).trim();
		    prtCode = param.equals("") ? null : param;
		} else if (presentFields.contains("PrtCode")) {
		    prtCode = null;
		}
		if (attributeNames.contains("PrtName")) {
		    String param = Utils.translateParam(context, request.getParameter("PrtName")).trim();
		    prtName = param.equals("") ? null : param;
		} else if (presentFields.contains("PrtName")) {
		    prtName = null;
		}
		if (attributeNames.contains("PrtMode")) {
		    String param = Utils.translateParam(context, request.getParameter("PrtMode")).trim();
		    prtMode = param.equals("") ? null : param;
		} else if (presentFields.contains("PrtMode")) {
		    prtMode = null;
		}
		// The parent partition reference follows the same rules as the three other text fields.
		if (attributeNames.contains("PrtParentPart")) {
		    String param = Utils.translateParam(context, request.getParameter("PrtParentPart")).trim();
		    prtParentPart = param.equals("") ? null : param;
		} else if (presentFields.contains("PrtParentPart")) {
		    prtParentPart = null;
		}
    }


    /**
     * Reads every column of the row by name, trimming strings and leaving SQL nulls as null. The
     * two ints are mapped to the Integer.MIN_VALUE marker, so a bean filled here always uses the
     * same unset markers as the setters.
     */
    public void populateStandardsFromRS(ResultSet rs) throws SQLException, FrontlineException  {
		prtID = rs.getString("PrtID");
		// Trimming removes padding from the value, so "P7  " is stored as "P7" and matches ids
		// given to setPrtID.
		prtID = prtID == null ? null : prtID.trim();
		prtCreID = rs.getString("PrtCreID");
		prtCreID = prtCreID == null ? null : prtCreID.trim();
		prtModID = rs.getString("PrtModID");
		prtModID = prtModID == null ? null : prtModID.trim();
		// getTimestamp returns null for SQL null, which the date getters treat as unset.
		prtCrDt = rs.getTimestamp("PrtCrDt");
		prtUpd = rs.getTimestamp("PrtUpd");
		prtMbm = rs.getInt("PrtMbm");
		// getInt returns 0 for an SQL null, so wasNull is checked to store the unset marker
		// instead of a real 0.
		if (rs.wasNull()) {
		    prtMbm = Integer.MIN_VALUE;
		}
		prtMbs = rs.getInt("PrtMbs");
		if (rs.wasNull()) {
		    prtMbs = Integer.MIN_VALUE;
		}
		// The text columns are trimmed the same way as the ids.
		prtCode = rs.getString("PrtCode");
		prtCode = prtCode == null ? null : prtCode.trim();
		prtName = rs.getString("PrtName");
		prtName = prtName == null ? null : prtName.trim();
		prtMode = rs.getString("PrtMode");
		prtMode = prtMode == null ? null : prtMode.trim();
		prtParentPart = rs.getString("PrtParentPart");
		prtParentPart = prtParentPart == null ? null : prtParentPart.trim();
    }


    /**
     * Appends names and values in matching order, so index i of columnValues belongs to index i of
     * columnNames; any new column must add to both lists together. Only six columns are emitted:
     * the id, creator, modifier and date fields are not part of this list.
     */
    protected void saveStandards(Vector columnNames, Vector columnValues) throws FrontlineException {
    	
		columnNames.addElement("PrtMbm");
		// An unset int is written as the literal text null. For example prtMbm 12 gives "12",
		// while Integer.MIN_VALUE gives "null".
		if (prtMbm == Integer.MIN_VALUE) {
		    columnValues.addElement("null");
		}
		else {
		    columnValues.addElement(String.valueOf(prtMbm));
		}
		columnNames.addElement("PrtMbs");
		if (prtMbs == Integer.MIN_VALUE) {
		    columnValues.addElement("null");
		}
		else {
		    columnValues.addElement(String.valueOf(prtMbs));
		}
		// Text values pass through Utils.formatToSQL with the bean's context, while null fields
		// become the bare literal null.
		columnNames.addElement("PrtCode");
		if (prtCode == null) {
		    columnValues.addElement("null");
		}
		else {
		    columnValues.addElement(Utils.formatToSQL(context, prtCode));
		}
		columnNames.addElement("PrtName");
		if (prtName == null) {
		    columnValues.addElement("null");
		}
		else {
		    columnValues.addElement(Utils.formatToSQL(context, prtName));
		}
		columnNames.addElement("PrtMode");
		if (prtMode == null) {
		    columnValues.addElement("null");
		}
		else {
		    columnValues.addElement(Utils.formatToSQL(context, prtMode));
		}
		columnNames.addElement("PrtParentPart");
		if (prtParentPart == null) {
		    columnValues.addElement("null");
		}
		else {
		    columnValues.addElement(Utils.formatToSQL(context, prtParentPart));
		}
    }


// accessors for table Partition begin here

    public void setPrtID(String newPrtID) {
		// Blank or null input clears the id; otherwise it is stored trimmed, so "  P7 " becomes
		// "P7".
		if (newPrtID == null || "".equals(newPrtID.trim())) {
		    prtID = null;
		}
		else {
		    prtID = newPrtID.trim();
		}
    }


    public String getPrtID() throws FieldNotInitializedException {
		// An empty or null id throws, and the field is reset to null first so it stays in its
		// canonical unset form.
		if (prtID == null || "".equals(prtID)) {
		    prtID = null;
		    throw new FieldNotInitializedException("PrtID");
		}
		return prtID;
    }


    /**
     * setID and getID read and write the same prtID field as setPrtID and getPrtID, with identical
     * trimming and checks.
     */
    public void setID(String newPrtID) {
		if (newPrtID == null || "".equals(newPrtID.trim())) {
		    prtID = null;
		}
		else {
		    prtID = newPrtID.trim();
		}
    }


    /**
     * Same check as getPrtID: it throws FieldNotInitializedException("PrtID") when no id is set.
     */
    public String getID() throws FieldNotInitializedException {
		if (prtID == null || "".equals(prtID)) {
		    prtID = null;
		    throw new FieldNotInitializedException("PrtID");
		}
		return prtID;
    }


    /**
     * Creator id: the public setter and the protected setCreID below both write prtCreID using the
     * same blank-to-null rule.
     */
    public void setPrtCreID(String newPrtCreID) {
		if (newPrtCreID == null || "".equals(newPrtCreID.trim())) {
		    prtCreID = null;
		}
		else {
		    prtCreID = newPrtCreID.trim();
		}
    }


    public String getPrtCreID() throws FieldNotInitializedException {
		if (prtCreID == null || "".equals(prtCreID)) {
		    prtCreID = null;
		    throw new FieldNotInitializedException("PrtCreID");
		}
		return prtCreID;
    }


    /**
     * The protected twin of setPrtCreID, reachable only from this package and from subclasses.
     */
    protected void setCreID(String newPrtCreID) {
		if (newPrtCreID == null || "".equals(newPrtCreID.trim())) {
		    prtCreID = null;
		}
		else {
		    prtCreID = newPrtCreID.trim();
		}
    }


    /**
     * The public getter for the creator id, with the same unset check as getPrtCreID.
     */
    public String getCreID() throws FieldNotInitializedException {
		if (prtCreID == null || "".equals(prtCreID)) {
		    prtCreID = null;
		    throw new FieldNotInitializedException("PrtCreID");
		}
		return prtCreID;
    }


    /**
     * The modifier id uses the same blank-to-null and trim rules as the creator id.
     */
    public void setPrtModID(String newPrtModID) {
		if (newPrtModID == null || "".equals(newPrtModID.trim())) {
		    prtModID = null;
		}
		else {
		    prtModID = newPrtModID.trim();
		}
    }


    public String getPrtModID() throws FieldNotInitializedException {
		if (prtModID == null || "".equals(prtModID)) {
		    prtModID = null;
		    throw new FieldNotInitializedException("PrtModID");
		}
		return prtModID;
    }


    /**
     * The protected twin of setPrtModID; it writes the same field.
     */
    protected void setModID(String newPrtModID) {
		if (newPrtModID == null || "".equals(newPrtModID.trim())) {
		    prtModID = null;
		}
		else {
		    prtModID = newPrtModID.trim();
		}
    }


    public String getModID() throws FieldNotInitializedException {
		if (prtModID == null || "".equals(prtModID)) {
		    prtModID = null;
		    throw new FieldNotInitializedException("PrtModID");
		}
		return prtModID;
    }


    /**
     * Dates are stored as given, without a copy; null marks the field unset.
     */
    public void setPrtCrDt(Date newPrtCrDt) {
		prtCrDt = newPrtCrDt;
    }


    /**
     * Throws rather than returning null, so callers must catch FieldNotInitializedException for
     * rows without a creation date.
     */
    public Date getPrtCrDt() throws FieldNotInitializedException {
		if (prtCrDt == null) {
		    throw new FieldNotInitializedException("PrtCrDt");
		}
		return prtCrDt;
    }


    /**
     * The protected alias writing prtCrDt, so getPrtCrDt and getCrDt return what either setter
     * stored.
     */
    protected void setCrDt(Date newPrtCrDt) {
		prtCrDt = newPrtCrDt;
    }


    public Date getCrDt() throws FieldNotInitializedException {
		if (prtCrDt == null) {
		    throw new FieldNotInitializedException("PrtCrDt");
		}
		return prtCrDt;
    }


    /**
     * Update date: the setter stores the value as is, and the getter throws when it is null.
     */
    public void setPrtUpd(Date newPrtUpd) {
		prtUpd = newPrtUpd;
    }


    public Date getPrtUpd() throws FieldNotInitializedException {
		if (prtUpd == null) {
		    throw new FieldNotInitializedException("PrtUpd");
		}
		return prtUpd;
    }


    protected void setUpd(Date newPrtUpd) {
		prtUpd = newPrtUpd;
    }


    public Date getUpd() throws FieldNotInitializedException {
		if (prtUpd == null) {
		    throw new FieldNotInitializedException("PrtUpd");
		}
		return prtUpd;
    }


    /**
     * Passing Integer.MIN_VALUE makes the field count as unset: the getter then throws and
     * saveStandards writes null.
     */
    public void setPrtMbm(int newPrtMbm) {
		prtMbm = newPrtMbm;
    }


    /**
     * The MIN_VALUE marker is the only value that counts as unset; 0 and negative numbers are
     * returned normally.
     */
    public int getPrtMbm() throws FieldNotInitializedException {
		if (prtMbm == Integer.MIN_VALUE) {
		    throw new FieldNotInitializedException("PrtMbm");
		}
		return prtMbm;
    }


    /**
     * The protected alias for setPrtMbm, sharing the same field and the same marker rule.
     */
    protected void setMbm(int newPrtMbm) {
		prtMbm = newPrtMbm;
    }


    public int getMbm() throws FieldNotInitializedException {
		if (prtMbm == Integer.MIN_VALUE) {
		    throw new FieldNotInitializedException("PrtMbm");
		}
		return prtMbm;
    }


    /**
     * PrtMbs follows the same MIN_VALUE rule as PrtMbm.
     */
    public void setPrtMbs(int newPrtMbs) {
		prtMbs = newPrtMbs;
    }


    public int getPrtMbs() throws FieldNotInitializedException {
		if (prtMbs == Integer.MIN_VALUE) {
		    throw new FieldNotInitializedException("PrtMbs");
		}
		return prtMbs;
    }


    protected void setMbs(int newPrtMbs) {
		prtMbs = newPrtMbs;
    }


    public int getMbs() throws FieldNotInitializedException {
		if (prtMbs == Integer.MIN_VALUE) {
		    throw new FieldNotInitializedException("PrtMbs");
		}
		return prtMbs;
    }


    /**
     * Code text: it is trimmed, and null or whitespace-only input becomes null.
     */
    public void setPrtCode(String newPrtCode) {
		if (newPrtCode == null || "".equals(newPrtCode.trim())) {
		    prtCode = null;
		}
		else {
		    prtCode = newPrtCode.trim();
		}
    }


    /**
     * Throws for null and for an empty string; since the setters trim, a stored value is never
     * only whitespace.
     */
    public String getPrtCode() throws FieldNotInitializedException {
		if (prtCode == null || "".equals(prtCode)) {
		    prtCode = null;
		    throw new FieldNotInitializedException("PrtCode");
		}
		return prtCode;
    }


    public void setPrtName(String newPrtName) {
		if (newPrtName == null || "".equals(newPrtName.trim())) {
		    prtName = null;
		}
		else {
		    prtName = newPrtName.trim();
		}
    }


    public String getPrtName() throws FieldNotInitializedException {
		if (prtName == null || "".equals(prtName)) {
		    prtName = null;
		    throw new FieldNotInitializedException("PrtName");
		}
		return prtName;
    }


    /**
     * Mode text: it follows the same trimming rules as the other text fields, and no particular
     * values are required here.
     */
    public void setPrtMode(String newPrtMode) {
		if (newPrtMode == null || "".equals(newPrtMode.trim())) {
		    prtMode = null;
		}
		else {
		    prtMode = newPrtMode.trim();
		}
    }


    public String getPrtMode() throws FieldNotInitializedException {
		if (prtMode == null || "".equals(prtMode)) {
		    prtMode = null;
		    throw new FieldNotInitializedException("PrtMode");
		}
		return prtMode;
    }


    /**
     * The parent partition reference is stored as trimmed text, with no lookup of the referenced
     * row.
     */
    public void setPrtParentPart(String newPrtParentPart) {
		if (newPrtParentPart == null || "".equals(newPrtParentPart.trim())) {
		    prtParentPart = null;
		}
		else {
		    prtParentPart = newPrtParentPart.trim();
		}
    }


    /**
     * Throws FieldNotInitializedException("PrtParentPart") when no parent is set, so callers must
     * catch it for partitions without a parent.
     */
    public String getPrtParentPart() throws FieldNotInitializedException {
		if (prtParentPart == null || "".equals(prtParentPart)) {
		    prtParentPart = null;
		    throw new FieldNotInitializedException("PrtParentPart");
		}
		return prtParentPart;
    }


// accessors for table Partition end here
}
