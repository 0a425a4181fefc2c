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
 * Bean for one row of the Supplier table. Text fields set through a setter or the request hold
 * trimmed text or null, never "". The int fields use Integer.MIN_VALUE for unset. SplFamilles is
 * either null or a non-empty vector of non-empty strings. Every getter throws
 * FieldNotInitializedException instead of returning an unset value.
 */
public class SupplierBean extends BasicBean implements FrontlineLoadable {

  // Attributes
  private static final Log logger = LogFactory.getLog(SupplierBean.class);
  private String            splID = null;
  private String            splCode = null;
  private String            splRS = null;
  private String            splAd1 = null;
  private String            splAd2 = null;
  private String            splAd3 = null;
  private String            splZip = null;
  private String            splCity = null;
  private String            splCtrID = null;
  private String            splTel = null;
  private String            splFax = null;
  private String            splWeb = null;
  private String            splContact = null;
  private String            splContactTel = null;
  private String            splContactMail = null;
  private String            splAsst = null;
  private String            splAsstTel = null;
  private String            splAsstMail = null;
  private Vector            splFamilles = null;
  private String            splStatut = null;
  private String            splNotes = null;
  private String            splCreID = null;
  private String            splModID = null;
  private java.util.Date    splCrDt = null;
  private java.util.Date    splUpd = null;
  /**
   * Integer.MIN_VALUE marks an int column as unset or SQL NULL, because a primitive cannot hold
   * null. populateStandardsFromRS stores it when the column is NULL, saveStandards writes it back
   * as SQL null, and the getters throw on it. A stored value of -2147483648 therefore cannot be
   * told apart from NULL.
   */
  private int               splMbm = Integer.MIN_VALUE;
  private int               splMbs = Integer.MIN_VALUE;

  // Constructors

  public SupplierBean ()
   throws FrontlineException {
    super ();
    // Every constructor sets SQL_TABLE_NAME to "Supplier" right after super(). In the loading
    // constructors this happens before populateFromID or populateFromRS is called.
    SQL_TABLE_NAME = "Supplier";		// name of the SQL table related to this bean
  } // end Constructor

  // Constructor with a bldg context
  public SupplierBean (FlContext flContext)
   throws FrontlineException {
    super ();

    SQL_TABLE_NAME = "Supplier";		// name of the SQL table related to this bean
    // The context is taken as given here. The session constructors obtain it through
    // initializeContext (s) instead.
    context = flContext;
  } // end Constructor

  // Constructor with a session reference
  public SupplierBean (HttpSession s)
   throws FrontlineException {

    // calls basic bean constructor
    super ();

    // name of the SQL table related to this bean
    SQL_TABLE_NAME = "Supplier";

    // stores the session reference
    this.session = s;

    // initialize the bldg context
    initializeContext (s);
  } // end Constructor

  // Loads the bean with the row specified by the given id
  public SupplierBean (String id, FlContext flContext)
    throws FrontlineException, AccessDeniedException {
    super ();
    SQL_TABLE_NAME = "Supplier";		// name of the SQL table related to this bean
    context = flContext;

    try {
      // populates the bean from a given id
      populateFromID (id);
    } catch (FrontlineException e) {
	// The FrontlineException is rethrown with the id added to its message. Exceptions that are not
	// FrontlineException pass through unchanged.
	throw new FrontlineException ("[SupplierBean.populateFromRS()] "
				    + "unable to initialize bean with id = "
				    + id + " (" + e.getMessage () + ")");
    }
  } // end Constructor with an ID

   // Loads the bean with the row specified by the given id
   public SupplierBean (String id, HttpSession s)
     throws FrontlineException, AccessDeniedException {

     // calls basic bean constructor
     super ();

    // name of the SQL table related to this bean
    SQL_TABLE_NAME = "Supplier";

     // stores the session reference
     this.session = s;

     // initialize the bldg context
     initializeContext (s);

     try {
       // populates the bean from a given id
       populateFromID (id);
     } catch (FrontlineException e) {
	// The session form wraps the FrontlineException the same way, adding the id to the message.
	throw new FrontlineException ("[SupplierBean.populateFromRS()] "
				    + "unable to initialize bean with id = "
				    + id + " (" + e.getMessage () + ")");
     }
   } // end Constructor with an ID

   // Constructor with a result set (bldg context)
   public SupplierBean (ResultSet rs, FlContext flContext)
     throws FrontlineException, AccessDeniedException {
     super ();
    SQL_TABLE_NAME = "Supplier";		// name of the SQL table related to this bean

     // initialize the bldg context
     context = flContext;

     try {
       // populates the bean from a given result set
       populateFromRS (rs);
     } catch (SQLException e) {
      // The SQLException is logged and then rethrown as a FrontlineException, so the caller
      // never receives a partially loaded bean.
      logger.error ("[SupplierBean] SQLException : " + e.getMessage ());
      logger.error ("[SupplierBean] SQLState : " + e.getSQLState ());
      logger.error ("[SupplierBean] Vendor : " + e.getErrorCode ());
      throw new FrontlineException ("[SupplierBean.populateFromRS()] "
                                  + "unable to initialize bean from result set ("
                                  + e.getMessage () + ")");
     }
   } // end Constructor with a result set

   // Constructor with a result set (session)
   public SupplierBean (ResultSet rs, HttpSession s)
     throws FrontlineException, AccessDeniedException {

     // calls basic bean constructor
     super ();

     // name of the SQL table related to this bean
     SQL_TABLE_NAME = "Supplier";

     // stores the session reference
     this.session = s;

     // initialize the bldg context
     initializeContext (s);

     try {
       // populates the bean from a given result set
       populateFromRS (rs);
     } catch (SQLException e) {
      // The session form has the same handling: the SQLException is logged and rethrown as a
      // FrontlineException.
      logger.error ("[SupplierBean] SQLException : " + e.getMessage ());
      logger.error ("[SupplierBean] SQLState : " + e.getSQLState ());
      logger.error ("[SupplierBean] Vendor : " + e.getErrorCode ());
      throw new FrontlineException ("[SupplierBean.populateFromRS()] "
                                  + "unable to initialize bean from result set ("
                                  + e.getMessage () + ")");
     }
   } // end Constructor with a result set

  // Lists rows of the table
  public static Vector list (FlContext flContext)
    throws SyntaxException, FrontlineException {
    // The list overloads fix the table to "Supplier" and fill in what they omit: null query, null
    // orderBy, 0 for firstRow and nbRows, and false for andThenOr.
    return list (flContext, "Supplier", (String[][])null, (String[])null, 0, 0, false);
  } // end list with bldg context

  /**
   * firstRow and nbRows are forwarded unchanged, with no range check in this class.
   */
  public static Vector list  (FlContext flContext, int firstRow, int nbRows)
    throws SyntaxException, FrontlineException {
    return list (flContext, "Supplier", (String[][])null, (String[])null, firstRow, nbRows, false);
  }

  // Performs a query on the table
  public static Vector list (FlContext flContext, String[][] query)
    throws SyntaxException, FrontlineException {
    return list (flContext, "Supplier", query, (String[])null, 0, 0, false);
  } // end list with a query array

  public static Vector list (FlContext flContext, String[][] query, String[] orderBy)
    throws SyntaxException, FrontlineException {
    return list (flContext, "Supplier", query, orderBy, 0, 0, false);
  } // end list with a query array, an order by array

