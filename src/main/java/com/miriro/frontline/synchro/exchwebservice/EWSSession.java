/*
 * Connects one sync user to an Exchange Web Services mailbox and runs the SOAP calls the
 * synchronisation needs: item lookups, recurring-series expansion, item creation, push
 * subscriptions and folder searches. logon must succeed before anything else. It resolves the
 * service URL, either by autodiscover or from configured server parameters, and builds the
 * credential authenticator. It also builds the impersonation header naming the user's mailbox and
 * the server-version header, then creates the service stub. Every later request hands the stub
 * those two shared headers, so each call runs against the impersonated mailbox. Series occurrences
 * are fetched one at a time by master id and 1-based instance index, which retrieveExternalRDV,
 * getIndex and the single-occurrence lookup each walk in their own way, while saveExternalSeries
 * writes Miriro appointments out through the sync manager and records the resulting sync ids.
 */
package com.miriro.frontline.synchro.exchwebservice;

import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.InteractionBean;
import com.miriro.frontline.SynchronizationBean;
import com.miriro.frontline.synchro.Appointment;
import com.miriro.frontline.synchro.ExternalContext;
import com.miriro.frontline.synchro.ExternalItem;
import com.miriro.frontline.synchro.ExternalSession;
import com.miriro.frontline.synchro.SyncConstants.ExternalObjectType;
import com.miriro.frontline.synchro.SyncConstants.ExternalSystemType;
import com.miriro.frontline.synchro.SyncManager;
import com.miriro.frontline.synchro.SyncManager.SyncCount;
import com.miriro.frontline.synchro.SyncManager.SyncPair;
import com.miriro.frontline.synchro.SyncUser;
import com.miriro.frontline.synchro.exchwebservice.autodiscover.AutodiscoverService;
import com.miriro.frontline.synchro.exchwebservice.autodiscover.AutodiscoverServiceImpl;
import com.google.common.base.Throwables;
import com.microsoft.schemas.exchange.services._2006.messages.ArrayOfResponseMessagesType;
import com.microsoft.schemas.exchange.services._2006.messages.CreateItemDocument;
import com.microsoft.schemas.exchange.services._2006.messages.CreateItemResponseDocument;
import com.microsoft.schemas.exchange.services._2006.messages.CreateItemType;
import com.microsoft.schemas.exchange.services._2006.messages.ExchangeServiceStub;
import com.microsoft.schemas.exchange.services._2006.messages.FindFolderDocument;
import com.microsoft.schemas.exchange.services._2006.messages.FindFolderResponseDocument;
import com.microsoft.schemas.exchange.services._2006.messages.FindFolderResponseMessageType;
import com.microsoft.schemas.exchange.services._2006.messages.FindFolderType;
import com.microsoft.schemas.exchange.services._2006.messages.FindItemDocument;
import com.microsoft.schemas.exchange.services._2006.messages.FindItemResponseDocument;
import com.microsoft.schemas.exchange.services._2006.messages.FindItemResponseMessageType;
import com.microsoft.schemas.exchange.services._2006.messages.FindItemType;
import com.microsoft.schemas.exchange.services._2006.messages.GetItemDocument;
import com.microsoft.schemas.exchange.services._2006.messages.GetItemResponseDocument;
import com.microsoft.schemas.exchange.services._2006.messages.GetItemType;
import com.microsoft.schemas.exchange.services._2006.messages.ItemInfoResponseMessageType;
import com.microsoft.schemas.exchange.services._2006.messages.ResponseCodeType;
import com.microsoft.schemas.exchange.services._2006.messages.ResponseMessageType;
import com.microsoft.schemas.exchange.services._2006.messages.ResponseMessageType.MessageXml;
import com.microsoft.schemas.exchange.services._2006.messages.SubscribeDocument;
import com.microsoft.schemas.exchange.services._2006.messages.SubscribeResponseDocument;
import com.microsoft.schemas.exchange.services._2006.messages.SubscribeResponseMessageType;
import com.microsoft.schemas.exchange.services._2006.messages.SubscribeResponseType;
import com.microsoft.schemas.exchange.services._2006.types.ArrayOfFoldersType;
import com.microsoft.schemas.exchange.services._2006.types.ArrayOfRealItemsType;
import com.microsoft.schemas.exchange.services._2006.types.BodyTypeResponseType;
import com.microsoft.schemas.exchange.services._2006.types.CalendarItemCreateOrDeleteOperationType;
import com.microsoft.schemas.exchange.services._2006.types.CalendarItemType;
import com.microsoft.schemas.exchange.services._2006.types.ConnectingSIDType;
import com.microsoft.schemas.exchange.services._2006.types.ConstantValueType;
import com.microsoft.schemas.exchange.services._2006.types.ContactItemType;
import com.microsoft.schemas.exchange.services._2006.types.ContactsFolderType;
import com.microsoft.schemas.exchange.services._2006.types.DefaultShapeNamesType;
import com.microsoft.schemas.exchange.services._2006.types.DistinguishedFolderIdNameType;
import com.microsoft.schemas.exchange.services._2006.types.DistinguishedFolderIdType;
import com.microsoft.schemas.exchange.services._2006.types.DistinguishedPropertySetType;
import com.microsoft.schemas.exchange.services._2006.types.EmailAddressType;
import com.microsoft.schemas.exchange.services._2006.types.ExchangeImpersonationDocument;
import com.microsoft.schemas.exchange.services._2006.types.ExchangeImpersonationType;
import com.microsoft.schemas.exchange.services._2006.types.ExchangeVersionType;
import com.microsoft.schemas.exchange.services._2006.types.FindFolderParentType;
import com.microsoft.schemas.exchange.services._2006.types.FindItemParentType;
import com.microsoft.schemas.exchange.services._2006.types.FolderIdType;
import com.microsoft.schemas.exchange.services._2006.types.FolderQueryTraversalType;
import com.microsoft.schemas.exchange.services._2006.types.FolderResponseShapeType;
import com.microsoft.schemas.exchange.services._2006.types.IsEqualToType;
import com.microsoft.schemas.exchange.services._2006.types.ItemIdType;
import com.microsoft.schemas.exchange.services._2006.types.ItemQueryTraversalType;
import com.microsoft.schemas.exchange.services._2006.types.ItemResponseShapeType;
import com.microsoft.schemas.exchange.services._2006.types.ItemType;
import com.microsoft.schemas.exchange.services._2006.types.MapiPropertyTypeType;
import com.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfAllItemsType;
import com.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfBaseFolderIdsType;
import com.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfBaseItemIdsType;
import com.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfNotificationEventTypesType;
import com.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfPathsToElementType;
import com.microsoft.schemas.exchange.services._2006.types.NotificationEventTypeType;
import com.microsoft.schemas.exchange.services._2006.types.OccurrenceItemIdType;
import com.microsoft.schemas.exchange.services._2006.types.PathToExtendedFieldType;
import com.microsoft.schemas.exchange.services._2006.types.PushSubscriptionRequestType;
import com.microsoft.schemas.exchange.services._2006.types.RequestServerVersionDocument;
import com.microsoft.schemas.exchange.services._2006.types.ResponseClassType;
import com.microsoft.schemas.exchange.services._2006.types.RestrictionType;
import com.microsoft.schemas.exchange.services._2006.types.TargetFolderIdType;
import com.microsoft.schemas.exchange.services._2006.types.TaskType;
import com.microsoft.schemas.exchange.services._2006.types.UnindexedFieldURIType;

import java.lang.reflect.Array;
import java.lang.reflect.Method;
import java.net.URL;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.TreeMap;

import org.apache.axis.encoding.Base64;
import org.apache.axis2.AxisFault;
import org.apache.axis2.client.Options;
import org.apache.axis2.transport.http.HttpTransportProperties;
import org.apache.axis2.transport.http.HttpTransportProperties.Authenticator;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.time.DateUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Wrapper over mail session, for ease of use.
 */
public class EWSSession extends ExternalSession
{

    /**
     * Shared class-level logger; only logoff and verifyImpersonation write here, while logon
     * failures go to the session's error output instead.
     */
    protected final static Log logger = LogFactory.getLog(EWSSession.class);

    /**
     * Service de découverte
     */
    private final AutodiscoverService autodiscoverService;
    /**
     * Contexte EWS externe
     */
    private final EWSContext ewsContext;

    /**
     * Axis2 stub for the EWS endpoint, null until logon creates it; every request method
     * dereferences it, so each one needs logon to have got at least as far as stub creation, and
     * logoff only cleans it up when it is set.
     */
    protected ExchangeServiceStub session;
    
    /**
     * Id of the user's configured contact folder, found by display name during logon; it stays
     * null when no folder is configured, and contact creation then targets the mailbox's default
     * Contacts folder.
     */
    protected String contactFolderID;
    
    /*
     * utilisateur impersone dans Exchange
     */
    protected String imperUserName;

    /*
     * mot de passe de l'utilisateur à impersonate
     */
    protected String imperUserPassword;

