package com.miriro.frontline;

import com.miriro.frontline.transfer.MiriroMetaData;

import java.util.Enumeration;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * One row of the Label table. The fields mirror its columns, the constructors load by id or from a
 * result set, and the static list methods query the table. Unset strings and dates are null and
 * unset ints are Integer.MIN_VALUE. For an unset value the getters throw
 * FieldNotInitializedException instead of returning it. Two sets of accessors, such as getCrDt and
 * getLblCrDt, share the same fields.
 */
@MiriroMetaData()
public class LabelBean extends com.miriro.frontline.BasicBean implements FrontlineLoadable {

  private static final Log logger =  LogFactory.getLog(LabelBean.class);
  /**
   * The setters and the request reader store null, never a blank, for strings. A blank can still
   * arrive from the database through populateStandardsFromRS.
   */
  private String lblID = null;
  private String lblCodeMsg = null;
  private String lblCodeLng = null;
  private String lblLabel = null;
  private String lblCreID = null;	
  private String lblModID = null;	
  private java.util.Date lblCrDt = null;	
  private java.util.Date lblUpd = null;	
  /**
   * Integer.MIN_VALUE stands for "no value" in both int fields. It is loaded for SQL NULL, saved
   * as null and rejected by the getters.
   */
  private int lblMbm = Integer.MIN_VALUE;	
  private int lblMbs = Integer.MIN_VALUE;	
  private String lblLabelMore = null;
		
public LabelBean() throws FrontlineException {
	super();
	// Every constructor sets the table name right after super(), before any load.
	SQL_TABLE_NAME = "Label";
}	

		
public LabelBean(FlContext context) throws FrontlineException {
	super();
	SQL_TABLE_NAME = "Label";
    this.context = context;
}

   public LabelBean(String id, FlContext context) throws FrontlineException, AccessDeniedException     {
     super();
     SQL_TABLE_NAME = "Label";
     this.context = context;
     // A FrontlineException from the load is replaced by a new one carrying the id and the
     // original message. AccessDeniedException passes through unchanged.
     try {
       populateFromID(id);
     } catch (FrontlineException ex) {
       throw new FrontlineException("[LabelBean.populateFromRS()] unable to initialize bean with id = " + id + " ("+ex.getMessage()+")");     }
   }

   public LabelBean(String id, HttpSession session) throws FrontlineException, AccessDeniedException {
     super();
     SQL_TABLE_NAME = "Label";
     this.session = session;
     // The session is stored and turned into a context before anything is loaded.
     initializeContext(session);
     try {
       populateFromID(id);
     } catch (FrontlineException ex) {
       throw new FrontlineException("[LabelBean.populateFromRS()] unable to initialize bean with id = " + id + " ("+ex.getMessage()+")");     }
   }
   /**
    * An SQLException while reading the row is only logged, with its message, SQLState and vendor
    * code. The constructor then returns normally with the fields read before the failure.
    * FrontlineException and AccessDeniedException still propagate.
    */
   public LabelBean(java.sql.ResultSet rs, FlContext context)
			throws FrontlineException, AccessDeniedException {
		super();
		SQL_TABLE_NAME = "Label";
		this.context = context;
		try {
			populateFromRS(rs);
		} catch (java.sql.SQLException ex) {
			logger.error("[LabelBean] SQLException : " + ex.getMessage());
			logger.error("[LabelBean] SQLState : " + ex.getSQLState());
			logger.error("[LabelBean] Vendor : " + ex.getErrorCode());
		}
	}
	
	public LabelBean(java.sql.ResultSet rs, HttpSession session)
			throws FrontlineException, AccessDeniedException {
		super();
		SQL_TABLE_NAME = "Label";
		this.session = session;
		initializeContext(session);
		try {
			populateFromRS(rs);
		} catch (java.sql.SQLException ex) {
			logger.error("[LabelBean] SQLException : " + ex.getMessage());
			logger.error("[LabelBean] SQLState : " + ex.getSQLState());
			logger.error("[LabelBean] Vendor : " + ex.getErrorCode());
		}
	}
	
	public LabelBean(HttpSession session) throws FrontlineException {
		super();
		SQL_TABLE_NAME = "Label";
		this.session = session;
		initializeContext(session);
}
		
		/**
		 * description of LblCrDt
		 * @return Date the LblCrDt field
		 * @throws FieldNotInitializedException if field Value is null.
		 * @see setLblCrDt
		 */	
	public java.util.Date getCrDt() throws FieldNotInitializedException {
		// Dates have no empty form, so only null counts as unset. getCrDt and getLblCrDt read the
		// same field.
		if (lblCrDt == null) {
			throw (new FieldNotInitializedException("LblCrDt"));
		}
		return lblCrDt;
	}
	
