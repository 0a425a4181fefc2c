/*
 * Replaces the person address keys of each Person row with the address of one location, whose ID
 * comes from getParameter. filterRow loads that location as a LocationBean through the context and
 * reads each address part in its own try, so an uninitialized field only leaves that part out. It
 * resolves the country through the data dictionary into a display value. The row argument is not
 * read, so every row gets the same location's address. A location that cannot be loaded gives an
 * empty row. putRowValues stores only the parts that are non-null.
 */
package com.miriro.frontline.helper.custom;

import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.LocationBean;
import com.miriro.frontline.helper.ListSummaryFilter;

import java.util.Hashtable;

import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Takes the address of the location given as the filter parameter
 */
public class ListSummaryFilterLocationAddressPerson extends ListSummaryFilter {
    private static final Log logger = LogFactory.getLog(ListSummaryFilterLocationAddressPerson.class);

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
        String ad1     = null;
        String ad2     = null;
        String ad3     = null;
        String zip     = null;
        String city    = null;
        String country = null;

        // The parameter is taken as the location ID; the bean is built again each time a row is
        // filtered.
        String implID = getParameter();
        LocationBean implBean = null;
        try {
            implBean = new LocationBean(implID, cntxt);
        }
        catch( Exception ex ) {
            logger.error("ERROR when LocationBean instanciation", ex);
        }
        // Null here only when the constructor threw; the error has been logged, and the row comes
        // back with no address keys.
        if( implBean == null ) {
            return( newRow );
        }

        // Separate try blocks per getter: a location whose LocAd2 is not initialized still yields
        // PerAd1, PerZip and the other parts.
        try {
            ad1     = implBean.getLocAd1();
        }
        catch( FieldNotInitializedException fnie ) {}
        try {
            ad2     = implBean.getLocAd2();
        }
        catch( FieldNotInitializedException fnie ) {}
        try {
            ad3     = implBean.getLocAd3();
        }
        catch( FieldNotInitializedException fnie ) {}
        try {
            zip     = implBean.getLocZip();
        }
        catch( FieldNotInitializedException fnie ) {}
        try {
            city    = implBean.getLocCity();
        }
        catch( FieldNotInitializedException fnie ) {}
        // The location's LocCtrID value is mapped by getRefDisp to its display form, stored under
        // PerCtrID:Val; either caught exception leaves that key out.
        try {
            DataDictionary dico = cntxt.getDataDictionary();
            country = (String)dico.getRefDisp("LocCtrID", implBean.getLocCtrID());
        }
        catch( FieldNotInitializedException fnie ) {}
        catch( FrontlineException fde ) {}
        putRowValues(ad1, ad2, ad3, zip, city, country, newRow);
        return( newRow );
    }

    /**
     * Hashtable rejects null values, so only the parts that were actually read are stored.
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


    public String getTable() { return("Person"); }

    public String getDescription(HttpSession ssn) {
        return("");
    }

    public static ListSummaryFilterLocationAddressPerson getInstance() {
        return( new ListSummaryFilterLocationAddressPerson() );
    }
}
