package com.miriro.frontline;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Date;
import java.util.Hashtable;

import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This class is intend to provide an interface to the label management so that
 * application developers can display text for entities.
 */
public class MessageManager implements FlManager {

    /**
     * Private logger instance.
     */
    private static final Log logger =
            LogFactory.getLog(MessageManager.class);

    /**
     * Application context.
     */
    private FlContext context;

    /**
     * Hashtable of labels indexed by language ID, then by message code.
     */
    private Hashtable langages;

    /**
     * Hashtable of long messages indexed by language ID, then by message code.
     */
    private Hashtable longMessagesByLanguage;

    /**
     * Fallback locale code, used when the context parameter DefaultSoftwareLngCode is missing or
     * empty.
     */
    private static final String FRENCH_LNG_CODE = "fr_FR";

    /**
     * This variable corresponds to the context parameter 'DefaultSoftwareLngCode'.
     * The possible values are locale codes like 'fr_FR', 'en_UK', etc... This code
     * is retrieved from the context and used to set the defaultSoftwareLngID variable.
     */
    private String defaultSoftwareLngCode = null;

    /**
     * This variable is used to get the default user langage when no langage is found
     * in the session and when no langage ID is passed to the getMessage function.
     */
    private String defaultSoftwareLngID = null;

    /**
     * Default constructor.
     */
    public MessageManager() {
    }

    /**
     * Initialization of an instance of MessageManager
     * @param context the application context.
     * @throws FrontlineException Thrown when the context is null.
     */
    public MessageManager(FlContext context) throws com.miriro.frontline.FrontlineException {
        // Checked before reload, which reads the data dictionary and a database connection from
        // the context.
        if (context == null) throw new com.miriro.frontline.FrontlineException("[DataDictionaryBean] unable to initialize : context in constructor is null.");
        this.context=context;
        reload();
    }

    /**
     * Method to get Hashtable indexed by language ID of Hashtable indexed
     * by message code.
     * @return the Hashtable containing the labels.
     */
    public Hashtable getData() {
        // Returns the live table, not a copy. Reload builds a new table and swaps it in, so a
        // reference taken earlier keeps the old labels.
        return langages;
    }

    /**
     * Method used to get a message subject to a given language from the
     * messageCode.
     * @param initLngIdOrCode the language ID or the language code (eg fr_FR)
     * @param msgCode The code for which the message label is asked
     * @return the message.
     * @throws FrontlineException thrown when the code for the message is null.
     */
    public String getMessage(String initLngIdOrCode, String msgCode) throws com.miriro.frontline.FrontlineException {
        // No session is passed, so initLngIdOrCode must be non-null or the call throws.
        return this.getMessage(null, initLngIdOrCode, msgCode, false, false);
    }

    public String getMessage(String initLngIdOrCode, String msgCode, boolean javaScript) throws com.miriro.frontline.FrontlineException {
        return this.getMessage(null, initLngIdOrCode, msgCode, javaScript, false);
    }

    /**
     * Method used to get a message subject to some conditions. The language is taken
     * from the session.
     * @param session A valid HTTP session object
     * @param msgCode the message label identifier
     * @return the message.
     * @throws FrontlineException thrown when the code for the message is null.
     */
    public String getMessage(HttpSession session, String msgCode) throws com.miriro.frontline.FrontlineException {
        // The language comes from the session attribute actorLng, so the session must be non-null.
        return this.getMessage(session, null, msgCode, false, false);
    }

    /**
     * Method to get the corresponding message formatted for the web or for
     * javascript in the given language.
     * @param session A valid HTTP session object
     * @param initLngIdOrCode the language ID or the language code (eg fr_FR)
     * @param msgCode the message label identifier
     * @param javaScript value of the javascript flag
     * @return the message.
     * @throws FrontlineException thrown when the code for the message is null.
     */
    public String getMessage(HttpSession session, String initLngIdOrCode, String msgCode, boolean javaScript) throws com.miriro.frontline.FrontlineException {
        return this.getMessage(session, initLngIdOrCode, msgCode, javaScript, false);
    }

