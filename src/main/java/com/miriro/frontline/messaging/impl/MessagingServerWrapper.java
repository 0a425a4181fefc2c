package com.miriro.frontline.messaging.impl;

import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.messaging.api.FrontlineMessagingException;
import com.miriro.frontline.messaging.api.PublisherSubscriberMessagingManager;

import java.net.URL;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.hornetq.api.core.TransportConfiguration;
import org.hornetq.core.config.impl.FileConfiguration;
import org.hornetq.core.server.HornetQServer;
import org.hornetq.core.server.HornetQServers;

/**
 * 
 * This class is a wrapper of {@link HornetQServer} following singleton design pattern.
 * 
 * <p />
 * 
 * The class can return current {@link MessagingServerWrapper} instance using <code>getInstance(String serverConfigurationFile)</code>,
 * <code>getInstance()</code> or <code>getInstance(FlContext flContext)</code>.
 * 
 * <p />
 * 
 * In brief:
 * <ul>
 *  <li>the first call of <code>getInstance(String serverConfigurationFile)</code> initialize a messaging server wrapper from server
 *  configuration file and return the initialized wrapper</li>
 *  <li><code>getInstance()</code> simply return current initialized messaging wrapper structure</li>
 *  <li>the <code>getInstance(FlContext flContext)</code> simply return current initialized messaging wrapper structure or 
 *  initializes and starts a wrapper using parameters from the input application context and return the initialized wrapper</li>
 * </ul>
 * <p />
 * 
 * It must be used as follow:
 * <ul>
 * <li>initialize the application context variable <code>messagingserverimpl-configuration-file</code> to path 
 * of server configuration file </li>
 * <li>retrieve an instance of {@link MessagingServerWrapper} using one of <code>getInstance(String serverConfigurationFile)</code> or 
 * <code>getInstance()</code> as appropriate method</li>
 * <li>and do not forget to release wrapper with <code>stop()</code> call</li>
 * </ul>
 * 
 * <p />
 * 
 * <code>getInstance(FlContext flContext)</code> implicitly calls <code>start()</code> after initialization.
 * <p />
 * 
 */
public class MessagingServerWrapper {

	private static final Log LOGGER = LogFactory.getLog(MessagingServerWrapper.class);
	private static final String MIRIRO_CONNECTOR_NAME = "miriro-connector";

	private static MessagingServerWrapper instance;
	
	/**
	 * XML configuration file
	 */
	private final FileConfiguration configuration = new FileConfiguration();
	
	private final HornetQServer messagingServer;
	
	/**
	 * Optional messaging manager, this is instantiated only if the wrapper start correctly
	 */
	private PublisherSubscriberMessagingManager messagingManager;
	
	/**
	 * 
	 * Initialize the {@link MessagingServerWrapper} singleton object, if not already initialized, 
	 * using the path of server configuration file.<br />
	 * The initialized wrapper is returned in any case
	 * 
	 * @param serverConfigurationFilePath
	 *        path of {@link HornetQServer} file configuration
	 * @return the {@link MessagingServerWrapper}
	 * @throws FrontlineMessagingException
	 *         if not able to initialize the {@link MessagingServerWrapper}
	 */
	public static synchronized MessagingServerWrapper getInstance(String serverConfigurationFilePath) throws FrontlineMessagingException {
		// Once an instance exists, the path argument is ignored. A second call with a different
		// file still returns the first wrapper.
		if (instance == null) {
			instance = new MessagingServerWrapper(serverConfigurationFilePath);
		}
		return instance;
	}

	/**
	 * 
	 * Return the singleton initialized object or <code>null</code> if the object has not been initialized.
	 * 
	 * @return the singleton initialized object or <code>null</code> if the object has not been initialized
	 * @throws FrontlineMessagingException
	 */
	public static synchronized MessagingServerWrapper getInstance() throws FrontlineMessagingException {
		return instance;
	}
	