  public static Vector list (FlContext flContext, String[][] query, String[] orderBy, int firstRow, int nbRows)
    throws SyntaxException, FrontlineException {
    return list (flContext, "Supplier", query, orderBy, firstRow, nbRows, false);
  } // end list with a query array, an order by array, first row, number of rows

  public static Vector list (FlContext flContext, String[][] query, String[] orderBy, int firstRow, int nbRows, boolean andThenOr)
    throws SyntaxException, FrontlineException {
    return list (flContext, "Supplier", query, orderBy, firstRow, nbRows, andThenOr);
  } // end list with a query array, an order by array, a first row number, a number of rows and the andThenOr flag

  public static Vector list (FlContext flContext, String[][] query, String[] orderBy, boolean andThenOr)
    throws SyntaxException, FrontlineException {
    return list (flContext, "Supplier", query, orderBy, 0, 0, andThenOr);
  } // end list with a query array, an order by array and the andThenOr flag

  public static Vector list  (FlContext flContext, String[][] query, int firstRow, int nbRows)
    throws SyntaxException, FrontlineException {
    return list (flContext, "Supplier", query, (String[])null, firstRow, nbRows, false);
  }

  public static Vector list (FlContext flContext, String[][] query, int firstRow, int nbRows, boolean andThenOr)
    throws SyntaxException, FrontlineException {
    return list (flContext, "Supplier", query, (String[])null, firstRow, nbRows, andThenOr);
  }

  public static Vector list (FlContext flContext, String[][] query, boolean andThenOr)
    throws SyntaxException, FrontlineException {
    return list (flContext, "Supplier", query, (String[])null, 0, 0, andThenOr);
  }

  public static Vector list (FlContext flContext, String[] orderBy)
    throws SyntaxException, FrontlineException {
    return list (flContext, "Supplier", (String[][])null, orderBy, 0, 0, false);
  } // end list with an order by array

  public static Vector list  (FlContext flContext, String[] orderBy, int firstRow, int nbRows)
    throws SyntaxException, FrontlineException {
    return list (flContext, "Supplier", (String[][])null, orderBy, firstRow, nbRows, false);
  } // end list with an order by array, a first row number and a number of rows

  // Lists rows of the table
  public static Vector list (HttpSession s)
    throws SyntaxException, FrontlineException {
    // These are the session counterparts of the FlContext overloads above, with the same defaults.
    return list (s, "Supplier", (String[][])null, (String[])null, 0, 0, false);
  } // end list with session reference

  public static Vector list  (HttpSession s, int firstRow, int nbRows)
    throws SyntaxException, FrontlineException {
    return list (s, "Supplier", (String[][])null, (String[])null, firstRow, nbRows, false);
  }

  // Performs a query on the table
  public static Vector list (HttpSession s, String[][] query)
    throws SyntaxException, FrontlineException {
    return list (s, "Supplier", query, (String[])null, 0, 0, false);
  } // end list with a query array

  public static Vector list (HttpSession s, String[][] query, String[] orderBy)
    throws SyntaxException, FrontlineException {
    return list (s, "Supplier", query, orderBy, 0, 0, false);
  } // end list with a query array, an order by array

  public static Vector list (HttpSession s, String[][] query, String[] orderBy, int firstRow, int nbRows)
    throws SyntaxException, FrontlineException {
    return list (s, "Supplier", query, orderBy, firstRow, nbRows, false);
  } // end list with a query array, an order by array, first row, number of rows

  public static Vector list (HttpSession s, String[][] query, String[] orderBy, int firstRow, int nbRows, boolean andThenOr)
    throws SyntaxException, FrontlineException {
    return list (s, "Supplier", query, orderBy, firstRow, nbRows, andThenOr);
  } // end list with a query array, an order by array, a first row number, a number of rows and the andThenOr flag

  public static Vector list (HttpSession s, String[][] query, String[] orderBy, boolean andThenOr)
    throws SyntaxException, FrontlineException {
    return list (s, "Supplier", query, orderBy, 0, 0, andThenOr);
  } // end list with a query array, an order by array and the andThenOr flag

  public static Vector list  (HttpSession s, String[][] query, int firstRow, int nbRows)
    throws SyntaxException, FrontlineException {
    return list (s, "Supplier", query, (String[])null, firstRow, nbRows, false);
  }

  public static Vector list (HttpSession s, String[][] query, int firstRow, int nbRows, boolean andThenOr)
    throws SyntaxException, FrontlineException {
    return list (s, "Supplier", query, (String[])null, firstRow, nbRows, andThenOr);
  }

  public static Vector list (HttpSession s, String[][] query, boolean andThenOr)
    throws SyntaxException, FrontlineException {
    return list (s, "Supplier", query, (String[])null, 0, 0, andThenOr);
  }

  public static Vector list (HttpSession s, String[] orderBy)
    throws SyntaxException, FrontlineException {
    return list (s, "Supplier", (String[][])null, orderBy, 0, 0, false);
  } // end list with an order by array

  public static Vector list  (HttpSession s, String[] orderBy, int firstRow, int nbRows)
    throws SyntaxException, FrontlineException {
    return list (s, "Supplier", (String[][])null, orderBy, firstRow, nbRows, false);
  } // end list with an order by array, a first row number and a number of rows

  // Lists rows of the table (summary)
  public static Vector listSummary (FlContext flContext, String[] fields)
    throws SyntaxException, FrontlineException {
    // The listSummary overloads use the same defaults as list and pass the selected field list
    // through unchanged.
    return listSummary (flContext, "Supplier", fields, (String[][])null, (String[])null, 0, 0, false);
  } // end listSummary with the selected field list, bldg context

  public static Vector listSummary (FlContext flContext, String[] fields, int firstRow, int nbRows)
    throws SyntaxException, FrontlineException {
    return listSummary (flContext, "Supplier", fields, (String[][])null, (String[])null, firstRow, nbRows, false);
  }

  // Performs a query on the table
  public static Vector listSummary (FlContext flContext, String[] fields, String[][] query)
    throws SyntaxException, FrontlineException {
    return listSummary (flContext, "Supplier", fields, query, (String[])null, 0, 0, false);
  } // end listSummary with the selected field list, a query array

  public static Vector listSummary (FlContext flContext, String[] fields, String[][] query, String[] orderBy)
    throws SyntaxException, FrontlineException {
    return listSummary (flContext, "Supplier", fields, query, orderBy, 0, 0, false);
  } // end listSummary with the selected field list, a query array, an order by array

  public static Vector listSummary (FlContext flContext, String[] fields, String[][] query, String[] orderBy, int firstIndex, int nb)
    throws SyntaxException, FrontlineException {
    return listSummary (flContext, "Supplier", fields, query, orderBy, firstIndex, nb, false);
  } // end listSummary with the selected field list, a query array, an order by array, a first row and a number of rows

  public static Vector listSummary (FlContext flContext, String[] fields, String[][] query, String[] orderBy, int firstIndex, int nb, boolean andThenOr)
    throws SyntaxException, FrontlineException {
    return listSummary (flContext, "Supplier", fields, query, orderBy, firstIndex, nb, andThenOr);
  } // end listSummary with the selected field list, a query array, an order by array, a first row, a number of rows and the andThenOr flag

