/*
 * Exercises an object's wall against the test database: beans are saved, posts are written through
 * WSAddPost or the wSAddPost action, posts are read back through WSGetPostForObject, and
 * WallBusinessImpl.updateTarget targets a person for an actor. Posts from saves are not listed at
 * once, so waitForPosts polls until the expected number appear, and post picks one out by a JSON
 * field. Each test removes the wall rows, configuration and beans it created in a finally block,
 * whether or not its assertions passed.
 */
package com.miriro.frontline.wall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import java.io.ByteArrayOutputStream;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.util.HashMap;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

import com.miriro.frontline.EnterpriseBean;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.ObjectsBean;
import com.miriro.frontline.PersonBean;
import com.miriro.frontline.TestContexts;
import com.miriro.frontline.TaskRuns;
import com.miriro.frontline.TestRequests;
import com.miriro.frontline.controller.business.WallBusinessImpl;
import com.miriro.frontline.controller.actions.wall.WSAddPost;
import com.miriro.frontline.controller.actions.wall.WSGetPostForObject;

/**
 * The wall of an object, with META-INF/wall.xml (Enterprise: creation and modification of EntCorpName): the changes
 * its saves publish through the messaging server, and the posts written through WSAddPost.
 */
public class WallTest {

	@Test
	public void savesAndPostsReachTheWallOfTheirObject() throws Exception {
		FlContext context = TestContexts.get();
		HttpSession session = TestRequests.session(TestRequests.adminID());
		EnterpriseBean enterprise = new EnterpriseBean(session);
		enterprise.setEntCorpName("Wall test corp");
		// Saving the new enterprise posts a CREATION event to its wall.
		enterprise.save();
		String entID = enterprise.getEntID();
		try {
			// The creation post carries the EntCorpName change, and its target is the saved
			// enterprise.
			JSONObject created = post(waitForPosts(context, session, entID, 1), "eventtype", "CREATION");
			JSONObject change = created.getJSONArray("changes").getJSONObject(0);
			assertEquals("EntCorpName", change.getString("field"));
			assertEquals("Wall test corp", change.getString("newvalue"));
			assertEquals(entID, created.getJSONObject("targetobject").getString("id"));

			// Object type, object ID and comment text, the parameters the post is made from.
			HttpServletRequest request = TestRequests.request(session, "objType", "Enterprise", "objId", entID, "content", "Hello wall");
			WSAddPost addPost = new WSAddPost();
			addPost.setContext(context);
			// execute returns the forward name, and the new post comes back as JSON in the request
			// attribute json.
			assertEquals("success", addPost.execute(null, request, response()));
			assertEquals("Hello wall", ((JSONObject)request.getAttribute("json")).getString("comment"));

			enterprise.setEntCorpName("Wall test corp 2");
			// A second save with a new name posts a MODIFICATION carrying both the old and the new
			// value.
			enterprise.save();
			// Three posts are expected: the creation, the comment and the modification.
			JSONArray posts = waitForPosts(context, session, entID, 3);
			assertNotNull(post(posts, "comment", "Hello wall"));
			change = post(posts, "eventtype", "MODIFICATION").getJSONArray("changes").getJSONObject(0);
			assertEquals("Wall test corp", change.getString("oldvalue"));
			assertEquals("Wall test corp 2", change.getString("newvalue"));
		} finally {
			// WallPost rows are found through WallPostObject, so they must be deleted before those
			// link rows, or the subquery would find nothing. Targets go next, and the enterprise
			// goes last.
			Connection con = context.getConnection();
			try {
				execute(con, "DELETE FROM WallPost WHERE WptID IN (SELECT WpoPostID FROM WallPostObject WHERE WpoObjID = ?)", entID);
				execute(con, "DELETE FROM WallPostObject WHERE WpoObjID = ?", entID);
				execute(con, "DELETE FROM WallTarget WHERE WtaObjID = ?", entID);
			} finally {
				con.close();
			}
			enterprise.delete();
		}
	}

	@Test
	public void theWallOfAnObjectListsThePostsSinceTheDateAsked() throws Exception {
		HttpSession session = TestRequests.session(TestRequests.adminID());
		// a person: its saves post nothing to its wall (META-INF/wall.xml follows enterprises)
		PersonBean person = new PersonBean(session);
		person.setPerName("Wall since");
		person.save();
		String perID = person.getPerID();
		try {
			// Here the actions are called by name through TestRequests.call instead of being built
			// directly.
			TestRequests.call(session, "wSAddPost", "/views/json.jsp", "objType", "Person", "objId", perID, "content", "Since");
			// fromDate is 86400000 ms (24 hours) before now, in dd/MM/yyyy HH:mm:ss, so the post
			// just written falls after it.
			String yesterday = new java.text.SimpleDateFormat("dd/MM/yyyy HH:mm:ss").format(new java.util.Date(System.currentTimeMillis() - 86400000L));
			String json = (String)TestRequests.call(session, "wSGetPostForObject", "/views/json.jsp", "objType", "Person", "objId", perID,
					"fromDate", yesterday).getAttribute("json");
			// The returned JSON is the failure message, so a post that is not found shows
			// everything the action returned.
			assertNotNull(json, post(new JSONObject(json).getJSONArray("posts"), "comment", "Since"));
		} finally {
			Connection con = TestContexts.get().getConnection();
			try {
				// Posts are deleted before their link rows, for the same reason as in the first
				// test.
				execute(con, "DELETE FROM WallPost WHERE WptID IN (SELECT WpoPostID FROM WallPostObject WHERE WpoObjID = ?)", perID);
				execute(con, "DELETE FROM WallPostObject WHERE WpoObjID = ?", perID);
			} finally {
				con.close();
			}
			person.delete();
		}
	}

