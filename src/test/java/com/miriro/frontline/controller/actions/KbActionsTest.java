package com.miriro.frontline.controller.actions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;
import javax.servlet.http.HttpServletRequest;

import org.json.JSONObject;
import org.junit.Test;

import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.parser.PdfTextExtractor;
import com.miriro.frontline.BasicBean;
import com.miriro.frontline.CartBean;
import com.miriro.frontline.CommentsBean;
import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.FAQBean;
import com.miriro.frontline.FAQHeaderBean;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.MessagesBean;
import com.miriro.frontline.TaskRuns;
import com.miriro.frontline.TestContexts;
import com.miriro.frontline.TestRequests;
import com.miriro.frontline.grid.GridData;

/**
 * The knowledge base's cart printed to PDF (html2Pdf.fl) with the stylesheet of the webapp's DocGeneratorBaseDir; its
 * questions listed by category (list_faqheader.fl).
 */
public class KbActionsTest {

	@Test
	public void theCartIsPrintedAPageAnAnswer() throws Exception {
		FlContext context = TestContexts.get();
		FAQBean first = faq(context, "Printing"), second = faq(context, "Mailing");
		MessagesBean model = new MessagesBean(context);
		model.setMsgCode("MAINCONTENT");
		model.setMsgBody("<h1>An answer</h1><p>Put <b>it</b> in the cart &amp; print it.</p><table border=\"1\"><tr><th>Step</th><th>Page</th></tr>"
				+ "<tr><td>1</td><td>cart</td></tr></table><ul><li>one</li><li>two</li></ul>");
		assertEquals(BasicBean.SUCCESS, model.save().getStatus());
		CartBean cart = new CartBean(context);
		cart.setCrtFaqID(new Vector(Arrays.asList(first.getID(), second.getID())));
		assertEquals(BasicBean.SUCCESS, cart.save().getStatus());
		context.setContextParameter("DocGeneratorBaseDir", "src/main/webapp/WEB-INF/docgenerator");
		try {
			MappedActions action = new MappedActions();
			HttpServletRequest request = action.run("html2Pdf.fl", MappedActions.admin(), "id", cart.getID());
			assertEquals(action.out.toString(), "/views/file.jsp", request.getAttribute("forwardedTo"));
			String pdf = new String((byte[])request.getAttribute("data"), StandardCharsets.ISO_8859_1);
			assertTrue(pdf.startsWith("%PDF-"));
			// the page break between the two answers
			Matcher pages = Pattern.compile("/Type /Page\\s").matcher(pdf);
			int count = 0;
			while (pages.find()) count++;
			assertEquals(2, count);
		} finally {
			context.setContextParameter("DocGeneratorBaseDir", null);
			cart.delete();
			model.delete();
			first.delete();
			second.delete();
		}
	}

	/** The base's message model MAINCONTENT gives each answer's page its title, question and answer. */
	@Test
	public void theBasesModelPrintsTheTitleQuestionAndAnswer() throws Exception {
		FlContext context = TestContexts.get();
		FAQBean faq = new FAQBean(context);
		faq.setFaqTitle("Printing");
		faq.setFaqQuestion("How is the cart printed?");
		faq.setFaqResponse("From its page.");
		assertEquals(BasicBean.SUCCESS, faq.save().getStatus());
		CartBean cart = new CartBean(context);
		cart.setCrtFaqID(new Vector(Arrays.asList(faq.getID())));
		assertEquals(BasicBean.SUCCESS, cart.save().getStatus());
		context.setContextParameter("DocGeneratorBaseDir", "src/main/webapp/WEB-INF/docgenerator");
		try {
			HttpServletRequest request = TestRequests.call(MappedActions.admin(), "html2Pdf", "/views/file.jsp", "id", cart.getID());
			assertEquals("Printing\nHow is the cart printed?\nFrom its page.",
					PdfTextExtractor.getTextFromPage(new PdfReader((byte[])request.getAttribute("data")), 1));
		} finally {
			context.setContextParameter("DocGeneratorBaseDir", null);
			cart.delete();
			faq.delete();
		}
	}

