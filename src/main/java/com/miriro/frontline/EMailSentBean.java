package com.miriro.frontline;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.ParseException;
import java.util.Date;
import java.util.Enumeration;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * The substance of an e-mail sent to a particular contact or visitor. These are stored in the EMailSent table.
 */
public class EMailSentBean extends BasicBean implements FrontlineLoadable {

   private static final Log logger = LogFactory.getLog(EMailSentBean.class);

   // ++++++++++++++++++++++
   // ATTRIBUTES
   // ++++++++++++++++++++++
   private static final long serialVersionUID = 2011L;
   /** The Data base ID associated to the mail sent. */
   private String emsID = null;
   /** The Data base ID of the e-mail shortcut used for sending this mail. */
   private String emsEmaID = null;
   /** The Data base ID of the Typology of visitors to which this mail was sent. */
   private String emsTyvID = null;
   /** The Data base ID of the Visitor to which an e-mail was sent. */
   private String emsVisitorID = null;
   /** The ID of the context user who created this record. */
   private String emsCreID = null;
   /** The ID of the context user who last modified this record. */
   private String emsModID = null;
   /** The Date/Time when this record was created. */
   private Date emsCrDt = null;
   /** The Date/Time when this record was last modified. */
   private Date emsUpd = null;
   /**
    * Integer.MIN_VALUE marks an unset value and stands in for SQL NULL. populateStandardsFromRS
    * maps NULL to it, saveStandards writes it back as null, and the getters throw
    * FieldNotInitializedException on it. A real value of Integer.MIN_VALUE therefore cannot be
    * kept: storing it clears the field.
    */
   private int emsMbm = Integer.MIN_VALUE;
   private int emsMbs = Integer.MIN_VALUE;
   /** The e-mail address used to send the message. */
   private String emsEmail = null;
   /** An indication of the message status. */
   private int emsStatus = Integer.MIN_VALUE;
   /** A global ID for the personalized information used to generate this E-mail. */
   private String emsPerID = null;
   /** An optional ID for the journal containing the personalized information used to generate this E-mail. */
   private String emsJouID = null;
   /** An optional ID for the silent journal containing the personalized information used to generate this E-mail. */
   private String emsSilID = null;
   /** The optional ID of the e-mail template used to generate the recipient's e-mail */
   private String emsEmlID = null;
   private String emsEmailField = null;
   private String emsBounceAddInfo = null;
   private String emsBounceReasons = null;

   /**
    * Creates a new empty EMailSentBean instance.
    * 
    * @throws FrontlineException
    */
   public EMailSentBean() throws FrontlineException {
      super();
      // SQL_TABLE_NAME is assigned only after super() returns, so code running inside the base
      // constructor does not see this table name. Every constructor sets it before any load.
      this.SQL_TABLE_NAME = "EMailSent";
   }

   /**
    * Creates a new empty EMailSentBean instance with the given context object.
    * 
    * @throws FrontlineException
    */
   public EMailSentBean(FlContext context) throws FrontlineException {
      super();
      this.SQL_TABLE_NAME = "EMailSent";
      this.context = context;
   }

   /**
    * Creates a new empty EMailSentBean instance with the given HTTP session, from which its context is initialized.
    * 
    * @throws FrontlineException
    *             <ul>
    *             <li>Initialization errors (context lookup).</li>
    *             </ul>
    */
   public EMailSentBean(HttpSession session) throws FrontlineException {
      super();
      this.SQL_TABLE_NAME = "EMailSent";
      this.session = session;
      initializeContext(session);
   }

   /**
    * Creates a new EMailSentBean instance using the given context. The specified EMailSent record is then automatically loaded into the bean, so that future update may be performed.
    * 
    * @param id
    *           The Data base ID of the EMailSent to retrieve.
    * @param context
    *           A <code>FlContext</code> object where environment inforamtions are stored.
    * @throws FrontlineException
    *            <ul>
    *            <li>Data base errors (load).</li>
    *            <li>etc.</li>
    *            </ul>
    * @throws AccessDeniedException
    */
   public EMailSentBean(String id, FlContext context) throws FrontlineException, AccessDeniedException {
      super();
      this.SQL_TABLE_NAME = "EMailSent";
      this.context = context;
      try {
         // Any FrontlineException from the load, including subclasses, is replaced by a plain
         // FrontlineException carrying only its message and the id. The original stack trace is
         // not chained.
         populateFromID(id);
      } catch (FrontlineException fe) {
         throw new FrontlineException("[EMailSentBean.populateFromID()] unable to initialize bean with id = " + id + " (" + fe.getMessage() + ")");
      }
   }

   /**
    * Creates a new EMailSentBean instance using the given HTTP session to initialize its context. The specified EMailSent record is then automatically loaded into the bean, so that future
    * update may be performed.
    * 
    * @param id
    *           The Data base ID of the EMailSent to retrieve.
    * @param session
    *           An HTTP session where environment inforamtions are stored.
    * @throws FrontlineException
    *            <ul>
    *            <li>Initialization errors (context lookup).</li>
    *            <li>Data base errors (load).</li>
    *            <li>etc.</li>
    *            </ul>
    * @throws AccessDeniedException
    */
   public EMailSentBean(String id, HttpSession session) throws FrontlineException, AccessDeniedException {
      super();
      this.SQL_TABLE_NAME = "EMailSent";
      this.session = session;
      // The context must be initialized from the session before populateFromID, so that the load
      // runs with it.
      initializeContext(session);
      try {
         populateFromID(id);
      } catch (FrontlineException fe) {
         throw new FrontlineException("[EMailSentBean.populateFromID()] unable to initialize bean with id = " + id + " (" + fe.getMessage() + ")");
      }
   }

   /**
    * Creates a new EMailSentBean instance initialized with the given ResultSet current record. The ResultSet must already be positionned to the correct record (see {@link ResultSet}
    * documentation). SQL errors while reading the record are logged.
    * 
    * @param rs
    *           The ResultSet object positionned to the desired EMailSent record.
    * @throws FrontlineException
    * @throws AccessDeniedException
    */
   public EMailSentBean(ResultSet rs, FlContext context) throws FrontlineException, AccessDeniedException {
      super();
      this.SQL_TABLE_NAME = "EMailSent";
      this.context = context;
      try {
         // An SQLException is logged and not rethrown, so the constructor returns normally with a
         // bean that may be only partly populated. The columns read before the failure are set,
         // and the rest keep their defaults of null or Integer.MIN_VALUE.
         populateFromRS(rs);
      } catch (SQLException sqle) {
         logger.error("Error populating from ResultSet EMailSent ctor", sqle);
      }
   }

   /**
    * Creates a new EMailSentBean instance initialized with the given ResultSet current record. The ResultSet must already be positionned to the correct record (see {@link ResultSet}
    * documentation). SQL errors while reading the record are logged.
    * 
    * @param rs
    *           The ResultSet object positionned to the desired EMailSent record.
    * @throws FrontlineException
    *            <ul>
    *            <li>Initialization errors (context lookup).</li>
    *            <li>etc.</li>
    *            </ul>
    * @throws AccessDeniedException
    */
   public EMailSentBean(ResultSet rs, HttpSession session) throws FrontlineException, AccessDeniedException {
      super();
      this.SQL_TABLE_NAME = "EMailSent";
      this.session = session;
      initializeContext(session);
      try {
         // Same handling as the FlContext constructor: a read failure is logged and the bean may
         // be only partly populated.
         populateFromRS(rs);
      } catch (SQLException sqle) {
         logger.error("Error populating from ResultSet EMailSent ctor", sqle);
      }
   }