	@Test
	public void aPersonInASelectionTheActorFollowsIsTargetedForHim() throws Exception {
		FlContext context = TestContexts.get();
		HttpSession session = TestRequests.session(TestRequests.adminID());
		PersonBean person = new PersonBean(session);
		person.setPerName("Wall selected");
		person.save();
		// The dictionary entry of the Person table, whose ID serves as the object type in the wall
		// configuration.
		ObjectsBean persons = context.getDataDictionary().getTable("sql", "Person");
		// a selection without criteria on the persons' model, which holds every person
		String selection = TaskRuns.row("Selection2", "Se2", "Se2Name", "Wall persons", "Se2Model",
				TaskRuns.value("SELECT SmdID FROM SelectionModel WHERE SmdCode = 'UCOM'"));
		// Makes the administrator follow persons through that selection. row returns the new row's
		// ID, which the cleanup deletes by.
		String config = TaskRuns.row("WallUserConfig", "Wuc", "WucActID", TestRequests.adminID(), "WucTypObj", persons.getID(), "WucSe2Id", selection);
		try {
			// Called directly for the saved person, after which a WallTarget row with WtaTargeting
			// 1 is expected for the administrator and that person.
			new WallBusinessImpl().updateTarget(context, persons, person.getPerID());
			assertNotNull(TaskRuns.value("SELECT WtaID FROM WallTarget WHERE WtaActID = ? AND WtaObjID = ? AND WtaTargeting = 1",
					TestRequests.adminID(), person.getPerID()));
		} finally {
			// Removal order: targets, then the configuration that names the selection, then the
			// selection, then the person.
			TaskRuns.update("DELETE FROM WallTarget WHERE WtaObjID = ?", person.getPerID());
			TaskRuns.update("DELETE FROM WallUserConfig WHERE WucID = ?", config);
			TaskRuns.update("DELETE FROM Selection2 WHERE Se2ID = ?", selection);
			person.delete();
		}
	}

	/** The posts of the enterprise's wall as WSGetPostForObject lists them, once there are at least count. */
	private static JSONArray waitForPosts(FlContext context, HttpSession session, String entID, int count) throws Exception {
		// The loop runs at most 100 rounds of 200 ms, about 20 seconds. The sleep comes before
		// each read, so even the first read waits, and each round builds a fresh request and
		// action.
		JSONArray posts = null;
		for (int i = 0; i < 100 && (posts == null || posts.length() < count); i++) {
			Thread.sleep(200);
			HttpServletRequest request = TestRequests.request(session, "objType", "Enterprise", "objId", entID);
			WSGetPostForObject getPosts = new WSGetPostForObject();
			getPosts.setContext(context);
			assertEquals("success", getPosts.execute(null, request, response()));
			posts = new JSONObject((String)request.getAttribute("json")).getJSONArray("posts");
		}
		// The count must be exact, not a minimum: an extra post fails here, as does a wait that
		// ran out.
		assertEquals(count, posts.length());
		return posts;
	}

	/**
	 * optString gives an empty string for a post without the key, so such posts never match a
	 * non-empty value. The first matching post wins.
	 */
	private static JSONObject post(JSONArray posts, String key, String value) throws Exception {
		for (int i = 0; i < posts.length(); i++) {
			if (value.equals(posts.getJSONObject(i).optString(key))) return posts.getJSONObject(i);
		}
		// The message includes the whole array to show which posts were listed.
		throw new AssertionError("no post with " + key + "=" + value + " in " + posts);
	}

	/**
	 * A new response for each action call, backed by a fresh buffer and map.
	 */
	private static HttpServletResponse response() {
		return TestRequests.response(new ByteArrayOutputStream(), new HashMap<String, Object>());
	}

	/**
	 * Runs a statement with a single ID parameter.
	 */
	private static void execute(Connection con, String sql, String id) throws Exception {
		PreparedStatement ps = con.prepareStatement(sql);
		ps.setString(1, id);
		ps.executeUpdate();
		ps.close();
	}
}
