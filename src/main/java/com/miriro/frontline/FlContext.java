/*
 * Builds, holds and ends everything one context needs. A constructor finds the context element and
 * reads its parameters. load then runs the licence step, pool, FlOption options, data dictionary,
 * ID factory, licence counts, managers and custom extension in that order, ending what was built
 * if a step fails; terminate ends the parts in reverse. Every part gets this object and reaches
 * the others through its getters. getConnection wraps each pooled connection in a proxy, recorded
 * in a static registry shared by all contexts until it is closed.
 */
package com.miriro.frontline;

import com.miriro.frontline.guice.GuiceFactory;

import com.miriro.frontline.process.business.api.ProcessRuleManager;
import com.miriro.frontline.process.business.impl.ProcessRuleManagerImpl;
import com.miriro.frontline.services.FlServiceManager;
import com.miriro.frontline.sla.SLAManager;
import com.miriro.frontline.synchro.webdavex.ExternalNotificationManager;
import com.miriro.frontline.wall.manager.WallManager;
import com.miriro.frontline.webservicessubscription.SubscriptionManager;
import com.miriro.frontline.webservicessubscription.impl.SubscriptionManagerImpl;
import com.miriro.frontline.workflow.WorkflowManager;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.net.URL;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.Vector;

import javax.servlet.http.HttpSession;
import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * One context of /META-INF/frontline.xml:
 * <pre>
 * &lt;context name="frontline" loadonstartup="true"&gt;
 *   &lt;parameter name="DbUsername" value="..."/&gt; ...
 * &lt;/context&gt;
 * </pre>
 * Its parameters are those of the element, then the FlOption rows of the database (a reserved
 * name is left to the element). Building it runs the licence step first: the LicenceManager
 * refuses a missing or expired /META-INF/&lt;name&gt;.lic, and the pool reaches the database
 * the licence names. Then come the options, the data dictionary, the ID factory, the licence
 * counts and the managers, each part in its own method.
 */
public class FlContext {

	private static final Log logger = LogFactory.getLog(FlContext.class);

	/**
	 * Parameters only frontline.xml sets: FlOptionBean refuses them as option names and the
	 * option reloads skip them. Kept sorted, since callers binarySearch it.
	 */
	public static final String[] RESERVED_PARAMETER_NAMES = {
		"ApiApplication",
		"DatabaseVendor",
		"DbConnectionsCheckInterval",
		"DbConnectionsCheckQuery",
		"DbCpdsClassName",
		"DbCtxInitialContextFactory",
		"DbCtxObjectFactories",
		"DbCtxProviderUrl",
		"DbCtxSecurityAuthentication",
		"DbCtxSecurityCredentials",
		"DbCtxSecurityPrincipal",
		"DbDirEntryName",
		"DbDriverClassName",
		"DbEncryptedPassword",
		"DbPassword",
		"DbUrlPattern",
		"DbUsername",
		"DbmsEnforcedIntegrity",
		"GeneralizedUseOfUnicode",
		"JdbcDriverType",
		"JndiDataSourceName",
		"PoolNbHoldConn",
		"PoolNbMaxConn",
		"PoolNbMinConn"
	};

	/**
	 * Connections handed out by getConnection and not closed yet, of every context, by UUID.
	 */
	private static final Hashtable<String, ConnectionCaracteristics> connectionsList = new Hashtable<String, ConnectionCaracteristics>();

	/**
	 * What is known of a connection handed out: its UUID, when, and the call stack of the caller.
	 */
	public static class ConnectionCaracteristics {
		private String uuid;
		private Date startDate;
		/**
		 * Never thrown: it is built in getConnection only so that its stack trace shows who took
		 * the connection.
		 */
		private Throwable callStack;

		public ConnectionCaracteristics(String uuid, Date startDate, Throwable callStack) {
			this.uuid = uuid;
			this.startDate = startDate;
			this.callStack = callStack;
		}

		public String getUuid() {
			return uuid;
		}

		public Date getStartDate() {
			return startDate;
		}

		public Throwable getCallStack() {
			return callStack;
		}
	}

