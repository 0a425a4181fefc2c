package com.miriro.frontline;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Date;
import java.util.Enumeration;
import java.util.Properties;
import java.util.Vector;

import javax.activation.DataHandler;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Multipart;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Class DocumentBean
 * 
 * Bean mapped on the 'Document' table.
 * It is part of the Java Frontline model.
 */
public class DocumentBean extends BasicBean implements FrontlineLoadable {

    /**
     * Used by the ResultSet constructors and by sendMail, which log errors instead of throwing
     * them.
     */
    private static final Log logger = LogFactory.getLog(DocumentBean.class);
    
    /**
     * docID is both this bean's key and the value matched against MvaText in preDelete.
     */
    private String docID = null;
    private String docObjID = null;
    private String docAttID = null;
    private String docAttFileName = null;
    private String docType = null;
    /**
     * Boolean fields start false and have no unset marker, unlike the int and string fields.
     */
    private boolean docIsWord = false;
    private String docActID = null;
    private String docLngID = null;
    private Date docDate = null;
    private String docNotes = null;
    /**
     * The multivalued fields hold Strings. The setters and request parsing store either null or a
     * non-empty Vector, never an empty one.
     */
    private Vector docRolesID = null;
    private Vector docDocID = null;
    private String docTitle = null;
    private String docCode = null;
    private boolean docIsArchive = false;
    private String docCatID = null;
    private String docVersion = null;
    private String docCreID = null;
    private String docModID = null;
    private Date docCrDt = null;
    private Date docUpd = null;
    /**
     * Integer.MIN_VALUE marks "no value" for both int fields. Loading maps SQL NULL to it, the
     * getters throw on it, and saveStandards writes it back as NULL.
     */
    private int docMbm = Integer.MIN_VALUE;
    private int docMbs = Integer.MIN_VALUE;
    private Vector docPartitionID = null;

    /**
     * Constructor with no initialization data.
     * 
     * @throws FrontlineException
     *             if an unforeseen problem occurs
     */
    public DocumentBean() throws FrontlineException {
        super();
        // Every constructor sets the table name itself.
        SQL_TABLE_NAME = "Document";
    }

    /**
     * Constructor using a Frontline context.
     * 
     * @param context
     *            the Frontline context of the bean
     * @throws FrontlineException
     *             if an unforeseen problem occurs
     */
    public DocumentBean(FlContext context) throws FrontlineException {
        super();
        SQL_TABLE_NAME = "Document";
        // Only the context is set here; no data is loaded.
        this.context = context;
    }

    /**
     * Constructor with an id and a Frontline context.
     * 
     * @param id
     *            the id of the bean to be initialized
     * @param context
     *            the Frontline context of the bean
     * @throws FrontlineException
     *             if an unforeseen problem occurs
     * @throws AccessDeniedException
     *             if the user (whom credentials are in the context) does not have
     *             the permission to perform the initialization
     */
    public DocumentBean(String id, FlContext context) throws FrontlineException, AccessDeniedException {
        super();
        SQL_TABLE_NAME = "Document";
        this.context = context;
        try {
            populateFromID(id);
        } catch (FrontlineException ex) {
            // A FrontlineException from loading is rethrown with the requested ID added to its
            // message.
            throw new FrontlineException("[DocumentBean.populateFromRS()] unable to initialize bean with id = " + id
                    + " (" + ex.getMessage() + ")");
        }
    }

    /**
     * Constructor with an id and a Web Service HTTP session.
     * 
     * @param id
     *            the id of the bean to be initialized
     * @param session
     *            the current HTTP Session being executed
     * @throws FrontlineException
     *             if an unforeseen problem occurs
     * @throws AccessDeniedException
     *             if the user (whom credentials are in the session) does not have
     *             the permission to perform the initialization
     */
    public DocumentBean(String id, HttpSession session) throws FrontlineException, AccessDeniedException {
        super();
        SQL_TABLE_NAME = "Document";
        this.session = session;
        // Here the context is taken from the session rather than passed in by the caller.
        initializeContext(session);
        try {
            populateFromID(id);
        } catch (FrontlineException ex) {
            throw new FrontlineException("[DocumentBean.populateFromRS()] unable to initialize bean with id = " + id
                    + " (" + ex.getMessage() + ")");
        }
    }

    /**
     * Constructor with an JDBC ResultSet and a Frontline context.
     * The JDBC ResultSet has to be in a pointing state and locked by the developper.
     * 
     * @param rs
     *            the JDBC ResultSet to initialize the bean from
     * @param context
     *            the Frontline context of the bean
     * @throws FrontlineException
     *             if an unforeseen problem occurs
     * @throws AccessDeniedException
     *             if the user (whom credentials are in the context) does not have
     *             the permission to perform the initialization
     */
    public DocumentBean(ResultSet rs, FlContext context) throws FrontlineException, AccessDeniedException {
        super();
        SQL_TABLE_NAME = "Document";
        this.context = context;
        try {
            populateFromRS(rs);
        } catch (SQLException ex) {
            // SQL errors are logged, not thrown, so the new bean may hold only the fields read
            // before the failure.
            logger.error("[DocumentBean] SQLException : " + ex.getMessage());
            logger.error("[DocumentBean] SQLState : " + ex.getSQLState());
            logger.error("[DocumentBean] Vendor : " + ex.getErrorCode());
        }
    }

    /**
     * Constructor with an JDBC ResultSet and a Web Service HTTP session.
     * The JDBC ResultSet has to be in a pointing state and locked by the developper.
     * 
     * @param rs
     *            the JDBC ResultSet to initialize the bean from
     * @param session
     *            the current HTTP Session being executed
     * @throws FrontlineException
     *             if an unforeseen problem occurs
     * @throws AccessDeniedException
     *             if the user (whom credentials are in the session) does not have
     *             the permission to perform the initialization
     */
    public DocumentBean(ResultSet rs, HttpSession session) throws FrontlineException, AccessDeniedException {
        super();
        SQL_TABLE_NAME = "Document";
        this.session = session;
        initializeContext(session);
        try {
            populateFromRS(rs);
        } catch (SQLException ex) {
            // SQL errors are logged, not thrown, so the new bean may hold only the fields read
            // before the failure.
            logger.error("[DocumentBean] SQLException : " + ex.getMessage());
            logger.error("[DocumentBean] SQLState : " + ex.getSQLState());
            logger.error("[DocumentBean] Vendor : " + ex.getErrorCode());
        }
    }

    /**
     * Constructor with the HTTP Session of the current Frontline Web Service Session.
     * 
     * @param session
     *            the HTTP Session of the current Frontline Web Service
     * @throws FrontlineException
     *             if an unforeseen problem occurs
     */
    public DocumentBean(HttpSession session) throws FrontlineException {
        super();
        SQL_TABLE_NAME = "Document";
        this.session = session;
        initializeContext(session);
    }

    /**
     * Returns the value of the 'Crdt' field.
     * 
     * @return the value of the 'Crdt' field
     * 
     * @throws FieldNotInitializedException
     *             if the field has no value
     */
    @Override
    public Date getCrDt() throws FieldNotInitializedException {
        // Reads the same field as getDocCrDt. getCreID, getModID, getUpd, getID, getMbm and getMbs
        // likewise share their fields with the matching getDoc... methods.
        if (docCrDt != null) {
            return docCrDt;
        } else {
            throw new FieldNotInitializedException("DocCrDt");
        }
    }

    /**
     * Returns the value of the 'CreID' field.
     * 
     * @return the value of the 'CreID' field
     * 
     * @throws FieldNotInitializedException
     *             if the field has no value
     */
    @Override
    public String getCreID() throws FieldNotInitializedException {
        // An empty string counts as unset. It is replaced by null before the exception is thrown,
        // so the field is null afterwards. Every string getter below does the same, while the date
        // getters only test for null.
        if (docCreID != null && !"".equals(docCreID)) {
            return docCreID;
        } else {
            docCreID = null;
            throw new FieldNotInitializedException("DocCreID");
        }
    }

    /**
     * Returns the value of the 'DocActID' field.
     * 
     * @return the value of the 'DocActID' field
     * 
     * @throws FieldNotInitializedException
     *             if the field has no value
     */
    public String getDocActID() throws FieldNotInitializedException {
        if (docActID != null && !"".equals(docActID)) {
            return docActID;
        } else {
            docActID = null;
            throw new FieldNotInitializedException("DocActID");
        }
    }

    /**
     * Returns the value of the 'DocLngID' field.
     * 
     * @return the value of the 'DocLngID' field
     * 
     * @throws FieldNotInitializedException
     *             if the field has no value
     */
    public String getDocLngID() throws FieldNotInitializedException {
        if (docLngID != null && !"".equals(docLngID)) {
            return docLngID;
        } else {
            docLngID = null;
            throw new FieldNotInitializedException("DocLngID");
        }
    }

