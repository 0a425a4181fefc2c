package com.miriro.frontline;

import com.miriro.frontline.helper.custom.OpportunityHelper;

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
 * Bean for the Opportunity table. Unset is null for strings, dates and Vectors, Integer.MIN_VALUE
 * for the int flags and Double.MIN_VALUE for the amounts. Getters throw
 * FieldNotInitializedException on these values instead of returning them.
 */
public class OpportunityBean extends BasicBean implements FrontlineLoadable {

	private static final Log logger = LogFactory.getLog(OpportunityBean.class);

	private String oppID = null; // opportunity identifier
	private String oppTitle = null; // opportunity title
	private String oppNumRef = null; // opportunity ref
	private String oppActID = null; // opportunity Ent contact
	private String oppEntID = null; // opportunity enterprise
	private String oppPerID = null; // opportunity person
	private Date oppDate = null; // opportunity date
	/**
	 * Double.MIN_VALUE is the smallest positive double, about 4.9E-324, not the most negative one.
	 * It marks the amount as unset, so 0.0 and negative amounts are ordinary values and only that
	 * exact value reads as missing. The same marker is used for oppMtInvest.
	 */
	private double oppStake = Double.MIN_VALUE; // opportunity stake
	private double oppMtInvest = Double.MIN_VALUE; // opportunity investment amount
	private String oppStoID = null; // opportunity status
	/**
	 * Set from OppStoID in preSave whenever the Sto to Stu lookup yields an id.
	 */
	private String oppStuID = null; // opportunity status
	private String oppOpbID = null; // opportunity barrier
	private String oppDetail = null; // opportunity detail
	private String oppCompetInf = null; // opportunity competitor info
	/**
	 * The Vector fields hold String ids. Setters and loaders store null instead of an empty
	 * Vector, and the getters treat an empty one as unset.
	 */
	private Vector oppCptID = null; // opportunity competitor(s)
	private Vector oppParentOwners = null; // opportunity parent owners

	private Vector oppAttID = null; // opportunity attachment
	private Vector oppAttFileName = null; // opportunity attachment filename
	/** CreID */
	private String oppCreID = null;
	/** ModID */
	private String oppModID = null;
	/** Opportunity creation date/time */
	private Date oppCrDt = null;
	/** Opportunity last mod date/time */
	private Date oppUpd = null;
	/** Opportunity manual backup flag */
	private int oppMbm = Integer.MIN_VALUE;
	/** Opportunity scheduled backup flag */
	private int oppMbs = Integer.MIN_VALUE;

	/** Biz Provider **/
	private String oppBizProviderID = null;

	/** Partition **/
	private Vector oppPartitionID = null;

	/**
	 * This is the default Constructor. It first calls the abstract super
	 * class's default constructor.
	 */
	public OpportunityBean() throws FrontlineException {
		super();
		// Every constructor sets the table name right after super(), before the context is set and
		// before any load, so code run later in the constructor sees it.
		SQL_TABLE_NAME = "Opportunity";
	}

	/**
	 * This Constructor creates an instance of this class using the given
	 * context.
	 * 
	 * @param flc
	 *            Context to be used to create the instance
	 * @see FlContext
	 */
	public OpportunityBean(FlContext flc) throws FrontlineException {
		super();
		SQL_TABLE_NAME = "Opportunity";
		context = flc;
	}

	/**
	 * This Constructor creates an instance of this class by loading an object
	 * from a given identifier.
	 * 
	 * @param id
	 *            identifier of object to load
	 * @param flc
	 *            context to use to load object
	 * @see FlContext
	 */
	public OpportunityBean(String id, FlContext flc) throws FrontlineException,
			AccessDeniedException {
		super();
		SQL_TABLE_NAME = "Opportunity";
		context = flc;
		try {
			// A FrontlineException from the load is rethrown with the id in its message.
			// AccessDeniedException passes through unchanged.
			populateFromID(id);
		} catch (FrontlineException fe) {
			throw new FrontlineException(
					"[OpportunityBean.populateFromRS()] unable to initialize bean with id = "
							+ id + " (" + fe.getMessage() + ")");
		}
	}

	/**
	 * This Constructor creates an instance of this class by loading an objet
	 * from a given identifier.
	 * 
	 * @param id
	 *            identifier of object to load
	 * @param session
	 *            session to use to load object
	 * @see FlContext
	 */
	public OpportunityBean(String id, HttpSession session)
			throws FrontlineException, AccessDeniedException {
		super();
		SQL_TABLE_NAME = "Opportunity";
		// The session is stored before initializeContext, and the context is then built from that
		// same session.
		this.session = session;
		initializeContext(session);
		try {
			populateFromID(id);
		} catch (FrontlineException fe) {
			throw new FrontlineException(
					"[OpportunityBean.populateFromRS()] unable to initialize bean with id = "
							+ id + " (" + fe.getMessage() + ")");
		}
	}

	/**
	 * This Constructor creates an instance of this class by loading an objet
	 * from a given ResultSet
	 * 
	 * @param rs
	 *            ResultSet producing object to load
	 * @see FlContext
	 */
	public OpportunityBean(ResultSet rs, FlContext context)
			throws FrontlineException, AccessDeniedException {
		super();
		SQL_TABLE_NAME = "Opportunity";
		this.context = context;
		try {
			// An SQLException from populateFromRS is only logged, not rethrown. The constructor
			// returns normally, and callers may get a partly loaded bean.
			populateFromRS(rs);
		} catch (SQLException sqle) {
			logger.error("[OpportunityBean] SQLException : "
					+ sqle.getMessage());
			logger.error("[OpportunityBean] SQLState : " + sqle.getSQLState());
			logger.error("[OpportunityBean] Vendor : "
					+ sqle.getErrorCode());
		}
	}

	/**
	 * This Constructor creates an instance of this class by loading an objet
	 * from a given ResultSet
	 * 
	 * @param rs
	 *            ResultSet producing object to load
	 * @see FlContext
	 */
	public OpportunityBean(ResultSet rs, HttpSession session)
			throws FrontlineException, AccessDeniedException {
		super();
		SQL_TABLE_NAME = "Opportunity";
		this.session = session;
		initializeContext(session);
		try {
			populateFromRS(rs);
		} catch (SQLException sqle) {
			logger.error("[OpportunityBean] SQLException : "
					+ sqle.getMessage());
			logger.error("[OpportunityBean] SQLState : " + sqle.getSQLState());
			logger.error("[OpportunityBean] Vendor : "
					+ sqle.getErrorCode());
		}
	}

	/**
	 * This is the basic Constructor. Creates a new instance of this class.
	 * 
	 * @param session
	 *            the HttpSession to require connection to database and data
	 *            dictionary
	 */
	public OpportunityBean(HttpSession session) throws FrontlineException {
		super();
		SQL_TABLE_NAME = "Opportunity";
		this.session = session;
		initializeContext(session);
	}

	/**
	 * This method returns the field's OppCrDt value.
	 * 
	 * @return Date The newvalue for the OppCrDt field
	 * @exception FieldNotInitializedException
	 * @see setOppCrDt
	 */
	public Date getCrDt() throws FieldNotInitializedException {
		// Date getters throw only on null; dates have no blank form.
		if (oppCrDt != null) {
			return oppCrDt;
		} else {
			throw new FieldNotInitializedException("OppCrDt");
		}
	}

	/**
	 * This method returns the field's OppCreID value.
	 * 
	 * @return String The newvalue for the OppCreID field
	 * @exception FieldNotInitializedException
	 * @see setOppCreID
	 */
	public String getCreID() throws FieldNotInitializedException {
		// A blank string reads as unset: the getter throws and also resets the field to null, so
		// even a read changes state. Every String and Vector getter in this class follows the same
		// rule.
		if ((oppCreID != null) && (!"".equals(oppCreID))) {
			return oppCreID;
		} else {
			oppCreID = null;
			throw new FieldNotInitializedException("OppCreID");
		}
	}

	/**
	 * This method returns the field's OppID value.
	 * 
	 * @return String The newvalue for the OppID field
	 * @exception FieldNotInitializedException
	 * @see setOppID
	 */
	public String getID() throws FieldNotInitializedException {
		// Reads the same field as getOppID, with the same rule.
		if ((oppID != null) && (!"".equals(oppID))) {
			return oppID;
		} else {
			oppID = null;
			throw new FieldNotInitializedException("OppID");
		}
	}

	/**
	 * This method returns a vector containing interactions linked to this
	 * opportunity.
	 */
	public Vector getInteractions() throws FrontlineException {
		long timeBegin = System.currentTimeMillis();
		Vector result = new Vector();
		// Newest interactions come first. DISTINCT applies to the IntID and IntDate pair.
		String query = "SELECT DISTINCT IntID, IntDate "
				+ "FROM Interaction " + "WHERE IntOppID = "
				+ Utils.formatToSQL(context, oppID)
				+ " ORDER BY IntDate DESC";
		Connection con = null;
		Statement stmt = null;
		ResultSet rs = null;
		try {
			con = context.getConnection();
			stmt = con.createStatement();
			rs = stmt.executeQuery(query);
			// When a session is present the interaction beans are built from it, otherwise from
			// the context. An interaction the caller may not access is skipped, so the result can
			// be shorter than the row count.
			if (this.session != null) {
				while (rs.next())
					try {
						result.addElement(new InteractionBean(rs
								.getString("IntID"), this.session));
					} catch (AccessDeniedException ade) {
					}
			} else {
				while (rs.next())
					try {
						result.addElement(new InteractionBean(rs
								.getString("IntID"), context));
					} catch (AccessDeniedException ade) {
					}
			}
		} catch (SQLException sqle) {
			throw new FrontlineException(
					"SQLException in opportunityBean.getInteractions()\n"
							+ sqle.getMessage());
		} finally {
			// Each resource is closed in its own try. A failed close, or a null left when an
			// earlier step such as getConnection threw, does not stop the others from closing.
			try {
				rs.close();
			} catch (Exception e) {
			}
			try {
				stmt.close();
			} catch (Exception e) {
			}
			try {
				con.close();
			} catch (Exception e) {
			}
		}
		// FOR DEBUG PURPOSE
		logger.debug("temps passe dans getInteractions') : "
				+ (System.currentTimeMillis() - timeBegin));
		return result;
	}

	/**
	 * Same query, ordering and skipping rules as getInteractions(), but stops after nbMax rows
	 * when nbMax is 1 or more.
	 */
	public Vector getInteractions(int nbMax) throws FrontlineException {
		long timeBegin = System.currentTimeMillis();
		Vector result = new Vector();
		String query = "SELECT DISTINCT IntID, IntDate "
				+ "FROM Interaction " + "WHERE IntOppID = "
				+ Utils.formatToSQL(context, oppID)
				+ " ORDER BY IntDate DESC";
		// Any nbMax below 1, such as 0 or -5, removes the cap and returns every linked
		// interaction, exactly as getInteractions() does.
		boolean all = (nbMax < 1);
		int i = 0;
		Connection con = null;
		Statement stmt = null;
		ResultSet rs = null;
		try {
			con = context.getConnection();
			stmt = con.createStatement();
			rs = stmt.executeQuery(query);
			if (this.session != null) {
				// The loop condition calls rs.next() before the counter, so with nbMax = 3 rows 1
				// to 3 are added and a fourth row is read but dropped when i reaches 3. The
				// counter rises before the bean is built, so rows skipped for
				// AccessDeniedException still count toward nbMax, and fewer than nbMax beans can
				// come back even when more rows exist.
				while (rs.next() && (all || (i++ < nbMax)))
					try {
						result.addElement(new InteractionBean(rs
								.getString("IntID"), this.session));
					} catch (AccessDeniedException ade) {
					}
			} else {
				while (rs.next() && (all || (i++ < nbMax)))
					try {
						result.addElement(new InteractionBean(rs
								.getString("IntID"), context));
					} catch (AccessDeniedException ade) {
					}
			}
		} catch (SQLException sqle) {
			throw new FrontlineException(
					"SQLException in opportunityBean.getInteractions()\n"
							+ sqle.getMessage());
		} finally {
			try {
				rs.close();
			} catch (Exception e) {
			}
			try {
				stmt.close();
			} catch (Exception e) {
			}
			try {
				con.close();
			} catch (Exception e) {
			}
		}
		return result;
	}