    /*
     * nom de l'exchange server sur lequel on se connecte
     */
    protected String exchangeServer;

    /*
     * Domaine de l'utilisateur à impersonate
     */
    protected String domain;

    /*
     * le mail de l'utilisateur
     */
    protected String userMail;

    /**
     *  Schéma d'autorisation HTTP utilisé
     */
    private String authScheme;
    
    /*
     *  Header needed
     */
    protected ExchangeImpersonationDocument eiDoc;

    /**
     * Header declaring the Exchange 2010 schema version; it is built once in logon together with
     * the impersonation header eiDoc, and both are reused unchanged by every request, so changing
     * either affects all calls at once.
     */
    protected RequestServerVersionDocument rsvDoc;

    /**
     * Only wires collaborators and sends nothing over the network; the external context must be an
     * EWSContext, or the casts below throw ClassCastException.
     */
    public EWSSession(FlContext miriroContext, ExternalContext extContext, SyncUser user)
    {
        this.miriroContext         = miriroContext;
        // The inherited extContext and the typed ewsContext field end up as the same object; the
        // typed copy avoids repeating the cast at each parameter read.
        this.extContext           = (EWSContext) extContext;
        this.ewsContext           = (EWSContext) this.extContext;
        this.user                 = user;
        this.externalSystemType = ExternalSystemType.ExchangeWebServices;
        // The autodiscover service receives this session itself, so it is constructed last, after
        // the other fields are assigned.
        this.autodiscoverService  = new AutodiscoverServiceImpl(this.ewsContext, this);

    }