    /**
     * Returns the value of the 'DocAttFileName' field.
     * It is the name of the attached file.
     * 
     * @return the value of the 'DocAttFileName' field
     * 
     * @throws FieldNotInitializedException
     *             if the field has no value
     */
    public String getDocAttFileName() throws FieldNotInitializedException {
        if (docAttFileName != null && !"".equals(docAttFileName)) {
            return docAttFileName;
        } else {
            docAttFileName = null;
            throw new FieldNotInitializedException("DocAttFileName");
        }
    }

    /**
     * Returns the value of the 'DocAttID' field.
     * It is the ID of the attachment holding the file.
     * 
     * @return the value of the 'DocAttID' field
     * 
     * @throws FieldNotInitializedException
     *             if the field has no value
     */
    public String getDocAttID() throws FieldNotInitializedException {
        if (docAttID != null && !"".equals(docAttID)) {
            return docAttID;
        } else {
            docAttID = null;
            throw new FieldNotInitializedException("DocAttID");
        }
    }

    /**
     * Returns the value of the 'DocCatID' field.
     * 
     * @return the value of the 'DocCatID' field
     * 
     * @throws FieldNotInitializedException
     *             if the field has no value
     */
    public String getDocCatID() throws FieldNotInitializedException {
        if (docCatID != null && !"".equals(docCatID)) {
            return docCatID;
        } else {
            docCatID = null;
            throw new FieldNotInitializedException("DocCatID");
        }
    }

    /**
     * Returns the value of the 'DocCode' field.
     * 
     * @return the value of the 'DocCode' field
     * 
     * @throws FieldNotInitializedException
     *             if the field has no value
     */
    public String getDocCode() throws FieldNotInitializedException {
        if (docCode != null && !"".equals(docCode)) {
            return docCode;
        } else {
            docCode = null;
            throw new FieldNotInitializedException("DocCode");
        }
    }

    /**
     * Returns the value of the 'DocCrDt' field.
     * 
     * @return the value of the 'DocCrDt' field
     * 
     * @throws FieldNotInitializedException
     *             if the field has no value
     */
    public Date getDocCrDt() throws FieldNotInitializedException {
        if (docCrDt != null) {
            return docCrDt;
        } else {
            throw new FieldNotInitializedException("DocCrDt");
        }
    }

    /**
     * Returns the value of the 'DocCreID' field.
     * 
     * @return the value of the 'DocCreID' field
     * 
     * @throws FieldNotInitializedException
     *             if the field has no value
     */
    public String getDocCreID() throws FieldNotInitializedException {
        if (docCreID != null && !"".equals(docCreID)) {
            return docCreID;
        } else {
            docCreID = null;
            throw new FieldNotInitializedException("DocCreID");
        }
    }

    /**
     * Returns the value of the 'DocDate' field.
     * 
     * @return the value of the 'DocDate' field
     * 
     * @throws FieldNotInitializedException
     *             if the field has no value
     */
    public Date getDocDate() throws FieldNotInitializedException {
        if (docDate != null) {
            return docDate;
        } else {
            throw new FieldNotInitializedException("DocDate");
        }
    }

    /**
     * Returns the value of the 'DocDocID' field.
     * 
     * @return the value of the 'DocDocID' field
     * This method returns a Vector of String
     * 
     * @throws FieldNotInitializedException
     *             if the field has no value
     */
    public Vector getDocDocID() throws FieldNotInitializedException {
        // Returns the field itself, not a copy, so changes the caller makes to the Vector reach
        // the bean. An empty Vector counts as unset and is replaced by null.
        if (docDocID != null && docDocID.size() > 0) {
            return docDocID;
        } else {
            docDocID = null;
            throw new FieldNotInitializedException("DocDocID");
        }
    }

    /**
     * Returns the value of the 'DocID' field.
     * 
     * @return the value of the 'DocID' field
     * 
     * @throws FieldNotInitializedException
     *             if the field has no value
     */
    public String getDocID() throws FieldNotInitializedException {
        if (docID != null && !"".equals(docID)) {
            return docID;
        } else {
            docID = null;
            throw new FieldNotInitializedException("DocID");
        }
    }

    /**
     * Returns the value of the 'DocMbm' field.
     * 
     * @return the value of the 'DocMbm' field
     * 
     * @throws FieldNotInitializedException
     *             if the field has no value
     */
    public int getDocMbm() throws FieldNotInitializedException {
        // Integer.MIN_VALUE is the "no value" marker, so a stored value of exactly
        // Integer.MIN_VALUE reads as unset.
        if (docMbm != Integer.MIN_VALUE) {
            return docMbm;
        } else {
            throw new FieldNotInitializedException("DocMbm");
        }
    }

    /**
     * Returns the value of the 'DocMbs' field.
     * 
     * @return the value of the 'DocMbs' field
     * 
     * @throws FieldNotInitializedException
     *             if the field has no value
     */
    public int getDocMbs() throws FieldNotInitializedException {
        if (docMbs != Integer.MIN_VALUE) {
            return docMbs;
        } else {
            throw new FieldNotInitializedException("DocMbs");
        }
    }

    /**
     * Returns the value of the 'DocModID' field.
     * 
     * @return the value of the 'DocModID' field
     * 
     * @throws FieldNotInitializedException
     *             if the field has no value
     */
    public String getDocModID() throws FieldNotInitializedException {
        if (docModID != null && !"".equals(docModID)) {
            return docModID;
        } else {
            docModID = null;
            throw new FieldNotInitializedException("DocModID");
        }
    }

    /**
     * Returns the value of the 'DocNotes' field.
     * 
     * @return the value of the 'DocNotes' field
     * 
     * @throws FieldNotInitializedException
     *             if the field has no value
     */
    public String getDocNotes() throws FieldNotInitializedException {
        if (docNotes != null && !"".equals(docNotes)) {
            return docNotes;
        } else {
            docNotes = null;
            throw new FieldNotInitializedException("DocNotes");
        }
    }

    /**
     * Returns the value of the 'DocObjID' field.
     * 
     * @return the value of the 'DocObjID' field
     * 
     * @throws FieldNotInitializedException
     *             if the field has no value
     */
    public String getDocObjID() throws FieldNotInitializedException {
        if (docObjID != null && !"".equals(docObjID)) {
            return docObjID;
        } else {
            docObjID = null;
            throw new FieldNotInitializedException("DocObjID");
        }
    }

    /**
     * Returns the value of the 'DocRolesID' field.
     * 
     * @return the value of the 'DocRolesID' field
     * This method returns a Vector of String
     * 
     * @throws FieldNotInitializedException
     *             if the field has no value
     */
    public Vector getDocRolesID() throws FieldNotInitializedException {
        // Same as getDocDocID: the field itself is returned, and an empty Vector is turned into
        // null.
        if (docRolesID != null && docRolesID.size() > 0) {
            return docRolesID;
        } else {
            docRolesID = null;
            throw new FieldNotInitializedException("DocRolesID");
        }
    }

    /**
     * Returns the value of the 'DocTitle' field.
     * 
     * @return the value of the 'DocTitle' field
     * 
     * @throws FieldNotInitializedException
     *             if the field has no value
     */
    public String getDocTitle() throws FieldNotInitializedException {
        if (docTitle != null && !"".equals(docTitle)) {
            return docTitle;
        } else {
            docTitle = null;
            throw new FieldNotInitializedException("DocTitle");
        }
    }

    /**
     * Returns the value of the 'DocType' field.
     * 
     * @return the value of the 'DocType' field
     * 
     * @throws FieldNotInitializedException
     *             if the field has no value
     */
    public String getDocType() throws FieldNotInitializedException {
        if (docType != null && !"".equals(docType)) {
            return docType;
        } else {
            docType = null;
            throw new FieldNotInitializedException("DocType");
        }
    }

    /**
     * Returns the value of the 'DocUpd' field.
     * 
     * @return the value of the 'DocUpd' field
     * 
     * @throws FieldNotInitializedException
     *             if the field has no value
     */
    public Date getDocUpd() throws FieldNotInitializedException {
        if (docUpd != null) {
            return docUpd;
        } else {
            throw new FieldNotInitializedException("DocUpd");
        }
    }

    /**
     * Returns the value of the 'DocVersion' field.
     * 
     * @return the value of the 'DocVersion' field
     * 
     * @throws FieldNotInitializedException
     *             if the field has no value
     */
    public String getDocVersion() throws FieldNotInitializedException {
        if (docVersion != null && !"".equals(docVersion)) {
            return docVersion;
        } else {
            docVersion = null;
            throw new FieldNotInitializedException("DocVersion");
        }
    }