	/**
	 * This method returns the field's OppMbm value.
	 * 
	 * @return int The newvalue for the OppMbm field
	 * @exception FieldNotInitializedException
	 * @see setOppMbm
	 */
	public int getMbm() throws FieldNotInitializedException {
		// Integer.MIN_VALUE marks the flag as unset, so 0 is a real flag value.
		if (!(oppMbm == Integer.MIN_VALUE)) {
			return oppMbm;
		} else {
			throw new FieldNotInitializedException("OppMbm");
		}
	}

	/**
	 * This method returns the field's OppMbs value.
	 * 
	 * @return int The newvalue for the OppMbs field
	 * @exception FieldNotInitializedException
	 * @see setOppMbs
	 */
	public int getMbs() throws FieldNotInitializedException {
		if (!(oppMbs == Integer.MIN_VALUE)) {
			return oppMbs;
		} else {
			throw new FieldNotInitializedException("OppMbs");
		}
	}

	/**
	 * This method returns the field's OppModID value.
	 * 
	 * @return String The newvalue for the OppModID field
	 * @exception FieldNotInitializedException
	 * @see setOppModID
	 */
	public String getModID() throws FieldNotInitializedException {
		if ((oppModID != null) && (!"".equals(oppModID))) {
			return oppModID;
		} else {
			oppModID = null;
			throw new FieldNotInitializedException("OppModID");
		}
	}

	/**
	 * This method returns the field's OppActID value.
	 * 
	 * @return String The newvalue for the OppActID field
	 * @exception FieldNotInitializedException
	 * @see setOppActID
	 */
	public String getOppActID() throws FieldNotInitializedException {
		if ((oppActID != null) && (!"".equals(oppActID))) {
			return oppActID;
		} else {
			oppActID = null;
			throw new FieldNotInitializedException("OppActID");
		}
	}

	/**
	 * This method returns the field's OppAttFileName value.
	 * 
	 * @return Vector The newvalue for the OppAttFileName field
	 * @exception FieldNotInitializedException
	 * @see setOppAttFileName
	 */
	public Vector getOppAttFileName() throws FieldNotInitializedException {
		// Vector getters return the stored Vector itself, so changes made by the caller act on the
		// bean. An empty Vector is reset to null and reported as unset.
		if ((oppAttFileName != null) && (oppAttFileName.size() > 0)) {
			return oppAttFileName;
		} else {
			oppAttFileName = null;
			throw new FieldNotInitializedException("OppAttFileName");
		}
	}

	/**
	 * This method returns the field's OppAttID value.
	 * 
	 * @return Vector The newvalue for the OppAttID field
	 * @exception FieldNotInitializedException
	 * @see setOppAttID
	 */
	public Vector getOppAttID() throws FieldNotInitializedException {
		if ((oppAttID != null) && (oppAttID.size() > 0)) {
			return oppAttID;
		} else {
			oppAttID = null;
			throw new FieldNotInitializedException("OppAttID");
		}
	}

	/**
	 * This method returns the field's OppCompetInf value.
	 * 
	 * @return String The newvalue for the OppCompetInf field
	 * @exception FieldNotInitializedException
	 * @see setOppCompetInf
	 */
	public String getOppCompetInf() throws FieldNotInitializedException {
		if ((oppCompetInf != null) && (!"".equals(oppCompetInf))) {
			return oppCompetInf;
		} else {
			oppCompetInf = null;
			throw new FieldNotInitializedException("OppCompetInf");
		}
	}

	/**
	 * This method returns the field's OppCptID value.
	 * 
	 * @return Vector The newvalue for the OppCptID field
	 * @exception FieldNotInitializedException
	 * @see setOppCptID
	 */
	public Vector getOppCptID() throws FieldNotInitializedException {
		if ((oppCptID != null) && (oppCptID.size() > 0)) {
			return oppCptID;
		} else {
			oppCptID = null;
			throw new FieldNotInitializedException("OppCptID");
		}
	}

	/**
	 * This method returns the field's OppCrDt value.
	 * 
	 * @return Date The newvalue for the OppCrDt field
	 * @exception FieldNotInitializedException
	 * @see setOppCrDt
	 */
	public Date getOppCrDt() throws FieldNotInitializedException {
		if (oppCrDt != null) {
			return oppCrDt;
		} else {
			throw new FieldNotInitializedException("OppCrDt");
		}
	}

	/**
	 * This method returns the field's OppCreID value.
	 * 
	 * @return String The newvalue for the OppCreID field
	 * @exception FieldNotInitializedException
	 * @see setOppCreID
	 */
	public String getOppCreID() throws FieldNotInitializedException {
		if ((oppCreID != null) && (!"".equals(oppCreID))) {
			return oppCreID;
		} else {
			oppCreID = null;
			throw new FieldNotInitializedException("OppCreID");
		}
	}

	/**
	 * This method returns the field's OppDate value.
	 * 
	 * @return Date The newvalue for the OppDate field
	 * @exception FieldNotInitializedException
	 * @see setOppDate
	 */
	public Date getOppDate() throws FieldNotInitializedException {
		if (oppDate != null) {
			return oppDate;
		} else {
			throw new FieldNotInitializedException("OppDate");
		}
	}

	/**
	 * This method returns the field's OppDetail value.
	 * 
	 * @return String The newvalue for the OppDetail field
	 * @exception FieldNotInitializedException
	 * @see setOppDetail
	 */
	public String getOppDetail() throws FieldNotInitializedException {
		if ((oppDetail != null) && (!"".equals(oppDetail))) {
			return oppDetail;
		} else {
			oppDetail = null;
			throw new FieldNotInitializedException("OppDetail");
		}
	}

	/**
	 * This method returns the field's OppEntID value.
	 * 
	 * @return String The newvalue for the OppEntID field
	 * @exception FieldNotInitializedException
	 * @see setOppEntID
	 */
	public String getOppEntID() throws FieldNotInitializedException {
		if ((oppEntID != null) && (!"".equals(oppEntID))) {
			return oppEntID;
		} else {
			oppEntID = null;
			throw new FieldNotInitializedException("OppEntID");
		}
	}

	/**
	 * This method returns the field's OppID value.
	 * 
	 * @return String The newvalue for the OppID field
	 * @exception FieldNotInitializedException
	 * @see setOppID
	 */
	public String getOppID() throws FieldNotInitializedException {
		if ((oppID != null) && (!"".equals(oppID))) {
			return oppID;
		} else {
			oppID = null;
			throw new FieldNotInitializedException("OppID");
		}
	}

	/**
	 * This method returns the field's OppMbm value.
	 * 
	 * @return int The newvalue for the OppMbm field
	 * @exception FieldNotInitializedException
	 * @see setOppMbm
	 */
	public int getOppMbm() throws FieldNotInitializedException {
		if (!(oppMbm == Integer.MIN_VALUE)) {
			return oppMbm;
		} else {
			throw new FieldNotInitializedException("OppMbm");
		}
	}

	/**
	 * This method returns the field's OppMbs value.
	 * 
	 * @return int The newvalue for the OppMbs field
	 * @exception FieldNotInitializedException
	 * @see setOppMbs
	 */
	public int getOppMbs() throws FieldNotInitializedException {
		if (!(oppMbs == Integer.MIN_VALUE)) {
			return oppMbs;
		} else {
			throw new FieldNotInitializedException("OppMbs");
		}
	}

	/**
	 * This method returns the field's OppModID value.
	 * 
	 * @return String The newvalue for the OppModID field
	 * @exception FieldNotInitializedException
	 * @see setOppModID
	 */
	public String getOppModID() throws FieldNotInitializedException {
		if ((oppModID != null) && (!"".equals(oppModID))) {
			return oppModID;
		} else {
			oppModID = null;
			throw new FieldNotInitializedException("OppModID");
		}
	}

	/**
	 * This method returns the field's OppNumRef value.
	 * 
	 * @return String The newvalue for the OppNumRef field
	 * @exception FieldNotInitializedException
	 * @see setOppNumRef
	 */
	public String getOppNumRef() throws FieldNotInitializedException {
		if ((oppNumRef != null) && (!"".equals(oppNumRef))) {
			return oppNumRef;
		} else {
			oppNumRef = null;
			throw new FieldNotInitializedException("OppNumRef");
		}
	}

	/**
	 * This method returns the field's OppOpbID value.
	 * 
	 * @return String The newvalue for the OppOpbID field
	 * @exception FieldNotInitializedException
	 * @see setOppOpbID
	 */
	public String getOppOpbID() throws FieldNotInitializedException {
		if ((oppOpbID != null) && (!"".equals(oppOpbID))) {
			return oppOpbID;
		} else {
			oppOpbID = null;
			throw new FieldNotInitializedException("OppOpbID");
		}
	}

	/**
	 * This method returns the field's OppParentOwners value.
	 * 
	 * @return Vector The newvalue for the OppParentOwners field
	 * @exception FieldNotInitializedException
	 * @see setOppParentOwners
	 */
	public Vector getOppParentOwners() throws FieldNotInitializedException {
		if ((oppParentOwners != null) && (oppParentOwners.size() > 0)) {
			return oppParentOwners;
		} else {
			oppParentOwners = null;
			throw new FieldNotInitializedException("OppParentOwners");
		}
	}

	/**
	 * This method returns the field's OppPerID value.
	 * 
	 * @return String The newvalue for the OppPerID field
	 * @exception FieldNotInitializedException
	 * @see setOppPerID
	 */
	public String getOppPerID() throws FieldNotInitializedException {
		if ((oppPerID != null) && (!"".equals(oppPerID))) {
			return oppPerID;
		} else {
			oppPerID = null;
			throw new FieldNotInitializedException("OppPerID");
		}
	}

	/**
	 * This method returns the field's OppStake value.
	 * 
	 * @return double The newvalue for the OppStake field
	 * @exception FieldNotInitializedException
	 * @see setOppStake
	 */
	public double getOppStake() throws FieldNotInitializedException {
		// The check is against the Double.MIN_VALUE sentinel, so 0.0 and negative amounts are
		// returned normally.
		if (!(oppStake == Double.MIN_VALUE)) {
			return oppStake;
		} else {
			throw new FieldNotInitializedException("OppStake");
		}
	}

	/**
	 * This method returns the field's OppMtInvest value.
	 * 
	 * @return double The newvalue for the OppMtInvest field
	 * @exception FieldNotInitializedException
	 * @see setOppMtInvest
	 */
	public double getOppMtInvest() throws FieldNotInitializedException {
		if (!(oppMtInvest == Double.MIN_VALUE)) {
			return oppMtInvest;
		} else {
			throw new FieldNotInitializedException("OppMtInvest");
		}
	}

	/**
	 * This method returns the field's OppStoID value.
	 * 
	 * @return String The newvalue for the OppStoID field
	 * @exception FieldNotInitializedException
	 * @see setOppStoID
	 */
	public String getOppStoID() throws FieldNotInitializedException {
		if ((oppStoID != null) && (!"".equals(oppStoID))) {
			return oppStoID;
		} else {
			oppStoID = null;
			throw new FieldNotInitializedException("OppStoID");
		}
	}

