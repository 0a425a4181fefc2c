package com.miriro.frontline;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.sql.Blob;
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

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Bean for one row of the Attachment table. The content lives either in the AttFile column or,
 * when AttachmentStorageType is DISK, in a file named after AttID under
 * AttachmentDiskStorageDirectory. Every constructor sets SQL_TABLE_NAME to Attachment.
 */
public class AttachmentBean extends BasicBean implements FrontlineLoadable {
	private static final Log logger = LogFactory.getLog(AttachmentBean.class);
	

    private String attID = null;
    private byte[] attFile = null;
    private String attObjID = null;
    private String attContentType = null;
    private String attFileName = null;
    private String attDesc = null;
    private String attCreID = null;
    private String attModID = null;
    private Date attCrDt = null;
    private Date attUpd = null;
    /**
     * Integer.MIN_VALUE marks an unset number. It is read back from SQL NULL and written out as
     * null.
     */
    private int attMbm = Integer.MIN_VALUE;
    private int attMbs = Integer.MIN_VALUE;
    /**
     * Compared ignoring case with the AttachmentStorageType context parameter.
     */
    public static final String DISK_STORAGE_TYPE = "DISK";

	/**
	* Constructor -- create empty bean in memory, no database interaction
	** @throws FrontlineException	when creating the object (at FrontlineObject level)
	**/
	public AttachmentBean() throws FrontlineException {
	  //FORMAT/ Simple constructor, table SQL_TABLE_NAME
	  SQL_TABLE_NAME = "Attachment";
	}

	/**
	* Constructor -- create empty bean in memory, no database interaction
	* @param aContext	Context to be associated with this bean where all table information is defined (and database connection opened)
	** @throws FrontlineException	when creating the object (at FrontlineObject level)
	**/
	public AttachmentBean(FlContext aContext) throws FrontlineException {
		//FORMAT/ Simple constructor with context, table SQL_TABLE_NAME
		SQL_TABLE_NAME = "Attachment";
		context = aContext;
	}

	/**
	* Constructor -- bean creation based on bean id
	* @param	newID			Identifier of the bean to be loaded
	* @param	aContext	context associated with the bean (and database connection)
	** @throws FrontlineException	when object cannot be instantiated at frontlineobject level
	** @throws AccessDeniedException when params are wrong (null for instance)
	**/
	public AttachmentBean(String newID, FlContext aContext) throws FrontlineException, AccessDeniedException {
		//FORMAT/ Simple constructor with initialization, table SQL_TABLE_NAME
		SQL_TABLE_NAME = "Attachment";
		context = aContext;
		try {
			populateFromID(newID);
		} catch (FrontlineException e) {
			// The caught message is embedded in the new one, so its text reaches the caller even
			// though the exception object is replaced.
			throw new FrontlineException("[AttachmentBean.populateFromRS()] unable to initialize bean with id = " + newID + " (" + e.getMessage() + ")");
		}
	}

	/**
	* Constructor -- bean creation based on bean id
	* @param	newID			Identifier of the bean to be loaded
	* @param	aSession	session associated with the bean (converted to context with database connection)
	** @throws FrontlineException	when object cannot be instantiated at frontlineobject level
	** @throws AccessDeniedException when params are wrong (null for instance)
	**/
	public AttachmentBean(String newID, HttpSession aSession) throws FrontlineException, AccessDeniedException {
		SQL_TABLE_NAME = "Attachment";
		session = aSession;
		initializeContext(aSession);
		try {
			populateFromID(newID);
		} catch (FrontlineException e) {
			throw new FrontlineException("[AttachmentBean.populateFromRS()] unable to initialize bean with id = " + newID + " (" + e.getMessage() + ")");
		}
	}

	/**
	* Constructor -- bean creation based on filtered resultset
	* @param	rs		resultset containing, at current position, the active data to be loaded in the bean
	* @param	aContext	context associated with the bean (and database connection, although no execution is required here)
	** @throws FrontlineException	when object cannot be instantiated at frontlineobject level
	** @throws AccessDeniedException when params are wrong (null for instance)
	**/
	public AttachmentBean(ResultSet rs, FlContext aContext) throws FrontlineException, AccessDeniedException {
		SQL_TABLE_NAME = "Attachment";
		context = aContext;
		try {
			// A SQLException is logged and rethrown as a FrontlineException, so no bean holding
			// only the columns read before the failure is returned.
			populateFromRS (rs);
		} catch (SQLException ex) {
			logger.error("[AttachmentBean] SQLException : " + ex.getMessage());
			logger.error("[AttachmentBean] SQLState : " + ex.getSQLState());
			logger.error("[AttachmentBean] Vendor : " + ex.getErrorCode());
			throw new FrontlineException("[AttachmentBean.populateFromRS()] unable to initialize bean from result set (" + ex.getMessage() + ")");
		}
	}

	/**
	* Constructor -- bean creation based on filtered resultset
	* @param	rs		resultset containing, at current position, the active data to be loaded in the bean
	* @param	aSession	session associated with the bean (converted to context, although no execution is required here)
	** @throws FrontlineException	when object cannot be instantiated at frontlineobject level
	** @throws AccessDeniedException when params are wrong (null for instance)
	**/
	public AttachmentBean(ResultSet rs, HttpSession aSession) throws FrontlineException, AccessDeniedException {
		SQL_TABLE_NAME = "Attachment";
		session = aSession;
		// populateStandardsFromRS reads context parameters such as the storage type, so the
		// context is built from the session before the row is loaded.
		initializeContext(aSession);
		try {
			populateFromRS (rs);
		} catch (SQLException ex) {
			logger.error("[AttachmentBean] SQLException : " + ex.getMessage());
			logger.error("[AttachmentBean] SQLState : " + ex.getSQLState());
			logger.error("[AttachmentBean] Vendor : " + ex.getErrorCode());
			throw new FrontlineException("[AttachmentBean.populateFromRS()] unable to initialize bean from result set (" + ex.getMessage() + ")");
		}
	}

	/**
	* Constructor -- create empty bean in memory, no database interaction
	* @param	aSession		session where database connection can be accessed trough Context
	** @throws FrontlineException	when creating the object (at FrontlineObject level)
	**/
	public AttachmentBean(HttpSession aSession) throws FrontlineException {
		SQL_TABLE_NAME = "Attachment";
		session = aSession;
		initializeContext(aSession);
	}

	/**
	* Retrieves attContentType
	* @return attContentType
	* @exception FieldNotInitializedException attContentType is void
	**/
	public String getAttContentType() throws FieldNotInitializedException {
		// Null and the empty string both count as unset. The field is reset to null before
		// throwing, so a later save writes SQL null for it.
		if ((attContentType == null) || ("" .equals(attContentType)) ) {
			attContentType = null;
			throw new FieldNotInitializedException("AttContentType");
		} else {
			return attContentType;
		}
	}

	/**
	* Retrieves attCrDt
	* @return attCrDt
	* @exception FieldNotInitializedException attCrDt is void
	**/
	public Date getAttCrDt() throws FieldNotInitializedException {
		if (attCrDt == null) {
			throw new FieldNotInitializedException("AttCrDt");
		} else {
			return attCrDt;
		}
	}

	/**
	* Retrieves attCreID
	* @return attCreID
	* @exception FieldNotInitializedException attCreID is void
	**/
	public String getAttCreID() throws FieldNotInitializedException {
		if ((attCreID == null) || ("" .equals(attCreID)) ) {
			attCreID = null;
			throw new FieldNotInitializedException("AttCreID");
		} else {
			return attCreID;
		}
	}

	/**
	* Retrieves attDesc
	* @return attDesc
	* @exception FieldNotInitializedException attDesc is void
	**/
	public String getAttDesc() throws FieldNotInitializedException {
		if ((attDesc == null) || ("" .equals(attDesc)) ) {
			attDesc = null;
			throw new FieldNotInitializedException("AttDesc");
		} else {
			return attDesc;
		}
	}

	/**
	* Retrieves attFile
	* @return attFile
	* @exception FieldNotInitializedException attFile is void
	**/
	public byte[] getAttFile() throws FieldNotInitializedException {
		if (attFile == null) {
			throw new FieldNotInitializedException("AttFile");
		} else {
			return attFile;
		}
	}

	/**
	* Retrieves attFileName
	* @return attFileName
	* @exception FieldNotInitializedException attFileName is void
	**/
	public String getAttFileName() throws FieldNotInitializedException {
		if ((attFileName == null) || ("" .equals(attFileName)) ) {
			attFileName = null;
			throw new FieldNotInitializedException("AttFileName");
		} else {
			return attFileName;
		}
	}

	/**
	* Retrieves attID
	* @return attID
	* @exception FieldNotInitializedException attID is void
	**/
	public String getAttID() throws FieldNotInitializedException {
		// An empty ID is treated like a missing one and cleared, so getID and getAttID agree on
		// what counts as unset.
		if ((attID == null) || ("" .equals(attID)) ) {
			attID = null;
			throw new FieldNotInitializedException("AttID");
		} else {
			return attID;
		}
	}

	/**
	* Retrieves attMbm
	* @return attMbm
	* @exception FieldNotInitializedException attMbm is void
	**/
	public int getAttMbm() throws FieldNotInitializedException {
		// Integer.MIN_VALUE marks an unset number, so that value can never be held or returned as
		// a real one.
		if (attMbm == Integer.MIN_VALUE) {
			throw new FieldNotInitializedException("AttMbm");
		} else {
			return attMbm;
		}
	}

