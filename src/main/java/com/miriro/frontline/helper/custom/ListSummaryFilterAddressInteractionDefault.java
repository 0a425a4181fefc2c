/*
 * Computes the destination person's address for an interaction row, including the country value.
 * When the person's personal-address flag is set, their own columns are used; otherwise a linked
 * location wins, and without one the enterprise's columns are used. Every value is read from the
 * row itself with no extra query, and the inherited putRowValues builds the result.
 */
package com.miriro.frontline.helper.custom;

import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;

import java.util.Hashtable;

import javax.servlet.http.HttpSession;

public class ListSummaryFilterAddressInteractionDefault extends AListSummaryFilterAddressInteraction {

    /**
     * Lists every column that filterRow reads, each reached through IntDestPerID, with each
     * country column taken as the Val path under its CtrID link.
     */
    public String[] getFilteredFields() {
        return new String[] {	"IntDestPerID:PerAd1",
        		"IntDestPerID:PerAd2",
        		"IntDestPerID:PerAd3",
        		"IntDestPerID:PerZip",
        		"IntDestPerID:PerCity",
            	"IntDestPerID:PerCtrID:Val",
            	"IntDestPerID:PerPersonalAddressDefault",
            	"IntDestPerID:PerLocID",
                "IntDestPerID:PerLocID:LocAd1",
                "IntDestPerID:PerLocID:LocAd2",
                "IntDestPerID:PerLocID:LocAd3",
        		"IntDestPerID:PerLocID:LocZip",
        		"IntDestPerID:PerLocID:LocCity",
        		"IntDestPerID:PerLocID:LocCtrID:Val",
            	"IntDestPerID:PerEntID",
            	"IntDestPerID:PerEntID:EntAd1",
            	"IntDestPerID:PerEntID:EntAd2",
            	"IntDestPerID:PerEntID:EntAd3",
            	"IntDestPerID:PerEntID:EntZip",
            	"IntDestPerID:PerEntID:EntCity",
            	"IntDestPerID:PerEntID:EntCtrID:Val"
        };
    }
	
    public Hashtable<String,Object> filterRow(FlContext context, Hashtable<String,Object>row)
    throws FrontlineException {
    	Hashtable<String,Object> newRow = new Hashtable<String,Object>();
        String ad1 = null;
        String ad2 = null;
        String ad3 = null;
        String zip = null;
        String city = null;
        String country = null;
        Boolean addressPersoDefault = (Boolean)row.get("IntDestPerID:PerPersonalAddressDefault");
        // A missing flag counts as false. True
        // selects the person's own address.
        if(!Boolean.TRUE.equals(addressPersoDefault)) {
	        // Without a linked location the enterprise columns are taken without checking
	        // PerEntID, unlike ListSummaryFilterAddress, which first queries the enterprise's
	        // locations.
	        if (row.get("IntDestPerID:PerLocID") != null) {
	            ad1 = (String)row.get("IntDestPerID:PerLocID:LocAd1");
	            ad2 = (String)row.get("IntDestPerID:PerLocID:LocAd2");
	            ad3 = (String)row.get("IntDestPerID:PerLocID:LocAd3");
	            zip = (String)row.get("IntDestPerID:PerLocID:LocZip");
	            city = (String)row.get("IntDestPerID:PerLocID:LocCity");
	            country = (String)row.get("IntDestPerID:PerLocID:LocCtrID:Val");
	            // Each branch reads all its values from a single source, so location, enterprise
	            // and person columns are never mixed in one result.
	            putRowValues(ad1,ad2,ad3,zip,city,country,newRow);
	        } else {
            	ad1 = (String)row.get("IntDestPerID:PerEntID:EntAd1");
            	ad2 = (String)row.get("IntDestPerID:PerEntID:EntAd2");
            	ad3 = (String)row.get("IntDestPerID:PerEntID:EntAd3");
            	zip = (String)row.get("IntDestPerID:PerEntID:EntZip");
            	city = (String)row.get("IntDestPerID:PerEntID:EntCity");
            	country = (String)row.get("IntDestPerID:PerEntID:EntCtrID:Val");
            	putRowValues(ad1,ad2,ad3,zip,city,country,newRow);
	        }
        } else {
        	// The personal flag selects these columns even when they are null, with no fallback to
        	// the location or the enterprise.
        	ad1 = (String)row.get("IntDestPerID:PerAd1");
        	ad2 = (String)row.get("IntDestPerID:PerAd2");
        	ad3 = (String)row.get("IntDestPerID:PerAd3");
        	zip = (String)row.get("IntDestPerID:PerZip");
        	city = (String)row.get("IntDestPerID:PerCity");
        	country = (String)row.get("IntDestPerID:PerCtrID:Val");
        	putRowValues(ad1,ad2,ad3,zip,city,country,newRow);
        }
		return newRow;
	}

    public String[][] getFilteredQuery() {
        return null;
    }

	/**
	 * The description is fixed text, and the session is not used.
	 */
	public String getDescription(HttpSession session) {
		return "Generate person default address for interaction";
	}
	
	/**
	 * Each call builds a new instance, and nothing is cached.
	 */
	public static ListSummaryFilterAddressInteractionDefault getInstance() {
		return new ListSummaryFilterAddressInteractionDefault();
	}
}
