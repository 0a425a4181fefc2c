/*
 * Keeps a pool of JDBC connections for one FlContext, in one of two modes chosen at construction:
 * PooledConnections from a ConnectionPoolDataSource configured by reflection, or plain
 * DriverManager connections built from a URL pattern and the licence. Each mode keeps a Hashtable
 * from connection to a flag, "1" for free and "0" for handed out, with nbAvailableConn and
 * nbOpenConn counting free and open entries. getConnection finds or creates a free entry and marks
 * it used. Returns come back through connectionClosed or directConnectionClosed, which keep or
 * close the connection against the hold size. A checker thread calls checkConnections
 * periodically, and terminate stops it, closes everything and deregisters JDBC drivers.
 */
package com.miriro.frontline;

import java.io.PrintWriter;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.sql.Statement;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

import javax.naming.directory.InitialDirContext;
import javax.sql.ConnectionEvent;
import javax.sql.ConnectionEventListener;
import javax.sql.ConnectionPoolDataSource;
import javax.sql.DataSource;
import javax.sql.PooledConnection;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * <p>
 * Description: The MiriRoDataSource class provides a PoolDataSource
 * implementation.
 * </p>
 */

public class MiriRoDataSource implements DataSource, ConnectionEventListener, FlManager {
    /**
     * Logger for this class
     */
    private static final Log logger = LogFactory.getLog(MiriRoDataSource.class);

    /**
     * Minimum pool size: this many connections are opened by the constructor, and a removal that
     * leaves fewer open triggers one replacement. Defaults apply only when the matching Pool*
     * parameter is absent.
     */
    private int nbMinConn = 5;
    /**
     * Hold size: when a returned connection finds more than this many open, it is closed instead
     * of being flagged free again.
     */
    private int nbHoldConn = 10;
    /**
     * Upper bound used by lookup and lookupDirect; at or above it no new connection is created and
     * getConnection throws.
     */
    private int nbMaxConn = 20;

    /**
     * Probe run by checkConnections on free connections; a SQLException from it marks the
     * connection for removal. Replaced by DbConnectionsCheckQuery when that parameter is present.
     */
    private String connectionCheckQuery = "select count(*) from Base";
    private ConnectionPoolDataSource cpds;
    private String defaultUsername;
    private String defaultPassword;

    /**
     * Used in CPDS mode: key is a PooledConnection, value is "1" when free or "0" when handed out
     * by getConnection.
     */
    private Hashtable connectionsPool = new Hashtable();
    // used for direct (driver) connections
    private Hashtable connectionsPoolDirect = new Hashtable();
    /**
     * Counts entries flagged "1"; lookup and lookupDirect reset it to 0 when a scan finds no free
     * entry despite a positive count.
     */
    private int nbAvailableConn = 0;
    /**
     * Counts entries in the active table; lookup and lookupDirect set it to the scanned table size
     * when resynchronising.
     */
    private int nbOpenConn = 0;

    /**
     * Set once by the constructor; every other method picks connectionsPool or
     * connectionsPoolDirect from it.
     */
    private boolean useCpds; // true if a CPDS is used or False if a Direct
    // connection is used
    private String dbUrl; // used to build the string for the direct connection
    // mode

    private FlConnectionsChecker connectionsChecker = null;

    /**
     * Supplies the licence (server, database, port) and context parameters such as DatabaseVendor,
     * and the context name for logging.
     */
    private FlContext context; // the context of the context manager calling
    // this pool

    /**
     * Initializes the pool.
     * 
     * @param params
     * @param context
     * @throws FrontlineException
     */
    public MiriRoDataSource(Hashtable params, FlContext context) throws FrontlineException {
        // Shared loop index for whichever initial fill runs below.
        int i;
        this.context = context;

        // Get pool sizing parameters

        if (params.get("PoolNbMinConn") != null) {
            // A non-numeric value here throws NumberFormatException out of the constructor; unlike
            // the check interval, the sizing values have no fallback.
            nbMinConn = Integer.parseInt((String) params.get("PoolNbMinConn"));
        }
        else {
            logger.warn("PoolNbMinConn undefined in frontline.xml");
        }

        if (params.get("PoolNbHoldConn") != null) {
            nbHoldConn = Integer.parseInt((String) params.get("PoolNbHoldConn"));
        }
        else {
            logger.warn("PoolNbHoldConn undefined in frontline.xml");
        }

        if (params.get("PoolNbMaxConn") != null) {
            nbMaxConn = Integer.parseInt((String) params.get("PoolNbMaxConn"));
        }
        else {
            logger.warn("PoolNbMaxConn undefined in frontline.xml");
        }

        // DbCpdsClassName takes precedence: if both it and DbDriverClassName are set, CPDS mode is
        // used. If neither is set, no connections are opened and useCpds stays false.
        if (params.get("DbCpdsClassName") != null) {
            useCpds = true;
            // Get CPDS instance
            cpds = getCpds(params);

            // Opens nbMinConn connections up front, e.g. 5 with the default; the first
            // SQLException aborts construction as a FrontlineException carrying the exception
            // class and message.
            for (i = 0; i < nbMinConn; i++) {
                try {
                    addConn();
                }
                catch (SQLException sqle) {
                    throw new FrontlineException("Unable to get PooledConnection. Exception is: "
                            + sqle.getClass().getName() + " - message is: " + sqle.getMessage());
                }
            }
        }
        else if (params.get("DbDriverClassName") != null) {
            // Direct mode: initDirectPool must run first because addConnDirect depends on dbUrl
            // and the default credentials it sets.
            useCpds = false;
            // Get Driver instance
            initDirectPool(params);

            for (i = 0; i < nbMinConn; i++) {
                try {
                    addConnDirect();
                }
                catch (SQLException ex) {
                    throw new FrontlineException("Unable to get Connection. Exception is: "
                            + ex.getClass().getName() + " - message is: " + ex.getMessage());
                }
            }
        }

        // Read after the initial fill, so the probe query affects only later checks.
        if (params.get("DbConnectionsCheckQuery") != null) {
            connectionCheckQuery = (String) params.get("DbConnectionsCheckQuery");
        }

        // Initialize checker thread
        long intervalTmp = 300; // Default check interval: 5 minutes

        // Value is in seconds per the warning text; a malformed value keeps the 300 default and
        // only logs.
        if (params.get("DbConnectionsCheckInterval") != null) {
            String intervalTxt = (String) params.get("DbConnectionsCheckInterval");
            try {
                intervalTmp = Long.parseLong(intervalTxt);
            }
            catch (NumberFormatException nfe) {
                logger.warn("WARNING: Parameter DbConnectionsCheckInterval has a bad number format. Assuming default value ("
                        + intervalTmp + "s)");
            }
        }

        // Zero or a negative interval disables background checking, leaving connectionsChecker
        // null, which terminate tolerates.
        if (intervalTmp > 0) {
            connectionsChecker = new FlConnectionsChecker(this, intervalTmp);
            connectionsChecker.start();
        }
    }

