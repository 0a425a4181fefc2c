package com.miriro.frontline;

import com.miriro.frontline.transfer.MiriroMetaData;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.StringReader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.sql.Clob;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Date;
import java.util.Enumeration;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Represents a group of objects on which valuable actions can be performed by
 * user in computed interface.Each group is representing only one table.
 * 
 */
@MiriroMetaData
public class SelectionModelBean extends BasicBean implements FrontlineLoadable {

	/** logger object for this class */
	private static final Log logger = LogFactory
			.getLog(SelectionModelBean.class);

	/**
	 * @exclude
	 * constant variable to use with XML.
	 */
	static final String JAXP_SCHEMA_LANGUAGE = "http://java.sun.com/xml/jaxp/properties/schemaLanguage";

	/**
	 * @exclude
	 * constant variable to use with XML.
	 */
	static final String W3C_XML_SCHEMA = "http://www.w3.org/2001/XMLSchema";

	/**
	 * @exclude
	 * constant variable to use with XML.
	 */
	static final String JAXP_SCHEMA_SOURCE = "http://java.sun.com/xml/jaxp/properties/schemaSource";

	private String smdID = null;

	private String smdCreID = null;

	private String smdModID = null;

	private java.util.Date smdCrDt = null;

	private java.util.Date smdUpd = null;

	private int smdMbm = Integer.MIN_VALUE;

	private int smdMbs = Integer.MIN_VALUE;

	private String smdCode = null;

	private String smdName = null;

	private String smdNameLabel = null;

	private String smdDescr = null;

	private String smdDescrLabel = null;

	private String smdXMLDef = null;

	private String smdObjID = null;

	private String smdObj1 = null;

	private String smdObj2 = null;

	private String smdObj3 = null;

	private String smdObj4 = null;

	private String smdObj5 = null;

	private String smdDisplay = null;

	private boolean smdXmlOK = false;

	private String smdLstID = null;

	private Vector smdPartitionID = null;

	private String smdOrigin = null;

	/** Constructor.
	 * 
	 * @exception FrontlineException on any error that occurs 
	 */
	public SelectionModelBean() throws FrontlineException {

		// Every constructor sets the table name first, before the context is stored or any row is
		// read.
		super.SQL_TABLE_NAME = "SelectionModel";
	}
	
	/** Constructor.
	 *
	 * Instanciate object SelectionModelBean and initialize the attribute
	 * context of bean with given argument.
	 */
	public SelectionModelBean(FlContext context)
		throws FrontlineException {

		super.SQL_TABLE_NAME = "SelectionModel";

		// This constructor only stores the context; no row is loaded.
		this.context = context;
	}

	/** Constructor.
	 *
	 * Instanciate object SelectionModelBean and initialize the attribute
	 * context of bean with given argument.
	 */
	public SelectionModelBean(HttpSession session)
		throws FrontlineException {

		super.SQL_TABLE_NAME = "SelectionModel";

		this.session = session;

		// The context is built from the session, so the session must be stored first.
		initializeContext(session);
	}


	/** Constructor.
	 *
	 * Instanciate object SelectionModelBean and initialize the attribute
	 * context of bean with given argument. Populate the bean
	 * with object whose id is given as parameter.
	 *
	 * @param	id		the id of object to populate in the bean.
	 * @param	context	context of the bean.
	 * @exception FrontlineException thrown if any error occurs
	 */
	public SelectionModelBean(String id, FlContext context)
		throws FrontlineException, AccessDeniedException {

		super.SQL_TABLE_NAME = "SelectionModel";

		this.context = context;

		try {

			// Loads the row with this id into the bean through the context set just above.
			populateFromID(id);

		} catch (FrontlineException ex ) {

			// The rethrown exception keeps only the original message, prefixed with the id. The
			// original stack trace is not attached.
			throw new FrontlineException("[SelectionModelBean.populateFromID()] unable to initialize bean with id = " + id + " (" + ex.getMessage() + ")");
		}
	}

	/** Constructor.
	 *
	 * Instanciate object SelectionModelBean and initialize the attribute
	 * context of bean with given argument. Populate the bean
	 * with object whose id is given as parameter.Session is given as parameter to 
	 * create the context instead.
	 *
	 * @param	id		the id of object to populate in the bean.
	 * @param	session	session to create context.
	 * @exception FrontlineException thrown if any error occurs
	 */
	public SelectionModelBean(String id, HttpSession session)
		throws FrontlineException, AccessDeniedException {

		super.SQL_TABLE_NAME = "SelectionModel";

		this.session = session;

		// The context must exist before populateFromID, which reads through it.
		initializeContext(session);

		try {

			populateFromID(id);

		} catch (FrontlineException ex ) {

			throw new FrontlineException("[SelectionModelBean.populateFromID()] unable to initialize bean with id = " + id + " (" + ex.getMessage() + ")");
		}
	}

	/** Constructor.
	 *
	 * Instanciate object SelectionModelBean and initialize the attribute
	 * context of bean with given argument. Populate the bean
	 * with current result of ResultSet given as parameter.
	 *
	 * @param	rs			ResultSet is going to be used to populate the bean.
	 * @param	context		context, default argument to populate the bean.
	 * @exception FrontlineException thrown if any error occurs
	 */
	public SelectionModelBean(ResultSet rs, FlContext context)
		throws FrontlineException, AccessDeniedException {

		super.SQL_TABLE_NAME = "SelectionModel";

		this.context = context;

		try {

			// Reads the current row of rs. The cursor must already be positioned on a row.
			populateFromRS(rs);

		} catch (SQLException ex ) {

			// A SQLException is only logged, not rethrown. The bean can be left holding only the
			// columns read before the failure.
			logger.error("Error populating from ResultSet SelectionModel ctor", ex);
		}
	}

	/** Constructor.
	 *
	 * Instanciate object SelectionModelBean and initialize the attribute
	 * context of bean with given argument. Populate the bean
	 * with current result of ResultSet given as parameter.Session is given as parameter to 
	 * create the context instead.
	 * 
	 * @param	rs			ResultSet is going to be used to populate the bean.
	 * @param	session	session to create context.
	 * @exception FrontlineException thrown if any error occurs
	 */
	public SelectionModelBean(ResultSet rs, HttpSession session)
		throws FrontlineException, AccessDeniedException {

		super.SQL_TABLE_NAME = "SelectionModel";

		this.session = session;

		initializeContext(session);

		try {

			populateFromRS(rs);

		} catch (SQLException ex ) {

			// As in the FlContext variant, read errors are logged and the partly filled bean is
			// returned.
			logger.error("Error populating from ResultSet SelectionModel ctor", ex);

		}
	}

	/** Return a Vector containing all objects SelectionModelBean which are in table.
	 *
	 * This method calls the other list method.
	 *
	 * @param	context		context within which method is called
	 * @return	Vector containing all objects SelectionModelBean which are in table.
	 * @exception SyntaxException thrown if syntax of query is invalid
	 * @exception FrontlineException thrown if any error occurs
	 */
	public static java.util.Vector list(FlContext context)
		throws SyntaxException, FrontlineException {

		// Every shorter list overload forwards here with defaults: no criteria, no ordering, begin
		// and end 0, andThenOr false.
		return list(context, "SelectionModel", (String[][]) null, null, 0, 0, false);
	}


	/** Return a Vector containing the object SelectionModelBean which are in the range between begin position and end position 
	 *
	 * @param context context within which method is called
	 * @param begin begin position
	 * @param end end position
	 * @return Vector containing the object SelectionModelBean which are in the range between begin position and end position
	 * @exception SyntaxException thrown if syntax of query is invalid
	 * @exception FrontlineException thrown if any error occurs
	 */
	public static java.util.Vector list(FlContext context, int begin, int end)
		throws SyntaxException, FrontlineException {

		return list(context, "SelectionModel", (String[][]) null, null, begin, end, false);
	}

	/** Return a Vector containing all objects SelectionModelBean which are in table.
	 *
	 * This method calls the other list method.
	 *
	 * @param	context context within which method is called
	 * @param	query query criteria
	 * @return	Vector containing all objects SelectionModelBean which are in table.
	 * @exception SyntaxException thrown if syntax of query is invalid
	 * @exception FrontlineException thrown if any error occurs
	 */
	public static java.util.Vector list(FlContext context, String[][] query)
		throws SyntaxException, FrontlineException {

		return list(context, "SelectionModel", query, null, 0, 0, false);
	}

	/** Return a Vector containing all objects SelectionModelBean which are in table.
	 *
	 * This method calls the other list method.
	 *
	 * @param	context context within which method is called
	 * @param	query query criteria
	 * @param	orderBy order by attribute
	 * @return	Vector containing all objects SelectionModelBean which are in table.
	 * @exception SyntaxException thrown if syntax of query is invalid
	 * @exception FrontlineException thrown if any error occurs
	 */
	 public static java.util.Vector list(FlContext context, String[][] query, String[] orderBy)
		throws SyntaxException, FrontlineException {

		return list(context, "SelectionModel", query, orderBy, 0, 0, false);
	}

	 /** Return a Vector containing all objects SelectionModelBean which are in table.
	  *
	  * This method calls the other list method.
	  *
	  * @param	context context within which method is called
	  * @param	query query criteria
	  * @param	orderBy order by attribute
	  * @param	begin begin position
	  * @param	end end position
	  * @return	Vector containing all objects SelectionModelBean which are in table.
	  * @exception SyntaxException thrown if syntax of query is invalid
	  * @exception FrontlineException thrown if any error occurs
	  */
	  public static java.util.Vector list(FlContext context, String[][] query, String[] orderBy, int begin, int end )
		throws SyntaxException, FrontlineException {

		return list(context, "SelectionModel", query, orderBy, begin, end, false);
	}

	 /** Return a Vector containing all objects SelectionModelBean which are in table.
	  *
	  * This method calls the other list method.
	  *
	  * @param	context context within which method is called
	  * @param	query query criteria
	  * @param	orderBy order by attribute
	  * @param	begin begin position
	  * @param	end end position
	  * @param  andThenOr if query is joined by AND (true) or by OR (false)
	  * @return	Vector containing all objects SelectionModelBean which are in table.
	  * @exception SyntaxException thrown if syntax of query is invalid
	  * @exception FrontlineException thrown if any error occurs
	  */
	  public static java.util.Vector list(FlContext context, String[][] query, String[] orderBy, int begin, int end, boolean andThenOr)
		throws SyntaxException, FrontlineException {

		return list(context, "SelectionModel", query, orderBy, begin, end, andThenOr);
	}

	 /** Return a Vector containing all objects SelectionModelBean which are in table.
	  *
	  * This method calls the other list method.
	  *
	  * @param	context context within which method is called
	  * @param	query query criteria
	  * @param	orderBy order by attribute
	  * @param  andThenOr if query is joined by AND (true) or by OR (false)
	  * @return	Vector containing all objects SelectionModelBean which are in table.
	  * @exception SyntaxException thrown if syntax of query is invalid
	  * @exception FrontlineException thrown if any error occurs
	  */
	  public static java.util.Vector list(FlContext context, String[][] query, String[] orderBy, boolean andThenOr)
		throws SyntaxException, FrontlineException {

		return list(context, "SelectionModel", query, orderBy, 0, 0, andThenOr);
	}

	 /** Return a Vector containing all objects SelectionModelBean which are in table.
	  *
	  * This method calls the other list method.
	  *
	  * @param	context context within which method is called
	  * @param	query query criteria
	  * @param	begin begin position
	  * @param	end 	end position
	  * @return	Vector containing all objects SelectionModelBean which are in table.
	  * @exception SyntaxException thrown if syntax of query is invalid
	  * @exception FrontlineException thrown if any error occurs
	  */
	  public static java.util.Vector list(FlContext context, String[][] query, int begin, int end )
		throws SyntaxException, FrontlineException {

		return list(context, "SelectionModel", query, null, begin, end, false);
	}

