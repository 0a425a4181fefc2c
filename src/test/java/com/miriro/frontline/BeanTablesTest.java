/*
 * Finds every concrete BasicBean class in the compiled package directory, builds each one and runs
 * against its table a select that yields one row, so that populateStandardsFromRS reads every
 * standard column the bean expects. Failures are collected instead of thrown, so one run reports
 * every broken table.
 */
package com.miriro.frontline;

import static org.junit.Assert.assertTrue;

import java.io.File;
import java.lang.reflect.Modifier;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class BeanTablesTest {

	/**
	 * Each concrete bean of com.miriro.frontline, made as BasicBean.list makes it, reads its
	 * standard columns from one row of its own table: a row of the table, or the all-null row
	 * of the outer join when it is empty. A missing table or column fails here.
	 */
	@Test
	public void everyBeanTableAnswersItsBeanSelect() throws Exception {
		FlContext context = TestContexts.get();
		File dir = new File(BasicBean.class.getProtectionDomain().getCodeSource().getLocation().toURI());
		String[] names = new File(dir, "com/miriro/frontline").list();
		List<String> failures = new ArrayList<String>();
		int beans = 0;
		Connection con = context.getConnection();
		try {
			for (String name : names) {
				// Names with a "$" are inner or anonymous classes; the six characters cut off are
				// ".class".
				if (!name.endsWith(".class") || name.indexOf('$') >= 0) continue;
				Class type = Class.forName("com.miriro.frontline." + name.substring(0, name.length() - 6));
				if (!BasicBean.class.isAssignableFrom(type) || Modifier.isAbstract(type.getModifiers())) continue;
				BasicBean bean = (BasicBean)type.newInstance();
				bean.setContext(context);
				String table = bean.getSqlTableName();
				beans++;
				Statement stmt = con.createStatement();
				try {
					// The one-row subquery joined ON 1 = 1 gives a row even for an empty table,
					// and LIMIT 1 keeps one row of a full table.
					ResultSet rs = stmt.executeQuery("SELECT t.* FROM (SELECT 1 AS one) o LEFT JOIN " + table + " t ON 1 = 1 LIMIT 1");
					rs.next();
					bean.populateStandardsFromRS(rs);
				} catch (Exception e) {
					failures.add(type.getSimpleName() + " (" + table + "): " + e);
				} finally {
					stmt.close();
				}
			}
		} finally {
			con.close();
		}
		// Guards against a scan that finds almost no classes, which would let the failure check
		// pass on nothing.
		assertTrue("beans found: " + beans, beans > 150);
		assertTrue(failures.size() + " bean tables fail:\n" + String.join("\n", failures), failures.isEmpty());
	}
}
