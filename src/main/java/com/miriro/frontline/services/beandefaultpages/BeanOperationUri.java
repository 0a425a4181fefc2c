package com.miriro.frontline.services.beandefaultpages;

import com.miriro.frontline.BasicBean;
import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.controller.BeanOperationDescriber;
import com.miriro.frontline.controller.BeanParameterDescriber;
import com.miriro.frontline.navigation.WebUtils;
import com.google.common.collect.Lists;

import java.util.Collection;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * The bean operation uri rappresents a bean web request which includes a basic page and a
 * list of request parameters.
 *
 */
public class BeanOperationUri {

    /**
     * The web uri including all the parameters required to call frontline
     */
    private final String uri;

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Page and parameters are resolved here, so build() throws if neither the given nor the
     * default page is non-blank.
     */
    private BeanOperationUri(Builder builder) throws FrontlineException {
        BasicBean bean = builder.givenBean;
        String page = builder.getPage();
        List<BeanParameterDescriber> parameters = builder.getParameters();

        this.uri = buildUri(bean, page, parameters);
    }

    /**
     * Parameters are appended in list order, each value taken from the bean as described in
     * getFieldValue.
     */
    private String buildUri(BasicBean bean, String page, List<BeanParameterDescriber> parameters) {
        String uriBuilder = page;
        for (BeanParameterDescriber parameter : parameters) {
            String name = parameter.getName();
            String value = getFieldValue(bean, parameter);
            uriBuilder = WebUtils.addParamToUrl(uriBuilder, name, value, false);
        }
        return uriBuilder;
    }

    /**
     * An empty field gives an empty value; without a bean the field text itself is the value.
     */
    private String getFieldValue(BasicBean bean, BeanParameterDescriber param) {
        String field = param.getField();
        try {
            if (StringUtils.isEmpty(field)) {
                return "";
            } else if (bean == null) {
                return field;
            } else if (BeanParameterDescriber.id().getField().equalsIgnoreCase(field)) {
                return bean.getID();
            }
            Object value = bean.getProperty(field);
            // A null property stays null, unlike the empty string used for an empty field.
            return value == null ? null : value.toString();
        } catch (FieldNotInitializedException e) {
            return field;
        } catch (FrontlineException e) {
            return field;
        }
    }

    public String getUri() {
        return uri;
    }

    public static final class Builder {
        private final List<BeanParameterDescriber> defaultParameters;
        private final List<BeanParameterDescriber> parameters;
        private BasicBean givenBean;

        private String defaultPage;
        private String givenPage;

        /**
         * Private; instances come from BeanOperationUri.builder().
         */
        private Builder() {
            this.parameters = Lists.newArrayList();
            this.defaultParameters = Lists.newArrayList();
        }

        /**
         * Adds an uri parameters
         *
         * @param parameter a parameter
         * @return this builder
         */
        public Builder withParameter(BeanParameterDescriber parameter) {
            if (parameter != null) {
                this.parameters.add(parameter);
            }
            return this;
        }

        /**
         * Adds some uri parameters
         *
         * @param parameters a list of parameters
         * @return this builder
         */
        public Builder withParameters(Collection<BeanParameterDescriber> parameters) {
            if (parameters != null) {
                this.parameters.addAll(parameters);
            }
            return this;
        }

        /**
         * Adds a new default uri parameter
         *
         * @param parameter
         * @return this builder
         */
        public Builder withDefaultParameter(BeanParameterDescriber parameter) {
            if (parameter != null) {
                this.defaultParameters.add(parameter);
            }
            return this;
        }

        /**
         * Sets the page of the builder. This page takes precedence over the default page.
         * Notice the fist slash, when is present it will be remove.
         *
         * @param page the page to use
         * @return this builder
         */
        public Builder withPage(String page) {
            this.givenPage = removeFirstSlash(page);
            return this;
        }

        /**
         * Sets the default page of the builder. This page will be used when no page is set.
         * Notice the fist slash, when is present it will be remove.
         *
         * @param defaultPage the page to use
         * @return this builder.
         */
        public Builder withDefaultPage(String defaultPage) {
            this.defaultPage = removeFirstSlash(defaultPage);
            return this;
        }

        /**
         * Sets a bean for the builder
         *
         * @param bean the bean to use
         * @return this builder
         */
        public Builder forBean(BasicBean bean) {
            this.givenBean = bean;
            return this;
        }

        /**
         * Only one leading slash is removed: "//a.fl" becomes "/a.fl".
         */
        private String removeFirstSlash(String page) {
            if (page != null && page.startsWith("/")) {
                return page.replaceFirst("/", "");
            }
            return page;
        }

        /**
         * Use given operation describer to initialize page and parameters.
         * @param describer the bean operation describer
         * @return this builder
         */
        public Builder describerBy(BeanOperationDescriber describer) {
            // Calls withPage, so it replaces any page set earlier, even with null; later withPage
            // calls win.
            if (describer != null) {
                withPage(describer.getPage());
                withParameters(describer.getParameters());
            }
            return this;
        }

        /**
         * Builds a new bean operation uri
         *
         * @return a new bean operation uri, not null
         * @throws FrontlineException is thrown when a general error occurs
         */
        public BeanOperationUri build() throws FrontlineException {
            return new BeanOperationUri(this);
        }

        /**
         * A blank given page falls back to the default page; whitespace-only counts as blank.
         */
        private String getPage() throws FrontlineException {
            if (StringUtils.isNotBlank(givenPage)) {
                return givenPage;
            } else if (StringUtils.isNotBlank(defaultPage)) {
                return defaultPage;
            } else {
                throw new FrontlineException("No uri page found");
            }
        }

        /**
         * Given parameters replace the defaults entirely; the two lists are never merged, so a
         * describer with parameters drops the default id.
         */
        public List<BeanParameterDescriber> getParameters() {
            if (!parameters.isEmpty()) {
                return parameters;
            }
            return defaultParameters;
        }
    }
}
