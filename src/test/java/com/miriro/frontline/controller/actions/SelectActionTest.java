/*
 * Calls the selection actions through MappedActions with an admin session and reads what they put
 * on the request: field tables, GridData grids and beans. The selection fields of Enterprise are
 * set through MappedActions.enterpriseObject and reset to null in finally, so other tests find the
 * object without them. Rows are made either as beans, deleted through delete(), or with
 * TaskRuns.row and deleted with SQL, children before the rows they point at.
 */
package com.miriro.frontline.controller.actions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Hashtable;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.junit.Test;

import com.miriro.frontline.BasicBean;
import com.miriro.frontline.EnterpriseBean;
import com.miriro.frontline.OpportunityBean;
import com.miriro.frontline.PopulationBean;
import com.miriro.frontline.ProductBean;
import com.miriro.frontline.ProductOpportunityBean;
import com.miriro.frontline.TaskRuns;
import com.miriro.frontline.TestContexts;
import com.miriro.frontline.grid.GridData;

/**
 * SelectAction, the selection popup of an object, on its two mapped paths: select.fl refuses an object with no
 * selection fields, select_multiple.fl gives the fields to search on, the grid of objects and the grid of the
 * objects picked, popOperationsSelect.fl the fields to search on and the grid; selectList.fl without a page size gives every row, popOperationsSelectList.fl the populations
 * like the one given, selectProdOpp.fl the product and the opportunity of a product line and its price, selectListObjArg.fl the
 * objection arguments, prdFamEmbCustomList.fl the products of a family to pick, selectCouplePopObjActionList.fl
 * the journalists to pick.
 */
public class SelectActionTest {

	@Test
	public void theSelectionGivesTheObjectsSelectionFieldsAndGrids() throws Exception {
		HttpSession session = MappedActions.admin();
		MappedActions actions = new MappedActions();
		// At this point Enterprise has no ObjSelectFields, so select.fl forwards to failure with
		// an ErrorMsg.
		HttpServletRequest none = actions.run("select.fl", session, "type", "Enterprise");
		assertEquals("/views/result.jsp?fwd=failure", none.getAttribute("forwardedTo"));
		assertNotNull(none.getAttribute("ErrorMsg"));

		// Two fields separated by |: EntCorpName alone, and EntCity with the label "Town".
		MappedActions.enterpriseObject("ObjSelectFields", "{EntCorpName}|{\"Town\", EntCity}");
		try {
			HttpServletRequest request = actions.run("select_multiple.fl", session, "type", "Enterprise");
			assertEquals("/views/result.jsp?fwd=success", request.getAttribute("forwardedTo"));
			Vector<Hashtable<String, Object>> fields = (Vector<Hashtable<String, Object>>)request.getAttribute("vectFld");
			// Each entry of vectFld holds its field names as a list under fld and its label under
			// disp; only the second entry has a label here.
			assertEquals(Arrays.asList(Arrays.asList("EntCorpName"), Arrays.asList("EntCity"), "Town"),
					Arrays.asList(fields.get(0).get("fld"), fields.get(1).get("fld"), fields.get(1).get("disp")));
			assertEquals("select", request.getAttribute("gridName"));
			assertNotNull(request.getAttribute("select"));
			// The grid has one column per selection field, 2 here.
			assertEquals(2, ((GridData)request.getAttribute("result")).getNbColumns());
		} finally {
			MappedActions.enterpriseObject("ObjSelectFields", null);
		}
	}

	@Test
	public void thePopulationSelectionGivesAFieldWithoutItsOwnLabel() throws Exception {
		// A single field with no label; the test checks only its field list and that a select grid
		// is set.
		MappedActions.enterpriseObject("ObjSelectFields", "{EntCorpName}");
		try {
			HttpServletRequest request = new MappedActions().run("popOperationsSelect.fl", MappedActions.admin(), "type", "Enterprise");
			Vector<Hashtable<String, Object>> fields = (Vector<Hashtable<String, Object>>)request.getAttribute("vectFld");
			assertEquals(Arrays.asList("EntCorpName"), fields.get(0).get("fld"));
			assertNotNull(request.getAttribute("select"));
		} finally {
			MappedActions.enterpriseObject("ObjSelectFields", null);
		}
	}