    /**
     * Method to get a message without using a default value if the message
     * was not found for the language. This function
     * must be used when the message is being tested.
     * @param session A valid HTTP session object
     * @param initLngIdOrCode the language ID or the language code
     * @param msgCode the message label identifier
     * @param javaScript value of the javascript flag
     * @param asIs use the message as is, neither
     * the javascript nor the html need to be transformed
     * @return the message.
     * @throws FrontlineException thrown when the code for the message is null.
     */
    public String getMessageWithoutDefaultValue(HttpSession session, String initLngIdOrCode, String msgCode,
        boolean javaScript, boolean asIs) throws com.miriro.frontline.FrontlineException {
        // Unlike getMessage, a code that is missing in the chosen language does not fall back to
        // the default language or to the ?code? marker.
        if (msgCode == null) throw new com.miriro.frontline.FrontlineException("[MessageManager.getMessage()] message code can't be null.");
        String lngId = null;

        if (initLngIdOrCode==null) {
            if (session==null) throw new com.miriro.frontline.FrontlineException("[MessageManager.getMessage()] Session and langage ID can't be both null.");
            // actorLng may be absent. A null here falls through to the default software language
            // below.
            lngId = (String)session.getAttribute("actorLng");
        } else {
            // A value in ID format is used as the language ID directly. Anything else is treated
            // as a locale code such as fr_FR and resolved through the data dictionary.
            if( Utils.validateIDFormat(initLngIdOrCode)) {
                lngId = initLngIdOrCode;
            } else {
                DataDictionary dico = context.getDataDictionary();
                String initLngId = null;
                try {
                     // A failed lookup is only logged. lngId then stays null and the default
                     // language is used.
                     initLngId = dico.getRefIdByCode("Lna", "Te2", initLngIdOrCode);
                } catch (com.miriro.frontline.FrontlineException fex) {
                    logger.error("[MessageManager.getMessage()] data dictionary" +
                            " raised a FrontlineException. Message is: " + fex.getMessage());
                }
                lngId = initLngId;
            }
        }

        Hashtable defaultLngHash = (Hashtable)langages.get(defaultSoftwareLngID);

        // Initialize the lngId
        if (lngId == null) {
            lngId = defaultSoftwareLngID;
        }
        // looking for the language code in the languageArray
        Hashtable lngHash = (Hashtable)langages.get(lngId);

        // if no corresponding hashtable is found (the language not supported), assign the current one to the default one
        if (lngHash== null) {
            // Reload only creates a table for a language with at least one label row, so the
            // default language must have one for this fallback to find a table.
            lngHash = (Hashtable)langages.get(defaultSoftwareLngID);
        }

        // looking for the message code in the message Hashtable
        String messageLbl = (String)lngHash.get(msgCode);

        // With asIs set, a missing code returns null, which lets callers test whether a label
        // exists.
        if (asIs) {
            return messageLbl;
        } else {
            if (javaScript) {
                messageLbl = Utils.formatToJavascript(messageLbl);
            } else {
                messageLbl = Utils.formatToWeb(messageLbl, false);
            }
        }
        return messageLbl;
    }

    /**
     * Method to get a message in the given language, falling back to the
     * default software language, then to ?code? when no label is found.
     * @param session A valid HTTP session object
     * @param initLngIdOrCode the language ID or the language code
     * @param msgCode the message label identifier
     * @param javaScript value of the javascript flag
     * @param asIs use the message as is, neither
     * the javascript nor the html need to be transformed
     * @return the message.
     * @throws FrontlineException thrown when the code for the message is null.
     */
    public String getMessage(HttpSession session, String initLngIdOrCode, String msgCode,
        boolean javaScript, boolean asIs) throws com.miriro.frontline.FrontlineException {
        if (msgCode == null) throw new com.miriro.frontline.FrontlineException("[MessageManager.getMessage()] message code can't be null.");
        String lngId = null;

        if (initLngIdOrCode==null) {
            if (session==null) throw new com.miriro.frontline.FrontlineException("[MessageManager.getMessage()] Session and langage ID can't be both null.");
            lngId = (String)session.getAttribute("actorLng");
        } else {
            if( Utils.validateIDFormat(initLngIdOrCode)) {
                lngId = initLngIdOrCode;
            } else {
                DataDictionary dico = context.getDataDictionary();
                String initLngId = null;
                try {
                     initLngId = dico.getRefIdByCode("Lna", "Te2", initLngIdOrCode);
                } catch (com.miriro.frontline.FrontlineException fex) {
                    logger.error("[MessageManager.getMessage()] data dictionary" +
                            " raised a FrontlineException. Message is: " + fex.getMessage());
                }
                lngId = initLngId;
            }
        }

        // Read before lngId is defaulted. It serves as the second-chance lookup when the chosen
        // language lacks the code.
        Hashtable defaultLngHash = (Hashtable)langages.get(defaultSoftwareLngID);

        // Initialize the lngId
        if (lngId == null) {
            lngId = defaultSoftwareLngID;
        }
        // looking for the language code in the languageArray
        Hashtable lngHash = (Hashtable)langages.get(lngId);

        // if no corresponding hashtable is found (the language not supported), assign the current one to the default one
        if (lngHash== null) {
            // Reload only creates a table for a language with at least one label row, so the
            // default language must have one for this fallback to find a table.
            lngHash = (Hashtable)langages.get(defaultSoftwareLngID);
        }

        // looking for the message code in the message Hashtable
        String messageLbl = (String)lngHash.get(msgCode);

        // Lookup order is requested language, then default language, then the marker. For example,
        // code Save missing everywhere returns "?Save?", unformatted whatever asIs and javaScript
        // say.
        if (messageLbl == null) {
            messageLbl = (String)defaultLngHash.get(msgCode);
            if (messageLbl == null) {
                return "?" + msgCode + "?";
            }
        }
        // asIs skips both the JavaScript and the web formatting.
        if (asIs) {
            return messageLbl;
        } else {
            if (javaScript) {
                messageLbl = Utils.formatToJavascript(messageLbl);
            } else {
                messageLbl = Utils.formatToWeb(messageLbl, false);
            }
        }
        return messageLbl;
    }

