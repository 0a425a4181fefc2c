/*
 * Drives the save.fl, read_enterprise.fl and delete.fl actions through MappedActions with an admin
 * session, then checks the forward each request records and the rows left in the base. Each test
 * makes its own rows and asserts on them through row queries. It removes them in a finally block,
 * which runs even when an assertion fails. The id a save puts in justSavedID is carried into the
 * later update, read and delete calls of the same test.
 */
package com.miriro.frontline.controller.actions;

import static com.miriro.frontline.controller.actions.MappedActions.row;
import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.Collections;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.junit.Test;

import com.miriro.frontline.AttachmentBean;
import com.miriro.frontline.BasicBean;
import com.miriro.frontline.EnterpriseBean;
import com.miriro.frontline.FailureReport;
import com.miriro.frontline.TaskRuns;
import com.miriro.frontline.TestContexts;

/**
 * The generic bean actions on their mapped paths: save.fl (SaveAction) creates then updates a bean from the form,
 * read_enterprise.fl (LoadAction) loads it, delete.fl (DeleteAction) deletes one bean or several.
 */
public class BeanActionsTest {

	/**
	 * Walks one Enterprise through five calls on one session and one MappedActions: create,
	 * partial update, read, a read of an unknown id, and delete.
	 */
	@Test
	public void aSavedEnterpriseIsReadUpdatedAndDeleted() throws Exception {
		HttpSession session = MappedActions.admin();
		MappedActions actions = new MappedActions();
		// $$presentFields names, separated by a pipe, the form fields the save is to take; here
		// both listed fields are sent with values.
		HttpServletRequest save = actions.run("save.fl", session, "type", "Enterprise", "$$presentFields", "EntCorpName|EntCity",
				"EntCorpName", "Actions Ltd", "EntCity", "Lyon");
		// Read before the try so the finally block has the id to delete even when the first
		// assertion fails.
		String id = (String)save.getAttribute("justSavedID");
		try {
			assertEquals("/views/result.jsp?fwd=success", save.getAttribute("forwardedTo"));
			// The LEFT JOIN keeps the row even when EntMobileCreationStateID matches no reference
			// value; RefVal would then be null and the list would not end in ValidContent.
			assertEquals(Arrays.asList("Actions Ltd", "Lyon", "ValidContent"), row("SELECT EntCorpName, EntCity, RefVal FROM Enterprise"
					+ " LEFT JOIN RefValues ON RefID = EntMobileCreationStateID WHERE EntID = ?", id));
			assertEquals(id, ((EnterpriseBean)save.getAttribute("Enterprise")).getID());

			// Only EntCity is listed, and it is sent empty. The next row query expects that column
			// stored as null, while EntCorpName, not listed, keeps Actions Ltd.
			HttpServletRequest update = actions.run("save.fl", session, "type", "Enterprise", "id", id, "$$presentFields", "EntCity",
					"EntCity", "");
			assertEquals("/views/result.jsp?fwd=success", update.getAttribute("forwardedTo"));
			assertEquals(Arrays.asList("Actions Ltd", null), row("SELECT EntCorpName, EntCity FROM Enterprise WHERE EntID = ?", id));

			HttpServletRequest read = actions.run("read_enterprise.fl", session, "id", id);
			assertEquals("/views/result.jsp?fwd=success", read.getAttribute("forwardedTo"));
			assertEquals("Enterprise", read.getAttribute("objtype"));
			assertEquals("Actions Ltd", ((EnterpriseBean)read.getAttribute("Enterprise")).getEntCorpName());

			// An id with no row forwards to the failure report page and puts no Enterprise
			// attribute on the request.
			HttpServletRequest missing = actions.run("read_enterprise.fl", session, "id", "NOSUCHID");
			assertEquals("/errors/failure_report.jsp", missing.getAttribute("forwardedTo"));
			assertEquals(null, missing.getAttribute("Enterprise"));
		} finally {
			// Delete forwards to promptUserChoice.fl. The assertions then expect the SfwID
			// parameter to be found in the session and the deleted bean on the request under bean.
			HttpServletRequest delete = actions.run("delete.fl", session, "type", "Enterprise", "id", id, "SfwID", "S1");
			assertEquals("/promptUserChoice.fl", delete.getAttribute("forwardedTo"));
			assertEquals("S1", session.getAttribute("SfwID"));
			assertEquals(id, ((BasicBean)delete.getAttribute("bean")).getID());
			MappedActions.dropWallPosts(id);
		}
		// Runs after the finally, so only once the delete has happened; an empty list means no
		// Enterprise row has that id.
		assertEquals(Collections.emptyList(), row("SELECT EntID FROM Enterprise WHERE EntID = ?", id));
	}

