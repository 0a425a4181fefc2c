package com.miriro.frontline.controller.actions;

import static com.miriro.frontline.controller.actions.MappedActions.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import java.util.Arrays;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.junit.Test;

import com.miriro.frontline.ActorBean;
import com.miriro.frontline.BasicBean;
import com.miriro.frontline.TestContexts;
import com.miriro.frontline.TestRequests;
import com.miriro.frontline.helper.authentication.AuthenticationHelper;

/**
 * An actor's own account on its mapped paths: checkPassword.fl (CheckPasswordAction) judges a password,
 * changePassword.fl (ChangePasswordAction) changes it given the old one, logout.fl (LogoutAction) marks the actor
 * inactive and ends the session.
 */
public class AccountActionsTest {

	@Test
	public void thePasswordIsCheckedChangedAndTheActorLogsOut() throws Exception {
		String login = "acct" + System.nanoTime();
		ActorBean actor = new ActorBean(TestContexts.get());
		actor.setActLogin(login);
		actor.setActName("Account");
		actor.setActPwd("Old-Passw0rd!", true);
		assertEquals(BasicBean.SUCCESS, actor.save().getStatus());
		try {
			HttpSession admin = MappedActions.admin();
			MappedActions actions = new MappedActions();
			HttpServletRequest empty = actions.run("checkPassword.fl", admin, "login", login, "pwd", "");
			assertEquals("/views/json.jsp", empty.getAttribute("forwardedTo"));
			assertEquals("{\"status\" : \"KO\"}", empty.getAttribute("json"));

			HttpServletRequest wrong = actions.run("changePassword.fl", TestRequests.session(null), "login", login, "old", "Bad-Passw0rd!",
					"newPwd", "New-Passw0rd!");
			assertNotNull(wrong.getAttribute("errorMsg"));
			HttpServletRequest change = actions.run("changePassword.fl", TestRequests.session(null), "login", login, "old", "Old-Passw0rd!",
					"newPwd", "New-Passw0rd!");
			assertEquals("/views/json.jsp", change.getAttribute("forwardedTo"));
			assertNull(change.getAttribute("errorMsg"));
			assertEquals(actor.getID(), AuthenticationHelper.authenticateActor(TestContexts.get(), login, "New-Passw0rd!"));

			HttpSession own = TestRequests.session(null);
			own.setAttribute("actorID", actor.getID());
			HttpServletRequest logout = actions.run("logout.fl", own);
			assertEquals("/login.jsp", logout.getAttribute("forwardedTo"));
			assertNull(own.getAttribute("actorID"));
			assertEquals(Arrays.asList("INACTIF"), row("SELECT RefVal FROM Actor JOIN RefValues ON RefID = ActStaID WHERE ActID = ?", actor.getID()));
		} finally {
			actor.delete();
		}
	}
}
