/*
 * Declares TestWizard, a wizard with two checks and two notes, one of which throws. It runs that
 * wizard through the controller servlet and reads what the action leaves in the request: the
 * checks grouped by data type, the notes that returned, and an exception for each note that threw.
 * A second test builds task checks to show that a parameter set on one builder does not carry over
 * to another.
 */
package com.miriro.frontline.wizard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.junit.Test;

import com.miriro.frontline.TestRequests;
import com.miriro.frontline.checker.Checker;
import com.miriro.frontline.checker.Checkers;
import com.miriro.frontline.controller.actions.wizard.WizardCheckMethodDisplayable;
import com.miriro.frontline.controller.actions.wizard.WizardExceptionDisplayable;
import com.miriro.frontline.wizard.core.Wizard;
import com.miriro.frontline.wizard.core.WizardCheck;
import com.miriro.frontline.wizard.core.WizardNote;
import com.miriro.frontline.wizard.core.WizardStatus;

/**
 * A wizard run by executeWizard (ExecuteWizardAction) behind the licence step: WizardService finds the @Wizard class, runs its check and note methods, and
 * the action puts the checks by data type, the notes and the methods that failed in the request.
 */
public class WizardTest {

	@Wizard(id = "testWizard", name = "Test wizard")
	public static class TestWizard {
		@WizardCheck(description = "Importances")
		public Checker importances() {
			return Checkers.checks().refTable().withRadical("Imp").isValid();
		}

		/**
		 * Like importances it checks a reference table by radical, but here the test expects a
		 * failure with the code NOT CONTAINS VALUE.
		 */
		@WizardCheck
		public Checker states() {
			return Checkers.checks().refTable().withRadical("Tyb").isValid();
		}

		@WizardNote
		public String note() {
			return "read by the test";
		}

		/**
		 * Throws so the test can see a failing note reported as a wizard exception with this
		 * message instead of as a note.
		 */
		@WizardNote
		public String broken() {
			throw new IllegalStateException("no note");
		}
	}

	@Test
	@SuppressWarnings("unchecked")
	public void runsTheChecksAndNotesOfTheWizardAsked() throws Exception {
		HttpServletRequest request = run("testWizard");
		// Both checks fall under the data type TablesBean, so there is one group.
		Map<String, Collection<WizardCheckMethodDisplayable>> checks = (Map<String, Collection<WizardCheckMethodDisplayable>>)request.getAttribute("checkers");
		assertEquals(1, checks.size());
		// The test relies on the group yielding importances before states.
		Iterator<WizardCheckMethodDisplayable> byTable = checks.get("TablesBean").iterator();
		WizardCheckMethodDisplayable importances = byTable.next();
		assertEquals("importances", importances.getMethodName());
		assertEquals(WizardStatus.SUCCESS.getIconPath(), importances.getStatusIconPath());
		// A passing check has no failure code.
		assertNull(importances.getFailureCode());
		WizardCheckMethodDisplayable states = byTable.next();
		assertEquals(WizardStatus.FAILURE.getIconPath(), states.getStatusIconPath());
		assertEquals("NOT CONTAINS VALUE", states.getFailureCode());
		// Only the note that returned is listed; the throwing one is left out.
		assertEquals(Arrays.asList("read by the test"), request.getAttribute("notes"));
		List<WizardExceptionDisplayable> errors = (List<WizardExceptionDisplayable>)request.getAttribute("wizardExceptions");
		assertEquals(1, errors.size());
		assertEquals("no note", errors.get(0).getMessage());

		// An unknown code leaves no checkers attribute, and run asserts its forward to failure.
		assertNull(run("noSuchWizard").getAttribute("checkers"));
	}

	@Test
	public void aTaskParameterNarrowsOnlyTheCheckItIsGivenTo() throws Exception {
		// Called only for its effect; the returned ID is not used.
		TestRequests.adminID();
		// Built with a parameter and never checked, so the next check must not pick up POPMAIL
		// from it.
		Checkers.checks().flTask().withParameter("POPMAIL").withClassName("com.miriro.frontline.OperationGroupAction");
		// the snapshot task has no parameter
		Checkers.checks().flTask().withClassName("com.miriro.frontline.kpi.tasks.RunSnapshotsTask").doesExist().check();
	}

	/** executeWizard through ControllerServlet, for the administrator. */
	private static HttpServletRequest run(String code) throws Exception {
		List<String> forwards = new ArrayList<String>();
		// The request goes to /executeWizard.fl with wizcode set, in the administrator's session.
		HttpServletRequest request = TestRequests.at(TestRequests.request(TestRequests.session(TestRequests.adminID()), "wizcode", code), "/executeWizard.fl");
		TestRequests.controllerServlet(forwards).service(request, TestRequests.response(new ByteArrayOutputStream(), new HashMap<String, Object>()));
		// Exactly one forward is expected: result.jsp with fwd=success for testWizard and
		// fwd=failure for any other code.
		assertEquals(Arrays.asList("/views/result.jsp?fwd=" + ("testWizard".equals(code) ? "success" : "failure")), forwards);
		return request;
	}
}
