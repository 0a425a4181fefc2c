/*
 * Checks the account actions through MappedActions.run, which takes a path, a session and
 * name/value parameter pairs and returns the request, so the test reads the forward target and the
 * attributes the action set. Each test saves its own actor under a login made unique with
 * System.nanoTime, so repeated runs don't clash, and deletes it in finally. Results are confirmed
 * outside the action: by authenticating again with AuthenticationHelper or by querying the
 * database through row. recover supports the reset cases by writing a token and its date onto the
 * stored actor before following the link.
 */
package com.miriro.frontline.controller.actions;

import static com.miriro.frontline.controller.actions.MappedActions.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Date;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.junit.Test;

import com.miriro.frontline.ActorBean;
import com.miriro.frontline.BasicBean;
import com.miriro.frontline.TestContexts;
import com.miriro.frontline.TestRequests;
import com.miriro.frontline.helper.authentication.AuthenticationHelper;
import com.miriro.frontline.helper.custom.ActorHelper;

/**
 * An actor's own account on its mapped paths: checkPassword.fl (CheckPasswordAction) judges a password,
 * changePassword.fl (ChangePasswordAction) changes it given the old one, logout.fl (LogoutAction) marks the actor
 * inactive and ends the session, recoverPassword.fl (RecoverPasswordAction) takes a password reset link until its
 * token is older than Pwd.ExpirationTokenDelay days.
 */
public class AccountActionsTest {

	@Test
	public void thePasswordIsCheckedChangedAndTheActorLogsOut() throws Exception {
		String login = "acct" + System.nanoTime();
		ActorBean actor = new ActorBean(TestContexts.get());
		actor.setActLogin(login);
		actor.setActName("Account");
		// Old-Passw0rd! is the password the change below must be given as the old one.
		actor.setActPwd("Old-Passw0rd!", true);
		assertEquals(BasicBean.SUCCESS, actor.save().getStatus());
		try {
			HttpSession admin = MappedActions.admin();
			MappedActions actions = new MappedActions();
			// An empty password is judged KO and answered as JSON through /views/json.jsp.
			HttpServletRequest empty = actions.run("checkPassword.fl", admin, "login", login, "pwd", "");
			assertEquals("/views/json.jsp", empty.getAttribute("forwardedTo"));
			assertEquals("{\"status\" : \"KO\"}", empty.getAttribute("json"));

			// changePassword.fl runs from an anonymous session, naming the actor by login; a wrong
			// old password sets errorMsg.
			HttpServletRequest wrong = actions.run("changePassword.fl", TestRequests.session(null), "login", login, "old", "Bad-Passw0rd!",
					"newPwd", "New-Passw0rd!");
			assertNotNull(wrong.getAttribute("errorMsg"));
			HttpServletRequest change = actions.run("changePassword.fl", TestRequests.session(null), "login", login, "old", "Old-Passw0rd!",
					"newPwd", "New-Passw0rd!");
			assertEquals("/views/json.jsp", change.getAttribute("forwardedTo"));
			assertNull(change.getAttribute("errorMsg"));
			// Authenticating with the new password returns the actor's ID, proving the change was
			// stored.
			assertEquals(actor.getID(), AuthenticationHelper.authenticateActor(TestContexts.get(), login, "New-Passw0rd!"));

			HttpSession own = TestRequests.session(null);
			// logout.fl acts on the actor named by the session's actorID attribute, which it then
			// removes.
			own.setAttribute("actorID", actor.getID());
			HttpServletRequest logout = actions.run("logout.fl", own);
			assertEquals("/login.jsp", logout.getAttribute("forwardedTo"));
			assertNull(own.getAttribute("actorID"));
			// The actor's status reference reads INACTIF after logout, found by joining Actor to
			// RefValues on ActStaID.
			assertEquals(Arrays.asList("INACTIF"), row("SELECT RefVal FROM Actor JOIN RefValues ON RefID = ActStaID WHERE ActID = ?", actor.getID()));
		} finally {
			actor.delete();
		}
	}

