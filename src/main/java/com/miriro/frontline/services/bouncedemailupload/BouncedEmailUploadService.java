/*
 * Declares the one operation a bounced-email upload provider implements: send one MIME message
 * under an identifier and report whether it was accepted.
 */
package com.miriro.frontline.services.bouncedemailupload;

import com.miriro.frontline.services.FlServiceException;

import javax.mail.internet.MimeMessage;

/**
 * Contract for the service providing
 * upload functionalities for eml bounced emails.
 */
public interface BouncedEmailUploadService
{

	Boolean exportMessage( MimeMessage message, String emlID ) throws FlServiceException;

}