	 /** Return a Vector containing all objects SelectionModelBean which are in table.
	  *
	  * This method calls the other list method.
	  *
	  * @param	context context within which method is called
	  * @param	query query criteria
	  * @param	begin begin position
	  * @param	end end position
	  * @param  andThenOr if query is joined by AND (true) or by OR (false)
	  * @return	Vector containing all objects SelectionModelBean which are in table.
	  * @exception SyntaxException thrown if syntax of query is invalid
	  * @exception FrontlineException thrown if any error occurs
	  */
	  public static java.util.Vector list(FlContext context, String[][] query, int begin, int end, boolean andThenOr)
		throws SyntaxException, FrontlineException {

		return list(context, "SelectionModel", query, null, begin, end, andThenOr);
	}

	 /** Return a Vector containing all objects SelectionModelBean which are in table.
	  *
	  * This method calls the other list method.
	  *
	  * @param	context context within which method is called
	  * @param	query query criteria
	  * @param  andThenOr if query is joined by AND (true) or by OR (false)
	  * @return	Vector containing all objects SelectionModelBean which are in table.
	  * @exception SyntaxException thrown if syntax of query is invalid
	  * @exception FrontlineException thrown if any error occurs
	  */
	  public static java.util.Vector list(FlContext context, String[][] query, boolean andThenOr)
		throws SyntaxException, FrontlineException {

		return list(context, "SelectionModel", query, null, 0, 0, andThenOr);
	}


	/** Return a Vector containing all objects SelectionModelBean which are in table.
	 *
	 * This method calls the other list method.
	 *
	 * @param context context within which method is called
	 * @param orderBy order by attribute
	 * @return	Vector containing all objects SelectionModelBean which are in table.
	 * @exception SyntaxException thrown if syntax of query is invalid
	 * @exception FrontlineException thrown if any error occurs
	 */
	public static java.util.Vector list(FlContext context, String[] orderBy)
		throws SyntaxException, FrontlineException {

		// The cast fixes which list overload the null query argument resolves to.
		return list(context, "SelectionModel", (String[][]) null, orderBy, 0, 0, false);
	}


	/** Return a Vector containing the object SelectionModelBean which are in the range between begin position and end position 
	 *
	 * @param context context within which method is called
	 * @param orderBy order by attribute
	 * @param begin begin position
	 * @param end end position
	 * @return Vector containing the object SelectionModelBean which are in the range between begin position and end position
	 * @exception SyntaxException thrown if syntax of query is invalid
	 * @exception FrontlineException thrown if any error occurs
	 */
	public static java.util.Vector list(FlContext context, String[] orderBy, int begin, int end)
		throws SyntaxException, FrontlineException {

		return list(context, "SelectionModel", (String[][]) null, orderBy, begin, end, false);
	}

	/** Return a Vector containing all objects SelectionModelBean which are in table.
	 *
	 * This method calls the other list method.
	 *
	 * @param	session session within which method is called
	 * @return	Vector containing all objects SelectionModelBean which are in table.
	 * @exception SyntaxException thrown if syntax of query is invalid
	 * @exception FrontlineException thrown if any error occurs
	 */
	 public static java.util.Vector list(HttpSession session)
		throws SyntaxException, FrontlineException {

		// The session overloads mirror the FlContext ones. The session is passed on instead of a
		// context.
		return list(session, "SelectionModel", (String[][]) null, null, 0, 0, false);
	}


	/** Return a Vector containing the object SelectionModelBean which are in the range between begin position and end position 
	 *
	 * @param session session within which method is called
	 * @param begin begin position
	 * @param end end position
	 * @return Vector containing the object SelectionModelBean which are in the range between begin position and end position
	 * @exception SyntaxException thrown if syntax of query is invalid
	 * @exception FrontlineException thrown if any error occurs
	 */
	public static java.util.Vector list(HttpSession session, int begin, int end)
		throws SyntaxException, FrontlineException {

		return list(session, "SelectionModel", (String[][]) null, null, begin, end, false);
	}

	/** Return a Vector containing all objects SelectionModelBean which are in table.
	 *
	 * This method calls the other list method.
	 *
	 * @param	session session within which method is called
	 * @param	query query criteria
	 * @return	Vector containing all objects SelectionModelBean which are in table.
	 * @exception SyntaxException thrown if syntax of query is invalid
	 * @exception FrontlineException thrown if any error occurs
	 */
	public static java.util.Vector list(HttpSession session, String[][] query)
		throws SyntaxException, FrontlineException {

		return list(session, "SelectionModel", query, null, 0, 0, false);
	}

	/** Return a Vector containing all objects SelectionModelBean which are in table.
	 *
	 * This method calls the other list method.
	 *
	 * @param	session session within which method is called
	 * @param	query query criteria
	 * @param	orderBy order by attribute
	 * @return	Vector containing all objects SelectionModelBean which are in table.
	 * @exception SyntaxException thrown if syntax of query is invalid
	 * @exception FrontlineException thrown if any error occurs
	 */
	 public static java.util.Vector list(HttpSession session, String[][] query, String[] orderBy)
		throws SyntaxException, FrontlineException {

		return list(session, "SelectionModel", query, orderBy, 0, 0, false);
	}

	 /** Return a Vector containing all objects SelectionModelBean which are in table.
	  *
	  * This method calls the other list method.
	  *
	  * @param	session session within which method is called
	  * @param	query query criteria
	  * @param	orderBy order by attribute
	  * @param	begin begin position
	  * @param	end end position
	  * @return	Vector containing all objects SelectionModelBean which are in table.
	  * @exception SyntaxException thrown if syntax of query is invalid
	  * @exception FrontlineException thrown if any error occurs
	  */
	  public static java.util.Vector list(HttpSession session, String[][] query, String[] orderBy, int begin, int end )
		throws SyntaxException, FrontlineException {

		return list(session, "SelectionModel", query, orderBy, begin, end, false);
	}

	 /** Return a Vector containing all objects SelectionModelBean which are in table.
	  *
	  * This method calls the other list method.
	  *
	  * @param	session session within which method is called
	  * @param	query query criteria
	  * @param	orderBy order by attribute
	  * @param	begin begin position
	  * @param	end end position
	  * @param  andThenOr if query is joined by AND (true) or by OR (false)
	  * @return	Vector containing all objects SelectionModelBean which are in table.
	  * @exception SyntaxException thrown if syntax of query is invalid
	  * @exception FrontlineException thrown if any error occurs
	  */
	  public static java.util.Vector list(HttpSession session, String[][] query, String[] orderBy, int begin, int end, boolean andThenOr)
		throws SyntaxException, FrontlineException {

		return list(session, "SelectionModel", query, orderBy, begin, end, andThenOr);
	}

	 /** Return a Vector containing all objects SelectionModelBean which are in table.
	  *
	  * This method calls the other list method.
	  *
	  * @param	session session within which method is called
	  * @param	query query criteria
	  * @param	orderBy order by attribute
	  * @param  andThenOr if query is joined by AND (true) or by OR (false)
	  * @return	Vector containing all objects SelectionModelBean which are in table.
	  * @exception SyntaxException thrown if syntax of query is invalid
	  * @exception FrontlineException thrown if any error occurs
	  */
	  public static java.util.Vector list(HttpSession session, String[][] query, String[] orderBy, boolean andThenOr)
		throws SyntaxException, FrontlineException {

		return list(session, "SelectionModel", query, orderBy, 0, 0, andThenOr);
	}

	 /** Return a Vector containing all objects SelectionModelBean which are in table.
	  *
	  * This method calls the other list method.
	  *
	  * @param	session session within which method is called
	  * @param	query query criteria
	  * @param	begin begin position
	  * @param	end 	end position
	  * @return	Vector containing all objects SelectionModelBean which are in table.
	  * @exception SyntaxException thrown if syntax of query is invalid
	  * @exception FrontlineException thrown if any error occurs
	  */
	  public static java.util.Vector list(HttpSession session, String[][] query, int begin, int end )
		throws SyntaxException, FrontlineException {

		return list(session, "SelectionModel", query, null, begin, end, false);
	}

	 /** Return a Vector containing all objects SelectionModelBean which are in table.
	  *
	  * This method calls the other list method.
	  *
	  * @param	session session within which method is called
	  * @param	query query criteria
	  * @param	begin begin position
	  * @param	end end position
	  * @param  andThenOr if query is joined by AND (true) or by OR (false)
	  * @return	Vector containing all objects SelectionModelBean which are in table.
	  * @exception SyntaxException thrown if syntax of query is invalid
	  * @exception FrontlineException thrown if any error occurs
	  */
	  public static java.util.Vector list(HttpSession session, String[][] query, int begin, int end, boolean andThenOr)
		throws SyntaxException, FrontlineException {

		return list(session, "SelectionModel", query, null, begin, end, andThenOr);
	}

	 /** Return a Vector containing all objects SelectionModelBean which are in table.
	  *
	  * This method calls the other list method.
	  *
	  * @param	session session within which method is called
	  * @param	query query criteria
	  * @param  andThenOr if query is joined by AND (true) or by OR (false)
	  * @return	Vector containing all objects SelectionModelBean which are in table.
	  * @exception SyntaxException thrown if syntax of query is invalid
	  * @exception FrontlineException thrown if any error occurs
	  */
	  public static java.util.Vector list(HttpSession session, String[][] query, boolean andThenOr)
		throws SyntaxException, FrontlineException {

		return list(session, "SelectionModel", query, null, 0, 0, andThenOr);
	}


	/** Return a Vector containing all objects SelectionModelBean which are in table.
	 *
	 * This method calls the other list method.
	 *
	 * @param session session within which method is called
	 * @param orderBy order by attribute
	 * @return	Vector containing all objects SelectionModelBean which are in table.
	 * @exception SyntaxException thrown if syntax of query is invalid
	 * @exception FrontlineException thrown if any error occurs
	 */
	public static java.util.Vector list(HttpSession session, String[] orderBy)
		throws SyntaxException, FrontlineException {

		return list(session, "SelectionModel", (String[][]) null, orderBy, 0, 0, false);
	}


	/** Return a Vector containing the object SelectionModelBean which are in the range between begin position and end position 
	 *
	 * @param session session within which method is called
	 * @param orderBy order by attribute
	 * @param begin begin position
	 * @param end end position
	 * @return Vector containing the object SelectionModelBean which are in the range between begin position and end position
	 * @exception SyntaxException thrown if syntax of query is invalid
	 * @exception FrontlineException thrown if any error occurs
	 */
	public static java.util.Vector list(HttpSession session, String[] orderBy, int begin, int end)
		throws SyntaxException, FrontlineException {

		return list(session, "SelectionModel", (String[][]) null, orderBy, begin, end, false);
	}

	/**
	 * Return a Vector containing all the fields SelectionModel required object.
	 * It has all fields present in SelectionModel.
	 * It calls the other listSummary method with generic values.
	 *
	 * @param	context context within which method is called
	 * @param	fields fields to list
	 * @return	 Vector containing all the fields SelectionModel required object.
	 * @exception  SyntaxException thrown if syntax of query is invalid
	 * @exception FrontlineException thrown if any error occurs
	 * @see com.miriro.frontline.BasicBean
	 */
	public static java.util.Vector listSummary(FlContext context, String[] fields)
		throws SyntaxException, FrontlineException {
		// The listSummary overloads forward the table name and requested fields, using the same
		// defaults as list.
		return BasicBean.listSummary(context, "SelectionModel", fields, (String[][]) null, null, 0, 0, false);
	}

