/*
 * Computes replacement person address columns for each list row from the best source available.
 * That source is the person's linked location or, for a person without a zip, the enterprise's
 * first location or the enterprise's own columns. getFilteredFields names the columns the row
 * carries, filterRow picks the source, and putRowValues writes the chosen values under the person
 * columns. All three add the prefix "PpePerID:" to column paths when the table is PopulationEntry,
 * so the prefix computed in each must agree.
 */
package com.miriro.frontline.helper.custom;

import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.LocationBean;
import com.miriro.frontline.Utils;
import com.miriro.frontline.helper.ListSummaryFilter;

import java.util.Hashtable;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public abstract class ListSummaryFilterAddress extends ListSummaryFilter {
    private static final Log logger = LogFactory.getLog(ListSummaryFilterAddress.class);
    
	public String[] getFilteredFields() {
		String rad = "";
		// For PopulationEntry rows the person is reached through PpePerID, so "PerZip" becomes
		// "PpePerID:PerZip"; any other table uses the bare paths.
		if("PopulationEntry".equals(getTable())) {
			rad = "PpePerID:";
		}
        return new String[] { 	
        		rad+"PerAd1",
        		rad+"PerAd2",
        		rad+"PerAd3",
        		rad+"PerZip",
        		rad+"PerCity",
        		rad+"PerLocID",
                rad+"PerLocID:LocAddressType",
                rad+"PerLocID:LocAd1",
                rad+"PerLocID:LocAd2",
                rad+"PerLocID:LocAd3",
        		rad+"PerLocID:LocZip",
        		rad+"PerLocID:LocCity",
            	rad+"PerEntID",
            	rad+"PerEntID:EntAd1",
            	rad+"PerEntID:EntAd2",
            	rad+"PerEntID:EntAd3",
            	rad+"PerEntID:EntZip",
            	rad+"PerEntID:EntCity"
        };
    }
	
	public String[][] getFilteredQuery() {
	    return null;
	}
	
	public Hashtable<String,Object> filterRow(FlContext context, Hashtable<String,Object>row) {
		String rad = "";
		if("PopulationEntry".equals(getTable())) {
			rad = "PpePerID:";
		}

		Hashtable<String,Object> newRow = new Hashtable<String,Object>();
        String ad1 = null;
        String ad2 = null;
        String ad3 = null;
        String zip = null;
        String city = null;
        // A linked location selects the linked location's address columns. Without one, a person
        // zip keeps the person's own address, and only a person without one gets the enterprise's.
        if (row.get(rad+"PerLocID") != null) {
            ad1 = (String)row.get(rad+"PerLocID:LocAd1");
            ad2 = (String)row.get(rad+"PerLocID:LocAd2");
            ad3 = (String)row.get(rad+"PerLocID:LocAd3");
            zip = (String)row.get(rad+"PerLocID:LocZip");
            city = (String)row.get(rad+"PerLocID:LocCity");

            putRowValues(ad1,ad2,ad3,zip,city,newRow);
        } else if (row.get(rad+"PerZip") == null && row.get(rad+"PerEntID") != null) {
            String[] fieldsLoc = {"LocAd1", "LocAd2", "LocAd3", "LocZip", "LocCity"};
            // Selects the enterprise's locations by LocEntID, with the id formatted through
            // Utils.formatToSQL.
            String[][] queryLoc = {{"LocEntID = " + Utils.formatToSQL(context, row.get(rad+"PerEntID"))}};
            Vector<Hashtable<String,Object>> vectLoc = null;
            try {
                // A lookup failure is swallowed and leaves vectLoc null, so the enterprise's own
                // columns are used instead.
                vectLoc = LocationBean.listSummary(context, fieldsLoc, queryLoc);
            } catch (FrontlineException e) {}
            
            if (vectLoc != null && vectLoc.size()>0) {
                // Only the first location is used, in whatever order listSummary returns them.
                Hashtable<String,Object> loc = vectLoc.elementAt(0);
                ad1 = (String)loc.get("LocAd1");
                ad2 = (String)loc.get("LocAd2");
                ad3 = (String)loc.get("LocAd3");
                zip = (String)loc.get("LocZip");
                city = (String)loc.get("LocCity");
            } else {
            	ad1 = (String)row.get(rad+"PerEntID:EntAd1");
            	ad2 = (String)row.get(rad+"PerEntID:EntAd2");
            	ad3 = (String)row.get(rad+"PerEntID:EntAd3");
            	zip = (String)row.get(rad+"PerEntID:EntZip");
            	city = (String)row.get(rad+"PerEntID:EntCity");
            }
            putRowValues(ad1,ad2,ad3,zip,city,newRow);
        }
		// newRow holds at most the five person address columns and never the location or
		// enterprise paths.
		return newRow;
	}
	
	/**
	 * Hashtable throws NullPointerException on a null value, so each column is put only when its
	 * source is non-null, and absent columns stay out of newRow.
	 */
	void putRowValues(String ad1, String ad2, String ad3, String zip, String city, Hashtable<String,Object>newRow) {
		String rad = "";
		if("PopulationEntry".equals(getTable())) {
			rad = "PpePerID:";
		}
        if(ad1!=null) {
        	newRow.put(rad+"PerAd1", ad1);
        }
        if(ad2!=null) {
        	newRow.put(rad+"PerAd2", ad2);
        }
        if(ad3!=null) {
        	newRow.put(rad+"PerAd3", ad3);
        }
        if(zip!=null) {
        	newRow.put(rad+"PerZip", zip);
        }
        if(city!=null) {
        	newRow.put(rad+"PerCity", city);
        }
	}
}
