package com.miriro.frontline.synchro.googleapps;

import com.miriro.frontline.AccessDeniedException;
import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.Utils;
import com.miriro.frontline.helper.BasicHelper;
import com.miriro.frontline.helper.custom.ActorHelper;
import com.miriro.frontline.synchro.Appointment;
import com.miriro.frontline.synchro.ExternalContext;
import com.miriro.frontline.synchro.ExternalSession;
import com.miriro.frontline.synchro.SyncManager;
import com.miriro.frontline.synchro.SyncSource;
import com.miriro.frontline.synchro.SyncUser;
import com.miriro.frontline.synchro.googleapps.GoogleAppsConstants.GoogleAppsActorOptions;
import com.miriro.frontline.synchro.googleapps.GoogleAppsConstants.GoogleAppsSystemFolders;
import com.google.gdata.client.GoogleAuthTokenFactory;
import com.google.gdata.client.GoogleService;
import com.google.gdata.client.calendar.CalendarService;
import com.google.gdata.client.contacts.ContactsService;
import com.google.gdata.data.DateTime;
import com.google.gdata.data.Link;
import com.google.gdata.data.calendar.CalendarEntry;
import com.google.gdata.data.calendar.CalendarFeed;
import com.google.gdata.data.contacts.ContactGroupEntry;
import com.google.gdata.data.contacts.ContactGroupFeed;
import com.google.gdata.util.AuthenticationException;
import com.google.gdata.util.ServiceException;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.TreeMap;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * External session towards Google Apps: authenticates the actor and locates
 * the calendar and contact feeds used by the synchronization.
 */
public class GoogleAppsSession extends ExternalSession {

    private static final Log logger = LogFactory.getLog(GoogleAppsSession.class);
    
    /** Application name information. */
    protected static  String applicationName       = "MIRIRO-SynchroGmail-0.9";

    /** Google service to manipulate a possible definitive connection */
    private CalendarService  calService   = null;

    /** Google service to manipulate a possible definitive connection */
    private ContactsService  ctctsService = null;
    
    /** Link to target calendar */
    private URL calendarFeedURL;
    
    /** Link to target contact group */
    private URL contactsFeedURL;
    
    /** The name of the calendar we synchronize with */
    protected String calendarName;
    
    /** The name of the (optional) contact group allocated to the actor */
    protected String contactGroupName;
    
    /** The id URL of the contact group matching contactGroupName, if found */
    protected String groupIdURL;

    /** Authentication error met while reading the contact groups feed, if any */
    private AuthenticationException groupsAuthError;

    /**
     * Simple container of System Contact Group URLs, indexed by their GoogleAppsSystemFolders enum
     */
    protected HashMap<GoogleAppsSystemFolders, String> systemGroupUrls;
    
    /**
     * Set to true to use a secure channel
     */
    protected boolean useSSL;

    /**
     * Session start creation.
     * @param _miriroContext the E-DEAL context
     * @param _extContext the external system context
     * @param _user the user to synchronize
     */
    public GoogleAppsSession(FlContext _miriroContext, ExternalContext _extContext, SyncUser _user) {
        // No connection is made here. The services and feed URLs stay null until logon succeeds.
        this.user=_user;
        this.extContext=_extContext;
        this.miriroContext = _miriroContext;
        this.externalSystemType=_extContext.getExternalSystemType();
    }

    /**
     * There is no connection to close, so logoff always reports success.
     */
    @Override
    public boolean logoff() {
        // Nothing to close
        return true;
    }