	/**
	* Retrieves attMbs
	* @return attMbs
	* @exception FieldNotInitializedException attMbs is void
	**/
	public int getAttMbs() throws FieldNotInitializedException {
		if (attMbs == Integer.MIN_VALUE) {
			throw new FieldNotInitializedException("AttMbs");
		} else {
			return attMbs;
		}
	}

	/**
	* Retrieves attModID
	* @return attModID
	* @exception FieldNotInitializedException attModID is void
	**/
	public String getAttModID() throws FieldNotInitializedException {
		if ((attModID == null) || ("" .equals(attModID)) ) {
			attModID = null;
			throw new FieldNotInitializedException("AttModID");
		} else {
			return attModID;
		}
	}

	/**
	* Retrieves attObjID
	* @return attObjID
	* @exception FieldNotInitializedException attObjID is void
	**/
	public String getAttObjID() throws FieldNotInitializedException {
		if ((attObjID == null) || ("" .equals(attObjID)) ) {
			attObjID = null;
			throw new FieldNotInitializedException("AttObjID");
		} else {
			return attObjID;
		}
	}

	/**
	* Retrieves attUpd
	* @return attUpd
	* @exception FieldNotInitializedException attUpd is void
	**/
	public Date getAttUpd() throws FieldNotInitializedException {
		if (attUpd == null) {
			throw new FieldNotInitializedException("AttUpd");
		} else {
			return attUpd;
		}
	}

	/**
	* Retrieves the creation date of the bean
	* @return creDt
	* @exception FieldNotInitializedException creDt is void
	**/
	@Override
	public Date getCrDt() throws FieldNotInitializedException {
		// This generic creation-date accessor reads the same field as getAttCrDt.
		if (attCrDt == null) {
			throw new FieldNotInitializedException("AttCrDt");
		} else {
			return attCrDt;
		}
	}

	/**
	* Retrieves the creation ID of the bean
	* @return creID
	* @exception FieldNotInitializedException creID is void
	**/
	@Override
	public String getCreID() throws FieldNotInitializedException {
		// Same field and same rule as getAttCreID.
		if ((attCreID == null) || ("" .equals(attCreID)) ) {
			attCreID = null;
			throw new FieldNotInitializedException("AttCreID");
		} else {
			return attCreID;
		}
	}

	/**
	* Retrieves the identifier of the bean
	* @return ID
	* @exception FieldNotInitializedException ID is void
	**/
	@Override
	public String getID() throws FieldNotInitializedException {
		if ((attID == null) || ("" .equals(attID)) ) {
			attID = null;
			throw new FieldNotInitializedException("AttID");
		} else {
			return attID;
		}
	}

	/**
	* Retrieves from memory the last date of modification
	* @return	last memory modification date
	**/
	public int getMbm() throws FieldNotInitializedException {
		// Same field and same marker as getAttMbm.
		if (attMbm == Integer.MIN_VALUE) {
			throw new FieldNotInitializedException("AttMbm");
		} else {
			return attMbm;
		}
	}

	/**
	* Retrieves from memory the last date of synchronisation
	* @return	last memory synchronisation date
	**/
	public int getMbs() throws FieldNotInitializedException {
		// Same field and same marker as getAttMbs.
		if (attMbs == Integer.MIN_VALUE) {
			throw new FieldNotInitializedException("AttMbs");
		} else {
			return attMbs;
		}
	}

	/**
	* Retrieves the modification ID of the bean
	* @return modID
	* @exception FieldNotInitializedException modID is void
	**/
	@Override
	public String getModID() throws FieldNotInitializedException {
		if ((attModID == null) || ("" .equals(attModID)) ) {
			attModID = null;
			throw new FieldNotInitializedException("AttModID");
		} else {
			return attModID;
		}
	}

	/**
	* Retrieves the modification date of the bean
	* @return modDt
	* @exception FieldNotInitializedException modDt is void
	**/
	@Override
	public Date getUpd() throws FieldNotInitializedException {
		if (attUpd == null) {
			throw new FieldNotInitializedException("AttUpd");
		} else {
			return attUpd;
		}
	}

	/**
	* Retrieve an array of Strings containing all AttID from table
	* @param	aContext	context and database access
	* @return	list of all AttID from table
	* @exception SyntaxException incorrect SQL syntax
	* @exception FrontlineException other errors
	**/
	public static Vector list(FlContext aContext) throws SyntaxException , FrontlineException {
		// Every list overload forwards to the inherited list with the table fixed to Attachment.
		// Omitted arguments become null constraints, null order, 0 and 0 for the paging values,
		// and false for andThenOr.
		return list(aContext, "Attachment", (String[][]) null, null, 0, 0, false);
	}

	/**
	* Retrieve an array of Strings containing all AttID from table, matching the required constraints
	* @param	aContext	context and database access
	* @param	requiredFields	matrix describing the required constraints (see populateFromQuery method)
	* @return	list of all AttID from table, matching the constraints
	* @exception SyntaxException incorrect SQL syntax
	* @exception FrontlineException other errors
	**/
	public static Vector list(FlContext aContext, String requiredFields[][]) throws SyntaxException , FrontlineException {
		return list(aContext, "Attachment", requiredFields, null, 0, 0, false);
	}

	/**
	* Retrieve an array of Strings containing all AttID from table, matching the required constraints
	* @param	aContext	context and database access
	* @param	requiredFields	matrix describing the required constraints (see populateFromQuery method)
	* @param	andThenOr	flag passed to the base list method telling how the constraints are combined
	* @return	list of all AttID from table, matching the constraints
	* @exception SyntaxException incorrect SQL syntax
	* @exception FrontlineException other errors
	**/
	public static Vector list(FlContext aContext, String requiredFields[][], boolean andThenOr) throws SyntaxException , FrontlineException {
		return list(aContext, "Attachment", requiredFields, null, 0, 0, andThenOr);
	}

	/**
	* Retrieve an array of Strings containing all AttID from table, matching the required constraints
	* @param	aContext	context and database access
	* @param	requiredFields	matrix describing the required constraints (see populateFromQuery method)
	* @param	startingIndex	index where to begin to list results
	* @param	nbEntry	number of entries to be listed
	* @return	list of all AttID from table, matching the constraints
	* @exception SyntaxException incorrect SQL syntax
	* @exception FrontlineException other errors
	**/
	public static Vector list(FlContext aContext, String requiredFields[][], int startingIndex, int nbEntry) throws SyntaxException , FrontlineException {
		return list(aContext, "Attachment", requiredFields, null, startingIndex, nbEntry, false);
	}

	/**
	* Retrieve an array of Strings containing all AttID from table, matching the required constraints
	* @param	aContext	context and database access
	* @param	requiredFields	matrix describing the required constraints (see populateFromQuery method)
	* @param	startingIndex	index where to begin to list results
	* @param	nbEntry	number of entries to be listed
	* @param	andThenOr	flag passed to the base list method telling how the constraints are combined
	* @return	list of all AttID from table, matching the constraints
	* @exception SyntaxException incorrect SQL syntax
	* @exception FrontlineException other errors
	**/
	public static Vector list(FlContext aContext, String requiredFields[][], int startingIndex, int nbEntry, boolean andThenOr) throws SyntaxException , FrontlineException {
		return list(aContext, "Attachment", requiredFields, null, startingIndex, nbEntry, andThenOr);
	}

	/**
	* Retrieve an array of Strings containing all AttID from table, matching the required constraints
	* @param	aContext	context and database access
	* @param	requiredFields	matrix describing the required constraints (see populateFromQuery method)
	* @param	order	array of String describing in the desired order the fields of the list which determine the output list order
	* @return	list of all AttID from table, matching the constraints
	* @exception SyntaxException incorrect SQL syntax
	* @exception FrontlineException other errors
	**/
	public static Vector list(FlContext aContext, String requiredFields[][], String order[]) throws SyntaxException , FrontlineException {
		return list(aContext, "Attachment", requiredFields, order, 0, 0, false);
	}

	/**
	* Retrieve an array of Strings containing all AttID from table, matching the required constraints
	* @param	aContext	context and database access
	* @param	requiredFields	matrix describing the required constraints (see populateFromQuery method)
	* @param	order	array of String describing in the desired order the fields of the list which determine the output list order
	* @param	startingIndex	index where to begin to list results
	* @param	nbEntry	number of entries to be listed
	* @return	list of all AttID from table, matching the constraints
	* @exception SyntaxException incorrect SQL syntax
	* @exception FrontlineException other errors
	**/
	public static Vector list(FlContext aContext, String requiredFields[][], String order[], int startingIndex, int nbEntry) throws SyntaxException , FrontlineException {
		return list(aContext, "Attachment", requiredFields, order, startingIndex, nbEntry, false);
	}

	/**
	* Retrieve an array of Strings containing all AttID from table, matching the required constraints
	* @param	aContext	context and database access
	* @param	requiredFields	matrix describing the required constraints (see populateFromQuery method)
	* @param	order	array of String describing in the desired order the fields of the list which determine the output list order
	* @param	startingIndex	index where to begin to list results
	* @param	nbEntry	number of entries to be listed
	* @param	andThenOr	flag passed to the base list method telling how the constraints are combined
	* @return	list of all AttID from table, matching the constraints
	* @exception SyntaxException incorrect SQL syntax
	* @exception FrontlineException other errors
	**/
	public static Vector list(FlContext aContext, String requiredFields[][], String order[], int startingIndex, int nbEntry, boolean andThenOr) throws SyntaxException , FrontlineException {
		return list(aContext, "Attachment", requiredFields, order, startingIndex, nbEntry, andThenOr);
	}