    /**
     * Probes every free connection with connectionCheckQuery and removes those that fail.
     * Synchronized with getConnection and the close callbacks, so no connection changes flag
     * during the scan. Failures are collected and removed after the loop, keeping the table
     * unchanged while it is enumerated.
     */
    public synchronized void checkConnections() {
        int nbTotal = 0;
        int nbOk = 0;
        int nbKo = 0;
        // Each mode walks only its own table; counts from both branches feed the same debug
        // summary.
        if (useCpds) {
            // Loop through each pooled connection
            Enumeration e = connectionsPool.keys();
            // Removal is deferred to after the enumeration; see the loop that follows it.
            Vector conToBeRemoved = new Vector();
            while (e.hasMoreElements()) {

                // Keys are the PooledConnection objects themselves, so the flag lookup uses the
                // same instance.
                PooledConnection pconn = (PooledConnection) e.nextElement();
                // Only entries flagged "1" (free) are probed, so a connection a caller currently
                // holds is never used here.
                if (connectionsPool.get(pconn).equals("1")) { // only check
                    // closed
                    // connections
                    nbTotal++;

                    Statement stmt = null;
                    // The listener is detached while probing so a failing query is handled by the
                    // collect-and-remove step rather than by connectionErrorOccurred firing
                    // mid-scan. It is re-attached only after the probe succeeds; a failed one is
                    // removed anyway.
                    try {
                        // disable to catch errors
                        pconn.removeConnectionEventListener(this);
                        // A logical connection is taken from the PooledConnection to run the
                        // probe; the entry's flag is left at "1".
                        Connection tmpConn = pconn.getConnection();
                        stmt = tmpConn.createStatement();
                        stmt.executeQuery(connectionCheckQuery);
                        // re-enable to catch errors
                        pconn.addConnectionEventListener(this);
                        nbOk++;
                    }
                    catch (SQLException sqle) {
                        // An SQLException marks the connection for removal; any other exception is
                        // only logged and the connection stays in the pool.
                        conToBeRemoved.add(pconn);
                        nbKo++;
                    }
                    catch (Exception err) {
                        try {
                            logger.error(err);
                        }
                        catch (Exception excep) {
                            // do nothing
                        }
                    }
                    finally {
                        // close the statement

                        try {
                            // stmt is still null if getConnection or createStatement failed; the
                            // resulting exception is swallowed by the catch below.
                            stmt.close();
                        }
                        catch (Exception excep) {
                            // do nothing
                        }
                    }
                }
            }
            // remove the connection that caused the SQLException before
            for (int i = 0; i < conToBeRemoved.size(); i++) {
                // Each removed connection was flagged free, so nbAvailableConn is decremented
                // here; removeConn itself only adjusts nbOpenConn. Example: 6 open, 6 free, 1
                // fails: removeConn leaves 5 open, no refill with a minimum of 5, and available
                // goes to 5.
                PooledConnection rpconn = (PooledConnection) conToBeRemoved.elementAt(i);
                removeConn(rpconn);
                // If removeConn refilled the pool, addConn already incremented nbAvailableConn, so
                // this decrement still applies only to the removed entry.
                nbAvailableConn--;
            }
            try {
                logger
                        .debug("Connections checked (Pool size=" + connectionsPool.size() + ") : "
                                + nbTotal + " checked ; " + nbOk + " OK ; " + nbKo + " KO");
            }
            catch (NullPointerException e1) {
                // a null pointer exception is thrown if the information is not
                // defined
            }
        }
        else {
            // Loop through each direct connection
            Enumeration e = connectionsPoolDirect.keys();
            // Same two-phase probe as the CPDS branch, but on raw Connection keys with no listener
            // to detach.
            Vector conToBeRemoved = new Vector();
            while (e.hasMoreElements()) {
                Connection conn = (Connection) e.nextElement();
                // Only free ("1") entries are probed; connections currently lent out through
                // FlConnection are skipped.
                if (connectionsPoolDirect.get(conn).equals("1")) {
                    nbTotal++;
                    Statement stmt = null;
                    try {
                        stmt = conn.createStatement();
                        stmt.executeQuery(connectionCheckQuery);
                        nbOk++;
                    }
                    catch (SQLException sqle) {
                        // Unlike the CPDS branch there is no catch for other exceptions, so a
                        // runtime exception from the probe leaves the method.
                        conToBeRemoved.add(conn);
                        nbKo++;
                    }
                    finally {
                        // close the statement
                        try {
                            stmt.close();
                        }
                        catch (Exception excep) {/* do nothing */}
                    }
                }
            }
            // remove the connection that caused the SQLException before
            for (int i = 0; i < conToBeRemoved.size(); i++) {
                Connection rconn = (Connection) conToBeRemoved.elementAt(i);
                removeConnDirect(rconn);
                // Decrement matches the removed free entry; any refill in removeConnDirect counts
                // itself through addConnDirect.
                nbAvailableConn--;
            }
            logger.debug("Connections checked (Pool size=" + connectionsPoolDirect.size() + ") : "
                    + nbTotal + " checked ; " + nbOk + " OK ; " + nbKo + " KO");

        }
    }