    /**
     * Authenticates against Google and locates the actor's calendar and contact feeds.
     * @return true if the logon succeeded
     */
    @Override
    public boolean logon () {

        try {
            logger.debug("Google logon begin for current user["+user.getLogin()+"] actor["+user.getActor().getName()+"]");
        } catch (FieldNotInitializedException ex) {
            logger.error(ex);
        }
        
        // Get the options to see what we do
        ActorHelper actHelper;
        try {
            // Sync options are read through the actor's helper. Without one, the logon cannot go
            // on.
            actHelper = (ActorHelper) BasicHelper.factory(user.getActor());
        } catch (FrontlineException ex) {
            logger.error("Could not get ActorHelper(?!)", ex);
            return false;
        }
        HashMap<Enum, String> syncOptions;
        try {
            syncOptions = actHelper.getActSyncOptions();
            logger.debug("Recovered syncOptions: "+syncOptions);
        } catch (FrontlineException ex) {
            // An actor with no sync options cannot log on. The master account fallback is not
            // tried in that case.
            logger.warn("No actor syncoptions defined", ex);
            return false;
        }

        String userName = syncOptions.get(GoogleAppsActorOptions.UserName);
        
        String userPassword = null;
        if (syncOptions.get(GoogleAppsActorOptions.Password) != null) {
            logger.debug("Password before unscramble: ****");
            if (syncOptions.get(GoogleAppsActorOptions.Password).contains("scrambled")) {
                String passValue = syncOptions.get(GoogleAppsActorOptions.Password);
                // A stored password ending in the "scrambled" marker is unscrambled without the
                // marker. For example, "xyzscrambled" passes "xyz" to Utils.unScramble. A value
                // without the marker is used as it is.
                userPassword = Utils.unScramble(passValue.substring(0, passValue.indexOf("scrambled")));
            } else {
                userPassword = syncOptions.get(GoogleAppsActorOptions.Password);
            }
            logger.debug("Unscrambled password: ****");
        }
        
        // Name of the calendar to synch with
        calendarName = syncOptions.get(GoogleAppsActorOptions.CalendarName);

        // defaultString turns a missing option into "", so contactGroupName is never null. An
        // empty name means no specific group.
        contactGroupName = StringUtils.defaultString(syncOptions.get(GoogleAppsActorOptions.ContactGroupName));

        boolean canDoContacts = true;
        // An actor without its own user name falls back to the master account. Contacts are then
        // skipped, because only the actor's own login is used for them.
        if (StringUtils.isEmpty(userName)) {
            canDoContacts = false;
            // Option not allocated to the actor, use the master account for logging in
            verbosePrint("User name/password not specified, using master login/mdp. Support for contacts disabled (must specify user/mdp)");
            userName = extContext.getParameterValue ("username");
            userPassword = extContext.getParameterValue("password");
            logger.debug("Master credentials used: ["+userName+"] [****]");
        }

        // SSL is on unless the trimmed parameter equals "false" in any case. A missing parameter
        // keeps SSL on.
        useSSL = !"false".equalsIgnoreCase(StringUtils.trim(extContext.getParameterValue("useSSL")));
        verbosePrint("useSSL? "+useSSL);
        
        // The actor email address to look for his corresponding maidenCalendar unless explicitely declared
        String actMail;
        try {
            actMail = user.getActor().getActMail();
            logger.debug("Recovered actMail: "+actMail);
        } catch (FieldNotInitializedException e) {
            // Both feed URLs are built from the actor's mail, so without it neither calendar nor
            // contacts can be located.
            writeToErr("Actor\'s email not specified! Cannot continue");
            return false;
        }

        // The token to use for the authentication
        String actSyncToken = null;
        String newActSyncToken = null;
        actSyncToken = syncOptions.get(GoogleAppsActorOptions.ActSyncToken);
        logger.debug("Recovered actSyncToken: "+(actSyncToken != null ? "****" : "null"));

        // Calendar part of  the URL method call
        SyncSource aptSource = user.getApptSource();
        if (aptSource != null) {
            // If no calendarname is specified, use the actor primary calendar
            if (StringUtils.isEmpty(calendarName)) {
                verbosePrint( "calendarname not specified, using default calendar" );
                // With no calendar name, the actor's mail is used as the title to look for, which
                // is how the primary calendar is matched.
                calendarName = actMail;
            }
            verbosePrint( "Searching for calendar: " +calendarName );
        	
            try {
                logger.debug("Begin getting CalendarService Appt");
                calService = new CalendarService("MIRIRO-SynchroGmail-0.9");
                logger.debug("***************** Try Google Sync Appt *****************");
                logger.debug("actSyncToken: "+(actSyncToken != null ? "****" : "null"));
                logger.debug("userName: "+userName);
                logger.debug("userPassword: ****");
                newActSyncToken = authTokenLogonMethod(actSyncToken, calService, userName, userPassword);
                logger.debug("newActSyncToken: "+(newActSyncToken != null ? "****" : "null"));
                
                // Search the calendar named calendarName
                calendarFeedURL = findCalendarEntry(actMail, calendarName);
                logger.debug("CalendarFeedURL correctly recovered: "+calendarFeedURL);
                
                // findCalendarEntry already throws when no calendar matches. It returns null only
                // when Google's href is not a valid URL.
                if (calendarFeedURL == null) {
                    throw new FrontlineException("Calendar not found: " + calendarName);
                }
                verbosePrint( "CalendarFeedURL: " +calendarFeedURL);
            } catch (AuthenticationException ex) {
                // Only an expired session or a message naming an expired or invalid token triggers
                // the single retry. Any other authentication failure ends the logon.
                if (GoogleService.SessionExpiredException.class.equals(ex.getClass())
                        || ex.getMessage().contains("Token expired") || ex.getMessage().contains("Token invalid")) {
                    try {                	
                        try {
                            logger.debug("Expired or invalid token delete current user["+user.getLogin()+"] actor["+user.getActor().getName()+"] token");
                            // The rejected token is cleared and saved before retrying. If the
                            // retry then fails, the next logon starts from the credentials instead
                            // of the same dead token.
                            actHelper.setActSyncOption(GoogleAppsActorOptions.ActSyncToken, null);
                            user.getActor().save();
                        } catch (FrontlineException ex1) {
                            logger.warn("No actor sync options defined", ex1);
                            return false;
                        } catch (AccessDeniedException ex2) {
                            logger.warn("Actor don't have access to update actor syncoptions defined", ex2);
                            return false;
                        }
                        
                        logger.debug("Retry authentication after expired or invalid token delete current user["+user.getLogin()+"] actor["+user.getActor().getName()+"] token");
                        // This drops the rejected token from the service before the credential
                        // login below.
                        calService.setUserToken(null);
                        newActSyncToken = authTokenLogonMethod(null, calService, userName, userPassword);
                        calendarFeedURL = findCalendarEntry(actMail, calendarName);
                        logger.debug("newActSyncToken: "+(newActSyncToken != null ? "****" : "null"));
                        if (calendarFeedURL == null) {
                            throw new FrontlineException("Calendar not found: " + calendarName);
                        }
                    } catch (ServiceException ex1) {
                        logger.error("Could not authenticate user", ex1);
                        writeToErr("Could not authenticate user: " + ex1.toString());
                        return false;
                    } catch (FrontlineException ex1) {
                        logger.error("Could not get calendar for user", ex1);
                        writeToErr("Could not get calendar for user: " + ex1.toString());
                        return false;
                    } catch (IOException ex1) {
                        logger.error("Could not get calendar for user", ex1);
                        writeToErr("Could not get calendar for user: " + ex1.toString());
                        return false;
                    }
                } else {
                    logger.error("Could not authenticate user", ex);
                    writeToErr("Could not authenticate user: " + ex.toString());
                    return false;
                }
            } catch (Exception ex) {
                logger.error("Could not get calendar for user", ex);
                writeToErr("Could not get calendar for user: " + ex.toString());
                return false;
            }
            verbosePrint( "Successfully retrieved user's calendar" );
        }
        
        // Contact part of the method call
        SyncSource ctctSource = user.getContactSource();
        if ((ctctSource != null) && (canDoContacts == true)) {
            // Only announce the search when a group is specified
            if (StringUtils.isNotEmpty(contactGroupName) ) {
                verbosePrint( "Searching for contact group: " + contactGroupName);
            }
                
            try {
                logger.debug("Begin getting CalendarService Contact");
                ctctsService = new ContactsService("MIRIRO-SynchroGmail-0.9");
                logger.debug("***************** Try Google Sync Contact *****************");
                logger.debug("actSyncToken: "+(actSyncToken != null ? "****" : "null"));
                logger.debug("userName: "+userName);
                logger.debug("userPassword: ****");
                // The contacts service reuses the token obtained or refreshed for the calendar, so
                // the credentials are only sent when no token exists. The return value is ignored
                // here, so newActSyncToken keeps the calendar result.
                if (newActSyncToken == null) {
                    authTokenLogonMethod(actSyncToken, ctctsService, userName, userPassword);
                } else {
                    authTokenLogonMethod(newActSyncToken, ctctsService, userName, userPassword);
                }
                contactsFeedURL = findContactGroups(actMail, contactGroupName);
                if (groupsAuthError != null) {
                    throw groupsAuthError;
                }
                logger.debug("newActSyncToken: "+(newActSyncToken != null ? "****" : "null"));
                // A missing group is an error only when a group was named. With an empty name, the
                // whole contacts feed is used.
                if (StringUtils.isNotEmpty(contactGroupName) && (contactsFeedURL == null) ) {
                	writeToErr("Contact group not found............");
                    throw new FrontlineException("Contact group not found: " + contactGroupName);
                }
            } catch (AuthenticationException ex) {
                if (GoogleService.SessionExpiredException.class.equals(ex.getClass())
                        || ex.getMessage().contains("Token expired") || ex.getMessage().contains("Token invalid")) {
                    try {                	
                        try {
                            logger.debug("Expired or invalid token delete current user["+user.getLogin()+"] actor["+user.getActor().getName()+"] token");
                            actHelper.setActSyncOption(GoogleAppsActorOptions.ActSyncToken, null);
                            user.getActor().save();
                        } catch (FrontlineException ex1) {
                            logger.warn("No actor sync options defined", ex1);
                            return false;
                        } catch (AccessDeniedException ex2) {
                            logger.warn("Actor don't have access to update actor syncoptions defined", ex2);
                            return false;
                        }
                        
                        logger.debug("Retry authentication after expired or invalid token delete current user["+user.getLogin()+"] actor["+user.getActor().getName()+"] token");
                        ctctsService.setUserToken(null);
                        // The fresh token replaces newActSyncToken so that it is saved at the end
                        // of logon.
                        newActSyncToken = authTokenLogonMethod(null, ctctsService, userName, userPassword);
                        contactsFeedURL = findContactGroups(actMail, contactGroupName);
                        if (groupsAuthError != null) {
                            throw groupsAuthError;
                        }
                        logger.debug("newActSyncToken: "+(newActSyncToken != null ? "****" : "null"));
                        if (StringUtils.isNotEmpty(contactGroupName) && (contactsFeedURL == null)) {
                        	writeToErr("Contact group not found............");
                            throw new FrontlineException("Contact group not found: " + contactGroupName);
                        }
                    } catch (AuthenticationException ex1) {
                        logger.error("Could not authenticate user", ex1);
                        writeToErr("Could not authenticate user: " + ex1.toString());
                        return false;
                    } catch (FrontlineException ex1) {
                        logger.error("Could not get calendar for user", ex1);
                        writeToErr("Could not get calendar for user: " + ex1.toString());
                        return false;
                    }
                } else {
                    logger.error("Could not authenticate user", ex);
                    writeToErr("Could not authenticate user: " + ex.toString());
                    return false;
                }
            } catch (Exception ex) {
                logger.error("Could not get contact group for user", ex);
                writeToErr("Could not get contact group for user: " + ex.toString());
                return false;
            }
            verbosePrint( "Successfully retrieved user's contact group(s)" );
        }
        
        logger.debug("Ending of logon, newActSyncToken: "+(newActSyncToken != null ? "****" : "null"));
        // A token is only persisted when a credential login happened. When the stored token was
        // reused, newActSyncToken stays null and nothing is written.
        if (newActSyncToken != null) {
            try {
                // Si la cle est nulle, efface le champ de la base, sinon modifie
                actHelper.setActSyncOption(GoogleAppsActorOptions.ActSyncToken, newActSyncToken);
                // The option change only reaches the database with this save. If the save fails,
                // logon fails even though Google accepted the login.
                user.getActor().save();
                logger.debug("NewActSyncToken corretly updated for current user["+user.getLogin()+"] actor["+user.getActor().getName()+"] token");
            } catch (FrontlineException ex1) {
                logger.warn("No actor sync options defined", ex1);
                return false;
            } catch (AccessDeniedException ex2) {
                logger.warn("Actor don't have access to update actor syncoptions defined", ex2);
                return false;
            }
        }
        return true;
    }