    /**
     * Method to get a message in the language of the session.
     * @param session A valid HTTP session object
     * @param msgCode the message label identifier
     * @param javaScript value of the javascript flag
     * @return the message.
     * @throws FrontlineException thrown when the message code is null
     */
    public String getMessage(HttpSession session, String msgCode, boolean javaScript) throws com.miriro.frontline.FrontlineException {
      // Language is taken from the session attribute actorLng.
      return this.getMessage(session, null, msgCode, javaScript, false);
    }

    /**
     * Method for getting a message in the language of the session, optionally
     * without any formatting.
     * @param session A valid HTTP session object
     * @param msgCode the message label identifier
     * @param javaScript value of the javascript flag
     * @param asIs use the message as is without formatting
     * @return the message.
     * @throws FrontlineException thrown when the message code is null
     */
    public String getMessage(HttpSession session, String msgCode, boolean javaScript, boolean asIs) throws com.miriro.frontline.FrontlineException {
        return this.getMessage(session, null, msgCode, javaScript, asIs);
    }

    /**
     * Method to reload the label once there is a change in the database.
     * @throws FrontlineException thrown when the connection or the data
     * cannot be obtained from the database.
     */
    public void reload() throws com.miriro.frontline.FrontlineException {

        Connection conn = null;
        Statement stmt = null;
        ResultSet rs = null;

        DataDictionary dico = context.getDataDictionary();

        // Both tables are replaced before the query runs. If loading fails, the manager holds only
        // the rows read so far, not the previous labels.
        langages = new Hashtable();
        longMessagesByLanguage = new Hashtable();

        // Any failure reading the parameter is ignored. The empty check below then selects fr_FR.
        try {
            defaultSoftwareLngCode = context.getContextParameter( "DefaultSoftwareLngCode" );
        } catch (Exception e) {};

        if (Utils.isEmpty(defaultSoftwareLngCode)) {
            defaultSoftwareLngCode = FRENCH_LNG_CODE;
        }

        try {
            // On failure the stack trace is printed and defaultSoftwareLngID keeps its previous
            // value, which is null on the first load.
            defaultSoftwareLngID = dico.getRefIdByCode("ActLngPrinc", defaultSoftwareLngCode);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            conn = context.getConnection();
        }  catch (SQLException sqle) {
            throw new com.miriro.frontline.FrontlineException("[LabelManager.reload()] " +
            "Unable to get connection to DB. SQLException is : " + sqle.getMessage());
        }

        try {
            // retrieve all data from the table Label
            stmt = conn.createStatement();
            // Rows are ordered by message code only. When the same language and code appear twice,
            // the later row overwrites the earlier one.
            rs = stmt.executeQuery("select LblCodeLng , LblCodeMsg , LblLabel, LblLabelMore FROM Label " +
                                    "ORDER BY LblCodeMsg");

            // read the data and put it in the Hashtables labels
            while (rs.next()) {
                String lngId    = rs.getString("LblCodeLng");
                String msgCode  = rs.getString("LblCodeMsg");
                String msgLabel = rs.getString("LblLabel");
                String msgLabelMore = rs.getString("LblLabelMore");

                // A row enters the label table only with language, code and label all set.
                if ((lngId != null) && (msgCode != null) && (msgLabel != null)) {
                    Hashtable lngHash = (Hashtable)(langages.get(lngId));

                    if (lngHash == null) {
                        lngHash = new Hashtable();
                        langages.put(lngId, lngHash);
                    }
                    lngHash.put(msgCode, msgLabel);
                }
                // Filled independently of the label table, so a row with LblLabelMore but no
                // LblLabel still yields a long message.
                if ((lngId != null) && (msgCode != null) && (msgLabelMore != null)) {
                    Hashtable lngHash = (Hashtable)(longMessagesByLanguage.get(lngId));

                    if (lngHash == null) {
                        lngHash = new Hashtable();
                        longMessagesByLanguage.put(lngId, lngHash);
                    }
                    lngHash.put(msgCode, msgLabelMore);

                }
            }

        } catch (SQLException sqle) {
            throw new com.miriro.frontline.FrontlineException("[LabelManager.reload()] " +
            "Unable to get data from DB. SQLException is : " + sqle.getMessage());
        } finally {
            // Each close has its own try, so a resource that is null after an early failure, or
            // one that fails to close, does not stop the others from closing.
            try { rs.close(); }catch(Exception e) { }
            try { stmt.close(); }catch(Exception e) { }
            try { conn.close(); }catch(Exception e) { }
        }
    }