	/**
	 * This method returns the field's OppTitle value.
	 * 
	 * @return String The newvalue for the OppTitle field
	 * @exception FieldNotInitializedException
	 * @see setOppTitle
	 */
	public String getOppTitle() throws FieldNotInitializedException {
		if ((oppTitle != null) && (!"".equals(oppTitle))) {
			return oppTitle;
		} else {
			oppTitle = null;
			throw new FieldNotInitializedException("OppTitle");
		}
	}

	/**
	 * This method returns the field's OppUpd value.
	 * 
	 * @return Date The newvalue for the OppUpd field
	 * @exception FieldNotInitializedException
	 * @see setOppUpd
	 */
	public Date getOppUpd() throws FieldNotInitializedException {
		if (oppUpd != null) {
			return oppUpd;
		} else {
			throw new FieldNotInitializedException("OppUpd");
		}
	}

	/**
	 * Returns the product opportunity beans linked through ProOppID. With no oppID the query is
	 * not run and an empty Vector is returned.
	 */
	public Vector getProductOpportunities() throws FrontlineException {
		Vector result = new Vector();
		if (oppID != null) {
			String query = "SELECT DISTINCT ProID "
					+ "FROM ProductOpportunity " + "WHERE ProOppID ="
					+ Utils.formatToSQL(context, oppID);
			Connection con = null;
			Statement stmt = null;
			ResultSet rs = null;
			try {
				con = context.getConnection();
				stmt = con.createStatement();
				rs = stmt.executeQuery(query);
				// The session is used when present, otherwise the context. Rows the caller may not
				// access are skipped.
				if (this.session != null) {
					while (rs.next())
						try {
							result
									.addElement(new ProductOpportunityBean(
											rs.getString("ProID"),
											this.session));
						} catch (AccessDeniedException ade) {
						}
				} else {
					while (rs.next())
						try {
							result
									.addElement(new ProductOpportunityBean(
											rs.getString("ProID"), context));
						} catch (AccessDeniedException ade) {
						}
				}
				// On success the resources are closed here and then again in finally, where each
				// repeat close sits in its own catch.
				rs.close();
				stmt.close();
				con.close();
			} catch (SQLException sqle) {
				throw new FrontlineException(
						"SQLException in opportunityBean.getInteractions()\n"
								+ sqle.getMessage());
			} finally {
				try {
					rs.close();
				} catch (Exception e) {
				}
				try {
					stmt.close();
				} catch (Exception e) {
				}
				try {
					con.close();
				} catch (Exception e) {
				}
			}
		}
		return result;
	}

	/**
	 * This method returns the field's OppUpd value.
	 * 
	 * @return Date The newvalue for the OppUpd field
	 * @exception FieldNotInitializedException
	 * @see setOppUpd
	 */
	public Date getUpd() throws FieldNotInitializedException {
		if (oppUpd != null) {
			return oppUpd;
		} else {
			throw new FieldNotInitializedException("OppUpd");
		}
	}

	/**
	 * This method returns a vector containing instances of this class produced
	 * from a query searching all entries in the table, ordered using a default
	 * order.
	 * 
	 * @param context
	 *            FlContext
	 * @return Vector containing instances of this class
	 * @see FlContext
	 */
	public static Vector list(FlContext context) throws SyntaxException,
			FrontlineException {
		// All list overloads pass the table "Opportunity" to the inherited list. Omitted arguments
		// become a null filter, a null order, 0 for beginIndex and nbEntry, and false for
		// andThenOr.
		return list(context, "Opportunity", (String[][]) null, null, 0, 0,
				false);
	}

	/**
	 * This method returns a vector containing instances of this class produced
	 * from a query searching all entries in the table, ordered using a default
	 * order.
	 * 
	 * @param context
	 *            FlContext
	 * @return Vector containing instances of this class
	 * @see FlContext
	 */
	public static Vector list(FlContext context, String[][] query)
			throws SyntaxException, FrontlineException {
		return list(context, "Opportunity", query, null, 0, 0, false);
	}

	/**
	 * This method returns a vector containing instances of this class produced
	 * from a query searching all entries in the table, ordered using a default
	 * order.
	 * 
	 * @param context
	 *            FlContext
	 * @return Vector containing instances of this class
	 * @see FlContext
	 */
	public static Vector list(FlContext context, String[][] query,
			String[] orderBy) throws SyntaxException,
			FrontlineException {
		return list(context, "Opportunity", query, orderBy, 0, 0, false);
	}

	/**
	 * This method returns a vector containing instances of this class produced
	 * from a query searching all entries in the table, ordered using a default
	 * order.
	 * 
	 * @param context
	 *            FlContext
	 * @return Vector containing instances of this class
	 * @see FlContext
	 */
	public static Vector list(FlContext context, String[][] query,
			String[] orderBy, int beginIndex, int nbEntry)
			throws SyntaxException, FrontlineException {
		return list(context, "Opportunity", query, orderBy, beginIndex,
				nbEntry, false);
	}

	/**
	 * This method returns a vector containing instances of this class produced
	 * from a query searching all entries in the table, ordered using a default
	 * order.
	 * 
	 * @param context
	 *            FlContext
	 * @return Vector containing instances of this class
	 * @see FlContext
	 */
	public static Vector list(FlContext context, String[][] query,
			String[] orderBy, int beginIndex, int nbEntry,
			boolean andThenOr) throws SyntaxException, FrontlineException {
		return list(context, "Opportunity", query, orderBy, beginIndex,
				nbEntry, andThenOr);
	}

	/**
	 * This method returns a vector containing instances of this class produced
	 * from a query searching all entries in the table, ordered using a default
	 * order.
	 * 
	 * @param context
	 *            FlContext
	 * @return Vector containing instances of this class
	 * @see FlContext
	 */
	public static Vector list(FlContext context, String[][] query,
			String[] orderBy, boolean andThenOr) throws SyntaxException,
			FrontlineException {
		return list(context, "Opportunity", query, orderBy, 0, 0,
				andThenOr);
	}

	/**
	 * This method returns a vector containing instances of this class produced
	 * from a query searching all entries in the table, ordered using a default
	 * order.
	 * 
	 * @param context
	 *            FlContext
	 * @return Vector containing instances of this class
	 * @see FlContext
	 */
	public static Vector list(FlContext context, String[][] query, int beginIndex,
			int nbEntry) throws SyntaxException, FrontlineException {
		return list(context, "Opportunity", query, null, beginIndex, nbEntry, false);
	}

	/**
	 * This method returns a vector containing instances of this class produced
	 * from a query searching all entries in the table, ordered using a default
	 * order.
	 * 
	 * @param context
	 *            FlContext
	 * @return Vector containing instances of this class
	 * @see FlContext
	 */
	public static Vector list(FlContext context, String[][] query, int beginIndex,
			int nbEntry, boolean andThenOr) throws SyntaxException,
			FrontlineException {
		return list(context, "Opportunity", query, null, beginIndex, nbEntry,
				andThenOr);
	}

	/**
	 * This method returns a vector containing instances of this class produced
	 * from a query searching all entries in the table, ordered using a default
	 * order.
	 * 
	 * @param context
	 *            FlContext
	 * @return Vector containing instances of this class
	 * @see FlContext
	 */
	public static Vector list(FlContext context, String[][] query,
			boolean andThenOr) throws SyntaxException, FrontlineException {
		return list(context, "Opportunity", query, null, 0, 0, andThenOr);
	}

	/**
	 * This method returns a vector containing instances of this class produced
	 * from a query searching all entries in the table, ordered using a default
	 * order.
	 * 
	 * @param context
	 *            FlContext
	 * @return Vector containing instances of this class
	 * @see FlContext
	 */
	public static Vector list(FlContext context, String[] orderBy)
			throws SyntaxException, FrontlineException {
		// The cast gives the null filter the static type String[][], which decides which inherited
		// list overload is chosen.
		return list(context, "Opportunity", (String[][]) null, orderBy,
				0, 0, false);
	}

	/**
	 * This method returns a vector containing instances of this class produced
	 * from a query searching all entries in the table, ordered using a default
	 * order.
	 * 
	 * @param context
	 *            FlContext
	 * @return Vector containing instances of this class
	 * @see FlContext
	 */
	public static Vector list(FlContext context, String[] orderBy,
			int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
		return list(context, "Opportunity", (String[][]) null, orderBy,
				beginIndex, nbEntry, false);
	}

	/**
	 * This method returns a vector containing instances of this class produced
	 * from a query searching all entries in the table, ordered using a default
	 * order.
	 * 
	 * @param context
	 *            FlContext
	 * @return Vector containing instances of this class
	 * @see FlContext
	 */
	public static Vector list(FlContext context, int beginIndex, int nbEntry)
			throws SyntaxException, FrontlineException {
		return list(context, "Opportunity", (String[][]) null, null, beginIndex,
				nbEntry, false);
	}

	/**
	 * This method returns a vector containing instances of this class produced
	 * from a query searching all entries in the table, ordered using a default
	 * order.
	 * 
	 * @param session
	 *            HttpSession
	 * @return Vector containing instances of this class
	 * @see HttpSession
	 */
	public static Vector list(HttpSession session) throws SyntaxException,
			FrontlineException {
		return list(session, "Opportunity", (String[][]) null, null, 0, 0,
				false);
	}

	/**
	 * This method returns a vector containing instances of this class produced
	 * from a query searching all entries in the table, ordered using a default
	 * order.
	 * 
	 * @param session
	 *            HttpSession
	 * @return Vector containing instances of this class
	 * @see HttpSession
	 */
	public static Vector list(HttpSession session, String[][] query)
			throws SyntaxException, FrontlineException {
		return list(session, "Opportunity", query, null, 0, 0, false);
	}

	/**
	 * This method returns a vector containing instances of this class produced
	 * from a query searching all entries in the table, ordered using a default
	 * order.
	 * 
	 * @param session
	 *            HttpSession
	 * @return Vector containing instances of this class
	 * @see HttpSession
	 */
	public static Vector list(HttpSession session, String[][] query,
			String[] orderBy) throws SyntaxException,
			FrontlineException {
		return list(session, "Opportunity", query, orderBy, 0, 0, false);
	}

	/**
	 * This method returns a vector containing instances of this class produced
	 * from a query searching all entries in the table, ordered using a default
	 * order.
	 * 
	 * @param session
	 *            HttpSession
	 * @return Vector containing instances of this class
	 * @see HttpSession
	 */
	public static Vector list(HttpSession session, String[][] query,
			String[] orderBy, int beginIndex, int nbEntry)
			throws SyntaxException, FrontlineException {
		return list(session, "Opportunity", query, orderBy, beginIndex,
				nbEntry, false);
	}

	/**
	 * This method returns a vector containing instances of this class produced
	 * from a query searching all entries in the table, ordered using a default
	 * order.
	 * 
	 * @param session
	 *            HttpSession
	 * @return Vector containing instances of this class
	 * @see HttpSession
	 */
	public static Vector list(HttpSession session, String[][] query,
			String[] orderBy, int beginIndex, int nbEntry,
			boolean andThenOr) throws SyntaxException, FrontlineException {
		return list(session, "Opportunity", query, orderBy, beginIndex,
				nbEntry, andThenOr);
	}

	/**
	 * This method returns a vector containing instances of this class produced
	 * from a query searching all entries in the table, ordered using a default
	 * order.
	 * 
	 * @param session
	 *            HttpSession
	 * @return Vector containing instances of this class
	 * @see HttpSession
	 */
	public static Vector list(HttpSession session, String[][] query,
			String[] orderBy, boolean andThenOr) throws SyntaxException,
			FrontlineException {
		return list(session, "Opportunity", query, orderBy, 0, 0,
				andThenOr);
	}