    /**
     * Generate a CPDS object instance from params.
     * 
     * @param params
     * @return a ConnectionPoolDataSource
     * @throws FrontlineException
     */
    private ConnectionPoolDataSource getCpds(Hashtable params) throws FrontlineException {
        // CPDS Configuration
        if (params.get("DbCpdsClassName") != null) {
            // First branch: instantiate the class named by DbCpdsClassName and call its setters by
            // reflection. Server, database and port come from the licence; user and password come
            // from params.
            ConnectionPoolDataSource ds;
            // methodParams and methodArgs are reused for every reflective call, so each setter
            // sees whatever type methodParams holds at that moment.
            Class dsClass, methodParams[] = new Class[1];
            Method dsMethod;
            Object methodArgs[] = new Object[1];

            String dbCpdsClassName, dbServerName, dbDatabaseName, dbPortNumber, dbUsername, dbPassword;
            // Licence lookup happens before any parameter checks, so a failing licence manager
            // aborts before the class is loaded.
            LicenceBean licence = context.getLicenceManager().getLicence();

            dbCpdsClassName = (String) params.get("DbCpdsClassName");

            dbServerName = licence.getServerName();
            if (dbServerName == null) {
                throw new FrontlineException(
                        "Unable to get a ConnectionPoolDataSource: Missing server name info in licence. Contact your distributor");
            }

            dbDatabaseName = licence.getDatabaseName();
            if (dbDatabaseName == null) {
                throw new FrontlineException(
                        "Unable to get a ConnectionPoolDataSource: Missing database name info in licence. Contact your distributor");
            }

            // The port is turned into text by concatenation, e.g. port 4000 becomes "4000"; it is
            // parsed back to an int for setPortNumber below.
            dbPortNumber = "" + licence.getPortNumber();
            if (dbPortNumber == null) {
                throw new FrontlineException(
                        "Unable to get a ConnectionPoolDataSource: Parameter (DbPortNumber) missing in config file ");
            }

            dbUsername = (String) params.get("DbUsername");
            if (dbUsername == null) {
                throw new FrontlineException(
                        "Unable to get a ConnectionPoolDataSource: Parameter (DbUsername) missing in config file ");
            }

            // A non-empty DbPassword wins; DbEncryptedPassword is consulted only when DbPassword
            // is null or empty, as StringUtils.isEmpty treats both alike.
            dbPassword = (String) params.get("DbPassword");

            // With both values empty the method fails; otherwise the encrypted form is passed
            // through Utils.unScramble to obtain dbPassword.
            if (StringUtils.isEmpty(dbPassword)) {
                String dbEncPassword = (String) params.get("DbEncryptedPassword");
                if (StringUtils.isEmpty(dbEncPassword)) {
                    throw new FrontlineException(
                            "Unable to get a ConnectionPoolDataSource: Parameter (DbPassword) or (DbEncryptedPassword) missing in config file ");
                }
                dbPassword = Utils.unScramble(dbEncPassword);
            }

            // Load the datasource class
            try {
                // Class-loading and instantiation failures are fatal, while every setter failure
                // below only logs a warning, so a class lacking one setter still yields a usable
                // data source.
                dsClass = Class.forName(dbCpdsClassName);
            }
            catch (Exception ex) {
                throw new FrontlineException("Unable to get class (" + dbCpdsClassName
                        + ") implementing ConnectionPoolDataSoutce. Exception is: "
                        + ex.getClass().getName() + " - message is: " + ex.getMessage());
            }

            // Initialize DataSource

            try {
                // Requires a public no-argument constructor, and the class must implement
                // ConnectionPoolDataSource or the cast fails into this same catch.
                ds = (ConnectionPoolDataSource) dsClass.newInstance();
            }
            catch (Exception ex) {
                throw new FrontlineException("Unable to instanciate " + dbCpdsClassName
                        + ". Exception is: " + ex.getClass().getName() + " - message is: "
                        + ex.getMessage());
            }

            try {
                // Sets the parameter type to String for the setters that follow, up to
                // setPassword.
                methodParams[0] = Class.forName("java.lang.String");
            }
            catch (ClassNotFoundException ex) {
                logger.error("class.forName(\"java.lang.String\") throws an exception!!!");
            }

            // Standard datasource params ...
            // When an error occures, it is logged but not interrupted
            try {
                // Each setter is looked up by exact name and signature; a class without it gets
                // NoSuchMethodException, which is logged and skipped.
                dsMethod = dsClass.getMethod("setServerName", methodParams);
                methodArgs[0] = dbServerName;
                dsMethod.invoke(ds, methodArgs);
            }
            catch (Exception ex) {
                logger
                        .warn("WARNING: DataSource not fully initialized: Unable to invoke methode setServerName on class "
                                + dbCpdsClassName
                                + ". Exception is: "
                                + ex.getClass().getName()
                                + " - message is: " + ex.getMessage());
            }

            try {
                dsMethod = dsClass.getMethod("setDatabaseName", methodParams);
                methodArgs[0] = dbDatabaseName;
                dsMethod.invoke(ds, methodArgs);
            }
            catch (Exception ex) {
                logger
                        .warn("WARNING: DataSource not fully initialized: Unable to invoke methode setDatabaseName on class "
                                + dbCpdsClassName
                                + ". Exception is: "
                                + ex.getClass().getName()
                                + " - message is: " + ex.getMessage());
            }

            // Also set the database name as service name
            try {
                // The database name is passed a second time, here as service name; both calls are
                // independent and either may fail alone.
                dsMethod = dsClass.getMethod("setServiceName", methodParams);
                methodArgs[0] = dbDatabaseName;
                dsMethod.invoke(ds, methodArgs);
            }
            catch (Exception ex) {
                logger
                        .warn("WARNING: DataSource not fully initialized: Unable to invoke methode setServiceName on class "
                                + dbCpdsClassName
                                + ". Exception is: "
                                + ex.getClass().getName()
                                + " - message is: " + ex.getMessage());
            }

            // For Oracle, set the JDBC driver type (default: thin)
            try {
                // setDriverType is attempted only when the context says DatabaseVendor is oracle
                // (any case); a missing JdbcDriverType parameter falls back to "thin".
                String dbVendor = context.getContextParameter("DatabaseVendor");
                if ("oracle".equalsIgnoreCase(dbVendor)) {
                    String driverType = context.getContextParameter("JdbcDriverType");
                    dsMethod = dsClass.getMethod("setDriverType", methodParams);
                    methodArgs[0] = driverType == null ? "thin" : driverType;
                    dsMethod.invoke(ds, methodArgs);
                }
            }
            catch (Exception ex) {
                logger
                        .warn("WARNING: DataSource not fully initialized: Unable to invoke methode setDriverType on class "
                                + dbCpdsClassName
                                + ". Exception is: "
                                + ex.getClass().getName()
                                + " - message is: " + ex.getMessage());
            }

            try {
                dsMethod = dsClass.getMethod("setUser", methodParams);
                methodArgs[0] = dbUsername;
                dsMethod.invoke(ds, methodArgs);
            }
            catch (Exception ex) {
                logger.warn("WARNING: DataSource not fully initialized: Unable to invoke methode setUser on class "
                        + dbCpdsClassName
                        + ". Exception is: "
                        + ex.getClass().getName()
                        + " - message is: " + ex.getMessage());
            }

            try {
                dsMethod = dsClass.getMethod("setPassword", methodParams);
                methodArgs[0] = dbPassword;
                dsMethod.invoke(ds, methodArgs);
            }
            catch (Exception ex) {
                logger
                        .warn("WARNING: DataSource not fully initialized: Unable to invoke methode setPassword on class "
                                + dbCpdsClassName
                                + ". Exception is: "
                                + ex.getClass().getName()
                                + " - message is: " + ex.getMessage());
            }

            // Switch the shared parameter type to the primitive int, which getMethod requires to
            // match a setPortNumber(int).
            methodParams[0] = Integer.TYPE;

            try {
                dsMethod = dsClass.getMethod("setPortNumber", methodParams);
                methodArgs[0] = new Integer(dbPortNumber);
                dsMethod.invoke(ds, methodArgs);
            }
            catch (Exception ex) {
                logger
                        .warn("WARNING: DataSource not fully initialized: Unable to invoke methode setPortNumber on class "
                                + dbCpdsClassName
                                + ". Exception is: "
                                + ex.getClass().getName()
                                + " - message is: " + ex.getMessage());
            }

            // Stored for addConn, which passes them to getPooledConnection on every new
            // connection.
            defaultUsername = dbUsername;
            defaultPassword = dbPassword;

            // Connection properties passed to the data source
            Properties mesProps = new Properties();
            // Collected properties are handed over in one setConnectionProperties call further
            // down, after vendor-specific additions.
            mesProps.put("SERVICENAME", dbDatabaseName);

            String dbVendor = context.getContextParameter("DatabaseVendor");
            String unicode = context.getContextParameter("GeneralizedUseOfUnicode");

            // Vendor comparisons ignore case; only the two vendors tested here get extra settings.
            if ("MS SQL Server".equalsIgnoreCase(dbVendor)) {
                try {
                    methodParams[0] = Integer.TYPE;

                    dsMethod = dsClass.getMethod("setMode", methodParams);
                    // Reads the field named MODE_SQLSERVER_70_ASCII through the data source and
                    // passes its value to setMode(int); absent field or method only logs a
                    // warning.
                    Field dsField = dsClass.getField("MODE_SQLSERVER_70_ASCII");
                    methodArgs[0] = dsField.get(ds);
                    dsMethod.invoke(ds, methodArgs);
                }
                catch (Exception ex) {
                    logger
                            .warn("WARNING: DataSource not fully initialized: Unable to invoke methode setMode on class "
                                    + dbCpdsClassName
                                    + ". Exception is: "
                                    + ex.getClass().getName()
                                    + " - message is: " + ex.getMessage());
                }
            }
            else if ("PostgreSQL".equalsIgnoreCase(dbVendor)
                    && "true".equalsIgnoreCase(unicode)) {
                logger.debug("PostgreSQL & UNICODE - setting 'charSet' parameter to 'UNICODE'");
                mesProps.setProperty("charSet", "UNICODE");
            }

            // Switch the shared parameter type to Properties for setConnectionProperties; this
            // must follow the int-typed calls above.
            try {
                methodParams[0] = Class.forName("java.util.Properties");
            }
            catch (ClassNotFoundException ex) {
                logger.error("class.forName(\"java.util.Properties\") throws an exception!!!");
            }

            // mesProps always holds SERVICENAME and, for PostgreSQL with GeneralizedUseOfUnicode
            // true, charSet UNICODE.
            try {
                dsMethod = dsClass.getMethod("setConnectionProperties", methodParams);
                methodArgs[0] = mesProps;
                dsMethod.invoke(ds, methodArgs);
            }
            catch (Exception ex) {
                logger
                        .warn("WARNING: DataSource not fully initialized: Unable to invoke methode setConnectionProperties on class "
                                + dbCpdsClassName
                                + ". Exception is: "
                                + ex.getClass().getName()
                                + " - message is: " + ex.getMessage());
            }

            // The instance is returned even if every setter failed; errors then show up on the
            // first getPooledConnection in addConn.
            return ds;
        }
        else if (params.get("DbCtxObjectFactories") != null) {
            // Second branch: fetch a ready ConnectionPoolDataSource from a directory via JNDI,
            // configured from DbCtx* parameters.
            ConnectionPoolDataSource ds;
            Hashtable dirProps = new Hashtable();
            InitialDirContext dirCtx;

            String dbCtxObjectFactories, dbCtxInitialContextFactory, dbCtxProviderUrl, dbDirEntryName, dbUsername, dbPassword, dbCtxSecurityAuthentication, dbCtxSecurityPrincipal, dbCtxSecurityCredentials;

            dbCtxObjectFactories = (String) params.get("DbCtxObjectFactories");

            dbCtxInitialContextFactory = (String) params.get("DbCtxInitialContextFactory");
            if (dbCtxInitialContextFactory == null) {
                throw new FrontlineException(
                        "Unable to get a ConnectionPoolDataSource: Parameter (DbCtxInitialContextFactory) missing in config file ");
            }

            dbCtxProviderUrl = (String) params.get("DbCtxProviderUrl");
            if (dbCtxProviderUrl == null) {
                throw new FrontlineException(
                        "Unable to get a ConnectionPoolDataSource: Parameter (DbCtxProviderUrl) missing in config file ");
            }

            dbDirEntryName = (String) params.get("DbDirEntryName");
            if (dbDirEntryName == null) {
                throw new FrontlineException(
                        "Unable to get a ConnectionPoolDataSource: Parameter (DbDirEntryName) missing in config file ");
            }

            dbUsername = (String) params.get("DbUsername");
            if (dbUsername == null) {
                throw new FrontlineException(
                        "Unable to get a ConnectionPoolDataSource: Parameter (DbUsername) missing in config file ");
            }

            dbPassword = (String) params.get("DbPassword");
            if (dbPassword == null) {
                throw new FrontlineException(
                        "Unable to get a ConnectionPoolDataSource: Parameter (DbPassword) missing in config file ");
            }

            dbCtxSecurityAuthentication = (String) params.get("DbCtxSecurityAuthentication");
            dbCtxSecurityPrincipal = (String) params.get("DbCtxSecurityPrincipal");
            dbCtxSecurityCredentials = (String) params.get("DbCtxSecurityCredentials");

            // These standard JNDI keys select the object factories, initial context factory and
            // provider URL used by InitialDirContext.
            dirProps.put("java.naming.factory.object", dbCtxObjectFactories);
            dirProps.put("java.naming.factory.initial", dbCtxInitialContextFactory);
            dirProps.put("java.naming.provider.url", dbCtxProviderUrl);

            // Security settings are all-or-nothing: if any of the three is missing, none is passed
            // and the directory is contacted without them.
            if (dbCtxSecurityAuthentication != null && dbCtxSecurityPrincipal != null
                    && dbCtxSecurityCredentials != null) {
                dirProps.put("java.naming.security.authentication", dbCtxSecurityAuthentication);
                dirProps.put("java.naming.security.principal", dbCtxSecurityPrincipal);
                dirProps.put("java.naming.security.credentials", dbCtxSecurityCredentials);
            }

            // The default credentials are set only after a successful lookup and cast; any failure
            // becomes a FrontlineException with the cause's class and message.
            try {
                dirCtx = new InitialDirContext(dirProps);
                ds = (ConnectionPoolDataSource) dirCtx.lookup(dbDirEntryName);
                defaultUsername = dbUsername;
                defaultPassword = dbPassword;
                return ds;
            }
            catch (Exception ex) {
                throw new FrontlineException(
                        "Unable to get ConnectionPoolDataSource from directory. Exception is: "
                                + ex.getClass().getName() + " - message is: " + ex.getMessage());
            }
        }
        else {
            // Reached only when params has neither DbCpdsClassName nor DbCtxObjectFactories.
            throw new FrontlineException(
                    "Unable to get a ConnectionPoolDataSource: Parameter (DbCpdsClassName or DbCtxObjectFactories) missing in config file ");
        }
    }