   // ++++++++++++++++++++++
   // METHODS
   // ++++++++++++++++++++++

   /**
    * Returns a list of all or a subset of the EMailSent records contained in database. The retrived fields are the ones defined in the database, no joins (from other classes) are included.
    * The overloads taking a <code>query</code>, an <code>orderBy</code>, an <code>index</code>/<code>len</code> pair or an <code>andThenOr</code> flag pass them on; omitted ones are passed as
    * <code>null</code>, 0 or <code>false</code>.
    * 
    * @param flContext
    *           A <code>FlContext</code> object where environment informations are stored.
    * @return A <code>Vector</code> of the matching records.
    * @throws SyntaxException
    *            <ul>
    *            <li>Query syntax is not correct.</li>
    *            </ul>
    * @throws FrontlineException
    *            <ul>
    *            <li>Data base errors (load).</li>
    *            <li>etc.</li>
    *            </ul>
    */
   public static Vector list(FlContext flContext) throws SyntaxException, FrontlineException {
      // The cast gives null the static type String[][], so the call binds to the overload taking a
      // query array.
      return list(flContext, "EMailSent", (String [][]) null, null, 0, 0, false);
   }

   public static Vector list(FlContext flContext, int index, int len) throws SyntaxException, FrontlineException {
      return list(flContext, "EMailSent", (String [][]) null, null, index, len, false);
   }

   public static Vector list(FlContext flContext, String [][] query) throws SyntaxException, FrontlineException {
      return list(flContext, "EMailSent", query, null, 0, 0, false);
   }

   public static Vector list(FlContext flContext, String [][] query, String [] orderBy) throws SyntaxException, FrontlineException {
      return list(flContext, "EMailSent", query, orderBy, 0, 0, false);
   }

   public static Vector list(FlContext flContext, String [][] query, String [] orderBy, int index, int len) throws SyntaxException, FrontlineException {
      return list(flContext, "EMailSent", query, orderBy, index, len, false);
   }

   /**
    * Returns a list of all or a subset of the EMailSent records contained in database. The retrived fields are the ones defined in the database, no joins (from other classes) are included.
    * 
    * @param flContext
    *           A <code>FlContext</code> object where environment informations are stored.
    * @param query
    *           The selection criteria, or <code>null</code> for no criteria.
    * @param orderBy
    *           An array of <code>String</code> containing the name of the fields used to order the result. The first entry is the most important sort criteria and so on.
    * @param index
    *           Index of the first EMailSent to return in the query result.
    * @param len
    *           Maximum number of EMailSent to return, starting at element {index} in the overall query result.
    * @param andThenOr
    *           Set to <code>true</code> if the query must use <em>AND</em> semantics between criterias, use <em>OR</em> otherwise.
    * @return A <code>Vector</code> of the matching records.
    * @throws SyntaxException
    *            <ul>
    *            <li>Query syntax is not correct.</li>
    *            </ul>
    * @throws FrontlineException
    *            <ul>
    *            <li>Data base errors (load).</li>
    *            <li>etc.</li>
    *            </ul>
    */
   public static Vector list(FlContext flContext, String [][] query, String [] orderBy, int index, int len, boolean andThenOr) throws SyntaxException, FrontlineException {
      return list(flContext, "EMailSent", query, orderBy, index, len, andThenOr);
   }

   public static Vector list(FlContext flContext, String [][] query, String [] orderBy, boolean andThenOr) throws SyntaxException, FrontlineException {
      return list(flContext, "EMailSent", query, orderBy, 0, 0, andThenOr);
   }

   public static Vector list(FlContext flContext, String [][] query, int index, int len) throws SyntaxException, FrontlineException {
      return list(flContext, "EMailSent", query, null, index, len, false);
   }

   public static Vector list(FlContext flContext, String [][] query, int index, int len, boolean andThenOr) throws SyntaxException, FrontlineException {
      return list(flContext, "EMailSent", query, null, index, len, andThenOr);
   }

   public static Vector list(FlContext flContext, String [][] query, boolean andThenOr) throws SyntaxException, FrontlineException {
      return list(flContext, "EMailSent", query, null, 0, 0, andThenOr);
   }

   public static Vector list(FlContext flContext, String [] orderBy) throws SyntaxException, FrontlineException {
      return list(flContext, "EMailSent", (String [][]) null, orderBy, 0, 0, false);
   }

   public static Vector list(FlContext flContext, String [] orderBy, int index, int len) throws SyntaxException, FrontlineException {
      return list(flContext, "EMailSent", (String [][]) null, orderBy, index, len, false);
   }

   /**
    * Returns a list of all or a subset of the EMailSent records contained in database. The retrived fields are the ones defined in the database, no joins (from other classes) are included.
    * The overloads taking a <code>query</code>, an <code>orderBy</code>, an <code>index</code>/<code>len</code> pair or an <code>andThenOr</code> flag pass them on; omitted ones are passed as
    * <code>null</code>, 0 or <code>false</code>.
    * 
    * @param session
    *           An HTTP session where environment informations are stored.
    * @return A <code>Vector</code> of the matching records.
    * @throws SyntaxException
    *            <ul>
    *            <li>Query syntax is not correct.</li>
    *            </ul>
    * @throws FrontlineException
    *            <ul>
    *            <li>Initialization errors (context lookup).</li>
    *            <li>Data base errors (load).</li>
    *            <li>etc.</li>
    *            </ul>
    */
   public static Vector list(HttpSession session) throws SyntaxException, FrontlineException {
      return list(session, "EMailSent", (String [][]) null, null, 0, 0, false);
   }

   public static Vector list(HttpSession session, int index, int len) throws SyntaxException, FrontlineException {
      return list(session, "EMailSent", (String [][]) null, null, index, len, false);
   }

   public static Vector list(HttpSession session, String [][] query) throws SyntaxException, FrontlineException {
      return list(session, "EMailSent", query, null, 0, 0, false);
   }

   public static Vector list(HttpSession session, String [][] query, String [] orderBy) throws SyntaxException, FrontlineException {
      return list(session, "EMailSent", query, orderBy, 0, 0, false);
   }

   public static Vector list(HttpSession session, String [][] query, String [] orderBy, int index, int len) throws SyntaxException, FrontlineException {
      return list(session, "EMailSent", query, orderBy, index, len, false);
   }

   /**
    * Returns a list of all or a subset of the EMailSent records contained in database. The retrived fields are the ones defined in the database, no joins (from other classes) are included.
    * 
    * @param session
    *           An HTTP session where environment informations are stored.
    * @param query
    *           The selection criteria, or <code>null</code> for no criteria.
    * @param orderBy
    *           An array of <code>String</code> containing the name of the fields used to order the result. The first entry is the most important sort criteria and so on.
    * @param index
    *           Index of the first EMailSent to return in the query result.
    * @param len
    *           Maximum number of EMailSent to return, starting at element {index} in the overall query result.
    * @param andThenOr
    *           Set to <code>true</code> if the query must use <em>AND</em> semantics between criterias, use <em>OR</em> otherwise.
    * @return A <code>Vector</code> of the matching records.
    * @throws SyntaxException
    *            <ul>
    *            <li>Query syntax is not correct.</li>
    *            </ul>
    * @throws FrontlineException
    *            <ul>
    *            <li>Initialization errors (context lookup).</li>
    *            <li>Data base errors (load).</li>
    *            <li>etc.</li>
    *            </ul>
    */
   public static Vector list(HttpSession session, String [][] query, String [] orderBy, int index, int len, boolean andThenOr) throws SyntaxException, FrontlineException {
      return list(session, "EMailSent", query, orderBy, index, len, andThenOr);
   }