	/**
	* Retrieve an array of Strings containing all AttID from table, matching the required constraints
	* @param	aContext	context and database access
	* @param	requiredFields	matrix describing the required constraints (see populateFromQuery method)
	* @param	order	array of String describing in the desired order the fields of the list which determine the output list order
	* @param	andThenOr	flag passed to the base list method telling how the constraints are combined
	* @return	list of all AttID from table, matching the constraints
	* @exception SyntaxException incorrect SQL syntax
	* @exception FrontlineException other errors
	**/
	public static Vector list(FlContext aContext, String requiredFields[][], String order[], boolean andThenOr) throws SyntaxException , FrontlineException {
		return list(aContext, "Attachment", requiredFields, order, 0, 0, andThenOr);
	}

	/**
	* Retrieve an array of Strings containing all AttID from table
	* @param	aContext	context and database access
	* @param	startingIndex	index where to begin to list results
	* @param	nbEntry	number of entries to be listed
	* @return	list of all AttID from table
	* @exception SyntaxException incorrect SQL syntax
	* @exception FrontlineException other errors
	**/
	public static Vector list(FlContext aContext, int startingIndex, int nbEntry) throws SyntaxException , FrontlineException {
		return list(aContext, "Attachment", (String[][]) null, null, startingIndex, nbEntry, false);
	}

	/**
	* Retrieve an array of Strings containing all AttID from table
	* @param	aContext	context and database access
	* @param	order	array of String describing in the desired order the fields of the list which determine the output list order
	* @param	startingIndex	index where to begin to list results
	* @param	nbEntry	number of entries to be listed
	* @return	list of all AttID from table
	* @exception SyntaxException incorrect SQL syntax
	* @exception FrontlineException other errors
	**/
	public static Vector list(FlContext aContext, String order[], int startingIndex, int nbEntry) throws SyntaxException , FrontlineException {
		return list(aContext, "Attachment", (String[][]) null, order, startingIndex, nbEntry, false);
	}

	/**
	* Retrieve an array of Strings containing all AttID from table
	* @param	aContext	context and database access
	* @param	order	array of String describing in the desired order the fields of the list which determine the output list order
	* @return	list of all AttID from table
	* @exception SyntaxException incorrect SQL syntax
	* @exception FrontlineException other errors
	**/
	public static Vector list(FlContext aContext, String order[]) throws SyntaxException , FrontlineException {
		return list(aContext, "Attachment", (String[][]) null, order, 0, 0, false);
	}
	/**
	* Retrieve an array of Strings containing all AttID from table
	* @param	aSession	session with context, access to database
	* @return	list of all AttID from table
	* @exception SyntaxException incorrect SQL syntax
	* @exception FrontlineException other errors
	**/
	public static Vector list(HttpSession aSession) throws SyntaxException , FrontlineException {
		return list(aSession, "Attachment", (String[][]) null, null, 0, 0, false);
	}

	/**
	* Retrieve an array of Strings containing all AttID from table, matching the required constraints
	* @param	aSession	session with context, access to database
	* @param	requiredFields	matrix describing the required constraints (see populateFromQuery method)
	* @return	list of all AttID from table, matching the constraints
	* @exception SyntaxException incorrect SQL syntax
	* @exception FrontlineException other errors
	**/
	public static Vector list(HttpSession aSession, String requiredFields[][]) throws SyntaxException , FrontlineException {
		return list(aSession, "Attachment", requiredFields, null, 0, 0, false);
	}

	/**
	* Retrieve an array of Strings containing all AttID from table, matching the required constraints
	* @param	aSession	session with context, access to database
	* @param	requiredFields	matrix describing the required constraints (see populateFromQuery method)
	* @param	andThenOr	flag passed to the base list method telling how the constraints are combined
	* @return	list of all AttID from table, matching the constraints
	* @exception SyntaxException incorrect SQL syntax
	* @exception FrontlineException other errors
	**/
	public static Vector list(HttpSession aSession, String requiredFields[][], boolean andThenOr) throws SyntaxException , FrontlineException {
		return list(aSession, "Attachment", requiredFields, null, 0, 0, andThenOr);
	}

	/**
	* Retrieve an array of Strings containing all AttID from table, matching the required constraints
	* @param	aSession	session with context, access to database
	* @param	requiredFields	matrix describing the required constraints (see populateFromQuery method)
	* @param	startingIndex	index where to begin to list results
	* @param	nbEntry	number of entries to be listed
	* @return	list of all AttID from table, matching the constraints
	* @exception SyntaxException incorrect SQL syntax
	* @exception FrontlineException other errors
	**/
	public static Vector list(HttpSession aSession, String requiredFields[][], int startingIndex, int nbEntry) throws SyntaxException , FrontlineException {
		return list(aSession, "Attachment", requiredFields, null, startingIndex, nbEntry, false);
	}

	/**
	* Retrieve an array of Strings containing all AttID from table, matching the required constraints
	* @param	aSession	session with context, access to database
	* @param	requiredFields	matrix describing the required constraints (see populateFromQuery method)
	* @param	startingIndex	index where to begin to list results
	* @param	nbEntry	number of entries to be listed
	* @param	andThenOr	flag passed to the base list method telling how the constraints are combined
	* @return	list of all AttID from table, matching the constraints
	* @exception SyntaxException incorrect SQL syntax
	* @exception FrontlineException other errors
	**/
	public static Vector list(HttpSession aSession, String requiredFields[][], int startingIndex, int nbEntry, boolean andThenOr) throws SyntaxException , FrontlineException {
		return list(aSession, "Attachment", requiredFields, null, startingIndex, nbEntry, andThenOr);
	}

	/**
	* Retrieve an array of Strings containing all AttID from table, matching the required constraints
	* @param	aSession	session with context, access to database
	* @param	requiredFields	matrix describing the required constraints (see populateFromQuery method)
	* @param	order	array of String describing in the desired order the fields of the list which determine the output list order
	* @return	list of all AttID from table, matching the constraints
	* @exception SyntaxException incorrect SQL syntax
	* @exception FrontlineException other errors
	**/
	public static Vector list(HttpSession aSession, String requiredFields[][], String order[]) throws SyntaxException , FrontlineException {
		return list(aSession, "Attachment", requiredFields, order, 0, 0, false);
	}

	/**
	* Retrieve an array of Strings containing all AttID from table, matching the required constraints
	* @param	aSession	session with context, access to database
	* @param	requiredFields	matrix describing the required constraints (see populateFromQuery method)
	* @param	order	array of String describing in the desired order the fields of the list which determine the output list order
	* @param	startingIndex	index where to begin to list results
	* @param	nbEntry	number of entries to be listed
	* @return	list of all AttID from table, matching the constraints
	* @exception SyntaxException incorrect SQL syntax
	* @exception FrontlineException other errors
	**/
	public static Vector list(HttpSession aSession, String requiredFields[][], String order[], int startingIndex, int nbEntry) throws SyntaxException , FrontlineException {
		return list(aSession, "Attachment", requiredFields, order, startingIndex, nbEntry, false);
	}

	/**
	* Retrieve an array of Strings containing all AttID from table, matching the required constraints
	* @param	aSession	session with context, access to database
	* @param	requiredFields	matrix describing the required constraints (see populateFromQuery method)
	* @param	order	array of String describing in the desired order the fields of the list which determine the output list order
	* @param	startingIndex	index where to begin to list results
	* @param	nbEntry	number of entries to be listed
	* @param	andThenOr	flag passed to the base list method telling how the constraints are combined
	* @return	list of all AttID from table, matching the constraints
	* @exception SyntaxException incorrect SQL syntax
	* @exception FrontlineException other errors
	**/
	public static Vector list(HttpSession aSession, String requiredFields[][], String order[], int startingIndex, int nbEntry, boolean andThenOr) throws SyntaxException , FrontlineException {
		return list(aSession, "Attachment", requiredFields, order, startingIndex, nbEntry, andThenOr);
	}

	/**
	* Retrieve an array of Strings containing all AttID from table, matching the required constraints
	* @param	aSession	session with context, access to database
	* @param	requiredFields	matrix describing the required constraints (see populateFromQuery method)
	* @param	order	array of String describing in the desired order the fields of the list which determine the output list order
	* @param	andThenOr	flag passed to the base list method telling how the constraints are combined
	* @return	list of all AttID from table, matching the constraints
	* @exception SyntaxException incorrect SQL syntax
	* @exception FrontlineException other errors
	**/
	public static Vector list(HttpSession aSession, String requiredFields[][], String order[], boolean andThenOr) throws SyntaxException , FrontlineException {
		return list(aSession, "Attachment", requiredFields, order, 0, 0, andThenOr);
	}

	/**
	* Retrieve an array of Strings containing all AttID from table
	* @param	aSession	session with context, access to database
	* @param	startingIndex	index where to begin to list results
	* @param	nbEntry	number of entries to be listed
	* @return	list of all AttID from table
	* @exception SyntaxException incorrect SQL syntax
	* @exception FrontlineException other errors
	**/
	public static Vector list(HttpSession aSession, int startingIndex, int nbEntry) throws SyntaxException , FrontlineException {
		return list(aSession, "Attachment", (String[][]) null, null, startingIndex, nbEntry, false);
	}

	/**
	* Retrieve an array of Strings containing all AttID from table
	* @param	aSession	session with context, access to database
	* @param	order	array of String describing in the desired order the fields of the list which determine the output list order
	* @param	startingIndex	index where to begin to list results
	* @param	nbEntry	number of entries to be listed
	* @return	list of all AttID from table
	* @exception SyntaxException incorrect SQL syntax
	* @exception FrontlineException other errors
	**/
	public static Vector list(HttpSession aSession, String order[], int startingIndex, int nbEntry) throws SyntaxException , FrontlineException {
		return list(aSession, "Attachment", (String[][]) null, order, startingIndex, nbEntry, false);
	}