	/**
	 * Set once by populateParameters, from the given name or from the element's name attribute.
	 */
	private String contextName;
	/**
	 * Element parameters first, then FlOption rows added or replacing them. Later changes through
	 * setContextParameter are seen by every reader at once.
	 */
	private Hashtable<String, String> parameters;
	/**
	 * Sessions registered by addHttpSession; terminate clears the list.
	 */
	private Vector<HttpSession> httpSessions = new Vector<HttpSession>();
	private String systemID = null;
	private String anonymousID = null;

	private LicenceManager licenceManager = null;
	private FlDataSource flDataSource = null;
	private DataDictionary dataDictionary = null;
	private IdFactory idFactory = null;
	private AccessControlManager accessControlManager = null;
	private MessageManager messageManager = null;
	private AutoDisplayManager autoDisplayManager = null;
	private HistoryManager historyManager = null;
	private ListManager listManager = null;
	private MenuManager menuManager = null;
	private WorkflowManager workflowManager = null;
	private FlServiceManager serviceManager = null;
	private ExternalNotificationManager extNotificationManager = null;
	private SLAManager slaManager = null;
	private ProcessRuleManager processRuleManager = null;
	private MessagingBeanTaskManager messagingServerManager = null;
	private MobileHubServiceManager mobileHubServiceManager = null;
	private SubscriptionManager subscriptionManager = null;
	private WallManager wallManager = null;
	private SocialNetworkManager socialNetworkManager = null;
	private Scheduler scheduler = null;

	/**
	 * ObjRadical by ObjSql, read by BasicBean from the Objects table when the dictionary fails.
	 */
	Hashtable radicalByObjects = new Hashtable();

	/**
	 * Builds the context of that name from its element in /META-INF/frontline.xml.
	 */
	public FlContext(String name) throws FrontlineException {
		// The element is found first, so a missing name or element fails before anything is built,
		// and nothing needs ending.
		populateParameters(findContextElement(name), name);
		load();
	}

	/**
	 * Builds the context from a &lt;context&gt; element, named by its name attribute.
	 */
	public FlContext(Node contextElement) throws FrontlineException {
		// The element is used as given: a src attribute is not followed here, and the name comes
		// from the element's name attribute.
		populateParameters(contextElement, null);
		load();
	}

	/**
	 * The element of the context of that name in /META-INF/frontline.xml ("/x" also finds "x",
	 * as the licence file does); one with a src attribute stands for the root element of
	 * /META-INF/&lt;src&gt;.
	 */
	private static Node findContextElement(String name) throws FrontlineException {
		if (name == null) throw new FrontlineException("[FlContext] context name is null");
		try {
			URL configFile = FlContext.class.getResource("/META-INF/frontline.xml");
			if (configFile == null) throw new FrontlineException("unable to find file '/META-INF/frontline.xml' in the classpath");
			// The configuration file is parsed again on every call, from the resource's URL.
			Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(configFile.toString());
			NodeList nodes = doc.getElementsByTagName("context");
			String shortName = (name.startsWith("/") ? name.substring(1) : name);
			Element found = null;
			for (int i = 0; i < nodes.getLength(); i++) {
				Element element = (Element)nodes.item(i);
				// Example: for "/crm", an element named "crm" is remembered but the loop goes on.
				// A later element named "/crm" replaces it and stops the search; otherwise the
				// first short-name match is kept.
				if (name.equals(element.getAttribute("name"))) {
					found = element;
					break;
				}
				if (found == null && shortName.equals(element.getAttribute("name"))) found = element;
			}
			if (found == null) throw new FrontlineException("no context \"" + name + "\" in /META-INF/frontline.xml");
			String src = found.getAttribute("src");
			// Without a src attribute, the element itself is the context.
			if (src.length() == 0) return found;
			if (!src.startsWith("/")) src = "/" + src;
			// The root element of the separate file stands for the context; its name attribute is
			// not read, since the name is already known.
			return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(FlContext.class.getResourceAsStream("/META-INF" + src)).getDocumentElement();
		} catch (FrontlineException ex) {
			// FrontlineExceptions pass unchanged; parser and I/O failures are wrapped with their
			// class name.
			throw ex;
		} catch (Exception ex) {
			throw new FrontlineException("[FlContext] unable to read context \"" + name + "\" : " + ex.getClass().getName() + " : " + ex.getMessage());
		}
	}