   public static Vector list(HttpSession session, String [][] query, String [] orderBy, boolean andThenOr) throws SyntaxException, FrontlineException {
      return list(session, "EMailSent", query, orderBy, 0, 0, andThenOr);
   }

   public static Vector list(HttpSession session, String [][] query, int index, int len) throws SyntaxException, FrontlineException {
      return list(session, "EMailSent", query, null, index, len, false);
   }

   public static Vector list(HttpSession session, String [][] query, int index, int len, boolean andThenOr) throws SyntaxException, FrontlineException {
      return list(session, "EMailSent", query, null, index, len, andThenOr);
   }

   public static Vector list(HttpSession session, String [][] query, boolean andThenOr) throws SyntaxException, FrontlineException {
      return list(session, "EMailSent", query, null, 0, 0, andThenOr);
   }

   public static Vector list(HttpSession session, String [] orderBy) throws SyntaxException, FrontlineException {
      return list(session, "EMailSent", (String [][]) null, orderBy, 0, 0, false);
   }

   public static Vector list(HttpSession session, String [] orderBy, int index, int len) throws SyntaxException, FrontlineException {
      return list(session, "EMailSent", (String [][]) null, orderBy, index, len, false);
   }

   /**
    * Returns a list of all or a subset of the EMailSent records contained in database, restricted to the fields named in the <code>fields</code> array. The overloads taking a
    * <code>query</code>, an <code>orderBy</code>, an <code>index</code>/<code>len</code> pair or an <code>andThenOr</code> flag pass them on; omitted ones are passed as <code>null</code>, 0
    * or <code>false</code>.
    * 
    * @param flContext
    *           A <code>FlContext</code> object where environment informations are stored.
    * @param fields
    *           An array of <code>String</code> containing the names of the fields to return.
    * @return A <code>Vector</code> of the matching records.
    * @throws SyntaxException
    *            <ul>
    *            <li>Query syntax is not correct.</li>
    *            </ul>
    * @throws FrontlineException
    *            <ul>
    *            <li>Data base errors (load).</li>
    *            <li>etc.</li>
    *            </ul>
    */
   public static Vector listSummary(FlContext flContext, String [] fields) throws SyntaxException, FrontlineException {
      // The cast gives null the static type String[][], so the call binds to the overload taking a
      // query array.
      return BasicBean.listSummary(flContext, "EMailSent", fields, (String [][]) null, null, 0, 0, false);
   }

   public static Vector listSummary(FlContext flContext, String [] fields, int index, int len) throws SyntaxException, FrontlineException {
      return BasicBean.listSummary(flContext, "EMailSent", fields, (String [][]) null, null, index, len, false);
   }

   public static Vector listSummary(FlContext flContext, String [] fields, String [][] query) throws SyntaxException, FrontlineException {
      return BasicBean.listSummary(flContext, "EMailSent", fields, query, null, 0, 0, false);
   }

   public static Vector listSummary(FlContext flContext, String [] fields, String [][] query, String [] orderBy) throws SyntaxException, FrontlineException {
      return BasicBean.listSummary(flContext, "EMailSent", fields, query, orderBy, 0, 0, false);
   }

   public static Vector listSummary(FlContext flContext, String [] fields, String [][] query, String [] orderBy, int index, int len) throws SyntaxException, FrontlineException {
      return BasicBean.listSummary(flContext, "EMailSent", fields, query, orderBy, index, len, false);
   }

   /**
    * Returns a list of all or a subset of the EMailSent records contained in database, restricted to the fields named in the <code>fields</code> array.
    * 
    * @param flContext
    *           A <code>FlContext</code> object where environment informations are stored.
    * @param fields
    *           An array of <code>String</code> containing the names of the fields to return.
    * @param query
    *           The selection criteria, or <code>null</code> for no criteria.
    * @param orderBy
    *           An array of <code>String</code> containing the name of the fields used to order the result. The first entry is the most important sort criteria and so on.
    * @param index
    *           Index of the first EMailSent to return in the query result.
    * @param len
    *           Maximum number of EMailSent to return, starting at element {index} in the overall query result.
    * @param andThenOr
    *           Set to <code>true</code> if query must use <em>AND</em> semantics, use OR otherwise.
    * @return A <code>Vector</code> of the matching records.
    * @throws SyntaxException
    *            <ul>
    *            <li>Query syntax is not correct.</li>
    *            </ul>
    * @throws FrontlineException
    *            <ul>
    *            <li>Data base errors (load).</li>
    *            <li>etc.</li>
    *            </ul>
    */
   public static Vector listSummary(FlContext flContext, String [] fields, String [][] query, String [] orderBy, int index, int len, boolean andThenOr) throws SyntaxException, FrontlineException {
      return BasicBean.listSummary(flContext, "EMailSent", fields, query, orderBy, index, len, andThenOr);
   }

   public static Vector listSummary(FlContext flContext, String [] fields, String [][] query, String [] orderBy, boolean andThenOr) throws SyntaxException, FrontlineException {
      return BasicBean.listSummary(flContext, "EMailSent", fields, query, orderBy, 0, 0, andThenOr);
   }

   public static Vector listSummary(FlContext flContext, String [] fields, String [][] query, int index, int len) throws SyntaxException, FrontlineException {
      return BasicBean.listSummary(flContext, "EMailSent", fields, query, null, index, len, false);
   }

   public static Vector listSummary(FlContext flContext, String [] fields, String [][] query, int index, int len, boolean andThenOr) throws SyntaxException, FrontlineException {
      return BasicBean.listSummary(flContext, "EMailSent", fields, query, null, index, len, andThenOr);
   }

   public static Vector listSummary(FlContext flContext, String [] fields, String [][] query, boolean andThenOr) throws SyntaxException, FrontlineException {
      return BasicBean.listSummary(flContext, "EMailSent", fields, query, null, 0, 0, andThenOr);
   }

   public static Vector listSummary(FlContext flContext, String [] fields, String [] orderBy) throws SyntaxException, FrontlineException {
      return BasicBean.listSummary(flContext, "EMailSent", fields, (String [][]) null, orderBy, 0, 0, false);
   }

   public static Vector listSummary(FlContext flContext, String [] fields, String [] orderBy, int index, int len) throws SyntaxException, FrontlineException {
      return BasicBean.listSummary(flContext, "EMailSent", fields, (String [][]) null, orderBy, index, len, false);
   }

   /**
    * Returns a list of all or a subset of the EMailSent records contained in database, restricted to the fields named in the <code>fields</code> array. The overloads taking a
    * <code>query</code>, an <code>orderBy</code>, an <code>index</code>/<code>len</code> pair or an <code>andThenOr</code> flag pass them on; omitted ones are passed as <code>null</code>, 0
    * or <code>false</code>.
    * 
    * @param session
    *           An HTTP session where environment informations are stored.
    * @param fields
    *           An array of <code>String</code> containing the names of the fields to return.
    * @return A <code>Vector</code> of the matching records.
    * @throws SyntaxException
    *            <ul>
    *            <li>Query syntax is not correct.</li>
    *            </ul>
    * @throws FrontlineException
    *            <ul>
    *            <li>Initialization errors (context lookup).</li>
    *            <li>Data base errors (load).</li>
    *            <li>etc.</li>
    *            </ul>
    */
   public static Vector listSummary(HttpSession session, String [] fields) throws SyntaxException, FrontlineException {
      return BasicBean.listSummary(session, "EMailSent", fields, (String [][]) null, null, 0, 0, false);
   }

