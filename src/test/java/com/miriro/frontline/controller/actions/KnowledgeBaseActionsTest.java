/*
 * Tests tag handling in the knowledge base. The first test seeds one tag code with a French and an
 * English label and a FAQ header linked to it, then calls getTagList.fl and saveTag.fl and reads
 * the Tag and FAQHeaderTagCode rows back. The second swaps the context's data source for one whose
 * every call throws, and expects TagBaseHelper.deleteTagByCode to raise FrontlineException.
 */
package com.miriro.frontline.controller.actions;

import static com.miriro.frontline.controller.actions.MappedActions.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.lang.reflect.Proxy;
import java.sql.SQLException;
import java.util.Arrays;
import java.util.Collections;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;
import javax.sql.DataSource;

import org.junit.Test;

import com.miriro.frontline.BasicBean;
import com.miriro.frontline.FAQHeaderBean;
import com.miriro.frontline.FAQHeaderTagCodeBean;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FlDataSource;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.TagBean;
import com.miriro.frontline.TaskRuns;
import com.miriro.frontline.TestContexts;
import com.miriro.frontline.helper.TagBaseHelper;

/**
 * The tags of the knowledge base: getTagList.fl offers a new FAQ the tags of its language, saveTag.fl clears one
 * language's label of a tag and keeps the others and the FAQs' links, which go with the last label.
 */
public class KnowledgeBaseActionsTest {

	@Test
	public void aTagListsForNewFaqsAndLosesOnlyTheLabelCleared() throws Exception {
		FlContext context = TestContexts.get();
		String fr = context.getDataDictionary().getRefIdByCode("Lng", "fr_FR");
		String en = context.getDataDictionary().getRefIdByCode("Lng", "en_US");
		// nanoTime makes the code unique, so the rows deleted by code in the finally block are
		// only this test's own.
		String code = "T" + System.nanoTime();
		// texts of their own: the list keeps one tag per text
		tag(context, code, fr, "Rouge " + code);
		tag(context, code, en, "Red " + code);
		FAQHeaderBean faq = new FAQHeaderBean(context);
		faq.setFahTitle("Colours");
		assertEquals(BasicBean.SUCCESS, faq.save().getStatus());
		FAQHeaderTagCodeBean link = new FAQHeaderTagCodeBean(context);
		link.setFhtFahID(faq.getID());
		link.setFhtTagCode(code);
		assertEquals(BasicBean.SUCCESS, link.save().getStatus());
		try {
			HttpSession session = MappedActions.admin();
			MappedActions actions = new MappedActions();
			// Asked for the French language id, the tagLinkedHMap attribute maps the code to its
			// French text.
			HttpServletRequest list = actions.run("getTagList.fl", session, "langageID", fr);
			assertEquals("Rouge " + code, ((Map)list.getAttribute("tagLinkedHMap")).get(code));

			// Label_ followed by a language id carries that language's text. Sending the English
			// one empty leaves only the French Tag row and keeps the FAQ link.
			actions.run("saveTag.fl", session, "codetag", code, "Label_" + fr, "Rouge " + code, "Label_" + en, "");
			assertEquals(Arrays.asList("Rouge " + code), row("SELECT TagText FROM Tag WHERE TagCode = ?", code));
			assertEquals(Arrays.asList(faq.getID()), row("SELECT FhtFahID FROM FAQHeaderTagCode WHERE FhtTagCode = ?", code));

			// With both labels empty no Tag row is left, and the FAQ link is expected to be gone
			// as well.
			actions.run("saveTag.fl", session, "codetag", code, "Label_" + fr, "", "Label_" + en, "");
			assertEquals(Collections.emptyList(), row("SELECT FhtFahID FROM FAQHeaderTagCode WHERE FhtTagCode = ?", code));
		} finally {
			TaskRuns.update("DELETE FROM Tag WHERE TagCode = ?", code);
			TaskRuns.update("DELETE FROM FAQHeaderTagCode WHERE FhtTagCode = ?", code);
			faq.delete();
		}
	}

	/** The base refusing the connection, deleting a tag is told to the caller, not taken as done. */
	@Test
	public void aTagTheBaseCannotDeleteIsNotDeletedSilently() throws Exception {
		FlContext context = TestContexts.get();
		FlDataSource base = context.getFlDataSource();
		DataSource former = base.getDataSource();
		// The proxy answers every DataSource method, getConnection included, by throwing
		// SQLException, so any reach for the base fails.
		base.setDataSource((DataSource)Proxy.newProxyInstance(DataSource.class.getClassLoader(), new Class[] { DataSource.class }, (proxy, method, args) -> {
			throw new SQLException("refused");
		}));
		try {
			TagBaseHelper.deleteTagByCode(context, "T" + System.nanoTime());
			// Reached only if deleteTagByCode returns normally; the catch takes FrontlineException
			// as the expected outcome.
			fail("deleteTagByCode returned without a connection");
		} catch (FrontlineException expected) {
		} finally {
			// Puts the former data source back on the shared context before any later test uses
			// it.
			base.setDataSource(former);
		}
	}

	/**
	 * Saves one Tag row for the code, language and text, failing the test unless the save reports
	 * SUCCESS; the caller deletes it by code.
	 */
	private static void tag(FlContext context, String code, String lng, String text) throws Exception {
		TagBean tag = new TagBean(context);
		tag.setTagCode(code);
		tag.setTagLngID(lng);
		tag.setTagText(text);
		assertEquals(BasicBean.SUCCESS, tag.save().getStatus());
	}
}
