package com.miriro.frontline;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.ParseException;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Bean for one row of the Segment table. Unset values are kept as markers rather than wrappers:
 * null for strings and dates, Integer.MIN_VALUE for the int columns and Float.MIN_VALUE for
 * SegPRP. Getters throw FieldNotInitializedException on a marker, and saveStandards writes SQL
 * null for it. Any change to a marker must be made in the field, the getter,
 * populateStandardsFromRS, populateStandardsFromRequest and saveStandards together.
 */
public class SegmentBean extends BasicBean implements FrontlineLoadable {

  private static final Log logger = LogFactory.getLog(SegmentBean.class);

  private String         segID         = null;
  private String         segCode       = null;
  private String         segColor      = null;
  private String         segAttID      = null;
  private String         segAttFileName = null;
  /**
   * Integer.MIN_VALUE means "not set", so a stored count of exactly that value reads back as
   * uninitialized.
   */
  private int            segCount      = Integer.MIN_VALUE;
  /**
   * Float.MIN_VALUE is the smallest positive float, not the most negative one. Here it only marks
   * "not set", so a real SegPRP equal to it cannot be told apart from a missing value.
   */
  private float          segPRP        = Float.MIN_VALUE;
  private String         segRefValue   = null;
  private String         segAxeID      = null;
  private String         segCreID      = null;
  private String         segModID      = null;
  private Date           segCrDt       = null;
  private Date           segUpd        = null;
  /**
   * Like segCount, the movement numbers use Integer.MIN_VALUE for "not set"; rs.getInt would
   * otherwise turn a SQL NULL into 0.
   */
  private int            segMbm        = Integer.MIN_VALUE;
  private int            segMbs        = Integer.MIN_VALUE;
  /**
   * Static and false, so every debug block in this class is skipped unless this flag is changed.
   */
  private static boolean VERBOSE       = false;

  /**
   * Creates a new bean without any linked record in database.
   */
  public SegmentBean() throws FrontlineException {
    // Every constructor sets the table name first, before any load, because the inherited list,
    // load and save code reads it.
    SQL_TABLE_NAME = "Segment";
  }

  /**
   * Creates a new bean without any linked record in database, using the passed context.
   */
  public SegmentBean(FlContext context) throws FrontlineException {
    SQL_TABLE_NAME = "Segment";
    this.context = context;
  }

  /**
   * Creates a new bean and populate it with data linked with the passed ID. This constructor will
   * connect to the database using the FlContext passed as parameter.
   */
  public SegmentBean(String id, FlContext context) throws FrontlineException, AccessDeniedException {
    SQL_TABLE_NAME = "Segment";
    // The context must be assigned before populateFromID, which loads through it.
    this.context = context;
    try {
      // An AccessDeniedException from the load is not caught here and reaches the caller
      // unchanged.
      populateFromID(id);
    } catch (FrontlineException ex) {
      // Only the message of the first exception survives in the new one; its stack trace is not
      // chained.
      throw new FrontlineException("[SegmentBean.populateFromRS()] " + "unable to initialize bean with id = "
          + id + " (" + ex.getMessage() + ")");
    }
  }

  /**
   * Creates a new bean and populate it with data linked with the passed ID. This constructor will
   * connect to the database using the FlContext stored in passed HttpSession.
   */
  public SegmentBean(String id, HttpSession session) throws FrontlineException, AccessDeniedException {
    SQL_TABLE_NAME = "Segment";
    this.session = session;
    // The context is taken from the session before the load, so the session must already hold what
    // initializeContext needs.
    initializeContext(session);
    try {
      populateFromID(id);
    } catch (FrontlineException ex) {
      throw new FrontlineException("[SegmentBean.populateFromRS()] " + "unable to initialize bean with id = "
          + id + " (" + ex.getMessage() + ")");
    }

  }

  /**
   * Creates a new bean and populate it from data contained in the passed ResultSet. This
   * constructor will connect to the database using the FlContext passed as parameter.
   */
  public SegmentBean(ResultSet rs, FlContext context) throws FrontlineException, AccessDeniedException {
    SQL_TABLE_NAME = "Segment";
    this.context = context;
    try {
      // A SQLException while reading the row is logged and swallowed, so the constructor still
      // returns. Columns not read before the failure keep their "not set" markers.
      populateFromRS(rs);
    } catch (java.sql.SQLException ex) {
      logger.error("[SegmentBean] SQLException : " + ex.getMessage());
      logger.error("[SegmentBean] SQLState : " + ex.getSQLState());
      logger.error("[SegmentBean] Vendor : " + ex.getErrorCode());
    }
  }

  /**
   * Creates a new bean and populate it from data contained in the passed ResultSet. This
   * constructor will connect to the database using the FlContext stored in the passed HttpSession.
   */
  public SegmentBean(ResultSet rs, HttpSession session) throws FrontlineException, AccessDeniedException {
    SQL_TABLE_NAME = "Segment";
    this.session = session;
    initializeContext(session);
    try {
      populateFromRS(rs);
    } catch (java.sql.SQLException ex) {
      logger.error("[SegmentBean] SQLException : " + ex.getMessage());
      logger.error("[SegmentBean] SQLState : " + ex.getSQLState());
      logger.error("[SegmentBean] Vendor : " + ex.getErrorCode());
    }
  }

  /**
   * Creates a new bean without any linked record in database.
   */
  public SegmentBean(HttpSession session) throws FrontlineException {
    SQL_TABLE_NAME = "Segment";
    this.session = session;
    initializeContext(session);
  }

  /**
   * Counts the persons matching all the given segments.
   * 
   * @return Vector containing [0] : number of people matching the segments [1] : average PRP
   */
  public static Vector countSegment(FlContext context, Vector segments) throws FrontlineException {
    String[] fields1 = null;
    String[][] query1 = null;
    Vector v1 = null;
    Vector result = new Vector();

    if (VERBOSE) {
      logger.debug("SelectionBean.countAxis : segments " + segments);
    }

    if (segments != null && segments.size() > 0) {

      // Step 1 - Query : get SegID, SegRefValue, FldSql from Segment table
      fields1 = new String[3];
      fields1[0] = "SegID";
      fields1[1] = "SegRefValue";
      // The colon path is passed to listSummary as one field name, and the returned Hashtable is
      // keyed by the same path string, as read in step 2.
      fields1[2] = "SegAxeID:AxeFldID:FldSql";

      // One condition row per segment ID, each holding a single "SegID = ..." test.
      query1 = new String[segments.size()][];
      String[] q;
      for (int i = 0; i < segments.size(); i++) {
        q = new String[1];
        q[0] = "SegID = " + Utils.formatToSQL(context, segments.elementAt(i));
        query1[i] = q;
      }

      v1 = SegmentBean.listSummary(context, fields1, query1);
      if (VERBOSE) {
        logger.debug("SegmentBean.countSegment : v1 " + v1);
      }

      // Step 2 - Query : count the persons
      if (v1 != null && v1.size() > 0) {
        // Example with two segments on fields F1 and F2 with reference values a and b: "...FROM
        // Person WHERE F1 = 'a' AND F2 = 'b'". Two segments on the same field with different
        // values therefore count no one.
        String query = "SELECT COUNT(PerID), AVG(PerPRP) FROM Person \n";
        Hashtable h;
        String refValue = null;
        String fldSql = null;
        for (int i = 0; i < v1.size(); i++) {
          h = (Hashtable) v1.elementAt(i);
          refValue = (String) h.get("SegRefValue");
          fldSql = (String) h.get("SegAxeID:AxeFldID:FldSql");
          // The first condition opens the WHERE clause and each later one adds AND. Each ends with
          // " \n", so the next keyword stays separated.
          query += (i == 0 ? "WHERE " : "AND ") + fldSql + " = "
              + Utils.formatToSQL(context, refValue) + " \n";
        }
        if (VERBOSE) {
          logger.debug("SelectionBean.countAxis : query : " + query);
        }
        // These names are matched in order to the two selected columns, COUNT(PerID) then
        // AVG(PerPRP).
        String[] fields = { "Count", "PRP" };
        Vector listSQL = PersonBean.listSQL(context, fields, query);
        if (listSQL != null && listSQL.size() > 0) {
          h = (Hashtable) listSQL.elementAt(0);
          result.add(h.get("Count"));
          // AVG is null when no person matches. The result then holds Double.MIN_VALUE in place of
          // the average, the same marker convention as SegPRP. A non-null average may come back as
          // any Number type and is always turned into a Double.
          result.add(h.get("PRP") != null ? new Double(((java.lang.Number) h.get("PRP")).doubleValue()) : new Double(
              Double.MIN_VALUE));
        }
      } else {
        if (VERBOSE) {
          logger.debug("SelectionBean.countAxis() : could not find segments for given ids");
        }
      }
    } else {
      if (VERBOSE) {
        logger.debug("SelectionBean.countAxis() : need segment IDs");
      }
    }

    return result;
  }

