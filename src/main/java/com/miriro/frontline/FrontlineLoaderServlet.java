/*
 * Ties the Frontline lifecycle to the web application. init reads the contextName parameter of the
 * servlet context, starts the messaging server when frontline.xml marks any context for load on
 * startup, then calls Frontline.initAutoStartContext; destroy removes that context, stops the
 * messaging server if it is running and releases Solr resources. Both methods log failures instead
 * of throwing, so the container keeps the servlet in service even after a failed startup.
 */
package com.miriro.frontline;

import com.miriro.frontline.fulltextsearch.SolrInterface;
import com.miriro.frontline.messaging.impl.MessagingServerWrapper;

import java.net.URL;
import java.util.Date;

import javax.servlet.http.HttpServlet;
import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class FrontlineLoaderServlet extends HttpServlet {

	private static final Log logger = LogFactory.getLog(FrontlineLoaderServlet.class); // static

	@Override
	public void destroy() {
		logger.debug((new Date()) + " " + getServletContext().getInitParameter("contextName") + " destroying FrontlineLoader");
        try {
			// The context is removed, and so terminated, before the messaging server is stopped.
			Frontline.removeContext(getServletContext().getInitParameter("contextName"));
            MessagingServerWrapper messagingServerWrapper = MessagingServerWrapper.getInstance();
            if (messagingServerWrapper != null) {
                if (!messagingServerWrapper.isStopped()) {
                    messagingServerWrapper.stop();
                    logger.info("Messaging server correctly stopped");
                }
                else {
                    logger.info("Messaging server is already stopped");
                }
            }
            else {
                logger.info("Messaging server wasn't correctly recovered");
            }          
		} catch (Throwable t) {
			logger.error("[FrontlineLoaderServlet.destroy()]" + t.getClass().getName() + " : " + t.getMessage());
			logger.error("STACK TRACE", t);
		}
		// Runs after the try whether or not it caught an error.
		SolrInterface.releaseSolrResources();
	}

	public void init() {
		try {
				String contextName = getServletContext().getInitParameter("contextName");
				logger.debug("init autostart context " + contextName);
                // The server starts before the context is built; if this check throws, neither the
                // server nor the context is started.
                if (loadOnStartup(contextName)) {
                    loadMessagingServer();
                }
				Frontline.initAutoStartContext(contextName);
		} catch (Exception ex) {
			logger.error("[FrontlineLoaderServlet] " + ex.getClass().getName() + " : " + ex.getMessage());
		}
	}

    /**
     * The path comes from this servlet's own init parameters, unlike contextName which is read
     * from the servlet context, and defaults to /META-INF/hornetq-configuration.xml. start is
     * called only when the wrapper exists and is not already started.
     */
    private void loadMessagingServer() throws FrontlineException {
        String serverConfigurationFilePath = getInitParameter("messagingserverimpl-configuration-file");
        if (serverConfigurationFilePath == null) serverConfigurationFilePath = "/META-INF/hornetq-configuration.xml";
        MessagingServerWrapper messagingServerWrapper = MessagingServerWrapper.getInstance(serverConfigurationFilePath);
        if (messagingServerWrapper != null) {
            if (!messagingServerWrapper.isStarted()) {
                messagingServerWrapper.start();
                logger.info("Messaging server correctly started");
            }
            else {
                logger.info("Messaging server is already started");
            }
        }
        else {
            logger.info("Messaging server wasn't correctly recovered");
        }
    }
	
    /**
     * Returns true when any context element has loadonstartup set to true or yes, ignoring case;
     * the name is only tested for null and selects no element. A null name returns false without
     * reading the file, and any read or parse failure becomes a FrontlineException.
     */
    public boolean loadOnStartup(String name) throws FrontlineException {
        boolean result = false;
        if (name != null) {
            try {
                URL configFile = Class.forName("com.miriro.frontline.Utils").getResource("/META-INF/frontline.xml");
                if (configFile == null) throw new FrontlineException("unable to find file '/META-INF/frontline.xml' in the classpath");
                logger.info("Frontline file found to url = " + configFile.toString());
                Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(configFile.toString());
                NodeList nodes = doc.getElementsByTagName("context");
                logger.info(nodes.getLength() + " context(s) found");
                for (int i = 0; i < nodes.getLength(); i++) {
                    Node node = nodes.item(i);
                    try {
                        if (node.getAttributes() != null) {
                            Node toLoadNode = node.getAttributes().getNamedItem("loadonstartup");
                            if (toLoadNode != null && ("true".equalsIgnoreCase(toLoadNode.getNodeValue()) || "yes".equalsIgnoreCase(toLoadNode.getNodeValue()))) {
                                logger.info("loadOnStartup is set to true or yes");
                                // No break, so every element is visited and logged, and a later
                                // false value does not reset the result.
                                result = true;
                            }
                            else {
                                logger.info("loadOnStartup is set to false or no");
                            }
                        }
                    } catch (Exception ex) {
                        throw new FrontlineException("[loadOnStartup()] " + ex.getClass().getName() + " : " + ex.getMessage());
                    }
                }
            } catch (Exception ex) {
                throw new FrontlineException("[loadOnStartup()] " + ex.getClass().getName() + " : " + ex.getMessage());
            }
        }
        return result;
    }

}