   public static Vector listSummary(HttpSession session, String [] fields, int index, int len) throws SyntaxException, FrontlineException {
      return BasicBean.listSummary(session, "EMailSent", fields, (String [][]) null, null, index, len, false);
   }

   public static Vector listSummary(HttpSession session, String [] fields, String [][] query) throws SyntaxException, FrontlineException {
      return BasicBean.listSummary(session, "EMailSent", fields, query, null, 0, 0, false);
   }

   public static Vector listSummary(HttpSession session, String [] fields, String [][] query, String [] orderBy) throws SyntaxException, FrontlineException {
      return BasicBean.listSummary(session, "EMailSent", fields, query, orderBy, 0, 0, false);
   }

   public static Vector listSummary(HttpSession session, String [] fields, String [][] query, String [] orderBy, int index, int len) throws SyntaxException, FrontlineException {
      return BasicBean.listSummary(session, "EMailSent", fields, query, orderBy, index, len, false);
   }

   /**
    * Returns a list of all or a subset of the EMailSent records contained in database, restricted to the fields named in the <code>fields</code> array.
    * 
    * @param session
    *           An HTTP session where environment informations are stored.
    * @param fields
    *           An array of <code>String</code> containing the names of the fields to return.
    * @param query
    *           The selection criteria, or <code>null</code> for no criteria.
    * @param orderBy
    *           An array of <code>String</code> containing the name of the fields used to order the result. The first entry is the most important sort criteria and so on.
    * @param index
    *           Index of the first EMailSent to return in the query result.
    * @param len
    *           Maximum number of EMailSent to return, starting at element {index} in the overall query result.
    * @param andThenOr
    *           Set to <code>true</code> if query must use <em>AND</em> semantics, use OR otherwise.
    * @return A <code>Vector</code> of the matching records.
    * @throws SyntaxException
    *            <ul>
    *            <li>Query syntax is not correct.</li>
    *            </ul>
    * @throws FrontlineException
    *            <ul>
    *            <li>Initialization errors (context lookup).</li>
    *            <li>Data base errors (load).</li>
    *            <li>etc.</li>
    *            </ul>
    */
   public static Vector listSummary(HttpSession session, String [] fields, String [][] query, String [] orderBy, int index, int len, boolean andThenOr) throws SyntaxException, FrontlineException {
      return BasicBean.listSummary(session, "EMailSent", fields, query, orderBy, index, len, andThenOr);
   }

   public static Vector listSummary(HttpSession session, String [] fields, String [][] query, String [] orderBy, boolean andThenOr) throws SyntaxException, FrontlineException {
      return BasicBean.listSummary(session, "EMailSent", fields, query, orderBy, 0, 0, andThenOr);
   }

   public static Vector listSummary(HttpSession session, String [] fields, String [][] query, int index, int len) throws SyntaxException, FrontlineException {
      return BasicBean.listSummary(session, "EMailSent", fields, query, null, index, len, false);
   }

   public static Vector listSummary(HttpSession session, String [] fields, String [][] query, int index, int len, boolean andThenOr) throws SyntaxException, FrontlineException {
      return BasicBean.listSummary(session, "EMailSent", fields, query, null, index, len, andThenOr);
   }

   public static Vector listSummary(HttpSession session, String [] fields, String [][] query, boolean andThenOr) throws SyntaxException, FrontlineException {
      return BasicBean.listSummary(session, "EMailSent", fields, query, null, 0, 0, andThenOr);
   }

   public static Vector listSummary(HttpSession session, String [] fields, String [] orderBy) throws SyntaxException, FrontlineException {
      return BasicBean.listSummary(session, "EMailSent", fields, (String [][]) null, orderBy, 0, 0, false);
   }

   public static Vector listSummary(HttpSession session, String [] fields, String [] orderBy, int index, int len) throws SyntaxException, FrontlineException {
      return BasicBean.listSummary(session, "EMailSent", fields, (String [][]) null, orderBy, index, len, false);
   }

   /**
    * Before save pseudo trigger: this method is automatically called just before the record is saved to the database.
    */
   protected void preSave() throws FrontlineException {
   }

   /**
    * After save pseudo trigger: this method is automatically called just after the record has been saved to the database.
    */
   protected void postSave() throws FrontlineException {
   }

   /**
    * Before delete pseudo trigger: this method is automatically called just before the record is deleted from database.
    */
   protected void preDelete() throws FrontlineException {
   }

   /**
    * After delete pseudo trigger: this method is automatically called just after the record has been deleted from database.
    */
   protected void postDelete() throws FrontlineException {
   }

   /**
    * Before load pseudo trigger: this method is automatically called just before the record is loaded from the database.
    */
   protected void preLoad() throws FrontlineException {
   }

   /**
    * After load pseudo trigger: this method is automatically called just after the record has been loaded from the database.
    */
   protected void postLoad() throws FrontlineException {
   }

