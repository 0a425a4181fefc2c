/*
 * Runs the attachment and document-list actions through MappedActions as the admin and checks the
 * request attributes they leave. Attachments are saved through the beans, adjusted with direct SQL
 * where a fixed value is needed, and deleted in finally. Some tests replace the context's data
 * source or its storage parameters and restore the earlier values in finally, because the context
 * from TestContexts.get() is shared. The model and attachment helpers save the beans the tests
 * start from.
 */
package com.miriro.frontline.controller.actions;

import static com.miriro.frontline.controller.actions.MappedActions.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;
import javax.sql.DataSource;

import org.junit.Test;

import com.miriro.frontline.AttachmentBean;
import com.miriro.frontline.BasicBean;
import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.DocumentBean;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FlDataSource;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.TaskRuns;
import com.miriro.frontline.TestContexts;
import com.miriro.frontline.TestRequests;
import com.miriro.frontline.grid.GridData;

/**
 * The attachment actions of the forms on their mapped paths: list_attachments_ajax.fl (ListAttachmentsAction) gives the
 * table of the attachments named (their change date in the session's form), delete_attachment.fl
 * (DeleteAttachmentAction) deletes those its JSON body names; the documents and merge models of the actor's roles
 * (documentList.fl, docFusionCustomList.fl).
 */
public class AttachmentActionsTest {

	@Test
	public void theNamedAttachmentsAreListedSortedThenDeleted() throws Exception {
		HttpSession session = MappedActions.admin();
		AttachmentBean notes = attachment(session, "notes.txt");
		AttachmentBean agenda = attachment(session, "agenda.txt");
		MappedActions actions = new MappedActions();
		try {
			// A fixed update time, set through SQL, makes the date shown in the table predictable.
			TaskRuns.update("UPDATE Attachment SET AttUpd = ? WHERE AttID = ?", Timestamp.valueOf("2026-12-05 14:00:00"), notes.getID());
			// attIDs holds the IDs separated by a pipe; colID is passed back unchanged for the
			// page.
			HttpServletRequest list = actions.run("list_attachments_ajax.fl", session, "attIDs", notes.getID() + "|" + agenda.getID(),
					"sortBy", "AttFileName", "colID", "EntAttID");
			assertEquals("/views/result.jsp?fwd=success", list.getAttribute("forwardedTo"));
			assertEquals("EntAttID", list.getAttribute("colID"));
			List<Map<String, String>> table = (List<Map<String, String>>)list.getAttribute("tableData");
			// Sorting by file name puts agenda before notes, whatever order the IDs were given in.
			assertEquals(Arrays.asList("agenda.txt", agenda.getID(), "notes.txt", notes.getID()), Arrays.asList(table.get(0).get("AttFileName"),
					table.get(0).get("AttID"), table.get(1).get("AttFileName"), table.get(1).get("AttID")));
			// The update time is shown as day/month/year.
			assertEquals("05/12/2026", table.get(1).get("AttUpd"));

			// The delete action reads a JSON array of IDs from the request body.
			HttpServletRequest delete = actions.post("delete_attachment.fl", session, "[\"" + notes.getID() + "\", \"" + agenda.getID() + "\"]");
			assertEquals("/views/result.jsp?fwd=success", delete.getAttribute("forwardedTo"));
			// row returns an empty list when no row matches, so both attachments are gone.
			assertEquals(Collections.emptyList(), row("SELECT AttID FROM Attachment WHERE AttID IN (?, ?)", notes.getID(), agenda.getID()));
		} finally {
			// These deletes run even if the action already removed the rows.
			notes.delete();
			agenda.delete();
		}
	}

	@Test
	public void anAttachmentWithoutContentTypeIsListed() throws Exception {
		HttpSession session = MappedActions.admin();
		// No content type is set on this attachment.
		AttachmentBean minutes = new AttachmentBean(session);
		minutes.setAttFileName("minutes.txt");
		assertEquals(BasicBean.SUCCESS, minutes.save().getStatus());
		try {
			HttpServletRequest list = new MappedActions().run("list_attachments_ajax.fl", session, "attIDs", minutes.getID(), "sortBy", "AttFileName");
			List<Map<String, String>> table = (List<Map<String, String>>)list.getAttribute("tableData");
			assertEquals("minutes.txt", table.get(0).get("AttFileName"));
		} finally {
			minutes.delete();
		}
	}