    /**
     * Authenticates the service with the given token, or with the credentials when no token is given.
     * @param currentToken the stored token, or null to log in with the credentials
     * @param googleService the service to authenticate
     * @param userName the login
     * @param password the password
     * @return the new token when logging in with the credentials, null otherwise
     */
    private String authTokenLogonMethod(String currentToken, GoogleService googleService, String userName, String password) throws AuthenticationException {
        
        String authToken = null;
        // A null token means logging in with the credentials, which yields a fresh token to
        // return. With a token, the service just reuses it and null is returned, so the caller
        // keeps the stored token.
        if (currentToken == null) {
            googleService.setUserCredentials(userName, password);
            GoogleAuthTokenFactory.UserToken userToken = (GoogleAuthTokenFactory.UserToken) googleService.getAuthTokenFactory().getAuthToken();
            if (userToken != null) {
                authToken = userToken.getValue();
            }
        } else {
            googleService.setUserToken(currentToken);
        }
        return authToken;
    }

    /**
     * Search for the event feed of the named calendar of the actor within Google Apps
     * @param actMail The email address of the actor
     * @param calName The name of the calendar
     * @return The event feed URL if found, otherwise an exception
     */
    @SuppressWarnings("unchecked")
    private URL findCalendarEntry(String actMail, String calName) throws FrontlineException, IOException, ServiceException {
        StringBuilder calFeed  = new StringBuilder(useSSL ? "https://" : "http://");
        calFeed.append("www.google.com/calendar/feeds/");
        calFeed.append(StringUtils.replace(actMail, "@", "%40"));//TODO get domain part
        calFeed.append("/allcalendars/full");
        
        URL feed = null;
        try {
            feed = new URL(calFeed.toString());
        } catch (MalformedURLException ex) {
            throw new FrontlineException (ex.toString());
        }
        URL rtrn = null;
        String href = null;

        // For every calendar, check if its name corresponds to the requested one
        CalendarFeed resultFeed = calService.getFeed(feed, CalendarFeed.class);
        // The loop does not stop at the first match. If several calendars share the title, the
        // event feed of the last one wins. The break below only leaves the link loop.
        for (int i = 0; i < resultFeed.getEntries().size(); i++) {
          CalendarEntry entry = resultFeed.getEntries().get(i);
          // Titles are compared exactly and case-sensitively. calName is never null here because
          // logon defaults it to the actor mail.
          if (calName.equals(entry.getTitle().getPlainText())) {
            List<Link> links = entry.getLinks();
            for (Link link : links) {
                final String rel = link.getRel();
                if ("http://schemas.google.com/gCal/2005#eventFeed".equals(rel)) {
                    href = link.getHref();
                    break;
                }
            }
          }
        }
        // No calendar with the title, or no event feed link on it, ends the search with an
        // exception.
        if (StringUtils.isEmpty(href)) {
            throw new FrontlineException("Calendar not found");
        }
        // The href's scheme is forced to match useSSL, whatever scheme Google returned it with.
        if (useSSL) {
            href = StringUtils.replace(href, "http://", "https://");
        } else {
            href = StringUtils.replace(href, "https://", "http://");
        }
        // A malformed href is only reported, and null is returned. logon treats that null as a
        // calendar not found.
        try {
            rtrn = new URL(href);
        } catch (MalformedURLException ex) {
            logger.error("Illegal href returned from Google: "+href);
            writeToErr("Illegal href returned from Google: "+href);
        }
        return rtrn;
    }