	/**
	* Retrieve an array of Strings containing all AttID from table
	* @param	aSession	session with context, access to database
	* @param	order	array of String describing in the desired order the fields of the list which determine the output list order
	* @return	list of all AttID from table
	* @exception SyntaxException incorrect SQL syntax
	* @exception FrontlineException other errors
	**/
	public static Vector list(HttpSession aSession, String order[]) throws SyntaxException , FrontlineException {
		return list(aSession, "Attachment", (String[][]) null, order, 0, 0, false);
	}

	/**
	* Retrieve a list with all useful fields of the table
	* @param	aContext	context and database access
	* @param	listFields	array of tring containing fields to be listed, may be null
	* @return	array of vector containing list of all fields
	* @exception SyntaxException incorrect SQL syntax
	* @exception FrontlineException other errors
	**/
	public static Vector listSummary(FlContext aContext, String listFields[]) throws SyntaxException , FrontlineException {
		// Every listSummary overload forwards to the inherited method with the table fixed to
		// Attachment, using the same defaults as list: null constraints and order, 0 and 0, false.
		return BasicBean.listSummary(aContext, "Attachment", listFields, (String[][]) null, null, 0, 0, false);
	}

	/**
	* Retrieve a list with all useful fields of the table, matching the required constraints
	* @param	aContext	context and database access
	* @param	listFields	array of tring containing fields to be listed, may be null
	* @param	requiredFields	matrix describing the required constraints (see populateFromQuery method)
	* @return	array of vector containing list of all fields
	* @exception SyntaxException incorrect SQL syntax
	* @exception FrontlineException other errors
	**/
	public static Vector listSummary(FlContext aContext, String listFields[], String requiredFields[][]) throws SyntaxException , FrontlineException {
		return BasicBean.listSummary(aContext, "Attachment", listFields, requiredFields, null, 0, 0, false);
	}

	/**
	* Retrieve a list with all useful fields of the table, matching the required constraints
	* @param	aContext	context and database access
	* @param	listFields	array of tring containing fields to be listed, may be null
	* @param	requiredFields	matrix describing the required constraints (see populateFromQuery method)
	* @param	order	array of String describing in the desired order the fields of the list which determine the output list order
	* @return	array of vector containing list of all fields
	* @exception SyntaxException incorrect SQL syntax
	* @exception FrontlineException other errors
	**/
	public static Vector listSummary(FlContext aContext, String listFields[], String requiredFields[][], String order[]) throws SyntaxException , FrontlineException {
		return BasicBean.listSummary(aContext, "Attachment", listFields, requiredFields, order, 0, 0, false);
	}

	/**
	* Retrieve a list with all useful fields of the table, matching the required constraints
	* @param	aContext	context and database access
	* @param	listFields	array of tring containing fields to be listed, may be null
	* @param	requiredFields	matrix describing the required constraints (see populateFromQuery method)
	* @param	order	array of String describing in the desired order the fields of the list which determine the output list order
	* @param	startingIndex	index where to begin to list results
	* @param	nbEntry	number of entries to be listed
	* @return	array of vector containing list of all fields
	* @exception SyntaxException incorrect SQL syntax
	* @exception FrontlineException other errors
	**/
	public static Vector listSummary(FlContext aContext, String listFields[], String requiredFields[][], String order[], int startingIndex, int nbEntry) throws SyntaxException , FrontlineException {
		return BasicBean.listSummary(aContext, "Attachment", listFields, requiredFields, order, startingIndex, nbEntry, false);
	}

	/**
	* Retrieve a list with all useful fields of the table, matching the required constraints
	* @param	aContext	context and database access
	* @param	listFields	array of tring containing fields to be listed, may be null
	* @param	requiredFields	matrix describing the required constraints (see populateFromQuery method)
	* @param	order	array of String describing in the desired order the fields of the list which determine the output list order
	* @param	startingIndex	index where to begin to list results
	* @param	nbEntry	number of entries to be listed
	* @param	andThenOr	flag passed to the base listSummary method telling how the constraints are combined
	* @return	array of vector containing list of all fields
	* @exception SyntaxException incorrect SQL syntax
	* @exception FrontlineException other errors
	**/
	public static Vector listSummary(FlContext aContext, String listFields[], String requiredFields[][], String order[], int startingIndex, int nbEntry, boolean andThenOr) throws SyntaxException , FrontlineException {
		return BasicBean.listSummary(aContext, "Attachment", listFields, requiredFields, order, startingIndex, nbEntry, andThenOr);
	}

	/**
	* Retrieve a list with all useful fields of the table, matching the required constraints
	* @param	aContext	context and database access
	* @param	listFields	array of tring containing fields to be listed, may be null
	* @param	requiredFields	matrix describing the required constraints (see populateFromQuery method)
	* @param	order	array of String describing in the desired order the fields of the list which determine the output list order
	* @param	andThenOr	flag passed to the base listSummary method telling how the constraints are combined
	* @return	array of vector containing list of all fields
	* @exception SyntaxException incorrect SQL syntax
	* @exception FrontlineException other errors
	**/
	public static Vector listSummary(FlContext aContext, String listFields[], String requiredFields[][], String order[], boolean andThenOr) throws SyntaxException , FrontlineException {
		return BasicBean.listSummary(aContext, "Attachment", listFields, requiredFields, order, 0, 0, andThenOr);
	}

	/**
	* Retrieve a list with all useful fields of the table, matching the required constraints
	* @param	aContext	context and database access
	* @param	listFields	array of tring containing fields to be listed, may be null
	* @param	requiredFields	matrix describing the required constraints (see populateFromQuery method)
	* @param	startingIndex	index where to begin to list results
	* @param	nbEntry	number of entries to be listed
	* @return	array of vector containing list of all fields
	* @exception SyntaxException incorrect SQL syntax
	* @exception FrontlineException other errors
	**/
	public static Vector listSummary(FlContext aContext, String listFields[], String requiredFields[][], int startingIndex, int nbEntry) throws SyntaxException , FrontlineException {
		return BasicBean.listSummary(aContext, "Attachment", listFields, requiredFields, null, startingIndex, nbEntry, false);
	}

	/**
	* Retrieve a list with all useful fields of the table, matching the required constraints
	* @param	aContext	context and database access
	* @param	listFields	array of tring containing fields to be listed, may be null
	* @param	requiredFields	matrix describing the required constraints (see populateFromQuery method)
	* @param	startingIndex	index where to begin to list results
	* @param	nbEntry	number of entries to be listed
	* @param	andThenOr	flag passed to the base listSummary method telling how the constraints are combined
	* @return	array of vector containing list of all fields
	* @exception SyntaxException incorrect SQL syntax
	* @exception FrontlineException other errors
	**/
	public static Vector listSummary(FlContext aContext, String listFields[], String requiredFields[][], int startingIndex, int nbEntry, boolean andThenOr) throws SyntaxException , FrontlineException {
		return BasicBean.listSummary(aContext, "Attachment", listFields, requiredFields, null, startingIndex, nbEntry, andThenOr);
	}

	/**
	* Retrieve a list with all useful fields of the table, matching the required constraints
	* @param	aContext	context and database access
	* @param	listFields	array of tring containing fields to be listed, may be null
	* @param	requiredFields	matrix describing the required constraints (see populateFromQuery method)
	* @param	andThenOr	flag passed to the base listSummary method telling how the constraints are combined
	* @return	array of vector containing list of all fields
	* @exception SyntaxException incorrect SQL syntax
	* @exception FrontlineException other errors
	**/
	public static Vector listSummary(FlContext aContext, String listFields[], String requiredFields[][], boolean andThenOr) throws SyntaxException , FrontlineException {
		return BasicBean.listSummary(aContext, "Attachment", listFields, requiredFields, null, 0, 0, andThenOr);
	}

	/**
	* Retrieve a list with all useful fields of the table
	* @param	aContext	context and database access
	* @param	listFields	array of string containing fields to be listed, may be null
	* @param	order	array of String describing in the desired order the fields of the list which determine the output list order
	* @return	array of vector containing list of all fields
	* @exception SyntaxException incorrect SQL syntax
	* @exception FrontlineException other errors
	**/
	public static Vector listSummary(FlContext aContext, String listFields[], String order[]) throws SyntaxException , FrontlineException {
		return BasicBean.listSummary(aContext, "Attachment", listFields, (String[][]) null, order, 0, 0, false);
	}

	/**
	* Retrieve a list with all useful fields of the table
	* @param	aContext	context and database access
	* @param	listFields	array of string containing fields to be listed, may be null
	* @param	order	array of String describing in the desired order the fields of the list which determine the output list order
	* @param	startingIndex	index where to begin to list results
	* @param	nbEntry	number of entries to be listed
	* @return	array of vector containing list of all fields
	* @exception SyntaxException incorrect SQL syntax
	* @exception FrontlineException other errors
	**/
	public static Vector listSummary(FlContext aContext, String listFields[], String order[], int startingIndex, int nbEntry) throws SyntaxException , FrontlineException {
		return BasicBean.listSummary(aContext, "Attachment", listFields, (String[][]) null, order, startingIndex, nbEntry, false);
	}

	/**
	* Retrieve a list with all useful fields of the table
	* @param	aContext	context and database access
	* @param	listFields	array of string containing fields to be listed, may be null
	* @param	startingIndex	index where to begin to list results
	* @param	nbEntry	number of entries to be listed
	* @return	array of vector containing list of all fields
	* @exception SyntaxException incorrect SQL syntax
	* @exception FrontlineException other errors
	**/
	public static Vector listSummary(FlContext aContext, String listFields[], int startingIndex, int nbEntry) throws SyntaxException , FrontlineException {
		return BasicBean.listSummary(aContext, "Attachment", listFields, (String[][]) null, null, startingIndex, nbEntry, false);
	}