	/**
	 * This method returns a vector containing instances of this class produced
	 * from a query searching all entries in the table, ordered using a default
	 * order.
	 * 
	 * @param session
	 *            HttpSession
	 * @return Vector containing instances of this class
	 * @see HttpSession
	 */
	public static Vector list(HttpSession session, String[][] query,
			int beginIndex, int nbEntry) throws SyntaxException,
			FrontlineException {
		return list(session, "Opportunity", query, null, beginIndex, nbEntry,
				false);
	}

	/**
	 * This method returns a vector containing instances of this class produced
	 * from a query searching all entries in the table, ordered using a default
	 * order.
	 * 
	 * @param session
	 *            HttpSession
	 * @return Vector containing instances of this class
	 * @see HttpSession
	 */
	public static Vector list(HttpSession session, String[][] query,
			int beginIndex, int nbEntry, boolean andThenOr)
			throws SyntaxException, FrontlineException {
		return list(session, "Opportunity", query, null, beginIndex, nbEntry,
				andThenOr);
	}

	/**
	 * This method returns a vector containing instances of this class produced
	 * from a query searching all entries in the table, ordered using a default
	 * order.
	 * 
	 * @param session
	 *            HttpSession
	 * @return Vector containing instances of this class
	 * @see HttpSession
	 */
	public static Vector list(HttpSession session, String[][] query,
			boolean andThenOr) throws SyntaxException, FrontlineException {
		return list(session, "Opportunity", query, null, 0, 0, andThenOr);
	}

	/**
	 * This method returns a vector containing instances of this class produced
	 * from a query searching all entries in the table, ordered using a default
	 * order.
	 * 
	 * @param session
	 *            HttpSession
	 * @return Vector containing instances of this class
	 * @see HttpSession
	 */
	public static Vector list(HttpSession session, String[] orderBy)
			throws SyntaxException, FrontlineException {
		return list(session, "Opportunity", (String[][]) null, orderBy,
				0, 0, false);
	}

	/**
	 * This method returns a vector containing instances of this class produced
	 * from a query searching all entries in the table, ordered using a default
	 * order.
	 * 
	 * @param session
	 *            HttpSession
	 * @return Vector containing instances of this class
	 * @see HttpSession
	 */
	public static Vector list(HttpSession session, String[] orderBy,
			int beginIndex, int nbEntry) throws SyntaxException,
			FrontlineException {
		return list(session, "Opportunity", (String[][]) null, orderBy,
				beginIndex, nbEntry, false);
	}

	/**
	 * This method returns a vector containing instances of this class produced
	 * from a query searching all entries in the table, ordered using a default
	 * order.
	 * 
	 * @param session
	 *            HttpSession
	 * @return Vector containing instances of this class
	 * @see HttpSession
	 */
	public static Vector list(HttpSession session, int beginIndex, int nbEntry)
			throws SyntaxException, FrontlineException {
		return list(session, "Opportunity", (String[][]) null, null, beginIndex,
				nbEntry, false);
	}

	/**
	 * This method returns a vector containing instances of this class produced
	 * from a query searching all entries in the table, ordered using a default
	 * order.
	 * 
	 * @param context
	 *            FlContext
	 * @return Vector containing instances of this class
	 * @see FlContext
	 */
	public static Vector listSummary(FlContext context, String[] fields)
			throws SyntaxException, FrontlineException {
		// Same defaults as list, with the fields array passed through unchanged.
		return BasicBean.listSummary(context, "Opportunity", fields,
				(String[][]) null, (String[]) null, 0, 0, false);
	}

	/**
	 * This method returns a vector containing instances of this class produced
	 * from a query searching all entries in the table, ordered using a default
	 * order.
	 * 
	 * @param context
	 *            FlContext
	 * @return Vector containing instances of this class
	 * @see FlContext
	 */
	public static Vector listSummary(FlContext context, String[] fields,
			String[][] query) throws SyntaxException,
			FrontlineException {
		return BasicBean.listSummary(context, "Opportunity", fields,
				query, (String[]) null, 0, 0, false);
	}