   /**
    * Populates the fields of this <code>EMailSentBean</code> object from an HTTP request. Fields listed in the <code>$$presentFields</code> parameter but absent from the request are reset.
    * 
    * @param request
    *           The HTTP request from which to populate this object.
    * @throws FrontlineException
    *            <ul>
    *            <li>Generic errors.</li>
    *            </ul>
    */
   public void populateStandardsFromRequest(HttpServletRequest request) throws FrontlineException {
      // Only the fields handled below are taken from the request. EmsID, the creator and modifier
      // IDs, the two timestamps, EmsMbm and EmsMbs are never set here, whatever parameters are
      // sent.
      Enumeration names = request.getParameterNames();
      String multivalSeparator = Utils.translateParam(context, request.getParameter("$$multivalSeparator"));
      if (multivalSeparator == null) multivalSeparator = "|";
      Vector presentFields = Utils.explodeList(Utils.translateParam(context, request.getParameter("$$presentFields")), multivalSeparator);

      // Search the parameters to dispatch
      Vector attributeNames = new Vector();
      // Parameter names are copied into a Vector so that each field below can be tested with
      // contains. A parameter sent with an empty value still counts as present and clears its
      // field.
      while (names.hasMoreElements()) {
         attributeNames.addElement(names.nextElement());
      }

      // Each request field below follows three cases. If the parameter is present, its trimmed
      // value is stored, and a blank value becomes null. If it is absent but named in
      // $$presentFields, the field is cleared to null, so a form can clear a field whose input
      // sends no parameter. If it is absent and not named, the field is left unchanged. For
      // example, a request without EmsJouID whose $$presentFields lists EmsJouID sets emsJouID to
      // null.
      if (attributeNames.contains("EmsEmaID")) {
         String param = Utils.translateParam(context, request.getParameter("EmsEmaID")).trim();
         // A value that is blank after trimming is stored as null, the same result the setters
         // give.
         emsEmaID = param.equals("") ? null : param;
      } else if (presentFields.contains("EmsEmaID")) {
         emsEmaID = null;
      }

      if (attributeNames.contains("EmsTyvID")) {
         String param = Utils.translateParam(context, request.getParameter("EmsTyvID")).trim();
         emsTyvID = param.equals("") ? null : param;
      } else if (presentFields.contains("EmsTyvID")) {
         emsTyvID = null;
      }

      if (attributeNames.contains("EmsVisitorID")) {
         String param = Utils.translateParam(context, request.getParameter("EmsVisitorID")).trim();
         emsVisitorID = param.equals("") ? null : param;
      } else if (presentFields.contains("EmsVisitorID")) {
         emsVisitorID = null;
      }

      if (attributeNames.contains("EmsEmail")) {
         String param = Utils.translateParam(context, request.getParameter("EmsEmail")).trim();
         emsEmail = param.equals("") ? null : param;
      } else if (presentFields.contains("EmsEmail")) {
         emsEmail = null;
      }

      // A parse error throws after the fields above have already been updated, so the bean is left
      // partly changed. The fields below keep their earlier values.
      if (attributeNames.contains("EmsStatus")) {
         String param = Utils.translateParam(context, request.getParameter("EmsStatus")).trim();
         try {
            // A blank value clears the status to the Integer.MIN_VALUE marker. Otherwise the
            // parsed Number is narrowed with intValue.
            emsStatus = (param.equals("") ? Integer.MIN_VALUE : Utils.formatNumberFromWeb(session, param).intValue());
         } catch (ParseException pe) {
            throw new FrontlineException("Cannot parse emsStatus field value as a Number");
         }
      } else if (presentFields.contains("EmsStatus")) {
         emsStatus = Integer.MIN_VALUE;
      }

      if (attributeNames.contains("EmsPerID")) {
         String param = Utils.translateParam(context, request.getParameter("EmsPerID")).trim();
         emsPerID = param.equals("") ? null : param;
      } else if (presentFields.contains("EmsPerID")) {
         emsPerID = null;
      }

      if (attributeNames.contains("EmsJouID")) {
         String param = Utils.translateParam(context, request.getParameter("EmsJouID")).trim();
         emsJouID = param.equals("") ? null : param;
      } else if (presentFields.contains("EmsJouID")) {
         emsJouID = null;
      }

      if (attributeNames.contains("EmsSilID")) {
         String param = Utils.translateParam(context, request.getParameter("EmsSilID")).trim();
         emsSilID = param.equals("") ? null : param;
      } else if (presentFields.contains("EmsSilID")) {
         emsSilID = null;
      }

      if (attributeNames.contains("EmsEmlID")) {
         String param = Utils.translateParam(context, request.getParameter("EmsEmlID")).trim();
         emsEmlID = param.equals("") ? null : param;
      } else if (presentFields.contains("EmsEmlID")) {
         emsEmlID = null;
      }

      if (attributeNames.contains("EmsEmailField")) {
         String param = Utils.translateParam(context, request.getParameter("EmsEmailField")).trim();
         emsEmailField = param.equals("") ? null : param;
      } else if (presentFields.contains("EmsEmailField")) {
         emsEmailField = null;
      }

      if (attributeNames.contains("EmsBounceAddInfo")) {
         String param = Utils.translateParam(context, request.getParameter("EmsBounceAddInfo")).trim();
         emsBounceAddInfo = param.equals("") ? null : param;
      } else if (presentFields.contains("EmsBounceAddInfo")) {
         emsBounceAddInfo = null;
      }

      if (attributeNames.contains("EmsBounceReasons")) {
         String param = Utils.translateParam(context, request.getParameter("EmsBounceReasons")).trim();
         emsBounceReasons = param.equals("") ? null : param;
      } else if (presentFields.contains("EmsBounceReasons")) {
         emsBounceReasons = null;
      }

   }

   /**
    * Populates the fields of a standard Frontline <code>EMailSentBean</code> object from a <code>java.sql.ResultSet</code> record.
    * 
    * @param rs
    *           The <code>ResultSet</code> to use for population. The record must contain ALL standard EMailSent fields else an <code>SQLException</code> will occur. The record must be
    *           positionned correctly in the query result, prior to bean creation.
    */
   public void populateStandardsFromRS(ResultSet rs) throws SQLException, FrontlineException {
      // Every column is read by name, so the ResultSet must contain all of them, and a missing
      // column throws SQLException. Strings are trimmed but not blank-checked. A whitespace-only
      // column value therefore loads as "" rather than null; the getters treat that as
      // uninitialized and reset it to null.
      emsID = rs.getString("EmsID");
      emsID = (emsID == null ? null : emsID.trim());
      emsEmaID = rs.getString("EmsEmaID");
      emsEmaID = (emsEmaID == null ? null : emsEmaID.trim());
      emsTyvID = rs.getString("EmsTyvID");
      emsTyvID = (emsTyvID == null ? null : emsTyvID.trim());
      emsVisitorID = rs.getString("EmsVisitorID");
      emsVisitorID = (emsVisitorID == null ? null : emsVisitorID.trim());
      emsCreID = rs.getString("EmsCreID");
      emsCreID = (emsCreID == null ? null : emsCreID.trim());
      emsModID = rs.getString("EmsModID");
      emsModID = (emsModID == null ? null : emsModID.trim());
      // getTimestamp returns null for SQL NULL, which matches null meaning unset for the date
      // fields. The Timestamp is kept as the Date value.
      emsCrDt = rs.getTimestamp("EmsCrDt");
      emsUpd = rs.getTimestamp("EmsUpd");
      // getInt returns 0 for SQL NULL, so wasNull must be checked right after it and before any
      // other column is read, because wasNull only reports on the last column fetched. Without
      // this check a NULL EmsMbm would load as 0 and be written back as 0 on the next save.
      emsMbm = rs.getInt("EmsMbm");
      if (rs.wasNull()) emsMbm = Integer.MIN_VALUE;
      emsMbs = rs.getInt("EmsMbs");
      if (rs.wasNull()) emsMbs = Integer.MIN_VALUE;
      emsEmail = rs.getString("EmsEmail");
      emsEmail = (emsEmail == null ? null : emsEmail.trim());
      // Same NULL handling as EmsMbm. A NULL status becomes Integer.MIN_VALUE, which getEmsStatus
      // reports as uninitialized and saveStandards writes back as null.
      emsStatus = rs.getInt("EmsStatus");
      if (rs.wasNull()) emsStatus = Integer.MIN_VALUE;
      emsPerID = rs.getString("EmsPerID");
      emsPerID = (emsPerID == null ? null : emsPerID.trim());
      emsJouID = rs.getString("EmsJouID");
      emsJouID = (emsJouID == null ? null : emsJouID.trim());
      emsSilID = rs.getString("EmsSilID");
      emsSilID = (emsSilID == null ? null : emsSilID.trim());
      emsEmlID = rs.getString("EmsEmlID");
      emsEmlID = (emsEmlID == null ? null : emsEmlID.trim());
      emsEmailField = rs.getString("EmsEmailField");
      emsEmailField = (emsEmailField == null ? null : emsEmailField.trim());
      emsBounceAddInfo = rs.getString("EmsBounceAddInfo");
      emsBounceAddInfo = (emsBounceAddInfo == null ? null : emsBounceAddInfo.trim());
      emsBounceReasons = rs.getString("EmsBounceReasons");
      emsBounceReasons = (emsBounceReasons == null ? null : emsBounceReasons.trim());

   }

