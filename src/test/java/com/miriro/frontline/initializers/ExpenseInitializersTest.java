/*
 * Checks the expense initializers: creating a weekly expense file, reading one with its mileage,
 * prefilling a new expense, and prefilling a new expense category. The helpers save the
 * interactions that make up a day's route and compute the first day of the current week in the
 * session's locale. Every bean saved is recorded in made, and every reference added is recorded in
 * refs, for deleteWhatTheTestMade to remove.
 */
package com.miriro.frontline.initializers;

import static com.miriro.frontline.initializers.TestInitializers.admin;
import static com.miriro.frontline.initializers.TestInitializers.delete;
import static com.miriro.frontline.initializers.TestInitializers.run;
import static com.miriro.frontline.initializers.TestInitializers.save;
import static com.miriro.frontline.initializers.TestInitializers.serve;
import static com.miriro.frontline.initializers.TestInitializers.today;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.junit.After;
import org.junit.Test;

import com.miriro.frontline.BasicBean;
import com.miriro.frontline.CampaignBean;
import com.miriro.frontline.CounterFactoryBean;
import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.ExpenseBean;
import com.miriro.frontline.ExpenseCategoryBean;
import com.miriro.frontline.ExpenseFileBean;
import com.miriro.frontline.ExpenseKMBean;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FlLocale;
import com.miriro.frontline.InteractionBean;
import com.miriro.frontline.RefValuesBean;
import com.miriro.frontline.TestContexts;
import com.miriro.frontline.TestReferences;
import com.miriro.frontline.TestRequests;
import com.miriro.frontline.Utils;

/**
 * The initializers of the expense file, expense and expense category pages, run by the controller on their
 * mapped action or with the init_params of a page.
 */
public class ExpenseInitializersTest {

	/**
	 * Beans saved by a test. The new expense file is placed at the head of this list before the
	 * other beans.
	 */
	private final List<BasicBean> made = new ArrayList<BasicBean>();
	private final List<String> refs = new ArrayList<String>();

	@After
	public void deleteWhatTheTestMade() throws Exception {
		delete(made);
		for (String ref : refs) TestReferences.remove(ref);
	}

	/**
	 * Saves a done visit by the admin actor on the given day. Its start time is that day plus the
	 * given hours, for example hour 9 gives day + 9 × 3600000 ms.
	 */
	private void visit(FlContext context, Date day, int hour, String place) throws Exception {
		InteractionBean interaction = new InteractionBean(context);
		interaction.setIntSubject("Visit");
		interaction.setIntActID(new Vector<String>(Arrays.asList(TestRequests.adminID())));
		interaction.setIntStiID(context.getDataDictionary().getRefIdByCode("IntStiID", "DONE"));
		interaction.setIntDate(day);
		// The long literal keeps the product in long. For the hours used here, int would not
		// overflow anyway.
		interaction.setIntTimeBeg(new Date(day.getTime() + hour * 3600000L));
		interaction.setIntPlace(place);
		save(interaction, made);
	}

	/** The first day of this week: an expense file's week begins on it. */
	private static Date firstDayOfWeek(HttpSession session) {
		// Uses the session locale's calendar so the first day of the week matches the one the
		// expense file initializer uses.
		Calendar week = FlLocale.getInstance(session).getCalendar();
		week.setTime(today(0));
		week.set(Calendar.DAY_OF_WEEK, week.getFirstDayOfWeek());
		return week.getTime();
	}

	@Test
	public void aNewExpenseFileIsSavedForTheWeekWithTheRouteOfItsFirstDay() throws Exception {
		FlContext context = TestContexts.get();
		// Filter matching the counter row that numbers expense files.
		String[][] counter = { { "CntColumn = 'ExfNumber'" } };
		// Records whether that counter already existed. If the initializer has to create it, the
		// test then owns the row and deletes it.
		boolean counted = !CounterFactoryBean.list(context, counter).isEmpty();
		HttpSession session = admin();
		Date monday = firstDayOfWeek(session);
		visit(context, monday, 14, "Lyon");
		// Paris is saved after Lyon but starts earlier, at 9 against 14. The expected route "Paris
		// - Lyon" therefore proves the visits are ordered by start time, not by save order.
		visit(context, monday, 9, "Paris");

		ExpenseFileBean exf = new ExpenseFileBean(session);
		HttpServletRequest request;
		try {
			request = run(ExpenseFileInitializer.class, "ExpenseFile", exf, TestRequests.request(session));
		} finally {
			// Runs even if the initializer fails, so a counter the initializer created is still
			// cleaned up.
			if (!counted) for (Object cnt : CounterFactoryBean.list(context, counter)) made.add((BasicBean)cnt);
		}
		// The initializer saved the file itself, so it is reloaded by id to be recorded for
		// deletion.
		made.add(0, new ExpenseFileBean(exf.getID(), context));
		assertEquals(TestRequests.adminID(), exf.getExfActID());
		assertEquals(monday, exf.getExfBegDate());
		assertTrue(exf.getExfNumber() > 0);
		// A new file starts in the REDACT state.
		assertEquals(context.getDataDictionary().getRefIdByCode("ExfEfsID", "REDACT"), exf.getExfEfsID());
		assertEquals("Paris - Lyon", request.getAttribute("route"));
		assertEquals(Boolean.TRUE, request.getAttribute("isCreate"));
		assertEquals(Boolean.FALSE, request.getAttribute("isAccountant"));
		assertTrue(request.getAttribute("ExpenseKM") instanceof ExpenseKMBean);
	}