  public static Vector listSummary (FlContext flContext, String[] fields, String[][] query, String[] orderBy, boolean andThenOr)
    throws SyntaxException, FrontlineException {
    return listSummary (flContext, "Supplier", fields, query, orderBy, 0, 0, andThenOr);
  } // end listSummary with the selected field list, a query array, an order by array and the andThenOr flag

  public static Vector listSummary (FlContext flContext, String[] fields, String[][] query, int firstRow, int nbRows)
    throws SyntaxException, FrontlineException {
    return listSummary (flContext, "Supplier", fields, query, (String[])null, firstRow, nbRows, false);
  }

  public static Vector listSummary (FlContext flContext, String[] fields, String[][] query, int firstRow, int nbRows, boolean andThenOr)
    throws SyntaxException, FrontlineException {
    return listSummary (flContext, "Supplier", fields, query, (String[])null, firstRow, nbRows, andThenOr);
  }

  public static Vector listSummary (FlContext flContext, String[] fields, String[][] query, boolean andThenOr)
    throws SyntaxException, FrontlineException {
    return listSummary (flContext, "Supplier", fields, query, (String[])null, 0, 0, andThenOr);
  }

  public static Vector listSummary (FlContext flContext, String[] fields, String[] orderBy)
    throws SyntaxException, FrontlineException {
    return listSummary (flContext, "Supplier", fields, (String[][])null, orderBy, 0, 0, false);
  } // end listSummary with the selected field list, an order by array

  public static Vector listSummary (FlContext flContext, String[] fields, String[] orderBy, int firstRow, int nbRows)
    throws SyntaxException, FrontlineException {
    return listSummary (flContext, "Supplier", fields, (String[][])null, orderBy, firstRow, nbRows, false);
  }

  // Lists rows of the table (summary)
  public static Vector listSummary (HttpSession s, String[] fields)
    throws SyntaxException, FrontlineException {
    // These are the session counterparts of the FlContext listSummary overloads, with the same
    // defaults.
    return listSummary (s, "Supplier", fields, (String[][])null, (String[])null, 0, 0, false);
  } // end listSummary with the selected field list, session reference

  public static Vector listSummary (HttpSession s, String[] fields, int firstRow, int nbRows)
    throws SyntaxException, FrontlineException {
    return listSummary (s, "Supplier", fields, (String[][])null, (String[])null, firstRow, nbRows, false);
  }

  // Performs a query on the table
  public static Vector listSummary (HttpSession s, String[] fields, String[][] query)
    throws SyntaxException, FrontlineException {
    return listSummary (s, "Supplier", fields, query, (String[])null, 0, 0, false);
  } // end listSummary with the selected field list, a query array

  public static Vector listSummary (HttpSession s, String[] fields, String[][] query, String[] orderBy)
    throws SyntaxException, FrontlineException {
    return listSummary (s, "Supplier", fields, query, orderBy, 0, 0, false);
  } // end listSummary with the selected field list, a query array, an order by array

  public static Vector listSummary (HttpSession s, String[] fields, String[][] query, String[] orderBy, int firstIndex, int nb)
    throws SyntaxException, FrontlineException {
    return listSummary (s, "Supplier", fields, query, orderBy, firstIndex, nb, false);
  } // end listSummary with the selected field list, a query array, an order by array, a first row and a number of rows

  public static Vector listSummary (HttpSession s, String[] fields, String[][] query, String[] orderBy, int firstIndex, int nb, boolean andThenOr)
    throws SyntaxException, FrontlineException {
    return listSummary (s, "Supplier", fields, query, orderBy, firstIndex, nb, andThenOr);
  } // end listSummary with the selected field list, a query array, an order by array, a first row, a number of rows and the andThenOr flag

  public static Vector listSummary (HttpSession s, String[] fields, String[][] query, String[] orderBy, boolean andThenOr)
    throws SyntaxException, FrontlineException {
    return listSummary (s, "Supplier", fields, query, orderBy, 0, 0, andThenOr);
  } // end listSummary with the selected field list, a query array, an order by array and the andThenOr flag

  public static Vector listSummary (HttpSession s, String[] fields, String[][] query, int firstRow, int nbRows)
    throws SyntaxException, FrontlineException {
    return listSummary (s, "Supplier", fields, query, (String[])null, firstRow, nbRows, false);
  }

  public static Vector listSummary (HttpSession s, String[] fields, String[][] query, int firstRow, int nbRows, boolean andThenOr)
    throws SyntaxException, FrontlineException {
    return listSummary (s, "Supplier", fields, query, (String[])null, firstRow, nbRows, andThenOr);
  }

  public static Vector listSummary (HttpSession s, String[] fields, String[][] query, boolean andThenOr)
    throws SyntaxException, FrontlineException {
    return listSummary (s, "Supplier", fields, query, (String[])null, 0, 0, andThenOr);
  }

  public static Vector listSummary (HttpSession s, String[] fields, String[] orderBy)
    throws SyntaxException, FrontlineException {
    return listSummary (s, "Supplier", fields, (String[][])null, orderBy, 0, 0, false);
  } // end listSummary with the selected field list, an order by array

  public static Vector listSummary (HttpSession s, String[] fields, String[] orderBy, int firstRow, int nbRows)
    throws SyntaxException, FrontlineException {
    return listSummary (s, "Supplier", fields, (String[][])null, orderBy, firstRow, nbRows, false);
  }

  /*
  ****************
  * Business methods
  ****************
  */

  // Redefinition of standard methods

  // called to perform any required operations before an object is loaded
  @Override
  protected void preLoad () throws FrontlineException {} // end preLoad

  // called to perform any required operations after an object is loaded
  @Override
  protected void postLoad () throws FrontlineException {} // end postLoad

  // called to perform any required operations before an object is saved
  @Override
  protected void preSave () throws FrontlineException {} // end preSave

  // called to perform any required operations after an object is saved
  @Override
  protected void postSave () throws FrontlineException {} // end postSave

  // called to perform any required operations before an object is deleted
  @Override
  protected void preDelete () throws FrontlineException {} // end preDelete

  // called to perform any required operations after an object is deleted
  @Override
  protected void postDelete () throws FrontlineException {} // end postDelete

  // Standard Beans association methods