	/**
	* Retrieve a list with all useful fields of the table
	* @param	aSession	session and database access
	* @param	listFields	array of string containing fields to be listed, may be null
	* @return	array of vector containing list of all fields
	* @exception SyntaxException incorrect SQL syntax
	* @exception FrontlineException other errors
	**/
	public static Vector listSummary(HttpSession aSession, String listFields[]) throws SyntaxException , FrontlineException {
		return BasicBean.listSummary(aSession, "Attachment", listFields, (String[][]) null, null, 0, 0, false);
	}

	/**
	* Retrieve a list with all useful fields of the table, matching the required constraints
	* @param	aSession	session and database access
	* @param	listFields	array of string containing fields to be listed, may be null
	* @param	requiredFields	matrix describing the required constraints (see populateFromQuery method)
	* @return	array of vector containing list of all fields
	* @exception SyntaxException incorrect SQL syntax
	* @exception FrontlineException other errors
	**/
	public static Vector listSummary(HttpSession aSession, String listFields[], String requiredFields[][]) throws SyntaxException , FrontlineException {
		return BasicBean.listSummary(aSession, "Attachment", listFields, requiredFields, null, 0, 0, false);
	}

	/**
	* Retrieve a list with all useful fields of the table, matching the required constraints
	* @param	aSession	session and database access
	* @param	listFields	array of string containing fields to be listed, may be null
	* @param	requiredFields	matrix describing the required constraints (see populateFromQuery method)
	* @param	order	array of String describing in the desired order the fields of the list which determine the output list order
	* @return	array of vector containing list of all fields
	* @exception SyntaxException incorrect SQL syntax
	* @exception FrontlineException other errors
	**/
	public static Vector listSummary(HttpSession aSession, String listFields[], String requiredFields[][], String order[]) throws SyntaxException , FrontlineException {
		return BasicBean.listSummary(aSession, "Attachment", listFields, requiredFields, order, 0, 0, false);
	}

	/**
	* Retrieve a list with all useful fields of the table, matching the required constraints
	* @param	aSession	session and database access
	* @param	listFields	array of string containing fields to be listed, may be null
	* @param	requiredFields	matrix describing the required constraints (see populateFromQuery method)
	* @param	order	array of String describing in the desired order the fields of the list which determine the output list order
	* @param	startingIndex	index where to begin to list results
	* @param	nbEntry	number of entries to be listed
	* @return	array of vector containing list of all fields
	* @exception SyntaxException incorrect SQL syntax
	* @exception FrontlineException other errors
	**/
	public static Vector listSummary(HttpSession aSession, String listFields[], String requiredFields[][], String order[], int startingIndex, int nbEntry) throws SyntaxException , FrontlineException {
		return BasicBean.listSummary(aSession, "Attachment", listFields, requiredFields, order, startingIndex, nbEntry, false);
	}

	/**
	* Retrieve a list with all useful fields of the table, matching the required constraints
	* @param	aSession	session and database access
	* @param	listFields	array of string containing fields to be listed, may be null
	* @param	requiredFields	matrix describing the required constraints (see populateFromQuery method)
	* @param	order	array of String describing in the desired order the fields of the list which determine the output list order
	* @param	startingIndex	index where to begin to list results
	* @param	nbEntry	number of entries to be listed
	* @param	andThenOr	flag passed to the base listSummary method telling how the constraints are combined
	* @return	array of vector containing list of all fields
	* @exception SyntaxException incorrect SQL syntax
	* @exception FrontlineException other errors
	**/
	public static Vector listSummary(HttpSession aSession, String listFields[], String requiredFields[][], String order[], int startingIndex, int nbEntry, boolean andThenOr) throws SyntaxException , FrontlineException {
		return BasicBean.listSummary(aSession, "Attachment", listFields, requiredFields, order, startingIndex, nbEntry, andThenOr);
	}

	/**
	* Retrieve a list with all useful fields of the table, matching the required constraints
	* @param	aSession	session and database access
	* @param	listFields	array of string containing fields to be listed, may be null
	* @param	requiredFields	matrix describing the required constraints (see populateFromQuery method)
	* @param	order	array of String describing in the desired order the fields of the list which determine the output list order
	* @param	andThenOr	flag passed to the base listSummary method telling how the constraints are combined
	* @return	array of vector containing list of all fields
	* @exception SyntaxException incorrect SQL syntax
	* @exception FrontlineException other errors
	**/
	public static Vector listSummary(HttpSession aSession, String listFields[], String requiredFields[][], String order[], boolean andThenOr) throws SyntaxException , FrontlineException {
		return BasicBean.listSummary(aSession, "Attachment", listFields, requiredFields, order, 0, 0, andThenOr);
	}

	/**
	* Retrieve a list with all useful fields of the table, matching the required constraints
	* @param	aSession	session and database access
	* @param	listFields	array of string containing fields to be listed, may be null
	* @param	requiredFields	matrix describing the required constraints (see populateFromQuery method)
	* @param	startingIndex	index where to begin to list results
	* @param	nbEntry	number of entries to be listed
	* @return	array of vector containing list of all fields
	* @exception SyntaxException incorrect SQL syntax
	* @exception FrontlineException other errors
	**/
	public static Vector listSummary(HttpSession aSession, String listFields[], String requiredFields[][], int startingIndex, int nbEntry) throws SyntaxException , FrontlineException {
		return BasicBean.listSummary(aSession, "Attachment", listFields, requiredFields, null, startingIndex, nbEntry, false);
	}

	/**
	* Retrieve a list with all useful fields of the table, matching the required constraints
	* @param	aSession	session and database access
	* @param	listFields	array of string containing fields to be listed, may be null
	* @param	requiredFields	matrix describing the required constraints (see populateFromQuery method)
	* @param	startingIndex	index where to begin to list results
	* @param	nbEntry	number of entries to be listed
	* @param	andThenOr	flag passed to the base listSummary method telling how the constraints are combined
	* @return	array of vector containing list of all fields
	* @exception SyntaxException incorrect SQL syntax
	* @exception FrontlineException other errors
	**/
	public static Vector listSummary(HttpSession aSession, String listFields[], String requiredFields[][], int startingIndex, int nbEntry, boolean andThenOr) throws SyntaxException , FrontlineException {
		return BasicBean.listSummary(aSession, "Attachment", listFields, requiredFields, null, startingIndex, nbEntry, andThenOr);
	}

	/**
	* Retrieve a list with all useful fields of the table, matching the required constraints
	* @param	aSession	session and database access
	* @param	listFields	array of string containing fields to be listed, may be null
	* @param	requiredFields	matrix describing the required constraints (see populateFromQuery method)
	* @param	andThenOr	flag passed to the base listSummary method telling how the constraints are combined
	* @return	array of vector containing list of all fields
	* @exception SyntaxException incorrect SQL syntax
	* @exception FrontlineException other errors
	**/
	public static Vector listSummary(HttpSession aSession, String listFields[], String requiredFields[][], boolean andThenOr) throws SyntaxException , FrontlineException {
		return BasicBean.listSummary(aSession, "Attachment", listFields, requiredFields, null, 0, 0, andThenOr);
	}

	/**
	* Retrieve a list with all useful fields of the table
	* @param	aSession	session and database access
	* @param	listFields	array of string containing fields to be listed, may be null
	* @param	order	array of String describing in the desired order the fields of the list which determine the output list order
	* @return	array of vector containing list of all fields
	* @exception SyntaxException incorrect SQL syntax
	* @exception FrontlineException other errors
	**/
	public static Vector listSummary(HttpSession aSession, String listFields[], String order[]) throws SyntaxException , FrontlineException {
		return BasicBean.listSummary(aSession, "Attachment", listFields, (String[][]) null, order, 0, 0, false);
	}

	/**
	* Retrieve a list with all useful fields of the table
	* @param	aSession	session and database access
	* @param	listFields	array of string containing fields to be listed, may be null
	* @param	order	array of String describing in the desired order the fields of the list which determine the output list order
	* @param	startingIndex	index where to begin to list results
	* @param	nbEntry	number of entries to be listed
	* @return	array of vector containing list of all fields
	* @exception SyntaxException incorrect SQL syntax
	* @exception FrontlineException other errors
	**/
	public static Vector listSummary(HttpSession aSession, String listFields[], String order[], int startingIndex, int nbEntry) throws SyntaxException , FrontlineException {
		return BasicBean.listSummary(aSession, "Attachment", listFields, (String[][]) null, order, startingIndex, nbEntry, false);
	}

	/**
	* Retrieve a list with all useful fields of the table
	* @param	aSession	session and database access
	* @param	listFields	array of string containing fields to be listed, may be null
	* @param	startingIndex	index where to begin to list results
	* @param	nbEntry	number of entries to be listed
	* @return	array of vector containing list of all fields
	* @exception SyntaxException incorrect SQL syntax
	* @exception FrontlineException other errors
	**/
	public static Vector listSummary(HttpSession aSession, String listFields[], int startingIndex, int nbEntry) throws SyntaxException , FrontlineException {
		return BasicBean.listSummary(aSession, "Attachment", listFields, (String[][]) null, null, startingIndex, nbEntry, false);
	}