    /**
     * Create a new connection in the connection pool.
     * 
     * @return the new connection
     * @throws SQLException
     */
    private PooledConnection addConn() throws SQLException {
        // Caller must hold the pool lock or be in the constructor; cpds and the default
        // credentials must already be set by getCpds.
        PooledConnection pconn = cpds.getPooledConnection(defaultUsername, defaultPassword);
        // Registering the listener routes this connection's close and error events to
        // connectionClosed and connectionErrorOccurred.
        pconn.addConnectionEventListener(this);
        // A new connection starts free ("1"), so both counters grow by one; getConnection then
        // marks it used via pconnUsed.
        connectionsPool.put(pconn, "1");
        nbAvailableConn++;
        nbOpenConn++;
        return pconn;
    }

    /**
     * Remove the specified connection from the pool and ensure the che number
     * of connections in the pool is higher or equal to the configured minimum
     * sized pool.
     * 
     * @param pconn
     */
    private void removeConn(PooledConnection pconn) {
        // The listener is removed before close, so closing does not send a connectionClosed event
        // back into this pool; close errors are ignored and the entry is dropped anyway.
        try {
            pconn.removeConnectionEventListener(this);
            pconn.close();
        }
        catch (Exception e) {
            // nothing to do.
        }

        // nbAvailableConn is not touched here; callers that remove a free entry adjust it
        // themselves.
        connectionsPool.remove(pconn);
        nbOpenConn--;
        // At most one replacement per removal, e.g. minimum 5 and open count falling to 4 opens
        // exactly one new connection; a failure to open is only logged.
        if (nbOpenConn < nbMinConn) {
            try {
                addConn();
            }
            catch (SQLException sqle) {
                logger
                        .warn("WARNING: unable to get new PooledConnection to populate the pool : SQLException : "
                                + sqle.getMessage());
            }
        }
    }