	/**
	 * Return a Vector containing the fields SelectionModel required object in the range between begin position and end position 
	 * It has all fields present in SelectionModel.
	 * It calls the other listSummary method with generic values.
	 *
	 * @param	context context within which method is called
	 * @param	fields fields to list
	 * @param	begin begin position
	 * @param	end end position
	 * @return	Vector containing the fields SelectionModel required object in the range between begin position and end position
	 * @exception  SyntaxException thrown if syntax of query is invalid
	 * @exception FrontlineException thrown if any error occurs
	 * @see com.miriro.frontline.BasicBean
	 */
	public static java.util.Vector listSummary(FlContext context,
		String[] fields,
		int begin,
		int end)
		throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(context, "SelectionModel", fields, (String[][]) null, null, begin, end, false);
	}

	/**
	 * Return a Vector containing all the fields SelectionModel required object.
	 * It has all fields present in SelectionModel.
	 * It calls the other listSummary method with generic values.
	 *
	 * @param	context context within which method is called
	 * @param	fields fields to list
	 * @param	query query criteria
	 * @return	 Vector containing all the fields SelectionModel required object.
	 * @exception  SyntaxException thrown if syntax of query is invalid
	 * @exception FrontlineException thrown if any error occurs
	 * @see com.miriro.frontline.BasicBean
	 */
	public static java.util.Vector listSummary(FlContext context,
		String[] fields,
		String[][] query)
		throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(context, "SelectionModel", fields, query, null, 0, 0, false);
	}

	/**
	 * Return a Vector containing all the fields SelectionModel required object.
	 * It has all fields present in SelectionModel.
	 * It calls the other listSummary method with generic values.
	 *
	 * @param	context context within which method is called
	 * @param	fields fields to list
	 * @param	query query criteria
	 * @param	orderBy order by attribute
	 * @return	 Vector containing all the fields SelectionModel required object.
	 * @exception  SyntaxException thrown if syntax of query is invalid
	 * @exception FrontlineException thrown if any error occurs
	 * @see com.miriro.frontline.BasicBean
	 */
	public static java.util.Vector listSummary(FlContext context,
		String[] fields,
		String[][] query,
		String[] orderBy)
		throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(context, "SelectionModel", fields, query, orderBy, 0, 0, false);
	}

	/**
	 * Return a Vector containing the fields SelectionModel required object in the range between begin position and end position 
	 *
	 * @exception SyntaxException thrown if syntax of query is invalid
	 * @exception FrontlineException thrown if any error occurs
	 * @see com.miriro.frontline.BasicBean
	 */
	public static java.util.Vector listSummary(FlContext context,
		String[] fields,
		String[][] query,
		String[] orderBy,
		int begin,
		int end)
		throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(context, "SelectionModel", fields, query, orderBy, begin, end, false);
	}

	/**
	 * Return a Vector containing the fields SelectionModel required object in the range between begin position and end position 
	 *
	 * @exception SyntaxException thrown if syntax of query is invalid
	 * @exception FrontlineException thrown if any error occurs
	 * @see com.miriro.frontline.BasicBean
	 */
	public static java.util.Vector listSummary(FlContext context,
		String[] fields,
		String[][] query,
		String[] orderBy,
		boolean andThenOr)
		throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(context, "SelectionModel", fields, query, orderBy, 0, 0, andThenOr);
	}

	/**
	 * Return a Vector containing the fields SelectionModel required object in the range between begin position and end position 
	 *
	 * @exception SyntaxException thrown if syntax of query is invalid
	 * @exception FrontlineException thrown if any error occurs
	 * @see com.miriro.frontline.BasicBean
	 */
	public static java.util.Vector listSummary(FlContext context,
		String[] fields,
		String[][] query,
		String[] orderBy,
		int begin,
		int end,
		boolean andThenOr)
		throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(context, "SelectionModel", fields, query, orderBy, begin, end, andThenOr);
	}

	/**
	 * Return a Vector containing the fields SelectionModel required object in the range between begin position and end position 
	 *
	 * @exception SyntaxException thrown if syntax of query is invalid
	 * @exception FrontlineException thrown if any error occurs
	 * @see com.miriro.frontline.BasicBean
	 */
	public static java.util.Vector listSummary(
			FlContext context,
			String[] fields,
			String[][] query,
			boolean andThenOr)
			throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(context, "SelectionModel", fields, query, null, 0, 0, andThenOr);
	}

	/**
	 * Return a Vector containing the fields SelectionModel required object in the range between begin position and end position 
	 *
	 * @exception SyntaxException thrown if syntax of query is invalid
	 * @exception FrontlineException thrown if any error occurs
	 * @see com.miriro.frontline.BasicBean
	 */
	public static java.util.Vector listSummary(
			FlContext context,
			String[] fields,
			String[][] query,
			int begin,
			int end)
			throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(context, "SelectionModel", fields, query, null, begin, end, false);
	}

	/**
	 * Return a Vector containing the fields SelectionModel required object in the range between begin position and end position 
	 *
	 * @exception SyntaxException thrown if syntax of query is invalid
	 * @exception FrontlineException thrown if any error occurs
	 * @see com.miriro.frontline.BasicBean
	 */
	public static java.util.Vector listSummary(
			FlContext context,
			String[] fields,
			String[][] query,
			int begin,
			int end,
			boolean andThenOr)
			throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(context, "SelectionModel", fields, query, null, begin, end, andThenOr);
	}

	/**
	 * Return a Vector containing the fields SelectionModel required object in the range between begin position and end position 
	 * It has all fields present in SelectionModel.
	 * It calls the other listSummary method with generic values.
	 *
	 * @exception SyntaxException thrown if syntax of query is invalid
	 * @exception FrontlineException thrown if any error occurs
	 * @see com.miriro.frontline.BasicBean
	 */
	public static java.util.Vector listSummary(
			FlContext context,
			String[] fields,
			String[] orderBy)
			throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(context, "SelectionModel", fields, (String[][]) null, orderBy, 0, 0, false);
	}

	/**
	 * Return a Vector containing the fields SelectionModel required object in the range between begin position and end position 
	 * It has all fields present in SelectionModel.
	 * It calls the other listSummary method with generic values.
	 *
	 * @param	context context within which method is called
	 * @param	fields fields to list
	 * @param	begin begin position
	 * @param	end end position
	 * @return	Vector containing the fields SelectionModel required object in the range between begin position and end position
	 * @exception  SyntaxException thrown if syntax of query is invalid
	 * @exception FrontlineException thrown if any error occurs
	 * @see com.miriro.frontline.BasicBean
	 */
	public static java.util.Vector listSummary(FlContext context,
			String[] fields,
			String[] orderBy,
			int begin,
			int end)
			throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(context, "SelectionModel", fields, (String[][]) null, orderBy, begin, end, false);
	}

	/**
	 * Return a Vector containing all the fields SelectionModel required object.
	 * It has all fields present in SelectionModel.
	 * It calls the other listSummary method with generic values.
	 *
	 * @param	session session within which method is called
	 * @param	fields fields to list
	 * @return	 Vector containing all the fields SelectionModel required object.
	 * @exception  SyntaxException thrown if syntax of query is invalid
	 * @exception FrontlineException thrown if any error occurs
	 * @see com.miriro.frontline.BasicBean
	 */
	public static java.util.Vector listSummary(HttpSession session, String[] fields)
		throws SyntaxException, FrontlineException {
		// Session forms of listSummary, with the same defaults as the FlContext forms.
		return BasicBean.listSummary(session, "SelectionModel", fields, (String[][]) null, null, 0, 0, false);
	}

	/**
	 * Return a Vector containing the fields SelectionModel required object in the range between begin position and end position 
	 * It has all fields present in SelectionModel.
	 * It calls the other listSummary method with generic values.
	 *
	 * @param	session session within which method is called
	 * @param	fields fields to list
	 * @param	begin begin position
	 * @param	end end position
	 * @return	Vector containing the fields SelectionModel required object in the range between begin position and end position
	 * @exception  SyntaxException thrown if syntax of query is invalid
	 * @exception FrontlineException thrown if any error occurs
	 * @see com.miriro.frontline.BasicBean
	 */
	public static java.util.Vector listSummary(HttpSession session,
		String[] fields,
		int begin,
		int end)
		throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(session, "SelectionModel", fields, (String[][]) null, null, begin, end, false);
	}

	/**
	 * Return a Vector containing all the fields SelectionModel required object.
	 * It has all fields present in SelectionModel.
	 * It calls the other listSummary method with generic values.
	 *
	 * @param	session session within which method is called
	 * @param	fields fields to list
	 * @param	query query criteria
	 * @return	 Vector containing all the fields SelectionModel required object.
	 * @exception  SyntaxException thrown if syntax of query is invalid
	 * @exception FrontlineException thrown if any error occurs
	 * @see com.miriro.frontline.BasicBean
	 */
	public static java.util.Vector listSummary(HttpSession session,
		String[] fields,
		String[][] query)
		throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(session, "SelectionModel", fields, query, null, 0, 0, false);
	}

	/**
	 * Return a Vector containing all the fields SelectionModel required object.
	 * It has all fields present in SelectionModel.
	 * It calls the other listSummary method with generic values.
	 *
	 * @param	session session within which method is called
	 * @param	fields fields to list
	 * @param	query query criteria
	 * @param	orderBy order by attribute
	 * @return	 Vector containing all the fields SelectionModel required object.
	 * @exception  SyntaxException thrown if syntax of query is invalid
	 * @exception FrontlineException thrown if any error occurs
	 * @see com.miriro.frontline.BasicBean
	 */
	public static java.util.Vector listSummary(HttpSession session,
		String[] fields,
		String[][] query,
		String[] orderBy)
		throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(session, "SelectionModel", fields, query, orderBy, 0, 0, false);
	}

	/**
	 * Return a Vector containing the fields SelectionModel required object in the range between begin position and end position 
	 *
	 * @exception SyntaxException thrown if syntax of query is invalid
	 * @exception FrontlineException thrown if any error occurs
	 * @see com.miriro.frontline.BasicBean
	 */
	public static java.util.Vector listSummary(HttpSession session,
		String[] fields,
		String[][] query,
		String[] orderBy,
		int begin,
		int end)
		throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(session, "SelectionModel", fields, query, orderBy, begin, end, false);
	}

	/**
	 * Return a Vector containing the fields SelectionModel required object in the range between begin position and end position 
	 *
	 * @exception SyntaxException thrown if syntax of query is invalid
	 * @exception FrontlineException thrown if any error occurs
	 * @see com.miriro.frontline.BasicBean
	 */
	public static java.util.Vector listSummary(HttpSession session,
		String[] fields,
		String[][] query,
		String[] orderBy,
		boolean andThenOr)
		throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(session, "SelectionModel", fields, query, orderBy, 0, 0, andThenOr);
	}

	/**
	 * Return a Vector containing the fields SelectionModel required object in the range between begin position and end position 
	 *
	 * @exception SyntaxException thrown if syntax of query is invalid
	 * @exception FrontlineException thrown if any error occurs
	 * @see com.miriro.frontline.BasicBean
	 */
	public static java.util.Vector listSummary(HttpSession session,
		String[] fields,
		String[][] query,
		String[] orderBy,
		int begin,
		int end,
		boolean andThenOr)
		throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(session, "SelectionModel", fields, query, orderBy, begin, end, andThenOr);
	}

	/**
	 * Return a Vector containing the fields SelectionModel required object in the range between begin position and end position 
	 *
	 * @exception SyntaxException thrown if syntax of query is invalid
	 * @exception FrontlineException thrown if any error occurs
	 * @see com.miriro.frontline.BasicBean
	 */
	public static java.util.Vector listSummary(HttpSession session,
			String[] fields,
			String[][] query,
			boolean andThenOr)
			throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(session, "SelectionModel", fields, query, null, 0, 0, andThenOr);
	}

	/**
	 * Return a Vector containing the fields SelectionModel required object in the range between begin position and end position 
	 *
	 * @exception SyntaxException thrown if syntax of query is invalid
	 * @exception FrontlineException thrown if any error occurs
	 * @see com.miriro.frontline.BasicBean
	 */
	public static java.util.Vector listSummary(HttpSession session,
			String[] fields,
			String[][] query,
			int begin,
			int end)
			throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(session, "SelectionModel", fields, query, null, begin, end, false);
	}

	/**
	 * Return a Vector containing the fields SelectionModel required object in the range between begin position and end position 
	 *
	 * @exception SyntaxException thrown if syntax of query is invalid
	 * @exception FrontlineException thrown if any error occurs
	 * @see com.miriro.frontline.BasicBean
	 */
	public static java.util.Vector listSummary(HttpSession session,
			String[] fields,
			String[][] query,
			int begin,
			int end,
			boolean andThenOr)
			throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(session, "SelectionModel", fields, query, null, begin, end, andThenOr);
	}

	/**
	 * Return a Vector containing the fields SelectionModel required object in the range between begin position and end position 
	 * It has all fields present in SelectionModel.
	 * It calls the other listSummary method with generic values.
	 *
	 * @exception SyntaxException thrown if syntax of query is invalid
	 * @exception FrontlineException thrown if any error occurs
	 * @see com.miriro.frontline.BasicBean
	 */
	public static java.util.Vector listSummary(
			HttpSession session,
			String[] fields,
			String[] orderBy)
			throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(session, "SelectionModel", fields, (String[][]) null, orderBy, 0, 0, false);
	}

	/**
	 * Return a Vector containing the fields SelectionModel required object in the range between begin position and end position 
	 * It has all fields present in SelectionModel.
	 * It calls the other listSummary method with generic values.
	 *
	 * @param	session session within which method is called
	 * @param	fields fields to list
	 * @param	begin begin position
	 * @param	end end position
	 * @return	Vector containing the fields SelectionModel required object in the range between begin position and end position
	 * @exception  SyntaxException thrown if syntax of query is invalid
	 * @exception FrontlineException thrown if any error occurs
	 * @see com.miriro.frontline.BasicBean
	 */
	public static java.util.Vector listSummary(HttpSession session,
			String[] fields,
			String[] orderBy,
			int begin,
			int end)
			throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(session, "SelectionModel", fields, (String[][]) null, orderBy, begin, end, false);
	}

	/**
	 * Do nothing by default.
	 * It can be overriden by children
	 * @exception FrontlineException thrown if any error occurs
	 */
	@Override
	protected void postDelete() throws FrontlineException {
	}

	/**
	 * Do nothing by default.
	 * It can be overriden by children
	 * @exception FrontlineException thrown if any error occurs
	 */
	@Override
	protected void postLoad() throws FrontlineException {
	}

	/**
	 * Writes the XML definition (smdXMLDef) of the saved object to the database,
	 * through a CLOB on Oracle and a prepared statement otherwise.
	 * @exception FrontlineException thrown if any error occurs
	 */
	@Override
	protected void postSave() throws FrontlineException {
		// On Oracle the XML definition goes through a CLOB in three steps. First the column is set
		// to EMPTY_CLOB(). Then the row is selected FOR UPDATE to get a writable locator. Finally
		// the text is written into that locator and the row is updated with it. Other databases
		// bind the string directly; see the else branch.
		if (context.isDbOracle()) {

			// The column must hold an empty CLOB rather than SQL NULL. Otherwise the FOR UPDATE
			// select below would return no locator to write into.
			String reqEmptyClob = 
				"UPDATE SelectionModel set SmdXMLDef = EMPTY_CLOB()" +
				" where SmdID = " + Utils.formatToSQL(context, smdID);

			// FOR UPDATE locks the row until the commit below. The locator read here therefore
			// stays writable for the rest of the transaction.
			String reqLock = 
				"SELECT SmdXMLDef from SelectionModel" +
				" where SmdID = " + Utils.formatToSQL(context, smdID) +
				" FOR UPDATE";
				
			// Only the ID is inlined, formatted by Utils.formatToSQL. The CLOB itself is bound as
			// parameter 1.
			String reqUpdateClob = 
				"UPDATE SelectionModel set SmdXMLDef = ?" +
				" where SmdID = " + Utils.formatToSQL(context, smdID);
   
	
			Connection con = null;
			Statement stmt = null;
	
			try {
		
				con = context.getConnection();
		
				// Auto-commit is turned off so the blanking update, the FOR UPDATE lock and the
				// final update all belong to one transaction, ended by the explicit commit.
				con.setAutoCommit(false);
	
				// Init the Clob with empty value in order to lock ressource
				stmt = con.createStatement();

				// Performing request
				int nb = stmt.executeUpdate(reqEmptyClob);
				stmt.close();
				// nb is the number of rows the blanking update touched. The write runs only when
				// exactly one row matched. With zero rows (no saved row for this SmdID) or
				// several, the definition is not written.
				if (nb == 1) {
				
					stmt = con.createStatement();
				
					// load the data
					ResultSet rs = stmt.executeQuery(reqLock);
					
					// With no row returned there is nothing to write. The result set is still
					// closed below.
					if (rs.next()) {
						PreparedStatement pstmt = null;
						try {
							// The Clob's concrete class comes from the driver and is only known at
							// run time.
							Clob obj = rs.getClob(1);

							// Looking up putString(long, String) by reflection means this class
							// needs no compile-time reference to the driver's CLOB class.
							Class putStringTypes[] = new Class[ 2 ];
							putStringTypes[0] = Long.TYPE;
							putStringTypes[1] = String.class;
							
							try {

								// If the driver's Clob has no such method, the text is
								// written through the standard Clob.setString instead.
								Method m =  obj.getClass().getMethod("putString", putStringTypes);

								Object putStringArgs[] = new Object[ 2 ];
								// CLOB positions start at 1, as everywhere in JDBC. Writing at 1
								// puts the definition at the very start of the empty CLOB.
								putStringArgs[0] = new Long(1);
								putStringArgs[1] = smdXMLDef;

								Integer nbCharI = (Integer) m.invoke(obj, putStringArgs);
						
							} catch (NoSuchMethodException e) {
								logger.warn("NoSuchMethodException " + e.getMessage());
								obj.setString(1, smdXMLDef);
							}
							// The written locator is bound back into the same row and committed.
							// The commit also releases the FOR UPDATE lock.
							pstmt = con.prepareStatement(reqUpdateClob);
						
							pstmt.setClob(1, obj);
						
							// Performing request
							pstmt.executeUpdate();
						
							// This is the only commit on the Oracle path that carries the XML
							// text.
							con.commit();

						} catch (IllegalAccessException e) {
							// A reflection failure skips the update and the commit, the pending
							// blanking update is rolled back, and the failure is passed on.
							logger.warn("IllegalAccessException " + e.getMessage());
							con.rollback();
							throw new FrontlineException("[SelectionModelBean.postSave()] IllegalAccessException : " + e.getMessage());
						} catch (InvocationTargetException e) {
							logger.warn("InvocationTargetException " + e.getMessage());
							con.rollback();
							throw new FrontlineException("[SelectionModelBean.postSave()] InvocationTargetException : " + e.getMessage());
						} finally {
							try {
								// Errors on close are logged and ignored so the result set below
								// is still closed.
								pstmt.close();
							} catch (Exception es) {
								logger.warn("Exception " + es.getMessage());
							}
						} 
					} //Fin ResultSet
					// Close errors are ignored; the result set carries no state needed afterwards.
					try {
						rs.close();
					} catch (Exception es) {
					}
				}
				// Per JDBC, switching auto-commit back on commits any work still pending on the
				// connection.
				con.setAutoCommit(true);
				
			} catch (Throwable t) {
				// Every Throwable from the Oracle path is logged at warn level, the pending work is
				// rolled back, and the failure is passed on to the caller of postSave.
				logger.warn("[ListBean.postSave()] " + t.getClass().getName() + " : " + t.getMessage());
				try {
					con.rollback();
				} catch (Exception re) {
				}
				throw new FrontlineException("[SelectionModelBean.postSave()] " + t.getClass().getName() + " : " + t.getMessage());
			
			} finally {
			
				try {
					// Auto-commit is restored on every path, including failures, before the
					// connection is closed.
					con.setAutoCommit(true);
				} catch (SQLException sqle) {
				}
				// Each close sits in its own try with an empty catch. A failed or impossible close
				// does not stop the next one from running.
				try {
					stmt.close();
				} catch (Exception ex) {
				}
				try {
					con.close();
				} catch (Exception ex) {
				}	
			}	
		} else {

			// Non-Oracle databases take the XML definition as an ordinary bound string in a single
			// update.
			Connection cx = null;
			PreparedStatement pstmt = null;
			try {
		
				cx = context.getConnection();
		
				// The array {1} names parameter 1, the XML definition, as the position passed to
				// Utils.formatPreparedStatementQueryForUnicode. Only the ID is inlined, formatted
				// by Utils.formatToSQL.
				pstmt = cx.prepareStatement(Utils.formatPreparedStatementQueryForUnicode(context, "UPDATE SelectionModel " +
					"SET SmdXMLDef = ? " +
					"WHERE SmdID = " + Utils.formatToSQL(context, smdID), new int[] { 1 }));
	
				pstmt.setString(1, smdXMLDef);

				pstmt.executeUpdate();

			} catch (Throwable ex) {
				// As on the Oracle path, any failure is logged and passed on to the caller.
				logger.warn("[List.postSave()] " + ex.getClass().getName() + " : " + ex.getMessage());
				throw new FrontlineException("[SelectionModelBean.postSave()] " + ex.getClass().getName() + " : " + ex.getMessage());

			} finally {

				// Both closes run on every path, each ignoring its own errors.
				try {
					pstmt.close();
				} catch (Exception exc1) {
 				}
				try {
					cx.close();
				} catch (Exception exc2) {
				}
			}
		}
	}

	/**
	 * Do nothing by default.
	 * It can be overriden by children
	 * @exception FrontlineException thrown if any error occurs
	 */
	@Override
	protected void preDelete() throws FrontlineException {
	}

	/**
	 * Do nothing by default.
	 * It can be overriden by children
	 * @exception FrontlineException thrown if any error occurs
	 */
	@Override
	protected void preLoad() throws FrontlineException {
	}

	/**
	 * Validates smdXMLDef against the targetting XSD schema, sets smdXmlOK
	 * accordingly and, when valid, sets smdObjID from the first object of the first group.
	 * @exception FrontlineException thrown if any error occurs
	 */
	@Override
	protected void preSave() throws FrontlineException {
		// Reset first, so every path that does not reach a clean validating parse leaves the flag
		// false. That includes a missing schema, a null definition and any exception.
		smdXmlOK = false ;
		try {
			SAXParserFactory spf = SAXParserFactory.newInstance() ;
			// Schema validation through JAXP_SCHEMA_LANGUAGE below needs a parser that is both
			// namespace aware and validating.
			spf.setNamespaceAware(true) ;
			spf.setValidating(true) ;
			// External general and parameter entities are switched off. Parsing the stored
			// definition then never pulls in files or URLs named inside it.
			spf.setFeature("http://xml.org/sax/features/external-general-entities", false);
			spf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			SAXParser sp = spf.newSAXParser() ;
			// Setting the schema language makes validation use W3C XML Schema instead of a DTD.
			sp.setProperty(JAXP_SCHEMA_LANGUAGE, W3C_XML_SCHEMA);
			
        	// Validation du contenu XML
        	
        	String path = context.getContextParameter("SelectionModelPath") ;
			
			String selectionModelFilePath = path + File.separator + "model.xsd";
			
			logger.debug("model.xsd file path: " + selectionModelFilePath);
			
			// The schema comes from xsd/targetting.xsd, resolved by Utils.getConfigFileUrl. Its
			// file-system path is handed to the parser as JAXP_SCHEMA_SOURCE, so it has to be a
			// real file on disk.
			URL modelUrl = Utils.getConfigFileUrl("xsd/targetting.xsd");
			boolean weHaveFile = false;

			// Cleared so that, when the URL is not a file, the error log below shows null as the
			// path.
			selectionModelFilePath = null ;
	
			// A URL that is not a plain file leaves weHaveFile false. The definition is then not
			// validated and smdXmlOK stays false.
			if (Utils.isUrlAFile(modelUrl)) {
				selectionModelFilePath = modelUrl.getFile();
				File testFile = new File(selectionModelFilePath);
				weHaveFile = testFile.isFile();
			}
						
			// A missing schema is only logged. The save goes on with smdXmlOK false and smdObjID
			// unchanged.
			if (!weHaveFile) {
				logger.error("cannot open file xsd/targetting.xsd [path:" + selectionModelFilePath + "]");
			}

			// A null definition is not parsed. The flag stays false and smdObjID keeps its
			// previous value.
			if (smdXMLDef != null && weHaveFile ) {
			
				sp.setProperty(JAXP_SCHEMA_SOURCE, selectionModelFilePath );
				// The flag is set true before parsing. Any error, fatal error or warning reported
				// by the callbacks below clears it again.
				smdXmlOK = true ;
				
				String str = smdXMLDef ;
				StringReader sr   = new StringReader(str);
				InputSource source = new InputSource(sr);
				// The callbacks write the outer field. They run inside parse on the same thread,
				// so the flag is settled by the time parse returns.
				sp.parse(source, new DefaultHandler() {
				
					@Override
					public void fatalError(SAXParseException e) {
						logger.error("Erreur FATALE de validation XSD - Erreur fatal", e);
						smdXmlOK = false ;
					}
					@Override
					public void error(SAXParseException e) {
						logger.error("Erreur de validation XSD -", e);
						smdXmlOK = false ;
					}
					@Override
					public void warning(SAXParseException e) {
						// Warnings count as a failed validation too, not just errors.
						logger.warn("Erreur de validation XSD - ", e);
						smdXmlOK = false ;
					}
				});
					
				sr.close();
			}	
		} catch (SAXException se) {
			// The parse-level handlers only log and clear the flag. preSave never throws for an
			// invalid definition, and the row is saved with smdXmlOK false.
			logger.error("Sax  Error", se);
			smdXmlOK = false ;
			
		} catch (ParserConfigurationException pce) {
			logger.error("Sax Parse Error", pce);
			smdXmlOK = false ;
			
		} catch (IOException ioe) {
			logger.error("Sax IO Error", ioe);
			smdXmlOK = false ;
			
		} catch (Exception otherExc) {
			logger.error("Sax Other Error", otherExc);
			smdXmlOK = false ;
		}
			
		// smdObjID is recomputed only for a definition that passed validation. Otherwise the value
		// already in the bean is saved as is.
		if( smdXmlOK ) {
			String xmlDef = null;
			Document doc ;
			try {
				//	mettre a jour smdobjid	
				xmlDef = this.smdXMLDef;
				// A second, non-validating DOM parse reads the tree that has just been validated.
				DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
				// The same entity restrictions as in the validating parse apply here.
				dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
				dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
				doc = dbf.newDocumentBuilder().parse(new ByteArrayInputStream(xmlDef.getBytes()));
				
				// Only the first Group and, inside it, the first Object are read. Example: for
				// <Group><Object name="X"/><Object name="Y"/></Group>, smdObjID becomes the
				// dictionary ID of table X; Y and any later groups are ignored.
				NodeList nodes = doc.getElementsByTagName ("Group");
				// If there is no Group or no Object, item(0) returns null. The resulting exception
				// is caught by the generic handler below and smdObjID stays unchanged.
				Element node = (Element) nodes.item (0);
						
				NodeList objects = node.getElementsByTagName("Object");
				Node objNode = objects.item(0);
	    		NamedNodeMap attList = objNode.getAttributes();
	    		// The name attribute is looked up as an SQL table name ("sql") in the data
	    		// dictionary.
	    		String objSql = attList.getNamedItem("name").getNodeValue();
				
				DataDictionary dico = context.getDataDictionary();
				this.smdObjID = dico.getTable("sql", objSql).getID();
						
			} catch (SAXException se) {
				// Failures here are only logged. smdXmlOK stays true even when smdObjID could not
				// be updated.
				logger.error("set smjobjid - Sax  Error", se);			
			} catch (ParserConfigurationException pce) {
				logger.error("set smjobjid -Sax Parse Error", pce);
			} catch (IOException ioe) {
				logger.error("set smjobjid -Sax IO Error", ioe);
			} catch (Exception otherExc) {
				logger.error("set smjobjid -Sax Other Error", otherExc);
			}
		}
	}


	/**
	 * Modify current object SelectionModel with request given parameters.
	 *
	 * @param	request updated parameters given in request
	 * @exception  FrontlineException thrown if any error occurs
	 */
	@Override
	public void populateStandardsFromRequest(HttpServletRequest request) throws FrontlineException {
		// Each field follows the same three-way rule. If the parameter is present, the field takes
		// its trimmed value, with a blank value meaning null. If it is absent but listed in
		// $$presentFields, the field is cleared to null. Otherwise the field is left untouched.
		Enumeration names = request.getParameterNames();

		// retrieve the multival separator if any
		String multivalSeparator = Utils.translateParam(context, request.getParameter("$$multivalSeparator"));
		// The default "|" applies from here on, to the present fields and SmdPartitionID.
		if (multivalSeparator == null) {
			multivalSeparator = "|";
		}

		// retrieve the present fields if any
		Vector presentFields = Utils.explodeList(Utils.translateParam(context, request.getParameter("$$presentFields")), multivalSeparator);

		// we put the attribute names in a vector
		Vector attributeNames = new Vector();

		// The parameter names are copied into a Vector so each field can be tested with contains.
		while(names.hasMoreElements()) {
			attributeNames.addElement(names.nextElement());
		}

	if (attributeNames.contains("SmdCode")) {
		String param = Utils.translateParam(context, request.getParameter("SmdCode")).trim();
		// A blank value is stored as null, matching what the setters do.
		this.smdCode = param.equals("")?null:param;
	} else if (presentFields.contains("SmdCode")) {
			this.smdCode = null;
		}

	if (attributeNames.contains("SmdName")) {
		String param = Utils.translateParam(context, request.getParameter("SmdName")).trim();
		this.smdName = param.equals("")?null:param;
	} else if (presentFields.contains("SmdName")) {
			this.smdName = null;
		}

	if (attributeNames.contains("SmdNameLabel")) {
		String param = Utils.translateParam(context, request.getParameter("SmdNameLabel")).trim();
		this.smdNameLabel = param.equals("")?null:param;
	} else if (presentFields.contains("SmdNameLabel")) {
			this.smdNameLabel = null;
		}

	if (attributeNames.contains("SmdDescr")) {
		String param = Utils.translateParam(context, request.getParameter("SmdDescr")).trim();
		this.smdDescr = param.equals("")?null:param;
	} else if (presentFields.contains("SmdDescr")) {
			this.smdDescr = null;
		}

	if (attributeNames.contains("SmdDescrLabel")) {
		String param = Utils.translateParam(context, request.getParameter("SmdDescrLabel")).trim();
		this.smdDescrLabel = param.equals("")?null:param;
	} else if (presentFields.contains("SmdDescrLabel")) {
			this.smdDescrLabel = null;
		}

	if (attributeNames.contains("SmdXMLDef")) {
		String param = Utils.translateParam(context, request.getParameter("SmdXMLDef")).trim();
		// An XML definition set here is only validated, and smdObjID only derived from it, in
		// preSave at save time.
		this.smdXMLDef = param.equals("")?null:param;
	} else if (presentFields.contains("SmdXMLDef")) {
			this.smdXMLDef = null;
		}

	if (attributeNames.contains("SmdObjID")) {
		String param = Utils.translateParam(context, request.getParameter("SmdObjID")).trim();
		this.smdObjID = param.equals("")?null:param;
	} else if (presentFields.contains("SmdObjID")) {
			this.smdObjID = null;
		}

	if (attributeNames.contains("SmdObj1")) {
		String param = Utils.translateParam(context, request.getParameter("SmdObj1")).trim();
		this.smdObj1 = param.equals("")?null:param;
	} else if (presentFields.contains("SmdObj1")) {
			this.smdObj1 = null;
		}

	if (attributeNames.contains("SmdObj2")) {
		String param = Utils.translateParam(context, request.getParameter("SmdObj2")).trim();
		this.smdObj2 = param.equals("")?null:param;
	} else if (presentFields.contains("SmdObj2")) {
			this.smdObj2 = null;
		}

	if (attributeNames.contains("SmdObj3")) {
		String param = Utils.translateParam(context, request.getParameter("SmdObj3")).trim();
		this.smdObj3 = param.equals("")?null:param;
	} else if (presentFields.contains("SmdObj3")) {
			this.smdObj3 = null;
		}

	if (attributeNames.contains("SmdObj4")) {
		String param = Utils.translateParam(context, request.getParameter("SmdObj4")).trim();
		this.smdObj4 = param.equals("")?null:param;
	} else if (presentFields.contains("SmdObj4")) {
			this.smdObj4 = null;
		}

	if (attributeNames.contains("SmdObj5")) {
		String param = Utils.translateParam(context, request.getParameter("SmdObj5")).trim();
		this.smdObj5 = param.equals("")?null:param;
	} else if (presentFields.contains("SmdObj5")) {
			this.smdObj5 = null;
		}

	if (attributeNames.contains("SmdDisplay")) {
		String param = Utils.translateParam(context, request.getParameter("SmdDisplay")).trim();
		this.smdDisplay = param.equals("")?null:param;
	} else if (presentFields.contains("SmdDisplay")) {
			this.smdDisplay = null;
		}

	if (attributeNames.contains("SmdXmlOK")) {
		String param = Utils.translateParam(context, request.getParameter("SmdXmlOK")).trim();
		// Any non-empty value goes through Boolean: only "true", in any letter case, gives true.
		// "1", "yes" or "on" give false.
		this.smdXmlOK = (param.equals("")?false:new Boolean(param).booleanValue());
	} else if (presentFields.contains("SmdXmlOK")) {
			this.smdXmlOK = false;
		}

	if (attributeNames.contains("SmdLstID")) {
		String param = Utils.translateParam(context, request.getParameter("SmdLstID")).trim();
		this.smdLstID = param.equals("")?null:param;
	} else if (presentFields.contains("SmdLstID")) {
			this.smdLstID = null;
		}

	// SmdPartitionID is multivalued. It may arrive as repeated parameters or as one parameter
	// joined by the separator.
	if (attributeNames.contains("SmdPartitionID")) {
		String[] params = Utils.translateParameterValues(context, request.getParameterValues("SmdPartitionID"));
		Vector newValues = new Vector();
		for (int i = 0; i < params.length; i++) {
			newValues.addElement(params[i].trim());
		}

		// Splitting happens only when exactly one value arrived. Example with "|": one parameter
		// "A|B" becomes [A, B]. Two parameters "A|B" and "C" stay ["A|B", "C"], unsplit.
		if (newValues.size() == 1) {
			// if there is only one value, we split it with the separator in order to check if it is really one value, or if it is
			// a multival. 

			newValues = Utils.explodeList((String) newValues.elementAt(0), multivalSeparator);
		}

		// we remove the null values
		Vector values = new Vector<String>();
			// Blank entries are dropped. An all-blank submission clears the field to null rather
			// than storing an empty Vector.
			for (int i = 0; i < newValues.size(); i++) {
				String param = (String) newValues.elementAt(i);
				if ((param != null) && (!"".equals(param))) {
					values.addElement(param);
				}
		}

		if (values.size() == 0) {
			this.smdPartitionID = null;
		} else {
			this.smdPartitionID = values;
		}
	} else if (presentFields.contains("SmdPartitionID")) {
			this.smdPartitionID = null;
		}

	if (attributeNames.contains("SmdOrigin")) {
		String param = Utils.translateParam(context, request.getParameter("SmdOrigin")).trim();
		this.smdOrigin = param.equals("")?null:param;
	} else if (presentFields.contains("SmdOrigin")) {
			this.smdOrigin = null;
		}

	}

	
	/**
	* Initialize the object with input ResultSet set.
	*
	* @param	rs ResultSet to use to initialize the object
	* @exception SQLException thrown in case of error on reading ResultSet
	* @exception FrontlineException thrown in case of error on initializing the object
	*/
	@Override
	public void populateStandardsFromRS(ResultSet rs) throws SQLException, FrontlineException {

		// The dictionary is needed only for the multivalued SmdPartitionID lookup below.
		DataDictionary dico = getContext().getDataDictionary();

		// String columns are trimmed and null is kept. Unlike the setters, a blank column becomes
		// "" rather than null; the getters then treat "" as not initialized.
		this.smdID = rs.getString("SmdID");
		this.smdID = this.smdID == null ? null : this.smdID.trim();
		this.smdCreID = rs.getString("SmdCreID");
		this.smdCreID = this.smdCreID == null ? null : this.smdCreID.trim();
		this.smdModID = rs.getString("SmdModID");
		this.smdModID = this.smdModID == null ? null : this.smdModID.trim();
		this.smdCrDt = rs.getTimestamp("SmdCrDt");
		this.smdUpd = rs.getTimestamp("SmdUpd");
		// getInt returns 0 for SQL NULL. wasNull maps NULL to the Integer.MIN_VALUE sentinel,
		// which the getters and saveStandards read as "not set". A stored 0 stays 0.
		this.smdMbm = rs.getInt("SmdMbm");
		if (rs.wasNull() == true) {
			this.smdMbm = Integer.MIN_VALUE;
		}
		this.smdMbs = rs.getInt("SmdMbs");
		if (rs.wasNull() == true) {
			this.smdMbs = Integer.MIN_VALUE;
		}
		this.smdCode = rs.getString("SmdCode");
		this.smdCode = this.smdCode == null ? null : this.smdCode.trim();
		this.smdName = rs.getString("SmdName");
		this.smdName = this.smdName == null ? null : this.smdName.trim();
		this.smdNameLabel = rs.getString("SmdNameLabel");
		this.smdNameLabel = this.smdNameLabel == null ? null : this.smdNameLabel.trim();
		this.smdDescr = rs.getString("SmdDescr");
		this.smdDescr = this.smdDescr == null ? null : this.smdDescr.trim();
		this.smdDescrLabel = rs.getString("SmdDescrLabel");
		this.smdDescrLabel = this.smdDescrLabel == null ? null : this.smdDescrLabel.trim();
	// On Oracle the XML column is a CLOB and is read through getSubString. Elsewhere it is a plain
	// string column.
	if (context.isDbOracle()) {
		Clob clobContent = rs.getClob("SmdXMLDef");
		if (clobContent != null) {
			try {
				// CLOB positions start at 1, so reading from 1 for length characters returns the
				// whole text.
				this.smdXMLDef = clobContent.getSubString(1, (int) clobContent.length());
			} catch (SQLException sqle) {
				// On a read failure the error is only logged, and smdXMLDef keeps whatever the
				// bean held before.
				logger.error("SQLException on getting smdXMLDef value", sqle);
			}
		} else {
			this.smdXMLDef = null;
		}	
	} else {
		this.smdXMLDef = rs.getString("SmdXMLDef");
	}
	this.smdXMLDef = this.smdXMLDef == null ? null : this.smdXMLDef.trim();
	this.smdObjID = rs.getString("SmdObjID");
	this.smdObjID = this.smdObjID == null ? null : this.smdObjID.trim();
	this.smdObj1 = rs.getString("SmdObj1");
	this.smdObj1 = this.smdObj1 == null ? null : this.smdObj1.trim();
	this.smdObj2 = rs.getString("SmdObj2");
	this.smdObj2 = this.smdObj2 == null ? null : this.smdObj2.trim();
	this.smdObj3 = rs.getString("SmdObj3");
	this.smdObj3 = this.smdObj3 == null ? null : this.smdObj3.trim();
	this.smdObj4 = rs.getString("SmdObj4");
	this.smdObj4 = this.smdObj4 == null ? null : this.smdObj4.trim();
	this.smdObj5 = rs.getString("SmdObj5");
	this.smdObj5 = this.smdObj5 == null ? null : this.smdObj5.trim();
	this.smdDisplay = rs.getString("SmdDisplay");
	this.smdDisplay = this.smdDisplay == null ? null : this.smdDisplay.trim();
		// getBoolean returns false for SQL NULL, so a NULL column reads as not validated.
		this.smdXmlOK = rs.getBoolean("SmdXmlOK");
		this.smdLstID = rs.getString("SmdLstID");
		this.smdLstID = this.smdLstID == null ? null : this.smdLstID.trim();
		try {
			// SmdPartitionID is loaded through dbGetMultival, keyed by the SmdID read again from
			// the result set rather than the trimmed field.
			this.smdPartitionID = dbGetMultival(dico.getFieldByName("SmdPartitionID"), rs.getString("SmdID"));
		} catch (FrontlineException ex) {
			// Any failure here aborts population with a FrontlineException naming the field.
			// Fields read earlier keep their new values, and SmdOrigin is not read.
			throw new FrontlineException("[SelectionModelBean.populateFromRS()] unable to retrieve multival value for field SmdPartitionID (" + ex.getMessage() + ")");
		} catch (Exception ex) {
			throw new FrontlineException("[SelectionModelBean.populateFromRS()] unknown exception on retrieving field SmdPartitionID (" + ex.getClass().getName() + " : " + ex.getMessage() + ")");
		}
		this.smdOrigin = rs.getString("SmdOrigin");
		this.smdOrigin = this.smdOrigin == null ? null : this.smdOrigin.trim();
	}	

	
	/**
	* Adds the standard column names and their SQL values to save.
	* @exception FrontlineException thrown in case of error on saving the object
	*/
	@Override
	protected void saveStandards(Vector columnNames, Vector columnValues) throws FrontlineException {

	// Names and values are appended in pairs and must stay aligned. Values are ready-made SQL
	// text, with the bare word null for a missing value. SmdXMLDef is not part of this list;
	// postSave writes it after the row is saved.
	columnNames.addElement("SmdMbm");
	// Integer.MIN_VALUE is the "not set" sentinel and is written as SQL NULL.
	if (this.smdMbm == Integer.MIN_VALUE) {
		columnValues.addElement("null");
	} else {
		columnValues.addElement(String.valueOf(this.smdMbm));
	}

	columnNames.addElement("SmdMbs");
	if (this.smdMbs == Integer.MIN_VALUE) {
		columnValues.addElement("null");
	} else {
		columnValues.addElement(String.valueOf(this.smdMbs));
	}

		columnNames.addElement("SmdCode");
		if (this.smdCode == null) {
			columnValues.addElement("null");
		} else {
			// Strings become SQL literals through Utils.formatToSQL for the context's database.
			columnValues.addElement(Utils.formatToSQL(context, this.smdCode));
		}

		columnNames.addElement("SmdName");
		if (this.smdName == null) {
			columnValues.addElement("null");
		} else {
			columnValues.addElement(Utils.formatToSQL(context, this.smdName));
		}

		columnNames.addElement("SmdNameLabel");
		if (this.smdNameLabel == null) {
			columnValues.addElement("null");
		} else {
			columnValues.addElement(Utils.formatToSQL(context, this.smdNameLabel));
		}

		columnNames.addElement("SmdDescr");
		if (this.smdDescr == null) {
			columnValues.addElement("null");
		} else {
			columnValues.addElement(Utils.formatToSQL(context, this.smdDescr));
		}

		columnNames.addElement("SmdDescrLabel");
		if (this.smdDescrLabel == null) {
			columnValues.addElement("null");
		} else {
			columnValues.addElement(Utils.formatToSQL(context, this.smdDescrLabel));
		}

		columnNames.addElement("SmdObjID");
		if (this.smdObjID == null) {
			columnValues.addElement("null");
		} else {
			columnValues.addElement(Utils.formatToSQL(context, this.smdObjID));
		}

		columnNames.addElement("SmdObj1");
		if (this.smdObj1 == null) {
			columnValues.addElement("null");
		} else {
			columnValues.addElement(Utils.formatToSQL(context, this.smdObj1));
		}

		columnNames.addElement("SmdObj2");
		if (this.smdObj2 == null) {
			columnValues.addElement("null");
		} else {
			columnValues.addElement(Utils.formatToSQL(context, this.smdObj2));
		}

		columnNames.addElement("SmdObj3");
		if (this.smdObj3 == null) {
			columnValues.addElement("null");
		} else {
			columnValues.addElement(Utils.formatToSQL(context, this.smdObj3));
		}

		columnNames.addElement("SmdObj4");
		if (this.smdObj4 == null) {
			columnValues.addElement("null");
		} else {
			columnValues.addElement(Utils.formatToSQL(context, this.smdObj4));
		}

		columnNames.addElement("SmdObj5");
		if (this.smdObj5 == null) {
			columnValues.addElement("null");
		} else {
			columnValues.addElement(Utils.formatToSQL(context, this.smdObj5));
		}

		columnNames.addElement("SmdDisplay");
		if (this.smdDisplay == null) {
			columnValues.addElement("null");
		} else {
			columnValues.addElement(Utils.formatToSQL(context, this.smdDisplay));
		}

		columnNames.addElement("SmdXmlOK");
		// The boolean is written as 1 or 0 and never as NULL.
		columnValues.addElement(this.smdXmlOK ? "1":"0");

		columnNames.addElement("SmdLstID");
		if (this.smdLstID == null) {
			columnValues.addElement("null");
		} else {
			columnValues.addElement(Utils.formatToSQL(context, this.smdLstID));
		}

		columnNames.addElement("SmdOrigin");
		if (this.smdOrigin == null) {
			columnValues.addElement("null");
		} else {
			columnValues.addElement(Utils.formatToSQL(context, this.smdOrigin));
		}
	}


	/**
	 * Initialize field smdID
	 *
	 * @param	newSmdID to assign
	 */
	public void setSmdID(String newSmdID) {
		// Setters keep each String field either null or a trimmed, non-empty value. A blank
		// argument clears the field.
		if ((newSmdID != null) && (!"".equals(newSmdID.trim()))) {
			this.smdID = newSmdID.trim();
		} else {
			this.smdID = null;
		}
	}

	/**
	 * Return smdID attribute value
	 *
	 * @return	smdID
	 * @exception FieldNotInitializedException thrown if field has not been initialized
	 */
	public String getSmdID() throws FieldNotInitializedException {

		// Getters treat null and "" as not initialized. They normalize the field to null before
		// throwing, so a blank value read from the database is cleared here.
		if (this.smdID == null || "".equals(this.smdID)) {
			this.smdID = null;
			throw new FieldNotInitializedException("SmdID");
		} else {

			return this.smdID;
		}
	}

	/**
	 * Initialize field smdID
	 *
	 * @param	newSmdID to assign
	 */
	@Override
	public void setID(String newSmdID) {
		// Generic form of setSmdID with the same trimming and blank-to-null rule.
		if ((newSmdID != null) && (!"".equals(newSmdID.trim()))) {
			this.smdID = newSmdID.trim();
		} else {
			this.smdID = null;
		}
	}

	/**
	 * Return smdID attribute value
	 *
	 * @return	smdID
	 * @exception FieldNotInitializedException thrown if field has not been initialized
	 */
	@Override
	public String getID() throws FieldNotInitializedException {

		// Generic form of getSmdID. It throws for null or "" in the same way.
		if (this.smdID == null || "".equals(this.smdID)) {
			this.smdID = null;
			throw new FieldNotInitializedException("SmdID");
		} else {

			return this.smdID;
		}
	}
	/**
	 * Initialize field smdCreID
	 *
	 * @param	newSmdCreID to assign
	 */
	public void setSmdCreID(String newSmdCreID) {
		if ((newSmdCreID != null) && (!"".equals(newSmdCreID.trim()))) {
			this.smdCreID = newSmdCreID.trim();
		} else {
			this.smdCreID = null;
		}
	}

	/**
	 * Return smdCreID attribute value
	 *
	 * @return	smdCreID
	 * @exception FieldNotInitializedException thrown if field has not been initialized
	 */
	public String getSmdCreID() throws FieldNotInitializedException {

		if (this.smdCreID == null || "".equals(this.smdCreID)) {
			this.smdCreID = null;
			throw new FieldNotInitializedException("SmdCreID");
		} else {

			return this.smdCreID;
		}
	}

	/**
	 * Initialize field smdCreID
	 *
	 * @param	newSmdCreID to assign
	 */
	@Override
	protected void setCreID(String newSmdCreID) {
		// Protected generic form of setSmdCreID with the same rule.
		if ((newSmdCreID != null) && (!"".equals(newSmdCreID.trim()))) {
			this.smdCreID = newSmdCreID.trim();
		} else {
			this.smdCreID = null;
		}
	}

	/**
	 * Return smdCreID attribute value
	 *
	 * @return	smdCreID
	 * @exception FieldNotInitializedException thrown if field has not been initialized
	 */
	@Override
	public String getCreID() throws FieldNotInitializedException {

		if (this.smdCreID == null || "".equals(this.smdCreID)) {
			this.smdCreID = null;
			throw new FieldNotInitializedException("SmdCreID");
		} else {

			return this.smdCreID;
		}
	}
	/**
	 * Initialize field smdModID
	 *
	 * @param	newSmdModID to assign
	 */
	public void setSmdModID(String newSmdModID) {
		if ((newSmdModID != null) && (!"".equals(newSmdModID.trim()))) {
			this.smdModID = newSmdModID.trim();
		} else {
			this.smdModID = null;
		}
	}

	/**
	 * Return smdModID attribute value
	 *
	 * @return	smdModID
	 * @exception FieldNotInitializedException thrown if field has not been initialized
	 */
	public String getSmdModID() throws FieldNotInitializedException {

		if (this.smdModID == null || "".equals(this.smdModID)) {
			this.smdModID = null;
			throw new FieldNotInitializedException("SmdModID");
		} else {

			return this.smdModID;
		}
	}

	/**
	 * Initialize field smdModID
	 *
	 * @param	newSmdModID to assign
	 */
	@Override
	protected void setModID(String newSmdModID) {
		// Protected generic form of setSmdModID with the same rule.
		if ((newSmdModID != null) && (!"".equals(newSmdModID.trim()))) {
			this.smdModID = newSmdModID.trim();
		} else {
			this.smdModID = null;
		}
	}

	/**
	 * Return smdModID attribute value
	 *
	 * @return	smdModID
	 * @exception FieldNotInitializedException thrown if field has not been initialized
	 */
	@Override
	public String getModID() throws FieldNotInitializedException {

		if (this.smdModID == null || "".equals(this.smdModID)) {
			this.smdModID = null;
			throw new FieldNotInitializedException("SmdModID");
		} else {

			return this.smdModID;
		}
	}
	/**
	 * Initialize field smdCrDt
	 *
	 * @param	newSmdCrDt to assign
	 */
	public void setSmdCrDt(Date newSmdCrDt) {
		// The Date is kept by reference, not copied. Changing the passed object later changes the
		// bean.
		this.smdCrDt = newSmdCrDt;
	}

	/**
	 * Return smdCrDt attribute value
	 *
	 * @return	smdCrDt
	 * @exception FieldNotInitializedException thrown if field has not been initialized
	 */
	public java.util.Date getSmdCrDt() throws FieldNotInitializedException {

		// null is the only "not set" state for dates.
		if (this.smdCrDt == null) {
			throw new FieldNotInitializedException("SmdCrDt");
		} else {

			return this.smdCrDt;
		}
	}

	/**
	 * Initialize field smdCrDt
	 *
	 * @param	newSmdCrDt to assign
	 */
	@Override
	protected void setCrDt(Date newSmdCrDt) {
		this.smdCrDt = newSmdCrDt;
	}

	/**
	 * Return smdCrDt attribute value
	 *
	 * @return	smdCrDt
	 * @exception FieldNotInitializedException thrown if field has not been initialized
	 */
	@Override
	public java.util.Date getCrDt() throws FieldNotInitializedException {

		if (this.smdCrDt == null) {
			throw new FieldNotInitializedException("SmdCrDt");
		} else {

			return this.smdCrDt;
		}
	}
	/**
	 * Initialize field smdUpd
	 *
	 * @param	newSmdUpd to assign
	 */
	public void setSmdUpd(Date newSmdUpd) {
		this.smdUpd = newSmdUpd;
	}

	/**
	 * Return smdUpd attribute value
	 *
	 * @return	smdUpd
	 * @exception FieldNotInitializedException thrown if field has not been initialized
	 */
	public java.util.Date getSmdUpd() throws FieldNotInitializedException {

		if (this.smdUpd == null) {
			throw new FieldNotInitializedException("SmdUpd");
		} else {

			return this.smdUpd;
		}
	}

	/**
	 * Initialize field smdUpd
	 *
	 * @param	newSmdUpd to assign
	 */
	@Override
	protected void setUpd(Date newSmdUpd) {
		this.smdUpd = newSmdUpd;
	}

	/**
	 * Return smdUpd attribute value
	 *
	 * @return	smdUpd
	 * @exception FieldNotInitializedException thrown if field has not been initialized
	 */
	@Override
	public java.util.Date getUpd() throws FieldNotInitializedException {

		if (this.smdUpd == null) {
			throw new FieldNotInitializedException("SmdUpd");
		} else {

			return this.smdUpd;
		}
	}
	/**
	 * Initialize field smdMbm
	 *
	 * @param	newSmdMbm to assign
	 */
	public void setSmdMbm(int newSmdMbm) {
		// Passing Integer.MIN_VALUE stores the "not set" sentinel. The getter then throws and
		// saveStandards writes NULL.
		this.smdMbm = newSmdMbm;
	}

	/**
	 * Return smdMbm attribute value
	 *
	 * @return	smdMbm
	 * @exception FieldNotInitializedException thrown if field has not been initialized
	 */
	public int getSmdMbm() throws FieldNotInitializedException {

		// The sentinel cannot be held as a real value: Integer.MIN_VALUE always reads back as not
		// initialized.
		if (this.smdMbm != Integer.MIN_VALUE) {

			return this.smdMbm;
		} else {
			throw new FieldNotInitializedException("SmdMbm");
		}
	}

	/**
	 * Initialize field smdMbm
	 *
	 * @param	newSmdMbm to assign
	 */
	protected void setMbm(int newSmdMbm) {
		// Protected generic form of setSmdMbm with the same sentinel rule.
		this.smdMbm = newSmdMbm;
	}

	/**
	 * Return smdMbm attribute value
	 *
	 * @return	smdMbm
	 * @exception FieldNotInitializedException thrown if field has not been initialized
	 */
	public int getMbm() throws FieldNotInitializedException {

		if (this.smdMbm != Integer.MIN_VALUE) {

			return this.smdMbm;
		} else {
			throw new FieldNotInitializedException("SmdMbm");
		}
	}
	/**
	 * Initialize field smdMbs
	 *
	 * @param	newSmdMbs to assign
	 */
	public void setSmdMbs(int newSmdMbs) {
		this.smdMbs = newSmdMbs;
	}

	/**
	 * Return smdMbs attribute value
	 *
	 * @return	smdMbs
	 * @exception FieldNotInitializedException thrown if field has not been initialized
	 */
	public int getSmdMbs() throws FieldNotInitializedException {

		if (this.smdMbs != Integer.MIN_VALUE) {

			return this.smdMbs;
		} else {
			throw new FieldNotInitializedException("SmdMbs");
		}
	}

	/**
	 * Initialize field smdMbs
	 *
	 * @param	newSmdMbs to assign
	 */
	protected void setMbs(int newSmdMbs) {
		// Protected generic form of setSmdMbs with the same sentinel rule.
		this.smdMbs = newSmdMbs;
	}

	/**
	 * Return smdMbs attribute value
	 *
	 * @return	smdMbs
	 * @exception FieldNotInitializedException thrown if field has not been initialized
	 */
	public int getMbs() throws FieldNotInitializedException {

		if (this.smdMbs != Integer.MIN_VALUE) {

			return this.smdMbs;
		} else {
			throw new FieldNotInitializedException("SmdMbs");
		}
	}
	/**
	 * Initialize field smdCode
	 *
	 * @param	newSmdCode to assign
	 */
	public void setSmdCode(String newSmdCode) {
		if ((newSmdCode != null) && (!"".equals(newSmdCode.trim()))) {
			this.smdCode = newSmdCode.trim();
		} else {
			this.smdCode = null;
		}
	}

	/**
	 * Return smdCode attribute value
	 *
	 * @return	smdCode
	 * @exception FieldNotInitializedException thrown if field has not been initialized
	 */
	public String getSmdCode() throws FieldNotInitializedException {

		if (this.smdCode == null || "".equals(this.smdCode)) {
			this.smdCode = null;
			throw new FieldNotInitializedException("SmdCode");
		} else {

			return this.smdCode;
		}
	}
	/**
	 * Initialize field smdName
	 *
	 * @param	newSmdName to assign
	 */
	public void setSmdName(String newSmdName) {
		if ((newSmdName != null) && (!"".equals(newSmdName.trim()))) {
			this.smdName = newSmdName.trim();
		} else {
			this.smdName = null;
		}
	}

	/**
	 * Return smdName attribute value
	 *
	 * @return	smdName
	 * @exception FieldNotInitializedException thrown if field has not been initialized
	 */
	public String getSmdName() throws FieldNotInitializedException {

		if (this.smdName == null || "".equals(this.smdName)) {
			this.smdName = null;
			throw new FieldNotInitializedException("SmdName");
		} else {

			return this.smdName;
		}
	}
	/**
	 * Initialize field smdNameLabel
	 *
	 * @param	newSmdNameLabel to assign
	 */
	public void setSmdNameLabel(String newSmdNameLabel) {
		if ((newSmdNameLabel != null) && (!"".equals(newSmdNameLabel.trim()))) {
			this.smdNameLabel = newSmdNameLabel.trim();
		} else {
			this.smdNameLabel = null;
		}
	}

	/**
	 * Return smdNameLabel attribute value
	 *
	 * @return	smdNameLabel
	 * @exception FieldNotInitializedException thrown if field has not been initialized
	 */
	public String getSmdNameLabel() throws FieldNotInitializedException {

		if (this.smdNameLabel == null || "".equals(this.smdNameLabel)) {
			this.smdNameLabel = null;
			throw new FieldNotInitializedException("SmdNameLabel");
		} else {

			return this.smdNameLabel;
		}
	}
	/**
	 * Initialize field smdDescr
	 *
	 * @param	newSmdDescr to assign
	 */
	public void setSmdDescr(String newSmdDescr) {
		if ((newSmdDescr != null) && (!"".equals(newSmdDescr.trim()))) {
			this.smdDescr = newSmdDescr.trim();
		} else {
			this.smdDescr = null;
		}
	}

	/**
	 * Return smdDescr attribute value
	 *
	 * @return	smdDescr
	 * @exception FieldNotInitializedException thrown if field has not been initialized
	 */
	public String getSmdDescr() throws FieldNotInitializedException {

		if (this.smdDescr == null || "".equals(this.smdDescr)) {
			this.smdDescr = null;
			throw new FieldNotInitializedException("SmdDescr");
		} else {

			return this.smdDescr;
		}
	}
	/**
	 * Initialize field smdDescrLabel
	 *
	 * @param	newSmdDescrLabel to assign
	 */
	public void setSmdDescrLabel(String newSmdDescrLabel) {
		if ((newSmdDescrLabel != null) && (!"".equals(newSmdDescrLabel.trim()))) {
			this.smdDescrLabel = newSmdDescrLabel.trim();
		} else {
			this.smdDescrLabel = null;
		}
	}

	/**
	 * Return smdDescrLabel attribute value
	 *
	 * @return	smdDescrLabel
	 * @exception FieldNotInitializedException thrown if field has not been initialized
	 */
	public String getSmdDescrLabel() throws FieldNotInitializedException {

		if (this.smdDescrLabel == null || "".equals(this.smdDescrLabel)) {
			this.smdDescrLabel = null;
			throw new FieldNotInitializedException("SmdDescrLabel");
		} else {

			return this.smdDescrLabel;
		}
	}
	/**
	 * Initialize field smdXMLDef
	 *
	 * @param	newSmdXMLDef to assign
	 */
	public void setSmdXMLDef(String newSmdXMLDef) {
		if ((newSmdXMLDef != null) && (!"".equals(newSmdXMLDef.trim()))) {
			// Only trimming happens here. The definition is validated and smdObjID derived from it
			// in preSave.
			this.smdXMLDef = newSmdXMLDef.trim();
		} else {
			this.smdXMLDef = null;
		}
	}

	/**
	 * Return smdXMLDef attribute value
	 *
	 * @return	smdXMLDef
	 * @exception FieldNotInitializedException thrown if field has not been initialized
	 */
	public String getSmdXMLDef() throws FieldNotInitializedException {

		if (this.smdXMLDef == null || "".equals(this.smdXMLDef)) {
			this.smdXMLDef = null;
			throw new FieldNotInitializedException("SmdXMLDef");
		} else {

			return this.smdXMLDef;
		}
	}
	/**
	 * Initialize field smdObjID
	 *
	 * @param	newSmdObjID to assign
	 */
	public void setSmdObjID(String newSmdObjID) {
		if ((newSmdObjID != null) && (!"".equals(newSmdObjID.trim()))) {
			this.smdObjID = newSmdObjID.trim();
		} else {
			this.smdObjID = null;
		}
	}

	/**
	 * Return smdObjID attribute value
	 *
	 * @return	smdObjID
	 * @exception FieldNotInitializedException thrown if field has not been initialized
	 */
	public String getSmdObjID() throws FieldNotInitializedException {

		if (this.smdObjID == null || "".equals(this.smdObjID)) {
			this.smdObjID = null;
			throw new FieldNotInitializedException("SmdObjID");
		} else {

			return this.smdObjID;
		}
	}
	/**
	 * Initialize field smdObj1
	 *
	 * @param	newSmdObj1 to assign
	 */
	public void setSmdObj1(String newSmdObj1) {
		if ((newSmdObj1 != null) && (!"".equals(newSmdObj1.trim()))) {
			this.smdObj1 = newSmdObj1.trim();
		} else {
			this.smdObj1 = null;
		}
	}

	/**
	 * Return smdObj1 attribute value
	 *
	 * @return	smdObj1
	 * @exception FieldNotInitializedException thrown if field has not been initialized
	 */
	public String getSmdObj1() throws FieldNotInitializedException {

		if (this.smdObj1 == null || "".equals(this.smdObj1)) {
			this.smdObj1 = null;
			throw new FieldNotInitializedException("SmdObj1");
		} else {

			return this.smdObj1;
		}
	}
	/**
	 * Initialize field smdObj2
	 *
	 * @param	newSmdObj2 to assign
	 */
	public void setSmdObj2(String newSmdObj2) {
		if ((newSmdObj2 != null) && (!"".equals(newSmdObj2.trim()))) {
			this.smdObj2 = newSmdObj2.trim();
		} else {
			this.smdObj2 = null;
		}
	}

	/**
	 * Return smdObj2 attribute value
	 *
	 * @return	smdObj2
	 * @exception FieldNotInitializedException thrown if field has not been initialized
	 */
	public String getSmdObj2() throws FieldNotInitializedException {

		if (this.smdObj2 == null || "".equals(this.smdObj2)) {
			this.smdObj2 = null;
			throw new FieldNotInitializedException("SmdObj2");
		} else {

			return this.smdObj2;
		}
	}
	/**
	 * Initialize field smdObj3
	 *
	 * @param	newSmdObj3 to assign
	 */
	public void setSmdObj3(String newSmdObj3) {
		if ((newSmdObj3 != null) && (!"".equals(newSmdObj3.trim()))) {
			this.smdObj3 = newSmdObj3.trim();
		} else {
			this.smdObj3 = null;
		}
	}

	/**
	 * Return smdObj3 attribute value
	 *
	 * @return	smdObj3
	 * @exception FieldNotInitializedException thrown if field has not been initialized
	 */
	public String getSmdObj3() throws FieldNotInitializedException {

		if (this.smdObj3 == null || "".equals(this.smdObj3)) {
			this.smdObj3 = null;
			throw new FieldNotInitializedException("SmdObj3");
		} else {

			return this.smdObj3;
		}
	}
	/**
	 * Initialize field smdObj4
	 *
	 * @param	newSmdObj4 to assign
	 */
	public void setSmdObj4(String newSmdObj4) {
		if ((newSmdObj4 != null) && (!"".equals(newSmdObj4.trim()))) {
			this.smdObj4 = newSmdObj4.trim();
		} else {
			this.smdObj4 = null;
		}
	}

	/**
	 * Return smdObj4 attribute value
	 *
	 * @return	smdObj4
	 * @exception FieldNotInitializedException thrown if field has not been initialized
	 */
	public String getSmdObj4() throws FieldNotInitializedException {

		if (this.smdObj4 == null || "".equals(this.smdObj4)) {
			this.smdObj4 = null;
			throw new FieldNotInitializedException("SmdObj4");
		} else {

			return this.smdObj4;
		}
	}
	/**
	 * Initialize field smdObj5
	 *
	 * @param	newSmdObj5 to assign
	 */
	public void setSmdObj5(String newSmdObj5) {
		if ((newSmdObj5 != null) && (!"".equals(newSmdObj5.trim()))) {
			this.smdObj5 = newSmdObj5.trim();
		} else {
			this.smdObj5 = null;
		}
	}

	/**
	 * Return smdObj5 attribute value
	 *
	 * @return	smdObj5
	 * @exception FieldNotInitializedException thrown if field has not been initialized
	 */
	public String getSmdObj5() throws FieldNotInitializedException {

		if (this.smdObj5 == null || "".equals(this.smdObj5)) {
			this.smdObj5 = null;
			throw new FieldNotInitializedException("SmdObj5");
		} else {

			return this.smdObj5;
		}
	}
	/**
	 * Initialize field smdDisplay
	 *
	 * @param	newSmdDisplay to assign
	 */
	public void setSmdDisplay(String newSmdDisplay) {
		if ((newSmdDisplay != null) && (!"".equals(newSmdDisplay.trim()))) {
			this.smdDisplay = newSmdDisplay.trim();
		} else {
			this.smdDisplay = null;
		}
	}

	/**
	 * Return smdDisplay attribute value
	 *
	 * @return	smdDisplay
	 * @exception FieldNotInitializedException thrown if field has not been initialized
	 */
	public String getSmdDisplay() throws FieldNotInitializedException {

		if (this.smdDisplay == null || "".equals(this.smdDisplay)) {
			this.smdDisplay = null;
			throw new FieldNotInitializedException("SmdDisplay");
		} else {

			return this.smdDisplay;
		}
	}
	/**
	 * Initialize field smdXmlOK
	 *
	 * @param	newSmdXmlOK to assign
	 */
	public void setSmdXmlOK(boolean newSmdXmlOK) {
		this.smdXmlOK = newSmdXmlOK;
	}

	/**
	 * Return smdXmlOK attribute value
	 *
	 * @return	smdXmlOK
	 * @exception FieldNotInitializedException thrown if field has not been initialized
	 */
	public boolean isSmdXmlOK() throws FieldNotInitializedException {

		// This never throws despite the declaration. false covers both "never set" and "failed
		// validation".
		return this.smdXmlOK;
	}
	/**
	 * Initialize field smdLstID
	 *
	 * @param	newSmdLstID to assign
	 */
	public void setSmdLstID(String newSmdLstID) {
		if ((newSmdLstID != null) && (!"".equals(newSmdLstID.trim()))) {
			this.smdLstID = newSmdLstID.trim();
		} else {
			this.smdLstID = null;
		}
	}

	/**
	 * Return smdLstID attribute value
	 *
	 * @return	smdLstID
	 * @exception FieldNotInitializedException thrown if field has not been initialized
	 */
	public String getSmdLstID() throws FieldNotInitializedException {

		if (this.smdLstID == null || "".equals(this.smdLstID)) {
			this.smdLstID = null;
			throw new FieldNotInitializedException("SmdLstID");
		} else {

			return this.smdLstID;
		}
	}
	/**
	 * Initialize field smdPartitionID
	 *
	 * @param	newSmdPartitionID to assign
	 */
	public void setSmdPartitionID(Vector newSmdPartitionID) {
		if (newSmdPartitionID == null) {
			this.smdPartitionID = null;
		} else {
			// we remove the null values
			Vector values = new Vector();
			// Every element must be a String, or the cast throws ClassCastException. Blank and
			// null entries are dropped, and kept entries are stored untrimmed.
			for (int i = 0; i < newSmdPartitionID.size(); i++) {
				String strValue = (String) newSmdPartitionID.elementAt(i);

				if ((strValue != null) && (!"".equals(strValue))) {
					values.addElement(newSmdPartitionID.elementAt(i));
				}
			}

			// An input with only blank entries clears the field to null rather than storing an
			// empty Vector.
			if (values.size() > 0) {
				this.smdPartitionID = values;
			} else {
				this.smdPartitionID = null;
			}
		}
	}

	/**
	 * Return smdPartitionID attribute value
	 *
	 * @return	smdPartitionID
	 * @exception FieldNotInitializedException thrown if field has not been initialized
	 */
	public Vector getSmdPartitionID() throws FieldNotInitializedException {

		// An empty Vector also counts as not initialized and is normalized to null before
		// throwing.
		if (this.smdPartitionID == null || this.smdPartitionID.size() <= 0) {
			this.smdPartitionID = null;
			throw new FieldNotInitializedException("SmdPartitionID");
		} else {

			return this.smdPartitionID;
		}
	}
	/**
	 * Initialize field smdOrigin
	 *
	 * @param	newSmdOrigin to assign
	 */
	public void setSmdOrigin(String newSmdOrigin) {
		if ((newSmdOrigin != null) && (!"".equals(newSmdOrigin.trim()))) {
			this.smdOrigin = newSmdOrigin.trim();
		} else {
			this.smdOrigin = null;
		}
	}

	/**
	 * Return smdOrigin attribute value
	 *
	 * @return	smdOrigin
	 * @exception FieldNotInitializedException thrown if field has not been initialized
	 */
	public String getSmdOrigin() throws FieldNotInitializedException {

		if (this.smdOrigin == null || "".equals(this.smdOrigin)) {
			this.smdOrigin = null;
			throw new FieldNotInitializedException("SmdOrigin");
		} else {

			return this.smdOrigin;
		}
	}
}
