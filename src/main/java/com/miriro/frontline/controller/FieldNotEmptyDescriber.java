/*
 * Holds one fieldNotEmpty entry of a forward: a field name, a page, a label and a force flag.
 * ForwardDescriber.initUserChoices reads these four values to build link entries for the objects
 * the named field references. When a forward has any such entries, they replace its automatic
 * field scan.
 */
package com.miriro.frontline.controller;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * describes a 'fieldNotEmpty' element, declared in the element 'forward'
 */
public class FieldNotEmptyDescriber {

    private static final Log logger = LogFactory.getLog(FieldNotEmptyDescriber.class);

    public static final String ELEMENT_NODE_NAME = "fieldNotEmpty";

    /**
     * Each constant prints as its lowercase name, for example FORCE gives "force".
     */
    public enum Attributes {
        FIELD, PAGE, FORCE, LABEL;

        @Override
        public String toString() {
            return this.name().toLowerCase();
        }
    }

    private String field;
    private String page;
    private String label;
    /**
     * Defaults to false. The four-argument constructor can store null, and isForce then throws
     * NullPointerException when it unboxes the value.
     */
    private Boolean force = Boolean.FALSE;

    public FieldNotEmptyDescriber() {
    }

    public FieldNotEmptyDescriber(String field, String page, String label, Boolean force) {
        this.field = field;
        this.page = page;
        this.label = label;
        this.force = force;
    }

    public String getField() {
        return field;
    }

    public void setField(String field) {
        this.field = field;
    }

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public boolean isForce() {
        return force;
    }

    public void setForce(boolean force) {
        this.force = force;
    }
}
