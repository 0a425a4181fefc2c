package com.miriro.frontline.helper.authentication;

import com.miriro.frontline.AccessDeniedException;
import com.miriro.frontline.ActorBean;
import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FlLocale;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.Utils;
import com.miriro.frontline.services.security.authentication.AbstractAuthenticationService;
import com.miriro.frontline.services.security.authentication.AuthenticationServiceFactory;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Hashtable;
import java.util.TimeZone;
import java.util.Vector;

import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Helper class that encapsulates some authentication related stuff.
 *
 */
public class AuthenticationHelper {
    private static final Log logger = LogFactory.getLog(AuthenticationHelper.class);
    /** Actor login for the Frontline system. WARNING! Do not change unless you know what you are doing! */
    public static final String SYSTEM_ACTOR = "System";
    /** Actor login for the anonymous user. WARNING! Do not change unless you know what you are doing! */
    public static final String ANONYMOUS_ACTOR = "Anonymous";
    /** Public key for accessing authentication schemas config */
    public static final String AUTHENTICATION_SCHEMAS = "AuthenticationSchemas";
    
    private static final String SELECT_REQUEST_VALIDATION_ACTOR_SUFFIX = ")";
    private static final String SELECT_REQUEST_VALIDATION_ACTOR_PREFIX =
        "SELECT ActLogin FROM Actor WHERE lower(ActID)=lower(";

    /**
     * Begins the authentication of the actor and delegates to the AuthenticationService to validate it.
     * <p>
     * <b>WARNING!</b> In case of anonymous or system user without password the method will return the
     * actID cached in the context.
     * In all other cases the method will authenticate the actor through the mechanisms supplied in the
     * AuthenticationSchemas context parameter. The entry has as possible values a ';' separated list of
     * authentication engine types. The method then iterates through the entries and for each entry starts
     * the appropriate authentication service associated with the engine type.
     * </p>
     * 
     * @param context The Frontline user context.
     * @param actLogin The actor login.
     * @param actPwd The actor password.
     * 
     * @return The ActID returned by the last authentication service tried, or <code>null</code>.
     * @throws FrontlineException
     */
    public static String authenticateActor(FlContext context, String actLogin, String actPwd)
        throws FrontlineException {

        // Both cached IDs are read before any authentication, so the caching step at the end can
        // tell whether this is the first login for the System or Anonymous actor.
        String systemID = context.getSystemID();
        String anonymousID = context.getAnonymousID();
        //System login
        if (SYSTEM_ACTOR.equals(actLogin) && actPwd == null && systemID != null) {
            return systemID;
        }
        //Anonymous login
        if (ANONYMOUS_ACTOR.equals(actLogin) && actPwd == null && anonymousID != null) {
            return anonymousID;
        }
        // System or Anonymous credentials are not cached yet

        String result = null;
        // Retrieve authentication methods from config
        Vector<String> authMethods = new Vector<String>();
        // The System and Anonymous actors always use only the built-in mechanism, whatever
        // AuthenticationSchemas holds.
        if (SYSTEM_ACTOR.equals(actLogin) || ANONYMOUS_ACTOR.equals(actLogin)) {
            authMethods.add(AbstractAuthenticationService.AuthenticationMechanism.BUILTIN.getType());
        } else {
            String authMethodsStr = context.getContextParameter(AUTHENTICATION_SCHEMAS);
            // A missing or empty AuthenticationSchemas parameter falls back to the built-in
            // mechanism alone.
            if (authMethodsStr == null || "".equals(authMethodsStr)) {
                authMethods.add(AbstractAuthenticationService.AuthenticationMechanism.BUILTIN.getType());
            } else {
                // Entries are trimmed and upper-cased before the fromString lookup, so blanks and
                // letter case in the parameter do not matter.
                Vector<String> authMethodsVect = Utils.explodeList(authMethodsStr, ";");
                for (int i = 0; i < authMethodsVect.size(); i++) {
                    authMethods.add(authMethodsVect.elementAt(i).trim().toUpperCase());
                }
            }
        }

        // Mechanisms are tried in configured order. The loop stops at the first returned ID that
        // also exists in the Actor table. If none passes, result keeps the value of the last
        // service that ran, which may be null or an ID not found in the table.
        for (int i = 0; i < authMethods.size(); i++) {
            String method = authMethods.elementAt(i);

            AbstractAuthenticationService aas = null;
            try {
                aas =
                      AuthenticationServiceFactory
                              .getInstance()
                              .getService(AbstractAuthenticationService.AuthenticationMechanism.fromString(method),
                                      actLogin, actPwd);
            } catch (InterruptedException e) {
                // An interrupted wait for a service instance is logged, and that mechanism is
                // skipped.
                logger.error("Not enough of " + AuthenticationServiceFactory.class
                          + " instances available");
            }

            if (aas != null) {
                result = aas.validateActor(context);
            }

            if (result != null) {
                if (validateActor(context, result)) {
                    break;
                }
            }
        }

        // Only a passwordless System or Anonymous login whose ID was not cached yet stores its
        // result. Later calls then take the early returns above.
        if (systemID == null && SYSTEM_ACTOR.equals(actLogin) && actPwd == null) {
            context.setSystemID(result);
        } else if (anonymousID == null && ANONYMOUS_ACTOR.equals(actLogin) && actPwd == null) {
            context.setAnonymousID(result);
        }

        return result;
    }

