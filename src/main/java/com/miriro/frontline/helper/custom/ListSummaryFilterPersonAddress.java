/*
 * Replaces a person's address with a shipping address when the person is linked to a location.
 * filterRow first resolves the reference id of the SHIPPING address type through the data
 * dictionary. It then uses the linked location if the location has that type; otherwise it queries
 * the person's enterprise for locations of that type and uses the single match, or else falls back
 * to the enterprise's own address. Rows without a location come back as an empty table.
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

import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Customer specific handler extending ListSummaryFilter
 */
public class ListSummaryFilterPersonAddress extends ListSummaryFilter {

	private static final Log logger = LogFactory.getLog( ListSummaryFilterPersonAddress.class );
	
	public static ListSummaryFilterPersonAddress getInstance() {
		return new ListSummaryFilterPersonAddress() ;
	}

	public String[] getFilteredFields() {
		return new String[] {
			"PerAd1",
			"PerAd2",
			"PerAd3",
			"PerZip",
			"PerCity",
			"PerLocID",
			"PerLocID:LocAddressType",
			"PerLocID:LocAd1",
			"PerLocID:LocAd2",
			"PerLocID:LocAd3",
			"PerLocID:LocZip",
			"PerLocID:LocCity",
			"PerEntID",
			"PerEntID:EntAd1",
			"PerEntID:EntAd2",
			"PerEntID:EntAd3",
			"PerEntID:EntZip",
			"PerEntID:EntCity",
		} ;
	}
	
	public String[][] getFilteredQuery() {
		return null ;
	}
	
	public String getTable() {
		return "Person" ;
	}
	
	public String getDescription(HttpSession session) {
		return Utils.getMessage( session, "L8143", "Si l'adresse de la personne est nulle alors elle devient l'adresse d'une impl\u00e9mentation reli\u00e9e \u00e0 la personne sinon l'adresse d'une impl\u00e9mentation reli\u00e9e \u00e0 son entreprise sinon l'adresse de l'entreprise" ) ;
	}
	
	public Hashtable<String, Object> filterRow( FlContext ctx, Hashtable<String, Object> row ) throws FrontlineException {
		String ad1,ad2,ad3,zip,city ;
		Hashtable<String, Object> newRow = new Hashtable<>() ;
		// Without a linked location nothing is read, and the empty newRow is returned.
		if ( row.get( "PerLocID" ) != null ) {
			logger.debug( "the person is attached to a location" ) ;
			DataDictionary dico = ctx.getDataDictionary() ;
			String shippingTypeID = null ;
			try {
				// The id is looked up on every call; a lookup failure is logged and rethrown
				// wrapped, so the whole row fails instead of falling back.
				shippingTypeID = dico.getRefIdByCode( "Adt", "Te1", "SHIPPING" ) ;
			}
			catch( FrontlineException fe ) {
				logger.error( "Error when getting address type ", fe ) ;
				throw new FrontlineException( "LisSummaryFilter.filterRow() Error when getting address type ", fe ) ;
			}
			// Compares the stored address-type id with the SHIPPING id, so a location of any other
			// type, or with no type, goes on to the enterprise checks.
			if ( shippingTypeID.equals( row.get( "PerLocID:LocAddressType" ) ) ) {
				logger.debug( "the location have the type 'SHIPPING'" ) ;
				ad1 = (String)row.get( "PerLocID:LocAd1" ) ;
				ad2 = (String)row.get( "PerLocID:LocAd2" ) ;
				ad3 = (String)row.get( "PerLocID:LocAd3" ) ;
				zip = (String)row.get( "PerLocID:LocZip" ) ;
				city = (String)row.get( "PerLocID:LocCity" ) ;
				putRowValues( ad1, ad2, ad3, zip, city, newRow ) ;
			}
			else if ( row.get( "PerEntID" ) != null ) {
				String[] fieldsLoc = {"LocAd1","LocAd2","LocAd3","LocZip","LocCity"} ;
				// A single inner array carries both conditions, the enterprise id and the SHIPPING
				// type id, each value passed through Utils.formatToSQL before being joined into
				// the text.
				String[][] queryLoc = { { "LocEntID = "+Utils.formatToSQL( ctx, row.get( "PerEntID" ) ), "LocAddressType = "+Utils.formatToSQL( ctx, shippingTypeID) } } ;
				Vector<Hashtable<String, Object>> vectLoc = null ;
				try {
					vectLoc = LocationBean.listSummary( ctx, fieldsLoc, queryLoc ) ;
				}
				catch( FrontlineException fe ) {
					// on failure the enterprise address is used
				}
				// Exactly one match is required. Zero matches, two or more matches, or a failed
				// query that left vectLoc null all fall back to the enterprise address. Example:
				// an enterprise with two shipping locations gives size 2 and uses the Ent fields.
				if ( vectLoc != null && vectLoc.size() == 1 ) {
					logger.debug( "the company has one location having type 'SHIPPING'" ) ;
					Hashtable<String, Object> loc = vectLoc.elementAt( 0 ) ;
					ad1 = (String)loc.get( "LocAd1" ) ;
					ad2 = (String)loc.get( "LocAd2" ) ;
					ad3 = (String)loc.get( "LocAd3" ) ;
					zip = (String)loc.get( "LocZip" ) ;
					city = (String)loc.get( "LocCity" ) ;
					 
					putRowValues( ad1, ad2, ad3, zip, city, newRow ) ;
				}
				else {
					ad1 = (String)row.get( "PerEntID:EntAd1" ) ;
					ad2 = (String)row.get( "PerEntID:EntAd2" ) ;
					ad3 = (String)row.get( "PerEntID:EntAd3" ) ;
					zip = (String)row.get( "PerEntID:EntZip" ) ;
					city = (String)row.get( "PerEntID:EntCity" ) ;
					 
					putRowValues( ad1, ad2, ad3, zip, city, newRow ) ;
				}
			}
		}
		return newRow ;
	}
	
	/**
	 * Writes only non-null values, because Hashtable rejects null values; a null source field
	 * leaves that person key absent.
	 */
	void putRowValues( String ad1, String ad2, String ad3, String zip, String city, Hashtable<String, Object> row ) {
		if ( ad1 != null ) {
			row.put( "PerAd1", ad1 ) ;
		}
		if ( ad2 != null ) {
			row.put( "PerAd2", ad2 ) ;
		}
		if ( ad3 != null ) {
			row.put( "PerAd3", ad3 ) ;
		}
		if ( zip != null ) {
			row.put( "PerZip", zip ) ;
		}
		if ( city != null ) {
			row.put( "PerCity", city ) ;
		}
	}

}