    /**
     * Method to unlink the context to the manager.
     */
    public void terminate() {
        // The context name is read before the context is cleared, so the second log line can still
        // use it.
        String ctxName = context.getContextName();
        logger.debug((new Date()).toString() + " " +
                    ctxName + " unloading MessageManager.");

        // After this the context is null, so reload and the locale-code lookups cannot run on this
        // instance.
        langages=null;
        context=null;
        logger.debug((new Date()).toString() + " " +
                    ctxName + " MessageManager unloaded.");
    }


    /**
     * Long messages come from LblLabelMore. These overloads take the language from the session
     * attribute actorLng.
     */
    public String getLongMessage(HttpSession session, String msgCode) throws com.miriro.frontline.FrontlineException {
        return this.getLongMessage(session, null, msgCode, false, false);
    }

    public String getLongMessage(HttpSession session, String msgCode, boolean javaScript) throws com.miriro.frontline.FrontlineException {
        return this.getLongMessage(session, null, msgCode, javaScript, false);
    }

    public String getLongMessage(HttpSession session, String msgCode, boolean javaScript, boolean asIs) throws com.miriro.frontline.FrontlineException {
        return this.getLongMessage(session, null, msgCode, javaScript, asIs);
    }

    public String getLongMessage(HttpSession session, String initLngIdOrCode, String msgCode, boolean javaScript) throws com.miriro.frontline.FrontlineException {
        return this.getLongMessage(session, initLngIdOrCode, msgCode, javaScript, false);
    }

    /**
     * Unlike getMessage, there is no default-language fallback. A missing language or code returns
     * an empty string rather than ?code?.
     */
    public String getLongMessage(HttpSession session, String initLngIdOrCode, String msgCode, boolean javaScript, boolean asIs) throws com.miriro.frontline.FrontlineException {
        if (msgCode == null) throw new com.miriro.frontline.FrontlineException("[MessageManager.getLongMessage()] message code can't be null.");
        String lngId = null;

        if (initLngIdOrCode==null) {
            if (session==null) throw new com.miriro.frontline.FrontlineException("[MessageManager.getLongMessage()] Session and langage ID can't be both null.");
            lngId = (String)session.getAttribute("actorLng");
        } else {
            if (Utils.validateIDFormat(initLngIdOrCode)) {
                lngId = initLngIdOrCode;
            } else {
                DataDictionary dico = context.getDataDictionary();
                String initLngId = null;
                try {
                    initLngId = dico.getRefIdByCode("Lna", "Te2", initLngIdOrCode);
                } catch (com.miriro.frontline.FrontlineException fex) {
                    logger.error("[MessageManager.getMessage()] data dictionary raised a FrontlineException. Message is: " + fex.getMessage());
                }
                lngId = initLngId;
            }
        }


        // Also reached when a locale code could not be resolved, because the failed lookup leaves
        // lngId null.
        if (lngId==null) throw new com.miriro.frontline.FrontlineException("[MessageManager.getMessage()] langage must be defined in session or passed to the function.");

        // get the language hash in the long message hash
        Hashtable lngHash = (Hashtable) longMessagesByLanguage.get(lngId);
        if (lngHash== null) {
            return "";
        }

        // get the message
        String messageLbl = (String) lngHash.get(msgCode);
        if (messageLbl==null) {
            return("");
        }
        if (asIs) return messageLbl;

        // Do javascript or not ?
        if (javaScript) {
            messageLbl = Utils.formatToJavascript(messageLbl);
        } else {
            messageLbl = Utils.formatToWeb(messageLbl, false);
        }
        return messageLbl;
    }

    /**
     * No session is passed, so initLngIdOrCode must be non-null or the call throws.
     */
    public String getLongMessage(String initLngIdOrCode, String msgCode) throws com.miriro.frontline.FrontlineException {
        return this.getLongMessage(null, initLngIdOrCode, msgCode, false, false);
    }

    public String getLongMessage(String initLngIdOrCode, String msgCode, boolean javaScript) throws com.miriro.frontline.FrontlineException {
        return this.getLongMessage(null, initLngIdOrCode, msgCode, javaScript, false);
    }
}