	/**
	* Creates and saves a copy of the current bean (content type, description, file name,
	* file content and object ID); the ID of the copy is generated when it is saved
	* @return				fresh copy of the current bean, or null if it could not be created or saved
	**/
	public AttachmentBean makeCopy() {
			// The copy uses the session when there is one and the context otherwise. A failing
			// constructor makes the method return null.
			AttachmentBean newCopy = null;
		try {
			if (session != null) {
				newCopy = new AttachmentBean(session); //FORMAT/ Session constructor, table SQL_TABLE_NAME
			} else {
				newCopy = new AttachmentBean(context); //FORMAT/ Context constructor, table SQL_TABLE_NAME
			}
		} catch (FrontlineException fe) {}
		if (newCopy == null) {
			return null;
		} else {
			//FORMAT/ Fields to be copied
			newCopy.setAttContentType(attContentType);
			newCopy.setAttDesc(attDesc);
			newCopy.setAttFileName(attFileName);
			if (attFile != null) {
				// toByteArray returns a new array, so the copy does not share its content array
				// with this bean.
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				try {
					out.write(attFile);
					out.close();
				} catch (IOException e) {}   // ecriture dans le stream
				newCopy.setAttFile(out.toByteArray());   // ecriture dans le tableau de bytes du bean
			}
			// Creator, modifier, dates and the Mbm and Mbs values are not copied. The copy's ID is
			// assigned when it is saved.
			newCopy.setAttObjID(attObjID);
			try {
				// saveBinary only updates an existing row or writes a file named after the ID, so
				// it must follow save. If save throws, saveBinary is skipped; if saveBinary throws,
				// the copy is not returned.
				newCopy.save();
				newCopy.saveBinary();
			} catch (AccessDeniedException ade) {
			} catch (FrontlineException fe) {
				return null;
			}
			String newID = null;
			try {
				newID = newCopy.getID();
			} catch (FieldNotInitializedException fnie) {}
			// Otherwise, whether the copy counts as a success depends only on whether it received
			// an ID.
			if (newID == null) {
				return null;
			} else {
				return newCopy;
			}
		}
	}

	/**
	* Retrieves all standard possible fields from the request:
	* - memory
	* @param	request	Request to be parsed
	**/
	@Override
	public void populateStandardsFromRequest(HttpServletRequest request) throws FrontlineException {
		// For each of the four fields: a parameter that is present sets the trimmed value, with
		// blank giving null. A missing parameter named in $$presentFields clears the field.
		// Otherwise the field is left as it was. AttFile and AttID are never taken from the
		// request.
		Enumeration names = request.getParameterNames();
		String multivalSeparator = Utils.translateParam(context, request.getParameter("$$multivalSeparator"));
		if (multivalSeparator == null) multivalSeparator = "|"; //default multivalSeparator
		// With the default separator, $$presentFields=AttDesc|AttFileName and no AttDesc parameter
		// sets attDesc to null and leaves attObjID untouched.
		Vector presentFields = Utils.explodeList(Utils.translateParam(context, request.getParameter("$$presentFields")), multivalSeparator);
		Vector attributeNames = new Vector();
		while (names.hasMoreElements()) {
			attributeNames.addElement(names.nextElement());
		}

		//FORMAT/ Waiting for AttObjID attribute in request
		if (attributeNames.contains("AttObjID")) {
			String param = Utils.translateParam(context, request.getParameter("AttObjID")).trim();
			attObjID = (param.equals("")) ? null : param;
		} else if (presentFields.contains("AttObjID")) {
			attObjID = null;
		}// else nothing: unaltered
		//FORMAT/ Waiting for AttContentType attribute in request
		if (attributeNames.contains("AttContentType")) {
			String param = Utils.translateParam(context, request.getParameter("AttContentType")).trim();
			attContentType = (param.equals("")) ? null : param;
		} else if (presentFields.contains("AttContentType")) {
			attContentType = null;
		}// else nothing: unaltered
		//FORMAT/ Waiting for AttFileName attribute in request
		if (attributeNames.contains("AttFileName")) {
			String param = Utils.translateParam(context, request.getParameter("AttFileName")).trim();
			attFileName = (param.equals("")) ? null : param;
		} else if (presentFields.contains("AttFileName")) {
			attFileName = null;
		}// else nothing: unaltered
		//FORMAT/ Waiting for AttDesc attribute in request
		if (attributeNames.contains("AttDesc")) {
			String param = Utils.translateParam(context, request.getParameter("AttDesc")).trim();
			attDesc = (param.equals("")) ? null : param;
		} else if (presentFields.contains("AttDesc")) {
			attDesc = null;
		}// else nothing: unaltered
	}

	/**
	* Retrieves all fields from the result set:
	* - all basic fields (context, table...)
	* - specific fields
	* - memory
	* @param	rs			Resultset to be loaded from; current active row used, no next() command involved
	**/
	@Override
	public void populateStandardsFromRS(ResultSet rs) throws SQLException, FrontlineException{
				// Loads every column of the current row without moving the cursor. The content
				// comes from a file named after AttID, from an Oracle blob read in chunks, or from
				// the AttFile column, depending on context parameters.
				String dbVendor = context.getContextParameter("DatabaseVendor");

				String attachmentStorageType = context.getContextParameter("AttachmentStorageType");
				String attachmentStorageDir = context.getContextParameter("AttachmentDiskStorageDirectory");
				boolean isDiskStorage = DISK_STORAGE_TYPE.equalsIgnoreCase(attachmentStorageType);
				// With disk storage, the directory is created even when only reading. A row whose
				// file is missing then fails the load with "File not found".
				if (isDiskStorage) {
					File dir = new File(attachmentStorageDir);
					if (!dir.exists()) {
						dir.mkdirs();
					}
				}

				//FORMAT/ setAbcXyz methods for all fields
				attID = rs.getString("AttID");
				// The ID is read and trimmed before the content because the disk file is named
				// after it.
				attID = (attID == null) ? null : attID.trim();

				if (isDiskStorage) {
					FileInputStream fis = null;
					ByteArrayOutputStream baos = null;
					String filename = attachmentStorageDir + File.separator + attID;
					try {
						baos = new ByteArrayOutputStream();
						File file = new File(filename);
						// The whole file goes into one buffer sized from its length, so it must
						// fit in an int-sized array. A zero-length file skips the loop and gives
						// an empty array, not null.
						int fileSize = (int) file.length();
						int len = fileSize;
						fis = new FileInputStream(file); // Prepare File input.
					
						byte[] buffer = new byte[fileSize]; // Prepare input buffer.
						int nbChar = 0;
						int pos = 0;
					
						// fileSize never changes, so the loop ends only when read returns -1. Each
						// pass appends what it read: a 10-byte file takes one pass reading 10
						// bytes, then one returning -1.
						while (fileSize > 0) { // Read until end of file.
							len = fis.read(buffer, 0, fileSize);
							if (len < 0)
								break;
							baos.write(buffer, 0, len);
						} // end while

						attFile = baos.toByteArray();
						buffer = null; 
					} catch (FileNotFoundException e) {
						throw new FrontlineException("File not found:" + filename, e);
					} catch (IOException ioe) {
						throw new FrontlineException("IOException during populateFromRS for filename ["+filename+"] : " + ioe.getMessage(), ioe);
					} finally {
						if (fis != null) {
							try {
								fis.close();
							} catch (IOException ioe) {}
						}
						// baos is assigned by the first statement of the try, so it is set before
						// anything else in that block can throw.
						try {
							baos.close();
						} catch (IOException ioe) {}
						baos = null; 
					}
				} else if ("oracle".equalsIgnoreCase(dbVendor)) {
					Blob blobContent = rs.getBlob("AttFile");
					// wasNull after getBlob turns a NULL column into a null attFile.
					if (!rs.wasNull()) {
						try {
							ByteArrayOutputStream baos = new ByteArrayOutputStream();
				
							// Limit the size of a read in one chunk to something
							// "low" (here I took 1k)
							long pos = 1;
							byte[] buffer = new byte[(int)blobContent.length()];
				
							// Blob positions start at 1, and each pass asks for up to 1024 bytes,
							// so a 2500-byte blob is read at positions 1, 1025 and 2049. The loop
							// ends only when getBytes returns null.
							while ((buffer = blobContent.getBytes(pos, 1024)) != null) {
								pos += 1024;
								baos.write(buffer);
							}
							attFile = baos.toByteArray();
						} catch (java.io.IOException e) {
							throw new FrontlineException(e.getClass().getName()+" in AttachmentBean.popualteStandardFromRS(). Message is : " +e.getMessage());
						}
					} else {
						attFile = null;
					}
				} else {
					// For other vendors the column bytes are read directly. Under JDBC, a NULL
					// column gives a null attFile.
					attFile = rs.getBytes("AttFile");
				} 
				// String columns are trimmed, but an empty string is kept as is. The getters turn
				// it into null when they are first called.
				attObjID = rs.getString("AttObjID");
				attObjID = (attObjID == null) ? null : attObjID.trim();
				attCreID = rs.getString("AttCreID");
				attCreID = (attCreID == null) ? null : attCreID.trim();
				attModID = rs.getString("AttModID");
				attModID = (attModID == null) ? null : attModID.trim();
				attCrDt = rs.getTimestamp("AttCrDt");
				attFileName = rs.getString("AttFileName");
				attFileName = (attFileName == null) ? null : attFileName.trim();
				attDesc = rs.getString("AttDesc");
				attDesc = (attDesc == null) ? null : attDesc.trim();
				attUpd = rs.getTimestamp("AttUpd");
				// getInt returns 0 for a NULL column, so wasNull is needed to tell NULL from a
				// real 0 and store the MIN_VALUE marker.
				attMbm = rs.getInt("AttMbm");
				if (rs.wasNull()) attMbm = Integer.MIN_VALUE;
				attMbs = rs.getInt("AttMbs");
				if (rs.wasNull()) attMbs = Integer.MIN_VALUE;
				attContentType = rs.getString("AttContentType");
				attContentType = (attContentType == null) ? null : attContentType.trim();
	}

