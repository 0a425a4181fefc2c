/*
 * Wraps one JavaMail store connection and at most one open folder, turning JavaMail failures into
 * FlMailException. Callers must call connect() before openFolder() and open a folder before
 * reading messages; close() ends the store connection and forgets the folder. The isConnected
 * flag, the store and openedFolder are state that each message and folder operation checks first,
 * so most calls made out of order fail with a message. Fetched messages come back wrapped as
 * FlMail, and messages that are not MIME are rejected or skipped.
 */
package com.miriro.frontline;

import java.io.PrintWriter;
import java.util.Properties;
import java.util.Vector;

import javax.mail.Folder;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.NoSuchProviderException;
import javax.mail.Session;
import javax.mail.Store;
import javax.mail.URLName;
import javax.mail.internet.MimeMessage;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 FlMailbox
 */
public class FlMailbox {

  private static final Log logger = LogFactory.getLog(FlMailbox.class);

  /**
   * Context
   */
  private FlContext context = null;

  /**
   * out : used to print messages to the client
   */
  private PrintWriter out = new PrintWriter(System.out);

  /**
   * Address of the mailbox
   */
  private String address;

  /**
   * Authentication Information
   */
  private String protocol;

  /**
   * Server host name, placed both in the store URL and in the session properties by connect().
   */
  private String server;

  /**
   * Login and password go into the store URL, so store.connect() without arguments authenticates
   * with them.
   */
  private String login;

  private String password;

  /**
   * Read at each openFolder(): true opens the folder READ_WRITE, false READ_ONLY; changing it does
   * not affect a folder already open.
   */
  private boolean readWriteAccess;

  /**
    Name of the opened folder
    */
  private String folderName = "INBOX";

  /**
    Opened folder, null if none
    */
  private Folder openedFolder = null;

  /**
    Indicates if this object is connected to the mail server
    */
  private boolean isConnected = false;

  /**
   * Non-null only between a successful connect() and close().
   */
  private Store store = null;

  /**
   * Leaves protocol, server and credentials null, access read-only and output on System.out;
   * setters must supply the connection settings before connect().
   */
  public FlMailbox() {}

  /**
   * Leaves readWriteAccess false, so folders opened through this instance are read-only.
   */
  public FlMailbox(FlContext pContext, String pProtocol, String pServer, String pLogin,
      String pPwd, String pAddress, PrintWriter pOut) {
    context = pContext;
    protocol = pProtocol;
    server = pServer;
    login = pLogin;
    password = pPwd;
    address = pAddress;
    out = pOut;
  }

  public FlMailbox(FlContext pContext, String pProtocol, String pServer,
      boolean pReadWriteAccess, String pLogin, String pPwd, String pAddress, PrintWriter pOut) {
    context = pContext;
    protocol = pProtocol;
    server = pServer;
    login = pLogin;
    password = pPwd;
    address = pAddress;
    out = pOut;
    readWriteAccess = pReadWriteAccess;
  }

  /**
   * The flags and references are reset only if store.close() succeeds, so after a failure the
   * object still counts as connected; a second call after a successful close throws.
   */
  public void close() throws FlMailException {
    if (isConnected) {
      try {
        store.close();
        store = null;
        openedFolder = null;
        isConnected = false;
      } catch (MessagingException e) {
        throw new FlMailException("[FlMailBox.close()] " + e.getClass().getName()
            + " : " + e.getMessage());
      }
    } else {
      throw new FlMailException(
          "[FlMailBox.close()] Trying to close an already closed connection");
    }
  }

  /**
   * The expunge flag goes to Folder.close, where true removes messages marked deleted.
   * openedFolder is cleared only on success, so after a failed close openFolder() still refuses to
   * open another folder.
   */
  public void closeFolder(boolean expunge) throws FlMailException {
    if (!isConnected) {
      throw new FlMailException(
          "[FlMailBox.closeFolder()] : You are not connected");
    }

    if (openedFolder == null) {
      throw new FlMailException(
          "[FlMailBox.closeFolder()] : No folder is opened");
    }

    try {
      openedFolder.close(expunge);
      openedFolder = null;
    } catch (MessagingException e) {
      throw new FlMailException("[FlMailBox.closeFolder()] " + e.getClass().getName()
          + " : " + e.getMessage());
    }
  }

