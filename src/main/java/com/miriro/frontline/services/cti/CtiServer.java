/*
 * Runs a singleton listener thread that accepts client connections and starts a CtiClientSocket
 * thread for each. Each client is filed in a shared pool keyed by the lower-cased peer host name.
 * callForHost looks up the client for a host and hands it the caller and called numbers, which
 * that client's thread then sends. A newer connection from the same host replaces and stops the
 * older one. terminate stops every pooled client, closes the listening socket and clears the
 * singleton.
 */
package com.miriro.frontline.services.cti;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Enumeration;
import java.util.Hashtable;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Socket server forwarding CTI calls to the connected clients
 */
public class CtiServer extends Thread {
    /** Standard logger */
    private static final Log logger = LogFactory.getLog(CtiServer.class);

    /**
     * Static, so it is created afresh whenever a new server instance is constructed.
     */
    private static Hashtable clientPool = null;

    private ServerSocket server = null;

    private static CtiServer ctiServer = null;

    private boolean doContinue = true;

    CtiServer(int port) throws IOException {
        clientPool = new Hashtable();

        // Create the ServerSocket
        server = new ServerSocket(port);
    }

    public static CtiServer getInstance() throws IOException {
        // Fixed listening port. The first getInstance call creates the server and starts its
        // thread; later calls return the same object until terminate clears it.
        int port=1789;

        logger.warn("ctiServer:"+ctiServer);
        if (ctiServer == null) {
            logger.warn("Create CTI Server");
            // Create the ServerSocket
            ctiServer = new CtiServer(port);
            ctiServer.start();
        }
        return ctiServer;
    }

    /**
     * Start working
     */
    public void run() {

        Socket sock = null;
        CtiClientSocket client = null;

        while (doContinue) {
            try {
                // Wait for a connection from the client
                // Get notified if there is a call for the client
                sock = server.accept();

                logger.warn("CTI SERVER: accept a new connection");
                try {
                    // An IOException while preparing one client is logged, and the loop keeps
                    // accepting connections.
                    client = CtiClientSocket.getInstance(sock);

                    Thread thread = (new Thread(client));

                    thread.start();
                    // Hashtable.put returns the entry it replaced, which is stopped so each host
                    // keeps a single live connection.
                    CtiClientSocket previous = (CtiClientSocket) clientPool.put(client.getHostName().toLowerCase(), client);
                    if (previous != null && previous != client) {
                        previous.stop();
                    }
                } catch (IOException clientioe) {
                    logger.warn("CtiServer Exception while getting client connection:\n" + clientioe.getMessage());
                }
            }
            catch (IOException ioe) {
                // Any accept failure ends the loop, including the one caused when terminate closes
                // the server socket.
                logger.warn("CtiServer EXCEPTION: IO problem stop waiting for connection:\n"+ioe.getMessage());
                break;
            }
        }
        logger.warn("CTI Server stopped.");
    }

    public synchronized void callForHost(String host, String caller,
            String called) {
        try {
            logger.warn("CTI Server: call for host:"+host+" caller:"+caller);
            // Hosts match case-insensitively because both sides are lower-cased. An unknown host
            // gives null, and the resulting exception is only logged.
            CtiClientSocket client = (CtiClientSocket) clientPool.get(host.toLowerCase());

            client.setCallInfo(caller, called);
        } catch (Exception e) {
            logger.warn("CtiServer EXCEPTION: attempt to call host:"+host+" failed:");
            logger.warn(e.getMessage());
        }
    }
    /**
     * Terminate the server
     *
     * @exception IOException
     *                   Failed closing the server
     */
    public void terminate() throws IOException {
        CtiClientSocket client = null;

        // Terminate all pending clients
        Enumeration enClient = clientPool.elements();
        while (enClient.hasMoreElements()) {
            client = (CtiClientSocket) enClient.nextElement();
            client.stop();
        }
        server.close();
        // Clearing the singleton lets the next getInstance build a new server.
        ctiServer = null;
        doContinue = false;
        stop();
    }
}