	@Test
	public void theKnowledgeBasePagesBodyListsTheQuestions() throws Exception {
		String body = (String)new MappedActions().run("buildKbPage.fl", MappedActions.admin()).getAttribute("bodyPageURL");
		String[] pathAndQuery = body.substring(1).split("[?=]");
		HttpServletRequest list = new MappedActions().run(pathAndQuery[0], MappedActions.admin(), pathAndQuery[1], pathAndQuery[2]);
		assertEquals("/views/result.jsp?fwd=success", list.getAttribute("forwardedTo"));
		assertEquals("FAQ", list.getAttribute("gridName"));
	}

	@Test
	public void theQuestionsAreSearchedByTheirThirdCategory() throws Exception {
		String install = TaskRuns.row("FAQHeader", "Fah", "FahCatLev3", "Installing"), licence = TaskRuns.row("FAQHeader", "Fah", "FahCatLev3", "Licensing");
		String first = TaskRuns.row("FAQ", "Faq", "FaqFahID", install, "FaqQuestion", "How to install?");
		String second = TaskRuns.row("FAQ", "Faq", "FaqFahID", licence, "FaqQuestion", "Which licence?");
		try {
			HttpServletRequest list = new MappedActions().run("list_faqheader.fl", MappedActions.admin(), "gridName", "faqs", "paramCat3", "Licensing");
			String questions = Arrays.deepToString(((GridData)list.getAttribute("faqs")).getData());
			assertTrue(questions, questions.contains("Which licence?") && !questions.contains("How to install?"));
		} finally {
			TaskRuns.update("DELETE FROM FAQ WHERE FaqID IN (?, ?)", first, second);
			TaskRuns.update("DELETE FROM FAQHeader WHERE FahID IN (?, ?)", install, licence);
		}
	}

	/** The status (Fas Te2), score and comment icons addFaqToCart.fl shows of a draft with a score and a comment are in the webapp. */
	@Test
	public void theIconsOfAFaqInTheCartAreInTheWebapp() throws Exception {
		FlContext context = TestContexts.get();
		DataDictionary dico = context.getDataDictionary();
		FAQHeaderBean fah = new FAQHeaderBean(context);
		fah.setFahStatus(dico.getRefIdByCode("Fas", "Te1", "DRAFT"));
		fah.setFahAvgScore(2.5f);
		fah.setFahNbScore(2);
		assertEquals(BasicBean.SUCCESS, fah.save().getStatus());
		FAQBean faq = faq(context, "Icons");
		faq.setFaqFahID(fah.getID());
		faq.save();
		CommentsBean cmt = new CommentsBean(context);
		cmt.setCmtFahID(fah.getID());
		cmt.setCmtStatus(dico.getRefIdByCode("Cst", "Te1", "PUBLISHED"));
		cmt.setCmtType(dico.getRefIdByCode("Tye", "Te1", "COMMENT"));
		assertEquals(BasicBean.SUCCESS, cmt.save().getStatus());
		CartBean cart = new CartBean(context);
		assertEquals(BasicBean.SUCCESS, cart.save().getStatus());
		try {
			JSONObject json = new JSONObject((String)TestRequests.call(MappedActions.admin(), "addFaqToCart", "/views/json.jsp",
					"CrtID", cart.getID(), "FaqID", faq.getID()).getAttribute("json"));
			Matcher src = Pattern.compile("src=\"/frontline([^\"]*)\"").matcher(json.getString("FaqStatus") + json.getString("FaqScore")
					+ json.getString("FaqHasComment"));
			int icons = 0;
			for (; src.find(); icons++) {
				assertNotNull(src.group(1), ImageIO.read(new File("src/main/webapp" + src.group(1))));
			}
			assertEquals(7, icons);
		} finally {
			cart.delete();
			cmt.delete();
			faq.delete();
			fah.delete();
		}
	}

	/** A question the base refuses (it takes no NUL in a text) is told to the caller, not taken as saved. */
	@Test
	public void aQuestionTheBaseRefusesIsNotSavedSilently() throws Exception {
		FAQBean faq = faq(TestContexts.get(), "Refused");
		try {
			faq.setFaqQuestion("Why\u0000?");
			assertEquals(BasicBean.PROBLEM_IN_POST, faq.save().getStatus());
		} finally {
			faq.delete();
		}
	}

	private static FAQBean faq(FlContext context, String title) throws Exception {
		FAQBean faq = new FAQBean(context);
		faq.setFaqTitle(title);
		assertEquals(BasicBean.SUCCESS, faq.save().getStatus());
		return faq;
	}
}