  /**
   * Return the count of persons in current segment
   * 
   * @return Vector containing [0] : number of people qualifying for this segment [1] : PRP
   */
  public Vector countSegment(String fldSql) throws FrontlineException {
    if (VERBOSE) {
      logger.debug("##### SegmentBean.countSegment() #####");
    }

    Vector result = new Vector();

    // Count the persons in the segment
    if (segRefValue != null) {
      String query2 = "SELECT COUNT(PerID), AVG(PerPRP) FROM Person \nWHERE " + fldSql + " = "
          + Utils.formatToSQL(context, segRefValue);
      String[] fields = { "Count", "PRP" };
      Vector listSQL = PersonBean.listSQL(context, fields, query2);
      if (listSQL != null && listSQL.size() > 0) {
        Hashtable h = (Hashtable) listSQL.elementAt(0);
        if (VERBOSE) {
          logger.debug("SegmentBean.countSegment() h " + h);
        }
        result.add(h.get("Count"));
        // Same rule as the static version: a null average becomes Double.MIN_VALUE, so callers
        // must not treat element [1] as a real PRP without checking it.
        result.add(h.get("PRP") != null ? new Double(((java.lang.Number) h.get("PRP")).doubleValue()) : new Double(
            Double.MIN_VALUE));
      }
    }

    if (VERBOSE) {
      logger.debug("##### SegmentBean.countSegment() #####");
    }

    return result;
  }

  /**
   * Creates a population containing the persons matching all the given segments.
   * 
   * @param segments
   *           List of SegmentIDs
   * @return the ID of the created population, or null if it could not be created
   */
  public static String createPopulationFromSegments(HttpSession session, Vector segments)
      throws FrontlineException {
    // The session must carry "contextPath". Without it nothing is created and null is returned.
    String contextPath = (String) session.getAttribute("contextPath");
    FlContext context = null;
    String query2 = null;
    String[][] query = null;
    Vector persons = null;
    PopulationBean population = null;
    String[] fields = null;
    String[][] query1 = null;
    String refValue = null;
    String fldSql = null;
    String[] fields2 = null;
    String popName = null;
    Hashtable h;
    DataDictionary dico = null;
    FieldBean field = null;

    if (contextPath != null) {
      context = Frontline.getContext(contextPath);
      dico = context.getDataDictionary();
      String actID = null;
      String effectiveID = (String) session.getAttribute("effectiveActorID");

      // Use the effective actor if one is set
      if (effectiveID == null) {
        actID = (String) session.getAttribute("actorID");
      } else {
        actID = effectiveID;
      }

      // Step 1 - Query : get SegID, SegRefValue, FldSql
      fields = new String[3];
      fields[0] = "SegID";
      fields[1] = "SegRefValue";
      fields[2] = "SegAxeID:AxeFldID:FldSql";

      // segments is read here before any null test, so callers must pass a non-null Vector.
      query1 = new String[segments.size()][];
      String[] q;
      for (int i = 0; i < segments.size(); i++) {
        q = new String[1];
        q[0] = "SegID = " + Utils.formatToSQL(context, segments.elementAt(i));
        query1[i] = q;
      }

      Vector segmentsV = SegmentBean.listSummary(context, fields, query1);
      if (VERBOSE) {
        logger.debug("SegmentBean.createPopulationFromSegments : segmentsV " + segmentsV);
      }

      // Step 2 - Query : get the persons in segments
      String popID = null;
      fields2 = new String[2];
      fields2[0] = "PerID";
      fields2[1] = "PerEntID";

      query2 = "SELECT PerID, PerEntID FROM Person \n";

      Hashtable currSegment;
      for (int i = 0; (segmentsV != null) && (i < segmentsV.size()); i++) {
        // Storing the information about the segment
        currSegment = (Hashtable) segmentsV.elementAt(i);
        refValue = (String) currSegment.get("SegRefValue");
        fldSql = (String) currSegment.get("SegAxeID:AxeFldID:FldSql");
        // Same AND-joined condition chain as countSegment, but built without a separator after
        // each value.
        query2 += (i == 0 ? "WHERE " : "AND ") + fldSql + " = " + Utils.formatToSQL(context, refValue);
      }

      // Execute the query
      if (segmentsV != null && segmentsV.size() > 0) {
        persons = PersonBean.listSQL(session, fields2, query2);
      }
      if (VERBOSE) {
        logger.debug("SegmentBean.createPopulationFromSegments : persons " + persons);
      }

      // Creating the Population
      // 1) Defining the name
      popName = ""; // this is the default value.
      fields = new String[1];
      fields[0] = "SegCode";

      StringBuffer strSeg = new StringBuffer();

      if (segments != null && segments.size() > 0) {
        for (int i = 0; i < segments.size(); i++) {
          if (strSeg.length() > 0) {
            strSeg.append(", ");
          }
          // Each ID is cast to String here, so the Vector must hold Strings.
          strSeg.append(Utils.formatToSQL(context, (String) segments.elementAt(i)));
        }
      }

      query = new String[1][1];
      // A single IN condition fetches the codes of all requested segments in one query.
      query[0][0] = "SegID in (" + strSeg.toString() + ")";

      // Execute the query
      Vector v3 = SegmentBean.listSummary(context, fields, query);

      for (int i = 0; (v3 != null) && (i < v3.size()); i++) {
        h = (Hashtable) v3.elementAt(i);
        popName += (i == 0 ? "" : "_") + (String) h.get("SegCode");
      }

      if (VERBOSE) {
        logger.debug("SegmentBean.createPopulationFromSegments : popName " + popName);
      }

      // Processing too long segment names
      // Retrieving max name length
      field = dico.getFieldByName("PopName");

      // The name is cut so that a space plus the formatted date still fits PopName. Example: a
      // column size of 50 keeps at most 30 characters of codes, leaving 20 for the suffix. This
      // relies on the date text plus its space fitting in SUFFIX_LENGTH.
      int NAME_LENGTH = field.getFldSize();
      int SUFFIX_LENGTH = 20;
      
      if( popName.length() > NAME_LENGTH-SUFFIX_LENGTH )
      {
        popName = popName.substring( 0, NAME_LENGTH-SUFFIX_LENGTH );
      }

      // add a date to population name
      popName += " " + Utils.formatToWeb(new Date(), false);

      // 2) Creating the population
      population = new PopulationBean(session);
      population.setPopName(popName);
      population.setPopIsEnt(true);
      population.setPopIsPer(true);
      population.setPopType(PopulationBean.UNION);
      // The flag stays true while entries are being inserted and is cleared only by the second
      // save below. If an insert throws, the method exits with the population already saved and
      // the flag still set.
      population.setPopInProgress(true); // processing flag to true

      try {
        // The first save assigns the population ID that every entry refers to, so getID must
        // follow it.
        population.save();
      } catch (AccessDeniedException e) {
        logger.error("SegmentBean.createPopulationFromSegments :" + " AccessDeniedException :"
            + " could not save population " + popName + " " + e.getMessage());
        // A refused save returns null before any entry is written.
        return null;
      }

      popID = population.getID();

      Connection con = null;
      PreparedStatement pstmt = null;

      // Create a population entry for each person
      try {
        con = context.getConnection();

        // Only the entry ID, entity ID and person ID vary per row, so they are the three
        // placeholders. The population ID, actor and timestamps are written as fixed SQL literals,
        // which is why one statement can be prepared once and reused for every person. PpeAdded
        // and PpeRemoved always start at 0.
        String insQuery = "INSERT INTO PopulationEntry (PpeID, "
            + "PpePopID, PpeEntID, PpePerID, PpeCreID, PpeModID, PpeCrDt, "
            + "PpeUpd, PpeAdded, PpeRemoved) VALUES ( ?, "
            + Utils.formatToSQL(context, popID) + ", ?, ?, " + Utils.formatToSQL(context, actID) + ", "
            + Utils.formatToSQL(context, actID) + ", " + Utils.formatToSQL(context, new Date()) + ", "
            + Utils.formatToSQL(context, new Date()) + ", 0, 0)";

        // The indices 1, 2 and 3 name the placeholders to adapt for Unicode. They must follow the
        // placeholders if the column list is changed.
        insQuery = Utils.formatPreparedStatementQueryForUnicode(context, insQuery, new int[] {
            1, 2, 3 });

        pstmt = con.prepareStatement(insQuery);
        String perEntID, perID;

        for (int i = 0; (persons != null) && (i < persons.size()); i++) {
          h = (Hashtable) persons.elementAt(i);
          perID = (String) h.get("PerID");
          perEntID = (String) h.get("PerEntID");
          pstmt.clearParameters();
          // Every entry gets a fresh ID from the context's ID factory.
          pstmt.setString(1, context.getIdFactory().getID());

          if (perEntID == null) {
            // A person without an entity gets SQL NULL, bound with a CHAR type, in PpeEntID.
            pstmt.setNull(2, java.sql.Types.CHAR);
          } else {
            pstmt.setString(2, perEntID);
          }

          pstmt.setString(3, perID);
          // One executeUpdate per person with no batching, so the insert count grows with the size
          // of the selected population.
          pstmt.executeUpdate();
        }
      } catch (SQLException e) {
        logger.error("[SegmentBean.createPopulationFromSegments()] " + e.getClass().getName()
            + " : " + e.getMessage());
        // Only the message is kept when the SQLException is rethrown.
        throw new FrontlineException(e.getMessage());
      } finally {
        try {
          // The NullPointerException catches cover a failure in getConnection or prepareStatement,
          // where the statement or the connection is still null. Close errors are ignored, and the
          // statement is closed before its connection.
          pstmt.close();
        } catch (java.lang.NullPointerException e) {}
        catch (java.sql.SQLException e) {}
        try {
          con.close();
        } catch (java.lang.NullPointerException e) {}
        catch (java.sql.SQLException e) {}
      }

      // 3) Releasing the processing flag
      population.setSession(null);
      population.setContext(context);
      population.setPopInProgress(false);
      try {
        // This save clears the in-progress flag. If it is refused, null is returned even though
        // the entries are already inserted.
        population.save();
      } catch (AccessDeniedException e) {
        logger.error("SegmentBean.createPopulationFromSegments :" + " AccessDeniedException :"
            + " could not save population " + popName + " " + e.getMessage());
        return null;
      }
      // 4) Return POPID.
      return popID;
    }

    if (VERBOSE) {
      logger.debug("SegmentBean.createPopulationFromSegments : could not get context from session.");
    }

    return null;
  }

