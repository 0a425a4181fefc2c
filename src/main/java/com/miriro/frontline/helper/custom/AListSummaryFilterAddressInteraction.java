package com.miriro.frontline.helper.custom;

import com.miriro.frontline.helper.ListSummaryFilter;

import java.util.Hashtable;

/**
 * Base ListSummaryFilter for interactions that fills the address fields
 * of both the destination person (IntDestPerID) and the destination company (IntDestEntID).
 * 
 *
 */
public abstract class AListSummaryFilterAddressInteraction extends ListSummaryFilter {

    /**
     * @see com.miriro.frontline.helper.ListSummaryFilter#getTable()
     */
    @Override
    public String getTable() {
        // Rows handled by subclasses come from the Interaction table.
        return "Interaction";
    }

    /**
     * Puts row values.
     * 
     * @param ad1 The address line 1.
     * @param ad2 The address line 2.
     * @param ad3 The address line 3.
     * @param zip The ZIP code.
     * @param city The city.
     * @param country The country.
     * @param newRow The new record.
     */
    void putRowValues(String ad1, String ad2, String ad3, String zip, String city, String country,
        Hashtable<String, Object> newRow) {
        // Each non-null value is written under both the person and the company destination keys,
        // so either path shows the same address. Null values leave existing entries untouched.
        // Country goes under the ":Val" subkey.
        if (ad1 != null) {
            newRow.put("IntDestPerID:PerAd1", ad1);
            newRow.put("IntDestEntID:EntAd1", ad1);
        }
        if (ad2 != null) {
            newRow.put("IntDestPerID:PerAd2", ad2);
            newRow.put("IntDestEntID:EntAd2", ad2);
        }
        if (ad3 != null) {
            newRow.put("IntDestPerID:PerAd3", ad3);
            newRow.put("IntDestEntID:EntAd3", ad3);
        }
        if (zip != null) {
            newRow.put("IntDestPerID:PerZip", zip);
            newRow.put("IntDestEntID:EntZip", zip);
        }
        if (city != null) {
            newRow.put("IntDestPerID:PerCity", city);
            newRow.put("IntDestEntID:EntCity", city);
        }
        if (country != null) {
            newRow.put("IntDestPerID:PerCtrID:Val", country);
            newRow.put("IntDestEntID:EntCtrID:Val", country);
        }
    }

}
