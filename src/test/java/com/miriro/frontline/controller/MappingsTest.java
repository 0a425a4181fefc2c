/*
 * Reads the shipped mappings, collects every class and page they name, and gathers each fault into
 * one list so a single assertion reports them all at once. Classes are loaded without being
 * initialized and checked for kind, pages are looked up under src/main/webapp, and pages ending in
 * .fl are matched against the mapped paths. Action classes found on disk beside Action are then
 * checked against the classes the mappings name and the text of the XML comments in the mapping
 * files.
 */
package com.miriro.frontline.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import org.junit.Test;

import com.miriro.frontline.controller.actions.Action;
import com.miriro.frontline.initializers.GenericInitializer;

/**
 * The shipped mappings hold together: their classes exist and are of the right kind, their pages exist under
 * src/main/webapp (or, for a page *.fl, are mapped paths), and every Action of controller/actions is mapped or named in a comment of the mapping files.
 */
public class MappingsTest {

	@Test
	public void everyMappedClassAndPageExistsAndEveryActionIsMapped() throws Exception {
		Configurator config = new Configurator("META-INF/mappings/", "META-INF/custom_mappings/");
		List<String> faults = new ArrayList<String>();
		// A set, since many forwards point to the same page.
		Set<String> pages = new HashSet<String>();
		pages.add(config.getDefaultPage());
		pages.add(config.getLoginPage());
		pages.add(config.getMasterPage());
		pages.addAll(config.getDefaultPages().values());
		for (Object e : config.getExceptions().values()) pages.add(((ExceptionDescriber)e).getPage());
		Set<String> mapped = new HashSet<String>();
		for (Object a : config.getActions().values()) {
			ActionDescriber action = (ActionDescriber)a;
			mapped.add(action.getClassName());
			check(action.getPath(), action.getClassName(), Action.class, faults);
			for (Object f : action.getForwards().values()) pages.add(((ForwardDescriber)f).getPage());
			for (ExceptionDescriber e : action.getActionExceptions().values()) pages.add(e.getPage());
			for (Object t : action.getTasks()) {
				if (t instanceof InitializerDescriber) {
					check(action.getPath(), ((InitializerDescriber)t).getClassName(), GenericInitializer.class, faults);
				} else {
					SubActionDescriber sub = (SubActionDescriber)t;
					mapped.add(sub.getClassName());
					check(action.getPath(), sub.getClassName(), Action.class, faults);
					for (Object f : sub.getResults().values()) pages.add(((ForwardDescriber)f).getPage());
				}
			}
		}
		// Stops a wrong folder from giving an empty configuration that would pass with no faults.
		assertTrue(config.getActions().size() > 500);
		for (String page : pages) {
			// Any query string is cut off before the lookup, and a null page is skipped.
			String file = page == null ? null : page.replaceFirst("\\?.*", "");
			// For /read_actor.fl, say, the leading slash and .fl are stripped and read_actor must
			// be a mapped path; any other page must be a file under src/main/webapp.
			if (file != null && file.endsWith(".fl") ? !config.getActions().containsKey(file.substring(1, file.length() - 3))
					: file != null && !new File("src/main/webapp" + file).isFile()) faults.add("no page " + page);
		}

		StringBuilder comments = new StringBuilder();
		try (Stream<Path> files = Files.list(Paths.get("src/main/resources/META-INF/mappings"))) {
			for (Path file : (Iterable<Path>)files::iterator) {
				// DOTALL lets a comment span several lines, and the reluctant .*? ends each match
				// at the first closing marker, so separate comments are not merged.
				Matcher m = Pattern.compile("<!--(.*?)-->", Pattern.DOTALL).matcher(new String(Files.readAllBytes(file), StandardCharsets.UTF_8));
				while (m.find()) comments.append(m.group(1));
			}
		}
		// The folder holding Action.class is the root of the actions package, which requires the
		// compiled classes to be plain files on disk.
		Path classes = Paths.get(Action.class.getResource("Action.class").toURI()).getParent();
		String pkg = Action.class.getPackage().getName();
		try (Stream<Path> files = Files.walk(classes)) {
			for (Path file : (Iterable<Path>)files::iterator) {
				if (!file.toString().endsWith(".class")) continue;
				// A file at sub/Foo.class under that folder becomes pkg.sub.Foo, and nested
				// classes keep their $ in the name.
				String name = pkg + "." + classes.relativize(file).toString().replace(".class", "").replace(File.separatorChar, '.');
				// false loads the class without running its static initializers.
				Class<?> type = Class.forName(name, false, getClass().getClassLoader());
				// Only concrete Actions are checked; one passes if a mapping names it or its
				// simple name appears anywhere in the comments.
				if (Action.class.isAssignableFrom(type) && !Modifier.isAbstract(type.getModifiers()) && !mapped.contains(name)
						&& comments.indexOf(type.getSimpleName()) < 0) faults.add("not mapped " + name);
			}
		}
		assertEquals(new ArrayList<String>(), faults);
	}

	/**
	 * Records a fault, prefixed with the action path, when the class cannot be found, is not a
	 * subtype of kind, or is abstract.
	 */
	private static void check(String path, String className, Class<?> kind, List<String> faults) {
		try {
			Class<?> type = Class.forName(className, false, MappingsTest.class.getClassLoader());
			if (!kind.isAssignableFrom(type) || Modifier.isAbstract(type.getModifiers()))
				faults.add(path + ": " + className + " is no concrete " + kind.getSimpleName());
		} catch (ClassNotFoundException ex) {
			faults.add(path + ": no class " + className);
		}
	}
}