    /**
     * Initializes Direct Connection mode.
     * 
     * @param params
     * @throws FrontlineException
     */
    private void initDirectPool(Hashtable params) throws FrontlineException {

        // Server, database and port come from the licence as in the CPDS branch, while the URL
        // shape comes from DbUrlPattern.
        LicenceBean licence = context.getLicenceManager().getLicence();

        String dbDriverClassName, dbServerName, dbDatabaseName, dbPortNumber, dbUsername, dbPassword;

        String dbUrlPattern;

        dbDriverClassName = (String) params.get("DbDriverClassName");
        if (dbDriverClassName == null) {
            throw new FrontlineException(
                    "Unable to get a ConnectionPoolDataSource: Parameter (DbDriverClassName) missing in config file ");
        }

        // Load the JDBC driver class
        try {
            // Loading the driver class lets it register with DriverManager, which addConnDirect
            // uses to open connections.
            Class.forName(dbDriverClassName);
        }
        catch (ClassNotFoundException e) {
            throw new FrontlineException("Unable to get a connection pool : Driver class ("
                    + dbDriverClassName + ") not found");
        }

        // Required: without a pattern there is no URL for DriverManager.getConnection.
        dbUrlPattern = (String) params.get("DbUrlPattern");
        if (dbUrlPattern == null) {
            throw new FrontlineException(
                    "Unable to get a ConnectionPoolDataSource: Parameter (DbUrlPattern) missing in config file ");
        }

        dbServerName = licence.getServerName();
        if (dbServerName == null) {
            throw new FrontlineException(
                    "Unable to get a ConnectionPoolDataSource: Missing server name info in licence. Contact your distributor");
        }

        dbDatabaseName = licence.getDatabaseName();
        if (dbDatabaseName == null) {
            throw new FrontlineException(
                    "Unable to get a ConnectionPoolDataSource: Missing database name info in licence. Contact your distributor");
        }

        dbPortNumber = "" + licence.getPortNumber();
        if (dbPortNumber == null) {
            throw new FrontlineException(
                    "Unable to get a ConnectionPoolDataSource: Parameter (DbPortNumber) missing in config file ");
        }

        dbUsername = (String) params.get("DbUsername");
        if (dbUsername == null) {
            throw new FrontlineException(
                    "Unable to get a ConnectionPoolDataSource: Parameter (DbUsername) missing in config file ");
        }
        // Defaults are stored as soon as each value is validated; unlike the CPDS path there is no
        // DbEncryptedPassword fallback here.
        defaultUsername = dbUsername;

        dbPassword = (String) params.get("DbPassword");
        if (dbPassword == null) {
            throw new FrontlineException(
                    "Unable to get a ConnectionPoolDataSource: Parameter (DbPassword) missing in config file ");
        }
        defaultPassword = dbPassword;

        // build Url String
        dbUrl = Utils.replace(dbUrlPattern, "$SERVER_NAME$", dbServerName);
        // dbUrl is built in three Utils.replace steps, one per token $SERVER_NAME$, $PORT$ and
        // $DB_NAME$, each given the licence value for that token.
        dbUrl = Utils.replace(dbUrl, "$PORT$", dbPortNumber);
        dbUrl = Utils.replace(dbUrl, "$DB_NAME$", dbDatabaseName);
    }