  public void connect() throws FlMailException {
    if (!isConnected) {
      // Port -1 leaves the port unset so the provider uses its default; folderName is part of the
      // URL, but the folder itself is opened later by openFolder().
      URLName url = new URLName(protocol, server, -1, folderName, login, password);
      Properties props = new Properties();
      props.put("mail." + "smtp" + ".host", server);
      // Session.getDefaultInstance returns one session shared by the process; once it exists,
      // properties passed on later calls are not applied to it.
      Session mailSession = Session.getDefaultInstance(props, null);
      try {
        store = mailSession.getStore(url);
        // The no-argument connect uses the host, user and password carried by the URL the store
        // was built from.
        store.connect();
      } catch (NoSuchProviderException ex) {
        // NoSuchProviderException is a subclass of MessagingException, so this catch must stay
        // before the general one; an unknown protocol lands here.
        throw new FlMailException("[FlMailBox.connect()] bad mail server address ("
            + ex.getMessage() + ")");
      } catch (MessagingException ex) {
        throw new FlMailException("[FlMailBox.connect()] unable to connect to mail server ("
            + ex.getMessage() + ")");
      } catch (Exception ex) {
          throw new FlMailException("[FlMailBox.connect()] " + ex.getClass().getName()
              + " : " + ex.getMessage());
      }
      // Set only after store.connect() returns, so a failed attempt leaves the object disconnected
      // and connect() can be retried.
      isConnected = true;
    } else {
      throw new FlMailException("[FlMailBox.connect()] There is an existent connection.");
    }
  }

  /**
   * If openFolder fails, the store stays connected, so the caller must close() before calling
   * connect() again.
   */
  public void connectAndOpenFolder(String pFolder) throws FlMailException {
    connect();
    openFolder(pFolder);
  }

  public void connectAndOpenInbox() throws FlMailException {
    connect();
    // Null keeps the current folderName, which is INBOX unless setFolderName or an earlier
    // openFolder changed it.
    openFolder(null);
  }

  public String getAddress() {
    return address;
  }

  public FlContext getContext() {
    return context;
  }

  public String getFolderName() {
    return folderName;
  }

  public String getLogin() {
    return login;
  }

  public FlMail getMessage(int msgNumber) throws FlMailException {
    if (!isConnected) {
      throw new FlMailException(
          "[FlMailbox.getMessage()] You must be connected to retrieve a message");
    }

    if (openedFolder == null) {
      throw new FlMailException(
          "[FlMailbox.getMessage()] folder must be opened to retrieve a message");
    }

    try {
      // JavaMail numbers messages from 1, so the first message is getMessage(1).
      Message msg = openedFolder.getMessage(msgNumber);
      try {
        // A non-MIME message raises ClassCastException on this cast and is reported as
        // FlMailException, whereas the getMessages variants skip such messages.
        return new FlMail((MimeMessage) msg);
      } catch (ClassCastException e) {
        throw new FlMailException("Only Mime messages are supported");
      }
    } catch (MessagingException e) {
      throw new FlMailException("[FlMailbox.getMessage()] " + e.getClass().getName()
          + " : " + e.getMessage());
    }
  }

  public int getMessageCount() throws FlMailException {
    if (!isConnected) {
      throw new FlMailException(
          "[FlMailbox.getMessageCount()] You must be connected to retrieve messages count");
    }

    if (openedFolder == null) {
      // Unlike the other readers, a missing folder is not an error here: -1 tells the caller no
      // folder is open.
      return -1;
    }

    try {
      return openedFolder.getMessageCount();
    } catch (MessagingException e) {
      throw new FlMailException("[FlMailBox.getMessageCount()] " + e.getClass().getName()
          + " : " + e.getMessage());
    }
  }

  public Vector getMessages() throws FlMailException {
    if (!isConnected) {
      throw new FlMailException(
          "[FlMailbox.getMessages()] You must be connected to retrieve messages");
    }

    if (openedFolder == null) {
      throw new FlMailException(
          "[FlMailbox.getMessages()] The folder must be opened to retrieve messages");
    }

    try {
      // Each non-MIME message is dropped with a line on out, so the Vector may hold fewer elements
      // than the folder; for example 5 messages with one non-MIME give 4 FlMail entries.
      Message[] messages = openedFolder.getMessages();
      Vector res = new Vector();
      if (messages != null) {
        for (int i = 0; i < messages.length; i++) {
          try {
            res.addElement(new FlMail((MimeMessage) messages[i]));
          } catch (ClassCastException e) {
            this.out.println("Only Mime Messages are supported");
          }
        }
      }

      return res;
    } catch (MessagingException e) {
      throw new FlMailException("[FlMailbox.getMessages()] " + e.getClass().getName()
          + " : " + e.getMessage());
    }
  }

