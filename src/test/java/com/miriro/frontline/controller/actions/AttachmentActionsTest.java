package com.miriro.frontline.controller.actions;

import static com.miriro.frontline.controller.actions.MappedActions.row;
import static org.junit.Assert.assertEquals;

import java.sql.Timestamp;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.junit.Test;

import com.miriro.frontline.AttachmentBean;
import com.miriro.frontline.BasicBean;
import com.miriro.frontline.TaskRuns;

/**
 * The attachment actions of the forms on their mapped paths: list_attachments_ajax.fl (ListAttachmentsAction) gives the
 * table of the attachments named (their change date in the session's form), delete_attachment.fl
 * (DeleteAttachmentAction) deletes those its JSON body names.
 */
public class AttachmentActionsTest {

	@Test
	public void theNamedAttachmentsAreListedSortedThenDeleted() throws Exception {
		HttpSession session = MappedActions.admin();
		AttachmentBean notes = attachment(session, "notes.txt");
		AttachmentBean agenda = attachment(session, "agenda.txt");
		MappedActions actions = new MappedActions();
		try {
			TaskRuns.update("UPDATE Attachment SET AttUpd = ? WHERE AttID = ?", Timestamp.valueOf("2026-12-05 14:00:00"), notes.getID());
			HttpServletRequest list = actions.run("list_attachments_ajax.fl", session, "attIDs", notes.getID() + "|" + agenda.getID(),
					"sortBy", "AttFileName", "colID", "EntAttID");
			assertEquals("/views/result.jsp?fwd=success", list.getAttribute("forwardedTo"));
			assertEquals("EntAttID", list.getAttribute("colID"));
			List<Map<String, String>> table = (List<Map<String, String>>)list.getAttribute("tableData");
			assertEquals(Arrays.asList("agenda.txt", agenda.getID(), "notes.txt", notes.getID()), Arrays.asList(table.get(0).get("AttFileName"),
					table.get(0).get("AttID"), table.get(1).get("AttFileName"), table.get(1).get("AttID")));
			assertEquals("05/12/2026", table.get(1).get("AttUpd"));

			HttpServletRequest delete = actions.post("delete_attachment.fl", session, "[\"" + notes.getID() + "\", \"" + agenda.getID() + "\"]");
			assertEquals("/views/result.jsp?fwd=success", delete.getAttribute("forwardedTo"));
			assertEquals(Collections.emptyList(), row("SELECT AttID FROM Attachment WHERE AttID IN (?, ?)", notes.getID(), agenda.getID()));
		} finally {
			notes.delete();
			agenda.delete();
		}
	}

	private static AttachmentBean attachment(HttpSession session, String name) throws Exception {
		AttachmentBean attachment = new AttachmentBean(session);
		attachment.setAttFileName(name);
		attachment.setAttContentType("text/plain");
		assertEquals(BasicBean.SUCCESS, attachment.save().getStatus());
		return attachment;
	}
}
