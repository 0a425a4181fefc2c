/*
 * Replaces the person address keys of a Person row with the address of the linked enterprise,
 * whatever the person's location or default flag says. filterRow reads the six enterprise columns
 * and passes them to putRowValues. putRowValues adds only the non-null values to a new Hashtable.
 * The input row is not changed and none of its other columns are copied over.
 */
package com.miriro.frontline.helper.custom;

import com.miriro.frontline.FlContext;
import com.miriro.frontline.helper.ListSummaryFilter;

import java.util.Hashtable;

import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Takes the address of the attached enterprise
 */
public class ListSummaryFilterEnterpriseAddressPerson extends ListSummaryFilter {
    private static final Log logger = LogFactory.getLog(ListSummaryFilterEnterpriseAddressPerson.class);

    public String [] getFilteredFields() {
        String [] flds = {
                "PerAd1",
                "PerAd2",
                "PerAd3",
                "PerZip",
                "PerCity",
                "PerCtrID:Val",
                "PerLocID",
                "PerLocID:LocAd1",
                "PerLocID:LocAd2",
                "PerLocID:LocAd3",
                "PerLocID:LocZip",
                "PerLocID:LocCity",
                "PerLocID:LocCtrID:Val",
                "PerEntID",
                "PerEntID:EntAd1",
                "PerEntID:EntAd2",
                "PerEntID:EntAd3",
                "PerEntID:EntZip",
                "PerEntID:EntCity",
                "PerEntID:EntCtrID:Val"
        };
        return flds;
    }
    public String [][] getFilteredQuery() {
        return (String [][]) null;
    }

    public Hashtable<String, Object> filterRow(FlContext cntxt, Hashtable<String, Object> row) {
        Hashtable<String, Object> newRow = new Hashtable<>();
        // If all six enterprise values are null, for example "PerEntID:EntCity" missing from the
        // row, the returned row is empty.
        String ad1     = (String) row.get("PerEntID:EntAd1");
        String ad2     = (String) row.get("PerEntID:EntAd2");
        String ad3     = (String) row.get("PerEntID:EntAd3");
        String zip     = (String) row.get("PerEntID:EntZip");
        String city    = (String) row.get("PerEntID:EntCity");
        String country = (String) row.get("PerEntID:EntCtrID:Val");
        putRowValues(ad1, ad2, ad3, zip, city, country, newRow);
        return newRow;
    }

    /**
     * Hashtable.put rejects null values, so each part is stored only when present, leaving its key
     * absent otherwise.
     */
    void putRowValues(final String ad1, final String ad2, final String ad3,
                      final String zip, final String city, final String country, final Hashtable<String, Object> newRow) {
        if (ad1 != null) {
            newRow.put("PerAd1",     ad1);
        }
        if (ad2 != null) {
            newRow.put("PerAd2",     ad2);
        }
        if (ad3 != null) {
            newRow.put("PerAd3",     ad3);
        }
        if (zip != null) {
            newRow.put("PerZip",     zip);
        }
        if (city != null) {
            newRow.put("PerCity",    city);
        }
        if (country != null) {
            newRow.put("PerCtrID:Val", country);
        }
    }
    /**
     * Ties the filter to Person rows, whose unprefixed keys are read and written above.
     */
    public String getTable() { return("Person"); }
    public String getDescription(HttpSession ssn) {
        return "";
    }
    /**
     * A new filter per call; it holds no per-instance state.
     */
    public static ListSummaryFilterEnterpriseAddressPerson getInstance() {
        return( new ListSummaryFilterEnterpriseAddressPerson() );
    }
}