	@Test
	public void theSelectListsGiveEveryRowAndThePopulationsLikeTheOneGiven() throws Exception {
		HttpSession session = MappedActions.admin();
		MappedActions actions = new MappedActions();
		EnterpriseBean one = EnterpriseActionsTest.enterprise("Select One");
		EnterpriseBean two = EnterpriseActionsTest.enterprise("Select Two");
		PopulationBean first = population("Select A");
		PopulationBean second = population("Select B");
		try {
			HttpServletRequest all = actions.run("selectList.fl", session, "type", "Enterprise");
			// Without a page size every Enterprise row is in the grid, so its row count equals a
			// COUNT(*) over the whole table.
			assertEquals(Integer.parseInt(MappedActions.row("SELECT COUNT(*) FROM Enterprise").get(0)),
					((GridData)all.getAttribute("select")).getNbRows());

			// popID names the population the others are compared with.
			HttpServletRequest alike = actions.run("popOperationsSelectList.fl", session, "type", "Population", "popID", first.getID());
			assertEquals("/views/result.jsp?fwd=success", alike.getAttribute("forwardedTo"));
			// The check is at least 2 rather than an exact count, since the base may hold other
			// populations besides the two made here.
			assertTrue(((GridData)alike.getAttribute("select")).getNbRows() >= 2);
		} finally {
			// Wall posts of both enterprises are dropped before the beans are deleted.
			MappedActions.dropWallPosts(one.getID());
			MappedActions.dropWallPosts(two.getID());
			for (BasicBean bean : new BasicBean[] { one, two, first, second }) {
				bean.delete();
			}
		}
	}

	@Test
	public void aProductLineOpensItsProductAndItsOpportunity() throws Exception {
		ProductBean product = new ProductBean(TestContexts.get());
		product.setPrdName("Widget");
		assertEquals(BasicBean.SUCCESS, product.save().getStatus());
		OpportunityBean opportunity = new OpportunityBean(TestContexts.get());
		opportunity.setOppTitle("Deal");
		assertEquals(BasicBean.SUCCESS, opportunity.save().getStatus());
		ProductOpportunityBean line = new ProductOpportunityBean(TestContexts.get());
		line.setProPrdID(product.getID());
		line.setProOppID(opportunity.getID());
		assertEquals(BasicBean.SUCCESS, line.save().getStatus());
		try {
			// ProID names the product line; the action puts its product and opportunity on the
			// request as beans.
			HttpServletRequest request = new MappedActions().run("selectProdOpp.fl", MappedActions.admin(), "ProID", line.getID());
			assertEquals(product.getID(), ((ProductBean)request.getAttribute("Product")).getID());
			assertEquals(opportunity.getID(), ((OpportunityBean)request.getAttribute("Opportunity")).getID());
		} finally {
			line.delete();
			opportunity.delete();
			product.delete();
		}
	}

	@Test
	public void aProductLineWithoutUnitPriceTakesThePriceOfItsOpportunitysPricing() throws Exception {
		// The product costs 100. A line of the Club pricing varies it by an absolute 30, an
		// enterprise uses that pricing, and the opportunity belongs to that enterprise. The
		// product line has no unit price, so 100 - 30 = 70 is expected.
		String product = TaskRuns.row("Product", "Prd", "PrdName", "Priced widget", "PrdPrice", 100);
		String pricing = TaskRuns.row("Pricing", "Prc", "PrcName", "Club");
		String discount = TaskRuns.row("PricingLine", "Prl", "PrlPricing", pricing, "PrlPrdID", product, "PrlVariationAbs", 30);
		String enterprise = TaskRuns.row("Enterprise", "Ent", "EntCorpName", "Club member", "EntPrcID", pricing);
		String opportunity = TaskRuns.row("Opportunity", "Opp", "OppTitle", "Club deal", "OppEntID", enterprise);
		String line = TaskRuns.row("ProductOpportunity", "Pro", "ProPrdID", product, "ProOppID", opportunity);
		try {
			HttpServletRequest request = new MappedActions().run("selectProdOpp.fl", MappedActions.admin(), "ProID", line);
			// The price comes back as a Double.
			assertEquals(Double.valueOf(70), request.getAttribute("prdPrice"));
		} finally {
			// Deletes run from the line back to the product, each row before the rows it points
			// at.
			TaskRuns.update("DELETE FROM ProductOpportunity WHERE ProID = ?", line);
			TaskRuns.update("DELETE FROM Opportunity WHERE OppID = ?", opportunity);
			TaskRuns.update("DELETE FROM Enterprise WHERE EntID = ?", enterprise);
			TaskRuns.update("DELETE FROM PricingLine WHERE PrlID = ?", discount);
			TaskRuns.update("DELETE FROM Pricing WHERE PrcID = ?", pricing);
			TaskRuns.update("DELETE FROM Product WHERE PrdID = ?", product);
		}
	}

