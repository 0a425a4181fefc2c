/*
 * Wraps calls to a remote hub service that creates, updates and reads tracked URLs and stores HTML
 * messages, and builds encoded query-parameter strings for newsletter links. initialize must run
 * first, because it loads the host, login and password that every request uses. createTrackingUrl,
 * updateTrackingUrl and saveMessage build a URL from the host plus a configured option path and
 * pass a body to set, which POSTs it. getTrackingUrl goes through get, which does a GET. Both send
 * HTTP Basic credentials, turn a non-success status into FlServiceException, and close the client
 * resource in all cases. The param builders join non-empty values as key=value pairs, then pass
 * the result through Utils.scramble and Utils.paramEncode.
 */
package com.miriro.frontline.services.urltracking.impl;

import com.miriro.frontline.AttachmentBean;
import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.Utils;
import com.miriro.frontline.services.FlAbstractService;
import com.miriro.frontline.services.FlServiceException;
import com.miriro.frontline.services.RestletClientHttpHandler;
import com.miriro.frontline.services.urltracking.UrlTrackingService;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.restlet.Response;
import org.restlet.data.ChallengeScheme;
import org.restlet.data.MediaType;
import org.restlet.representation.InputRepresentation;
import org.restlet.representation.Representation;
import org.restlet.representation.StringRepresentation;
import org.restlet.resource.ClientResource;
import org.restlet.resource.ResourceException;

/**
 * Hub implementation of the url tracking service
 */