   /**
    * This method is used to generate the fields list part of the SQL save statement specific to the class.
    * 
    * @param columnNames
    *           A <code>Vector</code> of field names to which the fields must be added.
    * @param columnValues
    *           A <code>Vector</code> of field values to which the field values must be added.
    */
   protected void saveStandards(Vector columnNames, Vector columnValues) throws FrontlineException {
      // Names and values are appended in pairs, so each branch must add exactly one value for the
      // name just added; otherwise the two vectors go out of step. EmsID, EmsCreID, EmsModID,
      // EmsCrDt and EmsUpd are not written here. The string "null" is added unquoted as the SQL
      // keyword. Non-null strings go through Utils.formatToSQL, while the int columns are written
      // as bare digits: for example, a status of 3 is added as "3".
      columnNames.addElement("EmsEmaID");
      if (emsEmaID == null) {
         columnValues.addElement("null");
      } else {
         columnValues.addElement(Utils.formatToSQL(context, emsEmaID));
      }
      columnNames.addElement("EmsTyvID");
      if (emsTyvID == null) {
         columnValues.addElement("null");
      } else {
         columnValues.addElement(Utils.formatToSQL(context, emsTyvID));
      }
      columnNames.addElement("EmsVisitorID");
      if (emsVisitorID == null) {
         columnValues.addElement("null");
      } else {
         columnValues.addElement(Utils.formatToSQL(context, emsVisitorID));
      }
      columnNames.addElement("EmsMbm");
      // The unset marker is saved as SQL NULL rather than as the number -2147483648.
      if (emsMbm == Integer.MIN_VALUE) {
         columnValues.addElement("null");
      } else {
         columnValues.addElement(String.valueOf(emsMbm));
      }
      columnNames.addElement("EmsMbs");
      if (emsMbs == Integer.MIN_VALUE) {
         columnValues.addElement("null");
      } else {
         columnValues.addElement(String.valueOf(emsMbs));
      }
      columnNames.addElement("EmsEmail");
      if (emsEmail == null) {
         columnValues.addElement("null");
      } else {
         columnValues.addElement(Utils.formatToSQL(context, emsEmail));
      }
      columnNames.addElement("EmsStatus");
      if (emsStatus == Integer.MIN_VALUE) {
         columnValues.addElement("null");
      } else {
         columnValues.addElement(String.valueOf(emsStatus));
      }
      columnNames.addElement("EmsPerID");
      if (emsPerID == null) {
         columnValues.addElement("null");
      } else {
         columnValues.addElement(Utils.formatToSQL(context, emsPerID));
      }
      columnNames.addElement("EmsJouID");
      if (emsJouID == null) {
         columnValues.addElement("null");
      } else {
         columnValues.addElement(Utils.formatToSQL(context, emsJouID));
      }
      columnNames.addElement("EmsSilID");
      if (emsSilID == null) {
         columnValues.addElement("null");
      } else {
         columnValues.addElement(Utils.formatToSQL(context, emsSilID));
      }
      columnNames.addElement("EmsEmlID");
      if (emsEmlID == null) {
         columnValues.addElement("null");
      } else {
         columnValues.addElement(Utils.formatToSQL(context, emsEmlID));
      }
      columnNames.addElement("EmsEmailField");
      if (emsEmailField == null) {
         columnValues.addElement("null");
      } else {
         columnValues.addElement(Utils.formatToSQL(context, emsEmailField));
      }
      columnNames.addElement("EmsBounceAddInfo");
      if (emsBounceAddInfo == null) {
         columnValues.addElement("null");
      } else {
         columnValues.addElement(Utils.formatToSQL(context, emsBounceAddInfo));
      }
      columnNames.addElement("EmsBounceReasons");
      if (emsBounceReasons == null) {
         columnValues.addElement("null");
      } else {
         columnValues.addElement(Utils.formatToSQL(context, emsBounceReasons));
      }
   }

   // ++++++++++++++++++++++
   // ACCESSORS
   // ++++++++++++++++++++++
   /**
    * Accesses the <code>emsID</code> field.
    */
   public void setEmsID(String newEmsID) {
      // Blank or whitespace-only input clears the field to null. Anything else is stored trimmed:
      // for example, "  A12 " is stored as "A12".
      if (newEmsID == null || "".equals(newEmsID.trim())) {
         this.emsID = null;
      } else {
         this.emsID = newEmsID.trim();
      }
   }

   /**
    * Returns the values contained in the <code>emsID</code> field.
    */
   public String getEmsID() throws FieldNotInitializedException {
      // Throws FieldNotInitializedException instead of returning null or an empty string, so
      // callers reading an optional ID must catch it. As a side effect an empty value is reset to
      // null. An empty value can only be present after a ResultSet load of an empty or
      // whitespace-only column, since the setters and the request path never store "".
      if (emsID != null && !"".equals(emsID)) {
         return emsID;
      } else {
         this.emsID = null;
         FieldNotInitializedException fnie = new FieldNotInitializedException("EmsID");
         throw fnie;
      }
   }

   /**
    * Accesses the <code>emsID</code> field.
    */
   public void setID(String newEmsID) {
      // setID and getID read and write the same emsID field as setEmsID and getEmsID, with the
      // same trimming and blank handling.
      if (newEmsID == null || "".equals(newEmsID.trim())) {
         this.emsID = null;
      } else {
         this.emsID = newEmsID.trim();
      }
   }

   /**
    * Returns the values contained in the <code>emsID</code> field.
    */
   public String getID() throws FieldNotInitializedException {
      if (emsID != null && !"".equals(emsID)) {
         return emsID;
      } else {
         this.emsID = null;
         FieldNotInitializedException fnie = new FieldNotInitializedException("EmsID");
         throw fnie;
      }
   }

   /**
    * Accesses the <code>emsEmaID</code> field.
    */
   public void setEmsEmaID(String newEmsEmaID) {
      if (newEmsEmaID == null || "".equals(newEmsEmaID.trim())) {
         this.emsEmaID = null;
      } else {
         this.emsEmaID = newEmsEmaID.trim();
      }
   }

   /**
    * Returns the values contained in the <code>emsEmaID</code> field.
    */
   public String getEmsEmaID() throws FieldNotInitializedException {
      if (emsEmaID != null && !"".equals(emsEmaID)) {
         return emsEmaID;
      } else {
         this.emsEmaID = null;
         FieldNotInitializedException fnie = new FieldNotInitializedException("EmsEmaID");
         throw fnie;
      }
   }

   /**
    * Accesses the <code>emsTyvID</code> field.
    */
   public void setEmsTyvID(String newEmsTyvID) {
      if (newEmsTyvID == null || "".equals(newEmsTyvID.trim())) {
         this.emsTyvID = null;
      } else {
         this.emsTyvID = newEmsTyvID.trim();
      }
   }

   /**
    * Returns the values contained in the <code>emsTyvID</code> field.
    */
   public String getEmsTyvID() throws FieldNotInitializedException {
      if (emsTyvID != null && !"".equals(emsTyvID)) {
         return emsTyvID;
      } else {
         this.emsTyvID = null;
         FieldNotInitializedException fnie = new FieldNotInitializedException("EmsTyvID");
         throw fnie;
      }
   }

   /**
    * Accesses the <code>emsVisitorID</code> field.
    */
   public void setEmsVisitorID(String newEmsVisitorID) {
      if (newEmsVisitorID == null || "".equals(newEmsVisitorID.trim())) {
         this.emsVisitorID = null;
      } else {
         this.emsVisitorID = newEmsVisitorID.trim();
      }
   }