	@Test
	public void anAttachmentWithoutContentTypeIsSortedByIcon() throws Exception {
		HttpSession session = MappedActions.admin();
		AttachmentBean notes = attachment(session, "notes.txt");
		AttachmentBean minutes = new AttachmentBean(session);
		minutes.setAttFileName("minutes.txt");
		assertEquals(BasicBean.SUCCESS, minutes.save().getStatus());
		try {
			// Sorting by icon puts the attachment without a content type before the text/plain
			// one.
			HttpServletRequest list = new MappedActions().run("list_attachments_ajax.fl", session, "attIDs", notes.getID() + "|" + minutes.getID(), "sortBy", "AttIcon");
			List<Map<String, String>> table = (List<Map<String, String>>)list.getAttribute("tableData");
			assertEquals(Arrays.asList("minutes.txt", "notes.txt"), Arrays.asList(table.get(0).get("AttFileName"), table.get(1).get("AttFileName")));
		} finally {
			notes.delete();
			minutes.delete();
		}
	}

	@Test
	public void aPdfAttachmentIsListedWithTheIconOfItsType() throws Exception {
		HttpSession session = MappedActions.admin();
		AttachmentBean offer = new AttachmentBean(session);
		offer.setAttFileName("offer.pdf");
		offer.setAttContentType("application/pdf");
		assertEquals(BasicBean.SUCCESS, offer.save().getStatus());
		try {
			HttpServletRequest list = new MappedActions().run("list_attachments_ajax.fl", session, "attIDs", offer.getID(), "sortBy", "AttFileName");
			// The icon path is chosen from the content type, application/pdf here.
			String icon = ((List<Map<String, String>>)list.getAttribute("tableData")).get(0).get("AttIconPath");
			assertEquals("icons/ico/pdf.png", icon);
			// The path is relative to the webapp sources, so the icon must exist there.
			assertTrue(icon, new File("src/main/webapp", icon).isFile());
		} finally {
			offer.delete();
		}
	}

	/** An upload form sent without its file saves an attachment without content, and gives its connection back. */
	@Test
	public void anUploadWithoutFileLeavesNoConnectionOpen() throws Exception {
		HttpSession session = MappedActions.admin();
		MappedActions actions = new MappedActions();
		// The boundary XyZ separates the parts, and the body holds only the AttDesc field, with no
		// file part.
		actions.contentType = "multipart/form-data; boundary=XyZ";
		HttpServletRequest upload = actions.post("upload_ajax.fl", session, "--XyZ\r\nContent-Disposition: form-data; name=\"AttDesc\"\r\n\r\nno file\r\n--XyZ--\r\n");
		// justSavedID names the attachment the upload saved, and it is deleted at once.
		new AttachmentBean((String)upload.getAttribute("justSavedID"), TestContexts.get()).delete();
		// Every connection still registered as open is checked; none may have been opened from
		// saveBinaryDataBase.
		for (FlContext.ConnectionCaracteristics open : FlContext.getConnectionsList().values()) {
			StringWriter stack = new StringWriter();
			open.getCallStack().printStackTrace(new PrintWriter(stack));
			assertFalse(stack.toString(), stack.toString().contains("saveBinaryDataBase"));
		}
	}

	/** The base refusing the connection, the content of an attachment is not taken as stored. */
	@Test
	public void aContentTheBaseCannotTakeIsNotSavedSilently() throws Exception {
		FlDataSource base = TestContexts.get().getFlDataSource();
		DataSource former = base.getDataSource();
		AttachmentBean notes = attachment(MappedActions.admin(), "notes.txt");
		notes.setAttFile("notes".getBytes(StandardCharsets.UTF_8));
		// From here on, every call to the data source throws SQLException.
		base.setDataSource((DataSource)Proxy.newProxyInstance(DataSource.class.getClassLoader(), new Class[] { DataSource.class }, (proxy, method, args) -> {
			throw new SQLException("refused");
		}));
		try {
			notes.saveBinary();
			// saveBinary must throw FrontlineException; returning normally fails the test.
			fail("saveBinary returned without a connection");
		} catch (FrontlineException expected) {
		} finally {
			// The working data source is put back before the delete, which needs a connection.
			base.setDataSource(former);
			notes.delete();
		}
	}

	/** On disk storage, an upload form sent without its file saves an attachment that reads as empty. */
	@Test
	public void anUploadWithoutFileIsSavedOnDisk() throws Exception {
		FlContext context = TestContexts.get();
		// The storage parameters are kept so that finally can restore them on the shared context.
		String type = context.getContextParameter("AttachmentStorageType"), dir = context.getContextParameter("AttachmentDiskStorageDirectory");
		context.setContextParameter("AttachmentStorageType", "DISK");
		// A fresh temporary directory keeps this test's files apart from any others.
		context.setContextParameter("AttachmentDiskStorageDirectory", Files.createTempDirectory("attachments").toString());
		try {
			MappedActions actions = new MappedActions();
			actions.contentType = "multipart/form-data; boundary=XyZ";
			HttpServletRequest upload = actions.post("upload_ajax.fl", MappedActions.admin(), "--XyZ\r\nContent-Disposition: form-data; name=\"AttDesc\"\r\n\r\nno file\r\n--XyZ--\r\n");
			AttachmentBean saved = new AttachmentBean((String)upload.getAttribute("justSavedID"), context);
			// With no file sent, the stored content reads back as an empty array of length 0.
			assertEquals(0, saved.getAttFile().length);
			saved.delete();
		} finally {
			context.setContextParameter("AttachmentStorageType", type);
			context.setContextParameter("AttachmentDiskStorageDirectory", dir);
		}
	}