  // populates standard fields from the given request
  @Override
  public void populateStandardsFromRequest (HttpServletRequest request)
      throws FrontlineException {

    // Every field below follows the same three-way rule. A parameter sent with the request
    // replaces the field, trimmed, and blank becomes null. A field that is not sent but is listed
    // in $$presentFields is cleared to null. A field that is neither sent nor listed keeps its
    // current value. SplID, SplCreID, SplModID, the two dates, SplMbm and SplMbs are never set
    // from the request. The parameter names are copied into a Vector so that contains() can be
    // used for each check.
    Enumeration names = request.getParameterNames();

    // retrieves multivalues separator
    String multivalSeparator = Utils.translateParam(context, request.getParameter ("$$multivalSeparator"));
    // "|" is the separator whenever the request supplies none. It splits both $$presentFields and
    // a single-valued SplFamilles; for example "SplTel|SplFax" lists two fields.
    if (multivalSeparator == null) multivalSeparator = "|";
    String pf = Utils.translateParam(context, request.getParameter ("$$presentFields"));
    // presentFields names the fields the form showed. It lets a shown field that came back without
    // a parameter be cleared rather than left unchanged.
    Vector presentFields = Utils.explodeList (pf, multivalSeparator);

    // copies parameter names to a vector
    Vector attributeNames = new Vector();
    while (names.hasMoreElements()) attributeNames.addElement (names.nextElement());

    // SplCode
    if (attributeNames.contains ("SplCode")) {
      String param = Utils.translateParam(context, request.getParameter ("SplCode")).trim();
      // Trimming comes first, so whitespace-only input such as "  " is stored as null, the same as
      // an empty parameter.
      splCode = (param.equals ("") ? null : param);
    }
    else if (presentFields.contains ("SplCode")) {
      // A field listed in $$presentFields but not sent is cleared, so a later save writes SQL null
      // for it.
      splCode = null;
    }

    // SplRS
    if (attributeNames.contains ("SplRS")) {
      String param = Utils.translateParam(context, request.getParameter ("SplRS")).trim();
      splRS = (param.equals ("") ? null : param);
    }
    else if (presentFields.contains ("SplRS")) {
      splRS = null;
    }

    // SplAd1
    if (attributeNames.contains ("SplAd1")) {
      String param = Utils.translateParam(context, request.getParameter ("SplAd1")).trim();
      splAd1 = (param.equals ("") ? null : param);
    }
    else if (presentFields.contains ("SplAd1")) {
      splAd1 = null;
    }

    // SplAd2
    if (attributeNames.contains ("SplAd2")) {
      String param = Utils.translateParam(context, request.getParameter ("SplAd2")).trim();
      splAd2 = (param.equals ("") ? null : param);
    }
    else if (presentFields.contains ("SplAd2")) {
      splAd2 = null;
    }

    // SplAd3
    if (attributeNames.contains ("SplAd3")) {
      String param = Utils.translateParam(context, request.getParameter ("SplAd3")).trim();
      splAd3 = (param.equals ("") ? null : param);
    }
    else if (presentFields.contains ("SplAd3")) {
      splAd3 = null;
    }

    // SplZip
    if (attributeNames.contains ("SplZip")) {
      String param = Utils.translateParam(context, request.getParameter ("SplZip")).trim();
      splZip = (param.equals ("") ? null : param);
    }
    else if (presentFields.contains ("SplZip")) {
      splZip = null;
    }

    // SplCity
    if (attributeNames.contains ("SplCity")) {
      String param = Utils.translateParam(context, request.getParameter ("SplCity")).trim();
      splCity = (param.equals ("") ? null : param);
    }
    else if (presentFields.contains ("SplCity")) {
      splCity = null;
    }

    // SplCtrID
    if (attributeNames.contains ("SplCtrID")) {
      String param = Utils.translateParam(context, request.getParameter ("SplCtrID")).trim();
      splCtrID = (param.equals ("") ? null : param);
    }
    else if (presentFields.contains ("SplCtrID")) {
      splCtrID = null;
    }

    // SplTel
    if (attributeNames.contains ("SplTel")) {
      String param = Utils.translateParam(context, request.getParameter ("SplTel")).trim();
      splTel = (param.equals ("") ? null : param);
    }
    else if (presentFields.contains ("SplTel")) {
      splTel = null;
    }

    // SplFax
    if (attributeNames.contains ("SplFax")) {
      String param = Utils.translateParam(context, request.getParameter ("SplFax")).trim();
      splFax = (param.equals ("") ? null : param);
    }
    else if (presentFields.contains ("SplFax")) {
      splFax = null;
    }

    // SplWeb
    if (attributeNames.contains ("SplWeb")) {
      String param = Utils.translateParam(context, request.getParameter ("SplWeb")).trim();
      splWeb = (param.equals ("") ? null : param);
    }
    else if (presentFields.contains ("SplWeb")) {
      splWeb = null;
    }

    // SplContact
    if (attributeNames.contains ("SplContact")) {
      String param = Utils.translateParam(context, request.getParameter ("SplContact")).trim();
      splContact = (param.equals ("") ? null : param);
    }
    else if (presentFields.contains ("SplContact")) {
      splContact = null;
    }

    // SplContactTel
    if (attributeNames.contains ("SplContactTel")) {
      String param = Utils.translateParam(context, request.getParameter ("SplContactTel")).trim();
      splContactTel = (param.equals ("") ? null : param);
    }
    else if (presentFields.contains ("SplContactTel")) {
      splContactTel = null;
    }

    // SplContactMail
    if (attributeNames.contains ("SplContactMail")) {
      String param = Utils.translateParam(context, request.getParameter ("SplContactMail")).trim();
      splContactMail = (param.equals ("") ? null : param);
    }
    else if (presentFields.contains ("SplContactMail")) {
      splContactMail = null;
    }

    // SplAsst
    if (attributeNames.contains ("SplAsst")) {
      String param = Utils.translateParam(context, request.getParameter ("SplAsst")).trim();
      splAsst = (param.equals ("") ? null : param);
    }
    else if (presentFields.contains ("SplAsst")) {
      splAsst = null;
    }

    // SplAsstTel
    if (attributeNames.contains ("SplAsstTel")) {
      String param = Utils.translateParam(context, request.getParameter ("SplAsstTel")).trim();
      splAsstTel = (param.equals ("") ? null : param);
    }
    else if (presentFields.contains ("SplAsstTel")) {
      splAsstTel = null;
    }

    // SplAsstMail
    if (attributeNames.contains ("SplAsstMail")) {
      String param = Utils.translateParam(context, request.getParameter ("SplAsstMail")).trim();
      splAsstMail = (param.equals ("") ? null : param);
    }
    else if (presentFields.contains ("SplAsstMail")) {
      splAsstMail = null;
    }

    // SplFamilles
    if (attributeNames.contains ("SplFamilles")) {

      String params[] =  Utils.translateParameterValues(context, request.getParameterValues ("SplFamilles"));
      // Every value is trimmed. When exactly one value arrives it is split on the separator, so
      // "a|b" gives ["a","b"]. When two or more arrive, as in ["a|b","c"], they are kept as sent
      // and not split.
      Vector newValues = new Vector();

      // walk through all values
      for (int i=0; i < params.length; i++) newValues.addElement (params[i].trim());

      // if only one value, split the list of values
      if (newValues.size () == 1) newValues = Utils.explodeList ((String)newValues.elementAt(0), multivalSeparator);

      Vector values = new Vector();
      for (int i=0; i < newValues.size (); i++) {
        // adds the new value
        String param = (String)newValues.elementAt(i);
        // Null and empty items are dropped, so ["a","","b"] keeps ["a","b"].
        if (param != null && !"".equals (param))
          values.addElement(param);
      }

      // A selection with no usable entries clears the field to null rather than storing an empty
      // vector. This is the same state setSplFamilles produces and getSplFamilles treats as unset.
      if (values.size () == 0) splFamilles = null;
      else splFamilles = values;
    }
    else if (presentFields.contains ("SplFamilles")) {
      splFamilles = null;
    }

    // SplStatut
    if (attributeNames.contains ("SplStatut")) {
      String param = Utils.translateParam(context, request.getParameter ("SplStatut")).trim();
      splStatut = (param.equals ("") ? null : param);
    }
    else if (presentFields.contains ("SplStatut")) {
      splStatut = null;
    }

    // SplNotes
    if (attributeNames.contains ("SplNotes")) {
      String param = Utils.translateParam(context, request.getParameter ("SplNotes")).trim();
      splNotes = (param.equals ("") ? null : param);
    }
    else if (presentFields.contains ("SplNotes")) {
      splNotes = null;
    }
  } // end populateStandardsFromRequest

