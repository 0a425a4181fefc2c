/*
 * Renders grid.tld tags through TestPages and checks what they write. The first test renders a
 * GridTag whose body renders two GridColumnTag children into it, on a request with objSql=Person,
 * and compares the whole output. The second builds a currency column through
 * MiriroGridColumn.factory and formats one amount with it.
 */
package com.miriro.frontline.grid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.servlet.http.HttpSession;

import org.junit.Test;

import com.miriro.frontline.TestContexts;
import com.miriro.frontline.TestPages;
import com.miriro.frontline.TestRequests;

/** The tags of grid.tld: a grid of the request's object with the columns it holds. */
public class GridTagsTest {

	@Test
	public void aGridWritesTheScriptThatBuildsItWithItsColumns() throws Exception {
		HttpSession session = TestRequests.session(TestRequests.adminID());
		TestPages.Page page = TestPages.page(session, "objSql", "Person");
		GridTag grid = new GridTag();
		grid.setName("persons");
		grid.setAjaxUrl("/xml_list.fl");
		grid.setHeight("200");
		// The columns are rendered inside the grid's body with the grid as parent; their
		// addJsonColumn calls come out in render order, after the grid's own script.
		page.render(grid, null, () -> {
			GridColumnTag name = new GridColumnTag();
			name.setPos("0");
			name.setWidth("30%");
			name.setPretext("<b>");
			page.render(name, grid);
			GridColumnTag created = new GridColumnTag();
			created.setPos("1");
			created.setFormat("date");
			page.render(created, grid);
		});
		// The data URL is the grid's ajax URL under the /frontline context, followed by the grid
		// name (lc), the JavaScript variable name and persons_$$nb=10.
		String url = "/frontline/xml_list.fl?lc=persons&nameGridJs=_grid__persons_js_&persons_$$nb=10";
		assertEquals("<script language=\"javascript\" type=\"text/javascript\" src=\"/frontline/js/grid/MiriroGrid.js\"></script>\n"
				+ "<script language=\"javascript\" type=\"text/javascript\" src=\"/frontline/js/miriro/libraries/json.org/json2/json2.js\"></script>\n\n"
				+ " <div ed:grid-name=\"persons\" id=\"_grid__persons_div_\" class=\"miriroGrid\" style=\"miriro:v2010;width:100%;\"></div>\n"
				+ "<script language=\"JavaScript\" type=\"text/JavaScript\">\n"
				+ "\tvar myAjaxURL_persons = '" + url + "';\n"
				+ "\tvar _grid__persons_js_= new MiriroGrid('" + url + "','Person','/frontline');\n"
				+ "_grid__persons_js_.allowUserUpdate(true);\n"
				+ "_grid__persons_js_.setGridHeight('200px');\n"
				+ "$(document).ready(function(){\n\t //columns to be added here\n"
				+ "  _grid__persons_js_.addJsonColumn({\"pos\":\"0\",\"width\":\"30%\",\"pretext\":\"\\u003cb\\u003e\"});\n"
				+ "  _grid__persons_js_.addJsonColumn({\"pos\":\"1\",\"format\":\"date\"});\n"
				+ " _grid__persons_js_.bindTo('_grid__persons_div_');\n})</script>\n\n&nbsp;\n", page.text());
		// The grid leaves this page attribute set to "1" once it has written its script includes.
		assertEquals("1", page.getAttribute("grid.javascript.included"));
	}

	@Test
	public void anAmountWithoutTheCurrencyOptionShowsTheDefaultCurrency() throws Exception {
		HttpSession session = TestRequests.session(TestRequests.adminID());
		// A currency field type makes the factory return a MiriroGridColumnCurrency, hence the
		// cast.
		MiriroGridColumnCurrency amount = (MiriroGridColumnCurrency) MiriroGridColumn.factory(session, TestContexts.get(), "Amount", false, GridData.FIELDTYPE_CURR, "10%");
		String cell = amount.format(Double.valueOf(12));
		// The number must come first, followed by a space, and must not end in "null", so a
		// default currency is shown when the column has none set.
		assertTrue(cell, cell.startsWith("12 ") && !cell.endsWith("null"));
	}
}