	/**
	 * Takes the name (the given one, else the element's name attribute) and the
	 * &lt;parameter name="" value=""/&gt; children of the element.
	 */
	protected void populateParameters(Node contextElement, String name) throws FrontlineException {
		if (contextElement == null) throw new FrontlineException("[FlContext] no context element");
		if (name == null) {
			// A node without attributes has no name either.
			Node nameNode = (contextElement.getAttributes() == null ? null : contextElement.getAttributes().getNamedItem("name"));
			if (nameNode == null) throw new FrontlineException("[FlContext] the context element has no name");
			name = nameNode.getNodeValue();
		}
		contextName = name;
		parameters = new Hashtable<String, String>();
		NodeList nodes = contextElement.getChildNodes();
		for (int i = 0; i < nodes.getLength(); i++) {
			// Only direct children are read. A parameter lacking a name or value is ignored, and a
			// repeated name keeps the last value.
			if (nodes.item(i) instanceof Element && "parameter".equals(nodes.item(i).getNodeName())) {
				Element param = (Element)nodes.item(i);
				if (param.hasAttribute("name") && param.hasAttribute("value")) {
					parameters.put(param.getAttribute("name"), param.getAttribute("value"));
				}
			}
		}
		logger.debug("[FlContext] \"" + contextName + "\" : " + parameters.size() + " parameter(s)");
	}

	/**
	 * The licence step, then the parts that follow it, in the order they read each other. A
	 * failure ends the parts already built.
	 */
	private void load() throws FrontlineException {
		logger.info((new Date()) + " loading context \"" + contextName + "\"");
		// Set only for the length of the load and cleared whatever happens, so it names the
		// context being built to anything reading that property meanwhile.
		System.setProperty("MIRIRO_LOADING_CONTEXT", contextName);
		try {
			// refuses a missing or expired /META-INF/<contextName>.lic
			licenceManager = new LicenceManager(this);
			// Order matters: populateOptions and the dictionary read the database through the
			// pool, and initIdFactory reads the licence, so each step needs the ones before it.
			initDataSource();
			populateOptions();
			initDataDictionary();
			initIdFactory();
			initLicences();
			initManagers();
			callExtension();
			// the context that injected actions, checkers and DAOs receive
			GuiceFactory.setContext(this);
		} catch (FrontlineException | RuntimeException ex) {
			// Ends a half-built context; terminate skips the parts still null. Errors of other
			// kinds pass through without it.
			terminate();
			throw ex;
		} finally {
			System.clearProperty("MIRIRO_LOADING_CONTEXT");
		}
		logger.info((new Date()) + " context \"" + contextName + "\" loaded");
	}

	/**
	 * The pool, built from the parameters of the element.
	 */
	protected void initDataSource() throws FrontlineException {
		flDataSource = FlDataSource.factory(parameters, this);
	}

	/**
	 * Adds the FlOption rows to the parameters; reserved names and null values are left out.
	 */
	protected void populateOptions() throws FrontlineException {
		Connection con = null;
		Statement stmt = null;
		ResultSet rs = null;
		try {
			// Goes through getConnection, so it needs the pool built just before.
			con = getConnection();
			stmt = con.createStatement();
			rs = stmt.executeQuery("SELECT OptName, OptValue FROM FlOption");
			while (rs.next()) {
				String name = rs.getString(1);
				String value = rs.getString(2);
				// binarySearch is case-sensitive and needs the array sorted the same way,
				// uppercase before lowercase, which is why DbUsername comes before
				// DbmsEnforcedIntegrity. A reserved name written in another case is not refused
				// here.
				if (name != null && value != null && Arrays.binarySearch(RESERVED_PARAMETER_NAMES, name) < 0) {
					setContextParameter(name, value);
				}
			}
		} catch (SQLException sqle) {
			throw new FrontlineException("[FlContext.populateOptions()] " + sqle.getClass().getName() + " : " + sqle.getMessage());
		} finally {
			// Each close may throw, also on a null left by an earlier failure. The empty catches
			// let the other closes run and keep the SQLException from the try as the one that
			// propagates.
			try { rs.close(); } catch (Exception e) { }
			try { stmt.close(); } catch (Exception e) { }
			try { con.close(); } catch (Exception e) { }
		}
	}

