/*
 * Shipping-address lookup for Person rows. Because getTable() returns "Person", the base class
 * uses no prefix and reads the person's own columns while looking for the "SHIPPING" type.
 * getDescription takes its text from Utils.getMessage, with key "L8143" and a default.
 */
package com.miriro.frontline.helper.custom;

import com.miriro.frontline.Utils;

import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ListSummaryFilterLookupPersonAddressShipping extends ListSummaryFilterLookupAddress {
    private static final Log logger = LogFactory.getLog(ListSummaryFilterLookupPersonAddressShipping.class);

    /**
     * Each call returns a new filter.
     */
    public static ListSummaryFilterLookupPersonAddressShipping getInstance() {
        return( new ListSummaryFilterLookupPersonAddressShipping() );
    }
    public String getAddressType() {
        return "SHIPPING";
    }
    public String getTable() {
        return "Person";
    }
    public String getDescription(HttpSession ssn) {
        return(Utils.getMessage(ssn, "L8143", "Si l'adresse de la personne est nulle alors elle devient l'adresse d'une implémentation reliée à la personne sinon l'adresse d'une implémentation reliée à son entreprise sinon l'adresse de l'entreprise"));
    }
}