    /**
     * Validates the actor against the Frontline DB.
     * 
     * @param context The Frontline user context.
     * @param actID The actor ID.
     * 
     * @return <code>true</code> in case if the actor is valid, <code>false</code> otherwise.
     */
    public static boolean validateActor(FlContext context, String actID) {

        Connection flDbConnection = null;
        Statement stmt = null;
        ResultSet rs = null;
        boolean isDbFound = false;
        try {
            flDbConnection = context.getConnection();
            stmt = flDbConnection.createStatement();
            // The match on ActID ignores case, so "act1" finds a row stored as "ACT1".
            String selectQueryActeur =
                AuthenticationHelper.SELECT_REQUEST_VALIDATION_ACTOR_PREFIX
                          + Utils.formatToSQL(context, actID)
                          + AuthenticationHelper.SELECT_REQUEST_VALIDATION_ACTOR_SUFFIX;
            // Only whether a row exists matters; the returned ActLogin is never read.
            rs = stmt.executeQuery(selectQueryActeur);

            isDbFound = false;
            if (rs.next()) {
                isDbFound = true;
            }
        } catch (SQLException e) {
            // An SQL error is logged, and the actor is reported as not found.
            logger.error(e.getClass().getName() + "exception caught: " + e.getMessage());
        } finally {
            // Each close has its own try, so one failing close still lets the others run. Catching
            // Exception also covers resources left null when an earlier step failed. This method
            // closes the connection it obtained from the context.
            try {
                rs.close();
            } catch (Exception e1) {
                logger.error("Following error occured during actor validation: " + e1.getMessage());
            }
            try {
                stmt.close();
            } catch (Exception e1) {
                logger.error("Following error occured during actor validation: " + e1.getMessage());
            }
            try {
                flDbConnection.close();
            } catch (Exception e1) {
                logger.error("Following error occured during actor validation: " + e1.getMessage());
            }
        }

        return isDbFound;
    }

    /**
     * Default constructor to prevent from instantiation.
     */
    private AuthenticationHelper() {

    }
    