   /**
    * Returns the values contained in the <code>emsVisitorID</code> field.
    */
   public String getEmsVisitorID() throws FieldNotInitializedException {
      if (emsVisitorID != null && !"".equals(emsVisitorID)) {
         return emsVisitorID;
      } else {
         this.emsVisitorID = null;
         FieldNotInitializedException fnie = new FieldNotInitializedException("EmsVisitorID");
         throw fnie;
      }
   }

   /**
    * Accesses the <code>emsCreID</code> field.
    */
   public void setEmsCreID(String newEmsCreID) {
      if (newEmsCreID == null || "".equals(newEmsCreID.trim())) {
         this.emsCreID = null;
      } else {
         this.emsCreID = newEmsCreID.trim();
      }
   }

   /**
    * Returns the values contained in the <code>emsCreID</code> field.
    */
   public String getEmsCreID() throws FieldNotInitializedException {
      if (emsCreID != null && !"".equals(emsCreID)) {
         return emsCreID;
      } else {
         this.emsCreID = null;
         FieldNotInitializedException fnie = new FieldNotInitializedException("EmsCreID");
         throw fnie;
      }
   }

   /**
    * Accesses the <code>emsCreID</code> field.
    */
   protected void setCreID(String newEmsCreID) {
      // Same effect as the public setEmsCreID; both store into emsCreID with the same trimming and
      // blank handling.
      if (newEmsCreID == null || "".equals(newEmsCreID.trim())) {
         this.emsCreID = null;
      } else {
         this.emsCreID = newEmsCreID.trim();
      }
   }

   /**
    * Returns the values contained in the <code>emsCreID</code> field.
    */
   public String getCreID() throws FieldNotInitializedException {
      if (emsCreID != null && !"".equals(emsCreID)) {
         return emsCreID;
      } else {
         this.emsCreID = null;
         FieldNotInitializedException fnie = new FieldNotInitializedException("EmsCreID");
         throw fnie;
      }
   }

   /**
    * Accesses the <code>emsModID</code> field.
    */
   public void setEmsModID(String newEmsModID) {
      if (newEmsModID == null || "".equals(newEmsModID.trim())) {
         this.emsModID = null;
      } else {
         this.emsModID = newEmsModID.trim();
      }
   }

   /**
    * Returns the values contained in the <code>emsModID</code> field.
    */
   public String getEmsModID() throws FieldNotInitializedException {
      if (emsModID != null && !"".equals(emsModID)) {
         return emsModID;
      } else {
         this.emsModID = null;
         FieldNotInitializedException fnie = new FieldNotInitializedException("EmsModID");
         throw fnie;
      }
   }

   /**
    * Accesses the <code>emsModID</code> field.
    */
   protected void setModID(String newEmsModID) {
      // Same effect as the public setEmsModID; both store into emsModID.
      if (newEmsModID == null || "".equals(newEmsModID.trim())) {
         this.emsModID = null;
      } else {
         this.emsModID = newEmsModID.trim();
      }
   }

   /**
    * Returns the values contained in the <code>emsModID</code> field.
    */
   public String getModID() throws FieldNotInitializedException {
      if (emsModID != null && !"".equals(emsModID)) {
         return emsModID;
      } else {
         this.emsModID = null;
         FieldNotInitializedException fnie = new FieldNotInitializedException("EmsModID");
         throw fnie;
      }
   }

   /**
    * Accesses the <code>emsCrDt</code> field.
    */
   public void setEmsCrDt(Date newEmsCrDt) {
      // The Date is stored by reference, not copied, and the getters return that same object.
      // Later changes the caller makes to it show up in the bean and in the next save.
      this.emsCrDt = newEmsCrDt;
   }

   /**
    * Returns the values contained in the <code>emsCrDt</code> field.
    */
   public Date getEmsCrDt() throws FieldNotInitializedException {
      // null is the only unset state for dates; unlike the string fields there is no empty value
      // to reset.
      if (emsCrDt != null) {
         return emsCrDt;
      } else {
         FieldNotInitializedException fnie = new FieldNotInitializedException("EmsCrDt");
         throw fnie;
      }
   }

   /**
    * Accesses the <code>emsCrDt</code> field.
    */
   protected void setCrDt(Date newEmsCrDt) {
      // Same effect as the public setEmsCrDt; the Date is kept by reference.
      this.emsCrDt = newEmsCrDt;
   }

   /**
    * Returns the values contained in the <code>emsCrDt</code> field.
    */
   public Date getCrDt() throws FieldNotInitializedException {
      if (emsCrDt != null) {
         return emsCrDt;
      } else {
         FieldNotInitializedException fnie = new FieldNotInitializedException("EmsCrDt");
         throw fnie;
      }
   }

   /**
    * Accesses the <code>emsUpd</code> field.
    */
   public void setEmsUpd(Date newEmsUpd) {
      this.emsUpd = newEmsUpd;
   }

   /**
    * Returns the values contained in the <code>emsUpd</code> field.
    */
   public Date getEmsUpd() throws FieldNotInitializedException {
      if (emsUpd != null) {
         return emsUpd;
      } else {
         FieldNotInitializedException fnie = new FieldNotInitializedException("EmsUpd");
         throw fnie;
      }
   }

   /**
    * Accesses the <code>emsUpd</code> field.
    */
   protected void setUpd(Date newEmsUpd) {
      this.emsUpd = newEmsUpd;
   }

   /**
    * Returns the values contained in the <code>emsUpd</code> field.
    */
   public Date getUpd() throws FieldNotInitializedException {
      if (emsUpd != null) {
         return emsUpd;
      } else {
         FieldNotInitializedException fnie = new FieldNotInitializedException("EmsUpd");
         throw fnie;
      }
   }

   /**
    * Accesses the <code>emsMbm</code> field.
    */
   public void setEmsMbm(int newEmsMbm) {
      // No range check is made. Passing Integer.MIN_VALUE clears the field, since the getters and
      // saveStandards treat it as unset.
      this.emsMbm = newEmsMbm;
   }

   /**
    * Returns the values contained in the <code>emsMbm</code> field.
    */
   public int getEmsMbm() throws FieldNotInitializedException {
      // The unset marker is never returned; it is reported as FieldNotInitializedException.
      if (emsMbm != Integer.MIN_VALUE) {
         return emsMbm;
      } else {
         FieldNotInitializedException fnie = new FieldNotInitializedException("EmsMbm");
         throw fnie;
      }
   }

   /**
    * Accesses the <code>emsMbm</code> field.
    */
   protected void setMbm(int newEmsMbm) {
      // Same effect as the public setEmsMbm, including Integer.MIN_VALUE meaning unset.
      this.emsMbm = newEmsMbm;
   }

   /**
    * Returns the values contained in the <code>emsMbm</code> field.
    */
   public int getMbm() throws FieldNotInitializedException {
      if (emsMbm != Integer.MIN_VALUE) {
         return emsMbm;
      } else {
         FieldNotInitializedException fnie = new FieldNotInitializedException("EmsMbm");
         throw fnie;
      }
   }

   /**
    * Accesses the <code>emsMbs</code> field.
    */
   public void setEmsMbs(int newEmsMbs) {
      // Same rule as setEmsMbm: Integer.MIN_VALUE is taken as unset.
      this.emsMbs = newEmsMbs;
   }

