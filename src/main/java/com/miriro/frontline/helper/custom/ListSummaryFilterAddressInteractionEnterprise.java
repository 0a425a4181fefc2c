/*
 * Takes the interaction row's destination enterprise address and country straight from the
 * IntDestEntID columns. It passes them to the inherited putRowValues, with no fallback to
 * locations or persons. getInstance returns a new instance on each call, and the description is
 * fixed text that ignores the session.
 */
package com.miriro.frontline.helper.custom;

import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;

import java.util.Hashtable;

import javax.servlet.http.HttpSession;

public class ListSummaryFilterAddressInteractionEnterprise extends AListSummaryFilterAddressInteraction {

    public String[] getFilteredFields() {
        // Matches one for one the six paths that filterRow reads; a path missing from the row
        // comes back from get as null.
        return new String[] {	"IntDestEntID:EntAd1",
        		"IntDestEntID:EntAd2",
        		"IntDestEntID:EntAd3",
        		"IntDestEntID:EntZip",
        		"IntDestEntID:EntCity",
            	"IntDestEntID:EntCtrID:Val"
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
        // The initial nulls are overwritten without any condition, and null columns still reach
        // putRowValues as null.
        ad1 = (String)row.get("IntDestEntID:EntAd1");
        ad2 = (String)row.get("IntDestEntID:EntAd2");
        ad3 = (String)row.get("IntDestEntID:EntAd3");
        zip = (String)row.get("IntDestEntID:EntZip");
        city = (String)row.get("IntDestEntID:EntCity");
        country = (String)row.get("IntDestEntID:EntCtrID:Val");
        putRowValues(ad1,ad2,ad3,zip,city,country,newRow);
		return newRow;
	}

    public String[][] getFilteredQuery() {
        return null;
    }

	public String getDescription(HttpSession session) {
		return "Generate enterprise address for interaction";
	}
	
	public static ListSummaryFilterAddressInteractionEnterprise getInstance() {
		return new ListSummaryFilterAddressInteractionEnterprise();
	}
}