  /**
   * Returns the date of creation of this record.
   * 
   * @throws FieldNotInitializedException
   *            if the field was not initialized (its value was 'null').
   */
  @Override
  public java.util.Date getCrDt() throws FieldNotInitializedException {
    if (segCrDt == null) {
      throw new FieldNotInitializedException("SegCrDt");
    } else
      return segCrDt;
  }

  /**
   * Returns the ID of the tuple who created this record.
   * 
   * @throws FieldNotInitializedException
   *            if the field was not initialized (its value was 'null').
   */
  @Override
  public String getCreID() throws FieldNotInitializedException {
    // An empty string counts as unset, and the field is reset to null before throwing, so later
    // checks see a plain null. The other string getters follow the same rule.
    if (segCreID == null || "".equals(segCreID)) {
      segCreID = null;
      throw new FieldNotInitializedException("SegCreID");
    } else
      return segCreID;
  }

  /**
   * Returns the SegID of this bean, the field that makes this bean different from other bean.
   * 
   * @throws FieldNotInitializedException
   *            if the field was not initialized (its value was 'null').
   */
  @Override
  public String getID() throws FieldNotInitializedException {
    if (segID == null || "".equals(segID)) {
      segID = null;
      throw new FieldNotInitializedException("SegID");
    } else
      return segID;
  }

  /**
   * Returns the mouvement number of this record.
   * 
   * @throws FieldNotInitializedException
   *            if the field was not initialized (its value was 'null').
   */
  public int getMbm() throws FieldNotInitializedException {
    // getMbm and getSegMbm read the same field and behave the same way. getMbs/getSegMbs,
    // getCrDt/getSegCrDt and getUpd/getSegUpd pair up in the same way.
    if (segMbm == Integer.MIN_VALUE)
      throw new FieldNotInitializedException("SegMbm");
    else
      return segMbm;
  }

  /**
   * Returns the sub-mouvement number of this record.
   * 
   * @throws FieldNotInitializedException
   *            if the field was not initialized (its value was 'null').
   */
  public int getMbs() throws FieldNotInitializedException {
    if (segMbs == Integer.MIN_VALUE)
      throw new FieldNotInitializedException("SegMbs");
    else
      return segMbs;
  }

  /**
   * Returns the ID of the tuple who last modified this record.
   * 
   * @throws FieldNotInitializedException
   *            if the field was not initialized (its value was 'null').
   */
  @Override
  public String getModID() throws FieldNotInitializedException {
    if (segModID == null || "".equals(segModID)) {
      segModID = null;
      throw new FieldNotInitializedException("SegModID");
    } else
      return segModID;
  }

  /**
   * Returns the Segattfilename of this bean.
   * 
   * @throws FieldNotInitializedException
   *            if the field was not initialized (its value was 'null').
   */
  public String getSegAttFileName() throws FieldNotInitializedException {
	  if (segAttFileName == null || "".equals(segAttFileName)) {
		  segAttFileName = null;
      throw new FieldNotInitializedException("SegAttFileName");
    } else
      return segAttFileName;
  }
  
  /**
   * Returns the SegAttID of this bean.
   * 
   * @throws FieldNotInitializedException
   *            if the field was not initialized (its value was 'null').
   */
  public String getSegAttID() throws FieldNotInitializedException {
    if (segAttID == null || "".equals(segAttID)) {
      segAttID = null;
      throw new FieldNotInitializedException("SegAttID");
    } else
      return segAttID;
  }

  /**
   * Returns the SegAxeID of this bean.
   * 
   * @throws FieldNotInitializedException
   *            if the field was not initialized (its value was 'null').
   */
  public String getSegAxeID() throws FieldNotInitializedException {
    if (segAxeID == null || "".equals(segAxeID)) {
      segAxeID = null;
      throw new FieldNotInitializedException("SegAxeID");
    } else
      return segAxeID;
  }

  /**
   * Returns the SegCode of this bean.
   * 
   * @throws FieldNotInitializedException
   *            if the field was not initialized (its value was 'null').
   */
  public String getSegCode() throws FieldNotInitializedException {
    if (segCode == null || "".equals(segCode)) {
      segCode = null;
      throw new FieldNotInitializedException("SegCode");
    } else
      return segCode;
  }

  /**
   * Returns the SegColor of this bean.
   * 
   * @throws FieldNotInitializedException
   *            if the field was not initialized (its value was 'null').
   */
  public String getSegColor() throws FieldNotInitializedException {
    if (segColor == null || "".equals(segColor)) {
      segColor = null;
      throw new FieldNotInitializedException("SegColor");
    } else
      return segColor;
  }

  /**
   * Returns the SegCount of this bean.
   * 
   * @throws FieldNotInitializedException
   *            if the field was not initialized (its value was 'null').
   */
  public int getSegCount() throws FieldNotInitializedException {
    if (segCount == Integer.MIN_VALUE)
      throw new FieldNotInitializedException("SegCount");
    else
      return segCount;
  }

