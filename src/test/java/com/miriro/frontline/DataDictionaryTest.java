/*
 * Checks the data dictionary's reference lookups in both directions, from code to ID and from ID
 * to code or display, on the Sta table of the test database. An unknown table or display column
 * must throw FrontlineException instead of returning null.
 */
package com.miriro.frontline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.Vector;

import org.junit.Test;

public class DataDictionaryTest {

	@Test
	public void roundTripsAReferenceCodeAndItsID() throws Exception {
		DataDictionary dico = TestContexts.get().getDataDictionary();
		String actif = dico.getRefIdByCode("Sta", "ACTIF");
		String inactif = dico.getRefIdByCode("Sta", "INACTIF");
		assertNotNull(actif);
		// Distinct IDs keep the reverse lookups below from passing when both codes give one row.
		assertTrue(!actif.equals(inactif));
		assertEquals("ACTIF", dico.getRefCode("Sta", actif));
		assertEquals("ACTIF", dico.getRefDisp("Sta", actif));
		// the code ignores case; the table may be named by a field bound to it
		assertEquals(actif, dico.getRefIdByCode("sta", "actif"));
		assertEquals(inactif, dico.getRefIdByCode("ActStaID", "INACTIF"));
		assertNull(dico.getRefIdByCode("Sta", "NOSUCHCODE"));
		assertNull(dico.getRefCode("Sta", null));
		// a language by its code column Te2, and the rows [ID, code] of the values in use
		String english = dico.getRefIdByCode("Lna", "Te2", "en_US");
		assertEquals("English", dico.getRefDisp("Lna", english));
		Vector codes = dico.getRefCodeList("Sta");
		// Sta holds exactly the two codes looked up above, each as an [ID, code] Vector.
		assertEquals(2, codes.size());
		assertTrue(codes.contains(new Vector(java.util.Arrays.asList(actif, "ACTIF"))));
	}

	@Test
	public void refusesAnUnknownReferenceTableOrColumn() throws Exception {
		DataDictionary dico = TestContexts.get().getDataDictionary();
		try {
			dico.getRefIdByCode("NoSuchTable", "ACTIF");
			fail();
		} catch (FrontlineException expected) {
			assertTrue(expected.getMessage(), expected.getMessage().contains("NoSuchTable"));
		}
		try {
			// Sta has no column Te9, so asking for that display fails instead of returning null.
			dico.getRefDisp("Sta", "Te9", dico.getRefIdByCode("Sta", "ACTIF"));
			fail();
		} catch (FrontlineException expected) {
		}
	}
}
