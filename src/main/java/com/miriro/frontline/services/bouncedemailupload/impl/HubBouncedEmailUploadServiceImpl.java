/*
 * Uploads a bounced email to a remote hub over HTTP. initialize reads the hub host and the
 * Basic-auth login and password from context parameters. exportMessage serialises the message to
 * raw MIME bytes, builds the URL from the host, the Hub.ExportMessage option and the EML id, and
 * passes the bytes to set. set POSTs them and returns the response body, and the upload counts as
 * done only when that body is exactly OK. initialize must run before exportMessage, because host,
 * login and password are only filled there.
 */
package com.miriro.frontline.services.bouncedemailupload.impl;

import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.services.FlAbstractService;
import com.miriro.frontline.services.FlServiceException;
import com.miriro.frontline.services.RestletClientHttpHandler;
import com.miriro.frontline.services.bouncedemailupload.BouncedEmailUploadService;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import javax.mail.MessagingException;
import javax.mail.internet.MimeMessage;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.restlet.Response;
import org.restlet.data.ChallengeScheme;
import org.restlet.data.MediaType;
import org.restlet.representation.InputRepresentation;
import org.restlet.representation.Representation;
import org.restlet.resource.ClientResource;
import org.restlet.resource.ResourceException;

/**
 * Implementation of the bounced email upload service, which sends
 * the messages to the hub
 * 
 */
public class HubBouncedEmailUploadServiceImpl extends FlAbstractService implements
	BouncedEmailUploadService
{
	private static final Log logger = LogFactory.getLog( HubBouncedEmailUploadServiceImpl.class );

    /**
     * Context used by the service implementation
     */
    FlContext context = null;

    /**
     * Used as the literal prefix of every export URL; it stays null if its context parameter
     * lookup failed.
     */
    String host;

    String login;

    String password;

    /**
     * Each parameter is read in its own try block, so a failed lookup is logged and the remaining
     * values are still read.
     */
    public void initialize( FlContext context )
    {
	this.context = context;
	try
	{
	    host = this.context.getContextParameter( "Hub.Option.Host" );
	}
	catch ( FrontlineException e )
	{
	    logger.error( "Error when getting Hub host", e );
	}
	try
	{
	    login = this.context.getContextParameter( "Hub.Option.Login" );
	}
	catch ( FrontlineException e )
	{
	    logger.error( "Error when getting Hub login", e );
	}
	try
	{
	    password = this.context.getContextParameter( "Hub.Option.Password" );
	}
	catch ( FrontlineException e )
	{
	    logger.error( "Error when getting Hub password", e );
	}
    }

    public String getAPIInfo()
    {
	return "version 1.0";
    }

    // ///////////////////////////////////
    // * Frontline implementation
    // ///////////////////////////////////

    public String getProviderId()
    {
	return "ServicesHub";
    }

    public String getProviderInfo()
    {
	return "Net Business Services Hub";
    }

    public String getServiceStatus()
    {
	return null;
    }

    /**
     * POSTs the entity to the given hub URL and returns the response text
     * 
     * @throws FlServiceException
     */
    public String set( String url, Representation entity ) throws FlServiceException
    {
	ClientResource resource = null;
	String result = null;
	try
	{
	    // The resource comes from the shared handler and is always handed back to it in the
	    // finally block, on success or failure.
	    resource = RestletClientHttpHandler.getHandler().getClientResource( url );
	    resource.setChallengeResponse( ChallengeScheme.HTTP_BASIC, login, password );
		
	    resource.post(entity);
	    
		logger.debug("Resource status:"+resource.getStatus());
		Response response = resource.getResponse();
		// A non-success status raises FlServiceException carrying the response text; the finally
		// block still releases the resource.
		if ( !response.getStatus().isSuccess() )
		{
			throw new FlServiceException( "BouncedEmailUpload service error when saving Message : " +
					response.getEntityAsText() );
		}

		result = response.getEntity().getText();
   	 
	}
	catch ( ResourceException e )
	{
		// Transport and read errors are only logged, and result stays null, which exportMessage
		// turns into false.
		logger.error( "Error POSTing messages to hub", e );
	}
	catch ( IOException e )
	{
		logger.error( "Error POSTing messages to hub", e );
	}
	finally
	{
		RestletClientHttpHandler.getHandler().closeClientResource( resource );
	}

	return result;
	}
    
	public Boolean exportMessage ( MimeMessage message, String emlID ) throws FlServiceException
	{
		String url = host + getOption( "Hub.ExportMessage", null ) + "/" + emlID;
		String result = null;
		ByteArrayOutputStream baos = null;
		ByteArrayInputStream bais = null;
		try
		{
			// The copy constructor gives a separate MimeMessage, and writeTo emits its full
			// headers and body as raw bytes.
			MimeMessage mimeMessage = new MimeMessage(message);
			
			baos = new ByteArrayOutputStream();
			
			mimeMessage.writeTo(baos);
			
			// The whole message is held in memory twice: once in baos and once in the array copied
			// out by toByteArray.
			bais = new ByteArrayInputStream( baos.toByteArray () );
			
			logger.debug("ByteArrayInputStream au niveau d'E-DEAL est "+bais);
			
		    Representation representation = new InputRepresentation(bais, MediaType.APPLICATION_OCTET_STREAM);
		    
		    result = set ( url, representation );
		    
		}
		catch ( MessagingException e )
		{
			// Serialisation failures become FlServiceException carrying only the message text. An
			// IOException is only logged and leads to a false return.
			throw new FlServiceException( "BouncedEmailUpload service error when saving Message : " +
					e.getMessage() );
		}
		catch ( IOException e )
		{
			logger.error( "BouncedEmailUpload service error when saving Message : " , e);
		}
		finally
		{
			// The null checks keep the cleanup from failing when the error happened before the
			// streams were created.
			if (baos != null)
			{
				try
				{
					baos.close();
				}
				catch ( IOException e )
				{
					logger.error( "BouncedEmailUpload service error when closing ByteArrayOutputStream : ", e );
				}
			}
			if (bais != null)
			{
				try
				{
					bais.close();
				}
				catch ( IOException e )
				{
					logger.error( "BouncedEmailUpload service error when closing ByteArrayInputStream : ", e );
				}
			}
		}
		
		// Only the exact, case-sensitive body OK gives true. A null result from a failed POST, or
		// any other text, gives false.
		return ("OK".equals ( result ) ? true: false);
	}
}
