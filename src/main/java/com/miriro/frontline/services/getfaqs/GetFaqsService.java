/*
 * Provider contract for the FAQ service. It takes a header bean and an enterprise bean, adds or
 * removes FAQs, and reports the added, removed and updated counts.
 */
package com.miriro.frontline.services.getfaqs;

import com.miriro.frontline.EnterpriseBean;
import com.miriro.frontline.FAQHeaderBean;
import com.miriro.frontline.services.FlServiceException;

/**
 * The Interface GetFaqsService is the api to the getFaqs service.
 */
public interface GetFaqsService {
    public String setFaqHeader(FAQHeaderBean faqHeaderBean) throws FlServiceException;

    public String setEnterprise(EnterpriseBean enterpriseBean) throws FlServiceException;

    /**
     * Unlike the other calls, this may throw any Exception. GetFaqsServiceClient.addFaqs maps
     * every exception to PROVIDER_ERROR.
     */
    public int addFaqs() throws Exception;

    public int removeFaqs() throws FlServiceException;

    public int getNbAdded();

    public int getNbRemoved();

    public int getNbUpdated();

}
