/*
 * Reads a Configurator once from a base mapping folder and a custom mapping folder used for
 * testing, then checks what it parsed: an action's class, params, ordered tasks, forwards and
 * exception page, a custom mapping overriding a base one, and the global lookups. The configurator
 * is static and shared, so every test reads the same parsed result and none of them may change it.
 */
package com.miriro.frontline.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

import com.miriro.frontline.AccessDeniedException;
import com.miriro.frontline.FieldNotInitializedException;

public class ConfiguratorTest {

	private static Configurator config;

	@BeforeClass
	public static void read() throws Exception {
		// The second folder holds the custom mappings that customMappingsReplaceTheBaseOnes
		// expects to override the first.
		config = new Configurator("configurator_test/mappings/", "configurator_test/custom/");
	}

	@Test
	public void readsAnActionWithItsParamsTasksForwardsAndExceptions() {
		ActionDescriber read = config.getActionDescriberFromPath("readPerson");
		assertEquals("com.miriro.frontline.controller.actions.ReadAction", read.getClassName());
		assertEquals("person", read.getParams().get("beanName"));
		// ActionName holds the action's own path and sits in params beside the declared beanName.
		assertEquals("readPerson", read.getParams().get("ActionName"));
		assertFalse(read.isAllowAnonymous());

		// Tasks keep their declared order, the initializer first and the sub-action second, and
		// the raw list needs each entry cast to its describer type.
		List tasks = read.getTasks();
		assertEquals(2, tasks.size());
		InitializerDescriber initializer = (InitializerDescriber) tasks.get(0);
		assertEquals("com.miriro.frontline.initializers.PersonReadInitializer", initializer.getClassName());
		assertEquals("per", initializer.getId());
		assertEquals("request", initializer.getScope());
		SubActionDescriber subAction = (SubActionDescriber) tasks.get(1);
		assertEquals("/x.jsp", subAction.getParams().get("page"));
		assertTrue(((ForwardDescriber) subAction.getResults().get("success")).isContinueToNext());

		ForwardDescriber success = (ForwardDescriber) read.getForwards().get("success");
		assertEquals("/views/read.jsp", success.getPage());
		assertEquals("home", ((ForwardDescriber) read.getForwards().get("failure")).getAction());

		// For AccessDeniedException the page is found on the action itself.
		assertEquals("/errors/denied.jsp", read.getExceptionDescriberFromException(new AccessDeniedException()).getPage());
	}

	@Test
	public void customMappingsReplaceTheBaseOnes() {
		ActionDescriber login = config.getActionDescriberFromPath("login");
		assertTrue(login.isAllowAnonymous());
		assertEquals("/custom_home.jsp", ((ForwardDescriber) login.getForwards().get("success")).getPage());
	}

	@Test
	public void globalExceptionPagesFollowTheExceptionClassChain() {
		// FieldNotInitializedException resolves through its class chain to the FrontlineException
		// page, while an exception with no mapped ancestor gives null.
		assertEquals("/errors/FrontlineException.jsp",
				config.getExceptionDescriberFromException(new FieldNotInitializedException("x")).getPage());
		assertNull(config.getExceptionDescriberFromException(new IllegalStateException()));
		assertEquals("/home.jsp", config.getDefaultPage());
		assertEquals("/login.jsp", config.getLoginPage());
	}
}