	/**
	 * Types and ids are split on semicolons and paired by position, so Enterprise;Enterprise with
	 * first;second deletes both beans in one request.
	 */
	@Test
	public void deleteTakesSeveralBeansAndReportsTheOneItCannotLoad() throws Exception {
		HttpSession session = MappedActions.admin();
		EnterpriseBean first = enterprise(session, "First");
		EnterpriseBean second = enterprise(session, "Second");
		MappedActions actions = new MappedActions();
		try {
			HttpServletRequest delete = actions.run("delete.fl", session, "type", "Enterprise;Enterprise", "id",
					first.getID() + ";" + second.getID());
			assertEquals("/promptUserChoice.fl", delete.getAttribute("forwardedTo"));
			assertEquals(Collections.emptyList(), row("SELECT EntID FROM Enterprise WHERE EntID IN (?, ?)", first.getID(), second.getID()));

			// first was deleted just above, so this delete cannot load it. It forwards to the
			// failure report, whose object id is first's id.
			HttpServletRequest missing = actions.run("delete.fl", session, "type", "Enterprise", "id", first.getID());
			assertEquals("/errors/failure_report.jsp", missing.getAttribute("forwardedTo"));
			assertEquals(first.getID(), ((FailureReport)missing.getAttribute("FailureReport")).getObjectID());
		} finally {
			MappedActions.dropWallPosts(first.getID());
			MappedActions.dropWallPosts(second.getID());
			// These deletes run even when the action already removed both rows.
			first.delete();
			second.delete();
		}
	}

	/**
	 * Saving an EMailMessage stores both listed link columns, EmmEmlID and EmmMsgID, as sent.
	 */
	@Test
	public void saveLinksAMessageToItsMassEmailing() throws Exception {
		HttpServletRequest save = new MappedActions().run("save.fl", MappedActions.admin(), "type", "EMailMessage",
				"$$presentFields", "EmmEmlID|EmmMsgID", "EmmEmlID", "EML1", "EmmMsgID", "MSG1");
		String id = (String)save.getAttribute("justSavedID");
		try {
			assertEquals(Arrays.asList("EML1", "MSG1"), row("SELECT EmmEmlID, EmmMsgID FROM EMailMessage WHERE EmmID = ?", id));
		} finally {
			((BasicBean)save.getAttribute("EMailMessage")).delete();
		}
	}

	@Test
	public void aFieldOfTheFormLeftOutOfTheRequestIsCleared() throws Exception {
		HttpSession session = MappedActions.admin();
		MappedActions actions = new MappedActions();
		HttpServletRequest save = actions.run("save.fl", session, "type", "EMailMessage",
				"$$presentFields", "EmmEmlID|EmmMsgID", "EmmEmlID", "EML1", "EmmMsgID", "MSG1");
		String id = (String)save.getAttribute("justSavedID");
		try {
			// EmmMsgID is listed in $$presentFields but sent with no value. The row query below
			// expects it cleared to null while EmmEmlID takes EML2.
			actions.run("save.fl", session, "type", "EMailMessage", "id", id, "$$presentFields", "EmmEmlID|EmmMsgID", "EmmEmlID", "EML2");
			assertEquals(Arrays.asList("EML2", null), row("SELECT EmmEmlID, EmmMsgID FROM EMailMessage WHERE EmmID = ?", id));
		} finally {
			((BasicBean)save.getAttribute("EMailMessage")).delete();
		}
	}

