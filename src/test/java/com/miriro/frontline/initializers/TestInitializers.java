/*
 * Runs initializers as the controller would, for the initializer tests. serve builds a request and
 * passes it through the shared ControllerServlet at an action path. run turns name/method pairs
 * into init_param elements, and mapped wraps them in an initializer element, reads it with the
 * Configurator's reader and processes it with the servlet's processInitializer, both called
 * reflectively. save and delete track the beans a test makes so they are removed newest first.
 */
package com.miriro.frontline.initializers;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.StringReader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

import com.miriro.frontline.BasicBean;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.OperationResult;
import com.miriro.frontline.TestContexts;
import com.miriro.frontline.TestRequests;
import com.miriro.frontline.controller.Configurator;
import com.miriro.frontline.controller.ControllerServlet;
import com.miriro.frontline.controller.InitializerDescriber;

/**
 * ControllerServlet with web.xml's init-params, for the initializers' tests: serve() runs a mapped action, run()
 * and mapped() run an initializer as the servlet runs an action's &lt;initializer class id scope="request"&gt;
 * element of a mapping.
 */
final class TestInitializers {

	/**
	 * Created by servlet() on first use and reused by every later call.
	 */
	private static ControllerServlet servlet;

	private TestInitializers() {
	}

	/** A session of the administrator. */
	static HttpSession admin() throws Exception {
		// Its result is unused; the call runs only for its side effect, before the session is
		// built.
		TestContexts.get();
		return TestRequests.session(TestRequests.adminID());
	}

	/** Saves the bean, which must succeed, first in the list of the beans to delete. */
	static <T extends BasicBean> T save(T bean, List<BasicBean> made) throws Exception {
		OperationResult result = bean.save();
		// The result's message is the assertion text, so a failed save shows why it failed.
		assertEquals(result.getMessage(), BasicBean.SUCCESS, result.getStatus());
		// Prepending keeps the newest bean first, so delete removes an entry before the rows it
		// points to.
		made.add(0, bean);
		return bean;
	}

	/** Deletes the beans, which must succeed. */
	static void delete(List<BasicBean> made) throws Exception {
		// Works on a copy and clears the caller's list first, so the list never holds beans
		// already handed to delete.
		List<BasicBean> beans = new ArrayList<BasicBean>(made);
		made.clear();
		for (BasicBean bean : beans) assertEquals(bean.getClass().getSimpleName(), BasicBean.SUCCESS, bean.delete().getStatus());
	}

	/** Today at 00:00, plus the hours. */
	static Date today(int hours) {
		Calendar cal = Calendar.getInstance();
		cal.set(Calendar.HOUR_OF_DAY, 0);
		cal.set(Calendar.MINUTE, 0);
		cal.set(Calendar.SECOND, 0);
		cal.set(Calendar.MILLISECOND, 0);
		// Example: today(9) is 09:00 today; hours of 24 or more, or below zero, roll into another
		// day.
		cal.add(Calendar.HOUR_OF_DAY, hours);
		return cal.getTime();
	}

	/** The minutes of the day of the time. */
	static int minutes(Date time) {
		Calendar cal = Calendar.getInstance();
		cal.setTime(time);
		// Example: 14:30 gives 14 × 60 + 30 = 870.
		return cal.get(Calendar.HOUR_OF_DAY) * 60 + cal.get(Calendar.MINUTE);
	}

	/** The request of the session with these parameters, once the servlet has served it at the path (e.g. "read_person"). */
	static HttpServletRequest serve(HttpSession session, String path, String... nameValues) throws Exception {
		final HttpServletRequest request = TestRequests.request(session, nameValues);
		// For "read_person" the request is served at "/read_person.fl"; the response goes to a
		// discarded buffer and map, and the same request object is returned so attributes set
		// while serving can be read.
		servlet().service(TestRequests.at(request, "/" + path + ".fl"), TestRequests.response(new ByteArrayOutputStream(), new HashMap<String, Object>()));
		return request;
	}

	/**
	 * Runs the initializer on the bean, put in the request under id, with the init_params name1, method1,
	 * name2, method2... (each method gets the request parameter or attribute of its name); returns the request.
	 */
	static HttpServletRequest run(Class<? extends GenericInitializer> type, String id, BasicBean bean, HttpServletRequest request,
			String... nameMethods) throws Exception {
		StringBuilder params = new StringBuilder();
		// Names are taken two at a time, and an odd last one is ignored because i + 1 must stay
		// inside the array; for example ("reset", "resetLink") appends <init_param name="reset"
		// method="resetLink"/>.
		for (int i = 0; i + 1 < nameMethods.length; i += 2) {
			params.append("<init_param name=\"").append(nameMethods[i]).append("\" method=\"").append(nameMethods[i + 1]).append("\"/>");
		}
		return mapped(type, id, bean, request, params.toString());
	}

	/** The same, with these children of the initializer's element in a mapping, read as the Configurator reads them. */
	static HttpServletRequest mapped(Class<? extends GenericInitializer> type, String id, BasicBean bean, HttpServletRequest request,
			String children) throws Exception {
		ControllerServlet servlet = servlet();
		// Names are inserted as given, with no XML escaping.
		String xml = "<initializer class=\"" + type.getName() + "\" id=\"" + id + "\" scope=\"request\">" + children + "</initializer>";
		Element element = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new InputSource(new StringReader(xml)))
				.getDocumentElement();
		Method read = Configurator.class.getDeclaredMethod("getInitializerDescriberFromNode", Node.class);
		read.setAccessible(true);
		Method process = ControllerServlet.class.getDeclaredMethod("processInitializer", InitializerDescriber.class,
				HttpServletRequest.class, FlContext.class);
		process.setAccessible(true);
		// The bean is put in the request under id before processing so that the initializer
		// changes this very bean.
		request.setAttribute(id, bean);
		try {
			process.invoke(servlet, read.invoke(Configurator.getInstance(), element), request, TestContexts.get());
		} catch (InvocationTargetException e) {
			// Unwraps the reflective wrapper so the test sees the initializer's own exception.
			throw (Exception)e.getCause();
		}
		return request;
	}

	private static synchronized ControllerServlet servlet() throws Exception {
		// Only the first call builds the servlet; synchronized keeps two concurrent first calls
		// from building two.
		if (servlet == null) servlet = TestRequests.controllerServlet(null);
		return servlet;
	}
}