	/** The storage folder unreachable, the copy of an attachment is not returned as made. */
	@Test
	public void aCopyWhoseContentIsNotStoredIsNotReturned() throws Exception {
		FlContext context = TestContexts.get();
		String type = context.getContextParameter("AttachmentStorageType"), dir = context.getContextParameter("AttachmentDiskStorageDirectory");
		context.setContextParameter("AttachmentStorageType", "DISK");
		// The folder is set to sit beneath a regular file, so it can never be created.
		context.setContextParameter("AttachmentDiskStorageDirectory", new File(File.createTempFile("attachments", ".txt"), "sub").getPath());
		AttachmentBean notes = new AttachmentBean(context);
		notes.setAttFileName("copied-notes.txt");
		notes.setAttFile("notes".getBytes(StandardCharsets.UTF_8));
		try {
			// makeCopy returns null when the copy's content cannot be stored.
			assertEquals(null, notes.makeCopy());
		} finally {
			context.setContextParameter("AttachmentStorageType", type);
			context.setContextParameter("AttachmentDiskStorageDirectory", dir);
			// Any rows saved under this file name are removed by SQL, since the copy has no bean
			// to delete.
			TaskRuns.update("DELETE FROM Attachment WHERE AttFileName = ?", "copied-notes.txt");
		}
	}

	@Test
	public void aDocumentWithoutVersionIsListed() throws Exception {
		HttpSession session = MappedActions.admin();
		DocumentBean model = model(session);
		try {
			MappedActions actions = new MappedActions();
			// Both list actions are run against the same model and must show it.
			for (String path : new String[] { "documentList.fl", "docFusionCustomList.fl" }) {
				HttpServletRequest list = actions.run(path, session, "gridName", "docs", "object", "Person");
				assertEquals(path, "/views/result.jsp?fwd=success", list.getAttribute("forwardedTo"));
				// The grid's rows are flattened into text and searched for the model's title.
				assertTrue(path, Arrays.deepToString(((GridData)list.getAttribute("docs")).getData()).contains("Letter model"));
			}
		} finally {
			model.delete();
		}
	}

	@Test
	public void theMergeModelsNameTheirAuthorWithHisCivility() throws Exception {
		HttpSession session = MappedActions.admin();
		DocumentBean model = model(session);
		try {
			// objDocFusionCustomList is given an id along with the grid name and object.
			HttpServletRequest list = new MappedActions().run("objDocFusionCustomList.fl", session, "gridName", "docs", "object", "Person", "id", "x");
			String rows = Arrays.deepToString(((GridData)list.getAttribute("docs")).getData());
			// The author's civility code appears before his name in the listed rows.
			assertTrue(rows, rows.contains("MR Administrateur"));
		} finally {
			model.delete();
		}
	}

	/**
	 * Saves a Word merge model for the Person object as the admin, with no version and the admin's
	 * roles, so the lists filtered by the actor's roles can find it.
	 */
	private static DocumentBean model(HttpSession session) throws Exception {
		DataDictionary dico = TestContexts.get().getDataDictionary();
		DocumentBean model = new DocumentBean(session);
		model.setDocTitle("Letter model");
		model.setDocActID(TestRequests.adminID());
		model.setDocIsArchive(false);
		model.setDocIsWord(true);
		model.setDocType(dico.getRefIdByCode("DocType", "WORDML"));
		model.setDocObjID(dico.getTable("sql", "Person").getObjID());
		// The roles are read from the admin's MvaActRoles rows and passed as a Vector.
		model.setDocRolesID(new Vector<Object>(Arrays.asList(TaskRuns.value("SELECT MvaText FROM MvaActRoles WHERE MvaColID = ?", TestRequests.adminID()))));
		assertEquals(BasicBean.SUCCESS, model.save().getStatus());
		return model;
	}

	/**
	 * Saves an attachment with a text/plain content type under the given name.
	 */
	private static AttachmentBean attachment(HttpSession session, String name) throws Exception {
		AttachmentBean attachment = new AttachmentBean(session);
		attachment.setAttFileName(name);
		attachment.setAttContentType("text/plain");
		assertEquals(BasicBean.SUCCESS, attachment.save().getStatus());
		return attachment;
	}
}
