/*
 * Finds one Exchange autodiscover user setting for a mailbox by sending GetUserSettings SOAP
 * requests through an Axis2 stub. The public entry first tries the caller's default URL, where a
 * plain http endpoint is accepted. It then tries the URLs derived from the mailbox domain, where
 * only an endpoint that resolves to https receives credentials. An HTTP redirect fault is followed
 * by re-requesting the new location up to a fixed depth. A RedirectAddress answer raises
 * RedirectAddressError, which restarts the whole search for the target mailbox, and a set of
 * visited mailboxes stops loops. Transport and service errors are logged and turned into an absent
 * OptionalString so the next candidate is tried; when all fail, the public method throws
 * FrontlineException.
 */
package com.miriro.frontline.synchro.exchwebservice.autodiscover;

import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.synchro.exchwebservice.EWSContext;
import com.miriro.frontline.synchro.exchwebservice.EWSSession;
import com.microsoft.schemas.exchange._2010.autodiscover.ErrorCode;
import com.microsoft.schemas.exchange._2010.autodiscover.ExchangeServiceStub;
import com.microsoft.schemas.exchange._2010.autodiscover.GetUserSettingsRequest;
import com.microsoft.schemas.exchange._2010.autodiscover.GetUserSettingsRequestMessageDocument;
import com.microsoft.schemas.exchange._2010.autodiscover.GetUserSettingsResponse;
import com.microsoft.schemas.exchange._2010.autodiscover.GetUserSettingsResponseMessageDocument;
import com.microsoft.schemas.exchange._2010.autodiscover.RequestedServerVersionDocument;
import com.microsoft.schemas.exchange._2010.autodiscover.UserResponse;
import com.microsoft.schemas.exchange._2010.autodiscover.UserSetting;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.axis2.AxisFault;
import org.apache.axis2.client.Options;
import org.apache.axis2.deployment.DeploymentException;
import org.apache.axis2.transport.http.HTTPRedirectFault;
import org.apache.axis2.transport.http.HttpTransportProperties;
import org.apache.commons.io.FilenameUtils;
import org.apache.commons.lang.StringUtils;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class AutodiscoverServiceImpl implements AutodiscoverService {
	
	/**
	 * Error code text that hasError treats as success; any other code, including RedirectAddress,
	 * counts as an error.
	 */
	private static final String ERROR_CODE_NO_ERROR = "NoError";
	/**
	 * User-level error code that makes getCheckedUserResponse throw RedirectAddressError instead
	 * of FrontlineException.
	 */
	private static final String ERROR_CODE_REDIRECT_ADDRESS = "RedirectAddress";
	/**
	 * Axis2 module name engaged on each stub when the addrModuleFile parameter is blank.
	 */
	private static final String DEFAULT_ADDRESSING_AXIS_MODULE_NAME = "addressing";
	
	/**
	 * Supplies the addrModuleFile parameter read when engaging the addressing module.
	 */
	private final EWSContext ewsContext;
	/**
	 * Used for verbose and error logging and to get the HTTP authenticator for each autodiscover
	 * host.
	 */
	private final EWSSession ewsSession;

	public AutodiscoverServiceImpl(EWSContext ewsContext,
			EWSSession ewsSession) {
		this.ewsContext = ewsContext;
		this.ewsSession = ewsSession;
	}
	
	/**
	 * Starts a fresh visited-mailbox set, so each top-level call tracks only its own chain of
	 * RedirectAddress hops.
	 */
	@Override
	public String retrieveExchangeConfigurationSettings(String mailbox, String settingName, String defaultAutodiscoverUrl) throws FrontlineException {
		return retrieveExchangeConfigurationSettings(mailbox, settingName, defaultAutodiscoverUrl, new HashSet<String>());
	}

	/**
	 * Recursive worker; visitedMailboxes is shared across every RedirectAddress hop and holds
	 * lower-cased addresses.
	 */
	private String retrieveExchangeConfigurationSettings(String mailbox, String settingName, String defaultAutodiscoverUrl, Set<String> visitedMailboxes) throws FrontlineException {
		// Recorded before any request so a chain that comes back is caught: user@x redirected to
		// B, then B redirected to User@X, stops because user@x is already in the set.
		visitedMailboxes.add(StringUtils.lowerCase(mailbox));
		ewsSession.verbosePrint("Attempting to autodiscover the setting"+settingName+" for the user "+mailbox+"...");
		try {
			// The caller's URL goes first and is the only one allowed to resolve to a plain http
			// endpoint; a null or blank URL becomes absent and costs no request.
			OptionalString settingFromDefaultAutodiscoverUrl = requestAutodiscover(mailbox, settingName, OptionalString.fromNullable(defaultAutodiscoverUrl), true);
			if(settingFromDefaultAutodiscoverUrl.isPresent()) {
				return settingFromDefaultAutodiscoverUrl.get();
			}
			
			// Fallback to the domain-derived URLs, leaving out any equal to the default URL since
			// it has just been tried.
			OptionalString settingFromAutodiscoverMechanism = processMSAutodiscoverMechanism(mailbox, settingName, OptionalString.fromNullable(defaultAutodiscoverUrl));
			if(settingFromAutodiscoverMechanism.isPresent()) {
				return settingFromAutodiscoverMechanism.get();
			}
		} catch (RedirectAddressError error) {
			// A redirect to a mailbox already tried, ignoring case, is not followed and ends in the
			// exception below.
			if(!visitedMailboxes.contains(StringUtils.lowerCase(error.getRedirectTarget()))) {
				// The redirect target restarts the whole search with no default URL, so only URLs
				// derived from the new address's domain are tried.
				return retrieveExchangeConfigurationSettings(error.getRedirectTarget(), settingName, null, visitedMailboxes);
			}
		}
		// Reached when every URL gave no value, or when the redirect target was already visited.
		throw new FrontlineException("Failed to autodiscover the setting "+settingName+" for the user "+mailbox+"...");
	}

	/**
	 * Tries the candidates in order and returns the first present setting; a RedirectAddressError
	 * from any of them ends the loop and propagates.
	 */
	private OptionalString processMSAutodiscoverMechanism(String mailbox, String settingName, OptionalString defaultAutodiscoverUrl) throws RedirectAddressError {
		List<String> urlsToRequest = buildAutoUrlsToRequest(mailbox, defaultAutodiscoverUrl);
			
		for (String url : urlsToRequest) {
			OptionalString setting = requestAutodiscover(mailbox, settingName, OptionalString.fromNullable(url), false);
			if(setting.isPresent()) {
				return setting;
			}
		}
		return OptionalString.absent();
	}

	/**
	 * Guards the counting overload so an absent URL sends nothing; the request counter starts at
	 * 1.
	 */
	private OptionalString requestAutodiscover(String mailbox, String settingName, OptionalString autodiscoverUrl, boolean plainHttpEndpointAllowed) throws RedirectAddressError {
		if(autodiscoverUrl.isPresent()) {
			return requestAutodiscover(mailbox, settingName, autodiscoverUrl, 1, plainHttpEndpointAllowed);
		}
		return OptionalString.absent();
	}
	
	/**
	 * times counts requests for one starting URL: requests 1 to 3 are sent, so at most two HTTP
	 * redirect faults are followed before this gives absent.
	 */
	private OptionalString requestAutodiscover(String mailbox, String settingName, OptionalString autodiscoverUrl, int times, boolean plainHttpEndpointAllowed) throws RedirectAddressError {
		try {
			if (times > 3) {
				ewsSession.verbosePrint("To prevent infinite loops, No more than 3 redirects are handled.");
				return OptionalString.absent();
			} else {
				return doAutodiscoverRequest(mailbox, settingName, autodiscoverUrl, plainHttpEndpointAllowed);
			}
		} catch (HTTPRedirectFault e) {
			// Axis2 reports an HTTP redirect as a fault; its location is retried with the counter
			// raised, and a missing location ends as absent in doAutodiscoverRequest.
			return requestAutodiscover(mailbox, settingName, OptionalString.fromNullable(e.getLocation()), times + 1, plainHttpEndpointAllowed);
		} catch (RemoteException e) {
			// Transport, IO and service errors all mean this URL failed; returning absent lets the
			// caller move on, while RedirectAddressError is not caught here and propagates.
			ewsSession.verbosePrint("Invalid autodiscover url ["+autodiscoverUrl+"]. Error: "+e.getMessage());
			return OptionalString.absent();
		} catch (IOException e) {
			ewsSession.verbosePrint("Invalid autodiscover url ["+autodiscoverUrl+"]. Error: "+e.getMessage());
			return OptionalString.absent();
		} catch (FrontlineException e) {
			ewsSession.verbosePrint("Invalid autodiscover url ["+autodiscoverUrl+"]. Error: "+e.getMessage());
			return OptionalString.absent();
		}
	}

	/**
	 * Resolves the final endpoint, applies the https rule, then asks that endpoint for the
	 * setting.
	 */
	private OptionalString doAutodiscoverRequest(String mailbox, String settingName, OptionalString location, boolean plainHttpEndpointAllowed)
			throws RemoteException, IOException, RedirectAddressError, FrontlineException {
		if(location.isAbsent()) {
			return OptionalString.absent();
		}
		
		ewsSession.verbosePrint("Try autodiscover url "+ location);
		// The SOAP call goes to the URL returned by URLUtils.followRedirects, not to the candidate
		// string itself.
		URL endPointUrl = URLUtils.followRedirects(location.get());
		// The check uses the resolved URL, so an http candidate that resolves to an https endpoint
		// is still accepted.
		if (!plainHttpEndpointAllowed && !"https".equalsIgnoreCase(endPointUrl.getProtocol())) {
			ewsSession.verbosePrint("Autodiscover endpoint "+ endPointUrl +" is not an https url, no credentials are sent to it.");
			return OptionalString.absent();
		}
		// May throw RedirectAddressError or FrontlineException from the response checks.
		OptionalString requestedSettings = requestAutodiscoverUserSettings(endPointUrl, settingName, mailbox);
		
		ewsSession.verbosePrint(""+ endPointUrl +" has been returned by the exchange autodiscover service.");
		return requestedSettings;
	}

	private List<String> buildAutoUrlsToRequest(String mailbox, OptionalString defaultAutodiscoverUrl) {
		List<String> urls = new ArrayList<String>();
		String autodiscoverySubDomain = AutodiscoveryUrlBuilder.newSecuredUrlWithAutodiscoverySubDomain(mailbox);
		addIfNotDefault(urls, defaultAutodiscoverUrl, autodiscoverySubDomain);
		
		String noSubDomain = AutodiscoveryUrlBuilder.newSecuredUrlWithoutAutodiscoverySubDomain(mailbox);
		addIfNotDefault(urls, defaultAutodiscoverUrl, noSubDomain);
		
		String httpAutodiscoverySubDomain = AutodiscoveryUrlBuilder.newUrlWithAutodiscoverySubDomain(mailbox);
		addIfNotDefault(urls, defaultAutodiscoverUrl, httpAutodiscoverySubDomain);
		return urls;
	}

	/**
	 * The comparison ignores case, so a default URL differing only in case is not requested twice;
	 * with no default, every candidate is added.
	 */
	private void addIfNotDefault(List<String> urls, OptionalString defaultAutodiscoverUrl, String autodiscoverySubDomain) {
		if(!defaultAutodiscoverUrl.isPresent() 
				|| !StringUtils.equalsIgnoreCase(autodiscoverySubDomain, defaultAutodiscoverUrl.get())) {
			urls.add(autodiscoverySubDomain);
		}
	}

	/**
	 * Send a request to a url and extract the autodiscover setting value from the response.
	 * 
	 * @param autodiscoverUrl
	 *            the url with which to try and get a reference on the
	 *            autodiscover web service.
	 * @param settingName
	 *            the autodiscover setting to retrieve
	 * @param mailbox
	 *            the mailbox whose setting is requested
	 * @return the setting value retrieved in the response, or absent if it
	 *         has none
	 * @throws FrontlineException
	 */
	private OptionalString requestAutodiscoverUserSettings(URL autodiscoverUrl, String settingName, String mailbox) throws RedirectAddressError, FrontlineException, RemoteException {
		// Build an exchange service with the autodiscover endpoint reference
		ExchangeServiceStub sessionAutoDisc = buildExchangeService(autodiscoverUrl);
		// The request names exactly one mailbox and one setting.
		GetUserSettingsRequestMessageDocument gusrmd = prepareGetUserSettingsRequestMessageDocument(settingName, mailbox);
		RequestedServerVersionDocument rsvAutoDiscDoc = prepareRequestedServerVersionDocument();
		
		// Synchronous SOAP call; a RemoteException, including HTTPRedirectFault, propagates to
		// requestAutodiscover.
		GetUserSettingsResponseMessageDocument userSettingsResponse = sessionAutoDisc.getUserSettings(gusrmd, rsvAutoDiscDoc);

		// Checking the user Response
		UserResponse userResp = getCheckedUserResponse(userSettingsResponse);

		// Retrieve the value of the setting
		if (userResp.getUserSettings() == null || userResp.getUserSettings().sizeOfUserSettingArray() == 0) {
			// A response with no settings is treated like a failed URL, not as an error.
			return OptionalString.absent();
		}
		// Only the first setting is read, since one was requested.
		UserSetting userSetting = userResp.getUserSettings().getUserSettingArray(0);
		// The value is read from the raw DOM child named Value; a missing or empty element gives
		// null, which becomes absent.
		String elementValue = getTextValue((Element) userSetting.getDomNode(), "Value");
		return OptionalString.fromNullable(elementValue);
	}

	/**
	 * Checks the top-level error code first, then the first user response: RedirectAddress becomes
	 * RedirectAddressError, and any other code but NoError becomes FrontlineException.
	 */
	private UserResponse getCheckedUserResponse(GetUserSettingsResponseMessageDocument userSettingsResponse) throws RedirectAddressError, FrontlineException {
		GetUserSettingsResponse response = userSettingsResponse.getGetUserSettingsResponseMessage().getResponse();
		if (hasError(response.getErrorCode())) {
			throw new FrontlineException("Unknown error["+response.getErrorCode()+"] receiced from exchange autodicover service. Error Message:"+ response.getErrorMessage());
		}
		
		// Only the first user response is read, matching the single mailbox sent.
		UserResponse userResp = userSettingsResponse.getGetUserSettingsResponseMessage().getResponse().getUserResponses().getUserResponseArray(0);
		
		// Must run before the generic check below, because RedirectAddress also counts as an error
		// there.
		if (haveRedirectAddressError(userResp)) {
			throw new RedirectAddressError(userResp.getRedirectTarget());
		}
		
		if (hasError(userResp.getErrorCode())) {
			throw new FrontlineException("Unknown error["+userResp.getErrorCode()+"] receiced from exchange autodicover service. Error Message:"+ userResp.getErrorMessage());
		}
		return userResp;
	}

	/**
	 * Compares the enum's string form, so any code other than NoError is an error.
	 */
	private boolean hasError(ErrorCode.Enum errorCode) {
		return !ERROR_CODE_NO_ERROR.equals(errorCode.toString());
	}

	private boolean haveRedirectAddressError(UserResponse userResp) {
		return ERROR_CODE_REDIRECT_ADDRESS.equals(userResp.getErrorCode().toString());
	}
	
	/**
	 * Creates a stub bound to the resolved URL, engages the addressing module and sets that host's
	 * credentials.
	 */
	private ExchangeServiceStub buildExchangeService(URL autodiscoverUrl)
			throws AxisFault, DeploymentException {
		ExchangeServiceStub sessionAutoDisc = new ExchangeServiceStub(autodiscoverUrl.toString());
		engageAxis2AddressingModule(sessionAutoDisc);
		
		String autodiscoverHost = autodiscoverUrl.getHost();
		// Credentials are chosen per host by the session, so a candidate that resolves to another
		// host gets that host's authenticator.
		HttpTransportProperties.Authenticator auth = ewsSession.getAuthenticator(autodiscoverHost);
		Options opt = sessionAutoDisc._getServiceClient().getOptions();
		// Turns off chunked transfer encoding for the request.
		opt.setProperty("__CHUNKED__", false);
		// Axis2 HTTP transport property that carries the NTLM/Digest/Basic authenticator.
		opt.setProperty("_NTLM_DIGEST_BASIC_AUTHENTICATION_", auth);
		sessionAutoDisc._getServiceClient().setOptions(opt);
		return sessionAutoDisc;
	}

	private RequestedServerVersionDocument prepareRequestedServerVersionDocument() {
		RequestedServerVersionDocument rsvAutoDiscDoc = RequestedServerVersionDocument.Factory.newInstance();
		// Every request is tagged for Exchange 2010 SP1.
		rsvAutoDiscDoc.setRequestedServerVersion(RequestedServerVersionDocument.RequestedServerVersion.EXCHANGE_2010_SP_1);
		return rsvAutoDiscDoc;
	}

	/**
	 * Builds the GetUserSettings body with one user and one requested setting.
	 */
	private GetUserSettingsRequestMessageDocument prepareGetUserSettingsRequestMessageDocument(String settingName, String mailbox) {
		GetUserSettingsRequestMessageDocument gusrmd = GetUserSettingsRequestMessageDocument.Factory.newInstance();
		GetUserSettingsRequestMessageDocument.GetUserSettingsRequestMessage gusrm = gusrmd.addNewGetUserSettingsRequestMessage();
		GetUserSettingsRequest gusr = gusrm.addNewRequest();
		gusr.addNewUsers().addNewUser().setMailbox(mailbox);
		gusr.addNewRequestedSettings().addSetting(settingName);
		return gusrmd;
	}

	/**
	 * The addrModuleFile parameter selects one of three cases: a blank value engages the default
	 * module, an existing file is deployed and then engaged by its base name, and anything else is
	 * engaged as a module name.
	 */
	private void engageAxis2AddressingModule(ExchangeServiceStub sessionAutoDisc)
			throws DeploymentException, AxisFault {
		// This is an advanced axis2 configuration for using a module file
		// contained outside the jar.
		String addrModuleFile = ewsContext.getParameterValue("addrModuleFile");

		if (StringUtils.isBlank(addrModuleFile)) {
			// shortcut the full deployment of the addressing module and load directly from the jar
			sessionAutoDisc._getServiceClient().engageModule(DEFAULT_ADDRESSING_AXIS_MODULE_NAME);
			ewsSession.writeToOut("No addressModuleFile specified, addressing engaged from the classpath.");
			return;
		}
		
		File file = new File(addrModuleFile);
		if (file.exists() && file.isFile()) {
			ewsSession.verbosePrint("Deploy axis2 module mar: "+file.getAbsolutePath());
			sessionAutoDisc._getServiceClient().getAxisConfiguration().deployModule(addrModuleFile);
			// The module is engaged by file name minus extension, e.g. /opt/modules/addressing.mar
			// engages addressing.
			String addrModuleName = FilenameUtils.removeExtension(file.getName());
			sessionAutoDisc._getServiceClient().engageModule(addrModuleName); // enable
																		// addressing
		} else {
			// A value that is not an existing file is passed on unchanged as a module name.
			sessionAutoDisc._getServiceClient().engageModule(addrModuleFile); // enable
																		// addressing
			ewsSession.writeToErr("The specified addrModuleFile["+addrModuleFile+"] isn't a pathfile. "+addrModuleFile+" engaged from the classpath.");
		}
	}

	/**
	 * Returns the text of the first descendant with the given tag, or null when there is none or
	 * it has no child; only its first child node is read.
	 */
	private String getTextValue(Element ele, String tagName) {
		String textVal = null;
		NodeList nl = ele.getElementsByTagName(tagName);
		if (nl != null && nl.getLength() > 0) {
			Element el = (Element) nl.item(0);
			if (el.getFirstChild() != null) {
				textVal = el.getFirstChild().getNodeValue();
			}
		}
		return textVal;
	}
	
	/**
	 * Small optional wrapper: values are trimmed and blank ones stored as null, so present always
	 * means non-blank.
	 */
	public static class OptionalString {
		private String nullableReference;

		public static OptionalString absent() {
			return new OptionalString();
		}

		public static OptionalString fromNullable(String nullableReference) {
			return new OptionalString(nullableReference);
		}

		private OptionalString() {
			this(null);
		}

		/**
		 * trimToNull turns null, empty or whitespace-only input into absent and trims the rest,
		 * e.g. "  abc " is stored as "abc".
		 */
		public OptionalString(String nullableReference) {
			this.nullableReference = StringUtils.trimToNull(nullableReference);
		}

		public boolean isPresent() {
			return nullableReference != null;
		}

		public boolean isAbsent() {
			return nullableReference == null;
		}

		public String get() {
			return nullableReference;
		}

		/**
		 * hashCode and equals compare the trimmed value, so any two absent instances are equal.
		 */
		@Override
		public int hashCode() {
			final int prime = 31;
			int result = 1;
			result = prime * result + ((nullableReference == null) ? 0 : nullableReference.hashCode());
			return result;
		}

		@Override
		public boolean equals(Object obj) {
			if (this == obj)
				return true;
			if (obj == null)
				return false;
			if (getClass() != obj.getClass())
				return false;
			OptionalString other = (OptionalString) obj;
			if (nullableReference == null) {
				if (other.nullableReference != null)
					return false;
			} else if (!nullableReference.equals(other.nullableReference))
				return false;
			return true;
		}

		@Override
		public String toString() {
			// An absent value prints as the text null, which is what the log messages show.
			return ""+nullableReference;
		}
	}
}