  /**
   * Returns the SegCrDt of this bean.
   * 
   * @throws FieldNotInitializedException
   *            if the field was not initialized (its value was 'null').
   */
  public java.util.Date getSegCrDt() throws FieldNotInitializedException {
    if (segCrDt == null) {
      throw new FieldNotInitializedException("SegCrDt");
    } else
      return segCrDt;
  }

  /**
   * Returns the SegCreID of this bean.
   * 
   * @throws FieldNotInitializedException
   *            if the field was not initialized (its value was 'null').
   */
  public String getSegCreID() throws FieldNotInitializedException {
    if (segCreID == null || "".equals(segCreID)) {
      segCreID = null;
      throw new FieldNotInitializedException("SegCreID");
    } else
      return segCreID;
  }

  /**
   * Returns the SegID of this bean, the field that makes this bean different from other bean.
   * 
   * @throws FieldNotInitializedException
   *            if the field was not initialized (its value was 'null').
   */
  public String getSegID() throws FieldNotInitializedException {
    if (segID == null || "".equals(segID)) {
      segID = null;
      throw new FieldNotInitializedException("SegID");
    } else
      return segID;
  }

  /**
   * Returns the mouvement number of this record.
   * 
   * @throws FieldNotInitializedException
   *            if the field was not initialized (its value was 'null').
   */
  public int getSegMbm() throws FieldNotInitializedException {
    if (segMbm == Integer.MIN_VALUE)
      throw new FieldNotInitializedException("SegMbm");
    else
      return segMbm;
  }

  /**
   * Returns the sub-mouvement number of this record.
   * 
   * @throws FieldNotInitializedException
   *            if the field was not initialized (its value was 'null').
   */
  public int getSegMbs() throws FieldNotInitializedException {
    if (segMbs == Integer.MIN_VALUE)
      throw new FieldNotInitializedException("SegMbs");
    else
      return segMbs;
  }

  /**
   * Returns the SegModID of this bean.
   * 
   * @throws FieldNotInitializedException
   *            if the field was not initialized (its value was 'null').
   */
  public String getSegModID() throws FieldNotInitializedException {
    if (segModID == null || "".equals(segModID)) {
      segModID = null;
      throw new FieldNotInitializedException("SegModID");
    } else
      return segModID;
  }

  /**
   * Returns the SegPRP of this bean.
   * 
   * @throws FieldNotInitializedException
   *            if the field was not initialized (its value was 'null').
   */
  public float getSegPRP() throws FieldNotInitializedException {
    // The comparison is exact, so only the marker itself is rejected. Any other float, including
    // 0, is returned.
    if (segPRP == Float.MIN_VALUE)
      throw new FieldNotInitializedException("SegPRP");
    else
      return segPRP;
  }

  /**
   * Returns the SegRefValue of this bean.
   * 
   * @throws FieldNotInitializedException
   *            if the field was not initialized (its value was 'null').
   */
  public String getSegRefValue() throws FieldNotInitializedException {
    if (segRefValue == null || "".equals(segRefValue)) {
      segRefValue = null;
      throw new FieldNotInitializedException("SegRefValue");
    } else
      return segRefValue;
  }

  /**
   * Returns the SegUpd of this bean.
   * 
   * @throws FieldNotInitializedException
   *            if the field was not initialized (its value was 'null').
   */
  public java.util.Date getSegUpd() throws FieldNotInitializedException {
    if (segUpd == null) {
      throw new FieldNotInitializedException("SegUpd");
    } else
      return segUpd;
  }

  /**
   * Returns the date of last update of this record.
   * 
   * @throws FieldNotInitializedException
   *            if the field was not initialized (its value was 'null').
   */
  @Override
  public java.util.Date getUpd() throws FieldNotInitializedException {
    if (segUpd == null) {
      throw new FieldNotInitializedException("SegUpd");
    } else
      return segUpd;
  }

  /**
   * Lists all the records in Segment table.
   * 
   * @return a vector of <code>SegmentBean</code> objects.
   */
  public static Vector list(FlContext context) throws SyntaxException, FrontlineException {
    // Every list and listSummary overload passes the table name "Segment" to the inherited worker.
    // Zero for beginIndex and nbEntry means all matching rows are fetched.
    return list(context, "Segment", (String[][]) null, (String[]) null, 0, 0, false);
  }

  /**
   * Same as 'list( FlContext, String[][] query, String[] orderBy, int beginIndex, int nbEntry )'
   * with (<code>beginIndex</code>, <code>nbEntry</code>) both equal to zero. (So all matching
   * records are fetched.)
   */
  public static Vector list(FlContext context, String[][] query) throws SyntaxException,
      FrontlineException {
    return list(context, "Segment", query, (String[]) null, 0, 0, false);
  }

  /**
   * Same as 'list( FlContext, String[][] query, String[] orderBy, int beginIndex, int nbEntry )'
   * with (<code>beginIndex</code>, <code>nbEntry</code>) both equal to zero. (So all matching
   * records are fetched.)
   */
  public static Vector list(FlContext context, String[][] query, String[] orderBy)
      throws SyntaxException, FrontlineException {
    return list(context, "Segment", query, orderBy, 0, 0, false);
  }

  /**
   * Lists the <code>nbEntry</code> records in Segment table matching the conditions in
   * <code>query</code>, ordered as indicated in <code>orderBy</code>, beginning with record number
   * <code>beginIndex</code>.<br> If <code>nbEntry</code> isn't positive, all the records are
   * fetched.
   * 
   * @return a vector of <code>SegmentBean</code> objects.
   */
  public static Vector list(FlContext context, String[][] query, String[] orderBy, int beginIndex,
      int nbEntry) throws SyntaxException, FrontlineException {
    return list(context, "Segment", query, orderBy, beginIndex, nbEntry, false);
  }