    /**
     * Recover the contact feed for contacts and look up the specified group
     * and the system groups.  The param must be correct, therefore no return of null feedURL 
     * @param actMail The email address of the actor
     * @param groupName The name of the group to be searched within all contact groups of the actor.
     * @return the link to the contact group(s) feed
     */
    private URL  findContactGroups(String actMail, String groupName) throws FrontlineException {
        String defHref = "$$http$$www.google.com/m8/feeds/contacts/$$email$$/full";
        defHref = StringUtils.replace(defHref, "$$http$$", useSSL ? "https://" : "http://");
        defHref = StringUtils.replace(defHref, "$$email$$", actMail);//TODO get domain part
        defHref = StringUtils.replace(defHref, "@", "%40");
        
        // The map is rebuilt on every call, so a retry does not keep entries from the failed
        // attempt.
        systemGroupUrls = new HashMap<GoogleAppsConstants.GoogleAppsSystemFolders, String>();
        
        URL contactsFeed = null;
        try {
            contactsFeed = new URL(defHref);
        } catch (MalformedURLException ex) {
            throw new FrontlineException (ex.toString());
        }
        
        URL groupsFeedURL = null;
        try {
            // The groups feed differs only by path segment, for example
            // ".../m8/feeds/groups/a%40b.com/full".
            groupsFeedURL = new URL(StringUtils.replace(defHref, "contacts", "groups"));
        } catch (MalformedURLException ex) {
            throw new FrontlineException(ex.toString());
        }
        
        try {
            // Reset so that an id found by an earlier call does not survive a search that finds
            // nothing.
            groupIdURL = null;
            groupsAuthError = null;
            ContactGroupFeed resultFeed = ctctsService.getFeed(groupsFeedURL, ContactGroupFeed.class);
            List<ContactGroupEntry> list = resultFeed.getEntries();
            for (ContactGroupEntry groupEntry : list) {
                // The entry matching the requested name is recorded only as the group id, not as a
                // system group.
                if (groupEntry.getTitle().getPlainText().equals(groupName)) {
                    groupIdURL = groupEntry.getId();
                } else {
                    GoogleAppsSystemFolders systemGrpEnum = null;
                    try {
                        // Entries whose system group id is not a GoogleAppsSystemFolders constant,
                        // or which are not system groups at all, throw here and are skipped.
                        systemGrpEnum = GoogleAppsSystemFolders.valueOf(groupEntry.getSystemGroup().getId());
                    } catch (Exception ignored) {
                    }
                    if (systemGrpEnum != null) {
                        systemGroupUrls.put(systemGrpEnum, groupEntry.getId());
                    }
                }
            }
        } catch (Exception ex) {
            // A missing group is not treated as an error here
            if (ex instanceof AuthenticationException) {
                groupsAuthError = (AuthenticationException) ex;
            }
        }
        
        // This returns the full contacts feed, not a group feed. Any failure while reading the
        // groups feed leaves groupIdURL null and the system group map partly or wholly empty.
        return contactsFeed;
    }