  // Populates standard fields from the given result set
  @Override
  public void populateStandardsFromRS (ResultSet rs)
      throws SQLException, FrontlineException {

    // Every text column is trimmed, and NULL stays null. Unlike the setters, a column that trims
    // to "" is kept as "" here. Only the getters later turn it into null and throw. SplCrDt and
    // SplUpd are stored as returned by getTimestamp, so a NULL column gives null and their getters
    // throw.
    DataDictionary dico = getContext().getDataDictionary ();

    // SplID (primary key of the Supplier table)
    splID = rs.getString ("SplID");
    splID  = (splID == null ? null : splID.trim ());

    // SplCode
    splCode = rs.getString ("SplCode");
    splCode  = (splCode == null ? null : splCode.trim ());

    // SplRS
    splRS = rs.getString ("SplRS");
    splRS  = (splRS == null ? null : splRS.trim ());

    // SplAd1
    splAd1 = rs.getString ("SplAd1");
    splAd1  = (splAd1 == null ? null : splAd1.trim ());

    // SplAd2
    splAd2 = rs.getString ("SplAd2");
    splAd2  = (splAd2 == null ? null : splAd2.trim ());

    // SplAd3
    splAd3 = rs.getString ("SplAd3");
    splAd3  = (splAd3 == null ? null : splAd3.trim ());

    // SplZip
    splZip = rs.getString ("SplZip");
    splZip  = (splZip == null ? null : splZip.trim ());

    // SplCity
    splCity = rs.getString ("SplCity");
    splCity  = (splCity == null ? null : splCity.trim ());

    // SplCtrID
    splCtrID = rs.getString ("SplCtrID");
    splCtrID  = (splCtrID == null ? null : splCtrID.trim ());

    // SplTel
    splTel = rs.getString ("SplTel");
    splTel  = (splTel == null ? null : splTel.trim ());

    // SplFax
    splFax = rs.getString ("SplFax");
    splFax  = (splFax == null ? null : splFax.trim ());

    // SplWeb
    splWeb = rs.getString ("SplWeb");
    splWeb  = (splWeb == null ? null : splWeb.trim ());

    // SplContact
    splContact = rs.getString ("SplContact");
    splContact  = (splContact == null ? null : splContact.trim ());

    // SplContactTel
    splContactTel = rs.getString ("SplContactTel");
    splContactTel  = (splContactTel == null ? null : splContactTel.trim ());

    // SplContactMail
    splContactMail = rs.getString ("SplContactMail");
    splContactMail  = (splContactMail == null ? null : splContactMail.trim ());

    // SplAsst
    splAsst = rs.getString ("SplAsst");
    splAsst  = (splAsst == null ? null : splAsst.trim ());

    // SplAsstTel
    splAsstTel = rs.getString ("SplAsstTel");
    splAsstTel  = (splAsstTel == null ? null : splAsstTel.trim ());

    // SplAsstMail
    splAsstMail = rs.getString ("SplAsstMail");
    splAsstMail  = (splAsstMail == null ? null : splAsstMail.trim ());

    // SplFamilles
    // retrieves multival attribute
    try {
      // SplFamilles is not read from this row. Its values come from dbGetMultival for the field
      // definition found in the data dictionary, keyed by this row's SplID. That SplID is read
      // again here without trimming.
      splFamilles = dbGetMultival (dico.getFieldByName("SplFamilles"), rs.getString ("SplID"));
    } catch (FrontlineException e) {
      // A FrontlineException from the multival read is rethrown with the field name added to its
      // message.
      throw new FrontlineException ("[SupplierBean.populateFromRS()] "
                                  + "unable to retrieve multival value for field SplFamilles "
                                  + "(" + e.getMessage () + ")");
    } catch (Exception e) {
      // Any other exception raised inside this try, an SQLException from rs.getString included,
      // also leaves as a FrontlineException. The fields after SplFamilles are then not read.
      throw new FrontlineException ("[SupplierBean.populateFromRS()] "
                                  + "unknown exception on retrieving field SplFamilles "
                                  + "(" + e.getClass ().getName () + " : " + e.getMessage () + ")");
    }

    // SplStatut
    splStatut = rs.getString ("SplStatut");
    splStatut  = (splStatut == null ? null : splStatut.trim ());

    // SplNotes
    splNotes = rs.getString ("SplNotes");
    splNotes  = (splNotes == null ? null : splNotes.trim ());

    // SplCreID
    splCreID = rs.getString ("SplCreID");
    splCreID  = (splCreID == null ? null : splCreID.trim ());

    // SplModID (ref to modificator)
    splModID = rs.getString ("SplModID");
    splModID  = (splModID == null ? null : splModID.trim ());

    // SplCrDt
    splCrDt = rs.getTimestamp ("SplCrDt");

    // SplUpd
    splUpd = rs.getTimestamp ("SplUpd");

    // SplMbm
    splMbm = rs.getInt ("SplMbm");
    // getInt returns 0 for SQL NULL, so wasNull must be checked right after it to tell NULL apart
    // from a stored 0. No other column may be read between the two calls, since wasNull reports on
    // the last column read.
    if (rs.wasNull ()) splMbm = Integer.MIN_VALUE;

    // SplMbs
    splMbs = rs.getInt ("SplMbs");
    // This is the same check as for SplMbm, and it must directly follow this getInt for the same
    // reason.
    if (rs.wasNull ()) splMbs = Integer.MIN_VALUE;
  } // end populateStandardFromRS