	/**
	* Extra work to do after deleting from database
	* - removes the stored file when attachments are kept on disk
	**/
	@Override
	protected void postDelete() throws FrontlineException {
		//FORMAT/ Standard method: do additionnal standard business functions post deletion
		String attachmentStorageType = context.getContextParameter("AttachmentStorageType");
		String attachmentStorageDir = context.getContextParameter("AttachmentDiskStorageDirectory");
		boolean isDiskStorage = AttachmentBean.DISK_STORAGE_TYPE.equalsIgnoreCase(attachmentStorageType);
		if (isDiskStorage) {
			// The ID is read from the external data stored by preDelete, not from the field.
			String attID = (String) getExternalData("attID");
			String filePath = attachmentStorageDir + File.separator + attID;
			File attchFile = new File(filePath);
			// A file that is already gone is skipped. A failed delete is only logged, and the
			// database deletion still stands.
			if (attchFile.exists()) {
				if (attchFile.delete()) {
					logger.debug("Attachment '" + filePath + "' correctly deleted");
				} else {
					logger.warn("Attachment '" + filePath + "' not correctly deleted");
				}
			}
		}
	}

	/**
	* Extra work to do after loading the bean
	**/
	@Override
	protected void postLoad() throws FrontlineException {
		//FORMAT/ Standard method: do additionnal standard business functions post loading
	}

	/**
	* Extra work to do after saving in the database
	**/
	@Override
	protected void postSave() throws FrontlineException {
		//FORMAT/ Standard method: do additionnal standard business functions post save
	}

	/**
	* Extra work to do before deleting from database
	* - keeps the ID so that the stored file can be removed after deletion
	**/
	@Override
	protected void preDelete() throws FrontlineException {
		//FORMAT/ Standard method: do additionnal standard business functions prior deletion
		putExternalData("attID", attID);
	}

	/**
	* Extra work to do before loading the bean
	**/
	@Override
	protected void preLoad() throws FrontlineException {
		//FORMAT/ Standard method: do additionnal standard business functions prior loading
	}

	/**
	* Extra work to do before saving in the database
	**/
	@Override
	protected void preSave() throws FrontlineException {
		//FORMAT/ Standard method: do additionnal standard business functions prior save
	}

	/**
	 * Writes attFile either to disk or to the AttFile column, chosen by AttachmentStorageType:
	 * DISK in any letter case selects disk, and any other value, null included, selects the
	 * database. Both paths address the content by attID, so save() must have set the ID first.
	 */
	public void saveBinary() throws FrontlineException {
		String attachmentStorageType = context.getContextParameter("AttachmentStorageType");
		boolean isDiskStorage = AttachmentBean.DISK_STORAGE_TYPE.equalsIgnoreCase(attachmentStorageType);
		if (isDiskStorage) {
			saveBinaryFileStorage();
		} else {
			saveBinaryDataBase();
		}
	}

	/**
	 * Stores attFile as a file named after attID in the storage directory, creating the directory
	 * when needed. populateStandardsFromRS and postDelete build the same path, so all three must
	 * agree on how it is formed.
	 */
	public void saveBinaryFileStorage() throws FrontlineException {
		String attachmentStorageDir = context.getContextParameter("AttachmentDiskStorageDirectory");
		File dir = new File(attachmentStorageDir);
		if (!dir.exists()) {
			dir.mkdirs();
		}
		// Checked again because mkdirs can fail. Without the directory, the method throws instead
		// of writing.
		if (dir.exists()) {
			File file = new File(attachmentStorageDir + File.separator + attID);
			if (file.exists()) {
				file.delete();
			}
			FileOutputStream fos = null;
			try {
				fos = new FileOutputStream(attachmentStorageDir + File.separator + attID);
				// A bean without content leaves an empty file, which loads as empty content.
				if (attFile != null) {
					fos.write(attFile);
				}
				fos.flush();
			} catch(IOException ioe) {
				throw new FrontlineException("Exception during file write : " + ioe);
			} finally {
				if (fos != null) {
					try {
						fos.close();
					} catch(IOException ioe) {}
				}
			}
		} else {
			throw new FrontlineException("Attachment disk storage directory could not be created at: " + attachmentStorageDir);
		}
	}
//---------------------------------------------------------------
	public void saveBinaryDataBase() throws FrontlineException {
		// The connection comes from the context and is closed in the finally block below.
		// Statements created in the vendor branches reuse the stmt variable.
		Connection con = null;
		Statement stmt = null;

		// With no content there is nothing to write, so the AttFile column keeps whatever it held
		// before, and no connection is taken.
		if( attFile==null) {
			logger.debug("AttFile is null");
			return;
		}

		try {con = context.getConnection();
			 stmt = con.createStatement();
		}catch ( SQLException ex ) {logger.error("0--SQLException " + ex.getMessage());
		}
		if( attFile !=null ) {
			try {

				String dbVendor = context.getContextParameter("DatabaseVendor");
				if ("oracle".equalsIgnoreCase(dbVendor)) {
					// All three statements embed the same formatted attID, so they address one
					// row. Only UPDATE statements are issued here, so the row must already exist,
					// which means save() has run.
					String reqEmptyBlob = "UPDATE Attachment set AttFile = EMPTY_BLOB() where AttID = " + Utils.formatToSQL(context, attID);
					String reqLock = "SELECT AttFile from Attachment where AttID = " + Utils.formatToSQL(context, attID) + " FOR UPDATE";
					String reqUpdateBlob = "UPDATE Attachment set AttFile = ? where AttID = " + Utils.formatToSQL(context, attID);

					// Le BLOB est initialisé à blanc et un lock est posé sur la ligne
					// L'autocommit passe à false jusqu'à l'update. Cela permet de bien
					// lancer l'ensemble des trois requetes dans la meme connection,
					// et pour la dernière de libérer le lock par la validation des
					// opérations
					// on n'oublie pas de liberer les ressources

					try{  con.setAutoCommit(false);
							}catch ( SQLException ex ) {logger.error("1--SQLException " + ex.getMessage());
					}
					try{stmt = con.createStatement();
					   }catch ( SQLException ex ) {logger.error("2--SQLException " + ex.getMessage());
					}
					// The content is written only when the empty-blob update matched exactly one
					// row. With zero rows, or with several, the lock and the write are skipped.
					int nb = stmt.executeUpdate(reqEmptyBlob);
					stmt.close();

					if (nb == 1) {
						stmt = con.createStatement();
						ResultSet rs = stmt.executeQuery(reqLock);
						if (rs.next()) {
							PreparedStatement pstmt = null;
							try {
						
								// Ceci nous permet d'accéder au BLOB
								Object oracleBlob = rs.getBlob(1);
								// setup the signature of the putBytes() method we want to call
								Class [] params = {long.class, byte[].class};
							
								// setup the argument values to the method we want to call

								try {
									oracleBlob.getClass();
									// putBytes is looked up by reflection with the signature
									// (long, byte[]), so this class needs no compile-time
									// reference to the driver's blob class. If the blob object has
									// no such method, the bytes are written through the standard
									// Blob.setBytes instead.
									Method  putBytes = oracleBlob.getClass().getMethod("putBytes", params);
									// Offset 1 because blob positions start at 1, so a 3000-byte
									// attachment fills positions 1 to 3000.
									Object[] paramValues = { new Long(1), attFile };
									putBytes.invoke(oracleBlob,paramValues);
									// This debug call runs putBytes a second time, with the same
									// bytes at the same offset, so the blob holds the same content
									// after one call or two.
									logger.debug("le put bytes \ufffd lu "+ putBytes.invoke(oracleBlob,paramValues));
								} catch (NoSuchMethodException e) {
									logger.error("NoSuchMethodException " + e.getMessage());
									((Blob) oracleBlob).setBytes(1, attFile);
								}
						
								// Ecrit le contenu du tableau de bytes dans le blob
								// l'ecriture physique se fait lors du commit
								pstmt = con.prepareStatement(reqUpdateBlob);
								// The same blob object, now holding the bytes, is bound back into
								// the row while the FOR UPDATE lock from reqLock is still held.
								pstmt.setBlob(1, (Blob)oracleBlob);
								pstmt.executeUpdate(); 
								logger.debug("DBG1# taille de tableau de byte : "+ (attFile==null ? "NULL" : ""+attFile.length));
								con.commit();
								logger.debug("DBG2# taille de tableau de byte : "+ (attFile==null ? "NULL" : ""+attFile.length));
								
				
							} catch (IllegalAccessException e) {
								logger.error("IllegalAccessException " + e.getMessage());
								throw new FrontlineException("IllegalAccessException " + e.getMessage());
							} catch (InvocationTargetException e) {
								logger.error("InvocationTargetException " + e.getMessage());
								throw new FrontlineException("InvocationTargetException " + e.getMessage());
							} finally {
								try { pstmt.close(); }
								catch(Exception e) {logger.error("Exception " + e.getMessage());}
							}
						  }// if rs.next
						try { rs.close(); }  catch(Exception e) {}
					}  // if nb==1
					// Under JDBC rules, turning autocommit back on commits any transaction still
					// open on the connection. When nb is not 1, this commits the empty-blob
					// update. An exception thrown earlier in the block skips this line.
					con.setAutoCommit(true);
				} else if ("sybase ase".equalsIgnoreCase(dbVendor)) { 
					stmt = con.createStatement();
					PreparedStatement prep = con.prepareStatement("UPDATE Attachment set AttFile = ? where AttID = "+ Utils.formatToSQL(context, attID));
					logger.debug("DBG1# taille de tableau de byte : "+ (attFile==null ? "NULL" : ""+attFile.length));
					ByteArrayInputStream attFileInput = new ByteArrayInputStream(attFile);
					// available() on a new ByteArrayInputStream is the whole array length, so a
					// 5000-byte attachment is bound as a 5000-byte stream.
					prep.setBinaryStream(1, attFileInput, attFileInput.available());
					prep.executeUpdate();
					prep.close();
				} else {
					// The update and its commit run as one transaction on this connection.
					// Autocommit is restored only when both succeed.
					con.setAutoCommit(false);
					PreparedStatement prep = con.prepareStatement("UPDATE Attachment set AttFile = ? where AttID = "+ Utils.formatToSQL(context, attID));
					logger.debug("DBG1# taille de tableau de byte : "+ (attFile==null ? "NULL" : ""+	attFile.length));
					prep.setBytes(1, attFile);
					prep.executeUpdate();
					prep.close();
					con.commit();
					con.setAutoCommit(true);
				}
			}  //try
			catch( SQLException e) {
				// SQL errors reach the caller here. Any other exception, a missing connection
				// included, is logged by the next handler and then reaches the caller as well.
				throw new FrontlineException(e.getMessage());
			} catch(java.lang.Exception e) {
				logger.warn("Exception caught. Message : " + e.getMessage() + ". Cause : " + e.getCause());
				logger.warn(e.getStackTrace());
				throw new FrontlineException(e.getMessage());
			} finally {
				// This method obtained the statement and the connection itself, and it closes both
				// here once the try has run.
				try {
					if ( stmt != null ) {
						stmt.close();
					}
				}catch (Exception ex) {
					logger.warn("Exception occured:"+"\n" + "Message: " + ex.getMessage() + "\n" + "Cause: " + ex.getCause());
				} finally {
					try{
						if ( con != null ) {
							con.close();
						}
					} catch (Exception ex) {
						logger.warn("Exception occured:"+"\n" + "Message: " + ex.getMessage() + "\n" + "Cause: " + ex.getCause());
					}
				}
			}
		} // end if
	}

	
	/**
	* Save the STANDARD fields into the Database
	* - Adds into the Vector "columnNames" all fields which does not belong to internal KERNEL && should be added into WHERE clause {INSERT, UPDATE, DELETE}
	* - Adds into the Vector "columnValues" all values which does not belong to internal KERNEL && should be added into WHERE clause {INSERT, UPDATE, DELETE}
	* @param	columnNames		Vector to add all used column_names going to FORMAT/ table
	* @param	columnValues	Vector to add all column_values going to FORMAT/ table
	**/
	@Override
	protected void saveStandards(Vector columnNames, Vector columnValues) throws FrontlineException {
		//FORMAT/ Adds all fields which does not belong to internal KERNEL
		columnNames.addElement("AttObjID");
		// columnNames and columnValues are parallel, with each name paired with exactly one value
		// at the same index, so additions must stay paired. A null field is sent as the bare text
		// null. AttID, AttFile and the creator, modifier and date columns are not added here, and
		// the content is written separately by saveBinary.
		if (attObjID == null) {
			columnValues.addElement("null");
		} else {
			columnValues.addElement(Utils.formatToSQL(context, attObjID));
		}
		columnNames.addElement("AttFileName");
		if (attFileName == null) {
			columnValues.addElement("null");
		} else {
			columnValues.addElement(Utils.formatToSQL(context, attFileName));
		}
		columnNames.addElement("AttDesc");
		if (attDesc == null) {
			columnValues.addElement("null");
		} else {
			columnValues.addElement(Utils.formatToSQL(context, attDesc));
		}
		columnNames.addElement("AttMbm");
		// The MIN_VALUE marker is written as SQL null, and populateStandardsFromRS reads SQL null
		// back as the marker.
		if (attMbm == Integer.MIN_VALUE) {
			columnValues.addElement("null");
		} else {
			columnValues.addElement(String.valueOf(attMbm));
		}
		columnNames.addElement("AttMbs");
		if (attMbs == Integer.MIN_VALUE) {
			columnValues.addElement("null");
		} else {
			columnValues.addElement(String.valueOf(attMbs));
		}
		columnNames.addElement("AttContentType");
		if (attContentType == null) {
			columnValues.addElement("null");
		} else {
			columnValues.addElement(Utils.formatToSQL(context, attContentType));
		}
	}

