/*
 * Wraps whichever BouncedEmailUploadService implementation the base client resolves. Each export
 * call is forwarded to it, and any failure comes back as a service exception built from the
 * PROVIDER_ERROR error.
 */
package com.miriro.frontline.services.bouncedemailupload;

import com.miriro.frontline.FlContext;
import com.miriro.frontline.services.FlAbstractServiceClient;
import com.miriro.frontline.services.FlServiceError;
import com.miriro.frontline.services.FlServiceException;

import javax.mail.internet.MimeMessage;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Client for the BouncedEmailUpload service
 *
 */
public class BouncedEmailUploadServiceClient extends FlAbstractServiceClient
{

    /**
     * Standard Logger
     */
    private static final Log logger = LogFactory
	    .getLog(BouncedEmailUploadServiceClient.class);

    /**
     * 
     * Constructor
     * 
     */
    public BouncedEmailUploadServiceClient( FlContext context )
    {
	super( context );
    }

    /**
     * Export a bounced email to E-DEAL
     * 
     * @param message the EML
     * 
     */
    public boolean exportMessage( MimeMessage message, String emlID ) throws FlServiceException
    {
	// The cast requires the resolved implementation to implement BouncedEmailUploadService, and it
	// sits outside the try block.
	BouncedEmailUploadService bouncesEmailUpload = ( BouncedEmailUploadService ) this
		.getImplementation();
	Boolean isImported = false;

	try
	{
	    isImported = bouncesEmailUpload.exportMessage( message, emlID );
	}
	catch ( Exception e )
	{
	    // Catching Exception also catches an FlServiceException thrown by the provider, so callers
	    // always receive the PROVIDER_ERROR code wrapping the original cause.
	    FlServiceError err = errorFactory(BouncedEmailUploadServiceError.PROVIDER_ERROR);
	    throw err.exception( e );
	}
	return isImported;
    }

}