	protected void initDataDictionary() throws FrontlineException {
		// Built and loaded at once, so after a successful load getDataDictionary never returns an
		// empty dictionary.
		dataDictionary = new DataDictionary(this);
		dataDictionary.reload();
	}

	/**
	 * The IDs are made on the Base row of the webapp number of the licence.
	 */
	protected void initIdFactory() throws FrontlineException {
		// A webapp number that is not a whole number throws NumberFormatException, which load also
		// catches.
		idFactory = new IdFactory(Long.parseLong(licenceManager.getLicence().getWebappNumber()), this);
	}

	/**
	 * The licences held by the actors (refused when more than the licence allows), the free
	 * floating licences and the software modules.
	 */
	protected void initLicences() throws FrontlineException {
		licenceManager.loadActorAccess();
		licenceManager.initializeFloatingLicences();
		licenceManager.loadSoftwareModules();
	}

	/**
	 * The managers and, as SalesPocketManager's javadoc asks at startup, the SalesPocket definitions of the base;
	 * the scheduler comes last, as its tasks use the others. Those that need the
	 * messaging server (not started for the command-line tools) may fail: they stay null.
	 */
	protected void initManagers() throws FrontlineException {
		accessControlManager = new AccessControlManager(this);
		messageManager = new MessageManager(this);
		autoDisplayManager = new AutoDisplayManager(this);
		historyManager = new HistoryManager(this);
		listManager = new ListManager(this);
		menuManager = new MenuManager(this);
		workflowManager = new WorkflowManager(this);
		// Loaded at once, before the managers built after it.
		workflowManager.reload();
		serviceManager = new FlServiceManager(this);
		extNotificationManager = new ExternalNotificationManager(this);
		slaManager = new SLAManager(this);
		mobileHubServiceManager = new MobileHubServiceManagerImpl(this);
		subscriptionManager = new SubscriptionManagerImpl(this);
		// A failure here is logged and the manager stays null, so callers of getProcessRuleManager
		// must allow for null.
		try {
			processRuleManager = ProcessRuleManagerImpl.getManager(this);
		} catch (Exception ex) {
			logger.error("[FlContext] \"" + contextName + "\" : no process rule manager : " + ex.getMessage());
		}
		try {
			messagingServerManager = new MessagingBeanTaskManager(this);
		} catch (Exception ex) {
			logger.error("[FlContext] \"" + contextName + "\" : no messaging bean task manager : " + ex.getMessage());
		}
		wallManager = new WallManager(this);
		// the Exchange subscriptions it starts are saved as beans, which use the SLA and wall managers
		extNotificationManager.startup();
		try {
			// A parse failure of the definitions is only logged; other exceptions end the load.
			SalesPocketManager.initFromDB(this);
		} catch (SPXMLParseException ex) {
			logger.error("[FlContext] \"" + contextName + "\" : SalesPocket definitions not loaded : " + ex.getMessage());
		}
		reloadSocialNetwork();
		scheduler = new Scheduler(this);
	}

	/**
	 * Picks the social network manager from the options: IKO when IKO.Option.Activate is "1",
	 * with IKO.Option.Login and IKO.Option.Password, else the default one.
	 */
	public void reloadSocialNetwork() {
		// Reads the parameters on each call, so options changed through setContextParameter take
		// effect at the next call. Any value but the activation one gives the default manager.
		if (IKOSocialNetworkManager.IKO_ACTIVATED.equals(parameters.get("IKO.Option.Activate"))) {
			socialNetworkManager = new IKOSocialNetworkManager(parameters.get("IKO.Option.Login"), parameters.get("IKO.Option.Password"));
		} else {
			socialNetworkManager = new DefaultSocialNetworkManager();
		}
	}