		/**
		 * description of LblCreID
		 * @return String the LblCreID field
		 * @throws FieldNotInitializedException if field Value is null.
		 * @see setLblCreID
		 */	
	public String getCreID() throws FieldNotInitializedException {
		// An empty string counts as unset here: the field is reset to null before throwing, so a
		// later save writes null for it. The other string getters do the same.
		if ((lblCreID == null) || ("".equals(lblCreID))) {
			lblCreID = null;
			throw (new FieldNotInitializedException("LblCreID"));
		}
		return lblCreID;
	}
	
		/**
		 * description of LblID
		 * @return String the LblID field
		 * @throws FieldNotInitializedException if field Value is null.
		 * @see setLblID
		 */	
	public String getID() throws FieldNotInitializedException {
		if ((lblID == null) || ("".equals(lblID))) {
			lblID = null;
			throw (new FieldNotInitializedException("LblID"));
		}
		return lblID;
	}
	
	/**
	 * description of LblCodeLng
	 * @return String the LblCodeLng field
	 * @throws FieldNotInitializedException if field Value is null.
	 * @see setLblCodeLng
	 */	
public String getLblCodeLng() throws FieldNotInitializedException {
	if ((lblCodeLng == null) || ("".equals(lblCodeLng))) {
		lblCodeLng = null;
		throw (new FieldNotInitializedException("LblCodeLng"));
	}
	return lblCodeLng;
}

/**
 * description of LblCodeMsg
 * @return String the LblCodeMsg field
 * @throws FieldNotInitializedException if field Value is null.
 * @see setLblCodeMsg
 */	
public String getLblCodeMsg() throws FieldNotInitializedException {
	if ((lblCodeMsg == null) || ("".equals(lblCodeMsg))) {
		lblCodeMsg = null;
		throw (new FieldNotInitializedException("LblCodeMsg"));
	}
	return lblCodeMsg;
}

/**
 * description of LblCrDt
 * @return Date the LblCrDt field
 * @throws FieldNotInitializedException if field Value is null.
 * @see setLblCrDt
 */	
public java.util.Date getLblCrDt() throws FieldNotInitializedException {
	if (lblCrDt == null) {
		throw (new FieldNotInitializedException("LblCrDt"));
	}
	return lblCrDt;
}

/**
 * description of LblCreID
 * @return String the LblCreID field
 * @throws FieldNotInitializedException if field Value is null.
 * @see setLblCreID
 */	
public String getLblCreID() throws FieldNotInitializedException {
	if ((lblCreID == null) || ("".equals(lblCreID))) {
		lblCreID = null;
		throw (new FieldNotInitializedException("LblCreID"));
	}
	return lblCreID;
}

/**
 * description of LblID
 * @return String the LblID field
 * @throws FieldNotInitializedException if field Value is null.
 * @see setLblID
 */	
public String getLblID() throws FieldNotInitializedException {
	if ((lblID == null) || ("".equals(lblID))) {
		lblID = null;
		throw (new FieldNotInitializedException("LblID"));
	}
	return lblID;
}

/**
 * description of LblLabel
 * @return String the LblLabel field
 * @throws FieldNotInitializedException if field Value is null.
 * @see setLblLabel
 */	
public String getLblLabel() throws FieldNotInitializedException {
	if ((lblLabel == null) || ("".equals(lblLabel))) {
		lblLabel = null;
		throw (new FieldNotInitializedException("LblLabel"));
	}
	return lblLabel;
}

/**
 * description of LblMbm
 * @return int the LblMbm field
 * @throws FieldNotInitializedException if field Value is not set.
 * @see setLblMbm
 */	
public int getLblMbm() throws FieldNotInitializedException {
	// Integer.MIN_VALUE is the unset marker, so that one value can never be read back. getMbm
	// returns this same field.
	if (lblMbm == Integer.MIN_VALUE) {
		throw (new FieldNotInitializedException("LblMbm"));
	}
	return lblMbm;
}

/**
 * description of LblMbs
 * @return int the LblMbs field
 * @throws FieldNotInitializedException if field Value is not set.
 * @see setLblMbs
 */	
public int getLblMbs() throws FieldNotInitializedException {
	if (lblMbs == Integer.MIN_VALUE) {
		throw (new FieldNotInitializedException("LblMbs"));
	}
	return lblMbs;
}

/**
 * description of LblModID
 * @return String the LblModID field
 * @throws FieldNotInitializedException if field Value is null.
 * @see setLblModID
 */	
public String getLblModID() throws FieldNotInitializedException {
	if ((lblModID == null) || ("".equals(lblModID))) {
		lblModID = null;
		throw (new FieldNotInitializedException("LblModID"));
	}
	return lblModID;
}

/**
 * description of LblUpd
 * @return Date the LblUpd field
 * @throws FieldNotInitializedException if field Value is null.
 * @see setLblUpd
 */	
public java.util.Date getLblUpd() throws FieldNotInitializedException {
	if (lblUpd == null) {
		throw (new FieldNotInitializedException("LblUpd"));
	}
	return lblUpd;
}
	/**
	 * description of LblMbm
	 * @return int the LblMbm field
	 * @throws FieldNotInitializedException if field Value is not set.
	 * @see setLblMbm
	 */	
public int getMbm() throws FieldNotInitializedException {
	if (lblMbm == Integer.MIN_VALUE) {
		throw (new FieldNotInitializedException("LblMbm"));
	}
	return lblMbm;
}

/**
 * description of LblMbs
 * @return int the LblMbs field
 * @throws FieldNotInitializedException if field Value is not set.
 * @see setLblMbs
 */	
public int getMbs() throws FieldNotInitializedException {
	if (lblMbs == Integer.MIN_VALUE) {
		throw (new FieldNotInitializedException("LblMbs"));
	}
	return lblMbs;
}

/**
 * description of LblModID
 * @return String the LblModID field
 * @throws FieldNotInitializedException if field Value is null.
 * @see setLblModID
 */	
public String getModID() throws FieldNotInitializedException {
	if ((lblModID == null) || ("".equals(lblModID))) {
		lblModID = null;
		throw (new FieldNotInitializedException("LblModID"));
	}
	return lblModID;
}

/**
 * description of LblUpd
 * @return Date the LblUpd field
 * @throws FieldNotInitializedException if field Value is null.
 * @see setLblUpd
 */	
public java.util.Date getUpd() throws FieldNotInitializedException {
	if (lblUpd == null) {
		throw (new FieldNotInitializedException("LblUpd"));
	}
	return lblUpd;
}
/**
 * The list overloads below fill whatever the caller omits with a null query, a null orderBy, 0 for
 * beginIndex and nbEntry, and false for andThenOr. They then delegate with the table name "Label".
 */
public static Vector list(FlContext context) throws SyntaxException, FrontlineException {
	return (LabelBean.list(context,"Label", (String[][])null, (String[])null, 0, 0, false));
}
public static Vector list(FlContext context,String[][] query)  throws SyntaxException, FrontlineException {
	return (LabelBean.list(context, "Label", query, (String[])null, 0, 0, false));
}

public static Vector list(FlContext context, String[][] query, String[] orderBy)  throws SyntaxException, FrontlineException {
	return (LabelBean.list(context, "Label", query, orderBy, 0, 0, false));
}

public static Vector list(FlContext context, String[][] query, String[] orderBy, int beginIndex, int nbEntry)  throws SyntaxException, FrontlineException {
	return (LabelBean.list(context, "Label", query, orderBy, beginIndex, nbEntry, false));
}
public static Vector list(FlContext context, String[][] query, String[] orderBy, int beginIndex, int nbEntry, boolean andThenOr)  throws SyntaxException, FrontlineException {
	return (LabelBean.list(context, "Label", query, orderBy, beginIndex, nbEntry, andThenOr));
}
public static Vector list(FlContext context, String[][] query, String[] orderBy, boolean andThenOr)  throws SyntaxException, FrontlineException {
	return (LabelBean.list(context, "Label", query, orderBy, 0, 0, andThenOr));
}

public static Vector list(FlContext context, String[][] query, int beginIndex, int nbEntry)  throws SyntaxException, FrontlineException {
	return (LabelBean.list(context, "Label", query, (String[])null, beginIndex, nbEntry, false));
}
public static Vector list(FlContext context, String[][] query, int beginIndex, int nbEntry, boolean andThenOr)  throws SyntaxException, FrontlineException {
	return (LabelBean.list(context, "Label", query, (String[])null, beginIndex, nbEntry, andThenOr));
}
public static Vector list(FlContext context, String[][] query, boolean andThenOr)  throws SyntaxException, FrontlineException {
	return (LabelBean.list(context, "Label", query, (String[])null, 0, 0, andThenOr));
}
public static Vector list(FlContext context,String[] orderBy)  throws SyntaxException, FrontlineException {
	return (LabelBean.list(context, "Label", (String[][])null, orderBy, 0, 0, false));
}
public static Vector list(FlContext context, String[] orderBy, int beginIndex, int nbEntry)  throws SyntaxException, FrontlineException {
	return (LabelBean.list(context,"Label", (String[][])null, orderBy, beginIndex, nbEntry, false));
}

public static Vector list(FlContext context, int beginIndex, int nbEntry)  throws SyntaxException, FrontlineException {
	return (LabelBean.list(context, "Label", (String[][])null, (String[])null, beginIndex, nbEntry, false));
}

public static Vector list(HttpSession session) throws SyntaxException, FrontlineException {
	return (LabelBean.list(session, "Label", (String[][])null, (String[])null, 0, 0, false));
}
public static Vector list(HttpSession session,String[][] query)  throws SyntaxException, FrontlineException {
	return (LabelBean.list(session, "Label", query, (String[])null, 0, 0, false));
}

public static Vector list(HttpSession session, String[][] query, String[] orderBy)  throws SyntaxException, FrontlineException {
	return (LabelBean.list(session, "Label", query, orderBy, 0, 0, false));
}

public static Vector list(HttpSession session, String[][] query, String[] orderBy, int beginIndex, int nbEntry)  throws SyntaxException, FrontlineException {
	return (LabelBean.list(session, "Label", query, orderBy, beginIndex, nbEntry, false));
}
public static Vector list(HttpSession session, String[][] query, String[] orderBy, int beginIndex, int nbEntry, boolean andThenOr)  throws SyntaxException, FrontlineException {
	return (LabelBean.list(session, "Label", query, orderBy, beginIndex, nbEntry, andThenOr));
}
public static Vector list(HttpSession session, String[][] query, String[] orderBy, boolean andThenOr)  throws SyntaxException, FrontlineException {
	return (LabelBean.list(session, "Label", query, orderBy, 0, 0, andThenOr));
}

public static Vector list(HttpSession session, String[][] query, int beginIndex, int nbEntry)  throws SyntaxException, FrontlineException {
	return (LabelBean.list(session, "Label", query, (String[])null, beginIndex, nbEntry, false));
}
public static Vector list(HttpSession session, String[][] query, int beginIndex, int nbEntry, boolean andThenOr)  throws SyntaxException, FrontlineException {
	return (LabelBean.list(session, "Label", query, (String[])null, beginIndex, nbEntry, andThenOr));
}
public static Vector list(HttpSession session, String[][] query, boolean andThenOr)  throws SyntaxException, FrontlineException {
	return (LabelBean.list(session, "Label", query, (String[])null, 0, 0, andThenOr));
}
public static Vector list(HttpSession session,String[] orderBy)  throws SyntaxException, FrontlineException {
	return (LabelBean.list(session, "Label", (String[][])null, orderBy, 0, 0, false));
}
public static Vector list(HttpSession session, String[] orderBy, int beginIndex, int nbEntry)  throws SyntaxException, FrontlineException {
	return (LabelBean.list(session,"Label", (String[][])null, orderBy, beginIndex, nbEntry, false));
}

public static Vector list(HttpSession session, int beginIndex, int nbEntry)  throws SyntaxException, FrontlineException {
	return (LabelBean.list(session, "Label", (String[][])null, (String[])null, beginIndex, nbEntry, false));
}

/**
 * Same defaults as list, with the caller's fields passed through unchanged.
 */
public static Vector listSummary(FlContext context, String[] fields)  throws SyntaxException, FrontlineException {
	return (BasicBean.listSummary(context,"Label", fields, (String[][])null, (String[])null, 0, 0, false));
}
public static Vector listSummary(FlContext context, String[] fields, String[][] query)  throws SyntaxException, FrontlineException {
	return (BasicBean.listSummary(context, "Label", fields, query, (String[])null, 0, 0, false));
}

public static Vector listSummary(FlContext context, String[] fields, String[][] query, String[] orderBy)  throws SyntaxException, FrontlineException {
	return (BasicBean.listSummary(context, "Label", fields, query, orderBy, 0, 0, false));
}

public static Vector listSummary(FlContext context, String[] fields, String[][] query, String[] orderBy, int beginIndex, int nbEntry)  throws SyntaxException, FrontlineException {
	return (BasicBean.listSummary(context, "Label", fields, query, orderBy, beginIndex, nbEntry, false));
}
public static Vector listSummary(FlContext context, String[] fields, String[][] query, String[] orderBy, int beginIndex, int nbEntry, boolean andThenOr)  throws SyntaxException, FrontlineException {
	return (BasicBean.listSummary(context, "Label", fields, query, orderBy, beginIndex, nbEntry, andThenOr));
}
public static Vector listSummary(FlContext context, String[] fields, String[][] query, String[] orderBy, boolean andThenOr)  throws SyntaxException, FrontlineException {
	return (BasicBean.listSummary(context, "Label", fields, query, orderBy, 0, 0, andThenOr));
}

public static Vector listSummary(FlContext context, String[] fields, String[][] query, int beginIndex, int nbEntry)  throws SyntaxException, FrontlineException {
	return (BasicBean.listSummary(context, "Label", fields, query, (String[])null, beginIndex, nbEntry, false));
}
public static Vector listSummary(FlContext context, String[] fields, String[][] query, int beginIndex, int nbEntry, boolean andThenOr)  throws SyntaxException, FrontlineException {
	return (BasicBean.listSummary(context, "Label", fields, query, (String[])null, beginIndex, nbEntry, andThenOr));
}
public static Vector listSummary(FlContext context, String[] fields, String[][] query, boolean andThenOr)  throws SyntaxException, FrontlineException {
	return (BasicBean.listSummary(context, "Label", fields, query, (String[])null, 0, 0, andThenOr));
}
public static Vector listSummary(FlContext context, String[] fields,String[] orderBy)  throws SyntaxException, FrontlineException {
	return (BasicBean.listSummary(context, "Label", fields, (String[][])null, orderBy, 0, 0, false));
}
public static Vector listSummary(FlContext context, String[] fields, String[] orderBy, int beginIndex, int nbEntry)  throws SyntaxException, FrontlineException {
	return (BasicBean.listSummary(context,"Label", fields, (String[][])null, orderBy, beginIndex, nbEntry, false));
}

public static Vector listSummary(FlContext context, String[] fields, int beginIndex, int nbEntry)  throws SyntaxException, FrontlineException {
	return (BasicBean.listSummary(context, "Label", fields, (String[][])null, (String[])null, beginIndex, nbEntry, false));
}

public static Vector listSummary(HttpSession session, String[] fields) throws SyntaxException, FrontlineException {
	return (BasicBean.listSummary(session, "Label", fields, (String[][])null, (String[])null, 0, 0, false));
}
public static Vector listSummary(HttpSession session, String[] fields, String[][] query)  throws SyntaxException, FrontlineException {
	return (BasicBean.listSummary(session, "Label", fields, query, (String[])null, 0, 0, false));
}

public static Vector listSummary(HttpSession session, String[] fields, String[][] query, String[] orderBy)  throws SyntaxException, FrontlineException {
	return (BasicBean.listSummary(session, "Label", fields, query, orderBy, 0, 0, false));
}

public static Vector listSummary(HttpSession session, String[] fields, String[][] query, String[] orderBy, int beginIndex, int nbEntry)  throws SyntaxException, FrontlineException {
	return (BasicBean.listSummary(session, "Label", fields, query, orderBy, beginIndex, nbEntry, false));
}
public static Vector listSummary(HttpSession session, String[] fields, String[][] query, String[] orderBy, int beginIndex, int nbEntry, boolean andThenOr)  throws SyntaxException, FrontlineException {
	return (BasicBean.listSummary(session, "Label", fields, query, orderBy, beginIndex, nbEntry, andThenOr));
}
public static Vector listSummary(HttpSession session, String[] fields, String[][] query, String[] orderBy, boolean andThenOr)  throws SyntaxException, FrontlineException {
	return (BasicBean.listSummary(session, "Label", fields, query, orderBy, 0, 0, andThenOr));
}

public static Vector listSummary(HttpSession session, String[] fields, String[][] query, int beginIndex, int nbEntry)  throws SyntaxException, FrontlineException {
	return (BasicBean.listSummary(session, "Label", fields, query, (String[])null, beginIndex, nbEntry, false));
}
public static Vector listSummary(HttpSession session, String[] fields, String[][] query, int beginIndex, int nbEntry, boolean andThenOr)  throws SyntaxException, FrontlineException {
	return (BasicBean.listSummary(session, "Label", fields, query, (String[])null, beginIndex, nbEntry, andThenOr));
}
public static Vector listSummary(HttpSession session, String[] fields, String[][] query, boolean andThenOr)  throws SyntaxException, FrontlineException {
	return (BasicBean.listSummary(session, "Label", fields, query, (String[])null, 0, 0, andThenOr));
}
public static Vector listSummary(HttpSession session, String[] fields,String[] orderBy)  throws SyntaxException, FrontlineException {
	return (BasicBean.listSummary(session, "Label", fields, (String[][])null, orderBy, 0, 0, false));
}
public static Vector listSummary(HttpSession session, String[] fields, String[] orderBy, int beginIndex, int nbEntry)  throws SyntaxException, FrontlineException {
	return (BasicBean.listSummary(session,"Label", fields, (String[][])null, orderBy, beginIndex, nbEntry, false));
}

public static Vector listSummary(HttpSession session, String[] fields, int beginIndex, int nbEntry)  throws SyntaxException, FrontlineException {
	return (BasicBean.listSummary(session, "Label", fields, (String[][])null, (String[])null, beginIndex, nbEntry, false));
}

/**
 * Reads only LblCodeMsg, LblCodeLng, LblLabel and LblLabelMore from the request; every other field
 * keeps its value. For each of the four fields there are three cases. A submitted parameter is
 * trimmed and stored, with a blank value becoming null. A field listed in $$presentFields but not
 * submitted is cleared. A field in neither is left unchanged. For example, with $$presentFields
 * "LblLabel|LblLabelMore" and only LblLabel=" x " sent, lblLabel becomes "x" and lblLabelMore
 * becomes null.
 */
public void populateStandardsFromRequest(HttpServletRequest request) throws FrontlineException {
	String temp;
	Enumeration names = request.getParameterNames();
	String multivalSeparator = Utils.translateParam(context,request.getParameter("$$multivalSeparator"));
	// Separator used to split $$presentFields when the request gives none.
	if (multivalSeparator == null) multivalSeparator = "|";
	Vector presentFields = Utils.explodeList(Utils.translateParam(context,request.getParameter("$$presentFields")),multivalSeparator);
	// Parameter names are copied into a Vector so that contains can test each field; the
	// Enumeration can be walked only once.
	Vector attributeNames = new Vector();
	while (names.hasMoreElements()) {
		attributeNames.addElement(names.nextElement());
	}
	if (attributeNames.contains("LblCodeMsg")) {
		temp = Utils.translateParam(context,request.getParameter("LblCodeMsg")).trim();
		lblCodeMsg = temp.equals("") ? null : temp;
	} else if (presentFields.contains("LblCodeMsg")) {
		lblCodeMsg = null;
	}
	if (attributeNames.contains("LblCodeLng")) {
		temp = Utils.translateParam(context,request.getParameter("LblCodeLng")).trim();
		lblCodeLng = temp.equals("") ? null : temp;
	} else if (presentFields.contains("LblCodeLng")) {
		lblCodeLng = null;
	}
	if (attributeNames.contains("LblLabel")) {
		temp = Utils.translateParam(context,request.getParameter("LblLabel")).trim();
		lblLabel = temp.equals("") ? null : temp;
	} else if (presentFields.contains("LblLabel")) {
		lblLabel = null;
	}
	
	if (attributeNames.contains("LblLabelMore")) {
		temp = Utils.translateParam(context,request.getParameter("LblLabelMore")).trim();
		lblLabelMore = temp.equals("") ? null : temp;
	} else if (presentFields.contains("LblLabelMore")) {
		lblLabelMore = null;
	}
}

/**
 * Reads all eleven columns by name from the current row, so the result set must contain each of
 * them.
 */
public void populateStandardsFromRS(java.sql.ResultSet rs) throws java.sql.SQLException, FrontlineException {
	// Every string column is trimmed but not blank-checked. A column holding only spaces loads as
	// "" rather than null, and the getters then treat it as unset. Dates keep the Timestamp
	// returned, or null for SQL NULL.
	lblID = rs.getString("LblID");
	lblID = (lblID == null) ? null : lblID.trim();
	lblCodeMsg = rs.getString("LblCodeMsg");
	lblCodeMsg = (lblCodeMsg == null) ? null : lblCodeMsg.trim();
	lblCodeLng = rs.getString("LblCodeLng");
	lblCodeLng = (lblCodeLng == null) ? null : lblCodeLng.trim();
	lblLabel = rs.getString("LblLabel");
	lblLabel = (lblLabel == null) ? null : lblLabel.trim();
	lblCreID = rs.getString("LblCreID");
	lblCreID = (lblCreID == null) ? null : lblCreID.trim();
	lblModID = rs.getString("LblModID");
	lblModID = (lblModID == null) ? null : lblModID.trim();
	lblCrDt = rs.getTimestamp("LblCrDt");
	lblUpd = rs.getTimestamp("LblUpd");
	lblMbm = rs.getInt("LblMbm");
	// wasNull reports only on the column read last, so it must come straight after getInt. getInt
	// gives 0 for SQL NULL, and this turns that back into the unset marker.
	if (rs.wasNull()) lblMbm = Integer.MIN_VALUE;
	lblMbs = rs.getInt("LblMbs");
	if (rs.wasNull()) lblMbs = Integer.MIN_VALUE;
	lblLabelMore = rs.getString("LblLabelMore");
	lblLabelMore = (lblLabelMore == null) ? null : lblLabelMore.trim();
}

/**
 * The load, save and delete hooks do nothing for labels.
 */
protected void postDelete() throws com.miriro.frontline.FrontlineException {
} 

protected void postLoad() throws com.miriro.frontline.FrontlineException {
} 

protected void postSave() throws com.miriro.frontline.FrontlineException {
} 

protected void preDelete() throws com.miriro.frontline.FrontlineException {
} 
protected void preLoad() throws com.miriro.frontline.FrontlineException {
} 
protected void preSave() throws com.miriro.frontline.FrontlineException {
} 
/**
 * Column names and their SQL values are appended in matching pairs, so the n-th name always
 * belongs to the n-th value. Every addElement on columnNames must be followed by exactly one on
 * columnValues. Only these six columns are written here; the ID, creator, modifier and both dates
 * are not.
 */
protected  void saveStandards(Vector columnNames, Vector columnValues) throws FrontlineException {
	columnNames.addElement("LblMbs");
	// Integer.MIN_VALUE means an unset number and is written as the literal null. Any other int,
	// including 0 and negatives, is written with String.valueOf.
	if (lblMbs == Integer.MIN_VALUE) {
		columnValues.addElement("null");
	} else {
		columnValues.addElement(String.valueOf(lblMbs));
	}
	columnNames.addElement("LblCodeLng");
	// A null string is written as the unquoted text null. A non-null string goes through
	// Utils.formatToSQL with the bean's context.
	if (lblCodeLng == null) {
		columnValues.addElement("null");
	} else {
		columnValues.addElement(Utils.formatToSQL(context,lblCodeLng));
	}
	columnNames.addElement("LblMbm");
	if (lblMbm == Integer.MIN_VALUE) {
		columnValues.addElement("null");
	} else {
		columnValues.addElement(String.valueOf(lblMbm));
	}
	columnNames.addElement("LblCodeMsg");
	if (lblCodeMsg == null) {
		columnValues.addElement("null");
	} else {
		columnValues.addElement(Utils.formatToSQL(context,lblCodeMsg));
	}
	columnNames.addElement("LblLabel");
	if (lblLabel == null) {
		columnValues.addElement("null");
	} else {
		columnValues.addElement(Utils.formatToSQL(context,lblLabel));
	}
	
	columnNames.addElement("LblLabelMore");
	if (lblLabelMore == null) {
		columnValues.addElement("null");
	} else {
		columnValues.addElement(Utils.formatToSQL(context,lblLabelMore));
	}

}
	/**
	 * description of LblCrDt
	 * @param newLblCrDt New value for the LblCrDt field, to set.
	 */	
protected void setCrDt(java.util.Date newLblCrDt) {
	// Protected twin of setLblCrDt; both write lblCrDt. The date is stored as given, and a null
	// makes the date getters throw.
	lblCrDt = newLblCrDt;
}
	/**
	 * description of LblCreID
	 * @param newLblCreID New value for the LblCreID field, to set.
	 */	
protected void setCreID(String newLblCreID) {
	// Null, empty or whitespace-only input clears the field; anything else is stored trimmed, so "
	// 42 " becomes "42". The other string setters follow the same rule.
	if ((newLblCreID == null) || ("".equals(newLblCreID.trim()))) {
		lblCreID = null;
	} else {
		lblCreID = newLblCreID.trim();
	}
}
	/**
	 * description of LblID
	 * @param newLblID New value for the LblID field, to set.
	 */	
public void setID(String newLblID) {
	if ((newLblID == null) || ("".equals(newLblID.trim()))) {
		lblID = null;
	} else {
		lblID = newLblID.trim();
	}
}
	