    /**
     * Returns the value of the 'ID' field.
     * ID is the ID of a Frontline Bean
     *
     * 
     * @return the value of the 'ID' field
     * 
     * @throws FieldNotInitializedException
     *             if the field has no value
     */
    @Override
    public String getID() throws FieldNotInitializedException {
        if (docID != null && !"".equals(docID)) {
            return docID;
        } else {
            docID = null;
            throw new FieldNotInitializedException("DocID");
        }
    }

    /**
     * Returns the value of the 'Mbm' field.
     * 
     * @return the value of the 'Mbm' field
     * 
     * @throws FieldNotInitializedException
     *             if the field has no value
     */
    public int getMbm() throws FieldNotInitializedException {
        if (docMbm != Integer.MIN_VALUE) {
            return docMbm;
        } else {
            throw new FieldNotInitializedException("DocMbm");
        }
    }

    /**
     * Returns the value of the 'Mbs' field.
     * 
     * @return the value of the 'Mbs' field
     * 
     * @throws FieldNotInitializedException
     *             if the field has no value
     */
    public int getMbs() throws FieldNotInitializedException {
        if (docMbs != Integer.MIN_VALUE) {
            return docMbs;
        } else {
            throw new FieldNotInitializedException("DocMbs");
        }
    }

    /**
     * Returns the value of the 'ModID' field.
     * 
     * @return the value of the 'ModID' field
     * 
     * @throws FieldNotInitializedException
     *             if the field has no value
     */
    @Override
    public String getModID() throws FieldNotInitializedException {
        if (docModID != null && !"".equals(docModID)) {
            return docModID;
        } else {
            docModID = null;
            throw new FieldNotInitializedException("DocModID");
        }
    }

    /**
     * Returns the value of the 'Upd' field.
     * 
     * @return the value of the 'Upd' field
     * 
     * @throws FieldNotInitializedException
     *             if the field has no value
     */
    @Override
    public Date getUpd() throws FieldNotInitializedException {
        if (docUpd != null) {
            return docUpd;
        } else {
            throw new FieldNotInitializedException("DocUpd");
        }
    }

    /**
     * Returns the value of the 'DocIsArchive' field.
     * 
     * @return the value of the 'DocIsArchive' field
     */
    public boolean isDocIsArchive() throws FieldNotInitializedException {
        // A boolean has no unset state, so this never throws. false stands both for a stored false
        // and for a value never set.
        return docIsArchive;
    }

    /**
     * Returns the value of the 'DocIsWord' field.
     * 
     * @return the value of the 'DocIsWord' field
     */
    public boolean isDocIsWord() throws FieldNotInitializedException {
        // Never throws, for the same reason as isDocIsArchive.
        return docIsWord;
    }

    /**
     * Static wrapper on class 'BasicBean', see javadoc of this class for more information.
     * 
     */
    public static Vector list(FlContext context) throws SyntaxException, FrontlineException {
        // When they are omitted, beginIndex and nbEntry are passed as 0 and andThenOr as false.
        // The casts give each null a definite type so the right BasicBean overload is chosen.
        // Every list wrapper below follows this pattern with "Document" as the table.
        return BasicBean.list(context, "Document", (String[][]) null, (String[]) null, 0, 0, false);
    }

    /**
     * Static wrapper on class 'BasicBean', see javadoc of this class for more information.
     * 
     */
    public static Vector list(FlContext context, String[][] query) throws SyntaxException, FrontlineException {
        return BasicBean.list(context, "Document", query, (String[]) null, 0, 0, false);
    }

    /**
     * Static wrapper on class 'BasicBean', see javadoc of this class for more information.
     * 
     */
    public static Vector list(FlContext context, String[][] query, String[] orderBy) throws SyntaxException,
            FrontlineException {
        return BasicBean.list(context, "Document", query, orderBy, 0, 0, false);
    }

    /**
     * Static wrapper on class 'BasicBean', see javadoc of this class for more information.
     * 
     */
    public static Vector list(FlContext context, String[][] query, String[] orderBy, int beginIndex, int nbEntry)
            throws SyntaxException, FrontlineException {
        return BasicBean.list(context, "Document", query, orderBy, beginIndex, nbEntry, false);
    }

    /**
     * Static wrapper on class 'BasicBean', see javadoc of this class for more information.
     * 
     */
    public static Vector list(FlContext context, String[][] query, String[] orderBy, int beginIndex, int nbEntry,
            boolean andThenOr) throws SyntaxException, FrontlineException {
        return BasicBean.list(context, "Document", query, orderBy, beginIndex, nbEntry, andThenOr);
    }

    /**
     * Static wrapper on class 'BasicBean', see javadoc of this class for more information.
     * 
     */
    public static Vector list(FlContext context, String[][] query, String[] orderBy, boolean andThenOr)
            throws SyntaxException, FrontlineException {
        return BasicBean.list(context, "Document", query, orderBy, 0, 0, andThenOr);
    }

    /**
     * Static wrapper on class 'BasicBean', see javadoc of this class for more information.
     * 
     */
    public static Vector list(FlContext context, String[][] query, int beginIndex, int nbEntry) throws SyntaxException,
            FrontlineException {
        return BasicBean.list(context, "Document", query, (String[]) null, beginIndex, nbEntry, false);
    }

    /**
     * Static wrapper on class 'BasicBean', see javadoc of this class for more information.
     * 
     */
    public static Vector list(FlContext context, String[][] query, int beginIndex, int nbEntry, boolean andThenOr)
            throws SyntaxException, FrontlineException {
        return BasicBean.list(context, "Document", query, (String[]) null, beginIndex, nbEntry, andThenOr);
    }

    /**
     * Static wrapper on class 'BasicBean', see javadoc of this class for more information.
     * 
     */
    public static Vector list(FlContext context, String[][] query, boolean andThenOr) throws SyntaxException,
            FrontlineException {
        return BasicBean.list(context, "Document", query, (String[]) null, 0, 0, andThenOr);
    }

    /**
     * Static wrapper on class 'BasicBean', see javadoc of this class for more information.
     * 
     */
    public static Vector list(FlContext context, String[] orderBy) throws SyntaxException, FrontlineException {
        return BasicBean.list(context, "Document", (String[][]) null, orderBy, 0, 0, false);
    }

    /**
     * Static wrapper on class 'BasicBean', see javadoc of this class for more information.
     * 
     */
    public static Vector list(FlContext context, String[] orderBy, int beginIndex, int nbEntry) throws SyntaxException,
            FrontlineException {
        return BasicBean.list(context, "Document", (String[][]) null, orderBy, beginIndex, nbEntry, false);
    }

    /**
     * Static wrapper on class 'BasicBean', see javadoc of this class for more information.
     * 
     */
    public static Vector list(FlContext context, int beginIndex, int nbEntry) throws SyntaxException,
            FrontlineException {
        return BasicBean.list(context, "Document", (String[][]) null, (String[]) null, beginIndex, nbEntry, false);
    }

    /**
     * Static wrapper on class 'BasicBean', see javadoc of this class for more information.
     * 
     */
    public static Vector list(HttpSession session) throws SyntaxException, FrontlineException {
        return BasicBean.list(session, "Document", (String[][]) null, (String[]) null, 0, 0, false);
    }

    /**
     * Static wrapper on class 'BasicBean', see javadoc of this class for more information.
     * 
     */
    public static Vector list(HttpSession session, String[][] query) throws SyntaxException, FrontlineException {
        return BasicBean.list(session, "Document", query, (String[]) null, 0, 0, false);
    }

    /**
     * Static wrapper on class 'BasicBean', see javadoc of this class for more information.
     * 
     */
    public static Vector list(HttpSession session, String[][] query, String[] orderBy) throws SyntaxException,
            FrontlineException {
        return BasicBean.list(session, "Document", query, orderBy, 0, 0, false);
    }

    /**
     * Static wrapper on class 'BasicBean', see javadoc of this class for more information.
     * 
     */
    public static Vector list(HttpSession session, String[][] query, String[] orderBy, int beginIndex, int nbEntry)
            throws SyntaxException, FrontlineException {
        return BasicBean.list(session, "Document", query, orderBy, beginIndex, nbEntry, false);
    }

    /**
     * Static wrapper on class 'BasicBean', see javadoc of this class for more information.
     * 
     */
    public static Vector list(HttpSession session, String[][] query, String[] orderBy, int beginIndex, int nbEntry,
            boolean andThenOr) throws SyntaxException, FrontlineException {
        return BasicBean.list(session, "Document", query, orderBy, beginIndex, nbEntry, andThenOr);
    }

