/*
 * Checks SalesPocketManager's static definitions. The first test saves a source and a user for it,
 * resets the manager, reloads it from the base, and then reads the sources map, the users map and
 * entDef. The second test writes a minimal salespocket.xml at the classpath root, adds an element,
 * saves, and reads the file again. Both tests reset the shared static state in finally, and the
 * second reloads it from the base so that later tests find it as it was at context start.
 */
package com.miriro.frontline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;

/**
 * The SalesPocket synchronisation definitions read from the base (initFromDB, at the context's start too): the sources (XPageSource) and, by
 * login, the sources of each user (XPageUser).
 */
public class SalesPocketManagerTest {

	@Test
	public void readsTheSourcesAndTheUsersOfTheSynchronisation() throws Exception {
		FlContext context = TestContexts.get();
		assertTrue("loaded when the context starts", SalesPocketManager.isInit());
		// Adds a reference row of type Xps whose code is Enterprise; its ID becomes the source's
		// target.
		String targetID = TestReferences.add("Xps", "Enterprise", null);
		XPageSourceBean source = new XPageSourceBean(context);
		source.setXpsSourceID("SPTEST");
		source.setXpsQuery("EntCity = 'Paris'");
		source.setXpsTarget(targetID);
		source.save();
		XPageUserBean user = new XPageUserBean(context);
		user.setXpuLoginName(TestRequests.adminID());
		user.setXpuEntSource("SPTEST");
		user.save();
		try {
			// Resetting before initFromDB makes the manager read the base again, now with the rows
			// saved above.
			SalesPocketManager.resetSPM();
			SalesPocketManager.initFromDB(context);
			assertTrue(SalesPocketManager.isInit());
			SalesPocketSourceDef read = (SalesPocketSourceDef)SalesPocketManager.sources.get("SPTEST");
			// The target reference is read back as the object ID in upper case.
			assertEquals("ENTERPRISE", read.getObjectID());
			assertEquals("EntCity = 'Paris'", read.getQuery());
			// Users are keyed by login name, and the user's enterprise source is held under the
			// key enterprise_source.
			assertEquals("SPTEST", ((SalesPocketUserDef)SalesPocketManager.users.get("admin")).getSource("enterprise_source"));
			assertEquals("Enterprise", SalesPocketManager.entDef.getClassName());
		} finally {
			SalesPocketManager.resetSPM();
			user.delete();
			source.delete();
			TestReferences.remove(targetID);
		}
	}

	@Test
	public void savesItsXmlDocumentToTheFileItIsReadFrom() throws Exception {
		// The file is written under META-INF at the classpath root, where initFromXml reads it and
		// saveDocToXML writes it.
		File file = new File(new File(getClass().getResource("/").toURI()), "META-INF/salespocket.xml");
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), "<synchro/>".getBytes(StandardCharsets.UTF_8));
		try {
			SalesPocketManager.initFromXml();
			SalesPocketManager.configDocument.getDocumentElement().appendChild(SalesPocketManager.configDocument.createElement("sources"));
			SalesPocketManager.saveDocToXML();
			// Reading the file again shows the added element only if saveDocToXML wrote it to that
			// same file.
			SalesPocketManager.initFromXml();
			assertEquals("sources", SalesPocketManager.configDocument.getDocumentElement().getFirstChild().getNodeName());
		} finally {
			file.delete();
			file.getParentFile().delete();
			// The document and the definitions are cleared, then reloaded from the base, so the
			// state matches what the context loads at start.
			SalesPocketManager.configDocument = null;
			SalesPocketManager.resetSPM();
			SalesPocketManager.initFromDB(TestContexts.get());
		}
	}
}