	/**
	 * 
	 * Return the singleton initialized object or initialize and start the object if not already initialized 
	 * using parameters contains into application context variables.
	 * 
	 * @param flContext
	 *        the {@link FlContext} used during initialization
	 * @return the initialized {@link MessagingServerWrapper} object, or <code>null</code> if not able to initialize the object using
	 *          provided parameters
	 * @throws FrontlineMessagingException
	 *         if not able to initialize the {@link MessagingServerWrapper}
	 * @throws NullPointerException
	 *         if <code>flContext</code> is <code>null</code>
	 */
	public static synchronized MessagingServerWrapper getInstance(FlContext flContext) throws FrontlineMessagingException {
		// An existing instance is returned untouched, even one created through getInstance(String)
		// that was never started.
		if (instance == null) {
			String serverConfigurationFilePath = null;
            try {
                serverConfigurationFilePath = flContext.getContextParameter("messagingserverimpl-configuration-file");
            } catch (FrontlineException e) {
                LOGGER.info("messagingserverimpl-configuration-file parameter not initialized");
            }
            // if parameter does not exist, try with default file name
            if (serverConfigurationFilePath == null) {
            	serverConfigurationFilePath = "/META-INF/hornetq-configuration.xml";
            }
            // Re-entering the synchronized getInstance(String) is allowed because Java monitors
            // are reentrant. If the constructor throws, instance stays null and the next call
            // tries again.
            instance = MessagingServerWrapper.getInstance(serverConfigurationFilePath);
            // the wrapper always start after initialization ! 
            if (instance != null) {
                // If start() throws, instance is already assigned. Later calls then return it as
                // is, with no second start attempt.
                instance.start();
                LOGGER.info("Messaging server correctly started");
            } else {
            	LOGGER.warn("Message server not correctly recovered");
            }
		}
		return instance;
	}
	
	/**
     * Constructor created only internally: the unique wrapper can be istantiated only using one of the see 
     * <code>getInstance(...)</code> as appropriate method.<br />
     * The constructor follow this preliminary steps:
     * <ul>
     * <li>find the file as a resource present into JAR file
     * (<code>Class.forName("com.miriro.frontline.Utils").getResource(server_configuration_file_path)</code>) </li>
     * <li>initialize the {@link FileConfiguration} object with previous {@link URL} object between calling <code>FileConfiguration.setConfigurationUrl</code>
     * method</li>
     * <li>initialize the unique {@link HornetQServer} using previous initialized {@link FileConfiguration} object</li>
     * </ul>
     * 
     * @throws FrontlineMessagingException
     *         if messaging initialization is not possible with provided <code>server_configuration_file_path</code> file path.
     */
    private MessagingServerWrapper(String serverConfigurationFilePath) throws FrontlineMessagingException {
        URL scfpURL = null;
        try {
            // Class.getResource resolves against com.miriro.frontline.Utils. A path starting with
            // "/" is looked up from the classpath root, and any other path is looked up relative
            // to the com/miriro/frontline package. A failed Class.forName is only logged, so it
            // ends in the null-URL branch below.
            scfpURL = Class.forName("com.miriro.frontline.Utils").getResource(serverConfigurationFilePath);
        } catch (Exception ex) {
        	LOGGER.warn("Unable to load messaging server configuration file for '" + serverConfigurationFilePath + "' (" + ex.getClass().getName() + " : " + ex.getMessage() + ")");
        }
        if (scfpURL != null) {
        	LOGGER.debug("Messaging server configuration file correctly recovered to " + scfpURL + " path");
            try {
                // The URISyntaxException from toURI() is caught below and turned into a
                // FrontlineMessagingException.
                configuration.setConfigurationUrl(scfpURL.toURI().toString());
                LOGGER.debug("Try to start messaging server configuration");
                // The connector check below reads the connector configurations, so it must run
                // after start() has loaded the file.
                configuration.start();
            } catch (Exception e) {
            	LOGGER.error("Error occurs during messaging server configuration initialization", e);
                throw new FrontlineMessagingException(
                        "Error occurs during messaging server configuration initialization", e);
            }
            // if the connector has been registered, then initialize the messaging server
            if (this.configuration.getConnectorConfigurations().containsKey(MIRIRO_CONNECTOR_NAME)) {
            	LOGGER.info(MIRIRO_CONNECTOR_NAME + " present in hornetq configuration file: " + this.configuration.getConnectorConfigurations().get(MIRIRO_CONNECTOR_NAME));
            	LOGGER.info("Messaging server configuration initialization correctly performed");
            	LOGGER.debug("Try to initialize messaging server with previous created configuration");
                this.messagingServer = HornetQServers.newHornetQServer(this.configuration);
                LOGGER.info("Messaging server correctly initialized");
            } else {
            	LOGGER.error(MIRIRO_CONNECTOR_NAME + " not present in hornetq configuration file, messaging server not correctly configured: one " 
                        + MIRIRO_CONNECTOR_NAME + " and one miriro-acceptor must be declared and correctly configured");
            	throw new FrontlineMessagingException(
            			"Error occurs during messaging server configuration initialization: one " 
            			+ MIRIRO_CONNECTOR_NAME + " and one miriro-acceptor must be declared and correctly configured");
            }
        } else {
            throw new FrontlineMessagingException("Error occurs during messaging server configuration initialization: unable to load messaging server configuration file for '" + serverConfigurationFilePath);
        }
    }
	