    /**
     * Log in the actor in the session according selected language and country.
     * 
     * @param context The current context.
     * @param session The current HttpSession.
     * @param actorID The current actor ID to log in.
     * @return true if actor is successfully logged.
     */
    public static boolean logActorIn(FlContext context, HttpSession session, String actorID)
    {
        // By default, an inactive actor's status is set to active.
        return logActorIn(context, session, actorID, true);
    }
    
    
    /**
     * Log in the actor in the session according selected language and country.
     * 
     * @param context The current context.
     * @param session The current HttpSession.
     * @param actorID The current actor ID to log in.
     * @param setActStatus when set to <code>true</code>
     * the actor's ActStaID will be changed in the database if the actor is not active.
     * @return true if actor is successfully logged.
     */
    public static boolean logActorIn(FlContext context, HttpSession session, String actorID, boolean setActStatus)
    {
        boolean res = false;
        // The system actor must not be logged in
        String systemID=null;
        try
        {
            // The System actor's ID is resolved so it can be refused a session below. On failure
            // systemID stays null, and equalsIgnoreCase(null) is false, so no actor is excluded.
            systemID=AuthenticationHelper.authenticateActor(context, "System", null);
        }
        catch (FrontlineException fex)
        {
            logger.error("Error occured during actor logged checking: " +fex.getMessage());
        }
        // Log in actor
        String query[][] = { { "ActID = " + Utils.formatToSQL(context, actorID) } };
        String fields[] = { "ActID", "ActLngPrinc", "ActCtrID", "ActTzoID", "ActNotes", "ActStaID" };
        Vector actVec=null;
        try
        {
            actVec=ActorBean.listSummary(context, fields, query);
        }
        catch( Exception ex)
        {
            logger.error("Error occured during actor logged checking: " +ex.getMessage());
        }
        // The session is filled only when exactly one actor matches. Zero or several matches, or a
        // failed lookup, return false and leave the session untouched.
        if ((actVec != null) && (actVec.size() == 1)) {
            // get the found actor
            String actId = (String) ((Hashtable) actVec.firstElement()).get("ActID");
            // set session
            if ((actId != null) && (!actId.equalsIgnoreCase(systemID))) {
                session.setAttribute("actorID", actId);
                Hashtable actData=(Hashtable)actVec.firstElement();
                String actLngID = (String) actData.get("ActLngPrinc");
                if (actLngID != null){
                    session.setAttribute("actorLng", actLngID);
                }
                String actCtrID = (String) actData.get("ActCtrID");
                if (actCtrID != null) {
                    session.setAttribute("ActCtrID", actCtrID);
                }

                // The locale is built before the time zone is known, so every time zone branch
                // below sets the zone on this same object.
                FlLocale locale = FlLocale.getInstance(context, actLngID, actCtrID);

                // Set the actor's timezone, or the default one
                String actTzoID = (String) actData.get("ActTzoID");
                if (actTzoID != null) {
                    DataDictionary dico = context.getDataDictionary();
                    String tzoCode = null;
                    try {
                        // If the lookup throws, tzoCode stays null and the default zone is used.
                        tzoCode = (String) dico.getRefDisp("Tzo", "Te2", actTzoID);
                    } catch (FrontlineException fex) {}
                    
                    if (tzoCode != null){
                        // TimeZone.getTimeZone returns GMT for an unrecognised code, not null, so
                        // an unknown code gives GMT rather than the default zone.
                        TimeZone timezone = TimeZone.getTimeZone(tzoCode);
                        if (timezone != null) {
                            session.setAttribute("timezone", timezone);
                            locale.setTimeZone(timezone);
                        }
                     } else {
                         session.setAttribute("timezone", TimeZone.getDefault());
                         locale.setTimeZone(TimeZone.getDefault());
                     }
   
                } else {
                    session.setAttribute("timezone", TimeZone.getDefault());
                    locale.setTimeZone(TimeZone.getDefault());
                }

                if (locale != null) {
                    session.setAttribute("FlLocale", locale);
                }
                String actNotes = (String) actData.get("ActNotes");

                if (actNotes != null) {
                    session.setAttribute("ActNotes", actNotes);
                }
                
                String actStaID = (String) actData.get("ActStaID");
                String actifID = null;
                try
                {
                    // If the ACTIF code cannot be resolved, the status is left as it is, and the
                    // stored status goes to the session.
                    actifID = context.getDataDictionary().getRefIdByCode("Sta", "Val", "ACTIF");
                }
                catch (FrontlineException e)
                {
                    logger.error("Error occured during actor logged checking: " +e.getMessage());
                }
                
                //Check Status, change to "Actif" if not yet done
                if (setActStatus && actifID != null
                    && !actifID.equals(actStaID)) {
                    // The session gets the ACTIF ID even when the save below fails. The bean is
                    // loaded from the actorID argument, not from the queried actId.
                    actStaID = actifID;
                    ActorBean actor = null;
                    try {
                        actor = new ActorBean(actorID, context);
                        actor.setActStaID(actifID);
                        actor.save();
                    } catch (FrontlineException e) {                        
                        logger.error("Cannot set the actor status to 'ACTIF' for id:["
                            + actorID + "]", e);
                    } catch (AccessDeniedException e) {
                        logger.error("Cannot set the actor status to 'ACTIF' for id:["
                            + actorID + "]", e);
                    }
                    
                }
                if (actStaID != null) {
                    session.setAttribute("ActStaID", actStaID);
                }
                
                // True means the session attributes were set, whatever the outcome of the status
                // save.
                res = true;
            }
        }
        return res;
    }
}