    /**
     * This method adds a specific connection in the array of all connections.
     * 
     * @return
     * @throws SQLException
     */
    private Connection addConnDirect() throws SQLException {
        // Uses the URL and default credentials set by initDirectPool; a SQLException leaves the
        // table and counters unchanged.
        Connection conn = DriverManager.getConnection(dbUrl, defaultUsername, defaultPassword);
        // Like addConn, a new entry starts free and both counters increase; no listener exists in
        // direct mode, so returns come through directConnectionClosed.
        connectionsPoolDirect.put(conn, "1");
        nbAvailableConn++;
        nbOpenConn++;
        return conn;
    }

    /**
     * This method removes a specific connection from the array of all
     * connections.
     * 
     * @param conn
     */
    private void removeConnDirect(Connection conn) {
        // Close errors are ignored so the entry is still removed and counted down.
        try {
            conn.close();
        }
        catch (Exception e) {
            // nothing to do
        }

        // Same refill rule as removeConn: one new connection when the open count falls below
        // nbMinConn, with failures only logged.
        connectionsPoolDirect.remove(conn);
        nbOpenConn--;
        if (nbOpenConn < nbMinConn) {
            try {
                addConnDirect();
            }
            catch (SQLException sqle) {
                logger.warn("WARNING: unable to get new Connection to populate the pool : SQLException : "
                        + sqle.getMessage());
            }
        }
    }