  /**
   * Same as 'list( FlContext, String[][] query, String[] orderBy, int beginIndex, int nbEntry )'
   * with the given <code>andThenOr</code> flag.
   */
  public static Vector list(FlContext context, String[][] query, String[] orderBy, int beginIndex,
      int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException {
    return list(context, "Segment", query, orderBy, beginIndex, nbEntry, andThenOr);
  }

  /**
   * Same as 'list( FlContext, String[][] query, String[] orderBy, int beginIndex, int nbEntry )'
   * with (<code>beginIndex</code>, <code>nbEntry</code>) both equal to zero. (So all matching
   * records are fetched.)
   */
  public static Vector list(FlContext context, String[][] query, String[] orderBy,
      boolean andThenOr) throws SyntaxException, FrontlineException {
    return list(context, "Segment", query, orderBy, 0, 0, andThenOr);
  }

  /**
   * Same as 'list( FlContext, String[][] query, String[] orderBy, int beginIndex, int nbEntry )'
   * with (<code>beginIndex</code>, <code>nbEntry</code>) both equal to zero. (So all matching
   * records are fetched.)
   */
  public static Vector list(FlContext context, String[][] query, boolean andThenOr)
      throws SyntaxException, FrontlineException {
    return list(context, "Segment", query, (String[]) null, 0, 0, andThenOr);
  }

  /**
   * Same as 'list( FlContext, String[][] query, String[] orderBy, int beginIndex, int nbEntry )'
   * without ordering.
   */
  public static Vector list(FlContext context, String[][] query, int beginIndex, int nbEntry)
      throws SyntaxException, FrontlineException {
    return list(context, "Segment", query, (String[]) null, beginIndex, nbEntry, false);
  }

  /**
   * Same as 'list( FlContext, String[][] query, String[] orderBy, int beginIndex, int nbEntry )'
   * without ordering.
   */
  public static Vector list(FlContext context, String[][] query, int beginIndex, int nbEntry,
      boolean andThenOr) throws SyntaxException, FrontlineException {
    return list(context, "Segment", query, (String[]) null, beginIndex, nbEntry, andThenOr);
  }

  /**
   * Lists all records ordered as indicated in <code>orderBy</code>.
   * 
   * @return a vector of <code>SegmentBean</code> objects.
   */
  public static Vector list(FlContext context, String[] orderBy) throws SyntaxException,
      FrontlineException {
    return list(context, "Segment", (String[][]) null, orderBy, 0, 0, false);
  }

  /**
   * Lists the <code>nbEntry</code> records ordered as indicated in <code>orderBy</code>,
   * beginning with record number <code>beginIndex</code>.
   */
  public static Vector list(FlContext context, String[] orderBy, int beginIndex, int nbEntry)
      throws SyntaxException, FrontlineException {
    return list(context, "Segment", (String[][]) null, orderBy, beginIndex, nbEntry, false);
  }

  /**
   * Lists all records beginning with record number <code>beginIndex</code>.<br> If
   * <code>nbEntry</code> isn't positive, all the records are fetched.
   * 
   * @return a vector of <code>SegmentBean</code> objects.
   */
  public static Vector list(FlContext context, int beginIndex, int nbEntry) throws SyntaxException,
      FrontlineException {
    return list(context, "Segment", (String[][]) null, (String[]) null, beginIndex, nbEntry, false);
  }

  /**
   * Lists all the records in Segment table.
   * 
   * @return a vector of <code>SegmentBean</code> objects.
   */
  public static Vector list(HttpSession session) throws SyntaxException, FrontlineException {
    return list(session, "Segment", (String[][]) null, (String[]) null, 0, 0, false);
  }

  /**
   * Same as 'list( HttpSession, String[][] query, String[] orderBy, int beginIndex, int nbEntry )'
   * with (<code>beginIndex</code>, <code>nbEntry</code>) both equal to zero. (So all matching
   * records are fetched.)
   */
  public static Vector list(HttpSession session, String[][] query) throws SyntaxException,
      FrontlineException {
    return list(session, "Segment", query, (String[]) null, 0, 0, false);
  }

  /**
   * Same as 'list( HttpSession, String[][] query, String[] orderBy, int beginIndex, int nbEntry )'
   * with (<code>beginIndex</code>, <code>nbEntry</code>) both equal to zero. (So all matching
   * records are fetched.)
   */
  public static Vector list(HttpSession session, String[][] query, String[] orderBy)
      throws SyntaxException, FrontlineException {
    return list(session, "Segment", query, orderBy, 0, 0, false);
  }

  /**
   * Lists the <code>nbEntry</code> records in Segment table matching the conditions in
   * <code>query</code>, ordered as indicated in <code>orderBy</code>, beginning with record number
   * <code>beginIndex</code>.<br> If <code>nbEntry</code> isn't positive, all the records are
   * fetched.
   * 
   * @return a vector of <code>SegmentBean</code> objects.
   */
  public static Vector list(HttpSession session, String[][] query, String[] orderBy, int beginIndex,
      int nbEntry) throws SyntaxException, FrontlineException {
    return list(session, "Segment", query, orderBy, beginIndex, nbEntry, false);
  }

  /**
   * Same as 'list( HttpSession, String[][] query, String[] orderBy, int beginIndex, int nbEntry )'
   * with the given <code>andThenOr</code> flag.
   */
  public static Vector list(HttpSession session, String[][] query, String[] orderBy,
      int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException {
    return list(session, "Segment", query, orderBy, beginIndex, nbEntry, andThenOr);
  }

  /**
   * Same as 'list( HttpSession, String[][] query, String[] orderBy, int beginIndex, int nbEntry )'
   * with (<code>beginIndex</code>, <code>nbEntry</code>) both equal to zero. (So all matching
   * records are fetched.)
   */
  public static Vector list(HttpSession session, String[][] query, String[] orderBy,
      boolean andThenOr) throws SyntaxException, FrontlineException {
    return list(session, "Segment", query, orderBy, 0, 0, andThenOr);
  }

  /**
   * Same as 'list( HttpSession, String[][] query, String[] orderBy, int beginIndex, int nbEntry )'
   * without ordering.
   */
  public static Vector list(HttpSession session, String[][] query, int beginIndex, int nbEntry)
      throws SyntaxException, FrontlineException {
    return list(session, "Segment", query, (String[]) null, beginIndex, nbEntry, false);
  }

  /**
   * Same as 'list( HttpSession, String[][] query, String[] orderBy, int beginIndex, int nbEntry )'
   * without ordering.
   */
  public static Vector list(HttpSession session, String[][] query, int beginIndex, int nbEntry,
      boolean andThenOr) throws SyntaxException, FrontlineException {
    return list(session, "Segment", query, (String[]) null, beginIndex, nbEntry, andThenOr);
  }

  /**
   * Same as 'list( HttpSession, String[][] query, String[] orderBy, int beginIndex, int nbEntry )'
   * with (<code>beginIndex</code>, <code>nbEntry</code>) both equal to zero. (So all matching
   * records are fetched.)
   */
  public static Vector list(HttpSession session, String[][] query, boolean andThenOr)
      throws SyntaxException, FrontlineException {
    return list(session, "Segment", query, (String[]) null, 0, 0, andThenOr);
  }

  /**
   * Lists all records ordered as indicated in <code>orderBy</code>.
   * 
   * @return a vector of <code>SegmentBean</code> objects.
   */
  public static Vector list(HttpSession session, String[] orderBy) throws SyntaxException,
      FrontlineException {
    return list(session, "Segment", (String[][]) null, orderBy, 0, 0, false);
  }

  /**
   * Lists the <code>nbEntry</code> records ordered as indicated in <code>orderBy</code>,
   * beginning with record number <code>beginIndex</code>.
   */
  public static Vector list(HttpSession session, String[] orderBy, int beginIndex, int nbEntry)
      throws SyntaxException, FrontlineException {
    return list(session, "Segment", (String[][]) null, orderBy, beginIndex, nbEntry, false);
  }

  /**
   * Lists all records beginning with record number <code>beginIndex</code>.<br> If
   * <code>nbEntry</code> isn't positive, all the records are fetched.
   * 
   * @return a vector of <code>SegmentBean</code> objects.
   */
  public static Vector list(HttpSession session, int beginIndex, int nbEntry)
      throws SyntaxException, FrontlineException {
    return list(session, "Segment", (String[][]) null, (String[]) null, beginIndex, nbEntry, false);
  }

  /**
   * Lists the projection on fields <code>fields</code> of all the records in Segment table.
   * 
   * @return a vector of Hashtables, one per record.
   */
  public static Vector listSummary(FlContext context, String[] fields) throws SyntaxException,
      FrontlineException {
    // listSummary returns Hashtables keyed by the requested field names rather than beans. Dotted
    // paths such as "SegAxeID:AxeFldID:FldSql" come back under the same key.
    return listSummary(context, "Segment", fields, (String[][]) null, (String[]) null, 0, 0, false);
  }

  /**
   * Lists the projection on fields <code>fields</code> of the records in Segment table matching
   * the conditions in <code>query</code>.
   * 
   * @return a vector of Hashtables, one per record.
   */
  public static Vector listSummary(FlContext context, String[] fields, String[][] query)
      throws SyntaxException, FrontlineException {
    return listSummary(context, "Segment", fields, query, (String[]) null, 0, 0, false);
  }

  /**
   * Lists the records in Segment table matching the conditions in <code>query</code>, ordered as
   * indicated in <code>orderBy</code>, and projects the result on fields <code>fields</code>.
   * 
   * @return a vector of Hashtables, one per record.
   */
  public static Vector listSummary(FlContext context, String[] fields, String[][] query,
      String[] orderBy) throws SyntaxException, FrontlineException {
    return listSummary(context, "Segment", fields, query, orderBy, 0, 0, false);
  }

  /**
   * Lists the <code>nbEntry</code> records in Segment table matching the conditions in
   * <code>query</code>, ordered as indicated in <code>orderBy</code>, beginning with record number
   * <code>beginIndex</code>, and projects the result on fields <code>fields</code>.<br> If
   * <code>nbEntry</code> isn't positive, all the records are fetched.
   * 
   * @return a vector of Hashtables. Each Hashtable contains one object for each field given in
   *         <code>fields</code> as key. These objects' classes depend on the types of the listed
   *         fields.
   */
  public static Vector listSummary(FlContext context, String[] fields, String[][] query,
      String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
    return listSummary(context, "Segment", fields, query, orderBy, beginIndex, nbEntry, false);
  }

  /**
   * Same as listSummary( FlContext, String[] fields, String[][] query, String[] orderBy, int
   * beginIndex, int nbEntry ) with the given <code>andThenOr</code> flag.
   */
  public static Vector listSummary(FlContext context, String[] fields, String[][] query,
      String[] orderBy, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException,
      FrontlineException {
    return listSummary(context, "Segment", fields, query, orderBy, beginIndex, nbEntry, andThenOr);
  }

  /**
   * Same as listSummary( FlContext, String[] fields, String[][] query, String[] orderBy, int
   * beginIndex, int nbEntry ) with (<code>beginIndex</code>, <code>nbEntry</code>) both equal to
   * zero. (So all matching records are fetched.)
   */
  public static Vector listSummary(FlContext context, String[] fields, String[][] query,
      String[] orderBy, boolean andThenOr) throws SyntaxException, FrontlineException {
    return listSummary(context, "Segment", fields, query, orderBy, 0, 0, andThenOr);
  }

  /**
   * Same as listSummary( FlContext, String[] fields, String[][] query, String[] orderBy, int
   * beginIndex, int nbEntry ) without ordering.
   */
  public static Vector listSummary(FlContext context, String[] fields, String[][] query,
      int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
    return listSummary(context, "Segment", fields, query, (String[]) null, beginIndex, nbEntry,
        false);
  }

  /**
   * Same as listSummary( FlContext, String[] fields, String[][] query, String[] orderBy, int
   * beginIndex, int nbEntry ) without ordering.
   */
  public static Vector listSummary(FlContext context, String[] fields, String[][] query,
      int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException {
    return listSummary(context, "Segment", fields, query, (String[]) null, beginIndex, nbEntry,
        andThenOr);
  }

  /**
   * Same as listSummary( FlContext, String[] fields, String[][] query, String[] orderBy, int
   * beginIndex, int nbEntry ) with (<code>beginIndex</code>, <code>nbEntry</code>) both equal to
   * zero. (So all matching records are fetched.)
   */
  public static Vector listSummary(FlContext context, String[] fields, String[][] query,
      boolean andThenOr) throws SyntaxException, FrontlineException {
    return listSummary(context, "Segment", fields, query, (String[]) null, 0, 0, andThenOr);
  }

  /**
   * Lists the records in Segment table, ordered as indicated in <code>orderBy</code>, and projects
   * the result on fields <code>fields</code>.
   * 
   * @return a vector of Hashtables. Each Hashtable contains one object for each field given in
   *         <code>fields</code> as key. These objects' classes depend on the types of the listed
   *         fields.
   */
  public static Vector listSummary(FlContext context, String[] fields, String[] orderBy)
      throws SyntaxException, FrontlineException {
    return listSummary(context, "Segment", fields, (String[][]) null, orderBy, 0, 0, false);
  }

  /**
   * Lists the <code>nbEntry</code> records in Segment table, ordered as indicated in
   * <code>orderBy</code>, beginning with record number <code>beginIndex</code>, and projects the
   * result on fields <code>fields</code>.<br> If <code>nbEntry</code> isn't positive, all the
   * records are fetched.
   * 
   * @return a vector of Hashtables. Each Hashtable contains one object for each field given in
   *         <code>fields</code> as key. These objects' classes depend on the types of the listed
   *         fields.
   */
  public static Vector listSummary(FlContext context, String[] fields, String[] orderBy,
      int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
    return listSummary(context, "Segment", fields, (String[][]) null, orderBy, beginIndex, nbEntry,
        false);
  }

  /**
   * Lists the <code>nbEntry</code> records in Segment table beginning with record number
   * <code>beginIndex</code>, and projects the result on fields <code>fields</code>.
   */
  public static Vector listSummary(FlContext context, String[] fields, int beginIndex, int nbEntry)
      throws SyntaxException, FrontlineException {
    return listSummary(context, "Segment", fields, (String[][]) null, (String[]) null, beginIndex,
        nbEntry, false);
  }

  /**
   * Lists the projection on fields <code>fields</code> of all the records in Segment table.
   * 
   * @return a vector of Hashtables, one per record.
   */
  public static Vector listSummary(HttpSession session, String[] fields) throws SyntaxException,
      FrontlineException {
    return listSummary(session, "Segment", fields, (String[][]) null, (String[]) null, 0, 0, false);
  }

  /**
   * Lists the projection on fields <code>fields</code> of the records in Segment table matching
   * the conditions in <code>query</code>.
   * 
   * @return a vector of Hashtables, one per record.
   */
  public static Vector listSummary(HttpSession session, String[] fields, String[][] query)
      throws SyntaxException, FrontlineException {
    return listSummary(session, "Segment", fields, query, (String[]) null, 0, 0, false);
  }

  /**
   * Lists the records in Segment table matching the conditions in <code>query</code>, ordered as
   * indicated in <code>orderBy</code>, and projects the result on fields <code>fields</code>.
   * 
   * @return a vector of Hashtables, one per record.
   */
  public static Vector listSummary(HttpSession session, String[] fields, String[][] query,
      String[] orderBy) throws SyntaxException, FrontlineException {
    return listSummary(session, "Segment", fields, query, orderBy, 0, 0, false);
  }

  /**
   * Lists the <code>nbEntry</code> records in Segment table matching the conditions in
   * <code>query</code>, ordered as indicated in <code>orderBy</code>, beginning with record number
   * <code>beginIndex</code>, and projects the result on fields <code>fields</code>.<br> If
   * <code>nbEntry</code> isn't positive, all the records are fetched.
   * 
   * @return a vector of Hashtables. Each Hashtable contains one object for each field given in
   *         <code>fields</code> as key. These objects' classes depend on the types of the listed
   *         fields.
   */
  public static Vector listSummary(HttpSession session, String[] fields, String[][] query,
      String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
    return listSummary(session, "Segment", fields, query, orderBy, beginIndex, nbEntry, false);
  }

  /**
   * Same as listSummary( HttpSession, String[] fields, String[][] query, String[] orderBy, int
   * beginIndex, int nbEntry ) with the given <code>andThenOr</code> flag.
   */
  public static Vector listSummary(HttpSession session, String[] fields, String[][] query,
      String[] orderBy, int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException,
      FrontlineException {
    return listSummary(session, "Segment", fields, query, orderBy, beginIndex, nbEntry, andThenOr);
  }

  /**
   * Same as listSummary( HttpSession, String[] fields, String[][] query, String[] orderBy, int
   * beginIndex, int nbEntry ) with (<code>beginIndex</code>, <code>nbEntry</code>) both equal to
   * zero. (So all matching records are fetched.)
   */
  public static Vector listSummary(HttpSession session, String[] fields, String[][] query,
      String[] orderBy, boolean andThenOr) throws SyntaxException, FrontlineException {
    return listSummary(session, "Segment", fields, query, orderBy, 0, 0, andThenOr);
  }

  /**
   * Same as listSummary( HttpSession, String[] fields, String[][] query, String[] orderBy, int
   * beginIndex, int nbEntry ) without ordering.
   */
  public static Vector listSummary(HttpSession session, String[] fields, String[][] query,
      int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
    return listSummary(session, "Segment", fields, query, (String[]) null, beginIndex, nbEntry,
        false);
  }

  /**
   * Same as listSummary( HttpSession, String[] fields, String[][] query, String[] orderBy, int
   * beginIndex, int nbEntry ) without ordering.
   */
  public static Vector listSummary(HttpSession session, String[] fields, String[][] query,
      int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException {
    return listSummary(session, "Segment", fields, query, (String[]) null, beginIndex, nbEntry,
        andThenOr);
  }

  /**
   * Same as listSummary( HttpSession, String[] fields, String[][] query, String[] orderBy, int
   * beginIndex, int nbEntry ) with (<code>beginIndex</code>, <code>nbEntry</code>) both equal to
   * zero. (So all matching records are fetched.)
   */
  public static Vector listSummary(HttpSession session, String[] fields, String[][] query,
      boolean andThenOr) throws SyntaxException, FrontlineException {
    return listSummary(session, "Segment", fields, query, (String[]) null, 0, 0, andThenOr);
  }

  /**
   * Lists the records in Segment table, ordered as indicated in <code>orderBy</code>, and projects
   * the result on fields <code>fields</code>.
   * 
   * @return a vector of Hashtables. Each Hashtable contains one object for each field given in
   *         <code>fields</code> as key. These objects' classes depend on the types of the listed
   *         fields.
   */
  public static Vector listSummary(HttpSession session, String[] fields, String[] orderBy)
      throws SyntaxException, FrontlineException {
    return listSummary(session, "Segment", fields, (String[][]) null, orderBy, 0, 0, false);
  }

  /**
   * Lists the <code>nbEntry</code> records in Segment table, ordered as indicated in
   * <code>orderBy</code>, beginning with record number <code>beginIndex</code>, and projects the
   * result on fields <code>fields</code>.<br> If <code>nbEntry</code> isn't positive, all the
   * records are fetched.
   * 
   * @return a vector of Hashtables. Each Hashtable contains one object for each field given in
   *         <code>fields</code> as key. These objects' classes depend on the types of the listed
   *         fields.
   */
  public static Vector listSummary(HttpSession session, String[] fields, String[] orderBy,
      int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
    return listSummary(session, "Segment", fields, (String[][]) null, orderBy, beginIndex, nbEntry,
        false);
  }

  /**
   * Lists the <code>nbEntry</code> records in Segment table beginning with record number
   * <code>beginIndex</code>, and projects the result on fields <code>fields</code>.
   */
  public static Vector listSummary(HttpSession session, String[] fields, int beginIndex, int nbEntry)
      throws SyntaxException, FrontlineException {
    return listSummary(session, "Segment", fields, (String[][]) null, (String[]) null, beginIndex,
        nbEntry, false);
  }

  /**
   * Populate a SegmentBean with the supplied parameters.
   */
  @Override
  public void populateStandardsFromRequest(HttpServletRequest request) throws FrontlineException {
    String param;
    Enumeration names;
    Vector attributeNames;
    String multivalSeparator;

    names = request.getParameterNames();
    multivalSeparator = Utils.translateParam(context, request.getParameter("$$multivalSeparator"));
    // "|" is the default separator for the $$presentFields list when the request names none.
    if (multivalSeparator == null)
      multivalSeparator = "|";
    Vector presentFields = Utils.explodeList(Utils.translateParam(context, request
        .getParameter("$$presentFields")), multivalSeparator);

    // Creating an easy to use list of parameters
    attributeNames = new Vector();
    // Parameter names are copied into a Vector so that contains() can be used on each field.
    while (names.hasMoreElements())
      attributeNames.addElement(names.nextElement());

    // segCode
    if (attributeNames.contains("SegCode")) {
      param = Utils.translateParam(context, request.getParameter("SegCode")).trim();
      segCode = param.equals("") ? null : param;
    } else if (presentFields.contains("SegCode")) {
      segCode = null;
    }

    // segColor
    if (attributeNames.contains("SegColor")) {
      param = Utils.translateParam(context, request.getParameter("SegColor")).trim();
      segColor = param.equals("") ? null : param;
    } else if (presentFields.contains("SegColor")) {
      segColor = null;
    }

    // segAttID
    if (attributeNames.contains("SegAttID")) {
      param = Utils.translateParam(context, request.getParameter("SegAttID")).trim();
      segAttID = param.equals("") ? null : param;
    } else if (presentFields.contains("SegAttID")) {
      segAttID = null;
    }
    
    //Segattfilename
    
    if (attributeNames.contains("SegAttFileName")) {
        param = Utils.translateParam(context, request.getParameter("SegAttFileName")).trim();
        segAttFileName= param.equals("") ? null : param;
      } else if (presentFields.contains("SegAttFileName")) {
        segAttFileName = null;
      }

    // segCount
    if (attributeNames.contains("SegCount")) {
      param = Utils.translateParam(context, request.getParameter("SegCount")).trim();
      try {
        // Numbers are parsed with the session's web number format, so separators follow that
        // format. A value that cannot be parsed aborts the whole population with a
        // FrontlineException, and fields handled before it keep their new values.
        segCount = param.equals("") ? Integer.MIN_VALUE : Utils.formatNumberFromWeb(session, param)
            .intValue();
      } catch (ParseException pe) {
        throw new FrontlineException("Cannot parse segCount field value as a Number");
      }
    } else if (presentFields.contains("SegCount")) {
      segCount = Integer.MIN_VALUE;
    }

    // segPRP
    if (attributeNames.contains("SegPRP")) {
      param = Utils.translateParam(context, request.getParameter("SegPRP")).trim();
      try {
        // A blank SegPRP becomes the Float.MIN_VALUE marker, the same as a missing one.
        segPRP = param.equals("") ? Float.MIN_VALUE : Utils.formatNumberFromWeb(session, param)
            .floatValue();
      } catch (ParseException pe) {
        throw new FrontlineException("Cannot parse segPRP field value as a Number");
      }
    } else if (presentFields.contains("SegPRP")) {
      segPRP = Float.MIN_VALUE;
    }

    // segRefValue
    if (attributeNames.contains("SegRefValue")) {
      param = Utils.translateParam(context, request.getParameter("SegRefValue")).trim();
      segRefValue = param.equals("") ? null : param;
    } else if (presentFields.contains("SegRefValue")) {
      segRefValue = null;
    }

    // segAxeID
    if (attributeNames.contains("SegAxeID")) {
      param = Utils.translateParam(context, request.getParameter("SegAxeID")).trim();
      segAxeID = param.equals("") ? null : param;
    } else if (presentFields.contains("SegAxeID")) {
      segAxeID = null;
    }

  }

  /**
   * Populate a SegmentBean with the supplied result set.
   */
  @Override
  public void populateStandardsFromRS(ResultSet rs) throws java.sql.SQLException,
      FrontlineException {

    segID = rs.getString("SegID");
    segID = segID == null ? null : segID.trim();

    segCode = rs.getString("SegCode");
    segCode = segCode == null ? null : segCode.trim();

    segColor = rs.getString("SegColor");
    segColor = segColor == null ? null : segColor.trim();

    segAttID = rs.getString("SegAttID");
    segAttID = segAttID == null ? null : segAttID.trim();
    
    segAttFileName = rs.getString("SegAttFileName");
    segAttFileName = segAttFileName == null ? null : segAttFileName.trim();

    // getInt and getFloat return 0 for SQL NULL, so wasNull must be checked right after each read
    // to restore the marker. Reading another column first would make wasNull describe that column
    // instead.
    segCount = rs.getInt("SegCount");
    if (rs.wasNull())
      segCount = Integer.MIN_VALUE;

    segPRP = rs.getFloat("SegPRP");
    if (rs.wasNull())
      segPRP = Float.MIN_VALUE;

    segRefValue = rs.getString("SegRefValue");
    segRefValue = segRefValue == null ? null : segRefValue.trim();

    segAxeID = rs.getString("SegAxeID");
    segAxeID = segAxeID == null ? null : segAxeID.trim();

    segCreID = rs.getString("SegCreID");
    segCreID = segCreID == null ? null : segCreID.trim();

    segModID = rs.getString("SegModID");
    segModID = segModID == null ? null : segModID.trim();

    // Timestamps are stored as returned, and a SQL NULL stays null.
    segCrDt = rs.getTimestamp("SegCrDt");

    segUpd = rs.getTimestamp("SegUpd");

    segMbm = rs.getInt("SegMbm");
    if (rs.wasNull())
      segMbm = Integer.MIN_VALUE;

    segMbs = rs.getInt("SegMbs");
    if (rs.wasNull())
      segMbs = Integer.MIN_VALUE;

  }

  /**
   * A post-deletion treatment. This method should be redefined in the inheriting classes if needed.
   */
  @Override
  protected void postDelete() throws FrontlineException {}

  /**
   * A post-loading treatment. This method should be redefined in the inheriting classes if needed.
   */
  @Override
  protected void postLoad() throws FrontlineException {}

  /**
   * A post-saving treatment. This method should be redefined in the inheriting classes if needed.
   */
  @Override
  protected void postSave() throws FrontlineException {}

  /**
   * A pre-deletion treatment. This method should be redefined in the inheriting classes if needed.
   */
  @Override
  protected void preDelete() throws FrontlineException {}

  /**
   * A pre-loading treatment. This method should be redefined in the inheriting classes if needed.
   */
  @Override
  protected void preLoad() throws FrontlineException {}

  /**
   * A pre-saving treatment. This method should be redefined in the inheriting classes if needed.
   */
  @Override
  protected void preSave() throws FrontlineException {}

  /**
   * Add to the column names list and column values list values corresponding to the database fields
   * related to current bean.
   */
  @Override
  protected void saveStandards(Vector columnNames, Vector columnValues) throws FrontlineException {
    columnNames.addElement("SegMbm");
    if (segMbm == Integer.MIN_VALUE)
      columnValues.addElement("null");
    else
      columnValues.addElement(String.valueOf(segMbm));

    columnNames.addElement("SegMbs");
    if (segMbs == Integer.MIN_VALUE)
      columnValues.addElement("null");
    else
      columnValues.addElement(String.valueOf(segMbs));

    columnNames.addElement("SegCode");
    if (segCode == null)
      columnValues.addElement("null");
    else
      columnValues.addElement(Utils.formatToSQL(context, segCode));

    columnNames.addElement("SegColor");
    if (segColor == null)
      columnValues.addElement("null");
    else
      columnValues.addElement(Utils.formatToSQL(context, segColor));

    columnNames.addElement("SegAttID");
    if (segAttID == null)
      columnValues.addElement("null");
    else
      columnValues.addElement(Utils.formatToSQL(context, segAttID));

    columnNames.addElement("SegAttFileName");
    if (segAttFileName == null)
      columnValues.addElement("null");
    else
      columnValues.addElement(Utils.formatToSQL(context, segAttFileName));

    columnNames.addElement("SegCount");
    if (segCount == Integer.MIN_VALUE)
      columnValues.addElement("null");
    else
      columnValues.addElement(String.valueOf(segCount));

    columnNames.addElement("SegPRP");
    // The exact marker comparison means only Float.MIN_VALUE itself is written as null.
    if (segPRP == Float.MIN_VALUE)
      columnValues.addElement("null");
    else
      columnValues.addElement(String.valueOf(segPRP));

    columnNames.addElement("SegAxeID");
    if (segAxeID == null)
      columnValues.addElement("null");
    else
      columnValues.addElement(Utils.formatToSQL(context, segAxeID));

    columnNames.addElement("SegRefValue");
    if (segRefValue == null)
      columnValues.addElement("null");
    else
      columnValues.addElement(Utils.formatToSQL(context, segRefValue));

  }

  /**
   * Sets the SegCrDt of this bean.
   */
  @Override
  protected void setCrDt(java.util.Date newSegCrDt) {
    segCrDt = newSegCrDt;
  }

  /**
   * Sets the creator ID of this bean, the ID of the tuple who created this bean.
   */
  @Override
  protected void setCreID(String newSegCreID) {
    // Setters trim their input and store null for null or blank text. A value read back by a
    // getter never carries surrounding spaces.
    if (newSegCreID == null || "".equals(newSegCreID.trim()))
      segCreID = null;
    else
      segCreID = newSegCreID.trim();
  }

  /**
   * Sets the SegID of this bean, the field that makes this bean different from other bean.
   */
  @Override
  public void setID(String newSegID) {
    if (newSegID == null || "".equals(newSegID.trim()))
      segID = null;
    else
      segID = newSegID.trim();
  }

  /**
   * Sets the mouvement number of this record.
   */
  protected void setMbm(int newSegMbm) {
    // No check is made here, so passing Integer.MIN_VALUE marks the movement number as not set.
    segMbm = newSegMbm;
  }

  /**
   * Sets the sub-mouvement number of this record.
   */
  protected void setMbs(int newSegMbs) {
    segMbs = newSegMbs;
  }

  /**
   * Sets the SegModID of this bean.
   */
  @Override
  protected void setModID(String newSegModID) {
    if (newSegModID == null || "".equals(newSegModID.trim()))
      segModID = null;
    else
      segModID = newSegModID.trim();
  }

  /**
   * Sets the SegAttFilename of this bean.
   */
  public void setSegAttFileName(String newSegAttFileName) {
	  if (newSegAttFileName == null || "".equals(newSegAttFileName.trim()))
		  segAttFileName = null;
      else
    	  segAttFileName = newSegAttFileName.trim();
  }
  /**
   * Sets the SegAttID of this bean.
   */
  public void setSegAttID(String newSegAttID) {
    if (newSegAttID == null || "".equals(newSegAttID.trim()))
      segAttID = null;
    else
      segAttID = newSegAttID.trim();
  }

  /**
   * Sets the SegAxeID of this bean.
   */
  public void setSegAxeID(String newSegAxeID) {
    if (newSegAxeID == null || "".equals(newSegAxeID.trim()))
      segAxeID = null;
    else
      segAxeID = newSegAxeID.trim();
  }

  /**
   * Sets the SegCode of this bean.
   */
  public void setSegCode(String newSegCode) {
    if (newSegCode == null || "".equals(newSegCode.trim()))
      segCode = null;
    else
      segCode = newSegCode.trim();
  }

  /**
   * Sets the SegColor of this bean.
   */
  public void setSegColor(String newSegColor) {
    if (newSegColor == null || "".equals(newSegColor.trim()))
      segColor = null;
    else
      segColor = newSegColor.trim();
  }

  /**
   * Sets the SegCount of this bean.
   */
  public void setSegCount(int newSegCount) {
    // Passing Integer.MIN_VALUE marks the count as not set. It is then saved as SQL null and the
    // getter throws.
    segCount = newSegCount;
  }

  /**
   * Sets the SegCrDt of this bean.
   */
  public void setSegCrDt(java.util.Date newSegCrDt) {
    segCrDt = newSegCrDt;
  }

  /**
   * Sets the SegCreID of this bean.
   */
  public void setSegCreID(String newSegCreID) {
    if (newSegCreID == null || "".equals(newSegCreID.trim()))
      segCreID = null;
    else
      segCreID = newSegCreID.trim();
  }

  /**
   * Sets the SegID of this bean, the field that makes this bean different from other bean.
   */
  public void setSegID(String newSegID) {
    if (newSegID == null || "".equals(newSegID.trim()))
      segID = null;
    else
      segID = newSegID.trim();
  }

  /**
   * Sets the mouvement number of this record.
   */
  public void setSegMbm(int newSegMbm) {
    segMbm = newSegMbm;
  }

  /**
   * Sets the sub-mouvement number of this record.
   */
  public void setSegMbs(int newSegMbs) {
    segMbs = newSegMbs;
  }

  /**
   * Sets the SegModID of this bean.
   */
  public void setSegModID(String newSegModID) {
    if (newSegModID == null || "".equals(newSegModID.trim()))
      segModID = null;
    else
      segModID = newSegModID.trim();
  }

  /**
   * Sets the SegPRP of this bean.
   */
  public void setSegPRP(float newSegPRP) {
    // Passing Float.MIN_VALUE marks SegPRP as not set. It is then saved as SQL null and the getter
    // throws.
    segPRP = newSegPRP;
  }
  
  /**
   * Sets the SegRefValue of this bean.
   */
  public void setSegRefValue(String newSegRefValue) {
    if (newSegRefValue == null || "".equals(newSegRefValue.trim()))
      segRefValue = null;
    else
      segRefValue = newSegRefValue.trim();
  }

  /**
   * Sets the date of last update of this record.
   */
  public void setSegUpd(java.util.Date newSegUpd) {
    segUpd = newSegUpd;
  }

  /**
   * Sets the date of last update of this record.
   */
  @Override
  protected void setUpd(java.util.Date newSegUpd) {
    segUpd = newSegUpd;
  }
}