	@Test
	public void theObjectionArgumentsAreListedWithTheirLanguage() throws Exception {
		String english = TestContexts.get().getDataDictionary().getRefIdByCode("Languages", "en_US");
		String code = "OBA" + System.nanoTime();
		// A unique code keeps the ObaCode filter to this one row.
		String argument = TaskRuns.row("ObjectionArgument", "Oba", "ObaCode", code, "ObaObjection", "Too dear", "ObaLanguage", english);
		try {
			HttpServletRequest request = new MappedActions().run("selectListObjArg.fl", MappedActions.admin(), "type", "ObjectionArgument", "ObaCode", code);
			String rows = Arrays.deepToString(((GridData)request.getAttribute("select")).getData());
			// deepToString prints each row in brackets with comma-separated values, so the row
			// must end with the code, the objection and the English label.
			assertTrue(rows, rows.contains(code + ", Too dear, English]"));
		} finally {
			TaskRuns.update("DELETE FROM ObjectionArgument WHERE ObaID = ?", argument);
		}
	}

	@Test
	public void theObjectionArgumentsMeetEveryFilterGiven() throws Exception {
		String word = "Dear" + System.nanoTime(), english = TestContexts.get().getDataDictionary().getRefIdByCode("Languages", "en_US");
		// The French row matches the word but not the language, and the other row matches the
		// language but not the word. No row meets both filters, so the grid is empty.
		String french = TaskRuns.row("ObjectionArgument", "Oba", "ObaCode", "FR", "ObaObjection", word, "ObaLanguage",
				TestContexts.get().getDataDictionary().getRefIdByCode("Languages", "fr_FR"));
		String other = TaskRuns.row("ObjectionArgument", "Oba", "ObaCode", "EN", "ObaObjection", "Other", "ObaLanguage", english);
		try {
			HttpServletRequest request = new MappedActions().run("selectListObjArg.fl", MappedActions.admin(), "type", "ObjectionArgument",
					"ObaObjection", word, "ObaLanguage", english);
			assertEquals(0, ((GridData)request.getAttribute("select")).getData().length);
		} finally {
			TaskRuns.update("DELETE FROM ObjectionArgument WHERE ObaID IN (?, ?)", french, other);
		}
	}

	@Test
	public void theProductsOfAFamilyComeWithTheirSelectLink() throws Exception {
		String family = TaskRuns.row("ProductFamily", "Prf", "PrfTitle", "Select family");
		// The product points at the family through PrdFamilyID, and prdFamEmbCustomList.fl gets
		// the family as id.
		String product = TaskRuns.row("Product", "Prd", "PrdCode", "SELFAM", "PrdFamilyID", family);
		try {
			// gridName chooses the request attribute the grid is read from below.
			HttpServletRequest request = new MappedActions().run("prdFamEmbCustomList.fl", MappedActions.admin(), "gridName", "products", "id", family);
			String rows = Arrays.deepToString(((GridData)request.getAttribute("products")).getData());
			// The products grid must hold a selectProd call with this product's id.
			assertTrue(rows, rows.contains("selectProd('" + product + "')"));
		} finally {
			TaskRuns.update("DELETE FROM Product WHERE PrdID = ?", product);
			TaskRuns.update("DELETE FROM ProductFamily WHERE PrfID = ?", family);
		}
	}

	@Test
	public void theJournalistsToPickAreListedByName() throws Exception {
		String journalist = TaskRuns.row("Journalist", "Jou", "JouFstName", "Anne", "JouName", "Writer");
		try {
			// type, criteria and query ask for journalists whose JouName matches Writer.
			HttpServletRequest request = new MappedActions().run("selectCouplePopObjActionList.fl", MappedActions.admin(), "type", "journalist",
					"criteria", "JouName", "query", "Writer");
			// The grid select_individual shows the first name and the last name joined by a space.
			String rows = Arrays.deepToString(((GridData)request.getAttribute("select_individual")).getData());
			assertTrue(rows, rows.contains("Anne Writer"));
		} finally {
			TaskRuns.update("DELETE FROM Journalist WHERE JouID = ?", journalist);
		}
	}

	/**
	 * Only PopIsEnt is true; the other population flags are set to false explicitly.
	 */
	private static PopulationBean population(String name) throws Exception {
		PopulationBean population = new PopulationBean(TestContexts.get());
		population.setPopName(name);
		population.setPopIsEnt(true);
		population.setPopIsPer(false);
		population.setPopIsJou(false);
		population.setPopIsSil(false);
		population.setPopIsSup(false);
		assertEquals(BasicBean.SUCCESS, population.save().getStatus());
		return population;
	}
}
