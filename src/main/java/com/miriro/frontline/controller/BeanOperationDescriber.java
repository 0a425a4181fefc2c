/*
 * Describes an operation on a bean: a target page, an action-type string and a list of parameter
 * describers. Attributes supplies the attribute names and ActionType the stored action strings.
 * Both setActionType overloads write the same String field, so the enum overload just stores the
 * constant's string.
 */
package com.miriro.frontline.controller;

import java.util.List;

public class BeanOperationDescriber {

    public enum Attributes {
        ACTIONTYPE("actionType"), PAGE("page");

        private String value;

        Attributes(String val) {
            value = val;
        }

        public String toString() {
            return value;
        }
    }

    public enum ActionType {
        /**
         * CREATE maps to "edit", not "create", so a stored action type of "edit" stands for
         * creation. The string comes from the constructor argument and not from the constant name.
         */
        READ("read"), DELETE("delete"), CREATE("edit");

        private String name;

        ActionType() {
        }

        ActionType(String name) {
            this.name = name;
        }

        public String toString() {
            return name;
        }
    }

    private String page;
    private String actionType;
    private List<BeanParameterDescriber> parameters;

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public String getActionType() {
        return actionType;
    }

    public void setActionType(String actionType) {
        this.actionType = actionType;
    }

    /**
     * Stores type.toString(), so setActionType(ActionType.READ) leaves "read". A null type throws
     * NullPointerException.
     */
    public void setActionType(ActionType type) {
        this.actionType = type.toString();
    }

    public List<BeanParameterDescriber> getParameters() {
        return parameters;
    }

    public void setParameters(List<BeanParameterDescriber> beanParameterDescribers) {
        this.parameters = beanParameterDescribers;
    }
}
