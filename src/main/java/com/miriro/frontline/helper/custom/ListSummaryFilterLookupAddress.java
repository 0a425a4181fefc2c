/*
 * Base for filters that choose, row by row, an address of one type for a person. The type code
 * comes from the subclass's getAddressType. When getTable() is "Opportunity", the person is
 * reached through the "OppPerID:" prefix. filterRow tries, in order, the person's own address,
 * then the person's location, then a location of the person's enterprise with that type, then the
 * enterprise's own address. It writes the chosen parts into the person address keys of a new row.
 * getFilteredFields, filterRow and putRowValues each derive the same prefix from getTable(), so
 * they read and write the same columns.
 */
package com.miriro.frontline.helper.custom;

import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.LocationBean;
import com.miriro.frontline.Utils;
import com.miriro.frontline.helper.ListSummaryFilter;

import java.util.Hashtable;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public abstract class ListSummaryFilterLookupAddress extends ListSummaryFilter {
    private static final Log logger = LogFactory.getLog(ListSummaryFilterLookupAddress.class);
    /**
     * filterRow resets this field from getAddressType() on every call, and within this class it is
     * used only in debug messages; the type comparisons call getAddressType() directly.
     */
    String addressType = null;  public abstract String getAddressType();
    public void setAddressType(String at) {
        addressType = at;
    }
    /**
     * Example: for Opportunity the first key is "OppPerID:PerAd1"; for any other table it is
     * "PerAd1".
     */
    public String [] getFilteredFields() {
        String rad = "";
        if("Opportunity".equals(getTable())) {
            rad = "OppPerID:";
        }
        String [] flds = {
                rad + "PerAd1",
                rad + "PerAd2",
                rad + "PerAd3",
                rad + "PerZip",
                rad + "PerCity",
                rad + "PerFctAddressType",
                rad + "PerLocID",
                rad + "PerLocID:LocAddressType",
                rad + "PerLocID:LocAd1",
                rad + "PerLocID:LocAd2",
                rad + "PerLocID:LocAd3",
                rad + "PerLocID:LocZip",
                rad + "PerLocID:LocCity",
                rad + "PerEntID",
                rad + "PerEntID:EntAd1",
                rad + "PerEntID:EntAd2",
                rad + "PerEntID:EntAd3",
                rad + "PerEntID:EntZip",
                rad + "PerEntID:EntCity"
        };
        return flds;
    }
    public String[][] getFilteredQuery() {
        return((String [][]) null);
    }
    public Hashtable<String, Object> filterRow(FlContext cntxt, Hashtable<String, Object> row) throws FrontlineException {
        String rad = "";
        if("Opportunity".equals(getTable())) {
            rad = "OppPerID:";
        }

        Hashtable<String, Object> newRow = new Hashtable<>();
        addressType  = getAddressType();

        DataDictionary dico = cntxt.getDataDictionary();
        String ad1     = null;
        String ad2     = null;
        String ad3     = null;
        String city    = null;
        String zip     = null;
        String perAdressTypes = "";
        String locAdressTypes = "";
        // Turns the type code into the reference ID stored in LocAddressType, which the enterprise
        // location query needs; this call and getDataDictionary sit outside any try, so their
        // exceptions leave filterRow.
        String addressTypeID = dico.getRefIdByCode("LocAddressType", getAddressType());
        // Get address type list for this person
        try {
            // The person's address type value is turned into display text; any failure keeps the
            // empty string, which contains no non-empty code, so the person's own address is then
            // skipped.
            perAdressTypes = (String) dico.getRefDisp("Adt", "Te2", (String) row.get(rad + "PerFctAddressType"));
        } catch (Exception fe) {}

        // Get address type list for this person's location
        try {
          locAdressTypes = (String) dico.getRefDisp("Adt", "Te2", (String) row.get(rad + "PerLocID:LocAddressType"));
        } catch (Exception fe) {}

        // If this person category has an address field that fits
        if (perAdressTypes.contains(getAddressType()))
        {
            ad1 = (String) row.get(rad + "PerAd1");
            ad2 = (String) row.get(rad + "PerAd2");
            ad3 = (String) row.get(rad + "PerAd3");
            zip = (String) row.get(rad + "PerZip");
            city = (String) row.get(rad + "PerCity");
            putRowValues(ad1, ad2, ad3, zip, city, newRow);
        } else if ((row.get(rad + "PerLocID") == null) || !(locAdressTypes.contains(getAddressType()))) { // If this person is not linked to a location of this type
            if (row.get(rad + "PerEntID") != null) { // Fill with the values of the enterprise
                // Look for a location of the company having this address type
                String []     fieldsLoc = {"LocAd1", "LocAd2", "LocAd3", "LocZip", "LocCity"};
                // A single group holding both conditions: this enterprise and the resolved type
                // ID, each value passed through Utils.formatToSQL before being joined into the
                // text.
                String[][]  queryLoc = {{
                        "LocEntID = "       + Utils.formatToSQL(cntxt, row.get(rad + "PerEntID")),
                        "LocAddressType = " + Utils.formatToSQL(cntxt, addressTypeID)
                }};
                Vector<Hashtable<String, Object>> vectLoc = null;

                // A failed query is ignored and falls through to the enterprise's own address
                // below.
                try {
                    vectLoc = LocationBean.listSummary(cntxt, fieldsLoc, queryLoc);
                } catch (FrontlineException fe) {}

                if ((vectLoc != null) && (vectLoc.size() > 0)) {
                    logger.debug("the company has a location having type '" + addressType + "'");
                    // When several locations match, the first one returned is used.
                    Hashtable<String, Object> loc = vectLoc.elementAt(0);
                    ad1 = (String) loc.get("LocAd1");
                    ad2 = (String) loc.get("LocAd2");
                    ad3 = (String) loc.get("LocAd3");
                    zip = (String) loc.get("LocZip");
                    city = (String) loc.get("LocCity");
                    putRowValues(ad1, ad2, ad3, zip, city, newRow);
                } else {
                    ad1 = (String) row.get(rad + "PerEntID:EntAd1");
                    ad2 = (String) row.get(rad + "PerEntID:EntAd2");
                    ad3 = (String) row.get(rad + "PerEntID:EntAd3");
                    zip = (String) row.get(rad + "PerEntID:EntZip");
                    city = (String) row.get(rad + "PerEntID:EntCity");
                    putRowValues(ad1, ad2, ad3, zip, city, newRow);
                }
            }
        } else { // If the person have a location, fill with the values of the location
            // Reached when the person has a location whose type text contains the code.
            logger.debug("the person is attached to a location");
            logger.debug("the location have the type '" + addressType + "'");
            ad1 = (String)row.get(rad + "PerLocID:LocAd1");
            ad2 = (String)row.get(rad + "PerLocID:LocAd2");
            ad3 = (String)row.get(rad + "PerLocID:LocAd3");
            zip = (String)row.get(rad + "PerLocID:LocZip");
            city = (String)row.get(rad + "PerLocID:LocCity");
            putRowValues(ad1, ad2, ad3, zip, city, newRow);
        }
        return newRow;
    }

    /**
     * Recomputes the prefix from getTable() and skips null parts, since Hashtable.put throws on
     * null values.
     */
    void putRowValues(final String ad1, final String ad2, final String ad3, final String zip, final String city, final Hashtable<String, Object> newRow) {
        String rad = "";
        if ("Opportunity".equals(getTable()))
            rad = "OppPerID:";
        if (ad1  != null) newRow.put(rad + "PerAd1", ad1);
        if (ad2  != null) newRow.put(rad + "PerAd2", ad2);
        if (ad3  != null) newRow.put(rad + "PerAd3", ad3);
        if (zip  != null) newRow.put(rad + "PerZip", zip);
        if (city != null) newRow.put(rad + "PerCity", city);
    }
}