  public Vector getMessages(int[] msgNumber) throws FlMailException {
    if (!isConnected) {
      throw new FlMailException(
          "[FlMailbox.getMessages()] You must be connected to retrieve messages");
    }

    if (openedFolder == null) {
      throw new FlMailException(
          "[FlMailbox.getMessages()] The folder must be opened to retrieve messages");
    }

    try {
      // Each entry of msgNumber is a 1-based message number; non-MIME messages are skipped as in
      // getMessages().
      Message[] messages = openedFolder.getMessages(msgNumber);
      Vector res = new Vector();
      if (messages != null) {
        for (int i = 0; i < messages.length; i++) {
          try {
            res.addElement(new FlMail((MimeMessage) messages[i]));
          } catch (ClassCastException e) {
            this.out.println("Only Mime messages are supported");
          }
        }
      }

      return res;
    } catch (MessagingException e) {
      throw new FlMailException("[FlMailbox.getMessages()] " + e.getClass().getName()
          + " : " + e.getMessage());
    }
  }

  public Vector getMessages(int start, int end) throws FlMailException {
    if (!isConnected) {
      throw new FlMailException(
          "[FlMailbox.getMessages()] You must be connected to retrieve messages");
    }

    if (openedFolder == null) {
      throw new FlMailException(
          "[FlMailbox.getMessages()] The folder must be opened to retrieve messages");
    }

    try {
      // start and end are 1-based and inclusive, so getMessages(1, 3) asks for the first three
      // messages.
      Message[] messages = openedFolder.getMessages(start, end);
      Vector res = new Vector();
      if (messages != null) {
        for (int i = 0; i < messages.length; i++) {
          try {
            res.addElement(new FlMail((MimeMessage) messages[i]));
          } catch (ClassCastException e) {
            this.out.println("Only Mime messages are supported");
          }
        }
      }

      return res;
    } catch (MessagingException e) {
      throw new FlMailException("[FlMailbox.getMessages()] " + e.getClass().getName()
          + " : " + e.getMessage());
    }
  }

  /**
   * Get out.
   *
   * @return out as PrintWriter
   */
  public PrintWriter getOut() {
    return out;
  }

  public String getPassword() {
    return password;
  }

  public String getProtocol() {
    return protocol;
  }

  public String getServer() {
    return server;
  }

  public boolean isReadWriteAccess() {
    return readWriteAccess;
  }

  public void openFolder() throws FlMailException {
    this.openFolder(null);
  }

  /**
   * Refuses to open a second folder while one is open; closeFolder() must come first.
   */
  public void openFolder(String pFolder) throws FlMailException {
    if (!isConnected) {
      throw new FlMailException("[FlMailBox.openFolder(\"" + ((pFolder == null) ? "INBOX" : pFolder) + "\")] You must be connected to open a folder");
    }

    if (openedFolder != null) {
      throw new FlMailException("[FlMailBox.openFolder(\"" + ((pFolder == null) ? "INBOX" : pFolder) + "\")] You are already connected to a folder. To open a new folder, please first close the first one.");
    }

    if (pFolder != null) {
      // A given name replaces folderName for good, so a later openFolder(null) reopens the same
      // folder.
      folderName = pFolder;
    }

    //If folderName is not yet known, we force it to Inbox
    if (folderName == null)
      folderName = "INBOX";

    // The access mode is fixed at open time from readWriteAccess.
    int access = Folder.READ_ONLY;

    if (readWriteAccess) {
      access = Folder.READ_WRITE;
    }

    try {
      openedFolder = store.getFolder(folderName);
      openedFolder.open(access);
    } catch (MessagingException e) {
      // Cleared so that a failed open, such as an unknown folder name, does not block the next
      // openFolder() call.
      openedFolder = null;
      throw new FlMailException("[FlMailBox.openFolder(\"" + folderName + "\"] " + e.getClass().getName()
          + " : " + e.getMessage());
    }
  }

  public void setAddress(String newAddress) {
    address = newAddress;
  }

  public void setContext(FlContext newContext) {
    context = newContext;
  }

  /**
   * Takes effect at the next openFolder(null); a null value falls back to INBOX there.
   */
  public void setFolderName(String newFolder) {
    folderName = newFolder;
  }

  public void setLogin(String newLogin) {
    login = newLogin;
  }

  /**
   * Set out.
   *
   * @param newOut out to set
   */
  public void setOut(PrintWriter newOut) {
    out = newOut;
  }

  public void setPassword(String newPassword) {
    password = newPassword;
  }

  public void setProtocol(String newProtocol) {
    protocol = newProtocol;
  }

  public void setReadWriteAccess(boolean newReadWriteAccess) {
    readWriteAccess = newReadWriteAccess;
  }

  public void setServer(String newServer) {
    server = newServer;
  }
}
