/*
 * Tests the Geolocalization service against GeocodingStandIn, a local HTTP server that knows one
 * place. The service reaches it through the proxy parameters set before the service is loaded. The
 * test first asks geolocalizationAddress.fl for a known and an unknown address. It then saves an
 * enterprise with the same address and expects the coordinates in its row. The outer finally block
 * clears the services and stops the server even when a step fails.
 */
package com.miriro.frontline.controller.actions;

import static com.miriro.frontline.controller.actions.MappedActions.row;
import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.json.JSONObject;
import org.junit.Test;

import com.miriro.frontline.TestContexts;
import com.miriro.frontline.services.TestServices;

import stubs.geocoding.GeocodingStandIn;

/**
 * The shipped Geolocalization service, Google's geocoding server being the local stand-in reached as the service's
 * proxy (GoogleMapProxyHost, GoogleMapKeyProxyPort): geolocalizationAddress.fl answers the coordinates of an address,
 * and saving an enterprise with a full address stores them.
 */
public class GeolocalizationActionsTest {

	@Test
	public void anAddressIsGeocodedOnAskingAndOnSaving() throws Exception {
		HttpSession session = MappedActions.admin();
		// Port 0 lets the server take a free port, which getPort() gives back once it has started.
		GeocodingStandIn geocoder = new GeocodingStandIn(0);
		geocoder.addPlace(48.8686, 2.3314, "12 rue de la Paix", "75002", "Paris", "France");
		geocoder.start();
		try {
			// The parameters are set before load() so the Geolocalization service reads the local
			// host and port.
			TestServices.parameter("GoogleMapProxyHost", "localhost");
			TestServices.parameter("GoogleMapKeyProxyPort", String.valueOf(geocoder.getPort()));
			// The service is loaded on top of the context's ActivatedServices list.
			TestServices.load(TestContexts.get().getContextParameter("ActivatedServices"), "Geolocalization");
			// The address differs from the registered place in case ("Rue" against "rue") and in
			// separators, and must still match.
			HttpServletRequest asked = new MappedActions().run("geolocalizationAddress.fl", session, "address", "12 Rue de la Paix, 75002, Paris, France");
			JSONObject json = new JSONObject((String)asked.getAttribute("json"));
			// The answer holds status, latitude and longitude as arrays. The coordinates are
			// compared with a 1e-9 tolerance.
			assertEquals("OK", json.getJSONArray("status").get(0));
			assertEquals(48.8686, json.getJSONArray("latitude").getDouble(0), 1e-9);
			assertEquals(2.3314, json.getJSONArray("longitude").getDouble(0), 1e-9);
			asked = new MappedActions().run("geolocalizationAddress.fl", session, "address", "1 Main Street, 10001, New York");
			// An address the server does not know yields only a ZERO_RESULTS status, with no
			// coordinate arrays.
			assertEquals("{\"status\":[\"ZERO_RESULTS\"]}", asked.getAttribute("json"));

			// The enterprise is saved with street, zip, city and the FR country reference, the
			// same address as above. The save geocodes it.
			HttpServletRequest save = new MappedActions().run("save.fl", session, "type", "Enterprise", "$$presentFields",
					"EntCorpName|EntAd1|EntZip|EntCity|EntCtrID", "EntCorpName", "Geocoded", "EntAd1", "12 rue de la Paix", "EntZip", "75002",
					"EntCity", "Paris", "EntCtrID", TestContexts.get().getDataDictionary().getRefIdByCode("Ctr", "FR"));
			String id = (String)save.getAttribute("justSavedID");
			try {
				// The coordinates come back from EntLa and EntLo as the strings "48.8686" and
				// "2.3314".
				assertEquals(Arrays.asList("48.8686", "2.3314"), row("SELECT EntLa, EntLo FROM Enterprise WHERE EntID = ?", id));
			} finally {
				MappedActions.dropWallPosts(id);
				// RETURNING lets a query helper that reads a row also carry out the delete.
				row("DELETE FROM Enterprise WHERE EntID = ? RETURNING EntID", id);
			}
		} finally {
			TestServices.clear();
			geocoder.stop();
		}
	}
}
