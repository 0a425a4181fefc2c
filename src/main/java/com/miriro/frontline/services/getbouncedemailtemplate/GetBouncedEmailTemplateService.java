package com.miriro.frontline.services.getbouncedemailtemplate;

import com.miriro.frontline.services.FlServiceException;

import java.io.InputStream;

/**
 * The Interface GetBouncedEmailTemplateService is the API to GetBouncedEmailTemplate service.
 */

public interface GetBouncedEmailTemplateService {

    /**
     * Import templates.
     *
     * @return InputStream containing the imported templates
     */
    public abstract InputStream importTemplates() throws FlServiceException;

}