	/**
	 * Calls the static extend(FlContext) of FlContextExtension in the CustomPackage (by default
	 * com.miriro.frontline.custom), if there is one.
	 */
	public void callExtension() {
		String customPackage = parameters.get("CustomPackage");
		// Example: with CustomPackage set to my.pkg, the class looked for is
		// my.pkg.FlContextExtension.
		String className = (customPackage == null ? "com.miriro.frontline.custom." : customPackage + ".") + "FlContextExtension";
		try {
			// extend is static, hence the null target. A missing class is logged at debug level;
			// any other failure, including an exception thrown by extend, is logged and the load
			// goes on.
			Class.forName(className).getMethod("extend", FlContext.class).invoke(null, this);
		} catch (ClassNotFoundException cnfe) {
			logger.debug("[FlContext.callExtension()] no " + className);
		} catch (Exception ex) {
			logger.error("[FlContext.callExtension()] " + className + " : " + ex.getClass().getName() + " : " + ex.getMessage());
		}
	}

	/**
	 * Ends every part built, the last built first.
	 */
	public void terminate() {
		logger.info((new Date()) + " unloading context \"" + contextName + "\"");
		// The scheduler is ended first, since its tasks use the others; the pool comes last, after
		// every part that may still use connections.
		FlManager[] managers = {
			scheduler, wallManager, messagingServerManager, (FlManager)processRuleManager, mobileHubServiceManager, slaManager
		};
		for (int i = 0; i < managers.length; i++) {
			// Parts never built, or left null at startup, are skipped. The cast requires the
			// process rule manager to be an FlManager.
			if (managers[i] != null) managers[i].terminate();
		}
		if (extNotificationManager != null) extNotificationManager.terminate();
		managers = new FlManager[] {
			serviceManager, workflowManager, menuManager, listManager, historyManager, autoDisplayManager,
			messageManager, accessControlManager, idFactory, licenceManager, flDataSource
		};
		for (int i = 0; i < managers.length; i++) {
			if (managers[i] != null) managers[i].terminate();
		}
		// Only the list is emptied; the sessions themselves are left as they are.
		httpSessions.clear();
		logger.info((new Date()) + " context \"" + contextName + "\" unloaded");
	}

