/*
 * Shipping-address lookup for Opportunity rows. Because getTable() returns "Opportunity", the base
 * class reads the person through the "OppPerID:" prefix and looks for the "SHIPPING" type.
 * getDescription passes the session, key "L8143" and a default French text to Utils.getMessage.
 */
package com.miriro.frontline.helper.custom;

import com.miriro.frontline.Utils;

import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ListSummaryFilterLookupOpportunityAddressShipping extends ListSummaryFilterLookupAddress {
    private static final Log logger = LogFactory.getLog(ListSummaryFilterLookupOpportunityAddressShipping.class);

    /**
     * Each call returns a new filter.
     */
    public static ListSummaryFilterLookupOpportunityAddressShipping getInstance() {
        return( new ListSummaryFilterLookupOpportunityAddressShipping() );
    }
    public String getAddressType() {
        return "SHIPPING";
    }
    public String getTable() {
        return "Opportunity";
    }
    public String getDescription(HttpSession ssn) {
        return(Utils.getMessage(ssn, "L8143", "Si l'adresse de la personne est nulle alors elle devient l'adresse d'une implémentation reliée à la personne sinon l'adresse d'une implémentation reliée à son entreprise sinon l'adresse de l'entreprise"));
    }
}