   /**
    * Returns the values contained in the <code>emsMbs</code> field.
    */
   public int getEmsMbs() throws FieldNotInitializedException {
      if (emsMbs != Integer.MIN_VALUE) {
         return emsMbs;
      } else {
         FieldNotInitializedException fnie = new FieldNotInitializedException("EmsMbs");
         throw fnie;
      }
   }

   /**
    * Accesses the <code>emsMbs</code> field.
    */
   protected void setMbs(int newEmsMbs) {
      this.emsMbs = newEmsMbs;
   }

   /**
    * Returns the values contained in the <code>emsMbs</code> field.
    */
   public int getMbs() throws FieldNotInitializedException {
      if (emsMbs != Integer.MIN_VALUE) {
         return emsMbs;
      } else {
         FieldNotInitializedException fnie = new FieldNotInitializedException("EmsMbs");
         throw fnie;
      }
   }

   /**
    * Accesses the <code>emsEmail</code> field.
    */
   public void setEmsEmail(String newEmsEmail) {
      if (newEmsEmail == null || "".equals(newEmsEmail.trim())) {
         this.emsEmail = null;
      } else {
         this.emsEmail = newEmsEmail.trim();
      }
   }

   /**
    * Returns the values contained in the <code>emsEmail</code> field.
    */
   public String getEmsEmail() throws FieldNotInitializedException {
      if (emsEmail != null && !"".equals(emsEmail)) {
         return emsEmail;
      } else {
         this.emsEmail = null;
         FieldNotInitializedException fnie = new FieldNotInitializedException("EmsEmail");
         throw fnie;
      }
   }

   /**
    * Accesses the <code>emsStatus</code> field.
    */
   public void setEmsStatus(int newEmsStatus) {
      // Same rule as setEmsMbm: Integer.MIN_VALUE is taken as unset and later saved as null.
      this.emsStatus = newEmsStatus;
   }

   /**
    * Returns the values contained in the <code>emsStatus</code> field.
    */
   public int getEmsStatus() throws FieldNotInitializedException {
      if (emsStatus != Integer.MIN_VALUE) {
         return emsStatus;
      } else {
         FieldNotInitializedException fnie = new FieldNotInitializedException("EmsStatus");
         throw fnie;
      }
   }

   /**
    * Accesses the <code>emsPerID</code> field.
    */
   public void setEmsPerID(String newEmsPerID) {
      if (newEmsPerID == null || "".equals(newEmsPerID.trim())) {
         this.emsPerID = null;
      } else {
         this.emsPerID = newEmsPerID.trim();
      }
   }

   /**
    * Returns the values contained in the <code>emsPerID</code> field.
    */
   public String getEmsPerID() throws FieldNotInitializedException {
      if (emsPerID != null && !"".equals(emsPerID)) {
         return emsPerID;
      } else {
         this.emsPerID = null;
         FieldNotInitializedException fnie = new FieldNotInitializedException("EmsPerID");
         throw fnie;
      }
   }

   /**
    * Accesses the <code>emsJouID</code> field.
    */
   public void setEmsJouID(String newEmsJouID) {
      if (newEmsJouID == null || "".equals(newEmsJouID.trim())) {
         this.emsJouID = null;
      } else {
         this.emsJouID = newEmsJouID.trim();
      }
   }

   /**
    * Returns the values contained in the <code>emsJouID</code> field.
    */
   public String getEmsJouID() throws FieldNotInitializedException {
      if (emsJouID != null && !"".equals(emsJouID)) {
         return emsJouID;
      } else {
         this.emsJouID = null;
         FieldNotInitializedException fnie = new FieldNotInitializedException("EmsJouID");
         throw fnie;
      }
   }

   /**
    * Accesses the <code>emsSilID</code> field.
    */
   public void setEmsSilID(String newEmsSilID) {
      if (newEmsSilID == null || "".equals(newEmsSilID.trim())) {
         this.emsSilID = null;
      } else {
         this.emsSilID = newEmsSilID.trim();
      }
   }

   /**
    * Returns the values contained in the <code>emsSilID</code> field.
    */
   public String getEmsSilID() throws FieldNotInitializedException {
      if (emsSilID != null && !"".equals(emsSilID)) {
         return emsSilID;
      } else {
         this.emsSilID = null;
         FieldNotInitializedException fnie = new FieldNotInitializedException("EmsSilID");
         throw fnie;
      }
   }

   /**
    * Accesses the <code>emsEmlID</code> field.
    */
   public void setEmsEmlID(String newEmsEmlID) {
      if (newEmsEmlID == null || "".equals(newEmsEmlID.trim())) {
         this.emsEmlID = null;
      } else {
         this.emsEmlID = newEmsEmlID.trim();
      }
   }

   /**
    * Returns the values contained in the <code>emsEmlID</code> field.
    */
   public String getEmsEmlID() throws FieldNotInitializedException {
      if (emsEmlID != null && !"".equals(emsEmlID)) {
         return emsEmlID;
      } else {
         this.emsEmlID = null;
         FieldNotInitializedException fnie = new FieldNotInitializedException("EmsEmlID");
         throw fnie;
      }
   }

   /**
    * Accesses the <code>emsEmailField</code> field.
    */
   public void setEmsEmailField(String newEmsEmailField) {
      if (newEmsEmailField == null || "".equals(newEmsEmailField.trim())) {
         this.emsEmailField = null;
      } else {
         this.emsEmailField = newEmsEmailField.trim();
      }
   }

   /**
    * Returns the values contained in the <code>emsEmailField</code> field.
    */
   public String getEmsEmailField() throws FieldNotInitializedException {
      if (emsEmailField != null && !"".equals(emsEmailField)) {
         return emsEmailField;
      } else {
         this.emsEmailField = null;
         FieldNotInitializedException fnie = new FieldNotInitializedException("EmsEmailField");
         throw fnie;
      }
   }

   /**
    * Accesses the <code>emsBounceAddInfo</code> field.
    */
   public void setEmsBounceAddInfo(String newEmsBounceAddInfo) {
      if (newEmsBounceAddInfo == null || "".equals(newEmsBounceAddInfo.trim())) {
         this.emsBounceAddInfo = null;
      } else {
         this.emsBounceAddInfo = newEmsBounceAddInfo.trim();
      }
   }

   /**
    * Returns the values contained in the <code>emsBounceAddInfo</code> field.
    */
   public String getEmsBounceAddInfo() throws FieldNotInitializedException {
      if (emsBounceAddInfo != null && !"".equals(emsBounceAddInfo)) {
         return emsBounceAddInfo;
      } else {
         this.emsBounceAddInfo = null;
         FieldNotInitializedException fnie = new FieldNotInitializedException("EmsBounceAddInfo");
         throw fnie;
      }
   }

   /**
    * Accesses the <code>emsBounceReasons</code> field.
    */
   public void setEmsBounceReasons(String newEmsBounceReasons) {
      if (newEmsBounceReasons == null || "".equals(newEmsBounceReasons.trim())) {
         this.emsBounceReasons = null;
      } else {
         this.emsBounceReasons = newEmsBounceReasons.trim();
      }
   }

   /**
    * Returns the values contained in the <code>emsBounceReasons</code> field.
    */
   public String getEmsBounceReasons() throws FieldNotInitializedException {
      if (emsBounceReasons != null && !"".equals(emsBounceReasons)) {
         return emsBounceReasons;
      } else {
         this.emsBounceReasons = null;
         FieldNotInitializedException fnie = new FieldNotInitializedException("EmsBounceReasons");
         throw fnie;
      }
   }

}