    /**
     * Left empty, so deleting a single series instance has no effect on Exchange through this
     * session.
     */
    @Override
    public void deleteExternalSeriesInstance(Appointment toDel)
    {
    }
    /*
     * (non-Javadoc)
     * 
     * @see com.miriro.frontline.synchro.ExternalSession#logoff()
     */
    @Override
    public boolean logoff()
    {
        // Always reports success; a fault while releasing the stub's transport resources is only
        // logged as a warning, so shutdown carries on.
        try
        {
            // Guards against logoff being called when logon never reached stub creation.
            if (session != null)
                session.cleanup();
        }
        catch (AxisFault e)
        {
            EWSSession.logger.warn("Exception cleaning up connection", e);
        }

        return true;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.miriro.frontline.synchro.ExternalSession#logon()
     */
    @Override
    public boolean logon()
    {

        // Any failure, such as a malformed URL, an autodiscover error or an unchecked exception,
        // is caught by the outer Throwable handler and yields false; a failed impersonation check
        // or a missing contact folder also yields false without throwing. The order matters:
        // credentials and the auth scheme must be set before getAuthenticator reads them, and the
        // headers and stub must exist before verifyImpersonation and findContactFolder send
        // requests.
        boolean rtrn = true;

        try
        {
            String autodiscoverUrl = this.ewsContext.getParameterValue("autodiscoverUrl");
            // The per-user Exchange account option is the mailbox that gets impersonated, while
            // the username, password and domain read below are the shared service credentials from
            // the sync model.
            String mailbox         = this.user.getParam(EWSConstants.ExchangeWSActorSynchroOptions.ExchangeAccount);
            //we must impersonate to normal Exchange account, and that is the mailbox calendar we'll poll.
            this.imperUserName     = this.ewsContext.getParameterValue("username");
            this.imperUserPassword = this.ewsContext.getParameterValue("password");
            this.domain            = this.ewsContext.getParameterValue("domain");

            // Stored in the field because getAuthenticator reads authScheme from there rather than
            // taking it as an argument.
            authScheme = retrieveAuthScheme();
            
            // A failure reading the actor's mail is swallowed and leaves userMail unset; nothing
            // later in logon depends on it.
            try
            {
                this.userMail = this.user.getActor().getActMail();
            }
            catch (FrontlineException e)
            {
            }

            // retrieveEWSUrl re-reads the autodiscoverUrl parameter itself to choose between
            // autodiscover and a URL built from the server settings.
            String finalEWSUrl = retrieveEWSUrl(mailbox, autodiscoverUrl);

            URL tmpURL = new URL(finalEWSUrl);

            // Only the host part is kept; it becomes the authenticator's host, so credentials are
            // bound to the server the final URL points to, which may differ from the autodiscover
            // host.
            this.exchangeServer = tmpURL.getHost();

            // Read now but used only after the impersonation check has succeeded.
            String contactFolder = this.user.getParam(EWSConstants.ExchangeWSActorSynchroOptions.ContactFolder);

            verbosePrint("EWS url used: " + finalEWSUrl);
            verbosePrint("ExchangeServer: " + this.exchangeServer);
            verbosePrint("Exchange Web Services login for " + mailbox);

            // Must come after the credential fields and authScheme are assigned above, since the
            // authenticator copies them at this point.
            HttpTransportProperties.Authenticator auth = getAuthenticator(this.exchangeServer);

            this.eiDoc = ExchangeImpersonationDocument.Factory.newInstance();
            ExchangeImpersonationType eiType = this.eiDoc.addNewExchangeImpersonation();

            // ConnectingSID names the mailbox to act as: the service account authenticates, and
            // Exchange performs each request as this primary SMTP address.
            ConnectingSIDType cSIDType = eiType.addNewConnectingSID();
            // Set primary SMTP address.
            cSIDType.setPrimarySmtpAddress(mailbox);

            this.rsvDoc = RequestServerVersionDocument.Factory.newInstance();
            // Pinning the request version makes Exchange answer in the 2010 schema regardless of
            // the server's own version.
            this.rsvDoc.addNewRequestServerVersion().setVersion(ExchangeVersionType.EXCHANGE_2010);

            verbosePrint("Connection to EWS URL: " + finalEWSUrl); 
            // The stub only records the endpoint here; the first request goes out in
            // verifyImpersonation.
            this.session = new ExchangeServiceStub(finalEWSUrl);

            Options opt = this.session._getServiceClient().getOptions();
            // Turns off chunked transfer encoding for every request on this stub.
            opt.setProperty("__CHUNKED__", false);
            // Attaches the authenticator under the Axis2 option key that the HTTP transport reads
            // for NTLM, Digest or Basic credentials.
            opt.setProperty("_NTLM_DIGEST_BASIC_AUTHENTICATION_", auth);
            // The options are set back on the client so that the two properties above take effect.
            this.session._getServiceClient().setOptions(opt);

            verbosePrint("Verifying impersonation access....");
            // The first real round trip; authentication, connection and impersonation-rights
            // problems all surface here as a false result.
            if (!verifyImpersonation())
                rtrn = false;


            // Skipped when impersonation failed, so no folder search runs on an unusable session;
            // a blank option leaves contactFolderID null.
            if(rtrn && StringUtils.isNotBlank(contactFolder))
            {
                verbosePrint("Retrieving contact folder " + contactFolder);
                this.contactFolderID = findContactFolder(contactFolder);
                // A configured but unfound folder fails logon instead of letting contacts be
                // written to the default folder.
                if(contactFolderID == null)
                    rtrn = false;

            }

        }
        catch (Throwable e)
        {
            // The full stack trace goes to the session's error output, since this handler covers
            // every step above.
            verbosePrintErr("Could not log in to web services: " + Throwables.getStackTraceAsString(e));
            rtrn = false;
        }

        return rtrn;
    }

    /**
     * Retourne le schéma d'autorisation qui sera utilisé pour accéder au WS Exchange.
     * 
     * @return le schéma d'autorisation à utiliser
     */
    private String retrieveAuthScheme()
    {
        // Example: an empty or whitespace-only parameter falls through to Basic; any other value
        // is handed to the authenticator as given, with no check here.
        String authScheme = ewsContext.getParameterValue("authScheme");
        if( StringUtils.isNotBlank(authScheme))
            return authScheme;

        verbosePrint("authScheme is not defined in the sync model, ".concat("Basic").concat(" will be used."));
        return "Basic";
    }

    /**
     * Récupère l'URL exchange
     * @param mailbox
     * @param autodiscoverUrl
     * @return l'url à utiliser
     * @throws FrontlineException 
     */
    private String retrieveEWSUrl(String mailbox, String autodiscoverUrl) throws FrontlineException 
    {
        // Whether autodiscover runs depends only on this context parameter; the mailbox argument
        // is used only inside the autodiscover call.
        String defaultAutodiscoverUrl = this.ewsContext.getParameterValue("autodiscoverUrl");
        if(StringUtils.isNotEmpty(defaultAutodiscoverUrl) )
        {
            // Names which URL setting the autodiscover response should supply, defaulting to the
            // internal EWS URL.
            String autodiscoverEntity = getAutodiscoverEntity();
            verbosePrint("autodiscoverEntity used: " + autodiscoverEntity);
            // Autodiscover is run for the impersonated mailbox, since the settings it returns
            // depend on where that mailbox is hosted.
            return autodiscoverService.retrieveExchangeConfigurationSettings(mailbox, autodiscoverEntity, defaultAutodiscoverUrl);
        }

        // Without autodiscover the URL is plain concatenation: prefix P and server S give P + S +
        // "/ews/Exchange.asmx", so the prefix must carry the scheme and separator itself.
        String connPrefix = this.ewsContext.getParameterValue("connection_prefix");
        String exchangeServer  = this.ewsContext.getParameterValue("servername");
        return connPrefix + exchangeServer + "/ews/Exchange.asmx";
    }

    /**
     * Récupère le tag de type d'url Exchange.
     * @return le type d'url
     */
    private String getAutodiscoverEntity()
    {
        // Uses isNotEmpty rather than the blank check applied to authScheme, so a whitespace-only
        // value is passed on as the entity name.
        String autodiscoverEntity = this.ewsContext.getParameterValue("autodiscoverEntity");
        if (StringUtils.isNotEmpty(autodiscoverEntity))
            return autodiscoverEntity;

        return "InternalEwsUrl";
    }

    /**
     * Reads imperUserName, imperUserPassword, domain and authScheme from fields, so called before
     * logon assigns them it carries null credentials; logon calls it once with the final EWS host.
     */
    public Authenticator getAuthenticator(String host)
    {
        Authenticator auth = new Authenticator();
        auth.setUsername(this.imperUserName);
        auth.setPassword(this.imperUserPassword);
        auth.setDomain(this.domain);
        auth.setHost(host);
        // Only the configured scheme is listed, so the transport has no other scheme to try.
        auth.setAuthSchemes(Arrays.asList(authScheme));
        // Preemptive mode sends credentials with the first request rather than waiting for a
        // server challenge.
        auth.setPreemptiveAuthentication(true);
        // The domain serves both as the NTLM domain and as the realm.
        auth.setRealm(domain);
        return auth;
    }

    /**
     * Does nothing for EWS sessions; the requested pause is ignored.
     */
    @Override
    public void pauseSynchro(int seconds)
    {
    }

    /**
     * No post-processing after a contact is synchronised; the argument is ignored.
     */
    @Override
    public void postContactCallback(Object param)
    {
    }

    /**
     * No post-processing after an appointment is synchronised; the argument is ignored.
     */
    @Override
    public void postRDVCallback(Object param)
    {
    }

    /**
     * No post-processing after a task is synchronised; the argument is ignored.
     */
    @Override
    public void postTaskCallback(Object param)
    {
    }

    /*
     * Method to retrieve an external series based on a corresponding id for said series. This method uses the external item's UID, and looks for that.
     */
    @Override
    protected TreeMap<Date, Appointment> retrieveExternalRDV(String seriesID) throws FrontlineException
    {
        // Walks the series by instance index from 1, fetching one occurrence per request, and
        // keeps those whose recurrence id falls inside the user's search window. Example: for a
        // weekly series, indexes 1, 2, 3 and on are requested until an occurrence passes the end
        // bound or Exchange reports the index as out of range, while deleted instances are stepped
        // over. A FrontlineException from findNextOccurrence propagates and aborts the whole walk.
        verbosePrint("Try to retrieve reccur occurrence");
        TreeMap<Date, Appointment> rtrn = new TreeMap<Date, Appointment>();
        // Both bounds come from the superclass for this user; the false call supplies the end
        // bound and the true call the start bound used below.
        Date externalEndTime = retrieveExternalSearchLimitsForUser(false);
        Date externalStartTime = retrieveExternalSearchLimitsForUser(true);
        boolean findNext = true;
        int index = 0;

        while(findNext)
        {
            // Incremented before use, so the first request asks for instance 1 and every path
            // below, including each continue, moves on to the next index.
            index++;ItemInfoResponseMessageType response = null;
            //si l'index augmente ça veut dire qu'on a déjà trouvé une occurrence et qu'il faut passer à l'occurrence suivante
            String masterSeriesID = getItemIDFromGUID(seriesID);
            // The series id may be a UID; when it resolves to a calendar item id, that id is used
            // as the recurring master, otherwise the given id is tried directly. The lookup is
            // repeated on every pass of the loop.
            if(masterSeriesID != null)
            {
                response = findNextOccurrence(masterSeriesID, index);
            }
            else
                response = findNextOccurrence(seriesID, index);

            // A non-error response is expected to carry the occurrence in its calendar item array.
            if(response.getResponseClass() != ResponseClassType.ERROR)
            {
                CalendarItemType[] calItemArr = response.getItems().getCalendarItemArray();
                // An empty success is treated like the end of the series.
                if(calItemArr == null || calItemArr.length == 0)
                {
                    verbosePrint("Didn't find anymore occurences");
                    findNext = false;
                    continue;
                }
                CalendarItemType calItem = calItemArr[0];

                // The recurrence id holds the occurrence's original slot in the pattern, so a
                // moved occurrence is still filtered and keyed by its scheduled date rather than
                // by its new start.
                Date rdvStart = calItem.getRecurrenceId().getTime();
                // Occurrences before the window are skipped while the walk continues, since later
                // indexes move forward in time.
                if(rdvStart.before(externalStartTime))
                {
                    verbosePrint("Next occurence is before our user's start date... skipping to next occurence");
                    continue;
                }
                // Indexes are visited in order, so the first occurrence past the end bound ends
                // the walk.
                if(rdvStart.after(externalEndTime))
                {
                    verbosePrint("Next occurence is after our user's end date.... stopping search, we're done");
                    findNext = false;
                    continue;
                }
                //chaque occurrence est référencée par sa date, tronquée au jour
                rdvStart = DateUtils.truncate(rdvStart, Calendar.DATE);
                verbosePrint("Found occurence on date: " + rdvStart);

                EWSAppointment ewsAppt = new EWSAppointment(this, calItem);
                // The index is kept on the appointment so that saveExternalSeries can log it and
                // the occurrence can be fetched again by master id and index.
                ewsAppt.setSeriesOccurrenceIndex(index);
                // Example: an occurrence at 14:30 on some day is stored under midnight of that
                // day; if two occurrences shared a day, TreeMap.put would keep only the later
                // index.
                rtrn.put(rdvStart, ewsAppt);

            }
            else
            {
                // Deleted instances leave a gap in the numbering; the loop carries on to the next
                // index.
                if(response.getResponseCode() == ResponseCodeType.ERROR_CALENDAR_OCCURRENCE_IS_DELETED_FROM_RECURRENCE)
                {
                    verbosePrint("Occurence index " + index + " has been deleted. Continuing to next item....");
                }
                else if( response.getResponseCode() == ResponseCodeType.ERROR_CALENDAR_OCCURRENCE_INDEX_IS_OUT_OF_RECURRENCE_RANGE)
                {
                    // Exchange's signal that the index passed the last occurrence, the normal end
                    // for a series that finishes inside the window.
                    findNext = false;
                }
                else
                {
                    // Any other error stops the walk and returns whatever was collected so far.
                    findNext = false;
                    writeToErr("Error searching for occurrence: " + response.getMessageText());
                }
            }
        }
        // The TreeMap keys keep occurrences sorted by day; an empty map means none fell in the
        // window.
        return rtrn;
    }

    /**
     * Despite the name, fetches the occurrence at exactly the given 1-based index of the recurring
     * master and returns the first response message as is, so callers must check its response
     * class and code. Any failure, including a null stub or an empty response array, is wrapped in
     * a FrontlineException naming the index.
     */
    private ItemInfoResponseMessageType findNextOccurrence(String seriesID, int index) throws FrontlineException
    {

        try
        {


            GetItemDocument giDoc = GetItemDocument.Factory.newInstance();

            GetItemType giType = giDoc.addNewGetItem();

            ItemResponseShapeType irsType = giType.addNewItemShape();
            // The full property set plus the extra properties listed in
            // EWSConstants.GET_PROPS_RDV, so the response can be turned into an EWSAppointment
            // directly.
            irsType.setBaseShape(DefaultShapeNamesType.ALL_PROPERTIES);
            irsType.setAdditionalProperties(EWSConstants.GET_PROPS_RDV);
            // BEST lets Exchange return the body in its richest stored format.
            irsType.setBodyType(BodyTypeResponseType.BEST);

            // An OccurrenceItemId addresses one instance by master id and instance index, without
            // needing the occurrence's own item id.
            OccurrenceItemIdType[] oiiTypeArr = new OccurrenceItemIdType[1];
            oiiTypeArr[0] = OccurrenceItemIdType.Factory.newInstance();
            oiiTypeArr[0].setRecurringMasterId(seriesID);
            oiiTypeArr[0].setInstanceIndex(index);

            NonEmptyArrayOfBaseItemIdsType neaoiiType = giType.addNewItemIds();

            neaoiiType.setOccurrenceItemIdArray(oiiTypeArr);

            // Sent with the impersonation and version headers built in logon; the remaining header
            // arguments are passed as null.
            GetItemResponseDocument girDoc = session.getItem(giDoc, this.eiDoc, null, this.rsvDoc, null);

            ArrayOfResponseMessagesType aormType = girDoc.getGetItemResponse().getResponseMessages();
            // One occurrence id was sent, so only message 0 is read.
            return aormType.getGetItemResponseMessageArray(0);
        }
        catch (Exception e)
        {
            writeToErr("Error retrieving occurence index");
            e.printStackTrace(getErrWriter());
            // The stack trace is written out before wrapping, because the new exception keeps only
            // the index.
            throw new FrontlineException("Error retrieving occurence index " + index);
        }
    }

    /**
     * Each pair is handled on its own: a failure is logged and the loop moves to the next pair.
     * nbCreated is incremented before the save, so a pair that fails afterwards is still counted,
     * and updates of existing external items are not counted at all.
     */
    @Override
    public SyncCount saveExternalSeries(ArrayList<SyncPair> toSave, Thread workerThread)
    {
        SyncCount sCount = new SyncCount();

        SyncManager sManager = this.getExtContext().getManager();

        for (SyncPair sp : toSave)
        {
            try
            {
                // Looked up before any sync log is removed, because both the delete decision and
                // the later notification update need the previous sync id.
                String oldSynID = sManager.retrieveSynIDFromMiriroID(sp.miriroItem.getID());

                // A missing external item with an existing sync id means the occurrence was
                // removed externally, so the Miriro item is deleted rather than recreated.
                if (sp.extItem == null)
                {
                    if (StringUtils.isNotEmpty(oldSynID))
                    {
                        // Deletion path: the sync log goes first, then the Miriro item is marked
                        // and deleted, and nothing is written to Exchange.
                        sCount.nbDeleted++;

                        sManager.deleteSyncLogForMiriroID(sp.miriroItem.getID());

                        // The DelFromENM marker is stored on the item before delete() runs, so it
                        // is present while the deletion happens.
                        sp.miriroItem.putExternalData("DelFromENM", "1");

                        sp.miriroItem.delete();

                        continue;
                    }
                    else
                    {
                        // With neither an external item nor an old sync id, a new external
                        // appointment comes from the session's factory and is filled in below.
                        sCount.nbCreated++;

                        sp.extItem = (Appointment) this.getFactory().createAppointment();
                    }
                }
                else
                {
                    // An existing external item has its old sync log dropped here; a fresh one is
                    // written after the save.
                    sManager.deleteSyncLogForMiriroID(sp.miriroItem.getID());
                }

                // The same copy, save and log sequence serves both new and existing external
                // items.
                sManager.copyMiriroAppointmentToExternal(sp.miriroItem, sp.extItem);

                ((ExternalItem) sp.extItem).save();

                // Example: a start at 09:15 on some day is logged as that day at midnight,
                // matching the day keys built by retrieveExternalRDV.
                Date roundedDate = DateUtils.truncate(sp.extItem.getStartDate(), Calendar.DATE);

                // The meeting id is passed for two separate arguments, and the series occurrence
                // index is stored so the instance can be fetched again later.
                String newSynID = sManager.logSync(this.getUser(), sp.miriroItem.getID(), ((ExternalItem) sp.extItem).getID(), ((ExternalItem) sp.extItem).getHref(), SynchronizationBean.TYPE_RDV,
                    sp.extItem.getMeetingID(), sp.extItem.getMeetingID(), roundedDate, sp.extItem.getSeriesOccurrenceIndex());

                // Notifications are handled only when a worker thread is supplied; with null the
                // pair is saved and logged without them.
                if (workerThread != null)
                {
                    // With a previous sync id the notification manager maps it to the new one;
                    // without one the worker thread is told about a creation.
                    if (oldSynID != null)
                    {
                        this.miriroContext.getExtNotificationManager().updateSynIDForOldSynID(oldSynID, newSynID);
                    }
                    else
                    {
                        try
                        {
                            // Looked up by reflection on the worker thread's runtime class, so any
                            // thread type with a public notifCreationCallback(Appointment,
                            // InteractionBean, String) works; if it has none, the error is logged
                            // and the pair still counts as saved.
                            Method method = workerThread.getClass().getMethod("notifCreationCallback", new Class[] { Appointment.class, InteractionBean.class,
                                String.class });

                            // Arguments are the external appointment, the Miriro item and the new
                            // sync id, in that order.
                            method.invoke(workerThread, new Object[] { sp.extItem, sp.miriroItem, newSynID });
                        }
                        catch (Exception e)
                        {
                            this.writeToErr("Error saving external RDV");

                            e.printStackTrace(getErrWriter());
                        }
                    }
                }

                this.verbosePrint("Finished w/ date: " + roundedDate);
            }
            catch (Exception e)
            {
                // Catches failures of the lookup, copy, save or logging for this pair only.
                this.writeToErr("Error saving external RDV");

                e.printStackTrace(getErrWriter());
            }
        }
        // Holds only deletion and creation counts.
        return sCount;
    }

    /**
     * Converts a hex UID string into its base64 representation.
     * @param uid: The corresponding UUID hex string provided by Exchange
     * @return the base64 type representation
     */

    private String getObjectIdStringFromUid(String uid)
    {
        // Reads the hex string two characters per byte, then Base64-encodes the bytes. Example:
        // "0A1B" gives bytes 0x0A and 0x1B, encoded as "Chs=". An odd length drops the last
        // character through integer division, and a non-hex pair throws NumberFormatException.
        byte buffer[] = new byte[uid.length()/2];

        for(int i = 0; i < uid.length()/2; i++)
        {
            String sub = uid.substring(i*2, (i*2)+2);
            // The cast wraps values above 0x7F, e.g. "FF" parses to 255 and becomes -1, which
            // keeps the bit pattern the encoder needs.
            buffer[i] = (byte) Integer.parseInt(sub, 16);
        }

        // Binary extended property values travel Base64-encoded in EWS requests, which is why the
        // bytes are encoded rather than sent as hex.
        return new String(Base64.encode(buffer));
    }

    /**
     * Retrieves the itemId (e.g. the id needed to GET the item) based on the globally unique ID present in each exchange item.
     * @param guid
     * @return the item id, or null if not found
     */

    String getItemIDFromGUID(String guid)
    {

        // Stays null when the UID cannot be converted, the search fails or nothing matches; with
        // several matches the last one returned wins.
        String itemID = null;

        FindItemType fiType = FindItemType.Factory.newInstance();

        // Without a calendar view, a shallow FindItem on the Calendar lists single items and
        // recurring masters rather than expanded occurrences, so a match yields the master's item
        // id.
        fiType.setTraversal(ItemQueryTraversalType.SHALLOW);

        NonEmptyArrayOfBaseFolderIdsType fidsType = NonEmptyArrayOfBaseFolderIdsType.Factory.newInstance();
        DistinguishedFolderIdType dfiType = fidsType.addNewDistinguishedFolderId();
        // This parent folder list is replaced below when the UID converts; the request itself is
        // only built inside that branch.
        dfiType.setId(DistinguishedFolderIdNameType.CALENDAR);

        fiType.setParentFolderIds(fidsType);

        ItemResponseShapeType itemProperties = ItemResponseShapeType.Factory.newInstance();

        // Only ids are needed from the match.
        itemProperties.setBaseShape(DefaultShapeNamesType.ID_ONLY);
        fiType.setItemShape(itemProperties);

        RestrictionType restrictionType = fiType.addNewRestriction();
        IsEqualToType ietType = restrictionType.addNewIsEqualTo();

        // The restriction compares a binary extended property in the Meeting property set,
        // identified by EWSConstants.APPT_UID_ID, with the Base64 form of the UID.
        PathToExtendedFieldType ptefType = ietType.addNewExtendedFieldURI();
        ptefType.setPropertyId(EWSConstants.APPT_UID_ID);
        ptefType.setDistinguishedPropertySetId(DistinguishedPropertySetType.MEETING);
        ptefType.setPropertyType(MapiPropertyTypeType.BINARY);

        String base64UI = null;
        try
        {
            // A malformed UID is reported and leaves base64UI null, which skips the request.
            base64UI = getObjectIdStringFromUid(guid);
        }
        catch (NumberFormatException e)
        {
            writeToErr("No correct guid provided: " + guid);
        }

        if((base64UI != null) && !"".equals(base64UI))
        {
            // The constant completes the IsEqualTo restriction started above; without it the
            // restriction would have only one operand.
            ConstantValueType cvType = ietType.addNewFieldURIOrConstant().addNewConstant();
            cvType.setValue(base64UI);

            // Rebuilds the parent folder as the Calendar with an empty Mailbox element attached,
            // the same shape verifyImpersonation uses.
            DistinguishedFolderIdType[] folderIDArray = new DistinguishedFolderIdType[1];

            folderIDArray[0] = DistinguishedFolderIdType.Factory.newInstance();
            DistinguishedFolderIdType folderIdType = DistinguishedFolderIdType.Factory.newInstance();
            folderIdType.setId(DistinguishedFolderIdNameType.CALENDAR);
            folderIDArray[0] = folderIdType;
            folderIDArray[0].setMailbox(EmailAddressType.Factory.newInstance());
            NonEmptyArrayOfBaseFolderIdsType arrayOfBaseFolderIdsType = NonEmptyArrayOfBaseFolderIdsType.Factory.newInstance();
            arrayOfBaseFolderIdsType.setDistinguishedFolderIdArray(folderIDArray);
            fiType.setParentFolderIds(arrayOfBaseFolderIdsType);

            FindItemDocument fiDoc = FindItemDocument.Factory.newInstance();

            fiDoc.setFindItem(fiType);

            try
            {
                // Sent with the impersonation header, so the impersonated user's Calendar is
                // searched.
                FindItemResponseDocument firDoc = session.findItem(fiDoc, eiDoc, null, rsvDoc, null);

                ArrayOfResponseMessagesType aormType = firDoc.getFindItemResponse().getResponseMessages();
                FindItemResponseMessageType firmType;

                FindItemResponseMessageType[] findItemResponseMessageArray = aormType.getFindItemResponseMessageArray();

                // Every response message is scanned; error messages are reported and skipped.
                for (ResponseMessageType response : findItemResponseMessageArray)
                {
                    firmType = (FindItemResponseMessageType) response;

                    // A message without a root folder contributes nothing.
                    FindItemParentType fipType = firmType.getRootFolder();

                    if (fipType != null)
                    {
                        if (firmType.getResponseClass() == ResponseClassType.ERROR)
                        {
                            writeToErr("Error retrieving seriesID: " + firmType.getResponseCode());
                            continue;
                        }
                        ArrayOfRealItemsType aoriType = fipType.getItems();
                        CalendarItemType[] ciTypeArr = aoriType.getCalendarItemArray();
                        // If more than one calendar item matches, each assignment overwrites the
                        // previous one, so the last is returned.
                        if ((ciTypeArr != null) && (ciTypeArr.length > 0))
                            for (CalendarItemType calItem : ciTypeArr)
                                itemID = calItem.getItemId().getId();
                    }
                }
            }
            catch (Exception e)
            {
                // Request failures are logged and the method returns null rather than throwing.
                writeToErr("Error retrieving master ID from UID: " + e.toString());
                e.printStackTrace(this.getErrWriter());
            }
        }
        return itemID;
    }

    /**
     * Fetches one item by id and casts it to the requested type; only calendar, contact and task
     * classes are recognised, and any other class gives null. An item-not-found error is not
     * reported, an empty item array raises IndexOutOfBoundsException which maps to null, and other
     * failures become EWSException.
     */
    @SuppressWarnings({ "unchecked", "rawtypes"})
    protected <IT extends ItemType> IT getItem(Class<IT> itemClass, String id, DefaultShapeNamesType.Enum baseShape,
        NonEmptyArrayOfPathsToElementType propsToAdd) throws EWSException
    {
        IT itemTypeRtrn = null;

        GetItemDocument giDoc = GetItemDocument.Factory.newInstance();

        GetItemType giType = giDoc.addNewGetItem();

        ItemResponseShapeType irsType = giType.addNewItemShape();
        // Null falls back to ALL_PROPERTIES; createItem passes ID_ONLY plus the GET_PROPS_RDV
        // properties when re-reading a new appointment.
        irsType.setBaseShape(baseShape == null ? DefaultShapeNamesType.ALL_PROPERTIES: baseShape);

        if (propsToAdd != null)
            irsType.setAdditionalProperties(propsToAdd);

        ItemType item = null;

        NonEmptyArrayOfBaseItemIdsType neaoiiType = giType.addNewItemIds();
        ItemIdType iiType = neaoiiType.addNewItemId();
        iiType.setId(id);

        try
        {
            GetItemResponseDocument girDoc = session.getItem(giDoc, this.eiDoc, null, this.rsvDoc, null);

            ArrayOfResponseMessagesType aormType = girDoc.getGetItemResponse().getResponseMessages();

            ItemInfoResponseMessageType rmType = aormType.getGetItemResponseMessageArray(0);

            // ERROR_ITEM_NOT_FOUND is excluded, so a missing item is not logged as an error; other
            // error codes are written out with their XML detail.
            if ((rmType.getResponseClass() == ResponseClassType.ERROR) && (rmType.getResponseCode() != ResponseCodeType.ERROR_ITEM_NOT_FOUND))
            {
                writeToErr("Error retrieving item: " + rmType.getMessageText());
                MessageXml msgXml = rmType.getMessageXml();
                if(msgXml != null)
                    writeToErr(msgXml.toString());
                // Thrown inside the try, so the Throwable handler below catches it and throws a
                // new EWSException whose message includes this one's text.
                throw new EWSException("Error retrieving item: " + rmType.getMessageText());
            }

            // Only index 0 of the matching array is read; with no items, the indexed XmlBeans
            // getter throws IndexOutOfBoundsException.
            ArrayOfRealItemsType aoriType = rmType.getItems();
            if (itemClass == CalendarItemType.class)
            {
                item = aoriType.getCalendarItemArray(0);
            }
            else if (itemClass == ContactItemType.class)
            {
                item = aoriType.getContactArray(0);
            }
            else if (itemClass == TaskType.class)
            {
                item = aoriType.getTaskArray(0);
            }

            // Each branch reads the array matching itemClass, so this cast succeeds for the three
            // handled classes.
            itemTypeRtrn = item == null ? null : itemClass.cast(item);
        }
        catch (IndexOutOfBoundsException noItem)
        {
            // if no object retrieved, just return null
        }
        catch (Throwable e)
        {
            // Also catches the EWSException thrown above, so callers see one exception type with
            // the cause's text folded into the message.
            throw new EWSException("Error parsing response: " + e.toString());
        }

        return itemTypeRtrn;
    }

    /**
     * Builds, without sending, the CreateItem request that createItem also sends: one new item of
     * the given type, blank apart from its item class, with invitation mode for appointments and
     * the target folder.
     */
    @SuppressWarnings({ "unchecked", "rawtypes" })
    protected <IT extends ItemType> CreateItemDocument createItemCreationDocument(Class<IT> extItemClass) throws EWSException
    {
        IT extItem;
        try
        {
            // XmlBeans generates a static nested Factory for each schema type, so CalendarItemType
            // yields CalendarItemType$Factory, whose newInstance is looked up by name and invoked
            // statically.
            String factoryClassName = extItemClass.getName() + "$Factory";

            Class factoryClass = Class.forName(factoryClassName);
            Method newInstance = factoryClass.getMethod("newInstance", (Class[]) null);

            extItem = extItemClass.cast(newInstance.invoke(null, (Object[]) null));
        }
        catch (Exception e)
        {
            // Any reflection failure, such as a class without a Factory, is reported as a single
            // EWSException.
            throw new EWSException("Could not instantiate factory for " + extItemClass.getName());
        }

        // The runtime type of the new instance decides the object type; anything other than a
        // calendar item, task or contact is rejected.
        ExternalObjectType objType;
        if (extItem instanceof CalendarItemType)
        {
            objType = ExternalObjectType.RDV;
        }
        else if (extItem instanceof TaskType)
        {
            objType = ExternalObjectType.Task;
        }
        else if (extItem instanceof ContactItemType)
        {
            objType = ExternalObjectType.Contact;
        }
        else
        {
            throw new EWSException("Unknown object type: " + extItemClass.getClass());
        }

        CreateItemType createItemRequest = CreateItemType.Factory.newInstance();

        switch (objType)
        {
            case RDV:
                // The item class tells Exchange whether the item is an appointment, a task or a
                // contact.
                extItem.setItemClass("IPM.Appointment");
                break;
            case Task:
                extItem.setItemClass("IPM.Task");
                break;
            case Contact:
                extItem.setItemClass("IPM.Contact");
                break;
                default:
        }

        if (objType == ExternalObjectType.RDV)
        {
            // For appointments, SEND_TO_ALL_AND_SAVE_COPY makes Exchange send invitations to
            // attendees and keep a copy in Sent Items.
            createItemRequest.setSendMeetingInvitations(CalendarItemCreateOrDeleteOperationType.SEND_TO_ALL_AND_SAVE_COPY);
        }

        // Exactly one of these ends up set: a FolderIdType only for contacts when logon found a
        // contact folder, otherwise a distinguished folder.
        DistinguishedFolderIdType dfiType = null;
        FolderIdType fiType = null;
        switch (objType)
        {
            case RDV:
                dfiType = DistinguishedFolderIdType.Factory.newInstance();
                dfiType.setId(DistinguishedFolderIdNameType.CALENDAR);
                break;
            case Task:
                dfiType = DistinguishedFolderIdType.Factory.newInstance();
                dfiType.setId(DistinguishedFolderIdNameType.TASKS);
                break;
            case Contact:
                if(this.contactFolderID != null)
                {
                    fiType = FolderIdType.Factory.newInstance();
                    fiType.setId(this.contactFolderID);
                }
                else
                {
                    dfiType = DistinguishedFolderIdType.Factory.newInstance();
                    dfiType.setId(DistinguishedFolderIdNameType.CONTACTS);
                }
                break;
                default:
        }

        // The XmlBeans item setters are type-specific, hence the switch below choosing one per
        // object type.
        NonEmptyArrayOfAllItemsType arrayOfItems = NonEmptyArrayOfAllItemsType.Factory.newInstance();
        IT[] extItemArr = (IT[]) Array.newInstance(extItemClass, 1);
        extItemArr[0] = extItem;

        switch (objType)
        {
            case RDV:
                CalendarItemType[] calItemArray = {(CalendarItemType) extItem};
                arrayOfItems.setCalendarItemArray(calItemArray);
                break;
            case Task:
                TaskType[] taskArray = {(TaskType) extItem};
                arrayOfItems.setTaskArray(taskArray);
                break;
            case Contact:
                ContactItemType[] contactItemArray = {(ContactItemType) extItem};
                arrayOfItems.setContactArray(contactItemArray);
                break;
                default:
        }

        // A fresh target folder element is attached first, then given either the explicit folder
        // id or the distinguished one.
        createItemRequest.setSavedItemFolderId(TargetFolderIdType.Factory.newInstance());

        if(fiType != null)
            createItemRequest.getSavedItemFolderId().setFolderId(fiType);
        else
            createItemRequest.getSavedItemFolderId().setDistinguishedFolderId(dfiType);
        createItemRequest.setItems(arrayOfItems);

        CreateItemDocument createItemDocument = CreateItemDocument.Factory.newInstance();

        createItemDocument.setCreateItem(createItemRequest);

        return createItemDocument;

    }

    /**
     * Builds the same request as createItemCreationDocument and sends it at once, creating a blank
     * item and reading back its new id and change key. Appointments are returned as a fresh copy
     * fetched by id with the RDV properties, while tasks and contacts are returned as the local
     * blank item with only its id set. Exchange errors come back as EWSException carrying message
     * text, class, code and XML.
     */
    @SuppressWarnings({ "unchecked", "rawtypes"})
    protected <IT extends ItemType> IT createItem(Class<IT> extItemClass) throws EWSException
    {
        IT extItem;
        try
        {
            String factoryClassName = extItemClass.getName() + "$Factory";

            Class factoryClass = Class.forName(factoryClassName);
            Method newInstance = factoryClass.getMethod("newInstance", (Class[]) null);

            extItem = extItemClass.cast(newInstance.invoke(null, (Object[]) null));
        }
        catch (Exception e)
        {
            throw new EWSException("Could not instantiate factory for " + extItemClass.getName());
        }

        ExternalObjectType objType;
        if (extItem instanceof CalendarItemType)
        {
            objType = ExternalObjectType.RDV;
        }
        else if (extItem instanceof TaskType)
        {
            objType = ExternalObjectType.Task;
        }
        else if (extItem instanceof ContactItemType)
        {
            objType = ExternalObjectType.Contact;
        }
        else
        {
            throw new EWSException("Unknown object type: " + extItemClass.getClass());
        }

        CreateItemType createItemRequest = CreateItemType.Factory.newInstance();

        switch (objType)
        {
            case RDV:
                extItem.setItemClass("IPM.Appointment");
                break;
            case Task:
                extItem.setItemClass("IPM.Task");
                break;
            case Contact:
                extItem.setItemClass("IPM.Contact");
                break;
                default:
        }

        if (objType == ExternalObjectType.RDV)
        {
            createItemRequest.setSendMeetingInvitations(CalendarItemCreateOrDeleteOperationType.SEND_TO_ALL_AND_SAVE_COPY);
        }

        DistinguishedFolderIdType dfiType = null;
        FolderIdType fiType = null;
        switch (objType)
        {
            case RDV:
                dfiType = DistinguishedFolderIdType.Factory.newInstance();
                dfiType.setId(DistinguishedFolderIdNameType.CALENDAR);
                break;
            case Task:
                dfiType = DistinguishedFolderIdType.Factory.newInstance();
                dfiType.setId(DistinguishedFolderIdNameType.TASKS);
                break;
            case Contact:
                // When logon found the configured contact folder, contacts are saved there;
                // otherwise they go to the mailbox's default Contacts folder.
                if(this.contactFolderID != null)
                {
                    fiType = FolderIdType.Factory.newInstance();
                    fiType.setId(this.contactFolderID);
                }
                else
                {
                dfiType = DistinguishedFolderIdType.Factory.newInstance();
                dfiType.setId(DistinguishedFolderIdNameType.CONTACTS);
                }
                break;
            default:
        }

        NonEmptyArrayOfAllItemsType arrayOfItems = NonEmptyArrayOfAllItemsType.Factory.newInstance();
        IT[] extItemArr = (IT[]) Array.newInstance(extItemClass, 1);
        extItemArr[0] = extItem;

        switch (objType)
        {
            case RDV:
                CalendarItemType[] calItemArray = {(CalendarItemType) extItem};
                arrayOfItems.setCalendarItemArray(calItemArray);
                break;
            case Task:
                TaskType[] taskArray = {(TaskType) extItem};
                arrayOfItems.setTaskArray(taskArray);
                break;
            case Contact:
                ContactItemType[] contactItemArray = {(ContactItemType) extItem};
                arrayOfItems.setContactArray(contactItemArray);
                break;
                default:
        }

        createItemRequest.setSavedItemFolderId(TargetFolderIdType.Factory.newInstance());

        if(fiType != null)
            createItemRequest.getSavedItemFolderId().setFolderId(fiType);
        else
            createItemRequest.getSavedItemFolderId().setDistinguishedFolderId(dfiType);

        createItemRequest.setItems(arrayOfItems);

        CreateItemDocument createItemDocument = CreateItemDocument.Factory.newInstance();

        createItemDocument.setCreateItem(createItemRequest);

        CreateItemResponseDocument createItemResponseDocument = null;

        try
        {
            // Transport failures are rethrown as EWSException.
            createItemResponseDocument = session.createItem(createItemDocument, this.eiDoc, null, this.rsvDoc, null);
        }
        catch (RemoteException e)
        {
            throw new EWSException("Error creating calendar item: " + e.toString());
        }

        ItemInfoResponseMessageType[] infoResponseMessageType = createItemResponseDocument.getCreateItemResponse().getResponseMessages().getCreateItemResponseMessageArray();
        // A response without any message counts as failure rather than an empty success.
        if ((infoResponseMessageType == null) || (infoResponseMessageType.length == 0))
            throw new EWSException("Error creating item. No response received from EWS");

        // One item was sent, so only the first message is checked.
        ItemInfoResponseMessageType iirmType = infoResponseMessageType[0];

        if (iirmType.getResponseClass() == ResponseClassType.ERROR)
        {
            // The exception carries every detail of the Exchange error, so callers can branch on
            // the response code.
            EWSException ewsEx = new EWSException();
            ewsEx.setMessageText(iirmType.getMessageText());
            ewsEx.setResponseClassType(iirmType.getResponseClass());
            ewsEx.setResponseCodeType(iirmType.getResponseCode());
            ewsEx.setMsgXml(iirmType.getMessageXml());

            throw ewsEx;
        }

        String itemId;
        String changeKey;

        try
        {
            ArrayOfRealItemsType aoriTypeArr = iirmType.getItems();

            ItemType[] iTypeArr = null;
            switch (objType)
            {
                case RDV:
                    iTypeArr = aoriTypeArr.getCalendarItemArray();
                    break;
                case Task:
                    iTypeArr = aoriTypeArr.getTaskArray();
                    break;
                case Contact:
                    iTypeArr = aoriTypeArr.getContactArray();
                    break;
                    default:
            }

            // Thrown inside the try, so the handler below replaces it with the "No valid item in
            // response" exception.
            if ((iTypeArr == null) || (iTypeArr.length == 0))
                throw new EWSException("No item returned in response from Exchange - Unknown error");

            // Only the first returned item is used; its change key is what Exchange requires for
            // later updates of that item.
            ItemIdType iiType = iTypeArr[0].getItemId();

            itemId = iiType.getId();
            changeKey = iiType.getChangeKey();
        }
        catch (Exception e)
        {
            throw new EWSException("No valid item in response");
        }

        // Built before the branch but used only for tasks and contacts.
        ItemIdType iiType = ItemIdType.Factory.newInstance();
        iiType.setId(itemId);
        iiType.setChangeKey(changeKey);
        // Appointments are re-read so the returned object carries the GET_PROPS_RDV properties as
        // Exchange now stores them; that read can itself return null if the item is not found.
        if (ExternalObjectType.RDV.equals(objType))
            extItem = getItem(extItemClass, itemId, DefaultShapeNamesType.ID_ONLY, EWSConstants.GET_PROPS_RDV);
        else
            extItem.setItemId(iiType);

        return extItem;
    }

    /**
     * Registers a push subscription for created, deleted and modified events, on the Tasks folder
     * for task subscriptions and on the Calendar folder for any other type, contacts included.
     * Returns the subscription id; every failure, including the EWSExceptions raised inside the
     * try, is rethrown as one EWSException with the cause text in its message.
     */
    protected String subscribe(String callbackURL, int subscrLifetime, ExternalObjectType objType) throws EWSException
    {
        SubscribeDocument subDoc = SubscribeDocument.Factory.newInstance();

        PushSubscriptionRequestType psrType = subDoc.addNewSubscribe().addNewPushSubscriptionRequest();

        NonEmptyArrayOfNotificationEventTypesType neaonetType = psrType.addNewEventTypes();

        neaonetType.addEventType(NotificationEventTypeType.CREATED_EVENT);
        neaonetType.addEventType(NotificationEventTypeType.DELETED_EVENT);
        neaonetType.addEventType(NotificationEventTypeType.MODIFIED_EVENT);

        // subscrLifetime becomes the status frequency, the interval in minutes at which Exchange
        // sends a status notification to the callback when no event occurred.
        psrType.setStatusFrequency(subscrLifetime);
        // Exchange posts notifications to this URL, so it must be reachable from the Exchange
        // server.
        psrType.setURL(callbackURL);

        NonEmptyArrayOfBaseFolderIdsType neaobfiType = psrType.addNewFolderIds();

        // Example: Task gives TASKS, while RDV and Contact both give CALENDAR.
        DistinguishedFolderIdNameType.Enum folderType = (objType == ExternalObjectType.Task ? DistinguishedFolderIdNameType.TASKS: DistinguishedFolderIdNameType.CALENDAR);

        neaobfiType.addNewDistinguishedFolderId().setId(folderType);

        try
        {
            // Sent with the impersonation header, so the subscription watches the impersonated
            // mailbox.
            SubscribeResponseDocument srDoc = session.subscribe(subDoc, this.eiDoc, null, this.rsvDoc);

            SubscribeResponseType srType = srDoc.getSubscribeResponse();

            ArrayOfResponseMessagesType aormType = srType.getResponseMessages();
            if (aormType == null)
                throw new EWSException("No response received for subscription request");

            SubscribeResponseMessageType[] srmTypeArr = aormType.getSubscribeResponseMessageArray();
            if ((srmTypeArr == null) || (srmTypeArr.length == 0))
                throw new EWSException("No response received for subscription request");

            SubscribeResponseMessageType srmType = srmTypeArr[0];

            if (srmType.getResponseClass() == ResponseClassType.ERROR)
            {
                // If the error carries no message XML, this toString call fails and the handler
                // below reports that failure instead of the response code.
                writeToErr(srmType.getMessageXml().toString());
                throw new EWSException("Error code received from EWS: " + srmType.getResponseCode());
            }
            
            // Exchange identifies this subscription by the returned id in later notifications.
            return srmType.getSubscriptionId();
        }
        catch (Exception e)
        {
            throw new EWSException("Error subscribing with EWS: " + e.toString());
        }

    }

    /**
     * Look for contact folder ID
     * 
     * @return contactFolderID if found, null if not
     */
    private String findContactFolder(String contactFolder)
    {

        // Searches every folder below Contacts for one whose display name equals contactFolder and
        // returns its id. Returns null on a transport error, on no response messages, or when a
        // successful message holds no contacts folders. Error messages are skipped, and if several
        // successful messages hold folders, the first folder of the last one wins.
        String folderID = null;

        FindFolderDocument ffDoc = FindFolderDocument.Factory.newInstance();
        FindFolderType ffType = ffDoc.addNewFindFolder();

        // Deep traversal finds the folder at any depth below Contacts, not only among direct
        // children.
        ffType.setTraversal(FolderQueryTraversalType.DEEP);

        FolderResponseShapeType frsType = ffType.addNewFolderShape();
        frsType.setBaseShape(DefaultShapeNamesType.DEFAULT);

        NonEmptyArrayOfBaseFolderIdsType neaobfdType = ffType.addNewParentFolderIds();
        
        DistinguishedFolderIdType[] folderIDArray = new DistinguishedFolderIdType[1];

        folderIDArray[0] = DistinguishedFolderIdType.Factory.newInstance();
        folderIDArray[0].setId(DistinguishedFolderIdNameType.CONTACTS);
        neaobfdType.setDistinguishedFolderIdArray(folderIDArray);

        RestrictionType rType = ffType.addNewRestriction();
        IsEqualToType oetType = rType.addNewIsEqualTo();

        // Example: with contactFolder set to Clients, only folders whose display name equals
        // Clients can match.
        oetType.addNewFieldURI().setFieldURI(UnindexedFieldURIType.FOLDER_DISPLAY_NAME);
        oetType.addNewFieldURIOrConstant().addNewConstant().setValue(contactFolder);

        FindFolderResponseDocument ffrDoc;
        try
        {
            // Sent with the impersonation header, so the impersonated user's own Contacts tree is
            // searched.
            ffrDoc = session.findFolder(ffDoc, this.eiDoc, null, this.rsvDoc, null);
        }
        catch(RemoteException re)
        {
            this.writeToErr("Could not find folder " + contactFolder + ": " + re.toString());
            return null;
        }
        
        ArrayOfResponseMessagesType aormType = ffrDoc.getFindFolderResponse().getResponseMessages();

        FindFolderResponseMessageType[] findFolderResponseMessageArray = aormType.getFindFolderResponseMessageArray();
        // No messages at all is reported the same way as a missing folder.
        if((findFolderResponseMessageArray == null) || (findFolderResponseMessageArray.length == 0))
        {
            this.writeToErr("No folders found with name " + contactFolder + ". Does the folder exist in your Contacts folder?");
            return null;
        }
        
        FindFolderResponseMessageType ffrmType;

        for(ResponseMessageType response : findFolderResponseMessageArray)
        {
            ffrmType = (FindFolderResponseMessageType) response;
            if(ffrmType.getResponseClass() == ResponseClassType.ERROR)
            {
                this.writeToErr("No folders found. Error code returned from Exchange: " + ffrmType.getResponseCode());
                continue;
            }

            FindFolderParentType ffpType = ffrmType.getRootFolder();
            
            if(ffpType == null)
                continue;
            
            ArrayOfFoldersType aofType = ffpType.getFolders();
            
            // Only ContactsFolder entries are read, so a plain folder with the same name is not
            // picked up.
            ContactsFolderType[] cfTypeArr = aofType.getContactsFolderArray();
            // An empty result returns at once, without looking at any further messages.
            if((cfTypeArr == null) || (cfTypeArr.length == 0))
            {
                this.writeToErr("No folders found with name " + contactFolder + ". Does the folder exist in your Contacts folder?");
                return null;
            }
            
            // If the name matches several folders, the first one listed is taken.
            ContactsFolderType cfType = cfTypeArr[0];
            
            folderID = cfType.getFolderId().getId();
        }
        return folderID;
    }
    
    /**
     * Checks that the service account can act as the impersonated mailbox by issuing an id-only
     * FindItem on the root folder; true when the first response message is not an error. Any
     * exception while sending is logged and gives false.
     */
    private boolean verifyImpersonation()
    {
        
        FindItemType fiType = FindItemType.Factory.newInstance();

        // Shallow traversal with ID_ONLY keeps the probe small; the items returned are ignored.
        fiType.setTraversal(ItemQueryTraversalType.SHALLOW);

        ItemResponseShapeType itemProperties = ItemResponseShapeType.Factory.newInstance();

        itemProperties.setBaseShape(DefaultShapeNamesType.ID_ONLY);
        fiType.setItemShape(itemProperties);

        DistinguishedFolderIdType[] folderIDArray = new DistinguishedFolderIdType[1];

        folderIDArray[0] = DistinguishedFolderIdType.Factory.newInstance();
        DistinguishedFolderIdType folderIdType = DistinguishedFolderIdType.Factory.newInstance();
        folderIdType.setId(DistinguishedFolderIdNameType.ROOT);
        folderIDArray[0] = folderIdType;
        // The folder carries an empty Mailbox element, as in getItemIDFromGUID.
        folderIDArray[0].setMailbox(EmailAddressType.Factory.newInstance());
        NonEmptyArrayOfBaseFolderIdsType arrayOfBaseFolderIdsType = NonEmptyArrayOfBaseFolderIdsType.Factory
            .newInstance();
        arrayOfBaseFolderIdsType.setDistinguishedFolderIdArray(folderIDArray);
        fiType.setParentFolderIds(arrayOfBaseFolderIdsType);

        FindItemDocument fiDoc = FindItemDocument.Factory.newInstance();
        fiDoc.setFindItem(fiType);

        FindItemResponseDocument firDoc;
        try
        {
            firDoc = session.findItem(fiDoc, this.eiDoc, null, this.rsvDoc, null);
        }
        catch (Exception e)
        {
            logger.error("STACK TRACE", e);
            writeToErr("Error retrieving root folder: " + e.toString());
            return false;
        }

        ArrayOfResponseMessagesType aormType = firDoc.getFindItemResponse().getResponseMessages();

        // A single folder was queried, so only the first message is inspected.
        FindItemResponseMessageType firmType = aormType.getFindItemResponseMessageArray(0);

        // On an error class, the message text and XML detail are written to the error output
        // before returning false.
        boolean noError = firmType.getResponseClass() != ResponseClassType.ERROR;
        if (!noError)
        {
            writeToErr("Error verifying impersonation: " + firmType.getMessageText());
            MessageXml msgXml = firmType.getMessageXml();
            if(msgXml != null)
                writeToErr(msgXml.toString());
        }

        return noError;
    }
    
    /**
     * Fetches one occurrence by master id and index without walking the series; unlike
     * retrieveExternalRDV, seriesID is used directly as the master item id with no UID lookup.
     * Returns null when the request fails, Exchange reports an error, or the response holds
     * anything but exactly one calendar item. A null index throws NullPointerException when
     * unboxed for findNextOccurrence.
     */
    public ExternalItem getAppointmentWithSeriesIDAndSeriesOccurenceIndex(String seriesID, Integer seriesOccurrenceIndex)
    {
        EWSAppointment ewsAppt = null;
        ItemInfoResponseMessageType response = null;
        try
        {
            // A FrontlineException is only logged; response stays null and the else branch below
            // reports that no item was found.
            response = findNextOccurrence(seriesID, seriesOccurrenceIndex);
        }
        catch (FrontlineException e)
        {
            this.verbosePrintErr("Exception occurred during external item recovering with seriesID: "+seriesID
                    +" and seriesOccurrenceIndex: "+seriesOccurrenceIndex+", because: "+e.getMessage());
        }
        
        if(response != null && response.getResponseClass() != ResponseClassType.ERROR)
        {
            CalendarItemType[] calItemArr = response.getItems().getCalendarItemArray();
            // A successful response without exactly one item gives null without the not-found
            // message.
            if (calItemArr != null && calItemArr.length == 1)
            {
                this.verbosePrint("External item found for seriesID: "+seriesID+", and seriesOccurrenceIndex: "+seriesOccurrenceIndex);
                ewsAppt = new EWSAppointment(this, calItemArr[0]);
            }
        }
        else
        {
            // Covers both a failed request and an error response class.
            this.verbosePrintErr("No external item found for seriesID: "+seriesID+", and seriesOccurrenceIndex: "+seriesOccurrenceIndex);
        }
        
        return ewsAppt;
    }
    
    /**
     * Light read of a calendar item by id: ID_ONLY plus the calendar item type and UID, enough to
     * tell single items, occurrences, exceptions and masters apart and to match by UID.
     * Item-not-found is not logged, and every failure inside the try, including the error thrown
     * for other codes, is rethrown as EWSException with the cause text.
     */
    public CalendarItemType getAppointment(String itemID) throws EWSException
    {
        CalendarItemType calendarItemTypeRtrn = null;
        GetItemDocument giDoc = GetItemDocument.Factory.newInstance();

        GetItemType giType = giDoc.addNewGetItem();

        ItemResponseShapeType irsType = giType.addNewItemShape();
        irsType.setBaseShape(DefaultShapeNamesType.ID_ONLY);

        NonEmptyArrayOfPathsToElementType neaoptet = NonEmptyArrayOfPathsToElementType.Factory.newInstance();
        neaoptet.addNewFieldURI().setFieldURI( UnindexedFieldURIType.CALENDAR_CALENDAR_ITEM_TYPE);
        neaoptet.addNewFieldURI().setFieldURI( UnindexedFieldURIType.CALENDAR_UID);
        irsType.setAdditionalProperties( neaoptet);

        NonEmptyArrayOfBaseItemIdsType neaoiiType = giType.addNewItemIds();
        ItemIdType iiType = neaoiiType.addNewItemId();
        iiType.setId(itemID);

        try
        {
            GetItemResponseDocument girDoc = session.getItem(giDoc, this.eiDoc, null, this.rsvDoc, null);

            ArrayOfResponseMessagesType aormType = girDoc.getGetItemResponse().getResponseMessages();

            ItemInfoResponseMessageType rmType = aormType.getGetItemResponseMessageArray(0);

            if ((rmType.getResponseClass() == ResponseClassType.ERROR) && (rmType.getResponseCode() != ResponseCodeType.ERROR_ITEM_NOT_FOUND))
            {
                writeToErr("Error retrieving item: " + rmType.getMessageText());
                MessageXml msgXml = rmType.getMessageXml();
                if (msgXml != null)
                    writeToErr(msgXml.toString());
                throw new EWSException("Error retrieving item: " + rmType.getMessageText());
            }
            
            ArrayOfRealItemsType aoriType = rmType.getItems();
            
            CalendarItemType[] cits = aoriType.getCalendarItemArray();
            
            // Null unless exactly one calendar item came back.
            if((cits != null) && (cits.length == 1))
                calendarItemTypeRtrn = aoriType.getCalendarItemArray(0);
        }
        catch (Throwable e)
        {
            throw new EWSException("Error parsing response: " + e.toString());
        }
        
        return calendarItemTypeRtrn;
    }
    
    /*
     * On recherche l'index de l'occurrence itemID dans la série seriesID
     */
    public int getIndex(String itemID, String seriesID) throws FrontlineException
    {
        // 0 is returned when seriesID is empty, when the walk ends without a match, or on any
        // error other than a deleted occurrence; valid indexes start at 1, so 0 means not found.
        // Exceptions from findNextOccurrence propagate.
        int result = 0;
        if (StringUtils.isNotEmpty(seriesID))
        {
            // Only the end bound limits this walk; occurrences before the user's start are still
            // compared.
            Date externalEndTime = retrieveExternalSearchLimitsForUser(false);

            boolean findNext = true;
            int index = 0;

            while (findNext)
            {
                // seriesID goes straight to findNextOccurrence as the master id, so it must be an
                // item id rather than a UID.
                index++;
                ItemInfoResponseMessageType response = null;
                // si l'index augmente ça veut dire qu'on a déjà trouvé une occurrence et qu'il faut passer à
                // l'occurrence suivante
                response = findNextOccurrence(seriesID, index);

                if (response.getResponseClass() != ResponseClassType.ERROR)
                {
                    CalendarItemType[] calItemArr = response.getItems().getCalendarItemArray();
                    if (calItemArr == null || calItemArr.length == 0)
                    {
                        verbosePrint("Didn't find anymore occurences");
                        findNext = false;
                        continue;
                    }
                    CalendarItemType calItem = calItemArr[0];

                    // Unlike retrieveExternalRDV, the end check uses the actual start, so a moved
                    // occurrence is judged by its new time.
                    Date rdvStart = calItem.getStart().getTime();

                    if (rdvStart.after(externalEndTime))
                    {
                        verbosePrint("Next occurence is after our user's end date.... stopping search, we're done");
                        findNext = false;
                        continue;
                    }
                    // Matches on the occurrence's own item id. Example: if itemID is instance 3
                    // and instance 2 was deleted, indexes 1, 2 (skipped) and 3 are requested and 3
                    // is returned.
                    if (calItem.getItemId().getId().equals(itemID))
                    {
                        verbosePrint("It's correct occurence return its index: " + index);
                        result = index;
                        findNext = false;
                        continue;
                    }
                    else
                    {
                        verbosePrint("Isn't correct occurence, find next");
                        continue;
                    }
                }
                else
                {
                    // The same error handling as retrieveExternalRDV: deleted instances are
                    // stepped over, out of range ends the search, and other errors are written out
                    // and end it.
                    if (response.getResponseCode() == ResponseCodeType.ERROR_CALENDAR_OCCURRENCE_IS_DELETED_FROM_RECURRENCE)
                    {
                        verbosePrint("Occurence index " + index + " has been deleted. Continuing to next item....");
                    }
                    else if (response.getResponseCode() == ResponseCodeType.ERROR_CALENDAR_OCCURRENCE_INDEX_IS_OUT_OF_RECURRENCE_RANGE)
                    {
                        findNext = false;
                    }
                    else
                    {
                        findNext = false;
                        writeToErr("Error searching for occurrence: " + response.getMessageText());
                    }
                }
            }
        }
        return result;
    }
    
    /**
     * Raw GetItem pass-through for callers that build their own request; it adds the impersonation
     * and version headers from logon, so it needs a prior logon and leaves response checking to
     * the caller.
     */
    public GetItemResponseDocument getItem(GetItemDocument giDoc) throws RemoteException
    {
        return this.session.getItem(giDoc, this.eiDoc, null, this.rsvDoc, null);
    }
}