	@Test
	public void aResetLinkHoldsUntilItsTokenExpires() throws Exception {
		String login = "reset" + System.nanoTime();
		ActorBean actor = new ActorBean(TestContexts.get());
		actor.setActLogin(login);
		actor.setActName("Reset");
		assertEquals(BasicBean.SUCCESS, actor.save().getStatus());
		// The shipped delay is kept to be put back in finally, since the cases below change it.
		String shipped = TestContexts.get().getContextParameter("Pwd.ExpirationTokenDelay");
		try {
			// a fresh link is taken
			assertEquals("success", recover(actor, 0, "One-Passw0rd!"));
			// With the delay at 2 days a token 30 days old is refused and the password stays
			// unchanged, while one 1 day old is taken; each call writes its own token, so the two
			// cases share none.
			TestContexts.get().setContextParameter("Pwd.ExpirationTokenDelay", "2");
			assertEquals("error", recover(actor, 30, "Two-Passw0rd!"));
			assertEquals("success", recover(actor, 1, "Two-Passw0rd!"));
		} finally {
			TestContexts.get().setContextParameter("Pwd.ExpirationTokenDelay", shipped);
			actor.delete();
		}
	}

	@Test
	public void thePasswordWarnsOfTheDaysLeftBeforeItExpires() throws Exception {
		ActorBean actor = new ActorBean(TestContexts.get());
		actor.setActLogin("expiry" + System.nanoTime());
		actor.setActName("Expiry");
		// Last changed 25 days ago with a 30-day expiry and a 7-day alert period: 30 - 25 = 5 days
		// are left, inside the alert window, so pwdWillExpire gives a number; 4 is allowed too, as
		// the hours already passed today may round the count down.
		actor.setActLastPwdUpd(new Date(System.currentTimeMillis() - 25 * 86400000L));
		assertEquals(BasicBean.SUCCESS, actor.save().getStatus());
		try {
			TestContexts.get().setContextParameter("Pwd.ExpirationDelay", "30");
			TestContexts.get().setContextParameter("Pwd.ExpirationAlertPeriod", "7");
			Integer days = ActorHelper.pwdWillExpire(TestContexts.get(), actor.getID());
			assertTrue(String.valueOf(days), days != null && days >= 4 && days <= 5);
		} finally {
			// Null clears both parameters for the tests that follow.
			TestContexts.get().setContextParameter("Pwd.ExpirationDelay", null);
			TestContexts.get().setContextParameter("Pwd.ExpirationAlertPeriod", null);
			actor.delete();
		}
	}

	/** Gives the actor a token of that many days and follows the link: "success" when the password changed, else "error". */
	private static String recover(ActorBean saved, int days, String pwd) throws Exception {
		// Loaded afresh from its ID on every call, so each save writes onto the stored row.
		ActorBean actor = new ActorBean(saved.getID(), TestContexts.get());
		// The token text holds the age, so the link followed names only the token just written.
		actor.setActPwdInitToken("tok" + days);
		// The token's date is days * 86400000 ms back, that many whole days before now.
		actor.setActLastPwdInitTokenUpd(new Date(System.currentTimeMillis() - days * 86400000L));
		assertEquals(BasicBean.SUCCESS, actor.save().getStatus());
		// The action's own result is ignored; success is judged by whether the new password now
		// authenticates to the same actor ID.
		new MappedActions().run("recoverPassword.fl", TestRequests.session(null), "login", actor.getActLogin(),
				"token", "tok" + days, "newPwd", pwd);
		// the change is kept even when the confirmation mail can't go (the actor has no mail here)
		return saved.getID().equals(AuthenticationHelper.authenticateActor(TestContexts.get(), actor.getActLogin(), pwd)) ? "success" : "error";
	}
}