  // saves standard fields to the database
  @Override
  protected void saveStandards (Vector columnNames, Vector columnValues)
    throws FrontlineException {

    // This method appends each writable column name and its SQL literal at matching positions.
    // SplID, SplCreID, SplModID, SplCrDt, SplUpd and SplFamilles are not added here, so the
    // columns supplied by this method never include them.
    getContext().getDataDictionary ();

    // SplCode
    columnNames.addElement("SplCode");
    // The literal text "null" keeps exactly one entry in columnValues for every name added to
    // columnNames, so the two vectors stay aligned by index. Text that is not null goes through
    // Utils.formatToSQL instead.
    if (splCode == null) columnValues.addElement("null");
    else columnValues.addElement(Utils.formatToSQL (context, splCode));

    // SplRS
    columnNames.addElement("SplRS");
    if (splRS == null) columnValues.addElement("null");
    else columnValues.addElement(Utils.formatToSQL (context, splRS));

    // SplAd1
    columnNames.addElement("SplAd1");
    if (splAd1 == null) columnValues.addElement("null");
    else columnValues.addElement(Utils.formatToSQL (context, splAd1));

    // SplAd2
    columnNames.addElement("SplAd2");
    if (splAd2 == null) columnValues.addElement("null");
    else columnValues.addElement(Utils.formatToSQL (context, splAd2));

    // SplAd3
    columnNames.addElement("SplAd3");
    if (splAd3 == null) columnValues.addElement("null");
    else columnValues.addElement(Utils.formatToSQL (context, splAd3));

    // SplZip
    columnNames.addElement("SplZip");
    if (splZip == null) columnValues.addElement("null");
    else columnValues.addElement(Utils.formatToSQL (context, splZip));

    // SplCity
    columnNames.addElement("SplCity");
    if (splCity == null) columnValues.addElement("null");
    else columnValues.addElement(Utils.formatToSQL (context, splCity));

    // SplCtrID
    columnNames.addElement("SplCtrID");
    if (splCtrID == null) columnValues.addElement("null");
    else columnValues.addElement(Utils.formatToSQL (context, splCtrID));

    // SplTel
    columnNames.addElement("SplTel");
    if (splTel == null) columnValues.addElement("null");
    else columnValues.addElement(Utils.formatToSQL (context, splTel));

    // SplFax
    columnNames.addElement("SplFax");
    if (splFax == null) columnValues.addElement("null");
    else columnValues.addElement(Utils.formatToSQL (context, splFax));

    // SplWeb
    columnNames.addElement("SplWeb");
    if (splWeb == null) columnValues.addElement("null");
    else columnValues.addElement(Utils.formatToSQL (context, splWeb));

    // SplContact
    columnNames.addElement("SplContact");
    if (splContact == null) columnValues.addElement("null");
    else columnValues.addElement(Utils.formatToSQL (context, splContact));

    // SplContactTel
    columnNames.addElement("SplContactTel");
    if (splContactTel == null) columnValues.addElement("null");
    else columnValues.addElement(Utils.formatToSQL (context, splContactTel));

    // SplContactMail
    columnNames.addElement("SplContactMail");
    if (splContactMail == null) columnValues.addElement("null");
    else columnValues.addElement(Utils.formatToSQL (context, splContactMail));

    // SplAsst
    columnNames.addElement("SplAsst");
    if (splAsst == null) columnValues.addElement("null");
    else columnValues.addElement(Utils.formatToSQL (context, splAsst));

    // SplAsstTel
    columnNames.addElement("SplAsstTel");
    if (splAsstTel == null) columnValues.addElement("null");
    else columnValues.addElement(Utils.formatToSQL (context, splAsstTel));

    // SplAsstMail
    columnNames.addElement("SplAsstMail");
    if (splAsstMail == null) columnValues.addElement("null");
    else columnValues.addElement(Utils.formatToSQL (context, splAsstMail));

    // SplStatut
    columnNames.addElement("SplStatut");
    if (splStatut == null) columnValues.addElement("null");
    else columnValues.addElement(Utils.formatToSQL (context, splStatut));

    // SplNotes
    columnNames.addElement("SplNotes");
    if (splNotes == null) columnValues.addElement("null");
    else columnValues.addElement(Utils.formatToSQL (context, splNotes));

    // SplMbm
    columnNames.addElement("SplMbm");
    // The sentinel goes out as the SQL null keyword. Any other value, including 0, goes out
    // unquoted as its decimal text, so 42 gives "42" and -5 gives "-5".
    if (splMbm == Integer.MIN_VALUE) columnValues.addElement("null");
    else columnValues.addElement(String.valueOf(splMbm));

    // SplMbs
    columnNames.addElement("SplMbs");
    // SplMbs uses the same sentinel rule as SplMbm.
    if (splMbs == Integer.MIN_VALUE) columnValues.addElement("null");
    else columnValues.addElement(String.valueOf(splMbs));
  } // end saveStandards

  // Setters

  public void setSplID (String newSplID) {
    // The input is trimmed, and null or whitespace-only input clears the key to null. For example,
    // " 42 " is stored as "42".
    if (newSplID == null || "".equals (newSplID.trim ())) splID = null;
    else splID = newSplID.trim ();
  } // end setSplID

  // Getters

  // takes the splID table field (splID (primary key of the Supplier table))
  public String getSplID()
    throws FieldNotInitializedException {
    // A null or empty value throws FieldNotInitializedException. The empty case is also reset to
    // null here, so a "" loaded from the database is turned into null on first access. Every
    // string getter below follows this rule.
    if (splID == null || "".equals(splID)) {
      splID = null;
      throw new FieldNotInitializedException("SplID");
    } else {
      return splID;
    }
  } // end getSplID

  // sets the SplID table field (ID attribute)
  @Override
  public void setID (String newSplID) {
    // setID and setSplID write the same field, and getID and getSplID read it.
    if (newSplID == null || "".equals (newSplID.trim ())) splID = null;
    else splID = newSplID.trim ();
  } // end setID

  // retrieves the SplID table field (ID attribute)
  @Override
  public String getID ()
    throws FieldNotInitializedException {
    if (splID == null || "".equals(splID)) {
      splID = null;
      throw new FieldNotInitializedException("SplID");
    } else {
      return splID;
    }
  } // end getID

  public void setSplCode (String newSplCode) {
    // Every string setter follows this rule: the value is trimmed, and null or blank input is
    // stored as null.
    if (newSplCode == null || "".equals (newSplCode.trim ())) splCode = null;
    else splCode = newSplCode.trim ();
  } // end setSplCode

  // takes the splCode table field (Supplier code)
  public String getSplCode()
    throws FieldNotInitializedException {
    if (splCode == null || "".equals(splCode)) {
      splCode = null;
      throw new FieldNotInitializedException("SplCode");
    } else {
      return splCode;
    }
  } // end getSplCode

  public void setSplRS (String newSplRS) {
    if (newSplRS == null || "".equals (newSplRS.trim ())) splRS = null;
    else splRS = newSplRS.trim ();
  } // end setSplRS

  // takes the splRS table field (corporate name)
  public String getSplRS()
    throws FieldNotInitializedException {
    if (splRS == null || "".equals(splRS)) {
      splRS = null;
      throw new FieldNotInitializedException("SplRS");
    } else {
      return splRS;
    }
  } // end getSplRS

  public void setSplAd1 (String newSplAd1) {
    if (newSplAd1 == null || "".equals (newSplAd1.trim ())) splAd1 = null;
    else splAd1 = newSplAd1.trim ();
  } // end setSplAd1

  // takes the splAd1 table field (address)
  public String getSplAd1()
    throws FieldNotInitializedException {
    if (splAd1 == null || "".equals(splAd1)) {
      splAd1 = null;
      throw new FieldNotInitializedException("SplAd1");
    } else {
      return splAd1;
    }
  } // end getSplAd1

  public void setSplAd2 (String newSplAd2) {
    if (newSplAd2 == null || "".equals (newSplAd2.trim ())) splAd2 = null;
    else splAd2 = newSplAd2.trim ();
  } // end setSplAd2

  // takes the splAd2 table field (address)
  public String getSplAd2()
    throws FieldNotInitializedException {
    if (splAd2 == null || "".equals(splAd2)) {
      splAd2 = null;
      throw new FieldNotInitializedException("SplAd2");
    } else {
      return splAd2;
    }
  } // end getSplAd2

  public void setSplAd3 (String newSplAd3) {
    if (newSplAd3 == null || "".equals (newSplAd3.trim ())) splAd3 = null;
    else splAd3 = newSplAd3.trim ();
  } // end setSplAd3

  // takes the splAd3 table field (address)
  public String getSplAd3()
    throws FieldNotInitializedException {
    if (splAd3 == null || "".equals(splAd3)) {
      splAd3 = null;
      throw new FieldNotInitializedException("SplAd3");
    } else {
      return splAd3;
    }
  } // end getSplAd3

  public void setSplZip (String newSplZip) {
    if (newSplZip == null || "".equals (newSplZip.trim ())) splZip = null;
    else splZip = newSplZip.trim ();
  } // end setSplZip