    @Override
    public SyncManager.SyncCount saveExternalSeries(ArrayList<SyncManager.SyncPair> diffs, Thread workerThread) {
        // Not used by this connector
        return null;
    }

    @Override
    public void postRDVCallback(Object callBackObject) {
        // Not used by this connector
    }

    @Override
    public void postContactCallback(Object callBackObject) {
        // Not used by this connector
    }

    @Override
    public void postTaskCallback(Object callBackObject) {
        // Not used by this connector
    }

    @Override
    public void pauseSynchro(int howLong) {
        // Not used by this connector
    }

    @Override
    public void deleteExternalSeriesInstance(Appointment originalInst) {
        // Not used by this connector
    }

    @Override
    public void verbosePrint(String msg) {
        // Verbose messages reach the output only when the manager's verbose debug is on.
        if (getExtContext().getManager().verboseDebug()) {
            writeToOut(msg);
        }
    }

    @Override
    public void verbosePrintErr(String msg) {
        // Like verbosePrint, but to the error stream.
        if (getExtContext().getManager().verboseDebug()) {
            writeToErr(msg);
        }
    }

    /**
     * @return the calService
     */
    protected CalendarService getCalService() {
        return calService;
    }

    /**
     * @return the ctctsService
     */
    protected ContactsService getContactsService() {
        // This is null when contacts were not synchronized or the logon stopped before them.
        return ctctsService;
    }

