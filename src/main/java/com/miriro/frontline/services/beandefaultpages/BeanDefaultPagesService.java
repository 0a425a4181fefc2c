package com.miriro.frontline.services.beandefaultpages;

import com.miriro.frontline.BasicBean;
import com.miriro.frontline.FrontlineException;

/**
 * The bean default pages service interface.
 *
 */
public interface BeanDefaultPagesService {

    /**
     * Retrives an operation describer from a given class. An operation describer tells to frontline
     * which page is used as create page for a given bean class. This bean may contain parameters
     * passed through request.
     *
     * @param clazz the class which returns an operation describer, not null
     * @return a bean operation describer with data for create operation, not null
     * @throws FrontlineException is thrown if general exceptions occur
     */
    BeanOperationUri getCreateOperationDescriber(Class<? extends BasicBean> clazz) throws FrontlineException;

    /**
     * Retrives an operation describer from a given bean. An operation describer tells to frontline
     * which page is used as read page for a given bean. This bean may contain parameters
     * passed through request.
     *
     * @param bean the bean which returns an operation describer, not null
     * @return a bean operation describer with data for read operation, not null
     * @throws FrontlineException is thrown if general exceptions occur
     */
    BeanOperationUri getReadOperationDescriber(BasicBean bean) throws FrontlineException;

    /**
     * Retrives an operation describer from a given bean. An operation describer tells to frontline
     * which page is used as delete page for a given bean. This bean may contain parameters
     * passed through request.
     *
     * @param bean the bean which returns an operation describer, not null
     * @return a bean operation describer with data for delete operation, not null
     * @throws FrontlineException is thrown if general exceptions occur
     */
    BeanOperationUri getDeleteOperationDescriber(BasicBean bean) throws FrontlineException;
}
