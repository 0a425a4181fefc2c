/*
 * Rewrites the person address columns of one Person list-summary row. filterRow reads the
 * PerPersonalAddressDefault flag. When the flag is not true, it copies the address of the linked
 * location into the person address keys through putRowValues, or the enterprise's address when no
 * location is linked. When the flag is true, it copies the whole row. The input row is not
 * modified, and a new Hashtable is returned. The class has no instance fields, so each instance
 * from getInstance behaves the same.
 */
package com.miriro.frontline.helper.custom;

import com.miriro.frontline.FlContext;
import com.miriro.frontline.helper.ListSummaryFilter;

import java.util.Hashtable;

import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * If not "Perso by default", takes the address of the attached location
 * or its enterprise if the person has no location attached
 * else keeps the person's address
 */
public class ListSummaryFilterDefaultAddressPerson extends ListSummaryFilter {
    private static final Log logger = LogFactory.getLog(ListSummaryFilterDefaultAddressPerson.class);

    /**
     * Lists the columns filterRow works with: the person address keys it writes, plus the flag,
     * location and enterprise keys it reads.
     */
    public String [] getFilteredFields() {
        String [] flds = {
                "PerAd1",
                "PerAd2",
                "PerAd3",
                "PerZip",
                "PerCity",
                "PerCtrID:Val",
                "PerPersonalAddressDefault",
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
        // Starts empty, so in both fallback branches the result holds only the non-null address
        // keys and none of the row's other columns.
        Hashtable<String, Object> newRow = new Hashtable<>();
        String ad1     = null;
        String ad2     = null;
        String ad3     = null;
        String zip     = null;
        String city    = null;
        String country = null;
        // True only when the flag is true, so a missing or false flag switches to a linked
        // address. A non-Boolean value raises ClassCastException.
        Boolean addressPersoDefault = row.get("PerPersonalAddressDefault") != null &&
                (Boolean) row.get("PerPersonalAddressDefault");
        if( !addressPersoDefault ) {
            // Address of the linked location, else of the enterprise
            if( row.get("PerLocID") != null ) {
                // Example: the flag is absent and PerLocID is set, with LocCity "Lyon" and LocAd2
                // null; the result has PerCity "Lyon" and no PerAd2 key.
                ad1     = (String) row.get("PerLocID:LocAd1");
                ad2     = (String) row.get("PerLocID:LocAd2");
                ad3     = (String) row.get("PerLocID:LocAd3");
                zip     = (String) row.get("PerLocID:LocZip");
                city    = (String) row.get("PerLocID:LocCity");
                country = (String) row.get("PerLocID:LocCtrID:Val");
                putRowValues(ad1, ad2, ad3, zip, city, country, newRow);
            }
            else {
                // Reached when PerLocID is null; if every enterprise column is null as well, the
                // returned row is empty.
                ad1     = (String) row.get("PerEntID:EntAd1");
                ad2     = (String) row.get("PerEntID:EntAd2");
                ad3     = (String) row.get("PerEntID:EntAd3");
                zip     = (String) row.get("PerEntID:EntZip");
                city    = (String) row.get("PerEntID:EntCity");
                country = (String) row.get("PerEntID:EntCtrID:Val");
                putRowValues(ad1, ad2, ad3, zip, city, country, newRow);
            }
        }
        else{
            // Flag true: every column is copied unchanged, including the person's own address.
            newRow.putAll(row);
        }
        return(newRow);
    }

    /**
     * Puts each part under its person key only when it is non-null, because Hashtable.put throws
     * NullPointerException on a null value; a missing part leaves its key absent rather than
     * blank.
     */
    void putRowValues(final String ad1, final String ad2, final String ad3,
                      final String zip, final String city, final String country, final Hashtable<String, Object> newRow){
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

    public String getTable() { return("Person"); }
    public String getDescription(HttpSession ssn) {
        return "";
    }

    /**
     * Returns a new filter on every call, not a shared one.
     */
    public static ListSummaryFilterDefaultAddressPerson getInstance() {
        return( new ListSummaryFilterDefaultAddressPerson() );
    }
}