    /**
     * Static wrapper on class 'BasicBean', see javadoc of this class for more information.
     * 
     */
    public static Vector list(HttpSession session, String[][] query, String[] orderBy, boolean andThenOr)
            throws SyntaxException, FrontlineException {
        return BasicBean.list(session, "Document", query, orderBy, 0, 0, andThenOr);
    }

    /**
     * Static wrapper on class 'BasicBean', see javadoc of this class for more information.
     * 
     */
    public static Vector list(HttpSession session, String[][] query, int beginIndex, int nbEntry) throws SyntaxException,
            FrontlineException {
        return BasicBean.list(session, "Document", query, (String[]) null, beginIndex, nbEntry, false);
    }

    /**
     * Static wrapper on class 'BasicBean', see javadoc of this class for more information.
     * 
     */
    public static Vector list(HttpSession session, String[][] query, int beginIndex, int nbEntry, boolean andThenOr)
            throws SyntaxException, FrontlineException {
        return BasicBean.list(session, "Document", query, (String[]) null, beginIndex, nbEntry, andThenOr);
    }

    /**
     * Static wrapper on class 'BasicBean', see javadoc of this class for more information.
     * 
     */
    public static Vector list(HttpSession session, String[][] query, boolean andThenOr) throws SyntaxException,
            FrontlineException {
        return BasicBean.list(session, "Document", query, (String[]) null, 0, 0, andThenOr);
    }

    /**
     * Static wrapper on class 'BasicBean', see javadoc of this class for more information.
     * 
     */
    public static Vector list(HttpSession session, String[] orderBy) throws SyntaxException, FrontlineException {
        return BasicBean.list(session, "Document", (String[][]) null, orderBy, 0, 0, false);
    }

    /**
     * Static wrapper on class 'BasicBean', see javadoc of this class for more information.
     * 
     */
    public static Vector list(HttpSession session, String[] orderBy, int beginIndex, int nbEntry)
            throws SyntaxException, FrontlineException {
        return BasicBean.list(session, "Document", (String[][]) null, orderBy, beginIndex, nbEntry, false);
    }

    /**
     * Static wrapper on class 'BasicBean', see javadoc of this class for more information.
     * 
     */
    public static Vector list(HttpSession session, int beginIndex, int nbEntry) throws SyntaxException,
            FrontlineException {
        return BasicBean.list(session, "Document", (String[][]) null, (String[]) null, beginIndex, nbEntry, false);
    }

    /**
     * Static wrapper on class 'BasicBean', see javadoc of this class for more information.
     * 
     */
    public static Vector listSummary(FlContext context, String[] fields) throws SyntaxException, FrontlineException {
        // Same defaults as the list wrappers, and the field list is always passed through
        // unchanged.
        return BasicBean.listSummary(context, "Document", fields, (String[][]) null, (String[]) null, 0, 0, false);
    }

    /**
     * Static wrapper on class 'BasicBean', see javadoc of this class for more information.
     * 
     */
    public static Vector listSummary(FlContext context, String[] fields, String[][] query) throws SyntaxException,
            FrontlineException {
        return BasicBean.listSummary(context, "Document", fields, query, (String[]) null, 0, 0, false);
    }

    /**
     * Static wrapper on class 'BasicBean', see javadoc of this class for more information.
     * 
     */
    public static Vector listSummary(FlContext context, String[] fields, String[][] query, String[] orderBy)
            throws SyntaxException, FrontlineException {
        return BasicBean.listSummary(context, "Document", fields, query, orderBy, 0, 0, false);
    }

    /**
     * Static wrapper on class 'BasicBean', see javadoc of this class for more information.
     * 
     */
    public static Vector listSummary(FlContext context, String[] fields, String[][] query, String[] orderBy,
            int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
        return BasicBean.listSummary(context, "Document", fields, query, orderBy, beginIndex, nbEntry, false);
    }