	/**
	* Modifies the attContentType field
	* @param	newAttContentType	the attribute new value
	**/
	public void setAttContentType(String newAttContentType) {
		// Setters trim and turn blank input into null, so a string field set here is always null
		// or non-empty trimmed text.
		if ((newAttContentType == null) || ("" .equals(newAttContentType.trim())) ) {
			attContentType = null;
		} else {
			attContentType = newAttContentType.trim();
		}
	}

	/**
	* Modifies the attCrDt field
	* @param	newAttCrDt	the attribute new value
	**/
	public void setAttCrDt(Date newAttCrDt) {
		attCrDt = newAttCrDt;
	}

	/**
	* Modifies the attCreID field
	* @param	newAttCreID	the attribute new value
	**/
	public void setAttCreID(String newAttCreID) {
		if ((newAttCreID == null) || ("" .equals(newAttCreID.trim())) ) {
			attCreID = null;
		} else {
			attCreID = newAttCreID.trim();
		}
	}

	/**
	* Modifies the attDesc field
	* @param	newAttDesc	the attribute new value
	**/
	public void setAttDesc(String newAttDesc) {
		if ((newAttDesc == null) || ("" .equals(newAttDesc.trim())) ) {
			attDesc = null;
		} else {
			attDesc = newAttDesc.trim();
		}
	}

	/**
	* Modifies the attFile field
	* @param	newAttFile	the attribute new value
	**/
	public void setAttFile(byte[] newAttFile) {
		// The array is kept by reference, so later changes to the caller's array change this
		// bean's content.
		attFile = newAttFile;
	}

	/**
	* Modifies the attFileName field
	* @param	newAttFileName	the attribute new value
	**/
	public void setAttFileName(String newAttFileName) {
		if ((newAttFileName == null) || ("" .equals(newAttFileName.trim())) ) {
			attFileName = null;
		} else {
			attFileName = newAttFileName.trim();
		}
	}

	/**
	* Modifies the attID field
	* @param	newAttID	the attribute new value
	**/
	public void setAttID(String newAttID) {
		if ((newAttID == null) || ("" .equals(newAttID.trim())) ) {
			attID = null;
		} else {
			attID = newAttID.trim();
		}
	}

	/**
	* Modifies the attMbm field
	* @param	newAttMbm	the attribute new value
	**/
	public void setAttMbm(int newAttMbm) {
		// Passing Integer.MIN_VALUE marks the field unset, and saveStandards then writes null for
		// it.
		attMbm = newAttMbm;
	}

	/**
	* Modifies the attMbs field
	* @param	newAttMbs	the attribute new value
	**/
	public void setAttMbs(int newAttMbs) {
		attMbs = newAttMbs;
	}

	/**
	* Modifies the attModID field
	* @param	newAttModID	the attribute new value
	**/
	public void setAttModID(String newAttModID) {
		if ((newAttModID == null) || ("" .equals(newAttModID.trim())) ) {
			attModID = null;
		} else {
			attModID = newAttModID.trim();
		}
	}

	/**
	* Modifies the attObjID field
	* @param	newAttObjID	the attribute new value
	**/
	public void setAttObjID(String newAttObjID) {
		if ((newAttObjID == null) || ("" .equals(newAttObjID.trim())) ) {
			attObjID = null;
		} else {
			attObjID = newAttObjID.trim();
		}
	}

	/**
	* Modifies the attUpd field
	* @param	newAttUpd	the attribute new value
	**/
	public void setAttUpd(Date newAttUpd) {
		attUpd = newAttUpd;
	}

	/**
	* Modifies the creation date of the bean
	* @param	newAttCrDt	the attribute new value
	**/
	@Override
	protected void setCrDt(Date newAttCrDt) {
		attCrDt = newAttCrDt;
	}

	/**
	* Modifies the creation ID of the bean
	* @param	newAttCreID	the attribute new value
	**/
	@Override
	protected void setCreID(String newAttCreID) {
		if ((newAttCreID == null) || ("" .equals(newAttCreID.trim())) ) {
			attCreID = null;
		} else {
			attCreID = newAttCreID.trim();
		}
	}

	/**
	* Modifies the identifier of the bean
	* @param	newAttID	the attribute new value
	**/
	@Override
	public void setID(String newAttID) {
		// Same rule as setAttID: blank becomes null, so getID throws afterwards.
		if ((newAttID == null) || ("" .equals(newAttID.trim())) ) {
			attID = null;
		} else {
			attID = newAttID.trim();
		}
	}

	/**
	* Modifies from memory the last date of modification
	* @param	newAttMbm	last memory modification date
	**/
	protected void setMbm(int newAttMbm) {
		attMbm = newAttMbm;
	}

	/**
	* Modifies from memory the last date of synchronisation
	* @param	newAttMbs	last memory synchronisation date
	**/
	protected void setMbs(int newAttMbs) {
		attMbs = newAttMbs;
	}

	/**
	* Modifies the modification ID of the bean
	* @param	newAttModID	the attribute new value
	**/
	@Override
	protected void setModID(String newAttModID) {
		if ((newAttModID == null) || ("" .equals(newAttModID.trim())) ) {
			attModID = null;
		} else {
			attModID = newAttModID.trim();
		}
	}

	/**
	* Modifies the modification date of the bean
	* @param	newAttUpd	the new value
	**/
	@Override
	protected void setUpd(Date newAttUpd) {
		attUpd = newAttUpd;
	}


}
