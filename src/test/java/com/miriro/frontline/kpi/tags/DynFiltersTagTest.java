/*
 * Renders DynFiltersTag on a test page and checks the select it writes. Two dynamic filters are
 * saved, and a time axis and a display are put in request attributes under the names the tag is
 * given. The expected markup offers only the last-three-months filter for this axis and marks it
 * selected, because the display's second filter points to it. A second render on a fresh page
 * without those attributes must fall back to the undefined-axis message, and both filters are
 * deleted in finally.
 */
package com.miriro.frontline.kpi.tags;

import static org.junit.Assert.assertEquals;

import javax.servlet.http.HttpSession;

import org.junit.Test;

import com.miriro.frontline.BasicBean;
import com.miriro.frontline.DynamicFilterBean;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.SnapshotDisplayBean;
import com.miriro.frontline.TestContexts;
import com.miriro.frontline.TestPages;
import com.miriro.frontline.TestRequests;
import com.miriro.frontline.kpi.TimeAxis;
import com.miriro.frontline.kpi.filters.LastThreeMonthFilter;
import com.miriro.frontline.kpi.filters.LoggedInActorFilter;

/** The tag of kpi.tld: the choice of the dynamic filters of a display's axis. */
public class DynFiltersTagTest {

	@Test
	public void theFiltersThatCanFilterTheAxisAreOfferedWithTheDisplaysOneSelected() throws Exception {
		FlContext context = TestContexts.get();
		HttpSession session = TestRequests.session(TestRequests.adminID());
		DynamicFilterBean lastMonths = filter(context, "L3M", LastThreeMonthFilter.class);
		// Saved so that there is a filter the tag must leave out of this axis's list.
		DynamicFilterBean me = filter(context, "ME", LoggedInActorFilter.class);
		try {
			TestPages.Page page = TestPages.page(session);
			page.getRequest().setAttribute("axis", new TimeAxis("CREATED", null, "PerCrDt", null));
			SnapshotDisplayBean display = new SnapshotDisplayBean(context);
			display.setSdiFilter2DfiID(lastMonths.getID());
			page.getRequest().setAttribute("display", display);
			DynFiltersTag tag = new DynFiltersTag();
			tag.setName("filter2");
			tag.setAxis("axis");
			// Axis number 2 ties the tag to the display's second filter, which is why
			// setSdiFilter2DfiID decides the selected option.
			tag.setAxisNum("2");
			tag.setSdi("display");
			tag.setStyleClass("kpi");
			page.render(tag);
			assertEquals("<select width=\"200px\" name=\"filter2\" class=\"kpi\"><option value=\"__null__\">--</option>"
					+ "<option value=\"" + lastMonths.getID() + "\" selected=\"selected\">L3M</option></select>", page.text());

			// The same configured tag on a new page whose request holds neither the axis nor the
			// display attribute.
			page = TestPages.page(session);
			page.render(tag);
			assertEquals("<p>Axis undef</p>", page.text());
		} finally {
			lastMonths.delete();
			me.delete();
		}
	}

	private static DynamicFilterBean filter(FlContext context, String code, Class<?> type) throws Exception {
		DynamicFilterBean filter = new DynamicFilterBean(context);
		filter.setDfiCode(code);
		filter.setDfiClassName(type.getName());
		assertEquals(BasicBean.SUCCESS, filter.save().getStatus());
		return filter;
	}
}