    /**
     * 
     * Get a connection from the pool and add one if no connection available and
     * allowed by max size parameter.
     * 
     * @return pooConnection used
     * @throws SQLException
     */
    private PooledConnection lookup() throws SQLException {
        // Returns a free PooledConnection without marking it; getConnection calls pconnUsed
        // afterwards. Runs under getConnection's lock.
        PooledConnection pconn;

        // The counter is only a hint: a positive value triggers a scan, and the first "1" in
        // Hashtable enumeration order is returned.
        if (nbAvailableConn > 0) {
            int opened = 0;
            // look for a free connection
            Enumeration e = connectionsPool.keys();
            // opened counts every key visited, so after a full scan it equals the table size.
            while (e.hasMoreElements()) {
                opened++;
                pconn = (PooledConnection) e.nextElement();
                if (connectionsPool.get(pconn).equals("1")) {
                    // Free connection found.
                    return pconn;
                }
            }
            // no free connection found. Sync counter.
            nbAvailableConn = 0;
            // Resync after a scan that found no free entry, e.g. counter at 2 but all 7 entries
            // flagged "0": available becomes 0, open becomes 7, and with max 20 a new connection
            // is added.
            nbOpenConn = opened;

            // try to add a new connection if possible
            return (nbOpenConn < nbMaxConn) ? addConn() : null;
        }

        // NO free connection found and create one if possible
        return (nbOpenConn < nbMaxConn) ? addConn() : null;
    }

    /**
     * Update connections to used
     * 
     * @param pconn
     */
    private void pconnUsed(PooledConnection pconn) {
        // Only a free entry changes state, so marking the same connection twice decrements
        // nbAvailableConn once.
        if (connectionsPool.get(pconn).equals("1")) {
            // connection is flagged as free. Set it used.
            connectionsPool.put(pconn, "0");
            nbAvailableConn--;
        }
    }

    /**
     * This method looks for a direct connection from the arraz if some are
     * opened.or open a new one depending on the situation.
     * 
     * @return
     * @throws SQLException
     */
    private Connection lookupDirect() throws SQLException {
        // Direct-mode twin of lookup with the same scan, resync and max-size rule, over
        // connectionsPoolDirect.
        Connection conn;

        if (nbAvailableConn > 0) {
            int opened = 0;
            // look for a free connection
            Enumeration e = connectionsPoolDirect.keys();
            while (e.hasMoreElements()) {
                opened++;
                conn = (Connection) e.nextElement();
                if (connectionsPoolDirect.get(conn).equals("1")) {
                    // Free connection found.
                    return conn;
                }
            }
            // no free connection found. Sync counter.
            nbAvailableConn = 0;
            // After a fruitless scan the open count is the table size; a null return makes
            // getConnection throw.
            nbOpenConn = opened;

            // try to add a new connection if possible
            return (nbOpenConn < nbMaxConn) ? addConnDirect() : null;
        }

        // NO free connection found and create one if possible
        return (nbOpenConn < nbMaxConn) ? addConnDirect() : null;
    }

    /**
     * This method updates the hashtable containing all connections in the pool
     * and set the specified connection used.
     * 
     * @param conn
     */
    private void connUsed(Connection conn) {
        // Same guard as pconnUsed: only a "1" entry is flipped and counted down.
        if (connectionsPoolDirect.get(conn).equals("1")) {
            // connection is flagged as free. Set it used.
            connectionsPoolDirect.put(conn, "0");
            nbAvailableConn--;
        }
    }

    /**
     * This method is called when a direct connection is closed by the
     * application. It update the pool and remove the connection from the array
     * if needed. If the number of connection exceed the one who should be held
     * all addition connection are released.
     */
    public synchronized void directConnectionClosed(Connection conn) throws SQLException {
        // conn must be a key of connectionsPoolDirect. Only a "0" (handed-out) entry is processed,
        // so a second close of the same connection does nothing.
        if (connectionsPoolDirect.get(conn).equals("0")) {
            // Example with hold 10: 11 open closes and removes this one; 10 open flags it free
            // again and raises nbAvailableConn.
            if (nbOpenConn > nbHoldConn) {
                removeConnDirect(conn);
            }
            else {
                connectionsPoolDirect.put(conn, "1");
                nbAvailableConn++;
            }
        }
    }

    /**
     * Called when a connection is closed and eventually add to the pool or
     * release depending on the current size of the pool compared with the hold
     * size.
     */
    public synchronized void connectionClosed(ConnectionEvent event) {
        // The event source is the PooledConnection registered in addConn; it must still be a key
        // of connectionsPool.
        PooledConnection pconn = (PooledConnection) event.getSource();
        if (connectionsPool.get(pconn).equals("0")) {
            // Same keep-or-release rule as directConnectionClosed; removeConn may then refill up
            // to nbMinConn.
            if (nbOpenConn > nbHoldConn) {
                removeConn(pconn);
            }
            else {
                connectionsPool.put(pconn, "1");
                nbAvailableConn++;
            }
        }
    }

    /**
     * Called when a connection cause an error related to the pool. This
     * connection is immediately removed from the pool.
     */
    public void connectionErrorOccurred(ConnectionEvent event) {
        // Removes the connection whatever its flag; nbAvailableConn is left as is and is corrected
        // by the next lookup resync when needed.
        PooledConnection pconn = (PooledConnection) event.getSource();
        removeConn(pconn);
    }