	/**
	 * This method returns a vector containing instances of this class produced
	 * from a query searching all entries in the table, ordered using a default
	 * order.
	 * 
	 * @param context
	 *            FlContext
	 * @return Vector containing instances of this class
	 * @see FlContext
	 */
	public static Vector listSummary(FlContext context, String[] fields,
			String[][] query, String[] orderBy)
			throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(context, "Opportunity", fields,
				query, orderBy, 0, 0, false);
	}

	/**
	 * This method returns a vector containing instances of this class produced
	 * from a query searching all entries in the table, ordered using a default
	 * order.
	 * 
	 * @param context
	 *            FlContext
	 * @return Vector containing instances of this class
	 * @see FlContext
	 */
	public static Vector listSummary(FlContext context, String[] fields,
			String[][] query, String[] orderBy, int beginIndex,
			int nbEntry) throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(context, "Opportunity", fields,
				query, orderBy, beginIndex, nbEntry, false);
	}

	/**
	 * This method returns a vector containing instances of this class produced
	 * from a query searching all entries in the table, ordered using a default
	 * order.
	 * 
	 * @param context
	 *            FlContext
	 * @return Vector containing instances of this class
	 * @see FlContext
	 */
	public static Vector listSummary(FlContext context, String[] fields,
			String[][] query, String[] orderBy, int beginIndex,
			int nbEntry, boolean andThenOr) throws SyntaxException,
			FrontlineException {
		return BasicBean.listSummary(context, "Opportunity", fields,
				query, orderBy, beginIndex, nbEntry, andThenOr);
	}

	/**
	 * This method returns a vector containing instances of this class produced
	 * from a query searching all entries in the table, ordered using a default
	 * order.
	 * 
	 * @param context
	 *            FlContext
	 * @return Vector containing instances of this class
	 * @see FlContext
	 */
	public static Vector listSummary(FlContext context, String[] fields,
			String[][] query, String[] orderBy, boolean andThenOr)
			throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(context, "Opportunity", fields,
				query, orderBy, 0, 0, andThenOr);
	}

	/**
	 * This method returns a vector containing instances of this class produced
	 * from a query searching all entries in the table, ordered using a default
	 * order.
	 * 
	 * @param context
	 *            FlContext
	 * @return Vector containing instances of this class
	 * @see FlContext
	 */
	public static Vector listSummary(FlContext context, String[] fields,
			String[][] query, int beginIndex, int nbEntry)
			throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(context, "Opportunity", fields,
				query, (String[]) null, beginIndex, nbEntry, false);
	}

	/**
	 * This method returns a vector containing instances of this class produced
	 * from a query searching all entries in the table, ordered using a default
	 * order.
	 * 
	 * @param context
	 *            FlContext
	 * @return Vector containing instances of this class
	 * @see FlContext
	 */
	public static Vector listSummary(FlContext context, String[] fields,
			String[][] query, int beginIndex, int nbEntry,
			boolean andThenOr) throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(context, "Opportunity", fields,
				query, (String[]) null, beginIndex, nbEntry, andThenOr);
	}

	/**
	 * This method returns a vector containing instances of this class produced
	 * from a query searching all entries in the table, ordered using a default
	 * order.
	 * 
	 * @param context
	 *            FlContext
	 * @return Vector containing instances of this class
	 * @see FlContext
	 */
	public static Vector listSummary(FlContext context, String[] fields,
			String[][] query, boolean andThenOr) throws SyntaxException,
			FrontlineException {
		return BasicBean.listSummary(context, "Opportunity", fields,
				query, (String[]) null, 0, 0, andThenOr);
	}

	/**
	 * This method returns a vector containing instances of this class produced
	 * from a query searching all entries in the table, ordered using a default
	 * order.
	 * 
	 * @param context
	 *            FlContext
	 * @return Vector containing instances of this class
	 * @see FlContext
	 */
	public static Vector listSummary(FlContext context, String[] fields,
			String[] orderBy) throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(context, "Opportunity", fields,
				(String[][]) null, orderBy, 0, 0, false);
	}

	/**
	 * This method returns a vector containing instances of this class produced
	 * from a query searching all entries in the table, ordered using a default
	 * order.
	 * 
	 * @param context
	 *            FlContext
	 * @return Vector containing instances of this class
	 * @see FlContext
	 */
	public static Vector listSummary(FlContext context, String[] fields,
			String[] orderBy, int beginIndex, int nbEntry)
			throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(context, "Opportunity", fields,
				(String[][]) null, orderBy, beginIndex, nbEntry, false);
	}

	/**
	 * This method returns a vector containing instances of this class produced
	 * from a query searching all entries in the table, ordered using a default
	 * order.
	 * 
	 * @param context
	 *            FlContext
	 * @return Vector containing instances of this class
	 * @see FlContext
	 */
	public static Vector listSummary(FlContext context, String[] fields,
			int beginIndex, int nbEntry) throws SyntaxException,
			FrontlineException {
		return BasicBean.listSummary(context, "Opportunity", fields,
				(String[][]) null, (String[]) null, beginIndex, nbEntry, false);
	}

	/**
	 * This method returns a vector containing instances of this class produced
	 * from a query searching all entries in the table, ordered using a default
	 * order.
	 * 
	 * @param session
	 *            HttpSession
	 * @return Vector containing instances of this class
	 * @see HttpSession
	 */
	public static Vector listSummary(HttpSession session, String[] fields)
			throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(session, "Opportunity", fields,
				(String[][]) null, (String[]) null, 0, 0, false);
	}

	/**
	 * This method returns a vector containing instances of this class produced
	 * from a query searching all entries in the table, ordered using a default
	 * order.
	 * 
	 * @param session
	 *            HttpSession
	 * @return Vector containing instances of this class
	 * @see HttpSession
	 */
	public static Vector listSummary(HttpSession session, String[] fields,
			String[][] query) throws SyntaxException,
			FrontlineException {
		return BasicBean.listSummary(session, "Opportunity", fields,
				query, (String[]) null, 0, 0, false);
	}

	/**
	 * This method returns a vector containing instances of this class produced
	 * from a query searching all entries in the table, ordered using a default
	 * order.
	 * 
	 * @param session
	 *            HttpSession
	 * @return Vector containing instances of this class
	 * @see HttpSession
	 */
	public static Vector listSummary(HttpSession session, String[] fields,
			String[][] query, String[] orderBy)
			throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(session, "Opportunity", fields,
				query, orderBy, 0, 0, false);
	}

	/**
	 * This method returns a vector containing instances of this class produced
	 * from a query searching all entries in the table, ordered using a default
	 * order.
	 * 
	 * @param session
	 *            HttpSession
	 * @return Vector containing instances of this class
	 * @see HttpSession
	 */
	public static Vector listSummary(HttpSession session, String[] fields,
			String[][] query, String[] orderBy, int beginIndex,
			int nbEntry) throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(session, "Opportunity", fields,
				query, orderBy, beginIndex, nbEntry, false);
	}

	/**
	 * This method returns a vector containing instances of this class produced
	 * from a query searching all entries in the table, ordered using a default
	 * order.
	 * 
	 * @param session
	 *            HttpSession
	 * @return Vector containing instances of this class
	 * @see HttpSession
	 */
	public static Vector listSummary(HttpSession session, String[] fields,
			String[][] query, String[] orderBy, int beginIndex,
			int nbEntry, boolean andThenOr) throws SyntaxException,
			FrontlineException {
		return BasicBean.listSummary(session, "Opportunity", fields,
				query, orderBy, beginIndex, nbEntry, andThenOr);
	}

	/**
	 * This method returns a vector containing instances of this class produced
	 * from a query searching all entries in the table, ordered using a default
	 * order.
	 * 
	 * @param session
	 *            HttpSession
	 * @return Vector containing instances of this class
	 * @see HttpSession
	 */
	public static Vector listSummary(HttpSession session, String[] fields,
			String[][] query, String[] orderBy, boolean andThenOr)
			throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(session, "Opportunity", fields,
				query, orderBy, 0, 0, andThenOr);
	}

	/**
	 * This method returns a vector containing instances of this class produced
	 * from a query searching all entries in the table, ordered using a default
	 * order.
	 * 
	 * @param session
	 *            HttpSession
	 * @return Vector containing instances of this class
	 * @see HttpSession
	 */
	public static Vector listSummary(HttpSession session, String[] fields,
			String[][] query, int beginIndex, int nbEntry)
			throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(session, "Opportunity", fields,
				query, (String[]) null, beginIndex, nbEntry, false);
	}

	/**
	 * This method returns a vector containing instances of this class produced
	 * from a query searching all entries in the table, ordered using a default
	 * order.
	 * 
	 * @param session
	 *            HttpSession
	 * @return Vector containing instances of this class
	 * @see HttpSession
	 */
	public static Vector listSummary(HttpSession session, String[] fields,
			String[][] query, int beginIndex, int nbEntry,
			boolean andThenOr) throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(session, "Opportunity", fields,
				query, (String[]) null, beginIndex, nbEntry, andThenOr);
	}

	/**
	 * This method returns a vector containing instances of this class produced
	 * from a query searching all entries in the table, ordered using a default
	 * order.
	 * 
	 * @param session
	 *            HttpSession
	 * @return Vector containing instances of this class
	 * @see HttpSession
	 */
	public static Vector listSummary(HttpSession session, String[] fields,
			String[][] query, boolean andThenOr) throws SyntaxException,
			FrontlineException {
		return BasicBean.listSummary(session, "Opportunity", fields,
				query, (String[]) null, 0, 0, andThenOr);
	}

	/**
	 * This method returns a vector containing instances of this class produced
	 * from a query searching all entries in the table, ordered using a default
	 * order.
	 * 
	 * @param session
	 *            HttpSession
	 * @return Vector containing instances of this class
	 * @see HttpSession
	 */
	public static Vector listSummary(HttpSession session, String[] fields,
			String[] orderBy) throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(session, "Opportunity", fields,
				(String[][]) null, orderBy, 0, 0, false);
	}

	/**
	 * This method returns a vector containing instances of this class produced
	 * from a query searching all entries in the table, ordered using a default
	 * order.
	 * 
	 * @param session
	 *            HttpSession
	 * @return Vector containing instances of this class
	 * @see HttpSession
	 */
	public static Vector listSummary(HttpSession session, String[] fields,
			String[] orderBy, int beginIndex, int nbEntry)
			throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(session, "Opportunity", fields,
				(String[][]) null, orderBy, beginIndex, nbEntry, false);
	}

	/**
	 * This method returns a vector containing instances of this class produced
	 * from a query searching all entries in the table, ordered using a default
	 * order.
	 * 
	 * @param session
	 *            HttpSession
	 * @return Vector containing instances of this class
	 * @see HttpSession
	 */
	public static Vector listSummary(HttpSession session, String[] fields,
			int beginIndex, int nbEntry) throws SyntaxException,
			FrontlineException {
		return BasicBean.listSummary(session, "Opportunity", fields,
				(String[][]) null, (String[]) null, beginIndex, nbEntry, false);
	}

	/**
	 * This method populates this object from a HttpServletRequest object, only
	 * taking in count fields from OPPORTUNITY standard tables.
	 * 
	 * @param request
	 *            HttpServletRequest object
	 * @exception FrontlineException
	 * @see HttpServletRequest
	 */
	public void populateStandardsFromRequest(HttpServletRequest request)
			throws FrontlineException {
		// Parameter names are copied into a Vector so each field below can be tested with
		// contains.
		Enumeration names = request.getParameterNames();
		// The separator for multivalue fields comes from $$multivalSeparator and falls back to "|"
		// when translateParam gives null.
		String multivalSeparator = Utils.translateParam(context, request
				.getParameter("$$multivalSeparator"));
		if (multivalSeparator == null)
			multivalSeparator = "|";
		// A field named in $$presentFields but not sent as a parameter is cleared rather than
		// kept. This covers inputs a browser leaves out of the request when empty, such as an
		// unchecked box or a multi-select with nothing chosen.
		Vector presentFields = Utils
				.explodeList(
						Utils
								.translateParam(
										context,
										request
												.getParameter("$$presentFields")),
						multivalSeparator);
		Vector attributeNames = new Vector();
		while (names.hasMoreElements())
			attributeNames.addElement(names.nextElement());
		// Every field below follows the same three cases. If it is sent as a parameter, it is
		// trimmed and stored, and a blank value becomes null or the numeric sentinel. If it is not
		// sent but is listed in presentFields, it is cleared. Otherwise it keeps its current
		// value, so a form that posts only some fields leaves the rest untouched.
		if (attributeNames.contains("OppTitle")) {
			String param = Utils.translateParam(context, request
					.getParameter("OppTitle")).trim();
			oppTitle = (param.equals("")) ? null : (param);
		} else if (presentFields.contains("OppTitle"))
			oppTitle = null;
		if (attributeNames.contains("OppNumRef")) {
			String param = Utils.translateParam(context, request
					.getParameter("OppNumRef")).trim();
			oppNumRef = (param.equals("")) ? null : (param);
		} else if (presentFields.contains("OppNumRef"))
			oppNumRef = null;
		if (attributeNames.contains("OppActID")) {
			String param = Utils.translateParam(context, request
					.getParameter("OppActID")).trim();
			oppActID = (param.equals("")) ? null : (param);
		} else if (presentFields.contains("OppActID"))
			oppActID = null;
		if (attributeNames.contains("OppEntID")) {
			String param = Utils.translateParam(context, request
					.getParameter("OppEntID")).trim();
			oppEntID = (param.equals("")) ? null : (param);
		} else if (presentFields.contains("OppEntID"))
			oppEntID = null;
		if (attributeNames.contains("OppPerID")) {
			String param = Utils.translateParam(context, request
					.getParameter("OppPerID")).trim();
			oppPerID = (param.equals("")) ? null : (param);
		} else if (presentFields.contains("OppPerID"))
			oppPerID = null;
		if (attributeNames.contains("OppDate")) {
			String param = Utils.translateParam(context, request
					.getParameter("OppDate")).trim();
			try {
				// Dates and numbers are parsed with this.session, not the context, which stays
				// null for beans built from a FlContext alone. A blank value clears the field.
				oppDate = (param.equals("")) ? null : Utils
						.formatDateFromWeb(this.session, param);
			} catch (DateParseException dpe) {
				// An unparsable date or number throws here, but fields assigned earlier in this
				// method keep their new values, so the bean is left partly updated.
				throw new FrontlineException(
						"Cannot parse oppDate field value as a Date");
			}
		} else if (presentFields.contains("OppDate"))
			oppDate = null;
		if (attributeNames.contains("OppStake")) {
			String param = Utils.translateParam(context, request
					.getParameter("OppStake")).trim();
			try {
				oppStake = (param.equals("")) ? Double.MIN_VALUE : Utils
						.formatNumberFromWeb(this.session, param)
						.doubleValue();
			} catch (ParseException pe) {
				throw new FrontlineException(
						"Cannot parse oppStake field value as a Number");
			}
		} else if (presentFields.contains("OppStake"))
			oppStake = Double.MIN_VALUE;
		if (attributeNames.contains("OppMtInvest")) {
			String param = Utils.translateParam(context, request
					.getParameter("OppMtInvest")).trim();
			try {
				oppMtInvest = (param.equals("")) ? Double.MIN_VALUE : Utils
						.formatNumberFromWeb(this.session, param)
						.doubleValue();
			} catch (ParseException pe) {
				throw new FrontlineException(
						"Cannot parse OppMtInvest field value as a Number");
			}
		} else if (presentFields.contains("OppMtInvest"))
			oppMtInvest = Double.MIN_VALUE;
		if (attributeNames.contains("OppStoID")) {
			String param = Utils.translateParam(context, request
					.getParameter("OppStoID")).trim();
			oppStoID = (param.equals("")) ? null : (param);
		} else if (presentFields.contains("OppStoID"))
			oppStoID = null;
		if (attributeNames.contains("OppOpbID")) {
			String param = Utils.translateParam(context, request
					.getParameter("OppOpbID")).trim();
			oppOpbID = (param.equals("")) ? null : (param);
		} else if (presentFields.contains("OppOpbID"))
			oppOpbID = null;
		if (attributeNames.contains("OppDetail")) {
			String param = Utils.translateParam(context, request
					.getParameter("OppDetail")).trim();
			oppDetail = (param.equals("")) ? null : (param);
		} else if (presentFields.contains("OppDetail"))
			oppDetail = null;
		if (attributeNames.contains("OppCompetInf")) {
			String param = Utils.translateParam(context, request
					.getParameter("OppCompetInf")).trim();
			oppCompetInf = (param.equals("")) ? null : (param);
		} else if (presentFields.contains("OppCompetInf"))
			oppCompetInf = null;
		if (attributeNames.contains("OppCptID")) {
			String[] params = Utils.translateParameterValues(context, request
					.getParameterValues("OppCptID"));
			Vector newValues = new Vector();
			for (int i = 0; i < params.length; i++)
				newValues.addElement(params[i].trim());
			// Exactly one submitted value is split on the separator, so a single hidden input
			// "A|B" with the default separator goes through explodeList as one joined list. Two or
			// more submitted values are kept as sent and never split. The same rule applies to
			// every Vector field below.
			if (newValues.size() == 1)
				newValues = Utils.explodeList((String) newValues
						.elementAt(0), multivalSeparator);
			Vector values = new Vector();
			String param;
			for (int i = 0; i < newValues.size(); i++) {
				param = (String) newValues.elementAt(i);
				// Blank items are dropped after trimming and splitting. A list with nothing left
				// is stored as null, so these fields never hold an empty Vector.
				if ((param != null) && (!"".equals(param)))
					values.addElement(param);
			}
			if (values.size() == 0)
				oppCptID = null;
			else
				oppCptID = values;
		} else if (presentFields.contains("OppCptID"))
			oppCptID = null;
		if (attributeNames.contains("OppParentOwners")) {
			String[] params = Utils.translateParameterValues(context, request
					.getParameterValues("OppParentOwners"));
			Vector newValues = new Vector();
			for (int i = 0; i < params.length; i++)
				newValues.addElement(params[i].trim());
			if (newValues.size() == 1)
				newValues = Utils.explodeList((String) newValues
						.elementAt(0), multivalSeparator);
			Vector values = new Vector();
			String param;
			for (int i = 0; i < newValues.size(); i++) {
				param = (String) newValues.elementAt(i);
				if ((param != null) && (!"".equals(param)))
					values.addElement(param);
			}
			if (values.size() == 0)
				oppParentOwners = null;
			else
				oppParentOwners = values;
		} else if (presentFields.contains("OppParentOwners"))
			oppParentOwners = null;
		if (attributeNames.contains("OppAttID")) {
			String[] params = Utils.translateParameterValues(context, request
					.getParameterValues("OppAttID"));
			Vector newValues = new Vector();
			for (int i = 0; i < params.length; i++)
				newValues.addElement(params[i].trim());
			if (newValues.size() == 1)
				newValues = Utils.explodeList((String) newValues
						.elementAt(0), multivalSeparator);
			Vector values = new Vector();
			String param;
			for (int i = 0; i < newValues.size(); i++) {
				param = (String) newValues.elementAt(i);
				if ((param != null) && (!"".equals(param)))
					values.addElement(param);
			}
			if (values.size() == 0)
				oppAttID = null;
			else
				oppAttID = values;
		} else if (presentFields.contains("OppAttID"))
			oppAttID = null;
		if (attributeNames.contains("OppAttFileName")) {
			String[] params = Utils.translateParameterValues(context, request
					.getParameterValues("OppAttFileName"));
			Vector newValues = new Vector();
			for (int i = 0; i < params.length; i++)
				newValues.addElement(params[i].trim());
			if (newValues.size() == 1)
				newValues = Utils.explodeList((String) newValues
						.elementAt(0), multivalSeparator);
			Vector values = new Vector();
			String param;
			for (int i = 0; i < newValues.size(); i++) {
				param = (String) newValues.elementAt(i);
				if ((param != null) && (!"".equals(param)))
					values.addElement(param);
			}
			if (values.size() == 0)
				oppAttFileName = null;
			else
				oppAttFileName = values;
		} else if (presentFields.contains("OppAttFileName"))
			oppAttFileName = null;
		// A submitted OppStuID can still be replaced in preSave when OppStoID maps to a status id.
		if (attributeNames.contains("OppStuID")) {
			String param = Utils.translateParam(context, request
					.getParameter("OppStuID")).trim();
			oppStuID = (param.equals("")) ? null : (param);
		} else if (presentFields.contains("OppStuID"))
			oppStuID = null;
		if (attributeNames.contains("OppBizProviderID")) {
			String param = Utils.translateParam(context, request
					.getParameter("OppBizProviderID")).trim();
			oppBizProviderID = (param.equals("")) ? null : (param);
		} else if (presentFields.contains("OppBizProviderID"))
			oppBizProviderID = null;
		if (attributeNames.contains("OppPartitionID")) {
			String[] params = Utils.translateParameterValues(context, request
					.getParameterValues("OppPartitionID"));
			Vector newValues = new Vector();
			for (int i = 0; i < params.length; i++)
				newValues.addElement(params[i].trim());
			if (newValues.size() == 1)
				newValues = Utils.explodeList((String) newValues
						.elementAt(0), multivalSeparator);
			Vector values = new Vector();
			String param;
			for (int i = 0; i < newValues.size(); i++) {
				param = (String) newValues.elementAt(i);
				if ((param != null) && (!"".equals(param)))
					values.addElement(param);
			}
			if (values.size() == 0)
				oppPartitionID = null;
			else
				oppPartitionID = values;
		} else if (presentFields.contains("OppPartitionID"))
			oppPartitionID = null;
	} // END void populateStandardsFromRequest(HttpServletRequest request)
		// throws FrontlineException

	/**
	 * This method populates this object from a ResultSet produced by a QUERY.
	 * 
	 * @param rs
	 *            ResultSet object
	 * @exception SQLException
	 * @exception FrontlineException
	 * @see ResultSet
	 */
	public void populateStandardsFromRS(ResultSet rs) throws SQLException,
			FrontlineException {
		DataDictionary dico = getContext().getDataDictionary();
		// Strings are trimmed and SQL NULL stays null. Every column named here must be present in
		// the row, or the getter throws SQLException.
		oppID = rs.getString("OppID");
		oppID = ((oppID == null) ? null : oppID.trim());
		oppTitle = rs.getString("OppTitle");
		oppTitle = ((oppTitle == null) ? null : oppTitle.trim());
		oppNumRef = rs.getString("OppNumRef");
		oppNumRef = ((oppNumRef == null) ? null : oppNumRef.trim());
		oppActID = rs.getString("OppActID");
		oppActID = ((oppActID == null) ? null : oppActID.trim());
		oppEntID = rs.getString("OppEntID");
		oppEntID = ((oppEntID == null) ? null : oppEntID.trim());
		oppPerID = rs.getString("OppPerID");
		oppPerID = ((oppPerID == null) ? null : oppPerID.trim());
		// getTimestamp returns null for SQL NULL, so dates need no wasNull check. The stored
		// object is a java.sql.Timestamp, which is a Date.
		oppDate = rs.getTimestamp("OppDate");
		oppStake = rs.getDouble("OppStake");
		// getDouble returns 0 for SQL NULL, so wasNull must be checked right after it, before any
		// other column is read. That check separates a stored zero from a missing amount, and NULL
		// becomes the Double.MIN_VALUE sentinel.
		if (rs.wasNull())
			oppStake = Double.MIN_VALUE;
		oppMtInvest = rs.getDouble("OppMtInvest");
		if (rs.wasNull())
			oppMtInvest = Double.MIN_VALUE;
		oppStoID = rs.getString("OppStoID");
		oppStoID = ((oppStoID == null) ? null : oppStoID.trim());
		oppOpbID = rs.getString("OppOpbID");
		oppOpbID = ((oppOpbID == null) ? null : oppOpbID.trim());
		oppDetail = rs.getString("OppDetail");
		oppDetail = ((oppDetail == null) ? null : oppDetail.trim());
		oppCompetInf = rs.getString("OppCompetInf");
		oppCompetInf = ((oppCompetInf == null) ? null : oppCompetInf.trim());
		try {
			// The multivalue lookup is keyed by the OppID column read again from the row,
			// untrimmed, not by the trimmed oppID field set above.
			oppCptID = this.dbGetMultival(dico.getFieldByName("OppCptID"), rs
					.getString("OppID"));
		} catch (FrontlineException ex) {
			throw new FrontlineException(
					"[OpportunityBean.populateFromRS()] unable to retrieve multival value for field OppCptID ("
							+ ex.getMessage() + ")");
		} catch (Exception ex) {
			// Any other exception is wrapped as well, including an SQLException from the row
			// itself or a runtime failure. Nothing but FrontlineException leaves these multivalue
			// blocks, and the message names the field that failed.
			throw new FrontlineException(
					"[OpportunityBean.populateFromRS()] unknown exception on retrieving field OppCptID ("
							+ ex.getClass().getName() + " : " + ex.getMessage()
							+ ")");
		}
		try {
			oppParentOwners = this.dbGetMultival(dico
					.getFieldByName("OppParentOwners"), rs
					.getString("OppID"));
		} catch (FrontlineException ex) {
			throw new FrontlineException(
					"[OpportunityBean.populateFromRS()] unable to retrieve multival value for field OppParentOwners ("
							+ ex.getMessage() + ")");
		} catch (Exception ex) {
			throw new FrontlineException(
					"[OpportunityBean.populateFromRS()] unknown exception on retrieving field OppParentOwners ("
							+ ex.getClass().getName() + " : " + ex.getMessage()
							+ ")");
		}
		try {
			oppAttID = this.dbGetMultival(dico.getFieldByName("OppAttID"), rs
					.getString("OppID"));
		} catch (FrontlineException ex) {
			throw new FrontlineException(
					"[OpportunityBean.populateFromRS()] unable to retrieve multival value for field OppAttID ("
							+ ex.getMessage() + ")");
		} catch (Exception ex) {
			throw new FrontlineException(
					"[OpportunityBean.populateFromRS()] unknown exception on retrieving field OppAttID ("
							+ ex.getClass().getName() + " : " + ex.getMessage()
							+ ")");
		}
		try {
			oppAttFileName = this.dbGetMultival(dico
					.getFieldByName("OppAttFileName"), rs
					.getString("OppID"));
		} catch (FrontlineException ex) {
			throw new FrontlineException(
					"[OpportunityBean.populateFromRS()] unable to retrieve multival value for field OppAttFileName ("
							+ ex.getMessage() + ")");
		} catch (Exception ex) {
			throw new FrontlineException(
					"[OpportunityBean.populateFromRS()] unknown exception on retrieving field OppAttFileName ("
							+ ex.getClass().getName() + " : " + ex.getMessage()
							+ ")");
		}
		oppCreID = rs.getString("OppCreID");
		oppCreID = ((oppCreID == null) ? null : oppCreID.trim());
		oppModID = rs.getString("OppModID");
		oppModID = ((oppModID == null) ? null : oppModID.trim());
		oppCrDt = rs.getTimestamp("OppCrDt");
		oppUpd = rs.getTimestamp("OppUpd");
		// The int flags get the same NULL handling. getInt returns 0 for NULL, and wasNull maps it
		// to Integer.MIN_VALUE.
		oppMbm = rs.getInt("OppMbm");
		if (rs.wasNull())
			oppMbm = Integer.MIN_VALUE;
		oppMbs = rs.getInt("OppMbs");
		if (rs.wasNull())
			oppMbs = Integer.MIN_VALUE;
		oppStuID = rs.getString("OppStuID");
		oppStuID = ((oppStuID == null) ? null : oppStuID.trim());
		oppBizProviderID = rs.getString("OppBizProviderID");
		oppBizProviderID = ((oppBizProviderID == null) ? null : oppBizProviderID
						.trim());
		try {
			oppPartitionID = this.dbGetMultival(dico
					.getFieldByName("OppPartitionID"), rs
					.getString("OppID"));
		} catch (FrontlineException ex) {
			throw new FrontlineException(
					"[OpportunityBean.populateFromRS()] unable to retrieve multival value for field OppPartitionID ("
							+ ex.getMessage() + ")");
		} catch (Exception ex) {
			throw new FrontlineException(
					"[OpportunityBean.populateFromRS()] unknown exception on retrieving field OppPartitionID ("
							+ ex.getClass().getName() + " : " + ex.getMessage()
							+ ")");
		}
	} // END void populateStandardsFromRS(ResultSet rs) throws SQLException,
		// FrontlineException

	/**
	 * This method is called after this object has been successfully deleted
	 * form database.
	 * 
	 * @exception FrontlineException
	 */
	protected void postDelete() throws FrontlineException {
	}

	/**
	 * This method is called after this object has been successfully loaded from
	 * database.
	 * 
	 * @exception FrontlineException
	 */
	protected void postLoad() throws FrontlineException {
	}

	/**
	 * This method is called after this object has been successfully saved into
	 * database.
	 * 
	 * @exception FrontlineException
	 */
	protected void postSave() throws FrontlineException {
	}

	/**
	 * This method is called before this object is deleted from database.
	 * 
	 * @exception FrontlineException
	 */
	protected void preDelete() throws FrontlineException {
		// If DBMS is dealing with referential integrity, no need to process
		// here, since we are sure deleting opportunity will be tolerated by
		// DBMS
		boolean isDbmsEnforced = false;
		try {
			// A FrontlineException while reading the parameter is ignored and leaves
			// isDbmsEnforced false, which forces both cleanups below.
			String integrityParam = context
					.getContextParameter("DbmsEnforcedIntegrity");
			isDbmsEnforced = ("true".equalsIgnoreCase(integrityParam));
		} catch (FrontlineException fle) {
		}
		String dbVendor = null;
		try {
			// The vendor stays null when it cannot be read and is passed on as is.
			dbVendor = context.getContextParameter("DatabaseVendor");
		} catch (FrontlineException fle) {
		}
		// If deleting opportunity causes productOpportunity deletion
		if (!isDbmsEnforced
				|| (!Utils.isSupportedDbmsIntegrity(dbVendor, FieldBean.DEL_POLICY_CASCADE))) {
			// Product opportunities are deleted here unless the context reports
			// DbmsEnforcedIntegrity as true and Utils.isSupportedDbmsIntegrity accepts the vendor
			// for argument 2. A missing or unreadable parameter counts as not enforced, so this
			// cleanup runs.
			try {
				Vector productOpportunities = this.getProductOpportunities();
				for (int i = 0; i < productOpportunities.size(); i++) {
					try {
						ProductOpportunityBean productOpportunity = (ProductOpportunityBean) productOpportunities
								.elementAt(i);
						// A product opportunity the caller may not access is skipped and stays
						// linked. Any other FrontlineException stops the loop and aborts the
						// delete, and delete calls already made are not undone here.
						productOpportunity.delete();
					} catch (AccessDeniedException ade) {
					}
				}
			} catch (FrontlineException fe) {
				throw fe;
			}
		}
		// If deleting opportunity affects interactions
		if (!isDbmsEnforced
				|| (!Utils.isSupportedDbmsIntegrity(dbVendor, FieldBean.DEL_POLICY_SET_NULL))) {
			// Under the same rule, checked with argument 3, linked interactions are kept and only
			// detached from this opportunity.
			try {
				Vector interactions = getInteractions();
				for (int i = 0; i < interactions.size(); i++) {
					try {
						InteractionBean interaction = (InteractionBean) interactions
								.elementAt(i);
						// The link is cleared and the interaction saved rather than deleted.
						// Interactions the caller may not access keep their IntOppID.
						interaction.setIntOppID(null);
						interaction.save();
					} catch (AccessDeniedException ade) {
					}
				}
			} catch (FrontlineException fe) {
				throw fe;
			}
		}
	}

	/**
	 * This method is called before this object is loaded from database.
	 * 
	 * @exception FrontlineException
	 */
	protected void preLoad() throws FrontlineException {
	}

	/**
	 * This method is called before this object is saved into database.
	 * 
	 * @exception FrontlineException
	 */
	protected void preSave() throws FrontlineException {
		// A bean with no OppID is taken as not yet stored, and only then is OppNumRef computed.
		// Existing opportunities keep their reference on every later save.
		try {
			getOppID();
		} catch (FieldNotInitializedException fnie) {
			OpportunityHelper opportunityHelper = new OpportunityHelper(this);
			// The computed reference replaces any OppNumRef already set on the new bean, and a
			// null or blank result leaves the field null through setOppNumRef. The helper gets
			// this.session, which stays null for beans built from a FlContext alone.
			this.setOppNumRef(opportunityHelper.calculateOppNumRef(this.session));
		}

		DataDictionary dico = getContext().getDataDictionary();

		String statut = null;
		String etat = null;
		String statutID = null;

		try {
			etat = this.getOppStoID();
		} catch (FieldNotInitializedException e) {
			etat = null;
		}
		
		// The status id is derived in two lookups. First comes the Te2 display value of the Sto
		// reference matching OppStoID, then the Stu reference id whose Te1 code equals that value.
		// With no OppStoID the first lookup is skipped and statut stays null.
		try {
			if (etat != null) statut = (String) dico.getRefDisp("Sto", "Te2", etat);
		} catch (FrontlineException fe) {
		}
		
		try {
			// This still runs when statut is null. Any exception is ignored and leaves statutID
			// null.
			statutID = dico.getRefIdByCode("Stu","Te1", statut);
		} catch (Exception e) {
		}

		// OppStuID is overwritten only when the lookup finds an id, so a value from the caller or
		// the request survives a failed or empty lookup. A successful lookup always wins over it.
		if (statutID != null)
			this.setOppStuID(statutID);
	}

	/**
	 * This method allows the user to save specific data in tables, a feature
	 * usually requested by BasicBean.save() to handle string conversion for
	 * specific fields.
	 * 
	 * @exception FrontlineException
	 * @see BasicBean.save()
	 */
	protected void saveStandards(Vector fieldNames, Vector fieldValues)
			throws FrontlineException {
		getContext().getDataDictionary();
		// fieldNames and fieldValues are parallel: each name must be followed by exactly one value
		// at the same position. Every branch below therefore appends one value, and a new column
		// must add to both. Only scalar columns appear here; OppID, the creation and update
		// stamps, their author ids and the Vector fields are not in this list.
		fieldNames.addElement("OppMbm");
		if (oppMbm == Integer.MIN_VALUE) {
			// Unset values go in as the bare text "null". Strings and dates pass through
			// Utils.formatToSQL instead.
			fieldValues.addElement("null");
		} else {
			fieldValues.addElement(String.valueOf(oppMbm));
		}
		fieldNames.addElement("OppMbs");
		if (oppMbs == Integer.MIN_VALUE) {
			fieldValues.addElement("null");
		} else {
			fieldValues.addElement(String.valueOf(oppMbs));
		}
		fieldNames.addElement("OppTitle");
		if (oppTitle == null) {
			fieldValues.addElement("null");
		} else {
			fieldValues
					.addElement(Utils.formatToSQL(context,oppTitle));
		}
		fieldNames.addElement("OppNumRef");
		if (oppNumRef == null) {
			fieldValues.addElement("null");
		} else {
			fieldValues.addElement(Utils.formatToSQL(context,
					oppNumRef));
		}
		fieldNames.addElement("OppActID");
		if (oppActID == null) {
			fieldValues.addElement("null");
		} else {
			fieldValues.addElement(Utils.formatToSQL(context,
					oppActID));
		}
		fieldNames.addElement("OppEntID");
		if (oppEntID == null) {
			fieldValues.addElement("null");
		} else {
			fieldValues.addElement(Utils.formatToSQL(context,
					oppEntID));
		}
		fieldNames.addElement("OppPerID");
		if (oppPerID == null) {
			fieldValues.addElement("null");
		} else {
			fieldValues.addElement(Utils.formatToSQL(context,
					oppPerID));
		}
		fieldNames.addElement("OppDate");
		if (oppDate == null) {
			fieldValues.addElement("null");
		} else {
			fieldValues.addElement(Utils.formatToSQL(context,
					oppDate));
		}
		fieldNames.addElement("OppMtInvest");
		if (oppMtInvest == Double.MIN_VALUE) {
			fieldValues.addElement("null");
		} else {
			// Doubles are written with String.valueOf, so 1500 becomes "1500.0" and 12500000
			// becomes "1.25E7".
			fieldValues.addElement(String.valueOf(oppMtInvest));
		}
		fieldNames.addElement("OppStake");
		if (oppStake == Double.MIN_VALUE) {
			fieldValues.addElement("null");
		} else {
			fieldValues.addElement(String.valueOf(oppStake));
		}
		fieldNames.addElement("OppStoID");
		if (oppStoID == null) {
			fieldValues.addElement("null");
		} else {
			fieldValues.addElement(Utils.formatToSQL(context,
					oppStoID));
		}
		fieldNames.addElement("OppOpbID");
		if (oppOpbID == null) {
			fieldValues.addElement("null");
		} else {
			fieldValues.addElement(Utils.formatToSQL(context,
					oppOpbID));
		}
		fieldNames.addElement("OppDetail");
		if (oppDetail == null) {
			fieldValues.addElement("null");
		} else {
			fieldValues.addElement(Utils.formatToSQL(context,
					oppDetail));
		}
		fieldNames.addElement("OppCompetInf");
		if (oppCompetInf == null) {
			fieldValues.addElement("null");
		} else {
			fieldValues.addElement(Utils.formatToSQL(context,
					oppCompetInf));
		}

		fieldNames.addElement("OppStuID");
		// OppStuID is checked only for null, so a value set through setOppStuID goes out exactly
		// as stored, untrimmed.
		if (oppStuID == null) {
			fieldValues.addElement("null");
		} else {
			fieldValues.addElement(Utils.formatToSQL(context,
					oppStuID));
		}
		// Biz Provider
		fieldNames.addElement("OppBizProviderID");
		if (oppBizProviderID == null) {
			fieldValues.addElement("null");
		} else {
			fieldValues.addElement(Utils.formatToSQL(context,
					oppBizProviderID));

		}
	} // END void saveStandards(Vector fieldNames, Vector fieldValues) throws
		// FrontlineException

	/**
	 * This method sets the field's OppCrDt value to a given value.
	 * 
	 * @param newOppCrDt
	 *            The new value for the OppCrDt field
	 * @see getOppCrDt
	 */
	protected void setCrDt(Date newOppCrDt) {
		// The Date is stored by reference, not copied; null clears it.
		oppCrDt = newOppCrDt;
	}

	/**
	 * This method sets the field's OppCreID value to a given value.
	 * 
	 * @param newOppCreID
	 *            The new value for the OppCreID field
	 * @see getOppCreID
	 */
	protected void setCreID(String newOppCreID) {
		// String setters trim the value and store null for null or whitespace-only input, so "  "
		// and "" both clear the field.
		if ((newOppCreID != null) && (!"".equals((newOppCreID).trim()))) {
			oppCreID = (newOppCreID).trim();
		} else {
			oppCreID = null;
		}
	}

	/**
	 * This method sets the field's OppID value to a given value.
	 * 
	 * @param newOppID
	 *            The new value for the OppID field
	 * @see getOppID
	 */
	public void setID(String newOppID) {
		if ((newOppID != null) && (!"".equals((newOppID).trim()))) {
			oppID = (newOppID).trim();
		} else {
			oppID = null;
		}
	}

	/**
	 * This method sets the field's OppMbm value to a given value.
	 * 
	 * @param newOppMbm
	 *            The new value for the OppMbm field
	 * @see getOppMbm
	 */
	protected void setMbm(int newOppMbm) {
		oppMbm = newOppMbm;
	}

	/**
	 * This method sets the field's OppMbs value to a given value.
	 * 
	 * @param newOppMbs
	 *            The new value for the OppMbs field
	 * @see getOppMbs
	 */
	protected void setMbs(int newOppMbs) {
		oppMbs = newOppMbs;
	}

	/**
	 * This method sets the field's OppModID value to a given value.
	 * 
	 * @param newOppModID
	 *            The new value for the OppModID field
	 * @see getOppModID
	 */
	protected void setModID(String newOppModID) {
		if ((newOppModID != null) && (!"".equals((newOppModID).trim()))) {
			oppModID = (newOppModID).trim();
		} else {
			oppModID = null;
		}
	}

	/**
	 * This method sets the field's OppActID value to a given value.
	 * 
	 * @param newOppActID
	 *            The new value for the OppActID field
	 * @see getOppActID
	 */
	public void setOppActID(String newOppActID) {
		if ((newOppActID != null) && (!"".equals((newOppActID).trim()))) {
			oppActID = (newOppActID).trim();
		} else {
			oppActID = null;
		}
	}

	/**
	 * This method sets the field's OppAttFileName value to a given value.
	 * 
	 * @param newOppAttFileName
	 *            The new value for the OppAttFileName field
	 * @see getOppAttFileName
	 */
	public void setOppAttFileName(Vector newOppAttFileName) {
		// Vector setters copy the non-blank String items into a new Vector, so the caller's Vector
		// is never kept. Items are not trimmed, a non-String item fails the cast, and a list with
		// nothing left is stored as null.
		if (newOppAttFileName == null) {
			oppAttFileName = null;
		} else {
			Vector values = new Vector();
			String strValue;
			for (int i = 0; i < newOppAttFileName.size(); i++) {
				strValue = (String) newOppAttFileName.elementAt(i);
				if ((strValue != null) && (!"".equals(strValue))) {
					values.addElement(newOppAttFileName.elementAt(i));
				}
			}
			if (values.size() > 0) {
				oppAttFileName = values;
			} else {
				oppAttFileName = null;
			}
		}
	}

	/**
	 * This method sets the field's OppAttID value to a given value.
	 * 
	 * @param newOppAttID
	 *            The new value for the OppAttID field
	 * @see getOppAttID
	 */
	public void setOppAttID(Vector newOppAttID) {
		if (newOppAttID == null) {
			oppAttID = null;
		} else {
			Vector values = new Vector();
			String strValue;
			for (int i = 0; i < newOppAttID.size(); i++) {
				strValue = (String) newOppAttID.elementAt(i);
				if ((strValue != null) && (!"".equals(strValue))) {
					values.addElement(newOppAttID.elementAt(i));
				}
			}
			if (values.size() > 0) {
				oppAttID = values;
			} else {
				oppAttID = null;
			}
		}
	}

	/**
	 * This method sets the field's OppCompetInf value to a given value.
	 * 
	 * @param newOppCompetInf
	 *            The new value for the OppCompetInf field
	 * @see getOppCompetInf
	 */
	public void setOppCompetInf(String newOppCompetInf) {
		if ((newOppCompetInf != null) && (!"".equals((newOppCompetInf).trim()))) {
			oppCompetInf = (newOppCompetInf).trim();
		} else {
			oppCompetInf = null;
		}
	}

	/**
	 * This method sets the field's OppCptID value to a given value.
	 * 
	 * @param newOppCptID
	 *            The new value for the OppCptID field
	 * @see getOppCptID
	 */
	public void setOppCptID(Vector newOppCptID) {
		if (newOppCptID == null) {
			oppCptID = null;
		} else {
			Vector values = new Vector();
			String strValue;
			for (int i = 0; i < newOppCptID.size(); i++) {
				strValue = (String) newOppCptID.elementAt(i);
				if ((strValue != null) && (!"".equals(strValue))) {
					values.addElement(newOppCptID.elementAt(i));
				}
			}
			if (values.size() > 0) {
				oppCptID = values;
			} else {
				oppCptID = null;
			}
		}
	}

	/**
	 * This method sets the field's OppCrDt value to a given value.
	 * 
	 * @param newOppCrDt
	 *            The new value for the OppCrDt field
	 * @see getOppCrDt
	 */
	public void setOppCrDt(Date newOppCrDt) {
		oppCrDt = newOppCrDt;
	}

	/**
	 * This method sets the field's OppCreID value to a given value.
	 * 
	 * @param newOppCreID
	 *            The new value for the OppCreID field
	 * @see getOppCreID
	 */
	public void setOppCreID(String newOppCreID) {
		if ((newOppCreID != null) && (!"".equals((newOppCreID).trim()))) {
			oppCreID = (newOppCreID).trim();
		} else {
			oppCreID = null;
		}
	}

	/**
	 * This method sets the field's OppDate value to a given value.
	 * 
	 * @param newOppDate
	 *            The new value for the OppDate field
	 * @see getOppDate
	 */
	public void setOppDate(Date newOppDate) {
		oppDate = newOppDate;
	}

	/**
	 * This method sets the field's OppDetail value to a given value.
	 * 
	 * @param newOppDetail
	 *            The new value for the OppDetail field
	 * @see getOppDetail
	 */
	public void setOppDetail(String newOppDetail) {
		if ((newOppDetail != null) && (!"".equals((newOppDetail).trim()))) {
			oppDetail = (newOppDetail).trim();
		} else {
			oppDetail = null;
		}
	}

	/**
	 * This method sets the field's OppEntID value to a given value.
	 * 
	 * @param newOppEntID
	 *            The new value for the OppEntID field
	 * @see getOppEntID
	 */
	public void setOppEntID(String newOppEntID) {
		if ((newOppEntID != null) && (!"".equals((newOppEntID).trim()))) {
			oppEntID = (newOppEntID).trim();
		} else {
			oppEntID = null;
		}
	}

	/**
	 * This method sets the field's OppID value to a given value.
	 * 
	 * @param newOppID
	 *            The new value for the OppID field
	 * @see getOppID
	 */
	public void setOppID(String newOppID) {
		if ((newOppID != null) && (!"".equals((newOppID).trim()))) {
			oppID = (newOppID).trim();
		} else {
			oppID = null;
		}
	}

	/**
	 * This method sets the field's OppMbm value to a given value.
	 * 
	 * @param newOppMbm
	 *            The new value for the OppMbm field
	 * @see getOppMbm
	 */
	public void setOppMbm(int newOppMbm) {
		// Passing Integer.MIN_VALUE clears the flag, since that value is the unset marker.
		oppMbm = newOppMbm;
	}

	/**
	 * This method sets the field's OppMbs value to a given value.
	 * 
	 * @param newOppMbs
	 *            The new value for the OppMbs field
	 * @see getOppMbs
	 */
	public void setOppMbs(int newOppMbs) {
		oppMbs = newOppMbs;
	}

	/**
	 * This method sets the field's OppModID value to a given value.
	 * 
	 * @param newOppModID
	 *            The new value for the OppModID field
	 * @see getOppModID
	 */
	public void setOppModID(String newOppModID) {
		if ((newOppModID != null) && (!"".equals((newOppModID).trim()))) {
			oppModID = (newOppModID).trim();
		} else {
			oppModID = null;
		}
	}

	/**
	 * This method sets the field's OppNumRef value to a given value.
	 * 
	 * @param newOppNumRef
	 *            The new value for the OppNumRef field
	 * @see getOppNumRef
	 */
	public void setOppNumRef(String newOppNumRef) {
		if ((newOppNumRef != null) && (!"".equals((newOppNumRef).trim()))) {
			oppNumRef = (newOppNumRef).trim();
		} else {
			oppNumRef = null;
		}
	}

	/**
	 * This method sets the field's OppOpbID value to a given value.
	 * 
	 * @param newOppOpbID
	 *            The new value for the OppOpbID field
	 * @see getOppOpbID
	 */
	public void setOppOpbID(String newOppOpbID) {
		if ((newOppOpbID != null) && (!"".equals((newOppOpbID).trim()))) {
			oppOpbID = (newOppOpbID).trim();
		} else {
			oppOpbID = null;
		}
	}

	/**
	 * This method sets the field's OppParentOwners value to a given value.
	 * 
	 * @param newOppParentOwners
	 *            The new value for the OppParentOwners field
	 * @see getOppParentOwners
	 */
	public void setOppParentOwners(Vector newOppParentOwners) {
		if (newOppParentOwners == null) {
			oppParentOwners = null;
		} else {
			Vector values = new Vector();
			String strValue;
			for (int i = 0; i < newOppParentOwners.size(); i++) {
				strValue = (String) newOppParentOwners.elementAt(i);
				if ((strValue != null) && (!"".equals(strValue))) {
					values.addElement(newOppParentOwners.elementAt(i));
				}
			}
			if (values.size() > 0) {
				oppParentOwners = values;
			} else {
				oppParentOwners = null;
			}
		}
	}

	/**
	 * This method sets the field's OppPerID value to a given value.
	 * 
	 * @param newOppPerID
	 *            The new value for the OppPerID field
	 * @see getOppPerID
	 */
	public void setOppPerID(String newOppPerID) {
		if ((newOppPerID != null) && (!"".equals((newOppPerID).trim()))) {
			oppPerID = (newOppPerID).trim();
		} else {
			oppPerID = null;
		}
	}

	/**
	 * This method sets the field's OppStake value to a given value.
	 * 
	 * @param newOppStake
	 *            The new value for the OppStake field
	 * @see getOppStake
	 */
	public void setOppStake(double newOppStake) {
		// Passing Double.MIN_VALUE clears the stake. Any other value, including 0.0, is stored.
		oppStake = newOppStake;
	}

	/**
	 * This method sets the field's OppMtInvest value to a given value.
	 * 
	 * @param OppMtInvest
	 *            The new value for the OppMtInvest field
	 * @see getOppMtInvest
	 */
	public void setOppMtInvest(double OppMtInvest) {
		oppMtInvest = OppMtInvest;
	}
	
	/**
	 * This method sets the field's OppStoID value to a given value.
	 * 
	 * @param newOppStoID
	 *            The new value for the OppStoID field
	 * @see getOppStoID
	 */
	public void setOppStoID(String newOppStoID) {
		if ((newOppStoID != null) && (!"".equals((newOppStoID).trim()))) {
			oppStoID = (newOppStoID).trim();
		} else {
			oppStoID = null;
		}
	}

	/**
	 * This method sets the field's OppTitle value to a given value.
	 * 
	 * @param newOppTitle
	 *            The new value for the OppTitle field
	 * @see getOppTitle
	 */
	public void setOppTitle(String newOppTitle) {
		if ((newOppTitle != null) && (!"".equals((newOppTitle).trim()))) {
			oppTitle = (newOppTitle).trim();
		} else {
			oppTitle = null;
		}
	}

	/**
	 * This method sets the field's OppUpd value to a given value.
	 * 
	 * @param newOppUpd
	 *            The new value for the OppUpd field
	 * @see getOppUpd
	 */
	public void setOppUpd(Date newOppUpd) {
		oppUpd = newOppUpd;
	}

	/**
	 * This method sets the field's OppUpd value to a given value.
	 * 
	 * @param newOppUpd
	 *            The new value for the OppUpd field
	 * @see getOppUpd
	 */
	protected void setUpd(Date newOppUpd) {
		oppUpd = newOppUpd;
	}

	/**
	 * This method returns the field's oppStuID value.
	 * 
	 * @return String The newvalue for the oppStuID field
	 * @exception FieldNotInitializedException
	 * @see setOppStuID
	 */
	public String getOppStuID() throws FieldNotInitializedException {
		if ((oppStuID != null) && (!"".equals(oppStuID))) {
			return oppStuID;
		} else {
			oppStuID = null;
			throw new FieldNotInitializedException("OppStuID");
		}
	}

	/**
	 * Unlike the other string setters, this one stores the value as given, without trimming and
	 * without mapping blank to null. preSave also writes through it.
	 */
	public void setOppStuID(String newOppStuID) {
		oppStuID = newOppStuID;
	}

	/**
	 * Trims the value and maps blank input to null, like the other string setters.
	 */
	public void setOppBizProviderID(String newOppBizProviderID) {
		if ((newOppBizProviderID != null)
				&& (!"".equals((newOppBizProviderID).trim()))) {
			oppBizProviderID = (newOppBizProviderID).trim();
		} else {
			oppBizProviderID = null;
		}
	}

	/**
	 * This method returns the field's oppBizProviderID value.
	 * 
	 * @return String The newvalue for the oppBizProviderID field
	 * @exception FieldNotInitializedException
	 * @see setOppBizProviderID
	 */
	public String getOppBizProviderID() throws FieldNotInitializedException {
		if ((oppBizProviderID != null) && (!"".equals(oppBizProviderID))) {
			return oppBizProviderID;
		} else {
			oppBizProviderID = null;
			throw new FieldNotInitializedException("OppBizProviderID");
		}
	}

	/**
	 * This method sets the field's OppPartitionID value to a given value.
	 * 
	 * @param newOppPartitionID
	 *            The new value for the OppPartitionID field
	 * @see getOppPartitionID
	 */
	public void setOppPartitionID(Vector newOppPartitionID) {
		if (newOppPartitionID == null) {
			oppPartitionID = null;
		} else {
			Vector values = new Vector();
			String strValue;
			for (int i = 0; i < newOppPartitionID.size(); i++) {
				strValue = (String) newOppPartitionID.elementAt(i);
				if ((strValue != null) && (!"".equals(strValue))) {
					values.addElement(newOppPartitionID.elementAt(i));
				}
			}
			if (values.size() > 0) {
				oppPartitionID = values;
			} else {
				oppPartitionID = null;
			}
		}
	}

	/**
	 * This method returns the field's OppPartitionID value.
	 * 
	 * @return Vector The newvalue for the OppPartitionID field
	 * @exception FieldNotInitializedException
	 * @see setOppPartitionID
	 */
	public Vector getOppPartitionID() throws FieldNotInitializedException {
		if ((oppPartitionID != null) && (oppPartitionID.size() > 0)) {
			return oppPartitionID;
		} else {
			oppPartitionID = null;
			throw new FieldNotInitializedException("OppPartitionID");
		}
	}
	
}// END class OpportunityBean