    /**
     * @return the calendarFeedURL
     */
    protected URL getCalendarFeedURL() {
        // This is null until a calendar logon succeeds, and stays null when the user has no
        // appointment source.
        return calendarFeedURL;
    }

    /**
     * @return the contactsFeedURL
     */
    protected URL getContactsFeedURL() {
        return contactsFeedURL;
    }

    protected boolean hasContactGroup() {
        // This is true only when findContactGroups found a group titled exactly contactGroupName.
        return StringUtils.isNotEmpty(groupIdURL);
    }
    
    /**
     * @return the contactGroupURL
     */
    protected String getContactGroupIdURL() {
        return groupIdURL;
    }

    @Override
    protected TreeMap<Date, Appointment> retrieveExternalRDV(String extId) throws FrontlineException {
        // Not used by this connector
        return null;
    }    
    
    /**
     * @return the systemGroupUrls
     */
    public HashMap<GoogleAppsSystemFolders, String> getSystemGroupUrls() {
        // This is null before the first contact group search.
        return systemGroupUrls;
    }
    
    public static DateTime formatGoogleDate(Date toFormat) {
        // A null date gives a null DateTime rather than an exception.
        if (toFormat == null) {
            return null;
        }
        DateFormat df = GoogleAppsConstants.GA_GOOGLE_DATEFORMAT;
        StringBuilder formatted = new StringBuilder(df.format(toFormat));
        // the last two characters (offset minutes) must be separated by ":"
        formatted.insert(formatted.length()-2, ":");
         return DateTime.parseDateTime(formatted.toString());
    }
}