	/**
	 * A pooled connection; it stays in getConnectionsList() until closed.
	 */
	public Connection getConnection() throws SQLException {
		final Connection con = flDataSource.getConnection();
		final String uuid = UUID.randomUUID().toString();
		// The Throwable is created, not thrown, so its stack trace records the caller. The entry
		// lasts until close is called on the proxy, so a connection never closed stays listed.
		connectionsList.put(uuid, new ConnectionCaracteristics(uuid, new Date(), new Throwable("connection " + uuid + " of context " + contextName)));
		return (Connection)Proxy.newProxyInstance(FlContext.class.getClassLoader(), new Class[] { Connection.class }, new InvocationHandler() {
			public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
				// Removed before the close is passed on, so the entry leaves the list even if the
				// close fails. Every other call goes straight to the pooled connection.
				if ("close".equals(method.getName())) connectionsList.remove(uuid);
				try {
					return method.invoke(con, args);
				} catch (InvocationTargetException ite) {
					// Unwraps the reflection wrapper, so callers get the original SQLException or
					// other error.
					throw ite.getCause();
				}
			}
		});
	}

	public static Map<String, ConnectionCaracteristics> getConnectionsList() {
		// Locks the Hashtable itself, the same lock its put and remove take, so the map cannot
		// change while the copy is made.
		synchronized (connectionsList) {
			return new HashMap<String, ConnectionCaracteristics>(connectionsList);
		}
	}

	public String getContextParameter(String name) throws FrontlineException {
		if (name == null) throw new FrontlineException("[FlContext.getContextParameter()] parameter name is null");
		// Options read from FlOption are found here too, in place of any element parameters they
		// replaced.
		return parameters.get(name);
	}

	/**
	 * A null value removes the parameter.
	 */
	public void setContextParameter(String name, String value) {
		// Hashtable refuses null values, hence the removal.
		if (value == null) parameters.remove(name);
		else parameters.put(name, value);
	}

	private boolean isDbVendor(String vendor) {
		// Compared ignoring case; with no DatabaseVendor set, every isDb test is false.
		return vendor.equalsIgnoreCase(parameters.get("DatabaseVendor"));
	}

	public boolean isDbOracle() {
		return isDbVendor("oracle");
	}

	public boolean isDbMsSqlServer() {
		return isDbVendor("MS SQL Server");
	}

	public boolean isDbPostgreSQL() {
		return isDbVendor("PostgreSQL");
	}

	public boolean isDbDB2() {
		return isDbVendor("IBM DB2");
	}

	public boolean isDbSybaseASE() {
		return isDbVendor("Sybase ASE");
	}

	public boolean isDbSybaseASA() {
		return isDbVendor("Sybase ASA");
	}

	public boolean isFullUnicode() {
		// Only "true" in any case; unlike isApiApplication, "yes" gives false.
		return "true".equalsIgnoreCase(parameters.get("GeneralizedUseOfUnicode"));
	}

	/**
	 * True when this webapp serves the API of the mobile application (ApiApplication true or yes).
	 */
	public boolean isApiApplication() {
		String value = parameters.get("ApiApplication");
		return "true".equalsIgnoreCase(value) || "yes".equalsIgnoreCase(value);
	}

	public void addHttpSession(HttpSession session) {
		// Ignores null and a session already listed.
		if (session != null && !httpSessions.contains(session)) httpSessions.add(session);
	}

	public void removeHttpSession(HttpSession session) {
		httpSessions.remove(session);
	}

	/**
	 * The sessions of the context themselves: removing one from the list removes it from the
	 * context.
	 */
	public List<HttpSession> listHttpSessions() {
		return httpSessions;
	}

	public String getContextName() {
		return contextName;
	}

	public String getSystemID() {
		return systemID;
	}

	public void setSystemID(String systemID) {
		this.systemID = systemID;
	}

	public String getAnonymousID() {
		return anonymousID;
	}

	public void setAnonymousID(String anonymousID) {
		this.anonymousID = anonymousID;
	}

	public FlDataSource getFlDataSource() {
		return flDataSource;
	}

	public DataDictionary getDataDictionary() {
		return dataDictionary;
	}

	public LicenceManager getLicenceManager() {
		return licenceManager;
	}

	public IdFactory getIdFactory() {
		return idFactory;
	}

	public AccessControlManager getAccessControlManager() {
		return accessControlManager;
	}

	public MessageManager getMessageManager() {
		return messageManager;
	}

	public AutoDisplayManager getAutoDisplayManager() {
		return autoDisplayManager;
	}

	public HistoryManager getHistoryManager() {
		return historyManager;
	}

	public ListManager getListManager() {
		return listManager;
	}

	public MenuManager getMenuManager() {
		return menuManager;
	}

	public WorkflowManager getWorkflowManager() {
		return workflowManager;
	}

	public FlServiceManager getServiceManager() {
		return serviceManager;
	}

	public ExternalNotificationManager getExtNotificationManager() {
		return extNotificationManager;
	}

	public SLAManager getSlaManager() {
		return slaManager;
	}

	public ProcessRuleManager getProcessRuleManager() {
		return processRuleManager;
	}

	public MessagingBeanTaskManager getMessagingServerManager() {
		return messagingServerManager;
	}

	public MobileHubServiceManager getMobileHubServiceManager() {
		return mobileHubServiceManager;
	}

	public SubscriptionManager getSubscriptionManager() {
		return subscriptionManager;
	}

	public WallManager getWallManager() {
		return wallManager;
	}

	public SocialNetworkManager getSocialNetworkManager() {
		return socialNetworkManager;
	}

	public Scheduler getScheduler() {
		return scheduler;
	}
}