  // takes the splZip table field (zip code)
  public String getSplZip()
    throws FieldNotInitializedException {
    if (splZip == null || "".equals(splZip)) {
      splZip = null;
      throw new FieldNotInitializedException("SplZip");
    } else {
      return splZip;
    }
  } // end getSplZip

  public void setSplCity (String newSplCity) {
    if (newSplCity == null || "".equals (newSplCity.trim ())) splCity = null;
    else splCity = newSplCity.trim ();
  } // end setSplCity

  // takes the splCity table field (city)
  public String getSplCity()
    throws FieldNotInitializedException {
    if (splCity == null || "".equals(splCity)) {
      splCity = null;
      throw new FieldNotInitializedException("SplCity");
    } else {
      return splCity;
    }
  } // end getSplCity

  public void setSplCtrID (String newSplCtrID) {
    if (newSplCtrID == null || "".equals (newSplCtrID.trim ())) splCtrID = null;
    else splCtrID = newSplCtrID.trim ();
  } // end setSplCtrID

  // takes the splCtrID table field (country)
  public String getSplCtrID()
    throws FieldNotInitializedException {
    if (splCtrID == null || "".equals(splCtrID)) {
      splCtrID = null;
      throw new FieldNotInitializedException("SplCtrID");
    } else {
      return splCtrID;
    }
  } // end getSplCtrID

  public void setSplTel (String newSplTel) {
    if (newSplTel == null || "".equals (newSplTel.trim ())) splTel = null;
    else splTel = newSplTel.trim ();
  } // end setSplTel

  // takes the splTel table field (phone number)
  public String getSplTel()
    throws FieldNotInitializedException {
    if (splTel == null || "".equals(splTel)) {
      splTel = null;
      throw new FieldNotInitializedException("SplTel");
    } else {
      return splTel;
    }
  } // end getSplTel

  public void setSplFax (String newSplFax) {
    if (newSplFax == null || "".equals (newSplFax.trim ())) splFax = null;
    else splFax = newSplFax.trim ();
  } // end setSplFax

  // takes the splFax table field (fax number)
  public String getSplFax()
    throws FieldNotInitializedException {
    if (splFax == null || "".equals(splFax)) {
      splFax = null;
      throw new FieldNotInitializedException("SplFax");
    } else {
      return splFax;
    }
  } // end getSplFax

  public void setSplWeb (String newSplWeb) {
    if (newSplWeb == null || "".equals (newSplWeb.trim ())) splWeb = null;
    else splWeb = newSplWeb.trim ();
  } // end setSplWeb

  // takes the splWeb table field (web address)
  public String getSplWeb()
    throws FieldNotInitializedException {
    if (splWeb == null || "".equals(splWeb)) {
      splWeb = null;
      throw new FieldNotInitializedException("SplWeb");
    } else {
      return splWeb;
    }
  } // end getSplWeb

  public void setSplContact (String newSplContact) {
    if (newSplContact == null || "".equals (newSplContact.trim ())) splContact = null;
    else splContact = newSplContact.trim ();
  } // end setSplContact

  // takes the splContact table field (contact name)
  public String getSplContact()
    throws FieldNotInitializedException {
    if (splContact == null || "".equals(splContact)) {
      splContact = null;
      throw new FieldNotInitializedException("SplContact");
    } else {
      return splContact;
    }
  } // end getSplContact

  public void setSplContactTel (String newSplContactTel) {
    if (newSplContactTel == null || "".equals (newSplContactTel.trim ())) splContactTel = null;
    else splContactTel = newSplContactTel.trim ();
  } // end setSplContactTel

  // takes the splContactTel table field (contact phone number)
  public String getSplContactTel()
    throws FieldNotInitializedException {
    if (splContactTel == null || "".equals(splContactTel)) {
      splContactTel = null;
      throw new FieldNotInitializedException("SplContactTel");
    } else {
      return splContactTel;
    }
  } // end getSplContactTel

  public void setSplContactMail (String newSplContactMail) {
    if (newSplContactMail == null || "".equals (newSplContactMail.trim ())) splContactMail = null;
    else splContactMail = newSplContactMail.trim ();
  } // end setSplContactMail

  // takes the splContactMail table field (contact mail)
  public String getSplContactMail()
    throws FieldNotInitializedException {
    if (splContactMail == null || "".equals(splContactMail)) {
      splContactMail = null;
      throw new FieldNotInitializedException("SplContactMail");
    } else {
      return splContactMail;
    }
  } // end getSplContactMail

  public void setSplAsst (String newSplAsst) {
    if (newSplAsst == null || "".equals (newSplAsst.trim ())) splAsst = null;
    else splAsst = newSplAsst.trim ();
  } // end setSplAsst

  // takes the splAsst table field (asst name)
  public String getSplAsst()
    throws FieldNotInitializedException {
    if (splAsst == null || "".equals(splAsst)) {
      splAsst = null;
      throw new FieldNotInitializedException("SplAsst");
    } else {
      return splAsst;
    }
  } // end getSplAsst

  public void setSplAsstTel (String newSplAsstTel) {
    if (newSplAsstTel == null || "".equals (newSplAsstTel.trim ())) splAsstTel = null;
    else splAsstTel = newSplAsstTel.trim ();
  } // end setSplAsstTel

  // takes the splAsstTel table field (asst phone number)
  public String getSplAsstTel()
    throws FieldNotInitializedException {
    if (splAsstTel == null || "".equals(splAsstTel)) {
      splAsstTel = null;
      throw new FieldNotInitializedException("SplAsstTel");
    } else {
      return splAsstTel;
    }
  } // end getSplAsstTel

  public void setSplAsstMail (String newSplAsstMail) {
    if (newSplAsstMail == null || "".equals (newSplAsstMail.trim ())) splAsstMail = null;
    else splAsstMail = newSplAsstMail.trim ();
  } // end setSplAsstMail

  // takes the splAsstMail table field (asst mail)
  public String getSplAsstMail()
    throws FieldNotInitializedException {
    if (splAsstMail == null || "".equals(splAsstMail)) {
      splAsstMail = null;
      throw new FieldNotInitializedException("SplAsstMail");
    } else {
      return splAsstMail;
    }
  } // end getSplAsstMail

  public void setSplFamilles (Vector newSplFamilles) {

    // A new vector is built, so later changes to the caller's vector do not reach the bean, though
    // the elements are shared. Null and "" are dropped, but whitespace-only strings such as " "
    // are kept, unlike in the text setters. Every element must be a String, or the cast throws
    // ClassCastException.
    if (newSplFamilles == null) splFamilles = null;
    else {
      Vector values = new Vector();
      for (int i=0; i < newSplFamilles.size (); i++) {
        // adds the new value (checks that it is not an empty string)
        String strValue = (String)newSplFamilles.elementAt(i);
        if (strValue != null && !"".equals (strValue))
          values.addElement(newSplFamilles.elementAt(i));
      }
      // A vector with no usable entries, such as ["", null], leaves the field null.
      if (values.size () > 0) splFamilles = values;
      else splFamilles = null;
    } // end if (null vector ?)
  } // end setSplFamilles

  // Multivalued fields

  // takes the splFamilles table field(s) (famille(s))
  public Vector getSplFamilles ()
    throws FieldNotInitializedException {
    // An empty vector is treated like null and reset to it. The stored vector itself is returned,
    // not a copy, so changes made by the caller alter the bean directly.
    if (splFamilles == null || splFamilles.size () <= 0) {
      splFamilles = null;
      throw new FieldNotInitializedException("SplFamilles");
    } else {
      return splFamilles;
    }
  }

