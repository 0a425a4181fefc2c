/*
 * Resolves the page URI for creating, reading or deleting a bean. Each method derives a default
 * page from the action and the bean's SQL table name. It also looks up an optional configured
 * describer for the bean class and action, and feeds both to BeanOperationUri's builder, where the
 * configured page and parameters take precedence. Read and delete fall back to an id parameter,
 * while create has none. A null argument fails with FrontlineException.
 */
package com.miriro.frontline.services.beandefaultpages.impl;

import com.miriro.frontline.BasicBean;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.controller.BeanDefaultPagesDescriber;
import com.miriro.frontline.controller.BeanOperationDescriber;
import com.miriro.frontline.controller.BeanParameterDescriber;
import com.miriro.frontline.controller.Configurator;
import com.miriro.frontline.services.beandefaultpages.BeanDefaultPagesService;
import com.miriro.frontline.services.beandefaultpages.BeanOperationUri;

import java.util.Map;

import javax.inject.Inject;

public class BeanDefaultPagesServiceImpl implements BeanDefaultPagesService {

    private final Configurator configurator;

    @Inject
    private BeanDefaultPagesServiceImpl(Configurator configurator) {
        this.configurator = configurator;
    }

    @Override
    public BeanOperationUri getCreateOperationDescriber(Class<? extends BasicBean> clazz) throws FrontlineException {
        if (clazz == null) {
            throw new FrontlineException("An operation describer cannot be retrived from a null class");
        }

        try {
            // Needs an accessible no-argument constructor; otherwise the reflection exceptions
            // below are rethrown as FrontlineException naming the class.
            BasicBean bean = clazz.newInstance();

            // The default page always ends in .fl, so it is never blank and build cannot fail for
            // lack of a page.
            String defaultPage = buildDefaultBeanUrl(bean, BeanOperationDescriber.ActionType.CREATE);
            BeanOperationDescriber describerPage = retrieveDescriberFromConfigurator(bean, BeanOperationDescriber.ActionType.CREATE);
            return BeanOperationUri.builder()
                    .forBean(bean)
                    .describerBy(describerPage)
                    .withDefaultPage(defaultPage)
                    .build();

        } catch (InstantiationException e) {
            throw new FrontlineException("Error creating an instance of " + clazz, e);
        } catch (IllegalAccessException e) {
            throw new FrontlineException("Error creating an instance of " + clazz, e);
        }
    }

    @Override
    public BeanOperationUri getReadOperationDescriber(BasicBean bean) throws FrontlineException {
        if (bean == null) {
            throw new FrontlineException("An operation describer cannot be retrived from a null bean");
        }

        String defaultPage = buildDefaultBeanUrl(bean, BeanOperationDescriber.ActionType.READ);
        BeanOperationDescriber describerPage = retrieveDescriberFromConfigurator(bean, BeanOperationDescriber.ActionType.READ);
        // The describer's parameters replace the default id parameter only when it has at least
        // one; an empty list keeps id.
        return BeanOperationUri.builder()
                .forBean(bean)
                .describerBy(describerPage)
                .withDefaultPage(defaultPage)
                .withDefaultParameter(BeanParameterDescriber.id())
                .build();
    }

    @Override
    public BeanOperationUri getDeleteOperationDescriber(BasicBean bean) throws FrontlineException {
        if (bean == null) {
            throw new FrontlineException("An operation describer cannot be retrived from a null bean");
        }

        String defaultPage = buildDefaultBeanUrl(bean, BeanOperationDescriber.ActionType.DELETE);
        BeanOperationDescriber describerPage = retrieveDescriberFromConfigurator(bean, BeanOperationDescriber.ActionType.DELETE);
        // Same resolution as read, with DELETE as the action.
        return BeanOperationUri.builder()
                .forBean(bean)
                .describerBy(describerPage)
                .withDefaultPage(defaultPage)
                .withDefaultParameter(BeanParameterDescriber.id())
                .build();
    }

    private <T extends BasicBean> BeanOperationDescriber retrieveDescriberFromConfigurator(T bean,
                                                                                           BeanOperationDescriber.ActionType actionType) {
        // Configured pages are keyed by the bean's fully qualified class name, so a subclass needs
        // its own entry.
        Map<String, BeanDefaultPagesDescriber> desc = configurator.getBeanDefaultPages();
        BeanDefaultPagesDescriber pagesDescriber = desc.get(bean.getClass().getName());
        if (pagesDescriber == null) {
            // describerBy ignores a null describer, so only the default page and parameters apply.
            return null;
        }

        Map<String, BeanOperationDescriber> operationDescribers = pagesDescriber.getBeanOperationDescribers();
        // Keyed by the action's toString, for example READ; a missing key also yields null.
        return operationDescribers.get(actionType.toString());
    }

    private <T extends BasicBean> String buildDefaultBeanUrl(T bean, BeanOperationDescriber.ActionType actionType) {
        StringBuilder builder = new StringBuilder();
        // Example: action DELETE and table Orders give delete_orders.fl.
        builder.append(actionType.toString().toLowerCase())
                .append("_")
                .append(bean.getSqlTableName().toLowerCase())
                .append(".fl");
        return builder.toString();
    }
}