public class HubUrlTrackingServiceImpl extends FlAbstractService
                       implements UrlTrackingService {

    private static final Log logger = LogFactory.getLog(HubUrlTrackingServiceImpl.class);

    /**
     * Kept from initialize; the request methods in this class read only host, login and password.
     */
    FlContext context = null;

    /**
     * Prefix for every request URL; the option path read through getOption is appended straight
     * after it.
     */
    String host;

    /**
     * Sent with password as HTTP Basic credentials on every get and set call.
     */
    String login;

    String password;


    // ------------------------------------------------------------------------
    /**
     * Initialise the Hub impl
     *
     * @param context the current frontline context
     */
    public void initialize(FlContext context) {
        // Each parameter is read in its own try block, so one failure does not stop the others
        // from loading. A failed read is only logged and leaves that field null.
        this.context = context;
        try {
            host = context.getContextParameter("Hub.Option.Host");
        } catch (FrontlineException e) {
            logger.error("Error when getting Hub host", e);
        }
        try {
            login = context.getContextParameter("Hub.Option.Login");
        } catch (FrontlineException e) {
            logger.error("Error when getting Hub login", e);
        }
        try {
            password = context.getContextParameter("Hub.Option.Password");
        } catch (FrontlineException e) {
            logger.error("Error when getting Hub password", e);
        }
    }

    public String getAPIInfo() {
        return "version 1.0";
    }


    /**
     * @return "ServicesHub"
     */
    public String getProviderId() {
        return "ServicesHub";
    }

    /**
     * @return Net Business Services Hub
     */
    public String getProviderInfo() {
        return "Net Business Services Hub";
    }

    /**
     * @return null
     */
    public String getServiceStatus() {
        return null;
    }



    // ------------------------------------------------------------------------

    public String get(String url) throws FlServiceException  {

        ClientResource resource = null;
        String result = null;

        try {
            // The resource comes from a shared handler and goes back to it in the finally block,
            // on success or on error.
            resource = RestletClientHttpHandler.getHandler().getClientResource(url);
            resource.setChallengeResponse(ChallengeScheme.HTTP_BASIC, this.login, this.password);          
            resource.get();
            logger.debug("Resource status:" + resource.getStatus());
            Response response = resource.getResponse();
            // A reply that is not a success is reported with the response body text as the
            // message, so the caller sees the hub's own error text.
            if (!response.getStatus().isSuccess()) {
                throw new FlServiceException(
                        "UrlTracking service error: " + response.getEntity().getText());
            }
            // The response body is returned as text.
            result = response.getEntity().getText();
        } catch (ResourceException e) {
            // Restlet and I/O failures are logged with their stack trace and rethrown as
            // FlServiceException carrying only the original message.
            logger.error("Error GETing tracked url from hub", e);
            throw new FlServiceException(
                    "Error GETing tracked url from hub:" + e.getMessage());
        } catch (IOException e) {
            logger.error("Error GETing tracked url from hub", e);
            throw new FlServiceException(
                    "Error GETing tracked url from hub:" + e.getMessage());
        } finally {
            RestletClientHttpHandler.getHandler().closeClientResource(resource);
        }
        return result;
    }

    /**
     * POSTs entity to url with the same credentials and returns the response body as text. The
     * caller owns entity and releases it.
     */
    public String set(String url, Representation entity) throws FlServiceException  {

        ClientResource resource = null;
        String result = null;

        try {
            resource = RestletClientHttpHandler.getHandler().getClientResource(url);
            resource.setChallengeResponse(ChallengeScheme.HTTP_BASIC, this.login, this.password);           
            resource.post(entity);
            logger.debug("Resource status:" + resource.getStatus());
            Response response = resource.getResponse();
            // Here the error text comes from getEntityAsText, unlike get, which reads the entity
            // directly.
            if (!response.getStatus().isSuccess()) {
                throw new FlServiceException(
                        "UrlTracking service error when saving HTML Message : "
                        + response.getEntityAsText());
            }
            result = response.getEntity().getText();
        } catch (ResourceException e) {
            logger.error("Error POSTing url tracking to hub for url [" 
                    + url + "]", e);
            throw new FlServiceException(
                    "Error POSTing url tracking to hub:" + e.getMessage());
        } catch (IOException e) {
            logger.error("Error POSTing url tracking to hub for url [" 
                    + url + "]", e);
            throw new FlServiceException(
                    "Error POSTing url tracking to hub:" + e.getMessage());
        } finally {
            // Runs on every path, so the pooled resource is returned even when the status check
            // throws.
            RestletClientHttpHandler.getHandler().closeClientResource(resource);
        }
        return result;
    }

    /**
     * The target is host, then the PostUrl option, then "/" and the wopType's string form. For
     * example, host "H" and option "/p" give "H/p/" plus the wop type. The URL itself is sent as a
     * plain-text body.
     */
    public String createTrackingUrl(WopType wopType, String url) throws FlServiceException {
        Representation entity = new StringRepresentation(url, MediaType.TEXT_PLAIN);
        String sUrl = host + getOption("PostUrl", null);
        String result = null;
        try {
            result = set(sUrl + "/" + wopType, entity);
        } finally {
            // Releases the body whether or not set throws.
            if (entity != null) {
                entity.release();
            }
        }
        return result;
    }

    /**
     * Same path as createTrackingUrl, with "/update/" and the existing wop code appended instead
     * of the wop type.
     */
    public String updateTrackingUrl(String wopCode, String url) throws FlServiceException {
        Representation entity = new StringRepresentation(url, MediaType.TEXT_PLAIN);
        String sUrl = host + getOption("PostUrl", null);
        String result = null;
        try {
            result = set(sUrl + "/update/" + wopCode, entity);
        } finally {
            if (entity != null) {
                entity.release();
            }
        }
        return result;
    }

    /**
     * Reads from host plus the GetUrl option, then "/" and the wopType.
     */
    public String getTrackingUrl(WopType wopType) throws FlServiceException {
        String sUrl = host + getOption("GetUrl", null);
        return get(sUrl + "/" + wopType);
    }

    public String saveMessage(AttachmentBean attachment) throws FlServiceException {
        byte[] fileContent;
        String fileName = "";
        try {
            // Each attachment field is read separately. A missing field is wrapped and rethrown,
            // and nothing is sent.
            fileContent = attachment.getAttFile();
        } catch (FieldNotInitializedException e) {
            throw new FlServiceException(e);
        }
        try {
            fileName = attachment.getAttFileName();
        } catch (FieldNotInitializedException e) {
            throw new FlServiceException(e);
        }
        try {
            // The name goes into a URL path segment, so it is form-encoded as UTF-8. For example,
            // "my file.html" becomes "my+file.html".
            fileName = URLEncoder.encode(fileName, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new FlServiceException(e);
        }
        String sUrl = host + getOption("MessageUrl", null);
        // The raw attachment bytes are streamed as an octet-stream body to host plus the
        // MessageUrl option, then "/" and the encoded name.
        Representation entity = new InputRepresentation(
                new ByteArrayInputStream(fileContent),
                MediaType.APPLICATION_OCTET_STREAM);

        String result = null;
        try {
            result = set(sUrl + "/" + fileName, entity);
        } finally {
            if (entity != null) {
                entity.release();
            }
        }
        return result;
    }

    public String getSubscribeParams(String nsl, String lng) throws FlServiceException {
        String params = "";
        // The newsletter code is required. The language is added only when the code is present.
        // For example, nsl "N1" and lng "fr" give "nsl=N1&lng=fr" before scrambling and encoding.
        if (nsl != null && !"".equals(nsl)) {
            params = params + "nsl=" + nsl;
            if (lng != null && !"".equals(lng)) {
                params = params + "&lng=" + lng;
            }
            params = Utils.scramble(params);
            params = Utils.paramEncode(params);
            return params;
        }
        throw new FlServiceException("ERROR: The News Letter code must not be empty.");
    }

    /**
     * Adds each non-empty value in the fixed order utk, wop, eml, elk, nsl. An ampersand goes in
     * only when something already precedes the value. For example, utk null, wop "W" and eml "E"
     * give "wop=W&eml=E". If every value is empty, the empty string is still scrambled and
     * encoded.
     */
    public String getTrackURLParams(String utk, String wop, String eml, String elk, String nsl) {
        String params = "";
        if (utk != null && !"".equals(utk)) {
            params = params + "utk=" + utk;
        }
        if (wop != null && !"".equals(wop)) {
            params = params + (params.equals("") ? "wop=" + wop : "&wop=" + wop);
        }
        if (eml != null && !"".equals(eml)) {
            params = params + (params.equals("") ? "eml=" + eml : "&eml=" + eml);
        }
        if (elk != null && !"".equals(elk)) {
            params = params + (params.equals("") ? "elk=" + elk : "&elk=" + elk);
        }
        if (nsl != null && !"".equals(nsl)) {
            params = params + (params.equals("") ? "nsl=" + nsl : "&nsl=" + nsl);
        }
        params = Utils.scramble(params);
        params = Utils.paramEncode(params);
        return params;
    }

    public String getUnsubscribeParams(String nsl, String mail) throws FlServiceException {
        String params = "";
        // Both values are required. The newsletter code is checked first, so when both are missing
        // the newsletter error is thrown.
        if (nsl != null && !"".equals(nsl)) {
            params = params + "nsl=" + nsl;
            if (mail != null && !"".equals(mail)) {
                params = params + "&mail=" + mail;
                params = Utils.scramble(params);
                params = Utils.paramEncode(params);
                return params;
            }
            throw new FlServiceException("ERROR: The E-mail must not be empty.");
        }
        throw new FlServiceException("ERROR: The News Letter code must not be empty.");
    }

    public String getNoMailParams(String mail) throws FlServiceException {
        String params = "";
        if (mail != null && !"".equals(mail)) {
            // The built string is "&mail=" followed by the address, with the ampersand in front.
            params = params + "&mail=" + mail;
            params = Utils.scramble(params);
            params = Utils.paramEncode(params);
            return params;
        }
        throw new FlServiceException("ERROR: The E-mail must not be empty.");
    }

    /**
     * Same joining rule as getTrackURLParams, with lng after utk and mail last.
     */
    public String getReadMailParams(String utk, String lng, String wop, String eml, String elk, String nsl, String mail) {
        String params = "";
        if (utk != null && !"".equals(utk)) {
            params = params + "utk=" + utk;
        }
        if (lng != null && !"".equals(lng)) {
            params = params + (params.equals("") ? "lng=" + lng : "&lng=" + lng);
        }
        if (wop != null && !"".equals(wop)) {
            params = params + (params.equals("") ? "wop=" + wop : "&wop=" + wop);
        }
        if (eml != null && !"".equals(eml)) {
            params = params + (params.equals("") ? "eml=" + eml : "&eml=" + eml);
        }
        if (elk != null && !"".equals(elk)) {
            params = params + (params.equals("") ? "elk=" + elk : "&elk=" + elk);
        }
        if (nsl != null && !"".equals(nsl)) {
            params = params + (params.equals("") ? "nsl=" + nsl : "&nsl=" + nsl);
        }
        if (mail != null && !"".equals(mail)) {
            params = params + (params.equals("") ? "mail=" + mail : "&mail=" + mail);
        }
        params = Utils.scramble(params);
        params = Utils.paramEncode(params);
        return params;
    }

    /**
     * Open-mail parameters are the same as the tracked url parameters.
     */
    public String getOpenMailParams(String utk, String wop, String eml, String elk, String nsl) {
        String params = getTrackURLParams(utk, wop, eml, elk, nsl);
        return params;
    }
}