  public void setSplStatut (String newSplStatut) {
    if (newSplStatut == null || "".equals (newSplStatut.trim ())) splStatut = null;
    else splStatut = newSplStatut.trim ();
  } // end setSplStatut

  // takes the splStatut table field (status)
  public String getSplStatut()
    throws FieldNotInitializedException {
    if (splStatut == null || "".equals(splStatut)) {
      splStatut = null;
      throw new FieldNotInitializedException("SplStatut");
    } else {
      return splStatut;
    }
  } // end getSplStatut

  public void setSplNotes (String newSplNotes) {
    if (newSplNotes == null || "".equals (newSplNotes.trim ())) splNotes = null;
    else splNotes = newSplNotes.trim ();
  } // end setSplNotes

  // takes the splNotes table field (notes)
  public String getSplNotes()
    throws FieldNotInitializedException {
    if (splNotes == null || "".equals(splNotes)) {
      splNotes = null;
      throw new FieldNotInitializedException("SplNotes");
    } else {
      return splNotes;
    }
  } // end getSplNotes

  public void setSplCreID (String newSplCreID) {
    if (newSplCreID == null || "".equals (newSplCreID.trim ())) splCreID = null;
    else splCreID = newSplCreID.trim ();
  } // end setSplCreID

  // takes the splCreID table field (ref to creator)
  public String getSplCreID()
    throws FieldNotInitializedException {
    if (splCreID == null || "".equals(splCreID)) {
      splCreID = null;
      throw new FieldNotInitializedException("SplCreID");
    } else {
      return splCreID;
    }
  } // end getSplCreID

  // sets the SplCreID table field (creator)
  @Override
  protected void setCreID (String newSplCreID) {
    // setCreID and setSplCreID share the field. saveStandards never sends it.
    if (newSplCreID == null || "".equals (newSplCreID.trim ())) splCreID = null;
    else splCreID = newSplCreID.trim ();
  } // end setCreID

  // takes the SplCreID table field (creator ID)
  @Override
  public String getCreID ()
    throws FieldNotInitializedException {
    if (splCreID == null || "".equals(splCreID)) {
      splCreID = null;
      throw new FieldNotInitializedException("SplCreID");
    } else {
      return splCreID;
    }
  } // end getCreID

  public void setSplModID (String newSplModID) {
    if (newSplModID == null || "".equals (newSplModID.trim ())) splModID = null;
    else splModID = newSplModID.trim ();
  } // end setSplModID

  // takes the splModID table field (ref to modificator)
  public String getSplModID()
    throws FieldNotInitializedException {
    if (splModID == null || "".equals(splModID)) {
      splModID = null;
      throw new FieldNotInitializedException("SplModID");
    } else {
      return splModID;
    }
  } // end getSplModID

  // sets the SplModID table field (modificator)
  @Override
  protected void setModID (String newSplModID) {
    // setModID and setSplModID share the field. saveStandards never sends it.
    if (newSplModID == null || "".equals (newSplModID.trim ())) splModID = null;
    else splModID = newSplModID.trim ();
  } // end setModID

  // takes the SplModID table field (modificator ID)
  @Override
  public String getModID ()
    throws FieldNotInitializedException {
    if (splModID == null || "".equals(splModID)) {
      splModID = null;
      throw new FieldNotInitializedException("SplModID");
    } else {
      return splModID;
    }
  } // end getModID

  public void setSplCrDt (Date newSplCrDt) {
    // Dates are stored as given, without a copy. Null is accepted and makes the getter throw.
    splCrDt = newSplCrDt;
  } // end setSplCrDt

  // takes the splCrDt table field (creation date)
  public Date getSplCrDt()
    throws FieldNotInitializedException {
    if (splCrDt != null) {
      return splCrDt;
    } else {
      throw new FieldNotInitializedException("SplCrDt");
    }
  } // end getSplCrDt

  // sets the SplCrDt table field (creation date)
  @Override
  protected void setCrDt (Date newSplCrDt) {
    // The protected setCrDt and the public setSplCrDt write the same field.
    splCrDt = newSplCrDt;
  } // end setCrDt

  // takes the SplCrDt table field (creation date)
  @Override
  public Date getCrDt ()
    throws FieldNotInitializedException {
    if (splCrDt != null) {
      return splCrDt;
    } else {
      throw new FieldNotInitializedException("SplCrDt");
    }
  } // end getCrDt

  public void setSplUpd (Date newSplUpd) {
    splUpd = newSplUpd;
  } // end setSplUpd

  // takes the splUpd table field (latest update)
  public Date getSplUpd()
    throws FieldNotInitializedException {
    if (splUpd != null) {
      return splUpd;
    } else {
      throw new FieldNotInitializedException("SplUpd");
    }
  } // end getSplUpd

  // sets the SplUpd table field (latest update)
  @Override
  protected void setUpd (Date newSplUpd) {
    splUpd = newSplUpd;
  } // end setUpd

  // takes the SplUpd table field (latest update)
  @Override
  public Date getUpd ()
    throws FieldNotInitializedException {
    if (splUpd != null) {
      return splUpd;
    } else {
      throw new FieldNotInitializedException("SplUpd");
    }
  } // end getUpd

  public void setSplMbm (int newSplMbm) {
    // Passing Integer.MIN_VALUE marks the field unset: the getter then throws, and a save writes
    // SQL null.
    splMbm = newSplMbm;
  } // end setSplMbm

  // takes the splMbm table field
  public int getSplMbm()
    throws FieldNotInitializedException {
    // Only the MIN_VALUE sentinel throws; 0 and negative values are returned as they are.
    if (splMbm != Integer.MIN_VALUE) {
      return splMbm;
    } else {
      throw new FieldNotInitializedException("SplMbm");
    }
  } // end getSplMbm

  // sets the SplMbm table field
  protected void setMbm (int newSplMbm) {
    // setMbm and getMbm read and write the same field as setSplMbm and getSplMbm.
    splMbm = newSplMbm;
  } // end setMbm

  // takes the SplMbm table field
  public int getMbm ()
    throws FieldNotInitializedException {
    if (splMbm != Integer.MIN_VALUE) {
      return splMbm;
    } else {
      throw new FieldNotInitializedException("SplMbm");
    }
  } // end getMbm

  public void setSplMbs (int newSplMbs) {
    // Passing Integer.MIN_VALUE marks this field unset as well. setMbs and getMbs share the field
    // with setSplMbs and getSplMbs.
    splMbs = newSplMbs;
  } // end setSplMbs

  // takes the splMbs table field
  public int getSplMbs()
    throws FieldNotInitializedException {
    if (splMbs != Integer.MIN_VALUE) {
      return splMbs;
    } else {
      throw new FieldNotInitializedException("SplMbs");
    }
  } // end getSplMbs

  // sets the SplMbs table field
  protected void setMbs (int newSplMbs) {
    splMbs = newSplMbs;
  } // end setMbs

  // takes the SplMbs table field
  public int getMbs ()
    throws FieldNotInitializedException {
    if (splMbs != Integer.MIN_VALUE) {
      return splMbs;
    } else {
      throw new FieldNotInitializedException("SplMbs");
    }
  } // end getMbs

} // end class
