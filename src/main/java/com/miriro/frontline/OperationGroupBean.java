/*
 * Maps one row of the OperationGroup table onto a bean and adds queries over the Operation rows
 * that point at it through their OpeOpgID column. Constructors fill the bean either by id through
 * populateFromID or from a current ResultSet row through populateFromRS, and they set the context
 * first or derive it from a session. populateStandardsFromRS reads this table's columns and
 * deserializes the OpgData blob, and populateStandardsFromRequest copies form values in.
 * saveStandards returns only the type, the activation and the two int columns, while postSave
 * writes the serialized payload separately, keyed by opgID. Unset values are held as null, or as
 * Integer.MIN_VALUE for ints, and the getters throw FieldNotInitializedException for them;
 * preDelete removes child Operation rows when the database does not cascade them.
 */
package com.miriro.frontline;

import java.io.ByteArrayInputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.sql.Connection;
import java.sql.ResultSet;
import java.util.Date;
import java.util.Enumeration;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Every constructor sets the inherited SQL_TABLE_NAME to OperationGroup, and every list and
 * listSummary overload below passes that same table name explicitly.
 */
public class OperationGroupBean
  extends com.miriro.frontline.BasicBean
  implements com.miriro.frontline.FrontlineLoadable
{

  /**
   * One logger is shared by all instances; JDBC and serialization failures are logged here whether
   * they are then rethrown or swallowed.
   */
  private static final Log logger = LogFactory.getLog(OperationGroupBean.class);

  // Fields

  private String opgID = null;
  private String opgType = null;

  /**
   * A NULL activation counts as eligible for any date in getOperationGroupBeans, which keeps
   * groups with no activation or one strictly before the given date.
   */
  private java.util.Date opgActivation = null;

  /**
   * The payload is stored as Java-serialized bytes in the OpgData column. It is deserialized in
   * populateStandardsFromRS and serialized again in postSave; saveStandards never includes it.
   */
  private Serializable opgData = null;

  /**
   * The creator id, modifier id and creation date are only read from the row or set directly;
   * saveStandards does not write them.
   */
  private String opgCreID = null;
  private String opgModID = null;
  private java.util.Date opgCrDt = null;

  /**
   * The last update time is read from OpgUpd and exposed under two getter names, getOpgUpd and
   * getUpd.
   */
  private java.util.Date opgUpd = null;
  /**
   * Integer.MIN_VALUE marks an unset or SQL NULL value: the getters throw on it,
   * populateStandardsFromRS maps NULL to it and saveStandards writes it back as null, so the
   * number Integer.MIN_VALUE itself cannot be stored.
   */
  private int opgMbm = Integer.MIN_VALUE;
  private int opgMbs = Integer.MIN_VALUE;

  /**
   * Builds an empty bean with neither a context nor a session attached; nothing is read from the
   * database.
   */
  public OperationGroupBean()
    throws com.miriro.frontline.FrontlineException
  { super();
    SQL_TABLE_NAME = "OperationGroup";
  }

  /**
   * Builds an empty bean bound to an existing context; no row is loaded.
   */
  public OperationGroupBean(FlContext context)
    throws com.miriro.frontline.FrontlineException
  { super();
    SQL_TABLE_NAME = "OperationGroup";
    this.context = context;
  }

  /**
   * Loads the group with the given id through the supplied context. A FrontlineException from the
   * load is replaced by a new one whose message carries the id and the original message.
   */
  public OperationGroupBean(String id, FlContext context)
    throws com.miriro.frontline.FrontlineException,
           com.miriro.frontline.AccessDeniedException
  { super();

    SQL_TABLE_NAME = "OperationGroup";

    // The context is assigned before populateFromID so that the load below runs against it.
    this.context = context;

    try
    { populateFromID(id);
    }
    catch (FrontlineException ex)
    { throw new FrontlineException("[OperationGroupBean.populateFromRS()] " +
                                   "unable to initialize bean with id = " + id + " " +
                                   "(" + ex.getMessage() + ")");
    }
  }

  /**
   * Works like the id constructor, but initializeContext derives the context from the session, and
   * that happens before the load.
   */
  public OperationGroupBean(String id, HttpSession session)
    throws com.miriro.frontline.FrontlineException,
           com.miriro.frontline.AccessDeniedException
  { super();

    SQL_TABLE_NAME = "OperationGroup";

    this.session = session;
    initializeContext(session);

    try
    { populateFromID(id);
    }
    catch (FrontlineException ex)
    { throw new FrontlineException("[OperationGroupBean.populateFromRS()] " +
                                   "unable to initialize bean with id = " + id + " " +
                                   "(" + ex.getMessage() + ")");
    }
  }

  /**
   * Fills the bean from the row a ResultSet is already positioned on. An SQLException is only
   * logged with its message, SQL state and vendor code, so the constructor returns normally and
   * the caller receives no exception.
   */
  public OperationGroupBean(ResultSet rs, FlContext context)
    throws com.miriro.frontline.FrontlineException,
           com.miriro.frontline.AccessDeniedException
  { super();

    SQL_TABLE_NAME = "OperationGroup";

    this.context = context;

    try
    { populateFromRS(rs);
    }
    catch (java.sql.SQLException ex)
    { logger.error("[OperationGroupBean] SQLException : " + ex.getMessage());
      logger.error("[OperationGroupBean] SQLState : " + ex.getSQLState());
      logger.error("[OperationGroupBean] Vendor : " + ex.getErrorCode());
    }

  }

  /**
   * Session variant of the ResultSet constructor: the context comes from the session before the
   * row is read, and SQL errors are only logged.
   */
  public OperationGroupBean(ResultSet rs, HttpSession session)
    throws com.miriro.frontline.FrontlineException,
           com.miriro.frontline.AccessDeniedException
  { super();
    SQL_TABLE_NAME = "OperationGroup";

    this.session = session;
    initializeContext(session);

    try
    { populateFromRS(rs);
    }
    catch (java.sql.SQLException ex)
    { logger.error("[OperationGroupBean] SQLException : " + ex.getMessage());
      logger.error("[OperationGroupBean] SQLState : " + ex.getSQLState());
      logger.error("[OperationGroupBean] Vendor : " + ex.getErrorCode());
    }

  }

  /**
   * Builds an empty bean tied to the session, with its context set up by initializeContext; no row
   * is loaded.
   */
  public OperationGroupBean(HttpSession session)
    throws com.miriro.frontline.FrontlineException
  { super();
    SQL_TABLE_NAME = "OperationGroup";

    this.session = session;
    initializeContext(session);

  }

  /**
   * Counts the Operation rows whose OpeOpgID is this group's id. With complete = 0 only pending
   * rows (OpeDone NULL) are counted, with 1 only finished ones, and any other value adds no
   * filter, so countOperations(2) counts every operation of the group. getOpgID throws when the id
   * is unset.
   */
  public int countOperations(int complete) throws FrontlineException
  {
ResultSet rs = null;
java.sql.Connection con = null;

String query = new String();

// The statement is built as text, and the group id becomes an SQL literal through
// Utils.formatToSQL for this context.
query += "SELECT COUNT(*) FROM Operation WHERE \n";

query += "OpeOpgID = " + Utils.formatToSQL(context, getOpgID());

if ( complete == 0 )
{ query += "\n AND OpeDone IS NULL";}

else if ( complete == 1 )
{ query += "\n AND OpeDone IS NOT NULL";}

Vector output = new Vector();
java.sql.PreparedStatement pstmt = null;
java.sql.Statement stmt = null;

int count = 0;

// Each call takes its own connection from the context, and the finally block closes it.
try {
  con = context.getConnection();
  stmt = con.createStatement();

  rs = stmt.executeQuery(query);

  // COUNT(*) returns a single row, so the loop reads one value; count stays 0 only if no row comes
  // back.
  while (rs.next()) {
    count = rs.getInt(1);

  }

}
catch (java.sql.SQLException ex) {
  // The SQLException is logged and then rethrown as a FrontlineException carrying the exception
  // class and message, so callers only have to handle FrontlineException.
  logger.error("OperationGroupBean.countOperations " +
                     ex.getClass().getName() + " : " + ex.getMessage());
  throw new FrontlineException("OperationGroupBean.countOperations " +
                               ex.getClass().getName() + " : " + ex.getMessage());
}
finally
{ try { rs.close(); } catch (Exception ex) {}
  // Each resource is closed in its own try so that a null or failing close does not skip the
  // others; any exception from closing is discarded.
  try { stmt.close(); } catch (Exception ex) {}
  try { con.close(); } catch (Exception ex) {}
  try { pstmt.close(); } catch (Exception ex) {}
}
return count;
}

/**
 * Counts this group's operations whose OpeResult equals resultID. A null resultID is rejected
 * before any SQL is built. Example: with id G1 and result R the filter reads OpeOpgID = formatted
 * G1 AND OpeResult = formatted R.
 */
public int countOperations(String resultID) throws FrontlineException
{
 ResultSet rs = null;
 java.sql.Connection con = null;

 String query = new String();

 if (resultID == null)
 { throw new FrontlineException("OperationGroupBean.countOperations(String) : " +
                                "no resultID was passed in.");
 }

  query += "SELECT COUNT(*) FROM Operation WHERE \n";
  query += "OpeOpgID = " + Utils.formatToSQL(context, getOpgID());
  query += "\n AND OpeResult = " + Utils.formatToSQL(context, resultID);

  Vector output = new Vector();
  java.sql.PreparedStatement pstmt = null;
  java.sql.Statement stmt = null;

  int count = 0;

  try {
    // As in the int overload, a fresh connection is used and closed in finally, and the single
    // COUNT row gives the result.
    con = context.getConnection();
    stmt = con.createStatement();

    rs = stmt.executeQuery(query);

    while (rs.next()) {
      count = rs.getInt(1);
    }
  }
  catch (java.sql.SQLException ex) {
    // SQL failures are logged and rethrown as FrontlineException, naming this overload.
    logger.error("OperationGroupBean.countOperations(String) " +
      ex.getClass().getName() + " : " + ex.getMessage());
    throw new FrontlineException("OperationGroupBean.countOperations(String) " +
      ex.getClass().getName() + " : " + ex.getMessage());
  }
  finally
  { try { rs.close(); } catch (Exception ex) {}
    try { stmt.close(); } catch (Exception ex) {}
    try { con.close(); } catch (Exception ex) {}
    try { pstmt.close(); } catch (Exception ex) {}
  }

  return count;
}

  /**
   * Reads the same field as getOpgCrDt; a null creation date is reported as
   * FieldNotInitializedException rather than returned.
   */
  public java.util.Date getCrDt()
    throws com.miriro.frontline.FieldNotInitializedException
  { if (opgCrDt != null) return opgCrDt;
    else
    { throw new FieldNotInitializedException("OpgCrDt");}
  }

  /**
   * An empty string counts as unset. The field is reset to null before the exception is thrown, so
   * the next read sees null.
   */
  public String getCreID()
    throws com.miriro.frontline.FieldNotInitializedException
  { if ((opgCreID != null) && (!"".equals(opgCreID))) return opgCreID;
    else {  opgCreID = null;
            throw new FieldNotInitializedException("OpgCreID");}
  }

  /**
   * Alias of getOpgID with the same blank-means-unset rule.
   */
  public String getID()
    throws com.miriro.frontline.FieldNotInitializedException
  { if ((opgID != null) && (!"".equals(opgID))) return opgID;
    else {  opgID = null;
            throw new FieldNotInitializedException("OpgID");}
  }

  /**
   * Throws while the MIN_VALUE sentinel is present, which means the column was NULL or the value
   * was never set; getOpgMbm reads the same field.
   */
  public int getMbm()
    throws com.miriro.frontline.FieldNotInitializedException
  { if (opgMbm != Integer.MIN_VALUE) return opgMbm;
    else
    { throw new FieldNotInitializedException("OpgMbm");}
  }

  /**
   * Same sentinel rule as getMbm, applied to opgMbs; getOpgMbs is the equivalent public name.
   */
  public int getMbs()
    throws com.miriro.frontline.FieldNotInitializedException
  { if (opgMbs != Integer.MIN_VALUE) return opgMbs;
    else
    { throw new FieldNotInitializedException("OpgMbs");}
  }

  /**
   * Alias of getOpgModID: a blank value is cleared to null and reported as unset.
   */
  public String getModID()
    throws com.miriro.frontline.FieldNotInitializedException
  { if ((opgModID != null) && (!"".equals(opgModID))) return opgModID;
    else {  opgModID = null;
            throw new FieldNotInitializedException("OpgModID");
    }
  }

    /**
     * Returns one fully loaded bean per matching group, oldest OpgCrDt first. type is a code
     * translated to the stored reference id through the data dictionary. date keeps groups with no
     * activation or an activation strictly before it. complete = true keeps groups with no pending
     * operation (OpeDone NULL) and false keeps groups with at least one, so a group with no
     * operations at all passes with true and fails with false.
     */
    public static Vector getOperationGroupBeans(FlContext context, String type, Date date,
                                                boolean complete)
      throws FrontlineException
    {
        // The context supplies both the dictionary and the connection, so a null context is
        // rejected before anything else runs.
        if (context == null)
        { throw new FrontlineException("OperationGroupBean.getOperationGroupBeans :" +
                                       " No context was passed in!");
        }

        DataDictionary dico = context.getDataDictionary();

        ResultSet rs = null;
        java.sql.Connection con = null;


        String query = new String();

        query += "SELECT OpgID FROM OperationGroup WHERE \n";

        // firstCondition decides whether an AND is needed. The EXISTS clause is always appended,
        // so the WHERE clause is never empty, even when type and date are both null. Example: type
        // null, date d and complete true give (OpgActivation IS NULL OR OpgActivation < d) AND NOT
        // EXISTS (...).
        boolean firstCondition = true;

        // restrict to the given operation group type
        if (type != null)
        { if (!firstCondition) {query += "AND ";}
          firstCondition = false;
          // The comparison uses the reference id returned by getRefIdByCode, not the type code the
          // caller passed in.
          query += "OpgType = " +
            Utils.formatToSQL(context, dico.getRefIdByCode("Ogt", "Te1", type)) +
            " \n";

        }

          // restrict to groups not activated yet or activated before the given date
        if (date != null)
        { if (!firstCondition) {query += "AND ";}
          firstCondition = false;
          query += "(OpgActivation IS NULL OR OpgActivation < " +
            Utils.formatToSQL(context, date) + ") \n";
        }

          // complete == true : no pending operation left in the group (NOT EXISTS)
          // complete == false : at least one pending operation in the group (EXISTS)
        if (!firstCondition) {query += "AND ";}
          firstCondition = false;
          // NOT turns the pending-operation test into the check that every operation of the group
          // is done.
          if (complete) {query += "NOT ";}
          query += "EXISTS (SELECT OpeID FROM Operation WHERE " +
            "OpeOpgID = OperationGroup.OpgID AND " +
            "OpeDone IS NULL) \n";

        query += "ORDER BY OpgCrDt";

        // The finished SQL is logged at debug level before it runs.
        logger.debug("OperationGroupBean.getOperationGroupBeans query : \n" + query);

        Vector result = new Vector();
        java.sql.PreparedStatement pstmt = null;
        java.sql.Statement stmt = null;

        try {
            con = context.getConnection();
            stmt = con.createStatement();

            rs = stmt.executeQuery(query);

            OperationGroupBean opg = null;
            String opgID = null;

            // This query returns only ids. Each bean is then loaded by the id constructor, which
            // does its own load for each row while this ResultSet is still open.
            while (rs.next()) {
                opgID = rs.getString("OpgID");
                opg = new OperationGroupBean(opgID, context);
                result.add(opg);
            }

        }
        catch (java.sql.SQLException ex) {
            // An SQL failure, either in this query or in one of the per-row loads, aborts the
            // whole list and surfaces as FrontlineException.
            logger.error("OperationGroupBean.getOperationGroupBeans " +
                ex.getClass().getName() + " : " + ex.getMessage());
            throw new FrontlineException("OperationGroupBean.getOperationGroupBeans " +
                ex.getClass().getName() + " : " + ex.getMessage());
        }
        catch (AccessDeniedException ex) {
            // An AccessDeniedException on any single group also aborts the whole list, so callers
            // receive either every match or an exception.
            logger.error("OperationGroupBean.getOperationGroupBeans " +
                ex.getClass().getName() + " : " + ex.getMessage());
            throw new FrontlineException("OperationGroupBean.getOperationGroupBeans " +
                ex.getClass().getName() + " : " + ex.getMessage());
        }
        finally
        { try { rs.close(); } catch (Exception ex) {}
            try { stmt.close(); } catch (Exception ex) {}
            try { con.close(); } catch (Exception ex) {}
            try { pstmt.close(); } catch (Exception ex) {}
        }
        return result;

    }

  /**
   * A null value means no activation time is set, and it is reported as
   * FieldNotInitializedException.
   */
  public java.util.Date getOpgActivation()
    throws com.miriro.frontline.FieldNotInitializedException
  { if (opgActivation != null) return opgActivation;
    else
    { throw new FieldNotInitializedException("OpgActivation");}
  }

  public java.util.Date getOpgCrDt()
    throws com.miriro.frontline.FieldNotInitializedException
  { if (opgCrDt != null) return opgCrDt;
    else
    { throw new FieldNotInitializedException("OpgCrDt");}
  }

  public String getOpgCreID()
    throws com.miriro.frontline.FieldNotInitializedException
  { if ((opgCreID != null) && (!"".equals(opgCreID))) return opgCreID;
    else {  opgCreID = null;
            throw new FieldNotInitializedException("OpgCreID");}
  }

  /**
   * A null payload, whether from a NULL blob or because none was ever set, raises
   * FieldNotInitializedException instead of returning null.
   */
  public Serializable getOpgData()
    throws com.miriro.frontline.FieldNotInitializedException
  { if (opgData != null) return opgData;
    else
    { throw new FieldNotInitializedException("OpgData");}
  }

  /**
   * Returns the trimmed id; a blank id is reset to null and reported as unset, which the count
   * methods pass on to their callers.
   */
  public String getOpgID()
    throws com.miriro.frontline.FieldNotInitializedException
  { if ((opgID != null) && (!"".equals(opgID))) return opgID;
    else {  opgID = null;
            throw new FieldNotInitializedException("OpgID");}
  }

  public int getOpgMbm()
    throws com.miriro.frontline.FieldNotInitializedException
  { if (opgMbm != Integer.MIN_VALUE) return opgMbm;
    else
    { throw new FieldNotInitializedException("OpgMbm");}
  }

  public int getOpgMbs()
    throws com.miriro.frontline.FieldNotInitializedException
  { if (opgMbs != Integer.MIN_VALUE) return opgMbs;
    else
    { throw new FieldNotInitializedException("OpgMbs");}
  }

  public String getOpgModID()
    throws com.miriro.frontline.FieldNotInitializedException
  { if ((opgModID != null) && (!"".equals(opgModID))) return opgModID;
    else {  opgModID = null;
            throw new FieldNotInitializedException("OpgModID");
    }
  }

  /**
   * Returns the stored type value, which is the reference id read from the row, not a dictionary
   * code.
   */
  public String getOpgType()
    throws com.miriro.frontline.FieldNotInitializedException
  { if ((opgType != null) && (!"".equals(opgType))) return opgType;
    else {  opgType = null;
            throw new FieldNotInitializedException("OpgType");}
  }

  /**
   * getUpd returns the same field under another name.
   */
  public java.util.Date getOpgUpd()
    throws com.miriro.frontline.FieldNotInitializedException
  { if (opgUpd != null) return opgUpd;
    else
    { throw new FieldNotInitializedException("OpgUpd");}
  }

  public java.util.Date getUpd()
    throws com.miriro.frontline.FieldNotInitializedException
  { if (opgUpd != null) return opgUpd;
    else
    { throw new FieldNotInitializedException("OpgUpd");}
  }

  /**
   * All list overloads forward to the inherited list with the table name OperationGroup. Omitted
   * arguments become a null query, a null orderBy, 0 for beginIndex and nbEntry, and false for
   * andThenOr.
   */
  public static Vector list(FlContext context, String[][] query)
    throws com.miriro.frontline.SyntaxException, FrontlineException
  { return list(context, "OperationGroup", query, null, 0, 0, false); }

  public static Vector list(FlContext context, String[][] query, boolean andThenOr)
    throws com.miriro.frontline.SyntaxException, FrontlineException
  { return list(context, "OperationGroup", query, null, 0, 0, andThenOr); }

  public static Vector list(FlContext context, String[][] query, int beginIndex, int nbEntry)
    throws com.miriro.frontline.SyntaxException, FrontlineException
  { return list(context, "OperationGroup", query, null, beginIndex, nbEntry, false); }

  public static Vector list(FlContext context, String[][] query, int beginIndex, int nbEntry, boolean andThenOr)
    throws com.miriro.frontline.SyntaxException, FrontlineException
  { return list(context, "OperationGroup", query, null, beginIndex, nbEntry, andThenOr); }

  public static Vector list(FlContext context, String[][] query, String[] orderBy)
    throws com.miriro.frontline.SyntaxException, FrontlineException
  { return list(context, "OperationGroup", query, orderBy, 0, 0, false); }

  public static Vector list(FlContext context, String[][] query, String[] orderBy, boolean andThenOr)
    throws com.miriro.frontline.SyntaxException, FrontlineException
  { return list(context, "OperationGroup", query, orderBy, 0, 0, andThenOr); }

  public static Vector list(FlContext context, String[][] query, String[] orderBy, int beginIndex, int nbEntry)
    throws com.miriro.frontline.SyntaxException, FrontlineException
  { return list(context, "OperationGroup", query, orderBy, beginIndex, nbEntry, false); }

  public static Vector list(FlContext context, String[][] query, String[] orderBy, int beginIndex, int nbEntry, boolean andThenOr)
    throws com.miriro.frontline.SyntaxException, FrontlineException
  { return list(context, "OperationGroup", query, orderBy, beginIndex, nbEntry, andThenOr); }

  /**
   * With only an ordering, the query array is passed as a typed null, so no filter is applied.
   */
  public static Vector list(FlContext context, String[] orderBy)
    throws com.miriro.frontline.SyntaxException, FrontlineException
  { return list(context, "OperationGroup", (String[][]) null, orderBy, 0, 0, false); }

  public static Vector list(FlContext context, String[] orderBy, int beginIndex, int nbEntry)
    throws com.miriro.frontline.SyntaxException, FrontlineException
  { return list(context, "OperationGroup", (String[][]) null, orderBy, beginIndex, nbEntry, false); }

  public static Vector list(FlContext context, int beginIndex, int nbEntry)
    throws com.miriro.frontline.SyntaxException, FrontlineException
  { return list(context, "OperationGroup", (String[][]) null, null, beginIndex, nbEntry, false); }

  public static Vector list(FlContext context)
    throws com.miriro.frontline.SyntaxException, FrontlineException
  { return list(context, "OperationGroup", (String[][]) null, null, 0, 0, false); }

  /**
   * The session overloads mirror the context ones argument for argument, giving the session to the
   * inherited list instead of a context.
   */
  public static Vector list(HttpSession session, String[][] query)
    throws com.miriro.frontline.SyntaxException, FrontlineException
  { return list(session, "OperationGroup", query, null, 0, 0, false); }

  public static Vector list(HttpSession session, String[][] query, boolean andThenOr)
    throws com.miriro.frontline.SyntaxException, FrontlineException
  { return list(session, "OperationGroup", query, null, 0, 0, andThenOr); }

  public static Vector list(HttpSession session, String[][] query, int beginIndex, int nbEntry)
    throws com.miriro.frontline.SyntaxException, FrontlineException
  { return list(session, "OperationGroup", query, null, beginIndex, nbEntry, false); }

  public static Vector list(HttpSession session, String[][] query, int beginIndex, int nbEntry, boolean andThenOr)
    throws com.miriro.frontline.SyntaxException, FrontlineException
  { return list(session, "OperationGroup", query, null, beginIndex, nbEntry, andThenOr); }

  public static Vector list(HttpSession session, String[][] query, String[] orderBy)
    throws com.miriro.frontline.SyntaxException, FrontlineException
  { return list(session, "OperationGroup", query, orderBy, 0, 0, false); }

  public static Vector list(HttpSession session, String[][] query, String[] orderBy, boolean andThenOr)
    throws com.miriro.frontline.SyntaxException, FrontlineException
  { return list(session, "OperationGroup", query, orderBy, 0, 0, andThenOr); }

  public static Vector list(HttpSession session, String[][] query, String[] orderBy, int beginIndex, int nbEntry)
    throws com.miriro.frontline.SyntaxException, FrontlineException
  { return list(session, "OperationGroup", query, orderBy, beginIndex, nbEntry, false); }

  public static Vector list(HttpSession session, String[][] query, String[] orderBy, int beginIndex, int nbEntry, boolean andThenOr)
    throws com.miriro.frontline.SyntaxException, FrontlineException
  { return list(session, "OperationGroup", query, orderBy, beginIndex, nbEntry, andThenOr); }

  public static Vector list(HttpSession session, String[] orderBy)
    throws com.miriro.frontline.SyntaxException, FrontlineException
  { return list(session, "OperationGroup", (String[][]) null, orderBy, 0, 0, false); }

  public static Vector list(HttpSession session, String[] orderBy, int beginIndex, int nbEntry)
    throws com.miriro.frontline.SyntaxException, FrontlineException
  { return list(session, "OperationGroup", (String[][]) null, orderBy, beginIndex, nbEntry, false); }

  public static Vector list(HttpSession session, int beginIndex, int nbEntry)
    throws com.miriro.frontline.SyntaxException, FrontlineException
  { return list(session, "OperationGroup", (String[][]) null, null, beginIndex, nbEntry, false); }

  public static Vector list(HttpSession session)
    throws com.miriro.frontline.SyntaxException, FrontlineException
  { return list(session, "OperationGroup", (String[][]) null, null, 0, 0, false); }

  /**
   * The listSummary overloads follow the same forwarding pattern as list; the fields array is
   * passed through unchanged, and the same defaults fill the omitted arguments.
   */
  public static Vector listSummary(FlContext context, String[] fields, String[][] query)
    throws com.miriro.frontline.SyntaxException, FrontlineException
  { return listSummary(context, "OperationGroup", fields, query, null, 0, 0, false); }

  public static Vector listSummary(FlContext context, String[] fields, String[][] query, boolean andThenOr)
    throws com.miriro.frontline.SyntaxException, FrontlineException
  { return listSummary(context, "OperationGroup", fields, query, null, 0, 0, andThenOr); }

  public static Vector listSummary(FlContext context, String[] fields, String[][] query, int beginIndex, int nbEntry)
    throws com.miriro.frontline.SyntaxException, FrontlineException
  { return listSummary(context, "OperationGroup", fields, query, null, beginIndex, nbEntry, false); }

  public static Vector listSummary(FlContext context, String[] fields, String[][] query, int beginIndex, int nbEntry, boolean andThenOr)
    throws com.miriro.frontline.SyntaxException, FrontlineException
  { return listSummary(context, "OperationGroup", fields, query, null, beginIndex, nbEntry, andThenOr); }

  public static Vector listSummary(FlContext context, String[] fields, String[][] query, String[] orderBy)
    throws com.miriro.frontline.SyntaxException, FrontlineException
  { return listSummary(context, "OperationGroup", fields, query, orderBy, 0, 0, false); }

  public static Vector listSummary(FlContext context, String[] fields, String[][] query, String[] orderBy, boolean andThenOr)
    throws com.miriro.frontline.SyntaxException, FrontlineException
  { return listSummary(context, "OperationGroup", fields, query, orderBy, 0, 0, andThenOr); }

  public static Vector listSummary(FlContext context, String[] fields, String[][] query, String[] orderBy, int beginIndex, int nbEntry)
    throws com.miriro.frontline.SyntaxException, FrontlineException
  { return listSummary(context, "OperationGroup", fields, query, orderBy, beginIndex, nbEntry, false); }

  public static Vector listSummary(FlContext context, String[] fields, String[][] query, String[] orderBy, int beginIndex, int nbEntry, boolean andThenOr)
    throws com.miriro.frontline.SyntaxException, FrontlineException
  { return listSummary(context, "OperationGroup", fields, query, orderBy, beginIndex, nbEntry, andThenOr); }

  public static Vector listSummary(FlContext context, String[] fields, String[] orderBy)
    throws com.miriro.frontline.SyntaxException, FrontlineException
  { return listSummary(context, "OperationGroup", fields, (String[][]) null, orderBy, 0, 0, false); }

  public static Vector listSummary(FlContext context, String[] fields, String[] orderBy, int beginIndex, int nbEntry)
    throws com.miriro.frontline.SyntaxException, FrontlineException
  { return listSummary(context, "OperationGroup", fields, (String[][]) null, orderBy, beginIndex, nbEntry, false); }

  public static Vector listSummary(FlContext context, String[] fields, int beginIndex, int nbEntry)
    throws com.miriro.frontline.SyntaxException, FrontlineException
  { return listSummary(context, "OperationGroup", fields, (String[][]) null, null, beginIndex, nbEntry, false); }

  public static Vector listSummary(FlContext context, String[] fields)
    throws com.miriro.frontline.SyntaxException, FrontlineException
  { return listSummary(context, "OperationGroup", fields, (String[][]) null, null, 0, 0, false); }

  /**
   * Session variants of listSummary, forwarding to the inherited session-based listSummary with
   * identical defaults.
   */
  public static Vector listSummary(HttpSession session, String[] fields, String[][] query)
    throws com.miriro.frontline.SyntaxException, FrontlineException
  { return listSummary(session, "OperationGroup", fields, query, null, 0, 0, false); }

  public static Vector listSummary(HttpSession session, String[] fields, String[][] query, boolean andThenOr)
    throws com.miriro.frontline.SyntaxException, FrontlineException
  { return listSummary(session, "OperationGroup", fields, query, null, 0, 0, andThenOr); }

  public static Vector listSummary(HttpSession session, String[] fields, String[][] query, int beginIndex, int nbEntry)
    throws com.miriro.frontline.SyntaxException, FrontlineException
  { return listSummary(session, "OperationGroup", fields, query, null, beginIndex, nbEntry, false); }

  public static Vector listSummary(HttpSession session, String[] fields, String[][] query, int beginIndex, int nbEntry, boolean andThenOr)
    throws com.miriro.frontline.SyntaxException, FrontlineException
  { return listSummary(session, "OperationGroup", fields, query, null, beginIndex, nbEntry, andThenOr); }

  public static Vector listSummary(HttpSession session, String[] fields, String[][] query, String[] orderBy)
    throws com.miriro.frontline.SyntaxException, FrontlineException
  { return listSummary(session, "OperationGroup", fields, query, orderBy, 0, 0, false); }

  public static Vector listSummary(HttpSession session, String[] fields, String[][] query, String[] orderBy, boolean andThenOr)
    throws com.miriro.frontline.SyntaxException, FrontlineException
  { return listSummary(session, "OperationGroup", fields, query, orderBy, 0, 0, andThenOr); }

  public static Vector listSummary(HttpSession session, String[] fields, String[][] query, String[] orderBy, int beginIndex, int nbEntry)
    throws com.miriro.frontline.SyntaxException, FrontlineException
  { return listSummary(session, "OperationGroup", fields, query, orderBy, beginIndex, nbEntry, false); }

  public static Vector listSummary(HttpSession session, String[] fields, String[][] query, String[] orderBy, int beginIndex, int nbEntry, boolean andThenOr)
    throws com.miriro.frontline.SyntaxException, FrontlineException
  { return listSummary(session, "OperationGroup", fields, query, orderBy, beginIndex, nbEntry, andThenOr); }

  public static Vector listSummary(HttpSession session, String[] fields, String[] orderBy)
    throws com.miriro.frontline.SyntaxException, FrontlineException
  { return listSummary(session, "OperationGroup", fields, (String[][]) null, orderBy, 0, 0, false); }

  public static Vector listSummary(HttpSession session, String[] fields, String[] orderBy, int beginIndex, int nbEntry)
    throws com.miriro.frontline.SyntaxException, FrontlineException
  { return listSummary(session, "OperationGroup", fields, (String[][]) null, orderBy, beginIndex, nbEntry, false); }

  public static Vector listSummary(HttpSession session, String[] fields, int beginIndex, int nbEntry)
    throws com.miriro.frontline.SyntaxException, FrontlineException
  { return listSummary(session, "OperationGroup", fields, (String[][]) null, null, beginIndex, nbEntry, false); }

  public static Vector listSummary(HttpSession session, String[] fields)
    throws com.miriro.frontline.SyntaxException, FrontlineException
  { return listSummary(session, "OperationGroup", fields, (String[][]) null, null, 0, 0, false); }

  /**
   * Copies OpgType and OpgActivation from request parameters; no other field is touched. The
   * $$presentFields parameter lists fields the form showed, which lets a field that was not
   * submitted be cleared instead of left unchanged.
   */
  public void populateStandardsFromRequest(HttpServletRequest request)
    throws FrontlineException
  {
    Enumeration names = request.getParameterNames();
    String multivalSeparator = Utils.translateParam(context, request.getParameter("$$multivalSeparator"));
    // Without $$multivalSeparator the separator defaults to |, so
    // $$presentFields=OpgType|OpgActivation names both fields.
    if (multivalSeparator == null) { multivalSeparator = "|"; }
    Vector presentFields = Utils.explodeList(Utils.translateParam(context, request.getParameter("$$presentFields")), multivalSeparator);
    Vector attributeNames = new Vector();
    // Parameter names are copied into a Vector so that contains can test whether each field was
    // submitted.
    while (names.hasMoreElements()) { attributeNames.addElement(names.nextElement()); }

    // There are three cases. A submitted parameter sets the trimmed value, and a blank one becomes
    // null. A parameter that is absent but listed in $$presentFields clears the field. Otherwise
    // the field keeps its current value.
    if (attributeNames.contains("OpgType"))
    { String param = Utils.translateParam(context, request.getParameter("OpgType")).trim();
      opgType = param.equals("") ? null : param;
    }
    else if (presentFields.contains("OpgType"))
    { opgType = null;
    }

    // A blank value clears the activation. Other text is parsed by Utils.formatDateFromWeb using
    // the session, and a DateParseException becomes a FrontlineException.
    if (attributeNames.contains("OpgActivation"))
    { String param = Utils.translateParam(context, request.getParameter("OpgActivation")).trim();
      try
      { opgActivation = param.equals("") ? null : Utils.formatDateFromWeb(session, param); }
      catch (DateParseException dpe)
      { throw new FrontlineException("Cannot parse opgActivation field value as a Date"); }
    }
    else if (presentFields.contains("OpgActivation"))
    { opgActivation = null;
    }


  }

  /**
   * Reads every column of the current row into the fields, trimming strings, mapping NULL ints to
   * the sentinel and deserializing OpgData. The row must already be positioned, and context must
   * be set because the database vendor parameter is read from it.
   */
  public void populateStandardsFromRS(ResultSet rs)
    throws java.sql.SQLException, FrontlineException
  { opgID = rs.getString("OpgID");
    // Strings are trimmed on read, which matches the trimmed values the setters store.
    opgID = opgID == null ? null : opgID.trim();
    opgCreID = rs.getString("OpgCreID");
    opgCreID = opgCreID == null ? null : opgCreID.trim();
    opgModID = rs.getString("OpgModID");
    opgModID = opgModID == null ? null : opgModID.trim();
    opgCrDt = rs.getTimestamp("OpgCrDt");
    opgUpd = rs.getTimestamp("OpgUpd");
    // getInt returns 0 for SQL NULL, so wasNull has to be checked right after each read to tell a
    // stored 0 from NULL; NULL becomes the MIN_VALUE sentinel.
    opgMbm = rs.getInt("OpgMbm");
    if (rs.wasNull()) {opgMbm = Integer.MIN_VALUE; }
    opgMbs = rs.getInt("OpgMbs");
    if (rs.wasNull()) {opgMbs = Integer.MIN_VALUE; }
    opgType = rs.getString("OpgType");
    opgType = opgType == null ? null : opgType.trim();
    opgActivation = rs.getTimestamp("OpgActivation");

    // The vendor parameter, compared case-insensitively with oracle, picks how OpgData is read:
    // Oracle through the Blob API, any other vendor through getBytes.
    String dbVendor = context.getContextParameter("DatabaseVendor");
    byte[] byteArray;
    if ("oracle".equalsIgnoreCase(dbVendor))
    { java.sql.Blob blobContent = rs.getBlob("OpgData");
      // wasNull here refers to the getBlob call just above, so a NULL blob leaves byteArray null.
      if (!rs.wasNull())
      { try
        { java.io.ByteArrayOutputStream baos = new java.io.ByteArrayOutputStream();
          // Blob positions start at 1, so reading begins at pos 1 and moves forward 1024 bytes per
          // chunk, with each chunk appended to baos.
          long pos = 1;
          byte[] buffer = new byte[(int)blobContent.length()];
          while ((buffer=blobContent.getBytes(pos, 1024)) != null)
          { pos+=1024;
            baos.write(buffer);
          }
          byteArray = baos.toByteArray();
        }
        catch (java.io.IOException e)
        { throw new FrontlineException(e.getClass().getName() + " in OperationGroupBean.populateStandardFromRS()." +
          " Message is : " + e.getMessage());
        }
      }
      else {byteArray = null;}
    }
    else
    { byteArray = rs.getBytes("OpgData"); }

    // A null byte array clears opgData; otherwise the bytes are read back with Java
    // deserialization.
    if (byteArray == null) {opgData = null;}
    else
    { try
      { ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(byteArray));
        // Any failure here, such as corrupt bytes, a missing class or a result that is not
        // Serializable, is only logged, and opgData keeps the value it had before.
        opgData = (Serializable) in.readObject();
      }
      catch (Exception e)
      { logger.error(e.getClass().getName() + " in OperationGroupBean.populateStandardFromRS() while trying to " +
                     "deserialize the data. Message is " + e.getMessage());
      }
    }

  }

  /**
   * Of the hooks in this class, only postSave and preDelete do any work; postDelete, postLoad,
   * preLoad and preSave are empty.
   */
  protected void postDelete() throws com.miriro.frontline.FrontlineException
  { }

  protected void postLoad() throws com.miriro.frontline.FrontlineException
  { }

  /**
   * Writes opgData as a separate binary update keyed by opgID, because saveStandards leaves
   * OpgData out. A null opgData is still serialized, as a null reference, and every failure is
   * logged rather than thrown, so postSave itself never throws from here.
   */
  protected void postSave() throws com.miriro.frontline.FrontlineException
  { java.io.ByteArrayOutputStream byteOut = new java.io.ByteArrayOutputStream();
    ObjectOutputStream out = null;
    try
    { out = new ObjectOutputStream(byteOut);
      out.writeObject(opgData);

      byte[] array = byteOut.toByteArray();

      // opgID selects the row whose OpgData is replaced, so it must already be set when this runs.
      Utils.saveBinary(context, "OperationGroup", "OpgData", opgID, array);

    }
    catch (Exception e)
    { logger.error(e.getClass().getName() + " in OperationGroupBean.postSave() while trying to " +
                   "serialize the data. Message is " + e.getMessage());
    }
    finally
    { try
      { if (out != null) {out.flush();}
        // The streams are flushed and closed in finally, and errors while doing so are logged
        // separately from serialization errors.
        byteOut.close();
      }
      catch (Exception e)
      { logger.error(e.getClass().getName() + " in OperationGroupBean.postSave() while trying to " +
                     "flush and close the streams. Message is " + e.getMessage());
      }
    }
  }

  protected void preDelete() throws com.miriro.frontline.FrontlineException
  { boolean isDbmsEnforced = false;
    // A missing or unreadable DbmsEnforcedIntegrity parameter is ignored and treated as false, so
    // the manual delete below runs.
    try
    { String integrityParam = context.getContextParameter("DbmsEnforcedIntegrity");
      isDbmsEnforced = "true".equalsIgnoreCase(integrityParam);
    }
    catch (FrontlineException e)
    { }

    String dbVendor = null;
    // If the vendor parameter cannot be read, dbVendor stays null and is passed to
    // isSupportedDbmsIntegrity as is.
    try
    { dbVendor = context.getContextParameter("DatabaseVendor");
    }
    catch (FrontlineException e)
    {}

    // delete the group's operations unless the database cascades the delete itself
    if (!isDbmsEnforced || !Utils.isSupportedDbmsIntegrity(dbVendor, FieldBean.DEL_POLICY_CASCADE))
    {
      Connection con = null;
      java.sql.Statement stmt = null;
      try
      { con = context.getConnection();
        stmt = con.createStatement();
        // A single statement removes every Operation row that points at this group; a group
        // without operations simply affects no rows.
        String delQuery = "DELETE FROM Operation WHERE OpeOpgID = " + Utils.formatToSQL(context, opgID);
        stmt.executeUpdate(delQuery);

      }
      catch (java.sql.SQLException e)
      { try
        { con.rollback();
          // This FrontlineException is thrown inside the try, but the catch below handles only
          // SQLException, so it escapes with the did-rollback message; a rollback that fails
          // produces the could-not-rollback message instead.
          throw new FrontlineException(getClass().getName() + ".preDelete() failed. " +
            e.getClass().getName() +
            ". Message is :" + e.getMessage() +
            ". Connection did rollback.");
        }
        catch (java.sql.SQLException ex)
        { throw new FrontlineException(getClass().getName() + ".preDelete() failed. " +
            e.getClass().getName() +
            ". Message is :" + e.getMessage() +
            ". Connection could not rollback (" + ex.getMessage() + ").");
        }
      }
      finally
      { try { stmt.close(); } catch (Exception e) {}
        // The statement and connection are closed whatever happened, and errors from closing are
        // ignored.
        try { con.close(); } catch (Exception e) {}
      }
    }


  }

  protected void preLoad() throws com.miriro.frontline.FrontlineException
  { }

  protected void preSave() throws com.miriro.frontline.FrontlineException
  { }

  /**
   * Appends matching entries to columnNames and columnValues, one value per name in the same
   * order, so index i of both lists describes the same column. Values are SQL literal text, with
   * the word null for unset. Example: opgMbm = 5 and opgType unset give OpgMbm/5 and OpgType/null.
   */
  protected void saveStandards(Vector columnNames, Vector columnValues)
    throws FrontlineException
  { columnNames.addElement("OpgMbm");
    // The MIN_VALUE sentinel is written as SQL NULL rather than as its number.
    if (opgMbm == Integer.MIN_VALUE)
    { columnValues.addElement("null");}
    else
    { columnValues.addElement(String.valueOf(opgMbm));}

    columnNames.addElement("OpgMbs");
    if (opgMbs == Integer.MIN_VALUE)
    { columnValues.addElement("null");}
    else
    { columnValues.addElement(String.valueOf(opgMbs));}

    // Type and activation go through formatToSQL for this context, while the two ints are written
    // with String.valueOf.
    columnNames.addElement("OpgType");
    if (opgType == null)
    { columnValues.addElement("null"); }
    else
    { columnValues.addElement(Utils.formatToSQL(context, opgType)); }

    columnNames.addElement("OpgActivation");
    if (opgActivation == null)
    { columnValues.addElement("null"); }
    else
    { columnValues.addElement(Utils.formatToSQL(context, opgActivation));}

  }

  /**
   * Sets the creation date directly with no check; null makes getCrDt throw.
   */
  protected void setCrDt(java.util.Date newOpgCrDt)
  { opgCrDt = newOpgCrDt;
  }

  /**
   * A null or whitespace-only id is stored as null, and any other value is trimmed, so " u1 "
   * becomes "u1".
   */
  protected void setCreID(String newOpgCreID)
  { if ((newOpgCreID != null) && !"".equals(newOpgCreID.trim()))
    { opgCreID = newOpgCreID.trim();}
    else
    { opgCreID = null;}
  }

  /**
   * Public alias of setOpgID with the same trim and blank-to-null rule.
   */
  public void setID(String newOpgID)
  { if ((newOpgID != null) && !"".equals(newOpgID.trim()))
    { opgID = newOpgID.trim();}
    else
    { opgID = null;}
  }

  /**
   * Passing Integer.MIN_VALUE marks the value as unset, and saveStandards then writes null.
   */
  protected void setMbm(int newOpgMbm)
  { opgMbm = newOpgMbm;
  }

  protected void setMbs(int newOpgMbs)
  { opgMbs = newOpgMbs;
  }

  protected void setModID(String newOpgModID)
  { if ((newOpgModID != null) && !"".equals(newOpgModID.trim()))
    { opgModID = newOpgModID.trim();}
    else
    { opgModID = null;}
  }

  /**
   * Passing null clears the activation, which saveStandards then writes as NULL.
   */
  public void setOpgActivation(java.util.Date newOpgActivation)
  { opgActivation = newOpgActivation;
  }

  public void setOpgCrDt(java.util.Date newOpgCrDt)
  { opgCrDt = newOpgCrDt;
  }

  public void setOpgCreID(String newOpgCreID)
  { if ((newOpgCreID != null) && !"".equals(newOpgCreID.trim()))
    { opgCreID = newOpgCreID.trim();}
    else
    { opgCreID = null;}
  }

  /**
   * A byte array is itself Serializable, so it becomes the payload object and postSave serializes
   * it as a byte[] object rather than storing the raw bytes.
   */
  public void setOpgData(byte[] newOpgData)
  { opgData = newOpgData;
  }

  /**
   * Any Serializable object is accepted; it is only written to the database later, by postSave.
   */
  public void setOpgData(Serializable newOpgData)
  { opgData = newOpgData;
  }

  /**
   * Trims the id and stores null for a blank value, so getOpgID then reports it as unset.
   */
  public void setOpgID(String newOpgID)
  { if ((newOpgID != null) && !"".equals(newOpgID.trim()))
    { opgID = newOpgID.trim();}
    else
    { opgID = null;}
  }

  /**
   * No range check is made; MIN_VALUE acts as the unset marker.
   */
  public void setOpgMbm(int newOpgMbm)
  { opgMbm = newOpgMbm;
  }

  public void setOpgMbs(int newOpgMbs)
  { opgMbs = newOpgMbs;
  }

  public void setOpgModID(String newOpgModID)
  { if ((newOpgModID != null) && !"".equals(newOpgModID.trim()))
    { opgModID = newOpgModID.trim();}
    else
    { opgModID = null;}
  }

  /**
   * Trims the value and stores null for a blank one; unlike getOperationGroupBeans, no dictionary
   * lookup is done here.
   */
  public void setOpgType(String newOpgType)
  { if ((newOpgType != null) && !"".equals(newOpgType.trim()))
    { opgType = newOpgType.trim();}
    else
    { opgType = null;}
  }

  /**
   * getOpgUpd and getUpd both read this field.
   */
  public void setOpgUpd(java.util.Date newOpgUpd)
  { opgUpd = newOpgUpd;
  }

  /**
   * Protected alias of setOpgUpd.
   */
  protected void setUpd(java.util.Date newOpgUpd)
  { opgUpd = newOpgUpd;
  }

}
