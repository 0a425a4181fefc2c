/*
 * Tests FusionInteractionMailAction, which merges $$...$$ tags of a document model with an
 * interaction's data into a sent-mail attachment. Each test builds the chain the action follows:
 * an attachment with the model, a document that points at it through DocAttID, and an interaction
 * that points at the document through IntRefDocID and at a person through IntDestPerID. The
 * interaction reaches the action as the request attribute Interaction. Once execute returns
 * success, the reloaded interaction gives IntSentMailID, whose attachment holds the merged result.
 * The finally blocks delete the beans in the reverse order of their references.
 */
package com.miriro.frontline.fusion;

import static com.miriro.frontline.TaskRuns.row;
import static com.miriro.frontline.TaskRuns.update;
import static com.miriro.frontline.TaskRuns.value;
import static org.junit.Assert.assertEquals;

import java.util.HashMap;

import javax.servlet.http.HttpServletRequest;

import org.junit.Test;

import com.miriro.frontline.AttachmentBean;
import com.miriro.frontline.DocumentBean;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.InteractionBean;
import com.miriro.frontline.PersonBean;
import com.miriro.frontline.TestContexts;
import com.miriro.frontline.TestRequests;
import com.miriro.frontline.controller.actions.interaction.FusionInteractionMailAction;

public class FusionTest {

	@Test
	public void anInteractionsModelIsMergedIntoItsSentMail() throws Exception {
		FlContext ctx = TestContexts.get();
		// System.nanoTime makes the name unique, so the person's name found in the merged text
		// belongs to this test.
		String name = "FusionTest" + System.nanoTime();
		PersonBean person = new PersonBean(ctx);
		AttachmentBean model = new AttachmentBean(ctx);
		DocumentBean document = new DocumentBean(ctx);
		InteractionBean interaction = new InteractionBean(ctx);
		AttachmentBean sent = null;
		try {
			person.setPerName(name);
			person.save();
			// The subject tag in the file name is merged too, and with format WORD the .xml
			// extension becomes .doc.
			model.setAttFileName("letter_$$IntSubject$$.xml");
			// Word cuts a typed tag into runs: the merge finds it whole
			model.setAttFile(("<w:p><w:r><w:t>Dear $$IntDestPerID:PerName$$, about $</w:t></w:r><w:r><w:t>$IntSubject$$</w:t></w:r></w:p>"
					+ "<w:p><w:r><w:t>$$IntUnknownField$$</w:t></w:r></w:p>").getBytes("UTF-8"));
			model.save();
			model.saveBinary();
			document.setDocAttID(model.getID());
			document.save();
			// The ampersand must come out escaped as &amp; in the XML body but raw in the file
			// name.
			interaction.setIntSubject("Offer & more");
			interaction.setIntDestPerID(person.getID());
			interaction.setIntRefDocID(document.getID());
			interaction.save();

			HttpServletRequest request = TestRequests.request(TestRequests.session(TestRequests.adminID()), "format", "WORD");
			request.setAttribute("Interaction", interaction);
			FusionInteractionMailAction action = new FusionInteractionMailAction();
			action.setContext(ctx);
			// execute receives an empty map and no response.
			assertEquals("success", action.execute(new HashMap(), request, null));

			// A new bean read by ID gives IntSentMailID as the action saved it.
			sent = new AttachmentBean(new InteractionBean(interaction.getID(), ctx).getIntSentMailID(), ctx);
			assertEquals("letter_Offer & more.doc", sent.getAttFileName());
			// The tag split across two runs comes out as one run holding the merged text, the
			// IntDestPerID:PerName tag follows the person link, and the unknown tag is left as it
			// was.
			assertEquals("<w:p><w:r><w:t>Dear " + name + ", about Offer &amp; more</w:t></w:r></w:p>"
					+ "<w:p><w:r><w:t>$$IntUnknownField$$</w:t></w:r></w:p>", new String(sent.getAttFile(), "UTF-8"));
		} finally {
			if (sent != null) sent.delete();
			interaction.delete();
			document.delete();
			model.delete();
			person.delete();
		}
	}

	@Test
	public void theDefaultAddressFilterKeepsTheAddressOfAPersonWhoseOwnAddressIsTheDefault() throws Exception {
		FlContext ctx = TestContexts.get();
		String enterprise = row("Enterprise", "Ent", "EntCorpName", "Addressed", "EntCity", "Entville");
		// The person's own city differs from its enterprise's, and PerPersonalAddressDefault 1
		// makes the person's address its default.
		String person = row("Person", "Per", "PerName", "Homer", "PerCity", "Homeville", "PerEntID", enterprise, "PerPersonalAddressDefault", 1);
		// The filter is a RefValues row of the table whose radical is Aru, with Te2 naming the
		// default-address filter; its ID goes to the request as addressFilter.
		String filter = row("RefValues", "Ref", "RefTabID", value("SELECT TabID FROM Tables WHERE TabRadical = 'Aru'"),
				"RefTe2", "ListSummaryFilterDefaultAddressPerson");
		AttachmentBean model = new AttachmentBean(ctx);
		DocumentBean document = new DocumentBean(ctx);
		InteractionBean interaction = new InteractionBean(ctx);
		AttachmentBean sent = null;
		try {
			// The dictionary is reloaded so it holds the filter row inserted by plain SQL.
			ctx.getDataDictionary().reload();
			model.setAttFileName("letter.xml");
			model.setAttFile("$$IntDestPerID:PerCity$$".getBytes("UTF-8"));
			model.save();
			model.saveBinary();
			document.setDocAttID(model.getID());
			document.save();
			interaction.setIntDestPerID(person);
			interaction.setIntRefDocID(document.getID());
			interaction.save();

			HttpServletRequest request = TestRequests.request(TestRequests.session(TestRequests.adminID()), "format", "WORD", "addressFilter", filter);
			request.setAttribute("Interaction", interaction);
			FusionInteractionMailAction action = new FusionInteractionMailAction();
			action.setContext(ctx);
			assertEquals("success", action.execute(new HashMap(), request, null));

			sent = new AttachmentBean(new InteractionBean(interaction.getID(), ctx).getIntSentMailID(), ctx);
			// The merged city is the person's own, not its enterprise's.
			assertEquals("Homeville", new String(sent.getAttFile(), "UTF-8"));
		} finally {
			if (sent != null) sent.delete();
			interaction.delete();
			document.delete();
			model.delete();
			update("DELETE FROM RefValues WHERE RefID = ?", filter);
			// The dictionary is reloaded after the filter row is deleted, so it no longer holds
			// that row.
			ctx.getDataDictionary().reload();
			update("DELETE FROM Person WHERE PerID = ?", person);
			update("DELETE FROM Enterprise WHERE EntID = ?", enterprise);
		}
	}
}