	@Test
	public void aMenuIsLockedBySavingIt() throws Exception {
		HttpSession session = MappedActions.admin();
		MappedActions actions = new MappedActions();
		String id = (String)actions.run("save.fl", session, "type", "Menu", "$$presentFields", "MenLabel", "MenLabel", "Lockable")
				.getAttribute("justSavedID");
		try {
			HttpServletRequest lock = actions.run("save.fl", session, "type", "Menu", "id", id, "$$presentFields", "MenLocked",
					"MenLocked", "true");
			assertEquals("/views/result.jsp?fwd=success", lock.getAttribute("forwardedTo"));
			// MenLocked is sent as the string true and is read back from the base as 1.
			assertEquals(Arrays.asList("1"), row("SELECT MenLocked FROM Menu WHERE MenID = ?", id));
		} finally {
			TaskRuns.update("DELETE FROM Menu WHERE MenID = ?", id);
		}
	}

	/**
	 * The attachment is saved before the Menu. The form then sends its attDesc_ field with no
	 * attIsSelected_ field, and the save is expected to delete the attachment row.
	 */
	@Test
	public void anUploadedAttachmentLeftUnselectedIsDeletedBySaving() throws Exception {
		HttpSession session = MappedActions.admin();
		AttachmentBean upload = new AttachmentBean(session);
		upload.setAttFileName("draft.txt");
		assertEquals(BasicBean.SUCCESS, upload.save().getStatus());
		MappedActions actions = new MappedActions();
		// Form field names carry the attachment id as a suffix, attDesc_ followed by
		// upload.getID(), tying each value to one attachment.
		String id = (String)actions.run("save.fl", session, "type", "Menu", "$$presentFields", "MenLabel", "MenLabel", "Attached",
				"attDesc_" + upload.getID(), "draft.txt").getAttribute("justSavedID");
		try {
			assertEquals(Collections.emptyList(), row("SELECT AttID FROM Attachment WHERE AttID = ?", upload.getID()));
		} finally {
			TaskRuns.update("DELETE FROM Menu WHERE MenID = ?", id);
			// Removes the attachment row as well, whatever the save did with it.
			TaskRuns.update("DELETE FROM Attachment WHERE AttID = ?", upload.getID());
		}
	}

	/**
	 * The attachment is saved under the TestContexts context, not the admin session. Although it
	 * is sent selected with the description Agenda, its AttDesc is expected to stay Minutes.
	 */
	@Test
	public void savingLeavesTheDescriptionOfAnotherActorsAttachment() throws Exception {
		AttachmentBean other = new AttachmentBean(TestContexts.get());
		other.setAttDesc("Minutes");
		assertEquals(BasicBean.SUCCESS, other.save().getStatus());
		MappedActions actions = new MappedActions();
		String id = (String)actions.run("save.fl", MappedActions.admin(), "type", "Menu", "$$presentFields", "MenLabel", "MenLabel", "Attached",
				"attDesc_" + other.getID(), "Agenda", "attIsSelected_" + other.getID(), "on").getAttribute("justSavedID");
		try {
			assertEquals(Arrays.asList("Minutes"), row("SELECT AttDesc FROM Attachment WHERE AttID = ?", other.getID()));
		} finally {
			TaskRuns.update("DELETE FROM Menu WHERE MenID = ?", id);
			other.delete();
		}
	}

	/**
	 * Saves an EnterpriseBean with the given name for the session and fails the calling test
	 * unless the save reports SUCCESS. The caller must delete the row.
	 */
	static EnterpriseBean enterprise(HttpSession session, String name) throws Exception {
		EnterpriseBean enterprise = new EnterpriseBean(session);
		enterprise.setEntCorpName(name);
		assertEquals(BasicBean.SUCCESS, enterprise.save().getStatus());
		return enterprise;
	}
}