    /**
     * Start messaging server and create the messaging manager
     * 
     * @throws FrontlineMessagingException
     */
	public void start() throws FrontlineMessagingException {
		if (messagingServer != null) {
			try {
				messagingServer.start();
			} catch (Exception e) {
				LOGGER.error("Error occurs during messaging server starting", e);
				throw new FrontlineMessagingException(
						"Error occurs during messaging server starting", e);
			}
			// if the connector has been registered, then create the messaging manager
			if (this.configuration.getConnectorConfigurations().containsKey(MIRIRO_CONNECTOR_NAME)) {
				// The manager's clients connect through the miriro-connector transport, so they are
				// created only after the server itself has started. Each call to start() builds a
				// new manager and replaces the reference.
				this.messagingManager = 
						new PublisherSubscriberMessagingManagerImpl(this.configuration.getConnectorConfigurations().get(MIRIRO_CONNECTOR_NAME));
			} else {
				LOGGER.error("Error occurs during messaging server starting: one " 
						+ MIRIRO_CONNECTOR_NAME + " and one miriro-acceptor must be declared and correctly configured");
				throw new FrontlineMessagingException(
						"Error occurs during messaging server starting: one " 
						+ MIRIRO_CONNECTOR_NAME + " and one miriro-acceptor must be declared and correctly configured");
			}
		} else {
			LOGGER.error("Error occurs during messaging server starting: messaging server is null");
			throw new FrontlineMessagingException(
					"Error occurs during messaging server starting: messaging server is null");
		}
	}

	/**
	 * Stop messaging server if started
	 * 
     * @throws FrontlineMessagingException
     */
	public void stop() throws FrontlineMessagingException {
		// Nothing happens unless the server is started. The manager's sessions are released first,
		// while the server can still answer the commits.
		if (messagingServer != null && messagingServer.isStarted()) {
			// releasing the messaging manager before the stopping the server...
			try {
				((PublisherSubscriberMessagingManagerImpl)this.messagingManager).release();
				LOGGER.info("Messaging manager correctly released");
			} catch (Exception e) {
				LOGGER.error("Messaging manager releasing error occurs during messaging server stoping", e);
				throw new FrontlineMessagingException(
						"Messaging manager releasing error occurs during messaging server stoping", e);
			}
			// ... and now stoppping the server
			try {
				// A failure in releasing the manager throws before this point, and the server is
				// then left running.
				messagingServer.stop();
				LOGGER.info("Messaging server correctly stopped");
			} catch (Exception e) {
				LOGGER.error("Error occurs during messaging server stoping", e);
				throw new FrontlineMessagingException(
						"Error occurs during messaging server stoping", e);
			}
		}
	}

	/**
	 * When no server exists, both isStarted() and isStopped() return false, so they are not simple
	 * opposites.
	 */
	public boolean isStarted() {
		boolean result = false;
		if (messagingServer != null && messagingServer.isStarted()) {
			result = true;
		}
		return result;
	}

	public boolean isStopped() {
		boolean result = false;
		if (messagingServer != null && messagingServer.isStopped()) {
			result = true;
		}
		return result;
	}

	/**
	 * Package-private: exposes the loaded configuration to classes in this package only.
	 */
	FileConfiguration getConfiguration() {
		return configuration;
	}
	
	public PublisherSubscriberMessagingManager getMessagingManager() {
		return this.messagingManager;
	}
}
