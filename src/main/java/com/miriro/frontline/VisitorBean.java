package com.miriro.frontline;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;
import java.util.Vector;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class VisitorBean implements FrontlineLoadable {
    private static final Log logger = LogFactory.getLog(VisitorBean.class);

    private FrontlineLoadable visitorObj = null;
    private String visitorType = null;

    /**
     * Used by the populate methods only when session is null.
     */
    private FlContext context = null;

    private HttpSession session = null;

    // CONSTRUCTORS

    /**
     * Constructs a new VisitorBean without initialization.
     * Does not create a context
     */
    public VisitorBean() throws FrontlineException {
        visitorType = "";
    }

    /**
     * Constructs a new VisitorBean from a FrontlineLoadable.
     * Does not create a context
     */
    public VisitorBean(FrontlineLoadable bean) throws FrontlineException {
        // Only PersonBean and SilhouetteBean are accepted. The type string is derived from the
        // runtime class, and anything else throws.
        visitorType = (bean instanceof PersonBean) ? "Person" : (bean instanceof SilhouetteBean) ? "Silhouette" : null;
        if (visitorType != null)
            visitorObj = bean;
        else
            throw new FrontlineException("[VisitorBean] invalid FrontlineLoadable bean");
    }

    /**
     * Constructs a new VisitorBean and loads the object with the given ID
     */
    public VisitorBean(String id, HttpSession session) throws FrontlineException, AccessDeniedException {
        visitorType = "";
        this.session = session;
        // Throws unless the session carries a "contextPath" attribute, so the session must already
        // be prepared, for example by retrieveVisitor.
        initializeContext(session);

        try {
            this.populateFromID(id);
        } catch (FrontlineException ex) {
            throw ex;
        }
    }

    /**
     * Constructs a new VisitorBean of the given kind and loads the object with the given ID
     */
    public VisitorBean(String id, boolean isPerson, HttpSession session)
            throws FrontlineException, AccessDeniedException {
        this.session = session;
        initializeContext(session);
        // A fixed type makes populateFromID skip the Person-then-Silhouette fallback.
        if (isPerson)
            visitorType = "Person";
        else
            visitorType = "Silhouette";

        try {
            this.populateFromID(id);
        } catch (FrontlineException ex) {
            throw ex;
        }
    }

    /**
     * Constructs a new VisitorBean and loads the object with the values in the given ResultSet
     */
    public VisitorBean(ResultSet rs, HttpSession session) throws FrontlineException, AccessDeniedException {
        visitorType = "";
        this.session = session;
        initializeContext(session);

        try {
            this.populateFromRS(rs);
        } catch (SQLException ex) {
            logger.error("[VisitorBean] SQLException : " + ex.getMessage());
            logger.error("[VisitorBean] SQLState : " + ex.getSQLState());
            logger.error("[VisitorBean] Vendor : " + ex.getErrorCode());
            throw new FrontlineException("[VisitorBean()] unable to load visitor information");
        }
    }

    /**
     * Constructs a new VisitorBean without initialization.
     * Obtains the context from the session
     */
    public VisitorBean(HttpSession session) throws FrontlineException {
        visitorType = "";
        this.session = session;
        initializeContext(session);
    }

    // PUBLIC METHODS

    /**
     * Deletes the associated PersonBean or SilhouetteBean from the data source
     * 
     * @return  an OperationResult, containing the number of deleted elements (0 or 1)
     * @throws  FrontlineException
     * @throws  AccessDeniedException
     */
    @Override
    public OperationResult delete() throws FrontlineException, AccessDeniedException {
        // With nothing loaded this throws rather than reporting 0 deleted elements.
        if (visitorObj != null)
            return (visitorObj.delete());
        else
            throw new FrontlineException("unable to delete visitor");
    }

    /**
     * Returns the OPTIONAL CiviliyID for this object
     * 
     * @return  the OPTIONAL CiviliyID for this object
     */
    public String getCivID() throws FieldNotInitializedException {
        if (visitorObj != null) {
            // Any type other than "Person" is handled as a Silhouette. The same rule applies in
            // every per-kind getter and setter.
            return (visitorType.equals("Person")) ? ((PersonBean) visitorObj).getPerCivID()
                    : ((SilhouetteBean) visitorObj).getSilCivID();
        } else
            throw new FieldNotInitializedException();
    }

    /**
     * Returns the Context of this User element.
     *
     * @return  the Context of this User element.
     */
    public FlContext getContext() throws FrontlineException {
        // Returns the context of the wrapped bean, not the field set by initializeContext.
        return ((BasicBean) visitorObj).getContext();
    }

    /**
     * Returns the CookieID for this object
     * 
     * @return  the CookieID for this object
     */
    public String getCookie() throws FieldNotInitializedException {
        if (visitorObj != null) {
            return (visitorType.equals("Person")) ? ((PersonBean) visitorObj).getPerCookie()
                    : ((SilhouetteBean) visitorObj).getSilCookie();
        } else
            throw new FieldNotInitializedException();
    }

    /**
     * Returns the date when the User was created
     * 
     * @return  the CrDt field
     */
    @Override
    public Date getCrDt() throws FieldNotInitializedException {
        if (visitorObj != null)
            return visitorObj.getCrDt();
        throw new FieldNotInitializedException();
    }

    /**
     * Returns the CreID of the visitor
     * 
     * @return  the CreID field
     */
    @Override
    public String getCreID() throws FieldNotInitializedException {
        if (visitorObj != null)
            return visitorObj.getCreID();
        throw new FieldNotInitializedException();
    }

    /**
     * Returns the OPTIONAL first name for this object
     * 
     * @return  the OPTIONAL first name for this object
     */
    public String getFstName() throws FieldNotInitializedException {
        if (visitorObj != null) {
            return (visitorType.equals("Person")) ? ((PersonBean) visitorObj).getPerFstName()
                    : ((SilhouetteBean) visitorObj).getSilFstName();
        } else
            throw new FieldNotInitializedException();
    }

    /**
     * Returns the internal ID of the visitor
     * 
     * @return  the internal ID of the visitor
     */
    @Override
    public String getID() throws FieldNotInitializedException {
        if (visitorObj != null)
            return (visitorObj.getID());
        else
            throw new FieldNotInitializedException();
    }

    /**
     * Returns the mail adress for this object
     * 
     * @return  the mail adress for this object
     */
    public String getMail() throws FieldNotInitializedException {
        if (visitorObj != null) {
            return (visitorType.equals("Person")) ? ((PersonBean) visitorObj).getPerMail()
                    : ((SilhouetteBean) visitorObj).getSilMail();
        } else
            throw new FieldNotInitializedException();
    }

    /**
     * Returns the ID of the last modifier
     * 
     * @return  the ModID field
     */
    @Override
    public String getModID() throws FieldNotInitializedException {
        if (visitorObj != null)
            return visitorObj.getModID();
        throw new FieldNotInitializedException();
    }

    /**
     * Returns the OPTIONAL name of this object
     * 
     * @return  the OPTIONAL name of this object
     */
    public String getName() throws FieldNotInitializedException {
        if (visitorObj != null) {
            return (visitorType.equals("Person")) ? ((PersonBean) visitorObj).getPerName()
                    : ((SilhouetteBean) visitorObj).getSilName();
        } else
            throw new FieldNotInitializedException();
    }

    /**
     * Returns the phone number for this object
     * 
     * @return  the phone number for this object
     */
    public String getPhone() throws FieldNotInitializedException {
        if (visitorObj != null) {
            return (visitorType.equals("Person")) ? ((PersonBean) visitorObj).getPerPhone()
                    : ((SilhouetteBean) visitorObj).getSilPhone();
        } else
            throw new FieldNotInitializedException();
    }

    /**
     * Returns the Session
     * 
     * @return  the session associated to this User
     */
    public HttpSession getSession() {
        return this.session;
    }

    /**
     * Returns the type of the visitor. 
     * It is either "Person" or "Silhouette"
     * 
     * @return  the type of the visitor
     */
    public String getType() throws FieldNotInitializedException {
        // Returns "" for a bean that was built empty and never loaded. No constructor leaves the
        // type null, because the bean constructor throws first.
        if (visitorType != null)
            return visitorType;
        throw new FieldNotInitializedException();
    }

    /**
     * Returns the last update 
     * 
     * @return  the Upd field
     */
    @Override
    public Date getUpd() throws FieldNotInitializedException {
        if (visitorObj != null)
            return visitorObj.getUpd();
        throw new FieldNotInitializedException("");
    }

    /**
     * Returns the FrontlineLoadable object which is a PersonBean or a SilhouetteBean 
     * 
     * @return  the object
     */
    public FrontlineLoadable getVisitor() throws FrontlineException {
        if (visitorObj == null) {
            throw new FrontlineException("[VisitorBean.getVisitor()] no visitor");
        }

        return visitorObj;
    }

    /**
     * Looks up a person, then a silhouette, first by token and then by cookie
     */
    private static VisitorBean getVisitor(FlContext context, String cookie, String token) throws FrontlineException {
        // The token takes priority. The cookie is consulted only when the token is null or matched
        // no row. Within each key, Person is searched before Silhouette, and at most one row is
        // fetched (offset 0, count 1). Returns null when nothing matches or both keys are null.
        VisitorBean result = null;
        Vector beans = null;
        if (token != null) {
            String sqlToken = Utils.formatToSQL(context, token);
            String[][] query = { { "PerToken = " + sqlToken } };

            beans = PersonBean.list(context, query, 0, 1);
            if (beans.size() <= 0) {
                // The same query array is reused, with its single condition replaced by the
                // Silhouette column.
                query[0][0] = "SilToken = " + sqlToken;
                beans = SilhouetteBean.list(context, query, 0, 1);
            }
        }

        if (beans == null || beans.size() <= 0) {
            if (cookie != null) {
                String sqlCookie = Utils.formatToSQL(context, cookie);
                String[][] query = { { "PerCookie = " + sqlCookie } };
                beans = PersonBean.list(context, query, 0, 1);
                if (beans.size() <= 0) {
                    query[0][0] = "SilCookie = " + sqlCookie;
                    beans = SilhouetteBean.list(context, query, 0, 1);
                }
            }
        }

        if (beans != null && beans.size() > 0) {
            result = new VisitorBean((FrontlineLoadable) beans.elementAt(0));
        }

        return result;
    }

    /**
     * Sets the internal Context from the context path stored in the session. 
     *      
     * @throws FrontlineException
     */
    protected void initializeContext(HttpSession session) throws FrontlineException {
        // The context is looked up by the stored context path. A null session or a missing
        // attribute both fail.
        if (session != null && session.getAttribute("contextPath") != null) {
            String contextPath = (String) session.getAttribute("contextPath");
            this.context = Frontline.getContext(contextPath);
        } else {
            throw new FrontlineException("Failed to obtain Context");
        }
    }

    /**
     * Fills this object with the profile data specified by the ID
     * 
     * @param id the ID of the object to get in the data source
     * @return an OperationResult, containing the number of populated elements (0 or 1)
     * @throws FrontlineException 
     * @throws AccessDeniedException
     */
    @Override
    public OperationResult populateFromID(String id) throws FrontlineException, AccessDeniedException {
        // The old object is cleared first, so a failed load leaves no previous visitor behind.
        visitorObj = null;

        // An empty type means the kind is unknown. The ID is first loaded as a Person, and only a
        // FrontlineException from that load falls back to Silhouette. A failure of the Silhouette
        // load propagates to the caller.
        if (visitorType.equals("")) {
            try {
                visitorObj = (session != null) ? new PersonBean(id, session) : new PersonBean(id, context);
                visitorType = "Person";
            } catch (FrontlineException ex) {
                visitorObj = (session != null) ? new SilhouetteBean(id, session) : new SilhouetteBean(id, context);
                visitorType = "Silhouette";
            }
        } else if (visitorType.equals("Person"))
            visitorObj = (session != null) ? new PersonBean(id, session) : new PersonBean(id, context);
        else
            visitorObj = (session != null) ? new SilhouetteBean(id, session) : new SilhouetteBean(id, context);

        // Always reports one element, because every failure is thrown instead of returned as 0.
        return new OperationResult(1);
    }

    /**
     * Does nothing for a visitor
     * 
     * @param  request  a HttpServletRequest
     * @throws FrontlineException
     */
    @Override
    public void populateFromRequest(HttpServletRequest request) throws FrontlineException {
        return;
    }

    /**
     * Fills this object with the data in the "cursor" of the ResultSet
     * 
     * @param  rs a ResultSet with all the data
     * @return an OperationResult, containing the number of populated elements (0 or 1)
     * @throws SQLException     if an SQLException occurs
     * @throws FrontlineException 
     * @throws AccessDeniedException
     */
    @Override
    public OperationResult populateFromRS(ResultSet rs) throws SQLException, FrontlineException, AccessDeniedException {
        try {
            // The kind is decided only by the name of the first column, "PerID" or "SilID". A
            // ResultSet whose first column is anything else is rejected.
            if (rs.getMetaData().getColumnName(1).equals("PerID")) {
                visitorObj = (session != null) ? new PersonBean(rs, session) : new PersonBean(rs, context);
                visitorType = "Person";
            } else if (rs.getMetaData().getColumnName(1).equals("SilID")) {
                visitorObj = (session != null) ? new SilhouetteBean(rs, session) : new SilhouetteBean(rs, context);
                visitorType = "Silhouette";
            } else
                throw new FrontlineException();
        } catch (FrontlineException ex) {
            // Every FrontlineException, including one from the bean constructors, becomes an
            // SQLException here. The ResultSet constructor turns it back into a
            // FrontlineException. AccessDeniedException passes through unchanged.
            throw new SQLException("[VisitorBean.populateFromRS()] unable to load Visitor information");
        }

        return new OperationResult(1);
    }

    /**
     * Gets the value of the specified cookie from the request
     * 
     * @param request   the actual HttpServletRequest
     * @param key       the name of the cookie
     * @return the value of the corresponding cookie, or null
     */
    public static String retrieveCookie(HttpServletRequest request, String key) {
        String cookieValue = null;
        Cookie[] cookies = request.getCookies();
        if (cookies == null)
            return null;
        try {
            int i = 0;
            // Cookie names are compared without regard to case, and the first match wins. Running
            // past the end of the array throws ArrayIndexOutOfBoundsException, which ends the
            // search and leaves the result null.
            while (!cookies[i].getName().equalsIgnoreCase(key)) {
                logger.debug("[VisitorBean.retrieveCookie()] cookie '" + cookies[i].getName() + "' ("
                        + cookies[i].getMaxAge() + ")");
                ++i;
            }
            cookieValue = cookies[i].getValue();
        } catch (ArrayIndexOutOfBoundsException ex) {
            // no cookie with this name
        }
        return cookieValue;
    }

    /**
     * Retrieves the current visitor, creating a new silhouette if none is found
     * 
     * @param context       the actual Context
     * @param request       the HttpServletRequest
     */
    public static FrontlineLoadable retrieveVisitor(FlContext context, HttpServletRequest request)
            throws FrontlineException {
        return retrieveVisitor(context, request, null, null);
    }

    /**
     * Retrieves the current visitor, creating a new silhouette if none is found
     * 
     * @param context       the actual Context
     * @param request       the HttpServletRequest
     * @param usrToken      the user token
     */
    public static FrontlineLoadable retrieveVisitor(FlContext context, HttpServletRequest request, String usrToken)
            throws FrontlineException {
        return retrieveVisitor(context, request, null, usrToken);
    }

    /**
     * Retrieves the current visitor and sets the visitor cookie on the response
     * 
     * @param context   the actual Context
     * @param request   the http request
     * @param response  the http response
     */
    public static FrontlineLoadable retrieveVisitor(FlContext context, HttpServletRequest request,
            HttpServletResponse response) throws FrontlineException {
        return retrieveVisitor(context, request, response, null);
    }

    /**
     * Retrieves the current visitor from the session, the token or the cookie,
     * creating a new silhouette if none is found, and sets the visitor cookie
     * when a response is given
     * 
     * @param context       the actual Context
     * @param request       the HttpServletRequest
     * @param response      the HttpServletResponse, may be null
     * @param usrToken      the user token
     */
    public static FrontlineLoadable retrieveVisitor(FlContext context, HttpServletRequest request,
            HttpServletResponse response, String usrToken) throws FrontlineException {
        FrontlineLoadable usrBean = null;
        // The cookie name comes from the "CookieKey" context parameter.
        String cookieKey = context.getContextParameter("CookieKey");
        String cookieValue = null;

        // An explicit token overrides the "utk" request parameter.
        if (usrToken == null) {
            usrToken = Utils.translateParam(context, request.getParameter("utk"));
        }

        // Creates the session if needed. The context path is stored only once, because
        // initializeContext and the cookie path both read it later.
        HttpSession session = request.getSession(true);
        if (session.getAttribute("contextPath") == null) {
            session.setAttribute("contextPath", request.getContextPath());
        }

        logger.debug("[VisitorBean.retrieveVisitor()] token = " + (usrToken != null ? "<hidden>" : null));

        try {
            try {
                // The session keeps the visitor as an ID plus a type. Any failure to rebuild the
                // visitor from them is logged and treated as no visitor.
                String usrID = (String) session.getAttribute("VisitorID");
                String visType = (String) session.getAttribute("VisitorType");

                if (visType != null) {
                    usrBean = "Person".equals(visType) ? new PersonBean(usrID, context)
                            : new SilhouetteBean(usrID, context);
                }
            } catch (Exception ex) {
                logger.error("[retrieveVisitor()] unable to retrieve user from session");
            }

            // A token forces a new lookup even when the session already names a visitor, so a
            // token can switch the current visitor.
            if ((usrBean == null) || (usrToken != null)) {
                cookieValue = retrieveCookie(request, cookieKey);
                VisitorBean vis = null;
                // A lookup error counts as "no visitor". Each call that matches nothing creates
                // and saves a new silhouette.
                try {
                    vis = getVisitor(context, cookieValue, usrToken);
                } catch (FrontlineException ex) {
                    // treated as no visitor found
                }
                if (vis == null) {
                    logger.debug("[VisitorBean.retrieveVisitor()] create new silhouette");
                    usrBean = new SilhouetteBean(context);
                    usrBean.save();
                } else {
                    usrBean = vis.getVisitor();
                }
            }

            // Refresh session
            session.setAttribute("VisitorID", usrBean.getID());
            // The session is rewritten on every call, so it always names the visitor that was
            // returned.
            session.setAttribute("VisitorType", (usrBean instanceof PersonBean) ? "Person" : "Silhouette");

            // Add cookie if needed
            if (response != null) {
                // A cookie failure is only logged, and the visitor is still returned.
                try {
                    cookieValue = (usrBean instanceof PersonBean) ? ((PersonBean) usrBean).getPerCookie()
                            : ((SilhouetteBean) usrBean).getSilCookie();
                    // 60 * 60 * 24 * 365 * 5 = 157,680,000 seconds, roughly five years, which fits
                    // in an int. The path comes from the contextPath stored in the session, or "/"
                    // when the application is at the site root.
                    String cookiePath = (String) session.getAttribute("contextPath");
                    setCookie(response, cookieKey, cookieValue, 60 * 60 * 24 * 365 * 5,
                            "".equals(cookiePath) ? "/" : cookiePath, null, false);
                } catch (Exception ex) {
                    logger.error("[VisitorBean.retrieveVisitor()] an error has occured while adding cookie to response");
                }
            }
        } catch (Exception ex) {
            // Any other exception is rewrapped with its class name and message.
            throw new FrontlineException("[retrieveVisitor()] " + ex.getClass().getName() + " : " + ex.getMessage());
        }

        return usrBean;
    }

    /**
     * Saves the associated PersonBean or SilhouetteBean to the data source
     * 
     * @return an OperationResult, containing the number of added/modified elements (0 or 1)
     * @throws FrontlineException 
     * @throws AccessDeniedException
     */
    @Override
    public OperationResult save() throws FrontlineException, AccessDeniedException {
        return visitorObj.save();
    }

    /**
     * Sets the OPTIONAL CiviliyID for this object
     * 
     * @param   newCivID    the OPTIONAL CiviliyID for this object
     */
    public void setCivID(String newCivID) {
        if (visitorObj != null) {
            if (visitorType.equals("Person"))
                ((PersonBean) visitorObj).setPerCivID(newCivID);
            else
                ((SilhouetteBean) visitorObj).setSilCivID(newCivID);
        }
    }

    /**
     * Sets the Context of the visitor
     *
     * @param context the Context of the visitor
     */
    @Override
    public void setContext(FlContext context) {
        ((BasicBean) visitorObj).setContext(context);
    }

    /**
     * Sets the CookieID for this object
     * 
     * @param   newCookie the CookieID for this object
     */
    public void setCookie(String newCookie) {
        if (visitorObj != null) {
            if (visitorType.equals("Person"))
                ((PersonBean) visitorObj).setPerCookie(newCookie);
            else
                ((SilhouetteBean) visitorObj).setSilCookie(newCookie);
        }
    }

    /**
     * Sets and http cookie on the specified response.
     *
     * @param response the http response.
     * @param name the name of the cookie.
     * @param value the value of the cookie.
     * @param expirationDelay The life time of cookie in seconds.
     */
    public static void setCookie(HttpServletResponse response, String name, String value, int expirationDelay) {
        setCookie(response, name, value, expirationDelay, null, null, false);
    }

    /**
     * Sets and http cookie on the specified response.
     *
     * @param response the http response.
     * @param name the name of the cookie.
     * @param value the value of the cookie.
     * @param expirationDelay The life time of cookie in seconds.
     * @param path the path where the cookie is valid. May be null.
     * @param domain the domain where the cookie is valid. May be null.
     * @param isSecure indicates if the cookie should be sent on a secure channel (https).
     */
    public static void setCookie(HttpServletResponse response, String name, String value, int expirationDelay,
            String path, String domain, boolean isSecure) {
        // Builds the raw Set-Cookie header by hand, added beside the others (the session's).
        String expiresStr = "";
        // A zero or negative delay writes no expires attribute, which makes the cookie last only
        // for the browser session.
        if (expirationDelay > 0) {
            GregorianCalendar cal = new GregorianCalendar();
            cal.add(Calendar.SECOND, expirationDelay);
            // Locale.US keeps the day and month names in English, and the GMT zone matches the
            // literal " GMT" suffix.
            SimpleDateFormat sdf = new SimpleDateFormat("EEE, dd-MMM-yyyy HH:mm:ss", Locale.US);
            sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
            expiresStr = "; expires=" + sdf.format(cal.getTime()) + " GMT";
        }

        String pathStr = "";
        if (path != null)
            pathStr = "; path=" + path;

        String domainStr = "";
        if (domain != null)
            domainStr = "; domain=" + domain;

        String secureStr = "";
        if (isSecure)
            secureStr = "; secure";

        // Create cookie string
        String hVal = name + "=" + value + expiresStr + pathStr + domainStr + secureStr;

        // Add cookies to http response
        response.addHeader("Set-Cookie", hVal);
    }

    /**
     * Sets the OPTIONAL first name for this object
     * 
     * @param   newFstName the OPTIONAL first name for this object
     */
    public void setFstName(String newFstName) {
        if (visitorObj != null)
            if (visitorType.equals("Person"))
                ((PersonBean) visitorObj).setPerFstName(newFstName);
            else
                ((SilhouetteBean) visitorObj).setSilFstName(newFstName);
    }

    /**
     * Sets the internal ID of the visitor
     * 
     * @param   newID the internal ID of the visitor
     */
    @Override
    public void setID(String newID) {
        if (visitorObj != null) {
            visitorObj.setID(newID);
        }
    }

    /**
     * Sets the mail adress for this object
     * 
     * @param   newMail the mail adress for this object
     */
    public void setMail(String newMail) {
        if (visitorObj != null)
            if (visitorType.equals("Person"))
                ((PersonBean) visitorObj).setPerMail(newMail);
            else
                ((SilhouetteBean) visitorObj).setSilMail(newMail);
    }

    /**
     * Sets the OPTIONAL name of this object
     * 
     * @param   newName the OPTIONAL name of this object
     */
    public void setName(String newName) {
        if (visitorObj != null)
            if (visitorType.equals("Person"))
                ((PersonBean) visitorObj).setPerName(newName);
            else
                ((SilhouetteBean) visitorObj).setSilName(newName);
    }

    /**
     * Sets the phone number for this object
     * 
     * @param   newPhone the phone number for this object
     */
    public void setPhone(String newPhone) {
        if (visitorObj != null)
            if (visitorType.equals("Person"))
                ((PersonBean) visitorObj).setPerPhone(newPhone);
            else
                ((SilhouetteBean) visitorObj).setSilPhone(newPhone);
    }

    /**
     * Sets the Session
     * 
     * @param   newSession the session associated to this User
     */
    @Override
    public void setSession(HttpSession newSession) {
        this.session = newSession;
    }

    /**
     * Returns the definition of this object as a string
     * 
     * @return  the definition of this object as a string
     */
    @Override
    public String toString() {
        return (visitorObj != null) ? ((visitorType.equals("Person")) ? ((PersonBean) visitorObj).toString()
                : ((SilhouetteBean) visitorObj).toString()) : null;
    }
}
