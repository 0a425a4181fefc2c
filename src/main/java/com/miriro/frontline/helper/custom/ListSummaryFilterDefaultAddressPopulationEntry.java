/*
 * Rewrites the person address columns of a PopulationEntry list-summary row, where every person
 * column carries the "PpePerID:" prefix. filterRow checks the person's PerPersonalAddressDefault
 * flag. When it is not true, filterRow copies the address of the person's location, or of the
 * enterprise when no location is linked, into the prefixed person address keys through
 * putRowValues. When it is true, it copies the row as it stands. A new Hashtable is always
 * returned and the input row is left untouched.
 */
package com.miriro.frontline.helper.custom;

import com.miriro.frontline.FlContext;
import com.miriro.frontline.helper.ListSummaryFilter;

import java.util.Hashtable;

import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * If not "Perso by default", we takes the address of the location linked to the entry's person
 * or its enterprise if the person has no location attached
 * else keeps the row's values
 */
public class ListSummaryFilterDefaultAddressPopulationEntry extends ListSummaryFilter {
    private static final Log logger = LogFactory.getLog(ListSummaryFilterDefaultAddressPopulationEntry.class);

    /**
     * Each key is the Person filter's key with "PpePerID:" in front, e.g.
     * "PpePerID:PerLocID:LocCity" for the location's city.
     */
    public String[] getFilteredFields() {
        String [] flds = {
                "PpePerID:PerAd1",
                "PpePerID:PerAd2",
                "PpePerID:PerAd3",
                "PpePerID:PerZip",
                "PpePerID:PerCity",
                "PpePerID:PerCtrID:Val",
                "PpePerID:PerPersonalAddressDefault",
                "PpePerID:PerLocID",
                "PpePerID:PerLocID:LocAd1",
                "PpePerID:PerLocID:LocAd2",
                "PpePerID:PerLocID:LocAd3",
                "PpePerID:PerLocID:LocZip",
                "PpePerID:PerLocID:LocCity",
                "PpePerID:PerLocID:LocCtrID:Val",
                "PpePerID:PerEntID",
                "PpePerID:PerEntID:EntAd1",
                "PpePerID:PerEntID:EntAd2",
                "PpePerID:PerEntID:EntAd3",
                "PpePerID:PerEntID:EntZip",
                "PpePerID:PerEntID:EntCity",
                "PpePerID:PerEntID:EntCtrID:Val"
        };
        return flds;
    }
    public String[][] getFilteredQuery() {
        return((String [][]) null);
    }
    public Hashtable<String, Object> filterRow(FlContext cntxt, Hashtable<String, Object> row) {
        // Starts empty; in the location and enterprise branches only non-null address parts are
        // added, so the entry's other columns are not carried over.
        Hashtable<String, Object> newRow = new Hashtable<>();
        String ad1     = null;
        String ad2     = null;
        String ad3     = null;
        String zip     = null;
        String city    = null;
        String country = null;
        // Only an explicit true flag gives true, and the row is kept unchanged. Missing or false
        // selects the location or enterprise address. A non-Boolean value raises
        // ClassCastException.
        Boolean addressPersoDefault = row.get("PpePerID:PerPersonalAddressDefault") != null &&
                (Boolean) row.get("PpePerID:PerPersonalAddressDefault");
        if( !addressPersoDefault ) {
            // If the person is not linked to a location, we take the address of its enterprise
            if( row.get("PpePerID:PerLocID") != null ) {
                // Filling with the values of the location
                ad1     = (String) row.get("PpePerID:PerLocID:LocAd1");
                // Example: PpePerID:PerLocID is set, LocAd1 is "1 rue X" and LocAd2 is null; the
                // result gets PpePerID:PerAd1 = "1 rue X" and no PpePerID:PerAd2.
                ad2     = (String) row.get("PpePerID:PerLocID:LocAd2");
                ad3     = (String) row.get("PpePerID:PerLocID:LocAd3");
                zip     = (String) row.get("PpePerID:PerLocID:LocZip");
                city    = (String) row.get("PpePerID:PerLocID:LocCity");
                country = (String) row.get("PpePerID:PerLocID:LocCtrID:Val");
                putRowValues(ad1, ad2, ad3, zip, city, country, newRow);
            }
            else {
                // If the enterprise columns are all null, for instance with no enterprise linked,
                // the returned row is empty.
                ad1     = (String) row.get("PpePerID:PerEntID:EntAd1");
                ad2     = (String) row.get("PpePerID:PerEntID:EntAd2");
                ad3     = (String) row.get("PpePerID:PerEntID:EntAd3");
                zip     = (String) row.get("PpePerID:PerEntID:EntZip");
                city    = (String) row.get("PpePerID:PerEntID:EntCity");
                country = (String) row.get("PpePerID:PerEntID:EntCtrID:Val");
                putRowValues(ad1, ad2, ad3, zip, city, country, newRow);
            }
        }
        else {
            // Flag true: all columns, including the person's own address, pass through unchanged.
            newRow.putAll(row);
        }
        return( newRow );
    }

    /**
     * Hashtable refuses null values with NullPointerException, so each part is stored under its
     * prefixed person key only when present.
     */
    void putRowValues(final String ad1, final String ad2, final String ad3,
                      final String zip, final String city, final String country, final Hashtable<String, Object> newRow) {
        if (ad1 != null) {
            newRow.put("PpePerID:PerAd1", ad1);
        }
        if (ad2 != null) {
            newRow.put("PpePerID:PerAd2", ad2);
        }
        if (ad3 != null) {
            newRow.put("PpePerID:PerAd3", ad3);
        }
        if (zip != null) {
            newRow.put("PpePerID:PerZip", zip);
        }
        if (city != null) {
            newRow.put("PpePerID:PerCity", city);
        }
        if (country != null) {
            newRow.put("PpePerID:PerCtrID:Val", country);
        }
    }

    /**
     * The filter applies to PopulationEntry rows, which is why every key goes through the person
     * link prefix.
     */
    public String getTable() {
        return("PopulationEntry");
    }
    public String getDescription(HttpSession ssn) {
        return "";
    }

    /**
     * Each call builds a fresh filter.
     */
    public static ListSummaryFilterDefaultAddressPopulationEntry getInstance() {
        return (new ListSummaryFilterDefaultAddressPopulationEntry());
    }
}