	/**
	 * description of LblCodeLng
	 * @param newLblCodeLng New value for the LblCodeLng field, to set.
	 */	
public void setLblCodeLng(String newLblCodeLng) {
	if ((newLblCodeLng == null) || ("".equals(newLblCodeLng.trim()))) {
		lblCodeLng = null;
	} else {
		lblCodeLng = newLblCodeLng.trim();
	}
}

/**
 * description of LblCodeMsg
 * @param newLblCodeMsg New value for the LblCodeMsg field, to set.
 */	
public void setLblCodeMsg(String newLblCodeMsg) {
	if ((newLblCodeMsg == null) || ("".equals(newLblCodeMsg.trim()))) {
		lblCodeMsg = null;
	} else {
		lblCodeMsg = newLblCodeMsg.trim();
	}
}

/**
 * description of LblCrDt
 * @param newLblCrDt New value for the LblCrDt field, to set.
 */	
public void setLblCrDt(java.util.Date newLblCrDt) {
	lblCrDt = newLblCrDt;
}

/**
 * description of LblCreID
 * @param newLblCreID New value for the LblCreID field, to set.
 */	
public void setLblCreID(String newLblCreID) {
	if ((newLblCreID == null) || ("".equals(newLblCreID.trim()))) {
		lblCreID = null;
	} else {
		lblCreID = newLblCreID.trim();
	}
}

/**
 * description of LblID
 * @param newLblID New value for the LblID field, to set.
 */	
public void setLblID(String newLblID) {
	if ((newLblID == null) || ("".equals(newLblID.trim()))) {
		lblID = null;
	} else {
		lblID = newLblID.trim();
	}
}

/**
 * description of LblLabel
 * @param newLblLabel New value for the LblLabel field, to set.
 */	
public void setLblLabel(String newLblLabel) {
	if ((newLblLabel == null) || ("".equals(newLblLabel.trim()))) {
		lblLabel = null;
	} else {
		lblLabel = newLblLabel.trim();
	}
}

/**
 * description of LblMbm
 * @param newLblMbm New value for the LblMbm field, to set.
 */	
public void setLblMbm(int newLblMbm) {
	// No check is made, so passing Integer.MIN_VALUE here marks the field unset. setMbm writes the
	// same field.
	lblMbm = newLblMbm;
}

/**
 * description of LblMbs
 * @param newLblMbs New value for the LblMbs field, to set.
 */	
public void setLblMbs(int newLblMbs) {
	lblMbs = newLblMbs;
}

/**
 * description of LblModID
 * @param newLblModID New value for the LblModID field, to set.
 */	
public void setLblModID(String newLblModID) {
	if ((newLblModID == null) || ("".equals(newLblModID.trim()))) {
		lblModID = null;
	} else {
		lblModID = newLblModID.trim();
	}
}

/**
 * description of LblUpd
 * @param newLblUpd New value for the LblUpd field, to set.
 */	
public void setLblUpd(java.util.Date newLblUpd) {
	lblUpd = newLblUpd;
}
	/**
	 * description of LblMbm
	 * @param newLblMbm New value for the LblMbm field, to set.
	 */	
protected void setMbm(int newLblMbm) {
	lblMbm = newLblMbm;
}
	/**
	 * description of LblMbs
	 * @param newLblMbs New value for the LblMbs field, to set.
	 */	
protected void setMbs(int newLblMbs) {
	lblMbs = newLblMbs;
}
	/**
	 * description of LblModID
	 * @param newLblModID New value for the LblModID field, to set.
	 */	
protected void setModID(String newLblModID) {
	if ((newLblModID == null) || ("".equals(newLblModID.trim()))) {
		lblModID = null;
	} else {
		lblModID = newLblModID.trim();
	}
}
	/**
	 * description of LblUpd
	 * @param newLblUpd New value for the LblUpd field, to set.
	 */	
protected void setUpd(java.util.Date newLblUpd) {
	lblUpd = newLblUpd;
}



/**
 * description of LblLabelMore
 * @param newLblLabelMore New value for the LblLabelMore field, to set.
 * @category setter 
 */
public void setLblLabelMore(String newLblLabelMore) {
	if ((newLblLabelMore == null) || ("".equals(newLblLabelMore.trim()))) {
		lblLabelMore = null;
	} else {
		lblLabelMore = newLblLabelMore.trim();
	}
}



/**
 * description of LblLabelMore
 * @return String the LblLabelMore field
 * @throws FieldNotInitializedException if field Value is null.
 * @category getter
 */
public String getLblLabelMore() throws FieldNotInitializedException {
	if ((lblLabelMore == null) || ("".equals(lblLabelMore))) {
		lblLabelMore = null;
		throw (new FieldNotInitializedException("LblLabelMore"));
	}
	return lblLabelMore;
}
}