	@Test
	public void readExpenseFileShowsTheMileageOfItsFirstDay() throws Exception {
		FlContext context = TestContexts.get();
		HttpSession session = admin();
		ExpenseFileBean exf = new ExpenseFileBean(session);
		exf.setExfActID(TestRequests.adminID());
		exf.setExfBegDate(firstDayOfWeek(session));
		// The file begins on the first day of the week and the mileage entry is dated that same
		// day. That matching date is what makes read_expenseFile show it.
		save(exf, made);
		ExpenseKMBean exk = new ExpenseKMBean(session);
		exk.setExkExfID(exf.getID());
		exk.setExkDate(firstDayOfWeek(session));
		exk.setExkKM(120);
		save(exk, made);

		HttpServletRequest request = serve(session, "read_expenseFile", "id", exf.getID());
		assertEquals(exk.getID(), ((ExpenseKMBean)request.getAttribute("ExpenseKM")).getID());
		assertEquals(Boolean.TRUE, request.getAttribute("isRead"));
		assertEquals(Boolean.FALSE, request.getAttribute("isAdmin"));
		// No mileage rate is set up for this test, so the cost value is 0.
		assertEquals(0.0f, request.getAttribute("cotValue"));
	}

	@Test
	public void aNewExpenseOfTheDayAfterNextTakesTheVatAndRecoverabilityOfTheFirstType() throws Exception {
		FlContext context = TestContexts.get();
		DataDictionary dico = context.getDataDictionary();
		String vat = TestReferences.add("Vat", "NORMAL", "Normal rate");
		refs.add(vat);
		RefValuesBean rate = new RefValuesBean(vat, context);
		rate.setRefNu1(20);
		rate.save();
		// The data dictionary is reloaded so that getRefDisp on the next line reads the rate of 20
		// that was just saved.
		dico.reload();
		// Ties the MEAL expense type to the VAT rate display and the recoverability display "Oui".
		String meal = TestReferences.add("Ext", "MEAL", String.valueOf(dico.getRefDisp("Vat", "Nu1", vat)), "Oui");
		refs.add(meal);

		HttpSession session = admin();
		Calendar day = Calendar.getInstance();
		day.setTime(today(0));
		String date = Utils.formatToWebDate(session, day.getTime(), false);
		// The request passes today's date with index 2. The expected expDate is that date moved
		// two days ahead.
		day.add(Calendar.DATE, 2);
		HttpServletRequest request = run(ExpenseInitializer.class, "Expense", new ExpenseBean(session),
				TestRequests.request(session, "expExfID", "exf1", "expDate", date, "index", "2"));
		assertEquals(Utils.formatToWebDate(session, day.getTime(), false), request.getAttribute("expDate"));
		assertEquals("exf1", request.getAttribute("expExfID"));
		// The implode attributes list the expense types as quoted strings. Here there is only the
		// MEAL type and its recoverable flag.
		assertEquals("\"" + meal + "\"", request.getAttribute("extIDImplode"));
		assertEquals("\"true\"", request.getAttribute("extRecoverableImplode"));
		assertEquals(20.0f, request.getAttribute("expVATRate"));
		assertEquals("Oui", request.getAttribute("expRecoverableDisplay"));
	}

	@Test
	public void aNewExpenseCategoryIsOfTheCampaignOfThePage() throws Exception {
		CampaignBean cpg = new CampaignBean(TestContexts.get());
		cpg.setCpgTitle("Trade show");
		save(cpg, made);
		HttpSession session = admin();
		ExpenseCategoryBean exc = new ExpenseCategoryBean(session);
		// The pair maps the initExcCpgID init_param to the request parameter of the same name,
		// which carries the campaign id.
		run(ExpenseCategoryInitializer.class, "ExpenseCategory", exc, TestRequests.request(session, "initExcCpgID", cpg.getID()),
				"initExcCpgID", "initExcCpgID");
		assertEquals(cpg.getID(), exc.getExcCampID());
	}
}