    /**
     * Static wrapper on class 'BasicBean', see javadoc of this class for more information.
     * 
     */
    public static Vector listSummary(FlContext context, String[] fields, String[][] query, String[] orderBy,
            int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException {
        return BasicBean.listSummary(context, "Document", fields, query, orderBy, beginIndex, nbEntry, andThenOr);
    }

    /**
     * Static wrapper on class 'BasicBean', see javadoc of this class for more information.
     * 
     */
    public static Vector listSummary(FlContext context, String[] fields, String[][] query, String[] orderBy,
            boolean andThenOr) throws SyntaxException, FrontlineException {
        return BasicBean.listSummary(context, "Document", fields, query, orderBy, 0, 0, andThenOr);
    }

    /**
     * Static wrapper on class 'BasicBean', see javadoc of this class for more information.
     * 
     */
    public static Vector listSummary(FlContext context, String[] fields, String[][] query, int beginIndex, int nbEntry)
            throws SyntaxException, FrontlineException {
        return BasicBean.listSummary(context, "Document", fields, query, (String[]) null, beginIndex, nbEntry, false);
    }

    /**
     * Static wrapper on class 'BasicBean', see javadoc of this class for more information.
     * 
     */
    public static Vector listSummary(FlContext context, String[] fields, String[][] query, int beginIndex, int nbEntry,
            boolean andThenOr) throws SyntaxException, FrontlineException {
        return BasicBean.listSummary(context, "Document", fields, query, (String[]) null, beginIndex, nbEntry,
                andThenOr);
    }

    /**
     * Static wrapper on class 'BasicBean', see javadoc of this class for more information.
     * 
     */
    public static Vector listSummary(FlContext context, String[] fields, String[][] query, boolean andThenOr)
            throws SyntaxException, FrontlineException {
        return BasicBean.listSummary(context, "Document", fields, query, (String[]) null, 0, 0, andThenOr);
    }

    /**
     * Static wrapper on class 'BasicBean', see javadoc of this class for more information.
     * 
     */
    public static Vector listSummary(FlContext context, String[] fields, String[] orderBy) throws SyntaxException,
            FrontlineException {
        return BasicBean.listSummary(context, "Document", fields, (String[][]) null, orderBy, 0, 0, false);
    }

    /**
     * Static wrapper on class 'BasicBean', see javadoc of this class for more information.
     * 
     */
    public static Vector listSummary(FlContext context, String[] fields, String[] orderBy, int beginIndex, int nbEntry)
            throws SyntaxException, FrontlineException {
        return BasicBean.listSummary(context, "Document", fields, (String[][]) null, orderBy, beginIndex, nbEntry,
                false);
    }

    /**
     * Static wrapper on class 'BasicBean', see javadoc of this class for more information.
     * 
     */
    public static Vector listSummary(FlContext context, String[] fields, int beginIndex, int nbEntry)
            throws SyntaxException, FrontlineException {
        return BasicBean.listSummary(context, "Document", fields, (String[][]) null, (String[]) null, beginIndex,
                nbEntry, false);
    }

    /**
     * Static wrapper on class 'BasicBean', see javadoc of this class for more information.
     * 
     */
    public static Vector listSummary(HttpSession session, String[] fields) throws SyntaxException, FrontlineException {
        return BasicBean.listSummary(session, "Document", fields, (String[][]) null, (String[]) null, 0, 0, false);
    }

    /**
     * Static wrapper on class 'BasicBean', see javadoc of this class for more information.
     * 
     */
    public static Vector listSummary(HttpSession session, String[] fields, String[][] query) throws SyntaxException,
            FrontlineException {
        return BasicBean.listSummary(session, "Document", fields, query, (String[]) null, 0, 0, false);
    }

    /**
     * Static wrapper on class 'BasicBean', see javadoc of this class for more information.
     * 
     */
    public static Vector listSummary(HttpSession session, String[] fields, String[][] query, String[] orderBy)
            throws SyntaxException, FrontlineException {
        return BasicBean.listSummary(session, "Document", fields, query, orderBy, 0, 0, false);
    }

    /**
     * Static wrapper on class 'BasicBean', see javadoc of this class for more information.
     * 
     */
    public static Vector listSummary(HttpSession session, String[] fields, String[][] query, String[] orderBy,
            int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
        return BasicBean.listSummary(session, "Document", fields, query, orderBy, beginIndex, nbEntry, false);
    }

    /**
     * Static wrapper on class 'BasicBean', see javadoc of this class for more information.
     * 
     */
    public static Vector listSummary(HttpSession session, String[] fields, String[][] query, String[] orderBy,
            int beginIndex, int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException {
        return BasicBean.listSummary(session, "Document", fields, query, orderBy, beginIndex, nbEntry, andThenOr);
    }

    /**
     * Static wrapper on class 'BasicBean', see javadoc of this class for more information.
     * 
     */
    public static Vector listSummary(HttpSession session, String[] fields, String[][] query, String[] orderBy,
            boolean andThenOr) throws SyntaxException, FrontlineException {
        return BasicBean.listSummary(session, "Document", fields, query, orderBy, 0, 0, andThenOr);
    }

    /**
     * Static wrapper on class 'BasicBean', see javadoc of this class for more information.
     * 
     */
    public static Vector listSummary(HttpSession session, String[] fields, String[][] query, int beginIndex, int nbEntry)
            throws SyntaxException, FrontlineException {
        return BasicBean.listSummary(session, "Document", fields, query, (String[]) null, beginIndex, nbEntry, false);
    }

    /**
     * Static wrapper on class 'BasicBean', see javadoc of this class for more information.
     * 
     */
    public static Vector listSummary(HttpSession session, String[] fields, String[][] query, int beginIndex,
            int nbEntry, boolean andThenOr) throws SyntaxException, FrontlineException {
        return BasicBean.listSummary(session, "Document", fields, query, (String[]) null, beginIndex, nbEntry,
                andThenOr);
    }

    /**
     * Static wrapper on class 'BasicBean', see javadoc of this class for more information.
     * 
     */
    public static Vector listSummary(HttpSession session, String[] fields, String[][] query, boolean andThenOr)
            throws SyntaxException, FrontlineException {
        return BasicBean.listSummary(session, "Document", fields, query, (String[]) null, 0, 0, andThenOr);
    }

    /**
     * Static wrapper on class 'BasicBean', see javadoc of this class for more information.
     * 
     */
    public static Vector listSummary(HttpSession session, String[] fields, String[] orderBy) throws SyntaxException,
            FrontlineException {
        return BasicBean.listSummary(session, "Document", fields, (String[][]) null, orderBy, 0, 0, false);
    }

    /**
     * Static wrapper on class 'BasicBean', see javadoc of this class for more information.
     * 
     */
    public static Vector listSummary(HttpSession session, String[] fields, String[] orderBy, int beginIndex, int nbEntry)
            throws SyntaxException, FrontlineException {
        return BasicBean.listSummary(session, "Document", fields, (String[][]) null, orderBy, beginIndex, nbEntry,
                false);
    }

    /**
     * Static wrapper on class 'BasicBean', see javadoc of this class for more information.
     * 
     */
    public static Vector listSummary(HttpSession session, String[] fields, int beginIndex, int nbEntry)
            throws SyntaxException, FrontlineException {
        return BasicBean.listSummary(session, "Document", fields, (String[][]) null, (String[]) null, beginIndex,
                nbEntry, false);
    }

    /**
     * This method populates the standard fields of this bean using a HTTP request of the Web Service.
     * Each field is set from the request parameter of the same name; an empty value clears it.
     * A field listed in the '$$presentFields' parameter but absent from the request is cleared too.
     * Multivalued fields are taken from all values of their parameter; a single value is split with the
     * separator given by the '$$multivalSeparator' parameter ('|' by default).
     * 
     * @param request
     *            the HTTP request to process
     * @throws FrontlineException
     *             if a parameter value cannot be translated or a date cannot be parsed
     */
    @Override
    public void populateStandardsFromRequest(HttpServletRequest request) throws FrontlineException {

        // getParameterNames also lists parameters sent with an empty value, so an emptied form
        // field still counts as present below.
        Enumeration names = request.getParameterNames();

        String param;
        // '|' is used when the parameter is missing or translates to null.
        String multivalSeparator = Utils.translateParam(context, request.getParameter("$$multivalSeparator"));
        if (multivalSeparator == null) {
            multivalSeparator = "|";
        }

        // The field list is split with the same separator as the multivalued fields, so a custom
        // $$multivalSeparator also changes how this list is read.
        Vector presentFields = Utils.explodeList(Utils.translateParam(context, request.getParameter("$$presentFields")), multivalSeparator);

        // The names are copied once into a Vector so each field check below can call contains() on
        // them. The Enumeration can be walked only once.
        Vector names_ = new Vector();
        while (names.hasMoreElements()) {
            names_.addElement(names.nextElement());
        }

        // Presence decides the outcome. A parameter sent with an empty or blank value clears the
        // field. A parameter that is not sent leaves the current value alone, unless
        // $$presentFields names it. The same rule holds for every field below.
        if (names_.contains("DocObjID")) {
            param = Utils.translateParam(context, request.getParameter("DocObjID")).trim();
            docObjID = (param.equals("") ? null : param);
        } else if (presentFields.contains("DocObjID"))
            docObjID = null;

        if (names_.contains("DocAttID")) {
            param = Utils.translateParam(context, request.getParameter("DocAttID")).trim();
            docAttID = (param.equals("") ? null : param);
        } else if (presentFields.contains("DocAttID"))
            docAttID = null;

        if (names_.contains("DocAttFileName")) {
            param = Utils.translateParam(context, request.getParameter("DocAttFileName")).trim();
            docAttFileName = (param.equals("") ? null : param);
        } else if (presentFields.contains("DocAttFileName"))
            docAttFileName = null;

        if (names_.contains("DocType")) {
            param = Utils.translateParam(context, request.getParameter("DocType")).trim();
            docType = (param.equals("") ? null : param);
        } else if (presentFields.contains("DocType"))
            docType = null;

        // Boolean fields have no unset state. An empty value, or a field listed in $$presentFields
        // but not sent, both give false.
        if (names_.contains("DocIsWord")) {
            param = Utils.translateParam(context, request.getParameter("DocIsWord")).trim();
            // new Boolean(String) is true only for "true" in any letter case. "1", "yes" or "on"
            // all give false, even though saveStandards writes this field as 1 or 0.
            docIsWord = (param.equals("") ? false : (new Boolean(param)).booleanValue());
        } else if (presentFields.contains("DocIsWord"))
            docIsWord = false;

        if (names_.contains("DocActID")) {
            param = Utils.translateParam(context, request.getParameter("DocActID")).trim();
            docActID = (param.equals("") ? null : param);
        } else if (presentFields.contains("DocActID"))
            docActID = null;

        if (names_.contains("DocLngID")) {
            param = Utils.translateParam(context, request.getParameter("DocLngID")).trim();
            docLngID = (param.equals("") ? null : param);
        } else if (presentFields.contains("DocLngID"))
            docLngID = null;

        if (names_.contains("DocDate")) {
            param = Utils.translateParam(context, request.getParameter("DocDate")).trim();
            try {
                // The date is parsed with the bean's HTTP session, not with the context. The parse
                // error is replaced by a fixed message that does not contain the rejected text.
                docDate = (param.equals("") ? null : Utils.formatDateFromWeb(session, param));
            } catch (DateParseException dpe) {
                throw new FrontlineException("Cannot parse docDate field value as a Date");
            }
        } else if (presentFields.contains("DocDate"))
            docDate = null;

        if (names_.contains("DocNotes")) {
            param = Utils.translateParam(context, request.getParameter("DocNotes")).trim();
            docNotes = (param.equals("") ? null : param);
        } else if (presentFields.contains("DocNotes"))
            docNotes = null;

        if (names_.contains("DocRolesID")) {
            // Several values can arrive in two ways: a repeated parameter, or one value joined by
            // the separator. Each value is trimmed before any split. With '|', DocRolesID=A|B
            // gives [A, B]. DocRolesID=A|B sent together with DocRolesID=C gives [A|B, C], because
            // only a lone value is split.
            String[] params = Utils.translateParameterValues(context, request.getParameterValues("DocRolesID"));
            Vector newValues = new Vector();
            for (int i = 0; i < params.length; i++) {
                newValues.addElement(params[i].trim());
            }
            // a single value is split with the separator
            if (newValues.size() == 1)
                newValues = Utils.explodeList((String) newValues.elementAt(0), multivalSeparator);
            // null/empty values are removed after the separator has been applied
            Vector values = new Vector();
            for (int i = 0; i < newValues.size(); i++) {
                param = (String) newValues.elementAt(i);
                // Blank entries are dropped. If none remain, the field becomes null rather than an
                // empty Vector, which matches what the getter treats as unset.
                if (param == null || "".equals(param))
				continue;
                values.addElement(param);
            }
            if (values.size() == 0)
                docRolesID = null;
            else
                docRolesID = values;
        } else if (presentFields.contains("DocRolesID"))
            docRolesID = null;

        // Same rules as DocRolesID above: repeated parameters or one separator-joined value,
        // blanks dropped, null when nothing is left.
        if (names_.contains("DocDocID")) {
            String[] params = Utils.translateParameterValues(context, request.getParameterValues("DocDocID"));
            Vector newValues = new Vector();
            for (int i = 0; i < params.length; i++) {
                newValues.addElement(params[i].trim());
            }
            // a single value is split with the separator
            if (newValues.size() == 1)
                newValues = Utils.explodeList((String) newValues.elementAt(0), multivalSeparator);
            // null/empty values are removed after the separator has been applied
            Vector values = new Vector();
            for (int i = 0; i < newValues.size(); i++) {
                param = (String) newValues.elementAt(i);
                if (param == null || "".equals(param))
				continue;
                values.addElement(param);
            }
            if (values.size() == 0)
                docDocID = null;
            else
                docDocID = values;
        } else if (presentFields.contains("DocDocID"))
            docDocID = null;

        if (names_.contains("DocTitle")) {
            param = Utils.translateParam(context, request.getParameter("DocTitle")).trim();
            docTitle = (param.equals("") ? null : param);
        } else if (presentFields.contains("DocTitle"))
            docTitle = null;

        if (names_.contains("DocCode")) {
            param = Utils.translateParam(context, request.getParameter("DocCode")).trim();
            docCode = (param.equals("") ? null : param);
        } else if (presentFields.contains("DocCode"))
            docCode = null;

        if (names_.contains("DocIsArchive")) {
            param = Utils.translateParam(context, request.getParameter("DocIsArchive")).trim();
            // Same parsing as DocIsWord: only "true", in any case, gives true.
            docIsArchive = (param.equals("") ? false : (new Boolean(param)).booleanValue());
        } else if (presentFields.contains("DocIsArchive"))
            docIsArchive = false;

        if (names_.contains("DocCatID")) {
            param = Utils.translateParam(context, request.getParameter("DocCatID")).trim();
            docCatID = (param.equals("") ? null : param);
        } else if (presentFields.contains("DocCatID"))
            docCatID = null;

        if (names_.contains("DocVersion")) {
            param = Utils.translateParam(context, request.getParameter("DocVersion")).trim();
            docVersion = (param.equals("") ? null : param);
        } else if (presentFields.contains("DocVersion"))
            docVersion = null;

        // Same rules as DocRolesID above: repeated parameters or one separator-joined value,
        // blanks dropped, null when nothing is left.
        if (names_.contains("DocPartitionID")) {
            String[] params = Utils.translateParameterValues(context, request.getParameterValues("DocPartitionID"));
            Vector newValues = new Vector();
            for (int i = 0; i < params.length; i++) {
                newValues.addElement(params[i].trim());
            }
            // a single value is split with the separator
            if (newValues.size() == 1)
                newValues = Utils.explodeList((String) newValues.elementAt(0), multivalSeparator);
            // null/empty values are removed after the separator has been applied
            Vector values = new Vector();
            for (int i = 0; i < newValues.size(); i++) {
                param = (String) newValues.elementAt(i);
                if (param == null || "".equals(param))
				continue;
                values.addElement(param);
            }
            if (values.size() == 0)
                docPartitionID = null;
            else
                docPartitionID = values;
        } else if (presentFields.contains("DocPartitionID"))
            docPartitionID = null;

    }

    /**
     * This method populates the standard fields of this bean using a JDBC ResultSet.
     * The JDBC ResultSet has to be in a pointing state when this method is called.
     * 
     * @param rs
     *            the JDBC ResultSet to use for population
     * @throws SQLException
     *             if a SQL exception occurs
     * @throws FrontlineException
     *             if a multivalued field cannot be retrieved
     */
    @Override
    public void populateStandardsFromRS(ResultSet rs) throws SQLException, FrontlineException {
        // The data dictionary supplies the field definitions that the multivalued lookups below
        // need.
        DataDictionary dico = getContext().getDataDictionary();

        // Every string column is trimmed on load, like the setters do. An all-blank column becomes
        // "" here and is turned into null only when its getter is called.
        docID = rs.getString("DocID");
        docID = ((docID == null) ? null : docID.trim());

        docObjID = rs.getString("DocObjID");
        docObjID = ((docObjID == null) ? null : docObjID.trim());

        docAttID = rs.getString("DocAttID");
        docAttID = ((docAttID == null) ? null : docAttID.trim());

        docAttFileName = rs.getString("DocAttFileName");
        docAttFileName = ((docAttFileName == null) ? null : docAttFileName.trim());

        docType = rs.getString("DocType");
        docType = ((docType == null) ? null : docType.trim());

        // getBoolean returns false for SQL NULL, so a NULL column and a stored false load the
        // same.
        docIsWord = rs.getBoolean("DocIsWord");

        docActID = rs.getString("DocActID");
        docActID = ((docActID == null) ? null : docActID.trim());

        docLngID = rs.getString("DocLngID");
        docLngID = ((docLngID == null) ? null : docLngID.trim());

        // getTimestamp keeps the time of day. SQL NULL stays null, and the getter then throws.
        docDate = rs.getTimestamp("DocDate");

        docNotes = rs.getString("DocNotes");
        docNotes = ((docNotes == null) ? null : docNotes.trim());

        try {
            // The multivalued fields are fetched through dbGetMultival by document ID rather than
            // read from this row. The ID is read from the result set again, untrimmed. Any
            // exception, checked or not, is rewrapped as a FrontlineException that names the
            // field. The FrontlineException catch comes first so those exceptions keep their own
            // message without the "unknown exception" label.
            docRolesID = dbGetMultival(dico.getFieldByName("DocRolesID"), rs.getString("DocID"));
        } catch (FrontlineException ex) {
            throw new FrontlineException("[DocumentBean.populateFromRS()] unable to retrieve multival value for field DocRolesID (" + ex.getMessage() + ")");
        } catch (Exception ex) {
            throw new FrontlineException("[DocumentBean.populateFromRS()] unknown exception on retrieving field DocRolesID (" + ex.getClass().getName() + " : "
                    + ex.getMessage() + ")");
        }
        try {
            docDocID = dbGetMultival(dico.getFieldByName("DocDocID"), rs.getString("DocID"));
        } catch (FrontlineException ex) {
            throw new FrontlineException("[DocumentBean.populateFromRS()] unable to retrieve multival value for field DocDocID (" + ex.getMessage() + ")");
        } catch (Exception ex) {
            throw new FrontlineException("[DocumentBean.populateFromRS()] unknown exception on retrieving field DocDocID (" + ex.getClass().getName() + " : "
                    + ex.getMessage() + ")");
        }

        docTitle = rs.getString("DocTitle");
        docTitle = ((docTitle == null) ? null : docTitle.trim());

        docCode = rs.getString("DocCode");
        docCode = ((docCode == null) ? null : docCode.trim());

        // Same as DocIsWord: NULL loads as false.
        docIsArchive = rs.getBoolean("DocIsArchive");

        docCatID = rs.getString("DocCatID");
        docCatID = ((docCatID == null) ? null : docCatID.trim());

        docVersion = rs.getString("DocVersion");
        docVersion = ((docVersion == null) ? null : docVersion.trim());

        docCreID = rs.getString("DocCreID");
        docCreID = ((docCreID == null) ? null : docCreID.trim());

        docModID = rs.getString("DocModID");
        docModID = ((docModID == null) ? null : docModID.trim());

        docCrDt = rs.getTimestamp("DocCrDt");

        docUpd = rs.getTimestamp("DocUpd");

        // getInt returns 0 for SQL NULL, so wasNull is the only way to tell NULL from a stored 0.
        // NULL is mapped to the Integer.MIN_VALUE marker that the getters and saveStandards treat
        // as "no value". For example, a NULL DocMbm loads as MIN_VALUE, getDocMbm throws, and a
        // later save writes null again.
        docMbm = rs.getInt("DocMbm");
        if (rs.wasNull())
            docMbm = Integer.MIN_VALUE;

        // Same NULL handling as DocMbm above.
        docMbs = rs.getInt("DocMbs");
        if (rs.wasNull())
            docMbs = Integer.MIN_VALUE;

        try {
            docPartitionID = dbGetMultival(dico.getFieldByName("DocPartitionID"), rs.getString("DocID"));
        } catch (FrontlineException ex) {
            throw new FrontlineException("[DocumentBean.populateFromRS()] unable to retrieve multival value for field DocPartitionID (" + ex.getMessage() + ")");
        } catch (Exception ex) {
            throw new FrontlineException("[DocumentBean.populateFromRS()] unknown exception on retrieving field DocPartitionID ("
                    + ex.getClass().getName() + " : " + ex.getMessage() + ")");
        }

    }

    /**
     * This method is called after a bean has been deleted.
     * Nothing is done here.
     *
     * @throws FrontlineException
     *             if the post-delete processing fails
     */
    @Override
    protected void postDelete() throws FrontlineException {
    }

    /**
     * This method is called each time a bean has been loaded.
     * Nothing is done here.
     *
     * @throws FrontlineException
     *             if the post-load processing fails
     */
    @Override
    protected void postLoad() throws FrontlineException {
    }

    /**
     * This method is called each time a bean has been saved.
     * Nothing is done here.
     *
     * @throws FrontlineException
     *             if the post-save processing fails
     */
    @Override
    protected void postSave() throws FrontlineException {
    }

    /**
     * This method is called each time a bean is about to be deleted.
     * It removes the references to this document held in the 'DocDocID' multivalued field of other documents.
     *
     * @throws FrontlineException
     *             if the references cannot be removed (the connection is rolled back)
     */
    @Override
    protected void preDelete() throws FrontlineException {
        // Both start as null so the finally block can run no matter which step failed.
        Connection con = null;
        Statement stmt = null;

        try {
            con = context.getConnection();
            // Autocommit is off so the delete takes effect only at the commit below, and can be
            // rolled back if the statement fails.
            con.setAutoCommit(false);

            stmt = con.createStatement();

            // Removes every DocDocID entry in other documents that points at this document, so no
            // document still refers to a deleted one. The ID is passed through Utils.formatToSQL
            // before it goes into the statement text.
            String delQuery = "DELETE FROM MvaDocDocID WHERE MvaText = " + Utils.formatToSQL(context, docID);
            stmt.executeUpdate(delQuery);

            con.commit();
        } catch (SQLException e) {
            try {
                con.rollback();
                // The FrontlineException thrown here is not an SQLException, so the inner catch
                // does not take it and it leaves the method. Only a failing rollback reaches the
                // inner catch, which then reports both the original message and the rollback
                // message.
                throw new FrontlineException(getClass().getName() + ".preDelete() failed. " + e.getClass().getName() + ". Message is :" + e.getMessage()
                        + ". Connection did rollback.");
            } catch (SQLException ex) {
                throw new FrontlineException(getClass().getName() + ".preDelete() failed. " + e.getClass().getName() + ". Message is :" + e.getMessage()
                        + ". Connection could not rollback (" + ex.getMessage() + ").");
            }
        } finally {
            // Autocommit is set back to true before the connection is closed, whatever the
            // outcome. Each cleanup step has its own try, so a failure in one does not skip the
            // steps after it. That includes a statement or connection that was never created.
            try {
                con.setAutoCommit(true);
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

    /**
     * This method is called each time before a bean is about to be loaded.
     * Nothing is done here.
     *
     * @throws FrontlineException
     *             if the pre-load processing fails
     */
    @Override
    protected void preLoad() throws FrontlineException {
    }

    /**
     * This method is called each time before a bean is about to be saved.
     * Nothing is done here.
     *
     * @throws FrontlineException
     *             if the pre-save processing fails
     */
    @Override
    protected void preSave() throws FrontlineException {
    }

    /**
     * This method sets all standard values to send for a SAVE.
     * These values are set into two Vectors, one for names and one for values.
     * Multivalued fields and the ID, creation and modification fields are not added here.
     * 
     * @param columnNames
     *            the names of the columns
     * @param columnValues
     *            the correspondent values of these columns
     * @throws FrontlineException
     *             if a value cannot be formatted
     */
    @Override
    protected void saveStandards(Vector columnNames, Vector columnValues) throws FrontlineException {
        getContext().getDataDictionary();

        // Type
        columnNames.addElement("DocType");
        // Names and values must stay aligned index by index, so every name added gets exactly one
        // value. "null" is added as an unquoted SQL literal, while real values go through
        // Utils.formatToSQL.
        if (docType == null)
            columnValues.addElement("null");
        else
            columnValues.addElement(Utils.formatToSQL(context, docType));

        // IsWord
        columnNames.addElement("DocIsWord");
        // Booleans are written as 1 or 0.
        columnValues.addElement(docIsWord ? "1" : "0");

        // ActID
        columnNames.addElement("DocActID");
        if (docActID == null)
            columnValues.addElement("null");
        else
            columnValues.addElement(Utils.formatToSQL(context, docActID));

        // LngID
        columnNames.addElement("DocLngID");
        if (docLngID == null)
            columnValues.addElement("null");
        else
            columnValues.addElement(Utils.formatToSQL(context, docLngID));

        // Date
        columnNames.addElement("DocDate");
        if (docDate == null)
            columnValues.addElement("null");
        else
            columnValues.addElement(Utils.formatToSQL(context, docDate));

        // Mbm
        columnNames.addElement("DocMbm");
        // The MIN_VALUE marker is written as SQL NULL, so an unset value stays NULL after a save.
        if (docMbm == Integer.MIN_VALUE)
            columnValues.addElement("null");
        else
            columnValues.addElement(String.valueOf(docMbm));

        // Mbs
        columnNames.addElement("DocMbs");
        if (docMbs == Integer.MIN_VALUE)
            columnValues.addElement("null");
        else
            columnValues.addElement(String.valueOf(docMbs));

        // ObjID
        columnNames.addElement("DocObjID");
        if (docObjID == null)
            columnValues.addElement("null");
        else
            columnValues.addElement(Utils.formatToSQL(context, docObjID));

        // AttID
        columnNames.addElement("DocAttID");
        if (docAttID == null)
            columnValues.addElement("null");
        else
            columnValues.addElement(Utils.formatToSQL(context, docAttID));

        // AttFileName
        columnNames.addElement("DocAttFileName");
        if (docAttFileName == null)
            columnValues.addElement("null");
        else
            columnValues.addElement(Utils.formatToSQL(context, docAttFileName));

        // Notes
        columnNames.addElement("DocNotes");
        if (docNotes == null)
            columnValues.addElement("null");
        else
            columnValues.addElement(Utils.formatToSQL(context, docNotes));

        // Title
        columnNames.addElement("DocTitle");
        if (docTitle == null)
            columnValues.addElement("null");
        else
            columnValues.addElement(Utils.formatToSQL(context, docTitle));

        // Code
        columnNames.addElement("DocCode");
        if (docCode == null)
            columnValues.addElement("null");
        else
            columnValues.addElement(Utils.formatToSQL(context, docCode));

        // IsArchive
        columnNames.addElement("DocIsArchive");
        columnValues.addElement(docIsArchive ? "1" : "0");

        // CatID
        columnNames.addElement("DocCatID");
        if (docCatID == null)
            columnValues.addElement("null");
        else
            columnValues.addElement(Utils.formatToSQL(context, docCatID));

        // Version
        columnNames.addElement("DocVersion");
        if (docVersion == null)
            columnValues.addElement("null");
        else
            columnValues.addElement(Utils.formatToSQL(context, docVersion));

    }

    /**
     * This method sends the given attachment, with the specified body of mail to the
     * specified addressees on behalf of the specified addresser.
     * Mail and access errors are logged, not thrown.
     *
     * @param from
     *            the email address of the addresser
     * @param to
     *            the email addresses of the addressees
     * @param subject
     *            the subject of the mail
     * @param body
     *            the body of the mail
     * @throws FrontlineException if the attachment cannot be read.
     */
    public void sendMail(String from, String[] to, String subject, String body) throws FrontlineException {

        // Copy of the system properties
        Properties props = (Properties) System.getProperties().clone();

        // Setup mail server
        props.put("mail.smtp.host", context.getContextParameter("OutMailServer"));

        // Get session
        Session session = Session.getDefaultInstance(props, null);

        // Session.getDefaultInstance returns one session for the whole JVM. The properties,
        // including the OutMailServer host, count only on the call that first creates that
        // session. The properties are cloned above so that setting the host does not change the
        // global system properties.
        try {

            // Define message
            MimeMessage msg = new MimeMessage(session);
            msg.setFrom(new InternetAddress(from));

            // Set recipients
            InternetAddress[] address = new InternetAddress[to.length];
            // A malformed address throws AddressException, which is a MessagingException. The
            // catch below logs it and nothing is sent.
            for (int i = 0; i < to.length; i++) {
                address[i] = new InternetAddress(to[i]);
            }
            msg.setRecipients(Message.RecipientType.TO, address);

            // Set subject
            msg.setSubject(subject);

            // Body text
            MimeBodyPart mbp1 = new MimeBodyPart();
            mbp1.setText(body);

            // Attachment
            MimeBodyPart mbp2 = new MimeBodyPart();

            // The attachment is loaded from docAttID. An AccessDeniedException here is logged and
            // no mail is sent, while a FrontlineException raised while reading the file goes to
            // the caller.
            AttachmentBean att = new AttachmentBean(docAttID, context);

            // Build the mail attachment
            FlMailAttachment fma = new FlMailAttachment(docAttFileName, att.getAttFile(), att.getAttContentType());

            mbp2.setDataHandler(new DataHandler(fma));
            // docAttFileName names both the attachment's data source and the file name of the
            // part.
            mbp2.setFileName(docAttFileName);

            Multipart mp = new MimeMultipart();
            // The body text comes first and the attachment second.
            mp.addBodyPart(mbp1);
            mp.addBodyPart(mbp2);

            // Include the parts
            msg.setContent(mp);

            // Set date
            msg.setSentDate(new Date());

            // Send
            Transport.send(msg);

        } catch (MessagingException mex) {
            // Mail errors stop here: they are logged, not thrown, so the caller cannot tell a
            // failed send from a sent one.
            logger.error("STACK TRACE : ", mex);
            Exception ex = null;
            // The underlying cause, if any, is chained as the next exception and is logged
            // separately.
            if ((ex = mex.getNextException()) != null) {
                logger.error("STACK TRACE : ", ex);
            }
        } catch (AccessDeniedException e) {
            logger.error("DocumentBean.sendMail() : " + e + " " + e.getMessage());
            logger.error("STACK TRACE : ", e);
        }
    }

    @Override
    protected void setCrDt(Date newDocCrDt) {
        docCrDt = newDocCrDt;
    }

    @Override
    protected void setCreID(String newDocCreID) {
        // Null or blank input clears the field, and anything else is stored trimmed. All string
        // setters below follow this rule.
        if (newDocCreID != null && !"".equals(newDocCreID.trim())) {
            docCreID = newDocCreID.trim();
        } else {
            docCreID = null;
        }
    }

    public void setDocActID(String newDocActID) {
        if (newDocActID != null && !"".equals(newDocActID.trim())) {
            docActID = newDocActID.trim();
        } else {
            docActID = null;
        }
    }

    public void setDocLngID(String newDocLngID) {
        if (newDocLngID != null && !"".equals(newDocLngID.trim())) {
            docLngID = newDocLngID.trim();
        } else {
            docLngID = null;
        }
    }

    public void setDocAttFileName(String newDocAttFileName) {
        if (newDocAttFileName != null && !"".equals(newDocAttFileName.trim())) {
            docAttFileName = newDocAttFileName.trim();
        } else {
            docAttFileName = null;
        }
    }

    public void setDocAttID(String newDocAttID) {
        if (newDocAttID != null && !"".equals(newDocAttID.trim())) {
            docAttID = newDocAttID.trim();
        } else {
            docAttID = null;
        }
    }

    public void setDocCatID(String newDocCatID) {
        if (newDocCatID != null && !"".equals(newDocCatID.trim())) {
            docCatID = newDocCatID.trim();
        } else {
            docCatID = null;
        }
    }

    public void setDocCode(String newDocCode) {
        if (newDocCode != null && !"".equals(newDocCode.trim())) {
            docCode = newDocCode.trim();
        } else {
            docCode = null;
        }
    }

    /**
     * Dates are stored as given, and null clears the field.
     */
    public void setDocCrDt(Date newDocCrDt) {
        docCrDt = newDocCrDt;
    }

    public void setDocCreID(String newDocCreID) {
        if (newDocCreID != null && !"".equals(newDocCreID.trim())) {
            docCreID = newDocCreID.trim();
        } else {
            docCreID = null;
        }
    }

    public void setDocDate(Date newDocDate) {
        docDate = newDocDate;
    }

    public void setDocDocID(Vector newDocDocID) {
        if (newDocDocID == null) {
            docDocID = null;
        } else {
            String strValue;
            Vector values = new Vector();
            // The input is copied into a new Vector with null and empty entries dropped, so later
            // changes to the argument do not reach the bean. Entries are kept as given, without
            // trimming. An input with no usable entry clears the field. Every element must be a
            // String, or the cast throws ClassCastException.
            for (int i = 0; i < newDocDocID.size(); i++) {
                strValue = (String) newDocDocID.elementAt(i);
                if (strValue == null || "".equals(strValue))
				continue;
                values.addElement(newDocDocID.elementAt(i));
            }
            if (values.size() > 0) {
                docDocID = values;
            } else {
                docDocID = null;
            }
        }
    }

    public void setDocID(String newDocID) {
        if (newDocID != null && !"".equals(newDocID.trim())) {
            docID = newDocID.trim();
        } else {
            docID = null;
        }
    }

    public void setDocIsArchive(boolean newDocIsArchive) {
        docIsArchive = newDocIsArchive;
    }

    public void setDocIsWord(boolean newDocIsWord) {
        docIsWord = newDocIsWord;
    }

    /**
     * Passing Integer.MIN_VALUE clears the field.
     */
    public void setDocMbm(int newDocMbm) {
        docMbm = newDocMbm;
    }

    public void setDocMbs(int newDocMbs) {
        docMbs = newDocMbs;
    }

    public void setDocModID(String newDocModID) {
        if (newDocModID != null && !"".equals(newDocModID.trim())) {
            docModID = newDocModID.trim();
        } else {
            docModID = null;
        }
    }

    public void setDocNotes(String newDocNotes) {
        if (newDocNotes != null && !"".equals(newDocNotes.trim())) {
            docNotes = newDocNotes.trim();
        } else {
            docNotes = null;
        }
    }

    public void setDocObjID(String newDocObjID) {
        if (newDocObjID != null && !"".equals(newDocObjID.trim())) {
            docObjID = newDocObjID.trim();
        } else {
            docObjID = null;
        }
    }

    public void setDocRolesID(Vector newDocRolesID) {
        if (newDocRolesID == null) {
            docRolesID = null;
        } else {
            String strValue;
            Vector values = new Vector();
            // Same copying and filtering as setDocDocID.
            for (int i = 0; i < newDocRolesID.size(); i++) {
                strValue = (String) newDocRolesID.elementAt(i);
                if (strValue == null || "".equals(strValue))
				continue;
                values.addElement(newDocRolesID.elementAt(i));
            }
            if (values.size() > 0) {
                docRolesID = values;
            } else {
                docRolesID = null;
            }
        }
    }

    public void setDocTitle(String newDocTitle) {
        if (newDocTitle != null && !"".equals(newDocTitle.trim())) {
            docTitle = newDocTitle.trim();
        } else {
            docTitle = null;
        }
    }

    public void setDocType(String newDocType) {
        if (newDocType != null && !"".equals(newDocType.trim())) {
            docType = newDocType.trim();
        } else {
            docType = null;
        }
    }

    public void setDocUpd(Date newDocUpd) {
        docUpd = newDocUpd;
    }

    public void setDocVersion(String newDocVersion) {
        if (newDocVersion != null && !"".equals(newDocVersion.trim())) {
            docVersion = newDocVersion.trim();
        } else {
            docVersion = null;
        }
    }

    @Override
    public void setID(String newDocID) {
        // Writes the same field as setDocID.
        if (newDocID != null && !"".equals(newDocID.trim())) {
            docID = newDocID.trim();
        } else {
            docID = null;
        }
    }

    /**
     * setMbm and setMbs write the same fields as setDocMbm and setDocMbs.
     */
    protected void setMbm(int newDocMbm) {
        docMbm = newDocMbm;
    }

    protected void setMbs(int newDocMbs) {
        docMbs = newDocMbs;
    }

    @Override
    protected void setModID(String newDocModID) {
        if (newDocModID != null && !"".equals(newDocModID.trim())) {
            docModID = newDocModID.trim();
        } else {
            docModID = null;
        }
    }

    @Override
    protected void setUpd(Date newDocUpd) {
        docUpd = newDocUpd;
    }

    public void setDocPartitionID(Vector newDocPartitionID) {
        if (newDocPartitionID == null) {
            docPartitionID = null;
        } else {
            String strValue;
            Vector values = new Vector();
            // Same copying and filtering as setDocDocID.
            for (int i = 0; i < newDocPartitionID.size(); i++) {
                strValue = (String) newDocPartitionID.elementAt(i);
                if (strValue == null || "".equals(strValue))
				continue;
                values.addElement(newDocPartitionID.elementAt(i));
            }
            if (values.size() > 0) {
                docPartitionID = values;
            } else {
                docPartitionID = null;
            }
        }
    }

    /**
     * Same as getDocDocID: the field itself is returned, and an empty Vector is turned into null.
     */
    public Vector getDocPartitionID() throws FieldNotInitializedException {
        if (docPartitionID != null && docPartitionID.size() > 0) {
            return docPartitionID;
        } else {
            docPartitionID = null;
            throw new FieldNotInitializedException("DocPartitionID");
        }
    }

}