    /**
     * 
     * Get a connection from the pool and change its commit mode to auto-commit.
     * 
     * @return a jdbc connection
     * @throws SQLException
     */
    public synchronized Connection getConnection() throws SQLException {
        // Synchronized, so lookup, marking and the counters change as one step relative to the
        // close callbacks and checkConnections.
        Connection conn;
        PooledConnection pconn;

        // Throws SQLException when lookup returns null, i.e. no free entry and nbOpenConn already
        // at nbMaxConn.
        if (useCpds) {
            pconn = lookup();
            if (pconn != null) {
                // The logical connection is obtained before marking, so if getConnection throws
                // the entry stays flagged free.
                conn = pconn.getConnection();
                pconnUsed(pconn);
                // Auto-commit is set on every handout, so a previous borrower's setting does not
                // carry over.
                conn.setAutoCommit(true);
                return conn;
            }
            else {
                throw new SQLException(
                        "Unable to get connection from Pool: Max busy connections reached.");
            }
        }
        else {
            // Direct mode hands out an FlConnection built with this pool and the raw connection,
            // not the raw connection itself.
            conn = lookupDirect();
            if (conn != null) {
                // The raw conn, not the wrapper, is the key marked used, matching what
                // directConnectionClosed expects to receive.
                FlConnection flCon = new FlConnection(this, conn);
                connUsed(conn);
                conn.setAutoCommit(true);
                return flCon;

            }
            else {
                throw new SQLException(
                        "Unable to get connection from Pool: Max busy connections reached.");
            }
        }
    }

    /**
     * The arguments are ignored; every connection uses the default credentials set at
     * construction.
     */
    public Connection getConnection(String username, String password) throws SQLException {
        return this.getConnection();
    }

    /**
     * Log writer and login timeout calls go to cpds, which is assigned only in CPDS mode.
     */
    public PrintWriter getLogWriter() throws SQLException {
        return cpds.getLogWriter();
    }

    public int getLoginTimeout() throws SQLException {
        return cpds.getLoginTimeout();
    }

    public void setLogWriter(PrintWriter out) throws SQLException {
        cpds.setLogWriter(out);
    }

    public void setLoginTimeout(int seconds) throws SQLException {
        cpds.setLoginTimeout(seconds);
    }

    /**
     * 
     * @throws FrontlineException
     */
    public void reload() throws FrontlineException {
    }

    /**
     * Close pool
     */
    public void terminate() {

        // The name is read up front for both log lines around the shutdown.
        String ctxName = context.getContextName();

        logger.debug(new Date() + " " + ctxName + " unloading DataSource.");

        // Stop checker thread first
        if (connectionsChecker != null) {
            // The checker is stopped before closing, so no checkConnections probe runs on
            // connections being closed; interrupt also breaks any wait or sleep it is in.
            connectionsChecker.setToDie(true);
            connectionsChecker.interrupt();
            connectionsChecker = null;
        }

        // Closes every entry, free or handed out; a failure on one is ignored and the loop
        // continues.
        if (useCpds) {
            // Remove all connection from the pool
            Enumeration keys = connectionsPool.keys();
            while (keys.hasMoreElements()) {
                PooledConnection con = (PooledConnection) keys.nextElement();
                try {
                    con.close();
                }
                catch (SQLException e) {
                    // Nothing to do phase.
                }
            }
            connectionsPool.clear();
            connectionsPool = null;
        }
        else {
            // Remove all direct connection from the pool
            Enumeration keys = connectionsPoolDirect.keys();
            while (keys.hasMoreElements()) {
                Connection con = (Connection) keys.nextElement();
                try {
                    con.close();
                }
                catch (SQLException e) {
                    // Nothing to do phase.
                }
            }
            connectionsPool.clear();
            connectionsPool = null;
        }

        logger.debug(new Date() + " " + ctxName + " DataSource unloaded.");

        // Unregister JDBC drivers.
        Enumeration<Driver> drivers = DriverManager.getDrivers();
        // Deregisters every driver DriverManager returns to this caller; a failure for one driver
        // is logged and the rest are still processed.
        Driver driver = null;
        while (drivers.hasMoreElements()) {
            driver = drivers.nextElement();
            try {
                // After this, DriverManager.getConnection no longer finds these drivers, so
                // terminate must be the last call on the pool.
                DriverManager.deregisterDriver(driver);
                logger.info("Unregistering JDBC drivers: " + driver + " correctly done");

            }
            catch (Exception e) {
                logger.warn("Exception caught during unregistering JDBC drivers: " + driver, e);
            }
        }

    }

    /**
     * Counters are read without the pool lock, so these getters give a snapshot that may change at
     * once.
     */
    public int getNbAvailableConn() {
        return nbAvailableConn;
    }

    public int getNbHoldConn() {
        return nbHoldConn;
    }

    public int getNbMaxConn() {
        return nbMaxConn;
    }

    public int getNbMinConn() {
        return nbMinConn;
    }

    /**
     * Reflects the count maintained by add/remove and any resync done by lookup or lookupDirect.
     */
    public int getNbOpenConn() {
        return nbOpenConn;
    }

    public <T> T unwrap(Class<T> iface) {
        return null;
    }

    /**
     * The pool logs through commons-logging, not java.util.logging.
     */
    public java.util.logging.Logger getParentLogger() throws SQLFeatureNotSupportedException {
        throw new SQLFeatureNotSupportedException("MiriRoDataSource logs through commons-logging");
    }

    public boolean isWrapperFor(Class<?> iface) {
        return true;
    }

}
