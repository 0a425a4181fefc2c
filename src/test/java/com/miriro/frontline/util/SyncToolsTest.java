/*
 * Before each test, saves a sync model of the EXCHWS type and an actor bound to it. The model's
 * configuration comes from resource templates with their placeholders filled in; cleanUp deletes
 * both afterwards. The tests start each tool in a child JVM through
 * ContextToolsTest.BehindTheLicence, giving the model's code in -model. The tool's output and
 * errors go to sync.log, which is then read back.
 */
package com.miriro.frontline.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.Vector;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.miriro.frontline.ActorBean;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.SyncModelBean;
import com.miriro.frontline.TestContexts;
import com.miriro.frontline.synchro.SyncManager;
import com.miriro.frontline.synchro.SyncManagerCleanParallel;

/**
 * The groupware synchronisation's command lines, behind the licence step, for the actor of a model
 * on the Exchange Web Services stand-in: the pass (which the test licence, without the connector
 * licence, refuses him) and the cleaning of the mailboxes' contacts.
 */
public class SyncToolsTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * The timestamp makes the login, which is also the model code, unique to this run.
	 */
	private final String login = "synctool" + System.nanoTime();
	private SyncModelBean model;
	private ActorBean actor;

	@Before
	public void setUp() throws Exception {
		FlContext context = TestContexts.get();
		// The model and the actor share the dictionary ID of the EXCHWS value of ActSyncType.
		String typeID = context.getDataDictionary().getRefIdByCode("ActSyncType", "EXCHWS");
		model = new SyncModelBean(context);
		model.setSymCode(login);
		model.setSymTitle(login);
		model.setSymType(typeID);
		// @TYPE@ and @CONNECTION@ in the template are replaced with the connector type and its
		// connection parameters.
		model.setSymSyncConfig(ToolRun.read(new File(ToolRun.resource("/synchro/sync-model.xml"))).replace("@TYPE@", "ExchangeWebServices")
				.replace("@CONNECTION@", "<connection_param name=\"connection_prefix\" value=\"http://\"/><connection_param name=\"username\" value=\"sync\"/>"
						+ "<connection_param name=\"password\" value=\"sync\"/><connection_param name=\"servername\" value=\"ews.test\"/>"));
		model.setSymObjConfig(ToolRun.read(new File(ToolRun.resource("/synchro/ews-objects.xml"))));
		model.save();
		actor = new ActorBean(context);
		actor.setActLogin(login);
		actor.setActName(login);
		actor.setActMail(login + "@example.org");
		actor.setActSyncModel(model.getID());
		actor.setActSyncType(typeID);
		Vector<String> options = new Vector<String>();
		// Each option is a key and a value joined by *#*.
		options.add("ApptSource*#*RDV");
		options.add("ContactSource*#*CONTACT");
		options.add("ExchangeAccount*#*" + login + "@example.org");
		actor.setActSyncOptions(options);
		actor.save();
	}

	@After
	public void cleanUp() throws Exception {
		// The null checks cover a setUp that failed before the bean was created.
		if (actor != null) actor.delete();
		if (model != null) model.delete();
	}

	@Test
	public void syncManagerPassesTheActorsOfTheModel() throws Exception {
		String log = run(SyncManager.class);
		// The actor is refused for lack of the connector licence, but the pass still reaches its
		// end.
		assertTrue(log, log.contains("User " + login + " cannot be synchronized. Permanent connector licence is needed.") && log.contains("Fin Synchronisation"));

		// Without -model the tool reports the missing argument and still exits with 0.
		ToolRun run = ToolRun.run(tmp.getRoot(), ContextToolsTest.BehindTheLicence.class, SyncManager.class.getName(), "-ctx", "/frontline");
		assertEquals(0, run.exit);
		assertTrue(run.out, run.out.contains("Argument -model must not be null"));
	}

	@Test
	public void syncManagerCleanParallelCleansTheMailboxesOfTheActorsOfTheModel() throws Exception {
		String log = run(SyncManagerCleanParallel.class);
		// One thread is started for the single actor of the model.
		assertTrue(log, log.contains("Threads total / Acteurs total : 1/1") && log.contains("Synchro finished"));
		assertFalse(log, log.contains("licence") || log.contains("error"));
	}

	/**
	 * -out and -err name the same file, so it holds both streams; the console is only checked for
	 * the exit code.
	 */
	private String run(Class<?> tool) throws Exception {
		ToolRun run = ToolRun.run(tmp.getRoot(), ContextToolsTest.BehindTheLicence.class, tool.getName(), "-ctx", "/frontline", "-model", login, "-threads", "1",
				"-out", "sync.log", "-err", "sync.log");
		assertEquals(run.out, 0, run.exit);
		return ToolRun.read(new File(tmp.getRoot(), "sync.log"));
	}
}
